/*
 * Exports the owner's queryDataSet1 through proforma_excell_file to an .xlsx file in the user.dir
 * directory, then sets item_no to 29 and gives the table focus.
 */
package first;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import office.proforma_excell_file;

import variables.pub_var;

class proforma_butt_excell_mouseAdapter extends MouseAdapter {
   private final proforma owner;

   proforma_butt_excell_mouseAdapter(proforma proforma1) {
      this.owner = proforma1;
   }

   public void mouseClicked(MouseEvent e) {
      // The name joins table_no, kol_cod and last_cod. For example, 5, 12 and 7 give
      // /G_5_12_7.xlsx.
      String file_nam = "/G_" + pub_var.table_no + "_" + this.owner.kol_cod + "_" + this.owner.last_cod + ".xlsx";
      proforma_excell_file xls = new proforma_excell_file();
      xls.ExclFile(this.owner.queryDataSet1, System.getProperties().getProperty("user.dir").trim() + file_nam, this.owner.kol_cod, this.owner.vfactno);
      this.owner.item_no = 29;
      this.owner.jdbTable1.requestFocus(true);
   }
}
