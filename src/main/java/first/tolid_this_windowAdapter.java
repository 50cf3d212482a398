/*
 * Closing the window calls owner.exit_proc(0); each activation puts focus back on the step
 * san_date_table records, marking the active field orange.
 */
package first;

import java.awt.Color;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class tolid_this_windowAdapter extends WindowAdapter
{
  private final tolid owner;

  tolid_this_windowAdapter(tolid owner)
  {
    this.owner = owner;
  }

  public void windowClosing(WindowEvent e)
  {
    this.owner.exit_proc(0);
  }

  public void windowActivated(WindowEvent e) {
    // 0 is vfactno, 1 is vfactdate, 2 is the table; any other value moves no focus.
    switch (this.owner.san_date_table) { case 0:
      this.owner.vfactno.setBackground(Color.orange);
      this.owner.vfactno.requestFocus(true); break;
    case 1:
      this.owner.vfactno.setBackground(Color.white);
      this.owner.vfactdate.setBackground(Color.orange);
      this.owner.vfactdate.requestFocus(true); break;
    case 2:
      this.owner.vfactdate.setBackground(Color.white);
      this.owner.jdbTable1.requestFocus(true);
    }
  }
}
