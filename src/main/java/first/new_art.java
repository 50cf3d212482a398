/*
 * Collects one received cheque in a right-to-left form and, on F2, appends it as a new row to the
 * QueryDataSet handed to the constructor. The form holds the receiving and issuing account codes,
 * issue and due dates, bank, cheque number, account number, city, province, description and
 * amount. Enter moves focus down the fields in a fixed order and turns the active one yellow,
 * while item_no records which field should get focus back when the window is activated again. From
 * any field, F2 runs test_aghlam and then exit_proc(0) to save, and Escape or closing the window
 * runs exit_proc(1), which only closes. Account codes are checked through code_pars, and each date
 * is built over three Enter presses into YY/MM/DD text.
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
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.math.BigDecimal;
import java.text.NumberFormat;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;

import variables.pub_var;

/**
 * Every input field carries its own key listener, and each listener handles Enter, Escape and F2
 * by itself. The shared fields sw and item_no are how those listeners, test_aghlam, exit_proc and
 * the window listener pass state to one another.
 */
public class new_art extends JDialog {

    /**
     * Formatter for the amount field. The Enter handler uses its output as the new field text,
     * while the F2 handler calls it only so that Double.valueOf gets a chance to reject bad text.
     */
    NumberFormat nf=NumberFormat.getInstance();
    /**
     * Result flag of test_aghlam. Every F2 handler sets it to false, calls test_aghlam and reads
     * it straight after. The amount handler also sets it back to false when the amount fails to
     * parse.
     */
    boolean sw=false;
    /**
     * Reference to this dialog, through which exit_proc hides and disposes the window.
     */
    JDialog inee=this;
    JLabel jLabel1 = new JLabel();
    /**
     * Every text field starts as a single space. That keeps setCaretPosition(1) in jbInit within
     * bounds, and because the checks trim the text, an untouched field still counts as empty.
     */
    JTextField txt_dar_cod = new JTextField(" ");
    JLabel txt_dar_nam = new JLabel();
    JLabel jLabel2 = new JLabel();
    JTextField txt_sader_cod = new JTextField(" ");
    JLabel txt_sader_nam = new JLabel();
    JLabel jLabel3 = new JLabel();
    JTextField rcvd_field = new JTextField(" ");
    JLabel jLabel4 = new JLabel();
    JTextField wrtd_field = new JTextField(" ");
    JLabel jLabel5 = new JLabel();
    JTextField txt_bank = new JTextField(" ");
    JLabel jLabel6 = new JLabel();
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
    JButton butt_enseraf = new JButton("انصراف = Esc");
    JButton butt_sabt = new JButton("ثبت = F2");

   /**
    * Dataset supplied by the caller. exit_proc moves to its last row and inserts the new cheque
    * after it.
    */
   QueryDataSet qs_new;
    /**
     * Index of the field that should hold focus, numbered in entry order: 1 receiving code, 2
     * issuer code, 3 issue date, 4 due date, 5 bank, 6 cheque number, 7 account number, 8 city, 9
     * province, 10 description, 11 amount. Only the windowActivated handler reads it.
     */
    int item_no=1;

  /**
   * The caller supplies the owner frame, the title, the modality and the dataset that receives the
   * row. Any exception from building the form is printed and swallowed, so the constructor always
   * returns a dialog, even a partly built one.
   */
  public new_art(Frame frame, String title, boolean modal,QueryDataSet qs) {
    super(frame, title, modal);
    qs_new=qs;
        try {
              // Disposing on close works together with the windowClosing handler, which also calls
              // exit_proc(1). Both paths end with the dialog disposed and no row added.
              this.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
          jbInit();
          pack();
        }
        catch(Exception ex) {
            ex.printStackTrace();
        }
    }


   /**
    * Styles the labels and fields, places them at fixed coordinates and attaches one key listener
    * per field plus a window listener. Everything the dialog does after construction runs through
    * these listeners.
    */
   private void jbInit() throws Exception {
        this.getContentPane().setBackground(pub_var.brown.darker().darker());
        jLabel1.setText(" کد اسناد دریافتنی");
        jLabel1.setForeground(Color.white);
        jLabel1.setFont(pub_var.times_plain20);
        jLabel1.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
        txt_dar_cod.setFont(pub_var.adad23);
        // A caret position of 1 is valid only because the field was created with one character. On
        // an empty field, setCaretPosition(1) would throw IllegalArgumentException, and the
        // constructor's catch would cut the rest of the layout short.
        txt_dar_cod.setCaretPosition(1);
        txt_dar_cod.setBackground(pub_var.tosi);

        txt_dar_nam.setForeground(Color.white);
        txt_dar_nam.setFont(pub_var.times_bold16);

        // The receiving and issuer name displays are labels, not text fields. Only code lookups
        // change their text, so the user cannot type into them.
        txt_dar_nam.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
        txt_dar_nam.applyComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);

        jLabel2.setText(" صادر کننده چک");
        jLabel2.setForeground(Color.white);
        jLabel2.setFont(pub_var.times_plain20);
        jLabel2.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
        txt_sader_cod.setBackground(pub_var.tosi);
        txt_sader_cod.setFont(pub_var.adad23);
        txt_sader_cod.setCaretPosition(1);

        txt_sader_nam.setForeground(Color.white);
        txt_sader_nam.setFont(pub_var.times_bold16);

