/*
 * Mouse handler that adds a row with new_chk and refreshes totals with set_tah_jam(1), only when
 * pub_var.limit is below 3.
 */
package first;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import variables.pub_var;

class baravat_dar_new_click extends MouseAdapter {
private baravat_dar form;
  baravat_dar_new_click(baravat_dar adaptee) {
    form = adaptee;
  }
  public void mouseClicked(MouseEvent e) {
              if (pub_var.limit<3){
                form.new_chk();
                form.set_tah_jam(1);
              }
  }
}
