/*
 * Reacts to a mouse click by opening a varedat dialog keyed by a number parsed from
 * pub_var.kala_varedat. It then refreshes the owning form with fill_form(1) and passes the
 * highlight and focus to jb_part once both code fields are filled.
 */
package first;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JOptionPane;

import variables.pub_var;

class kharid_kha_old_jb_proform_key_vaz5_mouseAdapter extends MouseAdapter {
  kharid_kha_old_jb_proform_key_vaz5_mouseAdapter(kharid_kha_old_jb_proform_keyAdapter parent) {this.parent= parent;}

  public void mouseClicked(MouseEvent e) {
    // The dialog size is the full screen width by 92% of its height; for example, 800 pixels gives
    // 736.
    Dimension scr_dim = Toolkit.getDefaultToolkit().getScreenSize();
    int width = scr_dim.width;
    int height = scr_dim.height * 92 / 100;
    javax.swing.JDialog hes1 = null;
    int x = 0;
    // An empty or blank kala_varedat skips the dialog and shows a message; the form is refreshed
    // either way.
    if (pub_var.kala_varedat.trim().length()==0)
        JOptionPane.showMessageDialog(parent.owner.inee, "بخش تعاریف -  پارامترهای سیستم پر نشده");
    else {
        int var_tkol;
        // If the parsed text is not an integer, NumberFormatException ends the handler here, so
        // the form is not refreshed.
        var_tkol = Integer.valueOf(pub_var.substr(pub_var.kala_varedat,1,4).trim()).intValue();
        hes1 = new varedat(null, "",true,var_tkol);
        hes1.setSize(new Dimension(width, height));
        hes1.setLocation(0, 25);
        hes1.setVisible(true);
        hes1.dispose();
        hes1 = null;
    }
    parent.owner.fill_form(1);

    // A blank vsaheb_cod or vgood_cod keeps focus where it is.
    if(!(parent.owner.vsaheb_cod.getText().trim().length()==0 || parent.owner.vgood_cod.getText().trim().length()==0))
    {
        parent.owner.san_date_table=4;
        parent.owner.jb_proform.setBackground(Color.white);
        parent.owner.jb_part.setBackground(Color.orange);
        parent.owner.jb_part.requestFocus(true);
    }
  }
  private final kharid_kha_old_jb_proform_keyAdapter parent;
}
