package first;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class proforma_butt_add_aks_barname_mouseAdapter extends MouseAdapter {
   private final proforma this$0;

   proforma_butt_add_aks_barname_mouseAdapter(proforma proforma1) {
      this.this$0 = proforma1;
   }

   public void mouseClicked(MouseEvent e) {
      this.this$0.def_aks("بارنامه", 4);
   }
}
