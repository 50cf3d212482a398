/*
 * Modal-capable dialog that asks for a start and an end voucher number. Enter in the first field
 * moves focus to the second once the first is non-empty. Enter in the second field parses both
 * numbers and checks their order. If they pass, it constructs a sanad for each number in the
 * inclusive range and then closes through exit_proc. Escape in either field or closing the window
 * also goes through exit_proc.
 */
package date_tools;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.BorderLayout;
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

import teltevia.sanad;
import variables.pub_var;

public class shomare_san extends JDialog {
  JPanel panel1 = new JPanel();
  JLabel jLabel1 = new JLabel();
  JLabel jLabel2 = new JLabel();
  JTextField jTextField1 = new JTextField();
  JTextField jTextField2 = new JTextField();

  /**
   * Exceptions from jbInit are only printed, so construction still completes.
   */
  public shomare_san(Frame frame, String title, boolean modal) {
    super(frame, title, modal);
    try {
      setDefaultCloseOperation(DISPOSE_ON_CLOSE);
      jbInit();
      pack();
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  /**
   * Uses a new Frame as owner and a non-modal dialog.
   */
  public shomare_san() {
    this(new Frame(), "shomare_san", false);
  }

  private void jbInit() throws Exception {

    // XYLayout places components at fixed pixel positions; each label sits to the right of its
    // field (label at 230, field at 143; label at 100, field at 10).
    panel1.setLayout(new XYLayout(400, 100));
    panel1.setBackground(pub_var.tosi);
    jTextField1.setFont(pub_var.adad23);
    jTextField2.setFont(pub_var.adad23);
    jLabel1.setText("از سند");
    jLabel2.setText("الی");
    jLabel1.setFont(pub_var.times_bold16);
    jLabel2.setFont(pub_var.times_bold16);
    panel1.add(jLabel1, new XYConstraints(230, 20, 70, -1));
    panel1.add(jLabel2, new XYConstraints(100, 20, 70, -1));

    this.getContentPane().add(panel1, BorderLayout.CENTER);
    panel1.add(jTextField1, new XYConstraints(143, 20, 77, -1));
    panel1.add(jTextField2, new XYConstraints(10, 20, 80, -1));
    jTextField1.addKeyListener(new KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        if (e.getKeyCode() == KeyEvent.VK_ENTER) {
          // An empty first field keeps focus; its content is not parsed until Enter in the second
          // field.
          if(jTextField1.getText().trim().length() ==0)return;
          jTextField2.requestFocus(true);
        }
        if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
          exit_proc();
        }
      }
    });
    jTextField2.addKeyListener(new KeyAdapter() {
          public void keyPressed(KeyEvent e) {
            if (e.getKeyCode() == KeyEvent.VK_ENTER) {
              if(jTextField2.getText().trim().length()==0)return;
              try {
              // Parsing both fields here also catches a non-numeric first field. With 9 and 5, the
              // second is smaller, so a warning appears and the dialog stays open.
              if(Integer.valueOf(jTextField2.getText().trim()).
                 intValue() <
                 Integer.valueOf(jTextField1.getText().trim()).
                 intValue()){
                   JOptionPane.showConfirmDialog(null,"عدد دوم کوچکتر از عدد اول میباشد");
                   return;
                 }
              } catch (NumberFormatException ex) {
                JOptionPane.showMessageDialog(null, "عدد نامعتبر است");
                return;
              }
                 // These parses cannot throw, because the same strings were already parsed inside
                 // the try.
                 int snno_beg = Integer.valueOf(jTextField1.getText().trim()).
                     intValue();
                 int snno_end = Integer.valueOf(jTextField2.getText().trim()).
                     intValue();
                 // print every voucher in the given range
                 for (int snno = snno_beg; snno <= snno_end; snno++) {
                        new sanad(null,"",true,snno);
                 }
                 exit_proc();

            }
            if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
              exit_proc();
            }
          }
        });
        // Runs before the dialog is shown, so windowOpened requests focus again once it is
        // visible.
        jTextField1.requestFocus(true);
    this.addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent e) {
        exit_proc();
      }

      public void windowOpened(WindowEvent e) {
        jTextField1.requestFocus(true);
      }
    });
  }

  /**
   * Shared exit path for Escape, range completion and window closing.
   */
  public void exit_proc() {
    this.getContentPane().removeAll();
    dispose();
    System.gc();
  }

  /**
   * The dialog is modal, so setVisible blocks until it is disposed; only then does System.exit
   * run.
   */
  public static void main(String[] args){
    JDialog jd= new  shomare_san(null,"",true);
    jd.setSize(300,100);
    jd.setVisible(true);
    System.exit(0);
  }
}
