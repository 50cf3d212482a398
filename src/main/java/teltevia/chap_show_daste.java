/*
 * Prints a one-page landscape sales summary as soon as the dialog is built. The constructor stores
 * per-month counts and amounts, per-category totals and label strings in fields, then calls
 * jbInit, which derives fonts and submits the dialog itself as a Printable to the default print
 * service. The print service calls back into print, which draws a month table for the months that
 * fall within the range set by pub_var.rcvd and pub_var.wrtd, a category summary and a
 * returned-cheque balance taken from pub_var. Print-job events then dispose the dialog.
 */
package teltevia;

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
import java.awt.font.TextLayout;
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
 * Acts both as the Printable handed to the print service and as the PrintJobListener that closes
 * the dialog when the job ends, so both roles share one object and its fields.
 */
public class chap_show_daste
    extends JDialog implements Printable,PrintJobListener
  {
    /**
     * Path of the image that PrintLogo loads, resolved under pub_var.source_path when the object
     * is built.
     */
    String logopath= pub_var.source_path+"/images/damavand.jpg";
    TextLayout layout;
    Font fon6,fon6b,fon7,fon7b,fon8b,fon9,fon10,fon11,fon11b,fon12,fon13,fon14,fon15,fon20;
    /**
     * Holds -1 when no call for the current page index is pending; otherwise it holds the index of
     * the first call so that the next call knows to draw.
     */
    int last_page=-1;
    /**
     * Counts the pages actually drawn, raised once per drawing call.
     */
    int p_no=0;
    BigDecimal bes,bed;
    BigDecimal man;
    int  line_per_page=31;
    /**
     * Highest page index that print will draw; any larger index returns 1 (NO_SUCH_PAGE), which
     * ends the job.
     */
    int tot_page=0;
    final int PageWidth=560;
    final int start_head=130;
    int x=0;
    int y=0;
    int row_no=0;
    String s="";
    JPanel panel1 = new JPanel();
    BorderLayout borderLayout1 = new BorderLayout();
    /**
     * ted1..ted12 and mab1..mab12 are the count and amount for months 1 to 12, printed in the
     * month table and summed for the months in range.
     */
    BigDecimal ted1,ted2,ted3,ted4,ted5,ted6,ted7,ted8,ted9,ted10,ted11,ted12,mab1,mab2,mab3,mab4,mab5,mab6,mab7,mab8,mab9,mab10,mab11,mab12;
    String r_forosh_nag,r_cheq_nag,r_forosh_chk,r_cheq_chk,r_forosh_kam,r_cheq_kam,r_forosh_ama,r_cheq_ama,r_forosh_say,r_cheq_say,kala_nam,shakhs_nam,shakhs_hes;
    /**
     * Paired count (t...) and amount (m...) per sales category, printed row by row in the
     * left-hand summary and summed in its total row.
     */
    BigDecimal tnaghdi,tcheque,tkamiyo,tamani,tsayer,mkharid,mnaghdi,mcheque,mkamiyo,mamani,msayer;
    /**
     * Copied from pub_var.barname in the constructor and printed unchanged in every month row that
     * is in range.
     */
    int barname=0;
    /**
     * These four are copied from pub_var when the object is created, so later changes to pub_var
     * do not reach them.
     */
    String rase_barg=pub_var.rase_bes;
    int tole_barg=pub_var.tole_bes;
    BigDecimal mab_bes=pub_var.tmab_bes;
    BigDecimal mab_bed=pub_var.tmab_bed;

    /**
     * Every field must be set before jbInit runs, because jbInit submits the print job and print
     * reads these fields. For the same reason tot_page is computed before the try block.
     */
    public chap_show_daste(Frame owner, String title, boolean modal,BigDecimal ted1,BigDecimal ted2,BigDecimal ted3,
                           BigDecimal ted4,BigDecimal ted5,BigDecimal ted6,BigDecimal ted7,BigDecimal ted8,BigDecimal ted9,
                           BigDecimal ted10,BigDecimal ted11,BigDecimal ted12,BigDecimal mab1,BigDecimal mab2,BigDecimal mab3,
                           BigDecimal mab4,BigDecimal mab5,BigDecimal mab6,BigDecimal mab7,BigDecimal mab8,BigDecimal mab9,
                           BigDecimal mab10,BigDecimal mab11,BigDecimal mab12,
                           BigDecimal tnaghdi,BigDecimal tcheque,BigDecimal tkamiyo,BigDecimal tamani,BigDecimal tsayer,
                           BigDecimal mnaghdi,BigDecimal mcheque,BigDecimal mkamiyo,BigDecimal mamani,BigDecimal msayer,
                           String ras_forosh_nag,String ras_cheq_nag,String ras_forosh_chk,String ras_cheq_chk,String ras_forosh_kam,String ras_cheq_kam,
                           String ras_forosh_ama,String ras_cheq_ama,String ras_forosh_say,String ras_cheq_say,String shakhs_nam,String kala_nam,
                           String thes_shakhs
                           )
    {
      super(owner, title, modal);
      this.ted1=ted1;
      this.ted2=ted2;
      this.ted3=ted3;
      this.ted4=ted4;
      this.ted5=ted5;
      this.ted6=ted6;
      this.ted7=ted7;
      this.ted8=ted8;
      this.ted9=ted9;
      this.ted10=ted10;
      this.ted11=ted11;
      this.ted12=ted12;
      this.mab1=mab1;
      this.mab2=mab2;
      this.mab3=mab3;
      this.mab4=mab4;
      this.mab5=mab5;
      this.mab6=mab6;
      this.mab7=mab7;
      this.mab8=mab8;
      this.mab9=mab9;
      this.mab10=mab10;
      this.mab11=mab11;
      this.mab12=mab12;
      this.tnaghdi=tnaghdi;
      this.tcheque=tcheque;
      this.tkamiyo=tkamiyo;
      this.tamani=tamani;
      this.tsayer=tsayer;
      this.mnaghdi=mnaghdi;
      this.mcheque=mcheque;
      this.mkamiyo=mkamiyo;
      this.mamani=mamani;
      this.msayer=msayer;
      this.r_forosh_nag=ras_forosh_nag;
      this.r_cheq_nag=ras_cheq_nag;
      this.r_forosh_chk=ras_forosh_chk;
      this.r_cheq_chk=ras_cheq_chk;
      this.r_forosh_kam=ras_forosh_kam;
      this.r_cheq_kam=ras_cheq_kam;
      this.r_forosh_ama=ras_forosh_ama;
      this.r_cheq_ama=ras_cheq_ama;
      this.r_forosh_say=ras_forosh_say;
      this.r_cheq_say=ras_cheq_say;
      this.kala_nam=kala_nam;
      this.shakhs_nam=shakhs_nam;
      this.shakhs_hes=thes_shakhs;
      code_pars cp =new code_pars();
      cp.cod_to_name(pub_var.substr(shakhs_hes,1,10)+"0   ");
      barname=pub_var.barname;
      // get_pages returns 0, so only page index 0 is drawn.
      tot_page=get_pages();
      try {
        // Disposing on close lets the listener callbacks and a failed job release the dialog
        // window.
        setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        pack();
        jbInit();
      }
      catch (Exception exception) {
        exception.printStackTrace();
      }
    }

        /**
         * Builds the font set, lays out the content panel and submits the print job. The job is
         * started last, once the fonts that print uses already exist.
         */
        private void jbInit() throws Exception {
      try {
        fon6=pub_var.farsi20.deriveFont((float) 6);
        fon6b=pub_var.farsi20.deriveFont(Font.BOLD,(float) 6);
        fon7=pub_var.farsi20.deriveFont(Font.PLAIN,(float) 7);
        fon7b=pub_var.farsi20.deriveFont(Font.BOLD,(float) 7);
        fon8b=pub_var.farsi20.deriveFont(Font.BOLD,(float) 8);
        fon9=pub_var.farsi20.deriveFont(Font.PLAIN,(float) 9);
        fon10=pub_var.farsi20.deriveFont(Font.PLAIN,(float) 10);
        fon11=pub_var.farsi20.deriveFont(Font.PLAIN,(float) 11);
        fon11b=pub_var.farsi20.deriveFont(Font.BOLD,(float) 11);
        fon12=pub_var.farsi20.deriveFont(Font.PLAIN,(float) 12);
        fon13=pub_var.farsi20.deriveFont(Font.PLAIN,(float) 13);
        fon14=(pub_var.adad18).deriveFont(Font.PLAIN,(float) 14);
        fon15=(pub_var.farsi20).deriveFont(Font.PLAIN,(float) 15);
        fon20=(pub_var.farsi20).deriveFont(Font.PLAIN,(float) 25);

      }
      catch (Exception e) {
      	// Any failure while deriving fonts shows the message, calls pub_var.close_all and ends the
      	// JVM, so no print job is ever created.
      	JOptionPane.showMessageDialog(this, e.getMessage());
        pub_var.close_all();
        System.exit(0);

      }

      panel1.setLayout(borderLayout1);
      this.getContentPane().add(panel1, BorderLayout.CENTER);
    // SERVICE_FORMATTED.PRINTABLE makes the service call this object's print method instead of
    // sending raw bytes.
    DocFlavor flavor;
    flavor = DocFlavor.SERVICE_FORMATTED.PRINTABLE;
    // Needs a default printer. lookupDefaultPrintService returns null when none is set, and
    // then the user is told and nothing is printed.
    PrintService printService= PrintServiceLookup.lookupDefaultPrintService();
    if (printService == null) {
      JOptionPane.showMessageDialog(this, "No default printer is set.");
      dispose();
      return;
    }
    DocPrintJob job = printService.createPrintJob();
    // Registers this dialog so that the printJob* callbacks below can dispose it when the job
    // finishes, fails or is cancelled.
    job.addPrintJobListener(this);
    PrintRequestAttributeSet pras = new HashPrintRequestAttributeSet();
            int nCopies = 1;
      pras.add(new Copies(nCopies));
      // Asks for a printable area 208 by 296 millimetres from the media origin.
      pras.add(new MediaPrintableArea(0,0,208,296,(MediaPrintableArea.MM)));
      pras.add(OrientationRequested.LANDSCAPE);
      DocAttributeSet das = new HashDocAttributeSet();
      Doc doc = new SimpleDoc(this, flavor, das);
      // y is reset again inside print, so this value is only the starting position before the
      // first page is drawn.
      y=start_head;
      try {
              // The service calls print(Graphics, PageFormat, int) on this object for each page
              // index; a PrintException shows its message and disposes the dialog.
              job.print(doc, pras);

      }
      catch(PrintException pe){pe.printStackTrace(); JOptionPane.showMessageDialog(this, pe.getMessage()); dispose();}

  }    public void printDataTransferCompleted(PrintJobEvent e) {
    // Data transfer completed, cancelled, failed and no-more-events all close the dialog, so it
    // never outlives its job.
    dispose();
  }


  public void printJobCanceled(PrintJobEvent pje) {
   dispose();
  }

  /**
   * Completion and attention requests leave the dialog open; the other events above close it.
   */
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
   * Returns 0 (PAGE_EXISTS) for every index up to tot_page and 1 for any later index. Drawing
   * happens only on the second of each pair of calls, which resets last_page to -1 for the next
   * index.
   */
  public int print(Graphics g, PageFormat pageFormat, int pageIndex) {
     if (pageIndex > tot_page) {return 1;}
     // each page index is requested twice; only the second call draws
     if (last_page==-1)
        {
          last_page=pageIndex;
        }
     else
     {
          p_no=p_no+1;
          last_page=-1;
          Graphics2D g2d = (Graphics2D) g;
          // Moving the origin to the imageable corner makes every coordinate below relative to the
          // printable area.
          g2d.translate(pageFormat.getImageableX(), pageFormat.getImageableY());
          g2d.setStroke(new BasicStroke((float)1));
          NumberFormat nf = NumberFormat.getInstance();
          row_no=0;
          int LineSpace=0;
          String sx="";
          int j;
          j=0;
          g2d.setColor(Color.black);

          g2d.setFont((pub_var.farsi15).deriveFont((float)30));
          g2d.drawString(shakhs_nam.trim(),170,60);
          g2d.setFont((pub_var.farsi15).deriveFont((float)20));
          g2d.drawString(kala_nam.trim(),230,90);

          g2d.setFont(pub_var.farsi21);
          g2d.drawString("From : " + pub_var.rcvd + "   To   "+pub_var.wrtd,125,120);
          g2d.setFont(fon15);
          g2d.drawString("-----------------------------------------------------------------------------------------------------",30,140);
          // Frame of the page body spans x 5..805 and y 20..565, with a yellow strip filling the
          // 19 pixels above it.
          g2d.draw3DRect(5,20,800,545,true);
          g2d.setColor(Color.yellow);
          g2d.fillRect(5,0,800,19);
          g2d.setColor(Color.black);
          // j moves the month table down 30 pixels: the header line sits at y 60 and month m is
          // drawn at y 50+40*(m-1)+30.
          j=30;
          y=start_head;
          g2d.setFont(fon13);
          FontMetrics fm = g2d.getFontMetrics();
          LineSpace=fm.getAscent()+fm.getDescent()+fm.getLeading()+15;
          // Month numbers come from pub_var.rcvd and pub_var.wrtd through pub_var.substr(...,4,2);
          // a slice that is not numeric after trimming makes Integer.valueOf throw
          // NumberFormatException.
          int rcvd = Integer.valueOf(pub_var.substr(pub_var.rcvd,4,2).trim()).intValue();
          int wrtd = Integer.valueOf(pub_var.substr(pub_var.wrtd,4,2).trim()).intValue();
          BigDecimal tted=BigDecimal.ZERO;
          BigDecimal tmab=BigDecimal.ZERO;
          BigDecimal tbar=BigDecimal.ZERO;
          g2d.setFont(pub_var.times_bold13);
          g2d.setColor(Color.black);
          // Vertical rules split the table into columns: 540..600 for barname, 600..660 for the
          // counts, 660..745 for the amounts and 745..805 for the month label.
          g2d.drawLine(745,20,745,565);
          g2d.drawLine(660,20,660,565);
          g2d.drawLine(600,20,600,565);
          g2d.drawLine(540,20,540,565);
          g2d.drawLine(540,30+j,805,30+j);
          g2d.drawString("مبلغ فروش",680,50);
          g2d.drawString("تعداد",620,50);
          g2d.drawString("تعهد",560,50);
          g2d.drawLine(540,530,805,530);
          // Month m is drawn and summed only when rcvd <= m <= wrtd. For example, rcvd=3 and
          // wrtd=5 draw rows at y 160, 200 and 240, and if barname is 7, tbar ends at 21.
          if (1>=rcvd && 1<=wrtd)
          {
             g2d.drawString(nf.format(barname),550,50+j);
             g2d.drawString(nf.format(ted1),610,50+j);
             g2d.drawString(nf.format(mab1),670,50+j);
             g2d.drawString("فروردین",755,50+j);
             // Plain assignment is the same as adding here, because the totals are still zero when
             // month 1 is the first month in range.
             tted=ted1;
             tmab=mab1;
             tbar=new BigDecimal(barname);
          }
          if (2>=rcvd && 2<=wrtd)
          {
              g2d.drawString(nf.format(barname),550,50+40+j);
              g2d.drawString(nf.format(ted2),610,50+40+j);
              g2d.drawString(nf.format(mab2),670,50+40+j);
              g2d.drawString("اردیبهشت",755,50+40+j);
              tted=tted.add(ted2);
              tmab=tmab.add(mab2);
              tbar=tbar.add(new BigDecimal(barname));
          }
          if (3>=rcvd && 3<=wrtd)
          {
              g2d.drawString(nf.format(barname),550,50+40*2+j);
              g2d.drawString(nf.format(ted3),610,50+40*2+j);
              g2d.drawString(nf.format(mab3),670,50+40*2+j);
              g2d.drawString("خرداد",755,50+40*2+j);
              tted=tted.add(ted3);
              tmab=tmab.add(mab3);
              tbar=tbar.add(new BigDecimal(barname));
          }
          if (4>=rcvd && 4<=wrtd)
          {
              g2d.drawString(nf.format(barname),550,50+40*3+j);
              g2d.drawString(nf.format(ted4),610,50+40*3+j);
              g2d.drawString(nf.format(mab4),670,50+40*3+j);
              g2d.drawString("تیر",755,50+40*3+j);
              tted=tted.add(ted4);
              tmab=tmab.add(mab4);
              tbar=tbar.add(new BigDecimal(barname));
          }
          if (5>=rcvd && 5<=wrtd)
          {
              g2d.drawString(nf.format(barname),550,50+40*4+j);
              g2d.drawString(nf.format(ted5),610,50+40*4+j);
              g2d.drawString(nf.format(mab5),670,50+40*4+j);
              g2d.drawString("مرداد",755,50+40*4+j);
              tted=tted.add(ted5);
              tmab=tmab.add(mab5);
              tbar=tbar.add(new BigDecimal(barname));
          }
          if (6>=rcvd && 6<=wrtd)
          {
              g2d.drawString(nf.format(barname),550,50+40*5+j);
              g2d.drawString(nf.format(ted6),610,50+40*5+j);
              g2d.drawString(nf.format(mab6),670,50+40*5+j);
              g2d.drawString("شهریور",755,50+40*5+j);
              tted=tted.add(ted6);
              tmab=tmab.add(mab6);
              tbar=tbar.add(new BigDecimal(barname));
          }
          if (7>=rcvd && 7<=wrtd)
          {
              g2d.drawString(nf.format(barname),550,50+40*6+j);
              g2d.drawString(nf.format(ted7),610,50+40*6+j);
              g2d.drawString(nf.format(mab7),670,50+40*6+j);
              g2d.drawString("مهر",755,50+40*6+j);
              tted=tted.add(ted7);
              tmab=tmab.add(mab7);
              tbar=tbar.add(new BigDecimal(barname));
          }
          if (8>=rcvd && 8<=wrtd)
          {
              g2d.drawString(nf.format(barname),550,50+40*7+j);
              g2d.drawString(nf.format(ted8),610,50+40*7+j);
              g2d.drawString(nf.format(mab8),670,50+40*7+j);
              g2d.drawString("ابان",755,50+40*7+j);
              tted=tted.add(ted8);
              tmab=tmab.add(mab8);
              tbar=tbar.add(new BigDecimal(barname));
          }
          if (9>=rcvd && 9<=wrtd)
          {
              g2d.drawString(nf.format(barname),550,50+40*8+j);
              g2d.drawString(nf.format(ted9),610,50+40*8+j);
              g2d.drawString(nf.format(mab9),670,50+40*8+j);
              g2d.drawString("آذر",755,50+40*8+j);
              tted=tted.add(ted9);
              tmab=tmab.add(mab9);
              tbar=tbar.add(new BigDecimal(barname));
          }
          if (10>=rcvd && 10<=wrtd)
          {
              g2d.drawString(nf.format(barname),550,50+40*9+j);
              g2d.drawString(nf.format(ted10),610,50+40*9 +j);
              g2d.drawString(nf.format(mab10),670,50+40*9 +j );
              g2d.drawString("دی",755,50+40*9 +j);
              tted=tted.add(ted10);
              tmab=tmab.add(mab10);
              tbar=tbar.add(new BigDecimal(barname));
          }
          if (11>=rcvd && 11<=wrtd)
          {
              g2d.drawString(nf.format(barname),550,50+40*10+j);
              g2d.drawString(nf.format(ted11),610,50+40*10+j);
              g2d.drawString(nf.format(mab11),670,50+40*10+j);
              g2d.drawString("بهمن",755,50+40*10+j);
              tted=tted.add(ted11);
              tmab=tmab.add(mab11);
              tbar=tbar.add(new BigDecimal(barname));
          }
          if (12>=rcvd && 12<=wrtd)
          {
              g2d.drawString(nf.format(barname),550,50+40*11+j);
              g2d.drawString(nf.format(ted12),610,50+40*11+j);
              g2d.drawString(nf.format(mab12),670,50+40*11+j);
              g2d.drawString("اسفند",755,50+40*11+j);
              tted=tted.add(ted12);
              tmab=tmab.add(mab12);
              tbar=tbar.add(new BigDecimal(barname));
          }
          // The total row sits at y 545, below the rule at 530. When no month is in range it
          // prints three zeros.
          g2d.drawString(nf.format(tbar),550,50+40*12-15+j);
          g2d.drawString(nf.format(tted),610,50+40*12-15+j);
          g2d.drawString(nf.format(tmab),670,50+40*12-15+j);
          g2d.drawString("جمع",755,50+40*12-15+j);
          g2d.setFont(fon15);
          fm = g2d.getFontMetrics();
          // The category labels sit at x 450..480, on the same y as their data rows, 200 through
          // 400 in steps of 50.
          g2d.drawString("فروش نقدی",450,200);
          g2d.drawString("فروش چکی",450,250);
          g2d.drawString("کامیون",480,300);
          g2d.drawString("فروش امانی",450,350);
          g2d.drawString("فروش سایر",450,400);
          g2d.drawString("----------------------------------------------------------------------------------",20,140);
          g2d.drawString("راس فروش               تعداد             راس چک                  مبلغ    ",30,140+15);
          g2d.drawString("----------------------------------------------------------------------------------",20,140+30);

          // Each category row prints its amount at x 20, its cheque label at 140, its count as "(
          // # n )" at 230 and its sales label at 330.
          g2d.drawString(nf.format(mnaghdi),20,200);
          g2d.drawString(r_cheq_nag,140,200);
          g2d.drawString("( # "+nf.format(tnaghdi)+" )",230,200);
          g2d.drawString(r_forosh_nag,330,200);
          g2d.drawString(nf.format(mcheque),20,250);
          g2d.drawString(r_cheq_chk,140,250);
          g2d.drawString("( # "+nf.format(tcheque)+" )",230,250);
          g2d.drawString(r_forosh_chk,330,250);
          g2d.drawString(nf.format(mkamiyo),20,300);
          g2d.drawString(r_cheq_kam,140,300);
          g2d.drawString("( # "+nf.format(tkamiyo)+" )",230,300);
          g2d.drawString(r_forosh_kam,330,300);
          g2d.drawString(nf.format(mamani),20,350);
          g2d.drawString(r_cheq_ama,140,350);
          g2d.drawString("( # "+nf.format(tamani)+" )",230,350);
          g2d.drawString(r_forosh_ama,330,350);
          g2d.drawString(nf.format(msayer),20,400);
          g2d.drawString(r_cheq_say,140,400);
          g2d.drawString("( # "+nf.format(tsayer)+" )",230,400);
          g2d.drawString(r_forosh_say,330,400);
          g2d.drawString("----------------------------------------------------------------------------------",20,420);
          // The total row adds the five amounts and the five counts, so every one of them must be
          // non-null or BigDecimal.add throws NullPointerException.
          g2d.drawString(nf.format((mnaghdi.add(mcheque)).add(mkamiyo).add(mamani).add(msayer)),20,450);
          g2d.drawString("( # "+nf.format((tnaghdi.add(tcheque)).add(tkamiyo).add(tamani).add(tsayer))+" )",230,450);
          g2d.drawString("----------------------------------------------------------------------------------",20,470);
          g2d.drawString(pub_var.rase_bed+"     ",80,500);
          g2d.drawString("راس چکهای برگشت شده",200,500);
          g2d.drawString("روز",15,530);
          g2d.drawString(pub_var.tole_bes+"     ",80,530);
          g2d.drawString("راس تسویه برگشتی ها",215,530);
          // Prints the size of the gap between pub_var.tmab_bes and pub_var.tmab_bed, read
          // directly from pub_var rather than from the copied fields. For example, 500 and 800
          // give 300.
          g2d.drawString(nf.format(pub_var.tmab_bes.add(pub_var.tmab_bed.negate()).abs()),80,560);
          g2d.drawString("بالانس برگشتی",250,560);
       }
     return 0;
  }

    /**
     * Cuts s from the end one character at a time until its width in fm is no more than tol. For
     * example, "abcdef" at 10 pixels per character with tol 40 returns "abcd".
     */
    String get_str(String s,FontMetrics fm,int tol)
  {
    String temp_str=s;
    int tole=s.length();
    while (fm.stringWidth(temp_str)>tol)
    {
      // The length never drops below 1, so substr is always asked for at least one character.
      tole=tole-1<1?1:tole-1;
      temp_str=substr(s,1,tole);
    }
    return temp_str;
  }



    /**
     * One-based substring of length tol: substr("abcdef",2,3) maps to substring(1,4) and returns
     * "bcd". It throws StringIndexOutOfBoundsException when beg+tol-1 exceeds the length of in.
     */
    static String substr(String in,int beg ,int tol)
     {
      return in.substring(beg-1,beg+tol-1);
     }

  /**
   * Returns the last page index rather than a page count, and it is always 0.
   */
  public int get_pages()
    {
      return 0;
    }

    /**
     * Loads the image at logopath and blocks on the MediaTracker until it has loaded, then draws
     * it scaled into a 120 by 80 box at (1,1).
     */
    void PrintLogo(Graphics2D g2d)
    {
       Canvas canvas=new Canvas();
       MediaTracker mt = new MediaTracker(canvas);
       Image image=Toolkit.getDefaultToolkit().createImage(logopath);
      mt.addImage(image,0);
      try {
       // An interrupt is swallowed and drawing goes ahead, possibly with an image that has not
       // finished loading.
       mt.waitForID(0);
      }
      catch(InterruptedException e){}
       g2d.drawImage(image,1,1,120,80,canvas);
  }
  }
