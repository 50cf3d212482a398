/*
 * Shows a modal, read-only table of cheque payments from the pardakht table, after reduce_mab has
 * lowered each row's amount. reduce_mab subtracts from that amount every tas_ent amount with the
 * same radif, then drops rows whose amount truncates to zero. jbInit builds the grid: four custom
 * columns mapped to dataset ordinals, one renderer per column, and a key listener that moves the
 * dataset cursor, which the table follows. Enter, Escape or closing the window all end in
 * exit_proc, which hands the chosen radif back through pub_var.temp_int (0 when nothing is
 * chosen), saves the caller's qds_riz only on selection, and then disposes the dialog.
 */
package first;

import com.borland.dbswing.CustomColumnsDescriptor;
import com.borland.dbswing.JdbTable;
import com.borland.dbswing.TableScrollPane;
import com.borland.dx.sql.dataset.QueryDataSet;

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
import javax.swing.DefaultCellEditor;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import variables.pub_var;

/**
 * <p>نمایش لیست پرداخت های چک</p>
 */
public class read_cheq_all extends JDialog
{

    /**
     * Number of rows PAGE_UP and PAGE_DOWN move, by calling prior or next once per row.
     */
    int line_per_page = 15;
    JPanel jpanel1 = new JPanel();
    TableScrollPane scrollPane1 = new TableScrollPane();
    JPanel jPanel2 = new JPanel();
    BorderLayout borderLayout1 = new BorderLayout();
    /**
     * Holds the pardakht rows shown in the grid; its cursor is the table's current row and is what
     * exit_proc reads radif from.
     */
    QueryDataSet qds_list = new QueryDataSet();
    JdbTable jtable = new JdbTable();
    JDialog inee = this;
    /**
     * Default-locale number format used by MablaghRender to group the digits of amounts.
     */
    NumberFormat nf = NumberFormat.getInstance();
    JLabel tot_ted = new JLabel("");
    BigDecimal mab_fac;
    /**
     * Kept as fields so the header click handler can reinstall the same column objects, with their
     * renderers, after a sort.
     */
    TableColumn c_radif, c_sarresid, c_name_bank, c_mablagh;
    Color abi = Color.white;
    /**
     * Background given to selected cells by every renderer in this dialog; unselected cells get
     * white.
     */
    Color abi_brith = new Color(205, 170, 255);
    /**
     * x and y are reused: first x is the full screen width for column widths, later both are
     * scaled to a share of the screen.
     */
    int x = 0;

    int y = 0;
    int def_sel = 0;

    /**
     * The caller's dataset; this dialog only moves its cursor to the first row and calls
     * saveChanges on it when a row is chosen.
     */
    QueryDataSet qds_riz;

    public read_cheq_all(Frame frame, String title, boolean modal, QueryDataSet qds_riz, String mab_f)
    {
        super(frame, title, modal);

        this.qds_riz = qds_riz;
        // mab_f may carry thousands separators, which pub_var.remove_kama strips before parsing.
        // This runs outside the try, so a null or non-numeric mab_f throws straight out of the
        // constructor without the message box.
        mab_fac = new BigDecimal(pub_var.remove_kama(mab_f.trim()));

        try
        {
            // Any failure while building or packing the dialog is shown to the user and rethrown
            // as IllegalStateException, so the caller never receives a half-built dialog.
            jbInit();
            pack();
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            JOptionPane.showMessageDialog(null, ex.getMessage());
            throw new IllegalStateException(ex);
        }
    }

