/*
 * Key handling for the enteghal table, done in keyPressed. A pending send_f2 turns the next
 * non-navigation key into F2. A switch then maps keys to actions on queryDataSet1 and the owner:
 * paging by line_per_page, Home and End, leaving through exit_proc on Escape and F11, settling the
 * saved invoice on Tab, moving to txt_bon on F5, and adding or removing lines on Insert and
 * Delete. Keys rewritten to F2 or Enter go on to the table under their new code.
 */
package first;

import date_tools.peigam;

import java.awt.Color;
import java.awt.Toolkit;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

import variables.pub_var;

class enteghal_jdbTable1_keyAdapter extends KeyAdapter {
    private final enteghal owner;

    enteghal_jdbTable1_keyAdapter(enteghal jd) {
      owner = jd;
    }

    public void keyTyped(KeyEvent e) {
    }

    public void keyPressed(KeyEvent e) {
      // send_f2 is cleared at once, so only one key after it is set gets rewritten. The listed
      // keys keep their code, and any other key becomes F2 before the switch sees it.
      if (owner.send_f2) {
        owner.send_f2 = false;
        if (e.getKeyCode() == KeyEvent.VK_UP ||
           e.getKeyCode() == KeyEvent.VK_DOWN
           || e.getKeyCode() == KeyEvent.VK_LEFT ||
           e.getKeyCode() == KeyEvent.VK_RIGHT
           || e.getKeyCode() == KeyEvent.VK_INSERT
           || e.getKeyCode() == KeyEvent.VK_DELETE
           || e.getKeyCode() == KeyEvent.VK_ESCAPE
           || e.getKeyCode() == KeyEvent.VK_F5
           || e.getKeyCode() == KeyEvent.VK_F5);
        else
          e.setKeyCode(KeyEvent.VK_F2);
      }
      switch (e.getKeyCode()) {
        case KeyEvent.VK_ESCAPE:
          owner.exit_proc( 0);
          break;
        case KeyEvent.VK_UP: //فلش به بالا
          break;
        case KeyEvent.VK_PAGE_UP: //Page up
          e.consume();
          // The event is consumed and the dataset itself steps back line_per_page times, so the
          // table's own paging does not also run.
          for (int j = 1; j <= owner.line_per_page; j++)
            owner.queryDataSet1.prior();
          break;
        case KeyEvent.VK_DOWN: //فلش به پایین
          // Down is consumed only on the last row (row 4 of 5, since getRow is compared with
          // getRowCount()-1); elsewhere the table moves down itself.
          if (owner.queryDataSet1.getRow() == owner.queryDataSet1.getRowCount() -
             1)
            e.consume();
          break;
        case KeyEvent.VK_PAGE_DOWN: //Page down
          e.consume();
          for (int j = 1; j <= owner.line_per_page; j++)
            owner.queryDataSet1.next();
          break;
        case KeyEvent.VK_RIGHT: //فلش به راست
          break;
        case KeyEvent.VK_LEFT: //فلش به چپ
          break;
        case KeyEvent.VK_ENTER:
          e.setKeyCode(KeyEvent.VK_F2);
          break;
        case KeyEvent.VK_TAB:
          e.consume();
          // Settling needs a saved invoice: vfactno must be non-blank and not 0, otherwise a
          // message is shown.
          if (owner.vfactno.getText().trim().length() != 0) {
            if (Integer.valueOf(owner.vfactno.getText().trim()).intValue() != 0) {
              // tasvie_shod is reset first, so a true value afterwards can only come from the
              // tasv_ent dialog for this invoice.
              pub_var.tasvie_shod = false;
              JDialog jd = new tasv_ent(null, "چکهای تسویه کننده این فاکتور",
                 true,
                 Integer.valueOf(owner.vfactno.getText().trim()).intValue(),
                 owner.tot_mab.getText());
              int x = Toolkit.getDefaultToolkit().getScreenSize().width;
              int y = Toolkit.getDefaultToolkit().getScreenSize().height;

              jd.setSize(x, y * 96 / 100);
              jd.setVisible(true);
              jd = null;
              // The checkbox and the tasv column of enteghal follow the result: pub_var.tick when
              // the invoice is fully settled, a single space when not.
              if (pub_var.tasvie_shod) {
                owner.check_box_tasv.setSelected(true);
                // ثبت تسویه در فاکتور
                try {
                  pub_var.stmt_data.execute("update enteghal set tasv='"
                     + pub_var.tick+
                     "'  where factno="
                     + Integer.valueOf(owner.vfactno.getText().trim()).intValue());
                }
                catch (Exception ex) {
                  JOptionPane.showMessageDialog(null, ex.getMessage());
                  return;
                }
                return;
              }
              else { // عدم تسویه کامل فاکتور
                owner.check_box_tasv.setSelected(false);
                try {
                  pub_var.stmt_data.execute("update enteghal set tasv=' '  where factno="
                     + Integer.valueOf(owner.vfactno.getText().trim()).intValue());
                }
                catch (Exception ex) {
                  JOptionPane.showMessageDialog(null, ex.getMessage());
                  return;
                }
                return;
              }
            }
            else {
              JOptionPane.showMessageDialog(null,
                 "قبل از ثبت فاکتور امکان تسویه وجود ندارد");
              return;
            }
          }
          else {
            JOptionPane.showMessageDialog(null,
               "قبل از ثبت فاکتور امکان تسویه وجود ندارد");
            return;
          }
        // The Tab case has no break but returns on every path, so it never falls through into
        // Home.
        case KeyEvent.VK_HOME: //کلید HOME
          e.consume();
          if (owner.queryDataSet1.getRowCount() >= 1)
            owner.queryDataSet1.first();
          break;
        case KeyEvent.VK_END: //کلید END
          e.consume();
          if (owner.queryDataSet1.getRowCount() >= 1)
            while (owner.queryDataSet1.next()) {
            }
          break;
        case KeyEvent.VK_SPACE: //فضای خالی کلید SPACE
          e.consume();
          break;
        case KeyEvent.VK_F1:
          e.setKeyCode(KeyEvent.VK_F2);
          break;
        case KeyEvent.VK_F3:
          e.consume();
          break;
        case KeyEvent.VK_F4:
          e.consume();
          break;
        case KeyEvent.VK_F5: { //کلید F5
          e.consume();
          // With limit 2 and sub_limit 5, F5 is refused and the key becomes F2 instead.
          if (pub_var.limit == 2 && pub_var.sub_limit==5){
            JOptionPane.showMessageDialog(null, "امکان پذیر نیست");
            e.setKeyCode(KeyEvent.VK_F2);
            break;
          }
          owner.txt_bon.setBackground(Color.white);
          owner.txt_bon.requestFocus(true);
          break;
        }
        case KeyEvent.VK_F6:
          e.consume();
          break;
        case KeyEvent.VK_F7:
          e.consume();
          break;
        case KeyEvent.VK_F9:
          e.consume();
          break;
        case KeyEvent.VK_F10:
          e.consume();
          break;
        case KeyEvent.VK_F11: { //کلید F11
          JDialog Conf_dlg = new peigam(null, "Invalid",
             "آيا مايل به حذف اين سند ميباشيد ؟", true, 295, 230, 2);
          Conf_dlg.setVisible(true);
          Conf_dlg.dispose();
          // temp_int -1 and the invoice number in temp_str are set before exit_proc(-1); Escape
          // calls exit_proc(0) without setting them.
          if (pub_var.answer) {
            pub_var.temp_int = -1;
            pub_var.temp_str = owner.vfactno.getText().trim();
            owner.exit_proc( -1);
          }
          break;
        }
        case KeyEvent.VK_F12:
          e.consume();
          break;
        case KeyEvent.VK_INSERT:
          owner.add_end(e);
          break;
        case KeyEvent.VK_DELETE:
          owner.del_art(e);
          // After del_art, the key is turned into Enter and set_tah_jam runs on the remaining
          // lines.
          e.setKeyCode(KeyEvent.VK_ENTER);
          owner.set_tah_jam();
          break;
      }
    }

    public void keyReleased(KeyEvent e) {
    }

  }
