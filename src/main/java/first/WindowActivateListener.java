/*
 * Handles window events of owner. Closing the window calls owner.exit_proc(0). Activation puts
 * focus back on the field that matches the editing stage held in owner.san_date_table.
 */
package first;

import java.awt.Color;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class WindowActivateListener extends WindowAdapter {
        
    private final pop owner;
    
    WindowActivateListener(pop owner) {
        this.owner=owner;
    }
    public void windowClosing(WindowEvent e) {
            owner.exit_proc(0);
        }
        public void windowActivated(WindowEvent e) {

            // return focus to the field matching the current editing stage
            switch (owner.san_date_table) {
                case 0:
                    owner.vsanadno.setBackground(Color.orange);
                    owner.vsanadno.requestFocus(true);
                    break;
                case 1:
                    owner.vsanadno.setBackground(Color.white);
                    owner.vfactdate.setBackground(Color.orange);
                    owner.vfactdate.requestFocus(true);
                    break;
                case 2:
                    owner.vfactdate.setBackground(Color.white);
                    owner.jdbTable1.requestFocus(true);
                    break;
                default:
                    owner.jdbTable1.requestFocus(true);
            }
        }
    }
