/*
 * Writes 5 into the owner frame's shared jmb_last_state on press, click or pointer entry, keeping
 * no state besides its owner.
 */
package first;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * records 5 in owner.jmb_last_state on click, press or hover; FocusHandler re-clicks owner.emk.
 */
class frame1_emk_last_state_5_mouseAdapter extends MouseAdapter {

    private final frame1 owner;

    frame1_emk_last_state_5_mouseAdapter(frame1 owner) {
        this.owner = owner;
    }

    public void mouseClicked(MouseEvent e) {
       owner.jmb_last_state = 5;
    }

    public void mousePressed(MouseEvent e) {
        owner.jmb_last_state = 5;
    }

    /**
     * Moving onto the component is enough to overwrite the value any other adapter set.
     */
    public void mouseEntered(MouseEvent e) {
        owner.jmb_last_state = 5;
    }

}
