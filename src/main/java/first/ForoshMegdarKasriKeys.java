/*
 * Handles key presses in txt_megdar_kasri. Escape shades both it and txt_kasri dark orange and
 * returns to jdbTable1. Enter normalises the value, whitens txt_kasri and moves focus there. Both
 * keys set san_date_table to 8.
 */
package first;

import java.awt.Color;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.math.BigDecimal;

import variables.pub_var;

class ForoshMegdarKasriKeys extends KeyAdapter
{
  private forosh owner;

  ForoshMegdarKasriKeys(forosh f)
  {super();owner=f;}


  public void keyPressed(KeyEvent e)
  {
      if(e.getKeyCode()==KeyEvent.VK_ESCAPE)
      {
        owner.san_date_table=8;
        owner.txt_megdar_kasri.setBackground(Color.orange.darker());
        owner.txt_kasri.setBackground(Color.orange.darker());
        owner.jdbTable1.requestFocus(true);
      }
      if(e.getKeyCode()==KeyEvent.VK_ENTER)
      {

              owner.san_date_table=8;
              
              owner.txt_megdar_kasri.setBackground(Color.orange.darker());
              // Putting "0" in an empty field first means the parse below always has a number for
              // empty input.
              if(owner.txt_megdar_kasri.getText().trim().length()==0)
              owner.txt_megdar_kasri.setText("0");
              // remove_kama and remove_ashar strip the text so BigDecimal can parse it, and the
              // result is written back in owner.nf's format. Text that still will not parse throws
              // NumberFormatException.
              owner.txt_megdar_kasri.setText(owner.nf.format(new BigDecimal(pub_var.remove_ashar(pub_var.remove_kama(owner.txt_megdar_kasri.getText().trim())))));
              owner.txt_kasri.setBackground(Color.WHITE);
              owner.txt_kasri.requestFocus(true);
      }
  }

}
