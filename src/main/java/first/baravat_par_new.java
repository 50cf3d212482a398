/*
 * A dialog for issuing one payable cheque from a chosen bank's cheque book. The constructor stores
 * the bank code sele_bank, the cheque book row daste, the starting cheque number and the caller's
 * dataset. test_sh_chek then checks that number against the cheque book's last_no and against
 * existing pardakht rows, and jbInit builds and lays out the form only when both checks pass. The
 * save button runs test_aghlam, which sets the shared flag sw, and then exit_proc(0) appends a
 * filled row to the caller's QueryDataSet and, when the number is not below the starting one,
 * moves the cheq table's current_no past used numbers through sh_chk_next. Cancelling calls
 * exit_proc(1), which may write the starting number back to current_no, and both paths dispose the
 * dialog.
 */
package first;

import com.borland.dx.sql.dataset.QueryDataSet;
import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import date_tools.code_pars;
import date_tools.datee;
import date_tools.def_sanad_fact_check_no;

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

public class baravat_par_new extends JDialog {
    NumberFormat nf = NumberFormat.getInstance();
    /**
     * Result of the last test_aghlam run: true only when all nine checked fields are non-blank.
     * The save button reads it right after the call.
     */
    boolean sw = false;
    /**
     * Reference to the dialog itself, used by exit_proc to hide and dispose it on both the normal
     * path and the error path.
     */
    JDialog inee = this;
    JLabel lbl_emza_meli_code = new JLabel();
    JTextField txt_emza_meli_code = new JTextField("");
    JLabel lbl_gir_noe_code_shenasai = new JLabel();
    JComboBox combo_gir_noe_code_shenasai = new JComboBox();
    JLabel lbl_sharh_bank = new JLabel();
    JComboBox combo_sharh_bank = new JComboBox();
    JLabel lbl_gir_meli_code = new JLabel();
    JTextField txt_gir_meli_code = new JTextField("");
    JLabel lbl_seri_chk = new JLabel();
    JTextField txt_seri_chk = new JTextField("");
    JLabel lbl_sayad_shenase = new JLabel();
    JTextField txt_sayad_shenase = new JTextField("");
    JLabel lbl_name_famil = new JLabel();
    JTextField txt_name_famil = new JTextField("");
    JLabel jLabel1 = new JLabel();
    /**
     * Starts with pub_var.asnad_par. jbInit puts its caret at position 1, so that value must hold
     * at least one character or setCaretPosition throws IllegalArgumentException.
     */
    JTextField txt_par_cod = new JTextField(pub_var.asnad_par);
    JLabel txt_par_nam = new JLabel();
    JLabel jLabel2 = new JLabel();
    /**
     * The single-space initial text lets setCaretPosition(1) succeed, yet it trims to empty, so
     * test_aghlam still treats the field as unfilled. The other fields started with " " behave the
     * same way.
     */
    JTextField txt_giran_cod = new JTextField(" ");
    JLabel txt_giran_nam = new JLabel();
    JLabel jLabel3 = new JLabel();
    JTextField rcvd_field = new JTextField("");
    JLabel jLabel4 = new JLabel();
    JTextField wrtd_field = new JTextField(" ");
    JLabel jLabel5 = new JLabel();
    /**
     * The constructor replaces the initial pub_var.bank with sele_bank before the form is built.
     */
    JTextField txt_bank_cod = new JTextField(pub_var.bank);
    JLabel txt_bank_nam = new JLabel();
    JLabel jLabel6 = new JLabel();
    JTextField txt_shomare = new JTextField(" ");
    JLabel jLabel_ir = new JLabel();
    /**
     * Preset prefix. jbInit puts the caret at its trimmed length 2, which is after "IR" and before
     * the trailing space. The Enter handler on txt_shomare overwrites the text with the value from
     * create_ir.
     */
    JTextField txt_ir = new JTextField("IR ");
    JLabel jLabel7 = new JLabel();
    JTextField txt_hesab = new JTextField(" ");
    JLabel jLabel8 = new JLabel();
    JTextField txt_sharh = new JTextField(" ");
    JLabel jLabel_sharh_chap = new JLabel();
    JTextField txt_sharh_chap = new JTextField(" ");
    JLabel jLabel_shom = new JLabel();
    JTextField txt_shom = new JTextField(" ");
    JLabel jLabel9 = new JLabel();
    JTextField txt_mablagh = new JTextField(" ");
    JButton butt_enseraf = new JButton("انصراف = Esc");
    JButton butt_sabt = new JButton("ثبت = F2");
    /**
     * The caller's dataset. exit_proc(0) appends the new cheque row to it, and fill_var reads its
     * last row to prefill the form.
     */
    QueryDataSet qs_new;
    code_pars cp = new code_pars();
    /**
     * When false, jbInit calls fill_var so the form starts from the previous cheque's values.
     */
    boolean first_time = false;
    /**
     * Set to 5 when pub_var.test_of_pardakht_cheq_no is 0, otherwise to 2. It is reset to 1 after
     * a failed save attempt.
     */
    int item_no = 0;
    /**
     * Cheque book row number. It appears in the title, limits the duplicate-number query in
     * test_sh_chek and the used-number scan in sh_chk_next, and is stored in the new row.
     */
    int daste = 0;
    /**
     * Bank code of the chosen cheque book. It filters the cheq queries, the account search and the
     * used-number scan in sh_chk_next. The pardakht queries in test_sh_chek and test_tekrar do not
     * use it.
     */
    String sele_bank = "";
    /**
     * The cheque number the dialog opened with. The Enter handler, exit_proc and the cancel
     * restore all compare the typed number against this baseline.
     */
    String last_curr_nom;

