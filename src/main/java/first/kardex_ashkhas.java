/*
 * Builds a modal dialog that shows one account's invoice lines from the kharid, forosh, bkharid
 * and bforosh tables. The account code comes from pub_var's three code parts, and the dates run
 * from pub_var.rcvd to pub_var.wrtd. In mode 1 it puts an opening-balance row before the
 * per-invoice rows; in any other mode it shows one summed row per kala_hes group per table. Rows
 * go into a local QueryDataSet, which is sorted by factdate and bound to a JdbTable. The header
 * holds totals from calcul_mandeh. The footer holds a running total up to the selected row, which
 * the key listener keeps in step with the cursor through show_tah_jam.
 */
package first;

import com.borland.dbswing.CustomColumnsDescriptor;
import com.borland.dbswing.JdbTable;
import com.borland.dbswing.TableScrollPane;
import com.borland.dx.dataset.SortDescriptor;
import com.borland.dx.sql.dataset.QueryDataSet;
import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import date_tools.code_pars;
import date_tools.please_wait;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.ComponentOrientation;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.math.BigDecimal;
import java.text.NumberFormat;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ToolTipManager;
import javax.swing.border.BevelBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import teltevia.kardex_kala_chap;
import variables.pub_var;

/**
 * All state is kept in instance fields shared by jbInit, the loaders, the key listener and the
 * inner renderers. The renderers are inner classes because they write rowno and colno and read nf,
 * db and abi.
 */
public class kardex_ashkhas extends JDialog {
    /**
     * Rows moved by one PAGE_UP or PAGE_DOWN press. Each moved row also costs one show_tah_jam
     * call, so the running total changes one row at a time rather than being recomputed.
     */
    int line_per_page = 17;
    /**
     * Progress dialog, created in jbInit before loading and disposed right after. The read methods
     * retitle it, so they may only run while it exists.
     */
    JDialog pw = null;
    /**
     * Default-locale formatter used by the header fields, the footer labels, NumberRender and the
     * END-key parse. Grouping and decimal symbols therefore follow the machine locale, in both
     * formatting and parsing.
     */
    NumberFormat nf = NumberFormat.getInstance();
    /**
     * Used only to reach the static Double.valueOf in NumberRender; its own value is never read.
     */
    Double db = new Double(0);
    BorderLayout borderLayout1 = new BorderLayout();
    /**
     * Points at this dialog; exit_proc empties the content pane through it before disposing.
     */
    JDialog last_frm = this;
    JPanel jPanel1 = new JPanel();
    TableScrollPane tableScrollPane1 = new TableScrollPane();
    JPanel jPanel2 = new JPanel();
    JdbTable jdbTable1 = new JdbTable();
    /**
     * Backs the table. It is filled only by insertRow calls in the read methods, and its column
     * order comes from the select list in jbInit.
     */
    QueryDataSet qds_kardex = new QueryDataSet();
    /**
     * Scratch dataset reused for every query. Each step opens it, reads it and closes it before
     * the next pub_var.query call reuses it.
     */
    QueryDataSet qds_temp = new QueryDataSet();
    /**
     * Written by every renderer whenever it paints a selected cell, so it holds the row of the
     * last selected cell painted.
     */
    int rowno = 0;
    int colno = 0;
    /**
     * Standardized account code built in jbInit. The queries read characters 1–4 and 6–9 of it, or
     * compare it whole.
     */
    String cod;
    /**
     * Running signed quantity from the first row through the current row. Purchase and
     * return-from-sale rows count negative, all other rows positive (see show_tah_jam).
     */
    BigDecimal tot_ted = new BigDecimal(0);
    /**
     * Amount counterpart of tot_ted, kept with the same signs and updated at the same moments.
     */
    BigDecimal tot_mab = new BigDecimal(0);
    /**
     * Shows one of two status words picked by the sign of tot_ted.
     */
    JLabel vaziat = new JLabel("");
    JLabel lbl_vorod = new JLabel("جمع ورود");
    JTextField txt_vorod = new JTextField();
    JLabel lbl_khoroj = new JLabel("جمع خروج");
    JTextField txt_khoroj = new JTextField();
    JLabel lbl_mandeh = new JLabel("مانده");
    JTextField txt_mandeh = new JTextField(" ");
    JLabel lbl_jam_mab = new JLabel("");
    JLabel lbl_jam_ted = new JLabel("");
    JLabel lbl_name_bongah = new JLabel("");
    JLabel lbl_name = new JLabel(" نام انبار ");
    /**
     * The column objects are fields so that the header mouse listener can apply the same layout
     * and renderers again.
     */
    TableColumn col_mablagh;
    TableColumn col_fi;
    TableColumn col_tedad;
    TableColumn col_noe;
    TableColumn col_factno;
    TableColumn col_saheb_nam;
    TableColumn col_tarykh;
    /**
     * Background for unselected cells, shared by all renderers and the table itself.
     */
    Color abi = new Color(0, 0, 120);
    int sn_no = 0;
    /**
     * Holds the result of the last prior() or next() inside the paging loops, so a loop stops as
     * soon as the cursor cannot move.
     */
    boolean sww = false;
    /**
     * Display mode, overwritten by the constructor. The value 1 loads the opening balance plus
     * individual invoices; any other value loads grouped sums per kala_hes.
     */
    int kodom = 1;

