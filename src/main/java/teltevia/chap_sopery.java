/*
 * Prints a narrow receipt-style slip from the rows of a query dataset as soon as the dialog is
 * constructed. The constructor stores the dataset and calls jbInit, which derives fonts, sizes the
 * printable area from the row count and sends the dialog itself as a Printable job to the default
 * printer. The print service then calls print, which draws a logo, a title from pub_var.nam_man,
 * one line per row with amount, quantity and item-name columns, a total and a closing line. Job
 * listener callbacks dispose the dialog once the job ends, fails or is cancelled.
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
import java.awt.geom.Line2D;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.io.InputStreamReader;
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
 * The instance is both the printed document and the job listener, so its fields (fonts, last_page,
 * y) are shared between jbInit and the print callbacks.
 */
public class chap_sopery extends JDialog implements Printable, PrintJobListener {
    TextLayout layout;
    String logo_path = pub_var.source_path + "/logo/logo.jpg";
    Font nazanin, times, farsi, fon12;
    InputStreamReader reader;
    /**
     * last_page is -1 when no call for a page is pending. tot_page is the highest page index print
     * accepts, and because it stays 0, only pageIndex 0 is rendered.
     */
    int last_page = -1,
            page_no = 1,
            line_per_page = 19,
            tot_page = 0,
            reclen = 244,
            start_head = 0;
    boolean injaneb_mess = true;
    boolean mohlat_mess = true;
    boolean pish_factor = false;
    boolean tah_barg_khorde = false;
    int x = 0;
    int y = 0;
    int row_no = 0;
    String s = "";
    int string_tol;
    int nCopies = 1;
    JPanel panel1 = new JPanel();
    BorderLayout borderLayout1 = new BorderLayout();
    QueryDataSet queryDataSet1 = new QueryDataSet();

