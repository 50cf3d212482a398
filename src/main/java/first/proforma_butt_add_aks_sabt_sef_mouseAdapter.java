package first;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Passes slot 2 with its label; show_aks(2) reads the same slot.
 */
class proforma_butt_add_aks_sabt_sef_mouseAdapter extends MouseAdapter {
   private final proforma this$0;

   proforma_butt_add_aks_sabt_sef_mouseAdapter(proforma proforma1) {
      this.this$0 = proforma1;
   }

   public void mouseClicked(MouseEvent e) {
      this.this$0.def_aks("ثبت سفارش", 2);
   }
}
