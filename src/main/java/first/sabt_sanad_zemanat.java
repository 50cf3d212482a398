/*
 * Lets the user tick guarantee rows from the zemanat table and, when the dialog closes, posts an
 * accounting document for the ticked rows in one of six modes. The mode is chosen by the
 * constructor's kodom argument. jbInit builds a filter from the mode, loads the matching rows into
 * queryDataSet1 and binds them to a table. The table's key listener ticks and unticks rows, keeps
 * a running total of their mablagh, and searches by radif or zem_no. Escape or closing the window
 * calls exit_proc, which runs the mode's posting method when any row is ticked and then saves the
 * updated zemanat rows. Each posting method appends debit and credit articles under one document
 * number to asnad, saves them, and sets status columns on the ticked rows.
 */
package first;

import com.borland.dbswing.CustomColumnsDescriptor;
import com.borland.dbswing.JdbTable;
import com.borland.dbswing.TableScrollPane;
import com.borland.dx.sql.dataset.QueryDataSet;
import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import date_tools.code_pars;
import date_tools.def_sanad_fact_check_no;
import date_tools.get_string;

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

import variables.pub_var;

public class sabt_sanad_zemanat extends JDialog {
  /**
   * Row index that windowActivated selects. The two searches set it to the matching row, or to the
   * last row when nothing matches; otherwise it stays 0.
   */
  int rec_no = 0;
  
  /**
   * Mode 1 to 6, fixed at construction. It picks the WHERE filter in jbInit, the Insert rule in
   * the key listener and the posting method in exit_proc. Any other value lists vaziat_cod=0 rows
   * and posts nothing.
   */
  int noe_sanad = 0;
  
  /**
   * Default-locale formatter shared by the total label and MablaghRender; in an English locale
   * 1234567 shows as 1,234,567.
   */
  NumberFormat nf = NumberFormat.getInstance();
  
  Double double_class = new Double(0.0D);
  
  BorderLayout borderLayout1 = new BorderLayout();
  
  /**
   * Same object as this; exit_proc uses it to empty the content pane before dispose.
   */
  JDialog last_frm = this;
  
  TableScrollPane tableScrollPane1 = new TableScrollPane();
  
  JPanel jPanel2 = new JPanel();
  
  JdbTable jdbTable1 = new JdbTable();
  
  /**
   * Rows of zemanat for the current mode. The table, the key handlers, the searches and the
   * posting methods all move this one cursor.
   */
  QueryDataSet queryDataSet1 = new QueryDataSet();
  
  String ins_code = "";
  
  String ins_name = "";
  
  /**
   * Index of the row last painted as selected, written by the cell renderers; colno likewise takes
   * the column of the focused cell.
   */
  int rowno = 0;
  
  int colno = 0;
  
  /**
   * Number of single next or prior steps that one Page Down or Page Up takes.
   */
  int line_per_page = 14;
  
  /**
   * Shows tot_mablagh. The BigDecimal sum stays exact, while the label text goes through a Double
   * before nf formats it.
   */
  JLabel tot_mab = new JLabel("");
  
  BigDecimal tot_mablagh = new BigDecimal(0);
  
  /**
   * Custom columns bound to select-list positions 0 to 6; the header mouse listener reapplies
   * these same objects.
   */
  TableColumn col_tagir;
  
  TableColumn col_tasv;
  
  TableColumn col_mablagh;
  
  TableColumn col_sarresid;
  
  TableColumn col_zem_no;
  
  TableColumn col_zem_name;
  
  TableColumn col_radif;
  
  /**
   * Background of unselected cells in every renderer, drawn with white text. abi_brith is the
   * selected-row background, and a focused cell turns orange.
   */
  Color abi = new Color(0, 0, 160);
  
  Color abi_brith = new Color(205, 205, 255);
  
  int sn_no = 0;
  
  int hori = 0;
  
  int vert = 0;
  
  String tik_code = "";
  
  /**
   * The posting methods call its cod_to_name with each article's account code just before reading
   * pub_var.kol_nam, moin_nam and taf_nam.
   */
  code_pars cp = new code_pars();
  
  /**
   * kodom is stored in noe_sanad before jbInit runs, because jbInit builds the query from it. If
   * jbInit throws, the message is shown and pack is skipped.
   */
  public sabt_sanad_zemanat(Frame parent, String s, boolean modal, int kodom) {
    super(parent, s, modal);
    this.noe_sanad = kodom;
    try {
      jbInit();
      pack();
    } catch (Exception ex) {
      JOptionPane.showMessageDialog(null, ex.getMessage());
    } 
  }
  
