/*
 * Ties def_kala's window events to it: closing the window runs exit_proc, and opening it puts the
 * focus on the table tb.
 */
package first;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class def_kala_this_windowAdapter extends WindowAdapter
{
	private final def_kala owner;
	def_kala_this_windowAdapter(def_kala defkala)
{
		owner=defkala;
	}

	public void windowClosing(WindowEvent e)
	{
		owner.exit_proc();
	}

	public void windowOpened(WindowEvent e)
	{
		owner.tb.requestFocus(true);
	}
}
