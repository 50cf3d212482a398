/*
 * Handles keys in the discount-percent field of pforosh. Escape returns to the grid. Enter
 * computes the discount amount from tot_mab, reformats the percent and moves focus to txt_takhfif.
 * Both keys set san_date_table to 8, so reactivating the window focuses the grid.
 */
package first;

import java.awt.Color;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.math.BigDecimal;

import variables.pub_var;

class pforosh_txt_darsad_takhfif_keyAdapter extends KeyAdapter {

    private final pforosh owner;

    pforosh_txt_darsad_takhfif_keyAdapter(pforosh Owner) {
        owner = Owner;
    }

    public void keyPressed(KeyEvent e) {
        if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
            owner.san_date_table = 8;
            owner.txt_darsad_takhfif.setBackground(Color.white);
            // txt_takhfif is whitened too, so neither footer field stays highlighted when the grid
            // takes focus.
            owner.txt_takhfif.setBackground(Color.white);
            owner.jdbTable1.requestFocus(true);
        }
        if (e.getKeyCode() == KeyEvent.VK_ENTER) {
            owner.san_date_table = 8;
            owner.txt_darsad_takhfif.setBackground(Color.white);
            // An empty percent counts as zero. A non-integer such as "2.5" is accepted as a
            // percent.
            if (owner.txt_darsad_takhfif.getText().trim().length() == 0) owner.txt_darsad_takhfif.setText("0");
            // Discount = total * percent / 100 at scale 0 with rounding mode 3 (ROUND_FLOOR). For
            // example, 12,345 at 7% gives 864. A zero percent leaves txt_takhfif unchanged.
            if (new BigDecimal(owner.txt_darsad_takhfif.getText().trim()).signum() != 0) {
                owner.txt_takhfif.setText( 
                    owner.nf.format(
                    new BigDecimal(pub_var.remove_kama(owner.tot_mab.getText())).multiply(new BigDecimal(owner.txt_darsad_takhfif.getText().trim())).divide(new BigDecimal(100), 0, BigDecimal.ROUND_FLOOR)
                    )
                );
            }
            // The percent is reformatted only after the discount is computed, so the calculation
            // uses the text as typed. Text that is not a number has already thrown at the signum
            // check.
            owner.txt_darsad_takhfif.setText( 
                owner.nf.format(
                new BigDecimal(pub_var.remove_ashar(pub_var.remove_kama(owner.txt_darsad_takhfif.getText().trim())))
                )
            );
            // Focus passes to the amount field, where Enter or Escape then stores the amount.
            owner.txt_takhfif.setBackground(Color.orange.darker());
            owner.txt_takhfif.requestFocus(true);
        }
    }
}
