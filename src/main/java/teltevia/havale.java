/*
 * Prints rows from a query dataset as a paged goods-delivery slip, sending it to the default
 * printer as soon as the dialog is built. The constructor puts the cursor on the first row and
 * computes the last page index. jbInit then creates the fonts and submits a print job whose
 * document is this object, so the print service calls back into print for each page. print draws a
 * header from the current row and up to 22 item rows, moving the cursor as it goes, and on the
 * last page adds the quantity total and shipping fields. The cursor, page number, row number and
 * running total carry over between calls, and the job listener callbacks dispose the dialog when
 * the job ends, fails or is cancelled.
 */
package teltevia;

import com.borland.dx.sql.dataset.QueryDataSet;

import date_tools.code_pars;
import date_tools.splm;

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
import java.awt.event.WindowEvent;
import java.awt.font.TextLayout;
import java.awt.geom.Line2D;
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

public class havale extends JDialog implements Printable ,PrintJobListener {
  TextLayout layout;
  String input_form="prints/havale.txt";
  String logo_path = "logo/nexen.jpg";
  String titr_path = "logo/forosh.gif";

  Font fon7,fon9,fon10,fon11,fon12,fon13,fon14,fon15,fon25;
  /**
   * -1 means no page has been recorded yet; print uses it to alternate between recording a page
   * and drawing it.
   */
  int last_page = -1;
  /**
   * Matches the 22 passes of the row loop in print (row_no from 4 up to 25), and get_pages divides
   * by it, so the two must change together.
   */
  int line_per_page=22;
  int tot_page = 0;
  /**
   * Page number shown in the header; it starts at 1 and grows by one on each drawn page.
   */
  int p_no=1;
  int reclen=244;
  final int PageWidth=550;
  final int start_head=130;
  int x=0,y=0,row_no=0;
  String s="";
  int string_tol;

 JPanel panel1 = new JPanel();
 BorderLayout borderLayout1 = new BorderLayout();
 QueryDataSet queryDataSet1;

/**
 * Running quantity total over the rows drawn on every page; it is printed only on the last page.
 */
BigDecimal t_ted=new BigDecimal(0);
/**
 * Row number that continues across pages instead of restarting at 1.
 */
int ro_no=1;
code_pars c_p=new code_pars();

  public havale(Frame frame, String title, boolean modal,QueryDataSet qds) {
    super(frame, title, modal);
    queryDataSet1=qds;
    queryDataSet1.first();
    // get_pages also leaves the cursor on the first row, which is where drawing must start.
    tot_page = get_pages();
    try {
      this.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
      this.pack();
      // jbInit creates the fonts before it calls job.print, and that order matters because print
      // reads them.
      jbInit();
    }
    catch(Exception ex) {
      ex.printStackTrace();
    }
  }


  private void jbInit() throws Exception {
try
{
  fon7=new Font("Arial",Font.PLAIN,7);
  fon9=new Font("Arial",Font.PLAIN,9);
  fon10=new Font("Arial",Font.PLAIN,10);
  fon11=new Font("Arial",Font.PLAIN,11);
  fon12=new Font("Arial",Font.PLAIN,12);
  fon13=new Font("Arial",Font.PLAIN,13);
  fon14=new Font("Arial",Font.PLAIN,14);
  fon15=new Font("Arial",Font.PLAIN,15);
  fon25=new Font("Arial",Font.PLAIN,25);
}
catch(Exception e){
	JOptionPane.showMessageDialog(this,e.getMessage());
	System.exit(0);
}
  panel1.setLayout(borderLayout1);
  this.getContentPane().add(panel1, BorderLayout.CENTER);
  DocFlavor flavor = DocFlavor.SERVICE_FORMATTED.PRINTABLE;
  PrintService printService = PrintServiceLookup.lookupDefaultPrintService();
  // Without a default printer the dialog is disposed and nothing is drawn.
  if (printService == null) {
    JOptionPane.showMessageDialog(this, "No default printer is configured.");
    dispose();
    return;
  }
  DocPrintJob job = printService.createPrintJob();
  job.addPrintJobListener(this);
  PrintRequestAttributeSet pras = new HashPrintRequestAttributeSet();
  int nCopies=1;
  pras.add(new Copies(nCopies));
  // The printable area starts 5 mm from the left and 3 mm from the top and spans 200 by 290 mm.
  pras.add(new MediaPrintableArea(5,3,200,290,MediaPrintableArea.MM));
  pras.add(OrientationRequested.PORTRAIT);

  DocAttributeSet das = new HashDocAttributeSet();
  // The document is this object, so the service calls print(Graphics, PageFormat, int) to render
  // each page.
  Doc doc = new SimpleDoc(this, flavor, das);
     y=start_head;
     try {
		job.print(doc, pras);
	}
     catch (PrintException pe) {
		pe.printStackTrace();
		JOptionPane.showMessageDialog(this, pe.getMessage());
		dispose();
	}
}

