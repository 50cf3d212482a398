/*
 * Prints a one-page summary on the default printer when the dialog is constructed. The constructor
 * stores six counts (t1–t6), six amounts (m1–m6), three text values and the anbare string, and
 * fixes tot_page from get_pages. jbInit then derives the fonts from pub_var and submits the dialog
 * itself as a Printable job. The print service calls print, which draws on every second call:
 * logo, title, framed body, one row per count/amount pair, and a total row summing the last five
 * amounts and counts. The job-listener callbacks dispose the dialog when the job ends.
 */
package teltevia;

import java.awt.BasicStroke;
import java.awt.BorderLayout;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.awt.font.TextLayout;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.math.BigDecimal;
import java.text.NumberFormat;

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

public class chap_daste extends JDialog implements Printable,PrintJobListener{
   /**
    * Logo file path, built from pub_var.source_path when the object is created.
    */
   String logopath=pub_var.source_path+"/images/damavand.jpg";
   TextLayout layout;
   Font fon6,fon6b, fon7,fon7b, fon8b,fon9 , fon10 ,fon11,fon11b, fon12, fon13, fon14, fon15, fon20;
   /**
    * Toggle for print's repeated calls: it is -1 before the first call for a page and is reset to
    * -1 after the page is drawn.
    */
   int last_page=-1;
   /**
    * Count of drawn pages shown in the footer; it grows on each drawing call and is not taken from
    * pageIndex.
    */
   int p_no=0;
   BigDecimal bes,bed,man;
   int line_per_page = 31;
   /**
    * Set from get_pages in the constructor; at 0 it limits printing to page index 0.
    */
   int tot_page=0;
   /**
    * Frames and bands are drawn PageWidth+9 = 569 points wide, while titles are centred on a
    * separate 565.
    */
   final int PageWidth = 560;
   final int start_head = 130;   
   int x=0,y=0;
   int row_no=0;
   String s="";
   String anb="";
   String r_kharid, r_forosh,r_cheq;
   

   JPanel panel1 = new JPanel();
   BorderLayout borderLayout1 = new BorderLayout();

   /**
    * Counts (t values) and amounts (m values) are paired row by row. print formats and adds them
    * all, so none of the twelve may be null.
    */
   BigDecimal tkharid;
   BigDecimal tnaghdi;
   BigDecimal tcheque;
   BigDecimal tkamiyo;
   BigDecimal tamani;


   BigDecimal tsayer;

   BigDecimal mkharid;
   BigDecimal mnaghdi;
   BigDecimal mcheque;
   BigDecimal mkamiyo;
   BigDecimal mamani;
   BigDecimal msayer;

  
       
