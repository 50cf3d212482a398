/*
 * When the table gains focus while queryDataSet1 has no rows, this seeds one line for the user to
 * type into. The line takes a new row_id from def.def_proform(), the owner's kol_cod and vfactno,
 * and the code and name from the two header fields. Its four numeric columns are set to zero, and
 * the first cell is then selected.
 */
package first;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.math.BigDecimal;

class proforma_jdbTable1_focusAdapter extends FocusAdapter {
   private final proforma owner;

   proforma_jdbTable1_focusAdapter(proforma proforma1) {
      this.owner = proforma1;
   }

   public void focusGained(FocusEvent e) {
      // Only an empty data set is seeded. Once a row exists, gaining focus again adds no second
      // blank line.
      if(this.owner.queryDataSet1.rowCount() == 0) {
         this.owner.queryDataSet1.insertRow(false);
         this.owner.queryDataSet1.setInt("row_id", this.owner.def.def_proform());
         // Makes the next keystroke in the table start editing; proforma_jdbTable1_keyAdapter turns
         // that key into F2.
         this.owner.send_f2 = true;
         this.owner.queryDataSet1.setInt("kol", this.owner.kol_cod);
         this.owner.queryDataSet1.setInt("factno", this.owner.vfactno);
         this.owner.queryDataSet1.setString("saheb_hes", this.owner.txt_saheb_hes.getText());
         this.owner.queryDataSet1.setString("saheb_nam", this.owner.txt_saheb_nam.getText().trim());
         this.owner.queryDataSet1.setBigDecimal("vazn", BigDecimal.ZERO);
         this.owner.queryDataSet1.setBigDecimal("tedad", BigDecimal.ZERO);
         this.owner.queryDataSet1.setBigDecimal("fi", BigDecimal.ZERO);
         this.owner.queryDataSet1.setBigDecimal("mablagh", BigDecimal.ZERO);
         this.owner.jdbTable1.changeSelection(0, 0, true, false);
      }

   }
}
