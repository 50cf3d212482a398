/*
 * Prints a landscape pre-invoice for sales of goods and services from rows of a QueryDataSet,
 * sending the dialog itself to the default printer as a Printable. The constructor stores the
 * dataset and the buyer's codes and counts the pages. jbInit then builds and submits the job, and
 * the print service calls print() for each page index. Each drawn page shows the seller and buyer
 * boxes, up to 19 item rows taken from the dataset cursor, and a totals row. The cursor and the
 * tot fields are shared across pages, so pages must be drawn in order. The PrintJobListener
 * callbacks dispose the dialog when the job ends.
 */
package teltevia;

import com.borland.dx.sql.dataset.QueryDataSet;

import date_tools.code_pars;
import date_tools.splm;

import java.awt.BasicStroke;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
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

public class chap_pish_for extends JDialog implements Printable , PrintJobListener {
  TextLayout layout;
  String logo_path=pub_var.source_path+"/logo/logo.jpg";
  String titr_path=pub_var.source_path+"/logo/forosh.gif";
  Font nazanin; Font times ; Font farsi;
  Font fon12;
  InputStreamReader reader;
  /**
   * last_page flips between -1 and the index just requested, so print() can tell a page's first
   * request from its second.
   */
  int last_page=-1; code_pars cp=new code_pars();
  /**
   * line_per_page sets both how many item rows print() draws per page and the divisor in
   * get_pages; the two must stay the same value.
   */
  int line_per_page=19; int tot_page=0;
  int reclen=244; int start_head=0; int x=0; int y=0; int row_no=0;
  String s=""; int string_tol; int nCopies=1;
  String eco=""; String post="";
  String sabt=""; String ava="";String takh="";

  JPanel panel1 = new JPanel();
  BorderLayout borderLayout1 = new BorderLayout();
  QueryDataSet queryDataSet1 = new QueryDataSet();
  /**
   * Running totals for the net, tax, after-discount, discount, gross and quantity columns. As
   * fields they are never reset, so a later page's totals row includes the rows of earlier pages.
   */
  BigDecimal tot1 = BigDecimal.ZERO;BigDecimal tot2 = BigDecimal.ZERO;
  BigDecimal tot3 = BigDecimal.ZERO;BigDecimal tot4 = BigDecimal.ZERO;
  BigDecimal tot5 = BigDecimal.ZERO;BigDecimal tot6 = BigDecimal.ZERO;

  /**
   * ava turns tax on when its trimmed length is more than one character. takh is a comma-formatted
   * discount that is subtracted from every row. eco, post and sabt are printed reversed through
   * rev.
   */
  public chap_pish_for(Frame owner,String title,boolean modal,
            QueryDataSet qds,String eco_code,String post_code,String sabt_no,String ava_val,String takh_val ) {
    super(owner, title, modal);
    queryDataSet1=qds; eco=eco_code; post=post_code; sabt=sabt_no;
    ava=ava_val;takh=takh_val;

// Must run before jbInit, because jbInit starts the job and print() checks each pageIndex against
// tot_page. get_pages also leaves the cursor on the first row.
tot_page=get_pages();
     try {
      this.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
      pack();
      jbInit();
    } catch(Exception exception) {
      exception.printStackTrace();
    }
  }

