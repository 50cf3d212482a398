/*
 * A modal entry form that computes interest on an amount over a fixed number of days and saves it
 * as two balancing rows in the asnad table. The constructor takes the day count and the source
 * account code and name. jbInit then lays out the fields and attaches key listeners. Pressing
 * Enter moves the user through the date, destination code, combo, description, amount and rate,
 * and each step records the next field in item_no so windowActivated can restore focus. F2 or the
 * save button runs test_aghlam. If it passes, exit_proc(0) gets a new number and issu_snd writes
 * the rows. Esc, the cancel button and closing the window call exit_proc(1), which only disposes
 * the dialog.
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
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.NumberFormat;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;

import variables.pub_var;

public class sabt_sanad_eskont
            extends JDialog
{
  /**
   * Uses the default locale's grouping to display the amount and the interest result. The saving
   * code passes the text through pub_var.remove_kama and remove_ashar before parsing it back.
   */
  NumberFormat nf = NumberFormat.getInstance();
  /**
   * Result flag of test_aghlam. Every caller sets it to false, calls test_aghlam, then reads it to
   * choose between saving and showing the incomplete-fields message.
   */
  boolean sw=false;
  /**
   * Reference to this dialog, used by exit_proc to hide and dispose it.
   */
  JDialog inee=this;
  /**
   * mabda_cod is assigned in issu_snd from cp.standard_check_name(mcod).
   */
  String mabda_cod="",mabda_nam="";
  JLabel lbl_sanad_date= new JLabel();
  /**
   * Prefilled with the first 10 characters of pub_var.date_roz, so date_roz must hold at least 10
   * characters. A 10-character text lets one Enter accept the date as it stands.
   */
  JTextField txt_sanad_date = new JTextField(substr(pub_var.date_roz,1,10));
  JLabel lbl_sader = new JLabel();
  /**
   * The single-space text keeps the later setCaretPosition(1) calls valid. After trim it still
   * counts as blank in test_aghlam.
   */
  JTextField txt_sader_cod = new JTextField(" ");
  JLabel txt_sader_nam = new JLabel();
  JLabel lbl_darsad = new JLabel();
  JTextField txt_darsad = new JTextField(" ");
  JLabel lbl_mablagh = new JLabel();
  JTextField txt_mablagh = new JTextField(" ");
  JLabel lbl_jam = new JLabel();
  JTextField txt_jam = new JTextField(" ");

  JLabel lbl_noe_mab = new JLabel();
  JComboBox jcombo_noe_mab =new JComboBox();
  JLabel lbl_magsad = new JLabel();
  JTextField txt_magsad_c = new JTextField(" ");
  JLabel txt_magsad_n = new JLabel(" ");
  JLabel lbl_sharh = new JLabel();
  JTextField txt_sharh = new JTextField(" ");
  JButton butt_enseraf = new JButton("انصراف = Esc");
  JButton butt_sabt = new JButton("ثبت = F2");
  /**
   * Shared instance used only in issu_snd to normalise the source and destination codes. The
   * lookups in the key listeners create their own code_pars objects.
   */
  code_pars cp = new code_pars();
  /**
   * item_no selects the field that windowActivated highlights and focuses: 0 is the source code, 1
   * the date, 2 the destination, 3 the combo, 4 and 5 the description, 6 the amount and 7 the
   * rate. tole is the day count, shown in lbl_jam and used as a multiplier in the interest
   * formula.
   */
  int item_no = 1,tole=0;
  /**
   * Parsed amount, set only by Enter in txt_mablagh. It stays zero until then, so pressing Enter
   * in the rate field first yields an interest of 0.
   */
  BigDecimal tmab =BigDecimal.ZERO;
  /**
   * Source account code and name from the constructor. They fill the first row and are the account
   * written as hesabno on the first saved row.
   */
  String mcod="",mnam="";


  /**
   * tole, mcod and mnam must be assigned before jbInit, because jbInit reads them for the day
   * label and the source fields. If jbInit throws, the stack trace is printed and pack is skipped.
   */
  public sabt_sanad_eskont(Frame frame, String title, boolean modal,BigDecimal mab,int toll
  ,String mc,String mn)
  {
    super(frame, title, modal);
    tole = toll;
    mcod = mc;
    mnam = mn;
    try
    {
      // Closing also triggers the windowClosing handler, which runs exit_proc(1) before the
      // dispose.
      this.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
      jbInit();
      pack();
    }
      catch(Exception exception)
      {
        exception.printStackTrace();
      }
  }

/**
 * Styles each label and field group by group, places everything with absolute XYLayout
 * coordinates, then attaches the key, button and window listeners that drive data entry.
 */
