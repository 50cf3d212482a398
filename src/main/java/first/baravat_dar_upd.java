/*
 * Edits one row of a QueryDataSet that holds a cheque record. The constructor puts the dataset on
 * the given row, jbInit builds a right-to-left form with fixed XYLayout positions, and Read_to_var
 * copies the row's columns into the widgets. Key listeners on each field handle Enter and Up
 * navigation, F1 pickers, F2 save and Escape cancel. The int item_no records which of the eleven
 * fields should hold focus, and the window listener restores that focus each time the dialog
 * becomes active again. Saving runs test_aghlam, which sets the shared flag sw, then exit_proc,
 * which writes every widget back into the same row or just closes; account and bank pickers return
 * their results through static fields of pub_var.
 */
package first;

import com.borland.dx.sql.dataset.QueryDataSet;
import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import date_tools.code_pars;
import date_tools.def_bongah_liste;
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
 * The dialog edits only the single row row_no of the dataset passed to its constructor; no code
 * here inserts or deletes rows. Its fields are package-private, so other classes in package first
 * can reach the widgets directly.
 */
public class baravat_dar_upd extends JDialog {
  /**
   * NumberFormat for the default locale, used both to display numbers and, in the amount field, to
   * reformat them before saving. Grouping separators and the default limit of three fraction
   * digits therefore come from the platform locale.
   */
  NumberFormat  nf = NumberFormat.getInstance();
  /**
   * Result flag of test_aghlam. Each caller clears it, calls test_aghlam and saves only when it
   * comes back true.
   */
  boolean  sw = false;
  /**
   * Alias of this, which exit_proc uses to hide and dispose the dialog.
   */
  JDialog inee = this;
  JLabel jLabel1 = new JLabel();
  /**
   * Text fields start as a single space so the setCaretPosition(1) calls in jbInit fall inside the
   * text; on an empty field, position 1 would throw IllegalArgumentException. Read_to_var replaces
   * these values once the layout is built.
   */
  JTextField txt_dar_cod = new JTextField(" ");
  JLabel txt_dar_nam = new JLabel();
  JLabel jLabel2 = new JLabel();
  JTextField txt_sader_cod = new JTextField(" ");
  JLabel txt_sader_nam = new JLabel();
  JLabel jLabel3 = new JLabel();
  /**
   * Issue date, stored in column sodor and entered in stages by its own key listener.
   */
  JTextField rcvd_field = new JTextField(" ");
  JLabel jLabel4 = new JLabel();
  /**
   * Due date, stored in column sarresid; its listener refuses a text that sorts before rcvd_field.
   */
  JTextField wrtd_field = new JTextField(" ");
  JLabel jLabel5 = new JLabel();
  JTextField txt_bank = new JTextField(" ");
  JLabel    jLabel6 = new JLabel();
  JTextField txt_shomare = new JTextField(" ");
  JLabel jLabel7 = new JLabel();
  JTextField txt_hesab = new JTextField(" ");
  JLabel jLabel8 = new JLabel();
  JTextField txt_shahres = new JTextField(" ");
  JLabel jLabel9 = new JLabel();
  JTextField txt_ostan = new JTextField(" ");
  JLabel jLabel10 = new JLabel();
  JTextField txt_sharh = new JTextField(" ");
  JLabel jLabel11 = new JLabel();
  JTextField txt_mablagh = new JTextField(" ");
  JLabel jLabel12 = new JLabel();
  /**
   * Status list. The item at index i is stored as vaziat_cod i+1 and read back from vaziat_cod −
   * 1.
   */
  JComboBox jcombo_vaziat = new JComboBox();
  int jcombo_state=0;
  JButton butt_enseraf = new JButton("انصراف = Esc");
  JButton butt_sabt = new JButton("ثبت = F2");
  /**
   * Dataset owned by the caller. This dialog moves its cursor with goToRow and writes the edited
   * values into the row with its setters.
   */
  QueryDataSet qs_new;
  /**
   * row_no is the dataset row being edited. item_no (1–11) names a field in Enter order, from
   * txt_dar_cod to txt_mablagh; windowActivated moves focus to it, and each handler updates it
   * when focus moves or a check fails.
   */
  int row_no=0,item_no=1;
  /**
   * cp.standard is applied to every account code before it is shown or looked up, and the Enter
   * handlers reject a code when cp.cod_to_name returns an empty name for it.
   */
  code_pars cp = new code_pars();
  /**
   * Builds the whole form for row row_n of qs. That row must exist, because it is read while the
   * form is being built.
   */
  public baravat_dar_upd(Frame owner,String title,
                boolean modal,QueryDataSet qs,int row_n)
                {
                super(owner, title,modal);
                qs_new = qs;
                row_no = row_n;
                // Positioned before jbInit because jbInit reads factno and factdate from the
                // current row for the title before Read_to_var runs.
                qs_new.goToRow(row_no);
                try
                {
                setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
                // Any exception from jbInit is only printed, including one from Read_to_var on a
                // bad column value. Read_to_var runs before the listeners are added, so such a
                // failure leaves the dialog without its key, button and window handlers.
                jbInit();
                pack();
                }catch ( Exception exception ) { exception.printStackTrace(); }
                }
  
