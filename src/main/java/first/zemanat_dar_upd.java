/*
 * Edits the current row of the QueryDataSet passed in. jbInit lays out fifteen labelled fields and
 * attaches a key handler to each, plus save and cancel actions, then fill_var copies the row into
 * the fields. Saving, by button or by F2 in a handler, runs test_aghlam, which sets the shared
 * flag sw. Only when sw is true does exit_proc(0) parse the amounts and write them back to the
 * same row. item_no is shared with the key handlers and the window adapter so that focus returns
 * to the field being edited.
 */
package first;

import com.borland.dx.sql.dataset.QueryDataSet;
import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import date_tools.code_pars;

import java.awt.Color;
import java.awt.ComponentOrientation;
import java.awt.Frame;
import java.math.BigDecimal;
import java.text.NumberFormat;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;

import variables.pub_var;

/**
 * Modal form for one guarantee (zemanat), the current row of the register's dataset. The fields
 * are numbered 1 to 15 (item_no) and each has its key handler zemanat_dar_upd_txt_*_keyAdapter,
 * named by its field: Enter checks a field and moves on, F1 picks an account, F2 saves through
 * test_aghlam and Esc closes without saving. zemanat_dar_upd_this_windowAdapter refocuses the
 * field of item_no when the form is activated again.
 */
public class zemanat_dar_upd extends JDialog {
    /**
     * Formatter for the default locale, used to show amounts with grouping; mab strips the
     * separators again before parsing.
     */
    NumberFormat nf = NumberFormat.getInstance();
    /**
     * Result flag of test_aghlam; every caller sets it to false, calls test_aghlam, then reads it.
     */
    boolean sw = false;
    /**
     * Reference to this dialog, which exit_proc hides and disposes.
     */
    JDialog inee = this;
    JTextField txt_wrtd = new JTextField(" ");
    JTextField txt_tarykh1 = new JTextField(" ");
    JTextField txt_mab1 = new JTextField(" ");
    JTextField txt_bank_code = new JTextField(" ");
    /**
     * The name labels beside the four code fields are filled by fill_var or the key handlers and
     * saved as the *_name columns.
     */
    JLabel txt_bank_name = new JLabel();
    JTextField txt_kala_code = new JTextField(" ");
    JLabel txt_kala_name = new JLabel();
    JTextField txt_tarkhis_code = new JTextField(" ");
    JLabel txt_tarkhis_name = new JLabel();
    JTextField txt_zem_code = new JTextField(" ");
    JLabel txt_zem_name = new JLabel();
    JTextField txt_zem_no = new JTextField(" ");
    JTextField txt_mablagh = new JTextField(" ");
    JTextField txt_mab_pish = new JTextField(" ");
    JTextField txt_karmozd = new JTextField(" ");
    JTextField txt_tambr = new JTextField(" ");
    JTextField txt_safte = new JTextField(" ");
    JTextField txt_mab_tasv = new JTextField(" ");
    JTextField txt_mab_jarime = new JTextField(" ");
    JButton butt_enseraf = new JButton("انصراف = Esc");
    JButton butt_sabt = new JButton("ثبت = F2");
    /**
     * Both read and written at its current row, so the caller must position it before building the
     * form; the save goes to whichever row is current at that time.
     */
    QueryDataSet qs_new;
    code_pars cp = new code_pars();
    /**
     * The field that windowActivated refocuses, from 1 (txt_wrtd) to 15 (txt_mab_jarime).
     */
    int item_no = 1;

    /**
     * Any exception from jbInit is only shown in a message, and in that case pack is skipped.
     */
    public zemanat_dar_upd(Frame owner, String title, boolean modal, QueryDataSet qs) {
        super(owner, title, modal);
        qs_new = qs;
        try {
            setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
            jbInit();
            pack();
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(null, ex.getMessage());
        }
    }

