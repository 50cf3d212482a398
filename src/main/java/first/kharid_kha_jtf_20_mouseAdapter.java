/*
 * Each click normalizes the owner's vgood_cod through code_pars and derives kol_cod, moin_cod and
 * taf_cod from fixed slices of it into pub_var, with taf_cod ending in 20. It then opens
 * show_daftar at full width and 96 percent of the screen height, and sets up tooltips.
 */
package first;

import date_tools.code_pars;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JDialog;
import javax.swing.ToolTipManager;

import variables.pub_var;

class kharid_kha_jtf_20_mouseAdapter extends MouseAdapter {
    private final kharid_kha owner;
    kharid_kha_jtf_20_mouseAdapter(kharid_kha owner){
        this.owner = owner;
    }
    
        @Override
        public void mouseClicked(MouseEvent e) {
            code_pars cp=new code_pars();
            owner.vgood_cod.setText(cp.standard(owner.vgood_cod.getText()));
            
            int    med;
            JDialog jd;
            int   height,width;
            
            // A blank or non-numeric slice throws NumberFormatException out of the handler, so no
            // dialog opens.
            med=(Integer.valueOf(pub_var.substr(owner.vgood_cod.getText(),11,4).trim())) / 100;
            
            pub_var.kol_cod=(Integer.valueOf(pub_var.substr(owner.vgood_cod.getText(),1,4).trim()));
            pub_var.moin_cod=(Integer.valueOf(pub_var.substr(owner.vgood_cod.getText(),6,4).trim()));
            // Example: a slice of 310 gives med 3 and taf_cod 320.
            pub_var.taf_cod=(100*med+20);
            pub_var.rcvd="1000/01/01";
            pub_var.wrtd="1999/12/30";
            
            
            // With a 768-pixel screen this is 737, since 73728 / 100 truncates.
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
            
        }   
   } // end class kharid_kha_jtf_20_mouseAdapter
