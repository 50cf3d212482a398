/*
 * Prints a paged listing from a supplied query data set to the default printer, using the dialog
 * title as a subheading and four columns per row: two formatted amounts, a shortened name and a
 * code. The constructor counts pages, moves the cursor to the first row and calls jbInit, which
 * builds the fonts and submits the dialog itself as the Printable of a print job. The print
 * service calls print twice per page index. The second call draws the page and advances the shared
 * cursor, which carries the position on to the next page. Most print job events dispose the
 * dialog, while closing the window ends the whole application.
 */
package teltevia;

import com.borland.dx.sql.dataset.QueryDataSet;

import java.awt.BasicStroke;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Graphics2D;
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

public class chap_bed_bes_name extends JDialog implements Printable, PrintJobListener   {
    Font  Fon7,Fon9,Fon10,Fon11,Fon12,Fon13,Fon14,Fon15,Fon20;
    TextLayout layout;
    /**
     * A value of -1 means the next print call for a page is its first request; otherwise the next
     * call draws the recorded page.
     */
    int   last_page =-1;
    int   snno=0,p_no=0;
    BigDecimal    bes,bed;
    /**
     * The row loop allows row_no up to this value, so a page holds 30 rows, the same divisor
     * get_pages uses.
     */
    int   line_per_page=30,tot_page=0,reclen=200;
    final int	PageWidth = 560;
    final int   start_head=130;
    int   x=0,y=0;
    int row_no=0;
    String s="",sar_titr="";
    int string_tol;
    JPanel panel1 = new JPanel();
    BorderLayout borderLayout1 = new BorderLayout();
    QueryDataSet queryDataSet1 = new QueryDataSet();
    
    public chap_bed_bes_name(Frame frame, String title, boolean modal,
    QueryDataSet qds) {
        super(frame,title, modal);
        // The dialog title doubles as the printed subheading.
        sar_titr=title;
        queryDataSet1= qds;
        tot_page=get_pages();
        queryDataSet1.first();
        try {
            setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
            pack();
            jbInit();
            
        }
        catch(Exception ex) {
            ex.printStackTrace();
        }
    }
    
    private void jbInit() throws Exception {
        try {
            
            Fon7 = new Font("Arial",Font.PLAIN, 7);
            Fon9 = new Font("Arial",Font.PLAIN, 9);
            Fon10= new Font("Arial",Font.PLAIN, 10);
            Fon11= new Font("Arial",Font.PLAIN, 11);
            Fon12= new Font("Arial",Font.PLAIN, 12);
            Fon13= new Font("Arial",Font.PLAIN, 13);
            Fon14= new Font("Arial",Font.PLAIN, 14);
            Fon15= new Font("Arial",Font.PLAIN, 15);
            // Fon20 is actually 25 points and is used only for the top heading.
            Fon20= new Font("Arial",Font.PLAIN, 25);
            bes= BigDecimal.valueOf(0);
            bed= BigDecimal.valueOf(0);
        }
        catch(Exception e) {
            JOptionPane.showMessageDialog(this, e.getMessage()); pub_var.close_all();  System.exit(0);
        }
        
        panel1.setLayout(borderLayout1);
        getContentPane().add(panel1, BorderLayout.CENTER);
        
        DocFlavor flavor = DocFlavor.SERVICE_FORMATTED.PRINTABLE;
        PrintService service = PrintServiceLookup.lookupDefaultPrintService();
        // Without a default printer, no job is created: the user is told and the dialog is
        // disposed.
        if (service == null) {
            JOptionPane.showMessageDialog(this, "No default printer is configured.");
            dispose();
            return;
        }
        DocPrintJob job = service.createPrintJob();
        job.addPrintJobListener(this);
        PrintRequestAttributeSet pras = new HashPrintRequestAttributeSet();
        int     nCopies=1; pras.add(new Copies(nCopies));
        // The printable area starts 3 mm in from the corner and is 200 by 290 mm.
        pras.add(new MediaPrintableArea(3,3,200,290,MediaPrintableArea.MM));
        pras.add(OrientationRequested.PORTRAIT);
        DocAttributeSet das = new HashDocAttributeSet();
        Doc doc = new SimpleDoc(this, flavor, das);
        y=start_head;
        try {  job.print(doc, pras); }
        catch (PrintException pe) {  pe.printStackTrace();  JOptionPane.showMessageDialog(this, pe.getMessage());  dispose(); }
    }
    
