/*
 * Shows a modal yes/no confirmation with a single message line and reports the choice through the
 * shared static pub_var.answer rather than a return value. Building the dialog resets answer to
 * false. jButton1 sets it true and jButton2 sets it false, by click or by Enter, and either one
 * disposes the dialog. Closing the window leaves it false. Because every instance writes the same
 * field, it should be read after this dialog closes and before another one is constructed.
 */
package first;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

import variables.pub_var;

public class peigame extends JDialog {

    Font myFont = new Font("Times New Roman", Font.BOLD, 17);

    JPanel panel1 = new JPanel();
    BorderLayout borderLayout1 = new BorderLayout();
    Box box1 = Box.createVerticalBox();
    Component component1 = Box.createVerticalStrut(15);
    Component component2 = Box.createVerticalStrut(10);
    Component component3 = Box.createVerticalStrut(15);
    JPanel jPanel1 = new JPanel();
    JPanel jPanel2 = new JPanel();
    FlowLayout flowLayout1 = new FlowLayout();
    FlowLayout flowLayout2 = new FlowLayout();
    JLabel jLabel1 = new JLabel();
    JButton jButton1 = new JButton();
    Component component4 = Box.createHorizontalStrut(8);
    JButton jButton2 = new JButton();
    String Mesag;
    int w;
    int h;
    /**
     * Listeners below are anonymous classes, where this means the listener, so they use this alias
     * to dispose the dialog.
     */
    JDialog inee = this;
    /**
     * Picks which button gets focus on activation; the default of 1 makes the false-answer button
     * the default choice.
     */
    int kodom = 1;

    /**
     * The location is set before pack, which changes only the size. Any exception from jbInit is
     * printed and swallowed, so the dialog can still be shown half built.
     */
    public peigame(Frame frame, String title, String Msg, boolean modal, int x, int y) {
        super(frame, title, modal);
        Mesag = Msg;
        setLocation(x, y);
        setResizable(false);
        try {
            setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
            jbInit();
            pack();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * kodom is set after jbInit has run. That still works because it is read only in
     * windowActivated, which fires once the dialog is shown.
     */
    public peigame(Frame frame, String title, String Msg, boolean modal, int x, int y, int kodome) {
        this(frame, title, Msg, modal, x, y);
        kodom = kodome;

    }

    /**
     * Uses an empty message, is always modal and is owned by a fresh unshown Frame.
     */
    public peigame(int x, int y, String Tit) {
        this(new Frame(), Tit, "", true, x, y);
    }

    private void jbInit()
            throws Exception {

        // The default stays false, so dismissing the dialog with the window close button counts as
        // a no answer.
        pub_var.answer = false;
        component4 = Box.createHorizontalStrut(8);

        box1 = Box.createVerticalBox();
        panel1.setLayout(borderLayout1);
        jPanel1.setLayout(flowLayout1);
        jPanel2.setLayout(flowLayout2);
        jLabel1.setText(Mesag);
        jLabel1.setFont(myFont);

        jButton1.setText("بله");
        jButton1.setFont(myFont);
        jButton1.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                pub_var.answer = true;
                inee.dispose();
            }
        });

        // Enter confirms just like a click. jButton2 is added to the row first, so in a
        // left-to-right flow it sits on the left and the Left arrow moves focus to it.
        jButton1.addKeyListener(new KeyAdapter() {

            @Override
            public void keyTyped(KeyEvent e) {

            }

            @Override
            public void keyPressed(KeyEvent e) {
                switch (e.getKeyCode()) {
                    case KeyEvent.VK_ENTER:
                        pub_var.answer = true;
                        inee.dispose();
                        break;
                    case KeyEvent.VK_LEFT:
                        jButton2.requestFocus();
                        break;

                }


            }

            @Override
            public void keyReleased(KeyEvent e) {

            }
        });
        jButton2.setText("خیر");
        jButton2.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                pub_var.answer = false;
                inee.dispose();
            }
        });
        // This mirrors jButton1's keys: Enter answers false and the Right arrow moves focus back
        // to jButton1.
        jButton2.addKeyListener(new KeyAdapter() {

            @Override
            public void keyTyped(KeyEvent e) {

            }

            @Override
            public void keyPressed(KeyEvent e) {
                switch (e.getKeyCode()) {
                    case KeyEvent.VK_ENTER:
                        pub_var.answer = false;
                        inee.dispose();
                        break;
                    case KeyEvent.VK_RIGHT:
                        jButton1.requestFocus();
                        break;
                }
            }

            @Override
            public void keyReleased(KeyEvent e) {

            }
        });
        jButton2.setFont(myFont);
        // The vertical box sits at NORTH of panel1, with 15, 10 and 15 pixel struts around the
        // label row and the button row. An 8 pixel strut separates the two buttons.
        this.getContentPane().add(panel1);
        panel1.add(box1, BorderLayout.NORTH);
        box1.add(component1);

        box1.add(jPanel1);
        jPanel1.add(jLabel1, BorderLayout.NORTH);
        box1.add(component2);
        box1.add(jPanel2);
        jPanel2.add(jButton2);
        jPanel2.add(component4);
        jPanel2.add(jButton1);
        box1.add(component3);

        // Activation can happen more than once, for example after switching back from another
        // window, so the chosen focus is reapplied each time.
        this.addWindowListener(new WindowAdapter() {

            // kodom == 1 focuses the "no" button, anything else the "yes" button
            public void windowActivated(WindowEvent e) {

                if (kodom == 1) {
                    jButton2.requestFocus(true);
                } else {
                    jButton1.requestFocus(true);
                }
            }
        });

    }
}
