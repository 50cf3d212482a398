/*
 * Edits the current row of a QueryDataSet in a keyboard-driven dialog: read_data copies the row's
 * columns into text fields, and exit_proc writes them back and calls saveChanges when confirmed.
 * Enter moves the highlight through the fields in a fixed order (code, name, begin date, end date,
 * description, then back to code), and item_no records the active field so windowActivated can
 * restore highlight and focus. F2 or the save button accept only when test_aghlam finds code and
 * name filled; Esc, the cancel button or closing the window dispose without writing. The date
 * fields are built one part at a time, and once both are complete the end-date handler fills the
 * read-only duration field.
 */
package first;

import com.borland.dx.sql.dataset.QueryDataSet;
import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import date_tools.code_pars;
import date_tools.peigam;
import date_tools.tole;

import java.awt.Color;
import java.awt.ComponentOrientation;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.text.NumberFormat;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

import variables.pub_var;

/**
 * The caller passes the dataset already on the row to edit; nothing reaches that row until
 * exit_proc(1) runs.
 */
public class def_evid_upd extends JDialog {
  NumberFormat nf = NumberFormat.getInstance();
  /**
   * Result of test_aghlam: true only when both the code and name fields hold non-blank text; every
   * save path clears it first and reads it right after the call.
   */
  boolean sw = false;
  /**
   * Reference to the dialog itself, used by exit_proc to hide and dispose it.
   */
  JDialog inee = this;
  JLabel jLabel1 = new JLabel();
  /**
   * Each field starts with one space so the setCaretPosition calls in jbInit have a position to
   * land on; setCaretPosition(1) on an empty field would throw IllegalArgumentException.
   */
  JTextField txt_cod = new JTextField(" ");
  JLabel lbl_nam = new JLabel();
  JLabel jLabel2 = new JLabel();
  JTextField txt_nam = new JTextField(" ");
  JLabel jLabel3 = new JLabel();
  JTextField txt_begin = new JTextField(" ");
  JLabel jLabel4 = new JLabel();
  JTextField txt_end = new JTextField(" ");
  JLabel jLabel5 = new JLabel();
  JTextField txt_modat = new JTextField(" ");
  JLabel jLabel6 = new JLabel();
  JTextField txt_ejra = new JTextField(" ");
  JButton butt_enseraf = new JButton("انصراف = Esc");
  JButton butt_sabt = new JButton("ثبت = F2");
  /**
   * Row being edited; read in read_data and written only by exit_proc(1).
   */
  QueryDataSet qs_new;
  code_pars cp = new code_pars();
  /**
   * Field that currently has the input highlight: 1 code, 2 name, 3 begin date, 4 end date, 5
   * description; windowActivated refocuses by this value.
   */
  int item_no = 1;
  int kol_cod = 0;
  int moin_cod = 0 ;
  int min_cod = 0 ;
  /**
   * Copied into the kharej_dakhel column on save; never shown or editable.
   */
  int kha_dakhel = 0;
  /**
   * The code_pars instance the key handlers use to standardize codes and look up names.
   */
  code_pars cod_pars = new code_pars();
  /**
   * Computes the working duration between the two dates once both are complete.
   */
  tole modat = new tole(0,0,0,0,0,0);

  //__________________________________________________________________________
  public def_evid_upd(Frame owner, String title, boolean modal, 
                      QueryDataSet qs,int tkol,int tmoi,int kharej_dakhel) {
    super(owner, title, modal);
    kol_cod = tkol;
    moin_cod = tmoi;
    kha_dakhel = kharej_dakhel;
    qs_new = qs;
    // A failure while building the form is only reported in a message box; the dialog object still
    // exists and may be partly set up.
    try {
      setDefaultCloseOperation(DISPOSE_ON_CLOSE);
      jbInit();
      pack();
    }
    catch (Exception exception) {
      JOptionPane.showMessageDialog(null, exception.getMessage());
    }
  }

