/*
 * Loads the caller's SQL into a right-to-left table whose two columns are bound by index, with one
 * renderer for names and another for numeric codes. The constructor sets mode and clears the
 * pub_var results before jbInit builds anything. The key and mouse listeners then drive pick,
 * add_end and exit_proc, and mode is read at event time to decide what each key may do. pick
 * writes pub_var.temp_int and temp_str before calling exit_proc, so a mode 0 pick also saves
 * pending edits.
 */
package date_tools;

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
import java.text.NumberFormat;

import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import variables.pub_var;

/**
 * Name and code list over the given SQL, whose first column is the name and second the code
 * ("select name , code from bank order by name", or "select name , kol from hesab ..." in mode 3).
 * Mode 0 edits the list (Ins adds, Del deletes, F2 edits the name; saved on close); any other mode
 * only picks. Enter (or a double click when picking) hands the row back through pub_var.temp_int
 * and pub_var.temp_str; closing without a choice leaves 0 and "".
 */
public class def_bongah_liste extends JDialog
{
    /**
     * Zero allows edits, inserts and deletes and saves them on close; any other value only picks,
     * and a double click picks only in these modes.
     */
    int mode = 0;
    TableScrollPane scrollPane1 = new TableScrollPane();
    QueryDataSet qds_list = new QueryDataSet();
    JdbTable jtable = new JdbTable();
    /**
     * A default-locale formatter, shared by MablaghRender through the enclosing instance, that
     * adds digit grouping to codes.
     */
    NumberFormat nf = NumberFormat.getInstance();
    JLabel tot_ted = new JLabel("");
    TableColumn c_name;
    TableColumn c_code;
    /**
     * Background of a selected row in both renderers; unselected rows use pub_var.jigari.
     */
    Color abi_brith = new Color(205, 205, 255);

    public def_bongah_liste(Frame owner, String title, boolean modal, String sql, int in_mode)
    {
        super(owner, title, modal);
        mode = in_mode;
        // Cleared here, before the dialog is shown, so values left by an earlier dialog are not
        // read as this one's choice.
        pub_var.temp_int = 0;
        pub_var.temp_str = "";
        try
        {
            jbInit(sql);
            pack();
        } catch (Exception exception)
        {
            exception.printStackTrace();
        }
    }

    private void jbInit(String sql) throws Exception
    {
        scrollPane1.getViewport().setBackground(pub_var.jigari);
        jtable.setBackground(pub_var.abi);
        pub_var.query(qds_list, sql);
        qds_list.open();
        jtable.setDataSet(qds_list);
        // Cells are editable only in mode 0; in other modes F2 still moves the selection but opens
        // no editor.
        jtable.setEditable(mode == 0);
        jtable.getTableHeader().setFont(pub_var.times_plain20);
        jtable.getTableHeader().setBackground(Color.gray.brighter());
        jtable.setFont(pub_var.times_bold16);
        jtable.setGridColor(Color.white.darker());
        jtable.setBorder(BorderFactory.createLineBorder(Color.cyan, 1));
        jtable.setRowHeight(30);
        jtable.setIntercellSpacing(new Dimension(3, 3));
        jtable.setPopupMenuEnabled(false);
        jtable.setColumnSortEnabled(true);

        // Widths follow the screen width, e.g. a 1600 px screen gives the name 400 px and the code
        // 160 px.
        int x = Toolkit.getDefaultToolkit().getScreenSize().width;
        c_name = new TableColumn(0);
        c_name.setHeaderValue("نام");
        c_name.setPreferredWidth(x / 4);
        c_name.setCellRenderer(new PersianRender(new JLabel(" ")));
        c_code = new TableColumn(1);
        c_code.setHeaderValue("کد");
        c_code.setPreferredWidth(x / 10);
        c_code.setCellRenderer(new MablaghRender(new JLabel(" ")));
        // Replaces the table's own columns for dataset columns 0 and 1, so the renderers and the
        // name editor below take effect.
        jtable.setCustomColumns(new CustomColumnsDescriptor(new int[]
                {0, 1
                }, new TableColumn[]
                {c_name, c_code
                }));

        JTextField tf_bon = new JTextField();
        tf_bon.setBackground(Color.yellow);
        tf_bon.setForeground(Color.black);
        tf_bon.applyComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
        tf_bon.setFont(pub_var.times_plain18);
        c_name.setCellEditor(new DefaultCellEditor(tf_bon));

        scrollPane1.getViewport().add(jtable);
        scrollPane1.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
        tot_ted.setOpaque(true);
        // The footer hint lists only the keys the current mode accepts.
        tot_ted.setText(mode == 0 ? "Ins اضافه / Del حذف / F2 تغییر / Enter انتخاب" : "Enter انتخاب / Esc انصراف");
        tot_ted.setFont(pub_var.times_plain18);
        tot_ted.setPreferredSize(new Dimension(150, 30));
        tot_ted.setHorizontalAlignment(SwingConstants.CENTER);
        tot_ted.setBackground(Color.orange.darker());
        tot_ted.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
        getContentPane().add(scrollPane1, BorderLayout.CENTER);
        getContentPane().add(tot_ted, BorderLayout.SOUTH);

        jtable.addKeyListener(new KeyAdapter()
        {
            public void keyPressed(KeyEvent e)
            {
                switch (e.getKeyCode())
                {
                    case KeyEvent.VK_ESCAPE:
                        exit_proc();
                        break;
                    case KeyEvent.VK_ENTER:
                        // Consumed so the table does not move the selection down a row before pick
                        // reads the current row.
                        e.consume();
                        pick();
                        break;
                    case KeyEvent.VK_F2:
                        // Not consumed, so the table's own F2 handling then edits the name cell of
                        // the selected row, when editing is allowed.
                        jtable.changeSelection(qds_list.row(), 0, false, true);
                        break;
                    case KeyEvent.VK_INSERT:
                        if (mode == 0)
                        {
                            add_end(e);
                        }
                        break;
                    case KeyEvent.VK_DELETE:
                        e.consume();
                        // The row count check keeps deleteRow from running on an empty list.
                        if (mode == 0 && qds_list.rowCount() != 0)
                        {
                            qds_list.deleteRow();
                            // Reselects the row the cursor moved to after the delete, so the
                            // selection stays on a row that exists.
                            jtable.changeSelection(qds_list.row(), 0, false, true);
                        }
                        break;
                }
            }
        });
        jtable.addMouseListener(new MouseAdapter()
        {
            public void mouseClicked(MouseEvent e)
            {
                if (mode != 0 && e.getClickCount() == 2)
                {
                    pick();
                }
            }
        });

        addWindowListener(new WindowAdapter()
        {
            public void windowClosing(WindowEvent e)
            {
                exit_proc();
            }

            public void windowActivated(WindowEvent e)
            {
                // Focus goes to the table with the first row selected, so the keys work at once.
                jtable.requestFocus(true);
                jtable.changeSelection(0, 0, false, true);
            }
        });
    }
    //****************************************************

