/*
 * Moves a received cheque from its current status to a new one and posts a two-line accounting
 * voucher for the move. The user types a cheque row number, and read_data loads that row from the
 * daryaft table and picks the source account for the current status. Enter then walks focus
 * through the date, the next-status combo, the destination account and the description, and
 * item_no records the step so that windowActivated can return focus to it. F2 or the save button
 * runs test_aghlam and then exit_proc(0), which calls issu_snd to save a credit on the source
 * account and a debit on the destination in asnad, then writes the new status into the daryaft
 * row. Escape, the cancel button and closing the window call exit_proc(1), which only disposes the
 * dialog.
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
 * Every listener runs on the event thread and shares the fields below. After each code_pars
 * lookup, the code reads account names from pub_var, so the order of such calls decides which
 * names get stored.
 */
public class halate_khas_cheq extends JDialog {

   /**
    * Default-locale formatter that shows the loaded amount with grouping. issu_snd turns the text
    * back into a number through remove_kama and remove_ashar before building a BigDecimal.
    */
   NumberFormat nf = NumberFormat.getInstance();
   /**
    * Result flag of test_aghlam. Each save path clears it, calls test_aghlam, and saves only when
    * it comes back true.
    */
   boolean sw = false ;
   /**
    * Held for exit_proc, which hides and disposes the dialog on every path except the same-status
    * rejection.
    */
   JDialog inee=this;
   /**
    * Source account code and name for the current status. read_data chooses them from the daryaft
    * row, and issu_snd writes them as the credit article.
    */
   String mabda_cod="";
   String mabda_nam="";

   JLabel lbl_radif= new JLabel();
   /**
    * Starts as a single space so that setCaretPosition(1) in jbInit stays within the text. On an
    * empty text that call throws IllegalArgumentException. The other fields set up the same way
    * rely on this too.
    */
   JTextField txt_radif = new JTextField(" ");

   JLabel lbl_sanad_date = new JLabel();
   /**
    * Prefilled with the first 10 characters of pub_var.date_roz at construction time. If that
    * value is shorter, substr throws StringIndexOutOfBoundsException.
    */
   JTextField txt_sanad_date=new JTextField(substr(pub_var.date_roz,1,10));

   JLabel lbl_sader = new JLabel();
   JTextField txt_sader_cod = new JTextField(" ");
   JLabel txt_sader_nam = new JLabel();

   JLabel lbl_chk_no = new JLabel();
   JTextField txt_chk_no = new JTextField(" ");

   JLabel lbl_mablagh = new JLabel();
   JTextField txt_mablagh = new JTextField(" ");


   JLabel lbl_vaziat_feli = new JLabel();
   JTextField txt_vaziat_feli = new JTextField(" ");
   /**
    * Numeric status of the loaded cheque, handled as 1 to 7 in read_data's switch. exit_proc
    * stores combo index i as status i+2, so the first combo entry becomes status 2.
    */
   int vaziat_feli_c=0;
   JLabel lbl_vaziat_badi = new JLabel();
   /**
    * Its six entries are the statuses a cheque can be moved to. Its text is compared against
    * txt_vaziat_feli to refuse a move to the same status.
    */
   JComboBox jcombo_vaziat_badi = new JComboBox();


   JLabel lbl_magsad = new JLabel();
   JTextField txt_magsad_c = new JTextField(" ");
   JLabel txt_magsad_n= new JLabel(" ");

   JLabel lbl_sharh = new JLabel();
   JTextField txt_sharh = new JTextField(" ");

   JButton butt_enseraf   = new JButton("انصراف = Esc");
   JButton butt_sabt      = new JButton("ثبت = F2");

   /**
    * Shared instance used by read_data and exit_proc. After each cod_to_name call, the code takes
    * the name from pub_var.name_hesab.
    */
   code_pars cp = new code_pars();

   /**
    * Focus step from 0 to 4: row number, date, next-status combo, destination code, description.
    * windowActivated highlights and focuses the field for the current value.
    */
   int item_no=0;

/****************************************************************************/

    public halate_khas_cheq(Frame frame, String title, boolean modal) {
        // DISPOSE_ON_CLOSE lets the title bar close the dialog. The windowClosing listener also
        // routes that close through exit_proc(1).
        super(frame, title, modal);
        try {
            super.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
            jbInit();
            pack();
        }catch(Exception ex) {
            // A failure while building the form is only printed. The dialog still exists and may
            // be half built.
            ex.printStackTrace();
        }
    }
    /**
     * Styles and places every component and attaches all the listeners. It runs once, from the
     * constructor.
     */
    private void jbInit() throws Exception {

getContentPane().setBackground(pub_var.tosi.darker().darker());
lbl_radif.setText(" ردیف چک");
lbl_radif.setForeground(Color.white);
lbl_radif.setFont(pub_var.farsi20);
lbl_radif.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
txt_radif.setFont(pub_var.adad23);
txt_radif.setCaretPosition(1);
txt_radif.setBackground(pub_var.tosi);

lbl_sanad_date.setText(" تاریخ سند");
lbl_sanad_date.setForeground(Color.white);
lbl_sanad_date.setFont(pub_var.farsi20);
lbl_sanad_date.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
txt_sanad_date.setBackground(pub_var.tosi);
txt_sanad_date.setFont(pub_var.adad25);
// Puts the caret after the prefilled date, so typing adds to its end.
txt_sanad_date.setCaretPosition(txt_sanad_date.getText().length());
txt_sanad_date.setBorder(BorderFactory.createLineBorder(Color.black,1));


lbl_chk_no.setText(" شماره چک");
lbl_chk_no.setForeground(Color.white);
lbl_chk_no.setFont(pub_var.farsi20);
lbl_chk_no.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);

txt_chk_no.setBackground(pub_var.tosi);
txt_chk_no.setFont(pub_var.adad25);
txt_chk_no.setCaretPosition(txt_chk_no.getText().length());
txt_chk_no.setBorder(BorderFactory.createLineBorder(Color.black,1));


lbl_sader.setText(" صادر کننده");
lbl_sader.setForeground(Color.white);
lbl_sader.setFont(pub_var.times_plain20);
lbl_sader.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
txt_sader_cod.setBackground(pub_var.tosi);
txt_sader_cod.setFont(pub_var.adad23);
txt_sader_cod.setCaretPosition(1);

txt_sader_nam.setForeground(Color.white);
txt_sader_nam.setFont(pub_var.times_bold16);
txt_sader_nam.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
txt_sader_nam.applyComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);