  //__________________________________________________________________________
  private void jbInit() throws Exception {
    this.getContentPane().setBackground(pub_var.abi_brith);

    jLabel1.setText(" کد متصدی");
    jLabel1.setForeground(Color.white);
    jLabel1.setFont(pub_var.times_plain20);
    jLabel1.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
    txt_cod.setFont(pub_var.adad23);
    // The text is a single space here, so its trimmed length is 0 and the caret goes to the start.
    txt_cod.setCaretPosition(txt_cod.getText().trim().length());
    txt_cod.setBackground(pub_var.tosi);
    txt_cod.setBorder(BorderFactory.createLineBorder(Color.black, 1));
    txt_cod.applyComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);

    lbl_nam.setForeground(Color.white);
    lbl_nam.setFont(pub_var.times_bold17);
    lbl_nam.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
    lbl_nam.setBorder(BorderFactory.createLineBorder(Color.black, 1));

    jLabel2.setText(" نام مرحله");
    jLabel2.setForeground(Color.white);
    jLabel2.setFont(pub_var.times_plain20);
    jLabel2.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
    txt_nam.setBackground(pub_var.tosi);
    txt_nam.setFont(pub_var.farsi20);
    txt_nam.setCaretPosition(txt_nam.getText().trim().length());
    txt_nam.setOpaque(true);
    txt_nam.applyComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
    txt_nam.setBorder(BorderFactory.createLineBorder(Color.black, 1));

    jLabel3.setText(" تاریخ شروع");
    jLabel3.setForeground(Color.white);
    jLabel3.setFont(pub_var.times_plain20);
    jLabel3.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
    txt_begin.setBackground(pub_var.tosi);
    txt_begin.setFont(pub_var.farsi20);
    txt_begin.setCaretPosition(1);
    txt_begin.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
    txt_begin.setBorder(BorderFactory.createLineBorder(Color.black, 1));
    jLabel4.setText(" تاریخ پایان");
    jLabel4.setForeground(Color.white);
    jLabel4.setFont(pub_var.times_plain20);
    jLabel4.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
    txt_end.setBackground(pub_var.tosi);
    txt_end.setFont(pub_var.farsi20);
    txt_end.setCaretPosition(1);
    txt_end.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
    txt_end.setBorder(BorderFactory.createLineBorder(Color.black, 1));
    jLabel5.setText(" مدت کار");
    jLabel5.setForeground(Color.white);
    jLabel5.setFont(pub_var.times_plain20);
    jLabel5.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
    txt_modat.setBackground(pub_var.tosi);
    txt_modat.setFont(pub_var.farsi20);
    txt_modat.setCaretPosition(1);
    txt_modat.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
    txt_modat.setBorder(BorderFactory.createLineBorder(Color.black, 1));
    // The duration is never typed; it comes from the stored row or from the end-date handler.
    txt_modat.setEditable(false);

    jLabel6.setText("شرح اجراء");
    jLabel6.setForeground(Color.white);
    jLabel6.setFont(pub_var.times_plain20);
    jLabel6.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
    txt_ejra.setBackground(pub_var.tosi);
    txt_ejra.setFont(pub_var.farsi20);
    txt_ejra.setCaretPosition(1);
    txt_ejra.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
    txt_ejra.setBorder(BorderFactory.createLineBorder(Color.black, 1));

    butt_enseraf.setIcon(new ImageIcon(pub_var.source_path + "/images/undo.png"));
    butt_enseraf.setFont(pub_var.times_plain20);
    butt_enseraf.setBorder(BorderFactory.createRaisedBevelBorder());
    butt_sabt.setIcon(new ImageIcon(pub_var.source_path + "/images/sabt.png"));
    butt_sabt.setBorder(BorderFactory.createRaisedBevelBorder());
    butt_sabt.setFont(pub_var.times_plain20);

