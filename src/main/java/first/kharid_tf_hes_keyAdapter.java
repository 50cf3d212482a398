/*
 * Handles keys in the code cell of the grid bound to queryDataSet1. F1 opens a def_kala picker
 * seeded from the typed code or from pub_var.kala, and Enter checks the typed code. On success
 * both write kala_hes, kala_nam and a missing fi into the current row, then move the selection on
 * and set send_f2. Data passes between this handler, the picker and cod_pars only through pub_var
 * statics.
 */
package first;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JOptionPane;
import javax.swing.JTextField;

import variables.pub_var;

class kharid_tf_hes_keyAdapter extends KeyAdapter{
  private final kharid outer;
  private final JTextField tf_hes;

  kharid_tf_hes_keyAdapter(kharid kharid1, JTextField field) {
    outer = kharid1;
    tf_hes = field;
  }

  /**
   * Setting san_date_table to 4 first means that if the window is reactivated after a dialog
   * below, windowActivated on kharid sends focus back to jdbTable1.
   */
  public void keyPressed(KeyEvent e){
    outer.san_date_table=4;
    switch (e.getKeyCode() ) {

      // A row with a non-blank tik is locked, and F1 and Enter both refuse to
      // change it.
      case KeyEvent.VK_F1:
      {
        if ( outer.queryDataSet1.getString("tik").trim().length()!=0 )  {
        JOptionPane.showMessageDialog(null,"این کالا در کاردکس تیک خورده لذا قابل تغییر نمیباشد");
        return;
      }
      pub_var.kol_nam=""; pub_var.moin_nam="";
      int x= pub_var.Scr_Size.width - 680;

      if ( tf_hes.getText().trim().length()>=1) {
        pub_var.temp_str = outer.cod_pars.standard(tf_hes.getText());

        // The standardized code is cut into two segments, each trimmed and parsed as an int; a
        // segment that is blank or not numeric makes Integer.valueOf throw NumberFormatException
        // out of the handler.
        pub_var.kol_cod=Integer.valueOf(pub_var.substr(pub_var.temp_str,1,4).trim()).intValue();
        pub_var.moin_cod=Integer.valueOf(pub_var.substr(pub_var.temp_str,6,4).trim()).intValue();

        if (pub_var.kol_cod==0) pub_var.kol_nam="";
        else {
          pub_var.kol_nam= pub_var.substr(pub_var.temp_str,1,4).trim();
          // Each non-zero segment moves the picker further left and the later one wins: on a
          // 1280-pixel screen x is 600 with no segments, 430 with only kol_cod and 280 whenever
          // moin_cod is non-zero.
          x= pub_var.Scr_Size.width - 850;
        }
         if (pub_var.moin_cod==0) pub_var.moin_nam="";
        else {
          pub_var.moin_nam= pub_var.substr(pub_var.temp_str,6,4).trim();
          x= pub_var.Scr_Size.width - 1000;
        }
      }
      else if (pub_var.kala.trim().length()!=0)  {
        x= pub_var.Scr_Size.width - 850;
        pub_var.kol_nam= pub_var.substr(pub_var.kala,1,4).trim();
      }

      // hes1 is dropped as soon as setVisible returns, and the lines below read kol_cod, moin_cod,
      // taf_cod and the names from pub_var, so the picker's choice reaches this handler only
      // through those statics.
      outer.hes1=new def_kala(null,"انتخاب کالا",true,true, pub_var.kol_nam, pub_var.moin_nam,0);
        outer.hes1.setFont(pub_var.times_bold16);
      outer.hes1.setLocation(x,70);
      outer.hes1.setVisible(true);
      outer.hes1=null;

      if (pub_var.kol_cod!=0) {
        // The parts are joined as kol-moin-taf, e.g. 12, 3 and 0 give "12-3-0", before
        // standard_check_name normalizes the result.
        String cod= new StringBuffer().append(Integer.toString(pub_var.kol_cod).toString().trim()).append("-").
          append(Integer.toString(pub_var.moin_cod).toString().trim()).append("-").
          append(Integer.toString(pub_var.taf_cod).toString().trim()).toString();

        cod = outer.cod_pars.standard_check_name(cod);

        tf_hes.setText(cod);

        outer.queryDataSet1.setString("kala_hes",cod);

        // A unit price already in fi is kept; pub_var.kharid fills it only when fi is zero and
        // kharid is not.
        if (outer.queryDataSet1.getBigDecimal("fi").doubleValue()==0 && pub_var.kharid.doubleValue()!=0)
        {
          outer.queryDataSet1.setBigDecimal("fi", pub_var.kharid);
        }

        if (pub_var.taf_cod == 0) {
          outer.queryDataSet1.setString("kala_nam", pub_var.moin_nam.trim());
        }
        else
          outer.queryDataSet1.setString("kala_nam", pub_var.taf_nam.trim());

        // multy_anbar shifts every target column by one. Rewriting the key code to Enter only
        // affects later handling of this event, because the switch has already taken the F1 case.
        outer.jdbTable1.changeSelection(outer.queryDataSet1.row(), (pub_var.multy_anbar)?3:2, true, false);
        outer.send_f2=true;
        e.setKeyCode(KeyEvent.VK_ENTER);

      }
      else {
         outer.san_date_table=4;
        outer.jdbTable1.changeSelection(outer.queryDataSet1.row(), (pub_var.multy_anbar)?5:4, true, false);
        outer.send_f2=true;
        e.setKeyCode(KeyEvent.VK_ENTER);

      }

      break;
     }
    case KeyEvent.VK_ENTER:{
       if (outer.queryDataSet1.getString("tik").trim().length()==0)  {

        String cod = outer.cod_pars.standard_check_name(tf_hes.getText());

        if (pub_var.kol_cod!=0) {

          // A blank name_hesab rejects the code: the field is set to a single space, focus returns
          // to the table and the row is not written.
          if (pub_var.name_hesab.trim().length()==0) { // acc_name
            outer.jdbTable1.requestFocus();
            tf_hes.setText(" ");
            break;
          }
          tf_hes.setText(cod);

          outer.queryDataSet1.setString("kala_hes",cod);
          if (outer.queryDataSet1.getBigDecimal("fi").doubleValue()==0 && pub_var.kharid.doubleValue()!=0)
          {
            outer.queryDataSet1.setBigDecimal("fi", pub_var.kharid);
          }

          if (pub_var.taf_cod == 0)
            outer.queryDataSet1.setString("kala_nam", pub_var.moin_nam.trim());
          else
            outer.queryDataSet1.setString("kala_nam", pub_var.taf_nam.trim());

        outer.jdbTable1.changeSelection(outer.queryDataSet1.row(), (pub_var.multy_anbar)?3:2, true, false);
        outer.send_f2=true;
        e.setKeyCode(KeyEvent.VK_ENTER);

        }
        else {
          outer.jdbTable1.changeSelection(outer.queryDataSet1.row(), (pub_var.multy_anbar)?5:4, true, false);
          outer.send_f2=true;
          e.setKeyCode(KeyEvent.VK_ENTER);

        }
      }
      else JOptionPane.showMessageDialog(null,"این کالا در کاردکس تیک خورده لذا قابل تغییر نمیباشد");

      break;}
    }
  }

  public void keyReleased(KeyEvent e){;}
}
