/*
 * Mouse handler that grabs the top-left area of the screen with an AWT Robot, as wide as Scr_Size
 * and 40 pixels shorter, and passes the image to a chap_clipboard dialog.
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

class kharid_kha_screenshotClick extends MouseAdapter {
   private final kharid_kha outer;

   kharid_kha_screenshotClick(kharid_kha outer) {
       this.outer = outer;
   }

   public void mouseClicked(MouseEvent e) {
       Robot robot=null;
       try {
          robot = new Robot();
       }
       catch (AWTException ex) {
           JOptionPane.showMessageDialog(null, ex.getMessage());
           return;
       }
       Rectangle screen = new Rectangle(pub_var.Scr_Size.width,pub_var.Scr_Size.height-40);
       BufferedImage image = robot.createScreenCapture(screen);
       chap_clipboard jd = new chap_clipboard(null, "", true, image);
   }
}
