/*
 * Handles keys in the owner's rcvd_field, where a date is typed in pieces: day, then month, then
 * year. Each accepted piece gets a slash added in front, and the next piece is typed ahead of it.
 * The part field holds the current stage and keeps its value between key presses. Once a year is
 * accepted, or a whole 8- or 10-character date is present, focus moves to wrtd_field and part
 * becomes 4. F2 and Escape end the dialog through owner.exit_proc. Every rejection sets
 * owner.item_no to 6, which the window adapter uses to put focus back on rcvd_field.
 */
package first;

import date_tools.peigam;

import java.awt.Color;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JDialog;

class baravat_par_upd_date_key extends KeyAdapter
{
    /**
     * Parsed year, month and day, set as each step succeeds; roz is only read back for the padding
     * decision in the day step.
     */
    int sal;
    int mah;
    int roz;
    /**
     * Current stage: 1 day, 2 month, 3 year, 4 done. The constructor starts it at 1 and nothing in
     * this class sets it back, so one instance walks the date forward only.
     */
    int part;
    int temp;
    /**
     * Count of characters typed in front of the part already built; used by the month and year
     * steps.
     */
    int str_len;
    /**
     * Scratch string, holding either the field text or a message text, depending on the step.
     */
    String m;

    private final baravat_par_upd owner;

    baravat_par_upd_date_key(baravat_par_upd owner)
    {
        this.owner = owner;
        sal = 0;
        mah = 0;
        roz = 0;
        part = 1;
        temp = 0;
        str_len = 0;
        m = "";
    }

