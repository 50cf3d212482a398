/*
 * Sends a one-copy portrait A4 job with no margins to the default printer from the constructor,
 * with the dialog as the Printable, and disposes the dialog on the job's ending events. print()
 * reaches rows by index with goToRow and restores the cursor afterwards, so a page can be drawn
 * more than once or out of order and look the same. The three totals come from the caller as
 * ready-made strings; they are only joined and right-aligned on the last page, and no sum is
 * computed here.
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
 * Prints the due-date averaging of ras_giri / ras_giri_marjo: each cheque's radif, issue and due
 * dates, days and amount, then the total amount, the average due date and its day count as the
 * screen shows them.
 */
public class chape_ras extends JDialog implements Printable, PrintJobListener {
    /**
     * Derived in jbInit() before the job is submitted; print() draws with them.
     */
    Font Fon9, Fon11, Fon13, Fon15, Fon20;
    int line_per_page = 30;
    final int PageWidth = 565;
    QueryDataSet queryDataSetx;
    /**
     * Ready-made texts from the caller, printed exactly as given.
     */
    String tot_mab = "", tot_ras = "", tot_roz = "";
    JPanel panel1 = new JPanel();

    public chape_ras(Frame frame, String title, boolean modal, QueryDataSet ras, String t_mab, String t_ras, String tol_kol) {
        super(frame, title, modal);
        queryDataSetx = ras;
        tot_mab = t_mab;
        tot_ras = t_ras;
        tot_roz = tol_kol;
        try {
            setDefaultCloseOperation(DISPOSE_ON_CLOSE);
            pack();
            jbInit();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void jbInit() throws Exception {
        try {
            Fon9 = pub_var.nazanin.deriveFont(9f);
            Fon11 = pub_var.nazanin.deriveFont(11f);
            Fon13 = pub_var.nazanin.deriveFont(13f);
            Fon15 = pub_var.nazanin.deriveFont(15f);
            Fon20 = pub_var.farsi20.deriveFont(18f);
        } catch (Exception e) {
            // A font failure ends the program: the message is shown, pub_var.close_all() runs and
            // the JVM exits.
            JOptionPane.showMessageDialog(this, e.getMessage()); pub_var.close_all(); System.exit(0);
        }
        panel1.setLayout(new BorderLayout());
        getContentPane().add(panel1, BorderLayout.CENTER);
        // Straight to the default printer, without a dialog, as chap_ashkhas prints.
        PrintService service = PrintServiceLookup.lookupDefaultPrintService();
        if (service == null) {
            JOptionPane.showMessageDialog(this, "No default printer is configured.");
            dispose();
            return;
        }
        DocPrintJob job = service.createPrintJob();
        job.addPrintJobListener(this);
        PrintRequestAttributeSet pras = new HashPrintRequestAttributeSet();
        pras.add(new Copies(1));
        // The printable area is the whole A4 sheet, with 0 mm margins.
        pras.add(new MediaPrintableArea(0, 0, 210, 297, MediaPrintableArea.MM));
        pras.add(OrientationRequested.PORTRAIT);
        Doc doc = new SimpleDoc(this, DocFlavor.SERVICE_FORMATTED.PRINTABLE, new HashDocAttributeSet());
        try { job.print(doc, pras); }
        catch (PrintException pe) { pe.printStackTrace(); JOptionPane.showMessageDialog(this, pe.getMessage()); dispose(); }
    }

    public void printDataTransferCompleted(PrintJobEvent e) { dispose(); }
    public void printJobCanceled(PrintJobEvent pje) { dispose(); }
    public void printJobCompleted(PrintJobEvent pje) { }
    public void printJobFailed(PrintJobEvent pje) { dispose(); }
    public void printJobNoMoreEvents(PrintJobEvent pje) { dispose(); }
    public void printJobRequiresAttention(PrintJobEvent pje) { }

    /** Page pageIndex holds rows pageIndex*line_per_page on; the last page also the totals. */
    public int print(Graphics g, PageFormat pageFormat, int pageIndex) {
        int n = queryDataSetx.rowCount();
        // Page 0 always exists, even with no rows; later pages exist while pageIndex * 30 is below
        // n, so 31 cheques give pages 0 and 1 and 30 give page 0 only.
        if (pageIndex > 0 && pageIndex * line_per_page >= n) return NO_SUCH_PAGE;
        Graphics2D g2d = (Graphics2D) g;
        g2d.translate(pageFormat.getImageableX(), pageFormat.getImageableY());
        g2d.setStroke(new BasicStroke(1f));
        NumberFormat nf = NumberFormat.getInstance();
        g2d.setFont(Fon20);
        FontMetrics fm = g2d.getFontMetrics();
        String sx = "راس گیری چکها";
        g2d.drawString(pub_var.nam_man.trim(), (PageWidth - fm.stringWidth(pub_var.nam_man.trim())) / 2, 20);
        g2d.drawString(sx, (PageWidth - fm.stringWidth(sx)) / 2, 50);
        g2d.setColor(Color.yellow);
        g2d.fillRect(0, 770, PageWidth, 20);
        // Yellow footer band from 770 to 790 and heading band from 101 to 125.
        g2d.fillRect(2, 101, PageWidth - 1, 24);
        g2d.setColor(Color.black);
        g2d.setFont(Fon9);
        fm = g2d.getFontMetrics();
        sx = "(صفحه : " + (pageIndex + 1) + ")";
        g2d.drawString(sx, (PageWidth - fm.stringWidth(sx)) / 2, 780);
        g2d.draw3DRect(1, 100, PageWidth, 25, true);
        // Body frame from y 136 to 764; the column lines stop at 742, where the totals rule goes.
        g2d.draw3DRect(1, 136, PageWidth, 628, true);
        // column right edges, right to left: radif, issue date, due date, days, amount
        int[] right = {565, 480, 370, 260, 180};
        String[] head = {"ردیف", "صدور", "سررسید", "روز", "مبلغ"};
        g2d.setFont(Fon15);
        fm = g2d.getFontMetrics();
        for (int c = 0; c < head.length; c++) {
            g2d.drawString(head[c], right[c] - 4 - fm.stringWidth(head[c]), 118);
            // The rightmost edge is the frame itself, so only the four inner edges get lines.
            if (c > 0) g2d.drawLine(right[c], 137, right[c], 742);
        }
        g2d.setFont(Fon11);
        fm = g2d.getFontMetrics();
        int y = 152;
        // Cursor saved here and restored after drawing, so printing leaves the caller's current
        // row where it was.
        int r = queryDataSetx.row();
        // One past this page's last row: with 45 rows, page 1 covers rows 30 to 44.
        int end = Math.min(n, (pageIndex + 1) * line_per_page);
        // 30 rows from baseline 152 at 20 pixels end at 732, above the rule at 742.
        for (int i = pageIndex * line_per_page; i < end; i++, y += 20) {
            queryDataSetx.goToRow(i);
            String[] cell = {queryDataSetx.getInt("radif") + "", queryDataSetx.getString("sodor").trim(),
                queryDataSetx.getString("sarresid").trim(), queryDataSetx.getInt("roz") + "",
                nf.format(queryDataSetx.getBigDecimal("mablagh"))};
            for (int c = 0; c < cell.length; c++) g2d.drawString(cell[c], right[c] - 4 - fm.stringWidth(cell[c]), y);
        }
        queryDataSetx.goToRow(r);
        // end equals n only on the page holding the last row, so the totals line is printed once.
        if (end == n) {
            g2d.setFont(Fon13);
            fm = g2d.getFontMetrics();
            g2d.drawLine(1, 742, PageWidth, 742);
            // The three texts are joined with five spaces and right-aligned four pixels inside the
            // right edge, in the order amount, average date, day count.
            sx = tot_mab + "     " + tot_ras + "     " + tot_roz;
            g2d.drawString(sx, PageWidth - 4 - fm.stringWidth(sx), 758);
        }
        return PAGE_EXISTS;
    }
}
