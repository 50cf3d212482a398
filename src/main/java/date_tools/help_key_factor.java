/*
 * Shows a fixed help card of keyboard shortcuts for an invoice screen. The text is drawn directly
 * onto the dialog in paint, not built from labels. The constructor sets up an empty white panel
 * and a key listener, then packs. Every repaint redraws the same text, and pressing a key disposes
 * the dialog.
 */
package date_tools;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JDialog;
import javax.swing.JPanel;

import variables.pub_var;

public class help_key_factor extends JDialog {
	JPanel panel1 = new JPanel();
	BorderLayout borderLayout1 = new BorderLayout();

	/**
	 * Uses a new, never-shown Frame as owner and makes the dialog non-modal, so the caller keeps
	 * running after showing it.
	 */
	public help_key_factor() {
		this(new Frame(), "help_key_factor", false);
	}

	public help_key_factor(Frame owner, String title, boolean modal) {
		super(owner, title, modal);
		try {
			this.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
			jbInit();
			// pack() sizes the window from the empty panel only. The painted text does not count
			// toward that size, so how much of it is visible depends on any size the caller sets
			// afterwards.
			pack();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	private void jbInit() throws Exception {
		panel1.setLayout(borderLayout1);
		this.getContentPane().add(panel1);
		this.setBackground(Color.white);
		panel1.setBackground(Color.white);
		// Any key closes the help screen
		this.addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				// Escape hides the window first; every key, Escape included, then reaches
				// dispose(), which releases the window.
				if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
					setVisible(false);
				}
				dispose();
			}
		});
	}

	public void paint(Graphics g) {
		super.paint(g);
		Graphics2D grr = (Graphics2D) g;
		grr.setFont(pub_var.times_plain20);
		grr.setColor(Color.black);
		grr.drawString("F1 روی شماره فاکتور", 10, 50);
		grr.drawString("لیست فاکتورهای ثبت شده", 190, 50);
		grr.drawString("=", 170, 50);
		grr.drawString("F1 روی سایر فیلدهای کد", 10, 80);
		grr.drawString("انتخاب سرفصل حساب", 210, 80);
		grr.drawString("=", 190, 80);
		grr.setColor(Color.red);
		grr.drawString("( ابتدا مربع نارنجی را روی ستون کد کالا قرار دهید ) ", 5, 110);
		grr.setColor(Color.black);
		// The table from here down has three columns: key names at x 10, "=" at x 60 and
		// descriptions at x 80. Its twelve rows run from y 140 (Enter) to 470 (Tab) in steps of
		// 30, and the nth key name pairs with the nth description. Adding a row means three calls
		// sharing one y.
		grr.drawString("Enter", 10, 140);
		grr.drawString("Ins ", 10, 170);
		grr.drawString("F3  ", 10, 200);
		grr.drawString("F4  ", 10, 230);
		grr.drawString("F5  ", 10, 260);
		grr.drawString("F6  ", 10, 290);
		grr.drawString("F9  ", 10, 320);
		grr.drawString("F10 ", 10, 350);
		grr.drawString("F12 ", 10, 380);
		grr.drawString("Del ", 10, 410);
		grr.drawString("Esc ", 10, 440);
		grr.drawString("Tab ", 10, 470);
		grr.drawString("تغییر", 80, 140);
		grr.drawString("اضافه به  سطر آخر", 80, 170);
		grr.drawString(" بروات دریافتی", 80, 200);
		grr.drawString("ثبت بارنامه ها", 80, 230);
		grr.drawString("ثبت فاکتور", 80, 260);
		grr.drawString("چاپ فاکتور", 80, 290);
		grr.drawString("تخفیف", 80, 320);
		grr.drawString("مشاهده دفتر معین/تفصیلی", 80, 350);
		grr.drawString("\u062b\u0628\u062a \u062a\u064a\u0643 \u062a\u0633\u0648\u064a\u0647 - \u0628\u062f\u0648\u0646 \u0686\u0643", 80, 380);
		grr.drawString("حذف سطر رنگی", 80, 410);
		grr.drawString("انصراف از ثبت", 80, 440);
		grr.drawString("\u062a\u0633\u0648\u064a\u0647 \u0641\u0627\u0643\u062a\u0648\u0631 \u062a\u0648\u0633\u0637 \u0686\u0643", 80, 470);
		grr.drawString("=", 60, 140);
		grr.drawString("=", 60, 170);
		grr.drawString("=", 60, 200);
		grr.drawString("=", 60, 230);
		grr.drawString("=", 60, 260);
		grr.drawString("=", 60, 290);
		grr.drawString("=", 60, 320);
		grr.drawString("=", 60, 350);
		grr.drawString("=", 60, 380);
		grr.drawString("=", 60, 410);
		grr.drawString("=", 60, 440);
		grr.drawString("=", 60, 470);
	}
}
