/*
 * Lets the Enter key, pressed while the start button has focus, grey the button and run
 * baznevisi's renumbering, just as a click does.
 */
package first;

import java.awt.Color;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class BaznevisiKeyListener extends KeyAdapter {
   private baznevisi adaptee;
   BaznevisiKeyListener(baznevisi adaptee) {
      this.adaptee = adaptee;
   }
   public void keyPressed(KeyEvent e){
      if(e.getKeyChar() =='\n')   {
         adaptee.start_butt.setBackground( Color.gray.brighter());
         adaptee.calcul();
      }
   }
}
