/*
 * Shows a dialog where the user enters filters for a query on the asnad table: an account code
 * range, a date range, a text to find in sharh, an amount range and a document number range. Enter
 * passes focus from field to field in a fixed ring and marks the current field with a darker
 * yellow background. Some fields check or complete their input on the way. Esc, F2 and the two
 * buttons all end in exit_proc, which on confirm builds a select statement from the non-empty
 * fields and on cancel leaves it empty. The statement goes to pub_var.temp_str before the dialog
 * is disposed, and the end date field also copies both dates into pub_var.rcvd and pub_var.wrtd.
 */
package date_tools;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import first.def_kala;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.ComponentOrientation;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import variables.pub_var;

/**
 * Each filter field has a label placed to its right on an absolute-position panel. exit_proc fixes
 * which query column each field is matched against.
 */
public class get_all_para extends JDialog {
  JPanel panel1 = new JPanel();
  JLabel jLabel1_1 = new JLabel();
  JLabel jLabel1_2 = new JLabel();
  JLabel jLabel2 = new JLabel();
  JLabel jLabel3 = new JLabel();

 JLabel jLabel5 = new  JLabel();
 /**
  * Start and end of the account code range, matched against hesabno. The single space they start
  * with lets jbInit set the caret to position 1.
  */
 JTextField code_field1 = new JTextField(" ");
 JTextField code_field2 = new JTextField(" ");

 /**
  * Start and end dates of the range on tarykh. Each has its own key listener that assembles a date
  * typed part by part.
  */
 JTextField rcvd_field = new JTextField(" ");
 JTextField wrtd_field = new JTextField(" ");
  /**
   * Text searched for anywhere inside sharh with a like pattern. jbInit empties its initial space.
   */
  JTextField txt_sh = new JTextField(" ");

  /**
   * Amount range, applied to both mab_bes and mab_bed in exit_proc.
   */
  JLabel lbl_mab1 = new JLabel();
  JTextField txt_mab1 = new JTextField(" ");
  JLabel lbl_mab2 = new JLabel();
  JTextField txt_mab2 = new JTextField(" ");

  /**
   * Document number range, applied to sanadno.
   */
  JLabel lbl_san1 = new JLabel();
  JTextField txt_san1 = new JTextField(" ");
  JLabel lbl_san2 = new JLabel();
  JTextField txt_san2 = new JTextField(" ");

  JDialog inee=this;
  /**
   * Shared parser that the F1 branches use to standardize a code before splitting it. The Enter
   * branches create fresh code_pars objects instead.
   */
  code_pars cod_pars=new code_pars();


  /**
   * Cancel button: calls exit_proc(-1), as Esc does in the fields.
   */
  JButton butt_enseraf = new  JButton("انصراف = Esc" ) ;
  /**
   * Confirm button: calls exit_proc(0), as F2 does in the fields.
   */
  JButton butt_sabt = new  JButton("نمایش = F2" ) ;



  /**
   * Builds and packs the dialog. An exception from jbInit is only printed, so the dialog can still
   * be returned with part of its layout or listeners missing.
   */
  public get_all_para(Frame owner, String title, boolean modal) {
    super(owner, title, modal);
    try {
      setDefaultCloseOperation(DISPOSE_ON_CLOSE);
      jbInit();

      pack();
    }
    catch(Exception exception) {
      exception.printStackTrace();
    }
  }
  /**
   * Sets up fonts, borders, positions and default dates, then attaches one key listener per field.
   * The listeners pass focus around the ring code_field1, code_field2, rcvd_field, wrtd_field,
   * txt_sh, txt_mab1, txt_mab2, txt_san1, txt_san2 and back to code_field1.
   */
  private void jbInit() throws Exception {
    panel1.setLayout(new XYLayout(400, 100));
    panel1.setBackground(pub_var.tosi);


    // Both button icons load from the images folder under pub_var.source_path.
    butt_enseraf.setIcon(new ImageIcon(pub_var.source_path + "/images/undo.png"));
    butt_enseraf.setFont(pub_var.times_plain20);
    butt_enseraf.setBorder(BorderFactory.createRaisedBevelBorder());


    butt_sabt.setIcon(new ImageIcon(pub_var.source_path + "/images/sabt.png"));
    butt_sabt.setBorder(BorderFactory.createRaisedBevelBorder());
    butt_sabt.setFont(pub_var.times_plain20);

    code_field1.setBackground(Color.white);
    code_field2.setBackground(Color.white);

    rcvd_field.setBackground(Color.white);
    wrtd_field.setBackground(Color.white);

    txt_mab1.setBackground(Color.white);
    txt_mab2.setBackground(Color.white);

    txt_san1.setBackground(Color.white);
    txt_san2.setBackground(Color.white);


    jLabel1_1.setText("از کد حساب");
    jLabel1_1.setFont(pub_var.times_plain20);
    jLabel1_1.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);

