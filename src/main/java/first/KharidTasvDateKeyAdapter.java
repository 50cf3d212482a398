/*
 * Steps the user through typing a date into vtasv_date, one Enter per part, in the same way as the
 * vfactdate adapter: the day, then the month and the year, typed in front and joined with '/'. The
 * part field holds the step across key presses. Once the text is a full 8- or 10-character date,
 * either at once or after the year step, san_date_table becomes 4. Focus then goes to jdbTable1 at
 * the current queryDataSet1 row, in column 5 with pub_var.multy_anbar or column 4 otherwise.
 * Escape calls exit_proc(-1).
 */
package first;

import date_tools.peigam;

import java.awt.Color;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JDialog;

import variables.pub_var;

class KharidTasvDateKeyAdapter extends KeyAdapter {
  /**
   * part is 1 for the day, 2 for the month, 3 for the year and 4 when done; it starts at 1 and
   * nothing here resets it, so after a finished date only the full-date check acts.
   */
  int sal, mah, roz, part, temp, str_len;
  String m;
  private final kharid outer;
  KharidTasvDateKeyAdapter(kharid outer){this.outer=outer;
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
      // No date is read here; the text stays as typed and only focus and san_date_table change.
      if(outer.vtasv_date.getText().trim().length()==8 || outer.vtasv_date.getText().trim().length()==10){
        part=4;
        outer.san_date_table = 4;
      outer.vtasv_date.setBackground(Color.white);
          outer.jdbTable1.changeSelection(outer.queryDataSet1.row(),
                                  (pub_var.multy_anbar ? 5 : 4), true, false);
           outer.jdbTable1.requestFocus(true);
      }
      switch (part) {
        case 1:
          // The whole text must be a number of at most 31. Empty text makes Integer.valueOf throw
          // and nothing changes, and a larger day clears the field.
          temp = Integer.valueOf(outer.vtasv_date.getText().trim()).intValue();
          if (temp > 31) {
            outer.vtasv_date.setText("");
            m = "بیشتر از";
            m = m + " 31 ";
            m = m + "روز مورد قبول نمیباشد";
            JDialog Conf_dlg = new peigam(null,
                                          "Invalid", m, true, 295, 230);
            Conf_dlg.setVisible(true);
            return;
          }
          roz = Integer.valueOf(outer.vtasv_date.getText().trim()).intValue();
          part = 2;
          if (roz < 10 && outer.vtasv_date.getText().trim().length() == 1) {
            outer.vtasv_date.setText(new StringBuffer().append("/0").append(
                outer.vtasv_date.getText().trim()).toString());
          }
          else {
            outer.vtasv_date.setText(new StringBuffer().append("/").append(
                outer.vtasv_date.getText().trim()).toString());
          }
          // Turning Enter into Home moves the caret to the front, where the next part is typed.
          e.setKeyCode(KeyEvent.VK_HOME);
          return;

        case 2:
          m = outer.vtasv_date.getText().trim();
          // Subtracting the 3 characters of "/dd" leaves the month's width: "11/05" gives 2 and
          // becomes "/11/05", and "3/05" gives 1 and becomes "/03/05".
          str_len = m.length() - 3;
          mah = 0;
          switch (str_len) {
            case 0:
              break;
            case 1:
              mah = Integer.valueOf(pub_var.substr(m, 1, 1)).intValue();
              part = 3;
              outer.vtasv_date.setText(new StringBuffer().append("/0").append(
                  outer.vtasv_date.getText().trim()).toString());
              e.setKeyCode(KeyEvent.VK_HOME);
              break;
            case 2:
              mah = Integer.valueOf(pub_var.substr(m, 1, 2)).intValue();
              // The dialog leaves part at 2 and the text as it is, so the month can be corrected.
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
                outer.vtasv_date.setText(new StringBuffer().append("/").append(
                    outer.vtasv_date.getText().trim()).toString());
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
          break;
        case 3:
          m = outer.vtasv_date.getText().trim();
          // A 4-digit year on "/11/05" gives length 10, so str_len is 4 and the date is accepted;
          // a width of 1 or 3 shows the wrong-year dialog, and 0 waits.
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
               part = 4;
              e.setKeyCode(KeyEvent.VK_HOME);
              outer.san_date_table = 4;
      outer.vtasv_date.setBackground(Color.white);
          outer.jdbTable1.changeSelection(outer.queryDataSet1.row(),
                                  (pub_var.multy_anbar ? 5 : 4), true, false);
           outer.jdbTable1.requestFocus(true);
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
