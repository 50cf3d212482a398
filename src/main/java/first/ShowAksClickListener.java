/*
 * Runs show_aks on a click when the user passes the limit and cond check and the form is not in
 * tick mode; otherwise it shows a message.
 */
package first;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JOptionPane;

import variables.pub_var;

class ShowAksClickListener extends MouseAdapter {
    private final def_kala_old outer;

    ShowAksClickListener(def_kala_old outer) {
        this.outer = outer;
    }

    public void mouseClicked(MouseEvent e) {
        // When the permission test fails, the click is ignored silently.
        if (pub_var.limit <= 2 && pub_var.cond) {
            if (outer.sod_zia == 0) {
                e.consume();
                outer.show_aks();
            } else
                JOptionPane.showMessageDialog(null, "امکان این عمل برای شما مجاز نمیباشد");
        }
    }
}
