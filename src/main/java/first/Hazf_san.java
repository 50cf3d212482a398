/*
 * Deletes one voucher number from the asnad table when Enter is pressed in the number field, then
 * clears links to that number in the pardakht, daryaft, zemanat, personel and kharid_kha tables.
 * The Enter handler first asks has_factor whether any of seven invoice-style tables use the
 * number. Only if none do does it call del_sanad, and the cleanup methods run only when that
 * delete did not fail and the number is not 0. Write_last_snno then stores the highest remaining
 * voucher number in shomareh. The del_failed field carries del_sanad's outcome back to the
 * handler, and Escape or closing the window just disposes the dialog.
 */
package first;

import com.borland.dx.sql.dataset.QueryDataSet;
import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Frame;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

import variables.pub_var;

/**
 * Dialog that deletes a voucher (sanad) by its number and clears the
 * references to it in the related tables.
 */
class Hazf_san extends JDialog {

    JPanel panel1 = new JPanel();
    JLabel jLabel1 = new JLabel();
    JTextField jTextField1 = new JTextField();
    /**
     * Set to true only in del_sanad's catch block and never reset, so it records whether a delete
     * has failed during this dialog's life.
     */
    private boolean del_failed = false;

    /**
     * Prefills the field with san_no, e.g. 125 becomes "125". The user still has to press Enter
     * for anything to be deleted.
     */
    public Hazf_san(Frame frame, String title, boolean modal, int san_no) {
        super(frame, title, modal);
        jTextField1.setText(san_no + "");
        try {
            this.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
            jbInit();
            pack();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Leaves the field empty, so pressing Enter without typing takes the del_null_sanad branch.
     */
    public Hazf_san(Frame frame, String title, boolean modal) {
        super(frame, title, modal);
        try {
            this.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
            jbInit();
            pack();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Uses a fresh Frame as owner and makes the dialog non-modal.
     */
    public Hazf_san() {
        this(new Frame(), "hazf_san", false);
    }

    /**
     * Lays out the label and field at fixed XY positions in a 400 by 100 panel, then wires the key
     * and window listeners that drive all the deleting.
     */
    private void jbInit() throws Exception {
        panel1.setLayout(new XYLayout(400, 100));
        panel1.setBackground(Color.lightGray);
        jTextField1.setFont(pub_var.farsi20);
        jLabel1.setText("حذف سند شماره");
        jLabel1.setFont(pub_var.times_bold16);
        panel1.add(jLabel1, new XYConstraints(180, 20, 100, -1));
        panel1.add(jTextField1, new XYConstraints(80, 18, 70, 28));
        getContentPane().add(panel1, BorderLayout.CENTER);

        jTextField1.addKeyListener(new java.awt.event.KeyAdapter() {

            public void keyPressed(KeyEvent e) {
                if (e.getKeyCode() == e.VK_ENTER) {
                    // Blank text is not parsed as a number; it means "delete vouchers whose number
                    // is null".
                    if (jTextField1.getText().trim().length() == 0) {
                        del_null_sanad();
                    } else if (!has_factor()) {
                        del_sanad(jTextField1.getText().trim());
                        // Skips cleanup for number 0, because the cleanup methods write 0 into
                        // cleared columns. Searching for 0 would match every row already cleared
                        // before.
                        if (!del_failed && Integer.valueOf(jTextField1.getText().trim()).intValue() != 0) {
                            JOptionPane.showMessageDialog(null, "حدف از بروات");
                            // Each cleanup method catches its own exceptions and shows its own
                            // message, so a failure in one does not stop the ones after it.
                            del_sanad_from_baravat_daryafti(jTextField1.getText().trim());
                            del_sanad_from_baravat_pardakhti(jTextField1.getText().trim());
                            del_sanad_from_personely(jTextField1.getText().trim());
                            del_sanad_from_zemanat(jTextField1.getText().trim());
                            del_sanad_from_kharid_kh(jTextField1.getText().trim());
                        }
                        // Runs after every non-blank, non-invoice attempt, including one whose
                        // delete failed.
                        Write_last_snno();
                    } else {
                        JOptionPane.showMessageDialog(null,
                                "این سند مرتبط با فاکتور میباشد لذا قابل حذف نمیباشد");

                    }
                    // Closes the dialog after either branch. The blank and delete paths have
                    // already called exit_proc once themselves.
                    exit_proc();
                }
                if (e.getKeyCode() == e.VK_ESCAPE) {
                    exit_proc();
                }
            }
        });
        addWindowListener(new java.awt.event.WindowAdapter() {

            public void windowClosing(WindowEvent e) {
                exit_proc();
            }

            public void windowOpened(WindowEvent e) {
                // Puts the caret in the number field as soon as the dialog shows, so the number
                // can be typed without clicking.
                jTextField1.requestFocus(true);
            }
        });
    }

    /**
     * Finds the highest voucher number left in asnad and writes it into the sanadno column of the
     * first shomareh row. The sort is ascending, so last() lands on the largest value; with 5, 9
     * and 12 remaining, 12 is written.
     */
    public void Write_last_snno() {
        QueryDataSet qds = new QueryDataSet();
        QueryDataSet qds_sh = new QueryDataSet();
        int snno;

        try {
            // Removes rows numbered 0 or null first, so the value read below comes from real
            // voucher numbers only.
            pub_var.stmt_data.execute("delete from asnad where sanadno=0 OR sanadno is null ");

            pub_var.query(qds, "select distinct sanadno from asnad");
            qds.open();
            qds.setRowId(qds.getColumn(0).getColumnName(), true);
            qds.setSort(new com.borland.dx.dataset.SortDescriptor("", new String[]{"sanadno"},
                    new boolean[]{false}, null, 0));
            qds.last();
            snno = qds.getInt("sanadno");
            qds.close();
            pub_var.query(qds_sh, "select * from shomareh");
            qds_sh.open();
            // Marks sanadno as the row identifier so saveChanges can find the shomareh row it
            // updates.
            qds_sh.setRowId("sanadno", true);
            // Only the first shomareh row is changed; any other rows keep their values.
            qds_sh.first();
            qds_sh.setInt("sanadno", snno);
            qds_sh.saveChanges();
            qds_sh.close();

        } catch (Exception d) {
            // On any error both datasets are closed and the message is shown. shomareh keeps its
            // old value unless saveChanges had already run.
            qds.close();
            qds_sh.close();
            JOptionPane.showMessageDialog(null, d.getMessage());
        }
    }

    /**
     * Empties the content pane, disposes the window and requests garbage collection. It is called
     * more than once in one key press, and the handler keeps running after it.
     */
    public void exit_proc() {
        this.getContentPane().removeAll();
        this.dispose();
        System.gc();
    }

    /**
     * Database errors are swallowed, and the dialog closes either way.
     */
    public void del_null_sanad() {
        try {
            pub_var.stmt_data.execute("delete from asnad  where sanadno is null");
        } catch (Exception ex) {
        }
        exit_proc();
    }

    /**
     * parseInt turns the text into an int before it is concatenated, so only a plain integer
     * reaches the SQL text. A failure sets del_failed and warns the user. Success also disposes
     * the dialog, yet the calling handler continues with the cleanups.
     */
    public void del_sanad(String snno) {
        try {
            pub_var.stmt_data.execute("delete from asnad  where sanadno=" +
                    Integer.parseInt(snno));
        } catch (Exception ee) {
            del_failed = true;
            JOptionPane.showMessageDialog(null, "سند مورد نظر حذف نشد مجددا اقدام به انجام این عمل نمائید");

        }
        exit_proc();
    }

    /**
     * Clears the voucher number from payable drafts in pardakht, where it may sit in sanad_san or
     * sanad_bank, and steps each row's status back.
     */
    void del_sanad_from_baravat_pardakhti(String snno) {
        QueryDataSet qds = new QueryDataSet();
        boolean sw;
        int sn_no;
        sn_no = Integer.valueOf(snno.trim()).intValue();
        try {
            pub_var.query(qds,
                    "select  sanad_san ,sanad_bank," +
                    "        vaziat_cod,        vaziat," +
                    "           radif  from pardakht  where  sanad_san =" +
                    sn_no + " OR sanad_bank=" + sn_no);
            qds.open();
            // radif is the row key saveChanges uses to write the edited rows back.
            qds.setRowId("radif", true);
            sw = true;
            qds.first();
            // With no matching rows the loop never runs, and saveChanges has nothing to write.
            if (qds.rowCount() == 0) {
                sw = false;
            }
            while (sw) {
                if (sn_no == qds.getInt("sanad_san")) {
                    qds.setInt("sanad_san", 0);

                    qds.setInt("vaziat_cod", 1);
                    qds.setString("vaziat", "صدور چک");
                }
                // The bank check runs after the sanad_san check, so its status wins when both
                // columns match. With sanad_san = sanad_bank = 40 and code 3, the first block sets
                // code 1, this block then sees 1 and writes code 1 again.
                if (sn_no == qds.getInt("sanad_bank")) {
                    qds.setInt("sanad_bank", 0);

                    // Code 3 steps back to 2 and any other code goes to 1. The status text follows
                    // the code.
                    if (qds.getInt("vaziat_cod") == 3) {
                        qds.setInt("vaziat_cod", 2);
                        qds.setString("vaziat", "درجریان پرداخت");
                    } else {
                        qds.setInt("vaziat_cod", 1);
                        qds.setString("vaziat", "صدور چک");
                    }

                }
                sw = qds.next();
            }
            qds.saveChanges();
            qds.close();
        } catch (Exception ee) {
            JOptionPane.showMessageDialog(null,
                    ee.getMessage() + "ایراد در حذف شماره سند از بروات پرداختنی");
            qds.close();
        }
    }

    /**
     * Clears the voucher number from guarantee rows in zemanat across five voucher columns. Only
     * sanad_pish (code 1) and sanad_tas (code 2) change the status; sanad_tam, sanad_haz and
     * sanad_jar are only zeroed.
     */
    void del_sanad_from_zemanat(String snno) {
        QueryDataSet qds = new QueryDataSet();
        boolean sw;
        int sn_no;
        sn_no = Integer.valueOf(snno.trim()).intValue();
        try {
            pub_var.query(qds,
                    "select  sanad_pish ,sanad_haz ,sanad_tas ,sanad_tam ,sanad_jar," +
                    "        vaziat_cod,        vaziat," +
                    "           radif  from   zemanat  where  sanad_pish =" +
                    sn_no + " OR sanad_haz=" +
                    sn_no + " OR sanad_tam=" +
                    sn_no + " OR sanad_tas=" +
                    sn_no + " OR sanad_jar=" + sn_no);
            qds.open();
            qds.setRowId("radif", true);
            sw = true;
            qds.first();
            if (qds.rowCount() == 0) {
                sw = false;
            }
            while (sw) {
                if (sn_no == qds.getInt("sanad_pish")) {
                    qds.setInt("sanad_pish", 0);
                    qds.setInt("vaziat_cod", 1);
                    qds.setString("vaziat", "ثبت/سندنخورده");
                }
                // Checked after sanad_pish, so a row where both match ends with code 2.
                if (sn_no == qds.getInt("sanad_tas")) {
                    qds.setInt("sanad_tas", 0);
                    qds.setInt("vaziat_cod", 2);
                    qds.setString("vaziat", "درجریان پرداخت");
                }
                if (sn_no == qds.getInt("sanad_tam")) {
                    qds.setInt("sanad_tam", 0);
                }
                if (sn_no == qds.getInt("sanad_haz")) {
                    qds.setInt("sanad_haz", 0);
                }
                if (sn_no == qds.getInt("sanad_jar")) {
                    qds.setInt("sanad_jar", 0);
                }
                sw = qds.next();
            }
            qds.saveChanges();
            qds.close();
        } catch (Exception ee) {
            JOptionPane.showMessageDialog(null,
                    ee.getMessage() + "ایراد در حذف شماره سند از بروات پرداختنی");
            qds.close();
        }
    }

    /**
     * Zeroes the voucher number in the three kharid_kha voucher columns. Unlike the other cleanups
     * it loops with inBounds, which stops once next() moves past the last row.
     */
    void del_sanad_from_kharid_kh(String snno) {
        QueryDataSet qds = new QueryDataSet();
        boolean sw;
        int sn_no;
        sn_no = Integer.valueOf(snno.trim()).intValue();
        try {
            pub_var.query(qds,
                    "select  * from kharid_kha where  sanad_sod=" +
                    sn_no + " OR  sanad_mix=" +
                    sn_no + " OR   sanad_eslahe_enteghal=" + sn_no);
            qds.open();
            // row_id is the key saveChanges uses for this table.
            qds.setRowId("row_id", true);
            sw = true;
            qds.first();
            while (qds.inBounds()) {
                if (sn_no == qds.getInt("sanad_sod")) {
                    qds.setInt("sanad_sod", 0);
                }
                if (sn_no == qds.getInt("sanad_mix")) {
                    qds.setInt("sanad_mix", 0);
                }
                if (sn_no == qds.getInt("sanad_eslahe_enteghal")) {
                    qds.setInt("sanad_eslahe_enteghal", 0);
                }
                qds.next();
            }
            qds.saveChanges();
            qds.close();
        } catch (Exception ee) {
            JOptionPane.showMessageDialog(null,
                    ee.getMessage() + "ایراد در حذف شماره سند از بروات پرداختنی");
            qds.close();
        }
    }

    /**
     * Detaches the voucher from personel in one update: sanadno becomes null and tike a single
     * space.
     */
    void del_sanad_from_personely(String snno) {

        try {
            pub_var.stmt_data.execute("update  personel SET sanadno=null " +
                    ",tike=' '   where sanadno=" + Integer.parseInt(snno.trim()));
        } catch (Exception ee) {
            JOptionPane.showMessageDialog(null,
                    "این شماره سند از پرونده پرسنلی حذف نگردید مجددا این عمل را تکرار نمائید");
        }
    }

    /**
     * Undoes the voucher's effect on receivable drafts in daryaft. Each of six voucher columns
     * that matches is zeroed, its code and name columns are blanked, and a status is recomputed
     * from the other voucher columns.
     */
    void del_sanad_from_baravat_daryafti(String snno) {
        QueryDataSet qds = new QueryDataSet();
        boolean sw;
        int sn_no;
        sn_no = Integer.valueOf(snno.trim()).intValue();
        try {
            pub_var.query(qds,
                    "select  sanad_san ,sanad_nazd ,sanad_bank ,sanad_kha ,sanad_bar ,sanad_mar," +
                    "        sandogh_code ,sandogh_name," +
                    "        nazd_code ,nazd_name," +
                    "        bank_code ,bank_name," +
                    "        kharj_code ,kharj_name," +
                    "        barg_code ,barg_name," +
                    "        vaziat_cod,        vaziat," +
                    "           radif  from daryaft   where  sanad_san =" +
                    sn_no + " OR " +
                    "        sanad_nazd=" + sn_no + " OR " +
                    "        sanad_bank=" + sn_no + " OR " +
                    "        sanad_kha =" + sn_no + " OR " +
                    "        sanad_bar =" + sn_no + " OR " +
                    "        sanad_mar =" + sn_no);
            qds.open();
            qds.setRowId("radif", true);
            sw = true;
            qds.first();
            if (qds.rowCount() == 0) {
                sw = false;
            }
            // The checks run in a fixed order: san, nazd, bank, bar, mar, kha. A later match
            // overwrites an earlier status, and the later comparisons see columns already zeroed
            // in this row.
            while (sw) {
                if (sn_no == qds.getInt("sanad_san")) {
                    qds.setInt("sanad_san", 0);
                    qds.setInt("vaziat_cod", 1);
                    qds.setString("vaziat", "ثبت/سندنخورده");
                }
                if (sn_no == qds.getInt("sanad_nazd")) {
                    qds.setInt("sanad_nazd", 0);
                    qds.setString("nazd_code", " ");
                    qds.setString("nazd_name", " ");
                    // sanad_san may just have been zeroed above. With san = nazd = 50 and bar = 0,
                    // the comparison becomes 0 > 0, which is false, so the status becomes code 2.
                    if (qds.getInt("sanad_bar") > qds.getInt("sanad_san")) {
                        qds.setInt("vaziat_cod", 5);
                        qds.setString("vaziat", "برگشتی");
                    } else {
                        qds.setInt("vaziat_cod", 2);
                        qds.setString("vaziat", "درصندوق");
                    }

                }
                if (sn_no == qds.getInt("sanad_bank")) {
                    qds.setInt("sanad_bank", 0);
                    qds.setString("bank_code", " ");
                    qds.setString("bank_name", " ");
                    // Reads sanad_nazd after any clearing above, so a row that also matched nazd
                    // falls to code 2.
                    if (qds.getInt("sanad_nazd") == 0) {
                        qds.setInt("vaziat_cod", 2);
                        qds.setString("vaziat", "درصندوق");
                    } else {
                        qds.setInt("vaziat_cod", 3);
                        qds.setString("vaziat", "نزد بانک");
                    }
                }
                if (sn_no == qds.getInt("sanad_bar")) {
                    qds.setInt("sanad_bar", 0);
                    qds.setString("barg_code", " ");
                    qds.setString("barg_name", " ");
                    // A later expense voucher than the nazd voucher means the draft was spent
                    // (code 7); otherwise it returns to code 3.
                    if (qds.getInt("sanad_kha") > qds.getInt("sanad_nazd")) {
                        qds.setInt("vaziat_cod", 7);
                        qds.setString("vaziat", "خرج شده");
                    } else {
                        qds.setInt("vaziat_cod", 3);
                        qds.setString("vaziat", "نزد بانک");
                    }
                }
                if (sn_no == qds.getInt("sanad_mar")) {
                    qds.setInt("sanad_mar", 0);
                    qds.setInt("vaziat_cod", 5);
                    qds.setString("vaziat", "برگشتی");
                }
                if (sn_no == qds.getInt("sanad_kha")) {
                    qds.setInt("sanad_kha", 0);
                    qds.setString("kharj_code", " ");
                    qds.setString("kharj_name", " ");
                    qds.setInt("vaziat_cod", 2);
                    qds.setString("vaziat", "درصندوق");
                }
                sw = qds.next();
            }
            qds.saveChanges();
            qds.close();
        } catch (Exception ee) {
            JOptionPane.showMessageDialog(null,
                    ee.getMessage() + "ایراد در حذف شماره سند از بروات دریافتی");
            qds.close();
        }
    }

    /**
     * Reports whether the typed number is used by any invoice-style table: sanadno in forosh,
     * bforosh, kharid, bkharid, tolid and kharid_kha, and sanad_kala in enteghal. All seven
     * queries always run, reusing one dataset that is closed between them, and any row found sets
     * the result to true.
     */
    final boolean has_factor() {
        boolean javab = false;
        int sn_no;
        sn_no = Integer.valueOf(jTextField1.getText().trim()).intValue();
        QueryDataSet qds_t = new QueryDataSet();

        pub_var.query(qds_t, "select factno from forosh where sanadno=" + sn_no);
        qds_t.open();
        if (qds_t.rowCount() >= 1) {
            javab = true;
        }
        qds_t.close();

        pub_var.query(qds_t, "select factno from bforosh where sanadno=" + sn_no);
        qds_t.open();
        if (qds_t.rowCount() >= 1) {
            javab = true;
        }
        qds_t.close();

        pub_var.query(qds_t, "select factno from kharid where sanadno=" + sn_no);
        qds_t.open();
        if (qds_t.rowCount() >= 1) {
            javab = true;
        }
        qds_t.close();

        pub_var.query(qds_t, "select factno from bkharid where sanadno=" + sn_no);
        qds_t.open();
        if (qds_t.rowCount() >= 1) {
            javab = true;
        }
        qds_t.close();

        pub_var.query(qds_t, "select factno from tolid where sanadno=" + sn_no);
        qds_t.open();
        if (qds_t.rowCount() >= 1) {
            javab = true;
        }
        qds_t.close();

        pub_var.query(qds_t, "select factno from enteghal where sanad_kala=" + sn_no);
        qds_t.open();
        if (qds_t.rowCount() >= 1) {
            javab = true;
        }
        qds_t.close();

        pub_var.query(qds_t, "select factno from kharid_kha where sanadno=" + sn_no);
        qds_t.open();
        if (qds_t.rowCount() >= 1) {
            javab = true;
        }
        qds_t.close();

        return javab;
    }
}
