/*
 * Mouse listener that runs owner.tagir_art() on each click, the same action the key listener binds
 * to Enter.
 */
package first;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class sod_ziyan_varedat_tagir extends MouseAdapter{
  private final sod_ziyan_varedat owner;
  sod_ziyan_varedat_tagir(sod_ziyan_varedat owner) {
    this.owner=owner;
  }
  @Override
public void mouseClicked(MouseEvent e) {
    owner.tagir_art();
  }

}