lbl_vaziat_feli.setText(" وضعیت فعلی");
lbl_vaziat_feli.setForeground(Color.white);
lbl_vaziat_feli.setFont(pub_var.times_plain20);
lbl_vaziat_feli.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
txt_vaziat_feli.setFont(pub_var.times_bold16);
txt_vaziat_feli.setBackground(Color.white);
txt_vaziat_feli.setBorder(BorderFactory.createLineBorder(Color.black,1));
txt_vaziat_feli.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);


lbl_vaziat_badi.setText(" وضعیت بعدی");
lbl_vaziat_badi.setForeground(Color.white);
lbl_vaziat_badi.setFont(pub_var.times_plain20);
lbl_vaziat_badi.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
jcombo_vaziat_badi.setFont(pub_var.times_bold16);
jcombo_vaziat_badi.setBackground(Color.white);
jcombo_vaziat_badi.setBorder(BorderFactory.createLineBorder(Color.black,1));
jcombo_vaziat_badi.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);

// The order of these entries defines the stored status. exit_proc maps index i to status code i+2
// and to the columns that code owns, so inserting or reordering entries changes what is written.
jcombo_vaziat_badi.insertItemAt("در صندوق"	,0);
jcombo_vaziat_badi.insertItemAt("نزد بانک"	,1);
jcombo_vaziat_badi.insertItemAt("وصول شد"	,2);
jcombo_vaziat_badi.insertItemAt("برگشتی"		,3);
jcombo_vaziat_badi.insertItemAt("مرجوع چک"	,4);
jcombo_vaziat_badi.insertItemAt("خرج شده"		,5);


lbl_magsad.setText(" (F1) کد مقصد");
lbl_magsad.setForeground(Color.white);
lbl_magsad.setFont(pub_var.times_plain20);
lbl_magsad.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
txt_magsad_c.setBackground(pub_var.tosi);
txt_magsad_c.setFont(pub_var.adad23);
txt_magsad_c.setCaretPosition(1);

txt_magsad_n.setForeground(Color.white);
txt_magsad_n.setFont(pub_var.times_bold16);
txt_magsad_n.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
txt_magsad_n.applyComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);


lbl_sharh.setText(" بابت (شرح) ");
lbl_sharh.setForeground(Color.white);
lbl_sharh.setFont(pub_var.times_plain20);
lbl_sharh.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
txt_sharh.setBackground(pub_var.tosi);
txt_sharh.setCaretPosition(1);
txt_sharh.setFont(pub_var.times_plain18);
txt_sharh.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
txt_sharh.setBorder(BorderFactory.createLineBorder(Color.black,1));


lbl_mablagh.setText(" مبلغ چک");
lbl_mablagh.setForeground(Color.white);
lbl_mablagh.setFont(pub_var.times_plain20);
lbl_mablagh.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
txt_mablagh.setBackground(pub_var.tosi);
txt_mablagh.setFont(pub_var.adad25);
txt_mablagh.setCaretPosition(1);
txt_mablagh.setBorder(BorderFactory.createLineBorder(Color.black,1));

butt_enseraf.setIcon(new ImageIcon(pub_var.source_path+"/images/undo.png"));
butt_enseraf.setFont(pub_var.times_plain20);
butt_enseraf.setBorder(BorderFactory.createRaisedBevelBorder());

butt_sabt.setIcon(new ImageIcon(pub_var.source_path+"/images/sabt.png"));
butt_sabt.setBorder(BorderFactory.createRaisedBevelBorder());
butt_sabt.setFont(pub_var.times_plain20);

// XYLayout places each component in an absolute box of x, y, width and height. For this
// right-to-left form, labels sit on the right and inputs to their left.
getContentPane().setLayout(new XYLayout(400, 500));

getContentPane().add(lbl_radif		  ,new XYConstraints(670, 20, 130, 30));
getContentPane().add(txt_radif		  ,new XYConstraints(530, 20, 160, 31));

getContentPane().add(lbl_sanad_date	  ,new XYConstraints(150, 20, 130, 30));
getContentPane().add(txt_sanad_date   ,new XYConstraints(20, 20, 160, 31));


getContentPane().add(lbl_mablagh 	 ,new XYConstraints(180, 90, 130, 30));
getContentPane().add(txt_mablagh 	 ,new XYConstraints(20, 90, 200, 31));

getContentPane().add(lbl_chk_no   	  ,new XYConstraints(670, 90, 130, 30));
getContentPane().add(txt_chk_no       ,new XYConstraints(530, 90, 160, 31));

getContentPane().add(txt_sader_nam 	 ,new XYConstraints(20, 160, 470, 31));
getContentPane().add(txt_sader_cod  ,new XYConstraints(530, 160, 170, 31));
getContentPane().add(lbl_sader   	 ,new XYConstraints(670, 160, 130, 30));

getContentPane().add(lbl_vaziat_feli    ,new XYConstraints(670, 230, 130, 30));
getContentPane().add(txt_vaziat_feli   	,new XYConstraints(530, 230, 160, 31));

getContentPane().add(lbl_vaziat_badi    ,new XYConstraints(180, 230, 130, 30));
getContentPane().add(jcombo_vaziat_badi ,new XYConstraints(20, 230, 160, 31));

getContentPane().add(txt_magsad_n  ,new XYConstraints(20, 300, 470, 31));
getContentPane().add(txt_magsad_c  ,new XYConstraints(530, 300, 170, 31));
getContentPane().add(lbl_magsad    ,new XYConstraints(670, 300, 130, 30));

getContentPane().add(lbl_sharh    ,new XYConstraints(670, 370, 130, 30));
getContentPane().add(txt_sharh    ,new XYConstraints(20, 370, 680, 31));

getContentPane().add(butt_enseraf      ,new XYConstraints(20, 450, 150, 32));
getContentPane().add(butt_sabt         ,new XYConstraints(660, 450, 130, 32));


