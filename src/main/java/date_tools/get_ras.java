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

    public void get_ras(QueryDataSet qds) {
        pub_var.temp_int = 0;
        pub_var.temp_str = "";
        // The cursor of the caller's dataset is put back after reading.
        int curr_row = qds.getRow();
        tole tol_tol = new tole(0, 0, 0, 0, 0, 0);
        try {
            // The earliest issue date of the ticked cheques, compared as zero-padded yyyy/mm/dd strings.
            String lowest_rcvd = "";
            for (qds.first(); qds.inBounds(); qds.next())
                if (qds.getString("tike").trim().length() != 0
                        && (lowest_rcvd.length() == 0 || qds.getString("sodor").trim().compareToIgnoreCase(lowest_rcvd.trim()) < 0))
                    lowest_rcvd = qds.getString("sodor");
            if (lowest_rcvd.length() != 0) {
                BigDecimal t_mab = BigDecimal.ZERO;
                BigDecimal vazn = BigDecimal.ZERO;
                for (qds.first(); qds.inBounds(); qds.next()) {
                    if (qds.getString("tike").trim().length() == 0) continue;
                    String t_wrtd = qds.getString("sarresid");
                    int roz = tol_tol.tole_shamsi(
                        Integer.valueOf(pub_var.substr(lowest_rcvd, 1, 4)), Integer.valueOf(pub_var.substr(lowest_rcvd, 6, 2)),
                        Integer.valueOf(pub_var.substr(lowest_rcvd, 9, 2)), Integer.valueOf(pub_var.substr(t_wrtd, 1, 4)),
                        Integer.valueOf(pub_var.substr(t_wrtd, 6, 2)), Integer.valueOf(pub_var.substr(t_wrtd, 9, 2)));
                    t_mab = t_mab.add(qds.getBigDecimal("mablagh"));
                    vazn = vazn.add(qds.getBigDecimal("mablagh").multiply(BigDecimal.valueOf(roz)));
                }
                // ROUND_CEILING at vazn's scale, then the fraction is dropped, as in show_kholase_forosh.
                int tole_kol = (int) (vazn.divide(t_mab, BigDecimal.ROUND_CEILING).doubleValue());
                pub_var.temp_str = tol_tol.add_shamsi(Integer.valueOf(pub_var.substr(lowest_rcvd, 1, 4)),
                    Integer.valueOf(pub_var.substr(lowest_rcvd, 6, 2)), Integer.valueOf(pub_var.substr(lowest_rcvd, 9, 2)), tole_kol);
                pub_var.temp_int = tole_kol;
            }
        } catch (NumberFormatException ex) {
            JOptionPane.showMessageDialog(null, "بروز اشکال در محاسبه راس");
        } finally {
            qds.goToRow(curr_row);
        }
    }
}
