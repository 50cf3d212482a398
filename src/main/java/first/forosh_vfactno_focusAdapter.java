/*
 * When vfactno gains focus with non-blank text, builds an Enter key press and dispatches it to
 * vfactno, so its key listeners run as if Enter had been typed. It then whitens vfactdate and
 * selects row 0 of jdbTable1 at column 5 when pub_var.multy_anbar is set, otherwise at column 4.
 */
package first;

import java.awt.Color;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;

import variables.pub_var;

class forosh_vfactno_focusAdapter extends FocusAdapter {
    private final forosh owner;

    forosh_vfactno_focusAdapter(forosh owner) {
        this.owner = owner;
    }

    @Override
	public void focusGained(final FocusEvent e) {
      if (owner.vfactno.getText().trim().length() != 0) {
        KeyEvent ee = new KeyEvent(owner.vfactno, KeyEvent.KEY_PRESSED, 0, 0,
            KeyEvent.VK_ENTER, ' ');
        owner.vfactno.dispatchEvent(ee);
        owner.vfactdate.setBackground(Color.white);
        owner.jdbTable1.changeSelection(0, pub_var.multy_anbar ? 5 : 4, true, false);
      }
    }
    @Override
	public void focusLost(final FocusEvent e) {
    }
  }
