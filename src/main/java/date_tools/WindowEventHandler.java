/*
 * Closing the window runs the owner's exit_proc; activating it focuses the table and selects the
 * first row.
 */
package date_tools;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class WindowEventHandler extends WindowAdapter
  {
  private final def_bongah_list outer;
  WindowEventHandler(def_bongah_list owner)
  {
      outer = owner;
  }
  public void windowClosing(WindowEvent e)
  {
  outer.exit_proc();
  }
  public void windowActivated(WindowEvent e)
  {
   outer.jtable.requestFocus(true);
   outer.jtable.changeSelection(0,0,false,true);
  }
 }
