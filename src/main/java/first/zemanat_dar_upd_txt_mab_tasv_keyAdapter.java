/*
 * Validates the amount in owner.txt_mab_tasv against the shared zemanat_dar_upd form's formatter
 * and moves on through the amount fields. Enter reformats the text; if that succeeds, this field
 * is marked with pub_var.tosi and the next field is highlighted and focused. F2 is a save request:
 * sw is cleared, test_aghlam decides it, and only when it is true and this text parses does
 * exit_proc(0) run. Escape calls exit_proc(1).
 */
package first;

import java.awt.Color;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JOptionPane;

import variables.pub_var;

class zemanat_dar_upd_txt_mab_tasv_keyAdapter extends KeyAdapter
{

    /**
     * Enter, Escape and F2 for txt_mab_tasv, field 14. Enter on a number moves to
     * txt_mab_jarime, field 15.
     */
    public void keyPressed(KeyEvent e)
    {
        switch(e.getKeyCode())
        {
        case KeyEvent.VK_ENTER:
            try
            {
                // The trimmed text passes through pub_var.remove_kama and Double.valueOf, and
                // owner.nf turns the number back into display text. A NumberFormatException skips
                // everything after the try.
                owner.txt_mab_tasv.setText(owner.nf.format(Double.valueOf(pub_var.remove_kama(owner.txt_mab_tasv.getText().trim())).doubleValue()));
            }
            catch(NumberFormatException ex)
            {
                // Invalid text is replaced by one space, item_no is held at 14 and a message is
                // shown. Focus stays here.
                owner.txt_mab_tasv.setText(" ");
                owner.item_no = 14;
                JOptionPane.showMessageDialog(null, "\u0628\u0647 \u062C\u0632 \u0639\u062F\u062F \u06A9\u0627\u0631\u0627\u06A9\u062A\u0631 \u062F\u06CC\u06AF\u0631\u06CC \u0645\u0648\u0631\u062F \u0642\u0628\u0648\u0644 \u0646\u06CC\u0633\u062A");
                break;
            }
            owner.txt_mab_tasv.setBackground(pub_var.tosi);
            owner.item_no = 15;
            owner.txt_mab_jarime.setBackground(Color.yellow.darker());
            owner.txt_mab_jarime.requestFocus(true);
            break;

        case KeyEvent.VK_ESCAPE:
            owner.exit_proc(1);
            break;

        case KeyEvent.VK_F2:
            // Resetting sw first means a stale true from an earlier check cannot let the save
            // through.
            owner.sw = false;
            owner.test_aghlam();
            if(owner.sw)
                try
                {
                    owner.txt_mab_tasv.setText(owner.nf.format(Double.valueOf(pub_var.remove_kama(owner.txt_mab_tasv.getText().trim())).doubleValue()));
                    owner.exit_proc(0);
                }
                catch(NumberFormatException ex)
                {
                    // The save stops because the parse threw before exit_proc(0). sw is reset to
                    // false to match.
                    owner.sw = false;
                    owner.txt_mab_tasv.setText(" ");
                    owner.item_no = 14;
                    JOptionPane.showMessageDialog(null, "\u0628\u0647 \u062C\u0632 \u0639\u062F\u062F \u06A9\u0627\u0631\u0627\u06A9\u062A\u0631 \u062F\u06CC\u06AF\u0631\u06CC \u0645\u0648\u0631\u062F \u0642\u0628\u0648\u0644 \u0646\u06CC\u0633\u062A");
                    break;
                }
            else
            {
                JOptionPane.showMessageDialog(null, "\u062A\u0645\u0627\u0645\u06CC \u0627\u0642\u0644\u0627\u0645 \u067E\u0631 \u0646\u0645\u06CC\u0628\u0627\u0634\u0646\u062F");
                owner.item_no = 14;
            }
            break;
        }
    }

    private final zemanat_dar_upd owner;

    zemanat_dar_upd_txt_mab_tasv_keyAdapter(zemanat_dar_upd owner)
    {
        this.owner = owner;
    }
}