  private void jbInit() throws Exception
  {
    // set general screen characteristic
    this.getContentPane().setBackground(pub_var.abi_brith);
    // A non-zero factno puts the invoice number and date into the title; when it is 0, the title
    // passed by the caller stays.
    if (qs_new.getInt("factno") != 0 ) {
      this.setTitle("بابت فاکتور فروش شماره    "+qs_new.getInt("factno")+"  و تاریخ   "+qs_new.getString("factdate"));
      }
    //-----------------------------------------------
    jLabel1.setText(" کد اسناد دریافتنی");
    jLabel1.setForeground(Color.white);
    jLabel1.setFont(pub_var.times_plain20);
    jLabel1.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
    //-----------------------------------------------
    txt_dar_cod.setFont(pub_var.adad23);
    txt_dar_cod.setCaretPosition(1);
    txt_dar_cod.setBackground(pub_var.tosi);
    //-----------------------------------------------
    txt_dar_nam.setForeground(Color.white);
    txt_dar_nam.setFont(pub_var.times_bold16);
    txt_dar_nam.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
    txt_dar_nam.applyComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
    //-----------------------------------------------
    jLabel2.setText(" صادر کننده چک");
    jLabel2.setForeground(Color.white);
    jLabel2.setFont(pub_var.times_plain20);
    jLabel2.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
    //-----------------------------------------------
    txt_sader_cod.setBackground(pub_var.tosi);
    txt_sader_cod.setFont(pub_var.adad23);
    txt_sader_cod.setCaretPosition(1);
    //-----------------------------------------------
    txt_sader_nam.setForeground(Color.white);
    txt_sader_nam.setFont(pub_var.times_bold16);
    txt_sader_nam.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
    txt_sader_nam.applyComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
    //-----------------------------------------------
    jLabel3.setText(" تاریخ صدور");
    jLabel3.setForeground(Color.white);
    jLabel3.setFont(pub_var.times_plain20);
    jLabel3.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
    //-----------------------------------------------
    rcvd_field.setBackground(pub_var.tosi);
    rcvd_field.setFont(pub_var.adad25);
    rcvd_field.setCaretPosition(rcvd_field.getText().length());
    rcvd_field.setBorder(BorderFactory.createLineBorder(Color.black, 1));
    //-----------------------------------------------
    jLabel4.setText(" تاریخ سررسید");
    jLabel4.setForeground(Color.white);
    jLabel4.setFont(pub_var.times_plain20);
    jLabel4.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
    //-----------------------------------------------
    wrtd_field.setBackground(pub_var.tosi);
    wrtd_field.setCaretPosition(wrtd_field.getText().length());
    wrtd_field.setFont(pub_var.adad25);
    wrtd_field.setBorder(BorderFactory.createLineBorder(Color.black, 1));
    //-----------------------------------------------
    jLabel5.setText(" (F1)  نام بانک");
    jLabel5.setForeground(Color.white);
    jLabel5.setFont(pub_var.times_plain20);
    jLabel5.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
    //-----------------------------------------------
    txt_bank.setBackground(pub_var.tosi);
    txt_bank.setFont(pub_var.times_plain20);
    txt_bank.setCaretPosition(1);
    txt_bank.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
    txt_bank.setBorder(BorderFactory.createLineBorder(Color.black, 1));
    //-----------------------------------------------
    jLabel6.setText(" شماره چک       ");
    jLabel6.setForeground(Color.white);
    jLabel6.setFont(pub_var.times_plain20);
    jLabel6.setComponentOrientation(ComponentOrientation.UNKNOWN);
    //-----------------------------------------------
    txt_shomare.setBackground(pub_var.tosi);
    txt_shomare.setCaretPosition(1);
    txt_shomare.setFont(pub_var.adad25);
    txt_shomare.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
    txt_shomare.setBorder(BorderFactory.createLineBorder(Color.black, 1));
    //-----------------------------------------------
    jLabel7.setText(" شماره حساب");
    jLabel7.setForeground(Color.white);
    jLabel7.setFont(pub_var.times_plain20);
    jLabel7.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
    //-----------------------------------------------
    txt_hesab.setBackground(pub_var.tosi);
    txt_hesab.setFont(pub_var.adad25);
    txt_hesab.setCaretPosition(1);
    txt_hesab.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
    txt_hesab.setBorder(BorderFactory.createLineBorder(Color.black, 1));
    //-----------------------------------------------
    jLabel8.setText(" شهرستان");
    jLabel8.setForeground(Color.white);
    jLabel8.setFont(pub_var.times_plain20);
    jLabel8.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
    //-----------------------------------------------
    txt_shahres.setBackground(pub_var.tosi);
    txt_shahres.setFont(pub_var.times_plain20);
    txt_shahres.setCaretPosition(1);
    txt_shahres.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
    txt_shahres.setBorder(BorderFactory.createLineBorder(Color.black, 1));
    //-----------------------------------------------
    jLabel9.setText(" شعبه     ");
    jLabel9.setForeground(Color.white);
    jLabel9.setFont(pub_var.times_plain20);
    jLabel9.setComponentOrientation(ComponentOrientation.UNKNOWN);
    //-----------------------------------------------
    txt_ostan.setBackground(pub_var.tosi);
    txt_ostan.setFont(pub_var.times_plain20);
    txt_ostan.setCaretPosition(1);
    txt_ostan.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
    txt_ostan.setBorder(BorderFactory.createLineBorder(Color.black, 1));
    //-----------------------------------------------
    jLabel10.setText(" بابت (شرح) ");
    jLabel10.setForeground(Color.white);
    jLabel10.setFont(pub_var.times_plain20);
    jLabel10.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
    //-----------------------------------------------
    txt_sharh.setBackground(pub_var.tosi);
    txt_sharh.setCaretPosition(1);
    txt_sharh.setFont(pub_var.times_plain18);
    txt_sharh.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
    txt_sharh.setBorder(BorderFactory.createLineBorder(Color.black, 1));
    //-----------------------------------------------
    jLabel11.setText(" مبلغ چک");
    jLabel11.setForeground(Color.white);
    jLabel11.setFont(pub_var.times_plain20);
    jLabel11.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
    //-----------------------------------------------
    txt_mablagh.setBackground(pub_var.tosi);
    txt_mablagh.setFont(pub_var.adad25);
    txt_mablagh.setCaretPosition(1);
    txt_mablagh.setBorder(BorderFactory.createLineBorder(Color.black, 1));
    //-----------------------------------------------
    jLabel12.setText(" وضعیت");
    jLabel12.setForeground(Color.white);
    jLabel12.setFont(pub_var.times_plain20);
    jLabel12.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
    //-----------------------------------------------
    jcombo_vaziat.setFont(pub_var.times_bold16);
    jcombo_vaziat.setBackground(Color.white);
    jcombo_vaziat.setBorder(BorderFactory.createLineBorder(Color.black, 1));
    jcombo_vaziat.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
    //-----------------------------------------------
    jcombo_vaziat.insertItemAt("ثبت/سندنخورده",0 );
    jcombo_vaziat.insertItemAt("در صندوق",1 );
    jcombo_vaziat.insertItemAt("نزد بانک",2 );
    jcombo_vaziat.insertItemAt("وصول شد",3 );
    jcombo_vaziat.insertItemAt("برگشتی",4 );
    jcombo_vaziat.insertItemAt("مرجوع چک",5 );
    jcombo_vaziat.insertItemAt("خرج شده",6 );
    jcombo_vaziat.insertItemAt("منتقل شد",7 );
    //-----------------------------------------------
    butt_enseraf.setIcon(new ImageIcon(pub_var.source_path + "/images/undo.png"));
    butt_enseraf.setFont(pub_var.times_plain20);
    butt_enseraf.setBorder(BorderFactory.createRaisedBevelBorder());
    //-----------------------------------------------
    butt_sabt.setIcon(new ImageIcon(pub_var.source_path + "/images/sabt.png"));
    butt_sabt.setBorder(BorderFactory.createRaisedBevelBorder());
    butt_sabt.setFont(pub_var.times_plain20);
    //-----------------------------------------------
    //put on screen  
    //-----------------------------------------------
    this.getContentPane().setLayout(new XYLayout(400, 400));
    this.getContentPane().add(jLabel1,       new XYConstraints(610, 20, 130, 30));
    this.getContentPane().add(txt_dar_cod,       new XYConstraints(450, 20, 160, 31));
    this.getContentPane().add(txt_dar_nam,       new XYConstraints(50, 20, 384, 31));
    this.getContentPane().add(jLabel2,       new XYConstraints(610, 70, 130, 30));
    this.getContentPane().add(txt_sader_cod,       new XYConstraints(450, 70, 160, 31));
    this.getContentPane().add(txt_sader_nam,       new XYConstraints(50, 70, 384, 31));
    this.getContentPane().add(jLabel3,       new XYConstraints(610, 120, 130, 30));
    this.getContentPane().add(rcvd_field,       new XYConstraints(450, 120, 160, 31));
    this.getContentPane().add(jLabel4,       new XYConstraints(200, 120, 130, 30));
    this.getContentPane().add(wrtd_field,       new XYConstraints(50, 120, 160, 31));
    this.getContentPane().add(jLabel5,       new XYConstraints(610, 170, 130, 30));
    this.getContentPane().add(txt_bank,       new XYConstraints(450, 170, 160, 31));
    this.getContentPane().add(jLabel6,       new XYConstraints(200, 170, 130, 30));
    this.getContentPane().add(txt_shomare,       new XYConstraints(50, 170, 160, 31));
    this.getContentPane().add(jLabel7,       new XYConstraints(610, 220, 130, 30));
    this.getContentPane().add(txt_hesab,       new XYConstraints(310, 220, 300, 31));
    this.getContentPane().add(jLabel8,       new XYConstraints(610, 270, 130, 30));
    this.getContentPane().add(txt_shahres,       new XYConstraints(450, 270, 160, 31));
    this.getContentPane().add(jLabel9,       new XYConstraints(200, 270, 130, 30));
    this.getContentPane().add(txt_ostan,       new XYConstraints(50, 270, 160, 31));
    this.getContentPane().add(jLabel10,       new XYConstraints(610, 320, 130, 30));
    this.getContentPane().add(txt_sharh,       new XYConstraints(50, 320, 560, 31));
    this.getContentPane().add(jLabel11,       new XYConstraints(610, 370, 130, 30));
    this.getContentPane().add(txt_mablagh,       new XYConstraints(310, 370, 300, 31));
    // The status label and combo are placed only when pub_var.limit is 1. exit_proc still writes
    // the combo's index in every case, so when it is hidden, the loaded vaziat_cod is written back
    // unchanged.
    if ( pub_var.limit == 1 ) {
      this.getContentPane().add(jLabel12,       new XYConstraints(610, 420, 130, 30));
      this.getContentPane().add(jcombo_vaziat,    new XYConstraints(480, 420, 130, 30));
      }
    // The buttons stay at y=480 whether or not the status row at y=420 is shown.
    this.getContentPane().add(butt_enseraf,  new XYConstraints(50,480, 150, 32));
    this.getContentPane().add(butt_sabt,  new XYConstraints(600,480, 130, 32));
    //-----------------------------------------------
    //initial global variable   
    //-----------------------------------------------
    Read_to_var();
    //-----------------------------------------------
    //Event Handelers
    //-----------------------------------------------
   txt_dar_cod.addKeyListener(new KeyAdapter() {
       // Handlers for the receivable-account code. Escape cancels, F2 tries to save, F1 opens the
       // account picker, and Enter looks up the typed code.
       public void keyPressed(KeyEvent e) {
          String n,cod="";
          switch( e.getKeyCode() ) {
             case KeyEvent.VK_ESCAPE : {
                // Only the two account-code fields clear pub_var.kol_cod on Escape; the other
                // fields close without touching it.
                pub_var.kol_cod = 0;
                exit_proc(1);
                break;} 
             case KeyEvent.VK_F2 : {
                // sw is cleared and recomputed by test_aghlam. On failure, item_no points back to
                // this field, so focus returns here when the message box closes and
                // windowActivated fires.
                sw = false;
                test_aghlam();
                if ( sw )
                   exit_proc(0);
                else {
                   item_no = 1;
                   JOptionPane.showMessageDialog(null,"تمامی اقلام پر نمیباشند");
                }   
                break;}
             case KeyEvent.VK_F1 : {
                // The picker gets empty prefixes here, unlike the issuer field's F1, which passes
                // the levels already typed. It is placed at x = width − 680, e.g. 1240 on a
                // 1920-pixel screen.
                JDialog hes1 = new def_kala(null,"Issue Cheque",true,true,"","",0);
                hes1.setFont(pub_var.times_bold16);
                int x = pub_var.Scr_Size.width - 680;
                hes1.setLocation(x,70);
                hes1.setVisible(true);
                hes1 = null;
                // After the picker returns, a non-zero pub_var.kol_cod is taken as a selection.
                // The three level codes are joined as kol-moin-taf, so 11, 2 and 5 give "11-2-5"
                // before cp.standard formats it for display.
                if ( pub_var.kol_cod != 0 ) {
                   cod = Integer.toString(pub_var.kol_cod).toString().trim() +"-"+
                         Integer.toString(pub_var.moin_cod).toString().trim() +"-"+
                         Integer.toString(pub_var.taf_cod).toString().trim();
                   cod = cp.standard(cod);
                   // def_kala sets name_hesab to the deepest picked level's name.
                   txt_dar_nam.setText(" "+pub_var.name_hesab);
                   txt_dar_cod.setText(cod);
                   txt_dar_cod.setBackground(pub_var.tosi);
                   txt_sader_cod.setBackground(Color.yellow.darker());
                   // item_no moves to 2 along with focus, so a later activation of the window also
                   // lands on the issuer field.
                   item_no = 2;
                   txt_sader_cod.requestFocus(true);}
                   break;}
               case KeyEvent.VK_ENTER: {
                  // Enter on a blank field does nothing, so the account code cannot be skipped
                  // with Enter.
                  if (txt_dar_cod.getText().trim().length() == 0) break;
                  cod = "";
                  cod = cp.standard(txt_dar_cod.getText());
                  n = cp.cod_to_name(cod);
                 // An empty name means the code is unknown. The field is cleared, a message is
                 // shown and focus stays here with item_no 1.
                 if ( n.trim().length() == 0 ) {
                   JOptionPane.showMessageDialog(null, "کد حساب اشتباه میباشد");
                   txt_dar_cod.setText("");
                   item_no = 1;
                   txt_dar_cod.requestFocus(true);
                 }
                 else {
                   txt_dar_cod.setText(cod);
                   // The name shown depends on how many levels are non-zero in pub_var after the
                   // lookup: kol only gives kol_nam, kol and moin give moin_nam, all three give
                   // taf_nam. If kol_cod is 0, no test matches and the label keeps its earlier
                   // text.
                   if (pub_var.kol_cod !=0 && pub_var.moin_cod == 0 && pub_var.taf_cod == 0 )
                       txt_dar_nam.setText(" "+pub_var.kol_nam);
                   if (pub_var.kol_cod !=0 && pub_var.moin_cod != 0 && pub_var.taf_cod == 0 )
                       txt_dar_nam.setText(" "+pub_var.moin_nam);
                   if (pub_var.kol_cod !=0 && pub_var.moin_cod != 0 && pub_var.taf_cod != 0 )
                       txt_dar_nam.setText(" "+pub_var.taf_nam);
                   txt_dar_cod.setBackground(pub_var.tosi);
                   txt_sader_cod.setBackground(Color.yellow.darker());
                   item_no = 2;
                   txt_sader_cod.requestFocus(true);
                 }
                   break;}
            }
          }
      });
   // Same handlers for the issuer code, plus Up to go back to the first field.
   txt_sader_cod.addKeyListener(new KeyAdapter() {
       public void keyPressed(KeyEvent e) {
          String n,cod = "";
          switch( e.getKeyCode() ) {
             case KeyEvent.VK_ESCAPE : {
                pub_var.kol_cod = 0;
                exit_proc(1);
                break;} 
             case KeyEvent.VK_F2 : {
                sw = false;
                test_aghlam();
                if ( sw )
                   exit_proc(0);
                else {
                   item_no = 2;
                   JOptionPane.showMessageDialog(null,"تمامی اقلام پر نمیباشند");
                }   
                break;}
             case KeyEvent.VK_F1 : {
                // The picker is pre-filled from any code already typed. kol_nam and moin_nam carry
                // the code slices here, not names, and are cleared first so a blank field passes
                // empty strings.
                pub_var.kol_nam = "";
                pub_var.moin_nam = "";
                int x = pub_var.Scr_Size.width - 680;
                if( txt_sader_cod.getText().trim().length() >= 1 ) {
                   pub_var.temp_str = cp.standard(txt_sader_cod.getText());
                   // Integer.valueOf needs each trimmed slice from pub_var.substr to be a whole
                   // number; any other text throws NumberFormatException out of this handler. For
                   // example, slices "0011" and "0002" give kol_cod 11 and moin_cod 2.
                   pub_var.kol_cod = Integer.valueOf(pub_var.substr(pub_var.temp_str,1,4).trim()).intValue();
                   pub_var.moin_cod = Integer.valueOf(pub_var.substr(pub_var.temp_str,6,4).trim()).intValue();
                   if ( pub_var.kol_cod == 0 )
                     pub_var.kol_nam = "";
                   else {
                     pub_var.kol_nam = pub_var.substr(pub_var.temp_str,1,4).trim();
                     // The picker moves further left as more levels are known: width − 680 with
                     // none, width − 850 with kol, width − 1000 with moin. On a 1920-pixel screen
                     // that is 1240, 1070 or 920.
                     x = pub_var.Scr_Size.width - 850;
                   }
                   if ( pub_var.moin_cod == 0 )
                     pub_var.moin_nam = "";
                   else {
                      pub_var.moin_nam = pub_var.substr(pub_var.temp_str,6,4).trim();
                      x = pub_var.Scr_Size.width - 1000;
                   }
                }   
                JDialog hes1 = new def_kala(null,"Issue Cheque",true,true,pub_var.kol_nam,pub_var.moin_nam,0);
                hes1.setFont(pub_var.times_bold16);
                hes1.setLocation(x,70);
                hes1.setVisible(true);
                hes1 = null;
                // Same selection rule and code joining as the first field's F1. On success, focus
                // moves to the issue date with item_no 3.
                if ( pub_var.kol_cod != 0 ) {
                   cod = Integer.toString(pub_var.kol_cod).toString().trim() +"-"+
                         Integer.toString(pub_var.moin_cod).toString().trim() +"-"+
                         Integer.toString(pub_var.taf_cod).toString().trim();
                   cod = cp.standard(cod);
                   // def_kala sets name_hesab to the deepest picked level's name.
                   txt_sader_nam.setText(" "+pub_var.name_hesab);
                   txt_sader_cod.setText(cod);
                   txt_sader_cod.setBackground(pub_var.tosi);
                   rcvd_field.setBackground(Color.yellow.darker());
                   item_no = 3;
                   rcvd_field.requestFocus(true);}
                   break;}
             // Up goes back to the first field without changing item_no.
             case KeyEvent.VK_UP : {
                  txt_sader_cod.setBackground(pub_var.tosi);
                  txt_dar_cod.setBackground(Color.yellow.darker());
                  txt_dar_cod.requestFocus(true);
                  break;}
             case KeyEvent.VK_ENTER: {
                 if (txt_sader_cod.getText().trim().length() == 0) break;
                 cod = "";
                 cod = cp.standard(txt_sader_cod.getText());
                 n = cp.cod_to_name(cod);
                 if ( n.trim().length() == 0 ) {
                   JOptionPane.showMessageDialog(null, "کد حساب اشتباه میباشد");
                   // consume marks this Enter as handled, so the text field does not process it
                   // further after the failed lookup.
                   e.consume();
                   txt_sader_cod.setText("");
                   item_no = 2;
                   txt_sader_cod.requestFocus(true);
                 }
                 else {
                   txt_sader_cod.setText(cod);
                   if (pub_var.kol_cod !=0 && pub_var.moin_cod == 0 && pub_var.taf_cod == 0 )
                       txt_sader_nam.setText(" "+pub_var.kol_nam);
                   if (pub_var.kol_cod !=0 && pub_var.moin_cod != 0 && pub_var.taf_cod == 0 )
                       txt_sader_nam.setText(" "+pub_var.moin_nam);
                   if (pub_var.kol_cod !=0 && pub_var.moin_cod != 0 && pub_var.taf_cod != 0 )
                       txt_sader_nam.setText(" "+pub_var.taf_nam);
                   txt_sader_cod.setBackground(pub_var.tosi);
                   rcvd_field.setBackground(Color.yellow.darker());
                   item_no = 3;
                   rcvd_field.requestFocus(true);
                 }
                 break;}
             }
          }
      });
      // The issue date is built over several Enters: day first, then the month typed in front of
      // it, then the year. part (1 day, 2 month, 3 year, 4 done) belongs to this listener object
      // and keeps its value between key presses for as long as the dialog lives.
      rcvd_field.addKeyListener(new KeyAdapter() {
         int sal=0,mah=0,roz=0,part=1,temp=0,str_len=0;
         String m = "";
         public void keyPressed(KeyEvent e) {
            if (e.getKeyCode() == KeyEvent.VK_UP ) {
               rcvd_field.setBackground(pub_var.tosi);
               txt_sader_cod.setBackground(Color.yellow.darker());
               txt_sader_cod.requestFocus(true);}
            if( e.getKeyCode() == KeyEvent.VK_F2 ) {
              sw = false;
              test_aghlam();
              if ( sw )
                exit_proc(0);
              else {   
                item_no = 3;
                JOptionPane.showMessageDialog(null,"تمامی اقلام پر نمیباشند");
              }
          }
          if( e.getKeyCode() == KeyEvent.VK_ESCAPE ) exit_proc(1);
          if( e.getKeyCode() == KeyEvent.VK_ENTER )  {
            // Text of 8 or 10 characters is accepted as a complete date without checking its
            // parts, such as a value loaded by Read_to_var or a full yyyy/mm/dd. part becomes 4,
            // which no case below handles, so from then on Enter is acted on only by this length
            // test.
            if ( rcvd_field.getText().trim().length() == 8 || rcvd_field.getText().trim().length() == 10 ) {
               part = 4;
               rcvd_field.setBackground(pub_var.tosi);
               wrtd_field.setBackground(Color.yellow.darker());
               wrtd_field.requestFocus(true);
            }
             switch(part) {
               case 1:{
                  // Part 1 reads the whole trimmed text as the day. Only values above 31 are
                  // rejected, so 0 passes; blank or non-numeric text throws NumberFormatException
                  // out of the handler.
                  temp = Integer.valueOf(rcvd_field.getText().trim()).intValue();
                  if ( temp > 31 ) {
                      rcvd_field.setText("");
                      m = "بیشتر از";
                      m = m + " 31 ";
                      m = m +"روز مورد قبول نمیباشد";
                      JDialog Conf_dlg = new peigam(null,"Invalid",m,true,295,230);
                      Conf_dlg.setVisible(true);
                      item_no=3;
                      break;
                   }
                   else {
                      roz = Integer.valueOf(rcvd_field.getText().trim()).intValue();
                      part =2;
                      // A one-digit day 5 becomes "/05", while "12" becomes "/12". The key code is
                      // rewritten to Home so that later handling of this event treats it as Home
                      // rather than Enter.
                      if ( roz < 10 && rcvd_field.getText().trim().length() == 1 )
                        rcvd_field.setText("/0"+rcvd_field.getText().trim());
                      else
                        rcvd_field.setText("/"+rcvd_field.getText().trim());
                      e.setKeyCode(KeyEvent.VK_HOME);
                      break;
                }}
                // Case 2 ends with its own break after its inner switch, so the year is checked
                // only on the next Enter.
                case 2:{
                 // Part 2: str_len counts the characters typed in front of the three-character
                 // "/dd". 0 waits, 1 is a one-digit month padded to "/0m/dd", 2 is checked against
                 // 12, and more is rejected. For example, "3/05" gives str_len 1, mah 3 and the
                 // text "/03/05".
                 m = rcvd_field.getText().trim();
                 str_len = m.length()-3;
                 mah = 0;
                 switch( str_len ) {
                  case 0:{
                    break;}
                  case 1:{
                     mah = Integer.valueOf(substr(m,1,1)).intValue();
                     part = 3;
                     rcvd_field.setText("/0"+rcvd_field.getText().trim());
                     e.setKeyCode(KeyEvent.VK_HOME);
                     break;}
                  case 2:{
                     mah = Integer.valueOf(substr(m,1,2)).intValue();
                     // Only months above 12 are refused; 00 passes. part stays at 2, so the user
                     // can correct the month and press Enter again.
                     if ( mah > 12 ) {
                        m = "تعداد ماه در سال بیشتر از";
                        m = m + " 12 ";
                        m = m + "اشتباه میباشد";
                        JDialog Conf_dlg = new peigam(null,"Invalid",m,true,295,230);
                        Conf_dlg.setVisible(true);
                        item_no=3;
                        break;
                     }
                     else {
                       part = 3;
                       rcvd_field.setText("/"+rcvd_field.getText().trim());
                       e.setKeyCode(KeyEvent.VK_HOME);
                       break;
                    }}
                  // Three or more month digits get the same message, and part stays at 2.
                  default:{
                    m = "تعداد ماه در سال بیشتر از";
                    m = m + " 12 ";
                    m = m + "اشتباه میباشد";
                    JDialog Conf_dlg = new peigam(null,"Invalid",m,true,295,230);
                    Conf_dlg.setVisible(true);
                    item_no =3;
                    break;}
                }
                break;
                }
                case 3:{
                 // Part 3: str_len counts year characters in front of the six-character "/mm/dd".
                 // 0 waits, and 1 or 3 digits are refused with item_no kept at 3.
                 m = rcvd_field.getText().trim();
                 str_len = m.length() - 6;
                 sal = 0;
                 switch( str_len ) {
                  case 0:{
                    break;}
                  case 1:
                  case 3:{
                    m = "سال اشتباه میباشد";
                    JDialog Conf_dlg = new peigam(null,"Invalid",m,true,295,230);
                    Conf_dlg.setVisible(true);
                    item_no =3;
                    break;}
                  case 2:
                  case 4:{
                    if ( str_len == 2 )
                       sal = Integer.valueOf(substr(m,1,2)).intValue();
                    else
                       sal = Integer.valueOf(substr(m,1,4)).intValue();
                    part = 4;
                    e.setKeyCode(KeyEvent.VK_HOME);
                    rcvd_field.setBackground(pub_var.tosi);
                    wrtd_field.setBackground(Color.yellow.darker());
                    item_no = 4;
                    wrtd_field.requestFocus(true);
                    break;}
                  default:{
                     JDialog Con_dlg = new peigam(null,"Invalid","سال اشتباه میباشد",true,295,230);
                     Con_dlg.setVisible(true);
                     item_no = 3;
                     break;}
                   }
                  }
                 }
             }  
         }
      });
           
     // Same staged entry for the due date, with its own part state. Finishing here also stores
     // both dates in pub_var.rcvd and pub_var.wrtd.
     wrtd_field.addKeyListener(new KeyAdapter() {
        int sal=0,mah=0,roz=0,part=1,temp=0,str_len=0;
        String   m="";
        public void keyPressed(KeyEvent e) {
           if (e.getKeyCode() == KeyEvent.VK_UP ) {
              wrtd_field.setBackground(pub_var.tosi);
              rcvd_field.setBackground(Color.yellow.darker());
              rcvd_field.requestFocus(true);}
            if( e.getKeyCode() == KeyEvent.VK_F2 ) {
              sw = false;
              test_aghlam();
              if ( sw )
                exit_proc(0);
              else {   
                JOptionPane.showMessageDialog(null,"تمامی اقلام پر نمیباشند");
                item_no = 4;
              }
            }
        if( e.getKeyCode() == KeyEvent.VK_ESCAPE ) exit_proc(1);
        if( e.getKeyCode() == KeyEvent.VK_ENTER )  {
         if ( wrtd_field.getText().trim().length() == 8 || wrtd_field.getText().trim().length() == 10 ) {
              // The issue date must not come after the due date. The check compares the raw texts
              // as strings, which orders dates correctly only when both use the same zero-padded
              // layout. pub_var.chek_date must also accept the due date. On failure, return skips
              // the staged switch and focus stays here.
              if ( rcvd_field.getText().compareTo(wrtd_field.getText()) <= 0 && pub_var.chek_date(wrtd_field) == true ) {
                part = 4;
                // pub_var.rcvd and pub_var.wrtd are set only after both tests pass, and they hold
                // the trimmed texts.
                pub_var.rcvd = rcvd_field.getText().trim();
                pub_var.wrtd = wrtd_field.getText().trim();
                wrtd_field.setBackground(pub_var.tosi);
                txt_bank.setBackground(Color.yellow.darker());
                item_no = 5;
                txt_bank.requestFocus();
              }
              else {
                JOptionPane.showMessageDialog(null,"تاریخ صدور بزرگتر از تاریخ سررسید میباشد و یا تاریخ سررسید غلط است");
                item_no = 4;
                return;
              }
         }
         // Same staged entry as for the issue date; case 2 here also ends with its own break.
         switch(part) {
           case 1:{
              // The day, month and year limits are the same as for the issue date, with item_no 4
              // on each rejection.
              temp = Integer.valueOf(wrtd_field.getText().trim()).intValue();
              if ( temp > 31 ) {
                  wrtd_field.setText("");
                  m = "بیشتر از";
                  m = m + " 31 ";
                  m = m +"روز مورد قبول نمیباشد";
                  JDialog Conf_dlg = new peigam(null,"Invalid",m,true,295,230);
                  Conf_dlg.setVisible(true);
                  item_no=4;
                  break;
               }
               else {
                  roz = Integer.valueOf(wrtd_field.getText().trim()).intValue();
                  part =2;
                  if ( roz < 10 && wrtd_field.getText().trim().length() == 1 )
                    wrtd_field.setText("/0"+wrtd_field.getText().trim());
                  else
                    wrtd_field.setText("/"+wrtd_field.getText().trim());
                  e.setKeyCode(KeyEvent.VK_HOME);
                  break;
            }}
 
            case 2:{
                 m = wrtd_field.getText().trim();
                 str_len = m.length() - 3;
                 mah = 0;
                 switch( str_len ) {
                  case 0:{
                    break;}
                  case 1:{
                     mah = Integer.valueOf(substr(m,1,1)).intValue();
                     part = 3;
                     wrtd_field.setText("/0"+wrtd_field.getText().trim());
                     e.setKeyCode(KeyEvent.VK_HOME);
                     break;}
                  case 2:{
                     mah = Integer.valueOf(substr(m,1,2)).intValue();
                     if ( mah > 12 ) {
                        m = "تعداد ماه در سال بیشتر از";
                        m = m + " 12 ";
                        m = m + "اشتباه میباشد";
                        JDialog Conf_dlg = new peigam(null,"Invalid",m,true,295,230);
                        Conf_dlg.setVisible(true);
                        item_no=4;
                        break;
                     }
                     else {
                       part = 3;
                       wrtd_field.setText("/"+wrtd_field.getText().trim());
                       e.setKeyCode(KeyEvent.VK_HOME);
                       break;
                    }}
                  default:{
                    m = "تعداد ماه در سال بیشتر از";
                    m = m + " 12 ";
                    m = m + "اشتباه میباشد";
                    JDialog Conf_dlg = new peigam(null,"Invalid",m,true,295,230);
                    Conf_dlg.setVisible(true);
                    item_no =4;
                    break;}
                }
                break;
                }
                case 3:{
                 m = wrtd_field.getText().trim();
                 str_len = m.length() - 6;
                 sal = 0;
                 switch( str_len ) {
                  case 0:{
                       break;}
                  case 1:
                  case 3:{
                       m = "سال اشتباه میباشد";
                       JDialog Conf_dlg = new peigam(null,"Invalid",m,true,295,230);
                       Conf_dlg.setVisible(true);
                       item_no =4;
                       break;}
                  case 2:
                  case 4:{
                           if ( rcvd_field.getText().compareTo(wrtd_field.getText()) <= 0 ) {
                             if ( str_len == 2 )
                                sal = Integer.valueOf(substr(m,1,2)).intValue();
                             else
                                sal = Integer.valueOf(substr(m,1,4)).intValue();
                             part = 4;
                             e.setKeyCode(KeyEvent.VK_HOME);
                             pub_var.rcvd = rcvd_field.getText().trim();
                             pub_var.wrtd = wrtd_field.getText().trim();
                             wrtd_field.setBackground(pub_var.tosi);
                             txt_bank.setBackground(Color.yellow.darker());
                             item_no = 5;
                             txt_bank.requestFocus();
                           }
                           else {
                             JOptionPane.showMessageDialog(null,"تاریخ صدور بزرگتر از تاریخ سررسید میباشد");
                             item_no = 4;
                             return;
                           }
                          break;
                         }
               default:{
                    JDialog Con_dlg = new peigam(null,"Invalid","سال اشتباه میباشد",true,295,230);
                    Con_dlg.setVisible(true);
                    item_no = 4;
                    break;}
              }
             }
             }
          }
     }
  });

     // Bank name handlers: F1 picks from a list, Enter and Up only navigate.
     txt_bank.addKeyListener(new KeyAdapter() {
       public void keyPressed(KeyEvent e) {
          switch( e.getKeyCode() ) {
             case KeyEvent.VK_ESCAPE : {
                exit_proc(1);
                break;} 
   
             case KeyEvent.VK_F2 : {
                sw = false;
                test_aghlam();
                if ( sw )
                   exit_proc(0);
                else{
                   JOptionPane.showMessageDialog(null,"تمامی اقلام پر نمیباشند");
                   item_no = 5;
                }   
                break;}
           case KeyEvent.VK_F1: {
             // temp_str is cleared before the list opens, so if the list leaves it untouched, the
             // bank field is emptied when the list closes.
             pub_var.temp_str = "";
             pub_var.temp_int = 0;
             int width = pub_var.Scr_Size.width;
             // Sizes use 90% of the screen height and integer division. On 1920×1080 the height is
             // 972, so the list is placed at (230, 116) and sized 768×874.
             int height = (pub_var.Scr_Size.height * 90 ) / 100;
             JDialog bon_templat = new def_bongah_liste(null, "تعریف اسامی بانکها", true,
                               "select  name , code  from  bank order by name"
                               , 1);
             bon_templat.setLocation((width * 12) / 100, (height * 12) / 100);
             bon_templat.setSize((width * 40) / 100, (height * 90) / 100);
             bon_templat.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
             bon_templat.setTitle("اسامی بانکها");
             bon_templat.setVisible(true);
             bon_templat = null;
             // Focus moves on to the cheque number with item_no 6 even when nothing was picked.
             txt_bank.setText(pub_var.temp_str);
             txt_bank.setBackground(pub_var.tosi);
             item_no = 6;
             txt_shomare.setBackground(Color.yellow.darker());
             txt_shomare.requestFocus(true);}
             break;
         // Enter accepts any bank text, blank included; test_aghlam catches a blank field only at
         // save time.
         case KeyEvent.VK_ENTER: {
             txt_bank.setBackground(pub_var.tosi);
             txt_shomare.setBackground(Color.yellow.darker());
             item_no = 6;
             txt_shomare.requestFocus(true);
         break;}
         case KeyEvent.VK_UP : {
             txt_bank.setBackground(pub_var.tosi);
             wrtd_field.setBackground(Color.yellow.darker());
             wrtd_field.requestFocus(true);
         break;}
         }
         }
      });
     
      txt_shomare.addKeyListener(new KeyAdapter() {
        public void keyTyped(KeyEvent e) {
           // keyTyped works on the typed character, so it drops any letter Character.isLetter
           // accepts, including non-Latin letters, before it reaches the field.
           if ( Character.isLetter(e.getKeyChar()) ) e.consume();
        }
        public void keyPressed(KeyEvent e) {
           // Only the A–Z key codes raise the message, so other non-digit keys pass, and exit_proc
           // must still parse the field as BigDecimal. Typed letters are consumed in keyTyped; a
           // trailing letter in the trimmed text is dropped and one leading space is put back.
           if( e.getKeyCode() >= KeyEvent.VK_A  &&  e.getKeyCode() <= KeyEvent.VK_Z) {
               JOptionPane.showMessageDialog(null,"حروف مورد قبول نمیباشد - فقط عدد استفاده نمائید");
               if ( txt_shomare.getText().trim().length() >= 1 && Character.isLetter(txt_shomare.getText().trim().charAt(txt_shomare.getText().trim().length()-1)) )
                   txt_shomare.setText(" "+substr(txt_shomare.getText().trim(),1,txt_shomare.getText().trim().length()-1));
               e.consume();
               item_no = 6;}
           else {
               switch( e.getKeyCode() ) {
               case KeyEvent.VK_ESCAPE : {
                  exit_proc(1);
                  break;} 

               case KeyEvent.VK_F2 : {
                  sw = false;
                  test_aghlam();
                  if ( sw )
                      exit_proc(0);
                  else {
                     JOptionPane.showMessageDialog(null,"تمامی اقلام پر نمیباشند");
                     item_no=6;
                  }
                  break;}
               // Enter moves to the next field without checking that the text is a number.
               case KeyEvent.VK_ENTER: {
                 txt_shomare.setBackground(pub_var.tosi);
                 txt_hesab.setBackground(Color.yellow.darker());
                 item_no = 7;
                 txt_hesab.requestFocus(true);
                 break;}
               case KeyEvent.VK_UP : {
                 txt_shomare.setBackground(pub_var.tosi);
                 txt_bank.setBackground(Color.yellow.darker());
                 txt_bank.requestFocus(true);
                 break;}
               }
           }
         }
      });
      // From this field down to the description, the handlers only navigate: Enter moves one field
      // down, Up one field up, and the text itself is not checked.
      txt_hesab.addKeyListener(new KeyAdapter() {
        public void keyPressed(KeyEvent e) {
          switch( e.getKeyCode() ) {
            case KeyEvent.VK_ESCAPE : {
               exit_proc(1);
               break;} 
 
            case KeyEvent.VK_F2 : {
                sw = false;
                test_aghlam();
                if ( sw )
                    exit_proc(0);
                else {
                   JOptionPane.showMessageDialog(null,"تمامی اقلام پر نمیباشند");
                   item_no = 7;
                }   
                break;}
           case KeyEvent.VK_ENTER: {
               txt_hesab.setBackground(pub_var.tosi);
               txt_shahres.setBackground(Color.yellow.darker());
               item_no = 8;
               txt_shahres.requestFocus(true);
               break;}
            case KeyEvent.VK_UP : {
               txt_hesab.setBackground(pub_var.tosi);
               txt_shomare.setBackground(Color.yellow.darker());
               txt_shomare.requestFocus(true);
               break;}
           }
      }
      });
        txt_shahres.addKeyListener(new KeyAdapter() {
        public void keyPressed(KeyEvent e) {
          switch( e.getKeyCode() ) {
            case KeyEvent.VK_ESCAPE : {
               exit_proc(1);
               break;} 
 
            case KeyEvent.VK_F2 : {
                sw = false;
                test_aghlam();
                if ( sw )
                    exit_proc(0);
                else {   
                   JOptionPane.showMessageDialog(null,"تمامی اقلام پر نمیباشند");
                   item_no = 8;
                }
                break;}
           case KeyEvent.VK_ENTER: {
               txt_shahres.setBackground(pub_var.tosi);
               txt_ostan.setBackground(Color.yellow.darker());
               item_no = 9;
               txt_ostan.requestFocus(true);
               break;}
            case KeyEvent.VK_UP : {
               txt_shahres.setBackground(pub_var.tosi);
               txt_hesab.setBackground(Color.yellow.darker());
               txt_hesab.requestFocus(true);
               break;}
           }
        }
      });
      txt_ostan.addKeyListener(new KeyAdapter() {
        public void keyPressed(KeyEvent e) {
          switch( e.getKeyCode() ) {
            case KeyEvent.VK_ESCAPE : {
               exit_proc(1);
               break;} 
 
            case KeyEvent.VK_F2 : {
                sw = false;
                test_aghlam();
                if ( sw )
                    exit_proc(0);
                else {
                   JOptionPane.showMessageDialog(null,"تمامی اقلام پر نمیباشند");
                   item_no = 9;
                }
                break;}
           case KeyEvent.VK_ENTER: {
               txt_ostan.setBackground(pub_var.tosi);
               txt_sharh.setBackground(Color.yellow.darker());
               item_no = 10;
               txt_sharh.requestFocus(true);
               break;}
            case KeyEvent.VK_UP : {
               txt_ostan.setBackground(pub_var.tosi);
               txt_shahres.setBackground(Color.yellow.darker());
               txt_shahres.requestFocus(true);
               break;}
           }
        }
      });
      
      txt_sharh.addKeyListener(new KeyAdapter() {
        public void keyPressed(KeyEvent e) {
          switch( e.getKeyCode() ) {
            case KeyEvent.VK_ESCAPE : {
               exit_proc(1);
               break;} 
 
            case KeyEvent.VK_F2 : {
                sw = false;
                test_aghlam();
                if ( sw )
                   exit_proc(0);
                else {
                   JOptionPane.showMessageDialog(null,"تمامی اقلام پر نمیباشند");
                   item_no = 10;
                }
               break;}
           // Enter moves to the amount with item_no 11.
           case KeyEvent.VK_ENTER: {
               txt_sharh.setBackground(pub_var.tosi);
               txt_mablagh.setBackground(Color.yellow.darker());
               item_no = 11;
               txt_mablagh.requestFocus(true);
               break;}
            case KeyEvent.VK_UP : {
               txt_sharh.setBackground(pub_var.tosi);
               txt_ostan.setBackground(Color.yellow.darker());
               txt_ostan.requestFocus(true);
               break;}
           }
        }
      });
      
      // Amount handlers. Enter and F2 reformat the text through nf before going on.
      txt_mablagh.addKeyListener(new KeyAdapter() {
        public void keyPressed(KeyEvent e) {
          switch( e.getKeyCode() ) {
            case KeyEvent.VK_ESCAPE : {
               exit_proc(1);
               break;} 
 
            case KeyEvent.VK_F2 : {
                sw = false;
                test_aghlam();
                // When sw is true, the amount is reformatted before saving: pub_var.remove_kama,
                // then Double, then nf. For example, 1234567 shows as 1,234,567 in a
                // comma-grouping locale, and exit_proc parses that text again.
                if ( sw )
                   try {
                     txt_mablagh.setText(nf.format(Double.valueOf(pub_var.remove_kama(txt_mablagh.getText().trim())).doubleValue()));
                     exit_proc(0);
                   }   
                   catch (NumberFormatException ex) { 
                      sw = false; 
                      txt_mablagh.setText(" ");
                      item_no = 11;
                      JOptionPane.showMessageDialog(null,"به جز عدد کاراکتر دیگری مورد قبول نیست");}
                else {
                  JOptionPane.showMessageDialog(null,"تمامی اقلام پر نمیباشند");
                  item_no = 11;
                }  
               break;}
           case KeyEvent.VK_ENTER: {
               try {    
                  // Enter reformats the amount the same way and wraps focus back to the first
                  // field with item_no 1. Text Double cannot parse is cleared, and focus stays
                  // here with item_no 11.
                  txt_mablagh.setText(nf.format(Double.valueOf(pub_var.remove_kama(txt_mablagh.getText().trim())).doubleValue()));
                  txt_mablagh.setBackground(pub_var.tosi);
                  txt_dar_cod.setBackground(Color.yellow.darker());
                  item_no = 1;
                  txt_dar_cod.requestFocus(true);}
              catch (NumberFormatException ex) {
                  txt_mablagh.setText(" ");
                  item_no = 11;
                  JOptionPane.showMessageDialog(null,"به جز عدد کاراکتر دیگری مورد قبول نیست");}
               break;}
            case KeyEvent.VK_UP : {
               txt_mablagh.setBackground(pub_var.tosi);
               txt_sharh.setBackground(Color.yellow.darker());
               txt_sharh.requestFocus(true);
               break;}
           }
        }
      });
      
     // Enter wraps focus to the first field. On an F2 failure item_no is set to 1, because
     // windowActivated has no case for the combo.
     jcombo_vaziat.addKeyListener(new KeyAdapter() {
       public void keyPressed(KeyEvent e) {
          switch( e.getKeyCode() ) {
             case KeyEvent.VK_ESCAPE : {
                  exit_proc(1);
                  break;}  
             case KeyEvent.VK_F2 : {
                  sw = false;
                  test_aghlam();
                  if ( sw )
                     exit_proc(0);
                  else {
                    JOptionPane.showMessageDialog(null,"تمامی اقلام پر نمیباشند");
                    item_no = 1;
                  }
                  break;}
            case KeyEvent.VK_ENTER: {
                txt_mablagh.setBackground(pub_var.tosi);
                txt_dar_cod.setBackground(Color.yellow.darker());
                txt_dar_cod.requestFocus(true);
                break;}
            }
         }
      });
     //-----------------------------------------------
     //  Button Handeler
     //-----------------------------------------------
    butt_sabt.addActionListener(new ActionListener() {
       // The save button runs the same check-then-save as F2; a failed check sends focus back to
       // the first field.
       public void actionPerformed(ActionEvent e) {
          sw = false;
          test_aghlam();
          if ( sw )
             exit_proc(0);
          else {
             JOptionPane.showMessageDialog(null,"تمامی اقلام پر نمیباشند");
             item_no = 1;
          } 
         }
      });
      
   butt_enseraf.addActionListener(new ActionListener() {
       public void actionPerformed(ActionEvent e) {
           // Cancel closes through exit_proc(1), which leaves the dataset as it is.
           exit_proc(1);
        }
   });
     //----------------------------------------------- 
     //    Window Handeler
     //----------------------------------------------- 
   this.addWindowListener(new WindowAdapter() { 
      // Fires each time the dialog becomes active, such as when it is first shown or after a
      // message box or picker closes. It puts focus on the field item_no names; values outside
      // 1–11 leave focus where it is. Only case 1 also sets the yellow highlight.
      public void windowActivated(WindowEvent e) { 
          switch( item_no ) {
          case 1: {
              txt_dar_cod.setBackground(Color.yellow.darker());
              txt_dar_cod.requestFocus(true);
              break;}
          case 2: {
              txt_sader_cod.requestFocus(true);
              break;}
          case 3: {
              rcvd_field.requestFocus(true);
              break;}
          case 4: {
              wrtd_field.requestFocus(true);
              break;}
          case 5: {
              txt_bank.requestFocus(true);
              break;}
          case 6: {
              txt_shomare.requestFocus(true);
              break;}
          case 7: {
              txt_hesab.requestFocus(true);
              break;}
          case 8: {
              txt_shahres.requestFocus(true);
              break;}
          case 9: {
              txt_ostan.requestFocus(true);
              break;}
          case 10: {
              txt_sharh.requestFocus(true);
              break;}
          case 11: {
              txt_mablagh.requestFocus(true);
              break;}
         };};
        
      // Closing the window cancels like Escape.
      public void windowClosing(WindowEvent e) { 
                    exit_proc(1);
                  }
      });
  }
  //--------end jBInit------------------
  static  String substr(String in,int beg,int tol){
    return in.substring(beg-1, beg+tol-1);
  }
  
