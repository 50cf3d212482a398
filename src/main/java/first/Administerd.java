/*
 * A small modal password dialog whose only result is the flag good. The stored password is read
 * once while the dialog is built, and every later Enter is compared against that copy before the
 * dialog closes.
 */
package first;

import com.borland.dx.sql.dataset.QueryDataSet;
import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Frame;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;

import variables.pub_var;

/**
 * The administrator's password check, in the style of ramz_vorod: Enter sets good when the typed
 * password is the main (asli) password of table password, and closes. Escape closes with good
 * false; in login_mode it ends the program, as ramz_vorod does.
 */
public class Administerd extends JDialog {

    /**
     * This is static, so it is shared by every instance. While it is true, Escape ends the whole
     * program instead of only closing this dialog.
     */
    static boolean login_mode = true;
    /**
     * This stays false unless Enter brings a match. Escape and the window's close button both
     * leave it false.
     */
    boolean good = false;
    JPasswordField jPasswordField1 = new JPasswordField();
    JLabel lbl1 = new JLabel("Password");
    /**
     * If the query fails, this keeps its single space. No entry can then match, because a blank
     * entry is rejected.
     */
    String tf_asli = " ";

    public Administerd(Frame frame, String title, boolean modal) {
        super(frame, title, modal);
        try {
            this.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
            jbInit();
            pack();
        }
        catch(Exception ex) {
            ex.printStackTrace();
        }
    }

    private void jbInit() throws Exception {
        JPanel main_pan = new JPanel();
        main_pan.setLayout(new XYLayout(300, 70));
        main_pan.setBackground(pub_var.tosi);
        this.getContentPane().add(main_pan, BorderLayout.CENTER);
        lbl1.setFont(pub_var.times_bold16);
        lbl1.setForeground(Color.red);
        jPasswordField1.setEchoChar('*');
        jPasswordField1.setFont(pub_var.times_bold17);
        main_pan.add(lbl1, new XYConstraints(20, 20, 70, 27));
        main_pan.add(jPasswordField1, new XYConstraints(90, 20, 180, 27));
        QueryDataSet qds = new QueryDataSet();
        try {
            pub_var.query(qds, "select asli from password");
            qds.open();
            // Only the row current after open is read, and the stored value is trimmed before any
            // comparison.
            tf_asli = qds.getString("asli").trim();
            qds.close();
        }
        catch (Exception ex) {
            // A failed read only shows the message, and the dialog still opens with tf_asli
            // unchanged.
            JOptionPane.showMessageDialog(null, ex.getMessage());
        }
        jPasswordField1.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent e) {
                if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
                    if (login_mode) {
                        pub_var.close_all();
                        System.exit(0);
                    }
                    dispose();
                }
                if (e.getKeyCode() == KeyEvent.VK_ENTER) {
                    String p = String.valueOf(jPasswordField1.getPassword());
                    // The match ignores case but does not trim the typed text, so " secret" does
                    // not match "secret". The length checks reject an empty stored value and a
                    // blank entry.
                    good = p.equalsIgnoreCase(tf_asli) && tf_asli.length() != 0 && p.trim().length() != 0;
                    dispose();
                }
            }
        });
    }
}
