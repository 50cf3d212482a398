/*
 * Key listener for the first number field, where Enter advances and Escape cancels.
 */
package date_tools;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import variables.pub_var;

class get_sanadno_san1_key extends KeyAdapter {
    private get_sanadno dialog;

    get_sanadno_san1_key(get_sanadno adaptee) {
        dialog=adaptee;
    }

    public void keyPressed(KeyEvent e) {
        switch (e.getKeyCode()){

            case KeyEvent.VK_ENTER:
                // Focus stays in this field while it is blank, so a number must be typed before
                // moving on.
                if (dialog.txt_san1.getText().trim().length()!=0)
                    dialog.txt_san2.requestFocus(true);
                break;
            case KeyEvent.VK_ESCAPE:
                // Escape writes the same cleared results as a blank submit from the combo box,
                // then closes the dialog.
                pub_var.temp_int=0;
                pub_var.rcvd="";
                pub_var.wrtd="";
                dialog.exit_proc();
                break;
            
        }
    }
}