  private void jbInit() throws Exception {
    try {
      // If any derived font cannot be built, the message is shown and the whole application exits
      // through pub_var.close_all and System.exit.
      nazanin = pub_var.nazanin.deriveFont(10.0F );
      times = pub_var.times_plain18.deriveFont(10.0F);
      farsi=pub_var.farsi20.deriveFont(Font.PLAIN,10.0F);
      fon12 = pub_var.times_plain18.deriveFont(12.0F);
    }
    catch(Exception e) {JOptionPane.showMessageDialog(this,e.getMessage()); pub_var.close_all();  System.exit(0); }
    panel1.setLayout(borderLayout1);
    getContentPane().add(panel1, BorderLayout.CENTER);
    DocFlavor flavor = DocFlavor.SERVICE_FORMATTED.PRINTABLE;
    PrintService printService =
        PrintServiceLookup.lookupDefaultPrintService();
    // With no default printer, no job is created and the dialog is disposed at once.
    if (printService == null) {
      JOptionPane.showMessageDialog(this, "No default printer");
      dispose();
      return;
    }
    DocPrintJob job = printService.createPrintJob();
    // Registering the dialog as listener lets the callbacks below dispose it when the job
    // transfers, is cancelled, fails or sends no more events.
    job.addPrintJobListener(this);
    PrintRequestAttributeSet pras = new HashPrintRequestAttributeSet();
    pras.add(
          new Copies(nCopies));
    // An A4-sized area in millimetres offset by 1 mm, combined with landscape orientation below;
    // the drawing coordinates in print() assume this page.
    pras.add(
          new MediaPrintableArea(1, 1, 210, 297, MediaPrintableArea.MM));
    pras.add(
          OrientationRequested.LANDSCAPE);
    DocAttributeSet das = new HashDocAttributeSet();
    Doc doc = new SimpleDoc(this, flavor, das);
    y=start_head;
    try {
      job.print(doc, pras);
    } catch (PrintException pe) { pe.printStackTrace(); JOptionPane.showMessageDialog(this, pe.getMessage()); dispose(); }
  }
  /**
   * printJobCompleted and printJobRequiresAttention leave the dialog open; the other four
   * callbacks dispose it.
   */
  public void printDataTransferCompleted(PrintJobEvent e) {this.dispose();  }
  public void printJobCanceled(PrintJobEvent pje) {this.dispose();  }
  public void printJobCompleted(PrintJobEvent pje) {   }
  public void printJobFailed(PrintJobEvent pje) {this.dispose();  }
  public void printJobNoMoreEvents(PrintJobEvent pje) {this.dispose();   }
  public void printJobRequiresAttention(PrintJobEvent pje) {   }