    /**
     * Sets up all state before any UI exists, because test_sh_chek reads txt_shomare and
     * sele_bank. The bank code, its name from cp.cod_to_name, the starting cheque number and the
     * account number h_n (kept only when non-blank) are all written before the check. h_n must not
     * be null, since trim is called on it outside the try. Any exception from the check or from
     * jbInit, such as a non-numeric cheque number in Integer.valueOf, is shown in a message dialog
     * instead of propagating.
     */
    public baravat_par_new(Frame owner, String title, boolean modal, QueryDataSet qs, boolean first_tim, String curr_sh_cheq, String h_n, String sele_bank, int daste) {
        super(owner, title, modal);
        // The same global flag also decides whether test_sh_chek enforces last_no and whether
        // cancelling restores current_no.
        if (pub_var.test_of_pardakht_cheq_no == 0) {
            item_no = 5;
        } else {
            item_no = 2;
        }
        this.daste = daste;
        this.sele_bank = sele_bank;
        txt_bank_cod.setText(sele_bank);
        txt_bank_nam.setText(cp.cod_to_name(sele_bank));
        last_curr_nom = curr_sh_cheq;
        txt_shomare.setText(curr_sh_cheq);
        if (h_n.trim().length() != 0) {
            txt_hesab.setText(h_n);
        }
        qs_new = qs;
        first_time = first_tim;
        cp.cod_to_name(sele_bank);
        this.setTitle("           صدور چک از          " + pub_var.name_hesab + "              " + "دسته چک ردیف" + "    " + daste);
        try {
            this.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
            // the form is only built when the cheque number is valid for this cheque book
            if (test_sh_chek()) {
                jbInit();
                // pack sizes the dialog from the layout set up in jbInit. When test_sh_chek
                // returns false, neither call runs and the dialog has no form components.
                pack();
            }
        } catch (Exception exception) {
            JOptionPane.showMessageDialog(null, exception.getMessage());
        }
    }