  /**
   * Builds the mode filter, loads and binds the rows, sets up columns and renderers, installs the
   * key, window and header listeners, and lays out the bottom bar with the total and key hints.
   */
  private synchronized void jbInit() throws Exception {
    setCursor(pub_var.hand_cursor);
    this.tableScrollPane1.getViewport().setBackground(Color.blue.darker().darker());
    this.jPanel2.setBackground(Color.LIGHT_GRAY);
    // Default filter, used for any mode outside 1 to 6.
    String cond = "vaziat_cod=0";
    // Mode 1 lists vaziat_cod 1. Modes 2 to 6 list vaziat_cod 2 rows whose own document column is
    // zero or null, so a row leaves a mode's list once that mode's posting stores a nonzero
    // document number there. Modes 5 and 6 test the same column, sanad_tas, and both of their
    // posting methods fill it.
    switch (this.noe_sanad) {
      case 1:
        cond = "vaziat_cod=1";
        break;
      case 2:
        cond = "vaziat_cod=2 and (sanad_tam=0 or sanad_tam is null)";
        break;
      case 3:
        cond = "vaziat_cod=2 and (sanad_haz=0 or sanad_haz is null)";
        break;
      case 4:
        cond = "vaziat_cod=2 and (sanad_jar=0 or sanad_jar is null)";
        break;
      case 5:
        cond = "vaziat_cod=2 and (sanad_tas=0 or sanad_tas is null)";
        break;
      case 6:
        cond = "vaziat_cod=2 and (sanad_tas=0 or sanad_tas is null)";
        break;
    } 
    // The first seven select columns must stay in this order, because the custom columns, the
    // hidden range 7 to 27 and the renderers address them by position. The posting methods read
    // the remaining columns by name.
    pub_var.query(this.queryDataSet1, new StringBuffer(String.valueOf("select                   tagir           ,        mab_tasv        ,        mablagh         ,        sarresid        ,        zem_no          ,        zem_name        ,        radif           ,        vaziat          ,        sanad_pish ,sanad_haz ,sanad_tas ,sanad_tam ,sanad_jar,         tarykh1,mab1 ,safte ,mab_jarime ,tambr,         karmozd ,mab_pish ,tarkhis_name ,bank_name,         kala_name       ,        vaziat_cod      ,        tarkhis_code    ,        zem_code        ,        bank_code       ,        kala_code         from zemanat  where ")).append(cond).append("  order by radif ").toString());
    this.queryDataSet1.open();
    // Marks tagir, the first column, and radif as row-id columns, which the dataset uses to find
    // each row again when saveChanges writes the updates.
    this.queryDataSet1.setRowId(this.queryDataSet1.getColumn(0).getColumnName(), true);
    this.queryDataSet1.setRowId("radif", true);
    this.jdbTable1.setDataSet(this.queryDataSet1);
    this.jdbTable1.getTableHeader().setFont(pub_var.times_plain20);
    this.jdbTable1.getTableHeader().setBackground(Color.gray.brighter());
    this.jdbTable1.setFont(pub_var.times_bold16);
    this.jdbTable1.setGridColor(Color.white.darker());
    this.jdbTable1.setBorder(BorderFactory.createLineBorder(Color.cyan, 1));
    this.jdbTable1.setRowHeight(30);
    this.jdbTable1.setIntercellSpacing(new Dimension(3, 3));
    this.jdbTable1.setPopupMenuEnabled(false);
    this.jdbTable1.setColumnSortEnabled(true);
    this.jdbTable1.setForeground(Color.white);
    this.jdbTable1.setBackground(this.abi);
    // Cells can't be typed into; tagir changes only through the Insert and Delete keys.
    this.jdbTable1.setEditable(false);
    this.col_tagir = new TableColumn(0);
    this.col_tagir.setHeaderValue(pub_var.tick);
    this.col_tagir.setPreferredWidth(25);
    this.col_tasv = new TableColumn(1);
    this.col_tasv.setHeaderValue("مبلغ تسویه");
    this.col_tasv.setPreferredWidth(220);
    this.col_mablagh = new TableColumn(2);
    this.col_mablagh.setHeaderValue("مبلغ ضمانت");
    this.col_mablagh.setPreferredWidth(220);
    this.col_sarresid = new TableColumn(3);
    this.col_sarresid.setHeaderValue("سررسید");
    this.col_sarresid.setPreferredWidth(120);
    this.col_zem_no = new TableColumn(4);
    this.col_zem_no.setHeaderValue("شماره ضمانت");
    this.col_zem_no.setPreferredWidth(150);
    this.col_zem_name = new TableColumn(5);
    this.col_zem_name.setHeaderValue("نام ضمانت");
    this.col_zem_name.setPreferredWidth(275);
    this.col_radif = new TableColumn(6);
    this.col_radif.setHeaderValue("ردیف");
    this.col_radif.setPreferredWidth(70);
    // Maps dataset columns 0 to 6 onto the seven TableColumn objects above, each with its own
    // header and width.
    this.jdbTable1.setCustomColumns(new CustomColumnsDescriptor(new int[] { 0, 1, 2, 3, 4, 5, 6 }, new TableColumn[] { this.col_tagir, this.col_tasv, this.col_mablagh, this.col_sarresid, this.col_zem_no, this.col_zem_name, this.col_radif }));
    // Hides the other 21 select columns, indexes 7 to 27, which only the posting methods read.
    this.jdbTable1.setHiddenColumns(new int[] { 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 
          21, 22, 23, 24, 25, 26, 27 });
    // Each column gets its own label, since a renderer keeps the label it is given and recolours
    // it on every paint.
    JLabel tik_lable = new JLabel(" ");
    this.col_tagir.setCellRenderer(new tikRender(tik_lable));
    JLabel mab_tas = new JLabel(" ");
    this.col_tasv.setCellRenderer(new MablaghRender(mab_tas));
    JLabel mab_lable = new JLabel(" ");
    this.col_mablagh.setCellRenderer(new MablaghRender(mab_lable));
    JLabel sarres_lable = new JLabel(" ");
    this.col_sarresid.setCellRenderer(new AdadRender(sarres_lable));
    JLabel sh_lable = new JLabel(" ");
    this.col_zem_no.setCellRenderer(new PersianRender(sh_lable));
    JLabel sader_lable = new JLabel(" ");
    this.col_zem_name.setCellRenderer(new PersianRender(sader_lable));
    JLabel radif_lable = new JLabel(" ");
    this.col_radif.setCellRenderer(new AdadRender(radif_lable));
    // Every handled key is consumed so the table's own binding for that key doesn't also run.
    // Navigation is done on the dataset cursor, which the bound table follows.
    this.jdbTable1.addKeyListener(new KeyAdapter() {
          public void keyPressed(KeyEvent e) {
            switch (e.getKeyCode()) {
              case KeyEvent.VK_HOME:
                e.consume();
                // The row-count check keeps first() and last() from running on an empty list.
                if (sabt_sanad_zemanat.this.queryDataSet1.getRowCount() >= 1)
                  sabt_sanad_zemanat.this.queryDataSet1.first(); 
                break;
              case KeyEvent.VK_END:
                e.consume();
                if (sabt_sanad_zemanat.this.queryDataSet1.getRowCount() >= 1)
                  sabt_sanad_zemanat.this.queryDataSet1.last(); 
                break;
              // Escape posts and closes, the same as closing the window.
              case KeyEvent.VK_ESCAPE:
                sabt_sanad_zemanat.this.exit_proc(0);
                break;
              case KeyEvent.VK_SPACE:
                e.consume();
                sabt_sanad_zemanat.this.go_radif_no();
                break;
              case KeyEvent.VK_TAB:
                e.consume();
                sabt_sanad_zemanat.this.go_check_no();
                break;
              case KeyEvent.VK_INSERT:
                e.consume();
                // Ticks the current row only if its tagir is blank, so a second Insert on the same
                // row doesn't add its mablagh again. For example, ticking rows of 500 and 300
                // shows 800.
                if (sabt_sanad_zemanat.this.queryDataSet1.rowCount() != 0 && sabt_sanad_zemanat.this.queryDataSet1.getString("tagir").trim().length() == 0) {
                  if (sabt_sanad_zemanat.this.noe_sanad != 5) {
                    sabt_sanad_zemanat.this.tot_mablagh = sabt_sanad_zemanat.this.tot_mablagh.add(sabt_sanad_zemanat.this.queryDataSet1.getBigDecimal("mablagh"));
                    // The BigDecimal total is turned into its string, then into a Double, and
                    // formatted by nf for the label.
                    sabt_sanad_zemanat.this.tot_mab.setText(sabt_sanad_zemanat.this.nf.format(Double.valueOf(sabt_sanad_zemanat.this.tot_mablagh.toString().trim())));
                    sabt_sanad_zemanat.this.queryDataSet1.setString("tagir", pub_var.tick);
                  } 
                  // In settlement mode 5 a row can be ticked only when mab_tasv is non-zero.
                  // intValue drops the fraction, so a mab_tasv of 0.5 counts as empty and gets the
                  // message. The total still adds mablagh, not mab_tasv.
                  if (sabt_sanad_zemanat.this.noe_sanad == 5)
                    if (sabt_sanad_zemanat.this.queryDataSet1.getBigDecimal("mab_tasv") != null && sabt_sanad_zemanat.this.queryDataSet1.getBigDecimal("mab_tasv").intValue() != 0) {
                      sabt_sanad_zemanat.this.tot_mablagh = sabt_sanad_zemanat.this.tot_mablagh.add(sabt_sanad_zemanat.this.queryDataSet1.getBigDecimal("mablagh"));
                      sabt_sanad_zemanat.this.tot_mab.setText(sabt_sanad_zemanat.this.nf.format(Double.valueOf(sabt_sanad_zemanat.this.tot_mablagh.toString().trim())));
                      sabt_sanad_zemanat.this.queryDataSet1.setString("tagir", pub_var.tick);
                    } else {
                      JOptionPane.showMessageDialog(null, "مبلغ تسویه خالی میباشد");
                    }  
                } 
                // Then moves down one row, except on the last row, so repeated Insert presses tick
                // rows in order.
                if (sabt_sanad_zemanat.this.queryDataSet1.getRow() == sabt_sanad_zemanat.this.queryDataSet1.getRowCount() - 1) {
                  e.consume();
                } else {
                  sabt_sanad_zemanat.this.queryDataSet1.next();
                } 
                sabt_sanad_zemanat.this.tableScrollPane1.repaint();
                break;
              // Subtracts mablagh only when the row was ticked, so clearing an unticked row leaves
              // the total unchanged. tagir is set to a single space either way, and the label is
              // refreshed in both cases.
              case KeyEvent.VK_DELETE:
                e.consume();
                if (sabt_sanad_zemanat.this.queryDataSet1.rowCount() != 0) {
                  if (sabt_sanad_zemanat.this.queryDataSet1.getString("tagir").trim().length() != 0)
                    sabt_sanad_zemanat.this.tot_mablagh = sabt_sanad_zemanat.this.tot_mablagh.add(sabt_sanad_zemanat.this.queryDataSet1.getBigDecimal("mablagh").negate());
                  sabt_sanad_zemanat.this.tot_mab.setText(sabt_sanad_zemanat.this.nf.format(Double.valueOf(sabt_sanad_zemanat.this.tot_mablagh.toString().trim())));
                  sabt_sanad_zemanat.this.queryDataSet1.setString("tagir", " ");
                  if (sabt_sanad_zemanat.this.queryDataSet1.getRow() == sabt_sanad_zemanat.this.queryDataSet1.getRowCount() - 1) {
                    e.consume();
                  } else {
                    sabt_sanad_zemanat.this.queryDataSet1.next();
                  } 
                  sabt_sanad_zemanat.this.tableScrollPane1.repaint();
                } 
                break;
              // Down and Up stop at the last and first row instead of leaving the list. getRow is
              // zero-based, so the last row is rowCount minus 1.
              case KeyEvent.VK_DOWN:
                e.consume();
                if (sabt_sanad_zemanat.this.queryDataSet1.getRow() == sabt_sanad_zemanat.this.queryDataSet1.getRowCount() - 1 || sabt_sanad_zemanat.this.queryDataSet1.rowCount() == 0) {
                  e.consume();
                  break;
                } 
                sabt_sanad_zemanat.this.queryDataSet1.next();
                break;
              case KeyEvent.VK_UP:
                e.consume();
                if (sabt_sanad_zemanat.this.queryDataSet1.getRow() == 0 || sabt_sanad_zemanat.this.queryDataSet1.rowCount() == 0) {
                  e.consume();
                  break;
                } 
                sabt_sanad_zemanat.this.queryDataSet1.prior();
                break;
              // F10, F2 and Enter further down are swallowed with no action, which also keeps the
              // table's Enter binding from moving the selection.
              case KeyEvent.VK_F10:
                e.consume();
                break;
              case KeyEvent.VK_F2:
                e.consume();
                break;
              case KeyEvent.VK_PAGE_DOWN:
                e.consume();
                // Takes line_per_page single steps, 14 here, with no end check of its own.
                for (int j = 1; j <= sabt_sanad_zemanat.this.line_per_page; j++)
                  sabt_sanad_zemanat.this.queryDataSet1.next(); 
                break;
              case KeyEvent.VK_PAGE_UP:
                e.consume();
                for (int j = 1; j <= sabt_sanad_zemanat.this.line_per_page; j++)
                  sabt_sanad_zemanat.this.queryDataSet1.prior(); 
                break;
              case KeyEvent.VK_ENTER:
                e.consume();
                break;
            } 
          }
        });
    this.tableScrollPane1.getViewport().add(this.jdbTable1);
    this.tableScrollPane1.getViewport().setBackground(Color.blue.darker().darker());
    this.tableScrollPane1.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
    this.tableScrollPane1.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
    this.jPanel2.setBackground(Color.LIGHT_GRAY);
    JLabel jbl1 = new JLabel("تغییر Sort ستون = کلیک روی ستون  ");
    JLabel jbl2 = new JLabel(" Ins = تیک ");
    JLabel jbl3 = new JLabel(" Del = حذف تیک ");
    JLabel jbl4 = new JLabel(" Tab,Space = جستجو ");
    JLabel jbl5 = new JLabel(" Esc = ثبت سند ");
    jbl1.setFont(pub_var.times_bold16);
    jbl2.setFont(pub_var.times_bold16);
    jbl3.setFont(pub_var.times_bold16);
    jbl4.setFont(pub_var.times_bold16);
    jbl5.setFont(pub_var.times_bold16);
    jbl5.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
    this.tot_mab.setOpaque(true);
    this.tot_mab.setFont(pub_var.adad25);
    this.tot_mab.setPreferredSize(new Dimension(400, 30));
    this.tot_mab.setForeground(Color.BLACK);
    this.tot_mab.setBackground(Color.orange.darker());
    this.tot_mab.setHorizontalAlignment(SwingConstants.RIGHT);
    this.tot_mab.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
    // Positions are fractions of the screen width. On a 1920 by 1080 screen, hori is 1920 and vert
    // is 1080*70/100 = 756. The bar is then 756/18 = 42 high, and the total label starts at x =
    // 76.
    this.hori = (int)pub_var.Scr_Size.getWidth();
    this.vert = (int)pub_var.Scr_Size.getHeight() * 70 / 100;
    this.jPanel2.setLayout(new XYLayout(this.hori, this.vert / 18));
    this.jPanel2.add(this.tot_mab, new XYConstraints((int)(this.hori * 0.04D), 0, 240, -1));
    this.jPanel2.add(jbl1, new XYConstraints((int)(this.hori * 0.27D), 4, 270, -1));
    this.jPanel2.add(jbl2, new XYConstraints((int)(this.hori * 0.49D), 4, 100, -1));
    this.jPanel2.add(jbl3, new XYConstraints((int)(this.hori * 0.59D), 4, 130, -1));
    this.jPanel2.add(jbl4, new XYConstraints((int)(this.hori * 0.71D), 4, 180, -1));
    this.jPanel2.add(jbl5, new XYConstraints((int)(this.hori * 0.87D), 4, 120, -1));
    getContentPane().add(this.tableScrollPane1, "Center");
    getContentPane().add(this.jPanel2, "South");
    this.jdbTable1.setOpaque(true);
    this.tableScrollPane1.setOpaque(true);
    this.jPanel2.setOpaque(true);
    // Closing the window goes through exit_proc(0), so ticked rows are posted just as with Escape.
    // On each activation the table takes focus and row rec_no is selected.
    addWindowListener(new WindowAdapter() {
          public void windowClosing(WindowEvent e) {
            sabt_sanad_zemanat.this.exit_proc(0);
          }
          
          public void windowActivated(WindowEvent e) {
            sabt_sanad_zemanat.this.jdbTable1.requestFocus(true);
            sabt_sanad_zemanat.this.jdbTable1.changeSelection(sabt_sanad_zemanat.this.rec_no, 0, false, true);
            sabt_sanad_zemanat.this.tableScrollPane1.repaint();
          }
        });
    // Turns tooltips off for every component in the application, not only this table.
    ToolTipManager.sharedInstance().setEnabled(false);
    // A header click sorts by that column. The listener then reapplies the same seven custom
    // columns with their renderers and selects the top row.
    this.jdbTable1.getTableHeader().addMouseListener(new MouseAdapter() {
          public void mouseClicked(MouseEvent e) {
            sabt_sanad_zemanat.this.jdbTable1.setCustomColumns(new CustomColumnsDescriptor(new int[] { 0, 1, 2, 3, 4, 5, 6 }, new TableColumn[] { sabt_sanad_zemanat.this.col_tagir, sabt_sanad_zemanat.this.col_tasv, sabt_sanad_zemanat.this.col_mablagh, sabt_sanad_zemanat.this.col_sarresid, sabt_sanad_zemanat.this.col_zem_no, sabt_sanad_zemanat.this.col_zem_name, sabt_sanad_zemanat.this.col_radif }));
            sabt_sanad_zemanat.this.jdbTable1.changeSelection(0, 0, false, true);
          }
        });
  }
  