    // Absolute positions via XYLayout; labels sit on the right for right-to-left reading, and the
    // two buttons share a row at y=430.
    this.getContentPane().setLayout(new XYLayout(400,300));
    this.getContentPane().add(lbl_nam,    new XYConstraints(5, 20, 250, 31));
    this.getContentPane().add(jLabel1, new XYConstraints(395, 20, 130, 30));
    this.getContentPane().add(txt_cod,new XYConstraints(270, 20, 150, 31));
    this.getContentPane().add(jLabel2, new XYConstraints(395, 70, 130, 30));
    this.getContentPane().add(txt_nam,new XYConstraints(10, 70, 410, 31));
    this.getContentPane().add(jLabel3, new XYConstraints(395, 120, 130, 30));
    this.getContentPane().add(txt_begin,new XYConstraints(270, 120, 150, 31));
    this.getContentPane().add(jLabel4, new XYConstraints(395, 170, 130, 30));
    this.getContentPane().add(txt_end,new XYConstraints(270, 170, 150, 31));
    this.getContentPane().add(jLabel5, new XYConstraints(395, 220, 130, 30));
    this.getContentPane().add(txt_modat,new XYConstraints(270, 220, 150, 31));
    this.getContentPane().add(jLabel6, new XYConstraints(395, 270, 130, 30));
    this.getContentPane().add(txt_ejra,new XYConstraints(10, 270, 410, 31));

    this.getContentPane().add(butt_enseraf,new XYConstraints(20, 430, 150, 32));
    this.getContentPane().add(butt_sabt,new XYConstraints(400, 430, 130, 32));
    // Fills the fields from the dataset's current row once every component is styled and placed.
    read_data();

