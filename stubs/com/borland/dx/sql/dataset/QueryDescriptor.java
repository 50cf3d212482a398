// Stand-in for the Borland class com.borland.dx.sql.dataset.QueryDescriptor, written for this project from its callers.
package com.borland.dx.sql.dataset;

import com.borland.dx.dataset.ParameterRow;

/** The SQL a QueryDataSet runs, the Database it runs on, and the values for its ? marks. */
public class QueryDescriptor {
    private final Database database;
    private final String sql;
    private final ParameterRow parameters;
    private final boolean executeOnOpen;
    private final int loadOption;

    public QueryDescriptor(Database database, String sql, boolean executeOnOpen) {
        this(database, sql, null, executeOnOpen, 0);
    }

    public QueryDescriptor(Database database, String sql, ParameterRow parameters, boolean executeOnOpen) {
        this(database, sql, parameters, executeOnOpen, 0);
    }

    public QueryDescriptor(Database database, String sql, ParameterRow parameters, boolean executeOnOpen, int loadOption) {
        this.database = database;
        this.sql = sql;
        this.parameters = parameters;
        this.executeOnOpen = executeOnOpen;
        this.loadOption = loadOption;
    }

    public Database getDatabase() { return database; }
    public String getQueryString() { return sql; }
    public ParameterRow getParameterRow() { return parameters; }
    public boolean isExecuteOnOpen() { return executeOnOpen; }
    public int getLoadOption() { return loadOption; }
}
