/*
 * Writes 9 into the owner frame's shared jmb_last_state on press, click or pointer entry, and
 * never reads the event details.
 */
package first;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * records 9 in owner.jmb_last_state on click, press or hover; FocusHandler re-clicks owner.zem.
 */
class frame1_zem_last_state_9_mouseAdapter extends MouseAdapter {

    private final frame1 owner;

    frame1_zem_last_state_9_mouseAdapter(frame1 owner) {
        this.owner = owner;
    }

    public void mouseClicked(MouseEvent e) {
       owner.jmb_last_state = 9;
    }

    public void mousePressed(MouseEvent e) {
        owner.jmb_last_state = 9;
    }

    /**
     * A hover by itself replaces whatever value another adapter last wrote to this field.
     */
    public void mouseEntered(MouseEvent e) {
        owner.jmb_last_state = 9;
    }

}
