/*
 * Handles keys in bforosh's discount percent field. Escape returns both discount fields to dark
 * orange and focus to jdbTable1 without changing anything. Enter treats an empty percent as 0 and
 * then moves focus to txt_takhfif.
 */
package first;

import java.awt.Color;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.math.BigDecimal;

import variables.pub_var;

class DarsadTakhfifKeyHandler extends KeyAdapter {
	  private final bforosh owner;

	  DarsadTakhfifKeyHandler(bforosh owner)
	  {this.owner = owner;}

	public void keyPressed(KeyEvent e) {
		if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
			owner.san_date_table = 4;
			owner.txt_darsad_takhfif.setBackground(Color.orange.darker());
			owner.txt_takhfif.setBackground(Color.orange.darker());
			owner.jdbTable1.requestFocus(true);
		}

		if (e.getKeyCode() == KeyEvent.VK_ENTER) {
			owner.san_date_table = 4;
			owner.txt_darsad_takhfif.setBackground(Color.orange.darker());
			if (owner.txt_darsad_takhfif.getText().trim().length()==0)
				owner.txt_darsad_takhfif.setText("0");
			// The percent must be a whole number, or Integer.valueOf throws. When it is zero,
			// txt_takhfif keeps its value; otherwise it is the total times the percent over 100,
			// rounded down, e.g. "1,250" and 15 give 18750 / 100 = 187.5, shown as 187.
			if(Integer.valueOf(owner.txt_darsad_takhfif.getText().trim()).intValue() !=0)
				owner.txt_takhfif.setText(owner.nf.format(
					(new BigDecimal(pub_var.remove_kama(owner.tot_mab.getText()))).multiply(new BigDecimal(owner.txt_darsad_takhfif.getText().trim())).divide(new BigDecimal(100),0,BigDecimal.ROUND_FLOOR)));
			owner.txt_takhfif.setBackground(Color.white);
			owner.txt_takhfif.requestFocus(true);
		}
	}
}
