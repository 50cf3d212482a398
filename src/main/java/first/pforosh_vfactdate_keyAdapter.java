/*
 * Steps a date field through typed parts, day first, then month, then year. Each Enter press
 * checks the part just typed and prefixes a slash, so the next part goes in front of it. The step
 * reached lives in part across presses. Once the date is done, san_date_table is set to 3, the
 * orange background moves to vsaheb_cod and vsaheb_cod takes focus. Out-of-range parts raise a
 * modal peigam dialog and leave the step unchanged, and Escape hands control to the owner's
 * exit_proc(-1).
 */
package first;

import date_tools.peigam;

import java.awt.Color;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JDialog;

import variables.pub_var;

class pforosh_vfactdate_keyAdapter extends KeyAdapter {

    private final pforosh owner;

    pforosh_vfactdate_keyAdapter(pforosh Owner) {
        owner = Owner;
    }

    /**
     * State kept on the adapter between key presses: the parsed day, month and year, the current
     * step part (1 day, 2 month, 3 year, 4 done), and scratch values for a text length and a
     * message.
     */
    int sal = 0, mah = 0, roz = 0, part = 1, temp = 0, str_len = 0;
    String m = "";

    public void keyTyped(KeyEvent e) {
    }

    public void keyPressed(KeyEvent e) {
        if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
            owner.exit_proc(-1);
        }
        if (e.getKeyCode() == KeyEvent.VK_ENTER) {
            // A full date of 8 characters (yy/mm/dd) or 10 (yyyy/mm/dd) ends entry at once,
            // whatever step was reached, by setting part to 4 so the switch below does nothing.
            if (owner.vfactdate.getText().trim().length() == 8 || owner.vfactdate.getText().trim().length() == 10) {
                part = 4;
                owner.san_date_table = 3;
                owner.vfactdate.setBackground(Color.white);
                owner.vsaheb_cod.setBackground(Color.orange);
                owner.vsaheb_cod.requestFocus(true);
            }
            JDialog Conf_dlg;
            switch (part) {
            case (1):
                temp = Integer.valueOf(owner.vfactdate.getText().trim()).intValue();
                // Day step: a value above 31 clears the field and shows an error, and part stays 1
                // so the next Enter checks again.
                if (temp > 31) {
                    owner.vfactdate.setText("");
                    m = "بیشتر از";
                    m += " 31 ";
                    m += "روز مورد قبول نمیباشد";
                    Conf_dlg = new peigam(null, "Invalid", m, true, 295, 230);
                    Conf_dlg.setVisible(true);
                    return;
                }
                roz = Integer.valueOf(owner.vfactdate.getText().trim()).intValue();
                part = 2;
                // A one-digit day is zero padded, so typing 7 becomes "/07", while 15 becomes
                // "/15".
                if (roz < 10 && owner.vfactdate.getText().trim().length() == 1) {
                    owner.vfactdate.setText("/0" + owner.vfactdate.getText().trim());
                } else {
                    owner.vfactdate.setText("/" + owner.vfactdate.getText().trim());
                }
                // Rewriting the key code to Home lets the field move the caret to the start, so
                // the month is typed in front of the slash.
                e.setKeyCode(KeyEvent.VK_HOME);
                return;
            case (2):
                m = owner.vfactdate.getText().trim();
                // Subtracting the three characters of "/dd" leaves the length of the typed month:
                // "5/07" gives 1 and "11/07" gives 2. Nothing typed gives 0, which leaves the step
                // unchanged.
                str_len = m.length() - 3;
                mah = 0;
                switch (str_len) {
                case (0):
                    break;
                case (1):
                    mah = Integer.valueOf(pforosh.substr(m, 1, 1)).intValue();
                    part = 3;
                    // A one-digit month gets a leading zero and a slash, so "5/07" becomes
                    // "/05/07".
                    owner.vfactdate.setText("/0" + owner.vfactdate.getText().trim());
                    e.setKeyCode(KeyEvent.VK_HOME);
                    break;
                case (2):
                    mah = Integer.valueOf(pforosh.substr(m, 1, 2)).intValue();
                    // A month over 12 shows an error and keeps part at 2, so the month can be
                    // typed again.
                    if (mah > 12) {
                        m = "تعداد ماه در سال بیشتر از";
                        m += " 12 ";
                        m += "اشتباه میباشد";
                        Conf_dlg = new peigam(null, "Invalid", m, true, 295, 230);
                        Conf_dlg.setVisible(true);
                        break;
                    }
                    part = 3;
                    owner.vfactdate.setText("/" + owner.vfactdate.getText().trim());
                    e.setKeyCode(KeyEvent.VK_HOME);
                    break;
                default:
                    m = "تعداد ماه در سال بیشتر از";
                    m += " 12 ";
                    m += "اشتباه میباشد";
                    Conf_dlg = new peigam(null, "Invalid", m, true, 295, 230);
                    Conf_dlg.setVisible(true);
                }
              break;
            case (3):
                m = owner.vfactdate.getText().trim();
                // The six characters of "/mm/dd" are subtracted, so a two-digit year gives 2 and a
                // four-digit year gives 4; lengths 1 and 3 are reported as a wrong year.
                str_len = m.length() - 6;
                sal = 0;
                switch (str_len) {
                case (0):
                    break;
                case (1):
                case (3):
                    m = "سال اشتباه میباشد";
                    Conf_dlg = new peigam(null, "Invalid", m, true, 295, 230);
                    Conf_dlg.setVisible(true);
                    break;
                case (2):
                case (4):
                    if (str_len == 8) {
                        sal = Integer.valueOf(pub_var.substr(m, 1, 2)).intValue();
                    } else {
                        sal = Integer.valueOf(pub_var.substr(m, 1, 4)).intValue();
                    }
                    // This is the same ending as the full-date check above: step 4, the date field
                    // turned white, and the account code field turned orange and focused.
                    part = 4;
                    e.setKeyCode(KeyEvent.VK_HOME);
                    owner.san_date_table = 3;
                    owner.vfactdate.setBackground(Color.white);
                    owner.vsaheb_cod.setBackground(Color.orange);
                    owner.vsaheb_cod.requestFocus(true);
                    break;
                default:
                    Conf_dlg = new peigam(null, "Invalid", "سال اشتباه میباشد", true, 295, 230);
                    Conf_dlg.setVisible(true);
                }
            case (4):
            }
        }
    }

    public void keyReleased(KeyEvent e) {
    }
}
