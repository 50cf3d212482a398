/*
 * Shows a fixed-layout dialog with an icon label and a single button, both loaded from the images
 * folder under pub_var.source_path. Each repaint loads a second image, waits until it is ready and
 * draws it at the top-left corner over the components.
 */
package date_tools;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Rectangle;
import java.awt.Toolkit;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.border.BevelBorder;

import variables.pub_var;

public class Sabr extends JDialog
{//===========================================
 String payam;
 JLabel jLabel1 = new JLabel();
 JButton jButton1 = new JButton();

 public Sabr(Frame frame, String Title, boolean modal)
 {
  super(frame, "", modal);
  // The Title argument is stored in payam; the window itself is given an empty title.
  payam = Title;
  try
  {//try-1---------------------------------------
   setDefaultCloseOperation(DISPOSE_ON_CLOSE);
   jbInit();
   pack();
  }//try-1---------------------------------------
  catch(Exception exception)
  {//catch-1-------------------------------------
   exception.printStackTrace();
  }
 }

 public Sabr()
 {	this(new Frame(), "", false);
 }

 private void jbInit() throws Exception
 {getContentPane().setLayout(null);
  jLabel1.setBounds(new Rectangle(89, 7, 120, 180));
  jLabel1.setIcon(new ImageIcon(pub_var.source_path+"/images/thumbsup.gif"));
  jButton1.setBounds(new Rectangle(65, 203, 158, 43));
  jButton1.setText("\u0634\u0631\u0648\u0639 \u0633\u0627\u0632\u0645\u0627\u0646\u062f\u0647\u06cc \u0641\u0627\u06cc\u0644\u0647\u0627");
  jButton1.setMargin(getInsets());
  jButton1.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
  getContentPane().add(jButton1);
  getContentPane().add(jLabel1);
 }

 public void paint(Graphics g)
 {super.paint(g);
  Graphics2D grr = (Graphics2D)g;
  grr.setFont(new Font("Curier",Font.PLAIN,17));
  grr.setColor(Color.white);
  Image im1 = Toolkit.getDefaultToolkit().getImage(pub_var.source_path+"/images/magnify.gif");
  Canvas canvas = new Canvas();
  // MediaTracker is used so drawImage gets a fully loaded image; the canvas only serves as the
  // tracker's component and observer.
  MediaTracker mt = new MediaTracker(canvas);
  mt.addImage(im1,0);
  try
  {//try-------------------------------
   // If the wait is interrupted, the image is drawn with whatever has loaded so far.
   mt.waitForID(0);
  }//try-------------------------------
  catch(InterruptedException e)
  {//catch-----------------------------
  }//catch-----------------------------
  grr.drawImage(im1,10,10,canvas);
 }

 public static void main(String[] s)
 {JDialog jd = new Sabr(null,"\u0634\u0631\u0648\u0639 \u0633\u0627\u0632\u0645\u0627\u0646\u062f\u0647\u06cc \u0641\u0627\u06cc\u0644\u0647\u0627",true);
  // The dialog is modal, so this call blocks until the user closes it.
  jd.setVisible(true);
  jd.dispose();
  System.exit(0);
 }
}
