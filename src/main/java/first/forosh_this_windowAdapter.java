/*
 * Restores the entry focus of the forosh form each time its window is activated, and sends window
 * closing to exit_proc. The form's key handlers store the step they reach in owner.san_date_table.
 * windowActivated reads that value to highlight and focus the matching component, so it relies on
 * those handlers keeping it between 0 and 8.
 */
package first;

import java.awt.Color;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Window listener for forosh. Closing the window leaves with exit_proc(0).
 */
class forosh_this_windowAdapter extends WindowAdapter {
  /**
   * owner is the forosh form whose fields and san_date_table both methods read.
   */
  private final forosh owner;

  forosh_this_windowAdapter(forosh forosh1) {
    this.owner = forosh1;
  }

  public void windowClosing(WindowEvent e) {
    owner.exit_proc(0);
  }

  /**
   * Focus follows san_date_table. The current step's field turns orange and gets focus, and the
   * previous step's field goes back to white. Steps 0 to 8 are vfactno, vparty, vfactdate,
   * vsaheb_cod, vvisit_cod, jComboBox1, jComboBox2, vtasv_date and jdbTable1.
   */
  public void windowActivated(WindowEvent e) {

     
      // A san_date_table outside 0 to 8 matches no case, so activation then changes neither colour
      // nor focus. Only the one previous field is reset to white, so fields from earlier steps
      // keep their colour.
      switch(owner.san_date_table){

          case 0:

              owner.vfactno.setBackground(Color.orange);
              owner.vfactno.requestFocus(true);
              break;

         case 1:

             owner.vfactno.setBackground(Color.white);
             owner.vparty.setBackground(Color.orange);
             owner.vparty.requestFocus(true);
              break;

         case 2:

               owner.vparty.setBackground(Color.white);
               owner.vfactdate.setBackground(Color.orange);
               owner.vfactdate.requestFocus(true);
               break;

          case 3:

               owner.vfactdate.setBackground(Color.white);
               owner.vsaheb_cod.setBackground(Color.orange);
               owner.vsaheb_cod.requestFocus(true);
               break;

          case 4:

               owner.vsaheb_cod.setBackground(Color.white);
               owner.vvisit_cod.setBackground(Color.orange);
               owner.vvisit_cod.requestFocus(true);
               break;

         case 5:

              owner.vvisit_cod.setBackground(Color.white);
              owner.jComboBox1.setBackground(Color.orange);
              owner.jComboBox1.requestFocus(true);
              break;

         case 6:
              owner.jComboBox1.setBackground(Color.white);
              owner.jComboBox2.setBackground(Color.orange);
              owner.jComboBox2.requestFocus(true);
              break;

         case 7:

              owner.jComboBox2.setBackground(Color.white);
              owner.vtasv_date.setBackground(Color.orange);
              owner.vtasv_date.requestFocus(true);

         case 8:

              owner.vtasv_date.setBackground(Color.white);
              // Unlike the other steps, the table gets focus but no orange background.
              owner.jdbTable1.requestFocus(true);
              break;
      }
  }
}
