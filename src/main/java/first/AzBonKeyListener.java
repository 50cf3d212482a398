/*
 * Handles key presses in the editor field for the az_bon_code and az_bon_name columns of the
 * current row of owner.queryDataSet1. F1, or Enter on a blank field, passes the row's az_hes,
 * az_nam and current bon values to owner.get_bongah. It then copies owner.tbon_cod and
 * owner.tbon_nam into the row and the field. A row with a non-blank tik column is left unchanged
 * and a message is shown instead.
 */
package first;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JOptionPane;
import javax.swing.JTextField;

class AzBonKeyListener extends KeyAdapter {
    private final enteghal owner;
    private final JTextField tfAzBon;

    AzBonKeyListener(enteghal owner, JTextField field) {
        this.owner = owner;
        this.tfAzBon = field;
    }

    /**
     * Key-typed events carry VK_UNDEFINED as their key code, so this test never matches F1 or
     * Enter and each typed character is consumed, keeping the field from being edited by typing.
     */
    public void keyTyped(KeyEvent e) {
        // only F1 and Enter get through; the field is filled from the lookup
        if (!(e.getKeyCode() == java.awt.event.KeyEvent.VK_F1 ||
              e.getKeyCode() == java.awt.event.KeyEvent.VK_ENTER)) {
            e.consume();
        }
    }

    public void keyReleased(KeyEvent e) {
        if (!(e.getKeyCode() == java.awt.event.KeyEvent.VK_F1 ||
              e.getKeyCode() == java.awt.event.KeyEvent.VK_ENTER)) {
            e.consume();
        }
    }

    public void keyPressed(KeyEvent e) {
                // Set before the key code is checked, so it holds even for keys that are consumed
                // below.
                owner.san_date_table = 2;

        switch (e.getKeyCode()) {
        case java.awt.event.KeyEvent.VK_F1:
            if (owner.queryDataSet1.getString("tik").trim().length() != 0) {
                JOptionPane.showMessageDialog(null,
                        "این کالا در کاردکس تیک خورده لذا قابل تغییر نمیباشد");
                break;
            }
            // The code takes the chosen bon from owner.tbon_cod and owner.tbon_nam right after
            // this call returns.
            owner.get_bongah(owner.queryDataSet1.getString("az_hes"), owner.queryDataSet1.getString("az_nam"), owner.queryDataSet1.getInt("az_bon_code"), owner.queryDataSet1.getString("az_bon_name"));

            owner.queryDataSet1.setInt("az_bon_code", owner.tbon_cod);
            owner.queryDataSet1.setString("az_bon_name", owner.tbon_nam);
            tfAzBon.setText(owner.tbon_nam);

            break;
        case java.awt.event.KeyEvent.VK_ENTER:
            if (owner.queryDataSet1.getString("tik").trim().length() != 0) {
                JOptionPane.showMessageDialog(null,
                        "این کالا در کاردکس تیک خورده لذا قابل تغییر نمیباشد");
                break;
            }
            // A non-blank field keeps its current bon, and Enter then only moves on.
            if (tfAzBon.getText().trim()
                .length() == 0) {
                owner.get_bongah(owner.queryDataSet1.getString("az_hes"), owner.queryDataSet1.getString("az_nam"), owner.queryDataSet1.getInt("az_bon_code"), owner.queryDataSet1.getString("az_bon_name"));
                owner.queryDataSet1.setInt("az_bon_code", owner.tbon_cod);
                owner.queryDataSet1.setString("az_bon_name", owner.tbon_nam);
                tfAzBon.setText(owner.tbon_nam);


            }
            break;
        default:
            e.consume();
            break;
        }
            // Runs after every case, including a refused ticked row and consumed keys; later
            // listeners of this event see Enter, and column 3 of the current row is selected.
            e.setKeyCode(KeyEvent.VK_ENTER);

            owner.send_f2 = true;


            owner.jdbTable1.changeSelection(owner.queryDataSet1.row(), 3,
                                     true, false);
    }




}
