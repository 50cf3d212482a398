/*
 * Shows a dialog that lists the personel rows for one year (sal) and month (mah), lets the user
 * tick rows with Insert and untick them with Delete, and keeps a label showing the total of jam
 * over the ticked rows. jbInit loads the QueryDataSet and binds it to a JdbTable with six custom
 * columns and four renderer classes. The key listener moves the dataset cursor itself, and the
 * table follows that cursor. Escape or closing the window runs exit_proc, which saves the ticks
 * and constructs chap_fish_hogog for the same year and month if at least one row is ticked.
 * sabt_sanad_sade turns each ticked row into a debit and a credit article in asnad under one new
 * sanadno, then clears every tick.
 */
package first;

import com.borland.dbswing.CustomColumnsDescriptor;
import com.borland.dbswing.JdbTable;
import com.borland.dbswing.TableScrollPane;
import com.borland.dx.dataset.DataSet;
import com.borland.dx.sql.dataset.QueryDataSet;
import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import date_tools.code_pars;
import date_tools.def_sanad_fact_check_no;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.ComponentOrientation;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.math.BigDecimal;
import java.text.NumberFormat;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.ToolTipManager;
import javax.swing.border.EtchedBorder;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import teltevia.chap_fish_hogog;

import variables.pub_var;

//************************  table  fish hogog ***********************
public class select_fish_hogog extends JDialog {
  /**
   * tot_mablagh is the running sum of jam over ticked rows. It starts at the sum of rows already
   * ticked when the dialog opens and then only changes through Ins and Del.
   */
  int rec_no = 0;
  /**
   * Shared formatter for the total label and the jam column. It uses the default locale, so in an
   * English locale 1234567.5 shows as 1,234,567.5.
   */
  NumberFormat nf = NumberFormat.getInstance();
  Double double_class = new Double(0);

  /**
   * Layout for the content pane: the table scroll pane goes in CENTER and the footer panel jPanel2
   * goes in SOUTH.
   */
  BorderLayout borderLayout1 = new BorderLayout();
  /**
   * Points at this dialog itself; exit_proc clears its content pane through this reference before
   * disposing.
   */
  JDialog last_frm = this;
  TableScrollPane tableScrollPane1 = new TableScrollPane();
  JPanel jPanel2 = new JPanel();
  JdbTable jdbTable1 = new JdbTable();
  /**
   * Holds the personel rows shown in the table. The key handler, exit_proc, sort_table and
   * sabt_sanad_sade all read and move its single cursor.
   */
  QueryDataSet queryDataSet1 = new QueryDataSet();
  /**
   * Written by every renderer with the row and column of the selected and focused cell as it
   * paints.
   */
  int rowno = 0;
  int colno = 0;
  /**
   * Number of rows that Page Up and Page Down move the dataset cursor.
   */
  int line_per_page = 14;
  /**
   * Shows tot_mablagh formatted by nf; every change to the total is followed by a setText on this
   * label.
   */
  JLabel tot_mab = new JLabel("");
  BigDecimal tot_mablagh = new BigDecimal(0);
  TableColumn col_tike;
  TableColumn col_sanad;
  TableColumn col_jam;
  TableColumn col_mah;
  TableColumn col_sal;
  TableColumn col_hes_name;
  /**
   * Dark blue background for unselected cells; the renderers also use it for rows that are not
   * selected.
   */
  Color abi = new Color(0, 0, 160);
  /**
   * Light blue background for cells in the selected row; the focused cell overrides it with
   * orange.
   */
  Color abi_brith = new Color(205, 205, 255);

  int sn_no = 0;
  int hori = 0;
  int vert = 0;

  String tik_code = "";
  String sal = "";
  String mah = "";
  /**
   * Its cod_to_name call is followed in sabt_sanad_sade by reads of pub_var.kol_nam, moin_nam and
   * taf_nam.
   */
  code_pars cp = new code_pars();

  /**
   * Both sal and mah are trimmed and later parsed as integers. If jbInit throws, for example
   * because mah is not numeric, only the exception message is shown and pack is skipped.
   */
  public select_fish_hogog(Frame frame, String title, boolean modal, String sal,String mah) {
    super(frame, title, modal);
    this.sal = sal.trim();
    this.mah = mah.trim();
    try {
      jbInit();
      pack();
    }
    catch (Exception ex) {
      JOptionPane.showMessageDialog(null, ex.getMessage());
    }
  }

