/*
 * Shows a dialog listing the detail accounts under one kol/moin pair from the hesab table, with
 * turnover recomputed from asnad lines in the pub_var.rcvdd to pub_var.wrtdd range and a 9999
 * totals row appended. The constructor stores the mode and codes; jbInit then builds the columns,
 * calls read_sarfasl to query hesab and bind the table, and calls read_mandeh_from_asnad to fill
 * sums and balances. A key listener handles navigation, goroh ticking, printing, name search,
 * opening show_daftar, filtering to ticked rows, and writing asnad entries through sabt_sod_zian.
 * Much of the exchange with other dialogs passes through static pub_var fields.
 */
package first;

import com.borland.dbswing.CustomColumnsDescriptor;
import com.borland.dbswing.JdbTable;
import com.borland.dbswing.TableScrollPane;
import com.borland.dx.sql.dataset.QueryDataSet;

import date_tools.code_pars;
import date_tools.def_sanad_fact_check_no;
import date_tools.get_code;
import date_tools.get_string;
import date_tools.please_wait;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.ComponentOrientation;
import java.awt.Dimension;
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
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import teltevia.traz_2_chap;
import teltevia.traz_4_chap;

import variables.pub_var;

/**
 * traz_mande == 1 selects an eight-column balance layout. Any other value selects a nine-column
 * layout whose first column is the goroh tick, which Insert, Delete, F9 and F10 work on.
 */
public class traz_taf extends JDialog {
  /**
   * Row to reselect when the window is activated. The renderers set it to the last selected row
   * they paint, and the name search sets it to the found row.
   */
  int rowno = 0;
  int colno = 0;
  int kol_cod = 0;
  int moin_cod = 0;
  int taf_cod = 0;
  /**
   * True until the first activation that finds no rows; that activation clears it so show_daftar
   * opens only once.
   */
  boolean aval = true;
  String s = "";
  /**
   * 1 picks the balance query and layout without goroh, but F8 tests for 0 to pick its print
   * dialog, so other values print like 1.
   */
  int traz_mande = 0;
  String titr = "";
  /**
   * Default-locale formatter used by NumberRender, so grouping and decimal signs follow the
   * platform locale.
   */
  java.text.NumberFormat nf = java.text.NumberFormat.getInstance();
  Double double_class = new Double(0);
  JDialog last_frm = this;
  code_pars cp = new code_pars();
  Color abi = new Color(0, 0, 160);
  BorderLayout borderLayout1 = new BorderLayout();
  JPanel jPanel1 = new JPanel();
  TableScrollPane tableScrollPane1 = new TableScrollPane();
  JPanel jPanel2 = new JPanel();
  JdbTable jdbTable_taf = new JdbTable();
  QueryDataSet qds_hesab_taf = new QueryDataSet();
  QueryDataSet queryDataSet_temp = new QueryDataSet();
  TableColumn col_goroh,
      col_mand_bes,
      col_mand_bed,
      col_mab_bes,
      col_mab_bed,
      col_hes_name,
      col_kol,
      col_moin,
      col_taf;
  /**
   * When true, read_mandeh_from_asnad deletes rows whose mand_bes and mand_bed are both zero.
   */
  boolean zero_or_not = false;
  int line_per_page = 12; // rows moved by Page Up / Page Down