    /**
     * kod selects the loading mode and must be set before jbInit runs, because jbInit reads kodom
     * to choose the loaders.
     */
    public kardex_ashkhas(Frame frame, String title, boolean modal, int kod) {
        super(frame, title, modal);
        kodom = kod;
        try {
            // Data is loaded inside jbInit, before pack(), so the dialog is sized with the filled
            // table. Any exception is only printed, which can leave the dialog partly built.
            jbInit();
            pack();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void jbInit() throws Exception {
        // jPanel1 is added here at WEST and added again at NORTH near the end. Adding a component
        // that already has a parent removes it first, so it ends up at NORTH.
        getContentPane().add(jPanel1, BorderLayout.WEST);
        setCursor(pub_var.hand_cursor);
        // Joins the three pub_var code parts with dashes; for parts 1, 2 and 3 this gives "1-2-3"
        // before code_pars.standard rewrites it. The later substr(cod, 1, 4) and substr(cod, 6, 4)
        // calls assume the standardized form has four-character segments at those positions.
        cod = new StringBuffer().append(Integer.toString(pub_var.kol_cod).
                                        toString().trim()).append("-").append(
                Integer.toString(pub_var.moin_cod).toString().trim()).append(
                "-").append(
                Integer.toString(pub_var.taf_cod).toString().trim()).toString();
        code_pars cp = new code_pars();
        cod = cp.standard(cod);

        // The select list fixes the dataset column indices: mablagh 0, fi 1, tedad 2, kala_nam 3,
        // factdate 4, noe_factor 5, factno 6, saheb_hes 7, kala_hes 8, bon_code 9, bon_name 10.
        // setCustomColumns and setHiddenColumns below depend on this order. The rows shown are
        // added locally with insertRow, not fetched by this query.
        pub_var.query(qds_kardex,
                      "select  mablagh,fi,tedad,kala_nam,factdate,noe_factor,factno " +
                      " ,saheb_hes,kala_hes,bon_code,bon_name " +
                      " from kharid where factno=-1");
        qds_kardex.open();
        qds_kardex.setRowId("factno", true);
        // The please-wait dialog is non-modal and painted at once with update(getGraphics()).
        // Loading runs on the same thread, so the dialog would otherwise not repaint until the
        // load had finished.
        pw = new please_wait(null,
                             "خواندن اطلاعات",
                             false);
        pw.setVisible(true);
        pw.update(pw.getGraphics());

        // In mode 1 the opening-balance row is inserted before any invoice row. The grouped mode
        // has no opening balance at all.
        if (kodom == 1) {
            read_mandeh_az_ghabl();
            read_all_factor();
        } else {
            read_all_kala();
        }

        pw.dispose();
        // Rows are ordered by factdate with the descending flag off. Rows with the blank
        // opening-balance date or the placeholder date of the grouped mode sort by those strings.
        qds_kardex.setSort(new SortDescriptor("",
                                              new String[] {"factdate"},
                                              new boolean[] {false},
                                              null, 0));

        jdbTable1.setDataSet(qds_kardex);

        // Both calls read the current row, so they run only when rows exist. calcul_mandeh leaves
        // the cursor at the end, so first() is needed again before the running total restarts from
        // row 0.
        if (qds_kardex.getRowCount() >= 1) {
            qds_kardex.first();
            calcul_mandeh();
            qds_kardex.first();
            show_tah_jam(0);
        }
        // Shows bon_name from the current row. In mode 1 that may be the opening-balance row,
        // which never gets a bon_name.
        lbl_name_bongah.setText(qds_kardex.getString("bon_name"));
        jdbTable1.requestFocus(true);
        jdbTable1.getTableHeader().setFont(pub_var.times_bold16);
        jdbTable1.setFont(pub_var.times_bold16);
        jdbTable1.setGridColor(Color.white.darker());
        jdbTable1.setBorder(BorderFactory.createLineBorder(Color.cyan, 1));
        jdbTable1.setRowHeight(35);
        jdbTable1.setIntercellSpacing(new Dimension(3, 3));
        jdbTable1.setPopupMenuEnabled(false);
        jdbTable1.setColumnSortEnabled(true);
        jdbTable1.setForeground(Color.LIGHT_GRAY);
        jdbTable1.setBackground(abi);
        // The table is read-only; together with removeEditor below, typing never starts a cell
        // edit.
        jdbTable1.setEditable(false);
        ToolTipManager.sharedInstance().setEnabled(true);
        ToolTipManager.sharedInstance().setInitialDelay(30);
        // The tooltip lists the four codes the loaders write into noe_factor, which are the values
        // the totals classify.
        jdbTable1.setToolTipText("خ = خرید / ف = فروش / ب ف = برگشت از فروش /  ب خ = برگشت از خرید");

        // Column widths are fractions of the screen width. For a width of 1280 they come to 213,
        // 160, 128, 436, 128, 30 and 98 pixels, a total of 1193.
        int x = java.awt.Toolkit.getDefaultToolkit().getScreenSize().width;
        int y = java.awt.Toolkit.getDefaultToolkit().getScreenSize().height;

        col_mablagh = new TableColumn(0);
        col_mablagh.setPreferredWidth(x / 6);
        col_mablagh.setHeaderValue("مبلغ");
        col_fi = new TableColumn(1);
        col_fi.setPreferredWidth(x / 8);
        col_fi.setHeaderValue("فی");
        col_tedad = new TableColumn(2);
        col_tedad.setPreferredWidth(x / 10);
        col_tedad.setHeaderValue("تعداد");
        col_saheb_nam = new TableColumn(3);
        col_saheb_nam.setPreferredWidth((x / 3) + 10);
        col_saheb_nam.setHeaderValue("نام کالا ");
        col_tarykh = new TableColumn(4);
        col_tarykh.setPreferredWidth(x / 10);
        col_tarykh.setHeaderValue("تاریخ");
        col_noe = new TableColumn(5);
        col_noe.setPreferredWidth(30);
        col_noe.setHeaderValue("نوع");
        col_factno = new TableColumn(6);
        col_factno.setPreferredWidth(x / 13);
        col_factno.setHeaderValue("فاکتور");
        int z = x -
                ( (x / 6) + (x / 8) + (x / 10) + ( (x / 3) + 10) + (x / 10) +
                 (30) + (x / 13));
        // Maps dataset columns 0–6 to the TableColumns built above. The header click listener
        // repeats the same arrays, so both places must change together.
        jdbTable1.setCustomColumns(new CustomColumnsDescriptor(new int[] {0, 1, 2, 3, 4, 5, 6},
                new TableColumn[]
                {col_mablagh, col_fi, col_tedad, col_saheb_nam,
                col_tarykh, col_noe, col_factno}));

        // Hides saheb_hes, kala_hes, bon_code and bon_name. The rows still carry them for the F8
        // report and the store-name label.
        jdbTable1.setHiddenColumns(new int[] {7, 8, 9, 10});

        jdbTable1.removeEditor();
        JLabel tarykh_lable = new JLabel(" ");
        // Each renderer wraps one component instance that is reused for every cell it paints in
        // that column.
        col_tarykh.setCellRenderer(new english_render(tarykh_lable));
        JLabel factno_lable = new JLabel(" ");
        col_factno.setCellRenderer(new sanRender(factno_lable));

        JLabel noe_lable = new JLabel(" ");
        col_noe.setCellRenderer(new tik_render(noe_lable));

        JTextField saheb_lable = new JTextField(" ");
        // Column 3 shows kala_nam despite the field name col_saheb_nam, and it uses a JTextField
        // rather than a JLabel.
        col_saheb_nam.setCellRenderer(new PersianRender(saheb_lable));

        JLabel tedad_lable = new JLabel(" ");
        col_tedad.setCellRenderer(new NumberRender(tedad_lable));

        JLabel fi_lable = new JLabel(" ");
        col_fi.setCellRenderer(new NumberRender(fi_lable));

        JLabel mablagh_lable = new JLabel(" ");
        col_mablagh.setCellRenderer(new NumberRender(mablagh_lable));

        jdbTable1.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyTyped(KeyEvent k) {
            }

            public void keyPressed(KeyEvent k) {
                // Every handled key except Escape and F8 is consumed. JComponent skips key
                // bindings for consumed events, so JTable's own navigation never moves the
                // selection apart from the dataset cursor and the running total.
                switch (k.getKeyCode()) {
                case KeyEvent.VK_PAGE_UP:
                    k.consume();
                    // Takes the current row out of the total before stepping back, for at most 17
                    // rows. For example, starting at row 20, rows 20 down to 4 are removed and the
                    // cursor stops at row 3, so the total again covers rows 0–3.
                    sww = true;
                    for (int j = 1; j <= line_per_page && sww &&
                         qds_kardex.row() > 0; j++) {
                        show_tah_jam( -1);
                        sww = qds_kardex.prior();
                    }
                    lbl_name_bongah.setText(qds_kardex.getString("bon_name"));
                    break;
                case KeyEvent.VK_PAGE_DOWN:
                    k.consume();
                    // Steps forward first and then adds the new row, the mirror of PAGE_UP. From
                    // row 3 with enough rows it ends at row 20 with rows 4–20 added.
                    sww = true;
                    for (int j = 1; j <= line_per_page && sww &&
                         qds_kardex.row() < qds_kardex.rowCount() - 1; j++) {
                        sww = qds_kardex.next();
                        show_tah_jam(1);
                    }
                    lbl_name_bongah.setText(qds_kardex.getString("bon_name"));
                    break;

                case KeyEvent.VK_END:
                    k.consume();
                    // Rebuilds the total from scratch. It restarts at row 0, then adds every later
                    // row with the same signs as show_tah_jam case 1, so the total covers every
                    // row before the cursor is sent to the last one.
                    if (qds_kardex.getRowCount() >= 1) {
                        qds_kardex.first();
                        show_tah_jam(0);
                        qds_kardex.next();
                        while (qds_kardex.inBounds()) {
                            if (qds_kardex.getString("noe_factor").trim().
                                compareToIgnoreCase("خ") != 0 &&
                                qds_kardex.getString("noe_factor").
                                compareToIgnoreCase("ب ف") != 0) {
                                tot_ted = tot_ted.add(qds_kardex.getBigDecimal(
                                        "tedad"));
                                tot_mab =
                                        tot_mab.add(qds_kardex.getBigDecimal(
                                        "mablagh"));
                            } else {
                                tot_ted = tot_ted.add( (qds_kardex.
                                        getBigDecimal(
                                        "tedad")).negate());
                                tot_mab =
                                        tot_mab.add( (qds_kardex.getBigDecimal(
                                        "mablagh")).negate());
                            }
                            qds_kardex.next();
                        }
                        lbl_jam_ted.setText(nf.format(tot_ted.abs()));
                        lbl_jam_mab.setText(nf.format(tot_mab.abs()));
                        if (tot_ted.signum() < 0) {
                            vaziat.setText("بستانکار");
                        } else {
                            vaziat.setText("بدهکار");
                        }
                        lbl_name_bongah.setText(qds_kardex.getString(
                                "bon_name"));
                        // After the labels are set, the quantity label is replaced by the absolute
                        // value of the header remainder. In a comma-grouping locale, "-1,250"
                        // parses to -1250 and shows as 1250, unformatted. On a ParseException the
                        // label keeps the value set just above.
                        try {
                            lbl_jam_ted.setText(new BigDecimal(nf.parse(
                                    txt_mandeh.getText().trim()).toString()).
                                    abs().toString());
                        } catch (java.text.ParseException pe) {
                        }
                        // The cursor moves to the last row only after the summation, so the
                        // selected row matches a total that includes every row.
                        qds_kardex.last();
                        jdbTable1.requestFocus(true);
                    }
                    break;

                case KeyEvent.VK_HOME:
                    k.consume();
                    // Restarts the running total at the first row so it again covers only that
                    // row.
                    if (qds_kardex.getRowCount() >= 1) {
                        qds_kardex.first();
                        show_tah_jam(0);
                    }
                    lbl_name_bongah.setText(qds_kardex.getString("bon_name"));
                    break;
                case KeyEvent.VK_UP:
                    k.consume();
                    // At row 0 or on an empty table the key only does nothing. Otherwise the
                    // current row is removed from the total before prior(), so the total ends at
                    // the new row.
                    if (qds_kardex.getRow() == 0 ||
                        qds_kardex.rowCount() == 0) {
                        k.consume();
                    } else {
                        show_tah_jam( -1);
                        qds_kardex.prior();
                        lbl_name_bongah.setText(qds_kardex.getString(
                                "bon_name"));
                    }
                    break;
                case KeyEvent.VK_DOWN:
                    k.consume();
                    // At the last row or on an empty table nothing happens. Otherwise next() runs
                    // first and the newly current row is then added.
                    if (qds_kardex.getRow() == qds_kardex.getRowCount() - 1 ||
                        qds_kardex.rowCount() == 0) {
                        k.consume();
                    } else {
                        qds_kardex.next();
                        lbl_name_bongah.setText(qds_kardex.getString(
                                "bon_name"));
                        show_tah_jam(1);

                    }
                    break;
                // Escape is not consumed; exit_proc cancels pending edits and disposes the dialog.
                case KeyEvent.VK_ESCAPE:
                    exit_proc();

                    break;
                // Insert, Space, Enter and Delete are swallowed so that the table's default
                // actions for them never run.
                case KeyEvent.VK_INSERT:
                    k.consume();
                    break;
                case KeyEvent.VK_SPACE:
                    k.consume();
                    break;
                case KeyEvent.VK_F8:
                    // Passes the displayed dataset and the value 2 to kardex_kala_chap. When that
                    // call returns, the cursor and running total are reset to the first row so
                    // that the footer is rebuilt from a known position.
                    new kardex_kala_chap(null, "", true,
                                         qds_kardex, 2);
                    if (qds_kardex.getRowCount() >= 1) {
                        qds_kardex.first();
                        show_tah_jam(0);
                    }
                    break;
                case KeyEvent.VK_ENTER:
                    k.consume();
                    break;
                case KeyEvent.VK_DELETE:
                    k.consume();
                    break;
                }
            }

            public void keyReleased(KeyEvent k) {
            }

        });

        txt_vorod.setPreferredSize(new Dimension(300, 23));
        txt_vorod.setHorizontalAlignment(txt_vorod.RIGHT);
        txt_vorod.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED,
                Color.black, Color.black, Color.black, Color.black));
        txt_vorod.setFont(pub_var.farsi21);
        txt_vorod.setOpaque(true);
        txt_vorod.applyComponentOrientation(ComponentOrientation.
                                            RIGHT_TO_LEFT);
        txt_vorod.setForeground(Color.black);
        txt_vorod.setBackground(Color.white);

        txt_khoroj.setPreferredSize(new Dimension(300, 23));
        txt_khoroj.setHorizontalAlignment(txt_khoroj.RIGHT);
        txt_khoroj.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED,
                Color.black, Color.black, Color.black, Color.black));
        txt_khoroj.setFont(pub_var.farsi21);
        txt_khoroj.setOpaque(true);
        txt_khoroj.applyComponentOrientation(ComponentOrientation.
                                             RIGHT_TO_LEFT);
        txt_khoroj.setForeground(Color.black);
        txt_khoroj.setBackground(Color.white);

        lbl_vorod.setPreferredSize(new Dimension(100, 23));
        lbl_vorod.setHorizontalAlignment(lbl_vorod.RIGHT);
        lbl_vorod.setFont(pub_var.times_bold16);
        lbl_khoroj.setPreferredSize(new Dimension(100, 23));
        lbl_khoroj.setHorizontalAlignment(lbl_khoroj.RIGHT);
        lbl_khoroj.setFont(pub_var.times_bold16);

        // txt_mandeh starts with one space, which makes caret position 1 valid. With empty text,
        // setCaretPosition(1) would throw IllegalArgumentException.
        txt_mandeh.setCaretPosition(1);
        txt_mandeh.applyComponentOrientation(ComponentOrientation.
                                             RIGHT_TO_LEFT);
        txt_mandeh.setCursor(pub_var.felesh_cursor);
        txt_mandeh.setPreferredSize(new Dimension(200, 28));
        txt_mandeh.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED,
                Color.black, Color.black, Color.black, Color.black));
        txt_mandeh.setFont(pub_var.farsi21);
        txt_mandeh.setBackground(Color.orange);
        lbl_mandeh.setFont(pub_var.times_bold16);
        lbl_mandeh.setPreferredSize(new Dimension(100, 23));
        lbl_mandeh.setHorizontalAlignment(lbl_mandeh.RIGHT);

        x = java.awt.Toolkit.getDefaultToolkit().getScreenSize().width;
        y = java.awt.Toolkit.getDefaultToolkit().getScreenSize().height;
        // The header panel spans the screen width and one seventh of its height minus 5. For a
        // 1280×1024 screen that is 1280×141.
        jPanel1.setLayout(new XYLayout(x, (y / 7) - 5));

        // Positions scale with the screen. At 1280×1024, lbl_vorod sits at (879, 19) and is 142
        // wide, and txt_vorod below starts at x*35/70, which is 640.
        jPanel1.add(lbl_vorod, new XYConstraints( (x * 41 / 60) + 5, y / 50 - 1, x / 9, -1));
        jPanel1.add(lbl_khoroj, new XYConstraints( (x * 41 / 60) + 5, y / 20 + 5, x / 9, -1));

        jPanel1.add(txt_vorod, new XYConstraints( (x * 35 / 70), y / 50 - 5, x / 5, 30));
        jPanel1.add(txt_khoroj, new XYConstraints( (x * 35 / 70), y / 20 + 8, x / 5, 30));
        jPanel1.add(lbl_mandeh, new XYConstraints( (x * 35 / 40), y / 35 - 1, x / 10, -1));
        jPanel1.add(txt_mandeh, new XYConstraints( (x * 66 / 80), y / 35 - 1, x / 9, -1));
        tableScrollPane1.getViewport().add(jdbTable1);
        tableScrollPane1.setVerticalScrollBarPolicy(tableScrollPane1.
                VERTICAL_SCROLLBAR_ALWAYS);

        tableScrollPane1.getViewport().setBackground(Color.BLUE.darker().
                darker());
        jPanel1.setBackground(Color.LIGHT_GRAY);
        jPanel2.setBackground(Color.LIGHT_GRAY);
        lbl_jam_mab.setOpaque(true);
        lbl_jam_mab.setFont(pub_var.adad25.deriveFont(23f));
        lbl_jam_mab.setPreferredSize(new Dimension(400, 30));
        lbl_jam_mab.setForeground(Color.BLACK);
        lbl_jam_mab.setBackground(Color.ORANGE.darker());
        lbl_jam_mab.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.
                RAISED));
        lbl_jam_mab.setHorizontalAlignment(lbl_jam_mab.RIGHT);

        lbl_jam_ted.setOpaque(true);
        lbl_jam_ted.setFont(pub_var.adad25.deriveFont(23f));
        lbl_jam_ted.setPreferredSize(new Dimension(400, 30));
        lbl_jam_ted.setForeground(Color.BLACK);
        lbl_jam_ted.setBackground(Color.orange.darker());
        lbl_jam_ted.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.
                RAISED));
        lbl_jam_ted.setHorizontalAlignment(lbl_jam_ted.RIGHT);

        vaziat.setFont(pub_var.times_plain23);
        vaziat.setForeground(Color.BLACK);
        vaziat.setHorizontalAlignment(vaziat.RIGHT);

        lbl_name_bongah.setOpaque(true);
        lbl_name_bongah.setFont(pub_var.adad25.deriveFont(21f));
        lbl_name_bongah.setPreferredSize(new Dimension(400, 30));
        lbl_name_bongah.setForeground(Color.BLACK);
        lbl_name_bongah.setBackground(Color.orange.darker());
        lbl_name_bongah.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.
                RAISED));
        lbl_name_bongah.setHorizontalAlignment(lbl_name_bongah.RIGHT);

        lbl_name.setFont(pub_var.farsi20);
        lbl_name.setPreferredSize(new Dimension(400, 30));
        lbl_name.setForeground(Color.BLACK);
        lbl_name.setBackground(Color.white.darker());
        lbl_name.setHorizontalAlignment(lbl_name.RIGHT);

        JLabel jbl1 = new JLabel(" Esc = بازگشت ");
        JLabel jbl2 = new JLabel(" Insert = تیک ");
        jbl1.setFont(pub_var.times_bold16);
        jbl2.setFont(pub_var.times_bold16);
        jbl1.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
        jbl2.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
        x = java.awt.Toolkit.getDefaultToolkit().getScreenSize().width;
        y = java.awt.Toolkit.getDefaultToolkit().getScreenSize().height;
        // The footer is y/20 + 9 high, which is 60 pixels on a 1024-high screen. The labels inside
        // are placed by percentages of the width.
        jPanel2.setLayout(new XYLayout(x, (y / 20) + 9));
        jPanel2.add(lbl_jam_mab, new XYConstraints( (x * 3 / 100) - 2, y / 90 - 5, x / 6 - 2, -1));
        jPanel2.add(lbl_jam_ted, new XYConstraints( (x * 30 / 100) + 2, y / 90 - 5, (x / 8), -1));
        jPanel2.add(vaziat, new XYConstraints( (x * 40 / 100) + 2, y / 90 - 5, (x / 8), -1));

        // The store-name label and its caption appear only in multi-store mode, the same flag that
        // adds the BON_CODE filter to the queries.
        if (pub_var.multy_anbar == true) {
            jPanel2.add(lbl_name_bongah, new XYConstraints( (x * 74 / 100), y / 90 - 5, x / 6, -1));
            jPanel2.add(lbl_name, new XYConstraints( (x * 91 / 100), y / 90 - 5, x / 16, -1));
        }
        // Final placement: totals at the top, the table in the center, running totals at the
        // bottom.
        this.getContentPane().add(jPanel1, BorderLayout.NORTH);
        this.getContentPane().add(tableScrollPane1, BorderLayout.CENTER);
        this.getContentPane().add(jPanel2, BorderLayout.SOUTH);

        // Closing the window takes the same path as Escape. Activation gives focus back to the
        // table so that the key listener receives keys again.
        this.addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                exit_proc();
            }

            public void windowActivated(WindowEvent e) {
                jdbTable1.requestFocus(true);
            }

        });

        // A header click applies the seven-column layout and its renderers again, using the same
        // column objects built in jbInit.
        jdbTable1.getTableHeader().addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                jdbTable1.setCustomColumns(new CustomColumnsDescriptor(new int[] {0, 1, 2, 3, 4, 5, 6},
                        new TableColumn[] {col_mablagh, col_fi, col_tedad, col_saheb_nam,

                        col_tarykh, col_noe, col_factno}));

            }

        });

        jdbTable1.setOpaque(true);
        tableScrollPane1.setOpaque(true);
        jPanel1.setOpaque(true);
        jPanel2.setOpaque(true);
        txt_mandeh.setOpaque(true);

    }

    /**
     * Sums tedad over all rows. Purchase and return-from-sale rows go into the incoming total and
     * all other rows into the outgoing one. The header shows incoming, outgoing and incoming minus
     * outgoing. The cursor is left on the last row.
     */
    void calcul_mandeh() {
        BigDecimal kol_vorod = new BigDecimal(0);
        BigDecimal kol_khoroj = new BigDecimal(0);
        qds_kardex.first();
        boolean sw = true;
        // With no rows the loop body never runs, and all three fields show zero.
        if (qds_kardex.rowCount() == 0) {
            sw = false;
        }
        for (; sw; sw = qds_kardex.next()) {
            // Only the first comparison trims the value, because purchase rows are stored as the
            // padded " خ " while return-from-sale rows are stored as "ب ف" with no padding. A
            // padded return-from-sale value would fall through to outgoing.
            if (qds_kardex.getString("noe_factor").trim().compareToIgnoreCase(
                    "خ") != 0 &&
                qds_kardex.getString("noe_factor").compareToIgnoreCase("ب ف") !=
                0) {
                kol_khoroj = kol_khoroj.add(qds_kardex.getBigDecimal("tedad"));
            } else {
                kol_vorod = kol_vorod.add(qds_kardex.getBigDecimal("tedad"));
            }
        }
        txt_vorod.setText(nf.format(kol_vorod));
        txt_khoroj.setText(nf.format(kol_khoroj));
        // For example, a purchase of 10, a sale of 4 and a return-from-purchase of 1 give incoming
        // 10, outgoing 5 and a remainder of 5.
        txt_mandeh.setText(nf.format(kol_vorod.add( (kol_khoroj).negate())));
        jdbTable1.requestFocus(true);

    }

    // -1 takes the current row out of the running total, 0 restarts it, 1 adds the current row
    public void show_tah_jam(int kodom) {
        // The parameter kodom shadows the mode field of the same name, so this switch never sees
        // the dialog mode. Case -1 applies the opposite signs of case 1, so removing a row exactly
        // undoes adding it. For example, a purchase of 10 restarted with case 0 gives -10; a
        // following sale of 4 added with case 1 gives -6; case -1 on that sale returns the total
        // to -10.
        switch (kodom) {
        case -1:
            if (qds_kardex.getString("noe_factor").trim().compareToIgnoreCase(
                    "خ") == 0 ||
                qds_kardex.getString("noe_factor").compareToIgnoreCase("ب ف") ==
                0) {
                tot_ted = tot_ted.add(qds_kardex.getBigDecimal("tedad"));
                tot_mab = tot_mab.add(qds_kardex.getBigDecimal("mablagh"));
            } else {
                tot_ted = tot_ted.add( (qds_kardex.getBigDecimal(
                        "tedad")).negate());
                tot_mab = tot_mab.add( (qds_kardex.getBigDecimal(
                        "mablagh")).negate());
            }
            break;
        case 0:
            // Restarting clears both totals and then counts the current row with the same signs as
            // case 1. The row under the cursor is therefore always included.
            tot_ted = new BigDecimal(0);
            tot_mab = new BigDecimal(0);
            if (qds_kardex.getString("noe_factor").trim().compareToIgnoreCase(
                    "خ") != 0 &&
                qds_kardex.getString("noe_factor").compareToIgnoreCase("ب ف") !=
                0) {
                tot_ted = tot_ted.add(qds_kardex.getBigDecimal("tedad"));
                tot_mab = tot_mab.add(qds_kardex.getBigDecimal("mablagh"));
            } else {
                tot_ted = tot_ted.add( (qds_kardex.getBigDecimal(
                        "tedad")).negate());
                tot_mab = tot_mab.add( (qds_kardex.getBigDecimal(
                        "mablagh")).negate());
            }
            break;

        case 1:
            if (qds_kardex.getString("noe_factor").trim().compareToIgnoreCase(
                    "خ") != 0 &&
                qds_kardex.getString("noe_factor").compareToIgnoreCase("ب ف") !=
                0) {
                tot_ted = tot_ted.add(qds_kardex.getBigDecimal("tedad"));
                tot_mab = tot_mab.add(qds_kardex.getBigDecimal("mablagh"));
            } else {
                tot_ted = tot_ted.add( (qds_kardex.getBigDecimal(
                        "tedad")).negate());
                tot_mab = tot_mab.add( (qds_kardex.getBigDecimal(
                        "mablagh")).negate());
            }
            break;
        }

        // The labels show absolute values, so the sign appears only through the status word chosen
        // next. A total of -6 shows as 6.
        lbl_jam_ted.setText(nf.format(tot_ted.abs()));
        lbl_jam_mab.setText(nf.format(tot_mab.abs()));
        // A negative quantity total selects the first status word; zero or above selects the
        // second. The amount total does not affect the choice.
        if (tot_ted.signum() < 0) {
            vaziat.setText("بستانکار");
        } else {
            vaziat.setText("بدهکار");
        }
        jdbTable1.requestFocus(true);
    }

    /**
     * Takes a 1-based start and a length. substr("ABCD-EFGH", 6, 4) reads indices 5 to 8 and
     * returns "EFGH". It throws StringIndexOutOfBoundsException when the text is shorter than
     * begin + length - 1.
     */
    static String substr(String text, int begin, int length) {
        return text.substring(begin - 1, begin + length - 1);
    }

    /**
     * Renders the item-name column as a right-to-left text field. The font size depends on whether
     * the screen is wider than 1024 pixels.
     */
    public class PersianRender implements TableCellRenderer {
        JTextField n_lable;

        public PersianRender(JTextField lb) {
            n_lable = lb;
            if (pub_var.Scr_Size.width > 1024) {
                n_lable.setFont(pub_var.farsi21.deriveFont(23f));
            } else {
                n_lable.setFont(pub_var.times_plain18);
            }
            n_lable.setComponentOrientation(ComponentOrientation.
                                            RIGHT_TO_LEFT);
            n_lable.setBorder(BorderFactory.createBevelBorder(-1,
                    pub_var.sefid, pub_var.sefid, pub_var.sefid, pub_var.sefid));
        }

        /**
         * Reuses the single wrapped field for every cell, so every property must be set on each
         * call. A null value shows blank padding. Selected cells use pub_var.abi_brith and others
         * use abi. As a side effect it records rowno, and colno when the cell has focus.
         */
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
            if (value != null && value.toString() != null) {
                n_lable.setText(value.toString());
            } else {
                n_lable.setText("          ");
            }

            if (isSelected) {
                rowno = row;
                if (hasFocus) {
                    colno = column;
                    n_lable.setForeground(Color.white);
                    n_lable.setBackground(pub_var.abi_brith);
                } else {
                    n_lable.setForeground(Color.white);
                    n_lable.setBackground(pub_var.abi_brith);
                }
            } else {
                n_lable.setForeground(Color.WHITE);
                n_lable.setBackground(abi);

            }
            return n_lable;
        }

    }

    /**
     * Centers the date column text. A null date shows the "  /  /  " placeholder, the same
     * placeholder the grouped mode writes into factdate.
     */
    public class english_render implements TableCellRenderer {
        JLabel e_lable;

        public english_render(JLabel elab) {
            e_lable = elab;
            e_lable.setOpaque(true);
            e_lable.setFont(pub_var.adad25);
            e_lable.setHorizontalAlignment(e_lable.CENTER);
        }

        /**
         * Same selection and colour handling as the other renderers, including the rowno and colno
         * updates.
         */
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
            if (value != null && value.toString() != null) {
                e_lable.setText(value.toString());
            } else {
                e_lable.setText("  /  /  ");
            }

            if (isSelected) {
                rowno = row;
                if (hasFocus) {
                    colno = column;
                    e_lable.setForeground(Color.white);
                    e_lable.setBackground(pub_var.abi_brith);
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

    /**
     * Centers the noe_factor code in the narrow 30-pixel column; a null value shows a single
     * space.
     */
    public class tik_render implements TableCellRenderer {
        JLabel t_lable;

        public tik_render(JLabel lable) {
            t_lable = lable;
            t_lable.setOpaque(true);
            t_lable.setFont(pub_var.times_bold16);
            t_lable.setHorizontalAlignment(t_lable.CENTER);
        }

        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
            if (value != null && value.toString() != null) {
                t_lable.setText(value.toString());
            } else {
                t_lable.setText(" ");
            }

            if (isSelected) {
                rowno = row;
                if (hasFocus) {
                    colno = column;
                    t_lable.setForeground(Color.white);
                    t_lable.setBackground(pub_var.abi_brith);
                } else {
                    t_lable.setForeground(Color.white);
                    t_lable.setBackground(pub_var.abi_brith);
                }
            } else {
                t_lable.setForeground(Color.white);
                t_lable.setBackground(abi);

            }
            return t_lable;
        }

    }

    /**
     * Right-aligned numeric renderer for tedad, fi and mablagh, using the adad25 font.
     */
    public class NumberRender implements TableCellRenderer {
        JLabel d_lable;

        public NumberRender(JLabel lable) {
            d_lable = lable;
            d_lable.setOpaque(true);
            d_lable.setFont(pub_var.adad25);
            d_lable.setHorizontalAlignment(d_lable.RIGHT);
        }

        public Component getTableCellRendererComponent(JTable table,
                Object value, boolean isSelected, boolean hasFocus, int row,
                int column) {
            if (value != null && value.toString() != null) {
                d_lable.setText(value.toString());
            } else {
                d_lable.setText("          ");
            }
            // Non-blank text is parsed as a Double and formatted with nf, so in a comma-grouping
            // locale "1500" shows as "1,500". Blank or null cells skip the parse; text that is not
            // a number would make Double.valueOf throw NumberFormatException.
            if (d_lable.getText().toString().trim().length() != 0) {
                d_lable.setText(nf.format(db.valueOf(d_lable.getText())));
            }
            if (isSelected) {
                rowno = row;
                if (hasFocus) {
                    colno = column;
                    d_lable.setForeground(Color.white);
                    d_lable.setBackground(pub_var.abi_brith);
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

    /**
     * Renders factno right-aligned in the adad23 font, showing the value's own text without number
     * formatting.
     */
    public class sanRender implements TableCellRenderer {
        JLabel s_lable;

        public sanRender(JLabel lable) {
            s_lable = lable;
            s_lable.setOpaque(true);
            s_lable.setFont(pub_var.adad23);
            s_lable.setHorizontalAlignment(s_lable.RIGHT);
        }

        public Component getTableCellRendererComponent(JTable table,
                Object value, boolean isSelected, boolean hasFocus, int row,
                int column) {
            if (value != null && value.toString() != null) {
                s_lable.setText(value.toString());
            } else {
                s_lable.setText("          ");
            }
            if (s_lable.getText().toString().trim().length() != 0) {
                s_lable.setText(s_lable.getText());
            }
            if (isSelected) {
                rowno = row;
                if (hasFocus) {
                    colno = column;
                    s_lable.setForeground(Color.white);
                    s_lable.setBackground(pub_var.abi_brith);
                } else {
                    s_lable.setForeground(Color.white);
                    s_lable.setBackground(pub_var.abi_brith);
                }
            } else {
                s_lable.setForeground(Color.white);
                s_lable.setBackground(abi);

            }
            return s_lable;
        }

    }

    /**
     * cancel() drops any insert or edit still open on the current dataset row. The content pane is
     * then emptied and the dialog disposed.
     */
    public void exit_proc() {
        qds_kardex.cancel();
        last_frm.getContentPane().removeAll();
        dispose();
        System.gc();

    }

    /**
     * Computes the balance dated before pub_var.rcvd from the four tables. kharid and bforosh sums
     * are added, and bkharid and forosh sums are subtracted. When the net quantity is not zero,
     * one opening row is inserted.
     */
    void read_mandeh_az_ghabl() {
        pw.setTitle("خواندن مانده از قبل");
        pw.update(pw.getGraphics());
        String cond = "";
        String cond_anb = " ";
        // In multi-store mode with a nonzero pub_var.temp_int, every query is limited to that
        // BON_CODE. Otherwise the suffix is a single space.
        if (pub_var.multy_anbar == true && pub_var.temp_int != 0) {
            cond_anb = new StringBuffer().append(" AND BON_CODE=").append(
                    pub_var.temp_int).append(" ").toString();
        }
        BigDecimal ted_ghabl = new BigDecimal(0);
        BigDecimal mab_ghabl = new BigDecimal(0);
        try {
            // The depth of the account code picks the match. With only kol_cod set, characters 1–4
            // of saheb_hes must match. With kol and moin set, characters 6–9 must also match. With
            // all three set, saheb_hes must equal cod exactly.
            if (pub_var.kol_cod != 0 && pub_var.moin_cod == 0 &&
                pub_var.taf_cod == 0) {
                cond =
                        new StringBuffer().append(
                                "select  sum(tedad) ,sum(mablagh) from kharid where substring(saheb_hes FROM 1  FOR 4)='").
                        append(substr(
                                cod, 1, 4)).append("' AND ").append(
                                "      FACTDATE< '").append(pub_var.rcvd).append(
                                        "'").append(cond_anb).toString();
            }
            if (pub_var.kol_cod != 0 && pub_var.moin_cod != 0 &&
                pub_var.taf_cod == 0) {
                cond =
                        new StringBuffer().append(
                                "select  sum(tedad) ,sum(mablagh) from kharid where substring(saheb_hes FROM 1  FOR 4)='").
                        append(substr(
                                cod, 1, 4)).append("' AND ").append(
                                "      substring(saheb_hes FROM 6  FOR 4)='")
                        .append(
                                substr(cod, 6, 4)).append("' AND ").append(
                                "      FACTDATE< '").append(
                                pub_var.rcvd).append("'").append(cond_anb).toString();
            }
            if (pub_var.kol_cod != 0 && pub_var.moin_cod != 0 &&
                pub_var.taf_cod != 0) {
                cond =
                        new StringBuffer().append(
                                "select  sum(tedad) ,sum(mablagh) from kharid where saheb_hes = '").
                        append(cod.toString()).
                        append("' AND FACTDATE< '").append(pub_var.rcvd).append(
                                "'").append(cond_anb).toString();
            }
            // Each aggregate query yields one row of sum(tedad), sum(mablagh), read by column
            // index 0 and 1 and then closed. This lets qds_temp be reused by the next query.
            pub_var.query(qds_temp, cond);
            qds_temp.open();
            qds_temp.setRowId(qds_temp.getColumn(0).getColumnName(), true);
            if (qds_temp.getRowCount() >= 1) {
                ted_ghabl = ted_ghabl.add(qds_temp.getBigDecimal(0));
                mab_ghabl = mab_ghabl.add(qds_temp.getBigDecimal(1));
            }
            qds_temp.close();
            if (pub_var.kol_cod != 0 && pub_var.moin_cod == 0 &&
                pub_var.taf_cod == 0) {
                cond =
                        new StringBuffer().append(
                                "select  sum(tedad) ,sum(mablagh) from bkharid where substring(saheb_hes FROM 1  FOR 4)='").
                        append(substr(
                                cod, 1, 4)).append("' AND ").append(
                                "      FACTDATE< '").append(pub_var.rcvd).append(
                                        "'").append(cond_anb).toString();
            }
            if (pub_var.kol_cod != 0 && pub_var.moin_cod != 0 &&
                pub_var.taf_cod == 0) {
                cond =
                        new StringBuffer().append(
                                "select  sum(tedad) ,sum(mablagh) from bkharid where substring(saheb_hes FROM 1  FOR 4)='").
                        append(substr(
                                cod, 1, 4)).append("' AND ").append(
                                "      substring(saheb_hes FROM 6  FOR 4)='")
                        .append(
                                substr(cod, 6, 4)).append("' AND ").append(
                                "      FACTDATE< '").append(
                                pub_var.rcvd).append("'").append(cond_anb).toString();
            }
            if (pub_var.kol_cod != 0 && pub_var.moin_cod != 0 &&
                pub_var.taf_cod != 0) {
                cond =
                        new StringBuffer().append(
                                "select  sum(tedad) ,sum(mablagh) from bkharid where saheb_hes = '").
                        append(cod.toString()).append("' AND FACTDATE< '").
                        append(pub_var.rcvd).append("'").append(cond_anb).toString();
            }
            // bkharid sums are subtracted, the same sign the running totals give a
            // return-from-purchase row.
            pub_var.query(qds_temp, cond);
            qds_temp.open();
            qds_temp.setRowId(qds_temp.getColumn(0).getColumnName(), true);
            if (qds_temp.getRowCount() >= 1) {
                ted_ghabl = ted_ghabl.add( (qds_temp.getBigDecimal(0)).negate());
                mab_ghabl = mab_ghabl.add( (qds_temp.getBigDecimal(1)).negate());
            }
            qds_temp.close();
            if (pub_var.kol_cod != 0 && pub_var.moin_cod == 0 &&
                pub_var.taf_cod == 0) {
                cond =
                        new StringBuffer().append(
                                "select  sum(tedad) ,sum(mablagh) from forosh where substring(saheb_hes FROM 1  FOR 4)='").
                        append(substr(
                                cod, 1, 4)).append("' AND ").append(
                                "      FACTDATE< '").append(pub_var.rcvd).append(
                                        "'").append(cond_anb).toString();
            }
            if (pub_var.kol_cod != 0 && pub_var.moin_cod != 0 &&
                pub_var.taf_cod == 0) {
                cond =
                        new StringBuffer().append(
                                "select  sum(tedad) ,sum(mablagh) from forosh where substring(saheb_hes FROM 1  FOR 4)='").
                        append(substr(
                                cod, 1, 4)).append("' AND ").append(
                                "      substring(saheb_hes FROM 6  FOR 4)='")
                        .append(
                                substr(cod, 6, 4)).append("' AND ").append(
                                "      FACTDATE< '").append(
                                pub_var.rcvd).append("'").append(cond_anb).toString();
            }
            if (pub_var.kol_cod != 0 && pub_var.moin_cod != 0 &&
                pub_var.taf_cod != 0) {
                cond =
                        new StringBuffer().append(
                                "select  sum(tedad) ,sum(mablagh) from forosh where saheb_hes = '").
                        append(cod.toString()).append("' AND FACTDATE< '").
                        append(pub_var.rcvd).append("'").append(cond_anb).toString();
            }
            // forosh sums are subtracted as well, matching sale rows counting as outgoing.
            pub_var.query(qds_temp, cond);
            qds_temp.open();
            qds_temp.setRowId(qds_temp.getColumn(0).getColumnName(), true);
            if (qds_temp.getRowCount() >= 1) {
                ted_ghabl = ted_ghabl.add( (qds_temp.getBigDecimal(0)).negate());
                mab_ghabl = mab_ghabl.add( (qds_temp.getBigDecimal(1)).negate());
            }
            qds_temp.close();
            if (pub_var.kol_cod != 0 && pub_var.moin_cod == 0 &&
                pub_var.taf_cod == 0) {
                cond =
                        new StringBuffer().append(
                                "select  sum(tedad) ,sum(mablagh) from bforosh where substring(saheb_hes FROM 1  FOR 4)='").
                        append(substr(
                                cod, 1, 4)).append("' AND ").append(
                                "      FACTDATE< '").append(pub_var.rcvd).append(
                                        "'").append(cond_anb).toString();
            }
            if (pub_var.kol_cod != 0 && pub_var.moin_cod != 0 &&
                pub_var.taf_cod == 0) {
                cond =
                        new StringBuffer().append(
                                "select  sum(tedad) ,sum(mablagh) from bforosh where substring(saheb_hes FROM 1  FOR 4)='").
                        append(substr(
                                cod, 1, 4)).append("' AND ").append(
                                "      substring(saheb_hes FROM 6  FOR 4)='")
                        .append(
                                substr(cod, 6, 4)).append("' AND ").append(
                                "      FACTDATE< '").append(
                                pub_var.rcvd).append("'").append(cond_anb).toString();
            }
            if (pub_var.kol_cod != 0 && pub_var.moin_cod != 0 &&
                pub_var.taf_cod != 0) {
                cond =
                        new StringBuffer().append(
                                "select  sum(tedad) ,sum(mablagh) from bforosh where saheb_hes = '").
                        append(cod.toString()).append("' AND FACTDATE< '").
                        append(pub_var.rcvd).append("'").append(cond_anb).toString();
            }
            // bforosh sums are added, matching return-from-sale rows counting as incoming in
            // calcul_mandeh.
            pub_var.query(qds_temp, cond);
            qds_temp.open();
            qds_temp.setRowId(qds_temp.getColumn(0).getColumnName(), true);
            if (qds_temp.getRowCount() >= 1) {
                ted_ghabl = ted_ghabl.add(qds_temp.getBigDecimal(0));
                mab_ghabl = mab_ghabl.add(qds_temp.getBigDecimal(1));
            }
            qds_temp.close();
            // Only a nonzero net quantity creates the row; a zero quantity with a nonzero amount
            // adds nothing. For example, kharid 100, bkharid 10, forosh 60 and bforosh 5 give 100
            // - 10 - 60 + 5 = 35.
            if (ted_ghabl.doubleValue() != 0) {
                qds_kardex.insertRow(false);
                qds_kardex.setString("factdate", "        ");
                qds_kardex.setString("kala_nam", "مانده قبل");
                // The sign is stored in the code rather than in the numbers. A zero-or-positive
                // net becomes a padded purchase code with absolute values, so calcul_mandeh counts
                // it as incoming; a negative net becomes a padded sale code and counts as
                // outgoing.
                if (ted_ghabl.signum() >= 0) {
                    qds_kardex.setString("noe_factor", " خ ");
                } else {
                    qds_kardex.setString("noe_factor", " ف ");
                }
                qds_kardex.setBigDecimal("mablagh", mab_ghabl.abs());
                qds_kardex.setBigDecimal("tedad", ted_ghabl.abs());
            }

        } catch (Exception E2) {
            javax.swing.JOptionPane.showMessageDialog(null,
                    "اشکال در خواندن مانده از قبل");
        }
    }

    /**
     * Copies every invoice line dated from pub_var.rcvd to pub_var.wrtd inclusive from kharid,
     * forosh, bkharid and bforosh into qds_kardex. Each line keeps its own values, and the type
     * code depends on which table it came from.
     */
    void read_all_factor() {
        String cond = "";
        boolean sw = true;
        String cond_anb = " ";
        if (pub_var.multy_anbar == true && pub_var.temp_int != 0) {
            cond_anb = new StringBuffer().append(" AND BON_CODE=").append(
                    pub_var.temp_int).append(" ").toString();
        }

        try {
            pw.setTitle("خواندن فاکتورهای خرید");
            pw.update(pw.getGraphics());
            // The three code-depth branches match saheb_hes the same way as in
            // read_mandeh_az_ghabl, but over the inclusive period instead of before it.
            if (pub_var.kol_cod != 0 && pub_var.moin_cod == 0 &&
                pub_var.taf_cod == 0) {
                cond =
                        new StringBuffer().append(
                                "select  factno,factdate,kala_nam,noe_factor,tedad,fi,mablagh ").append(
                                " ,saheb_hes,kala_hes,bon_code,bon_name ").
                        append(" from kharid where   substring(saheb_hes FROM 1  FOR 4)='").
                        append(substr(
                                cod, 1, 4)).append("' AND ").append(
                                "        FACTDATE>= '").append(
                                pub_var.rcvd).append("' AND FACTDATE<= '").append(
                                        pub_var.wrtd).append("'").append(cond_anb).toString();
            }
            if (pub_var.kol_cod != 0 && pub_var.moin_cod != 0 &&
                pub_var.taf_cod == 0) {
                cond =
                        new StringBuffer().append(
                                "select  factno,factdate,kala_nam,noe_factor,tedad,fi,mablagh ").append(
                                " ,saheb_hes,kala_hes,bon_code,bon_name ").
                        append(" from kharid where substring(saheb_hes FROM 1  FOR 4)='").
                        append(substr(
                                cod, 1, 4)).append("' AND ").append(
                                "      substring(saheb_hes FROM 6  FOR 4)='")
                        .append(
                                substr(cod, 6, 4)).append("' AND ").append(
                                "      FACTDATE>= '").append(
                                pub_var.rcvd).append("' AND FACTDATE<= '").append(
                                        pub_var.wrtd).append("'").append(cond_anb).toString();
            }

            if (pub_var.kol_cod != 0 && pub_var.moin_cod != 0 &&
                pub_var.taf_cod != 0) {
                cond =
                        new StringBuffer().append(
                                "select  factno,factdate,kala_nam,noe_factor,tedad,fi,mablagh ").append(
                                " ,saheb_hes,kala_hes,bon_code,bon_name ").
                        append(" from kharid where   saheb_hes = '").append(cod.
                        toString()).append("' AND ").append(
                                "        FACTDATE>= '").append(
                                pub_var.rcvd).append("' AND FACTDATE<= '").append(
                                        pub_var.wrtd).append("'").append(cond_anb).toString();
            }
            pub_var.query(qds_temp, cond);
            qds_temp.open();
            qds_temp.setRowId(qds_temp.getColumn(0).getColumnName(), true);
            // Each source row becomes one new dataset row. The type code is set from the table
            // being read, not from the noe_factor column the query returns, and bon_code is not
            // copied.
            while (qds_temp.inBounds()) {
                qds_kardex.insertRow(false);
                qds_kardex.setInt("factno", qds_temp.getInt("factno"));
                qds_kardex.setString("bon_name", qds_temp.getString("bon_name"));
                qds_kardex.setString("factdate",
                                     qds_temp.getString("factdate"));
                qds_kardex.setString("kala_nam", qds_temp.getString("kala_nam"));

                qds_kardex.setString("kala_hes", qds_temp.getString("kala_hes"));
                qds_kardex.setString("saheb_hes",
                                     qds_temp.getString("saheb_hes"));

                // Padded with spaces. The trimmed comparison in the total code still recognizes
                // this value as a purchase.
                qds_kardex.setString("noe_factor", " خ ");
                qds_kardex.setBigDecimal("tedad",
                                         qds_temp.getBigDecimal("tedad"));
                qds_kardex.setBigDecimal("fi", qds_temp.getBigDecimal("fi"));
                qds_kardex.setBigDecimal("mablagh",
                                         qds_temp.getBigDecimal("mablagh"));
                qds_temp.next();

            }
            qds_temp.close();
            pw.setTitle("خواندن فاکتورهای فروش");
            pw.update(pw.getGraphics());
            if (pub_var.kol_cod != 0 && pub_var.moin_cod == 0 &&
                pub_var.taf_cod == 0) {
                cond =
                        new StringBuffer().append(
                                "select  factno,factdate,kala_nam,noe_factor,tedad,fi,mablagh ").append(
                                " ,saheb_hes,kala_hes,bon_code,bon_name ").
                        append(" from forosh where   substring(saheb_hes FROM 1  FOR 4)='").
                        append(substr(
                                cod, 1, 4)).append("' AND ").append(
                                "        FACTDATE>= '").append(
                                pub_var.rcvd).append("' AND FACTDATE<= '").append(
                                        pub_var.wrtd).append("'").append(cond_anb).toString();
            }
            if (pub_var.kol_cod != 0 && pub_var.moin_cod != 0 &&
                pub_var.taf_cod == 0) {
                cond =
                        new StringBuffer().append(
                                "select factno,factdate,kala_nam,noe_factor,tedad,fi,mablagh ").
                        append(
                                " ,saheb_hes,kala_hes,bon_code,bon_name  from forosh where  substring(saheb_hes FROM 1  FOR 4)='").
                        append(substr(
                                cod, 1, 4)).append("' AND ").append(
                                "       substring(saheb_hes FROM 6  FOR 4)='").
                        append(
                                substr(cod, 6, 4)).append("' AND ")
                        .append(
                                "       FACTDATE>= '").append(
                                pub_var.rcvd).append("' AND FACTDATE<= '").append(
                                        pub_var.wrtd).append("'").append(cond_anb).toString();
            }

            if (pub_var.kol_cod != 0 && pub_var.moin_cod != 0 &&
                pub_var.taf_cod != 0) {
                cond =
                        new StringBuffer().append(
                                "select  factno,factdate,kala_nam,noe_factor,tedad,fi,mablagh ").append(
                                " ,saheb_hes,kala_hes,bon_code,bon_name ").
                        append(" from forosh where   saheb_hes = '").
                        append(
                                cod.toString()).append("' AND ").append(
                                "        FACTDATE>= '").append(
                                pub_var.rcvd).append("' AND FACTDATE<= '").append(
                                        pub_var.wrtd).append("'").append(cond_anb).toString();
            }
            pub_var.query(qds_temp, cond);
            qds_temp.open();
            qds_temp.setRowId(qds_temp.getColumn(0).getColumnName(), true);
            while (qds_temp.inBounds()) {
                qds_kardex.insertRow(false);
                qds_kardex.setInt("factno", qds_temp.getInt("factno"));
                qds_kardex.setString("bon_name", qds_temp.getString("bon_name"));
                qds_kardex.setString("factdate",
                                     qds_temp.getString("factdate"));
                qds_kardex.setString("kala_nam", qds_temp.getString("kala_nam"));

                qds_kardex.setString("kala_hes", qds_temp.getString("kala_hes"));
                qds_kardex.setString("saheb_hes",
                                     qds_temp.getString("saheb_hes"));

                // The sale code is padded too. It matches neither purchase nor return-from-sale,
                // so it counts as outgoing and is added positively in the running total.
                qds_kardex.setString("noe_factor", " ف ");
                qds_kardex.setBigDecimal("tedad",
                                         qds_temp.getBigDecimal("tedad"));
                qds_kardex.setBigDecimal("fi", qds_temp.getBigDecimal("fi"));
                qds_kardex.setBigDecimal("mablagh",
                                         qds_temp.getBigDecimal("mablagh"));
                qds_temp.next();

            }
            qds_temp.close();
            pw.setTitle("فاکتورهای برگشت از خرید");
            pw.update(pw.getGraphics());
            if (pub_var.kol_cod != 0 && pub_var.moin_cod == 0 &&
                pub_var.taf_cod == 0) {
                cond =
                        new StringBuffer().append(
                                "select  factno,factdate,kala_nam,noe_factor,tedad,fi,mablagh ").append(
                                " ,saheb_hes,kala_hes,bon_code,bon_name ").
                        append(" from bkharid where   substring(saheb_hes FROM 1  FOR 4)='").
                        append(substr(
                                cod, 1, 4)).append("' AND ").append(
                                "        FACTDATE>= '").append(
                                pub_var.rcvd).append("' AND FACTDATE<= '").append(
                                        pub_var.wrtd).append("'").append(cond_anb).toString();
            }
            if (pub_var.kol_cod != 0 && pub_var.moin_cod != 0 &&
                pub_var.taf_cod == 0) {
                cond =
                        new StringBuffer().append(
                                "select  factno,factdate,kala_nam,noe_factor,tedad,fi,mablagh ").
                        append(
                                " ,saheb_hes,kala_hes,bon_code,bon_name  from bkharid where substring(saheb_hes FROM 1  FOR 4)='").
                        append(substr(
                                cod, 1, 4)).append("' AND ").append(
                                "      substring(saheb_hes FROM 6  FOR 4)='").
                        append(
                                substr(cod, 6, 4)).append("' AND ")
                        .append("      FACTDATE>= '")
                        .append(pub_var.rcvd).append("' AND FACTDATE<= '").append(
                                pub_var.wrtd).append("'").append(cond_anb).toString();
            }
            if (pub_var.kol_cod != 0 && pub_var.moin_cod != 0 &&
                pub_var.taf_cod != 0) {
                cond =
                        new StringBuffer().append(
                                "select  factno,factdate,kala_nam,noe_factor,tedad,fi,mablagh ").append(
                                " ,saheb_hes,kala_hes,bon_code,bon_name ").
                        append(" from bkharid where   saheb_hes = '").append(cod.
                        toString()).append("' AND ").append(
                                "        FACTDATE>= '").append(
                                pub_var.rcvd).append("' AND FACTDATE<= '").append(
                                        pub_var.wrtd).append("'").append(cond_anb).toString();

            }
            pub_var.query(qds_temp, cond);
            qds_temp.open();
            qds_temp.setRowId(qds_temp.getColumn(0).getColumnName(), true);
            while (qds_temp.inBounds()) {
                qds_kardex.insertRow(false);
                qds_kardex.setInt("factno", qds_temp.getInt("factno"));
                qds_kardex.setString("bon_name", qds_temp.getString("bon_name"));
                qds_kardex.setString("factdate",
                                     qds_temp.getString("factdate"));
                qds_kardex.setString("kala_nam", qds_temp.getString("kala_nam"));

                qds_kardex.setString("kala_hes", qds_temp.getString("kala_hes"));
                qds_kardex.setString("saheb_hes",
                                     qds_temp.getString("saheb_hes"));

                // The return-from-purchase code matches neither classification string, so these
                // rows count as outgoing like sales.
                qds_kardex.setString("noe_factor", "ب خ");
                qds_kardex.setBigDecimal("tedad",
                                         qds_temp.getBigDecimal("tedad"));
                qds_kardex.setBigDecimal("fi", qds_temp.getBigDecimal("fi"));
                qds_kardex.setBigDecimal("mablagh",
                                         qds_temp.getBigDecimal("mablagh"));
                qds_temp.next();

            }
            qds_temp.close();
            pw.setTitle("فاکتورهای برگشت از فروش");
            pw.update(pw.getGraphics());
            if (pub_var.kol_cod != 0 && pub_var.moin_cod == 0 &&
                pub_var.taf_cod == 0) {
                cond =
                        new StringBuffer().append(
                                "select  factno,factdate,kala_nam,noe_factor,tedad,fi,mablagh ").append(
                                " ,saheb_hes,kala_hes,bon_code,bon_name ").
                        append(" from bforosh where   substring(saheb_hes FROM 1  FOR 4)='").
                        append(substr(
                                cod, 1, 4)).append("' AND ").append(
                                "        FACTDATE>= '").append(
                                pub_var.rcvd).append("' AND FACTDATE<= '").append(
                                        pub_var.wrtd).append("'").append(cond_anb).toString();
            }
            if (pub_var.kol_cod != 0 && pub_var.moin_cod != 0 &&
                pub_var.taf_cod == 0) {
                cond =
                        new StringBuffer().append(
                                "select  factno,factdate,kala_nam,noe_factor,tedad,fi,mablagh ").
                        append(
                                " ,saheb_hes,kala_hes,bon_code,bon_name  from bforosh where substring(saheb_hes FROM 1  FOR 4)='").
                        append(substr(
                                cod, 1, 4)).append("' AND ").append(
                                "      substring(saheb_hes FROM 6  FOR 4)='").
                        append(
                                substr(cod, 6, 4)).append("' AND ")
                        .append(
                                "      FACTDATE>= '").append(
                                pub_var.rcvd).append("' AND FACTDATE<= '").append(
                                        pub_var.wrtd).append("'").append(cond_anb).toString();
            }
            if (pub_var.kol_cod != 0 && pub_var.moin_cod != 0 &&
                pub_var.taf_cod != 0) {
                cond =
                        new StringBuffer().append(
                                "select  factno,factdate,kala_nam,noe_factor,tedad,fi,mablagh ").append(
                                " ,saheb_hes,kala_hes,bon_code,bon_name ").
                        append(" from bforosh where  saheb_hes = '").append(cod.
                        toString()).append("' AND ").append(
                                "       FACTDATE>= '").append(
                                pub_var.rcvd).append("' AND FACTDATE<= '").append(
                                        pub_var.wrtd).append("'").append(cond_anb).toString();
            }
            pub_var.query(qds_temp, cond);
            qds_temp.open();
            qds_temp.setRowId(qds_temp.getColumn(0).getColumnName(), true);
            while (qds_temp.inBounds()) {
                qds_kardex.insertRow(false);
                qds_kardex.setInt("factno", qds_temp.getInt("factno"));
                qds_kardex.setString("bon_name", qds_temp.getString("bon_name"));
                qds_kardex.setString("factdate",
                                     qds_temp.getString("factdate"));
                qds_kardex.setString("kala_nam", qds_temp.getString("kala_nam"));

                qds_kardex.setString("kala_hes", qds_temp.getString("kala_hes"));
                qds_kardex.setString("saheb_hes",
                                     qds_temp.getString("saheb_hes"));

                // Stored without padding, which is the exact form the untrimmed return-from-sale
                // comparison expects. A padded value here would be counted as outgoing.
                qds_kardex.setString("noe_factor", "ب ف");
                qds_kardex.setBigDecimal("tedad",
                                         qds_temp.getBigDecimal("tedad"));
                qds_kardex.setBigDecimal("fi", qds_temp.getBigDecimal("fi"));
                qds_kardex.setBigDecimal("mablagh",
                                         qds_temp.getBigDecimal("mablagh"));
                qds_temp.next();

            }
            qds_temp.close();
        } catch (Exception e1) {
            javax.swing.JOptionPane.showMessageDialog(null, e1.getMessage());
        }

    }

    /**
     * Mode other than 1: for each table in the period, consecutive rows with the same kala_hes
     * prefix are summed into one row. Each row gets a name from cod_to_name and an average unit
     * price of mablagh / tedad.
     */
    void read_all_kala() {
        String cond = "";
        String tkala_hes = "";
        String tbon_name = "";
        BigDecimal tted = BigDecimal.ZERO;
        BigDecimal tmab = BigDecimal.ZERO;
        code_pars cp = new code_pars();
        String cond_anb = " ";
        if (pub_var.multy_anbar == true && pub_var.temp_int != 0) {
            cond_anb = new StringBuffer().append(" AND BON_CODE=").append(
                    pub_var.temp_int).append(" ").toString();
        }
        try {

            pw.setTitle("خواندن فاکتورهای خرید");
            pw.update(pw.getGraphics());
            // "order by kala_hes" is needed because the grouping loop only merges rows that are
            // next to each other. Unordered input would split one item into several rows.
            if (pub_var.kol_cod != 0 && pub_var.moin_cod == 0 &&
                pub_var.taf_cod == 0) {
                cond =
                        new StringBuffer().append(
                                "select  factno,factdate,kala_nam,noe_factor,tedad,fi,mablagh ").append(
                                " ,saheb_hes,kala_hes,bon_code,bon_name ").
                        append(" from kharid where   substring(saheb_hes FROM 1  FOR 4)='").
                        append(substr(
                                cod, 1, 4)).append("' AND ").append(
                                "        FACTDATE>= '").append(
                                pub_var.rcvd).append("' AND FACTDATE<= '").append(
                                        pub_var.wrtd).append("'").append(cond_anb).
                        append("  order by kala_hes").toString();
            }
            if (pub_var.kol_cod != 0 && pub_var.moin_cod != 0 &&
                pub_var.taf_cod == 0) {
                cond =
                        new StringBuffer().append(
                                "select  factno,factdate,kala_nam,noe_factor,tedad,fi,mablagh ").append(
                                " ,saheb_hes,kala_hes,bon_code,bon_name ").
                        append(" from kharid where substring(saheb_hes FROM 1  FOR 4)='").
                        append(substr(cod, 1, 4)).append("' AND ").
                        append("      substring(saheb_hes FROM 6  FOR 4)='").append(
                                substr(cod, 6, 4)).append("' AND ").append(
                                        "      FACTDATE>= '").append(
                                                pub_var.rcvd).
                        append(
                                "' AND FACTDATE<= '").append(pub_var.wrtd).append(
                                "'").append(cond_anb).append("  order by kala_hes").toString();
            }

            if (pub_var.kol_cod != 0 && pub_var.moin_cod != 0 &&
                pub_var.taf_cod != 0) {
                cond =
                        new StringBuffer().append(
                                "select  factno,factdate,kala_nam,noe_factor,tedad,fi,mablagh ").append(
                                " ,saheb_hes,kala_hes,bon_code,bon_name ").
                        append(" from kharid where   saheb_hes = '").append(cod.
                        toString()).append("' AND ").append(
                                "        FACTDATE>= '").append(
                                pub_var.rcvd).append("' AND FACTDATE<= '").append(
                                        pub_var.wrtd).append("'").append(cond_anb).append(
                                        "  order by kala_hes").toString();
            }
            pub_var.query(qds_temp, cond);
            tkala_hes = "";
            tted = BigDecimal.ZERO;
            tmab = BigDecimal.ZERO;
            qds_temp.open();
            qds_temp.setRowId(qds_temp.getColumn(0).getColumnName(), true);
            // Each outer pass starts a new group at the current row. It records the group key and
            // the row's bon_name, then resets the two sums.
            while (qds_temp.inBounds()) {
                tkala_hes = pub_var.substr(qds_temp.getString("kala_hes"), 1,
                                           10);
                tbon_name = qds_temp.getString("bon_name");
                tted = BigDecimal.ZERO;
                tmab = BigDecimal.ZERO;
                // The inner loop keeps adding rows while the prefix from pub_var.substr(kala_hes,
                // 1, 10) equals the group key. For example, three rows of one item with tedad 1, 2
                // and 3 and mablagh 100, 200 and 300 become one row with 6 and 600.
                while ( (tkala_hes.compareToIgnoreCase(pub_var.substr(
                        qds_temp.getString("kala_hes"), 1, 10)) == 0) &&
                       qds_temp.inBounds()) {
                    tted = tted.add(qds_temp.getBigDecimal("tedad"));
                    tmab = tmab.add(qds_temp.getBigDecimal("mablagh"));
                    qds_temp.next();
                }
                // cod_to_name is called for its side effect: the kala_nam written just below is
                // read from pub_var.name_hesab, so this call must come before that line.
                cp.cod_to_name(new StringBuffer().append(tkala_hes).append(
                        "0   ").toString());

                qds_kardex.insertRow(false);
                // Summary rows carry factno 0 and the "  /  /  " placeholder date, so all of them
                // share one date value when sorted.
                qds_kardex.setInt("factno", 0);
                qds_kardex.setString("bon_name", tbon_name);
                qds_kardex.setString("factdate", "  /  /  ");
                qds_kardex.setString("kala_nam", pub_var.name_hesab);
                qds_kardex.setString("kala_hes",
                                     new StringBuffer().append(tkala_hes).append(
                                "0   ").toString());
                qds_kardex.setString("noe_factor", " خ ");
                qds_kardex.setBigDecimal("tedad", tted);

                // The unit price is mablagh / tedad at mablagh's scale, rounded toward zero. For
                // example, 1000 / 3 gives 333. It is zero when the integer part of mablagh is 0 or
                // tedad is zero, which avoids dividing by zero.
                qds_kardex.setBigDecimal("fi",
                                         (tmab.intValue() != 0 &&
                                          tted.signum() != 0) ?
                                         tmab.divide(tted, BigDecimal.ROUND_DOWN) : BigDecimal.ZERO);
                qds_kardex.setBigDecimal("mablagh", tmab);
            }
            qds_temp.close();
            pw.setTitle("خواندن فاکتورهای فروش");
            pw.update(pw.getGraphics());
            if (pub_var.kol_cod != 0 && pub_var.moin_cod == 0 &&
                pub_var.taf_cod == 0) {
                cond =
                        new StringBuffer().append(
                                "select  factno,factdate,kala_nam,noe_factor,tedad,fi,mablagh ").append(
                                " ,saheb_hes,kala_hes,bon_code,bon_name ").
                        append(" from forosh where   substring(saheb_hes FROM 1  FOR 4)='").
                        append(substr(
                                cod, 1, 4)).append("' AND ").append(
                                "        FACTDATE>= '").append(
                                pub_var.rcvd).append("' AND FACTDATE<= '").append(
                                        pub_var.wrtd).append("'").append(cond_anb).
                        append("  order by kala_hes").toString();
            }
            if (pub_var.kol_cod != 0 && pub_var.moin_cod != 0 &&
                pub_var.taf_cod == 0) {
                cond =
                        new StringBuffer().append(
                                "select factno,factdate,kala_nam,noe_factor,tedad,fi,mablagh ").
                        append(
                                " ,saheb_hes,kala_hes,bon_code,bon_name  from forosh where  substring(saheb_hes FROM 1  FOR 4)='").
                        append(substr(
                                cod, 1, 4)).append("' AND ").append(
                                "       substring(saheb_hes FROM 6  FOR 4)='").
                        append(
                                substr(cod, 6, 4)).append("' AND ")
                        .append("       FACTDATE>= '").append(pub_var.rcvd).append(
                                "' AND FACTDATE<= '").append(pub_var.wrtd).append("'").
                        append(cond_anb).
                        append("  order by kala_hes").toString();
            }

            if (pub_var.kol_cod != 0 && pub_var.moin_cod != 0 &&
                pub_var.taf_cod != 0) {
                cond =
                        new StringBuffer().append(
                                "select  factno,factdate,kala_nam,noe_factor,tedad,fi,mablagh ").append(
                                " ,saheb_hes,kala_hes,bon_code,bon_name ").
                        append(" from forosh where   saheb_hes = '").
                        append(
                                cod.toString()).append("' AND ").append(
                                "        FACTDATE>= '").append(
                                pub_var.rcvd).append("' AND FACTDATE<= '").append(
                                        pub_var.wrtd).append("'").append(cond_anb).
                        append("  order by kala_hes").toString();
            }
            pub_var.query(qds_temp, cond);
            qds_temp.open();
            qds_temp.setRowId(qds_temp.getColumn(0).getColumnName(), true);
            tkala_hes = "";
            tted = BigDecimal.ZERO;
            tmab = BigDecimal.ZERO;
            while (qds_temp.inBounds()) {
                tkala_hes = pub_var.substr(qds_temp.getString("kala_hes"), 1,
                                           10);
                tbon_name = qds_temp.getString("bon_name");

                tted = BigDecimal.ZERO;
                tmab = BigDecimal.ZERO;
                while ( (tkala_hes.compareToIgnoreCase(pub_var.substr(
                        qds_temp.getString("kala_hes"), 1, 10)) == 0) &&
                       qds_temp.inBounds()) {
                    tted = tted.add(qds_temp.getBigDecimal("tedad"));
                    tmab = tmab.add(qds_temp.getBigDecimal("mablagh"));
                    qds_temp.next();
                }
                cp.cod_to_name(new StringBuffer().append(tkala_hes).append(
                        "0   ").toString());

                qds_kardex.insertRow(false);
                qds_kardex.setInt("factno", 0);
                qds_kardex.setString("bon_name", tbon_name);
                qds_kardex.setString("factdate", "  /  /  ");
                qds_kardex.setString("kala_nam", pub_var.name_hesab);
                qds_kardex.setString("kala_hes",
                                     new StringBuffer().append(tkala_hes).append(
                                "0   ").toString());
                // Grouped forosh rows take the padded sale code, so the totals treat them like
                // individual sales.
                qds_kardex.setString("noe_factor", " ف ");
                qds_kardex.setBigDecimal("tedad", tted);

                qds_kardex.setBigDecimal("fi",
                                         (tmab.intValue() != 0 &&
                                          tted.signum() != 0) ?
                                         tmab.divide(tted, BigDecimal.ROUND_DOWN) :
                                         BigDecimal.ZERO);
                qds_kardex.setBigDecimal("mablagh", tmab);
            }
            qds_temp.close();
            pw.setTitle("فاکتورهای برگشت از خرید");
            pw.update(pw.getGraphics());
            if (pub_var.kol_cod != 0 && pub_var.moin_cod == 0 &&
                pub_var.taf_cod == 0) {
                cond =
                        new StringBuffer().append(
                                "select  factno,factdate,kala_nam,noe_factor,tedad,fi,mablagh ").append(
                                " ,saheb_hes,kala_hes,bon_code,bon_name ").
                        append(" from bkharid where   substring(saheb_hes FROM 1  FOR 4)='").
                        append(substr(
                                cod, 1, 4)).append("' AND ").append(
                                "        FACTDATE>= '").append(
                                pub_var.rcvd).append("' AND FACTDATE<= '").append(
                                        pub_var.wrtd).append("'").append(cond_anb).
                        append("  order by kala_hes").toString();
            }
            if (pub_var.kol_cod != 0 && pub_var.moin_cod != 0 &&
                pub_var.taf_cod == 0) {
                cond =
                        new StringBuffer().append(
                                "select  factno,factdate,kala_nam,noe_factor,tedad,fi,mablagh ").
                        append(
                                " ,saheb_hes,kala_hes,bon_code,bon_name  from bkharid where substring(saheb_hes FROM 1  FOR 4)='").
                        append(substr(
                                cod, 1, 4)).append("' AND ").append(
                                "      substring(saheb_hes FROM 6  FOR 4)='").
                        append(
                                substr(cod, 6, 4)).append("' AND ")
                        .append("      FACTDATE>= '").
                        append(pub_var.rcvd).append("' AND FACTDATE<= '").
                        append(pub_var.wrtd).append("'").append(cond_anb).
                        append("  order by kala_hes").toString();
            }

            if (pub_var.kol_cod != 0 && pub_var.moin_cod != 0 &&
                pub_var.taf_cod != 0) {
                cond =
                        new StringBuffer().append(
                                "select  factno,factdate,kala_nam,noe_factor,tedad,fi,mablagh ").append(
                                " ,saheb_hes,kala_hes,bon_code,bon_name ").
                        append(" from bkharid where   saheb_hes = '").
                        append(
                                cod.toString()).append("' AND ").append(
                                "        FACTDATE>= '").append(
                                pub_var.rcvd).append("' AND FACTDATE<= '").append(
                                        pub_var.wrtd).append("'").append(cond_anb).
                        append("  order by kala_hes").toString();

            }
            pub_var.query(qds_temp, cond);
            qds_temp.open();
            qds_temp.setRowId(qds_temp.getColumn(0).getColumnName(), true);
            tkala_hes = "";
            tted = BigDecimal.ZERO;
            tmab = BigDecimal.ZERO;
            while (qds_temp.inBounds()) {
                tkala_hes = pub_var.substr(qds_temp.getString("kala_hes"), 1,
                                           10);
                tbon_name = qds_temp.getString("bon_name");
                tted = BigDecimal.ZERO;
                tmab = BigDecimal.ZERO;
                while ( (tkala_hes.compareToIgnoreCase(pub_var.substr(
                        qds_temp.getString("kala_hes"), 1, 10)) == 0) &&
                       qds_temp.inBounds()) {
                    tted = tted.add(qds_temp.getBigDecimal("tedad"));
                    tmab = tmab.add(qds_temp.getBigDecimal("mablagh"));
                    qds_temp.next();
                }
                cp.cod_to_name(new StringBuffer().append(tkala_hes).append(
                        "0   ").toString());

                qds_kardex.insertRow(false);
                qds_kardex.setInt("factno", 0);
                qds_kardex.setString("bon_name", tbon_name);
                qds_kardex.setString("factdate", "  /  /  ");
                qds_kardex.setString("kala_nam", pub_var.name_hesab);
                qds_kardex.setString("kala_hes",
                                     new StringBuffer().append(tkala_hes).append(
                                "0   ").toString());
                // Grouped bkharid rows take the unpadded return-from-purchase code, which the
                // totals treat as outgoing.
                qds_kardex.setString("noe_factor", "ب خ");
                qds_kardex.setBigDecimal("tedad", tted);

                qds_kardex.setBigDecimal("fi",
                                         (tmab.intValue() != 0 &&
                                          tted.signum() != 0) ?
                                         tmab.divide(tted, BigDecimal.ROUND_DOWN) : BigDecimal.ZERO);
                qds_kardex.setBigDecimal("mablagh", tmab);
            }
            qds_temp.close();
            pw.setTitle("فاکتورهای برگشت از فروش");
            pw.update(pw.getGraphics());
            if (pub_var.kol_cod != 0 && pub_var.moin_cod == 0 &&
                pub_var.taf_cod == 0) {
                cond =
                        new StringBuffer().append(
                                "select  factno,factdate,kala_nam,noe_factor,tedad,fi,mablagh ").append(
                                " ,saheb_hes,kala_hes,bon_code,bon_name ").
                        append(" from bforosh where   substring(saheb_hes FROM 1  FOR 4)='").
                        append(substr(
                                cod, 1, 4)).append("' AND ").append(
                                "        FACTDATE>= '").append(
                                pub_var.rcvd).append("' AND FACTDATE<= '").append(
                                        pub_var.wrtd).append("'").append(cond_anb).
                        append("  order by kala_hes").toString();
            }
            if (pub_var.kol_cod != 0 && pub_var.moin_cod != 0 &&
                pub_var.taf_cod == 0) {
                cond =
                        new StringBuffer().append(
                                "select  factno,factdate,kala_nam,noe_factor,tedad,fi,mablagh ").
                        append(
                                " ,saheb_hes,kala_hes,bon_code,bon_name  from bforosh where substring(saheb_hes FROM 1  FOR 4)='").
                        append(substr(
                                cod, 1, 4)).append("' AND ").append(
                                "      substring(saheb_hes FROM 6  FOR 4)='").
                        append(
                                substr(cod, 6, 4)).append("' AND ")
                        .append(
                                "      FACTDATE>= '").append(
                                pub_var.rcvd).append("' AND FACTDATE<= '").append(
                                        pub_var.wrtd).append("'").append(cond_anb).
                        append(
                                "  order by kala_hes").toString();
            }
            if (pub_var.kol_cod != 0 && pub_var.moin_cod != 0 &&
                pub_var.taf_cod != 0) {
                cond =
                        new StringBuffer().append(
                                "select  factno,factdate,kala_nam,noe_factor,tedad,fi,mablagh ").append(
                                " ,saheb_hes,kala_hes,bon_code,bon_name ").
                        append(" from bforosh where  saheb_hes = '").append(cod.
                        toString()).append("' AND ").append(
                                "       FACTDATE>= '").append(
                                pub_var.rcvd).append("' AND FACTDATE<= '").append(
                                        pub_var.wrtd).append("'").append(cond_anb).
                        append("  order by kala_hes").toString();
            }
            pub_var.query(qds_temp, cond);
            qds_temp.open();
            qds_temp.setRowId(qds_temp.getColumn(0).getColumnName(), true);
            tkala_hes = "";
            tted = BigDecimal.ZERO;
            tmab = BigDecimal.ZERO;
            while (qds_temp.inBounds()) {
                tkala_hes = pub_var.substr(qds_temp.getString("kala_hes"), 1,
                                           10);
                tbon_name = qds_temp.getString("bon_name");
                tted = BigDecimal.ZERO;
                tmab = BigDecimal.ZERO;
                while ( (tkala_hes.compareToIgnoreCase(pub_var.substr(
                        qds_temp.getString("kala_hes"), 1, 10)) == 0) &&
                       qds_temp.inBounds()) {
                    tted = tted.add(qds_temp.getBigDecimal("tedad"));
                    tmab = tmab.add(qds_temp.getBigDecimal("mablagh"));
                    qds_temp.next();
                }
                cp.cod_to_name(new StringBuffer().append(tkala_hes).append(
                        "0   ").toString());

                qds_kardex.insertRow(false);
                qds_kardex.setInt("factno", 0);
                qds_kardex.setString("bon_name", tbon_name);
                qds_kardex.setString("factdate", "  /  /  ");
                qds_kardex.setString("kala_nam", pub_var.name_hesab);

                qds_kardex.setString("kala_hes",
                                     new StringBuffer().append(tkala_hes).append(
                                "0   ").toString());
                // Only the bforosh groups set saheb_hes, to the standardized cod; the other three
                // tables leave it unset.
                qds_kardex.setString("saheb_hes", cod);
                qds_kardex.setString("noe_factor", "ب ف");
                qds_kardex.setBigDecimal("tedad", tted);

                qds_kardex.setBigDecimal("fi",
                                         (tmab.intValue() != 0 &&
                                          tted.signum() != 0) ?
                                         tmab.divide(tted, BigDecimal.ROUND_DOWN) : BigDecimal.ZERO);
                // The amount is stored as summed, with no sign change; the sign is applied later
                // from noe_factor by the total code.
                qds_kardex.setBigDecimal("mablagh", tmab);
            }
            qds_temp.close();

        } catch (Exception e1) {
            javax.swing.JOptionPane.showMessageDialog(null, e1.getMessage());

        }

    }

}
