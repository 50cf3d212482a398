package first;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class tolid_jdbTable1_focusAdapter extends FocusAdapter
{
  private final tolid owner;

  tolid_jdbTable1_focusAdapter(tolid owner)
  {
    this.owner = owner;
  }

  public void focusGained(FocusEvent e)
  {
    if (this.owner.queryDataSet1.rowCount() == 0)
    {
      this.owner.send_f2 = true;
      this.owner.queryDataSet1.insertRow(false);
      // Placeholder code: three blank four-character parts separated by dashes.
      this.owner.queryDataSet1.setString("kala_hes", "    -    -    ");
      // The last column (kala_hes) sits at index 4; the grid shows five columns in either mode.
      this.owner.jdbTable1.changeSelection(0, 4, true, false);
    }
  }
}