    /**
     * qds replaces the default dataset before jbInit runs, because jbInit reads its row count to
     * size the paper, so it must be non-null. Setup exceptions are only printed to stderr.
     */
    public chap_sopery(Frame frame, String title, boolean modal, QueryDataSet qds) {
        super(frame, title, modal);
        queryDataSet1 = qds;
        tot_page = 0;
        try {
            setDefaultCloseOperation(DISPOSE_ON_CLOSE);
            pack();
            jbInit();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    // Component initialization
    private void jbInit() throws Exception {
        try {
            // If a shared base font is missing, the derivation throws and the whole application
            // closes after the message.
            nazanin = pub_var.nazanin.deriveFont((float) 10);
            times = pub_var.times_plain18.deriveFont((float) 10);
            farsi = pub_var.farsi20.deriveFont(Font.PLAIN, 10);
            fon12 = pub_var.times_plain18.deriveFont((float) 12);

        } catch (Exception ee) {
            JOptionPane.showMessageDialog(this, ee.getMessage());
            pub_var.close_all();
            System.exit(0);
        }

        panel1.setLayout(borderLayout1);
        getContentPane().add(panel1, BorderLayout.CENTER);
        DocFlavor psInFormat = DocFlavor.SERVICE_FORMATTED.PRINTABLE;
        // With no default printer the lookup yields null; the user is told and nothing is printed.
        PrintService pss = PrintServiceLookup.lookupDefaultPrintService();
        if (pss == null) {
            JOptionPane.showMessageDialog(this, "No default printer is configured.");
            dispose();
            return;
        }
        // The listener is attached before print is called so that the dialog is disposed when the
        // job ends.
        DocPrintJob job = pss.createPrintJob();
        job.addPrintJobListener(this);
        PrintRequestAttributeSet pras = new HashPrintRequestAttributeSet();
        pras.add(new Copies(nCopies));
        // The area is 100 mm wide and grows 10 mm per row plus 40 mm. For 5 rows it is 90 mm high,
        // inset 1 mm from the corner.
        pras.add(new javax.print.attribute.standard.MediaPrintableArea(1, 1, 100, (queryDataSet1.rowCount() * 10) + 40, MediaPrintableArea.MM));
        pras.add(OrientationRequested.PORTRAIT);
        DocAttributeSet das = new HashDocAttributeSet();
        Doc doc = new SimpleDoc(this, psInFormat, das);
        y = start_head;
        try {
            // job.print passes this object to the print service, which calls print back. On a
            // PrintException the message is shown and the dialog is disposed.
            job.print(doc, pras);
        } catch (PrintException pe) {
            pe.printStackTrace();
            JOptionPane.showMessageDialog(this, pe.getMessage());
            dispose();
        }

    }

    /**
     * The dialog is disposed on data transfer, cancel, failure and no-more-events.
     * printJobCompleted and printJobRequiresAttention leave it open.
     */
    public void printDataTransferCompleted(PrintJobEvent pje) {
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

    /**
     * Any index above tot_page gets NO_SUCH_PAGE. For an accepted index, the first call stores it
     * in last_page and returns without drawing. The next call resets last_page to -1 and draws.
     */
    public int print(Graphics g, PageFormat pageFormat, int pageIndex) {
        if (pageIndex > tot_page) {
            return Printable.NO_SUCH_PAGE;
        }
        // drawing happens only on every second call
        if (last_page == -1) {
            last_page = pageIndex;
        } else {
            last_page = -1;
            Graphics2D g2d = (Graphics2D) g;
            // This moves the origin to the imageable corner, so all following coordinates are
            // relative to the printable area.
            g2d.translate(pageFormat.getImageableX(), pageFormat.getImageableY());
            g2d.setStroke(new BasicStroke(1));
            java.text.NumberFormat nf = NumberFormat.getInstance();
            Line2D.Double aline = new Line2D.Double();
            PrintLogo(g2d);
            row_no = 0;
            int LineSpace = 0;
            String sx = "";
            int j = 80;
            y = 70;
            g2d.setFont(pub_var.times_bold16);
            sx = "(  " + pub_var.nam_man.trim() + "  )";
            FontMetrics fm = g2d.getFontMetrics();
            // The title is centred over 250 points. The division is done on integers before the
            // value becomes a float, so a 91-point title starts at (250-91)/2 = 79.
            float f = (250 - fm.stringWidth(sx)) / 2;
            g2d.drawString(sx, f, y);
            g2d.setFont(nazanin.deriveFont((float) 12));
            fm = g2d.getFontMetrics();
            // The row pitch is the full line height plus 5 points. It also positions the grid
            // lines and the totals.
            LineSpace = fm.getAscent() + fm.getDescent() + fm.getLeading() + 5;
            BigDecimal tmab = new BigDecimal(0);
            y = y + 22;
            // The dataset is rewound so that each drawing pass starts from the first row.
            queryDataSet1.first();
            g2d.drawLine(1, y - LineSpace + 5, 255, y - LineSpace + 5);
            row_no = 1;
            // Each row draws three right-aligned columns. The amount ends at x 58. The quantity is
            // trimmed to 55 points and ends at x 95. The item name is trimmed to 150 points and
            // ends at x 250.
            while (queryDataSet1.inBounds()) {
                tmab = tmab.add(queryDataSet1.getBigDecimal("mablagh"));
                g2d.setFont(nazanin.deriveFont((float) 12));
                fm = g2d.getFontMetrics();
                sx = nf.format(queryDataSet1.getBigDecimal("mablagh")).trim();
                // f is the start x that would make the text end at 60. The extra -2 keeps the
                // amount off the column line at x 60.
                f = 60 - fm.stringWidth(sx);
                g2d.drawString(sx, f - 2, y);

                g2d.setFont(nazanin.deriveFont((float) 12));
                fm = g2d.getFontMetrics();
                sx = nf.format(queryDataSet1.getBigDecimal("tedad"));
                sx = get_str(sx, fm, 55);
                f = 50 - fm.stringWidth(sx);
                g2d.drawString(sx, f + 45, y);

                g2d.setFont(pub_var.times_plain18.deriveFont((float) 10));
                fm = g2d.getFontMetrics();
                sx = queryDataSet1.getString("kala_nam");
                sx = get_str(sx, fm, 150);
                f = 150 - fm.stringWidth(sx);
                g2d.drawString(sx, f + 100, y);
                // A separator is drawn 5 points under the row's baseline when the current row
                // index is at most rowCount - 1.
                if (queryDataSet1.row() <= queryDataSet1.rowCount() - 1) {
                    g2d.setFont(nazanin.deriveFont((float) 12));
                    fm = g2d.getFontMetrics();
                    g2d.drawLine(1, y + 5, 255, y + 5);
                }
                queryDataSet1.next();
                y += LineSpace;
            }
            // Column borders are drawn at x 1, 60, 100 and 255. Each runs from y 80 to 77 plus the
            // final y minus five row pitches, so its length follows the number of rows printed.
            g2d.drawLine(1, 80, 1, 77 + (y - LineSpace * 5));
            g2d.drawLine(60, 80, 60, 77 + (y - LineSpace * 5));
            g2d.drawLine(100, 80, 100, 77 + (y - LineSpace * 5));
            g2d.drawLine(255, 80, 255, 77 + (y - LineSpace * 5));
            g2d.setFont(nazanin.deriveFont((float) 12));
            fm = g2d.getFontMetrics();
            // The total is read from the tot_mab column of the dataset's current row after the
            // loop. It is right-aligned like the amounts, 5 points below the final y.
            sx = nf.format(queryDataSet1.getBigDecimal("tot_mab"));
            f = 60 - fm.stringWidth(sx);
            g2d.drawString(sx, f - 2, y + 5);

            g2d.setFont(pub_var.times_plain18.deriveFont((float) 10));
            fm = g2d.getFontMetrics();
            // This fixed label sits beside the total, right-aligned to x 250 like the item names.
            sx = "\u0642\u0627\u0628\u0644 \u067e\u0631\u062f\u0627\u062e\u062a ";
            sx = get_str(sx, fm, 150);
            f = 150 - fm.stringWidth(sx);
            g2d.drawString(sx, f + 100, y + 5);
            y += LineSpace;
            y += LineSpace;
            // The closing line is drawn two row pitches below the total, starting at x 10.
            sx = "\u0627\u0632 \u062e\u0631\u06cc\u062f \u0634\u0645\u0627 \u0645\u062a\u0634\u06a9\u0631\u06cc\u0645";
            g2d.drawString(sx, 10, y);
        }
        return Printable.PAGE_EXISTS;
    }

    /**
     * Characters are dropped from the end of s one at a time until the width fits in tol points.
     * For example, a 180-point "ABCDE" with tol 150 tries "ABCD", then "ABC", and so on. The kept
     * length never drops below 1, and s must be non-null.
     */
    String get_str(String s, FontMetrics fm, int tol) {
        String temp_str = s;
        int tole = s.length();
        while (fm.stringWidth(temp_str) > tol) {
            tole = ((tole - 1) < 1 ? 1 : (tole - 1));
            temp_str = substr(s, 1, tole);
        }
        return temp_str;
    }

    /**
     * The image is loaded from logo_path, and the method blocks on a MediaTracker until loading
     * finishes, so drawImage gets a loaded image. An interrupt is ignored. The Canvas serves as
     * both tracker component and image observer, and the logo is scaled to 50 by 50 points at x
     * 100.
     */
    void PrintLogo(Graphics2D g2d) {
        Image image1;
        Canvas canvas1;
        MediaTracker mt1;

        canvas1 = new Canvas();
        mt1 = new MediaTracker(canvas1);
        image1 = Toolkit.getDefaultToolkit().createImage(logo_path);
        mt1.addImage(image1, 0);
        try {
            mt1.waitForID(0);
        } catch (InterruptedException e) {
        }

        g2d.drawImage(image1, 100, 1, 50, 50, canvas1);

    }

    /**
     * This is a 1-based substring: beg is the first character's position and tol is the length, so
     * substr("abcdef", 2, 3) gives "bcd".
     */
    static String substr(String in, int beg, int tol) {
        return in.substring(beg - 1, beg + tol - 1);
    }

    /**
     * Closing this window calls pub_var.close_all and exits the whole JVM, not just the dialog.
     * Minimizing or restoring only beeps.
     */
    protected void processWindowEvent(WindowEvent e) {
        super.processWindowEvent(e);
        switch (e.getID()) {
            case WindowEvent.WINDOW_CLOSING:
                pub_var.close_all();
                System.exit(0);
                break;
            case WindowEvent.WINDOW_ICONIFIED:
                java.awt.Toolkit.getDefaultToolkit().beep();
                break;
            case WindowEvent.WINDOW_DEICONIFIED:
                java.awt.Toolkit.getDefaultToolkit().beep();
                break;
        }
    }
}