    private void jbInit() throws Exception {
        this.getContentPane().setBackground(pub_var.tosi.darker().darker());
        // XYLayout places every component at absolute x, y, width and height.
        this.getContentPane().setLayout(new XYLayout(400, 400));
        // lbl and txt are parallel by index, in the item_no order 1 to 15.
        String[] lbl = {" سررسید", " تاریخ تمدید", " کارمزد تمدید", " کد حساب بانک", " کد حساب کالا",
                        " کد حساب ترخیص", " کد حساب ضمانت نامه", " شماره ضمانت نامه", " مبلغ ضمانت",
                        " پیش پرداخت", " کارمزد", " تمبر", " سفته", " مبلغ تسویه", " مبلغ جریمه"};
        JTextField[] txt = {txt_wrtd, txt_tarykh1, txt_mab1, txt_bank_code, txt_kala_code, txt_tarkhis_code,
                            txt_zem_code, txt_zem_no, txt_mablagh, txt_mab_pish, txt_karmozd, txt_tambr,
                            txt_safte, txt_mab_tasv, txt_mab_jarime};
        // Only indices 3 to 6, the four account code fields, have a name label; the null entries
        // and the shorter length leave the other rows without one.
        JLabel[] nam = {null, null, null, txt_bank_name, txt_kala_name, txt_tarkhis_name, txt_zem_name};
        // Row i sits at y = 20 + i*40; for example, i = 3 (bank code) is at y 140, and the last
        // row, i = 14, is at y 580, above the buttons at 640.
        for (int i = 0; i < txt.length; i++) {
            JLabel jl = new JLabel(lbl[i]);
            jl.setForeground(Color.white);
            jl.setFont(pub_var.times_plain20);
            jl.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
            this.getContentPane().add(jl, new XYConstraints(610, 20 + i * 40, 170, 30));
            txt[i].setFont(pub_var.adad23);
            txt[i].setBackground(pub_var.tosi);
            txt[i].setBorder(BorderFactory.createLineBorder(Color.black, 1));
            this.getContentPane().add(txt[i], new XYConstraints(450, 20 + i * 40, 160, 31));
            // The length check is needed because nam has 7 entries against 15 fields.
            if (i < nam.length && nam[i] != null) {
                nam[i].setForeground(Color.white);
                nam[i].setFont(pub_var.times_bold16);
                nam[i].setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
                nam[i].applyComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
                this.getContentPane().add(nam[i], new XYConstraints(50, 20 + i * 40, 390, 31));
            }
        }
        this.getContentPane().add(butt_enseraf, new XYConstraints(50, 640, 150, 32));
        this.getContentPane().add(butt_sabt, new XYConstraints(600, 640, 130, 32));
        // The yellow background marks the field that is currently active, matching the starting
        // item_no of 1.
        txt_wrtd.setBackground(Color.yellow.darker());

        txt_wrtd.addKeyListener(new zemanat_dar_upd_txt_wrtd_keyAdapter(this));
        txt_tarykh1.addKeyListener(new zemanat_dar_upd_txt_tarykh1_keyAdapter(this));
        txt_mab1.addKeyListener(new zemanat_dar_upd_txt_mab1_keyAdapter(this));
        txt_bank_code.addKeyListener(new zemanat_dar_upd_txt_bank_code_keyAdapter(this));
        txt_kala_code.addKeyListener(new zemanat_dar_upd_txt_kala_code_keyAdapter(this));
        txt_tarkhis_code.addKeyListener(new zemanat_dar_upd_txt_tarkhis_code_keyAdapter(this));
        txt_zem_code.addKeyListener(new zemanat_dar_upd_txt_zem_code_keyAdapter(this));
        txt_zem_no.addKeyListener(new zemanat_dar_upd_txt_zem_no_keyAdapter(this));
        txt_mablagh.addKeyListener(new zemanat_dar_upd_txt_mablagh_keyAdapter(this));
        txt_mab_pish.addKeyListener(new zemanat_dar_upd_txt_mab_pish_keyAdapter(this));
        txt_karmozd.addKeyListener(new zemanat_dar_upd_txt_karmozd_keyAdapter(this));
        txt_tambr.addKeyListener(new zemanat_dar_upd_txt_tambr_keyAdapter(this));
        txt_safte.addKeyListener(new zemanat_dar_upd_txt_safte_keyAdapter(this));
        txt_mab_tasv.addKeyListener(new zemanat_dar_upd_txt_mab_tasv_keyAdapter(this));
        txt_mab_jarime.addKeyListener(new zemanat_dar_upd_txt_mab_jarime_keyAdapter(this));
        // Does the same as F2 in the key handlers; on failure, item_no 1 makes the window adapter
        // focus the first field once the message closes and the form is activated again.
        butt_sabt.addActionListener(e -> {
            sw = false;
            test_aghlam();
            if (sw) {
                exit_proc(0);
            } else {
                item_no = 1;
                JOptionPane.showMessageDialog(null, "تمامی اقلام پر نمیباشند");
            }
        });
        butt_enseraf.addActionListener(e -> exit_proc(1));
        this.addWindowListener(new zemanat_dar_upd_this_windowAdapter(this));
        // Runs last, after every field and label exists.
        fill_var();
    }

    /**
     * 1-based start and length: substr("abcdef", 2, 3) takes substring(1, 4), giving "bcd".
     */
    static String substr(String in, int beg, int tol) {
        return in.substring(beg - 1, beg + tol - 1);
    }

