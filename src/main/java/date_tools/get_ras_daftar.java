package date_tools;

import com.borland.dx.sql.dataset.QueryDataSet;

import java.math.BigDecimal;

import javax.swing.JOptionPane;

import variables.pub_var;

/**
 * The ras (amount-weighted average date) of the ticked lines of a ledger (show_daftar's rows:
 * mab_bed, mab_bes, tike, tarykh), worked out as show_dast.Eval_Ras does: each line's days from
 * the earliest date of its side, weighted by its amount, added to that earliest date. Debit lines
 * leave pub_var.tole_bed, rase_bed, tmab_bed and credit lines tole_bes, rase_bes, tmab_bes; a side
 * with no ticked line keeps rase "". For example 100 on 1402/01/01 and 300 on 1402/01/21 give 15
 * days and 1402/01/16.
 */
public class get_ras_daftar {

  public get_ras_daftar(QueryDataSet qds) {
    this(qds, false);
  }

  /** mix puts every ticked line, debit or credit, on the debit side. */
  get_ras_daftar(QueryDataSet qds, boolean mix) {
    pub_var.rase_bed = "";
    pub_var.rase_bes = "";
    pub_var.tole_bed = 0;
    pub_var.tole_bes = 0;
    pub_var.tmab_bed = BigDecimal.ZERO;
    pub_var.tmab_bes = BigDecimal.ZERO;
    int row = qds.getRow();
    try {
      for (int side = 1; side <= (mix ? 1 : 2); side++) {
        // the earliest date of the side, then the amount and the weight of its lines
        String lowest = "";
        for (qds.first(); qds.inBounds(); qds.next())
          if (is_in(qds, side, mix) && (lowest.length() == 0 || qds.getString("tarykh").trim().compareTo(lowest) < 0))
            lowest = qds.getString("tarykh").trim();
        if (lowest.length() == 0) continue;
        tole tol_tol = new tole(0, 0, 0, 0, 0, 0);
        BigDecimal t_mab = BigDecimal.ZERO, vazn = BigDecimal.ZERO;
        for (qds.first(); qds.inBounds(); qds.next())
          if (is_in(qds, side, mix)) {
            BigDecimal mab = qds.getBigDecimal("mab_bed").add(qds.getBigDecimal("mab_bes")).abs();
            String t = qds.getString("tarykh").trim();
            int roz = tol_tol.tole_shamsi(Integer.valueOf(pub_var.substr(lowest, 1, 4)), Integer.valueOf(pub_var.substr(lowest, 6, 2)),
                Integer.valueOf(pub_var.substr(lowest, 9, 2)), Integer.valueOf(pub_var.substr(t, 1, 4)),
                Integer.valueOf(pub_var.substr(t, 6, 2)), Integer.valueOf(pub_var.substr(t, 9, 2)));
            t_mab = t_mab.add(mab);
            vazn = vazn.add(mab.multiply(BigDecimal.valueOf(roz)));
          }
        // Rounded up at the amount's scale, as in show_dast.
        int tole_kol = t_mab.signum() == 0 ? 0 : (int) vazn.divide(t_mab, BigDecimal.ROUND_CEILING).doubleValue();
        String rase = tol_tol.add_shamsi(Integer.valueOf(pub_var.substr(lowest, 1, 4)), Integer.valueOf(pub_var.substr(lowest, 6, 2)),
            Integer.valueOf(pub_var.substr(lowest, 9, 2)), tole_kol);
        if (side == 1) {
          pub_var.tole_bed = tole_kol;
          pub_var.rase_bed = rase;
          pub_var.tmab_bed = t_mab;
        } else {
          pub_var.tole_bes = tole_kol;
          pub_var.rase_bes = rase;
          pub_var.tmab_bes = t_mab;
        }
      }
    } catch (RuntimeException ex) {
      JOptionPane.showMessageDialog(null, "بروز اشکال در محاسبه راس");
    }
    qds.goToRow(row);
  }

  /** A ticked line of the side: 1 debit, 2 credit; with mix every ticked line. */
  private static boolean is_in(QueryDataSet qds, int side, boolean mix) {
    return qds.getString("tike").trim().length() != 0
        && (mix || (side == 1 ? qds.getBigDecimal("mab_bed") : qds.getBigDecimal("mab_bes")).signum() != 0);
  }
}