    /**
     * Builds the form in a fixed order: default dates, then fonts, colours and borders for every
     * label and field, the two fixed option lists, absolute placement in two right-to-left
     * columns, the optional prefill from qs_new, and finally the key, button and window listeners.
     * Listeners are attached after fill_var, so the prefilled text is already in place when any
     * handler is added.
     */
    private void jbInit() throws Exception {
        // Both dates default to the first 10 characters of a date string: pub_var.date_roz when
        // pub_var.persian is set, otherwise the value from datee.get_dat_b. A date_roz shorter
        // than 10 characters makes substr throw StringIndexOutOfBoundsException, which the
        // constructor's catch reports.
        rcvd_field.setText(pub_var.persian ? substr(pub_var.date_roz, 1, 10) : pub_var.substr(new datee().get_dat_b(), 1, 10));
        wrtd_field.setText(pub_var.persian ? substr(pub_var.date_roz, 1, 10) : pub_var.substr(new datee().get_dat_b(), 1, 10));
        this.getContentPane().setBackground(pub_var.tosi.darker().darker());
        jLabel1.setText(" کد اسناد پرداختنی");
        jLabel1.setForeground(Color.white);
        jLabel1.setFont(pub_var.times_plain20);
        jLabel1.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
        txt_par_cod.setFont(pub_var.adad23);
        txt_par_cod.setCaretPosition(1);
        txt_par_cod.setBackground(pub_var.tosi);
        txt_par_cod.setBorder(BorderFactory.createLineBorder(Color.black, 1));
        txt_par_nam.setForeground(Color.white);
        txt_par_nam.setFont(pub_var.times_bold16);
        txt_par_nam.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
        txt_par_nam.applyComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
        // The payer name label is filled only when a default payer code is set. Otherwise it stays
        // empty here.
        if (pub_var.asnad_par.trim().length() != 0) {
            txt_par_nam.setText(cp.cod_to_name(pub_var.asnad_par));
        }
        jLabel2.setText(" کد گیرنده چک");
        jLabel2.setForeground(Color.white);
        jLabel2.setFont(pub_var.times_plain20);
        jLabel2.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
        txt_giran_cod.setBackground(pub_var.tosi);
        txt_giran_cod.setFont(pub_var.adad23);
        txt_giran_cod.setCaretPosition(1);
        txt_giran_cod.setBorder(BorderFactory.createLineBorder(Color.black, 1));
        txt_giran_nam.setForeground(Color.white);
        txt_giran_nam.setFont(pub_var.times_bold16);
        txt_giran_nam.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
        txt_giran_nam.applyComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
        lbl_emza_meli_code.setText(" کد ملی امضاء کننده");
        lbl_emza_meli_code.setForeground(Color.white);
        lbl_emza_meli_code.setFont(pub_var.times_plain20);
        lbl_emza_meli_code.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
        txt_emza_meli_code.setBackground(pub_var.tosi);
        txt_emza_meli_code.setFont(pub_var.adad25);
        // This field and the others initialised with "" take their caret at the text length, which
        // is 0 here, so the call cannot go out of range.
        txt_emza_meli_code.setCaretPosition(txt_emza_meli_code.getText().length());
        txt_emza_meli_code.setBorder(BorderFactory.createLineBorder(Color.black, 1));
        lbl_gir_noe_code_shenasai.setText(" گیرنده :  نوع کد شناسایی");
        lbl_gir_noe_code_shenasai.setForeground(Color.white);
        lbl_gir_noe_code_shenasai.setFont(pub_var.times_plain20);
        lbl_gir_noe_code_shenasai.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
        combo_gir_noe_code_shenasai.setFont(pub_var.times_bold16);
        combo_gir_noe_code_shenasai.setBackground(Color.white);
        combo_gir_noe_code_shenasai.setBorder(BorderFactory.createLineBorder(Color.black, 1));
        combo_gir_noe_code_shenasai.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
        // Index order matters: exit_proc stores getSelectedIndex() + 1, so the first entry is
        // saved as 1 and the fourth as 4. With nothing selected, getSelectedIndex is -1 and 0 is
        // stored.
        combo_gir_noe_code_shenasai.insertItemAt("مشتری حقیقی", 0);
        combo_gir_noe_code_shenasai.insertItemAt("مشتری حقوقی", 1);
        combo_gir_noe_code_shenasai.insertItemAt("اتباع بیگانه حقیقی", 2);
        combo_gir_noe_code_shenasai.insertItemAt("اتباع بیگانه حقوقی", 3);
        lbl_sharh_bank.setText(" شرح  /  بابت ");
        lbl_sharh_bank.setForeground(Color.white);
        lbl_sharh_bank.setFont(pub_var.times_plain20);
        lbl_sharh_bank.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
        combo_sharh_bank.setFont(pub_var.times_plain20);
        combo_sharh_bank.setBackground(Color.white);
        combo_sharh_bank.setBorder(BorderFactory.createLineBorder(Color.black, 1));
        combo_sharh_bank.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
        // The row count of 50 exceeds the 19 entries, so the whole list opens without scrolling.
        combo_sharh_bank.setMaximumRowCount(50);
        // Stored as index + 1, like the code type list above. For example, the 18th entry, index
        // 17, is saved as sharh_bank 18.
        combo_sharh_bank.insertItemAt("واریز حقوق", 0);
        combo_sharh_bank.insertItemAt("امور بیمه خدمات", 1);
        combo_sharh_bank.insertItemAt("امور درمانی", 2);
        combo_sharh_bank.insertItemAt("امور سرمایه گذاری و بورس", 3);
        combo_sharh_bank.insertItemAt("امور ارزی در چهارچوب  ضوابط و مقررات", 4);
        combo_sharh_bank.insertItemAt("پرداخت قرض  و تادیه دیون", 5);
        combo_sharh_bank.insertItemAt("امور بازنشستگی", 6);
        combo_sharh_bank.insertItemAt("معاملات اموال منقول", 7);
        combo_sharh_bank.insertItemAt("معاملات اموال غیر منقول", 8);
        combo_sharh_bank.insertItemAt("مدیریت نقدینگی", 9);
        combo_sharh_bank.insertItemAt("عوارض گمرکی", 10);
        combo_sharh_bank.insertItemAt("تسویه مالیاتی", 11);
        combo_sharh_bank.insertItemAt("سایر خدمات دولتی", 12);
        combo_sharh_bank.insertItemAt("تسهیلات و تعهدات", 13);
        combo_sharh_bank.insertItemAt("تودیع وثیقه", 14);
        combo_sharh_bank.insertItemAt("هزینه عمومی و امور روزمره", 15);
        combo_sharh_bank.insertItemAt("کمکهای خیریه", 16);
        combo_sharh_bank.insertItemAt("خرید کالا", 17);
        combo_sharh_bank.insertItemAt("خرید خدمات", 18);
        lbl_gir_meli_code.setText(" گیرنده :  کد ملی");
        lbl_gir_meli_code.setForeground(Color.white);
        lbl_gir_meli_code.setFont(pub_var.times_plain20);
        lbl_gir_meli_code.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
        txt_gir_meli_code.setBackground(pub_var.tosi);
        txt_gir_meli_code.setFont(pub_var.adad25);
        txt_gir_meli_code.setCaretPosition(txt_gir_meli_code.getText().length());
        txt_gir_meli_code.setBorder(BorderFactory.createLineBorder(Color.black, 1));
        lbl_seri_chk.setText(" سری چک");
        lbl_seri_chk.setForeground(Color.white);
        lbl_seri_chk.setFont(pub_var.times_plain20);
        lbl_seri_chk.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
        txt_seri_chk.setBackground(pub_var.tosi);
        txt_seri_chk.setFont(pub_var.adad25);
        txt_seri_chk.setCaretPosition(txt_seri_chk.getText().length());
        txt_seri_chk.setBorder(BorderFactory.createLineBorder(Color.black, 1));
        lbl_sayad_shenase.setText(" شناسه صیادی");
        lbl_sayad_shenase.setForeground(Color.white);
        lbl_sayad_shenase.setFont(pub_var.times_plain20);
        lbl_sayad_shenase.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
        txt_sayad_shenase.setBackground(pub_var.tosi);
        txt_sayad_shenase.setFont(pub_var.adad25);
        txt_sayad_shenase.setCaretPosition(txt_sayad_shenase.getText().length());
        txt_sayad_shenase.setBorder(BorderFactory.createLineBorder(Color.black, 1));
        lbl_name_famil.setText(" نام / نام خانوادگی");
        lbl_name_famil.setForeground(Color.white);
        lbl_name_famil.setFont(pub_var.times_plain20);
        lbl_name_famil.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
        txt_name_famil.setBackground(pub_var.tosi);
        txt_name_famil.setFont(pub_var.adad25);
        txt_name_famil.setCaretPosition(txt_name_famil.getText().length());
        txt_name_famil.setBorder(BorderFactory.createLineBorder(Color.black, 1));
        jLabel3.setText(" تاریخ صدور");
        jLabel3.setForeground(Color.white);
        jLabel3.setFont(pub_var.times_plain20);
        jLabel3.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
        rcvd_field.setBackground(pub_var.tosi);
        rcvd_field.setFont(pub_var.adad25);
        rcvd_field.setCaretPosition(rcvd_field.getText().length());
        rcvd_field.setBorder(BorderFactory.createLineBorder(Color.black, 1));
        jLabel4.setText(" تاریخ سررسید");
        jLabel4.setForeground(Color.white);
        jLabel4.setFont(pub_var.times_plain20);
        jLabel4.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
        wrtd_field.setBackground(pub_var.tosi);
        wrtd_field.setCaretPosition(wrtd_field.getText().length());
        wrtd_field.setFont(pub_var.adad25);
        wrtd_field.setBorder(BorderFactory.createLineBorder(Color.black, 1));
        jLabel5.setText(" کد بانک");
        jLabel5.setForeground(Color.white);
        jLabel5.setFont(pub_var.times_plain20);
        jLabel5.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
        txt_bank_cod.setBackground(pub_var.tosi);
        txt_bank_cod.setFont(pub_var.adad23);
        txt_bank_cod.setCaretPosition(txt_bank_cod.getText().length());
        txt_bank_cod.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
        txt_bank_cod.setBorder(BorderFactory.createLineBorder(Color.black, 1));
        txt_bank_nam.setForeground(Color.white);
        txt_bank_nam.setFont(pub_var.times_bold16);
        txt_bank_nam.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
        txt_bank_nam.applyComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
        jLabel6.setText(" شماره چک");
        jLabel6.setForeground(Color.white);
        jLabel6.setFont(pub_var.times_plain20);
        jLabel6.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
        txt_shomare.setBackground(pub_var.tosi);
        txt_shomare.setCaretPosition(txt_shomare.getText().length());
        txt_shomare.setFont(pub_var.adad25);
        txt_shomare.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
        txt_shomare.setBorder(BorderFactory.createLineBorder(Color.black, 1));
        jLabel7.setText(" شماره حساب");
        jLabel7.setForeground(Color.white);
        jLabel7.setFont(pub_var.times_plain20);
        jLabel7.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
        txt_hesab.setBackground(pub_var.tosi);
        txt_hesab.setFont(pub_var.adad25);
        // Position 1 is valid because txt_hesab holds either the single space or a non-blank h_n
        // from the constructor.
        txt_hesab.setCaretPosition(1);
        txt_hesab.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
        txt_hesab.setBorder(BorderFactory.createLineBorder(Color.black, 1));
        jLabel8.setText(" شرح سند  ");
        jLabel8.setForeground(Color.white);
        jLabel8.setFont(pub_var.times_plain20);
        jLabel8.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
        txt_sharh.setBackground(pub_var.tosi);
        txt_sharh.setCaretPosition(1);
        txt_sharh.setFont(pub_var.times_plain18);
        txt_sharh.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
        txt_sharh.setBorder(BorderFactory.createLineBorder(Color.black, 1));
        jLabel_sharh_chap.setText(" شرح چاپی  ");
        jLabel_sharh_chap.setForeground(Color.white);
        jLabel_sharh_chap.setFont(pub_var.times_plain20);
        jLabel_sharh_chap.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
        txt_sharh_chap.setBackground(pub_var.tosi);
        txt_sharh_chap.setCaretPosition(1);
        txt_sharh_chap.setFont(pub_var.times_plain18);
        txt_sharh_chap.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
        txt_sharh_chap.setBorder(BorderFactory.createLineBorder(Color.black, 1));
        jLabel_shom.setText(" شناسه پرداخت");
        jLabel_shom.setForeground(Color.white);
        jLabel_shom.setFont(pub_var.times_plain20);
        jLabel_shom.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
        txt_shom.setBackground(pub_var.tosi);
        txt_shom.setCaretPosition(1);
        txt_shom.setFont(pub_var.times_plain18);
        txt_shom.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
        txt_shom.setBorder(BorderFactory.createLineBorder(Color.black, 1));
        jLabel_ir.setText(" شماره شبا");
        jLabel_ir.setForeground(Color.white);
        jLabel_ir.setFont(pub_var.times_plain20);
        jLabel_ir.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
        txt_ir.setBackground(pub_var.tosi);
        txt_ir.setCaretPosition(txt_ir.getText().trim().length());
        txt_ir.setFont(pub_var.times_plain18);
        txt_ir.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
        txt_ir.setBorder(BorderFactory.createLineBorder(Color.black, 1));
        jLabel9.setText(" مبلغ چک");
        jLabel9.setForeground(Color.white);
        jLabel9.setFont(pub_var.times_plain20);
        jLabel9.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
        txt_mablagh.setBackground(pub_var.tosi);
        txt_mablagh.setFont(pub_var.adad25);
        txt_mablagh.setCaretPosition(1);
        txt_mablagh.setBorder(BorderFactory.createLineBorder(Color.black, 1));
        butt_enseraf.setIcon(new ImageIcon(pub_var.source_path + "/images/undo.png"));
        butt_enseraf.setFont(pub_var.times_plain20);
        butt_enseraf.setBorder(BorderFactory.createRaisedBevelBorder());
        butt_sabt.setIcon(new ImageIcon(pub_var.source_path + "/images/sabt.png"));
        butt_sabt.setBorder(BorderFactory.createRaisedBevelBorder());
        butt_sabt.setFont(pub_var.times_plain20);
        // x shifts all of column 1. With x = 500 a label at x + 610 sits at 1110, directly right
        // of a 160-wide field at x + 450 = 950, which ends exactly at 1110.
        int x = 500;
        // XYLayout places each child at the absolute x, y, width and height given in its
        // XYConstraints.
        this.getContentPane().setLayout(new XYLayout(x + 400, 500));
        //column 1  
        this.getContentPane().add(jLabel5, new XYConstraints(x + 610, 20, 130, 30));
        this.getContentPane().add(txt_bank_cod, new XYConstraints(x + 450, 20, 160, 31));
        this.getContentPane().add(txt_bank_nam, new XYConstraints(x + 50, 20, 384, 31));
        this.getContentPane().add(jLabel7, new XYConstraints(x + 610, 70, 130, 30));
        this.getContentPane().add(txt_hesab, new XYConstraints(x + 310, 70, 300, 31));
        this.getContentPane().add(jLabel6, new XYConstraints(x + 610, 120, 130, 30));
        this.getContentPane().add(txt_shomare, new XYConstraints(x + 450, 120, 160, 31));
        this.getContentPane().add(jLabel1, new XYConstraints(x + 610, 170, 130, 30));
        this.getContentPane().add(txt_par_cod, new XYConstraints(x + 450, 170, 160, 31));
        this.getContentPane().add(txt_par_nam, new XYConstraints(x + 50, 170, 384, 31));
        this.getContentPane().add(jLabel2, new XYConstraints(x + 610, 220, 130, 30));
        this.getContentPane().add(txt_giran_cod, new XYConstraints(x + 450, 220, 160, 31));
        this.getContentPane().add(txt_giran_nam, new XYConstraints(x + 50, 220, 384, 31));
        this.getContentPane().add(jLabel3, new XYConstraints(x + 610, 270, 130, 30));
        this.getContentPane().add(rcvd_field, new XYConstraints(x + 450, 270, 160, 31));
        this.getContentPane().add(jLabel4, new XYConstraints(x + 200, 270, 130, 30));
        this.getContentPane().add(wrtd_field, new XYConstraints(x + 50, 270, 160, 31));
        this.getContentPane().add(jLabel8, new XYConstraints(x + 610, 320, 130, 30));
        this.getContentPane().add(txt_sharh, new XYConstraints(x + 50, 320, 560, 31));
        this.getContentPane().add(jLabel_sharh_chap, new XYConstraints(x + 610, 370, 130, 30));
        this.getContentPane().add(txt_sharh_chap, new XYConstraints(x + 50, 370, 560, 31));
        this.getContentPane().add(jLabel_shom, new XYConstraints(x + 610, 420, 130, 30));
        this.getContentPane().add(txt_shom, new XYConstraints(x + 410, 420, 200, 31));
        this.getContentPane().add(jLabel_ir, new XYConstraints(x + 230, 420, 130, 30));
        this.getContentPane().add(txt_ir, new XYConstraints(x + 50, 420, 230, 31));
        this.getContentPane().add(jLabel9, new XYConstraints(x + 610, 470, 130, 30));
        this.getContentPane().add(txt_mablagh, new XYConstraints(x + 310, 470, 300, 31));
        // column 2
        x = -300;
        this.getContentPane().add(lbl_sayad_shenase, new XYConstraints(x + 600, 20, 130, 30));
        this.getContentPane().add(txt_sayad_shenase, new XYConstraints(x + 310, 20, 300, 31));
        this.getContentPane().add(lbl_emza_meli_code, new XYConstraints(x + 570, 70, 180, 30));
        this.getContentPane().add(txt_emza_meli_code, new XYConstraints(x + 310, 70, 300, 31));
        this.getContentPane().add(lbl_seri_chk, new XYConstraints(x + 590, 120, 130, 30));
        this.getContentPane().add(txt_seri_chk, new XYConstraints(x + 310, 120, 300, 31));
        this.getContentPane().add(lbl_gir_meli_code, new XYConstraints(x + 610, 220, 130, 30));
        this.getContentPane().add(txt_gir_meli_code, new XYConstraints(x + 310, 220, 300, 31));
        this.getContentPane().add(lbl_gir_noe_code_shenasai, new XYConstraints(x + 610, 270, 185, 30));
        this.getContentPane().add(combo_gir_noe_code_shenasai, new XYConstraints(x + 310, 270, 300, 31));
        this.getContentPane().add(lbl_sharh_bank, new XYConstraints(x + 610, 320, 185, 30));
        this.getContentPane().add(combo_sharh_bank, new XYConstraints(x + 310, 320, 300, 31));
        this.getContentPane().add(lbl_name_famil, new XYConstraints(x + 610, 370, 185, 30));
        this.getContentPane().add(txt_name_famil, new XYConstraints(x + 310, 370, 300, 31));
        // The buttons use fixed coordinates rather than x: cancel on the left and save on the
        // right, both below the last row at y 470.
        this.getContentPane().add(butt_enseraf, new XYConstraints(100, 570, 150, 32));
        this.getContentPane().add(butt_sabt, new XYConstraints(980, 570, 130, 32));
        // Runs after the fields are styled and placed. It overwrites the bank code and name set by
        // the constructor with those of the last row in qs_new.
        if (!first_time) {
            fill_var();
        }
        txt_bank_cod.addKeyListener(
                new KeyAdapter() {

            // F10 opens the bank search. A non-blank choice becomes the bank code, fills the name
            // label and is copied to the global pub_var.bank. A blank result leaves everything as
            // it is.
            public void keyReleased(KeyEvent e) {
                if (e.getKeyCode() == KeyEvent.VK_F10) {
                    String var = call_search.show_search_bank_list(pub_var.source_path);
                    if (var.trim().length() != 0) {
                        txt_bank_cod.setText(var);
                        txt_bank_nam.setText(cp.cod_to_name(txt_bank_cod.getText()));
                        pub_var.bank = var;
                        // Rewriting the key code makes any listener that receives this same event
                        // object afterwards read it as Enter rather than F10.
                        e.setKeyCode(KeyEvent.VK_ENTER);
                        txt_bank_cod.requestFocus();
                    }
                }
                // Every release, F10 or not, is consumed, and the caret is put back at the
                // position read just before.
                int i = txt_bank_cod.getCaretPosition();
                e.consume();
                txt_bank_cod.setCaretPosition(i);
            }
        });
        txt_hesab.addKeyListener(
                new KeyAdapter() {

            public void keyReleased(KeyEvent e) {
                if (e.getKeyCode() == KeyEvent.VK_F10) {
                    // The account search is limited to the cheque book's bank sele_bank, not to
                    // whatever is currently typed in txt_bank_cod.
                    String var = call_search.show_search_hesab_list("", sele_bank, pub_var.source_path);
                    if (var.trim().length() != 0) {
                        txt_hesab.setText(var);
                        e.setKeyCode(KeyEvent.VK_ENTER);
                        txt_hesab.requestFocus();
                    }
                }
                int i = txt_hesab.getCaretPosition();
                e.consume();
                txt_hesab.setCaretPosition(i);
            }
        });

        txt_shomare.addKeyListener(
                new KeyAdapter() {

            // On Enter with a non-blank number, recomputes the IR field from the bank code and the
            // typed number, and asks for confirmation when the number is below the starting one.
            public void keyPressed(KeyEvent e) {
                if (e.getKeyCode() == KeyEvent.VK_ENTER
                        && txt_shomare.getText().trim().length() != 0) {
                    // BigDecimal parsing drops leading zeros, so a cleaned text of 0105 reaches
                    // get_bank_ir as 105. Non-numeric text throws NumberFormatException here.
                    BigDecimal xx = new BigDecimal(pub_var.remove_kama((txt_shomare.getText())));
                    BigDecimal curr = new BigDecimal(pub_var.remove_kama(pub_var.remove_ashar(last_curr_nom)).trim());
                    txt_ir.setText(new create_ir().get_bank_ir(txt_bank_cod.getText(), xx.toString()));
                    // The comparison uses intValue. Example: opened at 105 and 103 typed, the user
                    // is asked twice, and answering OK both times recomputes the IR field from the
                    // typed text as it stands.
                    if (xx.intValue() < curr.intValue()) {
                        int j = JOptionPane.showConfirmDialog(null, "آیا از شماره چک خود مطمئن هستید");
                        if (j == JOptionPane.OK_OPTION) {
                            int i = JOptionPane.showConfirmDialog(null, "شماره چک جاری به شماره چک قبل تغییر یابد");
                            if (i == JOptionPane.OK_OPTION) {
                                txt_ir.setText(new create_ir().get_bank_ir(txt_bank_cod.getText(), txt_shomare.getText()));
                            }

                        }
                    }
                }
            }
        });
        txt_par_cod.addKeyListener(
                new KeyAdapter() {

            public void keyReleased(KeyEvent e) {
                if (e.getKeyCode() == KeyEvent.VK_F10) {
                    // F10 picks a code from the payable-documents search list. This handler sets
                    // only the code field.
                    String var = call_search.pardakht_par_name_list_search("");
                    if (var.trim().length() != 0) {
                        txt_par_cod.setText(var);
                        e.setKeyCode(KeyEvent.VK_ENTER);
                        txt_par_cod.requestFocus();
                    }
                }
            }
        }
        );
        txt_giran_cod.addKeyListener(
                new KeyAdapter() {

            public void keyReleased(KeyEvent e) {
                if (e.getKeyCode() == KeyEvent.VK_F10) {
                    // F10 picks a recipient code from the people search. As with the payer field,
                    // only the code field is set here.
                    String var = call_search.people_name_list_search("");
                    if (var.trim().length() != 0) {
                        txt_giran_cod.setText(var);
                        e.setKeyCode(KeyEvent.VK_ENTER);
                        txt_giran_cod.requestFocus();
                    }
                }
            }
        });
        butt_sabt.addActionListener(
                new ActionListener() {

            // sw is cleared and then decided by test_aghlam. On success exit_proc(0) saves and
            // closes. Otherwise the dialog stays open with a warning and item_no set to 1.
            public void actionPerformed(ActionEvent e) {
                sw = false;
                test_aghlam();
                if (sw) {
                    exit_proc(0);
                } else {
                    JOptionPane.showMessageDialog(null, "تمامی اقلام پر نمیباشند");
                    item_no = 1;
                }
            }
        }
        );
        butt_enseraf.addActionListener(
                new ActionListener() {

            // Cancel goes through exit_proc(1), which may roll current_no back before disposing
            // the dialog.
            public void actionPerformed(ActionEvent e) {
                exit_proc(1);
            }
        });
        this.addWindowListener(
                new WindowAdapter() {

            public void windowClosing(WindowEvent e) {
            }
        }
        );
        // Each field also gets a handler object that is given this dialog instance. These objects
        // are registered in addition to the anonymous listeners added above for the same fields.
        txt_bank_cod.addKeyListener(new BankCodeKeyListener(this));
        txt_hesab.addKeyListener(new AccountKeyListener(this));
        txt_shomare.addKeyListener(new baravat_par_new_txt_shomare_keyAdapter(this));
        txt_par_cod.addKeyListener(new baravat_par_new_txt_par_cod_keyAdapter(this));
        txt_giran_cod.addKeyListener(new baravat_par_new_txt_giran_cod_keyAdapter(this));
        rcvd_field.addKeyListener(new baravat_par_new_rcvd_field_keyAdapter(this));
        wrtd_field.addKeyListener(new baravat_par_new_wrtd_field_keyAdapter(this));
        txt_sharh.addKeyListener(new baravat_par_new_txt_sharh_keyAdapter(this));
        txt_sharh_chap.addKeyListener(new baravat_par_new_txt_sharh_chap_keyAdapter(this));
        txt_shom.addKeyListener(new ShomKeyListener(this));
        txt_ir.addKeyListener(new IrKeyListener(this));
        txt_mablagh.addKeyListener(new AmountKeyListener(this));
        txt_sayad_shenase.addKeyListener(new SayadKeyListener(this));
        txt_emza_meli_code.addKeyListener(new EmzaMeliKeyListener(this));
        txt_seri_chk.addKeyListener(new SeriChkKeyListener(this));
        txt_gir_meli_code.addKeyListener(new GirMeliKeyListener(this));
        combo_gir_noe_code_shenasai.addKeyListener(new NoeCodeKeyListener(this));
        combo_sharh_bank.addKeyListener(new SharhBankKeyListener(this));
        txt_name_famil.addKeyListener(new NameFamilKeyListener(this));
        this.addWindowListener(new baravat_par_new_this_windowAdapter(this));
    }