  /**
   * Takes a 1-based start and a length. substr(s, 1, 10) returns the first ten characters, like
   * s.substring(0, 10), and throws StringIndexOutOfBoundsException if s is shorter.
   */
  static String substr(String in, int beg, int tol) {
    return in.substring(beg - 1, beg + tol - 1);
  }
  
  /**
   * Closes the dialog. Ticked rows are posted first, unless the list is empty or kodome is -1. The
   * callers in this class pass 0, so only an empty list skips the posting check.
   */
  public void exit_proc(int kodome) {
    if (this.queryDataSet1.rowCount() == 0 || kodome == -1) {
      this.queryDataSet1.close();
      this.last_frm.getContentPane().removeAll();
      dispose();
      System.gc();
      return;
    } 
    boolean tik_darad = false;
    boolean sw = true;
    // Stops at the first ticked row. If no row is ticked, nothing is posted or saved and the
    // dialog just closes.
    this.queryDataSet1.first();
    while (sw) {
      if (this.queryDataSet1.getString("tagir").trim().length() != 0) {
        tik_darad = true;
        break;
      } 
      sw = this.queryDataSet1.next();
    } 
    pub_var.answer = false;
    boolean sabt_ok = true;
    // None of the posting methods catch anything themselves. An exception is shown in the matching
    // case, and saveChanges below is then skipped, so status columns already set on earlier
    // ticked rows are not written.
    if (tik_darad) {
      switch (this.noe_sanad) {
        case 1:
          try {
            sabt_sanad_jaryan();
          } catch (Exception ex) {
            sabt_ok = false;
            JOptionPane.showMessageDialog(null, ex.getMessage());
          } 
          break;
        case 2:
          try {
            sabt_sanad_tamdid();
          } catch (Exception ex) {
            sabt_ok = false;
            JOptionPane.showMessageDialog(null, ex.getMessage());
          } 
          break;
        case 3:
          try {
            sabt_sanad_hazine();
          } catch (Exception ex) {
            sabt_ok = false;
            JOptionPane.showMessageDialog(null, ex.getMessage());
          } 
          break;
        case 4:
          try {
            sabt_sanad_jarime();
          } catch (Exception ex) {
            sabt_ok = false;
            JOptionPane.showMessageDialog(null, ex.getMessage());
          } 
          break;
        case 5:
          try {
            sabt_sanad_tasvie();
          } catch (Exception ex) {
            sabt_ok = false;
            JOptionPane.showMessageDialog(null, ex.getMessage());
          } 
          break;
        case 6:
          try {
            sabt_sanad_ebtal();
          } catch (Exception ex) {
            sabt_ok = false;
            JOptionPane.showMessageDialog(null, ex.getMessage());
          } 
          break;
      }  
      // Every row's tagir is reset to a blank before saving, so the saved rows carry no tick, only
      // the status and document columns the posting set. The reset also runs after a failed
      // posting and for modes outside 1 to 6.
      this.queryDataSet1.first();
      while (this.queryDataSet1.inBounds()) {
        this.queryDataSet1.setString("tagir", " ");
        this.queryDataSet1.next();
      } 
      if (sabt_ok)
        this.queryDataSet1.saveChanges();
    } 
    this.last_frm.getContentPane().removeAll();
    dispose();
    System.gc();
  }
  
  /**
   * Asks for a guarantee number through a modal get_string dialog, then reads pub_var.temp_str as
   * the entered text. It moves the cursor to the first row whose zem_no equals that number.
   */
  final void go_check_no() {
    JDialog jd = new get_string(null, "شماره ضمانت", true);
    jd.setSize(300, 100);
    int x = (Toolkit.getDefaultToolkit().getScreenSize()).width - 300;
    int y = (Toolkit.getDefaultToolkit().getScreenSize()).height - 100;
    jd.setLocation(x / 2, y / 2);
    jd.setVisible(true);
    this.tableScrollPane1.repaint();
    // Empty text does nothing. Any other text is parsed to BigDecimal, so non-numeric input throws
    // NumberFormatException. compareTo ignores scale, so 12 matches a stored 12.00.
    if (pub_var.temp_str.length() != 0) {
      BigDecimal var = new BigDecimal(pub_var.temp_str.trim());
      this.queryDataSet1.first();
      BigDecimal tmp = this.queryDataSet1.getBigDecimal("zem_no");
      // The first row is checked before the loop because the loop's next() would step past it; a
      // match there sets rec_no to 0 below.
      if (tmp.compareTo(var) != 0) {
        boolean yaft = false;
        while (this.queryDataSet1.next()) {
          if (this.queryDataSet1.getBigDecimal("zem_no").compareTo(var) == 0) {
            this.rec_no = this.queryDataSet1.getRow();
            yaft = true;
            break;
          } 
        } 
        // With no match, the loop has stopped on the last row. After the message, rec_no and the
        // table selection are set to that row.
        if (!yaft) {
          JOptionPane.showMessageDialog(null, "موردی در جستجو یافت نشد");
          this.queryDataSet1.last();
          this.rec_no = this.queryDataSet1.row();
          this.jdbTable1.changeSelection(this.rec_no, 0, false, true);
        } 
        return;
      } 
      this.rec_no = this.queryDataSet1.getRow();
    } 
  }
  
