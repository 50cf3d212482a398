/*
 * Shows and edits the cost rows that belong to one line of a proforma dataset, then writes their
 * total back onto that line. The constructor stores the keys and then calls jbInit. jbInit moves
 * the shared qds_line cursor onto the chosen line, reads its row_id, opens qds_list filtered by
 * kol, factno and that row_id, and wires the keys. exit_proc runs from Escape or from window
 * closing. It relies on qds_line still sitting on that line, because it writes the sum into
 * whichever qds_line row is current.
 */
package first;

import com.borland.dbswing.CustomColumnsDescriptor;
import com.borland.dbswing.JdbTable;
import com.borland.dbswing.TableScrollPane;
import com.borland.dx.dataset.ParameterRow;
import com.borland.dx.dataset.Variant;
import com.borland.dx.sql.dataset.QueryDataSet;
import com.borland.dx.sql.dataset.QueryDescriptor;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Frame;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.math.BigDecimal;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.table.TableColumn;

import variables.pub_var;

/**
 * Grid of the customs-clearance cost rows (table tar_gomrok) of one line of the proforma lines qs,
 * the line whose internalRow() is row. Ins adds a row, Del removes one, Enter edits a cell, Esc or
 * closing saves the rows and writes their sum into the line's tarkhis_mab. ham_kala is the same
 * grid over the transport costs.
 */
public class Tar_gomrok extends JDialog {

    /**
     * Owned by the caller. Only its cursor position and the target column are changed here.
     */
    QueryDataSet qds_line;
    QueryDataSet qds_list = new QueryDataSet();
    JdbTable jtable = new JdbTable();
    TableScrollPane scrollPane1 = new TableScrollPane();
    JLabel lbl_help = new JLabel(" Ins اضافه / Del حذف / Enter تغییر / Esc ثبت و خروج ");
    /**
     * row_id is the proforma line's own row_id. A value of 0 makes exit_proc refuse to save.
     */
    int tkol = 0, tfact = 0, row_id = 0;
    long line = 0;
    /**
     * These are filled by the constructor: the table queried for cost rows and the qds_line column
     * that receives their sum.
     */
    String table = "", column = "";

    /**
     * Uses the customs-clearance defaults: table tar_gomrok, column tarkhis_mab, and its title.
     */
    public Tar_gomrok(QueryDataSet qs, int kol, int factno, long row, int x, int y, boolean modal) {
        this(qs, kol, factno, row, x, y, modal, "tar_gomrok", "tarkhis_mab", "هزینه های ترخیص گمرک");
    }

    Tar_gomrok(QueryDataSet qs, int kol, int factno, long row, int x, int y, boolean modal, String tbl, String col, String title) {
        // The invoice number is appended to the title, so factno 57 gives "… G57". The dialog has
        // no parent frame.
        super((Frame) null, title + "   G" + factno, modal);
        qds_line = qs;
        tkol = kol;
        tfact = factno;
        line = row;
        table = tbl;
        column = col;
        // Any setup failure, including one from the query, only shows its message. The constructor
        // still returns the dialog.
        try {
            setDefaultCloseOperation(DISPOSE_ON_CLOSE);
            jbInit();
            pack();
            // Overrides pack() with 60% of the screen, so 1920×1080 gives 1152×648.
            setSize(pub_var.Scr_Size.width * 6 / 10, pub_var.Scr_Size.height * 6 / 10);
            setLocation(x, y);
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(null, ex.getMessage());
        }
    }

