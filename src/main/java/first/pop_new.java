/*
 * Lets the user move one received cheque, a row of the daryaft table picked by its radif, from its
 * current state to a chosen next state, and posts a matching two-line voucher in asnad. Input is a
 * fixed sequence of steps: radif, then date, then next-state combo, then destination account code,
 * then description. The shared field item_no records the current step, and each field's key
 * listener advances it. read_data loads the row and fixes the source account (mabda_cod/mabda_nam)
 * from the column that matches the current state. On F2 or the save button, test_aghlam gates
 * exit_proc(0), which rewrites the row's state columns and calls issu_snd for the voucher. Escape,
 * the cancel button and window closing call exit_proc(1), which only disposes the dialog.
 */
package first;

import com.borland.dx.sql.dataset.QueryDataSet;
import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import date_tools.code_pars;
import date_tools.def_sanad_fact_check_no;
import date_tools.peigam;

import java.awt.Color;
import java.awt.ComponentOrientation;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.math.BigDecimal;
import java.text.NumberFormat;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;

import variables.pub_var;

/**
 * Keyboard-driven dialog; all database writes happen in exit_proc and issu_snd, and only when
 * exit_proc gets 0.
 */
public class pop_new extends JDialog {

  /**
   * Default-locale number format, used only to show the cheque amount with grouping; issu_snd
   * strips that formatting back out before building a BigDecimal.
   */
  NumberFormat nf = NumberFormat.getInstance();
  /**
   * Result of the last test_aghlam call; every save path resets it to false, calls test_aghlam,
   * then reads it right away.
   */
  boolean sw=false;
  /**
   * Alias of this dialog, so exit_proc can hide and dispose it.
   */
  JDialog inee=this;

  /**
   * Source account of the voucher; read_data fills it from the row's current state, and issu_snd
   * posts the credit line to it.
   */
  String mabda_cod="";
  String mabda_nam="";

  JLabel    lbl_radif = new JLabel();
  JTextField  txt_radif = new JTextField( " ");

  JLabel     lbl_sanad_date = new JLabel();
  JTextField txt_sanad_date = new JTextField(substr(pub_var.date_roz,1,10)) ;

  JLabel     lbl_sader = new JLabel();
  JTextField txt_sader_cod = new JTextField(" ");
  JLabel     txt_sader_nam = new JLabel();

  JLabel     lbl_chk_no = new JLabel();
  JTextField txt_chk_no = new JTextField(" ");

  JLabel     lbl_mablagh = new JLabel();
  JTextField txt_mablagh = new JTextField(" ");

  JLabel       lbl_vaziat_feli = new JLabel();
  JTextField   txt_vaziat_feli = new JTextField(" ");
  /**
   * vaziat_cod of the loaded row (1 to 7); it decides which column read_data takes the source
   * account from.
   */
  int vaziat_feli_c=0;
  /**
   * radif of the last row read_data found; exit_proc looks the row up again by this value.
   */
  int radif_feli=0;


  JLabel      lbl_vaziat_badi = new JLabel();
  JComboBox  jcombo_vaziat_badi = new JComboBox();

  JLabel     lbl_magsad = new JLabel();
  JTextField  txt_magsad_c = new JTextField(" ");
  JLabel      txt_magsad_n = new JLabel(" ");

  JLabel     lbl_sharh = new JLabel();
  JTextField  txt_sharh = new JTextField(" ");


  JButton butt_enseraf = new JButton("انصراف = Esc");
  JButton butt_sabt = new JButton("ثبت = F2");

  /**
   * Shared code parser; its cod_to_name calls are followed by reads of pub_var.name_hesab and the
   * kol/moin/taf names.
   */
  code_pars cp = new code_pars();
  /**
   * Active input step: 0 radif, 1 date, 2 next state, 3 destination code, 4 description.
   * windowActivated highlights and focuses the field for this step.
   */
  int item_no=0;

  /**
   * An exception thrown while building the UI is only printed, so the dialog can still be shown
   * half built.
   */
  public pop_new( Frame parent, String Title, boolean modal ) {
    super( parent, Title, modal );
    try{
      this.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
      jbInit();
      pack();
    } catch(Exception ex) {
      ex.printStackTrace();
    }
  }

  private void jbInit() throws Exception {

   getContentPane().setBackground(pub_var.tosi.darker().darker());
//lbl_radif  //////////////////////////////////////////////////////////////////////////////
     lbl_radif.setText(" ردیف چک" );
     lbl_radif.setForeground( Color.white );
     lbl_radif.setFont(pub_var.farsi20 );
     lbl_radif.setComponentOrientation( ComponentOrientation.RIGHT_TO_LEFT  );
//txt_radif
  txt_radif.setFont(pub_var.adad23);
  txt_radif.setCaretPosition(1);
  txt_radif.setBackground(pub_var.tosi);
//lbl_sanad_date  //////////////////////////////////////////////////////////////////////////////
    lbl_sanad_date.setText(" تاریخ سند");
    lbl_sanad_date.setForeground( Color.white );
    lbl_sanad_date.setFont(pub_var.farsi20 );
    lbl_sanad_date.setComponentOrientation( ComponentOrientation.RIGHT_TO_LEFT );
//txt_sanad_date
  txt_sanad_date.setBackground(pub_var.tosi);
  txt_sanad_date.setFont(pub_var.adad25);
  txt_sanad_date.setCaretPosition(txt_sanad_date.getText().length());

  txt_sanad_date.setBorder(BorderFactory.createLineBorder(Color.black,1));

//lbl_chk_no  //////////////////////////////////////////////////////////////////////////////
    lbl_chk_no.setText(" شماره چک");
    lbl_chk_no.setForeground( Color.white );
    lbl_chk_no.setFont(pub_var.farsi20 );
    lbl_chk_no.setComponentOrientation( ComponentOrientation.RIGHT_TO_LEFT );
//txt_chk_no
  txt_chk_no.setBackground(pub_var.tosi);
  txt_chk_no.setFont(pub_var.adad25);
  txt_chk_no.setCaretPosition(txt_chk_no.getText().length());

  txt_chk_no.setBorder(BorderFactory.createLineBorder(Color.black,1));

//lbl_sader  //////////////////////////////////////////////////////////////////////////////
    lbl_sader.setText(" صادر کننده");
    lbl_sader.setForeground( Color.white );
    lbl_sader.setFont(pub_var.times_plain20 );
    lbl_sader.setComponentOrientation( ComponentOrientation.RIGHT_TO_LEFT );
//txt_sader_cod
  txt_sader_cod.setBackground(pub_var.tosi);
  txt_sader_cod.setFont(pub_var.adad23);
  txt_sader_cod.setCaretPosition(1);
//txt_sader_nam
  txt_sader_nam.setForeground( Color.white );
  txt_sader_nam.setFont(pub_var.times_bold16 );
  txt_sader_nam.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED) );
  txt_sader_nam.applyComponentOrientation( ComponentOrientation.RIGHT_TO_LEFT );

