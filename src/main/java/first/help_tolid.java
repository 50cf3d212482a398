/*
 * Builds a modal picker dialog that lists one summary row per recent invoice number from the table
 * named in file_name, with amount and count summed per invoice. The chosen invoice number is
 * returned in pub_var.temp_int. The constructor runs jbInit, which loads the rows through
 * read_data into the in-memory qds_help dataset before it lays out the table, its column renderers
 * and the totals bar. Keys pressed on the table drive navigation, picking a row (Enter), closing
 * (Escape, through exit_proc) and filtering (F2, then get_f2, fil_ter and calcul_jam). The inner
 * renderers write the selected cell's position into the shared outer fields rowno and colno as
 * they paint.
 */
package first;

import com.borland.dbswing.CustomColumnsDescriptor;
import com.borland.dbswing.JdbTable;
import com.borland.dbswing.TableScrollPane;
import com.borland.dx.sql.dataset.QueryDataSet;
import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import date_tools.get_2_date;
import date_tools.please_wait;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.ComponentOrientation;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.text.NumberFormat;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import variables.pub_var;

public class help_tolid
    extends JDialog {
  /**
   * Number of rows that one PageUp or PageDown press moves the dataset cursor.
   */
  int line_per_page = 16;
  /**
   * Row and column of the selected cell, written by every renderer while it paints a selected
   * cell; colno changes only when that cell also has focus.
   */
  int rowno = 0;
  int colno = 0;
  /**
   * Chooses the filter branch in fil_ter: 0 means no filter is active, and 1 is the date-range
   * filter set from the F2 popup.
   */
  int item_no = 0;
  /**
   * Becomes true after the first filter reloads the list, so later filters only prune the rows
   * already loaded.
   */
  boolean f2_zade = false;
  /**
   * boolean_render compares cell values against tru to decide whether to draw the tick.
   */
  Boolean tru = new Boolean(true);
  Boolean fal = new Boolean(false);
  JPanel jpanel1 = new JPanel();
  TableScrollPane scrollPane1 = new TableScrollPane();
  JPanel jPanel2 = new JPanel();
  BorderLayout borderLayout1 = new BorderLayout();
  QueryDataSet qds_help = new QueryDataSet();
  JdbTable jdbtable1 = new JdbTable();
  /**
   * Alias of the dialog, so the anonymous listeners can reach its title and content pane.
   */
  JDialog inee = this;
  /**
   * Default-locale formatter shared by MablaghRender and the totals labels.
   */
  NumberFormat nf = NumberFormat.getInstance();
  JLabel tot_mab = new JLabel("");
  JLabel tot_ted = new JLabel("");
  TableColumn c_mablagh;
  TableColumn c_tedad;
  TableColumn c_factdate;
  TableColumn c_factno;
  TableColumn c_user_nam;
  TableColumn c_user_date;
  Color abi = new Color(0, 0, 160);
  Color abi_brith = new Color(205, 205, 255);
  int x = 0;
  int y = 0;

  /**
   * Table name used in every query; the padding spaces let it sit between SQL keywords, and
   * read_data trims it when it is used as a column name of shomareh.
   */
  String file_name = "";

  public help_tolid(Frame frame, String title, boolean modal) {
    super(frame, title, modal);
    // Must be set before jbInit, because jbInit calls read_data, which builds its SQL from
    // file_name.
    file_name = " tolid ";
    try {
      jbInit();
      pack();
    }
    catch (Exception exception) {
      exception.printStackTrace();
    }
  }

  //Component initialization
  private void jbInit() throws Exception {
    scrollPane1.setBackground(pub_var.jigari.brighter());
    scrollPane1.getViewport().setBackground(pub_var.jigari);
    jdbtable1.setBackground(pub_var.abi);
    jpanel1.setLayout(borderLayout1);
    getContentPane().add(jpanel1);
    JDialog pw = null;
    // The wait window appears only when pub_var.test_http() is true, and the same test guards
    // dispose below; both calls must agree, or pw is null when disposed. update(getGraphics())
    // paints it at once, because the blocking read that follows keeps the event thread from
    // painting.
    if (pub_var.test_http()) {
      pw = new please_wait(null,
                           "خواندن اطلاعات", false);
      pw.setVisible(true);
      pw.update(pw.getGraphics());
    }
    // Starts with no filter, so read_data loads the full recent-invoice list.
    item_no = 0;
    read_data("", "");

    if (pub_var.test_http()) {
      pw.dispose();
    }
    jdbtable1.getTableHeader().setFont(pub_var.times_plain20);
    jdbtable1.getTableHeader().setBackground(Color.gray.brighter());
    jdbtable1.setFont(pub_var.times_bold16);
    jdbtable1.setGridColor(Color.white.darker());
    jdbtable1.setBorder(BorderFactory.createLineBorder(Color.cyan, 1));
    jdbtable1.setRowHeight(35);
    jdbtable1.setIntercellSpacing(new Dimension(3, 3));
    jdbtable1.setPopupMenuEnabled(false);
    jdbtable1.setColumnSortEnabled(true);
    jdbtable1.setForeground(Color.white);
    // Column widths are fractions of the screen width; for a 1280-pixel screen they are 182, 142,
    // 128, 128, 182 and 160.
    x = Toolkit.getDefaultToolkit().getScreenSize().width;
    c_mablagh = new TableColumn(0);
    c_mablagh.setHeaderValue("مبلغ");
    c_mablagh.setPreferredWidth(x / 7);
    c_tedad = new TableColumn(1);
    c_tedad.setHeaderValue("تعداد");
    c_tedad.setPreferredWidth(x / 9);
    c_factdate = new TableColumn(2);
    c_factdate.setHeaderValue("تاریخ");
    c_factdate.setPreferredWidth(x / 10);
    c_factno = new TableColumn(3);
    c_factno.setHeaderValue("شماره");
    c_factno.setPreferredWidth(x / 10);
    c_user_nam = new TableColumn(4);
    c_user_nam.setHeaderValue("اپراتور");
    c_user_nam.setPreferredWidth(x / 7);
    c_user_date = new TableColumn(5);
    c_user_date.setHeaderValue("تاریخ تغییر");
    c_user_date.setPreferredWidth(x / 8);

    // Binds dataset columns 0–5 (mablagh, tedad, factdate, factno, user_nam, user_date, in query
    // order) to the prepared TableColumns, so the headers, widths and renderers set here are the
    // ones shown.
    jdbtable1.setCustomColumns(
        new CustomColumnsDescriptor(new int[] {0, 1, 2, 3, 4, 5},
                                    new TableColumn[] {c_mablagh, c_tedad,
                                    c_factdate, c_factno, c_user_nam,
                                    c_user_date})
        );
    scrollPane1.getViewport().add(jdbtable1);
    scrollPane1.setVerticalScrollBarPolicy(scrollPane1.VERTICAL_SCROLLBAR_ALWAYS);
    scrollPane1.setHorizontalScrollBarPolicy(scrollPane1.HORIZONTAL_SCROLLBAR_ALWAYS);
    jpanel1.setBackground(Color.LIGHT_GRAY);
    jPanel2.setBackground(Color.LIGHT_GRAY);

    tot_mab.setOpaque(true);
    tot_mab.setFont(pub_var.adad25);
    tot_mab.setPreferredSize(new Dimension(400, 30));
    tot_mab.setForeground(Color.BLACK);
    tot_mab.setBackground(Color.orange.darker());
    tot_mab.setHorizontalAlignment(SwingConstants.RIGHT);
    tot_mab.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));

    tot_ted.setOpaque(true);
    tot_ted.setFont(pub_var.adad25);
    tot_ted.setPreferredSize(new Dimension(150, 30));
    tot_ted.setForeground(Color.BLACK);
    tot_ted.setBackground(Color.orange.darker());
    tot_ted.setHorizontalAlignment(SwingConstants.RIGHT);
    tot_ted.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
    // Bottom bar geometry: x is 60% of the screen width and y is 90% of the height. For 1280x1024,
    // x=768 and y=921, so the bar is 70 high, the labels sit at 921/30-5=25, and tot_mab starts at
    // 76 with width 192.
    x = pub_var.Scr_Size.width;
    y = pub_var.Scr_Size.height;
    x = x * 600 / 1000;
    y = y * 900 / 1000;

    jPanel2.setLayout(new XYLayout(x, y / 13));

    jPanel2.add(tot_mab, new XYConstraints(x * 10 / 100, y / 30 - 5, x / 4, -1));
    jPanel2.add(tot_ted, new XYConstraints(x * 35 / 100, y / 30 - 5, x / 5, -1));
    JLabel jbl1 = new JLabel("F8 = چاپ");
    jbl1.setBorder(BorderFactory.createRaisedBevelBorder());
    jbl1.setFont(pub_var.times_plain20);
    jbl1.setHorizontalAlignment(SwingConstants.CENTER);
    // x is reset to the full screen width, so the F8 and F2 hint labels are placed by full width
    // (70% and 55%) and not by the 60% width used for the totals.
    x = pub_var.Scr_Size.width;
    jPanel2.add(jbl1, new XYConstraints(x * 70 / 100, y / 30 - 5, x / 9, -1));

    JLabel jbl2 = new JLabel("F2 = فیلتر");
    jbl2.setBorder(BorderFactory.createRaisedBevelBorder());
    jbl2.setFont(pub_var.times_plain20);
    jbl2.setHorizontalAlignment(SwingConstants.CENTER);
    x = pub_var.Scr_Size.width;
    jPanel2.add(jbl2, new XYConstraints(x * 55 / 100, y / 30 - 5, x / 9, -1));

    getContentPane().add(jpanel1, BorderLayout.NORTH);

    getContentPane().add(scrollPane1, BorderLayout.CENTER);
    getContentPane().add(jPanel2, BorderLayout.SOUTH);
    jdbtable1.setOpaque(true);

    scrollPane1.setOpaque(true);
    jpanel1.setOpaque(true);
    jPanel2.setOpaque(true);
    // After a header click (column sorting is enabled), this applies the same six custom columns
    // again and selects the first row.
    jdbtable1.getTableHeader().addMouseListener(new MouseAdapter() {
      public void mouseClicked(MouseEvent e) {
        jdbtable1.setCustomColumns(
            new CustomColumnsDescriptor(new int[] {0, 1, 2, 3, 4, 5},
                                        new TableColumn[] {c_mablagh, c_tedad,
                                        c_factdate, c_factno, c_user_nam,
                                        c_user_date})
            );
        jdbtable1.changeSelection(0, 0, false, true);
      }

    });

    jdbtable1.addKeyListener(new KeyAdapter() {

      public void keyPressed(KeyEvent e) {
        switch (e.getKeyCode()) {
          case KeyEvent.VK_ENTER:
            // Enter hands the current row's factno back through pub_var.temp_int and closes the
            // dialog; on an empty list nothing is returned and the dialog stays open.
            if (qds_help.rowCount() != 0) {
              pub_var.temp_int = qds_help.getInt("factno");
              exit_proc();
            }
            break;
          case KeyEvent.VK_PAGE_UP:
            // Consumed so the table's own paging does not also run; the dataset cursor moves 16
            // rows instead, and the bound table follows it.
            e.consume();
            for (int j = 1; j <= line_per_page; j++) {
              qds_help.prior();
            }
            break;
          case KeyEvent.VK_PAGE_DOWN:
            e.consume();
            for (int j = 1; j <= line_per_page; j++) {
              qds_help.next();
            }
            break;
          case KeyEvent.VK_END:
            e.consume();
            if (qds_help.getRowCount() >= 1) {
              qds_help.last();
            }
            break;
          case KeyEvent.VK_HOME:
            e.consume();
            if (qds_help.getRowCount() >= 1) {
              qds_help.first();
            }
            break;
          case KeyEvent.VK_DOWN:
            // getRow is zero-based, so this is the last row; consuming Down there keeps the table
            // from moving past the end.
            if (qds_help.getRow() == qds_help.getRowCount() - 1) {
              e.consume();
            }
            break;
            //-------------------------------------------------------push Escape
          case KeyEvent.VK_ESCAPE:
            exit_proc();
            break;
            //-------------------------------------------------------push F2
          case KeyEvent.VK_F2:
            e.consume();
            get_f2();
            break;

        }
      }

      public void keyReleased(KeyEvent e) {
      }

    });

    JLabel mab_lable = new JLabel(" ");
    c_mablagh.setCellRenderer(new MablaghRender(mab_lable));
    JLabel ted_lable = new JLabel(" ");
    c_tedad.setCellRenderer(new MablaghRender(ted_lable));
    JLabel factdate_lable = new JLabel(" ");
    c_factdate.setCellRenderer(new AdadRender(factdate_lable));
    JLabel factno_lable = new JLabel(" ");
    c_factno.setCellRenderer(new AdadRender(factno_lable));
    JLabel user_nam_lable = new JLabel(" ");
    c_user_nam.setCellRenderer(new PersianRender(user_nam_lable));
    JLabel user_date_lable = new JLabel(" ");
    c_user_date.setCellRenderer(new AdadRender(user_date_lable));

    addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent e) {
        exit_proc();
      }

      public void windowActivated(WindowEvent e) {
        jdbtable1.requestFocus(true);
        jdbtable1.changeSelection(0, 0, false, true);
      }

    });

  }

  // --=============================================================------- PersianRender
  public class PersianRender
      implements TableCellRenderer {

    /**
     * A single label is reused to paint every cell of its column, so text and colors must be set
     * again on every call.
     */
    JLabel n_lable;

    public PersianRender(JLabel in_lable) {
      n_lable = in_lable;
      n_lable.setOpaque(true);
      n_lable.setFont(pub_var.times_plain18);
      n_lable.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
      n_lable.setHorizontalAlignment(SwingConstants.RIGHT);

    }

    public Component getTableCellRendererComponent(JTable table, Object val,
                                                   boolean isSelected,
                                                   boolean hasFocus, int row,
                                                   int column) {

      // Null values are shown as blank padding; other values get a leading space before the
      // right-aligned, right-to-left text.
      if (val != null && val.toString() != null) {
        n_lable.setText(" " + val.toString());
      }
      else
        n_lable.setText("          ");

      // Selected cells use black text on the light-blue abi_brith background, and other cells use
      // yellow on pub_var.jigari; the same scheme is repeated in each renderer.
      if (isSelected) {
        n_lable.setForeground(Color.black);
        n_lable.setBackground(abi_brith);
        rowno = row;
        if (hasFocus) {
          colno = column;
        }
      }
      else {
        n_lable.setForeground(Color.yellow);
        n_lable.setBackground(pub_var.jigari);
      }
      return n_lable;
    }

  }

  // --=============================================================------- english_render
  public class english_render
      implements TableCellRenderer {

    JLabel e_lable;

    public english_render(JLabel en_lable) {
      e_lable = en_lable;
      e_lable.setOpaque(true);
      e_lable.setFont(pub_var.farsi21);
      e_lable.setHorizontalAlignment(SwingConstants.CENTER);
    }

    public Component getTableCellRendererComponent(JTable table, Object val,
                                                   boolean isSelected,
                                                   boolean hasFocus, int row,
                                                   int column) {

      if (val != null && val.toString() != null) {
        e_lable.setText(val.toString());
      }
      else
        e_lable.setText("              ");

      if (isSelected) {
        e_lable.setForeground(Color.black);
        e_lable.setBackground(abi_brith);
        rowno = row;
        if (hasFocus) {
          colno = column;
        }
      }
      else {
        e_lable.setForeground(Color.yellow);
        e_lable.setBackground(pub_var.jigari);
      }
      return e_lable;
    }

  }

  // --=============================================================------- boolean_render
  public class boolean_render
      implements TableCellRenderer {

    JLabel e_lable;

    public boolean_render(JLabel en_lable) {
      e_lable = en_lable;
      e_lable.setOpaque(true);
      e_lable.setFont(pub_var.farsi21);
      e_lable.setHorizontalAlignment(SwingConstants.CENTER);
    }

    public Component getTableCellRendererComponent(JTable table, Object val,
                                                   boolean isSelected,
                                                   boolean hasFocus, int row,
                                                   int column) {

      // Shows pub_var.tick only for a value equal to Boolean.TRUE; false, null and any other value
      // show a single space.
      if (val != null && val.toString() != null) {
        if (val.equals(tru))
          e_lable.setText(pub_var.tick);
        else
          e_lable.setText(" ");
      }
      else
        e_lable.setText(" ");

      if (isSelected) {
        e_lable.setForeground(Color.black);
        e_lable.setBackground(abi_brith);
        rowno = row;
        if (hasFocus) {
          colno = column;
        }
      }
      else {
        e_lable.setForeground(Color.yellow);
        e_lable.setBackground(pub_var.jigari);
      }
      return e_lable;
    }

  }

  // --=============================================================------- MablaghRender
  public class MablaghRender
      implements TableCellRenderer {

    JLabel d_lable;

    public MablaghRender(JLabel in_lable) {
      d_lable = in_lable;
      d_lable.setOpaque(true);
      d_lable.setFont(pub_var.adad25);
      d_lable.setHorizontalAlignment(SwingConstants.RIGHT);
    }

    public Component getTableCellRendererComponent(JTable table, Object val,
                                                   boolean isSelected,
                                                   boolean hasFocus, int row,
                                                   int column) {

      // Null becomes ten spaces, which trim to empty, so the number formatting below is skipped
      // for it. Any other value must be text that Double.valueOf can parse.
      if (val != null && val.toString() != null) {
        d_lable.setText(val.toString());
      }
      else
        d_lable.setText("          ");

      if (d_lable.getText().toString().trim().length() != 0) {
        // Formats through the default-locale NumberFormat and adds a trailing space; with comma
        // grouping, 1234567 is shown as "1,234,567 ".
        d_lable.setText(nf.format(Double.valueOf(d_lable.getText())) + " ");
      }

      if (isSelected) {
        d_lable.setForeground(Color.black);
        d_lable.setBackground(abi_brith);
        rowno = row;
        if (hasFocus) {
          colno = column;
        }
      }
      else {
        d_lable.setForeground(Color.yellow);
        d_lable.setBackground(pub_var.jigari);
      }
      return d_lable;
    }

  }

  // --=============================================================------- AdadRender
  public class AdadRender
      implements TableCellRenderer {

    JLabel a_lable;

    public AdadRender(JLabel in_lable) {
      a_lable = in_lable;
      a_lable.setOpaque(true);
      a_lable.setFont(pub_var.adad23);
      a_lable.setHorizontalAlignment(SwingConstants.CENTER);
    }

    public Component getTableCellRendererComponent(JTable table, Object val,
                                                   boolean isSelected,
                                                   boolean hasFocus, int row,
                                                   int column) {

      if (val != null && val.toString() != null) {
        a_lable.setText(val.toString());
      }
      else
        a_lable.setText("          ");

      if (isSelected) {
        a_lable.setForeground(Color.black);
        a_lable.setBackground(abi_brith);
        rowno = row;
        if (hasFocus) {
          colno = column;
        }
      }
      else {
        a_lable.setForeground(Color.yellow);
        a_lable.setBackground(pub_var.jigari);
      }
      return a_lable;
    }

  }

  /**
   * Fills qds_help with one row per invoice number from the last number in shomareh minus 15
   * upward, then writes the list totals into tot_mab and tot_ted. Any failure after the first open
   * is reported in a message box, and the rows read so far stay in qds_help.
   */
  private void read_data(String cod1, String cod2) {
    qds_help.close();
    // Opens qds_help on the six display columns; the condition limits it to rows with factno -1,
    // and the summary rows built below are inserted into it locally.
    pub_var.query(qds_help, "select mablagh ,tedad ,factdate ,factno ,user_nam ,user_date from " + file_name + " where factno=-1");

    try {
      qds_help.open();
      qds_help.setRowId("factno", true);
    }
    catch (Exception e) {}

    QueryDataSet temp1 = new QueryDataSet();
    try {
      pub_var.query(temp1,
                    "select * from shomareh ");
      temp1.open();
      // The shomareh row holds one column per table, named like file_name; its value is the last
      // invoice number. For example, 120 makes from = 105.
      temp1.setRowId(temp1.getColumn(0).getColumnName(), true);
      int last_factno = temp1.getInt(this.file_name.trim());
      temp1.close();

      // only the most recent invoice numbers are listed
      int from = last_factno - 15;

      pub_var.query(temp1,
                    "select distinct factno from " + this.file_name +
                    " where factno>=" + from);
      temp1.open();
      temp1.setRowId("factno", true);

      int temp_factno = 0;
      boolean sw = true;
      if (temp1.rowCount() == 0)
        sw = false;
      temp1.first();
      QueryDataSet temp2 = new QueryDataSet();

      // For each distinct factno, one query takes the date, number and user fields from the first
      // detail row and inserts them as a new row. A second query sums mablagh and tedad for that
      // number into the same inserted row.
      while (sw) {
        temp_factno = temp1.getInt("factno");
        temp2.close();
        pub_var.query(temp2,
                      "select mablagh ,tedad ,factdate ,factno ,user_nam ,user_date from " +
                      this.file_name + " where factno=" + temp_factno);
        temp2.open();
        temp2.setRowId("factno", true);

        if (temp2.rowCount() >= 1) {
          temp2.first();

          qds_help.insertRow(false);
          qds_help.setString("factdate", temp2.getString("factdate"));
          qds_help.setInt("factno", temp2.getInt("factno"));
          qds_help.setString("user_nam", temp2.getString("user_nam"));
          qds_help.setString("user_date", temp2.getString("user_date"));
        }

        temp2.close();
        pub_var.query(temp2,
                      "select sum(mablagh) ,sum(tedad)  from " + file_name +
                      " where factno=" + temp_factno);
        temp2.open();
        temp2.setRowId(temp2.getColumn(0).getColumnName(), true);

        if (temp2.rowCount() >= 1) {

          qds_help.setBigDecimal("mablagh", temp2.getBigDecimal(0));
          qds_help.setBigDecimal("tedad", temp2.getBigDecimal(1));
        }

        sw = temp1.next();
      }

      // The table is bound only after all rows are inserted, then the dataset is reopened and the
      // cursor moved to the first row for the totals pass.
      jdbtable1.setDataSet(qds_help);

      qds_help.open();
      qds_help.setRowId(qds_help.getColumn(0).getColumnName(), true);

      BigDecimal tmab = new BigDecimal(0);
      BigDecimal tted = new BigDecimal(0);
      sw = true;
      if (qds_help.getRowCount() == 0)
        sw = false;
      qds_help.first();
      // Adds mablagh and tedad over every row with BigDecimal, so the totals are exact before nf
      // formats them.
      while (sw) {
        tmab = tmab.add(qds_help.getBigDecimal("mablagh"));
        tted = tted.add(qds_help.getBigDecimal("tedad"));

        sw = qds_help.next();
      }
      tot_mab.setText(nf.format(tmab));
      tot_ted.setText(nf.format(tted));
    }
    catch (Exception ex) {
      JOptionPane.showMessageDialog(null, "read_data (" + ex.getMessage() + ")");
    }

  }

  /**
   * Common close path for Enter, Escape and the window close button. It closes the dataset,
   * empties the content pane and disposes the dialog.
   */
  public void exit_proc() {
    qds_help.close();
    inee.getContentPane().removeAll();
    this.dispose();
    System.gc();
  }

  // -----------------------============================-------------------------------------
  void get_f2() {
    // Popup with a single filter choice, placed on the bottom bar at 94% of the 60%-screen width;
    // for a 1280-wide screen that is 768*94/100 = 721.
    JPopupMenu pp = new JPopupMenu();
    JMenuItem pp1 = new JMenuItem("تاریخ فاکتور");
    pp1.setFont(pub_var.times_plain20);
    pp1.setBackground(pub_var.tosi);
    pp1.applyComponentOrientation(ComponentOrientation.
                                  RIGHT_TO_LEFT);
    pp.add(pp1);
    pp.addSeparator();

    x = pub_var.Scr_Size.width;
    y = pub_var.Scr_Size.height;
    x = x * 600 / 1000;
    y = y * 900 / 1000;
    pp.requestFocus(true);
    pp.show(jPanel2, x * 94 / 100, 0);
    pp1.addActionListener(new ActionListener() {

      public void actionPerformed(ActionEvent e) {
        // Centers the 400-wide date dialog horizontally at y = 300. Because it is modal, the code
        // after setVisible runs only once it closes, and it then reads the range from pub_var.rcvd
        // and pub_var.wrtd.
        int x = (Toolkit.getDefaultToolkit().getScreenSize().width - 400) / 2;
        JDialog jd = new get_2_date(null,
                                    "تاریخ فاکتور ",
                                    true, "");
        jd.setSize(400, 100);
        jd.setLocation(x, 300);
        jd.setVisible(true);
        // If either bound is blank, the filter is dropped: item_no goes back to 0 and the first
        // row is selected, and the rows stay as they are.
        if (pub_var.rcvd.trim().length() == 0 ||
            pub_var.wrtd.trim().length() == 0) {
          item_no = 0;
          jdbtable1.changeSelection(0, 0, false, true);
        }
        else {
          // Each applied range is added to the title, "from to to" on an empty title and joined by
          // "/" otherwise, so stacked filters are listed in order.
          if (inee.getTitle().trim().length() == 0)
            inee.setTitle(pub_var.rcvd + " to " + pub_var.wrtd);
          else
            inee.setTitle(inee.getTitle() + "/" + pub_var.rcvd + " to " +
                          pub_var.wrtd);
          item_no = 1;
          fil_ter(pub_var.rcvd, pub_var.wrtd);
        }
      }
    }
    );
  }

  // --------------=================----------------------------
  private void fil_ter(String code1, String code2) {
    // Prunes qds_help to the given factdate range, selects the last remaining row and recomputes
    // the totals; tot_mab is blanked first and calcul_jam writes it again.
    boolean sw = true;
    tot_mab.setText(" ");
    switch (item_no) {
      case 1:
        // The first filter rereads the list through read_data and then prunes it as below. Each
        // later filter deletes rows whose factdate is outside code1..code2, without touching the
        // database.
        if (f2_zade) {
          if (qds_help.rowCount() >= 1) {
            sw = true;
            qds_help.first();
            while (sw) {
              // Dates are compared as trimmed strings, which orders them correctly only when all
              // dates share one fixed-width form; for example "1391/05/10" lies between
              // "1391/01/01" and "1391/12/29".
              if (qds_help.getString("factdate").trim().compareToIgnoreCase(code1) >= 0 &&
                  qds_help.getString("factdate").trim().compareToIgnoreCase(code2) <= 0) {
                sw = qds_help.next();
              }
              else {
                // The cursor is not advanced after a delete; the loop tests the row now current,
                // and it stops once the dataset is empty or next() returns false.
                qds_help.deleteRow();
                if (qds_help.rowCount() == 0)
                  sw = false;
              }
            }
          }
        }
        else {
          read_data(code1, code2);
          f2_zade = true;
          // Calls itself after the reload with f2_zade now true, so the pruning branch runs;
          // return skips the selection and totals here, because the inner call already did them.
          fil_ter(code1, code2);
          return;
        }
        break;

    }

    if (qds_help.rowCount() >= 1) {
      qds_help.last();
      jdbtable1.changeSelection(qds_help.row(), 0, false, true);
    }

    calcul_jam();

  }

