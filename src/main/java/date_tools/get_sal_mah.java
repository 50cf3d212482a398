/*
 * Dialog that asks for two numbers, prefilled from pub_var.date_roz, and hands them back through
 * the shared strings pub_var.rcvd and pub_var.wrtd. Enter in the first field checks that it parses
 * as an int and moves focus; Enter in the second field checks it and accepts. Escape or closing
 * the window cancels. The exits shown all go through exit_proc, which sets both strings and
 * disposes the dialog, so a caller that opened it modal reads them once setVisible returns.
 */
package date_tools;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.BorderLayout;
import java.awt.Color;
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
import javax.swing.SwingConstants;

import variables.pub_var;

public class get_sal_mah extends JDialog  {
  JPanel panel1 = new JPanel();
  JLabel jLabel2 = new JLabel();
  JLabel jLabel3 = new JLabel();
  JTextField rcvd_field = new JTextField(" ");
  JTextField wrtd_field = new JTextField(" ");
JDialog inee;
  public get_sal_mah(Frame frame, String title, boolean modal) {
    super(frame, title, modal);
    inee=this;
    try {
      setDefaultCloseOperation(DISPOSE_ON_CLOSE);
      jbInit();
      pack();
    }
    catch(Exception ex) {
      ex.printStackTrace();
    }
  }

  public static void main(String[] s) {

    // Standalone run: with modal true, setVisible blocks until the dialog is disposed, and then
    // the process exits.
    JDialog jd = new get_sal_mah(null, "", true);
  jd.setSize(400 ,100);
  jd.setLocation(300,300);

  jd.setVisible(true);
  System.exit(0);
  }

  private void jbInit() throws Exception {
    panel1.setLayout(new XYLayout(400, 100));
    panel1.setBackground(pub_var.tosi);
    rcvd_field.setBackground(Color.white);
    wrtd_field.setBackground(Color.white);
    wrtd_field.setFont(pub_var.adad25);
    wrtd_field.setBorder(javax.swing.BorderFactory.createLineBorder(Color.black,1));
    rcvd_field.setFont(pub_var.adad25);
    rcvd_field.setBorder(javax.swing.BorderFactory.createLineBorder(Color.black,1));

    jLabel2.setText("\u0633\u0627\u0644");
    jLabel2.setFont(pub_var.times_Bold20);
    jLabel2.setComponentOrientation(java.awt.ComponentOrientation.RIGHT_TO_LEFT);
    jLabel3.setText("\u0645\u0627\u0647");
    jLabel3.setFont(pub_var.times_Bold20);
    jLabel3.setHorizontalAlignment(SwingConstants.CENTER);

    panel1.add(jLabel2,  new XYConstraints(319, 20, 53, 28));
    panel1.add(rcvd_field,  new XYConstraints(201, 20, 108, -1));
    panel1.add(jLabel3,  new XYConstraints(154, 20, 29, 28));
    panel1.add(wrtd_field,  new XYConstraints(30, 20, 108, -1));

    getContentPane().add(panel1, BorderLayout.CENTER);

    // The fields are prefilled with pieces 1-4 and 6-7 of date_roz.
    rcvd_field.setText(pub_var.substr(pub_var.date_roz,1,4));
    wrtd_field.setText(pub_var.substr(pub_var.date_roz,6,2));


    rcvd_field.addKeyListener(new KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        switch(e.getKeyCode()){
          case(KeyEvent.VK_ENTER):
            try{
            // The parsed value is discarded; only whether parsing succeeds matters. An empty field
            // or letters show the message and keep focus, while any int is accepted.
            Integer.valueOf(rcvd_field.getText().trim()).intValue();
            wrtd_field.requestFocus(true);
            }
            catch(Exception ee){
             JOptionPane.showMessageDialog
              (null,"\u0641\u0642\u0637 \u0639\u062f\u062f \u0645\u0648\u0631\u062f \u0642\u0628\u0648\u0644 \u0645\u06cc\u0628\u0627\u0634\u062f");

            }
            break;
            case(KeyEvent.VK_ESCAPE):
            // Cancelling from the first field clears both outputs, and exit_proc(-1) clears them
            // again.
            pub_var.rcvd="";
            pub_var.wrtd="";
            exit_proc(-1);
            break;
        }

      }
    });
    wrtd_field.addKeyListener(new KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        switch(e.getKeyCode()){
          case(KeyEvent.VK_ENTER):
          try{
            Integer.valueOf(wrtd_field.getText().trim()).intValue();
            exit_proc(1);
          }
          catch(Exception ee){
            JOptionPane.showMessageDialog
              (null,"\u0641\u0642\u0637 \u0639\u062f\u062f \u0645\u0648\u0631\u062f \u0642\u0628\u0648\u0644 \u0645\u06cc\u0628\u0627\u0634\u062f");
          }
          break;
          case(KeyEvent.VK_ESCAPE):
            exit_proc(-1);
          break;
        }

      }
    });


    // Closing the window reaches exit_proc(-1) through this listener and also through
    // processWindowEvent below. Both activation and opening put the focus on the first field.
    this.addWindowListener(new WindowAdapter(){
      public void windowClosing(WindowEvent e){exit_proc(-1);}
      public void windowActivated(WindowEvent e){rcvd_field.requestFocus(true);} } );

  }

protected void processWindowEvent(WindowEvent e) {
 super.processWindowEvent(e);
 switch(e.getID()) {
   case WindowEvent.WINDOW_OPENED :
    rcvd_field.requestFocus(true);
    break;
   case WindowEvent.WINDOW_CLOSING:
    exit_proc(-1);
    break;
 }
}


  /**
   * A kodom of -1 empties both shared strings. Any other value copies both trimmed field texts.
   * The dialog is disposed in both cases.
   */
  public void exit_proc(int kodom){
    if (kodom==-1){
      pub_var.rcvd="";
      pub_var.wrtd="";
    }
    else{
      pub_var.rcvd=rcvd_field.getText().trim();
      pub_var.wrtd=wrtd_field.getText().trim();
    }
   this.dispose();
   System.gc();

}
}
