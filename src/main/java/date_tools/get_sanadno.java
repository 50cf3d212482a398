/*
 * Dialog that collects two numbers and one of two combo-box options, with each component placed at
 * a fixed pixel position by XYLayout. The listeners attached at the end of jbInit drive the
 * exchange. Enter moves from the first field to the second and then to the combo box. Enter in the
 * combo box stores the trimmed texts and the selected index in static pub_var fields and closes
 * the dialog, while Escape in either text field clears those fields and closes. Callers read
 * pub_var once a modal show returns.
 */
package date_tools;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.ComponentOrientation;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

import variables.pub_var;

public class get_sanadno extends JDialog {
    
    JPanel panel1 = new JPanel();

    JLabel lbl1 = new JLabel(" سند ");
    JTextField txt_san1 = new JTextField("");
    JLabel lbl2 = new JLabel("کپی شود به شماره");
    JTextField txt_san2 = new JTextField("");
    
    JComboBox combo1 = new JComboBox();
    public get_sanadno(JFrame frame, String title, boolean modal) {
        super(frame, title, modal);
        // Layout errors are shown in a message box instead of being thrown, so construction always
        // yields a dialog, though it may be only partly built.
        try {
            this.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
            jbInit();
            pack();
        }
        catch(Exception ex) {
            JOptionPane.showMessageDialog(null,ex.getMessage());
        }
    }

    public get_sanadno() {
        // Gives the dialog a fresh hidden JFrame as its owner and makes it non-modal.
        this(new JFrame(), "get_sanadno", false);
    }

    private void jbInit() throws Exception {


        combo1.insertItemAt("بدون تغییر",0);
        combo1.insertItemAt("ستون بد و بس جابجا گردد",1);
        combo1.setBackground(Color.white);

        combo1.setBorder(BorderFactory.createLineBorder(Color.black,1));
        combo1.setComponentOrientation(ComponentOrientation.UNKNOWN);
        // Index 0 is preselected, so pressing Enter without touching the combo box yields temp_int
        // 0.
        combo1.setSelectedIndex(0);
        

        panel1.setLayout(new XYLayout(400,100));
        panel1.setBackground(Color.lightGray);

        lbl1.setFont(pub_var.times_plain18);
        lbl2.setFont(pub_var.times_plain18);
        lbl2.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
        txt_san1.setFont(pub_var.farsi20);
        txt_san2.setFont(pub_var.farsi20);
        combo1.setFont(pub_var.times_bold16);
        
        panel1.add(lbl1, new XYConstraints(321, 20, 40, -1));
        panel1.add(txt_san1, new XYConstraints(240,20, 75, 25));
        panel1.add(lbl2, new XYConstraints(80, 22, 150, -1));
        panel1.add(txt_san2, new XYConstraints(25,20, 80, 25));
        panel1.add(combo1, new XYConstraints(148,64, 166, -1));


        getContentPane().add(panel1, BorderLayout.CENTER);



        txt_san1.addKeyListener(new get_sanadno_san1_key(this));
        txt_san2.addKeyListener(new get_sanadno_san2_key(this));
        combo1.addKeyListener(new get_sanadno_combo_key(this));
        this.addWindowListener(new get_sanadno_window(this));



        
    }
    public void exit_proc(){

        this.getContentPane().removeAll();
        this.dispose();
        System.gc();
    }


    public static void main(String[] args){
        JDialog jd = new get_sanadno(null,"",true);
        jd.setSize(400,150);
        // The dialog is modal here, so setVisible blocks until exit_proc disposes it, and only
        // then does the JVM exit.
        jd.setVisible(true);
        System.exit(0);
    }
}
