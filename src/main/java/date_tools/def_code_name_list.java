/*
 * Shows every name and code row of the database table passed to the constructor in an editable
 * grid and lets the user pick one row. jbInit binds a QueryDataSet to a JdbTable, and one key
 * listener drives paging, inserting, editing, deleting and choosing, all through the dataset's
 * current row. Insert gives a new row the highest code plus one. Delete is refused while the code
 * appears in moj_bon. Enter copies the current code and name into pub_var.temp_int and
 * pub_var.temp_str, then exit_proc saves all pending changes and disposes the dialog.
 */
package date_tools;

import com.borland.dbswing.CustomColumnsDescriptor;
import com.borland.dbswing.JdbTable;
import com.borland.dbswing.TableScrollPane;
import com.borland.dx.sql.dataset.QueryDataSet;
import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.ComponentOrientation;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.sql.PreparedStatement;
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
import javax.swing.WindowConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import variables.pub_var;

public class def_code_name_list extends JDialog
{
    /**
     * Number of rows Page Up and Page Down move the dataset cursor.
     */
    int line_per_page = 10;
    /**
     * Table queried in jbInit; the constructor must set it before jbInit runs.
     */
    String table_name = "";
    JPanel jpanel1 = new JPanel();
    TableScrollPane scrollPane1 = new TableScrollPane();
    JPanel jPanel2 = new JPanel();
    BorderLayout borderLayout1 = new BorderLayout();
    QueryDataSet qds_list = new QueryDataSet();
    JdbTable jtable = new JdbTable();
    /**
     * Refers to this dialog; exit_proc uses it to clear the content pane before disposing.
     */
    JDialog inee = this;
    NumberFormat nf = NumberFormat.getInstance();
    /**
     * Footer label that lists the key commands; calcul_jam overwrites its text with a total.
     */
    JLabel tot_ted = new JLabel("");
    TableColumn c_name;
    TableColumn c_code;
    Color abi = new Color(0, 0, 160);
    Color abi_brith = new Color(205, 205, 255);
    /**
     * Scratch values: jbInit first holds the screen width here for the column widths, then reuses
     * both for the footer layout.
     */
    int x = 0;
    int y = 0;

    /**
     * Builds the whole dialog through jbInit, then packs it; a failure during setup is only
     * printed, so the dialog may still open partly built.
     */
    public def_code_name_list(Frame owner, String title, boolean modal, String table)
    {
        super(owner, title, modal);
        table_name = table;
        try
        {
            jbInit();
            pack();
        } catch (Exception exception)
        {
            exception.printStackTrace();
        }
    }

