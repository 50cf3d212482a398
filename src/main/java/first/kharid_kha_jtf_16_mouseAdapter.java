/*
 * On each click, rebuilds the pub_var codes from the owner's vgood_cod after code_pars normalizes
 * it and sets taf_cod to 100 times med plus 16. It then shows a show_daftar dialog at full width
 * and 96 percent of the screen height, and sets tooltips to appear at once.
 */
package first;

import date_tools.code_pars;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JDialog;
import javax.swing.ToolTipManager;

import variables.pub_var;

class kharid_kha_jtf_16_mouseAdapter extends MouseAdapter {
    private final kharid_kha owner;
    kharid_kha_jtf_16_mouseAdapter(kharid_kha owner){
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
        
        pub_var.kol_cod=(Integer.valueOf(pub_var.substr(owner.vgood_cod.getText(),1,4).trim()));
        // If this parse fails, kol_cod has already been replaced while moin_cod and taf_cod keep
        // their older values.
        pub_var.moin_cod=(Integer.valueOf(pub_var.substr(owner.vgood_cod.getText(),6,4).trim()));
        pub_var.taf_cod=(100*med+16);
        pub_var.rcvd="1000/01/01";
        pub_var.wrtd="1999/12/30";
        
        
        height= ((pub_var.Scr_Size.height*96)/100);
        width= (pub_var.Scr_Size.width);
        jd=new show_daftar(null,"inee",true,null);
        jd.setSize(width,height);
        jd.setDefaultCloseOperation(javax.swing.JDialog.DISPOSE_ON_CLOSE);
        jd.setVisible(true);
        jd=null;  
        
        // ToolTipManager is shared by the whole Swing application, so these settings affect every
        // component, not just the owner.
        ToolTipManager.sharedInstance().setEnabled(true);
        ToolTipManager.sharedInstance().setInitialDelay(0);
        owner.set_tool_tip();
        
    }   } // end class kharid_kha_jtf_16_mouseAdapter
