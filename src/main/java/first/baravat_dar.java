/*
 * Loads rows of daryaft into queryDataSet1 through read_data and shows them in a read-only
 * jdbTable1. Only the first eleven select columns are shown, each drawn by a renderer in the
 * list's blue theme. Every reload and the close go through save first, so pending changes on the
 * shared dataset are written before the query is replaced. The forms opened by new_chk, tagir_art
 * and their plain variants get the dataset itself, and open_form picks up the row they leave
 * current. set_tah_jam refreshes the footer sum and count after each reload, and bank_grp hands
 * the ticked rows to koli_chk in groups.
 */
package first;

import com.borland.dbswing.CustomColumnsDescriptor;
import com.borland.dbswing.JdbTable;
import com.borland.dbswing.TableScrollPane;
import com.borland.dx.dataset.Variant;
import com.borland.dx.sql.dataset.ParameterRow;
import com.borland.dx.sql.dataset.QueryDataSet;
import com.borland.dx.sql.dataset.QueryDescriptor;
import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import date_tools.get_2_date;
import date_tools.get_code;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.ComponentOrientation;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.math.BigDecimal;
import java.text.NumberFormat;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import velralia.koli_chk;

import variables.pub_var;

/**
 * List of the received cheques (table daryaft). baravat_dar_key takes its keys: Ins opens
 * baravat_dar_new (with check_box_ras, baravat_dar_new_sade), Enter opens baravat_dar_upd (or
 * baravat_dar_upd_sade), Del deletes, F10 ticks, the F keys print and export the ticked cheques.
 * New and changed rows are written to daryaft when the list is closed.
 */
public class baravat_dar extends JDialog {
    /**
     * Column that changeSelection selects: 0, the tick column; F1 selects the next one, factno.
     */
    int col_count = 0;
    /**
     * Row index remembered across dialogs: read_data sets it to the last row, open_form and the
     * searches update it, and a failed search returns the cursor to it.
     */
    int rec_no = 0;
    int line_per_page = 15;
    /**
     * The invoice number the list was opened with (0 from the menu); F1 stamps it on cheques
     * without one.
     */
    int tfact = 0;
    /**
     * The new forms get true for this only on the first Ins of this list or when the list is
     * empty; new_chk and new_chk_sade clear it once their form has closed.
     */
    boolean first_new = true;
    /**
     * Default-locale format shared by the footer total and MablaghRender, so both group digits the
     * same way, e.g. 1500000 as 1,500,000 in an English locale.
     */
    NumberFormat nf = NumberFormat.getInstance();
    JDialog last_frm = this;
    TableScrollPane tableScrollPane1 = new TableScrollPane();
    JPanel jPanel2 = new JPanel();
    JdbTable jdbTable1 = new JdbTable();
    QueryDataSet queryDataSet1 = new QueryDataSet();
    JCheckBox check_box_ras = new JCheckBox(" راس گیری ");
    JLabel tot_mab = new JLabel(""), tot_ted = new JLabel("");
    JLabel jbl_new = new JLabel(" Ins = جدید ");
    JLabel jbl_f2 = new JLabel(" F2 = گزارش ");
    TableColumn col_tike, col_factno, col_mablagh, col_sader_name, col_sh_check, col_name_bank,
        col_sarresid, col_sodor, col_vaziat, col_radif, col_sharh;
    /**
     * abi is the background of unselected rows and abi_brith of the selected row without focus;
     * paint uses both.
     */
    Color abi = new Color(0, 0, 160), abi_brith = new Color(205, 205, 255);
    // The select list fixes the model indices: 0..10 are shown, 11..27 are hidden.
    static final String SELECT = "select  tike, factno, mablagh, sader_name, sh_check, name_bank, sarresid, sodor,"
        + " vaziat, radif, sharh, sader_code, daryaft_code, daryaft_name, hesab_no, shahrestan, ostan, factdate,"
        + " vaziat_cod, sanad_san, sanad_nazd, sanad_bank, sanad_bar, sanad_mar, sanad_kha, chap, tagir, row_id"
        + " from daryaft ";

