package first;

import com.borland.dx.sql.dataset.QueryDataSet;

/** kala_cod_finder over the voucher serials of sanad_detaile_amar_such, the table with the active flag the where clause names. */
class draft extends kala_cod_finder
{
  draft(String where)
  {
    super("sanad_detaile_amar_such", where, "serial", "factor_no_for_trn", "", new QueryDataSet());
  }
}
