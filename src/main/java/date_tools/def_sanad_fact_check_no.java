package date_tools;

import com.borland.dx.sql.dataset.QueryDataSet;

import variables.pub_var;

/**
 * Hands out the next free voucher, invoice or row number. The last numbers used are kept in the
 * one row of shomareh, one column per kind (the same columns sazmande rewrites from the tables).
 */
public class def_sanad_fact_check_no {

    public int def_sanadno() {
        return next_no("sanadno");
    }

    public int def_fact_for() {
        return next_no("forosh");
    }

    /**
     * Pre-invoices (pish_for).
     */
    public int def_fact_pish() {
        return next_no("pish_for");
    }

    /**
     * Foreign purchase (kharid_kha) invoices.
     */
    public int def_fact_var() {
        return next_no("kharid_kha");
    }

    public int def_fact_khar() {
        return next_no("kharid");
    }

    public int def_fact_bkhar() {
        return next_no("bkharid");
    }

    public int def_fact_bfor() {
        return next_no("bforosh");
    }

    public int def_fact_enteghal() {
        return next_no("enteghal");
    }

    public int def_fact_tolid() {
        return next_no("tolid");
    }

    /**
     * radif of daryaft (cheques received).
     */
    public int def_daryaft() {
        return next_no("daryafti");
    }

    /**
     * radif of pardakht (cheques paid).
     */
    public int def_pardakht() {
        return next_no("pardakhti");
    }

    /**
     * row_id of proform.
     */
    public int def_proform() {
        return next_no("proform");
    }

    /**
     * radif of zemanat (guarantees).
     */
    public int def_zemanat() {
        return next_no("zemanat");
    }

    // Reads the column from the first row of shomareh, adds one, saves it back and returns it.
    int next_no(String col) {
        QueryDataSet qds_sh = new QueryDataSet();
        pub_var.query(qds_sh, "select * from shomareh");
        qds_sh.open();
        qds_sh.setRowId(qds_sh.getColumn(0).getColumnName(), true);
        qds_sh.first();
        int no = qds_sh.getInt(col) + 1;
        qds_sh.setInt(col, no);
        qds_sh.saveChanges();
        qds_sh.close();
        return no;
    }
}
