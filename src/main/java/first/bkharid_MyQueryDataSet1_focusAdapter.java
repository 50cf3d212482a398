/*
 * When the data set gains focus while it holds no rows, a blank row is inserted with kala_hes set
 * to the trimmed pub_var.kala plus a dash, and fi, mablagh and tedad set to zero. send_f2 is
 * cleared, and the table selection moves to the first row's entry column.
 */
package first;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.math.BigDecimal;

import variables.pub_var;

class bkharid_MyQueryDataSet1_focusAdapter extends FocusAdapter
{
    private final bkharid owner;

    bkharid_MyQueryDataSet1_focusAdapter(bkharid owner)
    {
        this.owner=owner;
    }

    public void focusGained(FocusEvent e)
    {
       if (owner.queryDataSet1.rowCount() == 0){
          owner.queryDataSet1.insertRow(false);
          owner.queryDataSet1.setString("kala_hes", pub_var.kala.trim() + "-");
          owner.queryDataSet1.setBigDecimal("fi", BigDecimal.ZERO);
          owner.queryDataSet1.setBigDecimal("mablagh",BigDecimal.ZERO);
          owner.queryDataSet1.setBigDecimal("tedad",BigDecimal.ZERO);
          owner.send_f2=false;
          // Column 5 is chosen when pub_var.multy_anbar is set and column 4 otherwise, matching
          // the six-column and five-column layouts the header click handler applies.
          owner.jdbTable1.changeSelection(0,pub_var.multy_anbar?5:4,true,false);
       }
     }
}
