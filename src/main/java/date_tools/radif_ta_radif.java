/*
 * Collects a from/to row range in two text fields and passes it back through the shared fields
 * pub_var.radif1 and pub_var.radif2. Enter in the first field moves focus to the second. Enter in
 * the second field checks both numbers, stores them and closes the dialog through exit_proc.
 * Escape in either field stores 0 and 0 before closing, so callers treat a zero pair as cancelled.
 * Closing through the window frame calls exit_proc without touching radif1 or radif2, so they keep
 * whatever values they held before.
 */
package date_tools;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

import variables.pub_var;

public class radif_ta_radif extends JDialog {
    
  JPanel panel1 = new JPanel();
  JLabel jLabel1 = new JLabel();
  JLabel jLabel2 = new JLabel();
  JTextField jTextField1 = new JTextField();
  JTextField jTextField2 = new JTextField();
  
  public radif_ta_radif(Frame frame, String title, boolean modal) {
    super(frame, title, modal);
    try {
        setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
      jbInit();
      pack();
    }
    catch(Exception ex) {
      ex.printStackTrace();
    }
  }
  public radif_ta_radif() {
    this(new Frame(), "radif_ta_radif", false);
  }
  private void jbInit() throws Exception {
    // Absolute positions laid out right to left: the first label at x=230, its field at 143, the
    // second label at 100 and its field at 10.
    panel1.setLayout(new XYLayout(400,100));
    panel1.setBackground(pub_var.tosi);
    jTextField1.setFont(pub_var.adad23);
    jTextField2.setFont(pub_var.adad23);
    jLabel1.setText("از ردیف");
    jLabel2.setText("الی");
    jLabel1.setFont(pub_var.times_bold16);
    jLabel2.setFont(pub_var.times_bold16);
    panel1.add(jLabel1,  new XYConstraints(230, 20, 70, -1));
    panel1.add(jLabel2,  new XYConstraints(100, 20, 70, -1));
    getContentPane().add(panel1, BorderLayout.CENTER);
    panel1.add(jTextField1,  new XYConstraints(143, 20, 77, -1));
    panel1.add(jTextField2,  new XYConstraints(10, 20, 80, -1));
    jTextField1.addKeyListener(new KeyAdapter(){
    public void keyPressed(KeyEvent e)
    {
    	if (e.getKeyCode()==KeyEvent.VK_ENTER)
    	{
          // An empty first field keeps focus where it is, so the range cannot be confirmed without
          // a start value.
          if (jTextField1.getText().trim().length()!=0)
    		jTextField2.requestFocus(true);
    	}
   		if (e.getKeyCode()==KeyEvent.VK_ESCAPE)
   		{
		pub_var.radif1=0;
		pub_var.radif2=0;
		exit_proc();
   		}
    }}
      );
    jTextField2.addKeyListener(new KeyAdapter(){
    public void keyPressed(KeyEvent e)
    {
    	if (e.getKeyCode()==KeyEvent.VK_ENTER)
        {
            if (jTextField2.getText().trim().length()!=0)
            {
                int snno_beg,snno_end;
                // Non-numeric text makes Integer.valueOf throw, so a message is shown, exit_proc is
                // not reached and the dialog stays open.
                try
                {
                // Both fields are parsed here and again below. With 5 then 3, a message is shown
                // and the dialog stays open. With 3 then 5, radif1=3 and radif2=5 and the dialog
                // closes. Equal values are accepted.
                if ((Integer.valueOf(jTextField2.getText().trim()).intValue()) < (Integer.valueOf(jTextField1.getText().trim()).intValue()))
                    JOptionPane.showConfirmDialog(null, "عدد دوم کوچکتر از عدد اول میباشد");
                else 
                {
                    snno_beg = Integer.valueOf(jTextField1.getText().trim()).intValue();
                    snno_end = Integer.valueOf(jTextField2.getText().trim()).intValue();
		pub_var.radif1=snno_beg;
		pub_var.radif2=snno_end;
		exit_proc();
                }
                }
                catch (NumberFormatException ex)
                {
                    JOptionPane.showMessageDialog(null, "لطفا عدد وارد کنید");
                }
            }
   	}
   	if (e.getKeyCode()==KeyEvent.VK_ESCAPE)
   	{
		pub_var.radif1=0;
		pub_var.radif2=0;
		exit_proc();
   	}
    }}
      );
    // Focus requested before the window is shown may not take effect, so processWindowEvent
    // requests it again once the window opens.
    jTextField1.requestFocus(true);
  }
protected void processWindowEvent(WindowEvent e)
{
super.processWindowEvent(e) ;
switch(e.getID())
{
case WindowEvent.WINDOW_OPENED :
{
 jTextField1.requestFocus(true);
 break;
 }

case WindowEvent.WINDOW_CLOSING :
 exit_proc();

break ;

}
}
/**
 * Shared exit path for Enter, Escape and window closing. It empties the content pane before
 * disposing the dialog.
 */
public void exit_proc()
{
 this.getContentPane().removeAll();
 this.dispose();
 System.gc();
}
public static void main(String[] args)
{
    // The dialog is modal, so setVisible blocks until it closes, and only then does the process
    // exit.
    JDialog jd = new radif_ta_radif(null,"",true);
    jd.setSize(300, 100);
    jd.setVisible(true);
    System.exit(0);
}
}