  //***********************************************************************
  private synchronized void jbInit() throws Exception {
    // Builds the whole dialog: it runs the query, totals the rows that are already ticked, sets up
    // the columns, renderers and listeners, and lays out the footer. The dataset must be open
    // before the row ids, the totalling loop and the column bindings can work.
    this.setCursor(pub_var.hand_cursor);
    tableScrollPane1.getViewport().setBackground(Color.blue.darker().darker());
    jPanel2.setBackground(Color.LIGHT_GRAY);

    // sal and mah go through Integer.valueOf before they are joined into the SQL, so any
    // non-integer value throws NumberFormatException before the query runs. The seven selected
    // columns give the indexes 0 to 6 that the custom columns and setHiddenColumns rely on.
    pub_var.query(queryDataSet1, "select  tike     " +
                       ",        sanadno  " +
                       ",         jam      " +
                       ",         mah      " +
                       ",         sal      " +
                       ",         hes_name " +
                       ",         hes_code    " +
                       "from personel  " +
                       "where        sal=" + Integer.valueOf(this.sal).intValue() +
                       "                         AND mah=" +
                       Integer.valueOf(this.mah).intValue()
                       );
    jdbTable1.setDataSet(queryDataSet1);
    queryDataSet1.open();
    // Marks hes_code, sal and mah as the row identifier the dataset uses when it saves changes, so
    // the tick written back by saveChanges is matched on those columns.
    queryDataSet1.setRowId("hes_code", true);
    queryDataSet1.setRowId("sal", true);
    queryDataSet1.setRowId("mah", true);
    // On an empty result sw starts false, so the loop is skipped and the total stays 0.
    boolean sw = queryDataSet1.rowCount() != 0;
    queryDataSet1.first();
    while (sw) {
      // A row counts as ticked when its tike text is non-blank after trimming. The handlers untick
      // a row by writing a single space, which trims to empty.
      if (queryDataSet1.getString("tike").trim().length() != 0) {
        tot_mablagh = tot_mablagh.add(queryDataSet1.getBigDecimal("jam"));
      }
      sw = queryDataSet1.next();
    }
    // Moves the cursor back to the first row after the scan, so the table opens with the first row
    // current.
    queryDataSet1.first();
    tot_mab.setText(nf.format(tot_mablagh));

    //***********************************************************************
    jdbTable1.getTableHeader().setFont(pub_var.times_plain20);
    jdbTable1.getTableHeader().setBackground(Color.gray.brighter());
    jdbTable1.setFont(pub_var.times_bold16);
    jdbTable1.setGridColor(Color.white.darker());

    jdbTable1.setBorder(BorderFactory.createLineBorder(Color.cyan, 1));
    jdbTable1.setRowHeight(30);
    jdbTable1.setIntercellSpacing(new Dimension(3, 3));
    jdbTable1.setPopupMenuEnabled(false);
    jdbTable1.setColumnSortEnabled(true);
    //*************************************
    jdbTable1.setForeground(Color.white);
    jdbTable1.setBackground(abi);
    //***************************************************************
    int x = java.awt.Toolkit.getDefaultToolkit().getScreenSize().width;

    // Column widths are fractions of the screen width x. With a width of 1600 they come to 80 for
    // the tick, 123 for sanadno, 200 for jam, 106 for mah, 114 for sal and 266 for the name.
    col_tike = new TableColumn(0);
    col_tike.setHeaderValue(pub_var.tick);
    col_tike.setPreferredWidth(x / 20);
    //------------------------------------
    col_sanad = new TableColumn(1);
    col_sanad.setHeaderValue("ش سند");
    col_sanad.setPreferredWidth(x / 13);
    //------------------------------------
    col_jam = new TableColumn(2);
    col_jam.setHeaderValue("بستانکاری");
    col_jam.setPreferredWidth(x / 8);
    //------------------------------------
    col_mah = new TableColumn(3);
    col_mah.setHeaderValue("ماه");
    col_mah.setPreferredWidth(x / 15);
    //------------------------------------
    col_sal = new TableColumn(4);
    col_sal.setHeaderValue("سال");
    col_sal.setPreferredWidth(x / 14);
    //------------------------------------
    col_hes_name = new TableColumn(5);
    col_hes_name.setHeaderValue("نام کارمند");
    col_hes_name.setPreferredWidth(x / 6);
    //------------------------------------
    jdbTable1.setCustomColumns(new CustomColumnsDescriptor(new int[] {0,
                                                           1,
                                                           2,
                                                           3,
                                                           4,
                                                           5
                                                           },
                                                           new TableColumn[] {
                                                           col_tike,
                                                           col_sanad,
                                                           col_jam,
                                                           col_mah,
                                                           col_sal,
                                                           col_hes_name
                                                           }
                                                           ));
    // Index 6 is hes_code. It is hidden from view but stays in the dataset as a row id and as the
    // account number used by sabt_sanad_sade.
    jdbTable1.setHiddenColumns(new int[] {6});
    //------------------------------------
    JLabel tik_lable = new JLabel(" ");
    // Each column gets its own renderer with its own JLabel, because a renderer returns the same
    // label for every cell it paints.
    col_tike.setCellRenderer(new english_render(tik_lable));
    //------------------------------------
    JLabel sanad_lable = new JLabel(" ");
    col_sanad.setCellRenderer(new AdadRender(sanad_lable));
    //------------------------------------
    JLabel jam_lable = new JLabel(" ");
    col_jam.setCellRenderer(new MablaghRender(jam_lable));
    //------------------------------------
    JLabel mah_lable = new JLabel(" ");
    col_mah.setCellRenderer(new AdadRender(mah_lable));
    //------------------------------------
    JLabel sal_lable = new JLabel(" ");
    col_sal.setCellRenderer(new AdadRender(sal_lable));
    //------------------------------------
    JLabel nm_lable = new JLabel(" ");
    col_hes_name.setCellRenderer(new PersianRender(nm_lable));
    //------------------------------------
    jdbTable1.addKeyListener(new KeyAdapter() {
      // Navigation keys act on queryDataSet1 and not on the table. Once the cursor moves, the
      // bound JdbTable moves its selection to match.
      public void keyPressed(KeyEvent e) {
        // Digits, numpad keys, letters, F1 to F12 and the listed punctuation keys are consumed so
        // typing cannot edit cells. Consuming only blocks
        // the table's default handling; the switch below still acts on Delete and Enter.
        if ( (e.getKeyCode() >= KeyEvent.VK_0 && e.getKeyCode() <= KeyEvent.VK_9) ||
            (e.getKeyCode() >= KeyEvent.VK_NUMPAD0 && e.getKeyCode() <= KeyEvent.VK_NUMPAD9) ||
            (e.getKeyCode() >= KeyEvent.VK_A && e.getKeyCode() <= KeyEvent.VK_Z) ||
            (e.getKeyCode() >= KeyEvent.VK_F1 && e.getKeyCode() <= KeyEvent.VK_F12) ||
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
            e.getKeyCode() == KeyEvent.VK_NUM_LOCK ||
            e.getKeyCode() == KeyEvent.VK_DIVIDE ||
            e.getKeyCode() == KeyEvent.VK_MULTIPLY ||
            e.getKeyCode() == KeyEvent.VK_SUBTRACT ||
            e.getKeyCode() == KeyEvent.VK_ADD ||
            e.getKeyCode() == KeyEvent.VK_DECIMAL ||
            e.getKeyCode() == KeyEvent.VK_DELETE ||
            e.getKeyCode() == KeyEvent.VK_SCROLL_LOCK ||
            e.getKeyCode() == KeyEvent.VK_PAUSE ||
            e.getKeyCode() == KeyEvent.VK_DELETE) {
          e.consume();
        }
        // Tab, Enter, Space, F2 and F10 are consumed so they do nothing. Escape ends the dialog
        // through exit_proc(0), the same path as closing the window.
        switch (e.getKeyCode()) {
          //----------------------------------------
          case (KeyEvent.VK_TAB):
            e.consume();
            break;
            //----------------------------------------
          case (KeyEvent.VK_ENTER):
            e.consume();
            break;
            //----------------------------------------
          case (KeyEvent.VK_ESCAPE):
            exit_proc(0);
            break;
            //----------------------------------------
          case (KeyEvent.VK_SPACE):
            e.consume();
            break;
            //----------------------------------------
          case (KeyEvent.VK_PAGE_UP):
            e.consume();
            // Calls prior once per line, up to line_per_page (14) rows. The same loop with next
            // serves Page Down.
            for (int j = 1; j <= line_per_page; j++) {
              queryDataSet1.prior();
            }
            break;
            //----------------------------------------
          case (KeyEvent.VK_PAGE_DOWN):
            e.consume();
            for (int j = 1; j <= line_per_page; j++) {
              queryDataSet1.next();
            }
            break;
            //-------E-N-D------------------------------
          case (KeyEvent.VK_END):
            e.consume();
            // The row-count guards keep Home and End from moving the cursor when the result is
            // empty.
            if (queryDataSet1.getRowCount() >= 1) {
              queryDataSet1.last();
            }
            break;
            //------H-O-M-E-----------------------------
          case (KeyEvent.VK_HOME):
            e.consume();
            if (queryDataSet1.getRowCount() >= 1) {
              queryDataSet1.first();
            }
            break;
          case (KeyEvent.VK_DOWN):
            // The check treats getRow as zero-based, so getRowCount() - 1 is the last row. When
            // the cursor is on that row, or there are no rows, the Down key is consumed so the
            // table cannot move past the end.
            if (queryDataSet1.getRow() == queryDataSet1.getRowCount() - 1 ||
                queryDataSet1.rowCount() == 0) {
              e.consume();
            }
            break;
            //-------------------------------------------------
          case (KeyEvent.VK_F2):
            e.consume();
            break;
            //-------------------------------------------------
          case (KeyEvent.VK_F10):
            e.consume();
            break;
            //----------D-E-L-E-T--------------------------------
          case (KeyEvent.VK_DELETE):
            e.consume();
            // With no rows there is no current row to read or write, so Delete does nothing.
            if (queryDataSet1.rowCount() == 0) {
              break;
            }
            // The jam value is subtracted only if the row is currently ticked, so pressing Delete
            // on an unticked row leaves the total unchanged. For example, a total of 1500 with a
            // ticked row of 200 becomes 1300.
            if (queryDataSet1.getString("tike").trim().length() != 0) {
              tot_mablagh = tot_mablagh.add(queryDataSet1.getBigDecimal("jam").
                                            negate());
            }
            tot_mab.setText(nf.format(tot_mablagh));
            // Writes a single space instead of an empty string; the trim checks treat both as
            // unticked.
            queryDataSet1.setString("tike", " ");
            // Advances to the next row so the user can untick several rows in a row. On the last
            // row the cursor stays put.
            if (queryDataSet1.getRow() == queryDataSet1.getRowCount() - 1) {
              e.consume();
            }
            else {
              queryDataSet1.next();
            }
            tableScrollPane1.repaint();
            break;
            //----------------------------------------
            //----------------------------------------
          case (KeyEvent.VK_INSERT):
            e.consume();
            // Same guard as Delete: with no rows there is nothing to tick.
            if (queryDataSet1.rowCount() == 0) {
              break;
            }
            // The amount is added only when the row is unticked, so a row cannot be counted twice.
            // For example, a total of 1300 plus an unticked row of 200 gives 1500, and the row is
            // stamped with pub_var.tick.
            if (queryDataSet1.getString("tike").trim().length() == 0) {
              tot_mablagh = tot_mablagh.add(queryDataSet1.getBigDecimal("jam"));
              tot_mab.setText(nf.format(tot_mablagh));
              queryDataSet1.setString("tike", pub_var.tick);
            }
            // As with Delete, the cursor steps to the next row unless it is already on the last
            // one, so Insert can be held down to tick a run of rows.
            if (queryDataSet1.getRow() == queryDataSet1.getRowCount() - 1) {
              e.consume();
            }
            else {
              queryDataSet1.next();
            }
            tableScrollPane1.repaint();
            break;
        }
      }
    });
    //---------------------------------------------------
    tableScrollPane1.getViewport().add(jdbTable1);
    // Both scroll bars are always shown, whatever the number of rows or the column widths.
    tableScrollPane1.getViewport().setBackground(Color.blue.darker().darker());
    tableScrollPane1.setVerticalScrollBarPolicy(ScrollPaneConstants.
                                                VERTICAL_SCROLLBAR_ALWAYS);
    tableScrollPane1.setHorizontalScrollBarPolicy(ScrollPaneConstants.
        HORIZONTAL_SCROLLBAR_ALWAYS);
    //---------------------------------------------------
    jPanel2.setBackground(Color.LIGHT_GRAY);
    JLabel jbl1 = new JLabel("تغییر Sort ستون = کلیک روی ستون  ");
    JLabel jbl2 = new JLabel(" Ins = تیک ");
    JLabel jbl3 = new JLabel(" Del = حذف تیک ");
    JLabel jbl4 = new JLabel(" Esc = ثبت سند ");
    //----------------------------------------
    jbl1.setFont(pub_var.times_bold16);
    jbl2.setFont(pub_var.times_bold16);
    jbl3.setFont(pub_var.times_bold16);
    jbl4.setFont(pub_var.times_bold16);
    //-----------------------------------------
    tot_mab.setOpaque(true);
    tot_mab.setFont(pub_var.adad25);
    tot_mab.setPreferredSize(new Dimension(400, 30));
    tot_mab.setForeground(Color.BLACK);
    tot_mab.setBackground(Color.orange.darker());
    tot_mab.setHorizontalAlignment(SwingConstants.RIGHT);
    tot_mab.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
    //-----------------------------------------
    hori = (int) pub_var.Scr_Size.getWidth();
    // The footer height is one eighteenth of 70% of the screen height. On a 1080-pixel screen vert
    // is 756, so the panel is 42 pixels high. Each label is placed at a fixed fraction of the
    // screen width.
    vert = (int) pub_var.Scr_Size.getHeight() * 70 / 100; //%70 of screen
    jPanel2.setLayout(new XYLayout(hori, vert / 18));
    jPanel2.add(tot_mab, new XYConstraints( (int) (hori * 0.04), 0, 240, -1));
    jPanel2.add(jbl1, new XYConstraints( (int) (hori * 0.27), 4, 270, -1));
    jPanel2.add(jbl2, new XYConstraints( (int) (hori * 0.49), 4, 100, -1));
    jPanel2.add(jbl3, new XYConstraints( (int) (hori * 0.59), 4, 130, -1));
    jPanel2.add(jbl4, new XYConstraints( (int) (hori * 0.71), 4, 180, -1));
    //*************************************************************************
    getContentPane().add(tableScrollPane1, BorderLayout.CENTER);
    // The footer holds the total label and four labels that describe the keys.
    getContentPane().add(jPanel2, BorderLayout.SOUTH);
    //*************************************************************
    jdbTable1.setOpaque(true);
    tableScrollPane1.setOpaque(true);

    jPanel2.setOpaque(true);
    //*************************************************************
    addWindowListener(new WindowAdapter() {
      // Closing the window goes through the same exit_proc(0) path as Escape, so ticks are saved
      // when at least one row is ticked.
      public void windowClosing(WindowEvent e) {
        exit_proc(0);
      }

      // Each time the dialog gains focus, the table takes focus and its selection is moved to the
      // dataset's current row, so the highlight matches the cursor the key handler moves.
      public void windowActivated(WindowEvent e) {
        jdbTable1.requestFocus(true);
        jdbTable1.changeSelection(queryDataSet1.row(), 6, false, true);
        tableScrollPane1.repaint();
      }
    });
    // ToolTipManager.sharedInstance is shared by the whole application, so this turns tooltips off
    // everywhere, not only in this table.
    ToolTipManager.sharedInstance().setEnabled(false); //***CELL_TOOLTIP***
    //---------------------------------------------------
    jdbTable1.getTableHeader().addMouseListener(new MouseAdapter() {
      // Header clicks also sort, because column sorting is enabled. After a click the same column
      // descriptor is applied again and the selection goes to the first row.
      public void mouseClicked(MouseEvent e) {
        jdbTable1.setCustomColumns(new CustomColumnsDescriptor(new int[] {0,
            1, 2,3, 4, 5}, new TableColumn[] {col_tike, col_sanad,col_jam, col_mah, col_sal, col_hes_name}));

        jdbTable1.changeSelection(0, 5, false, true);
      }
    });
  }

