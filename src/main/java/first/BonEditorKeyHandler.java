/*
 * Handles keys in the text field that edits the bon cell of bforosh's current row. Released keys
 * other than F1 and Enter are consumed. F1 calls get_bongah with the row's good and current bon,
 * then copies tbon_cod and tbon_nam into the row and the field; Enter does the same only when the
 * field is empty. A row whose tik is filled is left unchanged and a message is shown. Every key
 * press ends with send_f2 set and a selection change on column 2 with multy_anbar, or column 1
 * without it.
 */
package first;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JOptionPane;
import javax.swing.JTextField;

import variables.pub_var;

class BonEditorKeyHandler extends KeyAdapter
{
  private final bforosh owner;
  private final JTextField tfBon;

  BonEditorKeyHandler(bforosh owner, JTextField tfBon)
  {
    this.owner = owner;
    this.tfBon = tfBon;
  }
  public void keyTyped(KeyEvent e)
  {
    if (e.getKeyCode() != KeyEvent.VK_F1 && e.getKeyCode() != KeyEvent.VK_ENTER)
      e.consume();
  }
  public void keyReleased(final KeyEvent e)
  {
    if (e.getKeyCode() != KeyEvent.VK_F1 && e.getKeyCode() != KeyEvent.VK_ENTER)
      e.consume();
  }
  public void keyPressed(final KeyEvent e)
  {
    owner.san_date_table = 5;

    switch(e.getKeyCode())
    {
      case KeyEvent.VK_F1:
        // Unlike Enter, F1 always reopens the chooser, even when the field already has text.
        if (owner.queryDataSet1.getString("tik").trim().length() == 0) {
          owner.get_bongah(owner.queryDataSet1.getString("kala_hes"), owner.queryDataSet1.getString("kala_nam"), owner.queryDataSet1.getInt("bon_code"), owner.queryDataSet1.getString("bon_name"));
          owner.queryDataSet1.setInt("bon_code", owner.tbon_cod);
          owner.queryDataSet1.setString("bon_name", owner.tbon_nam);
          tfBon.setText(owner.tbon_nam);
        } else
        {
          JOptionPane.showMessageDialog(null, "این کالا در کاردکس تیک خورده لذا قابل تغییر نمیباشد");
        }
         break;
       case KeyEvent.VK_ENTER:
         if (owner.queryDataSet1.getString("tik").trim().length() == 0) {
           // A field that already has text keeps its value on Enter.
           if (tfBon.getText().trim().length() == 0) {
             owner.get_bongah(owner.queryDataSet1.getString("kala_hes"),
                    owner.queryDataSet1.getString("kala_nam"), owner.queryDataSet1.getInt("bon_code"), owner.queryDataSet1.getString("bon_name"));
              owner.queryDataSet1.setInt("bon_code", owner.tbon_cod);
              owner.queryDataSet1.setString("bon_name", owner.tbon_nam);
              tfBon.setText(owner.tbon_nam);
            }
        }else
        {
          JOptionPane.showMessageDialog(null, "این کالا در کاردکس تیک خورده لذا قابل تغییر نمیباشد");
        }
        break;
      // Any other key is consumed, so text cannot be typed into the field directly.
      default: e.consume();
    }
    e.setKeyCode(KeyEvent.VK_ENTER);
    owner.send_f2=true;
    owner.jdbTable1.changeSelection(owner.queryDataSet1.row(),pub_var.multy_anbar?2:1,true,false);
  }

}
