package first;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JDialog;
import javax.swing.WindowConstants;

import variables.pub_var;

/**
 * Key handler for the party field (vparty). Enter with a party number pulls the transfers (via
 * read_enteghal) and recalculates the running totals; in either case Enter moves focus to
 * {@code vfactdate} ({@code san_date_table = 2}) and returns the field to white. ESC exits, and
 * F1 opens help_for with option 6 and puts the chosen number into the field.
 */
class PartyKeyHandler extends KeyAdapter {

    private final forosh owner;

    PartyKeyHandler(forosh owner) {
        this.owner = owner;
    }

    public void keyPressed(KeyEvent e) {
        switch (e.getKeyCode()) {
        default:
            break;

        case KeyEvent.VK_ESCAPE:
            owner.exit_proc(-1);
            break;

        case KeyEvent.VK_F1:
            pub_var.temp_int = 0;
            Dimension scr_dim = Toolkit.getDefaultToolkit().
                                getScreenSize();
            int height = (scr_dim.height * 955) / 1000;
            int width = scr_dim.width;
            // Option 6 selects the party lookup, as opposed to option 1 used by the invoice-number
            // field.
            JDialog jd = new help_for(null, "inee", true, 6);
            jd.setSize(width, height);
            jd.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
            jd.setTitle("");
            jd.setVisible(true);

            // The result is written even when nothing was chosen, so closing the dialog without a
            // choice leaves "0" in the field.
            owner.vparty.setText(String.valueOf(pub_var.temp_int));

            owner.vparty.requestFocus(true);
            break;

        case KeyEvent.VK_ENTER:
            if (owner.vparty.getText().trim().length() != 0) {
                // Text that is not a number makes Integer.valueOf throw here, before focus moves.
                owner.read_enteghal(Integer.valueOf(owner.vparty.getText().trim()));
                // Totals are recalculated after read_enteghal so that they include the transfers
                // it pulled in.
                owner.set_tah_jam();
                owner.san_date_table = 2;
                owner.vparty.setBackground(Color.white);
                owner.vfactdate.setBackground(Color.orange);
                owner.vfactdate.requestFocus(true);
            } else {
                owner.san_date_table = 2;
                owner.vparty.setBackground(Color.white);
                owner.vfactdate.setBackground(Color.orange);
                owner.vfactdate.requestFocus(true);
            }
            break;

        }
    }

    public void keyTyped(KeyEvent e) {}

    public void keyReleased(KeyEvent e) {}
}
