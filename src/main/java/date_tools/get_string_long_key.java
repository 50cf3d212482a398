/*
 * Ends the get_string_long prompt from the keyboard. Enter stores the trimmed text in
 * pub_var.temp_str, Escape stores an empty string, and both close the dialog through exit_proc.
 */
package date_tools;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import variables.pub_var;

class get_string_long_key extends KeyAdapter {
    private get_string_long dialog;

    get_string_long_key(get_string_long adaptee) {
        dialog=adaptee;
    }

    public void keyPressed(KeyEvent e) {
        if (e.getKeyCode()==KeyEvent.VK_ENTER){
            pub_var.temp_str=dialog.jTextField1.getText().trim();
            dialog.exit_proc();
        }
        if (e.getKeyCode()==KeyEvent.VK_ESCAPE){
            pub_var.temp_str="";
            dialog.exit_proc();
        }
    }
}
