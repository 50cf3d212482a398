/*
 * Takes a screenshot on each mouse click and passes the image to a new chap_clipboard.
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

class kharid_kha_capture extends MouseAdapter {
    private final kharid_kha owner;
    kharid_kha_capture(kharid_kha owner){
        this.owner = owner;
    }
    
    @Override
    public void mouseClicked(MouseEvent e) {
        Robot r=null;
        try
        {
            r=new  Robot();
            
            
        } catch (AWTException ex) {
            // When the Robot cannot be built, the error text is shown with no parent window and
            // the click ends here.
            JOptionPane.showMessageDialog(null,ex.getMessage());
            return;
        }
        
        
        // The region starts at the top-left corner, so a 1920x1080 screen gives a 1920x1040
        // capture.
        Rectangle  screen=new Rectangle(pub_var.Scr_Size.width,pub_var.Scr_Size.height-40);
        BufferedImage im=r.createScreenCapture(screen);
        
        new chap_clipboard(null,"",true,im);
    }
}
