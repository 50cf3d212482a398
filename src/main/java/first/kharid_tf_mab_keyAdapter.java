/*
 * Swallows every key event on the field except Escape, consuming pressed, typed and released
 * events alike so typing never edits the field, while Escape passes through untouched.
 */
package first;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class kharid_tf_mab_keyAdapter extends KeyAdapter
{
	private final kharid owner;
    kharid_tf_mab_keyAdapter(kharid owner)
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
        if (e.getKeyCode() != KeyEvent.VK_ESCAPE)
            e.consume();
    }
        
    public void keyReleased(KeyEvent e)
    {
        if (e.getKeyCode() != KeyEvent.VK_ESCAPE)
            e.consume();
    }
}
