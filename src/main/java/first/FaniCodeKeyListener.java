/*
 * Edits the fani code of row satr_no: Escape returns to the table, and Enter stores the code and
 * moves on to the dollar field.
 */
package first;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class FaniCodeKeyListener extends KeyAdapter {
    private final def_kala_old outer;

    FaniCodeKeyListener(def_kala_old outer) {
        this.outer = outer;
    }

    public void keyPressed(KeyEvent e) {
        if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
            outer.tb.changeSelection(outer.satr_no, 4, false, false);
            outer.tb.requestFocus(true); // get active
        }
        if (e.getKeyCode() == KeyEvent.VK_ENTER) {
            // For satr_no 3 this writes "#" at index 33 and the trimmed code at index 35, then
            // refreshes the whole table.
            outer.data.setElementAt("#", outer.satr_no * 9 + 6); // set image to #
            outer.data.setElementAt(outer.tf_fani_code.getText().trim(), outer.satr_no * 9 + 8);
            outer.my_model.fireTableDataChanged();
            outer.tf_dolar.requestFocus(true);
        }
    }
}
