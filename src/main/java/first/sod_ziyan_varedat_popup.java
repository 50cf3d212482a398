/*
 * Mouse listener that focuses the owner's ppp popup and shows it in jPanel1 at offset (10, 40) on
 * each click.
 */
package first;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class sod_ziyan_varedat_popup extends MouseAdapter{
  private final sod_ziyan_varedat owner;
  sod_ziyan_varedat_popup(sod_ziyan_varedat owner) {
    this.owner=owner;
  }

  @Override
  public void mouseClicked(MouseEvent e) {
    owner.ppp.requestFocus(true);
	owner.ppp.show(owner.jPanel1,10,40 );
  }

}
