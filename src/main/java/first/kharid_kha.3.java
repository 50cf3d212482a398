package first;
import com.borland.dbswing.JdbTable;
import com.borland.dx.sql.dataset.QueryDataSet;

import date_tools.code_pars;
import date_tools.def_sanad_fact_check_no;
import date_tools.get_mandeh;
import date_tools.peigam;
import java.awt.Color;
import java.awt.Component;
import java.awt.ComponentOrientation;
import java.awt.event.KeyEvent;
import java.math.BigDecimal;
import java.text.NumberFormat;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.TableCellRenderer;

import variables.pub_var;

public class kharid_kha extends JDialog {
    int current_snno = 0;
    BigDecimal v_ted;

    /**
     * Shows the last invoice number, taken from the kharid_kha column of the first row in
     * shomareh.
     */
    void get_last_fno() {
        QueryDataSet queryDataSet1 = new QueryDataSet();

        pub_var.query(queryDataSet1, "select * from shomareh");
        queryDataSet1.open();
        queryDataSet1.setRowId(queryDataSet1.getColumn(0).getColumnName(), true);
        queryDataSet1.first();
        lbl_last_factno.setText(" اخرین فاکتور =  " + queryDataSet1.getInt("kharid_kha"));
        queryDataSet1.close();
    }

    /**
     * Sums tedad over all rows into tot_ted. The caller's current row is saved in r and restored
     * at the end, so recalculating does not move the user's position.
     */
    public void set_tah_jam() {
        if (queryDataSet1.getRowCount() == 0) {
            return;
        }
        int r = queryDataSet1.row();
        queryDataSet1.first();
        // The sum starts from the first row's value. Later rows with a null or empty tedad are
        // skipped.
        v_ted = queryDataSet1.getBigDecimal("tedad");

        while (queryDataSet1.next()) {
            if (queryDataSet1.getBigDecimal("tedad") != null &&
                    queryDataSet1.getBigDecimal("tedad").toString().length() !=
                    0) {
                v_ted = v_ted.add(queryDataSet1.getBigDecimal("tedad"));
            }
        }
        tot_ted.setText(nf.format(v_ted));
        // Balances are read for the goods code's prefix with the suffixes "1   " and "2   ".
        BigDecimal yek = new get_mandeh().get_mandeh_koli(pub_var.substr(vgood_cod.getText(), 1, 10) + "1   ", 3).abs();
        BigDecimal doo = new get_mandeh().get_mandeh_koli(pub_var.substr(vgood_cod.getText(), 1, 10) + "2   ", 3).abs();

        // txt_tamam is only set when the formatted total is non-blank and not zero.
        if (tot_ted.getText().trim().length() != 0 &&
                Float.valueOf(pub_var.remove_kama(tot_ted.getText()).trim()).floatValue() !=
                0) {
            String sx = pub_var.remove_ashar(pub_var.remove_kama(tot_ted.getText().
                    trim()));
            new BigDecimal(sx);

            yek.add(doo);
            BigDecimal javab = BigDecimal.ZERO;

            txt_tamam.setText(javab.toString());
        }
        jdbTable1.requestFocus(true);
        queryDataSet1.goToRow(r);
        jdbTable1.repaint();
    }

    /**
     * Inserts a blank row before the current one, prefilled with the account and goods codes. The
     * key code is changed to F2 so the table begins editing in column 4 of the new row.
     */
    protected void add_befo(KeyEvent e) {
        queryDataSet1.insertRow(true);
        queryDataSet1.setString("saheb_hes", vsaheb_cod.getText());
        queryDataSet1.setString("saheb_nam", vsaheb_nam.getText().trim());
        queryDataSet1.setString("kala_hes", pub_var.kala_varedat);
        jdbTable1.changeSelection(queryDataSet1.row(), 4, false, true);
        send_f2 = true;
        e.setKeyCode(e.VK_F2);
    }

    /**
     * Same as add_befo, but the new row is appended after the last row.
     */
    protected void add_end(KeyEvent e) {
        queryDataSet1.last();
        queryDataSet1.insertRow(false);
        queryDataSet1.setString("saheb_hes", vsaheb_cod.getText());
        queryDataSet1.setString("saheb_nam", vsaheb_nam.getText().trim());
        queryDataSet1.setString("kala_hes", pub_var.kala_varedat);
        san_date_table = 8;
        e.setKeyCode(e.VK_F2);
        send_f2 = true;
        jdbTable1.changeSelection(queryDataSet1.row(), 4, false, true);
    }

