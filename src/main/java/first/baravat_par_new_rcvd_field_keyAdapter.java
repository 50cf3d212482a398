/*
 * Handles keys in the rcvd_field date field, where a date is built one piece per Enter: first the
 * day, then the month, then the year. Each piece is typed in front of the text already there, so
 * the field grows into year/MM/DD. The part counter and the parsed values stay in this adapter
 * between key presses, so the steps must come in that order. A text of 8 or 10 characters on Enter
 * is taken as a complete date. On an error a dialog is shown and the parent's item_no is set to 6,
 * so focus comes back here.
 */
package first;

import date_tools.peigam;

import java.awt.Color;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

import variables.pub_var;

class baravat_par_new_rcvd_field_keyAdapter extends KeyAdapter {

    /**
     * Number parsed from the 2 or 4 year digits in the last step. It is reset to 0 at the start of
     * each year step.
     */
    int sal = 0;
    /**
     * Number parsed from the month digits. It is reset to 0 at the start of each month step.
     */
    int mah = 0;
    /**
     * Day number accepted in the day step. It is at most 31.
     */
    int roz = 0;
    // which piece of the date is being entered: 1 = day, 2 = month, 3 = year, 4 = done
    int part = 1;
    /**
     * Day value parsed once for the range check, before roz is set.
     */
    int temp = 0;
    /**
     * Count of digits typed in front of the text already built, worked out from the text length.
     */
    int str_len = 0;
    /**
     * Scratch string that holds the field text for parsing and, in turn, the error message.
     */
    String m = "";
    private final baravat_par_new parent;

    baravat_par_new_rcvd_field_keyAdapter(baravat_par_new parent) {
        this.parent = parent;
    }

