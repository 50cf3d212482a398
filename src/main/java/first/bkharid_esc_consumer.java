/*
 * Key listener that consumes every pressed, typed and released key event whose key code is not
 * Escape, so the component it is attached to receives only Escape.
 */
package first;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

// Swallows every key event except Escape.
class bkharid_esc_consumer extends KeyAdapter
{
    private final bkharid owner;
    
    bkharid_esc_consumer(bkharid owner)
    {
        this.owner = owner;
    }
    public void keyPressed(KeyEvent e){
      if(e.getKeyCode()!=e.VK_ESCAPE)
	 e.consume();
   }
  public void keyTyped(KeyEvent e){
    if(e.getKeyCode()!=e.VK_ESCAPE)
	 e.consume();
   }
  public void keyReleased(KeyEvent e){
    if(e.getKeyCode()!=e.VK_ESCAPE)
	 e.consume();
   }
}
