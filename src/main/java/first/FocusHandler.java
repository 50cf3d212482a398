/*
 * Repaints the owning frame each time it gains or loses focus. On gain, under a runtime whose
 * version string yields "1.5", it also replays a click on the menu recorded in the frame's
 * jmb_last_state field, which mouse adapters such as frame1_per_last_state_10_mouseAdapter set.
 */
package first;

import java.awt.Graphics;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import variables.pub_var;

class FocusHandler extends FocusAdapter {

    private final frame1 owner;

    FocusHandler(frame1 owner) {
        this.owner = owner;
    }

        public void focusGained(FocusEvent e) {
                Graphics g = owner.getGraphics();
                // getGraphics hands out a new context that must be disposed, hence the finally; it
                // may be null when the frame is not displayable.
                try {
                    owner.paint(g);
                } finally {
                    if (g != null) g.dispose();
                }
                String v = pub_var.substr(System.getProperties().getProperty("java.version"),1,3);
                // on Java 1.5, re-click the menu the mouse last touched
                if (v.compareToIgnoreCase("1.5")==0)
                switch(owner.jmb_last_state)
                    {
                        case 11: owner.kho.doClick();break;
                        case 10: owner.per.doClick();break;
                        case 9 : owner.zem.doClick();break;
                        // State 8 deliberately clicks nothing.
                        case 8 : break;
                        case 7 : owner.anb.doClick();break;
                        case 6 : owner.bar.doClick();break;
                        case 5 : owner.emk.doClick();break;
                        case 4 : owner.goz.doClick();break;
                        case 3 : owner.daf.doClick();break;
                        case 2 : owner.asn.doClick();break;
                        case 1 : owner.def.doClick();break;
                        // Any unlisted state falls back to kho, the same as 11.
                        default: owner.kho.doClick();break;
                    }
 
        }        
        public void focusLost(FocusEvent e) {
                Graphics g = owner.getGraphics();
                try {
                    owner.paint(g);
                } finally {
                    if (g != null) g.dispose();
                }
        }
}
