/*
 * Guards and fills the pick shown in lbl_sar_goroh, whose code is kept in txt_sar_goroh. Enter
 * moves on to txt_goroh only when the code is not 0. Escape calls exit_proc(-1). F1 opens a modal
 * list built from the name and code columns of sar_goroh_kala, and copies the choice back through
 * pub_var.temp_int and pub_var.temp_str.
 */
package first;

import date_tools.def_bongah_liste;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

import variables.pub_var;

class proforma_lbl_sar_goroh_keyAdapter extends KeyAdapter {

  private final proforma form;

  proforma_lbl_sar_goroh_keyAdapter(proforma adaptee) {
    this.form = adaptee;
  }

  public void keyPressed(KeyEvent e) {
    switch (e.getKeyCode())
    {
        case KeyEvent.VK_ENTER:
        {
            // Only the exact text 0 keeps the user here; an empty code differs from "0" and
            // passes.
            if (form.txt_sar_goroh.getText().trim().compareToIgnoreCase("0") != 0)
            {
                form.lbl_sar_goroh.setBackground(Color.white);
                form.item_no = 14;
                form.txt_goroh.setBackground(Color.orange);
                form.txt_goroh.requestFocus(true);
                break;
            }
            else
            {
                // The message is shown, and focus stays on lbl_sar_goroh until a pick is made.
                JOptionPane.showMessageDialog(null,"حتما یک مورد را انتخاب نمائید");
                form.lbl_sar_goroh.requestFocus(true);
                break;
            }
        }
        case KeyEvent.VK_ESCAPE:
        {
            form.exit_proc(-1);
            break;
        }
        case KeyEvent.VK_F1:
        {
            // Both texts are saved so they can be put back if the list returns no name.
            String tttt =form.lbl_sar_goroh.getText();
            String zzzz =form.txt_sar_goroh.getText();
                
            Dimension scr_dim = Toolkit.getDefaultToolkit().getScreenSize();
            int width = scr_dim.width;
            // The list is sized against 90 percent of the screen height, not the full height.
            int height = scr_dim.height * 90 / 100;
            
            JDialog bon_templat = new def_bongah_liste(null,
                        "تعریف سر گروه کالا", true,
                        "select  name , code  from  sar_goroh_kala order by code",1);
                
                    // Example on a 1920 by 1080 screen: height is 972, so the list sits at (230,
                    // 116) with a size of 768 by 874.
                    bon_templat.setLocation(width*12/100,height*12/100);
                    bon_templat.setSize(width*40/100,height*90/100);
                    bon_templat.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
                    bon_templat.setVisible(true);
                    bon_templat = null;
                    
                    // The choice is read from pub_var as soon as setVisible returns, with the code
                    // number written as text.
                    form.txt_sar_goroh.setText(pub_var.temp_int+"");
                    form.lbl_sar_goroh.setText(pub_var.temp_str);
                    // An empty name means nothing was picked, so the saved label and code are
                    // restored.
                    if (form.lbl_sar_goroh.getText().trim().length()==0)
                    {
                        form.lbl_sar_goroh.setText(tttt);
                        form.txt_sar_goroh.setText(zzzz);
                    }
                    // Focus returns to lbl_sar_goroh with item_no 13, so Enter is still needed to
                    // pass the 0 check above.
                    form.item_no = 13;
                    form.lbl_sar_goroh.requestFocus(true);
            break;
        }
    }
  }

}
