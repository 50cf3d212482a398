/*
 * Applies the same filter as forosh_tf_kala_keyAdapter: press, type and release events are
 * consumed unless their key code is Escape, so ordinary typing has no effect on the attached
 * field.
 */
package first;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class forosh_tf_mab_keyAdapter extends KeyAdapter {
    private final forosh owner;

    forosh_tf_mab_keyAdapter(forosh owner) {
        this.owner = owner;
    }

    @Override
	public void keyPressed(final KeyEvent e) {
      if (e.getKeyCode() != KeyEvent.VK_ESCAPE)
        e.consume();
    }
    @Override
	public void keyTyped(final KeyEvent e) {
      if (e.getKeyCode() != KeyEvent.VK_ESCAPE)
        e.consume();

    }
    @Override
	public void keyReleased(final KeyEvent e) {
      if (e.getKeyCode() != KeyEvent.VK_ESCAPE)
        e.consume();
    }
  };
