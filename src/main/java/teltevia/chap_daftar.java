/*
 * Prints an account ledger (debit, credit and running balance per voucher row) for the account
 * whose codes are in pub_var, over the date range pub_var.rcvd to pub_var.wrtd, straight to the
 * default printer. The constructor calls get_pages to load every matching row into queryDataSet1,
 * adding an opening-balance row built from earlier rows. It then shows the az_sanad_ta_sanad
 * dialog and calls go_to_page to copy the chosen page range into qds. Finally jbInit submits this
 * object as a Printable job. print then draws pages from qds in order, carrying the qds cursor,
 * the running balance jam_satr and the page counter p_no from one page to the next. The print-job
 * listener callbacks dispose the dialog when the job ends.
 */
package teltevia;

import com.borland.dx.dataset.SortDescriptor;
import com.borland.dx.sql.dataset.QueryDataSet;

import date_tools.az_sanad_ta_sanad;
import date_tools.code_pars;

import java.awt.BasicStroke;
import java.awt.BorderLayout;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Container;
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
import javax.swing.WindowConstants;

import variables.pub_var;

/**
 * Acts as both the Printable that draws the pages and the listener that closes the dialog once the
 * print job finishes, fails or is canceled; most state is held in fields shared between the
 * data-loading methods and print.
 */
public class chap_daftar extends JDialog implements Printable, PrintJobListener {
    /**
     * Path of the image drawn in the top-left corner of the header by PrintLogo.
     */
    String logopath = pub_var.source_path+"/images/damavand.jpg";
    TextLayout layout;
    Font fon6, fon6b, fon7,fon7b,fon8b, fon9, fon9b, fon10, fon10b ,fon11 , fon11b , fon12 , fon13 , fon14 , fon15 , fon20 ;
    /**
     * last_page is -1 while the next print call for a page is the first of its pair; p_no counts
     * drawn pages from 1 and is compared with tot_page to decide when the totals row is printed.
     */
    int last_page = -1, p_no = 0;
    /**
     * get_pages first fills bes and bed with sums over the loaded range, and go_to_page then
     * replaces them; print shows these values on the totals row of the last page.
     */
    BigDecimal bes, bed, man;
    /**
     * tot_page is first the page count of all loaded rows and is then reset by go_to_page to the
     * page count of the selected range, which is the value print checks.
     */
    int line_per_page = 30, tot_page = 0;
    int reclen = 200;
    final int PageWidth = 560;
    /**
     * Baseline y of the first data row, just below the table frame top at 110.
     */
    final int start_head = 130;
    int x = 0, y = 0, row_no = 0;
    String s = "";
    int string_tol;

    JPanel panel1 = new JPanel();
    BorderLayout borderLayout1 = new BorderLayout();
    /**
     * queryDataSet1 holds every ledger row of the report, including the opening-balance row; qds
     * holds only the rows of the selected pages and is what print walks.
     */
    QueryDataSet queryDataSet1 = new QueryDataSet();
    QueryDataSet qds = new QueryDataSet();
    /**
     * Running balance with credits negative; go_to_page seeds it with the rows before the first
     * selected page, and print carries it across pages.
     */
    BigDecimal jam_satr = new BigDecimal(0);

