/*
 * Prints a paged list of rows from a shared query data set to the default printer, each row
 * showing the fax, tel, name and moin fields plus a running row number. The constructor remembers
 * the cursor position, counts pages and moves to the first row, then jbInit builds the fonts and
 * submits the dialog itself as the Printable of a print job. The print service then calls print,
 * which draws a page only on the second request for each index and advances the data set cursor
 * row by row. That cursor position is the only thing carried from one page to the next. Most print
 * job events dispose the dialog, and closing the window puts the cursor back on the remembered
 * row.
 */
package teltevia;

import com.borland.dx.sql.dataset.QueryDataSet;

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

public class chap_ashkhas extends JDialog implements Printable, PrintJobListener  {
    /**
     * Path relative to pub_var.source_path; PrintLogo loads this image again for every page it
     * draws.
     */
    String logopath = pub_var.source_path+"/images/damavand.jpg";
    TextLayout layout;
    
    Font    Fon6,Fon7,Fon8,Fon9,Fon10,Fon11,Fon11f,Fon12,Fon13,Fon14,Fon15,Fon20;
    
    /**
     * A value of -1 means the next print call for a page is its first request; any other value
     * means the first request was recorded and the next call draws the page.
     */
    int last_page =-1;
    int  begin_row=0;
    /**
     * Counts drawn pages for the footer; it starts at 0 so the first drawn page shows 1.
     */
    int  p_no=0;
    BigDecimal  man = new BigDecimal(0);
    /**
     * The row loop runs while row_no is below this value, so a page holds 32 rows, and get_pages
     * divides by the same 32, keeping the page count and the loop in step.
     */
    int  line_per_page=33;
    int  tot_page=0;
    /**
     * Running number for the last column; it is never reset, so numbering continues across pages.
     */
    int  trad = 1;
    int  x=0;
    int  y=0;
    int row_no=0;
    String  s="";
    int     string_tol;
    JPanel panel1 = new JPanel();
    BorderLayout borderLayout1 = new BorderLayout();
    QueryDataSet  queryDataSetx;
    BigDecimal  jam_satr = new BigDecimal(0);
    String  tot_mab="";
    String  tot_ras="";
    String  tot_roz="";
    
    public chap_ashkhas(Frame frame, String title, boolean modal,QueryDataSet qds) {
        super(frame,title,modal);
        queryDataSetx=qds;
        // Saved so that closing the window can return the caller's cursor to this row. get_pages
        // must run before printing because it moves the cursor to the first row.
        begin_row=queryDataSetx.row();
        tot_page=get_pages();
        try {
            setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
            pack();
            jbInit();
        }
        catch(Exception ex) {
            ex.printStackTrace();
            JOptionPane.showMessageDialog(this, ex.getMessage());
            dispose();
        }
    }
    
    private  void jbInit()  throws Exception {
        try {
            Fon6 = pub_var.nazanin.deriveFont(6f);
            Fon7 = pub_var.nazanin.deriveFont(7f);
            Fon8 = pub_var.times_plain18.deriveFont(8f);
            Fon9 = pub_var.nazanin.deriveFont(9f);
            Fon10= pub_var.nazanin.deriveFont(10f);
            Fon11= pub_var.nazanin.deriveFont(11f);
            Fon11f= pub_var.farsi20.deriveFont(11f);
            Fon12= pub_var.nazanin.deriveFont(12f);
            Fon13= pub_var.nazanin.deriveFont(13f);
            Fon14= pub_var.nazanin.deriveFont(14f);
            Fon15= pub_var.nazanin.deriveFont(15f);
            Fon20= pub_var.farsi20.deriveFont(20f);
        }
        catch(Exception e) {
            // A failure to derive the fonts ends the whole application, not just this dialog.
            JOptionPane.showMessageDialog(this, e.getMessage()); pub_var.close_all();  System.exit(0);
        }
        panel1.setLayout(borderLayout1);
        getContentPane().add(panel1, BorderLayout.CENTER);
        DocFlavor flavor = DocFlavor.SERVICE_FORMATTED.PRINTABLE;
        PrintService service = PrintServiceLookup.lookupDefaultPrintService();
        // This throw is outside jbInit's try blocks, so it propagates to the constructor's catch.
        if(service==null) throw new PrintException("No default print service is configured");
        DocPrintJob job = service.createPrintJob();
        // Registering the dialog lets the job events below dispose it once printing ends or fails.
        job.addPrintJobListener(this);
        PrintRequestAttributeSet pras = new HashPrintRequestAttributeSet();
        int     nCopies=1; pras.add(new Copies(nCopies));
        // Requests the full A4 sheet, 210 by 297 mm, starting at the corner.
        pras.add(new MediaPrintableArea(0,0,210,297,MediaPrintableArea.MM));
        pras.add(OrientationRequested.PORTRAIT);
        DocAttributeSet das = new HashDocAttributeSet();
        Doc doc = new SimpleDoc(this, flavor, das);
        // Printing calls back into print on this dialog. If submission fails, the data set is
        // closed before the dialog is disposed.
        try {  job.print(doc, pras); }
        catch (PrintException pe) {  pe.printStackTrace();  queryDataSetx.close();  JOptionPane.showMessageDialog(this, pe.getMessage());  dispose(); }
    }
    
