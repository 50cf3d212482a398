/*
 * Builds a date in vtasv_date over successive Enter presses: first the day, then the month, then
 * the year. After each segment the key is turned into Home so the next segment is typed in front.
 * part records which segment is expected. Once the date is complete, or the text already has 8 or
 * 10 characters, jdbTable1 gets focus at the current row. Escape calls exit_proc(-1). A refused
 * segment shows a peigam dialog and leaves part unchanged.
 */
package first;

import date_tools.peigam;

import java.awt.Color;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JDialog;

import variables.pub_var;

class forosh_vtasv_date_keyAdapter extends KeyAdapter {
  /**
   * sal, mah and roz hold the parsed year, month and day, temp holds the first parse of the day,
   * and m is reused both for the field text and for message text.
   */
  int sal = 0;
  int mah = 0;
  int roz = 0;
  /**
   * The stage is kept between presses because this instance is reused: 1 for day, 2 for month, 3
   * for year, 4 for done. Nothing in this class sets it back to 1.
   */
  int part = 1;
  int temp = 0;
  int str_len = 0;
  String m = "";
  private final forosh owner;

  forosh_vtasv_date_keyAdapter(forosh forosh1) {
    this.owner = forosh1;
  }

  public void keyPressed(KeyEvent e) {
    if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
      owner.exit_proc(-1);
    }

    if (e.getKeyCode() == KeyEvent.VK_ENTER) {

      // A text of 8 or 10 characters, such as 1402/03/05, counts as complete at any stage; part
      // becomes 4, so the switch below matches nothing.
      if (owner.vtasv_date.getText().trim().length() == 8 || owner.vtasv_date.getText().trim().length() == 10) {
        part = 4;
        owner.san_date_table = 8;
        owner.vtasv_date.setBackground(Color.white);
        // The column is 5 when multy_anbar is set, otherwise 4.
        owner.jdbTable1.changeSelection(owner.queryDataSet1.row(), pub_var.multy_anbar ? 5 : 4, true, false);
        owner.jdbTable1.requestFocus(true);
      }

      switch (part) {

        case 1:

          // Empty or non-digit day text is cleared and refused.
          try {
            temp = Integer.valueOf(owner.vtasv_date.getText().trim());
          } catch (NumberFormatException ex) {
            owner.vtasv_date.setText("");
            break;
          }
          // Only the upper bound of 31 is checked, whatever the month.
          if (temp > 31) {
            owner.vtasv_date.setText("");
            m = "بیشتر از";
            m = m + " 31 ";
            m = m + "روز مورد قبول نمیباشد";
            JDialog Conf_dlg = new peigam(null, "Invalid", m, true, 295, 230);
            Conf_dlg.setVisible(true);
            break;
          }

          roz = Integer.valueOf(owner.vtasv_date.getText().trim());

          part = 2;
          // Pads the day to two digits: 5 becomes /05, while 05 and 15 only gain the slash.
          if (roz < 10) {
            if (owner.vtasv_date.getText().trim().length() == 1)
              owner.vtasv_date.setText("/0" + owner.vtasv_date.getText().trim());
            else
              owner.vtasv_date.setText("/" + owner.vtasv_date.getText().trim());
          }
          else
            owner.vtasv_date.setText("/" + owner.vtasv_date.getText().trim());

          // It sends the caret to the start, where the month is typed next.
          e.setKeyCode(KeyEvent.VK_HOME);
          break;

        case 2:

          // The month is whatever was typed before the three-character /dd tail, so str_len is its
          // digit count.
          m = owner.vtasv_date.getText().trim();
          str_len = m.length() - 3;
          mah = 0;

          switch (str_len) {

            // Nothing has been typed yet, so the month stage stays open.
            case 0:
              break;
            case 1:
              // One digit is accepted without a range check; for example, 3 in 3/05 becomes
              // /03/05.
              mah = Integer.valueOf(forosh.substr(m, 1, 1));

              part = 3;
              owner.vtasv_date.setText("/0" + owner.vtasv_date.getText().trim());

              e.setKeyCode(KeyEvent.VK_HOME);

              break;

            case 2:
              mah = Integer.valueOf(forosh.substr(m, 1, 2));
              // Two digits above 12 keep part at 2 and leave the text as typed for correction.
              if (mah > 12) {

                m = "تعداد ماه در سال بیشتر از";
                m = m + " 12 ";
                m = m + "اشتباه میباشد";
                JDialog Conf_dlg = new peigam(null, "Invalid", m, true, 295, 230);
                Conf_dlg.setVisible(true);
              }
              else {
                part = 3;
                owner.vtasv_date.setText("/" + owner.vtasv_date.getText().trim());

                e.setKeyCode(KeyEvent.VK_HOME);
              }
              break;

            // Three or more digits are refused the same way.
            default:

              m = "تعداد ماه در سال بیشتر از";
              m = m + " 12 ";
              m = m + "اشتباه میباشد";
              JDialog Conf_dlg = new peigam(null, "Invalid", m, true, 295, 230);
              Conf_dlg.setVisible(true);
              break;
          }
          break;
        case 3:
          // year check
          m = owner.vtasv_date.getText().trim();
          // The year stage: str_len counts the digits in front of the six-character /mm/dd tail;
          // for example, 02/03/05 gives 2.
          str_len = m.length() - 6;
          sal = 0;

          switch (str_len) {

            case 0:

              break;

            // One year digit is refused; return ends the handler with part still 3.
            case 1:

              m = "سال اشتباه میباشد";
              JDialog Conf_dlg = new peigam(null, "Invalid", m, true, 295, 230);
              Conf_dlg.setVisible(true);
              return;

            // Two digits complete the date in the same way as the 8-character check above.
            case 2:

              sal = Integer.valueOf(forosh.substr(m, 1, 2));

              part = 4;
              e.setKeyCode(KeyEvent.VK_HOME);
              owner.san_date_table = 8;
              owner.vtasv_date.setBackground(Color.white);
              owner.jdbTable1.changeSelection(owner.queryDataSet1.row(), pub_var.multy_anbar ? 5 : 4, true, false);
              owner.jdbTable1.requestFocus(true);
              break;

            case 3:

              m = "سال اشتباه میباشد";
              JDialog Conf_dlg1 = new peigam(null, "Invalid", m, true, 295, 230);
              Conf_dlg1.setVisible(true);
              return;

            // With str_len 4 the else branch runs, reading a four-digit sal, and the entry is
            // completed.
            case 4:

              if (str_len == 8) {
                sal = Integer.valueOf(forosh.substr(m, 1, 2));
              }
              else
                sal = Integer.valueOf(forosh.substr(m, 1, 4));

              part = 4;
              e.setKeyCode(KeyEvent.VK_HOME);
              owner.san_date_table = 8;
              owner.vtasv_date.setBackground(Color.white);
              owner.jdbTable1.changeSelection(owner.queryDataSet1.row(), pub_var.multy_anbar ? 5 : 4, true, false);
              owner.jdbTable1.requestFocus(true);
              break;

            // Five or more year digits are refused, and part stays at 3.
            default:
              JDialog Con_dlg = new peigam(null, "Invalid", "سال اشتباه میباشد", true, 295, 230);
              Con_dlg.setVisible(true);
              return;
          }
          break;

      }
    }
  }

  public void keyTyped(KeyEvent e) {
  }

  public void keyReleased(KeyEvent e) {
  }
}
