/*
 * Lists the hesab accounts under one kol that have no forosh row for a chosen product in a date
 * range, and shows them in a table where the monthly plan column can be edited. The constructor
 * normalizes hes_moin, then jbInit calls read_data. read_data asks for the product code and the
 * two dates through modal dialogs, recreates the scratch table for_shakhs, and inserts one row
 * into qds_help for each account without a match. jbInit then binds qds_help to the table, sorts
 * it and sets up the columns, renderers, editor and keys. exit_proc closes the dataset, disposes
 * the dialog and drops for_shakhs; it runs on Escape and on window closing.
 */
package amar;

import com.borland.dbswing.CustomColumnsDescriptor;
import com.borland.dbswing.JdbTable;
import com.borland.dbswing.TableScrollPane;
import com.borland.dx.dataset.SortDescriptor;
import com.borland.dx.sql.dataset.QueryDataSet;

import date_tools.code_pars;
import date_tools.get_2_date;
import date_tools.get_code;
import date_tools.please_wait;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.math.BigDecimal;
import java.text.NumberFormat;

import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import teltevia.chap_adame_forosh;
import variables.pub_var;

public class adame_forosh extends JDialog {

    /**
     * Number of dataset rows that PageUp and PageDown move in one key press.
     */
    int line_per_page = 16;
    /**
     * Written by every renderer with the row and column of the last selected or focused cell it
     * painted.
     */
    int rowno = 0;
    int colno = 0;
    int item_no = 0;
    /**
     * Text field behind the cell editor of the plan column.
     */
    JTextField tf;
    Boolean tru = new Boolean(true);
    Boolean fal = new Boolean(false);
    JPanel jpanel1 = new JPanel();
    TableScrollPane scrollPane1 = new TableScrollPane();
    JPanel jPanel2 = new JPanel();
    BorderLayout borderLayout1 = new BorderLayout();
    QueryDataSet qds_help = new QueryDataSet();
    JdbTable jdbtable1 = new JdbTable();
    JDialog inee = this;
    /**
     * Formatter used only by MablaghRender, with the default locale's grouping.
     */
    NumberFormat nf = NumberFormat.getInstance();
    TableColumn c_ostan;
    TableColumn c_saheb_nam;
    TableColumn c_visit_nam;
    TableColumn c_barname;
    TableColumn c_hesab;
    TableColumn c_tel;
    Color abi = pub_var.tosi;
    Color abi_brith = pub_var.sefid;
    /**
     * Holds the screen width once jbInit has run, and is the base for every column width.
     */
    int x = 0;
    int y = 0;
    code_pars cp = new code_pars();
    /**
     * Account prefix normalized by cp.standard; its leading part gives the kol that read_data
     * queries.
     */
    String hes_moin = "";
    /**
     * tit keeps the window title set in read_data; j keeps the product code, which the F8 print
     * dialog also uses as its title.
     */
    String tit = "",j="";

