package first;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Same rule as kharid_tf_mab_keyAdapter: every key except Escape is consumed, so typing never reaches the field's
 * own handling.
 */
class kharid_tf_kala_keyAdapter extends KeyAdapter
{
	private final kharid owner;
        kharid_tf_kala_keyAdapter(kharid owner){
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
