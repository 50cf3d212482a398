/*
 * Click handler that normalizes the owner's vgood_cod through code_pars and writes kol_cod,
 * moin_cod and a taf_cod ending in 22 into pub_var, together with fixed rcvd and wrtd strings. It
 * then opens show_daftar and sets up immediate tooltips.
 */
package first;

import date_tools.code_pars;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JDialog;
import javax.swing.ToolTipManager;

import variables.pub_var;

class kharid_kha_jtf_komision_mouseAdapter extends MouseAdapter {
    private final kharid_kha owner;
    kharid_kha_jtf_komision_mouseAdapter(kharid_kha owner){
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
        pub_var.moin_cod=(Integer.valueOf(pub_var.substr(owner.vgood_cod.getText(),6,4).trim()));
        // Suffix 22 is used only here among these adapters; a slice of 500 gives med 5 and taf_cod
        // 522.
        pub_var.taf_cod=(100*med+22);
        pub_var.rcvd="1000/01/01";
        pub_var.wrtd="1999/12/30";
        
        
        // Integer math: 900 * 96 / 100 gives 864.
        height= ((pub_var.Scr_Size.height*96)/100);
        width= (pub_var.Scr_Size.width);
        jd=new show_daftar(null,"inee",true,null);
        jd.setSize(width,height);
        jd.setDefaultCloseOperation(javax.swing.JDialog.DISPOSE_ON_CLOSE);
        jd.setVisible(true);
        jd=null;  
        
        // This applies to Swing's shared ToolTipManager, so every component's tooltips appear
        // without delay from now on.
        ToolTipManager.sharedInstance().setEnabled(true);
        ToolTipManager.sharedInstance().setInitialDelay(0);
        owner.set_tool_tip();
        
    }   
}
