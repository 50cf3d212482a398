/*
 * Builds the due date in wrtd_field by the same right-to-left steps as the issue-date listener
 * (day, then month, then year), with part keeping the step between presses. A due date is accepted
 * only when its text does not sort before the issue date and, for a complete 8- or 10-character
 * text, when pub_var.chek_date accepts the field. On acceptance both dates are copied, trimmed,
 * into pub_var.rcvd and pub_var.wrtd and focus moves to the bank name as item_no 5. Up goes back
 * to the issue date; F2 and Esc act as elsewhere in the dialog.
 */
package first;

import date_tools.peigam;

import java.awt.Color;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

import variables.pub_var;

class WrtdDateKeyListener
    extends KeyAdapter {
  int sal = 0;
  int mah = 0;
  int roz = 0;
  /**
   * part is the next step: 1 day, 2 month, 3 year, 4 done; it is kept between presses and never
   * reset.
   */
  int part = 1;
  int temp = 0;
  int str_len = 0;
  String m = "";
  private final baravat_dar_new dialog;

  WrtdDateKeyListener(baravat_dar_new baravat_dar_new1) {
    dialog = baravat_dar_new1;
  }

  public void keyPressed(KeyEvent e) {
    int key = e.getKeyCode();
    if (key == KeyEvent.VK_UP) {
      dialog.wrtd_field.setBackground(pub_var.tosi);
      dialog.rcvd_field.setBackground(Color.yellow.darker());
      dialog.rcvd_field.requestFocus(true);
    }
    if (key == KeyEvent.VK_F2) {
      dialog.sw = false;
      dialog.test_aghlam();
      if (dialog.sw) {
        dialog.exit_proc(0);
      }
      else {
        JOptionPane.showMessageDialog(null,
                                      "تمامی اقلام پر نمیباشند");
        dialog.item_no = 4;
      }

    }
    if (key == KeyEvent.VK_ESCAPE) {
      dialog.exit_proc(1);
    }
    if (key == KeyEvent.VK_ENTER) {
      //------------------------------------------------------------
      if (dialog.wrtd_field.getText().trim().length() == 8 ||
          dialog.wrtd_field.getText().trim().length() == 10) {
        // The dates are compared as strings, which orders same-format, zero-padded dates: rcvd
        // 1402/05/10 against wrtd 1402/04/30 first differs at '5' against '4', so the due date is
        // refused. The early return leaves part unchanged and skips the step switch.
        if (dialog.rcvd_field.getText().compareTo(dialog.wrtd_field.getText()) > 0 ||
            !pub_var.chek_date(dialog.wrtd_field)) {
          JOptionPane.showMessageDialog(null,
                                        "تاریخ صدور بزرگتر از تاریخ سررسید میباشد و یا تاریخ سررسید غلط است");
          dialog.item_no = 4;
          return;
        }
        // part 4 makes the switch below do nothing, and later Enters only repeat this full-length
        // test.
        part = 4;
        pub_var.rcvd = dialog.rcvd_field.getText().trim();
        pub_var.wrtd = dialog.wrtd_field.getText().trim();
        dialog.wrtd_field.setBackground(pub_var.tosi);
        dialog.txt_bank.setBackground(Color.yellow.darker());
        dialog.item_no = 5;
        dialog.txt_bank.requestFocus();
      }
      //-------------------------------------------------------------
      switch (part) {
        case 1:
          // Empty or non-digit day text is cleared and refused.
          try {
            temp = Integer.valueOf(dialog.wrtd_field.getText().trim());
          }
          catch (NumberFormatException ex) {
            dialog.wrtd_field.setText("");
            dialog.item_no = 4;
            break;
          }
          // A day above 31 is cleared and refused with part still 1.
          if (temp > 31) {
            dialog.wrtd_field.setText("");
            m = "بیشتر از";
            m += " 31 ";
            m += "روز مورد قبول نمیباشد";
            JDialog Conf_dlg = new peigam(null, "Invalid", m, true, 295,
                                          230);
            Conf_dlg.setVisible(true);
            dialog.item_no = 4;
            break;
          }
          roz = Integer.valueOf(dialog.wrtd_field.getText().trim());
          part = 2;
          // 5 becomes /05 and 12 becomes /12; the leading slash separates the month typed next.
          if (roz < 10 && (dialog.wrtd_field.getText().trim().length() == 1)) {
            dialog.wrtd_field.setText("/0" + dialog.wrtd_field.getText().trim());
          }
          else {
            dialog.wrtd_field.setText("/" + dialog.wrtd_field.getText().trim());
          }
          // The changed key code reaches the field's own Home binding, which runs after the
          // listeners, so the caret moves to the start for the month.
          e.setKeyCode(KeyEvent.VK_HOME);

          break;
        case 2:
          m = dialog.wrtd_field.getText().trim();
          // The month is typed in front of "/dd": "4/30" gives str_len 1 and becomes /04/30,
          // "11/30" gives 2, and "/30" alone gives 0 and waits.
          str_len = m.length() - 3;
          mah = 0;
          switch (str_len) {
            case 1:
              mah = Integer.valueOf(baravat_dar_new.substr(m, 1, 1));
              part = 3;
              dialog.wrtd_field.setText("/0" + dialog.wrtd_field.getText().trim());
              e.setKeyCode(KeyEvent.VK_HOME);
              break;
            case 2:
              mah = Integer.valueOf(baravat_dar_new.substr(m, 1, 2));
              // A month over 12 is refused but kept in the text, and part stays 2 for another try.
              if (mah > 12) {
                m = "تعداد ماه در سال بیشتر از";
                m += " 12 ";
                m += "اشتباه میباشد";
                JDialog Conf_dlg = new peigam(null, "Invalid", m, true, 295,
                                              230);
                Conf_dlg.setVisible(true);
                dialog.item_no = 4;
                break;
              }
              part = 3;
              dialog.wrtd_field.setText("/" + dialog.wrtd_field.getText().trim());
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
              dialog.item_no = 4;
              break;
          }
          // the year is checked on the next Enter
          break;
        case 3:
          m = dialog.wrtd_field.getText().trim();
          // After the month step the text is "/mm/dd", so str_len is 0 until a year is typed.
          // A year of 1 or 3 digits is refused.
          str_len = m.length() - 6;
          sal = 0;
          switch (str_len) {
            case 1:
            case 3:
              m = "سال اشتباه میباشد";
              JDialog Conf_dlg = new peigam(null, "Invalid", m, true,
                                            295, 230);
              Conf_dlg.setVisible(true);
              dialog.item_no = 4;
              break;
            case 2:
            case 4:
              // The same whole-text string comparison as the full-length test; a refusal returns
              // with part still 3.
              if (dialog.rcvd_field.getText().compareTo(dialog.wrtd_field.getText()) > 0) {
                JOptionPane.showMessageDialog(null,
                                              "تاریخ صدور بزرگتر از تاریخ سررسید میباشد");
                dialog.item_no = 4;
                return;
              }
              if (str_len == 2) {
                sal = Integer.valueOf(baravat_dar_new.substr(m, 1, 2));
              }
              else {
                sal = Integer.valueOf(baravat_dar_new.substr(m, 1, 4));
              }
              part = 4;
              e.setKeyCode(KeyEvent.VK_HOME);
              pub_var.rcvd = dialog.rcvd_field.getText().trim();
              pub_var.wrtd = dialog.wrtd_field.getText().trim();
              dialog.wrtd_field.setBackground(pub_var.tosi);
              dialog.txt_bank.setBackground(Color.yellow.darker());
              dialog.item_no = 5;
              dialog.txt_bank.requestFocus();
              break;
            case 0:
              break;
            default:
              JDialog Con_dlg = new peigam(null, "Invalid",
                                           "سال اشتباه میباشد", true, 295,
                                           230);
              Con_dlg.setVisible(true);
              dialog.item_no = 4;
              break;
          }
          break;
        case 4:
          break;
      }
    }
  }
}
