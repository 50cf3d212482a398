/*
 * Links the bforosh window's events to its entry flow. Closing runs exit_proc(0). Activation puts
 * focus back on the step recorded in owner.san_date_table, colours that field orange and turns the
 * field before it white.
 */
package first;

import java.awt.Color;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class WindowHandler extends WindowAdapter
{
  private final bforosh owner;

  WindowHandler(bforosh owner)
  {this.owner = owner;}

  public void windowClosing(WindowEvent e)
  {
    owner.exit_proc(0);
  }

  public void windowActivated(WindowEvent e)
  {
    // Steps 0 to 5 are, in order, vfactno, vfactdate, vsaheb_cod, vvisit_cod, vtasv_date and
    // jdbTable1. Any other value leaves focus where it is.
    switch (owner.san_date_table)
	{
      case 0  :owner.vfactno.setBackground(Color.orange);
               owner.vfactno.requestFocus(true);
               break;

	  case 1  :owner.vfactno.setBackground(Color.white);
               owner.vfactdate.setBackground(Color.orange);
               owner.vfactdate.requestFocus(true);
               break;

	  case 2  :owner.vfactdate.setBackground(Color.white);
               owner.vsaheb_cod.setBackground(Color.orange);
               owner.vsaheb_cod.requestFocus(true);
               break;

	  case 3  :owner.vsaheb_cod.setBackground(Color.white);
               owner.vvisit_cod.setBackground(Color.orange);
               owner.vvisit_cod.requestFocus(true);
               break;

	  case 4  :owner.vvisit_cod.setBackground(Color.white);
               owner.vtasv_date.setBackground(Color.orange);
               owner.vtasv_date.requestFocus(true);
               break;

	  case 5  :owner.vtasv_date.setBackground(Color.white);
               owner.jdbTable1.requestFocus(true);
               break;
	}
  }
}
