/*
 * Click on def_kala's add_aks button. When limit is at most 2 and cond is set, sod_zia 0 consumes
 * the click and runs def_aks, and any other sod_zia gets a refusal message. Otherwise the click is
 * ignored.
 */
package first;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JOptionPane;

import variables.pub_var;

class def_kala_butt_add_aks_mouseAdapter extends MouseAdapter
{
	private final def_kala owner;

	def_kala_butt_add_aks_mouseAdapter(def_kala defkala)
	{
		owner = defkala;
	}

	public void mouseClicked(MouseEvent e)
	{
		if (pub_var.limit <= 2 && pub_var.cond)
		{
			if (owner.sod_zia == 0)
			{
				e.consume();
				owner.def_aks();
			}
			else
				JOptionPane.showMessageDialog(null,
						"امکان این عمل برای شما مجاز نمیباشد");
		}
	}
}
