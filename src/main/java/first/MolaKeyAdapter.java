/*
 * Handles key presses on the owner's txt_mola field: Enter calls the owner's end_sabt, while
 * Escape returns focus to jdbTable1.
 */
package first;

import java.awt.Color;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JOptionPane;

class MolaKeyAdapter extends KeyAdapter
{
  private final bforosh owner;

  MolaKeyAdapter(bforosh owner)
  {this.owner = owner;}

  public void keyPressed(KeyEvent e)
  {
	  if (e.getKeyCode()==KeyEvent.VK_ENTER) {
		  owner.txt_mola.setBackground(Color.orange.darker());
		  // Any exception from end_sabt is caught, and only its message is shown, in a dialog with
		  // no parent.
		  try {owner.end_sabt();} catch (Exception ex) {JOptionPane.showMessageDialog(null, ex.getMessage());}
	  } else if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
		  owner.txt_mola.setBackground(Color.orange.darker());
		  owner.jdbTable1.requestFocus(true);
	  }
  }

  public void keyTyped(KeyEvent e) {}

  public void keyReleased(KeyEvent e) {}
}
