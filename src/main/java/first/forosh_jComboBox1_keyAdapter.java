/*
 * Keys on jComboBox1 of the forosh form. Escape clears the shared temp_str and calls
 * exit_proc(-1). Enter sets owner.vamani to true for any choice other than index 0, then moves the
 * orange highlight and focus to vtasv_date.
 */
package first;

import java.awt.Color;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import variables.pub_var;

class forosh_jComboBox1_keyAdapter extends KeyAdapter {
  private final forosh owner;

  forosh_jComboBox1_keyAdapter(forosh forosh1) {
    this.owner = forosh1;
  }

  public void keyPressed(KeyEvent e) {
    if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
      pub_var.temp_str = "";
      owner.exit_proc(-1);
    }
    if (e.getKeyCode() == KeyEvent.VK_ENTER) {

      if (owner.jComboBox1.getSelectedIndex() == 0)
        owner.vamani = false;
      else
        owner.vamani = true;

      owner.jComboBox1.setBackground(Color.white);
      owner.vtasv_date.setBackground(Color.orange);
      owner.vtasv_date.requestFocus(true);
    }
  }
}
