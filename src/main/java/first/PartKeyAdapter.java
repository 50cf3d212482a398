/*
 * Fills the row_id_parts cell of the owner's current row from a multy_part_select dialog, opened
 * on F1 or on Enter with an empty field. The dialog gets the number in owner.vfactno and hands its
 * choice back through pub_var.temp_int. Other keys are consumed, and every key press ends with
 * focus on the owner's table at column 1.
 */
package first;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JDialog;
import javax.swing.JTextField;
import javax.swing.WindowConstants;

import variables.pub_var;

class PartKeyAdapter extends KeyAdapter
{
  private final kharid_kha owner;
  private final JTextField tf_part;
  PartKeyAdapter(kharid_kha owner,JTextField field)
  {
   this.owner=owner;
   this.tf_part=field;
  }


  public void keyTyped(KeyEvent e)
  {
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

    int tpart = 0;
    JDialog jd;

    Dimension scr_dim = Toolkit.getDefaultToolkit().getScreenSize();
    int width = scr_dim.width;
    // The dialog spans the full screen width and 80% of 90% of the height, truncated by integer
    // division: a 768-pixel screen gives 691, then 552.
    int height = ( scr_dim.height * 90 ) / 100;

    switch( e.getKeyCode() )
    {
     case KeyEvent.VK_F1:
      // Reset to 0 first, so a dialog closed without a choice stores 0 in the row and in the
      // field.
      pub_var.temp_int = 0;
      // Integer.valueOf throws NumberFormatException if vfactno does not hold a whole number.
      jd = new multy_part_select( null, "", true, Integer.valueOf( owner.vfactno.getText().trim() ) );
      jd.setSize(width, (height * 80) / 100);

      jd.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
      jd.setTitle("   ");
      jd.setLocation(0, 0);
      jd.setVisible(true);
      jd = null;
      owner.queryDataSet1.setInt("row_id_parts", pub_var.temp_int );
      tf_part.setText( String.valueOf( pub_var.temp_int ) + "");
     break;
     case KeyEvent.VK_ENTER:
      if( tf_part.getText().trim().length() == 0 )
      {
       pub_var.temp_int = 0;
       jd = new multy_part_select( null, "", true, Integer.valueOf( owner.vfactno.getText().trim() ) );
       jd.setSize(width, (height * 80) / 100);

       jd.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
       jd.setTitle("  ");
       jd.setLocation(0, 0);
       jd.setVisible(true);
       jd = null;
       owner.queryDataSet1.setInt("row_id_parts", pub_var.temp_int );
       tf_part.setText( String.valueOf( pub_var.temp_int ) + "");
      }
     break;
     default:
      e.consume();
     break;
    }
    owner.tableScrollPane1.update(owner.tableScrollPane1.getGraphics());
    owner.san_date_table=8;
    owner.send_f2=true;
    e.setKeyCode(KeyEvent.VK_ENTER);
    owner.jdbTable1.changeSelection( owner.queryDataSet1.row(), 1, true, false );
    owner.jdbTable1.requestFocus( true );

  }

}