    protected void del_art(KeyEvent e) {
        int row = 0;

        row = queryDataSet1.row();
        // After the delete, the selection follows whichever row the dataset now points to, in
        // column 4.
        jdbTable1.changeSelection(queryDataSet1.row(), 0, false, true);
        queryDataSet1.deleteRow();
        row = queryDataSet1.row();

        san_date_table = 8;
        jdbTable1.changeSelection(queryDataSet1.row(), 4, false, true);
    }

    NumberFormat nf = NumberFormat.getInstance();
    Double double_class = new Double(0.00);

    JDialog last_frm = this;
    int tsanad_sod = 0;
    int tsanad_mix_mohasebat = 0;
    QueryDataSet qds_riz;
    QueryDataSet qds_adi;
    QueryDataSet qds_ghan;

    QueryDataSet qds_riz_other;
    QueryDataSet qds_adi_other;
    QueryDataSet qds_ghan_other;
    JdbTable jdbTable1 = new JdbTable();
    QueryDataSet queryDataSet1 = new QueryDataSet();
    int san_date_table = 1;
    int rowno = 0;
    int colno = 0;
    JTextField vfactno = new JTextField(" ");
    JTextField vfactdate = new JTextField(" ");
    JTextField txt_goroh_ejra_hes = new JTextField(" ");
    JTextField txt_moavenat_hes = new JTextField(" ");
    JTextField txt_sahamdar_hes = new JTextField(" ");

    JLabel vsaheb_cod = new JLabel(" ");
    JLabel vsaheb_nam = new JLabel(" ");
    JLabel vgood_cod = new JLabel(pub_var.kala_varedat.trim());
    JLabel vgood_nam = new JLabel(" ");
    JLabel txt_meghdar = new JLabel(" ");
    JLabel txt_vahed = new JLabel(" ");
    JLabel txt_arzi = new JLabel(" ");
    JLabel txt_noe_arzi = new JLabel(" ");
    JLabel txt_riyal = new JLabel(" ");
    JLabel txt_nameh = new JLabel(" ");
    JTextField txt_par_date = new JTextField(" ");
    JLabel txt_Country = new JLabel(" ");
    JLabel txt_City = new JLabel(" ");
    JLabel txt_be_bandar = new JLabel(" ");
    JTextField txt_fact_no = new JTextField(" ");
    JTextField txt_Contin = new JTextField(" ");

    JTextField vtarkhis_cod = new JTextField(" ");
    JLabel vtarkhis_nam = new JLabel(" ");
    JTextField txt_seltetor = new JTextField(" ");
    JTextField txt_tamam = new JTextField(" ");
    JLabel tot_ted = new JLabel("");
    Color abi = new Color(0, 0, 120);


    /**
     * One label is shared by every cell this renderer paints, so its text and colours are reset on
     * each call.
     */
    public class english_render implements TableCellRenderer {
        JLabel e_lable;

        public english_render(JLabel en_lable) {
            e_lable = en_lable;
            e_lable.setOpaque(true);
            e_lable.setFont(pub_var.nazanin.deriveFont((float) 25));
            e_lable.setHorizontalAlignment(JLabel.LEFT);
        }

        public Component getTableCellRendererComponent(JTable table, Object val,
                boolean isSelected, boolean hasFocus, int row, int column) {

            if (val != null && val.toString() != null)
                e_lable.setText(val.toString());
            else
                e_lable.setText("              ");

            // The selected row is recorded in rowno, and colno is only updated for the focused
            // cell, so the dialog can tell which cell the user is on.
            if (isSelected) {
                rowno = row;

                if (hasFocus) {
                    colno = column;
                    e_lable.setForeground(Color.white);
                    e_lable.setBackground(Color.orange.darker());
                } else {
                    e_lable.setForeground(Color.white);
                    e_lable.setBackground(pub_var.abi_brith);
                }
            } else {
                e_lable.setForeground(Color.white);
                e_lable.setBackground(abi);
            }

            return e_lable;
        }

    }


