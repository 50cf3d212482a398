/*
 * Renumbers the documents (sanadno) in the asnad table and rewrites the references to them held in
 * nine related tables. The constructor shows a warning, asks for confirmation through peigam and
 * then opens a modal dialog. Its start button runs calcul, whether clicked or triggered by Enter
 * through BaznevisiKeyListener. calcul adds a temporary new_sanadno column and fills it with
 * consecutive numbers in date-then-number order. It stores the last number in shomareh, lets each
 * alter_ method map old numbers to new ones through get_new, then copies new_sanadno over sanadno
 * and drops the column. Each path through calcul ends in exit_proc, which cancels or closes
 * qds_writ and disposes the dialog.
 */
package first;

import com.borland.dx.dataset.SortDescriptor;
import com.borland.dx.sql.dataset.QueryDataSet;
import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import date_tools.peigam;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.ComponentOrientation;
import java.awt.Container;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.ResultSet;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

import variables.pub_var;

//-------------------------------------------------------------------------------------------
public class baznevisi   {

   /**
    * Dataset over all asnad rows. calcul fills its new_sanadno column and exit_proc cancels or
    * closes it, so both methods must share this one instance.
    */
   QueryDataSet qds_writ = new QueryDataSet();
   JPanel panel1 = new JPanel();
   JLabel lbl_read;
   /**
    * The two text fields are only progress displays: calcul and the alter_ methods write the
    * current phase or the old and new numbers into them.
    */
   JTextField txt_read;
   JLabel lbl_writ;
   JTextField txt_writ;
   JButton start_butt;
   /**
    * Modal dialog holding panel1. exit_proc disposes it once the work ends or the window is
    * closed.
    */
   JDialog jdd;
   /**
    * Next new document number to hand out. After calcul's grouping loop it is one past the last
    * number used, hence the decrement before it is stored in shomareh.
    */
   int snno=0;
   //-----------------------------------------------------------
   public baznevisi()   
   {
      //---
      jdd = new JDialog();
      jdd.setModal(true);
      // Centres the 400-pixel-wide dialog horizontally; on a 1366-wide screen x = (1366-400)/2 =
      // 483, while the top edge sits at a fixed 300.
      int x =(Toolkit.getDefaultToolkit().getScreenSize().width-400) / 2 ;
      jdd.setLocation(x,300);
      jdd.setSize(400, 200);
      jdd.addWindowListener( new BaznevisiWindowListener(this));
      //--
      if(!pub_var.test_http()) {
         JOptionPane.showMessageDialog(null, "قبل از انجام این عمل در بخش تعاریف پرونده ها" +
            " یک کپی از پرونده جاری تهیه نمائید");
      }
      // Centres the 350x230 confirmation box using the stored screen size, e.g. (1366-350)/2 = 508
      // across.
      int xx = (pub_var.Scr_Size.width- 350)/2;
      int yy = (pub_var.Scr_Size.height- 230)/2;

      // peigam is created modal, so setVisible blocks until the user answers; the answer is then
      // read from pub_var.answer rather than returned by the dialog.
      JDialog mess = new peigam(null, "Question","ایا مایل به ادامه میباشید ؟",true,xx,yy);
      mess.setVisible(true);
      mess.dispose();           
      // Declining returns before any component is built, so the renumbering dialog never appears
      // and no table is touched.
      if(!pub_var.answer)  {
         return;
      }
      //-----
      lbl_read = new JLabel("خواندن سند شماره");
      txt_read = new JTextField(" ");
      lbl_writ = new JLabel("ثبت سند شماره");
      txt_writ = new JTextField(" ");
      //-----
      lbl_read.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
      lbl_read.setFont(pub_var.farsi20);
      lbl_read.setBorder(BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.LOWERED));
      //-----
      lbl_writ.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
      lbl_writ.setFont(pub_var.farsi20);
      lbl_writ.setBorder(BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.LOWERED));
      //-----
      txt_read.setFont(pub_var.adad21);
      txt_read.setHorizontalAlignment(JTextField.CENTER);
      txt_read.setBackground(Color.white);
      //-----
      txt_writ.setFont(pub_var.adad21);
      txt_writ.setHorizontalAlignment(JTextField.CENTER);
      txt_writ.setBackground(Color.white);
      //-----
      start_butt = new JButton("شروع بازنویسی");
      start_butt.setFont(pub_var.farsi20);
      start_butt.setFocusable(true);
      start_butt.setOpaque(true);
      start_butt.setBorder(BorderFactory.createRaisedBevelBorder());
      start_butt.setDefaultCapable(true);
      // Clicking greys the button and runs the whole renumbering synchronously on the event
      // thread, so the dialog does not repaint normally until calcul returns.
      start_butt.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent e){
            start_butt.setBackground(Color.gray.brighter());
            calcul();
         }
      });
      //-----
      start_butt.addKeyListener(new BaznevisiKeyListener(this));
      //-----
      panel1.setLayout(new XYLayout(400, 300));
      panel1.setBackground(pub_var.tosi);
      panel1.add(lbl_writ, new XYConstraints(200,70,150,-1));
      panel1.add(lbl_read, new XYConstraints(200,20,150,-1));
      panel1.add(txt_read, new XYConstraints(70,20, 100,-1));
      panel1.add(txt_writ, new XYConstraints(70,70, 100,-1));
      panel1.add(start_butt, new XYConstraints(120,120, 150,-1));
      //-----
      Container contentPane = jdd.getContentPane();
      contentPane.add(panel1, BorderLayout.CENTER) ;
      // Because the dialog is modal, setVisible blocks here until exit_proc disposes it; jbInit
      // therefore runs only after the dialog has closed.
      jdd.setModal(true);
      jdd.setVisible(true);
      //-----
      try {
         jbInit();
      } catch(Exception ex) {
         ex.printStackTrace();
      }
   }//---------------------------------------------------------------------------


   //----------------------------------------------
   void calcul()   
   {
      // Runs the full renumbering. Both fields show the current phase until per-row numbers
      // replace them.
      txt_read.setText("خواندن اسناد");
      txt_writ.setText("خواندن اسناد");
      //--------
      if(!creat_field_new_sanadno()) {
         exit_proc(-1);
         return;
      }
      // Loads every asnad row of the current database and table set; sanadno is marked as the row
      // id so that saveChanges can locate each edited row.
      String sq= "select  * from " + pub_var.Db_path + pub_var.table_no + ".asnad";
      pub_var.query(qds_writ,sq);
      qds_writ.open();
      qds_writ.setRowId("sanadno", true);
      // Sorting on tarykh then sanadno puts the rows of one document next to each other within a
      // date, which the grouping loop below relies on.
      qds_writ.setSort(new SortDescriptor("", new String[] {"tarykh", "sanadno"},new boolean[] {false, false}, null, 0));
      //----
      if(qds_writ.rowCount() == 0) {
         try {
            pub_var.stmt_data.execute("alter table " + pub_var.Db_path + pub_var.table_no+ ".asnad "+
               " drop  new_sanadno ");
         } catch(Exception e) {
            JOptionPane.showMessageDialog(null, e.getMessage());
         }
         exit_proc(-1);
         return;
      }
      //--------
      boolean sw= true;
      qds_writ.first();
      int old= qds_writ.getInt("sanadno");
      snno= 1;
      while(sw)  {
         // The inner loop marks each row of the current run. next() returns false past the last
         // row, which ends both loops.
         while(qds_writ.getInt("sanadno") == old && sw) {
            txt_read.setText( (new Integer(qds_writ.getInt("sanadno"))).toString());
            txt_writ.setText( (new Integer(snno)).toString());
            //---
            qds_writ.setInt("new_sanadno",snno);
            sw= qds_writ.next();
         }
         snno++;
         //--
         if(sw) {
            // Starts the next run with the sanadno of the row that next() moved to.
            old= qds_writ.getInt("sanadno");
         }
      }    
      //--------------------------------------------------
      txt_read.setText( " نوشتن اسناد");
      txt_writ.setText( " نوشتن اسناد");
      //--------
      qds_writ.saveChanges();
      QueryDataSet qds_shomareh = new QueryDataSet();
      // shomareh keeps the last document number: the sanadno of its current row is set to the
      // highest number assigned, e.g. 3 in the example above once snno drops from 4 to 3.
      pub_var.query(qds_shomareh, "select * from shomareh");
      qds_shomareh.open();
      qds_shomareh.setRowId("sanadno", true);
      snno--;
      qds_shomareh.setInt("sanadno",snno);
      qds_shomareh.saveChanges();
      qds_shomareh.close();
      //---------------------------------------
      alter_daryaft();
      alter_pardakht();
      alter_zemanat();
      alter_kharid_kha();
      alter_kharid(); 
      alter_bkharid(); 
      alter_forosh(); 
      alter_bforosh(); 
      alter_enteghal(); 
      //--------------------------------------
      if(!repl_sanadno_with_new_sanadno()) {
         JOptionPane.showMessageDialog(null,"این عمل با با موفقیت انجام نشد - لذا مجدد اقدام نمائید");
         exit_proc(-1);
         return;
      }
      //---------------------------------------
      exit_proc(0);
   }//----------------------------------------------------------------------------------------------------------


   //------------------------------------------------------------------------------------------------------------
   void exit_proc(int kodom)   
   {
      // kodom -1 discards unsaved edits in qds_writ, 0 closes it, and any other value leaves the
      // dataset alone. In every case the dialog is emptied and disposed, which also releases the
      // constructor blocked in setVisible.
      switch(kodom) {
         case    -1:           // abnormal exit: discard pending changes
         try{
            // Cancel is attempted only when the dataset reports a first column. An exception from
            // this check or from cancel is shown in a message instead of propagating, so the
            // dialog is still disposed.
            if(qds_writ.getColumn(0) != null )
            qds_writ.cancel();
         } catch(Exception e) {
            JOptionPane.showMessageDialog(null,"نشد" + "  qds_writ.cancel" );
         }
         break;
         case 0:           // normal exit
         try{
            qds_writ.close();
         } catch(Exception e) {
            JOptionPane.showMessageDialog(null,"نشد" + "  qds_writ.close" );
         }
         break;
      }
      jdd.removeAll();
      jdd.dispose();
      System.gc();
   }//------------------------------------------------------------------------------------------------------------


   /**
    * Adds the int(6) new_sanadno column to asnad and returns true. If the add fails, for example
    * because the column is left over from an interrupted run, it tries to drop that column and
    * returns false, so a later attempt starts without it.
    */
   boolean creat_field_new_sanadno()  
   {
      try {
         ResultSet rst = null;
         //--
         pub_var.stmt_data.execute("alter table " + pub_var.Db_path + pub_var.table_no+ ".asnad "+
            " add   new_sanadno int(6) " );
      } catch(Exception e) {
         try {
            pub_var.stmt_data.execute("alter table  " + pub_var.Db_path + pub_var.table_no+ ".asnad "+
            "drop  new_sanadno");
         } catch(Exception ee) {
            JOptionPane.showMessageDialog(null, ee.getMessage());
         }
         return false;
      }
      return true;
   }//-------------------------------------------------------------------------------