  //***************************************************
  static String substr(String str, int a, int b) {
    // Takes a 1-based start a and a length b. For example, substr("abcdefghij", 3, 8) calls
    // substring(2, 10) and returns "cdefghij". It throws if the string has fewer than a + b - 1
    // characters.
    return str.substring(a - 1, a + b - 1);
  }

  //*****************************************88
  void sort_table() {
    // Sorts the dataset on radif, then walks from the first row to the last, blanking every tick.
    // The cursor is left on the last row.
    queryDataSet1.setSort(new com.borland.dx.dataset.SortDescriptor("",
                                                                    new
                                                                    String[] {
                                                                    "radif"},
                                                                    new
                                                                    boolean[] {false}
                                                                    ,
                                                                    null, 0));
    queryDataSet1.first();
    boolean sw = true;
    while (sw) {
      queryDataSet1.setString("tike", " ");
      sw = queryDataSet1.next();
    }
  }

  //***************************************************
  //  kodome: -1  => hazfe bedune tike
  //           0 => sabte sanad
  //---------------------------------
  public void exit_proc(int kodome) {
    // An empty result or kodome == -1 closes the dataset and disposes the dialog without saving
    // anything.
    if (queryDataSet1.rowCount() == 0 || kodome == -1) {
      queryDataSet1.close();
      last_frm.getContentPane().removeAll();
      this.dispose();
      System.gc();
      return;
    }
    // Scans for any ticked row and stops at the first one it finds. If none is ticked, saveChanges
    // is not called, so edits made in this dialog, including ticks cleared with Delete, are not
    // written back.
    boolean tik_darad = false;
    boolean sw = true;
    queryDataSet1.first();
    while (sw) {
      if (queryDataSet1.getString("tike").trim().length() != 0) {
        tik_darad = true;
        break;
      }
      sw = queryDataSet1.next();
    }
    if (tik_darad) {
      // Writes the ticks back, matched on the hes_code, sal and mah row id, before the dataset is
      // closed. The dialog built next therefore reads the saved ticks.
      queryDataSet1.saveChanges();
      queryDataSet1.close();
      // A new chap_fish_hogog is constructed with this dialog's sal and mah, then disposed as soon
      // as its constructor returns.
      JDialog dg = new chap_fish_hogog(null, "توسط کلید اینسرت اشخاص مورد نظر را تیک بزنید", true, sal.trim(), mah.trim());
      dg.dispose();
    }
    // Both exit paths end the same way: clear the content pane, dispose the dialog, and request a
    // garbage collection.
    last_frm.getContentPane().removeAll();
    this.dispose();
    System.gc();
  }

