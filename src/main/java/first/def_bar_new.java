/*
 * A modal form for entering or editing one row of the passed QueryDataSet, with six fields: a
 * date, two free-text numbers, an account code and two numeric amounts. The date is typed in
 * pieces (day, then month, then year), each prepended in front of the previous one. Pressing Enter
 * in a field checks it and moves focus to the next field, and item_no records which field that is.
 * Escape, the cancel button and closing the window call exit_proc(1). F2 or the save button calls
 * exit_proc(0) only after test_aghlam passes. exit_proc writes the fields into qs_new when sw is
 * true, inserting a new row first if new_update is 1, and then disposes the dialog.
 */
package first;

import com.borland.dx.sql.dataset.QueryDataSet;
import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import date_tools.code_pars;

import java.awt.Color;
import java.awt.ComponentOrientation;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.math.BigDecimal;
import java.text.NumberFormat;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

import variables.pub_var;

public class def_bar_new extends JDialog
{
	/**
	 * Formats the two amounts for display. NumberFormat.getInstance follows the default locale, so
	 * grouping marks and the default limit of three fraction digits depend on it.
	 */
	NumberFormat nf = NumberFormat.getInstance();
	/**
	 * Holds the result of the last test_aghlam call. exit_proc writes to qs_new only while it is
	 * true, so any path that reaches exit_proc without a passing check just closes the dialog.
	 */
	boolean sw = false;
	/**
	 * Refers to the dialog itself, so the anonymous listeners and exit_proc can hide and dispose
	 * it.
	 */
	JDialog inee = this;
	JLabel jLabel1 = new JLabel();
	/**
	 * Each text field starts as a single space, which trims to empty, so test_aghlam treats an
	 * untouched field as blank.
	 */
	JTextField txt_bar_date = new JTextField(" ");
	JLabel jLabelx = new JLabel();
	JTextField txt_bar_no = new JTextField(" ");
	JLabel jLabel2 = new JLabel();
	JTextField txt_car_no = new JTextField(" ");
	JLabel jLabel3 = new JLabel();
	JTextField txt_barbari = new JTextField(" ");
	JLabel lbl_barbari = new JLabel();
	JLabel jLabel4 = new JLabel();
	JTextField txt_vazn = new JTextField(" ");
	JLabel jLabel5 = new JLabel();
	JTextField txt_mablagh = new JTextField(" ");
	JButton butt_enseraf = new JButton("انصراف = Esc");
	JButton butt_sabt = new JButton("ثبت = F2");
	/**
	 * The dataset this dialog edits. The caller owns it and, for an update, must already have it
	 * positioned on the row to edit.
	 */
	QueryDataSet qs_new;
	code_pars cp = new code_pars();
	/**
	 * Index 1 to 6 of the field that should hold focus, in screen order. windowActivated reads it
	 * to restore focus and the highlight after a message box or the F1 picker hands activation
	 * back to this dialog.
	 */
	int item_no = 1;
	int kol_cod = 0;
	int moin_cod = 0;
	int min_cod = 0;
	/**
	 * noe and factno are written only into a newly inserted row. new_update is 1 to insert a row
	 * and 2 to load the current row into the fields before editing.
	 */
	int noe, factno, new_update;

	// *************************************************************
	public def_bar_new(Frame frame, String title, boolean modal, QueryDataSet qs,
			int xnoe, int xfactno, int new_upd)
	{
		// The arguments are stored before jbInit runs because jbInit calls read_proc, which reads
		// qs_new and new_update.
		super(frame, title, modal);
		qs_new = qs;
		noe = xnoe;
		factno = xfactno;
		new_update = new_upd;
		try
		{
			setDefaultCloseOperation(DISPOSE_ON_CLOSE);
			jbInit();
			pack();
		}
		catch (Exception ex)
		{
			// Any exception from jbInit is only shown here, and the rest of the setup, including
			// pack, is skipped.
			JOptionPane.showMessageDialog(null, ex.getMessage());
		}
	}

