/*
 * Edits one existing row of the passed QueryDataSet in a modal right-to-left dialog. The
 * constructor stores two integer codes and the data set, read_art copies the row's current columns
 * into the text fields, and jbInit styles, places and wires the fields. Enter moves focus and a
 * darker-yellow highlight through the fields in a fixed ring, tracked by item_no so
 * windowActivated can restore the active field. F2 or the save button runs test_aghlam, which sets
 * the shared sw flag, and only a true flag leads to exit_proc(0), which writes the fields back and
 * calls saveChanges; Esc, the cancel button and closing the window call exit_proc(1).
 */
package first;

import com.borland.dx.sql.dataset.QueryDataSet;
import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import date_tools.code_pars;

import java.awt.Color;
import java.awt.ComponentOrientation;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.text.NumberFormat;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

import variables.pub_var;

public class def_ashkhas_upd extends JDialog {
  NumberFormat nf = NumberFormat.getInstance();
  /**
   * Result of test_aghlam. Each save path clears it, calls test_aghlam, then reads it, so its
   * value means something only right after that call.
   */
  boolean sw = false;
  /**
   * The dialog itself, which exit_proc hides and disposes.
   */
  JDialog inee = this;
  JLabel jLabel1 = new JLabel();
  /**
   * The single-space start texts never show, because read_art overwrites all nine fields before
   * jbInit runs.
   */
  JTextField txt_cod = new JTextField(" ");
  JLabel jLabel2 = new JLabel();
  JTextField txt_nam = new JTextField(" ");
  JLabel jLabel3 = new JLabel();
  JTextField txt_adr = new JTextField(" ");
  JLabel jLabel4 = new JLabel();
  JTextField txt_tel = new JTextField(" ");
  JLabel jLabel5 = new JLabel();
  JTextField txt_fax = new JTextField(" ");
  JLabel jLabel6 = new JLabel();
  JTextField txt_ostan = new JTextField(" ");
  JLabel jLabel7 = new JLabel();
  JTextField txt_shahr = new JTextField(" ");
  JLabel jLabel8 = new JLabel();
  JTextField txt_for_code = new JTextField(" ");
  JLabel jLabel9 = new JLabel();
  JTextField txt_for_name = new JTextField(" ");
  JButton butt_enseraf = new JButton("انصراف = Esc");
  JButton butt_sabt = new JButton("ثبت = F2");
  /**
   * The row read by read_art and written by exit_proc. The dialog never moves the cursor itself,
   * so the caller must put it on the wanted row before constructing.
   */
  QueryDataSet qs_new;
  /**
   * Normalises account-code strings through standard_check_name; the handlers read
   * pub_var.name_hesab right after each call.
   */
  code_pars cp = new code_pars();
  /**
   * Index of the highlighted field in screen order: 1 is txt_cod, 2 is txt_nam and so on to 8 for
   * txt_for_code. It starts at 2, and windowActivated uses it to restore focus and highlight.
   */
  int item_no = 2;
  /**
   * kol_cod and moin_cod stay fixed for the dialog's life; a moin_cod of 0 maps txt_cod to the
   * moin column, and any other value maps it to taf.
   */
  int kol_cod = 0;
  int moin_cod = 0;
  int min_cod = 0;
    
