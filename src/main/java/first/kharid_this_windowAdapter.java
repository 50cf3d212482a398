/*
 * Ties kharid's window events to its data-entry steps: closing calls exit_proc(0), and activation
 * puts focus back on the step recorded in san_date_table.
 */
package first;

import java.awt.Color;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class kharid_this_windowAdapter extends WindowAdapter {
  private final kharid outer;

  kharid_this_windowAdapter(kharid kharid1) {
    outer = kharid1;
  }

  public void windowClosing(WindowEvent e) {
    outer.exit_proc( 0);
  }

  public void windowActivated(WindowEvent e) {
    // Values 0 to 3 step through vfactno, vfactdate, vsaheb_cod and vtasv_date, each whitening the
    // previous field and highlighting the current one orange. Value 4 focuses jdbTable1, 5 focuses
    // txt_hamll_cod, and any other value leaves focus alone.
    switch (outer.san_date_table) {
      case 0:
        outer.vfactno.setBackground(Color.orange);
        outer.vfactno.requestFocus(true);
        break;
      case 1:
        outer.vfactno.setBackground(Color.white);
        outer.vfactdate.setBackground(Color.orange);
        outer.vfactdate.requestFocus(true);
        break;
      case 2:
        outer.vfactdate.setBackground(Color.white);
        outer.vsaheb_cod.setBackground(Color.orange);
        outer.vsaheb_cod.requestFocus(true);
        break;

      case 3:
        outer.vsaheb_cod.setBackground(Color.white);
        outer.vtasv_date.setBackground(Color.orange);
        outer.vtasv_date.requestFocus(true);
        break;
      case 4:
        outer.vtasv_date.setBackground(Color.white);
        outer.jdbTable1.requestFocus(true);
        break;
      case 5:
        outer.txt_hamll_cod.setBackground(Color.white);
        outer.txt_hamll_cod.requestFocus(true);
        break;
    }
  }
}
