/*
 * Shows a help dialog that paints a fixed table of keys and the action each one performs. The text
 * is drawn directly in paint on top of the normal component painting, so it is redrawn on every
 * repaint. A key listener on the dialog closes it.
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

public class help_key_daftar extends JDialog {
	JPanel panel1 = new JPanel();
	BorderLayout borderLayout1 = new BorderLayout();

	public help_key_daftar() {
		// With no arguments the dialog gets a new Frame as owner and is not modal.
		this(new Frame(), "help_key_daftar", false);
	}

	public help_key_daftar(final Frame owner, final String title,
			final boolean modal) {
		super(owner, title, modal);
		try {

			setDefaultCloseOperation(DISPOSE_ON_CLOSE);
			jbInit();
			pack();
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}

	private void jbInit() throws Exception {
		panel1.setLayout(borderLayout1);
		getContentPane().add(panel1);
		setBackground(Color.white);
		panel1.setBackground(Color.white);

		addKeyListener(new KeyAdapter() {
			public void keyPressed(final KeyEvent e) {
				if (e.getKeyCode() == KeyEvent.VK_ESCAPE)
					setVisible(false);
				dispose();
			}
		});

	}

	/**
	 * Draws three columns, with the key at x 30, an equals sign at x 100 and the action text at x
	 * 120. Rows are 30 pixels apart starting at y 50; the rows at 140, 230 and 320 are left blank
	 * to separate groups of keys, so no equals sign is drawn on them.
	 */
	public void paint(final Graphics g) {
		super.paint(g);

		Graphics2D grr = (Graphics2D) g;
		grr.setFont(pub_var.times_plain20);
		grr.setColor(Color.black);

		grr.drawString("F9   ", 30, 50);
		grr.drawString("F11  ", 30, 80);
		grr.drawString("F12  ", 30, 110);
		grr.drawString("     ", 30, 140);
		grr.drawString("Ins  ", 30, 170);
		grr.drawString("Del  ", 30, 200);
		grr.drawString("     ", 30, 230);
		grr.drawString("Space", 30, 260);
		grr.drawString("  +  ", 30, 290);
		grr.drawString("     ", 30, 320);
		grr.drawString("F2   ", 30, 350);
		grr.drawString("F3   ", 30, 380);
		grr.drawString("F4   ", 30, 410);

		grr.setColor(Color.red);
		grr.drawString("=", 100, 50);
		grr.drawString("=", 100, 80);
		grr.drawString("=", 100, 110);
		grr.drawString("=", 100, 170);
		grr.drawString("=", 100, 200);
		grr.drawString("=", 100, 260);
		grr.drawString("=", 100, 290);
		grr.drawString("=", 100, 350);
		grr.drawString("=", 100, 380);
		grr.drawString("=", 100, 410);

		grr.setColor(Color.black);

		grr.drawString("انتقال سود", 120, 50);
		grr.drawString("حذف تیکها", 120, 80);
		grr.drawString("ثبت تیک جفت", 120, 110);
		grr.drawString("", 120, 140);
		grr.drawString("ثبت تیک", 120, 170);
		grr.drawString("حذف تیک", 120, 200);
		grr.drawString("", 120, 230);
		grr.drawString("جستجو", 120, 260);
		grr.drawString("ادامه جستجو", 120, 290);
		grr.drawString("صدور سند بروات دریافتی", 120, 350);
		grr.drawString("صدور سند بروات پرداختی", 120, 380);
		grr.drawString("مشاهده راس فروش", 120, 410);

	}
}