    /**
     * Transfer completion, cancellation, failure and no-more-events each dispose the dialog;
     * completion and attention requests do nothing.
     */
    public void printDataTransferCompleted(PrintJobEvent e){ this.dispose();   }
    public void printJobCanceled(PrintJobEvent pje){ this.dispose(); }
    public void printJobCompleted(PrintJobEvent pje){}
    public void printJobFailed(PrintJobEvent pje){ this.dispose(); }
    public void printJobNoMoreEvents(PrintJobEvent pje){ this.dispose(); }
    public void printJobRequiresAttention(PrintJobEvent pje){}
    
    public  int print(Graphics g, PageFormat pageFormat,int pageIndex){
        // Valid indexes run from 0 to tot_page inclusive, so 70 rows give tot_page 2 and three
        // pages.
        if(pageIndex >tot_page) {
            return Printable.NO_SUCH_PAGE;
        }
        // each page is requested twice; only the second request draws it
        if (last_page !=-1) {
            p_no=p_no+1;
            last_page=-1;
            Graphics2D g2d = (Graphics2D)g;
            // Moves the origin to the printable area so all coordinates below are relative to it.
            g2d.translate(pageFormat.getImageableX(), pageFormat.getImageableY());
            g2d.setStroke(new BasicStroke(1f));
            NumberFormat nf=NumberFormat.getInstance();
            row_no = 0;
            int     LineSpace=0;
            String  sx="";
            PrintLogo(g2d);
            row_no=0; LineSpace=0; sx="";
            g2d.setFont(Fon20);  FontMetrics fm=g2d.getFontMetrics();
            sx = pub_var.nam_man.trim();
            // Centres the heading in a 570-pixel width: a 170-pixel string starts at (570 - 170) /
            // 2 = 200.
            int f = ( 570-fm.stringWidth(sx) )/2;
            g2d.drawString(sx, f ,20);
            g2d.setFont(Fon20.deriveFont(18f));  fm = g2d.getFontMetrics();
            // A non-null but blank temp_str selects the first subheading. Otherwise a non-zero
            // temp_int selects the second, and anything else selects the third. A null temp_str is
            // appended as an empty string.
            if(pub_var.temp_str!=null && pub_var.temp_str.trim().length() == 0)
                sx="\u0644\u064a\u0633\u062a \u0627\u0634\u062e\u0627\u0635 \u0627\u0646\u062a\u062e\u0627\u0628 \u0634\u062f\u0647";
            else if(pub_var.temp_int!=0)
                sx=" \u0644\u064a\u0633\u062a \u0645\u0634\u062a\u0631\u064a\u0627\u0646 \u0627\u0642\u0627\u064a  "+(pub_var.temp_str==null ? "" : pub_var.temp_str.trim());
            else  sx="\u0627\u0634\u062e\u0627\u0635 \u0648\u0627\u0642\u0639 \u062f\u0631 \u0627\u0633\u062a\u0627\u0646 "+(pub_var.temp_str==null ? "" : pub_var.temp_str.trim());

            f = ( 570-fm.stringWidth(sx))/2;
            g2d.drawString(sx, f ,50);
            g2d.setColor(Color.yellow);
            // A yellow footer band at y 770 holds the page number, centred within 550 pixels.
            g2d.fillRect(0,770,565,20);
            g2d.setColor(Color.black);
            g2d.setFont(Fon9);  fm=g2d.getFontMetrics(); s=String.valueOf(p_no);
            sx="(\u0635\u0641\u062d\u0647 : "+s+")";  f=(550- fm.stringWidth(sx))/2;  g2d.drawString(sx,
            f,780);
            // Yellow header band from y 100 to 125; the body box runs from 136 to 764, with column
            // separators at x 90, 260, 490 and 535.
            g2d.draw3DRect(1,100,565,25,true);
            g2d.setColor(Color.yellow); g2d.fillRect(2,101,564,24);
            g2d.setColor(Color.black);
            g2d.draw3DRect(1,136,565,628,true);
            g2d.drawLine(1,742,565,742);
            g2d.drawLine(90,137,90,764);
            g2d.drawLine(260,137,260,764);
            g2d.drawLine(490,137,490,764);
            g2d.drawLine(535,137,535,764);
            g2d.setFont(Fon15);
            g2d.drawString("\u0641\u0627\u0643\u0633",30,115);
            g2d.drawString("\u062a\u0644\u0641\u0646",160,115);
            g2d.drawString("\u0646\u0627\u0645",375,115);
            g2d.drawString("\u0643\u062f",503,115);
            g2d.drawString("\u0631\u062f\u06cc\u0641",540,115);
            y=148;
            g2d.setFont(Fon13);  fm=g2d.getFontMetrics();
            // Row spacing is the 13-point font's full line height plus 5, and the first baseline
            // is at 148.
            LineSpace = fm.getAscent()+fm.getDescent()+fm.getLeading()+5;
            row_no=1;
            while (row_no <line_per_page) {
                g2d.setFont(Fon11); fm=g2d.getFontMetrics();
                sx=queryDataSetx.getString("fax").trim();
                // Each field is right-aligned as edge minus width plus an offset. A 40-pixel fax
                // gives f = 40, drawn at 41 and ending at 81. Tel ends at 253, name at 485, moin
                // at 528 and the number at 565.
                f=80-fm.stringWidth(sx);
                g2d.drawString(sx,f+1,y);
                
                g2d.setFont(Fon10); fm=g2d.getFontMetrics();
                sx=queryDataSetx.getString("tel");
                f=200-fm.stringWidth(sx);
                g2d.drawString(sx,f+53,y);
                
                g2d.setFont(Fon13); fm=g2d.getFontMetrics();
                sx=queryDataSetx.getString("name");
                f=250-fm.stringWidth(sx);
                g2d.drawString(sx,f+235,y);
                
                g2d.setFont(Fon14); fm=g2d.getFontMetrics();
                sx=queryDataSetx.getInt("moin")+"";
                f=100-fm.stringWidth(sx);
                g2d.drawString(sx,f+428,y);
                
                sx=String.valueOf(trad++);
                g2d.setFont(Fon13); fm=g2d.getFontMetrics();
                f=70-fm.stringWidth(sx);
                g2d.drawString(sx,f+495,y);
                
                g2d.setFont(Fon12);
                // The dotted separator is skipped under the 32nd row, the last slot on the page.
                if(row_no< line_per_page-1)
                    g2d.drawString("......................................................................................................................................................................................................................................................................................................",
                    1,y+7);
                g2d.setFont(Fon13);
                // After the 32nd row, next() leaves the cursor on the first row of the following
                // page, which is where the next drawn page begins reading. When no row remains,
                // the page ends early with the cursor on the last row.
                if(queryDataSetx.next()) {
                    row_no=row_no+1; y=y+LineSpace;
                }
                else {
                    return Printable.PAGE_EXISTS;
                }
                
            }
        }
        else  last_page=pageIndex;
        return Printable.PAGE_EXISTS;
    }
    
    
    /**
     * Drops characters from the end one at a time until the pixel width is at most tol, but never
     * shortens below one character. An empty string is returned unchanged when tol is not
     * negative.
     */
    String get_str(String s,FontMetrics fm,int tol){
        String temp_str=s;
        int tole=s.length();
        while(fm.stringWidth(temp_str)>tol) {
            tole=(tole-1)<1 ? 1:(tole-1) ;
            temp_str=substr(s,1,tole);
            
        }
        return temp_str;
    }
    
