/*
 * A small non-modal style "please wait" window that shows one animated image chosen by a code
 * number. The constructors store the title text and the code, then call jbInit, which sizes and
 * places the dialog, picks the image and forces an immediate repaint. The repaint lets
 * long-running work that opened the window show it before the work starts.
 */
package date_tools;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.Rectangle;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;

import variables.pub_var;

public class please_wait extends JDialog {

    JPanel panel1 = new JPanel();
    BorderLayout borderLayout1 = new BorderLayout();
    String payam = "";
    int kodom = 0;

    /**
     * kod picks the image in jbInit: 0 to 3 choose one of four files, and any other value keeps
     * the default image. A blank title is replaced by a fixed waiting message.
     */
    public please_wait(Frame frame, String title, boolean modal, int kod) {
      super(frame, title, modal);
      payam = title;
      kodom = kod;
      if (payam.trim().length()==0)
       payam = "لطفا صبر کنید";
      try {
       setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        jbInit();
      }
      catch(Exception ex) {
        ex.printStackTrace();
      }

      
    }
    /**
     * Same as the four-argument constructor, but kodom keeps its initial 0, so the default wait
     * image is shown.
     */
    public please_wait(Frame frame, String title, boolean modal) {
      super(frame, title, modal);
      payam = title;
      if (payam.trim().length()==0)
       payam = "لطفا صبر کنید";
      try {
       setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        jbInit();
      }
      catch(Exception ex) {
        ex.printStackTrace();
      }

      
    }
    private void jbInit() throws Exception {

      panel1.setLayout(borderLayout1);
      getContentPane().add(panel1);
      
      setSize(250,120);
   // Centred across the screen and placed a third of the way down. On a 1024x768 screen, x =
   // (1024-250)/2 = 387 and y = (768-120)/3 = 216.
   int x = (pub_var.Scr_Size.width - 250) / 2;
   int y = (pub_var.Scr_Size.height - 120) / 3;
   setLocation(x,  y);

       JButton jButton2 = new JButton();
	jButton2.setBounds(new Rectangle(106, 106 ));
	jButton2.setBorder(BorderFactory.createEtchedBorder());
	jButton2.setOpaque(true);
	jButton2.setText("");
    ImageIcon ic = new ImageIcon(pub_var.source_path+"/images/wait.gif");
    // kodom selects which icon is shown
    switch (kodom)
    {
        
        case 0  : ic = new ImageIcon(pub_var.source_path+"/images/wait.gif"); break;
        case 1  : ic = new ImageIcon(pub_var.source_path+"/images/jbuilder.gif"); break;
        case 2  : ic = new ImageIcon(pub_var.source_path+"/images/loading.gif"); break;
        case 3  : ic = new ImageIcon(pub_var.source_path+"/images/duke.gif"); break;
    }
	jButton2.setIcon(ic);
	getContentPane().add(jButton2);

   
     // Paints the dialog at once rather than waiting for the event queue, so it appears even when
     // the caller keeps the event thread busy.
     update(getGraphics());
    }
    public static void main(String[] args)
    {
    JDialog jd = new please_wait(new Frame(),"",false);
    jd.setSize(150, 110);
   int x = (pub_var.Scr_Size.width - 150) / 2;
   int y = (pub_var.Scr_Size.height - 70) / 2;
   jd.setLocation(x,  y);
   jd.setVisible(true);
    }

}
