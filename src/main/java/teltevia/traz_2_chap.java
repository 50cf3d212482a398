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
 * Prints the rows a balance screen hands over (mand_bes, mand_bed, name, kol, moin, taf, their
 * total rows included) as credit balance, debit balance, account name and code, with the dialog
 * title as the subtitle. level (1 kol, 2 moin, 3 taf) is how many parts of the code are printed.
 * Sent to the default print service as soon as it is built, as chap_bed_bes_name is.
 */
public class traz_2_chap extends JDialog implements Printable, PrintJobListener {
    Font fon9, fon11, fon13, fon15, fon20;
    int line_per_page = 30, tot_page = 0, level;
    String sar_titr = "";
    JPanel panel1 = new JPanel();
    QueryDataSet queryDataSet1;
    // Left edges of the columns (the code column ends at 566); each column lists its dataset
    // column and header. traz_4_chap and bank_ha add the turnover columns.
    int[] left = {0, 120, 240, 476};
    String[] field = {"mand_bes", "mand_bed"};
    String[] head = {"مانده بستانکار", "مانده بدهکار", "نام حساب", "کد حساب"};

    public traz_2_chap(Frame frame, String title, boolean modal, QueryDataSet qds, int level) {
        this(frame, title, modal, qds, level, null);
    }

    /** With four_head, the four amount columns (balances and turnover) under those heads. */
    traz_2_chap(Frame frame, String title, boolean modal, QueryDataSet qds, int level, String[] four_head) {
        super(frame, title, modal);
        sar_titr = title;
        queryDataSet1 = qds;
        this.level = level;
        if (four_head != null) {
            left = new int[] {0, 85, 170, 255, 340, 476};
            field = new String[] {"mand_bes", "mand_bed", "mab_bes", "mab_bed"};
            head = four_head;
        }
        // Pages 0 .. tot_page-1; 30 rows make one page, 31 two.
        tot_page = (queryDataSet1.getRowCount() + line_per_page - 1) / line_per_page;
        try {
            setDefaultCloseOperation(DISPOSE_ON_CLOSE);
            pack();
            jbInit();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void jbInit() throws Exception {
        fon9 = pub_var.farsi20.deriveFont(Font.PLAIN, 9f);
        fon11 = pub_var.farsi20.deriveFont(Font.PLAIN, 11f);
        fon13 = pub_var.farsi20.deriveFont(Font.PLAIN, 13f);
        fon15 = pub_var.farsi20.deriveFont(Font.PLAIN, 15f);
        fon20 = pub_var.farsi20.deriveFont(Font.PLAIN, 25f);
        panel1.setLayout(new BorderLayout());
        getContentPane().add(panel1, BorderLayout.CENTER);

        DocFlavor flavor = DocFlavor.SERVICE_FORMATTED.PRINTABLE;
        // The job goes to the default printer without a dialog.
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
        pras.add(new MediaPrintableArea(3, 3, 200, 290, MediaPrintableArea.MM));
        pras.add(OrientationRequested.PORTRAIT);
        Doc doc = new SimpleDoc(this, flavor, new HashDocAttributeSet());
        try {
            job.print(doc, pras);
        } catch (PrintException pe) {
            pe.printStackTrace();
            JOptionPane.showMessageDialog(this, pe.getMessage());
            dispose();
        }
    }

    public void printDataTransferCompleted(PrintJobEvent e) { dispose(); }
    public void printJobCanceled(PrintJobEvent pje) { dispose(); }
    public void printJobCompleted(PrintJobEvent pje) { }
    public void printJobFailed(PrintJobEvent pje) { dispose(); }
    public void printJobNoMoreEvents(PrintJobEvent pje) { dispose(); }
    public void printJobRequiresAttention(PrintJobEvent pje) { }

    /** Draws page pageIndex from its rows alone, so a page asked for twice prints the same. */
    public int print(Graphics g, PageFormat pf, int pageIndex) {
        if (pageIndex >= tot_page) return NO_SUCH_PAGE;
        Graphics2D g2d = (Graphics2D) g;
        g2d.translate(pf.getImageableX(), pf.getImageableY());
        g2d.setStroke(new BasicStroke(1f));
        NumberFormat nf = NumberFormat.getInstance();
        int n = left.length;

        g2d.setFont(fon20);
        FontMetrics fm = g2d.getFontMetrics();
        g2d.drawString(pub_var.nam_man.trim(), (565 - fm.stringWidth(pub_var.nam_man.trim())) / 2, 20);
        g2d.setFont(fon15);
        fm = g2d.getFontMetrics();
        g2d.drawString(sar_titr, (565 - fm.stringWidth(sar_titr)) / 2, 45);

        g2d.setColor(Color.yellow);
        g2d.fillRect(0, 735, 570, 20);
        g2d.fillRect(1, 60, 570, 25);
        g2d.setColor(Color.black);
        g2d.setFont(fon9);
        fm = g2d.getFontMetrics();
        String sx = "(صفحه : " + (pageIndex + 1) + ")";
        g2d.drawString(sx, (565 - fm.stringWidth(sx)) / 2, 747);
        g2d.draw3DRect(0, 60, 566, 25, true);
        g2d.draw3DRect(0, 96, 566, 628, true);
        g2d.setFont(fon11);
        fm = g2d.getFontMetrics();
        for (int c = 0; c < n; c++) {
            int right = c + 1 < n ? left[c + 1] : 566;
            if (c > 0) g2d.drawLine(left[c], 97, left[c], 724);
            g2d.drawString(head[c], (left[c] + right - fm.stringWidth(head[c])) / 2, 77);
        }

        int y = 113;
        g2d.setFont(fon13);
        fm = g2d.getFontMetrics();
        int lineSpace = fm.getAscent() + fm.getDescent() + fm.getLeading() + 5;
        for (int r = pageIndex * line_per_page; r < Math.min(queryDataSet1.getRowCount(), (pageIndex + 1) * line_per_page); r++) {
            queryDataSet1.goToRow(r);
            // amounts right-aligned 5 points inside their columns
            for (int c = 0; c < field.length; c++) {
                sx = nf.format(queryDataSet1.getBigDecimal(field[c]));
                g2d.drawString(sx, left[c + 1] - 5 - fm.stringWidth(sx), y);
            }
            // the name, cut to its column, right-aligned
            sx = queryDataSet1.getString("name").trim();
            int width = left[n - 1] - left[n - 2] - 10;
            while (sx.length() > 1 && fm.stringWidth(sx) > width) sx = sx.substring(0, sx.length() - 1);
            g2d.drawString(sx, left[n - 1] - 5 - fm.stringWidth(sx), y);
            g2d.drawString(code(), left[n - 1] + 5, y);
            y = y + lineSpace;
        }
        return PAGE_EXISTS;
    }

    /** kol, kol-moin or kol-moin-taf by level, and never fewer parts than the row's own. */
    String code() {
        int kol = queryDataSet1.getInt("kol"), moin = queryDataSet1.getInt("moin"), taf = queryDataSet1.getInt("taf");
        return kol + (level >= 2 || moin != 0 || taf != 0 ? "-" + moin : "") + (level >= 3 || taf != 0 ? "-" + taf : "");
    }
}
