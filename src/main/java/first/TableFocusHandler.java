/*
 * On focus gain, an empty queryDataSet1 gets one row with kala_hes set to pub_var.kala plus a dash
 * and with fi, mablagh and tedad set to zero. It then sets send_f2 and selects row 0 at column 5
 * when multy_anbar is set, else column 4.
 */
package first;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.math.BigDecimal;

import variables.pub_var;

class TableFocusHandler extends FocusAdapter {
  TableFocusHandler(final bforosh f0)
  {
    owner = f0;
  }

  public void focusGained(FocusEvent e) { 
	  if(owner.queryDataSet1.rowCount()==0){
		    owner.queryDataSet1.insertRow(false);
			owner.queryDataSet1.setString("kala_hes",pub_var.kala.trim()+"-");
			owner.queryDataSet1.setBigDecimal("fi",BigDecimal.ZERO);
			owner.queryDataSet1.setBigDecimal("mablagh",BigDecimal.ZERO);
			owner.queryDataSet1.setBigDecimal("tedad",BigDecimal.ZERO);
			owner.send_f2=true;
			owner.jdbTable1.changeSelection(0,(pub_var.multy_anbar?5:4),true,false);
	  }
  }
  private final bforosh owner;
}
