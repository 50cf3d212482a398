/*
 * Key handler for a kharid_kha form: Escape calls exit_proc(-1), and Enter sets san_date_table to
 * 5, whitens jb_part and moves focus to txt_goroh_ejra_hes, marked orange as the active field.
 */
package first;

import java.awt.Color;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class kharid_kha_escEnterKey extends KeyAdapter {
   private final kharid_kha outer;

   kharid_kha_escEnterKey(kharid_kha outer) {
       this.outer = outer;
   }

   public void keyTyped(KeyEvent e) {

   }



    public void keyPressed(KeyEvent e) {

       if ((e.getKeyCode() == KeyEvent.VK_ESCAPE)) {
           outer.exit_proc(-1);
       }
       if (e.getKeyCode() == KeyEvent.VK_ENTER) {
           outer.san_date_table=5;
           outer.jb_part.setBackground(Color.white);
           outer.txt_goroh_ejra_hes.setBackground(Color.orange);
           outer.txt_goroh_ejra_hes.requestFocus(true);

       }
   }
   public void keyReleased(KeyEvent e) {

   }

}
