/*
 * Handles keys in txt_darsad_avarez. Escape darkens it and txt_avarez and returns focus to
 * jdbTable1. Enter normalizes the typed integer and, when it is non-zero, fills txt_avarez with
 * that share per hundred of tot_mab minus txt_takhfif, then moves focus to txt_avarez.
 */
package first;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.math.BigDecimal;

import variables.pub_var;

class forosh_txt_darsad_avarez_keyAdapter extends KeyAdapter {
    private final forosh owner;

    forosh_txt_darsad_avarez_keyAdapter(forosh owner) {
        this.owner = owner;
    }

    @Override
	public void keyPressed(final KeyEvent e) {

			if ( e.getKeyCode() == KeyEvent.VK_ESCAPE) {
			    owner.san_date_table = 8;
				owner.txt_darsad_avarez.setBackground(java.awt.Color.orange.darker());
				owner.txt_avarez.setBackground(java.awt.Color.orange.darker());
				owner.jdbTable1.requestFocus(true);
			}
	      if ( e.getKeyCode() == KeyEvent.VK_ENTER) {
		    			    owner.san_date_table = 8;
			owner.txt_darsad_avarez.setBackground(java.awt.Color.orange.darker());
			// Blank text becomes 0; other text goes through remove_kama and Integer.valueOf, so
			// non-integer text throws NumberFormatException here.
			if(owner.txt_darsad_avarez.getText().trim().length()==0)
				owner.txt_darsad_avarez.setText("0");
			else
				owner.txt_darsad_avarez.setText(Integer.valueOf(pub_var.remove_kama(owner.txt_darsad_avarez.getText().trim())).toString());
			// With 0, txt_avarez keeps whatever it already holds.
			if(Integer.valueOf(owner.txt_darsad_avarez.getText().trim()).intValue()!=0){
				BigDecimal mb = (new BigDecimal(pub_var.remove_kama(owner.tot_mab.getText()).trim()).add(
					new BigDecimal(pub_var.remove_kama(owner.txt_takhfif.getText()).trim()).negate()));
				// Rounded up to a whole number: tot_mab 10,000 less txt_takhfif 1,000 at 5 gives
				// 450, while 9001 at 5 gives 450.05, which is shown as 451.
				owner.txt_avarez.setText(   owner.nf.format(mb.multiply(new BigDecimal(owner.txt_darsad_avarez.getText().trim())).divide(new BigDecimal(100),0,java.math.BigDecimal.ROUND_UP)));
			 }
	        owner.txt_avarez.setBackground(java.awt.Color.white);
	        owner.txt_avarez.requestFocus(true);
	      }
	    }
	  }
