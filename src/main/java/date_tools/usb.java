/*
 * Runs an external program from pub_var.source_path, spins until the file it is expected to leave
 * at c:/abc.txt becomes readable, and sets the shared flag pub_var.usb from the first five
 * characters of that file. The check runs from the constructor through jbInit, so creating the
 * dialog performs it; the dialog itself holds only an empty panel.
 */
package date_tools;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.WindowConstants;

import variables.pub_var;

public class usb extends JDialog 
{
  JPanel panel1 = new JPanel();
  BorderLayout borderLayout1 = new BorderLayout();

  public usb(Frame frame, String title, boolean modal) 
  {
    super(frame, title, modal);
    try 
    {
    setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
    jbInit();
    pack();
    }
    catch(Exception ex) {ex.printStackTrace();}
  }

  public usb() {this(new Frame(), "usb", false);}

  private void jbInit() throws Exception 
  {
  panel1.setLayout(borderLayout1);
  getContentPane().add(panel1);
    try
    {
      File file = new File("c:/abc.txt");
      // The started process is not waited on; the loop below polls for its result file instead.
      ProcessBuilder pb = new ProcessBuilder(pub_var.source_path + "/Persian_fonts/read.exe"  );
      pb.start();
      // wait until read.exe has written its result file
      while ( !file.canRead()  )
          {
          }
      FileInputStream fis = new FileInputStream( "c:/abc.txt" );
      String res = "";
      for(int i=1 ; i<=5 ; i++) {res+= (char) fis.read();}
      if(pub_var.substr( res, 2, 4).compareToIgnoreCase("good")!=0) {pub_var.usb = false;}
      else {pub_var.usb = true;}
      fis.close();
      // Deleting the file makes the next check wait for a freshly written one.
      file.delete();
    }catch(IOException ex){JOptionPane.showMessageDialog(null, ex.getMessage());}
  }

public static void main(String[] args) 
{
   new usb();
}
}
