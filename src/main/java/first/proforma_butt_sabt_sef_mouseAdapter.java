/*
 * Opens an order-details dialog when the proforma form's button is clicked, but only after the
 * form's current record has a non-blank moin_name. The adapter holds the proforma it serves and
 * reads that form's tmoin, kol_cod and queryDataSet1 to build the dialog title and contents. If
 * moin_name is blank, a message is shown instead. The decorated look-and-feel flag is static, so
 * it is switched on only while the dialog is built and is reset in finally, even when an exception
 * is thrown.
 */
package first;

import java.awt.Toolkit;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

import variables.pub_var;

class proforma_butt_sabt_sef_mouseAdapter extends MouseAdapter
{
 proforma adaptee;
 //--------------------------------
 proforma_butt_sabt_sef_mouseAdapter( proforma adaptee)
 {
   this.adaptee = adaptee;
 }
 //--------------------------------

  @Override
  public void mouseClicked(MouseEvent e) 
  { 
      try
      {
          // The dialog is 60% of the screen on each side, truncated to int: a 1920x1080 screen
          // gives 1152x648.
          int width=(int)(pub_var.Scr_Size.width*0.6);
          int height=(int)(pub_var.Scr_Size.height*(0.6));
          // This must run before the constructor on the next lines, because the flag only affects
          // dialogs created after it is set.
          JDialog.setDefaultLookAndFeelDecorated(true);



     // the order dialog is only available once the form has been saved
     if (adaptee.queryDataSet1.getString("moin_name").trim().length()!=0 )
     {
        // The form's own dataset is handed to the dialog, so the dialog works on the same current
        // row that was checked above.
        JDialog jd = new sabt_seltetor( null,  "مشخصات ثبت سفارش "+adaptee.tmoin+"-"+adaptee.kol_cod+"   =   G"+adaptee.tmoin  ,true,adaptee.kol_cod, adaptee.tmoin ,adaptee.queryDataSet1 ,width,height);
        jd.getLayeredPane().getComponent(1).setFont(pub_var.farsi24);
        JDialog.setDefaultLookAndFeelDecorated(false);
        jd.setSize(width,height);
        // Centering uses the gap left on each side: (1920-1152)/2 = 384 and (1080-648)/2 = 216.
        jd.setLocation((Toolkit.getDefaultToolkit().getScreenSize().width -width)/2,(Toolkit.getDefaultToolkit().getScreenSize().height -height)/2);
        jd. setVisible(true); 
     }
     else
       JOptionPane.showMessageDialog( null,"ابتدا فرم را ثبت نموده سپس اقدام به این عمل نمائید" );
   }   
   catch(Exception exc){  JOptionPane.showMessageDialog( null, exc.getMessage());    }   
   finally { JDialog.setDefaultLookAndFeelDecorated(false); }
  }
} 
//--------------------------------------------------------------------------------------------------------
