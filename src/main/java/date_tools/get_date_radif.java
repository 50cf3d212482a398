/*
 * Collects a date range and a number range from the keyboard and leaves them in static fields of
 * pub_var for whoever opened the dialog. The constructor clears the shared results, then jbInit
 * lays out four text fields and gives each its own key listener. Enter moves focus from the
 * from-date to the to-date, the from-number and the to-number, and Enter in the last field closes
 * the dialog. Escape in any field clears the shared results and closes it. Each date listener
 * keeps its own step counter, so one date is built up over several Enter presses.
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
import javax.swing.SwingConstants;

import variables.pub_var;

public class get_date_radif extends JDialog {
  JPanel panel1 = new JPanel();
  JLabel jLabel2 = new JLabel();
  JLabel jLabel3 = new JLabel();
  JTextField rcvd_field = new JTextField(" ");
  JTextField wrtd_field = new JTextField(" ");
  JLabel jLabel4 = new JLabel();
  JLabel jLabel5 = new JLabel();
  JTextField sh1 = new JTextField(" ");
  JTextField sh2 = new JTextField(" ");
  JDialog inee;

//Construct the dialog
  public get_date_radif(Frame frame, String title, boolean modal) {
    super(frame, title, modal);
    inee = this;
    // The shared results are reset before any input, so a caller reading pub_var after the dialog
    // closes sees empty dates and zero numbers unless the user completed the matching fields.
    pub_var.rcvd = "";
    pub_var.wrtd = "";
    pub_var.radif1 = 0;
    pub_var.radif2 = 0;
    pub_var.vaziat = 0;
    try {
       setDefaultCloseOperation(DISPOSE_ON_CLOSE);
       jbInit();
       this.pack();
    }
    catch (Exception exception) {
       // A failure while building the components is printed and not rethrown, so the constructor
       // still returns a dialog.
       exception.printStackTrace();
    }
  }
  //Component initialization
  private void jbInit() throws Exception  {
    panel1.setLayout(new XYLayout(420, 250));
    panel1.setBackground(pub_var.tosi);
    rcvd_field.setBackground(Color.white);
    rcvd_field.setFont(pub_var.adad25);
    rcvd_field.setBorder(BorderFactory.createLineBorder(Color.black, 1));
    wrtd_field.setBackground(Color.white);
    wrtd_field.setFont(pub_var.adad25);
    wrtd_field.setBorder(BorderFactory.createLineBorder(Color.black, 1));
    sh1.setBackground(Color.white);
    sh1.setFont(pub_var.adad25);
    sh1.setBorder(BorderFactory.createLineBorder(Color.black, 1));
    sh2.setBackground(Color.white);
    sh2.setFont(pub_var.adad25);
    sh2.setBorder(BorderFactory.createLineBorder(Color.black, 1));
    jLabel2.setText("از تاریخ");
    jLabel2.setFont(pub_var.times_Bold20);
    jLabel2.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
    jLabel3.setText("تا");
    jLabel3.setFont(pub_var.times_Bold20);
    jLabel3.setHorizontalAlignment(SwingConstants.CENTER);
    jLabel4.setText("از شماره");
    jLabel4.setFont(pub_var.times_Bold20);
    jLabel4.setHorizontalAlignment(SwingConstants.CENTER);
    jLabel5.setText("الی");
    jLabel5.setFont(pub_var.times_Bold20);
    jLabel5.setHorizontalAlignment(SwingConstants.CENTER);

    // Positions are absolute pixel coordinates. Labels sit on the right and each range reads right
    // to left, with the start field placed to the right of its end field.
    panel1.add(jLabel2, new XYConstraints(319, 20, 53, 28));
    panel1.add(rcvd_field, new XYConstraints(201, 20, 108, -1));
    panel1.add(jLabel3, new XYConstraints(154, 20, 29, 28));
    panel1.add(wrtd_field, new XYConstraints(30, 20, 108, -1));
    panel1.add(jLabel4, new XYConstraints(319, 70, 63, 28));
    panel1.add(sh1, new XYConstraints(201, 70, 108, -1));
    panel1.add(jLabel5, new XYConstraints(154, 70, 29, 28));
    panel1.add(sh2, new XYConstraints(30, 70, 108, -1));
    this.getContentPane().add(panel1, BorderLayout.CENTER);

    // Day, month and year are entered one after another, each new part in front of the previous ones
    rcvd_field.addKeyListener(new java.awt.event.KeyAdapter() {
      // This state belongs to this field alone and survives between key presses. part is the next
      // step to handle: 1 day, 2 month, 3 year, 4 finished. No code sets part back to 1, so after
      // finishing, Enter only re-runs the length check below.
      int sal = 0, mah = 0, roz = 0, part = 1,
        temp=0, str_len = 0;
      String m = "";
      public void keyPressed(KeyEvent e) {
        // Escape clears every shared result, vaziat included, and closes the dialog. The Enter
        // test that follows does not match, so nothing else runs for this key.
        if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
          pub_var.rcvd = "";
          pub_var.wrtd = "";
          pub_var.radif1 = 0;
          pub_var.radif2 = 0;
          pub_var.vaziat = 0;
          exit_proc();
        }
        if (e.getKeyCode()==KeyEvent.VK_ENTER) {
          // A text of 8 characters (yy/mm/dd) or 10 (yyyy/mm/dd), or a blank field, skips the step
          // sequence. part becomes 4, so the switch below does nothing, and focus passes to the
          // to-date field. The fields start as a single space, so pressing Enter on an untouched
          // field moves straight on.
          if (((rcvd_field.getText().trim().length() == 8) ||
               (rcvd_field.getText().trim().length() == 0)) ||
                 (rcvd_field.getText().trim().length() == 10)) {
            part = 4;
            rcvd_field.setBackground(Color.white);
            wrtd_field.setBackground(Color.yellow.darker());
            wrtd_field.requestFocus(true);
          }
          switch (part) {
            case 1 :
              try {
                // Step 1 reads the whole trimmed text as the day. Non-numeric input empties the
                // field and returns, so the next Enter retries step 1.
                temp = Integer.valueOf(rcvd_field.getText().trim()).intValue();
              } catch (NumberFormatException ex) {
                rcvd_field.setText("");
                return;
              }
              // A day above 31 empties the field and shows the day-limit message through peigam.
              // The step stays at 1.
              if (temp > 31) {
                rcvd_field.setText("");
                m = "";
                m = "بیشتر از";
                m += " 31 ";
                m += "روز مورد قبول نمیباشد";
                JDialog Conf_dlg = new peigam(null, "Invalid",
                                             m, true, 295, 230);
                Conf_dlg.setVisible(true);
                return;
              }
              roz = Integer.valueOf(rcvd_field.getText().trim()).intValue();
              part = 2;
              // A leading slash is added in front of the day, so the month can be typed before it.
              // For example "5" becomes "/05" and "12" becomes "/12".
              if ((roz < 10) && (rcvd_field.getText().trim().length() == 1))
                rcvd_field.setText("/0"+ rcvd_field.getText().trim());
              else
                rcvd_field.setText("/"+ rcvd_field.getText().trim());
              // This Enter is turned into a Home key press. Later handling of the same event
              // therefore sees Home and heads to the start of the text, where the next part is
              // typed.
              e.setKeyCode(KeyEvent.VK_HOME);
              return;
            case 2 :
              m = rcvd_field.getText().trim();
              // str_len counts the characters typed in front of the three-character "/dd". For
              // example "11/05" (length 5) gives 2 and "3/05" gives 1.
              str_len=m.length()-3;
              mah = 0;
              switch (str_len) {
                case 2 :
                  // The first two characters are the month, e.g. "11" from "11/05".
                  mah = Integer.valueOf(substr(m,1,2)).intValue();
                  // On this error the text is left as typed and part stays 2, so the user can
                  // correct the month and press Enter again.
                  if (mah > 12) {
                    m = "";
                    m = "تعداد ماه در سال بیشتر از";
                    m += " 12 ";
                    m += "اشتباه میباشد";
                    JDialog Conf_dlg = new peigam(null, "Invalid",
                                             m, true, 295, 230);
                    Conf_dlg.setVisible(true);
                    break;
                  }
                  // On the same Enter, execution continues through case 0, and the break after
                  // this switch keeps it out of case 3.
                  part=3;
                  rcvd_field.setText("/"+ rcvd_field.getText().trim());
                  e.setKeyCode(KeyEvent.VK_HOME);
                case 0 :
                  break;
                case 1 :
                  // A one-digit month is padded with a zero, e.g. "3/05" becomes "/03/05", so the
                  // year can be typed in front.
                  mah = Integer.valueOf(substr(m,1,1)).intValue();
                  part=3;
                  rcvd_field.setText("/0"+ rcvd_field.getText().trim());
                  e.setKeyCode(KeyEvent.VK_HOME);
                  break;
                // Three or more characters in front of the day, or a text shorter than three
                // characters, gives the month message and keeps step 2.
                default :
                  m = "";
                  m = "تعداد ماه در سال بیشتر از";
                  m += " 12 ";
                  m += "اشتباه میباشد";
                  JDialog Conf_dlg = new peigam(null, "Invalid",
                                             m, true, 295, 230);
                  Conf_dlg.setVisible(true);
                  break;
              }
              break;
            case 3 :
              m = rcvd_field.getText().trim();
              // str_len now counts the characters in front of the six-character "/mm/dd". For
              // example "1402/11/05" gives 4 and "02/11/05" gives 2.
              str_len=m.length()-6;
              sal = 0;
              switch (str_len) {
                case 2 :
                  // The year is read from the first four characters. The fields are recoloured and
                  // focus moves to the to-date field, as in the full-length check at the top.
                  sal = Integer.valueOf(substr(m,1,4)).intValue();
                  part=4;
                  e.setKeyCode(KeyEvent.VK_HOME);
                  rcvd_field.setBackground(Color.white);
                  wrtd_field.setBackground(Color.yellow.darker());
                  wrtd_field.requestFocus(true);
                  break;
                case 4 :
                  sal = Integer.valueOf(substr(m,1,4)).intValue();
                  part=4;
                  e.setKeyCode(KeyEvent.VK_HOME);
                  rcvd_field.setBackground(Color.white);
                  wrtd_field.setBackground(Color.yellow.darker());
                  wrtd_field.requestFocus(true);
                case 0 :
                  break;
                // A year of one or three characters, for example "402/11/05" (str_len 3), shows
                // the year message and part stays 3. With nothing typed in front (case 0), the
                // step simply waits.
                case 1 :
                    m = "";
                    m = "سال اشتباه میباشد";
                    JDialog Conf_dlg = new peigam(null, "Invalid",
                                               m, true, 295, 230);
                    Conf_dlg.setVisible(true);
                    break;
                case 3 :
                    m = "";
                    m = "سال اشتباه میباشد";
                    JDialog Conf_dlg1 = new peigam(null, "Invalid",
                                               m, true, 295, 230);
                    Conf_dlg1.setVisible(true);
                    break;
                default :
                  JDialog Con_dlg = new peigam(null, "Invalid",
                                             "سال اشتباه میباشد", true, 295, 230);
                  Con_dlg.setVisible(true);
                  break;
              }
            default : break;
          }//end switch
        }//end if enter
      }//end keypressed
    });//end keylistener

    // This listener repeats the from-date steps for the to-date field. The differences are that
    // finishing also publishes both dates and moves focus to sh1, and that Escape here leaves
    // vaziat untouched.
    wrtd_field.addKeyListener(new java.awt.event.KeyAdapter() {
      int sal = 0, mah = 0, roz = 0, part = 1,
        temp=0, str_len = 0;
      String m = "";
      public void keyPressed(KeyEvent e) {
        if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
          pub_var.rcvd = "";
          pub_var.wrtd = "";
          pub_var.radif1 = 0;
          pub_var.radif2 = 0;
          exit_proc();
        }
        if (e.getKeyCode()==KeyEvent.VK_ENTER) {
          if (((wrtd_field.getText().trim().length() == 8) ||
               (wrtd_field.getText().trim().length() == 0)) ||
                 (wrtd_field.getText().trim().length() == 10)) {
            part = 4;
            // Only this listener writes the dates to pub_var, so the from-date is published only
            // when the to-date is finished. The stored text is not trimmed, e.g. " " for an
            // untouched field.
            pub_var.rcvd = rcvd_field.getText();
            pub_var.wrtd = wrtd_field.getText();
            wrtd_field.setBackground(Color.white);
            sh1.setBackground(Color.yellow.darker());
            sh1.requestFocus(true);
          }
          switch (part) {
            case 1 :
              try {
                temp = Integer.valueOf(wrtd_field.getText().trim()).intValue();
              } catch (NumberFormatException ex) {
                wrtd_field.setText("");
                return;
              }
              if (temp > 31) {
                wrtd_field.setText("");
                m = "";
                m = "بیشتر از";
                m += " 31 ";
                m += "روز مورد قبول نمیباشد";
                JDialog Conf_dlg = new peigam(null, "Invalid",
                                             m, true, 295, 230);
                Conf_dlg.setVisible(true);
                return;
              }
              roz = Integer.valueOf(wrtd_field.getText().trim()).intValue();
              part = 2;
              if ((roz < 10) && (wrtd_field.getText().trim().length() == 1))
                wrtd_field.setText("/0"+ wrtd_field.getText().trim());
              else
                wrtd_field.setText("/"+ wrtd_field.getText().trim());
              e.setKeyCode(KeyEvent.VK_HOME);
              return;
            case 2 :
              // The month step works exactly as in the from-date listener: one digit is padded
              // with a zero, two digits are checked against 12, and anything else shows the month
              // message.
              m = wrtd_field.getText().trim();
              str_len=m.length()-3;
              mah = 0;
              switch (str_len) {
                case 2 :
                  mah = Integer.valueOf(substr(m,1,2)).intValue();
                  if (mah > 12) {
                    m = "";
                    m = "تعداد ماه در سال بیشتر از";
                    m += " 12 ";
                    m += "اشتباه میباشد";
                    JDialog Conf_dlg = new peigam(null, "Invalid",
                                               m, true, 295, 230);
                    Conf_dlg.setVisible(true);
                    break;
                  }
                  part=3;
                  wrtd_field.setText("/"+ wrtd_field.getText().trim());
                  e.setKeyCode(KeyEvent.VK_HOME);
                case 0 :
                  break;
                case 1 :
                  mah = Integer.valueOf(substr(m,1,1)).intValue();
                  part=3;
                  wrtd_field.setText("/0"+ wrtd_field.getText().trim());
                  e.setKeyCode(KeyEvent.VK_HOME);
                  break;
                default :
                  m = "";
                  m = "تعداد ماه در سال بیشتر از";
                  m += " 12 ";
                  m += "اشتباه میباشد";
                  JDialog Conf_dlg = new peigam(null, "Invalid",
                                             m, true, 295, 230);
                  Conf_dlg.setVisible(true);
                  break;
              }
              break;
            case 3 :
              // The year step works as in the from-date listener. A successful year also copies
              // both field texts into pub_var before focus moves on.
              m = wrtd_field.getText().trim();
              str_len=m.length()-6;
              sal = 0;
              switch (str_len) {
                case 2 :
                  sal = Integer.valueOf(substr(m,1,4)).intValue();
                  part=4;
                  e.setKeyCode(KeyEvent.VK_HOME);
                  pub_var.rcvd = rcvd_field.getText();
                  pub_var.wrtd = wrtd_field.getText();
                  wrtd_field.setBackground(Color.white);
                  sh1.setBackground(Color.yellow.darker());
                  sh1.requestFocus(true);
                  break;
                case 4 :
                {
                  sal = Integer.valueOf(substr(m,1,4)).intValue();
                  part=4;
                  e.setKeyCode(KeyEvent.VK_HOME);
                  pub_var.rcvd = rcvd_field.getText();
                  pub_var.wrtd = wrtd_field.getText();
                  wrtd_field.setBackground(Color.white);
                  sh1.setBackground(Color.yellow.darker());
                  sh1.requestFocus(true);
                }
                case 0 :
                  break;
                case 1 :
                    m = "";
                    m = "سال اشتباه میباشد";
                    JDialog Conf_dlg = new peigam(null, "Invalid",
                                               m, true, 295, 230);
                    Conf_dlg.setVisible(true);
                    break;
                case 3 :
                    m = "";
                    m = "سال اشتباه میباشد";
                    JDialog Conf_dlg1 = new peigam(null, "Invalid",
                                               m, true, 295, 230);
                    Conf_dlg1.setVisible(true);
                    break;
                default :
                  JDialog Con_dlg = new peigam(null, "Invalid",
                                             "سال اشتباه میباشد", true, 295, 230);
                  Con_dlg.setVisible(true);
                  break;
              }
            default : break;
          }//end switch
        }//end if enter
      }//end keypressed
    });//end keylistener

    sh1.addKeyListener(new java.awt.event.KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
          pub_var.rcvd = "";
          pub_var.wrtd = "";
          pub_var.radif1 = 0;
          pub_var.radif2 = 0;
          exit_proc();
        }
        if (e.getKeyCode()==KeyEvent.VK_ENTER) {
          // A blank field leaves radif1 at its current value, 0 after the constructor, and still
          // moves on. A non-numeric entry empties the field and keeps focus here.
          if (sh1.getText().trim().length() > 0) {
            try {
              pub_var.radif1 = Integer.valueOf(sh1.getText().trim()).intValue();
            } catch (NumberFormatException ex) {
              sh1.setText("");
              return;
            }
          }
          sh1.setBackground(Color.white);
          sh2.setBackground(Color.yellow.darker());
          sh2.requestFocus(true);
        }
      }
      public void keyTyped(KeyEvent e) {
      }
      public void keyReleased(KeyEvent e) {
      }
    });

    // The to-number field is the last stop: Enter stores radif2 and closes the dialog, which ends
    // input.
    sh2.addKeyListener(new java.awt.event.KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
          pub_var.rcvd = "";
          pub_var.wrtd = "";
          pub_var.radif1 = 0;
          pub_var.radif2 = 0;
          exit_proc();
        }
        if (e.getKeyCode()==KeyEvent.VK_ENTER) {
          // Parsing follows sh1, e.g. " 250 " stores 250. A blank field keeps radif2 unchanged,
          // and a non-numeric entry empties the field without closing.
          if (sh2.getText().trim().length() > 0) {
            try {
              pub_var.radif2 = Integer.valueOf(sh2.getText().trim()).intValue();
            } catch (NumberFormatException ex) {
              sh2.setText("");
              return;
            }
          }
          sh2.setBackground(Color.white);
          // The caller reads the shared values once the dialog has been disposed here.
          exit_proc();
        }
      }
      public void keyTyped(KeyEvent e) {
      }
      public void keyReleased(KeyEvent e) {
      }
    });
  }

  /**
   * Takes a 1-based start position and a length. For example substr("1402/11/05", 1, 4) gives
   * "1402". String.substring throws an IndexOutOfBoundsException when the text is shorter than beg
   * + tol - 1.
   */
  static String substr(String in, int beg, int tol) {
    return (in.substring(beg - 1, beg + tol - 1));
  }//end func

  protected void processWindowEvent(WindowEvent e) {
    // The superclass handler runs first, so the default close operation applies before the cases
    // below.
    super.processWindowEvent(e);
    switch (e.getID()) {
      case WindowEvent.WINDOW_OPENED : {
        // On opening, the from-date field is highlighted and focused, so typing starts with the
        // day of the first date.
        rcvd_field.setBackground(Color.yellow.darker());
        rcvd_field.requestFocus(true);
        break;
      }
      case WindowEvent.WINDOW_CLOSING :
        exit_proc();
        break;
    }//end switch
  }

  public void exit_proc() {
    // Called for Escape in any field, for Enter in the last field and for window closing. It
    // empties the content pane, disposes the dialog and then asks the JVM to run garbage
    // collection.
    this.getContentPane().removeAll();
    this.dispose();
    System.gc();
  }//end func
}//end class
