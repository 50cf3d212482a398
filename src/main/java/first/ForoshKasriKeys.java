/*
 * Handles Escape and Enter alike in txt_kasri: the value is normalised, the field is shaded dark
 * orange, and focus moves to a whitened txt_darsad_takhfif. That field ends the chain of footer
 * fields started by F5.
 */
package first;

import java.awt.Color;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.math.BigDecimal;

import variables.pub_var;

class ForoshKasriKeys extends KeyAdapter
{
	private forosh owner;

	ForoshKasriKeys(forosh f)
	{super();owner=f;}

  public void keyPressed(KeyEvent e)
	{
  if(e.getKeyCode()==KeyEvent.VK_ESCAPE || e.getKeyCode()==KeyEvent.VK_ENTER)
  {
    owner.san_date_table=8;
    if(owner.txt_kasri.getText().trim().length()!=0)
    {
      // Passes the text through remove_kama and remove_ashar so BigDecimal can parse it, then
      // writes it back in owner.nf's format. Text that still will not parse throws
      // NumberFormatException out of the handler.
      owner.txt_kasri.setText(owner.nf.format(new BigDecimal(pub_var.remove_ashar(pub_var.remove_kama(owner.txt_kasri.getText().trim())))));    
    }
    else
    {
      // An empty field is stored as "0" instead of being parsed, since BigDecimal rejects an empty
      // string.
      owner.txt_kasri.setText("0");    
    }
    owner.txt_kasri.setBackground(Color.orange.darker());
    owner.txt_darsad_takhfif.setBackground(Color.WHITE);
    owner.txt_darsad_takhfif.requestFocus(true);
  }
  }

}