  /**
   * Same search as go_check_no, but over radif. The input is parsed with Integer.valueOf, so text
   * such as 7.0 throws NumberFormatException.
   */
  final void go_radif_no() {
    JDialog jd = new get_string(null, "شماره ردیف", true);
    jd.setSize(300, 100);
    int x = (Toolkit.getDefaultToolkit().getScreenSize()).width - 300;
    int y = (Toolkit.getDefaultToolkit().getScreenSize()).height - 100;
    jd.setLocation(x / 2, y / 2);
    jd.setVisible(true);
    this.tableScrollPane1.repaint();
    if (pub_var.temp_str.length() != 0) {
      int trad = Integer.valueOf(pub_var.temp_str.trim()).intValue();
      this.queryDataSet1.first();
      if (this.queryDataSet1.getInt("radif") != trad) {
        boolean yaft = false;
        while (this.queryDataSet1.next()) {
          if (this.queryDataSet1.getInt("radif") == trad) {
            this.rec_no = this.queryDataSet1.getRow();
            yaft = true;
            break;
          } 
        } 
        if (!yaft) {
          JOptionPane.showMessageDialog(null, "موردی در جستجو یافت نشد");
          this.queryDataSet1.last();
          this.rec_no = this.queryDataSet1.row();
          this.jdbTable1.changeSelection(this.rec_no, 0, false, true);
        } 
        return;
      } 
      this.rec_no = this.queryDataSet1.getRow();
    } 
  }
  
  /**
   * Draws text right to left and right-aligned, with a leading space; null shows as blanks.
   * Painting the selected row stores its index in rowno, and the focused cell stores its column in
   * colno.
   */
  public class PersianRender implements TableCellRenderer {
    JLabel n_lable;
    
    public PersianRender(JLabel in_lable) {
      this.n_lable = in_lable;
      this.n_lable.setOpaque(true);
      this.n_lable.setFont(pub_var.times_plain18);
      this.n_lable.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
      this.n_lable.setHorizontalAlignment(SwingConstants.RIGHT);
    }
    
    public Component getTableCellRendererComponent(JTable table, Object val, boolean isSelected, boolean hasFocus, int row, int column) {
      if (val != null && val.toString() != null) {
        this.n_lable.setText((new StringBuffer(" ")).append(val.toString()).toString());
      } else {
        this.n_lable.setText("          ");
      } 
      if (isSelected) {
        this.n_lable.setForeground(Color.black);
        this.n_lable.setBackground(sabt_sanad_zemanat.this.abi_brith);
        sabt_sanad_zemanat.this.rowno = row;
        if (hasFocus) {
          sabt_sanad_zemanat.this.colno = column;
          this.n_lable.setForeground(Color.black);
          this.n_lable.setBackground(Color.orange);
        } 
      } else {
        this.n_lable.setForeground(Color.white);
        this.n_lable.setBackground(sabt_sanad_zemanat.this.abi);
      } 
      return this.n_lable;
    }
  }
  
  /**
   * Centres the tagir value, a tick or a blank, with the same selection colours and rowno and
   * colno updates as PersianRender.
   */
  public class tikRender implements TableCellRenderer {
    JLabel n_lable;
    
    public tikRender(JLabel in_lable) {
      this.n_lable = in_lable;
      this.n_lable.setOpaque(true);
      this.n_lable.setFont(pub_var.times_plain18);
      this.n_lable.setHorizontalAlignment(SwingConstants.CENTER);
    }
    
    public Component getTableCellRendererComponent(JTable table, Object val, boolean isSelected, boolean hasFocus, int row, int column) {
      if (val != null && val.toString() != null) {
        this.n_lable.setText(val.toString());
      } else {
        this.n_lable.setText(" ");
      } 
      if (isSelected) {
        this.n_lable.setForeground(Color.black);
        this.n_lable.setBackground(sabt_sanad_zemanat.this.abi_brith);
        sabt_sanad_zemanat.this.rowno = row;
        if (hasFocus) {
          sabt_sanad_zemanat.this.colno = column;
          this.n_lable.setForeground(Color.black);
          this.n_lable.setBackground(Color.orange);
        } 
      } else {
        this.n_lable.setForeground(Color.white);
        this.n_lable.setBackground(sabt_sanad_zemanat.this.abi);
      } 
      return this.n_lable;
    }
  }
  
  /**
   * Centres text in the farsi21 font with the same selection colours; null shows as blanks.
   */
  public class english_render implements TableCellRenderer {
    JLabel e_lable;
    
    public english_render(JLabel en_lable) {
      this.e_lable = en_lable;
      this.e_lable.setOpaque(true);
      this.e_lable.setFont(pub_var.farsi21);
      this.e_lable.setHorizontalAlignment(SwingConstants.CENTER);
    }
    
    public Component getTableCellRendererComponent(JTable table, Object val, boolean isSelected, boolean hasFocus, int row, int column) {
      if (val != null && val.toString() != null) {
        this.e_lable.setText(val.toString());
      } else {
        this.e_lable.setText("              ");
      } 
      if (isSelected) {
        this.e_lable.setForeground(Color.black);
        this.e_lable.setBackground(sabt_sanad_zemanat.this.abi_brith);
        sabt_sanad_zemanat.this.rowno = row;
        if (hasFocus) {
          sabt_sanad_zemanat.this.colno = column;
          this.e_lable.setForeground(Color.black);
          this.e_lable.setBackground(Color.orange);
        } 
      } else {
        this.e_lable.setForeground(Color.white);
        this.e_lable.setBackground(sabt_sanad_zemanat.this.abi);
      } 
      return this.e_lable;
    }
  }
  
  /**
   * Shows amounts right-aligned in the adad25 font. The cell text is parsed as a Double and
   * reformatted by nf with a trailing space, so 2500000 shows as 2,500,000 in an English locale.
   */
  public class MablaghRender implements TableCellRenderer {
    JLabel d_lable;
    
    public MablaghRender(JLabel in_lable) {
      this.d_lable = in_lable;
      this.d_lable.setOpaque(true);
      this.d_lable.setFont(pub_var.adad25);
      this.d_lable.setHorizontalAlignment(SwingConstants.RIGHT);
    }
    
    public Component getTableCellRendererComponent(JTable table, Object val, boolean isSelected, boolean hasFocus, int row, int column) {
      if (val != null && val.toString() != null) {
        this.d_lable.setText(val.toString());
      } else {
        this.d_lable.setText("          ");
      } 
      // Null leaves only blanks, which trim to empty and skip the parse. Any other text must parse
      // as a double, or Double.valueOf throws while painting.
      if (this.d_lable.getText().toString().trim().length() != 0)
        this.d_lable.setText((new StringBuffer(sabt_sanad_zemanat.this.nf.format(Double.valueOf(this.d_lable.getText())))).append(" ").toString()); 
      if (isSelected) {
        this.d_lable.setForeground(Color.black);
        this.d_lable.setBackground(sabt_sanad_zemanat.this.abi_brith);
        sabt_sanad_zemanat.this.rowno = row;
        if (hasFocus) {
          sabt_sanad_zemanat.this.colno = column;
          this.d_lable.setForeground(Color.black);
          this.d_lable.setBackground(Color.orange);
        } 
      } else {
        this.d_lable.setForeground(Color.white);
        this.d_lable.setBackground(sabt_sanad_zemanat.this.abi);
      } 
      return this.d_lable;
    }
  }
  
  /**
   * Centres plain text in the adad23 font; used for the sarresid and radif columns.
   */
  public class AdadRender implements TableCellRenderer {
    JLabel a_lable;
    
    public AdadRender(JLabel in_lable) {
      this.a_lable = in_lable;
      this.a_lable.setOpaque(true);
      this.a_lable.setFont(pub_var.adad23);
      this.a_lable.setHorizontalAlignment(SwingConstants.CENTER);
    }
    
