package first;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class proformaKeyListener3 extends KeyAdapter {

  private final proforma form;

  proformaKeyListener3(proforma adaptee) {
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
