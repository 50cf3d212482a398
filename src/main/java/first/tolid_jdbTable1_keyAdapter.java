/*
 * Handles keys in the tolid line grid. While send_f2 is set, the first non-navigation key becomes
 * F2, so the grid starts editing the current cell. Enter and F1 also become F2. Delete removes a
 * line through del_art and recomputes totals with set_tah_jam, Insert calls add_end, and F5 calls
 * end_sabt. F11 confirms through a peigam dialog and then exits, leaving the invoice number in
 * temp_str. Paging keys move queryDataSet1, while Space and several function keys are consumed so
 * the grid ignores them.
 */
package first;

import date_tools.peigam;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JDialog;

import variables.pub_var;

class tolid_jdbTable1_keyAdapter extends KeyAdapter
{
  private final tolid owner;

  tolid_jdbTable1_keyAdapter(tolid owner)
  {
    this.owner = owner;
  }

  public void keyTyped(KeyEvent e)
  {
  }

  public void keyPressed(KeyEvent e)
  {
    // send_f2 works only once: it is cleared on the next key. Arrows, Insert, Delete and Escape
    // pass through unchanged.
    if (this.owner.send_f2) {
      this.owner.send_f2 = false;
      if ((e.getKeyCode() != KeyEvent.VK_UP) && (e.getKeyCode() != KeyEvent.VK_DOWN) && (e.getKeyCode() != KeyEvent.VK_LEFT) && (e.getKeyCode() != KeyEvent.VK_RIGHT) && (e.getKeyCode() != KeyEvent.VK_INSERT) && (e.getKeyCode() != KeyEvent.VK_DELETE) && (e.getKeyCode() != KeyEvent.VK_ESCAPE))
      {
        e.setKeyCode(KeyEvent.VK_F2);
      }
    }
    switch (e.getKeyCode()) { case KeyEvent.VK_ESCAPE:
      this.owner.exit_proc(0); break;
    case KeyEvent.VK_F11:
      JDialog Conf_dlg = new peigam(null, "Invalid", "\u0622\u064a\u0627 \u0645\u0627\u064a\u0644 \u0628\u0647 \u062d\u0630\u0641 \u0627\u064a\u0646 \u0633\u0646\u062f \u0645\u064a\u0628\u0627\u0634\u064a\u062f \u061f", true, 295, 230, 2);

      Conf_dlg.setVisible(true);
      Conf_dlg.dispose();
      // On a yes answer, temp_int -1 and the vfactno text in temp_str are left in pub_var for the
      // caller before exit_proc(-1).
      if (pub_var.answer) {
        pub_var.temp_int = -1;
        pub_var.temp_str = this.owner.vfactno.getText().trim();
        this.owner.exit_proc(-1);
      } break;
    case KeyEvent.VK_F12:
      e.consume();
      if (this.owner.check_box_tasv.isSelected())
        this.owner.check_box_tasv.setSelected(false);
      else
        this.owner.check_box_tasv.setSelected(true); break;
    case KeyEvent.VK_ENTER:
      e.setKeyCode(KeyEvent.VK_F2); break;
    case KeyEvent.VK_F1:
      e.setKeyCode(KeyEvent.VK_F2); break;
    case KeyEvent.VK_F5:
      e.consume();
      this.owner.end_sabt(); break;
    case KeyEvent.VK_SPACE:
      e.consume(); break;
    case KeyEvent.VK_DELETE:
      this.owner.del_art(e);
      // After del_art, the key is rewritten to Enter before the grid sees it.
      e.setKeyCode(KeyEvent.VK_ENTER);
      this.owner.set_tah_jam(); break;
    case KeyEvent.VK_F3:
      e.consume(); break;
    case KeyEvent.VK_F4:
      e.consume(); break;
    case KeyEvent.VK_F7:
      e.consume(); break;
    case KeyEvent.VK_F9:
      e.consume(); break;
    case KeyEvent.VK_F10:
      e.consume(); break;
    case KeyEvent.VK_INSERT:
      this.owner.add_end(e); break;
    case KeyEvent.VK_PAGE_UP:
      e.consume();
      // Page Up and Page Down step queryDataSet1 by line_per_page rows, one prior or next call at
      // a time.
      for (int j = 1; j <= this.owner.line_per_page; j++)
        this.owner.queryDataSet1.prior();
      break;
    case KeyEvent.VK_PAGE_DOWN:
      e.consume();
      for (int j = 1; j <= this.owner.line_per_page; j++)
        this.owner.queryDataSet1.next();
      break;
    case KeyEvent.VK_END:
      e.consume();
      if (this.owner.queryDataSet1.getRowCount() >= 1)
        while (this.owner.queryDataSet1.next());
      break;
    case KeyEvent.VK_HOME:
      e.consume();
      if (this.owner.queryDataSet1.getRowCount() >= 1)
        this.owner.queryDataSet1.first();
      break;
    case KeyEvent.VK_DOWN:
      // Down on the last row (getRow equals getRowCount minus 1) is consumed, so the grid takes no
      // action.
      if (this.owner.queryDataSet1.getRow() == this.owner.queryDataSet1.getRowCount() - 1)
        e.consume();
      break;
    }
  }

  public void keyReleased(KeyEvent e)
  {
  }
}
