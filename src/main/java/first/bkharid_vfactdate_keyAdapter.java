/*
 * Builds the date in vfactdate and then advances the form to vsaheb_cod. A complete text of 8 or
 * 10 characters is accepted at once and fills vtasv_date through tol.add_shamsi. Otherwise each
 * Enter takes one piece: day first, then month, then year, each typed in front of the
 * slash-prefixed text built so far. Progress is kept in part between presses, and finishing sets
 * san_date_table to 2 so windowActivated returns to vsaheb_cod.
 */
package first;

import date_tools.peigam;

import java.awt.Color;
import java.awt.Frame;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JDialog;

import variables.pub_var;

class bkharid_vfactdate_keyAdapter extends KeyAdapter
{
    /**
     * These fields keep their values between key presses. part names the piece of the date typed
     * next; it is set back to 1 when Enter is pressed after a date was completed.
     */
    int sal = 0;
    int mah = 0;
    int roz = 0;
    int part = 1;
    int temp = 0;
    int str_len = 0;
    String m = "";
   private final bkharid owner;

   bkharid_vfactdate_keyAdapter(bkharid owner)
   {
       this.owner=owner;
   }

   public void keyTyped(KeyEvent e) {
      }

   public void keyReleased(KeyEvent e) {

   }

   public void keyPressed(KeyEvent e) {
      // Escape calls exit_proc(-1) without returning, so the Enter check below still runs but does
      // not match.
      if (e.getKeyCode() == KeyEvent.VK_ESCAPE)
         owner.exit_proc(-1);


      if (e.getKeyCode() == KeyEvent.VK_ENTER ){
         if (part == 4)
            part = 1;
         if (owner.vfactdate.getText().trim().length() == 8 || owner.vfactdate.getText().trim().length() == 10){
             part = 4;
             // Year, month and day are cut with substr counted back from the end, which matches a
             // yyyy/mm/dd or yy/mm/dd text.
             String d = owner.vfactdate.getText().trim();
             // vtasv_date gets tol.add_shamsi of the parsed year, month and day with 7 as the last
             // argument. Because part is now 4, the switch below does nothing more for this press.
             owner.vtasv_date.setText(owner.tol.add_shamsi(Integer.valueOf(pub_var.substr(d,1,d.length()-6)),Integer.valueOf(pub_var.substr(d,d.length()-4,2)),Integer.valueOf(pub_var.substr(d,d.length()-1,2)),7));
             owner.san_date_table = 2 ;
             owner.vfactdate.setBackground(Color.white);
             owner.vsaheb_cod.setBackground(Color.orange);
             owner.vsaheb_cod.requestFocus(true); }

         switch (part) {

            case 1:   // join roz
               // At this point the text is just the typed day. A value over 31 clears the field,
               // shows a peigam dialog and leaves part at 1.
               temp = Integer.valueOf(owner.vfactdate.getText().trim()) ;
               if (temp > 31){
                  owner.vfactdate.setText("");
                  m = "بیشتر از" ;
                  m = m + " 31 " ;
                  m = m + "روز مورد قبول نمیباشد";
                  JDialog Conf_dlg = new peigam((Frame)null, "Invalid", m, true, 295, 230);
                  Conf_dlg.setVisible(true) ;
                  return ; }

               roz = Integer.valueOf(owner.vfactdate.getText().trim()) ;
               part = 2 ;
               // A one-digit day gets a leading zero, so 5 becomes /05 and 15 becomes /15. The
               // event's key code is then replaced with Home.
               if (roz < 10 && owner.vfactdate.getText().trim().length() == 1)
                  owner.vfactdate.setText("/0"+owner.vfactdate.getText().trim());
               else
                  owner.vfactdate.setText("/"+owner.vfactdate.getText().trim());
               e.setKeyCode(KeyEvent.VK_HOME);
               break;

            case 2:   // join maha
               m = owner.vfactdate.getText().trim();
            // The month digits sit in front of the three-character /dd, so str_len counts them.
            // For example, 5/07 gives 1 and becomes /05/07, while 11/07 gives 2 and becomes
            // /11/07.
            str_len = m.length() - 3;
            mah = 0;
            switch (str_len)
            {
               case 0:
                  break;
               case 1:
                  mah = Integer.valueOf(pub_var.substr(m, 1, 1));
                  part = 3;
                  owner.vfactdate.setText("/0"+owner.vfactdate.getText().trim());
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
                  owner.vfactdate.setText("/"+owner.vfactdate.getText().trim());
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
            // The inner switch above has no break after it, so month handling always runs on into
            // this case. After a good month step the text is six characters long, str_len is 0,
            // and nothing more happens.
            case 3: // join sal
            m = owner.vfactdate.getText().trim();
            // The year digits precede the six-character /mm/dd. Two or four digits are accepted;
            // one, three or more than four bring up a dialog.
            str_len = m.length() - 6;
            sal = 0;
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
                  // On this path vtasv_date gets the same text as vfactdate, whereas the
                  // complete-text path fills it through add_shamsi.
                  owner.vtasv_date.setText(owner.vfactdate.getText());
                  part = 4;
                  e.setKeyCode(KeyEvent.VK_HOME);
                  owner.san_date_table = 2 ;
                  owner.vfactdate.setBackground(Color.white);
                  owner.vsaheb_cod.setBackground(Color.orange);
                  owner.vsaheb_cod.requestFocus(true);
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
