package first;

import com.borland.dbswing.JdbTable;
import com.borland.dbswing.TableScrollPane;
import com.borland.dx.sql.dataset.QueryDataSet;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Frame;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JDialog;

import variables.pub_var;

/**
 * Picker of kharid_kha's cells: lists "select key , name from table" plus the given where clause
 * in the dataset it is handed and, when that gives rows, shows them modally. Enter closes with
 * the dataset's cursor on the chosen row; Escape closes the dataset. A query the table cannot
 * answer shows nothing. The table is the one whose columns the callers name.
 */
class kala_cod_finder extends JDialog
{
  kala_cod_finder(String where, String key, String name, String title, QueryDataSet qds)
  {
    this("kala", where, key, name, title, qds);
  }

  kala_cod_finder(String table, String where, String key, String name, String title, final QueryDataSet qds)
  {
    this("select " + key + " , " + name + " from " + table + " " + where, title, qds);
  }

  kala_cod_finder(String sql, String title, final QueryDataSet qds)
  {
    super((Frame) null, title, true);
    try
    {
      pub_var.query(qds, sql);
      qds.open();
    } catch (RuntimeException e)
    {
      return;
    }
    if (qds.rowCount() == 0) return;
    JdbTable jtable = new JdbTable();
    TableScrollPane scrollPane1 = new TableScrollPane();
    jtable.setDataSet(qds);
    jtable.setEditable(false);
    jtable.setFont(pub_var.times_bold16);
    jtable.setBackground(pub_var.abi);
    jtable.setRowHeight(30);
    scrollPane1.getViewport().add(jtable);
    scrollPane1.getViewport().setBackground(Color.lightGray);
    getContentPane().add(scrollPane1, BorderLayout.CENTER);
    jtable.addKeyListener(new KeyAdapter()
    {
      public void keyPressed(KeyEvent e)
      {
        if (e.getKeyCode() == KeyEvent.VK_ENTER) dispose();
        if (e.getKeyCode() == KeyEvent.VK_ESCAPE)
        {
          qds.close();
          dispose();
        }
      }
    });
    setSize(pub_var.Scr_Size.width / 2, pub_var.Scr_Size.height / 2);
    setLocation(pub_var.Scr_Size.width / 4, pub_var.Scr_Size.height / 4);
    setVisible(true);
  }
}
