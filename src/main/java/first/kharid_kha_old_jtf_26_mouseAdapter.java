/*
 * On a click, normalizes the parent's goods code, derives general, subsidiary and detail account
 * codes from parts of it into pub_var, and opens a show_daftar dialog sized from pub_var.Scr_Size
 * (full width, 96% of height); tooltips are then re-enabled with no delay and refreshed by the
 * parent.
 */
package first;

import date_tools.code_pars;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JDialog;
import javax.swing.ToolTipManager;
import javax.swing.WindowConstants;

import variables.pub_var;

class kharid_kha_old_jtf_26_mouseAdapter extends MouseAdapter {

 private final kharid_kha_old parent;
 
 kharid_kha_old_jtf_26_mouseAdapter(kharid_kha_old parent)
 {
     this.parent = parent;
 }
 
 public void mouseClicked(MouseEvent e) {

     int med;

     code_pars cp = new code_pars();
     parent.vgood_cod.setText(cp.standard(parent.vgood_cod.getText()));
     // Integer division by 100 drops the last two digits, so a slice of 1205 gives 12 and taf_cod
     // 1226; a blank or non-numeric slice throws before any pub_var field changes.
     med = Integer.valueOf(pub_var.substr(parent.vgood_cod.getText(), 11, 4).trim()).
         intValue() / 100;
     pub_var.kol_cod = Integer.valueOf(pub_var.substr(parent.vgood_cod.getText(), 1, 4).trim());
     pub_var.moin_cod = Integer.valueOf(pub_var.substr(parent.vgood_cod.getText(), 6, 4).trim());
     // detail account derived from the goods code, shown in the ledger dialog
     pub_var.taf_cod = med * 100 + 26;
     pub_var.rcvd = "1000/01/01";
     pub_var.wrtd = "1999/12/30";
      int hg, wd;
      JDialog jd;
      hg = pub_var.Scr_Size.height * 96 / 100;
      wd = pub_var.Scr_Size.width;
      jd = new show_daftar(null, "inee", true,null);
      jd.setSize(wd, hg);
      jd.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
      jd.setVisible(true);
        jd = null;
        ToolTipManager.sharedInstance().setEnabled(true);
        ToolTipManager.sharedInstance().setInitialDelay(0);
       parent.set_tool_tip();

 }
}
