/*
 * Asks the user for a number range, from and to, prefilled from pub_var.radif1 and radif2 and
 * written back there when accepted. Enter in the first field moves to the second; Enter in the
 * second checks the order and stores both values, while Escape or closing the window leaves
 * without storing. exit_proc is the single exit path for all three cases.
 */
package date_tools;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

import variables.pub_var;

public class  az_sanad_ta_sanad                          extends JDialog
{
 JPanel panel1 = new JPanel();
 JLabel jLabel1 = new JLabel();
 JLabel jLabel2 = new JLabel();
 JTextField jTextField1 = new JTextField();
 JTextField jTextField2 = new JTextField();
 public az_sanad_ta_sanad(Frame frame, String title, boolean modal)
 { super(frame, title, modal);
  try
  {
   
   setDefaultCloseOperation(DISPOSE_ON_CLOSE);
   jbInit();
   pack();
  }
  catch(Exception exception)
  {
   exception.printStackTrace();
  }
 }

 public az_sanad_ta_sanad()
 {this(new Frame(), "az_sanad_ta_sanad", false);
 }

 private void jbInit() throws Exception
 {
  // XYLayout places components at absolute coordinates; each label sits to the right of its field,
  // so the range reads from right to left.
  panel1.setLayout(new XYLayout(400, 100));
  panel1.setBackground(pub_var.tosi);
  jTextField1.setFont(pub_var.adad23);
  jTextField2.setFont(pub_var.adad23);
  jTextField1.setText(pub_var.radif1 + "");
  jTextField2.setText(pub_var.radif2 + "");
  jLabel1.setText(" از ");
  jLabel2.setText("الی");
  jLabel1.setFont(pub_var.times_bold16);
  jLabel2.setFont(pub_var.times_bold16);
  panel1.add(jLabel1,new XYConstraints(230, 20, 70, -1));
  panel1.add(jLabel2,new XYConstraints(100, 20, 70, -1));
  getContentPane().add(panel1, BorderLayout.CENTER);
  panel1.add(jTextField1, new XYConstraints(143, 20, 77, -1));
  panel1.add(jTextField2, new XYConstraints(10, 20, 80, -1));
  
  jTextField1.addKeyListener(new java.awt.event.KeyAdapter()
  {
   public void keyPressed(KeyEvent e)
   {
    // Enter moves on only when the first field is not
    // blank.
    if (e.getKeyCode() == KeyEvent.VK_ENTER && jTextField1.getText().trim().length() !=0)
    {
     jTextField2.requestFocus(true);
    }
    if (e.getKeyCode() == KeyEvent.VK_ESCAPE) exit_proc();
   }
  }
  );

  jTextField2.addKeyListener(new java.awt.event.KeyAdapter()
  {
   public void keyPressed(KeyEvent e)
   {
    // Example: 5 then 3 gives the warning and keeps the dialog open; 3 then 5 stores radif1 = 3
    // and radif2 = 5 and closes. Text that is not a whole number makes Integer.valueOf throw, so
    // nothing is stored.
    if (e.getKeyCode() == KeyEvent.VK_ENTER && jTextField2.getText().trim().length() !=0)
    {
     if (Integer.valueOf(jTextField2.getText().trim()).intValue() <
	 Integer.valueOf(jTextField1.getText().trim()).intValue()
	)
     {
      JOptionPane.showConfirmDialog(
       null,
       "عدد دوم کوچکتر از عدد اول میباشد"
      );
     }
     else 
     {pub_var.radif1 = Integer.valueOf(jTextField1.getText().trim());
      pub_var.radif2 = Integer.valueOf(jTextField2.getText().trim());
      exit_proc();
     }
    }
    // Escape closes without changing radif1 or radif2.
    if (e.getKeyCode() == KeyEvent.VK_ESCAPE) exit_proc();
   }
  });

  jTextField1.requestFocus(true);  
  addWindowListener(new java.awt.event.WindowAdapter()
  {
   public void windowClosing(WindowEvent e)
   {
    exit_proc();
   }

   public void windowOpened(WindowEvent e)
   {jTextField1.requestFocus(true);
   }
  });

 }

 public void exit_proc()
 {
  // Used for Enter, Escape and window closing alike; it stores nothing itself.
  getContentPane().removeAll();
  dispose();
  System.gc();
 }

 public static void main(String[] s)
 {
  JDialog jd = new az_sanad_ta_sanad(null,"",true);
  jd.setSize(300, 100);
  // Modal, so this blocks until exit_proc disposes the dialog.
  jd.setVisible(true);
  System.exit(0);
 }

}
