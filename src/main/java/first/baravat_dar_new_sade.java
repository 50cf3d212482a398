/*
 * Builds a dialog for entering a check's issue date, due date and amount, and on save appends one
 * row describing the check to the QueryDataSet passed in. Each date field is typed in steps: the
 * day, then Enter, then the month, then Enter, then the year, then Enter. Each step prepends a
 * slash and moves the caret to the front, and a complete 8- or 10-character date is accepted in
 * one Enter. Enter moves focus from the issue date to the due date, then to the amount, then back
 * to the issue date; Up moves the other way, and item_no records which field to refocus when the
 * window is reactivated. F2 or the save button calls test_aghlam and then exit_proc(0); Esc, the
 * cancel button or closing the window calls exit_proc(1). Accepted dates are also written to
 * pub_var.rcvd and pub_var.wrtd, and pub_var.rcvd fills the issue field when the dialog is built.
 */
package first;

import com.borland.dx.sql.dataset.QueryDataSet;
import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import date_tools.code_pars;
import date_tools.def_sanad_fact_check_no;
import date_tools.peigam;

import java.awt.Color;
import java.awt.ComponentOrientation;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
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
import javax.swing.WindowConstants;

import variables.pub_var;

public class baravat_dar_new_sade extends JDialog {
	/**
	 * Default-locale number format used to write the amount back into its field after it parses,
	 * with the locale's grouping separators.
	 */
	NumberFormat nf = NumberFormat.getInstance();
	/**
	 * Result flag of test_aghlam: callers clear it, call test_aghlam, then read it, and true means
	 * all three fields hold non-blank text.
	 */
	boolean sw=false;
	JDialog inee=this;
	JLabel jLabel3 = new JLabel();
	/**
	 * Starts with the first ten characters of pub_var.date_roz, so that value must be at least ten
	 * characters long, but jbInit replaces this text with pub_var.rcvd.
	 */
	JTextField rcvd_field=new JTextField(substr(pub_var.date_roz,1,10));
	JLabel jLabel4 = new JLabel();
	JTextField wrtd_field = new JTextField("");
	JLabel jLabel11 = new JLabel();
	/**
	 * Holds one space instead of nothing so that setCaretPosition(1) in jbInit is in range;
	 * test_aghlam trims, so the field still counts as blank.
	 */
	JTextField txt_mablagh = new JTextField(" ");
	JButton butt_enseraf = new JButton("انصراف = Esc");
	JButton butt_sabt = new JButton("ثبت = F2");
	/**
	 * Caller's dataset; only exit_proc(0) writes to it, appending one row.
	 */
	QueryDataSet qs_new;
	boolean first_time=false;
	code_pars cp=new code_pars();
	/**
	 * Field to refocus on window activation (1 is the issue date, 2 the due date, 3 the amount);
	 * handlers set it before showing a message box so that focus returns to the field in error.
	 */
	int item_no=1;
	String last_sodor="";
	public baravat_dar_new_sade(Frame frame, String title, boolean modal, QueryDataSet qs, boolean first_tim) 
	{
		super(frame, title, modal);
		qs_new=qs;
		first_time=first_tim;
		try {
			this.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
			jbInit();
			pack();
		}
		catch (Exception ex) {ex.printStackTrace();}
	}
//*********************************************************************************************************************
	private void jbInit() throws Exception
	{
		getContentPane().setBackground(pub_var.tosi.darker().darker());
		jLabel3.setText(" تاریخ صدور");
		jLabel3.setForeground(Color.white);
		jLabel3.setFont(pub_var.times_plain20);
		jLabel3.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		
		rcvd_field.setBackground(pub_var.tosi);
		rcvd_field.setFont(pub_var.adad25);
		rcvd_field.setCaretPosition(rcvd_field.getText().length());
		rcvd_field.setBorder(BorderFactory.createLineBorder(Color.black,1));
		// Replaces the date_roz text with pub_var.rcvd, which the due-date handler and exit_proc
		// update, so the next check starts from the last stored issue date.
		rcvd_field.setText(pub_var.rcvd);
		
		jLabel4.setText(" تاریخ سررسید");
		jLabel4.setForeground(Color.white);
		jLabel4.setFont(pub_var.times_plain20);
		jLabel4.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		
		wrtd_field.setBackground(pub_var.tosi);
		wrtd_field.setCaretPosition(wrtd_field.getText().length());
		wrtd_field.setFont(pub_var.adad25);
		wrtd_field.setBorder(BorderFactory.createLineBorder(Color.black,1));
		
		jLabel11.setText(" مبلغ چک");
		jLabel11.setForeground(Color.white);
		jLabel11.setFont(pub_var.times_plain20);
		jLabel11.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		
		txt_mablagh.setBackground(pub_var.tosi);
		txt_mablagh.setFont(pub_var.adad25);
		txt_mablagh.setCaretPosition(1);
		txt_mablagh.setBorder(BorderFactory.createLineBorder(Color.black,1));
		
		butt_enseraf.setIcon(new ImageIcon(pub_var.source_path+"/images/undo.png"));
		butt_enseraf.setFont(pub_var.times_plain20);
		butt_enseraf.setBorder(BorderFactory.createRaisedBevelBorder());
		
		butt_sabt.setIcon(new ImageIcon(pub_var.source_path+"/images/sabt.png"));
		butt_sabt.setBorder(BorderFactory.createRaisedBevelBorder());
		butt_sabt.setFont(pub_var.times_plain20);
		//***************************
		getContentPane().setLayout(new XYLayout(400, 500));
		
		getContentPane().add(jLabel3,  new XYConstraints(610, 30, 130, 30));
		getContentPane().add(rcvd_field,    new XYConstraints(450, 30, 160, 31));
		getContentPane().add(jLabel4,  new XYConstraints(200, 30, 130, 30));
		getContentPane().add(wrtd_field,    new XYConstraints(50, 30, 160, 31));
		getContentPane().add(jLabel11,  new XYConstraints(610, 80, 130, 30));
		getContentPane().add(txt_mablagh,      new XYConstraints(310, 80, 300, 31));
		getContentPane().add(butt_enseraf,  new XYConstraints(50, 150, 150, 32));
		getContentPane().add(butt_sabt,   new XYConstraints(600, 150, 130, 32));
		
		
		//*******************************************************************************************************
		rcvd_field.addKeyListener( new KeyAdapter() {
			// These counters belong to this listener instance, so the issue field keeps its own
			// step position between key presses, separate from the due field.
			int sal=0;
			int mah=0;
			int roz=0;
			int part=1;
			int temp=0;
			int str_len=0;
			String m="";
			//part 1=roz  2=mah  3=sal
			//************************************************return*****************
			public void keyPressed(KeyEvent e) {
				// Up wraps backwards from the issue date to the amount, and the darker yellow
				// background marks the field that now has focus.
				if (e.getKeyCode()==KeyEvent.VK_UP){
					rcvd_field.setBackground(pub_var.tosi);
					txt_mablagh.setBackground(Color.yellow.darker());
					txt_mablagh.requestFocus(true);
				}

				// Saves without reformatting the amount; if the amount text does not parse,
				// exit_proc shows the error and the dialog stays open.
				if (e.getKeyCode()==KeyEvent.VK_F2){
					sw=false;
					test_aghlam();
					if (sw){
						exit_proc(0);
					} else{
								item_no=1;
								JOptionPane.showMessageDialog(null,"تمامی اقلام پر نمیباشند");	
						}
				}	
				if (e.getKeyCode()==KeyEvent.VK_ESCAPE){
					exit_proc(1);
				}

				if (e.getKeyCode()==KeyEvent.VK_ENTER){ 
					// A complete date of 8 characters (two-digit year) or 10 characters
					// (four-digit year) skips the step machine. part is reset to 1 for the next
					// date, and the handler returns.
					if ((rcvd_field.getText().trim().length()==8)||(rcvd_field.getText().trim().length()==10)){
						part=1;
						rcvd_field.setBackground(pub_var.tosi);
						wrtd_field.setBackground(Color.yellow.darker());
						wrtd_field.requestFocus(true);
						return;
					}

					// Worked example: typing 5 and Enter gives "/05"; typing 3 in front and Enter
					// gives "/03/05"; typing 1402 in front gives a 10-character date that the next
					// Enter accepts through the complete-date check above.
					switch (part) {
						case 1:// baraye roz_shoroo                                           sector=1
							try {
								// Day step: the whole text must parse as an integer of at most 31,
								// otherwise the field is cleared and part stays 1.
								temp=Integer.valueOf(rcvd_field.getText().trim()).intValue();
							} catch (NumberFormatException nfe){
								rcvd_field.setText("");
								item_no=1;
								JOptionPane.showMessageDialog(null,"به جز عدد کاراکتر دیگری مورد قبول نیست");
								return;
							}
									if(temp>31){
										rcvd_field.setText("");
										m="بیشتر از";
										m=m+" 31 ";
										m=m+"روز مورد قبول نمیباشد";
										JDialog Conf_dlg=new peigam(null,"Invalid",m,true,295,230);
										Conf_dlg.setVisible(true);
										item_no=1;
										return;
									}
							roz=Integer.valueOf(rcvd_field.getText().trim()).intValue();
							part=2;
							// A one-digit day is zero-padded ("5" becomes "/05"); a two-digit
							// entry such as "12" only gets the slash ("/12").
							if ((roz<10)&&(rcvd_field.getText().trim().length()==1)){
								rcvd_field.setText("/0"+rcvd_field.getText().trim());
							} else{
								rcvd_field.setText("/"+rcvd_field.getText().trim());
								} 
							// Rewrites the pressed key as Home; Swing hands the event to the
							// field's key bindings after the listeners, so the caret goes to the
							// start, where the month is typed in front of the slash.
							e.setKeyCode(KeyEvent.VK_HOME);
							return;

						case 2: //baraye mah-shoroo			       sector=2
							m=rcvd_field.getText().trim();
							// Month step: the month is the text before the three-character "/dd"
							// tail, so str_len is its digit count; zero digits do nothing, and on
							// any rejection part stays 2 so the user can correct the month and
							// press Enter again.
							str_len=m.length()-3;
							mah=0;
							switch(str_len){
								case 0: break;
								case 1:								
									mah=Integer.valueOf(substr(m,1,1)).intValue();
									part=3;
									// One month digit is zero-padded: "3/05" becomes "/03/05".
									rcvd_field.setText("/0"+rcvd_field.getText().trim());
									e.setKeyCode(KeyEvent.VK_HOME);
									break;
								case 2:	
									mah=Integer.valueOf(substr(m,1,2)).intValue();
									if(mah>12){
										m="تعداد ماه در سال بیشتر از";
										m=m+" 12 ";
										m=m+"اشتباه میباشد";
										JDialog Conf_dlg=new peigam(null,"Invalid",m,true,295,230);
										Conf_dlg.setVisible(true);
										item_no=1;
									}else{
										part=3;
										rcvd_field.setText("/"+rcvd_field.getText().trim());
										e.setKeyCode(KeyEvent.VK_HOME);
									}
									break;
								default:
									m="تعداد ماه در سال بیشتر از";
									m=m+" 12 ";
									m=m+"اشتباه میباشد";
									JDialog Conf_dlg=new peigam(null,"Invalid",m,true,295,230);
									Conf_dlg.setVisible(true);
									item_no=1;
									break;
							}return;
						// Only part 3 falls through to the year code after this switch.
						case 3: break;
						default: return;
					}
					m=rcvd_field.getText().trim();  // baraye sal-shoroo   		            sector=3
					// The year is the text before the six-character "/mm/dd" tail; 2 or 4 digits
					// give lengths 8 or 10, which the complete-date check at the top of the Enter
					// branch takes first, so here a bare "/mm/dd" is ignored and any other length
					// is reported as a wrong year.
					str_len=m.length()-6;
					sal=0;
					switch(str_len){
						case 0:		
							break;
						case 1:
						case 3:
							m="سال اشتباه میباشد";
							JDialog Conf_dlg=new peigam(null,"Invalid",m,true,295,230);
							Conf_dlg.setVisible(true);
							item_no=1;
							break;
						case 2:
						case 4:					
							if (str_len==2){
								sal=Integer.valueOf(substr(m,1,2)).intValue();							
							} else {
								sal=Integer.valueOf(substr(m,1,4)).intValue();	
							}
							part=4;	
							e.setKeyCode(KeyEvent.VK_HOME); 
							rcvd_field.setBackground(pub_var.tosi);
							wrtd_field.setBackground(Color.yellow.darker());
							item_no=2;
							part=1;
							wrtd_field.requestFocus(true);
							break;
						default: 
							JDialog Con_dlg=new peigam(null,"Invalid","سال اشتباه میباشد",true,295,230);
							Con_dlg.setVisible(true);
							item_no=1;
							break;
					}   // tamam sector
			}
		}
	});
//*********************************************************************************************************************
//*********************************************************************************************************************
	wrtd_field.addKeyListener( new KeyAdapter() {
			// Same step machine as the issue field, with its own counters; finishing a due date
			// also checks it against the issue date and then moves to the amount.
			int sal=0;
			int mah=0;
			int roz=0;
			int part=1;
			int temp=0;
			int str_len=0;
			String m="";
			//part 1=roz  2=mah  3=sal
			//************************************************return*****************
			public void keyPressed(KeyEvent e) {
				// Up goes back to the issue date field.
				if (e.getKeyCode()==KeyEvent.VK_UP){
					wrtd_field.setBackground(pub_var.tosi);
					rcvd_field.setBackground(Color.yellow.darker());
					rcvd_field.requestFocus(true);
				}

				if (e.getKeyCode()==KeyEvent.VK_F2){
					sw=false;
					test_aghlam();
					if (sw){
						exit_proc(0);
					} else{
								JOptionPane.showMessageDialog(null,"تمامی اقلام پر نمیباشند");	
								item_no=2;
						}
				}	
				if (e.getKeyCode()==KeyEvent.VK_ESCAPE){
					exit_proc(1);
				}
				if (e.getKeyCode()==KeyEvent.VK_ENTER){ 
					if ((wrtd_field.getText().trim().length()==8)||(wrtd_field.getText().trim().length()==10)){
						//-------Check-tarikh-sadur-bozorgtar-az-tarikh-sarresid-mibashad-!!----------
						if (rcvd_field.getText().compareTo(wrtd_field.getText())>0) {
							JOptionPane.showMessageDialog(null,"تاریخ صدور بزرگتر از تاریخ سررسید میباشد");
							item_no=2;
							return;
						}
						part=1;
						// Stores both dates in shared pub_var fields; the issue date seeds
						// rcvd_field the next time this dialog is built.
						pub_var.rcvd=rcvd_field.getText();
						pub_var.wrtd=wrtd_field.getText();
						wrtd_field.setBackground(pub_var.tosi);
						txt_mablagh.setBackground(Color.yellow.darker());
						item_no=3;
						txt_mablagh.requestFocus();
						return;
					}

					switch (part) {
						case 1:// baraye roz_shoroo                                           sector=1
							try {
								temp=Integer.valueOf(wrtd_field.getText().trim()).intValue();
							} catch (NumberFormatException nfe){
								wrtd_field.setText("");
								item_no=2;
								JOptionPane.showMessageDialog(null,"به جز عدد کاراکتر دیگری مورد قبول نیست");
								return;
							}
									if(temp>31){
										wrtd_field.setText("");
										m="بیشتر از";
										m=m+" 31 ";
										m=m+"روز مورد قبول نمیباشد";
										JDialog Conf_dlg=new peigam(null,"Invalid",m,true,295,230);
										Conf_dlg.setVisible(true);
										item_no=2;
										return;
									}
							roz=Integer.valueOf(wrtd_field.getText().trim()).intValue();
							part=2;
							if ((roz<10)&&(wrtd_field.getText().trim().length()==1)){
								wrtd_field.setText("/0"+wrtd_field.getText().trim());
							} else{
								wrtd_field.setText("/"+wrtd_field.getText().trim());
								} 
							e.setKeyCode(KeyEvent.VK_HOME);
							return;

						case 2: //baraye mah-shoroo			       sector=2
							m=wrtd_field.getText().trim();
							str_len=m.length()-3;
							mah=0;
							switch(str_len){
								case 0: break;
								case 1:								
									mah=Integer.valueOf(substr(m,1,1)).intValue();
									part=3;
									wrtd_field.setText("/0"+wrtd_field.getText().trim());
									e.setKeyCode(KeyEvent.VK_HOME);
									break;
								case 2:	
									mah=Integer.valueOf(substr(m,1,2)).intValue();
									if(mah>12){
										m="تعداد ماه در سال بیشتر از";
										m=m+" 12 ";
										m=m+"اشتباه میباشد";
										JDialog Conf_dlg=new peigam(null,"Invalid",m,true,295,230);
										Conf_dlg.setVisible(true);
										item_no=2;
									}else{
										part=3;
										wrtd_field.setText("/"+wrtd_field.getText().trim());
										e.setKeyCode(KeyEvent.VK_HOME);
									}
									break;
								default:
									m="تعداد ماه در سال بیشتر از";
									m=m+" 12 ";
									m=m+"اشتباه میباشد";
									JDialog Conf_dlg=new peigam(null,"Invalid",m,true,295,230);
									Conf_dlg.setVisible(true);
									item_no=2;
									break;
							}return;
						case 3: break;
						default: return;
					}
					m=wrtd_field.getText().trim();  // baraye sal-shoroo   		            sector=3
					str_len=m.length()-6;
					sal=0;
					switch(str_len){
						case 0:		
							break;
						case 1:
						case 3:
							m="سال اشتباه میباشد";
							JDialog Conf_dlg=new peigam(null,"Invalid",m,true,295,230);
							Conf_dlg.setVisible(true);
							item_no=2;
							break;
						case 2:
						case 4:					
								if (rcvd_field.getText().compareTo(wrtd_field.getText())>0) {
									JOptionPane.showMessageDialog(null,"تاریخ صدور بزرگتر از تاریخ سررسید میباشد");
									item_no=2;
									return;
								}
							if (str_len==2){
								sal=Integer.valueOf(substr(m,1,2)).intValue();							
							} else {
								sal=Integer.valueOf(substr(m,1,4)).intValue();	
							}
							part=1;	
							e.setKeyCode(KeyEvent.VK_HOME);
							pub_var.rcvd=rcvd_field.getText();
							pub_var.wrtd=wrtd_field.getText();
							wrtd_field.setBackground(pub_var.tosi);
							txt_mablagh.setBackground(Color.yellow.darker());
							item_no=3;
							txt_mablagh.requestFocus();
							break;
						default: 
							JDialog Con_dlg=new peigam(null,"Invalid","سال اشتباه میباشد",true,295,230);
							Con_dlg.setVisible(true);
							item_no=2;
							break;
					}   // tamam sector
			}
		}
	});
//*********************************************************************************************************************
//*********************************************************************************************************************
	
		txt_mablagh.addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				switch (e.getKeyCode()) {
					case KeyEvent.VK_UP:
						txt_mablagh.setBackground(pub_var.tosi);
						wrtd_field.setBackground(Color.yellow.darker());
						wrtd_field.requestFocus(true);
						break;
	
					// F2 here checks for blank fields first and then reformats the amount, so a
					// non-numeric amount is reported and the dialog stays open before exit_proc
					// runs.
					case KeyEvent.VK_F2:
						sw=false;
						test_aghlam();
						if (sw){
							try{
								txt_mablagh.setText(nf.format(Double.valueOf(pub_var.remove_kama(txt_mablagh.getText().trim())).doubleValue()));
							} catch (NumberFormatException nfe){ 
								sw=false;
								txt_mablagh.setText(" ");
								item_no=3;
								JOptionPane.showMessageDialog(null,"به جز عدد کاراکتر دیگری مورد قبول نیست");
								return;
							}
							exit_proc(0);
						} else{
							JOptionPane.showMessageDialog(null,"تمامی اقلام پر نمیباشند");	
							item_no=3;
						}

						break;

					case KeyEvent.VK_ESCAPE:
						exit_proc(1);
						break;
	
					// Enter normalises the amount: for example, 1500000 is parsed as a double and
					// written back by nf in the default locale's grouping, such as 1,500,000, and
					// focus then wraps to the issue date. Text that Double.valueOf rejects after
					// remove_kama resets the field to one space.
					case KeyEvent.VK_ENTER: 
						try {
							txt_mablagh.setText(nf.format(Double.valueOf(pub_var.remove_kama(txt_mablagh.getText().trim())).doubleValue()));
						} catch (NumberFormatException nfe){
							txt_mablagh.setText(" ");
							item_no=3;
							JOptionPane.showMessageDialog(null,"به جز عدد کاراکتر دیگری مورد قبول نیست");	
							return;
						}
						txt_mablagh.setBackground(pub_var.tosi);
						rcvd_field.setBackground(Color.yellow.darker());
						item_no=1;
						rcvd_field.requestFocus(true);	
						break;
				}
			}
		});
	//*********************************************************************************************************************
		butt_sabt.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				sw=false;
				test_aghlam();
				if (sw){
						exit_proc(0);
				} else{
						JOptionPane.showMessageDialog(null,"تمامی اقلام پر نمیباشند");	
						item_no=1;
					}
			}
		});
	//********************************************************************************************************************** 
		butt_enseraf.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				exit_proc(1);
			}
		});
	//*********************************************************************************************************************
		addWindowListener(new WindowAdapter() {
			// Closing the window counts as cancel, so no row is added.
			public void windowClosing(WindowEvent e) {
				exit_proc(1);
			}
			// Also fires when a message box or peigam dialog closes and this window is active
			// again, which is how item_no returns focus to the field in error; any other item_no
			// value leaves focus unchanged.
			public void windowActivated(WindowEvent e) {
				switch (item_no){
					case 1:	rcvd_field.requestFocus(true);
								break;
					case 2:	wrtd_field.requestFocus(true);
								break;
					case 3: 	txt_mablagh.requestFocus(true);
								break;
				}
			}
		});
	}
