/*
 * Deletes one invoice from bkharid, given by number in a small dialog, with its barnameh rows of
 * noe 4 and its asnad voucher, after adding its quantities back to hesab and, when multy_anbar is
 * on, moj_bon. Enter with a number runs balance_mojodi and then del_factor_sanad through
 * pub_var.in_transaction, then Write_last_snno and Write_last_bkharid store the highest remaining
 * voucher and invoice numbers in shomareh. Enter on an empty field only clears asnad rows with a
 * null sanadno. The fields factno, sanadno and del_ok carry values between these steps.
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

public class hazf_bkharid extends JDialog {

  /**
   * Prefills the field with the invoice number; the parameter is not stored in the factno field.
   */
  public hazf_bkharid(Frame frame, String title, boolean modal,int factno) {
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

  public hazf_bkharid(Frame frame, String title, boolean modal) {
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

  public hazf_bkharid() {
    this(new Frame(), "hazf_bkharid", false);
  }
  
JPanel panel1 = new JPanel();
JLabel jLabel1 = new JLabel();
  JTextField jTextField1 = new JTextField();
  int sanadno=0;
  int factno=0;
  /**
   * Starts false for each attempt and becomes true only after all three deletes in
   * del_factor_sanad have run, so the transaction lambda reports success only then.
   */
  private boolean del_ok=false;
  private void jbInit() throws Exception {
    panel1.setLayout(new XYLayout(400,100));
    panel1.setBackground(Color.lightGray);

    jTextField1.setFont(pub_var.farsi20);
    jLabel1.setText("حذف فاکتور برگشت از خرید");
    jLabel1.setFont(pub_var.times_bold16);
    panel1.add(jLabel1, new XYConstraints(120, 20, 170, -1));
    panel1.add(jTextField1, new XYConstraints(30, 18, 70, 28));
    this.getContentPane().add(panel1,BorderLayout.CENTER);

  jTextField1.addKeyListener(new java.awt.event.KeyAdapter() {
    public void keyPressed(KeyEvent e) {
      // Enter deletes and Escape only closes.
      if (e.getKeyCode()==KeyEvent.VK_ENTER) {
        // An empty field only clears asnad rows with a null sanadno. That method closes the
        // dialog, and exit_proc below runs again.
        if (jTextField1.getText().trim().length()==0)  del_null_sanad();
       else {
        // Stock is restored from the invoice lines before del_factor_sanad removes them. The
        // counters are rewritten after the delete.
        // Both run in one transaction, so stock is only kept restored when the invoice is deleted.
        try {
          pub_var.in_transaction(() -> {
            del_ok=false;
            balance_mojodi(jTextField1.getText().trim());
            del_factor_sanad(jTextField1.getText().trim());
            return del_ok;
          });
        }
        catch (SQLException se) {}
        Write_last_snno();
        Write_last_bkharid();
        }
        exit_proc();
      }
      if(e.getKeyCode()==KeyEvent.VK_ESCAPE) exit_proc();
    }
  });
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
 * Stores in the first shomareh row the largest sanadno left in asnad, after removing voucher
 * numbers that are 0 or null. The ascending sort followed by last() picks the maximum, and any
 * exception closes both datasets and shows its message.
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
          queryDataSet1.setSort(new SortDescriptor("", new String[] {"sanadno"},new boolean[] {false},null,0));
          queryDataSet1.last();
          snno=queryDataSet1.getInt("sanadno");
          queryDataSet1.close();
          pub_var.query(qds_sh,"select * from shomareh");
          qds_sh.open();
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
 * Same as Write_last_snno, but over bkharid.factno and written to the bkharid column. With
 * invoices 2, 8 and 15 and 15 just deleted, 8 is stored.
 */
public void Write_last_bkharid(){
      QueryDataSet queryDataSet1 = new QueryDataSet();
      QueryDataSet queryDataSet2 = new QueryDataSet();
      int snno;
      try {
        pub_var.stmt_data.execute("delete from bkharid where factno=0 OR factno is null");
        pub_var.query(queryDataSet1,"select distinct factno from bkharid");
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
        queryDataSet2.setInt("bkharid",snno);
        queryDataSet2.saveChanges();
        queryDataSet2.close();
      }
   catch (Exception e) {queryDataSet1.close();queryDataSet2.close();
               JOptionPane.showMessageDialog(null,e.getMessage()); }
  }
 /**
  * Empties the content pane, disposes the dialog, then asks for a garbage collection.
  */
 public void exit_proc () {
   this.getContentPane().removeAll();
   dispose();
   System.gc();
 }
/**
 * Any failure of the delete is ignored, and the dialog closes regardless.
 */
public void del_null_sanad(){
   ResultSet rst=null;
   try {
      pub_var.stmt_data.execute("delete from asnad  where sanadno is null");
   }
   catch (SQLException se){}
   exit_proc();
   }
/**
 * Adds every line of the invoice back to stock, reading the bkharid rows before del_factor_sanad
 * removes them, and records sanadno from the first row. Unlike hazf_bforosh, it has no
 * tolid_sanaty branch, so the line's own kala_hes is always the item adjusted.
 */
final void balance_mojodi(String fnno) {

  factno=Integer.valueOf(fnno.trim()).intValue();
  ResultSet rst=null;
  QueryDataSet qds_last = new QueryDataSet();
  pub_var.query(qds_last,"select * from bkharid  where factno="+factno);
  qds_last.open();
  qds_last.setRowId("factno",true);
  qds_last.first();
  sanadno=qds_last.getInt("sanadno");
  int k,m,t;
  String tmoj;
  String kala_hes="";
  k=0;m=0;t=0;
  kala_hes="";
  boolean first=true;
  // An empty result skips the loop; otherwise next() keeps it going until it passes the last row.
  if (qds_last.rowCount()==0) first=false;
  while (first){
    kala_hes = qds_last.getString("kala_hes");
    // Slices at 1, 6 and 11 of kala_hes give kol, moin and taf. These parses sit outside the try,
    // so a non-numeric slice ends the whole method.
    k=Integer.valueOf(pub_var.substr(kala_hes,1,4).trim()).intValue();
    m=Integer.valueOf(pub_var.substr(kala_hes,6,4).trim()).intValue();
    t=Integer.valueOf(pub_var.substr(kala_hes,11,4).trim()).intValue();
    tmoj=pub_var.remove_kama(qds_last.getBigDecimal("tedad").toString().trim());
    // One try covers every update for a line. If the first hesab update fails, that line's taf=0
    // and moj_bon updates are skipped too, and the loop continues with the next line.
    try {
    // Each line's quantity is added to the taf=t row and, when taf is not 0, to the taf=0 row too.
    pub_var.stmt_data.execute("update hesab   set mojodi=mojodi+"+tmoj+" where kol="+k+" AND moin="+m+" AND taf="+t);
    // With tedad 6 and taf 2, both rows gain 6. With taf 0 the update above already hit the taf=0
    // row, so this one is skipped to avoid adding twice.
    if (t != 0) pub_var.stmt_data.execute("update hesab   set mojodi=mojodi+"+tmoj+" where kol="+k+" AND moin="+m+" AND taf=0");
    if (pub_var.multy_anbar==true) {
      // The quantity is written into the SQL text, while kala_hes and bon_code are bound to pick
      // the moj_bon row.
      PreparedStatement ps = pub_var.stmt_data.getConnection().prepareStatement("update moj_bon set tedad=tedad+"+pub_var.remove_kama(qds_last.getBigDecimal("tedad").toString().trim())+" where kala_hes=? AND bon_code=?");
      try {
        ps.setString(1,kala_hes);
        ps.setInt(2,qds_last.getInt("bon_code"));
        ps.executeUpdate();
      }
      finally {ps.close();}
      }
    }
   catch (Exception e) {
        JOptionPane.showMessageDialog(null,"موجودی کالاها اصلاح نشد لطفا سازماندهی فایلها را انتخاب نمائید");}
   first=qds_last.next();
   } 
  try{ qds_last.close();}
     catch (Exception e) {}

} 

/**
 * Reads the voucher number from the first bkharid row before deleting it, then deletes the invoice
 * rows, their barnameh rows with noe 4, and the voucher. Only SQLException is caught; it shows a
 * retry message and leaves del_ok false.
 */
public void del_factor_sanad(String fnno){
 factno=Integer.valueOf(fnno.trim()).intValue();
 ResultSet rst=null;
      try {
      rst=pub_var.stmt_data.executeQuery("select sanadno from bkharid  where factno="+factno);
      rst.first();
      sanadno=rst.getInt("sanadno");
      rst.close();
      pub_var.stmt_data.execute("delete from bkharid  where factno="+factno);
      pub_var.stmt_data.execute("delete from barnameh  where factno="+factno+" AND  noe=4");
      pub_var.stmt_data.execute("delete from asnad  where sanadno="+sanadno);
      del_ok=true;
       }
       catch (SQLException see) {
         JOptionPane.showMessageDialog(null,"عمل حذف انجام نشد مجددا اقدام به انجام این عمل نمائید");}
}//end of function
}
