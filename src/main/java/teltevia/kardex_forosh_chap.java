/*
 * Prints the dataset the constructor receives as a paged A4 table on the default printer, and
 * starts the job as soon as the dialog is built. The constructor counts the pages with get_pages,
 * which leaves the cursor on the first row. jbInit then hands the dialog itself to the print
 * service as a Printable. On each drawing pass, print reads up to 40 rows forward from the shared
 * cursor, so pages only come out right in order. The listener callbacks close the dialog when data
 * transfer completes, or when the job fails, is cancelled or has no more events.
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
 * Prints a goods list handed over in the layout of kharid (mablagh, fi, tedad, saheb_nam, factdate,
 * noe_factor, factno). noe "Mojodi" is the stock list of def_kala (name, stock, sale and purchase
 * price); "Kardex" is the goods card of forosh_az_anbar (date, kind and number of each invoice).
 */
public class kardex_forosh_chap extends JDialog implements Printable, PrintJobListener {

    /**
     * -1 between request pairs; otherwise it holds the index of a page whose first request was
     * seen but not yet drawn.
     */
    int last_page = -1;
    /**
     * Footer page number, raised only on drawing passes, so it reads 1, 2, 3 however often a page
     * is requested.
     */
    int page_no = 1;
    /**
     * With 17-point spacing from baseline 85, row 40 sits at 748, inside the frame that ends at
     * 770.
     */
    int line_per_page = 40;
    /**
     * Zero-based index of the last page, not a count. It is -1 for an empty dataset, so page 0
     * already gets NO_SUCH_PAGE.
     */
    int tot_page = 0;
    int y = 0;
    int row_no = 0;
    /**
     * Compared case-insensitively with "Mojodi"; any other value gives the seven-column invoice
     * layout.
     */
    String noe = "";
    JPanel panel1 = new JPanel();
    BorderLayout borderLayout1 = new BorderLayout();
    /**
     * Replaced by the caller's dataset in the constructor; its cursor carries the paging from page
     * to page.
     */
    QueryDataSet queryDataSet1 = new QueryDataSet();

