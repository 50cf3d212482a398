/*
 * Keyboard handler for the purchase-invoice form held in owner. Escape calls the owner's exit
 * routine, F1 opens a help dialog that can fill in an invoice number, and Enter looks that number
 * up in the bkharid table. A found invoice is copied into the owner's fields and table. A blank or
 * unfound number starts a new invoice with today's date and the default surcharge percent from the
 * parameters table. All results are written into the owner's fields and widgets.
 */
package first;

import com.borland.dx.sql.dataset.QueryDataSet;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.WindowConstants;

import variables.pub_var;

class bkharid_key_handler extends KeyAdapter
{    
    private final bkharid owner;
    
    bkharid_key_handler(bkharid owner)
    {
        this.owner = owner;
    }
    public void keyTyped(KeyEvent e){
     }

   public void keyPressed(KeyEvent e){
      int fnno;
      Dimension scr_dim;
      JDialog jd;

      // There is no return after exit_proc, but the key-code checks below cannot also match
      // Escape.
      if(e.getKeyCode()==e.VK_ESCAPE){
  	  	owner.exit_proc(-1);
	    }
      if(e.getKeyCode()==e.VK_F1){
	    // Reset first, so closing the help dialog without a choice leaves 0 and the number field
	    // is not changed.
	    pub_var.temp_int=0;
	     scr_dim = Toolkit.getDefaultToolkit().getScreenSize();
	     // The dialog covers the full width and 95.5% of the screen height; for example, a height
	     // of 1080 gives 1080*955/1000 = 1031 with integer division.
	     int height = scr_dim.height*955/1000;
	     int width = scr_dim.width;
	     Dimension panelsize = new Dimension(width,height);
	     jd=new help_for(null,"inee",true,4);
	     jd.setSize(panelsize);
	     jd.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
	     jd.setTitle("");
	     jd.setVisible(true);
	     // the help dialog returns the chosen invoice number in temp_int
	     if( pub_var.temp_int!=0){
	       owner.vfactno.setText(String.valueOf(pub_var.temp_int));
	       owner.vfactno.requestFocus(true);
	     }
	 }
      if(e.getKeyCode()==e.VK_ENTER){
        // A blank number means a new invoice. fnno stays 0 and the date defaults to the first ten
        // characters of date_roz.
        if(owner.vfactno.getText().trim().length()==0){
        	fnno=0;
        	owner.vfactdate.setText(pub_var.substr(pub_var.date_roz, 1, 10));
	} else  {
	   // Text that is not digits throws NumberFormatException here. This line sits outside the try
	   // below, so the exception leaves the handler.
	   fnno=new Integer(owner.vfactno.getText().trim()).intValue();
           try{
	     owner.queryDataSet1.close();
	     // The multy_anbar query also selects bon_name and bon_code. fnno is an int, so only
	     // digits reach the SQL text.
	     if ( pub_var.multy_anbar)
     	     pub_var.query(owner.queryDataSet1,"select mablagh ,fi ,tedad ,bon_name ,kala_nam ,kala_hes ,"+
 			"factno ,factdate ,sanadno ,new_san ,saheb_hes ,saheb_nam ,visit_hes ,"+
			"visit_nam ,haml_shod ,haml_nash ,cash ,dar_takhfif ,takhfif ,dar_avarez ,"+
			"avarez ,tot_mab ,tot_ted ,amany ,havale ,mohlat ,mount_chk ,"+
			"tasv_date ,tasv_mab ,tasv ,bon_code ,user_nam ,user_date,tik  from bkharid  where factno=" + fnno);
    	     else pub_var.query(owner.queryDataSet1,"select mablagh ,fi ,tedad ,kala_nam ,kala_hes ,factno ,factdate ,sanadno ,new_san ,"+
				"saheb_hes ,saheb_nam ,visit_hes ,visit_nam ,haml_shod ,haml_nash ,cash ,dar_takhfif ,takhfif ,"+
 				"dar_avarez ,avarez ,tot_mab ,tot_ted ,amany ,havale ,mohlat ,mount_chk ,"+
				"tasv_date ,tasv_mab ,tasv ,user_nam ,user_date,tik  from bkharid  where factno=" + fnno);

             owner.queryDataSet1.open();
             owner.queryDataSet1.setRowId("factno", true);
             owner.queryDataSet1.first();

        // The title is built from the first row's user_date and user_nam. Any exception in the
        // lookup, not only a missing row, takes the new-invoice path below.
        owner.last_frm.setTitle(owner.queryDataSet1.getString("user_date") +
			" مورخه " + owner.queryDataSet1.getString("user_nam")+ " اخرین اصلاح توسط ");
           } catch (Exception eee){
              // invoice not found: it will be saved as a new one
              owner.save_to_shomareh = true;
	          owner.vfactdate.setText(pub_var.substr(pub_var.date_roz,1,10));
	        }
	}
       try{
        // Runs for both blank and given numbers, binding the owner's table to queryDataSet1
        // whatever it currently holds.
        owner.jdbTable1.setDataSet(owner.queryDataSet1);
        owner.queryDataSet1.first();

     // Fields are filled only when a number was typed and the lookup did not fail. This handler
     // never clears save_to_shomareh, so a true left by an earlier failed lookup also sends this
     // branch to the defaults.
     if ((fnno!=0)&&(!owner.save_to_shomareh)){
          // The loaded customer code, date, discount and surcharge are kept in the owner's last_
          // fields apart from the editable text fields.
          owner.last_saheb_cod =owner.queryDataSet1.getString("saheb_hes");
          owner.last_date = owner.queryDataSet1.getString("factdate");
          owner.last_takhfif = owner.queryDataSet1.getBigDecimal("takhfif");
          owner.last_avarez = owner.queryDataSet1.getBigDecimal("avarez");

          owner.vfactdate.setText(owner.queryDataSet1.getString("factdate").trim());
	      owner.vtasv_date.setText(owner.queryDataSet1.getString("tasv_date").trim());
	      owner.vsaheb_cod.setText(owner.queryDataSet1.getString("saheb_hes"));
	      owner.vsaheb_nam.setText(" "+owner.queryDataSet1.getString("saheb_nam"));
        owner.tot_mab.setText(owner.nf.format(owner.queryDataSet1.getBigDecimal("tot_mab")));
        owner.tot_ted.setText(owner.nf.format(owner.queryDataSet1.getBigDecimal("tot_ted")));
        if (owner.queryDataSet1.getBigDecimal("takhfif").toString().trim().length()!=0 )
          owner.txt_takhfif .setText(owner.nf.format(owner.queryDataSet1.getBigDecimal("takhfif")));
        else owner.txt_takhfif.setText("0");
        if (Integer.valueOf(owner.queryDataSet1.getInt("dar_takhfif")).intValue()!=0 )
          owner.txt_darsad_takhfif .setText(owner.queryDataSet1.getInt("dar_takhfif")+"");
        else owner.txt_darsad_takhfif.setText("0");

        if (owner.queryDataSet1.getBigDecimal("avarez").toString().length()!=0 )
          owner.txt_avarez .setText(owner.nf.format(owner.queryDataSet1.getBigDecimal("avarez")));
        else owner.txt_avarez.setText("0");
        if (Integer.valueOf(owner.queryDataSet1.getInt("dar_avarez")).intValue()!=0 )
          owner.txt_darsad_avarez.setText(owner.queryDataSet1.getInt("dar_avarez")+"");
        else owner.txt_darsad_avarez.setText("0");

	    owner.txt_haml.setText(owner.nf.format(owner.queryDataSet1.getBigDecimal("haml_shod")));
	    owner.vamani = owner.queryDataSet1.getBoolean("amany");
	    owner.vmount_chk =owner.queryDataSet1.getInt("mount_chk");
	    owner.vmohlat = owner.queryDataSet1.getString("mohlat");
	    owner.current_snno = owner.queryDataSet1.getInt("sanadno");
        owner.lbl_current_snno.setText(" سند حسابداری = "+owner.current_snno);

	    owner.vhavale = owner.queryDataSet1.getString("havale");
	    // A blank tasv value unchecks the box; any non-blank text checks it.
	    if (owner.queryDataSet1.getString("tasv").trim().length()==0)
		owner.check_box_tasv.setSelected(false);
		else owner.check_box_tasv.setSelected(true);
	    // Called only after every field above is filled, so it sees the loaded values.
	    owner.set_tah_jam();
      } else {
	 try {
          // new invoice: take the default surcharge percent from parameters
          QueryDataSet queryDataSet5=new QueryDataSet();
          
          pub_var.query(queryDataSet5,"select * from parameters ");
	  queryDataSet5.open();
	  // The parameters table is read from its first row, with its first column used as row id.
	  queryDataSet5.setRowId(queryDataSet5.getColumn(0).getColumnName(),true);
	  owner.txt_darsad_avarez.setText(queryDataSet5.getString("dar_avarez"));

          queryDataSet5.close();
	  owner.txt_darsad_takhfif.setText("0");
	  
	  }catch (Exception eee){
              JOptionPane.showMessageDialog(null,"این شماره در نظر گرفته نمیشود"+
               " و شماره سریال ماشین بجای ان در نظر گرفته میشود");
	  }
      }
        } catch (Exception e1){
	  JOptionPane.showMessageDialog(null,e1.getMessage());
        }
        // Both paths end by setting san_date_table to 1, marking the number field done and moving
        // focus to the highlighted date field.
        owner.san_date_table = 1;
        owner.vfactno.setBackground(Color.white);
        owner.vfactdate.setBackground(Color.orange);
	  owner.vfactdate.requestFocus(true);
      }
   }
  public void keyReleased(KeyEvent e){
	   }

}
