/*
 * Offers a two-way choice in a modal dialog and returns it in the shared static flag
 * pub_var.answer. jButton1 sets it true, jButton2 sets it false, and either one disposes the
 * dialog. The flag is cleared to false while the dialog is built, so the caller should read it
 * only after the modal show call returns. Layout, keys and focus follow the same pattern as
 * if_chap.
 */
package date_tools;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

import variables.pub_var;

public class if_select extends JDialog {

	Font myFont = new Font("Times New Roman", Font.BOLD, 17);
	JPanel panel1 = new JPanel();
	BorderLayout borderLayout1 = new BorderLayout();
	Box box1 = Box.createVerticalBox();
	Component component1 = Box.createVerticalStrut(15);
	Component component2 = Box.createVerticalStrut(10);
	Component component3 = Box.createVerticalStrut(15);
	JPanel jPanel1 = new JPanel();
	JPanel jPanel2 = new JPanel();
	FlowLayout flowLayout1 = new FlowLayout();
	FlowLayout flowLayout2 = new FlowLayout();
	JLabel jLabel1 = new JLabel();
	JButton jButton1 = new JButton();
	Component component4 = Box.createHorizontalStrut(8);
	JButton jButton2 = new JButton();
	String Mesag;
	int w;
	int h;
	JDialog inee = if_select.this;
	/**
	 * setLocation before pack keeps (x, y) as the top-left corner, since pack only resizes.
	 * Resizing by the user is then turned off.
	 */
	public if_select(Frame owner, String title,String Msg, boolean modal,int x,int y) {
		super(owner, title, modal);
		Mesag=Msg;
		this.setLocation(x,y);
		this.setResizable(false);
		try {
			this.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
			jbInit();
			pack();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public if_select(int x,int y,String Tit) {
		// Convenience form: blank message, modal, owned by the shared hidden Frame. The call that
		// shows it returns only after a button disposes the dialog.
		this((Frame) null, Tit, "", true,x,y);
	}

	private void jbInit() throws Exception {
                // Closing through the window frame skips both handlers, so this reset makes that
                // case read as false. Building any other dialog that does the same reset also
                // overwrites a pending answer.
                pub_var.answer=false;
		component4 = Box.createHorizontalStrut(8);
		box1 = Box.createVerticalBox();
		panel1.setLayout(borderLayout1);
		jPanel1.setLayout(flowLayout1);
		jPanel2.setLayout(flowLayout2);
		jLabel1.setText(Mesag);
		jLabel1.setFont(myFont);
		jButton1.setText("انتخاب");
		jButton1.setFont(myFont);
		jButton1.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				pub_var.answer=true;
				inee.dispose();
			}
		});
		jButton1.addKeyListener(new KeyAdapter() {

			public void keyTyped(KeyEvent e) {
			}

			// Enter duplicates a click on jButton1. Left hands focus to jButton2, then falls into
			// the empty default.
			public void keyPressed(KeyEvent e) {
				switch (e.getKeyCode()) {
					case KeyEvent.VK_ENTER:
						pub_var.answer=true;
						inee.dispose();
						break;
					case KeyEvent.VK_LEFT:
						jButton2.requestFocus();
					default:
						break;
				}
			}

			public void keyReleased(KeyEvent e) {
			}
		});

		jButton2.setText("نمایش");
		jButton2.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				pub_var.answer=false;
				inee.dispose();
			}
		});
		jButton2.addKeyListener(new KeyAdapter() {

			public void keyTyped(KeyEvent e) {
			}

			// Enter duplicates a click on jButton2, so the answer is false. Right hands focus back
			// to jButton1.
			public void keyPressed(KeyEvent e) {
				switch (e.getKeyCode()) {
					case KeyEvent.VK_ENTER:
						pub_var.answer=false;
						inee.dispose();
						break;
					case KeyEvent.VK_RIGHT:
						jButton1.requestFocus();
					default:
						break;
				}
			}

			public void keyReleased(KeyEvent e) {
			}
		});
		jButton2.setFont(myFont);
		this.getContentPane().add(panel1);
		panel1.add(box1, BorderLayout.NORTH);
		box1.add(component1);
		box1.add(jPanel1);
		jPanel1.add(jLabel1, BorderLayout.NORTH);
		box1.add(component2);
		box1.add(jPanel2);
		// The button row is jButton2, an 8-pixel strut, then jButton1. The vertical box frames the
		// label and the buttons with 15, 10 and 15 pixel struts.
		jPanel2.add(jButton2);
		jPanel2.add(component4);
		jPanel2.add(jButton1);
		box1.add(component3);
		addWindowListener(new WindowAdapter() {

			public void windowActivated(WindowEvent e) {
				jButton2.requestFocus(true);
			}
		});
	}
}