    public Component getTableCellRendererComponent(JTable table, Object val, boolean isSelected, boolean hasFocus, int row, int column) {
      if (val != null && val.toString() != null) {
        this.a_lable.setText(val.toString());
      } else {
        this.a_lable.setText("          ");
      } 
      if (isSelected) {
        this.a_lable.setForeground(Color.black);
        this.a_lable.setBackground(sabt_sanad_zemanat.this.abi_brith);
        sabt_sanad_zemanat.this.rowno = row;
        if (hasFocus) {
          sabt_sanad_zemanat.this.colno = column;
          this.a_lable.setForeground(Color.black);
          this.a_lable.setBackground(Color.orange);
        } 
      } else {
        this.a_lable.setForeground(Color.white);
        this.a_lable.setBackground(sabt_sanad_zemanat.this.abi);
      } 
      return this.a_lable;
    }
  }
  
  /**
   * Mode 1 posting. Each ticked row adds four articles under the document number snno. mab_pish is
   * debited to zem_code and credited to bank_code, then mablagh is debited to tarkhis_code and
   * credited to zem_code. The row then gets vaziat_cod 2 and sanad_pish = snno, which moves it
   * from the mode 1 list into the lists of modes 2 to 6.
   */
  void sabt_sanad_jaryan() {
    QueryDataSet qds_asnad = new QueryDataSet();
    // Loads the rows matching this filter; each new article is inserted after last() and all of
    // them are saved together by saveChanges.
    pub_var.query(qds_asnad, "select mab_bes ,mab_bed ,sharh ,hesabno ,hes_name ,kol_name ,moin_name ,taf_name ,sanadno ,tarykh ,articlno  from asnad  where sanadno=99999 ");
    qds_asnad.open();
    qds_asnad.setRowId("sanadno", true);
    // Article numbers continue across all ticked rows. Two ticked rows get articles 1 to 4 and 5
    // to 8, all under the same snno.
    float ar = 1.0F;
    int no_of_tik = 0;
    String tsh = "";
    // One document number from def_sanadno covers the whole batch.
    int snno = (new def_sanad_fact_check_no()).def_sanadno();
    boolean sw = true;
    this.queryDataSet1.first();
    String s = "";
    while (sw) {
      if (this.queryDataSet1.getString("tagir").trim().length() != 0) {
        no_of_tik++;
        // Each description goes through pub_var.fit_to_100 before it is stored in sharh.
        tsh = (new StringBuffer("پيش پرداخت ضمانت نامه شماره ")).append(this.queryDataSet1.getString("zem_no").trim()).append(" ").append("سررسيد").append(" ").append("(").append(this.queryDataSet1.getString("sarresid")).append(")").toString();
        tsh = pub_var.fit_to_100(tsh);
        qds_asnad.last();
        qds_asnad.insertRow(false);
        qds_asnad.setBigDecimal("mab_bes", BigDecimal.valueOf(0L));
        qds_asnad.setBigDecimal("mab_bed", this.queryDataSet1.getBigDecimal("mab_pish"));
        qds_asnad.setString("hesabno", this.queryDataSet1.getString("zem_code"));
        qds_asnad.setString("hes_name", this.queryDataSet1.getString("zem_name"));
        // pub_var.kol_nam, moin_nam and taf_nam are read right after cod_to_name receives this
        // article's code, so the call has to stay before the three reads.
        this.cp.cod_to_name(this.queryDataSet1.getString("zem_code"));
        qds_asnad.setString("kol_name", pub_var.kol_nam);
        qds_asnad.setString("moin_name", pub_var.moin_nam);
        qds_asnad.setString("taf_name", pub_var.taf_nam);
        qds_asnad.setInt("sanadno", snno);
        qds_asnad.setFloat("articlno", ar);
        // The article date is the first ten characters of pub_var.date_roz.
        qds_asnad.setString("tarykh", substr(pub_var.date_roz, 1, 10));
        qds_asnad.setString("sharh", tsh);
        ar++;
        tsh = (new StringBuffer("پيش پرداخت ضمانت نامه شماره ")).append(this.queryDataSet1.getString("zem_no").trim()).append(" ").append("سررسيد").append(" ").append("(").append(this.queryDataSet1.getString("sarresid")).append(")").toString();
        tsh = pub_var.fit_to_100(tsh);
        qds_asnad.last();
        qds_asnad.insertRow(false);
        qds_asnad.setBigDecimal("mab_bed", BigDecimal.valueOf(0L));
        qds_asnad.setBigDecimal("mab_bes", this.queryDataSet1.getBigDecimal("mab_pish"));
        qds_asnad.setString("hesabno", this.queryDataSet1.getString("bank_code"));
        qds_asnad.setString("hes_name", this.queryDataSet1.getString("bank_name"));
        this.cp.cod_to_name(this.queryDataSet1.getString("bank_code"));
        qds_asnad.setString("kol_name", pub_var.kol_nam);
        qds_asnad.setString("moin_name", pub_var.moin_nam);
        qds_asnad.setString("taf_name", pub_var.taf_nam);
        qds_asnad.setInt("sanadno", snno);
        qds_asnad.setFloat("articlno", ar);
        qds_asnad.setString("tarykh", substr(pub_var.date_roz, 1, 10));
        qds_asnad.setString("sharh", tsh);
        ar++;
        tsh = (new StringBuffer("ضمانت نامه شماره ")).append(this.queryDataSet1.getString("zem_no").trim()).append(" ").append("جهت").append(" ").append(this.queryDataSet1.getString("kala_name").trim()).append(" ").append("سررسيد").append("(").append(this.queryDataSet1.getString("sarresid")).append(")").toString();
        tsh = pub_var.fit_to_100(tsh);
        qds_asnad.last();
        qds_asnad.insertRow(false);
        qds_asnad.setBigDecimal("mab_bes", BigDecimal.valueOf(0L));
        qds_asnad.setBigDecimal("mab_bed", this.queryDataSet1.getBigDecimal("mablagh"));
        qds_asnad.setString("hesabno", this.queryDataSet1.getString("tarkhis_code"));
        qds_asnad.setString("hes_name", this.queryDataSet1.getString("tarkhis_name"));
        this.cp.cod_to_name(this.queryDataSet1.getString("tarkhis_code"));
        qds_asnad.setString("kol_name", pub_var.kol_nam);
        qds_asnad.setString("moin_name", pub_var.moin_nam);
        qds_asnad.setString("taf_name", pub_var.taf_nam);
        qds_asnad.setInt("sanadno", snno);
        qds_asnad.setFloat("articlno", ar);
        qds_asnad.setString("tarykh", substr(pub_var.date_roz, 1, 10));
        qds_asnad.setString("sharh", tsh);
        ar++;
        tsh = (new StringBuffer(String.valueOf(this.queryDataSet1.getString("kala_name").trim()))).append(" ").append("به").append(" ").append(this.queryDataSet1.getString("tarkhis_name").trim()).toString();
        tsh = pub_var.fit_to_100(tsh);
        qds_asnad.last();
        qds_asnad.insertRow(false);
        qds_asnad.setBigDecimal("mab_bed", BigDecimal.valueOf(0L));
        qds_asnad.setBigDecimal("mab_bes", this.queryDataSet1.getBigDecimal("mablagh"));
        qds_asnad.setString("hesabno", this.queryDataSet1.getString("zem_code"));
        qds_asnad.setString("hes_name", this.queryDataSet1.getString("zem_name"));
        this.cp.cod_to_name(this.queryDataSet1.getString("zem_code"));
        qds_asnad.setString("kol_name", pub_var.kol_nam);
        qds_asnad.setString("moin_name", pub_var.moin_nam);
        qds_asnad.setString("taf_name", pub_var.taf_nam);
        qds_asnad.setInt("sanadno", snno);
        qds_asnad.setFloat("articlno", ar);
        qds_asnad.setString("tarykh", substr(pub_var.date_roz, 1, 10));
        qds_asnad.setString("sharh", tsh);
        ar++;
        // Status columns are set only in the zemanat dataset. They reach the database when
        // exit_proc calls saveChanges after this method returns.
        this.queryDataSet1.setInt("vaziat_cod", 2);
        this.queryDataSet1.setString("vaziat", "درجريان پرداخت");
        this.queryDataSet1.setInt("sanad_pish", snno);
      } 
      sw = this.queryDataSet1.next();
    } 
    // The document number is shown once qds_asnad is saved.
    qds_asnad.saveChanges();
    JOptionPane.showMessageDialog(null, (new StringBuffer("سند شماره(")).append(snno).append(")").append("\u062b\u0628\u062a \u06af\u0631\u062f\u06cc\u062f").toString());
    qds_asnad.close();
  }
  
