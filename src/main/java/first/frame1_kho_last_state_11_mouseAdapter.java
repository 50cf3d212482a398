/*
 * Sets the owning frame1's jmb_last_state to 11 when the mouse is clicked, pressed or enters;
 * other mouse events fall to MouseAdapter's empty defaults.
 */
package first;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class frame1_kho_last_state_11_mouseAdapter extends MouseAdapter {

    private final frame1 owner;

    frame1_kho_last_state_11_mouseAdapter(frame1 owner) {
        this.owner = owner;
    }

    public void mouseClicked(MouseEvent e) {
       owner.jmb_last_state = 11;
    }

    public void mousePressed(MouseEvent e) {
        owner.jmb_last_state = 11;
    }

    public void mouseEntered(MouseEvent e) {
        owner.jmb_last_state = 11;
    }

}
