/*
 * Handles keys in a text field of owner's table. F1 fills an empty field with the text last kept
 * by Enter. F5 moves to column 2 and turns the key into Escape. Enter caps the text at 300
 * characters, stores it in pub_var.temp_str, sets owner.send_f2 and moves to column 1.
 */
package first;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JOptionPane;
import javax.swing.JTextField;

import variables.pub_var;

class ShareKeyListener extends KeyAdapter {
    
    private final JTextField tfSh;
    private final pop owner;
    
    ShareKeyListener(pop owner, JTextField field) {
        this.owner=owner;
        this.tfSh=field;
    }

        public void keyPressed(KeyEvent e) {
            switch (e.getKeyCode()) {
                case (KeyEvent.VK_F1):
                {
                    // F1 repeats the last entered description
                    if (tfSh.getText().trim().length() == 0) {
                        tfSh.setText(pub_var.temp_str);
                    }
                    break;
                }
                case (KeyEvent.VK_F5):
                {
                    owner.jdbTable1.changeSelection(owner.queryDataSet1.row(), 2, false, true);
                    // With the key code rewritten to Escape, later handlers of this event see
                    // Escape instead of F5.
                    e.setKeyCode(java.awt.event.KeyEvent.VK_ESCAPE);
                    break;
                }

                case (KeyEvent.VK_ENTER):
                {

                    // The limit is checked on the trimmed text but the cut uses the full length:
                    // for 350 characters, pop.substr receives start 51 and count 300.
                    if (tfSh.getText().trim().length() > 300) {

                        JOptionPane.showMessageDialog(null, "طول شرح بیش از سیصد کاراکتر میباشد");
                        tfSh.setText(pop.substr(tfSh.getText(), (tfSh.getText().length() - 300) + 1, 300));

                    }

                    // This is the value F1 reads back, and the value the amount listeners save and
                    // restore around the calculator.
                    pub_var.temp_str = tfSh.getText();
                    owner.send_f2 = true;
                    owner.jdbTable1.changeSelection(owner.queryDataSet1.row(), 1, false, true);

                    break;
                }
                default:
                    break;
            }
        }
}
