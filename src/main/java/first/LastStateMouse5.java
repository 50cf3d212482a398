package first;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * records 5 in owner.jmb_last_state on click, press or hover; FocusHandler re-clicks owner.emk.
 */
class LastStateMouse5 extends MouseAdapter {

    private final frame1 owner;

    LastStateMouse5(frame1 owner) {
        this.owner = owner;
    }

    public void mouseClicked(MouseEvent e) {
       owner.jmb_last_state = 5;
    }

    public void mousePressed(MouseEvent e) {
        owner.jmb_last_state = 5;
    }

    public void mouseEntered(MouseEvent e) {
        owner.jmb_last_state = 5;
    }

}
