/*
 * Builds the issue date in rcvd_field one part per Enter, typed right to left: the day first, then
 * the month in front of it, then the year, giving yyyy/mm/dd. The part field keeps the step
 * between key presses, and after each accepted part the press is turned into Home so the caret
 * sits at the start, where the next part is typed. A text of 8 or 10 characters, such as the
 * 10-character date the dialog prefills, is taken as complete and moves on to the due date. Up, F2
 * and Esc act as in the other fields.
 */
package first;

import date_tools.peigam;

import java.awt.Color;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

import variables.pub_var;

class RcvdDateKeyListener
    extends KeyAdapter {
  int sal = 0;
  int mah = 0;
  int roz = 0;
  /**
   * part is the next step: 1 day, 2 month, 3 year, 4 done. It is never reset, so after 4 only the
   * length test below acts on Enter.
   */
  int part = 1;
  int temp = 0;
  int str_len = 0;
  String m = "";
  private final baravat_dar_new dialog;

  RcvdDateKeyListener(baravat_dar_new baravat_dar_new1) {
    dialog = baravat_dar_new1;
  }

  public void keyPressed(KeyEvent e) {
    int key = e.getKeyCode();
    if (key == KeyEvent.VK_UP) {
      dialog.rcvd_field.setBackground(pub_var.tosi);
      dialog.txt_sader_cod.setBackground(Color.yellow.darker());
      // Up goes back to the issuer code without changing item_no.
      dialog.txt_sader_cod.requestFocus(true);
    }
    if (key == KeyEvent.VK_F2) {
      dialog.sw = false;
      dialog.test_aghlam();
      if (dialog.sw) {
        dialog.exit_proc(0);
      }
      else {
        dialog.item_no = 3;
        JOptionPane.showMessageDialog(null,
                                      "تمامی اقلام پر نمیباشند");
      }
    }
    if (key == KeyEvent.VK_ESCAPE) {
      dialog.exit_proc(1);
    }
    if (key == KeyEvent.VK_ENTER) {
      //------------------------------------------------------------
      if (dialog.rcvd_field.getText().trim().length() == 8 ||
          dialog.rcvd_field.getText().trim().length() == 10) {
        // An 8- or 10-character text, e.g. 02/03/05 or 1402/03/05, counts as a whole date whatever
        // step part was at; the switch then reaches case 4 and does nothing. Only the length is
        // tested here, and item_no is left unchanged.
        part = 4;
        dialog.rcvd_field.setBackground(pub_var.tosi);
        dialog.wrtd_field.setBackground(Color.yellow.darker());
        dialog.wrtd_field.requestFocus(true);
      }
      //-------------------------------------------------------------
      switch (part) {
        case 1:
          // Empty or non-digit day text is cleared and refused.
          try {
            temp = Integer.valueOf(dialog.rcvd_field.getText().trim());
          }
          catch (NumberFormatException ex) {
            dialog.rcvd_field.setText("");
            dialog.item_no = 3;
            break;
          }
          // A day above 31 is cleared and refused; part stays 1 so the next Enter checks again.
          if (temp > 31) {
            dialog.rcvd_field.setText("");
            m = "بیشتر از";
            m += " 31 ";
            m += "روز مورد قبول نمیباشد";
            JDialog Conf_dlg = new peigam(null, "Invalid", m, true, 295,
                                          230);
            Conf_dlg.setVisible(true);
            dialog.item_no = 3;
            break;
          }
          roz = Integer.valueOf(dialog.rcvd_field.getText().trim());
          part = 2;
          // One digit gains a leading zero, so 5 becomes /05 while 12 becomes /12; the slash in
          // front separates the month typed next.
          if (roz < 10 && (dialog.rcvd_field.getText().trim().length() == 1)) {
            dialog.rcvd_field.setText("/0" + dialog.rcvd_field.getText().trim());
          }
          else {
            dialog.rcvd_field.setText("/" + dialog.rcvd_field.getText().trim());
          }
          // The changed key code reaches the field's own Home binding, which runs after the
          // listeners, so the caret moves to the start for the month.
          e.setKeyCode(KeyEvent.VK_HOME);

          break;
        case 2:
          m = dialog.rcvd_field.getText().trim();
          // The text is the month in front of the 3-character "/dd": "3/05" gives str_len 1 and
          // becomes /03/05, "11/05" gives 2 and becomes /11/05, and "/05" alone gives 0 and waits.
          str_len = m.length() - 3;
          mah = 0;
          switch (str_len) {
            case 1:
              mah = Integer.valueOf(baravat_dar_new.substr(m, 1, 1));
              part = 3;
              dialog.rcvd_field.setText("/0" + dialog.rcvd_field.getText().trim());
              e.setKeyCode(KeyEvent.VK_HOME);
              break;
            case 2:
              mah = Integer.valueOf(baravat_dar_new.substr(m, 1, 2));
              // A month over 12 is refused but left in the text with part still 2, so the user
              // edits it and presses Enter again.
              if (mah > 12) {
                m = "تعداد ماه در سال بیشتر از";
                m += " 12 ";
                m += "اشتباه میباشد";
                JDialog Conf_dlg = new peigam(null, "Invalid", m, true, 295,
                                              230);
                Conf_dlg.setVisible(true);
                dialog.item_no = 3;
                break;
              }
              part = 3;
              dialog.rcvd_field.setText("/" + dialog.rcvd_field.getText().trim());
              e.setKeyCode(KeyEvent.VK_HOME);
              break;

            case 0:
              break;

            default:
              m = "تعداد ماه در سال بیشتر از";
              m += " 12 ";
              m += "اشتباه میباشد";
              JDialog Conf_dlg = new peigam(null, "Invalid", m, true,
                                            295, 230);
              Conf_dlg.setVisible(true);
              dialog.item_no = 3;
              break;
          }
          // the year is checked on the next Enter
          break;
        case 3:
          m = dialog.rcvd_field.getText().trim();
          // After the month step the text is "/mm/dd", 6 characters, so str_len is 0 until a year
          // is typed. A year of 1 or 3 digits is refused.
          str_len = m.length() - 6;
          sal = 0;
          switch (str_len) {
            case 1:
            case 3:
              m = "سال اشتباه میباشد";
              JDialog Conf_dlg = new peigam(null, "Invalid", m, true,
                                            295, 230);
              Conf_dlg.setVisible(true);
              dialog.item_no = 3;
              break;
            case 2:
            case 4:
              if (str_len == 2) {
                sal = Integer.valueOf(baravat_dar_new.substr(m, 1, 2));
              }
              else {
                sal = Integer.valueOf(baravat_dar_new.substr(m, 1, 4));
              }
              // A 2- or 4-digit year ends the entry and sends focus to the due date as item_no 4.
              part = 4;
              e.setKeyCode(KeyEvent.VK_HOME);
              dialog.rcvd_field.setBackground(pub_var.tosi);
              dialog.wrtd_field.setBackground(Color.yellow.darker());
              dialog.item_no = 4;
              dialog.wrtd_field.requestFocus(true);
              break;
            case 0:
              break;
            default:
              JDialog Con_dlg = new peigam(null, "Invalid",
                                           "سال اشتباه میباشد", true, 295,
                                           230);
              Con_dlg.setVisible(true);
              dialog.item_no = 3;
              break;
          }
          break;
        case 4:
          break;
      }
    }
  }
}
