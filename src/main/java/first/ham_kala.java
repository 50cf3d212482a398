package first;

import com.borland.dx.sql.dataset.QueryDataSet;

/**
 * The Tar_gomrok grid over the transport cost rows (table ham_kala) of a proforma line; their sum
 * goes into the line's haml_mab.
 */
public class ham_kala extends Tar_gomrok {

    public ham_kala(QueryDataSet qs, int kol, int factno, long row, int x, int y, boolean modal) {
        super(qs, kol, factno, row, x, y, modal, "ham_kala", "haml_mab", "هزینه های حمل کالا");
    }
}