         /**
          * This callback and the cancel, fail and no-more-events callbacks dispose the dialog; the
          * completed and requires-attention callbacks do nothing.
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
  // tot_page is the last page index, so with tot_page 1 the indices 0 and 1 print and index 2
  // stops the job.
  if ( pageIndex > tot_page) {
    return NO_SUCH_PAGE;
	}
    // the first call for a page only records it; the next call draws it
    if (last_page!=-1) {
       // Drawing moves the cursor and updates p_no, ro_no and t_ted, so drawing the same page on
       // both calls would skip rows and add quantities twice.
       last_page=-1;
       Graphics2D g2d = (Graphics2D)g;
       g2d.translate(pageFormat.getImageableX(), pageFormat.getImageableY());
       g2d.setStroke( new BasicStroke( 1.0f ) );
       NumberFormat nf=NumberFormat.getInstance();
       Line2D l = new Line2D.Double();
       y=start_head;
       row_no=0;
       int LineSpace=0;
       String sx="";
       int j=80;
       y=50;
       g2d.draw3DRect(150,y,300,40,true);
       g2d.setColor(Color.yellow);
       g2d.fillRect(151,y+1,299,39);
       g2d.setColor(Color.black);
       y=77;
       g2d.setFont(fon25);
       sx="حواله انبار" ;
       FontMetrics fm=g2d.getFontMetrics();
       // Centres the text in a 600-point span: a 200-point title starts at (600-200)/2 = 200, with
       // the integer division done before the float conversion.
       float f=(600-fm.stringWidth(sx))/2;
       g2d.drawString(sx,f ,y);
       y=115;

              sx=queryDataSet1.getInt("factno")+"";

                 sx="شماره حواله :"+sx;
                g2d.setFont(fon15);
                fm=g2d.getFontMetrics();
                g2d.drawString(sx,100,y);
                 // Adding 1 to tot_page turns the last page index into a page count.
                 sx="  صفحه ("+p_no+" از "+(tot_page+1)+")";
                g2d.setFont(fon15);
                fm=g2d.getFontMetrics();
                g2d.drawString(sx,100,y+40);
                p_no++;

             sx=queryDataSet1.getString("factdate");
             // Takes characters 1-4, 6-7 and 9-10 of factdate and prints them in reverse order; a
             // value shorter than 10 characters makes substr throw.
             sx="تاریخ صدور : "+substr(sx,9,2)+"/"+ substr(sx,6,2)+ "/" +substr(sx,1,4) ;
             g2d.setFont(fon15);
             fm=g2d.getFontMetrics();
             // Right-aligns the text so it ends at x = 500, the same edge used for the buyer and
             // phone lines.
             f=500-fm.stringWidth(sx);
             g2d.drawString(sx,f,y);
             y=160;
             g2d.setFont(fon13);
             fm=g2d.getFontMetrics();
             LineSpace=fm.getAscent()+fm.getDescent()+fm.getLeading()+1;

             sx=c_p.cod_to_name(pub_var.substr(queryDataSet1.getString("saheb_hes"),1,9)+"-0"+"   ");
             sx="خریدار : "+sx;
             f=500-fm.stringWidth(sx);
             g2d.drawString(sx,f,y-5);

                     code_pars cp=new code_pars();
                     String h=cp.standard_check_name(queryDataSet1.getString("saheb_hes"));

                     y+=LineSpace+5;
                     // When pub_var.tel is null, a single space is drawn after the label.
                     sx="تلفن : "+((pub_var.tel==null)?" ":pub_var.tel) ;
                     f=500-fm.stringWidth(sx);
                     g2d.drawString(sx,f,y);

             y=225;
             g2d.setFont(fon15);
             fm=g2d.getFontMetrics();
             LineSpace=fm.getAscent()+fm.getDescent()+fm.getLeading()+1;
             s=queryDataSet1.getString("bon_name");

                 sx="<<<   بنگاه محترم : "+s +"   >>>";
                 f=(600-fm.stringWidth(sx))/2;
                 g2d.drawString(sx,f,y);
                 g2d.setFont(fon13);
                 fm=g2d.getFontMetrics();
                 LineSpace=fm.getAscent()+fm.getDescent()+fm.getLeading()+1;
                 y=250;
                 sx="<<<  لطفا کالای مشروحه ذیل را تحویل خریدار نمائید  >>>";
                 f=(600-fm.stringWidth(sx))/2;
                 g2d.drawString(sx,f,y);
                 y=270;
                // The table header band is 45 points high and columns split at x 150, 210 and 490.
                // The lines at 150 and 210 run down to y 720, below the frame, where a short line
                // closes the quantity column.
                g2d.draw3DRect(60,y,470,419,true);
                g2d.setColor(Color.yellow);
                g2d.fillRect(61,y+1,469,44);
                g2d.setColor(Color.black);
                g2d.drawLine(60,y+45,530,y+45);
                g2d.drawLine(150,y,150,y+450);
                g2d.drawLine(210,y,210,y+450);
                g2d.drawLine(490,y,490,y+419);
                g2d.drawLine(150,y+450,220,y+450);
                g2d.setFont(fon15);
                g2d.drawString("واحد",95,270+27);
                g2d.drawString("تعداد",175,270+27);
                g2d.drawString("نام کالا",320,270+27);
                g2d.drawString("ردیف",500,270+27);
                y=330;
                g2d.setFont(fon13);
                fm=g2d.getFontMetrics();
                LineSpace=fm.getAscent()+fm.getDescent()+fm.getLeading()+2;

                row_no=4;
                // row_no runs from 4 to 25, giving at most 22 item rows per page, the same as
                // line_per_page.
                while(row_no<26){

                    // When the cursor reports it is out of bounds, a line of asterisks marks the
                    // end of the items and the loop stops, leaving the rest of the table empty.
                    if(queryDataSet1.inBounds()){


          h=cp.standard_check_name(queryDataSet1.getString("kala_hes"));

          sx=pub_var.vahed;
          g2d.setFont(fon13);
          fm=g2d.getFontMetrics();
          sx=get_str(sx,fm,70);
          // Each column is right-aligned so its clipped text ends at offset plus width: here 60 +
          // 70 = 130, the quantity ends at 205, the name at 480 and the row number at 520.
          f=70-fm.stringWidth(sx);
          g2d.drawString(sx, f+60, y);

                sx=nf.format(queryDataSet1.getBigDecimal("tedad"));
          g2d.setFont(fon14);
          fm=g2d.getFontMetrics();
          sx=get_str(sx,fm,55);
          f=55-fm.stringWidth(sx);
          g2d.drawString(sx, f+150, y);
          // The total keeps growing across pages, so the last page shows the sum of every row
          // drawn.
          t_ted=t_ted.add(queryDataSet1.getBigDecimal("tedad"));



          sx=queryDataSet1.getString("kala_nam");
          g2d.setFont(fon14);
          fm=g2d.getFontMetrics();
          sx=get_str(sx,fm,400);
          f=400-fm.stringWidth(sx);
          g2d.drawString(sx, f+80, y);

          sx=""+ro_no+"";
          g2d.setFont(fon12);
          fm=g2d.getFontMetrics();
          sx=get_str(sx,fm,50);
          f=50-fm.stringWidth(sx);
          g2d.drawString(sx, f+470, y);
          sx="";
          g2d.setFont(fon12);
          fm=g2d.getFontMetrics();
          sx=get_str(sx,fm,50);
          f=50-fm.stringWidth(sx);
          g2d.drawString(sx, f+500, y);


          g2d.setFont(fon7);
          g2d.drawString( "..................................................................................................................................................................................................................................................",61,y+3);
          g2d.setFont(fon11);
          // Moving the cursor here is what makes the next page start at the following row.
          queryDataSet1.next();row_no++;
          y+=LineSpace;
          ro_no++;

                    }
                    else {g2d.setFont(fon15);
                          fm=g2d.getFontMetrics();

                          g2d.drawString( "* * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * *",60,y);


                          break;}

                }

                g2d.setColor(Color.yellow);
                // Yellow footer band under the table; it is painted again on the last page after
                // the totals.
                g2d.fillRect(60,728,470,35);
                g2d.setColor(Color.black);
                y=710;

          // Totals and shipping details appear only on the last page index.
          if(pageIndex==tot_page){
          sx=nf.format(t_ted);
          g2d.setFont(fon14);
          fm=g2d.getFontMetrics();
          sx=get_str(sx,fm,55);
          f=55-fm.stringWidth(sx);
          g2d.drawString(sx, f+150, y);

          g2d.setFont(fon12);
          fm=g2d.getFontMetrics();
          sx="بحروف : ";
          g2d.drawString(sx,488,y);

          // splm().be_horof turns the total into words, which are drawn right-aligned to end at x
          // 485, next to the label.
          s=new splm().be_horof(t_ted);
                       sx=s.trim()+"///";
                       f=200-fm.stringWidth(sx);
                       g2d.drawString(sx, f+285, y);

                g2d.setColor(Color.yellow);
                g2d.fillRect(60,728,470,35);
                g2d.setColor(Color.black);

          g2d.setFont(fon13);
          fm=g2d.getFontMetrics();
          sx=queryDataSet1.getString("haml_tavasot").trim();
          sx=get_str(sx,fm,270);
          f=270-fm.stringWidth(sx);
          g2d.drawString("حمل توسط : ",460,740);
          g2d.drawString(sx, f+185, 740);


          g2d.setFont(fon13);
          fm=g2d.getFontMetrics();
          sx=queryDataSet1.getString("barbari").trim();
          sx=get_str(sx,fm,270);
          f=270-fm.stringWidth(sx);
          g2d.drawString("باربری : ",300,740);
          g2d.drawString(sx, f+27, 740);
          g2d.setFont(fon13);
          fm=g2d.getFontMetrics();
          sx=queryDataSet1.getString("maghsad").trim();
          sx=get_str(sx,fm,130);
          // The text is clipped to 130 points but aligned against 270, so 270 - w - 140 places its
          // end at x 130.
          f=270-fm.stringWidth(sx);
          g2d.drawString("به مقصد :",135,740);
          g2d.drawString(sx, f-140, 740);

        }

 return PAGE_EXISTS ;
}

// On the first call for a page, only record it and report that the page exists, without drawing.
last_page=pageIndex;


return PAGE_EXISTS;
}

 /**
  * Cuts s from the end one character at a time until its width fits within tol points; an empty
  * string, or one that already fits, comes back unchanged.
  */
 String get_str(String s,FontMetrics fm,int tol){
   String temp_str=s;
   int tole=s.length();

   while(fm.stringWidth(temp_str)>tol){

     // The length never drops below 1, so at least one character is kept.
     tole=((tole-1)<1)?1:(tole-1);
     temp_str=substr(s,1,tole);
   }

   return temp_str;
 }
 /**
  * Loads the logo and title images from file paths and waits for each with a MediaTracker. It
  * draws them scaled to 100x100 at (10,5) and to 380x120 at (120,1), and ignores an interrupt
  * during a wait.
  */
 void PrintLogo(Graphics2D g2d){
        Canvas canvas1 = new Canvas();
        MediaTracker mt1 = new MediaTracker(canvas1);
        Image image1 = Toolkit.getDefaultToolkit().createImage(logo_path);
        mt1.addImage(image1, 0);
        try{
                mt1.waitForID(0);

         } catch (InterruptedException e) { }
        g2d.drawImage(image1,10 , 5, 100 , 100, canvas1);
        Canvas canvas2 = new Canvas();
        MediaTracker mt2 = new MediaTracker(canvas2);
        Image image2 = Toolkit.getDefaultToolkit().createImage(titr_path);
        mt2.addImage(image2, 0);
        try{
                mt2.waitForID(0);

         } catch  (InterruptedException e) { }

        g2d.drawImage(image2, 120 , 1 , 380 , 120, canvas2);
 }
 /**
  * Takes a one-based start and a length: substr("abcdef", 2, 3) calls substring(1, 4) and returns
  * "bcd", and a range past the end throws StringIndexOutOfBoundsException.
  */
 static String substr(String in, int beg, int tol){
        return in.substring(beg-1, (beg+tol)-1);

  }
  protected void processWindowEvent(WindowEvent e){
	super.processWindowEvent(e);
	switch (e.getID())
	{
		case WindowEvent.WINDOW_OPENED:

		break;
		case WindowEvent.WINDOW_CLOSING:
	    	// Closing the window ends the whole JVM, not only this dialog.
	    	System.exit(0);
		case WindowEvent.WINDOW_ICONIFIED:
		 	// Iconifying or restoring the dialog sounds a beep, while opening it does nothing
		 	// extra.
		 	Toolkit.getDefaultToolkit().beep();
		break;
		case WindowEvent.WINDOW_DEICONIFIED:
		 	Toolkit.getDefaultToolkit().beep();
		break;

	}
}



  /**
   * Uses integer division of the row count less one, so this is the index of the last page, not
   * the page count. For example, 30 rows gives 1, which means two pages, and 22 rows give 0, one
   * full page that also holds the total.
   */
  public int get_pages(){
    int tot_pag = 0;
    queryDataSet1.first();
    // Integer division truncates toward zero, so an empty dataset gives (0-1)/22 = 0, which means
    // one page.
    tot_pag = ((queryDataSet1.getRowCount()-1)/line_per_page);
    queryDataSet1.first();
    return tot_pag;
  }


}
