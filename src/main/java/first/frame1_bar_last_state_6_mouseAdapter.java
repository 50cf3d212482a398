/*
 * Writes 6 into the owner frame's jmb_last_state on press, click or pointer entry, and keeps no
 * state besides the owner reference.
 */
package first;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * records 6 in owner.jmb_last_state on click, press or hover; FocusHandler re-clicks owner.bar.
 */
class frame1_bar_last_state_6_mouseAdapter extends MouseAdapter {

    private final frame1 owner;

    frame1_bar_last_state_6_mouseAdapter(frame1 owner) {
        this.owner = owner;
    }

    public void mouseClicked(MouseEvent e) {
       owner.jmb_last_state = 6;
    }

    public void mousePressed(MouseEvent e) {
        owner.jmb_last_state = 6;
    }

    /**
     * A hover alone overwrites the value left by any other adapter that writes this field.
     */
    public void mouseEntered(MouseEvent e) {
        owner.jmb_last_state = 6;
    }

}
