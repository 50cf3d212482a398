/*
 * Builds a date in owner.txt_wrtd one part at a time, then hands focus to owner.txt_bank_code as
 * item 4. Each Enter is handled by the step held in part: step 1 checks the day and puts a slash
 * in front of it, step 2 checks the month the same way, and step 3 checks the year by length.
 * After a successful step the event's key code is rewritten to Home. F2 and Escape end the form
 * through owner.test_aghlam and owner.exit_proc, as the amount fields do.
 */
package first;

import date_tools.peigam;

import java.awt.Color;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

import variables.pub_var;

/**
 * One instance keeps the date step and scratch values across key presses, so it belongs to a
 * single form.
 */
class zemanat_dar_upd_txt_wrtd_keyAdapter extends KeyAdapter
{

    /**
     * Handles keys in txt_wrtd. A date is built by typing the day, then the month, then the year,
     * each entered in front of the text already there. The part field carries the current step
     * between key presses and only moves forward here; after a complete date, Enter starts again
     * at the day.
     */
    public void keyPressed(KeyEvent e)
    {
        // sw is cleared first so that only test_aghlam can set it. exit_proc(0) runs
        // only when it does; otherwise item_no goes back to 1.
        if(e.getKeyCode() == KeyEvent.VK_F2)
        {
            owner.sw = false;
            owner.test_aghlam();
            if(owner.sw)
                owner.exit_proc(0);
            else
            {
                owner.item_no = 1;
                JOptionPane.showMessageDialog(null, "\u062A\u0645\u0627\u0645\u06CC \u0627\u0642\u0644\u0627\u0645 \u067E\u0631 \u0646\u0645\u06CC\u0628\u0627\u0634\u0646\u062F");
            }
        }
        if(e.getKeyCode() == KeyEvent.VK_ESCAPE)
            owner.exit_proc(1);
        if(e.getKeyCode() == KeyEvent.VK_ENTER)
        {
            // A date finished on an earlier Enter starts over at the day step.
            if(part == 4)
                part = 1;
            // A trimmed text of 8 or 10 characters, such as 02/03/05 or 1402/03/05, counts as a
            // complete date whatever step part holds. part becomes 4, which no case below matches,
            // and focus goes to txt_bank_code.
            if(owner.txt_wrtd.getText().trim().length() == 8 || owner.txt_wrtd.getText().trim().length() == 10)
            {
                part = 4;
                owner.txt_wrtd.setBackground(pub_var.tosi);
                owner.item_no = 4;
                owner.txt_bank_code.setBackground(Color.yellow.darker());
                owner.txt_bank_code.requestFocus(true);
            }
            switch(part)
            {
            case 1:
                // Expects digits only; other text clears the field. Day 0 passes; only values
                // above 31 are rejected, and part then stays 1.
                try
                {
                    temp = Integer.valueOf(owner.txt_wrtd.getText().trim()).intValue();
                }
                catch(NumberFormatException ex)
                {
                    owner.txt_wrtd.setText("");
                    owner.item_no = 1;
                    break;
                }
                if(temp > 31)
                {
                    owner.txt_wrtd.setText("");
                    m = "\u0628\u06CC\u0634\u062A\u0631 \u0627\u0632";
                    m += " 31 ";
                    m += "\u0631\u0648\u0632 \u0645\u0648\u0631\u062F \u0642\u0628\u0648\u0644 \u0646\u0645\u06CC\u0628\u0627\u0634\u062F";
                    JDialog conf_dlg = new peigam(null, "Invalid", m, true, 295, 230);
                    conf_dlg.setVisible(true);
                    owner.item_no = 1;
                } else
                {
                    // The day gets a leading slash, and a lone digit also gets a zero: 5 becomes
                    // /05, while 15 and 05 become /15 and /05. Later steps count lengths from this
                    // 3-character form.
                    roz = Integer.valueOf(owner.txt_wrtd.getText().trim()).intValue();
                    part = 2;
                    if(roz < 10 && owner.txt_wrtd.getText().trim().length() == 1)
                        owner.txt_wrtd.setText((new StringBuilder()).append("/0").append(owner.txt_wrtd.getText().trim()).toString());
                    else
                        owner.txt_wrtd.setText((new StringBuilder()).append("/").append(owner.txt_wrtd.getText().trim()).toString());
                    // Rewrites the pressed key as Home for whatever handles this event after
                    // this listener.
                    e.setKeyCode(KeyEvent.VK_HOME);
                }
                break;

            case 2:
                m = owner.txt_wrtd.getText().trim();
                // str_len counts the characters typed in front of the 3-character /DD: 3/05 gives
                // 1, 12/05 gives 2, and /05 alone gives 0. With 0, nothing changes and part stays
                // 2.
                str_len = m.length() - 3;
                mah = 0;
                switch(str_len)
                {
                case 1:
                    mah = Integer.valueOf(zemanat_dar_upd.substr(m, 1, 1)).intValue();
                    part = 3;
                    // A one-digit month gets /0 in front, so 3/05 becomes /03/05, six characters,
                    // ready for step 3.
                    owner.txt_wrtd.setText((new StringBuilder()).append("/0").append(owner.txt_wrtd.getText().trim()).toString());
                    e.setKeyCode(KeyEvent.VK_HOME);
                    break;

                case 0:
                    break;

                case 2:
                    mah = Integer.valueOf(zemanat_dar_upd.substr(m, 1, 2)).intValue();
                    // A two-digit month above 12 leaves the text and part unchanged, so the user
                    // can edit it and press Enter again. 00 is not rejected.
                    if(mah > 12)
                    {
                        m = "\u062A\u0639\u062F\u0627\u062F \u0645\u0627\u0647 \u062F\u0631 \u0633\u0627\u0644 \u0628\u06CC\u0634\u062A\u0631 \u0627\u0632";
                        m += " 12 ";
                        m += "\u0627\u0634\u062A\u0628\u0627\u0647 \u0645\u06CC\u0628\u0627\u0634\u062F";
                        JDialog conf_dlg = new peigam(null, "Invalid", m, true, 295, 230);
                        conf_dlg.setVisible(true);
                        owner.item_no = 1;
                    } else
                    {
                        part = 3;
                        owner.txt_wrtd.setText((new StringBuilder()).append("/").append(owner.txt_wrtd.getText().trim()).toString());
                        e.setKeyCode(KeyEvent.VK_HOME);
                    }
                    break;

                // Three or more characters in front of /DD are refused with the same message as a
                // month above 12.
                default:
                    m = "\u062A\u0639\u062F\u0627\u062F \u0645\u0627\u0647 \u062F\u0631 \u0633\u0627\u0644 \u0628\u06CC\u0634\u062A\u0631 \u0627\u0632";
                    m += " 12 ";
                    m += "\u0627\u0634\u062A\u0628\u0627\u0647 \u0645\u06CC\u0628\u0627\u0634\u062F";
                    JDialog conf_dlg = new peigam(null, "Invalid", m, true, 295, 230);
                    conf_dlg.setVisible(true);
                    owner.item_no = 1;
                    break;
                }
              break;
            case 3:
                m = owner.txt_wrtd.getText().trim();
                // str_len counts what was typed in front of the 6-character /MM/DD. An odd count,
                // such as 5/03/05 giving 1, shows a message but leaves item_no untouched. A count
                // of 0 or more than 4 falls to the default, which resets item_no to 1.
                str_len = m.length() - 6;
                sal = 0;
                switch(str_len)
                {
                case 1:
                case 3:
                    m = "\u0633\u0627\u0644 \u0627\u0634\u062A\u0628\u0627\u0647 \u0645\u06CC\u0628\u0627\u0634\u062F";
                    JDialog conf_dlg = new peigam(null, "Invalid", m, true, 295, 230);
                    conf_dlg.setVisible(true);
                    break;

                case 2:
                case 4:
                    if(str_len == 8)
                        sal = Integer.valueOf(pub_var.substr(m, 1, 2)).intValue();
                    else
                        sal = Integer.valueOf(pub_var.substr(m, 1, 4)).intValue();
                    part = 4;
                    e.setKeyCode(KeyEvent.VK_HOME);
                    owner.txt_wrtd.setBackground(pub_var.tosi);
                    owner.item_no = 4;
                    owner.txt_bank_code.setBackground(Color.yellow.darker());
                    owner.txt_bank_code.requestFocus(true);
                    break;

                default:
                    JDialog con_dlg = new peigam(null, "Invalid", "\u0633\u0627\u0644 \u0627\u0634\u062A\u0628\u0627\u0647 \u0645\u06CC\u0628\u0627\u0634\u062F", true, 295, 230);
                    con_dlg.setVisible(true);
                    owner.item_no = 1;
                    break;
                }
                break;
            }
        }
    }

    int sal;
    int mah;
    int roz;
    /**
     * Date step: 1 day, 2 month, 3 year, 4 complete. It moves forward here only, except for the
     * reset from 4 to 1.
     */
    int part;
    int temp;
    int str_len;
    /**
     * Scratch string reused both for the field's text and for building dialog messages.
     */
    String m;
    private final zemanat_dar_upd owner;

    /**
     * A new listener starts at the day step with every counter at zero.
     */
    zemanat_dar_upd_txt_wrtd_keyAdapter(zemanat_dar_upd owner)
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
}
