/*
 * Provides a dialog that deletes one invoice from kharid. Enter with a number first subtracts the
 * invoice's quantities from stock. It then deletes the invoice rows, its barnameh rows with noe 3
 * and its asnad document, and finally rewrites the shomareh counters from what is left. Enter on
 * an empty field only removes asnad rows with a null sanadno, and Escape or closing disposes the
 * dialog. The fields sanadno and factno pass state between the steps, and all SQL runs on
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

public class hazf_kharid extends JDialog {
    JPanel panel1 = new JPanel();
    JLabel jLabel1 = new JLabel();
    JTextField jTextField1 = new JTextField();
    /**
     * Shared between balance_mojodi and del_factor_sanad; both parse factno from the same text,
     * and del_factor_sanad reads sanadno again itself before deleting asnad.
     */
    int sanadno=0,factno=0;

    /**
     * The factno parameter only fills the text field, so the caller just needs Enter; the field of
     * the same name is set when Enter is processed.
     */
    public hazf_kharid(Frame frame, String title, boolean modal,int factno) {
        super(frame, title, modal);
         jTextField1.setText(factno+"");
        try {
            setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
            jbInit();
            pack();
        }
        catch(Exception ex) {
            ex.printStackTrace();
        }
    }

    public hazf_kharid(Frame frame, String title, boolean modal) {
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

    public hazf_kharid() {
        this(new Frame(), "Hazf_kharid", false);
    }

    private void jbInit() throws Exception {
        panel1.setLayout(new XYLayout(400, 100));
        panel1.setBackground(Color.lightGray);
        jTextField1.setFont(pub_var.farsi20);
        jLabel1.setText("\u062d\u0630\u0641 \u0641\u0627\u06a9\u062a\u0648\u0631 \u062e\u0631\u06cc\u062f");
        jLabel1.setFont(pub_var.times_bold16);

        panel1.add(jLabel1, new XYConstraints(180, 20, 100, -1));
        panel1.add(jTextField1, new XYConstraints(80, 18, 70, 28));
        this.getContentPane().add(panel1, BorderLayout.CENTER);

        jTextField1.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(KeyEvent e)
            {
                if (e.getKeyCode()==e.VK_ENTER)
                {
                   if (jTextField1.getText().trim().length()==0)
                      del_null_sanad();
                   else
                   {
                       // Order matters: the stock reversal reads the kharid rows that
                       // del_factor_sanad deletes, and the counters are recomputed only after the
                       // deletions. Non-integer text throws out of balance_mojodi before any
                       // change, so exit_proc is not reached and the dialog stays open.
                       balance_mojodi(jTextField1.getText().trim());
                       del_factor_sanad(jTextField1.getText().trim());
                       Write_last_snno();
                       Write_last_kharid();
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
            // Focuses the number field on opening so a preset number can be confirmed with Enter
            // straight away.
            jTextField1.requestFocus(true);
            }
        });
    }

/**
 * Rewrites the sanadno counter in the first shomareh row as the largest sanadno left in asnad,
 * after deleting rows with 0 or null sanadno. The ascending sort makes last() the maximum; 4, 9
 * and 15 give 15. A failure closes both datasets and shows the message without saving.
 */
public  void Write_last_snno()
   {
    QueryDataSet  queryDataSet1 = new QueryDataSet();
    QueryDataSet qds_sh = new QueryDataSet();
     try {


         // قبلش اكر سنهاي صغر يا نال دارد حذف كن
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
        // حالا اخرين سند را در جدول شمارنده مي نويسيم
        pub_var.query(qds_sh,"select * from shomareh");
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
       javax.swing.JOptionPane.showMessageDialog(null,e.getMessage());
      }
   }
 /**
  * Finds the largest factno left in kharid the same way and stores it in the kharid column of the
  * first shomareh row. Rows with 0 or null factno are deleted first so they cannot be chosen.
  */
 public  void Write_last_kharid()
   {
    QueryDataSet  queryDataSet1 = new QueryDataSet();
    QueryDataSet  queryDataSet2 = new QueryDataSet();
     try {


         // قبلش اكر فاكتورهاي صغر يا نال دارد حذف كن
        pub_var.stmt_data.execute("delete from kharid where factno=0 OR factno is null");

        pub_var.query( queryDataSet1,"select distinct factno from kharid");
         queryDataSet1.open();
         queryDataSet1.setRowId("factno",true);
         queryDataSet1.setSort(new SortDescriptor("",new String[] {"factno"},new boolean[] {false}, null, 0));
        queryDataSet1.last();
        int snno = queryDataSet1.getInt("factno");
        queryDataSet1.close();
        // حالا اخرين شماره را در جدول شمارنده مي نويسيم
        pub_var.query( queryDataSet2,"select * from shomareh");
          queryDataSet2.open();
          queryDataSet2.setRowId("sanadno",true);
          queryDataSet2.first();
          queryDataSet2.setInt("kharid",snno);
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
  * Empties and disposes the dialog; main relies on this, since its modal setVisible call returns
  * only after dispose.
  */
 public void exit_proc()
 {
  this.getContentPane().removeAll();
  this.dispose();
     java.lang.System.gc();
 }
  /**
   * Removes asnad rows with a null sanadno, ignoring an SQLException, and then closes the dialog.
   */
  public void del_null_sanad()
 {
  ResultSet rst=null;
   try{
        pub_var.stmt_data.execute("delete from asnad  where sanadno is null");
       }catch(SQLException  ex){};
   exit_proc();
 }
  /**
   * Subtracts each kharid row's tedad of invoice fnno from stock. Rows with a blank kala_hes are
   * skipped. A value that fails to parse throws out of the method after earlier
   * rows were already subtracted, and the invoice is then not deleted.
   */
  final void balance_mojodi(String fnno)
  {
   factno=Integer.valueOf(fnno.trim()).intValue();
   QueryDataSet qds_last = new QueryDataSet();
   pub_var.query(qds_last,"select * from kharid "
                 + " where factno=" + factno );
   qds_last.open();
   qds_last.setRowId("factno",true);
   qds_last.first();
           // With no rows, sanadno keeps its value and eof starts false, so the loop body never
           // runs.
           if(qds_last.rowCount()>0)
           sanadno = qds_last.getInt("sanadno");
           String tmoj="";
           int k=0,m=0,t=0;
           String kala_cod="";
           boolean eof=true;
           if(qds_last.rowCount()==0)
              eof=false;
       // next() returns false once past the last row, ending the loop. A continue still passes
       // through this update, so a blank kala_hes row is skipped, not repeated.
       for(;eof;eof=qds_last.next())
       {
                kala_cod=qds_last.getString("kala_hes");
                if (kala_cod.trim().length()==0)
                   continue;
                // kala_hes holds kol, moin and taf as 4-character parts
                k=Integer.valueOf(pub_var.substr(kala_cod,1,4).trim()).intValue();
                m=Integer.valueOf(pub_var.substr(kala_cod,6,4).trim()).intValue();
                t=Integer.valueOf(pub_var.substr(kala_cod,11,4).trim()).intValue();
                tmoj=pub_var.remove_kama(qds_last.getBigDecimal("tedad").toString().trim());
                try{
                // For tedad 5 and parts 12, 3 and 7, this lowers mojodi of kol=12 moin=3 taf=7 by
                // 5.
                pub_var.stmt_data.execute("update hesab   set mojodi=mojodi-"+tmoj + " where kol="+k+" AND moin="+m+" AND taf="+t);
                   }catch(Exception e){javax.swing.JOptionPane.showMessageDialog(null,"\u0645\u0648\u062c\u0648\u062f\u06cc \u06a9\u0627\u0644\u0627\u0647\u0627 \u0627\u0635\u0644\u0627\u062d \u0646\u0634\u062f \u0644\u0637\u0641\u0627 \u0633\u0627\u0632\u0645\u0627\u0646\u062f\u0647\u06cc \u0641\u0627\u06cc\u0644\u0647\u0627 \u0631\u0627 \u0627\u0646\u062a\u062e\u0627\u0628 \u0646\u0645\u0627\u0626\u06cc\u062f");}
                // A separate try, so the taf=0 row is still updated when the taf=t update fails; with
                // taf 0 it is the row already updated.
                if (t != 0) try{
                pub_var.stmt_data.execute("update hesab   set mojodi=mojodi-"+tmoj + " where kol="+k+" AND moin="+m+" AND taf=0");
                   }catch(Exception e){javax.swing.JOptionPane.showMessageDialog(null,"\u0645\u0648\u062c\u0648\u062f\u06cc \u06a9\u0627\u0644\u0627\u0647\u0627 \u0627\u0635\u0644\u0627\u062d \u0646\u0634\u062f \u0644\u0637\u0641\u0627 \u0633\u0627\u0632\u0645\u0627\u0646\u062f\u0647\u06cc \u0641\u0627\u06cc\u0644\u0647\u0627 \u0631\u0627 \u0627\u0646\u062a\u062e\u0627\u0628 \u0646\u0645\u0627\u0626\u06cc\u062f");}
                   // Only when pub_var.multy_anbar is set is the moj_bon quantity lowered too,
                   // matched by the full kala_hes and the row's bon_code.
                   if(pub_var.multy_anbar)
                      try{
                          pub_var.stmt_data.execute("update moj_bon set tedad=tedad-"+pub_var.remove_kama(qds_last.getBigDecimal("tedad").toString().trim())+" where kala_hes='"+kala_cod+"' AND bon_code="+qds_last.getInt("bon_code"));
                         }catch(Exception e){javax.swing.JOptionPane.showMessageDialog(null,"\u0645\u0648\u062c\u0648\u062f\u06cc \u06a9\u0627\u0644\u0627\u0647\u0627 \u0627\u0635\u0644\u0627\u062d \u0646\u0634\u062f \u0644\u0637\u0641\u0627 \u0633\u0627\u0632\u0645\u0627\u0646\u062f\u0647\u06cc \u0641\u0627\u06cc\u0644\u0647\u0627 \u0631\u0627 \u0627\u0646\u062a\u062e\u0627\u0628 \u0646\u0645\u0627\u0626\u06cc\u062f");}
       }
        qds_last.close();
  }
  /**
   * Reads sanadno from the first kharid row of the invoice. It then deletes the invoice rows, its
   * barnameh rows with noe 3 and the asnad rows of that document, in that order. A failure part
   * way shows the message and skips the remaining deletes.
   */
  public void del_factor_sanad(String fnno)
 {
   factno=Integer.valueOf(fnno.trim()).intValue();
   ResultSet rst=null;
    try{
              rst=pub_var.stmt_data.executeQuery("select sanadno from kharid "
                 + " where factno=" + factno );
              rst.first();
              sanadno=rst.getInt("sanadno");
              rst.close();
       pub_var.stmt_data.execute("delete from kharid  where factno="+factno);
       pub_var.stmt_data.execute("delete from barnameh  where factno="+factno+" AND  noe=3");
       pub_var.stmt_data.execute("delete from asnad  where sanadno="+sanadno);
       }
    catch(Exception ee){
                        JOptionPane.showMessageDialog(null,ee.getMessage());
      }
  }

 /**
  * Runs the dialog with no owner. Because it is modal, setVisible blocks until exit_proc disposes
  * it, and the process then exits.
  */
 public static void main(String[] s)
 {
     JDialog jd = new hazf_kharid(null,"",true);
     jd.setSize(300,100);
     jd.setLocation(500,200);
     jd.setVisible(true);
     System.exit(0);
}

}
