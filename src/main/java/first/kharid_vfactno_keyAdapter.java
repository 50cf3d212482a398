/*
 * Drives the field that opens kharid records by factno. Escape leaves through exit_proc(-1). F1
 * opens a help_for picker whose choice comes back in pub_var.temp_int. Enter loads the kharid rows
 * with that factno into queryDataSet1, binds them to jdbTable1 and copies the first row's header
 * columns into the form's fields; a blank number or a failed load prepares a new record instead.
 * Enter ends by moving to the date step, san_date_table 1, which windowActivated also uses.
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

class kharid_vfactno_keyAdapter extends KeyAdapter
	{
	private final kharid owner;
        kharid_vfactno_keyAdapter(kharid owner){
			this.owner = owner;
		}
        
        public void keyTyped(KeyEvent e)
        {
        }
        
        public void keyPressed(KeyEvent e)
        {
            if (e.getKeyCode() == KeyEvent.VK_ESCAPE)
                owner.exit_proc(-1);
            if (e.getKeyCode() == KeyEvent.VK_F1)
            {
                // temp_int is zeroed first, so a picker closed without a choice leaves vfactno
                // untouched; only a non-zero value after setVisible returns is copied in.
                pub_var.temp_int = 0;
                Dimension scr_dim = Toolkit.getDefaultToolkit().getScreenSize();
                // The dialog spans the full screen width and 955/1000 of its height, e.g. 1031
                // pixels on a 1080-pixel screen.
                int height = scr_dim.height * 955 / 1000;
                int width = scr_dim.width;
                	JDialog jd = new help_for(null,"inee", true, 3);
    				jd.setSize(width,height);
    				jd.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
    				jd.setTitle("");
    		        jd.setVisible(true);
    				if (pub_var.temp_int != 0) {
    					owner.vfactno.setText(String.valueOf(pub_var.temp_int));
    					owner.vfactno.requestFocus(true);
    				}
            }
            //go check if factor exist then query other wise nullity panel.
            if (e.getKeyCode() == KeyEvent.VK_ENTER)
            {
                int fnno;
                // A blank number means a new record: fnno stays 0, no query runs and the date
                // field is filled from pub_var.date_roz.
                if (owner.vfactno.getText().trim().length() == 0) {
                    fnno=0;
                    owner.vfactdate.setText(pub_var.substr(pub_var.date_roz, 1, 10));
                } else {
                   // Parsing sits outside the try, so a number that is not all digits throws
                   // NumberFormatException out of the handler before anything else changes.
                   fnno = new Integer(owner.vfactno.getText().trim()).intValue();
                       try
                       {
                        owner.queryDataSet1.close();
                        // With multy_anbar the query also selects bon_name and bon_code. Both
                        // variants filter on the parsed int fnno.
                        if(pub_var.multy_anbar)
                        	pub_var.query(owner.queryDataSet1,
                        			"select mablagh ,fi ,tedad ,bon_name ,kala_nam ,kala_hes ,factno ,factdate ,sanadno" +
                                    " ,new_san ,saheb_hes ,saheb_nam ,visit_hes ,visit_nam ,haml_shod ,haml_nash " +
                                    ",cash ,dar_takhfif ,takhfif ,dar_avarez ,avarez ,tot_mab ,tot_ted ,amany ,havale" +
                                    " ,mohlat ,mount_chk ,tasv_date ,tasv_mab ,tasv ,bon_code ,user_nam ,user_date" +
                                    ",tik ,molahezat,noe_factor from kharid "
                            + " where factno=" + fnno);
                        else
                        	pub_var.query(owner.queryDataSet1,
                            			"select mablagh ,fi ,tedad ,kala_nam ,kala_hes ,factno ,factdate ,sanadno" +
                                        " ,new_san ,saheb_hes ,saheb_nam ,visit_hes ,visit_nam ,haml_shod ,haml_nash " +
                                        ",cash ,dar_takhfif ,takhfif ,dar_avarez ,avarez ,tot_mab ,tot_ted ,amany ,havale" +
                                        " ,mohlat ,mount_chk ,tasv_date ,tasv_mab ,tasv ,user_nam ,user_date" +
                                        ",tik,molahezat,noe_factor " +
                                        " from kharid "
                                + " where factno=" + fnno);

                        owner.queryDataSet1.open();
                        // factno is marked as the row-identifying column, and the window title is
                        // built from the first row's user_date and user_nam.
                        owner.queryDataSet1.setRowId("factno", true);
                        owner.queryDataSet1.first();
                        owner.last_frm.setTitle(
                    			      owner.queryDataSet1.getString("user_date")+
                    			      " مورخه "+
                    				  owner.queryDataSet1.getString("user_nam")+" اخرین اصلاح توسط ");
                       } catch (Exception eee) {
                        // Any exception while querying or reading the first row is treated as a
                        // new record: save_to_shomareh becomes true and the date field is filled
                        // from date_roz.
                        owner.save_to_shomareh = true;
                        owner.vfactdate.setText(pub_var.substr(pub_var.date_roz, 1, 10));
                        
                    }

                }
                
                try
                {
                	// The table is bound even when no query ran, so with fnno 0 it shows whatever
                	// queryDataSet1 already holds.
                	owner.jdbTable1.setDataSet(owner.queryDataSet1);
                    owner.queryDataSet1.first();
                    // Header fields are filled only for a non-zero number that loaded without
                    // error; every other case goes to the default branch below.
                    if ((fnno != 0) && (!owner.save_to_shomareh))
                    {
                        // saheb_hes, factdate, takhfif and avarez are also kept in the last_*
                        // fields, so the loaded values stay available next to the editable text
                        // fields.
                        owner.last_saheb_cod = owner.queryDataSet1.getString("saheb_hes");
                        owner.last_date = owner.queryDataSet1.getString("factdate");
                        owner.last_takhfif = owner.queryDataSet1.getBigDecimal("takhfif");
                        owner.last_avarez = owner.queryDataSet1.getBigDecimal("avarez");

                          owner.vfactdate.setText(owner.queryDataSet1.getString("factdate").trim());
                          owner.vtasv_date.setText(owner.queryDataSet1.getString("tasv_date").trim());
                          owner.vsaheb_cod.setText(owner.queryDataSet1.getString("saheb_hes"));
                          owner.vsaheb_nam.setText(" " + owner.queryDataSet1.getString("saheb_nam"));
                          owner.tot_mab.setText(owner.nf.format(owner.queryDataSet1.getBigDecimal("tot_mab")));
                          owner.tot_ted.setText(owner.nf.format(owner.queryDataSet1.getBigDecimal("tot_ted")));
                        // A takhfif or avarez whose text is empty is shown as 0, and the percent
                        // columns are read as ints, with a zero percent shown as 0.
                        if (owner.queryDataSet1.getBigDecimal("takhfif").toString().trim().length() != 0) {
                            owner.txt_takhfif.setText(owner.nf.format(owner.queryDataSet1.getBigDecimal("takhfif")));
                        } else {
                            owner.txt_takhfif.setText("0");
                        }
                          
                        if(Integer.valueOf(owner.queryDataSet1.getInt("dar_takhfif")).intValue() != 0)
                        	owner.txt_darsad_takhfif.setText(owner.queryDataSet1.getInt("dar_takhfif") + "");
                        else{
                        	owner.txt_darsad_takhfif.setText("0");
                        }                        
                        if (owner.queryDataSet1.getBigDecimal("avarez").toString().length() != 0) {
                            owner.txt_avarez.setText(owner.nf.format(owner.queryDataSet1.getBigDecimal("avarez")));
                        } else {
                        	owner.txt_avarez.setText("0");
                        }
                        if(Integer.valueOf(owner.queryDataSet1.getInt("dar_avarez")).intValue() != 0)
                        	owner.txt_darsad_avarez.setText(owner.queryDataSet1.getInt("dar_avarez") + "");
                        else{
                        	owner.txt_darsad_avarez.setText("0");
                        }
                          
                          owner.txt_haml.setText(owner.nf.format(owner.queryDataSet1.getBigDecimal("haml_shod")));

                          // amany, mount_chk, mohlat, sanadno and havale go into owner fields
                          // rather than inputs; of these only sanadno is displayed, in
                          // lbl_current_snno.
                          owner.vamani = owner.queryDataSet1.getBoolean("amany");
                          owner.vmount_chk = owner.queryDataSet1.getInt("mount_chk");
                          owner.vmohlat = owner.queryDataSet1.getString("mohlat");
                          owner.current_snno = owner.queryDataSet1.getInt("sanadno");
                          owner.lbl_current_snno.setText(" سند حسابداری = " + owner.current_snno);
                          owner.vhavale = owner.queryDataSet1.getString("havale");
                        
                        // The tasv checkbox is ticked whenever the tasv column holds any non-blank
                        // text.
                        if(owner.queryDataSet1.getString("tasv").trim().length() == 0){
                        	owner.check_box_tasv.setSelected(false);
                        }else{
                        	owner.check_box_tasv.setSelected(true);
                        }
                        owner.txt_mola.setText(owner.queryDataSet1.getString("molahezat"));
                        
                        owner.txt_hamll_cod.setText(owner.queryDataSet1.getString("noe_factor"));
                        // A non-blank noe_factor is standardized and passed to cod_to_name, and
                        // the displayed name is then read from pub_var.taf_nam right after that
                        // call.
                        if(owner.txt_hamll_cod.getText().trim().length() != 0){
                        	String t1 = owner.txt_hamll_cod.getText();
                        	t1 = owner.cod_pars.standard(t1);
                        	owner.cod_pars.cod_to_name(t1);
                        	owner.txt_hamll_nam.setText(pub_var.taf_nam);
                        }
                    	// set_tah_jam runs last, once every header field has been filled.
                    	owner.set_tah_jam();

                    }
                    else
                    {
                           try {
                                // For a new record both percent fields start at 0 after the
                                // parameters query runs; if that query fails, a notice is shown
                                // and neither percent field is reset.
                                QueryDataSet queryDataSet2 = new QueryDataSet();
                                         pub_var.query(queryDataSet2,
					                               "select * from parameters ");
							 	queryDataSet2.open();
								queryDataSet2.setRowId(queryDataSet2.getColumn(0).getColumnName(),
									                               true);
							 	owner.txt_darsad_avarez.setText("0");
							 queryDataSet2.close();
							owner.txt_darsad_takhfif.setText("0");
                                 } catch (Exception eo) {
                                 	JOptionPane.showMessageDialog(null,
                                 			"این شماره در نظر گرفته نمیشود و شماره سریال ماشین بجای ان در نظر گرفته میشود");
                                 	}
                        

                    }

                } catch (Exception e1) {
                    // Errors from binding or reading header columns are shown by their message,
                    // and the flow still goes on to the date step.
                    JOptionPane.showMessageDialog(null, e1.getMessage());
                }
                
                
                // san_date_table 1 matches windowActivated's date step, so reactivating the window
                // also returns focus to vfactdate.
                owner.san_date_table = 1;
                owner.vfactno.setBackground(Color.white);
                owner.vfactdate.setBackground(Color.orange);
                owner.vfactdate.requestFocus(true);
            }
        }
        
        public void keyReleased(KeyEvent e)
        {
        }
	}
