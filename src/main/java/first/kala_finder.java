/*
 * Fixes kala_cod_finder's table to kala; callers give the where clause, columns, title and
 * dataset.
 */
package first;

import com.borland.dx.sql.dataset.QueryDataSet;

/** kala_cod_finder over kala. */
class kala_finder extends kala_cod_finder
{
  kala_finder(String where, String key, String name, String title, QueryDataSet qds)
  {
    super("kala", where, key, name, title, qds);
  }
}
