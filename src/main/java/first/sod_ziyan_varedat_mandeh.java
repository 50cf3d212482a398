/*
 * Mouse listener that opens a def_kala dialog and then a get_mand_tik_dar dialog that leaves a
 * balance in pub_var.mandeh. It shows that balance in tf_hazin and subtracts its absolute value
 * from owner.tsod_zian into tf_s_z. tf_s_z turns red when the result is negative and green
 * otherwise. A non-modal please_wait dialog stays up during the second step and is disposed at the
 * end.
 */
package first;

import date_tools.please_wait;

import java.awt.Color;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.math.BigDecimal;

import javax.swing.JDialog;

import variables.pub_var;

class sod_ziyan_varedat_mandeh extends MouseAdapter{
  private final sod_ziyan_varedat owner;
  sod_ziyan_varedat_mandeh(sod_ziyan_varedat owner) {
    this.owner=owner;
  }
  @Override
public void mouseClicked(MouseEvent e) {
    JDialog hes1 = new def_kala(null, "", true,false,"","",1);
    int   x = pub_var.Scr_Size.width - 680;
    hes1.setLocation(x, 70);
    hes1.setVisible(true);
    hes1 = null;
    owner.tableScrollPane1.repaint();
    owner.jdbTable1.repaint();
    JDialog jde_lp = new please_wait(null, "\u0644\u0637\u0641\u0627 \u0635\u0628\u0631 \u06a9\u0646\u06cc\u062f", false,1);
    jde_lp.setVisible(true);
    jde_lp.update(jde_lp.getGraphics());
    // Reset so the displayed balance reflects only what the following dialog sets.
    pub_var.mandeh=BigDecimal.ZERO;
    JDialog hesx = new get_mand_tik_dar(null, "", true);
      hesx.setVisible(true);
      hesx = null;
     
    owner.tf_hazin.setText(owner.nf.format(pub_var.mandeh));
    jde_lp.update(jde_lp.getGraphics());
    // abs().negate() always subtracts whatever the sign: tsod_zian 500 with mandeh 200 or -200
    // gives 300.
    BigDecimal t=owner.tsod_zian.add(pub_var.mandeh.abs().negate());
    owner.tf_s_z.setText(owner.nf.format(t));
    if (t.signum()<0)
      owner.tf_s_z.setBackground(Color.red);
    else
   owner.tf_s_z.    setBackground(Color.green);

    jde_lp.dispose();
  }

}
