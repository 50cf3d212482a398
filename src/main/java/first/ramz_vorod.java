/*
 * Password dialog that sets the access level for the rest of the program. Building it reads one
 * row of the password table into nine role passwords. A button press or Enter compares the typed
 * text with each of them, without regard to case, sets pub_var.limit and pub_var.sub_limit, and
 * hides the dialog. Escape ends the program. Closing the window disposes the dialog and also ends
 * the program, and it closes the connections first when no level was granted.
 */
package first;

import com.borland.dx.sql.dataset.QueryDataSet;
import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;

import variables.pub_var;

public class ramz_vorod extends JDialog {

    JPasswordField jPasswordField1 = new JPasswordField();
    JLabel lbl1 = new JLabel("Password");
    JButton jButton1 = new JButton();
    /**
     * The anonymous listeners below need this reference to hide the dialog, because inside them
     * this means the listener.
     */
    JDialog ine = this;
    /**
     * Each role password starts as a single space, so if the query fails it trims to empty and can
     * never match.
     */
    String tf_asli=" ";
    String tf_hesabdar=" ";
    String tf_bazargani_khreji=" ";
    String tf_bazargani_dakheli=" ";
    String tf_tarkhis=" ";
    String tf_khazaneh_dar=" ";
    String tf_anbardar=" ";
    String tf_forosh=" ";
    String tf_gozaresh=" ";
    public ramz_vorod(Frame frame, String title, boolean modal) {
        super(frame, title, modal);
        try {
            // Closing from the title bar disposes the dialog, which fires the windowClosed
            // listener added at the end of jbInit and ends the program.
            this.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
            jbInit();
            pack();
        }
        catch(Exception ex) {
            ex.printStackTrace();
        }
    }

    private void jbInit() throws Exception {
        this.getContentPane().setLayout(new BorderLayout());
        JPanel main_pan = new JPanel();
        main_pan.setBorder(null);
        main_pan.setFocusable(true);
        main_pan.setLayout(new XYLayout(300, 200));
        main_pan.setBackground(variables.pub_var.tosi);

        jPasswordField1.setFocusable(true);

        this.getContentPane().add(main_pan, BorderLayout.CENTER);

        lbl1.setVisible(true);
        lbl1.setFont(variables.pub_var.times_bold16);
        lbl1.setBackground(Color.white);
        lbl1.setForeground(Color.red);

        jPasswordField1.setEchoChar('*');
        jPasswordField1.setBounds(new Rectangle(21, 131, 169, 24));
        jPasswordField1.setVisible(true);
        jPasswordField1.setFont(variables.pub_var.times_bold17);
        jPasswordField1.setBackground(Color.white);
        jButton1.setBorder(BorderFactory.createEtchedBorder());
        jButton1.setOpaque(true);
        jButton1.setText("");
        // The button's picture is loaded from the images folder under pub_var.source_path.
        ImageIcon ic=new ImageIcon(pub_var.source_path+"/images/good.gif");
        jButton1.setIcon(ic);

        main_pan.add(jButton1, new XYConstraints(20,20, 150,100));
        main_pan.add(lbl1, new XYConstraints(20,130, 70,27));
        main_pan.add(jPasswordField1, new XYConstraints(90,130, 80,27));
QueryDataSet qds=new  QueryDataSet();
            try {
                // Only the first row is read, and each column holds the password of one role.
                variables.pub_var.query(qds,"select * from password");
                qds.open();
                qds.setRowId(qds.getColumn(0).getColumnName(), true);
                qds.first();
                // Trimming stops spaces around a stored password from blocking a match.
                tf_asli = qds.getString("asli").trim();
                tf_hesabdar = qds.getString("hesabdar").trim();
                tf_bazargani_khreji = qds.getString("bazargani_khreji").trim();
                tf_bazargani_dakheli = qds.getString("bazargani_dakheli").trim();
                tf_tarkhis = qds.getString("tarkhis").trim();
                tf_khazaneh_dar = qds.getString("khazaneh_dar").trim();
                tf_anbardar = qds.getString("anbardar").trim();
                tf_forosh = qds.getString("seler").trim();
                tf_gozaresh = qds.getString("gozaresh").trim();
                 qds.close();
            }
            catch (Exception ex) {
                // After a failure the role fields keep their single-space values, so every entry
                // leaves limit at 0.
                JOptionPane.showMessageDialog(null, ex.getMessage());
                qds.close();
            }
        // Each stored password maps to an access level (limit) and sub-role (sub_limit); later matches win.
        jButton1.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
            }

