/*
 * Window listener for an enteghal dialog. Closing the window calls exit_proc(0). Activation reads
 * the shared step counter san_date_table and gives focus back to the matching field: 0 the number
 * field, 1 the date field, 2 the table, 3 to 5 the three text fields. Only the first two steps
 * also reset the orange highlight.
 */
package first;

import java.awt.Color;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class enteghal_this_windowAdapter extends WindowAdapter {
    private final enteghal owner;

    enteghal_this_windowAdapter(enteghal jd) {
      owner = jd;
    }

    public void windowClosing(WindowEvent e) {
      owner.exit_proc( 0);
    }

    public void windowActivated(WindowEvent e) {
      switch (owner.san_date_table) {
        case 0:
          owner.vfactno.setBackground(Color.orange);
          owner.vfactno.requestFocus(true);
          break;
        case 1:
          owner.vfactno.setBackground(Color.white);
          owner.vfactdate.setBackground(Color.orange);
          owner.vfactdate.requestFocus(true);
          break;
        case 2:
          owner.vfactdate.setBackground(Color.white);
          owner.jdbTable1.requestFocus(true);
          break;
        case 3:
          owner.txt_bon.requestFocus(true);
          break;
        case 4:
          owner.txt_pas.requestFocus(true);
          break;
        case 5:
          owner.txt_kharj.requestFocus(true);
          break;
      }
    }
  }
