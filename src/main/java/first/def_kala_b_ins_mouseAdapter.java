/*
 * Handles a plain click, with no modifier keys held, on the insert button of def_kala. With
 * sod_zia 0 it adds an article through add_art, saving pending data first when shavad is set, and
 * then dispatches an F2 press to the table. Otherwise it writes pub_var.tick into offset 6 of the
 * selected row, unless that row holds tree_ang.
 */
package first;

import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JOptionPane;

import variables.pub_var;

class def_kala_b_ins_mouseAdapter extends MouseAdapter
{
	private final def_kala owner;

	def_kala_b_ins_mouseAdapter(def_kala defkala)
	{
		owner = defkala;
	}

	public void mouseClicked(MouseEvent em)
	{
		if (pub_var.limit <= 2 && pub_var.cond && em.getModifiersEx() == 0)
		{
			if (owner.sod_zia == 0)
			{
				// && binds tighter than ||, so vaziat 1 or 3 lets the add through regardless.
				// Otherwise the tkol_cod must be in neither goshayesh nor bedehkaran.
				if (!owner.is_in_goshayesh(owner.tkol_cod)
						&& !owner.is_in_bedehkaran(owner.tkol_cod)
						|| owner.vaziat == 1 || owner.vaziat == 3)
				{
					if (owner.shavad)
					{
						owner.save_data();
						owner.shavad = false;
					}
					owner.add_art();
				}
				else
				{
					JOptionPane
							.showMessageDialog(
									null,
									"کاربر محترم : این عمل فقط از طریق بخش تعریف امکان پذیر میباشد");
				}
				// simulate an F2 key press on the table
				KeyEvent e = new KeyEvent(owner.tb, KeyEvent.KEY_PRESSED, 0, 0,
						KeyEvent.VK_F2, ' ');
				owner.tb.dispatchEvent(e);
			}
			else
			{
				em.consume();
				if (owner.data.elementAt(owner.tb.getSelectedRow() * 9 + 6).toString()
						.trim().compareTo(pub_var.tree_ang) == 0)
						JOptionPane
								.showMessageDialog(
										null,
										"ابتداد تیک زیر حساب را حذف نموده سپس اقدام به این عمل نمائید");
				else
				{
					owner.data.setElementAt(pub_var.tick, owner.tb.getSelectedRow() * 9 + 6);
					owner.my_model.fireTableCellUpdated(owner.tb.getSelectedRow(), 6);
					if (owner.tb.getSelectedRow() < owner.data.size() / 9 - 1)
						owner.tb.changeSelection(owner.tb.getSelectedRow() + 1, 4, false,
								false);
				}
			}
		}
	}
}
