/*
 * Handles the vaz5 item by checking pub_var.kala_varedat, the same field whose blankness makes the
 * key listener exit instead of showing the menu. A blank value shows a message on the owner's
 * inee; otherwise a varedat dialog opens for the integer at its start. Afterwards fill_form(1)
 * runs, and with both owner codes filled, focus moves to jb_part.
 */
package first;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

import variables.pub_var;

class kharid_kha_jb_proform_key_vaz5_actionAdapter implements ActionListener {
    private final kharid_kha_jb_proform_keyAdapter parent;

    kharid_kha_jb_proform_key_vaz5_actionAdapter(kharid_kha_jb_proform_keyAdapter parent) {
        this.parent = parent;
    }

    public void actionPerformed(ActionEvent e) {
        Dimension scr_dim = Toolkit.getDefaultToolkit().getScreenSize();
        int width = scr_dim.width;
        // Example: a 1080-pixel screen height gives 1080 * 92 / 100 = 993.
        int height = scr_dim.height * 92 / 100;
        JDialog hes1 = null;
        int x = 0;
        if (pub_var.kala_varedat.trim().length() == 0) {
            JOptionPane.showMessageDialog(parent.outer.inee,
                    "\u0628\u062e\u0634 \u062a\u0639\u0627\u0631\u06cc\u0641 -  \u067e\u0627\u0631\u0627\u0645\u062a\u0631\u0647\u0627\u06cc \u0633\u06cc\u0633\u062a\u0645 \u067e\u0631 \u0646\u0634\u062f\u0647");
        } else {
            // A non-integer piece throws NumberFormatException before the dialog or fill_form.
            int var_tkol = Integer.valueOf(pub_var.substr(pub_var.kala_varedat, 1, 4).trim());
            hes1 = new varedat(null, "", true, var_tkol);
            hes1.setSize(new Dimension(width, height));
            hes1.setLocation(0, 25);
            hes1.setVisible(true);
            hes1.dispose();
            hes1 = null;
        }
        // Runs in both branches, after the dialog has been disposed or the message dismissed.
        parent.outer.fill_form(1);
        if (parent.outer.vsaheb_cod.getText().trim().length() != 0 && parent.outer.vgood_cod.getText().trim().length() != 0) {
            parent.outer.san_date_table = 4;
            parent.outer.jb_proform.setBackground(Color.white);
            parent.outer.jb_part.setBackground(Color.orange);
            parent.outer.jb_part.requestFocus(true);
        }
    }
}
