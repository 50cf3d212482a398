/*
 * Edits one row of a dataset supplied by the caller, in a dialog whose widgets are placed at
 * absolute XYLayout coordinates. The constructor keeps the dataset and row index, and jbInit
 * styles and places every widget, fills the form through read_row, and only then attaches
 * listeners. On save, test_aghlam sets the shared sw flag. If it passes, test_sh_chek runs two
 * lookups through rows against the cheq and pardakht tables. exit_proc(0) then copies every widget
 * back into the same row, while exit_proc(1) only closes. The dialog changes the row in memory and
 * never posts or saves it.
 */
package first;

import com.borland.dx.dataset.Variant;
import com.borland.dx.sql.dataset.ParameterRow;
import com.borland.dx.sql.dataset.QueryDataSet;
import com.borland.dx.sql.dataset.QueryDescriptor;
import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import date_tools.code_pars;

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
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;

import variables.pub_var;

/**
 * Change form of a paid cheque (the current row row_n of the list's pardakht dataset): the fields
 * of baravat_par_new, filled from the row, and the cheque's status (jcombo_vaziat). F2 or the
 * button writes the form back into the row; the list saves it.
 */
public class baravat_par_upd extends JDialog {
    /**
     * Formats mablagh in read_row with the default locale's grouping. Before exit_proc parses the
     * text back, it passes it through remove_kama.
     */
    NumberFormat nf = NumberFormat.getInstance();
    /**
     * Holds the result of the last test_aghlam run: true when every required field has text. The
     * save listener clears it before each check and reads it afterwards.
     */
    boolean sw = false;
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
     * The single space keeps setCaretPosition(1) in jbInit within the text, since a position past
     * the text length makes Swing throw IllegalArgumentException. The same holds for the other
     * fields created with " ".
     */
    JTextField txt_par_cod = new JTextField(" ");
    JLabel txt_par_nam = new JLabel();
    JLabel jLabel2 = new JLabel();
    JTextField txt_giran_cod = new JTextField(" ");
    JLabel txt_giran_nam = new JLabel();
    JLabel jLabel3 = new JLabel();
    JTextField rcvd_field = new JTextField("");
    JLabel jLabel4 = new JLabel();
    JTextField wrtd_field = new JTextField(" ");
    JLabel jLabel5 = new JLabel();
    JTextField txt_bank_cod = new JTextField(" ");
    JLabel txt_bank_nam = new JLabel();
    JLabel jLabel6 = new JLabel();
    JTextField txt_shomare = new JTextField(" ");
    JLabel jLabel_ir = new JLabel();
    /**
     * Holds this text only until read_row overwrites it with the row's ir column.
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
    JLabel lbl_vaziat = new JLabel();
    JComboBox jcombo_vaziat = new JComboBox();
    /**
     * Owned by the caller. The dialog moves its cursor with goToRow and writes into the current
     * row in place.
     */
    QueryDataSet qs_new;
    code_pars cp = new code_pars();
    /**
     * Set back to 1 when the required-field check fails.
     */
    int item_no = 1;
    /**
     * Index of the edited row. Every method that reads or writes the row first calls goToRow with
     * it, so the data always comes from, and goes to, this row wherever the cursor was left.
     */
    int row_no = 0;

    public baravat_par_upd(Frame owner, String title, boolean modal, QueryDataSet qs, int row_n) {
        super(owner, title, modal);
        // Both fields must be set before jbInit, because jbInit ends by calling read_row, which
        // positions qs_new on row_no.
        qs_new = qs;
        row_no = row_n;
        try {
            this.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
            jbInit();
            pack();
        } catch (Exception exception) {
            // Any failure while building, including a failed read of the row, ends up here. The
            // dialog is still constructed, but it may be only partly laid out or filled.
            JOptionPane.showMessageDialog(null, exception.getMessage());
        }
    }

