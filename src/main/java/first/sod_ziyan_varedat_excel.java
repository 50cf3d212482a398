/*
 * Mouse listener that exports the owner's queryDataSet1 through show_excell on each click; its
 * enter and exit handlers do nothing.
 */
package first;

import date_tools.show_excell;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class sod_ziyan_varedat_excel extends MouseAdapter{
  private final sod_ziyan_varedat owner;
  sod_ziyan_varedat_excel(sod_ziyan_varedat owner) {
    this.owner=owner;
  }
  @Override

  public void mouseClicked(MouseEvent e) {

    new show_excell().show_excell(owner.queryDataSet1,"");

  }
  @Override

  public void mouseEntered(MouseEvent e) {
  }

   @Override

   public void mouseExited(MouseEvent e) {

   }
  }
