/*
 * Handles a click that opens the takhsis_arz dialog for the current proforma row, sized to 60
 * percent of the screen and centred. Before opening, it needs a status of at least 3 in the vaz
 * column and a non-blank moin_name; otherwise it shows a message and returns. The look-and-feel
 * decoration flag is switched on only while the dialog is built and is reset on every path.
 */
package first;

import java.awt.Toolkit;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

import variables.pub_var;

class proforma_butt_takhsis_arz_mouseAdapter
    extends MouseAdapter
    {
      private final proforma owner;

      proforma_butt_takhsis_arz_mouseAdapter(proforma proforma1)
      {
          owner = proforma1;
      }

      public void mouseClicked(MouseEvent e)
      {
          // For example, vaz 2 stops here with a message, while the value 4 written by the letter
          // button passes.
          if ( owner.queryDataSet1.getInt("vaz") < 3 )
              {
              JOptionPane.showMessageDialog(null,"لطفا پس از تعریف بخش ثبت سفارش اقدام به این عمل نمائید");
              return;
              }
          
          try
              {
                // With a 1920 by 1080 pub_var.Scr_Size this gives 1152 by 648.
                int x = (int) (pub_var.Scr_Size.width*0.6);
                int y = (int) (pub_var.Scr_Size.height*0.6);

                // Static flag, so it affects every JDialog created afterwards; it is set back to
                // false in each branch and in the catch.
                JDialog.setDefaultLookAndFeelDecorated(true);            

                // A blank moin_name is taken to mean the form has not been saved yet.
                if ( owner.queryDataSet1.getString("moin_name").trim().length() != 0 )
                    {
                    JDialog jd = new takhsis_arz
                         (
                          null,"مشخصات تخصیص ارز  "+owner.tmoin+"-"+owner.kol_cod+"   =   G"+owner.tmoin,true,owner.kol_cod,owner.tmoin,owner.queryDataSet1,x,y
                          );

                    // Sets pub_var.farsi24 on the layered pane's child at index 1; if fewer
                    // children exist, the exception is reported by the catch.
                    jd.getLayeredPane().getComponent(1).setFont(pub_var.farsi24);  
                    JDialog.setDefaultLookAndFeelDecorated(false);            

                    jd.setSize(x,y);
                    // Centres the dialog: with a 1920-wide screen and x of 1152, the left edge is
                    // (1920 - 1152) / 2 = 384.
                    jd.setLocation((Toolkit.getDefaultToolkit().getScreenSize().width-x)/2,   (Toolkit.getDefaultToolkit().getScreenSize().height-y)/2);
                    jd.setVisible(true);
                    }
                else
                    {
                    JDialog.setDefaultLookAndFeelDecorated(false);
                    JOptionPane.showMessageDialog(null,"ابتدا فرم را ثبت نموده سپس اقدام به این عمل نمائید");
                    }
              }
          catch (Exception ex)
              {
              JDialog.setDefaultLookAndFeelDecorated(false);
              JOptionPane.showMessageDialog(null,ex.getMessage());
              }
      }
    }
