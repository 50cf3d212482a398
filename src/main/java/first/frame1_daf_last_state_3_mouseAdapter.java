/*
 * Writes 3 into the owner frame's shared jmb_last_state for every press, click or pointer entry,
 * without looking at the event.
 */
package first;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * records 3 in owner.jmb_last_state on click, press or hover; FocusHandler re-clicks owner.daf.
 */
class frame1_daf_last_state_3_mouseAdapter extends MouseAdapter {

    private final frame1 owner;

    frame1_daf_last_state_3_mouseAdapter(frame1 owner) {
        this.owner = owner;
    }

    public void mouseClicked(MouseEvent e) {
       owner.jmb_last_state = 3;
    }

    public void mousePressed(MouseEvent e) {
        owner.jmb_last_state = 3;
    }

    /**
     * Entering alone sets the value, so the field follows the pointer as well as clicks.
     */
    public void mouseEntered(MouseEvent e) {
        owner.jmb_last_state = 3;
    }

}
