/*
 * Handles key presses for step 9 of the owner's item_no sequence, which txt_sharh hands on to. F2
 * calls test_aghlam and exits through exit_proc(0) only when that sets sw. Escape calls
 * exit_proc(1). Enter passes the yellow highlight and focus on to txt_shom as item 10. All other
 * keys are ignored.
 */
package first;

import java.awt.Color;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JOptionPane;

import variables.pub_var;

class baravat_par_upd_sharh_chap_keys extends KeyAdapter
{
private final baravat_par_upd owner;
    baravat_par_upd_sharh_chap_keys(baravat_par_upd owner)
    {
        this.owner = owner;
    }

    @Override
    public void keyPressed(KeyEvent e)
    {
        switch(e.getKeyCode())
        {
            case KeyEvent.VK_F2:
                // Resetting sw means a true value left over from an earlier check cannot slip
                // through to exit_proc(0).
                owner.sw=false;
                owner.test_aghlam();
                if (owner.sw)
                {
                    owner.exit_proc(0);
                }
                else
                {
                    //تمامی اقلام پر نمیباشند
                    JOptionPane.showMessageDialog(null,"تمامی اقلام پر نمیباشند");
                    owner.item_no=9;
                }
                break;
            case KeyEvent.VK_ESCAPE:
                owner.exit_proc(1);
                break;
            case KeyEvent.VK_ENTER:
                owner.txt_sharh_chap.setBackground(pub_var.tosi);
                owner.txt_shom.setBackground(Color.yellow.darker());
                owner.item_no=10;
                owner.txt_shom.requestFocus(true);
                break;
        }
    }
}
