/*
 * Key listener for the second number field, where Enter advances to the combo box and Escape
 * cancels.
 */
package date_tools;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import variables.pub_var;

class get_sanadno_san2_key extends KeyAdapter {
    private get_sanadno dialog;

    get_sanadno_san2_key(get_sanadno adaptee) {
        dialog=adaptee;
    }

    public void keyPressed(KeyEvent e) {
        switch (e.getKeyCode()){

            case KeyEvent.VK_ENTER:
                // The test is made on the first field, and a blank second field is still caught by
                // the Enter check in the combo box.
                if (dialog.txt_san1.getText().trim().length()!=0)
                    dialog.combo1.requestFocus(true);
                break;
            case KeyEvent.VK_ESCAPE:
                pub_var.temp_int=0;
                pub_var.rcvd="";
                pub_var.wrtd="";
                dialog.exit_proc();
                break;
            
        }
    }


}
