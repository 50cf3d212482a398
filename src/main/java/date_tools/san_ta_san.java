/*
 * Asks for a from/to number range and publishes it in pub_var.radif1 and radif2. jbInit first
 * resets both to 0, so a caller sees 0 and 0 if the dialog closes without a valid range. Enter in
 * the first field moves focus to the second. Enter in the second field validates both numbers and
 * closes on success. Esc or the window close button disposes without setting the range.
 */
package date_tools;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.Frame;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

import variables.pub_var;

public class san_ta_san extends JDialog {
  JPanel panel1 = new JPanel();
  JLabel jLabel1 = new JLabel();
  JLabel jLabel2 = new JLabel();
  JTextField jTextField1 = new JTextField();
  JTextField jTextField2 = new JTextField();

  public san_ta_san(Frame frame, String title, boolean modal) {
   super(frame, title, modal);
   try {
     setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
     jbInit();
     pack();
   }
   catch(Exception e) {
     e.printStackTrace();
   }
  }

  /**
   * Uses a new Frame as owner and is not modal.
   */
  public san_ta_san() {
   this(new Frame(), "san_ta_san", false);
  }

  private void jbInit() throws Exception {
   pub_var.radif1=0;
   pub_var.radif2=0;
   // Absolute positions inside a 400x100 panel, laid out right to left: the first label at 230,
   // the first field at 143, the second label at 100, the second field at 10.
   panel1.setLayout(new XYLayout(400, 100));
   panel1.setBackground(pub_var.tosi);
   jTextField1.setFont(pub_var.adad23);
   jTextField2.setFont(pub_var.adad23);
   jLabel1.setText("از شماره");
   jLabel2.setText("الی");
   jLabel1.setFont(pub_var.times_bold16);
   jLabel2.setFont(pub_var.times_bold16);
   panel1.add(jLabel1, new XYConstraints(230, 20, 70, -1));
   panel1.add(jLabel2, new XYConstraints(100, 20, 70, -1));
   this.getContentPane().add(panel1,java.awt.BorderLayout.CENTER);
   panel1.add(jTextField1, new XYConstraints(143, 20, 77, -1));
   panel1.add(jTextField2, new XYConstraints(10, 20, 80, -1));
   jTextField1.addKeyListener(new KeyAdapter () {
    public void keyPressed(java.awt.event.KeyEvent e) {
     // Enter in a blank first field does nothing.
     if (e.getKeyCode()==e.VK_ENTER && jTextField1.getText().trim().length() != 0)  {
       jTextField2.requestFocus(true);
     }
     if (e.getKeyCode()==e.VK_ESCAPE) exit_proc();
   }
   });
   jTextField2.addKeyListener(new KeyAdapter () {
    public void keyPressed(java.awt.event.KeyEvent e) {
      if (e.getKeyCode()==e.VK_ENTER && jTextField2.getText().trim().length() != 0)  {
       // Non-numeric or empty text in either field is reported and the range is not set. Equal values pass;
       // 5 then 3 is rejected.
       try {
       // A second number below the first shows a message and keeps the dialog open.
       if (Integer.valueOf(jTextField2.getText().trim()).intValue() < Integer.valueOf(jTextField1.getText().trim()).intValue()) {
        JOptionPane.showConfirmDialog(null,"عدد دوم کوچکتر از عدد اول میباشد");
       }
      else {
        // Example: entering 3 and 7 sets radif1 to 3 and radif2 to 7 before closing.
        int snno_beg =Integer.valueOf(jTextField1.getText().trim()).intValue();
        int snno_end =Integer.valueOf(jTextField2.getText().trim()).intValue();
        pub_var.radif1=snno_beg;
        pub_var.radif2=snno_end;
        exit_proc();
       }
       }
       catch (NumberFormatException ex) {
        JOptionPane.showMessageDialog(null,"لطفا عدد صحیح وارد کنید");
        // Focus returns to the first field so both numbers can be corrected.
        jTextField1.requestFocus(true);
       }
      }
      if (e.getKeyCode()==e.VK_ESCAPE) exit_proc();
    }
   });
   jTextField1.requestFocus(true);
   this.addWindowListener(new WindowAdapter() {
    public void windowClosing(WindowEvent e) {
      exit_proc();
     }
    public void windowOpened( WindowEvent e ){
      jTextField1.requestFocus(true);
    }
   });
 }
/**
 * Shared by Esc in both fields, window closing and a successful entry.
 */
public void exit_proc() {
  this.getContentPane().removeAll();
  dispose();
  System.gc();
  }
}