//---------------------------------------------------------------------------------
   private void alter_daryaft()  
   {
      // Replaces each of the six document-number columns of every daryaft row with its new number.
      QueryDataSet qds_lookup = new QueryDataSet();
      QueryDataSet qds_temp = new QueryDataSet();
      int new_sn= 0;
      // The lookup pairs each old sanadno with its new_sanadno. Each alter_ method opens its own
      // lookup and closes it at the end.
      pub_var.query(qds_lookup,"select distinct sanadno ,new_sanadno from asnad order by sanadno");
      qds_lookup.open();
      qds_lookup.setRowId("sanadno", true);
      pub_var.query(qds_temp,"select sanad_san ,sanad_nazd ," + 
         "sanad_bank ,sanad_bar ,sanad_mar ,sanad_kha ,radif  from daryaft");
      qds_temp.open();
      // radif serves as the row id, so that saveChanges writes the edited columns back to the
      // matching daryaft rows.
      qds_temp.setRowId("radif", true);
      while(qds_temp.inBounds())  {
         txt_read.setText( (new Integer(qds_temp.getInt("sanad_san"))).toString());
         txt_writ.setText( (new Integer(new_sn)).toString());
         // get_new returns 0 for a number not found in asnad, such as an empty reference of 0, and
         // such a column keeps its old value.
         new_sn= get_new(qds_lookup,qds_temp.getInt("sanad_san"));
         if(new_sn != 0)
            qds_temp.setInt("sanad_san",new_sn);
         //---
         new_sn= get_new(qds_lookup,qds_temp.getInt("sanad_nazd"));
         if(new_sn != 0)
            qds_temp.setInt("sanad_nazd",new_sn);
         //---
         new_sn= get_new(qds_lookup,qds_temp.getInt("sanad_bank"));
         if(new_sn != 0)
            qds_temp.setInt("sanad_bank",new_sn);
         //---
         new_sn= get_new(qds_lookup,qds_temp.getInt("sanad_bar"));
         if(new_sn != 0)
            qds_temp.setInt("sanad_bar",new_sn);
         //---
         new_sn= get_new(qds_lookup,qds_temp.getInt("sanad_mar"));
         if(new_sn != 0)
            qds_temp.setInt("sanad_mar",new_sn);
         //---
         new_sn= get_new(qds_lookup,qds_temp.getInt("sanad_kha"));
         if(new_sn != 0)
            qds_temp.setInt("sanad_kha",new_sn);
        //---
        qds_temp.next();
      }
      // All edits stay in the dataset until this single saveChanges, which sends them to the
      // database in one pass.
      qds_temp.saveChanges();
      qds_temp.close();
      qds_lookup.close();
   }//---------------------------------------------------------------------------------

