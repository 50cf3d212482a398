/*
 * Links the pforosh window to the form's step counter. Closing the window calls exit_proc(0). Each
 * activation reads san_date_table, which the field key adapters update as entry advances, and
 * restores the highlight and focus for that step while whitening the previous step's field.
 */
package first;

import java.awt.Color;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class pforosh_this_windowAdapter extends WindowAdapter {

    private final pforosh owner;

    pforosh_this_windowAdapter(pforosh Owner) {
        owner = Owner;
    }

    /**
     * Closing the window exits the same way as Escape in the grid.
     */
    public void windowClosing(WindowEvent e) {
        owner.exit_proc(0);
    }

    /**
     * On reactivation, focus returns to the field for the current step: 0 factno, 1 date, 3
     * account, 4 haml, 5 to 8 the grid. Step 2 leaves focus as it is.
     */
    public void windowActivated(WindowEvent e) {
        switch (owner.san_date_table) {
        case (0):
            owner.vfactno.setBackground(Color.orange);
            owner.vfactno.requestFocus(true);
            break;
        case (1):
            owner.vfactno.setBackground(Color.white);
            owner.vfactdate.setBackground(Color.orange);
            owner.vfactdate.requestFocus(true);
            break;
        // Nothing is changed for step 2, so focus and colors stay where they were.
        case (2):
            break;
        case (3):
            owner.vfactdate.setBackground(Color.white);
            owner.vsaheb_cod.setBackground(Color.orange);
            owner.vsaheb_cod.requestFocus(true);
            break;
        case (4):
            owner.vsaheb_cod.setBackground(Color.white);
            // Footer fields use a darker orange than the header fields.
            owner.txt_haml_tavasot.setBackground(Color.orange.darker());
            owner.txt_haml_tavasot.requestFocus(true);
            break;
        // Steps 5 through 8 behave alike: only vsaheb_cod is whitened, so a footer field left
        // highlighted keeps its color while the grid takes focus.
        case (5):
            owner.vsaheb_cod.setBackground(Color.white);
            owner.jdbTable1.requestFocus(true);
            break;
        case (6):
            owner.vsaheb_cod.setBackground(Color.white);
            owner.jdbTable1.requestFocus(true);
            break;
        case (7):
            owner.vsaheb_cod.setBackground(Color.white);
            owner.jdbTable1.requestFocus(true);
            break;
        case (8):
            owner.vsaheb_cod.setBackground(Color.white);
            owner.jdbTable1.requestFocus(true);
            break;
        }
    }
}
