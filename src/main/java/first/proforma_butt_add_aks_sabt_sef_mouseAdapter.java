/*
 * Forwards a click to the owning proforma form by calling its def_aks with a fixed caption and the
 * number 2.
 */
package first;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class proforma_butt_add_aks_sabt_sef_mouseAdapter extends MouseAdapter {
   private final proforma owner;

   proforma_butt_add_aks_sabt_sef_mouseAdapter(proforma proforma1) {
      this.owner = proforma1;
   }

   public void mouseClicked(MouseEvent e) {
      this.owner.def_aks("ثبت سفارش", 2);
   }
}
