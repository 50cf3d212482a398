/*
 * Key listener for the owner form's txt_darsad_avarez field. Escape or Enter sets san_date_table
 * to 4 and darkens the field's background. Enter also fills txt_avarez with the tot_mab total
 * times the entered percentage, then moves focus there, while Escape returns focus to jdbTable1.
 */
package first;

import java.awt.Color;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.math.BigDecimal;

import variables.pub_var;

class  bkharid_txt_darsad_avarez_keyAdapter_copy extends KeyAdapter
{ private final bkharid outer;
	bkharid_txt_darsad_avarez_keyAdapter_copy(bkharid owner){outer=owner;}
  public void keyPressed(KeyEvent e)
  { if (e.getKeyCode()==e.VK_ESCAPE)
    { outer.san_date_table=4;
      outer.txt_darsad_avarez.setBackground(Color.orange.darker());
      outer.txt_avarez.setBackground(Color.orange.darker());
      outer.jdbTable1.requestFocus(true);
     }

    if (e.getKeyCode()==e.VK_ENTER)
    { outer.san_date_table=4;
      outer.txt_darsad_avarez.setBackground(Color.orange.darker());
      // Blank input becomes "0" so Integer.valueOf does not throw on empty text.
      if (outer.txt_darsad_avarez.getText().trim().length()==0) outer.txt_darsad_avarez.setText("0");
      if (Integer.valueOf(outer.txt_darsad_avarez.getText().trim()).intValue()!=0)
      { outer.txt_avarez.setText(outer.nf.format((new BigDecimal(pub_var.remove_kama(outer.tot_mab.getText()))).multiply(new BigDecimal(outer.txt_darsad_avarez.getText().trim())).divide(new BigDecimal(100),0,BigDecimal.ROUND_FLOOR)));}
      outer.txt_avarez.setBackground(Color.white);
      outer.txt_avarez.requestFocus(true);
    }
 }
}
