/*
 * Key listener for the owner's table that works in two steps. It first consumes printable,
 * function and editing keys so the table's default handling does not act on them. It then maps
 * navigation and command keys to actions on the owner and on its queryDataSet1.
 */
package first;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JOptionPane;

import variables.pub_var;

class sod_ziyan_varedat_key extends KeyAdapter{
  private final sod_ziyan_varedat owner;
  sod_ziyan_varedat_key(sod_ziyan_varedat owner) {
    this.owner=owner;
  }

  @Override
public void keyPressed(KeyEvent e) {
    if ( (e.getKeyCode() >= KeyEvent.VK_0 &&
		e.getKeyCode() <= KeyEvent.VK_9) ||
	   (e.getKeyCode() >= KeyEvent.VK_NUMPAD0 &&
	   e.getKeyCode() <= KeyEvent.VK_NUMPAD9) ||
	   (e.getKeyCode() >= KeyEvent.VK_A &&
		e.getKeyCode() <= KeyEvent.VK_Z) ||
	   (e.getKeyCode() >= KeyEvent.VK_F1 &&
		e.getKeyCode() <= KeyEvent.VK_F12) ||
	   e.getKeyCode() == KeyEvent.VK_ENTER ||
	   e.getKeyCode() == KeyEvent.VK_BACK_QUOTE ||
	   e.getKeyCode() == KeyEvent.VK_MINUS ||
	   e.getKeyCode() == KeyEvent.VK_EQUALS ||
	   e.getKeyCode() == KeyEvent.VK_BACK_SLASH ||
	   e.getKeyCode() == KeyEvent.VK_CLOSE_BRACKET ||
	   e.getKeyCode() == KeyEvent.VK_OPEN_BRACKET ||
	   e.getKeyCode() == KeyEvent.VK_QUOTE ||
	   e.getKeyCode() == KeyEvent.VK_SEMICOLON ||
	   e.getKeyCode() == KeyEvent.VK_COMMA ||
	   e.getKeyCode() == KeyEvent.VK_PERIOD ||
	   e.getKeyCode() == KeyEvent.VK_SLASH ||
	   e.getKeyCode() == KeyEvent.VK_BACK_SPACE ||
	   e.getKeyCode() == KeyEvent.VK_NUM_LOCK || e.getKeyCode() == KeyEvent.VK_DIVIDE ||
	   e.getKeyCode()==KeyEvent.VK_MULTIPLY||e.getKeyCode()==KeyEvent.VK_SUBTRACT||e.getKeyCode()==KeyEvent.VK_ADD
	   ||e.getKeyCode()==KeyEvent.VK_DECIMAL||e.getKeyCode()==KeyEvent.VK_DELETE||
	   e.getKeyCode()==KeyEvent.VK_SCROLL_LOCK ||e.getKeyCode()==KeyEvent.VK_PAUSE||e.getKeyCode()==KeyEvent.VK_DELETE ) {
	// consume() only marks the event, so Enter, Delete and F2 are still handled by the switch
	// below.
	e.consume();
  }

  switch (e.getKeyCode()) {
	// Escape closes through the same exit_proc(-1) call that the window listener uses on closing.
	case KeyEvent.VK_ESCAPE:owner.exit_proc(-1);
	  break;
	// F2 is consumed only when pub_var.limit is 2 or less.
	case KeyEvent.VK_F2:if(pub_var.limit<=2)
		  e.consume();
	  break;
	// Enter runs tagir_art, the same action a click on the tagir listener triggers.
	case KeyEvent.VK_ENTER: e.consume(); owner.tagir_art(); break;
	  // Page keys step owner.line_per_page rows with one prior() or next() call per row; with
	  // line_per_page 20, Page Down advances twenty rows.
	  case KeyEvent.VK_PAGE_UP :e.consume();for(int j=1;j<=owner.line_per_page;j++)owner.queryDataSet1.prior();
		break;
	  case KeyEvent.VK_PAGE_DOWN:e.consume(); for (int j=1;j<=owner.line_per_page;j++)owner.queryDataSet1.next();
		break;
	  // The row-count guard skips last() and first() when the dataset is empty.
	  case KeyEvent.VK_END:e.consume(); if (owner.queryDataSet1.getRowCount()>=1)owner.queryDataSet1.last();
		break;
	  case KeyEvent.VK_HOME: e.consume(); if (owner.queryDataSet1.getRowCount()>=1)owner.queryDataSet1.first();
		break;
	  // The test treats getRowCount()-1 as the last row, so Down is consumed there and on an empty
	  // dataset, and the table does not move past its data.
	  case KeyEvent.VK_DOWN: if(owner.queryDataSet1.getRow()==owner.queryDataSet1.getRowCount()-1 || owner.queryDataSet1.rowCount()==0) e.consume();
		break;
	  // Delete never removes a row here; a message is shown and the key is consumed.
	  case KeyEvent.VK_DELETE:JOptionPane.showMessageDialog(null,"\u062c\u0647\u062a \u062d\u0630\u0641 \u06a9\u0627\u0644\u0627 \u0627\u0632 \u0628\u062e\u0634 \u062a\u0639\u0631\u06cc\u0641 \u0633\u0631\u0641\u0635\u0644 \u062d\u0633\u0627\u0628 \u0627\u0633\u062a\u0641\u0627\u062f\u0647 \u0646\u0645\u0627\u0626\u06cc\u062f");e.consume();
		break;
	  // Insert is swallowed so no row is added from the table.
	  case KeyEvent.VK_INSERT:e.consume();
		break;
	}

  }

  @Override
public void keyReleased(KeyEvent e) {
  }
}