    private void jbInit() throws Exception
    {
        // Rows come straight from the table named in table_name; the dataset is closed before its
        // query is set and opened only after it is bound to the grid.
        scrollPane1.setBackground(pub_var.jigari.brighter());
        scrollPane1.getViewport().setBackground(pub_var.jigari);
        jtable.setBackground(pub_var.abi);
        jpanel1.setLayout(borderLayout1);
        getContentPane().add(jpanel1);
        qds_list.close();
        pub_var.query(qds_list, "select  name , code  from  " + table_name);

        jtable.setDataSet(qds_list);
        qds_list.open();
        // Marks code as the row identifier, so saveChanges matches edited and deleted rows to
        // database rows by code.
        qds_list.setRowId("code", true);
        jtable.getTableHeader().setFont(pub_var.times_plain20);
        jtable.getTableHeader().setBackground(Color.gray.brighter());

        jtable.setFont(pub_var.times_bold16);
        jtable.setGridColor(Color.white.darker());
        jtable.setBorder(BorderFactory.createLineBorder(Color.cyan, 1));

        jtable.setRowHeight(30);
        jtable.setIntercellSpacing(new Dimension(3, 3));
        jtable.setPopupMenuEnabled(false);
        jtable.setColumnSortEnabled(true);
        jtable.setForeground(Color.white);

        // Column widths follow the screen width, e.g. 1920 pixels gives 480 for the name column
        // and 192 for the code column.
        x = Toolkit.getDefaultToolkit().getScreenSize().width;
        // Column 0 of the query is name and column 1 is code; the custom descriptor maps them to
        // these two headed columns.
        c_name = new TableColumn(0);
        c_name.setHeaderValue("نام");
        c_name.setPreferredWidth(x / 4);
        c_code = new TableColumn(1);
        c_code.setHeaderValue("کد");
        c_code.setPreferredWidth(x / 10);
        jtable.setCustomColumns(new CustomColumnsDescriptor(new int[]
                {0, 1
                }, new TableColumn[]
                {c_name, c_code
                }));


        scrollPane1.getViewport().add(jtable);
        scrollPane1.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
        scrollPane1.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
        jpanel1.setBackground(Color.LIGHT_GRAY);
        jPanel2.setBackground(Color.LIGHT_GRAY);
        tot_ted.setOpaque(true);
        tot_ted.setText("Ins اضافه / Del حذف / F2 تغییر / Enter انتخاب");
        tot_ted.setFont(pub_var.times_plain18);
        tot_ted.setPreferredSize(new Dimension(150, 30));
        tot_ted.setForeground(Color.BLACK);
        tot_ted.setBackground(Color.orange.darker());
        tot_ted.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
        // Footer size comes from pub_var.Scr_Size: for 1920x1080, x=1152 and y=972, so the panel
        // is 1152 by 74 and the label sits at 34,27 with width 626 and its preferred height (-1).
        x = pub_var.Scr_Size.width;
        y = pub_var.Scr_Size.height;
        x = x * 600 / 1000;
        y = y * 900 / 1000;
        jPanel2.setLayout(new XYLayout(x, y / 13));
        jPanel2.add(tot_ted, new XYConstraints(x * 3 / 100, y / 30 - 5, x / 2 + 50, -1));

        getContentPane().add(jpanel1, BorderLayout.NORTH);
        getContentPane().add(scrollPane1, BorderLayout.CENTER);
        getContentPane().add(jPanel2, BorderLayout.SOUTH);
        jtable.setOpaque(true);
        scrollPane1.setOpaque(true);
        jpanel1.setOpaque(true);
        jPanel2.setOpaque(true);


        // Header clicks can sort the grid; this puts back the same two custom columns and selects
        // the first row.
        jtable.getTableHeader().addMouseListener(new MouseAdapter()
        {
            public void mouseClicked(MouseEvent e)
            {
                jtable.setCustomColumns(new CustomColumnsDescriptor(new int[]
                        {0, 1
                        }, new TableColumn[]
                        {c_name, c_code
                        }));
                jtable.changeSelection(0, 0, false, true);
            }
        });
        // Stops any edit left open during setup, so key presses reach the listener below.
        jtable.removeEditor();
        jtable.addKeyListener(new KeyAdapter()
        {

            public void keyPressed(KeyEvent e)
            {
                switch (e.getKeyCode())
                {

                    case KeyEvent.VK_ESCAPE:
                        exit_proc();
                        break;
                    case KeyEvent.VK_F2://---F2---edit name
                        // F2 moves the selection to the name cell of the dataset's current row,
                        // where the yellow text-field editor opens.
                        jtable.changeSelection(qds_list.row(), 0, false, true);
                        break;
                    case KeyEvent.VK_INSERT:
                        // Insert appends a row with the next free code; see add_end.
                        add_end(e);
                        break;
                    case KeyEvent.VK_PAGE_UP:
                        // Paging events are consumed so the grid's own paging does not also run;
                        // the cursor moves by calling prior or next once per row.
                        e.consume();
                        for (int j = 1; j <= line_per_page; j++)
                        {
                            qds_list.prior();
                        }
                        break;
                    case KeyEvent.VK_PAGE_DOWN:
                        e.consume();
                        for (int j = 1; j <= line_per_page; j++)
                        {
                            qds_list.next();
                        }
                        break;
                    case KeyEvent.VK_HOME:
                        e.consume();
                        // Home and End only move the cursor when there is at least one row.
                        if (qds_list.getRowCount() >= 1)
                        {
                            qds_list.first();
                        }
                        break;
                    case KeyEvent.VK_END:
                        e.consume();
                        if (qds_list.getRowCount() >= 1)
                        {
                            qds_list.last();
                        }
                        break;
                    case KeyEvent.VK_ENTER:
                        // On an empty list Enter does nothing and the dialog stays open; otherwise
                        // the chosen code and name go to the shared pub_var fields before closing.
                        if (qds_list.rowCount() != 0)
                        {
                            pub_var.temp_int = qds_list.getInt("code");
                            pub_var.temp_str = qds_list.getString("name");
                            exit_proc();
                        }
                        break;
                    case KeyEvent.VK_DELETE:
                        e.consume();
                        // The current row is deleted only if is_in_moj_bon finds no use of its
                        // code; the selection is then set to the row the dataset now points at.
                        if (!is_in_moj_bon())
                        {
                            qds_list.deleteRow();
                            jtable.changeSelection(qds_list.row(), 0, false, true);
                        } else
                        {
                            // Message shown when the code is found in moj_bon, or when that check
                            // fails.
                            JOptionPane.showMessageDialog(null, "این بنگاه در فاکتورها استفاده شده لذا قابل حذف نمیباشد");
                        }
                        break;
                    case KeyEvent.VK_DOWN:
                        // On the last row the down-arrow event is consumed, so the grid's own
                        // down-arrow handling does not run there.
                        if (qds_list.getRow() == qds_list.getRowCount() - 1)
                        {
                            e.consume();
                        }
                        break;
                }
            }

            public void keyReleased(KeyEvent e)
            {
            }
        });


        JLabel code_lable = new JLabel(" ");
        // Each renderer holds one JLabel and reuses it for every cell of its column.
        c_code.setCellRenderer(new MablaghRender(code_lable));
        JLabel nam_lable = new JLabel(" ");
        c_name.setCellRenderer(new PersianRender(nam_lable));



        // Right-to-left yellow text field used to edit name cells.
        JTextField tf_bon = new JTextField();
        tf_bon.setBackground(Color.yellow);
        tf_bon.setForeground(Color.black);
        tf_bon.applyComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
        tf_bon.setFont(pub_var.times_plain18);
        tf_bon.setOpaque(true);
        DefaultCellEditor dce_bon = new DefaultCellEditor(tf_bon);
        c_name.setCellEditor(dce_bon);


        addWindowListener(new WindowAdapter()
        {

            public void windowClosing(WindowEvent e)
            {
                exit_proc();
            }

            // On each activation the grid takes focus and the first row is selected, so keys go
            // straight to the listener.
            public void windowActivated(WindowEvent e)
            {
                jtable.requestFocus(true);
                jtable.changeSelection(0, 0, false, true);
            }
        });


    }
    //****************************************************

