/*
 * Handles keys in the bank_cod column editor. Enter standardizes and looks up the typed code, and
 * F1 opens a def_kala picker seeded from it. When an account is found, its code and the name read
 * from pub_var globals are stored in the row. The selection then moves to column 3, first_no, with
 * send_f2 set.
 */
package first;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

import variables.pub_var;

class DasteBankCodeKeyListener extends KeyAdapter {
    private final daste_cheq dialog;
    private final JTextField tf1;

    DasteBankCodeKeyListener(daste_cheq daste_cheq1, JTextField field) {
        dialog = daste_cheq1;
        tf1 = field;
    }

    public void keyPressed(KeyEvent e) {

        switch (e.getKeyCode()) {

            case KeyEvent.VK_ENTER:
                String cod = "";

                // cod_to_name is followed by reads of pub_var.kol_cod, name_hesab, taf_cod,
                // moin_nam and taf_nam, so the lookup result is taken from those globals.
                cod = dialog.cod_pars.standard(tf1.getText());
                dialog.cod_pars.cod_to_name(cod);

                if (pub_var.kol_cod != 0) {
                    String n = pub_var.name_hesab;

                    // A nonzero kol_cod with a blank name_hesab clears the field and returns focus
                    // to the table, leaving the selection where it is.
                    if (n.trim().length() == 0) {
                        dialog.jtable.requestFocus();
                        tf1.setText("");
                        break;
                    }

                    tf1.setText(cod);
                    dialog.qds_list.setString("bank_cod", cod);

                    if (pub_var.taf_cod == 0) dialog.qds_list.setString("bank_nam", pub_var.moin_nam.trim());
                    else dialog.qds_list.setString("bank_nam", pub_var.taf_nam.trim());

                    dialog.send_f2 = true;
                    e.setKeyCode(KeyEvent.VK_F2);
                    dialog.jtable.changeSelection(dialog.qds_list.row(), 3, false, true);
                    break;

                }
                else {

                    // For an unknown code, the message is shown and column 5 is reselected with
                    // send_f2 set, so the next key reopens this editor.
                    JOptionPane.showMessageDialog(null, "کد حساب اشتباه میباشد");
                    dialog.send_f2 = true;
                    e.setKeyCode(KeyEvent.VK_F2);
                    dialog.jtable.changeSelection(dialog.qds_list.row(), 5, false, true);
                    break;

                }

            case KeyEvent.VK_F1:

                String k = "";
                String m = "";


                if (tf1.getText().trim().length() != 0) {
                    cod = dialog.cod_pars.standard(tf1.getText());

                    // Two four-character pieces of the standardized code, at positions 1 and 6 as
                    // pub_var.substr counts them, become the picker's prefixes. A piece that
                    // parses to zero is blanked, and a blank field passes no prefix at all.
                    k = pub_var.substr(cod, 1, 4);
                    m = pub_var.substr(cod, 6, 4);

                    if (Integer.valueOf(k.trim()).intValue() == 0) k = "";
                    if (Integer.valueOf(m.trim()).intValue() == 0) m = "";

                }


                JDialog hes1 = new def_kala(null, "Voucher", true, true, k, m, 0);

                hes1.setFont(pub_var.times_bold16);

                int x = 0;
                // The picker sits further left as more prefixes are passed. On a 1366-wide screen,
                // x is 686 with none, 516 with k only and 366 with both.
                x = pub_var.Scr_Size.width - 680;
                if (k.length() != 0 && m.length() == 0) x = pub_var.Scr_Size.width - 850;
                if (k.length() != 0 && m.length() != 0) x = pub_var.Scr_Size.width - 1000;

                hes1.setLocation(x, 70);

                hes1.setVisible(true);
                hes1 = null;


                // pub_var.kol_cod is read right after setVisible returns. A zero leaves the cell
                // unchanged, but the selection still moves on to column 3.
                if (pub_var.kol_cod != 0) {

                    String code = Integer.toString(pub_var.kol_cod).toString().trim() + "-" + Integer.toString(pub_var.moin_cod).toString().trim() + "-" + Integer.toString(pub_var.taf_cod).toString().trim();

                    cod = "";

                    cod = dialog.cod_pars.standard(code);
                    tf1.setText(cod);
                    dialog.qds_list.setString("bank_cod", cod);

                    // def_kala sets name_hesab to the deepest picked level's name.
                    dialog.qds_list.setString("bank_nam", pub_var.name_hesab.trim());

                    dialog.send_f2 = true;
                    e.setKeyCode(KeyEvent.VK_F2);
                    dialog.jtable.changeSelection(dialog.qds_list.row(), 3, false, true);

                }
                else {
                    dialog.send_f2 = true;
                    e.setKeyCode(KeyEvent.VK_F2);
                    dialog.jtable.changeSelection(dialog.qds_list.row(), 3, false, true);

                }

                break;
        }
    }

    public void keyReleased(KeyEvent e) {
    }
}