    /**
     * Returns tol characters starting at the 1-based position beg. For example,
     * substr("abcdefghijkl", 3, 4) is substring(2, 6), which is "cdef". It throws
     * StringIndexOutOfBoundsException when in has fewer than beg + tol - 1 characters.
     */
    static String substr(String in, int beg, int tol) {
        return in.substring(beg - 1, beg + tol - 1);
    }

    /**
     * Returns false, after a message for each failed rule, when the starting cheque number is
     * above the cheque book's last_no or already exists in pardakht for this daste. The last_no
     * rule applies only when pub_var.test_of_pardakht_cheq_no is 0. The two checks run one after
     * the other, so both messages can appear. The number is parsed from txt_shomare, which the
     * constructor has already filled.
     */
    final boolean test_sh_chek() {
        boolean javab = true;
        QueryDataSet qds_bn = new QueryDataSet();
        pub_var.query(qds_bn, "select current_no ,last_no ,first_no ,bank_nam ,bank_cod ,radif ,tik  from  cheq  where bank_cod='" + sele_bank + "' AND tik='" + pub_var.tick + "'");
        qds_bn.open();
        // After open, getBigDecimal reads the cheq row the cursor is on. If several rows match
        // this bank and tick, only that row's last_no is checked.
        qds_bn.setRowId("radif", true);
        // Example: a starting number of 151 with last_no 150 fails, while 150 passes. Because of
        // the &&, the number is not parsed here at all when the flag is non-zero.
        if (pub_var.test_of_pardakht_cheq_no == 0
                && Integer.valueOf(pub_var.remove_kama(pub_var.remove_ashar((txt_shomare.getText().trim())))).intValue()
                > qds_bn.getBigDecimal("last_no").intValue()) {
            JOptionPane.showMessageDialog(null, "شماره چک دسته چک انتخاب شده از اخرین شماره چک بزرگتر میباشد");
            javab = false;
        }
        qds_bn.close();
        // Looks for the same number within this cheque book only, matched by daste and not by
        // bank.
        pub_var.query(qds_bn, "select radif  from  pardakht  where daste=" + daste + " AND sh_check=" + (new BigDecimal(pub_var.remove_ashar(pub_var.remove_kama(txt_shomare.getText().trim())))));
        qds_bn.open();
        qds_bn.setRowId("radif", true);
        // One matching row is enough to reject the number.
        if (qds_bn.rowCount() != 0) {
            JOptionPane.showMessageDialog(null, "شماره چک تکراری میباشد");
            javab = false;
        }
        qds_bn.close();
        return javab;
    }