    public class PersianRender implements TableCellRenderer
    {

        /**
         * Label reused for every name cell; each call resets its text and colours.
         */
        JLabel n_lable;

        public PersianRender(JLabel in_lable)
        {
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
                int column)
        {

            // A null value shows as blank spaces; other values get one leading space as padding.
            if (val == null || val.toString() == null)
            {
                n_lable.setText("          ");
            } else
            {
                n_lable.setText(" " + val.toString());
            }
            // Selected cells are black on light lavender, others yellow on pub_var.jigari; the
            // same rule holds in each renderer here.
            if (isSelected)
            {
                n_lable.setForeground(Color.black);
                n_lable.setBackground(abi_brith);
            } else
            {
                n_lable.setForeground(Color.yellow);
                n_lable.setBackground(pub_var.jigari);
            }
            return n_lable;
        }
    }
    //****************************************************

    public class english_render implements TableCellRenderer
    {

        /**
         * Label reused for every cell this renderer draws, centred in pub_var.farsi21.
         */
        JLabel e_lable;

        public english_render(JLabel en_lable)
        {
            e_lable = en_lable;
            e_lable.setOpaque(true);
            e_lable.setFont(pub_var.farsi21);
            e_lable.setHorizontalAlignment(SwingConstants.CENTER);
        }