    jLabel1_2.setText("تا کد حساب");
    jLabel1_2.setFont(pub_var.times_plain20);
    jLabel1_2.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);

    jLabel2.setText("از تاریخ");
    jLabel2.setFont(pub_var.times_Bold20);
    jLabel2.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);

    jLabel3.setText("لغایت");
    jLabel3.setFont(pub_var.times_Bold20);
    jLabel3.setHorizontalAlignment(SwingConstants.CENTER);

    jLabel5.setText("شرح");
    jLabel5.setFont(pub_var.times_Bold20);
    jLabel5.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);


    lbl_mab1.setText("از مبلغ");
    lbl_mab1.setFont(pub_var.times_Bold20);
    lbl_mab1.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);

    lbl_mab2.setText("تا مبلغ");
    lbl_mab2.setFont(pub_var.times_Bold20);
    lbl_mab2.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);

    lbl_san1.setText("از سند");
    lbl_san1.setFont(pub_var.times_Bold20);
    lbl_san1.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);

    lbl_san2.setText("تا سند");
    lbl_san2.setFont(pub_var.times_Bold20);
    lbl_san2.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);

    //start block border
    code_field1.setFont(pub_var.adad23);
    code_field1.setBorder(BorderFactory.createLineBorder(Color.black, 1));
    // Position 1 exists only because the field was created holding one space. On empty text this
    // call would throw IllegalArgumentException.
    code_field1.setCaretPosition(1);

    code_field2.setFont(pub_var.adad23);
    code_field2.setBorder(BorderFactory.createLineBorder(Color.black, 1));
    code_field2.setCaretPosition(1);

    wrtd_field.setFont(pub_var.adad23);
    wrtd_field.setBorder(BorderFactory.createLineBorder(Color.black, 1));

    rcvd_field.setFont(pub_var.adad23);
    rcvd_field.setBorder(BorderFactory.createLineBorder(Color.black, 1));


    // Unlike the other fields, this one is emptied, so no caret position is set on it.
    txt_sh.setText("");
    txt_sh.setHorizontalAlignment(SwingConstants.RIGHT);
    txt_sh.setFont(pub_var.times_plain18);
    txt_sh.setBorder(BorderFactory.createLineBorder(Color.black, 1));

    txt_mab1.setFont(pub_var.adad23);
    txt_mab1.setBorder(BorderFactory.createLineBorder(Color.black, 1));
    txt_mab1.setCaretPosition(1);

    txt_mab2.setFont(pub_var.adad23);
    txt_mab2.setBorder(BorderFactory.createLineBorder(Color.black, 1));
    txt_mab2.setCaretPosition(1);

    txt_san1.setFont(pub_var.adad23);
    txt_san1.setBorder(BorderFactory.createLineBorder(Color.black, 1));
    txt_san1.setCaretPosition(1);

    txt_san2.setFont(pub_var.adad23);
    txt_san2.setBorder(BorderFactory.createLineBorder(Color.black, 1));
    txt_san2.setCaretPosition(1);


    // The rows sit at y 20, 70, 120, 170 and 220. In each row the label is on the right and its
    // field on the left, matching right-to-left reading.
    panel1.add(jLabel1_1, new XYConstraints(450, 20, 85, 28));
    panel1.add(code_field1, new XYConstraints(280, 20, 170, 25));

    panel1.add(jLabel1_2, new XYConstraints(180, 20, 85, 28));
    panel1.add(code_field2, new XYConstraints(10, 20, 170, 25));

    // A -1 in XYConstraints leaves that dimension to the component's preferred size.
    panel1.add(jLabel2, new XYConstraints(480, 70, -1, 28));
    panel1.add(rcvd_field, new XYConstraints(340, 70, 108, -1));

    panel1.add(jLabel3, new XYConstraints(185, 70, 50, 28));
    panel1.add(wrtd_field, new XYConstraints(70, 70, 108, -1));


    panel1.add(txt_sh, new XYConstraints(10, 120, 437, 26));
    panel1.add(jLabel5, new XYConstraints(415, 120, 115, 26));


    panel1.add(lbl_mab1, new XYConstraints(450, 170, 85, 28));
    panel1.add(txt_mab1, new XYConstraints(280, 170, 170, 25));


    panel1.add(lbl_mab2, new XYConstraints(150, 170, 85, 28));
    panel1.add(txt_mab2, new XYConstraints(10, 170, 170, 25));

    panel1.add(lbl_san1, new XYConstraints(450, 220, 85, 28));
    panel1.add(txt_san1, new XYConstraints(280, 220, 170, 25));


    panel1.add(lbl_san2, new XYConstraints(150, 220, 85, 28));
    panel1.add(txt_san2, new XYConstraints(10, 220, 170, 25));


    // The buttons sit below the last row, with cancel on the left and confirm on the right.
    panel1.add(butt_enseraf, new XYConstraints(10, 300, 150, 32));
    panel1.add(butt_sabt, new XYConstraints(400, 300,  130, 32));

    getContentPane().add(panel1, BorderLayout.CENTER);

    // The default start date is the first four characters of datef().get_dat() followed by /01/01.
    // Both defaults are 10 characters long, so the date listeners accept them as soon as Enter is
    // pressed.
    rcvd_field.setText(substr(new datef().get_dat(),1,4) + "/01/01");
    // The default end date is the first ten characters of the same date text.
    wrtd_field.setText( substr(new datef().get_dat(),1,10));


    // Key handling for the start code: Enter checks the code, Esc cancels, F2 confirms and F1
    // opens a picker. Every other key is left to the field.
    code_field1.addKeyListener(new KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        String n;
        switch (e.getKeyCode()) {
          case KeyEvent.VK_ENTER:
            if (code_field1.getText().trim().length() != 0) {
              String cod = "";
              // standard normalizes the typed code and cod_to_name looks it up. An empty name
              // means the code is refused: the field is cleared and focus stays here.
              cod = new code_pars().standard(code_field1.getText()); 
              n = new code_pars().cod_to_name(cod);
              if (n.trim().length() == 0) {
                JOptionPane.showMessageDialog(null, "کد حساب اشتباه میباشد");
                code_field1.setText("");
                code_field1.requestFocus(true);

              }
              else {
                // The accepted field shows the normalized form, which exit_proc later compares
                // against hesabno as text.
                code_field1.setText(cod);
                code_field1.setBackground(Color.white);
                code_field2.setBackground(Color.yellow.darker());
                code_field2.requestFocus(true);
              }
            }
            else {

              // An empty start code drops the whole code filter. Both code fields are cleared and
              // focus skips code_field2 to go straight to the start date.
              code_field1.setText("");
              code_field2.setText("");
              code_field1.setBackground(Color.white);
              rcvd_field.setBackground(Color.yellow.darker());
              rcvd_field.requestFocus(true);

            }


            break;

          case KeyEvent.VK_ESCAPE:
            // Clears pub_var.kol_cod, which the F1 branches read as the picker's result.
            pub_var.kol_cod = 0;
            exit_proc( -1);
            break;

          case KeyEvent.VK_F1:
            String k = "";
            String m = "";
            // With a code present, characters 1 to 4 and 6 to 9 of its standardized form go to the
            // picker, and each part becomes empty when it reads as zero. Both parts must parse as
            // integers, or NumberFormatException escapes the handler.
            if (code_field1.getText().trim().length() != 0) {
              String cod = cod_pars.standard(code_field1.getText());
              k = pub_var.substr(cod, 1, 4);
              m = pub_var.substr(cod, 6, 4);
              if ( (new Integer(k.trim())).intValue() == 0) {
                k = "";
              }
              if ( (new Integer(m.trim())).intValue() == 0) {
                m = "";
              }
            }

            // The picker's x position moves left as more of the code is known. For example, on a
            // 1366-pixel-wide screen it is 686 with no code, 516 with only the first part and 366
            // with both.
            int x = 0;
            x = pub_var.Scr_Size.width - 680;

            if (k.length() != 0 && m.length() == 0) {
              x = pub_var.Scr_Size.width - 850;
            }
            if (k.length() != 0 && m.length() != 0) {
              x = pub_var.Scr_Size.width - 1000;
            }

            // Once setVisible returns, the code below reads the picker's choice from
            // pub_var.kol_cod, moin_cod and taf_cod.
            JDialog hes1 = new def_kala(null, "Issue Voucher", true, true, k, m,0);
		
            hes1.setFont(pub_var.times_bold16);
            hes1.setLocation(x,70);
            hes1.setVisible(true);
            hes1 = null;
            // While kol_cod is zero, the field is left as it was.
            if (pub_var.kol_cod != 0) {

              String cod = "";
              // The three parts are joined with dashes and then standardized before being shown.
              // For example, 1, 12 and 305 give 1-12-305.
              cod = new Integer(pub_var.kol_cod).toString().trim() + "-"
                  + new Integer(pub_var.moin_cod).toString().trim() + "-"
                  + new Integer(pub_var.taf_cod).toString().trim();
              new code_pars().standard_check_name(cod);
              code_field1.setText(new code_pars().standard(cod));
              code_field1.setBackground(Color.white);
              code_field2.setBackground(Color.yellow.darker());
              code_field2.requestFocus(true);

            }
                  break;

          // F2 confirms straight from this field. Text typed here but never checked with Enter is
          // still used by exit_proc.
          case KeyEvent.VK_F2:
            pub_var.kol_cod = 0;
            exit_proc( 0);
            break;
        } //end switch
      } //end method

    });





    // Same handling as code_field1, but for the end of the range. On success, focus moves to the
    // start date.
    code_field2.addKeyListener(new KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        String n;
        switch (e.getKeyCode()) {
          case KeyEvent.VK_ENTER:
            if (code_field2.getText().trim().length() != 0) {
              String cod = "";
              cod = new code_pars().standard(code_field2.getText());
              n = new code_pars().cod_to_name(cod);
              if (n.trim().length() == 0) {
                JOptionPane.showMessageDialog(null, "کد حساب اشتباه میباشد");
                code_field2.setText("");
                code_field2.requestFocus(true);

              }
              else {
                code_field2.setText(cod);
                code_field2.setBackground(Color.white);
                rcvd_field.setBackground(Color.yellow.darker());
                rcvd_field.requestFocus(true);
              }
            }
            else {
              // An empty end code copies the start code, which makes a single-account range;
              // exit_proc applies the same rule.
              code_field2.setText(code_field1.getText());
              code_field2.setBackground(Color.white);
              rcvd_field.setBackground(Color.yellow.darker());
              rcvd_field.requestFocus(true);

            }

            break;

          case KeyEvent.VK_ESCAPE:
            pub_var.kol_cod = 0;
            exit_proc( -1);
            break;

          case KeyEvent.VK_F1:
            String k = "";
            String m = "";
            if (code_field2.getText().trim().length() != 0) {
              // Same split as in code_field1's F1 branch, taken from this field's code.
              String cod = cod_pars.standard(code_field2.getText());
              k = pub_var.substr(cod, 1, 4);
              m = pub_var.substr(cod, 6, 4);
              if ( (new Integer(k.trim())).intValue() == 0) {
                k = "";
              }
              if ( (new Integer(m.trim())).intValue() == 0) {
                m = "";
              }
            }

            int x = 0;
            x = pub_var.Scr_Size.width - 680;

            if (k.length() != 0 && m.length() == 0) {
              x = pub_var.Scr_Size.width - 850;
            }
            if (k.length() != 0 && m.length() != 0) {
              x = pub_var.Scr_Size.width - 1000;
            }

            JDialog hes1 = new def_kala(null, "Issue Voucher", true, true, k, m,0);
            hes1.setFont(pub_var.times_bold16);
            hes1.setLocation(x,70);
            hes1.setVisible(true);
            hes1 = null;

            if (pub_var.kol_cod != 0) {

              String cod = "";
              cod = new Integer(pub_var.kol_cod).toString().trim() + "-"
                  + new Integer(pub_var.moin_cod).toString().trim() + "-"
                  + new Integer(pub_var.taf_cod).toString().trim();
              new code_pars().standard_check_name(cod);
              code_field2.setText(new code_pars().standard(cod));
              code_field2.setBackground(Color.white);
              rcvd_field.setBackground(Color.yellow.darker());
              rcvd_field.requestFocus(true);

            }
                  break;

          case KeyEvent.VK_F2:
            pub_var.kol_cod = 0;
            exit_proc( 0);
            break;
        } //end switch
      } //end method

    });



    // Enter on the start date runs a small state machine that builds the date from the right: day
    // first, then the month in front of it, then the year in front of that. For example, 5 then
    // Enter gives /05, 3 then Enter gives /03/05, and 1402 then Enter gives 1402/03/05.
    rcvd_field.addKeyListener(new KeyAdapter() {

      // These fields live in the listener object, so the day/month/year step in part carries over
      // from one key press to the next. Step 1 is the day, 2 the month, 3 the year, and 4 is done;
      // no case matches 4, and a later Enter on text that is not a full date starts again at 1.
      int sal = 0;
      int mah = 0;
      int roz = 0;
      int part = 1;
      int temp = 0;
      int str_len = 0;
      String m = "";

      public void keyPressed(KeyEvent e) {

        // F2 and Esc are checked separately from Enter. Unlike the code fields, these branches
        // leave pub_var.kol_cod as it is.
        if (e.getKeyCode() == KeyEvent.VK_F2) {
          exit_proc( 0);
        }
        ;

        if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
          exit_proc( -1);
        }
        ;

        if (e.getKeyCode() == KeyEvent.VK_ENTER) {

          // Text of 8 or 10 characters, such as 02/03/05 or 1402/03/05, counts as a finished date
          // whatever step is active. Focus moves on, and the switch below has no case for step 4.
          if (rcvd_field.getText().trim().length() == 8 ||
              (rcvd_field.getText().trim().length() == 10)) {
            part = 4;
            rcvd_field.setBackground(Color.white);

            wrtd_field.setBackground(Color.yellow.darker());
            wrtd_field.requestFocus(true);
          } else if (part == 4) {
            // Any other text entered after a finished date starts the steps again from the day.
            part = 1;
          }
          switch (part) {
            case 1:
              // Non-numeric text is handled like a day above 31. A day above 31 clears the field
              // and keeps part at 1.
              try { temp = new Integer(rcvd_field.getText().trim()); }
              catch (NumberFormatException ex) { temp = 32; }
              if (temp > 31) {
                rcvd_field.setText("");
                m = "بیشتر از";
                m = m + " 31 ";
                m = m + "روز مورد قبول نمیباشد";

                JDialog Conf_dlg = new peigam(null, "Invalid", m, true, 295, 230);
                Conf_dlg.setVisible(true);
                return;
              }
              // Every accepted value up to 31 passes, including 0, which becomes /00.
              roz = new Integer(rcvd_field.getText().trim());
              part = 2;
              // A one-digit day gets a leading zero, so 7 becomes /07. Any other accepted day is
              // kept as typed behind the slash.
              if ( (roz < 10) && (rcvd_field.getText().trim().length() == 1)) {
                rcvd_field.setText(new StringBuffer().append("/0").append(rcvd_field.getText().trim()).toString());
              }
              else {
                rcvd_field.setText(new StringBuffer().append("/").append(rcvd_field.getText().trim()).toString());
              }
              // Rewriting the key code to Home makes the field's own key handling, which runs
              // after the listeners, put the caret at the start, where the month is typed next.
              e.setKeyCode(java.awt.event.KeyEvent.VK_HOME);
              return;

            case 2: //////////////////////////// Check mah
              m = rcvd_field.getText().trim();
              // str_len is the length typed in front of the three-character /dd part. For example,
              // 3/05 gives 1 and 12/05 gives 2.
              str_len = m.length() - 3;
              mah = 0;
              switch (str_len) {
                case 0:
                  break;

                case 1:
                  // A one-digit month is padded like the day, so 3/05 becomes /03/05.
                  mah = new Integer(substr(m, 1, 1));
                  part = 3;
                  rcvd_field.setText(new StringBuffer().append("/0").append(rcvd_field.getText().trim()).toString());
                  e.setKeyCode(java.awt.event.KeyEvent.VK_HOME);
                  break;

                case 2:
                  // A two-digit month above 12 shows the month message and keeps the step at 2.
                  mah = (new Integer(substr(m, 1, 2))).intValue();
                  if (mah > 12) {
                    m = "تعداد ماه در سال بیشتر از";
                    m = m + " 12 ";
                    m = m + "اشتباه میباشد";

                    JDialog Conf_dlg = new peigam(null, "Invalid", m, true, 295, 230);
                    Conf_dlg.setVisible(true);
                    break;
                  }
                  part = 3;
                  rcvd_field.setText(new StringBuffer().append("/").append(rcvd_field.getText().trim()).toString());
                  e.setKeyCode(java.awt.event.KeyEvent.VK_HOME);
                  break;

                // Three or more characters in front of the day are refused with the month message.
                default:
                  m = "تعداد ماه در سال بیشتر از";
                  m = m + " 12 ";
                  m = m + "اشتباه میباشد";

                  JDialog Conf_dlg = new peigam(null, "Invalid", m, true, 295, 230);
                  Conf_dlg.setVisible(true);
                  break;
              }
              // falls through to the year check

            case 3: //////////////////// check sal
              // str_len is the length in front of the six-character /mm/dd part. Right after a
              // month has been added it is 0, and nothing more happens on this key press.
              m = rcvd_field.getText().trim();
              str_len = m.length() - 6;
              sal = 0;
              switch (str_len) {

                case 0:
                  break;

                // One or three characters in front of /mm/dd are refused as a year.
                case 1:
                case 3:
                  m = "سال اشتباه میباشد";
                  JDialog Conf_dlg = new peigam(null, "Invalid", m, true, 295, 230);
                  Conf_dlg.setVisible(true);
                  break;

                case 2:
                case 4:

                  if (str_len == 8) {
                    sal = new Integer(substr(m, 1, 2));
                  }
                  else {
                    sal = new Integer(substr(m, 1, 4));
                  }

                  part = 4;
                  e.setKeyCode(java.awt.event.KeyEvent.VK_HOME);
                  rcvd_field.setBackground(Color.white);

                  wrtd_field.setBackground(Color.yellow.darker());
                  wrtd_field.requestFocus(true);

                  break;

                // Any other length, including a negative one when fewer than six characters are
                // present, gets the year message.
                default:
                  JDialog Con_dlg = new peigam(null, "Invalid", "سال اشتباه میباشد", true, 295, 230);
                  Con_dlg.setVisible(true);
                  break;
              }
          }
        }
      }
    });

    //************************************************end rcvd

    wrtd_field.addKeyListener(new KeyAdapter() {

      // Same step fields as the start date's listener, kept separately for the end date.
      int sal = 0;
      int mah = 0;
      int roz = 0;
      int part = 1;
      int temp = 0;
      int str_len = 0;
      String m = "";

      public void keyPressed(KeyEvent e) {

        if (e.getKeyCode() == KeyEvent.VK_F2) {
          exit_proc( 0);
        }
        ;

        if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
          exit_proc( -1);
        }
        ;

        if (e.getKeyCode() == KeyEvent.VK_ENTER) {

          // When the end date is finished, it is published to pub_var.wrtd and the start date's
          // current text to pub_var.rcvd, and then focus passes to txt_sh.
          if (wrtd_field.getText().trim().length() == 8 ||
              (wrtd_field.getText().trim().length() == 10)) {
            part = 4;
            pub_var.rcvd=rcvd_field.getText();
            pub_var.wrtd=wrtd_field.getText();
            wrtd_field.setBackground(Color.white);
            txt_sh.setBackground(Color.yellow.darker());
            txt_sh.requestFocus();
          } else if (part == 4) {
            part = 1;
          }
          switch (part) {
            case 1:
              // Same day, month and year steps as the start date, applied to this field.
              try { temp = new Integer(wrtd_field.getText().trim()); }
              catch (NumberFormatException ex) { temp = 32; }
              if (temp > 31) {
                wrtd_field.setText("");
                m = "بیشتر از";
                m = m + " 31 ";
                m = m + "روز مورد قبول نمیباشد";

                JDialog Conf_dlg = new peigam(null, "Invalid", m, true, 295, 230);
                Conf_dlg.setVisible(true);
                return;
              }
              roz = new Integer(wrtd_field.getText().trim());
              part = 2;
              if ( (roz < 10) && (wrtd_field.getText().trim().length() == 1)) {
                wrtd_field.setText(new StringBuffer().append("/0").append(wrtd_field.getText().trim()).toString());
              }
              else {
                wrtd_field.setText(new StringBuffer().append("/").append(wrtd_field.getText().trim()).toString());
              }
              e.setKeyCode(java.awt.event.KeyEvent.VK_HOME);
              return;

            case 2: //////////////////////////// Check mah
              m = wrtd_field.getText().trim();
              str_len = m.length() - 3;
              mah = 0;
              switch (str_len) {
                case 0:
                  break;

                case 1:
                  mah = new Integer(substr(m, 1, 1));
                  part = 3;
                  wrtd_field.setText(new StringBuffer().append("/0").append(wrtd_field.getText().trim()).toString());
                  e.setKeyCode(java.awt.event.KeyEvent.VK_HOME);
                  break;

                case 2:
                  mah = (new Integer(substr(m, 1, 2))).intValue();
                  if (mah > 12) {
                    m = "تعداد ماه در سال بیشتر از";
                    m = m + " 12 ";
                    m = m + "اشتباه میباشد";

                    JDialog Conf_dlg = new peigam(null, "Invalid", m, true, 295, 230);
                    Conf_dlg.setVisible(true);
                    break;
                  }
                  part = 3;
                  wrtd_field.setText(new StringBuffer().append("/").append(wrtd_field.getText().trim()).toString());
                  e.setKeyCode(java.awt.event.KeyEvent.VK_HOME);
                  break;

                default:
                  m = "تعداد ماه در سال بیشتر از";
                  m = m + " 12 ";
                  m = m + "اشتباه میباشد";

                  JDialog Conf_dlg = new peigam(null, "Invalid", m, true, 295, 230);
                  Conf_dlg.setVisible(true);
                  break;
              }
              // falls through to the year check

            case 3: //////////////////// check sal
              m = wrtd_field.getText().trim();
              str_len = m.length() - 6;
              sal = 0;
              switch (str_len) {

                case 0:
                  break;

                case 1:
                case 3:
                  m = "سال اشتباه میباشد";
                  JDialog Conf_dlg = new peigam(null, "Invalid", m, true, 295, 230);
                  Conf_dlg.setVisible(true);
                  break;

                case 2:
                case 4:

                  if (str_len == 8) {
                    sal = new Integer(substr(m, 1, 2));
                  }
                  else {
                    sal = new Integer(substr(m, 1, 4));
                  }

                  part = 4;
                  e.setKeyCode(java.awt.event.KeyEvent.VK_HOME);
                            pub_var.rcvd=rcvd_field.getText();
                            pub_var.wrtd=wrtd_field.getText();
                            wrtd_field.setBackground(Color.white);
                            txt_sh.setBackground(Color.yellow.darker());
                            txt_sh.requestFocus();

                  break;

                default:
                  JDialog Con_dlg = new peigam(null, "Invalid", "سال اشتباه میباشد", true, 295, 230);
                  Con_dlg.setVisible(true);
                  break;
              }
          }
        }
      }
    });

    //************************************************end wrtd



    txt_sh.addKeyListener(new KeyAdapter() {
          // Enter just moves on to the amount range. The text itself is used only by exit_proc.
          public void keyPressed(KeyEvent e) {
        switch (e.getKeyCode()) {
          case KeyEvent.VK_ENTER:

            txt_sh.setBackground(Color.white);
            txt_mab1.setBackground(Color.yellow.darker());
            txt_mab1.requestFocus(true);
            break;

          case KeyEvent.VK_ESCAPE:
            pub_var.kol_cod = 0;
            exit_proc( -1);
            break;

          case KeyEvent.VK_F2:
            pub_var.kol_cod = 0;
            exit_proc( 0);
            break;
        } //end switch
      }
    });

    //************************************************************************************

    txt_mab1.addKeyListener(new KeyAdapter() {
      // The start amount is not checked here. It is parsed when txt_mab2 compares against it and
      // again in exit_proc.
      public void keyPressed(KeyEvent e) {

        switch (e.getKeyCode()) {
          case KeyEvent.VK_ENTER:

              txt_mab1.setBackground(Color.white);
              txt_mab2.setBackground(Color.yellow.darker());
              txt_mab2.requestFocus(true);
            break;

           case KeyEvent.VK_ESCAPE:
            pub_var.kol_cod = 0;
            exit_proc( -1);
            break;

          case KeyEvent.VK_F2:
            pub_var.kol_cod = 0;
            exit_proc( 0);
            break;
        } //end switch
      } //end method

    });

    txt_mab2.addKeyListener(new KeyAdapter() {
    public void keyPressed(KeyEvent e) {

        switch (e.getKeyCode()) {
          case KeyEvent.VK_ENTER:
             // An empty end amount takes the start amount, which makes a single-value range.
             if (txt_mab2.getText().trim().length() == 0) {
                txt_mab2.setText(txt_mab1.getText());

                txt_mab2.setBackground(Color.white);
                txt_san1.setBackground(Color.yellow.darker());
                txt_san1.requestFocus(true);
              }
              else {
                 // When the start amount is empty and the end amount is filled, Enter does nothing
                 // and focus stays here. exit_proc then skips the amount filter because that
                 // filter depends on the start field.
                 if (txt_mab1.getText().trim().length() != 0){

                      // Both amounts are compared as decimal numbers after the commas are removed.
                      // A descending range is refused and focus stays on this field.
                      if (new java.math.BigDecimal(pub_var.remove_kama(txt_mab1.getText()).trim()).compareTo(new java.math.BigDecimal(pub_var.remove_kama(txt_mab2.getText()).trim())) > 0) {
                      JOptionPane.showMessageDialog(null, "مبلغ نزولی قابل قبول نمیباشد");
                      txt_mab2.requestFocus(true);
                      break;
                    }

                    txt_mab2.setBackground(Color.white);
                    txt_san1.setBackground(Color.yellow.darker());
                    txt_san1.requestFocus(true);
                  }
                 }
            break;

          case KeyEvent.VK_ESCAPE:
            pub_var.kol_cod = 0;
            exit_proc( -1);
            break;

          case KeyEvent.VK_F2:
            pub_var.kol_cod = 0;
            exit_proc( 0);
            break;
        } //end switch
      } //end method

    });

    // Enter moves on to the end number without checking this value.
    txt_san1.addKeyListener(new KeyAdapter() {
        public void keyPressed(KeyEvent e) {
        switch (e.getKeyCode()) {
          case KeyEvent.VK_ENTER:

            txt_san1.setBackground(Color.white);
            txt_san2.setBackground(Color.yellow.darker());
            txt_san2.requestFocus(true);
            break;

          case KeyEvent.VK_ESCAPE:
            pub_var.kol_cod = 0;
            exit_proc( -1);
            break;

          case KeyEvent.VK_F2:
            pub_var.kol_cod = 0;
            exit_proc( 0);
            break;
        } //end switch
      } //end method

    });

          txt_san2.addKeyListener(new KeyAdapter() {
          public void keyPressed(KeyEvent e) {

        switch (e.getKeyCode()) {
          case KeyEvent.VK_ENTER:
          // An empty end number copies the start number. Either way, an accepted entry sends focus
          // back to code_field1, closing the ring.
          if (txt_san2.getText().trim().length()== 0){
                txt_san2.setText(txt_san1.getText()) ;
                txt_san2.setBackground(Color.white);
                code_field1.setBackground(Color.yellow.darker());
                code_field1.requestFocus(true);
          }else{

                if (txt_san1.getText().trim().length()!= 0){

                      // The numbers are compared as int after commas are removed. A value with a
                      // fraction or beyond the int range throws NumberFormatException from this
                      // handler.
                      if ((new Integer(  pub_var.remove_kama(txt_san1.getText()).trim())).intValue() > (new Integer(pub_var.remove_kama( txt_san2.getText()).trim())).intValue()) {
                      JOptionPane.showMessageDialog(null, "شماره نزولی قابل قبول نمیباشد");
                      txt_san2.requestFocus(true);
                      break;
                    }
                    txt_san2.setBackground(Color.white);
                    code_field1.setBackground(Color.yellow.darker());
                    code_field1.requestFocus(true);
                  }
                  }
            break;

          case KeyEvent.VK_ESCAPE:
            pub_var.kol_cod = 0;
            exit_proc( -1);
            break;

          case KeyEvent.VK_F2:
            pub_var.kol_cod = 0;
            exit_proc( 0);
            break;
        } //end switch
      } //end method

    });



    // Closing from the window frame runs only the dispose-on-close default and skips exit_proc, so
    // pub_var.temp_str keeps its earlier value. Opening the dialog highlights and focuses the
    // first code field.
    addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent e) {
      }

      public void windowOpened(WindowEvent e) {
        code_field1.setBackground(Color.yellow.darker());
        code_field1.requestFocus(true);
      }
    });


    butt_enseraf.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        exit_proc( -1);
      }
    });

    butt_sabt.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
