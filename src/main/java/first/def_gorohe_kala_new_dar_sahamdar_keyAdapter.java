/*
 * Handles key presses in the dar_sahamdar field of a def_gorohe_kala_new form. F2 calls
 * exit_proc(0) when test_aghlam returns true, and otherwise shows a message. Enter passes the
 * highlight and the focus to sar_sahamdar, and Escape calls exit_proc(1). The F2 and Enter
 * branches keep item_no in step, so that windowActivated can restore focus.
 */
package first;

import java.awt.Color;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JOptionPane;

class def_gorohe_kala_new_dar_sahamdar_keyAdapter extends KeyAdapter
{
    private final def_gorohe_kala_new outer;

    def_gorohe_kala_new_dar_sahamdar_keyAdapter(def_gorohe_kala_new outer)
    {
        this.outer = outer;
    }

    public void keyPressed(KeyEvent e)
    {
        switch (e.getKeyCode())
        {
        case KeyEvent.VK_F2:
            if(outer.test_aghlam())
                outer.exit_proc(0);
            else
            {
                // 22 maps back to dar_sahamdar, keeping the user on this field after the message.
                outer.item_no = 22;
                JOptionPane.showMessageDialog(null, "\u062A\u0645\u0627\u0645\u06CC \u0627\u0642\u0644\u0627\u0645 \u067E\u0631 \u0646\u0645\u06CC\u0628\u0627\u0634\u0646\u062F");
            }
            break;

        case KeyEvent.VK_ENTER:
            // 23 points windowActivated at sar_sahamdar, the field focused below.
            outer.item_no = 23;
            outer.dar_sahamdar.setBackground(Color.white);
            outer.sar_sahamdar.setBackground(Color.ORANGE);
            outer.sar_sahamdar.requestFocus(true);
            break;

        case KeyEvent.VK_ESCAPE:
            outer.exit_proc(1);
            break;
        }
    }

    public void keyTyped(KeyEvent keyevent)
    {
    }

    public void keyReleased(KeyEvent keyevent)
    {
    }
}
