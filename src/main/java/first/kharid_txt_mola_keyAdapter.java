/*
 * Enter in txt_mola recomputes txt_takhfif from tot_mab and txt_darsad_takhfif, reformats the
 * percent text and moves focus to the percent field; other keys do nothing here.
 */
package first;

import java.awt.Color;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.math.BigDecimal;

import variables.pub_var;

class kharid_txt_mola_keyAdapter extends KeyAdapter {
  private final kharid outer;

  kharid_txt_mola_keyAdapter(kharid kharid1) {
    outer = kharid1;
  }

  public void keyTyped(KeyEvent e) {
  }

  public void keyPressed(KeyEvent e) {
    // Both fields are darkened first and the percent field is turned white
    // again at the end, so it keeps focus.
    if (e.getKeyCode() == KeyEvent.VK_ENTER)
    {
      outer.txt_mola.setBackground(Color.orange.darker());
      outer.txt_darsad_takhfif.setBackground(Color.orange.darker());

      if (outer.txt_darsad_takhfif.getText().trim().length() == 0)
        outer.txt_darsad_takhfif.setText("0");

      // A zero percent leaves txt_takhfif as it was, whereas the percent field's own Enter handler
      // writes 0; a non-integer percent throws NumberFormatException.
      if (Integer.valueOf(outer.txt_darsad_takhfif.getText().trim()).intValue() != 0)
        outer.txt_takhfif.setText(outer.nf.format(new BigDecimal(pub_var.remove_kama(outer.tot_mab.getText())). multiply(new BigDecimal(outer.txt_darsad_takhfif.getText().trim())).
                                  divide(new BigDecimal(100), 0, BigDecimal.ROUND_FLOOR)));

      // The percent text passes through remove_kama, remove_ashar and nf, so it is re-formatted by
      // nf every time Enter is pressed here.
      outer.txt_darsad_takhfif.setText(outer.nf.format(new BigDecimal(pub_var.remove_ashar(pub_var.remove_kama(outer.txt_darsad_takhfif.getText().trim())))));
      outer.txt_darsad_takhfif.setBackground(Color.white);
      outer.txt_darsad_takhfif.requestFocus(true);
    }
  }


  public void keyReleased(KeyEvent e) {
  }
}
