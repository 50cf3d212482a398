/*
 * Prints one page on the default printer as soon as the dialog is built. The constructor keeps the
 * caller's image, and jbInit submits the dialog itself as a Printable job sized to A4 portrait.
 * The print service then calls print back, which draws nothing on its first call and, on later
 * calls, draws a centred report-date header, the image and a fixed footer line. The job-listener
 * callbacks dispose the dialog when the job transfers, fails, is cancelled or reports no more
 * events.
 */
package teltevia;

import com.borland.dx.sql.dataset.QueryDataSet;

import java.awt.BasicStroke;
import java.awt.BorderLayout;
import java.awt.Canvas;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.awt.event.WindowEvent;
import java.awt.font.TextLayout;
import java.awt.print.PageFormat;
import java.awt.print.Printable;

import javax.print.Doc;
import javax.print.DocFlavor;
import javax.print.DocPrintJob;
import javax.print.PrintException;
import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.print.SimpleDoc;
import javax.print.attribute.DocAttributeSet;
import javax.print.attribute.HashDocAttributeSet;
import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.Copies;
import javax.print.attribute.standard.MediaPrintableArea;
import javax.print.attribute.standard.OrientationRequested;
import javax.print.event.PrintJobEvent;
import javax.print.event.PrintJobListener;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import variables.pub_var;

public class chap_clipboard extends JDialog implements Printable,PrintJobListener{

   TextLayout layout;
   Font fon7, fon9 , fon10 ,fon11, fon12, fon13, fon14, fon15, fon20;
   /**
    * Sentinel -1 means print has not been called yet. The first call stores the page index here
    * and draws nothing. Because nothing in this class resets it, every later call draws.
    */
   int last_page = -1;
   int p_no = 0;
   /**
    * Left at 0, so only page index 0 exists; print returns NO_SUCH_PAGE for index 1 and above.
    */
   int tot_page = 0;
   JPanel panel1 = new JPanel();
   BorderLayout borderLayout1 = new BorderLayout();
   QueryDataSet queryDataSet1;
   /**
    * Width in points used to centre text horizontally: x = (565 - text width) / 2.
    */
   final int PageWidth = 565;
   Image img_in;




 /**
  * Printing starts from this constructor through jbInit, so the job is submitted after pack() and
  * before the caller gets the dialog back.
  */
 public chap_clipboard(Frame frame, String title, boolean modal,Image img) {
    super(frame, title, modal);
    img_in=img;
    try {
      this.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
      pack();
      jbInit();
      }
      catch(Exception exception) {
        exception.printStackTrace();
    }

  }


  private void jbInit() throws Exception {
      this.panel1.setLayout(borderLayout1);
      this.getContentPane().add(panel1, BorderLayout.CENTER);
       
      // With SERVICE_FORMATTED.PRINTABLE the service does the rendering by calling this object's
      // print(Graphics, PageFormat, int) for each page.
      DocFlavor flavor = DocFlavor.SERVICE_FORMATTED.PRINTABLE;
      // If no default printer is configured this returns null, and the user is told so.
      PrintService printService =PrintServiceLookup.lookupDefaultPrintService();
      if (printService == null) {
        JOptionPane.showMessageDialog(this, "No default printer is configured.");
        dispose();
        return;
      }
      DocPrintJob job = printService.createPrintJob();
      // Registering the dialog as listener ties its lifetime to the job, since the callbacks below
      // dispose it.
      job.addPrintJobListener(this);
      
      PrintRequestAttributeSet pras = new HashPrintRequestAttributeSet();
      
      int nCopies = 1;
      pras.add(new Copies(nCopies));
      //MediaPrintableArea(int x,int y,int w,int h, int u)
      //x,y upper left corner
      //w,h is width and height of the printable area
      //u units of x,y,w,h (use 1000 for millimeters)
      pras.add(new MediaPrintableArea(0, 0, 210, 297, MediaPrintableArea.MM));      
      pras.add( OrientationRequested.PORTRAIT ); 

      DocAttributeSet das = new HashDocAttributeSet();

     
      // The dialog itself is the print data; das is empty, so no document attributes are
      // requested.
      Doc doc = new SimpleDoc(this,flavor,das);

      try {
          job.print(doc,pras);
                  
           }  
           catch (PrintException pe) {
           pe.printStackTrace();
           JOptionPane.showMessageDialog(this, pe.getMessage());
           dispose();
           }

}
  

  /**
   * Transfer complete, cancel, failure and no-more-events each dispose the dialog, so one job may
   * call dispose several times; completed and requires-attention do nothing.
   */
  public void printDataTransferCompleted(PrintJobEvent e) {
      dispose();
  }

  public void printJobCanceled(PrintJobEvent pje) {
      dispose();
  }

