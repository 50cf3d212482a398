/*
 * When jdbTable1 gains focus and queryDataSet1 has no rows, a starter row is inserted with
 * kala_hes set to pub_var.kala plus a dash and with zero fi, mablagh and tedad. The selection then
 * jumps to column 5 or 4 depending on multy_anbar, and send_f2 is set; vsaheb_cod is whitened
 * either way.
 */
package first;

import java.awt.Color;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.math.BigDecimal;

import variables.pub_var;

class pforosh_jdbTable1_focusAdapter extends FocusAdapter {

    private final pforosh owner;

    pforosh_jdbTable1_focusAdapter(pforosh Owner) {
        owner = Owner;
    }

    public void focusGained(FocusEvent e) {
        if (owner.queryDataSet1.rowCount() == 0) {
            owner.queryDataSet1.insertRow(false);
            owner.queryDataSet1.setString("kala_hes", pub_var.kala.trim()+"-");
            owner.queryDataSet1.setBigDecimal("fi", BigDecimal.ZERO);
            owner.queryDataSet1.setBigDecimal("mablagh", BigDecimal.ZERO);
            owner.queryDataSet1.setBigDecimal("tedad", BigDecimal.ZERO);
            owner.vsaheb_cod.setBackground(Color.white);
            owner.jdbTable1.changeSelection(0, (pub_var.multy_anbar ? 5 : 4), true, false);
            owner.send_f2 = true;
        } else {
            owner.vsaheb_cod.setBackground(Color.white);
        }
    }
}