//lbl_vaziat_feli  //////////////////////////////////////////////////////////////////////////////
    lbl_vaziat_feli.setText(" وضعیت فعلی");
    lbl_vaziat_feli.setForeground( Color.white );
    lbl_vaziat_feli.setFont(pub_var.times_plain20 );
    lbl_vaziat_feli.setComponentOrientation( ComponentOrientation.RIGHT_TO_LEFT );
//txt_vaziat_feli
  txt_vaziat_feli.setFont(pub_var.times_bold16 );
  txt_vaziat_feli.setBackground(Color.white);
  txt_vaziat_feli.setBorder(BorderFactory.createLineBorder(Color.black,1));
  txt_vaziat_feli.setComponentOrientation( ComponentOrientation.LEFT_TO_RIGHT);

//lbl_vaziat_badi  //////////////////////////////////////////////////////////////////////////////
  lbl_vaziat_badi.setText(" وضعیت بعدی");
  lbl_vaziat_badi.setForeground( Color.white );
  lbl_vaziat_badi.setFont(pub_var.times_plain20 );
  lbl_vaziat_badi.setComponentOrientation( ComponentOrientation.RIGHT_TO_LEFT );
//jcombo_vaziat_badi
  jcombo_vaziat_badi.setFont(pub_var.times_bold16 );
  jcombo_vaziat_badi.setBackground(Color.white);
  jcombo_vaziat_badi.setBorder(BorderFactory.createLineBorder(Color.black,1));
  jcombo_vaziat_badi.setComponentOrientation( ComponentOrientation.LEFT_TO_RIGHT);

  // Combo order matters: exit_proc writes vaziat_cod = selected index + 2, so index 0 is code 2
  // and index 5 is code 7. The defaults in the combo's Enter handler also switch on this index.
  jcombo_vaziat_badi.insertItemAt("در صندوق",0);
  jcombo_vaziat_badi.insertItemAt("نزد بانک",1);
  jcombo_vaziat_badi.insertItemAt("وصول شد",2);
  jcombo_vaziat_badi.insertItemAt("برگشتی" ,3);
  jcombo_vaziat_badi.insertItemAt("مرجوع چک" ,4);
  jcombo_vaziat_badi.insertItemAt("خرج شده" ,5);
//lbl_magsad  //////////////////////////////////////////////////////////////////////////////
    lbl_magsad.setText(" (F1) کد مقصد");
    lbl_magsad.setForeground( Color.white );
    lbl_magsad.setFont(pub_var.times_plain20 );
    lbl_magsad.setComponentOrientation( ComponentOrientation.RIGHT_TO_LEFT );
//txt_magsad_c
  txt_magsad_c.setBackground(pub_var.tosi);
  txt_magsad_c.setFont(pub_var.adad23);
  txt_magsad_c.setCaretPosition(1);
//txt_magsad_n
  txt_magsad_n.setForeground( Color.white );
  txt_magsad_n.setFont(pub_var.times_bold16 );
  txt_magsad_n.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED) );
  txt_magsad_n.applyComponentOrientation( ComponentOrientation.RIGHT_TO_LEFT );

//lbl_sharh  //////////////////////////////////////////////////////////////////////////////
    lbl_sharh.setText(" بابت (شرح) ");
    lbl_sharh.setForeground( Color.white );
    lbl_sharh.setFont(pub_var.times_plain20 );
    lbl_sharh.setComponentOrientation( ComponentOrientation.RIGHT_TO_LEFT );
//txt_sharh
  txt_sharh.setBackground(pub_var.tosi);
  txt_sharh.setCaretPosition(1);
  txt_sharh.setFont(pub_var.times_plain18 );
  txt_sharh.setComponentOrientation( ComponentOrientation.RIGHT_TO_LEFT );
  txt_sharh.setBorder(BorderFactory.createLineBorder(Color.black,1));

//lbl_mablagh  //////////////////////////////////////////////////////////////////////////////
     lbl_mablagh.setText(" مبلغ چک" );
     lbl_mablagh.setForeground( Color.white );
     lbl_mablagh.setFont(pub_var.times_plain20 );
     lbl_mablagh.setComponentOrientation( ComponentOrientation.RIGHT_TO_LEFT  );
//txt_mablagh
  txt_mablagh.setBackground(pub_var.tosi);
  txt_mablagh.setFont(pub_var.adad25);
  txt_mablagh.setCaretPosition(1);
  txt_mablagh.setBorder(BorderFactory.createLineBorder(Color.black,1));

///////////////////////////////////   BUTTONS ..........
  butt_enseraf.setIcon(new ImageIcon(pub_var.source_path+"/images/undo.png"));
  butt_enseraf.setFont(pub_var.times_plain20);
  butt_enseraf.setBorder(BorderFactory.createRaisedBevelBorder () );

  butt_sabt.setIcon(new ImageIcon(pub_var.source_path+"/images/sabt.png"));
  butt_sabt.setBorder(BorderFactory.createRaisedBevelBorder () );
  butt_sabt.setFont(pub_var.times_plain20);

