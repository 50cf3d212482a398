/*
 * Handles key presses in the editor field for the be_bon_code and be_bon_name columns of the
 * current row of owner.queryDataSet1. F1, or Enter on a blank field, calls owner.get_bongah with
 * the row's be_hes, be_nam and current bon values, then copies owner.tbon_cod and owner.tbon_nam
 * into the row and the field. After F1 or Enter on an unticked row, the cursor advances to the
 * next row, appending a new one when on the last row, and the table pane is repainted at once.
 * Rows with a non-blank tik column are refused with a message.
 */
package first;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JOptionPane;
import javax.swing.JTextField;

class BeBonKeyListener extends KeyAdapter {
    private final enteghal owner;
    private final JTextField tfBeBon;

    BeBonKeyListener(enteghal owner, JTextField field) {
        this.owner = owner;
        this.tfBeBon = field;
    }

    /**
     * Key-typed events report VK_UNDEFINED, so every typed character is consumed here.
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
                      owner.san_date_table = 2;

        switch (e.getKeyCode()) {
        case java.awt.event.KeyEvent.VK_F1:
            if (owner.queryDataSet1.getString("tik").trim().length() != 0) {
                JOptionPane.showMessageDialog(null,
                                              "این کالا در کاردکس تیک خورده لذا قابل تغییر نمیباشد");
                break;
            }
            owner.get_bongah(owner.queryDataSet1.getString("be_hes"), owner.queryDataSet1.getString("be_nam"), owner.queryDataSet1.getInt("be_bon_code"), owner.queryDataSet1.getString("be_bon_name"));

            owner.queryDataSet1.setInt("be_bon_code", owner.tbon_cod);
            owner.queryDataSet1.setString("be_bon_name", owner.tbon_nam);
            tfBeBon.setText(owner.tbon_nam);

            // getRow is zero-based: with 3 rows, row 2 is the last, so a new row is inserted; from
            // row 0 the cursor moves to row 1.
            if (owner.queryDataSet1.getRow() == owner.queryDataSet1.rowCount() - 1) {
                owner.queryDataSet1.insertRow(false);
                owner.queryDataSet1.setString("az_hes", " ");
            }
            else
                owner.queryDataSet1.next();
            owner.jdbTable1.changeSelection(owner.queryDataSet1.getRow(), 5,
                                            false, true);
            owner.send_f2 = true;

            // Calling update with the pane's own Graphics paints it immediately rather than
            // waiting for a queued repaint.
            owner.tableScrollPane1.update(owner.tableScrollPane1.getGraphics());

            break;
        case java.awt.event.KeyEvent.VK_ENTER:
            if (owner.queryDataSet1.getString("tik").trim().length() != 0) {
                JOptionPane.showMessageDialog(null,
                        "این کالا در کاردکس تیک خورده لذا قابل تغییر نمیباشد");
                break;
            }
            if (tfBeBon.getText().trim()
                .length() == 0) {
                owner.get_bongah(owner.queryDataSet1.getString("be_hes"), owner.queryDataSet1.getString("be_nam"), owner.queryDataSet1.getInt("be_bon_code"), owner.queryDataSet1.getString("be_bon_name"));
                owner.queryDataSet1.setInt("be_bon_code", owner.tbon_cod);
                owner.queryDataSet1.setString("be_bon_name", owner.tbon_nam);
                tfBeBon.setText(owner.tbon_nam);
                owner.jdbTable1.requestFocus(true);

            }
            // on the last row a new row is added, otherwise move to the next one
            if (owner.queryDataSet1.getRow() == owner.queryDataSet1.rowCount() - 1) {
                owner.queryDataSet1.insertRow(false);
                owner.queryDataSet1.setString("az_hes", " ");
            }
            else
                owner.queryDataSet1.next();
            owner.jdbTable1.changeSelection(owner.queryDataSet1.getRow(), 5,
                                            false, true);
            owner.send_f2 = true;

            owner.tableScrollPane1.update(owner.tableScrollPane1.getGraphics());

            break;
        default:
            e.consume();
            break;
        }
        // Runs for every key, including consumed keys and refused ticked rows; after an advance it
        // reselects column 5 of the new current row, and later listeners see Enter.
        e.setKeyCode(KeyEvent.VK_ENTER);
        owner.send_f2 = true;
        owner.jdbTable1.changeSelection(owner.queryDataSet1.row(), 5, true, false);

    }



}