// ********************                   kara-na-goon           ************************************
	static String substr(String in,int beg,int tol){
		return in.substring(beg-1, beg+tol-1);
	}
//************************************************************************************************
	void test_aghlam(){
		sw=true;
		if (rcvd_field.getText().trim().length()==0){
			sw=false;
		}
		if (wrtd_field.getText().trim().length()==0){
			sw=false;
		}
		if (txt_mablagh.getText().trim().length()==0){
			sw=false;
		}
	}
//************************************************************************************************
	 public void exit_proc(int kodom){
		 try {
			if (kodom==0){
				// The amount is parsed before any row is inserted, so a bad amount leaves no row.
				BigDecimal xx=new BigDecimal(pub_var.remove_kama(txt_mablagh.getText().trim()));
				// last() followed by insertRow(false) inserts after the current row, which puts
				// the new row at the end of the dataset.
				qs_new.last();
				qs_new.insertRow(false);
				// radif takes the value returned by def_sanad_fact_check_no.def_daryaft(), called
				// once for each saved row.
				qs_new.setInt("radif",new def_sanad_fact_check_no().def_daryaft());
				pub_var.new_upd_del=1;
				// tike first gets a blank and is set again below from pub_var.tick, so the later
				// value is the one kept.
				qs_new.setString("tagir","+");
				qs_new.setString("tike"," ");
				qs_new.setInt("vaziat_cod",1);
				qs_new.setString("vaziat","ثبت/سندنخورده");
				// The issue date is stored back to pub_var.rcvd here as well, so a save by F2 or
				// the button keeps it even when the due-date Enter path was never taken.
				pub_var.rcvd=rcvd_field.getText();
				qs_new.setString("sodor",rcvd_field.getText());
				qs_new.setString("sarresid",wrtd_field.getText());
				qs_new.setBigDecimal("mablagh",xx);
				qs_new.setString("tike",pub_var.tick);
				qs_new.setString("sader_code"," ");
				qs_new.setString("sader_name"," ");
				qs_new.setString("daryaft_code"," ");
				qs_new.setString("daryaft_name"," ");
				qs_new.setString("name_bank"," ");
				// The remaining check columns get a blank or zero so that the new row has a value
				// in each of them.
				qs_new.setBigDecimal("sh_check",new BigDecimal("0"));
				qs_new.setString("hesab_no"," ");
				qs_new.setString("shahrestan"," ");
				qs_new.setString("ostan"," ");
				qs_new.setString("sharh"," ");
				qs_new.setString("factdate"," ");
				qs_new.setInt("factno",0);
			}
		} catch (Exception ex ){JOptionPane.showMessageDialog(null,ex.getMessage());
			// cancel discards the row inserted above when the failure came after insertRow.
			qs_new.cancel();
			item_no=3;
			return;
		}
		// Cancel and a successful save both end here; a saved row stays in the caller's qs_new
		// after the dialog is disposed.
		inee.setVisible(false);
		inee.dispose();
		java.lang.System.gc();
	}
}
