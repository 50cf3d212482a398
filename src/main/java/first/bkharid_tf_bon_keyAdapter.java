/*
 * Handles keys in the cell editor of the bon column in bkharid's table. F1, and Enter on an empty
 * field, call get_bongah with the current row's kala_hes, kala_nam, bon_code and bon_name, then
 * copy outer.tbon_cod and outer.tbon_nam into the row and the field. A row whose tik column is not
 * blank is refused with a message. After any key, send_f2 is set, so the table's key adapter turns
 * the next non-navigation key into F2 and starts editing the newly selected cell.
 */
package first;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JOptionPane;
import javax.swing.JTextField;

import variables.pub_var;

class  bkharid_tf_bon_keyAdapter extends KeyAdapter
{private final bkharid outer;private final JTextField tfBon;bkharid_tf_bon_keyAdapter(bkharid owner,JTextField ftBon){outer=owner;tfBon=ftBon;}
     /**
      * KEY_TYPED events carry VK_UNDEFINED as their key code, so every typed character is consumed
      * and the field cannot be typed into.
      */
     public void keyTyped(KeyEvent e)    {   if ((e.getKeyCode()!=e.VK_F1)&&(e.getKeyCode()!=e.VK_ENTER)) e.consume();      }
     /**
      * Releases of any key but F1 and Enter are consumed too, so only keyPressed acts on this
      * field.
      */
     public void keyReleased(KeyEvent e) {   if ((e.getKeyCode()!=e.VK_F1)&&(e.getKeyCode()!=e.VK_ENTER)) e.consume();    }
     public void keyPressed(KeyEvent e)
    {  outer.san_date_table=4;
       switch (e.getKeyCode())
       {case KeyEvent.VK_F1:
         if (outer.queryDataSet1.getString("tik").trim().length()==0)
             {outer.get_bongah(outer.queryDataSet1.getString("kala_hes"),outer.queryDataSet1.getString("kala_nam"),outer.queryDataSet1.getInt("bon_code"),outer.queryDataSet1.getString("bon_name"));
             // The row takes whatever tbon_cod and tbon_nam hold once get_bongah returns.
             outer.queryDataSet1.setInt("bon_code",outer.tbon_cod);
             outer.queryDataSet1.setString("bon_name",outer.tbon_nam);
             tfBon.setText(outer.tbon_nam);
            }
         else
            JOptionPane.showMessageDialog(null,"این کالا در کاردکس تیک خورده لذا قابل تغییر نمیباشد");
       break;
       case KeyEvent.VK_ENTER:
          // Enter opens the picker only when the field is empty. Otherwise the value is kept.
          if (outer.queryDataSet1.getString("tik").trim().length()==0)
             {if (tfBon.getText().trim().length()==0)
                 {outer.get_bongah(outer.queryDataSet1.getString("kala_hes"),outer.queryDataSet1.getString("kala_nam"),outer.queryDataSet1.getInt("bon_code"),outer.queryDataSet1.getString("bon_name"));
                  outer.queryDataSet1.setInt("bon_code",outer.tbon_cod);
                  outer.queryDataSet1.setString("bon_name",outer.tbon_nam);
                  tfBon.setText(outer.tbon_nam);
                 }
             }
           else
            JOptionPane.showMessageDialog(null,"این کالا در کاردکس تیک خورده لذا قابل تغییر نمیباشد");
       break;
       default:
          // Any other key is consumed, so the field's text is not changed by it.
          e.consume();
       break;
      }
      // Whatever key was pressed, editing then moves on to the next column.
      e.setKeyCode(e.VK_ENTER);
      outer.send_f2=true;
      // The next cell is column 2 with multy_anbar and column 1 otherwise, because that layout
      // adds col_bon_name and shifts the later columns one place.
      if (pub_var.multy_anbar)
          outer.jdbTable1.changeSelection(outer.queryDataSet1.row(),2,true,false);
      else
          outer.jdbTable1.changeSelection(outer.queryDataSet1.row(),1,true,false);
    }
}