	// *********************************************************************
	private void jbInit() throws Exception
	{
		getContentPane().setBackground(pub_var.abi_brith);
		// *******************
		jLabel1.setText(" تاریخ بارنامه");
		jLabel1.setForeground(Color.white);
		jLabel1.setFont(pub_var.times_plain20);
		jLabel1.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		txt_bar_date.setBackground(pub_var.tosi);
		txt_bar_date.setFont(pub_var.farsi22);
		// txt_car_no still holds its initial " " at this point, so the trimmed length is 0 and the
		// caret goes to the start. The same value is reused for txt_bar_no.
		txt_bar_date.setCaretPosition(txt_car_no.getText().trim().length());
		txt_bar_date.setOpaque(true);
		txt_bar_date.applyComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		txt_bar_date.setBorder(BorderFactory.createLineBorder(Color.black, 1));
		// *********************************
		jLabelx.setText(" شماره بارنامه ");
		jLabelx.setForeground(Color.white);
		jLabelx.setFont(pub_var.times_plain20);
		jLabelx.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		txt_bar_no.setBackground(pub_var.tosi);
		txt_bar_no.setFont(pub_var.farsi22);
		txt_bar_no.setCaretPosition(txt_car_no.getText().trim().length());
		txt_bar_no.setOpaque(true);
		txt_bar_no.applyComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		txt_bar_no.setBorder(BorderFactory.createLineBorder(Color.black, 1));
		// *********************************
		jLabel2.setText(" شماره ماشین");
		jLabel2.setForeground(Color.white);
		jLabel2.setFont(pub_var.times_plain20);
		jLabel2.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		txt_car_no.setBackground(pub_var.tosi);
		txt_car_no.setFont(pub_var.farsi22);
		txt_car_no.setCaretPosition(txt_car_no.getText().trim().length());
		txt_car_no.setOpaque(true);
		txt_car_no.applyComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		txt_car_no.setBorder(BorderFactory.createLineBorder(Color.black, 1));
		// ********************************************************
		jLabel3.setText("  کد باربری");
		jLabel3.setForeground(Color.white);
		jLabel3.setFont(pub_var.times_plain20);
		jLabel3.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		txt_barbari.setBackground(pub_var.tosi);
		txt_barbari.setFont(pub_var.adad23);
		// Position 1 is valid only because the field's initial text " " has exactly one character.
		txt_barbari.setCaretPosition(1);
		txt_barbari.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
		txt_barbari.setBorder(BorderFactory.createLineBorder(Color.black, 1));
		// **************************************************************************
		lbl_barbari.setText(" ");
		lbl_barbari.setForeground(Color.black);
		lbl_barbari.setFont(pub_var.times_bold13);
		lbl_barbari.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		lbl_barbari.setBorder(BorderFactory.createLineBorder(Color.black, 1));
		// **************************************************************************
		jLabel4.setText(" مقدار");
		jLabel4.setForeground(Color.white);
		jLabel4.setFont(pub_var.times_plain20);
		jLabel4.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		txt_vazn.setBackground(pub_var.tosi);
		txt_vazn.setFont(pub_var.farsi22);
		txt_vazn.setCaretPosition(1);
		txt_vazn.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		txt_vazn.setBorder(BorderFactory.createLineBorder(Color.black, 1));
		// ******************
		jLabel5.setText(" مبلغ");
		jLabel5.setForeground(Color.white);
		jLabel5.setFont(pub_var.times_plain20);
		jLabel5.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		txt_mablagh.setBackground(pub_var.tosi);
		txt_mablagh.setFont(pub_var.farsi22);
		txt_mablagh.setCaretPosition(1);
		txt_mablagh.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		txt_mablagh.setBorder(BorderFactory.createLineBorder(Color.black, 1));
		// ***********************************
		butt_enseraf.setIcon(new ImageIcon(pub_var.source_path + "/images/undo.png"));
		butt_enseraf.setFont(pub_var.times_plain20);
		butt_enseraf.setBorder(BorderFactory.createRaisedBevelBorder());
		// **********************
		butt_sabt.setIcon(new ImageIcon(pub_var.source_path + "/images/sabt.png"));
		butt_sabt.setBorder(BorderFactory.createRaisedBevelBorder());
		butt_sabt.setFont(pub_var.times_plain20);

		// The current row is loaded before the components are laid out and before any listener is
		// added, so these setText calls trigger no key handling.
		if (new_update == 2)
			read_proc();
		// ***************************************************************
		getContentPane().setLayout(new XYLayout(460, 400));
		// j shifts the label and field columns right by 30. Labels sit at x 320, fields at x 180,
		// and the account name label at x 1, left of its field.
		int j = 30;
		getContentPane().add(jLabel1, new XYConstraints(290 + j, 20, 130, 30));
		getContentPane().add(txt_bar_date, new XYConstraints(150 + j, 20, 150, 31));
		getContentPane().add(jLabelx, new XYConstraints(290 + j, 70, 130, 30));
		getContentPane().add(txt_bar_no, new XYConstraints(150 + j, 70, 150, 31));
		getContentPane().add(jLabel2, new XYConstraints(290 + j, 120, 130, 30));
		getContentPane().add(txt_car_no, new XYConstraints(150 + j, 120, 150, 31));
		// ********************************************************/////////////////////
		getContentPane().add(jLabel3, new XYConstraints(290 + j, 170, 130, 30));
		getContentPane().add(txt_barbari, new XYConstraints(150 + j, 170, 150, 31));
		getContentPane().add(lbl_barbari, new XYConstraints(1, 170, 160, 31));
		// ********************
		getContentPane().add(jLabel4, new XYConstraints(290 + j, 220, 130, 30));
		getContentPane().add(txt_vazn, new XYConstraints(150 + j, 220, 150, 31));
		// ******************
		getContentPane().add(jLabel5, new XYConstraints(290 + j, 270, 130, 30));
		getContentPane().add(txt_mablagh, new XYConstraints(150 + j, 270, 150, 31));
		// ************************
		getContentPane().add(butt_enseraf, new XYConstraints(20, 320, 150, 32));
		getContentPane().add(butt_sabt, new XYConstraints(300, 320, 130, 32));
		// ****************************************************************************************
		txt_bar_date.addKeyListener(new java.awt.event.KeyAdapter()
		{
			// These counters belong to the listener and survive between key presses, so part
			// remembers which date piece is expected next.
			int sal = 0, mah = 0, roz = 0, part = 1, temp = 0, str_len = 0;
			String m = "";

			public void keyPressed(KeyEvent e)
			{
				if (e.getKeyCode() == KeyEvent.VK_ESCAPE)
				{
					exit_proc(1);
				}
				if (e.getKeyCode() == KeyEvent.VK_ENTER)
				{
					// Any text whose trimmed length is 8 or 10 is taken as a finished date and
					// skips the piecewise parsing. For example, typing 1402/03/05 whole and
					// pressing Enter jumps straight to the next field.
					if (txt_bar_date.getText().trim().length() != 8
							&& txt_bar_date.getText().trim().length() != 10)
					{
						// the date is entered in parts: day, then month, then year
						switch (part)
						{
							// *************************************************
							case 1:
								// Day piece: "7" gives temp 7, passes the 31 limit, and the field
								// becomes "/07". "12" becomes "/12".
								temp = Integer.valueOf(txt_bar_date.getText().trim());
								if (temp > 31)
								{
									txt_bar_date.setText("");
									m = "بیشتر از";
									m = m + " 31 ";
									m = m + "روز مورد قبول نمیباشد";
									JOptionPane.showMessageDialog(null, m);
									txt_bar_date.setText("");
									txt_bar_date.requestFocus(true);
									return;
								}

								roz = Integer.valueOf(txt_bar_date.getText().trim());
								part = 2;
								if (roz < 10 && txt_bar_date.getText().trim().length() == 1)
								{
									// *** add 0 to text
									txt_bar_date.setText("/0" + txt_bar_date.getText().trim());
								}
								else
								{
									txt_bar_date.setText("/" + txt_bar_date.getText().trim());
								}
								// Rewriting the pressed key moves the caret
								// to the start, so the next piece is typed in front of "/dd".
								e.setKeyCode(KeyEvent.VK_HOME);
								break;
								// ***************************************************		
							case 2:
								// Month piece: the month digits are typed in front of "/dd", so
								// the length minus the three suffix characters counts them. "3/07"
								// gives str_len 1, mah 3 and the text "/03/07". "11/07" gives
								// str_len 2 and the text "/11/07". "13/07" fails the 12 limit,
								// clears the field and sets part back to 1.
								m = txt_bar_date.getText().trim();
								str_len = m.length() - 3;
								mah = 0;
								switch (str_len)
								{
								// Pressing Enter with no month typed leaves both the text and part
								// unchanged.
								case 0:
									break;

								case 1:
									mah = Integer.valueOf(pub_var.substr(m, 1, 1));
									part = 3;
									txt_bar_date.setText("/0" + txt_bar_date.getText().trim());
									e.setKeyCode(KeyEvent.VK_HOME);
									break;

								case 2:
									mah = Integer.valueOf(pub_var.substr(m, 1, 2));
									if (mah > 12)
									{
										part = 1;
										m = "تعداد ماه در سال بیشتر از";
										m = m + " 12 ";
										m = m + "اشتباه میباشد";
										JOptionPane.showMessageDialog(null, m);
										txt_bar_date.setText("");
										txt_bar_date.requestFocus(true);
										break;
									}
									part = 3;
									txt_bar_date.setText("/" + txt_bar_date.getText().trim());
									e.setKeyCode(KeyEvent.VK_HOME);
									break;

								// Three or more month digits are rejected the same way as a month
								// above 12.
								default:
									part = 1;
									m = "تعداد ماه در سال بیشتر از";
									m = m + " 12 ";
									m = m + "اشتباه میباشد";
									JOptionPane.showMessageDialog(null, m);
									txt_bar_date.setText("");
									txt_bar_date.requestFocus(true);
									break;
								}
								// ***************************************************		
								break;
							case 3:
								// Year piece: subtracting six strips the "/mm/dd" suffix, so
								// str_len is the number of year digits typed. With none typed
								// (case 0), nothing changes.
								m = txt_bar_date.getText().trim();
								str_len = m.length() - 6;
								sal = 0;
								switch (str_len)
								{
								case 0:
									break;

								case 1:
								case 3:
									// An odd count of year digits, 1 or 3, shows the error and
									// clears the field.
									m = "سال اشتباه میباشد";
									JOptionPane.showMessageDialog(null, m);
									txt_bar_date.setText("");
									txt_bar_date.requestFocus(true);
									break;

								case 2:
								case 4:
									if (str_len == 8)
									{
										sal = Integer.valueOf(pub_var.substr(m, 1, 2));
									}
									else
									{
										sal = Integer.valueOf(pub_var.substr(m, 1, 4));
									}
									txt_bar_date.setText(txt_bar_date.getText());
									part = 4;
									e.setKeyCode(KeyEvent.VK_HOME);

									// ******** reset some var & move to next item
									sal = 0;
									mah = 0;
									roz = 0;
									part = 1;
									temp = 0;
									str_len = 0;
									m = "";
									item_no = 2;
									txt_bar_date.setBackground(Color.white);
									txt_bar_no.setBackground(Color.yellow.darker());
									txt_bar_no.requestFocus(true);
									break;

								default:
									// More than four year digits shows the error and resets every
									// piece, so entry restarts at the day.
									m = "سال اشتباه میباشد";
									JOptionPane.showMessageDialog(null, m);
									// ******** reset some var
									sal = 0;
									mah = 0;
									roz = 0;
									part = 1;
									temp = 0;
									str_len = 0;
									m = "";
									//***********************
									txt_bar_date.setText("");
									txt_bar_date.requestFocus(true);
									break;
								}
								break;

						}
					}
					else
					{
						// ******** reset some var
						part = 4;
						// Accepting a whole date returns the parser state to its start, so the
						// next edit of this field begins again with the day.
						sal = 0;
						mah = 0;
						roz = 0;
						part = 1;
						temp = 0;
						str_len = 0;
						m = "";
						//**************** move to next item
						item_no = 2;
						txt_bar_date.setBackground(Color.white);
						txt_bar_no.setBackground(Color.yellow.darker());
						txt_bar_no.requestFocus(true);
					}
				}
			}

			public void keyTyped(KeyEvent e)
			{
			}

			public void keyReleased(KeyEvent e)
			{
			}
		});
		// *********************************************
		txt_bar_no.addKeyListener(new java.awt.event.KeyAdapter()
		{
			public void keyPressed(KeyEvent e)
			{
				switch (e.getKeyCode())
				{

				case KeyEvent.VK_ENTER:
					// Enter moves on only when the field is non-empty; otherwise focus stays here.
					if (txt_bar_no.getText().trim().length() != 0)
					{
						item_no = 3;
						txt_bar_no.setBackground(Color.white);
						txt_car_no.setBackground(Color.yellow.darker());
						txt_car_no.requestFocus(true);
					}
					break;
				// ***************************************
				case KeyEvent.VK_ESCAPE:
					exit_proc(1);
					break;
				// ******************************************		
				case KeyEvent.VK_F2:

					// F2 saves only if test_aghlam passes. On failure, item_no is set back to this
					// field so windowActivated returns focus here once the message box closes.
					sw = false;
					test_aghlam();
					if (sw)
					{
						exit_proc(0);
					}
					else
					{
						JOptionPane.showMessageDialog(null, "تمامی اقلام پر نمیباشند");
						item_no = 2;
					}
					break;
				}
			}
		});
		// ***********************************************
		txt_car_no.addKeyListener(new java.awt.event.KeyAdapter()
		{
			public void keyPressed(KeyEvent e)
			{
				switch (e.getKeyCode())
				{

				case KeyEvent.VK_ENTER:
					// As in txt_bar_no, an empty field keeps the focus on Enter.
					if (txt_car_no.getText().trim().length() != 0)
					{
						item_no = 4;
						txt_car_no.setBackground(Color.white);
						txt_barbari.setBackground(Color.yellow.darker());
						txt_barbari.requestFocus(true);
					}
					break;
				// ***************************************
				case KeyEvent.VK_ESCAPE:
					exit_proc(1);
					break;
				// ******************************************		
				case KeyEvent.VK_F2:

					sw = false;
					test_aghlam();
					if (sw)
					{
						exit_proc(0);
					}
					else
					{
						JOptionPane.showMessageDialog(null, "تمامی اقلام پر نمیباشند");
						item_no = 3;
					}
					break;
				}
			}
		});
		// *********************************************
		txt_barbari.addKeyListener(new java.awt.event.KeyAdapter()
		{
			public void keyPressed(KeyEvent e)
			{
				switch (e.getKeyCode())
				{
				// **************************************
				case KeyEvent.VK_ENTER:
					String cod = "", n;
					// cp.standard normalizes the typed code and cp.cod_to_name returns its name.
					// An empty name rejects the code, clears the field and keeps focus here with
					// item_no 4.
					cod = cp.standard(txt_barbari.getText().trim());
					n = cp.cod_to_name(cod);
					if (n.trim().equals(""))
					{
						JOptionPane.showMessageDialog(null, "کد حساب اشتباه میباشد");
						txt_barbari.setText("");
						item_no = 4;
						txt_barbari.requestFocus(true);
						break;
					}
					txt_barbari.setText(cod);
					// The label shows the name of the deepest non-zero level left in pub_var after
					// the lookup. kol alone gives kol_nam, kol and moin give moin_nam, and all
					// three give taf_nam. Any other combination leaves the label unchanged.
					if (pub_var.kol_cod != 0 && pub_var.moin_cod == 0
							&& pub_var.taf_cod == 0)
						lbl_barbari.setText(" " + pub_var.kol_nam);
					if (pub_var.kol_cod != 0 && pub_var.moin_cod != 0
							&& pub_var.taf_cod == 0)
						lbl_barbari.setText(" " + pub_var.moin_nam);
					if (pub_var.kol_cod != 0 && pub_var.moin_cod != 0
							&& pub_var.taf_cod != 0)
						lbl_barbari.setText(" " + pub_var.taf_nam);

					item_no = 5;
					txt_barbari.setBackground(Color.white);
					txt_vazn.setBackground(Color.yellow.darker());
					txt_vazn.requestFocus(true);
					break;
				// ***************************************	
				case KeyEvent.VK_F1:
					// def_kala is opened as modal, so the setVisible call below blocks until the
					// picker closes. The picked codes come back through pub_var.
					JDialog hes1 = new def_kala(null, "Issue Cheque", true, true, "", "", 0);
					// ***************** set font
					hes1.setFont(pub_var.times_bold16);
					// ************************
					int x = pub_var.Scr_Size.width - 680;
					// The picker is placed 680 pixels left of the screen's right edge and 70
					// pixels from the top.
					hes1.setLocation(x, 70);
					// ***************************
					hes1.setVisible(true);
					hes1 = null;
					// A zero kol_cod means nothing was picked, and the field is left as it was.
					// Otherwise the three levels are joined as kol-moin-taf, for example 1-2-0,
					// and passed through cp.standard.
					if (pub_var.kol_cod != 0)
					{
						cod = Integer.toString(pub_var.kol_cod).toString().trim() + "-"
								+ Integer.toString(pub_var.moin_cod).toString().trim()
								+ "-" + Integer.toString(pub_var.taf_cod).toString().trim();
						cod = cp.standard(cod);
						// def_kala sets name_hesab to the deepest picked level's name.
						lbl_barbari.setText(" " + pub_var.name_hesab);
						txt_barbari.setText(cod);

						item_no = 5;
						txt_barbari.setBackground(Color.white);
						txt_vazn.setBackground(Color.yellow.darker());
						txt_vazn.requestFocus(true);
					}
					break;
				// ***************************************
				case KeyEvent.VK_ESCAPE:
					exit_proc(1);
					break;
				// ******************************************		
				case KeyEvent.VK_F2:

					sw = false;
					test_aghlam();
					if (sw)
					{
						exit_proc(0);
					}
					else
					{
						JOptionPane.showMessageDialog(null, "تمامی اقلام پر نمیباشند");
						item_no = 4;
					}
					break;
				}
				// *****************************************/
			}
		});
		// ********************************************
		txt_vazn.addKeyListener(new java.awt.event.KeyAdapter()
		{
			public void keyPressed(KeyEvent e)
			{
				switch (e.getKeyCode())
				{
				// ***************************************
				case KeyEvent.VK_ENTER:
					// item_no is advanced first and set back to 5 if parsing fails, so focus stays
					// on this field and the highlight does not move.
					item_no = 6;
					try
					{
						// The text goes through pub_var.remove_kama before BigDecimal parses it,
						// and nf then formats the value. For example, 12500 shows as 12,500 in a
						// locale that groups with commas, and more than three fraction digits are
						// rounded to three.
						txt_vazn.setText(nf.format(new BigDecimal(pub_var.remove_kama(txt_vazn.getText()).trim())));
					}
					catch (NumberFormatException ex)
					{
						item_no = 5;
						break;
					}
					txt_vazn.setBackground(Color.white);
					txt_mablagh.setBackground(Color.yellow.darker());
					txt_mablagh.requestFocus(true);
					break;
				// ***************************************
				case KeyEvent.VK_ESCAPE:
					exit_proc(1);
					break;
				// ******************************************		
				case KeyEvent.VK_F2:

					sw = false;
					test_aghlam();
					if (sw)
					{
						exit_proc(0);
					}
					else
					{
						JOptionPane.showMessageDialog(null, "تمامی اقلام پر نمیباشند");
						item_no = 5;
					}
					break;
				}

			}
		});
		// ********************************************************************************
		txt_mablagh.addKeyListener(new java.awt.event.KeyAdapter()
		{
			public void keyPressed(KeyEvent e)
			{
				switch (e.getKeyCode())
				{
				// ***************************************	
				case KeyEvent.VK_ENTER:
					// Enter on the last field wraps focus back to the date field, so entry cycles
					// through all six fields.
					item_no = 1;
					try
					{
						txt_mablagh.setText(nf.format(new BigDecimal(pub_var.remove_kama(txt_mablagh.getText()).trim())));
					}
					catch (NumberFormatException ex)
					{
						// If the amount is not a number, focus stays here and nothing moves on.
						item_no = 6;
						break;
					}
					txt_mablagh.setBackground(Color.white);
					txt_bar_date.setBackground(Color.yellow.darker());
					txt_bar_date.requestFocus(true);
					break;
				// ***************************************	
				case KeyEvent.VK_ESCAPE:
					exit_proc(1);
					break;
				// ******************************************		
				case KeyEvent.VK_F2:

					sw = false;
					test_aghlam();
					if (sw)
					{
						exit_proc(0);
					}
					else
					{
						JOptionPane.showMessageDialog(null, "تمامی اقلام پر نمیباشند");
						item_no = 6;
					}
					break;
				}

			}
		});
		// ************************************************************************************
		butt_sabt.addActionListener(new ActionListener()
		{

			public void actionPerformed(ActionEvent e)
			{
				// The save button runs the same check as F2, but sends focus back to the date
				// field on failure.
				sw = false;
				test_aghlam();
				if (sw)
				{
					exit_proc(0);
				}
				else
				{
					JOptionPane.showMessageDialog(null, "تمامی اقلام پر نمیباشند");
					item_no = 1;
				}
			}
		});
		// ************************************************************************************
		butt_enseraf.addActionListener(new ActionListener()
		{

			public void actionPerformed(ActionEvent e)
			{
				exit_proc(1);
			}
		});
		// ****************************************************
		addWindowListener(new java.awt.event.WindowAdapter()
		{
			public void windowClosing(WindowEvent e)
			{
				// Closing the window goes through exit_proc like Escape; with sw false, nothing is
				// written.
				exit_proc(1);
			}

			public void windowActivated(WindowEvent e)
			{

				// Each handler sets item_no before it shows a message box. When the box closes,
				// this dialog is activated again and this switch puts focus and the highlight back
				// on that field.
				switch (item_no)
				{
				case 1:
					txt_bar_date.setBackground(Color.yellow.darker());
					txt_bar_date.requestFocus(true);
					break;
				case 2:
					txt_bar_no.setBackground(Color.yellow.darker());
					txt_bar_no.requestFocus(true);
					break;
				case 3:
					txt_car_no.setBackground(Color.yellow.darker());
					txt_car_no.requestFocus(true);
					break;
				case 4:
					txt_barbari.requestFocus(true);
					txt_barbari.setBackground(Color.yellow.darker());
					break;
				case 5:
					txt_vazn.requestFocus(true);
					txt_vazn.setBackground(Color.yellow.darker());
					break;
				case 6:
					txt_mablagh.requestFocus(true);
					txt_mablagh.setBackground(Color.yellow.darker());
					break;
				// ***************************************

				}
				// *************************************

			}
		});
		// *******************
	}