    public void keyPressed(KeyEvent e) {
        // On F2 the form closes with code 0 only if test_aghlam sets sw. Otherwise item_no 6 keeps
        // focus on this field.
        if (e.getKeyCode() == KeyEvent.VK_F2) {
            parent.sw = false;
            parent.test_aghlam();
            if (parent.sw)
                parent.exit_proc(0);
            else {
                parent.item_no = 6;
                JOptionPane.showMessageDialog(null, "تمامی اقلام پر نمیباشند");
            }
        }
        if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
            parent.exit_proc(1);
        }
        if (e.getKeyCode() == KeyEvent.VK_ENTER) {
            // Eight or ten characters match "/MM/DD" with a 2- or 4-digit year in front. Part
            // becomes 4, focus moves to wrtd_field, and the switch below returns at once.
            if ((parent.rcvd_field.getText().trim().length() == 8) || (parent.rcvd_field.getText().trim().length() == 10)) {
                part = 4;
                parent.rcvd_field.setBackground(pub_var.tosi);
                parent.wrtd_field.setBackground(Color.yellow.darker());
                parent.item_no = 7;
                parent.wrtd_field.requestFocus(true);
            }

            switch (part) {
                case 1:
                    // In the day step the whole text is the typed day, so it must be digits only
                    // for Integer.valueOf to parse it.
                    temp = Integer.valueOf(parent.rcvd_field.getText().trim()).intValue();
                    // Over 31 the text is cleared and part stays 1, so the day is typed again.
                    if (temp > 31) {
                        parent.rcvd_field.setText("");
                        m = "بیشتر از";
                        m = m + " 31 ";
                        m = m + "روز مورد قبول نمیباشد";
                        JDialog Conf_dlg = new peigam(null, "Invalid", m, true, 295, 230);
                        Conf_dlg.setVisible(true);
                        parent.item_no = 6;
                    } else {
                        roz = Integer.valueOf(parent.rcvd_field.getText().trim()).intValue();
                        part = 2;
                        // The day is padded with a leading slash: "5" becomes "/05" and "15"
                        // becomes "/15".
                        if ((roz < 10) && (parent.rcvd_field.getText().trim().length() == 1))
                            parent.rcvd_field.setText("/0" + parent.rcvd_field.getText().trim());
                        else {
                            parent.rcvd_field.setText("/" + parent.rcvd_field.getText().trim());
                        }
                        // Turning the Enter into Home moves the caret to the start, so the month
                        // is typed in front of the day.
                        e.setKeyCode(KeyEvent.VK_HOME);
                    }
                    return;
                case 2:
                    m = parent.rcvd_field.getText().trim();
                    // The text so far is "/DD", which is 3 characters, so the rest is month
                    // digits. For example "3/05" gives 1 and "12/05" gives 2.
                    str_len = m.length() - 3;
                    mah = 0;
                    switch (str_len) {
                        // Enter with no month digits does nothing and waits.
                        case 0:
                            break;
                        case 1:
                            mah = Integer.valueOf(baravat_par_new.substr(m, 1, 1)).intValue();
                            part = 3;
                            // One month digit is padded, so "3/05" becomes "/03/05", ready for the
                            // year.
                            parent.rcvd_field.setText("/0" + parent.rcvd_field.getText().trim());
                            e.setKeyCode(KeyEvent.VK_HOME);
                            break;
                        case 2:
                            mah = Integer.valueOf(baravat_par_new.substr(m, 1, 2)).intValue();
                            // Over 12 the text is kept and part stays 2, so the month digits in
                            // front must be edited.
                            if (mah > 12) {
                                m = "تعداد ماه در سال بیشتر از";
                                m = m + " 12 ";
                                m = m + "اشتباه میباشد";
                                JDialog Conf_dlg = new peigam(null, "Invalid", m, true, 295, 230);
                                Conf_dlg.setVisible(true);
                                parent.item_no = 6;
                            } else {
                                part = 3;
                                parent.rcvd_field.setText("/" + parent.rcvd_field.getText().trim());
                                e.setKeyCode(KeyEvent.VK_HOME);
                            }
                            break;
                        // Three or more month digits are rejected with the same message.
                        default:
                            m = "تعداد ماه در سال بیشتر از";
                            m = m + " 12 ";
                            m = m + "اشتباه میباشد";
                            JDialog Conf_dlg = new peigam(null, "Invalid", m, true, 295, 230);
                            Conf_dlg.setVisible(true);
                            parent.item_no = 6;
                    }
                    return;
                case 3:
                    // The year step goes on to the code after this switch. Part 4 returns at once.
                    break;
                default:
                    return;
            }

            m = parent.rcvd_field.getText().trim();
            // Taking away the 6 characters of "/MM/DD" leaves the number of year digits. The month
            // step returns above, so this runs only on the year step. Only 2 or 4 year digits are
            // accepted.
            str_len = m.length() - 6;
            sal = 0;
            switch (str_len) {
                // Enter with no year digits is ignored.
                case 0:
                    break;
                case 1:
                case 3:
                    m = "سال اشتباه میباشد";
                    JDialog Conf_dlg = new peigam(null, "Invalid", m, true, 295, 230);
                    Conf_dlg.setVisible(true);
                    parent.item_no = 6;
                    break;
                case 2:
                case 4:
                    if (str_len == 2)
                        sal = Integer.valueOf(baravat_par_new.substr(m, 1, 2)).intValue();
                    else {
                        sal = Integer.valueOf(baravat_par_new.substr(m, 1, 4)).intValue();
                    }
                    // The finished text is 8 or 10 characters long, the same lengths the Enter
                    // handling treats as a complete date.
                    part = 4;
                    e.setKeyCode(KeyEvent.VK_HOME);
                    parent.rcvd_field.setBackground(pub_var.tosi);
                    parent.wrtd_field.setBackground(Color.yellow.darker());
                    parent.item_no = 7;
                    parent.wrtd_field.requestFocus(true);
                    break;
                default:
                    JDialog Con_dlg = new peigam(null, "Invalid", "سال اشتباه میباشد", true, 295, 230);
                    Con_dlg.setVisible(true);
                    parent.item_no = 6;
            }
        }
    }

}
