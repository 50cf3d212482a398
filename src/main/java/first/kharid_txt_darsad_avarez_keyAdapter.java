/*
 * Handles keys in the txt_darsad_avarez percent field: Escape leaves it for the table, and Enter
 * fills txt_avarez from tot_mab and the percent, then moves focus to txt_avarez. Both keys set
 * san_date_table to 4.
 */
package first;

import java.awt.Color;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.math.BigDecimal;

import variables.pub_var;

class kharid_txt_darsad_avarez_keyAdapter extends KeyAdapter{
  private final kharid outer;

  kharid_txt_darsad_avarez_keyAdapter(kharid kharid1) {
    outer = kharid1;
  }

  public void keyPressed(KeyEvent e)
  {

    if (e.getKeyCode() == KeyEvent.VK_ESCAPE)
    { outer.san_date_table = 4;
      outer.txt_darsad_avarez.setBackground(Color.orange.darker());
      outer.txt_avarez.setBackground(Color.orange.darker());
      outer.jdbTable1.requestFocus(true);
    }
    if (e.getKeyCode() == KeyEvent.VK_ENTER)
    {
       outer.san_date_table = 4;
      outer.txt_darsad_avarez.setBackground(Color.orange.darker());
      if (outer.txt_darsad_avarez.getText().trim().length() == 0)
        outer.txt_darsad_avarez.setText("0");

      // The amount is tot_mab without its commas, times the percent, divided by 100 and floored to
      // scale 0, e.g. 1,234,567 at 3 gives 37037.01, stored as 37037 and then formatted by nf.
      if (new BigDecimal(pub_var.remove_kama(outer.txt_darsad_avarez.getText().trim())).toString().length() != 0)
        outer.txt_avarez.setText(outer.nf.format(new BigDecimal(pub_var.remove_kama(outer.tot_mab.getText())).multiply(new BigDecimal(outer.txt_darsad_avarez.getText().trim())).
                                 divide(new BigDecimal(100), 0, BigDecimal.ROUND_FLOOR)));
      else
        outer.txt_avarez.setText("0");
      outer.txt_avarez.setBackground(Color.white);
      outer.txt_avarez.requestFocus(true);
    }
  }
}
