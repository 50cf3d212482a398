/*
 * Shows pardakht rows in a JdbTable and lets the user tick rows with Insert or F6 and untick them
 * with Delete, while tot_mab shows the sum of mablagh over the ticked rows. The rows are chosen by
 * a vaziat_cod that depends on the mode passed as kodom, narrowed to one bank_code when one is
 * given. Escape or closing the window runs exit_proc, which asks for a document date, asks for
 * confirmation in modes 2 and 3, and calls sabt_sanad_sade, sabt_sanad_vosol or sabt_sanad_ebtal.
 * Each of these appends two asnad rows per ticked row under one new sanadno, changes the row's
 * vaziat_cod, and saves both datasets in one call. The key handlers, the searches and the posting
 * loops all move the single cursor of queryDataSet1, and the four renderers share rowno and colno
 * with the dialog.
 */
package first;

import com.borland.dbswing.CustomColumnsDescriptor;
import com.borland.dbswing.JdbTable;
import com.borland.dbswing.TableScrollPane;
import com.borland.dx.dataset.DataSet;
import com.borland.dx.dataset.SortDescriptor;
import com.borland.dx.sql.dataset.QueryDataSet;
import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import date_tools.code_pars;
import date_tools.def_sanad_fact_check_no;
import date_tools.get_1_date;
import date_tools.get_string;
import date_tools.peigam;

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

public class sabt_sanad_par extends JDialog {
  /**
   * Receives the zero-based row index where go_check_no or go_radif_no left the cursor.
   */
  int rec_no = 0;
  /**
   * Mode copied from kodom. Mode 1 lists vaziat_cod 1 and posts with sabt_sanad_sade, mode 2 lists
   * vaziat_cod 2 and posts with sabt_sanad_vosol, and mode 3 lists vaziat_cod 2 and posts with
   * sabt_sanad_ebtal. Any other value lists vaziat_cod 0, and exit_proc then posts nothing.
   */
  int noe_sanad = 0;
  /**
   * Default-locale formatter that groups the digits of amounts, both in tot_mab and in
   * MablaghRender cells.
   */
  NumberFormat nf = NumberFormat.getInstance();
  Double double_class = new Double(0.0);
  BorderLayout borderLayout1 = new BorderLayout();
  /**
   * Alias of the dialog itself; exit_proc empties its content pane before calling dispose.
   */
  JDialog last_frm = this;
  TableScrollPane tableScrollPane1 = new TableScrollPane();
  JPanel jPanel2 = new JPanel();
  JdbTable jdbTable1 = new JdbTable();
  QueryDataSet queryDataSet1 = new QueryDataSet();
  String ins_code = "";
  String ins_name = "";
  int rowno = 0;
  int colno = 0;
  /**
   * Number of single-row prior or next steps that one PageUp or PageDown press makes on
   * queryDataSet1.
   */
  int line_per_page = 14;
  /**
   * Orange total label in the bottom panel; its text is rebuilt from tot_mablagh after each tick
   * or untick.
   */
  JLabel tot_mab = new JLabel("");
  /**
   * Starts at zero for each dialog. Because sort_table blanks every tike at load, this equals the
   * sum of mablagh over the rows ticked in this dialog: Insert adds to it and Delete subtracts
   * from it.
   */
  BigDecimal tot_mablagh = new BigDecimal(0);
  /**
   * Each column is created with its model index inside jbInit and kept as a field, because the
   * header mouse listener reapplies these same objects.
   */
  TableColumn col_sanad_san;
  TableColumn col_sanad_bank;
  TableColumn col_bank_code;
  TableColumn col_bank_name;
  TableColumn col_pardakht_code;
  TableColumn col_pardakht_name;
  TableColumn col_sh_check;
  TableColumn col_girandeh_code;
  TableColumn col_girandeh_name;
  TableColumn col_sharh;
  TableColumn col_vaziat_cod;
  TableColumn col_vaziat;
  TableColumn col_mablagh;
  TableColumn col_sarresid;
  TableColumn col_sodor;
  TableColumn col_radif;
  TableColumn col_tike;
  /**
   * Background of unselected cells. In all four renderers, abi_brith below colors selected rows
   * and orange marks the focused cell.
   */
  Color abi = new Color(0, 0, 160);
  Color abi_brith = new Color(205, 205, 255);
  int sn_no = 0;
  /**
   * hori is the full screen width and vert is 70 percent of the screen height; jbInit uses both to
   * size and place the bottom panel.
   */
  int hori = 0;
  int vert = 0;
  String tik_code = "";
  String date_san = "";
  /**
   * Optional filter; a blank or whitespace-only value lists rows of all banks.
   */
  String bank_cod = "";

  /**
   * kodom selects the mode stored in noe_sanad, and bank_cod is the optional bank filter. Both are
   * stored before jbInit runs, because jbInit reads them to build the query.
   */
  public sabt_sanad_par(Frame owner, String title, boolean modal, int kodom,String bank_cod) {
    super(owner, title, modal);
    noe_sanad = kodom;
    this.bank_cod=bank_cod;
    // Any exception from jbInit, such as a failing query, is shown in a message box instead of
    // being thrown, so the dialog is still created with whatever parts were built before the
    // failure.
    try {
      jbInit();
      pack();
        }
    catch (Exception exception) {
      JOptionPane.showMessageDialog(null,
                                    exception.getMessage());
    }
  }
  /**
   * The posting methods call cod_to_name on an account code and then read pub_var.kol_nam,
   * moin_nam and taf_nam into the asnad row, so each call must come right before those reads.
   */
  code_pars cp = new code_pars();

