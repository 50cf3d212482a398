/*
 * Moves focus out of txt_haml: Escape returns to jdbTable1, and Enter formats the number with
 * outer's nf and goes on to txt_mola.
 */
package first;

import java.awt.Color;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.math.BigDecimal;

class KharidHamlKeyAdapter extends KeyAdapter {
  private final kharid outer;
  KharidHamlKeyAdapter(kharid outer){this.outer=outer;}

  public void keyPressed(KeyEvent e) {
    if(e.getKeyCode()==java.awt.event.KeyEvent.VK_ESCAPE){
      outer.txt_haml.setBackground(Color.orange.darker());
      outer.jdbTable1.requestFocus(true);
    }

    if (e.getKeyCode() == KeyEvent.VK_ENTER) {
      // Empty or non-numeric text makes new BigDecimal throw NumberFormatException, so the field
      // keeps its text and focus.
      outer.txt_haml.setText(outer.nf.format(new BigDecimal(outer.txt_haml.getText().trim())));
      outer.txt_haml.setBackground(Color.orange.darker());
      outer.txt_mola.setBackground(Color.white);
      outer.txt_mola.requestFocus(true);
    }
  }

  public void keyTyped(KeyEvent e) {}
  public void keyReleased(KeyEvent e) {}
}
