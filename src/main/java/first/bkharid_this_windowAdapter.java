/*
 * Closing the window calls exit_proc(0). Activating it reads owner.san_date_table, which the key
 * handlers update as the user moves through the header fields, and puts focus back on that step's
 * field with an orange highlight.
 */
package first;

import java.awt.Color;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class bkharid_this_windowAdapter extends WindowAdapter
{ private final bkharid owner;

    bkharid_this_windowAdapter(bkharid owner)
    {this.owner=owner;}

    public void windowClosing(WindowEvent e)
    {
       owner.exit_proc(0);
     }

   public void windowActivated(WindowEvent e)
   {
      // Each case also sets the field of the step before it back to white, so only the current
      // field stays orange. Any value outside 0 to 4 leaves focus where it is.
      switch (owner.san_date_table) {
         case 0:   // factr no
            owner.vfactno.setBackground(Color.orange);
            owner.vfactno.requestFocus(true);
            break;

         case 1:   // factr date
            owner.vfactno.setBackground(Color.white);
            owner.vfactdate.setBackground(Color.orange);
            owner.vfactdate.requestFocus(true);
            break;

         case 2:   // hesab
            owner.vfactdate.setBackground(Color.white);
            owner.vsaheb_cod.setBackground(Color.orange);
            owner.vsaheb_cod.requestFocus(true);
            break;

         case 3:   // tasv date
            owner.vsaheb_cod.setBackground(Color.white);
            owner.vtasv_date.setBackground(Color.orange);
            owner.vtasv_date.requestFocus(true);
            break;
         case 4:   // jdbgrid
            owner.vtasv_date.setBackground(Color.white);
            owner.jdbTable1.requestFocus(true);
            break;
      }
   }
}
