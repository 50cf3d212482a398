/*
 * Standardizes the owner's vgood_cod and parses its fixed-position numbers into the pub_var
 * globals. It then shows show_daftar at screen width and 96 percent of the screen height, and
 * turns tooltips back on once the dialog call returns. taf_cod uses offset 22, a value no numbered
 * adapter here uses, since there is no jtf_22 adapter.
 */
package first;

import date_tools.code_pars;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JDialog;
import javax.swing.ToolTipManager;

import variables.pub_var;

class kharid_kha_old_jtf_komision_mouseAdapter
        extends MouseAdapter {
    private final kharid_kha_old owner;

    kharid_kha_old_jtf_komision_mouseAdapter(kharid_kha_old owner) {
        this.owner = owner;
    }

    public void mouseClicked(MouseEvent event) {
        code_pars parser = new code_pars();
        this.owner.vgood_cod.setText(parser.standard(this.owner.vgood_cod.getText()));
        // Truncated division by 100: a field of 3150 gives med 31.
        int med = Integer.valueOf(pub_var.substr(this.owner.vgood_cod.getText(), 11, 4).trim()).intValue() / 100;
        pub_var.kol_cod = Integer.valueOf(pub_var.substr(this.owner.vgood_cod.getText(), 1, 4).trim()).intValue();
        pub_var.moin_cod = Integer.valueOf(pub_var.substr(this.owner.vgood_cod.getText(), 6, 4).trim()).intValue();
        // With med 31, taf_cod becomes 3122.
        pub_var.taf_cod = (100 * med + 22);
        pub_var.rcvd = "1000/01/01";
        pub_var.wrtd = "1999/12/30";
        // Multiplying first matters: a height of 1050 gives 1008. Dividing by 100 first would give
        // 960.
        int height = pub_var.Scr_Size.height * 96 / 100;
        int width = pub_var.Scr_Size.width;
        JDialog dialog = new show_daftar(null, "inee", true, null);
        dialog.setSize(width, height);
        dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        dialog.setVisible(true);
        dialog = null;
        ToolTipManager.sharedInstance().setEnabled(true);
        ToolTipManager.sharedInstance().setInitialDelay(0);
        this.owner.set_tool_tip();
    }
}
