/*
 * Puts keyboard focus on jdbTable1 on each click that reaches this listener.
 */
package first;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class baravat_dar_table_click extends MouseAdapter {
private baravat_dar form;
  baravat_dar_table_click(baravat_dar adaptee) {
    form = adaptee;
  }
  public void mouseClicked(MouseEvent e) {
    form.jdbTable1.requestFocus(true);
  }
}
