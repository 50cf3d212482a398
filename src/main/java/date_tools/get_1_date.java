/*
 * Dialog that collects one date as text and hands it back through the shared pub_var.rcvd field
 * rather than a return value. The field starts with the first ten characters of datef's get_dat. A
 * key listener lets the user accept that text or build a date in stages: day first, then the month
 * typed in front, then the year typed in front, each joined with slashes. exit_proc copies the
 * field into rcvd and disposes the dialog, so callers read rcvd after it closes.
 */
package date_tools;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.ComponentOrientation;
import java.awt.Frame;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import variables.pub_var;

public class get_1_date  extends JDialog
{
	JPanel panel1 = new JPanel();
	JLabel jLabel2 = new JLabel();
	JTextField rcvd_field = new JTextField(" ");
	JDialog inee=this;


	String titr="";

	public get_1_date(Frame frame, String title, boolean modal)
	{
		super(frame, title, modal);
		titr=title;
		try
		{
			setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
			 jbInit();
			pack();
		}
		catch(Exception exception)
		{
			exception.printStackTrace();
		}
	}

	private void jbInit() throws Exception
	{
		// Clears both shared result fields each time a dialog is built; wrtd is not written again
		// anywhere in this class.
		pub_var.rcvd="";pub_var.wrtd="";
		panel1.setLayout(new XYLayout(400, 100));
		panel1.setBackground(pub_var.tosi);
		rcvd_field.setBackground(Color.white);
		rcvd_field.setFont(pub_var.adad25);
		rcvd_field.setBorder(BorderFactory.createLineBorder(Color.black, 1));

		jLabel2.setText(titr);
		jLabel2.setFont(pub_var.times_Bold20);

		jLabel2.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		panel1.add(jLabel2, new XYConstraints(179, 20, 140, 28));
		panel1.add(rcvd_field, new XYConstraints(91,20, 130, -1));


		getContentPane().add(panel1, BorderLayout.CENTER);

		// substr throws if get_dat's string is shorter than ten characters.
		rcvd_field.setText(substr(new datef().get_dat(),1,10));
		// day, month and year are entered one after another; part tracks the current stage
		rcvd_field.addKeyListener(new java.awt.event.KeyAdapter()
				{
					// Listener state lasts across key presses: part is the stage (1 day, 2 month,
					// 3 year, 4 done), and m, temp and str_len are scratch values reused by each
					// stage.
					int sal=0,mah=0,roz=0,part=1,temp=0,str_len=0;
					String m="";
					public void keyPressed(KeyEvent e)
					{
						if(e.getKeyCode()==KeyEvent.VK_ESCAPE)
						{
							pub_var.rcvd="";
							pub_var.wrtd="";
							rcvd_field.setText("");
							exit_proc();
						}
						if(e.getKeyCode()==KeyEvent.VK_ENTER)
						{
							// An 8 or 10 character entry, including the untouched 10-character
							// prefill, is accepted at once; part becomes 4, which no case below
							// matches, so the switch does nothing after the dialog closes.
							if(rcvd_field.getText().trim().length()==8 || rcvd_field.getText().trim().length()==10 )
							{
								part=4;
								exit_proc();
							}
							switch (part)
							{
								case 1:
								{
									try
									{
										temp=Integer.valueOf(rcvd_field.getText().trim()).intValue();
									}
									catch(NumberFormatException ex)
									{
										rcvd_field.setText("");
										return;
									}
									if(temp>31)
									{
										rcvd_field.setText("");
										m="بیشتر از";
										m+= " 31 ";
										m+="روز مورد قبول نمیباشد";
										JDialog Conf_dlg = new peigam(null,"Invalid",m,true,295,230);
										Conf_dlg.setVisible(true);
										return;
									}
									roz=Integer.valueOf(rcvd_field.getText().trim()).intValue();
									part=2;
									// Example: typing 5 gives "/05" and typing 12 gives "/12", so
									// the day always fills the last three characters that stage 2
									// counts on.
									if(roz<10 && rcvd_field.getText().trim().length()==1)rcvd_field.setText("/0"+rcvd_field.getText().trim());
									else rcvd_field.setText("/"+rcvd_field.getText().trim());
									e.setKeyCode(KeyEvent.VK_HOME);
									return;
								}
								case 2:
								{
									m=rcvd_field.getText().trim();
									// The slash and two-digit day take three characters, so
									// str_len counts the month digits typed in front. Example:
									// "3/05" gives 1, month 3, and the text becomes "/03/05";
									// "11/05" gives 2 and becomes "/11/05".
									str_len=m.length()-3;
									mah=0;
									switch (str_len)
									{
										case 1:
										{
											mah=Integer.valueOf(substr(m,1,1)).intValue();
											part=3;
											rcvd_field.setText("/0"+rcvd_field.getText().trim());
											e.setKeyCode(KeyEvent.VK_HOME);
											break;
										}
										case 0:
										{
											break;
										}
										case 2:
										{
											mah=Integer.valueOf(substr(m,1,2)).intValue();
											if(mah>12)
											{
												m="تعداد ماه در سال بیشتر از";
												m+= " 12 ";
												m+="اشتباه میباشد";
												JDialog Conf_dlg = new peigam(null,"Invalid",m,true,295,230);
												Conf_dlg.setVisible(true);
												// A month above 12 leaves part at 2 and the text as
												// typed, so it must be edited before Enter is
												// pressed again.
												break;
											}
											part=3;
											rcvd_field.setText("/"+rcvd_field.getText().trim());
											e.setKeyCode(KeyEvent.VK_HOME);
											break;
										}
										default:
										{
											m="تعداد ماه در سال بیشتر از";
											m+= " 12 ";
											m+="اشتباه میباشد";
											JDialog Conf_dlg = new peigam(null,"Invalid",m,true,295,230);
											Conf_dlg.setVisible(true);
											break;
										}
									}
									break;
								}
								case 3:
								{
									m=rcvd_field.getText().trim();
									// "/mm/dd" takes six characters, so str_len counts the year
									// digits typed in front; only two or four are accepted.
									// Example: "99/03/05" gives 2 and closes the dialog with that
									// text in rcvd.
									str_len=m.length()-6;
									sal=0;
									switch (str_len)
									{
										case 1:
										case 3:
										{
											m="سال اشتباه میباشد";
											JDialog Conf_dlg = new peigam(null,"Invalid",m,true,295,230);
											Conf_dlg.setVisible(true);
											break;
										}
										case 0:
											break;
										case 2:
										case 4:
										{
											if(str_len==2)
												sal=Integer.valueOf(substr(m,1,2)).intValue();
											else
												sal=Integer.valueOf(substr(m,1,4)).intValue();
												part=4;
												e.setKeyCode(KeyEvent.VK_HOME);
												exit_proc();
											break;
										}
										default:
										{
											JDialog Con_dlg = new peigam(null,"Invalid","سال اشتباه میباشد",true,295,230);
											Con_dlg.setVisible(true);
										}
									}
								}
							}
						}
					}
         		}
		);
	}