    public adame_forosh(Frame frame, String title, boolean modal, String tmoin) {
        super(frame, title, modal);
        // hes_moin must be set before jbInit runs, because read_data reads it while building the
        // table.
        hes_moin = tmoin;
        hes_moin = cp.standard(hes_moin);

        try {
            jbInit();
            pack();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void jbInit() throws Exception {

        scrollPane1.setBackground(pub_var.jigari.brighter());
        scrollPane1.getViewport().setBackground(pub_var.jigari);
        jdbtable1.setBackground(pub_var.abi);
        jpanel1.setLayout(borderLayout1);
        this.getContentPane().add(jpanel1);

        // read_data must fill qds_help before it is bound to the table, sorted and totalled below.
        item_no = 0;
        read_data();

       
        jdbtable1.setDataSet(qds_help);
        // Sorts on visitor and then ostan; the false flags make both keys ascending.
        qds_help.setSort(new SortDescriptor("", new String[]{"visitor","ostan"}, new boolean[]{false,false}, null, 0));
        // Visits every row and then returns the cursor to the row it started on.
        calcul_barname();

        jdbtable1.getTableHeader().setFont(pub_var.times_plain20);
        jdbtable1.getTableHeader().setBackground(Color.gray.brighter());
        jdbtable1.setFont(pub_var.times_bold16);
        jdbtable1.setGridColor(Color.white.darker());
        jdbtable1.setBorder(BorderFactory.createLineBorder(Color.cyan, 1));
        jdbtable1.setRowHeight(35);
        jdbtable1.setIntercellSpacing(new Dimension(3, 3));
        jdbtable1.setPopupMenuEnabled(false);
        jdbtable1.setColumnSortEnabled(true);
        jdbtable1.setForeground(Color.white);
        jdbtable1.removeEditor();
        x = Toolkit.getDefaultToolkit().getScreenSize().width;
        // Widths are fractions of the screen width. For a width of 1280 they come to 213, 155,
        // 276, 360, 128 and 128, so the five visible columns take 1132 pixels.
        c_visit_nam = new TableColumn(0);
        c_visit_nam.setHeaderValue("فروشنده");
        c_visit_nam.setPreferredWidth(x / 6);

        c_ostan = new TableColumn(1);
        c_ostan.setHeaderValue("استان");
        c_ostan.setPreferredWidth((x / 8 - 5 ));

        c_saheb_nam = new TableColumn(2);
        c_saheb_nam.setHeaderValue("مشتری");
        c_saheb_nam.setPreferredWidth((x / 5)+20);

        c_tel = new TableColumn(3);
        c_tel.setHeaderValue("تلفن");
        c_tel.setPreferredWidth((x / 4)+40);

        c_barname = new TableColumn(4);
        c_barname.setHeaderValue("برنامه ماه");
        c_barname.setPreferredWidth((x / 10));

        c_hesab = new TableColumn(5);
        c_hesab.setHeaderValue("کد");
        c_hesab.setPreferredWidth((x / 10));

        // Maps model columns 0 to 5, in the for_shakhs column order, onto the six TableColumn
        // objects, which hold the header text, width and renderer.
        jdbtable1.setCustomColumns(new CustomColumnsDescriptor(new int[]{0, 1, 2, 3, 4, 5}, new TableColumn[]{c_visit_nam, c_ostan, c_saheb_nam, c_tel, c_barname, c_hesab}));

        // Hides hesabno; it stays in the dataset and is not shown in the table.
        jdbtable1.setHiddenColumns(new int[]{5});


        scrollPane1.getViewport().add(jdbtable1);

        scrollPane1.setVerticalScrollBarPolicy(javax.swing.JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
        scrollPane1.setHorizontalScrollBarPolicy(javax.swing.JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);

        jpanel1.setBackground(Color.LIGHT_GRAY);
        jPanel2.setBackground(Color.LIGHT_GRAY);

        this.getContentPane().add(jpanel1, BorderLayout.NORTH);
        this.getContentPane().add(scrollPane1, BorderLayout.CENTER);
        this.getContentPane().add(jPanel2, BorderLayout.SOUTH);
        jdbtable1.setOpaque(true);
        scrollPane1.setOpaque(true);
        jpanel1.setOpaque(true);
        jPanel2.setOpaque(true);
        jdbtable1.getTableHeader().addMouseListener(new java.awt.event.MouseAdapter() {

            public void mouseClicked(MouseEvent e) {

                // Sets the same column mapping again on every header click. Clicks on the header
                // also sort the table, because column sorting is enabled.
                jdbtable1.setCustomColumns(new CustomColumnsDescriptor(new int[]{0, 1, 2, 3, 4, 5}, new TableColumn[]{c_visit_nam, c_ostan, c_saheb_nam, c_tel, c_barname, c_hesab}));


            }
        });
        jdbtable1.addKeyListener(new java.awt.event.KeyAdapter() {

            public void keyReleased(KeyEvent e) {
            }

            public void keyPressed(KeyEvent e) {
                // This local j hides the field j, so the F8 case has to reach the product code
                // through adame_forosh.this.j.
                int j = 0;
                switch (e.getKeyCode()) {

                    // Enter moves to the next row instead of doing the table's default action. It
                    // sends a synthetic Down key and then selects column 4 (barname) of the new
                    // current row, so the user can type plans row after row. On the last row the
                    // key is swallowed.
                    case KeyEvent.VK_ENTER:
                        e.consume();
                        if (qds_help.getRow() == qds_help.getRowCount() - 1) {
                            e.consume();
                        } else {
                            KeyEvent ep = new KeyEvent(jdbtable1, KeyEvent.KEY_PRESSED, 0, 0, java.awt.event.KeyEvent.VK_DOWN, ' ');
                            jdbtable1.dispatchEvent(ep);
                            jdbtable1.changeSelection(qds_help.row(), 4, false, true);
                        }
                        break;
                    case java.awt.event.KeyEvent.VK_DOWN:
                        // Down is swallowed on the last row, so the selection does not move past
                        // the end.
                        if (qds_help.getRow() == qds_help.getRowCount() - 1) {
                            e.consume();
                        }
                        break;
                    case java.awt.event.KeyEvent.VK_PAGE_UP:
                        e.consume();
                        j = 1;
                        // Moves the cursor line_per_page rows, one prior() or next() call per row.
                        while (j <= line_per_page) {
                            qds_help.prior();
                            j++;
                        }
                        break;
                    case java.awt.event.KeyEvent.VK_PAGE_DOWN:
                        e.consume();
                        j = 1;
                        while (j <= line_per_page) {
                            qds_help.next();
                            j++;
                        }
                        break;
                    case java.awt.event.KeyEvent.VK_ESCAPE:
                        e.consume();
                        exit_proc();
                        break;
                    case java.awt.event.KeyEvent.VK_HOME:
                        e.consume();
                        // Home and End are guarded so first() and last() are never called on an
                        // empty dataset.
                        if (qds_help.getRowCount() >= 1) {
                            qds_help.first();
                        }
                        break;
                    case java.awt.event.KeyEvent.VK_END:
                        e.consume();
                        if (qds_help.getRowCount() >= 1) {
                            qds_help.last();
                        }
                        break;
                    case java.awt.event.KeyEvent.VK_F8:


                        // Opens the modal print dialog with the loaded dataset; once it returns,
                        // the cursor goes back to the first row.
                        JDialog chap = new chap_adame_forosh(null, adame_forosh.this.j, true, qds_help);
                        chap = null;
                        qds_help.first();
                        break;

                }
            }
        });
        // Each renderer gets its own JLabel and reuses it for every cell of its column.
        JLabel ostan_lable = new JLabel(" ");
        c_ostan.setCellRenderer(new PersianRender(ostan_lable));

        JLabel saheb_nam_lable = new JLabel(" ");
        c_saheb_nam.setCellRenderer(new PersianRender(saheb_nam_lable));

        JLabel visit_nam_lable = new JLabel(" ");
        c_visit_nam.setCellRenderer(new PersianRender(visit_nam_lable));

        JLabel tel_lable = new JLabel(" ");
        c_tel.setCellRenderer(new PersianRender(tel_lable));

        JLabel barname_lable = new JLabel(" ");
        c_barname.setCellRenderer(new AdadRender(barname_lable));

        JLabel hesab_lable = new JLabel(" ");
        // This call replaces the renderer set on c_barname just above.
        c_barname.setCellRenderer(new AdadRender(hesab_lable));


        tf = new JTextField(30);
        tf.setBackground(Color.cyan);
        tf.setFont(pub_var.times_bold16);
        tf.setHorizontalAlignment(JTextField.RIGHT);
        tf.setComponentOrientation(java.awt.ComponentOrientation.RIGHT_TO_LEFT);
        tf.addKeyListener(new java.awt.event.KeyAdapter() {

            public void keyTyped(KeyEvent e) {
            }

            public void keyPressed(KeyEvent e) {
                // On Enter with blank text, writes "0" first. Swing passes key events to listeners
                // before the Enter key binding commits the edit, so barname is stored as 0 and not
                // as an empty string.
                if (e.getKeyCode() == KeyEvent.VK_ENTER && tf.getText().trim().length() == 0) {
                    tf.setText("0");
                }
            }

            public void keyReleased(KeyEvent e) {
            }
        });
        DefaultCellEditor dce2 = new DefaultCellEditor(tf);
        c_barname.setCellEditor(dce2);
        this.addWindowListener(new WindowAdapter() {

            public void windowClosing(java.awt.event.WindowEvent e) {
                exit_proc();
            }

            public void windowActivated(WindowEvent e) {
                jdbtable1.requestFocus(true);
                // Each time the window is activated, focus and the selection go to row 0, column
                // 4.
                jdbtable1.changeSelection(0, 4, false, true);
            }
        });
        // When rows were loaded, starts with the last row selected in the plan column.
        if (qds_help.rowCount() >= 1) {
            qds_help.last();
            jdbtable1.changeSelection(qds_help.row(), 4, false, true);
        }
    }

    /**
     * Right-to-left renderer for text columns, with a space prefixed to the value.
     */
    public class PersianRender implements TableCellRenderer {

        JLabel n_lable;

        public PersianRender(JLabel in_lable) {
            n_lable = in_lable;
            n_lable.setOpaque(true);
            n_lable.setFont(pub_var.times_plain18);
            n_lable.setComponentOrientation(java.awt.ComponentOrientation.RIGHT_TO_LEFT);
            n_lable.setHorizontalAlignment(JLabel.RIGHT);
        }

        /**
         * A null value shows ten spaces. Selected cells are black on pub_var.sefid, and the
         * focused cell is black on orange. Other cells are yellow on pub_var.jigari. The row and
         * column are also written into rowno and colno.
         */
        public Component getTableCellRendererComponent(JTable table, Object val, boolean isSelected, boolean hasFocus, int row, int column) {
            if (val != null && val.toString() != null) {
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
                    n_lable.setBackground(Color.orange);
                }

            } else {

                n_lable.setForeground(Color.yellow);
                n_lable.setBackground(pub_var.jigari);
            }
            return n_lable;
        }
    }

    /**
     * Right-aligned renderer that formats numeric text with nf.
     */
    public class MablaghRender implements TableCellRenderer {

        JLabel d_lable;

        public MablaghRender(JLabel in_lable) {
            d_lable = in_lable;
            d_lable.setOpaque(true);
            d_lable.setFont(pub_var.adad25);
            d_lable.setHorizontalAlignment(JLabel.RIGHT);
        }

        public Component getTableCellRendererComponent(JTable table, Object val, boolean isSelected, boolean hasFocus, int row, int column) {
            if (val != null && val.toString() != null) {
                d_lable.setText(val.toString());
            } else {
                d_lable.setText("          ");
            }

            // The ten-space placeholder trims to empty, so it skips formatting. Otherwise the text
            // goes through Double.valueOf, which throws on non-numeric text. For example "1234567"
            // becomes "1,234,567 " in a locale that groups with commas.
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
                    d_lable.setBackground(Color.orange);
                }
            } else {

                d_lable.setForeground(Color.yellow);
                d_lable.setBackground(pub_var.jigari);
            }
            return d_lable;
        }
    }

