/*
 * Key handling for the bon_name cell editor of a forosh row. The name can only be set through
 * owner.get_bongah, on F1 or on Enter in an empty field; any other key clears the field and is
 * consumed. Rows whose tik column is not empty are locked and only show a message. After every
 * press the selection moves to the previous column, the key code is rewritten to Enter and send_f2
 * is set.
 */
package first;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JOptionPane;
import javax.swing.JTextField;

import variables.pub_var;

class forosh_tf_bon_keyAdapter extends KeyAdapter {
    private final forosh owner;
    private final JTextField tf_bon;

    forosh_tf_bon_keyAdapter(forosh owner, JTextField tf_bon) {
        this.owner = owner;
        this.tf_bon = tf_bon;
    }

    @Override
	public void keyTyped(final KeyEvent e) {
	      // For KEY_TYPED events getKeyCode always returns VK_UNDEFINED, so this check consumes
	      // every typed character.
	      if (e.getKeyCode() != KeyEvent.VK_F1 &&
	          e.getKeyCode() != KeyEvent.VK_ENTER)
	        e.consume();
	    }
	    @Override
		public void keyReleased(final KeyEvent e) {
	      if (e.getKeyCode() != KeyEvent.VK_F1 &&
	          e.getKeyCode() != KeyEvent.VK_ENTER)
	        e.consume();
	    }
	    @Override
		public void keyPressed(final KeyEvent e) {
	// Step 8 marks this column as the current entry step on the owner.
	owner.san_date_table = 8;
	      if (e.getKeyCode() != KeyEvent.VK_F1 &&
	          e.getKeyCode() != KeyEvent.VK_ENTER) {
	        tf_bon.setText("");
	        e.consume();
	      }
	      else {
	        switch (e.getKeyCode()) {
	          case KeyEvent.VK_ENTER:
	            if (owner.queryDataSet1.getString("tik").trim().length() == 0) {
	            	// Enter opens the lookup only while the field is empty. A field that already
	            	// holds a name is left as it is.
	            	if(tf_bon.getText().trim().length()==0){
	            		tf_bon.setText("");
	            		// get_bongah gets the row's current goods and bon values and leaves its
	            		// choice in tbon_cod and tbon_nam. These are copied into the row and then
	            		// reset to 0 and "", so a later call cannot reuse a stale choice.
	            		owner.get_bongah(owner.queryDataSet1.getString("kala_hes"),
	        		              owner.queryDataSet1.getString("kala_nam"),
	        		              owner.queryDataSet1.getInt("bon_code"),
	        		              owner.queryDataSet1.getString("bon_name"));
	            		owner.queryDataSet1.setInt("bon_code",owner.tbon_cod);
	            		owner.queryDataSet1.setString("bon_name",owner.tbon_nam);
	            		tf_bon.setText(owner.tbon_nam);
	            		owner.tbon_cod = 0;owner.tbon_nam ="";

	            	}
	            }
	            else
	              JOptionPane.showMessageDialog(null,"این کالا در کاردکس تیک خورده لذا قابل تغییر نمیباشد");
	            break;
	          case KeyEvent.VK_F1:
	            if (owner.queryDataSet1.getString("tik").trim().length() == 0) {
	          		  owner.get_bongah(owner.queryDataSet1.getString("kala_hes"),
	  		              owner.queryDataSet1.getString("kala_nam"),
	  		              owner.queryDataSet1.getInt("bon_code"),
	  		              owner.queryDataSet1.getString("bon_name"));
	          		  owner.queryDataSet1.setInt("bon_code",owner.tbon_cod);
	          		  owner.queryDataSet1.setString("bon_name",owner.tbon_nam);
	          		  tf_bon.setText(owner.tbon_nam);
	          		  owner.tbon_cod = 0;owner.tbon_nam ="";

	            }
	            else
	              JOptionPane.showMessageDialog(null,"این کالا در کاردکس تیک خورده لذا قابل تغییر نمیباشد");

	            break;
	          default:
	            e.consume();
	            tf_bon.setText("");
	            break;
	        }

	      }
	    // This runs for every press, including rejected keys: column 2 with multy_anbar (tedad) or
	    // 1 without.
	    owner.jdbTable1.changeSelection(owner.queryDataSet1.row(),pub_var.multy_anbar ? 2 : 1, true, false);
	    e.setKeyCode(KeyEvent.VK_ENTER);
	    owner.send_f2 = true;
	  }
	}
