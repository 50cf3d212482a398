/*
 * Key listener on the combo box that finishes the get_sanadno dialog when Enter is pressed.
 */
package date_tools;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import variables.pub_var;

class get_sanadno_combo_key extends KeyAdapter {
    private get_sanadno dialog;

    get_sanadno_combo_key(get_sanadno adaptee) {
        dialog=adaptee;
    }

    // the entered numbers and the chosen option are handed back through pub_var
    public void keyPressed(KeyEvent e) {
            if (e.getKeyCode()==KeyEvent.VK_ENTER){
                // If either field is blank after trimming, the result is the same as a cancel:
                // temp_int 0 and empty strings. Because 0 is also the index of the first option,
                // callers must test rcvd or wrtd to tell the two cases apart.
                if (dialog.txt_san1.getText().trim().length()==0 || 
                        dialog.txt_san2.getText().trim().length()==0){
                    pub_var.temp_int=0;
                    pub_var.rcvd="";
                    pub_var.wrtd="";
                }else{
                    pub_var.rcvd=dialog.txt_san1.getText().trim();
                    pub_var.wrtd=dialog.txt_san2.getText().trim();
                    pub_var.temp_int=dialog.combo1.getSelectedIndex();
                }  
                dialog.exit_proc();
            }
    }
}
