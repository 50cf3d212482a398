/*
 * Deletes one invoice from bforosh, chosen by number in a small dialog, along with its barnameh
 * rows of noe 2 and its asnad voucher, after first taking its quantities back out of the stock
 * balances in hesab and, when multy_anbar is on, moj_bon. Enter with a number runs balance_mojodi
 * and then del_factor_sanad through pub_var.in_transaction. Afterwards Write_last_snno and
 * Write_last_bforosh store the highest remaining voucher and invoice numbers in shomareh. Enter on
 * an empty field only clears asnad rows with a null sanadno. The fields factno, sanadno and
 * del_failed carry values between these steps, and Enter, Escape and closing the window all end in
 * exit_proc.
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
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

import variables.pub_var;

public class hazf_bforosh extends JDialog {
/**
 * Prefills the text field with the given invoice number, so the user only has to press Enter. The
 * parameter is not stored in the factno field; balance_mojodi and del_factor_sanad set that field
 * from the text instead.
 */
public hazf_bforosh(Frame frame, String title, boolean modal,int factno) {
    super(frame, title, modal);
    jTextField1.setText(factno+"");
    try {
      this.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
      jbInit();
      pack();
    }
    catch(Exception ex) {
      ex.printStackTrace();
    }
  }

  public hazf_bforosh(Frame frame, String title, boolean modal) {
    super(frame, title, modal);
    try {
      this.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
      jbInit();
      pack();
    }
    catch(Exception ex) {
      ex.printStackTrace();
    }
  }

  public hazf_bforosh() {
    this(new Frame(), "hazf_bforosh", false);
  }
  
JPanel panel1 = new JPanel();
JLabel jLabel1 = new JLabel();
  JTextField jTextField1 = new JTextField();
  /**
   * Both are overwritten by balance_mojodi and del_factor_sanad, from the text field and from the
   * invoice's first row. They only carry values between calls.
   */
  int sanadno=0;
  int factno=0;
  /**
   * Set by del_factor_sanad when any of its steps throws, and reset to false at the start of each
   * Enter, so a failure from an earlier attempt cannot carry over into the transaction result.
   */
  private boolean del_failed=false;
  private void jbInit() throws Exception {
    // XYLayout places the label and field at fixed pixel positions in a 400 by 100 panel, and
    // pack() in the constructor sizes the dialog from it.
    panel1.setLayout(new XYLayout(400,100));
    panel1.setBackground(Color.lightGray);

    jTextField1.setFont(pub_var.farsi20);
    jLabel1.setText("حذف فاکتور برگشت از فروش");
    jLabel1.setFont(pub_var.times_bold16);
    panel1.add(jLabel1, new XYConstraints(120, 20, 170, -1));
    panel1.add(jTextField1, new XYConstraints(30, 18, 70, 28));
    this.getContentPane().add(panel1,BorderLayout.CENTER);

  jTextField1.addKeyListener(new java.awt.event.KeyAdapter() {
    public void keyPressed(KeyEvent e) {
      if (e.getKeyCode()==KeyEvent.VK_ENTER) {
        // An empty field takes a separate path that only removes asnad rows whose sanadno is null.
        // That method already closes the dialog, and exit_proc below runs again afterwards.
        if (jTextField1.getText().trim().length()==0)  del_null_sanad();
        else {
        // Stock must be adjusted before del_factor_sanad, because balance_mojodi reads the invoice
        // lines that the delete removes. The counters are then recomputed from what is left.
        // Both run in one transaction, so stock is only kept reduced when the invoice is deleted.
        try {
          pub_var.in_transaction(() -> {
            del_failed=false;
            balance_mojodi(jTextField1.getText().trim());
            del_factor_sanad(jTextField1.getText().trim());
            // Returns false only when del_factor_sanad failed. A failed update inside
            // balance_mojodi is shown there and does not change this value.
            return !del_failed;
          });
        }
        catch (SQLException se) {JOptionPane.showMessageDialog(null,se.getMessage());}
        Write_last_snno();
        Write_last_bforosh();
        }
        exit_proc();
      }
      if(e.getKeyCode()==KeyEvent.VK_ESCAPE) exit_proc();
    }
  });
  // Closing the window goes through exit_proc like Escape does. Focus moves to the number field as
  // soon as the dialog opens, so the user can type without clicking.
  this.addWindowListener(new java.awt.event.WindowAdapter() {
    public void windowClosing(WindowEvent e) {
      exit_proc();
    }
    public void windowOpened(WindowEvent e) {
      jTextField1.requestFocus(true);
    }
  });
  }//end of jbInit

/**
 * Rewrites shomareh.sanadno with the largest voucher number left in asnad, after deleting asnad
 * rows whose sanadno is 0 or null so they cannot count. For example, with 3, 7 and 12 remaining,
 * 12 ends up last and is stored. Any exception closes both datasets and shows its message.
 */