// Escape cancels, Enter loads the cheque row, and F2 tries to save.
txt_radif.addKeyListener(new KeyAdapter() {
      public void keyPressed(KeyEvent e) {
switch(e.getKeyCode()) {
   case KeyEvent.VK_ESCAPE:
         exit_proc( 1);
     break;
   case KeyEvent.VK_ENTER:
   // Blank input is refused here, so read_data is only called with text to parse.
   if (txt_radif.getText().trim().length()==0) {
       JOptionPane.showMessageDialog(null,"شماره ردیف چک نمیتواند خالی باشد");
    } else {
       boolean found = false;
       // When the row exists, read_data fills the display fields and the source account; otherwise
       // item_no stays 0 and focus stays here.
       found = read_data();
       if  (found == false ){
         item_no = 0;
         JOptionPane.showMessageDialog(null,"شماره ردیف اشتباه میباشد");
         txt_radif.requestFocus(true) ;
       } else {
         // Once loaded, step 1 highlights the date, which read_data has just reset to today.
         item_no = 1;
         txt_radif.setBackground(pub_var.tosi);
         txt_sanad_date.setBackground(Color.yellow.darker());
         txt_sanad_date.requestFocus(true) ;
       }

     }
   break;
   case KeyEvent.VK_F2:
        // F2 passes only if test_aghlam finds radif, date, destination and description filled.
        // Right after loading, the destination is still blank, so the save is refused.
        sw = false;
        test_aghlam();
            if (sw) {
               exit_proc(0);
            }
            else  {
               JOptionPane.showMessageDialog(null,"تمامی اقلام پر نمیباشند");
               // On a refused save, each F2 handler sets item_no to a step to return to. This one,
               // the combo's and the save button's go back to the row number.
               item_no = 0;

            }
     break;
   } 
   } 

      });
// The date is built from right to left. The day is typed first and Enter prefixes it with a slash,
// then the month is typed in front and Enter pads it, then the year. part (1 day, 2 month, 3 year,
// 4 done) lives in this listener instance, and nothing here sets it back to 1.
txt_sanad_date.addKeyListener(new KeyAdapter() {
int sal = 0;
int mah = 0;
int roz = 0;
int part = 1 ;
int temp = 0;
int str_len=0;
String m= ""	;

      public void keyPressed(KeyEvent e) {

         if (e.getKeyCode()  == KeyEvent.VK_F2)
             {
              sw = false;
              test_aghlam();
                  if (sw)
                  {
                     exit_proc(0);
                  }
                  else
                  {
                     // A refused save from the date field sends focus back to the date through
                     // item_no 1.
                     item_no = 1;
                     JOptionPane.showMessageDialog(null,"تمامی اقلام پر نمیباشند");
                  }
             }
            if (e.getKeyCode() == KeyEvent.VK_ESCAPE)
            {
               exit_proc(1);
            }
            if (e.getKeyCode() == KeyEvent.VK_ENTER)
               {
                  // A full-length text of 8 or 10 characters, such as the prefilled date, is
                  // accepted as it is. part jumps to 4, which no case below handles, and focus
                  // moves to the next-status combo.
                  if (txt_sanad_date.getText().trim().length()==8
                  || txt_sanad_date.getText().trim().length()==10) 
                  {
                    part = 4;
                     txt_sanad_date.setBackground(pub_var.tosi);
                     jcombo_vaziat_badi.setBackground(Color.yellow.darker());
                     jcombo_vaziat_badi.requestFocus(true);
                  }

                  switch (part)
                  {
                     case 1:
                        // Here the whole text is the day. A value above 31 clears the field and
                        // keeps part at 1.
                        temp = Integer.valueOf(txt_sanad_date.getText().trim()).intValue();
                        if (temp > 31)
                        {
                           txt_sanad_date.setText("");
                           m = ("بیشتر از");
                           m = m + " 31 ";
                           m = m + ("روز مورد قبول نمیباشد");
                           JDialog Conf_dlg = new peigam(null,"Invalid",m,true,295,230);
                           Conf_dlg.setVisible(true);
                           item_no = 1;
                           return;
                        }
                        else{
                        roz = Integer.valueOf(txt_sanad_date.getText().trim()).intValue();
                        part = 2;
                        // Single-digit days are zero-padded: "5" becomes "/05", while "15" becomes
                        // "/15".
                        if (roz < 10 && txt_sanad_date.getText().trim().length()==1)
                         txt_sanad_date.setText("/0"+txt_sanad_date.getText().trim());
                         else
                         txt_sanad_date.setText("/"+txt_sanad_date.getText().trim());
                        // Changing the key code to Home makes the text field's own key bindings,
                        // which run after this listener, move the caret to the start. The month is
                        // then typed in front of the slash.
                        e.setKeyCode(KeyEvent.VK_HOME);
                         }
                        break;

                     case 2:
                      m = txt_sanad_date.getText().trim();
                      // 3 is the length of "/dd", so str_len counts the month digits typed in
                      // front: "7/05" gives 1 and "11/05" gives 2.
                      str_len = m.length()-3;
                        mah = 0;
                        switch (str_len)
                        {
                           case 0:break;
                           case 2:
                              mah = Integer.valueOf(substr(m,1,2)).intValue();
                              // A month above 12 shows a message and leaves part at 2 so the user
                              // can correct it.
                              if (mah > 12)
                              {
                                 m = ("تعداد ماه در سال بیشتر از");
                                 m = m + " 12 ";
                                 m = m + ("اشتباه میباشد");
                                 JDialog Conf_dlg = new peigam(null,"Invalid",m,true,295,230);
                                 Conf_dlg.setVisible(true);
                                 item_no = 1;

                              }
                              else
                              {
                                 part = 3;
                                 txt_sanad_date.setText("/"+txt_sanad_date.getText().trim());
                                 e.setKeyCode(KeyEvent.VK_HOME);
                               }
                              break;
                           case 1:
                              mah = Integer.valueOf(substr(m,1,1)).intValue();
                              part = 3;
                              // A one-digit month is padded: "7/05" becomes "/07/05", and part
                              // moves to 3.
                              txt_sanad_date.setText("/0"+txt_sanad_date.getText().trim());
                              e.setKeyCode(KeyEvent.VK_HOME);
                              break;
                           // Three or more month digits are refused, and part stays at 2.
                           default:
                              m = ("تعداد ماه در سال بیشتر از");
                              m = m + " 12 ";
                              m = m + ("اشتباه میباشد");
                              JDialog Conf_dlg = new peigam(null,"Invalid",m,true,295,230);
                              Conf_dlg.setVisible(true);
                              item_no = 1;

                        }
                    break;
                  case 3:
                     // With only "/mm/dd" present, str_len is 0 and nothing happens until the year is typed.
                     m = txt_sanad_date.getText().trim();
                     // 6 is the length of "/mm/dd", so str_len is the number of year digits typed
                     // in front of it.
                     str_len = m.length()-6;
                     sal = 0;
                     switch (str_len)
                     {
                        case 0 :break;
                        case 4 :
                        case 2 :
                           if (str_len == 8)
                              sal = Integer.valueOf(substr(m,1,2)).intValue();

                           else
                              sal=Integer.valueOf(substr(m,1,4)).intValue();

                           part = 4;
                           e.setKeyCode(KeyEvent.VK_HOME);
                           item_no=2;
                           txt_sanad_date.setBackground(pub_var.tosi);
                           jcombo_vaziat_badi.setBackground(Color.yellow.darker());
                          jcombo_vaziat_badi.requestFocus(true);
                           break;
                        default :
                           JDialog Con_dlg = new peigam(null,"Invalid","سال اشتباه میباشد",true,295,230);
                           Con_dlg.setVisible(true);
                           item_no = 1;
                           break;
                        // Years of one or three digits are refused, and part stays at 3.
                        case 1 :case 3 :
                           m = ("سال اشتباه میباشد");
                           JDialog Conf_dlg = new peigam(null,"Invalid",m,true,295,230);
                           Conf_dlg.setVisible(true);
                           item_no = 1;
                           break;



                     }
                     break;
               }
      } // enter
   }
   });