 /** Constructor */
 public chap_daste(Frame frame, String title, boolean modal
                  ,BigDecimal t1,BigDecimal  t2,BigDecimal  t3,BigDecimal  t4,BigDecimal  t5,BigDecimal t6         
                  ,BigDecimal m1,BigDecimal  m2,BigDecimal  m3,BigDecimal  m4,BigDecimal  m5,BigDecimal m6, String ras_kharid, String ras_forosh, String ras_cheq,String anbare) {

    super(frame, title, modal);
    r_kharid=ras_kharid;
    r_forosh=ras_forosh;
    r_cheq=ras_cheq;
    
    tkharid = t1;  mkharid = m1;
    tnaghdi = t2;  mnaghdi = m2;
    tcheque = t3;  mcheque = m3;
    tkamiyo = t4;  mkamiyo = m4;
    tamani = t5;  mamani = m5;
    tsayer = t6;  msayer = m6;
    anb=anbare;
    
    
    // tot_page has to be set before jbInit, because jbInit submits the job and print reads
    // tot_page.
    tot_page = get_pages();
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
    try {
      // Every font comes from pub_var.farsi20 except fon14, which comes from pub_var.adad18; fon20
      // is derived at 25 points.
      fon6=pub_var.farsi20.deriveFont((float)6);        
      fon6b=pub_var.farsi20.deriveFont(Font.BOLD,(float)6);        
      fon7=pub_var.farsi20.deriveFont(Font.PLAIN,(float)7);        
      fon7b=pub_var.farsi20.deriveFont(Font.BOLD,(float)7);        
      fon8b=pub_var.farsi20.deriveFont(Font.BOLD,(float)8);        
      fon9=pub_var.farsi20.deriveFont(Font.PLAIN,(float)9);  
      fon10=pub_var.farsi20.deriveFont(Font.PLAIN,(float)10);
      fon11=pub_var.farsi20.deriveFont(Font.PLAIN,(float)11);
      fon11b=pub_var.farsi20.deriveFont(Font.BOLD,(float)11);
      fon12=pub_var.farsi20.deriveFont(Font.PLAIN,(float)12);
      fon13=pub_var.farsi20.deriveFont(Font.PLAIN,(float)13);
      fon14=pub_var.adad18.deriveFont(Font.PLAIN,(float)14);
      fon15=pub_var.farsi20.deriveFont(Font.PLAIN,(float)15);
      fon20=pub_var.farsi20.deriveFont(Font.PLAIN,(float)25);
            
     
      }
     catch (Exception e) {
       // Any failure here is fatal: the message is shown, close_all runs and System.exit ends the
       // whole application.
       JOptionPane.showMessageDialog(this,e.getMessage());
       pub_var.close_all();
       System.exit(0);
     }



      this.panel1.setLayout(borderLayout1);
      this.getContentPane().add(panel1, BorderLayout.CENTER);
       
      // With this flavour the service renders the document by calling print on this object.
      DocFlavor flavor = DocFlavor.SERVICE_FORMATTED.PRINTABLE;
      PrintService printService =PrintServiceLookup.lookupDefaultPrintService();
      if (printService == null) {
        JOptionPane.showMessageDialog(this, "No default printer is configured.");
        dispose();
        return;
      }
      DocPrintJob job = printService.createPrintJob();
      job.addPrintJobListener(this);
      
      PrintRequestAttributeSet pras = new HashPrintRequestAttributeSet();
      
     int nCopies = 1;
     pras.add(new Copies(nCopies));
     //MediaPrintableArea(int x,int y,int w,int h, int u)
     //x,y upper left corner
     //w,h is width and height of the printable area
     //u units of x,y,w,h (use 1000 for millimeters)
      pras.add(new MediaPrintableArea(0, 0, 208, 296, MediaPrintableArea.MM));      
      pras.add( OrientationRequested.PORTRAIT ); 

      DocAttributeSet das = new HashDocAttributeSet();

     
      // The dialog itself is the print data; das stays empty.
      Doc doc = new SimpleDoc(this,flavor,das);

      y=start_head;
      try {
          job.print(doc,pras);
                  
           }  
           catch (PrintException pe) {
           // On a PrintException the dialog logs the trace, shows the message and disposes itself,
           // matching the job callbacks.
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


    // Indices above tot_page end the job; with tot_page 0 only index 0 prints.
    if(pageIndex>tot_page) {
       
       return NO_SUCH_PAGE;
      }
   else {

      // The first call only records the index and returns PAGE_EXISTS, and the next call draws and
      // resets last_page, so calls alternate between blank and drawn. For example, two calls for
      // index 0 give one drawn page with p_no 1.
      if(last_page==-1) {
         last_page = pageIndex;
         }
       else {
        p_no++;
        last_page=-1;
        Graphics2D g2d = (Graphics2D)g;
       //below sets appropiate location according to the printer
        g2d.translate(pageFormat.getImageableX(), pageFormat.getImageableY());
        g2d.setStroke(new BasicStroke(1.0f));
        // The default-locale NumberFormat groups digits, for example 1234567 becomes 1,234,567 in
        // an English locale.
        NumberFormat nf=NumberFormat.getInstance();
             

      //prints logo
        PrintLogo(g2d);
        row_no=0;
        int LineSpace=0;

               
       String sx="";
       int j=0;
       float f=0;
       g2d.setFont(fon20);
       FontMetrics fm = g2d.getFontMetrics();

       sx=" انبار "+anb;
       // The title is centred on 565: a 165-point string starts at (565 - 165) / 2 = 200.
       f = (565 - fm.stringWidth(sx))/2;
       g2d.drawString(sx,f,60);


       //fill footer with page number
       g2d.setColor(Color.yellow);
       // Yellow footer band from y=735 to 755, behind the page number drawn at y=747.
       g2d.fillRect(0, 735, PageWidth+9, 20);
       g2d.setColor(Color.black);
       g2d.setFont(fon9);
       fm = g2d.getFontMetrics();

       s=String.valueOf(p_no);
       sx="(صفحه : " + s +")";
       f = (565 - fm.stringWidth(sx))/2;

       g2d.drawString(sx,f,747);
              
       
       // Header band: a raised 569 by 20 outline at y=85, then a yellow fill that starts one point
       // inside it.
       g2d.draw3DRect(0,85,PageWidth+9, 20,true);
       g2d.setColor(Color.yellow);
       g2d.fillRect(1, 86, PageWidth+8, 19);
       g2d.setColor(Color.black);

   //fill middle rectangle space
       g2d.draw3DRect(0,110,PageWidth+9, 622,true);
       g2d.drawLine(0,714, PageWidth+9, 714);
   //end fill middle rectangle

       y=start_head;

       g2d.setFont(fon13);
       fm = g2d.getFontMetrics();
       LineSpace = fm.getAscent()+fm.getDescent()+fm.getLeading() + 15;
       
       g2d.setFont(fon15);
       fm = g2d.getFontMetrics();
      
       // Labels sit at x=500 on fixed rows (200, 270, 320, 370, 420, 470, 550). Amounts go at x=30
       // and counts at x=220 on the same rows.
       g2d.drawString("جمع خرید", 500, 200);
       g2d.drawString("فروش نقدی", 500, 270);
       g2d.drawString("فروش چکی", 500, 320);
       g2d.drawString("کامیون", 500, 370);
       g2d.drawString("فروش امانی", 500, 420);
       g2d.drawString("فروش سایر", 500, 470);

       g2d.drawString("جمع فروش", 500, 550);
     
       // Only the first row also shows r_kharid after its count.
       g2d.drawString("( # "+ nf.format(tkharid)+" )       "+"Ras="+ r_kharid, 220, 200);
       g2d.drawString(nf.format(mkharid), 30, 200);
       g2d.drawString("--------------------------------------------------------------------------------------------------------", 30, 230);
     
       g2d.drawString(nf.format(mnaghdi), 30, 270);
       g2d.drawString("( # "+ nf.format(tnaghdi)+" )", 220, 270);

       g2d.drawString(nf.format(mcheque), 30, 320);
       g2d.drawString("( # "+ nf.format(tcheque)+" )", 220, 320);

       g2d.drawString(nf.format(mkamiyo), 30, 370);
       g2d.drawString("( # "+ nf.format(tkamiyo)+" )", 220, 370);

       g2d.drawString(nf.format(mamani), 30, 420);
       g2d.drawString("( # "+ nf.format(tamani)+" )", 220, 420);

       g2d.drawString(nf.format(msayer), 30, 470);
       g2d.drawString("( # "+ nf.format(tsayer)+" )", 220, 470);

       g2d.drawString("--------------------------------------------------------------------------------------------------------", 30, 510);

       // The total amount adds the five rows from mnaghdi to msayer and leaves mkharid out, e.g.
       // 100 + 50 + 0 + 25 + 25 = 200. The count total beside it does the same with the t values
       // and appends r_forosh.
       g2d.drawString(nf.format(mnaghdi.add(mcheque).add(mkamiyo).add(mamani).add(msayer)), 30, 550);
       g2d.drawString("( # "+ nf.format(tnaghdi.add(tcheque).add(tkamiyo).add(tamani).add(tsayer))+" )"+"  Ras="+r_forosh, 220, 550);

       // r_cheq is printed alone below the totals, at y=620.
       g2d.drawString("Ras Cheq = " +r_cheq, 220,620);
       
       

  }
  } return PAGE_EXISTS;
  }
   




/**
 * Drops one trailing character per pass until fm measures the prefix at or below tol points. For
 * example, with 10-point characters and tol 50, "abcdef" (60) becomes "abcde".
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
 * One-based substring of tol characters: substr("abcdef", 2, 3) is substring(1, 4), "bcd". A range
 * past the end throws StringIndexOutOfBoundsException.
 */
static String substr(String in, int beg, int tol) {
 String s="";
 s = in.substring(beg-1,beg+tol-1);
 return s;
}


  /**
   * Returns 0, which makes the report a single page at index 0.
   */
  public int get_pages()  {
   return 0;}



 /**
  * Loads the logo from logopath and blocks on a MediaTracker until it is loaded, ignoring an
  * interrupt. It then draws the logo scaled into 120 by 80 at (1,1), in coordinates already
  * translated to the imageable area.
  */
 void PrintLogo(Graphics2D g2d) {
      //logo of company
      Canvas c=new Canvas();
      MediaTracker mt = new MediaTracker(c);
      Image img = Toolkit.getDefaultToolkit().createImage(logopath);
      mt.addImage(img,0);
      try {
            mt.waitForID(0);
      }
      catch (InterruptedException ie) {}

      g2d.drawImage(img,1,1,120,80, c);
      //end logo of company

}


}
