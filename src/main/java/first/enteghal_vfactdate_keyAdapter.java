/*
 * Enter handler for the enteghal date field. A complete 8- or 10-character date is checked with
 * owner.test and, if it passes, focus moves to the table. Otherwise the date is built up piece by
 * piece with the state field part: the day first, then the month typed in front of it, then the
 * year in front of that. Each step prepends a slash and moves the caret to the start. Escape
 * leaves the dialog through exit_proc(-1).
 */
package first;

import date_tools.peigam;

import java.awt.Color;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JDialog;

import variables.pub_var;

class enteghal_vfactdate_keyAdapter extends KeyAdapter {
    /**
     * These fields persist across key presses, and part drives the piece-by-piece entry: 1 is the
     * day, 2 the month, 3 the year and 4 done.
     */
    int sal = 0, mah = 0, roz = 0, part = 1, temp = 0, str_len = 0;
    String m = "";
    private final enteghal owner;

    enteghal_vfactdate_keyAdapter(enteghal jd) {
      owner = jd;
    }

    public void keyTyped(KeyEvent e) {
    }


    public void keyPressed(KeyEvent e) {
      if (e.getKeyCode() == KeyEvent.VK_ESCAPE)
        owner.exit_proc( -1);

      if (e.getKeyCode() == KeyEvent.VK_ENTER) {
        // A full date typed at once skips the stepwise entry. Both outcomes set part to 4, so the
        // switch below does nothing. On a failed test focus stays on the date field.
        if ( (owner.vfactdate.getText().trim().length() == 8 || owner.vfactdate.getText().trim().length() == 10)) {
          if (!owner.test(owner.vfactdate.getText())) {
            part = 4;
            owner.vfactdate.requestFocus(true);
          }
          else {
            part = 4;
            owner.san_date_table = 2;
            owner.vfactdate.setBackground(Color.white);
            owner.jdbTable1.requestFocus(true);
            owner.jdbTable1.changeSelection(0, 5, true, false);
          }
        }

        switch (part) {
          case 1: //___________________________________________________________روز
            try {
              // Text that is not numeric ends the handling silently, and part stays 1.
              temp = Integer.valueOf(owner.vfactdate.getText().trim()).intValue();
            }
            catch (NumberFormatException ex) {
              return;
            }
            // A day above 31 clears the field and shows a message. part stays at 1, so the day is
            // asked for again.
            if (temp > 31) {
              owner.vfactdate.setText("");
              m = "بیشتر از";
              m = m + " 31 ";
              m += "روز مورد قبول نمیباشد";
              JDialog Conf_dlg = new peigam(null, "Invalid", m, true,
                 295, 230);
              Conf_dlg.setVisible(true);
              return;
            }
            roz = Integer.valueOf(owner.vfactdate.getText().trim()).intValue();
            part = 2;
            // A single-digit day gets a leading zero ("5" becomes "/05", "17" becomes "/17"), so
            // the text is always 3 characters when case 2 runs.
            if (roz < 10 && owner.vfactdate.getText().trim().length() == 1)
              owner.vfactdate.setText("/0" + owner.vfactdate.getText().trim());
            else
              owner.vfactdate.setText("/" + owner.vfactdate.getText().trim());
            // The key code is changed to Home, so the text field handles this key as Home and puts
            // the caret at the start, where the next part is typed.
            e.setKeyCode(KeyEvent.VK_HOME);
            return;

          case 2: //___________________________________________________________ماه
            m = owner.vfactdate.getText().trim();
            // str_len counts the digits typed in front of "/dd". A value of 0 means Enter was
            // pressed with nothing new, and the press is ignored.
            str_len = m.length() - 3;
            mah = 0;
            switch (str_len) {
              case 0:
                break;
              case 1:
                mah = Integer.valueOf(pub_var.substr(m, 1, 1)).intValue();
                part = 3;
                // A one-digit month is padded: "3/05" becomes "/03/05", which gives case 3 its
                // fixed 6-character base.
                owner.vfactdate.setText("/0" + owner.vfactdate.getText().trim());

                e.setKeyCode(KeyEvent.VK_HOME);
                break;
              case 2:
                mah = Integer.valueOf(pub_var.substr(m, 1, 2)).intValue();

                // A month above 12 shows a message and keeps part at 2, but the text is not
                // cleared.
                if (mah > 12) {
                  m = "تعداد ماه در سال بیشتر از";
                  m += " 12 ";
                  m += "اشتباه میباشد";
                  JDialog Conf_dlg = new peigam(null, "Invalid", m, true,
                     295, 230);
                  Conf_dlg.setVisible(true);
                }
                else {
                  part = 3;
                  owner.vfactdate.setText("/" + owner.vfactdate.getText().trim());
                  e.setKeyCode(KeyEvent.VK_HOME);
                }
                break;
              // Three or more digits in front of the day cannot be a month and are rejected in the
              // same way.
              default:
                m = "تعداد ماه در سال بیشتر از";
                m += " 12 ";
                m += "اشتباه میباشد";
                JDialog Conf_dlg = new peigam(null, "Invalid", m, true,
                   295, 230);
                Conf_dlg.setVisible(true);
              }
            break;
          case 3: //___________________________________________________________سال
            // Just after "/mm" is added the length is 6, so str_len is 0 and nothing happens until a
            // year is typed.
            m = owner.vfactdate.getText().trim();
            str_len = m.length() - 6;
            sal = 0;
            switch (str_len) {
              case 0:
                break;
              // A year of 2 or 4 digits is accepted. For example, "1402/03/05" has length 10, so
              // str_len is 4. The year is parsed, part becomes 4 and focus goes to row 0, column 5
              // of the table at step 2.
              case 2:
              case 4:
                if (str_len == 8) {
                  sal = Integer.valueOf(pub_var.substr(m, 1, 2)).intValue();
                }
                else {
                  sal = Integer.valueOf(pub_var.substr(m, 1, 4)).intValue();
                }

                part = 4;
                e.setKeyCode(KeyEvent.VK_HOME);
                owner.san_date_table = 2;
                owner.vfactdate.setBackground(Color.white);
                owner.jdbTable1.requestFocus(true);
                owner.jdbTable1.changeSelection(0, 5, true, false);
                break;
              // An odd number of year digits is rejected with a message, and part stays 3.
              case 1:
              case 3:
                m = "سال اشتباه میباشد";
                JDialog Conf_dlg = new peigam(null, "Invalid", m, true,
                   295, 230);
                Conf_dlg.setVisible(true);
                break;
              default:
                JDialog Con_dlg = new peigam(null, "Invalid", "سال اشتباه میباشد", true, 295, 230);
                Con_dlg.setVisible(true);
              }
            return;
          // Once the date is complete, Enter only re-runs the full-length check at the top.
          case 4:
        }
      }
    }

    public void keyReleased(KeyEvent e) {
    }
  }
