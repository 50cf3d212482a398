/*
 * Enter in txt_darsad_avarez turns the typed percent of tot_mab into an amount in txt_avarez and
 * moves there; Escape clears both highlights and returns to the table.
 */
package first;

import java.awt.Color;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.math.BigDecimal;

import variables.pub_var;

class pforosh_txt_darsad_avarez_keyAdapter extends KeyAdapter {
   pforosh_txt_darsad_avarez_keyAdapter(pforosh form) {
      this.owner = form;
   }

   public void keyPressed(KeyEvent event) {
      if(event.getKeyCode() == KeyEvent.VK_ESCAPE) {
         this.owner.san_date_table = 8;
         this.owner.txt_darsad_avarez.setBackground(Color.white);
         this.owner.txt_avarez.setBackground(Color.white);
         this.owner.jdbTable1.requestFocus(true);
      }

      if(event.getKeyCode() == KeyEvent.VK_ENTER) {
         this.owner.san_date_table = 8;
         this.owner.txt_darsad_avarez.setBackground(Color.white);
         // Blank counts as 0 so Integer.valueOf below does not fail.
         if(this.owner.txt_darsad_avarez.getText().trim().length() == 0) {
            this.owner.txt_darsad_avarez.setText("0");
         }

         // A nonzero value sets txt_avarez to tot_mab times it over 100, rounded down before nf
         // formats it: 1234567 at 9 gives 111111; with 0 the old txt_avarez is kept.
         if(Integer.valueOf(this.owner.txt_darsad_avarez.getText().trim()).intValue() != 0) {
            this.owner.txt_avarez.setText(this.owner.nf.format((new BigDecimal(pub_var.remove_kama(this.owner.tot_mab.getText()))).multiply(new BigDecimal(this.owner.txt_darsad_avarez.getText().trim())).divide(new BigDecimal(100), 0, BigDecimal.ROUND_FLOOR)));
         }

         // The field is rewritten in plain integer form, e.g. 007 becomes 7.
         this.owner.txt_darsad_avarez.setText(Integer.valueOf(pub_var.remove_kama(this.owner.txt_darsad_avarez.getText().trim())).toString());
         this.owner.txt_avarez.setBackground(Color.orange.darker());
         this.owner.txt_avarez.requestFocus(true);
      }

   }

   private final pforosh owner;
}
