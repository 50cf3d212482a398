/*
 * Window listener that closes the dialog through exit_proc and puts focus in the first number
 * field when the dialog opens.
 */
package date_tools;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class get_sanadno_window extends WindowAdapter {
    private get_sanadno dialog; 

    get_sanadno_window(get_sanadno adaptee){
        dialog=adaptee;
    }
    public void windowClosing(WindowEvent e) {
        dialog.exit_proc();
    }
    public void windowOpened(WindowEvent e) {
        dialog.txt_san1.requestFocus(true);
    }
}
