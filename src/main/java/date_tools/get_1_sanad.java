/*
 * Dialog with one text field whose value is handed back through shared pub_var fields. Enter with
 * non-blank text stores the trimmed text in temp_str and closes. Escape resets temp_int, rcvd and
 * wrtd and closes. exit_proc writes no result itself, so the key handlers set results before
 * calling it.
 */
package date_tools;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

import variables.pub_var;

public class get_1_sanad  extends JDialog
{
	JPanel panel1 = new JPanel();
	JLabel lbl1 = new JLabel(" سند ");
	JTextField txt_san = new JTextField("");

	public get_1_sanad( JFrame frame, String title, boolean modal)
	{
		super(frame, title, modal);
		try
		{
			setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
			jbInit();
			pack();
		}
		catch(Exception exception)
		{
			// Setup errors are shown in a message box instead of being thrown, so the constructor
			// still returns.
			JOptionPane.showMessageDialog(null,exception.getMessage());
		}
	}
	/**
	 * The owner is the shared hidden Swing frame, and the dialog is not modal.
	 */
	public get_1_sanad( )
	{
		this(null, "get_1_sanad", false);
	}
	private void jbInit() throws Exception
	{
		panel1.setLayout(new XYLayout(400, 100));
		panel1.setBackground(Color.lightGray);

		lbl1.setFont(pub_var.times_plain18);
		txt_san.setFont(pub_var.farsi20);

		panel1.add(lbl1, new XYConstraints(321, 20, 40, -1));
		panel1.add(txt_san, new XYConstraints(240, 20, 75, 25));

		getContentPane().add(panel1, BorderLayout.CENTER);

		txt_san.addKeyListener(new java.awt.event.KeyAdapter()
		{
			public void keyPressed(KeyEvent e)
			{
				switch(e.getKeyCode())
				{
					case KeyEvent.VK_ENTER:
					{
						// Blank input is ignored and the dialog stays open.
						if(txt_san.getText().trim().length()!=0)
						{pub_var.temp_str=txt_san.getText().trim();exit_proc();}
						break;
					}
					case KeyEvent.VK_ESCAPE:
					{
						// Escape leaves temp_str holding whatever value it had before this dialog
						// opened.
						pub_var.temp_int=0;pub_var.rcvd="";pub_var.wrtd="";
						exit_proc();break;
					}
				}
         	}
		});
		addWindowListener(
			new WindowAdapter()
			{
				public void windowClosing(WindowEvent e)
				{
					// Closing through the window frame sets no result fields.
					exit_proc();
				}
				public void windowOpened(WindowEvent e)
				{
					txt_san.requestFocus(true);
				}
			}
			);
	}
	public void exit_proc()
    {
		this.getContentPane().removeAll();
		dispose();
		System.gc();
    }
	public static void main(String[] s)
	{
		// Modal, so setVisible blocks until exit_proc disposes the dialog.
		JDialog jd=new get_1_sanad(null, "", true);
		jd.setSize(400,150);
		jd.setVisible(true);
		System.exit(0);
	}
}
