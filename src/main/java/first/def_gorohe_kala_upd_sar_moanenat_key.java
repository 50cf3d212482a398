/*
 * Handles keys in the sar_moanenat code field with the same Enter, F1, F2 and Escape steps as the
 * other code-field handlers. It differs only in the field it reads and writes and in the next
 * field: Enter formats the text through cp and moves focus to dar_sahamdar, item 22.
 */
package first;

import java.awt.Color;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

import variables.pub_var;

class def_gorohe_kala_upd_sar_moanenat_key extends KeyAdapter {

	private final def_gorohe_kala_upd owner;

	def_gorohe_kala_upd_sar_moanenat_key(def_gorohe_kala_upd owner) {
		this.owner = owner;
	}

	@Override
	public void keyPressed(KeyEvent e) {
		switch(e.getKeyCode())  {
			case KeyEvent.VK_ENTER:
				String cod=owner.cp.standard_check_name(owner.sar_moanenat.getText());
				cod=owner.cp.standard(cod);
				owner.sar_moanenat.setText(cod);
				owner.item_no=22;
				owner.sar_moanenat.setBackground(Color.white);
				owner.dar_sahamdar.setBackground(Color.ORANGE);
				owner.dar_sahamdar.requestFocus(true);
			break;
			case KeyEvent.VK_F2:
				if(owner.test_aghlam()) {
					owner.exit_proc(0);
				} else {
					// Set before the message is shown so that focus goes to item 21 when this
					// window becomes active again.
					owner.item_no = 21;
					JOptionPane.showMessageDialog(null,"تمامی اقلام پر نمیباشند");
				}
			break;
			case KeyEvent.VK_F1:
				// pick a code from the lookup dialog, narrowed by the parts already entered
				cod="";
				String k="";String m="";
				int x=0;
				if(owner.sar_moanenat.getText().trim().length()!=0){
					cod=owner.cp.standard(owner.sar_moanenat.getText());
					k=pub_var.substr(cod,1,4); m=pub_var.substr(cod,6,4);
					if(Integer.valueOf(k.trim()).intValue()==0)
						k="";
					if(Integer.valueOf(m.trim()).intValue()==0)
						m="";
				}
				JDialog hes1= new def_kala(null,"Issue Voucher",true, true,k,m,0);
				hes1.setFont(pub_var.times_bold16);
				// The dialog is placed further left the more of the code is known. On a
				// 1280-pixel-wide screen x is 600 with nothing given, 430 with only k, and 280
				// with both; m without k keeps 600.
				x=(pub_var.Scr_Size.width-680);
				if(k.length()!=0 && m.length()==0) x=(pub_var.Scr_Size.width-850);
				if(k.length()!=0 && m.length()!=0) x=(pub_var.Scr_Size.width-1000);
 				hes1.setLocation(x,70);
				hes1.setVisible(true);
				hes1=null;
				// The choice must already be in pub_var when setVisible returns for this check to
				// see it; a kol_cod of 0 leaves the field text unchanged.
				if(pub_var.kol_cod!=0){
					String code=new StringBuffer().append(Integer.toString(pub_var.kol_cod).toString().trim())
					.append("-").append(Integer.toString(pub_var.moin_cod).toString().trim()).append("-")
					.append(Integer.toString(pub_var.taf_cod).toString().trim()).toString();
					cod="";
					cod=owner.cp.standard(code);
					owner.sar_moanenat.setText(cod);
				}
		    break;
			case KeyEvent.VK_ESCAPE:
				owner.exit_proc(1);
		    break;
		}
	}

}