            public void mousePressed(MouseEvent e) {
                // The typed text is kept in pub_var.pass_word whether or not it matches any role.
                pub_var.pass_word = String.valueOf(jPasswordField1.getPassword());
                jButton1.requestFocus();
                // limit is reset so that no match leaves it at 0. sub_limit is not reset and keeps
                // whatever value it had before.
                pub_var.limit=0;
                // All nine checks run in turn. A stored password that is blank never matches, and
                // neither does blank input. For example, if asli and hesabdar hold the same word,
                // typing it gives limit 2 and sub_limit 1.
                if(pub_var.pass_word.equalsIgnoreCase(tf_asli) && tf_asli.trim().length()!=0 && pub_var.pass_word.trim().length()!=0)
               {pub_var.limit=1;pub_var.sub_limit=0;}
                if(pub_var.pass_word.equalsIgnoreCase(tf_hesabdar) && tf_hesabdar.trim().length()!=0 && pub_var.pass_word.trim().length()!=0)
                {pub_var.limit=2;pub_var.sub_limit=1;}
                if(pub_var.pass_word.equalsIgnoreCase(tf_bazargani_khreji) && tf_bazargani_khreji.trim().length()!=0 && pub_var.pass_word.trim().length()!=0)
               {pub_var.limit=2;pub_var.sub_limit=2;}
                 if(pub_var.pass_word.equalsIgnoreCase(tf_bazargani_dakheli) && tf_bazargani_dakheli.trim().length()!=0 && pub_var.pass_word.trim().length()!=0)
               {pub_var.limit=2;pub_var.sub_limit=3;}
                 if(pub_var.pass_word.equalsIgnoreCase(tf_tarkhis) && tf_tarkhis.trim().length()!=0 && pub_var.pass_word.trim().length()!=0)
               {pub_var.limit=2;pub_var.sub_limit=4;}
                 if(pub_var.pass_word.equalsIgnoreCase(tf_khazaneh_dar) && tf_khazaneh_dar.trim().length()!=0 && pub_var.pass_word.trim().length()!=0)
                 {pub_var.limit=2;pub_var.sub_limit=5;}
                 if(pub_var.pass_word.equalsIgnoreCase(tf_anbardar) && tf_anbardar.trim().length()!=0 && pub_var.pass_word.trim().length()!=0)
               {pub_var.limit=3;pub_var.sub_limit=0;}
                 if(pub_var.pass_word.equalsIgnoreCase(tf_forosh) && tf_forosh.trim().length()!=0 && pub_var.pass_word.trim().length()!=0)
               {pub_var.limit=4;pub_var.sub_limit=0;}
                 if(pub_var.pass_word.equalsIgnoreCase(tf_gozaresh) && tf_gozaresh.trim().length()!=0 && pub_var.pass_word.trim().length()!=0)
               {pub_var.limit=5;pub_var.sub_limit=0;}
                // Hiding does not fire windowClosed, so the program goes on. When the dialog is
                // shown as modal, setVisible returns to the code that showed it, which can then
                // read pub_var.limit.
                ine.setVisible(false);

            }

            public void mouseReleased(MouseEvent e) {
            }

            public void mouseEntered(MouseEvent e) {
            }

            public void mouseExited(MouseEvent e) {
            }
        });
        // Enter in the password field runs the same nine checks as a press of the button.
        jPasswordField1.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent e) {
                if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
                    // Escape sets limit to 0, closes everything through close_all and exits,
                    // whatever was typed.
                    pub_var.limit = 0;
                    pub_var.close_all();
                    System.exit(0);
                }

                if (e.getKeyCode() == KeyEvent.VK_ENTER) {
                    pub_var.pass_word = String.valueOf(jPasswordField1.getPassword());
                    jButton1.requestFocus();
                    pub_var.limit = 0;
                    if (pub_var.pass_word.equalsIgnoreCase(tf_asli) && tf_asli.trim().length() != 0 && pub_var.pass_word.trim().length() != 0){pub_var.limit = 1;pub_var.sub_limit = 0;}
                    if (pub_var.pass_word.equalsIgnoreCase(tf_hesabdar) && tf_hesabdar.trim().length() != 0 && pub_var.pass_word.trim().length() != 0){pub_var.limit = 2;pub_var.sub_limit = 1;}
                    if (pub_var.pass_word.equalsIgnoreCase(tf_bazargani_khreji) && tf_bazargani_khreji.trim().length() != 0 && pub_var.pass_word.trim().length() != 0){pub_var.limit = 2;pub_var.sub_limit = 2;}
                    if (pub_var.pass_word.equalsIgnoreCase(tf_bazargani_dakheli) && tf_bazargani_dakheli.trim().length() != 0 && pub_var.pass_word.trim().length() != 0){pub_var.limit = 2;pub_var.sub_limit = 3;}
                    if (pub_var.pass_word.equalsIgnoreCase(tf_tarkhis) && tf_tarkhis.trim().length() != 0 && pub_var.pass_word.trim().length() != 0){pub_var.limit = 2;pub_var.sub_limit = 4;}
                    if (pub_var.pass_word.equalsIgnoreCase(tf_khazaneh_dar) && tf_khazaneh_dar.trim().length() != 0 && pub_var.pass_word.trim().length() != 0){pub_var.limit = 2;pub_var.sub_limit = 5;}
                    if (pub_var.pass_word.equalsIgnoreCase(tf_anbardar) && tf_anbardar.trim().length() != 0 && pub_var.pass_word.trim().length() != 0){pub_var.limit = 3;pub_var.sub_limit = 0;}
                    if (pub_var.pass_word.equalsIgnoreCase(tf_forosh) && tf_forosh.trim().length() != 0 && pub_var.pass_word.trim().length() != 0){pub_var.limit = 4;pub_var.sub_limit = 0;}
                    if (pub_var.pass_word.equalsIgnoreCase(tf_gozaresh) && tf_gozaresh.trim().length() != 0 && pub_var.pass_word.trim().length() != 0){pub_var.limit = 5;pub_var.sub_limit = 0;}
                    ine.setVisible(false);

                }

            }
        });
        // windowClosed runs only after a dispose, such as a close from the title bar. close_all
        // runs only when limit is 0, and the program exits in every case; with limit 3, for
        // example, it exits without calling close_all.
        this.addWindowListener(new WindowAdapter() {
                                public void windowClosed(WindowEvent we) {
                                        if (pub_var.limit == 0) {
                                                pub_var.close_all();
                                            }
                                        System.exit(0);
                            }
                    });
        // Whenever the panel gets focus, it hands focus straight on to the password field so
        // typing goes there.
        main_pan.addFocusListener(new FocusAdapter() {
                                            public void focusGained(FocusEvent fe) {
jPasswordField1.requestFocus();
                                            }
                });

    }

}