    /**
     * sw is true when the due date, the four account codes, the guarantee number and its amount
     * are filled. Blank amounts are filled with "0", so the F2 handlers and exit_proc can parse them.
     */
    void test_aghlam() {
        // Starts true, and any empty required field clears it; there is no early exit, so every
        // field is checked.
        sw = true;
        for (JTextField t : new JTextField[] {txt_wrtd, txt_bank_code, txt_kala_code, txt_tarkhis_code,
                                              txt_zem_code, txt_zem_no, txt_mablagh})
            if (t.getText().trim().length() == 0) sw = false;
        // Runs whether or not the check passed, so blank amounts become "0" even when the save is
        // refused.
        for (JTextField t : new JTextField[] {txt_mab1, txt_mab_pish, txt_karmozd, txt_tambr, txt_safte,
                                              txt_mab_tasv, txt_mab_jarime})
            if (t.getText().trim().length() == 0) t.setText("0");
    }

    /**
     * kodom 0 writes every field into the current row of qs_new and sets pub_var.new_upd_del to 1;
     * when an amount is no number, its error is shown and nothing is written. Any other value only
     * closes.
     */
    final void exit_proc(int kodom) {
        try {
            if (kodom == 0) {
                // Parses every amount first, so that a bad one throws before the first setString
                // and the row stays untouched; the dialog still closes after the error message.
                for (JTextField t : new JTextField[] {txt_mab1, txt_mablagh, txt_mab_pish, txt_karmozd, txt_tambr, txt_safte, txt_mab_tasv, txt_mab_jarime})
                    mab(t);
                qs_new.setString("sarresid", txt_wrtd.getText().trim());
                qs_new.setString("tarykh1", txt_tarykh1.getText().trim());
                qs_new.setBigDecimal("mab1", mab(txt_mab1));
                // The code columns are written untrimmed, unlike the date and name columns.
                qs_new.setString("bank_code", txt_bank_code.getText());
                qs_new.setString("bank_name", txt_bank_name.getText().trim());
                qs_new.setString("kala_code", txt_kala_code.getText());
                qs_new.setString("kala_name", txt_kala_name.getText().trim());
                qs_new.setString("tarkhis_code", txt_tarkhis_code.getText());
                qs_new.setString("tarkhis_name", txt_tarkhis_name.getText().trim());
                qs_new.setString("zem_code", txt_zem_code.getText());
                qs_new.setString("zem_name", txt_zem_name.getText().trim());
                qs_new.setString("zem_no", txt_zem_no.getText().trim());
                qs_new.setBigDecimal("mablagh", mab(txt_mablagh));
                qs_new.setBigDecimal("mab_pish", mab(txt_mab_pish));
                qs_new.setBigDecimal("karmozd", mab(txt_karmozd));
                qs_new.setBigDecimal("tambr", mab(txt_tambr));
                qs_new.setBigDecimal("safte", mab(txt_safte));
                qs_new.setBigDecimal("mab_tasv", mab(txt_mab_tasv));
                qs_new.setBigDecimal("mab_jarime", mab(txt_mab_jarime));
                // Tells the caller that the row was changed.
                pub_var.new_upd_del = 1;
            }
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(null, ex.getMessage());
        }
        // Reached for both kodom values and after a caught error, so the form always closes here.
        inee.setVisible(false);
        inee.dispose();
        System.gc();
    }

    BigDecimal mab(JTextField t) {
        // For example, " 12,500 " is trimmed, its commas are removed, and it becomes 12500; blank
        // text would not parse, which is why test_aghlam first fills blanks with "0".
        return new BigDecimal(pub_var.remove_kama(t.getText().trim()));
    }

    /**
     * Loads the current row of qs_new; an amount of 0 is shown blank, as a new form starts.
     */
    private void fill_var() {
        txt_wrtd.setText(qs_new.getString("sarresid"));
        txt_tarykh1.setText(qs_new.getString("tarykh1"));
        txt_bank_code.setText(qs_new.getString("bank_code"));
        txt_bank_name.setText(qs_new.getString("bank_name"));
        txt_kala_code.setText(qs_new.getString("kala_code"));
        txt_kala_name.setText(qs_new.getString("kala_name"));
        txt_tarkhis_code.setText(qs_new.getString("tarkhis_code"));
        txt_tarkhis_name.setText(qs_new.getString("tarkhis_name"));
        txt_zem_code.setText(qs_new.getString("zem_code"));
        txt_zem_name.setText(qs_new.getString("zem_name"));
        txt_zem_no.setText(qs_new.getString("zem_no"));
        // c and t are parallel by index: column name and field.
        String[] c = {"mab1", "mablagh", "mab_pish", "karmozd", "tambr", "safte", "mab_tasv", "mab_jarime"};
        JTextField[] t = {txt_mab1, txt_mablagh, txt_mab_pish, txt_karmozd, txt_tambr, txt_safte, txt_mab_tasv, txt_mab_jarime};
        for (int i = 0; i < c.length; i++)
            t[i].setText(qs_new.getBigDecimal(c[i]).signum() == 0 ? " " : nf.format(qs_new.getBigDecimal(c[i])));
    }
}
