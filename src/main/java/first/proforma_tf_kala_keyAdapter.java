/*
 * On Enter, selects column 1 of the data set's current row in jdbTable1 and raises the form's
 * send_f2 flag; other keys are ignored.
 */
package first;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class proforma_tf_kala_keyAdapter extends KeyAdapter {

  private final proforma form;

  proforma_tf_kala_keyAdapter(proforma adaptee) {
    this.form = adaptee;
  }

  public void keyPressed(KeyEvent e) {
    if (e.getKeyCode() == KeyEvent.VK_ENTER)
    {
        form.jdbTable1.changeSelection(form.queryDataSet1.row(), 1, true, false);
        
        form.send_f2 = true;
        e.setKeyCode(KeyEvent.VK_ENTER);
    }
  }


}