  /**
   * Returns NO_SUCH_PAGE only when pageIndex is above tot_page, and PAGE_EXISTS for both requests
   * of any other page. For example, with tot_page 1, pages 0 and 1 are printed and index 2 ends
   * the job.
   */
  public int print(Graphics g, PageFormat pageFormat, int pageIndex) {
    if (pageIndex > this.tot_page) {return Printable.NO_SUCH_PAGE;}
    // each page is requested twice; only the second request draws it
    if (last_page == -1) {last_page = pageIndex;
    }
    else {
      last_page = -1;
      Graphics2D g2d = (Graphics2D) g;
      // Moving the origin to the imageable corner makes every coordinate below relative to the
      // printable area rather than the paper edge.
      g2d.translate(pageFormat.getImageableX(), pageFormat.getImageableY());
      g2d.setStroke(new BasicStroke(1));
      NumberFormat nf=NumberFormat.getInstance();
      Line2D.Double shape = new Line2D.Double();
      PrintLogo( g2d);
      row_no=0;
      int LineSpace=0;
      String sx="";
      int j=80;
      y=25;
      g2d.setFont(nazanin.deriveFont(22.0F));
      sx="(  پیش فاکتور فروش کالا و خدمات  )";
      FontMetrics fm = g2d.getFontMetrics();
      // Centres the title across a 790-unit line: a title 300 wide starts at (790-300)/2 = 245.
      // The division is on ints, so an odd remainder is dropped.
      float f = (790 - fm.stringWidth(sx)) / 2;
      g2d.drawString(sx,f,y);

      y=30;g2d.setFont(nazanin.deriveFont(14.0F));
      // The label sits at x=70 and the date value in the numeric font at x=5, so the value reads
      // to the left of its right-to-left label.
      fm = g2d.getFontMetrics();sx="تاريخ : "; g2d.drawString(sx,70,y);
      g2d.setFont(pub_var.adad18.deriveFont(14.0F));
      fm = g2d.getFontMetrics();
      sx=queryDataSet1.getString("factdate");
      g2d.drawString(sx,5,y);

      y=30;g2d.setFont(nazanin.deriveFont(14.0F));
      fm = g2d.getFontMetrics();
      sx="شماره : "+queryDataSet1.getInt("factno");
      // Right-aligns the string so it ends 5 units before x=790, whatever its width.
      f=790-fm.stringWidth(sx);
      g2d.drawString(sx,f-5,y);

      y=40;
      g2d.setColor(Color.BLACK);
      // Draws a box 90 high with a title band 22 high. The yellow fill is inset by one unit so the
      // black band outline stays visible.
      g2d.drawRoundRect(3, y, 790,90,10,10);
      g2d.drawRoundRect(3, y, 790,22,10,10);
      g2d.setColor(Color.yellow);
      g2d.fillRoundRect(4, y+1, 789,21,10,10);
      g2d.setColor(Color.black);
      g2d.setFont(nazanin.deriveFont(18.0F));
      fm = g2d.getFontMetrics();
      sx="مشخصات فروشنده";
      f=(790-fm.stringWidth(sx))/2;
      g2d.drawString(sx,f,y+15);

      y=y+40;
      g2d.setFont(nazanin.deriveFont(14.0F));
      fm = g2d.getFontMetrics();
      sx="نام شرکت :    ";
      sx+="موسسه آزمایشی";
      f=790-fm.stringWidth(sx);
      g2d.drawString(sx,f-10,y);
      // Numbers pass through rev, so they print with their digits reversed and spaced out within
      // the right-to-left line.
      sx="کد اقتصادی  :    "+rev("000000000000");
      f=(790-fm.stringWidth(sx))/2;
      g2d.drawString(sx,f-5,y);

      sx="شماره ثبت  :    "+rev("000000");
      g2d.drawString(sx,10,y);


      y=y+20;
      g2d.setFont(nazanin.deriveFont(14.0F));
      fm = g2d.getFontMetrics();
      sx="استان :    ";
      sx+="تهران";
      f=790-fm.stringWidth(sx);
      g2d.drawString(sx,f-10,y);
      sx="شهرستان :    ";
      sx+="تهران";
      f=790-fm.stringWidth(sx);
      g2d.drawString(sx,f-150,y);

      sx="شناسه ملی :    ";
      sx+="00000000000";
      g2d.drawString(sx,10,y);


      y=y+20;
      g2d.setFont(nazanin.deriveFont(14.0F));
      fm = g2d.getFontMetrics();
      sx="نشانی :    ";
      sx+="نشانی نمونه";
      f=790-fm.stringWidth(sx);
      g2d.drawString(sx,f-10,y);


      sx="کد پستی :  ";

      sx+=rev("0000000000");
      g2d.drawString(sx,10,y);

      sx="تلفن :    ";

      sx+=rev("000-0000000");
      g2d.drawString(sx,200,y);

      y=131;
      g2d.setColor(Color.BLACK);
      g2d.drawRoundRect(3, y, 790,90,10,10);
      g2d.drawRoundRect(3, y, 790,22,10,10);
      g2d.setColor(Color.yellow);
      g2d.fillRoundRect(4, y+1, 789,21,10,10);
      g2d.setColor(Color.black);
      g2d.setFont(nazanin.deriveFont(18.0F));
      fm = g2d.getFontMetrics();
      sx="مشخصات خریدار";
      f=(790-fm.stringWidth(sx))/2;
      g2d.drawString(sx,f,y+15);

      y=y+40;
      g2d.setFont(nazanin.deriveFont(14.0F));
      fm = g2d.getFontMetrics();
      sx="نام حقیقی / حقوقی :    ";
      sx+=queryDataSet1.getString("saheb_nam");

      f=790-fm.stringWidth(sx);
      g2d.drawString(sx,f-10,y);
      sx="کد اقتصادی  :    "+rev(eco);
      f=(790-fm.stringWidth(sx))/2;
      g2d.drawString(sx,f-5,y);

      sx="شماره ثبت  :    "+rev(sabt);
      g2d.drawString(sx,10,y);


      y=y+20;
      g2d.setFont(nazanin.deriveFont(14.0F));
      fm = g2d.getFontMetrics();
      // Looks up by the first ten characters of saheb_hes with a fixed suffix appended. The
      // province, city, phone and address printed next are read from pub_var after this call, not
      // from the dataset.
      cp.cod_to_name(pub_var.substr(queryDataSet1.getString("saheb_hes"),1,10)+"0   ");
      sx="استان :    ";
      sx+=pub_var.ostan;
      f=790-fm.stringWidth(sx);
      g2d.drawString(sx,f-10,y);

      sx="شهرستان :    ";
      sx+=pub_var.shahr;
      f=790-fm.stringWidth(sx);
      g2d.drawString(sx,f-150,y);


      sx="کد پستی  :    "+rev(post);
      f=(790-fm.stringWidth(sx))/2;
      g2d.drawString(sx,f-5,y);

      sx="تلفن/ نمابر   :    "+ rev(pub_var.tel);
      g2d.drawString(sx,10,y);

      y=y+20;
      sx="نشانی :    ";
      sx+=pub_var.adr;
      f=790-fm.stringWidth(sx);
      g2d.drawString(sx,f-10,y);

      y=220;
      g2d.setColor(Color.BLACK);
      g2d.drawRoundRect(3, y, 790,250,10,10);
      g2d.drawRoundRect(3, y, 790,22,10,10);
      g2d.setColor(Color.yellow);
      g2d.fillRoundRect(4, y+1, 789,21,10,10);
      g2d.setColor(Color.black);
      g2d.setFont(nazanin.deriveFont(18.0F));
      fm = g2d.getFontMetrics();
      sx="مشخصات کالا یا خدمات مورد معامله";
      f=(790-fm.stringWidth(sx))/2;
      g2d.drawString(sx,f,y+15);

      y=y+22;

// The header row sits under the title band. The column lines at 65, 122, 185, 220, 290, 410 and
// 480 run 28 units further down, to the totals row, than the lines at 350, 690 and 765.
g2d.drawLine(4,y+30,790,y+30);
g2d.setFont(nazanin.deriveFont(10.0F));
g2d.drawString("خالص",25,y+10);
g2d.drawString("فاکتور",25,y+23);
g2d.drawLine(65,y+1,65,y+229+28);
g2d.drawString("جمع",90,y+10);
g2d.drawString("مالیات و عوارض",71,y+23);
g2d.drawLine(122,y+1,122,y+229+28);
g2d.drawString("مبلغ کل پس",134,y+10);
g2d.drawString("از تخفیف",138,y+23);
g2d.drawLine(185,y+1,185,y+229+28);
g2d.drawString("مبلغ",197,y+10);
g2d.drawString("تخفیف",193,y+23);
g2d.drawLine(220,y+1,220,y+229+28);
g2d.drawString("مبلغ کل",240,y+10);

g2d.drawLine(290,y+1,290,y+229+28);
g2d.drawString("مبلغ واحد",305,y+10);
g2d.drawLine(350,y+1,350,y+229);
g2d.drawString("واحد",370,y+10);
g2d.drawString("اندازه گیری",360,y+23);
g2d.drawLine(410,y+1,410,y+229+28);
g2d.drawString("تعداد",440,y+10);
g2d.drawString("مقدار",440,y+23);

g2d.drawLine(480,y+1,480,y+229+28);
g2d.drawString("شرح کالا یا خدمات",556,y+10);
g2d.drawLine(690,y+1,690,y+229);
g2d.drawString("کد کالا",717,y+10);
g2d.drawLine(765,y+1,765,y+229);
g2d.drawString("ردیف",769,y+10);

y=y+45;

g2d.setFont(nazanin.deriveFont(10.0F));

      fm = g2d.getFontMetrics();
      // Row height comes from the 10-point metrics plus 2, and each row then advances by this plus
      // 5.
      LineSpace=fm.getAscent()+fm.getDescent()+fm.getLeading()+2;

      BigDecimal cur_attach=new BigDecimal(0);
      boolean sw=true;
      // An empty dataset leaves sw false, so no item rows are drawn and only the running totals
      // appear.
      if (queryDataSet1.rowCount()==0) sw=false;
      BigDecimal tt=new BigDecimal(0);

      // Draws at most line_per_page rows. The cursor is never rewound here, so the next page
      // continues from the row after the last one drawn.
      for (row_no=1;row_no<=this.line_per_page ;row_no++) {
        if (!sw) break;

        // Tax is mablagh times dar_avarez (commas removed) over 100, floored to a whole number.
        // For example, 1,234,567 at 9 gives 11,111,103/100 = 111,111.03, which becomes 111,111.
        // When ava is one character or shorter, tax is zero.
        if (ava.trim().length()<=1) tt=new BigDecimal(0);
        else
        tt=(queryDataSet1.getBigDecimal("mablagh").multiply(new BigDecimal(pub_var.remove_kama(pub_var.dar_avarez)))).divide(new BigDecimal(100),0,BigDecimal.ROUND_FLOOR);
        // Net equals mablagh minus takh plus tax. For example, 1,000,000 minus 50,000 plus 90,000
        // gives 1,040,000.
        tot1=tot1.add(queryDataSet1.getBigDecimal("mablagh").add((new BigDecimal(pub_var.remove_kama(takh))).negate()).add(tt));
   sx=nf.format(queryDataSet1.getBigDecimal("mablagh").
      add((new BigDecimal(pub_var.remove_kama(takh))).negate()).add(tt));
   // Each value is right-aligned by subtracting its width from a column width and adding the
   // column's x offset; the totals row repeats most of these offsets.
   f=70-fm.stringWidth(sx);
      g2d.drawString(sx,f-8,y);
      if (ava.trim().length()<=1) tt=new BigDecimal(0);
      else
      tt=(queryDataSet1.getBigDecimal("mablagh").multiply(new BigDecimal(pub_var.remove_kama(pub_var.dar_avarez)))).divide(new BigDecimal(100),0,BigDecimal.ROUND_FLOOR);
tot2=tot2.add(tt);
sx=nf.format(tt);
   f=50-fm.stringWidth(sx);
      g2d.drawString(sx,f+70,y);
tot3=tot3.add(queryDataSet1.getBigDecimal("mablagh").add((new BigDecimal(pub_var.remove_kama(takh))).negate()));
sx=nf.format(queryDataSet1.getBigDecimal("mablagh").
             add((new BigDecimal(pub_var.remove_kama(takh))).negate()));
      f=70-fm.stringWidth(sx);
      g2d.drawString(sx,f+110,y);
tot4=tot4.add((new BigDecimal(pub_var.remove_kama(takh))));
sx=nf.format(new BigDecimal(pub_var.remove_kama(takh)));
   f=50-fm.stringWidth(sx);
      g2d.drawString(sx,f+167,y);
tot5=tot5.add(queryDataSet1.getBigDecimal("mablagh"));
sx=nf.format(queryDataSet1.getBigDecimal("mablagh"));
   f=70-fm.stringWidth(sx);
      g2d.drawString(sx,f+215,y);

      sx=nf.format(queryDataSet1.getBigDecimal("fi"));
      f=60-fm.stringWidth(sx);
      g2d.drawString(sx,f+278,y);


      // The unit and the description printed next are read from pub_var.vahed and pub_var.taf_nam
      // after this lookup on kala_hes.
      cp.cod_to_name(queryDataSet1.getString("kala_hes"));
      sx=pub_var.vahed;
      f=60-fm.stringWidth(sx);
      g2d.drawString(sx,f+342,y);
      tot6=tot6.add((queryDataSet1.getBigDecimal("tedad")));
      sx=nf.format(queryDataSet1.getBigDecimal("tedad"));
      f=60-fm.stringWidth(sx);
      g2d.drawString(sx,f+410,y);

      g2d.setFont(pub_var.times_plain20.deriveFont(10.0F));
      fm = g2d.getFontMetrics();
      sx=pub_var.taf_nam.trim();
      f=300-fm.stringWidth(sx);
         g2d.drawString(sx,f+385,y);

         g2d.setFont(nazanin.deriveFont(10.0F));
             fm = g2d.getFontMetrics();
             sx=queryDataSet1.getString("kala_hes");
             f=70-fm.stringWidth(sx);
             g2d.drawString(sx,f+685,y);

             sx=row_no+"";
             f=20-fm.stringWidth(sx);
             g2d.drawString(sx,f+760,y);

             g2d.setFont(nazanin.deriveFont(14.0F));
             fm = g2d.getFontMetrics();

             // A dotted separator goes under every row except the last slot on the page.
             if (row_no<=this.line_per_page-1)
             g2d.drawString("...............................................................................................................................................................................................................................................................................................................................................................................",1,y+5);
             g2d.setFont(nazanin.deriveFont(10.0F));
             fm = g2d.getFontMetrics();

// next() returns false after the last row, which ends the loop at the top of the following pass.
sw=queryDataSet1.next();
        y=y+LineSpace+5;
      }
      // Boxes the totals row, spanning from the left edge to the description column line at x=480.
      y=490-LineSpace-7;
      g2d.drawRoundRect(3, y, 477,30,5,5);

      y=490;
      // The total quantity uses offset 400 here, while the row quantities use 410.
      sx=nf.format(tot1);
      f=70-fm.stringWidth(sx);
         g2d.drawString(sx,f-8,y);
         sx=nf.format(tot2);
            f=50-fm.stringWidth(sx);
               g2d.drawString(sx,f+70,y);
               sx=nf.format(tot3);
                  f=70-fm.stringWidth(sx);
                     g2d.drawString(sx,f+110,y);
                     sx=nf.format(tot4);
                        f=50-fm.stringWidth(sx);
                           g2d.drawString(sx,f+167,y);
                           sx=nf.format(tot5);
                              f=70-fm.stringWidth(sx);
                                 g2d.drawString(sx,f+215,y);
                                 sx=nf.format(tot6);
                                    f=70-fm.stringWidth(sx);
                                       g2d.drawString(sx,f+400,y);

         y=y+LineSpace;
         // The grand net total tot1 is also printed in words through splm.be_horof on the line
         // below the totals.
         sx=new splm().be_horof(tot1);

         g2d.setFont(nazanin.deriveFont(14.0F));
         fm = g2d.getFontMetrics();

         f=400-fm.stringWidth(sx);
            g2d.drawString("به حروف = "+sx,f+340,y+15);
         y=490;
                  g2d.setFont(nazanin.deriveFont(14.0F));

                     // The notes text and both signature labels are placed relative to y=490, the
                     // same baseline as the totals row.
                     g2d.drawString("توضیحات : اعتبار این پیش فاکتور یک روز پس از تاریخ  صدور میباشد",490,y);
                     g2d.drawString("مهر و امضاء خریدار:",650,y+60);
                     g2d.drawString("مهر و امضاء فروشنده:",300,y+60);

    }
    return Printable.PAGE_EXISTS;
  }

