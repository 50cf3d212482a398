/*
 * Handles the popup item's action event: it opens a varedat dialog for the code read from
 * pub_var.kala_varedat, or shows a message if that setting is blank. Either way it then refills
 * the owner form and may move the highlight and focus from jb_proform to jb_part.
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

class kharid_kha_jb_proform_click_vaz5_actionAdapter implements ActionListener {

  /**
   * Popup-items object whose owner field reaches the form this handler updates.
   */
  private final kharid_kha_jb_proform_click_popup_items parent;

  kharid_kha_jb_proform_click_vaz5_actionAdapter(kharid_kha_jb_proform_click_popup_items o) {
    this.parent = o;
  }

  public void actionPerformed(ActionEvent e) {
    Dimension scr_dim = Toolkit.getDefaultToolkit().getScreenSize();
    int width = scr_dim.width;
    // Multiplying before dividing keeps integer precision: 1080 * 92 / 100 = 993, whereas 92 / 100
    // alone would be 0.
    int height = (scr_dim.height * 92) / 100;
	  
    JDialog hes1 = null;
    int x = 0;
    // A non-blank setting must begin with digits, or Integer.valueOf throws NumberFormatException.
    if (pub_var.kala_varedat.trim().length() == 0) {
      JOptionPane.showMessageDialog(this.parent.owner.inee, "بخش تعاریف -  پارامترهای سیستم پر نشده");
    } else {
      // the first four characters of the setting hold the document type code
      int var_tkol = Integer.valueOf(pub_var.substr(pub_var.kala_varedat, 1, 4).trim());
      hes1 = new varedat(null, "", true, var_tkol);
      hes1.setSize(new Dimension(width, height));
      hes1.setLocation(0, 25);
      hes1.setVisible(true);
      hes1.dispose();
      hes1 = null;
    }
    // Runs on both branches, so the form is refilled even when no dialog opened.
    this.parent.owner.fill_form(1);
    // Both code fields must be non-blank before the form advances to jb_part.
    if (this.parent.owner.vsaheb_cod.getText().trim().length() == 0 || this.parent.owner.vgood_cod.getText().trim().length() == 0) {

    } else {
      this.parent.owner.san_date_table = 4;
      this.parent.owner.jb_proform.setBackground(java.awt.Color.white);
      this.parent.owner.jb_part.setBackground(java.awt.Color.orange);
      this.parent.owner.jb_part.requestFocus(true);
    }
  }
}