public void Write_last_snno(){
      QueryDataSet queryDataSet1 = new QueryDataSet();
      QueryDataSet qds_sh = new QueryDataSet();
      int snno;
      try {
        pub_var.stmt_data.execute("delete from asnad where sanadno=0 OR sanadno is null ");
          pub_var.query(queryDataSet1,"select distinct sanadno from asnad");
          queryDataSet1.open();
          queryDataSet1.setRowId(queryDataSet1.getColumn(0).getColumnName(),true);
          // The false flag means not descending, so last() lands on the highest sanadno.
          queryDataSet1.setSort(new SortDescriptor("", new String[] {"sanadno"},new boolean[] {false},null,0));
          queryDataSet1.last();
          snno=queryDataSet1.getInt("sanadno");
          queryDataSet1.close();
          pub_var.query(qds_sh,"select * from shomareh");
          qds_sh.open();
          // Marking sanadno as the row id lets saveChanges locate the row to update. Only the
          // first shomareh row receives the new value.
          qds_sh.setRowId("sanadno",true);
          qds_sh.first();
          qds_sh.setInt("sanadno",snno);
          qds_sh.saveChanges();
          qds_sh.close();
      }
   catch (Exception e) {queryDataSet1.close();qds_sh.close();
           JOptionPane.showMessageDialog(null,e.getMessage()); }
  }
/**
 * Follows the same steps as Write_last_snno, but over bforosh.factno, and writes the result into
 * the bforosh column of the first shomareh row. After invoice 12 is deleted from 5, 9 and 12, the
 * stored value becomes 9.
 */
public void Write_last_bforosh(){
      QueryDataSet queryDataSet1 = new QueryDataSet();
      QueryDataSet queryDataSet2 = new QueryDataSet();
      int snno;
      try {
        pub_var.stmt_data.execute("delete from bforosh where factno=0 OR factno is null");
        pub_var.query(queryDataSet1,"select distinct factno from bforosh");
        queryDataSet1.open();
        queryDataSet1.setRowId("factno",true);
        queryDataSet1.setSort(new SortDescriptor("", new String[] {"factno"},new boolean[] {false},null,0));
        queryDataSet1.last();
        snno=queryDataSet1.getInt("factno");
        queryDataSet1.close();
        pub_var.query(queryDataSet2,"select * from shomareh");
        queryDataSet2.open();
        queryDataSet2.setRowId("sanadno",true);
        queryDataSet2.first();
        queryDataSet2.setInt("bforosh",snno);
        queryDataSet2.saveChanges();
        queryDataSet2.close();
      }
   catch (Exception e) {queryDataSet1.close();queryDataSet2.close();
               JOptionPane.showMessageDialog(null,e.getMessage()); }
  }

 /**
  * Empties the content pane before dispose so the dialog's components are released, then asks the
  * JVM for a garbage collection.
  */
 public void exit_proc () {
   this.getContentPane().removeAll();
   dispose();
   System.gc();
 }
/**
 * A failure of this delete is ignored, and the dialog closes regardless.
 */
public void del_null_sanad(){
   try {
      pub_var.stmt_data.execute("delete from asnad  where sanadno is null");
   }
   catch (SQLException se){}
   exit_proc();
   }
/**
 * Takes every line of the invoice back out of stock by walking the bforosh rows for that number,
 * and also records the invoice's sanadno from the first row. It must run before del_factor_sanad
 * because it reads the same rows. A non-numeric number makes Integer.valueOf throw before any
 * update runs.
 */