        txt_sader_nam.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
        txt_sader_nam.applyComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);

        jLabel3.setText(" تاریخ صدور");
        jLabel3.setForeground(Color.white);
        jLabel3.setFont(pub_var.times_plain20);
        jLabel3.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
        rcvd_field.setBackground(pub_var.tosi);
        // Date, cheque number, account and amount fields use the pub_var adad fonts. The free-text
        // fields (bank, city, province, description) use the Times fonts.
        rcvd_field.setFont(pub_var.adad25);
        rcvd_field.setCaretPosition(1);

        rcvd_field.setBorder(BorderFactory.createLineBorder(Color.black,1));

        jLabel4.setText(" تاریخ سررسید");
        jLabel4.setForeground(Color.white);
        jLabel4.setFont(pub_var.times_plain20);
        jLabel4.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
        wrtd_field.setBackground(pub_var.tosi);
        wrtd_field.setCaretPosition(1);
        wrtd_field.setFont(pub_var.adad25);
        wrtd_field.setBorder(BorderFactory.createLineBorder(Color.black,1));

        jLabel5.setText(" نام بانک");
        jLabel5.setForeground(Color.white);
        jLabel5.setFont(pub_var.times_plain20);
        jLabel5.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
        txt_bank.setBackground(pub_var.tosi);
        txt_bank.setFont(pub_var.times_plain20);
        txt_bank.setCaretPosition(1);
        txt_bank.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
        txt_bank.setBorder(BorderFactory.createLineBorder(Color.black,1));

        jLabel6.setText(" شماره چک");
        jLabel6.setForeground(Color.white);
        jLabel6.setFont(pub_var.times_plain20);
        jLabel6.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);

        txt_shomare.setBackground(pub_var.tosi);
        txt_shomare.setCaretPosition(1);
        txt_shomare.setFont(pub_var.adad25);

        txt_shomare.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
        txt_shomare.setBorder(BorderFactory.createLineBorder(Color.black,1));

        jLabel7.setText(" شماره حساب");
        jLabel7.setForeground(Color.white);
        jLabel7.setFont(pub_var.times_plain20);
        jLabel7.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
        txt_hesab.setBackground(pub_var.tosi);
        txt_hesab.setFont(pub_var.adad25);

        txt_hesab.setCaretPosition(1);
        txt_hesab.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
        txt_hesab.setBorder(BorderFactory.createLineBorder(Color.black,1));

        jLabel8.setText(" شهرستان");
        jLabel8.setForeground(Color.white);
        jLabel8.setFont(pub_var.times_plain20);
        jLabel8.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
        txt_shahres.setBackground(pub_var.tosi);
        txt_shahres.setFont(pub_var.times_plain20);

        txt_shahres.setCaretPosition(1);
        txt_shahres.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
        txt_shahres.setBorder(BorderFactory.createLineBorder(Color.black,1));

        jLabel9.setText(" استان");
        jLabel9.setForeground(Color.white);
        jLabel9.setFont(pub_var.times_plain20);
        jLabel9.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
        txt_ostan.setBackground(pub_var.tosi);
        txt_ostan.setFont(pub_var.times_plain20);

        txt_ostan.setCaretPosition(1);
        txt_ostan.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
        txt_ostan.setBorder(BorderFactory.createLineBorder(Color.black,1));

        jLabel10.setText(" بابت (شرح) ");
        jLabel10.setForeground(Color.white);
        jLabel10.setFont(pub_var.times_plain20);
        jLabel10.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
        txt_sharh.setBackground(pub_var.tosi);
        txt_sharh.setCaretPosition(1);
        txt_sharh.setFont(pub_var.times_plain18);
        txt_sharh.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
        txt_sharh.setBorder(BorderFactory.createLineBorder(Color.black,1));


        jLabel11.setText(" مبلغ چک");
        jLabel11.setForeground(Color.white);
        jLabel11.setFont(pub_var.times_plain20);
        jLabel11.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
        txt_mablagh.setBackground(pub_var.tosi);
        txt_mablagh.setFont(pub_var.adad25);
        txt_mablagh.setCaretPosition(1);
        // Grouping is switched off before any amount is formatted. As an example, 1234567 is
        // rendered without group separators and stays readable by Double.valueOf and new
        // BigDecimal.
        nf.setGroupingUsed(false);
        txt_mablagh.setBorder(BorderFactory.createLineBorder(Color.black,1));

        // Icons are loaded from paths built on pub_var.source_path. ImageIcon does not throw on a
        // missing file, so a wrong path only leaves the button without an image.
        butt_enseraf.setIcon(new ImageIcon(pub_var.source_path+"/images/undo.png"));
        butt_enseraf.setFont(pub_var.times_plain20);
        butt_enseraf.setBorder(BorderFactory.createRaisedBevelBorder());

        butt_sabt.setIcon(new ImageIcon(pub_var.source_path+"/images/sabt.png"));
        butt_sabt.setBorder(BorderFactory.createRaisedBevelBorder());
        butt_sabt.setFont(pub_var.times_plain20);

       // XYLayout places each component at absolute x, y, width and height. Labels sit on the
       // right at x 610, inputs to their left and name displays further left, so the form reads
       // right to left.
       this.getContentPane().setLayout(new XYLayout(400, 400));

        // Rows are 50 pixels apart, from y 20 to y 370, and the two buttons sit below them at y
        // 480. Adding a field means choosing a free row and shifting the button row down.
        this.getContentPane().add(jLabel1, new XYConstraints(610, 20, 130, 30));
        this.getContentPane().add(txt_dar_cod, new XYConstraints(450, 20, 160, 31));
        this.getContentPane().add(txt_dar_nam, new XYConstraints(50, 20, 384, 31));

        this.getContentPane().add(jLabel2, new XYConstraints(610, 70, 130, 30));
        this.getContentPane().add(txt_sader_cod, new XYConstraints(450, 70, 160, 31));
        this.getContentPane().add(txt_sader_nam, new XYConstraints(50, 70, 384, 31));

        this.getContentPane().add(jLabel3, new XYConstraints(610, 120, 130, 30));
        this.getContentPane().add(rcvd_field, new XYConstraints(450, 120, 160, 31));
        this.getContentPane().add(jLabel4, new XYConstraints(200, 120, 130, 30));
        this.getContentPane().add(wrtd_field, new XYConstraints(50, 120, 160, 31));

        this.getContentPane().add(jLabel5, new XYConstraints(610, 170, 130, 30));
        this.getContentPane().add(txt_bank, new XYConstraints(450, 170, 160, 31));
        this.getContentPane().add(jLabel6, new XYConstraints(200, 170, 130, 30));
        this.getContentPane().add(txt_shomare, new XYConstraints(50, 170, 160, 31));

        this.getContentPane().add(jLabel7, new XYConstraints(610, 220, 130, 30));
        this.getContentPane().add(txt_hesab, new XYConstraints(310, 220, 300, 31));

        this.getContentPane().add(jLabel8, new XYConstraints(610, 270, 130, 30));
        this.getContentPane().add(txt_shahres, new XYConstraints(450, 270, 160, 31));
        this.getContentPane().add(jLabel9, new XYConstraints(200, 270, 130, 30));
        this.getContentPane().add(txt_ostan, new XYConstraints(50, 270, 160, 31));

        this.getContentPane().add(jLabel10, new XYConstraints(610, 320, 130, 30));
        this.getContentPane().add(txt_sharh, new XYConstraints(50, 320, 560, 31));

        this.getContentPane().add(jLabel11, new XYConstraints(610, 370, 130, 30));
        this.getContentPane().add(txt_mablagh, new XYConstraints(310, 370, 300, 31));

        this.getContentPane().add(butt_enseraf, new XYConstraints(50, 480, 150, 32));
        this.getContentPane().add(butt_sabt, new XYConstraints(600, 480, 130, 32));

       // Enter validates the receiving account code and moves on to the issuer code. F1 opens a
       // lookup dialog, F2 tries to save, and Escape closes without saving.
       txt_dar_cod.addKeyListener(new KeyAdapter(){
         public void keyPressed(KeyEvent e) {
             switch(e.getKeyCode()) {

                  case KeyEvent.VK_ENTER: {
                      // With only the initial space, the trimmed length is 0, so Enter does
                      // nothing until something is typed.
                      if (txt_dar_cod.getText().trim().length() != 0) {
                          String n;
                          String cod;
                          cod= "";
                          // The typed code is first rewritten by code_pars.standard, and the
                          // standard form is then resolved to a name. The field later shows the
                          // standard form, not what the user typed.
                          cod = new code_pars().standard(txt_dar_cod.getText());
                          n = new code_pars().cod_to_name(cod);
                          // An empty name means the code was not recognised. The field is cleared,
                          // item_no stays 1 and focus returns here, and the break leaves the
                          // switch before any name is shown.
                          if (n.trim().length() == 0) {
                             JOptionPane.showMessageDialog(null,
                                  "کد حساب اشتباه میباشد");
                                  txt_dar_cod.setText("");
                                  item_no = 1;
                                  txt_dar_cod.requestFocus(true);
                                  break;
                          }
                          txt_dar_cod.setText(cod);

                          // The name shown depends on how many code levels in pub_var are non-zero
                          // after the lookup. Only kol gives kol_nam, kol and moin give moin_nam,
                          // and all three give taf_nam. Any other mix, such as kol equal to 0,
                          // leaves the name label as it was.
                          if (pub_var.kol_cod != 0 && pub_var.moin_cod == 0
                             && pub_var.taf_cod == 0) {
                              txt_dar_nam.setText(" " + pub_var.kol_nam);
                          }
                          if (pub_var.kol_cod != 0 && pub_var.moin_cod != 0
                              && pub_var.taf_cod == 0) {
                              txt_dar_nam.setText(" " + pub_var.moin_nam);
                          }
                          if (pub_var.kol_cod != 0 && pub_var.moin_cod != 0
                             && pub_var.taf_cod != 0) {
                              txt_dar_nam.setText(" " + pub_var.taf_nam);
                          }
                          // Focus handoff pattern used by every field: the current field returns
                          // to the normal tosi colour, the next one turns dark yellow, and item_no
                          // is set to the next field's index before focus moves.
                          txt_dar_cod.setBackground(pub_var.tosi);
                          txt_sader_cod.setBackground(Color.yellow.darker());
                          item_no = 2;
                          txt_sader_cod.requestFocus(true);
                      }
                      break;
                  }

                  // kol_cod is reset to 0 before closing, so the shared pub_var state does not
                  // keep a level code chosen in this dialog.
                  case KeyEvent.VK_ESCAPE:
                      pub_var.kol_cod = 0;
                      exit_proc(1);
                      break;
                  case KeyEvent.VK_F1:{
                      // Opens the def_kala dialog and then reads back pub_var. A non-zero kol_cod
                      // after setVisible returns is treated as a selection to copy into this
                      // field.
                      JDialog hes1 = new def_kala(null, "Issue Cheque",
                                                  true, true, "", "", 0);
                      hes1.setFont(pub_var.times_bold16);
                      // The lookup is placed 680 pixels left of the screen's right edge and 70
                      // pixels from the top, using the screen size held in pub_var.
                      int x = pub_var.Scr_Size.width - 680;
                      hes1.setLocation(x, 70);
                      hes1.setVisible(true);
                      hes1 = null;
                      String cod;
                      // The three level codes are joined with hyphens. For example, kol 12, moin 3
                      // and taf 0 give "12-3-0". Unlike the Enter path, this text is not passed
                      // through code_pars.standard.
                      if (pub_var.kol_cod != 0) {
                          cod =
                                  Integer.toString(pub_var.kol_cod).toString().
                                  trim() + "-" +
                                  Integer.toString(pub_var.moin_cod).toString().
                                  trim()
                                  + "-" +
                                  Integer.toString(pub_var.taf_cod).toString().
                                  trim();
                          // Here only taf_cod is tested. A zero taf_cod shows moin_nam, even when
                          // moin_cod is also zero, and a non-zero one shows taf_nam.
                          if (pub_var.taf_cod == 0) {
                              txt_dar_nam.setText(" " + pub_var.moin_nam);
                          } else {
                              txt_dar_nam.setText(" " + pub_var.taf_nam);
                          }
                          txt_dar_cod.setText(cod);
                          txt_dar_cod.setBackground(pub_var.
                                  tosi);
                          txt_sader_cod.setBackground(Color.yellow.darker());
                          item_no = 2;
                          txt_sader_cod.requestFocus(true);
                      }
                  break;
                  }

                  // Saves only when test_aghlam finds every field non-empty. Otherwise the message
                  // says not all items are filled and item_no points back to this field.
                  case KeyEvent.VK_F2:
                      sw=false;
                      test_aghlam();
                      if (sw)
                        exit_proc(0);
                      else {
                          item_no = 1;
                          JOptionPane.showMessageDialog(null,
                                  "تمامی اقلام پر نمیباشند");
                      }
                       break;
                  }
      }
      });

       // Same flow as the receiving code, aimed at the issuer code. A good code moves focus to the
       // issue date with item_no 3, and a bad one keeps item_no at 2.
       txt_sader_cod.addKeyListener(new KeyAdapter(){
         public void keyPressed(KeyEvent e) {
             switch(e.getKeyCode()) {

                  case KeyEvent.VK_ENTER:{
                      if (txt_sader_cod.getText().trim().length() != 0) {
                          String n;
                          String cod="";
                          cod= new code_pars().standard(txt_sader_cod.getText());
                          n = new code_pars().cod_to_name(cod);
                          if (n.trim().length() == 0) {
                              JOptionPane.showMessageDialog(null,
                                  "کد حساب اشتباه میباشد");
                              // Consuming the rejected Enter stops the text field's own key
                              // bindings from also acting on it after this listener returns.
                              e.consume();
                              txt_sader_cod.setText("");
                              item_no = 2;
                              txt_sader_cod.requestFocus(true);
                          break;
                          }
                          txt_sader_cod.setText(cod);

                          if (pub_var.kol_cod != 0 && pub_var.moin_cod == 0
                             && pub_var.taf_cod == 0) {
                              txt_sader_nam.setText(" " + pub_var.kol_nam);
                          }
                          if (pub_var.kol_cod != 0 && pub_var.moin_cod != 0
                              && pub_var.taf_cod == 0) {
                              txt_sader_nam.setText(" " + pub_var.moin_nam);
                          }
                          if (pub_var.kol_cod != 0 && pub_var.moin_cod != 0
                             && pub_var.taf_cod != 0) {
                              txt_sader_nam.setText(" " + pub_var.taf_nam);
                          }
                          txt_sader_cod.setBackground(pub_var.tosi);
                          rcvd_field.setBackground(Color.yellow.darker());
                          item_no = 3;
                          rcvd_field.requestFocus(true);
                      }
                      break;
                  }

                  case KeyEvent.VK_ESCAPE:
                      pub_var.kol_cod = 0;
                      exit_proc(1);
                      break;
                  case KeyEvent.VK_F1:{
                      JDialog hes1 = new def_kala(null, "Issue Cheque",
                                                  true, true, "", "", 0);
                      hes1.setFont(pub_var.times_bold16);
                      int x = pub_var.Scr_Size.width - 680;
                      hes1.setLocation(x, 70);
                      hes1.setVisible(true);
                      hes1 = null;
                      String cod;
                      // The F1 lookup result is taken only when kol_cod is non-zero. Closing the
                      // lookup without a selection that sets it leaves the issuer fields untouched
                      // and focus where it was.
                      if (pub_var.kol_cod != 0) {
                          cod =
                                  Integer.toString(pub_var.kol_cod).toString().
                                  trim() + "-" +
                                  Integer.toString(pub_var.moin_cod).toString().
                                  trim()
                                  + "-" +
                                  Integer.toString(pub_var.taf_cod).toString().
                                  trim();
                          if (pub_var.taf_cod == 0) {
                              txt_sader_nam.setText(" " + pub_var.moin_nam);
                          } else {
                              txt_sader_nam.setText(" " + pub_var.taf_nam);
                          }
                          txt_sader_cod.setText(cod);
                          txt_sader_cod.setBackground(pub_var.
                                  tosi);
                          rcvd_field.setBackground(Color.yellow.darker());
                          item_no = 3;
                          rcvd_field.requestFocus(true);
                      }
                  break;
                  }

                  case KeyEvent.VK_F2:
                      sw=false;
                      test_aghlam();
                      if (sw)
                        exit_proc(0);
                      else {
                          item_no = 2;
                          JOptionPane.showMessageDialog(null,
                                  "تمامی اقلام پر نمیباشند");
                      }
                       break;
                  }
      }
      });


     // Builds the issue date over several Enter presses. Stage 1 takes the day, stage 2 the month
     // and stage 3 the year, and each stage leaves the caret at the start so the next part is
     // typed in front. The fields below belong to this listener alone and keep their values
     // between key presses.
     rcvd_field.addKeyListener(new KeyAdapter(){
         int sal=0;
         int mah=0;
         int roz=0;
         // Current stage: 1 day, 2 month, 3 year, 4 done. No branch sets it back to 1, so a second
         // date typed in this field goes through the stage the listener last reached.
         int part=1;
         int temp = 0;
         int str_len = 0;
         String m="";
                       public void keyPressed(KeyEvent e) {
                           // The F2, Escape and Enter checks are separate if statements. Each key
                           // press still matches at most one of them, because they compare the
                           // same key code.
                           if (e.getKeyCode()==KeyEvent.VK_F2){
                                      sw=false;
                                    test_aghlam();
                                    if (sw)
                                       exit_proc(0);
                                    else {
                                      item_no=3;
                                      JOptionPane.showMessageDialog(null,"تمامی اقلام پر نمیباشند");
                                    }
                          }
                           if (e.getKeyCode()==KeyEvent.VK_ESCAPE)
                                       exit_proc(1);
                          if (e.getKeyCode()==KeyEvent.VK_ENTER)
                            {
                              // Any eight-character trimmed text, such as "02/03/05", is taken as
                              // a finished date in whatever stage the listener is in. The stage
                              // jumps to 4, so the switch below matches nothing and only the focus
                              // move happens.
                              if (rcvd_field.getText().trim().length()==8) {
                                  part=4;
                                  rcvd_field.setBackground(pub_var.tosi);
                                  wrtd_field.setBackground(Color.yellow.darker());
                                  wrtd_field.requestFocus(true);
                              }
                          switch(part)
                          {
                              case 1:
                               try {
                               // Integer.valueOf also throws on an empty trimmed text. Pressing
                               // Enter on the untouched field therefore shows the digits-only
                               // message and clears it.
                               temp =Integer.valueOf(rcvd_field.getText().trim());
                               }
                               catch(NumberFormatException ex) {
                                  rcvd_field.setText("");
                                  item_no = 3;
                                  JOptionPane.showMessageDialog(null,"به جز عدد کاراکتر دیگری مورد قبول نیست");
                                  break;
                               }
                                  // Days above 31 are rejected, the field is cleared and the stage
                                  // stays at 1. The check does not depend on the month.
                                  if  (temp>31) {
                                      rcvd_field.setText("");
                                      m = "بیشتر از";
                                      m = m + " 31 ";
                                      m = m + "روز مورد قبول نمیباشد";
                                      JDialog Conf_dlg = new peigam(null, "Invalid",
                                          m, true, 295, 230);
                                      Conf_dlg.setVisible(true);
                                      item_no = 3;
                                      break;
                                  }
                                     // The day becomes a slash-prefixed suffix. For example, "5"
                                     // becomes "/05", while "15" and "05" just gain the slash as
                                     // "/15" and "/05". Only one-character input is zero-padded.
                                     roz=Integer.valueOf(rcvd_field.getText().trim());
                                     part=2;
              if ((roz < 10) && (rcvd_field.getText().trim().length()==1))
                      rcvd_field.setText("/0"+rcvd_field.getText().trim());
              else
                    rcvd_field.setText("/"+rcvd_field.getText().trim());
                                    // Swing runs a text field's key bindings after its key
                                    // listeners when the event is not consumed. Changing the code
                                    // to Home therefore moves the caret to the start, where the
                                    // month is typed in front of the slash.
                                    e.setKeyCode(KeyEvent.VK_HOME);
                                    break;
                              case 2:
                                    // Three characters belong to the "/DD" suffix, so str_len is
                                    // the number of month digits typed. For example, "3/05" has
                                    // length 4, so str_len is 1 and the text becomes "/03/05",
                                    // while "11/05" gives str_len 2 and becomes "/11/05".
                                    m= rcvd_field.getText().trim();
                                    str_len=m.length()-3;
                                    mah=0;
                                    switch(str_len){
                                        // Enter pressed without a month typed leaves the text and
                                        // the stage unchanged.
                                        case 0: break;
                                        case 1: mah=Integer.valueOf(substr(m,1,1));
                                                  part=3;
                                  rcvd_field.setText("/0"+rcvd_field.getText().trim());
                                                  e.setKeyCode(KeyEvent.VK_HOME);
                                      break;
                                      case 2: mah=Integer.valueOf(substr(m,1,2));
                                              // A month above 12 shows a message and keeps both
                                              // the text and stage 2, so the next Enter checks the
                                              // same digits again unless they are edited.
                                              if (mah>12){
                                                  m="تعداد ماه در سال بیشتر از";
                                                  m=m+" 12 ";
                                                  m=m+"اشتباه میباشد";
                                                  JDialog Conf_dlg=new peigam(null,"Invalid",m,true,295,230);
                                                  Conf_dlg.setVisible(true);
                                                  item_no=3;
                                                  break;
                                              }
                                                  part=3;
                                          rcvd_field.setText("/"+rcvd_field.getText().trim());
                                                  e.setKeyCode(KeyEvent.VK_HOME);
                                                      break;
                                                        // Three or more characters before the suffix are
                                                        // refused with the month message and the stage stays
                                                        // at 2. Integer.valueOf is not called in this
                                                        // branch.
                                                        default:
                                                                  m="تعداد ماه در سال بیشتر از";
                                                                  m=m+" 12 ";
                                                                  m=m+"اشتباه میباشد";
                                                                  JDialog Conf_dlg=new peigam(null,"Invalid",m,true,295,230);
                                                                  Conf_dlg.setVisible(true);
                                                                  item_no=3;
                                                                  break;
                                                                  }
                  break;
                case 3: m=rcvd_field.getText().trim();
                        // Length minus 6 is the year's digit count. After the month step the text
                        // is "/MM/DD", six characters, so str_len is 0 and this check does nothing.
                        str_len=m.length()-6;
                        sal=0;
                        switch(str_len){
                                case 0: break;
                                // A one-digit year, as in "2/03/05" of length 7, is refused and
                                // the stage stays at 3.
                                case 1: m="سال اشتباه میباشد";
                                        JDialog Conf_dlg=new peigam(null,"Invalid",m,true,295,230);
                                        Conf_dlg.setVisible(true);
                                        item_no=3;
                                        break;
                                case 2: sal=Integer.valueOf(substr(m,1,2));
                                        part=4;
                                        e.setKeyCode(KeyEvent.VK_HOME);
                       rcvd_field.setBackground(pub_var.tosi);
                       wrtd_field.setBackground(Color.yellow.darker());
                       item_no=4;
                       wrtd_field.requestFocus(true);
                                        break;
                                // Years of three or more digits, as in "1402/03/05" where str_len
                                // is 4, fall here and are refused. Only the two-digit YY/MM/DD
                                // shape, caught by the eight-character check, finishes the date.
                                default: JDialog Con_dlg=new peigam(null,"Invalid","سال اشتباه میباشد",true,295,230);

                                         Con_dlg.setVisible(true);
                                         item_no=3;
                                         break;
                            }
                            break;
                    }
            }
            }
    });

       // Same staged entry as the issue date, applied to the due date with item_no 4. Finishing it
       // also copies both date texts into pub_var and hands focus to the bank field.
       wrtd_field.addKeyListener(new KeyAdapter(){
         int sal=0;
         int mah=0;
         int roz=0;
         int part=1;
         int temp = 0;
         int str_len = 0;
         String m="";

                       public void keyPressed(KeyEvent e) {
                           if (e.getKeyCode()==KeyEvent.VK_F2){
                                      sw=false;
                                    test_aghlam();
                                    if (sw)
                                       exit_proc(0);
                                    else {
                                      JOptionPane.showMessageDialog(null,"تمامی اقلام پر نمیباشند");
                                      item_no=4;
                                    }
                          }
                           if (e.getKeyCode()==KeyEvent.VK_ESCAPE)
                           exit_proc(1);
                          if (e.getKeyCode()==KeyEvent.VK_ENTER)
                            {
                              if (wrtd_field.getText().trim().length()==8) {
                                  part=4;
                                  // Both texts are copied untrimmed and only when the due date is
                                  // finished. If the issue date is edited later, pub_var.rcvd no
                                  // longer matches the field.
                                  pub_var.rcvd = rcvd_field.getText();
                                  pub_var.wrtd = wrtd_field.getText();
                                  wrtd_field.setBackground(pub_var.tosi);
                                  txt_bank.setBackground(Color.yellow.darker());
                                  item_no=5;
                                  txt_bank.requestFocus();
                              }
                          switch(part)
                          {
                              case 1:
                                  try {
                                  temp =Integer.valueOf(wrtd_field.getText().trim());
                                  }
                                  catch(NumberFormatException ex) {
                                     wrtd_field.setText("");
                                     item_no = 4;
                                     JOptionPane.showMessageDialog(null,"به جز عدد کاراکتر دیگری مورد قبول نیست");
                                     break;
                                  }
                                     if  (temp>31) {
                                         wrtd_field.setText("");
                                         m = "بیشتر از";
                                         m = m + " 31 ";
                                         m = m + "روز مورد قبول نمیباشد";
                                         JDialog Conf_dlg = new peigam(null, "Invalid",
                                             m, true, 295, 230);
                                         Conf_dlg.setVisible(true);
                                         item_no = 4;
                                         break;
                                     }
                                     // The day is parsed again from the same text already checked
                                     // above, so temp and roz hold the same value at this point.
                                     roz = Integer.valueOf(wrtd_field.getText().
                                                           trim());
                                     part = 2;
                 if ((roz < 10) &&
                         (wrtd_field.getText().trim().length() == 1))
                         wrtd_field.setText("/0"+wrtd_field.getText().trim());
                 else
                       wrtd_field.setText("/"+wrtd_field.getText().trim());
                                     e.setKeyCode(KeyEvent.VK_HOME);
                                     break;
                              // Month step as for the issue date. For example, "7/12" becomes
                              // "/07/12" and the caret returns to the start for the year.
                              case 2: m=wrtd_field.getText().trim();
                                      str_len=m.length()-3;
                                      mah=0;
                                  switch(str_len){
                                        case 0: break;
                                        case 1: mah=Integer.valueOf(substr(m,1,1));
                                                  part=3;
                                  wrtd_field.setText("/0"+wrtd_field.getText().trim());
                                                  e.setKeyCode(KeyEvent.VK_HOME);
                                      break;
                                      case 2: mah=Integer.valueOf(substr(m,1,2));
                                              if (mah>12){
                                                  m="تعداد ماه در سال بیشتر از";
                                                  m=m+" 12 ";
                                                  m=m+"اشتباه میباشد";
                                                  JDialog Conf_dlg=new peigam(null,"Invalid",m,true,295,230);
                                                  Conf_dlg.setVisible(true);
                                                  item_no=4;
                                                  break;
                                              }
                                                  part=3;
                                          wrtd_field.setText("/"+wrtd_field.getText().trim());
                                                  e.setKeyCode(KeyEvent.VK_HOME);
                                                      break;
                                                        default:
                                                                  m="تعداد ماه در سال بیشتر از";
                                                                  m=m+" 12 ";
                                                                  m=m+"اشتباه میباشد";
                                                                  JDialog Conf_dlg=new peigam(null,"Invalid",m,true,295,230);
                                                                  Conf_dlg.setVisible(true);
                                                                  item_no=4;
                                                                  break;
                                            }
                     break;
                   case 3:
                         m = wrtd_field.getText().trim();
                         // Six characters make up the "/MM/DD" suffix, so str_len counts the year
                         // digits typed. Zero means Enter was pressed with no year typed, which
                         // does nothing.
                         str_len = m.length() - 6;
                         sal = 0;
                         switch (str_len) {
                      case 0:
                             break;
                      case 1:
                             m = "سال اشتباه میباشد";
                             JDialog Conf_dlg = new peigam(null, "Invalid", m,
                                          true, 295, 230);
                 Conf_dlg.setVisible(true);
                 item_no = 4;
                 break;
                      case 2:
                             sal = Integer.valueOf(substr(m, 1, 2));
                             part = 4;
                             e.setKeyCode(KeyEvent.VK_HOME);
                               pub_var.rcvd = rcvd_field.getText();
                               pub_var.wrtd = wrtd_field.getText();
                             wrtd_field.setBackground(pub_var.tosi);
                             txt_bank.setBackground(Color.yellow.darker());
                             item_no = 5;
                             txt_bank.requestFocus();
                                 break;
                             default:
                                     JDialog Con_dlg=new peigam(null,"Invalid","سال اشتباه میباشد",true,295,230);

                                              Con_dlg.setVisible(true);
                                              item_no=4;
                                              break;
                     }
                     break;
                 }
         }
         }
 });


       // Bank name is free text. Enter moves on to the cheque number without any check, and
       // emptiness is checked only by test_aghlam on F2.
       txt_bank.addKeyListener(new KeyAdapter(){
         public void keyPressed(KeyEvent e) {
             switch(e.getKeyCode()){

                  case KeyEvent.VK_ENTER:{
                     txt_bank.setBackground(pub_var.tosi);
                     txt_shomare.setBackground(Color.yellow.darker());
                     item_no=6;
                     txt_shomare.requestFocus(true);
                     break;
                  }

                  case KeyEvent.VK_ESCAPE:
                      exit_proc(1);
                      break;
                  case KeyEvent.VK_F2:
                      sw=false;
                      test_aghlam();
                      if (sw)
                        exit_proc(0);
                        else
                        {
                        JOptionPane.showMessageDialog(null,"تمامی اقلام پر نمیباشند");
                      item_no=5;
                       }
                       break;
                      }
       }
      });

       // Cheque number is accepted as typed, with no digit check, and Enter passes focus to the
       // account number (item_no 7).
       txt_shomare.addKeyListener(new KeyAdapter(){
         public void keyPressed(KeyEvent e) {
             switch(e.getKeyCode()){

                  case KeyEvent.VK_ENTER:{
                     txt_shomare.setBackground(pub_var.tosi);
                     txt_hesab.setBackground(Color.yellow.darker());
                     item_no=7;
                     txt_hesab.requestFocus(true);
                     break;
                  }

                  case KeyEvent.VK_ESCAPE:
                      exit_proc(1);
                      break;
                  case KeyEvent.VK_F2:
                      sw=false;
                      test_aghlam();
                      if (sw)
                        exit_proc(0);
                        else
                        {
                        JOptionPane.showMessageDialog(null,"تمامی اقلام پر نمیباشند");
                      item_no=6;
                       }
                       break;
                      }
       }
      });

       // Account number is also stored as plain text. Enter passes focus to the city field
       // (item_no 8).
       txt_hesab.addKeyListener(new KeyAdapter(){
         public void keyPressed(KeyEvent e) {
             switch(e.getKeyCode()){

                  case KeyEvent.VK_ENTER:{
                     txt_hesab.setBackground(pub_var.tosi);
                     txt_shahres.setBackground(Color.yellow.darker());
                     item_no=8;
                     txt_shahres.requestFocus(true);
                     break;
                  }

                  case KeyEvent.VK_ESCAPE:
                      exit_proc(1);
                      break;
                  case KeyEvent.VK_F2:
                      sw=false;
                      test_aghlam();
                      if (sw)
                        exit_proc(0);
                        else
                        {
                        JOptionPane.showMessageDialog(null,"تمامی اقلام پر نمیباشند");
                      item_no=7;
                       }
                       break;
                      }
       }
      });

       // City is free text. Enter passes focus to the province field (item_no 9).
       txt_shahres.addKeyListener(new KeyAdapter(){
         public void keyPressed(KeyEvent e) {
             switch(e.getKeyCode()){

                  case KeyEvent.VK_ENTER:{
                     txt_shahres.setBackground(pub_var.tosi);
                     txt_ostan.setBackground(Color.yellow.darker());
                     item_no=9;
                     txt_ostan.requestFocus(true);
                     break;
                  }

                  case KeyEvent.VK_ESCAPE:
                      exit_proc(1);
                      break;
                  case KeyEvent.VK_F2:
                      sw=false;
                      test_aghlam();
                      if (sw)
                        exit_proc(0);
                        else
                        {
                        JOptionPane.showMessageDialog(null,"تمامی اقلام پر نمیباشند");
                      item_no=8;
                       }
                       break;
                      }
       }
      });

       // Province is free text. Enter passes focus to the description field (item_no 10).
       txt_ostan.addKeyListener(new KeyAdapter(){
         public void keyPressed(KeyEvent e) {
             switch(e.getKeyCode()){

                  case KeyEvent.VK_ENTER:{
                     txt_ostan.setBackground(pub_var.tosi);
                     txt_sharh.setBackground(Color.yellow.darker());
                     item_no=10;
                     txt_sharh.requestFocus(true);
                     break;
                  }

                  case KeyEvent.VK_ESCAPE:
                      exit_proc(1);
                      break;
                  case KeyEvent.VK_F2:
                     sw=false;
                      test_aghlam();
                      if (sw)
                        exit_proc(0);
                        else
                        {
                        JOptionPane.showMessageDialog(null,"تمامی اقلام پر نمیباشند");
                      item_no=9;
                       }
                       break;
                      }
       }
      });

       // Description is free text. Enter passes focus to the amount, the last field in the chain
       // (item_no 11).
       txt_sharh.addKeyListener(new KeyAdapter(){
         public void keyPressed(KeyEvent e) {
             switch(e.getKeyCode()){

                  case KeyEvent.VK_ENTER: {
                     txt_sharh.setBackground(pub_var.tosi);
                     txt_mablagh.setBackground(Color.yellow.darker());
                     item_no=11;
                     txt_mablagh.requestFocus(true);
                     break;
                  }

                  case KeyEvent.VK_ESCAPE:
                      exit_proc(1);
                      break;
                  case KeyEvent.VK_F2:
                        sw=false;
                        test_aghlam();
                        if (sw)
                          exit_proc(0);
                        else {
                          JOptionPane.showMessageDialog(null,
                                  "تمامی اقلام پر نمیباشند");
                          item_no = 10;
                       }
                       break;
                      }
       }
      });

     // The amount is the only field after the dates whose content is checked. Enter reformats it,
     // and F2 parses it before saving.
     txt_mablagh.addKeyListener(new KeyAdapter(){
         public void keyPressed(KeyEvent e) {
             switch(e.getKeyCode()){

                  case KeyEvent.VK_ENTER: {
                     try {
                           // Enter reformats the amount with the default-locale NumberFormat,
                           // whose grouping is turned off in jbInit so the text still parses.
                           // It then returns to the first field instead of saving.
                           txt_mablagh.setText(nf.format(Double.valueOf(txt_mablagh.
                                 getText()).doubleValue()));
                           }
                           catch(NumberFormatException ex) {
                            // Bad input is replaced by a single space, the same as the initial
                            // text, so test_aghlam again treats the amount as empty.
                            txt_mablagh.setText(" ");
                            item_no=11;
                            JOptionPane.showMessageDialog(null,"به جز عدد کاراکتر دیگری مورد قبول نیست");
                            break;
                           }
                     // After a valid amount, item_no goes back to 1 and the receiving code field
                     // turns yellow, so Enter cycles the user through the whole form again.
                     txt_mablagh.setBackground(pub_var.tosi);
                     txt_dar_cod.setBackground(Color.yellow.darker());
                     item_no=1;
                     txt_dar_cod.requestFocus(true);
                     break;
                  }

                  case KeyEvent.VK_ESCAPE:
                      exit_proc(1);
                      break;
                  case KeyEvent.VK_F2:
                     sw=false;
                     test_aghlam();
                     if (sw) {
                      try {
                             // The formatted string is thrown away. This call exists so that
                             // Double.valueOf rejects bad text before exit_proc(0) is reached.
                             nf.format(Double.valueOf(txt_mablagh.getText()).doubleValue());
                         exit_proc(0);
                     }
                     catch(NumberFormatException ex) {
                         // On a parse failure sw is cleared and the break leaves the switch, so no
                         // save is attempted and focus is meant to return to the amount.
                         sw=false;
                         txt_mablagh.setText(" ");
                         item_no=11;
                         JOptionPane.showMessageDialog(null,"به جز عدد کاراکتر دیگری مورد قبول نیست");
                         break;
                        }
                     }
                     else {
                       JOptionPane.showMessageDialog(null,
                           "تمامی اقلام پر نمیباشند");
                       item_no = 11;
                  }
                  break;

            }
       }
      });


        addWindowListener(new WindowAdapter(){
           // Closing from the title bar goes through exit_proc(1), the same path as Escape, so the
           // dialog closes without adding a row.
           public void windowClosing(WindowEvent e) {
                    exit_proc(1);
           }

           // Each time the dialog is activated, for example after a message box closes, focus
           // returns to the field numbered by item_no. Only case 1 also repaints its field yellow.
           // An item_no outside 1 to 11 leaves focus where it is.
           public void windowActivated(WindowEvent e) {
            switch (item_no) {
            case 1: {
                txt_dar_cod.setBackground(Color.yellow.darker());
                txt_dar_cod.requestFocus(true);
                break;
            }
            case 2: {
                txt_sader_cod.requestFocus(true);
                break;
            }
            case 3: {
                rcvd_field.requestFocus(true);
                break;
            }
            case 4: {
                wrtd_field.requestFocus(true);
                break;
            }
            case 5: {
                txt_bank.requestFocus(true);
                break;
            }
            case 6: {
                txt_shomare.requestFocus(true);
                break;
            }
            case 7: {
                txt_hesab.requestFocus(true);
                break;
            }
            case 8: {
                txt_shahres.requestFocus(true);
                break;
            }
            case 9: {
                txt_ostan.requestFocus(true);
                break;
            }
            case 10: {
                txt_sharh.requestFocus(true);
                break;
            }
            case 11: {
                txt_mablagh.requestFocus(true);
                break;
            }
                }
              }
            }
          );
    }

   /**
    * One-based substring of tol characters starting at position beg. For example,
    * substr("11/05",1,2) calls substring(0,2) and returns "11". The text must hold at least
    * beg+tol-1 characters, or substring throws.
    */
   static String substr(String in,int beg,int tol){
        return in.substring(beg-1,beg+tol-1);
   }