  //******************************E*N*D*************************
  //----------------------   persian render ----------------------
  //-------------------------------------------------------------
  public class PersianRender
      implements TableCellRenderer {
    /**
     * One label is reused for every cell in the column, so each call sets the text and both
     * colours again. Otherwise values from the previous cell would carry over.
     */
    JLabel n_lable;

    //-----------------------------------------------------------
    public PersianRender(JLabel in_lable) {
      // Right-to-left orientation with right alignment suits the Persian names in the hes_name
      // column.
      n_lable = in_lable;
      n_lable.setOpaque(true);
      n_lable.setFont(pub_var.times_plain18);
      n_lable.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
      n_lable.setHorizontalAlignment(SwingConstants.RIGHT);
    }

    //-----------------------------------------------------------
    public Component getTableCellRendererComponent( //--------------
        JTable table, Object val, boolean isSelected, boolean hasFocus,
        int row, int column) {
      //-----------------------
      if (val != null && val.toString() != null) {
        // A leading space keeps the text off the cell's right edge. Null values show as blanks.
        n_lable.setText(" " + val.toString());
      }
      else {
        n_lable.setText("          ");
      }
      //-----------------------
      if (isSelected) {
        // Selected rows are drawn black on light blue, and the focused cell black on orange. The
        // selected row and focused column are also recorded in rowno and colno.
        n_lable.setForeground(Color.black);
        n_lable.setBackground(abi_brith);
        rowno = row;
        if (hasFocus) {
          colno = column;
          n_lable.setForeground(Color.black);
          n_lable.setBackground(Color.orange);
        }
      }
      else {
        // Unselected rows match the table's own colours, white on dark blue.
        n_lable.setForeground(Color.white);
        n_lable.setBackground(abi);
      }
      return n_lable;
    }
  }

