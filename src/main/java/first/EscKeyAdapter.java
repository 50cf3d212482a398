/*
 * Marks every key event except Escape as consumed, so the component does no default handling for
 * other keys.
 */
package first;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class EscKeyAdapter extends KeyAdapter
{
  private final kharid_kha owner;
  EscKeyAdapter(kharid_kha owner)
  {
   this.owner=owner;
  }

  public void keyPressed(KeyEvent e) 
  {
   if(e.getKeyCode()!=KeyEvent.VK_ESCAPE)e.consume();
  }

  public void keyTyped(KeyEvent e) 
  {
   // Typed events are compared by character, because they carry no key code; VK_ESCAPE's value 27
   // is the Escape character.
   if(e.getKeyChar()!=KeyEvent.VK_ESCAPE)e.consume();
  }

  public void keyReleased(KeyEvent e) 
  {
   if(e.getKeyCode()!=KeyEvent.VK_ESCAPE)e.consume();
  }

}
