/*
 * Ties a show_daftar frame's window events to it: closing runs exit_proc(0), and each activation
 * gives the table focus, dispatching an END press on the first only.
 */
package first;

import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class show_daftar_window_adapter extends WindowAdapter {
  private  final show_daftar daftar ;

  show_daftar_window_adapter(show_daftar xdaftar) { daftar = xdaftar;}

  public void windowClosing(WindowEvent e) {
        daftar.exit_proc(0) ;
  }

  public void windowActivated(WindowEvent e) {
    daftar.jdbTable1. requestFocus(true) ;

      if (daftar.first_time) {
       // an END key press computes the totals
       KeyEvent key = new KeyEvent(daftar.jdbTable1, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_END, ' ');
       daftar.jdbTable1.dispatchEvent(key);
       // Cleared only after the dispatch, so later activations just refocus the table.
       daftar.first_time = false ;
    }
  }
}