  //----------------------   english render ----------------------
  //-------------------------------------------------------------
  public class english_render
      implements TableCellRenderer {
    /**
     * Renders the tick column centred in pub_var.farsi21. It uses the same selection colours and
     * rowno/colno updates as the other renderers.
     */
    JLabel e_lable;

    //-----------------------------------------------------------
    public english_render(JLabel en_lable) {
      e_lable = en_lable;
      e_lable.setOpaque(true);
      e_lable.setFont(pub_var.farsi21);
      e_lable.setHorizontalAlignment(SwingConstants.CENTER);
    }

    //-----------------------------------------------------------
    public Component getTableCellRendererComponent( //--------------
        JTable table, Object val, boolean isSelected, boolean hasFocus,
        int row, int column) {
      //-----------------------
      if (val != null && val.toString() != null) {
        // Shows the raw tike text, either the tick mark or a space.
        e_lable.setText(val.toString());
      }
      else {
        e_lable.setText(" ");
      }
      //-----------------------
      if (isSelected) {
        e_lable.setForeground(Color.black);
        e_lable.setBackground(abi_brith);
        rowno = row;
        if (hasFocus) {
          colno = column;
          e_lable.setForeground(Color.black);
          e_lable.setBackground(Color.orange);
        }
      }
      else {
        e_lable.setForeground(Color.white);
        e_lable.setBackground(abi);
      }
      return e_lable;
    }
  }

