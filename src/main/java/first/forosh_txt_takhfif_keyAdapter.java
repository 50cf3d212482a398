/*
 * On Escape or Enter in txt_takhfif, reformats the amount with nf, or writes 0 when the field is
 * blank, then whitens txt_darsad_avarez and moves focus to it, with san_date_table set to 8.
 */
package first;

import java.awt.Color;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.math.BigDecimal;

import variables.pub_var;

class forosh_txt_takhfif_keyAdapter extends KeyAdapter {
    private final forosh owner;

    forosh_txt_takhfif_keyAdapter(forosh owner) {
        this.owner = owner;
    }

    @Override
	public void keyPressed(final KeyEvent e) {
			if ( e.getKeyCode() == KeyEvent.VK_ESCAPE || e.getKeyCode() == KeyEvent.VK_ENTER) {
			    owner.san_date_table = 8;
				owner.txt_takhfif.setBackground(Color.orange.darker());
				// Text that BigDecimal cannot parse after remove_kama throws NumberFormatException
				// before focus moves.
				if(owner.txt_takhfif.getText().trim().length()!=0)
					owner.txt_takhfif.setText(owner.nf.format(new BigDecimal(pub_var.remove_kama(owner.txt_takhfif.getText().trim()))));
				else{
					owner.txt_takhfif.setText("0");
				}
				owner.txt_darsad_avarez.setBackground(Color.white);
				owner.txt_darsad_avarez.requestFocus(true);
			}
	      }
	  }
