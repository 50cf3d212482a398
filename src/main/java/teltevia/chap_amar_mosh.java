/*
 * Sends a one-copy landscape A4 job to the default printer from the constructor, drawing each page
 * itself as the Printable, and disposes the dialog on the job's ending events. Rows are read at
 * the data set's cursor, which print() advances, so each page continues from where the previous
 * drawn page stopped; get_pages() counts pages of 26 rows and rewinds the cursor first. The twelve
 * quantity columns are laid out by a loop as 48-pixel strips to the left of the sum and name
 * columns. The total handed to the constructor is printed only after the cursor has run past the
 * last row.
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
 * Prints a statistics table whose rows hold a name, their sum (jam) and twelve quantities ted1 to
 * ted12: the sales per month of amar_for_mahane, or the stock per warehouse of all_kala. A total
 * other than zero is printed under the last row as the sales total.
 */
public class chap_amar_mosh extends JDialog implements Printable, PrintJobListener {

    /**
     * Holds the index seen on the first of the two requests for a page; -1 means the next request
     * is a first one.
     */
    int last_page = -1;
    int page_no = 1;
    /**
     * 26 rows at 16 pixels fit between the first baseline at 75 and the total line at 490.
     */
    int line_per_page = 26;
    int tot_page = 0;
    int y = 0;
    int row_no = 0;
    /**
     * Supplied by the caller, not summed here; printed only when it is not zero.
     */
    BigDecimal total = BigDecimal.ZERO;
    JPanel panel1 = new JPanel();
    BorderLayout borderLayout1 = new BorderLayout();
    QueryDataSet queryDataSet1 = new QueryDataSet();

