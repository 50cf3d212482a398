/*
 * On a click, looks for an existing document under the first ten characters of vgood_cod joined
 * with each of ten suffixes, and if any is found shows a message and stops. Otherwise it stores
 * the standardized texts of three account fields in pub_var, calls issu_snd_mix with the current
 * row's sanad_mix and 1, and sets sw_quit.
 */
package first;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JOptionPane;

import variables.pub_var;

class kharid_kha_save_click extends MouseAdapter {
  private final kharid_kha owner;

  kharid_kha_save_click (kharid_kha owner) {
      this.owner = owner;
  }

  public void  mouseClicked(MouseEvent e) {
       String test_cod="";
       boolean sodor=true;
       // Suffixes are space-padded to four characters, so each test code adds the same
       // four-character tail to the slice.
       test_cod=pub_var.substr(owner.vgood_cod.getText(),1,10)+"14  ";
       // All ten checks run even after one matches; sodor only records whether any did.
       if (owner.test_sanad(test_cod))
           sodor=false;
       test_cod=pub_var.substr(owner.vgood_cod.getText(),1,10)+"15  ";
       if (owner.test_sanad(test_cod))
           sodor=false;
       test_cod=pub_var.substr(owner.vgood_cod.getText(),1,10)+"17  ";
       if (owner.test_sanad(test_cod))
           sodor=false;
       test_cod=pub_var.substr(owner.vgood_cod.getText(),1,10)+"8   ";
       if (owner.test_sanad(test_cod))
           sodor=false;
       test_cod=pub_var.substr(owner.vgood_cod.getText(),1,10)+"16  ";
       if (owner.test_sanad(test_cod))
           sodor=false;
       test_cod=pub_var.substr(owner.vgood_cod.getText(),1,10)+"21  ";
       if (owner.test_sanad(test_cod))
           sodor=false;
       test_cod=pub_var.substr(owner.vgood_cod.getText(),1,10)+"5   ";
       if (owner.test_sanad(test_cod))
           sodor=false;
       test_cod=pub_var.substr(owner.vgood_cod.getText(),1,10)+"4   ";
       if (owner.test_sanad(test_cod))
           sodor=false;
       test_cod=pub_var.substr(owner.vgood_cod.getText(),1,10)+"20  ";
       if (owner.test_sanad(test_cod))
           sodor=false;
       test_cod=pub_var.substr(owner.vgood_cod.getText(),1,10)+"31  ";
       if (owner.test_sanad(test_cod))
           sodor=false;
       if (!sodor) {
           JOptionPane.showMessageDialog(null,"به علت وجود سند محاسباتی ، امکان صدور سند جدید وجود ندارد");
           return;
           }
           else{
                // These three statics are set before issu_snd_mix, so they are in place when it
                // runs.
                pub_var.sar_goroh_ejra=owner.cp.standard(owner.txt_goroh_ejra_hes.getText()) ;
                pub_var.sar_moanenat=owner.cp.standard(owner.txt_moavenat_hes.getText()) ;
                pub_var.sar_sahamdar=owner.cp.standard(owner.txt_sahamdar_hes.getText()) ;
       int san_mixe=owner.queryDataSet1.getInt("sanad_mix");
       owner.issu_snd_mix(san_mixe,1);
       owner.sw_quit=true;
           }
  }

}