        public Component getTableCellRendererComponent(JTable table,
                Object val,
                boolean isSelected,
                boolean hasFocus,
                int row,
                int column)
        {

            // Null values become spaces; other values are shown unchanged.
            if (val == null || val.toString() == null)
            {
                e_lable.setText("              ");
            } else
            {
                e_lable.setText(val.toString());
            }
            if (isSelected)
            {
                e_lable.setForeground(Color.black);
                e_lable.setBackground(abi_brith);
            } else
            {
                e_lable.setForeground(Color.yellow);
                e_lable.setBackground(pub_var.jigari);
            }
            return e_lable;
        }
    }
    //****************************************************

    public class MablaghRender implements TableCellRenderer
    {

        /**
         * Label reused for every code cell, right-aligned in pub_var.adad25.
         */
        JLabel d_lable;

        public MablaghRender(JLabel in_lable)
        {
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
                int column)
        {

            if (val == null || val.toString() == null)
            {
                d_lable.setText("          ");
            } else
            {
                d_lable.setText(val.toString());
            }
            // Blank text is skipped because the placeholder trims to length 0. Any other text is
            // parsed as a double and formatted: under a locale that groups thousands with commas,
            // 1234 shows as "1,234 ".
            if (d_lable.getText().toString().trim().length() != 0)
            {
                d_lable.setText(nf.format(Double.valueOf(d_lable.getText())) + " ");
            }
            if (isSelected)
            {
                d_lable.setForeground(Color.black);
                d_lable.setBackground(abi_brith);
            } else
            {
                d_lable.setForeground(Color.yellow);
                d_lable.setBackground(pub_var.jigari);
            }
            return d_lable;
        }
    }
    //****************************************************

    public class AdadRender implements TableCellRenderer
    {

        /**
         * Label reused for every cell this renderer draws, centred in pub_var.adad23.
         */
        JLabel a_lable;

        public AdadRender(JLabel in_lable)
        {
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
                int column)
        {

            // Null values become spaces; other values are shown unchanged.
            if (val == null || val.toString() == null)
            {
                a_lable.setText("          ");
            } else
            {
                a_lable.setText(val.toString());
            }
            if (isSelected)
            {
                a_lable.setForeground(Color.black);
                a_lable.setBackground(abi_brith);
            } else
            {
                a_lable.setForeground(Color.yellow);
                a_lable.setBackground(pub_var.jigari);
            }
            return a_lable;
        }
    }
    //****************************************************

    public void exit_proc()
    {
        qds_list.saveChanges();
        qds_list.close();
        inee.getContentPane().removeAll();
        dispose();
        System.gc();

    }

    /**
     * Scans every row for the largest code and gives the new row that code plus one, e.g. codes 3,
     * 7 and 5 give 8; an empty list gives 1. The scan leaves the cursor on the last row, and
     * insertRow(false) adds the new row after it.
     */
    final void add_end(KeyEvent e)
    {

        //------------------------------------------ insert mode
        int last_cod = 0;
        boolean sw = true;
        qds_list.first();
        if (qds_list.rowCount() == 0)
        {
            sw = false;
        }
        while (sw)
        {
            last_cod = qds_list.getInt("code") > last_cod ? qds_list.getInt("code") : last_cod;
            sw = qds_list.next();
        }
        last_cod++;
        qds_list.insertRow(false);
        qds_list.setInt("code", last_cod);
        // Sets the event's key code to F2 after the new row has been given its code.
        e.setKeyCode(KeyEvent.VK_F2);
    }




    /**
     * Returns true if moj_bon has a bon_code equal to the current row's code. in_use starts as
     * true, so if the query fails the row counts as in use and Delete refuses it.
     */
    final boolean is_in_moj_bon()
    {
        boolean in_use = true;
        PreparedStatement ps = null;
        try
        {
            ps = pub_var.stmt_data.getConnection().prepareStatement("select bon_code from moj_bon where bon_code=?");
            ps.setInt(1, qds_list.getInt("code"));
            in_use = ps.executeQuery().next();
        } catch (Exception e)
        {
            e.printStackTrace();
        } finally
        {
            // The statement is closed whether the query succeeded or not; a failure to close is
            // only printed.
            if (ps != null)
            {
                try
                {
                    ps.close();
                } catch (Exception ex)
                {
                    ex.printStackTrace();
                }
            }
        }
        return in_use;
    }
    //****************************************************

