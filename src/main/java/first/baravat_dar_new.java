/*
 * A dialog form for entering one received cheque against an invoice, whose rows are appended to a
 * QueryDataSet given by the caller. jbInit lays out twelve text fields with their labels and gives
 * each field its own key listener. The listeners share state through this class's package fields,
 * chiefly item_no (the field to refocus when the window is activated) and sw (the result of
 * test_aghlam), and through pub_var statics. F2 or the save button runs test_aghlam and then
 * exit_proc(0), which parses the numbers and adds a row; Esc, the cancel button and closing the
 * window call exit_proc(1), which only closes. With first_time false the form starts from the
 * dataset's last row.
 */
package first;

import com.borland.dx.sql.dataset.QueryDataSet;
import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import date_tools.code_pars;
import date_tools.datee;
import date_tools.def_sanad_fact_check_no;
import date_tools.if_chap;

import java.awt.Color;
import java.awt.ComponentOrientation;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;
import java.text.NumberFormat;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;

import variables.pub_var;

public class baravat_dar_new extends JDialog {
  /**
   * Default-locale number format that MablaghKeyListener uses to show the amount.
   */
  NumberFormat nf = NumberFormat.getInstance();
  /**
   * Result of the last test_aghlam call; each save path sets it false, calls test_aghlam and saves
   * only if it is then true.
   */
  boolean sw = false;
  /**
   * Reference to this dialog that exit_proc hides and disposes.
   */
  JDialog inee = this;
  JLabel jLabel_factdate = new JLabel();
  JLabel jLabel_factno = new JLabel();
  /**
   * Starts with pub_var.factno, which FactNoKeyListener updates when a number is confirmed while a
   * receivable code is preset.
   */
  JTextField txt_factno = new JTextField(pub_var.factno);
  JLabel jLabel1 = new JLabel();
  /**
   * Starts with pub_var.asnad_dar; when that is non-blank, jbInit shows its name and Enter on the
   * invoice number skips this field.
   */
  JTextField txt_dar_cod = new JTextField(pub_var.asnad_dar);
  JLabel txt_dar_nam = new JLabel();
  JLabel jLabel2 = new JLabel();
  /**
   * Fields that start as a single space count as blank in test_aghlam, which trims, yet still give
   * jbInit's setCaretPosition(1) a valid position.
   */
  JTextField txt_sader_cod = new JTextField(" ");
  JLabel txt_sader_nam = new JLabel();
  JLabel jLabel3 = new JLabel();
  /**
   * Prefilled with the first 10 characters of pub_var.date_roz when pub_var.persian is set, else
   * of new datee().get_dat_b(); a 10-character text lets the first Enter in RcvdDateKeyListener
   * accept it whole.
   */
  JTextField rcvd_field = new JTextField(pub_var.persian ?
                                         substr(pub_var.date_roz, 1, 10) :
                                         pub_var.substr(new datee().get_dat_b(), 1, 10));
  JLabel jLabel4 = new JLabel();
  /**
   * Starts empty, so the due date is built step by step from the day unless a full 8- or
   * 10-character date is typed.
   */
  JTextField wrtd_field = new JTextField("");
  JLabel jLabel5 = new JLabel();
  JTextField txt_bank = new JTextField(" ");
  JLabel jLabel6 = new JLabel();
  JTextField txt_shomare = new JTextField(" ");
  JLabel jLabel7 = new JLabel();
  JTextField txt_hesab = new JTextField(" ");
  JLabel jLabel8 = new JLabel();
  JTextField txt_shahres = new JTextField("تهران");
  JLabel jLabel9 = new JLabel();
  JTextField txt_ostan = new JTextField(" ");
  JLabel jLabel10 = new JLabel();
  JTextField txt_sharh = new JTextField(" ");
  JLabel jLabel11 = new JLabel();
  JTextField txt_mablagh = new JTextField(" ");
  JButton butt_enseraf = new JButton("انصراف = Esc");
  JButton butt_sabt = new JButton("ثبت = F2");
  /**
   * The caller's dataset; exit_proc appends the saved cheque to it and fill_var reads its last
   * row.
   */
  QueryDataSet qs_new;
  /**
   * When false, fill_var copies the last row into the form; when true, exit_proc shows a
   * confirmation dialog before adding a row.
   */
  boolean first_time = false;
  code_pars cp = new code_pars();
  /**
   * Field FocusWindowListener refocuses: 0 invoice number, 1 receivable code, 2 issuer code, 3
   * issue date, 4 due date, 5 bank, 6 cheque number, 7 account number, 8 city, 9 branch, 10
   * description, 11 amount.
   */
  int item_no = 0;

//Construct the dialog
  public baravat_dar_new(Frame frame, String title, boolean modal,
                         QueryDataSet qs, boolean first_tim) {
    super(frame, title, modal);
    qs_new = qs;
    first_time = first_tim;
    try {
      // A failure in jbInit is only printed, so the dialog is still built, possibly without some
      // settings or listeners.
      setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
      jbInit();
      pack();
    }
    catch (Exception exception) {
      exception.printStackTrace();
    }
  }

//Component initialization
  private void jbInit() throws Exception {
    // Every label and field is configured and placed first, the form is optionally prefilled, and
    // only then are the key, button and window listeners attached.
    getContentPane().setBackground(pub_var.tosi.darker().darker());
//=============
    jLabel_factdate.setText(" ");
    jLabel_factdate.setForeground(Color.white);
    jLabel_factdate.setFont(pub_var.adad23);
    jLabel_factdate.setHorizontalAlignment(SwingConstants.CENTER);
    jLabel_factdate.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
//=============    
    jLabel_factno.setText(" بابت فاکتور");
    jLabel_factno.setForeground(Color.white);
    jLabel_factno.setFont(pub_var.times_plain20);
    jLabel_factno.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
//=============
    txt_factno.setText(pub_var.factno);
    txt_factno.setFont(pub_var.adad23);
    txt_factno.setCaretPosition(pub_var.factno.length());
    txt_factno.setBackground(pub_var.tosi);
//=============    
    jLabel1.setText(" کد اسناد دریافتنی");
    jLabel1.setForeground(Color.white);
    jLabel1.setFont(pub_var.times_plain20);
    jLabel1.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
//=============
    txt_dar_cod.setFont(pub_var.adad23);
    // Position 1 needs pub_var.asnad_dar to have at least one character; setCaretPosition throws
    // past the end of the text.
    txt_dar_cod.setCaretPosition(1);
    txt_dar_cod.setBackground(pub_var.tosi);
//=============
    txt_dar_nam.setForeground(Color.white);
    txt_dar_nam.setFont(pub_var.times_bold16);
    txt_dar_nam.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
    txt_dar_nam.applyComponentOrientation(
        ComponentOrientation.RIGHT_TO_LEFT);

    // The name label is filled only when a receivable code was passed in; otherwise
    // DarCodKeyListener fills it.
    if (! (pub_var.asnad_dar.trim().length() == 0)) {
      txt_dar_nam.setText(cp.cod_to_name(pub_var.asnad_dar));
    }
//=============    
    jLabel2.setText(" صادر کننده چک");
    jLabel2.setForeground(Color.white);
    jLabel2.setFont(pub_var.times_plain20);
    jLabel2.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
//=============
    txt_sader_cod.setBackground(pub_var.tosi);
    txt_sader_cod.setFont(pub_var.adad23);
    txt_sader_cod.setCaretPosition(1);
//=============
    txt_sader_nam.setForeground(Color.white);
    txt_sader_nam.setFont(pub_var.times_bold16);
    txt_sader_nam.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
    txt_sader_nam.applyComponentOrientation(
        ComponentOrientation.RIGHT_TO_LEFT);
//=============    
    jLabel3.setText(" تاریخ صدور");
    jLabel3.setForeground(Color.white);
    jLabel3.setFont(pub_var.times_plain20);
    jLabel3.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
//=============
    rcvd_field.setBackground(pub_var.tosi);
    rcvd_field.setFont(pub_var.adad25);
    rcvd_field.setCaretPosition(rcvd_field.getText().length());
    rcvd_field.setBorder(BorderFactory.createLineBorder(Color.black, 1));
//=============    
    jLabel4.setText(" تاریخ سررسید");
    jLabel4.setForeground(Color.white);
    jLabel4.setFont(pub_var.times_plain20);
    jLabel4.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
//=============
    wrtd_field.setBackground(pub_var.tosi);
    wrtd_field.setCaretPosition(wrtd_field.getText().length());
    wrtd_field.setFont(pub_var.adad25);
    wrtd_field.setBorder(BorderFactory.createLineBorder(Color.black, 1));
//=============    
    jLabel5.setText(" (F1)  نام بانک");
    jLabel5.setForeground(Color.white);
    jLabel5.setFont(pub_var.times_plain20);
    jLabel5.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
//=============
    txt_bank.setBackground(pub_var.tosi);
    txt_bank.setFont(pub_var.times_plain20);
    txt_bank.setCaretPosition(1);
    txt_bank.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
    txt_bank.setBorder(BorderFactory.createLineBorder(Color.black, 1));
//=============    
    jLabel6.setText(" شماره چک       ");
    jLabel6.setForeground(Color.white);
    jLabel6.setFont(pub_var.times_plain20);
    jLabel6.setComponentOrientation(ComponentOrientation.UNKNOWN);
//=============
    txt_shomare.setBackground(pub_var.tosi);
    txt_shomare.setCaretPosition(1);
    txt_shomare.setFont(pub_var.adad25);
    txt_shomare.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
    txt_shomare.setBorder(BorderFactory.createLineBorder(Color.black, 1));
//=============    
    jLabel7.setText(" شماره حساب");
    jLabel7.setForeground(Color.white);
    jLabel7.setFont(pub_var.times_plain20);
    jLabel7.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
//=============
    txt_hesab.setBackground(pub_var.tosi);
    txt_hesab.setFont(pub_var.adad25);
    txt_hesab.setCaretPosition(1);
    txt_hesab.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
    txt_hesab.setBorder(BorderFactory.createLineBorder(Color.black, 1));
//=============    
    jLabel8.setText(" شهرستان");
    jLabel8.setForeground(Color.white);
    jLabel8.setFont(pub_var.times_plain20);
    jLabel8.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
//=============
    txt_shahres.setBackground(pub_var.tosi);
    txt_shahres.setFont(pub_var.times_plain20);
    txt_shahres.setCaretPosition(txt_shahres.getText().trim().length());
    txt_shahres.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
    txt_shahres.setBorder(BorderFactory.createLineBorder(Color.black, 1));
//=============    
    jLabel9.setText(" شعبه     ");
    jLabel9.setForeground(Color.white);
    jLabel9.setFont(pub_var.times_plain20);
    jLabel9.setComponentOrientation(ComponentOrientation.UNKNOWN);
//=============
    txt_ostan.setBackground(pub_var.tosi);
    txt_ostan.setFont(pub_var.times_plain20);
    txt_ostan.setCaretPosition(txt_ostan.getText().trim().length());
    txt_ostan.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
    txt_ostan.setBorder(BorderFactory.createLineBorder(Color.black, 1));
//=============    
    jLabel10.setText(" بابت (شرح) ");
    jLabel10.setForeground(Color.white);
    jLabel10.setFont(pub_var.times_plain20);
    jLabel10.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
//=============
    txt_sharh.setBackground(pub_var.tosi);
    txt_sharh.setCaretPosition(1);
    txt_sharh.setFont(pub_var.times_plain18);
    txt_sharh.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
    txt_sharh.setBorder(BorderFactory.createLineBorder(Color.black, 1));
//=============    
    jLabel11.setText(" مبلغ چک");
    jLabel11.setForeground(Color.white);
    jLabel11.setFont(pub_var.times_plain20);
    jLabel11.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
//=============
    txt_mablagh.setBackground(pub_var.tosi);
    txt_mablagh.setFont(pub_var.adad25);
    txt_mablagh.setCaretPosition(1);
    txt_mablagh.setBorder(BorderFactory.createLineBorder(Color.black, 1));

//=============    
    butt_enseraf.setIcon(new ImageIcon(pub_var.source_path +
                                       "/images/undo.png"));
    butt_enseraf.setFont(pub_var.times_plain20);
    butt_enseraf.setBorder(BorderFactory.createRaisedBevelBorder());
//=============
    butt_sabt.setIcon(new ImageIcon(pub_var.source_path +
                                    "/images/sabt.png"));
    butt_sabt.setBorder(BorderFactory.createRaisedBevelBorder());
    butt_sabt.setFont(pub_var.times_plain20);
//=============  
    getContentPane().setLayout(new XYLayout(400, 500));
    getContentPane().add(jLabel_factdate, new XYConstraints(272, 20, 160, 31));
    getContentPane().add(jLabel_factno, new XYConstraints(610, 20, 130, 30));
    getContentPane().add(txt_factno, new XYConstraints(450, 20, 160, 31));
    getContentPane().add(jLabel1, new XYConstraints(610, 70, 130, 30));
    getContentPane().add(txt_dar_cod, new XYConstraints(450, 70, 160, 31));
    getContentPane().add(txt_dar_nam, new XYConstraints(50, 70, 384, 31));
    getContentPane().add(jLabel2, new XYConstraints(610, 120, 130, 30));
    getContentPane().add(txt_sader_cod, new XYConstraints(450, 120, 160, 31));
    getContentPane().add(txt_sader_nam, new XYConstraints(50, 120, 384, 31));
    getContentPane().add(jLabel3, new XYConstraints(610, 170, 130, 30));
    getContentPane().add(rcvd_field, new XYConstraints(450, 170, 160, 31));
    getContentPane().add(jLabel4, new XYConstraints(200, 170, 130, 30));
    getContentPane().add(wrtd_field, new XYConstraints(50, 170, 160, 31));
    getContentPane().add(jLabel5, new XYConstraints(610, 220, 130, 30));
    getContentPane().add(txt_bank, new XYConstraints(450, 220, 160, 31));
    getContentPane().add(jLabel6, new XYConstraints(200, 220, 130, 30));
    getContentPane().add(txt_shomare, new XYConstraints(50, 220, 160, 31));
    getContentPane().add(jLabel7,
                         new XYConstraints(610, 270, 130, 30));
    getContentPane().add(txt_hesab,
                         new XYConstraints(310, 270, 300, 31));
    getContentPane().add(jLabel8,
                         new XYConstraints(610, 320, 130, 30));
    getContentPane().add(txt_shahres,
                         new XYConstraints(450, 320, 160, 31));
    getContentPane().add(jLabel9,
                         new XYConstraints(200, 320, 130, 30));
    getContentPane().add(txt_ostan,
                         new XYConstraints(50, 320, 160, 31));
    getContentPane().add(jLabel10, new XYConstraints(610, 370, 130, 30));
    getContentPane().add(txt_sharh,
                         new XYConstraints(50, 370, 560, 31));
    getContentPane().add(jLabel11,
                         new XYConstraints(610, 420, 130, 30));
    getContentPane().add(txt_mablagh,
                         new XYConstraints(310, 420, 300, 31));
    getContentPane().add(butt_enseraf, new XYConstraints(50, 465, 150, 32));
    getContentPane().add(butt_sabt, new XYConstraints(600, 465, 130, 32));

    // With first_time false the texts from the dataset's last row replace the defaults set above.
    if (!first_time)
      fill_var();
    // Each field gets its own listener, all sharing this dialog's fields; together they move focus
    // in the order item_no numbers.
    txt_factno.addKeyListener(new FactNoKeyListener(this));
    txt_dar_cod.addKeyListener(new DarCodKeyListener(this));
    txt_sader_cod.addKeyListener(new SaderCodKeyListener(this));
    rcvd_field.addKeyListener(new RcvdDateKeyListener(this));
    wrtd_field.addKeyListener(new WrtdDateKeyListener(this));
    txt_bank.addKeyListener(new BankKeyListener(this));
    txt_shomare.addKeyListener(new ShomareKeyListener(this));
    txt_hesab.addKeyListener(new HesabKeyListener(this));
    txt_shahres.addKeyListener(new ShahresKeyListener(this));
    txt_ostan.addKeyListener(new OstanKeyListener(this));
    txt_sharh.addKeyListener(new SharhKeyListener(this));
    txt_mablagh.addKeyListener(new MablaghKeyListener(this));

    // The save button follows the F2 path; on failure item_no 1 sends focus back to the receivable
    // code.
    butt_sabt.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        sw = false;
        test_aghlam();
        if (sw) {
          exit_proc(0);
        }
        else {
          JOptionPane.showMessageDialog(null,
                                        "تمامی اقلام پر نمیباشند");
          item_no = 1;
        }
      }
    });
    butt_enseraf.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        exit_proc(1);
      }
    });
    addWindowListener(new FocusWindowListener(this));

  }

  /**
   * 1-based substring of tol characters from position beg: substr("1402/03/05", 1, 4) is "1402"
   * and substr("3/05", 1, 1) is "3"; positions past the text throw
   * StringIndexOutOfBoundsException.
   */
  static String substr(String in, int beg, int tol) {
    return in.substring(beg - 1, beg + tol - 1);
  }

  // sw stays true only when every field holds a non-blank value
  void test_aghlam() {
    // txt_factno is not checked, so the invoice number may stay blank; a field holding only spaces
    // fails.
    sw = true;
    if (! (txt_dar_cod.getText().trim().length() != 0)) {
      sw = false;
    }
    if (! (txt_sader_cod.getText().trim().length() != 0)) {
      sw = false;
    }
    if (! (rcvd_field.getText().trim().length() != 0)) {
      sw = false;
    }
    if (! (wrtd_field.getText().trim().length() != 0)) {
      sw = false;
    }
    if (! (txt_bank.getText().trim().length() != 0)) {
      sw = false;
    }
    if (! (txt_shomare.getText().trim().length() != 0)) {
      sw = false;
    }
    if (! (txt_hesab.getText().trim().length() != 0)) {
      sw = false;
    }
    if (! (txt_shahres.getText().trim().length() != 0)) {
      sw = false;
    }
    if (! (txt_ostan.getText().trim().length() != 0)) {
      sw = false;
    }
    if (! (txt_sharh.getText().trim().length() != 0)) {
      sw = false;
    }
    if (! (txt_mablagh.getText().trim().length() != 0)) {
      sw = false;
    }
  }

  // kodom == 0 appends the entered cheque to the dataset; any other value only closes the dialog
  public void exit_proc(int kodom) {
    try {
      if (kodom == 0) {
        // The cheque number, invoice number and amount are parsed before any row is inserted.
        // Non-numeric text throws into the NumberFormatException catch below, which shows the
        // message and keeps the dialog open with the entered data.
        BigDecimal sh_check = new BigDecimal(txt_shomare.getText().
            toString().trim());
        // A blank invoice number is stored as 0.
        int factno = txt_factno.getText().trim().length() == 0 ? 0 :
            Integer.valueOf(txt_factno.getText().trim()).intValue();
        // The amount is parsed through pub_var.remove_kama, as MablaghKeyListener reads it.
        // BigDecimal keeps the parsed value exactly, so " 0012" in the cheque-number field is
        // stored as 12.
        BigDecimal xx = new BigDecimal(pub_var.
            remove_kama(txt_mablagh.
                        getText().trim()));
        // The confirmation is shown only on a first entry; fill_var reads pub_var.answer when the
        // form is later opened with first_time false.
        if (first_time) {
          JDialog Conf_dlg = new if_chap(null, "Invalid",
                                         "ایا مایل به ذخیره تمامی اقلام میباشید ؟", true,
                                         (pub_var.Scr_Size.width - 300) / 2,
                                         230);
          Conf_dlg.setVisible(true);
          pub_var.answer = pub_var.answer;
        }
        // After moving to the last row, insertRow(false) adds the new row after it, so cheques are
        // appended in entry order; radif comes from def_sanad_fact_check_no().def_daryaft().
        qs_new.last();
        qs_new.insertRow(false);
        qs_new.setInt("radif",
                      new def_sanad_fact_check_no().def_daryaft());
        pub_var.new_upd_del = 1;
        qs_new.setString("tagir", "+");
        qs_new.setString("tike", " ");
        qs_new.setInt("vaziat_cod", 1);
        qs_new.setString("vaziat", "ثبت/سندنخورده");
        // Code and name texts are stored untrimmed, so the leading space the listeners put before
        // names is kept.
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
        // The invoice date is the text FactNoKeyListener copied from forosh, or the starting " "
        // trimmed to empty when no invoice row was found.
        qs_new.setString("factdate", jLabel_factdate.getText().trim());
        qs_new.setInt("factno", factno);
        qs_new.setBigDecimal("mablagh", xx);
      }
    }
    catch (NumberFormatException ex) {
      JOptionPane.showMessageDialog(null, ex.getMessage());
      return;
    }
    catch (Exception ex) {
      // Any other failure is reported, and the dialog closes as it does on success.
      JOptionPane.showMessageDialog(null, ex.getMessage());
      inee.setVisible(false);
      inee.dispose();
    }
    // Both paths reach here: a kodom other than 0, or a completed insert.
    inee.setVisible(false);
    inee.dispose();
    System.gc();
  }

  private void fill_var() {
    qs_new.last();
    // The invoice number is shown through getInt, so a stored 0 appears as "0".
    txt_factno.setText(qs_new.getInt("factno") + "");
    txt_sader_cod.setText(qs_new.getString("sader_code"));
    txt_sader_nam.setText(qs_new.getString("sader_name"));
    txt_dar_cod.setText(qs_new.getString("daryaft_code"));
    txt_dar_nam.setText(qs_new.getString("daryaft_name"));
    rcvd_field.setText(qs_new.getString("sodor"));     
    txt_bank.setText(qs_new.getString("name_bank"));   
    txt_shahres.setText(qs_new.getString("shahrestan"));
    txt_sharh.setText(qs_new.getString("sharh"));
    // When pub_var.answer is set, the due date, cheque number, account number, branch and amount
    // are copied too. Otherwise they go back to their empty or single-space starting values, and
    // the issuer, receivable account, issue date, bank, city and description stay from the last
    // row.
    if (pub_var.answer) {        
      wrtd_field.setText(qs_new.getString("sarresid")); 
      // The cheque number gets a leading space, matching the single-space start of the field.
      txt_shomare.setText(" " + qs_new.getBigDecimal("sh_check").toString());
      txt_hesab.setText(qs_new.getString("hesab_no"));    
      txt_ostan.setText(qs_new.getString("ostan"));       
    txt_mablagh.setText(qs_new.getBigDecimal("mablagh").toString());

    }
    else {
      wrtd_field.setText("");
      txt_shomare.setText(" ");
      txt_hesab.setText(" ");
      txt_ostan.setText(" ");
      txt_mablagh.setText(" ");
    }

  }
}