    /**
     * Sets sw to false if any of nine fields is blank after trimming: payer code, recipient code,
     * issue date, bank code, cheque number, account, description, printed description and amount.
     * The due date, payment id, IR field, both combo boxes and the second column's text fields are
     * not checked.
     */
    void test_aghlam() {
        sw = true;
        if (txt_par_cod.getText().trim().length() == 0) {
            sw = false;
        }
        if (txt_giran_cod.getText().trim().length() == 0) {
            sw = false;
        }
        if (rcvd_field.getText().trim().length() == 0) {
            sw = false;
        }
        if (txt_bank_cod.getText().trim().length() == 0) {
            sw = false;
        }
        if (txt_shomare.getText().trim().length() == 0) {
            sw = false;
        }
        if (txt_hesab.getText().trim().length() == 0) {
            sw = false;
        }
        if (txt_sharh.getText().trim().length() == 0) {
            sw = false;
        }
        if (txt_sharh_chap.getText().trim().length() == 0) {
            sw = false;
        }
        if (txt_mablagh.getText().trim().length() == 0) {
            sw = false;
        }
    }

    /**
     * kodom 0 saves, and any other value cancels. Saving parses the cheque number and amount
     * first, then appends a row after the last one in qs_new and fills every column from the form.
     * Any exception cancels the pending row in save mode, is shown to the user, and the dialog is
     * closed either way.
     */
    final void exit_proc(int kodom) {
        try {
            if (kodom == 0) {
                BigDecimal sh_check = new BigDecimal(pub_var.remove_kama(pub_var.remove_ashar(txt_shomare.getText().toString().trim())));
                // The amount passes only through remove_kama. A value that still holds a
                // non-numeric character throws here, before the row is inserted.
                BigDecimal xx = new BigDecimal(pub_var.remove_kama(txt_mablagh.getText().trim()));
                // insertRow(false) inserts after the current row, so moving to the last row first
                // places the new cheque at the end.
                qs_new.last();
                qs_new.insertRow(false);
                // radif comes from def_sanad_fact_check_no.def_pardakht, not from the dataset.
                qs_new.setInt("radif", new def_sanad_fact_check_no().def_pardakht());
                pub_var.new_upd_del = 1;
                qs_new.setString("tagir", "+");
                qs_new.setString("tike", " ");
                qs_new.setInt("vaziat_cod", 1);
                qs_new.setString("vaziat", "صدور چک");
                qs_new.setString("girandeh_code", txt_giran_cod.getText());
                qs_new.setString("girandeh_name", txt_giran_nam.getText());
                qs_new.setString("pardakht_code", txt_par_cod.getText());
                qs_new.setString("pardakht_name", txt_par_nam.getText());
                qs_new.setString("sodor", rcvd_field.getText());
                qs_new.setString("sarresid", wrtd_field.getText());
                qs_new.setString("bank_code", txt_bank_cod.getText());
                qs_new.setString("bank_name", txt_bank_nam.getText());
                qs_new.setBigDecimal("sh_check", sh_check);
                qs_new.setInt("daste", daste);
                qs_new.setString("hesab_no", txt_hesab.getText());
                qs_new.setString("sharh", txt_sharh.getText());
                qs_new.setString("sharh_chap", txt_sharh_chap.getText());
                qs_new.setString("shom", txt_shom.getText());
                qs_new.setString("ir", txt_ir.getText());
                qs_new.setBigDecimal("mablagh", xx);
                qs_new.setString("sayad_shenase", txt_sayad_shenase.getText().trim());
                qs_new.setString("emza_meli_code", txt_emza_meli_code.getText().trim());
                qs_new.setString("seri_chk", txt_seri_chk.getText().trim());
                qs_new.setString("gir_meli_code", txt_gir_meli_code.getText().trim());
                qs_new.setString("name_famil", txt_name_famil.getText());
                qs_new.setInt("gir_noe_code_shenasai", (combo_gir_noe_code_shenasai.getSelectedIndex() + 1));
                qs_new.setInt("sharh_bank", (combo_sharh_bank.getSelectedIndex() + 1));
                // The typed number and the baseline last_curr_nom go through the same remove_ashar
                // and remove_kama cleaning and are compared as ints.
                int curr = Integer.valueOf(pub_var.remove_kama(pub_var.remove_ashar(txt_shomare.getText().trim()))).intValue();
                int last = Integer.valueOf(pub_var.remove_kama(pub_var.remove_ashar(last_curr_nom)).trim()).intValue();

                // Example: opened at 105, saving 105 or 112 runs sh_chk_next, while saving 103
                // leaves current_no untouched because 103 is below the baseline.
                if (curr >= last) {
                // sh_chk_next starts its search at this number plus one.
                sh_chk_next((new BigDecimal((Integer.valueOf(pub_var.remove_kama(pub_var.remove_ashar(txt_shomare.getText()))).intValue()))));
                }
            } else {
                int curr = Integer.valueOf(pub_var.remove_kama(pub_var.remove_ashar(txt_shomare.getText().trim()))).intValue();
                int last = Integer.valueOf(pub_var.remove_kama(pub_var.remove_ashar(last_curr_nom)).trim()).intValue();

                // on cancel, restore the cheque book's current number
                if (pub_var.test_of_pardakht_cheq_no == 0 && curr != last) {
                    // Example: opened at 105, the number changed to 110, then cancelled. The
                    // current_no of the cheq row the cursor is on after open is set back to 105.
                    QueryDataSet qds_bn = new QueryDataSet();
                    pub_var.query(qds_bn, "select current_no ,last_no ,first_no ,bank_nam ,bank_cod ,radif ,tik  from  cheq  where bank_cod='" + sele_bank + "' AND tik='" + pub_var.tick + "'");
                    qds_bn.open();
                    qds_bn.setRowId("radif", true);
                    qds_bn.setBigDecimal("current_no", new BigDecimal(last));
                    qds_bn.saveChanges();
                    qds_bn.close();
                }
            }
        } catch (Exception ex) {
            // Only the save path can hold a pending inserted row to discard. The message is shown
            // before the dialog is hidden and disposed.
            if (kodom == 0) {
                qs_new.cancel();
            }
            JOptionPane.showMessageDialog(null, " : خطا " + ex.getMessage());
            inee.setVisible(false);
            inee.dispose();
        }
        inee.setVisible(false);
        inee.dispose();
        System.gc();
    }

