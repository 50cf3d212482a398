/*
 * Lists monthly inflation rates from a query in an editable table and lets the user pick one. The
 * constructor clears pub_var.dolar and pub_var.temp_str, and jbInit loads qds_list and binds it to
 * jtable. The key listener either edits the dataset in place or copies the current row into those
 * two fields. exit_proc is reached from Esc, from Enter or from the window's close box, and saves
 * the changes before closing the dataset and disposing the dialog.
 */
package date_tools;

import com.borland.dbswing.CustomColumnsDescriptor;
import com.borland.dbswing.JdbTable;
import com.borland.dbswing.TableScrollPane;
import com.borland.dx.sql.dataset.QueryDataSet;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.table.TableColumn;

import variables.pub_var;

/**
 * The inflation-rate list over the given SQL (first column nerkh, second tarykh as "yyyy/mm"), as
 * def_bongah_liste lists names: Ins adds a month, Del deletes, F2 edits, and the list is saved on
 * close. Enter hands the current row back through pub_var.dolar (rate) and pub_var.temp_str (month)
 * and closes; closing without a choice leaves 0 and "".
 */
public class def_tavarom extends JDialog
{
    TableScrollPane scrollPane1 = new TableScrollPane();
    /**
     * Holds the rows of the caller's query; jtable edits it directly and exit_proc writes the
     * edits back.
     */
    QueryDataSet qds_list = new QueryDataSet();
    JdbTable jtable = new JdbTable();
    JLabel tot_ted = new JLabel("Ins اضافه / Del حذف / F2 تغییر / Enter انتخاب");
    TableColumn c_nerkh;
    TableColumn c_tarykh;

    public def_tavarom(Frame owner, String title, boolean modal, String sql)
    {
        super(owner, title, modal);
        // Cleared first, so a caller reading them after the modal dialog returns sees zero and an
        // empty month unless Enter picked a row.
        pub_var.dolar = java.math.BigDecimal.ZERO;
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
        jtable.setForeground(Color.yellow);
        pub_var.query(qds_list, sql);
        qds_list.open();
        jtable.setDataSet(qds_list);
        jtable.getTableHeader().setFont(pub_var.times_plain20);
        jtable.setFont(pub_var.times_bold16);
        jtable.setGridColor(Color.white.darker());
        jtable.setBorder(BorderFactory.createLineBorder(Color.cyan, 1));
        jtable.setRowHeight(30);
        jtable.setIntercellSpacing(new Dimension(3, 3));
        jtable.setPopupMenuEnabled(false);

        // Both columns take an eighth of the screen width, e.g. 1280 pixels gives 160 each.
        int x = Toolkit.getDefaultToolkit().getScreenSize().width;
        c_nerkh = new TableColumn(0);
        c_nerkh.setHeaderValue("نرخ");
        c_nerkh.setPreferredWidth(x / 8);
        c_tarykh = new TableColumn(1);
        c_tarykh.setHeaderValue("ماه (سال/ماه)");
        c_tarykh.setPreferredWidth(x / 8);
        jtable.setCustomColumns(new CustomColumnsDescriptor(new int[] {0, 1}, new TableColumn[] {c_nerkh, c_tarykh}));
        // One text field is the editor for both columns; the table edits one cell at a time, so
        // the two columns take turns with it.
        JTextField tf = new JTextField();
        tf.setBackground(Color.yellow);
        tf.setFont(pub_var.times_plain18);
        c_nerkh.setCellEditor(new DefaultCellEditor(tf));
        c_tarykh.setCellEditor(new DefaultCellEditor(tf));

        scrollPane1.getViewport().add(jtable);
        scrollPane1.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
        tot_ted.setOpaque(true);
        tot_ted.setFont(pub_var.times_plain18);
        tot_ted.setPreferredSize(new Dimension(150, 30));
        tot_ted.setHorizontalAlignment(SwingConstants.CENTER);
        tot_ted.setBackground(Color.orange.darker());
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
                        e.consume();
                        // With an empty list Enter does nothing and the dialog stays open.
                        if (qds_list.rowCount() != 0)
                        {
                            // The rate is read as a BigDecimal from column 0 and the month from
                            // column 1 with its padding trimmed.
                            pub_var.dolar = qds_list.getBigDecimal(0);
                            pub_var.temp_str = qds_list.getString(1).trim();
                            exit_proc();
                        }
                        break;
                    case KeyEvent.VK_F2:
                        // Only the selection moves here; the key is not consumed, so the table's
                        // own F2 handling then opens the selected rate cell.
                        jtable.changeSelection(qds_list.row(), 0, false, true);
                        break;
                    case KeyEvent.VK_INSERT:
                        // The new empty row stays in qds_list and is saved with the other rows
                        // when exit_proc runs.
                        qds_list.insertRow(false);
                        // Rewritten to F2 so the table starts editing the new row's rate.
                        e.setKeyCode(KeyEvent.VK_F2);
                        break;
                    case KeyEvent.VK_DELETE:
                        e.consume();
                        // Guarded so Del on an empty list does not call deleteRow.
                        if (qds_list.rowCount() != 0)
                        {
                            qds_list.deleteRow();
                            // The selection follows the row the dataset moves to after the delete,
                            // back on the rate column.
                            jtable.changeSelection(qds_list.row(), 0, false, true);
                        }
                        break;
                }
            }
        });

        addWindowListener(new WindowAdapter()
        {
            public void windowClosing(WindowEvent e)
            {
                exit_proc();
            }

            // Runs on every activation, so coming back to the dialog puts the selection on the
            // first row again.
            public void windowActivated(WindowEvent e)
            {
                jtable.requestFocus(true);
                jtable.changeSelection(0, 0, false, true);
            }
        });
    }

    public void exit_proc()
    {
        // Saved whichever way the dialog closes, including Esc without a choice, so inserts, edits
        // and deletes are written back.
        qds_list.saveChanges();
        qds_list.close();
        dispose();
    }
}