// Escape cancels, F2 tries to save, and Enter checks the chosen status and proposes a destination
// account for it.
jcombo_vaziat_badi.addKeyListener(new KeyAdapter() {
      public void keyPressed(KeyEvent e) {
      switch(e.getKeyCode()) {
   case KeyEvent.VK_ESCAPE:
               exit_proc(1);
      break;
   case KeyEvent.VK_F2:
        sw = false;
        test_aghlam();
            if (sw) exit_proc(0);
            else    {
               JOptionPane.showMessageDialog(null,"تمامی اقلام پر نمیباشند");
               item_no=0;

            }
      break;
   case KeyEvent.VK_ENTER:
   // Texts are compared, not codes. exit_proc stores the combo entry's own text in the vaziat
   // column, so a cheque already in the selected status shows that same text in txt_vaziat_feli.
   if (jcombo_vaziat_badi.getSelectedItem().toString().trim().compareToIgnoreCase(txt_vaziat_feli.getText().trim())==0)
   { item_no=2;
      JOptionPane.showMessageDialog(null,"ضعیت مشابه مورد قبول نمیباشد");
      jcombo_vaziat_badi.requestFocus(true);
   }
   else{
        item_no=3;
        jcombo_vaziat_badi.setBackground(pub_var.tosi);
        // Adding 1 to the index gives cases 1 to 6. Each case proposes the account the new status
        // is posted to, taken from a pub_var setting and mostly cut to 10 characters. Case 6
        // proposes nothing and keeps whatever the field holds.
        switch (jcombo_vaziat_badi.getSelectedIndex()+1 )  {
            case  1  :txt_magsad_c.setText(pub_var.asnad_dar);break;
            case  2  :txt_magsad_c.setText(substr(pub_var.nazd_bank,1,10));break;
            case  3  :txt_magsad_c.setText(substr(pub_var.bank,1,10));break;
            case  4  :txt_magsad_c.setText(substr(pub_var.chk_bar,1,10));break;
            // The first four characters of the issuer code are read as a number. If is_in_list
            // finds it, the destination is the issuer's first 10 characters plus "7   " or "1   ",
            // chosen by pub_var.noe_taf. Otherwise it is the issuer code as it stands. read_data
            // applies the same rule when the current status is 6.
            case  5  :if (is_in_list(Integer.valueOf(pub_var.substr(txt_sader_cod.getText(),1,4).trim()).intValue()))
                      txt_magsad_c.setText( pub_var.substr(txt_sader_cod.getText(),1,10)+(pub_var.noe_taf==0?"7   ":"1   "));
                      else
                      txt_magsad_c.setText(txt_sader_cod.getText());break;
            } //switch

            txt_magsad_c.setBackground(Color.yellow.darker());
            txt_magsad_c.requestFocus(true);

   }
   break;
 }//switch



      } //key
 });
