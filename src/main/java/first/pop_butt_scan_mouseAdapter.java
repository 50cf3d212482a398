/*
 * On click, starts an external batch script as a separate process without waiting for it, and
 * shows the message of any exception from the launch in a dialog.
 */
package first;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JOptionPane;

class pop_butt_scan_mouseAdapter extends MouseAdapter {
	private final pop owner;

	pop_butt_scan_mouseAdapter(pop pop1) {
		this.owner = pop1;
	}

	public void mouseClicked(MouseEvent e) {
		try {
			ProcessBuilder pb = new ProcessBuilder(new String[]{"d:/1.bat"});
			pb.start();
		} catch (Exception ex) {
			JOptionPane.showMessageDialog(null, ex.getMessage());
		}

	}
}
