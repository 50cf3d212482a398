/*
 * Handles keys in the owner's code field. Enter with a blank field returns focus to the table, and
 * Enter with text runs serch_cod on the trimmed text. Escape clears the field; both keys reset its
 * background to white.
 */
package first;

import java.awt.Color;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class def_kala_code_key_listener extends KeyAdapter {

	private final def_kala owner;

	def_kala_code_key_listener(def_kala owner) {
		this.owner = owner;
	}

	@SuppressWarnings("static-access")
	@Override
	public void keyPressed(KeyEvent e) {

		switch (e.getKeyCode()) {
		case KeyEvent.VK_ENTER:
			owner.tf_code.setBackground(Color.white);
			// Whitespace-only input counts as blank because of the trim.
			if (owner.tf_code.getText().trim().compareToIgnoreCase("") == 0)
				owner.tb.requestFocus();
			else
				owner.serch_cod(owner.tf_code.getText().trim());
			break;
		case KeyEvent.VK_ESCAPE:
			owner.tf_code.setBackground(Color.white);
			owner.tf_code.setText("");
			owner.tb.requestFocus();
			break;
		default:
			break;
		}

	}

}
