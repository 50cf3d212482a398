/*
 * A modal Swing dialog edits one row of a QueryDataSet: an issue date in column "sodor", a due
 * date in "sarresid" and an amount in "mablagh". The constructor keeps the dataset and row index,
 * and jbInit lays out the fields, calls Read_to_var to load that row and attaches key listeners. A
 * date can be typed piece by piece (day, then month, then year, each Enter prefixing a slash),
 * while Enter on a full 8- or 10-character date moves straight on. F2, Esc, the two buttons and
 * window closing all end in exit_proc, which on save writes the fields back into the row. item_no
 * records which field should regain focus when the window is activated again, and sw carries
 * test_aghlam's verdict back to its callers.
 */
package first;

import com.borland.dx.sql.dataset.QueryDataSet;
import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import date_tools.code_pars;
import date_tools.peigam;

import java.awt.Color;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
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

import variables.pub_var;

public class baravat_dar_upd_sade extends JDialog
  {

  /**
   * Used both to show the loaded amount and to reformat typed amounts; its digit grouping follows
   * the default locale.
   */
  NumberFormat nf = NumberFormat.getInstance();

  /**
   * Out-flag of test_aghlam: each caller clears it, calls test_aghlam, then reads it.
   */
  boolean sw = false;

  /**
   * Reference to the dialog itself, so exit_proc and the anonymous listeners can hide and dispose
   * it.
   */
  JDialog inee = this;
  JLabel jLabel3 = new JLabel();
  /**
   * Starts as the first ten characters of pub_var.date_roz; jbInit and then Read_to_var replace
   * this text before the dialog is shown.
   */
  JTextField rcvd_field = new JTextField(substr(pub_var.date_roz,1,10));
  JLabel jLabel4 = new JLabel();
  /**
   * The single space trims to empty, so test_aghlam treats this field as unfilled until text is
   * loaded or typed.
   */
  JTextField wrtd_field = new JTextField(" ");
  JLabel jLabel11 = new JLabel();
  JTextField txt_mablagh = new JTextField(" ");
  JButton butt_enseraf = new JButton("انصراف = Esc");
  JButton butt_sabt = new JButton("ثبت = F2");

  /**
   * Dataset passed in by the caller; the dialog only moves its cursor to row_no, reads that row
   * and, on save, writes it.
   */
  QueryDataSet qs_new;

  boolean first_time = false;
  code_pars cp = new code_pars();
  /**
   * 1 = issue date, 2 = due date, 3 = amount; windowActivated reads it to refocus the matching
   * field, so error paths set it before showing a message dialog.
   */
  int item_no = 1;
  String last_sodor="";

  /**
   * Row index used by goToRow both when loading and when saving.
   */
  int row_no = 0;

  public baravat_dar_upd_sade(Frame frame, String title, boolean modal,QueryDataSet q,int i)
    {
    super(frame, title, modal);
    qs_new = q;
    row_no = i;

    // If jbInit throws, the trace is only printed and pack is skipped, so the caller still gets a
    // dialog object that may be partly built.
    try
      {
      setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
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
    this.getContentPane().setBackground(pub_var.tosi.darker().darker());

    jLabel3.setText(" تاریخ صدور");
    jLabel3.setForeground(Color.white);
    jLabel3.setFont(pub_var.times_plain20);
    jLabel3.setComponentOrientation(java.awt.ComponentOrientation.RIGHT_TO_LEFT);

    rcvd_field.setBackground(pub_var.tosi);
    rcvd_field.setFont(pub_var.adad25);
    // The caret is placed at the end of the initial text; the text is replaced right after.
    rcvd_field.setCaretPosition(rcvd_field.getText().length());
    rcvd_field.setBorder(BorderFactory.createLineBorder(Color.black,1));
    // Overwritten at the end of jbInit by Read_to_var, so the row's own issue date is what the
    // user sees.
    rcvd_field.setText(pub_var.rcvd);

    jLabel4.setText(" تاریخ سررسید");
    jLabel4.setForeground(Color.white);
    jLabel4.setFont(pub_var.times_plain20);
    jLabel4.setComponentOrientation(java.awt.ComponentOrientation.RIGHT_TO_LEFT);

    wrtd_field.setBackground(pub_var.tosi);
    wrtd_field.setCaretPosition(wrtd_field.getText().length());
    wrtd_field.setFont(pub_var.adad25);
    wrtd_field.setBorder(BorderFactory.createLineBorder(Color.black,1));

    jLabel11.setText(" مبلغ چک");
    jLabel11.setForeground(Color.white);
    jLabel11.setFont(pub_var.times_plain20);
    jLabel11.setComponentOrientation(java.awt.ComponentOrientation.RIGHT_TO_LEFT);

    txt_mablagh.setBackground(pub_var.tosi);
    txt_mablagh.setFont(pub_var.adad25);
    // The text is still the single space here, so position 1 is its end.
    txt_mablagh.setCaretPosition(1);
    txt_mablagh.setBorder(BorderFactory.createLineBorder(Color.black,1));

    butt_enseraf.setIcon(new ImageIcon(pub_var.source_path+"/images/undo.png"));
    butt_enseraf.setFont(pub_var.times_plain20);
    butt_enseraf.setBorder(BorderFactory.createRaisedBevelBorder());

    butt_sabt.setIcon(new ImageIcon(pub_var.source_path+"/images/sabt.png"));
    butt_sabt.setBorder(BorderFactory.createRaisedBevelBorder());
    butt_sabt.setFont(pub_var.times_plain20);

    // XYLayout places each component at absolute coordinates; labels at x=610 sit to the right of
    // their fields for right-to-left reading.
    getContentPane().setLayout(new XYLayout (400, 500));
    getContentPane().add(jLabel3,new XYConstraints(610,30,130,30));
    getContentPane().add(rcvd_field,new XYConstraints(450,30,160,31));

    getContentPane().add(jLabel4,new XYConstraints(200,30,130,30));
    getContentPane().add(wrtd_field,new XYConstraints(50,30,160,31));

    getContentPane().add(jLabel11,new XYConstraints(610,80,130,30));
    getContentPane().add(txt_mablagh,new XYConstraints(310,80,300,31));

    getContentPane().add(butt_enseraf,new XYConstraints(50,150,150,32));
    getContentPane().add(butt_sabt,new XYConstraints(600,150,130,32));

    // Runs after the fields are styled, so the row's values replace the defaults set above.
    Read_to_var();
    rcvd_field.addKeyListener(new java.awt.event.KeyAdapter()
      {
      // State kept by this listener across key presses: part is the next piece expected (1 day, 2
      // month, 3 year, 4 done) and is never reset, so once it reaches 4 the piecewise checks are
      // skipped for the rest of the dialog's life.
      int sal=0,mah=0,roz=0,part=1,temp=0,str_len=0;
      String m="";
      public void keyPressed(KeyEvent e)
        {
        // Up moves focus backwards, wrapping to the amount field.
        if (e.getKeyCode()==KeyEvent.VK_UP)
          {
          rcvd_field.setBackground(pub_var.tosi);
          txt_mablagh.setBackground(Color.yellow.darker());
          txt_mablagh.requestFocus(true);
          }
        // F2 saves only when test_aghlam finds all three fields non-blank; otherwise focus is kept
        // on this field.
        if(e.getKeyCode()==KeyEvent.VK_F2)
          {
          sw=false;
          test_aghlam();
          if(sw)
            {
            exit_proc(0);
            }
          else
            {
            item_no=1;
            JOptionPane.showMessageDialog(null,"تمامی اقلام پر نمیباشند");
            }
          }
        if(e.getKeyCode()==KeyEvent.VK_ESCAPE)
          {
          exit_proc(1);
          }
        if(e.getKeyCode()==KeyEvent.VK_ENTER)
          {
          // A full date such as 1402/03/05 (10 characters) or 02/03/05 (8) skips piecewise entry:
          // part becomes 4, so the switch below returns at its default case.
          if(rcvd_field.getText().trim().length()==8 || rcvd_field.getText().trim().length()==10)
            {
            part=4;
            rcvd_field.setBackground(pub_var.tosi);
            wrtd_field.setBackground(Color.yellow.darker());
            wrtd_field.requestFocus(true);
            }
          switch (part)
          {
          case 1: //روز
            // Part 1: the field holds only the day number, checked against 31.
            temp=Integer.valueOf(rcvd_field.getText().trim()).intValue();
            if (temp>31)
              {
              rcvd_field.setText("");
              m="بیشتر از";
              m+=" 31 ";
              m+="روز مورد قبول نمیباشد";
              JDialog Conf_dlg = new peigam(null,"Invalid",m,true,295,230);
              Conf_dlg.setVisible(true);
              item_no=1;
              return;
              }
            roz=Integer.valueOf(rcvd_field.getText().trim()).intValue();
            part=2;
            // A one-digit day is zero-padded: "5" becomes "/05", while "15" becomes "/15".
            if ((roz<10) && (rcvd_field.getText().trim().length()==1))
              {
              rcvd_field.setText("/"+"0"+rcvd_field.getText().trim());
              }
            else
              {
              rcvd_field.setText("/"+rcvd_field.getText().trim());
              }
            // Caret moves to the start
            e.setKeyCode(KeyEvent.VK_HOME);
            // The key code was turned into Home before the text field handles the event, so the
            // caret goes to the start and the month is typed in front of the slash.
            return;

          case 2:  //ماه
            m=rcvd_field.getText().trim();
            // str_len is the number of characters typed before the "/dd" already present: "3/05"
            // gives 1, "11/05" gives 2, and "/05" alone gives 0, which changes nothing.
            str_len=m.length()-3;
            mah=0;
            switch (str_len)
            {
            case 0:
              //Nothing
              break;

            case 1:
              mah=Integer.valueOf(substr(m,1,1)).intValue();
              part=3;
              // "3/05" becomes "/03/05", ready for the year to be typed in front.
              rcvd_field.setText("/"+"0"+rcvd_field.getText().trim());
              // Caret moves to the start
              e.setKeyCode(KeyEvent.VK_HOME);
              break;

            case 2:
              mah=Integer.valueOf(substr(m,1,2)).intValue();
              // A month above 12 leaves part at 2, so the next Enter re-checks the corrected
              // month.
              if (mah > 12)
              {
                m="تعداد ماه در سال بیشتر از";
                m+=" 12 ";
                m+="اشتباه میباشد";
                JDialog Conf_dlg = new peigam(null,"Invalid",m,true,295,230);
                Conf_dlg.setVisible(true);
                item_no=1;
                return;
              }
              part=3;
              rcvd_field.setText("/"+rcvd_field.getText().trim());
              // Caret moves to the start
              e.setKeyCode(KeyEvent.VK_HOME);
              break;

            // Three or more typed characters, or fewer characters than "/dd", land here.
            default:
              m="تعداد ماه در سال بیشتر از";
              m+=" 12 ";
              m+="اشتباه میباشد";
              JDialog Conf_dlg = new peigam(null,"Invalid",m,true,295,230);
              Conf_dlg.setVisible(true);
              item_no=1;
              break;
            }
            // Every month path returns, so the year code below runs only when part is 3.
            return;

          case 3:
            break;

          default:
            return;
          }

          //سال
          m=rcvd_field.getText().trim();
          // With "/mm/dd" (6 characters) at the end, str_len counts the year digits: "1402/03/05"
          // gives 4, "02/03/05" gives 2.
          str_len=m.length()-6;
          sal=0;

          switch (str_len)
          {
          case 0:
            // Nothing
            break;

          case 2:
          case 4:
            if (str_len==2)
              {
              sal=Integer.valueOf(substr(m,1,2)).intValue();
              }
            else
              {
              sal=Integer.valueOf(substr(m,1,4)).intValue();
              }
            // Year accepted: part becomes 4, the highlight and focus move to the due date and
            // item_no becomes 2.
            part=4;
            e.setKeyCode(KeyEvent.VK_HOME);
            rcvd_field.setBackground(pub_var.tosi);
            wrtd_field.setBackground(Color.yellow.darker());
            item_no=2;
            wrtd_field.requestFocus(true);
            break;

          // One or three year digits fall through to the invalid-year message.
          case 1:
             // no break;

          case 3:
            // no break;

          default:
            JDialog Con_dlg = new peigam(null,"Invalid","سال اشتباه میباشد",true,295,230);
            Con_dlg.setVisible(true);
            item_no=1;
            break;

          }
        }
        }
      });

    // Same piecewise entry as the issue-date listener, with its own part state, plus checks that
    // the issue date does not come after the due date.
    wrtd_field.addKeyListener(new java.awt.event.KeyAdapter()
      {
      int sal=0,mah=0,roz=0,part=1,temp=0,str_len=0;
      String m="";
      public void keyPressed(KeyEvent e)
        {
        if (e.getKeyCode()==KeyEvent.VK_UP)
          {
          wrtd_field.setBackground(pub_var.tosi);
          rcvd_field.setBackground(Color.yellow.darker());
          rcvd_field.requestFocus(true);
          }

        if(e.getKeyCode()==KeyEvent.VK_F2)
          {
          sw=false;
          test_aghlam();
          if(sw)
            {
            exit_proc(0);
            }
            else
            {
            JOptionPane.showMessageDialog(null,"تمامی اقلام پر نمیباشند");
            item_no=2;
            }
          }
        if(e.getKeyCode()==KeyEvent.VK_ESCAPE)
          {
          exit_proc(1);
          }
        if(e.getKeyCode()==KeyEvent.VK_ENTER)
          {
          if(wrtd_field.getText().trim().length()==8 || wrtd_field.getText().trim().length()==10)
            {
            // A plain string comparison; it orders dates correctly only when both share the same
            // zero-padded year/month/day layout, e.g. "1402/03/05" sorts before "1402/11/01".
            if (rcvd_field.getText().compareTo(wrtd_field.getText())>0)
              {
              JOptionPane.showMessageDialog(null,"تاریخ صدور بزرگتر از تاریخ سررسید میباشد");
              item_no=2;
              return;
              }
            part=4;
            // Both dates are shared through pub_var only after the order check passes.
            pub_var.rcvd=rcvd_field.getText();
            pub_var.wrtd=wrtd_field.getText();
            wrtd_field.setBackground(pub_var.tosi);
            txt_mablagh.setBackground(Color.yellow.darker());
            item_no=3;
            txt_mablagh.requestFocus();
            }

          switch (part)
            {
            case 1: //روز
              temp=Integer.valueOf(wrtd_field.getText().trim()).intValue();
              if (temp>31)
                {
                wrtd_field.setText("");
                m="بیشتر از";
                m+=" 31 ";
                m+="روز مورد قبول نمیباشد";
                JDialog Conf_dlg = new peigam(null,"Invalid",m,true,295,230);
                Conf_dlg.setVisible(true);
                item_no=2;
                return;
                }
              roz=Integer.valueOf(wrtd_field.getText().trim()).intValue();
              part=2;
              if ((roz<10) && (wrtd_field.getText().trim().length()==1))
                {
                wrtd_field.setText("/"+"0"+wrtd_field.getText().trim());
                }
              else
                {
                wrtd_field.setText("/"+wrtd_field.getText().trim());
                }
                // Caret moves to the start
                e.setKeyCode(KeyEvent.VK_HOME);
                return;

            case 2:  //ماه
              m=wrtd_field.getText().trim();
              str_len=m.length()-3;
              mah=0;
              switch (str_len)
              {
              case 0:
                //Nothing
                break;

              case 1:
                mah=Integer.valueOf(substr(m,1,1)).intValue();
                part=3;
                wrtd_field.setText("/"+"0"+wrtd_field.getText().trim());
                // Caret moves to the start
                e.setKeyCode(KeyEvent.VK_HOME);
                break;

              case 2:
                mah=Integer.valueOf(substr(m,1,2)).intValue();
                // Unlike the issue date, an out-of-range month leaves by break, but the return
                // after the inner switch still ends the handler and keeps part at 2.
                if (mah > 12)
                {
                  m="تعداد ماه در سال بیشتر از";
                  m+=" 12 ";
                  m+="اشتباه میباشد";
                  JDialog Conf_dlg = new peigam(null,"Invalid",m,true,295,230);
                  Conf_dlg.setVisible(true);
                  item_no=2;
                  break;
                }
                part=3;
                wrtd_field.setText("/"+wrtd_field.getText().trim());
                // Caret moves to the start
                e.setKeyCode(KeyEvent.VK_HOME);
                break;

              default:
                m="تعداد ماه در سال بیشتر از";
                m+=" 12 ";
                m+="اشتباه میباشد";
                JDialog Conf_dlg = new peigam(null,"Invalid",m,true,295,230);
                Conf_dlg.setVisible(true);
                item_no=2;
                break;
              }
              return;

            case 3:
              break;

            default:
              return;
            }

          //سال
          m=wrtd_field.getText().trim();
          str_len=m.length()-6;
          sal=0;

          switch (str_len)
          {
          case 0:
            // Nothing
            break;

          case 2:
          case 4:
            // The same order check is repeated before a year is accepted.
            if (rcvd_field.getText().compareTo(wrtd_field.getText())>0)
              {
              JOptionPane.showMessageDialog(null,"تاریخ صدور بزرگتر از تاریخ سررسید میباشد");
              item_no=2;
              return;
              }
            if (str_len==2)
              {
              sal=Integer.valueOf(substr(m,1,2)).intValue();
              }
            else
              {
              sal=Integer.valueOf(substr(m,1,4)).intValue();
              }
            part=4;
            e.setKeyCode(KeyEvent.VK_HOME);
              // The dates are shared through pub_var as on the full-date path above.
              pub_var.rcvd=rcvd_field.getText();
              pub_var.wrtd=wrtd_field.getText();
              wrtd_field.setBackground(pub_var.tosi);
              txt_mablagh.setBackground(Color.yellow.darker());
              item_no=3;
              txt_mablagh.requestFocus();
            break;

          case 1:
             // no break;

          case 3:
            // no break;

          default:
            JDialog Con_dlg = new peigam(null,"Invalid","سال اشتباه میباشد",true,295,230);
            Con_dlg.setVisible(true);
            item_no=2;
            break;

          }
          }
          }
        });

    // Amount keys: F2 validates and saves, Enter reformats and wraps focus to the issue date, Up
    // goes back to the due date, Esc cancels.
    txt_mablagh.addKeyListener(new java.awt.event.KeyAdapter()
      {
      public void keyPressed(KeyEvent e)
        {
        switch(e.getKeyCode())
          {
          case KeyEvent.VK_F2:
            sw=false;
            test_aghlam();
            if(sw)
              {
              try
                {
                // The text goes through pub_var.remove_kama, is parsed as a double and reformatted
                // with nf before exit_proc, e.g. "1500000" shows as "1,500,000" under a
                // comma-grouping locale; exit_proc then parses it again into a BigDecimal.
                txt_mablagh.setText(nf.format(Double.valueOf(pub_var.remove_kama(txt_mablagh.getText().trim())).doubleValue()));
                exit_proc(0);
                }
              catch (NumberFormatException ex2)
                {
                // A non-numeric amount clears the field and keeps the dialog open, with item_no
                // pointing at the amount.
                sw=false;
                txt_mablagh.setText(" ");
                item_no=3;
                JOptionPane.showMessageDialog(null,
                  "به جز عدد کاراکتر دیگری مورد قبول نیست");
                }
              }
              else
              {
              JOptionPane.showMessageDialog(null,"تمامی اقلام پر نمیباشند");
              item_no=3;
              }
            break;

          case KeyEvent.VK_ESCAPE:
            exit_proc(1);
            break;
          case KeyEvent.VK_ENTER:

            try
              {
              // Same parse as on F2; on failure the break leaves before focus moves on.
              txt_mablagh.setText(nf.format(Double.valueOf(pub_var.remove_kama(txt_mablagh.getText().trim())).doubleValue()));
              }
            catch (NumberFormatException ex3)
              {
              txt_mablagh.setText(" ");
              item_no=3;
              JOptionPane.showMessageDialog(null,
                "به جز عدد کاراکتر دیگری مورد قبول نیست");
              break;
              }

            // After a valid amount, focus wraps to the issue date and item_no is set to match.
            txt_mablagh.setBackground(pub_var.tosi);
            rcvd_field.setBackground(Color.yellow.darker());
            item_no=1;
            rcvd_field.requestFocus(true);
            break;

          case KeyEvent.VK_UP:
            txt_mablagh.setBackground(pub_var.tosi);
            wrtd_field.setBackground(Color.yellow.darker());
            wrtd_field.requestFocus(true);
            break;
          }
        }
      });

    // Save button: the same completeness check as F2 but without reformatting the amount; on
    // failure item_no points back to the issue date.
    butt_sabt.addActionListener(new ActionListener()
      {
      public void actionPerformed(ActionEvent e)
        {
        sw=false;
        test_aghlam();
        if(sw)
          {
          exit_proc(0);
          }
        else
          {
          JOptionPane.showMessageDialog(null,"تمامی اقلام پر نمیباشند");
          item_no=1;
          }
        }
      });

    butt_enseraf.addActionListener(new ActionListener()
      {
      public void actionPerformed(ActionEvent e)
        {
        exit_proc(1);
        }
      });
      // Closing the window counts as cancel.
      addWindowListener(new WindowAdapter()
      {
      public void windowClosing(WindowEvent e)
        {
        exit_proc(1);
        }
      // Restores focus when the dialog is activated again, e.g. after a peigam or JOptionPane
      // message closes.
      public void windowActivated(WindowEvent e)
        {
        switch (item_no)
          {
          case 1:
            rcvd_field.requestFocus(true);
          break;

          case 2:
            wrtd_field.requestFocus(true);
          break;

          case 3:
            txt_mablagh.requestFocus(true);
          break;
          }
        }
      });
    }
// بخش برنامه
  static String substr(String in, int beg, int tol)
    {
    // Takes a 1-based start and a length: substr("1402/03/05",1,4) is "1402"; String.substring
    // throws StringIndexOutOfBoundsException when in is shorter than beg+tol-1.
    return in.substring(beg-1,beg+tol-1);
    }

  /**
   * Sets sw to true only when all three fields have non-blank text after trimming; the format of
   * the text is not checked.
   */
  void test_aghlam()
    {
    sw=true;
    if (rcvd_field.getText().trim().length()==0)
      {
      sw =false;
      }
    if (wrtd_field.getText().trim().length()==0)
      {
      sw =false;
      }
    if (txt_mablagh.getText().trim().length()==0)
      {
      sw =false;
      }
    }


   private void Read_to_var()
     {
       // Positions the dataset cursor on the row to edit before its columns are read.
       qs_new.goToRow(row_no);
       rcvd_field.setText(qs_new.getString("sodor"));
       wrtd_field.setText(qs_new.getString("sarresid"));
       // The BigDecimal's string form is parsed as a Double and shown with nf, e.g. 2500000 shows
       // as 2,500,000 under comma grouping.
       txt_mablagh.setText(nf.format(Double.valueOf(qs_new.getBigDecimal("mablagh").toString())));
      }

  /**
   * kodom 0 saves the edited values into row row_no; any other value cancels; either way the
   * dialog is hidden and disposed.
   */
  public void exit_proc(int kodom)
      {
        try
          {
          if (kodom==0) //if  ok is pushed
            {
              // Non-numeric text throws NumberFormatException here, before the row is changed; the
              // catch then shows the message and closes.
              BigDecimal xx = new BigDecimal(pub_var.remove_kama(txt_mablagh.getText().trim()));
              // Column writes go to the current row, so the cursor is moved back to row_no first.
              qs_new.goToRow(row_no);
              pub_var.new_upd_del = 1;
              // A row already marked "+" keeps that mark; any other row is marked "*".
              if (qs_new.getString("tagir").compareToIgnoreCase("+") == 0)
                qs_new.setString("tagir","+");
              else
                qs_new.setString("tagir","*");
              qs_new.setString("tike", " ");
              // Only the issue date is copied to pub_var here; the due-date listener copies both
              // dates when it accepts a due date.
              pub_var.rcvd = rcvd_field.getText();
              qs_new.setString("sodor",rcvd_field.getText());
              qs_new.setString("sarresid",wrtd_field.getText());
              // The stored amount is the BigDecimal parsed at the top, not the nf-formatted text
              // shown in the field.
              qs_new.setBigDecimal("mablagh",xx);
            }
          }
          catch (Exception ex)
            {
            // Any failure while saving is shown as the exception's message, and the dialog then
            // closes with no chance to retry.
            JOptionPane.showMessageDialog(null,ex.getMessage());
            inee.setVisible(false);
            inee.dispose();
          }
        // Reached on both the save and cancel paths.
        inee.setVisible(false);
        inee.dispose();
        System.gc ();
      }
  }
