package teltevia;

import com.borland.dx.sql.dataset.QueryDataSet;

import java.awt.Frame;

/**
 * Prints the bank position vaziat_hesab hands over (its detail accounts with mand_bes, mand_bed,
 * mab_bes, mab_bed, name, kol, moin, taf): traz_2_chap's page under the columns of that screen,
 * the full account code, and the dialog title with the date of the position as the subtitle.
 */
public class bank_ha extends traz_2_chap {
    public bank_ha(Frame frame, String title, boolean modal, QueryDataSet taf, String date_goz) {
        super(frame, title + "   " + date_goz, modal, taf, 3,
                new String[] {"ضمانت", "پرداختي", "وصولي احتمالي", "موجودي امروز", "نام حساب", "کد حساب"});
    }
}
