/*
 * When Enter is pressed, the last_no typed in its column editor is validated against the first_no
 * editor's text. The value is then either reverted or accepted, and entry moves on to current_no.
 */
package first;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.math.BigDecimal;

import javax.swing.JOptionPane;
import javax.swing.JTextField;

import variables.pub_var;

class LastNoKeyListener extends KeyAdapter {
    private final daste_cheq dialog;
    private final JTextField tf_last_no;
    private final JTextField tf_first_no;

    LastNoKeyListener(daste_cheq daste_cheq1, JTextField field, JTextField field1) {
        dialog = daste_cheq1;
        tf_last_no = field;
        tf_first_no = field1;
    }

    public void keyPressed(KeyEvent e) {
        if (e.getKeyCode() == KeyEvent.VK_ENTER) {
            // Compared as numbers. A blank last number is rejected; a blank first number (its cell
            // not edited here) lets any last number pass.
            String last = pub_var.remove_kama(tf_last_no.getText().trim()), first = pub_var.remove_kama(tf_first_no.getText().trim());
            // The last number must be strictly greater. For example, first 100 with last 100 gives
            // compareTo 0 and is rejected.
            if (last.length() == 0 || first.length() != 0 && new BigDecimal(last).compareTo(new BigDecimal(first)) <= 0) {

                JOptionPane.showMessageDialog(null, "خطا: شماره پایانی کوچکتر از شماره شروع میباشد");

                // On rejection, last_no is reset to first_no in both the dataset and the editor
                // text. Column 2 is reselected with send_f2 set, so the next key reopens it.
                dialog.qds_list.setBigDecimal("last_no", dialog.qds_list.getBigDecimal("first_no"));
                tf_last_no.setText(pub_var.remove_ashar(pub_var.remove_kama(dialog.qds_list.getBigDecimal("first_no").toString())));
                dialog.send_f2 = true;
                e.setKeyCode(KeyEvent.VK_F2);
                dialog.jtable.changeSelection(dialog.qds_list.row(), 2, false, true);

            }
            else {
                // An unset current_no (value 0) starts at first_no. For example, first 100, last
                // 150 and current 0 give current 100 before the selection moves to column 1.
                if (dialog.qds_list.getBigDecimal("current_no").intValue() == 0) dialog.qds_list.setBigDecimal("current_no", dialog.qds_list.getBigDecimal("first_no"));
                dialog.send_f2 = true;
                e.setKeyCode(KeyEvent.VK_F2);
                dialog.jtable.changeSelection(dialog.qds_list.row(), 1, false, true);
            }
        }
    }

    public void keyTyped(KeyEvent e) {
    }

    public void keyReleased(KeyEvent e) {
    }
}
