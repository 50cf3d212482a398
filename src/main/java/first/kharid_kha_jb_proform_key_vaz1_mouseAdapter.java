/*
 * Handles a click by opening a varedat dialog at nearly full-screen size. If
 * pub_var.kala_varedat_y_last is blank, it shows a message instead. The dialog is disposed as soon
 * as setVisible returns. In both cases the outer form is then refilled with fill_form(1), and
 * input moves on to jb_part once both vsaheb_cod and vgood_cod hold text.
 */
package first;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

import variables.pub_var;

class kharid_kha_jb_proform_key_vaz1_mouseAdapter extends MouseAdapter
{

    kharid_kha_jb_proform_key_vaz1_mouseAdapter(kharid_kha_jb_proform_keyAdapter parent)
    {
        owner = parent;
    }

    public void mouseClicked(MouseEvent e)
    {
        Dimension scr_dim = Toolkit.getDefaultToolkit().getScreenSize();
        int width = scr_dim.width;
        // The dialog takes 92 percent of the screen height; for example, a 1080-pixel screen gives
        // 99360 / 100 = 993.
        int height = (scr_dim.height * 92) / 100;
        JDialog hes1 = null;
        int x = 0;
        if(pub_var.kala_varedat_y_last.trim().length() == 0)
            JOptionPane.showMessageDialog(owner.outer.inee, "\u0628\u062E\u0634 \u062A\u0639\u0627\u0631\u06CC\u0641 -  \u067E\u0627\u0631\u0627\u0645\u062A\u0631\u0647\u0627\u06CC \u0633\u06CC\u0633\u062A\u0645 \u067E\u0631 \u0646\u0634\u062F\u0647");
        else
        {
            // The count given to varedat is the pub_var.substr(..., 1, 4) slice, trimmed and
            // parsed with Integer.valueOf, so non-numeric text there throws NumberFormatException.
            int var_tkol = Integer.valueOf(pub_var.substr(pub_var.kala_varedat_y_last, 1, 4).trim()).intValue();
            hes1 = new varedat(null, "", true, var_tkol);
            hes1.setSize(new Dimension(width, height));
            hes1.setLocation(0, 25);
            hes1.setVisible(true);
            hes1.dispose();
            hes1 = null;
        }
        // This refill runs whether the dialog was shown or only the message.
        owner.outer.fill_form(1);
        if(owner.outer.vsaheb_cod.getText().trim().length() != 0 && owner.outer.vgood_cod.getText().trim().length() != 0)
        {
            // Sets step 4: the highlight moves from jb_proform to jb_part, which also takes the
            // focus.
            owner.outer.san_date_table = 4;
            owner.outer.jb_proform.setBackground(Color.white);
            owner.outer.jb_part.setBackground(Color.orange);
            owner.outer.jb_part.requestFocus(true);
        }
    }

    private final kharid_kha_jb_proform_keyAdapter owner;
}
