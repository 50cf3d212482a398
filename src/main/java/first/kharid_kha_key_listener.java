/*
 * Drives the kharid_kha form from the keyboard: navigation keys move the queryDataSet1 cursor,
 * Enter and F1 are rewritten to F2, and Insert, Delete, F3, F5 and F6 call the owner's add,
 * delete, save and print routines. Escape calls exit_proc(0); keyTyped and keyReleased do nothing.
 */
package first;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JOptionPane;

import variables.pub_var;

class kharid_kha_key_listener extends KeyAdapter {
   private final kharid_kha owner;

   kharid_kha_key_listener(kharid_kha owner) {
       this.owner = owner;
   }

   public void keyTyped(KeyEvent e)  {
   }

   public void keyPressed(KeyEvent e) {
                 // send_f2 is one-shot: it is cleared on whatever key comes next, and that key
                 // becomes F2 unless it is an arrow, Insert, Delete, Escape or F5.
                 if (owner.send_f2) {
                     owner.send_f2=false;
                     if ((e.getKeyCode()!=e.VK_UP) && (e.getKeyCode()!=e.VK_DOWN) &&
                         (e.getKeyCode()!=e.VK_LEFT)&& (e.getKeyCode()!=e.VK_RIGHT) &&
                         (e.getKeyCode()!=e.VK_INSERT)&& (e.getKeyCode()!=e.VK_DELETE) &&
                         (e.getKeyCode()!=e.VK_ESCAPE)&& (e.getKeyCode()!=e.VK_F5))
                             e.setKeyCode(e.VK_F2);
                 }
                 // A key rewritten to F2 matches no case below; setKeyCode only changes what later
                 // readers of this event see.
                 switch (e.getKeyCode()) {
                    case KeyEvent.VK_ESCAPE :
                          owner.exit_proc(0);
                          break;
                    case KeyEvent.VK_END :
                          e.consume();
                          // Calls next() until it returns false, leaving the cursor on the last
                          // row; the count check skips an empty set.
                          if (owner.queryDataSet1.getRowCount()>=1)
                          while (owner.queryDataSet1.next()) {}
                          break;
                    case KeyEvent.VK_HOME :
                          e.consume();
                          if (owner.queryDataSet1.getRowCount()>=1)
                          owner.queryDataSet1.first();
                          break;
                    case KeyEvent.VK_DOWN:
                          // With three rows, Down is consumed when getRow is 2, so the cursor
                          // stays on the last row.
                          if (owner.queryDataSet1.getRow() == owner.queryDataSet1.getRowCount()-1)
                            e.consume();
                          break;
                    case KeyEvent.VK_UP:
                          break;
                    case KeyEvent.VK_ENTER:
                         e.setKeyCode(e.VK_F2);
                          break;
                    case KeyEvent.VK_PAGE_UP:
                          e.consume();
                          // Steps back line_per_page rows one prior() at a time; with
                          // line_per_page 0 nothing moves.
                          for (int j=1;j<=owner.line_per_page;j++)
                          owner.queryDataSet1.prior();
                          break;
                    case KeyEvent.VK_PAGE_DOWN:
                          e.consume();
                          for (int j=1;j<=owner.line_per_page;j++)
                          owner.queryDataSet1.next();
                          break;
                    case KeyEvent.VK_INSERT :
                         owner.add_end(e);
                         break;
                    case KeyEvent.VK_DELETE :
                         // After the deletion the event leaves as Enter and set_tah_jam runs.
                         owner.del_art(e);
                         e.setKeyCode(e.VK_ENTER);
                         owner.set_tah_jam();
                         break;
                    case KeyEvent.VK_SPACE:
                          e.consume();
                          break;
                    case KeyEvent.VK_F1:
                         e.setKeyCode(e.VK_F2);
                          break;
                    case KeyEvent.VK_F3:
                          owner.add_befo(e);
                          break;
                    case KeyEvent.VK_F5:
                          e.consume();
                          // With limit 2 and sub_limit 4 a message refuses the save, and break
                          // exits before the wait window is made.
                          if ((pub_var.limit==2) && (pub_var.sub_limit==4)) {
                            JOptionPane.showMessageDialog(null,"امکان پذیر نیست");
                            break;
                        }
                        // update(getGraphics()) paints the wait window at once, since end_sabt
                        // runs on this event thread and nothing repaints until it returns.
                        owner.pw = new date_tools.please_wait(null,
                                "( در حال ثبت اطلاعات )",false);
                        owner.pw.setVisible(true);
                        owner.pw.update(owner.pw.getGraphics());
                        owner.end_sabt();
                        owner.pw.dispose();
                         break;
                    case KeyEvent.VK_F6:
                         e.consume();
                         new teltevia.chap_forosh(null,"",true,owner.queryDataSet1,3);
                        break;
                    case KeyEvent.VK_F7:
                         // F7 and F11 are only consumed, as is Space above.
                         e.consume();
                         break;
                    case KeyEvent.VK_F11:
                         e.consume();
                         break;

                }
    }

   public void keyReleased(KeyEvent e)
   {         }

}
