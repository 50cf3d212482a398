/*
 * Opens show_daftar for the code in the owner's vgood_cod. The text is normalized by code_pars,
 * and three integer codes and two fixed strings go into pub_var, with taf_cod ending in 19. After
 * the dialog call returns, tooltips are made immediate and refreshed.
 */
package first;

import date_tools.code_pars;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JDialog;
import javax.swing.ToolTipManager;

import variables.pub_var;

class kharid_kha_jtf_19_mouseAdapter extends MouseAdapter {
    private final kharid_kha owner;
    kharid_kha_jtf_19_mouseAdapter(kharid_kha owner){
        this.owner = owner;
    }
    
        @Override
        public void mouseClicked(MouseEvent e) {
            code_pars cp=new code_pars();
            owner.vgood_cod.setText(cp.standard(owner.vgood_cod.getText()));
            
            int    med;
            JDialog jd;
            int   height,width;
            
            // Dividing by 100 keeps only the leading part of the number: 2519 gives 25, and
            // anything under 100 gives 0.
            med=(Integer.valueOf(pub_var.substr(owner.vgood_cod.getText(),11,4).trim())) / 100;
            
            pub_var.kol_cod=(Integer.valueOf(pub_var.substr(owner.vgood_cod.getText(),1,4).trim()));
            pub_var.moin_cod=(Integer.valueOf(pub_var.substr(owner.vgood_cod.getText(),6,4).trim()));
            // With med 0 this is just 19.
            pub_var.taf_cod=(100*med+19);
            pub_var.rcvd="1000/01/01";
            pub_var.wrtd="1999/12/30";
            
            
            height= ((pub_var.Scr_Size.height*96)/100);
            width= (pub_var.Scr_Size.width);
            jd=new show_daftar(null,"inee",true,null);
            jd.setSize(width,height);
            jd.setDefaultCloseOperation(javax.swing.JDialog.DISPOSE_ON_CLOSE);
            jd.setVisible(true);
            jd=null;  
            
            // This runs only after setVisible returns.
            ToolTipManager.sharedInstance().setEnabled(true);
            ToolTipManager.sharedInstance().setInitialDelay(0);
            owner.set_tool_tip();
            
        }   
    }
