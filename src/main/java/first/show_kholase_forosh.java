/*
 * Shows a table of sale rows built in memory from two datasets passed in by the caller, with
 * footer fields for the totals and for a weighted date called ras. jbInit copies rows from
 * qds_factn into queryDataSet1, and also from qds_factn_other when pub_var.answer is set, keeping
 * only rows whose avarez fits the kodom mode. It then sets up the table, the renderers and the
 * listeners. set_tah_jam then fills the totals, and get_ras with Eval_Ras derives the ras date.
 * The cell renderers record the selected row in rowno, and windowActivated uses it to restore the
 * selection. Escape, or any key while pub_var.takhfif_kh is blank, closes the dialog through
 * exit_proc.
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
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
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

import teltevia.chap_mab_fi_ted_nam_tar_factno;

import variables.pub_var;

public class show_kholase_forosh extends JDialog
{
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
    QueryDataSet queryDataSet1 = new QueryDataSet();
    /**
     * Row most recently painted as selected by one of the renderers; windowActivated selects it
     * again when the dialog regains focus.
     */
    int rowno = 0;
    /**
     * Column of the focused selected cell, written by the renderers when hasFocus is true.
     */
    int colno = 0;
    /**
     * Number of next() or prior() steps one PageDown or PageUp press makes on queryDataSet1.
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
    TableColumn col_factno;
    /**
     * Footer fields: jbl6 gets the tedad total, jbl7 the mablagh total and jbl8 the ras text; each
     * keeps its blank initial text when there are no rows.
     */
    JTextField jbl6 = new JTextField("  ");
    JTextField jbl7 = new JTextField("  ");
    JTextField jbl8 = new JTextField("  ");
    Color abi = new Color(0, 0, 160);
    /**
     * Background of selected cells in every renderer; unselected cells use white.
     */
    Color abi_brith = new Color(205, 205, 255);
    String cond = "";
    /**
     * Source rows; both datasets must expose avarez, mablagh, fi, tedad, saheb_nam, mohlat,
     * factdate and factno.
     */
    QueryDataSet qds_factn;
    QueryDataSet qds_factn_other;
    QueryDataSet ras_query = new QueryDataSet();
    /**
     * Filter mode from noe: 1 keeps rows whose avarez is zero, 2 keeps rows whose avarez is
     * nonzero, and any other value keeps no rows.
     */
    int kodom = 0;

    /**
     * The datasets and mode are stored before jbInit because jbInit reads them at once. If jbInit
     * throws, its message is shown and pack() is skipped.
     */
    public show_kholase_forosh(Frame frame, String title, boolean modal, QueryDataSet qds_factno, QueryDataSet qds_factno_other, int noe)
    {
        super(frame, title, modal);
        this.kodom = noe;
        this.qds_factn = qds_factno;
        this.qds_factn_other = qds_factno_other;
        try
        {
            jbInit();
            pack();
        }
        catch(Exception exception)
        {
            JOptionPane.showMessageDialog(null, exception.getMessage());
        }
    }

    private void jbInit() throws Exception
    {
        // Resets two shared pub_var fields whenever this dialog is built.
        pub_var.temp_str = "";
        pub_var.new_upd_del = 0;
        // jPanel1 is added here and added again at the north position further down; Container.add
        // detaches a component from its current place first, so only the north placement stays.
        getContentPane().add(jPanel1, BorderLayout.WEST);
        setCursor(pub_var.hand_cursor);
        // Opens queryDataSet1 with the seven forosh columns in the order the table columns below
        // expect (index 0 mablagh to 6 factno); the rows shown are the ones inserted in the loops
        // that follow.
        pub_var.query(queryDataSet1, "select mablagh ,fi ,tedad  ,saheb_nam ,mohlat ,factdate ,factno   from forosh  where factno=-1 ");
        queryDataSet1.open();
        queryDataSet1.setRowId("factno", true);
        qds_factn.first();
        while(qds_factn.inBounds())
        {
            // The avarez test uses floatValue, so avarez must be non-null in every row. Example:
            // with kodom 1, a row with avarez 0.00 is copied and a row with avarez 5 is skipped.
            if(this.kodom == 2 && qds_factn.getBigDecimal("avarez").floatValue() != 0)
            {
                queryDataSet1.insertRow(false);
                queryDataSet1.setBigDecimal("mablagh", qds_factn.getBigDecimal("mablagh"));
                queryDataSet1.setBigDecimal("fi", qds_factn.getBigDecimal("fi"));
                queryDataSet1.setBigDecimal("tedad", qds_factn.getBigDecimal("tedad"));
                queryDataSet1.setString("saheb_nam", qds_factn.getString("saheb_nam"));
                queryDataSet1.setString("mohlat", qds_factn.getString("mohlat"));
                queryDataSet1.setString("factdate", qds_factn.getString("factdate"));
                queryDataSet1.setInt("factno", qds_factn.getInt("factno"));
            }
            if(this.kodom == 1 && qds_factn.getBigDecimal("avarez").floatValue() == 0)
            {
                queryDataSet1.insertRow(false);
                queryDataSet1.setBigDecimal("mablagh", qds_factn.getBigDecimal("mablagh"));
                queryDataSet1.setBigDecimal("fi", qds_factn.getBigDecimal("fi"));
                queryDataSet1.setBigDecimal("tedad", qds_factn.getBigDecimal("tedad"));
                queryDataSet1.setString("saheb_nam", qds_factn.getString("saheb_nam"));
                queryDataSet1.setString("mohlat", qds_factn.getString("mohlat"));
                queryDataSet1.setString("factdate", qds_factn.getString("factdate"));
                queryDataSet1.setInt("factno", qds_factn.getInt("factno"));
            }
            qds_factn.next();
        }
        // Rows from the second dataset are only added when pub_var.answer is true, and their
        // saheb_nam gets "  ( X )" appended so they can be told apart in the table.
        if(pub_var.answer)
            for(qds_factn_other.first(); qds_factn_other.inBounds(); qds_factn_other.next())
            {
                if(this.kodom == 2 && qds_factn_other.getBigDecimal("avarez").floatValue() != 0)
                {
                    queryDataSet1.insertRow(false);
                    queryDataSet1.setBigDecimal("mablagh", qds_factn_other.getBigDecimal("mablagh"));
                    queryDataSet1.setBigDecimal("fi", qds_factn_other.getBigDecimal("fi"));
                    queryDataSet1.setBigDecimal("tedad", qds_factn_other.getBigDecimal("tedad"));
                    queryDataSet1.setString("saheb_nam", (new StringBuffer()).append(qds_factn_other.getString("saheb_nam")).append("  ( X )").toString());
                    queryDataSet1.setString("mohlat", qds_factn_other.getString("mohlat"));
                    queryDataSet1.setString("factdate", qds_factn_other.getString("factdate"));
                    queryDataSet1.setInt("factno", qds_factn_other.getInt("factno"));
                }
                if(this.kodom == 1 && qds_factn_other.getBigDecimal("avarez").floatValue() == 0)
                {
                    queryDataSet1.insertRow(false);
                    queryDataSet1.setBigDecimal("mablagh", qds_factn_other.getBigDecimal("mablagh"));
                    queryDataSet1.setBigDecimal("fi", qds_factn_other.getBigDecimal("fi"));
                    queryDataSet1.setBigDecimal("tedad", qds_factn_other.getBigDecimal("tedad"));
                    queryDataSet1.setString("saheb_nam", (new StringBuffer()).append(qds_factn_other.getString("saheb_nam")).append("  ( X )").toString());
                    queryDataSet1.setString("mohlat", qds_factn_other.getString("mohlat"));
                    queryDataSet1.setString("factdate", qds_factn_other.getString("factdate"));
                    queryDataSet1.setInt("factno", qds_factn_other.getInt("factno"));
                }
            }

        jdbTable1.setDataSet(queryDataSet1);
        // Sorts the collected rows by factdate after both loops, so row order no longer depends on
        // the source datasets.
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
        // Column widths are fractions of the screen width; at 1920 pixels they come to 320, 240,
        // 240, 384, 213, 213 and 192.
        int x = Toolkit.getDefaultToolkit().getScreenSize().width;
        int y = Toolkit.getDefaultToolkit().getScreenSize().height;
        col_mab = new TableColumn(0);
        col_mab.setHeaderValue("مبلغ");
        col_mab.setPreferredWidth(x / 6);
        col_fi = new TableColumn(1);
        col_fi.setHeaderValue("فی");
        col_fi.setPreferredWidth(x / 8);
        col_tedad = new TableColumn(2);
        col_tedad.setHeaderValue("تعداد");
        col_tedad.setPreferredWidth(x / 8);
        col_saheb_nam = new TableColumn(3);
        col_saheb_nam.setHeaderValue("خریدار");
        col_saheb_nam.setPreferredWidth(x / 5);
        col_mohlat = new TableColumn(4);
        col_mohlat.setHeaderValue("راس تسویه");
        col_mohlat.setPreferredWidth(x / 9);
        col_factdate = new TableColumn(5);
        col_factdate.setHeaderValue("تاریخ");
        col_factdate.setPreferredWidth(x / 9);
        col_factno = new TableColumn(6);
        col_factno.setHeaderValue("شماره");
        col_factno.setPreferredWidth(x / 10);
        // Binds model columns 0 to 6 to the TableColumn objects above, so the custom headers,
        // widths and renderers replace the defaults.
        jdbTable1.setCustomColumns(new CustomColumnsDescriptor(new int[] {
            0, 1, 2, 3, 4, 5, 6
        }, new TableColumn[] {
            col_mab, col_fi, col_tedad, col_saheb_nam, col_mohlat, col_factdate, col_factno
        }));
        // Each column gets its own JLabel because every renderer reuses the one label it was given
        // for every cell it paints.
        JLabel mab_lable = new JLabel(" ");
        col_mab.setCellRenderer(new MablaghRender(mab_lable));
        JLabel fi_lable = new JLabel(" ");
        col_fi.setCellRenderer(new MablaghRender(fi_lable));
        JLabel ted_lable = new JLabel(" ");
        col_tedad.setCellRenderer(new MablaghRender(ted_lable));
        JLabel nam_lable = new JLabel(" ");
        col_saheb_nam.setCellRenderer(new PersianRender(nam_lable));
        JLabel moh_lable = new JLabel(" ");
        col_mohlat.setCellRenderer(new AdadRender(moh_lable));
        JLabel date_lable = new JLabel(" ");
        col_factdate.setCellRenderer(new AdadRender(date_lable));
        JLabel fact_lable = new JLabel(" ");
        col_factno.setCellRenderer(new AdadRender(fact_lable));
        // Consuming an event keeps the table's default handling from running as well.
        jdbTable1.addKeyListener(new KeyAdapter() {

            // A blank pub_var.takhfif_kh turns every pressed key into Escape, so any key then
            // closes the dialog.
            public void keyPressed(KeyEvent e)
            {
                if(pub_var.takhfif_kh.trim().length() == 0)
                    e.setKeyCode(KeyEvent.VK_ESCAPE);
                switch(e.getKeyCode())
                {
                // Moves the cursor line_per_page rows by calling next() that many times; the table
                // follows the dataset cursor.
                case KeyEvent.VK_PAGE_DOWN:
                    e.consume();
                    for(int j = 1; j <= line_per_page; j++)
                        queryDataSet1.next();

                    break;

                case KeyEvent.VK_PAGE_UP:
                    e.consume();
                    for(int j = 1; j <= line_per_page; j++)
                        queryDataSet1.prior();

                    break;

                // The row count is checked first so that End and Home do nothing on an empty
                // dataset.
                case KeyEvent.VK_END:
                    e.consume();
                    if(queryDataSet1.getRowCount() >= 1)
                        queryDataSet1.last();
                    break;

                case KeyEvent.VK_HOME:
                    e.consume();
                    if(queryDataSet1.getRowCount() >= 1)
                        queryDataSet1.first();
                    break;

                case KeyEvent.VK_SPACE:
                    e.consume();
                    break;

                // getRow is zero-based, so with 5 rows and getRow() at 4 the cursor is already on
                // the last row and Down does nothing.
                case KeyEvent.VK_DOWN:
                    e.consume();
                    if(queryDataSet1.getRow() == queryDataSet1.getRowCount() - 1 || queryDataSet1.rowCount() == 0)
                    {
                        e.consume();
                        break;
                    }
                    queryDataSet1.next();
                    break;

                // Up stops at row 0 and on an empty dataset in the same way Down stops at the end.
                case KeyEvent.VK_UP:
                    e.consume();
                    if(queryDataSet1.getRow() == 0 || queryDataSet1.rowCount() == 0)
                    {
                        e.consume();
                        break;
                    }
                    queryDataSet1.prior();
                    break;

                // F8 hands the current queryDataSet1, with its sort order and cursor, to
                // chap_mab_fi_ted_nam_tar_factno.
                case KeyEvent.VK_F8:
                    e.consume();
                    new chap_mab_fi_ted_nam_tar_factno(null, "", true, queryDataSet1, "چاپ شماره فاکتورها  ");
                    break;

                // Delete, Insert, F10, Enter and Space are consumed so the table does nothing on
                // them.
                case KeyEvent.VK_DELETE:
                    e.consume();
                    break;

                case KeyEvent.VK_INSERT: 
                    e.consume();
                    break;

                case KeyEvent.VK_F10:
                    e.consume();
                    break;

                case KeyEvent.VK_ENTER:
                    e.consume();
                    break;

                // Escape is not consumed; exit_proc closes the dataset and disposes the dialog.
                case KeyEvent.VK_ESCAPE:
                    exit_proc();
                    break;
                }
            }

            public void keyReleased(KeyEvent e)
            {
            }

        });
        x = Toolkit.getDefaultToolkit().getScreenSize().width;
        y = Toolkit.getDefaultToolkit().getScreenSize().height;
        // Header panel height is one eighteenth of the screen height, for example 60 pixels on a
        // 1080-pixel screen.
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
        // Footer panel height is y/13+5 (88 on a 1080-pixel screen); the three fields sit y/100+10
        // pixels from its top (20 there), at x positions 10, 250 and 500.
        jPanel2.setLayout(new XYLayout(x, y / 13 + 5));
        jPanel2.add(jbl7, new XYConstraints(10, y / 100 + 10, 200, 35));
        jPanel2.add(jbl6, new XYConstraints(250, y / 100 + 10, 220, 35));
        jPanel2.add(jbl8, new XYConstraints(500, y / 100 + 10, 400, 35));
        getContentPane().add(jPanel1, BorderLayout.NORTH);
        getContentPane().add(tableScrollPane1, BorderLayout.CENTER);
        getContentPane().add(jPanel2, BorderLayout.SOUTH);
        jdbTable1.setOpaque(true);
        tableScrollPane1.setOpaque(true);
        jPanel1.setOpaque(true);
        jPanel2.setOpaque(true);
        addWindowListener(new WindowAdapter() {

            public void windowClosing(WindowEvent e)
            {
                exit_proc();
            }

            // Each time the window is activated, focus returns to the table and the row last
            // painted as selected (rowno) is selected again in column 2.
            public void windowActivated(WindowEvent windowEvent)
            {
                jdbTable1.requestFocus(true);
                tableScrollPane1.repaint();
                jdbTable1.changeSelection(rowno, 2, false, true);
            }

        });
        // Tooltips are switched off through the shared ToolTipManager, which affects every
        // component in the application, not just this dialog.
        ToolTipManager.sharedInstance().setEnabled(false);
        jdbTable1.getTableHeader().addMouseListener(new MouseAdapter() {

            public void mouseClicked(MouseEvent e)
            {
                // On every header click, the same seven columns with their headers, widths and
                // renderers are applied again.
                jdbTable1.setCustomColumns(new CustomColumnsDescriptor(new int[] {
                    0, 1, 2, 3, 4, 5, 6
                }, new TableColumn[] {
                    col_mab, col_fi, col_tedad, col_saheb_nam, col_mohlat, col_factdate, col_factno
                }));
            }
        });
        // set_tah_jam runs before get_ras; both walk queryDataSet1 from the first row and put the
        // cursor back afterwards.
        set_tah_jam();
        String sx = get_ras();
        // sx holds year at positions 1-4, month at 6-7 and day at 9-10; the label shows them in
        // day/month/year order; it stays blank when Eval_Ras gives no date.
        if(sx.trim().length() != 0)
            jbl8.setText((new StringBuffer()).append("راس فروش\u00a0\u00a0=\u00a0\u00a0 ").append(pub_var.substr(sx, 9, 2)).append("/").append(pub_var.substr(sx, 6, 2)).append("/").append(pub_var.substr(sx, 1, 4)).append("  روزه").append(pub_var.tole_bed).toString());
    }

    /**
     * One-based substring of length tol; for example substr("abcdefghij", 6, 2) calls substring(5,
     * 7) and returns "fg".
     */
    static String substr(String in, int beg, int tol)
    {
        return in.substring(beg - 1, (beg + tol) - 1);
    }

    /**
     * Reached from Escape and from closing the window: closes the dataset, empties the content
     * pane and disposes the dialog.
     */
    public void exit_proc()
    {
        queryDataSet1.close();
        last_frm.getContentPane().removeAll();
        dispose();
        System.gc();
    }

    /**
     * Renders text right to left with a leading space; a null value shows as blanks. Painting a
     * selected cell stores its row in rowno.
     */
    public class PersianRender
        implements TableCellRenderer
    {

        JLabel n_lable;

        public PersianRender(JLabel in_lable)
        {
            n_lable = in_lable;
            n_lable.setOpaque(true);
            n_lable.setFont(pub_var.times_plain18);
            n_lable.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
            n_lable.setHorizontalAlignment(SwingConstants.RIGHT);
        }

        /**
         * Called by the table for every visible cell, so rowno and colno end up holding the last
         * selected cell painted.
         */
        public Component getTableCellRendererComponent(JTable table, Object val, boolean isSelected, boolean hasFocus, int row, int column)
        {
            if(val != null && val.toString() != null){
                n_lable.setText((new StringBuffer()).append(" ").append(val.toString()).toString());
            }else{
                n_lable.setText("          ");
            }
            if(isSelected)
            {
                n_lable.setForeground(Color.black);
                n_lable.setBackground(abi_brith);
                rowno = row;
                if(hasFocus)
                {
                    colno = column;
                    n_lable.setForeground(Color.black);
                    n_lable.setBackground(abi_brith);
                }
            } else
            {
                n_lable.setForeground(Color.black);
                n_lable.setBackground(Color.white);
            }
            return n_lable;
        }
    }

    public class english_render
        implements TableCellRenderer
    {

        JLabel e_lable;

        public english_render(JLabel en_lable)
        {
            e_lable = en_lable;
            e_lable.setOpaque(true);
            e_lable.setFont(pub_var.farsi21);
            e_lable.setHorizontalAlignment(SwingConstants.LEFT);
        }

        public Component getTableCellRendererComponent(JTable table, Object val, boolean isSelected, boolean hasFocus, int row, int column)
        {
            if(val != null && val.toString() != null){
                e_lable.setText(val.toString());
            }else{
                e_lable.setText("              ");
            }
            if(isSelected)
            {
                e_lable.setForeground(Color.black);
                e_lable.setBackground(abi_brith);
                rowno = row;
                if(hasFocus)
                {
                    colno = column;
                    e_lable.setForeground(Color.black);
                    e_lable.setBackground(abi_brith);
                }
            } else
            {
                e_lable.setForeground(Color.black);
                e_lable.setBackground(Color.white);
            }
            return e_lable;
        }
    }

    /**
     * Renders numeric columns by parsing the cell text as a double and formatting it with nf plus
     * a trailing space. In an English default locale, 1234567.5 shows as "1,234,567.5 ". Blank
     * text is left unformatted, while text that cannot be parsed as a number would throw
     * NumberFormatException.
     */
    public class MablaghRender
        implements TableCellRenderer
    {

        JLabel d_lable;

        public MablaghRender(JLabel in_lable)
        {
            d_lable = in_lable;
            d_lable.setOpaque(true);
            d_lable.setFont(pub_var.adad25);
            d_lable.setHorizontalAlignment(SwingConstants.RIGHT);
        }

        public Component getTableCellRendererComponent(JTable table, Object val, boolean isSelected, boolean hasFocus, int row, int column)
        {
            if(val != null && val.toString() != null){
                d_lable.setText(val.toString());
            }else{
                d_lable.setText("          ");
            }
            // Null values were replaced by spaces above, and trimming them gives length 0, so they
            // skip the number formatting.
            if(d_lable.getText().toString().trim().length() != 0){
                d_lable.setText((new StringBuffer()).append(nf.format(Double.valueOf(d_lable.getText()))).append(" ").toString());
            }
            if(isSelected)
            {
                d_lable.setForeground(Color.black);
                d_lable.setBackground(abi_brith);
                rowno = row;
                if(hasFocus)
                {
                    colno = column;
                    d_lable.setForeground(Color.black);
                    d_lable.setBackground(abi_brith);
                }
            } else
            {
                d_lable.setForeground(Color.black);
                d_lable.setBackground(Color.white);
            }
            return d_lable;
        }
    }

    /**
     * Renders factdate, mohlat and factno centered, passing the value through pub_var.remove_ashar
     * before display.
     */
    public class AdadRender
        implements TableCellRenderer
    {

        JLabel a_lable;

        public AdadRender(JLabel in_lable)
        {
            a_lable = in_lable;
            a_lable.setOpaque(true);
            a_lable.setFont(pub_var.adad23);
            a_lable.setHorizontalAlignment(SwingConstants.CENTER);
        }

        public Component getTableCellRendererComponent(JTable table, Object val, boolean isSelected, boolean hasFocus, int row, int column)
        {
            if(val != null && val.toString() != null){
                a_lable.setText(pub_var.remove_ashar(val.toString()));
            }else{
                a_lable.setText("          ");
            }
            if(isSelected)
            {
                a_lable.setForeground(Color.black);
                a_lable.setBackground(abi_brith);
                rowno = row;
                if(hasFocus)
                {
                    colno = column;
                    a_lable.setForeground(Color.black);
                    a_lable.setBackground(abi_brith);
                }
            } else
            {
                a_lable.setForeground(Color.black);
                a_lable.setBackground(Color.white);
            }
            return a_lable;
        }
    }

    /**
     * Sums tedad and mablagh over all rows into jbl6 and jbl7. With rows of mablagh 100 and 250
     * and tedad 2 and 3, jbl7 shows 350 and jbl6 shows 5. With no rows it returns early and the
     * fields keep their blank text.
     */
    public void set_tah_jam()
    {
        BigDecimal v_ted;
        BigDecimal v_mab;
        v_ted = BigDecimal.ZERO;
        v_mab = BigDecimal.ZERO;
        if(queryDataSet1.getRowCount() == 0)
            return;
        // The current row is saved so the table cursor is the same after the summing loop.
        int r = queryDataSet1.row();
        queryDataSet1.first();
        while(queryDataSet1.inBounds()) {
            // A null tedad is skipped, but mablagh is added unchecked and so must be present in
            // every row.
            if(queryDataSet1.getBigDecimal("tedad") != null && queryDataSet1.getBigDecimal("tedad").toString().length() != 0)
                v_ted = v_ted.add(queryDataSet1.getBigDecimal("tedad"));
            v_mab = v_mab.add(queryDataSet1.getBigDecimal("mablagh"));
            queryDataSet1.next();
        }
        jbl7.setText(nf.format(v_mab));
        jbl6.setText(nf.format(v_ted));
        jdbTable1.requestFocus(true);
        queryDataSet1.goToRow(r);
        jdbTable1.repaint();
    }

    /**
     * Copies each table row into ras_query, with radif taking factno, mablagh copied, and both
     * sodor and sarresid taking factdate. It then computes the ras date with Eval_Ras and discards
     * ras_query, returning an empty string when there are no rows or the date text cannot be
     * parsed.
     */
    private String get_ras()
    {
        String javab = "";
        BigDecimal tmab = BigDecimal.ZERO;
        // ras_query is opened with the ras column layout and filled only from the loop below.
        pub_var.query(ras_query, "select  radif, sodor, sarresid, mablagh, roz, datef  from ras  where radif=-1 ");
        ras_query.open();
        ras_query.setRowId("radif", true);
        try{
            int curr_row = queryDataSet1.getRow();
            if(queryDataSet1.getRowCount() != 0){
                for(queryDataSet1.first(); queryDataSet1.inBounds(); queryDataSet1.next()){
                ras_query.insertRow(false);
                ras_query.setInt("radif", queryDataSet1.getInt("factno"));
                ras_query.setBigDecimal("mablagh", queryDataSet1.getBigDecimal("mablagh"));
                ras_query.setString("sodor", queryDataSet1.getString("factdate"));
                ras_query.setString("sarresid", queryDataSet1.getString("factdate"));
                tmab = tmab.add(ras_query.getBigDecimal("mablagh"));
                }
                // Puts the table cursor back on the row it was on before the copy loop.
                queryDataSet1.goToRow(curr_row);
            }
        }
        catch(Exception ex){
            JOptionPane.showMessageDialog(null, ex.getMessage());
        }
        javab = Eval_Ras();
        // cancel drops the pending inserted row before close, so only the returned string comes
        // out of ras_query.
        ras_query.cancel();
        ras_query.close();
        return javab;
    }

    /**
     * First finds the smallest sodor by comparing the date strings and copies it into every row's
     * sodor. Each row's roz is then tole_shamsi from that date to its own sarresid, and the roz
     * values are averaged with mablagh as the weight. The result is the date add_shamsi gives for
     * that date plus the average, and the average is also stored in pub_var.tole_bed. The string
     * comparison orders dates correctly only when they share a fixed-width year-month-day layout.
     */
    private String Eval_Ras()
    {
        String rass = "";
        tole tol_tol = new tole(0, 0, 0, 0, 0, 0);
        String lowest_rcvd = "";
        try{
            if(ras_query.rowCount() != 0){
                ras_query.first();
                lowest_rcvd = ras_query.getString("sodor");
                // next() returns false after the last row, so this loop checks rows two to n after
                // the first row was read above.
                while(ras_query.next()){
                    if(ras_query.getString("sodor").trim().compareToIgnoreCase(lowest_rcvd.trim()) < 0){
                        lowest_rcvd = ras_query.getString("sodor");
                    }
                }
                ras_query.first();
                ras_query.setString("sodor", lowest_rcvd);
                while(ras_query.next()){
                    ras_query.setString("sodor", lowest_rcvd);
                }
                ras_query.first();
                String t_rcvd = ras_query.getString("sodor");
                String t_wrtd = ras_query.getString("sarresid");
                // Each date is read from fixed positions (year 1-4, month 6-7, day 9-10); text at
                // those positions that is not a number raises NumberFormatException, which the
                // catch below reports.
                int ss1 = Integer.valueOf(pub_var.substr(t_rcvd, 1, 4)).intValue();
                int mm1 = Integer.valueOf(pub_var.substr(t_rcvd, 6, 2)).intValue();
                int rr1 = Integer.valueOf(pub_var.substr(t_rcvd, 9, 2)).intValue();
                int ss2 = Integer.valueOf(pub_var.substr(t_wrtd, 1, 4)).intValue();
                int mm2 = Integer.valueOf(pub_var.substr(t_wrtd, 6, 2)).intValue();
                int rr2 = Integer.valueOf(pub_var.substr(t_wrtd, 9, 2)).intValue();
                ras_query.setInt("roz", tol_tol.tole_shamsi(ss1, mm1, rr1, ss2, mm2, rr2));
                while(ras_query.next()){
                     t_rcvd = ras_query.getString("sodor");
                     t_wrtd = ras_query.getString("sarresid");
                     ss1 = Integer.valueOf(pub_var.substr(t_rcvd, 1, 4)).intValue();
                     mm1 = Integer.valueOf(pub_var.substr(t_rcvd, 6, 2)).intValue();
                     rr1 = Integer.valueOf(pub_var.substr(t_rcvd, 9, 2)).intValue();
                     ss2 = Integer.valueOf(pub_var.substr(t_wrtd, 1, 4)).intValue();
                     mm2 = Integer.valueOf(pub_var.substr(t_wrtd, 6, 2)).intValue();
                     rr2 = Integer.valueOf(pub_var.substr(t_wrtd, 9, 2)).intValue();
                     ras_query.setInt("roz", tol_tol.tole_shamsi(ss1, mm1, rr1, ss2, mm2, rr2));
                }
                // amount-weighted average of the day counts
                BigDecimal t_mab = new BigDecimal(0);
                BigDecimal vazn = new BigDecimal(0);
                ras_query.first();
                t_mab = t_mab.add(ras_query.getBigDecimal("mablagh"));
                vazn = vazn.add(ras_query.getBigDecimal("mablagh").multiply(BigDecimal.valueOf(ras_query.getInt("roz"))));
                while(ras_query.next()){
                    t_mab = t_mab.add(ras_query.getBigDecimal("mablagh"));
                    vazn = vazn.add(ras_query.getBigDecimal("mablagh").multiply(BigDecimal.valueOf(ras_query.getInt("roz"))));
                }
                // divide keeps vazn's scale and rounds up. With mablagh 100 and roz 10 plus
                // mablagh 300 and roz 3, vazn is 1900 and t_mab is 400. With whole-number amounts
                // that gives 5; with amounts of scale 2 it gives 4.75, and the int cast gives 4. A
                // t_mab of zero makes divide throw ArithmeticException, which this catch does not
                // handle.
                int tole_kol = (int)(vazn.divide(t_mab,BigDecimal.ROUND_CEILING).doubleValue());
                ss1 = Integer.valueOf(pub_var.substr(lowest_rcvd, 1, 4)).intValue();
                mm1 = Integer.valueOf(pub_var.substr(lowest_rcvd, 6, 2)).intValue();
                rr1 = Integer.valueOf(pub_var.substr(lowest_rcvd, 9, 2)).intValue();
                String rase = tol_tol.add_shamsi(ss1, mm1, rr1, tole_kol);
                // jbInit appends pub_var.tole_bed after the ras date in jbl8.
                pub_var.tole_bed = tole_kol;
                rass = rase;
    }
}
  catch(NumberFormatException ex) {
      JOptionPane.showMessageDialog(null, "بروز اشکال در محاسبه راس");
  }
// The cursor is returned to the first row; get_ras then cancels and closes ras_query.
tol_tol = null;
ras_query.first();
return rass;
}

}
