/*
 * Steps the user through typing a date into outer's vfactdate, one Enter per part: the day, then
 * the month and the year, each typed in front of the text and joined with '/'. The part field
 * keeps the step between key presses. A complete 8- or 10-character date skips the steps. It fills
 * vtasv_date from add_shamsi with 7, sets san_date_table to 2 and hands focus to vsaheb_cod.
 * Escape calls exit_proc(-1).
 */
package first;

import date_tools.peigam;

import java.awt.Color;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JDialog;

import variables.pub_var;

class KharidDateKeyAdapter extends KeyAdapter {
  /**
   * part is 1 for the day, 2 for the month, 3 for the year and 4 once the date is complete; the
   * rest are scratch values.
   */
  int sal, mah, roz, part, temp, str_len;
  String m;
  private final kharid outer;

  KharidDateKeyAdapter(kharid outer){this.outer=outer;
    sal = 0;
    mah = 0;
    roz = 0;
    part = 1;
    temp = 0;
    str_len = 0;
    m = "";
  }
  @Override
  public void keyPressed(KeyEvent e) {
    if(e.getKeyCode()==java.awt.event.KeyEvent.VK_ESCAPE){
        outer.exit_proc(-1);
    }

    if (e.getKeyCode() == KeyEvent.VK_ENTER) {
      // Checked before the switch at every step, so a finished date always takes this path, and
      // part 4 then leaves the switch idle.
      if(outer.vfactdate.getText().trim().length()==8 || outer.vfactdate.getText().trim().length()==10){
        part=4;
        // Reads year, month and day at positions 1,4 / 6,2 / 9,2, or 1,2 / 4,2 / 7,2 for a two-digit
        // year. For example, "1402/05/10" gives
        // 1402, 5 and 10, which are passed to add_shamsi with 7 to fill vtasv_date.
        String d=outer.vfactdate.getText().trim();
        int yl=d.length()-6;
        String t=outer.tol.add_shamsi(Integer.valueOf(pub_var.substr(d, 1, yl)),
                            Integer.valueOf(pub_var.substr(d, yl+2, 2)),
                            Integer.valueOf(pub_var.substr(d, yl+5, 2)),
                            7);
        outer.vtasv_date.setText(t);
        outer.san_date_table = 2;
      outer.vfactdate.setBackground(Color.white);
      outer.vsaheb_cod.setBackground(Color.orange);
        outer.vsaheb_cod.requestFocus(true);
      }
      switch (part) {
        case 1:
          // Empty or non-numeric text makes Integer.valueOf throw NumberFormatException, leaving
          // part at 1.
          temp = Integer.valueOf(outer.vfactdate.getText().trim()).intValue();
          if (temp > 31) {
            outer.vfactdate.setText("");
            m = "بیشتر از";
            m = m + " 31 ";
            m = m + "روز مورد قبول نمیباشد";
            JDialog Conf_dlg = new peigam(null,
                                          "Invalid", m, true, 295, 230);
            Conf_dlg.setVisible(true);
            return;
          }
          roz = Integer.valueOf(outer.vfactdate.getText().trim()).intValue();
          part = 2;
          // A one-digit day gets a leading zero: "5" becomes "/05" and "12" becomes "/12", giving
          // the 3-character tail that the later steps subtract.
          if (roz < 10 && outer.vfactdate.getText().trim().length() == 1) {
            outer.vfactdate.setText(new StringBuffer().append("/0").append(
                outer.vfactdate.getText().trim()).toString());
          }
          else {
            outer.vfactdate.setText(new StringBuffer().append("/").append(
                outer.vfactdate.getText().trim()).toString());
          }
          // Rewriting the key code makes the field handle this press as Home, putting the caret at
          // the start so the month is typed in front of the day.
          e.setKeyCode(KeyEvent.VK_HOME);
          return;

        case 2:
          m = outer.vfactdate.getText().trim();
          // For example "7/05" has length 4, so str_len is 1 and the text becomes "/07/05".
          str_len = m.length() - 3;
          mah = 0;
          switch (str_len) {
            case 0:
              break;
            case 1:
              mah = Integer.valueOf(pub_var.substr(m, 1, 1)).intValue();
              part = 3;
              outer.vfactdate.setText(new StringBuffer().append("/0").append(
                  outer.vfactdate.getText().trim()).toString());
              e.setKeyCode(KeyEvent.VK_HOME);
              break;
            case 2:
              mah = Integer.valueOf(pub_var.substr(m, 1, 2)).intValue();
              // A month above 12 only shows the dialog; the text and part stay as they are, so the
              // month can be corrected and Enter pressed again.
              if (mah > 12) {
                m = "تعداد ماه در سال بیشتر از";
                m = m + " 12 ";
                m = m + "اشتباه میباشد";
                JDialog Conf_dlg = new peigam(null,
                                              "Invalid", m, true, 295, 230);
                Conf_dlg.setVisible(true);
              }
              else {
                part = 3;
                outer.vfactdate.setText(new StringBuffer().append("/").append(
                    outer.vfactdate.getText().trim()).toString());
                e.setKeyCode(KeyEvent.VK_HOME);
              }
              break;
            default:
              m = "تعداد ماه در سال بیشتر از";
              m = m + " 12 ";
              m = m + "اشتباه میباشد";
              JDialog Conf_dlg = new peigam(null,
                                            "Invalid", m, true, 295, 230);
              Conf_dlg.setVisible(true);
              break;
          }
          // the year is checked on the next Enter
          break;

        case 3:
          m = outer.vfactdate.getText().trim();
          // Subtracting "/mm/dd" leaves the year's width: 0 waits, and 2 or 4 is accepted, as
          // "1402/07/05" gives 4. Any other width shows the wrong-year dialog.
          str_len = m.length() - 6;
          sal = 0;
          switch (str_len) {
            case 0:
              break;
            case 1:
            case 3:
              m = "سال اشتباه میباشد";
              JDialog Conf_dlg = new peigam(null,
                                            "Invalid", m, true, 295, 230);
              Conf_dlg.setVisible(true);
              break;
            case 2:
            case 4:
              if (str_len == 8) {
                sal = Integer.valueOf(pub_var.substr(m, 1, 2)).intValue();
              }
              else {
                sal = Integer.valueOf(pub_var.substr(m, 1, 4)).intValue();
              }
              // Unlike the full-date path, vtasv_date gets the same text with no add_shamsi; a
              // later Enter on this 8- or 10-character text takes that path.
              outer.vtasv_date.setText(outer.vfactdate.getText());
              part = 4;
              e.setKeyCode(KeyEvent.VK_HOME);
              outer.san_date_table = 2;
      outer.vfactdate.setBackground(Color.white);
      outer.vsaheb_cod.setBackground(Color.orange);
              outer.vsaheb_cod.requestFocus(true);
              break;
            default:
              JDialog Con_dlg = new peigam(null,
                                           "Invalid", "سال اشتباه میباشد",
                                           true, 295, 230);
              Con_dlg.setVisible(true);
              break;
          }
          break;

      }

    }

  }

  public void keyTyped(KeyEvent e) {}
  public void keyReleased(KeyEvent e) {}
}