exit_proc(0) ;

      }
    });

  }

  /**
   * 1-based substring: beg is the position of the first character and tol the count. For example,
   * substr("1402/03/05", 1, 4) gives 1402. It throws StringIndexOutOfBoundsException when the text
   * is too short.
   */
  static String substr(String in, int beg, int tol) {
    return in.substring(beg - 1, (beg - 1) + tol);
  }

  // doubles single quotes so the text stays inside its SQL string literal
  static String sql_str(String in) {
    // For example, O'Brien becomes O''Brien.
    return in.replace("'", "''");
  }

  // reads the text as a number and writes it back as a plain SQL numeric literal
  private static String sql_num(String in) {
    // toPlainString avoids exponent form, so 1E+3 is written as 1000. Text that is not a number
    // throws NumberFormatException out of exit_proc before pub_var.temp_str is set.
    return new java.math.BigDecimal(in.trim()).toPlainString();
  }

  // the end field's text, or the start field's text when the end field is empty
  private static String end_or_start(JTextField end, JTextField start) {
    // For example, an empty end with start 100 gives 100, while an end of 250 gives 250.
    return end.getText().trim().length() != 0 ? end.getText() : start.getText();
  }


  /**
   * ko 0 confirms and any other value cancels. On cancel pub_var.temp_str becomes the empty
   * string. On confirm it gets a full select on asnad, with a where part only when at least one
   * filter is filled.
   */
  public void exit_proc(int ko) {

    String javab = "";
    if (ko == 0) {
          // The code filter depends on the start field alone. For example, start 10 with an empty
          // end gives hesabno>='10' AND hesabno<='10'.
          if (code_field1.getText().trim().length() != 0) {
            // Every clause starts with " AND " when something came before it and with " "
            // otherwise, so the clauses can be added in any order. An empty end code, amount or
            // number takes the start value, as the Enter handlers do.
            javab = javab + (javab.trim().length() != 0 ? " AND " :
                             " ") + " hesabno>='" + sql_str(code_field1.getText())
                + "'  AND hesabno<='" + sql_str(end_or_start(code_field2, code_field1)) + "'";
          }

          // The date filter depends on the start date only, and the end date's text is used as it
          // stands. Both bounds compare as text, so they order correctly only when they share the
          // padded layout the date listeners build.
          if (rcvd_field.getText().trim().length() != 0) {

            javab = javab + (javab.trim().length() != 0 ? " AND " :
                             " ") + " tarykh>='" + sql_str(rcvd_field.getText()) + "'  AND tarykh<='" +
                  sql_str(wrtd_field.getText()) + "'";
          }

          // The text is trimmed before it goes between the % wildcards, so it can match anywhere
          // in sharh.
          if (txt_sh.getText().trim().length() != 0) {

            javab = javab + (javab.trim().length() != 0 ? " AND " :
                             " ") + " sharh  like '%" + sql_str(txt_sh.getText().
                trim()) + "%'";
          }

          // A row passes the amount filter when either mab_bes or mab_bed lies in the range. For
          // example, a range of 100 to 200 accepts a row with mab_bes 0 and mab_bed 150.
          if (txt_mab1.getText().trim().length() != 0) {

            javab = javab + (javab.trim().length() != 0 ? " AND " :
                             " ") + " ( ( mab_bes>=" + sql_num(pub_var.remove_kama(txt_mab1.getText().
                trim())) + " AND  mab_bes<=" + sql_num(pub_var.remove_kama(end_or_start(txt_mab2, txt_mab1).trim())) + " ) ";
                     javab = javab + "  OR   ( mab_bed>=" + sql_num(pub_var.remove_kama(txt_mab1.getText().
                trim())) + " AND  mab_bed<=" + sql_num(pub_var.remove_kama(end_or_start(txt_mab2, txt_mab1).trim())) + ") )";
          }
          // The number range uses unquoted numeric literals, so sanadno is compared as a number.
          if (txt_san1.getText().trim().length() != 0) {

            javab = javab + (javab.trim().length() != 0 ? " AND " :
                             " ") + " sanadno>=" + sql_num(pub_var.remove_kama(txt_san1.getText().
                trim())) + "  AND sanadno<=" + sql_num(pub_var.remove_kama(end_or_start(txt_san2, txt_san1).trim()));
          }

          // With no filter filled, the statement selects every row of asnad.
          if (javab.trim().length() != 0) {
            javab = "select mab_bes ,mab_bed ,tasv1,tasv2,tasv3,tasv4,tasv5 ,sharh ,tarykh ,sanadno  ,hes_name ,hesabno ,kol_name ,moin_name ,taf_name  from asnad where "+javab;
          }
          else {
            javab = "select mab_bes ,mab_bed ,tasv1,tasv2,tasv3,tasv4,tasv5 ,sharh ,tarykh ,sanadno  ,hes_name ,hesabno ,kol_name ,moin_name ,taf_name  from asnad ";
          }
          
       
    }

    // Written on both confirm and cancel, so an empty value marks a cancel.
    pub_var.temp_str = javab;

    // Closes the dialog. For a modal dialog, this returns control to the code that called
    // setVisible.
    this.dispose();
  }










  /**
   * Runs the dialog on its own. The modal setVisible blocks until exit_proc disposes the dialog,
   * and then the JVM exits.
   */
  public static void main(String[] s) {
    JDialog jd = new get_all_para(null, "", true);
    jd.setSize(400, 250);
    jd.setLocation(300, 300);
    jd.setVisible(true);

    System.exit(0);
  }




}
