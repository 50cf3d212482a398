/*
 * Each click this handler receives reapplies a fixed column layout to jdbTable1. Descriptor index
 * i takes the i-th TableColumn, with mablagh at 0 and kala_hes last, so any other column order is
 * replaced.
 */
package first;

import com.borland.dbswing.CustomColumnsDescriptor;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.table.TableColumn;

import variables.pub_var;

class TableHeaderMouseHandler extends MouseAdapter
{
  private final bforosh owner;

  TableHeaderMouseHandler(bforosh owner)
  {this.owner = owner;}

  public void mouseClicked(MouseEvent e) {
	// With multy_anbar, col_bon_name is inserted at index 3. This shifts col_kala_hes from 4 to 5,
	// matching the column VtasvDateKeyHandler selects.
	if (pub_var.multy_anbar)
    	owner.jdbTable1.setCustomColumns(new CustomColumnsDescriptor(new int []{0,1,2,3,4,5},
      new TableColumn [] {owner.col_mablagh,owner.col_fi,owner.col_tedad,owner.col_bon_name,owner.col_kala_nam,owner.col_kala_hes}));
	else
    	owner.jdbTable1.setCustomColumns(new CustomColumnsDescriptor(new int []{0,1,2,3,4},
      new TableColumn [] {owner.col_mablagh,owner.col_fi,owner.col_tedad,owner.col_kala_nam,owner.col_kala_hes}));
  }
}
