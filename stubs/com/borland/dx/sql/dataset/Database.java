// Stand-in for the Borland class com.borland.dx.sql.dataset.Database, written for this project from its callers.
package com.borland.dx.sql.dataset;

import com.borland.dx.dataset.DataSetException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Properties;

/** One JDBC connection, opened on first use, shared by every dataset built on this Database. */
public class Database {
    private ConnectionDescriptor cd;
    private Connection conn;
    private Boolean autoCommit;

    public void setConnection(ConnectionDescriptor cd) {
        closeConnection();
        this.cd = cd;
    }

    public Connection getJdbcConnection() {
        try {
            if (conn == null || conn.isClosed()) {
                if (cd == null) throw new DataSetException("no connection set");
                if (cd.driver != null) Class.forName(cd.driver);
                Properties p = new Properties();
                if (cd.properties != null) p.putAll(cd.properties);
                if (cd.user != null) p.setProperty("user", cd.user);
                if (cd.password != null) p.setProperty("password", cd.password);
                conn = DriverManager.getConnection(cd.url, p);
                if (autoCommit != null) conn.setAutoCommit(autoCommit);
            }
            return conn;
        } catch (SQLException | ClassNotFoundException e) {
            throw new DataSetException(e);
        }
    }

    public void setAutoCommit(boolean b) {
        autoCommit = b;
        try {
            getJdbcConnection().setAutoCommit(b);
        } catch (SQLException e) {
            throw new DataSetException(e);
        }
    }

    public void commit() {
        try {
            if (conn != null && !conn.getAutoCommit()) conn.commit();
        } catch (SQLException e) {
            throw new DataSetException(e);
        }
    }

    /** Saves each data set's changes in one transaction: all of them are written, or none. */
    public void saveChanges(com.borland.dx.dataset.DataSet[] sets) {
        Connection c = getJdbcConnection();
        try {
            boolean auto = c.getAutoCommit();
            c.setAutoCommit(false);
            try {
                for (com.borland.dx.dataset.DataSet d : sets) d.saveChanges();
                c.commit();
            } catch (RuntimeException e) {
                c.rollback();
                throw e;
            } finally {
                c.setAutoCommit(auto);
            }
        } catch (SQLException e) {
            throw new DataSetException(e);
        }
    }

    public void closeConnection() {
        try {
            if (conn != null) conn.close();
        } catch (SQLException e) {
        }
        conn = null;
    }
}
