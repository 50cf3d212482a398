/*
 * Handles a click on a show_daftar frame: tadil_all_data runs only while the frame's tadil flag is
 * false, and a message is shown otherwise.
 */
package first;

import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JOptionPane;

class show_daftar_tadil_mouse extends MouseAdapter {
  private final show_daftar daftar;

  show_daftar_tadil_mouse(show_daftar xNewFrame) {
    daftar = xNewFrame;
  }

  public void mouseClicked(MouseEvent e) {
      if  (!daftar.tadil) {
         daftar.tadil_all_data () ; }
       else {
         JOptionPane.showMessageDialog(null,
         "یک مرتبه عمل تعدیل انجام شده ، " +
         " لطفا جهت تعدیل مجدد از دفتر خارج شده و مجددا وارد شوید");
       }
    // Sent in both branches, so every click ends with the table handling an END press as if it had
    // been typed.
    KeyEvent key = new KeyEvent(daftar.jdbTable1, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_END, ' ');
    daftar.jdbTable1.dispatchEvent(key);

   }
}
