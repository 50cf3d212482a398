/*
 * Shows a modal dialog that totals the rows of a supplied QueryDataSet and paints the sums with
 * three computed date strings. Each paint calls read_data, which walks the rows once to sum count
 * (tedad) and amount (mablagh) per kind. It then makes three more passes that fill a scratch
 * dataset built on table ras, and ras_gir turns each pass into a date string. Totals and date
 * strings live in fields, so the F8 handler passes whatever the last paint computed to chap_daste.
 * The dataset must be set through the two-argument constructor before the dialog is shown, because
 * read_data reads qds without a null check.
 */
package first;

import com.borland.dx.sql.dataset.QueryDataSet;

import date_tools.tole;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.math.BigDecimal;
import java.text.NumberFormat;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import teltevia.chap_daste;
import variables.pub_var;

public class show_daste extends JDialog {
  JPanel panel1 = new JPanel();
  BorderLayout borderLayout1 = new BorderLayout();
  QueryDataSet qds ;
  /**
   * tkharid to tsayer sum column tedad, and mkharid to msayer sum column mablagh; the same row
   * feeds both members of a pair, so counts and amounts stay aligned by category.
   */
  BigDecimal tkharid = BigDecimal.ZERO;
  BigDecimal tnaghdi = BigDecimal.ZERO;
  BigDecimal tcheque = BigDecimal.ZERO;
  BigDecimal tkamiyo = BigDecimal.ZERO;
  BigDecimal tamani = BigDecimal.ZERO;
  BigDecimal tsayer = BigDecimal.ZERO;
  BigDecimal mkharid = BigDecimal.ZERO;
  BigDecimal mnaghdi = BigDecimal.ZERO;
  BigDecimal mcheque = BigDecimal.ZERO;
  BigDecimal mkamiyo = BigDecimal.ZERO;
  BigDecimal mamani = BigDecimal.ZERO;
  BigDecimal msayer = BigDecimal.ZERO;
  NumberFormat nf=NumberFormat.getInstance();
  /**
   * tit comes from the constructor and is only passed on to chap_daste; the dialog title itself
   * stays a single space.
   */
  String tit="";
  /**
   * The three ras_ strings hold ras_gir results; empty means no rows of that kind, a date-parsing
   * failure, or, for ras_forosh and ras_cheq, an empty ras_kharid.
   */
  String ras_kharid="";
  String ras_forosh="";
  String ras_cheq="";

