/*
 * Builds a kala_cod_finder whose first argument is fixed to "moj_bon" and passes every other
 * argument through unchanged.
 */
package first;

import com.borland.dx.sql.dataset.QueryDataSet;

/** kala_cod_finder over moj_bon. */
class bon_finder extends kala_cod_finder
{
  bon_finder(String where, String key, String name, String title, QueryDataSet qds)
  {
    super("moj_bon", where, key, name, title, qds);
  }
}
