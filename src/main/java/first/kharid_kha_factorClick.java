/*
 * Mouse handler that opens a modal multy_part_kharid dialog for the form number in vfactno. After
 * the dialog closes, it copies the values left in pub_var (kharid, forosh, rcvd and hazine) into
 * the form's text fields. It then moves input to txt_goroh_ejra_hes as step 5, the same step Enter
 * reaches in the escape and enter handler.
 */
package first;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.math.BigDecimal;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

import variables.pub_var;

class kharid_kha_factorClick extends MouseAdapter {
   private final kharid_kha outer;

   kharid_kha_factorClick(kharid_kha outer) {
       this.outer = outer;
   }
       public void mouseClicked(MouseEvent e) {
           if (outer.vfactno.getText().trim().length()!=0)
           {
             Dimension scr_dim=Toolkit.getDefaultToolkit().getScreenSize();
             int width=scr_dim.width;
             // The dialog height is 80% of this 90% figure, so 72% of the screen: a 1000-pixel
             // screen gives 900, then 720.
             int height=(scr_dim.height)*90/100;
             // vfactno must hold only digits after trimming, since Integer.valueOf throws
             // otherwise; the owner code passed along is the first ten characters of vsaheb_cod.
             JDialog jd=new multy_part_kharid(null,"",true,Integer.valueOf(outer.vfactno.getText().trim()),pub_var.substr(outer.vsaheb_cod.getText(),1,10));
             jd.setSize(width,(height*80/100));
             jd.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
             jd.setTitle(" ");
             jd.setLocation(0,0);
             jd.setVisible(true);
             jd=null;
             // Commas are stripped before each BigDecimal is built, then nf formats the number
             // again for display; kharid fills txt_arzi, forosh fills txt_riyal and hazine fills
             // txt_meghdar.
             outer.txt_arzi.setText(outer.nf.format(new BigDecimal(pub_var.remove_kama(pub_var.kharid.toString()).trim())));
             outer.txt_riyal.setText(outer.nf.format(new BigDecimal(pub_var.remove_kama(pub_var.forosh.toString()).trim())));
             outer.txt_nameh.setText(pub_var.rcvd);
             outer.txt_meghdar.setText(outer.nf.format(new BigDecimal(pub_var.remove_kama(pub_var.hazine.toString()).trim())));
             outer.san_date_table=5;
             outer.jb_part.setBackground(Color.white);
             outer.txt_goroh_ejra_hes.setBackground(Color.orange);
             outer.txt_goroh_ejra_hes.requestFocus(true);
           }
           else
           {
            JOptionPane.showMessageDialog(null,"لطفا ابتدا شماره فرم را وارد نمائید");
           }

       }
   }
