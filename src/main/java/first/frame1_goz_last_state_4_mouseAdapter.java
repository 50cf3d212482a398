/*
 * Writes 4 into the owner frame's jmb_last_state for every press, click or pointer entry, ignoring
 * which button or position.
 */
package first;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * records 4 in owner.jmb_last_state on click, press or hover; FocusHandler re-clicks owner.goz.
 */
class frame1_goz_last_state_4_mouseAdapter extends MouseAdapter {

    private final frame1 owner;

    frame1_goz_last_state_4_mouseAdapter(frame1 owner) {
        this.owner = owner;
    }

    public void mouseClicked(MouseEvent e) {
       owner.jmb_last_state = 4;
    }

    public void mousePressed(MouseEvent e) {
        owner.jmb_last_state = 4;
    }

    /**
     * Entry alone updates the field, so the stored value tracks hover as well as clicks.
     */
    public void mouseEntered(MouseEvent e) {
        owner.jmb_last_state = 4;
    }

}
