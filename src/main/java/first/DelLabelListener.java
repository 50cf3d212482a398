/*
 * Clicking the Del label asks for confirmation through an if_chap dialog. If pub_var.answer comes
 * back true, it deletes daste_cheq's current row and selects column 0 of the row the cursor lands
 * on. Unlike the Delete key, it makes no def_sel check.
 */
package first;

import date_tools.if_chap;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JDialog;

import variables.pub_var;

class DelLabelListener extends MouseAdapter {
    private final daste_cheq dialog;

    DelLabelListener(daste_cheq daste_cheq1) {
        dialog = daste_cheq1;
    }

    public void mouseClicked(MouseEvent e) {

        JDialog Conf_dlg = new if_chap(null, "Invalid", "ایا مایل به حذف این سطر میباشید ؟", true, (pub_var.Scr_Size.width - 300) / 2, 230);
        Conf_dlg.setVisible(true);
        if (pub_var.answer == true) {
            dialog.qds_list.deleteRow();
            dialog.jtable.changeSelection(dialog.qds_list.row(), 0, false, true);
        }
        Conf_dlg.dispose();
    }
}
