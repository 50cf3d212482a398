// Stand-in for the Borland class com.borland.dx.dataset.Column, written for this project from its callers.
package com.borland.dx.dataset;

/** One column of a dataset: its label, its name in the table, the table it comes from and its JDBC type. */
public class Column {
    private final String name, baseName, table;
    private final int sqlType;

    public Column(String name, String baseName, String table, int sqlType) {
        this.name = name;
        this.baseName = baseName;
        this.table = table;
        this.sqlType = sqlType;
    }

    public String getColumnName() { return name; }
    public String getBaseName() { return baseName; }
    public String getTableName() { return table; }
    public int getSqlType() { return sqlType; }
}