    private void jbInit() throws Exception {
        // Walks from the first row until internalRow() equals the requested row. This leaves the
        // cursor on the target line.
        qds_line.first();
        while (qds_line.inBounds() && qds_line.internalRow() != line) qds_line.next();
        row_id = qds_line.getInt("row_id");

        // All three keys are passed as strings built with + "".
        ParameterRow prm = new ParameterRow();
        prm.addColumn("kol", Variant.STRING);
        prm.addColumn("factno", Variant.STRING);
        prm.addColumn("row_id_proform", Variant.STRING);
        prm.setString("kol", tkol + "");
        prm.setString("factno", tfact + "");
        prm.setString("row_id_proform", row_id + "");
        // The table name is concatenated into the SQL, and the filters are bound as parameters.
        qds_list.setQuery(new QueryDescriptor(pub_var.database_data, "select sharh ,mablagh ,row_id ,kol ,factno ,row_id_proform from "
                + table + " where kol=? AND factno=? AND row_id_proform=? order by row_id", prm, true));
        qds_list.open();
        // Marks row_id as the column that identifies each row when saveChanges writes it back.
        qds_list.setRowId("row_id", true);

        jtable.setDataSet(qds_list);
        jtable.getTableHeader().setFont(pub_var.times_plain20);
        jtable.setFont(pub_var.times_bold16);
        jtable.setRowHeight(30);
        jtable.setForeground(Color.white);
        jtable.setBackground(pub_var.abi);
        jtable.setBorder(BorderFactory.createLineBorder(Color.cyan, 1));
        TableColumn c_sharh = new TableColumn(0);
        c_sharh.setHeaderValue("شرح");
        c_sharh.setPreferredWidth(pub_var.Scr_Size.width / 3);
        TableColumn c_mablagh = new TableColumn(1);
        c_mablagh.setHeaderValue("مبلغ");
        c_mablagh.setPreferredWidth(pub_var.Scr_Size.width / 6);
        // Only sharh and mablagh are shown. Columns 2 to 5 are the key columns, hidden below.
        jtable.setCustomColumns(new CustomColumnsDescriptor(new int[] {0, 1}, new TableColumn[] {c_sharh, c_mablagh}));
        jtable.setHiddenColumns(new int[] {2, 3, 4, 5});

        jtable.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent e) {
                switch (e.getKeyCode()) {
                    // Moving to the last row before insertRow(false) adds the new row at the end.
                    // The new row gets the three keys so it belongs to this line, and mablagh
                    // starts at zero.
                    case KeyEvent.VK_INSERT:
                        e.consume();
                        qds_list.last();
                        qds_list.insertRow(false);
                        qds_list.setInt("kol", tkol);
                        qds_list.setInt("factno", tfact);
                        qds_list.setInt("row_id_proform", row_id);
                        qds_list.setBigDecimal("mablagh", BigDecimal.ZERO);
                        jtable.changeSelection(qds_list.row(), 0, false, false);
                        break;
                    // Deletes the current row. The deletion reaches the database only when
                    // exit_proc saves.
                    case KeyEvent.VK_DELETE:
                        e.consume();
                        qds_list.deleteRow();
                        break;
                    case KeyEvent.VK_ENTER:
                        // Enter is rewritten as F2, the standard JTable key that starts editing
                        // the selected cell.
                        e.setKeyCode(KeyEvent.VK_F2);
                        break;
                    case KeyEvent.VK_ESCAPE:
                        exit_proc();
                        break;
                }
            }
        });
        // Closing the window takes the same save path as Escape.
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                exit_proc();
            }
        });

        lbl_help.setFont(pub_var.times_plain18);
        lbl_help.setHorizontalAlignment(SwingConstants.CENTER);
        lbl_help.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
        scrollPane1.getViewport().add(jtable);
        getContentPane().add(scrollPane1, BorderLayout.CENTER);
        getContentPane().add(lbl_help, BorderLayout.SOUTH);
    }

    /**
     * Saves the cost rows and puts their sum into the line, which is saved too. A line not yet
     * saved has no row_id to hold cost rows, so it only gets the message.
     */
    void exit_proc() {
        // An open cell editor is stopped first, so the value being typed is posted before summing.
        if (jtable.isEditing()) jtable.getCellEditor().stopCellEditing();
        if (row_id == 0) {
            JOptionPane.showMessageDialog(null, "ابتدا فرم را ثبت نموده سپس اقدام به این عمل نمائید");
        } else {
            // Sums mablagh over all rows, so rows of 1200 and 300 give 1500.
            BigDecimal jam = BigDecimal.ZERO;
            qds_list.first();
            while (qds_list.inBounds()) {
                jam = jam.add(qds_list.getBigDecimal("mablagh"));
                qds_list.next();
            }
            // The cost rows are saved before the line is updated with their sum.
            qds_list.saveChanges();
            qds_line.setBigDecimal(column, jam);
            qds_line.saveChanges();
        }
        // Runs in both branches, so the dialog always closes, even when nothing was saved.
        qds_list.close();
        dispose();
    }
}
