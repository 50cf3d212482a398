/*
 * Clears the mark of the selected def_kala row when sod_zia is 1. It reads offset 5 of the row
 * into tkol_cod (vaziat 1) or tmoin_cod (vaziat 2) and passes both codes to clear_tik. It then
 * blanks offset 6, repaints that cell and moves one row down.
 */
package first;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import variables.pub_var;

class def_kala_b_esc_mouseAdapter extends MouseAdapter
{
	private final def_kala owner;

	def_kala_b_esc_mouseAdapter(def_kala defkala)
	{
		owner = defkala;
	}

	public void mouseClicked(MouseEvent e)
	{

		// Same guard and code lookup as def_kala_b_f2_mouseAdapter.
		if (pub_var.limit <= 2 && pub_var.cond && owner.sod_zia == 1)
		{
			if (owner.vaziat == 1)
				owner.tkol_cod = new Integer(
						owner.data.elementAt(owner.tb.getSelectedRow() * 9 + 5).toString());
			if (owner.vaziat == 2)
				owner.tmoin_cod = new Integer(
						owner.data.elementAt(owner.tb.getSelectedRow() * 9 + 5).toString());
			// With any other vaziat, both codes keep the values they already held.
			owner.clear_tik(owner.tkol_cod, owner.tmoin_cod);
			int x1 = (owner.tb.getSelectedRow() * 9);
			owner.data.setElementAt(" ", x1 + 6);
			owner.my_model.fireTableCellUpdated(owner.tb.getSelectedRow(), 6);
			if (owner.tb.getSelectedRow() < owner.data.size() / 9 - 1)
				owner.tb.changeSelection(owner.tb.getSelectedRow() + 1, 4, false, false);
		}
	}
}
