/*
 * Closes a photo dialog from the keyboard: the adapter keeps the dialog it was constructed with,
 * and pressing Escape there disposes that same dialog.
 */
package first;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JDialog;

class def_kala_photo_box_keyAdapter extends KeyAdapter
{
	private final def_kala owner;
	private final JDialog photo_box;

	def_kala_photo_box_keyAdapter(def_kala defkala, JDialog jdialog)
	{
		owner = defkala;
		photo_box = jdialog;
	}

	/**
	 * Only Escape acts: it disposes photo_box.
	 */
	public void keyPressed(KeyEvent e)
	{
		if (e.getKeyCode() == KeyEvent.VK_ESCAPE)
			photo_box.dispose();
	}
}
