/*
 * Builds a dialog that lists sale invoices copied from a second dataset, with totals and a derived
 * date below the table. The constructor stores the two datasets and a filter string. jbInit then
 * copies each source row into queryDataSet1 unless a ticked asnad row already exists for it, and
 * marks rows whose items fail test_forosh while clearing pub_var.ejaze. Once the table, renderers
 * and key handling are set up, set_tah_jam writes the amount and count totals, and get_ras loads
 * the rows into ras_query so Eval_Ras can compute an amount-weighted day count. The renderers and
 * windowActivated share rowno and colno, and callers can read pub_var.ejaze and pub_var.tole_bed
 * after construction.
 */
package first;

import com.borland.dbswing.CustomColumnsDescriptor;
import com.borland.dbswing.JdbTable;
import com.borland.dbswing.TableScrollPane;
import com.borland.dx.sql.dataset.QueryDataSet;
import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import date_tools.tole;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.ComponentOrientation;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.math.BigDecimal;
import java.text.NumberFormat;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.ToolTipManager;
import javax.swing.border.EtchedBorder;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import variables.pub_var;

/**
 * queryDataSet1 is the dataset object the caller passes in, and jbInit inserts rows into it, so
 * the caller's dataset gains the copied rows too.
 */
public class show_kholase_forosh_other extends JDialog {
    int col_count = 3;
    int rec_no = 0;
    NumberFormat nf = NumberFormat.getInstance();
    Double double_class = new Double(0);
    BorderLayout borderLayout1 = new BorderLayout();
    JDialog last_frm = this;
    JPanel jPanel1 = new JPanel();
    TableScrollPane tableScrollPane1 = new TableScrollPane();
    JPanel jPanel2 = new JPanel();
    JdbTable jdbTable1 = new JdbTable();
    QueryDataSet queryDataSet1;
    /**
     * rowno holds the last selected row and colno the last focused column. Every renderer writes
     * them while painting, and windowActivated reads rowno to restore the selection.
     */
    int rowno = 0;
    int colno = 0;
    /**
     * PAGE_UP and PAGE_DOWN move the cursor by this many rows.
     */
    int line_per_page = 17;
    int tkol_cod = 0;
    int tmoi_cod = 0;
    String serc = "";
    TableColumn col_mab;
    TableColumn col_fi;
    TableColumn col_tedad;
    TableColumn col_saheb_nam;
    TableColumn col_mohlat;
    TableColumn col_factdate;
    TableColumn col_user_nam;
    TableColumn col_factno;
    TableColumn col_tik;
    /**
     * jbl6 shows the tedad total, jbl7 the mablagh total and jbl8 the derived date text. They keep
     * their two-space text when the table is empty or no date is derived.
     */
    JTextField jbl6 = new JTextField("  ");
    JTextField jbl7 = new JTextField("  ");
    JTextField jbl8 = new JTextField("  ");
    Color abi = new Color(0, 0, 160);
    /**
     * Light background that every renderer uses for selected cells.
     */
    Color abi_brith = new Color(205, 205, 255);
    String cond = "";
    QueryDataSet qds_factn, qds_factn_other;
    /**
     * Scratch dataset over the ras table. get_ras fills it and Eval_Ras reads it, and it is opened
     * and closed inside each get_ras call.
     */
    QueryDataSet ras_query = new QueryDataSet();
    int kodom = 0;
    /**
     * Filter string from the caller. test_forosh searches its first ten characters for each item's
     * kala_hes prefix.
     */
    String good_h = "";
    /**
     * Reused by every test_forosh call, which sets a new query, opens it and closes it again each
     * time.
     */
    QueryDataSet qds_test = new QueryDataSet();

    public show_kholase_forosh_other(Frame frame, String title, boolean modal,
            QueryDataSet qds_factno, QueryDataSet qds_factno_other, String g_h) {
        // An exception from jbInit is shown in a message box instead of being thrown, and pack is
        // then skipped because it sits inside the same try.
        super(frame, title, modal);
        good_h = g_h;
        queryDataSet1 = qds_factno;
        qds_factn_other = qds_factno_other;
        try {
            jbInit();
            this.pack();
        } catch (Exception exception) {
            JOptionPane.showMessageDialog(null, exception.getMessage());
        }

    }

