/*
 * Handles key presses for step 8, which the date handler reaches by focusing txt_sharh. F2 exits
 * through exit_proc(0) only when test_aghlam sets sw. Escape calls exit_proc(1). Enter moves the
 * highlight and focus to txt_sharh_chap as item 9, where the next handler continues.
 */
package first;

import java.awt.Color;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JOptionPane;

import variables.pub_var;

class baravat_par_upd_sharh_keys extends KeyAdapter
{
private final baravat_par_upd owner;
    baravat_par_upd_sharh_keys(baravat_par_upd owner)
    {
        this.owner = owner;
    }

    @Override
    public void keyPressed(KeyEvent e)
    {
        switch (e.getKeyCode())
        {
            case KeyEvent.VK_F2:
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
                    owner.item_no=8;
                }
                break;
            case KeyEvent.VK_ESCAPE:
                owner.exit_proc(1);
                break;
            // Restores pub_var.tosi on txt_sharh before turning txt_sharh_chap yellow, the same
            // hand-off the date step makes into this field.
            case KeyEvent.VK_ENTER:
                owner.txt_sharh.setBackground(pub_var.tosi);
                owner.txt_sharh_chap.setBackground(Color.yellow.darker());
                owner.item_no=9;
                owner.txt_sharh_chap.requestFocus(true);
                break;
        }
    }
}
