/*
 * On Enter, trims the owner's txt_tik field, warns and resets it to two spaces if it is longer
 * than two characters, then moves focus to jdbTable1.
 */
package first;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JOptionPane;

class show_daftar_tik_listener extends KeyAdapter {
    private final show_daftar owner;

    show_daftar_tik_listener(show_daftar owner)
    {
        this.owner = owner;
    }

    @Override
    public void keyPressed(KeyEvent e)
    {
        if (e.getKeyCode() == KeyEvent.VK_ENTER)
        {
            this.owner.txt_tik.setText(this.owner.txt_tik.getText().trim());
            // The length is checked after trimming, so " ab " becomes "ab" and is kept, while
            // "abc" brings up the message and the reset.
            if (this.owner.txt_tik.getText().length() > 2)
            {
                JOptionPane.showMessageDialog(null, "تعداد حروف علامت تیک نباید بیش از دو حرف باشد");
                this.owner.txt_tik.setText("  ");
            }
            this.owner.jdbTable1.requestFocus(true);
        }
    }

    @Override
    public void keyTyped(KeyEvent e)
    {
    }

    @Override
    public void keyReleased(KeyEvent e)
    {
    }
}
