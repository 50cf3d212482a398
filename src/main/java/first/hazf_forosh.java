/*
 * Deletes one sales invoice and gives its quantities back to stock. On Enter, balance_mojodi adds
 * each forosh row's tedad back to the hesab balances and, when pub_var.multy_anbar is set, to
 * moj_bon. del_factor_sanad then deletes the invoice's forosh rows, its asnad voucher and its
 * barnameh rows with noe=1. Finally, Write_last_snno and Write_last_forosh store the highest
 * remaining voucher and invoice numbers in the first shomareh row. The stock step must precede the
 * deletion because it reads the forosh rows.
 */
package first;

import com.borland.dx.dataset.SortDescriptor;
import com.borland.dx.sql.dataset.QueryDataSet;
import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Frame;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

import variables.pub_var;

public class hazf_forosh extends JDialog
{
  JPanel panel1 = new JPanel();
  JLabel jLabel1 = new JLabel();
  JTextField jTextField1 = new JTextField();
  /**
   * Overwritten by balance_mojodi and del_factor_sanad from the typed number and the looked-up
   * voucher.
   */
  int sanadno=0,factno=0;

  public hazf_forosh(Frame frame, String title, boolean modal,int fcno)
  {
    super(frame, title, modal);
       // fcno is shown in the field, so pressing Enter alone deletes that invoice.
       jTextField1.setText(fcno+"");
    try
    {
      setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
      jbInit();
      pack();
    }
    catch(Exception ex)
    {
      ex.printStackTrace();
    }
  }

  public hazf_forosh(Frame frame, String title, boolean modal)
  {
    super(frame, title, modal);
    try
    {
      setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
      jbInit();
      pack();
    }
    catch(Exception ex)
    {
      ex.printStackTrace();
    }
  }

  public hazf_forosh()
  {
    // Uses a throwaway owner Frame and is non-modal.
    this(new Frame(), "hazf_forosh", false);
  }

  private void jbInit() throws Exception
  {
    // XYLayout places the label and field at the absolute positions given below.
    panel1.setLayout(new XYLayout(400,100));

    panel1.setBackground(Color.lightGray);
    jTextField1.setFont(pub_var.farsi20);
    jLabel1.setText("حذف فاکتور فروش");
    jLabel1.setFont(pub_var.times_bold16);
    panel1.add(jLabel1, new XYConstraints(180, 20, 100, -1));
    panel1.add(jTextField1, new XYConstraints(80, 18, 70, 28));

    this.getContentPane().add(panel1,BorderLayout.CENTER);
    jTextField1.addKeyListener(new KeyAdapter()
                               {
      public void keyPressed(KeyEvent e)
      {
       if(e.getKeyCode()==KeyEvent.VK_ENTER){
           if(jTextField1.getText().trim().length()==0){
               // On a blank field, del_null_sanad purges null-numbered vouchers and disposes the
               // dialog; exit_proc then runs a second time.
               del_null_sanad();
               }else{
                       // A non-numeric entry throws from Integer.valueOf in balance_mojodi, so
                       // nothing is deleted and the dialog stays open.
                       balance_mojodi(jTextField1.getText().trim());
                       del_factor_sanad(jTextField1.getText().trim());
                       Write_last_snno();
                       Write_last_forosh();
          }
       exit_proc();
      }
        if(e.getKeyCode()==KeyEvent.VK_ESCAPE) exit_proc();
      }
     });
    addWindowListener(new
        WindowAdapter()
    {
      public void windowClosing(WindowEvent e)
      {
        exit_proc();
      }
      public void windowOpened(WindowEvent e)
      {
        jTextField1.requestFocus(true);
      }

    });
  }
       /**
        * Works like the voucher counter in the transfer dialog: after purging 0 or null numbers,
        * the ascending sort puts the highest sanadno last, and it is saved into the first shomareh
        * row.
        */
       public void Write_last_snno(){
               QueryDataSet queryDataSet1 = new QueryDataSet();
          QueryDataSet qds_sh = new QueryDataSet();
          try
          {
               pub_var.stmt_data.execute("delete from asnad where sanadno=0 OR sanadno is null ");
              pub_var.query(queryDataSet1, "select distinct sanadno from asnad");
              queryDataSet1.open();
              queryDataSet1.setRowId(queryDataSet1.getColumn(0).getColumnName(),true);
              queryDataSet1.setSort(new SortDescriptor("", new String[] {"sanadno"}, new boolean[] {false}, null, 0));
              queryDataSet1.last();
              int snno=queryDataSet1.getInt("sanadno");
              queryDataSet1.close();
                   pub_var.query(qds_sh, "select * from shomareh");
                qds_sh.open();
                qds_sh.setRowId("sanadno",true);
                   qds_sh.first();
                   qds_sh.setInt("sanadno",snno);
                   qds_sh.saveChanges();
                   qds_sh.close();
                   }
          catch(Exception e)
          {
               queryDataSet1.close();
             qds_sh.close();
               JOptionPane.showMessageDialog(null,e.getMessage());}
       }
       /**
        * Purges forosh rows numbered 0 or null, then stores the highest remaining factno in
        * shomareh's forosh column; for example, invoices 4, 11 and 7 leave 11. Errors close both
        * datasets and show the message.
        */
       public void Write_last_forosh(){
               QueryDataSet queryDataSet11 = new QueryDataSet();
          QueryDataSet queryDataSet22 = new QueryDataSet();
          try
          {
               pub_var.stmt_data.execute("delete from forosh where factno=0 OR factno is null");
              pub_var.query(queryDataSet11, "select distinct factno from forosh");

                queryDataSet11.open();
                 queryDataSet11.setRowId("factno",true);
              queryDataSet11.setSort(new SortDescriptor("", new String[] {"factno"}, new boolean[] {false}, null, 0));
              queryDataSet11.last();
              int snno=queryDataSet11.getInt("factno");
              queryDataSet11.close();
                   pub_var.query(queryDataSet22, "select * from shomareh");
                queryDataSet22.open();
                queryDataSet22.setRowId("sanadno",true);
                queryDataSet22.first();
                   queryDataSet22.setInt("forosh",snno);
                   queryDataSet22.saveChanges();
                   queryDataSet22.close();
                   }
          catch(Exception e)
          {queryDataSet11.close();
             queryDataSet22.close();
               JOptionPane.showMessageDialog(null,e.getMessage());}
       }

