/*
 * Ties window events to the cheque dialog: closing the window cancels through exit_proc(1), and
 * each activation puts focus back on the field that item_no names, from the invoice number (0) to
 * the amount (11). The key listeners set item_no before they show a message, so focus returns to
 * the right field once the message closes.
 */
package first;

import java.awt.Color;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class FocusWindowListener
    extends WindowAdapter {
  private final baravat_dar_new dialog;

  FocusWindowListener(baravat_dar_new baravat_dar_new1) {
    dialog = baravat_dar_new1;
  }

  public void windowClosing(WindowEvent e) {
    dialog.exit_proc(1);
  }

  public void windowActivated(WindowEvent e) {
    // Only fields 0 to 2 are highlighted here; for 3 to 11 the colour the key listeners set stays.
    // A value outside 0 to 11 leaves focus where it is.
    switch (dialog.item_no) {
      case 0:
        dialog.txt_factno.setBackground(Color.yellow.darker());
        dialog.txt_factno.requestFocus(true);
        break;
      case 1:
        dialog.txt_dar_cod.setBackground(Color.yellow.darker());
        dialog.txt_dar_cod.requestFocus(true);
        break;
      case 2:
        dialog.txt_sader_cod.requestFocus(true);
        dialog.txt_sader_cod.setBackground(Color.yellow.darker());
        break;
      case 3:
        dialog.rcvd_field.requestFocus(true);
        break;
      case 4:
        dialog.wrtd_field.requestFocus(true);
        break;
      case 5:
        dialog.txt_bank.requestFocus(true);
        break;
      case 6:
        dialog.txt_shomare.requestFocus(true);
        break;
      case 7:
        dialog.txt_hesab.requestFocus(true);
        break;
      case 8:
        dialog.txt_shahres.requestFocus(true);
        break;
      case 9:
        dialog.txt_ostan.requestFocus(true);
        break;
      case 10:
        dialog.txt_sharh.requestFocus(true);
        break;
      case 11:
        dialog.txt_mablagh.requestFocus(true);
        break;
    }

  }
}
