/*
 * On click, normalizes the owner's vgood_cod with code_pars and stores its codes in pub_var, with
 * taf_cod ending in 24. It then shows a show_daftar dialog, turns on zero-delay tooltips and
 * refreshes the owner's tooltip.
 */
package first;

import date_tools.code_pars;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JDialog;
import javax.swing.ToolTipManager;

import variables.pub_var;

class kharid_kha_jtf_24_mouseAdapter extends MouseAdapter {
private final kharid_kha owner;

kharid_kha_jtf_24_mouseAdapter(kharid_kha owner){
this.owner = owner;
}

@Override
public void mouseClicked(MouseEvent e) {
 code_pars cp=new code_pars();
 owner.vgood_cod.setText(cp.standard(owner.vgood_cod.getText()));

 int    med;
 JDialog jd;
 int   height,width;
 
 // Only the part before the last two digits survives: 2424 gives med 24, so taf_cod becomes 2424.
 med=(Integer.valueOf(pub_var.substr(owner.vgood_cod.getText(),11,4).trim())) / 100;
        
 pub_var.kol_cod=(Integer.valueOf(pub_var.substr(owner.vgood_cod.getText(),1,4).trim()));
 pub_var.moin_cod=(Integer.valueOf(pub_var.substr(owner.vgood_cod.getText(),6,4).trim()));
 pub_var.taf_cod=(100*med+24);
 pub_var.rcvd="1000/01/01";
 pub_var.wrtd="1999/12/30";
 
 
 // Integer arithmetic: 1080 * 96 / 100 gives 1036.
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
