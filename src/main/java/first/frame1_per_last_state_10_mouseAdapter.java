/*
 * Marks the per menu as last touched (state 10) on click, press or hover, so FocusHandler
 * re-clicks it on focus gain.
 */
package first;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class frame1_per_last_state_10_mouseAdapter extends MouseAdapter {

    private final frame1 owner;

    frame1_per_last_state_10_mouseAdapter(frame1 owner) {
        this.owner = owner;
    }

    public void mouseClicked(MouseEvent e) {
       owner.jmb_last_state = 10;
    }

    public void mousePressed(MouseEvent e) {
        owner.jmb_last_state = 10;
    }

    public void mouseEntered(MouseEvent e) {
        owner.jmb_last_state = 10;
    }

}