    private void jbInit() throws Exception
    {

        scrollPane1.setBackground(Color.white);
        scrollPane1.getViewport().setBackground(Color.white);
        jtable.setBackground(pub_var.abi);

        jpanel1.setLayout(borderLayout1);
        getContentPane().add(jpanel1);

        // The dataset is closed before a new query is bound to it, then opened; radif is marked as
        // the row identifier the dataset uses to locate rows.
        qds_list.close();
        pub_var.query(qds_list, "select mablagh ,bank_name ,sarresid ,radif ,tike  from  pardakht ");
        jtable.setDataSet(qds_list);
        qds_list.open();
        qds_list.setRowId("radif", true);

//////////////////////////////////////////////////////
        reduce_mab(qds_list);
//////////////////////////////////////////////////////

        jtable.getTableHeader().setFont(pub_var.times_plain20);
        jtable.getTableHeader().setBackground(Color.gray.brighter());
        jtable.setFont(pub_var.times_bold16);
        jtable.setGridColor(Color.white.darker());
        jtable.setBorder(BorderFactory.createLineBorder(Color.black, 2));
        jtable.setRowHeight(30);
        jtable.setIntercellSpacing(new Dimension(2, 2));
        jtable.setPopupMenuEnabled(false);
        jtable.setColumnSortEnabled(true);
        jtable.setForeground(Color.white);

        // Column widths are fractions of the screen width: on a 1600-pixel screen the amount
        // column gets 320, bank name 400, due date 200 and row number 160.
        x = Toolkit.getDefaultToolkit().getScreenSize().width;
        y = pub_var.Scr_Size.height;

        c_mablagh = new TableColumn(0);
        c_mablagh.setHeaderValue("مبلغ");
        c_mablagh.setPreferredWidth(x / 5);

        c_name_bank = new TableColumn(1);
        c_name_bank.setHeaderValue("نام بانک");
        c_name_bank.setPreferredWidth((x / 4));

        c_sarresid = new TableColumn(2);
        c_sarresid.setHeaderValue("سررسید");
        c_sarresid.setPreferredWidth(x / 8);

        c_radif = new TableColumn(3);
        c_radif.setHeaderValue("ردیف");
        c_radif.setPreferredWidth(x / 10);

        // Maps dataset ordinals 0 to 3, in the order of the select (mablagh, bank_name, sarresid,
        // radif), to the four column objects. Ordinal 4, tike, is hidden, so the select list and
        // these ordinals must change together.
        jtable.setCustomColumns(new CustomColumnsDescriptor(new int[]
        {
            0, 1, 2, 3
        },
                new TableColumn[]
                {
                    c_mablagh, c_name_bank, c_sarresid, c_radif
                }));
        jtable.setHiddenColumns(new int[]
        {
            4
        });

        scrollPane1.getViewport().add(jtable);

        scrollPane1.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
        scrollPane1.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);

        jpanel1.setBackground(Color.LIGHT_GRAY);

        jPanel2.setBackground(Color.LIGHT_GRAY);

        tot_ted.setOpaque(true);
        tot_ted.setText("Enter انتخاب");
        tot_ted.setFont(pub_var.times_plain18);
        tot_ted.setSize(new Dimension(150, 30));
        tot_ted.setForeground(Color.BLACK);
        tot_ted.setHorizontalAlignment(SwingConstants.CENTER);
        tot_ted.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
        //  ---------------------------------------------------
        //ابعاد نمایش پنجره
        //  ---------------------------------------------------

        x = Toolkit.getDefaultToolkit().getScreenSize().width;
        y = pub_var.Scr_Size.height;

        // Multiplying before dividing keeps integer precision: 1600 * 600 / 1000 gives 960, while
        // 600 / 1000 alone would be 0.
        x = (x * 600) / 1000;
        y = (y * 900) / 1000;

        jPanel2.setLayout(new BorderLayout(10, 20));
        jPanel2.add(tot_ted, "Center");

        getContentPane().add(jpanel1, BorderLayout.NORTH);

        getContentPane().add(scrollPane1, BorderLayout.CENTER);
        getContentPane().add(jPanel2, BorderLayout.SOUTH);

        jtable.setOpaque(true);
        scrollPane1.setOpaque(true);
        jpanel1.setOpaque(true);
        jPanel2.setOpaque(true);

        // Column sorting is enabled, so a header click sorts. After every click this handler
        // reinstalls the four column objects with their renderers and moves the selection to row
        // 0, column 0.
        jtable.getTableHeader().addMouseListener(new MouseAdapter()
        {
            public void mouseClicked(MouseEvent e)
            {
                jtable.setCustomColumns(new CustomColumnsDescriptor(new int[]
                {
                    0, 1, 2, 3
                },
                        new TableColumn[]
                        {
                            c_mablagh, c_name_bank, c_sarresid, c_radif
                        }));
                jtable.changeSelection(0, 0, false, true);
            }
        });

