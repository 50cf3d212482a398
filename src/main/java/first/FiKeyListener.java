/*
 * Handles keys in the fi editor field: F8 opens the calculator dialog, and Enter recomputes the
 * row's mablagh column as tedad times the field's value, then calls owner.set_tah_jam and selects
 * column 1.
 */
package first;

import date_tools.calculator;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.math.BigDecimal;

import javax.swing.JDialog;
import javax.swing.JTextField;

import variables.pub_var;

class FiKeyListener extends KeyAdapter {
    private final enteghal owner;
    private final JTextField tfFi;

    FiKeyListener(enteghal owner, JTextField field) {
        this.owner = owner;
        this.tfFi = field;
    }

    public void keyTyped(KeyEvent e) {
    }

    public void keyReleased(KeyEvent e) {
    }

    public void keyPressed(KeyEvent e) {
                owner.san_date_table = 2;

        if (e.getKeyCode() == java.awt.event.KeyEvent.VK_F8) {
            // pub_var.temp_str is saved, emptied for the calculator, read back with commas
            // removed, and then restored to its earlier value.
            String u = pub_var.temp_str;
            pub_var.temp_str = "";
            JDialog hes = new calculator();
            hes.setVisible(true);
            tfFi.setText(pub_var.
                                 remove_kama(pub_var.
                                             temp_str));
            pub_var.temp_str = u;
        }

        if (e.getKeyCode() == java.awt.event.KeyEvent.VK_ENTER) {
            if (tfFi.getText().trim().length() == 0) {
                tfFi.setText("0");
            }
          // With tedad 3 and fi "1500", mablagh becomes 4500; a blank field counts as 0, and
          // non-numeric text makes new BigDecimal throw NumberFormatException.
          owner.queryDataSet1.setBigDecimal("mablagh",owner.queryDataSet1.getBigDecimal("tedad").multiply(new BigDecimal(tfFi.getText().trim())));
          owner.set_tah_jam();



            e.setKeyCode(KeyEvent.VK_ENTER);

            owner.send_f2 = false;

            owner.jdbTable1.changeSelection(owner.queryDataSet1.row(), 1,
                                     true, false);

        }



    }



}
