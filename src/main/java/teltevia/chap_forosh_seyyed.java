/*
 * Renders an invoice from the rows of a QueryDataSet and sends it straight to the default printer.
 * The constructor stores the data set and kind code and counts pages. jbInit then picks the title
 * image, derives fonts and submits a print job, with this dialog acting as both the Printable and
 * the job listener. print draws the header and up to 19 item rows per page by advancing the data
 * set cursor. On the last page it adds totals, shipping details and an installment schedule. The
 * cursor and the running total tmab carry over between calls, so pages must be drawn in order,
 * once each.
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

public class chap_forosh_seyyed extends JDialog implements Printable,PrintJobListener
{


TextLayout layout;
String logo_path = pub_var.source_path+"/logo/logo.jpg";
String titr_path = pub_var.source_path+"/logo/forosh.gif";
Font nazanin,times,farsi,fon12;
InputStreamReader reader;
/**
 * Toggle used by print: -1 means the next call only records the page index, any other value means
 * the next call draws and resets it to -1.
 */
int last_page=-1;
/**
 * Item rows per page; get_pages divides by it and print stops each page's row loop at it.
 */
int line_per_page=19;
/**
 * tot_page is the zero-based index of the last page, set once by get_pages in the constructor.
 */
int tot_page=0,reclen=244,start_head=0;
boolean injaneb_mess=true,mohlat_mess=true;
boolean pish_factor=false;
int x=0,y=0,row_no=0;
String s="";
int string_tol,nCopies = 1;
/**
 * Document kind 1 to 4. It selects the title image and the party label, prints the agent line for
 * 1 and 2, and prints the declaration, due date and sale wording for 1 only.
 */
int kha_for=0;
/**
 * Running sum of net line amounts; reset on page 0 and carried across pages so the last page can
 * print the invoice total.
 */
long tmab=0;

JPanel panel1 = new JPanel();
BorderLayout borderLayout1 = new BorderLayout();
QueryDataSet  queryDataSet1 = new QueryDataSet();
/**
 * Order matters: queryDataSet1 must be set before get_pages reads its row count, and kha_for
 * before jbInit picks the title image. Printing is started from inside jbInit, so tot_page must
 * already be known.
 */
public chap_forosh_seyyed(Frame frame, String title, boolean modal,QueryDataSet qds1,int kha)
{
super(frame, title, modal);

pish_factor=are_pish_factor();
queryDataSet1=qds1;
kha_for=kha;
tot_page=get_pages();

try
{
setDefaultCloseOperation(DISPOSE_ON_CLOSE);
pack();
jbInit();
}
catch(Exception ex)
{
ex.printStackTrace();
}
}
private void jbInit() throws Exception
{
// A kha_for outside 1 to 4 keeps the sale title path the field was initialised with.
switch(kha_for)
{
case 1: titr_path=pub_var.source_path+"/logo/forosh.gif"; break;
case 2: titr_path=pub_var.source_path+"/logo/bforosh.gif"; break;
case 3: titr_path=pub_var.source_path+"/logo/kharid.gif"; break;
case 4: titr_path=pub_var.source_path+"/logo/bkharid.gif"; break;
}

try
{
nazanin   = pub_var.nazanin.deriveFont(10f);
times     = pub_var.times_plain18.deriveFont(10f);
farsi     = pub_var.farsi20.deriveFont(Font.PLAIN,10f);
fon12     = pub_var.times_plain18.deriveFont(12f);
}
catch (Exception e)
{
// If any font cannot be derived, the whole application shuts down instead of printing.
JOptionPane.showMessageDialog(this,e.getMessage());
pub_var.close_all();
System.exit(0);
}



panel1.setLayout(borderLayout1);
getContentPane().add(panel1, BorderLayout.CENTER);



DocFlavor flavors = DocFlavor.SERVICE_FORMATTED.PRINTABLE;

PrintService service = PrintServiceLookup.lookupDefaultPrintService();
// With no default printer, the dialog shows a message and disposes itself without creating a job.
if(service==null)
{
JOptionPane.showMessageDialog(this,"No default printer is configured.");
dispose();
return;
}
DocPrintJob job = service.createPrintJob();
job.addPrintJobListener(this);



PrintRequestAttributeSet pras = new HashPrintRequestAttributeSet();
pras.add(new Copies(nCopies));
// The printable area starts 1 mm from the top-left corner and spans 210 by 297 mm, the A4 sheet
// size.
pras.add(new MediaPrintableArea(1,1, 210, 297, MediaPrintableArea.MM));
pras.add(OrientationRequested.PORTRAIT);

DocAttributeSet das = new HashDocAttributeSet();
// The dialog itself is the Printable, so the print service calls back into print for each page.
Doc doc = new SimpleDoc(this, flavors, das);

y=start_head;
try
{
job.print(doc, pras);
}
catch (PrintException pe)
{
pe.printStackTrace();
JOptionPane.showMessageDialog(this,pe.getMessage());
dispose();
}
}