  //-----------------   mablagh render  --------------------------
  //-------------------------------------------------------------
  public class MablaghRender
      implements TableCellRenderer {
    /**
     * Renders jam right-aligned and passes the value through nf, so amounts show with grouping
     * separators.
     */
    JLabel d_lable;

    //-----------------------------------------------------------
    public MablaghRender(JLabel in_lable) {
      d_lable = in_lable;
      d_lable.setOpaque(true);
      d_lable.setFont(pub_var.adad25);
      d_lable.setHorizontalAlignment(SwingConstants.RIGHT);
    }

    //-----------------------------------------------------------
    public Component getTableCellRendererComponent( //--------------
        JTable table, Object val, boolean isSelected, boolean hasFocus,
        int row, int column) {
      //-----------------------
      if (val != null && val.toString() != null) {
        // The value's toString is stored first; the blank check below then decides whether it can
        // be parsed as a number.
        d_lable.setText(val.toString());
      }
      else {
        d_lable.setText("          ");
      }
      //-----------------------
      if (d_lable.getText().toString().trim().length() != 0) {
        // Null cells were set to spaces, which trim to empty, so they skip parsing. A non-empty
        // value is parsed with Double.valueOf and formatted, for example "250000" becomes "250,000
        // " in an English locale, with a trailing space as padding.
        d_lable.setText(nf.format(Double.valueOf(d_lable.getText())) + " ");
      }
      if (isSelected) {
        d_lable.setForeground(Color.black);
        d_lable.setBackground(abi_brith);
        rowno = row;
        if (hasFocus) {
          colno = column;
          d_lable.setForeground(Color.black);
          d_lable.setBackground(Color.orange);

        }
      }
      else {
        d_lable.setForeground(Color.white);
        d_lable.setBackground(abi);
      }
      return d_lable;
    }
  }

