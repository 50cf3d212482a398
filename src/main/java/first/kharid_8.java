package first;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Same rule as kharid_7: every key except Escape is consumed, so typing never reaches the field's
 * own handling.
 */
class kharid_8 extends KeyAdapter
{
	private final kharid owner;
        kharid_8(kharid owner){
        	this.owner = owner;
        }
        
        public void keyPressed(KeyEvent e)
        {
            if (e.getKeyCode() != 27)
                e.consume();
        }
        
        public void keyTyped(KeyEvent e)
        {
            if (e.getKeyCode() != 27)
                e.consume();
        }
        
        public void keyReleased(KeyEvent e)
        {
            if (e.getKeyCode() != 27)
                e.consume();
        }
}