/**
 * Sets sw to true only when every one of the eleven fields has non-blank text. Content is not
 * checked, so a half-built date such as "/05" counts as filled.
 */
void test_aghlam(){
          sw=true;
          if (txt_dar_cod.getText().trim().length()==0) sw=false;
          if (txt_sader_cod.getText().trim().length()==0) sw=false;
          if (rcvd_field.getText().trim().length()==0) sw=false;
          if (wrtd_field.getText().trim().length()==0) sw=false;
          if (txt_bank.getText().trim().length()==0) sw=false;
          if (txt_shomare.getText().trim().length()==0) sw=false;
          if (txt_hesab.getText().trim().length()==0) sw=false;
          if (txt_shahres.getText().trim().length()==0) sw=false;
          if (txt_ostan.getText().trim().length()==0) sw=false;
          if (txt_sharh.getText().trim().length()==0) sw=false;
          if (txt_mablagh.getText().trim().length()==0) sw=false;
   }

    /**
     * With kodom 0 the form is written to a new dataset row before closing. Any other value just
     * closes. Every path ends with the dialog hidden and disposed.
     */
    public void exit_proc(int kodom) {
     try {
     if (kodom == 0) {
         // new BigDecimal throws NumberFormatException on text it cannot parse, and that lands in
         // the catch below before any row is added.
         BigDecimal xx=new BigDecimal(txt_mablagh.getText().trim());
         // Moving to the last row first makes insertRow(false) place the new row after it, that
         // is, at the end of the dataset, and leaves it as the current row for the set calls
         // below.
         qs_new.last();
         qs_new.insertRow(false);
         // The row number comes from def_daryaft. Its exceptions land in the catch below, like any
         // other failure while filling the row.
         qs_new.setInt("radif",new def_sanad_fact_check_no().def_daryaft());
          // Texts are stored as shown. The issuer and receiving names keep the leading space added
          // when they were displayed, and the codes keep their standard form.
          qs_new.setString("sader_code", txt_sader_cod.getText());
          qs_new.setString("sader_name", txt_sader_nam.getText());
          qs_new.setString("daryaft_code", txt_dar_cod.getText());
          qs_new.setString("daryaft_name", txt_dar_nam.getText());
          // Dates are stored as typed text, which is in YY/MM/DD form when the staged entry was
          // finished.
          qs_new.setString("sodor", rcvd_field.getText());
          qs_new.setString("sarresid", wrtd_field.getText());
          qs_new.setString("name_bank", txt_bank.getText());
          qs_new.setString("sh_check", txt_shomare.getText());
          qs_new.setString("hesab_no", txt_hesab.getText());
          qs_new.setString("shahrestan", txt_shahres.getText());
          qs_new.setString("ostan", txt_ostan.getText());
          qs_new.setString("sharh", txt_sharh.getText());
          // The amount column gets the BigDecimal parsed at the start. For example, a field
          // reading "1500" is stored as 1500.
          qs_new.setBigDecimal("mablagh", xx);
      }
         }
          catch(Exception ex){
              // Any exception while filling the row ends up here. The error is shown, and the
              // dialog still closes.
              JOptionPane.showMessageDialog(null, ex.getMessage());
              inee.setVisible(false);inee.dispose();
          }
       inee.setVisible(false);inee.dispose();
      // An explicit garbage-collection request runs after the dialog is disposed, on every exit
      // path.
      System.gc();
      }
   }
