/*
 * Key listener for a proforma form that acts only on Enter and leaves every other key unhandled.
 */
package first;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class proforma_tf_pkala_keyAdapter extends KeyAdapter
{
 /**
  * The form whose table and data set are driven, set once by the constructor.
  */
 proforma adaptee;
 //--------------------------------
 proforma_tf_pkala_keyAdapter( proforma adaptee)
 {
   this.adaptee = adaptee;
 }
 //--------------------------------
 public void keyPressed(KeyEvent e)
 {
       // Enter selects column 2 of the data set's current row and raises send_f2.
       if (e.getKeyCode()==KeyEvent.VK_ENTER)
       {
         // Toggle is true and extend is false, as in the other column handlers; only the column
         // index differs.
         adaptee.jdbTable1.changeSelection(adaptee.queryDataSet1.row(), 2, true, false );
         adaptee.send_f2=true;
         e.setKeyCode(KeyEvent.VK_ENTER);
       
       }
  }
}
//===========================================================================
