/*
 * Key listener that consumes key presses and releases of every key other than Escape, so
 * components it is attached to ignore typing while Escape still gets through.
 */
package first;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

// Swallows every key event except Escape.
class show_daftar_escape_filter extends KeyAdapter
{
    private final show_daftar owner;

    show_daftar_escape_filter(show_daftar owner)
    {
        this.owner = owner;
    }

    @Override
    public void keyPressed(KeyEvent evt)
    {
        if (evt.getKeyCode() != KeyEvent.VK_ESCAPE)
            evt.consume();
    }

    @Override
    public void keyTyped(KeyEvent evt)
    {
        // Typed events always report VK_UNDEFINED as their key code, so every typed event is
        // consumed here.
        if (evt.getKeyCode() != KeyEvent.VK_ESCAPE)
            evt.consume();
    }

    @Override
    public void keyReleased(KeyEvent evt)
    {
        if (evt.getKeyCode() != KeyEvent.VK_ESCAPE)
            evt.consume();
    }
}
