/*
 * Prints the rows of the asnad table that share one sanadno as a titled, ruled form on the default
 * printer. The constructor stores the number, get_pages loads the rows into queryDataSet1 and
 * counts page indices, and jbInit submits this dialog as a Printable job, registering it as the
 * listener whose job events dispose it. print draws a header, up to 16 records on two lines each
 * and running totals, moving the shared dataset cursor as it goes. Pages must therefore be drawn
 * in order, starting from the first row. main fills pub_var with connection and font settings and
 * prints sanadno 5.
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
import java.awt.Toolkit;
import java.awt.event.WindowEvent;
import java.awt.font.TextLayout;
import java.awt.geom.Line2D;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.io.File;
import java.math.BigDecimal;
import java.net.InetAddress;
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
import javax.print.attribute.standard.MediaPrintableArea;
import javax.print.attribute.standard.OrientationRequested;
import javax.print.event.PrintJobEvent;
import javax.print.event.PrintJobListener;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.UIManager;

import variables.pub_var;

/**
 * Serves both as the Printable that draws each page and as the job listener; the constructor does
 * not make the dialog visible.
 */
public class sanad extends JDialog implements Printable, PrintJobListener {


  TextLayout layout;
  Font fon7;
  Font fon9;
  Font fon10;
  Font fon11;
  Font fon12;
  Font fon13;
  Font fon14;
  Font fon15;
  Font fon20;
  /**
   * -1 means the next print call only records the index; any other value means the next call
   * draws.
   */
  int last_page = -1;
  int snno = 0;
  /**
   * Counts pages actually drawn and is printed as the footer page number.
   */
  int p_no = 0;
  /**
   * bes and bed are running sums of mab_bes and mab_bed, zeroed only in jbInit, so each page's
   * totals row includes every earlier page.
   */
  BigDecimal bes;
  BigDecimal bed;
  int line_per_page = 16;
  /**
   * Equals row count divided by line_per_page; it is the highest page index print accepts.
   */
  int tot_page = 0;
  int reclen = 200;
  final int PageWidth = 560;
  final int start_head = 130;
  int x = 0;
  int y = 0;
  int row_no = 0;
  String s = "";
  int string_tol;

  JPanel panel1 = new JPanel();
  BorderLayout borderLayout1 = new BorderLayout();

  QueryDataSet queryDataSet1 = new QueryDataSet();

  public sanad(Frame frame, String title, boolean modal, int sanad) {
    super(frame, title, modal);
    snno = sanad;
    // Must run after snno is set, because the query uses it, and before jbInit, because print
    // reads the open dataset from its first row.
    tot_page = get_pages();
    try {
      this.setDefaultCloseOperation(javax.swing.JFrame.DISPOSE_ON_CLOSE);
      pack();
      jbInit();
    }
    catch (Exception exception) {
      exception.printStackTrace();
    }
  }
//------------------------------------------------------------------------------
  private void jbInit() throws Exception {

      try {
         fon7= new Font("Arial", Font.PLAIN,  7);
         fon9= new Font("Arial", Font.PLAIN,  9);
         fon10= new Font("Arial", Font.PLAIN,  10);
         fon11= new Font("Arial", Font.PLAIN,  11);
         fon12= new Font("Arial", Font.PLAIN,  12);
         fon13= new Font("Arial", Font.PLAIN,  13);
         fon14= new Font("Arial", Font.PLAIN,  14);
         fon15= new Font("Arial", Font.PLAIN,  15);
         // fon20 is created at 25 points and is used only for the centered title.
         fon20 = new Font("Arial", Font.PLAIN, 25);
         bes = BigDecimal.valueOf(0L);
         bed = BigDecimal.valueOf(0L);
     }
     catch (Exception e) {JOptionPane.showMessageDialog(this,e.getMessage()); pub_var.close_all(); System.exit(0);  }

    panel1.setLayout(borderLayout1);
    this.getContentPane().add(panel1, BorderLayout.CENTER);

    // This flavor makes the service call back this object's print method for page content rather
    // than taking bytes.
    DocFlavor gif = DocFlavor.SERVICE_FORMATTED.PRINTABLE;
    PrintService pservice = PrintServiceLookup.lookupDefaultPrintService();
    // Without a default printer the dialog is disposed and nothing prints.
    if (pservice == null) {
      queryDataSet1.close();
      dispose();
      return;
    }
    DocPrintJob pj = pservice.createPrintJob();
    pj.addPrintJobListener(this);
    PrintRequestAttributeSet pras = new HashPrintRequestAttributeSet();

    int copies = 1;
    pras.add(new javax.print.attribute.standard.Copies(copies));
    // The area starts 3 mm from the corner and spans 200 by 290 mm. 200 mm is about 567 points,
    // which matches the 565 to 570 point widths that print draws across.
    pras.add(new MediaPrintableArea(3, 3, 200, 290, MediaPrintableArea.MM));
    pras.add(OrientationRequested.PORTRAIT);
    DocAttributeSet das = new HashDocAttributeSet();
    Doc doc = new SimpleDoc(this, gif, das);
    y=start_head;

    try {
      pj.print(doc, pras);
    }
    catch (PrintException pe) {
      pe.printStackTrace();
      queryDataSet1.close();
      dispose();
    }
    queryDataSet1.close();
  }

