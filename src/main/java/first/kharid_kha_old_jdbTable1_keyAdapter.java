/*
 * Handles keys for the item table in kharid_kha_old. Paging and Home/End move the queryDataSet1
 * cursor directly. Escape, Insert, Delete, F3, F5 and F6 call into the outer form for exit, row
 * insertion, deletion, saving and printing. Enter and F1 are rewritten to F2. The text-field
 * adapters set outer.send_f2 when they hand focus back to the table, so the next key pressed here
 * is also turned into F2 unless it is a navigation or command key.
 */
package first;

import date_tools.please_wait;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JOptionPane;

import teltevia.chap_forosh;

import variables.pub_var;

class kharid_kha_old_jdbTable1_keyAdapter extends KeyAdapter {
    private final kharid_kha_old outer;

    kharid_kha_old_jdbTable1_keyAdapter(kharid_kha_old outer) {
        this.outer = outer;
    }

    public void keyTyped(KeyEvent e) {

    }
  public void keyPressed(KeyEvent e) {
    // A pending F2 request turns any non-navigation key into F2
    if (this.outer.send_f2) {
      this.outer.send_f2 = false;
      // Arrows, Insert, Delete, Escape and F5 keep their meaning; any other key becomes F2.
      // The flag is cleared first, so only one key is rewritten per request.
      if ( (e.getKeyCode() != KeyEvent.VK_UP) && (e.getKeyCode() != KeyEvent.VK_DOWN) &&
          (e.getKeyCode() != KeyEvent.VK_LEFT) && (e.getKeyCode() != KeyEvent.VK_RIGHT) &&
          (e.getKeyCode() != KeyEvent.VK_INSERT) && (e.getKeyCode() != KeyEvent.VK_DELETE) &&
          (e.getKeyCode() != KeyEvent.VK_ESCAPE) && (e.getKeyCode() != KeyEvent.VK_F5)) {
        e.setKeyCode(KeyEvent.VK_F2);
      }
    }
    // Cases that call e.consume() keep the table's own key handling from also acting on the key.
    switch (e.getKeyCode()) {
      case KeyEvent.VK_SPACE:
        e.consume();
        break;
      case KeyEvent.VK_ESCAPE:
          this.outer.exit_proc(0);
        break;

      case KeyEvent.VK_PAGE_UP:
        e.consume();
        // The cursor moves line_per_page rows one at a time. prior() and next() stop at the ends,
        // so a short table simply stops at its first or last row.
        for (int j = 1; j <= this.outer.line_per_page; j++) {
          this.outer.queryDataSet1.prior();
        }
        break;
      case KeyEvent.VK_PAGE_DOWN:
        e.consume();
        for (int j = 1; j <= this.outer.line_per_page; j++) {
          this.outer.queryDataSet1.next() ;
        }
        break;
      case KeyEvent.VK_HOME:
        e.consume();
        // On an empty data set Home and End do nothing.
        if (this.outer.queryDataSet1.getRowCount() < 1)break;
        this.outer.queryDataSet1.first();
        break;
      case KeyEvent.VK_END:
        e.consume();
        if (this.outer.queryDataSet1.getRowCount() < 1)break;
        while (this.outer.queryDataSet1.next());
        break;

      case KeyEvent.VK_DOWN:
        // getRow() is zero-based. With 5 rows the last row is index 4, and Down is consumed there
        // so the selection cannot move past the data.
        if (this.outer.queryDataSet1.getRow() ==
            (this.outer.queryDataSet1.getRowCount() - 1)) {
          e.consume();
        }
        break;

      case KeyEvent.VK_INSERT:
          this.outer.add_end(e);
        break;
      case KeyEvent.VK_DELETE:
          this.outer.del_art(e);
          // After the deletion the key is turned into Enter and the totals are recalculated by
          // set_tah_jam.
          e.setKeyCode(KeyEvent.VK_ENTER);
          this.outer.set_tah_jam();
        break;

      case KeyEvent.VK_F5:
        e.consume();
        // When pub_var.limit is 2 and sub_limit is 4, saving is refused with a message.
        if (pub_var.limit == 2 && pub_var.sub_limit == 4) {
            JOptionPane.showMessageDialog(null, "امکان پذیر نیست");
            break;
        }
        this.outer.pw = new please_wait(null,
                                        "( در حال ثبت اطلاعات )", false);
        this.outer.
            pw.setVisible(true);
        // The wait dialog is painted at once, because end_sabt runs on this same event thread and
        // would block normal repainting until it returns. The dialog is disposed when end_sabt
        // returns.
        this.outer.pw.update(this.outer.pw.getGraphics());
        this.outer.end_sabt();
        this.outer.pw.dispose();
        break;
      case KeyEvent.VK_F6:
          e.consume();
          new chap_forosh(null, "", true, this.outer.queryDataSet1, 3);
          break;
      case KeyEvent.VK_F7:
          e.consume();
        break;

      case KeyEvent.VK_F1:
        // F1, like Enter below, is rewritten to F2 and passed on to the table.
        e.setKeyCode( KeyEvent.VK_F2);

        break;

        case KeyEvent.VK_F3:
            this.outer.add_befo(e);
            break;

      case KeyEvent.VK_F11:
          e.consume();
          break;
      case KeyEvent.VK_ENTER:
       e.setKeyCode(KeyEvent.VK_F2);
       break;
      default:
        break;
    }

  }

  public void keyReleased(KeyEvent e) {

  }

}
