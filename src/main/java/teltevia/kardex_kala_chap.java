/*
 * Prints a card of invoice rows as a paged A4 table on the default printer, with a running stock
 * column worked out while drawing. The constructor counts pages with get_pages, which leaves the
 * cursor on the first row, and jbInit sends the dialog itself as a Printable. Each drawing pass of
 * print reads up to 40 rows forward from the shared cursor and carries mandeh from row to row.
 * Because of that, both the rows and the stock continue across pages only when the pages are drawn
 * in order. Listener callbacks close the dialog when data transfer completes, or when the job
 * fails, is cancelled or has no more events.
 */
package teltevia;

import com.borland.dx.sql.dataset.QueryDataSet;

import java.awt.BasicStroke;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Graphics2D;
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

/**
 * Prints a card as the card screens hold it (mablagh, fi, tedad, noe_factor, factdate, factno)
 * with the running stock of its subject. noe 1 is the goods card (kardex_kala, kardex_fani: the
 * person's name in saheb_nam); 2 the person card (kardex_ashkhas) and 3 the sales-agent card
 * (kardex_vasete), whose rows name the goods in kala_nam.
 */
public class kardex_kala_chap extends JDialog implements Printable, PrintJobListener {

    /**
     * -1 between request pairs; otherwise it holds the index of a page whose first request was
     * seen but not yet drawn.
     */
    int last_page = -1;
    /**
     * Footer page number, raised only on drawing passes.
     */
    int page_no = 1;
    /**
     * With 17-point spacing from baseline 85, row 40 sits at 748, inside the frame that ends at
     * 770.
     */
    int line_per_page = 40;
    /**
     * Zero-based index of the last page; it is -1 for an empty dataset, so nothing prints.
     */
    int tot_page = 0;
    int y = 0;
    int row_no = 0;
    /**
     * 1 prints the person name from saheb_nam; any other value prints kala_nam under a goods-name
     * head.
     */
    int noe = 1;
    /**
     * Running stock. It starts at zero for each dialog, changes only on drawing passes and is
     * never reset between pages.
     */
    BigDecimal mandeh = BigDecimal.ZERO;
    JPanel panel1 = new JPanel();
    BorderLayout borderLayout1 = new BorderLayout();
    /**
     * Replaced by the caller's dataset in the constructor; its cursor is the paging state.
     */
    QueryDataSet queryDataSet1 = new QueryDataSet();

