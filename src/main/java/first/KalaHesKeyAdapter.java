/*
 * Resolves the kala_hes cell of the owner's current row, from typed text on Enter or from the
 * def_kala picker on F1. Both paths read their results from pub_var fields that
 * standard_check_name or the picker leave there (name_hesab, kol_cod, taf_cod, moin_nam, taf_nam).
 * They write the normalized code to the field and to kala_hes, and fill kala_nam from taf_nam, or
 * from moin_nam when taf_cod is 0. A taf_cod below 35 shows a message and keeps selection on
 * column 4; otherwise selection moves to column 2.
 */
package first;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JOptionPane;
import javax.swing.JTextField;

import variables.pub_var;

class KalaHesKeyAdapter extends KeyAdapter
{
  private final kharid_kha owner;
  private final JTextField tf_hes;
  KalaHesKeyAdapter(kharid_kha owner,JTextField field)
  {
   this.owner=owner;
   this.tf_hes=field;
  }



  public void keyPressed(KeyEvent e) 
  {
   int x;
   String cod="";
   switch(e.getKeyCode())
   {
    case KeyEvent.VK_ENTER:
     cod=owner.cod_pars.standard_check_name(tf_hes.getText());
     // A blank name_hesab stops here with a message, leaving kala_hes and kala_nam unchanged.
     if(pub_var.name_hesab.trim().length()==0)
     {
      JOptionPane.showMessageDialog(null,"\u0627\u06cc\u0646 \u06a9\u062f \u0645\u0648\u062c\u0648\u062f \u0646\u0645\u06cc\u0628\u0627\u0634\u062f");
      owner.san_date_table=8;
      owner.send_f2=true;
      owner.jdbTable1.changeSelection(owner.queryDataSet1.row(),4,true,false);

      return;
     }

     // A zero kol_cod writes nothing to the row and only moves selection to column 4.
     if(pub_var.kol_cod!=0)
     {
     String n=pub_var.name_hesab;

     if(n.trim()=="")
     {owner.jdbTable1.requestFocus();
      tf_hes.setText(" ");
      return;
     }
      tf_hes.setText(cod);
      owner.queryDataSet1.setString("kala_hes",cod);
      if(pub_var.taf_cod==0)
       owner.queryDataSet1.setString("kala_nam",pub_var.moin_nam.trim());
      else
       owner.queryDataSet1.setString("kala_nam",pub_var.taf_nam.trim());
      if(pub_var.taf_cod<35)
      {
       JOptionPane.showMessageDialog(null,"\u06a9\u062f \u06a9\u0627\u0644\u0627 \u0627\u0632 \u0639\u062f\u062f 35  \u0634\u0631\u0648\u0639 \u0645\u06cc\u0634\u0648\u062f ");
       owner.san_date_table=8;
       owner.send_f2=true;
       owner.jdbTable1.changeSelection(owner.queryDataSet1.row(),4,true,false);
      }
      else
      {
       owner.san_date_table=8;
       owner.jdbTable1.changeSelection(owner.queryDataSet1.row(),2,true,false);
       owner.send_f2=true;
       // In this branch the key code is rewritten to Enter only when taf_cod is 35 or more; the F1
       // path rewrites it in both outcomes.
       e.setKeyCode(e.VK_ENTER);
      }
     }
     else
       {
        owner.san_date_table=8;
        owner.jdbTable1.changeSelection(owner.queryDataSet1.row(),4,true,false);
        owner.send_f2=true;
        e.setKeyCode(e.VK_ENTER);
       }
     break;
    case KeyEvent.VK_F1:
     {
      pub_var.kol_nam="";
      pub_var.moin_nam="";
      // The picker's x position shifts left as more code parts are known: on a 1280-wide screen it
      // is 600 with none, 430 with a kol part, 280 with a moin part.
      x=pub_var.Scr_Size.width-680;
      if(tf_hes.getText().trim().length()>=1)
      {
       pub_var.temp_str=owner.cod_pars.standard(tf_hes.getText());
       // The standardized text is split at offsets 1 and 6, four characters each; Integer.valueOf
       // throws NumberFormatException if a trimmed part is not a number.
       pub_var.kol_cod=Integer.valueOf(pub_var.substr(pub_var.temp_str,1,4).trim());
       pub_var.moin_cod=Integer.valueOf(pub_var.substr(pub_var.temp_str,6,4).trim());

       if(pub_var.kol_cod==0)
         pub_var.kol_nam = "";
       else
       {
        pub_var.kol_nam=pub_var.substr(pub_var.temp_str,1,4).trim();
        x=pub_var.Scr_Size.width-850;
       }
       if(pub_var.moin_cod==0)
         pub_var.moin_nam = "";
       else
       {
        pub_var.moin_nam=pub_var.substr(pub_var.temp_str,6,4).trim();
        x=pub_var.Scr_Size.width-1000;
       }

      }
      else
      if(pub_var.kala_varedat.trim().length()!=0)
      {
       // With an empty field, the first part of pub_var.kala_varedat is passed to the picker as
       // kol_nam instead.
       x=pub_var.Scr_Size.width-850;

       pub_var.kol_nam=pub_var.substr(pub_var.kala_varedat,1,4).trim();
      }
      owner.hes1=new def_kala(null,"\u0627\u0646\u062a\u062e\u0627\u0628 \u06a9\u0627\u0644\u0627",true,true,pub_var.kol_nam,pub_var.moin_nam,0);
      owner.hes1.setFont(pub_var.times_bold16);
      owner.hes1.setLocation(x,70);
      owner.hes1.setVisible(true);
      // The dialog reference is dropped once setVisible returns; its results are taken only from
      // pub_var.
      owner.hes1 = null;
      if(pub_var.kol_cod!=0)
      {
       // The three codes are joined with dashes, for example 12, 3 and 40 give 12-3-40, then
       // normalized the same way as typed input.
       cod=new StringBuffer().append(Integer.toString(pub_var.kol_cod).toString().trim()).append("-").append(Integer.toString(pub_var.moin_cod).toString().trim()).append("-").append(Integer.toString(pub_var.taf_cod).toString().trim()).toString();

       cod=owner.cod_pars.standard_check_name(cod);

       tf_hes.setText(cod);
       owner.queryDataSet1.setString("kala_hes",cod);
       if(pub_var.taf_cod==0)
        owner.queryDataSet1.setString("kala_nam",pub_var.moin_nam.trim());
       else
        owner.queryDataSet1.setString("kala_nam",pub_var.taf_nam.trim());
       if(pub_var.taf_cod<35)
       {
        JOptionPane.showMessageDialog(null,"\u06a9\u062f \u06a9\u0627\u0644\u0627 \u0627\u0632 \u0639\u062f\u062f 35  \u0634\u0631\u0648\u0639 \u0645\u06cc\u0634\u0648\u062f ");
        owner.san_date_table=8;
        owner.jdbTable1.changeSelection(owner.queryDataSet1.row(),4,true,false);
        owner.send_f2=true;
        e.setKeyCode(e.VK_ENTER);
       }
       else
       {
        owner.san_date_table=8;
        owner.jdbTable1.changeSelection(owner.queryDataSet1.row(),2,true,false);
        owner.send_f2=true;
        e.setKeyCode(e.VK_ENTER);
       }
      }
      else
      {
       owner.san_date_table=8;
       owner.jdbTable1.changeSelection(owner.queryDataSet1.row(),4,true,false);
       owner.send_f2=true;
       e.setKeyCode(e.VK_ENTER);
      }
     }
     break;
   }
  }
  public void keyReleased(KeyEvent e) 
  {
  }


}
