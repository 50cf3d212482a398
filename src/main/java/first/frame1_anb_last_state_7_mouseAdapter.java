/*
 * Writes 7 into the owner frame's shared jmb_last_state on each press, click or pointer entry, and
 * never reads the event or the field.
 */
package first;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * records 7 in owner.jmb_last_state on click, press or hover; FocusHandler re-clicks owner.anb.
 */
class frame1_anb_last_state_7_mouseAdapter extends MouseAdapter {

    private final frame1 owner;

    frame1_anb_last_state_7_mouseAdapter(frame1 owner) {
        this.owner = owner;
    }

    public void mouseClicked(MouseEvent e) {
       owner.jmb_last_state = 7;
    }

    public void mousePressed(MouseEvent e) {
        owner.jmb_last_state = 7;
    }

    /**
     * Hovering alone is enough to overwrite whatever value another of these adapters stored last.
     */
    public void mouseEntered(MouseEvent e) {
        owner.jmb_last_state = 7;
    }

}