    /**
     * Takes a 1-based start and a length, so substr("abcdef", 2, 3) is substring(1, 4), giving
     * "bcd".
     */
    static String substr(String in,int beg,int tol){
        return in.substring(beg-1,(beg+tol-1));
    }
    
    /**
     * Closing returns the cursor to the row it held before printing; iconifying and restoring only
     * beep.
     */
    protected void processWindowEvent(WindowEvent e) {
        super.processWindowEvent(e);
        switch(e.getID()) {
            case WindowEvent.WINDOW_CLOSING:
            {
                queryDataSetx.goToRow(begin_row);
            }
            break;
            case WindowEvent.WINDOW_ICONIFIED:
            {
                Toolkit.getDefaultToolkit().beep();
            }
            break;
            case WindowEvent.WINDOW_DEICONIFIED:
            {
                Toolkit.getDefaultToolkit().beep();
            }
            break;
        }
    }
    
    /**
     * With no rows, (0 - 1) / 32 truncates toward zero to 0, so one page index is still reported.
     */
    public int  get_pages(){
        int tot_pag=0;
        // Each page holds line_per_page - 1 rows, so 70 rows give (70 - 1) / 32, which is 2, the
        // index of the last page. It also leaves the cursor on the first row, where printing starts.
        tot_pag= (queryDataSetx.getRowCount()-1)/(line_per_page-1);
        queryDataSetx.first();
        return tot_pag;
    }
    
    void PrintLogo(Graphics2D g2d){
        Canvas c=new Canvas();
        // createImage loads asynchronously, so the tracker blocks until the image is ready. The
        // canvas serves only as the tracker's component and image observer, and an interruption is
        // ignored, so whatever has loaded is drawn.
        MediaTracker mt=new MediaTracker(c);
        Image myImage =  Toolkit.getDefaultToolkit().createImage(logopath);
        mt.addImage(myImage,0);
        try{
            mt.waitForID(0);
        }
        catch(java.lang.InterruptedException ee){
        }
        // Scales the logo into 120 by 80 pixels at the top-left corner.
        g2d.drawImage(myImage,1,1,120,80,c);
    }
    
}
