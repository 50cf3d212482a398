/*
 * Deletes one transfer invoice and undoes its stock effect. On Enter, the typed number first goes
 * through balance_mojodi, which reverses each enteghal row's quantity on the hesab and moj_bon
 * balances. It then goes through del_factor_sanad, which removes the linked asnad vouchers and the
 * enteghal rows. Last come Write_last_snno and Write_last_enteghal, which store the highest
 * remaining voucher and invoice numbers in the first shomareh row. The reversal must come first
 * because it reads the rows the deletion removes. All SQL runs on the shared pub_var.stmt_data
 * statement.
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

public class hazf_enteghal extends JDialog
{
  JPanel panel1 = new JPanel();
  JLabel jLabel1 = new JLabel();
  JTextField jTextField1 = new JTextField();
  /**
   * Each method that uses these sets them before reading them, so no value carries over between
   * calls.
   */
  int sanadno=0,factno=0;

  
  /**
   * fcno prefills the number field, so pressing Enter alone deletes that invoice.
   */
  public hazf_enteghal(Frame frame, String title, boolean modal,int fcno)
  {
    super(frame, title, modal);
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

  public hazf_enteghal(Frame frame, String title, boolean modal)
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

  public hazf_enteghal()
  {
    this(new Frame(), "Hazf_enteghal", false);
  }

  private void jbInit() throws Exception
  {
    panel1.setLayout(new XYLayout(400,100));

    panel1.setBackground(Color.lightGray);
    jTextField1.setFont(pub_var.farsi20);
    jLabel1.setText("حذف فاکتور انتقال");
    jLabel1.setFont(pub_var.times_bold16);
    panel1.add(jLabel1, new XYConstraints(180, 20, 100, -1));
    panel1.add(jTextField1, new XYConstraints(80, 18, 70, 28));

    this.getContentPane().add(panel1,BorderLayout.CENTER);
    jTextField1.addKeyListener(new KeyAdapter()
                               {
      public void keyPressed(KeyEvent e)
      {
       if(e.getKeyCode()==KeyEvent.VK_ENTER){
           // A blank field only purges asnad rows with a null voucher number; del_null_sanad
           // already disposes the dialog before exit_proc runs again below.
           if(jTextField1.getText().trim().length()==0){
               del_null_sanad();
               }else{
                       // A non-numeric entry makes Integer.valueOf throw in balance_mojodi,
                       // leaving the listener before any deletion or exit_proc.
                       balance_mojodi(jTextField1.getText().trim());
                       del_factor_sanad(jTextField1.getText().trim());
                       // The counters are recomputed after the deletions so they reflect only the
                       // rows that remain.
                       Write_last_snno();
                       Write_last_enteghal();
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
        // Focuses the number field as soon as the dialog appears.
        jTextField1.requestFocus(true);
      }

    });
  }
       /**
        * Purges voucher rows numbered 0 or null, then writes the largest remaining number into the
        * sanadno column of the first shomareh row. Any failure closes both datasets and shows the
        * exception text instead of propagating.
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
              // The false flag means not descending, so last() lands on the highest number; for
              // example, numbers 3, 17 and 9 give 17.
              queryDataSet1.setSort(new SortDescriptor("", new String[] {"sanadno"}, new boolean[] {false}, null, 0));
              queryDataSet1.last();
              int snno=queryDataSet1.getInt("sanadno");
              queryDataSet1.close();
                   pub_var.query(qds_sh, "select * from shomareh");
                qds_sh.open();
                // Marking sanadno as the row id lets saveChanges locate the one shomareh row it
                // writes back.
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
        * Same steps as Write_last_snno, applied to enteghal.factno and stored in shomareh's
        * enteghal column.
        */
       public void Write_last_enteghal(){
               QueryDataSet queryDataSet1 = new QueryDataSet();
          QueryDataSet queryDataSet2 = new QueryDataSet();
          try
          {
               pub_var.stmt_data.execute("delete from enteghal where factno=0 OR factno is null");
              pub_var.query(queryDataSet1, "select distinct factno from enteghal");

                queryDataSet1.open();
                 queryDataSet1.setRowId("factno",true);
              queryDataSet1.setSort(new SortDescriptor("", new String[] {"factno"}, new boolean[] {false}, null, 0));
              queryDataSet1.last();
              int snno=queryDataSet1.getInt("factno");
              queryDataSet1.close();
                   pub_var.query(queryDataSet2, "select * from shomareh");
                queryDataSet2.open();
                queryDataSet2.setRowId("sanadno",true);
                queryDataSet2.first();
                   queryDataSet2.setInt("enteghal",snno);
                   queryDataSet2.saveChanges();
                   queryDataSet2.close();
                   }
          catch(Exception e)
          {queryDataSet1.close();
             queryDataSet2.close();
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
     * Every enteghal row of the invoice adds its tedad back to the source account and store
     * (az_hes, az_bon_code) and subtracts it from the destination (be_hes, be_bon_code). An empty
     * result skips the loop; a failed update shows a message and the loop moves on to the next
     * row.
     */
    final void balance_mojodi(String fnno){
        factno=Integer.valueOf(fnno.trim()).intValue();
        QueryDataSet qds_last = new QueryDataSet();
        pub_var.query(qds_last,"select * from enteghal  where factno="+fnno);
        qds_last.open();
        qds_last.setRowId("factno",true);
        qds_last.first();
        sanadno=qds_last.getInt("sanad_kala");

        String tmoj = ""; // tedad mojodi
        int k=0,m=0,t=0;
        String kala_cod="";
   boolean eof=true;
       if (qds_last.rowCount()==0) eof=false;
while (eof) {
       // source account code: kol, moin, taf
       kala_cod=qds_last.getString("az_hes");
       // kol, moin and taf come from the pieces pub_var.substr returns at offsets 1, 6 and 11,
       // four wide each; a piece that is not a number throws out of the method.
       k=Integer.valueOf(pub_var.substr(kala_cod,1,4).trim()).intValue();
       m=Integer.valueOf(pub_var.substr(kala_cod,6,4).trim()).intValue();
       t=Integer.valueOf(pub_var.substr(kala_cod,11,4).trim()).intValue();
       tmoj=pub_var.remove_kama(qds_last.getBigDecimal("tedad").toString().trim());
       try{
	// Without taf only the taf=0 row changes; otherwise the detail row and its taf=0 row both get
	// the amount. For example, k=1, m=2, t=3 and tedad 5 add 5 to rows (1,2,3) and (1,2,0).
	if(t==0){
      pub_var.stmt_data.execute("update hesab   set mojodi=mojodi+"+tmoj+" where kol="+k+" AND moin="+m+" AND taf=0");
        }
        else {
              pub_var.stmt_data.execute("update hesab   set mojodi=mojodi+"+tmoj+" where kol="+k+" AND moin="+m+" AND taf="+t);
              pub_var.stmt_data.execute("update hesab   set mojodi=mojodi+"+tmoj+" where kol="+k+" AND moin="+m+" AND taf=0");
             }
         pub_var.stmt_data.execute("update moj_bon set tedad=tedad+"+pub_var.remove_kama(qds_last.getBigDecimal("tedad").toString().trim())+
                                                            " where kala_hes='"+kala_cod+"' AND bon_code="+qds_last.getInt("az_bon_code"));
         }
         catch (Exception e){JOptionPane.showMessageDialog(null,"موجودی کالاها اصلاح نشد لطفا سازماندهی فایلها را انتخاب نمائید");}
      // destination account code: kol, moin, taf
      kala_cod=qds_last.getString("be_hes");
       // The destination side mirrors the source, subtracting the same quantity.
       k=Integer.valueOf(pub_var.substr(kala_cod,1,4).trim()).intValue();
       m=Integer.valueOf(pub_var.substr(kala_cod,6,4).trim()).intValue();
       t=Integer.valueOf(pub_var.substr(kala_cod,11,4).trim()).intValue();
       tmoj=pub_var.remove_kama(qds_last.getBigDecimal("tedad").toString().trim());
       try{
	if(t==0){
      pub_var.stmt_data.execute("update hesab   set mojodi=mojodi-"+tmoj+" where kol="+k+" AND moin="+m+" AND taf=0");
        }
        else {
              pub_var.stmt_data.execute("update hesab   set mojodi=mojodi-"+tmoj+" where kol="+k+" AND moin="+m+" AND taf="+t);
              pub_var.stmt_data.execute("update hesab   set mojodi=mojodi-"+tmoj+" where kol="+k+" AND moin="+m+" AND taf=0");
             }
         pub_var.stmt_data.execute("update moj_bon set tedad=tedad-"+pub_var.remove_kama(qds_last.getBigDecimal("tedad").toString().trim())+
                                                            " where kala_hes='"+kala_cod+"' AND bon_code="+qds_last.getInt("be_bon_code"));
         }
         catch (Exception e){JOptionPane.showMessageDialog(null,"موجودی کالاها اصلاح نشد لطفا سازماندهی فایلها را انتخاب نمائید");}
  // next() returns false past the last row, ending the loop.
  eof=qds_last.next();
  }
  try{qds_last.close();} catch(Exception ert){}
}
    /**
     * Deletes the asnad rows numbered by the invoice's sanad_kala and then sanad_hazine columns,
     * reading the first matching enteghal row each time. Only then does it delete the enteghal
     * rows, since both lookups need them. Any exception shows its message and skips the remaining
     * steps.
     */
    public void del_factor_sanad(String fnno){
    factno=Integer.valueOf(fnno.trim()).intValue();
    QueryDataSet qds_del=new QueryDataSet();
              try{
// sanade kala
pub_var.query(qds_del,"select * from enteghal  where factno="+factno);
qds_del.open();
qds_del.setRowId("factno",true);
sanadno=qds_del.getInt("sanad_kala");
pub_var.stmt_data.execute("delete from asnad  where sanadno="+sanadno);
qds_del.close();
// sanade hazine
pub_var.query(qds_del,"select * from enteghal  where factno="+factno);
qds_del.open();
qds_del.setRowId("factno",true);
sanadno=qds_del.getInt("sanad_hazine");
pub_var.stmt_data.execute("delete from asnad  where sanadno="+sanadno);
qds_del.close();
pub_var.stmt_data.execute("delete from enteghal  where factno="+factno);
              }catch (Exception ee)
          {JOptionPane.showMessageDialog(null,ee.getMessage());}
  }
}
