package teltevia;

import com.borland.dx.sql.dataset.QueryDataSet;

import java.awt.Frame;

/**
 * The four-column trial balance: traz_2_chap's page with the debit and credit turnover (mab_bed,
 * mab_bes) beside the balances.
 */
public class traz_4_chap extends traz_2_chap {
    public traz_4_chap(Frame frame, String title, boolean modal, QueryDataSet qds, int level) {
        super(frame, title, modal, qds, level,
                new String[] {"مانده بستانکار", "مانده بدهکار", "بستانکار", "بدهکار", "نام حساب", "کد حساب"});
    }
}