///////////////////////////////////////////////////////////////////////////////
        getContentPane().setLayout(new XYLayout(400, 500));

        getContentPane().add( lbl_radif  , new XYConstraints(670,20, 130,30));
        getContentPane().add( txt_radif  , new XYConstraints(530,20, 160,31));

        getContentPane().add( lbl_sanad_date  , new XYConstraints(150,20, 130,30));
        getContentPane().add( txt_sanad_date  , new XYConstraints(20,20, 160,31));

        getContentPane().add( lbl_mablagh  , new XYConstraints(180,90, 130,30));
        getContentPane().add( txt_mablagh  , new XYConstraints(20,90, 200,31));

        getContentPane().add( lbl_chk_no  , new XYConstraints(670,90, 130,30));
        getContentPane().add( txt_chk_no  , new XYConstraints(530,90, 160,31));

        getContentPane().add(  txt_sader_nam , new XYConstraints(20,160, 470,31));
        getContentPane().add( txt_sader_cod  , new XYConstraints(530,160, 170,31));
        getContentPane().add( lbl_sader   , new XYConstraints(670,160, 130,30));

        getContentPane().add( lbl_vaziat_feli   , new XYConstraints(670,230, 130,30));
        getContentPane().add( txt_vaziat_feli   , new XYConstraints(530,230, 160,31));

        getContentPane().add(  lbl_vaziat_badi  , new XYConstraints(180,230, 130,30));
        getContentPane().add(  jcombo_vaziat_badi  , new XYConstraints(20,230, 160,31));

        getContentPane().add( txt_magsad_n , new XYConstraints(20,300, 470,31));
        getContentPane().add( txt_magsad_c  , new XYConstraints(530,300, 170,31));
        getContentPane().add( lbl_magsad  , new XYConstraints(670,300, 130,30));

        getContentPane().add( lbl_sharh, new XYConstraints(670,370, 130,30));
        getContentPane().add( txt_sharh, new XYConstraints(20,370, 680,31));


        getContentPane().add( butt_enseraf  , new XYConstraints(20, 450, 150,32));
        getContentPane().add( butt_sabt  , new XYConstraints(660, 450, 130,32));

    // Step 0: Enter loads the cheque by radif, F2 tries to save, Escape cancels.
    txt_radif.addKeyListener(new KeyAdapter() {
    @Override
     public void keyPressed(KeyEvent e) {
    switch (e.getKeyCode() ){
        // F2 saves only when the four required fields are non-empty; otherwise it warns and sends
        // the next activation back to step 0.
        case KeyEvent.VK_F2 :
            sw=false;
            test_aghlam();
            if (sw) exit_proc(0);
            else {
              JOptionPane.showMessageDialog(null, "تمامی اقلام پر نمیباشند");
              item_no=0;
            }
        break;
        // Blank radif is refused. A radif with no row keeps step 0. A found row moves the yellow
        // highlight to the date field.
        case KeyEvent.VK_ENTER:
          if (txt_radif.getText().trim().length() == 0 )
             JOptionPane.showMessageDialog(null, "شماره ردیف چک نمیتواند خالی باشد");
             else {
               boolean found=false;
               found=read_data();
               if (!found){
                 item_no=0;
                 JOptionPane.showMessageDialog(null, "شماره ردیف اشتباه میباشد");
                 txt_radif.requestFocus(true);
               }
               else {
               item_no=1;
               txt_radif.setBackground(pub_var.tosi);
               txt_sanad_date.setBackground(Color.yellow.darker());
               txt_sanad_date.requestFocus(true);
               }
             }
        break;
        case KeyEvent.VK_ESCAPE :
        exit_proc(1);
        break;
   }}});

  // Date entry built right to left. The day comes first, then the month is typed in front of
  // "/dd", then the year in front of "/mm/dd".
  txt_sanad_date.addKeyListener( new KeyAdapter() {
      // These fields belong to the listener instance, so part and the parsed values persist across
      // key presses for the life of the dialog.
      int sal=0,mah=0,roz=0;
      int part=1,temp=0;
      int str_len=0;
      String m="";

      @Override
      public void keyPressed(KeyEvent e) {
      // F2, Escape and Enter are checked independently, so an F2 that fails validation still falls
      // through to the checks below.
      if (e.getKeyCode()== KeyEvent.VK_F2 ) {
              sw=false;
              test_aghlam();
              if (sw) exit_proc(0);
              else {
              item_no=1;
              JOptionPane.showMessageDialog(null, "تمامی اقلام پر نمیباشند");
              }
      }
      if (e.getKeyCode() == KeyEvent.VK_ESCAPE){
       exit_proc(1);
      }
      if (e.getKeyCode() == KeyEvent.VK_ENTER ){
         // Any 8- or 10-character text, such as the prefilled date, is accepted as a finished
         // date. part is set to 4, which the switch below does not handle, and focus moves to the
         // combo.
         if (txt_sanad_date.getText().trim().length() == 8 ||
             txt_sanad_date.getText().trim().length() ==10)  {
             part=4;
             txt_sanad_date.setBackground(pub_var.tosi);
             jcombo_vaziat_badi.setBackground(Color.yellow.darker());
             jcombo_vaziat_badi.requestFocus(true);
          }
      switch (part) {
      case 1 :
      // Part 1: the whole text is the day; over 31 clears the field and shows a warning, keeping
      // part 1.
      temp=Integer.valueOf(txt_sanad_date.getText().trim()).intValue();
      if (temp > 31) {
        txt_sanad_date.setText("");
        m="بیشتر از";m=m+" 31 ";
        m=m+"روز مورد قبول نمیباشد";
        JDialog Conf_dlg = new peigam(null,"Invalid",m,true,295,230);
        Conf_dlg.setVisible(true);
        item_no=1;
        break;
      }
      roz=Integer.valueOf(txt_sanad_date.getText().trim()).intValue();
      part=2;
      // Example: day "5" becomes "/05", and day "15" becomes "/15".
      if (roz < 10 && txt_sanad_date.getText().trim().length() == 1)  txt_sanad_date.setText("/0"+txt_sanad_date.getText().trim());
      else    txt_sanad_date.setText("/"+txt_sanad_date.getText().trim());
      // Changing the key code turns this Enter into Home for the field's own key handling, so the
      // caret goes to the start and the next part is typed in front.
      e.setKeyCode(KeyEvent.VK_HOME);
      break;

      case 2 :
      m=txt_sanad_date.getText().trim();
      // Part 2: the trailing "/dd" is 3 characters, so the rest is the number of month digits
      // typed. 0 waits for input, 1 or 2 is parsed, and more is an error.
      str_len = m.length()-3;
      mah =0;

      switch (str_len) {
      case 0 :
         break;
      // Example: "3/05" gives str_len 1 and month 3, and the text becomes "/03/05".
      case 1 :
         mah=Integer.valueOf(substr(m,1,1)).intValue();
         part=3;
         txt_sanad_date.setText("/0"+txt_sanad_date.getText().trim());
         e.setKeyCode(KeyEvent.VK_HOME);
         break;
      case 2 :
         mah=Integer.valueOf(substr(m,1,2)).intValue();
         // A two-digit month over 12 shows the warning and stays in part 2 without changing the
         // text.
         if (mah > 12 ){
          m="تعداد ماه در سال بیشتر از";m=m+" 12 ";
          m=m+"اشتباه میباشد";
          JDialog Conf_dlg = new peigam(null,"Invalid",m,true,295,230);
          Conf_dlg.setVisible(true);
          item_no=1;
          break;
          }
         part=3;
         txt_sanad_date.setText("/"+txt_sanad_date.getText().trim());
         e.setKeyCode(KeyEvent.VK_HOME);
         break;
      default :
         m="تعداد ماه در سال بیشتر از";m=m+" 12 ";
         m=m+"اشتباه میباشد";
         JDialog Conf_dlg = new peigam(null,"Invalid",m,true,295,230);
         Conf_dlg.setVisible(true);
          item_no=1;
         break;
      }
        break;
      case 3 :
      m=txt_sanad_date.getText().trim();
      // Part 3: the trailing "/mm/dd" is 6 characters, so the rest is the year digits. Two or four
      // digits finish the date; odd counts show a warning.
      str_len = m.length()-6;
      sal=0;
      switch (str_len) {
      case 0 :
       break;
      case 2 :
      case 4 :

      if (str_len == 8)  sal=Integer.valueOf(pub_var.substr(m,1,2)).intValue();
      else               sal=Integer.valueOf(pub_var.substr(m,1,4)).intValue();
      part=4;
      e.setKeyCode(KeyEvent.VK_HOME);
         item_no=2;
         txt_sanad_date.setBackground(pub_var.tosi);
         jcombo_vaziat_badi.setBackground(Color.yellow.darker());
         jcombo_vaziat_badi.requestFocus(true);
       break;
       case 1 :
       case 3 :
       m="سال اشتباه میباشد";
       JDialog conf_dlg = new peigam(null,"Invalid",m,true,295,230);
       conf_dlg.setVisible(true);
       break;
       default:
        JDialog Con_dlg = new peigam(null,"Invalid","سال اشتباه میباشد",true,295,230);
        Con_dlg.setVisible(true);
        item_no=1;
       break;
        }
      break;
      }
      } //* if enter>
    }});

  // Step 2: Enter accepts a next state different from the current one and pre-fills the
  // destination code for it.
  jcombo_vaziat_badi.addKeyListener(new KeyAdapter() {
    @Override
     public void keyPressed(KeyEvent e) {
    switch (e.getKeyCode() ){
        case KeyEvent.VK_ESCAPE :
        exit_proc(1);
        break;
        case KeyEvent.VK_F2 :
            sw=false;
            test_aghlam();
            if (sw) exit_proc(0);
            else {
              JOptionPane.showMessageDialog(null, "تمامی اقلام پر نمیباشند");
              item_no=0;
            }
        break;
        case KeyEvent.VK_ENTER:
          // The selected label is compared with the current-state text from the row, ignoring
          // case, so choosing the state the cheque is already in is refused.
          if (jcombo_vaziat_badi.getSelectedItem().toString().trim().compareToIgnoreCase(txt_vaziat_feli.getText().trim()) == 0) {
               item_no=2;
               JOptionPane.showMessageDialog(null, "ضعیت مشابه مورد قبول نمیباشد");
               jcombo_vaziat_badi.requestFocus(true);
          }
          else {
          item_no=3;
          jcombo_vaziat_badi.setBackground(pub_var.tosi);
		  // Default destinations per combo index come from pub_var settings, mostly cut to the
		  // first 10 characters; index 5 leaves the destination as it was.
		  switch (jcombo_vaziat_badi.getSelectedIndex()) {
		 		case 0 : txt_magsad_c.setText(pub_var.asnad_dar);
						 break;
		 		case 1 : txt_magsad_c.setText(substr(pub_var.nazd_bank,1,10));
						 break;
		 		case 2 : txt_magsad_c.setText(substr(pub_var.bank,1,10));
						 break;
		 		case 3 : txt_magsad_c.setText(substr(pub_var.chk_bar,1,10));
						 break;
		 		// For index 4, a source code whose first four characters are a kol listed in
		 		// kol_ha_bed is rebuilt from its first 10 characters plus "7   " or "1   ",
		 		// depending on noe_taf. Any other source code is copied unchanged.
		 		case 4 :   if (is_in_list(Integer.valueOf(pub_var.substr(txt_sader_cod.getText(),1,4).trim()).intValue()))
							txt_magsad_c.setText(pub_var.substr(txt_sader_cod.getText(),1,10)+(pub_var.noe_taf==0 ? "7   ":"1   "));
							else
							txt_magsad_c.setText(txt_sader_cod.getText());
						 break;
		 		default : break;
			}
		txt_magsad_c.setBackground(Color.yellow.darker());
      txt_magsad_c.requestFocus(true);
      }
        break;
   }}});

  // Step 3: F1 opens the account picker, and Enter validates a typed code; both move on to the
  // description step when a valid code is found.
  txt_magsad_c.addKeyListener(new KeyAdapter() {
    @Override
     public void keyPressed(KeyEvent e) {
    switch (e.getKeyCode() ){
        case KeyEvent.VK_F2 :
            sw=false;
            test_aghlam();
            if (sw) exit_proc(0);
            else {
            JOptionPane.showMessageDialog(null, "تمامی اقلام پر نمیباشند");
            item_no=3;
            }
        break;
        case KeyEvent.VK_ESCAPE :
        exit_proc(1);
        break;
		case KeyEvent.VK_F1 : {
			String kol="";
			String moi="";
			String c="";
			// The picker's x position moves further left as more levels of the typed code are
			// filled: 680 from the right edge by default, 850 with only kol, and 1000 with kol and
			// moin.
			int x=pub_var.Scr_Size.width-680;
			if (txt_magsad_c.getText().trim().length()!=0) {
				c=new code_pars().standard(txt_magsad_c.getText());
				// After standard, characters 1–4 hold kol and characters 6–9 hold moin; a zero
				// group counts as not typed and is passed as an empty string.
				kol=Integer.valueOf(substr(c,1,4).trim()).intValue()!=0 ? substr(c,1,4).trim():"";
				moi=Integer.valueOf(substr(c,6,4).trim()).intValue()!=0 ? substr(c,6,4).trim():"";
				x=pub_var.Scr_Size.width-680;
				if (kol.length()!=0 && moi.length()==0) x=pub_var.Scr_Size.width-850;
				if (kol.length()!=0 && moi.length()!=0) x=pub_var.Scr_Size.width-1000;
			}

            JDialog  hes1  =new def_kala(null,"Issue Cheque" ,true,true,kol,moi,0);
			hes1.setFont(pub_var.times_bold16);
			hes1.setLocation( x, 70);
			hes1.setVisible(true);
			hes1=null;

			// A nonzero pub_var.kol_cod after the picker counts as a pick; its kol, moin and taf
			// are joined with "-" and standardized. Otherwise the step stays at 3.
			if (pub_var.kol_cod != 0) {
				String cod=Integer.toString(pub_var.kol_cod).toString().trim()
					+"-"+Integer.toString(pub_var.moin_cod).toString().trim()
						+"-"+Integer.toString(pub_var.taf_cod).toString().trim();
				cod=new code_pars().standard(cod);
				// def_kala sets name_hesab to the deepest picked level's name.
				txt_magsad_n.setText(" "+pub_var.name_hesab);
				txt_magsad_c.setText(cod);
				item_no=4;
				txt_magsad_c.setBackground(pub_var.tosi);
				txt_sharh.setBackground(Color.yellow.darker());

				if (txt_sharh.getText().trim().length()==0) {
					txt_sharh.setText("   چک ردیف ("+txt_radif.getText().trim()+")");
					txt_sharh.setCaretPosition(1);
				}
				txt_sharh.requestFocus(true);
			}
        break;
		}	  
        case KeyEvent.VK_ENTER:
          // Enter on a blank code does nothing. Otherwise the code is standardized and its name
          // looked up.
          if (txt_magsad_c.getText().trim().length()!=0 ){
              String cod="";
              cod=new code_pars().standard(txt_magsad_c.getText());
              String n=new code_pars().cod_to_name(cod);
              // An empty name means the code is unknown, so the field is cleared and the step
              // stays at 3.
              if (n.trim().length() == 0) {
               item_no=3;
               JOptionPane.showMessageDialog(null, "کد اشتباه میباشد");
               txt_magsad_c.setText("");
               txt_magsad_c.requestFocus(true);
              }
              else {
               txt_magsad_c.setText(cod);
				// The name shown is for the deepest nonzero level among pub_var's kol, moin and
				// taf codes.
				if (pub_var.kol_cod != 0 && pub_var.moin_cod==0 && pub_var.taf_cod==0)  txt_magsad_n.setText(" "+pub_var.kol_nam);
				if (pub_var.kol_cod != 0 && pub_var.moin_cod!=0 && pub_var.taf_cod==0)  txt_magsad_n.setText(" "+pub_var.moin_nam);
				if (pub_var.kol_cod != 0 && pub_var.moin_cod!=0 && pub_var.taf_cod!=0)  txt_magsad_n.setText(" "+pub_var.taf_nam);
              txt_magsad_c.setBackground(pub_var.tosi);
                item_no=4;
              // The description is filled only while it is blank. read_data sets it to " ", which
              // trims to empty, so each new cheque gets the default "چک ردیف (radif)".
              if (txt_sharh.getText().trim().length()==0) {
                  txt_sharh.setText("   چک ردیف ("+txt_radif.getText().trim()+")");
                  txt_sharh.setCaretPosition(1);
              }
                txt_sharh.setBackground(Color.yellow.darker());
                 txt_sharh.requestFocus(true);
              }
          }
          break;
   }}});

  // Step 4: the last step. Enter only keeps focus here, so saving needs F2 or the save button.
  txt_sharh.addKeyListener(new KeyAdapter() {
    @Override
     public void keyPressed(KeyEvent e) {
    switch (e.getKeyCode() ){
        case KeyEvent.VK_F2 :

            sw=false;
            test_aghlam();
            if (sw) exit_proc(0);
            else {
            JOptionPane.showMessageDialog(null, "تمامی اقلام پر نمیباشند");
            item_no=4;
            }
        break;
        case KeyEvent.VK_ESCAPE :
        exit_proc(1);
        break;

        case KeyEvent.VK_ENTER:
          {
          item_no=4;
          txt_sharh.setBackground(Color.yellow.darker());
          txt_sharh.requestFocus(true);
          }
        break;
   }}});

    // Same gate as F2; a failed check sends the next activation back to step 0.
    butt_sabt.addActionListener(new java.awt.event.ActionListener() {
    @Override
      public void actionPerformed(ActionEvent e) {
       sw=false;
       test_aghlam();
         if (sw) exit_proc(0);
         else {
          JOptionPane.showMessageDialog(null, "تمامی اقلام پر نمیباشند");
          item_no=0;
         }
    }});

    butt_enseraf.addActionListener(new java.awt.event.ActionListener() {
    @Override
      public void actionPerformed(ActionEvent e)  {
      exit_proc(1);
    }});

    // Window closing is treated as cancel.
    addWindowListener(new WindowAdapter() {
    @Override
      public void windowClosing(WindowEvent e) {
        exit_proc(1);
   }
    // Each time the dialog becomes active again, for example after a message box closes, the field
    // for item_no gets the yellow highlight and focus.
    public void windowActivated(WindowEvent e) {
       switch (item_no){
         case 0:
          txt_radif.setBackground(Color.yellow.darker());
          txt_radif.requestFocus(true);
         break;
         case 1:
          txt_sanad_date.setBackground(Color.yellow.darker());
          txt_sanad_date.requestFocus(true);
         break;
         case 2:
          jcombo_vaziat_badi.setBackground(Color.yellow.darker());
          jcombo_vaziat_badi.requestFocus(true);
         break;
         case 3:
          txt_magsad_c.setBackground(Color.yellow.darker());
          txt_magsad_c.requestFocus(true);
         break;
         case 4:
          txt_sharh.setBackground(Color.yellow.darker());
          txt_sharh.requestFocus(true);
         break;
     }}
  });
}

  /**
   * Loads the daryaft row for the typed radif into the form and sets the source account; returns
   * false and leaves all fields as they were when no row matches.
   */
  final boolean read_data() {

  boolean  javab=false;
  // Commas are stripped before parsing, so "1,234" reads as 1234; the number is placed directly
  // into the SQL text.
  int f=Integer.valueOf(pub_var.remove_kama(txt_radif.getText().trim())).intValue();

  QueryDataSet qds_daryaft   = new QueryDataSet();
  pub_var.query(qds_daryaft,
   " select *  from daryaft where radif="+f
   );
   qds_daryaft.open();
   qds_daryaft.setRowId("radif",true);

   if (qds_daryaft.rowCount() != 0) {
     // The document date is reset to today for every cheque loaded, and any date typed earlier is
     // discarded.
     txt_sanad_date.setText(pub_var.substr(pub_var.date_roz,1,10));
     txt_sader_cod.setText(qds_daryaft.getString("sader_code"));
     cp.cod_to_name(txt_sader_cod.getText());
     txt_sader_nam.setText(pub_var.name_hesab);

     // The cheque number comes from a BigDecimal column, with grouping commas and decimals removed
     // for display.
     txt_chk_no.setText(pub_var.remove_ashar(pub_var.remove_kama(qds_daryaft.getBigDecimal("sh_check").toString())));

     txt_mablagh.setText(nf.format(qds_daryaft.getBigDecimal("mablagh")));
     txt_vaziat_feli.setText(qds_daryaft.getString("vaziat"));
     vaziat_feli_c=qds_daryaft.getInt("vaziat_cod");

     // The next state starts at index 0 and the description is cleared to a blank, so every cheque
     // starts these steps fresh.
     jcombo_vaziat_badi.setSelectedIndex(0);
     txt_sharh.setText(" ");
     // For a cheque in state 6, the source code is rebuilt with the same kol_ha_bed rule as combo
     // index 4, and its name is looked up again.
     if (vaziat_feli_c == 6) {
		if (is_in_list(Integer.valueOf(pub_var.substr(txt_sader_cod.getText(),1,4).trim()).intValue()))
		txt_sader_cod.setText(pub_var.substr(txt_sader_cod.getText(),1,10)+(pub_var.noe_taf==0 ? "7   ":"1   "));
		else
		txt_sader_cod.setText(txt_sader_cod.getText());
		cp.cod_to_name(txt_sader_cod.getText());
		txt_sader_nam.setText(pub_var.name_hesab);
		}
     // The source account is the one the cheque sits in now: state 1 the issuer, 2 the receipt
     // account, 3 to 5 the bank-related accounts, 7 the spend account. Any other code leaves
     // mabda_cod and mabda_nam from the previous cheque.
     switch (vaziat_feli_c) {
		case 1 : {
				mabda_cod=qds_daryaft.getString("sader_code");
				mabda_nam=qds_daryaft.getString("sader_name");
			break;
			}
		case 2 : {
				mabda_cod=qds_daryaft.getString("daryaft_code");
				mabda_nam=qds_daryaft.getString("daryaft_name");
			break;
			}
		case 3 :{
				mabda_cod=qds_daryaft.getString("nazd_code");
				mabda_nam=qds_daryaft.getString("nazd_name");
			break;
			}
		case 4 :{
				mabda_cod=qds_daryaft.getString("bank_code");
				mabda_nam=qds_daryaft.getString("bank_name");
			break;
			}
		case 5 :{
				mabda_cod=qds_daryaft.getString("barg_code");
				mabda_nam=qds_daryaft.getString("barg_name");
			break;
			}
		case 6 : {
				// State 6 uses the rebuilt source code and the name just shown, not stored
				// columns.
				mabda_cod=txt_sader_cod.getText();
				mabda_nam=txt_sader_nam.getText();
			break;
			}
		case 7 : {
				mabda_cod=qds_daryaft.getString("kharj_code");
				mabda_nam=qds_daryaft.getString("kharj_name");
			break;
			}
     	default :   break;

     }
      // radif_feli changes only on success, so exit_proc always rewrites the last row that loaded.
      javab=true;
      radif_feli=f;
  }
  qds_daryaft.close();
  return javab;
}

 /**
  * 1-based substring by start and length: substr("1402/03/05",1,4) is "1402". It throws when the
  * string is shorter than beg+tol-1.
  */
 static String substr(String in,int beg,int tol) {
  return(in.substring(beg -1,beg +tol -1));
}

  // true when the given kol code is one of the numbers listed in pub_var.kol_ha_bed
  final boolean is_in_list(int in) {
  boolean javab=false;
  // Room for as many numbers as kol_ha_bed has characters, at least 15.
  int []kol = new int[Math.max(15,pub_var.kol_ha_bed.length())];
  for (int i=0;i<kol.length; i++) kol[i]=0;
  int tol=pub_var.kol_ha_bed.length();
  String adad="";
  int item=0;

  // Each pass skips spaces, "/" and ",", then collects the digits of one number. Example:
  // "11,20-25" stores 11 and 20.
  for (int i=0; i<tol ;i++) {
     while (i< tol && (
      pub_var.substr(pub_var.kol_ha_bed,i+1,1).compareToIgnoreCase(" ") == 0 ||
      pub_var.substr(pub_var.kol_ha_bed,i+1,1).compareToIgnoreCase("/") == 0 ||
      pub_var.substr(pub_var.kol_ha_bed,i+1,1).compareToIgnoreCase(",") == 0))      i++;
     adad="";
     while (i < tol && (
     pub_var.substr(pub_var.kol_ha_bed,i+1,1).compareToIgnoreCase("0") == 0 ||
     pub_var.substr(pub_var.kol_ha_bed,i+1,1).compareToIgnoreCase("1") == 0 ||
     pub_var.substr(pub_var.kol_ha_bed,i+1,1).compareToIgnoreCase("2") == 0 ||
     pub_var.substr(pub_var.kol_ha_bed,i+1,1).compareToIgnoreCase("3") == 0 ||
     pub_var.substr(pub_var.kol_ha_bed,i+1,1).compareToIgnoreCase("4") == 0 ||
     pub_var.substr(pub_var.kol_ha_bed,i+1,1).compareToIgnoreCase("5") == 0 ||
     pub_var.substr(pub_var.kol_ha_bed,i+1,1).compareToIgnoreCase("6") == 0 ||
     pub_var.substr(pub_var.kol_ha_bed,i+1,1).compareToIgnoreCase("7") == 0 ||
     pub_var.substr(pub_var.kol_ha_bed,i+1,1).compareToIgnoreCase("8") == 0 ||
     pub_var.substr(pub_var.kol_ha_bed,i+1,1).compareToIgnoreCase("9") == 0 ||
     pub_var.substr(pub_var.kol_ha_bed,i+1,1).compareToIgnoreCase("-") == 0 )) {
     // On "-", the digits after it are skipped, so in a range such as "20-25" only the first
     // number, 20, is stored.
     if (pub_var.substr(pub_var.kol_ha_bed,i+1,1).compareToIgnoreCase("-") != 0  ) {
        adad=adad+pub_var.substr(pub_var.kol_ha_bed,i+1,1);
        i++;
      }
      else {i++;
            while (i < tol && (
                  pub_var.substr(pub_var.kol_ha_bed,i+1,1).compareToIgnoreCase("0") == 0 ||
                  pub_var.substr(pub_var.kol_ha_bed,i+1,1).compareToIgnoreCase("1") == 0 ||
                  pub_var.substr(pub_var.kol_ha_bed,i+1,1).compareToIgnoreCase("2") == 0 ||
                  pub_var.substr(pub_var.kol_ha_bed,i+1,1).compareToIgnoreCase("3") == 0 ||
                  pub_var.substr(pub_var.kol_ha_bed,i+1,1).compareToIgnoreCase("4") == 0 ||
                  pub_var.substr(pub_var.kol_ha_bed,i+1,1).compareToIgnoreCase("5") == 0 ||
                  pub_var.substr(pub_var.kol_ha_bed,i+1,1).compareToIgnoreCase("6") == 0 ||
                  pub_var.substr(pub_var.kol_ha_bed,i+1,1).compareToIgnoreCase("7") == 0 ||
                  pub_var.substr(pub_var.kol_ha_bed,i+1,1).compareToIgnoreCase("8") == 0 ||
                  pub_var.substr(pub_var.kol_ha_bed,i+1,1).compareToIgnoreCase("9") == 0 )) i++;
         break;
      }
    }
    // Each number parsed is stored in the next free slot of kol.
    kol[item]=Integer.valueOf(adad.trim()).intValue();
    item++;
    }
    // Unused slots stay 0, so an input of 0 always matches.
    for (int i=0;i<kol.length; i++)
       if (kol[i]==in)  javab=true;

 return javab;
}

  /**
   * Saving needs only radif, date, destination code and description to be non-blank after
   * trimming; sw carries the answer back to the caller.
   */
  void test_aghlam() {
  sw=true;
  if (txt_radif.getText().trim().length()==0)     sw=false;
  if (txt_sanad_date.getText().trim().length()==0)     sw=false;
  if (txt_magsad_c.getText().trim().length()==0)     sw=false;
  if (txt_sharh.getText().trim().length()==0)     sw=false;
 }
  /**
   * kodom 0 saves and any other value only closes. On a save error, a message is shown and the
   * dialog disposed, then the shared tail closes the dataset and disposes again.
   */
  public void exit_proc(int kodom )
  {
  int trad=0,snno=0;
 QueryDataSet qds_daryaft = new QueryDataSet();
  try{
  if (kodom==0){
     // One new voucher number serves as both the number stored on the cheque row and the sanadno
     // of both asnad lines.
     snno=new def_sanad_fact_check_no().def_sanadno();
	 // The row is found again from the radif that read_data last loaded, not from the current
	 // text of txt_radif.
	 trad=radif_feli;

     pub_var.query(qds_daryaft,
     " select *  from daryaft where radif="+trad
     );
     qds_daryaft.open();
     qds_daryaft.setRowId("radif",true);
       // The destination code is looked up again at save time, so its name reflects the code
       // currently in the field.
       cp.cod_to_name(new code_pars().standard(txt_magsad_c.getText()));
       if (pub_var.kol_cod != 0 && pub_var.moin_cod==0 && pub_var.taf_cod==0)  txt_magsad_n.setText(" "+pub_var.kol_nam);
       if (pub_var.kol_cod != 0 && pub_var.moin_cod!=0 && pub_var.taf_cod==0)  txt_magsad_n.setText(" "+pub_var.moin_nam);
       if (pub_var.kol_cod != 0 && pub_var.moin_cod!=0 && pub_var.taf_cod!=0)  txt_magsad_n.setText(" "+pub_var.taf_nam);

		 // Index + 1 gives cases 1–6, and each writes vaziat_cod = case + 1 plus the matching
		 // state label and the column that holds this voucher's number.
		 switch (jcombo_vaziat_badi.getSelectedIndex()+1) {
			case 1 :
				 // Moving to the cash box records no destination code or tike.
				 qds_daryaft.setInt("vaziat_cod",2);
				 qds_daryaft.setString("vaziat","در صندوق");
				 qds_daryaft.setInt("sanad_san",snno);
				 break;
			case 2 :
				 qds_daryaft.setString("nazd_code",txt_magsad_c.getText());
 				 qds_daryaft.setString("nazd_name",pub_var.name_hesab);
                 qds_daryaft.setString("tike",pub_var.tick);
				 qds_daryaft.setInt("vaziat_cod",3);
				 qds_daryaft.setString("vaziat","نزد بانک");
				 qds_daryaft.setInt("sanad_nazd",snno);
				 break;
			case 3 :
				 qds_daryaft.setString("bank_code",txt_magsad_c.getText());
				 qds_daryaft.setString("bank_name",pub_var.name_hesab);
                 qds_daryaft.setString("tike",pub_var.tick);
				 qds_daryaft.setInt("vaziat_cod",4);
				 qds_daryaft.setString("vaziat","وصول شد");
				 qds_daryaft.setInt("sanad_bank",snno);
				 break;
			case 4 :
				 qds_daryaft.setString("barg_code",txt_magsad_c.getText());
				 qds_daryaft.setString("barg_name",pub_var.name_hesab);
                 qds_daryaft.setString("tike",pub_var.tick);
				 qds_daryaft.setInt("vaziat_cod",5);
				 qds_daryaft.setString("vaziat","برگشتی");
				 qds_daryaft.setInt("sanad_bar",snno);
				 break;
			// Returning the cheque records no destination code or tike either; the destination
			// appears only in the voucher.
			case 5 :
				 qds_daryaft.setInt("vaziat_cod",6);
				 qds_daryaft.setString("vaziat","مرجوع چک");
				 qds_daryaft.setInt("sanad_mar",snno);
				 break;
			case 6 :
				 qds_daryaft.setString("kharj_code",txt_magsad_c.getText());
 				 qds_daryaft.setString("kharj_name",pub_var.name_hesab);
                 qds_daryaft.setString("tike",pub_var.tick);
				 qds_daryaft.setInt("vaziat_cod",7);
				 qds_daryaft.setString("vaziat","خرج شده");
				 qds_daryaft.setInt("sanad_kha",snno);
				 break;
		 default : break;
		 }
     // The row is saved before the voucher is written, so a failure in issu_snd leaves the new
     // state stored without its voucher.
     qds_daryaft.saveChanges();

	 issu_snd(snno,qds_daryaft);
	}
      }
     catch( Exception ex ) {
       JOptionPane.showMessageDialog(null, " : خطا "+ex.getMessage());
       inee.setVisible(false);
       inee.dispose();
     }
     qds_daryaft.close();
     inee.setVisible(false);
     inee.dispose();
     System.gc();
	}

  /**
   * Inserts the two balanced lines of voucher snno: credit to the source account, debit to the
   * destination, both for the cheque amount.
   */
  private void issu_snd(int snno,QueryDataSet queryDataSet1) {

	QueryDataSet qds_asnad   = new QueryDataSet();
	// The query's where clause serves only to get a dataset with these columns to insert into;
	// rows it loads are not changed here.
	pub_var.query(qds_asnad,
	"select mab_bes ,mab_bed ,sharh ,hesabno ,hes_name ,kol_name ,moin_name ,taf_name ,sanadno ,tarykh ,articlno ,user_nam ,user_date  "+
	" from asnad  where sanadno=99999 ");
	qds_asnad.open();
	qds_asnad.setRowId("sanadno",true);

		float ar=1;
		String tsh="";
		boolean sw=true;
	String s="";

	tsh=txt_sharh.getText();
	// Article 1 credits the account the cheque is leaving.
	qds_asnad.insertRow(false);
	// The displayed amount is turned back into a plain number; for example "1,250,000" becomes
	// 1250000.
	qds_asnad.setBigDecimal("mab_bes",new BigDecimal(pub_var.remove_ashar(pub_var.remove_kama(txt_mablagh.getText().trim()))));
	qds_asnad.setBigDecimal("mab_bed",BigDecimal.valueOf(0));
	// Both the field and mabda_cod take the standard_check_name form of the code.
	mabda_cod=cp.standard_check_name(mabda_cod);
	qds_asnad.setString("hesabno",mabda_cod);
	qds_asnad.setString("hes_name",mabda_nam);
	// Both lines take the kol, moin and taf names currently in pub_var, whatever the last lookup
	// left there.
	qds_asnad.setString("kol_name",pub_var.kol_nam);
	qds_asnad.setString("moin_name",pub_var.moin_nam);
	qds_asnad.setString("taf_name",pub_var.taf_nam);
	qds_asnad.setInt("sanadno",snno);
	qds_asnad.setFloat("articlno",ar);
	qds_asnad.setString("tarykh",txt_sanad_date.getText());
	qds_asnad.setString("sharh",pub_var.fit_to_100(tsh));
	qds_asnad.setString("user_nam",pub_var.user_name);
	qds_asnad.setString("user_date",substr(pub_var.date_roz,1,10));

	// Article 2 debits the destination account for the same amount, so the voucher balances.
	ar++;
	tsh=txt_sharh.getText();
	qds_asnad.insertRow(false);
	qds_asnad.setBigDecimal("mab_bed",new BigDecimal(pub_var.remove_ashar(pub_var.remove_kama(txt_mablagh.getText().trim()))));
	qds_asnad.setBigDecimal("mab_bes",BigDecimal.valueOf(0));
	// The destination field is overwritten with its standard_check_name form before it is stored.
	txt_magsad_c.setText(cp.standard_check_name(txt_magsad_c.getText()));
	qds_asnad.setString("hesabno",txt_magsad_c.getText());
	qds_asnad.setString("hes_name",txt_magsad_n.getText());
	qds_asnad.setString("kol_name",pub_var.kol_nam);
	qds_asnad.setString("moin_name",pub_var.moin_nam);
	qds_asnad.setString("taf_name",pub_var.taf_nam);
	qds_asnad.setInt("sanadno",snno);
	qds_asnad.setFloat("articlno",ar);
	qds_asnad.setString("tarykh",txt_sanad_date.getText());
	qds_asnad.setString("sharh",pub_var.fit_to_100(tsh));
	qds_asnad.setString("user_nam",pub_var.user_name);
	qds_asnad.setString("user_date",substr(pub_var.date_roz,1,10));


	// Both inserted lines are saved together; the voucher number is then shown to the user.
	qds_asnad.saveChanges();
	JOptionPane.showMessageDialog(null,"سند شماره("+snno+")"+"ثبت گردید");
	qds_asnad.close();
  }
}