	/**
	 * Positions are 1-based: beg is the first character and tol the count, so substr("11/05",1,2)
	 * returns "11".
	 */
	static String substr(String in ,int beg,int tol)
	{
		return in.substring(beg-1,beg+tol-1);
	}

    protected void processWindowEvent(WindowEvent e)
    {
        super.processWindowEvent(e);
        // The superclass handles the event first; a close-box close then still goes through
        // exit_proc and records the field in rcvd.
        switch (e.getID())
        {
            case WindowEvent.WINDOW_OPENED:
            {
                rcvd_field.requestFocus(true);
                break;
            }
            case WindowEvent.WINDOW_CLOSING:
            {
                exit_proc();
                break;
            }
        }
    }

	public void exit_proc()
    {
		// Escape empties the field before calling here, so rcvd becomes an empty string; any other
		// exit stores the text as shown, slashes included.
		pub_var.rcvd=rcvd_field.getText();
		this.getContentPane().removeAll();
		dispose();
		System.gc();
    }

	public static void main(String[] s)
	{
		// The dialog is modal, so setVisible blocks until exit_proc disposes it; the location
		// centres the 400 by 100 window on the screen.
		JDialog jd=new get_1_date(null, "", true);
		jd.setSize(400,100);
		jd.setLocation((pub_var.Scr_Size.width-400)/2, (pub_var.Scr_Size.height-100)/2);
		jd.setVisible(true);
		System.exit(0);
	}

}