    private void jbInit() throws Exception {
        // Resets shared globals before the copy loop. pub_var.ejaze starts as true, and only a
        // failing test_forosh in the loop below sets it to false.
        pub_var.temp_str = "";
        pub_var.new_upd_del = 0;
        boolean is_tiked = false;

        QueryDataSet qds_kala = new QueryDataSet();
        getContentPane().add(jPanel1, BorderLayout.WEST);
        this.setCursor(pub_var.hand_cursor);
        pub_var.ejaze = true;
        // Walks every source row. A row whose sanadno already has a ticked asnad row is skipped;
        // any other row becomes a new row in queryDataSet1, added after whatever rows that dataset
        // already held.
        qds_factn_other.first();
        while (qds_factn_other.inBounds()) {
            is_tiked = test_tik_sanad_of_forosh(qds_factn_other.getInt("sanadno"));
            if (is_tiked == false) {
                // insertRow creates the row that the setters below fill. Columns not set here keep
                // their default values.
                queryDataSet1.insertRow(false);
                queryDataSet1.setBigDecimal("mablagh", qds_factn_other.getBigDecimal("mablagh"));
                queryDataSet1.setBigDecimal("fi", qds_factn_other.getBigDecimal("fi"));
                queryDataSet1.setBigDecimal("tedad", qds_factn_other.getBigDecimal("tedad"));
                queryDataSet1.setString("saheb_nam", qds_factn_other.getString("saheb_nam"));
                // The tik column gets the shared tick mark when the source tasv text is non-blank,
                // and an empty string otherwise.
                if (qds_factn_other.getString("tasv").trim().length() != 0) {
                    queryDataSet1.setString("tik", pub_var.tick);
                } else {
                    queryDataSet1.setString("tik", "");
                }
                // If any item line of the invoice fails test_forosh, the row gets a warning text
                // in user_nam and pub_var.ejaze is cleared. One failing row is enough for callers
                // to see ejaze as false.
                if (test_forosh(qds_factn_other.getInt("factno"))) {
                    queryDataSet1.setString("user_nam", "");
                } else {
                    queryDataSet1.setString("user_nam", "تفکیک کنید");
                    pub_var.ejaze=false;
                }
                queryDataSet1.setString("mohlat", qds_factn_other.getString("mohlat"));
                queryDataSet1.setString("factdate", qds_factn_other.getString("factdate"));
                queryDataSet1.setInt("factno", qds_factn_other.getInt("factno"));
            }
            qds_factn_other.next();

        }
        jdbTable1.setDataSet(queryDataSet1);
        // The table is attached to the filled dataset before sorting, so the factdate sort covers
        // both copied and existing rows.
        pub_var.sort_table(queryDataSet1, "factdate");
        jdbTable1.getTableHeader().setFont(pub_var.times_plain20);
        jdbTable1.getTableHeader().setBackground(Color.gray.brighter());
        jdbTable1.setFont(pub_var.times_bold16);
        jdbTable1.setGridColor(Color.white.darker());
        jdbTable1.setBorder(BorderFactory.createLineBorder(Color.cyan, 1));
        jdbTable1.setRowHeight(30);
        jdbTable1.setIntercellSpacing(new Dimension(3, 3));
        jdbTable1.setPopupMenuEnabled(false);
        jdbTable1.setColumnSortEnabled(true);
        jdbTable1.setForeground(Color.black);
        jdbTable1.setBackground(Color.white);
        jdbTable1.setEditable(false);

        // Column widths are fractions of the screen width. On a 1600-pixel screen, mablagh gets
        // 200, fi, tedad, mohlat and factdate get 160 each, saheb_nam gets 340, user_nam 106,
        // factno 133 and tik 88.
        int x = Toolkit.getDefaultToolkit().getScreenSize().width;
        int y = Toolkit.getDefaultToolkit().getScreenSize().height;

        col_mab = new TableColumn(0);
        col_mab.setHeaderValue("مبلغ");
        col_mab.setPreferredWidth(x / 8);

        col_fi = new TableColumn(1);
        col_fi.setHeaderValue("فی");
        col_fi.setPreferredWidth(x / 10);

        col_tedad = new TableColumn(2);
        col_tedad.setHeaderValue("تعداد");
        col_tedad.setPreferredWidth(x / 10);

        col_saheb_nam = new TableColumn(3);
        col_saheb_nam.setHeaderValue("خریدار");
        col_saheb_nam.setPreferredWidth(x / 5 + 20);

        col_mohlat = new TableColumn(4);
        col_mohlat.setHeaderValue("راس تسویه");
        col_mohlat.setPreferredWidth(x / 10);

        col_factdate = new TableColumn(5);
        col_factdate.setHeaderValue("تاریخ");
        col_factdate.setPreferredWidth(x / 10);

        col_user_nam = new TableColumn(6);
        col_user_nam.setHeaderValue("ایراد");
        col_user_nam.setPreferredWidth(x / 15);

        col_factno = new TableColumn(7);
        col_factno.setHeaderValue("شماره");
        col_factno.setPreferredWidth(x / 12);

        col_tik = new TableColumn(8);
        col_tik.setHeaderValue("تسویه");
        col_tik.setPreferredWidth(x / 18);

        // Maps dataset columns 0 to 8, in order, to the nine TableColumn objects and hides column
        // 9. The order of this array must match the dataset's column order, or headers and
        // renderers land on the wrong data.
        jdbTable1.setCustomColumns(
                new CustomColumnsDescriptor(new int[]{0, 1, 2, 3, 4, 5, 6, 7, 8},
                        new TableColumn[]{
                            col_mab, col_fi, col_tedad, col_saheb_nam, col_mohlat, col_factdate, col_user_nam, col_factno, col_tik}));
        jdbTable1.setHiddenColumns(new int[]{9});

        // Each column gets its own renderer with its own JLabel, because a renderer reuses one
        // label for every cell it paints.
        JLabel mab_lable = new JLabel(" ");
        col_mab.setCellRenderer(new MablaghRender(mab_lable));
        JLabel fi_lable = new JLabel(" ");
        col_fi.setCellRenderer(new MablaghRender(fi_lable));
        JLabel ted_lable = new JLabel(" ");
        col_tedad.setCellRenderer(new MablaghRender(ted_lable));
        JLabel nam_lable = new JLabel(" ");
        col_saheb_nam.setCellRenderer(new PersianRender(nam_lable));
        JLabel taf_lable = new JLabel(" ");
        col_user_nam.setCellRenderer(new PersianRender(taf_lable));
        JLabel moh_lable = new JLabel(" ");
        col_mohlat.setCellRenderer(new AdadRender(moh_lable));
        JLabel date_lable = new JLabel(" ");
        col_factdate.setCellRenderer(new AdadRender(date_lable));
        JLabel fact_lable = new JLabel(" ");
        col_factno.setCellRenderer(new AdadRender(fact_lable));
        JLabel t_lable = new JLabel(" ");
        col_tik.setCellRenderer(new TikRender(t_lable));

        // Navigation keys move the cursor of queryDataSet1 directly, and the table follows the
        // dataset. Editing keys are consumed so they have no effect on the read-only table.
        jdbTable1.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(KeyEvent e) {
                int i;
                // When pub_var.takhfif_kh is blank, every key press is rewritten to ESCAPE, so any
                // key closes the dialog.
                if (pub_var.takhfif_kh.trim().length() == 0) {
                    e.setKeyCode(KeyEvent.VK_ESCAPE);
                }
                switch (e.getKeyCode()) {
                    case KeyEvent.VK_DELETE:
                        e.consume();
                        break;

                    case KeyEvent.VK_INSERT:
                        e.consume();
                        break;

                    case KeyEvent.VK_SPACE:
                        e.consume();
                        break;

                    case KeyEvent.VK_ENTER:
                        e.consume();
                        break;

                    // Opens the print dialog over the current rows of queryDataSet1.
                    case KeyEvent.VK_F8:
                        e.consume();
                        new teltevia.chap_mab_fi_ted_nam_tar_factno(null, "", true, queryDataSet1, "چاپ شماره فاکتورها  ");
                        break;

                    case KeyEvent.VK_F10:
                        e.consume();
                        break;

                    case KeyEvent.VK_UP:
                        e.consume();
                        // Moves up only when the cursor is not on row 0 and the dataset has rows.
                        if ((queryDataSet1.getRow() == 0) || (queryDataSet1.rowCount() == 0)) {
                            e.consume();
                        } else {
                            queryDataSet1.prior();
                        }
                        break;


                    case KeyEvent.VK_DOWN:
                        e.consume();
                        // Stops at the last row index, getRowCount() minus 1. With zero rows the
                        // cursor does not move.
                        if ((queryDataSet1.getRow() == queryDataSet1.getRowCount() - 1) || (queryDataSet1.rowCount() == 0)) {
                            e.consume();
                        } else {
                            queryDataSet1.next();
                        }
                        break;

                    case KeyEvent.VK_PAGE_DOWN:
                        e.consume();
                        // Steps line_per_page times, one row at a time; with the default of 17,
                        // one key press moves 17 rows.
                        for (i = 1; i <= line_per_page; i++) {
                            queryDataSet1.next();
                        }
                        break;

                    case KeyEvent.VK_PAGE_UP:
                        e.consume();
                        for (i = 1; i <= line_per_page; i++) {
                            queryDataSet1.prior();
                        }
                        break;

                    case KeyEvent.VK_HOME:
                        e.consume();
                        if (queryDataSet1.getRowCount() >= 1) {
                            queryDataSet1.first();
                        }
                        break;


                    case KeyEvent.VK_END:
                        e.consume();
                        if (queryDataSet1.getRowCount() >= 1) {
                            queryDataSet1.last();
                        }
                        break;


                    // Both ESCAPE and window closing go through exit_proc, so the dialog is torn
                    // down the same way either way.
                    case KeyEvent.VK_ESCAPE:
                        exit_proc();
                        break;
                }

            }

            public void keyReleased(KeyEvent e) {
            }
        });

        x = Toolkit.getDefaultToolkit().getScreenSize().width;
        y = Toolkit.getDefaultToolkit().getScreenSize().height;
        // The panel height is a share of the screen; on a 900-pixel-high screen it is 50 pixels.
        jPanel1.setLayout(new XYLayout(x, y / 18));
        tableScrollPane1.getViewport().add(jdbTable1);
        tableScrollPane1.getViewport().setBackground(Color.blue.darker().darker());
        tableScrollPane1.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
        tableScrollPane1.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);

        jPanel1.setBackground(Color.LIGHT_GRAY);
        jPanel2.setBackground(Color.LIGHT_GRAY);

        jbl6.setFont(pub_var.adad23);
        jbl7.setFont(pub_var.adad23);
        jbl8.setFont(pub_var.farsi21);

        jbl6.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
        jbl7.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
        jbl8.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
        jbl6.setHorizontalAlignment(SwingConstants.RIGHT);
        jbl7.setHorizontalAlignment(SwingConstants.RIGHT);
        jbl8.setHorizontalAlignment(SwingConstants.RIGHT);



        x = Toolkit.getDefaultToolkit().getScreenSize().width;
        y = Toolkit.getDefaultToolkit().getScreenSize().height;

        // On a 900-pixel-high screen the footer is 74 pixels high, and the three fields sit 19
        // pixels from its top.
        jPanel2.setLayout(new XYLayout(x, y / 13 + 5));
        jPanel2.add(jbl7, new XYConstraints(10, y / 100 + 10, 200, 35));
        jPanel2.add(jbl6, new XYConstraints(250, y / 100 + 10, 220, 35));
        jPanel2.add(jbl8, new XYConstraints(500, y / 100 + 10, 400, 35));



        // The header panel goes at the top, the table in the middle and the totals panel at the
        // bottom.
        getContentPane().add(jPanel1, BorderLayout.NORTH);
        getContentPane().add(tableScrollPane1, BorderLayout.CENTER);
        getContentPane().add(jPanel2, BorderLayout.SOUTH);

        jdbTable1.setOpaque(true);
        tableScrollPane1.setOpaque(true);
        jPanel1.setOpaque(true);
        jPanel2.setOpaque(true);
        this.addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                exit_proc();
            }

            // Each time the window is activated, the table takes focus again and the row last
            // recorded in rowno is reselected, with column 2 as the focused cell.
            public void windowActivated(WindowEvent e) {
                jdbTable1.requestFocus(true);
                tableScrollPane1.repaint();
                jdbTable1.changeSelection(rowno, 2, false, true);
            }
        });

        // This switches tooltips off through the shared ToolTipManager, which affects every
        // component in the application, not just this dialog.
        ToolTipManager.sharedInstance().setEnabled(false);


        // After a header click, which can sort because column sorting is enabled, the same nine
        // custom columns and the hidden column 9 are applied again. This keeps the headers, widths
        // and renderers in place.
        jdbTable1.getTableHeader().addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                jdbTable1.setCustomColumns(
                        new CustomColumnsDescriptor(new int[]{0, 1, 2, 3, 4, 5, 6, 7, 8},
                                new TableColumn[]{
                                    col_mab, col_fi, col_tedad, col_saheb_nam, col_mohlat, col_factdate, col_user_nam, col_factno, col_tik}));
                jdbTable1.setHiddenColumns(new int[]{9});
            }
        });
        // Runs after the copy loop so the totals and the derived date cover every row. set_tah_jam
        // and get_ras each return the cursor to the row that was current before they ran.
        set_tah_jam();
        String sx = get_ras();
        // jbl8 is filled only when get_ras returns a non-blank string. Its text puts the
        // substrings at positions 9, 6 and 1 of that string in reverse order and appends
        // pub_var.tole_bed, which Eval_Ras set during the same call.
        if (sx.trim().length() != 0) {
            jbl8.setText("راس فروش\u00a0\u00a0=\u00a0\u00a0 " + pub_var.substr(sx, 9, 2) + "/" + pub_var.substr(sx, 6, 2) + "/" + pub_var.substr(sx, 1, 4) + "  روزه" + pub_var.tole_bed);
        }

    }

    /**
     * Returns true when the asnad table in the other database has at least one row with this
     * sanadno whose tike equals pub_var.tick. The query is built by string concatenation and
     * closed before returning.
     */
    private boolean test_tik_sanad_of_forosh(int tsn) {
        boolean javab = false;
        QueryDataSet qds_sanad = new QueryDataSet();
        qds_sanad.setQuery(new com.borland.dx.sql.dataset.QueryDescriptor(pub_var.other_db, "select * from asnad where sanadno=" + tsn + " AND tike='" + pub_var.tick + "'", true));
        qds_sanad.open();
        qds_sanad.setRowId("sanadno", true);
        qds_sanad.first();
        if (qds_sanad.rowCount() > 0) {
            javab = true;
        }
        qds_sanad.close();
        return javab;
    }

    /**
     * Takes tol characters starting at the 1-based position beg; for example, substr("abcdef", 2,
     * 3) returns "bcd".
     */
    static String substr(String in, int beg, int tol) {
        return in.substring(beg - 1, (beg + tol) - 1);
    }

    /**
     * Returns true when every forosh row of the invoice passes. A row passes if the first ten
     * characters of its kala_hes occur within the first ten of good_h, or if pub_var.forosh_adi
     * contains the whole kala_hes. The loop stops at the first failing row, and an invoice with no
     * forosh rows returns true.
     */
    private boolean test_forosh(int fno) {
        boolean javab = true;
        qds_test.setQuery(new com.borland.dx.sql.dataset.QueryDescriptor(pub_var.other_db, "select factno ,kala_hes from forosh where factno=" + fno, true));
        qds_test.open();
        qds_test.setRowId("factno", true);
        qds_test.first();
        while (qds_test.inBounds()) {
            if (pub_var.substr(good_h, 1, 10).contains(pub_var.substr(qds_test.getString("kala_hes"), 1, 10)) || pub_var.forosh_adi.contains(qds_test.getString("kala_hes"))) {
                javab = true;
                qds_test.next();
            } else {
                javab = false;
                break;
            }
        }
        qds_test.close();
        return javab;
    }

    /**
     * Empties the content pane and disposes the dialog. Both the ESCAPE key and the window-closing
     * event call it.
     */
    public void exit_proc() {
        this.last_frm.getContentPane().removeAll();
        this.dispose();
        System.gc();

    }

    /**
     * Right-to-left label that shows each value with a leading space; a null value is shown as
     * blanks.
     */
    public class PersianRender implements TableCellRenderer {

        JLabel n_lable;
        public PersianRender(JLabel in_lable) {
            n_lable = in_lable;
            n_lable.setOpaque(true);
            n_lable.setFont(pub_var.times_plain18);
            n_lable.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
            n_lable.setHorizontalAlignment(SwingConstants.RIGHT);

        }

        public Component getTableCellRendererComponent(JTable table,
                Object val,
                boolean isSelected,
                boolean hasFocus,
                int row,
                int column) {

            if ((val != null) && (val.toString() != null)) {
                n_lable.setText(" " + val.toString());
            } else {
                n_lable.setText("          ");
            }

            // A selected cell gets the light background and records its row in rowno, plus its
            // column in colno when it has focus. Painting a cell therefore also updates the shared
            // selection state.
            if (isSelected) {
                n_lable.setForeground(Color.black);
                n_lable.setBackground(abi_brith);
                rowno = row;
                if (hasFocus) {
                    colno = column;
                    n_lable.setForeground(Color.black);
                    n_lable.setBackground(abi_brith);
                }
            } else {
                n_lable.setForeground(Color.black);
                n_lable.setBackground(Color.white);
            }
            return n_lable;

        }
    }

    /**
     * Same as PersianRender but centered and in a larger font, for the tik column.
     */
    public class TikRender implements TableCellRenderer {

        JLabel n_lable;
        public TikRender(JLabel in_lable) {
            n_lable = in_lable;
            n_lable.setOpaque(true);
            n_lable.setFont(pub_var.times_plain20);
            n_lable.setHorizontalAlignment(SwingConstants.CENTER);

        }

        public Component getTableCellRendererComponent(JTable table,
                Object val,
                boolean isSelected,
                boolean hasFocus,
                int row,
                int column) {

            if ((val != null) && (val.toString() != null)) {
                n_lable.setText(" " + val.toString());
            } else {
                n_lable.setText("          ");
            }

            if (isSelected) {
                n_lable.setForeground(Color.black);
                n_lable.setBackground(abi_brith);
                rowno = row;
                if (hasFocus) {
                    colno = column;
                    n_lable.setForeground(Color.black);
                    n_lable.setBackground(abi_brith);
                }
            } else {
                n_lable.setForeground(Color.black);
                n_lable.setBackground(Color.white);
            }
            return n_lable;

        }
    }

    /**
     * Left-aligned label with no leading space; a null value is shown as a longer run of blanks.
     */
    public class english_render implements TableCellRenderer {

        JLabel e_lable;

        public english_render(JLabel en_lable) {
            e_lable = en_lable;
            e_lable.setOpaque(true);
            e_lable.setFont(pub_var.farsi21);
            e_lable.setHorizontalAlignment(SwingConstants.LEFT);

        }

        public Component getTableCellRendererComponent(JTable table,
                Object val,
                boolean isSelected,
                boolean hasFocus,
                int row,
                int column) {

            if ((val != null) && (val.toString() != null)) {
                e_lable.setText(val.toString());
            } else {
                e_lable.setText("              ");
            }

            if (isSelected) {
                e_lable.setForeground(Color.black);
                e_lable.setBackground(abi_brith);
                rowno = row;
                if (hasFocus) {
                    colno = column;
                    e_lable.setForeground(Color.black);
                    e_lable.setBackground(abi_brith);
                }
            } else {
                e_lable.setForeground(Color.black);
                e_lable.setBackground(Color.white);
            }
            return e_lable;

        }
    }

    /**
     * Right-aligned number renderer for the mablagh, fi and tedad columns.
     */
    public class MablaghRender implements TableCellRenderer {

        JLabel d_lable;

        public MablaghRender(JLabel in_lable) {
            d_lable = in_lable;
            d_lable.setOpaque(true);
            d_lable.setFont(pub_var.adad25);
            d_lable.setHorizontalAlignment(SwingConstants.RIGHT);

        }

        public Component getTableCellRendererComponent(JTable table,
                Object val,
                boolean isSelected,
                boolean hasFocus,
                int row,
                int column) {

            if ((val != null) && (val.toString() != null)) {
                d_lable.setText(val.toString());
            } else {
                d_lable.setText("          ");
            }
            // Non-blank text is parsed as a Double and reformatted with nf; for example, 1234567
            // becomes 1,234,567 with a trailing space in a locale that groups thousands. A null
            // value becomes spaces, which trim to empty, so formatting is skipped.
            if (d_lable.getText().toString().trim().length() != 0) {
                d_lable.setText(nf.format(Double.valueOf(d_lable.getText())) + " ");
            }
            if (isSelected) {
                d_lable.setForeground(Color.black);
                d_lable.setBackground(abi_brith);
                rowno = row;
                if (hasFocus) {
                    colno = column;
                    d_lable.setForeground(Color.black);
                    d_lable.setBackground(abi_brith);
                }
            } else {
                d_lable.setForeground(Color.black);
                d_lable.setBackground(Color.white);
            }
            return d_lable;

        }
    }

    /**
     * Centered renderer for the mohlat, factdate and factno columns. Text goes through
     * pub_var.remove_ashar before it is shown.
     */
    public class AdadRender implements TableCellRenderer {

        JLabel a_lable;
        public AdadRender(JLabel in_lable) {
            a_lable = in_lable;
            a_lable.setOpaque(true);
            a_lable.setFont(pub_var.adad23);
            a_lable.setHorizontalAlignment(SwingConstants.CENTER);
        }

        public Component getTableCellRendererComponent(JTable table,
                Object val,
                boolean isSelected,
                boolean hasFocus,
                int row,
                int column) {

            if ((val != null) && (val.toString() != null)) {
                a_lable.setText(pub_var.remove_ashar(val.toString()));
            } else {
                a_lable.setText("          ");
            }

            if (isSelected) {
                a_lable.setForeground(Color.black);
                a_lable.setBackground(abi_brith);
                rowno = row;
                if (hasFocus) {
                    colno = column;
                    a_lable.setForeground(Color.black);
                    a_lable.setBackground(abi_brith);
                }
            } else {
                a_lable.setForeground(Color.black);
                a_lable.setBackground(Color.white);
            }
            return a_lable;

        }
    }

    /**
     * Walks every row once, adding tedad (skipped when null) and mablagh, then writes the sums to
     * jbl7 and jbl6 and returns to the row that was current. For example, mablagh 100 and 250 with
     * tedad 2 and 3 show 350 and 5. With no rows, the fields are left unchanged.
     */
    public void set_tah_jam() {
        int r;
        BigDecimal v_ted = BigDecimal.ZERO;
        BigDecimal v_mab = BigDecimal.ZERO;
        if (queryDataSet1.getRowCount() != 0) {
            r = queryDataSet1.row();
            queryDataSet1.first();
            while (queryDataSet1.inBounds()) {
                if ((queryDataSet1.getBigDecimal("tedad") != null) && (queryDataSet1.getBigDecimal("tedad").toString().length() != 0)) {
                    v_ted = v_ted.add(queryDataSet1.getBigDecimal("tedad"));
                }
                v_mab = v_mab.add(queryDataSet1.getBigDecimal("mablagh"));
                queryDataSet1.next();
            }
            jbl7.setText(nf.format(v_mab));
            jbl6.setText(nf.format(v_ted));
            jdbTable1.requestFocus(true);
            queryDataSet1.goToRow(r);
            jdbTable1.repaint();
        }
    }

    /**
     * Opens ras_query with the condition radif=-1. It then adds one row per invoice, with radif
     * set to factno and both sodor and sarresid set to factdate, and passes those rows to
     * Eval_Ras. Afterwards ras_query is cancelled and closed, so each call starts over from the
     * query.
     */
    private String get_ras() {
        String javab = "";

        BigDecimal tmab = BigDecimal.ZERO;
        pub_var.query(ras_query, "select  radif, sodor, sarresid, mablagh, roz, datef  from ras  "
                + "where radif=-1 ");

        ras_query.open();
        ras_query.setRowId("radif", true);
        try {
            // An exception while copying is shown in a message box, and Eval_Ras still runs on
            // whatever rows were already added.
            int curr_row = queryDataSet1.getRow();
            if (queryDataSet1.getRowCount() != 0) {
                queryDataSet1.first();
                while (queryDataSet1.inBounds()) {
                    ras_query.insertRow(false);
                    ras_query.setInt("radif", queryDataSet1.getInt("factno"));
                    ras_query.setBigDecimal("mablagh", queryDataSet1.getBigDecimal("mablagh"));
                    ras_query.setString("sodor", queryDataSet1.getString("factdate"));
                    ras_query.setString("sarresid", queryDataSet1.getString("factdate"));
                    tmab = tmab.add(ras_query.getBigDecimal("mablagh"));
                    queryDataSet1.next();
                }
                queryDataSet1.goToRow(curr_row);
            }
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(null, ex.getMessage());
        }
        javab = Eval_Ras();
        ras_query.cancel();
        ras_query.close();
        return javab;
    }

    /**
     * Finds the earliest sodor, writes it into sodor on every row, and sets roz on each row by
     * calling tole_shamsi with that date and the row's sarresid. It then takes the mean of roz
     * weighted by mablagh, rounded up, stores it in pub_var.tole_bed and returns add_shamsi of the
     * earliest date and that count.
     */
    private String Eval_Ras() {
        String rass = "";
        tole tol_tol = new tole(0, 0, 0, 0, 0, 0);
        String lowest_rcvd = "";

        try {
            if (ras_query.rowCount() != 0) {
                ras_query.first();
                lowest_rcvd = ras_query.getString("sodor");
                while (ras_query.next()) {
                    // Dates are compared as trimmed strings, so the earliest one is found
                    // correctly only when every date uses the same fixed-width layout.
                    if (ras_query.getString("sodor").trim().compareToIgnoreCase(lowest_rcvd.trim()) < 0) {
                        lowest_rcvd = ras_query.getString("sodor");
                    }
                }
                ras_query.first();
                ras_query.setString("sodor", lowest_rcvd);
                while (ras_query.next()) {
                    ras_query.setString("sodor", lowest_rcvd);

                }
                ras_query.first();
                String t_rcvd = ras_query.getString("sodor");
                String t_wrtd = ras_query.getString("sarresid");
                // Each date is split into three integers using the substrings at positions 1 to 4,
                // 6 to 7 and 9 to 10. A non-numeric part raises NumberFormatException, which the
                // catch at the end reports in a message box.
                int ss1 = Integer.valueOf(pub_var.substr(t_rcvd, 1, 4));
                int mm1 = Integer.valueOf(pub_var.substr(t_rcvd, 6, 2));
                int rr1 = Integer.valueOf(pub_var.substr(t_rcvd, 9, 2));
                int ss2 = Integer.valueOf(pub_var.substr(t_wrtd, 1, 4));
                int mm2 = Integer.valueOf(pub_var.substr(t_wrtd, 6, 2));
                int rr2 = Integer.valueOf(pub_var.substr(t_wrtd, 9, 2));
                ras_query.setInt("roz", tol_tol.tole_shamsi(ss1, mm1, rr1, ss2, mm2, rr2));

                while (ras_query.next()) {
                    t_rcvd = ras_query.getString("sodor");
                    t_wrtd = ras_query.getString("sarresid");
                    ss1 = Integer.valueOf(pub_var.substr(t_rcvd, 1, 4));
                    mm1 = Integer.valueOf(pub_var.substr(t_rcvd, 6, 2));
                    rr1 = Integer.valueOf(pub_var.substr(t_rcvd, 9, 2));
                    ss2 = Integer.valueOf(pub_var.substr(t_wrtd, 1, 4));
                    mm2 = Integer.valueOf(pub_var.substr(t_wrtd, 6, 2));
                    rr2 = Integer.valueOf(pub_var.substr(t_wrtd, 9, 2));
                    ras_query.setInt("roz", tol_tol.tole_shamsi(ss1, mm1, rr1, ss2, mm2, rr2));
                }
                // vazn collects mablagh times roz and t_mab collects mablagh. For example, 100
                // with roz 0 and 300 with roz 10 give vazn 3000 and t_mab 400.
                BigDecimal t_mab = new BigDecimal(0);
                BigDecimal vazn = new BigDecimal(0);
                ras_query.first();
                t_mab = t_mab.add(ras_query.getBigDecimal("mablagh"));
                vazn = vazn.add(ras_query.getBigDecimal("mablagh").multiply(BigDecimal.valueOf(ras_query.getInt("roz"))));
                while (ras_query.next()) {
                    t_mab = t_mab.add(ras_query.getBigDecimal("mablagh"));
                    vazn = vazn.add(ras_query.getBigDecimal("mablagh").multiply(BigDecimal.valueOf(ras_query.getInt("roz"))));
                }
                // The quotient keeps vazn's scale and is rounded up. With whole-number amounts,
                // 3000 divided by 400 gives 7.5, which becomes 8 before the int cast.
                int tole_kol = (int) vazn.divide(t_mab, BigDecimal.ROUND_CEILING).doubleValue();

                ss1 = Integer.valueOf(pub_var.substr(lowest_rcvd, 1, 4));
                mm1 = Integer.valueOf(pub_var.substr(lowest_rcvd, 6, 2));
                rr1 = Integer.valueOf(pub_var.substr(lowest_rcvd, 9, 2));
                String rase = tol_tol.add_shamsi(ss1, mm1, rr1, tole_kol);
                // tole_bed is a shared global that jbInit appends to the footer text after this
                // method returns.
                pub_var.tole_bed = tole_kol;
                rass = rase;
            }
        } catch (NumberFormatException ex1) {
            JOptionPane.showMessageDialog(null, "بروز اشکال در محاسبه راس");
        }
        tol_tol = null;
        // The first row is made current again before returning. rass stays empty when ras_query
        // has no rows or a date fails to parse.
        ras_query.first();
        return rass;
    }
}
