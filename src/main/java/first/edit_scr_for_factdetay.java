package first;

import com.borland.dx.sql.dataset.QueryDataSet;
import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.math.BigDecimal;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import variables.pub_var;

/**
 * Edit form of one invoice line. objtxt is "row!column" of the cell clicked; the line's shown
 * columns (mablagh, fi, tedad, then bon_name with several warehouses (mode 1), kala_nam, kala_hes)
 * are given one field each, and the clicked one takes the focus. Enter writes the fields into the
 * line, Escape leaves it as it was.
 */
public class edit_scr_for_factdetay extends JDialog
{
  JPanel panel1 = new JPanel();
  QueryDataSet qds;
  int rowno = 0;
  int colno = 0;
  JTextField[] tf;

  public edit_scr_for_factdetay(Frame frame, String title, boolean modal, String objtxt, QueryDataSet in_qds, int mode)
  {
    super(frame, title, modal);
    qds = in_qds;
    rowno = Integer.valueOf(objtxt.substring(0, objtxt.indexOf("!"))).intValue();
    colno = Integer.valueOf(objtxt.substring(objtxt.indexOf("!") + 1)).intValue();
    tf = new JTextField[mode == 1 ? 6 : 5];
    try
    {
      jbInit();
      pack();
    }
    catch(Exception ex)
    {
      ex.printStackTrace();
    }
  }

  private void jbInit() throws Exception
  {
    panel1.setLayout(new XYLayout(600, 60 + tf.length * 50));
    panel1.setBackground(pub_var.tosi);
    qds.goToRow(rowno);
    for(int i = 0; i < tf.length; i++)
    {
      JLabel lbl = new JLabel(qds.getColumn(i).getColumnName());
      lbl.setFont(pub_var.times_bold16);
      tf[i] = new JTextField(qds.getString(i));
      tf[i].setFont(i < 3 ? pub_var.adad25 : pub_var.times_plain20);
      tf[i].addKeyListener(new KeyAdapter()
      {
        public void keyPressed(KeyEvent e)
        {
          if(e.getKeyCode() == KeyEvent.VK_ENTER) save();
          if(e.getKeyCode() == KeyEvent.VK_ESCAPE) exit_proc();
        }
      });
      panel1.add(lbl, new XYConstraints(420, 20 + i * 50, 150, -1));
      panel1.add(tf[i], new XYConstraints(20, 20 + i * 50, 380, -1));
    }
    getContentPane().add(panel1, BorderLayout.CENTER);
    addWindowListener(new WindowAdapter()
    {
      public void windowOpened(WindowEvent e)
      {
        tf[Math.max(0, Math.min(colno, tf.length - 1))].requestFocus(true);
      }
    });
  }

  /** The amounts (the first three columns) as numbers, the names as text. */
  void save()
  {
    BigDecimal[] amounts = new BigDecimal[3];
    for(int i = 0; i < 3; i++)
    {
      String txt = pub_var.remove_kama(tf[i].getText().trim());
      try
      {
        amounts[i] = new BigDecimal(txt.length() == 0 ? "0" : txt);
      }
      catch(NumberFormatException ex)
      {
        tf[i].requestFocus();
        return;
      }
    }
    qds.goToRow(rowno);
    for(int i = 0; i < tf.length; i++)
    {
      String name = qds.getColumn(i).getColumnName();
      if(i < 3)
        qds.setBigDecimal(name, amounts[i]);
      else
        qds.setString(name, tf[i].getText().trim());
    }
    exit_proc();
  }

  public void exit_proc()
  {
    getContentPane().removeAll();
    dispose();
    System.gc();
  }
}
