/*
 * Mouse handler that opens the F2 report through get_f2 when pub_var.new_upd_del is 0, meaning no
 * row edits are pending, and otherwise shows a warning instead.
 */
package first;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

import variables.pub_var;

class baravat_dar_f2_click extends MouseAdapter {
private baravat_dar form;
  baravat_dar_f2_click(baravat_dar adaptee) {
    form = adaptee;
  }
  public void mouseClicked(MouseEvent e) {
    if (pub_var.new_upd_del==0){
          form.get_f2();
        }
        else{
        // Decoration is switched off only around the message and switched back on afterward.
        JDialog.setDefaultLookAndFeelDecorated(false);
        JOptionPane.showMessageDialog(null,"ابتدا با خروج از بروات تغییرات را ثبت نموده , سپس وارد گزارش گیری شوید");
        JDialog.setDefaultLookAndFeelDecorated(true);
        }
  }
}
