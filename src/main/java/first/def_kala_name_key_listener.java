/*
 * Handles keys in the owner's name field. Enter on a blank field hands off to the code field,
 * highlighting it orange, while Enter with text runs serch_nam on the trimmed text. Escape clears
 * the field and returns focus to the table.
 */
package first;

import java.awt.Color;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class def_kala_name_key_listener extends KeyAdapter {

	private final def_kala owner;

	def_kala_name_key_listener(def_kala owner) {
		this.owner = owner;
	}

	@SuppressWarnings("static-access")
	@Override
	public void keyPressed(KeyEvent e) {

		switch (e.getKeyCode()) {

		case KeyEvent.VK_ENTER:
			if (owner.tf_name.getText().trim().compareToIgnoreCase("") == 0) {
				owner.tf_name.setBackground(Color.white);
				owner.tf_code.setBackground(Color.orange);
				owner.tf_code.requestFocus();
			} else {
				owner.tf_name.setBackground(Color.white);
				owner.serch_nam(owner.tf_name.getText().trim());
			}

			break;
		case KeyEvent.VK_ESCAPE:
			owner.tf_name.setBackground(Color.white);
			owner.tf_name.setText("");
			owner.tb.requestFocus();
			break;
		default:
			break;
		}

	}

}
