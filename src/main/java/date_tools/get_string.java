/*
 * Single-line text prompt that passes its value in and out through the static pub_var.temp_str
 * field. The constructor prefills the field from temp_str. The key listener writes the trimmed
 * text back on Enter, or an empty string on Escape. The window listener also writes an empty
 * string when the window is closed. The title argument becomes the label text, not the window
 * title.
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

public class get_string extends JDialog {

    JPanel panel1 = new JPanel();
    JLabel jLabel1 = new JLabel();
    JTextField jTextField1 = new JTextField();
    String lable_txt="";

    public get_string(java.awt.Frame frame, String title, boolean modal) {
        super(frame, "", modal);

        lable_txt=title;
        // pub_var.temp_str must be non-null at this point, because trim on null throws a
        // NullPointerException before the try block is reached.
        jTextField1.setText(pub_var.temp_str.trim());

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
        jTextField1.setComponentOrientation(java.awt.ComponentOrientation.RIGHT_TO_LEFT);
        jLabel1.setText(lable_txt);
        jLabel1.setFont(pub_var.times_bold16);
        jLabel1.applyComponentOrientation(java.awt.ComponentOrientation.RIGHT_TO_LEFT);

        panel1.add(jLabel1, new XYConstraints(160, 20, 110, -1));
        this.getContentPane().add(panel1, BorderLayout.CENTER);


        
        panel1.add(jTextField1, new XYConstraints(15, 20, 163, -1));

        jTextField1.addKeyListener(new get_string_key(this));
        this.addWindowListener(new get_string_window(this));
        
    }
    public void exit_proc(){

        this.getContentPane().removeAll();
        this.dispose();
        System.gc();
    }


    public static void main(String[] args){
        JDialog jd = new get_string(null,"شماره چک",true);
        jd.setSize(300,100);
        // Centres a 300 by 100 dialog: on a 1920 by 1080 screen, x = (1920-300)/2 = 810 and y =
        // (1080-100)/2 = 490.
        int x=(java.awt.Toolkit.getDefaultToolkit().getScreenSize().width-300)/2;
        int y=(java.awt.Toolkit.getDefaultToolkit().getScreenSize().height-100)/2;
        jd.setLocation(x,y);
        jd.setVisible(true);
        System.exit(0);
    }
}
