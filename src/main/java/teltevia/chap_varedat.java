/*
 * Prints a one-page summary sheet as soon as the dialog is constructed. The constructor stores a
 * title value anb and the strings m1 to m17, then jbInit derives fonts and sends the dialog as a
 * Printable job to the default printer on a 208 by 296 mm area. The print service calls print
 * back, which draws a logo, a title line with anb, a yellow header band, a footer with the page
 * number, a framed body, and seven labels with the values m1 to m7. Listener callbacks dispose the
 * dialog when the job ends, fails or is cancelled.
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
 * The instance is both the printed document and the job listener, so fonts, counters and the m
 * strings set before jbInit are what print draws later.
 */
public class chap_varedat extends JDialog implements Printable, PrintJobListener {
    String logopath = pub_var.source_path + "/images/damavand.jpg";
    TextLayout layout;
    Font fon6, fon6b, fon7, fon7b, fon8b, fon9, fon10, fon11, fon11b, fon12, fon13, fon14, fon15, fon20;
    /**
     * p_no counts drawn pages and feeds the footer number. tot_page is the highest accepted page
     * index, and last_page is -1 when no call for a page is pending.
     */
    int last_page = -1,
            p_no = 0,
            line_per_page = 31,
            tot_page = 0;
    String anb = "";
    final int PageWidth = 560;
    final int start_head = 130;
    int x = 0;
    int y = 0;
    int row_no = 0;
    String s = "";
    JPanel panel1 = new JPanel();
    BorderLayout borderLayout1 = new BorderLayout();

    String m1, m2, m3, m4, m5, m6, m7, m8, m9, m10, m11, m12, m13, m14, m15, m16, m17;