  /**
   * Mode 2 posting. Each ticked row adds two articles: mab1 debited to kala_code and credited to
   * bank_code. Both are dated with the row's own tarykh1, not date_roz.
   */
  void sabt_sanad_tamdid() {
    QueryDataSet qds_asnad = new QueryDataSet();
    pub_var.query(qds_asnad, "select mab_bes ,mab_bed ,sharh ,hesabno ,hes_name ,kol_name ,moin_name ,taf_name ,sanadno ,tarykh ,articlno  from asnad  where sanadno=99999 ");
    qds_asnad.open();
    qds_asnad.setRowId("sanadno", true);
    // Numbering runs on across rows, so three ticked rows produce articles 1 to 6.
    float ar = 1.0F;
    int no_of_tik = 0;
    String tsh = "";
    int snno = (new def_sanad_fact_check_no()).def_sanadno();
    boolean sw = true;
    this.queryDataSet1.first();
    String s = "";
    while (sw) {
      if (this.queryDataSet1.getString("tagir").trim().length() != 0) {
        no_of_tik++;
        tsh = (new StringBuffer("كارمزد تمديد ضمانت نامه شماره ")).append(this.queryDataSet1.getString("zem_no").trim()).append(" ").append("سررسيد").append(" ").append("(").append(this.queryDataSet1.getString("sarresid")).append(")").toString();
        tsh = pub_var.fit_to_100(tsh);
        qds_asnad.last();
        qds_asnad.insertRow(false);
        qds_asnad.setBigDecimal("mab_bes", BigDecimal.valueOf(0L));
        qds_asnad.setBigDecimal("mab_bed", this.queryDataSet1.getBigDecimal("mab1"));
        qds_asnad.setString("hesabno", this.queryDataSet1.getString("kala_code"));
        qds_asnad.setString("hes_name", this.queryDataSet1.getString("kala_name"));
        this.cp.cod_to_name(this.queryDataSet1.getString("kala_code"));
        qds_asnad.setString("kol_name", pub_var.kol_nam);
        qds_asnad.setString("moin_name", pub_var.moin_nam);
        qds_asnad.setString("taf_name", pub_var.taf_nam);
        qds_asnad.setInt("sanadno", snno);
        qds_asnad.setFloat("articlno", ar);
        qds_asnad.setString("tarykh", this.queryDataSet1.getString("tarykh1"));
        qds_asnad.setString("sharh", tsh);
        ar++;
        tsh = (new StringBuffer("كارمزد تمديد ضمانت نامه شماره ")).append(this.queryDataSet1.getString("zem_no").trim()).append(" ").append("سررسيد").append(" ").append("(").append(this.queryDataSet1.getString("sarresid")).append(")").toString();
        tsh = pub_var.fit_to_100(tsh);
        qds_asnad.last();
        qds_asnad.insertRow(false);
        qds_asnad.setBigDecimal("mab_bed", BigDecimal.valueOf(0L));
        qds_asnad.setBigDecimal("mab_bes", this.queryDataSet1.getBigDecimal("mab1"));
        qds_asnad.setString("hesabno", this.queryDataSet1.getString("bank_code"));
        qds_asnad.setString("hes_name", this.queryDataSet1.getString("bank_name"));
        this.cp.cod_to_name(this.queryDataSet1.getString("bank_code"));
        qds_asnad.setString("kol_name", pub_var.kol_nam);
        qds_asnad.setString("moin_name", pub_var.moin_nam);
        qds_asnad.setString("taf_name", pub_var.taf_nam);
        qds_asnad.setInt("sanadno", snno);
        qds_asnad.setFloat("articlno", ar);
        qds_asnad.setString("tarykh", this.queryDataSet1.getString("tarykh1"));
        qds_asnad.setString("sharh", tsh);
        ar++;
        this.queryDataSet1.setInt("vaziat_cod", 2);
        this.queryDataSet1.setString("vaziat", "درجريان پرداخت");
        // Filling sanad_tam takes the row out of the mode 2 list; vaziat_cod stays 2, so modes 3
        // to 6 can still list it.
        this.queryDataSet1.setInt("sanad_tam", snno);
      } 
      sw = this.queryDataSet1.next();
    } 
    // The articles are saved here, before exit_proc saves the zemanat updates, so asnad is written
    // first.
    qds_asnad.saveChanges();
    JOptionPane.showMessageDialog(null, (new StringBuffer("سند شماره(")).append(snno).append(")").append("\u062b\u0628\u062a \u06af\u0631\u062f\u06cc\u062f").toString());
    qds_asnad.close();
  }
  
  /**
   * Mode 3 posting. Each ticked row adds four articles, each for safte + tambr + karmozd; for
   * example, 100 + 20 + 30 gives 150. The order is debit kala_code, credit zem_code, debit
   * zem_code, credit bank_code. All four share the one description built at the start of the row.
   */
  void sabt_sanad_hazine() {
    QueryDataSet qds_asnad = new QueryDataSet();
    pub_var.query(qds_asnad, "select mab_bes ,mab_bed ,sharh ,hesabno ,hes_name ,kol_name ,moin_name ,taf_name ,sanadno ,tarykh ,articlno  from asnad  where sanadno=99999 ");
    qds_asnad.open();
    qds_asnad.setRowId("sanadno", true);
    float ar = 1.0F;
    int no_of_tik = 0;
    String tsh = "";
    int snno = (new def_sanad_fact_check_no()).def_sanadno();
    boolean sw = true;
    this.queryDataSet1.first();
    String s = "";
    while (sw) {
      if (this.queryDataSet1.getString("tagir").trim().length() != 0) {
        no_of_tik++;
        tsh = (new StringBuffer("هزينه ضمانت نامه شماره ")).append(this.queryDataSet1.getString("zem_no").trim()).append(" ").append("سررسيد").append(" ").append("(").append(this.queryDataSet1.getString("sarresid")).append(")").toString();
        tsh = pub_var.fit_to_100(tsh);
        qds_asnad.last();
        qds_asnad.insertRow(false);
        qds_asnad.setBigDecimal("mab_bes", BigDecimal.valueOf(0L));
        // The sum is recomputed from the same row for each article, so all four carry the same
        // amount.
        qds_asnad.setBigDecimal("mab_bed", this.queryDataSet1.getBigDecimal("safte").add(this.queryDataSet1.getBigDecimal("tambr").add(this.queryDataSet1.getBigDecimal("karmozd"))));
        qds_asnad.setString("hesabno", this.queryDataSet1.getString("kala_code"));
        qds_asnad.setString("hes_name", this.queryDataSet1.getString("kala_name"));
        this.cp.cod_to_name(this.queryDataSet1.getString("kala_code"));
        qds_asnad.setString("kol_name", pub_var.kol_nam);
        qds_asnad.setString("moin_name", pub_var.moin_nam);
        qds_asnad.setString("taf_name", pub_var.taf_nam);
        qds_asnad.setInt("sanadno", snno);
        qds_asnad.setFloat("articlno", ar);
        qds_asnad.setString("tarykh", substr(pub_var.date_roz, 1, 10));
        qds_asnad.setString("sharh", tsh);
        ar++;
        qds_asnad.last();
        qds_asnad.insertRow(false);
        qds_asnad.setBigDecimal("mab_bed", BigDecimal.valueOf(0L));
        qds_asnad.setBigDecimal("mab_bes", this.queryDataSet1.getBigDecimal("safte").add(this.queryDataSet1.getBigDecimal("tambr").add(this.queryDataSet1.getBigDecimal("karmozd"))));
        qds_asnad.setString("hesabno", this.queryDataSet1.getString("zem_code"));
        qds_asnad.setString("hes_name", this.queryDataSet1.getString("zem_name"));
        this.cp.cod_to_name(this.queryDataSet1.getString("zem_code"));
        qds_asnad.setString("kol_name", pub_var.kol_nam);
        qds_asnad.setString("moin_name", pub_var.moin_nam);
        qds_asnad.setString("taf_name", pub_var.taf_nam);
        qds_asnad.setInt("sanadno", snno);
        qds_asnad.setFloat("articlno", ar);
        qds_asnad.setString("tarykh", substr(pub_var.date_roz, 1, 10));
        qds_asnad.setString("sharh", tsh);
        ar++;
        qds_asnad.last();
        qds_asnad.insertRow(false);
        qds_asnad.setBigDecimal("mab_bes", BigDecimal.valueOf(0L));
        qds_asnad.setBigDecimal("mab_bed", this.queryDataSet1.getBigDecimal("safte").add(this.queryDataSet1.getBigDecimal("tambr").add(this.queryDataSet1.getBigDecimal("karmozd"))));
        qds_asnad.setString("hesabno", this.queryDataSet1.getString("zem_code"));
        qds_asnad.setString("hes_name", this.queryDataSet1.getString("zem_name"));
        this.cp.cod_to_name(this.queryDataSet1.getString("zem_code"));
        qds_asnad.setString("kol_name", pub_var.kol_nam);
        qds_asnad.setString("moin_name", pub_var.moin_nam);
        qds_asnad.setString("taf_name", pub_var.taf_nam);
        qds_asnad.setInt("sanadno", snno);
        qds_asnad.setFloat("articlno", ar);
        qds_asnad.setString("tarykh", substr(pub_var.date_roz, 1, 10));
        qds_asnad.setString("sharh", tsh);
        ar++;
        qds_asnad.last();
        qds_asnad.insertRow(false);
        qds_asnad.setBigDecimal("mab_bed", BigDecimal.valueOf(0L));
        qds_asnad.setBigDecimal("mab_bes", this.queryDataSet1.getBigDecimal("safte").add(this.queryDataSet1.getBigDecimal("tambr").add(this.queryDataSet1.getBigDecimal("karmozd"))));
        qds_asnad.setString("hesabno", this.queryDataSet1.getString("bank_code"));
        qds_asnad.setString("hes_name", this.queryDataSet1.getString("bank_name"));
        this.cp.cod_to_name(this.queryDataSet1.getString("bank_code"));
        qds_asnad.setString("kol_name", pub_var.kol_nam);
        qds_asnad.setString("moin_name", pub_var.moin_nam);
        qds_asnad.setString("taf_name", pub_var.taf_nam);
        qds_asnad.setInt("sanadno", snno);
        qds_asnad.setFloat("articlno", ar);
        qds_asnad.setString("tarykh", substr(pub_var.date_roz, 1, 10));
        qds_asnad.setString("sharh", tsh);
        ar++;
        this.queryDataSet1.setInt("vaziat_cod", 2);
        this.queryDataSet1.setString("vaziat", "درجريان پرداخت");
        // Filling sanad_haz removes the row from the mode 3 list only.
        this.queryDataSet1.setInt("sanad_haz", snno);
      } 
      sw = this.queryDataSet1.next();
    } 
    qds_asnad.saveChanges();
    JOptionPane.showMessageDialog(null, (new StringBuffer("سند شماره(")).append(snno).append(")").append("\u062b\u0628\u062a \u06af\u0631\u062f\u06cc\u062f").toString());
    qds_asnad.close();
  }
  
