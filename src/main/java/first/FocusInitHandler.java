package first;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.math.BigDecimal;

import variables.pub_var;

/**
 * Focus handler for jdbTable1.
 *
 * <p>When the table gains focus while empty, it inserts a new row, sets {@code kala_hes} to the
 * default kala prefix, zeroes the {@code fi}, {@code mablagh} and {@code tedad} columns, and
 * selects the starting cell of the first row.
 */
class FocusInitHandler extends FocusAdapter {

    private final forosh owner;

    FocusInitHandler(forosh owner) {
        this.owner = owner;
    }

    public void focusGained(FocusEvent e) {
        // Only an empty table gets a starter row, so focusing a table that already has rows
        // changes nothing.
        if (owner.queryDataSet1.rowCount() == 0) {
            owner.queryDataSet1.insertRow(false);
            owner.queryDataSet1.setString(
                    "kala_hes",
                    pub_var.kala.trim() + "-");
            owner.queryDataSet1.setBigDecimal("fi", BigDecimal.ZERO);
            owner.queryDataSet1.setBigDecimal("mablagh", BigDecimal.ZERO);
            owner.queryDataSet1.setBigDecimal("tedad", BigDecimal.ZERO);
            // The new row is the only row, so it is row 0; the first cell to edit is column 5 when
            // there are several warehouses, otherwise column 4.
            owner.jdbTable1.changeSelection(
                    0,
                    pub_var.multy_anbar ? 5 : 4, true, false);
            owner.send_f2 = true;
        }
    }
}
