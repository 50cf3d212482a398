/*
 * Handles the vaz1 popup item by reading pub_var.kala_varedat_y_last. If that field is blank it
 * shows a message on the owner's inee; otherwise it opens a varedat dialog for the integer parsed
 * from the field. In both cases it then refreshes the owner with fill_form(1) and, when vsaheb_cod
 * and vgood_cod both hold text, moves the highlight and focus from jb_proform to jb_part.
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

class kharid_kha_jb_proform_key_vaz1_actionAdapter implements ActionListener {
    private final kharid_kha_jb_proform_keyAdapter parent;

    kharid_kha_jb_proform_key_vaz1_actionAdapter(kharid_kha_jb_proform_keyAdapter parent) {
        this.parent = parent;
    }

    public void actionPerformed(ActionEvent e) {
        Dimension scr_dim = Toolkit.getDefaultToolkit().getScreenSize();
        int width = scr_dim.width;
        // Multiplying before dividing keeps integer precision: a 1080-pixel screen gives 1080 * 92
        // / 100 = 993.
        int height = scr_dim.height * 92 / 100;
        JDialog hes1 = null;
        int x = 0;
        if (pub_var.kala_varedat_y_last.trim().length() == 0) {
            JOptionPane.showMessageDialog(parent.outer.inee,
                    "\u0628\u062e\u0634 \u062a\u0639\u0627\u0631\u06cc\u0641 -  \u067e\u0627\u0631\u0627\u0645\u062a\u0631\u0647\u0627\u06cc \u0633\u06cc\u0633\u062a\u0645 \u067e\u0631 \u0646\u0634\u062f\u0647");
        } else {
            // A piece that is not an integer throws NumberFormatException, ending the handler
            // before fill_form runs.
            int var_tkol = Integer.valueOf(pub_var.substr(pub_var.kala_varedat_y_last, 1, 4).trim());
            hes1 = new varedat(null, "", true, var_tkol);
            hes1.setSize(new Dimension(width, height));
            hes1.setLocation(0, 25);
            hes1.setVisible(true);
            hes1.dispose();
            hes1 = null;
        }
        // Runs whether the dialog opened or only the message was shown.
        parent.outer.fill_form(1);
        if (parent.outer.vsaheb_cod.getText().trim().length() != 0 && parent.outer.vgood_cod.getText().trim().length() != 0) {
            parent.outer.san_date_table = 4;
            parent.outer.jb_proform.setBackground(Color.white);
            parent.outer.jb_part.setBackground(Color.orange);
            parent.outer.jb_part.requestFocus(true);
        }
    }
}
