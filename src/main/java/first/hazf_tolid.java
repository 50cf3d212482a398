/*
 * Deletes a production invoice whose number is typed into a small dialog, then repairs the data it
 * touched. Pressing Enter with a number runs four steps in order: balance_mojodi reverses the
 * invoice's stock effects, del_factor_sanad removes the invoice rows from tolid and its voucher
 * from asnad, and Write_last_snno and Write_last_tolid store the highest remaining voucher and
 * invoice numbers in the first row of shomareh. The order matters because balance_mojodi and
 * del_factor_sanad both read the tolid rows that the delete removes. An empty field only purges
 * vouchers with no number, while Escape or closing the window just disposes the dialog.
 */
package first;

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
import javax.swing.WindowConstants;

import variables.pub_var;

public class hazf_tolid extends JDialog{
  JPanel panel1 = new JPanel();
  JLabel jLabel1 = new JLabel();
  JTextField jTextField1 = new JTextField();
  /**
   * Invoice number being deleted and the voucher number found for it; del_factor_sanad sets both,
   * and balance_mojodi also sets factno.
   */
  int sanadno=0,factno=0;
  /**
   * Prefills the field with the given invoice number so the user only has to press Enter.
   */
  public hazf_tolid(Frame frame, String title, boolean modal,int fn) {
    super(frame, title, modal);
    jTextField1.setText(fn+"");
    try {
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
      jbInit();
      pack();
    }
    catch(Exception ex) {
      ex.printStackTrace();
    }
   }
   public hazf_tolid(Frame frame, String title, boolean modal) {
    super(frame, title, modal);
    try {
      setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
      jbInit();
      pack();
    }
    catch(Exception ex) {
      ex.printStackTrace();
    }
   }
   public hazf_tolid() {
    this(new Frame(), "hazf_tolid", false);
  }
  private void jbInit() throws Exception{
        panel1.setLayout(new XYLayout(400, 100));
        panel1.setBackground(Color.lightGray);
        jTextField1.setFont(pub_var.farsi20);
        jLabel1.setText("حذف فاکتور تولید");
        jLabel1.setFont(pub_var.times_bold16);
        panel1.add(jLabel1, new XYConstraints(180, 20, 100, -1));
        panel1.add(jTextField1, new XYConstraints(80, 18, 70, 28));
        getContentPane().add(panel1, BorderLayout.CENTER);
  jTextField1.addKeyListener(new KeyAdapter() {
      public void keyPressed(KeyEvent e) {
          if(e.getKeyCode() == KeyEvent.VK_ENTER) {
              // A blank field means no invoice was chosen, so only asnad rows without a voucher
              // number are purged.
              if(jTextField1.getText().trim().length() == 0)
                  del_null_sanad();
              else {
                  // Stock must be reversed before the delete below, because it is computed from
                  // this invoice's tolid rows.
                  balance_mojodi(jTextField1.getText().trim());
                  del_factor_sanad(jTextField1.getText().trim());
                 // The counters are recomputed after the delete so that the next numbers follow
                 // the highest ones still present.
                 Write_last_snno();
                 Write_last_tolid();
              }
              exit_proc();
          }// end if enter
          if(e.getKeyCode() == KeyEvent.VK_ESCAPE)
              exit_proc();
      }// end key press
  });
    addWindowListener(new WindowAdapter() {
        public void windowClosing(WindowEvent e) {
            exit_proc();
        }
        public void windowOpened(WindowEvent e) {
            jTextField1.requestFocus(true);
        }
    });
   }
   /*********** write last sanadno in shomareh ********/
   public void Write_last_snno() {
       com.borland.dx.sql.dataset.QueryDataSet last= new com.borland.dx.sql.dataset.QueryDataSet();
       com.borland.dx.sql.dataset.QueryDataSet sh= new com.borland.dx.sql.dataset.QueryDataSet();
       try{
           // Zero and null voucher numbers are purged first so they cannot become the stored last
           // number.
           pub_var.stmt_data.execute("delete from asnad where sanadno=0 OR sanadno is null ");
           pub_var.query(last,"select distinct sanadno from asnad");
           last.open();
           last.setRowId(last.getColumn(0).getColumnName(),true);
           // Sorts ascending by sanadno, so last() lands on the highest; for vouchers 3, 7 and 12
           // the value 12 is written.
           last.setSort(new com.borland.dx.dataset.SortDescriptor("", new String[]{"sanadno"}, new boolean[]{false},null,0));
           last.last();
           int snno=last.getInt("sanadno");
           last.close();
           pub_var.query(sh,"select * from shomareh");
           sh.open();
           sh.setRowId("sanadno",true);
           // Only the first shomareh row is changed; it holds the counters as columns.
           sh.first();
           sh.setInt("sanadno",snno);
           sh.saveChanges();
           sh.close();
       }
       catch(Exception ee){
           last.close();
           sh.close();
           JOptionPane.showMessageDialog(null,ee.getMessage());
       }
   }
   /*********** write last tolid factno in shomareh ********/
   public void Write_last_tolid() {
       com.borland.dx.sql.dataset.QueryDataSet last= new com.borland.dx.sql.dataset.QueryDataSet();
       com.borland.dx.sql.dataset.QueryDataSet sh= new com.borland.dx.sql.dataset.QueryDataSet();
       try{
           pub_var.stmt_data.execute("delete from tolid where factno=0 OR factno is null");
           pub_var.query(last,"select distinct factno from tolid");
           last.open();
           last.setRowId("factno",true);
           last.setSort(new com.borland.dx.dataset.SortDescriptor("", new String[]{"factno"}, new boolean[]{false},null,0));
           last.last();
           int snno=last.getInt("factno");
           last.close();
           pub_var.query(sh,"select * from shomareh");
           sh.open();
           sh.setRowId("sanadno",true);
           sh.first();
           // Same steps as Write_last_snno but for invoice numbers, written into the tolid column
           // of the same counter row.
           sh.setInt("tolid",snno);
           sh.saveChanges();
           sh.close();
       }
       catch(Exception ee){
           last.close();
           sh.close();
           JOptionPane.showMessageDialog(null,ee.getMessage());
       }
   }
  public void exit_proc() {
      this.getContentPane().removeAll();
      this.dispose();
      System.gc();
  }
  /**
   * Runs when the field is empty; a failing delete is ignored and the dialog closes anyway.
   */
  public void del_null_sanad() {
      ResultSet rst=null;
      try {
          pub_var.stmt_data.execute("delete from asnad  where sanadno is null");
      }
      catch (SQLException ex) {
      }
      exit_proc();
  }
  // undoes the stock changes of a production invoice: removes the produced goods and returns their parts
  final void balance_mojodi(String fnno) {
            factno=Integer.valueOf(fnno.trim());
          com.borland.dx.sql.dataset.QueryDataSet last= new com.borland.dx.sql.dataset.QueryDataSet();
          com.borland.dx.sql.dataset.QueryDataSet temp= new com.borland.dx.sql.dataset.QueryDataSet();
          // Each tolid row of the invoice is one produced good with its quantity in tedad; the
          // number is concatenated into the SQL text as typed.
          pub_var.query(last,"select * from tolid  where factno="+fnno);
          last.open();
          last.setRowId("factno",true);
          last.first();
          String tmoj="";
          String moj="";
          int k=0,m=0,t=0;
          String kala_cod="";
          last.first();
          while(last.inBounds()) {
               kala_cod=last.getString("kala_hes");
               tmoj=pub_var.remove_kama(last.getBigDecimal("tedad").toString().trim());
               // pub_var.substr splits the goods code into the three account levels kol, moin and
               // taf that address its hesab row.
               k=Integer.valueOf(pub_var.substr(kala_cod,1,4).trim());
               m=Integer.valueOf(pub_var.substr(kala_cod,6,4).trim());
               t=Integer.valueOf(pub_var.substr(kala_cod,11,4).trim());
               try{
                   // When there is a detail level (taf not 0), both the detail row and its summary
                   // row at taf=0 are adjusted, so the summary keeps the total of its details.
                   if (t==0)
                       pub_var.stmt_data.execute("update hesab   set mojodi=mojodi-"+tmoj+ " where kol="+k+" AND moin="+m+" AND taf=0");
                   else {
                       pub_var.stmt_data.execute("update hesab   set mojodi=mojodi-"+tmoj+ " where kol="+k+" AND moin="+m+" AND taf="+t);
                       pub_var.stmt_data.execute("update hesab   set mojodi=mojodi-"+tmoj+ " where kol="+k+" AND moin="+m+" AND taf=0");
                   }
               }
               catch(Exception e) {
                   // A failed update only shows a message, and the loop goes on with the next row.
                   JOptionPane.showMessageDialog(null,"موجودی کالاها اصلاح نشد لطفا سازماندهی فایلها را انتخاب نمائید");
               }
               // ajza lists the parts of this good, each with the quantity used per produced unit.
               pub_var.query(temp,"select * from ajza where kala_hes='"+kala_cod+"'");
               temp.open();
               temp.setRowId("kala_hes",true);
               temp.first();
               while(temp.inBounds()) {
                   // kala_cod is reused for the part code, because the parts query has already
                   // been built from the product code.
                   kala_cod=temp.getString("az_hes");
                   moj=temp.getBigDecimal("tedad").toString().trim();
                   k=Integer.valueOf(pub_var.substr(kala_cod,1,4).trim());
                   m=Integer.valueOf(pub_var.substr(kala_cod,6,4).trim());
                   t=Integer.valueOf(pub_var.substr(kala_cod,11,4).trim());
                   try {
                       // Each part gets back the produced quantity times its per-unit quantity: 5
                       // units made with 2 of a part each add 10 to that part's stock.
                       if (t==0)
                           pub_var.stmt_data.execute("update hesab   set mojodi=mojodi+"+last.getBigDecimal("tedad").multiply(temp.getBigDecimal("tedad")).toString().trim()+ " where kol="+k+" AND moin="+m+" AND taf=0");
                       else {
                           pub_var.stmt_data.execute("update hesab   set mojodi=mojodi+"+last.getBigDecimal("tedad").multiply(temp.getBigDecimal("tedad")).toString().trim()+ " where kol="+k+" AND moin="+m+" AND taf="+t);
                           pub_var.stmt_data.execute("update hesab   set mojodi=mojodi+"+last.getBigDecimal("tedad").multiply(temp.getBigDecimal("tedad")).toString().trim()+ " where kol="+k+" AND moin="+m+" AND taf=0");
                       }
                   }catch(Exception e) {
                          JOptionPane.showMessageDialog(null,"موجودی کالاها اصلاح نشد لطفا سازماندهی فایلها را انتخاب نمائید");
                   }
                   temp.next();
               }
               // Closes the parts dataset so that temp can be requeried for the next produced
               // good.
               temp.cancel();
               temp.close();
               last.next();
          }
          try{
              last.close();
          }catch(Exception e) {}
  }
 public void del_factor_sanad(String fnno) {
      factno=Integer.valueOf(fnno.trim());
      ResultSet rst=null;
      try {
          // The voucher number is read from the first tolid row before those rows are deleted,
          // since it cannot be found afterwards.
          rst=pub_var.stmt_data.executeQuery("select sanadno from tolid  where factno="+factno);
          rst.first();
          sanadno=rst.getInt("sanadno");
          rst.close();
          pub_var.stmt_data.execute("delete from tolid  where factno="+factno);
          // Removes every asnad row that belongs to the invoice's voucher.
          pub_var.stmt_data.execute("delete from asnad  where sanadno="+sanadno);
      }
      catch (SQLException ex) {
          JOptionPane.showMessageDialog(null,"عمل حذف انجام نشد مجددا اقدام به انجام این عمل نمائید");
      }
  }
  public static void main(String [] arg) {
      javax.swing.JDialog jd=new first.hazf_tolid(null,"",true);
      jd.setSize(300,100);
      jd.setLocation(500,200);
      jd.setVisible(true);
      // Because the dialog is modal, setVisible blocks, so the program exits only after the dialog
      // closes.
      System.exit(0);
  }
}
