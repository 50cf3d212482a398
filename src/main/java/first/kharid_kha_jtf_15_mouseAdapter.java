/*
 * Click handler that cuts codes from the owner's normalized vgood_cod and publishes them in
 * pub_var, with taf_cod ending in 15. It then opens show_daftar and afterwards turns on immediate
 * tooltips.
 */
package first;

import date_tools.code_pars;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JDialog;
import javax.swing.ToolTipManager;

import variables.pub_var;

class kharid_kha_jtf_15_mouseAdapter extends MouseAdapter {
private final kharid_kha owner;

kharid_kha_jtf_15_mouseAdapter(kharid_kha owner){
this.owner = owner;
}

@Override
public void mouseClicked(MouseEvent e) {
 code_pars cp=new code_pars();
 owner.vgood_cod.setText(cp.standard(owner.vgood_cod.getText()));

 int    med;
 JDialog jd;
 int   height,width;
 
 // Integer division drops the last two digits: 1599 becomes 15.
 med=(Integer.valueOf(pub_var.substr(owner.vgood_cod.getText(),11,4).trim())) / 100;
        
 // A failure here still leaves pub_var untouched, since kol_cod is the first field written.
 pub_var.kol_cod=(Integer.valueOf(pub_var.substr(owner.vgood_cod.getText(),1,4).trim()));
 pub_var.moin_cod=(Integer.valueOf(pub_var.substr(owner.vgood_cod.getText(),6,4).trim()));
 pub_var.taf_cod=(100*med+15);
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
 
}   
}
