/*
 * Commits the tedad cell on Enter: copies the owner's saheb code and name into the current row and
 * calls owner.set_tah_jam. It then advances to the next row, or appends one prefilled with
 * pub_var.kala_varedat at the end, and leaves selection on column 4.
 */
package first;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JTextField;

import variables.pub_var;

class TedadKeyAdapter extends KeyAdapter
{
  private final kharid_kha owner;
  private final JTextField tf_tedad;
  TedadKeyAdapter(kharid_kha owner,JTextField field)
  {
   this.owner=owner;
   this.tf_tedad=field;
  }
  public void keyPressed(KeyEvent e) 
  {
   owner.san_date_table=8;
   if(e.getKeyCode()==KeyEvent.VK_ENTER)
    {
     owner.queryDataSet1.setString("saheb_hes",owner.vsaheb_cod.getText());
     owner.queryDataSet1.setString("saheb_nam",owner.vsaheb_nam.getText().trim());         

     // A blank count becomes 0 before set_tah_jam runs, so the cell never stays empty.
     if(tf_tedad.getText().trim().length()==0)tf_tedad.setText("0");

       owner.set_tah_jam();

     // on the last row a new row is appended, otherwise move to the next one
     if(owner.queryDataSet1.getRow()==owner.queryDataSet1.getRowCount()-1)

     {
      // getRow is zero-based, so with 5 rows the append happens on index 4.
      owner.queryDataSet1.last();
      owner.queryDataSet1.insertRow(false);
      owner.queryDataSet1.setString("kala_hes",pub_var.kala_varedat);
     }
     else
      owner.queryDataSet1.next();
      owner.san_date_table=8;
      // Unlike the other cell adapters, the key code is rewritten to F2 rather than Enter.
      e.setKeyCode(KeyEvent.VK_F2);
      owner.send_f2=true;
      // row() is read after next or insertRow, so selection lands on the row just reached.
      owner.jdbTable1.changeSelection(owner.queryDataSet1.row(),4,true,false);

      owner.tableScrollPane1.update(owner.tableScrollPane1.getGraphics());
    }
  }
  public void keyTyped(KeyEvent e) 
  {
  }
  public void keyReleased(KeyEvent e) 
  {
  }
}