  /**
   * Colours shared by all four renderers; selected, focused and unselected cells each get their
   * own pair.
   */
  Color Grid_color = Color.black;
  Color hilight_Select_Forground = Color.black;
  Color hilight_Select_background = Color.cyan;
  Color hilight_Fucuse_forground = Color.black;
  Color hilight_Fucuse_background = Color.cyan;
  Color hilight_Unselect_Forground = Color.black;
  Color hilight_Unselect_background = pub_var.tosi;
  public traz_taf(boolean zer_or_not, JDialog owner, String title,
		  boolean modal, int kol_cod, int moin_cod, int trz_mnd) {

    super(
	  owner,
	  "  \u062a\u0641\u0635\u06cc\u0644\u06cc                                          Ctrl+Enter = \u0645\u0634\u0627\u0647\u062f\u0647 \u062f\u0641\u062a\u0631    /    F8 = \u0686\u0627\u067e   /  Ins = \u062a\u064a\u0643   F10 = \u0645\u0634\u0627\u0647\u062f\u0647 \u062a\u06cc\u06a9 \u062e\u0648\u0631\u062f\u0647 \u0647\u0627    /F9 = \u062b\u0628\u062a \u0633\u0646\u062f \u0633\u0648\u062f \u0648 \u0632\u064a\u0627\u0646",
	  modal);
    // These fields must be set before jbInit, which reads traz_mande, kol_cod, moin_cod and
    // zero_or_not while building columns and loading data.
    traz_mande = trz_mnd;
    titr = title;
    this.kol_cod = kol_cod;
    this.moin_cod = moin_cod;
    zero_or_not = zer_or_not;
    try {
      jbInit();
    }
    catch (Exception exception) {
      // A failure in setup is only printed, so the dialog can still be shown with whatever was
      // built before the exception.
      exception.printStackTrace();
    }
  }
  /**
   * Styles the table, builds one of two column layouts, attaches renderers, loads the data, and
   * installs the key and window listeners. Loading happens here, so the dataset is filled before
   * the dialog is shown.
   */
  private void jbInit()throws Exception {

    getContentPane().setBackground(pub_var.tosi.darker().darker().darker());
    getContentPane().setLayout(borderLayout1);
    jdbTable_taf.getTableHeader().setFont(pub_var.times_plain20);
    jdbTable_taf.setFont(pub_var.times_bold16);
    jdbTable_taf.setRowHeight(35);
    jdbTable_taf.setIntercellSpacing(new Dimension(1, 1));
    jdbTable_taf.setPopupMenuEnabled(false);
    // With column sorting on, header clicks sort; the header listener below reapplies the column
    // set after each click.
    jdbTable_taf.setColumnSortEnabled(true);
    jdbTable_taf.setGridColor(Grid_color);
    jdbTable_taf.setBorder(BorderFactory.createLineBorder(Grid_color, 2));
    jdbTable_taf.setForeground(hilight_Unselect_Forground);
    jdbTable_taf.setBackground(hilight_Unselect_background);
    jdbTable_taf.setOpaque(true);
    jdbTable_taf.setEditable(false);

    //   column layout depends on the report type

    Dimension scr_dim = Toolkit.getDefaultToolkit().getScreenSize();
    int height = scr_dim.height * 70 / 100;
    int width = scr_dim.width;
    // TableColumn model indexes follow the select order of the balance query in read_sarfasl:
    // mand_bes, mand_bed, mab_bes, mab_bed, name, taf, kol, moin. So col_moin shows query column 5
    // (taf), col_kol shows 6 (kol) and col_taf shows 7 (moin).
    if (traz_mande == 1) { // traze mandeh
      col_mand_bes = new TableColumn(0);
      col_mand_bes.setPreferredWidth(width / 7);
      col_mand_bes.setHeaderValue("\u0645\u0627\u0646\u062f\u0647 \u0628\u0633\u062a\u0627\u0646\u06a9\u0627\u0631");
      col_mand_bed = new TableColumn(1);
      col_mand_bed.setPreferredWidth(width / 7);
      col_mand_bed.setHeaderValue("\u0645\u0627\u0646\u062f\u0647 \u0628\u062f\u0647\u06a9\u0627\u0631");
      col_mab_bes = new TableColumn(2);
      col_mab_bes.setPreferredWidth(width / 7);
      col_mab_bes.setHeaderValue("\u0628\u0633\u062a\u0627\u0646\u06a9\u0627\u0631");
      col_mab_bed = new TableColumn(3);
      col_mab_bed.setPreferredWidth(width / 7);
      col_mab_bed.setHeaderValue("\u0628\u062f\u0647\u06a9\u0627\u0631");
      col_hes_name = new TableColumn(4);
      col_hes_name.setPreferredWidth( (width / 4) + 60);
      col_hes_name.setHeaderValue("\u0646\u0627\u0645 \u062d\u0633\u0627\u0628");
      col_moin = new TableColumn(5);
      col_moin.setPreferredWidth(60);
      col_moin.setHeaderValue("\u062a\u0641\u0635\u06cc\u0644\u06cc");
      col_kol = new TableColumn(6);
      col_kol.setPreferredWidth(60);
      col_kol.setHeaderValue("\u06a9\u0644");
      col_taf = new TableColumn(7);
      col_taf.setPreferredWidth(60);
      col_taf.setHeaderValue("\u0645\u0639\u06cc\u0646");
      // Width is four amount columns, the name column plus 70, and 110 more. On a 1400-pixel
      // screen that is 4*200 + 350 + 70 + 110 = 1330, and x = 1400 - 1330 = 70, which puts the
      // dialog against the right edge.
      int tmp = width / 7 + width / 7 + width / 7 + width / 7 + ( (width / 4) + 70) + 110;
      setSize(tmp, height);
      width = scr_dim.width;
      this.setLocation(width - tmp, 140);

      jdbTable_taf.setCustomColumns(new CustomColumnsDescriptor(new int[]  {
	  0, 1, 2, 3, 4, 5, 6, 7
	    }
	    ,
	    new TableColumn[] {
	    col_mand_bes, col_mand_bed, col_mab_bes, col_mab_bed, col_hes_name,
	    col_moin, col_kol, col_taf
	}));
	// Indexes 6 and 7 are kol and moin in this query, so those codes stay in the dataset but are
	// not shown.
	jdbTable_taf.setHiddenColumns(new int[] {6, 7}); // shomare sotoon hay makhfi
    }
    else { //traz hesab
      // Here the query starts with goroh, which shifts every index by one: goroh 0, amounts 1 to
      // 4, name 5, taf 6, kol 7, moin 8.
      col_goroh = new TableColumn(0);
      col_goroh.setPreferredWidth(width / 40);
      col_goroh.setHeaderValue(pub_var.tick);
      col_mand_bes = new TableColumn(1);
      col_mand_bes.setPreferredWidth( (width / 5) + 17);
      col_mand_bes.setHeaderValue("\u0645\u0627\u0646\u062f\u0647 \u0628\u0633\u062a\u0627\u0646\u06a9\u0627\u0631");
      col_mand_bed = new TableColumn(2);
      col_mand_bed.setPreferredWidth( (width / 5) + 17);
      col_mand_bed.setHeaderValue("\u0645\u0627\u0646\u062f\u0647 \u0628\u062f\u0647\u06a9\u0627\u0631");
      col_mab_bes = new TableColumn(3);
      col_mab_bes.setPreferredWidth(0);
      col_mab_bes.setHeaderValue("\u0628\u0633\u062a\u0627\u0646\u06a9\u0627\u0631");
      col_mab_bed = new TableColumn(4);
      col_mab_bed.setPreferredWidth(0);
      col_mab_bed.setHeaderValue("\u0628\u062f\u0647\u06a9\u0627\u0631");
      col_hes_name = new TableColumn(5);
      col_hes_name.setPreferredWidth( (width / 2) - 80);
      col_hes_name.setHeaderValue("\u0646\u0627\u0645 \u062d\u0633\u0627\u0628");
      col_moin = new TableColumn(6);
      col_moin.setPreferredWidth(70);
      col_moin.setHeaderValue("\u062a\u0641\u0635\u06cc\u0644\u06cc");
      col_kol = new TableColumn(7);
      col_kol.setPreferredWidth(70);
      col_kol.setHeaderValue("\u06a9\u0644");
      col_taf = new TableColumn(8);
      col_taf.setPreferredWidth(70);
      col_taf.setHeaderValue("\u0645\u0639\u06cc\u0646");

      int tmp = width / 40 + width / 5 + 17 + ( (width / 5) + 17) + ( (width / 3) + 95) + 120;
      width = scr_dim.width;
      // This layout fills the screen width and all but 100 pixels of the height, placed 50 pixels
      // down.
      this.setSize(scr_dim.width, scr_dim.height - 100);
      this.setLocation(0, 50);
      jdbTable_taf.setCustomColumns(new CustomColumnsDescriptor(new int[]  {
	  0, 1, 2, 3, 4, 5, 6, 7, 8
	    }
	    ,
	    new TableColumn[] {
	    col_goroh, col_mand_bes, col_mand_bed, col_mab_bes, col_mab_bed,
	    col_hes_name, col_moin, col_kol, col_taf
	}));
	// Indexes 3 and 4 are mab_bes and mab_bed, and 7 and 8 are kol and moin, so tick, balances,
	// name and taf remain visible.
	jdbTable_taf.setHiddenColumns(new int[] {
				      3, 4, 7, 8, 9, 10});
    }
    jdbTable_taf.setSmartColumnWidths(true);
    // Each header click reapplies the same descriptor and hidden set as the matching branch above,
    // then moves the dataset to its first row.
    jdbTable_taf.getTableHeader().addMouseListener(new java.awt.event.MouseAdapter() {
      public void mouseClicked(MouseEvent e) {
	if (traz_mande == 1) {
	  jdbTable_taf.setCustomColumns(new CustomColumnsDescriptor(new int[]  {
	      0, 1, 2, 3, 4, 5, 6, 7
		}
		, 
		new TableColumn[] {
		col_mand_bes, col_mand_bed, col_mab_bes, col_mab_bed,
		col_hes_name, col_moin, col_kol, col_taf
	    }));
	    jdbTable_taf.setHiddenColumns(new int[] {
		6, 7});
	  }
	  else {
	    jdbTable_taf.setCustomColumns(new CustomColumnsDescriptor(new int[]  {
		0, 1, 2, 3, 4, 5, 6, 7, 8
		}
		, 
		new TableColumn[] {
		col_goroh, col_mand_bes, col_mand_bed, col_mab_bes, col_mab_bed,
		col_hes_name, col_moin, col_kol, col_taf
	    }));
	    jdbTable_taf.setHiddenColumns(new int[] {
		3, 4, 7, 8, 9, 10});
	  }
	  qds_hesab_taf.first();
	}
      });
      // Only the goroh layout creates col_goroh; in the balance layout it stays null, so its
      // renderer is set only here.
      if (traz_mande != 1) {
	JLabel col_goroh_lbl = new JLabel(" ");
	// Each renderer gets its own component and reuses it for every cell it paints in that column.
	col_goroh.setCellRenderer(new tik_render(col_goroh_lbl));
      }
      JLabel kol_lable = new JLabel(" ");
      col_kol.setCellRenderer(new english_render(kol_lable));
      JLabel moin_lable = new JLabel(" ");
      col_moin.setCellRenderer(new english_render(moin_lable));
      JLabel taf_lable = new JLabel(" ");
      col_taf.setCellRenderer(new english_render(taf_lable));
      JTextField sha_lable = new JTextField(" ");
      col_hes_name.setCellRenderer(new PersianRender(sha_lable));
      JLabel bes_lable = new JLabel(" ");
      col_mab_bes.setCellRenderer(new NumberRender(bes_lable));
      JLabel bed_lable = new JLabel(" ");
      col_mab_bed.setCellRenderer(new NumberRender(bed_lable));
      JLabel man_bes_lable = new JLabel(" ");
      col_mand_bes.setCellRenderer(new NumberRender(man_bes_lable));
      JLabel man_bed_lable = new JLabel(" ");
      col_mand_bed.setCellRenderer(new NumberRender(man_bed_lable));
      // end of set col custom

      read_sarfasl(kol_cod, moin_cod, 0, qds_hesab_taf);
      read_mandeh_from_asnad(qds_hesab_taf);
      qds_hesab_taf.first();

      // --------------- jdbtable Key event procedures ----------------------
      jdbTable_taf.addKeyListener(new java.awt.event.KeyAdapter() {
	// Each handled key except Escape is consumed, so the table's own key bindings do not also act
	// on it.
	public void keyPressed(KeyEvent e) {
	  switch (e.getKeyCode()) {
	     case KeyEvent.VK_ESCAPE:
	       exit_proc();
	     break;

	     case KeyEvent.VK_F3:
	       e.consume();
	     break;

	     case KeyEvent.VK_ENTER:
	       e.consume();
	       // Rows with kol 0 are skipped. Before show_daftar opens, the row's codes, the default
	       // date range from rcvdd/wrtdd, and the name looked up for the joined kol-moin-taf code
	       // are placed in pub_var.
	       if (qds_hesab_taf.getInt("kol") != 0) {
		 pub_var.kol_cod = qds_hesab_taf.getInt("kol");
		 pub_var.moin_cod = qds_hesab_taf.getInt("moin");
		 pub_var.taf_cod = qds_hesab_taf.getInt("taf");
		 pub_var.rcvd = pub_var.rcvdd;
		 pub_var.wrtd = pub_var.wrtdd;
		 s = Integer.toString(pub_var.kol_cod).toString().trim() + "-" +
		     Integer.toString(pub_var.moin_cod).toString().trim() + "-" +
		     Integer.toString(pub_var.taf_cod).toString().trim();
		 s = cp.standard(s);
		 pub_var.name_hesab = cp.cod_to_name(s);
		 // The ledger dialog gets the full screen width and 96% of its height.
		 int height = (pub_var.Scr_Size.height * 96) / 100;
		 int width = pub_var.Scr_Size.width;
		 JDialog jd = new show_daftar(null, "inee", true, null);
		 jd.setSize(width, height);
		 jd.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		 jd.setVisible(true);
		 jd = null;
	       }
	     break;

	     case KeyEvent.VK_F8: // print
		e.consume();
		// Mode 0 prints with traz_2_chap and every other mode with traz_4_chap; both receive the
		// current dataset and the value 3.
		if (traz_mande == 0) { // traz hesab
		 new traz_2_chap(null,
				 "\u0645\u0627\u0646\u062f\u0647 \u062d\u0633\u0627\u0628\u0647\u0627\u06cc \u062a\u0641\u0635\u06cc\u0644\u06cc \u0627\u0632 \u0645\u0639\u06cc\u0646 (" + titr + ")",
				 true, qds_hesab_taf, 3);
		}
		else { //traz mandeh
		 new traz_4_chap(null,
				 "\u062a\u0631\u0627\u0632 \u062d\u0633\u0627\u0628\u0647\u0627\u06cc \u062a\u0641\u0635\u06cc\u0644\u06cc \u0627\u0632 \u0645\u0639\u06cc\u0646 (" + titr +
				 ")", true, qds_hesab_taf, 3);
		}
	     break;


	       case KeyEvent.VK_DELETE:
	       e.consume();
	       // Neither Delete nor Insert acts on the last row, which after loading is the 9999
	       // totals row unless a sort has moved it. Delete sets goroh to 0, Insert sets it to 1,
	       // and the cursor then moves down so repeated presses tick consecutive rows.
	       if (qds_hesab_taf.getRow() == qds_hesab_taf.getRowCount() - 1) {
		 e.consume();
		 break;
	       }
	       qds_hesab_taf.setInt("goroh", 0);
	       qds_hesab_taf.next();
	       break;

	     case KeyEvent.VK_INSERT:
	       e.consume();
	       if (qds_hesab_taf.getRow() == qds_hesab_taf.getRowCount() - 1) {
		 e.consume();
		 break;
	       }
	       qds_hesab_taf.setInt("goroh", 1);
	       qds_hesab_taf.next();
	       break;

	     // Up and Down stop at the first and last rows instead of stepping past them.
	     case KeyEvent.VK_UP:
	       e.consume();
	       if (qds_hesab_taf.getRow() == 0) {
		 e.consume();
		 break;
	       }
	       qds_hesab_taf.prior();
	       break;

	     case KeyEvent.VK_DOWN:
	       e.consume();
	       if (qds_hesab_taf.getRow() == qds_hesab_taf.getRowCount() - 1) {
		 e.consume();
		 break;
	       }
	       qds_hesab_taf.next();
	       break;

	     // Page keys move line_per_page rows, calling prior or next once per row.
	     case KeyEvent.VK_PAGE_UP:
	     e.consume();
	     for (int j = 1; j <= line_per_page; j++) {
	       qds_hesab_taf.prior();
	       }
	       break;
	       case KeyEvent.VK_PAGE_DOWN:
	       e.consume();
	       for (int j = 1; j <= line_per_page; j++) {
		 qds_hesab_taf.next();
		 }
		 break;

	     case KeyEvent.VK_SPACE: // search by name
	     {
	     e.consume();
	     // temp_str is cleared before the modal get_string dialog, so text left from earlier is
	     // not taken as the search.
	     pub_var.temp_str = "";
	     JDialog jd = new get_string(null, "\u0646\u0627\u0645", true);
	     jd.setSize(300, 100);
	     int x = (Toolkit.getDefaultToolkit().getScreenSize().width - 300) / 2;
	     int y = (Toolkit.getDefaultToolkit().getScreenSize().height - 100) / 2;
	     jd.setLocation(x, y);
	     jd.setVisible(true);
	     pub_var.temp_str = pub_var.temp_str.trim();
	     if (pub_var.temp_str.trim().length() != 0) {
	       int variable_tol = pub_var.temp_str.trim().length();
	       int name_tol = 0;
	       int minimum = 0;
	       // Both the search text and each name have yex replaced by yey, so the two forms of that
	       // letter compare equal.
	       final char yex = '\u06cc';
	       final char yey = '\u064a';
	       String tmp_vector = "";
	       String tmp_serch = pub_var.temp_str;
	       tmp_serch = tmp_serch.replace(yex, yey);
	       qds_hesab_taf.first();
	       while (qds_hesab_taf.inBounds()) {
		 name_tol = qds_hesab_taf.getString("name").trim().length();
		 // Only the first min(search length, name length) characters of a name are compared,
		 // ignoring case, with the whole search text, so a match means the name starts with it.
		 // Searching "ab": name "abc" compares "ab" with "ab" and matches; name "a" compares "a"
		 // with "ab" and fails.
		 minimum = (variable_tol < name_tol) ? variable_tol : name_tol;
		 tmp_vector = pub_var.substr(qds_hesab_taf.getString("name").trim(),
		     1, minimum);
		 tmp_vector = tmp_vector.replace(yex, yey);
		 if (tmp_vector.compareToIgnoreCase(tmp_serch) == 0) {
		   break;
		 }
		 qds_hesab_taf.next();
	       }
	       // If nothing matches, the loop leaves the cursor out of bounds and the error message is
	       // shown instead of a new selection.
	       rowno = qds_hesab_taf.row();
	       jdbTable_taf.requestFocus();
	       if (qds_hesab_taf.inBounds()) { //   if row exist
		 jdbTable_taf.changeSelection(qds_hesab_taf.row(), 0, false,
					      true);
	       }
	       else {
		 JOptionPane.showMessageDialog(null, "Not Found(\u0645\u0648\u062c\u0648\u062f \u0646\u06cc\u0633\u062a)", "",
					       JOptionPane.ERROR_MESSAGE);
	       }
	     }
	     }
	   break;

	   case KeyEvent.VK_F9:
	     {         // profit and loss document for the ticked rows

	       e.consume();
	       String cod = "";
	       float moj_kala = 0;
	       BigDecimal mab_kala = BigDecimal.valueOf(0);
	       BigDecimal last_fi = BigDecimal.valueOf(0);
	       JDialog get_para;
	       String dovom_hesab = "";
	       // kol_cod is zeroed before the modal get_code dialog. A nonzero value afterwards is
	       // taken to mean a second-side account was entered, and its code text is read from
	       // temp_str.
	       pub_var.kol_cod = 0;
	       pub_var.temp_str = "";
	       int x = (pub_var.Scr_Size.width - 400) / 2;
	       int y = (pub_var.Scr_Size.height - 100) / 2;
	       get_para = new get_code(null, "\u0643\u062f \u0637\u0631\u0641 \u062f\u0648\u0645 \u062d\u0633\u0627\u0628", true);
	       get_para.setLocation(x, y);
	       get_para.setSize(400, 100);
	       get_para.setVisible(true);
	       get_para = null;
	       if (pub_var.kol_cod != 0) {
		 dovom_hesab = pub_var.temp_str;
		 QueryDataSet qds_asnad = new QueryDataSet();
		 // This dataset, filtered on sanadno 99999, is used here only to append new asnad rows,
		 // which saveChanges writes after the loop.
		 pub_var.query(qds_asnad,
			       "select mab_bes ,mab_bed ,sharh ,hesabno ,hes_name ,kol_name ,moin_name ,taf_name ,sanadno ,tarykh ,articlno  from asnad  where sanadno=99999 ");
		 qds_asnad.open();
		 qds_asnad.setRowId("sanadno", true);
		 def_sanad_fact_check_no def_s = new def_sanad_fact_check_no();
		 // One document number covers the whole run, and every ticked row adds two articles to it.
		 int snno = def_s.def_sanadno();
		 // Article numbers start at 1. ar is passed by value, so the loop adds 2 after each call
		 // to match the two rows sabt_sod_zian inserts, giving 1 and 2, then 3 and 4.
		 float ar = 1;
		 qds_hesab_taf.first();
		 while (qds_hesab_taf.inBounds()) {
		   if (qds_hesab_taf.getInt("goroh") == 1) {
		     cod = qds_hesab_taf.getInt("kol") + "-" + qds_hesab_taf.getInt("moin") + "-" +
			 qds_hesab_taf.getInt("taf");
		     cod = cp.standard_check_name(cod);
		     if (pub_var.kol_cod != 0) {
		       // The amount is the debit balance, or the credit balance negated when the debit is
		       // zero. For example, mand_bes 300 with mand_bed 0 gives -300.
		       if (qds_hesab_taf.getBigDecimal("mand_bed").floatValue() != 0) {
			 mab_kala = qds_hesab_taf.getBigDecimal("mand_bed");
		       }
		       else {
			 mab_kala = qds_hesab_taf.getBigDecimal("mand_bes").negate();
		       }
		       moj_kala = qds_hesab_taf.getFloat("mojodi");
		       // get_last_fi returns 1 when the code has no forosh row.
		       last_fi = get_last_fi(cod);
		       sabt_sod_zian(cod, mab_kala, moj_kala, last_fi,
				     dovom_hesab, qds_asnad, snno, ar);
		       ar += 2;
		     }
		     else {
		       qds_hesab_taf.setInt("goroh", 0);
		     }
		   }
		   qds_hesab_taf.next();
		 }
		 // The message with the document number appears before saveChanges writes the new rows.
		 JOptionPane.showMessageDialog(null,
					       "\u0633\u0646\u062f \u0634\u0645\u0627\u0631\u0647(" + snno +
					       ")" +
					       "\u062b\u0628\u062a \u06af\u0631\u062f\u06cc\u062f"
					       );
		 qds_asnad.saveChanges();
		 qds_asnad.close();
		 // After saving, the account dataset is refreshed, moved to its first row, any pending
		 // edit is cancelled, and the dataset is closed.
		 qds_hesab_taf.refresh();
		 qds_hesab_taf.first();
		 qds_hesab_taf.cancel();
		 qds_hesab_taf.close();
	       }
	     }
	     break;
	   case KeyEvent.VK_F10:
	     e.consume();
	     // F10 keeps only ticked rows and the 9999 totals row. The loop calls next only on kept
	     // rows and relies on deleteRow leaving the cursor on the following row.
	     qds_hesab_taf.first();
	     while (qds_hesab_taf.inBounds()) {
	       if (qds_hesab_taf.getInt("goroh") == 1 ||
		   qds_hesab_taf.getInt("taf") == 9999) {
		 qds_hesab_taf.next();
	       }
	       else {
		 qds_hesab_taf.deleteRow();
	       }
	     }
	     BigDecimal tbed = BigDecimal.valueOf(0);
	     BigDecimal tbes = BigDecimal.valueOf(0);
	     qds_hesab_taf.first();
	     // Balances are summed up to the first row with moin 9999, and the sums overwrite the last
	     // row's balances, so the totals cover only the kept rows.
	     while (qds_hesab_taf.inBounds()) {
	       if (qds_hesab_taf.getInt("moin") == 9999) {
		 break;
	       }
	       tbed = tbed.add(qds_hesab_taf.getBigDecimal("mand_bed"));
	       tbes = tbes.add(qds_hesab_taf.getBigDecimal("mand_bes"));
	       qds_hesab_taf.next();
	     }
	     qds_hesab_taf.last();
	     qds_hesab_taf.setBigDecimal("mand_bed", tbed);
	     qds_hesab_taf.setBigDecimal("mand_bes", tbes);
	     if (qds_hesab_taf.inBounds()) { //   if row exist
		 jdbTable_taf.changeSelection(0, 0, false, true);
	       }

	     break;
	 }
       }
     });
     // -------- Key event procedures   -------------------------
     tableScrollPane1.setBackground(hilight_Unselect_background);
     tableScrollPane1.getViewport().add(jdbTable_taf);
     tableScrollPane1.getViewport().setBackground(hilight_Unselect_background);
     tableScrollPane1.setVerticalScrollBarPolicy(JScrollPane.
	 VERTICAL_SCROLLBAR_ALWAYS);
     tableScrollPane1.setOpaque(true);
     getContentPane().add(tableScrollPane1, BorderLayout.CENTER);
     //======================================================================
     addWindowListener(new WindowAdapter() {
       public void windowClosing(WindowEvent e) {
	 exit_proc();
       }
       // Each activation refocuses the table and reselects rowno. On the first activation with an
       // empty dataset, the moin-level ledger (taf 0) opens instead, and this dialog closes after
       // that ledger returns.
       public void windowActivated(WindowEvent e) {
	 jdbTable_taf.requestFocus(true);
	 jdbTable_taf.changeSelection(rowno, 0, false, true);
	 jdbTable_taf.repaint();
	 if (qds_hesab_taf.rowCount() == 0 && aval) {
	   aval = false;
	   pub_var.kol_cod = kol_cod;
	   pub_var.moin_cod = moin_cod;
	   pub_var.rcvd = pub_var.rcvdd;
	   pub_var.wrtd = pub_var.wrtdd;
	   s = Integer.toString(pub_var.kol_cod).toString().trim() + "-" +
	       Integer.toString(pub_var.moin_cod).toString().trim() +
	       "-" + "0";
	   s = cp.standard(s);
	   pub_var.name_hesab = cp.cod_to_name(s);
	   int height = (pub_var.Scr_Size.height * 96) / 100;
	   int width = pub_var.Scr_Size.width;
	   JDialog jd = new show_daftar(null, "inee", true, null);
	   jd.setSize(width, height);
	   jd.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
	   jd.setVisible(true);
	   jd = null;
	   exit_proc();
	 }
	    }
	  });
	}
	//===================
	public class tik_render
	    implements TableCellRenderer {
	  /**
	   * One label reused for every goroh cell; it shows a tick for any value other than "0", and a
	   * blank for "0" or null.
	   */
	  JLabel t_lable;
	public tik_render(JLabel en_lable) { //-------  constructor------------------------------
	  t_lable = en_lable;
	  t_lable.setOpaque(true);
	  t_lable.setFont(pub_var.times_bold16);
	  t_lable.setHorizontalAlignment(SwingConstants.CENTER);
	}
	public Component getTableCellRendererComponent(JTable table,
	  Object val, boolean isSelected,
	  boolean hasFocus, int row,
	  int column) {
	if (val != null && val.toString() != null) {
	  if (val.toString().trim().compareToIgnoreCase("0") == 0) {
	    t_lable.setText(" ");
	  }
	  else {
	    t_lable.setText(pub_var.tick);
	  }
	}
	else {
	  t_lable.setText(" ");
	}
	// Selected cells record their row in rowno, and focused cells record their column in colno, so
	// the dialog keeps the last selection painted. Focus colours then override the selection
	// colours.
	if (isSelected) {
	  t_lable.setForeground(hilight_Select_Forground);
	  t_lable.setBackground(hilight_Select_background);
	  rowno = row;
	  if (hasFocus) {
	    colno = column;
	    t_lable.setForeground(hilight_Fucuse_forground);
	    t_lable.setBackground(hilight_Fucuse_background);
	  }
	}
	else {
	  t_lable.setForeground(hilight_Unselect_Forground);
	  t_lable.setBackground(hilight_Unselect_background);
	}
	return t_lable;
      }
    }
    //================

