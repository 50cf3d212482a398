/*
 * Builds buttons eleven to a row from a character string picked by two flags, and each setter
 * stores its flag and rebuilds the grid. A press sends a KEY_TYPED event with the button's
 * character to the current focus owner.
 */
package first;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.Component;
import java.awt.KeyboardFocusManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;

import variables.pub_var;

/**
 * The on-screen keyboard of kharid_kha_old: a window that never takes the focus, whose keys type
 * their letter into the component that has it. setValue shows the Persian (true) or Latin
 * letters with the digits, setValue_num (true) the digits only.
 */
public class keyboard extends JDialog {
    boolean farsi = true, faqat_number = false;
    JPanel keys = new JPanel();

    public keyboard() {
        // Because the window cannot take focus, the field being typed into stays the focus owner
        // when a key is clicked.
        setFocusableWindowState(false);
        // Application-modal dialogs do not block this window, so its keys still work while one is
        // open.
        setModalExclusionType(ModalExclusionType.APPLICATION_EXCLUDE);
        setAlwaysOnTop(true);
        keys.setBackground(pub_var.tosi);
        getContentPane().add(keys);
    }

    public void setValue(boolean farsi) {
        this.farsi = farsi;
        show_keys();
    }

    public void setValue_num(boolean faqat_number) {
        this.faqat_number = faqat_number;
        show_keys();
    }

    void show_keys() {
        String k = (faqat_number ? "" : farsi ? "ضصثقفغعهخحجچشسیبلاتنمکگظطزرذدپو" : "qwertyuiopasdfghjklzxcvbnm") + "1234567890.";
        keys.removeAll();
        // The height rounds up to whole rows: 26 Latin letters plus 11 give 37 keys, (37 + 10) /
        // 11 = 4 rows, and 4 * 45 + 10 = 190 pixels.
        keys.setLayout(new XYLayout(11 * 50 + 10, (k.length() + 10) / 11 * 45 + 10));
        for (int i = 0; i < k.length(); i++) {
            final char c = k.charAt(i);
            JButton b = new JButton(String.valueOf(c));
            b.setFont(pub_var.times_bold16);
            b.setFocusable(false);
            b.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    Component f = KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
                    if (f != null)
                        f.dispatchEvent(new KeyEvent(f, KeyEvent.KEY_TYPED, System.currentTimeMillis(), 0, KeyEvent.VK_UNDEFINED, c));
                }
            });
            // Key 12 lands in column 1, row 1, at x 60, y 55.
            keys.add(b, new XYConstraints(10 + i % 11 * 50, 10 + i / 11 * 45, 45, 40));
        }
        pack();
        setVisible(true);
    }
}