  /**
   * The dialog is disposed on data-transfer completion, cancellation, failure or no-more-events;
   * printJobCompleted and printJobRequiresAttention leave it alone.
   */
  public void printDataTransferCompleted(PrintJobEvent e) {
    this.dispose();
  }

  public void printJobCanceled(PrintJobEvent pje) {
    this.dispose();
  }

  public void printJobCompleted(PrintJobEvent pje) {
  }

  public void printJobFailed(PrintJobEvent pje) {
    this.dispose();
  }

  public void printJobNoMoreEvents(PrintJobEvent pje) {
      this.dispose();
}

  public void printJobRequiresAttention(PrintJobEvent pje) {
}
//printing
  public int print(Graphics g, PageFormat pageFormat, int pageIndex) {

    // Page indices 0 through tot_page print, except a last index with no rows left when the row
    // count is an exact multiple of line_per_page. For example, 40
    // rows give 40 / 16 = 2, so pages 0, 1 and 2 hold 16, 16 and 8 records.
    if (pageIndex > tot_page || (pageIndex > 0 && pageIndex * line_per_page >= queryDataSet1.getRowCount())) {
      return Printable.NO_SUCH_PAGE;
    }

    // the first call for a page index is skipped; the page is drawn on the next call
    if (last_page == -1) {
      // last_page is never compared with pageIndex, so calls simply alternate between this skip
      // and a full draw. Drawing moves the cursor and adds to bes and bed, so drawing twice for
      // one page would skip rows and double the totals.
      last_page = pageIndex;
      return Printable.PAGE_EXISTS;
    }
    p_no ++;
    last_page = -1;
    Graphics2D g2d = (Graphics2D) g;
    // Moves the origin to the printable area, so the coordinates below are points from its
    // top-left corner.
    g2d.translate(pageFormat.getImageableX(), pageFormat.getImageableY() );
    g2d.setStroke(new BasicStroke( 1.0f ));
    NumberFormat nf = NumberFormat.getInstance();
    Line2D.Double line = new Line2D.Double();
    row_no = 0;
    int LineSpace = 0;
    String sx = "";
    int j = 0;
    g2d.setFont(fon20);
    FontMetrics fm = g2d.getFontMetrics();
    sx = "سند حسابداری";
    // Centers text in a 565-point width; for example, a 165-point title starts at (565 - 165) / 2
    // = 200.
    float f = (565 - fm.stringWidth(sx)) / 2;
    g2d.drawString(sx, f, 25);

    y=40;
    g2d.setFont(fon12);
    fm = g2d.getFontMetrics();

    // The date and number come from the current row, which here is the page's first record.
    s=queryDataSet1.getString("tarykh");
    // Because substr is 1-based, positions 9–10, 6–7 and 1–4 are rearranged, so a value laid out
    // as yyyy/mm/dd prints as dd/mm/yyyy. Values shorter than 10 characters make substring throw.
    sx = "تاریخ سند : " + substr(s, 9, 2)+"/"+substr(s, 6, 2)+"/"+substr(s, 1, 4);
    g2d.drawString(sx, 5, y);
    sx = "شماره سند : " + snno;
    f = 565 - fm.stringWidth(sx);
    g2d.drawString(sx,  f-7, y);

    // Paints yellow bands behind the footer (y 735–755) and the column headings (y 60–85) before
    // the text and boxes are drawn over them.
    g2d.setColor(Color.yellow);
    g2d.fillRect(0, 735, 570, 20);
    g2d.setColor(Color.black);

    g2d.setColor(Color.yellow);
    g2d.fillRect(1, 60, 570, 25);
    g2d.setColor(Color.black);

    g2d.setFont(fon9);
    fm = g2d.getFontMetrics();
    s=  String.valueOf(p_no);
    sx= "(صفحه : " + s+")";
    f = (565 - fm.stringWidth(sx)) / 2;
    g2d.drawString(sx, f, 747);


    g2d.draw3DRect(0, 60, 566, 25, true);
    // The body box spans y 96–724. The line at 704 separates the totals row at y 720, and the
    // verticals at x 100, 200 and 490 divide the four columns.
    g2d.draw3DRect(0, 96, 566, 628, true);

    g2d.drawLine(0, 704, 568, 704);
      g2d.drawLine(100, 97, 100, 724);
      g2d.drawLine(200, 97, 200, 724);
    g2d.drawLine(490, 97, 490, 724);
    g2d.setFont(fon15);

    // From left, the headings are for the mab_bes column, the mab_bed column, name with
    // description, and the account code.
    g2d.drawString("بستانکار", 30, 77);
    g2d.drawString("بدهکار", 146, 77);
    g2d.drawString("نام حساب / شرح حساب", 310, 77);
    g2d.drawString("کد حساب", 505, 77);
    y = 113;
    g2d.setFont(fon13);
    fm = g2d.getFontMetrics();
    // LineSpace is the fon13 line height plus 5 points. A record's description sits LineSpace - 2
    // below its main line, and the next record sits LineSpace below that.
    LineSpace = fm.getAscent() + fm.getDescent() + fm.getLeading() + 5;
    row_no = 1;
    // row_no rises by two per record, once per line, starting at 1. The loop runs for row_no 1, 3,
    // …, 31, which is at most 16 records and matches line_per_page.
    while (row_no < 32) {
      g2d.setFont(fon13);
      fm = g2d.getFontMetrics();
      // A null amount leaves the cell blank; otherwise it is formatted with default-locale
      // grouping and right-aligned to x = 95, 5 points inside the line at 100.
      sx = queryDataSet1.getBigDecimal("mab_bes") == null ? "" : nf.format(queryDataSet1.getBigDecimal("mab_bes"));
      f = 100 - fm.stringWidth(sx);
      g2d.drawString(sx, f - 5, y);
      
      sx = queryDataSet1.getBigDecimal("mab_bed") == null ? "" : nf.format(queryDataSet1.getBigDecimal("mab_bed"));
      f = 100 - fm.stringWidth(sx);
      // Since f + 95 = 195 - width, this amount's right edge sits at x = 195.
      g2d.drawString(sx, f +95, y);
      
      sx = queryDataSet1.getString("hes_name").toString();
      g2d.setFont(fon12);
      fm = g2d.getFontMetrics();
      // Clips the name to 260 points and right-aligns it to x = 480, so it falls between the
      // column lines at 200 and 490.
      sx = get_str(sx, fm, 260);
      f = 260 - fm.stringWidth(sx);
      g2d.drawString(sx, f+220, y);
      
      sx = queryDataSet1.getString("hesabno").toString();
      g2d.setFont(fon11);
      fm = g2d.getFontMetrics();
      // Left-aligns the code against the column line at 490.
      g2d.drawString(sx, 490 , y);
      g2d.setFont(fon13);
      fm = g2d.getFontMetrics();
      row_no++;
      y += LineSpace -2 ;
     
      sx = queryDataSet1.getString("sharh").toString();
      g2d.setFont(fon10);
      fm = g2d.getFontMetrics();
      // Clips the description to 400 points and right-aligns it to x = 485 on the record's second
      // line.
      sx = get_str(sx, fm, 400);
      f = 395 - fm.stringWidth(sx);
      g2d.drawString(sx, f+90, y);
      g2d.setFont(fon7);
      // Draws a dotted separator 7 points under each description except in the 16th slot, where
      // row_no is 32.
      if (row_no < 31)
        g2d.drawString(".......................................................................................................................................................................................................................................................................................................", 1, y + 7);
      g2d.setFont(fon13);
     
      // Only non-null amounts are added, so a null leaves bes or bed unchanged.
      if ((queryDataSet1.getBigDecimal("mab_bes") != null) &&
          (queryDataSet1.getBigDecimal("mab_bes").toString().length() != 0)) bes = bes.add(queryDataSet1.getBigDecimal("mab_bes"));
      if ((queryDataSet1.getBigDecimal("mab_bed") != null) &&
          (queryDataSet1.getBigDecimal("mab_bed").toString().length() != 0)) bed = bed.add(queryDataSet1.getBigDecimal("mab_bed"));
      // On the last record the loop stops with the cursor still on it. Otherwise next() leaves the
      // cursor on the following page's first record, which that page's header then reads.
      if (!queryDataSet1.next()) break;
      row_no++;
      y += LineSpace;
    }
    g2d.setFont(fon13);
    fm = g2d.getFontMetrics();
    y=720;
    // Prints the totals at the same right edges as the amount columns, at y = 720 below the line
    // at 704.
    s = nf.format(bes);
    
    sx = s.trim();
    f = 100 - fm.stringWidth(sx);
    g2d.drawString(sx, f - 5, y);
    s = nf.format(bed);
    sx =s.trim();
    f = 100 - fm.stringWidth(sx);
    g2d.drawString(sx, f +95, y);
    return Printable.PAGE_EXISTS;
  }
  /**
   * Shortens s from its end one character at a time until its width in fm is at most tol. A string
   * already within tol, including an empty one, comes back unchanged.
   */
  String get_str(String s, FontMetrics fm, int tol) {
    String temp_str = s;
    int tole = s.length();
    while (fm.stringWidth(temp_str) > tol)  {
       tole = (tole - 1) < 1 ? 1 : tole - 1;
       temp_str = substr(s, 1, tole);
    }
    return temp_str;
  }
  /**
   * Takes a 1-based substring of length tol, so substr("abcdef", 2, 3) gives "bcd". It throws
   * StringIndexOutOfBoundsException when beg + tol - 1 exceeds the length.
   */
  static String substr(String in, int beg, int tol) {
    return in.substring(beg - 1, beg + tol - 1);
  }
  /**
   * Closing the window ends the whole JVM after pub_var.close_all, not just this dialog;
   * iconifying and restoring only beep.
   */
  protected void processWindowEvent(WindowEvent e) {
    super.processWindowEvent(e);
    if (e.getID() == WindowEvent.WINDOW_CLOSING) {
         pub_var.close_all();
      System.exit(0);
    }
    else if (e.getID() == WindowEvent.WINDOW_ICONIFIED ) {
      Toolkit.getDefaultToolkit().beep();

    }
    else if (e.getID() == WindowEvent.WINDOW_DEICONIFIED ) {
      Toolkit.getDefaultToolkit().beep();

    }
  }
  /**
   * Queries snno's rows, opens the dataset and leaves the cursor on the first row for print's
   * header. It returns the row count divided by 16 using integer division, so 10 rows give 0 and
   * 40 give 2.
   */
  public int get_pages() {
        int tot_pag = 0;
        pub_var.query( queryDataSet1, "select mab_bes, mab_bed, sharh,hes_name," +
                          "hesabno, kol_name, moin_name, taf_name,sanadno,tarykh " +
                          " from asnad  where " +
                          "sanadno=" + snno
                    );
        queryDataSet1.open();
        queryDataSet1.setRowId("sanadno", true);
        tot_pag = queryDataSet1.getRowCount() / line_per_page;
        queryDataSet1.first();
        return tot_pag;
  }
 //------------------------------------------------------------------------------
  public static void main(String[] args) {
    pub_var.table_no = "1";
    pub_var.Db_Server_name = "dbhost.example";
    pub_var.Db_path = "d:/data";
    pub_var.data_base_url = "jdbc:borland:dsremote://"+pub_var.Db_Server_name+"/"+ pub_var.Db_path+"/D" + pub_var.table_no + ".jds";
    pub_var.parvande_url = "jdbc:borland:dsremote://"+pub_var.Db_Server_name+"/"+ pub_var.Db_path+"/parvandeh.jds";
    pub_var.date_roz = "1391/12/28";
    pub_var.source_path = System.getProperties().getProperty("user.dir").trim();
    pub_var.DRIVER = "com.borland.datastore.jdbc.DataStoreDriver";

    // A failure loading any font file skips the remaining loads in this block and is only printed.
    try {
      pub_var.user_name = InetAddress.getLocalHost().getHostName().trim();
      pub_var.roya = Font.createFont(Font.TRUETYPE_FONT,
                                  new File(pub_var.source_path + "/Persian_Fonts/royab.TTF")).deriveFont(14.0f);
      pub_var.roya_big = Font.createFont(Font.TRUETYPE_FONT,
                                  new File(pub_var.source_path + "/Persian_Fonts/royab.TTF")).deriveFont(19.0f);
      pub_var.farsi20 = Font.createFont(Font.TRUETYPE_FONT, new File(pub_var.source_path + "/Persian_Fonts/ARIALF.TTF")).deriveFont(20.9f);
      pub_var.farsi21 = Font.createFont(Font.TRUETYPE_FONT, new File(pub_var.source_path + "/Persian_Fonts/ARIALF.TTF")).deriveFont(21.9f);
      pub_var.farsi15 = Font.createFont(Font.TRUETYPE_FONT,
                                      new File(pub_var.source_path + "/persian_fonts/titrb.ttf")).deriveFont(15.0f);
      pub_var.adad18 = Font.createFont(Font.TRUETYPE_FONT,
                                     new File(pub_var.source_path + "/persian_fonts/badrb.ttf")).deriveFont(18.0f);
       pub_var.adad21 = Font.createFont(Font.TRUETYPE_FONT,
                                    new File(pub_var.source_path + "/persian_fonts/badrb.ttf")).deriveFont(21.0f);
      pub_var.adad23 = Font.createFont(Font.TRUETYPE_FONT,
                                      new File(pub_var.source_path + "/persian_fonts/badrb.ttf")).deriveFont(23.0f);
       pub_var.adad25 = Font.createFont(Font.TRUETYPE_FONT,
                                       new File(pub_var.source_path + "/persian_fonts/badrb.ttf")).deriveFont(25.0f);
      pub_var.nazanin = Font.createFont(Font.TRUETYPE_FONT,
                                    new File(pub_var.source_path + "/persian_fonts/BNazanin.ttf"));
      pub_var.btitr = Font.createFont(Font.TRUETYPE_FONT,
                              new File(pub_var.source_path + "/persian_fonts/BTitrBd.ttf"));

    }
    catch (Exception e) { e.printStackTrace();}
    // Look-and-feel errors are ignored, and the default look and feel stays in place.
    try {
      UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
    } catch(Exception e) {
    }
    new sanad( null, "", true, 5);
    Runtime.getRuntime().gc();
    System.exit(0);
  }
}
