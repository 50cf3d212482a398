/*
 * Counterpart of the Esc button of def_kala for sod_zia 1. It takes the offset 5 code of the
 * selected row as tkol_cod or tmoin_cod, chosen by vaziat, and hands both codes to set_tik. It
 * then repaints column 6 and steps to the next row unless on the last.
 */
package first;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import variables.pub_var;

class def_kala_b_f2_mouseAdapter extends MouseAdapter
{
	private final def_kala owner;

	def_kala_b_f2_mouseAdapter(def_kala defkala)
	{
		owner = defkala;
	}

	public void mouseClicked(MouseEvent e)
	{

		if (pub_var.limit <= 2 && pub_var.cond && owner.sod_zia == 1)
		{
		// each table row occupies 9 consecutive entries in data
		if (owner.vaziat == 1)
			owner.tkol_cod = new Integer(owner.data.elementAt(
					owner.tb.getSelectedRow() * 9 + 5).toString());
		if (owner.vaziat == 2)
			owner.tmoin_cod = new Integer(owner.data.elementAt(
					owner.tb.getSelectedRow() * 9 + 5).toString());
		owner.set_tik(owner.tkol_cod, owner.tmoin_cod);
		owner.my_model.fireTableCellUpdated(owner.tb.getSelectedRow(), 6);
		if (owner.tb.getSelectedRow() < owner.data.size() / 9 - 1)
			owner.tb.changeSelection(owner.tb.getSelectedRow() + 1, 4, false,
					false);
	}
	}
}
