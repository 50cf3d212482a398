/*
 * On a click, refuses to issue a document when owner.test_sanad reports any of three codes derived
 * from vgood_cod. Otherwise it checks three account code fields before calling owner.issu_snd_mix
 * for the current row. Each refusal shows a message dialog instead.
 */
package first;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JOptionPane;

import variables.pub_var;

class SanadCheckMouseAdapter extends MouseAdapter
{
  private final kharid_kha owner;
  SanadCheckMouseAdapter(kharid_kha owner)
  {
   this.owner=owner;
  }

  public void mouseClicked(MouseEvent e) 
  {
   String test_cod="";
   boolean sodor=true;
   // Each test code is the first ten characters of vgood_cod followed by 32, 33 or 34 and two
   // spaces; all three are checked even after one matches.
   test_cod=new StringBuffer().append(pub_var.substr(owner.vgood_cod.getText(),1,10)).append("32  ").toString();

   if(owner.test_sanad(test_cod))
   {
    sodor=false;
   }
   test_cod=new StringBuffer().append(pub_var.substr(owner.vgood_cod.getText(),1,10)).append("33  ").toString();

   if(owner.test_sanad(test_cod))
   {
    sodor=false;
   }
   test_cod=new StringBuffer().append(pub_var.substr(owner.vgood_cod.getText(),1,10)).append("34  ").toString();

   if(owner.test_sanad(test_cod))
   {
    sodor=false;
   }

   if(!sodor)
    JOptionPane.showMessageDialog(null,"\u0628\u0647 \u0639\u0644\u062a \u0648\u062c\u0648\u062f \u0633\u0646\u062f \u0633\u0648\u062f \u0648 \u0632\u06cc\u0627\u0646 \u0627\u0632 \u0642\u0628\u0644 \u060c \u0627\u0645\u06a9\u0627\u0646 \u0635\u062f\u0648\u0631 \u0633\u0646\u062f \u062c\u062f\u06cc\u062f \u0648\u062c\u0648\u062f \u0646\u062f\u0627\u0631\u062f");
   else
   {
    pub_var.sar_goroh_ejra=owner.cp.standard(owner.txt_goroh_ejra_hes.getText());
    pub_var.sar_moanenat=owner.cp.standard(owner.txt_moavenat_hes.getText());
    pub_var.sar_sahamdar=owner.cp.standard(owner.txt_sahamdar_hes.getText());
    // cp.standard must yield exactly 14 characters for all three codes; the normalized codes are
    // left in pub_var even when this check fails.
    if(pub_var.sar_goroh_ejra.length()==14&&
       pub_var.sar_moanenat.length()==14&&
       pub_var.sar_sahamdar.length()==14)                 
    {
     int san_sod=owner.queryDataSet1.getInt("sanad_sod");
     owner.issu_snd_mix(san_sod,2);
     // sw_quit is set only after issu_snd_mix returns without throwing.
     owner.sw_quit=true;
    }
    else
     JOptionPane.showMessageDialog(null,"\u06a9\u062f \u062d\u0633\u0627\u0628 \u06af\u0631\u0648\u0647 \u0627\u062c\u0631\u0627\u0626\u06cc \u06cc\u0627 \u0645\u0639\u0627\u0648\u0646\u062a \u06cc\u0627 \u0633\u0647\u0627\u0645\u062f\u0627\u0631\u0627\u0646  \u062f\u0631 \u0641\u0627\u06a9\u062a\u0648\u0631 \u062e\u0631\u06cc\u062f \u062a\u0639\u0631\u06cc\u0641 \u0646\u0634\u062f\u0647 ");
   }
  }

}
