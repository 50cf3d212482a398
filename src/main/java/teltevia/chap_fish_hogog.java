/*
 * Prints one salary slip per personel row of the given sal and mah on the default printer, one row
 * per page. The constructor loads the rows through get_pages. jbInit then derives the fonts and
 * submits this dialog itself as the Printable document, and afterwards saves and closes both data
 * sets. For each page index the print system asks for, print moves queryDataSet1 to that row and
 * loads the matching goroh row into qds_parameter. It then draws the logo, the headings, the time
 * items with computed amounts, the allowance rows and the stored total, and sets the row's tike to
 * a blank that the later saveChanges writes back. Print job events dispose the dialog.
 */
package teltevia;

import com.borland.dx.sql.dataset.QueryDataSet;

import java.awt.BasicStroke;
import java.awt.BorderLayout;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Container;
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

public class chap_fish_hogog extends JDialog implements Printable, PrintJobListener {
	/**
	 * Image file drawn in the top-left corner of every page; PrintLogo loads it again each time.
	 */
	String logopath = pub_var.source_path + "/images/damavand.jpg";
	TextLayout layout;
	Font fon6, fon6b, fon7, fon7b, fon8b, fon9, fon10, fon11, fon11b, fon12, fon13, fon14, fon15, fon20;
	int p_no = 0;
	BigDecimal bes, bed, man;
	int line_per_page = 31;
	int tot_page = 0;
	/**
	 * Width used to centre the two title lines and the page number; with the extra 5 the centring
	 * span is 565 points.
	 */
	final int PageWidth = 560;
	/**
	 * Baseline of the first table row, just below the column headings at y 99 and the table top at
	 * y 110.
	 */
	final int start_head = 130;
	int x = 0;
	/**
	 * Running baseline of the current table row; print sets it to start_head and adds LineSpace
	 * after each drawn row.
	 */
	int y = 0;
	int row_no = 0; // shomare radife keshoide shode dar safhe
	String s = "";
	/**
	 * Year and month text from the constructor, used in the row query and in the slip title.
	 */
	String sal = "", mah = "";

