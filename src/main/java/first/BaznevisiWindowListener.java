/*
 * Closing the renumbering dialog's window aborts the run through exit_proc(-1), and opening the
 * window focuses the start button so that Enter reaches its key listener.
 */
package first;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class BaznevisiWindowListener extends WindowAdapter {
   private baznevisi adaptee;
   BaznevisiWindowListener(baznevisi adaptee) {
      this.adaptee = adaptee;
   }
   public void windowClosing(WindowEvent e){
      adaptee.exit_proc(-1);
   }
   public void windowOpened(WindowEvent we) {
      adaptee.start_butt.requestFocus(true);
   }
}
