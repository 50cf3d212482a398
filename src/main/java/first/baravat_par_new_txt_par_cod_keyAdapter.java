/*
 * Handles keys in the txt_par_cod code field. Enter checks a typed code through cp and shows its
 * name, F1 opens the def_kala picker, F2 tries to finish the form, and Escape cancels it. A valid
 * code moves entry on to txt_giran_cod with item_no 5. A rejected code or a failed F2 check keeps
 * item_no at 4, so the window adapter returns focus here.
 */
package first;

import java.awt.Color;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

import variables.pub_var;

class baravat_par_new_txt_par_cod_keyAdapter extends KeyAdapter {
    private final baravat_par_new parent;

    baravat_par_new_txt_par_cod_keyAdapter(baravat_par_new parent) {
        this.parent = parent;
    }

    public void keyPressed(KeyEvent e) {
        switch (e.getKeyCode()) {
            case KeyEvent.VK_ENTER:
                if (parent.txt_par_cod.getText().trim().length() != 0) {
                    String cod = "";
                    // The text is standardized before the lookup. An empty name from cod_to_name
                    // rejects it, and the field is cleared.
                    cod = parent.cp.standard(parent.txt_par_cod.getText().trim());
                    String n = parent.cp.cod_to_name(cod);
                    if (n.trim().equals("")) {
                        JOptionPane.showMessageDialog(null, "کد حساب اشتباه میباشد");
                        parent.txt_par_cod.setText("");
                        parent.item_no = 4;
                        parent.txt_par_cod.requestFocus(true);
                        break;
                    }
                    parent.txt_par_cod.setText(cod);
                    // kol alone shows kol_nam, kol with moin shows moin_nam, and all three show
                    // taf_nam. Any other mix leaves txt_par_nam unchanged.
                    if ((pub_var.kol_cod != 0) && (pub_var.moin_cod == 0) && (pub_var.taf_cod == 0)) {
                        parent.txt_par_nam.setText(" " + pub_var.kol_nam);
                    }

                    if ((pub_var.kol_cod != 0) && (pub_var.moin_cod != 0) && (pub_var.taf_cod == 0)) {
                        parent.txt_par_nam.setText(" " + pub_var.moin_nam);
                    }
                    if ((pub_var.kol_cod != 0) && (pub_var.moin_cod != 0) && (pub_var.taf_cod != 0)) {
                        parent.txt_par_nam.setText(" " + pub_var.taf_nam);
                    }
                    parent.txt_par_cod.setBackground(pub_var.tosi);
                    parent.txt_giran_cod.setBackground(Color.yellow.darker());
                    parent.item_no = 5;
                    parent.txt_giran_cod.requestFocus(true);
                }
                break;
            case KeyEvent.VK_ESCAPE:
                pub_var.kol_cod = 0;
                parent.exit_proc(1);
                break;
            case KeyEvent.VK_F1:
                // Here the picker always opens with empty presets, at the screen width minus 680.
                JDialog hes1 = new def_kala(null, "Issue Cheque", true, true, "", "", 0);
                hes1.setFont(pub_var.times_bold16);
                int x = pub_var.Scr_Size.width - 680;
                hes1.setLocation(x, 70);
                hes1.setVisible(true);
                hes1 = null;
                // A zero kol_cod after the picker leaves the field as it was.
                if (pub_var.kol_cod != 0) {
                    // For kol 12, moin 3 and taf 0 this builds "12-3-0" before standard.
                    String cod = Integer.toString(pub_var.kol_cod).toString().trim() + "-" + Integer.toString(pub_var.moin_cod).toString().trim() + "-" + Integer.toString(pub_var.taf_cod).toString().trim();
                    cod = parent.cp.standard(cod);
                    // def_kala sets name_hesab to the deepest picked level's name.
                    parent.txt_par_nam.setText(" " + pub_var.name_hesab);
                    parent.txt_par_cod.setText(cod);
                    parent.txt_par_cod.setBackground(pub_var.tosi);
                    parent.txt_giran_cod.setBackground(Color.yellow.darker());
                    parent.item_no = 5;
                    parent.txt_giran_cod.requestFocus(true);
                }
                break;
            case KeyEvent.VK_F2:
                parent.sw = false;
                parent.test_aghlam();
                if (parent.sw) {
                    parent.exit_proc(0);
                } else {
                    // item_no 4 brings focus back to this field once the message closes.
                    parent.item_no = 4;
                    JOptionPane.showMessageDialog(null, "تمامی اقلام پر نمیباشند");
                }
                break;
        }

    }

}
