/*
 * Keeps the owner's txt_shomare field to digits and moves on from it. keyTyped drops any letter
 * character before it reaches the field. keyPressed answers an A-Z key with a warning and trims a
 * trailing letter if one got in. Enter hands a non-empty number to owner.test_sh_chek and moves on
 * to txt_par_cod only when that returns true. item_no records 3 or 4 for the window adapter's
 * refocusing.
 */
package first;

import java.awt.Color;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class baravat_par_upd_shomare_key extends KeyAdapter
{

    private final baravat_par_upd owner;

    baravat_par_upd_shomare_key(baravat_par_upd owner)
    {
        this.owner = owner;
    }

    public void keyPressed(KeyEvent e)
    {
        // This range covers the Latin letter keys, and the warning appears on every such press.
        if (e.getKeyCode() >= KeyEvent.VK_A && e.getKeyCode() <= KeyEvent.VK_Z)
        {
            javax.swing.JOptionPane.showMessageDialog(null, ""
                                                      + "حروف مورد قبول نمیباشد - فقط عدد استفاده نمائید");
            if (owner.txt_shomare.getText().trim().length() >= 1 && Character.isLetter(owner.txt_shomare.getText().trim().charAt(owner.txt_shomare.getText().trim().length() - 1)))
            {
                // Drops a letter left at the end of the trimmed text and keeps a leading space;
                // digits and an empty field are left as they are.
                owner.txt_shomare.setText(" " + baravat_par_upd.substr(owner.txt_shomare.
                                               getText().trim(), 1,
                                               owner.txt_shomare.getText().
                                               trim().length() - 1));
            }
            // consume marks the press as handled, and item_no 3 keeps focus restoration on this
            // field.
            e.consume();
            owner.item_no = 3;
            return;
        }

        switch (e.getKeyCode())
        {
            case KeyEvent.VK_ENTER:

                // Enter on an empty field does nothing. Otherwise test_sh_chek decides, and on
                // false focus stays here with target 3.
                if (owner.txt_shomare.getText().trim().length() != 0)
                {
                    if (owner.test_sh_chek())
                    {
                        owner.txt_shomare.setBackground(variables.pub_var.tosi);
                        owner.
                        txt_par_cod.setBackground(Color.yellow.darker());
                        owner.item_no = 4;
                        owner.txt_par_cod.requestFocus(true);
                    } else
                    {
                        owner.item_no = 3;
                        owner.txt_shomare.requestFocus(true);
                    }

                }
                break;

            case KeyEvent.VK_ESCAPE:

                // Escape leaves through exit_proc(1), the same exit the window adapter uses on
                // close.
                owner.exit_proc(1);
                break;

            case KeyEvent.VK_F2:

                // F2 clears sw, lets test_aghlam set it, and leaves through exit_proc(0) only when
                // it is set.
                owner.sw = false;
                owner.test_aghlam();
                if (owner.sw)
                {
                    owner.exit_proc(0);
                } else
                {
                    javax.swing.JOptionPane.showMessageDialog(null,
                            "تمامی اقلام پر نمیباشند");
                    owner.item_no = 3;
                }
                break;

        }
    }

    public void keyTyped(KeyEvent e)
    {
        // Character.isLetter is true for letters of any script, so every letter is discarded
        // before insertion, while digits, spaces and punctuation pass.
        if (Character.isLetter(e.getKeyChar()))
        {
            e.consume();
        }
    }

}