// F1 opens the account picker, Enter checks a typed code, F2 tries to save and Escape cancels.
txt_magsad_c.addKeyListener(new KeyAdapter() {

      public void keyPressed(KeyEvent e) {
         switch (e.getKeyCode()) {
            case KeyEvent.VK_F1 :{
                  String kol = "";
                  String moi = "";
                  String c = "";
                  // x places the picker. The more code levels already typed, the further left it
                  // opens: 680, 850 or 1000 pixels in from the screen's right edge.
                  int x= pub_var.Scr_Size.width - 680;

                  if (txt_magsad_c.getText().trim().length()!=0) 
                  {
                    // The standardized code is read with level one in characters 1 to 4 and level
                    // two in characters 6 to 9. A level whose value is zero counts as not given.
                    c = new code_pars().standard(txt_magsad_c.getText());
                    kol = Integer.valueOf(substr(c,1,4).trim()).intValue()!=0
                    ? substr(c,1,4).trim() : "";
                    moi = Integer.valueOf(substr(c,6,4).trim()).intValue()!=0
                    ? substr(c,6,4).trim() : "";

                   x= pub_var.Scr_Size.width - 680;
                    if (kol.length()!=0 && moi.length()==0)
                      x= pub_var.Scr_Size.width - 850;
                    if (kol.length()!=0 && moi.length()!=0)
                      x= pub_var.Scr_Size.width - 1000;
                 }

                 // The picker receives the levels parsed above. After it closes, a non-zero
                 // pub_var.kol_cod is taken as a pick; a zero leaves the field as it was.
                 JDialog hes = new def_kala( null,"Issue Cheque",true,true,kol,moi,0);
                 hes.setFont(pub_var.times_bold16);
                 hes.setLocation(x ,70);
                 hes.setVisible(true);
                 hes = null;

                 if  (pub_var.kol_cod != 0) {
                    // The picked levels are joined as "kol-moin-taf", for example 101-2-15, and
                    // passed through standard so that the field holds the same form that Enter
                    // would produce.
                    String cod = Integer.toString(pub_var.kol_cod).toString().trim() + "-";
                    cod += Integer.toString(pub_var.moin_cod).toString().trim()+ "-";
                    cod += Integer.toString(pub_var.taf_cod).toString().trim() ;
                     cod = new code_pars().standard(cod);
                     // def_kala sets name_hesab to the deepest picked level's name.
                     txt_magsad_n.setText(" "+pub_var.name_hesab);

                     txt_magsad_c.setText(cod);
                     item_no=4;
                    txt_magsad_c.setBackground(pub_var.tosi);
                    txt_sharh.setBackground(Color.yellow.darker());
                    // The default description names the cheque row; row 42 gives "   چک ردیف
                    // (42)". It is written only when the field is blank, and the single space
                    // read_data puts there counts as blank.
                    if (txt_sharh.getText().trim().length()==0)
                     {
                        txt_sharh.setText("   چک ردیف ("+txt_radif.getText().trim()+")");
                        txt_sharh.setCaretPosition(1);
                     }
                    txt_sharh.requestFocus(true);
                 }
               } 
               break;
            case KeyEvent.VK_ESCAPE :exit_proc(1);
               break;
            case KeyEvent.VK_F2:
                  sw = false;
                  test_aghlam();
                  if (sw)
                  {
                     exit_proc(0);
                  }
                  else
                  {
                     JOptionPane.showMessageDialog(null,"تمامی اقلام پر نمیباشند");
                     item_no = 3;
                  }
                  break;
            case KeyEvent.VK_ENTER :
                  // An empty field is ignored on Enter, and focus stays here.
                  if (txt_magsad_c.getText().trim().length() != 0)
                  {
                     String cod = "";
                     cod = new code_pars().standard(txt_magsad_c.getText());
                     // A blank name from cod_to_name is the only test of validity. A rejected code
                     // is cleared.
                     String n = new code_pars().cod_to_name(cod);
                     if (n.trim().length() == 0)
                     {
                        item_no = 3;
                        JOptionPane.showMessageDialog(null,"کد اشتباه میباشد");
                        txt_magsad_c.setText("");
                        txt_magsad_c.requestFocus(true);
                     }
                     else
                     {
                        txt_magsad_c.setText(cod);
                        // The label shows the name of the deepest non-zero level left in pub_var:
                        // kol_nam for level one alone, moin_nam for levels one and two, taf_nam
                        // for all three. Other combinations leave the label unchanged.
                        if (pub_var.kol_cod != 0 && pub_var.moin_cod == 0
                        && pub_var.taf_cod == 0)
                           txt_magsad_n.setText(" "+pub_var.kol_nam);
                        if (pub_var.kol_cod != 0 && pub_var.moin_cod != 0
                        && pub_var.taf_cod == 0)
                           txt_magsad_n.setText(" "+pub_var.moin_nam);
                        if (pub_var.kol_cod != 0 && pub_var.moin_cod != 0
                        && pub_var.taf_cod != 0)
                           txt_magsad_n.setText(" "+pub_var.taf_nam);
                        item_no = 4;
                       //////////////////////////////////
                       txt_magsad_c.setBackground(pub_var.tosi);
                       if (txt_sharh.getText().trim().length()==0)
                        {
                           txt_sharh.setText("   چک ردیف ("+txt_radif.getText().trim()+")");
                           txt_sharh.setCaretPosition(1);
                        }
                        txt_sharh.setBackground(Color.yellow.darker());
                       txt_sharh.requestFocus(true);
                       //////////////////////////////////

                     }
                  }
                  break;
         }
      }//key
   }); 
// F2 tries to save, Escape cancels, and Enter only highlights the field again; saving needs F2 or
// the save button.
txt_sharh.addKeyListener(new KeyAdapter() {
      public void keyPressed(KeyEvent e) {
         switch (e.getKeyCode()) {
            case KeyEvent.VK_F2:
                  sw = false;
                  test_aghlam();
                  if (sw)
                  {
                     exit_proc(0);
                  }
                  else
                  {
                     JOptionPane.showMessageDialog(null,"تمامی اقلام پر نمیباشند");
                     item_no = 4;
                  }
                  break;
            case KeyEvent.VK_ESCAPE :exit_proc(1);
               break;
            case KeyEvent.VK_ENTER :
            item_no = 4;
               txt_sharh.setBackground(Color.yellow.darker());
               txt_sharh.requestFocus(true);
               break;
         }
      }
   }); 
// Same check as F2: save when test_aghlam passes, otherwise report and go back to the row number.
butt_sabt.addActionListener(new ActionListener() {
public void actionPerformed(ActionEvent e) {

sw = false;
test_aghlam();
    if (sw)  exit_proc(0);
    else {
   JOptionPane.showMessageDialog(null,"تمامی اقلام پر نمیباشند");
   item_no=0;
}

}
   });
butt_enseraf.addActionListener(new ActionListener() {
public void actionPerformed(ActionEvent e) {
       exit_proc(1) ;
   }
   });
// Closing the window takes the cancel path, so nothing is written.
this.addWindowListener(new WindowAdapter() {
    public void windowClosing(WindowEvent e) {
        exit_proc( 1);
     }
     // Runs each time the dialog becomes active, for example when it regains activation after a
     // message box. This is where the item_no set by the handlers decides which field is
     // highlighted and focused.
     public void windowActivated(WindowEvent e) {
       switch(item_no) {
         case 0 :{
            txt_radif.setBackground(Color.yellow.darker());
            txt_radif.requestFocus(true);
            }
         break ;
         case 1 :{
            txt_sanad_date.setBackground(Color.yellow.darker());
            txt_sanad_date.requestFocus(true);
            }
            break;
         case 2 :{
            jcombo_vaziat_badi.setBackground(Color.yellow.darker());
            jcombo_vaziat_badi.requestFocus(true);
            }
            break ;
         case 3 :{
            txt_magsad_c.setBackground(Color.yellow.darker());
            txt_magsad_c.requestFocus(true);
            }
            break;
         case 4 :{
            txt_sharh.setBackground(Color.yellow.darker());
            txt_sharh.requestFocus(true);
            }
            break ;
       }//switch
    }//activate
 });//window adpter
    }