    public class PersianRender
	implements TableCellRenderer {
      /**
       * One right-to-left text field with a white bevel border, reused for every name cell.
       */
      JTextField n_lable;
    public PersianRender(JTextField in_lable) { //-------  Constructor------------------------------
      n_lable = in_lable;
      n_lable.setOpaque(true);
      n_lable.setFont(pub_var.farsi21);
      n_lable.setComponentOrientation(java.awt.ComponentOrientation.
				      RIGHT_TO_LEFT);
      n_lable.setBorder(BorderFactory.createBevelBorder(-1,
	  pub_var.sefid,
	  pub_var.sefid,
	  pub_var.sefid,
	  pub_var.sefid));
    }
    public Component getTableCellRendererComponent(JTable table,
						   Object val,
						   boolean isSelected,
						   boolean hasFocus, int row,
						   int column) {
      if (val != null && val.toString() != null) {
	n_lable.setText(val.toString());
      }
      else {
	// Null values paint as spaces, keeping the field's colours and border.
	n_lable.setText("          ");
      }
      if (isSelected) {
	n_lable.setForeground(hilight_Select_Forground);
	n_lable.setBackground(hilight_Select_background);
	rowno = row;
	if (hasFocus) {
	  colno = column;
	  n_lable.setForeground(hilight_Fucuse_forground);
	  n_lable.setBackground(hilight_Fucuse_background);
	}
      }
      else {
	n_lable.setForeground(hilight_Unselect_Forground);
	n_lable.setBackground(hilight_Unselect_background);
      }
      return n_lable;
    }
    } //-------------------------------------------------------
    //================