final void balance_mojodi(String fnno) {

  factno=Integer.valueOf(fnno.trim()).intValue();
  QueryDataSet qds_last = new QueryDataSet();
  pub_var.query(qds_last,"select * from bforosh  where factno="+factno);
  qds_last.open();
  qds_last.setRowId("factno",true);
  qds_last.first();
  sanadno=qds_last.getInt("sanadno");
  int k,m,t;
  String kala_hes="",tmoj="";
  k=0;m=0;t=0;
  kala_hes="";
  boolean first=true;
  // The loop runs once per row. The flag starts false for an empty result, and after that next()
  // drives it, returning false after the last row.
  if (qds_last.rowCount()==0) first=false;
  while (first){
    kala_hes = qds_last.getString("kala_hes");
    // The quantity goes through pub_var.remove_kama as text because it is spliced directly into
    // the update statements.
    tmoj=pub_var.remove_kama(qds_last.getBigDecimal("tedad").toString().trim());
   if (pub_var.tolid_sanaty==false) {
    // kol, moin and taf come from three four-wide slices of kala_hes, taken by pub_var.substr at
    // 1, 6 and 11. A slice that is not a number throws outside any try and ends the method.
    k=Integer.valueOf(pub_var.substr(kala_hes,1,4).trim()).intValue();
    m=Integer.valueOf(pub_var.substr(kala_hes,6,4).trim()).intValue();
    t=Integer.valueOf(pub_var.substr(kala_hes,11,4).trim()).intValue();
    try {
    // A zero taf touches only the taf=0 row. Otherwise the amount leaves both the taf=t row and
    // the taf=0 row, so tedad 5 with taf 3 lowers both rows by 5.
    if (t==0) {
    pub_var.stmt_data.execute("update hesab   set mojodi=mojodi-"+tmoj+" where kol="+k+" AND moin="+m+" AND taf=0");
    }
    else {
     pub_var.stmt_data.execute("update hesab   set mojodi=mojodi-"+tmoj+" where kol="+k+" AND moin="+m+" AND taf="+t);
     pub_var.stmt_data.execute("update hesab   set mojodi=mojodi-"+tmoj+" where kol="+k+" AND moin="+m+" AND taf=0");
       }
    }
   catch (Exception e) {JOptionPane.showMessageDialog(null,"موجودی کالاها اصلاح نشد لطفا سازماندهی فایلها را انتخاب نمائید");}
   if (pub_var.multy_anbar==true) {
   try {
     // The amount is in the SQL text, while kala_hes and the line's bon_code are bound as
     // parameters to pick the moj_bon row.
     PreparedStatement ps = pub_var.stmt_data.getConnection().prepareStatement("update moj_bon set tedad=tedad-"+tmoj +" where kala_hes=? AND bon_code=?");
     try {
       ps.setString(1,kala_hes);
       ps.setInt(2,qds_last.getInt("bon_code"));
       ps.executeUpdate();
     }
     finally {ps.close();}
     }
   catch (Exception e) {JOptionPane.showMessageDialog(null,"موجودی کالاها اصلاح نشد لطفا سازماندهی فایلها را انتخاب نمائید"); }
   }
   }
    else {
    // With tolid_sanaty on, the sold item itself is not debited. Instead, each ajza row for it
    // names a component in az_hes, whose stock falls by the line quantity times the ajza tedad; a
    // line of 4 with a component tedad of 2.5 removes 10 from that component.
    QueryDataSet  qds_tolid = new QueryDataSet();
    pub_var.query(qds_tolid,"select * from ajza where kala_hes='"+kala_hes.replace("'","''")+"'");
    qds_tolid.open();
    qds_tolid.setRowId("kala_hes",true);
    qds_tolid.first();
    while (qds_tolid.inBounds()) {
     // kala_hes is reused for the component code here, since the line's own code was already used
     // for the ajza lookup.
     kala_hes = qds_tolid.getString("az_hes");
     k=Integer.valueOf(pub_var.substr(kala_hes,1,4).trim()).intValue();
     m=Integer.valueOf(pub_var.substr(kala_hes,6,4).trim()).intValue();
     t=Integer.valueOf(pub_var.substr(kala_hes,11,4).trim()).intValue();
     try {
     if (t==0) {
     pub_var.stmt_data.execute("update hesab   set mojodi=mojodi-"+ qds_last.getBigDecimal("tedad").multiply(qds_tolid.getBigDecimal("tedad")).toString().trim()+" where kol="+k+" AND moin="+m+" AND taf=0");
     }
     else {
      pub_var.stmt_data.execute("update hesab   set mojodi=mojodi-"+qds_last.getBigDecimal("tedad").multiply(qds_tolid.getBigDecimal("tedad")).toString().trim()+" where kol="+k+" AND moin="+m+" AND taf="+t);
      pub_var.stmt_data.execute("update hesab   set mojodi=mojodi-"+qds_last.getBigDecimal("tedad").multiply(qds_tolid.getBigDecimal("tedad")).toString().trim()+" where kol="+k+" AND moin="+m+" AND taf=0");
        }
     }
    catch (Exception e) {JOptionPane.showMessageDialog(null,"موجودی کالاها اصلاح نشد لطفا سازماندهی فایلها را انتخاب نمائید");}
     qds_tolid.next();
   }
      qds_tolid.cancel();
      qds_tolid.close();
   }
         first=qds_last.next();
     } //while rowcount
  try {qds_last.close();}
  catch(Exception e){}
} 

/**
 * Deletes, in this order, the invoice rows from bforosh, their barnameh rows with noe 2, and the
 * asnad voucher. The voucher number is read from the first invoice row before the bforosh delete,
 * because afterwards it is gone. Any exception sets del_failed and shows its message.
 */
public void del_factor_sanad(String fnno){
 factno=Integer.valueOf(fnno.trim()).intValue();
 ResultSet rst=null;
      try {
      rst=pub_var.stmt_data.executeQuery("select sanadno from bforosh  where factno="+factno);
      rst.first();
      sanadno=rst.getInt("sanadno");
      rst.close();
      pub_var.stmt_data.execute("delete from bforosh  where factno="+factno);
      pub_var.stmt_data.execute("delete from barnameh  where factno="+factno+" AND  noe=2");
      pub_var.stmt_data.execute("delete from asnad  where sanadno="+sanadno);
       }
      catch (Exception ee) {del_failed=true; JOptionPane.showMessageDialog(null,ee.getMessage()); }
}//end of function
/**
 * Because the dialog is modal, setVisible blocks until it closes, and then the process exits.
 */
public static void main(String args[]) {
JDialog jd = new hazf_bforosh(null,"",true);
jd.setSize(300,100);
jd.setLocation(500,200);
jd.setVisible(true);
System.exit(0);
}

}
