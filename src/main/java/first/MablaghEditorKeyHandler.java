/*
 * Consumes every key event except Escape, so typing cannot change the mablagh editor while Escape
 * is left unconsumed. In keyTyped the key code is always VK_UNDEFINED, so every typed character is
 * consumed.
 */
package first;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class MablaghEditorKeyHandler extends KeyAdapter
{
  private final bforosh owner;

  MablaghEditorKeyHandler(bforosh owner)
  {
    this.owner = owner;
  }
  public void keyPressed(final KeyEvent e)
  {
    if (e.getKeyCode() != KeyEvent.VK_ESCAPE)
      e.consume();
  }
  public void keyTyped(final KeyEvent e)
  {
    if (e.getKeyCode() != KeyEvent.VK_ESCAPE)
      e.consume();
  }
  public void keyReleased(final KeyEvent e)
  {
    if (e.getKeyCode() != KeyEvent.VK_ESCAPE)
      e.consume();
  }
}
