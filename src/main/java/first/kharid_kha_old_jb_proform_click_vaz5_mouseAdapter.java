/*
 * Handles a mouse click by opening a screen-wide varedat dialog built from pub_var.kala_varedat,
 * or by showing a message when that setting is blank. It then calls fill_form(1) and moves the
 * highlight and focus to jb_part once both code fields are filled.
 */
package first;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JDialog;

import variables.pub_var;

class kharid_kha_old_jb_proform_click_vaz5_mouseAdapter extends MouseAdapter {

	private final kharid_kha_old_jb_proform_click_popup_items host;
	kharid_kha_old_jb_proform_click_vaz5_mouseAdapter(kharid_kha_old_jb_proform_click_popup_items host) {
		this.host = host;
	}

public void mouseClicked(MouseEvent e) {

        java.awt.Dimension scr_dim = java.awt.Toolkit.getDefaultToolkit().getScreenSize();
        int width = scr_dim.width;
        // Multiplying before dividing keeps integer precision: a 1080-pixel screen gives
        // 1080*92/100 = 993.
        int height = scr_dim.height * 92 / 100;
        JDialog hes1 = null;
        int x = 0;
        if (pub_var.kala_varedat.trim().length() == 0) {
            javax.swing.JOptionPane.showMessageDialog(host.owner.inee, "بخش تعاریف -  پارامترهای سیستم پر نشده");
        } else {
            // A non-numeric value makes Integer.valueOf throw NumberFormatException, so the form
            // refresh below is skipped.
            int var_tkol = Integer.valueOf(pub_var.substr(pub_var.kala_varedat, 1, 4).trim());
            hes1 = new varedat(null, "", true, var_tkol);
            hes1.setSize(new java.awt.Dimension(width, height));
            hes1.setLocation(0, 25);
            hes1.setVisible(true);
            hes1.dispose();
            hes1 = null;
        }
        host.owner.fill_form(1);
        // Both fields must be non-blank after trimming; otherwise colours, focus and
        // san_date_table stay unchanged.
        if (host.owner.vsaheb_cod.getText().trim().length() != 0 && host.owner.vgood_cod.getText().trim().length() != 0) {
            host.owner.san_date_table = 4;
            host.owner.jb_proform.setBackground(java.awt.Color.white);
            host.owner.jb_part.setBackground(java.awt.Color.orange);
            host.owner.jb_part.requestFocus(true);

        }
    }
}
