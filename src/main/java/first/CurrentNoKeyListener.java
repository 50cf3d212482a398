/*
 * When Enter is pressed in the current_no column editor, the typed value is checked against the
 * row's last_no in daste_cheq's dataset, and the table selection is steered by the result.
 */
package first;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JOptionPane;
import javax.swing.JTextField;

import variables.pub_var;

class CurrentNoKeyListener extends KeyAdapter {
    private final daste_cheq dialog;
    private final JTextField tf_current_no;

    CurrentNoKeyListener(daste_cheq daste_cheq1, JTextField field) {
        dialog = daste_cheq1;
        tf_current_no = field;
    }

    public void keyPressed(KeyEvent e) {
        if (e.getKeyCode() == KeyEvent.VK_ENTER) {

            int c = 0;
            int l = 0;

            // Both sides are compared as whole numbers after pub_var.remove_ashar and
            // pub_var.remove_kama. For example, current 120 with last 100 is rejected, and
            // current_no is reset to 100.
            c = Integer.valueOf(pub_var.remove_ashar(pub_var.remove_kama(tf_current_no.getText())).trim()).intValue();
            l = Integer.valueOf(pub_var.remove_kama(pub_var.remove_ashar(dialog.qds_list.getBigDecimal("last_no").toString())).trim()).intValue();

            if (c > l) {

                JOptionPane.showMessageDialog(null, "شماره جاری نمیتواند از شماره انتهایی بزرگتر باشد");

                dialog.qds_list.setBigDecimal("current_no", dialog.qds_list.getBigDecimal("last_no"));
                tf_current_no.setText(pub_var.remove_ashar(pub_var.remove_kama(dialog.qds_list.getBigDecimal("last_no").toString())));
                // On rejection column 1 is reselected with send_f2 set, so the next key reopens
                // this editor.
                dialog.send_f2 = true;
                dialog.jtable.changeSelection(dialog.qds_list.row(), 1, false, true);
                return;

            }
            // Once the value is accepted, send_f2 is cleared, so moving to column 6 (hesab_no)
            // ends the chain of auto-opened editors instead of opening another.
            dialog.send_f2 = false;
            dialog.jtable.changeSelection(dialog.qds_list.row(), 6, false, true);
        }
    }

    public void keyTyped(KeyEvent e) {
    }

    public void keyReleased(KeyEvent e) {
    }
}
