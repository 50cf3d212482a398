/*
 * Takes a screenshot when the attached component is clicked and passes the image to
 * chap_clipboard. A new Robot is made on each click. If it cannot be created, the error text is
 * shown in a dialog and nothing is captured.
 */
package first;

import java.awt.AWTException;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import javax.swing.JOptionPane;

import teltevia.chap_clipboard;

import variables.pub_var;

class kharid_kha_old_chap_mouseAdapter extends MouseAdapter {
    private final kharid_kha_old outer;

    kharid_kha_old_chap_mouseAdapter(kharid_kha_old outer) {
        this.outer = outer;
    }

    public void mouseClicked(MouseEvent e) {
	Robot robot = null;
	try {
            robot = new Robot();
	} catch (AWTException ex) {
           JOptionPane.showMessageDialog(null, ex.getMessage());
           return;
	}

	// The rectangle starts at the screen origin and uses the full width in pub_var.Scr_Size, but
	// 40 pixels less than its height, so the bottom strip is left out.
	Rectangle screen = new Rectangle(pub_var.Scr_Size.width, pub_var.Scr_Size.height - 40);
	BufferedImage image = robot.createScreenCapture(screen);
	new chap_clipboard(null, "", true, image);
    }

}
