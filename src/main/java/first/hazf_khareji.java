/*
 * Shows a small dialog with one text field. Enter with a number reverses that invoice's stock
 * effect and then removes its rows from kharid_kha. Enter on an empty field only deletes asnad
 * rows whose sanadno is null, and Escape or closing just disposes the dialog. For a number the key
 * handler runs balance_mojodi, del_factor_sanad, Write_last_snno and Write_last_khareji in that
 * order. The order matters because the stock reversal reads the rows the next step deletes. The
 * fields sanadno and factno carry state between these calls, and all SQL runs on the shared
 * pub_var.stmt_data.
 */
package first;

import com.borland.dx.dataset.SortDescriptor;
import com.borland.dx.sql.dataset.QueryDataSet;
import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Frame;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

import variables.pub_var;

public class hazf_khareji extends JDialog {
    JPanel panel1 = new JPanel();
    JLabel jLabel1 = new JLabel();
    JTextField jTextField1 = new JTextField();
    /**
     * Set from the typed number by balance_mojodi and del_factor_sanad; sanadno comes from the
     * invoice's first row and is left unchanged when the invoice has no rows.
     */
    int sanadno=0,factno=0;

    public hazf_khareji(Frame frame, String title, boolean modal) {
        super(frame, title, modal);
        try {
            setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
            jbInit();
            pack();
        }
        catch(Exception ex) {
            ex.printStackTrace();
        }
    }

    public hazf_khareji() {
        // The no-argument form gives the dialog a fresh Frame as owner and makes it modeless.
        this(new Frame(), "hazf_khareji", false);
    }

    private void jbInit() throws Exception {
        panel1.setLayout(new XYLayout(400, 100));
        panel1.setBackground(Color.lightGray);
        jTextField1.setFont(pub_var.farsi20);
        jLabel1.setText("\u062d\u0630\u0641 \u062e\u0631\u06cc\u062f \u062e\u0627\u0631\u062c\u06cc");
        jLabel1.setFont(pub_var.times_bold16);

        panel1.add(jLabel1, new XYConstraints(180, 20, 100, -1));
        panel1.add(jTextField1, new XYConstraints(80, 18, 70, 28));
        this.getContentPane().add(panel1, BorderLayout.CENTER);

        jTextField1.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(KeyEvent e)
            {
                if (e.getKeyCode()==e.VK_ENTER)
                {
                   // Blank text takes the null-document cleanup path instead of parsing a number.
                   // Text that is not an integer makes balance_mojodi throw NumberFormatException
                   // before any database change, so the rest of this handler, exit_proc included,
                   // does not run.
                   if (jTextField1.getText().trim().length()==0)
                      del_null_sanad();
                   else
                   {
                       // balance_mojodi must come first because it reads tedad and kala_hes from
                       // the kharid_kha rows that del_factor_sanad then deletes. The two
                       // Write_last calls follow so the counters reflect only the rows that
                       // remain.
                       balance_mojodi(jTextField1.getText().trim());
                       del_factor_sanad(jTextField1.getText().trim());
                       Write_last_snno();
                       Write_last_khareji();
                   }
                   exit_proc();
                }
                if (e.getKeyCode()==e.VK_ESCAPE)
                   exit_proc();
             }
        });
        this.addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(WindowEvent e)
            {
                exit_proc();
            }
            public void windowOpened(WindowEvent e)
            {
               // Puts the caret in the number field as soon as the dialog shows, so the user can
               // type and press Enter at once.
               jTextField1.requestFocus(true);
            }
        });
    }
/**
 * Stores the highest sanadno left in asnad into the first row of shomareh. The distinct list is
 * sorted ascending, so last() lands on the largest value; documents 3, 7 and 12 give 12. Rows with
 * 0 or null sanadno are deleted beforehand, so neither can become the stored number.
 */