/**
 * The dialog is disposed on transfer completion, cancel, failure or end of events;
 * printJobCompleted and printJobRequiresAttention leave it open.
 */
public void printDataTransferCompleted(PrintJobEvent e)
{
  dispose();
}
public void printJobCanceled(PrintJobEvent pje)
{
      dispose();
}
public void printJobCompleted(PrintJobEvent pje)
{
}
public void printJobFailed(PrintJobEvent pje)
{dispose();
}
public void printJobNoMoreEvents(PrintJobEvent pje)
{    dispose();
}
public void printJobRequiresAttention(PrintJobEvent pje)
{

}


public int print(Graphics g, PageFormat pageFormat, int pageIndex)
{
// Page indexes run from 0 to tot_page inclusive. For example, 40 rows give tot_page=(40-1)/19=2, so
// pages 0, 1 and 2 are accepted.
if (pageIndex >tot_page) return NO_SUCH_PAGE;
// draw only on the second call for each page
if(last_page==-1)
 last_page=pageIndex;
else
{
// The toggle does not compare page indexes, it only alternates, so the cursor moves through each
// page's rows during a single drawing call.
last_page=-1;


Graphics2D g2d = (Graphics2D)g;
// Every coordinate below is an offset from the imageable corner of the page.
g2d.translate(pageFormat.getImageableX(), pageFormat.getImageableY());
g2d.setStroke(new BasicStroke(1.0f));
NumberFormat nf =  NumberFormat.getInstance();
Line2D.Double l1 = new Line2D.Double();
String sx="";
int LineSpace=0;
PrintLogo(g2d);
row_no=0;
int j=80;
y=45;
g2d.setFont(pub_var.times_bold16);
sx="(  "+pub_var.nam_man.trim()+"  )";

FontMetrics fm = g2d.getFontMetrics();
float f=(620-fm.stringWidth(sx))/2;


y=110+13;
 // Header band: a raised box, then a yellow fill just inside it, then black again so the text
 // drawn next stays on top of the fill.
 g2d.draw3DRect(3,y-16,565,22,true);
 g2d.setColor(Color.yellow);
 g2d.fillRect(4,y-15,564,21);
 g2d.setColor(Color.black);
 g2d.setFont(nazanin.deriveFont(14f));
 fm = g2d.getFontMetrics();
 y=108+13;
 sx="تاريخ : ";
 g2d.drawString(sx,60,y);
 g2d.setFont(pub_var.adad18.deriveFont(14f));
 fm = g2d.getFontMetrics();
 sx=queryDataSet1.getString("factdate");
 g2d.drawString(sx,5,y);

 g2d.setFont(nazanin.deriveFont(14f));
 fm = g2d.getFontMetrics();
 sx="شماره فاکتور : "+queryDataSet1.getInt("factno");
 // Right alignment: subtracting the text width from 560 makes the invoice number end at x=560
 // whatever its length. Most values below use the same idiom with their own column edge.
 f=(560-fm.stringWidth(sx));
 g2d.drawString(sx,f,y);

 g2d.setFont(nazanin.deriveFont(14f));
 fm = g2d.getFontMetrics();
 LineSpace = fm.getAscent() + fm.getDescent() + fm.getLeading()+1;
 y=137+13;
 String sxx=" :  شرکت / اقای ";
 // Kinds 1 and 2 share one party label and kinds 3 and 4 another, drawn 5 points further left.
 switch(kha_for)
 {
 case 1: sx=" خریدار";  g2d.drawString(sx,530,y); break;
 case 2: sx=" خریدار";  g2d.drawString(sx,530,y); break;
 case 3: sx="فروشنده"; g2d.drawString(sx,525,y); break;
 case 4: sx="فروشنده"; g2d.drawString(sx,525,y); break;
 }

 g2d.drawString(sxx,430,y);


 g2d.setFont(nazanin.deriveFont(12f));
 fm = g2d.getFontMetrics();

 code_pars cp=new code_pars();
 // The phone number is read from pub_var.tel just after cod_to_name is given the first ten
 // characters of saheb_hes plus a padded suffix; cp itself is not read afterwards.
 cp.cod_to_name(pub_var.substr(queryDataSet1.getString("saheb_hes"),1,10)+"0   ");
 sx=pub_var.tel;

 sx="تلفن : ("+sx+")";
 g2d.drawString(sx,5,y);

 g2d.setFont(nazanin.deriveFont(14f));
 fm = g2d.getFontMetrics();
 sx=queryDataSet1.getString("saheb_nam");
 f=(420-fm.stringWidth(sx));
 g2d.drawString(sx,f,y);

 g2d.setFont(nazanin.deriveFont(12f));
 fm = g2d.getFontMetrics();
 LineSpace = fm.getAscent() + fm.getDescent() + fm.getLeading()+1;

 g2d.setFont(nazanin.deriveFont(14f));
 fm = g2d.getFontMetrics();
 y=y+LineSpace+5;
 sx="کد اشتراک     : ";
 g2d.drawString(sx,492,y);
 sx=queryDataSet1.getString("saheb_hes");

 f=(480-fm.stringWidth(sx));
 g2d.drawString(sx,f,y);


 // Only kinds 1 and 2 print the agent line, so for 3 and 4 nothing is drawn below the code line.
 if(kha_for<=2)
 {
 g2d.setFont(nazanin.deriveFont(14f));
 fm = g2d.getFontMetrics();
 y=y+LineSpace+5;
 sx="واسطه فروش  : ";
 g2d.drawString(sx,492,y);
 sx=queryDataSet1.getString("visit_nam");

 f=(490-fm.stringWidth(sx));
 g2d.drawString(sx,f,y);
 }

 y=200;
 // Two outlines share the top edge: one ends at y=527, above the totals row, and the other at
 // y=545, which takes in the totals at y=540.
 g2d.draw3DRect(1,y,565,327,true);
 g2d.draw3DRect(1,y,565,345,true);

 g2d.setColor(Color.yellow);
 g2d.fillRect(2,y+1,564,24);
 g2d.setColor(Color.black);
 g2d.drawLine(2,y+25,566,y+25);

 // With multy_anbar set, an extra heading and one more divider are added and the other columns
 // shift; row values are drawn at the same x positions in both layouts.
 if(pub_var.multy_anbar)
 {

 g2d.setFont(times.deriveFont(15f));

 g2d.drawString("مبلغ", 40,y+15+2);
 g2d.drawString("في", 120,y+15+2);
 g2d.drawString("واحد", 162,y+15+2);
 g2d.drawString("تعداد", 200,y+15+2);
 g2d.drawString("انبار", 255,y+15+2);
 g2d.drawString("نام کالا", 390,y+15+2);
 g2d.drawString("کد کالا", 515,y+15+2);

 g2d.drawLine(95,y+1,95,y+345);
 g2d.drawLine(158,y+1,158,y+345);
 g2d.drawLine(190,y+1,190,y+345);
 g2d.drawLine(235,y+1,235,y+345);
 g2d.drawLine(300,y+1,300,y+345);
 g2d.drawLine(505,y+1,505,y+345);

 }else
 {

 g2d.setFont(times.deriveFont(15f));

 g2d.drawString("مبلغ", 30,y+15+2);
 g2d.drawString("في", 128,y+15+2);
 g2d.drawString("واحد", 175,y+15+2);
 g2d.drawString("تعداد", 215,y+15+2);
 g2d.drawString("نام کالا", 370,y+15+2);
 g2d.drawString("کد کالا", 515,y+15+2);

 g2d.drawLine(95,y+1,95,y+345);
 g2d.drawLine(170,y+1,170,y+345);
 g2d.drawLine(205,y+1,205,y+345);
 g2d.drawLine(250,y+1,250,y+345);
 g2d.drawLine(505,y+1,505,y+345);

 }

y=237;
g2d.setFont(nazanin.deriveFont(13f));
fm = g2d.getFontMetrics();
LineSpace = fm.getAscent() + fm.getDescent() + fm.getLeading()+2;


int fii=0;
if(pageIndex==0)
  tmab=0;
boolean sw=true;
// An empty data set draws no rows. sw also turns false when next() finds no further row, which
// stops a short last page early.
if(queryDataSet1.rowCount()==0)
  sw=false;

for(row_no=1; row_no<=line_per_page  && sw ; row_no++)
{

 // Takes the 9% out of the stored price and rounds half up. For example, fi=1200 gives
 // 120000/109=1100.917; the fraction times 10 is 9.17≥5, so fii=1101. fi=1000 gives 917.43, so
 // fii=917.
 if((queryDataSet1.getBigDecimal("fi").floatValue()*100f/109f-queryDataSet1.getBigDecimal("fi").intValue()*100/109)*10>=5f )
  fii=queryDataSet1.getBigDecimal("fi").intValue()*100/109+1;
 else
  fii=queryDataSet1.getBigDecimal("fi").intValue()*100/109;

// tedad is truncated by intValue before multiplying, while the quantity column prints its full
// formatted value.
tmab=tmab+fii*queryDataSet1.getBigDecimal("tedad").intValue();


g2d.setFont(nazanin.deriveFont(13f));
fm = g2d.getFontMetrics();
sx=nf.format(fii*queryDataSet1.getBigDecimal("tedad").intValue());
f=(90-fm.stringWidth(sx));
g2d.drawString(sx,1f+f,y);
g2d.setFont(nazanin.deriveFont(10f));
fm = g2d.getFontMetrics();
sx=nf.format(fii);

f=(75-fm.stringWidth(sx));
g2d.drawString(sx,80f+f,y);

// get_vah runs one database query for each printed row.
sx=get_vah(queryDataSet1.getString("kala_hes"));

g2d.setFont(nazanin.deriveFont(11f));
fm = g2d.getFontMetrics();
// get_str cuts the text from the end until it fits the 50-point column, then the width subtraction
// right-aligns it.
sx=get_str(sx,fm,50);
f=(50-fm.stringWidth(sx));
g2d.drawString(sx,140f+f-2f,y);

sx=nf.format(queryDataSet1.getBigDecimal("tedad"));
g2d.setFont(nazanin.deriveFont(13f));
fm = g2d.getFontMetrics();
sx=get_str(sx,fm,55);
f=(55-fm.stringWidth(sx));
g2d.drawString(sx,177f+f,y);

sx=queryDataSet1.getString("bon_name");
g2d.setFont(nazanin.deriveFont(10f));
fm = g2d.getFontMetrics();
sx=get_str(sx,fm,70);
f=(70-fm.stringWidth(sx));
g2d.drawString(sx,230f+f-2f,y);

sx=queryDataSet1.getString("kala_nam");
g2d.setFont(times.deriveFont(10f));
fm = g2d.getFontMetrics();
sx=get_str(sx,fm,200);
f=(200-fm.stringWidth(sx));
g2d.drawString(sx,300f+f,y);


sx=queryDataSet1.getString("kala_hes");
g2d.setFont(nazanin.deriveFont(10f));
fm = g2d.getFontMetrics();
sx=get_str(sx,fm,50);

f=(50-fm.stringWidth(sx));
g2d.drawString(sx,512f+f,y);

g2d.setFont(nazanin.deriveFont(13f));
// The dotted rule is skipped after row 19, the last slot on the page.
if(row_no<=line_per_page-1)
 g2d.drawString("......................................................................................................................................................................................................................................................................",1,y+5);

g2d.setFont(nazanin.deriveFont(11f));


sw=queryDataSet1.next();
y=y+LineSpace;
}

// Totals and the footer are drawn only on the last page; they read fields from whatever row the
// cursor rests on after the loop.
if(pageIndex==tot_page)
{
y=540;
sx=nf.format(tmab);




g2d.setFont(nazanin.deriveFont(13f));
fm = g2d.getFontMetrics();
f=(90-fm.stringWidth(sx));
g2d.drawString(sx,1f+f,y);

// The quantity total is taken from the tot_ted column, not summed from the rows.
sx=nf.format(queryDataSet1.getBigDecimal("tot_ted"));

g2d.setFont(nazanin.deriveFont(13f));
fm = g2d.getFontMetrics();
sx=get_str(sx,fm,55);
f=(55-fm.stringWidth(sx));
g2d.drawString(sx,174f+f,y);


y=550;



g2d.draw3DRect(1,545,94,67,true);

y=y+LineSpace+6;
// Nine percent of tmab in long arithmetic, truncated: tmab=917000 gives 82530.
sx=nf.format(tmab*9/100);
g2d.setFont(nazanin.deriveFont(13f));
fm = g2d.getFontMetrics();
f=(90-fm.stringWidth(sx));
g2d.drawString(sx,2f+f,y-13);
g2d.drawString("عوارض",100,y-13);
g2d.drawLine(2,y-8,95,y-8);
y=y+LineSpace;

sx=nf.format(queryDataSet1.getBigDecimal("mab_kasri"));
g2d.setFont(nazanin.deriveFont(13f));
fm = g2d.getFontMetrics();
f=(90-fm.stringWidth(sx));
g2d.drawString(sx,2f+f,y-13);
g2d.drawString("مبلغ کسری",100,y-13);
g2d.drawLine(2,y-8,95,y-8);
g2d.drawLine(2,y-8,95,y-8);

y=y+LineSpace;
g2d.drawLine(2,y-8,95,y-8);




g2d.setColor(Color.yellow);
g2d.fillRect(2,y-7,93,15);
g2d.setColor(Color.black);

sx=nf.format(queryDataSet1.getBigDecimal("takhfif"));
g2d.setFont(nazanin.deriveFont(13f));
fm = g2d.getFontMetrics();
f=(90-fm.stringWidth(sx));
g2d.drawString(sx,2f+f,y-12);
g2d.drawString("تخفیف",100,y-12);

y=y+LineSpace;



// The payable amount is rounded down to a whole thousand. For example, tmab=917000 plus 82530,
// minus 0 discount and shortfall, is 999530, which becomes 999000.
sx=nf.format((tmab+tmab*9/100-(queryDataSet1.getBigDecimal("takhfif").add(queryDataSet1.getBigDecimal("mab_kasri")).intValue()))/1000*1000  );
g2d.setFont(nazanin.deriveFont(13f));
fm = g2d.getFontMetrics();
f=(90-fm.stringWidth(sx));
g2d.drawString(sx,2f+f,y-13);
g2d.drawString("قابل پرداخت",100,y-12);
y=y+LineSpace;


// ghabel comes from the stored tot_mab and avarez columns, not from tmab, and it feeds only the
// installment amounts.
long ghabel=queryDataSet1.getBigDecimal("tot_mab").add(queryDataSet1.getBigDecimal("avarez")).add(queryDataSet1.getBigDecimal("takhfif").add(queryDataSet1.getBigDecimal("mab_kasri")).negate()).longValue();

g2d.setFont(nazanin.deriveFont(13f));
fm = g2d.getFontMetrics();



sx=queryDataSet1.getString("haml_tavasot").trim();
g2d.drawString("حمل  توسط :",500,558);
g2d.drawString(sx,460,558);

sx=queryDataSet1.getString("barbari").trim();
g2d.setFont(fon12);
fm = g2d.getFontMetrics();
f=(120-fm.stringWidth(sx));
g2d.drawString(sx,400f+f-8f,575f);
g2d.drawString("باربري : ",517,575);

sx=queryDataSet1.getString("maghsad").trim();
g2d.setFont(fon12);
fm = g2d.getFontMetrics();
f=(110-fm.stringWidth(sx));
// The destination line and its label print only when maghsad is non-empty after trimming.
if(sx.length()!=0)
{
g2d.drawString("به مقصد : ",515,592);
g2d.drawString(sx,400f+f,592f);
}
if(kha_for==1 && injaneb_mess)
{
g2d.setFont(nazanin.deriveFont(10f));
fm = g2d.getFontMetrics();
cp=new code_pars();
// The name shown is read from pub_var.moin_nam after cod_to_name is given the full saheb_hes.
cp.cod_to_name(queryDataSet1.getString("saheb_hes"));
sx=pub_var.moin_nam;
String sx1="(جدول ذیل)";
sx="اینجانب اقای "+sx+" پس از دریافت کالای فوق وجه ان را طبق شرایط فاکتور "+sx1+"پرداخت مینمایم ";
f=(400-fm.stringWidth(sx));
g2d.drawString(sx,160f+f,610f);

sx="در غیر اینصورت کالای فوق الذکر بصورت امانت نزد اینجانب میباشد";
g2d.drawString(sx,357,624);

g2d.draw3DRect(160,598,405,30,true);
}



g2d.setFont(nazanin.deriveFont(12f));
fm = g2d.getFontMetrics();
LineSpace = fm.getAscent() + fm.getDescent() + fm.getLeading();



 y=635;
 g2d.draw3DRect(1,y,280,110,true);
 g2d.draw3DRect(290,y,275,110,true);


y=y+LineSpace+2;
g2d.draw3DRect(1,y-16,280,24,true);
g2d.setColor(Color.yellow);
g2d.fillRect(2,y-15,279,23);
g2d.setColor(Color.black);

g2d.draw3DRect(290,y-16,275,24,true);
g2d.setColor(Color.yellow);
g2d.fillRect(291,y-15,274,23);
g2d.setColor(Color.black);

if(kha_for==1 && mohlat_mess)
{
g2d.setFont(pub_var.times_bold13);

sx="مهلت پرداخت";
g2d.drawString(sx,420,y);

g2d.setFont(nazanin.deriveFont(16f));
sx=queryDataSet1.getString("tasv_date");
g2d.drawString(sx,360,y);
}

if(kha_for==1 )
{
g2d.setFont(nazanin.deriveFont(12f));
// A mount_chk of 0 prints the cash wording; otherwise it prints the month count.
if(queryDataSet1.getInt("mount_chk")==0)
sx="شرایط فروش =  نقدی";
else
sx="شرایط فروش = "+((String.valueOf(queryDataSet1.getInt("mount_chk"))).toString().trim()+"ماهه");
g2d.drawString(sx,100,y-2);
}
else
{
g2d.setFont(nazanin.deriveFont(12f));
if(queryDataSet1.getInt("mount_chk")==0)
sx="شرایط خرید =  نقدی";
else
sx="شرایط خرید  = "+((String.valueOf(queryDataSet1.getInt("mount_chk"))).toString().trim()+"ماهه");
g2d.drawString(sx,100,y);
}
y=y+LineSpace;
y=y+LineSpace;
y=y-5;


// nam has labels only for 1 to 6, so mount_chk must not exceed 6 here.
if(queryDataSet1.getInt("mount_chk")>=1)
{
String nam[]=new String[7];
nam[0]="";
nam[1]="تاریخ اولین چک";
nam[2]="تاریخ دومین چک";
nam[3]="تاریخ سومین چک";
nam[4]="تاریخ چهارمین چک";
nam[5]="تاریخ پنجمین چک";
nam[6]="تاریخ ششمین چک";

sx=queryDataSet1.getString("factdate");
// Each date is one month after the previous result: factdate 02/05/10 with mount_chk=2 gives
// 02/06/10 and then 02/07/10.
for(int mon=1;mon<=queryDataSet1.getInt("mount_chk");mon++)
 {
  sx=next_mount(sx);
  g2d.drawString(sx,10,y);
  g2d.drawString(nam[mon],70,y);
  // Each installment is ghabel split evenly with truncation: 1000000 over 3 months prints 333,333
  // each.
  g2d.drawString(nf.format(ghabel/(long)queryDataSet1.getInt("mount_chk"))+"  ریال ",150,y);
  y=y+LineSpace;
 }
}

}

// The signature label is drawn on every page that is drawn, not only the last.
g2d.setFont(pub_var.farsi20);
g2d.drawString("امضاء",400,770);
}

return PAGE_EXISTS;
}