      public void exit_proc(){
    this.getContentPane().removeAll();
    this.dispose();
    System.gc();
   }
      public void del_null_sanad(){
              ResultSet rst=null;
              try{
              pub_var.stmt_data.execute("delete from asnad  where sanadno is null");
              }catch (SQLException ex) {  }
              exit_proc();
              }
    /**
     * For each forosh row of the invoice, the tedad is added back to the hesab rows of its
     * kala_hes. With multy_anbar on, the moj_bon row for that code and bon_code is raised too.
     * Rows with a blank kala_hes are skipped.
     */
    final void balance_mojodi(String fnno){
        factno=Integer.valueOf(fnno.trim()).intValue();
        QueryDataSet qds_last = new QueryDataSet();
        pub_var.query(qds_last,"select * from forosh  where factno="+fnno);
        qds_last.open();
        qds_last.setRowId("factno",true);
        qds_last.first();

        String tmoj = ""; // tedad mojodi
        String moj = ""; // mojodi
        int k=0,m=0,t=0;
        String kala_cod="";
   qds_last.first();
// inBounds turns false once next() moves past the last row, ending the loop.
while (qds_last.inBounds()) {
       // account code: kol, moin, taf
       kala_cod=qds_last.getString("kala_hes");
       // The skip must advance the cursor itself, otherwise continue would loop on the same row
       // forever.
       if (kala_cod.trim().length()==0) { qds_last.next(); continue; }
       tmoj=pub_var.remove_kama(qds_last.getBigDecimal("tedad").toString().trim());
       k=Integer.valueOf(pub_var.substr(kala_cod,1,4).trim()).intValue();
       m=Integer.valueOf(pub_var.substr(kala_cod,6,4).trim()).intValue();
       t=Integer.valueOf(pub_var.substr(kala_cod,11,4).trim()).intValue();
       try{
	// A zero taf changes only the taf=0 row; a nonzero one changes both the detail row and the
	// taf=0 row. For example, kol 1, moin 2, taf 3 and tedad 5 add 5 to both (1,2,3) and (1,2,0).
	if(t==0){
      pub_var.stmt_data.execute("update hesab   set mojodi=mojodi+"+tmoj+" where kol="+k+" AND moin="+m+" AND taf=0");
        }
        else {
              pub_var.stmt_data.execute("update hesab   set mojodi=mojodi+"+tmoj+" where kol="+k+" AND moin="+m+" AND taf="+t);
              pub_var.stmt_data.execute("update hesab   set mojodi=mojodi+"+tmoj+" where kol="+k+" AND moin="+m+" AND taf=0");
             }
         }
         catch (Exception e){JOptionPane.showMessageDialog(null,"موجودی کالاها اصلاح نشد لطفا سازماندهی فایلها را انتخاب نمائید");}
         // moj_bon is updated only when pub_var.multy_anbar is true, in its own try so its failure
         // is reported separately from the hesab updates.
         if(pub_var.multy_anbar){
         try{
         pub_var.stmt_data.execute("update moj_bon set tedad=tedad+"+tmoj+
                                                            " where kala_hes='"+kala_cod+"' AND bon_code="+qds_last.getInt("bon_code"));
         }catch (Exception e){JOptionPane.showMessageDialog(null,"موجودی کالاها اصلاح نشد لطفا سازماندهی فایلها را انتخاب نمائید");}
         }

    qds_last.next();
  }
  try{qds_last.close();} catch(Exception ert){}
}
    /**
     * Reads the invoice's voucher number through a JDBC ResultSet, then deletes the forosh rows,
     * that asnad voucher and the barnameh rows with noe=1. The lookup must come before the forosh
     * delete. Only SQLException is caught, and it stops the remaining deletions.
     */
    public void del_factor_sanad(String fnno){
    factno=Integer.valueOf(fnno.trim()).intValue();
    ResultSet rst=null;
              try{
rst=pub_var.stmt_data.executeQuery("select sanadno from forosh  where factno="+factno);//hazf forosh
rst.first();
sanadno=rst.getInt("sanadno");
rst.close();
pub_var.stmt_data.execute("delete from forosh  where factno="+factno);//hazf forosh
pub_var.stmt_data.execute("delete from asnad  where sanadno="+sanadno);//hazf sanad
pub_var.stmt_data.execute("delete from barnameh  where factno="+factno+" AND  noe=1");//hazf barnameh
              }catch (SQLException ex)
          {JOptionPane.showMessageDialog(null,"عمل حذف انجام نشد مجددا اقدام به انجام این عمل نمائید");}
  }

  /**
   * Runs the dialog alone: the modal setVisible blocks until the dialog closes, then System.exit
   * ends the program. setSize overrides the size pack chose.
   */
  public static void main(String[] args)
  {
    JDialog jd1 = new hazf_forosh(null,"",true);
    jd1.setSize(300,100);
    jd1.setLocation(500,200);
    jd1.setVisible(true);
    System.exit(0);
  }

}