//---------------------------------------------------------------------------------
   private void alter_pardakht() 
   {
      // Same mapping as alter_daryaft, applied to the two reference columns of pardakht.
      QueryDataSet qds_lookup = new QueryDataSet();
      QueryDataSet qds_temp = new QueryDataSet();
      int new_sn= 0;
      pub_var.query(qds_lookup,"select distinct sanadno ,new_sanadno from asnad order by sanadno");
      qds_lookup.open();
      qds_lookup.setRowId("sanadno", true);
      pub_var.query(qds_temp,"select sanad_san ,sanad_bank ,radif  from pardakht"); 
      qds_temp.open();
      qds_temp.setRowId("radif", true);
      while(qds_temp.inBounds())  {
         txt_read.setText( (new Integer(qds_temp.getInt("sanad_san"))).toString());
         txt_writ.setText( (new Integer(new_sn)).toString());
         new_sn= get_new(qds_lookup,qds_temp.getInt("sanad_san"));
         if(new_sn != 0)
            qds_temp.setInt("sanad_san",new_sn);
         //---
         new_sn= get_new(qds_lookup,qds_temp.getInt("sanad_bank"));
         if(new_sn != 0)
            qds_temp.setInt("sanad_bank",new_sn);
         //---
         qds_temp.next();
      }
      //---
      qds_temp.saveChanges();
      qds_temp.close();
      qds_lookup.close();
   }//-----------------------------------------------------------------------------------

