/*
 * Steps the vfactdate field through a date one Enter press at a time, with part holding the step:
 * 1 takes the day, 2 the month, 3 the year, and 4 means done. Each accepted piece gets a leading
 * slash (padded to two digits), and the key is turned into Home, so the text grows right to left,
 * e.g. "5" becomes "/05", then "3/05" becomes "/03/05". Bad values show a peigam message or clear
 * the field and keep the current step. Finishing sets the form's san_date_table to 4 and moves
 * focus to jb_proform.
 */
package first;

import date_tools.peigam;

import java.awt.Color;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JDialog;

import variables.pub_var;

class kharid_kha_vfactdate_keyAdapter extends KeyAdapter
{

    public void keyPressed(KeyEvent e)
    {
        // Escape closes the form
        if(e.getKeyCode() == KeyEvent.VK_ESCAPE)
            form.exit_proc(-1);
        // Enter advances date entry: day, then month, then year
        if(e.getKeyCode() == KeyEvent.VK_ENTER)
        {
            // A date finished on an earlier Enter starts over at the day step.
            if(part == 4)
                part = 1;
            // Text that is empty or already 8 or 10 characters long counts as finished; for
            // example, "98/03/05" is 8 characters. Part becomes 4, which matches no case below, so
            // nothing else is parsed on this press.
            if(form.vfactdate.getText().trim().length() == 8 || form.vfactdate.getText().trim().length() == 0 || form.vfactdate.getText().trim().length() == 10)
            {
                part = 4;
                form.san_date_table = 4;
                form.vfactdate.setBackground(Color.white);
                form.jb_proform.setBackground(Color.orange);
                form.jb_proform.requestFocus(true);
            }
            switch(part)
            {
            case 1:
                try
                {
                    // Non-numeric text, including a field that already holds a slash, clears the
                    // field and returns with part unchanged.
                    temp = Integer.valueOf(form.vfactdate.getText().trim());
                }
                catch(NumberFormatException ex)
                {
                    form.vfactdate.setText("");
                    return;
                }
                // A day above 31 or below 1 clears the field and stays on part 1.
                if(temp > 31 || temp < 1)
                {
                    form.vfactdate.setText("");
                    m = "\u0628\u06CC\u0634\u062A\u0631 \u0627\u0632";
                    m = (new StringBuffer()).append(m).append(" 31 ").toString();
                    m = (new StringBuffer()).append(m).append("\u0631\u0648\u0632 \u0645\u0648\u0631\u062F \u0642\u0628\u0648\u0644 \u0646\u0645\u06CC\u0628\u0627\u0634\u062F").toString();
                    JDialog Conf_dlg = new peigam(null, "Invalid", m, true, 295, 230);
                    Conf_dlg.setVisible(true);
                    return;
                }
                roz = Integer.valueOf(form.vfactdate.getText().trim());
                part = 2;
                // A one-character day is zero-padded, so "5" becomes "/05", while "05" or "15"
                // only gain the slash.
                if(roz < 10 && form.vfactdate.getText().trim().length() == 1)
                    form.vfactdate.setText((new StringBuffer()).append("/0").append(form.vfactdate.getText().trim()).toString());
                else
                    form.vfactdate.setText((new StringBuffer()).append("/").append(form.vfactdate.getText().trim()).toString());
                // The field then handles the key as Home and moves the
                // caret to the start, so the month is typed in front, e.g. "3/05".
                e.setKeyCode(KeyEvent.VK_HOME);
                // Returning here keeps the month step from running on the same key press.
                return;

            case 2:
                m = form.vfactdate.getText().trim();
                // Subtracting the three characters of "/dd" leaves the count of month digits typed
                // in front: "3/05" gives 1, "12/05" gives 2 and "/05" gives 0.
                str_len = m.length() - 3;
                mah = 0;
                switch(str_len)
                {
                case 1:
                    try
                    {
                        mah = Integer.valueOf(pub_var.substr(m, 1, 1));
                    }
                    catch(NumberFormatException ex)
                    {
                        return;
                    }
                    part = 3;
                    // A one-digit month is padded the same way as the day, so "3/05" becomes
                    // "/03/05".
                    form.vfactdate.setText((new StringBuffer()).append("/0").append(form.vfactdate.getText().trim()).toString());
                    e.setKeyCode(KeyEvent.VK_HOME);
                    break;

                case 2:
                    try
                    {
                        mah = Integer.valueOf(pub_var.substr(m, 1, 2));
                    }
                    catch(NumberFormatException ex)
                    {
                        return;
                    }
                    // A month above 12 shows the message and leaves part at 2; the text is left as
                    // typed, so it can be corrected.
                    if(mah > 12)
                    {
                        m = "\u062A\u0639\u062F\u0627\u062F \u0645\u0627\u0647 \u062F\u0631 \u0633\u0627\u0644 \u0628\u06CC\u0634\u062A\u0631 \u0627\u0632";
                        m = (new StringBuffer()).append(m).append(" 12 ").toString();
                        m = (new StringBuffer()).append(m).append("\u0627\u0634\u062A\u0628\u0627\u0647 \u0645\u06CC\u0628\u0627\u0634\u062F").toString();
                        JDialog Conf_dlg = new peigam(null, "Invalid", m, true, 295, 230);
                        Conf_dlg.setVisible(true);
                        break;
                    }
                    part = 3;
                    form.vfactdate.setText((new StringBuffer()).append("/").append(form.vfactdate.getText().trim()).toString());
                    e.setKeyCode(KeyEvent.VK_HOME);
                    break;

                // Three or more characters in front of "/dd" are rejected with the same message
                // used for a month above 12.
                default:
                    m = "\u062A\u0639\u062F\u0627\u062F \u0645\u0627\u0647 \u062F\u0631 \u0633\u0627\u0644 \u0628\u06CC\u0634\u062A\u0631 \u0627\u0632";
                    m = (new StringBuffer()).append(m).append(" 12 ").toString();
                    m = (new StringBuffer()).append(m).append("\u0627\u0634\u062A\u0628\u0627\u0647 \u0645\u06CC\u0628\u0627\u0634\u062F").toString();
                    JDialog Conf_dlg = new peigam(null, "Invalid", m, true, 295, 230);
                    Conf_dlg.setVisible(true);
                    break;

                // Nothing typed before the day yet, so this Enter does nothing.
                case 0:
                    break;
                }
              // Without this break the month step would fall through into the year step.
              break;
            case 3:
                m = form.vfactdate.getText().trim();
                // Subtracting the six characters of "/mm/dd" leaves the number of year digits
                // typed.
                str_len = m.length() - 6;
                sal = 0;
                switch(str_len)
                {
                case 0:
                    break;

                case 2:
                    sal = Integer.valueOf(pub_var.substr(m, 1, 2));
                    part = 4;
                    e.setKeyCode(KeyEvent.VK_HOME);
                    form.san_date_table = 4;
                    form.vfactdate.setBackground(Color.white);
                    form.jb_proform.setBackground(Color.orange);
                    form.jb_proform.requestFocus(true);
                    break;

                // A single year digit is rejected, and part stays at 3.
                case 1:
                    m = "\u0633\u0627\u0644 \u0627\u0634\u062A\u0628\u0627\u0647 \u0645\u06CC\u0628\u0627\u0634\u062F";
                    JDialog Conf_dlg = new peigam(null, "Invalid", m, true, 295, 230);
                    Conf_dlg.setVisible(true);
                    break;

                default:
                    JDialog Con_dlg = new peigam(null, "Invalid", "\u0633\u0627\u0644 \u0627\u0634\u062A\u0628\u0627\u0647 \u0645\u06CC\u0628\u0627\u0634\u062F", true, 295, 230);
                    Con_dlg.setVisible(true);
                    break;
                }
                return;
            }
        }
    }

    public void keyTyped(KeyEvent e)
    {
    }

    public void keyReleased(KeyEvent e)
    {
    }

    kharid_kha_vfactdate_keyAdapter(kharid_kha parent)
    {
        form = parent;
        sal = 0;
        mah = 0;
        roz = 0;
        // part starts at 1 and is set back to 1 when Enter is pressed after a date was completed.
        part = 1;
        temp = 0;
        str_len = 0;
        m = "";
    }

    /**
     * sal, mah and roz receive the year, month and day parsed at steps 3, 2 and 1.
     */
    int sal;
    int mah;
    int roz;
    int part;
    int temp;
    int str_len;
    /**
     * m is scratch space, holding either the field text or a message being built.
     */
    String m;
    private final kharid_kha form;
}
