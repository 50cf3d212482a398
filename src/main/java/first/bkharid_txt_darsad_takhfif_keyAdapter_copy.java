/*
 * Handles keys for txt_darsad_takhfif. Escape and Enter both set san_date_table to 4 and darken
 * the field. Escape returns focus to jdbTable1. Enter treats a blank entry as 0, writes the
 * percentage of tot_mab into txt_takhfif when the percentage is nonzero, and moves focus there.
 */
package first;

import java.awt.Color;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.math.BigDecimal;

import variables.pub_var;

class bkharid_txt_darsad_takhfif_keyAdapter_copy extends KeyAdapter {
    private final bkharid owner;

    bkharid_txt_darsad_takhfif_keyAdapter_copy(bkharid owner)
    {
        this.owner=owner;
    }

    public void keyPressed(KeyEvent e) {

        if (e.getKeyCode() == KeyEvent.VK_ESCAPE){
           owner.san_date_table = 4 ;
           owner.txt_darsad_takhfif.setBackground(Color.orange.darker());
           owner.txt_takhfif.setBackground(Color.orange.darker());
           owner.jdbTable1.requestFocus(true); }

        if (e.getKeyCode() == KeyEvent.VK_ENTER ){
           owner.san_date_table = 4 ;
           owner.txt_darsad_takhfif.setBackground(Color.orange.darker());
           if (owner.txt_darsad_takhfif.getText().trim().length() == 0)
              owner.txt_darsad_takhfif.setText("0");
           // A zero percentage leaves txt_takhfif untouched. Example: if remove_kama yields 12345
           // from tot_mab and the percentage is 10, then 12345 × 10 = 123450, and dividing by 100
           // at scale 0 with ROUND_FLOOR gives 1234, which nf formats.
           if (Integer.valueOf(owner.txt_darsad_takhfif.getText().trim()).intValue() == 0)
              ;
           else
             owner.txt_takhfif.setText(owner.nf.format((new BigDecimal(pub_var.remove_kama(owner.tot_mab.getText()))).multiply(new BigDecimal(owner.txt_darsad_takhfif.getText().trim())).divide(new BigDecimal(100),0,BigDecimal.ROUND_FLOOR)));
           owner.txt_takhfif.setBackground(Color.white);
           owner.txt_takhfif.requestFocus(true); }
    }
}
