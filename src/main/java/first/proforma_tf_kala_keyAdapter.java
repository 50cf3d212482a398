package first;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class proforma_tf_kala_keyAdapter extends KeyAdapter {

  private final proforma form;

  proforma_tf_kala_keyAdapter(proforma adaptee) {
    this.form = adaptee;
  }

  public void keyPressed(KeyEvent e) {
    if (e.getKeyCode() == 10) //enter
    {
        form.jdbTable1.changeSelection(form.queryDataSet1.row(), 1, true, false);
        
        form.send_f2 = true;
        e.setKeyCode(10);
    }
  }


}
