package first;

import com.borland.dx.sql.dataset.QueryDataSet;

/** kala_cod_finder over the foreign purchases the where clause picks (it carries its own order). */
class factor_select_finder extends kala_cod_finder
{
  factor_select_finder(String sql, String where, String order, String title, QueryDataSet qds)
  {
    super("kharid_kha", where, "factno", "factdate", title, qds);
  }
}