	/**
	 * sal3 and mah3 must be stored before get_pages runs, because its query parses them. get_pages
	 * also opens queryDataSet1, which printing needs.
	 */
	public chap_fish_hogog(Frame parent, String str, boolean modal, String sal3, String mah3) {
		super(parent, str, modal);
		sal = sal3;
		mah = mah3;
		// Last zero-based row index, or -1 when no row matched, so print then rejects even page 0.
		tot_page = get_pages();
		try {
			setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
			pack();
			jbInit();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		;
	}

	/**
	 * Font failures end the whole program through pub_var.close_all and System.exit. A missing
	 * default printer only disposes this dialog and returns before any print job is created.
	 */
	private void jbInit() throws Exception {
		try {
			fon6 = pub_var.farsi20.deriveFont(6.0F);
			fon6b = pub_var.farsi20.deriveFont(Font.BOLD, 6);
			fon7 = pub_var.farsi20.deriveFont(Font.PLAIN, 7);
			fon7b = pub_var.farsi20.deriveFont(Font.BOLD, 7);
			fon8b = pub_var.farsi20.deriveFont(Font.BOLD, 8);
			fon9 = pub_var.farsi20.deriveFont(Font.PLAIN, 9);
			fon10 = pub_var.farsi20.deriveFont(Font.PLAIN, 10);
			fon11 = pub_var.farsi20.deriveFont(Font.PLAIN, 11);
			fon11b = pub_var.farsi20.deriveFont(Font.BOLD, 11);
			fon12 = pub_var.farsi20.deriveFont(Font.PLAIN, 12);
			fon13 = pub_var.farsi20.deriveFont(Font.PLAIN, 13);
			fon14 = pub_var.adad18.deriveFont(Font.PLAIN, 14);
			fon15 = pub_var.farsi20.deriveFont(Font.PLAIN, 15);
			// fon20 is derived at size 25, not 20.
			fon20 = pub_var.farsi20.deriveFont(Font.PLAIN, 25);

		} catch (Exception e) {
			JOptionPane.showMessageDialog(this, e.getMessage());

			pub_var.close_all();
			System.exit(0);
		}
		;
		panel1.setLayout(borderLayout1);
		getContentPane().add(panel1, BorderLayout.CENTER);
		// The SERVICE_FORMATTED PRINTABLE flavour makes the print service call this object's print
		// method for each page, which is why the SimpleDoc wraps this.
		DocFlavor flavor = DocFlavor.SERVICE_FORMATTED.PRINTABLE;
		PrintService printService = PrintServiceLookup.lookupDefaultPrintService();
		if (printService == null) {
			JOptionPane.showMessageDialog(this, "No default printer is configured.");
			dispose();
			return;
		}
		DocPrintJob job = printService.createPrintJob();
		// The listener methods below dispose the dialog when the job finishes, fails or is
		// cancelled.
		job.addPrintJobListener(this);
		PrintRequestAttributeSet pras = new HashPrintRequestAttributeSet();
		int nCopies = 1;
		pras.add(new Copies(nCopies));
		// Printable area 0,0 to 208 by 296 millimetres, close to a full portrait A4 sheet.
		pras.add(new MediaPrintableArea(0, 0, 208, 296, MediaPrintableArea.MM));
		pras.add(OrientationRequested.PORTRAIT);
		DocAttributeSet das = new HashDocAttributeSet();

		Doc doc = new SimpleDoc(this, flavor, das);
		y = start_head;
		try {
			job.print(doc, pras);
		} catch (PrintException pe) {
			pe.printStackTrace();

			// On a print error the row set is closed and the dialog disposed before the error text
			// is shown.
			queryDataSet1.close();
			JOptionPane.showMessageDialog(this, pe.getMessage());
			dispose();
		}
		;
		// Writes back the tike values that print changed on each drawn row.
		queryDataSet1.saveChanges();
		queryDataSet1.close();
		qds_parameter.close();
	}

	JPanel panel1 = new JPanel();
	BorderLayout borderLayout1 = new BorderLayout();
	/**
	 * Personel rows, one per slip, filled by get_pages and positioned by print.
	 */
	QueryDataSet queryDataSet1 = new QueryDataSet();
	/**
	 * Holds the single goroh row for the current slip's code_gor; print queries and opens it again
	 * for every page.
	 */
	QueryDataSet qds_parameter = new QueryDataSet();
	BigDecimal jam_satr = new BigDecimal(0);

	/**
	 * Disposing here, and on cancel, failure and no-more-events, closes the dialog as soon as the
	 * job is past the data-transfer stage.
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

	/**
	 * Page N is the slip of row N, drawn on every request for that index, however many times the
	 * print system asks for it.
	 */
	public int print(Graphics g, PageFormat pageFormat, int pageIndex) {
		// Valid indices run from 0 to tot_page inclusive. With 3 rows tot_page is 2, so index 3
		// ends the job.
		if (pageIndex > tot_page) {
			return Printable.NO_SUCH_PAGE;
		}
		// each request draws the page from its own row
		if (queryDataSet1.goToRow(pageIndex)) {
			// p_no is the 1-based page number shown in the footer.
			p_no = pageIndex + 1;
			Graphics2D g2d = (Graphics2D) g;
			// Moves the origin to the printable area so every coordinate below is measured from
			// its top-left corner.
			g2d.translate(pageFormat.getImageableX(), pageFormat.getImageableY());
			g2d.setStroke(new BasicStroke((float) 1));
			NumberFormat nf;
			nf = NumberFormat.getInstance();
			PrintLogo(g2d);
			row_no = 0; // has to reset
			// Each page reads the rate row of its own person's code_gor.
			pub_var.query(qds_parameter, "select * from goroh where code=" + queryDataSet1.getInt("code_gor"));
			qds_parameter.open();
			// Sets the first column of goroh as the row identifier.
			qds_parameter.setRowId(qds_parameter.getColumn(0).getColumnName(), true);

			int LineSpace = 0;
			String sx = "";
			int j = 0;
			float hogog = 0;
			float jarime = 0;
			int sahih = 0;
			float ashar = 0;

			// ////// Print Head
			g2d.setFont(fon20);
			FontMetrics fm = g2d.getFontMetrics();
			sx = pub_var.nam_man.trim();
			// stringWidth is an int, so the centre offset is int division: a 300-point title gives
			// (565 - 300) / 2 = 132.
			float f = (PageWidth + 5 - fm.stringWidth(sx)) / 2;
			g2d.drawString(sx, f, 20);

			g2d.setFont(fon15);
			fm = g2d.getFontMetrics();
			sx = "فیش حقوق  " + mah + "/" + sal + "  اقای / خانم  " + queryDataSet1.getString("hes_name").trim();
			f = (PageWidth + 5 - fm.stringWidth(sx)) / 2;
			g2d.drawString(sx, f, 60);

			g2d.setColor(Color.yellow);
			g2d.fillRect(0, 735, 569, 20);
			g2d.setColor(Color.black);
			g2d.setFont(fon9);
			fm = g2d.getFontMetrics();
			s = String.valueOf(p_no);
			sx = "(صفحه : " + s + ")";
			f = (PageWidth + 5 - fm.stringWidth(sx)) / 2;
			g2d.drawString(sx, f, 747);

			// Heading band from y 85 to 105 filled yellow. Below it the table box runs from y 110
			// to 732, and the line at 714 marks off the total row.
			g2d.draw3DRect(0, 85, 569, 20, true);
			g2d.setColor(Color.yellow);
			g2d.fillRect(1, 86, 568, 19);
			g2d.setColor(Color.black);

			g2d.draw3DRect(0, 110, 569, 622, true);
			g2d.drawLine(0, 714, 569, 714);
			// Column borders at x 11, 95, 176, 256 and 514. The right-aligned values below end at
			// 85, 170, 250 and 420, and the labels end at 500.
			g2d.drawLine(11, 111, 11, 732);
			g2d.drawLine(95, 111, 95, 732);
			g2d.drawLine(176, 111, 176, 732);
			g2d.drawLine(256, 111, 256, 732);
			g2d.drawLine(514, 111, 514, 732);
			g2d.setFont(fon15);
			g2d.drawString("مانده", 40, 99);
			g2d.drawString("بستانکار", 110, 99);
			g2d.drawString("بدهکار", 200, 99);
			g2d.drawString(" شرح ", 380, 99);
			g2d.drawString("تاریخ", 530, 99);
			y = start_head;

			g2d.setFont(fon13);
			fm = g2d.getFontMetrics();
			// Row spacing comes from fon13 metrics plus 15 points, even though the rows are drawn
			// in fon14 and fon15.
			LineSpace = fm.getAscent() + fm.getDescent() + fm.getLeading() + 15;
			g2d.setFont(fon14);
			fm = g2d.getFontMetrics();

			sx = "" + queryDataSet1.getInt("sal");
			// Right-aligns the value so its right edge lands at 475 + 70 = 545; each later "base +
			// (width - stringWidth)" pair works the same way.
			f = 70 - fm.stringWidth(sx);
			;
			g2d.drawString(sx, 475 + f, y);

			g2d.setFont(fon14);
			fm = g2d.getFontMetrics();
			sx = "" + queryDataSet1.getInt("mah");
			f = 70 - fm.stringWidth(sx);
			g2d.drawString(sx, 495 + f, y);
			g2d.setFont(fon15);
			fm = g2d.getFontMetrics();
			sx = "تاخیر";
			f = 150 - fm.stringWidth(sx);
			g2d.drawString(sx, 350 + f, y);
			// The takhir, kasr_kar, gheibat, ezaf_kar and mamoryat labels are always printed.
			// Their quantity and amount appear only when the quantity is non-zero.
			if (queryDataSet1.getFloat("takhir") != 0) {
				g2d.setFont(fon14);
				fm = g2d.getFontMetrics();
				sx = "" + queryDataSet1.getFloat("takhir");
				f = 100 - fm.stringWidth(sx);
				;
				g2d.drawString(sx, 320 + f, y);
				// sahih is the integer parsed from what remove_ashar leaves of the value's text.
				// ashar is the remainder times 100.
				sahih = Integer.valueOf(pub_var.remove_ashar(String.valueOf(queryDataSet1.getFloat("takhir")).trim()));
				ashar = (queryDataSet1.getFloat("takhir") - sahih) * 100;
				// jar_takhir / 60 is int division. With takhir 2.30 and a rate of 1200, sahih is 2
				// and ashar about 30, so jarime is 2 * 1200 + 20 * 30 = 3000, drawn ending at x
				// 250.
				jarime = ((sahih * qds_parameter.getInt("jar_takhir")
						+ (qds_parameter.getInt("jar_takhir") / 60) * ashar));
				g2d.setFont(fon14);
				fm = g2d.getFontMetrics();
				sx = nf.format(jarime);
				f = 100 - fm.stringWidth(sx);
				;
				g2d.drawString(pub_var.remove_ashar(sx), 150 + f, y);
			}
			g2d.drawString(
					"..........................................................................................................................................................................................................",
					1, y + 8);
			// The dotted separator is drawn 8 points below the baseline before y moves to the next
			// row.
			y = y + LineSpace;

			g2d.setFont(fon15);
			fm = g2d.getFontMetrics();
			sx = "کسر کار";
			f = 150 - fm.stringWidth(sx);
			g2d.drawString(sx, 350 + f, y);
			if (queryDataSet1.getFloat("kasr_kar") != 0) {
				g2d.setFont(fon14);
				fm = g2d.getFontMetrics();
				sx = "" + queryDataSet1.getFloat("kasr_kar");
				f = 100 - fm.stringWidth(sx);
				;
				g2d.drawString(sx, 320 + f, y);
				sahih = Integer.valueOf(pub_var.remove_ashar(String.valueOf(queryDataSet1.getFloat("kasr_kar")).trim()));
				ashar = (queryDataSet1.getFloat("kasr_kar") - sahih) * 100;
				// Same formula as for takhir, using the jar_kasr rate.
				jarime = ((sahih * qds_parameter.getInt("jar_kasr")
						+ (qds_parameter.getInt("jar_kasr") / 60) * ashar));
				g2d.setFont(fon14);
				fm = g2d.getFontMetrics();
				sx = nf.format(jarime);
				f = 100 - fm.stringWidth(sx);
				;
				g2d.drawString(pub_var.remove_ashar(sx), 150 + f, y);
			}
			g2d.drawString(
					"..........................................................................................................................................................................................................",
					1, y + 8);
			y = y + LineSpace;

			g2d.setFont(fon15);
			fm = g2d.getFontMetrics();
			sx = "غیبت";
			f = 150 - fm.stringWidth(sx);
			g2d.drawString(sx, 350 + f, y);
			if (queryDataSet1.getFloat("gheibat") != 0) {
				g2d.setFont(fon14);
				fm = g2d.getFontMetrics();
				sx = "" + queryDataSet1.getFloat("gheibat");
				f = 100 - fm.stringWidth(sx);
				;
				g2d.drawString(sx, 320 + f, y);
				sahih = Integer.valueOf(pub_var.remove_ashar(String.valueOf(queryDataSet1.getFloat("gheibat")).trim()));
				// Here the remainder is scaled by 10 and the rate is divided by day_long. With
				// gheibat 3.5, jar_gheibat 800 and day_long 8: sahih 3, ashar 5, jarime 2400 + 100
				// * 5 = 2900. A day_long of 0 throws ArithmeticException from the int division.
				ashar = (queryDataSet1.getFloat("gheibat") - sahih) * 10;
				jarime = ((sahih * qds_parameter.getInt("jar_gheibat") + qds_parameter.getInt("jar_gheibat")
						/ qds_parameter.getInt("day_long") * ashar));
				g2d.setFont(fon14);
				fm = g2d.getFontMetrics();
				sx = nf.format(jarime);
				f = 100 - fm.stringWidth(sx);
				;
				g2d.drawString(pub_var.remove_ashar(sx), 150 + f, y);
			}
			g2d.drawString(
					"..........................................................................................................................................................................................................",
					1, y + 8);
			y = y + LineSpace;

			// Leave rows appear only when non-zero. They show just the formatted quantity, ending
			// at x 370, with no computed amount.
			if (queryDataSet1.getFloat("mor_esteh") != 0) {
				g2d.setFont(fon15);
				fm = g2d.getFontMetrics();
				sx = "مرخصی استحقاقی";
				f = 150 - fm.stringWidth(sx);
				g2d.drawString(sx, 350 + f, y);
				g2d.setFont(fon14);
				fm = g2d.getFontMetrics();
				sx = nf.format(queryDataSet1.getFloat("mor_esteh"));
				f = 100 - fm.stringWidth(sx);
				g2d.drawString(sx, 270 + f, y);
				g2d.drawString(
						"..........................................................................................................................................................................................................",
						1, y + 8);
				y = y + LineSpace;
			}

			if (queryDataSet1.getFloat("mor_estel") != 0) {
				g2d.setFont(fon15);
				fm = g2d.getFontMetrics();
				sx = "مرخصی استعلاجی";
				f = 150 - fm.stringWidth(sx);
				g2d.drawString(sx, 350 + f, y);
				g2d.setFont(fon14);
				fm = g2d.getFontMetrics();
				sx = nf.format(queryDataSet1.getFloat("mor_estel"));
				f = 100 - fm.stringWidth(sx);
				g2d.drawString(sx, 270 + f, y);
				g2d.drawString(
						"..........................................................................................................................................................................................................",
						1, y + 8);
				y = y + LineSpace;
			}

			g2d.setFont(fon15);
			fm = g2d.getFontMetrics();
			sx = "اضافه کار";
			f = 150 - fm.stringWidth(sx);
			g2d.drawString(sx, 350 + f, y);
			if (queryDataSet1.getFloat("ezaf_kar") != 0) {
				g2d.setFont(fon14);
				fm = g2d.getFontMetrics();
				sx = "" + queryDataSet1.getFloat("ezaf_kar");
				f = 100 - fm.stringWidth(sx);
				;
				g2d.drawString(sx, 320 + f, y);
				sahih = Integer
						.valueOf(pub_var.remove_ashar(String.valueOf(queryDataSet1.getFloat("ezaf_kar")).trim()));
				ashar = (queryDataSet1.getFloat("ezaf_kar") - sahih) * 100;
				// Overtime uses the minutes formula with mozd_ezaf. Its amount is drawn ending at
				// x 170, the other money column, not the 250 column used for jarime.
				hogog = ((sahih * qds_parameter.getInt("mozd_ezaf")
						+ (qds_parameter.getInt("mozd_ezaf") / 60) * ashar));
				g2d.setFont(fon14);
				fm = g2d.getFontMetrics();
				sx = nf.format(hogog);
				f = 100 - fm.stringWidth(sx);
				;
				g2d.drawString(pub_var.remove_ashar(sx), 70 + f, y);
			}
			g2d.drawString(
					"..........................................................................................................................................................................................................",
					1, y + 8);
			y = y + LineSpace;

			g2d.setFont(fon15);
			fm = g2d.getFontMetrics();
			sx = "ماموریت";
			f = 150 - fm.stringWidth(sx);
			g2d.drawString(sx, 350 + f, y);
			if (queryDataSet1.getFloat("mamoryat") != 0) {
				g2d.setFont(fon14);
				fm = g2d.getFontMetrics();
				sx = "" + queryDataSet1.getFloat("mamoryat");
				f = 100 - fm.stringWidth(sx);
				;
				g2d.drawString(sx, 320 + f, y);
				sahih = Integer.valueOf(pub_var.remove_ashar(String.valueOf(queryDataSet1.getFloat("mamoryat")).trim()));
				ashar = (queryDataSet1.getFloat("mamoryat") - sahih) * 10;
				// Same day-based formula as gheibat, with mozd_mamor and day_long. A zero day_long
				// throws here too.
				hogog = ((sahih * qds_parameter.getInt("mozd_mamor") + qds_parameter.getInt("mozd_mamor")
						/ qds_parameter.getInt("day_long") * ashar));
				g2d.setFont(fon14);
				fm = g2d.getFontMetrics();
				sx = nf.format(hogog);
				f = 100 - fm.stringWidth(sx);
				;
				g2d.drawString(pub_var.remove_ashar(sx), 70 + f, y);
			}
			g2d.drawString(
					"..........................................................................................................................................................................................................",
					1, y + 8);
			y = y + LineSpace;

			if (queryDataSet1.getFloat("padash") != 0) {
				g2d.setFont(fon15);
				fm = g2d.getFontMetrics();
				sx = "پاداش";
				f = 150 - fm.stringWidth(sx);
				g2d.drawString(sx, 350 + f, y);
				// padash is printed as stored, without any rate.
				hogog = queryDataSet1.getFloat("padash");
				g2d.setFont(fon14);
				fm = g2d.getFontMetrics();
				sx = nf.format(hogog);
				f = 100 - fm.stringWidth(sx);
				;
				g2d.drawString(pub_var.remove_ashar(sx), 70 + f, y);
				g2d.drawString(
						"..........................................................................................................................................................................................................",
						1, y + 8);
				y = y + LineSpace;
			}

			// The goroh allowance rows that follow are drawn only when their value is non-zero.
			// Each one that is drawn moves y down one LineSpace.
			if (qds_parameter.getBigDecimal("base_income").intValue() != 0) {
				g2d.setFont(fon15);
				fm = g2d.getFontMetrics();
				sx = "دستمزد پایه";
				f = 150 - fm.stringWidth(sx);
				g2d.drawString(sx, 350 + f, y);
				g2d.setFont(fon14);
				fm = g2d.getFontMetrics();
				sx = nf.format(qds_parameter.getBigDecimal("base_income"));

				f = 100 - fm.stringWidth(sx);
				;
				g2d.drawString(pub_var.remove_ashar(sx), 70 + f, y);
				g2d.drawString(
						"..........................................................................................................................................................................................................",
						1, y + 8);
				y = y + LineSpace;
			}

			if (qds_parameter.getInt("maskan") != 0) {
				g2d.setFont(fon15);
				fm = g2d.getFontMetrics();
				sx = "حق مسکن";
				f = 150 - fm.stringWidth(sx);
				g2d.drawString(sx, 350 + f, y);
				g2d.setFont(fon14);
				fm = g2d.getFontMetrics();
				sx = nf.format(qds_parameter.getInt("maskan"));

				f = 100 - fm.stringWidth(sx);
				;
				g2d.drawString(pub_var.remove_ashar(sx), 70 + f, y);
				g2d.drawString(
						"..........................................................................................................................................................................................................",
						1, y + 8);
				y = y + LineSpace;
			}

			if (qds_parameter.getInt("olad") != 0) {
				g2d.setFont(fon15);
				fm = g2d.getFontMetrics();
				sx = "حق اولاد";
				f = 150 - fm.stringWidth(sx);
				g2d.drawString(sx, 350 + f, y);
				g2d.setFont(fon14);
				fm = g2d.getFontMetrics();
				sx = nf.format(qds_parameter.getInt("olad"));

				f = 100 - fm.stringWidth(sx);
				;
				g2d.drawString(pub_var.remove_ashar(sx), 70 + f, y);
				g2d.drawString(
						"..........................................................................................................................................................................................................",
						1, y + 8);
				y = y + LineSpace;
			}

			if (qds_parameter.getInt("khar_bar") != 0) {
				g2d.setFont(fon15);
				fm = g2d.getFontMetrics();
				sx = "خوار بار";
				f = 150 - fm.stringWidth(sx);
				g2d.drawString(sx, 350 + f, y);
				g2d.setFont(fon14);
				fm = g2d.getFontMetrics();
				sx = nf.format(qds_parameter.getInt("khar_bar"));

				f = 100 - fm.stringWidth(sx);
				;
				g2d.drawString(pub_var.remove_ashar(sx), 70 + f, y);
				g2d.drawString(
						"..........................................................................................................................................................................................................",
						1, y + 8);
				y = y + LineSpace;
			}
			if (qds_parameter.getInt("sayer") != 0) {
				g2d.setFont(fon15);
				fm = g2d.getFontMetrics();
				sx = "سایر مزایا";
				f = 150 - fm.stringWidth(sx);
				g2d.drawString(sx, 350 + f, y);
				g2d.setFont(fon14);
				fm = g2d.getFontMetrics();
				sx = nf.format(qds_parameter.getInt("sayer"));

				f = 100 - fm.stringWidth(sx);
				;
				g2d.drawString(pub_var.remove_ashar(sx), 70 + f, y);
				g2d.drawString(
						"..........................................................................................................................................................................................................",
						1, y + 8);
				y = y + LineSpace;
			}

			// The total goes on the fixed baseline 728, inside the band between y 714 and 732,
			// however many rows were drawn above.
			y = 728;
			g2d.setFont(fon14);
			fm = g2d.getFontMetrics();

			// jam is the stored total from the personel row, not a sum of the amounts drawn above.
			sx = nf.format(queryDataSet1.getBigDecimal("jam"));
			f = 100 - fm.stringWidth(sx);
			;
			g2d.drawString(pub_var.remove_ashar(sx), -15 + f, y);
			// Marks the row by writing a blank tike; jbInit persists this with saveChanges after
			// the job.
			queryDataSet1.setString("tike", " ");
		}
		// When goToRow returns false nothing is drawn, but the page is still reported as existing.
		return Printable.PAGE_EXISTS;
	}

	// ## In this function, string will be put into a boundary
	String get_str(String str_temp, FontMetrics fm, int tol) {
		// Drops one trailing character per pass until the text fits tol points, never going below
		// one character. An 8-character string that fits only at 5 characters loops three times.
		String temp_str = str_temp;
		int tole = str_temp.length();
		while (fm.stringWidth(temp_str) > tol) {
			tole -= 1;
			tole = (tole < 1) ? 1 : tole;
			temp_str = substr(str_temp, 1, tole);
		}
		return temp_str;
	}

	static String substr(String in, int beg, int tol) {
		// beg is 1-based and tol is a length: substr("abcdef", 2, 3) is substring(1, 4), "bcd".
		return in.substring(beg - 1, beg + tol - 1);
	}

	// ## Jame sahafat ra barmigardanad
	public int get_pages() {
		int tot_pag = 0;
		String cond = "";
		// sal and mah are parsed as integers before being put into the SQL. Non-numeric text
		// throws NumberFormatException, which lands in the catch below with the empty-result
		// message.
		try {
			cond = "select   sanadno                         ," + "jam                             ,"
					+ "padash                          ," + "karkard                         ,"
					+ "mamoryat                        ," + "gheibat                         ,"
					+ "mor_estel                       ," + "mor_esteh                       ,"
					+ "ezaf_kar                        ," + "kasr_kar                        ,"
					+ "takhir                          ," + "mah                             ,"
					+ "sal                             ," + "hes_name                        ,"
					+ "code_gor                        ," + "hes_code                        ,"
					+ "tike                     from personel " + " where        sal="
					+ Integer.valueOf(Integer.valueOf(sal.trim()).toString()) + "                        "
					+ "AND  mah=" + Integer.valueOf(Integer.valueOf(mah.trim()).toString())
					+ "                        AND tike='" + pub_var.tick + "'";
			pub_var.query(queryDataSet1, cond);
			queryDataSet1.open();
			// sanadno becomes the row identifier; the dataset saveChanges in jbInit depends on it
			// to write rows back.
			queryDataSet1.setRowId("sanadno", true);
		} catch (Exception e1) {
			JOptionPane.showMessageDialog(null, "موردی جهت چاپ وجود ندارد");
		}
		;
		// The row count minus one is the last valid page index, the bound print checks. An empty
		// result gives -1.
		tot_pag = queryDataSet1.getRowCount() - 1;
		// Moves back to the first row. print still positions each page itself with goToRow.
		queryDataSet1.first();
		return tot_pag;
	}

	void PrintLogo(Graphics2D g2d) {
		Canvas canvas = new Canvas();
		// MediaTracker blocks until the image has loaded, so it is complete before drawImage. An
		// interrupt skips the wait silently.
		MediaTracker mt = new MediaTracker(canvas);
		Image image = Toolkit.getDefaultToolkit().createImage(logopath);
		mt.addImage(image, 0);
		try {
			mt.waitForID(0);
		} catch (InterruptedException e) {
		}
		// Scales the logo into a 120 by 80 box at the top-left, above the title baselines at y 20
		// and 60.
		g2d.drawImage(image, 1, 1, 120, 80, canvas);
	}
}
