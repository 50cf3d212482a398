/*
 * Handles keys in the unit field of the proforma form. Escape calls exit_proc(-1). F1 opens the
 * def_vahed dialog and copies the chosen unit from the shared pub_var.vahed into the field, with
 * item_no 15 while focus stays here. Enter does no lookup or validation. It makes the total-count
 * field current, with item_no 16 and an orange background.
 */
package first;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JDialog;

import variables.pub_var;

class proforma_txt_vahed_keyAdapter extends KeyAdapter
{
 proforma adaptee;
 //--------------------------------
 proforma_txt_vahed_keyAdapter( proforma adaptee)
 {
   this.adaptee = adaptee;
 }
 //--------------------------------
 @Override
 public void keyPressed(KeyEvent e)
 {
    switch (e.getKeyCode())
    //-----------------------------
    {
      case KeyEvent.VK_ESCAPE:
      {
        adaptee.exit_proc(-1);
        break;
      }
      case KeyEvent.VK_F1:
      {
       // F1: pick a unit from the unit dialog
       JDialog  vaheds =  new def_vahed(null,"تعریف اسامی واحدها" ,true);
       // The size is fixed at 240x520. The dialog is placed 600 pixels left of the screen's right
       // edge, so a 1920-wide screen puts it at x 1320, y 90.
       vaheds.setSize ( new Dimension(240, 520));
       vaheds.setLocation(pub_var.Scr_Size.width-600,90);
       vaheds.setVisible(true);
       vaheds=null;
       // This relies on the dialog having set pub_var.vahed before returning. The field receives
       // whatever that shared value holds at this point.
       adaptee.txt_vahed.setText(pub_var.vahed);
       adaptee.item_no=15;
       adaptee.txt_vahed.requestFocus(true);
        break;
      }

      case KeyEvent.VK_ENTER:
      {
              // Typed text is kept as is, so any unit string, including blank, passes to the next
              // step.
              adaptee.txt_vahed.setBackground(Color.white);
              adaptee.item_no=16;
              adaptee.txt_kol_ted.setBackground(Color.orange);
              adaptee.txt_kol_ted.requestFocus(true);
       break;
      }
   } //     switch (e.getKeyCode()) //-----------------------------
   //-------------------------------------------------
 } // public void keyPressed
 //-------------------------------------------------
}
//------------------------------------------------------------------------------------