    public chap_amar_mosh(Frame owner, String title, boolean modal, QueryDataSet qds, BigDecimal total) {
        super(owner, title, modal);
        queryDataSet1 = qds;
        this.total = total;
        // Set before jbInit() submits the job, since print() tests pageIndex against it;
        // get_pages() also leaves the cursor on the first row.
        tot_page = get_pages();
        try {
            setDefaultCloseOperation(DISPOSE_ON_CLOSE);
            pack();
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
        if (prn_ser == null) {
            JOptionPane.showMessageDialog(this, "No default printer is configured.");
            dispose();
            return;
        }

        DocPrintJob job = prn_ser.createPrintJob();
        job.addPrintJobListener(this);
        DocAttributeSet da_attr = new HashDocAttributeSet();
        PrintRequestAttributeSet pras = new HashPrintRequestAttributeSet();
        pras.add(new Copies(1));
        pras.add(new MediaPrintableArea(1, 1, 210, 297, MediaPrintableArea.MM));
        // Landscape, matching the 800-pixel-wide frame drawn in print().
        pras.add(OrientationRequested.LANDSCAPE);
        Doc doc = new SimpleDoc(this, df, da_attr);
        try {
            job.print(doc, pras);
        } catch (PrintException e) {
            e.printStackTrace();
            JOptionPane.showMessageDialog(this, e.getMessage());
            dispose();
        }
    }

    public void printDataTransferCompleted(PrintJobEvent pje) {
        // Job-ending events dispose the dialog; the completed and attention events do nothing.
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
        // tot_page is a zero-based last index: 30 rows give ceil(30 / 26) - 1 = 1, so pages 0 and
        // 1 print and index 2 ends the job.
        if (pageIndex > tot_page) {
            return Printable.NO_SUCH_PAGE;
        }
        // each page is requested twice; it is drawn on the second request
        if (last_page == -1) {
            last_page = pageIndex;
        } else {
            last_page = -1;
            Graphics2D g2d = (Graphics2D) g;
            g2d.translate(pageFormat.getImageableX(), pageFormat.getImageableY());
            g2d.setStroke(new BasicStroke(1f));
            NumberFormat nf = NumberFormat.getInstance();
            String sx = "";

            g2d.setFont(pub_var.times_bold16);
            FontMetrics fm = g2d.getFontMetrics();
            sx = getTitle().trim();
            g2d.drawString(sx, (800 - fm.stringWidth(sx)) / 2, 25);
            g2d.drawString(pub_var.rcvd.trim() + " - " + pub_var.wrtd.trim(), 5, 25);

            y = 35;
            // Frame from y 35 to 500 and x 1 to 801; its top 24 pixels are the yellow heading
            // band.
            g2d.draw3DRect(1, y, 800, 465, true);
            g2d.setColor(Color.yellow);
            g2d.fillRect(2, y + 1, 799, 24);
            g2d.setColor(Color.black);
            g2d.drawLine(2, y + 25, 801, y + 25);
            g2d.setFont(pub_var.times_plain18.deriveFont(12f));
            // right to left: name, the sum, then the twelve columns (months, or warehouses in
            // all_kala's order)
            g2d.drawString("نام", 740, y + 17);
            g2d.drawString("جمع", 605, y + 17);
            // Column i spans 580 - i * 48 to 580 - i * 48 + 48, with its line at the right edge
            // and its number 28 pixels left of that: column 1 has its line at 580 and label at
            // 552, column 12 its line at 52 and label at 24.
            for (int i = 1; i <= 12; i++) {
                g2d.drawString(String.valueOf(i), 580 - i * 48 + 20, y + 17);
                g2d.drawLine(580 - i * 48 + 48, y + 1, 580 - i * 48 + 48, y + 465);
            }
            // Separates the sum column (580 to 640) from the name column to its right.
            g2d.drawLine(640, y + 1, 640, y + 465);
            y = 35 + 25 + 15;
            g2d.setFont(pub_var.adad18.deriveFont(11f));
            fm = g2d.getFontMetrics();
            int LineSpace = 16;
            // The cursor is not reset between pages, so each page continues from the row where the
            // previous one stopped.
            for (row_no = 1; row_no <= line_per_page && queryDataSet1.inBounds(); row_no++) {
                sx = get_str(queryDataSet1.getString("name").trim(), fm, 150);
                g2d.drawString(sx, 798 - fm.stringWidth(sx), y);
                // The sum is right-aligned at 636, four pixels inside the line at 640.
                sx = nf.format(queryDataSet1.getBigDecimal("jam"));
                g2d.drawString(sx, 636 - fm.stringWidth(sx), y);
                for (int i = 1; i <= 12; i++) {
                    // Each quantity is cut to 45 pixels and right-aligned two pixels left of its
                    // column's line, so it stays inside the 48-pixel strip.
                    sx = get_str(nf.format(queryDataSet1.getBigDecimal("ted" + i)), fm, 45);
                    g2d.drawString(sx, 580 - i * 48 + 46 - fm.stringWidth(sx), y);
                }
                queryDataSet1.next();
                y += LineSpace;
            }
            // The cursor is out of bounds only after the last row has been drawn, so the total
            // appears on the final page alone; signum() is 0 for zero at any scale, so such a
            // total is left off.
            if (!queryDataSet1.inBounds() && total.signum() != 0) {
                g2d.setFont(pub_var.times_bold16);
                sx = "جمع فروش :  " + nf.format(total);
                // Baseline 490 lies below the lowest row at 75 + 25 * 16 = 475 and above the frame
                // bottom at 500.
                g2d.drawString(sx, 798 - g2d.getFontMetrics().stringWidth(sx), 490);
            }
            g2d.setColor(Color.yellow);
            // Footer band from 505 to 529 holding the page counter, which rises once per drawn
            // page.
            g2d.fillRect(2, 505, 799, 24);
            g2d.setColor(Color.black);
            g2d.setFont(pub_var.adad18);
            g2d.drawString("صفحه : " + (page_no++), 380, 520);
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
        // Each pass re-measures a fresh, shorter prefix of s; an empty or one-character string is
        // returned as is.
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
        // Ceiling division by 26, then minus one; with no rows the result is -1, so print()
        // reports no pages at all.
        tot_pag = queryDataSet1.getRowCount() / line_per_page;
        if (queryDataSet1.getRowCount() % line_per_page > 0) {
            tot_pag++;
        }
        tot_pag--;
        queryDataSet1.first();
        return tot_pag;
    }
}
