/*
 * A yes/no dialog that shows a message and reports the choice through pub_var.answer. The Yes
 * button, or Enter on it, sets true; the No button, or Enter on it, sets false; each then disposes
 * the dialog. jbInit resets the answer to false first, so closing the window any other way reads
 * as No. The other constructors delegate to the first. kodom chooses which button takes focus each
 * time the window is activated. When the dialog is modal, the caller can read the answer once
 * setVisible returns.
 */
package date_tools;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

import variables.pub_var;

public class peigam extends JDialog {
  Font myFont = new Font("Times New Roman", Font.BOLD, 17);
  JPanel panel1 = new JPanel();
  BorderLayout borderLayout1 = new BorderLayout();
  Box box1 = Box.createVerticalBox();
  Component component1 = Box.createVerticalStrut(15);
  Component component2 = Box.createVerticalStrut(10);
  Component component3 = Box.createVerticalStrut(15);
  JPanel jPanel1 = new JPanel();
  JPanel jPanel2 = new JPanel();
  FlowLayout flowLayout1 = new FlowLayout();
  FlowLayout flowLayout2 = new FlowLayout();
  JLabel jLabel1 = new JLabel();
  JButton jButton1 = new JButton(); // بله
  Component component4 = Box.createHorizontalStrut(8);
  JButton jButton2 = new JButton(); //خیر
  String Mesag;
  int w, h;
  JDialog inee = this;
  /**
   * 1 gives focus to Yes on activation; any other value gives it to No.
   */
  int kodom = 1;      // tayeen kar default

  public peigam(Frame owner, String title, String Msg, boolean modal, int x, int y) {

    super(owner, title, modal);
    Mesag = Msg; setLocation(x, y);
    this.setResizable(false);
    try {
      this.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
      jbInit();
      pack();
    }
    catch (Exception exception) {
      exception.printStackTrace();
    }
  }
  /**
   * Sets kodom after the delegated constructor has already built the dialog; this still works
   * because kodom is read only when the window is activated.
   */
  public peigam(Frame owner, String title, String Msg, boolean modal, int x, int y,int kodome) {
  this(owner,title,Msg,modal,x,y); 
  kodom=kodome;
  }
  public peigam(Frame owner, String title, String Msg, boolean modal, boolean b, int x, int y) {
  this(owner,title,Msg,modal,x,y);
  }
  public peigam(int x,int y,String Tit)
  {
   // Uses the shared hidden Frame as owner and an empty message, so only the title and the two
   // buttons show.
   this((Frame) null,Tit,"",true,x,y);
  }
  private void jbInit() throws Exception {
    pub_var.answer = false;
    component4 = Box.createHorizontalStrut(8);
    box1 = Box.createVerticalBox();
    panel1.setLayout(borderLayout1);
    jPanel1.setLayout(flowLayout1);
    jPanel2.setLayout(flowLayout2);
    jLabel1.setText(Mesag);
    jLabel1.setFont(myFont);
    jButton1.setText("بله"); 
    jButton1.setFont(myFont);
    jButton1.addActionListener(new ActionListener()
    {public void actionPerformed(ActionEvent e) {
        pub_var.answer=true;
      inee.dispose();
        }});
    jButton1.addKeyListener(new KeyAdapter() {
     public void keyTyped(KeyEvent e) {
     }

     public void keyPressed(KeyEvent e) {
      switch(e.getKeyCode()) {
       case KeyEvent.VK_ENTER: 
         pub_var.answer=true;
         inee.dispose();
         break;
       // Left arrow moves focus to No, which sits left of Yes in the button row.
       case KeyEvent.VK_LEFT:
       jButton2.requestFocus();
         break;
      default:
      }
     }

     public void keyReleased(KeyEvent e) {
     }
    });

    jButton2.setText("خیر");   
    jButton2.addActionListener(new ActionListener()
    {
        public void actionPerformed(ActionEvent e) {
        pub_var.answer=false;
        inee.dispose();
        }});
    jButton2.addKeyListener(new KeyAdapter() {
     public void keyTyped(KeyEvent e) {
     }

     public void keyPressed(KeyEvent e) {
      switch(e.getKeyCode()) {
      case KeyEvent.VK_ENTER:
      pub_var.answer=false;
      inee.dispose();
         break;
      // Right arrow moves focus back to Yes, on the right.
      case KeyEvent.VK_RIGHT:
      jButton1.requestFocus();
         break;
      default:
      }
     }

     public void keyReleased(KeyEvent e) {
     }
    });
    jButton2.setFont(myFont);
    this.getContentPane().add(panel1);
    panel1.add(box1, BorderLayout.NORTH);
    box1.add(component1); box1.add(jPanel1);
    jPanel1.add(jLabel1, BorderLayout.NORTH);
    box1.add(component2);
    box1.add(jPanel2);
    // No is added before the strut and Yes, so in the left-to-right flow No is on the left and Yes
    // on the right.
    jPanel2.add(jButton2);jPanel2.add(component4);
    jPanel2.add(jButton1); box1.add(component3);
    this.addWindowListener(new java.awt.event.WindowAdapter() {
      public void windowActivated(WindowEvent e) {
          if (kodom == 1)
          jButton1.requestFocus(true);
          else jButton2.requestFocus(true);
      }
    });

  }

}