  // reverses the characters and spaces them out, turning '-' into a blank
  private String rev(String inn)
  {
    String javab="";
    for (int i=1;i<=inn.length();i++)
    {
      if (pub_var.substr(inn,i,1).compareToIgnoreCase("-")==0)
      {
        javab+=" ";
      }
      else
      {
        javab=pub_var.substr(inn,i,1)+javab;
      }
      javab=" "+javab;
    }
    return javab;
  }


  /**
   * Expects two-digit year, month and day at positions 1, 4 and 7 and returns the next month,
   * padded to two digits. Month 12 wraps to 1 and raises the year. For months 7 to 12 the day is
   * capped at 30, so "02/06/31" gives "02/07/30".
   */
  private String next_mount(String datt)
  {
    String tmp=""; String ss=""; String sm=""; String sr="";
    int s=0; int m=0; int r=0;
    s=Integer.valueOf(substr(datt,1,2).trim()).intValue();
    m=Integer.valueOf(substr(datt,4,2).trim()).intValue();
    r=Integer.valueOf(substr(datt,7,2).trim()).intValue();
    if (++m>12) {m=1; s++;}
    if ((m>6) && (r>30)) r=30;
    ss=String.valueOf(s).toString().trim();
    sm=String.valueOf(m).toString().trim();
    sr=String.valueOf(r).toString().trim();
    if (ss.length()==1) ss="0"+ss;
    if (sm.length()==1) sm="0"+sm;
    if (sr.length()==1) sr="0"+sr;
    tmp=ss+"/"+sm+"/"+sr;
    return tmp;
  }
  /**
   * Drops characters from the end, one at a time, until the width in fm fits tol; the result never
   * goes below one character.
   */
  String get_str(String s,FontMetrics fm,int tol)
  {
      String temp_str=s; int tole=s.length();
      while (fm.stringWidth(temp_str)>tol)
      {
          tole=(tole-1<1)?1:tole-1 ;
          temp_str=substr(s,1,tole);
      }

      return temp_str;
  }

