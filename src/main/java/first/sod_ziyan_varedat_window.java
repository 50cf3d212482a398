/*
 * Window listener that sends closing to owner.exit_proc(-1), as Escape does. On activation it
 * refocuses jdbTable1, selects row owner.rowno in column 0 and repaints the scroll pane.
 */
package first;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class sod_ziyan_varedat_window extends WindowAdapter{
  private final sod_ziyan_varedat owner;
  sod_ziyan_varedat_window(sod_ziyan_varedat owner) {
    this.owner=owner;
  }
  @Override
public void windowClosing(WindowEvent e) {
    owner.exit_proc(-1);
  }

  @Override
public void windowActivated(WindowEvent e) {
    owner.jdbTable1.requestFocus(true);
    owner.jdbTable1.changeSelection(owner.rowno, 0, false, true);
    owner.tableScrollPane1.repaint();
  }

}