//---------------------------------------------------------------------------------
   private void alter_zemanat() 
   {
      // Same mapping, applied to the five reference columns of zemanat.
      QueryDataSet qds_lookup = new QueryDataSet();
      QueryDataSet qds_temp = new QueryDataSet();
      int new_sn= 0;
      pub_var.query(qds_lookup,"select distinct sanadno ,new_sanadno from asnad order by sanadno");
      qds_lookup.open();
      qds_lookup.setRowId("sanadno", true);
      pub_var.query(qds_temp,"select sanad_pish ,sanad_haz ,sanad_tas ,sanad_tam ," + 
        "sanad_jar ,radif  from zemanat"); 
      qds_temp.open();
      qds_temp.setRowId("radif", true);
      while(qds_temp.inBounds())  {
         txt_read.setText( (new Integer(qds_temp.getInt("sanad_pish"))).toString());
         txt_writ.setText( (new Integer(new_sn)).toString());
         new_sn= get_new(qds_lookup,qds_temp.getInt("sanad_pish"));
         if(new_sn != 0)
            qds_temp.setInt("sanad_pish",new_sn);
            //---
         new_sn= get_new(qds_lookup,qds_temp.getInt("sanad_haz"));
         if(new_sn != 0)
            qds_temp.setInt("sanad_haz",new_sn);
         //---
         new_sn= get_new(qds_lookup,qds_temp.getInt("sanad_tas"));
         if(new_sn != 0)
            qds_temp.setInt("sanad_tas",new_sn);
         //---
         new_sn= get_new(qds_lookup,qds_temp.getInt("sanad_tam"));
         if(new_sn != 0)
            qds_temp.setInt("sanad_tam",new_sn);
         //---
         new_sn= get_new(qds_lookup,qds_temp.getInt("sanad_jar"));
         if(new_sn != 0)
            qds_temp.setInt("sanad_jar",new_sn);
         //---
         qds_temp.next();
      }
      //---
      qds_temp.saveChanges();
      qds_temp.close();
      qds_lookup.close();
   }//-----------------------------------------------------------------------------------
   //-------------------------------------------------------------------------
   private void alter_kharid_kha() 
   {
      // Same mapping, applied to the single sanadno column of kharid_kha.
      QueryDataSet qds_lookup = new QueryDataSet();
      QueryDataSet qds_temp = new QueryDataSet();
      int new_sn= 0;
      pub_var.query(qds_lookup,"select distinct sanadno ,new_sanadno from asnad order by sanadno");
      qds_lookup.open();
      qds_lookup.setRowId("sanadno", true);
      pub_var.query(qds_temp,"select sanadno ,factno  from kharid_kha"); 
      qds_temp.open();
      // factno serves as the row id here, so rows are written back by factno.
      qds_temp.setRowId("factno", true);
      while(qds_temp.inBounds())  {
         txt_read.setText( (new Integer(qds_temp.getInt("sanadno"))).toString());
         txt_writ.setText( (new Integer(new_sn)).toString());
         new_sn= get_new(qds_lookup,qds_temp.getInt("sanadno"));
         if(new_sn != 0)
            qds_temp.setInt("sanadno",new_sn);
        //---
        qds_temp.next();
      }
      qds_temp.saveChanges();
      qds_temp.close();
      qds_lookup.close();
   }//-----------------------------------------------------------------------------------


   //-------------------------------------------------------------------------
   private void alter_kharid() 
   {
      // Same mapping for the sanadno column of kharid, with rows identified by factno.
      QueryDataSet qds_lookup = new QueryDataSet();
      QueryDataSet qds_temp = new QueryDataSet();
      int new_sn= 0;
      pub_var.query(qds_lookup,"select distinct sanadno ,new_sanadno from asnad order by sanadno");
      qds_lookup.open();
      qds_lookup.setRowId("sanadno", true);
      pub_var.query(qds_temp,"select sanadno ,factno  from kharid"); 
      qds_temp.open();
      qds_temp.setRowId("factno", true);
      while(qds_temp.inBounds())  {
         txt_read.setText( (new Integer(qds_temp.getInt("sanadno"))).toString());
         txt_writ.setText( (new Integer(new_sn)).toString());
         new_sn= get_new(qds_lookup,qds_temp.getInt("sanadno"));
         if(new_sn != 0)
            qds_temp.setInt("sanadno",new_sn);
        //---
        qds_temp.next();
      }
      qds_temp.saveChanges();
      qds_temp.close();
      qds_lookup.close();
   }//-----------------------------------------------------------------------------------


   //----------------------------------------------------------------------------
   private void alter_bkharid() 
   {
      // Same mapping for the sanadno column of bkharid, with rows identified by factno.
      QueryDataSet qds_lookup = new QueryDataSet();
      QueryDataSet qds_temp = new QueryDataSet();
      int new_sn= 0;
      pub_var.query(qds_lookup,"select distinct sanadno ,new_sanadno from asnad order by sanadno");
      qds_lookup.open();
      qds_lookup.setRowId("sanadno", true);
      pub_var.query(qds_temp,"select sanadno ,factno  from bkharid"); 
      qds_temp.open();
      qds_temp.setRowId("factno", true);
      while(qds_temp.inBounds())  {
         txt_read.setText( (new Integer(qds_temp.getInt("sanadno"))).toString());
         txt_writ.setText( (new Integer(new_sn)).toString());
         new_sn= get_new(qds_lookup,qds_temp.getInt("sanadno"));
         if(new_sn != 0)
            qds_temp.setInt("sanadno",new_sn);
         //---
         qds_temp.next();
      }
      qds_temp.saveChanges();
      qds_temp.close();
      qds_lookup.close();
   }//-----------------------------------------------------------------------------------


   //---------------------------------------------------------------------------------
   private void alter_forosh() 
   {
      // Same mapping for the sanadno column of forosh, with rows identified by factno.
      QueryDataSet qds_lookup = new QueryDataSet();
      QueryDataSet qds_temp = new QueryDataSet();
      int new_sn= 0;
      pub_var.query(qds_lookup,"select distinct sanadno ,new_sanadno from asnad order by sanadno");
      qds_lookup.open();
      qds_lookup.setRowId("sanadno", true);
      pub_var.query(qds_temp,"select sanadno ,factno  from forosh"); 
      qds_temp.open();
      qds_temp.setRowId("factno", true);
      while(qds_temp.inBounds())  {
         txt_read.setText( (new Integer(qds_temp.getInt("sanadno"))).toString());
         txt_writ.setText( (new Integer(new_sn)).toString());
         new_sn= get_new(qds_lookup,qds_temp.getInt("sanadno"));
         if(new_sn != 0)
            qds_temp.setInt("sanadno",new_sn);
         //---
         qds_temp.next();
      }
      qds_temp.saveChanges();
      qds_temp.close();
      qds_lookup.close();
   }//-----------------------------------------------------------------------------------
   //----------------------------------------------------------------------------
   private void alter_bforosh() 
   {
      // Same mapping for the sanadno column of bforosh, with rows identified by factno.
      QueryDataSet qds_lookup = new QueryDataSet();
      QueryDataSet qds_temp = new QueryDataSet();
      int new_sn= 0;
      pub_var.query(qds_lookup,"select distinct sanadno ,new_sanadno from asnad order by sanadno");
      qds_lookup.open();
      qds_lookup.setRowId("sanadno", true);
      pub_var.query(qds_temp,"select sanadno ,factno  from bforosh"); 
      qds_temp.open();
      qds_temp.setRowId("factno", true);
      while(qds_temp.inBounds())  {
         txt_read.setText( (new Integer(qds_temp.getInt("sanadno"))).toString());
         txt_writ.setText( (new Integer(new_sn)).toString());
         new_sn= get_new(qds_lookup,qds_temp.getInt("sanadno"));
         if(new_sn != 0)
            qds_temp.setInt("sanadno",new_sn);
         //---
            qds_temp.next();
      }
      qds_temp.saveChanges();
      qds_temp.close();
      qds_lookup.close();
   }//-----------------------------------------------------------------------------------

   //--------------------------------------------------------------------------------------------
   private void alter_enteghal() 
   {
      // Same mapping for the two reference columns of enteghal, sanad_hazine and sanad_kala.
      QueryDataSet qds_lookup = new QueryDataSet();
      QueryDataSet qds_temp = new QueryDataSet();
      int new_sn= 0;
      pub_var.query(qds_lookup,"select distinct sanadno ,new_sanadno from asnad order by sanadno");
      qds_lookup.open();
      qds_lookup.setRowId("sanadno", true);
      pub_var.query(qds_temp,"select sanad_hazine ,sanad_kala ,factno  from enteghal"); 
      qds_temp.open();
      qds_temp.setRowId("factno", true);
      while(qds_temp.inBounds())  {
         txt_read.setText( (new Integer(qds_temp.getInt("sanad_hazine"))).toString());
         txt_writ.setText( (new Integer(new_sn)).toString());
         new_sn= get_new(qds_lookup,qds_temp.getInt("sanad_hazine"));
         if(new_sn != 0)
            qds_temp.setInt("sanad_hazine",new_sn);
         //---
         new_sn= get_new(qds_lookup,qds_temp.getInt("sanad_kala"));
         if(new_sn != 0)
            qds_temp.setInt("sanad_kala",new_sn);
       //---
       qds_temp.next();
      }
      qds_temp.saveChanges();
      qds_temp.close();
      qds_lookup.close();
   }//-------------------------------------------------------------------------


   //--------------------------------------------------------------------------
   private int get_new(QueryDataSet qds_lookup,int san) 
   {
      // Scans the lookup from its first row and returns the new_sanadno of the first row whose
      // sanadno equals san, or 0 when none matches. With n lookup rows, each call can take n
      // steps, and it runs once per reference column of every row.
      int tmp= 0;
      // Rewinding matters because the previous call left the cursor on its match or past the end.
      qds_lookup.first();
      while(qds_lookup.inBounds())  {
         if(qds_lookup.getInt("sanadno") == san)  {
            tmp= qds_lookup.getInt("new_sanadno");
            break;
         }
      qds_lookup.next();
      }
      return tmp;
   }//-------------------------------------------------------------------------------------

   //-----------------------------------------------------------------------------------
   boolean repl_sanadno_with_new_sanadno()  
   {
      try {
         ResultSet rst = null;
         // Copies the new numbers over sanadno in a single statement and then drops the temporary
         // column. A failure in either step is shown to the user and reported as false.
         pub_var.stmt_data.execute("update  " + pub_var.Db_path + pub_var.table_no+ ".asnad "+
               " SET  sanadno = new_sanadno ");
         // Dropping the column after the update also keeps the next run's ADD of new_sanadno from
         // failing on an existing column.
         pub_var.stmt_data.execute("alter table " + pub_var.Db_path + pub_var.table_no+ ".asnad "+
               " drop  new_sanadno ");
     } catch(Exception e) {
         JOptionPane.showMessageDialog(null, e.getMessage());
         return false;
      }
      return true;
   }//-------------------------------------------------------------------------------
   //-----------------------------------------------------------------------------------
   private void jbInit() throws Exception   
   {
   }
  //--------------------------------------------------------------------------------------
}
