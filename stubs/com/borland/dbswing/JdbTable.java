// Stand-in for the Borland class com.borland.dbswing.JdbTable, written for this project from its callers.
package com.borland.dbswing;

import com.borland.dx.dataset.SortDescriptor;
import com.borland.dx.sql.dataset.QueryDataSet;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * A JTable over a QueryDataSet: table row i is dataset row i, the selected row and the dataset
 * cursor follow each other at once, and edits go into the dataset.
 */
public class JdbTable extends JTable implements QueryDataSet.Listener {
    private QueryDataSet ds;
    private CustomColumnsDescriptor custom;
    private int[] hidden = {};
    private boolean editable = true, sortEnabled, quiet, descending;
    private String sortedBy;

    private final AbstractTableModel model = new AbstractTableModel() {
        public int getRowCount() { return ds == null ? 0 : ds.rowCount(); }
        public int getColumnCount() { return ds == null ? 0 : ds.getColumnCount(); }
        public String getColumnName(int c) { return ds.getColumn(c).getColumnName(); }
        public Object getValueAt(int r, int c) { return ds.getValueAt(r, c); }
        public boolean isCellEditable(int r, int c) { return editable; }

        public void setValueAt(Object v, int r, int c) {
            try {
                ds.setValueAt(r, c, v);
            } catch (RuntimeException e) {   // text that is no number for a number column: keep the old value
            }
        }
    };

    public JdbTable() {
        setAutoCreateColumnsFromModel(false);
        setModel(model);
        getSelectionModel().addListSelectionListener(e -> {
            int r = getSelectionModel().getLeadSelectionIndex();
            if (quiet || ds == null || r < 0 || r >= ds.rowCount() || !isRowSelected(r)) return;
            quiet = true;
            try {
                ds.goToRow(r);
            } finally {
                quiet = false;
            }
        });
        getTableHeader().addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                int c = getTableHeader().columnAtPoint(e.getPoint());
                if (!sortEnabled || ds == null || c < 0) return;
                String n = ds.getColumn(convertColumnIndexToModel(c)).getColumnName();
                descending = n.equals(sortedBy) && !descending;
                sortedBy = n;
                ds.setSort(new SortDescriptor("", new String[] {n}, new boolean[] {descending}, null, 0));
            }
        });
    }

    public void setDataSet(QueryDataSet q) {
        if (ds != null) ds.removeListener(this);
        ds = q;
        if (ds != null) ds.addListener(this);
        dataSetChanged(QueryDataSet.STRUCTURE, -1);
    }

    public void setCustomColumns(CustomColumnsDescriptor c) {
        custom = c;
        columns();
    }

    public void setHiddenColumns(int[] h) {
        hidden = h;
        columns();
    }

    public void setEditable(boolean b) { editable = b; }
    public void setColumnSortEnabled(boolean b) { sortEnabled = b; }
    public void setPopupMenuEnabled(boolean b) { }
    public void setSmartColumnWidths(boolean b) { }

    /**
     * The custom columns in their order, then the other dataset columns, less the hidden ones. A
     * custom column not made yet (null, as help_for's first load gives) is left to the default.
     */
    private void columns() {
        TableColumnModel cm = getColumnModel();
        while (cm.getColumnCount() > 0) cm.removeColumn(cm.getColumn(0));
        int n = model.getColumnCount();
        boolean[] used = new boolean[n];
        for (int h : hidden) if (h >= 0 && h < n) used[h] = true;
        if (custom != null) for (TableColumn c : custom.getColumns()) {
            if (c == null) continue;
            int i = c.getModelIndex();
            if (i < 0 || i >= n || used[i]) continue;
            addColumn(c);
            used[i] = true;
        }
        for (int i = 0; i < n; i++) if (!used[i]) addColumn(new TableColumn(i));
    }

    /** Shows a dataset change; then selects the dataset's current row unless the selection moved it. */
    public void dataSetChanged(int kind, int row) {
        boolean q = quiet;
        quiet = true;
        try {
            switch (kind) {
                case QueryDataSet.STRUCTURE: removeEditor(); model.fireTableStructureChanged(); columns(); break;
                case QueryDataSet.DATA: model.fireTableDataChanged(); break;
                case QueryDataSet.UPDATED: model.fireTableRowsUpdated(row, row); return;
                case QueryDataSet.INSERTED: model.fireTableRowsInserted(row, row); break;
                case QueryDataSet.DELETED: model.fireTableRowsDeleted(row, row); break;
            }
            if (q || ds == null || ds.rowCount() == 0) return;
            int r = ds.row();
            if (getSelectionModel().getLeadSelectionIndex() != r || !isRowSelected(r)) getSelectionModel().setSelectionInterval(r, r);
        } finally {
            quiet = q;
        }
    }

    /**
     * A key listener that changed the key code (e.setKeyCode, as the screens turn Enter into F2) is
     * obeyed: the binding of the key as typed, looked up first by its extended code since JDK 7, is not run.
     */
    protected boolean processKeyBinding(KeyStroke ks, KeyEvent e, int condition, boolean pressed) {
        if (e.getID() != KeyEvent.KEY_TYPED && ks.getKeyCode() != e.getKeyCode()) return false;
        return super.processKeyBinding(ks, e, condition, pressed);
    }

    /** A key given straight to the table: its key listeners first, then, if not consumed, its own key actions. */
    public void keyPressed(KeyEvent e) {
        for (KeyListener l : getKeyListeners()) l.keyPressed(e);
        if (!e.isConsumed()) processKeyBinding(KeyStroke.getKeyStrokeForEvent(e), e, WHEN_FOCUSED, true);
    }
}
