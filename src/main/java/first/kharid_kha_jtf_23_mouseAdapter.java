/*
 * Handles a mouse click by normalizing the owner's vgood_cod and parsing three of its slices into
 * pub_var codes, with taf_cod ending in 23, plus fixed rcvd and wrtd strings. It then opens
 * show_daftar nearly full-screen, makes tooltips immediate and calls set_tool_tip.
 */
package first;

import date_tools.code_pars;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JDialog;
import javax.swing.ToolTipManager;

import variables.pub_var;

class kharid_kha_jtf_23_mouseAdapter extends MouseAdapter {
    private final kharid_kha owner;
    kharid_kha_jtf_23_mouseAdapter(kharid_kha owner){
        this.owner = owner;
    }
    
        @Override
        public void mouseClicked(MouseEvent e) {
            code_pars cp=new code_pars();
            owner.vgood_cod.setText(cp.standard(owner.vgood_cod.getText()));
            
            int    med;
            JDialog jd;
            int   height,width;
            
            med=(Integer.valueOf(pub_var.substr(owner.vgood_cod.getText(),11,4).trim())) / 100;
            
            // If the next parse throws, kol_cod already holds the new value while moin_cod and
            // taf_cod keep their previous ones.
            pub_var.kol_cod=(Integer.valueOf(pub_var.substr(owner.vgood_cod.getText(),1,4).trim()));
            pub_var.moin_cod=(Integer.valueOf(pub_var.substr(owner.vgood_cod.getText(),6,4).trim()));
            // Example: a slice of 800 gives med 8 and taf_cod 823.
            pub_var.taf_cod=(100*med+23);
            pub_var.rcvd="1000/01/01";
            pub_var.wrtd="1999/12/30";
            
            
            height= ((pub_var.Scr_Size.height*96)/100);
            width= (pub_var.Scr_Size.width);
            jd=new show_daftar(null,"inee",true,null);
            jd.setSize(width,height);
            jd.setDefaultCloseOperation(javax.swing.JDialog.DISPOSE_ON_CLOSE);
            jd.setVisible(true);
            jd=null;  
            
            ToolTipManager.sharedInstance().setEnabled(true);
            ToolTipManager.sharedInstance().setInitialDelay(0);
            owner.set_tool_tip();
            
        }   } // end class kharid_kha_jtf_23_mouseAdapter
