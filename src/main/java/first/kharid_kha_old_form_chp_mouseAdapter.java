/*
 * Captures the screen with an AWT Robot when the owner form is clicked and passes the image to
 * chap_clipboard. If the Robot cannot be created, the error message is shown and nothing is
 * captured.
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

class kharid_kha_old_form_chp_mouseAdapter
        extends MouseAdapter {
    private final kharid_kha_old owner;

    kharid_kha_old_form_chp_mouseAdapter(kharid_kha_old owner) {
        this.owner = owner;
    }

    public void mouseClicked(MouseEvent event) {
        Robot robot = null;
        try {
            robot = new Robot();
        } catch (AWTException ex) {
            JOptionPane.showMessageDialog(null, ex.getMessage());
            return;
        }
        // The two-argument Rectangle starts at 0,0, so it spans the full width of pub_var.Scr_Size
        // and all but its bottom 40 pixels.
        Rectangle screen = new Rectangle(pub_var.Scr_Size.width, pub_var.Scr_Size.height - 40);
        BufferedImage image = robot.createScreenCapture(screen);
        new chap_clipboard(null, "", true, image);
    }
}
