package first;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * records 3 in owner.jmb_last_state on click, press or hover; FocusHandler re-clicks owner.daf.
 */
class LastStateMouse3 extends MouseAdapter {

    private final frame1 owner;

    LastStateMouse3(frame1 owner) {
        this.owner = owner;
    }

    public void mouseClicked(MouseEvent e) {
       owner.jmb_last_state = 3;
    }

    public void mousePressed(MouseEvent e) {
        owner.jmb_last_state = 3;
    }

    public void mouseEntered(MouseEvent e) {
        owner.jmb_last_state = 3;
    }

}
