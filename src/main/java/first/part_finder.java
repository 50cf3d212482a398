/*
 * Passes its five arguments straight to kala_cod_finder and fixes only the table name.
 */
package first;

import com.borland.dx.sql.dataset.QueryDataSet;

/** kala_cod_finder over kharid_kh_parts. */
class part_finder extends kala_cod_finder
{
  part_finder(String where, String key, String name, String title, QueryDataSet qds)
  {
    super("kharid_kh_parts", where, key, name, title, qds);
  }
}
