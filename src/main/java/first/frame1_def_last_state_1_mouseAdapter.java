/*
 * Writes 1 into the owner frame's jmb_last_state whenever the pointer presses, clicks or enters,
 * and never reads the event itself.
 */
package first;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * records 1 in owner.jmb_last_state on click, press or hover; FocusHandler re-clicks owner.def.
 */
class frame1_def_last_state_1_mouseAdapter extends MouseAdapter {

    private final frame1 owner;

    frame1_def_last_state_1_mouseAdapter(frame1 owner) {
        this.owner = owner;
    }

    public void mouseClicked(MouseEvent e) {
       owner.jmb_last_state = 1;
    }

    public void mousePressed(MouseEvent e) {
        owner.jmb_last_state = 1;
    }

    /**
     * Hover replaces any value another adapter stored, since all of them write the same field.
     */
    public void mouseEntered(MouseEvent e) {
        owner.jmb_last_state = 1;
    }

}