/**
 * Loads the cheque whose radif is the typed number and returns whether a row was found. On success
 * it fills the display fields, resets the date to today, the combo to index 0 and the description
 * to a single space. It also sets mabda_cod and mabda_nam from the column pair that belongs to the
 * current status.
 */
final boolean read_data() {
 boolean  javab=false;
int f= Integer.valueOf(pub_var.remove_kama(txt_radif.getText().trim())).intValue();
QueryDataSet qds_daryaft = new QueryDataSet();
   pub_var.query( qds_daryaft," select *  from daryaft where radif="+ f);
     qds_daryaft.open();
   qds_daryaft.setRowId("radif",true);
     // Only the current row after open is used when several match.
     if  (qds_daryaft.rowCount() != 0) {
        txt_sanad_date.setText(pub_var.substr(pub_var.date_roz,1,10));
        txt_sader_cod.setText(qds_daryaft.getString("sader_code"));
       // cod_to_name is called for its effect; the issuer name is then read from
       // pub_var.name_hesab.
       cp.cod_to_name(txt_sader_cod.getText());
       txt_sader_nam.setText(pub_var.name_hesab);
       txt_chk_no.setText(pub_var.remove_ashar(pub_var.remove_kama(qds_daryaft.getBigDecimal("sh_check").toString())));
       txt_mablagh.setText(nf.format(qds_daryaft.getBigDecimal("mablagh")) );
       txt_vaziat_feli.setText(qds_daryaft.getString("vaziat"));
       vaziat_feli_c = qds_daryaft.getInt("vaziat_cod");
       jcombo_vaziat_badi.setSelectedIndex(0);

       txt_sharh.setText(" ");
     // Status 6 is the code stored for the fifth combo entry. It rewrites the issuer code by the
     // same is_in_list rule the combo uses for that entry and looks the name up again, so the
     // source account below matches the destination the combo proposes for that status.
     if  (vaziat_feli_c == 6){
     if  ( is_in_list(Integer.valueOf(pub_var.substr(txt_sader_cod.getText(),1,4).trim()).intValue()))
            txt_sader_cod.setText( pub_var.substr(txt_sader_cod.getText(),1,10)+(pub_var.noe_taf==0?"7   ":"1   "));
     else
            txt_sader_cod.setText(txt_sader_cod.getText());
         cp.cod_to_name(txt_sader_cod.getText());
         txt_sader_nam.setText(pub_var.name_hesab);
    }

    // Each status code owns one code and name column pair, and the pair for the current status is
    // the account the cheque leaves. For example, code 3 reads nazd_code and nazd_name, which
    // exit_proc writes when the combo's second entry is saved. A code outside 1 to 7 keeps the
    // previous mabda values.
    switch (vaziat_feli_c){
                case  1 :mabda_cod=qds_daryaft.getString("sader_code");
                          mabda_nam=qds_daryaft.getString("sader_name");
                           break;
                case 2  :mabda_cod=qds_daryaft.getString("daryaft_code");
                          mabda_nam=qds_daryaft.getString("daryaft_name");
                          break;
                case 3  :mabda_cod=qds_daryaft.getString("nazd_code");
                          mabda_nam=qds_daryaft.getString("nazd_name");
                          break;
                case 4  :mabda_cod=qds_daryaft.getString("bank_code");
                          mabda_nam=qds_daryaft.getString("bank_name");
                          break;
                case 5  :mabda_cod=qds_daryaft.getString("barg_code");
                          mabda_nam=qds_daryaft.getString("barg_name");
                          break;
                case 6  :mabda_cod=txt_sader_cod.getText();
                          mabda_nam=txt_sader_nam.getText();
                          break;
                case 7  :mabda_cod=qds_daryaft.getString("kharj_code");
                          mabda_nam=qds_daryaft.getString("kharj_name");
                          break;
              }//switch
        javab =true;
      }
   // The dataset is closed whether or not a row was found.
   qds_daryaft.close();

   return javab;
}
/**************************************************************/
static String substr(String in,int beg,int tol) {
   // One-based substring of tol characters starting at position beg; substr("abcdef", 2, 3) is
   // "bcd". It throws StringIndexOutOfBoundsException when in has fewer than beg+tol-1 characters.
   return  in.substring(beg-1,beg+tol-1);
   }
