/*
 * Key handling for the unit-price cell of a forosh row. F8 opens the calculator and puts its
 * result, without commas, into the field. Enter, Up and Down set mablagh to tedad times the typed
 * price, refresh the totals through set_tah_jam and move to the kala_hes column of the next row.
 * On the last row a new blank row is appended first.
 */
package first;

import date_tools.calculator;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.math.BigDecimal;

import javax.swing.JDialog;
import javax.swing.JTextField;

import variables.pub_var;

class forosh_tf_fi_keyAdapter extends KeyAdapter {
    private final forosh owner;
    private final JTextField tf_fi;

    forosh_tf_fi_keyAdapter(forosh owner, JTextField tf_fi) {
        this.owner = owner;
        this.tf_fi = tf_fi;
    }

    @Override
	public void keyPressed(final KeyEvent e) {
    owner.san_date_table = 8;
            if (e.getKeyCode() == KeyEvent.VK_F8) {
            	// The calculator returns its result through pub_var.temp_str. The previous value
            	// is saved and restored afterwards so that other users of the shared string keep
            	// it.
            	String s =pub_var.temp_str;
            	pub_var.temp_str = "";
              JDialog window = new calculator();
      	            window.setVisible(true);
      	           tf_fi.setText(pub_var.remove_kama(pub_var.temp_str));
      	           pub_var.temp_str = s;
            }

            if (e.getKeyCode() == KeyEvent.VK_ENTER || e.getKeyCode() == KeyEvent.VK_UP
                || e.getKeyCode() == KeyEvent.VK_DOWN) {
              // An empty field counts as 0. For example, tedad 3 with price "2500" gives a mablagh
              // of 7500. Text BigDecimal cannot parse throws NumberFormatException, and the row is
              // left unchanged.
              if (tf_fi.getText().trim().length() == 0)
                tf_fi.setText("0");
              try {
              owner.queryDataSet1.setBigDecimal("mablagh",
            		  owner.queryDataSet1.getBigDecimal("tedad").multiply(new BigDecimal(tf_fi.getText().trim()))
            		  );
              } catch (NumberFormatException ex) {
                return;
              }
              owner.set_tah_jam();
              // getRow is zero-based, so rowCount()-1 is the last row, and only there is a new row
              // inserted.
              if (owner.queryDataSet1.getRow() == owner.queryDataSet1.rowCount() - 1) {
                owner.queryDataSet1.last();
                owner.queryDataSet1.insertRow(false);
                // The new row starts with pub_var.kala followed by "-" as its code and zero for
                // fi, mablagh and tedad.
                owner.queryDataSet1.setString("kala_hes",  new StringBuffer().append(pub_var.kala.trim()).append("-").toString());
                owner.queryDataSet1.setBigDecimal("fi", java.math.BigDecimal.ZERO);
                owner.queryDataSet1.setBigDecimal("mablagh", java.math.BigDecimal.ZERO);
                owner.queryDataSet1.setBigDecimal("tedad", java.math.BigDecimal.ZERO);
                // Index 5 or 4 is kala_hes in either header layout, so entry restarts at the goods
                // code of the new row.
                owner.jdbTable1.changeSelection(owner.queryDataSet1.row(), pub_var.multy_anbar ? 5 : 4, true, false);

                // The key code is rewritten to Enter and send_f2 is set, and the scroll pane is
                // repainted at once so the moved selection shows.
                e.setKeyCode(KeyEvent.VK_ENTER);
                owner.send_f2 = true;
                owner.tableScrollPane1.update(owner.tableScrollPane1.getGraphics());
              }
              else {
                owner.queryDataSet1.next();
                owner.jdbTable1.changeSelection(owner.queryDataSet1.row(), pub_var.multy_anbar ? 5 : 4, true, false);
                e.setKeyCode(KeyEvent.VK_ENTER);
                owner.send_f2 = true;
                owner.tableScrollPane1.update(owner.tableScrollPane1.getGraphics());
              }

            }
          }
          @Override
    public void keyTyped(final KeyEvent e) {
          }
          @Override
    public void keyReleased(final KeyEvent e) {
          }

        }