    txt_cod.addKeyListener(new java.awt.event.KeyAdapter() {
      public void keyReleased(KeyEvent e) {
      }

      // Esc sets the shared pub_var.kol_cod to 0 before closing without saving, so later readers
      // of that global see no selection.
      public void keyPressed(KeyEvent e) {
        switch (e.getKeyCode()) {
          case KeyEvent.VK_ESCAPE:
            pub_var.kol_cod = 0;
            exit_proc(0);
            break;
          // F2 saves only when test_aghlam passes; otherwise item_no goes back to 1, so the code
          // field is highlighted again when the dialog is reactivated after the message box.
          case KeyEvent.VK_F2:
            sw = false;
            test_aghlam();
            if (sw)
              exit_proc(1);
            else {
              item_no = 1;
              JOptionPane.showMessageDialog(null, "تمامی اقلام پر نمیباشند");
            }
            break;
          // Enter standardizes the typed code and looks it up; cod_to_name reports through the
          // globals pub_var.kol_cod and pub_var.name_hesab, not through a return value.
          case KeyEvent.VK_ENTER:
            String cod = "";
            cod = cod_pars.standard(txt_cod.getText());
            cod_pars.cod_to_name(cod);
            // A zero kol_cod leaves the field as typed; a found code with a blank name clears the
            // field for retyping; otherwise the standardized code and its name are shown and the
            // highlight moves to the name field.
            if (pub_var.kol_cod != 0) {
              String n = pub_var.name_hesab;
              if (n.trim().length() == 0) {
                txt_cod.setText("");
              }
              else {
                txt_cod.setText(cod);
                lbl_nam.setText(pub_var.name_hesab);
                item_no = 2;
                txt_cod.setBackground(Color.white);
                txt_nam.setBackground(Color.yellow.darker());
                txt_nam.requestFocus(true);
              }
            }
            break;
          // F1 opens the def_kala picker, pre-filtered by the first two parts of the typed code:
          // characters 1-4 and 6-9 of the standardized code, each dropped when it parses to 0.
          case KeyEvent.VK_F1:
            String k = "";
            String m = "";
            if (txt_cod.getText().trim().length() !=0) {
              String cod1 = cod_pars.standard(txt_cod.getText());
              k = pub_var.substr(cod1,1,4);
              m = pub_var.substr(cod1,6,4);
              // Integer.valueOf throws NumberFormatException if these characters are not digits
              // after trimming.
              if (Integer.valueOf(k.trim()).intValue() == 0) k = "";
              if (Integer.valueOf(m.trim()).intValue() == 0) m = "";
            }
            JDialog hes1 = new def_kala(null, "Voucher", true,true, k,m,0);
            hes1.setFont(pub_var.times_bold16);
            // Wider pickers are placed further left: on a screen 1920 wide, no prefix puts it at
            // x=1240, only the first part at 1070, both parts at 920.
            int x = 0;
            x = pub_var.Scr_Size.width - 680;
            if (k.length() !=0 && m.length() == 0)
              x = pub_var.Scr_Size.width - 850;
            if (k.length() !=0 && m.length() !=0)
              x = pub_var.Scr_Size.width - 1000;
            hes1.setLocation(x, 70);
            // The picker is modal, so execution waits here until it closes and has set the pub_var
            // code globals.
            hes1.setVisible(true);
            hes1 = null;
            // A non-zero kol_cod means a choice was made; its three parts are joined as
            // kol-moin-taf, e.g. 12-3-45, and standard_check_name turns that into the display
            // form.
            if (pub_var.kol_cod != 0) {
              String code = (Integer.toString(pub_var.kol_cod).toString()).trim()
                  + "-" +
                  (Integer.toString(pub_var.moin_cod).toString()).trim()
                  + "-" +
                  (Integer.toString(pub_var.taf_cod).toString()).trim();
              cod = "";
              cod = cod_pars.standard_check_name(code);
              txt_cod.setText(cod);
              lbl_nam.setText(pub_var.name_hesab);
              item_no = 2;
              txt_cod.setBackground(Color.white);
              txt_nam.setBackground(Color.yellow.darker());
              txt_nam.requestFocus(true);
            }
            break;

        }

      }
    });
    txt_nam.addKeyListener(new java.awt.event.KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        switch (e.getKeyCode()) {
          case KeyEvent.VK_ESCAPE:
            pub_var.kol_cod = 0;
            exit_proc(0);
            break;
          case KeyEvent.VK_F2:
            sw = false;
            test_aghlam();
            if (sw)
              exit_proc(1);
            else {
              item_no = 1;
              JOptionPane.showMessageDialog(null, "تمامی اقلام پر نمیباشند");
            }
            break;

          // The name gets no check on Enter; it only passes the highlight to the begin date.
          case KeyEvent.VK_ENTER:
            txt_nam.setBackground(Color.white);
            item_no = 3;
            txt_begin.setBackground(Color.yellow.darker());
            txt_begin.requestFocus(true);
            break;

        }
      }
    });
    
    // These listener fields keep the entry state between key presses: part is the next step (1
    // day, 2 month, 3 year, 4 done), the rest hold parsed values and scratch text.
    txt_begin.addKeyListener(new java.awt.event.KeyAdapter() {
      int sal = 0;
      int mah = 0;
      int roz = 0;
      int part = 1;
      int temp = 0;
      int str_len = 0;
      String m = "";
      public void keyReleased(KeyEvent e) {
      }

      public void keyPressed(KeyEvent e) {
        if (e.getKeyCode() == KeyEvent.VK_ESCAPE)
          exit_proc(0);
        if (e.getKeyCode() == KeyEvent.VK_F2) {
          sw = false;
          test_aghlam();
          if (sw)
            exit_proc(1);
          else {
            item_no = 1;
            JOptionPane.showMessageDialog(null, "تمامی اقلام پر نمیباشند");
          }
        }
        if (e.getKeyCode() == KeyEvent.VK_ENTER) {
          // An empty field or a complete 10-character date skips the stepping and moves on to the
          // end date; a complete date sets part 4, which makes the switch below return, and an
          // empty field starts again at the day step.
          if ((txt_begin.getText().trim().length() == 0) || 
              (txt_begin.getText().trim().length() == 10)) {
            part = 4;
            item_no = 4;
            txt_begin.setBackground(Color.white);
            txt_end.setBackground(Color.yellow.darker());
            txt_end.requestFocus(true);
            if (txt_begin.getText().trim().length() == 0) { part = 1; return; }
          }
          // Each step expects the new digits typed at the start of the field, in front of what
          // earlier steps built, because the Home key is substituted after each step.
          switch (part) { // روز
            case 1: 
              // Day step: the whole field is the day; non-digits make Integer.valueOf throw, and a
              // value over 31 clears the field and keeps part at 1.
              temp = Integer.valueOf(txt_begin.getText().trim());
              if (temp > 31) {
                txt_begin.setText("");
                m = "بیشتر از";
                m += " 31 ";
                m += "روز مورد قبول نمیباشد";
                JDialog Conf_dlg = new peigam(null, "Invalid",
                                             m, true, 295, 230);
                Conf_dlg.setVisible(true);
                return;
              }
              roz = Integer.valueOf(txt_begin.getText().trim()).intValue();
              part = 2;
              // The day is padded to two digits and prefixed with a slash: 5 becomes /05, 12
              // becomes /12.
              if ((roz < 10) && (txt_begin.getText().trim().length() == 1))
                txt_begin.setText("/0"+txt_begin.getText().trim());
              else txt_begin.setText("/"+txt_begin.getText().trim());
              // Rewriting the key code makes the text field handle this Enter as Home, so the
              // caret jumps to the start where the month is typed next.
              e.setKeyCode(KeyEvent.VK_HOME);
              return;
            case 2: // ماه
              // Month step: with /05 already present, the typed digits are everything before the
              // last three characters; 3/05 gives str_len 1 and 11/05 gives str_len 2.
              m = txt_begin.getText().trim();
              str_len = m.length() - 3;
              mah = 0;
              switch (str_len) {
                // Nothing typed: the outer switch ends and the year check below sees a field
                // shorter than six characters, so it shows the wrong-year message.
                case 0:
                  break;
                case 1:
                  mah = Integer.valueOf(substr(m, 1, 1)).intValue();
                  part = 3;
                  // A one-digit month is padded, so 3/05 becomes /03/05.
                  txt_begin.setText("/0"+txt_begin.getText().trim());
                  e.setKeyCode(KeyEvent.VK_HOME);
                  break;
                case 2:
                  mah = Integer.valueOf(substr(m, 1, 2)).intValue();
                  // A month over 12 is refused and part stays 2 so the user can retype it.
                  if (mah > 12) {
                    m = "تعداد ماه در سال بیشتر از";
                    m += " 12 ";
                    m += "اشتباه میباشد";
                    JDialog Conf_dlg = new peigam(null, "Invalid",
                                                 m, true, 295, 230);
                    Conf_dlg.setVisible(true);
                    return;
                  }
                  part = 3;
                  txt_begin.setText("/"+txt_begin.getText().trim());
                  e.setKeyCode(KeyEvent.VK_HOME);
                  break;
                // Three or more digits before the day are refused; part stays 2.
                default: { // بیتشتر از 12
                  m = "تعداد ماه در سال بیشتر از";
                  m += " 12 ";
                  m += "اشتباه میباشد";
                  JDialog Conf_dlg = new peigam(null, "Invalid",
                                               m, true,
                                               295, 230);
                  Conf_dlg.setVisible(true);
                }
                  break;
              }
              break;
            // Year step: nothing to do in this switch; the year check below handles it.
            case 3:
              break;
            default:
              return;
          }
          // سال
          m = txt_begin.getText().trim();
          // The typed year is what precedes /mm/dd, so str_len is its digit count; 02/03/05 gives
          // 2, and 0 means the month step has just finished and the year is still to come. A
          // four-digit year makes the field 10 characters, which the check at the top of the Enter
          // branch takes first.
          str_len = m.length() - 6;
          sal = 0;
          switch (str_len) {
            case 0:
              break;
            // One or three year digits are refused; part stays 3.
            case 1:
            case 3:
              m = "سال اشتباه میباشد";
              JDialog Conf_dlg = new peigam(null, "Invalid",
                                           m, true,
                                           295, 230);
              Conf_dlg.setVisible(true);
              break;
            case 2:
            case 4: {
              if (str_len == 2)
                sal = Integer.valueOf(substr(m, 1, 2)).
                    intValue();
              else
                sal = Integer.valueOf(substr(m, 1, 4)).
                    intValue();
              // An accepted year ends entry and moves the highlight to the end date.
              part = 4;
              item_no = 4;
              txt_begin.setBackground(Color.white);
              txt_end.setBackground(Color.yellow.darker());
              txt_end.requestFocus(true);
            }
            break;
            default: {
              JDialog Con_dlg = new peigam(null, "Invalid",
                                          "سال اشتباه میباشد", true,
                                          295, 230);
              Con_dlg.setVisible(true);
            }
          }
        }
      }

      public void keyTyped(KeyEvent e) {
      }

    });
    
    // Same stepwise entry as the begin date, with its own state; here completion moves on to the
    // description and may fill the duration.
    txt_end.addKeyListener(new java.awt.event.KeyAdapter() {
      int sal = 0;
      int mah = 0;
      int roz = 0;
      int part = 1;
      int temp = 0;
      int str_len = 0;
      String m = "";
      public void keyReleased(KeyEvent e) {
      }

      public void keyPressed(KeyEvent e) {
        if (e.getKeyCode() == KeyEvent.VK_ESCAPE)
          exit_proc(0);
        if (e.getKeyCode() == KeyEvent.VK_F2) {
          sw = false;
          test_aghlam();
          if (sw)
            exit_proc(1);
          else {
            item_no = 1;
            JOptionPane.showMessageDialog(null, "تمامی اقلام پر نمیباشند");
          }
        }
        if (e.getKeyCode() == KeyEvent.VK_ENTER) {
          if ((txt_end.getText().trim().length() == 0) || 
              (txt_end.getText().trim().length() == 10)) {
            // item_no 5 marks the description field.
            part = 4;
            item_no = 5;
            // Both dates must be in full yyyy/mm/dd form; substr slices year 1-4, month 6-7, day
            // 9-10, so 1402/03/05 gives 1402, 3 and 5.
            if ((txt_begin.getText().trim().length()==10) && 
                (txt_end.getText().trim().length()==10)) {
              int s1 = Integer.valueOf(pub_var.substr(txt_begin.getText().trim(),1,4).trim()).intValue();
              int m1 = Integer.valueOf(pub_var.substr(txt_begin.getText().trim(),6,2).trim()).intValue();
              int r1 = Integer.valueOf(pub_var.substr(txt_begin.getText().trim(),9,2).trim()).intValue();
              int s2 = Integer.valueOf(pub_var.substr(txt_end.getText().trim(),1,4).trim()).intValue();
              int m2 = Integer.valueOf(pub_var.substr(txt_end.getText().trim(),6,2).trim()).intValue();
              int r2 = Integer.valueOf(pub_var.substr(txt_end.getText().trim(),9,2).trim()).intValue();
              // The tole helper's result is shown as the duration and is what exit_proc saves in
              // modat.
              int falsele = modat.tole_shamsi(s1,m1,r1,s2,m2,r2);
              txt_modat.setText(falsele+"");
            }
            txt_end.setBackground(Color.white);
            txt_ejra.setBackground(Color.yellow.darker());
            txt_ejra.requestFocus(true);
            // An empty end date resets the step to day so the next entry starts fresh.
            if (txt_end.getText().trim().length() == 0) { part = 1; return; }
          }
          switch (part) { // روز
            case 1: 
              temp = Integer.valueOf(txt_end.getText().trim());
              if (temp > 31) {
                txt_end.setText("");
                m = "بیشتر از";
                m += " 31 ";
                m += "روز مورد قبول نمیباشد";
                JDialog Conf_dlg = new peigam(null, "Invalid",
                                             m, true, 295, 230);
                Conf_dlg.setVisible(true);
                return;
              }
              roz = Integer.valueOf(txt_end.getText().trim()).intValue();
              part = 2;
              if ((roz < 10) && (txt_end.getText().trim().length() == 1))
                txt_end.setText("/0"+txt_end.getText().trim());
              else txt_end.setText("/"+txt_end.getText().trim());
              e.setKeyCode(KeyEvent.VK_HOME);
              return;
            case 2: // ماه
              m = txt_end.getText().trim();
              str_len = m.length() - 3;
              mah = 0;
              switch (str_len) {
                case 0:
                  break;
                case 1:
                  mah = Integer.valueOf(substr(m, 1, 1)).intValue();
                  part = 3;
                  txt_end.setText("/0"+txt_end.getText().trim());
                  e.setKeyCode(KeyEvent.VK_HOME);
                  break;
                case 2:
                  mah = Integer.valueOf(substr(m, 1, 2)).intValue();
                  if (mah > 12) {
                    m = "تعداد ماه در سال بیشتر از";
                    m += " 12 ";
                    m += "اشتباه میباشد";
                    JDialog Conf_dlg = new peigam(null, "Invalid",
                                                 m, true, 295, 230);
                    Conf_dlg.setVisible(true);
                    break;
                  }
                  part = 3;
                  txt_end.setText("/"+txt_end.getText().trim());
                  e.setKeyCode(KeyEvent.VK_HOME);
                  break;
                default: { // بیتشتر از 12
                  m = "تعداد ماه در سال بیشتر از";
                  m += " 12 ";
                  m += "اشتباه میباشد";
                  JDialog Conf_dlg = new peigam(null, "Invalid",
                                               m, true,
                                               295, 230);
                  Conf_dlg.setVisible(true);
                }
                  break;
              }
              break;
            case 3:
              break;
            default:
              return;
          }
          // سال
          m = txt_end.getText().trim();
          str_len = m.length() - 6;
          sal = 0;
          switch (str_len) {
            case 0:
              break;
            case 1:
            case 3:
              m = "سال اشتباه میباشد";
              JDialog Conf_dlg = new peigam(null, "Invalid",
                                           m, true,
                                           295, 230);
              Conf_dlg.setVisible(true);
              break;
            case 2:
            case 4: {
              if (str_len == 2)
                sal = Integer.valueOf(substr(m, 1, 2)).
                    intValue();
              else
                sal = Integer.valueOf(substr(m, 1, 4)).
                    intValue();
              part = 4;
              item_no = 5;
              txt_end.setBackground(Color.white);
              txt_ejra.setBackground(Color.yellow.darker());
              txt_ejra.requestFocus(true);
            }
            break;
            default: {
              JDialog Con_dlg = new peigam(null, "Invalid",
                                          "سال اشتباه میباشد", true,
                                          295, 230);
              Con_dlg.setVisible(true);
            }
          }
        }
      }

      public void keyTyped(KeyEvent e) {
      }

    });
    txt_ejra.addKeyListener(new java.awt.event.KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        switch (e.getKeyCode()) {
          case KeyEvent.VK_ESCAPE:
            pub_var.kol_cod = 0;
            exit_proc(0);
            break;
          case KeyEvent.VK_F2:
            sw = false;
            test_aghlam();
            if (sw)
              exit_proc(1);
            else {
              item_no = 1;
              JOptionPane.showMessageDialog(null, "تمامی اقلام پر نمیباشند");
            }
            break;
          // Enter on the description wraps the highlight back to the code field instead of saving.
          case KeyEvent.VK_ENTER:
            txt_ejra.setBackground(Color.white);
            item_no = 1;
            txt_cod.setBackground(Color.yellow.darker());
            txt_cod.requestFocus(true);
            break;

        }
      }
    });
    
    // The save button applies the same completeness check as F2.
    butt_sabt.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        sw = false;
        test_aghlam();
        if (sw)
          exit_proc(1);
        else {
          JOptionPane.showMessageDialog(null, "تمامی اقلام پر نمیباشند");
          item_no = 1;
        }
      }
    });
    
    butt_enseraf.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        exit_proc(0);
      }
    });
    // windowActivated runs each time the dialog gains activation, including after a message box
    // closes, and puts highlight and focus on the field item_no names.
    this.addWindowListener(new java.awt.event.WindowAdapter() {
      public void windowClosing(WindowEvent e) {
        exit_proc(0);
      }
      public void windowActivated(WindowEvent e) {
        switch (item_no) {
          case 1: // txt_cod
            txt_cod.setBackground(Color.yellow.darker());
            txt_cod.requestFocus(true);
            break;
          case 2: // txt_nam
            txt_nam.setBackground(Color.yellow.darker());
            txt_nam.requestFocus(true);
            break;
          case 3: // txt_begin
            txt_begin.requestFocus(true);
            txt_begin.setBackground(Color.yellow.darker());
            break;
          case 4: // txt_end
            txt_end.requestFocus(true);
            txt_end.setBackground(Color.yellow.darker());
            break;
          case 5: // txt_ejra
            txt_ejra.requestFocus(true);
            txt_ejra.setBackground(Color.yellow.darker());
            break;
        }
      }
    });
  }

  //__________________________________________________________________________  
  static String substr(String in, int beg, int tol) {
    // 1-based substring of tol characters starting at position beg, so substr("11/05",1,2) is
    // "11"; a range past the end throws StringIndexOutOfBoundsException.
    return in.substring(beg - 1, beg + tol - 1);
  }
  // test ahglam
  //__________________________________________________________________________
  void test_aghlam() {
    // Only code and name are required; dates, duration and description may be blank.
    sw = true;
    if (txt_cod.getText().trim().length() == 0)
      sw = false;
    if (txt_nam.getText().trim().length() == 0)
      sw = false;
  }

  //__________________________________________________________________________
  private void read_data() {
    // Reads the dataset's current row; the integer modat is shown as text so exit_proc can parse
    // it back.
    txt_nam.setText(qs_new.getString("name"));
    txt_cod.setText(qs_new.getString("saheb_cod"));
    lbl_nam.setText(qs_new.getString("saheb_nam"));
    txt_begin.setText(qs_new.getString("begin"));
    txt_end.setText(qs_new.getString("end"));
    txt_modat.setText(qs_new.getInt("modat")+"");
    txt_ejra.setText(qs_new.getString("sharh"));
  }
  
  //__________________________________________________________________________
  final void exit_proc(int kodom) {
    // kodom = 0  Cancel
    // kodom = 1  Ok
    int x = 0;
    // kodom 1 copies every field into the current row and saves; any other value writes nothing.
    // The dialog is disposed in every case.
    try {
      if (kodom == 1) {
        qs_new.setString("name", txt_nam.getText().trim());
        qs_new.setString("saheb_cod", txt_cod.getText().trim());
        qs_new.setString("saheb_nam", lbl_nam.getText().trim());
        qs_new.setString("begin", txt_begin.getText().trim());
        qs_new.setString("end", txt_end.getText().trim());
        // A blank or non-numeric duration throws NumberFormatException here, which the catch
        // reports; columns set before this line are already changed in the row.
        qs_new.setInt("modat",Integer.valueOf(txt_modat.getText().trim()).intValue());
        qs_new.setString("sharh", txt_ejra.getText().trim());
        qs_new.setInt("kharej_dakhel", kha_dakhel);
        // saveChanges posts the edited row through the dataset.
        qs_new.saveChanges();
      }
    }
    catch (Exception ex) {
      // Errors from setting columns or saving are shown in a message box, and the dialog still
      // closes.
      JOptionPane.showMessageDialog(null, ex.getMessage());
      inee.setVisible(false);
      inee.dispose();
    }
    inee.dispose();
    System.gc();
  }
}
