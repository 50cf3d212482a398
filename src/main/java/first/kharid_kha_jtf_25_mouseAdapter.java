/*
 * Turns a click into a show_daftar view. The owner's vgood_cod is normalized in place and sliced
 * into pub_var's kol_cod, moin_cod and taf_cod (ending in 25), and fixed rcvd and wrtd strings are
 * stored. The dialog is sized from pub_var.Scr_Size and shown, and tooltips are then made
 * immediate.
 */
package first;

import date_tools.code_pars;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JDialog;
import javax.swing.ToolTipManager;

import variables.pub_var;

class kharid_kha_jtf_25_mouseAdapter extends MouseAdapter {
    private final kharid_kha owner;
    kharid_kha_jtf_25_mouseAdapter(kharid_kha owner){
        this.owner = owner;
    }
    
        @Override
        public void mouseClicked(MouseEvent e) {
            code_pars cp=new code_pars();
            // Each click starts from the field's current text, so editing it between clicks
            // changes all the derived codes.
            owner.vgood_cod.setText(cp.standard(owner.vgood_cod.getText()));
            
            int    med;
            JDialog jd;
            int   height,width;
            
            med=(Integer.valueOf(pub_var.substr(owner.vgood_cod.getText(),11,4).trim())) / 100;
            
            pub_var.kol_cod=(Integer.valueOf(pub_var.substr(owner.vgood_cod.getText(),1,4).trim()));
            pub_var.moin_cod=(Integer.valueOf(pub_var.substr(owner.vgood_cod.getText(),6,4).trim()));
            // A slice of 199 gives med 1 and taf_cod 125.
            pub_var.taf_cod=(100*med+25);
            pub_var.rcvd="1000/01/01";
            pub_var.wrtd="1999/12/30";
            
            
            height= ((pub_var.Scr_Size.height*96)/100);
            width= (pub_var.Scr_Size.width);
            jd=new show_daftar(null,"inee",true,null);
            jd.setSize(width,height);
            jd.setDefaultCloseOperation(javax.swing.JDialog.DISPOSE_ON_CLOSE);
            // DISPOSE_ON_CLOSE frees the dialog's window when it is closed.
            jd.setVisible(true);
            jd=null;  
            
            ToolTipManager.sharedInstance().setEnabled(true);
            ToolTipManager.sharedInstance().setInitialDelay(0);
            owner.set_tool_tip();
            
        }   } // end class kharid_kha_jtf_25_mouseAdapter
