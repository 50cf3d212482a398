/*
 * Builds the date in vtasv_date piece by piece and then hands focus to the item table. A complete
 * text of 8 or 10 characters is accepted as it stands. Otherwise each Enter adds the day, then the
 * month, then the year in front of the text so far, with part remembering the next piece.
 * Completion sets san_date_table to 4, clears the highlight, and selects the current row's column
 * 5 in jdbTable1 when pub_var.multy_anbar is set, or column 4 otherwise.
 */
package first;

import date_tools.peigam;

import java.awt.Color;
import java.awt.Frame;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JDialog;

import variables.pub_var;

class bkharid_vtasv_date_keyAdapter extends KeyAdapter
{
   int sal = 0;
   int mah = 0;
   int roz = 0;
   /**
    * part survives between key presses and names the next piece of the date to type; it is set
    * back to 1 when Enter is pressed after a date was completed.
    */
   int part = 1;
   int temp = 0;
   int str_len = 0;
   String m = "";
   private final bkharid owner;

   bkharid_vtasv_date_keyAdapter(bkharid owner)
   {
       this.owner=owner;
   }

   public void keyTyped(KeyEvent e) {
      }

   public void keyReleased(KeyEvent e) {

   }

   public void keyPressed(KeyEvent e) {
      if (e.getKeyCode() == KeyEvent.VK_ESCAPE)
         owner.exit_proc(-1);

      if (e.getKeyCode() == KeyEvent.VK_ENTER ){
         if (part == 4)
            part = 1;
         // The complete text is not parsed or range-checked here. With part now 4, the switch
         // below does nothing more.
         if (owner.vtasv_date.getText().trim().length() == 8 || owner.vtasv_date.getText().trim().length() == 10){
             part = 4;
             owner.san_date_table = 4 ;
             owner.vtasv_date.setBackground(Color.white);
             owner.jdbTable1.changeSelection(owner.queryDataSet1.row(),pub_var.multy_anbar?5:4,true,false);
             owner.jdbTable1.requestFocus(true); }

         switch (part) {

            case 1:   // join roz
               // Text that is not a plain integer ends the key press with no change.
               try {
                  temp = Integer.valueOf(owner.vtasv_date.getText().trim()) ;
               } catch (NumberFormatException ex) {
                  return ; }
               if (temp > 31){
                  owner.vtasv_date.setText("");
                  m = "بیشتر از" ;
                  m = m + " 31 " ;
                  m = m + "روز مورد قبول نمیباشد";
                  JDialog Conf_dlg = new peigam((Frame)null, "Invalid", m, true, 295, 230);
                  Conf_dlg.setVisible(true) ;
                  return ; }

               roz = Integer.valueOf(owner.vtasv_date.getText().trim()) ;
               part = 2 ;
               // A one-digit day gets a leading zero, so 7 becomes /07 and 17 becomes /17.
               if (roz < 10 && owner.vtasv_date.getText().trim().length() == 1)
                  owner.vtasv_date.setText("/0"+owner.vtasv_date.getText().trim());
               else
                  owner.vtasv_date.setText("/"+owner.vtasv_date.getText().trim());
               e.setKeyCode(KeyEvent.VK_HOME);
               break;

            case 2:   // join maha
               m = owner.vtasv_date.getText().trim();
            // The month digits precede the three-character /dd, so str_len counts them. For
            // example, 3/07 gives 1 and becomes /03/07, while 11/07 gives 2 and becomes /11/07.
            str_len = m.length() - 3;
            mah = 0;
            switch (str_len)
            {
               case 0:
                  break;
               case 1:
                  mah = Integer.valueOf(pub_var.substr(m, 1, 1));
                  part = 3;
                  owner.vtasv_date.setText("/0"+owner.vtasv_date.getText().trim());
                  e.setKeyCode(KeyEvent.VK_HOME);
                  break;
               case 2: // 01/01
                  mah = Integer.valueOf(pub_var.substr(m, 1, 2));
               if (mah >12){
                  m = "تعداد ماه در سال بیشتر از";
                  m = m + " 12 " ;
                  m = m + "اشتباه میباشد";
                  JDialog Conf_dlg = new peigam((Frame)null, "Invalid", m, true, 295, 230);
                  Conf_dlg.setVisible(true) ;
                  return; }
                  part = 3;
                  owner.vtasv_date.setText("/"+owner.vtasv_date.getText().trim());
                  e.setKeyCode(KeyEvent.VK_HOME);
                  break;
               default:
                  m = "تعداد ماه در سال بیشتر از";
                  m = m + " 12 " ;
                  m = m + "اشتباه میباشد";
                  JDialog Conf_dlg = new peigam((Frame)null, "Invalid", m, true, 295, 230);
                  Conf_dlg.setVisible(true) ;
                  break;
            }
            // The inner switch above has no break after it, so control runs on into this case.
            // After a good month step the text is six characters long, so str_len is 0 and nothing
            // happens.
            case 3: // join sal
            m = owner.vtasv_date.getText().trim();
            str_len = m.length() - 6;
            sal = 0;
            // Only two or four year digits in front of /mm/dd complete the date. One, three or
            // more than four digits show a dialog and keep part at 3.
            switch (str_len)
            {
               case 0:
                  break;
               case 1:
               case 3:
                  m = "سال اشتباه میباشد";
                  JDialog Conf_dlg = new peigam((Frame)null, "Invalid", m, true, 295, 230);
                  Conf_dlg.setVisible(true) ;
                  break;
               case 2:
               case 4:
                  if (str_len == 2)
                     sal = Integer.valueOf(pub_var.substr(m, 1, 2));
                  else
                     sal = Integer.valueOf(pub_var.substr(m, 1, 4));
                  part = 4;
                  e.setKeyCode(KeyEvent.VK_HOME);
                  owner.san_date_table = 4 ;
                  owner.vtasv_date.setBackground(Color.white);
                  owner.jdbTable1.changeSelection(owner.queryDataSet1.row(),pub_var.multy_anbar?5:4,true,false);
                  owner.jdbTable1.requestFocus(true);
                  break;
               default:
                  JDialog Con_dlg = new peigam((Frame)null, "Invalid", "سال اشتباه میباشد", true, 295, 230);
                  Con_dlg.setVisible(true) ;
                  break;
            }
            break;

         case 4:
            break;
         default:
            return;
       }
      }
   }
}
