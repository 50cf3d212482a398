/*
 * Ends the get_string prompt from the keyboard. The two checks are separate ifs, but a key event
 * carries only one key code, so at most one of them fires.
 */
package date_tools;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import variables.pub_var;

class get_string_key extends KeyAdapter {
    private get_string dialog;

    get_string_key(get_string adaptee) {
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
