/*
 * Maps item_no values 1 to 15 onto the form's fields in their screen order; any other value leaves
 * focus where it is.
 */
package first;

import java.awt.Color;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Window listener that closes through exit_proc(1), the same call Escape makes, and on activation
 * puts focus back on the field recorded in owner.item_no.
 */
class zemanat_dar_upd_this_windowAdapter extends WindowAdapter
{
	private final zemanat_dar_upd owner;

	zemanat_dar_upd_this_windowAdapter(zemanat_dar_upd owner){this.owner=owner;}
public void windowClosing(WindowEvent e){owner.exit_proc(1);}
    public void windowActivated(WindowEvent e)
    {
      // item_no is set by the key handlers and by the save paths before they show a message, so
      // activation after that message lands on the right field.
      switch(owner.item_no)
      {
        // Only case 1 sets the colour here, since the handlers colour the next field themselves
        // before changing item_no.
        case 1:owner.txt_wrtd.setBackground(Color.yellow.darker());
               owner.txt_wrtd.requestFocus();break;
        case 2:owner.txt_tarykh1.requestFocus();break;
        case 3:owner.txt_mab1.requestFocus();break;
        case 4:owner.txt_bank_code.requestFocus(true);break;
        case 5:owner.txt_kala_code.requestFocus(true);break;
        case 6:owner.txt_tarkhis_code.requestFocus(true);break;
        case 7:owner.txt_zem_code.requestFocus(true);break;
        case 8:owner.txt_zem_no.requestFocus(true);break;
        case 9:owner.txt_mablagh.requestFocus(true);break;
        case 10:owner.txt_mab_pish.requestFocus(true);break;
        case 11:owner.txt_karmozd.requestFocus(true);break;
        case 12:owner.txt_tambr.requestFocus(true);break;
        case 13:owner.txt_safte.requestFocus(true);break;
        case 14:owner.txt_mab_tasv.requestFocus(true);break;
        case 15:owner.txt_mab_jarime.requestFocus(true);break;
       }
	}
}
