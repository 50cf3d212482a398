/*
 * Runs the takhfif_kh-based dialog on a mouse click over the vaz4 item. A blank field produces a
 * message on the owner's inee; otherwise a varedat dialog opens for the integer parsed from the
 * field, sized to the full screen width and 92 percent of its height. After that fill_form(1)
 * runs, and with both codes filled, san_date_table is set to 4 and the highlight and focus pass to
 * jb_part.
 */
package first;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

import variables.pub_var;

class kharid_kha_jb_proform_key_vaz4_mouseAdapter extends MouseAdapter {
    private final kharid_kha_jb_proform_keyAdapter parent;

    kharid_kha_jb_proform_key_vaz4_mouseAdapter(kharid_kha_jb_proform_keyAdapter parent) {
        this.parent = parent;
    }

    /**
     * Mouse listener of vaz4. Unlike the other items it reads pub_var.takhfif_kh, as does its
     * action twin kharid_kha_jb_proform_key_vaz4_actionAdapter.
     */
    public void mouseClicked(MouseEvent e) {
        Dimension scr_dim = Toolkit.getDefaultToolkit().getScreenSize();
        int width = scr_dim.width;
        // Example: a 768-pixel screen height gives 768 * 92 / 100 = 706.
        int height = scr_dim.height * 92 / 100;
        JDialog hes1 = null;
        int x = 0;
        if (pub_var.takhfif_kh.trim().length() == 0) {
            JOptionPane.showMessageDialog(parent.outer.inee,
                    "\u0628\u062e\u0634 \u062a\u0639\u0627\u0631\u06cc\u0641 -  \u067e\u0627\u0631\u0627\u0645\u062a\u0631\u0647\u0627\u06cc \u0633\u06cc\u0633\u062a\u0645 \u067e\u0631 \u0646\u0634\u062f\u0647");
        } else {
            // NumberFormatException from a non-integer piece skips the dialog and fill_form alike.
            int var_tkol = Integer.valueOf(pub_var.substr(pub_var.takhfif_kh, 1, 4).trim());
            hes1 = new varedat(null, "", true, var_tkol);
            hes1.setSize(new Dimension(width, height));
            hes1.setLocation(0, 25);
            hes1.setVisible(true);
            hes1.dispose();
            hes1 = null;
        }
        // Runs after both the message branch and the dialog branch.
        parent.outer.fill_form(1);
        // A blank vsaheb_cod or vgood_cod leaves san_date_table and the button colours untouched.
        if (parent.outer.vsaheb_cod.getText().trim().length() != 0 && parent.outer.vgood_cod.getText().trim().length() != 0) {
            parent.outer.san_date_table = 4;
            parent.outer.jb_proform.setBackground(Color.white);
            parent.outer.jb_part.setBackground(Color.orange);
            parent.outer.jb_part.requestFocus(true);
        }
    }
}