/**
 * Expects a date shaped yy/mm/dd, read at 1-based positions 1, 4 and 7. It adds one month,
 * wrapping 12 to 01 and adding a year, so 02/12/15 becomes 03/01/15. Non-numeric parts throw
 * NumberFormatException.
 */
private String next_mount(String datt)
{
String tmp="",ss="",sm="",sr="";
int s=0,m=0,r=0;
s=(Integer.valueOf(substr(datt,1,2).trim())).intValue();
m=(Integer.valueOf(substr(datt,4,2).trim())).intValue();
r=(Integer.valueOf(substr(datt,7,2).trim())).intValue();

m++;
if (m>12)
{
m=1;
s++;
}
// For months 7 to 12 the day is capped at 30: 02/06/31 becomes 02/07/30, and later months carry
// the 30 forward.
if(m>6 && r>30)
  r=30;


ss=String.valueOf(s).toString().trim();
sm=String.valueOf(m).toString().trim();
sr=String.valueOf(r).toString().trim();
// Each part is padded to two digits so the result keeps the same positions for the next call.
if(ss.length()==1)
  ss="0"+ss;
if(sm.length()==1)
  sm="0"+sm;
if(sr.length()==1)
  sr="0"+sr;

tmp=ss+"/"+sm+"/"+sr;
return tmp;
}
/**
 * Returns the longest prefix of s whose width in fm is at most tol, dropping one character at a
 * time from the end; text that already fits, including an empty string, is returned as it is.
 */
