/*
 * Handles Enter in the tedad editor field: a blank field becomes "0", owner.send_f2 is set and the
 * selection moves to column 2, without writing tedad to the row itself.
 */
package first;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JOptionPane;
import javax.swing.JTextField;

class TedadKeyListener extends KeyAdapter {
    private final enteghal owner;
    private final JTextField tfTedad;

    TedadKeyListener(enteghal owner, JTextField field) {
        this.owner = owner;
        this.tfTedad = field;
    }

    public void keyTyped(KeyEvent e) {
    }

    public void keyReleased(KeyEvent e) {
    }

    public void keyPressed(KeyEvent e) {
        // The tik check comes before the key code, so every key pressed on a ticked row shows the
        // message and nothing else runs.
        if (owner.queryDataSet1.getString("tik").trim().length() !=
            0) {
            JOptionPane.showMessageDialog(null,
                "این کالا در کاردکس تیک خورده لذا قابل تغییر نمیباشد");
        }
        else {
                owner.san_date_table = 2;

            if (e.getKeyCode() == java.awt.event.KeyEvent.VK_ENTER) {
                if (tfTedad.getText().trim().length() == 0)
                    tfTedad.setText("0");

                e.setKeyCode(KeyEvent.VK_ENTER);

                owner.send_f2 = true;

                owner.jdbTable1.changeSelection(owner.queryDataSet1.row(), 2,
                                     true, false);

            }
        }
    }



}
