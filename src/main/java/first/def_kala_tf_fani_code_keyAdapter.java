/*
 * Key handling of def_kala's tf_fani_code field. Escape returns the focus to column 4 of row
 * satr_no without storing anything. Enter passes on to tf_dolar, coloured orange, so the two
 * fields are filled in turn for the same row.
 */
package first;

import java.awt.Color;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class def_kala_tf_fani_code_keyAdapter extends KeyAdapter
{
	private final def_kala owner;

	def_kala_tf_fani_code_keyAdapter(def_kala defkala)
	{
		owner = defkala;
	}

	public void keyPressed(KeyEvent e)
	{
		if (e.getKeyCode() == KeyEvent.VK_ESCAPE)
		{
			owner.tb.changeSelection(owner.satr_no, 4, false, false);
			owner.tb.requestFocus(true);
		}
		// Enter marks a blank offset 6 with "#", stores trimmed text at offset 8, then moves to tf_dolar.
		if (e.getKeyCode() == KeyEvent.VK_ENTER)
		{
			int x1 = (owner.satr_no * 9);
			if (owner.data.elementAt(x1 + 6).toString().trim().length() == 0) owner.data.setElementAt("#", x1 + 6);
			owner.data.setElementAt(owner.tf_fani_code.getText().trim(), x1 + 8);
			owner.my_model.fireTableDataChanged();
			owner.tf_fani_code.setBackground(Color.white);
			owner.tf_dolar.requestFocus(true);
			owner.tf_dolar.setBackground(Color.orange);
		}
	}
}