  /**
   * Mode 4 posting. Each ticked row adds two articles: mab_jarime debited to kala_code and
   * credited to bank_code, dated from date_roz.
   */
  void sabt_sanad_jarime() {
    QueryDataSet qds_asnad = new QueryDataSet();
    pub_var.query(qds_asnad, "select mab_bes ,mab_bed ,sharh ,hesabno ,hes_name ,kol_name ,moin_name ,taf_name ,sanadno ,tarykh ,articlno  from asnad  where sanadno=99999 ");
    qds_asnad.open();
    qds_asnad.setRowId("sanadno", true);
    float ar = 1.0F;
    int no_of_tik = 0;
    String tsh = "";
    int snno = (new def_sanad_fact_check_no()).def_sanadno();
    boolean sw = true;
    this.queryDataSet1.first();
    String s = "";
    while (sw) {
      if (this.queryDataSet1.getString("tagir").trim().length() != 0) {
        no_of_tik++;
        tsh = (new StringBuffer("جريمه ضمانت نامه شماره ")).append(this.queryDataSet1.getString("zem_no").trim()).append(" ").append("سررسيد").append(" ").append("(").append(this.queryDataSet1.getString("sarresid")).append(")").toString();
        tsh = pub_var.fit_to_100(tsh);
        qds_asnad.last();
        qds_asnad.insertRow(false);
        qds_asnad.setBigDecimal("mab_bes", BigDecimal.valueOf(0L));
        qds_asnad.setBigDecimal("mab_bed", this.queryDataSet1.getBigDecimal("mab_jarime"));
        qds_asnad.setString("hesabno", this.queryDataSet1.getString("kala_code"));
        qds_asnad.setString("hes_name", this.queryDataSet1.getString("kala_name"));
        this.cp.cod_to_name(this.queryDataSet1.getString("kala_code"));
        qds_asnad.setString("kol_name", pub_var.kol_nam);
        qds_asnad.setString("moin_name", pub_var.moin_nam);
        qds_asnad.setString("taf_name", pub_var.taf_nam);
        qds_asnad.setInt("sanadno", snno);
        qds_asnad.setFloat("articlno", ar);
        qds_asnad.setString("tarykh", substr(pub_var.date_roz, 1, 10));
        qds_asnad.setString("sharh", tsh);
        ar++;
        tsh = (new StringBuffer("جريمه ضمانت نامه شماره ")).append(this.queryDataSet1.getString("zem_no").trim()).append(" ").append("سررسيد").append(" ").append("(").append(this.queryDataSet1.getString("sarresid")).append(")").toString();
        tsh = pub_var.fit_to_100(tsh);
        qds_asnad.last();
        qds_asnad.insertRow(false);
        qds_asnad.setBigDecimal("mab_bed", BigDecimal.valueOf(0L));
        qds_asnad.setBigDecimal("mab_bes", this.queryDataSet1.getBigDecimal("mab_jarime"));
        qds_asnad.setString("hesabno", this.queryDataSet1.getString("bank_code"));
        qds_asnad.setString("hes_name", this.queryDataSet1.getString("bank_name"));
        this.cp.cod_to_name(this.queryDataSet1.getString("bank_code"));
        qds_asnad.setString("kol_name", pub_var.kol_nam);
        qds_asnad.setString("moin_name", pub_var.moin_nam);
        qds_asnad.setString("taf_name", pub_var.taf_nam);
        qds_asnad.setInt("sanadno", snno);
        qds_asnad.setFloat("articlno", ar);
        qds_asnad.setString("tarykh", substr(pub_var.date_roz, 1, 10));
        qds_asnad.setString("sharh", tsh);
        ar++;
        this.queryDataSet1.setInt("vaziat_cod", 2);
        this.queryDataSet1.setString("vaziat", "درجريان پرداخت");
        // Filling sanad_jar removes the row from the mode 4 list only.
        this.queryDataSet1.setInt("sanad_jar", snno);
      } 
      sw = this.queryDataSet1.next();
    } 
    qds_asnad.saveChanges();
    JOptionPane.showMessageDialog(null, (new StringBuffer("سند شماره(")).append(snno).append(")").append("\u062b\u0628\u062a \u06af\u0631\u062f\u06cc\u062f").toString());
    qds_asnad.close();
  }
  
  /**
   * Mode 5 posting. Each ticked row adds three articles, each with its own description: mab_tasv
   * debited to zem_code, mablagh credited to bank_code, and mab_pish debited to bank_code. The
   * Insert rule for this mode only ticks rows with a non-zero mab_tasv.
   */
  void sabt_sanad_tasvie() {
    QueryDataSet qds_asnad = new QueryDataSet();
    pub_var.query(qds_asnad, "select mab_bes ,mab_bed ,sharh ,hesabno ,hes_name ,kol_name ,moin_name ,taf_name ,sanadno ,tarykh ,articlno  from asnad  where sanadno=99999 ");
    qds_asnad.open();
    qds_asnad.setRowId("sanadno", true);
    float ar = 1.0F;
    int no_of_tik = 0;
    String tsh = "";
    int snno = (new def_sanad_fact_check_no()).def_sanadno();
    boolean sw = true;
    this.queryDataSet1.first();
    String s = "";
    while (sw) {
      if (this.queryDataSet1.getString("tagir").trim().length() != 0) {
        no_of_tik++;
        // Unlike the other modes, this description names the bank rather than the guarantee
        // number.
        tsh = (new StringBuffer("برداشت از ")).append(this.queryDataSet1.getString("bank_name").trim()).append(" ").append("بابت تسويه").toString();
        tsh = pub_var.fit_to_100(tsh);
        qds_asnad.last();
        qds_asnad.insertRow(false);
        qds_asnad.setBigDecimal("mab_bes", BigDecimal.valueOf(0L));
        qds_asnad.setBigDecimal("mab_bed", this.queryDataSet1.getBigDecimal("mab_tasv"));
        qds_asnad.setString("hesabno", this.queryDataSet1.getString("zem_code"));
        qds_asnad.setString("hes_name", this.queryDataSet1.getString("zem_name"));
        this.cp.cod_to_name(this.queryDataSet1.getString("zem_code"));
        qds_asnad.setString("kol_name", pub_var.kol_nam);
        qds_asnad.setString("moin_name", pub_var.moin_nam);
        qds_asnad.setString("taf_name", pub_var.taf_nam);
        qds_asnad.setInt("sanadno", snno);
        qds_asnad.setFloat("articlno", ar);
        qds_asnad.setString("tarykh", substr(pub_var.date_roz, 1, 10));
        qds_asnad.setString("sharh", tsh);
        ar++;
        tsh = (new StringBuffer("بابت واريز وجه حواله ضمانت شماره ")).append(this.queryDataSet1.getString("zem_no").trim()).toString();
        tsh = pub_var.fit_to_100(tsh);
        qds_asnad.last();
        qds_asnad.insertRow(false);
        qds_asnad.setBigDecimal("mab_bed", BigDecimal.valueOf(0L));
        qds_asnad.setBigDecimal("mab_bes", this.queryDataSet1.getBigDecimal("mablagh"));
        qds_asnad.setString("hesabno", this.queryDataSet1.getString("bank_code"));
        qds_asnad.setString("hes_name", this.queryDataSet1.getString("bank_name"));
        this.cp.cod_to_name(this.queryDataSet1.getString("bank_code"));
        qds_asnad.setString("kol_name", pub_var.kol_nam);
        qds_asnad.setString("moin_name", pub_var.moin_nam);
        qds_asnad.setString("taf_name", pub_var.taf_nam);
        qds_asnad.setInt("sanadno", snno);
        qds_asnad.setFloat("articlno", ar);
        qds_asnad.setString("tarykh", substr(pub_var.date_roz, 1, 10));
        qds_asnad.setString("sharh", tsh);
        ar++;
        tsh = (new StringBuffer("بابت واريز درصد پيش پرداخت ضمانت شماره ")).append(this.queryDataSet1.getString("zem_no").trim()).toString();
        tsh = pub_var.fit_to_100(tsh);
        qds_asnad.last();
        qds_asnad.insertRow(false);
        qds_asnad.setBigDecimal("mab_bes", BigDecimal.valueOf(0L));
        qds_asnad.setBigDecimal("mab_bed", this.queryDataSet1.getBigDecimal("mab_pish"));
        qds_asnad.setString("hesabno", this.queryDataSet1.getString("bank_code"));
        qds_asnad.setString("hes_name", this.queryDataSet1.getString("bank_name"));
        this.cp.cod_to_name(this.queryDataSet1.getString("bank_code"));
        qds_asnad.setString("kol_name", pub_var.kol_nam);
        qds_asnad.setString("moin_name", pub_var.moin_nam);
        qds_asnad.setString("taf_name", pub_var.taf_nam);
        qds_asnad.setInt("sanadno", snno);
        qds_asnad.setFloat("articlno", ar);
        qds_asnad.setString("tarykh", substr(pub_var.date_roz, 1, 10));
        qds_asnad.setString("sharh", tsh);
        ar++;
        // vaziat_cod 3 matches none of the mode filters, so a settled row leaves every list;
        // sanad_tas also gets snno.
        this.queryDataSet1.setInt("vaziat_cod", 3);
        this.queryDataSet1.setString("vaziat", "پرداخت شد");
        this.queryDataSet1.setInt("sanad_tas", snno);
      } 
      sw = this.queryDataSet1.next();
    } 
    qds_asnad.saveChanges();
    JOptionPane.showMessageDialog(null, (new StringBuffer("سند شماره(")).append(snno).append(")").append("\u062b\u0628\u062a \u06af\u0631\u062f\u06cc\u062f").toString());
    qds_asnad.close();
  }
  
