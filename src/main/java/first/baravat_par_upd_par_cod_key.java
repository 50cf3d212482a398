/*
 * Handles keys in the owner's txt_par_cod field, the step just before txt_giran_cod. Enter
 * validates and standardizes the code through owner.cp and, on success, moves focus to
 * txt_giran_cod with item_no 5. F1 opens the def_kala picker with empty prefills at a fixed
 * position, then fills the code and name from values it leaves in variables.pub_var. Rejections
 * and failed F2 checks record item_no 4, so the window adapter refocuses this field.
 */
package first;

import java.awt.Color;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JDialog;

class baravat_par_upd_par_cod_key extends KeyAdapter
{
    private final baravat_par_upd owner;

    baravat_par_upd_par_cod_key(baravat_par_upd owner)
    {
        this.owner = owner;
    }

    public void keyPressed(KeyEvent e)
    {

        switch (e.getKeyCode())
        {
            case KeyEvent.VK_ENTER:

                if (owner.txt_par_cod.getText().trim().length() != 0)
                {
                    String cod = "";
                    cod = owner.cp.standard(owner.txt_par_cod.getText().trim());
                    String n = owner.cp.cod_to_name(cod);
                    // A blank name from cod_to_name is the only rejection; the field is cleared
                    // and focus stays here.
                    if (n.trim().equals(""))
                    {
                        javax.swing.JOptionPane.showMessageDialog(null,
                                "کد حساب اشتباه میباشد");
                        owner.txt_par_cod.setText("");
                        owner.item_no = 4;
                        owner.txt_par_cod.requestFocus(true);
                        break;
                    }
                    owner.txt_par_cod.setText(cod);
                    // The same level-code patterns as in the txt_giran_cod handler choose the
                    // shown name. A pattern matching none of the three leaves txt_par_nam as it
                    // was.
                    if (variables.pub_var.kol_cod != 0
                        && variables.pub_var.moin_cod == 0 &&
                        variables.pub_var.taf_cod == 0)
                    {
                        owner.txt_par_nam.setText(" " + variables.pub_var.
                                                  kol_nam);
                    }

                    if (variables.pub_var.kol_cod != 0
                        && variables.pub_var.moin_cod != 0
                        && variables.pub_var.taf_cod == 0)
                    {
                        owner.txt_par_nam.setText(" " + variables.pub_var.
                                                  moin_nam);
                    }

                    if (variables.pub_var.kol_cod != 0
                        && variables.pub_var.moin_cod != 0
                        && variables.pub_var.taf_cod != 0)
                    {
                        owner.txt_par_nam.setText(" " + variables.pub_var.
                                                  taf_nam);
                    }

                    owner.txt_par_cod.setBackground(variables.pub_var.tosi);
                    owner.
                    txt_giran_cod.setBackground(Color.yellow.darker());
                    owner.item_no = 5;
                    owner.txt_giran_cod.requestFocus(true);
                }
                break;

            case KeyEvent.VK_ESCAPE:

                // Zeroing kol_cod keeps a stale value from looking like a picker selection in the
                // F1 branches.
                variables.pub_var.kol_cod = 0;
                owner.exit_proc(1);
                break;

            case KeyEvent.VK_F1:

                JDialog hes1;
                // Both prefills are empty whatever has been typed, and the position is fixed at x
                // = width - 680, which is 1240 on a 1920-pixel screen.
                hes1 = new def_kala(null, "Issue Cheque", true, true, "", "", 0);
                hes1.setFont(variables.pub_var.times_bold16);

                int x = variables.pub_var.Scr_Size.width - 680;
                hes1.setLocation(x, 70);
                hes1.setVisible(true);
                hes1 = null;

                // A non-zero kol_cod is taken as a pick and rebuilt as kol-moin-taf, as in the
                // other handler; focus then moves to txt_giran_cod.
                if (variables.pub_var.kol_cod != 0)
                {
                    String cod = Integer.toString(variables.pub_var.kol_cod).
                                 toString().trim()
                                 + "-" +
                                 Integer.toString(variables.pub_var.moin_cod).
                                 toString().trim()
                                 + "-" +
                                 Integer.toString(variables.pub_var.taf_cod).
                                 toString().trim();
                    cod = owner.cp.standard(cod);

                    // As with Enter: def_kala sets name_hesab to the deepest picked level's name.
                    owner.txt_par_nam.setText(" " + variables.pub_var.name_hesab);
                    owner.txt_par_cod.setText(cod);
                    owner.txt_par_cod.setBackground(variables.pub_var.tosi);
                    owner.
                    txt_giran_cod.setBackground(Color.yellow.darker());
                    owner.item_no = 5;
                    owner.txt_giran_cod.requestFocus(true);
                }
                break;

            case KeyEvent.VK_F2:

                // A failed check keeps item_no at 4, so the window adapter returns focus here once
                // the message closes.
                owner.sw = false;
                owner.test_aghlam();
                if (owner.sw)
                {
                    owner.exit_proc(0);
                } else
                {
                    owner.item_no = 4;
                    javax.swing.JOptionPane.showMessageDialog(null,
                            "تمامی اقلام پر نمیباشند");
                }
                break;
        }
    }
}
