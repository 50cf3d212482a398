/*
 * Keeps the tf_for field from being left blank: Enter on an empty or whitespace-only field writes
 * "0" into it. Other keys, and the typed and released events, do nothing.
 */
package first;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JTextField;

class def_kala_tf_for_keyAdapter extends KeyAdapter
{
	private final def_kala owner;
	private final JTextField tf_for;

	def_kala_tf_for_keyAdapter(def_kala defkala, JTextField jtextfield)
	{
		owner = defkala;
		tf_for = jtextfield;
	}

	public void keyTyped(KeyEvent e)
	{
	}

	public void keyPressed(KeyEvent e)
	{
		if (e.getKeyCode() == KeyEvent.VK_ENTER
				&& tf_for.getText().trim().length() == 0)
			tf_for.setText("0");
	}

	public void keyReleased(KeyEvent e)
	{
	}
}
