/*
 * A dialog that lets the user pick one of the drive letters C to Z from a combo box and returns
 * the letter through pub_var.temp_str. The constructor's title argument becomes the label text,
 * and the dialog itself gets an empty title. Pressing Enter in the combo box stores the selected
 * letter and disposes the dialog. Closing the window stores an empty string instead.
 */
package date_tools;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.ComponentOrientation;
import java.awt.Frame;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

import variables.pub_var;

public class get_drive_name extends JDialog {
  JPanel panel1 = new JPanel();
  JLabel jLabel1 = new JLabel();
  JComboBox jComboBox1 = new JComboBox();
  String lable_txt="";
  public get_drive_name(Frame frame, String title, boolean modal) {
	// The title argument is kept in lable_txt and later used as the label text; the dialog is
	// created with an empty title.
	super(frame,"", modal);
	lable_txt=title;
    try {
      setDefaultCloseOperation(DISPOSE_ON_CLOSE);
      jbInit();
      pack();
    }
    catch(Exception ex) {
      ex.printStackTrace();
    }

  }
  private void jbInit() throws Exception {
    panel1.setLayout(new XYLayout(400, 100));
    panel1.setBackground(pub_var.tosi);
	jComboBox1.setFont(pub_var.times_bold16);
	jComboBox1.setBackground(Color.white);
	jComboBox1.setForeground(Color.blue);
	jComboBox1.setBorder(BorderFactory.createLineBorder(Color.black,1));
    jComboBox1.setComponentOrientation(ComponentOrientation.UNKNOWN);
    // Twenty-four items are added in order, so index k shows the letter 'C' + k. The switch in the
    // key listener depends on this order.
    jComboBox1.insertItemAt(" C: ", 0);
    jComboBox1.insertItemAt(" D: ", 1);
    jComboBox1.insertItemAt(" E: ", 2);
    jComboBox1.insertItemAt(" F: ", 3);
    jComboBox1.insertItemAt(" G: ", 4);
    jComboBox1.insertItemAt(" H: ", 5);
    jComboBox1.insertItemAt(" I: ", 6);
    jComboBox1.insertItemAt(" J: ", 7);
    jComboBox1.insertItemAt(" K: ", 8);
    jComboBox1.insertItemAt(" L: ", 9);
    jComboBox1.insertItemAt(" M: ",10);
    jComboBox1.insertItemAt(" N: ",11);
    jComboBox1.insertItemAt(" O: ",12);
    jComboBox1.insertItemAt(" P: ",13);
    jComboBox1.insertItemAt(" Q: ",14);
    jComboBox1.insertItemAt(" R: ",15);
    jComboBox1.insertItemAt(" S: ",16);
    jComboBox1.insertItemAt(" T: ",17);
    jComboBox1.insertItemAt(" U: ", 18);
    jComboBox1.insertItemAt(" V: ", 19);
    jComboBox1.insertItemAt(" W: ", 20);
    jComboBox1.insertItemAt(" X: ",21);
    jComboBox1.insertItemAt(" Y: ",22);
    jComboBox1.insertItemAt(" Z: ",23);
    // Preselecting index 0 means Enter without any change returns "C".
    jComboBox1.setSelectedIndex(0);
    jLabel1.setText(lable_txt);
    jLabel1.setFont(pub_var.times_bold16);
    jLabel1.applyComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
    // The label sits to the right of the combo box at x 200, with the combo box at x 15.
    panel1.add(jLabel1, new XYConstraints(200, 20, -1, -1));
    getContentPane().add(panel1, BorderLayout.CENTER);
    panel1.add(jComboBox1, new XYConstraints(15, 20, 163, -1));
    jComboBox1.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent e) {
        	if(e.getKeyCode() == KeyEvent.VK_ENTER) {
        	   // For example, index 3 shows " F: " and maps to "F". An index of -1 matches no case
        	   // and leaves temp_str unchanged.
        	   int k=jComboBox1.getSelectedIndex();
        	   switch(k){
        		   case 0:pub_var.temp_str = "C";break;
        		   case 1:pub_var.temp_str = "D";break;
        		   case 2:pub_var.temp_str = "E";break;
        		   case 3:pub_var.temp_str = "F";break;
        		   case 4:pub_var.temp_str = "G";break;
        		   case 5:pub_var.temp_str = "H";break;
        		   case 6:pub_var.temp_str = "I";break;
        		   case 7:pub_var.temp_str = "J";break;
        		   case 8:pub_var.temp_str = "K";break;
        		   case 9:pub_var.temp_str = "L";break;
        		   case 10:pub_var.temp_str = "M";break;
        		   case 11:pub_var.temp_str = "N";break;
        		   case 12:pub_var.temp_str = "O";break;
        		   case 13:pub_var.temp_str = "P";break;
        		   case 14:pub_var.temp_str = "Q";break;
        		   case 15:pub_var.temp_str = "R";break;
        		   case 16:pub_var.temp_str = "S";break;
        		   case 17:pub_var.temp_str = "T";break;
        		   case 18:pub_var.temp_str = "U";break;
        		   case 19:pub_var.temp_str = "V";break;
        		   case 20:pub_var.temp_str = "W";break;
        		   case 21:pub_var.temp_str = "X";break;
        		   case 22:pub_var.temp_str = "Y";break;
        		   case 23:pub_var.temp_str = "Z";break;
        	   }
        	      // The dialog closes on every Enter, whether or not a case above matched.
        	      exit_proc();
	      }
       }
    });
    addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
               // Closing the window clears temp_str first, so a previous choice is not returned by
               // mistake.
               pub_var.temp_str="";
               exit_proc();
            }
            public void windowActivated(WindowEvent e) {
               // Focus returns to the combo box on each activation, so the keyboard goes straight
               // to the list.
               jComboBox1.requestFocus(true);
            }
          });
  }
  public void exit_proc() {
    // Called both after Enter and on window closing. It clears the content, disposes the dialog
    // and requests garbage collection.
    this.getContentPane().removeAll();
    this.dispose();
    System.gc();
  }
}
