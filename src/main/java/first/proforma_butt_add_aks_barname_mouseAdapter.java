/*
 * Calls the form's def_aks with a fixed label and slot 4 on each click; the matching show button
 * passes 4 to show_aks.
 */
package first;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class proforma_butt_add_aks_barname_mouseAdapter extends MouseAdapter {
   private final proforma owner;

   proforma_butt_add_aks_barname_mouseAdapter(proforma proforma1) {
      this.owner = proforma1;
   }

   public void mouseClicked(MouseEvent e) {
      this.owner.def_aks("بارنامه", 4);
   }
}