    public void keyPressed(KeyEvent e)
    {
        // F2 clears sw and relies on test_aghlam to set it when every item is filled. It leaves
        // through exit_proc(0), whereas Escape leaves through exit_proc(1).
        if (e.getKeyCode() == KeyEvent.VK_F2)
        {
            owner.sw = false;
            owner.test_aghlam();
            if (owner.sw)
            {
                owner.exit_proc(0);
            } else {
              owner.item_no = 6;
              javax.swing.JOptionPane.showMessageDialog(null,
                                                      "تمامی اقلام پر نمیباشند");
            }
        }
        if (e.getKeyCode() == KeyEvent.VK_ESCAPE)
        {
            owner.exit_proc(1);
        }

        if (e.getKeyCode() == KeyEvent.VK_ENTER)
        {
            // A trimmed length of 8 or 10 counts as a whole date; for example, "1402/03/05" is 10
            // characters. Stage 4 is forced and focus passes to wrtd_field, so the switch below
            // reaches default and returns without further checks.
            if (owner.rcvd_field.getText().trim().length() == 8 ||
                owner.rcvd_field.getText().trim().length() == 10)
            {
                part = 4;
                owner.rcvd_field.setBackground(variables.pub_var.tosi);
                owner.wrtd_field.setBackground(Color.yellow.darker());
                owner.item_no = 7;
                owner.wrtd_field.requestFocus(true);
            }
            switch (part)
            {
                case 1://roz
                    // Day step: the whole trimmed text is the day. An empty or non-numeric text
                    // makes Integer.valueOf throw NumberFormatException. Only the upper bound 31
                    // is checked, so zero passes.
                    temp = Integer.valueOf(owner.rcvd_field.getText().trim());
                    if (temp > 31)
                    {
                        owner.rcvd_field.setText("");
                        m = "بیشتر از" + " " + "31" + " ";
                        m += "روز مورد قبول نمیباشد";
                        JDialog Conf_dlg = new peigam(null, "Invalid",
                                m, true, 295, 230);
                      Conf_dlg.setVisible(true);
                      owner.item_no = 6;
                        return;
                    }
                    roz = Integer.valueOf(owner.rcvd_field.getText().trim());
                    part = 2;
                    // A one-character day is padded: "5" becomes "/05", while "12" or "07" becomes
                    // "/12" or "/07". Either way the text is three characters long, which the
                    // month step relies on.
                    if (roz < 10 && owner.rcvd_field.getText().trim().length() == 1)
                    {
                        owner.rcvd_field.setText("/0" + owner.rcvd_field.getText().trim());
                    } else
                    {
                        owner.rcvd_field.setText("/" + owner.rcvd_field.getText().trim());
                    }
                    // Replaces this event's key code with Home, so any later handling of the same
                    // event sees Home instead of Enter.
                    e.setKeyCode(KeyEvent.VK_HOME);
                    return;

                case 2: //mah
                    m = owner.rcvd_field.getText().trim();
                    // Month digits are typed in front of the three-character "/dd", so the length
                    // minus 3 is how many were typed. For example, "3/05" gives 1, "11/05" gives
                    // 2, and "/05" gives 0, which just waits for input.
                    str_len = m.length() - 3;
                    mah = 0;
                    switch (str_len)
                    {
                        case 0:
                            return;
                        case 2:
                            // Two month digits are read from the front; only values above 12 are
                            // rejected. The text is left in place, not cleared as in the day step.
                            mah = Integer.valueOf(baravat_par_upd.substr(m, 1, 2));
                            if (mah > 12)
                            {
                                m = "تعداد ماه در سال بیشتر از";
                                m += " " + "12" + " ";
                                m += "اشتباه میباشد";
                                JDialog Conf_dlg = new peigam(null,
                                    "Invalid", m, true, 295, 230);
                                Conf_dlg.setVisible(true);
                              owner.item_no = 6;
                                return;
                            }
                            part = 3;
                            owner.rcvd_field.setText("/" + owner.rcvd_field.getText().trim());
                            e.setKeyCode(KeyEvent.VK_HOME);
                            break;
                        case 1:
                            mah = Integer.valueOf(baravat_par_upd.substr(m, 1, 1));
                            part = 3;
                            // One month digit is padded, so "3/05" becomes "/03/05", the same
                            // six-character shape as "/11/05". The year check below then sees a
                            // difference of 0 and does nothing.
                            owner.rcvd_field.setText("/0" + owner.rcvd_field.getText().trim());
                            e.setKeyCode(KeyEvent.VK_HOME);
                            break;
                        default:
                            m = "تعداد ماه در سال بیشتر از";
                            m += " " + "12" + " ";
                            m += "اشتباه میباشد";
                            JDialog Conf_dlg = new peigam(null,
                                "Invalid", m, true, 295, 230);
                            Conf_dlg.setVisible(true);
                          owner.item_no = 6;
                            return;
                    }
                    break;

                // Stage 3 has no checks of its own and goes straight to the shared year check.
                case 3: //sal
                    break;

                // Stage 4, and any other value, returns here without touching the field.
                default:
                    return;
            }
            // year part, checked after both the month and the year step
            m = owner.rcvd_field.getText().trim();
            // Year digits sit in front of the six-character "/mm/dd", so the length minus 6 counts
            // them. A count of 2 or 4 is accepted, 1 or 3 is rejected, 0 is ignored, and anything
            // else is rejected.
            str_len = m.length() - 6;
            sal = 0;
            switch (str_len)
            {
                case 0:
                    break;
                case 2:
                case 4:
                    if (str_len == 2)
                    {
                        sal = Integer.valueOf(baravat_par_upd.substr(m, 1, 2));
                    } else
                    {
                        sal = Integer.valueOf(baravat_par_upd.substr(m, 1, 4));
                    }
                    // An accepted year finishes the date: rcvd_field drops its highlight, and
                    // wrtd_field is highlighted and focused, with item_no 7 recorded for
                    // reactivation.
                    part = 4;
                    e.setKeyCode(KeyEvent.VK_HOME);
                    owner.rcvd_field.setBackground(variables.pub_var.tosi);
                    owner.wrtd_field.setBackground(Color.yellow.darker());
                  owner.item_no = 7;
                    owner.wrtd_field.requestFocus(true);
                    break;
                case 1:
                case 3:
                    m = "سال اشتباه میباشد";
                    JDialog Conf_dlg = new peigam(null,
                        "Invalid", m, true, 295, 230);
                    Conf_dlg.setVisible(true);
                  // A rejected year keeps the typed text and part at 3, so the user corrects it in
                  // place and presses Enter again.
                  owner.item_no = 6;
                    break;

                default:
                    JDialog Con_dlg = new peigam(null,
                        "Invalid", "سال اشتباه میباشد", true, 295, 230);
                    Con_dlg.setVisible(true);
                  owner.item_no = 6;
                    break;
            }
        }
    }
}
