/*
 * Lays out and prints a multi-page invoice from a row set of item lines to the default printer.
 * The constructor counts pages from the row count. jbInit then picks a title image by kha_for,
 * derives fonts and submits a print job with this object as both the Printable and the job
 * listener. print draws each page: logo and header, up to line_per_page item rows taken by
 * advancing the shared dataset cursor, and on the last page the totals, transport details, payment
 * terms and a cheque schedule. The cursor, page_no and the last_page toggle carry state from one
 * print call to the next, and the listener callbacks dispose the dialog when the job ends.
 */
package teltevia;

import com.borland.dx.sql.dataset.QueryDataSet;

import date_tools.code_pars;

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
import java.awt.geom.Line2D;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.io.FileInputStream;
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
 * The dialog owns the message boxes and is what gets disposed; all page output goes to the printer
 * through print, and job events come back through the PrintJobListener methods.
 */
public class chap_forosh extends JDialog implements Printable, PrintJobListener {

    TextLayout layout;
    /**
     * Drawn at the top left of every page by PrintLogo.
     */
    String logo_path = pub_var.source_path + "/logo/logo.jpg";
    /**
     * Default title image; jbInit replaces it according to kha_for before the job starts.
     */
    String titr_path = pub_var.source_path + "/logo/forosh.gif";
    Font nazanin;
    Font times;
    Font farsi;
    Font fon12;
    InputStreamReader reader;
    /**
     * A value of -1 means the next print call only records the page index; any other value means
     * the following call draws the page and resets the field.
     */
    int last_page = -1;
    /**
     * 1-based number printed in each page footer; it is incremented only when a page is actually
     * drawn.
     */
    int page_no = 1;
    /**
     * Item rows per page, used both by get_pages and by the row loop in print, so changing it
     * changes the page count and the rows per page together.
     */
    int line_per_page = 19;
    /**
     * Zero-based index of the last page, as returned by get_pages; it is -1 when the dataset has
     * no rows.
     */
    int tot_page = 0;
    int reclen = 244;
    int start_head = 0;
    /**
     * When set, the last page of a kha_for 1 print gets the boxed two-line statement with the
     * account holder's name.
     */
    boolean injaneb_mess = true;
    /**
     * When set, the last page of a kha_for 1 print shows the tasv_date label and value.
     */
    boolean mohlat_mess = true;
    boolean pish_factor = false;
    boolean tah_barg_khorde = false;
    int x = 0;
    int y = 0;
    int row_no = 0;
    String s = "";
    int string_tol;
    /**
     * Passed as the Copies attribute of the print request.
     */
    int nCopies = 1;
    /**
     * Selects the title image and the party label. Values 1 and 2 add the visit_nam row, and 1
     * alone adds mab_kasri, transport details, the statement and tasv_date. jbInit handles values
     * 1 to 4 and keeps the default title for any other value.
     */
    int kha_for = 0;
    JPanel panel1 = new JPanel();
    BorderLayout borderLayout1 = new BorderLayout();
    /**
     * Replaced by the caller's dataset in the constructor; its cursor position is the only record
     * of how many rows have already been printed.
     */
    QueryDataSet queryDataSet1 = new QueryDataSet();