  /**
   * Sets sw to true, then to false if any of the eleven text fields is blank after trimming. The
   * status combo is not checked, and a field left at its initial single space counts as blank.
   */
  void test_aghlam(){
    sw=true;
    if ( txt_dar_cod.getText().trim().length() == 0               ) sw = false;
    if ( txt_sader_cod.getText().trim().length() == 0             ) sw = false;
    if ( rcvd_field.getText().trim().length() == 0                ) sw = false;
    if ( wrtd_field.getText().trim().length() == 0                ) sw = false;
    if ( txt_bank.getText().trim().length() == 0                  ) sw = false;
    if ( txt_shomare.getText().trim().length() == 0               ) sw = false;
    if ( txt_hesab.getText().trim().length() == 0                 ) sw = false;
    if ( txt_shahres.getText().trim().length() == 0               ) sw = false;
    if ( txt_ostan.getText().trim().length() == 0                 ) sw = false;
    if ( txt_sharh.getText().trim().length() == 0                 ) sw = false;
    if ( txt_mablagh.getText().trim().length() == 0               ) sw = false;
 }
  
  /**
   * Copies row row_no into the widgets, each paired with the column exit_proc later writes it back
   * to.
   */
  private void Read_to_var(){
    qs_new.goToRow(row_no);
    jcombo_state = jcombo_vaziat.getSelectedIndex();
    txt_dar_cod.setText(qs_new.getString("daryaft_code"));
    txt_dar_nam.setText(qs_new.getString("daryaft_name"));
    txt_sader_cod.setText(qs_new.getString("sader_code"));
    txt_sader_nam.setText(qs_new.getString("sader_name"));
    rcvd_field.setText(qs_new.getString("sodor"));
    wrtd_field.setText(qs_new.getString("sarresid"));
    txt_bank.setText(qs_new.getString("name_bank"));
    // The cheque number is formatted with nf before pub_var.remove_kama is applied, so the default
    // limit of three fraction digits applies to it as well.
    String s = pub_var.remove_kama(nf.format(qs_new.getBigDecimal("sh_check")));
    txt_shomare.setText(" "+s);
    txt_hesab.setText(qs_new.getString("hesab_no"));
    txt_shahres.setText(qs_new.getString("shahrestan"));
    txt_ostan.setText(qs_new.getString("ostan"));
    txt_sharh.setText(qs_new.getString("sharh"));
    // The amount goes from BigDecimal through a String to a Double before nf groups it, the same
    // form the amount field's Enter handler produces.
    txt_mablagh.setText(nf.format(Double.valueOf(qs_new.getBigDecimal("mablagh").toString())));
    // vaziat_cod 1–8 selects items 0–7. A value of 0 gives index −1, which clears the selection.
    // Any other value makes setSelectedIndex throw IllegalArgumentException, which ends jbInit
    // before the listeners are added.
    jcombo_vaziat.setSelectedIndex(qs_new.getInt("vaziat_cod")-1);
  }
  