    public class PersianRender implements TableCellRenderer
    {
        /**
         * One label is shared by every cell; each call resets its text and colours before
         * returning it.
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

        public Component getTableCellRendererComponent(JTable table, Object val, boolean isSelected,
                boolean hasFocus, int row, int column)
        {
            // Null shows as ten spaces; any other value gets one leading space, e.g. "Melli"
            // becomes " Melli".
            n_lable.setText(val == null ? "          " : " " + val);
            n_lable.setForeground(isSelected ? Color.black : Color.yellow);
            n_lable.setBackground(isSelected ? abi_brith : pub_var.jigari);
            return n_lable;
        }
    }
    //****************************************************

    public class MablaghRender implements TableCellRenderer
    {
        JLabel d_lable;

        public MablaghRender(JLabel in_lable)
        {
            d_lable = in_lable;
            d_lable.setOpaque(true);
            // Codes use the digit font pub_var.adad25 and are right-aligned.
            d_lable.setFont(pub_var.adad25);
            d_lable.setHorizontalAlignment(SwingConstants.RIGHT);
        }

        /**
         * The cell value's text must parse as a number, since Double.valueOf throws
         * NumberFormatException otherwise.
         */
        public Component getTableCellRendererComponent(JTable table, Object val, boolean isSelected,
                boolean hasFocus, int row, int column)
        {
            // A number shows with grouping and a trailing space, e.g. 12345 as "12,345 ".
            d_lable.setText(val == null ? "          " : nf.format(Double.valueOf(val.toString())) + " ");
            d_lable.setForeground(isSelected ? Color.black : Color.yellow);
            d_lable.setBackground(isSelected ? abi_brith : pub_var.jigari);
            return d_lable;
        }
    }
    //****************************************************

    /** Hands the current row back (name first, code or kol second) and closes; an empty list stays open. */
    final void pick()
    {
        if (qds_list.rowCount() != 0)
        {
            // The code is read from column index 1 as an int, so the second column of the SQL must
            // hold integers.
            pub_var.temp_int = qds_list.getInt(1);
            pub_var.temp_str = qds_list.getString(0);
            exit_proc();
        }
    }

    public void exit_proc()
    {
        // Only the editing mode writes its inserts, name edits and deletes back.
        if (mode == 0)
        {
            qds_list.saveChanges();
        }
        // The dataset is closed in every mode, after the mode 0 save.
        qds_list.close();
        dispose();
    }

    /**
     * Looks the code up by the column name "code", so the editing mode needs SQL whose second
     * column is named code.
     */
    final void add_end(KeyEvent e)
    {
        // The new code is one above the largest present, e.g. codes 3, 7, 5 give 8; an empty
        // list gives 1.
        int last_cod = 0;
        boolean sw = qds_list.rowCount() != 0;
        // The scan leaves the cursor on the last row, so insertRow(false), which inserts after the
        // current row, appends the new row at the end.
        qds_list.first();
        while (sw)
        {
            last_cod = Math.max(last_cod, qds_list.getInt("code"));
            sw = qds_list.next();
        }
        qds_list.insertRow(false);
        qds_list.setInt("code", last_cod + 1);
        // Rewritten to F2 so the table's own key handling, which runs after this listener,
        // starts editing the new row's name cell.
        e.setKeyCode(KeyEvent.VK_F2);
    }
}
