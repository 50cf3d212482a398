/*
 * On a click, normalises the owner's vgood_cod, splits it into kol, moin and taf codes, and stores
 * them with two fixed strings in pub_var. It then opens a full-width show_daftar, re-enables
 * tooltips with no delay and refreshes the owner's tooltips.
 */
package first;

import java.awt.event.MouseEvent;

import javax.swing.JDialog;
import javax.swing.ToolTipManager;
import javax.swing.WindowConstants;

class kharid_kha_jtf_4_mouseAdapter extends java.awt.event.MouseAdapter {
  private final first.kharid_kha owner;

  kharid_kha_jtf_4_mouseAdapter(first.kharid_kha owner) {
    this.owner = owner;
  }

  public void mouseClicked(MouseEvent e) {
    date_tools.code_pars cp = new date_tools.code_pars();
    owner.vgood_cod.setText(cp.standard(owner.vgood_cod.getText()));
    // Integer division keeps only the hundreds. For example, a slice " 537" trims to 537 and gives
    // 5, so taf_cod becomes 504. A blank or non-numeric slice throws NumberFormatException and
    // stops the handler.
    int med = Integer.valueOf(variables.pub_var.substr(owner.vgood_cod.getText(), 11, 4).trim()).intValue() / 100;

    variables.pub_var.kol_cod = Integer.valueOf(variables.pub_var.substr(owner.vgood_cod.getText(), 1, 4).trim());
    variables.pub_var.moin_cod = Integer.valueOf(variables.pub_var.substr(owner.vgood_cod.getText(), 6, 4).trim());
    variables.pub_var.taf_cod = med * 100 + 4;

    variables.pub_var.rcvd = "1000/01/01";
    variables.pub_var.wrtd = "1999/12/30";

    // The dialog spans the full screen width and 96% of the height. The tooltip steps run only
    // after setVisible returns.
    int height = variables.pub_var.Scr_Size.height * 96 / 100;
    int width = variables.pub_var.Scr_Size.width;
    JDialog jd = new show_daftar(null, "inee", true, null);
    jd.setSize(width, height);
    jd.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
    jd.setVisible(true);
    jd = null;
     ToolTipManager.sharedInstance().setEnabled(true);
        ToolTipManager.sharedInstance().setInitialDelay(0);
        owner.set_tool_tip();
  }
}
