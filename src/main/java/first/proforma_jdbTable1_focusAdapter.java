package first;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.math.BigDecimal;

/**
 * Fills an empty grid with one starter row whenever the table gains focus, so there is always a
 * row to edit.
 */
class proforma_jdbTable1_focusAdapter extends FocusAdapter {
   private final proforma this$0;

   proforma_jdbTable1_focusAdapter(proforma proforma1) {
      this.this$0 = proforma1;
   }

   public void focusGained(FocusEvent e) {
      // Runs only when the data set has no rows, so focus never adds a second blank row.
      if(this.this$0.queryDataSet1.rowCount() == 0) {
         this.this$0.queryDataSet1.insertRow(false);
         this.this$0.queryDataSet1.setInt("row_id", this.this$0.def.def_proform());
         // Makes the next keystroke in the table start editing; proforma_jdbTable1_keyAdapter turns
         // that key into F2.
         this.this$0.send_f2 = true;
         this.this$0.queryDataSet1.setInt("kol", this.this$0.kol_cod);
         this.this$0.queryDataSet1.setInt("factno", this.this$0.vfactno);
         this.this$0.queryDataSet1.setString("saheb_hes", this.this$0.txt_saheb_hes.getText());
         this.this$0.queryDataSet1.setString("saheb_nam", this.this$0.txt_saheb_nam.getText().trim());
         this.this$0.queryDataSet1.setBigDecimal("vazn", BigDecimal.ZERO);
         this.this$0.queryDataSet1.setBigDecimal("tedad", BigDecimal.ZERO);
         this.this$0.queryDataSet1.setBigDecimal("fi", BigDecimal.ZERO);
         this.this$0.queryDataSet1.setBigDecimal("mablagh", BigDecimal.ZERO);
         // Puts the selection on the first cell of the new row.
         this.this$0.jdbTable1.changeSelection(0, 0, true, false);
      }

   }
}
