package first;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import office.proforma_excell_file;

import variables.pub_var;

/**
 * Exports the grid to an xlsx file in the working directory, then focus returns to the table.
 */
class proforma_butt_excell_mouseAdapter extends MouseAdapter {
   private final proforma this$0;

   proforma_butt_excell_mouseAdapter(proforma proforma1) {
      this.this$0 = proforma1;
   }

   public void mouseClicked(MouseEvent e) {
      // E.g. table_no 5, kol_cod 12, last_cod 7 gives "/G_5_12_7.xlsx".
      String file_nam = "/G_" + pub_var.table_no + "_" + this.this$0.kol_cod + "_" + this.this$0.last_cod + ".xlsx";
      proforma_excell_file xls = new proforma_excell_file();
      xls.ExclFile(this.this$0.queryDataSet1, System.getProperties().getProperty("user.dir").trim() + file_nam, this.this$0.kol_cod, this.this$0.vfactno);
      this.this$0.item_no = 29;
      this.this$0.jdbTable1.requestFocus(true);
   }
}
