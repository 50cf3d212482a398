/*
 * Escape or Enter in txt_avarez ends the footer input: focus goes back to the table and
 * owner.end_sabt runs behind a please_wait window, with any exception reported in a message.
 */
package first;

import date_tools.please_wait;

import java.awt.Color;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JOptionPane;

class pforosh_txt_avarez_keyAdapter extends KeyAdapter {
   pforosh_txt_avarez_keyAdapter(pforosh form) {
      this.owner = form;
   }

   public void keyPressed(KeyEvent event) {
      if(event.getKeyCode() == KeyEvent.VK_ESCAPE || event.getKeyCode() == KeyEvent.VK_ENTER) {
         this.owner.san_date_table = 8;
         this.owner.txt_avarez.setBackground(Color.white);
         this.owner.jdbTable1.requestFocus(true);

         try {
            this.owner.pw = new please_wait(null, "( در حال ثبت اطلاعات )", false);
            this.owner.pw.setVisible(true);
            // Paints the window at once so it shows while end_sabt runs on this thread.
            this.owner.pw.update(this.owner.pw.getGraphics());
            this.owner.end_sabt();
            this.owner.pw.dispose();
         } catch (Exception ex) {
            // The window is closed on failure too, and the exception text is put into the message.
            this.owner.pw.dispose();
            JOptionPane.showMessageDialog(null, "   " + ex.getMessage() + "   " + "اشکال در ثبت ،  لطفا مجددا ثبت نمائید");
         }
      }

   }

   private final pforosh owner;
}
