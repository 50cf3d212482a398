/*
 * Handles keys typed into the parent form's wrtd_field date field. F2 closes the form through
 * exit_proc(0), but only when the parent's test_aghlam sets sw. Escape calls exit_proc(1), and
 * Enter drives date entry. On Enter the field is accepted empty, accepted as a whole 8- or
 * 10-character date, or built one segment at a time (day, then month, then year), with part
 * tracking which segment comes next. An accepted date is copied, with rcvd_field's date, into
 * pub_var.rcvd and pub_var.wrtd, and focus moves to txt_sharh.
 */
package first;

import date_tools.peigam;

import java.awt.Color;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

import variables.pub_var;

class baravat_par_new_wrtd_field_keyAdapter extends KeyAdapter {
	/**
	 * part is the next segment to read: 1 day, 2 month, 3 year, 4 done. Nothing in this class sets
	 * it back to 1, so once it reaches 4, every later Enter skips segment handling. sal, mah and
	 * roz hold the parsed year, month and day.
	 */
	int sal = 0, mah = 0, roz = 0, part = 1, temp = 0, str_len = 0;
    String m = "";
    private final baravat_par_new parent;

    baravat_par_new_wrtd_field_keyAdapter(baravat_par_new parent) {
        this.parent = parent;
    }

    public void keyPressed(KeyEvent e) {
        // F2: finish the form if every item is filled in
        if (e.getKeyCode() == KeyEvent.VK_F2) {
            // sw is cleared before test_aghlam so that only that call can turn it back on; a true
            // result means the form may close.
            parent.sw = false;
            parent.test_aghlam();
            if (parent.sw) {
                parent.exit_proc(0);
            } else {
                JOptionPane.showMessageDialog(null, "تمامی اقلام پر نمیباشند");
                parent.item_no = 7;
                return;
            }
        }

        // Escape: leave without saving
        if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
            parent.exit_proc(1);
        }

