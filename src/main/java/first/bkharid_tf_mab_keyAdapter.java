/*
 * Makes the amount (mablagh) cell editor read-only. Every key event whose key code is not Escape
 * is consumed, so the keyboard cannot change the text, while Escape presses and releases still
 * pass through.
 */
package first;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class  bkharid_tf_mab_keyAdapter extends KeyAdapter
{ private final bkharid outer;
   bkharid_tf_mab_keyAdapter(bkharid owner){outer=owner;}
    public void keyPressed(KeyEvent e)
   {  if (e.getKeyCode()!=e.VK_ESCAPE) e.consume();
   }
    public void keyTyped(KeyEvent e)
   {  if (e.getKeyCode()!=e.VK_ESCAPE) e.consume();
    }
    public void keyReleased(KeyEvent e)
   {  if (e.getKeyCode()!=e.VK_ESCAPE) e.consume();
   }
 }
