package first;

import java.sql.Connection;
import java.sql.SQLException;

import javax.swing.JOptionPane;

import variables.pub_var;

/**
 * One save of an invoice screen: from begin on, what it writes on the two data connections (stock
 * on conn_data; the old voucher's delete, the counters, the new voucher and the lines on
 * database_data) waits for end, which keeps all of it or undoes all of it.
 */
class save_tx {

    /** Turns auto-commit off on both data connections. */
    static void begin() throws SQLException {
        pub_var.conn_data.setAutoCommit(false);
        pub_var.database_data.setAutoCommit(false);
    }

    /**
     * Commits (keep) or rolls back what both connections wrote since begin, and turns their
     * auto-commit on again; with no begin before, only the latter.
     */
    static void end(boolean keep) {
        Connection db = pub_var.database_data.getJdbcConnection();
        try {
            for (Connection c : new Connection[] {db, pub_var.conn_data})
                if (!c.getAutoCommit()) {
                    if (keep) c.commit();
                    else c.rollback();
                }
        } catch (SQLException e) {
            JOptionPane.showMessageDialog(null, e.getMessage());
        } finally {
            try {
                pub_var.conn_data.setAutoCommit(true);
            } catch (SQLException e) {
            }
            pub_var.database_data.setAutoCommit(true);
        }
    }
}