  /**
   * An exception from read_art is thrown before the try and reaches the caller. An exception from
   * jbInit or pack is shown in a message box, and the dialog is still returned.
   */
  public def_ashkhas_upd(Frame owner, String title, boolean modal, QueryDataSet qs,int tkol,int tmoi) {
    super(owner, title, modal);
    kol_cod = tkol;
    moin_cod = tmoi;
    qs_new = qs;
    // Must run before jbInit, whose setCaretPosition calls size the caret from text that read_art
    // supplies.
    read_art();
    try  {
      setDefaultCloseOperation(DISPOSE_ON_CLOSE);
      jbInit();
      pack();
    }
    catch(Exception exception) {
      JOptionPane.
          showMessageDialog(null, exception.getMessage());
    }
  }
  /**
   * Works in three stages: style each label and field, place everything at absolute XYLayout
   * positions, then attach the key, button and window listeners.
   */
  private void jbInit() throws Exception {
// set background color
    getContentPane().setBackground(pub_var.abi_brith); 
   
// set format of component (for farsi & ...)
     jLabel1.setText(" کد حساب");
     jLabel1.setForeground(Color.white);
     jLabel1.setFont(pub_var.times_plain20);
     jLabel1.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
    
     txt_cod.setFont(pub_var.adad23);
     // The trimmed length is never larger than the full length, so the position stays in range.
     // For the text " 12 ", the length is 4, the trimmed length is 2, and the caret goes to 2.
     txt_cod.setCaretPosition(txt_cod.getText().trim().length());
     txt_cod.setBackground(pub_var.tosi);
     txt_cod.setBorder(BorderFactory.createLineBorder(Color.black,1));
     // Unlike the other fields, this one is laid out left to right.
     txt_cod.applyComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
    
     jLabel2.setText(" نام حساب");
     jLabel2.setForeground(Color.white);
     jLabel2.setFont(pub_var.times_plain20);
     jLabel2.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
    
     txt_nam.setBackground(pub_var.tosi);
     txt_nam.setFont(pub_var.farsi20);
     txt_nam.setCaretPosition(txt_nam.getText().trim().length());
     txt_nam.setOpaque(true);
     txt_nam.applyComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
     txt_nam.setBorder(BorderFactory.createLineBorder(Color.black,1));
      
     jLabel3.setText(" ادرس");
     jLabel3.setForeground(Color.white);
     jLabel3.setFont(pub_var.times_plain20);
     jLabel3.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
    
     txt_adr.setBackground(pub_var.tosi);
     txt_adr.setFont(pub_var.farsi20);
     // Only the address field puts its caret at the start.
     txt_adr.setCaretPosition(0);
     txt_adr.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
     txt_adr.setBorder(BorderFactory.createLineBorder(Color.black,1));
    
     jLabel4.setText(" تلفن");
     jLabel4.setForeground(Color.white);
     jLabel4.setFont(pub_var.times_plain20);
     jLabel4.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
    
     txt_tel.setBackground(pub_var.tosi);
     txt_tel.setFont(pub_var.farsi20);
     txt_tel.setCaretPosition(txt_tel.getText().trim().length());
     txt_tel.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
     txt_tel.setBorder(BorderFactory.createLineBorder(Color.black,1));
    
     jLabel5.setText(" فاکس");
     jLabel5.setForeground(Color.white);
     jLabel5.setFont(pub_var.times_plain20);
     jLabel5.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
    
     txt_fax.setBackground(pub_var.tosi);
     txt_fax.setFont(pub_var.farsi20);
     txt_fax.setCaretPosition(txt_fax.getText().trim().length());
     txt_fax.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
     txt_fax.setBorder(BorderFactory.createLineBorder(Color.black,1));
    
     jLabel6.setText(" استان");
     jLabel6.setForeground(Color.white);
     jLabel6.setFont(pub_var.times_plain20);
     jLabel6.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
    
     txt_ostan.setBackground(pub_var.tosi);
     txt_ostan.setFont(pub_var.farsi20);
     txt_ostan.setCaretPosition(txt_ostan.getText().trim().length());
     txt_ostan.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
     txt_ostan.setBorder(BorderFactory.createLineBorder(Color.black,1));
    
     jLabel7.setText(" شهرستان");
     jLabel7.setForeground(Color.white);
     jLabel7.setFont(pub_var.times_plain20);
     jLabel7.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
    
     txt_shahr.setBackground(pub_var.tosi);
     txt_shahr.setFont(pub_var.farsi20);
     txt_shahr.setCaretPosition(txt_shahr.getText().trim().length());
     txt_shahr.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
     txt_shahr.setBorder(BorderFactory.createLineBorder(Color.black,1));
    
     jLabel8.setText(" فروشنده");
     jLabel8.setForeground(Color.white);
     jLabel8.setFont(pub_var.times_plain20);
     jLabel8.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
    
     txt_for_code.setBackground(pub_var.tosi);
     txt_for_code.setFont(pub_var.farsi20);
     txt_for_code.setCaretPosition(txt_for_code.getText().trim().length());
     txt_for_code.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
     txt_for_code.setBorder(BorderFactory.createLineBorder(Color.black,1));
     
     // Has no key listener. Apart from read_art, only the Enter and F1 handlers of txt_for_code
     // set its text.
     txt_for_name.setBackground(pub_var.tosi);
     txt_for_name.setFont(pub_var.farsi20);
     txt_for_name.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
     txt_for_name.setBorder(BorderFactory.createLineBorder(Color.black,1));
    
     // ImageIcon does not throw when the file is absent; the button then shows no image.
     butt_enseraf.setIcon(new ImageIcon(pub_var.source_path + "/images/undo.png"));
     butt_enseraf.setFont(pub_var.times_plain20);
     butt_enseraf.setBorder(BorderFactory.createRaisedBevelBorder());
     butt_sabt.setIcon(new ImageIcon(pub_var.source_path + "/images/sabt.png"));
     butt_sabt.setBorder(BorderFactory.createRaisedBevelBorder());
     butt_sabt.setFont(pub_var.times_plain20);
    
// place the components
    getContentPane().setLayout( new XYLayout(400,560));
    // Each row is 50 pixels below the one above, from y 20 to y 370. The labels sit at x 315, and
    // most fields span from x 10.
    getContentPane().add(jLabel1, new XYConstraints(315, 20, 130, 30));
    getContentPane().add(txt_cod, new XYConstraints(280, 20, 87, 31));
    getContentPane().add(jLabel2, new XYConstraints(315, 70, 130, 30));
    getContentPane().add(txt_nam, new XYConstraints(10, 70, 360, 31));
    getContentPane().add(jLabel3, new XYConstraints(315, 120, 130, 30));
    getContentPane().add(txt_adr, new XYConstraints(10, 120, 360, 31));
    getContentPane().add(jLabel4, new XYConstraints(315, 170, 130, 30));
    getContentPane().add(txt_tel, new XYConstraints(10, 170, 360, 31));
    getContentPane().add(jLabel5, new XYConstraints(315, 220, 130, 30));
    getContentPane().add(txt_fax, new XYConstraints(10, 220, 360, 31));
    getContentPane().add(jLabel6, new XYConstraints(315, 270, 130, 30));
    getContentPane().add(txt_ostan, new XYConstraints(10, 270, 360, 31));
    getContentPane().add(jLabel7, new XYConstraints(315, 320, 130, 30));
    getContentPane().add(txt_shahr, new XYConstraints(10, 320, 360, 31));
    getContentPane().add(jLabel8, new XYConstraints(315, 370, 130, 30));
    getContentPane().add(txt_for_code, new XYConstraints(280, 370, 90, 31));
    getContentPane().add(txt_for_name, new XYConstraints(10, 370, 250, 31));
    getContentPane().add(butt_enseraf, new XYConstraints(20, 430, 150, 32));
    getContentPane().add(butt_sabt, new XYConstraints(300, 430, 130, 32));
    
    txt_nam.addKeyListener(new java.awt.event.KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        switch (e.getKeyCode()) {
          case KeyEvent.VK_ENTER:{
            // Enter moves on only when txt_cod is non-blank after trimming; otherwise focus and
            // highlight stay where they are.
            if(txt_cod.getText().trim().length()!=0){
               item_no = 3;
               txt_nam.setBackground(Color.white);
               txt_adr.setBackground(Color.yellow.darker());
               txt_adr.requestFocus(true);
            }
            break;
          }
          case KeyEvent.VK_ESCAPE:{
            exit_proc(1); 
            break;
          }
          // F2 follows the same save path in every field listener: clear sw, validate, then save
          // and close on success. On failure, a message is shown and item_no is set back to this
          // field's index, so windowActivated refocuses it when the message box closes.
          case KeyEvent.VK_F2:{
            sw = false;
            test_aghlam();
            if (sw)
               exit_proc(0);
            else{
              JOptionPane.showMessageDialog(null,"تمامی اقلام پر نمیباشند");
              item_no = 2;
            }
            break;
          }
        }
      }
    });
    
    // Enter in this field and in the next four runs the same step: set item_no to the next field's
    // index, turn this field white, then highlight and focus the next one. Unlike txt_nam, there
    // is no content check.
    txt_adr.addKeyListener(new java.awt.event.KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        switch (e.getKeyCode()) {
          case KeyEvent.VK_ENTER:{
               item_no = 4;
               txt_adr.setBackground(Color.white);
               txt_tel.setBackground(Color.yellow.darker());
               txt_tel.requestFocus(true);
            break;
          }
          case KeyEvent.VK_ESCAPE:{
            exit_proc(1); 
            break;
          }
          case KeyEvent.VK_F2:{
            sw = false;
            test_aghlam();
            if (sw)
               exit_proc(0);
            else{
              JOptionPane.showMessageDialog(null,"تمامی اقلام پر نمیباشند");
              item_no = 3;
            }
            break;
          }
        }
      }
    });

    txt_tel.addKeyListener(new java.awt.event.KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        switch (e.getKeyCode()) {
          case KeyEvent.VK_ENTER:{
               item_no = 5;
               txt_tel.setBackground(Color.white);
               txt_fax.setBackground(Color.yellow.darker());
               txt_fax.requestFocus(true);
            break;
          }
          case KeyEvent.VK_ESCAPE:{
            exit_proc(1); 
            break;
          }
          case KeyEvent.VK_F2:{
            sw = false;
            test_aghlam();
            if (sw)
               exit_proc(0);
            else{
              JOptionPane.showMessageDialog(null,"تمامی اقلام پر نمیباشند");
              item_no = 4;
            }
            break;
          }
        }
      }
    });
    txt_fax.addKeyListener(new java.awt.event.KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        switch (e.getKeyCode()) {
          case KeyEvent.VK_ENTER:{
               item_no = 6;
               txt_fax.setBackground(Color.white);
               txt_ostan.setBackground(Color.yellow.darker());
               txt_ostan.requestFocus(true);
            break;
          }
          case KeyEvent.VK_ESCAPE:{
            exit_proc(1); 
            break;
          }
          case KeyEvent.VK_F2:{
            sw = false;
            test_aghlam();
            if (sw)
               exit_proc(0);
            else{
              JOptionPane.showMessageDialog(null,"تمامی اقلام پر نمیباشند");
              item_no = 5;
            }
            break;
          }
        }
      }
    });
    txt_ostan.addKeyListener(new java.awt.event.KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        switch (e.getKeyCode()) {
          case KeyEvent.VK_ENTER:{
               item_no = 7;
               txt_ostan.setBackground(Color.white);
               txt_shahr.setBackground(Color.yellow.darker());
               txt_shahr.requestFocus(true);
            break;
          }
          case KeyEvent.VK_ESCAPE:{
            exit_proc(1); 
            break;
          }
          case KeyEvent.VK_F2:{
            sw = false;
            test_aghlam();
            if (sw)
               exit_proc(0);
            else{
              JOptionPane.showMessageDialog(null,"تمامی اقلام پر نمیباشند");
              item_no = 6;
            }
            break;
          }
        }
      }
    });
    // Last link before the vendor-code field; Enter there wraps the ring back to txt_nam.
    txt_shahr.addKeyListener(new java.awt.event.KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        switch (e.getKeyCode()) {
          case KeyEvent.VK_ENTER:{
               item_no = 8;
               txt_shahr.setBackground(Color.white);
               txt_for_code.setBackground(Color.yellow.darker());
               txt_for_code.requestFocus(true);
            break;
          }
          case KeyEvent.VK_ESCAPE:{
            exit_proc(1); 
            break;
          }
          case KeyEvent.VK_F2:{
            sw = false;
            test_aghlam();
            if (sw)
               exit_proc(0);
            else{
              JOptionPane.showMessageDialog(null,"تمامی اقلام پر نمیباشند");
              item_no = 7;
            }
            break;
          }
        }
      }
    });
    txt_for_code.addKeyListener(new java.awt.event.KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        // Fresh for each key event, so no code carries over between presses.
        String cod = "";
        switch (e.getKeyCode()) {
          case KeyEvent.VK_ENTER:{
            
          // Builds a full account code from the pub_var.vaseteh prefix and the typed text. A
          // vaseteh longer than 8 characters contributes its pub_var.substr slice from 1 for 10,
          // with the text appended directly. Otherwise the slice from 1 for 4 is joined to the
          // text with "-" on each side and "0" at the end.
          if(pub_var.vaseteh.length()>8)
            cod = pub_var.substr(pub_var.vaseteh,1,10) + txt_for_code.getText().trim();
          else
            cod = pub_var.substr(pub_var.vaseteh,1,4) + "-" + txt_for_code.getText().trim() + "-0";
            cod = cp.standard_check_name(cod);
            // The leading space is removed again by the trim in exit_proc when saving.
            txt_for_name.setText(" " + pub_var.name_hesab);
             
            // Enter here wraps back to txt_nam (item 2) instead of going on to a further field.
            item_no = 2;
            txt_for_code.setBackground(Color.white);
            txt_nam.setBackground(Color.yellow.darker());
            txt_nam.requestFocus(true);
            break;
          }
          case KeyEvent.VK_ESCAPE:{
            exit_proc(1); 
            break;
          }
          case KeyEvent.VK_F2:{
            sw = false;
            test_aghlam();
            if (sw)
               exit_proc(0);
            else{
              JOptionPane.showMessageDialog(null,"تمامی اقلام پر نمیباشند");
              item_no = 8;
            }
            break;
          }
          // F1 clears pub_var.kol_nam and moin_nam, passes them to a new def_kala dialog, shows
          // it, and afterwards reads the account codes left in pub_var.
          case KeyEvent.VK_F1:{
            int x = 0;
  pub_var.kol_nam = "";
  pub_var.moin_nam = "";
  // Places the picker 600 pixels from the screen's right edge: on a 1366-pixel-wide screen x is
  // 766.
  x = pub_var.Scr_Size.width -600;
        
  JDialog hes1 = new def_kala((Frame)null, "Issue Voucher", true,true,pub_var.kol_nam,pub_var.moin_nam,0);
  hes1.setSize(new Dimension(560,650));
  hes1.setFont(pub_var.times_bold16);
        
  hes1.setLocation(x,80);
  hes1.setVisible(true);
  hes1 = null;
  // When pub_var.kol_cod is 0, none of the steps below run and both vendor fields keep their
  // values.
  if(pub_var.kol_cod != 0){
    // Joins the three pub_var codes as kol-moin-taf before normalising; for example, 3, 12 and 0
    // give "3-12-0".
    cod = Integer.toString(pub_var.kol_cod).toString().trim() + "-" + Integer.toString(pub_var.moin_cod).toString().trim() + "-" + Integer.toString(pub_var.taf_cod).toString().trim();
    cod = cp.standard_check_name(cod);
    // A non-zero taf_cod takes the slice from position 11 for 4 characters; otherwise the slice
    // from position 6 for 4 is used.
    if(pub_var.taf_cod != 0)
      txt_for_code.setText(pub_var.substr(cod,11,4));
    else
      txt_for_code.setText(pub_var.substr(cod,6,4));
    
    txt_for_name.setText(" " + pub_var.name_hesab);
    pub_var.temp_str = cod;
          
    if (pub_var.temp_str.trim().length() != 0){
      // If the slice from 1 for 4 trims to "0", both vendor fields are cleared and focus stays on
      // txt_for_code. Otherwise the ring moves on to txt_nam, as Enter does.
      if ((pub_var.substr(pub_var.temp_str.trim(),1,4).trim()).compareToIgnoreCase("0") == 0) {
        pub_var.temp_str = "";
        item_no = 8;
        txt_for_code.setText(" ");
        txt_for_code.requestFocus(true);
        txt_for_name.setText("");
      }
      else{
        item_no = 2;
        txt_for_code.setBackground(Color.white);
        txt_nam.setBackground(Color.yellow.darker());
        txt_nam.requestFocus(true);
          
      }
    }
  }
            break;
          }
        }
      }
    });
    
    // Uses the same save path as F2, but on failure it always resets item_no to 2, whichever field
    // was active.
    butt_sabt.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        sw = false;
        test_aghlam();
        if (sw)
           exit_proc(0);
        else{
          JOptionPane.showMessageDialog(null,"تمامی اقلام پر نمیباشند");
          item_no = 2;
        }
      }
    });
    butt_enseraf.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
            exit_proc(1); 
      }
    });
    
    addWindowListener(new java.awt.event.WindowAdapter() {
      public void windowClosing(WindowEvent e) {
        exit_proc(1);
      }
      // Runs each time the dialog becomes active, including after a message box closes. It
      // refocuses and highlights the field that item_no names; a value outside 1 to 8 matches no
      // case and changes nothing.
      public void windowActivated(WindowEvent e) {
        switch (item_no) {
          case 1:  {
            txt_cod.setBackground(Color.yellow.darker());
            txt_cod.requestFocus(true);
            break;
          }
          case 2:  {
            txt_nam.requestFocus(true);
            txt_nam.setBackground(Color.yellow.darker());
            break;
          }
          case 3:  {
            txt_adr.requestFocus(true);
            txt_adr.setBackground(Color.yellow.darker());
            break;
          }
          case 4:  {
            txt_tel.requestFocus(true);
            txt_tel.setBackground(Color.yellow.darker());
            break;
          }
          case 5:  {
            txt_fax.requestFocus(true);
            txt_fax.setBackground(Color.yellow.darker());
            break;
          }
          case 6:  {
            txt_ostan.requestFocus(true);
            txt_ostan.setBackground(Color.yellow.darker());
            break;
          }
          case 7:  {
            txt_shahr.requestFocus(true);
            txt_shahr.setBackground(Color.yellow.darker());
            break;
          }
          case 8:  {
            txt_for_code.requestFocus(true);
            txt_for_code.setBackground(Color.yellow.darker());
            break;
          }
        }
      }
    });
  }
