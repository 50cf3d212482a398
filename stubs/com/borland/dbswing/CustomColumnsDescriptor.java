// Stand-in for the Borland class com.borland.dbswing.CustomColumnsDescriptor, written for this project from its callers.
package com.borland.dbswing;

import javax.swing.table.TableColumn;

/** The columns a JdbTable shows first, in this order; each shows the dataset column at its model index. */
public class CustomColumnsDescriptor {
    private final TableColumn[] columns;

    public CustomColumnsDescriptor(int[] positions, TableColumn[] columns) {
        this.columns = columns;
    }

    public TableColumn[] getColumns() { return columns; }
}
