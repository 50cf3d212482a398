/*
 * Click handler that opens a multy_part_kharid dialog for the form number in vfactno. After the
 * dialog returns, it copies the totals left in pub_var into the form's amount fields and moves
 * entry on to step 5.
 */
package first;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.math.BigDecimal;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

import variables.pub_var;

class KharidKhaOldFormMouse extends MouseAdapter {
    private final kharid_kha_old owner;

    KharidKhaOldFormMouse(kharid_kha_old owner) {
        this.owner = owner;
    }

    public void mouseClicked(MouseEvent e) {
        if(owner.vfactno.getText().trim().length() != 0)
        {
            Dimension scr_dim = Toolkit.getDefaultToolkit().getScreenSize();
            int width = scr_dim.width;
            // Dialog height is 90% and then 80% of the screen height: a 1080-pixel screen gives
            // 972 and then 777.
            int height = (scr_dim.height * 90) / 100;
            // Integer.valueOf throws NumberFormatException if vfactno holds anything but an
            // integer; vsaheb_cod is passed through substr(…,1,10).
            JDialog jd = new multy_part_kharid(null, "", true, Integer.valueOf(owner.vfactno.getText().trim()).intValue(), pub_var.substr(owner.vsaheb_cod.getText(), 1, 10));
            jd.setSize(width, (height * 80) / 100);
            jd.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
            jd.setTitle(" ");
            jd.setLocation(0, 0);
            jd.setVisible(true);
            jd = null;
            // Each shared value has its thousands separators removed by remove_kama before
            // BigDecimal parses it and nf reformats it.
            owner.txt_arzi.setText(owner.nf.format(new BigDecimal(pub_var.remove_kama(pub_var.kharid.toString()).trim())));
            owner.txt_riyal.setText(owner.nf.format(new BigDecimal(pub_var.remove_kama(pub_var.forosh.toString()).trim())));
            owner.txt_nameh.setText(pub_var.rcvd);
            owner.txt_meghdar.setText(owner.nf.format(new BigDecimal(pub_var.remove_kama(pub_var.hazine.toString()).trim())));
            owner.san_date_table = 5;
            owner.jb_part.setBackground(Color.white);
            owner.txt_goroh_ejra_hes.setBackground(Color.orange);
            owner.txt_goroh_ejra_hes.requestFocus(true);
        } else
        {
            JOptionPane.showMessageDialog(null, "لطفا ابتدا شماره فرم را وارد نمائید");
        }
    }
}
