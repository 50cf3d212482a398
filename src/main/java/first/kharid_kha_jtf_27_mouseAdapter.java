/*
 * On a click, normalizes the owner's vgood_cod text with code_pars.standard, parses slices of it
 * into pub_var statics, opens a screen-wide show_daftar dialog, then re-enables tooltips and
 * refreshes the owner's.
 */
package first;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JDialog;

import variables.pub_var;

class kharid_kha_jtf_27_mouseAdapter extends MouseAdapter {
  private final kharid_kha owner;

  kharid_kha_jtf_27_mouseAdapter (kharid_kha owner) {
      this.owner = owner;
  }

  public void  mouseClicked(MouseEvent e) {
         date_tools.code_pars cp = new date_tools.code_pars();
         owner.vgood_cod.setText(cp.standard(owner.vgood_cod.getText()));
         // Dividing by 100 drops the slice's last two digits; a blank or non-numeric slice makes
         // Integer.valueOf throw.
         int med=Integer.valueOf(pub_var.substr(owner.vgood_cod.getText (),11,4).trim()).intValue()/100;
         pub_var.kol_cod=Integer.valueOf(pub_var.substr(owner.vgood_cod.getText (),1,4).trim()).intValue();
         pub_var.moin_cod=Integer.valueOf(pub_var.substr(owner.vgood_cod.getText (),6,4).trim()).intValue();
         // Example: slice "1234" gives med 12, so taf_cod becomes 1227.
         pub_var.taf_cod=100*med+27;
         pub_var.rcvd="1000/01/01";
         pub_var.wrtd="1999/12/30";
         // Example: a height of 1080 gives 1080*96/100 = 1036.
         int height = pub_var.Scr_Size.height * 96 / 100;
         int width = pub_var.Scr_Size.width;
         JDialog jd =new first.show_daftar (null,"inee",true,null);
         jd.setSize(width,height);
         jd.setDefaultCloseOperation(jd.DISPOSE_ON_CLOSE);
         jd.setVisible(true);
         jd = null;
         javax.swing.ToolTipManager.sharedInstance().setEnabled(true);
         javax.swing.ToolTipManager.sharedInstance().setInitialDelay(0);
         owner.set_tool_tip();
  }

}
