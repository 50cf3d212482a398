/*
 * Handles keys in the bon cell editor of the owner's table. F1, or Enter on an empty field, runs
 * owner.get_bongah with the current row and writes the chosen bon_code and bon_name back into the
 * row and the field. Every other key is consumed, and after any key press focus returns to the
 * owner's table at column 0 of the current row.
 */
package first;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JTextField;

class BonKeyAdapter extends KeyAdapter
{
  private final kharid_kha owner;
  private final JTextField tf_bon;
  BonKeyAdapter(kharid_kha owner,JTextField field)
  {
   this.owner=owner;
   this.tf_bon=field;
  }

  public void keyTyped(KeyEvent e)
  {
   // Typed events carry no key code (VK_UNDEFINED), so this test consumes every typed character
   // and the field takes no typed text.
   if( e.getKeyCode() != KeyEvent.VK_F1 && e.getKeyCode() != KeyEvent.VK_ENTER )
    e.consume();
  }

  public void keyReleased(KeyEvent e)
  {
   if(e.getKeyCode()!=KeyEvent.VK_F1&&e.getKeyCode()!=KeyEvent.VK_ENTER) e.consume();
  }

  public void keyPressed(KeyEvent e)
  {
    owner.san_date_table=12;

    switch( e.getKeyCode() )
    {
     case KeyEvent.VK_F1:
      // get_bongah receives the row's current values, and the choice is read back afterwards from
      // owner.tbon_cod and owner.tbon_nam.
      owner.get_bongah( owner.queryDataSet1.getString("kala_hes"), 
                        owner.queryDataSet1.getString("kala_nam"),
                        owner.queryDataSet1.getInt("bon_code"),
                        owner.queryDataSet1.getString("bon_name"));
      owner.queryDataSet1.setInt("bon_code",owner.tbon_cod);
      owner.queryDataSet1.setString("bon_name",owner.tbon_nam);
      tf_bon.setText(owner.tbon_nam);                      
     break;
     case KeyEvent.VK_ENTER:
      if( tf_bon.getText().trim().length() == 0 )
      {
       owner.get_bongah( owner.queryDataSet1.getString("kala_hes"), 
                         owner.queryDataSet1.getString("kala_nam"),
                         owner.queryDataSet1.getInt("bon_code"),
                         owner.queryDataSet1.getString("bon_name"));
       owner.queryDataSet1.setInt("bon_code",owner.tbon_cod);
       owner.queryDataSet1.setString("bon_name",owner.tbon_nam);
       tf_bon.setText(owner.tbon_nam);                      
      }
     break;
     default:
      e.consume();
     break;
    }
    // Repaints the scroll pane at once so the row shows the new bon values before selection and
    // focus move.
    owner.tableScrollPane1.update(owner.tableScrollPane1.getGraphics());
    owner.san_date_table=8;
    owner.send_f2=true;
    e.setKeyCode(KeyEvent.VK_ENTER);
    owner.jdbTable1.changeSelection( owner.queryDataSet1.row(), 0, true, false );
    owner.jdbTable1.requestFocus( true );

  }

}
