/*
 * When focus arrives and queryDataSet1 has no rows, inserts one with kala_hes set to pub_var.kala
 * plus "-" and with fi, mablagh and tedad at zero. It then sets send_f2 and selects row 0 at
 * column 5 when pub_var.multy_anbar is set, else column 4.
 */
package first;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.math.BigDecimal;

import variables.pub_var;

class KharidFocusAdapter extends FocusAdapter {
  private final kharid outer;
  KharidFocusAdapter(kharid outer){this.outer=outer;}

  public void focusGained(FocusEvent e) {
   if (outer.queryDataSet1.rowCount() == 0) {
      outer.queryDataSet1.insertRow(false);
      outer.queryDataSet1.setString("kala_hes",
                                    pub_var.kala.trim()+"-");
      outer.queryDataSet1.setBigDecimal("fi",BigDecimal.ZERO);
       outer.queryDataSet1.setBigDecimal("mablagh",BigDecimal.ZERO);
      outer.queryDataSet1.setBigDecimal("tedad",BigDecimal.ZERO);
      outer.send_f2 = true;
      outer.jdbTable1.changeSelection(0, (pub_var.multy_anbar ? 5 : 4), true, false);
   }

  }
}