        /////////////////////////////////////////////////////////////////
        //تنظیم مربوط به جدول
        ////////////////////////////////////////////////////////////////
        jtable.removeEditor();
        jtable.setEditable(false);

        jtable.addKeyListener(new KeyAdapter()
        {

            public void keyPressed(KeyEvent e)
            {
                // Navigation keys move the qds_list cursor, which the grid follows. Each handled
                // key is consumed so JTable's own key handling does not move the selection a
                // second time.
                switch (e.getKeyCode())
                {

                    case KeyEvent.VK_ENTER: //انتخاب
                        exit_proc(1);
                        break;

                    case KeyEvent.VK_DOWN:
                        e.consume();
                        // At the last row, or with no rows, Down does nothing: with 10 rows, row 9
                        // is the last, so the method returns without calling next.
                        if (qds_list.getRow() == qds_list.getRowCount() - 1 || qds_list.rowCount() == 0)
                        {
                            e.consume();
                            return;
                        }
                        qds_list.next();

                        break;

                    case KeyEvent.VK_UP:
                        e.consume();

                        // At row 0, or with no rows, Up returns without calling prior.
                        if (qds_list.getRow() == 0 || qds_list.rowCount() == 0)
                        {
                            e.consume();
                            return;
                        }
                        qds_list.prior();
                        break;

                    case KeyEvent.VK_PAGE_DOWN:
                        e.consume();

                        // Calls next 15 times, so from row 3 the cursor lands on row 18 when the
                        // dataset is that long.
                        for (int j = 1; j <= line_per_page; j++)
                        {
                            qds_list.next();
                        }
                        break;

                    case KeyEvent.VK_PAGE_UP:
                        e.consume();

                        for (int j = 1; j <= line_per_page; j++)
                        {
                            qds_list.prior();
                        }
                        break;

                    case KeyEvent.VK_HOME:
                        e.consume();
                        // With an empty dataset, Home returns without moving the cursor; End below
                        // does the same.
                        if (qds_list.getRowCount() < 1)
                        {
                            return;
                        }
                        qds_list.first();
                        break;

                    case KeyEvent.VK_END:

                        e.consume();
                        if (qds_list.getRowCount() < 1)
                        {
                            return;
                        }
                        qds_list.last();
                        break;

                    // Escape leaves without a selection, so exit_proc sets pub_var.temp_int to 0.
                    case KeyEvent.VK_ESCAPE:
                        exit_proc(0);
                        break;
                }
            }

            public void keyReleased(KeyEvent e)
            {
            }

        });

        ////////////////////////////////////////////////////////////////

        JLabel rad_lable = new JLabel(" ");
        // Each renderer owns one JLabel that is reused for every cell of its column. Text and
        // colours are reset on every call, so nothing carries over from one cell to the next.
        c_radif.setCellRenderer(new AdadRender(rad_lable));

        JLabel sar_lable = new JLabel(" ");
        c_sarresid.setCellRenderer(new AdadRender(sar_lable));

        JLabel name_lable = new JLabel(" ");
        c_name_bank.setCellRenderer(new PersianRender(name_lable));

        JLabel mab_lable = new JLabel(" ");
        c_mablagh.setCellRenderer(new MablaghRender(mab_lable));

        // Editor for the amount column; its listener consumes keys other than Escape. In keyTyped,
        // getKeyCode is always VK_UNDEFINED, so every typed character is consumed there.
        JTextField tf_m = new JTextField();
        tf_m.setBackground(Color.yellow);
        tf_m.setForeground(Color.black);
        tf_m.setHorizontalAlignment(SwingConstants.LEFT);
        tf_m.setFont(pub_var.adad23);
        tf_m.setOpaque(true);
        tf_m.addKeyListener(new KeyAdapter()
        {

            public void keyPressed(KeyEvent e)
            {
                if (e.getKeyCode() != KeyEvent.VK_ESCAPE)
                {
                    e.consume();
                }
            }

            public void keyTyped(KeyEvent e)
            {
                if (e.getKeyCode() != KeyEvent.VK_ESCAPE)
                {
                    e.consume();
                }
            }

            public void keyReleased(KeyEvent e)
            {
                if (e.getKeyCode() != KeyEvent.VK_ESCAPE)
                {
                    e.consume();
                }

            }

        });
        DefaultCellEditor dce_m = new DefaultCellEditor(tf_m);
        c_mablagh.setCellEditor(dce_m);