/**
 * Takes a 1-based start and a length. substr("ABCDEF", 2, 3) calls substring(1, 4) and gives
 * "BCD"; a range past the end throws StringIndexOutOfBoundsException.
 */
static String substr(String in, int beg, int tol) {
    return in.substring(beg-1, beg + tol-1);
   }
  /**
   * Sets sw true, then clears it on any failed rule: a blank code, name or vendor code, or a
   * trimmed phone over 40, fax over 20 or address over 80 characters. A 40-character phone passes
   * and 41 fails. Every rule is checked, so one call can show several length messages; blank
   * fields get no message here and are left to the caller's message.
   */
  void test_aghlam(){
    sw = true;
    if(txt_cod.getText().trim().length()==0)
       sw = false;
    if(txt_nam.getText().trim().length()==0)
       sw = false;
    
    if(txt_tel.getText().trim().length()> 40){
      JOptionPane.showMessageDialog(null,"طول فیلد تلفن بیش از چهل حرف شده ؛ ان را کاهش دهید");
      sw = false;
    }
    if(txt_fax.getText().trim().length() > 20){
      JOptionPane.showMessageDialog(null,"طول فیلد فکس بیش از بیست حرف شده ؛ ان را کاهش دهید");
      sw = false;
    }
    if(txt_adr.getText().trim().length() > 80){
      JOptionPane.showMessageDialog(null,"طول فیلد ادرس بیش از هشتاد حرف شده ؛ ان را کاهش دهید");
      sw = false;
    }

    if(txt_for_code.getText().trim().length()==0)
       sw = false;
  }
  // kodom: 0 saves the record, any other value only closes the dialog
  final void exit_proc(int kodom) {
    int x=0;
    try {    
      if (kodom == 0){
        // This flag is set only after saveChanges succeeds. A code that is not an integer
        // makes Integer.valueOf throw, and neither saveChanges nor the flag is reached.
        // Which column the code field lands in depends only on moin_cod as passed to the
        // constructor.
        if(moin_cod == 0){
          qs_new.setInt("kol",kol_cod);
          qs_new.setInt("moin",Integer.valueOf(txt_cod.getText().trim()).intValue());
          qs_new.setInt("taf",0);
        }
        else{
          qs_new.setInt("kol",kol_cod);
          qs_new.setInt("moin",moin_cod);
          qs_new.setInt("taf",Integer.valueOf(txt_cod.getText().trim()).intValue());
        }
        qs_new.setString("name",txt_nam.getText().trim());
        // vahed is always written as a single space, whatever the row held.
        qs_new.setString("vahed"," ");
        qs_new.setString("adr",txt_adr.getText().trim());
        qs_new.setString("tel",txt_tel.getText().trim());
        qs_new.setString("fax",txt_fax.getText().trim());
        qs_new.setString("ostan",txt_ostan.getText().trim());
        qs_new.setString("shahr",txt_shahr.getText().trim());
        // The vendor code is parsed with Integer.valueOf as well. Non-numeric text throws here,
        // after the earlier columns have been set on the row, and saveChanges is not reached.
        qs_new.setInt("for_code",Integer.valueOf(txt_for_code.getText().trim()).intValue());
        qs_new.setString("for_name",txt_for_name.getText().trim());
        qs_new.saveChanges();
        pub_var.new_upd_del = 1;
      }
    }
    catch (Exception ex) {
      // Any failure, including one from saveChanges, shows the exception text and closes the
      // dialog, so pub_var.new_upd_del is not set here.
      JOptionPane.showMessageDialog(null, ex.getMessage());
     
      inee.setVisible(false); 
      inee.dispose();
    }

    inee.setVisible(false); 
    inee.dispose();
    System.gc();
  }
  /**
   * Integer columns become their decimal text, so a stored 0 shows as "0" and passes the non-blank
   * checks in test_aghlam.
   */
  private void read_art(){
    // The code field is filled from the "moin" column when moin_cod is 0, and from "taf" otherwise.
    txt_cod.setText(new StringBuffer().append(qs_new.getInt(moin_cod == 0 ? "moin" : "taf")).append("").toString());
    txt_nam.setText(qs_new.getString("name"));
    txt_adr.setText(qs_new.getString("adr"));
    txt_tel.setText(qs_new.getString("tel"));
    txt_fax.setText(qs_new.getString("fax"));
    txt_ostan.setText(qs_new.getString("ostan"));
    txt_shahr.setText(qs_new.getString("shahr"));
    txt_for_code.setText(new StringBuffer().append(qs_new.getInt("for_code")).append("").toString());
    txt_for_name.setText(qs_new.getString("for_name"));
  }

}
