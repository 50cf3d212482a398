/*
 * A modal dialog that asks for a date range in two text fields and returns it through the static
 * fields rcvd and wrtd of pub_var. The constructor fills both fields with default dates, or with
 * the passed start date. A key listener on each field then builds a date over several Enter
 * presses: day first, then month, then year, each typed in front of the text already there. The
 * start field moves focus to the end field. The end field writes both texts to pub_var and closes
 * the dialog. Escape in either field clears both shared values and closes it.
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

/**
 * After setVisible returns on a modal instance, the caller reads pub_var.rcvd and pub_var.wrtd;
 * both are empty after Escape.
 */
public class get_2_date extends JDialog
{
 JPanel panel1 = new JPanel();
 JLabel jLabel2 = new JLabel();
 JLabel jLabel3 = new JLabel();
 JTextField rcvd_field = new JTextField(" ");
 JTextField wrtd_field = new JTextField(" ");
 JDialog inee = this;
 /**
  * Holds the start date passed to the constructor; jbInit reads it to choose the initial field
  * texts, so it must be set before jbInit runs.
  */
 String rcv_d="",wrt_d="";
 /**
  * The in argument decides the prefill: empty gives default dates, blanks give two empty fields,
  * any other text becomes the start date.
  */
 public get_2_date(Frame frame, String title, boolean modal,String in)
 {
  super(frame, title, modal);
  rcv_d=in;
  try
  {
   setDefaultCloseOperation( DISPOSE_ON_CLOSE );
   // Any exception from jbInit, such as a non-numeric year from datef, is only printed, so the
   // dialog can still appear partly filled.
   jbInit();
   pack();
  }
  catch(Exception ex)
  {
   ex.printStackTrace();
  }
 }
 private void jbInit() throws Exception
 {
  // The 400 by 100 layout matches the size that main gives the dialog.
  panel1.setLayout(new XYLayout(400,100));
  panel1.setBackground(pub_var.tosi);
  rcvd_field.setBackground(Color.white);
  wrtd_field.setBackground(Color.white);
  wrtd_field.setFont(pub_var.adad25);
  wrtd_field.setBorder(BorderFactory.createLineBorder(Color.black,1));
  rcvd_field.setFont(pub_var.adad25);
  rcvd_field.setBorder(BorderFactory.createLineBorder(Color.black,1));
  jLabel2.setText("\u0627\u0632 \u062a\u0627\u0631\u06cc\u062e");
  jLabel2.setFont(pub_var.times_Bold20);
  jLabel2.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
  jLabel3.setText("\u0627\u0644\u06cc");
  jLabel3.setFont(pub_var.times_Bold20);
  jLabel3.setHorizontalAlignment(SwingConstants.CENTER);
  // The x positions put the row in right-to-left order: first label, start field, middle label,
  // then the end field at the left edge.
  panel1.add(jLabel2,new XYConstraints(319, 20, 53, 28));
  panel1.add(rcvd_field,new XYConstraints(189, 20, 120, -1));
  panel1.add(jLabel3,new XYConstraints(154, 20, 29, 28));
  panel1.add(wrtd_field,new XYConstraints(18, 20, 120, -1));
  getContentPane().add(panel1, BorderLayout.CENTER);
  // Only a truly empty start value triggers the defaults; a string of spaces takes the else
  // branch.
  if(rcv_d.length()==0)
  {
   // The first four characters of get_dat are parsed as a year, minus one; for example "1402"
   // gives "1401/01/01".
   rcvd_field.setText(""+(Integer.valueOf(substr(new datef().get_dat(),1,4).trim()).intValue()-1)+"/01/01");
   if(pub_var.persian)
    wrtd_field.setText(""+substr(new datef().get_dat(),1,4)+"/12/30");
   else
    wrtd_field.setText(substr(new datee().datee(),1,10));
  }
  else
  {
   rcvd_field.setText(rcv_d);
   if(pub_var.persian)
    wrtd_field.setText(""+substr(new datef().get_dat(),1,4)+"/12/30");
   else
    wrtd_field.setText(substr(new datee().datee(),1,10));
   // Blank but non-empty input overrides the defaults just set, leaving both fields empty.
   if(rcv_d.trim().length()==0)
   {
    rcvd_field.setText("");
    wrtd_field.setText("");
   }              
  }
  // These counters live in the listener object, so part keeps its step between key presses and is
  // never reset back to 1.
  rcvd_field.addKeyListener(new KeyAdapter()
  {
   int sal=0,mah=0,roz=0,part=1,temp=0,str_len=0;
   String m="";
   public void keyPressed(KeyEvent e)
   {
    // Clearing the shared results before closing tells the caller the
    // dialog was cancelled.
    if(e.getKeyCode()==KeyEvent.VK_ESCAPE)
    {
     pub_var.rcvd="";
     pub_var.wrtd="";
     exit_proc();
    }
    if(e.getKeyCode()==KeyEvent.VK_ENTER)
    {
     // This length test runs before the step switch, so a prefilled or pasted full date of 8 or 10
     // characters skips all steps. Setting part to 4 matches no case.
     if(rcvd_field.getText().trim().length()==8 || rcvd_field.getText().trim().length()==10)
     {
      part=4;
      wrtd_field.requestFocus(true);
     }
     switch(part)
     {
      case 1:
       {
        // Empty or non-digit text is handled like a day above 31, and part stays 1.
        try { temp=Integer.valueOf(rcvd_field.getText().trim()); }
        catch (NumberFormatException ex) { temp=32; }
        if(temp>31)
        {
         rcvd_field.setText("");
         m="\u0628\u06cc\u0634\u062a\u0631 \u0627\u0632";
         m=m+" 31 ";
         m=m+"\u0631\u0648\u0632 \u0645\u0648\u0631\u062f \u0642\u0628\u0648\u0644 \u0646\u0645\u06cc\u0628\u0627\u0634\u062f";
         JDialog Conf_dlg = new peigam(null, "Invalid", m,true,295,230);
         Conf_dlg.setVisible(true);
         return;
        }
        // Parsing again cannot fail here, because the same text already parsed into temp above.
        roz=Integer.valueOf(rcvd_field.getText().trim());
        part=2;
        // Example: "5" becomes "/05" and "05" becomes "/05", so the day always takes three
        // characters after its slash.
        if(roz<10 && rcvd_field.getText().trim().length()==1)
         rcvd_field.setText("/0"+rcvd_field.getText().trim());
        else
         rcvd_field.setText("/"+rcvd_field.getText().trim());
        // Replacing the key code makes the text field treat this press as Home, so the caret goes
        // to the start, where the next part is typed.
        e.setKeyCode(KeyEvent.VK_HOME);
        return;
       }
      case 2:
       {
        m=rcvd_field.getText().trim();
        // The typed month length is the text length minus the three characters of "/dd"; for
        // "3/05" it is 1, for "12/05" it is 2.
        str_len=m.length()-3;mah=0;
        switch(str_len)
        {
         case 0:
          break;
         case 1:
           {
            // Example: "3/05" gives mah 3 and the text becomes "/03/05", ready for the year.
            mah=Integer.valueOf(substr(m,1,1));
            part=3;
            rcvd_field.setText("/0"+rcvd_field.getText().trim());
            e.setKeyCode(KeyEvent.VK_HOME);
            break;
           }
         case 2:
           {
            mah=Integer.valueOf(substr(m,1,2));
            // A month over 12 shows the message and leaves part at 2 and the text unchanged, so
            // the user can edit it and press Enter again.
            if(mah>12)
            {
             m="\u062a\u0639\u062f\u0627\u062f \u0645\u0627\u0647 \u062f\u0631 \u0633\u0627\u0644 \u0628\u06cc\u0634\u062a\u0631 \u0627\u0632";
             m=m+" 12 ";
             m=m+"\u0627\u0634\u062a\u0628\u0627\u0647 \u0645\u06cc\u0628\u0627\u0634\u062f";
             JDialog Conf_dlg = new peigam(null, "Invalid", m,true,295,230);
             Conf_dlg.setVisible(true);
             break;
            }
            part=3;
            rcvd_field.setText("/"+rcvd_field.getText().trim());
            e.setKeyCode(KeyEvent.VK_HOME);
            break;
           }
         default:
           {
            m="\u062a\u0639\u062f\u0627\u062f \u0645\u0627\u0647 \u062f\u0631 \u0633\u0627\u0644 \u0628\u06cc\u0634\u062a\u0631 \u0627\u0632";
            m=m+" 12 ";
            m=m+"\u0627\u0634\u062a\u0628\u0627\u0647 \u0645\u06cc\u0628\u0627\u0634\u062f";
            JDialog Conf_dlg = new peigam(null, "Invalid", m,true,295,230);
            Conf_dlg.setVisible(true);
            break;
           }
        }
       }
       break;
      // Case 2 ends with a break, so the year step runs on a later key press.
      // With "/03/05" the year length is 0 and nothing happens.
      case 3:
       {
        m=rcvd_field.getText().trim();
        // Six characters of "/mm/dd" are subtracted, so "1402/03/05" gives a year length of 4.
        str_len=m.length()-6;sal=0;
        switch(str_len)
        {
         case 0:
          break;
         case 2:
         case 4:
           {
            if(str_len==8)
             sal=Integer.valueOf(substr(m,1,2));
            else
             sal=Integer.valueOf(substr(m,1,4));
            part=4;
            e.setKeyCode(KeyEvent.VK_HOME);
            // Once the start date is complete, focus moves to the end field, whose own listener
            // starts at part 1.
            wrtd_field.requestFocus(true);
            break;
           }
         case 1:
         case 3:
           {
            m="\u0633\u0627\u0644 \u0627\u0634\u062a\u0628\u0627\u0647 \u0645\u06cc\u0628\u0627\u0634\u062f";
            JDialog Conf_dlg = new peigam(null, "Invalid", m,true,295,230);
            Conf_dlg.setVisible(true);
            break;
           }
         default:
           {
            JDialog Con_dlg = new peigam(null, "Invalid","\u0633\u0627\u0644 \u0627\u0634\u062a\u0628\u0627\u0647 \u0645\u06cc\u0628\u0627\u0634\u062f",true,295,230);
            Con_dlg.setVisible(true);
            break;
           }
        }
       }
     }
    }
   }
  });
  // Same stepwise entry as the start field, but a finished date here ends the dialog instead of
  // moving focus.
  wrtd_field.addKeyListener(new KeyAdapter()
  {
   int sal=0,mah=0,roz=0,part=1,temp=0,str_len=0;
   String m="";
   public void keyPressed(KeyEvent e)
   {
    if(e.getKeyCode()==KeyEvent.VK_ESCAPE)
    {
     pub_var.rcvd="";
     pub_var.wrtd="";
     exit_proc();
    }
    if(e.getKeyCode()==KeyEvent.VK_ENTER)
    {
     // A full 8 or 10 character end date commits at once; both texts are stored untrimmed, as the
     // fields hold them.
     if(wrtd_field.getText().trim().length()==8 || wrtd_field.getText().trim().length()==10)
     {
      part=4;
      pub_var.rcvd=rcvd_field.getText();
      pub_var.wrtd=wrtd_field.getText();
      exit_proc();
     }
     switch(part)
     {
      case 1:
       {
        try { temp=Integer.valueOf(wrtd_field.getText().trim()); }
        catch (NumberFormatException ex) { temp=32; }
        if(temp>31)
        {
         wrtd_field.setText("");
         m="\u0628\u06cc\u0634\u062a\u0631 \u0627\u0632";
         m=m+" 31 ";
         m=m+"\u0631\u0648\u0632 \u0645\u0648\u0631\u062f \u0642\u0628\u0648\u0644 \u0646\u0645\u06cc\u0628\u0627\u0634\u062f";
         JDialog Conf_dlg = new peigam(null, "Invalid", m,true,295,230);
         Conf_dlg.setVisible(true);
         return;
        }
        roz=Integer.valueOf(wrtd_field.getText().trim());
        part=2;
        if(roz<10 && wrtd_field.getText().trim().length()==1)
         wrtd_field.setText("/0"+wrtd_field.getText().trim());
        else
         wrtd_field.setText("/"+wrtd_field.getText().trim());
        e.setKeyCode(KeyEvent.VK_HOME);
        return;
       }
      case 2:
       {
        m=wrtd_field.getText().trim();
        str_len=m.length()-3;mah=0;
        switch(str_len)
        {
         case 0:
          break;
         case 1:
           {
            mah=Integer.valueOf(substr(m,1,1));
            part=3;
            wrtd_field.setText("/0"+wrtd_field.getText().trim());
            e.setKeyCode(KeyEvent.VK_HOME);
            break;
           }
         case 2:
           {
            mah=Integer.valueOf(substr(m,1,2));
            if(mah>12)
            {
             m="\u062a\u0639\u062f\u0627\u062f \u0645\u0627\u0647 \u062f\u0631 \u0633\u0627\u0644 \u0628\u06cc\u0634\u062a\u0631 \u0627\u0632";
             m=m+" 12 ";
             m=m+"\u0627\u0634\u062a\u0628\u0627\u0647 \u0645\u06cc\u0628\u0627\u0634\u062f";
             JDialog Conf_dlg = new peigam(null, "Invalid", m,true,295,230);
             Conf_dlg.setVisible(true);
             break;
            }
            part=3;
            wrtd_field.setText("/"+wrtd_field.getText().trim());
            e.setKeyCode(KeyEvent.VK_HOME);
            break;
           }
         default:
           {
            m="\u062a\u0639\u062f\u0627\u062f \u0645\u0627\u0647 \u062f\u0631 \u0633\u0627\u0644 \u0628\u06cc\u0634\u062a\u0631 \u0627\u0632";
            m=m+" 12 ";
            m=m+"\u0627\u0634\u062a\u0628\u0627\u0647 \u0645\u06cc\u0628\u0627\u0634\u062f";
            JDialog Conf_dlg = new peigam(null, "Invalid", m,true,295,230);
            Conf_dlg.setVisible(true);
            break;
           }
        }
       }
       break;
      case 3:
       {
        m=wrtd_field.getText().trim();
        str_len=m.length()-6;sal=0;
        switch(str_len)
        {
         case 0:
          break;
         case 2:
         case 4:
           {
            if(str_len==8)
             sal=Integer.valueOf(substr(m,1,2));
            else
             sal=Integer.valueOf(substr(m,1,4));
            part=4;
            e.setKeyCode(KeyEvent.VK_HOME);
            // Storing both fields here means the start field's text is taken as it stands, even if
            // its own steps were never finished.
            pub_var.rcvd=rcvd_field.getText();
            pub_var.wrtd=wrtd_field.getText();
            exit_proc();
            break;
           }
         case 1:
           {
            m="\u0633\u0627\u0644 \u0627\u0634\u062a\u0628\u0627\u0647 \u0645\u06cc\u0628\u0627\u0634\u062f";
            JDialog Conf_dlg = new peigam(null, "Invalid", m,true,295,230);
            Conf_dlg.setVisible(true);
            break;
           }
         default:
           {
            JDialog Con_dlg = new peigam(null, "Invalid","\u0633\u0627\u0644 \u0627\u0634\u062a\u0628\u0627\u0647 \u0645\u06cc\u0628\u0627\u0634\u062f",true,295,230);
            Con_dlg.setVisible(true);
            break;
           }
        }
       }
     }
    }
   }
  });
 }
 /**
  * Takes tol characters starting at the 1-based position beg; substr("1402/03/05",1,4) gives
  * "1402". A string shorter than beg+tol-1 throws StringIndexOutOfBoundsException.
  */
 static String substr(String in,int beg,int tol)
 {
  return in.substring(beg-1, beg+tol-1);
 }
 /**
  * The parent runs first so the normal window handling still happens; then the focus and close
  * cases are added.
  */
 protected void processWindowEvent(WindowEvent e)
 {
  super.processWindowEvent(e);
  switch(e.getID())
  {
   case WindowEvent.WINDOW_OPENED:
   {
    // Focus is requested on open so typing starts in the start field without a click.
    rcvd_field.requestFocus(true);
    break;
   }
   case WindowEvent.WINDOW_CLOSING:
   {
    // Closing from the title bar does not touch pub_var, so rcvd and wrtd keep whatever values
    // they held before.
    exit_proc();
    break;
   }
  }
 }
 /**
  * Removing the components and disposing ends the modal loop, so the caller's setVisible call
  * returns.
  */
 public void exit_proc()
 {
  getContentPane().removeAll();
  dispose();System.gc();
 } 
 /**
  * A standalone launcher that centres the dialog using pub_var.Scr_Size, shows it with an empty
  * start value, and ends the JVM once the dialog closes.
  */
 public static void main(String[] s)
 {
  JDialog jd=new get_2_date(null, "", true,"");
  jd.setSize(400,100);
  jd.setLocation((pub_var.Scr_Size.width-400)/2,(pub_var.Scr_Size.height-100)/2);
  jd.setVisible(true);
  System.exit(0);
 }
}
