/*
 * Handles keys in the owner's txt_giran_cod field. Enter standardizes the typed code through
 * owner.cp and rejects it when cp.cod_to_name returns a blank name. Otherwise it shows a name
 * chosen by the shared variables.pub_var level codes and moves focus to rcvd_field. F1 opens the
 * def_kala picker, prefilled from the code already typed, and afterwards rebuilds the code from
 * the kol, moin and taf values left in pub_var. item_no records 5 for this field or 6 for
 * rcvd_field, so the window adapter can refocus the right one.
 */
package first;

import java.awt.Color;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JDialog;

class baravat_par_upd_giran_cod_key extends KeyAdapter
{

    private final baravat_par_upd owner;

    baravat_par_upd_giran_cod_key(baravat_par_upd owner)
    {
        this.owner = owner;
    }

    public void keyPressed(KeyEvent e)
    {

        switch (e.getKeyCode())
        {

            case KeyEvent.VK_ENTER:

                if (owner.txt_giran_cod.getText().trim().length() != 0)
                {
                    String cod = "";
                    // The code is standardized before lookup and written back in that form after a
                    // successful lookup.
                    cod = owner.cp.standard(owner.txt_giran_cod.getText().trim());
                    String n = owner.cp.cod_to_name(cod);
                    // A blank name means the code was not found. consume marks this Enter as
                    // handled, and the field is cleared and keeps focus.
                    if (n.trim().equals(""))
                    {
                        javax.swing.JOptionPane.showMessageDialog(null,
                                "کد حساب اشتباه میباشد");
                        e.consume();
                        owner.txt_giran_cod.setText("");
                        owner.item_no = 5;
                        owner.txt_giran_cod.requestFocus(true);
                        break;
                    }
                    owner.txt_giran_cod.setText(cod);
                    // The number of non-zero level codes in pub_var picks the name: kol alone
                    // picks kol_nam, kol and moin pick moin_nam, and all three pick taf_nam. Any
                    // other pattern, such as a zero kol, leaves txt_giran_nam unchanged.
                    if (variables.pub_var.kol_cod != 0
                        && variables.pub_var.moin_cod == 0 &&
                        variables.pub_var.taf_cod == 0)
                    {
                        owner.txt_giran_nam.setText(" " + variables.pub_var.
                                                  kol_nam);
                    }

                    if (variables.pub_var.kol_cod != 0
                        && variables.pub_var.moin_cod != 0
                        && variables.pub_var.taf_cod == 0)
                    {
                        owner.txt_giran_nam.setText(" " + variables.pub_var.
                                                  moin_nam);
                    }

                    if (variables.pub_var.kol_cod != 0
                        && variables.pub_var.moin_cod != 0
                        && variables.pub_var.taf_cod != 0)
                    {
                        owner.txt_giran_nam.setText(" " + variables.pub_var.
                                                  taf_nam);
                    }

                    // Success moves the highlight and focus on to rcvd_field, and item_no 6 lets
                    // the window adapter restore that focus.
                    owner.txt_giran_cod.setBackground(variables.pub_var.tosi);
                    owner.
                    rcvd_field.setBackground(Color.yellow.darker());
                    owner.item_no = 6;
                    owner.rcvd_field.requestFocus(true);
                }
                break;

            case KeyEvent.VK_ESCAPE:

                // kol_cod is zeroed before leaving, because the F1 branches treat a non-zero
                // kol_cod after the picker closes as a selection.
                variables.pub_var.kol_cod = 0;
                owner.exit_proc(1);
                break;

            case KeyEvent.VK_F1:

                // Both prefill names start empty. x is the picker's left edge, which moves further
                // left as the typed code supplies more levels.
                variables.pub_var.kol_nam = "";
                variables.pub_var.moin_nam = "";
                int x = variables.pub_var.Scr_Size.width - 680;
                if (owner.txt_giran_cod.getText().trim().length() >= 1)
                {
                    variables.pub_var.temp_str = owner.cp.standard(owner.
                            txt_giran_cod.getText());
                    // The standardized code is split into the slices substr(temp_str, 1, 4) for
                    // kol and substr(temp_str, 6, 4) for moin. A blank or non-numeric slice makes
                    // Integer.valueOf throw.
                    variables.pub_var.kol_cod = Integer.valueOf(variables.
                            pub_var.substr(variables.pub_var.temp_str,
                                           1, 4).trim());
                    variables.pub_var.moin_cod = Integer.valueOf(variables.
                            pub_var.substr(variables.pub_var.temp_str, 6, 4).
                            trim());

                    if (variables.pub_var.kol_cod == 0)
                    {
                        variables.pub_var.kol_nam = "";
                    } else
                    {
                        // kol_nam gets the trimmed kol digits themselves as the prefill, not a
                        // looked-up name. On a 1920-pixel-wide screen, x goes from 1240 to 1070,
                        // and to 920 when moin is also present.
                        variables.pub_var.kol_nam = variables.pub_var.substr(
                                variables.pub_var.temp_str, 1, 4).trim();
                        x = variables.pub_var.Scr_Size.width - 850;
                    }

                    if (variables.pub_var.moin_cod == 0)
                    {
                        variables.pub_var.moin_nam = "";
                    } else
                    {
                        variables.pub_var.moin_nam = variables.pub_var.substr(
                                variables.pub_var.temp_str, 6, 4).trim();
                        x = variables.pub_var.Scr_Size.width - 1000;
                    }
                }

                JDialog hes1;
                hes1 = new def_kala(null, "Issue Cheque", true, true,
                                    variables.pub_var.kol_nam,
                                    variables.pub_var.moin_nam, 0);
                hes1.setFont(variables.pub_var.times_bold16);
                hes1.setLocation(x, 70);
                hes1.setVisible(true);
                hes1 = null;

                // A non-zero kol_cod after setVisible returns is taken as a pick. The code is
                // rebuilt as kol-moin-taf; for example, 1101, 2 and 7 give "1101-2-7", which is
                // then standardized.
                if (variables.pub_var.kol_cod != 0)
                {
                    String cod = Integer.toString(variables.pub_var.kol_cod).
                                 toString().trim() +
                                 "-"
                                 +
                                 Integer.toString(variables.pub_var.moin_cod).
                                 toString().trim()
                                 + "-" +
                                 Integer.toString(variables.pub_var.taf_cod).
                                 toString().trim();
                    cod = owner.cp.standard(cod);

                    // def_kala sets name_hesab to the deepest picked level's name.
                    owner.txt_giran_nam.setText(" " + variables.pub_var.name_hesab);
                    owner.txt_giran_cod.setText(cod);
                    owner.txt_giran_cod.setBackground(variables.pub_var.tosi);
                    owner.
                    rcvd_field.setBackground(Color.yellow.darker());
                    // As on a successful Enter, the highlight, focus and item_no move on to
                    // rcvd_field.
                    owner.item_no = 6;
                    owner.rcvd_field.requestFocus(true);
                }
                break;

            case KeyEvent.VK_F2:

                // Same F2 check as the other fields, except a failure records 5 so this field
                // regains focus.
                owner.sw = false;
                owner.test_aghlam();
                if (owner.sw)
                {
                    owner.exit_proc(0);
                } else
                {
                    owner.item_no = 5;
                    javax.swing.JOptionPane.showMessageDialog(null,
                            "تمامی اقلام پر نمیباشند");
                }
                break;
        }

    }

}