    /**
     * Works in this order: style each widget, add it to the layout, fill all combo items, call
     * read_row, then attach the key, window and button listeners.
     */
    private void jbInit() throws Exception {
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
        // Fills the name label only when pub_var.asnad_par is not blank. read_row later replaces
        // this text with the row's pardakht_name in every case.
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
        // The text is empty at this point, so the caret goes to position 0.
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
        // An item's position is its stored code minus one: read_row selects code-1 and exit_proc
        // stores index+1, so the third item is saved as 3. Inserting or reordering items here
        // changes what the stored codes mean.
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
        // There are 19 items, so a limit of 50 shows the whole list without a scrollbar.
        combo_sharh_bank.setMaximumRowCount(50);
        // Uses the same mapping as the identification-type combo: stored sharh_bank codes 1 to 19
        // correspond to indices 0 to 18.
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
        // "IR " trimmed is "IR", so the caret sits at 2, just before the trailing space.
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
        // Column 1 uses offsets from x = 500. Its fields start at 550 and its labels at x+610 =
        // 1110, so each label sits to the right of its field, as in right-to-left reading.
        int x = 500;
        // Declares a 900 by 500 area, yet column 1 reaches past x = 1200 and the buttons sit at y
        // = 570.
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
        // x is reused with -300 for column 2, which lies left of column 1. Fields span 10 to 310
        // and labels start near 270 to 310. The x+570 and x+590 labels are shifted left to fit
        // wider text.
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
        // The buttons use fixed coordinates, not x: cancel at the far left and save at the far
        // right, below both columns.
        this.getContentPane().add(butt_enseraf, new XYConstraints(100, 570, 150, 32));
        this.getContentPane().add(butt_sabt, new XYConstraints(980, 570, 130, 32));
        lbl_vaziat.setText(" وضعیت چک");
        lbl_vaziat.setForeground(Color.white);
        lbl_vaziat.setFont(pub_var.times_plain20);
        lbl_vaziat.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
        jcombo_vaziat.setFont(pub_var.times_bold16);
        jcombo_vaziat.setBackground(Color.white);
        jcombo_vaziat.setBorder(BorderFactory.createLineBorder(Color.black, 1));
        jcombo_vaziat.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
        // vaziat_cod 1..4 as baravat_par_new and sabt_sanad_par set them
        jcombo_vaziat.insertItemAt("صدور چک", 0);
        jcombo_vaziat.insertItemAt("درجریان پرداخت", 1);
        jcombo_vaziat.insertItemAt("پرداخت شد", 2);
        jcombo_vaziat.insertItemAt("ابطال شد", 3);
        // The status combo fills the y = 170 slot of column 2, left free between the cheque series
        // (120) and the recipient's national code (220).
        this.getContentPane().add(lbl_vaziat, new XYConstraints(x + 610, 170, 130, 30));
        this.getContentPane().add(jcombo_vaziat, new XYConstraints(x + 310, 170, 300, 31));
        // Must come after every combo has its items, since setSelectedIndex throws
        // IllegalArgumentException for an index at or past the item count. A stored code of 0
        // gives -1, which clears the selection. A code above the item count fails and is reported
        // by the constructor's catch.
        read_row();
        // Each editable widget gets its own adapter built with this dialog, so the handler can
        // reach the dialog's fields and methods. What each handler does is defined in its adapter
        // class.
        txt_bank_cod.addKeyListener(new baravat_par_upd_txt_bank_cod_keyAdapter(this));
        txt_hesab.addKeyListener(new baravat_par_upd_txt_hesab_keyAdapter(this));
        txt_shomare.addKeyListener(new baravat_par_upd_shomare_key(this));
        txt_par_cod.addKeyListener(new baravat_par_upd_par_cod_key(this));
        txt_giran_cod.addKeyListener(new baravat_par_upd_giran_cod_key(this));
        rcvd_field.addKeyListener(new baravat_par_upd_date_key(this));
        wrtd_field.addKeyListener(new baravat_par_upd_date_keys(this));
        txt_sharh.addKeyListener(new baravat_par_upd_sharh_keys(this));
        txt_sharh_chap.addKeyListener(new baravat_par_upd_sharh_chap_keys(this));
        txt_shom.addKeyListener(new baravat_par_upd_txt_shom_keyAdapter(this));
        txt_ir.addKeyListener(new baravat_par_upd_txt_ir_keyAdapter(this));
        txt_mablagh.addKeyListener(new baravat_par_upd_txt_mablagh_keyAdapter(this));
        txt_sayad_shenase.addKeyListener(new baravat_par_upd_txt_sayad_shenase_keyAdapter(this));
        txt_emza_meli_code.addKeyListener(new baravat_par_upd_txt_emza_meli_code_keyAdapter(this));
        txt_seri_chk.addKeyListener(new baravat_par_upd_txt_seri_chk_keyAdapter(this));
        txt_gir_meli_code.addKeyListener(new baravat_par_upd_txt_gir_meli_code_keyAdapter(this));
        combo_gir_noe_code_shenasai.addKeyListener(new baravat_par_upd_combo_gir_noe_code_shenasai_keyAdapter(this));
        combo_sharh_bank.addKeyListener(new baravat_par_upd_combo_sharh_bank_keyAdapter(this));
        txt_name_famil.addKeyListener(new baravat_par_upd_txt_name_famil_keyAdapter(this));
        jcombo_vaziat.addKeyListener(new baravat_par_upd_jcombo_vaziat_keyAdapter(this));
        this.addWindowListener(new baravat_par_upd_window_adapter(this));
        // Checks for blank fields first, so the database is queried only when the required fields
        // are filled. exit_proc(0) runs only when both checks pass. When a field is blank, a
        // message appears and the dialog stays open.
        butt_sabt.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                sw = false;
                test_aghlam();
                if (sw) {
                    if (test_sh_chek()) {
                        // exit_proc can still fail while parsing the numbers; in that case it
                        // shows an error and keeps the dialog open.
                        exit_proc(0);
                    }
                } else {
                    JOptionPane.showMessageDialog(null, "تمامی اقلام پر نمیباشند");
                    item_no = 1;
                }
            }
        });
        butt_enseraf.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Any code other than 0 skips all writes, so the row stays as it was and the
                // dialog just closes.
                exit_proc(1);
            }
        });
    }

    /**
     * Takes a 1-based start and a length: substr("abcdef", 2, 3) calls substring(1, 4) and returns
     * "bcd". It throws StringIndexOutOfBoundsException when beg is below 1 or beg+tol-1 exceeds
     * the length.
     */
    static String substr(String in, int beg, int tol) {
        return in.substring(beg - 1, beg + tol - 1);
    }

    /** The form from row row_no. */
    private void read_row() {
        // All the getters below read the row under the cursor, so the cursor must be on row_no
        // first.
        qs_new.goToRow(row_no);
        txt_bank_cod.setText(qs_new.getString("bank_code"));
        txt_bank_nam.setText(qs_new.getString("bank_name"));
        txt_hesab.setText(qs_new.getString("hesab_no"));
        txt_shomare.setText(pub_var.remove_ashar(qs_new.getBigDecimal("sh_check").toString()));
        txt_par_cod.setText(qs_new.getString("pardakht_code"));
        txt_par_nam.setText(qs_new.getString("pardakht_name"));
        txt_giran_cod.setText(qs_new.getString("girandeh_code"));
        txt_giran_nam.setText(qs_new.getString("girandeh_name"));
        rcvd_field.setText(qs_new.getString("sodor"));
        wrtd_field.setText(qs_new.getString("sarresid"));
        txt_sharh.setText(qs_new.getString("sharh"));
        txt_sharh_chap.setText(qs_new.getString("sharh_chap"));
        txt_shom.setText(qs_new.getString("shom"));
        txt_ir.setText(qs_new.getString("ir"));
        // With a comma-grouping default locale, 1500000 is shown as 1,500,000. exit_proc removes
        // the separators again before parsing.
        txt_mablagh.setText(nf.format(qs_new.getBigDecimal("mablagh")));
        txt_sayad_shenase.setText(qs_new.getString("sayad_shenase"));
        txt_emza_meli_code.setText(qs_new.getString("emza_meli_code"));
        txt_seri_chk.setText(qs_new.getString("seri_chk"));
        txt_gir_meli_code.setText(qs_new.getString("gir_meli_code"));
        txt_name_famil.setText(qs_new.getString("name_famil"));
        // Turns the stored 1-based code into a 0-based index. For example, a gir_noe_code_shenasai
        // of 2 selects the second item.
        combo_gir_noe_code_shenasai.setSelectedIndex(qs_new.getInt("gir_noe_code_shenasai") - 1);
        combo_sharh_bank.setSelectedIndex(qs_new.getInt("sharh_bank") - 1);
        jcombo_vaziat.setSelectedIndex(qs_new.getInt("vaziat_cod") - 1);
    }

    /** The rows of sql with its ? marks taking v. */
    static QueryDataSet rows(String sql, String... v) {
        // Binds values to the ? marks by position. Value i becomes string column p0, p1 and so on,
        // so the number of values must equal the number of marks. Numbers are passed as text and
        // the database converts them.
        ParameterRow prm = new ParameterRow();
        for (int i = 0; i < v.length; i++) {
            prm.addColumn("p" + i, Variant.STRING);
            prm.setString("p" + i, v[i]);
        }
        QueryDataSet qds = new QueryDataSet();
        qds.setQuery(new QueryDescriptor(pub_var.database_data, sql, prm, true));
        // Opening runs the query. The caller owns the returned dataset and must close it, as
        // test_sh_chek does after each lookup.
        qds.open();
        return qds;
    }

    /**
     * As in baravat_par_new, for the row's own cheque book: the number may not pass the book's last
     * number (unless the parameters turn the test off) nor be that of another cheque of the book.
     */
    final boolean test_sh_chek() {
        // javab starts true and each failed check sets it false. Both checks always run, so the
        // user can see two messages before false is returned.
        boolean javab = true;
        // daste, bank_code and radif come from the stored row, not from the text fields, so the
        // book checked is the one the row already belongs to.
        qs_new.goToRow(row_no);
        // Strips separators from the typed cheque number before it is compared and used as a query
        // value.
        String sh = pub_var.remove_ashar(pub_var.remove_kama(txt_shomare.getText().trim()));
        String daste = String.valueOf(qs_new.getInt("daste"));
        QueryDataSet qds_bn = rows("select last_no from cheq where bank_cod=? AND radif=?", qs_new.getString("bank_code"), daste);
        try {
            // Runs only when pub_var.test_of_pardakht_cheq_no is 0. If the book's last_no is 200,
            // typing 201 shows the message and fails the check. Text that Integer.valueOf cannot
            // parse throws NumberFormatException, which leaves the save listener after the finally
            // block has closed the dataset.
            if (pub_var.test_of_pardakht_cheq_no == 0 && Integer.valueOf(sh).intValue() > qds_bn.getBigDecimal("last_no").intValue()) {
                JOptionPane.showMessageDialog(null, "شماره چک دسته چک انتخاب شده از اخرین شماره چک بزرگتر میباشد");
                javab = false;
            }
        } finally {
            qds_bn.close();
        }
        // radif<>? leaves out the edited row itself, so keeping its own number is not a duplicate.
        // For example, if row 7 holds cheque 150 of book 3 and another row of book 3 also holds
        // 150, rowCount is 1 and the check fails. Only daste is compared, not the bank.
        qds_bn = rows("select radif from pardakht where daste=? AND sh_check=? AND radif<>?", daste, sh, String.valueOf(qs_new.getInt("radif")));
        if (qds_bn.rowCount() != 0) {
            JOptionPane.showMessageDialog(null, "شماره چک تکراری میباشد");
            javab = false;
        }
        qds_bn.close();
        return javab;
    }

    /**
     * Sets sw to true, then back to false for each of nine required fields whose trimmed text is
     * empty. A field holding only spaces therefore counts as empty. The due date, payment ID, IR
     * number, identity fields and combos are not checked.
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

    final void exit_proc(int kodom) {
        try {
            if (kodom == 0) {
                // Both numbers are parsed before goToRow and before any setter, so text that is
                // not a number throws before the row is touched. The catch then shows the error
                // and returns with the dialog still open. sh_check is parsed from the trimmed text
                // as typed, while mablagh first passes through remove_kama.
                BigDecimal sh_check = new BigDecimal(txt_shomare.getText().toString().trim());
                BigDecimal mablagh = new BigDecimal(pub_var.remove_kama(txt_mablagh.getText().trim()));
                qs_new.goToRow(row_no);
                // Sets the shared pub_var.new_upd_del flag to 1 before any column of the row
                // changes.
                pub_var.new_upd_del = 1;
                // a row added in this session keeps its "+"
                if (qs_new.getString("tagir").compareToIgnoreCase("+") != 0) {
                    qs_new.setString("tagir", "*");
                }
                // Stores the selected index plus one, the same mapping read_row undoes. The status
                // text is also stored, so vaziat and vaziat_cod stay in step.
                qs_new.setInt("vaziat_cod", jcombo_vaziat.getSelectedIndex() + 1);
                qs_new.setString("vaziat", jcombo_vaziat.getSelectedItem().toString());
                qs_new.setString("girandeh_code", txt_giran_cod.getText());
                qs_new.setString("girandeh_name", txt_giran_nam.getText());
                qs_new.setString("pardakht_code", txt_par_cod.getText());
                qs_new.setString("pardakht_name", txt_par_nam.getText());
                qs_new.setString("sodor", rcvd_field.getText());
                qs_new.setString("sarresid", wrtd_field.getText());
                qs_new.setString("bank_code", txt_bank_cod.getText());
                qs_new.setString("bank_name", txt_bank_nam.getText());
                qs_new.setBigDecimal("sh_check", sh_check);
                qs_new.setString("hesab_no", txt_hesab.getText());
                qs_new.setString("sharh", txt_sharh.getText());
                qs_new.setString("sharh_chap", txt_sharh_chap.getText());
                qs_new.setString("shom", txt_shom.getText());
                qs_new.setString("ir", txt_ir.getText());
                qs_new.setBigDecimal("mablagh", mablagh);
                // The four identity fields are stored trimmed. The other text fields, such as
                // name_famil, are stored as typed, surrounding spaces included.
                qs_new.setString("sayad_shenase", txt_sayad_shenase.getText().trim());
                qs_new.setString("emza_meli_code", txt_emza_meli_code.getText().trim());
                qs_new.setString("seri_chk", txt_seri_chk.getText().trim());
                qs_new.setString("gir_meli_code", txt_gir_meli_code.getText().trim());
                qs_new.setString("name_famil", txt_name_famil.getText());
                qs_new.setInt("gir_noe_code_shenasai", (combo_gir_noe_code_shenasai.getSelectedIndex() + 1));
                qs_new.setInt("sharh_bank", (combo_sharh_bank.getSelectedIndex() + 1));
            }
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(null, " : خطا " + ex.getMessage());
            return;
        }
        // Reached after a successful write or any code other than 0. The catch above returns
        // early, so a failed parse never closes the dialog.
        setVisible(false);
        dispose();
    }
}
