/*
 * Window handler for the form: closing runs exit_proc, the same path as Escape, and activation
 * puts focus back on the table, reselects row rec_no at column col_count, and repaints.
 */
package first;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import variables.pub_var;

class baravat_dar_window extends WindowAdapter {
private baravat_dar form;
    baravat_dar_window(baravat_dar adaptee) {
    form = adaptee;
  }

    public void windowClosing(WindowEvent e) {
        form.exit_proc();
    }

    public void windowActivated(WindowEvent e) {
        form.jdbTable1.requestFocus(true);
        form.jdbTable1.changeSelection(form.rec_no,form.col_count, false, true);
        form.tableScrollPane1.repaint(0,0,pub_var.Scr_Size.width,pub_var.Scr_Size.height);
    }
}
