/*
 * Handles keys for the charge-percent field. Escape backs out to the table. Enter turns the
 * percent into a charge on the invoice total and moves focus to the charge field.
 */
package first;

import java.awt.Color;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.math.BigDecimal;

import variables.pub_var;

class DarsadAvarezKeyHandler extends KeyAdapter {
	  private final bforosh owner;

	  DarsadAvarezKeyHandler(bforosh owner)
	  {this.owner = owner;}

	public void keyPressed(KeyEvent e) {
		if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
			owner.san_date_table = 4;
			owner.txt_darsad_avarez.setBackground(Color.orange.darker());
			owner.txt_avarez.setBackground(Color.orange.darker());
			owner.jdbTable1.requestFocus(true);
		}

		if (e.getKeyCode() == KeyEvent.VK_ENTER) {
			owner.san_date_table = 4;
			owner.txt_darsad_avarez.setBackground(Color.orange.darker());
			// This mirrors the discount percent. An empty field becomes 0, and the charge is
			// floor(total × percent / 100), so 12345 at 10 gives 1234.
			if (owner.txt_darsad_avarez.getText().trim().length()==0)
				owner.txt_darsad_avarez.setText("0");
			// A percent that is not a whole number, such as 2.5, makes Integer.valueOf throw, so
			// the charge and the focus stay as they were.
			if(Integer.valueOf(owner.txt_darsad_avarez.getText().trim()).intValue() !=0)
				owner.txt_avarez.setText(owner.nf.format(
					(new BigDecimal(pub_var.remove_kama(owner.tot_mab.getText()))).multiply(new BigDecimal(owner.txt_darsad_avarez.getText().trim())).divide(new BigDecimal(100),0,BigDecimal.ROUND_FLOOR)));
			owner.txt_avarez.setBackground(Color.white);
			owner.txt_avarez.requestFocus(true);
		}
	}
}
