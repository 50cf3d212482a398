/*
 * Recomputes the stored last voucher number. The constructor shows a non-modal wait dialog, runs
 * Write_last_snno on the calling thread, then disposes the dialog. Write_last_snno first deletes
 * asnad rows whose hesabno is blank or null or whose sanadno is zero or null. It then reads the
 * distinct sanadno values in ascending order and writes the highest into shomareh.sanadno. Any
 * exception is shown in a message dialog.
 */
package date_tools;

import com.borland.dbswing.JdbTable;
import com.borland.dx.sql.dataset.QueryDataSet;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

import variables.pub_var;

public class set_last_sanadno {
    JdbTable sanad_table = new JdbTable();
JDialog please;

  public  set_last_sanadno() {
      please=new please_wait(null, "سازماندهی",false);
      please.setVisible(true);
      please.setTitle("تنظیم اخرین شماره ها");
      // Paints the dialog immediately, because the work that follows blocks the thread that would
      // otherwise repaint it.
      please.update(please.getGraphics());
      Write_last_snno();
      please.dispose();
      System.gc();
  }

  

  public void Write_last_snno(){

    int tsn=1;
    please.update(please.getGraphics());
    QueryDataSet q1 = new QueryDataSet();
    QueryDataSet q2 = new QueryDataSet();
    QueryDataSet q3 = new QueryDataSet();
    try {
      pub_var.stmt_data.execute(
          "delete from asnad where trim(hesabno)='' OR hesabno is null ");
        pub_var.stmt_data.execute(
            "delete from asnad where sanadno=0 OR sanadno is null ");

      // Ascending order puts the maximum last: for numbers 3, 7 and 12, tsn becomes 12.
      pub_var.query(q2, "select distinct sanadno from asnad order by sanadno");
      sanad_table.setDataSet(q2);
      q2.open();
      q2.setRowId(q2.getColumn(0).getColumnName(),true);
      // the last row holds the highest voucher number
      q2.last();
      tsn = q2.getInt("sanadno");
      q2.close();
      pub_var.stmt_data.execute("update shomareh set sanadno=" + tsn);
    }
    catch (Exception ex) {
      q1.close();
      q2.close();
    JOptionPane.showMessageDialog(null, ex.getMessage());
    }

  }

}