  //-----------------   adad render  --------------------------
  //-------------------------------------------------------------
  public class AdadRender
      implements TableCellRenderer {
    /**
     * Renders numeric columns (sanadno, mah, sal) centred in pub_var.adad23. Values are shown as
     * their toString, without nf formatting.
     */
    JLabel a_lable;

    //-----------------------------------------------------------
    public AdadRender(JLabel in_lable) {
      a_lable = in_lable;
      a_lable.setOpaque(true);
      a_lable.setFont(pub_var.adad23);
      a_lable.setHorizontalAlignment(SwingConstants.CENTER);
    }

    //-----------------------------------------------------------
    public Component getTableCellRendererComponent( //--------------
        JTable table, Object val, boolean isSelected, boolean hasFocus,
        int row, int column) {
      //-----------------------
      if (val != null && val.toString() != null) {
        a_lable.setText(val.toString());
      }
      else {
        a_lable.setText("          ");
      }
      //-----------------------
      if (isSelected) {
        a_lable.setForeground(Color.black);
        a_lable.setBackground(abi_brith);
        rowno = row;
        if (hasFocus) {
          colno = column;
          a_lable.setForeground(Color.black);
          a_lable.setBackground(Color.orange);
        }
      }
      else {
        a_lable.setForeground(Color.white);
        a_lable.setBackground(abi);
      }
      return a_lable;
    }
  }