    public void printDataTransferCompleted(PrintJobEvent e){ this.dispose();   }
    public void printJobCanceled(PrintJobEvent pje){ this.dispose(); }
    public void printJobCompleted(PrintJobEvent pje){}
    public void printJobFailed(PrintJobEvent pje){ this.dispose(); }
    public void printJobNoMoreEvents(PrintJobEvent pje){ this.dispose(); }
    public void printJobRequiresAttention(PrintJobEvent pje){}
    
    public  int print(Graphics g, PageFormat pf,int pageIndex	)
    {
        // Valid indexes run from 0 to tot_page inclusive; 65 rows give tot_page 2 and three pages.
        if(pageIndex >tot_page) {
            return Printable.NO_SUCH_PAGE;
        }
        // each page is requested twice; only the second request draws it
        if (last_page !=-1) {
            p_no=p_no+1;
            last_page=-1;
            Graphics2D g2d = (Graphics2D)g;
            g2d.translate(pf.getImageableX(), pf.getImageableY());
            g2d.setStroke(new BasicStroke(1f));
            NumberFormat nf=NumberFormat.getInstance();
            Line2D.Double line2d = new Line2D.Double();
            row_no=0;
            int     LineSpace=0;
            String  sx="";
            int     j=0;
            g2d.setFont(Fon20);  FontMetrics fm=g2d.getFontMetrics();
            sx=pub_var.nam_man.trim();
            // The division is done on ints before assignment to the float, so the position is a
            // whole number: a 165-pixel heading starts at (565 - 165) / 2 = 200.
            float f = ( 565-fm.stringWidth(sx) )/2;
            g2d.drawString(sx, f ,20);
            
            g2d.setFont(Fon15);  fm=g2d.getFontMetrics();
            sx=sar_titr;
            f = ( 565-fm.stringWidth(sx) )/2;
            g2d.drawString(sx, f ,45);
            
            y=40;
            g2d.setColor(Color.yellow);
            // Yellow bands for the footer at y 735 and the header at y 60 to 85; the page number
            // is centred within 565 pixels at y 747.
            g2d.fillRect(0,735,570,20);
            g2d.setColor(Color.black);
            g2d.setColor(Color.yellow);
            g2d.fillRect(1,60,570,25);
            g2d.setColor(Color.black);
            g2d.setFont(Fon9);  fm=g2d.getFontMetrics(); s=String.valueOf(p_no);
            sx="(\u0635\u0641\u062d\u0647 : "+s+")";  f=(565- fm.stringWidth(sx))/2;  g2d.drawString(sx, f,747);
            
            g2d.draw3DRect(0,60,566,25,true);
            // The body box runs from y 96 to 724, with column separators at x 137, 275 and 530.
            g2d.draw3DRect(0,96,566,628,true);
            g2d.drawLine(0,704,568,704);
            g2d.drawLine(137,97,137,724);
            g2d.drawLine(275,97,275,724);
            g2d.drawLine(530,97,530,724);
            g2d.setFont(Fon15);
            g2d.drawString("\u0645\u0627\u0646\u062f\u0647 \u0628\u0633\u062a\u0627\u0646\u06a9\u0627\u0631",30,77);
            g2d.drawString("\u0645\u0627\u0646\u062f\u0647 \u0628\u062f\u0647\u06a9\u0627\u0631",176,77);
            g2d.drawString("\u0646\u0627\u0645 \u062d\u0633\u0627\u0628",375,77);
            g2d.drawString("\u06a9\u062f \u062d\u0633\u0627\u0628",520,77);
            
            y=113;
            g2d.setFont(Fon13);  fm=g2d.getFontMetrics();
            // Rows start at baseline 113, spaced by the 13-point font's line height plus 5.
            LineSpace = fm.getAscent()+fm.getDescent()+fm.getLeading()+5;
            row_no=1;
            // Stops after 30 rows or as soon as the cursor is no longer on a row of the data set,
            // so an empty set prints only the frame.
            while ( row_no<=line_per_page && queryDataSet1.inBounds() ) {
                g2d.setFont(Fon14);
                fm=g2d.getFontMetrics();
                // Amounts are formatted with the default locale's number format. Each amount is
                // right-aligned: f = 130 minus width, drawn at f + 1 so it ends at 131; the second
                // amount ends at 270.
                sx= nf.format(queryDataSet1.getBigDecimal("mand_bes")  );
                f=130-fm.stringWidth(sx);
                g2d.drawString(sx,f+1,y);
                
                g2d.setFont(Fon14);
                fm=g2d.getFontMetrics();
                sx=	nf.format(queryDataSet1.getBigDecimal("mand_bed")  ) ;
                f=130-fm.stringWidth(sx);
                g2d.drawString(sx,f+140,y);
                
                g2d.setFont(Fon13);
                fm=g2d.getFontMetrics();
                sx=	 queryDataSet1.getString("for_name").toString() ;
                g2d.setFont(Fon14);
                fm=g2d.getFontMetrics() ;
                // Names wider than 260 pixels are cut from the end, then right-aligned to end at
                // 525.
                sx=get_str(sx, fm, 260);
                f=260-fm.stringWidth(sx);
                g2d.drawString(sx,f+265,y);
                
                g2d.setFont(Fon13);
                fm=g2d.getFontMetrics();  sx="";
                sx= String.valueOf(queryDataSet1.getInt("for_code")).trim();
                // The code is left-aligned from x 535, unlike the other columns.
                g2d.drawString(sx,535,y);
                
                g2d.setFont(Fon7);
                // The dotted separator is skipped under the 30th row.
                if(row_no< line_per_page)
                    g2d.drawString(".......................................................................................................................................................................................................................................................................................................",
                    1,y+7);
                
                // After the 30th row, next() leaves the cursor on the next page's first row; with
                // no further row the loop ends and the page is returned.
                if(queryDataSet1.next()) {
                    row_no=row_no+1;
                    y=y+LineSpace;
                }
                else {
                    break;
                }
            }
            y=720;
        }
        else {
            // The first request only records the index and reports the page without drawing
            // anything.
            last_page=pageIndex; return Printable.PAGE_EXISTS;
        }
        return Printable.PAGE_EXISTS;
    }
    
    
    /**
     * Drops characters from the end until the pixel width is at most tol, stopping at one
     * character; an empty string comes back unchanged when tol is not negative.
     */
    String get_str(String s,
    FontMetrics fm,
    int tol
    ){
        String temp_str=s;
        int tole;
        tole=s.length();
        while( fm.stringWidth(temp_str) > tol) {
            tole=( tole-1 ) <1 ? 1 : (tole-1) ;
            temp_str=substr(s,1,tole);
            
        }
        return temp_str;
    }
    
    /**
     * 1-based start plus length: substr("abcdef", 2, 3) returns "bcd".
     */
    static String substr(String in,int beg,int tol){
        return in.substring(beg-1,(beg+tol-1));
    }
    
    protected void processWindowEvent(WindowEvent e) {
        super.processWindowEvent(e);
        switch(e.getID()) {
            case WindowEvent.WINDOW_CLOSING:
            {
                // Closing this window shuts everything through pub_var.close_all and exits the
                // whole program, not only the dialog.
                pub_var.close_all(); System.exit(0);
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
     * With no rows, (0 - 1) / 30 truncates to 0, so a single page index is reported.
     */
    public int  get_pages(){
        int tot_pag=0;
        queryDataSet1.first();
        // Integer division of the row count less one drops a partial page, so (65 - 1) / 30 gives 2.
        tot_pag= (queryDataSet1.getRowCount()-1)/line_per_page;
        queryDataSet1.first();
        return tot_pag;
    }
}