String get_str(String s,FontMetrics fm,int tol)
{
String temp_str=s;
int tole=s.length();
while(fm.stringWidth(temp_str)>tol)
  {
   tole-=1;
   tole=tole<1?1:tole;
   temp_str=substr(s,1,tole);
  }
  return temp_str;
}
/**
 * Each MediaTracker wait makes the image fully loaded before drawing, since Toolkit.createImage
 * loads asynchronously. An interruption is ignored and drawing goes ahead. Both images are scaled
 * into fixed boxes.
 */
void PrintLogo(Graphics2D g2d)
{
       Canvas canvas1 = new Canvas();
       MediaTracker mt1 = new MediaTracker(canvas1);
       Image image1 = Toolkit.getDefaultToolkit().createImage(logo_path);
       mt1.addImage(image1, 0);
       try{
       mt1.waitForID(0);
       }catch(InterruptedException e){}
       g2d.drawImage(image1,10,5,100,100,canvas1);
       Canvas canvas2 = new Canvas();
       MediaTracker mt2 = new MediaTracker(canvas2);
       Image image2 = Toolkit.getDefaultToolkit().createImage(titr_path);
       mt2.addImage(image2, 0);
       try{
       mt2.waitForID(0);
       }catch(InterruptedException e){}
       g2d.drawImage(image2,120,1,380,110,canvas2);
}