private void jbInit()
            throws Exception {
        this.getContentPane().setBackground(pub_var.tosi.darker().darker());
        lbl_darsad.setText(" % سود ماهیانه");
        lbl_darsad.setForeground(Color.white);
        lbl_darsad.setFont(pub_var.farsi20);
        lbl_darsad.setComponentOrientation(ComponentOrientation.
                                          RIGHT_TO_LEFT);
        txt_darsad.setFont(pub_var.adad23);
        // Position 1 is valid only because the field still holds its single-space initial text.
        txt_darsad.setCaretPosition(1);
        txt_darsad.setBackground(pub_var.tosi);
                ///////////////////////////////////
        lbl_sanad_date.setText(" تاریخ سند");
        lbl_sanad_date.setForeground(Color.white);
        lbl_sanad_date.setFont(pub_var.farsi20);
        lbl_sanad_date.setComponentOrientation(ComponentOrientation.
                                          RIGHT_TO_LEFT);
        txt_sanad_date.setBackground(pub_var.tosi);
        txt_sanad_date.setFont(pub_var.adad25);
        // Puts the caret after the prefilled date, so typed characters are appended.
        txt_sanad_date.setCaretPosition(txt_sanad_date.getText().length());
        txt_sanad_date.setBorder(BorderFactory.createLineBorder(Color.black, 1));
                ///////////////////////////////////
        lbl_sader.setText(" کد مبداء");
        lbl_sader.setForeground(Color.white);
        lbl_sader.setFont(pub_var.times_plain20);
        lbl_sader.setComponentOrientation(ComponentOrientation.
                                          RIGHT_TO_LEFT);
        // setText(mcod) followed by setCaretPosition(1) requires mcod to have at least one
        // character. An empty code makes setCaretPosition throw IllegalArgumentException and
        // aborts jbInit.
        txt_sader_cod.setText(mcod);
        txt_sader_cod.setBackground(pub_var.tosi);
        txt_sader_cod.setFont(pub_var.adad23);
        txt_sader_cod.setCaretPosition(1);
        txt_sader_nam.setText(mnam);
        txt_sader_nam.setForeground(Color.white);
        txt_sader_nam.setFont(pub_var.times_bold16);
        txt_sader_nam.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.
              RAISED));
        txt_sader_nam.applyComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
                ///////////////////////////////////
        lbl_noe_mab.setText(" نوع مبلغ مبداء");
        lbl_noe_mab.setForeground(Color.white);
        lbl_noe_mab.setFont(pub_var.times_plain20);
        lbl_noe_mab.setComponentOrientation(ComponentOrientation.
                                          RIGHT_TO_LEFT);
        jcombo_noe_mab.setFont(pub_var.times_bold16);
        jcombo_noe_mab.setBackground(Color.white);
        jcombo_noe_mab.setBorder(BorderFactory.createLineBorder(Color.black, 1));
        jcombo_noe_mab.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
        // issu_snd reads only the selected index. Index 0 puts the result into mab_bed on the
        // source row and mab_bes on the destination row; any other index swaps them.
        jcombo_noe_mab.insertItemAt("بدهکار", 0);
        jcombo_noe_mab.insertItemAt("بستانکار", 1);

                ///////////////////////////////////
        lbl_magsad.setText(" کد مقصد");
        lbl_magsad.setForeground(Color.white);
        lbl_magsad.setFont(pub_var.times_plain20);
        lbl_magsad.setComponentOrientation(ComponentOrientation.
                                          RIGHT_TO_LEFT);
        txt_magsad_c.setBackground(pub_var.tosi);
        txt_magsad_c.setFont(pub_var.adad23);
        txt_magsad_c.setCaretPosition(1);
        txt_magsad_n.setForeground(Color.white);
        txt_magsad_n.setFont(pub_var.times_bold16);
        txt_magsad_n.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.
              RAISED));
        txt_magsad_n.applyComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
                ///////////////////////////////////
        lbl_sharh.setText(" بابت (شرح) ");
        lbl_sharh.setForeground(Color.white);
        lbl_sharh.setFont(pub_var.times_plain20);
        lbl_sharh.setComponentOrientation(ComponentOrientation.
                                          RIGHT_TO_LEFT);
        txt_sharh.setBackground(pub_var.tosi);
        txt_sharh.setCaretPosition(1);
        txt_sharh.setFont(pub_var.times_plain18);
        txt_sharh.setComponentOrientation(ComponentOrientation.
                                          RIGHT_TO_LEFT);
        txt_sharh.setBorder(BorderFactory.createLineBorder(Color.black, 1));

                ///////////////////////////////////
        lbl_mablagh.setText(" مبلغ");
        lbl_mablagh.setForeground(Color.white);
        lbl_mablagh.setFont(pub_var.times_plain20);
        lbl_mablagh.setComponentOrientation(ComponentOrientation.
                                          RIGHT_TO_LEFT);
        txt_mablagh.setBackground(pub_var.tosi);
        txt_mablagh.setFont(pub_var.adad25);
        txt_mablagh.setCaretPosition(1);
        txt_mablagh.setBorder(BorderFactory.createLineBorder(Color.black, 1));
                ///////////////////////////////////
        lbl_jam.setText(tole+" روز ");
        lbl_jam.setForeground(Color.white);
        lbl_jam.setFont(pub_var.times_plain20);
        lbl_jam.setComponentOrientation(ComponentOrientation.
                                          RIGHT_TO_LEFT);
        txt_jam.setBackground(pub_var.tosi);
        txt_jam.setFont(pub_var.adad25);
        txt_jam.setCaretPosition(1);
        txt_jam.setBorder(BorderFactory.createLineBorder(Color.black, 1));

                ///////////////////////////////////
        butt_enseraf.setIcon(new ImageIcon(pub_var.source_path+"/images/undo.png"));
        butt_enseraf.setFont(pub_var.times_plain20);
        butt_enseraf.setBorder(BorderFactory.createRaisedBevelBorder());
        ///////////////////////////////////

        butt_sabt.setIcon(new ImageIcon(pub_var.
                                         source_path + "/images/sabt.png"));
        butt_sabt.setBorder(BorderFactory.createRaisedBevelBorder());
        butt_sabt.setFont(pub_var.times_plain20);
        // Rows are placed 60 pixels apart from y 20 to y 320, with labels at x 670 on the right to
        // suit right-to-left reading. The buttons sit at y 450.
        this.getContentPane().setLayout(new XYLayout(400, 500));
        this.getContentPane().add(txt_sader_nam, new XYConstraints(20, 20, 470, 31));
        this.getContentPane().add(txt_sader_cod, new XYConstraints(530, 20, 170, 31));
        this.getContentPane().add(lbl_sader, new XYConstraints(670, 20, 130, 30));

        this.getContentPane().add(lbl_sanad_date, new XYConstraints(670, 80, 130, 30));
        this.getContentPane().add(txt_sanad_date, new XYConstraints(530, 80, 170, 31));

        this.getContentPane().add(txt_magsad_n, new XYConstraints(20, 140, 470, 31));
        this.getContentPane().add(txt_magsad_c, new XYConstraints(530, 140, 170, 31));
        this.getContentPane().add(lbl_magsad, new XYConstraints(670, 140, 130, 30));

        this.getContentPane().add(lbl_noe_mab, new XYConstraints(670, 200, 130, 30));
        this.getContentPane().add(jcombo_noe_mab, new XYConstraints(530, 200, 160, 31));

        this.getContentPane().add(lbl_sharh, new XYConstraints(670, 260, 130, 30));
        this.getContentPane().add(txt_sharh, new XYConstraints(20, 260, 680, 31));

        // Amount, rate and result share the row at y 320, placed right to left in that order.
        this.getContentPane().add(lbl_mablagh, new XYConstraints(670, 320, 130, 30));
        this.getContentPane().add(txt_mablagh, new XYConstraints(500, 320, 200, 31));
        this.getContentPane().add(lbl_darsad, new XYConstraints(350, 320, 130, 30));
        this.getContentPane().add(txt_darsad, new XYConstraints(220, 320, 130, 31));
        this.getContentPane().add(lbl_jam, new XYConstraints(70, 320, 130, 30));
        this.getContentPane().add(txt_jam, new XYConstraints(5, 320, 130, 31));

        this.getContentPane().add(butt_enseraf, new XYConstraints(20, 450, 150, 32));
        this.getContentPane().add(butt_sabt, new XYConstraints(660, 450, 130, 32));



     // date entry: day, then month, then year, each confirmed with Enter
     txt_sanad_date.addKeyListener(new KeyAdapter() {
      // These fields live on the listener instance, so they persist across key presses. part is
      // the date segment being typed: 1 day, 2 month, 3 year, 4 done. roz, mah and sal hold the
      // parsed values.
      int sal=0 ,mah=0 ,roz=0 ,part=1,temp,str_len;
     String  m="";
         {
           temp=0;
           str_len=0;
         }
      public void keyPressed(KeyEvent e)
      {
                // F2 here saves like the button does. On failure item_no 1 brings focus back to
                // the date when the dialog becomes active again.
                if(e.getKeyCode()==e.VK_F2)
                  {
                    sw = false;
                    test_aghlam();
                    if(sw)
                      exit_proc(0);
                    else
                    {
                     item_no=1;
                      JOptionPane.showMessageDialog( null,"تمامی اقلام پر نمیباشند");
                    }
                  }
                 if(e.getKeyCode()==e.VK_ESCAPE)
                  {
                    exit_proc(1);
                  }
                 if(e.getKeyCode()==e.VK_ENTER)
                 {
           // This check runs on every Enter before the switch. A trimmed text of 8 or 10
           // characters sets part to 4 and moves to the destination field, and no switch case
           // matches 4. The prefilled 10-character date is therefore accepted by a single Enter.
           if((txt_sanad_date.getText().trim().length()==8) || (txt_sanad_date.getText().trim().length()==10))
           {
             part=4;
           txt_sanad_date.setBackground(pub_var.tosi);
           txt_magsad_c.setBackground(Color.yellow.darker());
           txt_magsad_c.requestFocus(true);
           }
                    switch (part)
                        {
                            case 1:
                                // In part 1 the whole text is the day. Non-numeric text makes
                                // Integer.valueOf throw NumberFormatException out of the listener.
                                temp =Integer.valueOf(txt_sanad_date.getText().trim()).intValue();
                                ////////////// review roz ///////////
                                if( temp>31)
                                {
                                  // A day above 31 clears the field and shows a message. part
                                  // stays 1, so the day is typed again.
                                  txt_sanad_date.setText("");
                                  m="بیشتر از";
                                  m=m+" 31 ";
                                  m=m+"روز مورد قبول نمیباشد";
                                  JDialog Conf_dlg = new peigam(null,"Invalid",m,true,295,230);
                                  Conf_dlg.setVisible(true);
                                  item_no=1;
                                }
                                else
                                {
                                  //////////////////////////////////
                                roz =Integer.valueOf(txt_sanad_date.getText().trim()).intValue();
                                part=2;
                                // Pads single-digit days: "5" becomes "/05", while "12" and "05"
                                // become "/12" and "/05".
                                if(roz<10 && txt_sanad_date.getText().trim().length()==1)
                                  txt_sanad_date.setText("/0"+txt_sanad_date.getText().trim());
                                else
                                  txt_sanad_date.setText("/"+txt_sanad_date.getText().trim());
                                 // Rewriting the pressed key lets
                                 // the text field handle it as Home, so the caret goes to the
                                 // start and the month is typed in front of the "/dd" suffix.
                                 e.setKeyCode(KeyEvent.VK_HOME);
                                ///////////////////////
                                }
                                // Returns at once. The rewritten key code still reaches the field
                                // afterwards.
                                return;
                            ///////////////
                            case 2:
                            m=txt_sanad_date.getText().trim();
                            // Subtracts the three characters of "/dd" to count the month digits
                            // typed in front. For example, "3/05" gives 1, mah becomes 3, and the
                            // text becomes "/03/05".
                            str_len=(m.length()-3);
                            mah=0;
                                switch(str_len)
                                {
                                 // Nothing was typed before the suffix, so part stays 2 and the
                                 // text is unchanged.
                                 case 0: break;
                                 case 1:
                                  mah =Integer.valueOf(substr(m,1,1)).intValue();
                                  part = 3;
                                   txt_sanad_date.setText("/0"+txt_sanad_date.getText().trim());
                                   e.setKeyCode(KeyEvent.VK_HOME);

                                  break;
                                 case 2:
                                      // For example, "11/05" becomes "/11/05" and part becomes 3.
                                      // "13/05" shows a message and keeps the text and part 2 so
                                      // the month can be corrected.
                                      mah =Integer.valueOf(substr(m,1,2)).intValue();
                                      if( mah>12)
                                      {
                                        m="تعداد ماه در سال بیشتر از";
                                        m=m+" 12 ";
                                        m=m+"اشتباه میباشد";
                                        JDialog Conf_dlg = new peigam(null,"Invalid",m,true,295,230);
                                        Conf_dlg.setVisible(true);
                                        item_no=1;
                                      }
                                      else
                                      {
                                  part = 3;
                                  txt_sanad_date.setText("/"+txt_sanad_date.getText().trim());
                                   e.setKeyCode(KeyEvent.VK_HOME);
                                      }
                                  break;
                               // Three or more month digits are rejected with the same message,
                               // and part stays 2.
                               default:
                                  {
                                  m="تعداد ماه در سال بیشتر از";
                                  m=m+" 12 ";
                                  m=m+"اشتباه میباشد";
                                  JDialog Conf_dlg = new peigam(null,"Invalid",m,true,295,230);
                                  Conf_dlg.setVisible(true);
                                  item_no=1;
                                  }
                                  break;
                                 }
                               break;
                             ///////////////
                             case 3:
                             m=txt_sanad_date.getText().trim();
                             // Subtracts the six characters of "/mm/dd" to count the year digits.
                             // A count of 1 or 3 is rejected, and 5 or more falls to default. A
                             // count of 2 or 4 makes the text 8 or 10 characters long.
                             str_len=(m.length()-6);
                             sal=0;
                              switch(str_len)
                                  {
                                         case 0: break;
                                         case 1:
                                         case 3:
                                             m="سال اشتباه میباشد";
                                             JDialog Conf_dlg = new peigam(null,"Invalid",m,true,295,230);
                                             Conf_dlg.setVisible(true);
                                             item_no=1;
                                             break;
                                      case 2:
                                      case 4:
                                          if(str_len == 8)
                                               sal =Integer.valueOf(substr(m,1,2)).intValue();
                                          else
                                               sal =Integer.valueOf(substr(m,1,4)).intValue();
                                            // Marks the date as complete and moves highlight and
                                            // focus to the destination code.
                                            part = 4;
                                            e.setKeyCode(KeyEvent.VK_HOME);
                                            item_no=2;
                                            txt_sanad_date.setBackground(pub_var.tosi);
                                            txt_magsad_c.setBackground(Color.yellow.darker());
                                            txt_magsad_c.requestFocus(true);
                                       break;
                                      default:
                                       JDialog Con_dlg = new peigam(null,"Invalid","سال اشتباه میباشد",true,295,230);
                                       Con_dlg.setVisible(true);
                                       item_no=1;
                                 }
                        break;
                       }
               }
      }
    });

    // Handles the destination code: Enter validates it, F1 opens a picker, and Esc and F2 work as
    // in the other fields.
    txt_magsad_c.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent e)
            {
              switch(e.getKeyCode())
              {
                case KeyEvent.VK_ENTER:
                      if(txt_magsad_c.getText().trim().length()!=0)
                  {
                    String cod="",n="";
                    // standard normalises the typed code and cod_to_name looks it up. An empty
                    // name counts as an unknown code: the field is cleared, and item_no 2 returns
                    // focus here.
                    cod = new code_pars().standard(txt_magsad_c.getText());
                    n= new code_pars().cod_to_name(cod);
                    if(n.trim().length()==0)
                    {
                     item_no=2;
                      JOptionPane.
                      showMessageDialog(null, "کد اشتباه میباشد");
                      txt_magsad_c.setText("");
                      txt_magsad_c.requestFocus(true);
                    }
                    else
                    {
                    // Replaces the typed text with the normalised code.
                    txt_magsad_c.setText(cod);
                      // Chooses the name from the pub_var level codes read right after the lookup.
                      // kol alone shows kol_nam, kol with moin shows moin_nam, and all three show
                      // taf_nam. Any other combination leaves the name label unchanged.
                      if(pub_var.kol_cod!=0 && pub_var.moin_cod==0 && pub_var.taf_cod==0)
                      {
                        txt_magsad_n.setText(" "+pub_var.kol_nam);
                      }
                      if(pub_var.kol_cod!=0 && pub_var.moin_cod!=0 && pub_var.taf_cod==0)
                      {
                        txt_magsad_n.setText(" "+pub_var.moin_nam);
                      }
                      if(pub_var.kol_cod!=0 && pub_var.moin_cod!=0 && pub_var.taf_cod!=0)
                      {
                        txt_magsad_n.setText(" "+pub_var.taf_nam);
                      }

                     item_no=3;
                      txt_magsad_c.setBackground(pub_var.tosi);
                      jcombo_noe_mab.setBackground(Color.yellow.darker());
                      jcombo_noe_mab.requestFocus(true);

                    }
                  }
                      break;
                      case KeyEvent.VK_F1:

  {
              String kol="",moi="",c="";
              // Default left edge for the picker, measured from the right side of the screen.
              int x=pub_var.Scr_Size.width-680;
              if(txt_magsad_c.getText().trim().length()!=0)
                {
              c = new code_pars().standard(txt_magsad_c.getText());
              // Reads characters 1–4 and 6–9 of the normalised code and treats a numeric value of
              // zero as empty. Text that is not a number throws NumberFormatException.
              kol = Integer.valueOf(substr(c,1,4).trim()).intValue()!=0?substr(c,1,4).trim():"";
              moi = Integer.valueOf(substr(c,6,4).trim()).intValue()!=0?substr(c,6,4).trim():"";
              x=pub_var.Scr_Size.width-680;
              // For example, on a 1920-pixel-wide screen x is 1240 by default, 1070 when only kol
              // is set, and 920 when both kol and moi are set.
              if(kol.length()!=0 && moi.length()==0)
                  x=pub_var.Scr_Size.width-850;
              if(kol.length()!=0 && moi.length()!=0)
                  x=pub_var.Scr_Size.width-1000;
                }
          // Modal, so the code below runs only after the picker closes. It receives kol and moi as
          // starting values.
          JDialog hes1 =  new def_kala(null,"Issue Cheque",true,true,kol,moi,0);
          hes1.setFont(pub_var.times_bold16);
          hes1.setLocation(x,70);
          hes1.setVisible(true);
          hes1 = null;
      String cod="";
      // If kol_cod is zero after the picker, nothing changes. Otherwise the code is rebuilt as
      // "kol-moin-taf", for example 12, 3 and 0 give "12-3-0", and then normalised.
      if(pub_var.kol_cod!=0 )
        {
          cod=Integer.toString(pub_var.kol_cod).toString().trim() +"-"+Integer.toString(pub_var.moin_cod).toString().trim() +"-"+Integer.toString(pub_var.taf_cod).toString().trim();
          cod = new code_pars().standard(cod);
          // def_kala sets name_hesab to the deepest picked level's name.
          txt_magsad_n.setText(" "+pub_var.name_hesab);
          txt_magsad_c.setText(cod);
          item_no = 3;
             txt_magsad_c.setBackground(pub_var.tosi);
             jcombo_noe_mab.setBackground(Color.yellow.darker());
             jcombo_noe_mab.requestFocus(true);
        }
    }
                      break;
                      case KeyEvent.VK_ESCAPE:
                          exit_proc(1);
                      break;
                      case KeyEvent.VK_F2:
                    sw = false;
                    test_aghlam();
                    if(sw)
                      exit_proc(0);
                    else
                      {
                      JOptionPane.showMessageDialog(null, "تمامی اقلام پر نمیباشند");
                      item_no=2;
                      }
                     break;

                  }
            }
    });


         //////////////////////////////
        jcombo_noe_mab.addKeyListener(new KeyAdapter() {
       public void keyPressed(KeyEvent e)
         {
           switch (e.getKeyCode())
           {
              // The combo selection is not checked here or in test_aghlam. Enter only moves on to
              // the description.
              case KeyEvent.VK_ENTER:
                item_no=4;
                jcombo_noe_mab.setBackground(pub_var.tosi);
                txt_sharh.setBackground(Color.yellow.darker());
                txt_sharh.requestFocus(true);
              break;
              case KeyEvent.VK_ESCAPE:
                exit_proc(1);
              break;
              case KeyEvent.VK_F2:
              sw = false;
                    test_aghlam();
                    if(sw)
                      exit_proc(0);
                    else
                    {
                      JOptionPane.showMessageDialog(null, "تمامی اقلام پر نمیباشند");
                      item_no=3;
                    }
              break;
           }
         }
     });
       ///////////////////////////////////////

      txt_sharh.addKeyListener(new KeyAdapter() {
       public void  keyPressed(KeyEvent e)
         {
           switch (e.getKeyCode())
             {
                // Enter moves on to the amount field without checking the description text.
                case KeyEvent.VK_ENTER:
                item_no=5;
                txt_sharh.setBackground(pub_var.tosi);
                txt_mablagh.setBackground(Color.yellow.darker());
                txt_mablagh.requestFocus(true);
                break;
                case KeyEvent.VK_ESCAPE:
                exit_proc(1);
                break;
       case KeyEvent.VK_F2:
       sw = false;
                    test_aghlam();
                    if(sw)
                      exit_proc(0);
                    else
                    {
                      JOptionPane.showMessageDialog(null, "تمامی اقلام پر نمیباشند");
                      item_no=4;
                    }
        break;
             }
         }
     });

        txt_mablagh.addKeyListener(new KeyAdapter() {
         public void  keyPressed(KeyEvent e)
           {
             switch (e.getKeyCode())
             {
               case KeyEvent.VK_ENTER:
                item_no=6;
                // A blank or non-numeric amount makes the BigDecimal constructor throw
                // NumberFormatException. In that case tmab and the highlight stay as they were.
                // The same text is parsed a second time for display with grouping.
                tmab =new BigDecimal(pub_var.remove_ashar(pub_var.remove_kama(txt_mablagh.getText())).trim());
                txt_mablagh.setText(nf.format(new BigDecimal(pub_var.remove_ashar(pub_var.remove_kama(txt_mablagh.getText())).trim())));
                txt_mablagh.setBackground(pub_var.tosi);
                txt_darsad.setBackground(Color.yellow.darker());
                txt_darsad.requestFocus(true);
                break;
               case KeyEvent.VK_ESCAPE:
                exit_proc(1);
               break;
               case KeyEvent.VK_F2:
                sw = false;
                    test_aghlam();
                    if(sw)
                      exit_proc(0);
                    else
                    {
                      JOptionPane.showMessageDialog(null, "تمامی اقلام پر نمیباشند");
                      item_no=5;
                    }

               break;
             }
           }
            });

        txt_darsad.addKeyListener(new KeyAdapter() {
         public void  keyPressed(KeyEvent e)
           {
             switch (e.getKeyCode())
             {
               case KeyEvent.VK_ENTER:
               // monthly rate is spread over 30 days, then applied for tole days
               BigDecimal mab=tmab.multiply(new BigDecimal(txt_darsad.getText().trim())).
               divide(new BigDecimal(30), 0, RoundingMode.DOWN).multiply(new BigDecimal(tole)).divide(new BigDecimal(100), 0, RoundingMode.DOWN);
               // The result is truncated twice: once by RoundingMode.DOWN after dividing by 30,
               // and again after dividing by 100. For example, amount 1,000,000, rate 2 and
               // tole 45 give 2,000,000 / 30 = 66,666, then 66,666 * 45 = 2,999,970, then / 100 =
               // 29,999.
               txt_jam.setText(nf.format(mab));
               // After the result is shown, focus returns to the date field and the Enter cycle
               // starts again. Saving always needs F2 or the save button.
               item_no=1;
               txt_darsad.setBackground(pub_var.tosi);
               txt_sanad_date.setBackground(Color.yellow.darker());
               txt_sanad_date.requestFocus(true);
                break;
               case KeyEvent.VK_ESCAPE:
                exit_proc(1);
               break;
               case KeyEvent.VK_F2:
               sw = false;
                    test_aghlam();
                    if(sw)
                      exit_proc(0);
                    else
                    {
                     JOptionPane.showMessageDialog(null, "تمامی اقلام پر نمیباشند");
                      item_no=6;
                    }

               break;

             }
           }
            });
        //////////////////////////
        butt_sabt.addActionListener(new ActionListener() {
            // Same check as the F2 keys. On failure item_no 0 sends focus to the source code
            // field.
            public void actionPerformed(ActionEvent e)
              {
                sw = false;
                test_aghlam();
                if(sw)
                  exit_proc(0);
                else
                {
                  JOptionPane.showMessageDialog(null, "تمامی اقلام پر نمیباشند");
                  item_no=0;
                }
              }
         });

         butt_enseraf.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e)
              {
                // Closes without writing anything.
                exit_proc(1);
              }
         });


         this.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e)
              {
                exit_proc(1);
              }
            // Runs whenever the dialog becomes active, including its first display and the return
            // from the modal message boxes. It highlights and focuses the field for item_no.
            // Values outside 0–7 change nothing.
            public void windowActivated(WindowEvent e)
              {
                switch (item_no)
                {
                  case 0:
                    txt_sader_cod.setBackground(Color.yellow.darker());
                    txt_sader_cod.requestFocus(true);
                  break;
                  case 1:
                    txt_sanad_date.setBackground(Color.yellow.darker());
                    txt_sanad_date.requestFocus(true);
                  break;
                  case 2:
                    txt_magsad_c.setBackground(Color.yellow.darker());
                    txt_magsad_c.requestFocus(true);
                  break;
                  case 3:
                    jcombo_noe_mab.setBackground(Color.yellow.darker());
                    jcombo_noe_mab.requestFocus(true);
                  break;
                  case 4:
                    txt_sharh.setBackground(Color.yellow.darker());
                    txt_sharh.requestFocus(true);
                  break;
                  case 5:
                    txt_sharh.setBackground(Color.yellow.darker());
                    txt_sharh.requestFocus(true);
                  break;
                  case 6:
                    txt_mablagh.setBackground(Color.yellow.darker());
                    txt_mablagh.requestFocus(true);
                  break;
                  case 7:
                    txt_darsad.setBackground(Color.yellow.darker());
                    txt_darsad.requestFocus(true);
                  
                  break;
                }
              }
     });







  }

  /**
   * 1-based start and length, so substr("abcdef", 2, 3) is "bcd". A range past the end throws
   * StringIndexOutOfBoundsException.
   */
  static String substr(String in,int beg,int tol)
  {
    return in.substring(beg-1, beg+tol-1);
  }

 ////////////////////////////////////////
  // checks whether the given number is among the numbers
  // listed in pub_var.kol_ha_bed
 //////////////////////////////////////

 private boolean is_in_list(int in)
    {
      // Parses pub_var.kol_ha_bed into numbers, then scans every slot for an equal value.
      boolean javab =false;
      // Holds as many numbers as kol_ha_bed has characters, at least 15. Unused slots stay 0, so
      // an input of 0 matches whenever the list has fewer entries than slots.
       int tol = pub_var.kol_ha_bed.length();
      int[] kol= new int[Math.max(15,tol)];
      for (int i=0;i<kol.length;i++)
         kol[i]=0;
      String adad="";
     int item=0;
        // Example: "10,20-25 30" fills the slots with 10, 20 and 30. The for-loop's own increment
        // steps over the separator that stopped the previous number.
        for (int i = 0; i<tol; i++)
     {
            // Skips spaces, slashes and commas before the next number.
            while((i<tol) &&
            ((pub_var.substr(pub_var.kol_ha_bed,i+1,1).compareToIgnoreCase(" ")==0)||
            (pub_var.substr(pub_var.kol_ha_bed,i+1,1).compareToIgnoreCase("/")==0)||
            (pub_var.substr(pub_var.kol_ha_bed,i+1,1).compareToIgnoreCase(",")==0)))
                  i++;
             adad="";
            while((i<tol) &&
            (pub_var.substr(pub_var.kol_ha_bed,i+1,1).compareToIgnoreCase("0")==0 ||
            pub_var.substr(pub_var.kol_ha_bed,i+1,1).compareToIgnoreCase("1")==0 ||
            pub_var.substr(pub_var.kol_ha_bed,i+1,1).compareToIgnoreCase("2")==0 ||
            pub_var.substr(pub_var.kol_ha_bed,i+1,1).compareToIgnoreCase("3")==0 ||
            pub_var.substr(pub_var.kol_ha_bed,i+1,1).compareToIgnoreCase("4")==0 ||
            pub_var.substr(pub_var.kol_ha_bed,i+1,1).compareToIgnoreCase("5")==0 ||
            pub_var.substr(pub_var.kol_ha_bed,i+1,1).compareToIgnoreCase("6")==0 ||
            pub_var.substr(pub_var.kol_ha_bed,i+1,1).compareToIgnoreCase("7")==0 ||
            pub_var.substr(pub_var.kol_ha_bed,i+1,1).compareToIgnoreCase("8")==0 ||
            pub_var.substr(pub_var.kol_ha_bed,i+1,1).compareToIgnoreCase("9")==0 ||
            pub_var.substr(pub_var.kol_ha_bed,i+1,1).compareToIgnoreCase("-")==0 ))
              {
                // A '-' ends the current number, and the digits after it are skipped. So "20-25"
                // stores only 20 and none of the values in between.
                if(pub_var.substr(pub_var.kol_ha_bed,i+1,1).compareToIgnoreCase("-")!=0 )
                  {
                    adad=adad+pub_var.substr(pub_var.kol_ha_bed,i+1,1);
                    i++;
                  }
                 else
                  {
                   i++;
                   while((i<tol) && (pub_var.substr(pub_var.kol_ha_bed,i+1,1).compareToIgnoreCase("0")==0 ||
                    pub_var.substr(pub_var.kol_ha_bed,i+1,1).compareToIgnoreCase("1")==0 ||
                    pub_var.substr(pub_var.kol_ha_bed,i+1,1).compareToIgnoreCase("2")==0 ||
                    pub_var.substr(pub_var.kol_ha_bed,i+1,1).compareToIgnoreCase("3")==0 ||
                    pub_var.substr(pub_var.kol_ha_bed,i+1,1).compareToIgnoreCase("4")==0 ||
                    pub_var.substr(pub_var.kol_ha_bed,i+1,1).compareToIgnoreCase("5")==0 ||
                    pub_var.substr(pub_var.kol_ha_bed,i+1,1).compareToIgnoreCase("6")==0 ||
                    pub_var.substr(pub_var.kol_ha_bed,i+1,1).compareToIgnoreCase("7")==0 ||
                    pub_var.substr(pub_var.kol_ha_bed,i+1,1).compareToIgnoreCase("8")==0 ||
                    pub_var.substr(pub_var.kol_ha_bed,i+1,1).compareToIgnoreCase("9")==0 ))
                            i++;
                    break;
              }
            }
        // Trailing separators leave adad empty, and Integer.valueOf("") throws
        // NumberFormatException.
        kol[item]=(Integer.valueOf(adad.trim()).intValue());
        item++;
     }

     for (int i=0;i<kol.length;i++)
         if(kol[i]==in)
          javab=true;

      return(javab);
    }



