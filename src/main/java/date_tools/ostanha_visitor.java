/*
 * Shows a dataset handed in by the caller as a four-column table, with the sums of three numeric
 * columns in labels below it. The constructor builds everything in jbInit. jbInit sorts the
 * dataset on its first column, binds it to a JdbTable and calls calcul_jam to fill the total
 * labels. Key presses on the table move the dataset cursor directly for search, paging and
 * home/end. Each column's renderer reuses one label to paint every cell. Escape and the window's
 * close button both end in exit_proc, which closes the caller's dataset.
 */
package date_tools;

import com.borland.dbswing.CustomColumnsDescriptor;
import com.borland.dbswing.JdbTable;
import com.borland.dbswing.TableScrollPane;
import com.borland.dx.sql.dataset.QueryDataSet;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.ComponentOrientation;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.math.BigDecimal;
import java.text.NumberFormat;

import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import variables.pub_var;

/**
 * Reads the columns named name, tedad, barname and kasri by name in the search and the totals;
 * dataset columns 0 to 3 are shown and column 4 is hidden.
 */
public class ostanha_visitor extends JDialog {
  /**
   * Rows moved by Page Up or Page Down; the cursor steps one row at a time this many times, so
   * from row 3 it lands on row 18 when that many rows exist.
   */
  int line_per_page = 15;
  JPanel jpanel1 = new JPanel();
  TableScrollPane scrollPane1 = new TableScrollPane();
  JPanel jPanel2 = new JPanel();
  BorderLayout borderLayout1 = new BorderLayout();
  QueryDataSet qds_list = new QueryDataSet();
  JdbTable jtable = new JdbTable();
  QueryDataSet testx = new QueryDataSet();
  /**
   * Same object as this; exit_proc clears the content pane through it.
   */
  JDialog inee = this;
  /**
   * Default-locale formatter shared by the totals and MablaghRender, so grouping and decimal marks
   * follow the platform locale.
   */
  NumberFormat nf = NumberFormat.getInstance();

  // column total
  JLabel tot_ted = new JLabel("");
  JLabel tot_bar = new JLabel("");
  JLabel tot_kas = new JLabel("");

  // custom table columns
  TableColumn c_name;
  TableColumn c_tedad;
  TableColumn c_barnam;
  TableColumn c_kasri;
  Color abi = new Color(0, 0, 160);
  /**
   * Background that every renderer uses for selected cells.
   */
  Color abi_brith = new Color(205, 205, 255);
  /**
   * Holds the screen width in jbInit; the key handler declares its own x and y, which shadow
   * these.
   */
  int x = 0, y = 0;
  /**
   * Keeps the caller's dataset by reference, so the sort, the cursor moves and the close in
   * exit_proc all act on the caller's object. If jbInit throws, the trace is printed and pack is
   * skipped.
   */
  public ostanha_visitor(Frame owner, String title, boolean modal,QueryDataSet rds) {
    super(owner, title, modal);
    qds_list=rds;
    try {
      jbInit();
      pack();
    }
    catch (Exception exception) {
      exception.printStackTrace();
    }
  }

