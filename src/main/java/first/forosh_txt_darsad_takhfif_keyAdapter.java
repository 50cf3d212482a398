/*
 * Handles keys in txt_darsad_takhfif. Escape darkens it and txt_takhfif and returns focus to
 * jdbTable1. Enter turns a non-zero percentage of tot_mab into the amount in txt_takhfif, rounded
 * down, reformats the percentage, and moves focus to txt_takhfif.
 */
package first;

import java.awt.Color;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.math.BigDecimal;

import variables.pub_var;

class forosh_txt_darsad_takhfif_keyAdapter extends KeyAdapter {
    private final forosh owner;

    forosh_txt_darsad_takhfif_keyAdapter(forosh owner) {
        this.owner = owner;
    }

    @Override
	public void keyPressed(final KeyEvent e) {

			if ( e.getKeyCode() == KeyEvent.VK_ESCAPE) {
			    owner.san_date_table = 8;
				owner.txt_darsad_takhfif.setBackground(Color.orange.darker());
				owner.txt_takhfif.setBackground(Color.orange.darker());
				owner.jdbTable1.requestFocus(true);
			}
	      if ( e.getKeyCode() == KeyEvent.VK_ENTER) {
	    			    owner.san_date_table = 8;
	        owner.txt_darsad_takhfif.setBackground(Color.orange.darker());

	        if (owner.txt_darsad_takhfif.getText().trim().length() == 0)
	          owner.txt_darsad_takhfif.setText("0");
	        if ((owner.txt_darsad_takhfif.getText().trim().compareToIgnoreCase("0") == 0) &&
	            (owner.txt_takhfif.getText().trim().length() <= 1))
	          owner.txt_darsad_takhfif.setText("0");
	        // A value of 0 keeps whatever amount txt_takhfif already holds; for example, tot_mab
	        // 12,345 at 10 gives 1234.5, which is floored to 1234.
	        if (owner.txt_darsad_takhfif.getText().trim().compareToIgnoreCase("0") != 0)
	          owner.txt_takhfif.setText(owner.nf.format(new BigDecimal(pub_var.remove_kama(owner.tot_mab.getText())).
	                                             multiply(new BigDecimal(owner.txt_darsad_takhfif.getText().trim())).
	                                             divide(new BigDecimal(100), 0, BigDecimal.ROUND_FLOOR)));

	        // Reformatting runs after the amount is computed, so the raw typed text, not its nf
	        // form, feeds the multiplication.
	        owner.txt_darsad_takhfif.setText(owner.nf.format(new BigDecimal(pub_var.
	            remove_ashar(pub_var.remove_kama(owner.txt_darsad_takhfif.getText().trim()))))
	    );

	        owner.txt_takhfif.setBackground(Color.white);
	        owner.txt_takhfif.requestFocus(true);
	      }
	    }
	  }
