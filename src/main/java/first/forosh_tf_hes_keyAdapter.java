/*
 * Key handling for the kala_hes cell of a forosh row. Enter parses the typed code with
 * standard_check_name. F1 opens the def_kala lookup, prefilled from the typed code or from
 * pub_var.kala. Either way an accepted code fills kala_hes, fills fi from pub_var.forosh when the
 * row has no price yet, and fills kala_nam from the shared moin or taf name. The selection then
 * moves to column 3 with multy_anbar (bon_name) or 2 without (tedad). Rows whose tik column is not
 * empty are locked and only show a message.
 */
package first;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JOptionPane;
import javax.swing.JTextField;

import variables.pub_var;

class forosh_tf_hes_keyAdapter extends KeyAdapter {
    private final forosh owner;
    private final JTextField tf_hes;

    forosh_tf_hes_keyAdapter(forosh owner, JTextField tf_hes) {
        this.owner = owner;
        this.tf_hes = tf_hes;
    }

    @Override
	public void keyPressed(final KeyEvent e) {
			    // Step 7 marks the goods-code column as the current step.
			    owner.san_date_table = 7;
	      switch (e.getKeyCode()) {
	      case KeyEvent.VK_ENTER:
	        if (owner.queryDataSet1.getString("tik").trim().length() == 0) {
	          String cod = "";
	          cod = owner.cod_pars.standard_check_name(tf_hes.getText());
	          // kol_cod is the shared value standard_check_name leaves. If it is 0, the else
	          // branch re-selects the kala_hes column so the code can be typed again.
	          if (pub_var.kol_cod != 0) {
	            String n = pub_var.name_hesab;
	            // A known first segment with an empty name_hesab matches no goods. The field is
	            // set to a single space, focus returns to the table and the row is not changed.
	            if (n.trim().length() == 0) {owner.jdbTable1.requestFocus();tf_hes.setText(" ");
	              break;
	            }
	            tf_hes.setText(cod);
	            owner.queryDataSet1.setString("kala_hes", cod);
	            // The default sale price pub_var.forosh is copied only when the row's fi is still
	            // 0 and forosh itself is not 0, so a price already entered is kept.
	            if (owner.queryDataSet1.getBigDecimal("fi").doubleValue() == 0 &&
	            		pub_var.forosh.doubleValue() != 0) {
	              owner.queryDataSet1.setBigDecimal("fi", pub_var.forosh);
	            }
	            // A taf_cod of 0 means the code ends at the second segment, so the moin name is
	            // used; otherwise the taf name is used. A name of 50 or more characters is cut to
	            // its first 50 by substr, so a 60-character name is stored as 50.
	            if (pub_var.taf_cod == 0) {
	              owner.queryDataSet1.setString("kala_nam",
	            		  pub_var.moin_nam.trim().length() >= 50 ?
	            		  pub_var.substr(pub_var.moin_nam.trim(), 1, 50) :
	            			  pub_var.moin_nam.trim());
	            }
	            else {
	              owner.queryDataSet1.setString("kala_nam",
	            		  pub_var.taf_nam.trim().length() >= 50 ?
	            		  pub_var.substr(pub_var.taf_nam.trim(), 1, 50) :
	            			  pub_var.taf_nam.trim());
	            }
	            // The Enter key code and send_f2 are set after the selection change, as in the
	            // other forosh adapters.
	            owner.jdbTable1.changeSelection(owner.queryDataSet1.row(), pub_var.multy_anbar ? 3 : 2, true, false);
	            owner.send_f2 = true; e.setKeyCode(KeyEvent.VK_ENTER);
	          }
	          else {
	            owner.jdbTable1.changeSelection(
	                owner.queryDataSet1.row(), pub_var.multy_anbar ? 5 : 4, true, false);
	            e.setKeyCode(KeyEvent.VK_ENTER);
	          }
	        }
	        else {
	          JOptionPane.showMessageDialog(null,
	              "این کالا در کاردکس تیک خورده لذا قابل تغییر نمیباشد");
	        }
	        break;
	      case KeyEvent.VK_F1:
	        if (owner.queryDataSet1.getString("tik").trim().length() == 0) {
	          pub_var.kol_nam = "";
	          pub_var.moin_nam = "";
	          // The dialog position follows the same rule as the enteghal account lookup:
	          // width-680 by default, width-850 with a first segment, width-1000 with a second.
	          int x = pub_var.Scr_Size.width - 680;
	          // The first two segments of the typed code are parsed into the shared kol_cod and
	          // moin_cod and passed to the dialog as its starting point.
	          if (tf_hes.getText().trim().length() >= 1) {
	            pub_var.temp_str = owner.cod_pars.standard(tf_hes.getText());
	            pub_var.kol_cod = Integer.valueOf(pub_var.substr(pub_var.temp_str, 1, 4).trim()).intValue();
	            pub_var.moin_cod = Integer.
	                valueOf(pub_var.substr(pub_var.temp_str, 6, 4).trim()).intValue();
	            if (pub_var.kol_cod == 0)
	              pub_var.kol_nam = "";
	            else {
	              pub_var.kol_nam = pub_var.substr(pub_var.temp_str, 1, 4).trim();
	              x = pub_var.Scr_Size.width - 850;
	            }
	            if (pub_var.moin_cod == 0)
	              pub_var.moin_nam = "";
	            else {
	              pub_var.moin_nam = pub_var.substr(pub_var.temp_str, 6, 4).trim();
	              x = pub_var.Scr_Size.width - 1000;
	            }
	          }
	          else if (pub_var.kala.trim().length() != 0) {
	            // With an empty field, the lookup opens at the first segment of the current
	            // pub_var.kala instead.
	            x = pub_var.Scr_Size.width - 850;
	            pub_var.kol_nam = pub_var.substr(pub_var.kala, 1, 4).trim();
	          }
	          owner.hes1 = new def_kala(null, "انتخاب کالا", true, true, pub_var.kol_nam, pub_var.moin_nam, 0);
	          owner.hes1.setFont(pub_var.times_bold16);
	          owner.hes1.setLocation(x, 70);
	          owner.hes1.setVisible(true);
	          owner.hes1 = null;
	          // A non-zero kol_cod after the dialog counts as a chosen item. The code is rebuilt
	          // as kol-moin-taf (5, 12 and 3 give "5-12-3") and normalised, then written to the
	          // row in the same way as on Enter.
	          if (pub_var.kol_cod != 0) {
	            String cod = new StringBuffer().append(Integer.toString(pub_var.kol_cod).toString().trim()).append(
	                "-").
	                append(Integer.toString(pub_var.moin_cod).toString().trim()).append("-").
	                append(Integer.toString(pub_var.taf_cod).toString().trim()).toString();
	            cod = owner.cod_pars.standard_check_name(cod);
	            tf_hes.setText(cod);
	            owner.queryDataSet1.setString("kala_hes", cod);
	            if (owner.queryDataSet1.getBigDecimal("fi").doubleValue() == 0 &&
	            		pub_var.forosh.doubleValue() != 0)
	              owner.queryDataSet1.setBigDecimal("fi", pub_var.forosh);

	            if (pub_var.taf_cod == 0) {
	              owner.queryDataSet1.setString("kala_nam",
	            		  pub_var.moin_nam.trim().length() >= 50 ?
	            		  pub_var.substr(pub_var.moin_nam.trim(), 1, 50) :
	            			  pub_var.moin_nam.trim());
	            }
	            else {
	              owner.queryDataSet1.setString("kala_nam",
	            		  pub_var.taf_nam.trim().length() >= 50 ?
	            		  pub_var.substr(pub_var.taf_nam.trim(), 1, 50) :
	            			  pub_var.taf_nam.trim());
	            }
	            owner.jdbTable1.changeSelection(owner.queryDataSet1.row(), pub_var.multy_anbar ? 3 : 2, true, false);
	            owner.send_f2 = true;
	            e.setKeyCode(KeyEvent.VK_ENTER);
	          }
	          else {
	        	    // If nothing was chosen, the step is set to 8 and the selection stays on the
	        	    // kala_hes column of the same row.
	        	    owner.san_date_table = 8;
	            owner.jdbTable1.changeSelection(owner.queryDataSet1.row(),
	                pub_var.multy_anbar ? 5 : 4, true, false);
	            owner.send_f2 = true;
	            e.setKeyCode(KeyEvent.VK_ENTER);
	          }
	        }
	        else {
	          JOptionPane.showMessageDialog(null,
	              "این کالا در کاردکس تیک خورده لذا قابل تغییر نمیباشد");
	        }

	        break;
	      default:
	        break;
	      }
	    }
	    @Override
		public void keyReleased(KeyEvent e) {
	    }
	  }
