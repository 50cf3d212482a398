/*
 * Handles keys in the dialog's txt_tarkhis_hes field. Enter passes the typed code through c_p,
 * shows pub_var.name_hesab in lbl_tarkhis_nam, keeps the code in pub_var.temp_str and moves focus
 * to the Ok button. Escape cancels the dialog. F1 opens a def_kala picker seeded from the first
 * two pieces of the typed code, then rebuilds the code from pub_var.kol_cod, moin_cod and taf_cod
 * after setVisible returns. Values travel through static pub_var fields rather than return values.
 */
package first;

import java.awt.Color;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JDialog;

import variables.pub_var;

class TarkhisAccountKeyListener extends KeyAdapter {
    private final tarkhis_kar dialog;

    TarkhisAccountKeyListener(tarkhis_kar dialog) {
        this.dialog = dialog;
    }

    public void keyPressed(KeyEvent e) {
        String cod;
        switch (e.getKeyCode()) {
            case KeyEvent.VK_ENTER:
                // temp_str is cleared first so a blank field leaves no code from an earlier entry
                // behind.
                pub_var.temp_str = "";
                if (dialog.txt_tarkhis_hes.getText().trim().length() != 0) {
                    // The code goes through c_p.standard twice before cod_to_name; the label then
                    // shows pub_var.name_hesab as it stands right after that call.
                    cod = dialog.c_p.standard(dialog.txt_tarkhis_hes.getText().trim());
                    cod = dialog.c_p.standard(cod);
                    dialog.c_p.cod_to_name(cod);
                    dialog.txt_tarkhis_hes.setText(cod);
                    dialog.lbl_tarkhis_nam.setText(" " + pub_var.name_hesab + "");
                    pub_var.temp_str = cod;
                } else
                    dialog.txt_tarkhis_hes.setText("");
                // item_no 5 makes WindowFocusListener return focus to the Ok button when the
                // window is reactivated; the orange background marks it as the active control.
                dialog.item_no = 5;
                dialog.txt_tarkhis_hes.setBackground(Color.white);
                dialog.butt_sabt.setBackground(Color.orange);
                dialog.butt_sabt.requestFocus(true);
                break;
            case KeyEvent.VK_ESCAPE:
                pub_var.temp_str = "";
                dialog.exit_proc(-1);
                break;
            case KeyEvent.VK_F1:
                pub_var.kol_nam = "";
                pub_var.moin_nam = "";
                // x is the picker's left edge and moves further left as more of the code is known:
                // on a 1280-pixel-wide screen it is 600 for a blank field, 430 with a non-zero
                // first piece and 280 when the second piece is non-zero too.
                int x = pub_var.Scr_Size.width - 680;

                // The pieces are pub_var.substr at (1,4) and (6,4) of the c_p.standard result; a
                // piece that isn't an integer makes Integer.valueOf throw NumberFormatException
                // out of this handler.
                if (dialog.txt_tarkhis_hes.getText().trim().length() >= 1) {
                    pub_var.temp_str = dialog.c_p.standard(dialog.txt_tarkhis_hes.getText());
                    pub_var.kol_cod = Integer.valueOf(pub_var.substr(pub_var.temp_str, 1, 4).trim()).intValue();

                    pub_var.moin_cod = Integer.valueOf(pub_var.substr(pub_var.temp_str, 6, 4).trim()).intValue();

                    if (pub_var.kol_cod == 0)
                        pub_var.kol_nam = "";
                    else {
                        pub_var.kol_nam = pub_var.substr(pub_var.temp_str, 1, 4).trim();
                        x = pub_var.Scr_Size.width - 850;
                    }

                    if (pub_var.moin_cod == 0)
                        pub_var.moin_nam = "";
                    else {
                        pub_var.moin_nam = pub_var.substr(pub_var.temp_str, 6, 4).trim();
                        x = pub_var.Scr_Size.width - 1000;
                    }
                }

                // kol_nam and moin_nam are passed to the picker as arguments; both are blank when
                // the field was empty or the pieces were zero.
                JDialog hes1 = new def_kala(null, "انتخاب حساب", true, true, pub_var.kol_nam, pub_var.moin_nam, 0);
                hes1.setFont(pub_var.times_bold16);
                hes1.setLocation(x, 70);
                hes1.setVisible(true);
                hes1 = null;
                cod = "";

                // pub_var.kol_cod is read after the picker closes; when the field was blank it was
                // not set above, so it holds whatever earlier code left there. Codes kol 12, moin
                // 3, taf 45 give "12-3-45" before c_p.standard.
                if (pub_var.kol_cod != 0) {
                    cod = "" + Integer.toString(pub_var.kol_cod).toString().trim() + "-" +
                            Integer.toString(pub_var.moin_cod).toString().trim() + "-" +
                            Integer.toString(pub_var.taf_cod).toString().trim() + "";
                    cod = dialog.c_p.standard(cod);
                    dialog.c_p.cod_to_name(cod);
                    dialog.txt_tarkhis_hes.setText(cod);
                    dialog.lbl_tarkhis_nam.setText(" " + pub_var.name_hesab + "");
                    pub_var.temp_str = cod;

                    // If the first piece of the standardised code is "0", the code is dropped and
                    // focus stays in the field for another try.
                    if (pub_var.temp_str.trim().length() != 0)
                        if (pub_var.substr(pub_var.temp_str.trim(), 1, 4).trim().compareToIgnoreCase("0") == 0) {
                            pub_var.temp_str = "";
                            dialog.txt_tarkhis_hes.setText(" ");
                            dialog.txt_tarkhis_hes.requestFocus(true);
                        } else
                            dialog.txt_tarkhis_hes.setBackground(Color.white);
                }
                break;
        }
    }
}