    /**
     * Centered renderer that shows the value unformatted, with the same colors and selection rules
     * as PersianRender.
     */
    public class AdadRender implements TableCellRenderer {

        JLabel a_lable;

        public AdadRender(JLabel in_lable) {
            a_lable = in_lable;
            a_lable.setOpaque(true);
            a_lable.setFont(pub_var.adad23);
            a_lable.setHorizontalAlignment(JLabel.CENTER);

        }

        public Component getTableCellRendererComponent(JTable table, Object val, boolean isSelected, boolean hasFocus, int row, int column) {
            if (val != null && val.toString() != null) {
                a_lable.setText(val.toString());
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
                    a_lable.setBackground(Color.orange);
                }
            } else {

                a_lable.setForeground(Color.yellow);
                a_lable.setBackground(pub_var.jigari);
            }
            return a_lable;
        }
    }

    // Doubles single quotes so a value can sit inside an SQL string literal.
    private static String sql_str(String s) {
        return (s == null) ? null : s.replace("'", "''");
    }

    /**
     * Three steps run in order: the product code dialog, the date dialog, then the load. The
     * dialogs return their results through pub_var.temp_str, pub_var.rcvd and pub_var.wrtd, which
     * are cleared first so old values cannot leak in.
     */
    private void read_data() {
        JDialog jd;
        pub_var.temp_str = "";
        jd = new get_code(null, "کد معین کالا", true);
        jd.setSize(400, 100);
        jd.setLocation((Toolkit.getDefaultToolkit().getScreenSize().width - 400) / 2, 300);
        jd.setVisible(true);

        // If no code was entered, returns before the date dialog, the table creation or any query
        // runs.
        if (pub_var.temp_str.trim().length() == 0) {
            return;
        }
        // A code shorter than ten characters is swapped for spaces. pub_var.substr(j, 1, 10) is
        // what gets matched against substring(kala_hes from 1 for 10).
        j = (pub_var.temp_str.length() >= 10) ? pub_var.temp_str : "              ";
        j = pub_var.substr(j, 1, 10);

        pub_var.rcvd = "";
        pub_var.wrtd = "";
        JDialog jdx = new get_2_date(null, "", true, "");
        jdx.setSize(400, 100);
        jdx.setLocation((pub_var.Scr_Size.width - 400) / 2, (pub_var.Scr_Size.height - 100) / 2);
        jdx.setVisible(true);

        JDialog pw = null;
        // Non-modal, so loading continues while it shows. Calling update right away paints it
        // before the long loop starts.
        pw = new please_wait(null, "خواندن اطلاعات", false);
        pw.setVisible(true);
        pw.update(pw.getGraphics());
        try {

        // Integer.valueOf throws NumberFormatException on a non-numeric kol; the finally below
        // still disposes the wait dialog.
        int k = Integer.valueOf(pub_var.substr(hes_moin, 1, 4).trim());
        QueryDataSet temp_hesab = new QueryDataSet();
        // Selects the accounts with a non-blank sod_zian, a nonzero moin and taf equal to 0,
        // ordered by moin.
        pub_var.query(temp_hesab, "select  *  from hesab where  trim(sod_zian)<>'' AND  kol=" + k + " AND moin<>0 AND taf=0  order by moin");
        temp_hesab.open();
        temp_hesab.setRowId("kol", true);
        // Since rows are ordered by moin, the last row gives the highest moin, which the progress
        // title shows as the total.
        temp_hesab.last();
        int kol_ted = temp_hesab.getInt("moin");
        temp_hesab.first();

        // If the create fails, for example because for_shakhs already exists, the table is dropped
        // and created again. A second failure is ignored.
        try {
            pub_var.stmt_data.execute("create table for_shakhs( visitor VARCHAR(50) , ostan VARCHAR(30) , name VARCHAR(50) ,tel VARCHAR(50)  , barname INT(9) ,hesabno VARCHAR(14) )");
        } catch (Exception dd) {
            try {
                pub_var.stmt_data.execute("drop table for_shakhs");
                pub_var.stmt_data.execute("create table for_shakhs( visitor VARCHAR(50) , ostan VARCHAR(30) , name VARCHAR(50) ,tel VARCHAR(50)  , barname INT(9) ,hesabno VARCHAR(14) )");
            } catch (Exception ff) {
            }
        }

        qds_help.close();
        // for_shakhs is empty, so this opens a result with no rows but with the table's columns.
        // The loop below inserts into it.
        pub_var.query(qds_help, "select  *  from for_shakhs  where hesabno='' ");
        qds_help.open();
        qds_help.setRowId(qds_help.getColumn(0).getColumnName(), true);
        setTitle(pub_var.substr(hes_moin, 1, 4).trim() + " =  کد کل مشتریان       "
                + "Date = " + pub_var.rcvd + "  To  " + pub_var.wrtd + "       "+j+" =  کالا ");
        tit = getTitle();

        temp_hesab.first();
        int r_c = 0;
        String tc = "";
        String cond = "";
        String ttel="";
        QueryDataSet temp_for = new QueryDataSet();
        // List every customer account that has no sale of the chosen product in the date range
        while (temp_hesab.inBounds()) {
            // Builds the account code as kol-moin-1 and normalizes it. Its leading part is
            // compared with the first ten characters of saheb_hes.
            tc = temp_hesab.getInt("kol") + "-" + temp_hesab.getInt("moin") + "-1";
            tc = cp.standard_check_name(tc);
            ttel=temp_hesab.getString("tel");
            pw.setTitle("   " + pub_var.substr(tc, 6, 4) + "  From   " + kol_ted);
            pw.update(pw.getGraphics());

            // Only the row count of this query is used. It counts the sales of product j to this
            // account between rcvd and wrtd, inclusive at both ends.
            cond = "select  tedad ,mablagh ,saheb_nam ,saheb_hes ,visit_hes ,visit_nam ,factdate   from "
                    + "forosh where  substring(kala_hes from 1 for 10)='" + sql_str(j) + "' AND factdate>='" + sql_str(pub_var.rcvd) + "'  "
                    + "AND factdate<='" + sql_str(pub_var.wrtd) + "'  AND substring(saheb_hes from 1 for 10)='" + pub_var.substr(tc, 1, 10) + "'";

            pub_var.query(temp_for, cond);
            temp_for.open();
            temp_for.setRowId(temp_for.getColumn(0).getColumnName(), true);
            r_c = temp_for.rowCount();
            temp_for.close();
            // An account is listed only when it has no matching sale.
            if (r_c == 0) {
                qds_help.insertRow(false);
                qds_help.setString("visitor", temp_hesab.getString("for_name"));
                qds_help.setString("ostan", temp_hesab.getString("ostan"));
                qds_help.setString("name", temp_hesab.getString("name"));
                // Cuts tel to 50 characters to fit the VARCHAR(50) column.
                qds_help.setString("tel", (ttel.length() > 50) ? pub_var.substr(ttel, 1, 50) : ttel);
                qds_help.setInt("barname", temp_hesab.getInt("barname"));
                qds_help.setString("hesabno", tc);
            }
            temp_hesab.next();
        }
        temp_hesab.close();
        } finally {
            // Removes the wait dialog whether the loop finishes or throws.
            pw.dispose();
        }
    }

    /**
     * Must run when the dialog closes: it releases the dataset, empties and disposes the window,
     * and drops the scratch table. An error from the drop is ignored.
     */
    public void exit_proc() {

        qds_help.close();
        inee.getContentPane().removeAll();

        this.dispose();

        try {
            pub_var.stmt_data.execute("drop table for_shakhs");
        } catch (Exception dd) {
        }
        System.gc();
    }

    /**
     * Walks qds_help from the first row to the end, adding each row's barname into bar_sh as a
     * BigDecimal. It then calls goToRow with the row saved at the start, so the cursor ends where
     * it began.
     */
    public void calcul_barname() {
        int r = qds_help.getRow();
        BigDecimal bar_os = BigDecimal.ZERO;
        BigDecimal bar_sh = BigDecimal.ZERO;
        BigDecimal t_for = BigDecimal.ZERO;
        qds_help.first();
        while (qds_help.inBounds()) {
            bar_sh = bar_sh.add(BigDecimal.valueOf(qds_help.getInt("barname")));
            qds_help.next();
        }
        qds_help.goToRow(r);
    }
}
