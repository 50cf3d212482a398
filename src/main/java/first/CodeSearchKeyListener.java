/*
 * Makes Enter in the code field run a code search with the trimmed text, and makes Escape clear
 * the field.
 */
package first;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class CodeSearchKeyListener extends KeyAdapter {
    private final def_kala_old outer;

    CodeSearchKeyListener(def_kala_old outer) {
        this.outer = outer;
    }

    public void keyPressed(KeyEvent e) {
        if (e.getKeyCode() == KeyEvent.VK_ENTER) {
            // Blank or whitespace-only input just moves focus to the table.
            if (outer.tf_code.getText().trim().compareToIgnoreCase("") == 0) outer.tb.requestFocus();
            else outer.serch_cod(outer.tf_code.getText().trim()); // جستجو
        }
        if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
            outer.tf_code.setText("");
            outer.tb.requestFocus();
        }
    }
}