  /**
   * Builds the dialog with a new Frame as owner, then stores the dataset; nothing is read until
   * the first paint.
   */
  public show_daste(QueryDataSet qdss,String bonname) {
    this(new Frame(), " ", true);
      qds=qdss;
      tit=bonname;
  }
  /**
   * Exceptions from jbInit are only printed, so a half-built dialog is still returned.
   */
  public show_daste(Frame frame, String title, boolean modal) {
    super(frame, title, modal);
    try {
      setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
      jbInit();
      pack();
    }catch (Exception ex) {
      ex.printStackTrace();
    }
  }
void read_data()
{
// totals are recomputed on every repaint
tkharid = tnaghdi = tcheque = tkamiyo = tamani = tsayer = BigDecimal.ZERO;
mkharid = mnaghdi = mcheque = mkamiyo = mamani = msayer = BigDecimal.ZERO;
// The scan runs from the first row while inBounds holds, so next at the end of each iteration is
// what ends the loop.
qds.first();
while(qds.inBounds())
{
 // noe_factor is trimmed and compared case-insensitively; rows of kind خ add to the kharid pair
 // and rows of kind ب خ subtract from it.
 if (qds.getString("noe_factor").trim().compareToIgnoreCase("خ")==0)
   {
    tkharid=tkharid.add(qds.getBigDecimal("tedad"));
    mkharid=mkharid.add(qds.getBigDecimal("mablagh"));
   }
 if (qds.getString("noe_factor").trim().compareToIgnoreCase("ب خ")==0)
   {
    tkharid=tkharid.add(qds.getBigDecimal("tedad").negate());
    mkharid=mkharid.add(qds.getBigDecimal("mablagh").negate());
   }

 // Rows of kind ف are split by the number that pub_var.substr takes from saheb_hes at position 11,
 // length 4; a blank value skips the row, 1 to 4 pick a pair, any other number goes to the sayer
 // pair. For example, a code of 3 adds tedad to tkamiyo and mablagh to mkamiyo.
 if (qds.getString("noe_factor").trim().compareToIgnoreCase("ف")==0 &&
    pub_var.substr(qds.getString("saheb_hes"), 11, 4).trim().
    length() != 0)
    switch (Integer.valueOf(pub_var.substr(qds.getString("saheb_hes"), 11, 4).
                            trim()).intValue())
    {
      case 1:
        tnaghdi = tnaghdi.add(qds.getBigDecimal("tedad"));
        mnaghdi = mnaghdi.add(qds.getBigDecimal("mablagh"));
             break;
      case 2:
        tcheque = tcheque.add(qds.getBigDecimal("tedad"));
        mcheque = mcheque.add(qds.getBigDecimal("mablagh"));
             break;
      case 3:
        tkamiyo = tkamiyo.add(qds.getBigDecimal("tedad"));
        mkamiyo = mkamiyo.add(qds.getBigDecimal("mablagh"));
             break;
      case 4:
        tamani = tamani.add(qds.getBigDecimal("tedad"));
        mamani = mamani.add(qds.getBigDecimal("mablagh"));
             break;
      default:
        tsayer = tsayer.add(qds.getBigDecimal("tedad"));
        msayer = msayer.add(qds.getBigDecimal("mablagh"));
             break;

    }
 // Same split for kind ب ف, with both values negated so these rows cancel matching ف totals.
 if (qds.getString("noe_factor").trim().compareToIgnoreCase("ب ف")==0 &&
    pub_var.substr(qds.getString("saheb_hes"), 11, 4).trim().
    length() != 0)
    switch (Integer.valueOf(pub_var.substr(qds.getString("saheb_hes"), 11, 4).
                            trim()).intValue())
    {
      case 1:
        tnaghdi = tnaghdi.add(qds.getBigDecimal("tedad").negate());
        mnaghdi = mnaghdi.add(qds.getBigDecimal("mablagh").negate());
             break;
      case 2:
        tcheque = tcheque.add(qds.getBigDecimal("tedad").negate());
        mcheque = mcheque.add(qds.getBigDecimal("mablagh").negate());
             break;
      case 3:
        tkamiyo = tkamiyo.add(qds.getBigDecimal("tedad").negate());
        mkamiyo = mkamiyo.add(qds.getBigDecimal("mablagh").negate());
             break;
      case 4:
        tamani = tamani.add(qds.getBigDecimal("tedad").negate());
        mamani = mamani.add(qds.getBigDecimal("mablagh").negate());
             break;
      default:
        tsayer = tsayer.add(qds.getBigDecimal("tedad").negate());
        msayer = msayer.add(qds.getBigDecimal("mablagh").negate());
             break;

    }
 qds.next();
}
qds.first();
// ras_query is a scratch dataset: the radif=-1 query supplies the ras columns, and setRowId makes
// radif the row identifier for the inserted rows.
QueryDataSet ras_query=new QueryDataSet();
pub_var.query(ras_query,"select  radif, sodor, sarresid, mablagh, roz, datef  from ras "+
          " where radif=-1 ");
ras_query.open();
ras_query.setRowId("radif",true);
qds.first();
if (qds.rowCount()!=0)
   while(qds.inBounds())
   {
   // Uses contains rather than equality, so both خ and ب خ rows are added, with their amounts
   // unnegated; each gets factno as radif and factdate as both issue and due date.
   if (qds.getString("noe_factor").contains("خ"))
      {
       ras_query.insertRow(false);
       ras_query.setInt("radif",qds.getInt("factno"));
       ras_query.setString("sodor",qds.getString("factdate"));
       ras_query.setString("sarresid",qds.getString("factdate"));
       ras_query.setBigDecimal("mablagh",qds.getBigDecimal("mablagh"));
      }
   qds.next();
    }

// ras_gir must run before the cancel and close below, since it reads the rows just inserted.
ras_kharid=ras_gir(ras_query);

ras_query.cancel();
ras_query.close();
// The same dataset object is requeried and reopened for each of the three passes.
pub_var.query(ras_query,"select  radif, sodor, sarresid, mablagh, roz, datef  from ras "+
          " where radif=-1 ");
ras_query.open();
ras_query.setRowId("radif",true);
qds.first();
if (qds.rowCount()!=0)
  while(qds.inBounds())
  {
  // Rows containing ف use ras_kharid as issue date and factdate as due date. The due date is
  // raised to ras_kharid when factdate sorts earlier, so such a row contributes 0 days.
  if (qds.getString("noe_factor").contains("ف"))
     {
      ras_query.insertRow(false);
      ras_query.setInt("radif",qds.getInt("factno"));
      ras_query.setString("sodor",ras_kharid);
      ras_query.setString("sarresid",qds.getString("factdate"));
      // The comparison is textual, which orders fixed-width yyyy/mm/dd strings the same way as the
      // dates.
      if(qds.getString("factdate").compareToIgnoreCase(ras_kharid)<0) ras_query.setString("sarresid",ras_kharid);
      ras_query.setBigDecimal("mablagh",qds.getBigDecimal("mablagh"));
     }
  qds.next();
 }

// With an empty ras_kharid there is no base issue date, so the result stays empty instead of
// calling ras_gir.
ras_forosh=ras_kharid.length()==0 ? "" : ras_gir(ras_query);

ras_query.cancel();
ras_query.close();
pub_var.query(ras_query,"select  radif, sodor, sarresid, mablagh, roz, datef  from ras "+
          " where radif=-1 ");
ras_query.open();
ras_query.setRowId("radif",true);
qds.first();
if (qds.rowCount()!=0)
  while(qds.inBounds())
  {
  // The third pass keeps only ف rows with a non-blank tasv_date and uses it as the due date, with
  // the same lower bound of ras_kharid.
  if (qds.getString("noe_factor").contains("ف"))
     if (qds.getString("tasv_date").trim().length()!=0)
    {
      ras_query.insertRow(false);
      ras_query.setInt("radif",qds.getInt("factno"));
      ras_query.setString("sodor",ras_kharid);
      ras_query.setString("sarresid",qds.getString("tasv_date"));
      if(qds.getString("tasv_date").compareToIgnoreCase(ras_kharid)<0) ras_query.setString("sarresid",ras_kharid);
      ras_query.setBigDecimal("mablagh",qds.getBigDecimal("mablagh"));
     }
  qds.next();
 }

ras_cheq=ras_kharid.length()==0 ? "" : ras_gir(ras_query);
ras_query.cancel();
ras_query.close();
}