////////////////////////////////////
          //  in method aghalm ro check mikone
    ////////////////////////////////
    void test_aghlam()
    {
       // Source code, destination code, date, description, amount and the interest result (filled
       // by Enter on the rate) must be non-blank. The rate and the combo selection are not checked.
       // The single-space initial texts count as blank after trim.
       sw=true;
      if(txt_sader_cod.getText().trim().length()==0)
        sw=false;
      if(txt_magsad_c.getText().trim().length()==0)
        sw=false;
      if(txt_sanad_date.getText().trim().length()==0)
        sw=false;
      if(txt_sharh.getText().trim().length()==0)
        sw=false;

      if(txt_mablagh.getText().trim().length()==0)
        sw=false;
      if(txt_jam.getText().trim().length()==0)
        sw=false;
       
    }
    ////////////////////////
    // bara khorooj az dialog
    ///////////////////////
    public void exit_proc(int kodom)
    {
    int trad=0;
    int snno=0;
    QueryDataSet qds_daryaft = new QueryDataSet();
    try
    {
      // Only kodom 0 saves. Any other value just closes the dialog.
      if(kodom==0)
      {
       // The number is obtained before any row is written, and both rows share it.
       snno= (new def_sanad_fact_check_no()).def_sanadno();
        issu_snd(snno,qds_daryaft);
      }

    }
    catch(Exception ex)
    {
      // On any failure the message includes the exception text and the dialog closes. The typed
      // values are not kept.
      JOptionPane.showMessageDialog( null," : خطا "+ex.getMessage());
      inee.setVisible(false);
      inee.dispose();
    }
    inee.setVisible(false);
    inee.dispose();
    // Asks the JVM to run garbage collection after the dispose.
    System.gc();

    }
    //--------
    private void issu_snd(int snno,QueryDataSet qds_daryaft1)
    {
      // Inserts two rows with the same sanadno and with articlno 1 and 2. The first row is for the
      // source account and the second for the destination. Each row carries the txt_jam result on
      // the side opposite the other.
      QueryDataSet qds_asnad = new QueryDataSet();
      // The filter on sanadno 99999 gives a dataset with the asnad columns that the new rows are
      // inserted into.
      pub_var.query(qds_asnad,"select mab_bes ,mab_bed ,sharh ,hesabno ,"+
      "hes_name ,kol_name ,moin_name ,taf_name ,sanadno ,tarykh ,articlno ,"+
      "user_nam ,user_date  "+
      " from asnad  where sanadno=99999 ");
      qds_asnad.open();
      // Marks sanadno as the column that identifies rows when the changes are resolved to the
      // table.
      qds_asnad.setRowId("sanadno",true);

      float ar=1L;
      String tsh="";
      boolean sw=true;
      String s="";

      tsh=txt_sharh.getText();
      qds_asnad.insertRow(false);
       // With index 0 and a result of 29,999, the first row gets mab_bed 29999 and mab_bes 0, and
       // the second row gets the reverse.
       if(jcombo_noe_mab.getSelectedIndex()==0)
       {
         qds_asnad.setBigDecimal("mab_bed",new BigDecimal(pub_var.remove_ashar(pub_var.remove_kama(txt_jam.getText().trim()))));
         qds_asnad.setBigDecimal("mab_bes",BigDecimal.valueOf(0));
       }
       else
       {
         qds_asnad.setBigDecimal("mab_bes",new BigDecimal(pub_var.remove_ashar(pub_var.remove_kama(txt_jam.getText().trim()))));
         qds_asnad.setBigDecimal("mab_bed",BigDecimal.valueOf(0));
       }
      mabda_cod=cp.standard_check_name(mcod);
      // The source row stores mcod exactly as passed to the constructor.
      qds_asnad.setString("hesabno",mcod);
      // These names are read from pub_var at save time, as last set by whichever lookup ran.
      qds_asnad.setString("hes_name",pub_var.name_hesab);
      qds_asnad.setString("kol_name",pub_var.kol_nam);
      qds_asnad.setString("moin_name",pub_var.moin_nam);
      qds_asnad.setString("taf_name",pub_var.taf_nam);
      qds_asnad.setInt("sanadno",snno);
      qds_asnad.setFloat("articlno",ar);
      qds_asnad.setString("tarykh",txt_sanad_date.getText());
      qds_asnad.setString("sharh",tsh);
      qds_asnad.setString("user_nam",pub_var.user_name);
      qds_asnad.setString("user_date",substr(pub_var.date_roz,1,10));
      ////////////////////////////////
      ar=ar+1;
      // Second row: the destination account, with the amount on the side opposite the first row.
      tsh=txt_sharh.getText();
      qds_asnad.insertRow(false);
       if(jcombo_noe_mab.getSelectedIndex()==0)
       {
         qds_asnad.setBigDecimal("mab_bes",new BigDecimal(pub_var.remove_ashar(pub_var.remove_kama(txt_jam.getText().trim()))));
         qds_asnad.setBigDecimal("mab_bed",BigDecimal.valueOf(0));
       }
       else
       {
         qds_asnad.setBigDecimal("mab_bed",new BigDecimal(pub_var.remove_ashar(pub_var.remove_kama(txt_jam.getText().trim()))));
        qds_asnad.setBigDecimal("mab_bes",BigDecimal.valueOf(0)); 
       }
      // Normalises the destination code with standard_check_name and writes it back into the field
      // before storing it.
      txt_magsad_c.setText(cp.standard_check_name(txt_magsad_c.getText()));
      qds_asnad.setString("hesabno",txt_magsad_c.getText());
      // The name is taken from the label text, including the leading space added when it was set.
      qds_asnad.setString("hes_name",txt_magsad_n.getText());
      qds_asnad.setString("kol_name",pub_var.kol_nam);
      qds_asnad.setString("moin_name",pub_var.moin_nam);
      qds_asnad.setString("taf_name",pub_var.taf_nam);
      qds_asnad.setInt("sanadno",snno);
      qds_asnad.setFloat("articlno",ar);
      qds_asnad.setString("tarykh",txt_sanad_date.getText());
      qds_asnad.setString("sharh",tsh);
      qds_asnad.setString("user_nam",pub_var.user_name);
      qds_asnad.setString("user_date",substr(pub_var.date_roz,1,10));
      //////////////////////////////////////////////////
      qds_asnad.saveChanges();
      JOptionPane.showMessageDialog(null,"سند شماره("+snno+")ثبت گردید");
      // The confirmation shows the number both rows were saved under, and then the dataset is
      // closed.
      qds_asnad.close();

    }
}
