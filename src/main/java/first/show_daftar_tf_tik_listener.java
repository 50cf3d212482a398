package first;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JTextField;

class show_daftar_tf_tik_listener extends KeyAdapter
{
    private final show_daftar owner;
    private final JTextField tf_tik;

    show_daftar_tf_tik_listener(show_daftar owner, JTextField tf_tik)
    {
        this.owner = owner;
        this.tf_tik = tf_tik;
    }

    @Override
    public void keyPressed(KeyEvent e)
    {
        // Pressing it on an empty or blank field stores two spaces, so the
        // value is never empty.
        if ((e.getKeyCode() == KeyEvent.VK_ENTER) && (this.tf_tik.getText().trim().length() == 0))
            this.tf_tik.setText("  ");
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
