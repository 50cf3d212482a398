/*
 * Asks a yes/no question in a small modal dialog and reports the choice through the shared static
 * flag pub_var.answer. Building the dialog resets that flag to false. jButton1 sets it true and
 * jButton2 sets it false, and each then disposes the dialog. When the dialog is modal, the call
 * that shows it returns only after disposal, and the caller reads the flag then.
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

public class if_chap extends JDialog {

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
	/**
	 * Lets the anonymous listeners below dispose this dialog.
	 */
	JDialog inee = if_chap.this;
	/**
	 * The position is set before pack, and pack changes only the size, so the dialog opens at (x,
	 * y).
	 */
	public if_chap(Frame owner, String title,String Msg, boolean modal,int x,int y) {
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

	public if_chap(int x,int y,String Tit) {
		// Empty message, modal, owned by the shared hidden Frame. Because it is modal, showing it blocks until
		// a button disposes it; the caller then reads pub_var.answer.
		this((Frame) null, Tit, "", true,x,y);
	}

	private void jbInit() throws Exception {
                // Closing the window by its frame runs neither button handler, and this reset
                // makes that case read as false. A second dialog built before the first answer is
                // read also resets it.
                pub_var.answer=false;
		component4 = Box.createHorizontalStrut(8);
		box1 = Box.createVerticalBox();
		panel1.setLayout(borderLayout1);
		jPanel1.setLayout(flowLayout1);
		jPanel2.setLayout(flowLayout2);
		jLabel1.setText(Mesag);
		jLabel1.setFont(myFont);
		jButton1.setText("بله");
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

			// Enter on the button gives the same result as clicking it. Left moves focus to
			// jButton2, which is added before it in the row, then falls through to the default
			// break.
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

		jButton2.setText("خیر");
		jButton2.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				pub_var.answer=false;
				inee.dispose();
			}
		});
		jButton2.addKeyListener(new KeyAdapter() {

			public void keyTyped(KeyEvent e) {
			}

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
		// jButton2 is added first, then an 8-pixel gap, then jButton1, so the arrow keys handled
		// above follow this order.
		jPanel2.add(jButton2);
		jPanel2.add(component4);
		jPanel2.add(jButton1);
		box1.add(component3);
		addWindowListener(new WindowAdapter() {

			public void windowActivated(WindowEvent e) {
				// Focus starts on jButton2 each time the window is activated, so pressing Enter at
				// once answers false.
				jButton2.requestFocus(true);
			}
		});
	}
}
