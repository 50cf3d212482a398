/*
 * Rewrites the rows of each voucher in the asnad table. Rows with a blank hesabno or with both
 * amounts zero are deleted. The remaining rows have hesabno normalised by
 * code_pars.standard_check_name and articlno renumbered from 1, and they are stamped with the
 * current user and date. re_write_san walks voucher numbers from 1 up to the value from
 * get_last_snd. re_write_hesab handles only the vouchers that contain an account matching a given
 * prefix. Both methods reuse the field queryDataSet1, reopening it for each voucher and saving it
 * before moving on.
 */
package date_tools;

import com.borland.dx.sql.dataset.QueryDataSet;

import javax.swing.JDialog;

import variables.pub_var;

public class re_write_san
{
    /**
     * Shared by both rewrite methods. Each voucher is queried, edited, saved and closed before the
     * next query, so the two methods must not run at the same time.
     */
    QueryDataSet queryDataSet1 = new QueryDataSet();
    code_pars c_p = new code_pars();
    /**
     * Declared void, so this is an ordinary method named like the class and is not a constructor;
     * callers must invoke it explicitly.
     */
    public void re_write_san()
    {
        JDialog pw = new please_wait(null,"Please Wait",false);
        pw.setVisible(true);
        pw.update(pw.getGraphics());

        String thes="";
        int sx=0,last_snd=0;

        last_snd=get_last_snd();
        float tart=1;
        // Every number from 1 to last_snd is queried, including numbers with no rows, for which
        // the inner loop does not run.
        for (sx=1; sx<=last_snd; sx++)
        {
            pub_var.query(queryDataSet1,
                          "select mab_bes ,mab_bed ," +
                          "sharh ,hesabno, hes_name ," +
                          "kol_name, moin_name, taf_name ," +
                          "sanadno ,tarykh ,articlno ," +
                          "tasv1 ,tasv2 ,tasv3 ,tasv4 ,tasv5 ,lock_snd ," +
                          "user_nam ,user_date " +
                          "from asnad  " +
                          "where sanadno="+sx+"");
            queryDataSet1.open();
            // Marks sanadno as the row identifier that saveChanges uses to locate the edited and
            // deleted rows in the table.
            queryDataSet1.setRowId("sanadno",true);
            tart=1;
            // Kept rows get articlno 1, 2, 3 in row order; rows A, blank, B end as A=1, B=2. next
            // is called only for kept rows, so the loop relies on deleteRow leaving the cursor on
            // the following row, and stops after deleting the last row.
            while (queryDataSet1.inBounds())
            {
                // The title shows progress, for example "3  From  120" while voucher 3 of 120 is
                // processed.
                pw.setTitle(""+sx+"  From  "+last_snd);
                pw.update(pw.getGraphics());

                if ((queryDataSet1.getString("hesabno").toString().trim().length()!=0)&&((queryDataSet1.getBigDecimal("mab_bes").doubleValue()!=0)||(queryDataSet1.getBigDecimal("mab_bed").doubleValue()!=0)))
                {
                    thes= queryDataSet1.getString("hesabno");
                    thes=c_p.standard_check_name(thes);
                    queryDataSet1.setString("hesabno",thes);

                    queryDataSet1.setInt("sanadno",queryDataSet1.getInt("sanadno"));
                    queryDataSet1.setFloat("articlno",tart);
                    tart++;
                    queryDataSet1.setString("tarykh",queryDataSet1.getString("tarykh"));
                    queryDataSet1.setBigDecimal("mab_bes",queryDataSet1.getBigDecimal("mab_bes"));
                    queryDataSet1.setBigDecimal("mab_bed",queryDataSet1.getBigDecimal("mab_bed"));
                    queryDataSet1.setString("user_nam",pub_var.user_name);
                    queryDataSet1.setString("user_date",pub_var.substr(pub_var.date_roz,1,10));
                    queryDataSet1.next();
                }else{
                    boolean was_last=queryDataSet1.atLast();
                    queryDataSet1.deleteRow();
                    if (was_last) break;
                }
            }
            // Edits and deletions stay in the dataset until this call writes them to the table.
            queryDataSet1.saveChanges();
            queryDataSet1.close();
        }
        pw.dispose();
    }
    /**
     * hes is an account prefix of length 5, 10 or 14. Any other length leaves the query text
     * empty. Rows of the voucher list are filtered with hesab_matches, and each matching voucher
     * gets the same cleanup as in re_write_san.
     */
    public void re_write_hesab(String hes)
    {
        JDialog pw = new please_wait(null,"Please Wait",false);
        pw.setVisible(true);
        pw.update(pw.getGraphics());

        String q="",thes=hes;
        int sx=0,last_sx=0;
        boolean done=false;
        float tart=1;

        QueryDataSet qds_sanx = new QueryDataSet();
        if (thes.length()==14)
            q="select distinct sanadno, hesabno from asnad order by sanadno";
        if (thes.length()==10)
            q="select distinct sanadno, hesabno from asnad order by sanadno";
        if (thes.length()==5)
            q="select distinct sanadno, hesabno from asnad order by sanadno";

        pub_var.query(qds_sanx,q);
        qds_sanx.open();
        qds_sanx.setRowId("sanadno",true);
        qds_sanx.first();
        // The list holds one row per distinct (sanadno, hesabno) pair sorted by sanadno, so a
        // voucher repeats on adjacent rows. last_sx skips the repeats: rows (7,A) and (7,B) that
        // both match process voucher 7 only once.
        while (qds_sanx.inBounds())
        {
            sx=qds_sanx.getInt("sanadno");
            if (!hesab_matches(qds_sanx.getString("hesabno"),hes) || (done && sx==last_sx))
            {
                qds_sanx.next();
                continue;
            }
            done=true;
            last_sx=sx;
            pub_var.query(queryDataSet1,
                          "select mab_bes ,mab_bed ," +
                          "sharh ,hesabno, hes_name ," +
                          "kol_name, moin_name, taf_name ," +
                          "sanadno ,tarykh ,articlno ," +
                          "tasv1 ,tasv2 ,tasv3 ,tasv4 ,tasv5 ,lock_snd ," +
                          "user_nam ,user_date " +
                          "from asnad  " +
                          "where sanadno="+sx+"");
            queryDataSet1.open();
            queryDataSet1.setRowId("sanadno",true);

            tart=1;
            while (queryDataSet1.inBounds())
            {
                pw.setTitle(sx+"  سند : ");
                pw.update(pw.getGraphics());

                if ((queryDataSet1.getString("hesabno").toString().trim().length()!=0)&&((queryDataSet1.getBigDecimal("mab_bes").doubleValue()!=0)||(queryDataSet1.getBigDecimal("mab_bed").doubleValue()!=0)))
                {
                    thes= queryDataSet1.getString("hesabno");
                    thes=c_p.standard_check_name(thes);
                    queryDataSet1.setString("hesabno",thes);

                    queryDataSet1.setInt("sanadno",queryDataSet1.getInt("sanadno"));
                    queryDataSet1.setFloat("articlno",tart);
                    tart++;
                    queryDataSet1.setString("tarykh",queryDataSet1.getString("tarykh"));
                    queryDataSet1.setBigDecimal("mab_bes",queryDataSet1.getBigDecimal("mab_bes"));
                    queryDataSet1.setBigDecimal("mab_bed",queryDataSet1.getBigDecimal("mab_bed"));
                    queryDataSet1.setString("user_nam",pub_var.user_name);
                    queryDataSet1.setString("user_date",pub_var.substr(pub_var.date_roz,1,10));
                    queryDataSet1.next();
                }
                else
                {
                    boolean was_last=queryDataSet1.atLast();
                    queryDataSet1.deleteRow();
                    if (was_last) break;
                }
            }
            queryDataSet1.saveChanges();
            queryDataSet1.close();
            qds_sanx.next();
        }
        qds_sanx.close();
        pw.dispose();
    }
    /**
     * Compares the leading hes.length() characters of hesabno with hes, ignoring case; a null or
     * shorter hesabno never matches. For a 14-character hes, anything after position 14 must be
     * blank, so "ABCDEFGHIJKLMN  " matches but "ABCDEFGHIJKLMNO" does not. Shorter prefixes match
     * any continuation: "12345" matches "1234567890".
     */
    private boolean hesab_matches(String hesabno, String hes)
    {
        if (hesabno == null || hesabno.length() < hes.length())
            return false;
        if (!hesabno.substring(0, hes.length()).equalsIgnoreCase(hes))
            return false;
        return hes.length() != 14 || hesabno.substring(14).trim().length() == 0;
    }
    /**
     * Returns the sanadno of the first row of the distinct query on shomareh. re_write_san uses it
     * as the upper bound of its voucher loop.
     */
    public int get_last_snd()
    {
        int javab=0;

        QueryDataSet queryDataSet1 = new QueryDataSet();
        pub_var.query(queryDataSet1,"select distinct sanadno from shomareh");

        queryDataSet1.open();
        queryDataSet1.setRowId("sanadno",true);
        queryDataSet1.first();
        int sn =queryDataSet1.getInt("sanadno");
        javab=sn;

        queryDataSet1.close();
        return javab;
    }


}