    /**
     * The dataset must be assigned before get_pages runs, and tot_page must be known before
     * jbInit, because jbInit starts the print job that calls print.
     */
    public chap_forosh(Frame owner, String title, boolean modal, QueryDataSet qds, int kha_for) {
        super(owner, title, modal);
        // The marker-file check runs once here; jbInit uses the result only when kha_for is 1.
        pish_factor = are_pish_factor();
        queryDataSet1 = qds;
        this.kha_for = kha_for;
        tot_page = get_pages();

        try {
            setDefaultCloseOperation(DISPOSE_ON_CLOSE);
            pack();
            jbInit();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Title choice, font setup and job submission all happen here, so constructing the object is
     * what prints.
     */
    private void jbInit() throws Exception {

        // For kha_for 1 the title image depends on the marker file checked by are_pish_factor.
        switch (kha_for) {
            case 1:
                if (pish_factor) {
                    titr_path = pub_var.source_path + "/logo/pforosh.gif";
                } else {
                    titr_path = pub_var.source_path + "/logo/forosh.gif";
                }
                break;
            case 2:
                titr_path = pub_var.source_path + "/logo/bforosh.gif";
                break;
            case 3:
                titr_path = pub_var.source_path + "/logo/kharid.gif";
                break;
            case 4:
                titr_path = pub_var.source_path + "/logo/bkharid.gif";
                break;
        }
        // A failure to derive any of these fonts ends the whole application, not just this dialog.
        try {
            nazanin = pub_var.nazanin.deriveFont(10f);
            times = pub_var.times_plain18.deriveFont(10f);
            farsi = pub_var.farsi20.deriveFont(Font.PLAIN, 10f);
            fon12 = pub_var.times_plain18.deriveFont(12f);
        } catch (Exception e) {
            JOptionPane.showMessageDialog(this, e.getMessage());
            pub_var.close_all();
            System.exit(0);
        }
        panel1.setLayout(borderLayout1);
        getContentPane().add(panel1, BorderLayout.CENTER);
        // SERVICE_FORMATTED.PRINTABLE makes the print service call back into print for each page
        // instead of taking raw bytes.
        DocFlavor df = DocFlavor.SERVICE_FORMATTED.PRINTABLE;
        PrintService prn_ser = PrintServiceLookup.lookupDefaultPrintService();
        // Without a default printer no job is created; the dialog is disposed after the message.
        if (prn_ser == null) {
            JOptionPane.showMessageDialog(this, "No default printer is configured.");
            dispose();
            return;
        }

        DocPrintJob job = prn_ser.createPrintJob();
        // Registers this object so the callbacks below dispose the dialog when the job finishes,
        // fails or is cancelled.
        job.addPrintJobListener(this);
        DocAttributeSet da_attr = new HashDocAttributeSet();
        PrintRequestAttributeSet pras = new HashPrintRequestAttributeSet();
        pras.add(new Copies(nCopies));
        // Requests a printable area 210 by 297 mm, offset 1 mm from the top-left corner, in
        // portrait.
        pras.add(new MediaPrintableArea(1, 1, 210, 297, MediaPrintableArea.MM));
        pras.add(OrientationRequested.PORTRAIT);
        Doc doc = new SimpleDoc(this, df, da_attr);
        y = start_head;
        try {
            job.print(doc, pras);
        } catch (PrintException e) {
            e.printStackTrace();
            JOptionPane.showMessageDialog(this, "Printing failed: " + e.getMessage());
            dispose();
        }
    }

    /**
     * Disposes once the print data has been handed over; printJobCompleted and
     * printJobRequiresAttention do nothing.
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
     * Draws one page in fixed coordinates. Item rows come from the dataset's current cursor
     * position onward, so pages must be drawn in order and each page only once.
     */
    public int print(Graphics g, PageFormat pageFormat,
            int pageIndex) {
        // With 45 rows at 19 per page tot_page is 2, so indices 0, 1 and 2 print and index 3 ends
        // the job. With no rows tot_page is -1, and index 0 already ends it.
        if (pageIndex > tot_page) {
            return Printable.NO_SUCH_PAGE;
        }
        // each page is requested twice; it is drawn on the second request
        if (last_page == -1) {
            // The first call only records the index and draws nothing. Drawing advances the
            // dataset cursor and page_no, so it happens on the alternate call alone; the stored
            // value itself is never compared with pageIndex.
            last_page = pageIndex;
        } else {
            last_page = -1;
            Graphics2D g2d = (Graphics2D) g;
            // Moves the origin to the imageable area, so every coordinate below is relative to it.
            g2d.translate(pageFormat.getImageableX(), pageFormat.getImageableY());
            g2d.setStroke(new BasicStroke(1f));
            NumberFormat nf = NumberFormat.getInstance();
            Line2D.Double line = new Line2D.Double();

            // Both images are loaded and scaled again on every drawn page.
            PrintLogo(g2d);
            row_no = 0;
            int LineSpace = 0;
            String sx = "";
            int j = 80;
            y = 45;

            g2d.setFont(pub_var.times_bold16);
            sx = "(  " + pub_var.nam_man.trim() + "  )";
            FontMetrics fm = g2d.getFontMetrics();
            float f = (620 - fm.stringWidth(sx)) / 2;

            y = 123;

            // Header band: a raised frame with a yellow fill behind the date and invoice number.
            g2d.draw3DRect(3, y - 16, 565, 22, true);
            g2d.setColor(Color.yellow);
            g2d.fillRect(4, y - 15, 564, 21);
            g2d.setColor(Color.black);

            g2d.setFont(nazanin.deriveFont(14f));
            fm = g2d.getFontMetrics();
            y = 121;
            sx = "تاريخ : ";
            g2d.drawString(sx, 60, y);

            g2d.setFont(pub_var.adad18.deriveFont(14f));
            fm = g2d.getFontMetrics();
            sx = queryDataSet1.getString("factdate");
            g2d.drawString(sx, 5, y);

            g2d.setFont(nazanin.deriveFont(14f));
            fm = g2d.getFontMetrics();

            sx = "شماره فاکتور : " + queryDataSet1.getInt("factno");
            // Right-aligns the invoice number so it ends at x = 560; a string 120 units wide
            // starts at 440. Most values on the page use this pattern of a right edge minus the
            // string width.
            f = 560 - fm.stringWidth(sx);
            g2d.drawString(sx, f, y);

            y = 150;

            g2d.setFont(nazanin.deriveFont(14f));

            fm = g2d.getFontMetrics();

            LineSpace = fm.getAscent() + fm.getDescent() + fm.getLeading() + 1;

            String sxx = " :  شرکت / اقای ";

            // Values 1 and 2 share one label and position, 3 and 4 share another, and any other
            // kha_for prints no label.
            switch (kha_for) {
                case 1:
                    sx = " خریدار";
                    g2d.drawString(sx, 530, y);
                    break;
                case 2:
                    sx = " خریدار";
                    g2d.drawString(sx, 530, y);
                    break;
                case 3:
                    sx = "فروشنده";
                    g2d.drawString(sx, 525, y);
                    break;
                case 4:
                    sx = "فروشنده";
                    g2d.drawString(sx, 525, y);
                    break;

            }

            g2d.drawString(sxx, 430, y);


            g2d.setFont(nazanin.deriveFont(12f));
            fm = g2d.getFontMetrics();
            new code_pars().cod_to_name(pub_var.substr(queryDataSet1.getString("saheb_hes"), 1, 10) + "0   ");

            sx = pub_var.tel;

            sx = "تلفن : (" + sx + ")";
            g2d.drawString(sx, 5, y);

            g2d.setFont(nazanin.deriveFont(14f));
            fm = g2d.getFontMetrics();

            sx = queryDataSet1.getString("saheb_nam");
            // The party name ends at x = 420, just left of the text drawn at 430.
            f = 420 - fm.stringWidth(sx);
            g2d.drawString(sx, f, y);

            g2d.setFont(nazanin.deriveFont(12f));
            fm = g2d.getFontMetrics();

            // The spacing for the next rows uses 12 pt metrics plus 1, although those rows are
            // drawn at 14 pt.
            LineSpace = fm.getAscent() + fm.getDescent() + fm.getLeading() + 1;

            g2d.setFont(nazanin.deriveFont(14f));

            fm = g2d.getFontMetrics();

            y = y + LineSpace + 5;
            sx = "کد اشتراک     : ";
            g2d.drawString(sx, 492, y);

            sx = queryDataSet1.getString("saheb_hes");

            f = 480 - fm.stringWidth(sx);
            g2d.drawString(sx, f, y);
            // The visit_nam row appears only for kha_for 1 and 2.
            if (kha_for <= 2) {
                g2d.setFont(nazanin.deriveFont(14f));

                fm = g2d.getFontMetrics();

                y = y + LineSpace + 5;

                sx = "واسطه فروش  : ";
                g2d.drawString(sx, 492, y);

                sx = queryDataSet1.getString("visit_nam");
                f = 490 - fm.stringWidth(sx);
                g2d.drawString(sx, f, y);
            }


            y = 200;

            // The inner frame ends at y = 527 and the outer one at y = 545. This leaves a strip
            // for the totals row that the last page draws at y = 540.
            g2d.draw3DRect(1, y, 565, 327, true);
            g2d.draw3DRect(1, y, 565, 345, true);
            g2d.setColor(Color.yellow);
            g2d.fillRect(2, y + 1, 564, 24);
            g2d.setColor(Color.black);

            g2d.drawLine(2, y + 25, 566, y + 25);

            // multy_anbar adds a bon_name column, which shifts the headings, the rules and the
            // cell positions in the row loop, so all three must change together.
            if (pub_var.multy_anbar) {
                g2d.setFont(times.deriveFont(15f));
                g2d.drawString("مبلغ", 40, y + 17);
                g2d.drawString("في", 120, y + 17);
                g2d.drawString("واحد", 162, y + 17);
                g2d.drawString("تعداد", 200, y + 17);
                g2d.drawString("انبار", 255, y + 17);
                g2d.drawString("نام کالا", 390, y + 17);
                g2d.drawString("کد کالا", 515, y + 17);
            } else {
                g2d.setFont(times.deriveFont(15f));
                g2d.drawString("مبلغ", 30, y + 17);
                g2d.drawString("في", 128, y + 17);
                g2d.drawString("واحد", 175, y + 17);
                g2d.drawString("تعداد", 215, y + 17);
                g2d.drawString("نام کالا", 370, y + 17);
                g2d.drawString("کد کالا", 515, y + 17);

            }
            if (pub_var.multy_anbar) {
                g2d.drawLine(95, y + 1, 95, y + 345);
                g2d.drawLine(158, y + 1, 158, y + 345);
                g2d.drawLine(190, y + 1, 190, y + 345);
                g2d.drawLine(235, y + 1, 235, y + 345);
                g2d.drawLine(300, y + 1, 300, y + 345);
                g2d.drawLine(505, y + 1, 505, y + 345);
            } else {
                g2d.drawLine(95, y + 1, 95, y + 345);
                g2d.drawLine(170, y + 1, 170, y + 345);
                g2d.drawLine(205, y + 1, 205, y + 345);
                g2d.drawLine(250, y + 1, 250, y + 345);
                g2d.drawLine(505, y + 1, 505, y + 345);
            }
            // First item baseline, 12 units below the heading band that ends at y = 225.
            y = 237;
            // query for items
            g2d.setFont(nazanin.deriveFont(13f));
            fm = g2d.getFontMetrics();

            // Row pitch is the 13 pt line height plus 2.
            LineSpace = fm.getAscent() + fm.getDescent() + fm.getLeading() + 2;

            BigDecimal tmab = new BigDecimal(0);

            boolean sw = true;
            if (queryDataSet1.rowCount() == 0) {
                sw = false;
            }
            // Stops after line_per_page rows or when the cursor leaves the dataset. The cursor is
            // not reset, so the next page continues from the row after the last one drawn here.
            for (row_no = 1; row_no <= line_per_page && queryDataSet1.inBounds(); row_no++) {

                tmab = tmab.add(queryDataSet1.getBigDecimal("mablagh"));

                if (pub_var.multy_anbar) {
                    g2d.setFont(nazanin.deriveFont(13f));
                    fm = g2d.getFontMetrics();
                    // Each cell is right-aligned in its column, and mablagh ends at x = 91. Text
                    // columns are first cut by get_str to the column width so they stay inside
                    // their rules.
                    sx = nf.format(queryDataSet1.getBigDecimal("mablagh")).trim();
                    f = 90 - fm.stringWidth(sx);
                    g2d.drawString(sx, 1 + f, y);

                    g2d.setFont(nazanin.deriveFont(10f));
                    fm = g2d.getFontMetrics();
                    sx = nf.format(queryDataSet1.getBigDecimal("fi")).trim();
                    f = 75 - fm.stringWidth(sx);
                    g2d.drawString(sx, 80 + f, y);

                    // The unit is looked up for every row with its own database query through
                    // get_vah, keyed on kala_hes.
                    sx = get_vah(queryDataSet1.getString("kala_hes"));
                    g2d.setFont(nazanin.deriveFont(11f));
                    fm = g2d.getFontMetrics();
                    sx = get_str(sx, fm, 50);
                    f = 50 - fm.stringWidth(sx);
                    g2d.drawString(sx, f + 140 - 2, y);

                    sx = nf.format(queryDataSet1.getBigDecimal("tedad"));
                    g2d.setFont(nazanin.deriveFont(13f));
                    fm = g2d.getFontMetrics();
                    sx = get_str(sx, fm, 55);
                    f = 55 - fm.stringWidth(sx);
                    g2d.drawString(sx, 177 + f, y);

                    sx = queryDataSet1.getString("bon_name");
                    g2d.setFont(nazanin.deriveFont(10f));
                    fm = g2d.getFontMetrics();
                    sx = get_str(sx, fm, 70);
                    f = 70 - fm.stringWidth(sx);
                    g2d.drawString(sx, 225 + f + 5 - 2, y);

                    sx = queryDataSet1.getString("kala_nam");
                    g2d.setFont(times.deriveFont(10f));
                    fm = g2d.getFontMetrics();
                    sx = get_str(sx, fm, 200);
                    f = 200 - fm.stringWidth(sx);
                    g2d.drawString(sx, 300 + f, y);

                    sx = queryDataSet1.getString("kala_hes");
                    g2d.setFont(nazanin.deriveFont(10f));

                    fm = g2d.getFontMetrics();
                    sx = get_str(sx, fm, 50);
                    f = 50 - fm.stringWidth(sx);
                    g2d.drawString(sx, 512 + f, y);
                } else {
                    g2d.setFont(nazanin.deriveFont(13f));
                    fm = g2d.getFontMetrics();
                    sx = nf.format(queryDataSet1.getBigDecimal("mablagh")).trim();
                    f = 90 - fm.stringWidth(sx);
                    g2d.drawString(sx, 1 + f, y);

                    g2d.setFont(nazanin.deriveFont(13f));
                    fm = g2d.getFontMetrics();
                    sx = nf.format(queryDataSet1.getBigDecimal("fi")).trim();
                    f = 80 - fm.stringWidth(sx);
                    g2d.drawString(sx, 85 + f, y);

                    sx = get_vah(queryDataSet1.getString("kala_hes"));
                    g2d.setFont(nazanin.deriveFont(11f));
                    fm = g2d.getFontMetrics();
                    sx = get_str(sx, fm, 50);
                    f = 50 - fm.stringWidth(sx);
                    g2d.drawString(sx, 150 + f, y);

                    sx = nf.format(queryDataSet1.getBigDecimal("tedad"));
                    g2d.setFont(nazanin.deriveFont(13f));
                    fm = g2d.getFontMetrics();
                    sx = get_str(sx, fm, 55);
                    f = 55 - fm.stringWidth(sx);
                    g2d.drawString(sx, 190 + f, y);


                    sx = queryDataSet1.getString("kala_nam");
                    g2d.setFont(times.deriveFont(13f));
                    fm = g2d.getFontMetrics();
                    sx = get_str(sx, fm, 250);
                    f = 250 - fm.stringWidth(sx);
                    g2d.drawString(sx, 253 + f, y);

                    sx = queryDataSet1.getString("kala_hes");
                    g2d.setFont(nazanin.deriveFont(10f));

                    fm = g2d.getFontMetrics();
                    sx = get_str(sx, fm, 50);
                    f = 50 - fm.stringWidth(sx);
                    g2d.drawString(sx, 508 + f, y);
                }

                g2d.setFont(nazanin.deriveFont(13f));
                // Rows 1 to line_per_page - 1 get a dotted separator; the last slot on a page gets
                // none.
                if (row_no <= line_per_page - 1) {
                    g2d.drawString("......................................................................................................................................................................................................................................................................", 1, y + 5);
                }

                g2d.setFont(nazanin.deriveFont(11f));

                // This advance hands the next row to the following page, which is why a page must
                // never be drawn twice.
                queryDataSet1.next();
                y += LineSpace;
            }

            // Only the page with index tot_page gets totals, terms, the cheque schedule and the
            // signature label.
            if (pageIndex == tot_page) {
                tah_barg_khorde = true;

                y = 540;
                // The totals come from the row the cursor rests on after the loop; they are not
                // summed from the drawn rows.
                sx = nf.format(queryDataSet1.getBigDecimal("tot_mab"));

                g2d.setFont(nazanin.deriveFont(13f));
                fm = g2d.getFontMetrics();
                f = 90 - fm.stringWidth(sx);
                g2d.drawString(sx, 1 + f, y);

                sx = nf.format(queryDataSet1.getBigDecimal("tot_ted"));
                g2d.setFont(nazanin.deriveFont(13f));
                fm = g2d.getFontMetrics();
                sx = get_str(sx, fm, 55);
                f = 55 - fm.stringWidth(sx);
                g2d.drawString(sx, 174 + f, y);


                y = 550;
                // Box for avarez, mab_kasri, takhfif and the payable amount, with each line
                // separated by a short rule.
                g2d.draw3DRect(1, 545, 94, 67, true);
                y = y + LineSpace + 6;
                sx = nf.format(queryDataSet1.getBigDecimal("avarez"));
                g2d.setFont(nazanin.deriveFont(13f));
                fm = g2d.getFontMetrics();
                f = 90 - fm.stringWidth(sx);
                g2d.drawString(sx, 2 + f, y - 13);
                g2d.drawString("عوارض", 100, y - 13);

                g2d.drawLine(2, y - 8, 95, y - 8);
                y = y + LineSpace;
                // Only the sale invoice's dataset selects mab_kasri; the other kinds print 0.
                BigDecimal mab_kasri = kha_for == 1 ? queryDataSet1.getBigDecimal("mab_kasri") : new BigDecimal(0);
                sx = nf.format(mab_kasri);
                g2d.setFont(nazanin.deriveFont(13f));
                fm = g2d.getFontMetrics();
                f = 90 - fm.stringWidth(sx);
                g2d.drawString(sx, 2 + f, y - 13);
                g2d.drawString("مبلغ کسری", 100, y - 13);

                g2d.drawLine(2, y - 8, 95, y - 8);

                g2d.drawLine(2, y - 8, 95, y - 8);
                y = y + LineSpace;
                g2d.drawLine(2, y - 8, 95, y - 8);
                g2d.setColor(Color.yellow);
                g2d.fillRect(2, y - 7, 93, 15);
                g2d.setColor(Color.black);
                sx = nf.format(queryDataSet1.getBigDecimal("takhfif"));
                g2d.setFont(nazanin.deriveFont(13f));
                fm = g2d.getFontMetrics();
                f = 90 - fm.stringWidth(sx);
                g2d.drawString(sx, 2 + f, y - 12);
                g2d.drawString("تخفیف", 100, y - 12);

                y = y + LineSpace;
                // Payable = tot_mab + avarez − (takhfif + mab_kasri); for example 1,000,000 +
                // 90,000 − (50,000 + 0) prints 1,040,000.
                sx = nf.format(queryDataSet1.getBigDecimal("tot_mab").add(
                        queryDataSet1.getBigDecimal("avarez")).add(
                        queryDataSet1.getBigDecimal("takhfif").add(
                        mab_kasri).negate()));
                g2d.setFont(nazanin.deriveFont(13f));
                fm = g2d.getFontMetrics();

                f = 90 - fm.stringWidth(sx);
                g2d.drawString(sx, 2 + f, y - 13);
                g2d.drawString("قابل پرداخت", 100, y - 12);

                y = y + LineSpace;
                // Same payable amount as a long; longValue drops any fraction.
                long ghabel = queryDataSet1.getBigDecimal("tot_mab").add(queryDataSet1.getBigDecimal("avarez")).
                        add(queryDataSet1.getBigDecimal("takhfif").
                        add(mab_kasri).negate()).longValue();

                g2d.setFont(nazanin.deriveFont(13f));
                fm = g2d.getFontMetrics();
                // Transport fields are read only for kha_for 1; other kinds print the labels with
                // empty values.
                sx = kha_for == 1 ? queryDataSet1.getString("haml_tavasot").trim() : "";
                g2d.drawString("حمل  توسط :", 500, 558);
                g2d.drawString(sx, 460, 558);

                sx = kha_for == 1 ? queryDataSet1.getString("barbari").trim() : "";
                g2d.setFont(fon12);
                fm = g2d.getFontMetrics();
                f = 120 - fm.stringWidth(sx);
                g2d.drawString(sx, 400 + f - 8, 575);
                g2d.drawString("باربري : ", 517, 575);

                sx = kha_for == 1 ? queryDataSet1.getString("maghsad").trim() : "";
                g2d.setFont(fon12);
                fm = g2d.getFontMetrics();
                f = 110 - fm.stringWidth(sx);
                // The destination label and value are both skipped when the trimmed maghsad is
                // empty.
                if (sx.length() != 0) {
                    g2d.drawString("به مقصد : ", 515, 592);
                    g2d.drawString(sx, 400 + f, 592);
                }
                if (kha_for == 1 && injaneb_mess) {
                    g2d.setFont(nazanin.deriveFont(10f));
                    fm = g2d.getFontMetrics();

                    // The statement's name is read from pub_var.moin_nam immediately after this
                    // call, so the call must come before that read.
                    new code_pars().cod_to_name(queryDataSet1.getString("saheb_hes"));
                    sx = pub_var.moin_nam;
                    String sx1 = "(جدول ذیل)";
                    sx = "اینجانب اقای " + sx + " پس از دریافت کالای فوق وجه ان را طبق شرایط فاکتور " + sx1 + "پرداخت مینمایم ";
                    f = 400 - fm.stringWidth(sx);
                    g2d.drawString(sx, 160 + f, 610);
                    sx = "در غیر اینصورت کالای فوق الذکر بصورت امانت نزد اینجانب میباشد";
                    g2d.drawString(sx, 357, 624);

                    g2d.draw3DRect(160, 598, 405, 30, true);
                }
                g2d.setFont(nazanin.deriveFont(12f));
                fm = g2d.getFontMetrics();

                LineSpace = fm.getAscent() + fm.getDescent() + fm.getLeading();
                y = 635;
                // Two boxes side by side: the payment terms are drawn in the left box and
                // tasv_date in the right box.
                g2d.draw3DRect(1, y, 280, 110, true);
                g2d.draw3DRect(290, y, 275, 110, true);

                y = y + LineSpace + 2;


                g2d.draw3DRect(1, y - 16, 280, 24, true);
                g2d.setColor(Color.yellow);
                g2d.fillRect(2, y - 15, 279, 23);
                g2d.setColor(Color.black);

                g2d.draw3DRect(290, y - 16, 275, 24, true);
                g2d.setColor(Color.yellow);
                g2d.fillRect(291, y - 15, 274, 23);
                g2d.setColor(Color.black);

                if (kha_for == 1 && mohlat_mess) {

                    g2d.setFont(pub_var.times_bold13);
                    sx = "مهلت پرداخت";
                    g2d.drawString(sx, 420, y);
                    g2d.setFont(nazanin.deriveFont(16f));
                    sx = queryDataSet1.getString("tasv_date");
                    g2d.drawString(sx, 360, y);
                }

                if (kha_for == 1) {
                    g2d.setFont(nazanin.deriveFont(12f));
                    // A mount_chk of 0 prints a cash terms line, and any other value prints the
                    // number followed by a suffix. The kha_for 1 line sits 2 units higher than the
                    // other one.
                    if (queryDataSet1.getInt("mount_chk") == 0) {
                        sx = "شرایط فروش =  نقدی";
                    } else {
                        sx = "شرایط فروش = " + queryDataSet1.getInt("mount_chk");

                        sx = sx.trim() + "ماهه";
                    }
                    g2d.drawString(sx, 100, y - 2);
                } else {
                    g2d.setFont(nazanin.deriveFont(12f));
                    if (queryDataSet1.getInt("mount_chk") == 0) {
                        sx = "شرایط خرید =  نقدی";
                    } else {
                        sx = "شرایط خرید  = " + queryDataSet1.getInt("mount_chk");

                        sx = sx.trim() + "ماهه";
                    }
                    g2d.drawString(sx, 100, y);
                }
                y = y + LineSpace;
                y = y + LineSpace;
                y = y - 5;


                // The cheque schedule appears only when mount_chk is 1 or more. nam has labels
                // only for indices 1 to 6, so the loop expects mount_chk to be no greater than 6.
                if (queryDataSet1.getInt("mount_chk") >= 1) {
                    int mon = 0;
                    String[] nam = new String[7];
                    nam[0] = "";
                    nam[1] = "تاریخ اولین چک";
                    nam[2] = "تاریخ دومین چک";
                    nam[3] = "تاریخ سومین چک";
                    nam[4] = "تاریخ چهارمین چک";
                    nam[5] = "تاریخ پنجمین چک";
                    nam[6] = "تاریخ ششمین چک";

                    sx = queryDataSet1.getString("factdate");
                    // Each cheque date is one month after the previous one, starting from
                    // factdate. Each amount is ghabel divided by mount_chk with the remainder
                    // dropped, so 1,040,000 over 3 cheques prints 346,666 three times.
                    for (mon = 1; mon <= queryDataSet1.getInt("mount_chk"); mon++) {
                        sx = next_mount(sx);
                        g2d.drawString(sx, 10, y);                            
                        g2d.drawString(nam[mon], 70, y);                            
                        g2d.drawString(nf.format(ghabel / queryDataSet1.getInt("mount_chk")) + "  ریال ", 150, y);
                        y = y + LineSpace;
                    }
                }

                g2d.setFont(pub_var.farsi20);
                g2d.drawString("امضاء", 400, 770);
            }
            /*
             *  بعد از هر صفحه
             * 
             */
            g2d.setColor(Color.yellow);
            // The footer band and page number are drawn on every drawn page, not only the last
            // one.
            g2d.fillRect(2, 775, 564, 24);
            g2d.setColor(Color.black);

            g2d.setFont(pub_var.adad18);
            // page_no starts at 1 and rises once per drawn page, independent of pageIndex.
            g2d.drawString("صفحه : " + (page_no++), 250, 790);

        }
        // Returned for both calls of a page, including the call that draws nothing.
        return Printable.PAGE_EXISTS;
    }

    /**
     * Adds one month to a date whose two-digit year, month and day start at positions 1, 4 and 7,
     * and returns it as a padded yy/mm/dd string. Month 12 rolls over to month 1 of the next year.
     * A day above 30 is cut to 30 when the new month is above 6. So "02/06/31" gives "02/07/30",
     * while "02/12/31" gives "03/01/31". A non-numeric part throws NumberFormatException.
     */
    private String next_mount(String datt) {
        String tmp = "";
        String ss = "";
        String sm = "";
        String sr = "";
        int s = 0;
        int m = 0;
        int r = 0;
        s = Integer.valueOf(substr(datt, 1, 2).trim());
        m = Integer.valueOf(substr(datt, 4, 2).trim());
        r = Integer.valueOf(substr(datt, 7, 2).trim());
        m++;
        if (m > 12) {
            m = 1;
            s++;
        }
        if (m > 6 && r > 30) {
            r = 30;
        }
        ss = String.valueOf(s).trim();
        sm = String.valueOf(m).trim();
        sr = String.valueOf(r).trim();
        // Single-digit parts get a leading zero; a year that reaches 100 prints with three digits.
        if (ss.length() == 1) {
            ss = "0" + ss;
        }
        if (sm.length() == 1) {
            sm = "0" + sm;
        }
        if (sr.length() == 1) {
            sr = "0" + sr;
        }
        tmp = ss + "/" + sm + "/" + sr;
        return tmp;
    }

    /**
     * Removes characters from the end of s one at a time until its width in fm is at most tol,
     * never going below one character. An empty or already fitting string comes back unchanged. A
     * name 80 units wide in a 50-unit column loses trailing characters until it measures 50 or
     * less.
     */
    String get_str(String s, FontMetrics fm, int tol) {
        String temp_str = s;
        int tole = s.length();

        while (fm.stringWidth(temp_str) > tol) {
            tole = tole - 1 < 1 ? 1 : tole - 1;
            temp_str = substr(s, 1, tole);
        }
        return temp_str;
    }

    /**
     * Waits on a MediaTracker for each image so drawImage gets it fully loaded; an interrupt is
     * ignored and drawing uses whatever has loaded. The logo is scaled to 100 by 100 at (10, 5)
     * and the title to 380 by 120 at (120, 1).
     */
    void PrintLogo(Graphics2D g2d) {
        Canvas canvas1 = new Canvas();
        MediaTracker mt1 = new MediaTracker(canvas1);
        Image image1 = Toolkit.getDefaultToolkit().createImage(logo_path);
        mt1.addImage(image1, 0);
        try {
            mt1.waitForID(0);
        } catch (InterruptedException e) {
        }
        g2d.drawImage(image1, 10, 5, 100, 100, canvas1);

        Canvas canvas2 = new Canvas();
        MediaTracker mt2 = new MediaTracker(canvas2);
        Image image2 = Toolkit.getDefaultToolkit().createImage(titr_path);
        mt2.addImage(image2, 0);
        try {
            mt2.waitForID(0);
        } catch (InterruptedException e) {
        }
        g2d.drawImage(image2, 120, 1, 380, 120, canvas2);
    }

    /**
     * 1-based substring of tol characters starting at beg, so substr("abcdef", 2, 3) is "bcd". A
     * range past the end of in throws StringIndexOutOfBoundsException.
     */
    static String substr(String in, int beg, int tol) {
        return in.substring(beg - 1, beg + tol - 1);
    }

    /**
     * Reads characters 1-4, 6-9 and 11-14 of the item code as kol, moin and taf, and returns vahed
     * from the matching hesab row, or an empty string when no row matches. Parts reading 0012,
     * 0034 and 0056 give kol 12, moin 34 and taf 56.
     */
    private String get_vah(String codd) {
        int k, m, t;
        k = Integer.valueOf(substr(codd, 1, 4).trim());
        m = Integer.valueOf(substr(codd, 6, 4).trim());
        t = Integer.valueOf(substr(codd, 11, 4).trim());
        String vah = "";

        QueryDataSet qds_cod = new QueryDataSet();
        pub_var.query(qds_cod, "select vahed from hesab where kol=" + k + "  AND moin=" + m + "  AND taf=" + t);
        qds_cod.open();
        qds_cod.setRowId("vahed", true);
        qds_cod.first();
        if (qds_cod.rowCount() != 0) {
            vah = qds_cod.getString("vahed");
        }
        // Each call opens and closes its own dataset, so there is one query per printed item row.
        qds_cod.close();
        return vah;
    }

    /**
     * Closing this window runs pub_var.close_all and exits the whole application; minimizing or
     * restoring the window only beeps.
     */
    protected void processWindowEvent(WindowEvent e) {
        super.processWindowEvent(e);
        switch (e.getID()) {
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

    /**
     * Returns true only if c:/pishfactor can be opened for reading; any exception, including a
     * missing file, gives false.
     */
    protected boolean are_pish_factor() {
        boolean javab = true;
        try {
            FileInputStream file = new FileInputStream("c:/pishfactor");
            file.close();

        } catch (Exception ex_ins) {
            javab = false;
        }
        return javab;
    }

/**
 * Returns the zero-based index of the last page, not the page count. For 45 rows: 45/19 = 2, plus
 * 1 for the 7-row remainder, minus 1 gives 2. Exactly 38 rows give 1 and no rows give -1. The
 * cursor is put on the first row before and after, so print starts there. The value is also
 * written to standard output.
 */
public int get_pages(){
int tot_pag=0;
queryDataSet1.first();
tot_pag=queryDataSet1.getRowCount()/line_per_page;
if (queryDataSet1.getRowCount()%line_per_page>0) {tot_pag++;}
tot_pag--;
System.out.println(tot_pag);
queryDataSet1.first();
return tot_pag;
}
    
}
