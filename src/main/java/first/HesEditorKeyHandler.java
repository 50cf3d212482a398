/*
 * Handles keys in the text field that edits the kala_hes column of the current queryDataSet1 row
 * of bforosh. F1 opens a def_kala picker, seeded from the field text or from pub_var.kala, and
 * writes the picked code and name into the row. Enter runs the typed text through owner.cod_pars
 * and writes the same columns. Codes and names pass through shared pub_var fields. Each accepted
 * press sets owner.send_f2, turns the event into Enter and moves the table selection. A row whose
 * tik column is non-blank is refused with a message.
 */
package first;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JOptionPane;
import javax.swing.JTextField;

import variables.pub_var;

class HesEditorKeyHandler extends KeyAdapter
{
  private final bforosh owner;
  private final JTextField tfHes;

  HesEditorKeyHandler(bforosh owner, JTextField tfHes)
  {
    this.owner = owner;
    this.tfHes = tfHes;
  }
  public void keyReleased(final KeyEvent e)
  {
  }
  public void keyPressed(final KeyEvent e)
  {
    String cod = "";
    owner.san_date_table = 5;

    switch(e.getKeyCode())
    {
      case KeyEvent.VK_F1:
        if (owner.queryDataSet1.getString("tik").trim().length() == 0) {
          pub_var.kol_nam="";
          pub_var.moin_nam="";
          // The dialog's x offset from the right edge moves further left as more of the code is
          // known. On a 1920-wide screen it is 1240 at first, 1070 once a first part is known and
          // 920 once a second part is known.
          int x=pub_var.Scr_Size.width-680;
          if (tfHes.getText().trim().length()>=1)
          {
            // cod_pars.standard yields a text whose slices substr(…,1,4) and substr(…,6,4) hold
            // the first and second numeric parts. A zero part leaves its name blank for the
            // picker.
            pub_var.temp_str = owner.cod_pars.standard(tfHes.getText());
            pub_var.kol_cod=Integer.valueOf(pub_var.substr(pub_var.temp_str,1,4).trim()).intValue();
            pub_var.moin_cod=Integer.valueOf(pub_var.substr(pub_var.temp_str,6,4).trim()).intValue();
            if (pub_var.kol_cod==0) pub_var.kol_nam="";
            else {
              pub_var.kol_nam=pub_var.substr(pub_var.temp_str,1,4).trim();
              x=pub_var.Scr_Size.width-850;
            }

            if  (pub_var.moin_cod==0) pub_var.moin_nam="";
            else {
              pub_var.moin_nam=pub_var.substr(pub_var.temp_str,6,4).trim();
              x=pub_var.Scr_Size.width-1000;
            }

          } else
          {
            if (pub_var.kala.trim().length()!=0) {
              x=pub_var.Scr_Size.width-850;
              pub_var.kol_nam=pub_var.substr(pub_var.kala,1,4).trim();
            }
          }
          // After setVisible returns, the code below reads the choice from pub_var kol_cod,
          // moin_cod, taf_cod and the name fields, and the dialog reference is then dropped.
          owner.hes1=new def_kala(null, "انتخاب کالا", true, true, pub_var.kol_nam, pub_var.moin_nam, 0);
          owner.hes1.setFont(pub_var.times_bold16);
          owner.hes1.setLocation(x, 70);
          owner.hes1.setVisible(true);
          owner.hes1=null;
          // A zero first part writes nothing to the row and moves the selection to column 5 when
          // pub_var.multy_anbar is set, else to column 4.
          if (pub_var.kol_cod==0) { //کل
            owner.san_date_table = 5;
            owner.send_f2=true;
            e.setKeyCode(KeyEvent.VK_ENTER);
            owner.jdbTable1.changeSelection(owner.queryDataSet1.row(),
                                                                  pub_var.multy_anbar?5:4,true,false);
            break;
          }
          // Joins the three parts with dashes, so 12, 3 and 0 give "12-3-0", before
          // standard_check_name normalises the result.
          cod =   Integer.toString(pub_var.kol_cod).toString().trim() + "-" +
                  Integer.toString(pub_var.moin_cod).toString().trim() + "-" +
                  Integer.toString(pub_var.taf_cod).toString().trim();
          cod= owner.cod_pars.standard_check_name(cod);
          tfHes.setText(cod);
          owner.queryDataSet1.setString("kala_hes",cod);
          // The price is filled only when the row's fi is zero and pub_var.forosh is not, so a
          // price already on the row is kept.
          if (owner.queryDataSet1.getBigDecimal("fi").doubleValue()==0 && pub_var.forosh.doubleValue()!=0)
            owner.queryDataSet1.setBigDecimal("fi",pub_var.forosh);
          if (pub_var.taf_cod==0) {
            owner.queryDataSet1.setString("kala_nam",pub_var.moin_nam.trim());
          } else {
            owner.queryDataSet1.setString("kala_nam",pub_var.taf_nam.trim());
          }
          owner.send_f2=true;
          e.setKeyCode(KeyEvent.VK_ENTER);
          owner.jdbTable1.changeSelection(owner.queryDataSet1.row(),
                                                                pub_var.multy_anbar?3:2,true,false);
        } else
        {
          JOptionPane.showMessageDialog(null, "این کالا در کاردکس تیک خورده لذا قابل تغییر نمیباشد");
        }
         break;
      case KeyEvent.VK_ENTER:
        if (owner.queryDataSet1.getString("tik").trim().length() == 0) {
          cod="";
          // kol_cod and name_hesab are read from pub_var after this check. A zero kol_cod writes
          // nothing and only moves the selection on to column 5 or 4.
          cod= owner.cod_pars.standard_check_name(tfHes.getText());
          if (pub_var.kol_cod!=0)
          {
            String n=pub_var.name_hesab;
            // A blank name sets the field to a single space and returns focus to the table without
            // touching the row.
            if (n.trim().length()==0) {
               owner.jdbTable1.requestFocus();
               tfHes.setText(" ");
               break;
            }

            tfHes.setText(cod);
            owner.queryDataSet1.setString("kala_hes",cod);
            if (owner.queryDataSet1.getBigDecimal("fi").doubleValue()==0 && pub_var.forosh.doubleValue()!=0)
              owner.queryDataSet1.setBigDecimal("fi",pub_var.forosh);
              // This name step runs whatever the price test found, because that if covers only the
              // setBigDecimal line above.
              if (pub_var.taf_cod==0) {
                owner.queryDataSet1.setString("kala_nam",pub_var.moin_nam.trim());
              } else {
                owner.queryDataSet1.setString("kala_nam",pub_var.taf_nam.trim());
              }
            owner.send_f2 = true;
            e.setKeyCode(KeyEvent.VK_ENTER);
            owner.jdbTable1.changeSelection(owner.queryDataSet1.row(),
                                                                     pub_var.multy_anbar?3:2, true, false);
          } else
          {
            owner.send_f2 = true;
            e.setKeyCode(KeyEvent.VK_ENTER);
            owner.jdbTable1.changeSelection(owner.queryDataSet1.row(),
                                                                      pub_var.multy_anbar?5:4, true, false);
          }
        } else
        {
          JOptionPane.showMessageDialog(null, "این کالا در کاردکس تیک خورده لذا قابل تغییر نمیباشد");
        }

        break;
      default: break;
    }
  }

}
