/*
 * Turns a click into a show_daftar view for the owner's vgood_cod. The code text is normalized and
 * parsed into pub_var's kol_cod, moin_cod and taf_cod (suffix 14), fixed rcvd and wrtd strings are
 * stored, and the dialog is shown before tooltips are set up.
 */
package first;

import date_tools.code_pars;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JDialog;
import javax.swing.ToolTipManager;

import variables.pub_var;

class kharid_kha_jtf_14_mouseAdapter extends MouseAdapter {
private final kharid_kha owner;
kharid_kha_jtf_14_mouseAdapter(kharid_kha owner){
this.owner = owner;
}

@Override
public void mouseClicked(MouseEvent e) {
    code_pars cp=new code_pars();
    owner.vgood_cod.setText(cp.standard(owner.vgood_cod.getText()));
    
    int    med;
    JDialog jd;
    int   height,width;
    
    // This slice is parsed first, so a blank or non-numeric slice throws NumberFormatException
    // before any pub_var field changes.
    med=(Integer.valueOf(pub_var.substr(owner.vgood_cod.getText(),11,4).trim())) / 100;
    
    pub_var.kol_cod=(Integer.valueOf(pub_var.substr(owner.vgood_cod.getText(),1,4).trim()));
    pub_var.moin_cod=(Integer.valueOf(pub_var.substr(owner.vgood_cod.getText(),6,4).trim()));
    // A slice of 705 gives med 7 and taf_cod 714.
    pub_var.taf_cod=(100*med+14);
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
    
}   } // end class kharid_kha_jtf_14_mouseAdapter
