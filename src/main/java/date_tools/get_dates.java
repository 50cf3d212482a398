/*
 * A dialog that collects two date strings in two text fields and returns them through the static
 * fields pub_var.rcvd and pub_var.wrtd. jbInit lays out the fields and fills them with start
 * values, taken either from datef().get_dat() or from the constructor argument. It then attaches
 * one key listener to each field. Each listener keeps its own step counter, so a date can be keyed
 * in pieces with Enter after each piece, or typed whole and confirmed with one Enter when it is 8
 * or 10 characters long. Finishing the first field moves focus to the second. Finishing the second
 * stores both texts and disposes the dialog, while Escape in either field stores empty strings and
 * disposes it.
 */
package date_tools;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.ComponentOrientation;
import java.awt.Frame;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import variables.pub_var;

public class get_dates extends JDialog {
	JPanel panel1 = new JPanel();
	JLabel jLabel2 = new JLabel();
	JLabel jLabel3 = new JLabel();
	JTextField rcvd_field = new JTextField(" ");
	JTextField wrtd_field = new JTextField(" ");
	JDialog inee=this;
	/**
	 * Holds the constructor argument; jbInit reads it to choose the start values of both fields.
	 */
	String rcv_d="";
	String wrt_d="";
	/**
	 * The argument in decides the start text: an empty string gives default dates, a blank string
	 * clears both fields, and any other text goes into the first field as is.
	 */
	public get_dates(Frame frame, String title, boolean modal,String in) {
		super(frame, title, modal);
		rcv_d=in;
		// An exception from jbInit is printed and pack is skipped; a null in, for example, fails
		// at rcv_d.length() and ends up here.
		try {
			setDefaultCloseOperation(DISPOSE_ON_CLOSE);
			jbInit();
			pack();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	private void jbInit() throws Exception {
		   panel1.setLayout(new XYLayout(400, 100));
		   panel1.setBackground(pub_var.tosi);
		   rcvd_field.setBackground(Color.white);
		   wrtd_field.setBackground(Color.white);
		   wrtd_field.setFont(pub_var.adad25);
		   wrtd_field.setBorder(BorderFactory.createLineBorder(Color.black,1));
		   rcvd_field.setFont(pub_var.adad25);
		   rcvd_field.setBorder(BorderFactory.createLineBorder(Color.black,1));
		   jLabel2.setText("خرید از بانک");
		   jLabel2.setFont(pub_var.times_Bold20);
		   jLabel2.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		   jLabel3.setText("ترخیص کالا");
		   jLabel3.setFont(pub_var.times_Bold20);
		   jLabel3.setHorizontalAlignment(SwingConstants.CENTER);
		   // Fixed positions place, from right to left, the first label, the first field, the
		   // second label and the second field.
		   panel1.add(jLabel2, new XYConstraints(319, 20, 53, 28));
		   panel1.add(rcvd_field, new XYConstraints(201, 20, 108, -1));
		   panel1.add(jLabel3, new XYConstraints(154, 20, 29, 28));
		   panel1.add(wrtd_field, new XYConstraints(30, 20, 108, -1));
		   getContentPane().add(panel1, BorderLayout.CENTER);
		   // Defaults: if get_dat returns "1402/05/12", the first field gets 1402 - 1 = 1401 as
		   // "1401/01/01" and the second gets "1402/05/12". Parsing fails if the first four
		   // characters are not digits after trimming.
		   if (rcv_d.length() == 0) {
			   String h = new datef().get_dat();
			   rcvd_field.setText((   Integer.valueOf(substr(h,1,4).trim()).intValue() - 1)+"/01/01");
			   wrtd_field.setText(substr(h, 1, 10));
		   }
		   else {
		        rcvd_field.setText(rcv_d);
			    String h = new datef().get_dat();
			    wrtd_field.setText(substr(h,1,10));
		        // A blank argument such as " " has length 1, so it reaches this branch, and both
		        // fields end up empty.
		        if (rcv_d.trim().length() == 0) {
		           rcvd_field.setText("");
		           wrtd_field.setText("");
		        }

		   }
		   // date is typed part by part: day, then month, then year, each prefixed to the text
		   rcvd_field.addKeyListener(new KeyAdapter() {
			   // These fields live as long as the listener, so part carries across key presses: 1
			   // expects the day, 2 the month, 3 the year, and 4 means done. The values roz, mah
			   // and sal are only written here.
			   int sal=0,mah=0,roz=0,part=1,temp=0,str_len=0;
			   String m="";
			   public void keyPressed(KeyEvent e) {
		        	// Escape empties both shared results before disposing, so the caller sees
		        	// empty strings rather than stale values.
		        	if(e.getKeyCode() == KeyEvent.VK_ESCAPE) {
		        		pub_var.rcvd="";
		        		pub_var.wrtd="";
		        		exit_proc();
		        	}
		        	if(e.getKeyCode() == KeyEvent.VK_ENTER) {
		        		// A whole date typed at once skips the piecewise steps: part 4 makes the
		        		// switch below hit its default and return.
		        		if(rcvd_field.getText().trim().length()==8||rcvd_field.getText().trim().length()==10) {
		        			part=4;
		        			wrtd_field.requestFocus(true);
		        		}
		        		switch (part) {
		        		   case 1:{
		        			  // The whole field text is parsed as the day, so any non-digit
		        			  // character makes Integer.valueOf throw.
		        			  temp=Integer.valueOf(rcvd_field.getText().trim()).intValue();
		        			  if(temp>31)
		        			  {	  rcvd_field.setText("");
			        		      m="بیشتر از";
		        			      m=m+" 31 ";
		        			      m=m+"روز مورد قبول نمیباشد";
			        		      JDialog Conf_dlg=new peigam(null,"Invalid",m,true,295,230);
			        		      Conf_dlg.setVisible(true);
		        			      return;}
		        			  roz=Integer.valueOf(rcvd_field.getText().trim()).intValue();
			        	      part=2;
			        	      // The day is padded and prefixed with a slash: "5" becomes "/05" and
			        	      // "12" becomes "/12"; "05" has length 2 and becomes "/05".
			        	      if (roz<10&&rcvd_field.getText().trim().length()==1) rcvd_field.setText("/0"+rcvd_field.getText().trim());
			        	       else rcvd_field.setText("/"+rcvd_field.getText().trim());
			        	       // Changing the key code to Home makes the text field handle this
			        	       // press as Home, so the caret moves to the start and the next part
			        	       // is typed in front.
			        	       e.setKeyCode(e.VK_HOME);
		        			   return;}
		        		   // This case has no break of its own. After a completed month step it falls into
		        		   // case 3 and then on to the year check below.
		        		   case 2:
		        			   m=rcvd_field.getText().trim();
			        		   // The text is now month digits followed by a three-character day
			        		   // part such as "/05", so str_len is the number of month digits:
			        		   // "3/05" gives 1, "11/05" gives 2.
			        		   str_len=m.length() - 3;
			        		   mah=0;
			        		switch (str_len) {
			        		   // Nothing typed before the day leaves part at 2, and the check
			        		   // after this switch returns.
			        		   case 0:
			        		     break;
			        		   case 1:     
			        		   	 mah = Integer.valueOf(substr(m, 1, 1));
			        		   	 part=3;
		        			     // A one-digit month is padded: "3/05" becomes "/03/05".
		        			     rcvd_field.setText("/0"+rcvd_field.getText().trim());
			        	         e.setKeyCode(e.VK_HOME);
			        		  break;  
			        		   case 2:     
			        		   	 mah = Integer.valueOf(substr(m, 1, 2));
			        		   	 // A month above 12 shows a message but leaves part at 2, so the
			        		   	 // next Enter re-checks the same text.
			        		   	 if (mah>12) {
			        		   		 m=("تعداد ماه در سال بیشتر از");
			        		   		 m=m+" 12 ";
			        		   		 m=m+("اشتباه میباشد");
				        		     JDialog Conf_dlg=new peigam(null,"Invalid",m,true,295,230);
				        		     Conf_dlg.setVisible(true);
			        		   		 break;
			        		   	 }
			        		   	 part=3;
		        			  	 rcvd_field.setText("/"+rcvd_field.getText().trim());
			        	         e.setKeyCode(e.VK_HOME);
			        		  break;  
			        	  	   default: {
			        		     m=("تعداد ماه در سال بیشتر از");
			        		     m=m+" 12 ";
			        		     m=m+("اشتباه میباشد");
			        		     JDialog Conf_dlg=new peigam(null,"Invalid",m,true,295,230);
			        		     Conf_dlg.setVisible(true);
			        		  break;  
			        	    } }
			        		   // Only a month that passed moves on. It reaches the year check with
			        		   // text such as "/03/05", where str_len is 0, so that check does
			        		   // nothing yet.
			        		   if (part==2) return;
			        		case 3:break;
			        		default:return;
		        		  };	
				          m=rcvd_field.getText().trim();
				          // The year digits sit in front of the six-character "/mm/dd", so str_len
				          // counts them.
				          str_len=m.length() - 6;
				          sal=0;
				       	  switch (str_len) {
				     		   case 0:break; 
				     		   case 1:     
								   m=("سال اشتباه میباشد");
								   JDialog Conf_dlg=new peigam(null,"Invalid",m,true,295,230);
								   Conf_dlg.setVisible(true);
				     		   break;
				     		   case 3: 
				     			   m=("سال اشتباه میباشد");
			        		       Conf_dlg=new peigam(null,"Invalid",m,true,295,230);
			        		       Conf_dlg.setVisible(true);     
				     		   break;
				     		   // With four year digits, "1401/03/05" gives str_len 4, sal becomes
				     		   // 1401, part becomes 4 and focus moves to the second field.
				     		   case 2: 
				     		   case 4: 
				     			  if (str_len==8) sal = Integer.valueOf(substr(m, 1, 2));
				     			   else sal=Integer.valueOf(substr(m,1,4));
				     			  part=4;
			        	          e.setKeyCode(e.VK_HOME);
			        	          wrtd_field.requestFocus(true);
				     		   break;
				     		   // Five or more year digits land here and only show a message, so
				     		   // part stays 3.
				     		   default:  JDialog Con_dlg=new peigam(null,"Invalid","سال اشتباه میباشد",true,295,230);
			     		             Con_dlg.setVisible(true);     
				     	   	 } 
		        	}}});
		   wrtd_field.addKeyListener(new KeyAdapter() {
			   // Same step machine as the first field, with its own independent state; here a
			   // finished date closes the dialog instead of moving focus.
			   int sal=0,mah=0,roz=0,part=1,temp=0,str_len=0;
			   String m="";
			   public void keyPressed(KeyEvent e) {
		        	if(e.getKeyCode() == KeyEvent.VK_ESCAPE) {
		        		pub_var.rcvd="";
		        		pub_var.wrtd="";
		        		exit_proc();
		        	}
		        	if(e.getKeyCode() == KeyEvent.VK_ENTER) {
		        		// A full-length date stores both field texts as shown, untrimmed, and
		        		// disposes the dialog. The switch below then returns through its default.
		        		if(wrtd_field.getText().trim().length()==8||wrtd_field.getText().trim().length()==10) {
		        			part=4;
		        			pub_var.rcvd=rcvd_field.getText();
			        		pub_var.wrtd=wrtd_field.getText();
			        		exit_proc();
		        		}
		        		switch (part) {
		        		   case 1:{
		        			  temp=Integer.valueOf(wrtd_field.getText().trim()).intValue();
		        			  if(temp>31)
		        			  {	  wrtd_field.setText("");
			        		      m="بیشتر از";
		        			      m=m+" 31 ";
		        			      m=m+ "روز مورد قبول نمیباشد";
			        		      JDialog Conf_dlg=new peigam(null,"Invalid",m,true,295,230);
			        		      Conf_dlg.setVisible(true);
		        			      return;}
		        			  roz=Integer.valueOf(wrtd_field.getText().trim()).intValue();
			        	      part=2;
			        	      if (roz<10&&wrtd_field.getText().trim().length()==1) wrtd_field.setText("/0"+wrtd_field.getText().trim());
			        	      else wrtd_field.setText("/"+wrtd_field.getText().trim());
			        	      e.setKeyCode(e.VK_HOME);
		        			   return;}
		        		   case 2:
		        			   m=wrtd_field.getText().trim();
			        		   str_len=m.length() - 3;
			        		   mah=0;
			        		switch (str_len) {
			        		   case 0:
			        		     break;
			        		   case 1:     
			        		   	 mah = Integer.valueOf(substr(m, 1, 1));
			        		   	 part=3;
		        			     wrtd_field.setText("/0"+wrtd_field.getText().trim());
			        	         e.setKeyCode(e.VK_HOME);
			        		  break;  
			        		   case 2:     
			        		   	 mah = Integer.valueOf(substr(m, 1, 2));
			        		   	 if (mah>12) {
			        		   		 m=("تعداد ماه در سال بیشتر از");
			        		   		 m=m+" 12 ";
			        		   		 m=m+("اشتباه میباشد");
				        		     JDialog Conf_dlg=new peigam(null,"Invalid",m,true,295,230);
				        		     Conf_dlg.setVisible(true);
			        		   		 break;
			        		   	 }
			        		   	 part=3;
		        			  	 wrtd_field.setText("/"+wrtd_field.getText().trim());
			        	         e.setKeyCode(e.VK_HOME);
			        		  break;  
			        	  	   default: {
			        		     m=("تعداد ماه در سال بیشتر از");
			        		     m=m+" 12 ";
			        		     m=m+("اشتباه میباشد");
			        		     JDialog Conf_dlg=new peigam(null,"Invalid",m,true,295,230);
			        		     Conf_dlg.setVisible(true);
			        		  break;  
			        	    } }
			        		   if (part==2) return;
			        		case 3:break;
			        		default:return;
		        		  };	
				          m=wrtd_field.getText().trim();
				          str_len=m.length() - 6;
				          sal=0;
				       	  switch (str_len) {
				     		   case 0:break; 
				     		   case 1:     
								 m=("سال اشتباه میباشد");
								 JDialog Conf_dlg=new peigam(null,"Invalid",m,true,295,230);
								 Conf_dlg.setVisible(true);        		     
				     		   break;
				     		   case 3: 
				     			   m=("سال اشتباه میباشد");
				     			   Conf_dlg=new peigam(null,"Invalid",m,true,295,230);
			        		       Conf_dlg.setVisible(true);     
				     		   break;
				     		   case 2: 
				     		   case 4:
				     			  if (str_len==8) sal = Integer.valueOf(substr(m, 1, 2));
				     			   else sal=Integer.valueOf(substr(m,1,4));
				     			  part=4;
			        	          e.setKeyCode(e.VK_HOME);
					     	      // Both results are copied only after the year step passes, so an
					     	      // invalid year leaves pub_var.rcvd and pub_var.wrtd as they
					     	      // were.
					     	      pub_var.rcvd = rcvd_field.getText();
			        		      pub_var.wrtd = wrtd_field.getText();
			        		      exit_proc();
				     		   break;
				     		   default:  JDialog Con_dlg =new peigam(null,"Invalid","سال اشتباه میباشد",true,295,230);
			     		             Con_dlg.setVisible(true);     
				     	   	 } 
		        	}}});
	}
	// 1-based substring of length tol starting at position beg
	static String substr(String in, int beg, int tol) {
		// Example: substr("1402/05/12", 1, 4) is substring(0, 4), which gives "1402". A string
		// shorter than beg + tol - 1 throws StringIndexOutOfBoundsException.
		return in.substring(beg - 1, beg + tol - 1);
	}
	protected void processWindowEvent(WindowEvent e) {
		super.processWindowEvent(e);
		// Opening puts focus in the first field. Closing disposes the dialog without writing
		// pub_var.rcvd or pub_var.wrtd, unlike Escape.
		switch (e.getID()) {
		case WindowEvent.WINDOW_OPENED:
			rcvd_field.requestFocus(true);
			break;
		case WindowEvent.WINDOW_CLOSING:
		    exit_proc();
			break;
		default:
			break;
		}
	}

	public void exit_proc() {
		// Shared by Escape, both finishing paths and window closing. It clears the content,
		// disposes the dialog and requests garbage collection.
		this.getContentPane().removeAll();
		this.dispose();
		System.gc();
	}
	public static void main(String[] args) {
		// Builds a get_2_date dialog, sizes it to 400 by 100 and centres it on pub_var.Scr_Size.
		// The process exits once setVisible returns.
		JDialog jd=new get_2_date(null,"",true,"");
		jd.setSize(400, 100);
		jd.setLocation((pub_var.Scr_Size.width-400)/2,(pub_var.Scr_Size.height-100)/2);
		jd.setVisible(true);
		System.exit(0);	
	}
}