        // Closing the window behaves like Escape. Activation gives the table focus so its key
        // listener receives the navigation keys.
        addWindowListener(new WindowAdapter()
        {
            public void windowClosing(WindowEvent e)
            {
                exit_proc(0);
            }

            public void windowActivated(WindowEvent e)
            {
                jtable.requestFocus(true);
            }

        });

    } // end  init

    //-----------------------------------------------------
    public class PersianRender extends Object implements TableCellRenderer
    {

        /**
         * A single label reused for every bank-name cell; it is set up right-to-left and
         * right-aligned in the constructor.
         */
        JLabel n_lable;

        public PersianRender(JLabel in_lable)
        {
            super();
            n_lable = in_lable;
            n_lable.setOpaque(true);
            n_lable.setFont(pub_var.times_plain18);
            n_lable.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
            n_lable.setHorizontalAlignment(JLabel.RIGHT);
        }

        public Component getTableCellRendererComponent(JTable table, Object val,
                boolean isSelected, boolean hasFocus, int row, int column)
        {

            // A non-null value is shown with one leading space; a null value becomes a run of
            // blanks, so the opaque label still paints the cell background.
            if (val != null && val.toString() != null)
            {
                n_lable.setText(new StringBuffer().append(" ").append(val.toString()).toString());
            }
            else
            {
                n_lable.setText("          ");
            }

            if (isSelected)
            {

                n_lable.setForeground(Color.black);
                n_lable.setBackground(abi_brith);

            }
            else
            {

                n_lable.setForeground(Color.black);
                n_lable.setBackground(Color.white);

            }
            return n_lable;
        }
    }

    //-----------------------------------------------------
    public class english_render extends Object implements TableCellRenderer
    {
        /**
         * A centred label using farsi21, filled with the value's text as it is, with no extra
         * space.
         */
        JLabel e_lable;

        public english_render(JLabel en_lable)
        {
            super();
            e_lable = en_lable;
            e_lable.setOpaque(true);
            e_lable.setFont(pub_var.farsi21);
            e_lable.setHorizontalAlignment(SwingConstants.CENTER);
        }

        public Component getTableCellRendererComponent(JTable table, Object val,
                boolean isSelected, boolean hasFocus, int row, int column)
        {
            if (val != null && val.toString() != null)
            {
                e_lable.setText(val.toString());
            }
            else
            {
                e_lable.setText("              ");
            }
            if (isSelected)
            {
                e_lable.setForeground(Color.black);

                e_lable.setBackground(abi_brith);

            }
            else
            {
                e_lable.setForeground(Color.black);

                e_lable.setBackground(Color.white);
            }
            return e_lable;
        }
    }

//-----------------------------------------------------
    public class MablaghRender extends Object implements TableCellRenderer
    {

        /**
         * The label for amount cells, right-aligned in the adad25 font.
         */
        JLabel d_lable;

        public MablaghRender(JLabel in_lable)
        {
            super();
            d_lable = in_lable;
            d_lable.setOpaque(true);
            d_lable.setFont(pub_var.adad25);
            d_lable.setHorizontalAlignment(JLabel.RIGHT);
        }

        public Component getTableCellRendererComponent(JTable table, Object val,
                boolean isSelected, boolean hasFocus, int row, int column)
        {
            if (val != null && val.toString() != null)
            {
                d_lable.setText(val.toString());
            }
            else
            {
                d_lable.setText("          ");
            }
            // The blank placeholder for null fails this trim check, so only real values are
            // formatted. 1250000 becomes "1,250,000 " in a locale that groups with commas.
            if (d_lable.getText().toString().trim().length() != 0)
            {
                d_lable.setText(new StringBuffer().append(nf.format(Double.valueOf(d_lable.getText())))
                        .append(" ").toString());
            }
            if (isSelected)
            {
                d_lable.setForeground(Color.black);
                d_lable.setBackground(abi_brith);
            }
            else
            {
                d_lable.setForeground(Color.black);
                d_lable.setBackground(Color.white);
            }
            return d_lable;
        }
    }