  /**
   * Only sets up an empty white panel, because all content is drawn in paint. Escape hides and
   * disposes the dialog.
   */
  private void jbInit() throws Exception {
    panel1.setLayout(borderLayout1);
    getContentPane().add(panel1);
    this.setBackground(Color.white);
    panel1.setBackground(Color.white);
    addKeyListener(new KeyAdapter() {
             public void keyPressed(KeyEvent e) {
               if (e.getKeyCode()==KeyEvent.VK_ESCAPE){
               setVisible(false);
               dispose();
                 }
             // F8 opens the print dialog
             if (e.getKeyCode()==KeyEvent.VK_F8)
             new chap_daste(null, "", true, tkharid,tnaghdi,tcheque,tkamiyo,tamani,tsayer,mkharid,mnaghdi,mcheque,mkamiyo,mamani,msayer,ras_kharid,ras_forosh,ras_cheq,tit);
                 }
             });


  }

  /**
   * Draws at fixed pixel positions: amounts at x 30, counts at x 220, ras dates at x 350 and
   * labels at x 500, one category per row from y 100 to 370.
   */
  public void paint(Graphics g)
  {
      super.paint(g);
    Graphics2D grr=(Graphics2D)g;
    read_data();
    grr.setFont(pub_var.times_plain20);
    grr.setColor(Color.black);
    grr.drawString(nf.format(mkharid), 30, 100);
    grr.drawString("( # "+nf.format(tkharid)+" )", 220, 100);
    grr.drawString("Ras="+ras_kharid, 350, 100);
    grr.drawString("-------------------------------------------------------------------------------", 30, 140);
    grr.drawString(nf.format(mnaghdi), 30, 170);
    grr.drawString("( # "+nf.format(tnaghdi)+" )", 220, 170);
    grr.drawString(nf.format(mcheque), 30, 220);
    grr.drawString("( # "+nf.format(tcheque)+" )", 220, 220);
    grr.drawString(nf.format(mkamiyo), 30, 270);
    grr.drawString("( # "+nf.format(tkamiyo)+" )", 220, 270);
    grr.drawString(nf.format(mamani), 30, 320);
    grr.drawString("( # "+nf.format(tamani)+" )", 220, 320);
    grr.drawString(nf.format(msayer), 30, 370);
    grr.drawString("( # "+nf.format(tsayer)+" )", 220, 370);
    grr.drawString("-------------------------------------------------------------------------------", 30, 410);
    // The y 450 total is summed here from the five sale pairs, so the ب ف negations are already
    // included.
    grr.drawString(nf.format(mnaghdi.add(mcheque).add(mkamiyo).add(mamani).add(msayer)), 30, 450);
    grr.drawString("( # "+nf.format(tnaghdi.add(tcheque).add(tkamiyo).add(tamani).add(tsayer))+" )", 220, 450);
    grr.drawString("Ras="+ras_forosh, 350, 450);
    grr.setColor(Color.red);
    grr.drawString("Rase Cheq = "+ ras_cheq,30, 500);
    grr.setColor(Color.red);
    // Labels are drawn in red on the same y values as the figures they head.
    grr.drawString("\u062c\u0645\u0639 \u062e\u0631\u06cc\u062f", 500, 100);
    grr.drawString("\u0641\u0631\u0648\u0634 \u0646\u0642\u062f\u06cc", 500, 170);
    grr.drawString("\u0641\u0631\u0648\u0634 \u0686\u06a9\u06cc", 500, 220);
    grr.drawString("\u06a9\u0627\u0645\u06cc\u0648\u0646", 500, 270);
    grr.drawString("\u0641\u0631\u0648\u0634 \u0627\u0645\u0627\u0646\u06cc", 500, 320);
    grr.drawString("\u0641\u0631\u0648\u0634 \u0633\u0627\u06cc\u0631", 500, 370);
    grr.drawString("\u062c\u0645\u0639 \u0641\u0631\u0648\u0634", 500, 450);
 }

// amount-weighted average due date of the rows, counted from the earliest issue date
private String ras_gir(QueryDataSet ras_query)
{
    // javab stays empty unless the whole calculation finishes. pub_var.temp_str is cleared first
    // and, with pub_var.temp_int, set only on success.
    String javab="";
    pub_var.temp_str="";
try
{

   BigDecimal bd;
bd = new BigDecimal("0");
tole tol_tol = new tole(0,0,0,0,0,0);

String lowest_rcvd="";
String rase = "" ;
// no rows of the kind: no due date
if (ras_query.rowCount()==0) return javab;
ras_query.first();
// Finds the smallest sodor by trimmed, case-insensitive string order, then writes it into every
// row, so all day counts below start from the same date.
lowest_rcvd=ras_query.getString("sodor");
while (ras_query.next())
if (ras_query.getString("sodor").trim().compareToIgnoreCase(lowest_rcvd.trim())<0)
   lowest_rcvd=ras_query.getString("sodor");
ras_query.first();
ras_query.setString("sodor", lowest_rcvd);
while (ras_query.next())
 {    ras_query.setString("sodor",lowest_rcvd);
 }
String t_rcvd = "";
String t_wrtd = "";
int ss1,mm1,rr1,ss2,mm2,rr2;
ras_query.first();


t_rcvd = ras_query.getString("sodor");
t_wrtd = ras_query.getString("sarresid");
// The yyyy/mm/dd dates are read as fields at positions 1, 6 and 9 via pub_var.substr. A non-numeric
// field ends in the NumberFormatException handler below.
ss1 = Integer.valueOf(pub_var.substr(t_rcvd,1,4)).intValue();
     mm1 = Integer.valueOf(pub_var.substr(t_rcvd,6,2)).intValue();
     rr1 = Integer.valueOf(pub_var.substr(t_rcvd,9,2)).intValue();
     ss2 = Integer.valueOf(pub_var.substr(t_wrtd,1,4)   ).intValue();
     mm2 = Integer.valueOf(pub_var.substr(t_wrtd,6,2) ).intValue();
     rr2 = Integer.valueOf(pub_var.substr(t_wrtd,9,2) ).intValue();
// roz gets the day count that tole_shamsi returns for the row's issue and due dates. The first row
// is handled before the loop because next moves before the loop body runs.
ras_query.setInt("roz",tol_tol.tole_shamsi(ss1, mm1, rr1, ss2, mm2, rr2));
while (ras_query.next())
  {
   t_rcvd = ras_query.getString("sodor");
   t_wrtd = ras_query.getString("sarresid");
    ss1 = Integer.valueOf(pub_var.substr(t_rcvd,1,4)).intValue();
         mm1 = Integer.valueOf(pub_var.substr(t_rcvd,6,2)).intValue();
         rr1 = Integer.valueOf(pub_var.substr(t_rcvd,9,2)).intValue();
         ss2 = Integer.valueOf(pub_var.substr(t_wrtd,1,4)   ).intValue();
         mm2 = Integer.valueOf(pub_var.substr(t_wrtd,6,2) ).intValue();
         rr2 = Integer.valueOf(pub_var.substr(t_wrtd,9,2) ).intValue();
    ras_query.setInt("roz",tol_tol.tole_shamsi(ss1, mm1, rr1, ss2, mm2, rr2));
}
// t_mab sums the amounts and vazn sums amount times roz. Example: amounts 100 and 300 with roz 10
// and 30 give vazn 10000 and t_mab 400, so the quotient is 25 days.
BigDecimal t_mab=new BigDecimal(0);
BigDecimal vazn=new BigDecimal(0);
ras_query.first();
t_mab=t_mab.add(ras_query.getBigDecimal("mablagh"));
vazn=vazn.add(ras_query.getBigDecimal("mablagh").multiply(BigDecimal.valueOf(ras_query.getInt("roz"))));
while (ras_query.next())
  {
  t_mab=t_mab.add(ras_query.getBigDecimal("mablagh"));
  vazn=vazn.add(ras_query.getBigDecimal("mablagh").multiply(BigDecimal.valueOf(ras_query.getInt("roz"))));
}

int tole_kol;
// This divide keeps vazn's scale and rounds toward positive infinity, so a fraction of a day
// counts as a whole day.
tole_kol=(int)vazn.divide(t_mab,BigDecimal.ROUND_CEILING).doubleValue();
ss1 = Integer.valueOf(pub_var.substr(lowest_rcvd,1,4)).intValue();
     mm1 = Integer.valueOf(pub_var.substr(lowest_rcvd,6,2)).intValue();
     rr1 = Integer.valueOf(pub_var.substr(lowest_rcvd,9,2)).intValue();
// add_shamsi adds the rounded day count to the earliest issue date to give the returned date.
rase=tol_tol.add_shamsi (  ss1,  mm1,  rr1,tole_kol);
       pub_var.temp_int=tole_kol;
       pub_var.temp_str=rase;
     javab=rase;
      tol_tol=null;
    }

 catch(NumberFormatException ex){
        // A non-numeric date field shows a message and leaves javab empty.
        JOptionPane.showMessageDialog(null, "\u0628\u0631\u0648\u0632 \u0627\u0634\u06a9\u0627\u0644 \u062f\u0631 \u0645\u062d\u0627\u0633\u0628\u0647 \u0631\u0627\u0633");
    }
    return javab;

}
}
