package first;

import java.awt.Color;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

import variables.pub_var;

class BankCodeKeyListener extends KeyAdapter {

    private final baravat_par_new owner;

    BankCodeKeyListener(baravat_par_new owner) {
        this.owner = owner;
    }

    public void keyPressed(KeyEvent e) {
        switch (e.getKeyCode()) {
            case KeyEvent.VK_ENTER:

                // If the field is empty, Enter does nothing: the focus stays here and item_no does
                // not change.
                if (owner.txt_bank_cod.getText().trim().length() != 0) {
                    String cod = "";
                    cod = owner.cp.standard(owner.txt_bank_cod.getText().trim());
                    String n = owner.cp.cod_to_name(cod);
                    // A name that is blank after trim rejects the code. The field is emptied,
                    // item_no is set to 1, and focus comes back here.
                    if (n.trim().length() == 0) {
                        JOptionPane.showMessageDialog(null,
                                "کد حساب اشتباه میباشد");
                        owner.txt_bank_cod.setText("");
                        owner.item_no = 1;
                        owner.txt_bank_cod.requestFocus(true);
                        break;
                    }
                    owner.txt_bank_cod.setText(cod);
                    // The deepest nonzero level picks the name. For example, kol 11, moin 2 and
                    // taf 0 show moin_nam. If kol_cod is 0, or moin_cod is 0 while taf_cod is not,
                    // no branch matches and txt_bank_nam keeps its old text.
                    if (pub_var.kol_cod != 0 && pub_var.moin_cod == 0 && pub_var.taf_cod == 0) {

                        owner.txt_bank_nam.setText(" " + pub_var.kol_nam);
                    }
                    if (pub_var.kol_cod != 0 && pub_var.moin_cod != 0 && pub_var.taf_cod == 0) {

                        owner.txt_bank_nam.setText(" " + pub_var.moin_nam);
                    }
                    if (pub_var.kol_cod != 0 && pub_var.moin_cod != 0 && pub_var.taf_cod != 0) {

                        owner.txt_bank_nam.setText(" " + pub_var.taf_nam);
                    }
                    owner.txt_bank_cod.setBackground(pub_var.tosi);
                    owner.txt_hesab.setBackground(Color.yellow.darker());
                    owner.item_no = 2;
                    owner.txt_hesab.requestFocus(true);
                }
                break;

            // test_aghlam reports through owner.sw, and only a true
            // result closes with exit_proc(0).
            case KeyEvent.VK_F2:
                owner.sw = false;
                owner.test_aghlam();
                if (owner.sw == true) {
                    owner.exit_proc(0);
                } else {
                    owner.item_no = 1;
                    JOptionPane.showMessageDialog(null,
                            "تمامی اقلام پر نمیباشند");
                }
                break;
            case KeyEvent.VK_ESCAPE:
                // Only this listener zeroes pub_var.kol_cod on Escape. It is the same value that
                // the F1 branch tests after its dialog.
                pub_var.kol_cod = 0;
                owner.exit_proc(1);
                break;

            case KeyEvent.VK_F1:
                // pick the account from the account dialog
                JDialog hes1;
                String kol = "";
                String moi = "";
                // The dialog's x position is 680 by default. It becomes screen width minus 850
                // when pub_var.bank has text, and minus 1000 when its trimmed length is over 5. On
                // a 1920-wide screen that gives 1070 or 920.
                int x = 680;
                if (pub_var.bank.trim().length() > 0) {
                    kol = owner.substr(pub_var.bank, 1, 4);
                    x = pub_var.Scr_Size.width - 850;
                }
                if (pub_var.bank.trim().length() > 5) {
                    moi = owner.substr(pub_var.bank, 6, 4);
                    x = pub_var.Scr_Size.width - 1000;
                }
                hes1 = new def_kala(null, "Issue Cheque", true, true,
                        kol, moi, 0);
                hes1.setFont(pub_var.times_bold16);
                hes1.setLocation(x, 70);
                hes1.setVisible(true);
                hes1 = null;
                // If kol_cod is 0 after the dialog, the text fields and the focus stay as they
                // were. Otherwise the three levels are joined with dashes before cp.standard: for
                // example 11, 2 and 0 give 11-2-0.
                if (pub_var.kol_cod != 0) {
                    String cod = Integer.toString(pub_var.kol_cod).toString().trim()
                            + "-" + Integer.toString(pub_var.moin_cod).toString().trim()
                            + "-" + Integer.toString(pub_var.taf_cod).toString().trim();
                    cod = owner.cp.standard(cod);

                    // As with Enter: def_kala sets name_hesab to the deepest picked level's name.
                    owner.txt_bank_nam.setText(" " + pub_var.name_hesab);
                    owner.txt_bank_cod.setText(cod);
                    owner.txt_bank_cod.setBackground(pub_var.tosi);
                    owner.txt_hesab.setBackground(Color.yellow.darker());
                    owner.item_no = 2;
                    owner.txt_hesab.requestFocus(true);
                }
                break;
            default:
                break;
        }
    }
}