    /**
     * Tries in + 1 first and keeps counting upward while the number is already used. Example: in =
     * 105 with 106 and 107 used stores 108, and with 106 free it stores 106. Each candidate
     * rescans qds_par from its first row, so the work grows with the row count times the run of
     * consecutive used numbers.
     */
    private void sh_chk_next(BigDecimal in) {
        BigDecimal sh = in.add(BigDecimal.ONE);
        // skip numbers already used in this cheque book, then store the next free one as current_no

        QueryDataSet qds_par = new QueryDataSet();
        pub_var.query(qds_par, "select sh_check   from  pardakht  where bank_code='" + sele_bank + "' AND daste=" + daste);
        qds_par.open();
        // Matches compare intValue, so sh_check values are matched as whole numbers.
        qds_par.setRowId("sh_check", true);

        QueryDataSet qds_bnk = new QueryDataSet();
        pub_var.query(qds_bnk, "select current_no ,tik  from  cheq  where bank_cod='" + sele_bank + "' AND tik='" + pub_var.tick + "'");
        qds_bnk.open();
        qds_bnk.setRowId("current_no", true);
        while (true) {
            // The scan restarts at the first row for each candidate because the query has no ORDER
            // BY.
            qds_par.first();
            while (qds_par.inBounds() && qds_par.getBigDecimal("sh_check").intValue() != sh.intValue()) {
                qds_par.next();
            }
            // The scan ran past the last row without a match, so sh is free.
            if (!qds_par.inBounds()) {
                break;
            }
            sh = sh.add(BigDecimal.ONE);
        }
        // current_no is written to the cheq row the cursor is on after open, for this bank and
        // pub_var.tick.
        qds_bnk.setBigDecimal("current_no", sh);
        qds_bnk.saveChanges();
        qds_bnk.close();
        qds_par.close();
    }