/**
 * Substring with a 1-based start and a length: substr("abcdef",2,3) is "bcd". It throws
 * StringIndexOutOfBoundsException when the range passes the end of the string.
 */
static String substr(String in,int beg,int tol)
{
String tmp="";
tmp=in.substring(beg-1,beg+tol-1);
return tmp;
}
/**
 * Splits the item code into three 4-character numbers at positions 1, 6 and 11, skipping the
 * characters at 5 and 10. It looks up the unit in hesab and returns an empty string when no row
 * matches.
 */
private String get_vah(String codd)
 {
  int k=(Integer.valueOf(substr(codd,1,4).trim())).intValue();
  int m=(Integer.valueOf(substr(codd,6,4).trim())).intValue();
  int t=(Integer.valueOf(substr(codd,11,4).trim())).intValue();
  String vah="";
  QueryDataSet qds_cod=new QueryDataSet();
   // The query text is built only from the parsed integers, so the code's own characters never
   // reach the SQL.
   pub_var.query(qds_cod,"select vahed from hesab where kol="+String.valueOf(k).toString().trim()+"  AND moin="+String.valueOf(m).toString().trim()+"  AND taf="+String.valueOf(t).toString().trim());
     qds_cod.open();
     qds_cod.setRowId("vahed",true);
   qds_cod.first();
   if (qds_cod.rowCount()!=0)
    vah=qds_cod.getString("vahed");
   qds_cod.close();
   return vah;
 }

protected void processWindowEvent(WindowEvent e)
{
   super.processWindowEvent(e);
   switch (e.getID())
   {
    // Closing this window shuts down the whole application through pub_var.close_all, not just the
    // dialog.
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
 * Returns true only if the file c:/pishfactor exists and can be opened; any exception counts as
 * false.
 */
protected boolean are_pish_factor()
    {
    boolean javab=true;
    try{
       new FileInputStream("c:/pishfactor").close();
    }
    catch(Exception ex_ins)
    {
    javab=false;
    }
    return javab;
 }
  public int get_pages()
  {
  int tot_pag=0;
  queryDataSet1.first();
  // Integer division truncates toward zero: 19 rows give 0 (one page), 20 give 1 (two pages), and
  // 0 rows also give 0.
  tot_pag=(queryDataSet1.getRowCount()-1)/line_per_page;
  // The cursor is left on the first row, so the first printed page starts with the first item.
  queryDataSet1.first();
  return(tot_pag);
  }
}
