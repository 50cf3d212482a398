/*
 * Builds a dialog in which a user enters an account code, a date range and a tick filter, and
 * hands them back through shared static fields imported from pub_var: rcvd, wrtd, tik_no_tik, and
 * the kol, moin and taf codes and names. Focus moves in a fixed order: account code, then start
 * date, then end date, then the filter combo. The current field is painted dark yellow. Each
 * field's key listener does its work on Enter. The account code is standardized and named through
 * code_pars, or picked in a def_kala dialog on F1. Each date is accepted whole or built up day,
 * month and year, and Enter on the combo stores the results and closes through exit_proc.
 */
package date_tools;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import first.def_kala;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.ComponentOrientation;
import java.awt.Frame;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import variables.pub_var;

import static variables.pub_var.*;

/**
 * The components are package-private fields laid out in jbInit; the anonymous listeners attached
 * there read and write them directly.
 */
public class get_code_date extends JDialog{
  JPanel panel1 = new JPanel();
  JLabel jLabel1 = new JLabel();
  JLabel jLabel2 = new JLabel();
  JLabel jLabel3 = new JLabel();
  JLabel jLabel4 = new JLabel();
  JLabel jLabel5 = new JLabel();
  JLabel jLabel6 = new JLabel();

  /**
   * The text fields start as a single space, so code_field is never empty and jbInit's
   * setCaretPosition(1) on it stays inside the text.
   */
  JTextField code_field = new JTextField(" ");
  JTextField rcvd_field = new JTextField(" ");
  JTextField wrtd_field = new JTextField(" ");
  JComboBox  jComboBox1 = new JComboBox();
  JDialog inee=this;
  /**
   * This shared code_pars instance is used only by the F1 handler; the Enter handler and the
   * post-pick check create fresh instances.
   */
  code_pars cod_pars=new code_pars();

/**
 * The title serves as the window title and, when not blank, as the starting account code, so a
 * caller can open the dialog on a known account.
 */
public get_code_date(Frame frame, String title, boolean modal)
{
    super(frame, title, modal);

    if ( title.trim().length()!=0)
        code_field.setText(title);
    try
    {
      this.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
      // If jbInit throws, the exception is printed and the constructor still returns, with the
      // layout possibly incomplete.
      jbInit();
      pack();

    }
    catch(Exception exception)
    {
      exception.printStackTrace();
    }
}

/**
 * Builds the absolute layout, sets the default date range and attaches every listener; all
 * movement between fields happens inside those listeners.
 */
private void jbInit()
throws Exception
{
  panel1.setLayout(new XYLayout(400, 100));
  panel1.setBackground(tosi);
  code_field.setBackground(Color.white);
  rcvd_field.setBackground(Color.white);
  wrtd_field.setBackground(Color.white);

  jLabel4.setOpaque(true);
  jLabel4.setBackground(Color.white);

  code_field.setFont(adad23);
  code_field.setBorder(BorderFactory.createLineBorder(Color.black,1));
  code_field.setCaretPosition(1);
  wrtd_field.setFont(adad23);
  wrtd_field.setBorder(BorderFactory.createLineBorder(Color.black,1));

  rcvd_field.setFont(adad23);
  rcvd_field.setBorder(BorderFactory.createLineBorder(Color.black,1));
  // The captions are, in order: jLabel1 account code, jLabel2 from date, jLabel3 to, jLabel5
  // account name and jLabel6 filter; jLabel4 starts empty and later shows the looked-up account
  // name.
  jLabel1.setText("کد حساب");
  jLabel1.setFont(times_Bold20);
  jLabel1.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
  jLabel2.setText("از تاریخ");
  jLabel2.setFont(times_Bold20);
  jLabel2.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
  jLabel3.setText("الی");
  jLabel3.setFont(times_Bold20);
  jLabel3.setHorizontalAlignment(SwingConstants.CENTER);
  jLabel4.setText("");
  jLabel4.setFont(times_bold16);
  jLabel4.setBorder(BorderFactory.createLineBorder(Color.BLUE));
  jLabel4.setHorizontalAlignment(SwingConstants.RIGHT);
  jLabel5.setText("نام حساب");
  jLabel5.setFont(times_Bold20);
  jLabel5.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
  jLabel6.setText("فیلتر");
  jLabel6.setFont(times_Bold20);
  jLabel6.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
  panel1.add(jLabel4, new XYConstraints(5, 62, 305, 26));
  panel1.add(rcvd_field, new XYConstraints(201, 108, 108, -1));
  panel1.add(jLabel3, new XYConstraints(154, 110, 29, 28));
  panel1.add(wrtd_field, new XYConstraints(30, 110, 108, -1));
  panel1.add(jLabel6, new XYConstraints(318, 154, 52, 22));
  getContentPane().add(panel1, BorderLayout.CENTER);

  // Both default dates are ten characters long, so pressing Enter on an untouched date field
  // accepts it at once through the full-length check in its listener.
  if (persian)
  { rcvd_field.setText("1390/01/01");
    wrtd_field.setText(substr(new datef().get_dat(),1,4) + "/12/30");
  }
  else
  { rcvd_field.setText("0001/01/01");
    wrtd_field.setText(substr(new datef().get_dat(),1,4) + "/12/30");
  }


  jComboBox1.setFont(times_bold16);
  jComboBox1.setBackground(Color.white);
  jComboBox1.setBorder(BorderFactory.createLineBorder(Color.black,1));
  jComboBox1.setComponentOrientation(ComponentOrientation.UNKNOWN);
  // The selected index becomes tik_no_tik: 0 for all items, 1 for unticked ones and 2 for ticked
  // ones.
  jComboBox1.insertItemAt("کل موارد ",0);
  jComboBox1.insertItemAt("تیک نخورده ها",1);
  jComboBox1.insertItemAt("تیک خورده ها",2);
  jComboBox1.setSelectedIndex(0);
  panel1.add(jComboBox1, new XYConstraints(200, 153, 110, 25));
  panel1.add(jLabel2, new XYConstraints(333, 105, -1, 28));
  panel1.add(jLabel1, new XYConstraints(321, 22, 63, 28));
  panel1.add(jLabel5, new XYConstraints(320, 62, 65, 26));
  panel1.add(code_field, new XYConstraints(139, 22, 171, 25));

jComboBox1.addKeyListener(
new KeyAdapter()
{
  public void keyPressed(KeyEvent e)
  {
    switch (e.getKeyCode())
    {
      case KeyEvent.VK_ENTER:
               // Only Enter commits the date range and the filter and closes.
               rcvd=rcvd_field.getText();
               wrtd=wrtd_field.getText();
               tik_no_tik=jComboBox1.getSelectedIndex();
               exit_proc();
               break;
      }
  }
});
code_field.addKeyListener(
new KeyAdapter()
{
  public void keyPressed(KeyEvent e)
  {
    switch (e.getKeyCode())
    {
      case KeyEvent.VK_ENTER:
               // Enter on a blank code does nothing; otherwise the text is standardized and its
               // name looked up, and an empty name means the code is rejected.
               if (  code_field.getText().trim().length()!=0 )
               {
                 String cod="",n="";
                 cod=new code_pars().standard(code_field.getText());
                 n=new code_pars().cod_to_name(cod);
                 if(n.trim().length()==0)
                 { JOptionPane.showMessageDialog(null, "کد حساب اشتباه میباشد");
                   code_field.setText("");
                   code_field.requestFocus(true);
                   break;
                 }else{
                          // After the lookup, the deepest nonzero level names the account: kol
                          // alone shows kol_nam, kol and moin show moin_nam, and all three show
                          // taf_nam. Any other combination, including kol_cod zero, leaves the
                          // label unchanged.
                          if(kol_cod!=0 && moin_cod==0 && taf_cod==0)
                            jLabel4.setText(" "+kol_nam);
                          if(kol_cod!=0 && moin_cod!=0 && taf_cod==0)
                            jLabel4.setText(" "+moin_nam);
                          if(kol_cod!=0 && moin_cod!=0 && taf_cod!=0)
                            jLabel4.setText(" "+taf_nam);
                      }
                 code_field.setBackground(Color.white);
                 rcvd_field.setBackground(Color.yellow.darker());
                 rcvd_field.requestFocus(true);
              }
              break;
    case KeyEvent.VK_ESCAPE:
              // Escape zeroes kol_cod before closing, so kol_cod reads zero after the dialog
              // closes this way.
              kol_cod=0;
              exit_proc();
              break;
    // F1 opens the account picker, preset to the typed group codes
    case KeyEvent.VK_F1:
        {
                 String k="",m="";
                 // With text present, characters 1–4 and 6–9 of the standardized code become k and
                 // m, blanked when they are zero, so the picker opens at the typed levels.
                 // Non-numeric text in those positions throws NumberFormatException out of the
                 // handler.
                 if (code_field.getText().trim().length()!=0)
                 { String cod=cod_pars.standard(code_field.getText());
                        k=pub_var.substr(cod,1,4);
                        m=pub_var.substr(cod,6,4);
                        if(Integer.valueOf(k.trim()).intValue()==0)   k="";
                        if(Integer.valueOf(m.trim()).intValue()==0)   m="";

                 }

                // The picker is placed further left the more levels are preset: width minus 680
                // with none, 850 with k only, 1000 with both. On a 1366-pixel screen that gives an
                // x of 686, 516 or 366; m without k keeps the 680 offset.
                int x=0;
                x= Scr_Size.width-680;
                if (k.length()!=0 && m.length()==0)
                  x= Scr_Size.width-850;
                if (k.length()!=0 && m.length()!=0)
                  x= Scr_Size.width-1000;
               
                JDialog hes1 = new def_kala(null,"Issue Voucher",true,true,k,m,0);
                hes1.setFont(times_bold16);
				hes1.setLocation(x,70);
                hes1.setVisible(true);
		hes1=null;
                // Once setVisible returns, a nonzero kol_cod is treated as a chosen account. The
                // three codes are joined with hyphens, so 12, 3 and 0 give 12-3-0, and that text
                // goes into code_field as is.
                if (kol_cod!=0)
                  {  String cod=Integer.toString(kol_cod).toString().trim()+"-"+Integer.toString(moin_cod).toString().trim()+"-"+Integer.toString(taf_cod).toString().trim();
                     new code_pars().standard_check_name(cod);
                    // The label shows moin_nam when taf_cod is zero, and taf_nam otherwise.
                    if (taf_cod==0)
                    jLabel4.setText(" "+moin_nam);
                    else
                    jLabel4.setText(" "+taf_nam);
                  	code_field.setText(cod); 
			 code_field.setBackground(Color.white);
		  	rcvd_field.setBackground(Color.yellow.darker());
                        rcvd_field.requestFocus(true);
                    }
              break;

        }
  }
}});

// The date is typed in steps (day, then month, then year), each Enter prefixing the field
rcvd_field.addKeyListener(
new KeyAdapter()
{
  // This state persists between key presses of this listener alone. part is the step (1 day, 2
  // month, 3 year, 4 done) and is never set back to 1, so after completion further Enters act only
  // through the full-length check.
  int sal=0,mah=0,roz=0,part=1,temp=0,str_len=0;
  String m="";
  public void keyPressed(KeyEvent e)
  {
     // Escape closes without storing the dates.
     if(e.getKeyCode()==KeyEvent.VK_ESCAPE)
       exit_proc();
     if(e.getKeyCode()==KeyEvent.VK_ENTER)
     {
       // a complete date was entered at once
       if (rcvd_field.getText().trim().length()==8 || rcvd_field.getText().trim().length()==10)
       { part=4;
         rcvd_field.setBackground(Color.white);
         wrtd_field.setBackground(Color.yellow.darker());
         wrtd_field.requestFocus(true);
       }
      switch( part )
        {
         case 1:
                   // Only the upper bound is checked. A day above 31 clears the field and keeps
                   // part at 1.
                   // Text that is not a day number is handled like a day above 31.
                   try { temp=Integer.valueOf(rcvd_field.getText().trim()).intValue(); }
                   catch (NumberFormatException ex) { temp=32; }
                   if (temp>31)
                   {  rcvd_field.setText("");
                       m="بیشتر از";
                       m+=" 31 ";
                       m+="روز مورد قبول نمیباشد";
                       JDialog Conf_dlg = new peigam( null,"Invalid",m,true,295,230);
                        Conf_dlg.setVisible(true);
                      return;
                     }

                   // Here the text is known to be a number no greater than 31.
                   roz=Integer.valueOf(rcvd_field.getText().trim()).intValue();
                   part=2;
                   // The day is made two digits with a slash in front: 5 becomes /05, while 05 and
                   // 12 become /05 and /12.
                   if( roz<10 && rcvd_field.getText().trim().length()==1 )
                       rcvd_field.setText("/0"+rcvd_field.getText().trim());
                   else
                       rcvd_field.setText("/"+rcvd_field.getText().trim());
                   // Changing the key code to Home lets the field's own handling of this keystroke
                   // move the caret to the start, where the month is typed in front of the slash.
                   e.setKeyCode(KeyEvent.VK_HOME);
                   return;
         case 2:
                   m=rcvd_field.getText().trim();
                   // The month is typed before /DD, so str_len counts what precedes it: 3/05 gives
                   // 1 and 11/05 gives 2. A bare /05 gives 0, which leaves part at 2.
                   str_len=m.length()-3;
                   mah=0;
                   switch( str_len)
                   {
                    case 0:break;
                    case 1:
                            mah=Integer.valueOf(substr(m,1,1)).intValue();
                            part=3;
                            // A one-digit month is padded, so 3/05 becomes /03/05.
                            rcvd_field.setText("/0"+rcvd_field.getText().trim());
                            e.setKeyCode(KeyEvent.VK_HOME);
                            break;
                    case 2:

                            mah=Integer.valueOf(substr(m,1,2)).intValue();
                            // A month over 12 shows an error but keeps the text, so part stays 2
                            // and the user corrects it and presses Enter again.
                            if (mah>12)
                            {
                              m="تعداد ماه در سال بیشتر از";
                              m+=" 12 ";
                              m+="اشتباه میباشد";
                              JDialog Conf_dlg = new peigam( null,"Invalid",m,true,295,230);
                              Conf_dlg.setVisible(true);
                              break;
                             }
                            part=3;
                            rcvd_field.setText("/"+rcvd_field.getText().trim());
                            e.setKeyCode(KeyEvent.VK_HOME);
                            break;
                    default:
                            m="تعداد ماه در سال بیشتر از";
                            m+=" 12 ";
                            m+="اشتباه میباشد";
                            JDialog Conf_dlg = new peigam( null,"Invalid",m,true,295,230);
                            Conf_dlg.setVisible(true);
                            break;
                   }
                   // Only a completed month falls through to the year check, where the fresh
                   // /MM/DD text gives a str_len of 0 and nothing happens until the next Enter.
                   if (part==2) return;
                   break;
         case 3:
                   // At step 3, control goes straight to the year check below.
                   break;
         default:
                   return;
        }
                   m=rcvd_field.getText().trim();
                   // The year is typed in front of /MM/DD, so str_len counts its characters. One
                   // or three characters, or any count other than 0, 2 or 4, bring up the year
                   // error and keep the text for correction.
                   str_len=m.length()-6;
                     sal=0;
                     switch( str_len)
                     {
                      case 0:break;
                      case 1:
                      case 3:
                        m="سال اشتباه میباشد";
                        JDialog Conf_dlg = new peigam( null,"Invalid",m,true,295,230);
                        Conf_dlg.setVisible(true);
                        break;
                      case 2:
                      case 4:
                              if (str_len==8)
                                sal=Integer.valueOf(substr(m,1,2)).intValue();
                              else
                                sal=Integer.valueOf(substr(m,1,4)).intValue();
                              // part 4 ends step-wise entry and focus passes to the end date. The
                              // start date is stored only when the end date is completed or the
                              // filter is committed.
                              part=4;
				e.setKeyCode(KeyEvent.VK_HOME);
				rcvd_field.setBackground(Color.white);
                                wrtd_field.setBackground(Color.yellow.darker());
                                wrtd_field.requestFocus(true);
                                break;
                      default:
                              JDialog Con_dlg = new peigam( null,"Invalid","سال اشتباه میباشد",true,295,230);
                              Con_dlg.setVisible(true);
                              break;
                     }
    }
}});

wrtd_field.addKeyListener(
new KeyAdapter()
{
  // The end-date listener repeats the start-date steps with its own state; it differs in what
  // happens on completion.
  int sal=0,mah=0,roz=0,part=1,temp=0,str_len=0;
  String m="";
  public void keyPressed(KeyEvent e)
  {
     // Escape closes without storing either date.
     if(e.getKeyCode()==KeyEvent.VK_ESCAPE)
       exit_proc();
     if(e.getKeyCode()==KeyEvent.VK_ENTER)
     {
       // a complete date was entered at once
       if (wrtd_field.getText().trim().length()==8 || wrtd_field.getText().trim().length()==10)
       { part=4;
         // rcvd and wrtd are stored here, at the step-wise completion below and when the filter
         // is committed, taking both fields' text untrimmed.
         rcvd=rcvd_field.getText();
         wrtd=wrtd_field.getText();
         // On completion, the highlight and focus move to the filter combo, where Enter commits
         // everything and closes.
         wrtd_field.setBackground(Color.white);
         jComboBox1.setBackground(Color.yellow.darker());
         jComboBox1.requestFocus();
       }
      switch( part )
        {
         case 1:
                   // Text that is not a day number is handled like a day above 31.
                   try { temp=Integer.valueOf(wrtd_field.getText().trim()); }
                   catch (NumberFormatException ex) { temp=32; }
                   if (temp>31)
                   {  wrtd_field.setText("");
                       m="بیشتر از";
                       m+=" 31 ";
                       m+="روز مورد قبول نمیباشد";
                       JDialog Conf_dlg = new peigam( null,"Invalid",m,true,295,230);
                        Conf_dlg.setVisible(true);
                      return;
                     }

                   roz=Integer.valueOf(wrtd_field.getText().trim());
                   part=2;
                   // The same padding as for the start date applies, so 7 becomes /07.
                   if( roz<10 && wrtd_field.getText().trim().length()==1 )
                       wrtd_field.setText("/0"+wrtd_field.getText().trim());
                   else
                       wrtd_field.setText("/"+wrtd_field.getText().trim());
                   e.setKeyCode(KeyEvent.VK_HOME);
                   return;
         case 2:
                   m=wrtd_field.getText().trim();
                   // As for the start date, str_len is the count of characters typed in front of
                   // /DD.
                   str_len=m.length()-3;
                   mah=0;
                   switch( str_len)
                   {
                    case 0:break;
                    case 1:
                            mah=Integer.valueOf(substr(m,1,1)).intValue();
                            part=3;
                            wrtd_field.setText("/0"+wrtd_field.getText().trim());
                            e.setKeyCode(KeyEvent.VK_HOME);
                            break;
                    case 2:

                            mah=Integer.valueOf(substr(m,1,2)).intValue();
                            if (mah>12)
                            {
                              m="تعداد ماه در سال بیشتر از";
                              m+=" 12 ";
                              m+="اشتباه میباشد";
                              JDialog Conf_dlg = new peigam( null,"Invalid",m,true,295,230);
                              Conf_dlg.setVisible(true);
                              break;
                             }
                            part=3;
                            wrtd_field.setText("/"+wrtd_field.getText().trim());
                            e.setKeyCode(KeyEvent.VK_HOME);
                            break;
                    default:
                            m="تعداد ماه در سال بیشتر از";
                            m+=" 12 ";
                            m+="اشتباه میباشد";
                            JDialog Conf_dlg = new peigam( null,"Invalid",m,true,295,230);
                            Conf_dlg.setVisible(true);
                            break;
                   }
                   // An empty, oversized or over-12 month keeps this listener on step 2.
                   if (part==2) return;
                   break;
         case 3:
                   break;
         default:
                   return;
        }
                   m=wrtd_field.getText().trim();
                   // The year step counts the characters in front of /MM/DD in the same way.
                   str_len=m.length()-6;
                     sal=0;
                     switch( str_len)
                     {
                      case 0:break;
                      case 1:
                      case 3:
                        m="سال اشتباه میباشد";
                        JDialog Conf_dlg = new peigam( null,"Invalid",m,true,295,230);
                        Conf_dlg.setVisible(true);
                        break;
                      case 2:
                      case 4:
                              if (str_len==8)
                                sal=Integer.valueOf(substr(m,1,2)).intValue();
                              else
                                sal=Integer.valueOf(substr(m,1,4)).intValue();
                              part=4;
                              e.setKeyCode(KeyEvent.VK_HOME);
                              rcvd=rcvd_field.getText();
                              wrtd=wrtd_field.getText();
                              wrtd_field.setBackground(Color.white);
                              jComboBox1.setBackground(Color.yellow.darker());
                              jComboBox1.requestFocus();
                              break;
                      default:
                              JDialog Con_dlg = new peigam( null,"Invalid","سال اشتباه میباشد",true,295,230);
                              Con_dlg.setVisible(true);
                              break;
                     }
    }
}});

this.addWindowListener(
new WindowAdapter()
{
	// Closing from the window frame goes through exit_proc, like Escape, storing nothing and
	// leaving kol_cod as it was.
	public void windowClosing(WindowEvent e)
	{
            exit_proc();
	}
	public void windowOpened(WindowEvent e)
	{
             // Opening the dialog highlights and focuses the code field, which starts the fixed
             // field order.
             code_field.setBackground(Color.yellow.darker());
	     code_field.requestFocus(true);

	}
});
}
 /**********substr****************************/
static String substr(String in,int beg,int tol)
{
// Takes a 1-based start and a length: substr("1390/03/05",1,4) is substring(0,4), which is "1390".
// A range past the end throws StringIndexOutOfBoundsException.
return in.substring(beg-1,(beg+tol)-1);
}

  /**
   * exit_proc is the common way out: Escape on any field, closing the window and Enter on the
   * filter all call it.
   */
  public void exit_proc()
  {
     // Removing the components before dispose detaches them and their listeners from the dialog;
     // System.gc only requests a collection.
     this.getContentPane().removeAll();
     dispose();
     System.gc();
  }

public static void main(String[] args)
{
  // This standalone launch has no owner and a blank title, so code_field keeps its single space.
  // Being modal, setVisible blocks until exit_proc disposes the dialog, and then the JVM exits.
  JDialog jd=new get_code_date(null, "", true);
  jd.setSize(400,250);
  jd.setLocation(300,300);
  jd.setVisible(true);
  System.exit(0);
}


}