    /**
     * Copies the previous cheque's recipient, payer, dates, bank, account, printed description,
     * payment id, IR field, signer code and series from the last row of qs_new. txt_shomare,
     * txt_mablagh, txt_sharh, txt_gir_meli_code, txt_name_famil, txt_sayad_shenase and both combo
     * boxes keep their defaults.
     */
    private void fill_var() {
        qs_new.last();
        txt_giran_cod.setText(qs_new.getString("girandeh_code"));
        txt_giran_nam.setText(qs_new.getString("girandeh_name"));
        txt_par_cod.setText(qs_new.getString("pardakht_code"));
        txt_par_nam.setText(qs_new.getString("pardakht_name"));
        rcvd_field.setText(qs_new.getString("sodor"));
        wrtd_field.setText(qs_new.getString("sarresid"));
        txt_bank_cod.setText(qs_new.getString("bank_code"));
        txt_bank_nam.setText(qs_new.getString("bank_name"));
        txt_hesab.setText(qs_new.getString("hesab_no"));
        txt_sharh_chap.setText(qs_new.getString("sharh_chap"));
        txt_shom.setText(qs_new.getString("shom"));
        txt_ir.setText(qs_new.getString("ir"));
        txt_emza_meli_code.setText(qs_new.getString("emza_meli_code"));
        txt_seri_chk.setText(qs_new.getString("seri_chk"));
    }

    /**
     * Returns true when the typed cheque number appears in any pardakht row, of any bank or cheque
     * book, which differs from the daste-limited check in test_sh_chek.
     */
    private boolean test_tekrar() {
        boolean javab = false;
        QueryDataSet test = new QueryDataSet();
        BigDecimal sh_cheq = new BigDecimal(pub_var.remove_kama(pub_var.remove_ashar(txt_shomare.getText().toString().trim())));
        pub_var.query(test, "select radif from pardakht where sh_check=" + sh_cheq);
        test.open();
        test.setRowId("radif", true);
        if (test.rowCount() != 0) {
            javab = true;
        }
        test.close();
        return javab;
    }
}
