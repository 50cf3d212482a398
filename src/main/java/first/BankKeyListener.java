/*
 * Handles keys in the bank-name field of the cheque dialog. Up goes back to the due date, Enter
 * moves on to the cheque number, Esc cancels through exit_proc(1), and F2 saves only when
 * test_aghlam leaves sw true. F1 opens a list built from the bank table and copies whatever
 * pub_var.temp_str holds after the list returns into the field.
 */
package first;

import date_tools.def_bongah_liste;

import java.awt.Color;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

import variables.pub_var;

class BankKeyListener
    extends KeyAdapter {
  private final baravat_dar_new dialog;

  BankKeyListener(baravat_dar_new baravat_dar_new1) {
    dialog = baravat_dar_new1;
  }

  public void keyPressed(KeyEvent e) {
    switch (e.getKeyCode()) {
      case KeyEvent.VK_UP:
        // Up recolours and refocuses without changing item_no, so a later window activation still
        // returns to the field item_no last named.
        dialog.txt_bank.setBackground(pub_var.tosi);
        dialog.wrtd_field.setBackground(Color.yellow.darker());
        dialog.wrtd_field.requestFocus(true);

        break;
      case KeyEvent.VK_F2:
        dialog.sw = false;
        dialog.test_aghlam();
        if (dialog.sw) {
          dialog.exit_proc(0);
        }
        else {
          JOptionPane.showMessageDialog(null,
                                        "تمامی اقلام پر نمیباشند");
          // item_no 5 makes FocusWindowListener put focus back on this field when the dialog is
          // activated again.
          dialog.item_no = 5;
        }

        break;
      case KeyEvent.VK_ESCAPE:
        dialog.exit_proc(1);
        break;
      case KeyEvent.VK_F1:
        // temp_str is emptied first, so a value left by an earlier lookup is not copied into the
        // field.
        pub_var.temp_str = "";
        pub_var.temp_int = 0;
        int width = pub_var.Scr_Size.width;
        // On a 1280x1024 screen height is 1024*90/100 = 921, the list is placed at (153, 110) and
        // sized 512x828, all by integer division.
        int height = ( (pub_var.Scr_Size.height * 90) / 100);
        String sql;
        sql = "select  name , code  from  bank order by name";
        JDialog bon_templat = new def_bongah_liste(null, "تعریف اسامی بانکها",
            true,
            sql, 1);
        bon_templat.setLocation( (width * 12) / 100,
                                (height * 12) / 100);
        bon_templat.setSize( (width * 40) / 100,
                            (height * 90) / 100);
        bon_templat.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        bon_templat.setTitle("اسامی بانکها");
        bon_templat.setVisible(true);
        bon_templat = null;
        // The text is copied and focus moves to the cheque number even when temp_str is still
        // empty.
        dialog.txt_bank.setText(pub_var.temp_str);
        dialog.txt_bank.setBackground(pub_var.tosi);
        dialog.txt_shomare.setBackground(Color.yellow.darker());
        dialog.item_no = 6;
        dialog.txt_shomare.requestFocus(true);
        break;
      case KeyEvent.VK_ENTER:
        dialog.txt_bank.setBackground(pub_var.tosi);
        dialog.txt_shomare.setBackground(Color.yellow.darker());
        dialog.item_no = 6;
        dialog.txt_shomare.requestFocus(true);
        break;
    }
  }
}