        // Enter: the date is typed part by part (day, month, year) and checked against the issue date
        if (e.getKeyCode() == KeyEvent.VK_ENTER) {
            // An empty field is accepted and pub_var.wrtd becomes "". Setting part to 4 makes the
            // switch below take its default and return.
            if (parent.wrtd_field.getText().trim().length() == 0) {
                this.part = 4;
                pub_var.rcvd = parent.rcvd_field.getText();
                pub_var.wrtd = "";
                parent.wrtd_field.setBackground(pub_var.tosi);
                parent.txt_sharh.setBackground(Color.yellow.darker());
                parent.item_no = 8;
                parent.txt_sharh.requestFocus();
            }

            // A complete date, such as "1402/05/07" (10 characters), skips segment entry. It needs
            // rcvd_field's text to compare at or below it with compareTo and pub_var.chek_date to
            // pass. On success part becomes 4, so the switch returns without further checks.
            if (parent.wrtd_field.getText().trim().length() == 8 || parent.wrtd_field.getText().trim().length() == 10) {
                if (parent.rcvd_field.getText().trim().compareTo(parent.wrtd_field.getText().trim()) <= 0 && pub_var.chek_date(parent.wrtd_field)) {
                    this.part = 4;
                    pub_var.rcvd = parent.rcvd_field.getText().trim();
                    pub_var.wrtd = parent.wrtd_field.getText().trim();
                    parent.wrtd_field.setBackground(pub_var.tosi);
                    parent.txt_sharh.setBackground(Color.yellow.darker());
                    parent.item_no = 8;
                    parent.txt_sharh.requestFocus();
                } else {
                    JOptionPane.showMessageDialog(null, "تاریخ صدور بزرگتر از تاریخ سررسید میباشد و یا تاریخ سررسید غلط است");
                    parent.item_no = 7;
                    return;
                }
            }

            JDialog Conf_dlg;
            // Segments are typed right to left. After each one a slash is put in front and the key
            // is rewritten to Home, so the caret goes to the start and the next segment lands
            // before the previous one.
            switch(this.part) {
            case 1:
                // Integer.valueOf throws NumberFormatException if the field holds non-digit text.
                this.temp = Integer.valueOf(parent.wrtd_field.getText().trim());
                if (this.temp > 31) {
                    parent.wrtd_field.setText("");
                    this.m = "بیشتر از";
                    this.m = this.m + " 31 ";
                    this.m = this.m + "روز مورد قبول نمیباشد";
                    Conf_dlg = new peigam(null, "Invalid", this.m, true, 295, 230);
                    Conf_dlg.setVisible(true);
                    parent.item_no = 7;
                    return;
                }

                this.roz = Integer.valueOf(parent.wrtd_field.getText().trim());
                this.part = 2;
                // A single digit is padded, so "7" becomes "/07" and "17" becomes "/17". Either
                // way the day segment is three characters long, which the month step counts on.
                if (this.roz < 10 && parent.wrtd_field.getText().trim().length() == 1) {
                    parent.wrtd_field.setText("/0" + parent.wrtd_field.getText().trim());
                } else {
                    parent.wrtd_field.setText("/" + parent.wrtd_field.getText().trim());
                }

                e.setKeyCode(KeyEvent.VK_HOME);
                return;
            case 2:
                this.m = parent.wrtd_field.getText().trim();
                // str_len is the number of characters typed ahead of the three-character day
                // segment. For example, "12/07" gives 2 and "5/07" gives 1.
                this.str_len = this.m.length() - 3;
                this.mah = 0;
                switch(this.str_len) {
                // Nothing typed yet: part stays 2 and the handler returns.
                case 0:
                    break;
                case 1:
                    this.mah = Integer.valueOf(baravat_par_new.substr(this.m, 1, 1));
                    this.part = 3;
                    parent.wrtd_field.setText("/0" + parent.wrtd_field.getText().trim());
                    e.setKeyCode(KeyEvent.VK_HOME);
                    break;
                case 2:
                    // On an invalid month part stays 2 and the text is not cleared, so the next
                    // Enter reads the same field again.
                    this.mah = Integer.valueOf(baravat_par_new.substr(this.m, 1, 2));
                    if (this.mah > 12) {
                        this.m = "تعداد ماه در سال بیشتر از";
                        this.m = this.m + " 12 ";
                        this.m = this.m + "اشتباه میباشد";
                        Conf_dlg = new peigam(null, "Invalid", this.m, true, 295, 230);
                        Conf_dlg.setVisible(true);
                        parent.item_no = 7;
                        break;
                    }

                    this.part = 3;
                    parent.wrtd_field.setText("/" + parent.wrtd_field.getText().trim());
                    e.setKeyCode(KeyEvent.VK_HOME);
                    break;
                // Three or more month characters are rejected with the same message as a month
                // above 12.
                default:
                    this.m = "تعداد ماه در سال بیشتر از";
                    this.m = this.m + " 12 ";
                    this.m = this.m + "اشتباه میباشد";
                    Conf_dlg = new peigam(null, "Invalid", this.m, true, 295, 230);
                    Conf_dlg.setVisible(true);
                    parent.item_no = 7;
                }
                return;
            case 3:
                break;
            default:
                return;
            }

            this.m = parent.wrtd_field.getText().trim();
            // The month and day segments take six characters ("/05/07"), so str_len is the length
            // of the year. For example, "1402/05/07" gives 4 and "02/05/07" gives 2.
            this.str_len = this.m.length() - 6;
            this.sal = 0;
            switch(this.str_len) {
            case 0:
                break;
            case 1:
            // A one- or three-digit year is rejected and part stays 3.
            case 3:
                this.m = "سال اشتباه میباشد";
                Conf_dlg = new peigam(null, "Invalid", this.m, true, 295, 230);
                Conf_dlg.setVisible(true);
                parent.item_no = 7;
                break;
            case 2:
            case 4:
                // The dates are compared as text. A result of 0 or less means rcvd_field's date
                // does not sort after the typed date.
                if (parent.rcvd_field.getText().trim().compareTo(parent.wrtd_field.getText().trim()) <= 0) {
                    if (this.str_len == 2) {
                        this.sal = Integer.valueOf(baravat_par_new.substr(this.m, 1, 2));
                    } else {
                        this.sal = Integer.valueOf(baravat_par_new.substr(this.m, 1, 4));
                    }

                    this.part = 4;
                    e.setKeyCode(KeyEvent.VK_HOME);
                    pub_var.rcvd = parent.rcvd_field.getText().trim();
                    pub_var.wrtd = parent.wrtd_field.getText().trim();
                    parent.wrtd_field.setBackground(pub_var.tosi);
                    parent.txt_sharh.setBackground(Color.yellow.darker());
                    parent.item_no = 8;
                    parent.txt_sharh.requestFocus();
                    break;
                } else {
                    JOptionPane.showMessageDialog(null, "تاریخ صدور بزرگتر از تاریخ سررسید میباشد");
                    parent.item_no = 7;
                    return;
                }
            default:
                // Five or more year digits, or a negative str_len, land here with the same message
                // as an odd-length year.
                Conf_dlg = new peigam(null, "Invalid", "سال اشتباه میباشد", true, 295, 230);
                Conf_dlg.setVisible(true);
                parent.item_no = 7;
            }
        }

    }
}
