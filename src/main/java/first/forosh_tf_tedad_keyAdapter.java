/*
 * Recomputes the current row of owner.queryDataSet1 when Enter, Up or Down is pressed in tf_tedad.
 * mablagh becomes the typed number times the row's fi, totals are refreshed through set_tah_jam,
 * and jdbTable1 reselects the row at column 1. A row whose tik value is non-blank gets a message
 * dialog on every key press instead, and nothing is changed.
 */
package first;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.math.BigDecimal;

import javax.swing.JOptionPane;
import javax.swing.JTextField;

class forosh_tf_tedad_keyAdapter extends KeyAdapter {
    private final forosh owner;
    private final JTextField tf_tedad;

    forosh_tf_tedad_keyAdapter(forosh owner, JTextField tf_tedad) {
        this.owner = owner;
        this.tf_tedad = tf_tedad;
    }

    @Override
	public void keyPressed(final KeyEvent e) {
	      if (owner.queryDataSet1.getString("tik").trim().length() == 0) {
	    owner.san_date_table = 8;
            if (e.getKeyCode() == KeyEvent.VK_ENTER || e.getKeyCode() == KeyEvent.VK_UP
                || e.getKeyCode() == KeyEvent.VK_DOWN) {
              // Blank text counts as 0, so mablagh becomes zero; for example, 3 with fi 1500 gives
              // 4500.
              if (tf_tedad.getText().trim().length() == 0)
                tf_tedad.setText("0");
              try {
              owner.queryDataSet1.setBigDecimal("mablagh",
            		  new BigDecimal(tf_tedad.getText().trim()).multiply(owner.queryDataSet1.getBigDecimal("fi"))
            		  );
              } catch (NumberFormatException ex) {
                // Non-numeric text leaves mablagh, the totals and the selection as they were.
                return;
              }
              owner.set_tah_jam();
              owner.jdbTable1.changeSelection(owner.queryDataSet1.row(), 1, true, false);
              // The event continues as Enter for any handling after this listener, and send_f2 is
              // raised on the owner.
              e.setKeyCode(KeyEvent.VK_ENTER);
              owner.send_f2 = true;
	      }
	      }
	      else
	        JOptionPane.showMessageDialog(null, "این کالا در کاردکس تیک خورده لذا قابل تغییر نمیباشد");

	    }
	    @Override
		public void keyTyped(final KeyEvent e) {
	    }
	    @Override
		public void keyReleased(final KeyEvent e) {
	    }

	  }