  /**
   * Mode 6 posting. It uses the same four accounts and amounts as mode 1, with debit and credit
   * swapped. mab_pish is credited to zem_code and debited to bank_code, and mablagh is credited to
   * tarkhis_code and debited to zem_code.
   */
  void sabt_sanad_ebtal() {
    QueryDataSet qds_asnad = new QueryDataSet();
    pub_var.query(qds_asnad, "select mab_bes ,mab_bed ,sharh ,hesabno ,hes_name ,kol_name ,moin_name ,taf_name ,sanadno ,tarykh ,articlno  from asnad  where sanadno=99999 ");
    qds_asnad.open();
    qds_asnad.setRowId("sanadno", true);
    float ar = 1.0F;
    int no_of_tik = 0;
    String tsh = "";
    int snno = (new def_sanad_fact_check_no()).def_sanadno();
    boolean sw = true;
    this.queryDataSet1.first();
    String s = "";
    while (sw) {
      if (this.queryDataSet1.getString("tagir").trim().length() != 0) {
        no_of_tik++;
        tsh = (new StringBuffer("ابطال پيش پرداخت ضمانت نامه شماره ")).append(this.queryDataSet1.getString("zem_no").trim()).append(" ").append("سررسيد").append(" ").append("(").append(this.queryDataSet1.getString("sarresid")).append(")").toString();
        tsh = pub_var.fit_to_100(tsh);
        qds_asnad.last();
        qds_asnad.insertRow(false);
        qds_asnad.setBigDecimal("mab_bed", BigDecimal.valueOf(0L));
        qds_asnad.setBigDecimal("mab_bes", this.queryDataSet1.getBigDecimal("mab_pish"));
        qds_asnad.setString("hesabno", this.queryDataSet1.getString("zem_code"));
        qds_asnad.setString("hes_name", this.queryDataSet1.getString("zem_name"));
        this.cp.cod_to_name(this.queryDataSet1.getString("zem_code"));
        qds_asnad.setString("kol_name", pub_var.kol_nam);
        qds_asnad.setString("moin_name", pub_var.moin_nam);
        qds_asnad.setString("taf_name", pub_var.taf_nam);
        qds_asnad.setInt("sanadno", snno);
        qds_asnad.setFloat("articlno", ar);
        qds_asnad.setString("tarykh", substr(pub_var.date_roz, 1, 10));
        qds_asnad.setString("sharh", tsh);
        ar++;
        tsh = (new StringBuffer("ابطال پيش پرداخت ضمانت نامه شماره ")).append(this.queryDataSet1.getString("zem_no").trim()).append(" ").append("سررسيد").append(" ").append("(").append(this.queryDataSet1.getString("sarresid")).append(")").toString();
        tsh = pub_var.fit_to_100(tsh);
        qds_asnad.last();
        qds_asnad.insertRow(false);
        qds_asnad.setBigDecimal("mab_bes", BigDecimal.valueOf(0L));
        qds_asnad.setBigDecimal("mab_bed", this.queryDataSet1.getBigDecimal("mab_pish"));
        qds_asnad.setString("hesabno", this.queryDataSet1.getString("bank_code"));
        qds_asnad.setString("hes_name", this.queryDataSet1.getString("bank_name"));
        this.cp.cod_to_name(this.queryDataSet1.getString("bank_code"));
        qds_asnad.setString("kol_name", pub_var.kol_nam);
        qds_asnad.setString("moin_name", pub_var.moin_nam);
        qds_asnad.setString("taf_name", pub_var.taf_nam);
        qds_asnad.setInt("sanadno", snno);
        qds_asnad.setFloat("articlno", ar);
        qds_asnad.setString("tarykh", substr(pub_var.date_roz, 1, 10));
        qds_asnad.setString("sharh", tsh);
        ar++;
        tsh = (new StringBuffer("ابطال ضمانت نامه شماره ")).append(this.queryDataSet1.getString("zem_no").trim()).append(" ").append("جهت").append(" ").append(this.queryDataSet1.getString("kala_name").trim()).append(" ").append("سررسيد").append("(").append(this.queryDataSet1.getString("sarresid")).append(")").toString();
        tsh = pub_var.fit_to_100(tsh);
        qds_asnad.last();
        qds_asnad.insertRow(false);
        qds_asnad.setBigDecimal("mab_bed", BigDecimal.valueOf(0L));
        qds_asnad.setBigDecimal("mab_bes", this.queryDataSet1.getBigDecimal("mablagh"));
        qds_asnad.setString("hesabno", this.queryDataSet1.getString("tarkhis_code"));
        qds_asnad.setString("hes_name", this.queryDataSet1.getString("tarkhis_name"));
        this.cp.cod_to_name(this.queryDataSet1.getString("tarkhis_code"));
        qds_asnad.setString("kol_name", pub_var.kol_nam);
        qds_asnad.setString("moin_name", pub_var.moin_nam);
        qds_asnad.setString("taf_name", pub_var.taf_nam);
        qds_asnad.setInt("sanadno", snno);
        qds_asnad.setFloat("articlno", ar);
        qds_asnad.setString("tarykh", substr(pub_var.date_roz, 1, 10));
        qds_asnad.setString("sharh", tsh);
        ar++;
        tsh = (new StringBuffer("ابطال    ")).append(this.queryDataSet1.getString("kala_name").trim()).append(" ").append("به").append(" ").append(this.queryDataSet1.getString("tarkhis_name").trim()).toString();
        tsh = pub_var.fit_to_100(tsh);
        qds_asnad.last();
        qds_asnad.insertRow(false);
        qds_asnad.setBigDecimal("mab_bes", BigDecimal.valueOf(0L));
        qds_asnad.setBigDecimal("mab_bed", this.queryDataSet1.getBigDecimal("mablagh"));
        qds_asnad.setString("hesabno", this.queryDataSet1.getString("zem_code"));
        qds_asnad.setString("hes_name", this.queryDataSet1.getString("zem_name"));
        this.cp.cod_to_name(this.queryDataSet1.getString("zem_code"));
        qds_asnad.setString("kol_name", pub_var.kol_nam);
        qds_asnad.setString("moin_name", pub_var.moin_nam);
        qds_asnad.setString("taf_name", pub_var.taf_nam);
        qds_asnad.setInt("sanadno", snno);
        qds_asnad.setFloat("articlno", ar);
        qds_asnad.setString("tarykh", substr(pub_var.date_roz, 1, 10));
        qds_asnad.setString("sharh", tsh);
        ar++;
        // vaziat_cod 4 matches none of the mode filters. The document number goes into sanad_tas,
        // the same column mode 5 fills.
        this.queryDataSet1.setInt("vaziat_cod", 4);
        this.queryDataSet1.setString("vaziat", "ابطال گرديد");
        this.queryDataSet1.setInt("sanad_tas", snno);
      } 
      sw = this.queryDataSet1.next();
    } 
    qds_asnad.saveChanges();
    JOptionPane.showMessageDialog(null, (new StringBuffer("سند شماره(")).append(snno).append(")").append("\u062b\u0628\u062a \u06af\u0631\u062f\u06cc\u062f").toString());
    qds_asnad.close();
  }
}
