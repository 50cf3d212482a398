/*
 * Drives step-by-step entry of a date in the form's vfactdate field, where each Enter reads the
 * current step (part 1 day, 2 month, 3 year, 4 done), checks it and builds the text from the right
 * by prefixing. For example, typing 5 gives "/05", then 3 gives "/03/05", then 1402 gives
 * "1402/03/05". The step and parsed values live in this adapter between key presses. Escape leaves
 * through exit_proc(-1), and a finished date moves the highlight and focus to jb_proform.
 */
package first;

import date_tools.peigam;

import java.awt.Color;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JDialog;

import variables.pub_var;

class kharid_kha_old_vfactdate_keyAdapter extends KeyAdapter {
  /**
   * Kept across key presses: sal, mah and roz hold the last parsed year, month and day, part holds
   * the current step, and str_len holds how many new digits were typed in front of the existing
   * text.
   */
  int sal, mah, roz, part, temp,str_len;
  /**
   * Scratch string that holds the field text in some steps and the message text in others.
   */
  String m;

  kharid_kha_old_vfactdate_keyAdapter(kharid_kha_old form) {
    this.form= form;
    sal = 0; mah = 0; roz = 0; part = 1; temp = 0;str_len=0;
    m="";
  }

  public void keyPressed(KeyEvent e) {
    if (e.getKeyCode()==KeyEvent.VK_ESCAPE)
      form.exit_proc(-1);
    if (e.getKeyCode()==KeyEvent.VK_ENTER) {
      JDialog Conf_dlg;
        // After a finished date, the next Enter starts again at the day step.
        if (part==4)
          part=1;
        // an empty or already complete date skips the step-by-step entry
        if(form.vfactdate.getText().trim().length()==8 || form.vfactdate.getText().trim().length()==0 || form.vfactdate.getText().trim().length()==10 )
        {
            // Length 8 or 10 matches a finished yy/MM/dd or yyyy/MM/dd text such as "1402/03/05",
            // and part 4 makes the switch below do nothing.
            part=4;
            form.san_date_table=4;
            form.vfactdate.setBackground(Color.white);
            form.jb_proform.setBackground(Color.orange);
            form.jb_proform.requestFocus(true);
        }

       switch (part) {
        case 1 :
          try {
            // Non-numeric text becomes 0, so it fails the range check below.
            temp=(Integer.valueOf(form.vfactdate.getText().trim()));
          } catch (NumberFormatException ex) {
            temp=0;
          }
          // The day must be from 1 to 31; otherwise the field is cleared and the step stays at day.
          if(temp>31 || temp<1)
          {

            form.vfactdate.setText("");
                          m="بیشتر از";
                          m= m+ " 31 ";
                          m=m+"روز مورد قبول نمیباشد";

                            Conf_dlg = new peigam(null,"Invalid",m,true,295,230);
                            Conf_dlg.setVisible(true);

                          return;
          }
        roz=(Integer.valueOf(form.vfactdate.getText().trim()));

          part=2;
          // The day is always written as three characters "/dd", which the month step relies on;
          // for example, 7 becomes "/07" and 17 becomes "/17".
          if (roz<10 && form.vfactdate.getText().trim().length()==1)
            form.vfactdate.setText("/0"+form.vfactdate.getText().trim());
          else
            form.vfactdate.setText("/"+form.vfactdate.getText().trim());
          e.setKeyCode(KeyEvent.VK_HOME);
          break;
        case 2 :
          // Unlike the day, month and year parsing has no catch, so non-numeric digits throw
          // NumberFormatException out of the handler.
          m = form.vfactdate.getText().trim();
          // Subtracting the three characters of "/dd" leaves the count of month digits typed in
          // front; for example, "3/05" gives 1 and "11/05" gives 2.
          str_len=m.length()-3;
          mah=0;
          switch (str_len) {
            case 0:
              break;
            // A one-digit month is padded like the day, so "3/05" becomes "/03/05" and part moves
            // to 3.
            case 1:
              mah=(Integer.valueOf(pub_var.substr(m,1,1)));
              part=3;
              form.vfactdate.setText("/0"+form.vfactdate.getText().trim());
              e.setKeyCode(KeyEvent.VK_HOME);

              break;
            case 2:
              mah=(Integer.valueOf(pub_var.substr(m,1,2)));
              // Only months above 12 are rejected; part stays 2, so the next Enter reads the month
              // again.
              if (mah>12) {
                              m="تعداد ماه در سال بیشتر از";
                              m= m+ " 12 ";
                              m=m+"اشتباه میباشد";

                                Conf_dlg = new peigam(null,"Invalid",m,true,295,230);
                                Conf_dlg.setVisible(true);
                          break;
                          }
              part=3;
              form.vfactdate.setText("/"+form.vfactdate.getText().trim());
              e.setKeyCode(KeyEvent.VK_HOME);
              break;
            // Three or more month digits are rejected without changing the text or the step.
            default: {
                              m="تعداد ماه در سال بیشتر از";
                              m= m+ " 12 ";
                              m=m+"اشتباه میباشد";

                                Conf_dlg = new peigam(null,"Invalid",m,true,295,230);
                                Conf_dlg.setVisible(true);
                      break;
                      }

          }
          break;
        case 3 :
          // After an accepted month the text is "/MM/dd", so str_len is 0 and nothing more happens
          // until the year is typed.
          m = form.vfactdate.getText().trim();
          str_len=m.length()-6;
          sal=0;
          switch (str_len) {
            case 0:
              break;
            // A one-digit year such as "2/03/05" is rejected and part stays 3.
            case 1: {
                        m="سال اشتباه میباشد";

                          Conf_dlg = new peigam(null,"Invalid",m,true,295,230);
                          Conf_dlg.setVisible(true);

                      break;
                      }
            case 2:
              sal=(Integer.valueOf(pub_var.substr(m,1,2)));
              part=4;

              e.setKeyCode(KeyEvent.VK_HOME);

                form.san_date_table=4;
                form.vfactdate.setBackground(Color.white);
                form.jb_proform.setBackground(Color.orange);
                form.jb_proform.requestFocus(true);

              break;
            // Three or five year digits give length 9 or 11 and are rejected, while four digits
            // give length 10 and were already accepted by the length check at the top.
            default:
              Conf_dlg = new peigam(null,"Invalid","سال اشتباه میباشد",true,295,230);
              Conf_dlg.setVisible(true);
              break;
          }
       default:
      }
    }
  }

  public void keyTyped(KeyEvent e) {
  }

  public void keyReleased(KeyEvent e) {
  }
   private final kharid_kha_old form;
}
