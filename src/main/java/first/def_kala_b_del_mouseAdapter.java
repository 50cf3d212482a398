/*
 * Click handler for a delete button of def_kala, gated by pub_var.limit, sub_limit and cond; with
 * limit above 2 or cond false nothing happens. With sod_zia 0 it removes the article through
 * del_art. Otherwise it works on offset 6 of the selected row in owner.data, where each table row
 * holds nine consecutive entries.
 */
package first;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JOptionPane;

import variables.pub_var;

class def_kala_b_del_mouseAdapter extends MouseAdapter
{
	private final def_kala owner;

	def_kala_b_del_mouseAdapter(def_kala defkala)
	{
		owner = defkala;
	}

	public void mouseClicked(MouseEvent e)
	{
		// limit 2 with sub_limit 5 is refused here first, because the next test on its own would
		// let limit 2 through.
		if ((pub_var.limit == 2 && pub_var.sub_limit == 5))
			JOptionPane.showMessageDialog(null, "امکان پذیر نیست");
		else if (pub_var.limit <= 2 && pub_var.cond)
			if (owner.sod_zia == 0)
			{
				e.consume();
				owner.del_art();
			}
			else if (owner.data.elementAt(owner.tb.getSelectedRow() * 9 + 6)
					.toString().trim().compareTo(pub_var.tree_ang) == 0)
					JOptionPane
							.showMessageDialog(
									null,
									"ابتداد تیک زیر حساب را حذف نموده سپس اقدام به این عمل نمائید");
			else
			{
				// This clears offset 6 that def_kala_b_ins_mouseAdapter sets; tree_ang rows are refused, and on the
				// last row the selection stays put.
				owner.data.setElementAt(" ", owner.tb.getSelectedRow() * 9 + 6);
				owner.my_model.fireTableCellUpdated(owner.tb.getSelectedRow(), 6);
				// Rows number data.size()/9, so 36 entries make 4 rows and only rows 0 to 2
				// advance.
				if (owner.tb.getSelectedRow() < owner.data.size() / 9 - 1)
					owner.tb.changeSelection(owner.tb.getSelectedRow() + 1, 4, false, false);
			}
	}
}