    public kardex_kala_chap(Frame owner, String title, boolean modal, QueryDataSet qds, int noe) {
        super(owner, title, modal);
        queryDataSet1 = qds;
        this.noe = noe;
        // Has to run before jbInit, because printing starts inside jbInit and print reads
        // tot_page.
        tot_page = get_pages();
        try {
            setDefaultCloseOperation(DISPOSE_ON_CLOSE);
            pack();
            // Starts the print job; a failure during setup is only written to the stack trace.
            jbInit();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    private void jbInit() throws Exception {
        panel1.setLayout(borderLayout1);
        getContentPane().add(panel1, BorderLayout.CENTER);
        DocFlavor df = DocFlavor.SERVICE_FORMATTED.PRINTABLE;
        PrintService prn_ser = PrintServiceLookup.lookupDefaultPrintService();
        // With no default printer, the dialog closes and nothing is printed.
        if (prn_ser == null) {
            JOptionPane.showMessageDialog(getOwner(), "No default printer is installed.");
            dispose();
            return;
        }

        DocPrintJob job = prn_ser.createPrintJob();
        // The listener methods below dispose the dialog; that is its only cleanup.
        job.addPrintJobListener(this);
        DocAttributeSet da_attr = new HashDocAttributeSet();
        PrintRequestAttributeSet pras = new HashPrintRequestAttributeSet();
        pras.add(new Copies(1));
        // An A4-sized printable area starting 1 mm in from the corner.
        pras.add(new MediaPrintableArea(1, 1, 210, 297, MediaPrintableArea.MM));
        pras.add(OrientationRequested.PORTRAIT);
        Doc doc = new SimpleDoc(this, df, da_attr);
        try {
            job.print(doc, pras);
        } catch (PrintException e) {
            e.printStackTrace();
            JOptionPane.showMessageDialog(getOwner(), e.getMessage());
            dispose();
        }
    }

    /**
     * Closes the dialog as soon as the data is handed to the printer.
     */
    public void printDataTransferCompleted(PrintJobEvent pje) {
        dispose();
    }

    public void printJobCanceled(PrintJobEvent pje) {
        dispose();
    }

    /**
     * Completion alone does not close the dialog; the other end-of-job callbacks do.
     */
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

    /**
     * Draws the title, the head band with eight columns, up to 40 rows with their running stock,
     * and the footer. The cursor and mandeh both move only here, which is why the first request of
     * each pair must not draw.
     */
    public int print(Graphics g, PageFormat pageFormat, int pageIndex) {
        // With 85 rows tot_page is 2, so indexes 0 to 2 print and index 3 ends the job.
        if (pageIndex > tot_page) {
            return Printable.NO_SUCH_PAGE;
        }
        // each page is requested twice; it is drawn on the second request
        if (last_page == -1) {
            // The first request only records the index; the cursor, mandeh and page_no stay
            // untouched.
            last_page = pageIndex;
        } else {
            last_page = -1;
            Graphics2D g2d = (Graphics2D) g;
            // Moves the origin, so all coordinates below are relative to the printable area's
            // top-left corner.
            g2d.translate(pageFormat.getImageableX(), pageFormat.getImageableY());
            g2d.setStroke(new BasicStroke(1f));
            NumberFormat nf = NumberFormat.getInstance();
            String sx = "";
            float f = 0;

            // the subject is the deepest level the code prompt named
            g2d.setFont(pub_var.times_bold16);
            FontMetrics fm = g2d.getFontMetrics();
            // The first non-zero code among taf and moin picks that name; otherwise kol_nam is
            // used.
            sx = "کاردکس  " + (pub_var.taf_cod != 0 ? pub_var.taf_nam : pub_var.moin_cod != 0 ? pub_var.moin_nam : pub_var.kol_nam).trim();
            f = (565 - fm.stringWidth(sx)) / 2;
            g2d.drawString(sx, f, 30);
            // The two pub_var values, joined by a dash, at the top left.
            g2d.drawString(pub_var.rcvd.trim() + " - " + pub_var.wrtd.trim(), 5, 30);

            y = 45;
            // Frame from y 45 to 770; its top 25 points are the yellow head band.
            g2d.draw3DRect(1, y, 565, 725, true);
            g2d.setColor(Color.yellow);
            g2d.fillRect(2, y + 1, 564, 24);
            g2d.setColor(Color.black);
            g2d.drawLine(2, y + 25, 566, y + 25);
            g2d.setFont(pub_var.times_plain18.deriveFont(13f));
            g2d.drawString("مانده", 20, y + 17);
            g2d.drawString("مبلغ", 100, y + 17);
            g2d.drawString("فی", 180, y + 17);
            g2d.drawString("تعداد", 235, y + 17);
            g2d.drawString(noe == 1 ? "نام شخص" : "نام کالا", 340, y + 17);
            g2d.drawString("شماره", 425, y + 17);
            g2d.drawString("نوع", 470, y + 17);
            g2d.drawString("تاریخ", 515, y + 17);
            // Column rules; each value below is right-aligned 5 points left of the rule that
            // follows its column.
            for (int xl : new int[] {75, 160, 215, 280, 415, 460, 495})
                g2d.drawLine(xl, y + 1, xl, y + 725);
            // First row baseline: the band bottom at 70 plus 15.
            y = 45 + 25 + 15;
            g2d.setFont(pub_var.adad18.deriveFont(12f));
            fm = g2d.getFontMetrics();
            int LineSpace = 17;
            // The cursor is not reset between pages, so each page continues from the row where the
            // previous one stopped, and so does the running stock.
            for (row_no = 1; row_no <= line_per_page && queryDataSet1.inBounds(); row_no++) {
                // Read once and used both for the stock rule and for the kind column.
                String noe_factor = queryDataSet1.getString("noe_factor").trim();
                // in, as the card screens count it: purchases, the balance brought in, sale
                // returns, transfers in and returns from production
                if (noe_factor.equals("خ") || noe_factor.equals("م خ") || noe_factor.equals("ب ف")
                        || noe_factor.equals("جمع") || noe_factor.equals("ب مصرف"))
                    mandeh = mandeh.add(queryDataSet1.getBigDecimal("tedad"));
                else
                    mandeh = mandeh.subtract(queryDataSet1.getBigDecimal("tedad"));
                // Printed after this row's quantity is applied: a brought-in row of 10 prints 10,
                // and a following row of another kind with tedad 3 prints 7.
                sx = nf.format(mandeh);
                // The stock column ends at 70, left of the rule at 75; a value 20 wide starts at
                // 50.
                g2d.drawString(sx, 70 - fm.stringWidth(sx), y);
                sx = nf.format(queryDataSet1.getBigDecimal("mablagh"));
                g2d.drawString(sx, 155 - fm.stringWidth(sx), y);
                sx = nf.format(queryDataSet1.getBigDecimal("fi"));
                g2d.drawString(sx, 210 - fm.stringWidth(sx), y);
                sx = nf.format(queryDataSet1.getBigDecimal("tedad"));
                g2d.drawString(sx, 275 - fm.stringWidth(sx), y);
                // Cut to 125 so it fits the 135-wide column between 280 and 415.
                sx = get_str(queryDataSet1.getString(noe == 1 ? "saheb_nam" : "kala_nam").trim(), fm, 125);
                g2d.drawString(sx, 410 - fm.stringWidth(sx), y);
                sx = String.valueOf(queryDataSet1.getInt("factno"));
                g2d.drawString(sx, 455 - fm.stringWidth(sx), y);
                // Cut to 30 for the kind column between 460 and 495.
                sx = get_str(noe_factor, fm, 30);
                g2d.drawString(sx, 490 - fm.stringWidth(sx), y);
                sx = queryDataSet1.getString("factdate").trim();
                g2d.drawString(sx, 563 - fm.stringWidth(sx), y);
                // Advancing here is what makes the next page continue from the following row; the
                // loop relies on inBounds to stop at the end of the data.
                queryDataSet1.next();
                y += LineSpace;
            }
            g2d.setColor(Color.yellow);
            g2d.fillRect(2, 775, 564, 24);
            g2d.setColor(Color.black);
            g2d.setFont(pub_var.adad18);
            // The post-increment prints the current number and readies the next one.
            g2d.drawString("صفحه : " + (page_no++), 250, 790);
        }
        return Printable.PAGE_EXISTS;
    }

    /**
     * Cuts characters off the end of s until its width in fm is at most tol pixels, keeping at
     * least one character.
     */
    String get_str(String s, FontMetrics fm, int tol) {
        String temp_str = s;
        int tole = s.length();
        // Drops one character per pass and measures again; a single character is returned even if
        // it is too wide.
        while (tole > 1 && fm.stringWidth(temp_str) > tol) {
            tole--;
            temp_str = s.substring(0, tole);
        }
        return temp_str;
    }

    /** The zero-based index of the last page; the cursor is left on the first row. */
    public int get_pages() {
        int tot_pag = 0;
        queryDataSet1.first();
        // The ceiling of rows over 40, minus one: 85 rows give 2 + 1 - 1 = 2.
        tot_pag = queryDataSet1.getRowCount() / line_per_page;
        if (queryDataSet1.getRowCount() % line_per_page > 0) {
            tot_pag++;
        }
        tot_pag--;
        // Leaves the cursor on the first row, so the first drawn page starts there.
        queryDataSet1.first();
        return tot_pag;
    }
}
