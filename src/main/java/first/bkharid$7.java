package first;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class  bkharid$7 extends KeyAdapter
{ private final bkharid outer;
   bkharid$7(bkharid owner){outer=owner;}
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