    public kardex_forosh_chap(Frame owner, String title, boolean modal, QueryDataSet qds, String noe) {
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
        // The listener methods below dispose the dialog; that is the dialog's only cleanup.
        job.addPrintJobListener(this);
        DocAttributeSet da_attr = new HashDocAttributeSet();
        PrintRequestAttributeSet pras = new HashPrintRequestAttributeSet();
        pras.add(new Copies(1));
        // An A4-sized printable area starting 1 mm in from the corner.
        pras.add(new MediaPrintableArea(1, 1, 210, 297, MediaPrintableArea.MM));
        pras.add(OrientationRequested.PORTRAIT);
        // The dialog itself is the document, so the service calls back its print method.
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
     * Closes the dialog as soon as the data is handed to the printer, without waiting for the job
     * to finish.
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
     * Draws the title and date, the yellow head band with column heads and rules, up to 40 rows
     * from the current cursor and the page-number footer. Rows are consumed with next(), so each
     * page starts where the previously drawn page stopped.
     */
    public int print(Graphics g, PageFormat pageFormat, int pageIndex) {
        // With 85 rows tot_page is 2, so indexes 0 to 2 print and index 3 ends the job.
        if (pageIndex > tot_page) {
            return Printable.NO_SUCH_PAGE;
        }
        // each page is requested twice; it is drawn on the second request
        if (last_page == -1) {
            // The first request only records the index and reports the page as existing; the
            // cursor and page_no stay untouched.
            last_page = pageIndex;
        } else {
            last_page = -1;
            Graphics2D g2d = (Graphics2D) g;
            // Moves the origin, so all coordinates below are relative to the printable area's
            // top-left corner.
            g2d.translate(pageFormat.getImageableX(), pageFormat.getImageableY());
            g2d.setStroke(new BasicStroke(1f));
            NumberFormat nf = NumberFormat.getInstance();
            boolean mojodi = noe.equalsIgnoreCase("Mojodi");
            String sx = "";
            float f = 0;

            g2d.setFont(pub_var.times_bold16);
            FontMetrics fm = g2d.getFontMetrics();
            sx = getTitle().trim();
            // Centered in the 565-point width: a title 165 wide starts at 200.
            f = (565 - fm.stringWidth(sx)) / 2;
            g2d.drawString(sx, f, 30);
            sx = pub_var.date_roz;
            g2d.drawString(sx, 5, 30);

            y = 45;
            // Frame from y 45 to 770; its top 25 points are the yellow head band.
            g2d.draw3DRect(1, y, 565, 725, true);
            g2d.setColor(Color.yellow);
            g2d.fillRect(2, y + 1, 564, 24);
            g2d.setColor(Color.black);
            g2d.drawLine(2, y + 25, 566, y + 25);
            g2d.setFont(pub_var.times_plain18.deriveFont(13f));
            // Mojodi uses four columns split at 115, 215 and 300. The fields keep their invoice
            // names, so mablagh prints under the purchase price, fi under the sale price, tedad
            // under the stock and saheb_nam under the goods name.
            if (mojodi) {
                g2d.drawString("فی خرید", 40, y + 17);
                g2d.drawString("فی فروش", 140, y + 17);
                g2d.drawString("موجودی", 235, y + 17);
                g2d.drawString("نام کالا", 440, y + 17);
                g2d.drawLine(115, y + 1, 115, y + 725);
                g2d.drawLine(215, y + 1, 215, y + 725);
                g2d.drawLine(300, y + 1, 300, y + 725);
            } else {
                g2d.drawString("مبلغ", 40, y + 17);
                g2d.drawString("فی", 130, y + 17);
                g2d.drawString("تعداد", 200, y + 17);
                g2d.drawString("نام", 330, y + 17);
                g2d.drawString("شماره", 425, y + 17);
                g2d.drawString("نوع", 470, y + 17);
                g2d.drawString("تاریخ", 515, y + 17);
                g2d.drawLine(95, y + 1, 95, y + 725);
                g2d.drawLine(170, y + 1, 170, y + 725);
                g2d.drawLine(240, y + 1, 240, y + 725);
                g2d.drawLine(415, y + 1, 415, y + 725);
                g2d.drawLine(460, y + 1, 460, y + 725);
                g2d.drawLine(495, y + 1, 495, y + 725);
            }
            // First row baseline: the band bottom at 70 plus 15.
            y = 45 + 25 + 15;
            g2d.setFont(pub_var.adad18.deriveFont(12f));
            fm = g2d.getFontMetrics();
            int LineSpace = 17;
            // The cursor is not reset between pages, so each page continues from the row where the
            // previous one stopped.
            for (row_no = 1; row_no <= line_per_page && queryDataSet1.inBounds(); row_no++) {
                sx = nf.format(queryDataSet1.getBigDecimal("mablagh"));
                // Numbers are right-aligned to an edge a few points left of the next rule: a value
                // 30 wide against edge 105 starts at 75.
                f = (mojodi ? 105 : 88) - fm.stringWidth(sx);
                g2d.drawString(sx, f, y);
                sx = nf.format(queryDataSet1.getBigDecimal("fi"));
                f = (mojodi ? 205 : 163) - fm.stringWidth(sx);
                g2d.drawString(sx, f, y);
                sx = nf.format(queryDataSet1.getBigDecimal("tedad"));
                f = (mojodi ? 290 : 233) - fm.stringWidth(sx);
                g2d.drawString(sx, f, y);
                // Names are cut to their column: to 255 in the Mojodi column from 300 to 566, and
                // to 165 in the invoice column from 240 to 415.
                sx = get_str(queryDataSet1.getString("saheb_nam").trim(), fm, mojodi ? 255 : 165);
                f = (mojodi ? 560 : 410) - fm.stringWidth(sx);
                g2d.drawString(sx, f, y);
                if (!mojodi) {
                    sx = String.valueOf(queryDataSet1.getInt("factno"));
                    f = 455 - fm.stringWidth(sx);
                    g2d.drawString(sx, f, y);
                    sx = get_str(queryDataSet1.getString("noe_factor").trim(), fm, 30);
                    f = 490 - fm.stringWidth(sx);
                    g2d.drawString(sx, f, y);
                    sx = queryDataSet1.getString("factdate").trim();
                    f = 563 - fm.stringWidth(sx);
                    g2d.drawString(sx, f, y);
                }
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
        // Drops one character per pass and measures again. For example, a name measuring 190
        // against tol 165 shrinks until it fits. A single character is returned even if it is too
        // wide.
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
        // The ceiling of rows over 40, minus one: 85 rows give 2 + 1 - 1 = 2, and 40 rows give 0.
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
