/*
 * Handles key presses in a text field that edits an amount cell of owner's table, mirroring
 * BedCalcKeyListener with the roles of mab_bed and column 1 swapped. F8 takes a value from the
 * calculator dialog. Enter keeps a nonzero amount and advances a row, or sets the field to "0" and
 * moves to column 1. Every key press sets owner.san_date_table to 2, so reactivating the window
 * refocuses the table.
 */
package first;

import date_tools.calculator;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JDialog;
import javax.swing.JTextField;

import variables.pub_var;

class BesCalcKeyListener extends KeyAdapter {
    
    private final JTextField tfBes;
    private final pop owner;

    BesCalcKeyListener(pop owner, JTextField field) {
        this.owner=owner;
        this.tfBes=field;
    }
        public void keyPressed(KeyEvent e) {

            owner.san_date_table = 2;
            // F8 opens the calculator and takes its result
            if (e.getKeyCode() == KeyEvent.VK_F8) {
                // The saved pub_var.temp_str holds the description that ShareKeyListener's F1
                // reuses. It is put back after the calculator has written its own result into that
                // field.
                String s = pub_var.temp_str;
                pub_var.temp_str = "";
                JDialog obj = new calculator();
                obj.setVisible(true);
                tfBes.setText(pub_var.remove_kama(pub_var.temp_str));
                pub_var.temp_str = s;

            }

            if (e.getKeyCode() == KeyEvent.VK_ENTER) {

                if (tfBes.getText().trim().length() != 0) {
                    Double double_class = owner.double_class;
                    // The text must parse as a Double. A nonzero value is kept only when the row's
                    // mab_bed is zero: "300" with mab_bed 0 is kept, while the same input on a row
                    // with mab_bed 80 is reset to "0".
                    if (Double.valueOf(tfBes.getText()).doubleValue() != 0 && owner.queryDataSet1.getBigDecimal("mab_bed").doubleValue() == 0) {

                        if (owner.is_editable) {

                            owner.set_tah_jam();

                            // On the last row a new row is inserted; otherwise the selection moves
                            // to column 3 of the next row.
                            if (owner.queryDataSet1.getRow() == owner.queryDataSet1.rowCount() - 1) {
                                owner.queryDataSet1.insertRow(false);
                            } else {
                                owner.jdbTable1.changeSelection(owner.queryDataSet1.row() + 1, 3, false, true);
                            }
                            e.setKeyCode(KeyEvent.VK_ENTER);
                            owner.send_f2 = true;
                        }

                        owner.jdbTable1.changeSelection(owner.queryDataSet1.row(), 3, false, true);
                        return;
                    }
                }

                // Empty, zero or refused input becomes "0", and the cursor moves to column 1 of
                // the same row.
                tfBes.setText("0");
                owner.jdbTable1.changeSelection(owner.queryDataSet1.row(), 1, false, true);
                e.setKeyCode(java.awt.event.KeyEvent.VK_ENTER);
                owner.send_f2 = true;
            }
        }

    public void keyTyped(KeyEvent e) {
    }

    public void keyReleased(KeyEvent e) {
    }
}
