package teltevia;

import com.borland.dx.sql.dataset.QueryDataSet;

import java.awt.Frame;

/**
 * The balances traz_moin_filter lists (the moin accounts that hold one detail account): the same
 * page as traz_2_chap.
 */
public class chap_filter extends traz_2_chap {
    public chap_filter(Frame frame, String title, boolean modal, QueryDataSet qds, int level) {
        super(frame, title, modal, qds, level);
    }
}