public  void Write_last_snno()
   {
     QueryDataSet  queryDataSet1 = new QueryDataSet();
     QueryDataSet qds_sh = new QueryDataSet();
      try {


       // قبلش اكر سنهاي صغر يا نال دارد حذف كن-----------------------------------------------------
        pub_var.stmt_data.execute("delete from asnad where sanadno=0 OR sanadno is null ");


        pub_var.query( queryDataSet1,
                       "select distinct sanadno from asnad");
         queryDataSet1.open();
         queryDataSet1.setRowId(queryDataSet1.getColumn(0).getColumnName(),true);
         queryDataSet1.setSort(new SortDescriptor(
                        "",
                        new String[] {"sanadno"},
                        new boolean[] {false}, null, 0)
                        );
        queryDataSet1.last();
        int snno = queryDataSet1.getInt("sanadno");
        queryDataSet1.close();
        // حالا اخرين سند را در جدول شمارنده مي نويسيم----------------------------------------------------
          pub_var.query( qds_sh,"select * from shomareh");
          qds_sh.open();
          // Only the first shomareh row is changed, and saveChanges writes it back using sanadno
          // as the row identifier.
          qds_sh.setRowId("sanadno",true);
          qds_sh.first();
          qds_sh.setInt("sanadno",snno);
          qds_sh.saveChanges();
          qds_sh.close();
     }
     catch(Exception e)
      {
       // Any failure in the delete, the query or the save closes both datasets and reports the
       // message, and the counter is not saved.
       queryDataSet1.close();
       qds_sh.close();
       javax.swing.JOptionPane.showMessageDialog(null,e.getMessage());
      }
   }
 /**
  * Finds the largest factno left in kharid_kha in the same way, after removing rows with 0 or null
  * factno. It writes that value to the kharid_kha column of the first shomareh row, which is still
  * located by sanadno.
  */
 public  void Write_last_khareji()
   {
     QueryDataSet  queryDataSet1 = new QueryDataSet();
     QueryDataSet  queryDataSet2 = new QueryDataSet();
      try {


       // قبلش اكر فاكتورهاي صغر يا نال دارد حذف كن
        pub_var.stmt_data.execute("delete from kharid_kha where factno=0 OR factno is null");


        pub_var.query( queryDataSet1,
                       "select distinct factno from kharid_kha");
         queryDataSet1.open();
         queryDataSet1.setRowId("factno",true);
         queryDataSet1.setSort(new SortDescriptor(
                        "",
                        new String[] {"factno"},
                        new boolean[] {false}, null, 0)
                        );
        queryDataSet1.last();
        int snno = queryDataSet1.getInt("factno");
        queryDataSet1.close();
        // حالا اخرين شماره را در جدول شمارنده مي نويسيم
          pub_var.query( queryDataSet2,"select * from shomareh");
          queryDataSet2.open();
          queryDataSet2.setRowId("sanadno",true);
          queryDataSet2.first();
          queryDataSet2.setInt("kharid_kha",snno);
          queryDataSet2.saveChanges();
          queryDataSet2.close();
     }
     catch(Exception e)
      {
       queryDataSet1.close(); 
       queryDataSet2.close();
       javax.swing.JOptionPane.showMessageDialog(null,e.getMessage());
      }
   }
 /**
  * Clears the content pane and disposes the dialog; for a modal dialog this returns control to the
  * code that showed it.
  */
 public void exit_proc()
 {
  this.getContentPane().removeAll();
  this.dispose();
     java.lang.System.gc();
 }
  /**
   * Deletes only asnad rows whose sanadno is null; an SQLException is ignored and the dialog is
   * closed either way.
   */
  public void del_null_sanad()
 {
   try{
        pub_var.stmt_data.execute("delete from asnad  where sanadno is null");
       }catch(SQLException  ex){};
   exit_proc();
 }
 /**
  * For each kharid_kha row of invoice fnno with a non-blank kala_hes, subtracts tedad from
  * hesab.mojodi at the row's kol, moin and taf, and again at taf 0 when taf is not 0. When
  * pub_var.multy_anbar is set, it also subtracts tedad in moj_bon for that item and bon_code. For
  * example, tedad 5 with parts 12, 3 and 7 lowers both kol=12 moin=3 taf=7 and kol=12 moin=3 taf=0
  * by 5.
  */
 final void balance_mojodi(String fnno)
  {
   factno=Integer.valueOf(fnno.trim()).intValue();
   QueryDataSet qds_last = new QueryDataSet();
   pub_var.query(qds_last,"select * from kharid_kha "
                 + " where factno=" + factno );
   qds_last.open();
   qds_last.setRowId("factno",true);
   qds_last.first();
   if(qds_last.rowCount()!=0)
   {
       sanadno = qds_last.getInt("sanadno");
       String tmoj="";
       int k=0,m=0,t=0;
       String kala_cod="";
       while(qds_last.inBounds())
       {
            kala_cod=qds_last.getString("kala_hes");
            // kala_hes holds kol, moin and taf as 4-character parts
            if(kala_cod.trim().length()!=0)
            {
                // Offsets 1, 6 and 11 step by five while each part is four long. A part that does
                // not parse throws out of the method after earlier rows were already subtracted.
                k=Integer.valueOf(pub_var.substr(kala_cod,1,4).trim()).intValue();
                m=Integer.valueOf(pub_var.substr(kala_cod,6,4).trim()).intValue();
                t=Integer.valueOf(pub_var.substr(kala_cod,11,4).trim()).intValue();
                tmoj=pub_var.remove_kama(qds_last.getBigDecimal("tedad").toString().trim());
                try{
                // Both updates share one try. If the taf=t update fails, the taf=0 update is
                // skipped. When t is 0, the taf=t row is the taf=0 row, updated once.
                pub_var.stmt_data.execute("update hesab   set mojodi=mojodi-"+tmoj + " where kol="+k+" AND moin="+m+" AND taf="+t);
                if (t != 0) pub_var.stmt_data.execute("update hesab   set mojodi=mojodi-"+tmoj + " where kol="+k+" AND moin="+m+" AND taf=0");
                   }catch(Exception e){javax.swing.JOptionPane.showMessageDialog(null,"\u0645\u0648\u062c\u0648\u062f\u06cc \u06a9\u0627\u0644\u0627\u0647\u0627 \u0627\u0635\u0644\u0627\u062d \u0646\u0634\u062f \u0644\u0637\u0641\u0627 \u0633\u0627\u0632\u0645\u0627\u0646\u062f\u0647\u06cc \u0641\u0627\u06cc\u0644\u0647\u0627 \u0631\u0627 \u0627\u0646\u062a\u062e\u0627\u0628 \u0646\u0645\u0627\u0626\u06cc\u062f");}
                   // The moj_bon update has its own try, so it still runs when the hesab updates
                   // failed.
                   if(pub_var.multy_anbar)
                      try{
                          pub_var.stmt_data.execute("update moj_bon set tedad=tedad-"+pub_var.remove_kama(qds_last.getBigDecimal("tedad").toString().trim())+" where kala_hes='"+kala_cod+"' AND bon_code="+qds_last.getInt("bon_code"));
                         }catch(Exception e){javax.swing.JOptionPane.showMessageDialog(null,"\u0645\u0648\u062c\u0648\u062f\u06cc \u06a9\u0627\u0644\u0627\u0647\u0627 \u0627\u0635\u0644\u0627\u062d \u0646\u0634\u062f \u0644\u0637\u0641\u0627 \u0633\u0627\u0632\u0645\u0627\u0646\u062f\u0647\u06cc \u0641\u0627\u06cc\u0644\u0647\u0627 \u0631\u0627 \u0627\u0646\u062a\u062e\u0627\u0628 \u0646\u0645\u0627\u0626\u06cc\u062f");}
               }
               // Advances even after a blank kala_hes, so blank rows are passed over rather than
               // read again.
               qds_last.next();
       }
        try{qds_last.close();}catch(Exception ex){}
    }
    qds_last.close();
  }
  /**
   * Uses the sanadno of the first matching kharid_kha row to pick which asnad rows to delete, then
   * removes every kharid_kha row of the invoice. An invoice with no rows skips the asnad delete.
   * Any failure shows the message and stops, so a failed asnad delete leaves the kharid_kha rows
   * in place.
   */
  public void del_factor_sanad(String fnno)
 {
   factno=Integer.valueOf(fnno.trim()).intValue();
   ResultSet rst=null;
    try{
        rst=pub_var.stmt_data.executeQuery("select sanadno from kharid_kha "
                 + " where factno=" + factno );
              rst.first();
              if(rst.isFirst())
              {
           sanadno=rst.getInt("sanadno");
           rst.close();
           pub_var.stmt_data.execute("delete from asnad  where sanadno="+sanadno);
              }
       pub_var.stmt_data.execute("delete from kharid_kha  where factno="+factno);
       }
    catch(Exception ee){
                        JOptionPane.showMessageDialog(null,ee.getMessage());
      }
  }
}