//--------------------============================-------
  private void calcul_jam() {
    BigDecimal tmab = new BigDecimal(0);
    BigDecimal tted = new BigDecimal(0);
    boolean sw = true;
    // For an empty dataset the loop is skipped, and both labels show a formatted zero.
    if (qds_help.getRowCount() == 0)
      sw = false;
    qds_help.first();
    while (sw) {
      tmab = tmab.add(qds_help.getBigDecimal("mablagh"));
      tted = tted.add(qds_help.getBigDecimal("tedad"));
      sw = qds_help.next();
    }
    tot_mab.setText(nf.format(tmab));
    tot_ted.setText(nf.format(tted));
  }

// ---------------------------------------------------------main
  public static void main(String[] s) {
    // Standalone launcher: pub_var's connection settings, working date, user name and fonts must
    // all be set before the constructor runs, because the constructor reads the database and uses
    // those fonts at once.
    pub_var.table_no = "1";

    pub_var.Db_Server_name = "dbhost.example";

    pub_var.Db_path = "d:/data";

    // Both URLs point at remote DataStore files under Db_path on Db_Server_name; the main data
    // file name is built from table_no.
    pub_var.data_base_url = "jdbc:borland:dsremote://"
        + pub_var.Db_Server_name
        + "/" + pub_var.Db_path + "/D" + pub_var.table_no +
        ".jds";

    pub_var.parvande_url = "jdbc:borland:dsremote://"
        + pub_var.Db_Server_name
        +
        "/" + pub_var.Db_path +
        "/parvandeh.jds";
    pub_var.date_roz = "1391/12/28";

    pub_var.source_path = System.getProperties().getProperty("user.dir").trim();
    pub_var.DRIVER = "com.borland.datastore.jdbc.DataStoreDriver";

    // Fonts load from Persian_Fonts under the working directory; on any failure the stack trace is
    // printed and the launch goes on, with the fonts not yet loaded left unset.
    try {
      pub_var.user_name = InetAddress.getLocalHost().getHostName().trim();
      pub_var.roya = Font.createFont(Font.TRUETYPE_FONT,
                                     new File(pub_var.source_path +
          "/Persian_Fonts/royab.TTF")).deriveFont(14f);
      pub_var.roya_big = Font.createFont(Font.TRUETYPE_FONT,
                                     new File(pub_var.source_path +
          "/Persian_Fonts/royab.TTF")).deriveFont(19f);
      pub_var.farsi20 = Font.createFont(Font.TRUETYPE_FONT,
                                        new File(pub_var.source_path +
          "/Persian_Fonts/ARIALF.TTF")
                                        ).deriveFont(20.9f);

      pub_var.farsi21 = Font.createFont(Font.TRUETYPE_FONT,
                                        new File(pub_var.source_path +
          "/Persian_Fonts/ARIALF.TTF")
                                        ).deriveFont(21.9f);
      //-----------------------"titrb.TTF"------------------------------------------
      pub_var.farsi15 = Font.createFont(Font.TRUETYPE_FONT,
                                        new File(pub_var.source_path +
          "/persian_fonts/titrb.ttf")).deriveFont(15f);
      pub_var.adad18 = Font.createFont(Font.TRUETYPE_FONT,
                                       new File(pub_var.source_path +
          "/persian_fonts/badrb.ttf")).deriveFont(18f);

      pub_var.adad21 = Font.createFont(Font.TRUETYPE_FONT,
                                       new File(pub_var.source_path +
          "/persian_fonts/badrb.ttf")).deriveFont(21f);

      pub_var.adad23 = Font.createFont(Font.TRUETYPE_FONT,
                                       new File(pub_var.source_path +
          "/persian_fonts/badrb.ttf")).deriveFont(23f);
      pub_var.adad25 = Font.createFont(Font.TRUETYPE_FONT,
                                       new File(pub_var.source_path +
          "/persian_fonts/badrb.ttf")).deriveFont(25f);

      pub_var.nazanin = Font.createFont(Font.TRUETYPE_FONT,
                                        new File(pub_var.source_path +
          "/persian_fonts/BNazanin.ttf"));
      pub_var.btitr = Font.createFont(Font.TRUETYPE_FONT,
                                      new File(pub_var.source_path +
          "/persian_fonts/BTitrBd.ttf"));

    }
    catch (Exception e) {
      e.printStackTrace();
    }

    JDialog.setDefaultLookAndFeelDecorated(true);
    Dimension scr_dim = Toolkit.getDefaultToolkit().getScreenSize();

    // The dialog fills the screen width and 95.5% of its height; for a 1024-pixel-high screen that
    // is 977.
    int height = scr_dim.height * 955 / 1000;
    int width = scr_dim.width;

    JDialog jd = new help_tolid(null, "inee", true);
    jd.setSize(width, height);

    jd.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);

    // The title is emptied, so the first date filter sets the title to just its range and adds
    // nothing before it.
    jd.setTitle("");
    jd.setVisible(true);
  }

}
