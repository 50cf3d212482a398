/*
 * Copies every asnad row of the document number in pub_var.rcvd into new rows numbered
 * pub_var.wrtd. The copy is refused when the target number already has rows or the source number
 * has none. repl_ copies one row at a time into an empty dataset and swaps mab_bes and mab_bed
 * when pub_var.temp_int is nonzero. The rows are then renumbered, and exit_proc(0) saves them and
 * calls Write_last_snno, which stores the highest sanadno in shomareh.
 */
package first;

import com.borland.dx.sql.dataset.QueryDataSet;

import javax.swing.JOptionPane;

import variables.pub_var;

public class copy_san {

  QueryDataSet queryDataSet1=new QueryDataSet();
  QueryDataSet queryDataSet2=new QueryDataSet();
  int last_snd=0,                               //  'آخرین شماره سند
       current_snd=0;

  public copy_san(){
	 // Both numbers must be non-blank. Otherwise nothing is opened or written.
	 if ((pub_var.rcvd.trim().length()==0)||(pub_var.wrtd.trim().length()==0))
	   return;
	 
	 current_snd=Integer.valueOf(pub_var.wrtd.trim()).intValue();
	 pub_var.query(queryDataSet1,"select * from asnad  where sanadno="+current_snd);
	 queryDataSet1.open();
	 queryDataSet1.setRowId("sanadno",true);
	 if (queryDataSet1.rowCount()!=0){
	  JOptionPane.showMessageDialog(null,"یک سند با شماره  "+current_snd+"  "+" موجود میباشد"+
	  " لذا این عمل قابل اجراء نمیباشد");
	  exit_proc(1);
	  return;
	 }
	 queryDataSet1.close();

	 
	 current_snd=Integer.valueOf(pub_var.rcvd.trim()).intValue();
	 pub_var.query(queryDataSet1,"select * from asnad  where sanadno="+current_snd);
	 queryDataSet1.open();
	 queryDataSet1.setRowId("sanadno",true);
	 if (queryDataSet1.rowCount()==0){
	  JOptionPane.showMessageDialog(null,"سندی با شماره  "+current_snd+"  "+" یافت نشد  ");
	  exit_proc(1);
	  return;
	 }
	 // No row has sanadno -1, so this yields an empty dataset with the asnad columns to insert
	 // into. deleteAllRows clears anything matched anyway.
	 pub_var.query(queryDataSet2,"select * from asnad  where sanadno=-1");
	 queryDataSet2.open();
	 queryDataSet2.setRowId("sanadno",true);
	 queryDataSet2.deleteAllRows();
	 // The source was checked to have at least one row, so the first copy before the loop is
	 // always valid.
	 queryDataSet1.first();
 	 repl_(queryDataSet2,queryDataSet1);
	 while (queryDataSet1.next()){
	  repl_(queryDataSet2,queryDataSet1);
	 }
	 
	 //*******  write sanadno in 2		
	 int snno=Integer.valueOf(pub_var.wrtd.trim()).intValue();
	 // A target of 0 is refused, because Write_last_snno deletes rows with sanadno 0.
	 if (snno!=0){
	   // Each copied row still carries the source number from repl_ and is overwritten here with
	   // the target number.
	   queryDataSet2.first();
	   queryDataSet2.setInt("sanadno",snno);
	   while (queryDataSet2.next()){
	     queryDataSet2.setInt("sanadno",snno);
	   }
	   exit_proc(0);
	 } else {
	  JOptionPane.showMessageDialog(null,"عدم امکان ایجاد شماره سند جدید در فایل ورود");
	  exit_proc(1);
	 }

    } // end of const


/**
 * Appends one row to ou copied from the current row of in. user_nam and user_date are stamped with
 * the current user and date rather than copied.
 */
void repl_(QueryDataSet ou,QueryDataSet in){
	 ou.insertRow(false);
	 ou.setInt("sanadno",in.getInt("sanadno"));
	 ou.setFloat("articlno",in.getFloat("articlno"));
 	 ou.setString("tarykh",in.getString("tarykh"));
    // With temp_int nonzero the debit and credit amounts trade places, so the copy reverses the
    // source entry.
    if(pub_var.temp_int==0){
 	 ou.setBigDecimal("mab_bes",in.getBigDecimal("mab_bes"));
	 ou.setBigDecimal("mab_bed",in.getBigDecimal("mab_bed"));
    } else {
     ou.setBigDecimal("mab_bes",in.getBigDecimal("mab_bed"));
	 ou.setBigDecimal("mab_bed",in.getBigDecimal("mab_bes"));
    }
	 ou.setString("hesabno",in.getString("hesabno"));
	 ou.setString("hes_name",in.getString("hes_name"));

	 ou.setString("kol_name",in.getString("kol_name"));
	 ou.setString("moin_name",in.getString("moin_name"));
	 ou.setString("taf_name",in.getString("taf_name"));
	 ou.setString("tike",in.getString("tike"));
	 ou.setString("sharh",in.getString("sharh"));
	 ou.setString("user_nam",pub_var.user_name);
	 ou.setString("user_date",pub_var.substr(pub_var.date_roz,1,10));
	}
			void exit_proc(int vaz){// vaz==0 saves the changes, any other value discards them
			  if (vaz==0){
			   queryDataSet1.saveChanges();
			   queryDataSet2.saveChanges();
			   queryDataSet1.close();
			   queryDataSet2.close();
			  Write_last_snno();
			  }else {
			    queryDataSet1.close();
			    queryDataSet2.close();
			    }
			    System.gc();
			    }
		    
    /**
     * Removes rows with sanadno 0 or null, finds the highest remaining sanadno and writes it to
     * the first row of shomareh.
     */
    public void Write_last_snno()  	      //******* shomareh and asnad
       { 
	  QueryDataSet queryDataSet5=new QueryDataSet();
	  QueryDataSet qds_sh=new QueryDataSet();
	  int snno;

	try{
        
	  
	  pub_var.stmt_data.execute("delete from asnad where sanadno=0 OR sanadno is null ");
        pub_var.query(queryDataSet5, "select distinct sanadno from asnad");
        queryDataSet5.open();
        queryDataSet5.setRowId("sanadno",true);
        // An ascending sort on sanadno, so last() lands on the largest number.
        queryDataSet5.setSort(new com.borland.dx.dataset.SortDescriptor("", new String[]{"sanadno"},
                      new boolean[] {false}, null, 0));
                      queryDataSet5.last();
	  snno=queryDataSet5.getInt("sanadno");
          queryDataSet5.close();

          pub_var.query(qds_sh,"select * from shomareh");
          qds_sh.open();
	  qds_sh.setRowId("sanadno",true);

	  qds_sh.first();
	  qds_sh.setInt("sanadno",snno);
	  qds_sh.saveChanges();
	  qds_sh.close();
 	} catch(Exception e){
         queryDataSet5.close();
  	 qds_sh.close();
	 JOptionPane.showMessageDialog(null,e.getMessage());
	}
         }
         /**
          * Runs the copy with whatever rcvd, wrtd and temp_int hold in pub_var, then exits.
          */
         public static void main(String[] s){
          new copy_san();
          System.exit(0);
         }
}
