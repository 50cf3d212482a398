/*
 * Returns an account's balance as the summed mab_bed minus the summed mab_bes over the asnad rows
 * whose hesabno matches it at one of three levels. The one-argument overload picks the level from
 * the code and delegates to the two-argument one. That overload normalizes the code with
 * code_pars.standard, runs the sum query through pub_var.query on a fresh QueryDataSet, and closes
 * the dataset before returning.
 */
package date_tools;

import com.borland.dx.sql.dataset.QueryDataSet;

import java.math.BigDecimal;

import variables.pub_var;

public class get_mandeh
{

    public get_mandeh()
    {
    }

    // The level is chosen by which of the three 4-digit groups of the account code are non-zero
    public BigDecimal get_mandeh_koli(String hes)
    {
        BigDecimal javab = BigDecimal.ZERO;
        // A code whose first group is zero, or whose second group is zero while the third isn't,
        // matches no branch and returns zero. A group that is not a number after trimming makes
        // Integer.valueOf throw NumberFormatException to the caller.
        if(Integer.valueOf(pub_var.substr(hes,1,4).trim()).intValue() != 0 && Integer.valueOf(pub_var.substr(hes,6,4).trim()).intValue() != 0 && Integer.valueOf(pub_var.substr(hes,11,4).trim()).intValue() != 0)
        {
            javab = get_mandeh_koli(hes, 3);
        }
        else if(Integer.valueOf(pub_var.substr(hes,1,4).trim()).intValue() != 0 && Integer.valueOf(pub_var.substr(hes,6,4).trim()).intValue() != 0 && Integer.valueOf(pub_var.substr(hes,11,4).trim()).intValue() == 0)
        {
            javab = get_mandeh_koli(hes, 2);
        }
        else if(Integer.valueOf(pub_var.substr(hes,1,4).trim()).intValue() != 0 && Integer.valueOf(pub_var.substr(hes,6,4).trim()).intValue() == 0 && Integer.valueOf(pub_var.substr(hes,11,4).trim()).intValue() == 0)
        {
            javab = get_mandeh_koli(hes, 1);
        }
        return javab;
    }

    /**
     * sath 1 compares the first 4 characters of hesabno, sath 2 the first 9 and sath 3 the whole
     * value, so a shorter prefix takes in every account sharing it.
     */
    public BigDecimal get_mandeh_koli(String hes, int sath)
    {
        BigDecimal jam;
        QueryDataSet qds;
        jam = BigDecimal.ZERO;
        qds = new QueryDataSet();
        code_pars cp = new code_pars();
        String cod = cp.standard(hes);
        switch(sath)
        {
        case 1:
            // Single quotes are doubled so the code stays one SQL string literal.
            pub_var.query(qds, new StringBuffer().append("select sum(mab_bes),sum(mab_bed) from asnad where substring(hesabno from 1 for 4)='").append(pub_var.substr(cod,1,4).replace("'", "''")).append("'").toString());
            break;

        case 2:
            pub_var.query(qds, new StringBuffer().append("select sum(mab_bes),sum(mab_bed) from asnad where substring(hesabno from 1 for 9)='").append(pub_var.substr(cod,1,9).replace("'", "''")).append("'").toString());
            break;

        case 3:
            pub_var.query(qds, new StringBuffer().append("select sum(mab_bes),sum(mab_bed) from asnad where hesabno='").append(cod.replace("'", "''")).append("'").toString());
            break;
        }
        qds.open();
        // SUM over no matching rows still yields one row of nulls, which the isNull checks turn
        // into zero; with mab_bed totalling 500 and mab_bes 200 the result is 300.
        if(qds.rowCount() != 0)
            jam = (qds.isNull(1) ? BigDecimal.ZERO : qds.getBigDecimal(1)).subtract(qds.isNull(0) ? BigDecimal.ZERO : qds.getBigDecimal(0));
        qds.close();
        return jam;
    }
}
