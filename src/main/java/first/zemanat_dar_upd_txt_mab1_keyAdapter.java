/*
 * Handles keys in the owner form's amount field, txt_mab1. Enter parses the text and rewrites it
 * through the owner's number format nf, then moves on to the bank-code field. F2 runs the form's
 * completeness check and closes, and Escape closes with exit_proc(1). A value that fails to parse
 * blanks the field, sets item_no to 3 and keeps focus here.
 */
package first;

import java.awt.Color;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JOptionPane;

import variables.pub_var;

class zemanat_dar_upd_txt_mab1_keyAdapter extends KeyAdapter
{
	private final zemanat_dar_upd owner;

	zemanat_dar_upd_txt_mab1_keyAdapter(zemanat_dar_upd owner){this.owner=owner;}
public void keyPressed(KeyEvent e)
    {
     switch(e.getKeyCode())
     {
      case KeyEvent.VK_ESCAPE: owner.exit_proc(1);
                          break;
      case KeyEvent.VK_ENTER:
                    try
                    {
                        // The text goes through pub_var.remove_kama first; if the result is not a
                        // number, e.g. "12a" or an empty string, Double.valueOf throws
                        // NumberFormatException.
                        double dd2=Double.valueOf((pub_var.remove_kama(owner.txt_mab1.getText().trim()))).doubleValue();
                        owner.txt_mab1.setText (owner.nf.format(dd2));
                    }
                    catch(NumberFormatException t)
                    {
                       owner.txt_mab1.setText(" ");
                       owner.item_no=3; 
                       JOptionPane.showMessageDialog(null,"به جز عدد کاراکتر دیگری مورد قبول نیست");
                       // This break leaves the switch, so the focus move to the bank-code field
                       // below is skipped.
                       break;
                    }
                   owner.txt_mab1.setBackground(pub_var.tosi);
                   owner.item_no=4; 
                   owner.txt_bank_code.setBackground(Color.yellow.darker());
                   owner.txt_bank_code.requestFocus(true);
                   break;
       case KeyEvent.VK_F2:
                    owner.sw=false;
                    owner.test_aghlam();
                    if(owner.sw)
                    {
                      try
                      {
                        // The amount is parsed and formatted again here because F2 can be pressed
                        // without Enter having run; a parse failure puts sw back to false and the
                        // form stays open.
                        double dd2=Double.valueOf((pub_var.remove_kama(owner.txt_mab1.getText().trim()))).doubleValue();
                        owner.txt_mab1.setText (owner.nf.format(dd2));
                        owner.exit_proc(0);
	 		   		  }catch(NumberFormatException t){owner.sw=false;owner.txt_mab1.setText(" "); owner.item_no=3; JOptionPane.showMessageDialog(null,"به جز عدد کاراکتر دیگری مورد قبول نیست");}
                   }
	 		   	else{
	 			   JOptionPane.showMessageDialog(null,"تمامی اقلام پر نمیباشند"); owner.item_no=3;}
                 	break;
                     }
    }
}
