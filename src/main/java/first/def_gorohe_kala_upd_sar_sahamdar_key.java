/*
 * Handles keys in sar_sahamdar, the last field of the Enter chain. Enter formats the text through
 * cp.standard_check_name and cp.standard, then wraps focus round to txt_name, item 1. F1 fills the
 * field from a def_kala lookup, F2 exits with exit_proc(0) only when test_aghlam passes, and
 * Escape calls exit_proc(1).
 */
package first;

import java.awt.Color;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

import variables.pub_var;

class def_gorohe_kala_upd_sar_sahamdar_key extends KeyAdapter {

	private final def_gorohe_kala_upd owner;

	def_gorohe_kala_upd_sar_sahamdar_key(def_gorohe_kala_upd owner) {
		this.owner = owner;
	}

	@Override
	public void keyPressed(KeyEvent e) {
		switch(e.getKeyCode())  {
			case KeyEvent.VK_ENTER:
				String cod=owner.cp.standard_check_name(owner.sar_sahamdar.getText());
				cod=owner.cp.standard(cod);
				owner.sar_sahamdar.setText(cod);
				owner.item_no=1;
				owner.sar_sahamdar.setBackground(Color.white);
				owner.txt_name.setBackground(Color.ORANGE);
				owner.txt_name.requestFocus(true);
			break;
			case KeyEvent.VK_F2:
				if(owner.test_aghlam()) {
					owner.exit_proc(0);
				} else {
					// Set before the message is shown so that focus goes to item 23 when this
					// window becomes active again.
					owner.item_no = 23;
					JOptionPane.showMessageDialog(null,"تمامی اقلام پر نمیباشند");
				}
			break;
			case KeyEvent.VK_F1:
				// pick a code from the lookup dialog, narrowed by the parts already entered
				cod="";
				String k="";String m="";
				int x=0;
				if(owner.sar_sahamdar.getText().trim().length()!=0){
					cod=owner.cp.standard(owner.sar_sahamdar.getText());
					// Two four-character slices of the formatted code are taken at positions 1 and
					// 6 and passed to def_kala to narrow its listing.
					k=pub_var.substr(cod,1,4); m=pub_var.substr(cod,6,4);
					if(Integer.valueOf(k.trim()).intValue()==0)
						k="";
					if(Integer.valueOf(m.trim()).intValue()==0)
						m="";
				}
				JDialog hes1= new def_kala(null,"Issue Voucher",true, true,k,m,0);
				hes1.setFont(pub_var.times_bold16);
				x=(pub_var.Scr_Size.width-680);
				if(k.length()!=0 && m.length()==0) x=(pub_var.Scr_Size.width-850);
				if(k.length()!=0 && m.length()!=0) x=(pub_var.Scr_Size.width-1000);
 				hes1.setLocation(x,70);
				// The code after this line reads the selection from pub_var, so it relies on the
				// dialog having finished by the time setVisible returns.
				hes1.setVisible(true);
				hes1=null;
				if(pub_var.kol_cod!=0){
					// Joins the three chosen parts with hyphens: kol_cod 12, moin_cod 3 and
					// taf_cod 45 give "12-3-45", which cp.standard then turns into the field text.
					String code=new StringBuffer().append(Integer.toString(pub_var.kol_cod).toString().trim())
					.append("-").append(Integer.toString(pub_var.moin_cod).toString().trim()).append("-")
					.append(Integer.toString(pub_var.taf_cod).toString().trim()).toString();
					cod="";
					cod=owner.cp.standard(code);
					owner.sar_sahamdar.setText(cod);
				}
		    break;
			case KeyEvent.VK_ESCAPE:
				owner.exit_proc(1);
		    break;
		}
	}

}