    public class NumberRender
            implements TableCellRenderer {
        JLabel d_lable;

        public NumberRender(JLabel in_lable) {
            d_lable = in_lable;
            d_lable.setOpaque(true);
            d_lable.setFont(pub_var.nazanin.deriveFont((float) 27));
            d_lable.setHorizontalAlignment(JLabel.RIGHT);
        }

        public Component getTableCellRendererComponent(JTable table, Object val,
                boolean isSelected, boolean hasFocus, int row, int column) {

            if (val != null && val.toString() != null)
                d_lable.setText(val.toString());
            else
                d_lable.setText("          ");

            // Blank placeholder text trims to empty and is left as is. Any other text is parsed as
            // a Double and shown with grouping, and non-numeric text would throw here.
            if (d_lable.getText().toString().trim().length() != 0) {

                d_lable.setText(nf.format(Double.valueOf(d_lable.getText())));
            }

            if (isSelected) {
                rowno = row;

                if (hasFocus) {
                    colno = column;
                    d_lable.setForeground(Color.white);
                    d_lable.setBackground(Color.orange.darker());
                } else {
                    d_lable.setForeground(Color.white);
                    d_lable.setBackground(pub_var.abi_brith);
                }
            } else {
                d_lable.setForeground(Color.white);
                d_lable.setBackground(abi);
            }

            return d_lable;
        }

    }

    public class PersianRender implements TableCellRenderer {

        JTextField n_lable;

        public PersianRender(JTextField in_lable) {
            super();
            n_lable = in_lable;

            n_lable.setFont(pub_var.times_plain20);

            n_lable.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
            n_lable.setBorder(BorderFactory.createBevelBorder(-1,
                    pub_var.sefid, pub_var.sefid, pub_var.sefid, pub_var.sefid));
        }

        public Component getTableCellRendererComponent(JTable table, Object val,
                boolean isSelected, boolean hasFocus, int row, int column) {

            if (val != null && val.toString() != null)
                n_lable.setText(val.toString());
            else
                n_lable.setText("          ");

            if (isSelected) {
                rowno = row;

                if (hasFocus) {
                    colno = column;
                    n_lable.setForeground(Color.white);
                    n_lable.setBackground(Color.orange.darker());
                } else {
                    n_lable.setForeground(Color.white);
                    n_lable.setBackground(pub_var.abi_brith);
                }
            } else {
                n_lable.setForeground(Color.white);
                n_lable.setBackground(abi);
            }

            return n_lable;
        }

    }

    JLabel lbl_last_factno = new JLabel(" ");
    code_pars cp = new code_pars();

    /**
     * kodom == -1 closes at once and discards unsaved edits. Any other value asks first, and only
     * when rows exist. With no rows, nothing happens and the dialog stays open.
     */
    public void exit_proc(int kodom) {
        // Errors while closing the helper datasets are ignored, so one that is null or unopened
        // does not stop the exit.
        try {
            qds_riz.cancel();
            qds_riz.close();
            qds_riz_other.cancel();
            qds_riz_other.close();
            qds_ghan.cancel();
            qds_ghan.close();
            qds_adi.cancel();
            qds_adi.close();
            qds_ghan_other.cancel();
            qds_ghan_other.close();
            qds_adi_other.cancel();
            qds_adi_other.close();
        } catch (Exception ep) {
        }

        if (kodom == -1) {
            queryDataSet1.cancel();
            last_frm.getContentPane().removeAll();
            this.dispose();
            System.gc();
        } else {
            if (queryDataSet1.rowCount() >= 1) {
                JDialog mess = new peigam(null, "Question",
                        "ایا مایل به ادامه ویرایش این فرم میباشید ؟",
                        true, 350, 230);
                mess.setVisible(true);
                mess.dispose();
                // Answering yes keeps the dialog open and returns focus to the table.
                if (pub_var.answer) {
                    san_date_table = 12;
                    jdbTable1.requestFocus(true);
                    return;
                } else {
                    queryDataSet1.cancel();
                    last_frm.getContentPane().removeAll();
                    this.dispose();
                    System.gc();
                }
            }
        }

    }