  //***************************************************
  void sabt_sanad_sade() {
    // Builds one accounting document (sanad) from the ticked rows. It writes two articles per row
    // into asnad, stamps each ticked personel row with the new sanadno, clears all ticks, and
    // saves both datasets together.
    QueryDataSet qds_asnad = new QueryDataSet();
    // Opens asnad filtered on one fixed sanadno; the new articles are added to this dataset with
    // insertRow.
    pub_var.query(qds_asnad, "select mab_bes " +
                       ",mab_bed " +
                       ",sharh " +
                       ",hesabno " +
                       ",hes_name " +
                       ",kol_name " +
                       ",moin_name " +
                       ",taf_name " +
                       ",sanadno " +
                       ",tarykh " +
                       ",articlno  " +
                       "from asnad  " +
                       "where sanadno=99999 "
                       );
    qds_asnad.open();
    qds_asnad.setRowId("sanadno", true);
    //---------------------------
    float ar = 1;
    // Counts the ticked rows as they are processed.
    int no_of_tik = 0;
    String tsh = "";
    String shakhs_code = "";
    String shakhs_name = "";
    def_sanad_fact_check_no no_of_sanad = new def_sanad_fact_check_no();
    // The new document number comes from def_sanadno and is written both to every article and to
    // each ticked personel row.
    int snno = no_of_sanad.def_sanadno();
    //.................... yek satri sanad. ----------------
    boolean sw = true;
    queryDataSet1.first();
    String s = "";
    while (sw) {
      // Only ticked rows produce articles; unticked rows are passed over by the same next() loop.
      if (queryDataSet1.getString("tike").trim().length() != 0) {
        queryDataSet1.setInt("sanadno", snno);
        no_of_tik++;
        tsh = "بستانکاری بابت حقوق  " + mah + "/" + sal;
        // بدهکار ...................bed
        qds_asnad.last();
        // The first article of the pair puts jam in mab_bed with mab_bes set to 0, posted to the
        // employee's own account, hes_code.
        qds_asnad.insertRow(false);
        qds_asnad.setBigDecimal("mab_bes", BigDecimal.valueOf(0));
        qds_asnad.setBigDecimal("mab_bed", queryDataSet1.getBigDecimal("jam"));

        qds_asnad.setString("hesabno", queryDataSet1.getString("hes_code"));
        qds_asnad.setString("hes_name", queryDataSet1.getString("hes_name"));
        // cod_to_name must run before the three reads below, because the kol, moin and taf names
        // come from pub_var and not from its return value.
        cp.cod_to_name(this.queryDataSet1.getString("hes_code"));
        qds_asnad.setString("kol_name", pub_var.kol_nam);
        qds_asnad.setString("moin_name", pub_var.moin_nam);
        qds_asnad.setString("taf_name", pub_var.taf_nam);

        qds_asnad.setInt("sanadno", snno);
        // ar grows by one after each article. With three ticked rows the articles are numbered 1
        // to 6, in pairs per row.
        qds_asnad.setFloat("articlno", ar);
        // Takes eight characters of pub_var.date_roz starting at its third character, using
        // substr's 1-based start.
        qds_asnad.setString("tarykh", substr(pub_var.date_roz, 3, 8));
        qds_asnad.setString("sharh", tsh);
        ar++;
        // بستانکار.................bes
        tsh = "حقوق  " + mah + "/" + sal + "  اقای / خانم  " +
            queryDataSet1.getString("hes_name").trim();
        // The second article of the pair mirrors the first: it puts jam in mab_bes against the
        // account pub_var.hazine_hogog. Its description includes the employee's trimmed name.
        qds_asnad.last();
        qds_asnad.insertRow(false);
        qds_asnad.setBigDecimal("mab_bes", queryDataSet1.getBigDecimal("jam"));
        qds_asnad.setBigDecimal("mab_bed", BigDecimal.valueOf(0));
        // Looks up the names for hazine_hogog before they are read. hes_name here comes from
        // pub_var.name_hesab and not from the personel row.
        cp.cod_to_name(pub_var.hazine_hogog);
        qds_asnad.setString("hesabno", pub_var.hazine_hogog);
        qds_asnad.setString("hes_name", pub_var.name_hesab);
        qds_asnad.setString("kol_name", pub_var.kol_nam);
        qds_asnad.setString("moin_name", pub_var.moin_nam);
        qds_asnad.setString("taf_name", pub_var.taf_nam);

        qds_asnad.setInt("sanadno", snno);
        qds_asnad.setFloat("articlno", ar);
        qds_asnad.setString("tarykh", substr(pub_var.date_roz, 3, 8));
        qds_asnad.setString("sharh", tsh);
        ar++;
        //*************************************************
        //--------------------------------------------
      }
      sw = queryDataSet1.next();
      //---------------------------------------------
    }
    // Clears every tick after the articles are built. The loop uses inBounds, so it stops once
    // next() moves past the last row.
    queryDataSet1.first();
    while (queryDataSet1.inBounds()) { //poke kardane hameye tike ha
      queryDataSet1.setString("tike", " ");
      queryDataSet1.next();
    }
    // The articles and the rows' sanadno and ticks are saved in one transaction before the
    // confirmation is shown.
    qds_asnad.getQuery().getDatabase().saveChanges(new DataSet[] {qds_asnad, queryDataSet1});
    // The confirmation includes the new document number snno.
    JOptionPane.showMessageDialog(null,
                                  "سند شماره(" + snno + ")" + "ثبت گردید");
    qds_asnad.close();
    //---
  }

  //********************************************************
}

//**************************** E * N * D *****************************