  //{{{  JBInit()
  private synchronized void jbInit() throws Exception {
    setCursor(pub_var.hand_cursor);
    tableScrollPane1.getViewport().setBackground(Color.blue.darker().darker());
    jPanel2.setBackground(Color.LIGHT_GRAY);

    // Status filter chosen from noe_sanad. For example, mode 3 gives "vaziat_cod=2", the same rows
    // as mode 2, and mode 5 keeps "vaziat_cod=0".
    String cond = "vaziat_cod=0";
    switch (noe_sanad) {
    case 1:
      cond = "vaziat_cod=1";
      break;
    case 2:
      cond = "vaziat_cod=2";
      break;
    case 3:
      cond = "vaziat_cod=2";
      break;
    default:
      break;
    }
    // Quotes inside the bank code are doubled, so a code O'7 becomes bank_code='O''7' in the SQL
    // literal. The trim is used only for the emptiness test; the code itself is inserted
    // untrimmed.
    if (bank_cod.trim().length()!=0) cond+=" AND bank_code='"+bank_cod.replace("'", "''")+"'";
    // The select order fixes the model indices that the TableColumn objects below refer to: tike
    // is 0, mablagh 1, girandeh_name 2, sh_check 3, and so on up to row_id at 19.
    String sq =
        "select  tike,        mablagh,         girandeh_name,        sh_check ,        bank_name,        sarresid,radif,        sodor,        vaziat_cod,        vaziat,           sharh,            girandeh_code ,        pardakht_code ,pardakht_name,        hesab_no ,        bank_code ,        sanad_san ,sanad_bank ,factdate ,row_id  from pardakht  where " +
        cond;

    // pub_var.query binds the SQL to queryDataSet1 before the table is attached and the dataset is
    // opened.
    pub_var.query(queryDataSet1, sq);
    jdbTable1.setDataSet(queryDataSet1);
    // The dataset must be open before setRowId is called and before sort_table writes to it.
    queryDataSet1.open();
    // row_id (19, hidden), the table's key, finds each edited row when the ticks and statuses are saved.
    queryDataSet1.setRowId("row_id", true);
    // Skipped for an empty result, because the tick-clearing loop in sort_table writes to the
    // first row before it tests next.
    if (queryDataSet1.rowCount()!=0) sort_table();

    jdbTable1.getTableHeader().setFont(pub_var.times_plain20);
    jdbTable1.getTableHeader().setBackground(Color.gray.brighter());
    jdbTable1.setFont(pub_var.times_bold16);
    jdbTable1.setGridColor(Color.white.darker());
    jdbTable1.setBorder(BorderFactory.createLineBorder(Color.cyan, 1));
    jdbTable1.setRowHeight(30);
    jdbTable1.setIntercellSpacing(new Dimension(3, 3));
    jdbTable1.setPopupMenuEnabled(false);
    // Clicking a header sorts the dataset; the header mouse listener further down then restores
    // the column layout.
    jdbTable1.setColumnSortEnabled(true);
    jdbTable1.setForeground(Color.white);
    jdbTable1.setBackground(abi);

    //{{{ col_tike = new TableColumn(0);
	col_tike = new TableColumn(0);
    // The header is the same pub_var.tick string that Insert writes into tike, so ticked cells
    // match the header.
    col_tike.setHeaderValue(pub_var.tick);
    col_tike.setPreferredWidth(25);
//}}}
    //{{{ col_mablagh = new TableColumn(1);
	col_mablagh = new TableColumn(1);
    col_mablagh.setHeaderValue("مبلغ چک");
    col_mablagh.setPreferredWidth(210);
//}}}
    //{{{ col_girandeh_name = new TableColumn(2);
	col_girandeh_name = new TableColumn(2);
    col_girandeh_name.setHeaderValue("گیرنده چک");
    col_girandeh_name.setPreferredWidth(275);
//}}}
    //{{{ col_sh_check = new TableColumn(3);
	col_sh_check = new TableColumn(3);
    col_sh_check.setHeaderValue("شماره چک");
    col_sh_check.setPreferredWidth(150);
//}}}
    //{{{ col_bank_name = new TableColumn(4);
	col_bank_name = new TableColumn(4);
    col_bank_name.setHeaderValue("نام بانک");
    col_bank_name.setPreferredWidth(200);
//}}}
    //{{{ col_sarresid = new TableColumn(5);
	col_sarresid = new TableColumn(5);
    col_sarresid.setHeaderValue("سررسید");
    col_sarresid.setPreferredWidth(130);
//}}}
    //{{{ col_radif = new TableColumn(6);
	col_radif = new TableColumn(6);
    col_radif.setHeaderValue("ردیف");
    col_radif.setPreferredWidth(70);
//}}}
    //{{{ col_sodor = new TableColumn(7);
	col_sodor = new TableColumn(7);
    col_sodor.setHeaderValue("صدور");
    col_sodor.setPreferredWidth(130);
//}}}
    //{{{ col_vaziat_cod = new TableColumn(8);
	col_vaziat_cod = new TableColumn(8);
    // A width of 5 keeps vaziat_cod in the model and in the view while leaving it nearly
    // invisible.
    col_vaziat_cod.setHeaderValue("V");
    col_vaziat_cod.setPreferredWidth(5);
//}}}
    //{{{ col_vaziat = new TableColumn(9);
	col_vaziat = new TableColumn(9);
    col_vaziat.setHeaderValue("وضعیت چک");
    col_vaziat.setPreferredWidth(150);
//}}}
    //{{{ col_sharh = new TableColumn(10);
	col_sharh = new TableColumn(10);
    col_sharh.setHeaderValue("شرح چک");
    col_sharh.setPreferredWidth(560);
//}}}
    //{{{ col_girandeh_code = new TableColumn(11);
	col_girandeh_code = new TableColumn(11);
    col_girandeh_code.setHeaderValue("کد گیرنده چک");
    col_girandeh_code.setPreferredWidth(180);
//}}}
    //{{{ col_pardakht_code = new TableColumn(12);
	col_pardakht_code = new TableColumn(12);
    col_pardakht_code.setHeaderValue("کد اسناد پرداختنی");
    col_pardakht_code.setPreferredWidth(180);
//}}}
    //{{{ col_pardakht_name = new TableColumn(13);
	col_pardakht_name = new TableColumn(13);
    col_pardakht_name.setHeaderValue("اسناد پرداختنی");
    col_pardakht_name.setPreferredWidth(280);
//}}}
    //{{{ col_bank_code = new TableColumn(14);
	col_bank_code = new TableColumn(14);
    col_bank_code.setHeaderValue("کد بانک");
    col_bank_code.setPreferredWidth(180);
//}}}
    //{{{ col_sanad_san = new TableColumn(15);
	col_sanad_san = new TableColumn(15);
    col_sanad_san.setHeaderValue("سند صندوق");
    col_sanad_san.setPreferredWidth(100);
    //}}}
    //{{{ col_sanad_bank = new TableColumn(16);
	col_sanad_bank = new TableColumn(16);
    col_sanad_bank.setHeaderValue("سندوصول");
    col_sanad_bank.setPreferredWidth(100);
//}}}

    //{{{ jdbTable1.setCustomColumns(new CustomColumnsDescriptor(
    jdbTable1.setCustomColumns(new CustomColumnsDescriptor(
	new int[] {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16},
			       new TableColumn[] {col_tike, col_mablagh,
			       col_girandeh_name, col_sh_check, col_bank_name,
			       col_sarresid, col_radif, col_sodor, col_vaziat_cod,
			       col_vaziat, col_sharh, col_girandeh_code,
			       col_pardakht_code, col_pardakht_name, col_bank_code,
			       col_sanad_san, col_sanad_bank}));
    // The descriptor above gives model indices 0 to 16 the 17 columns built here. row_id at 19 is
    // hidden, so it stays in the data for saving but has no visible column.
    jdbTable1.setHiddenColumns(new int[] {19});
//}}}
//{{{*********************************render ************************************************************************
    //{{{ JLabel tik_lable = new JLabel(" ");
	JLabel tik_lable = new JLabel(" ");
    // Each renderer owns one JLabel that it reuses for every cell of its column, so every call
    // must set the text and both colors again. The renderers also write the selected row into
    // rowno and the focused column into colno.
    col_tike.setCellRenderer(new english_render(tik_lable));
//}}}
    //{{{ JLabel vaz_lable = new JLabel(" ");
	JLabel vaz_lable = new JLabel(" ");
    col_vaziat.setCellRenderer(new english_render(vaz_lable));
//}}}

    //{{{ JLabel mab_lable = new JLabel(" ");
	JLabel mab_lable = new JLabel(" ");
    // mablagh values pass through MablaghRender, which parses them as numbers and formats them
    // with nf.
    col_mablagh.setCellRenderer(new MablaghRender(mab_lable));
//}}}
    //{{{ JLabel radif_lable = new JLabel(" ");
	JLabel radif_lable = new JLabel(" ");
    col_radif.setCellRenderer(new AdadRender(radif_lable));
//}}}
    //{{{ JLabel sodor_lable = new JLabel(" ");
	JLabel sodor_lable = new JLabel(" ");
    col_sodor.setCellRenderer(new AdadRender(sodor_lable));
//}}}
    //{{{ JLabel sarres_lable = new JLabel(" ");
	JLabel sarres_lable = new JLabel(" ");
    col_sarresid.setCellRenderer(new AdadRender(sarres_lable));
//}}}
    //{{{ JLabel sh_lable = new JLabel(" ");
	JLabel sh_lable = new JLabel(" ");
    col_sharh.setCellRenderer(new PersianRender(sh_lable));
//}}}
    //{{{ JLabel sader_lable = new JLabel(" ");
	JLabel sader_lable = new JLabel(" ");
    col_girandeh_name.setCellRenderer(new PersianRender(sader_lable));
//}}}
    //{{{ JLabel scod_lable = new JLabel(" ");
	JLabel scod_lable = new JLabel(" ");
    col_girandeh_code.setCellRenderer(new AdadRender(scod_lable));
//}}}
    //{{{ JLabel sharh_lable = new JLabel(" ");
	JLabel sharh_lable = new JLabel(" ");
    // Check numbers also use MablaghRender, so sh_check is shown with digit grouping and its text
    // must parse as a number.
    col_sh_check.setCellRenderer(new MablaghRender(sharh_lable));
//}}}
    //{{{ JLabel dc_lable = new JLabel(" ");
	JLabel dc_lable = new JLabel(" ");
    col_pardakht_code.setCellRenderer(new AdadRender(dc_lable));
//}}}
    //{{{ JLabel dn_lable = new JLabel(" ");
	JLabel dn_lable = new JLabel(" ");
    col_pardakht_name.setCellRenderer(new PersianRender(dn_lable));
//}}}
    //{{{ JLabel bbc_lable = new JLabel(" ");
	JLabel bbc_lable = new JLabel(" ");
    col_bank_code.setCellRenderer(new AdadRender(bbc_lable));
//}}}
    //{{{ JLabel bbn_lable = new JLabel(" ");
	JLabel bbn_lable = new JLabel(" ");
    col_bank_name.setCellRenderer(new PersianRender(bbn_lable));
//}}}
    //{{{ JLabel ss_lable = new JLabel(" ");
	JLabel ss_lable = new JLabel(" ");
    col_sanad_san.setCellRenderer(new AdadRender(ss_lable));
//}}}
    //{{{ JLabel sb_lable = new JLabel(" ");
	JLabel sb_lable = new JLabel(" ");
    col_sanad_bank.setCellRenderer(new AdadRender(sb_lable));
//}}}

//}}}
//{{{*******************************jdbTable1.addKeyListener******************************************************
    jdbTable1.addKeyListener(new KeyAdapter() {
      //{{{  keyPressed(KeyEvent e)
      public void keyPressed(KeyEvent e) {
        // These keys are consumed so that typing in the table cannot start a cell edit; cell
        // values change only through the handlers in the switch below. Consuming a key does not
        // stop the switch, so Enter, F2, F6, F10 and Delete are still handled there.
        if ( (e.getKeyCode() >= KeyEvent.VK_0 && e.getKeyCode() <= KeyEvent.VK_9) ||
            (e.getKeyCode() >= KeyEvent.VK_NUMPAD0 && e.getKeyCode() <= KeyEvent.VK_NUMPAD9) ||
            (e.getKeyCode() >= KeyEvent.VK_A && e.getKeyCode() <= KeyEvent.VK_Z) ||
            (e.getKeyCode() >= KeyEvent.VK_F1 && e.getKeyCode() <= KeyEvent.VK_F12) ||
            e.getKeyCode() == KeyEvent.VK_ENTER ||
            e.getKeyCode() == KeyEvent.VK_BACK_QUOTE || e.getKeyCode() == KeyEvent.VK_MINUS ||
            e.getKeyCode() == KeyEvent.VK_EQUALS ||
            e.getKeyCode() == KeyEvent.VK_BACK_SLASH ||
            e.getKeyCode() == KeyEvent.VK_CLOSE_BRACKET ||
            e.getKeyCode() == KeyEvent.VK_OPEN_BRACKET ||
            e.getKeyCode() == KeyEvent.VK_QUOTE ||
            e.getKeyCode() == KeyEvent.VK_SEMICOLON ||
            e.getKeyCode() == KeyEvent.VK_COMMA || e.getKeyCode() == KeyEvent.
            VK_PERIOD || e.getKeyCode() == KeyEvent.VK_SLASH ||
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
        switch (e.getKeyCode()) {
          //{{{ case KeyEvent.VK_TAB:
          case KeyEvent.VK_TAB:
            // Tab searches by sh_check instead of moving focus between cells.
            e.consume();
            go_check_no();
            break;
            //}}}

            //{{{ case KeyEvent.VK_ENTER:
          case KeyEvent.VK_ENTER:
            e.consume();
            break;
            //}}}

            //{{{ case KeyEvent.VK_ESCAPE:
          case KeyEvent.VK_ESCAPE:
            // Escape goes through exit_proc, the same path as closing the window.
            exit_proc(0);
            break;
            //}}}

          case KeyEvent.VK_SPACE:
            // Space searches by radif instead of acting on the current row.
            e.consume();
            go_radif_no();
            break;

            //{{{ case KeyEvent.VK_PAGE_UP:
          case KeyEvent.VK_PAGE_UP:
            e.consume();
            // Each press makes fourteen single-row moves; for example, PageDown from row 3 asks
            // for fourteen next calls.
            for (int j = 1; j <= line_per_page; j++) {
              queryDataSet1.prior();
            }
            break;
            //}}}

            //{{{case KeyEvent.VK_PAGE_DOWN:
          case KeyEvent.VK_PAGE_DOWN:
            e.consume();
            for (int j = 1; j <= line_per_page; j++) {
              queryDataSet1.next();
            }
            break;
            //}}}

            //{{{ case KeyEvent.VK_END:
          case KeyEvent.VK_END:
            e.consume();
            // The guard keeps an empty dataset from being navigated; Home below uses the same
            // guard.
            if (queryDataSet1.getRowCount() >= 1) {
              queryDataSet1.last();
            }
            break;
            //}}}

            //{{{ case KeyEvent.VK_HOME:
          case KeyEvent.VK_HOME:
            e.consume();
            if (queryDataSet1.getRowCount() >= 1) {
              queryDataSet1.first();
            }
            break;
            //}}}

            //{{{ case KeyEvent.VK_DOWN:
          case KeyEvent.VK_DOWN:
            // getRow is zero-based, so with 10 rows the last one is 9. On the last row, or with no
            // rows, the key is consumed and the table's own Down handling does nothing; otherwise
            // the table moves the selection down one row.
            if (queryDataSet1.getRow() == queryDataSet1.getRowCount() - 1 ||
                queryDataSet1.rowCount() == 0) {
              e.consume();
              break;
            }
            break;
            //}}}

            //{{{ case KeyEvent.VK_F6:
          case KeyEvent.VK_F6:
          // F6 and Insert tick the current row. An unticked row adds its mablagh to
          // tot_mablagh, so a row already ticked is never counted twice. Modes other than 1 to 3
          // leave the row as it is. The cursor then moves down unless it is on the last row,
          // because getRow is zero-based.
          case KeyEvent.VK_INSERT:
            e.consume();
            if (queryDataSet1.rowCount() == 0) {
              break;
            }

            // A tike holding only spaces counts as unticked; sort_table and Delete both write a
            // single space.
            if (queryDataSet1.getString("tike").trim().length() == 0) {
              switch (noe_sanad) {
              case 1:
                tot_mablagh = tot_mablagh.add(queryDataSet1.getBigDecimal(
                    "mablagh"));
                // The BigDecimal total is shown through Double and nf. For example, 1500000 plus
                // 250000.5 gives 1750000.5, displayed as 1,750,000.5 in an English locale.
                tot_mab.setText(nf.format(Double.valueOf(tot_mablagh.toString().
                    trim())));
                queryDataSet1.setString("tike", pub_var.tick);
                break;
              case 2:
                tot_mablagh = tot_mablagh.add(queryDataSet1.getBigDecimal(
                    "mablagh"));
                tot_mab.setText(nf.format(Double.valueOf(tot_mablagh.toString().
                    trim())));
                queryDataSet1.setString("tike", pub_var.tick);
                break;
              case 3:
                tot_mablagh = tot_mablagh.add(queryDataSet1.getBigDecimal(
                    "mablagh"));
                tot_mab.setText(nf.format(Double.valueOf(tot_mablagh.toString().
                    trim())));
                queryDataSet1.setString("tike", pub_var.tick);
                break;
              default:
                break;
              }
            }
            if (queryDataSet1.getRow() == queryDataSet1.getRowCount() - 1) {
              e.consume();
            }
            else {
              queryDataSet1.next();
            }
            // The repaint makes the new tike and the moved selection appear at once.
            tableScrollPane1.repaint();
            break;
            //}}}

            //{{{ case KeyEvent.VK_F2:
          case KeyEvent.VK_F2:
            // F2 is swallowed here so the table does nothing on it; F10 below is handled the same
            // way.
            e.consume();
            break;
            //}}}

            //{{{ case KeyEvent.VK_F10:
          case KeyEvent.VK_F10:
            e.consume();
            break;
            //}}}

            //{{{ case 127:  ( Delet Button) toli tike
          case KeyEvent.VK_DELETE:
            // Delete subtracts mablagh only when the row was ticked, then clears the tick in
            // every case. This keeps tot_mablagh equal to the sum of mablagh over ticked rows.
            e.consume();
            if (queryDataSet1.rowCount() == 0) {
              break;
            }

            if (queryDataSet1.getString("tike").trim().length() != 0) {
              tot_mablagh = tot_mablagh.add(queryDataSet1.getBigDecimal(
                  "mablagh").negate());
            }

            // For example, a total of 1750000.5 with a ticked row of 250000.5 leaves 1500000.0,
            // shown as 1,500,000. An unticked row leaves the total unchanged, but the label is
            // still rewritten.
            tot_mab.setText(nf.format(Double.valueOf(tot_mablagh.toString().
                trim())));
            // A single space, the same value sort_table writes, marks the row as unticked.
            queryDataSet1.setString("tike", " ");
            // The same rule as Insert applies: the cursor moves on unless it is already on the
            // last row.
            if (queryDataSet1.getRow() == queryDataSet1.getRowCount() - 1) {
              e.consume();
            }
            else {
              queryDataSet1.next();
            }
            tableScrollPane1.repaint();
            break;
            //}}}
        } //end of switch

      }
      //}}}

    }
                        );
//}}}
    tableScrollPane1.getViewport().add(jdbTable1);
    // Both scroll bars are shown at all times; the preferred widths of the 17 columns add up to
    // 2925 pixels.
    tableScrollPane1.getViewport().setBackground(Color.blue.darker().darker());
    tableScrollPane1.setVerticalScrollBarPolicy(ScrollPaneConstants.
                                                VERTICAL_SCROLLBAR_ALWAYS);
    tableScrollPane1.setHorizontalScrollBarPolicy(ScrollPaneConstants.
        HORIZONTAL_SCROLLBAR_ALWAYS);

    jPanel2.setBackground(Color.LIGHT_GRAY);
    // The bottom panel labels restate the bindings handled by the key and mouse listeners: header
    // click, Ins, Del, Tab or Space, and Esc.
    JLabel jbl1 = new JLabel(
        "تغییر Sort ستون = کلیک روی ستون  ");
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

    tot_mab.setOpaque(true);
    tot_mab.setFont(pub_var.adad25);
    tot_mab.setPreferredSize(new Dimension(400, 30));
    tot_mab.setForeground(Color.BLACK);
    tot_mab.setBackground(Color.orange.darker());
    tot_mab.setHorizontalAlignment(SwingConstants.RIGHT);
    tot_mab.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
    // For a 1920 by 1080 screen, hori is 1920 and vert is 70*1080/100 = 756. The panel is then
    // 756/18 = 42 pixels tall, and tot_mab starts at x = (int)(1920*0.04) = 76.
    hori = (int) pub_var.Scr_Size.getWidth();
    vert = 70 * (int) pub_var.Scr_Size.getHeight() / 100;
    jPanel2.setLayout(new XYLayout(hori, vert / 18));
    // Each item's x is a fixed fraction of the screen width, and each width is a fixed number of
    // pixels.
    jPanel2.add(tot_mab, new XYConstraints( (int) (hori * 0.04), 0, 240, -1));
    jPanel2.add(jbl1, new XYConstraints( (int) (hori * 0.27), 4, 270, -1));
    jPanel2.add(jbl2, new XYConstraints( (int) (hori * 0.49), 4, 100, -1));
    jPanel2.add(jbl3, new XYConstraints( (int) (hori * 0.59), 4, 130, -1));
    jPanel2.add(jbl4, new XYConstraints( (int) (hori * 0.71), 4, 180, -1));
    jPanel2.add(jbl5, new XYConstraints( (int) (hori * 0.87), 4, 120, -1));
    // The table fills the center, and the legend panel sits at the bottom.
    getContentPane().add(tableScrollPane1, BorderLayout.CENTER);
    getContentPane().add(jPanel2, BorderLayout.SOUTH);

    jdbTable1.setOpaque(true);
    tableScrollPane1.setOpaque(true);
    jPanel2.setOpaque(true);

    //{{{ this.addWindowListener(new WindowAdapter() {
	this.addWindowListener(new WindowAdapter() {
      //{{{  public void windowClosing(WindowEvent e) {
	public void windowClosing(WindowEvent e) {
        // Closing the window runs the same posting path as Escape, so the ticked rows are either
        // posted or abandoned through exit_proc's prompts.
        exit_proc(0);
      }
      //}}}
      //{{{  public void windowActivated(WindowEvent e) {
	public void windowActivated(WindowEvent e) {
        // Keeps keyboard focus on the table, so its key listener receives keys whenever the dialog
        // is activated.
        jdbTable1.requestFocus(true);
      }

      //}}}
    }
    );
//}}}
	ToolTipManager.sharedInstance().setEnabled(false);

//{{{*************************************jdbTable1.getTableHeader().addMouseListener************************************
	jdbTable1.getTableHeader().addMouseListener(new MouseAdapter() {
      // Reapplies the same descriptor after each header click so the 17 columns keep their
      // headers, widths and renderers, then puts the cursor on the first row of the new order.
      public void mouseClicked(MouseEvent e) {
        //{{{ jdbTable1.setCustomColumns(new CustomColumnsDescriptor(
    jdbTable1.setCustomColumns(new CustomColumnsDescriptor(
	    new int[] {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16},
				   new TableColumn[] {col_tike, col_mablagh,
				   col_girandeh_name, col_sh_check,
				   col_bank_name, col_sarresid, col_radif, col_sodor,
				   col_vaziat_cod, col_vaziat, col_sharh,
				   col_girandeh_code, col_pardakht_code,
				   col_pardakht_name, col_bank_code, col_sanad_san,
			       col_sanad_bank}));
//}}}
        queryDataSet1.first();
      }
    }
                                 );

//}}}

    queryDataSet1.first();

  }
  //{{{  static String substr(String in, int beginindex, int loctocnt)
  static String substr(String in, int beginindex, int loctocnt) {
    // Takes loctocnt characters starting at the 1-based position beginindex; for example,
    // substr("abcdefghijkl", 1, 10) returns "abcdefghij". An input that is too short throws
    // StringIndexOutOfBoundsException.
    return in.substring(beginindex - 1, beginindex + loctocnt - 1);
  }
  //}}}

  //{{{  void sort_table()
  void sort_table() {
    // Sorts ascending by radif, since the descending flag is false, then blanks tike on every row
    // so that each dialog starts with nothing ticked.
    queryDataSet1.setSort(new SortDescriptor("", new String[] {"radif"}
                                             , new boolean[] {false}, null, 0));
    queryDataSet1.first();
    // next returns false after the last row, which ends the loop; the first row is written before
    // any next call.
    for (boolean sw = true; sw; sw = queryDataSet1.next()) {
      queryDataSet1.setString("tike", " ");
    }
  }
  //}}}

  //{{{ exit_proc
  public void exit_proc(int kodome) {
    // With no rows, or when called with -1, the dialog closes without asking for a date or posting
    // anything; the handlers in this class pass 0.
    if (queryDataSet1.rowCount() == 0 || kodome == -1) {
      queryDataSet1.close();
      last_frm.getContentPane().removeAll();
      this.dispose();
      System.gc();
      return;
    }

    // tik_darad ends up true only when a ticked row was found and a non-empty date was entered.
    boolean tik_darad = false;
    boolean sw = true;
    // The scan stops at the first ticked row. The date prompt appears only when something is
    // ticked, and its result becomes the document date; an empty one (Esc) posts nothing.
    queryDataSet1.first();
    for (; sw; sw = queryDataSet1.next()) {
      if (queryDataSet1.getString("tike").trim().length() != 0) {
        tik_darad = true;
        break;
      }
    }

    JDialog jd1;
    if(tik_darad){
        // The modal date dialog blocks until it is closed; its text is then read from
        // pub_var.rcvd.
        jd1 = new get_1_date(null, "تاریخ سند", true);
        jd1.setSize(400, 100);
        jd1.setLocation( (pub_var.Scr_Size.width - 400) / 2, (pub_var.Scr_Size.height - 100) / 2);
        jd1.setVisible(true);
        date_san=pub_var.rcvd;
        if (date_san.trim().length() == 0) tik_darad = false;
    }

    // The reset means only the confirmation dialog opened below can set this to true, so a value
    // left true by an earlier dialog cannot post without the question.
    pub_var.answer = false;

    // Mode 1 posts right after the date, with no question. Modes 2 and 3 also need a yes. Any
    // other mode matches no case and only closes.
    switch (noe_sanad) {
    case 1:
      if (tik_darad) {
        try {
          sabt_sanad_sade();
          // The posting method saves the pardakht status changes in the same transaction as its
          // journal rows. Modes other than 1 to 3 post nothing.
          queryDataSet1.saveChanges();
        }
        catch (Exception ex) {
           JOptionPane.showMessageDialog(null,  ex.getMessage());
        }
      }
      break;
    case 2:

        JDialog mess;
      if (tik_darad) {
        // peigam is modal; after it closes, pub_var.answer tells whether to post.
        mess = new peigam(null, "Question",
                                  " سند وصول چک صادر گردد ؟ ",
                                  true, 350, 230);
        mess.setVisible(true);
        mess.dispose();

        try {
          if (pub_var.answer)
          {
            sabt_sanad_vosol();
            queryDataSet1.saveChanges();
          }
        }
        catch (Exception ex) {
          JOptionPane.showMessageDialog(null,
                                        ex.getMessage());
        }
      }
      break;
    case 3:
      if (tik_darad) {
        mess = new peigam(null, "Question",
                                  " سند ابطال چک صادر گردد ؟ ",
                                  true, 350, 230);
        mess.setVisible(true);
        mess.dispose();

        try {
          if (pub_var.answer)
          {
            sabt_sanad_ebtal();
            queryDataSet1.saveChanges();
          }
        }
        catch (Exception ex) {
          JOptionPane.showMessageDialog(null,
                                        ex.getMessage());
        }
      }
      break;
    }
    // Reached after every mode, even when posting threw, because each case catches its own
    // exception; the dataset is then closed and the dialog disposed.
    queryDataSet1.close();
    last_frm.getContentPane().removeAll();
    this.dispose();
    System.gc();
  }
  //}}}

  //{{{ go_check_no()
  final void go_check_no() {
    // Cleared first, so a cancelled input leaves it empty and no search runs.
    pub_var.temp_str = "";
    JDialog jd = new get_string(null, "شماره چک", true);
    jd.setSize(300, 100);
    int x = (Toolkit.getDefaultToolkit().getScreenSize().width - 300) / 2;
    int y = (Toolkit.getDefaultToolkit().getScreenSize().height - 100) / 2;
    jd.setLocation(x, y);
    jd.setVisible(true);
    tableScrollPane1.repaint();
    if (pub_var.temp_str.length() != 0) {
      // The entered text must be a decimal number; other text throws NumberFormatException, which
      // this method does not catch.
      BigDecimal var = new BigDecimal(pub_var.temp_str.trim());
      queryDataSet1.first();
      BigDecimal tmp = queryDataSet1.getBigDecimal("sh_check");
      // compareTo ignores scale, so an entry of 123 matches a stored 123.00. On a match at the
      // first row, rec_no becomes 0.
      if (tmp.compareTo(var) != 0) {
        boolean yaft = false;
        // Linear scan from the second row; the cursor stays on the first match, and the table
        // follows it.
        while (queryDataSet1.next())
          if (queryDataSet1.getBigDecimal("sh_check").compareTo(var) == 0) {
            rec_no = queryDataSet1.getRow();
            yaft = true;
            break;
          }
        // When nothing matches, a message is shown and both the cursor and the selection go to the
        // last row.
        if (!yaft) {
          JOptionPane.showMessageDialog(null, "موردی در جستجو یافت نشد");
          queryDataSet1.last();
          rec_no = queryDataSet1.row();
          jdbTable1.changeSelection(rec_no, 0, false, true);
        }
        return;
      }
      rec_no = queryDataSet1.getRow();
    }

  }
  //}}}

  //{{{void go_radif_no()
  final void go_radif_no() {
    pub_var.temp_str = "";
    JDialog jd = new get_string(null, "شماره ردیف", true);
    jd.setSize(300, 100);
    int x = (Toolkit.getDefaultToolkit().getScreenSize().width - 300) / 2;
    int y = (Toolkit.getDefaultToolkit().getScreenSize().height - 100) / 2;
    jd.setLocation(x, y);
    jd.setVisible(true);
    tableScrollPane1.repaint();
    if (pub_var.temp_str.length() != 0) {
      // The entry must be a whole number; other text throws NumberFormatException out of this
      // method.
      int trad = Integer.valueOf(pub_var.temp_str.trim()).intValue();

      queryDataSet1.first();
      // The same search as go_check_no, but on the integer radif; if radif values repeat, the
      // first matching row wins.
      if (queryDataSet1.getInt("radif") != trad) {
        boolean yaft = false;
        while (queryDataSet1.next())
          if (queryDataSet1.getInt("radif") == trad) {
            rec_no = queryDataSet1.getRow();
            yaft = true;
            break;
          }
        if (!yaft) {
          JOptionPane.showMessageDialog(null, "موردی در جستجو یافت نشد");
          queryDataSet1.last();
          rec_no = queryDataSet1.row();
          jdbTable1.changeSelection(rec_no, 0, false, true);
        }
        return;
      }
      rec_no = queryDataSet1.getRow();
    }

  }
  //}}}

  //*********************render ************************************************************

  //{{{PersianRender
  public class PersianRender implements TableCellRenderer {
    JLabel n_lable;
    //{{{ public PersianRender(JLabel in_lable)
	public PersianRender(JLabel in_lable) {
      // Sets up the label from jbInit as right-to-left and right-aligned, for the text columns.
      n_lable = in_lable;
      n_lable.setOpaque(true);
      n_lable.setFont(pub_var.times_plain18);
      n_lable.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
      n_lable.setHorizontalAlignment(SwingConstants.RIGHT);
    }
    //}}}
    //{{{ public Component getTableCellRendererComponent()
	public Component getTableCellRendererComponent(JTable table,
						 Object val,
						 boolean isSelected,
						 boolean hasFocus,
						 int row, int column) {
      // since we are re-using a single renderer for differnt table cell,
      // the label must be resetted if it contains nothing
      if (val == null || val.toString() == null) n_lable.setText("          ");
       else n_lable.setText(" " + val.toString());

      // Selected rows get black on abi_brith, and the focused cell gets black on orange. Writing
      // rowno and colno here means they hold the last selected row and focused column this
      // renderer painted.
      if (isSelected) {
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
        n_lable.setForeground(Color.white);
        n_lable.setBackground(abi);
      }
      return n_lable;
    }
    //}}}
  } //end of sabt_sanad_par.PersianRender

  //}}}

  //{{{English render
  public class english_render implements TableCellRenderer {
    JLabel e_lable;
    //{{{ public english_render(JLabel en_lable)
	public english_render(JLabel en_lable) {
      // Centered label, used for the tike and vaziat columns.
      e_lable = en_lable;
      e_lable.setOpaque(true);
      e_lable.setFont(pub_var.farsi21);
      e_lable.setHorizontalAlignment(SwingConstants.CENTER);
    }
    //}}}
    //{{{ public Component getTableCellRendererComponent()
	public Component getTableCellRendererComponent(JTable table,
						 Object val,
						 boolean isSelected,
						 boolean hasFocus,

						 int row, int column) {
      // since we are re-using a single renderer for differnt table cell,
      // the label must be resetted if it contains nothing
      if (val == null || val.toString() == null) e_lable.setText("              ");
       else e_lable.setText(val.toString());
      // The same coloring and rowno/colno updates as PersianRender.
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

    //}}}
  } //end of sabt_sanad_par.english_render

  //}}}

  //{{{ Mablagh Render
  public class MablaghRender implements TableCellRenderer {
    JLabel d_lable;

    //{{{ public MablaghRender(JLabel in_lable)
	public MablaghRender(JLabel in_lable) {
      // Right-aligned label in the adad25 font, used for mablagh and sh_check.
      d_lable = in_lable;
      d_lable.setOpaque(true);
      d_lable.setFont(pub_var.adad25);
      d_lable.setHorizontalAlignment(SwingConstants.RIGHT);
    }
    //}}}
    //{{{ public Component getTableCellRendererComponent()
	public Component getTableCellRendererComponent(JTable table,
						 Object val,
						 boolean isSelected,
						 boolean hasFocus,
						 int row, int column) {
      // since we are re-using a single renderer for differnt table cell,
      // the label must be resetted if it contains nothing
      if (val == null || val.toString() == null) d_lable.setText("          ");
      else d_lable.setText(val.toString());

      // A non-blank value is parsed and grouped with a trailing space; for example, "1750000"
      // becomes "1,750,000 " in an English locale. The ten-space text used for null is blank after
      // trim, so it skips parsing; text that is not a number throws NumberFormatException during
      // painting.
      if (d_lable.getText().toString().trim().length() != 0) {
        d_lable.setText(nf.format(Double.valueOf(d_lable.getText().toString())) +
                        " ");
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

    //}}}
  } //end of sabt_sanad_par.Mablagh Render

  //}}}

  //{{{ Adad Render
  public class AdadRender
      implements TableCellRenderer {
    JLabel a_lable;

    //{{{ public AdadRender(JLabel in_lable)
    public AdadRender(JLabel in_lable) {

      // Centered label that shows the raw value text, without grouping, for radif, sarresid, sodor
      // and the code columns.
      a_lable= in_lable;
      a_lable.setOpaque(true);
      a_lable.setFont(pub_var.adad23);
      a_lable.setHorizontalAlignment(SwingConstants.CENTER);
    }
    //}}}

    //{{{ public Component getTableCellRendererComponent(
	public Component getTableCellRendererComponent(JTable table,
						 Object val,
						 boolean isSelected,
						 boolean hasFocus,
						 int row, int column) {
      // A null value shows ten spaces, so the reused label never keeps an earlier cell's text.
      if (val == null || val.toString() == null) {
        a_lable.setText("          ");
      }
      else {
        a_lable.setText(val.toString());
      }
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
    //}}}
  } //end of sabt_sanad_par.AdadRender
//}}}

  void sabt_sanad_sade() {
    // The query's rows are never read; qds_asnad only supplies the asnad columns and collects the
    // rows appended below.
    QueryDataSet qds_asnad = new QueryDataSet();
    pub_var.query(qds_asnad,
                  "select mab_bes ,mab_bed ,sharh ,hesabno ,hes_name ,kol_name ,moin_name ,taf_name ,sanadno ,tarykh ,articlno ,user_nam ,user_date " +
                  " from asnad " +
                  " where sanadno=99999 ");
    qds_asnad.open();
    // Marks sanadno as the column that identifies rows when the appended rows are saved.
    qds_asnad.setRowId("sanadno", true);
    // ar is the article number within the document; it starts at 1 and rises by one for each
    // appended row.
    float ar = 1;
    int no_of_tik = 0;
    String tsh = "";
    String shakhs_code = "";
    String shakhs_name = "";
    // One new document number serves every row posted in this call.
    int snno = new def_sanad_fact_check_no().def_sanadno();
    boolean sw = true;
    queryDataSet1.first();
    String s = "";
    // Two articles are appended for each ticked row: a credit of mablagh (mab_bes) to
    // pardakht_code, and a debit (mab_bed) of the same amount to girandeh_code. With two ticked
    // rows of 100 and 40, articles 1 to 4 carry 100 credit, 100 debit, 40 credit and 40 debit, so
    // the document balances at 140 on each side.
    for (; sw; sw = queryDataSet1.next()) {
      if (queryDataSet1.getString("tike").trim().length() != 0) {
        no_of_tik++;
        // sh_check is turned into text and passed through pub_var.remove_ashar before it goes into
        // both descriptions.
        s = queryDataSet1.getBigDecimal("sh_check").toString().trim();
        s = pub_var.remove_ashar(s);
        tsh = "پرداخت چك " +
            queryDataSet1.getString("bank_name").trim() + " " + "رديف" + " " +
            "(" + queryDataSet1.getInt("radif") + ")" + "  " + "شماره چك" +
            " (" + s + ")";
        tsh = pub_var.fit_to_100(tsh);
        // last followed by insertRow(false) places the new row after the current last row, which
        // keeps the articles in order.
        qds_asnad.last();
        qds_asnad.insertRow(false);
        qds_asnad.setBigDecimal("mab_bed", BigDecimal.valueOf(0));
        qds_asnad.setBigDecimal("mab_bes",
                                queryDataSet1.getBigDecimal("mablagh"));
        qds_asnad.setString("hesabno", queryDataSet1.getString("pardakht_code"));
        qds_asnad.setString("hes_name", queryDataSet1.getString("pardakht_name"));
        // cod_to_name runs before the three name fields are read, so those fields hold the names
        // for this row's code.
        cp.cod_to_name(queryDataSet1.getString("pardakht_code"));
        qds_asnad.setString("kol_name", pub_var.kol_nam);
        qds_asnad.setString("moin_name", pub_var.moin_nam);
        qds_asnad.setString("taf_name", pub_var.taf_nam);
        qds_asnad.setInt("sanadno", snno);
        // articlno is stored as a float but holds whole numbers: 1, 2, 3 and so on.
        qds_asnad.setFloat("articlno", ar);
        qds_asnad.setString("tarykh", date_san);
        qds_asnad.setString("sharh", tsh);
        qds_asnad.setString("user_nam", pub_var.user_name);
        // user_date keeps the first ten characters of pub_var.date_roz, taken by substr's 1-based
        // positions.
        qds_asnad.setString("user_date", substr(pub_var.date_roz, 1, 10));

        ar++;
        tsh = "دريافت چك شماره  (" + s + ")" + " بابت " +
            queryDataSet1.getString("sharh").trim();
        tsh = pub_var.fit_to_100(tsh);
        qds_asnad.last();
        qds_asnad.insertRow(false);
        qds_asnad.setBigDecimal("mab_bed",
                                queryDataSet1.getBigDecimal("mablagh"));
        qds_asnad.setBigDecimal("mab_bes", BigDecimal.valueOf(0));
        qds_asnad.setString("hesabno",
                            queryDataSet1.getString("girandeh_code"));
        qds_asnad.setString("hes_name",
                            queryDataSet1.getString("girandeh_name"));
        cp.cod_to_name(queryDataSet1.getString("girandeh_code"));
        qds_asnad.setString("kol_name", pub_var.kol_nam);
        qds_asnad.setString("moin_name", pub_var.moin_nam);
        qds_asnad.setString("taf_name", pub_var.taf_nam);
        qds_asnad.setInt("sanadno", snno);
        qds_asnad.setFloat("articlno", ar);
        qds_asnad.setString("tarykh", date_san);
        qds_asnad.setString("sharh", tsh);
        qds_asnad.setString("user_nam", pub_var.user_name);
        qds_asnad.setString("user_date", substr(pub_var.date_roz, 1, 10));

        // Status 2 takes the row out of the status-1 list this mode shows and into the list shown
        // for modes 2 and 3. sanad_san keeps the issuing document number. These edits are saved
        // together with the journal rows at the end of this method.
        queryDataSet1.setInt("vaziat_cod", 2);
        queryDataSet1.setString("vaziat", "درجریان پرداخت");
        queryDataSet1.setInt("sanad_san", snno);

        ar++;
      }
    }
    // Runs once after the loop, so the articles of every ticked row and all the status edits go
    // into the same save.
    qds_asnad.getQuery().getDatabase().saveChanges(new DataSet[] {qds_asnad, queryDataSet1});
    // The message shows the sanadno shared by all of the document's articles.
    JOptionPane.showMessageDialog(null,
                                  "سند شماره(" + snno + ")" + "ثبت گردید");

    qds_asnad.close();
  }

  /**
   * Posts the ticked status-2 rows: for each one, a debit of mablagh to pardakht_code and a credit
   * of the same amount to bank_code, then status 3 with the document number in sanad_bank. For
   * example, one ticked row of 500 gives article 1 debit 500 and article 2 credit 500.
   */
  void sabt_sanad_vosol() {
    QueryDataSet qds_asnad = new QueryDataSet();
    pub_var.query(qds_asnad,
                  "select mab_bes ,mab_bed ,sharh ,hesabno ,hes_name ,kol_name ,moin_name ,taf_name ,sanadno ,tarykh ,articlno ,user_nam ,user_date from asnad " +
                  " where sanadno=99999 ");
    qds_asnad.open();
    qds_asnad.setRowId("sanadno", true);
    float ar = 1;
    int no_of_tik = 0;
    String tsh = "";
    // As in sabt_sanad_sade, one document number covers every article from this call.
    int snno = new def_sanad_fact_check_no().def_sanadno();
    boolean sw = true;
    queryDataSet1.first();
    String s = "";
    for (; sw; sw = queryDataSet1.next()) {
      if (queryDataSet1.getString("tike").trim().length() != 0) {
        no_of_tik++;
        s = queryDataSet1.getBigDecimal("sh_check").toString().trim();
        s = pub_var.remove_ashar(s);
        tsh = "وصول چك " + queryDataSet1.getString("bank_name").trim() + " " +
            "رديف" + " " + "(" + queryDataSet1.getInt("radif") + ")" + "  " +
            "شماره چك" + " (" + s + ")";
        tsh = pub_var.fit_to_100(tsh);
        qds_asnad.last();
        qds_asnad.insertRow(false);
        qds_asnad.setBigDecimal("mab_bed",
                                queryDataSet1.getBigDecimal("mablagh"));
        qds_asnad.setBigDecimal("mab_bes", BigDecimal.valueOf(0));
        qds_asnad.setString("hesabno", queryDataSet1.getString("pardakht_code"));
        qds_asnad.setString("hes_name", queryDataSet1.getString("pardakht_name"));
        cp.cod_to_name(queryDataSet1.getString("pardakht_code"));
        qds_asnad.setString("kol_name", pub_var.kol_nam);
        qds_asnad.setString("moin_name", pub_var.moin_nam);
        qds_asnad.setString("taf_name", pub_var.taf_nam);
        qds_asnad.setInt("sanadno", snno);
        qds_asnad.setFloat("articlno", ar);
        qds_asnad.setString("tarykh", date_san);
        qds_asnad.setString("sharh", tsh);
        qds_asnad.setString("user_nam", pub_var.user_name);
        qds_asnad.setString("user_date", substr(pub_var.date_roz, 1, 10));

        ar++;
        // The second description carries the radif, the check number and the row's sharh.
        tsh = "وصول چک رديف (" + queryDataSet1.getInt("radif") + ")" + "  " +
            "شماره " + " (" + s + ")" + "بابت" + " " +
            queryDataSet1.getString("sharh").trim();
        tsh = pub_var.fit_to_100(tsh);
        qds_asnad.last();
        qds_asnad.insertRow(false);
        qds_asnad.setBigDecimal("mab_bed", BigDecimal.valueOf(0));
        qds_asnad.setBigDecimal("mab_bes",
                                queryDataSet1.getBigDecimal("mablagh"));
        // The credit side uses the bank_code and bank_name of the check row.
        qds_asnad.setString("hesabno", queryDataSet1.getString("bank_code"));
        qds_asnad.setString("hes_name", queryDataSet1.getString("bank_name"));
        cp.cod_to_name(queryDataSet1.getString("bank_code"));
        qds_asnad.setString("kol_name", pub_var.kol_nam);
        qds_asnad.setString("moin_name", pub_var.moin_nam);
        qds_asnad.setString("taf_name", pub_var.taf_nam);
        qds_asnad.setInt("sanadno", snno);
        qds_asnad.setFloat("articlno", ar);
        qds_asnad.setString("tarykh", date_san);
        qds_asnad.setString("sharh", tsh);
        qds_asnad.setString("user_nam", pub_var.user_name);
        qds_asnad.setString("user_date", substr(pub_var.date_roz, 1, 10));

        // Status 3 takes the row out of the status-2 list that modes 2 and 3 show.
        queryDataSet1.setInt("vaziat_cod", 3);
        queryDataSet1.setString("vaziat", "پرداخت شد");
        queryDataSet1.setInt("sanad_bank", snno);

        ar++;
      }
    }
    // A single save, after the loop, of the appended articles together with the status edits.
    qds_asnad.getQuery().getDatabase().saveChanges(new DataSet[] {qds_asnad, queryDataSet1});
    JOptionPane.showMessageDialog(null,
                                  "سند شماره(" + snno + ")" + "ثبت گردید");
    qds_asnad.close();
  }

  /**
   * Posts the ticked status-2 rows in mode 3: a debit of mablagh to pardakht_code and a credit to
   * girandeh_code, which are the reverse sides of sabt_sanad_sade's pair. Each row then gets
   * status 4, with the document number in sanad_bank.
   */
  void sabt_sanad_ebtal() {

    QueryDataSet qds_asnad = new QueryDataSet();
    pub_var.query(qds_asnad,
                  "select mab_bes ,mab_bed ,sharh ,hesabno ,hes_name ,kol_name ,moin_name ,taf_name ,sanadno ,tarykh ,articlno ,user_nam ,user_date " +
                  " from asnad " +
                  " where sanadno=99999 ");
    qds_asnad.open();
    qds_asnad.setRowId("sanadno", true);
    float ar = 1;
    int no_of_tik = 0;
    String tsh = "";
    int snno = new def_sanad_fact_check_no().def_sanadno();
    boolean sw = true;
    queryDataSet1.first();
    String s = "";
    for (; sw; sw = queryDataSet1.next()) {
      if (queryDataSet1.getString("tike").trim().length() != 0) {
        no_of_tik++;
        s = queryDataSet1.getBigDecimal("sh_check").toString().trim();
        s = pub_var.remove_ashar(s);
        tsh = "ابطال چك " + queryDataSet1.getString("bank_name").trim() + " " +
            "رديف" + " " + "(" + queryDataSet1.getInt("radif") + ")" + "  " +
            "شماره چك" + " (" + s + ")";
        tsh = pub_var.fit_to_100(tsh);
        qds_asnad.last();
        qds_asnad.insertRow(false);
        qds_asnad.setBigDecimal("mab_bed",
                                queryDataSet1.getBigDecimal("mablagh"));
        qds_asnad.setBigDecimal("mab_bes", BigDecimal.valueOf(0));
        qds_asnad.setString("hesabno", queryDataSet1.getString("pardakht_code"));
        qds_asnad.setString("hes_name", queryDataSet1.getString("pardakht_name"));
        cp.cod_to_name(queryDataSet1.getString("pardakht_code"));
        qds_asnad.setString("kol_name", pub_var.kol_nam);
        qds_asnad.setString("moin_name", pub_var.moin_nam);
        qds_asnad.setString("taf_name", pub_var.taf_nam);
        qds_asnad.setInt("sanadno", snno);
        qds_asnad.setFloat("articlno", ar);
        qds_asnad.setString("tarykh", date_san);
        qds_asnad.setString("sharh", tsh);
        qds_asnad.setString("user_nam", pub_var.user_name);
        qds_asnad.setString("user_date", substr(pub_var.date_roz, 1, 10));

        ar++;
        // The second article repeats the first article's description, rebuilt from the same row.
        s = queryDataSet1.getBigDecimal("sh_check").toString().trim();
        s = pub_var.remove_ashar(s);
        tsh = "ابطال چك " + queryDataSet1.getString("bank_name").trim() + " " +
            "رديف" + " " + "(" + queryDataSet1.getInt("radif") + ")" + "  " +
            "شماره چك" + " (" + s + ")";
        tsh = pub_var.fit_to_100(tsh);
        qds_asnad.last();
        qds_asnad.insertRow(false);
        qds_asnad.setBigDecimal("mab_bed", BigDecimal.valueOf(0));
        qds_asnad.setBigDecimal("mab_bes",
                                queryDataSet1.getBigDecimal("mablagh"));
        qds_asnad.setString("hesabno",
                            queryDataSet1.getString("girandeh_code"));
        qds_asnad.setString("hes_name",
                            queryDataSet1.getString("girandeh_name"));
        cp.cod_to_name(queryDataSet1.getString("girandeh_code"));
        qds_asnad.setString("kol_name", pub_var.kol_nam);
        qds_asnad.setString("moin_name", pub_var.moin_nam);
        qds_asnad.setString("taf_name", pub_var.taf_nam);
        qds_asnad.setInt("sanadno", snno);
        qds_asnad.setFloat("articlno", ar);
        qds_asnad.setString("tarykh", date_san);
        qds_asnad.setString("sharh", tsh);
        qds_asnad.setString("user_nam", pub_var.user_name);
        qds_asnad.setString("user_date", substr(pub_var.date_roz, 1, 10));

        // Status 4 removes the row from the status-2 list, so it no longer appears in modes 2 and
        // 3.
        queryDataSet1.setInt("vaziat_cod", 4);
        queryDataSet1.setString("vaziat", "ابطال شد");
        queryDataSet1.setInt("sanad_bank", snno);

        ar++;
      }
    }

    // As in the other posting methods, the articles and the status edits are saved in one call.
    qds_asnad.getQuery().getDatabase().saveChanges(new DataSet[] {qds_asnad, queryDataSet1});
    JOptionPane.showMessageDialog(null,
                                  "سند شماره(" + snno + ")" + "ثبت گردید");

    // Only qds_asnad is closed here; queryDataSet1 stays open, and exit_proc closes it.
    qds_asnad.close();

  }
}
