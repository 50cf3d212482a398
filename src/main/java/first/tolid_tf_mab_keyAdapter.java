/*
 * Consumes every key event on the component it listens to except Escape, so only Escape is left
 * unhandled.
 */
package first;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class tolid_tf_mab_keyAdapter extends KeyAdapter
{
  private final tolid owner;

  tolid_tf_mab_keyAdapter(tolid owner)
  {
    this.owner = owner;
  }

  public void keyPressed(KeyEvent e)
  {
    if (e.getKeyCode() != KeyEvent.VK_ESCAPE)
      e.consume();
  }

  public void keyTyped(KeyEvent e)
  {
    // Key-typed events carry VK_UNDEFINED as their key code, so this test always holds here and
    // every typed character is consumed.
    if (e.getKeyCode() != KeyEvent.VK_ESCAPE)
      e.consume();
  }

  public void keyReleased(KeyEvent e)
  {
    if (e.getKeyCode() != KeyEvent.VK_ESCAPE)
      e.consume();
  }
}