    String kol = ""; String moin = ""; String taf = "";
    /**
     * When false, print skips the title, logo and account header and draws only the table, footer
     * and totals.
     */
    boolean sar_barg = true;
    public chap_daftar(Frame frame, String title, boolean modal , boolean sar_barg) {
        super(frame, title, modal);
        // Codes are copied as text only so the header can print them after " : ".
        kol = pub_var.kol_cod + "" ; moin = pub_var.moin_cod + ""; taf = pub_var.taf_cod + "";
        this.sar_barg=sar_barg;
        // get_pages must run before go_to_page, because go_to_page reads queryDataSet1, which
        // get_pages fills.
        tot_page = get_pages();
        int xx = (pub_var.Scr_Size.width - 300) / 2;
        int yy = (pub_var.Scr_Size.height - 230) / 2;
        // Defaults to the full range; go_to_page reads radif1 and radif2 only after this modal
        // dialog returns, so any values stored there while it is open take effect.
        pub_var.radif1 = 1;
        pub_var.radif2 = tot_page;
        JDialog jd = new az_sanad_ta_sanad(null, "تعداد کل  =  " + tot_page + " صفحه", true);
        jd.setLocation(xx, yy);
        jd.setSize(300, 100);
        jd.setVisible(true);
        // Rebuilds qds and tot_page for the range, so print uses this count rather than the one
        // from get_pages.
        go_to_page();
        try  {
            setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
            pack();
            // jbInit starts the print job, so printing begins from inside the constructor after
            // qds is ready.
            jbInit();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    private void jbInit() throws Exception {
        try {
            // All fonts are sizes of the one shared farsi20 font. Names do not always match sizes:
            // fon7b is 6 point and fon20 is 25 point.
            fon6 = pub_var.farsi20.deriveFont(6f);
            fon6b = pub_var.farsi20.deriveFont(Font.BOLD, 6f);
             fon7 = pub_var.farsi20.deriveFont(Font.PLAIN, 7f);
             fon7b = pub_var.farsi20.deriveFont(Font.BOLD, 6f);
             fon8b = pub_var.farsi20.deriveFont(Font.BOLD, 8f);
            fon9 = pub_var.farsi20.deriveFont(Font.PLAIN, 9f);
            fon9b = pub_var.farsi20.deriveFont(Font.BOLD, 9f);
            fon10 = pub_var.farsi20.deriveFont(Font.PLAIN, 10f);
            fon10b = pub_var.farsi20.deriveFont(Font.BOLD, 10f);
            fon11 = pub_var.farsi20.deriveFont(Font.PLAIN, 11f);
            fon11b = pub_var.farsi20.deriveFont(Font.BOLD, 11f);
             fon12 = pub_var.farsi20.deriveFont(Font.PLAIN, 12f);
             fon13 = pub_var.farsi20.deriveFont(Font.PLAIN, 13f);
            fon14 = pub_var.farsi20.deriveFont(Font.PLAIN, 14f);
               fon15 = pub_var.farsi20.deriveFont(Font.PLAIN, 15f);
              fon20 = pub_var.farsi20.deriveFont(Font.PLAIN, 25f);
       } catch (Exception e) {
            // A font failure ends the whole application after pub_var.close_all.
            JOptionPane.showMessageDialog(this, e.getMessage());
            pub_var.close_all();
            System.exit(0);
        }

        panel1.setLayout(borderLayout1);
        Container cont = getContentPane();
        cont.add(panel1, BorderLayout.CENTER);
        // SERVICE_FORMATTED.PRINTABLE makes the service call this object's print method to render
        // each page.
        DocFlavor docFlavor = DocFlavor.SERVICE_FORMATTED.PRINTABLE;
        PrintService printService = PrintServiceLookup.lookupDefaultPrintService();
        // Without a default printer nothing is printed and the dialog is disposed.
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
        // Requests a 208 by 296 mm printable area starting at the media origin, in portrait
        // orientation.
        pras.add(new MediaPrintableArea(0, 0, 208, 296, MediaPrintableArea.MM));
        pras.add(OrientationRequested.PORTRAIT);
        DocAttributeSet das = new HashDocAttributeSet();
        Doc doc = new SimpleDoc(this, docFlavor, das);
        // Resets the row baseline before any page is drawn; print resets it again on every drawn
        // page.
        y = start_head;
        try {
            job.print(doc, pras);
        } catch (
        PrintException pe) {
            pe.printStackTrace();
            queryDataSet1.close();
            qds.close();
            JOptionPane.showMessageDialog(this, pe.getMessage());
            dispose();
        }

        // Both datasets are canceled and closed once job.print returns, whether or not it threw.
        queryDataSet1.cancel();
        queryDataSet1.close();
        qds.cancel();
        qds.close();
    }

    /**
     * Each of these end-of-job callbacks disposes the dialog. printJobCompleted and
     * printJobRequiresAttention do nothing.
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
        // Page indexes run from 0 to tot_page minus 1. With tot_page 3, index 3 returns
        // NO_SUCH_PAGE and ends the job.
        if (pageIndex > tot_page - 1) return NO_SUCH_PAGE;
        // each page index is requested twice; only the second call draws
        if (last_page == -1) {
            last_page = pageIndex;
        } else {
            p_no++;
            last_page = -1;

            Graphics2D g2d = (Graphics2D) g;
            // Moves the origin to the imageable corner, so all coordinates below are relative to
            // the printable area.
            g2d.translate(pageFormat.getImageableX(), pageFormat.getImageableY());
            g2d.setStroke(new BasicStroke(1.0f));
            NumberFormat nf = NumberFormat.getInstance();
            row_no = 0;
            int LineSpace = 0;
            String sx = "";
            int j = 0;
            if(sar_barg){
            g2d.setFont(fon20);
            FontMetrics fm = g2d.getFontMetrics();
            sx = pub_var.nam_man.trim();
            // Centers the company name across a 565-unit width. With a width of 165, f is 200.
            float f = (565 - fm.stringWidth(sx)) / 2;
            g2d.drawString(sx, f, 20);
            PrintLogo(g2d);
            g2d.setFont(fon11);
            fm = g2d.getFontMetrics();
            g2d.drawString("کل", 552, 30);
            g2d.drawString("معین", 546, 45);
             g2d.drawString("تفصیلی", 537, 60);
            g2d.drawString(" : "+kol, 496, 30);
            g2d.drawString(" : "+moin, 496, 45);
            g2d.drawString(" : "+taf, 496, 60);
            // Text is right-aligned by subtracting its width from a fixed span. Here the right
            // edge is 300 plus 195, that is 495, so each account name ends just left of the ":
            // code" text at 496.
            f = (300 - fm.stringWidth(pub_var.kol_nam)) ;
            g2d.drawString(pub_var.kol_nam,f + 195, 30);
            f = (300 - fm.stringWidth(pub_var.moin_nam)) ;
            g2d.drawString(pub_var.moin_nam,f + 195, 45);
            f = (300 - fm.stringWidth(pub_var.taf_nam)) ;
            g2d.drawString(pub_var.taf_nam,f + 195, 60);
            // A phone number, if present, takes the line and is right-aligned to 518; otherwise
            // pub_var.mojodi is printed there instead.
            if(pub_var.tel != null &&   pub_var.tel.trim().length()  != 0 ){
            g2d.drawString("تلفن : ", 523, 75);
            f = (300 - fm.stringWidth(pub_var.tel)) ;
            g2d.drawString(pub_var.tel,f + 218, 75);
            }
                else{
            g2d.drawString("موجودی : ", 523, 75);
            f = (300 - fm.stringWidth(pub_var.mojodi+"")) ;
            g2d.drawString(pub_var.mojodi+"",f + 218, 75);
                }

            // The seller name is printed only when a phone number was printed; its right edge is
            // 300 minus 10, that is 290.
            if(pub_var.visit_n != null &&  pub_var.tel != null &&   pub_var.tel.trim().length()  != 0  ){
                g2d.drawString("فروشنده  :", 300, 75);
                f = (300 - fm.stringWidth(pub_var.visit_n)) ;
                g2d.drawString(pub_var.visit_n,f - 10, 75);
            }
            }


            // page number footer
            g2d.setColor(Color.yellow);
            // This yellow band sits below the table frame, which ends at 732, and holds the
            // centered page number.
            g2d.fillRect(0, 735, 564, 20);
            g2d.setColor(Color.black);
            g2d.setFont(fon9);
            FontMetrics fm = g2d.getFontMetrics();
            s = String.valueOf(p_no);
            sx = "(صفحه : " + s + ")";
            float f = (565 - fm.stringWidth(sx)) / 2;
            g2d.drawString(sx, f, 747);
            // column header bar
            g2d.draw3DRect(0, 85, 564, 20, true);
            g2d.setColor(Color.yellow);
            g2d.fillRect(1, 86, 563, 19);
            g2d.setColor(Color.black);
            // table frame and column lines
            g2d.draw3DRect(0, 110, 564, 622, true);
            // The horizontal line at 714 splits off the bottom strip of the frame, where the last
            // page prints its totals at y 728.
            g2d.drawLine(0, 114 + 600, 564, 114 + 600);
            // The column dividers, from left, enclose the Bed/Bes marker (0 to 11), balance,
            // credit, debit, the narrow tike column (246 to 258), description, date, and voucher
            // number (545 to 564).
            g2d.drawLine(11, 111, 11, 732);
            g2d.drawLine(90, 111, 90, 732);
            g2d.drawLine(171, 111, 171, 732);
            g2d.drawLine(246, 111, 246, 732);

            g2d.drawLine(258, 111, 258, 732);
            g2d.drawLine(508, 111, 508, 732);
            g2d.drawLine(545, 111, 545, 732);
            g2d.setFont(fon15);
              g2d.drawString("مانده", 38, 99);
            g2d.drawString("بستانکار", 110, 99);
           g2d.drawString("بدهکار", 194, 99);
            g2d.drawString(" شرح ", 375, 99);
          g2d.drawString("تاریخ", 513, 99);
            g2d.drawString("سند", 545, 99);
            y = start_head;
            g2d.setFont(fon13);

            fm = g2d.getFontMetrics();
            // Row pitch is the full height of the 13-point font plus 5. Thirty rows must fit
            // between 130 and the line at 714.
            LineSpace = fm.getAscent() + fm.getDescent() + fm.getLeading() + 5;
            row_no = 1;
            // rows
            while ((row_no <= line_per_page) && qds.inBounds()) {
                // running balance
                g2d.setFont(fon10);
                // In the running balance a non-zero mab_bes is subtracted; otherwise mab_bed is
                // added. A row with both set counts only its credit. For example, debit 500 then
                // credit 200 gives 500, then 300.
                fm = g2d.getFontMetrics();
                if(qds.getBigDecimal("mab_bes") != null && qds.getBigDecimal("mab_bes").doubleValue() != 0.0)
                    jam_satr =  jam_satr.add(qds.getBigDecimal("mab_bes").negate());
                    else if (qds.getBigDecimal("mab_bed") != null)
                    jam_satr =  jam_satr.add(qds.getBigDecimal("mab_bed"));
                // The absolute balance is right-aligned to 75 plus 13, that is 88. Its sign is
                // shown by the marker at x 1: بس when negative, otherwise بد (zero included).
                sx = nf.format(  jam_satr.abs());
                f = 75 - fm.stringWidth(sx);
                         g2d.drawString(sx, f+13, y);
                //*********************
                    g2d.setFont(fon8b);
                    fm = g2d.getFontMetrics();
                    if( jam_satr.signum() < 0 )
                        g2d.drawString( "بس", 1 ,y);
                    else
                        g2d.drawString( "بد", 1 ,y);
                //*********************
                g2d.setFont(fon10);
                fm = g2d.getFontMetrics();
                    // Credits are right-aligned to 170 and debits to 244, and zero or null amounts
                    // are left blank.
                    if(qds.getBigDecimal("mab_bes") != null && qds.getBigDecimal("mab_bes").doubleValue() != 0.0){
                        sx = nf.format(qds.getBigDecimal("mab_bes"));
                             f = 70  - fm.stringWidth(sx);
                              g2d.drawString(sx, f+100 -5 +5, y);
                    }
                  g2d.setFont(fon10);
                fm = g2d.getFontMetrics();
                    if(qds.getBigDecimal("mab_bed") != null && qds.getBigDecimal("mab_bed").doubleValue() != 0.0){
                        sx = nf.format(qds.getBigDecimal("mab_bed"));
                             f = 70  - fm.stringWidth(sx);
                              g2d.drawString(sx, f+179 -5, y);
                    }
                //*********************
                g2d.setFont(fon6);
                fm = g2d.getFontMetrics();
                // The tike text is right-aligned to 251 in the 6-point font.
                sx = qds.getString("tike");
                f = 15 - fm.stringWidth(sx);
                g2d.drawString(sx,  f+241 -5, y);
                //*********************
                sx = qds.getString("sharh").toString();
                // Descriptions wider than 259 at 12 point drop to 10 point. In both cases get_str
                // cuts the text from the end until it fits 250, with the right edge at about 506.
                g2d.setFont(fon12);
                fm = g2d.getFontMetrics();
                if(fm.stringWidth(sx) > 259 ){
                            g2d.setFont(fon10);
                            fm = g2d.getFontMetrics();
                            sx = get_str(sx , fm ,250);
                              f = 250 - fm.stringWidth(sx);
                              g2d.drawString(sx,  f+256, y);
                }
                else{
                             g2d.setFont(fon12);
                            fm = g2d.getFontMetrics();
                              sx = get_str(sx , fm ,250);
                              f = 250 - fm.stringWidth(sx);
                              g2d.drawString(sx,  f+255, y);
                }

                //*********************
                sx = qds.getString("tarykh").toString();
                // The date ends at 542 and the voucher number at 563, both in small fonts to fit
                // their narrow columns.
                g2d.setFont(fon7);
                fm = g2d.getFontMetrics();
                f = 80 - fm.stringWidth(sx);
                g2d.drawString(sx, f + 462, y);
                //*********************
               g2d.setFont(fon7b);
                fm = g2d.getFontMetrics();
                sx = String.valueOf( qds.getInt("sanadno") ).toString();
                f = 80 - fm.stringWidth(sx);
                g2d.drawString(sx, f + 483, y);
                //*******************************************************************
                // dotted separator below the row
                g2d.setFont(fon13);
                fm = g2d.getFontMetrics();
                g2d.setFont(fon11);
                // The dotted separator is drawn under every row but the thirtieth, which sits just
                // above the totals line.
                if (row_no < line_per_page)
                      g2d.drawString("................................................................................................................................................................................................................................................................................................",  1, y + 7);
                g2d.setFont(fon13);
                // Advancing qds here is what makes the next drawn page start where this one
                // stopped.
                qds.next();
                row_no++;
                y += LineSpace;
            }


            // totals on the last page
            if (p_no == tot_page) {
                // Only the page whose counter equals tot_page gets the totals row. After the loop
                // jam_satr holds the final balance, right-aligned to 91.
                y = 714 + 14 ;
                g2d.setFont(fon10b);
                fm = g2d.getFontMetrics();
                sx = nf.format(  jam_satr.abs());
                f = 83 - fm.stringWidth(sx);
                         g2d.drawString(sx,  f+15 -7, y);
                //*********************
                    g2d.setFont(fon8b);
                    fm = g2d.getFontMetrics();
                    if( jam_satr.signum() < 0 )
                        g2d.drawString( "بس", 1 ,y);
                    else
                        g2d.drawString( "بد", 1 ,y);
                //*********************

                g2d.setFont(fon9b);
                fm = g2d.getFontMetrics();
                // bes and bed were summed by go_to_page over every row from the start of
                // queryDataSet1 to the last selected row, not only the printed ones. A zero total
                // is left blank.
                if(bes.doubleValue() !=0.0){
                sx = nf.format(bes);
                     f = 78  - fm.stringWidth(sx);
                      g2d.drawString(sx, f+99 -10 + 5, y);
                }

                  g2d.setFont(fon9b);
                fm = g2d.getFontMetrics();
                if(bed.doubleValue() !=0.0){
                sx = nf.format(bed);
                     f = 78  - fm.stringWidth(sx);
                      g2d.drawString(sx, f+180 -10, y);
                }
            }
        }

        return PAGE_EXISTS;
    }


    String get_str(String s ,FontMetrics fm,  int tol){
     // Removes one trailing character at a time until the pixel width is at most tol, never going
     // below one character. Text that already fits, including an empty string, is returned
     // unchanged.
     String temp_str = s; int tole = s.length();
       while (  fm.stringWidth(temp_str) > tol) {
            tole = tole - 1 < 1 ? 1 : tole - 1;
            temp_str = substr(s,1,tole);
        }
    return  temp_str;
    }

    static String substr(String in, int beg, int tol) {
        // Takes tol characters starting at the 1-based position beg. For example, substr(cod, 6,
        // 4) returns characters 6 to 9. It throws if the string is shorter than that.
        return in.substring(beg - 1, beg + tol - 1);
    }

    protected void processWindowEvent(WindowEvent e) {
        super.processWindowEvent(e);
        switch (e.getID()) {
        // Closing this window closes pub_var resources and exits the whole application, not just
        // the dialog.
        case WindowEvent.WINDOW_CLOSING:
          pub_var.close_all();
            System.exit(0);
            break;
        case WindowEvent.WINDOW_ICONIFIED:
            Toolkit.getDefaultToolkit().beep();
            break;
        case WindowEvent.WINDOW_DEICONIFIED:
            Toolkit.getDefaultToolkit().beep();
            break;
        }
    }

    public int get_pages() {

        int tot_pag = 0;
        String cond = "";
        try {

          // Builds the account code as kol-moin-taf and passes it through code_pars.standard. The
          // substring filters below read fixed positions 1 to 4 and 6 to 9 of the result.
          String cod = Integer.toString(pub_var.kol_cod).toString().trim()
          + "-" + Integer.toString(pub_var.moin_cod).toString().trim()
          + "-" + Integer.toString(pub_var.taf_cod).toString().trim();
          cod = new code_pars().standard(cod);
          BigDecimal mandeh_az_ghabl = new BigDecimal(0);
          // Only kol set matches on the first four characters of hesabno, kol and moin match on
          // two parts, and all three match hesabno exactly. This query takes only rows dated
          // before rcvd, to build the opening balance.
          if (pub_var.kol_cod != 0 && pub_var.moin_cod == 0 &&
              pub_var.taf_cod == 0
             ) {
              cond =
              "select  mab_bes ,mab_bed ,tike , sharh ,tarykh ,sanadno  ,hes_name ,hesabno ,kol_name ,moin_name ,taf_name  from asnad where substring(hesabno FROM 1  FOR 4)='" +
              substr(cod, 1, 4) + "' AND " +
              "      TARYKH< '" + pub_var.rcvd + "'";
          }
          if (pub_var.kol_cod != 0 && pub_var.moin_cod != 0 &&
              pub_var.taf_cod == 0
             ) {
              cond =
              "select  mab_bes ,mab_bed ,tike , sharh ,tarykh ,sanadno  ,hes_name ,hesabno ,kol_name ,moin_name ,taf_name  from asnad where substring(hesabno FROM 1  FOR 4)='" +
              substr(cod, 1, 4) + "' AND " +
              "      substring(hesabno FROM 6  FOR 4)='" + substr(cod, 6, 4) +
              "' AND " +
              "      TARYKH< '" + pub_var.rcvd + "'";
          }
          if (pub_var.kol_cod != 0 && pub_var.moin_cod != 0 &&
              pub_var.taf_cod != 0) {
              cond =
              "select  mab_bes ,mab_bed ,tike , sharh ,tarykh ,sanadno  ,hes_name ,hesabno ,kol_name ,moin_name ,taf_name  from asnad where hesabno = '" +
              cod.toString() + "' AND TARYKH< '" + pub_var.rcvd + "'";
          }
          pub_var.query(queryDataSet1, cond);

          queryDataSet1.open();
          queryDataSet1.setRowId("sanadno", true);
          // Sums every earlier row, with nulls counted as zero; the opening balance is debit minus
          // credit. For example, bed 1000 and bes 400 give 600.
          if (queryDataSet1.getRowCount() >= 1) {
              queryDataSet1.first();
              bes = queryDataSet1.getBigDecimal("mab_bes") == null ? BigDecimal.ZERO : queryDataSet1.getBigDecimal("mab_bes");
              bed = queryDataSet1.getBigDecimal("mab_bed") == null ? BigDecimal.ZERO : queryDataSet1.getBigDecimal("mab_bed");
              while (queryDataSet1.next()) {
                  if (queryDataSet1.getBigDecimal("mab_bes") != null) bes = bes.add(queryDataSet1.getBigDecimal("mab_bes"));
                  if (queryDataSet1.getBigDecimal("mab_bed") != null) bed = bed.add(queryDataSet1.getBigDecimal("mab_bed"));
              }
              mandeh_az_ghabl = bed.add(bes.negate());
          }

          queryDataSet1.close();
          String condition = "";
          // tik_no_tik 1 keeps rows whose tike is blank or null, 2 keeps rows with non-blank tike,
          // and any other value applies no tike filter.
          switch (pub_var.tik_no_tik) {

          case 1: // بی تیک
              condition = " AND (trim(tike)='' OR tike is null)";
              break;
          case 2: // با تیک
              condition = " AND trim(tike)<>'' ";
              break;
          default: break;
          }
          cond = "";
          // The same three account cases as above, now for rows dated from rcvd to wrtd inclusive,
          // with the tike filter appended.
          if (pub_var.kol_cod != 0 && pub_var.moin_cod == 0 &&
              pub_var.taf_cod == 0
             ) { // kol
              cond =
              "select  mab_bes ,mab_bed ,tike , sharh ,tarykh ,sanadno  ,hes_name ,hesabno ,kol_name ,moin_name ,taf_name  from asnad where substring(hesabno FROM 1  FOR 4)='" +
              substr(cod, 1, 4) + "' AND " +
              "      TARYKH>= '" + pub_var.rcvd + "' AND TARYKH<= '" +
              pub_var.wrtd + "'" + condition;
          }
          if (pub_var.kol_cod != 0 && pub_var.moin_cod != 0 &&
              pub_var.taf_cod == 0
             ) { // moin
              cond =
              "select  mab_bes ,mab_bed ,tike , sharh ,tarykh ,sanadno  ,hes_name ,hesabno ,kol_name ,moin_name ,taf_name  from asnad where substring(hesabno FROM 1  FOR 4)='" +
              substr(cod, 1, 4) + "' AND " +
              "      substring(hesabno FROM 6  FOR 4)='" + substr(cod, 6, 4) +
              "' AND " +
              "      TARYKH>= '" + pub_var.rcvd + "' AND TARYKH<= '" +
              pub_var.wrtd + "'" + condition;

          }
          if (pub_var.kol_cod != 0 && pub_var.moin_cod != 0 &&
              pub_var.taf_cod != 0) { // taf
              cond =
              "select  mab_bes ,mab_bed ,tike , sharh ,tarykh ,sanadno  ,hes_name ,hesabno ,kol_name ,moin_name ,taf_name  from asnad where hesabno = '" +
              cod.toString() + "' AND " +
              "      TARYKH>= '" + pub_var.rcvd + "' AND TARYKH<= '" +
              pub_var.wrtd + "'" + condition;
          }
          pub_var.query(queryDataSet1, cond);
          queryDataSet1.open();
          queryDataSet1.setRowId("sanadno", true);
          // A non-zero opening balance becomes a row of its own, so it enters the running balance
          // like any other row and takes part in the page count.
          if (mandeh_az_ghabl.doubleValue() != 0) {
              queryDataSet1.first();
              queryDataSet1.insertRow(false);
              queryDataSet1.setInt("sanadno", 0);
              queryDataSet1.setString("hesabno", cod);
              // The row gets a date of spaces and voucher number 0, so in the ascending sort below
              // it comes ahead of rows whose dates start with a character above the space. Its
              // description reads "balance brought forward".
              queryDataSet1.setString("tarykh", "        ");
              queryDataSet1.setString("sharh", "مانده قبل");
              // A credit opening balance is stored as a positive mab_bes. For example, -250
              // becomes mab_bes 250 and mab_bed stays unset.
              if (mandeh_az_ghabl.signum() == -1) {
                  queryDataSet1.setBigDecimal("mab_bes",
                                         mandeh_az_ghabl.abs());
              }
              else {
                  queryDataSet1.setBigDecimal("mab_bed",
                                         mandeh_az_ghabl);
              }
          }
          // Descending flags of false sort the rows by date ascending, then by voucher number. The
          // row positions used by go_to_page follow this order.
          queryDataSet1.setSort(new SortDescriptor("",
                                              new String[] {"tarykh", "sanadno"},
                                              new boolean[] {false, false},
                                              null, 0));
          bes = BigDecimal.valueOf(0);
          bed = BigDecimal.valueOf(0);
          // The range totals here include the opening-balance row; man stores their difference,
          // debit minus credit.
          if (queryDataSet1.getRowCount() >= 1) {
              queryDataSet1.first();
              bes = queryDataSet1.getBigDecimal("mab_bes") == null ? BigDecimal.ZERO : queryDataSet1.getBigDecimal("mab_bes");
              bed = queryDataSet1.getBigDecimal("mab_bed") == null ? BigDecimal.ZERO : queryDataSet1.getBigDecimal("mab_bed");
              while (queryDataSet1.next()) {
                  if (queryDataSet1.getBigDecimal("mab_bes") != null) bes = bes.add(queryDataSet1.getBigDecimal("mab_bes"));
                  if (queryDataSet1.getBigDecimal("mab_bed") != null) bed = bed.add(queryDataSet1.getBigDecimal("mab_bed"));
              }
              man = bed.add(bes.negate());
          }

        } catch (Exception e1) {
            // Any failure while querying shows a "no items to report" message, and the page count
            // is still taken from whatever queryDataSet1 then holds.
            JOptionPane.showMessageDialog(null,
                "موردی جهت گزارش وجود ندارد");
            }

         // Rounds the row count up to whole pages of 30. For example, 61 rows give 3 pages and 60
         // rows give 2.
         if (queryDataSet1.getRowCount() % line_per_page != 0)
            tot_pag = queryDataSet1.getRowCount() / line_per_page + 1;
        else
            tot_pag = queryDataSet1.getRowCount() / line_per_page;
        queryDataSet1.first();
        return tot_pag;
    }

    private void go_to_page() {
        qds = new QueryDataSet();
        // qds is opened with the column layout of asnad so that rows copied from queryDataSet1 can
        // be inserted into it.
        pub_var.query(qds, "select  mab_bes ,mab_bed ,tike , sharh ,tarykh ,sanadno  ,hes_name ,hesabno ,kol_name ,moin_name ,taf_name  from asnad where sanadno=-1");
        qds.open();
        qds.setRowId("sanadno", true);
        int beg = 0; int end = 0;
        // Turns the 1-based page range into 0-based row bounds. Pages 2 to 3 give rows 30 to 89.
        beg = (pub_var.radif1 - 1) * line_per_page;
        end = (pub_var.radif2 - 1) * line_per_page + (line_per_page - 1);
        jam_satr = new BigDecimal(0);
        bes = BigDecimal.valueOf(0);
        bed = BigDecimal.valueOf(0);
        queryDataSet1.first();
        // A single pass up to end does two jobs: rows before beg seed jam_satr with the same
        // credit-first rule print uses, and every row up to end adds to bes and bed.
        while (queryDataSet1.inBounds() && (queryDataSet1.row() <= end)) {
            if (queryDataSet1.row() < beg) {
                if (queryDataSet1.getBigDecimal("mab_bes") != null && queryDataSet1.getBigDecimal("mab_bes").doubleValue() != 0.0)
                    jam_satr = jam_satr.add(queryDataSet1.getBigDecimal("mab_bes").negate());
                else if (queryDataSet1.getBigDecimal("mab_bed") != null)
                    jam_satr = jam_satr.add(queryDataSet1.getBigDecimal("mab_bed"));
            }
            if (queryDataSet1.getBigDecimal("mab_bes") != null) bes = bes.add(queryDataSet1.getBigDecimal("mab_bes"));
            if (queryDataSet1.getBigDecimal("mab_bed") != null) bed = bed.add(queryDataSet1.getBigDecimal("mab_bed"));
            // Stops when next reports no further row, so a range past the data ends at the last
            // row.
            if (!queryDataSet1.next()) break;
        }
        // The second pass copies rows beg to end into qds one field at a time; the cursor of
        // queryDataSet1 is left after the copied rows.
        queryDataSet1.goToRow(beg);
        while (queryDataSet1.inBounds() && (queryDataSet1.row() <= end)) {
                   qds.insertRow(false);
                   qds.setBigDecimal("mab_bes",queryDataSet1.getBigDecimal("mab_bes"));
                   qds.setBigDecimal("mab_bed",queryDataSet1.getBigDecimal("mab_bed"));
                   qds.setString("tike",queryDataSet1.getString("tike"));
                   qds.setString("sharh",queryDataSet1.getString("sharh"));
                   qds.setString("tarykh",queryDataSet1.getString("tarykh"));
                   qds.setInt("sanadno",queryDataSet1.getInt("sanadno"));
                   qds.setString("hes_name",queryDataSet1.getString("hes_name"));
                   qds.setString("hesabno",queryDataSet1.getString("hesabno"));
                   qds.setString("kol_name",queryDataSet1.getString("kol_name"));
                   qds.setString("moin_name",queryDataSet1.getString("moin_name"));
                   qds.setString("taf_name",queryDataSet1.getString("taf_name"));
            queryDataSet1.next();
        }
          qds.first();
         // The page count of the copied rows replaces the one from get_pages. For example, 45
         // copied rows give 2 pages.
         if (qds.rowCount() % line_per_page != 0)
            tot_page = qds.rowCount() / line_per_page + 1;
        else
            tot_page = qds.rowCount() / line_per_page;
    }


    void PrintLogo(Graphics2D g2d) {
        Canvas canvas = new Canvas();
        // MediaTracker needs a component, and the Canvas also serves as the image observer in
        // drawImage.
        MediaTracker mt = new MediaTracker(canvas);
        Image image = Toolkit.getDefaultToolkit().createImage(logopath);
        mt.addImage(image, 0);
        try {
            // Blocks until the image has finished loading, so it is fully drawn on this page. An
            // interrupt simply ends the wait.
            mt.waitForID(0);
        } catch (InterruptedException e) {}
        // The logo is scaled into a 120 by 80 box at the top-left, beside the right-aligned header
        // text.
        g2d.drawImage(image,  1 , 1  , 120 , 80  , canvas);
    }
}
