/*
 * Handles the vaz4 item's action with the same steps as the other items, but keys the varedat
 * dialog on the integer at the start of pub_var.takhfif_kh. A blank field yields only a message on
 * the owner's inee. Afterwards fill_form(1) always runs, and when both owner codes are filled,
 * san_date_table becomes 4 and jb_part gets the orange highlight and focus.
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

class kharid_kha_jb_proform_key_vaz4_actionAdapter implements ActionListener {
    private final kharid_kha_jb_proform_keyAdapter parent;

    kharid_kha_jb_proform_key_vaz4_actionAdapter(kharid_kha_jb_proform_keyAdapter parent) {
        this.parent = parent;
    }

    /**
     * Action listener of vaz4, twin of kharid_kha_jb_proform_key_vaz4_mouseAdapter. Both read
     * pub_var.takhfif_kh.
     */
    public void actionPerformed(ActionEvent e) {
        Dimension scr_dim = Toolkit.getDefaultToolkit().getScreenSize();
        int width = scr_dim.width;
        // Example: a 1200-pixel screen height gives 1200 * 92 / 100 = 1104.
        int height = scr_dim.height * 92 / 100;
        JDialog hes1 = null;
        int x = 0;
        if (pub_var.takhfif_kh.trim().length() == 0) {
            JOptionPane.showMessageDialog(parent.outer.inee,
                    "\u0628\u062e\u0634 \u062a\u0639\u0627\u0631\u06cc\u0641 -  \u067e\u0627\u0631\u0627\u0645\u062a\u0631\u0647\u0627\u06cc \u0633\u06cc\u0633\u062a\u0645 \u067e\u0631 \u0646\u0634\u062f\u0647");
        } else {
            // If the trimmed piece is not an integer, NumberFormatException ends the handler
            // before any dialog or refresh.
            int var_tkol = Integer.valueOf(pub_var.substr(pub_var.takhfif_kh, 1, 4).trim());
            hes1 = new varedat(null, "", true, var_tkol);
            hes1.setSize(new Dimension(width, height));
            hes1.setLocation(0, 25);
            // dispose follows setVisible so the dialog's window resources are released when it
            // returns.
            hes1.setVisible(true);
            hes1.dispose();
            hes1 = null;
        }
        parent.outer.fill_form(1);
        // Only when both owner codes hold text after trimming is jb_proform reset to white and
        // jb_part highlighted.
        if (parent.outer.vsaheb_cod.getText().trim().length() != 0 && parent.outer.vgood_cod.getText().trim().length() != 0) {
            parent.outer.san_date_table = 4;
            parent.outer.jb_proform.setBackground(Color.white);
            parent.outer.jb_part.setBackground(Color.orange);
            parent.outer.jb_part.requestFocus(true);
        }
    }
}