/**************************************************************/
final boolean is_in_list(int in) {
   // Parses pub_var.kol_ha_bed into integers and reports whether in is among them. Tokens are
   // separated by spaces, '/' or ','. In a token such as "205-3", only the digits before '-'
   // count. For example, "101/205-3 310" yields 101, 205 and 310, so 205 is found and 3 is not.
   boolean javab = false;
   int i=0;
   String adad = "";
   // The array has at least as many slots as the string has characters, so item cannot run past
   // its end. Unused slots stay 0, so in == 0 always matches, even when kol_ha_bed is empty.
   int kol[] = new int[Math.max(15,pub_var.kol_ha_bed.length())] ;
   for ( i=0;i<kol.length;i++) kol[i]=0;
   int tol=pub_var.kol_ha_bed.length();
   int item=0;
   // The for loop's own i++ steps over the character that ended the previous token, which is
   // normally a separator.
   for ( i =0;i<tol;i++) {
      // passed empty spaces
      while (i<tol && (pub_var.substr(pub_var.kol_ha_bed,i+1,1).compareToIgnoreCase(" ")==0 ||
                  pub_var.substr(pub_var.kol_ha_bed,i+1,1).compareToIgnoreCase("/")==0   ||
                  pub_var.substr(pub_var.kol_ha_bed,i+1,1).compareToIgnoreCase(",")==0)) i++;

     // read code to adad
      adad = "" ;
      while (i<tol  && (pub_var.substr(pub_var.kol_ha_bed,i+1,1).compareToIgnoreCase("0")==0 ||
                   pub_var.substr(pub_var.kol_ha_bed,i+1,1).compareToIgnoreCase("1")==0  ||
                   pub_var.substr(pub_var.kol_ha_bed,i+1,1).compareToIgnoreCase("2")==0  ||
                   pub_var.substr(pub_var.kol_ha_bed,i+1,1).compareToIgnoreCase("3")==0  ||
                   pub_var.substr(pub_var.kol_ha_bed,i+1,1).compareToIgnoreCase("4")==0  ||
                   pub_var.substr(pub_var.kol_ha_bed,i+1,1).compareToIgnoreCase("5")==0  ||
                   pub_var.substr(pub_var.kol_ha_bed,i+1,1).compareToIgnoreCase("6")==0  ||
                   pub_var.substr(pub_var.kol_ha_bed,i+1,1).compareToIgnoreCase("7")==0  ||
                   pub_var.substr(pub_var.kol_ha_bed,i+1,1).compareToIgnoreCase("8")==0  ||
                   pub_var.substr(pub_var.kol_ha_bed,i+1,1).compareToIgnoreCase("9")==0  ||
                   pub_var.substr(pub_var.kol_ha_bed,i+1,1).compareToIgnoreCase("-")==0)) {
       // A '-' ends the token: the digits after it are skipped and the inner loop exits, so they
       // never reach adad.
       if  (pub_var.substr(pub_var.kol_ha_bed,i+1,1).compareToIgnoreCase("-") !=0) {
             adad = adad + pub_var.substr(pub_var.kol_ha_bed,i+1,1);
             i=i+1;
          } else {
             i=i+1;
             // passed after - digits
             while (i<tol  && (pub_var.substr(pub_var.kol_ha_bed,i+1,1).compareToIgnoreCase("0")==0 ||
                   pub_var.substr(pub_var.kol_ha_bed,i+1,1).compareToIgnoreCase("1")==0  ||
                   pub_var.substr(pub_var.kol_ha_bed,i+1,1).compareToIgnoreCase("2")==0  ||
                   pub_var.substr(pub_var.kol_ha_bed,i+1,1).compareToIgnoreCase("3")==0  ||
                   pub_var.substr(pub_var.kol_ha_bed,i+1,1).compareToIgnoreCase("4")==0  ||
                   pub_var.substr(pub_var.kol_ha_bed,i+1,1).compareToIgnoreCase("5")==0  ||
                   pub_var.substr(pub_var.kol_ha_bed,i+1,1).compareToIgnoreCase("6")==0  ||
                   pub_var.substr(pub_var.kol_ha_bed,i+1,1).compareToIgnoreCase("7")==0  ||
                   pub_var.substr(pub_var.kol_ha_bed,i+1,1).compareToIgnoreCase("8")==0  ||
                   pub_var.substr(pub_var.kol_ha_bed,i+1,1).compareToIgnoreCase("9")==0)) i=i+1;
             break;
        }

     }//while
     kol[item] = Integer.valueOf(adad.trim()).intValue();
     item=item+1;// increase kol item
   }//for
   for  ( i =0;i<kol.length;i++) {
       if   (kol[i] == in) {
         javab = true;
       }
   }//for

   return javab;
}     
/**********************************************************************/
void test_aghlam(){
// sw ends true only when radif, date, destination code and description are all non-blank after
// trimming; no other field is checked. A field's initial single space counts as blank.
sw = true;
if  ( txt_radif.getText().trim().length() == 0) sw=false;
if  ( txt_sanad_date.getText().trim().length() ==0) sw=false;
if  ( txt_magsad_c.getText().trim().length() ==0) sw=false;
if  ( txt_sharh.getText().trim().length() == 0) sw=false;

}
/***********************************************************************/
public void exit_proc(int kodom) {
   // kodom 0 saves and closes; 1 and 2 close without saving. Saving refuses an unchanged status,
   // because F2 can reach this point without the combo's Enter check. It then takes a new voucher
   // number, reloads the cheque row, writes the status-specific columns, posts the voucher and
   // saves the row.
   int trad = 0;

 int snno = 0;
 QueryDataSet qds_daryaft = new QueryDataSet();

   try {
      // new == 0  exit==1
      switch(kodom) {
         case 0:
           // This return skips the dispose at the end, so the dialog stays open and item_no 2
           // sends focus back to the combo.
           if (jcombo_vaziat_badi.getSelectedItem().toString().trim().compareToIgnoreCase(txt_vaziat_feli.getText().trim())==0) {
              item_no=2;
              JOptionPane.showMessageDialog(null,"ضعیت مشابه مورد قبول نمیباشد");
              return;
           }
           // The same voucher number goes into the daryaft row's sanad column for the new status
           // and into both asnad articles, which links them.
           snno = new def_sanad_fact_check_no().def_sanadno();
                 trad = Integer.valueOf(pub_var.remove_kama(txt_radif.getText().trim())).intValue();
  
		         pub_var.query( qds_daryaft," select *  from daryaft where radif="+ trad);
      		   qds_daryaft.open();
            qds_daryaft.setRowId("radif", true);


            // The destination is standardized and looked up here so that the pub_var names read
            // below follow it.
            txt_magsad_c.setText(new code_pars().standard(txt_magsad_c.getText()));
            cp.cod_to_name(txt_magsad_c.getText());

			   // Combo index i stores vaziat_cod i+2 and a vaziat text equal to the combo entry.
			   // Entries 2, 3, 4 and 6 also record the destination code, its name and
			   // pub_var.tick. Every entry records snno in its own sanad column.
			   switch (jcombo_vaziat_badi.getSelectedIndex()+1 ) {
               case  1 : qds_daryaft.setInt("vaziat_cod",2);
						   qds_daryaft.setString("vaziat","در صندوق");
                   qds_daryaft.setInt("sanad_san",snno);
						break;
               case  2 : qds_daryaft.setString("nazd_code",txt_magsad_c.getText());
						qds_daryaft.setString("nazd_name",pub_var.name_hesab);
                        qds_daryaft.setString("tike",pub_var.tick);
                        qds_daryaft.setInt("vaziat_cod",3);
						qds_daryaft.setString("vaziat","نزد بانک");
                        qds_daryaft.setInt("sanad_nazd",snno);
						break;
               case  3 : qds_daryaft.setString("bank_code",txt_magsad_c.getText());
						   qds_daryaft.setString("bank_name",pub_var.name_hesab);
                         qds_daryaft.setString("tike",pub_var.tick);
                         qds_daryaft.setInt("vaziat_cod",4);
						   qds_daryaft.setString("vaziat","وصول شد");
                         qds_daryaft.setInt("sanad_bank",snno);
						break;
               case  4 : qds_daryaft.setString("barg_code",txt_magsad_c.getText());
						 qds_daryaft.setString("barg_name",pub_var.name_hesab);
                       qds_daryaft.setString("tike",pub_var.tick);
                       qds_daryaft.setInt("vaziat_cod",5);
						 qds_daryaft.setString("vaziat","برگشتی");
                       qds_daryaft.setInt("sanad_bar",snno);
						break;
               case  5 : qds_daryaft.setInt("vaziat_cod",6);
						 qds_daryaft.setString("vaziat","مرجوع چک");
                   qds_daryaft.setInt("sanad_mar",snno);
						break;
               case  6 : qds_daryaft.setString("kharj_code",txt_magsad_c.getText());
						 qds_daryaft.setString("kharj_name",pub_var.name_hesab);
                       qds_daryaft.setString("tike",pub_var.tick);
                       qds_daryaft.setInt("vaziat_cod",7);
						 qds_daryaft.setString("vaziat","خرج شده");
                       qds_daryaft.setInt("sanad_kha",snno);
						break;

             }//switch
           // The voucher rows are written before the cheque row is saved. An exception in issu_snd
           // therefore comes before the new status is stored.
          // call issue sanad
           issu_snd( snno,qds_daryaft);
           qds_daryaft.saveChanges();
           break;
         case 1:  case 2: break;
      }//switch
     } catch (Exception ex)  {     
       // Any failure is reported, and the dialog is hidden and disposed; the lines after the catch
       // dispose it again.
       JOptionPane.showMessageDialog(null," : خطا "+ex.getMessage());
        inee.setVisible(false);
        inee.dispose();
     }
     // Closed only if it was opened; the cancel paths never open it.
     if (qds_daryaft.isOpen()) qds_daryaft.close();
   
      inee.setVisible(false);
      inee.dispose();
      
   System.gc();
}// end exit_proc
/**
 * Inserts the two articles of voucher snno into asnad and saves them together. Article 1 credits
 * the amount to the source account and article 2 debits the same amount to the destination, so the
 * voucher balances.
 */
