/*
 * Handles key presses in txt_haml_tavasot, the field that F5 in ForoshKeys focuses. Both Escape
 * and Enter set san_date_table to 8 and shade the field dark orange. Escape goes back to
 * jdbTable1, and Enter moves on to txt_barbari.
 */
package first;

import java.awt.Color;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class ForoshHamlTavasotKeys extends KeyAdapter
{
	private forosh owner;

	ForoshHamlTavasotKeys(forosh f)
	{super();owner=f;}


	public void keyPressed(KeyEvent e)
	{
		if(e.getKeyCode()==KeyEvent.VK_ESCAPE)
		{
			owner.san_date_table=8;
			owner.txt_haml_tavasot.setBackground(Color.orange.darker());
			owner.jdbTable1.requestFocus(true);
		}
		if(e.getKeyCode()==KeyEvent.VK_ENTER)
		{
			owner.san_date_table=8;

			owner.txt_haml_tavasot.setBackground(Color.orange.darker());
			owner.txt_barbari.setBackground(Color.WHITE);
			owner.txt_barbari.requestFocus(true);
		}
	}
	
}