    public baravat_dar(Frame frame, String title, boolean modal, String fact_no) {
        super(frame, title, modal);
        // A non-blank fact_no must be an integer, or Integer.valueOf throws here, outside the try
        // below. A blank one leaves tfact at 0 and pub_var.factno as it was.
        if (fact_no.trim().length() != 0) {
            tfact = Integer.valueOf(fact_no.trim());
            pub_var.factno = fact_no.trim();
        }
        // If jbInit throws, the trace is printed and pack is skipped, so the dialog keeps whatever
        // part was built.
        try {
            jbInit();
            pack();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void jbInit() throws Exception {
        // Set to 1 by the forms and by F1/F12: F2, Tab and Space wait for the list to be saved.
        pub_var.new_upd_del = 0;
        setCursor(pub_var.hand_cursor);
        // The dataset is not open yet, so read_data skips its save here; it loads all rows in
        // radif order with the last one current.
        read_data("", null);
        jdbTable1.setDataSet(queryDataSet1);
        jdbTable1.getTableHeader().setFont(pub_var.times_plain20);
        jdbTable1.getTableHeader().setBackground(Color.gray.brighter());
        jdbTable1.setFont(pub_var.times_bold16);
        jdbTable1.setGridColor(Color.white.darker());
        jdbTable1.setBorder(BorderFactory.createLineBorder(Color.cyan, 1));
        jdbTable1.setRowHeight(30);
        jdbTable1.setIntercellSpacing(new Dimension(3, 3));
        jdbTable1.setPopupMenuEnabled(false);
        jdbTable1.setColumnSortEnabled(true);
        jdbTable1.setForeground(Color.white);
        jdbTable1.setBackground(abi);
        // Cells cannot be edited in place; rows change only through the forms and the key actions.
        jdbTable1.setEditable(false);
        col_tike = new TableColumn(0); col_tike.setHeaderValue(pub_var.tick); col_tike.setPreferredWidth(25);
        col_factno = new TableColumn(1); col_factno.setHeaderValue("فاکتور"); col_factno.setPreferredWidth(70);
        col_mablagh = new TableColumn(2); col_mablagh.setHeaderValue("مبلغ چک"); col_mablagh.setPreferredWidth(180);
        col_sader_name = new TableColumn(3); col_sader_name.setHeaderValue("صادرکننده چک"); col_sader_name.setPreferredWidth(250);
        col_sh_check = new TableColumn(4); col_sh_check.setHeaderValue("شماره چک"); col_sh_check.setPreferredWidth(130);
        col_name_bank = new TableColumn(5); col_name_bank.setHeaderValue("بانک"); col_name_bank.setPreferredWidth(130);
        col_sarresid = new TableColumn(6); col_sarresid.setHeaderValue("سررسید"); col_sarresid.setPreferredWidth(145);
        col_sodor = new TableColumn(7); col_sodor.setHeaderValue("صدور"); col_sodor.setPreferredWidth(145);
        col_vaziat = new TableColumn(8); col_vaziat.setHeaderValue("وضعیت چک"); col_vaziat.setPreferredWidth(150);
        col_radif = new TableColumn(9); col_radif.setHeaderValue("ردیف"); col_radif.setPreferredWidth(70);
        col_sharh = new TableColumn(10); col_sharh.setHeaderValue("شرح چک"); col_sharh.setPreferredWidth(300);
        // Model index i goes to custom column i, so the eleven columns follow the first eleven
        // items of SELECT in order; reordering SELECT means changing these indices too.
        jdbTable1.setCustomColumns(new CustomColumnsDescriptor(new int[] {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10},
            new TableColumn[] {col_tike, col_factno, col_mablagh, col_sader_name, col_sh_check, col_name_bank,
                col_sarresid, col_sodor, col_vaziat, col_radif, col_sharh}));
        // The seventeen indices stand for the items after sharh in SELECT, sader_code through
        // row_id, and must stay in step with them.
        jdbTable1.setHiddenColumns(new int[] {11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26, 27});
        // Each column gets its own renderer, and that renderer reuses one JLabel for every cell of
        // the column.
        col_tike.setCellRenderer(new PersianRender(new JLabel(" ")));
        col_factno.setCellRenderer(new AdadRender(new JLabel(" ")));
        col_mablagh.setCellRenderer(new MablaghRender(new JLabel(" ")));
        col_sader_name.setCellRenderer(new PersianRender(new JLabel(" ")));
        col_sh_check.setCellRenderer(new AdadRender(new JLabel(" ")));
        col_name_bank.setCellRenderer(new PersianRender(new JLabel(" ")));
        col_sarresid.setCellRenderer(new AdadRender(new JLabel(" ")));
        col_sodor.setCellRenderer(new AdadRender(new JLabel(" ")));
        col_vaziat.setCellRenderer(new PersianRender(new JLabel(" ")));
        col_radif.setCellRenderer(new AdadRender(new JLabel(" ")));
        col_sharh.setCellRenderer(new PersianRender(new JLabel(" ")));
        tableScrollPane1.getViewport().add(jdbTable1);
        tableScrollPane1.getViewport().setBackground(Color.blue.darker().darker());
        tableScrollPane1.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
        tableScrollPane1.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
        jPanel2.setBackground(Color.LIGHT_GRAY);
        JLabel[] keys = {jbl_new, new JLabel(" Enter = تغییر "), new JLabel(" Del = حذف "), jbl_f2,
            new JLabel(" F10 = تیک "), new JLabel(" F8 = چاپ "), new JLabel(" F5 = اکسل "), new JLabel(" F7,F9 = بانک ")};
        int x = Toolkit.getDefaultToolkit().getScreenSize().width;
        int y = Toolkit.getDefaultToolkit().getScreenSize().height;
        // The footer spans the screen width and one thirteenth of its height; the constraints
        // below are pixel positions in that area.
        jPanel2.setLayout(new XYLayout(x, y / 13));
        tot_mab.setFont(pub_var.adad25);
        tot_mab.setHorizontalAlignment(SwingConstants.RIGHT);
        tot_mab.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
        tot_ted.setFont(pub_var.adad25);
        tot_ted.setHorizontalAlignment(SwingConstants.RIGHT);
        tot_ted.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
        // The sum sits at x 15, the count at 245 and the check box at 325, all near the footer's
        // top edge.
        jPanel2.add(tot_mab, new XYConstraints(15, y / 100, 220, -1));
        jPanel2.add(tot_ted, new XYConstraints(245, y / 100, 70, -1));
        check_box_ras.setFont(pub_var.times_bold16);
        check_box_ras.setBackground(Color.LIGHT_GRAY);
        // Not focusable, so a mouse click on it leaves focus on the table, where the key listener
        // is.
        check_box_ras.setFocusable(false);
        jPanel2.add(check_box_ras, new XYConstraints(325, y / 100, 120, -1));
        for (int i = 0; i < keys.length; i++) {
            keys[i].setFont(pub_var.times_bold16);
            keys[i].setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
            // Four labels per row, laid out from the right edge: i%4 picks the column and i/4 the
            // row. Example: i = 5 (F8) goes to x-275 and y 32.
            jPanel2.add(keys[i], new XYConstraints(x - 140 - (i % 4) * 135, 4 + (i / 4) * 28, 130, -1));
        }
        getContentPane().add(tableScrollPane1, BorderLayout.CENTER);
        getContentPane().add(jPanel2, BorderLayout.SOUTH);
        // Each helper listener is given this dialog; the table gets the keys and mouse clicks, and
        // the Ins and F2 labels take clicks too.
        jdbTable1.addKeyListener(new baravat_dar_key(this));
        jdbTable1.addMouseListener(new baravat_dar_table_click(this));
        jbl_new.addMouseListener(new baravat_dar_new_click(this));
        jbl_f2.addMouseListener(new baravat_dar_f2_click(this));
        addWindowListener(new baravat_dar_window(this));
        // Fills the footer for the rows just read.
        set_tah_jam(1);
    }

    /** (Re)reads daryaft with the condition cond (its ? marks take prm) in radif order. */
    void read_data(String cond, ParameterRow prm) {
        // Pending changes are written before the query is replaced; on the first call the dataset
        // is closed and this is skipped.
        if (queryDataSet1.isOpen()) save();
        queryDataSet1.close();
        // cond goes between SELECT, which ends in "from daryaft ", and the ordering, so a
        // non-empty cond must start with where. Example: " where sader_code=? " gives "... from
        // daryaft  where sader_code=?  order by radif", with the ? taken from prm.
        queryDataSet1.setQuery(new QueryDescriptor(pub_var.database_data, SELECT + cond + " order by radif", prm, true));
        queryDataSet1.open();
        // Marks row_id as the column that identifies a row when changes are resolved back to
        // daryaft.
        queryDataSet1.setRowId("row_id", true);
        queryDataSet1.last();
        rec_no = queryDataSet1.row();
    }

    /**
     * Writes the new and changed cheques to daryaft. Saved rows lose their mark (tagir), which F10
     * refuses to tick over. It does not rest on new_upd_del, which def_hes_jary (F5/F7/F9) resets.
     */
    void save() {
        // The whole dataset is walked, so callers that need the current row afterwards move back
        // to it, as del_art does.
        for (queryDataSet1.first(); queryDataSet1.inBounds(); queryDataSet1.next())
            if (queryDataSet1.getString("tagir").trim().length() != 0) queryDataSet1.setString("tagir", " ");
        // Inserts, updates and deletes, including the tagir marks just cleared, are written in one
        // call.
        queryDataSet1.saveChanges();
        pub_var.new_upd_del = 0;
    }

    public void exit_proc() {
        // If saving fails, the message is shown, the dataset is still closed and the dialog closes
        // anyway.
        try {
            save();
            queryDataSet1.close();
        } catch (Exception ex) {
            javax.swing.JOptionPane.showMessageDialog(null, ex.getMessage());
            queryDataSet1.close();
        }
        // The content pane is emptied before dispose so the table and footer are let go with the
        // dialog.
        last_frm.getContentPane().removeAll();
        dispose();
        System.gc();
    }

    /** F2: the list narrowed to one issuer or to a due-date range, or all cheques again. */
    void get_f2() {
        JPopupMenu pp = new JPopupMenu();
        JMenuItem pp1 = new JMenuItem("صادرکننده چک");
        JMenuItem pp2 = new JMenuItem("تاریخ سررسید");
        JMenuItem pp3 = new JMenuItem("همه چکها");
        // All three items share one font, colour and right-to-left order.
        for (JMenuItem m : new JMenuItem[] {pp1, pp2, pp3}) {
            m.setFont(pub_var.times_plain20);
            m.setBackground(pub_var.tosi);
            m.applyComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
            pp.add(m);
        }
        pp1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Cleared first so an answer left by an earlier dialog is not taken as this one; a
                // blank answer leaves the list as it is.
                pub_var.temp_str = "";
                JDialog jd = new get_code(null, "کد صادرکننده", true);
                jd.setSize(400, 100);
                jd.setLocation((pub_var.Scr_Size.width - 400) / 2, 300);
                jd.setVisible(true);
                if (pub_var.temp_str.trim().length() == 0) return;
                ParameterRow prm = new ParameterRow();
                prm.addColumn("sader", Variant.STRING);
                prm.setString("sader", pub_var.temp_str);
                // read_data saves pending changes before it reloads with only this issuer's
                // cheques.
                read_data(" where sader_code=? ", prm);
                set_tah_jam(1);
            }
        });
        pp2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                JDialog jd = new get_2_date(null, "تاریخ سررسید", true, "");
                jd.setSize(400, 100);
                jd.setLocation((pub_var.Scr_Size.width - 400) / 2, 300);
                jd.setVisible(true);
                // get_2_date leaves its two dates in rcvd and wrtd; both are needed, or the list
                // stays as it is.
                if (pub_var.rcvd.trim().length() == 0 || pub_var.wrtd.trim().length() == 0) return;
                ParameterRow prm = new ParameterRow();
                prm.addColumn("az", Variant.STRING);
                prm.addColumn("ta", Variant.STRING);
                prm.setString("az", pub_var.rcvd.trim());
                prm.setString("ta", pub_var.wrtd.trim());
                // Both bounds are inclusive and bound as strings, so they order correctly only
                // when written in the same fixed-width form as sarresid.
                read_data(" where sarresid>=? and sarresid<=? ", prm);
                set_tah_jam(1);
            }
        });
        pp3.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                read_data("", null);
                set_tah_jam(1);
            }
        });
        // The menu opens at the F2 label's x position on the footer's top edge.
        pp.show(jPanel2, jbl_f2.getX(), 0);
    }

    /** Shift+Del: the cheque goes back to the status it had before its last voucher. */
    void go_back_state() {
        // status reached -> status it came from unless the row says otherwise (below), and the
        // voucher column that step filled
        int[] qabl = {0, 0, 1, 2, 3, 3, 5, 2, 1};
        String[] sanad = {"", "", "sanad_san", "sanad_nazd", "sanad_bank", "sanad_bar", "sanad_mar", "sanad_kha", ""};
        String[] vaziat = {"", "ثبت/سندنخورده", "در صندوق", "نزد بانک", "وصول شد", "برگشتی", "مرجوع چک", "خرج شده"};
        // Example: a row at 4 with sanad_nazd 0 and sanad_san set goes back to 2; sanad_bank is
        // zeroed, vaziat_cod becomes 2 and vaziat takes the name at index 2.
        int v = queryDataSet1.getInt("vaziat_cod");
        // Codes 0 and 1 have no earlier status and codes above 8 are not known, so such rows are
        // left unchanged.
        if (v < 2 || v > 8) return;
        // as sabt_sanad_dar fills the row: 3 came from 5 after a bounce, 4 from 2 (cash) or 1
        // (remittance) when it was never at the bank, 5 from 7 when it was spent after its bank step
        if (queryDataSet1.getInt("sanad_bar") != 0) qabl[3] = 5;
        if (queryDataSet1.getInt("sanad_nazd") == 0) qabl[4] = queryDataSet1.getInt("sanad_san") != 0 ? 2 : 1;
        if (queryDataSet1.getInt("sanad_kha") > queryDataSet1.getInt("sanad_nazd")) qabl[5] = 7;
        // Status 8 has no voucher column, so only its status changes.
        if (sanad[v].length() != 0) queryDataSet1.setInt(sanad[v], 0);
        queryDataSet1.setInt("vaziat_cod", qabl[v]);
        queryDataSet1.setString("vaziat", vaziat[qabl[v]]);
        // The mark shows the row as changed until save clears it to a space.
        queryDataSet1.setString("tagir", "*");
        pub_var.new_upd_del = 1;
    }

    /** Tab: goes to the cheque with the number typed. */
    final void go_check_no() {
        pub_var.temp_str = "";
        JDialog jd = new date_tools.get_string(null, "شماره چک", true);
        jd.setSize(300, 100);
        jd.setLocation((pub_var.Scr_Size.width - 300) / 2, (pub_var.Scr_Size.height - 100) / 2);
        jd.setVisible(true);
        if (pub_var.temp_str.trim().length() == 0) return;
        // The text must be numeric, or BigDecimal throws. compareTo ignores scale, so 5 and 5.0
        // match.
        BigDecimal var = new BigDecimal(pub_var.temp_str.trim());
        // Linear search from the first row; the first match wins and later duplicates are not
        // reached.
        for (queryDataSet1.first(); queryDataSet1.inBounds(); queryDataSet1.next())
            if (queryDataSet1.getBigDecimal("sh_check").compareTo(var) == 0) {
                rec_no = queryDataSet1.getRow();
                jdbTable1.changeSelection(rec_no, col_count, false, false);
                return;
            }
        javax.swing.JOptionPane.showMessageDialog(null, "موردی در جستجو یافت نشد");
        // The loop leaves the cursor past the rows, so it returns to the row remembered before the
        // search.
        queryDataSet1.goToRow(rec_no);
    }

    /** Space: goes to the cheque with the radif typed. */
    final void go_radif_no() {
        pub_var.temp_str = "";
        JDialog jd = new date_tools.get_string(null, "شماره ردیف", true);
        jd.setSize(300, 100);
        jd.setLocation((pub_var.Scr_Size.width - 300) / 2, (pub_var.Scr_Size.height - 100) / 2);
        jd.setVisible(true);
        if (pub_var.temp_str.trim().length() == 0) return;
        // Same search as go_check_no, by radif; non-numeric text makes Integer.valueOf throw.
        int trad = Integer.valueOf(pub_var.temp_str.trim());
        for (queryDataSet1.first(); queryDataSet1.inBounds(); queryDataSet1.next())
            if (queryDataSet1.getInt("radif") == trad) {
                rec_no = queryDataSet1.getRow();
                jdbTable1.changeSelection(rec_no, col_count, false, false);
                return;
            }
        javax.swing.JOptionPane.showMessageDialog(null, "موردی در جستجو یافت نشد");
        queryDataSet1.goToRow(rec_no);
    }

    void new_chk() {
        // The last argument is true on the first Ins of this list or when the list holds no rows.
        JDialog jd = new baravat_dar_new(null, "چک دریافتی جدید", true, queryDataSet1, first_new || queryDataSet1.rowCount() == 0);
        open_form(jd, 800, 550);
        // Cleared once the form closes, whether or not a row was added.
        first_new = false;
    }

    void new_chk_sade() {
        JDialog jd = new baravat_dar_new_sade(null, "چک دریافتی جدید", true, queryDataSet1, first_new || queryDataSet1.rowCount() == 0);
        open_form(jd, 800, 230);
        first_new = false;
    }

    void tagir_art(KeyEvent e) {
        // The form gets the current row index along with the dataset.
        open_form(new baravat_dar_upd(null, "تغییر چک دریافتی", true, queryDataSet1, queryDataSet1.getRow()), 800, 560);
    }

    void tagir_art_sade() {
        open_form(new baravat_dar_upd_sade(null, "تغییر چک دریافتی", true, queryDataSet1, queryDataSet1.getRow()), 800, 230);
    }

    /** Opens a new/change form on this list's dataset; the row it leaves current is reselected. */
    private void open_form(JDialog jd, int w, int h) {
        // setVisible returns only after the modal form closes, so the second read of getRow sees
        // the row the form left current.
        rec_no = queryDataSet1.getRow();
        jd.setSize(w, h);
        jd.setLocation((Toolkit.getDefaultToolkit().getScreenSize().width - w) / 2, 50);
        jd.setVisible(true);
        rec_no = queryDataSet1.getRow();
        tableScrollPane1.repaint();
    }

    /** Deletes the current cheque from daryaft at once, as def_gorohe_kala does (other changes are saved with it). */
    void del_art(KeyEvent e) {
        // An empty list has nothing to delete.
        if (queryDataSet1.rowCount() == 0) return;
        int r = queryDataSet1.row();
        // The row is removed and written to daryaft at once. The row that followed it now sits at
        // index r, so goToRow(r) selects it; e.g. deleting the 3rd of 5 rows selects the old 4th.
        queryDataSet1.deleteRow();
        save();
        queryDataSet1.goToRow(r);
        rec_no = queryDataSet1.row();
        jdbTable1.changeSelection(rec_no, col_count, false, false);
        tableScrollPane1.repaint();
    }

    /** Sum and count of the cheques listed, in the footer. */
    void set_tah_jam(int x) {
        BigDecimal t = BigDecimal.ZERO;
        // The summing loop moves the cursor, so the current row is kept and restored afterwards.
        int r = queryDataSet1.row();
        for (queryDataSet1.first(); queryDataSet1.inBounds(); queryDataSet1.next())
            t = t.add(queryDataSet1.getBigDecimal("mablagh"));
        queryDataSet1.goToRow(r);
        tot_mab.setText(nf.format(t) + " ");
        // Example: two cheques of 1000 and 2500 show "3,500 " and "2 " in an English locale.
        tot_ted.setText(queryDataSet1.rowCount() + " ");
        tableScrollPane1.repaint();
    }

    /** F9: the ticked cheques on bank lists of nradif cheques each (koli_chk per list). */
    void bank_grp(int noe_bank, int nradif) {
        // The current row is kept; the loops below move the cursor.
        int r = queryDataSet1.row();
        java.util.List<Integer> tik = new java.util.ArrayList<Integer>();
        // Collects the indexes of ticked rows in list order.
        for (queryDataSet1.first(); queryDataSet1.inBounds(); queryDataSet1.next())
            if (queryDataSet1.getString("tike").trim().length() != 0) tik.add(queryDataSet1.getRow());
        // Each pass leaves the tick only on the group starting at i and blanks the other collected
        // rows, then builds koli_chk on that state. Example: 5 ticked and nradif 2 give three
        // lists, with rows 0-1, 2-3 and 4 of tik. nradif must be positive, or i never advances.
        for (int i = 0; i < tik.size(); i += nradif) {
            for (int j = 0; j < tik.size(); j++) {
                queryDataSet1.goToRow(tik.get(j));
                queryDataSet1.setString("tike", j >= i && j < i + nradif ? pub_var.tick : " ");
            }
            new koli_chk(null, "", true, queryDataSet1, noe_bank);
        }
        // After the last list, every collected row is ticked again as before.
        for (int j : tik) {
            queryDataSet1.goToRow(j);
            queryDataSet1.setString("tike", pub_var.tick);
        }
        queryDataSet1.goToRow(r);
        tableScrollPane1.repaint();
    }

    /** Right-aligned Persian text, blue theme as the other lists. */
    public class PersianRender implements TableCellRenderer {
        JLabel n_lable;
        public PersianRender(JLabel in_lable) {
            n_lable = in_lable;
            n_lable.setOpaque(true);
            n_lable.setFont(pub_var.times_plain18);
            n_lable.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
            n_lable.setHorizontalAlignment(SwingConstants.RIGHT);
        }
        public Component getTableCellRendererComponent(JTable table, Object val, boolean isSelected, boolean hasFocus, int row, int column) {
            // A null cell shows ten blanks; text gets one leading space to keep it off the right
            // border.
            n_lable.setText(val != null ? " " + val.toString() : "          ");
            return paint(n_lable, isSelected, hasFocus);
        }
    }

    /** Amounts with grouping. */
    public class MablaghRender implements TableCellRenderer {
        JLabel d_lable;
        public MablaghRender(JLabel in_lable) {
            d_lable = in_lable;
            d_lable.setOpaque(true);
            d_lable.setFont(pub_var.adad25);
            d_lable.setHorizontalAlignment(SwingConstants.RIGHT);
        }
        public Component getTableCellRendererComponent(JTable table, Object val, boolean isSelected, boolean hasFocus, int row, int column) {
            // A blank or null cell shows blanks; other text goes through Double before formatting,
            // so it must be numeric. Example: "1500000" shows "1,500,000 " in an English locale.
            d_lable.setText(val != null && val.toString().trim().length() != 0 ? nf.format(Double.valueOf(val.toString())) + " " : "          ");
            return paint(d_lable, isSelected, hasFocus);
        }
    }

    /** Numbers and dates, centred, without a zero fraction. */
    public class AdadRender implements TableCellRenderer {
        JLabel a_lable;
        public AdadRender(JLabel in_lable) {
            a_lable = in_lable;
            a_lable.setOpaque(true);
            a_lable.setFont(pub_var.adad23);
            a_lable.setHorizontalAlignment(SwingConstants.CENTER);
        }
        public Component getTableCellRendererComponent(JTable table, Object val, boolean isSelected, boolean hasFocus, int row, int column) {
            a_lable.setText(val != null ? pub_var.remove_ashar(val.toString()) : "          ");
            return paint(a_lable, isSelected, hasFocus);
        }
    }

    /** Selected row light blue, focused cell orange, other rows white on dark blue. */
    JLabel paint(JLabel l, boolean isSelected, boolean hasFocus) {
        // Shared by all three renderers, so the colours stay in one place; unselected rows are
        // dark blue whether focused or not.
        l.setForeground(isSelected ? Color.black : Color.white);
        l.setBackground(isSelected ? (hasFocus ? Color.orange : abi_brith) : abi);
        return l;
    }
}
