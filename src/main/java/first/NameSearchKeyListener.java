/*
 * Makes Enter in the name field run a name search with the trimmed text, and makes Escape clear
 * it.
 */
package first;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class NameSearchKeyListener extends KeyAdapter {
    private final def_kala_old outer;

    NameSearchKeyListener(def_kala_old outer) {
        this.outer = outer;
    }

    public void keyPressed(KeyEvent e) {
        if (e.getKeyCode() == KeyEvent.VK_ENTER) {
            // Blank input moves focus on to the code field; Escape goes back to the table.
            if (outer.tf_name.getText().trim().compareToIgnoreCase("") == 0) outer.tf_code.requestFocus();
            else outer.serch_nam(outer.tf_name.getText().trim());   // جستجو
        }
        if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
            outer.tf_name.setText("");
            outer.tb.requestFocus();
        }
    }
}
