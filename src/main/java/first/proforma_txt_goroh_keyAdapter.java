/*
 * Handles keys in the goods-group code field of the proforma form. Escape leaves through
 * exit_proc(-1). F1 opens a pick list over the goroh_kala table and copies the chosen code and
 * name from the shared pub_var.temp_int and pub_var.temp_str into the field and its label. Enter
 * looks up the typed code to fill the label, then moves focus to the unit field and marks it
 * orange. item_no records the current step: it is set to 14 while focus stays here and to 15 when
 * it moves on.
 */
package first;

import date_tools.def_bongah_liste;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

import variables.pub_var;

////------------------------------------------------------------------------------------
class proforma_txt_goroh_keyAdapter extends KeyAdapter
{
 proforma adaptee;
 //--------------------------------
 proforma_txt_goroh_keyAdapter( proforma adaptee)
 {
   this.adaptee = adaptee;
 }
 //--------------------------------
 @Override
 public void keyPressed(KeyEvent e)
 {
    switch (e.getKeyCode())
    //-----------------------------
    {
      case KeyEvent.VK_ESCAPE:
      {
        adaptee.exit_proc(-1);
        break;
      }
      case KeyEvent.VK_F1:
      {
        // F1: pick a goods group from the list dialog
        Dimension scr_dim= Toolkit.getDefaultToolkit().getScreenSize();
       int width=scr_dim.width;
       // The height is 90% of the screen, and the dialog's position and size below are taken from
       // it with integer division. On 1920x1080 the height is 972, the location is (230, 116) and
       // the size is 768x874.
       int height=scr_dim.height*90/100;
       JDialog bon_templat= new    def_bongah_liste(null,"تعریف اسامی گروه کالا",true,"select  name , code  from  goroh_kala order by code",1);
       bon_templat.setLocation(width*12/100,height*12/100);
       bon_templat.setSize(width*40/100,height*90/100);
       bon_templat.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
       bon_templat.setVisible(true);
       bon_templat=null;

        // These lines read pub_var.temp_int and temp_str after the dialog returns. They rely on
        // the dialog having set those values, and they copy whatever the values are at this point.
        adaptee.txt_goroh.setText(pub_var.temp_int+"");
        adaptee.lbl_goroh.setText(pub_var.temp_str);
        adaptee.item_no=14;
        adaptee.txt_goroh.requestFocus(true);
        break;
      }
      case KeyEvent.VK_ENTER:
      {

         // A blank code skips the lookup but still moves focus to the unit field below.
         if (adaptee.txt_goroh.getText().trim().length() != 0)
         {

          try
          {
          PreparedStatement pst =pub_var.stmt_data.getConnection().prepareStatement("select  name , code  from  goroh_kala"+
          "  where code= ? order by code" );
          pst.setString(1, adaptee.txt_goroh.getText().trim());
          ResultSet resz =pst.executeQuery();
                 // If no row matches, the label keeps its previous text. If several rows share the
                 // code, the last name read wins.
                 while (  resz.next()  )
                 {
                   adaptee.lbl_goroh.setText(   resz.getString("name")  );
                 }
                 resz.close();
                 pst.close();
          }
          catch (Exception exx){JOptionPane.showMessageDialog( null,  exx.getMessage() );}
       }
       // This runs whether the lookup found a row, found none or failed.
       adaptee.txt_goroh.setBackground(Color.white);
              adaptee.item_no=15;
              adaptee.txt_vahed.setBackground(Color.orange);
              adaptee.txt_vahed.requestFocus(true);
       break;
      }
   } //     switch (e.getKeyCode()) //-----------------------------
   //-------------------------------------------------
 } // public void keyPressed
 //-------------------------------------------------
}
//------------------------------------------------------------------------------------