    /**
     * Saves the whole invoice and closes the dialog. Any exception inside the try only shows its
     * message, and the code after the catch still runs and disposes the dialog.
     */
    void end_sabt() {
        try {

        // Goods names longer than 50 characters are cut to their first 50.
        vgood_nam.setText(vgood_nam.getText().trim().length() > 50 ?
                pub_var.substr(vgood_nam.getText().trim(), 1, 50) :
                      vgood_nam.getText().trim());
        boolean sw = false;
        queryDataSet1.first();
         // The cursor only advances when a row is kept, so rows whose tedad is zero are dropped
         // without skipping the row that follows a deleted one.
         while (queryDataSet1.inBounds()) {
            if (queryDataSet1.getBigDecimal("tedad").intValue() == 0) {
                queryDataSet1.deleteRow(); 
            }else{
            queryDataSet1.next();}            
            
        }
        // If every row was dropped, one row is added with the header values and the current sanad
        // numbers, so the invoice still keeps a record.
        if (queryDataSet1.rowCount() == 0) {
            queryDataSet1.insertRow(false);
            queryDataSet1.setString("saheb_hes",
                                    cp.standard(vsaheb_cod.getText()));
            queryDataSet1.setString("saheb_nam", vsaheb_nam.getText().trim());
            queryDataSet1.setString("good_hes",
                                    cp.standard(vgood_cod.getText()));
            queryDataSet1.setString("good_nam", vgood_nam.getText());
            queryDataSet1.setString("tarkhis_cod",
                                    cp.standard(vtarkhis_cod.getText()));
            queryDataSet1.setString("tarkhis_nam", vtarkhis_nam.getText());

            queryDataSet1.setInt("sanad_mix", tsanad_mix_mohasebat);
            queryDataSet1.setInt("sanad_sod", tsanad_sod);
        }
        // A voucher that already exists for this invoice is removed first. A new number is only
        // taken further down when current_snno is 0.
        if (current_snno != 0) {
            delet_sanadno(current_snno);
        }
        // get last factno
        int fnno = 0;
        queryDataSet1.first();
        // An empty invoice-number field takes a fresh number from def_fact_var. Otherwise the
        // typed number is parsed, and non-numeric text throws into the catch below.
        if (vfactno.getText().trim().length() == 0) {
            fnno = new def_sanad_fact_check_no().def_fact_var();
            vfactno.setText(fnno + "");
        } else {
            fnno = Integer.valueOf(vfactno.getText().trim());
        }


        // factno is written on every row before balance_mojodi runs, because it reads the number
        // from the first row.
        queryDataSet1.first();
        while (queryDataSet1.inBounds()) {
            queryDataSet1.setInt("factno", fnno);
            sw = queryDataSet1.next();
        }

        queryDataSet1.first();

            balance_mojodi(queryDataSet1.getInt("factno"));
            queryDataSet1.first();

        // A voucher number is only taken when a riyal amount is present, no voucher is attached
        // yet and sodor_sanad is set.
        if (pub_var.remove_ashar(pub_var.remove_kama(txt_riyal.getText().trim())).
                trim().length() != 0 && current_snno == 0) {
            if (pub_var.sodor_sanad) {
                current_snno = new def_sanad_fact_check_no().def_sanadno();
            }
        }

        queryDataSet1.first();
        // Every row gets the same header values from the dialog fields, so the header is repeated
        // on each row of the invoice.
        while (queryDataSet1.inBounds()) {
            pw.setTitle("ثبت سند " + vsaheb_cod.getText());
            pw.update(pw.getGraphics());

            queryDataSet1.setInt("factno", fnno);
            queryDataSet1.setInt("sanadno", current_snno);

            queryDataSet1.setString("factdate", vfactdate.getText().trim());
            queryDataSet1.setString("saheb_hes",
                                    cp.standard(vsaheb_cod.getText()));
            queryDataSet1.setString("saheb_nam", vsaheb_nam.getText().trim());
            queryDataSet1.setString("good_hes",
                                    cp.standard(vgood_cod.getText()));
            queryDataSet1.setString("good_nam", vgood_nam.getText().trim());
            queryDataSet1.setString("tarkhis_cod",
                                    cp.standard(vtarkhis_cod.getText()));
            queryDataSet1.setString("tarkhis_nam", vtarkhis_nam.getText().trim());
            queryDataSet1.setString("meghdar",
                                    pub_var.remove_kama(txt_meghdar.getText().
                    trim()));
            queryDataSet1.setString("vahed", txt_vahed.getText().trim());
            // arzi and riyal are only written when their fields are non-empty. Otherwise the row
            // keeps whatever value it already had.
            if (txt_arzi.getText().trim().length() != 0) {

                queryDataSet1.setBigDecimal("arzi",
                        new BigDecimal(pub_var.remove_kama(txt_arzi.getText().
                        trim())));
            }
            queryDataSet1.setString("noe_arz", txt_noe_arzi.getText().trim());
            if (txt_riyal.getText().trim().length() != 0) {
                queryDataSet1.setBigDecimal("riyal",
                                            new BigDecimal(pub_var.remove_kama(
                        txt_riyal.getText().trim())));
            }
            queryDataSet1.setString("par_date", txt_par_date.getText().trim());
            queryDataSet1.setString("Country", txt_Country.getText().trim());
            queryDataSet1.setString("City", txt_City.getText().trim());
            queryDataSet1.setString("nameh_date", txt_nameh.getText().trim());

            queryDataSet1.setString("goroh_hes", txt_goroh_ejra_hes.getText());
            queryDataSet1.setString("moavenat_hes", txt_moavenat_hes.getText());
            queryDataSet1.setString("sahamdar_hes", txt_sahamdar_hes.getText());

            queryDataSet1.setString("be_bandar", txt_be_bandar.getText().trim());
            queryDataSet1.setString("fact_no", txt_fact_no.getText().trim());
            queryDataSet1.setString("Contin", txt_Contin.getText().trim());
            queryDataSet1.setString("seltetor", txt_seltetor.getText().trim());

            queryDataSet1.setString("user_nam", pub_var.user_name);
            queryDataSet1.setString("user_date",
                                    pub_var.substr(pub_var.date_roz, 1, 10));


            // The checkbox is stored as pub_var.tick when selected and as a single space when not.
            if (check_box_tasv.isSelected()) {
                queryDataSet1.setString("rasmi_norasmi", pub_var.tick);
            } else {
                queryDataSet1.setString("rasmi_norasmi", " ");
            }

            sw = queryDataSet1.next();
        }
        queryDataSet1.saveChanges();
        } catch (Exception exx) {
            JOptionPane.showMessageDialog(null,exx.getMessage());}
        // This reads riyal at the dataset's current row after the save loop.
        if (pub_var.sodor_sanad &&
            queryDataSet1.getBigDecimal("riyal").doubleValue() != 0) {
            issu_sanad();

        }

        pw.setVisible(false);
        pw.dispose();
        queryDataSet1.saveChanges();
        queryDataSet1.close();
        last_frm.getContentPane().removeAll();
        this.dispose();
        System.gc();
    }

    boolean send_f2 = false;
    JCheckBox check_box_tasv = new JCheckBox();

    /**
     * Returns true when the account code, the trimmed goods code or the date differ from the last_
     * values. An invoice number of 0 always returns false, and an empty number field throws on
     * parsing.
     */
    private boolean is_changed() {
        boolean sw = false;
        int fnno = Integer.valueOf(vfactno.getText().trim());
        QueryDataSet qds_last = new QueryDataSet();
        if (fnno == 0)
            return sw;
        pub_var.query(qds_last,
                      "select sum(tedad) from kharid_kha  where factno=" +
                      fnno);
        qds_last.open();
        qds_last.setRowId(qds_last.getColumn(0).getColumnName(), true);
        if (vsaheb_cod.getText().compareToIgnoreCase(last_saheb_cod) != 0) {
            sw = true;
        }
        if (vgood_cod.getText().trim().compareToIgnoreCase(last_good_cod.trim()) !=
            0) {
            sw = true;
        }
        if (vfactdate.getText().compareToIgnoreCase(last_date) != 0) {
            sw = true;
        }

        return sw;
    }

    JDialog pw = null;
    String last_saheb_cod = "";
    String last_date = "";
    String last_good_cod = "";

}