	// ************************************************************
	static String substr(String in, int beg, int tol)
	{
		// Returns a 1-based substring of tol characters starting at position beg. For example,
		// substr("abcdef", 2, 3) gives "bcd". A beg below 1 or a span past the end throws
		// StringIndexOutOfBoundsException.
		return in.substring(beg - 1, beg + tol - 1);
	}

	// ******************************************
	void test_aghlam()
	{
		// Only txt_vazn and txt_bar_date must be non-blank; the other four fields may be empty at
		// save time.
		sw = true;
		if (txt_vazn.getText().trim().length() == 0)
		{
			sw = false;
		}
		if (txt_bar_date.getText().trim().length() == 0)
		{
			sw = false;
		}
	}

	// ********************************************************************************
	final void exit_proc(int kodom)
	{

		int x = 0;
		try
		{
			// pub_var.new_upd_del is set to 1 on every exit, whether or not anything is saved.
			pub_var.new_upd_del = 1;
			// Whether a row is written depends on sw, not on kodom. Callers pass 0 after a passing
			// test_aghlam and 1 to cancel.
			if (sw)
			{
				if (new_update == 1)
				{
					// For a new row, the dataset moves to its last row and insertRow(false) adds
					// the new row after it. noe and factno come from the constructor arguments.
					qs_new.last();
					qs_new.insertRow(false);
					qs_new.setInt("noe", noe);
					qs_new.setInt("factno", factno);
				}
				// Both amounts are parsed again from the displayed text. A non-numeric value
				// throws here and sends control to the catch block before saveChanges runs.
				qs_new.setBigDecimal("mablagh", new BigDecimal(pub_var.remove_kama(txt_mablagh.getText().trim())));
				qs_new.setBigDecimal("vazn", new BigDecimal(pub_var.remove_kama(txt_vazn.getText().trim())));
				qs_new.setString("bar_date", txt_bar_date.getText().trim());
				qs_new.setString("barbari", txt_barbari.getText().trim());
				qs_new.setString("car_no", txt_car_no.getText().trim());
				qs_new.setString("bar_no", txt_bar_no.getText().trim());

				// saveChanges writes the pending insert or edits through the dataset; a failure
				// here is also handled by the catch below.
				qs_new.saveChanges();
			}
		}
		catch (Exception ex)
		{
			// Any exception while writing drops the unsaved inserted row (or cancels the edits),
			// shows the error and closes the dialog.
			try
			{
				if (new_update == 1)
				{
					qs_new.deleteRow();
				}
				else
				{
					qs_new.cancel();
				}
			}
			catch (Exception ex2)
			{
			}
			JOptionPane.showMessageDialog(null, ex.toString());
			inee.setVisible(false);
			inee.dispose();
		}
		// The dialog is hidden and disposed on every path: after a save, a cancel or an error.
		inee.setVisible(false);
		inee.dispose();

		System.gc();

	}

	// **************************************************************************************
	private void read_proc()
	{
		// Fills the fields from qs_new's current row, formatting both amounts with nf the same way
		// the Enter handlers do, so the caller must position the dataset before opening the
		// dialog.
		txt_mablagh.setText(nf.format(qs_new.getBigDecimal("mablagh")));
		txt_vazn.setText(nf.format(qs_new.getBigDecimal("vazn")));
		txt_bar_date.setText(qs_new.getString("bar_date"));
		txt_barbari.setText(qs_new.getString("barbari"));
		txt_car_no.setText(qs_new.getString("car_no"));
		txt_bar_no.setText(qs_new.getString("bar_no"));


	}

}
