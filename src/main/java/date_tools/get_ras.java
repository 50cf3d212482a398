package date_tools;

import com.borland.dx.sql.dataset.QueryDataSet;

import java.math.BigDecimal;

import javax.swing.JOptionPane;

import variables.pub_var;

/**
 * Average due date (ras) of the ticked cheques of a dataset, as show_kholase_forosh works it out:
 * the amount-weighted average of the days from the earliest issue date (sodor) to each due date
 * (sarresid), added to that earliest date. The day count is left in pub_var.temp_int and the date
 * ("yyyy/mm/dd") in pub_var.temp_str, where sabt_sanad_dar reads them.
 */
public class get_ras {
    QueryDataSet ras_query = new QueryDataSet();

    public void get_ras(QueryDataSet qds) {
        pub_var.temp_int = 0;
        pub_var.temp_str = "";
        pub_var.query(ras_query, "select  radif, sodor, sarresid, mablagh, roz, datef  from ras  where radif=-1 ");
        ras_query.open();
        ras_query.setRowId("radif", true);
        // The cursor of the caller's dataset is put back after copying.
        int curr_row = qds.getRow();
        for (qds.first(); qds.inBounds(); qds.next()) {
            if (qds.getString("tike").trim().length() == 0) continue;
            ras_query.insertRow(false);
            ras_query.setInt("radif", qds.getInt("radif"));
            ras_query.setBigDecimal("mablagh", qds.getBigDecimal("mablagh"));
            ras_query.setString("sodor", qds.getString("sodor"));
            ras_query.setString("sarresid", qds.getString("sarresid"));
        }
        qds.goToRow(curr_row);
        Eval_Ras();
        ras_query.cancel();
        ras_query.close();
    }

    private void Eval_Ras() {
        tole tol_tol = new tole(0, 0, 0, 0, 0, 0);
        try {
            if (ras_query.rowCount() == 0) return;
            // The earliest issue date, compared as zero-padded yyyy/mm/dd strings.
            ras_query.first();
            String lowest_rcvd = ras_query.getString("sodor");
            while (ras_query.next())
                if (ras_query.getString("sodor").trim().compareToIgnoreCase(lowest_rcvd.trim()) < 0)
                    lowest_rcvd = ras_query.getString("sodor");
            BigDecimal t_mab = BigDecimal.ZERO;
            BigDecimal vazn = BigDecimal.ZERO;
            for (ras_query.first(); ras_query.inBounds(); ras_query.next()) {
                String t_wrtd = ras_query.getString("sarresid");
                ras_query.setString("sodor", lowest_rcvd);
                ras_query.setInt("roz", tol_tol.tole_shamsi(
                    Integer.valueOf(pub_var.substr(lowest_rcvd, 1, 4)), Integer.valueOf(pub_var.substr(lowest_rcvd, 6, 2)),
                    Integer.valueOf(pub_var.substr(lowest_rcvd, 9, 2)), Integer.valueOf(pub_var.substr(t_wrtd, 1, 4)),
                    Integer.valueOf(pub_var.substr(t_wrtd, 6, 2)), Integer.valueOf(pub_var.substr(t_wrtd, 9, 2))));
                t_mab = t_mab.add(ras_query.getBigDecimal("mablagh"));
                vazn = vazn.add(ras_query.getBigDecimal("mablagh").multiply(BigDecimal.valueOf(ras_query.getInt("roz"))));
            }
            // ROUND_CEILING at vazn's scale, then the fraction is dropped, as in show_kholase_forosh.
            int tole_kol = (int) (vazn.divide(t_mab, 2).doubleValue());
            pub_var.temp_str = tol_tol.add_shamsi(Integer.valueOf(pub_var.substr(lowest_rcvd, 1, 4)),
                Integer.valueOf(pub_var.substr(lowest_rcvd, 6, 2)), Integer.valueOf(pub_var.substr(lowest_rcvd, 9, 2)), tole_kol);
            pub_var.temp_int = tole_kol;
        } catch (NumberFormatException ex) {
            JOptionPane.showMessageDialog(null, "بروز اشکال در محاسبه راس");
        }
    }
}
