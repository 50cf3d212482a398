/*
 * Starts a one-copy landscape A4 job on the default printer from the constructor, draws each page
 * itself as the Printable and disposes the dialog on the job's ending events. print() keeps state
 * across calls: the data set's cursor advances with every drawn row and the quantity and amount
 * totals grow with it, so the pages have to be drawn in order and each only once. The heading is
 * picked from a fixed table by the invoice kind read from pub_var.temp_int when the dialog is
 * built.
 */
package teltevia;

import com.borland.dx.sql.dataset.QueryDataSet;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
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
 * Prints the invoice list of help_for (and help_pish): number, date, party, count, amount and
 * settle mark of every row of the set it is handed, with the totals. pub_var.temp_int names the
 * kind of invoice (1 sale ... 7 foreign purchase, as help_for's kodom); the list is printed as
 * filtered (item_no).
 */
public class chap_help extends JDialog implements Printable, PrintJobListener {
  /**
   * Entry 0 is blank so the table can be indexed directly by kind 1 to 7.
   */
  static final String[] titr = {"", "فاکتورهای فروش", "فاکتورهای برگشت از فروش", "فاکتورهای خرید",
      "فاکتورهای برگشت از خرید", "فاکتورهای انتقال", "پیش فاکتورها", "فاکتورهای خرید خارجی"};
  Font nazanin;
  /**
   * Holds the index seen on the first of the two requests for a page; -1 means the next request is
   * a first one.
   */
  int last_page = -1;
  int line_per_page = 25; int tot_page = 0;
  int y = 0; int row_no = 0; int kodom = 0;
  JPanel panel1 = new JPanel();
  QueryDataSet queryDataSet1 = new QueryDataSet();
  /**
   * Running totals, kept across print() calls.
   */
  BigDecimal tot_ted = BigDecimal.ZERO; BigDecimal tot_mab = BigDecimal.ZERO;

  public chap_help(Frame owner, String title, boolean modal, QueryDataSet qds, int item) {
    super(owner, title, modal);
    // temp_int is read once here, so a later change to it does not alter this printout.
    queryDataSet1 = qds; kodom = pub_var.temp_int;
    // As in chap_pish_for: the page count is set before jbInit, which prints at once.
    tot_page = get_pages();
    try {
      this.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
      pack();
      jbInit();
    } catch (Exception exception) {
      exception.printStackTrace();
    }
  }

  private void jbInit() throws Exception {
    // Base font at 11 points; the title uses an 18-point version of it.
    nazanin = pub_var.nazanin.deriveFont(11.0F);
    panel1.setLayout(new BorderLayout());
    getContentPane().add(panel1, BorderLayout.CENTER);
    PrintService printService = PrintServiceLookup.lookupDefaultPrintService();
    if (printService == null) {
      JOptionPane.showMessageDialog(this, "No default printer is configured.");
      dispose();
      return;
    }
    DocPrintJob job = printService.createPrintJob();
    job.addPrintJobListener(this);
    PrintRequestAttributeSet pras = new HashPrintRequestAttributeSet();
    pras.add(new Copies(1));
    pras.add(new MediaPrintableArea(1, 1, 210, 297, MediaPrintableArea.MM));
    pras.add(OrientationRequested.LANDSCAPE);
    Doc doc = new SimpleDoc(this, DocFlavor.SERVICE_FORMATTED.PRINTABLE, new HashDocAttributeSet());
    try {
      job.print(doc, pras);
    } catch (PrintException pe) { pe.printStackTrace(); JOptionPane.showMessageDialog(this, pe.getMessage()); dispose(); }
  }
  public void printDataTransferCompleted(PrintJobEvent e) {this.dispose();  }
  public void printJobCanceled(PrintJobEvent pje) {this.dispose();  }
  public void printJobCompleted(PrintJobEvent pje) {   }
  public void printJobFailed(PrintJobEvent pje) {this.dispose();  }
  public void printJobNoMoreEvents(PrintJobEvent pje) {this.dispose();   }
  public void printJobRequiresAttention(PrintJobEvent pje) {   }

  public int print(Graphics g, PageFormat pageFormat, int pageIndex) {
    if (pageIndex > this.tot_page) {return Printable.NO_SUCH_PAGE;}
    // each page is requested twice; only the second request draws it
    if (last_page == -1) {last_page = pageIndex; return Printable.PAGE_EXISTS;}
    last_page = -1;
    Graphics2D g2d = (Graphics2D) g;
    g2d.translate(pageFormat.getImageableX(), pageFormat.getImageableY());
    g2d.setColor(Color.black);
    NumberFormat nf = NumberFormat.getInstance();
    g2d.setFont(nazanin.deriveFont(18.0F));
    FontMetrics fm = g2d.getFontMetrics();
    // A kind outside 1 to 7 prints only the empty parentheses.
    String sx = "( " + (kodom >= 1 && kodom <= 7 ? titr[kodom] : "") + " )";
    g2d.drawString(sx, (790 - fm.stringWidth(sx)) / 2, 25);
    g2d.setFont(nazanin);
    fm = g2d.getFontMetrics();
    // The page number is pageIndex + 1, not a counter.
    g2d.drawString("صفحه " + (pageIndex + 1), 5, 25);
    y = 40;
    g2d.drawRoundRect(3, y, 790, 22, 10, 10);
    String[] head = {"شماره", "تاریخ", "طرف حساب", "تعداد", "مبلغ", "تسویه"};
    // Right edges of the six columns, right to left; headings and cells are both right-aligned to
    // them.
    int[] right = {785, 700, 620, 330, 220, 60};
    for (int i = 0; i < head.length; i++) g2d.drawString(head[i], right[i] - fm.stringWidth(head[i]), y + 16);
    y = y + 40;
    // sw tells whether the cursor is on a row; next() returns false once it passes the last one,
    // which ends the loop.
    boolean sw = queryDataSet1.inBounds();
    // The cursor is not reset: each page goes on from the row where the previous one stopped.
    for (row_no = 1; row_no <= line_per_page && sw; row_no++) {
      // The totals take this row before it is drawn, so they include every row printed so far.
      tot_ted = tot_ted.add(queryDataSet1.getBigDecimal("tedad"));
      tot_mab = tot_mab.add(queryDataSet1.getBigDecimal("mablagh"));
      String[] cell = {queryDataSet1.getInt("factno") + "", queryDataSet1.getString("factdate"),
          queryDataSet1.getString("saheb_nam").trim(), nf.format(queryDataSet1.getBigDecimal("tedad")),
          nf.format(queryDataSet1.getBigDecimal("mablagh")), queryDataSet1.getString("tasv").trim()};
      for (int i = 0; i < cell.length; i++) g2d.drawString(cell[i], right[i] - fm.stringWidth(cell[i]), y);
      // Rule five pixels below each row's baseline.
      g2d.drawLine(3, y + 5, 793, y + 5);
      sw = queryDataSet1.next();
      y = y + 20;
    }
    // The totals are running sums over every row drawn so far, as in chap_pish_for.
    y = y + 10;
    // After a full page of 25 rows the totals baseline is 80 + 25 * 20 + 10 = 590, framed by a
    // 22-pixel rounded box.
    g2d.drawRoundRect(3, y - 16, 790, 22, 10, 10);
    // Label under the party column, sums under the quantity and amount columns.
    g2d.drawString("جمع", right[2] - fm.stringWidth("جمع"), y);
    sx = nf.format(tot_ted); g2d.drawString(sx, right[3] - fm.stringWidth(sx), y);
    sx = nf.format(tot_mab); g2d.drawString(sx, right[4] - fm.stringWidth(sx), y);
    return Printable.PAGE_EXISTS;
  }

  /**
   * Returns the zero-based last page index: 60 rows give 59 / 25 = 2 (pages 0 to 2), 50 rows give
   * 49 / 25 = 1; with no rows -1 / 25 truncates to 0, so page 0 is still drawn.
   */
  public int get_pages() {
    // Rewinds the cursor so the first drawn page starts at the first row.
    queryDataSet1.first();
    // Integer division, and print() allows pageIndex up to this value inclusive.
    return (queryDataSet1.getRowCount() - 1) / this.line_per_page;
  }
}
