/*
 * When the enteghal table gains focus with an empty queryDataSet1, inserts a first row with az_hes
 * set to a space. It selects column 5 and sets send_f2, so the next key is turned into F2.
 */
package first;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class enteghal_jdbTable1_focusAdapter extends FocusAdapter {
    private final enteghal owner;

    enteghal_jdbTable1_focusAdapter(enteghal jd) {
      owner = jd;
    }

    public void focusGained(FocusEvent e) {
      if (owner.queryDataSet1.rowCount() == 0) {
        owner.queryDataSet1.insertRow(false);
        owner.queryDataSet1.setString("az_hes", " ");
        owner.jdbTable1.changeSelection(0, 5, false, true);
        owner.send_f2 = true;
      }
    }
  }
