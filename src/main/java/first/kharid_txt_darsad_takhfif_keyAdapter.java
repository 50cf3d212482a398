/*
 * Handles keys in the txt_darsad_takhfif percent field. Enter fills txt_takhfif with that percent
 * of tot_mab and hands focus to txt_takhfif, darkening the percent field and whitening the amount
 * field.
 */
package first;

import java.awt.Color;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.math.BigDecimal;

import variables.pub_var;

class kharid_txt_darsad_takhfif_keyAdapter extends KeyAdapter {
  private final kharid outer;

  kharid_txt_darsad_takhfif_keyAdapter(kharid kharid1) {
    outer = kharid1;
  }

  public void keyPressed(KeyEvent e) {
    // It leaves without recomputing and returns focus to the table. Setting
    // san_date_table to 4 makes reactivation land there too.
    if (e.getKeyCode() == KeyEvent.VK_ESCAPE)
    { outer.san_date_table = 4;
      outer.txt_darsad_takhfif.setBackground(Color.orange.darker());
      outer.txt_takhfif.setBackground(Color.orange.darker());
      outer.jdbTable1.requestFocus(true);
    }
    if (e.getKeyCode() == KeyEvent.VK_ENTER)
    {     outer.san_date_table = 4;
      outer.txt_darsad_takhfif.setBackground(Color.orange.darker());
      // A blank percent becomes 0 and yields an amount of 0; the percent must be a whole number,
      // since Integer.valueOf throws NumberFormatException on text such as 2.5.
      if (outer.txt_darsad_takhfif.getText().trim().length() == 0)
        outer.txt_darsad_takhfif.setText("0");

      // The amount is floor(tot_mab × percent / 100), e.g. 1,999,999 at 5 gives 99999.95, stored
      // as 99999.
      if (Integer.valueOf(outer.txt_darsad_takhfif.getText().trim()).intValue() != 0)
        outer.txt_takhfif.setText(outer.nf.format(new BigDecimal(pub_var.remove_kama(outer.tot_mab.getText())). multiply(new BigDecimal(outer.txt_darsad_takhfif.getText().trim())).
                                 divide(new BigDecimal(100), 0, BigDecimal.ROUND_FLOOR)));
      else
        outer.txt_takhfif.setText("0");
      outer.txt_takhfif.setBackground(Color.white);
      outer.txt_takhfif.requestFocus(true);
    }
  }
}