  public void exit_proc(int kodom) {
    try {
      // kodom 0 writes the form into the row; any other value closes without touching the dataset.
      // The dialog is disposed in both cases unless the save fails.
      if( kodom == 0 ){
         // The cheque number and the amount are parsed before any write, so a bad value leaves
         // the row untouched; the catch reports the error and keeps the dialog open. The leading
         // space that Read_to_var adds is trimmed before parsing. After Enter or F2 in the amount
         // field, the text has passed through nf, which keeps at most three fraction digits by
         // default, so 12.3456 is stored as 12.346; pub_var.remove_kama is applied first.
         BigDecimal sh_check = new BigDecimal(txt_shomare.getText().toString().trim());
         BigDecimal xx = new BigDecimal(pub_var.remove_kama(txt_mablagh.getText().trim()));
         // Moves back to row_no so the writes land on the row Read_to_var loaded, wherever the
         // cursor is now.
         qs_new.goToRow(row_no);
         // new_upd_del is set to 1 only on the save path, and before any column is written.
         pub_var.new_upd_del = 1;
         // tagir keeps "+" when the row already holds "+"; any other value becomes "*".
         if ( qs_new.getString("tagir").compareToIgnoreCase("+") == 0 )
           qs_new.setString("tagir", "+");
         else
           qs_new.setString("tagir", "*");
         qs_new.setString("tike", " ");
         // Written even when the combo is not on screen. With no selection, index −1 stores 0, and
         // vaziat is left as it was because getSelectedItem is null.
         qs_new.setInt("vaziat_cod", jcombo_vaziat.getSelectedIndex()+1);
         if ( jcombo_vaziat.getSelectedItem() != null )
           qs_new.setString("vaziat", jcombo_vaziat.getSelectedItem().toString());
         // Text fields are stored as they stand, untrimmed, so the leading space the lookups put
         // before names is stored as well.
         qs_new.setString("sader_code", txt_sader_cod.getText());
         qs_new.setString("sader_name", txt_sader_nam.getText());
         qs_new.setString("daryaft_code", txt_dar_cod.getText());
         qs_new.setString("daryaft_name", txt_dar_nam.getText());
         qs_new.setString("sodor", rcvd_field.getText());
         qs_new.setString("sarresid", wrtd_field.getText());
         qs_new.setString("name_bank", txt_bank.getText());
         qs_new.setBigDecimal("sh_check", sh_check);
         qs_new.setString("hesab_no", txt_hesab.getText());
         qs_new.setString("shahrestan", txt_shahres.getText());
         qs_new.setString("ostan", txt_ostan.getText());
         qs_new.setString("sharh", txt_sharh.getText());
         qs_new.setBigDecimal("mablagh", xx);
    }}
    catch(Exception ex){
          JOptionPane.showMessageDialog(null," : خطا " + ex.getMessage());
          return;
    }
    // Reached after a successful save or a cancel. Hiding the dialog returns control to the code
    // that showed it when the dialog is modal, and dispose then releases its window resources.
    inee.setVisible(false);
    inee.dispose();
    System.gc();
    return;
  }
}