    /**
     * get_pages runs before jbInit so that tot_page is set before the job starts. m1 to m7 must be
     * non-null, because print passes them to drawString, which throws NullPointerException on
     * null.
     */
    public chap_varedat(Frame frame, String title, boolean modal, String anb, String m1, String m2, String m3, String m4, String m5, String m6, String m7, String m8, String m9,
                        String m10, String m11, String m12, String m13, String m14, String m15, String m16, String m17) {
        super(frame, title, modal);
        this.m1 = m1;
        this.m2 = m2;
        this.m3 = m3;
        this.m4 = m4;
        this.m5 = m5;
        this.m6 = m6;
        this.m7 = m7;
        this.m8 = m8;
        this.m9 = m9;
        this.m10 = m10;
        this.m11 = m11;
        this.m12 = m12;
        this.m13 = m13;
        this.m14 = m14;
        this.m15 = m15;
        this.m16 = m16;
        this.m17 = m17;
        this.anb = anb;
        tot_page = get_pages();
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
        // If a shared base font is missing, the derivation throws, the message is shown and the
        // whole application exits.
        try {
            fon6 = pub_var.farsi20.deriveFont((float) 6);
            fon6b = pub_var.farsi20.deriveFont(Font.BOLD, (float) 6);

            fon7 = pub_var.farsi20.deriveFont(Font.PLAIN, (float) 7);
            fon7b = pub_var.farsi20.deriveFont(Font.BOLD, (float) 7);
            fon8b = pub_var.farsi20.deriveFont(Font.BOLD, (float) 8);

            fon9 = pub_var.farsi20.deriveFont(Font.PLAIN, (float) 9);
            fon10 = pub_var.farsi20.deriveFont(Font.PLAIN, (float) 10);
            fon11 = pub_var.farsi20.deriveFont(Font.PLAIN, (float) 11);
            fon11b = pub_var.farsi20.deriveFont(Font.BOLD, (float) 11);
            fon12 = pub_var.farsi20.deriveFont(Font.PLAIN, (float) 12);
            fon13 = pub_var.farsi20.deriveFont(Font.PLAIN, (float) 13);
            fon14 = pub_var.adad18.deriveFont(Font.PLAIN, (float) 14);
            fon15 = pub_var.farsi20.deriveFont(Font.PLAIN, (float) 15);
            fon20 = pub_var.farsi20.deriveFont(Font.PLAIN, (float) 25);
        } catch (Exception ee) {
            JOptionPane.showMessageDialog(this, ee.getMessage());
            pub_var.close_all();
            System.exit(0);
        }
        panel1.setLayout(borderLayout1);
        getContentPane().add(panel1, BorderLayout.CENTER);
        DocFlavor psInFormat = DocFlavor.SERVICE_FORMATTED.PRINTABLE;
        // If there is no default printer, the user is told and the dialog is disposed without
        // printing.
        PrintService pss = PrintServiceLookup.lookupDefaultPrintService();
        if (pss == null) {
            JOptionPane.showMessageDialog(this, "No default printer is configured.");
            dispose();
            return;
        }
        DocPrintJob job = pss.createPrintJob();
        // The listener is registered before print so that the dialog is disposed when the job
        // ends.
        job.addPrintJobListener(this);
        PrintRequestAttributeSet pras = new HashPrintRequestAttributeSet();
        int nCopies = 1;
        pras.add(new Copies(nCopies));
        // The printable area starts at the sheet corner and covers 208 by 296 mm in portrait.
        pras.add(new javax.print.attribute.standard.MediaPrintableArea(0, 0,
                208, 296, MediaPrintableArea.MM));
        pras.add(OrientationRequested.PORTRAIT);
        DocAttributeSet das = new HashDocAttributeSet();
        Doc doc = new SimpleDoc(this, psInFormat, das);
        y = start_head;
        try {
            // Submitting hands this object to the print service, which calls print back. On a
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
     * Only pageIndex 0 is accepted, because tot_page comes from get_pages. The first call only
     * stores the index. The second resets last_page, increments p_no and draws, so the first drawn
     * page's footer reads 1.
     */
    public int print(Graphics g, PageFormat pageFormat, int pageIndex) {
        if (pageIndex > tot_page) {
            return Printable.NO_SUCH_PAGE;
        }
        // drawing happens only on every second call
        if (last_page == -1) {
            last_page = pageIndex;
        } else {
            p_no++;
            last_page = -1;
            Graphics2D g2d = (Graphics2D) g;

            // This moves the origin to the imageable corner, so the coordinates below are relative
            // to the printable area.
            g2d.translate(pageFormat.getImageableX(), pageFormat.getImageableY());

            g2d.setStroke(new BasicStroke(1));
            java.text.NumberFormat nf = NumberFormat.getInstance();
            PrintLogo(g2d);
            row_no = 0;
            int LineSpace = 0;
            String sx = "";
            int j = 0;

            g2d.setFont(fon20);
            FontMetrics fm = g2d.getFontMetrics();
            sx = " \u06a9\u0627\u0644\u0627 :  " + anb;
            // The title is centred over 565 points. The integer difference is halved before
            // becoming a float, so a 165-point title starts at x 200.
            float f = (565 - fm.stringWidth(sx)) / 2;
            g2d.drawString(sx, f, 60);

            // footer bar with page number
            g2d.setColor(Color.yellow);
            // The yellow footer bar spans y 735 to 755 and is 569 points wide. The page label is
            // centred on it with its baseline at y 747.
            g2d.fillRect(0, 735, 567 + 2, 20);
            g2d.setColor(Color.black);
            g2d.setFont(fon9);
            fm = g2d.getFontMetrics();
            s = String.valueOf(p_no);
            sx = "(\u0635\u0641\u062d\u0647 : " + s + ")";
            f = (565 - fm.stringWidth(sx)) / 2;
            g2d.drawString(sx, f, 747);

            // The header band spans y 85 to 105. The raised outline is drawn first, then a yellow
            // fill inset by one point keeps the outline visible.
            g2d.draw3DRect(0, 85, 567 + 2, 20, true);
            g2d.setColor(Color.yellow);
            g2d.fillRect(1, 86, 567 + 1, 19);
            g2d.setColor(Color.black);

            // main frame
            g2d.draw3DRect(0, 110, 567 + 2, 622, true);

            // This horizontal rule at y 714 lies inside the body frame, which runs from y 110 to
            // 732.
            g2d.drawLine(0, 714, 567 + 2, 714);
            y = start_head;

            g2d.setFont(fon13);
            fm = g2d.getFontMetrics();
            LineSpace = fm.getAscent() + fm.getDescent() + fm.getLeading() + 15;

            g2d.setFont(fon15);
            fm = g2d.getFontMetrics();
            // Seven labels are drawn at x 500 with baselines 50 points apart, starting at
            // start_head + 90: 220, 270, and so on up to 520.
            g2d.drawString("\u062c\u0645\u0639 \u062e\u0631\u06cc\u062f", 500, y + 90);
            g2d.drawString("\u062c\u0645\u0639 \u062a\u0631\u062e\u06cc\u0635", 500, y + 140);
            g2d.drawString("\u062c\u0645\u0639 \u0645\u0634\u0627\u0631\u06a9\u062a", 500, y + 190);
            g2d.drawString("\u062c\u0645\u0639 \u0645\u0627\u0644\u06cc\u0627\u062a", 500, y + 240);
            g2d.drawString("\u062c\u0645\u0639 \u06a9\u0645\u06cc\u0633\u06cc\u0648\u0646", 500, y + 290);
            g2d.drawString("\u062c\u0645\u0639 \u0641\u0631\u0648\u0634", 500, y + 340);
            g2d.drawString("\u0639\u0645\u0644\u06a9\u0631\u062f", 500, y + 390);

            // The values m1 to m7 are drawn at x 130 on the same seven baselines, in the same
            // order as the labels.
            g2d.drawString(m1, 130, y+90);
            g2d.drawString(m2, 130, y+140);
            g2d.drawString(m3, 130, y+190);
            g2d.drawString(m4, 130, y+240);
            g2d.drawString(m5, 130, y+290);
            g2d.drawString(m6, 130, y+340);
            g2d.drawString(m7, 130, y+390);
        }

        // PAGE_EXISTS is returned on both the storing call and the drawing call, so the service
        // keeps asking until an index exceeds tot_page.
        return Printable.PAGE_EXISTS;
    }

    /**
     * It always returns 0, which makes pageIndex 0 the only page print accepts.
     */
    public int get_pages() {

        return 0;
    }

    /**
     * The image is loaded from logopath, and the method waits on a MediaTracker until loading
     * completes; an interrupt is ignored. The logo is scaled to 120 by 80 points at the top-left
     * corner, above the header band at y 85.
     */
    void PrintLogo(Graphics2D g2d) {
        Image image;
        Canvas canvas;
        MediaTracker mt;

        canvas = new Canvas();
        mt = new MediaTracker(canvas);
        image = Toolkit.getDefaultToolkit().createImage(logopath);
        mt.addImage(image, 0);
        try {
            mt.waitForID(0);
        } catch (InterruptedException e) {
        }
        g2d.drawImage(image, 1, 1, 120, 80, canvas);
    }
}