    public class english_render
	implements TableCellRenderer {
      JLabel e_lable;
    public english_render(JLabel en_lable) { //-------  constructor------------------------------
      e_lable = en_lable;
      e_lable.setOpaque(true);
      // Codes are right-aligned in the adad25 font; null values paint as spaces.
      e_lable.setFont(pub_var.adad25);
      e_lable.setHorizontalAlignment(SwingConstants.RIGHT);
    }
    public Component getTableCellRendererComponent(JTable table,
						   Object val,
						   boolean isSelected,
						   boolean hasFocus, int row,
						   int column) {
      if (val != null && val.toString() != null) {
	e_lable.setText(val.toString());
      }
      else {
	e_lable.setText("              ");
      }
      if (isSelected) {
	e_lable.setForeground(hilight_Select_Forground);
	e_lable.setBackground(hilight_Select_background);
	rowno = row;
	if (hasFocus) {
	  colno = column;
	  e_lable.setForeground(hilight_Fucuse_forground);
	  e_lable.setBackground(hilight_Fucuse_background);
	}
      }
      else {
	e_lable.setForeground(hilight_Unselect_Forground);
	e_lable.setBackground(hilight_Unselect_background);
      }
      return e_lable;
    }
    } //-------------------------------------------------------
    //  number render
public class NumberRender
    implements TableCellRenderer {
  JLabel d_lable;
public NumberRender(JLabel in_lable) { //-------  Constructor------------------------------
  d_lable = in_lable;
  d_lable.setOpaque(true);
  // The balance layout uses nazanin derived at 20 points; the other layout uses adad25.
  if (traz_mande == 1) {
    d_lable.setFont(pub_var.nazanin.deriveFont(20f));
  }
  else {
    d_lable.setFont(pub_var.adad25);
  }
  d_lable.setHorizontalAlignment(JLabel.RIGHT);
}
public Component getTableCellRendererComponent(JTable table, Object val,
					       boolean isSelected,
					       boolean hasFocus, int row,
					       int column) {
  if (val != null && val.toString() != null) {
    d_lable.setText(val.toString());
  }
  else {
    d_lable.setText("          ");
  }
  // Null cells hold only spaces, which trim to empty and skip formatting. Any other text is parsed
  // with Double.valueOf and reformatted by nf, so 1234567.5 shows with locale grouping, such as
  // 1,234,567.5. Text that is not a number makes Double.valueOf throw.
  if (d_lable.getText().toString().trim().length() != 0) {
    d_lable.setText(nf.format(Double.valueOf(d_lable.getText())));
  }
  if (isSelected) {
    d_lable.setForeground(hilight_Select_Forground);
    d_lable.setBackground(hilight_Select_background);
    rowno = row;
    if (hasFocus) {
      colno = column;
      d_lable.setForeground(hilight_Fucuse_forground);
      d_lable.setBackground(hilight_Fucuse_background);
    }
  }
  else {
    d_lable.setForeground(hilight_Unselect_Forground);
    d_lable.setBackground(hilight_Unselect_background);
  }
  return d_lable;
}
} //-------------------------------------------------------
    /**
     * Used by Escape, window closing and the empty-dataset activation path; it closes the dataset
     * before disposing the dialog.
     */
    public void exit_proc() {
      qds_hesab_taf.close();
      dispose();
      System.gc();
    }
    /**
     * Runs the hesab query for one kol/moin pair, excluding taf 0, and binds the open result to
     * the table for read_mandeh_from_asnad to update.
     */
    void read_sarfasl(int kol, int moin, int tafsili, QueryDataSet qdss) {
      String ord;
      ord = "name";
      try {
	// Rows sort by taf instead of name when the first four characters of pub_var.kala_varedat
	// parse to this kol. A shorter value keeps name, and a parse error is caught and also falls
	// back to name.
	if (pub_var.kala_varedat.length() >= 4 &&
	    Integer.valueOf(pub_var.substr(pub_var.kala_varedat, 1, 4).trim()).
	    intValue() == kol) {
	  ord = "taf";
	}
      }
      catch (Exception ex) {
	ord = "name";
      }
      // Only the second query selects goroh first, which is what shifts the column indexes set in
      // jbInit.
      if (traz_mande == 1) {
	pub_var.query(qdss,
		      "select mand_bes, mand_bed ,mab_bes, mab_bed, name ,taf ,kol ,moin ,mojodi ,tel from hesab  where kol=" +
		      kol + " and moin=" + moin + " and taf<>0 order by " + ord);
      }
      else {
	pub_var.query(qdss,
		      "select goroh ,mand_bes, mand_bed ,mab_bes, mab_bed, name ,taf ,kol ,moin ,mojodi ,tel from hesab  where kol=" +
		      kol + " and moin=" + moin + " and taf<>0 order by " + ord);
      }
      qdss.open();
      // kol and name are set as row-identifying columns, which DataExpress uses when resolving
      // edits back to the table.
      qdss.setRowId("kol", true);
      qdss.setRowId("name", true);
      jdbTable_taf.setDataSet(qdss);
    }
    /**
     * Rebuilds mab_bes and mab_bed for each loaded row from asnad lines with the same kol, moin
     * and taf in the date range, derives one-sided balances, appends a totals row, and can drop
     * zero rows. The please_wait dialog is hidden and disposed on both return paths.
     */
    void read_mandeh_from_asnad(QueryDataSet qds) {
      please_wait pw = new please_wait(null, "\u0644\u0637\u0641\u0627 \u0635\u0628\u0631 \u06a9\u0646\u06cc\u062f", false);
      pw.setVisible(true);
      // update paints the wait dialog at once rather than waiting for a later repaint while the
      // queries run.
      pw.update(pw.getGraphics());
      String temp = "";
      BigDecimal
	  m_bes = new BigDecimal(0),
	  m_bed = new BigDecimal(0),
	  t_bes = new BigDecimal(0),
	  t_bed = new BigDecimal(0);
      BigDecimal man_bes = new BigDecimal(0);
      BigDecimal man_bed = new BigDecimal(0);
      // Dates are compared as strings, and both bounds are inclusive.
      String condi =
	  " AND tarykh>='"+pub_var.rcvdd+"' AND tarykh<='"+pub_var.wrtdd+"'";
      queryDataSet_temp.open();
      queryDataSet_temp.deleteAllRows();
      queryDataSet_temp.saveChanges();
      queryDataSet_temp.close();
      // With no hesab rows the method returns before any totals row is added.
      if (qds.rowCount() < 1) {
	pw.setVisible(false);
	pw.dispose();
	return;
      }
      // Turnover is zeroed first, so the sums come only from asnad lines inside the range.
      qds.first();
      while (qds.inBounds()) {
	qds.setBigDecimal("mab_bes", BigDecimal.valueOf(0));
	qds.setBigDecimal("mab_bed", BigDecimal.valueOf(0));
	qds.next();
      }
      qds.first();
      queryDataSet_temp.close();
      // Lines are selected by the trimmed text at positions 1 to 4 and 6 to 9 of hesabno, compared
      // with kol_cod and moin_cod as strings.
      pub_var.query(queryDataSet_temp,
		    "select mab_bes ,mab_bed ,hesabno,tarykh from asnad  where trim(substring(hesabno from 1 for 4))='" +
		    kol_cod +
		    "' AND trim(substring(hesabno from 6 for 4))='" + moin_cod +
		    "'" + condi + " order by hesabno ");
      queryDataSet_temp.open();
      queryDataSet_temp.setRowId("hesabno", true);
      int k = 0;
      int m = 0;
      int t = 0;
      queryDataSet_temp.first();
      while (queryDataSet_temp.inBounds()) {
	// Each line's kol, moin and taf come from four characters at positions 1, 6 and 11. The line
	// is added to every loaded row with matching codes, and every line scans all loaded rows, so
	// the cost grows with both counts.
	k = Integer.valueOf(pub_var.substr(queryDataSet_temp.getString("hesabno"),
					   1, 4).
			    trim()).
	    intValue();
	m = Integer.valueOf(pub_var.substr(queryDataSet_temp.getString("hesabno"),
					   6, 4).
			    trim()).
	    intValue();
	t = Integer.valueOf(pub_var.substr(queryDataSet_temp.getString("hesabno"),
					   11, 4).
			    trim()).
	    intValue();
	qds.first();
	while (qds.inBounds()) {
	  if (qds.getInt("kol") == k && qds.getInt("moin") == m &&
	      qds.getInt("taf") == t) {
	    qds.setBigDecimal("mab_bes",
			      qds.getBigDecimal("mab_bes").add(queryDataSet_temp.
		getBigDecimal("mab_bes")));
	    qds.setBigDecimal("mab_bed",
			      qds.getBigDecimal("mab_bed").add(queryDataSet_temp.
		getBigDecimal("mab_bed")));
	  }
	  qds.next();
	}
	queryDataSet_temp.next();
      }
      pw.setTitle("\u0645\u062d\u0627\u0633\u0628\u0647 \u0645\u0627\u0646\u062f\u0647");
      pw.update(pw.getGraphics());
      qds.first();
      while (qds.inBounds()) {
	// Only the larger side keeps a balance. mab_bes 500 and mab_bed 200 give mand_bes 300 and
	// mand_bed 0; equal sides leave both balances zero.
	if (qds.getBigDecimal("mab_bes").doubleValue() > qds.getBigDecimal("mab_bed").doubleValue()) {
	  qds.setBigDecimal("mand_bes",
			    qds.getBigDecimal("mab_bes").add(qds.
	      getBigDecimal("mab_bed").negate()));
	  qds.setBigDecimal("mand_bed", new BigDecimal(0));
	}
	else { // bes<=bed
	  qds.setBigDecimal("mand_bes", new BigDecimal(0));
	  qds.setBigDecimal("mand_bed",
			    qds.getBigDecimal("mab_bed").add(qds.
	      getBigDecimal("mab_bes").negate()));
	}
	// Grand totals of turnover and balances are collected for the totals row.
	t_bes = t_bes.add(qds.getBigDecimal("mab_bes"));
	t_bed = t_bed.add(qds.getBigDecimal("mab_bed"));
	m_bes = m_bes.add(qds.getBigDecimal("mand_bes"));
	m_bed = m_bed.add(qds.getBigDecimal("mand_bed"));
	qds.next();
      }
      qds.last();
      // insertRow(false) adds the totals row after the last row. 9999 in kol, moin and taf marks
      // it for the F10 handling.
      qds.insertRow(false); //  totals row
      qds.setBigDecimal("mand_bes", m_bes);
      qds.setBigDecimal("mand_bed", m_bed);
      qds.setBigDecimal("mab_bes", t_bes);
      qds.setBigDecimal("mab_bed", t_bed);
      qds.setInt("kol", 9999);
      qds.setInt("moin", 9999);
      qds.setInt("taf", 9999);
      qds.setString("name", "\u25a0                                                 ");
      // The totals row is tested as well, so it is also removed when both of its sums are zero.
      if (zero_or_not) { // drop rows whose both balances are zero
	qds.first();
	while (qds.inBounds()) {
	  if (qds.getBigDecimal("mand_bes").floatValue() == 0 &&
	      qds.getBigDecimal("mand_bed").floatValue() == 0) {
	    qds.deleteRow();
	  }
	  else {
	    qds.next();
	  }
	}
      }
      queryDataSet_temp.close();
      pw.setVisible(false);
      pw.dispose();
    }
    /**
     * Takes a 1-based start and a length: substr("abcdef", 2, 3) is substring(1, 4), which is
     * "bcd". A string shorter than beg + tol - 1 throws.
     */
    static String substr(String in, int beg, int tol) {
      return in.substring(beg - 1, (beg + tol) - 1);
    }
    /**
     * Returns fi from the last forosh row for the code when ordered by factdate, or 1 when there
     * is none.
     */
    final BigDecimal get_last_fi(String codex) {
      BigDecimal last_fi = new BigDecimal(1);
      QueryDataSet serc = new QueryDataSet();
      pub_var.query(serc,
		    "select fi  from forosh where kala_hes='" + codex + "'  order by factdate ");
      serc.open();
      serc.setRowId("fi", true);
      if (serc.rowCount() > 0) { //hesab peyda shod
	serc.last();
	last_fi = serc.getBigDecimal("fi");
      }
      serc.close();
      return last_fi;
    }
    //----------------------------------------------
    final void sabt_sod_zian(String cod_kala, BigDecimal mab_kala,
			     float moj_kala, BigDecimal last_fi,
			     String dovom_hesab, QueryDataSet qds_asnad,
			     int snno, float ar) {
      // The float enters through its decimal string, so a quantity of 0.1 enters the product as
      // 0.1.
      BigDecimal mab = last_fi.multiply(new BigDecimal(Float.toString(moj_kala))).add(mab_kala.
	  negate());
      int no_of_tik = 0;
      String tsh = "";
      boolean sw = true;
      String s = "";
      no_of_tik++;
      tsh = "\u0627\u0646\u062a\u0642\u0627\u0644 \u0628\u0647 \u0633\u0648\u062f \u0648 \u0632\u064a\u0627\u0646 / \u0639\u0645\u0644\u0643\u0631\u062f";
      // First line: the ticked account, article ar, dated by the first ten characters of
      // pub_var.date_roz.
      qds_asnad.last();
      qds_asnad.insertRow(false);
      if (mab.signum() == 1) {
	qds_asnad.setBigDecimal("mab_bed", mab);
	qds_asnad.setBigDecimal("mab_bes", BigDecimal.valueOf(0L));
      }
      else {
	qds_asnad.setBigDecimal("mab_bes", mab.abs());
	qds_asnad.setBigDecimal("mab_bed", BigDecimal.valueOf(0L));
      }
      // The return value of cod_to_name is discarded; the names written are read from pub_var
      // fields right after the call.
      cp.cod_to_name(cod_kala);
      qds_asnad.setString("hesabno", cod_kala);
      qds_asnad.setString("hes_name", pub_var.name_hesab);
      qds_asnad.setString("kol_name", pub_var.kol_nam);
      qds_asnad.setString("moin_name", pub_var.moin_nam);
      qds_asnad.setString("taf_name", pub_var.taf_nam);
      qds_asnad.setInt("sanadno", snno);
      qds_asnad.setFloat("articlno", ar);
      qds_asnad.setString("tarykh", substr(pub_var.date_roz, 1, 10));
      qds_asnad.setString("sharh", tsh);
      ar++;
      // The second line's description joins the name found for the first nine characters of
      // cod_kala plus "-0" with the name of cod_kala itself.
      cp.cod_to_name( (pub_var.substr(cod_kala, 1, 9) + "-0   "));
      tsh =  "\u0646\u0642\u0644 \u0627\u0632 " + pub_var.name_hesab + " - ";
      cp.cod_to_name(cod_kala);
      tsh += pub_var.name_hesab;
      // Second line: dovom_hesab with the mirrored amounts and article ar + 1. The increment stays
      // local, which is why the caller adds 2 per call.
      qds_asnad.last();
      qds_asnad.insertRow(false);
      if (mab.signum() == 1) {
	qds_asnad.setBigDecimal("mab_bes", mab);
	qds_asnad.setBigDecimal("mab_bed", BigDecimal.valueOf(0L));
      }
      else {
	qds_asnad.setBigDecimal("mab_bed", mab.abs());
	qds_asnad.setBigDecimal("mab_bes", BigDecimal.valueOf(0L));
      }
      cp.cod_to_name(dovom_hesab);
      qds_asnad.setString("hesabno", dovom_hesab);
      qds_asnad.setString("hes_name", pub_var.name_hesab);
      qds_asnad.setString("kol_name", pub_var.kol_nam);
      qds_asnad.setString("moin_name", pub_var.moin_nam);
      qds_asnad.setString("taf_name", pub_var.taf_nam);
      qds_asnad.setInt("sanadno", snno);
      qds_asnad.setFloat("articlno", ar);
      qds_asnad.setString("tarykh", substr(pub_var.date_roz, 1, 10));
      qds_asnad.setString("sharh", tsh);
      ar++;
    }
  }