    private void calcul_jam()
    {

        BigDecimal tted = new BigDecimal(0);
        boolean sw = true;
        if (qds_list.getRowCount() == 0)
        {
            sw = false;
        }
        qds_list.first();
        while (sw)
        {

            tted = tted.add(qds_list.getBigDecimal("tedad"));
            sw = qds_list.next();
        }
        tot_ted.setText(nf.format(tted));
        qds_list.first();
    }
    //****************************************************

    public static void main(String[] args)
    {
        pub_var.table_no = "1";
        pub_var.Db_Server_name = "java-server";
        pub_var.Db_path = "d:/data";
        pub_var.data_base_url = "jdbc:borland:dsremote://" + pub_var.Db_Server_name + "/" + pub_var.Db_path + "/D" + pub_var.table_no + ".jds";
        pub_var.parvande_url = "jdbc:borland:dsremote://" + pub_var.Db_Server_name + "/" + pub_var.Db_path + "/parvandeh.jds";
        pub_var.date_roz = "1391/12/28";
        pub_var.source_path = (System.getProperties().getProperty("user.dir")).trim();
        pub_var.DRIVER = "com.borland.datastore.jdbc.DataStoreDriver";
        try
        {
            pub_var.user_name = (InetAddress.getLocalHost().getHostName()).trim();
            // If any font file fails to load, the rest of this block is skipped and those pub_var
            // fonts stay unset; the error is only printed.
            pub_var.roya = Font.createFont(Font.TRUETYPE_FONT, new File(pub_var.source_path + "/Persian_Fonts/royab.TTF")).deriveFont((float) 14);
            pub_var.roya_big = Font.createFont(Font.TRUETYPE_FONT, new File(pub_var.source_path + "/Persian_Fonts/royab.TTF")).deriveFont((float) 19);
            pub_var.farsi20 = Font.createFont(Font.TRUETYPE_FONT, new File(pub_var.source_path + "/Persian_Fonts/ARIALF.TTF")).deriveFont((float) 20.9);
            pub_var.farsi21 = Font.createFont(Font.TRUETYPE_FONT, new File(pub_var.source_path + "/Persian_Fonts/ARIALF.TTF")).deriveFont((float) 21.9);
            pub_var.farsi15 = Font.createFont(Font.TRUETYPE_FONT, (new File(pub_var.source_path + "/persian_fonts/titrb.ttf"))).deriveFont((float) 15);
            pub_var.adad18 = Font.createFont(Font.TRUETYPE_FONT, (new File(pub_var.source_path + "/persian_fonts/badrb.ttf"))).deriveFont((float) 18);
            pub_var.adad21 = Font.createFont(Font.TRUETYPE_FONT, (new File(pub_var.source_path + "/persian_fonts/badrb.ttf"))).deriveFont((float) 21);
            pub_var.adad23 = Font.createFont(Font.TRUETYPE_FONT, (new File(pub_var.source_path + "/persian_fonts/badrb.ttf"))).deriveFont((float) 23);
            pub_var.adad25 = Font.createFont(Font.TRUETYPE_FONT, (new File(pub_var.source_path + "/persian_fonts/badrb.ttf"))).deriveFont((float) 25);
            pub_var.nazanin = Font.createFont(Font.TRUETYPE_FONT, (new File(pub_var.source_path + "/persian_fonts/BNazanin.ttf")));
            pub_var.btitr = Font.createFont(Font.TRUETYPE_FONT, (new File(pub_var.source_path + "/persian_fonts/BTitrBd.ttf")));

        } catch (Exception e)
        {
            e.printStackTrace();
        }
        JDialog.setDefaultLookAndFeelDecorated(true);
        Dimension scr_dim = Toolkit.getDefaultToolkit().getScreenSize();
        int width = scr_dim.width;
        // The dialog is 40% of the screen width and 90% of its height, e.g. 768 by 972 on a
        // 1920x1080 screen.
        int height = scr_dim.height * 90 / 100;
        JDialog jd = new def_code_name_list(null, "inee", true, "template_bon");
        jd.setSize((width * 40 / 100), height);
        jd.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        jd.setTitle("");
        jd.setLocation(100, 20);
        jd.setVisible(true);
    }
}
