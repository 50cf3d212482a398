package date_tools;

import com.borland.dbswing.JdbTable;
import com.borland.dbswing.TableScrollPane;
import com.borland.dx.dataset.ParameterRow;
import com.borland.dx.dataset.Variant;
import com.borland.dx.sql.dataset.QueryDataSet;
import com.borland.dx.sql.dataset.QueryDescriptor;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.ComponentOrientation;
import java.awt.Frame;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import variables.pub_var;

/**
 * The components (ajza rows) of the finished good kala_hes: each row is one component code az_hes
 * and the quantity tedad of it used per unit of the good, which tolid, bforosh and the others
 * multiply by the produced or returned quantity.
 */
public class def_ajza extends JDialog {
  String kala_hes = "";
  QueryDataSet qds_list = new QueryDataSet();
  JdbTable jtable = new JdbTable();
  TableScrollPane scrollPane1 = new TableScrollPane();
  JLabel tot_ted = new JLabel("Ins \u0627\u0636\u0627\u0641\u0647 / Del \u062d\u0630\u0641 / Enter \u0645\u0642\u062f\u0627\u0631 / Esc \u062b\u0628\u062a ");

  public def_ajza(Frame frame, String title, boolean modal, String hes) {
    super(frame, title, modal);
    // Set before jbInit, because the query there filters on it.
    kala_hes = hes;
    try {
      jbInit();
      pack();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  private void jbInit() throws Exception {
    ParameterRow prm = new ParameterRow();
    prm.addColumn("kala_hes", Variant.STRING);
    prm.setString("kala_hes", kala_hes);
    qds_list.setQuery(new QueryDescriptor(pub_var.database_data,
        "select az_hes ,az_name ,tedad ,vahed ,fi ,mablagh ,kala_hes from ajza where kala_hes=?", prm, true));
    qds_list.open();
    jtable.setDataSet(qds_list);
    // kala_hes is filled in by add_row and not shown.
    jtable.setHiddenColumns(new int[] {6});
    String[] titr = {"\u06a9\u062f \u062c\u0632\u0621", "\u0646\u0627\u0645 \u062c\u0632\u0621", "\u0645\u0642\u062f\u0627\u0631",
        "\u0648\u0627\u062d\u062f", "\u0641\u06cc", "\u0645\u0628\u0644\u063a"};
    for (int i = 0; i < titr.length; i++) jtable.getColumnModel().getColumn(i).setHeaderValue(titr[i]);
    jtable.getTableHeader().setFont(pub_var.times_plain20);
    jtable.setFont(pub_var.times_bold16);
    jtable.setRowHeight(30);
    jtable.setBackground(pub_var.jigari);
    jtable.setForeground(Color.yellow);
    jtable.applyComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
    scrollPane1.getViewport().add(jtable);
    tot_ted.setOpaque(true);
    tot_ted.setFont(pub_var.times_plain18);
    tot_ted.setBackground(Color.orange.darker());
    getContentPane().add(scrollPane1, BorderLayout.CENTER);
    getContentPane().add(tot_ted, BorderLayout.SOUTH);

    jtable.addKeyListener(new java.awt.event.KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        switch (e.getKeyCode()) {
          case KeyEvent.VK_INSERT:
            add_row();
            break;
          case KeyEvent.VK_DELETE:
            e.consume();
            qds_list.deleteRow();
            break;
          // Enter opens the quantity cell of the current row (turned into F2 for the table).
          case KeyEvent.VK_ENTER:
            jtable.changeSelection(qds_list.row(), 2, false, false);
            e.setKeyCode(KeyEvent.VK_F2);
            break;
          case KeyEvent.VK_ESCAPE:
            exit_proc();
            break;
        }
      }
    });

    this.addWindowListener(new WindowAdapter() {
      // Closing the window also writes the rows back, as Esc does.
      public void windowClosing(WindowEvent e) {
        exit_proc();
      }

      public void windowOpened(WindowEvent w) {
        jtable.requestFocus(true);
      }
    });
  }

  /**
   * Asks the component's code with get_code (F1 there opens the goods list). get_code has looked
   * the code up, so its name, unit and purchase price are in pub_var; the new row takes them and
   * its quantity cell opens for editing once the table has its focus back from get_code.
   */
  final void add_row() {
    pub_var.temp_str = "";
    JDialog jd = new get_code(null, "\u06a9\u062f \u06a9\u0627\u0644\u0627\u06cc \u062c\u0632\u0621", true);
    jd.setSize(400, 100);
    jd.setLocation((pub_var.Scr_Size.width - 400) / 2, 300);
    jd.setVisible(true);
    jtable.requestFocus();
    if (pub_var.temp_str.trim().length() == 0) return;
    qds_list.last();
    qds_list.insertRow(false);
    qds_list.setString("kala_hes", kala_hes);
    qds_list.setString("az_hes", pub_var.temp_str);
    qds_list.setString("az_name", pub_var.name_hesab);
    qds_list.setString("vahed", pub_var.vahed);
    qds_list.setBigDecimal("fi", pub_var.kharid);
    SwingUtilities.invokeLater(() -> {
      jtable.editCellAt(qds_list.row(), 2);
      jtable.getEditorComponent().requestFocus();
    });
  }

  public void exit_proc() {
    // mablagh is kept as tedad times fi before the rows are written back.
    qds_list.first();
    while (qds_list.inBounds()) {
      if (!qds_list.isNull("tedad") && !qds_list.isNull("fi"))
        qds_list.setBigDecimal("mablagh", qds_list.getBigDecimal("tedad").multiply(qds_list.getBigDecimal("fi")));
      qds_list.next();
    }
    qds_list.saveChanges();
    qds_list.close();
    getContentPane().removeAll();
    dispose();
  }
}
