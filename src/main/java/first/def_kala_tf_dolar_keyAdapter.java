/*
 * Key handling of def_kala's tf_dolar field for row satr_no. Escape and Enter both set the field
 * back to white and return the focus to column 4 of that row. Enter first marks a blank offset 6
 * with "#" and stores the text as a Float at offset 7.
 */
package first;

import java.awt.Color;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import variables.pub_var;

class def_kala_tf_dolar_keyAdapter extends KeyAdapter
{
	private final def_kala owner;

	def_kala_tf_dolar_keyAdapter(def_kala defkala)
	{
		owner = defkala;
	}

	public void keyPressed(KeyEvent e)
	{
		if (e.getKeyCode() == KeyEvent.VK_ESCAPE)
		{
			owner.tf_dolar.setBackground(Color.white);
			owner.tb.changeSelection(owner.satr_no, 4, false, false);
			owner.tb.requestFocus(true);
		}
		if (e.getKeyCode() == KeyEvent.VK_ENTER)
		{
			int x1 = (owner.satr_no * 9);
			if (owner.data.elementAt(x1 + 6).toString().trim().length() == 0) owner.data.setElementAt("#", x1 + 6);
			// The text passes through remove_kama and is written back before parsing; text that
			// still does not parse is not stored.
			owner.tf_dolar.setText(pub_var.remove_kama(owner.tf_dolar.getText()));
			try
			{
				owner.data.setElementAt(new Float(pub_var
						.remove_kama(owner.tf_dolar.getText())), x1 + 7);
			}
			catch (NumberFormatException ex)
			{
			}
			// The full refresh runs even when parsing failed, so a newly written "#" at offset 6
			// is still shown.
			owner.my_model.fireTableDataChanged();
			owner.tf_dolar.setBackground(Color.white);
			owner.tb.changeSelection(owner.satr_no, 4, false, false);
			owner.tb.requestFocus(true);
		}
	}
}
