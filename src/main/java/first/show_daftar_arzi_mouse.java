/*
 * Handles a click on a show_daftar frame: tadil_all_data_to_arzi runs only while the frame's arzi
 * flag is false, and a message is shown otherwise.
 */
package first;

import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JOptionPane;

class show_daftar_arzi_mouse extends MouseAdapter {
  private final show_daftar daftar;

  show_daftar_arzi_mouse(show_daftar xNewFrame) {
    daftar = xNewFrame;

  }

  public void mouseClicked(MouseEvent e) {
      if  (!daftar.arzi) {
         daftar.tadil_all_data_to_arzi () ; }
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
