/*
 * Shows a diagnostics card of nine runtime values in yellow text on black, drawn directly in
 * paint. Labels sit at x 10 and values at x 130. Row n is at y 20 + 30n, so row 1 is at 50 and row
 * 9 at 290. Any key press disposes the dialog.
 */
package date_tools;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JDialog;
import javax.swing.JPanel;

import variables.pub_var;

public class mohit extends JDialog {
	JPanel panel1 = new JPanel();
	BorderLayout borderLayout1 = new BorderLayout();

	/**
	 * A null owner makes Swing supply its shared hidden frame; the dialog is non-modal.
	 */
	public mohit() {
		this((Frame) null, "mohit", false);
	}

	public mohit(Frame owner, String title, boolean modal) {
		super(owner, title, modal);
		try {
			this.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
			jbInit();
			pack();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	private void jbInit() throws Exception {
		panel1.setLayout(borderLayout1);
		this.getContentPane().add(panel1);
		this.setBackground(Color.black);
		panel1.setBackground(Color.black);
		// Any key closes the dialog
		this.addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent e) {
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
		// A new Font is built on every repaint.
		grr.setFont(new Font("Times new roman",Font.PLAIN,17));
		grr.setColor(Color.yellow);
		grr.drawString("1) User Type   ", 10, 50);
		grr.drawString("2) User Name   ", 10, 80);
		grr.drawString("3) O.S         ", 10, 110);
		grr.drawString("4) Patch Level ", 10, 140);
		grr.drawString("5) O.S Version ", 10, 170);
		grr.drawString("6) Program Dir ", 10, 200);
		grr.drawString("7) Jdk Version ", 10, 230);
		grr.drawString("8) Code Page   ", 10, 260);
		grr.drawString("9) Time Zone   ", 10, 290);
		// Row 1 reads the operating-system login from user.name and row 2 the application's
		// pub_var.user_name; the other rows read Java system properties. If a property is unset,
		// getProperty returns null and the row shows "= null".
		grr.drawString("= " + System.getProperties().getProperty("user.name"), 130, 50);
		grr.drawString("= " + pub_var.user_name, 130, 80);
		grr.drawString("= " + System.getProperties().getProperty("os.name"), 130, 110);
		grr.drawString("= " + System.getProperties().getProperty("sun.os.patch.level"), 130, 140);
		grr.drawString("= " + System.getProperties().getProperty("os.version"), 130, 170);
		grr.drawString("= " + System.getProperties().getProperty("user.dir"), 130, 200);
		grr.drawString("= " + System.getProperties().getProperty("java.version"), 130, 230);
		grr.drawString("= " + System.getProperties().getProperty("file.encoding"), 130, 260);
		grr.drawString("= " + System.getProperties().getProperty("user.timezone"), 130, 290);
	}
}
