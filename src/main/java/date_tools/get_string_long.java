/*
 * Wider, left-to-right variant of the get_string prompt, with a 550-pixel text field and a label
 * whose text comes from the title argument. Unlike get_string, it does not prefill the field, so
 * the field always starts empty. The key listener writes the trimmed text to pub_var.temp_str on
 * Enter, or an empty string on Escape. The window listener writes an empty string when the window
 * is closed.
 */
package date_tools;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.BorderLayout;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import variables.pub_var;

public class get_string_long extends JDialog {

    JPanel panel1 = new JPanel();
    JLabel jLabel1 = new JLabel();
    JTextField jTextField1 = new JTextField();
    String lable_txt="";

    public get_string_long(java.awt.Frame frame, String title, boolean modal) {
        super(frame, "", modal);

        // The title goes to the label, while super receives an empty window title.
        lable_txt=title;

        try {
            this.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
            jbInit();
            pack();
        }
        catch(Exception ex) {
            ex.printStackTrace();
        }
    }



    private void jbInit() throws Exception {


        panel1.setLayout(new XYLayout(400,100));
        panel1.setBackground(pub_var.tosi);
        jTextField1.setFont(pub_var.farsi20);
        jLabel1.setText(lable_txt);
        jLabel1.setFont(pub_var.times_bold16);
        jLabel1.applyComponentOrientation(java.awt.ComponentOrientation.LEFT_TO_RIGHT);

        panel1.add(jLabel1, new XYConstraints(600, 20, 110, -1));
        this.getContentPane().add(panel1, BorderLayout.CENTER);


        
        panel1.add(jTextField1, new XYConstraints(15, 20, 550, -1));

        jTextField1.addKeyListener(new get_string_long_key(this));
        this.addWindowListener(new get_string_long_window(this));
        
    }
    public void exit_proc(){

        this.getContentPane().removeAll();
        this.dispose();
        System.gc();
    }


    public static void main(String[] args){
        JDialog jd = new get_string_long(null,"شماره چک",true);
        jd.setSize(700,100);
        // Centres a 700 by 100 dialog: on a 1920-wide screen, x = (1920-700)/2 = 610.
        int x=(java.awt.Toolkit.getDefaultToolkit().getScreenSize().width-700)/2;
        int y=(java.awt.Toolkit.getDefaultToolkit().getScreenSize().height-100)/2;
        jd.setLocation(x,y);
        jd.setVisible(true);
        System.exit(0);
    }
}