//-----------------------------------------------------
    public class AdadRender extends Object implements TableCellRenderer
    {

        /**
         * A centred label in the adad23 font, used here for the row number and due date columns.
         */
        JLabel a_lable;

        public AdadRender(JLabel in_lable)
        {
            super();
            a_lable = in_lable;
            a_lable.setOpaque(true);
            a_lable.setFont(pub_var.adad23);
            a_lable.setHorizontalAlignment(SwingConstants.CENTER);
        }

        public Component getTableCellRendererComponent(JTable table, Object val,
                boolean isSelected, boolean hasFocus, int row, int column)
        {
            if (val != null && val.toString() != null)
            {
                a_lable.setText(val.toString());
            }
            else
            {
                a_lable.setText("          ");
            }
            if (isSelected)
            {
                a_lable.setForeground(Color.black);

                a_lable.setBackground(abi_brith);

            }
            else
            {
                a_lable.setForeground(Color.black);

                a_lable.setBackground(Color.white);
            }
            return a_lable;
        }
    }

    //-----------------------------------------------------
    public void exit_proc(int kodom)
    {

        // Code 1 means a row was chosen: qds_riz is saved and the radif at qds_list's current row
        // goes to pub_var.temp_int. Any other code leaves 0 there for the caller.
        if (kodom == 1)//انتخاب
        {
            qds_riz.saveChanges();

            pub_var.temp_int = qds_list.getInt("radif");
        }
        else
        {
            pub_var.temp_int = 0; //خروج بدون ذخیره 
        }

        // Pending edits on qds_list are cancelled before it is closed, so the in-memory reductions
        // made by reduce_mab are discarded with the dialog.
        qds_list.cancel();
        qds_list.close();

        this.inee.getContentPane().removeAll();
        this.dispose();
        System.gc();
    }

///////////////////////////////////////////////////////////////////////////
//کاهش مبلغ چک ها
///////////////////////////////////////////////////////////////////////////
    private void reduce_mab(QueryDataSet qds_list)
    {
        // Per-call dataset, reopened for each payment row, that holds the matching tas_ent rows.
        QueryDataSet qds_search = new QueryDataSet();
        int trad = 0;

        qds_list.first();
        while (qds_list.inBounds())
        {
            trad = qds_list.getInt("radif");
            // trad is an int, so it enters the SQL as a plain numeric literal.
            pub_var.query(qds_search, new StringBuffer().append("select * from tas_ent where radif=").append(trad).toString());
            qds_search.open();
            // Whatever the first tas_ent column is called, it is marked as the row identifier.
            qds_search.setRowId(qds_search.getColumn(0).getColumnName(), true);
            // An empty result skips the loop and leaves the amount unchanged. Otherwise each
            // matching amount is subtracted: 500000 less 200000 and 300000 gives 0.
            while (qds_search.inBounds())
            {
                qds_list.setBigDecimal("mablagh", qds_list.getBigDecimal("mablagh").add((qds_search.getBigDecimal("mablagh")).negate()));
                qds_search.next();
            }

            qds_search.close();
            qds_list.next();
        }

        qds_list.first();
        while (qds_list.inBounds())
        {
            // intValue truncates the fraction, so 0.9 and -0.4 both count as zero and their rows
            // are deleted. deleteRow leaves the cursor on the following row, which is why next is
            // called only when nothing was deleted.
            if (qds_list.getBigDecimal("mablagh").intValue() == 0)
            {
                qds_list.deleteRow();
            }
            else
            {
                qds_list.next();

            }
        }
        // Both cursors are reset to their first rows, leaving the grid at the top and qds_riz in a
        // known position.
        qds_list.first();
        qds_riz.first();
    }
////////////////////////////////////////////////////////////////////////////

}// end class