  public void printJobCompleted(PrintJobEvent pje) {
  
  }

  public void printJobFailed(PrintJobEvent pje) {
      dispose();
  }

  public void printJobNoMoreEvents(PrintJobEvent pje) {
      dispose();
  }

  public void printJobRequiresAttention(PrintJobEvent pje) {
      
  }




  public int print(Graphics g, PageFormat pageFormat, int pageIndex) {


    // Page indices above tot_page end the job; with tot_page 0 only index 0 is rendered.
    if(pageIndex>tot_page) {
       
      return NO_SUCH_PAGE;
      }
   else {

      // The first call only records the index and still returns PAGE_EXISTS, so nothing is drawn
      // on it.
      if(last_page==-1) {
         last_page = pageIndex;
         }
       else {
        Graphics2D g2d = (Graphics2D)g;
       //below sets appropiate location according to the printer
        g2d.translate(pageFormat.getImageableX(), pageFormat.getImageableY());
        g2d.setStroke(new BasicStroke(1.0f));
        
        g2d.setFont(fon20);
        FontMetrics fm = g2d.getFontMetrics();
                 
        float f=0;
        
       //fill header of report
       String sx="";
       // Builds the report date from the first ten characters of pub_var.date_roz. It takes the
       // pieces at positions 9, 6 and 1 and joins them with slashes in that order.
       sx="تاریخ گزارش  "+pub_var.substr(pub_var.substr(pub_var.date_roz,1,10),9,2)+"/"+
        pub_var.substr(pub_var.substr(pub_var.date_roz,1,10),6,2)+"/"+pub_var.substr(pub_var.substr(pub_var.date_roz,1,10),1,4);
       // Integer division happens before the float assignment: a 165-point string gives (565 -
       // 165) / 2 = 200.
       f = (PageWidth - fm.stringWidth(sx))/2;
       g2d.drawString(sx,f,30);

       Canvas c=new Canvas();
       MediaTracker mt = new MediaTracker(c);
       Image img = img_in;
       // Waiting on the MediaTracker makes sure the image is fully loaded before drawImage; an
       // interrupt is ignored and drawing goes ahead.
       mt.addImage(img,0);
       try {
            mt.waitForID(0);
       }
       catch (InterruptedException ie) {}

       

      // The image is scaled into a fixed 600 by 600 box at y=70, whatever its own size or aspect
      // ratio.
      g2d.drawImage(img,0,70,600,600, c);

       sx="\u062a\u0627\u0626\u06cc\u062f  \u0645\u062f\u06cc\u0631  \u0645\u0627\u0644\u06cc\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u062a\u0627\u0626\u06cc\u062f  \u0645\u062f\u06cc\u0631  \u062d\u0633\u0627\u0628\u062f\u0627\u0631\u06cc\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u062a\u0627\u0626\u06cc\u062f  \u0645\u062f\u06cc\u0631  \u0641\u0631\u0648\u0634\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u062a\u0627\u0626\u06cc\u062f \u0645\u062f\u06cc\u0631 \u0639\u0627\u0645\u0644  ";
       f = (PageWidth - fm.stringWidth(sx))/2;
       // The footer text is centred the same way as the header and sits at y=710.
       g2d.drawString(sx,f,710);
  

      }
   }
  return PAGE_EXISTS;
  }
   




/**
 * Shortens s by one trailing character per pass until fm measures it at or below tol points,
 * returning the longest prefix that fits. For example, with 10-point characters and tol 50,
 * "abcdef" (60) becomes "abcde".
 */
String get_str(String s,FontMetrics fm ,int tol) {
   String temp_str = s;
   int tole = s.length();
   while (fm.stringWidth(temp_str)>tol) {
     tole = tole - 1 < 1 ? 1: tole-1;
     temp_str = substr(s,1,tole);
     }

 return temp_str;
}

/**
 * One-based substring of tol characters: substr("abcdef", 2, 3) is in.substring(1, 4), "bcd". A
 * range past the end throws StringIndexOutOfBoundsException.
 */
static String substr(String in, int beg, int tol) {
 String s="";
 s = in.substring(beg-1,beg+tol-1);
 return s;
}

protected void processWindowEvent(WindowEvent e) {
// super runs first, so the dialog's own DISPOSE_ON_CLOSE handling happens before the cases below.
super.processWindowEvent(e);
switch(e.getID()) {
  case WindowEvent.WINDOW_CLOSING:
       // Closing this dialog also calls pub_var.close_all().
       pub_var.close_all();
       break;
  case WindowEvent.WINDOW_ICONIFIED:
      Toolkit.getDefaultToolkit().beep();
      break;

  case WindowEvent.WINDOW_DEICONIFIED:
       Toolkit.getDefaultToolkit().beep();
       break;

}


}}
