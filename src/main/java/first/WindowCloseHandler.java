/*
 * Calls pub_var.close_all on both window events, showing a short message if it throws.
 */
package first;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JOptionPane;

import variables.pub_var;

class WindowCloseHandler extends WindowAdapter {

    private final frame1 owner;

    WindowCloseHandler(frame1 owner) {
        this.owner = owner;
    }

    @Override
    public void windowClosing(WindowEvent e) {
        try {
            pub_var.close_all();
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(null, "nashod");
        }
    }

    @Override
    public void windowClosed(WindowEvent e) {
        // Because this repeats the closing step, close_all can run twice for one window close.
        try {
            pub_var.close_all();
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(null, "nashod");
        }
    }

}