  void PrintLogo(Graphics2D g2d)
  {


  }

  /**
   * Takes a 1-based start and a length, so substr("abcdef",4,2) is "de". A range past the end
   * throws StringIndexOutOfBoundsException.
   */
  static String substr(String in,int beg,int tol)
  {
    return in.substring(beg-1,beg+tol-1);
  }

  /**
   * Reads three four-digit numbers at positions 1, 6 and 11 of the code and queries hesab for the
   * matching vahed. It returns an empty string when no row matches. Non-numeric parts throw
   * NumberFormatException.
   */
  private String get_vah(String codd)
  {
    int k=Integer.valueOf(substr(codd,1,4).trim()).intValue();
    int m=Integer.valueOf(substr(codd,6,4).trim()).intValue();
    int t=Integer.valueOf(substr(codd,11,4).trim()).intValue();
    String vah="";
      QueryDataSet qds_cod = new QueryDataSet();
      pub_var.query(qds_cod,"select vahed from hesab where kol="+k+"  AND "+
              "moin="+m+"  AND taf="+t);
      qds_cod.open();
      qds_cod.setRowId("vahed",true);
      qds_cod.first();

      if (qds_cod.rowCount()!=0) vah=qds_cod.getString("vahed");

    qds_cod.close(); return vah;

  }
  /**
   * After the superclass handles the event, closing the window shuts the whole application through
   * pub_var.close_all and System.exit, not only this dialog. Minimising or restoring it beeps.
   */
  protected void processWindowEvent(WindowEvent e) {
    super.processWindowEvent(e);
    switch (e.getID())
    {
      case WindowEvent.WINDOW_DEICONIFIED :Toolkit.getDefaultToolkit().beep(); break;
      case WindowEvent.WINDOW_ICONIFIED :Toolkit.getDefaultToolkit().beep(); break;
      case WindowEvent.WINDOW_CLOSING:pub_var.close_all(); System.exit(0); break;
      default: break;
    }
  }

  public int get_pages()
  {
    int tot_pag=0;
    queryDataSet1.first();
    // Integer division of the row count less one, and print() allows pageIndex up to this value
    // inclusive. So 25 rows give 1, which means pages 0 and 1; 10 or 19 rows give 0, which means page 0 only.
    tot_pag=(queryDataSet1.getRowCount()-1)/this.line_per_page ;
    queryDataSet1.first();
    return tot_pag;
  }

}
