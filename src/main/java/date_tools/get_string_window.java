/*
 * Window listener for get_string. Closing the window writes an empty temp_str, and every
 * activation, not just the first, puts focus back in the text field.
 */
package date_tools;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import variables.pub_var;

class get_string_window extends WindowAdapter {
    private get_string dialog; 

    get_string_window(get_string adaptee){
        dialog=adaptee;
    }
    public void windowClosing(WindowEvent e) {
        pub_var.temp_str="";
        dialog.exit_proc();
    }
    public void windowActivated(WindowEvent e) {
        dialog.jTextField1.requestFocus(true);
    }
}
