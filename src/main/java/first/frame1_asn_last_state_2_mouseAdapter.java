/*
 * Writes 2 into the owner frame's shared jmb_last_state whenever the pointer presses, clicks or
 * enters the component, ignoring the event details.
 */
package first;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * records 2 in owner.jmb_last_state on click, press or hover; FocusHandler re-clicks owner.asn.
 */
class frame1_asn_last_state_2_mouseAdapter extends MouseAdapter {

    private final frame1 owner;

    frame1_asn_last_state_2_mouseAdapter(frame1 owner) {
        this.owner = owner;
    }

    public void mouseClicked(MouseEvent e) {
       owner.jmb_last_state = 2;
    }

    public void mousePressed(MouseEvent e) {
        owner.jmb_last_state = 2;
    }

    /**
     * Entry counts as well as clicks, so simply moving over the component replaces any earlier
     * value.
     */
    public void mouseEntered(MouseEvent e) {
        owner.jmb_last_state = 2;
    }

}