private void issu_snd( int snno, QueryDataSet qds_daryaft) {

 QueryDataSet qds_asnad = new QueryDataSet();
   // Opened only to get a dataset with these columns to insert into; the rows it selects are never
   // read here.
   pub_var.query( qds_asnad,"select "+
   "mab_bes "+
   ",mab_bed "+
   ",sharh "+
   ",hesabno "+
   ",hes_name "+
   ",kol_name "+
   ",moin_name "+
   ",taf_name "+
   ",sanadno "+
   ",tarykh "+
   ",articlno "+
   ",user_nam "+
   ",user_date "+
   "  from asnad " +
   " where sanadno=99999 "
   
   );
   qds_asnad.open();
   qds_asnad.setRowId("sanadno",true);
   float ar = 1;
   String tsh =  "";
boolean sw = true;
String s = "";
 
  tsh  =  txt_sharh.getText();
      qds_asnad.insertRow(false);

     // The displayed amount is turned back into a number through remove_kama and remove_ashar.
     // Text that new BigDecimal cannot parse throws NumberFormatException, which exit_proc's catch
     // reports.
     qds_asnad.setBigDecimal("mab_bes",new BigDecimal(pub_var.remove_ashar(pub_var.remove_kama(txt_mablagh.getText().trim()))));
      qds_asnad.setBigDecimal("mab_bed",BigDecimal.valueOf(0));

      // The source code passes through standard_check_name before it is stored; the destination
      // gets the same treatment for the second article.
      mabda_cod = cp.standard_check_name(mabda_cod); 

      qds_asnad.setString("hesabno",mabda_cod);
      qds_asnad.setString("hes_name",mabda_nam);
      // Level names are taken from pub_var as they stand when each row is filled, not looked up
      // again for this row's account.
      qds_asnad.setString("kol_name", pub_var.kol_nam);
      qds_asnad.setString("moin_name", pub_var.moin_nam);
      qds_asnad.setString("taf_name", pub_var.taf_nam);
	  qds_asnad.setInt("sanadno", snno);
	  // Article numbers count from 1 within the voucher, stored as a float.
	  qds_asnad.setFloat("articlno", ar);
	  qds_asnad.setString("tarykh", txt_sanad_date.getText());
      qds_asnad.setString("sharh",pub_var.fit_to_100( tsh));
	  qds_asnad.setString("user_nam", pub_var.user_name);
	  qds_asnad.setString("user_date", substr(pub_var.date_roz,1,10));


  // ar becomes 2 for the debit row.
  ar = ar+1;   

 tsh  =  txt_sharh.getText();
      qds_asnad.insertRow(false);

     qds_asnad.setBigDecimal("mab_bed",new BigDecimal(pub_var.remove_ashar(pub_var.remove_kama(txt_mablagh.getText().trim()))));
     qds_asnad.setBigDecimal("mab_bes",BigDecimal.valueOf(0));

     txt_magsad_c.setText(cp.standard_check_name(txt_magsad_c.getText())) ; 

      qds_asnad.setString("hesabno",txt_magsad_c.getText());
      // The name comes from the label, so it includes the leading space the listeners add.
      qds_asnad.setString("hes_name",txt_magsad_n.getText());
      qds_asnad.setString("kol_name", pub_var.kol_nam);
      qds_asnad.setString("moin_name", pub_var.moin_nam);
      qds_asnad.setString("taf_name", pub_var.taf_nam);

	  qds_asnad.setInt("sanadno", snno);
      qds_asnad.setFloat("articlno", ar);
      qds_asnad.setString("tarykh", txt_sanad_date.getText());
      qds_asnad.setString("sharh",pub_var.fit_to_100( tsh));
   	  qds_asnad.setString("user_nam", pub_var.user_name);
	  qds_asnad.setString("user_date", substr(pub_var.date_roz,1,10));
    
       // Both inserted rows are written in one saveChanges call, and the message then shows the
       // voucher number.
       qds_asnad.saveChanges();
       JOptionPane.showMessageDialog(null,"سند شماره("+snno+")"+"ثبت گردید");
   qds_asnad.close();
}

} //class