 private void jbInit() throws Exception {
    scrollPane1.setBackground(pub_var.jigari.brighter());
    scrollPane1.getViewport().setBackground(pub_var.jigari);
    jtable.setBackground(pub_var.abi);
    jpanel1.setLayout(borderLayout1);
    this.getContentPane().add(jpanel1);
    // Column 0 becomes the row id, and the sort on the next line uses that same column, looked up
    // by name.
    qds_list.setRowId(qds_list.getColumn(0).getColumnName(), true);
    pub_var.sort_table(qds_list, qds_list.getColumn(0).getColumnName());
    jtable.setDataSet(qds_list);
    // Totals are summed after binding; calcul_jam leaves the cursor on the first row, so the table
    // opens at the top.
    calcul_jam();
    jtable.getTableHeader().setFont(pub_var.times_plain20);
    jtable.getTableHeader().setBackground(Color.gray.brighter());
    jtable.setFont(pub_var.times_bold16);
    jtable.setGridColor(Color.white.darker());
    jtable.setBorder(BorderFactory.createLineBorder(Color.cyan, 1));
    jtable.setRowHeight(35);
    jtable.setIntercellSpacing(new java.awt.Dimension(3, 3));
    jtable.setPopupMenuEnabled(false);
    jtable.setColumnSortEnabled(true);
    jtable.setForeground(Color.white);
    // Widths are fractions of the screen width: on a 1400-pixel screen the name column prefers 280
    // pixels and each numeric column 200.
    x = Toolkit.getDefaultToolkit().getScreenSize().width;
    c_name = new TableColumn(0);
    c_name.setHeaderValue("نام");
    c_name.setPreferredWidth(x / 5);
    c_tedad = new TableColumn(1);
    c_tedad.setHeaderValue("فروش");
    c_tedad.setPreferredWidth(x / 7);
    c_barnam = new TableColumn(2);
    c_barnam.setHeaderValue("برنامه");
    c_barnam.setPreferredWidth(x / 7);
    c_kasri = new TableColumn(3);
    c_kasri.setHeaderValue("مانده");
    c_kasri.setPreferredWidth(x / 7);
    // Maps dataset columns 0 to 3 one-to-one onto the four prepared TableColumn objects; the
    // renderers and the editor set later attach to these same objects.
    this.jtable.setCustomColumns(new CustomColumnsDescriptor(new int[] {
      0, 1, 2, 3}, new TableColumn[] {c_name,
                                      c_tedad, c_barnam, c_kasri}));
    // Column 4 stays in the dataset but is not displayed.
    jtable.setHiddenColumns(new int[] {
      4});
    scrollPane1.getViewport().add(jtable);
    scrollPane1.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
    scrollPane1.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
    jpanel1.setBackground(Color.LIGHT_GRAY);
    jPanel2.setBackground(Color.LIGHT_GRAY);
    tot_ted.setOpaque(true);
    tot_ted.setFont(pub_var.adad23);
    tot_ted.setPreferredSize(new Dimension(150, 30));
    tot_ted.setForeground(Color.BLACK);
    tot_ted.setHorizontalAlignment(SwingConstants.CENTER);
    tot_ted.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
    tot_bar.setOpaque(true);
    tot_bar.setFont(pub_var.adad23);
    tot_bar.setPreferredSize(new Dimension(150, 30));
    tot_bar.setForeground(Color.BLACK);
    tot_bar.setHorizontalAlignment(SwingConstants.CENTER);
    tot_bar.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
    tot_kas.setOpaque(true);
    tot_kas.setFont(pub_var.adad23);
    tot_kas.setPreferredSize(new Dimension(150, 30));
    tot_kas.setForeground(Color.BLACK);
    tot_kas.setHorizontalAlignment(SwingConstants.CENTER);
    tot_kas.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));


    x = pub_var.Scr_Size.width; y = pub_var.Scr_Size.height;
    x = (x * 600) / 1000; y = (y * 900) / 1000;
    jPanel2.setLayout(new FlowLayout(FlowLayout.LEFT, 5, 5));
    jPanel2.add(new JLabel("                                            "));
    jPanel2.add(tot_ted);
    jPanel2.add(tot_bar);
    jPanel2.add(tot_kas);

    this.getContentPane().add(jpanel1, BorderLayout.NORTH);
    this.getContentPane().add(scrollPane1, BorderLayout.CENTER);
    this.getContentPane().add(jPanel2, BorderLayout.SOUTH);

    jtable.setOpaque(true);
    scrollPane1.setOpaque(true);
    jpanel1.setOpaque(true);
    jPanel2.setOpaque(true);
    jtable.getTableHeader().addMouseListener(new java.awt.event.MouseAdapter() {
      public void mouseClicked(MouseEvent e) {
        // Column sorting is enabled, so a header click can reorder the rows; this listener then
        // reapplies the same column descriptor and selects the first row.
        jtable.setCustomColumns(new CustomColumnsDescriptor(new int[] {
          0, 1, 2, 3}, new TableColumn[] {c_name,
                                          c_tedad, c_barnam, c_kasri}));
        jtable.changeSelection(0, 0, false, false);
      }
    });

    jtable.removeEditor();
    jtable.addKeyListener(new KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        switch (e.getKeyCode()) {
          case KeyEvent.VK_SPACE:   // برای جستجوی نام در جدول
            pub_var.temp_str = "";
            // Modal, so execution waits here until the input dialog closes; the search text is
            // then read from pub_var.temp_str, which was cleared just above so an earlier search
            // is not reused.
            JDialog jd = new get_string(null, "نام مورد جستجو", true);
            jd.setSize(300, 100);
            int x = pub_var.Scr_Size.width; int y = pub_var.Scr_Size.height;
            jd.setLocation(x * 15 / 100, y * 50 / 100);
            jd.setVisible(true);

            qds_list.first();
            int len = 0;
            while (qds_list.inBounds()) {
              // len is the shorter of the trimmed name length and the trimmed search length: for
              // name "Tehran" and search "teh" it is 3. The two pieces pub_var.substr returns for
              // start 1 and length len are then compared ignoring case.
              len = qds_list.getString("name").trim().length() < pub_var.temp_str.trim().length() ?
                qds_list.getString("name").trim().length() : pub_var.temp_str.trim().length();
              if (pub_var.substr(qds_list.getString("name"), 1, len).
                  compareToIgnoreCase(pub_var.substr(pub_var.temp_str.trim(), 1, len)) == 0)
                break;
              qds_list.next();
            }
            // The scan ran past the last row without a match, so the cursor and the selection go
            // back to the first row.
            if (!qds_list.inBounds()) {
              JOptionPane.showMessageDialog(null, "این مورد وجود ندارد");
              qds_list.first();
              jtable.changeSelection(0, 0, false, false);
              break;
            }
            // On a match the loop broke with the cursor on that row, so getRow gives the row to
            // select.
            jtable.changeSelection(qds_list.getRow(), 0, false, false);
            break;
          case KeyEvent.VK_ESCAPE:
            // Clears the shared temp values before closing.
            pub_var.temp_int = 0;
            pub_var.temp_str = "";
            exit_proc();
            break;
          case KeyEvent.VK_PAGE_UP:
            // Consumed so the table does not also handle the key; instead the dataset cursor is
            // stepped directly.
            e.consume();
            for (int j = 1; j <= line_per_page; j++)
              qds_list.prior();
            break;
          case KeyEvent.VK_PAGE_DOWN:
            e.consume();
            for (int j = 1; j <= line_per_page; j++)
              qds_list.next();
            break;
          case KeyEvent.VK_HOME:
            e.consume();
            // Guarded so that an empty dataset is not moved.
            if (qds_list.getRowCount() >= 1)
              qds_list.first();
            break;
          case KeyEvent.VK_END:
            e.consume();
            if (qds_list.getRowCount() >= 1)
              qds_list.last();
            break;
          case KeyEvent.VK_DELETE:
            // Swallowed, so Delete has no effect on the grid.
            e.consume();
            break;
          case KeyEvent.VK_F2:
            // Goes to column 2 of the current cursor row; that column has the yellow text-field
            // editor set below.
            jtable.changeSelection(qds_list.row(), 2, false, true);
            break;
          case KeyEvent.VK_DOWN:
            // On the last row the Down key is consumed, so it does nothing there.
            if (qds_list.getRow() == (qds_list.getRowCount() - 1))
              e.consume();
            break;
        }
      }

      public void keyReleased(KeyEvent e) {
      }
    });
    // Each renderer gets its own label and reuses it to paint every cell of its column.
    JLabel ted_lable = new JLabel(" ");
    c_tedad.setCellRenderer(new MablaghRender(ted_lable));
    JLabel bar_lable = new JLabel(" ");
    c_barnam.setCellRenderer(new MablaghRender(bar_lable));
    JLabel kas_lable = new JLabel(" ");
    c_kasri.setCellRenderer(new MablaghRender(kas_lable));
    JLabel nam_lable = new JLabel(" ");
    c_name.setCellRenderer(new PersianRender(nam_lable));
    // Editor for column 2 only; no other column gets an editor here.
    JTextField tf_bar=new JTextField();
    tf_bar.setBackground(Color.yellow);
    tf_bar.setForeground(Color.black);
    tf_bar.applyComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
    tf_bar.setFont(pub_var.times_plain18);
    tf_bar.setOpaque(true);
    DefaultCellEditor dce_bar =new DefaultCellEditor(tf_bar);
    c_barnam.setCellEditor(dce_bar);
    // Closing with the window button takes the same path as Escape; on activation the table gets
    // focus, so the key bindings above work at once.
    this.addWindowListener(new java.awt.event.WindowAdapter() {
      public void windowClosing(WindowEvent e) {
        exit_proc();
      }
      public void windowActivated(WindowEvent e) {
        jtable.requestFocus(true);
      }
    });

  }


  /**
   * Right-aligned, right-to-left text with a leading space; a null value shows as blanks. Selected
   * cells are black on abi_brith, others yellow on pub_var.jigari.
   */
  public class PersianRender implements TableCellRenderer {
    JLabel n_lable;
    public PersianRender(JLabel in_lable) {
      n_lable = in_lable; n_lable.setOpaque(true);
      n_lable.setFont(pub_var.times_plain18);
      n_lable.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
      n_lable.setHorizontalAlignment(SwingConstants.RIGHT);
    }

    public Component getTableCellRendererComponent(JTable table, Object val,
        boolean isSelected, boolean hasFocus,
        int row, int column) {
      if (val != null && val.toString() != null)
        n_lable.setText(" " + val.toString());
      else
        n_lable.setText("          ");
      if (isSelected) {
        n_lable.setForeground(Color.black);
        n_lable.setBackground(abi_brith);
      }
        else {
          n_lable.setForeground(Color.yellow);
          n_lable.setBackground(pub_var.jigari);
        }
        return n_lable;
      }
    }

    /**
     * Centred text, coloured like PersianRender.
     */
    public class english_render implements TableCellRenderer {
      JLabel e_lable;
      public english_render(JLabel en_lable) {
        e_lable = en_lable; e_lable.setOpaque(true);
        e_lable.setFont(pub_var.farsi21);
        e_lable.setHorizontalAlignment(SwingConstants.CENTER);
      }

      public Component getTableCellRendererComponent(JTable table, Object val,
          boolean isSelected, boolean hasFocus,
          int row, int column) {
        if (val != null && val.toString() != null)
          e_lable.setText(val.toString());
        else
          e_lable.setText("              ");
        if (isSelected) {
          e_lable.setForeground(Color.black);
          e_lable.setBackground(abi_brith);
        }
          else {
            e_lable.setForeground(Color.yellow);
            e_lable.setBackground(pub_var.jigari);
          }
          return e_lable;
        }
      }
      /**
       * Formats numeric cell text with nf and right-aligns it, adding a trailing space.
       */
      public class MablaghRender implements TableCellRenderer {
        JLabel d_lable;
        public MablaghRender(JLabel in_lable) {
          d_lable = in_lable; d_lable.setOpaque(true);
          d_lable.setFont(pub_var.adad25);
          d_lable.setHorizontalAlignment(SwingConstants.RIGHT);
        }

        public Component getTableCellRendererComponent(JTable table, Object val,
            boolean isSelected, boolean hasFocus,
            int row, int column) {
          if (val != null && val.toString() != null)
            d_lable.setText(val.toString());
          else
            d_lable.setText("          ");
          // A null value leaves only spaces, which trim to empty, so only non-blank text is
          // parsed. "1234567" becomes "1,234,567 " where the locale groups thousands with commas.
          // Text that Double.valueOf cannot parse throws NumberFormatException from here.
          if (d_lable.getText().toString().trim().length() != 0)
            d_lable.setText(nf.format(Double.valueOf(d_lable.getText())) + " ");
          if (isSelected) {
            d_lable.setForeground(Color.black);
            d_lable.setBackground(abi_brith);
          }
            else {
              d_lable.setForeground(Color.yellow);
              d_lable.setBackground(pub_var.jigari);
            }
            return d_lable;
          }
        }
        /**
         * Centred text, shown as given without number formatting.
         */
        public class AdadRender implements TableCellRenderer {
          JLabel a_lable;
          public AdadRender(JLabel in_lable) {
            a_lable = in_lable; a_lable.setOpaque(true);
            a_lable.setFont(pub_var.adad23);
            a_lable.setHorizontalAlignment(SwingConstants.CENTER);
          }

          public Component getTableCellRendererComponent(JTable table, Object val,
              boolean isSelected, boolean hasFocus,
              int row, int column) {
            if (val != null && val.toString() != null)
              a_lable.setText(val.toString());
            else
              a_lable.setText("          ");
            if (isSelected) {
              a_lable.setForeground(Color.black);
              a_lable.setBackground(abi_brith);
            }
              else {
                a_lable.setForeground(Color.yellow);
                a_lable.setBackground(pub_var.jigari);
              }
              return a_lable;
            }
          }

          /**
           * cancel drops pending edits on the current row before close. Because the dataset came
           * from the caller, it is closed for them too; then the content is removed and the dialog
           * disposed.
           */
          public void exit_proc() {
            qds_list.cancel();
            qds_list.close();
            inee.getContentPane().removeAll();
            dispose(); System.gc();
          }

          /**
           * Sums tedad, barname and kasri over all rows with BigDecimal, so the totals carry no
           * binary floating-point rounding: rows of 10 and 20.5 give 30.5. An empty dataset leaves
           * all three totals at zero.
           */
          private void calcul_jam() {
            BigDecimal ted = BigDecimal.ZERO;
            BigDecimal bar = BigDecimal.ZERO;
            BigDecimal kas = BigDecimal.ZERO;
            qds_list.first();
            while (qds_list.inBounds()) {
              ted = ted.add(qds_list.getBigDecimal("tedad"));
              bar = bar.add(qds_list.getBigDecimal("barname"));
              kas = kas.add(qds_list.getBigDecimal("kasri"));
              qds_list.next();
            }
            // Puts the cursor back on the first row after the scan.
            qds_list.first();
            tot_ted.setText(nf.format(ted));
            tot_bar.setText(nf.format(bar));
            tot_kas.setText(nf.format(kas));

          }

        }
