package date_tools;

import com.borland.dx.sql.dataset.QueryDataSet;

/**
 * The ras of all the ticked lines of a ledger together, debit and credit alike, left in
 * pub_var.tole_bed, rase_bed and tmab_bed (rase_bes stays ""), as get_ras_daftar works it out.
 */
public class get_ras_mix extends get_ras_daftar {
  public get_ras_mix(QueryDataSet qds) {
    super(qds, true);
  }
}
