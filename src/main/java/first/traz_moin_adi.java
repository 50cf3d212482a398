/*
 * Shows the hesab rows for one kol code that have a nonzero moin and a zero taf, ordered by name,
 * in an editable-looking but read-only table. read_sarfasl loads those rows into qds_hesab_moi and
 * binds the table to it. read_mandeh_from_asnad then adds the matching asnad amounts for the
 * pub_var.rcvdd to pub_var.wrtdd date range into mab_bes and mab_bed, puts the net in mand_bes or
 * mand_bed, and appends a totals row with moin 9999. A key listener drives everything after that:
 * moving the cursor, ticking rows through goroh, searching by name, printing, opening child
 * dialogs, and posting ticked rows as new asnad rows through get_last_fi and sabt_sod_zian. Much
 * of the data passes through static pub_var fields, which child dialogs set and this code reads
 * once they close. The renderers write the shown row into rowno, and the window listener uses it
 * to select that row again.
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
import date_tools.show_bed_bes_nam;

import teltevia.traz_2_chap;
import teltevia.traz_4_chap;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.ComponentOrientation;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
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
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import variables.pub_var;

/**
 * A dialog that works on one kol code. Any child dialog it opens is given this dialog as its
 * owner, through last_frm.
 */
public class traz_moin_adi extends JDialog
{
  /**
   * rowno and colno are written by every renderer whenever it paints a selected cell.
   * windowActivated selects rowno again, so the cursor comes back after a child dialog closes.
   */
  int rowno = 0;
  int colno = 0;
  int kol_cod = 0;
  int moin_cod = 0;
  int taf_cod = 0;
  /**
   * The number of rows that Page Up and Page Down move the dataset cursor.
   */
  int line_per_page = 12;
  String s = "";
  String titr = "";
  /**
   * Chooses the layout. With 1 the table has eight columns and no tick column. With any other
   * value it has nine columns led by the goroh tick column. F8 and NumberRender also test this
   * value.
   */
  int traz_mande = 0;
  NumberFormat nf = NumberFormat.getInstance();
  Double double_class = new Double(0.0D);

  JDialog last_frm = this;
  code_pars cp = new code_pars();
  BorderLayout borderLayout1 = new BorderLayout();
  TableScrollPane tableScrollPane1 = new TableScrollPane();
  JdbTable jdbTable_moi = new JdbTable();
  /**
   * The one dataset behind the table. Every key handler, show_seler and the window listener move
   * its cursor or edit its rows.
   */
  QueryDataSet qds_hesab_moi = new QueryDataSet();
  /**
   * A scratch dataset for the asnad rows read in read_mandeh_from_asnad. It is reopened with a new
   * query on each call.
   */
  QueryDataSet queryDataSet_temp= new QueryDataSet();
  TableColumn col_goroh;
  TableColumn col_mand_bes;
  TableColumn col_mand_bed;
  TableColumn col_mab_bes;
  TableColumn col_mab_bed;
  TableColumn col_hes_name;
  TableColumn col_kol;
  TableColumn col_moin;
  TableColumn col_taf;
  /**
   * When true, read_mandeh_from_asnad drops the rows whose mand_bes and mand_bed are both zero.
   * Ctrl+Enter also gathers zero-net taf accounts for show_daftar, and the flag is handed on to
   * traz_taf and traz_moin_filter.
   */
  boolean zero_or_not;
  Color Grid_color = Color.black;
  Color hilight_Select_Forground = Color.black;
  Color hilight_Select_background = Color.cyan;
  Color hilight_Fucuse_forground = Color.black;
  Color hilight_Fucuse_background = Color.cyan;
  Color hilight_Unselect_Forground = Color.black;
  Color hilight_Unselect_background = pub_var.tosi;

  public traz_moin_adi(boolean zer_or_not, JDialog owner, String title, boolean modal, int kol_cod, int trz_mnd)
  {
    // The window title is a fixed string that lists the key bindings. The title argument is kept
    // in titr instead, and is used in print headings and child dialogs.
    super(owner, " \u0645\u0639\u06cc\u0646            Enter = \u0645\u0634\u0627\u0647\u062f\u0647 \u0632\u06cc\u0631 \u062d\u0633\u0627\u0628  / Ctrl+Enter = \u0645\u0634\u0627\u0647\u062f\u0647 \u062f\u0641\u062a\u0631  /  F8 = \u0686\u0627\u067e  / F3 = \u0641\u0631\u0648\u0634\u0646\u062f\u0647 / F4 = \u0646\u0648\u0639 \u062a\u0641\u0635\u064a\u0644\u064a / Ins = \u221a  F10=\u062a\u06cc\u06a9 \u062e\u0648\u0631\u062f\u0647 \u0647\u0627  / F9 = \u062b\u0628\u062a \u0633\u0646\u062f \u0633\u0648\u062f \u0648 \u0632\u064a\u0627\u0646", modal);
    // These fields must be set before jbInit runs, because jbInit reads traz_mande, kol_cod and
    // zero_or_not both for the layout and for the first data load.
    this.titr = title;
    this.traz_mande = trz_mnd;
    this.kol_cod = kol_cod;
    this.zero_or_not = zer_or_not;
    // A failure inside jbInit is only printed. The dialog is still built, with whatever columns
    // and data were set up before the failure.
    try {
      jbInit();
    }
    catch (Exception exception) {
      exception.printStackTrace();
    }
  }

  private void jbInit()
    throws Exception
  {
    this.getContentPane().setBackground(pub_var.tosi.darker().darker());
    this.getContentPane().setLayout(this.borderLayout1);

    this.jdbTable_moi.getTableHeader().setFont(pub_var.times_plain20);
    this.jdbTable_moi.setFont(pub_var.times_bold16);
    this.jdbTable_moi.setRowHeight(35);
    this.jdbTable_moi.setIntercellSpacing(new Dimension(1, 1));
    this.jdbTable_moi.setPopupMenuEnabled(false);
    this.jdbTable_moi.setColumnSortEnabled(true);
    this.jdbTable_moi.setGridColor(this.Grid_color);
    this.jdbTable_moi.setBorder(BorderFactory.createLineBorder(this.Grid_color, 2));
    this.jdbTable_moi.setForeground(this.hilight_Unselect_Forground);
    this.jdbTable_moi.setBackground(this.hilight_Unselect_background);
    this.jdbTable_moi.setEditable(false);

    int height = 0; int width = 0;
    Dimension scr_dim = Toolkit.getDefaultToolkit().getScreenSize();
    // The dialog height is 70% of the screen height. For example, a 1080-pixel screen gives 756.
    height = scr_dim.height * 70 / 100;
    width = scr_dim.width;

    // Each TableColumn's model index is its position in the select list of read_sarfasl. Those
    // lists differ between the two layouts, so the indexes differ too.
    if (this.traz_mande == 1) {
      this.col_mand_bes = new TableColumn(0);
      this.col_mand_bes.setPreferredWidth(width / 7);
      this.col_mand_bes.setHeaderValue("\u0645\u0627\u0646\u062f\u0647 \u0628\u0633\u062a\u0627\u0646\u06a9\u0627\u0631");

      this.col_mand_bed = new TableColumn(1);
      this.col_mand_bed.setPreferredWidth(width / 7);
      this.col_mand_bed.setHeaderValue("\u0645\u0627\u0646\u062f\u0647 \u0628\u062f\u0647\u06a9\u0627\u0631");

      this.col_mab_bes = new TableColumn(2);
      this.col_mab_bes.setPreferredWidth(width / 7);
      this.col_mab_bes.setHeaderValue("\u0628\u0633\u062a\u0627\u0646\u06a9\u0627\u0631");

      this.col_mab_bed = new TableColumn(3);
      this.col_mab_bed.setPreferredWidth(width / 7);
      this.col_mab_bed.setHeaderValue("\u0628\u062f\u0647\u06a9\u0627\u0631");

      this.col_hes_name = new TableColumn(4);
      this.col_hes_name.setPreferredWidth(width / 4 + 60);
      this.col_hes_name.setHeaderValue("\u0646\u0627\u0645 \u062d\u0633\u0627\u0628");

      this.col_moin = new TableColumn(5);
      this.col_moin.setPreferredWidth(60);
      this.col_moin.setHeaderValue("\u0645\u0639\u06cc\u0646");

      this.col_kol = new TableColumn(6);
      this.col_kol.setPreferredWidth(60);
      this.col_kol.setHeaderValue("\u06a9\u0644");

      this.col_taf = new TableColumn(7);
      this.col_taf.setPreferredWidth(60);
      this.col_taf.setHeaderValue("\u062a\u0641\u0635\u06cc\u0644\u06cc");

      int tmp = 4 * (width / 7) + (width / 4 + 70) + 110;

      setSize(tmp, height);
      // The second setSize wins, so this layout always takes the full screen width.
      setSize(width, height);
      setLocation(0, 110);
      // The descriptor maps the ordinals 0 to 7 onto the columns built above, in the same order.
      this.jdbTable_moi.setCustomColumns(new CustomColumnsDescriptor(new int[] { 0, 1, 2, 3, 4, 5, 6, 7 }, new TableColumn[] { this.col_mand_bes, 
        this.col_mand_bed, this.col_mab_bes, this.col_mab_bed, this.col_hes_name, 
        this.col_moin, this.col_kol, this.col_taf }));
      // Ordinal 12 is goroh, because with traz_mande 1 the select in read_sarfasl lists goroh
      // last. Hiding it, together with 6 and 7, keeps the tick flag out of view in this layout.
      this.jdbTable_moi.setHiddenColumns(new int[] { 6, 7, 12 });
    }
    else
    {
      this.col_goroh = new TableColumn(0);
      // The tick column is 1/40 of the screen width. For example, a 1920-pixel screen gives 48
      // pixels.
      this.col_goroh.setPreferredWidth(width / 40);
      this.col_goroh.setHeaderValue(pub_var.tick);

      this.col_mand_bes = new TableColumn(1);
      this.col_mand_bes.setPreferredWidth(width / 5 + 17);
      this.col_mand_bes.setHeaderValue("\u0645\u0627\u0646\u062f\u0647 \u0628\u0633\u062a\u0627\u0646\u06a9\u0627\u0631");

      this.col_mand_bed = new TableColumn(2);
      this.col_mand_bed.setPreferredWidth(width / 5 + 17);
      this.col_mand_bed.setHeaderValue("\u0645\u0627\u0646\u062f\u0647 \u0628\u062f\u0647\u06a9\u0627\u0631");

      this.col_mab_bes = new TableColumn(3);
      // The mab_bes and mab_bed columns get zero width here and are also listed as hidden below.
      // Only the net mand columns show in this layout.
      this.col_mab_bes.setPreferredWidth(0);
      this.col_mab_bes.setHeaderValue("\u0628\u0633\u062a\u0627\u0646\u06a9\u0627\u0631");

      this.col_mab_bed = new TableColumn(4);
      this.col_mab_bed.setPreferredWidth(0);
      this.col_mab_bed.setHeaderValue("\u0628\u062f\u0647\u06a9\u0627\u0631");

      this.col_hes_name = new TableColumn(5);
      this.col_hes_name.setPreferredWidth(width / 2 - 70);
      this.col_hes_name.setHeaderValue("\u0646\u0627\u0645 \u062d\u0633\u0627\u0628");

      this.col_moin = new TableColumn(6);
      this.col_moin.setPreferredWidth(70);
      this.col_moin.setHeaderValue("\u0645\u0639\u06cc\u0646");

      this.col_kol = new TableColumn(7);
      this.col_kol.setPreferredWidth(70);
      this.col_kol.setHeaderValue("\u06a9\u0644");

      this.col_taf = new TableColumn(8);
      this.col_taf.setPreferredWidth(70);
      this.col_taf.setHeaderValue("\u062a\u0641\u0635\u06cc\u0644\u06cc");

      int tmp = width / 40 + width / 5 + 17 + (width / 5 + 17) + (width / 3 + 95) + 130;

      // This layout is full-screen wide and 80 pixels short of the screen height, placed 25 pixels
      // from the top.
      setSize(scr_dim.width, scr_dim.height - 80);
      setLocation(0, 25);

      this.jdbTable_moi.setCustomColumns(new CustomColumnsDescriptor(new int[] { 0, 1, 2, 3, 4, 5, 6, 7, 8 }, new TableColumn[] { this.col_goroh, this.col_mand_bes, 
        this.col_mand_bed, this.col_mab_bes, this.col_mab_bed, this.col_hes_name, 
        this.col_moin, this.col_kol, this.col_taf }));

      // The ordinals 3 and 4 are mab_bes and mab_bed, 7 and 8 are kol and taf, and 9 to 12 are the
      // remaining select columns: for_code, for_name, mojodi and tel.
      this.jdbTable_moi.setHiddenColumns(new int[] { 3, 4, 7, 8, 9, 10, 11, 12 });
    }
    this.jdbTable_moi.setSmartColumnWidths(true);

    // A header click also sorts, because column sorting is enabled. The handler then applies the
    // same descriptor and hidden list again. Any change to the lists above must be copied here.
    this.jdbTable_moi.getTableHeader().addMouseListener(new MouseAdapter()
    {
      public void mouseClicked(MouseEvent e) {
        if (traz_moin_adi.this.traz_mande == 1) {
          traz_moin_adi.this.jdbTable_moi.setCustomColumns(new CustomColumnsDescriptor(new int[] { 0, 1, 2, 3, 4, 5, 6, 7 }, new TableColumn[] { traz_moin_adi.this.col_mand_bes, 
            traz_moin_adi.this.col_mand_bed, traz_moin_adi.this.col_mab_bes, traz_moin_adi.this.col_mab_bed, 
            traz_moin_adi.this.col_hes_name, traz_moin_adi.this.col_moin, traz_moin_adi.this.col_kol, traz_moin_adi.this.col_taf }));

          traz_moin_adi.this.jdbTable_moi.setHiddenColumns(new int[] { 6, 7, 12 });
        }
        else {
          traz_moin_adi.this.jdbTable_moi.setCustomColumns(new CustomColumnsDescriptor(new int[] { 0, 1, 2, 3, 4, 5, 6, 7, 8 }, new TableColumn[] { traz_moin_adi.this.col_goroh, traz_moin_adi.this.col_mand_bes, 
            traz_moin_adi.this.col_mand_bed, traz_moin_adi.this.col_mab_bes, traz_moin_adi.this.col_mab_bed, 
            traz_moin_adi.this.col_hes_name, traz_moin_adi.this.col_moin, traz_moin_adi.this.col_kol, traz_moin_adi.this.col_taf }));

          traz_moin_adi.this.jdbTable_moi.setHiddenColumns(new int[] { 3, 4, 7, 8, 9, 10, 11, 12 });
        }
      }
    });
    JLabel col_goroh_lbl;
    // Only the nine-column layout has col_goroh, so the tick renderer is attached only in that
    // layout.
    if (this.traz_mande != 1) {
      col_goroh_lbl = new JLabel(" ");
      this.col_goroh.setCellRenderer(new tik_render(col_goroh_lbl));
    }
    JLabel kol_lable = new JLabel(" ");
    this.col_kol.setCellRenderer(new english_render(kol_lable));
    JLabel moin_lable = new JLabel(" ");
    this.col_moin.setCellRenderer(new english_render(moin_lable));
    JLabel taf_lable = new JLabel(" ");
    this.col_taf.setCellRenderer(new english_render(taf_lable));

    JTextField sha_lable = new JTextField(" ");
    this.col_hes_name.setCellRenderer(new PersianRender(sha_lable));

    JLabel bes_lable = new JLabel(" ");
    this.col_mab_bes.setCellRenderer(new NumberRender(bes_lable));
    JLabel bed_lable = new JLabel(" ");
    this.col_mab_bed.setCellRenderer(new NumberRender(bed_lable));

    JLabel man_bes_lable = new JLabel(" ");
    this.col_mand_bes.setCellRenderer(new NumberRender(man_bes_lable));
    JLabel man_bed_lable = new JLabel(" ");
    this.col_mand_bed.setCellRenderer(new NumberRender(man_bed_lable));

    // The columns must be set up before read_sarfasl, because read_sarfasl binds the table to the
    // dataset. read_mandeh_from_asnad must come after it, because it fills the amounts of the rows
    // that read_sarfasl has just loaded.
    read_sarfasl(kol_cod, 0, 0, this.qds_hesab_moi);
    read_mandeh_from_asnad(this.qds_hesab_moi);
    // Both loads leave the cursor elsewhere, so it is put back on the first row.
    this.qds_hesab_moi.first();

    this.jdbTable_moi.addKeyListener(new KeyAdapter()
    {
      public void keyPressed(KeyEvent e)
      {
        // Most cases consume the event, so the table's own key handling does not also move the
        // selection. The dataset cursor is moved instead, and the bound table follows it.
        switch (e.getKeyCode()) {
        case KeyEvent.VK_UP:
          e.consume();
          // This stops at the first row. Without it, prior() would be called with nothing before
          // the cursor.
          if (traz_moin_adi.this.qds_hesab_moi.getRow() == 0) {
            e.consume();
          }
          else
            traz_moin_adi.this.qds_hesab_moi.prior(); break;
        case KeyEvent.VK_DOWN:
          e.consume();
          // This stops at the last row, which is the totals row once read_mandeh_from_asnad has
          // added one.
          if (traz_moin_adi.this.qds_hesab_moi.getRow() == traz_moin_adi.this.qds_hesab_moi.getRowCount() - 1) {
            e.consume();
          }
          else
            traz_moin_adi.this.qds_hesab_moi.next(); break;
        case KeyEvent.VK_DELETE:
          e.consume();
          // Delete clears the tick and Insert sets it, and both then move to the next row. Neither
          // works on the last row, so the totals row can never be ticked.
          if (traz_moin_adi.this.qds_hesab_moi.getRow() == traz_moin_adi.this.qds_hesab_moi.getRowCount() - 1) {
            e.consume();
          }
          else {
            traz_moin_adi.this.qds_hesab_moi.setInt("goroh", 0);
            traz_moin_adi.this.qds_hesab_moi.next();
          }break;
        case KeyEvent.VK_INSERT:
          e.consume();
          if (traz_moin_adi.this.qds_hesab_moi.getRow() == traz_moin_adi.this.qds_hesab_moi.getRowCount() - 1) {
            e.consume();
          }
          else {
            traz_moin_adi.this.qds_hesab_moi.setInt("goroh", 1);
            traz_moin_adi.this.qds_hesab_moi.next(); } break;
        case KeyEvent.VK_SPACE:
        {
          e.consume();
          // get_string writes the typed text into pub_var.temp_str, and it is modal. That is why
          // the field is cleared first and then read only after setVisible returns.
          pub_var.temp_str = "";
          JDialog jd = new get_string(null, "\u0646\u0627\u0645", true);

          jd.setSize(300, 100);
          int x = (Toolkit.getDefaultToolkit().getScreenSize().width - 300) / 2;
          int y = (Toolkit.getDefaultToolkit().getScreenSize().height - 100) / 2;
          jd.setLocation(x, y);
          jd.setVisible(true);
          pub_var.temp_str = pub_var.temp_str.trim();

          // An empty or blank entry does nothing and leaves the cursor where it was.
          if (pub_var.temp_str.trim().length() != 0)
          {
            // The search is by prefix. Each name is cut to the length of the shorter of the two
            // strings before comparing. For example, searching "ab" matches the name "abc", since
            // "ab" equals "ab". But the name "a" is compared to "ab" as "a" and does not match.
            int variable_tol = pub_var.temp_str.trim().length();
            int name_tol = 0;
            int minimum = 0;

            char yex = '\u06cc';
            char yey = '\u064a';
            String tmp_vector = "";
            String tmp_serch = pub_var.temp_str;
            // The character in yex is replaced by the one in yey, in both the search text and each
            // name prefix. Text typed with either form of the character then compares equal.
            tmp_serch = tmp_serch.replace(yex, yey);

            traz_moin_adi.this.qds_hesab_moi.first();

            while (traz_moin_adi.this.qds_hesab_moi.inBounds()) {
              name_tol = traz_moin_adi.this.qds_hesab_moi.getString("name").trim().length();
              minimum = variable_tol < name_tol ? variable_tol : name_tol;

              tmp_vector = pub_var.substr(traz_moin_adi.this.qds_hesab_moi.getString("name").trim(), 1, minimum);
              tmp_vector = tmp_vector.replace(yex, yey);
              // A row matches on a case-insensitive compare of the raw prefixes, or of the two
              // strings after pub_var.dorost.
              if ((tmp_vector.compareToIgnoreCase(tmp_serch) == 0) || 
                (pub_var.dorost(tmp_vector).compareToIgnoreCase(pub_var.dorost(tmp_serch)) == 0)) {
                break;
              }
              traz_moin_adi.this.qds_hesab_moi.next();
            }
            // When nothing matches, the loop ends past the last row. The message below is then
            // shown instead of a selection.
            traz_moin_adi.this.rowno = traz_moin_adi.this.qds_hesab_moi.row();
            traz_moin_adi.this.jdbTable_moi.requestFocus();
            if (traz_moin_adi.this.qds_hesab_moi.inBounds())
              traz_moin_adi.this.jdbTable_moi.changeSelection(traz_moin_adi.this.qds_hesab_moi.row(), 0, false, true);
            else {
              JOptionPane.showMessageDialog(null, "Not Found(\u0645\u0648\u062c\u0648\u062f \u0646\u06cc\u0633\u062a)", "", JOptionPane.ERROR_MESSAGE);
            }
          }break;
        }
        case KeyEvent.VK_F3:
          traz_moin_adi.this.show_seler();
          break;
        case KeyEvent.VK_F10:
          e.consume();
          // F10 deletes every row that is neither ticked (goroh 1) nor the totals row. The loop
          // moves on only when it keeps a row. After a delete it tests the cursor's current
          // position again.
          traz_moin_adi.this.qds_hesab_moi.first();
          // keep only ticked rows and the totals row
          while (traz_moin_adi.this.qds_hesab_moi.inBounds()) {
            if ((traz_moin_adi.this.qds_hesab_moi.getInt("goroh") == 1) || (traz_moin_adi.this.qds_hesab_moi.getInt("moin") == 9999)) {
              traz_moin_adi.this.qds_hesab_moi.next();
            }
            else {
              traz_moin_adi.this.qds_hesab_moi.deleteRow();
            }
          }
          BigDecimal tbed = BigDecimal.ZERO;
          BigDecimal tbes = BigDecimal.ZERO;
          traz_moin_adi.this.qds_hesab_moi.first();
          // The kept rows are summed up to the totals row. For example, two ticked rows with
          // mand_bed 100 and 50 make the totals row show 150.
          while ((traz_moin_adi.this.qds_hesab_moi.inBounds()) && (traz_moin_adi.this.qds_hesab_moi.getInt("moin") != 9999)) {
            tbed = tbed.add(traz_moin_adi.this.qds_hesab_moi.getBigDecimal("mand_bed"));
            tbes = tbes.add(traz_moin_adi.this.qds_hesab_moi.getBigDecimal("mand_bes"));
            traz_moin_adi.this.qds_hesab_moi.next();
          }
          // This relies on the totals row being last, as read_mandeh_from_asnad inserts it after
          // the final row.
          traz_moin_adi.this.qds_hesab_moi.last();
          traz_moin_adi.this.qds_hesab_moi.setBigDecimal("mand_bed", tbed);
          traz_moin_adi.this.qds_hesab_moi.setBigDecimal("mand_bes", tbes);
          if (traz_moin_adi.this.qds_hesab_moi.inBounds()) {
            traz_moin_adi.this.jdbTable_moi.changeSelection(0, 0, false, true);
          }
          break;
        case KeyEvent.VK_PAGE_DOWN:
          e.consume();
          // Moves 12 rows at a time. The dataset's next and prior are called for each step,
          // whatever the row count.
          for (int j = 1; j <= traz_moin_adi.this.line_per_page; j++) {
            traz_moin_adi.this.qds_hesab_moi.next();
          }break;
        case KeyEvent.VK_PAGE_UP:
          e.consume();
          for (int j = 1; j <= traz_moin_adi.this.line_per_page; j++) {
            traz_moin_adi.this.qds_hesab_moi.prior();
          }break;
        case KeyEvent.VK_F8:
          e.consume();
          // Only traz_mande 0 prints through traz_2_chap. Every other value, including 1, prints
          // through traz_4_chap. Both receive the live dataset, so rows F10 has removed are left
          // out of the print.
          if (traz_moin_adi.this.traz_mande == 0)
            new traz_2_chap(null, "\u0645\u0627\u0646\u062f\u0647 \u062d\u0633\u0627\u0628\u0647\u0627\u06cc \u0645\u0639\u06cc\u0646 \u0627\u0632 \u06a9\u0644 (" + traz_moin_adi.this.titr + ")", true, traz_moin_adi.this.qds_hesab_moi, 2);
          else {
            new traz_4_chap(null, "\u062a\u0631\u0627\u0632 \u062d\u0633\u0627\u0628\u0647\u0627\u06cc \u0645\u0639\u06cc\u0646 \u0627\u0632 \u06a9\u0644 (" + traz_moin_adi.this.titr + ")", true, traz_moin_adi.this.qds_hesab_moi, 2);
          }
          break;
        case KeyEvent.VK_F4:
          e.consume();
          traz_moin_adi.this.show_noe_taf();
          break;
        case KeyEvent.VK_F9:
        {
          e.consume();
          String cod = "";
          float moj_kala = 0.0F;
          BigDecimal mab_kala = BigDecimal.ZERO;
          BigDecimal last_fi = BigDecimal.ZERO;
          String dovom_hesab = "";
          // get_code reports through pub_var.kol_cod and pub_var.temp_str. Zeroing kol_cod first
          // means a closed dialog reads as cancelled, and nothing is posted.
          pub_var.kol_cod = 0;
          pub_var.temp_str = "";

          int x = (pub_var.Scr_Size.width - 400) / 2;
          int y = (pub_var.Scr_Size.height - 100) / 2;
          JDialog get_para = new get_code(null, "\u0643\u062f \u0637\u0631\u0641 \u062f\u0648\u0645 \u062d\u0633\u0627\u0628", true);
          get_para.setLocation(x, y);
          get_para.setSize(400, 100);
          get_para.setVisible(true);
          get_para = null;
          if (pub_var.kol_cod != 0) {
            dovom_hesab = pub_var.temp_str;
            QueryDataSet qds_asnad = new QueryDataSet();
            // qds_asnad is opened on asnad with sanadno=99999. The new rows for every ticked row
            // are appended to it, and all of them are saved once at the end.
            pub_var.query(qds_asnad, "select mab_bes ,mab_bed ,sharh ,hesabno ,hes_name ,kol_name ,moin_name ,taf_name ,sanadno ,tarykh ,articlno  from asnad  where sanadno=99999 ");
            qds_asnad.open();

            // All rows posted by one F9 press share this single sanadno.
            int snno = new def_sanad_fact_check_no().def_sanadno();
            float ar = 1.0F;

            traz_moin_adi.this.qds_hesab_moi.first();
            while (traz_moin_adi.this.qds_hesab_moi.inBounds()) {
              if (traz_moin_adi.this.qds_hesab_moi.getInt("goroh") == 1) {
                // The code string is built as kol-moin-taf. cp.standard_check_name then reworks
                // it, and the result is passed on to get_last_fi and sabt_sod_zian.
                cod = traz_moin_adi.this.qds_hesab_moi.getInt("kol") + "-" + traz_moin_adi.this.qds_hesab_moi.getInt("moin") + "-" + traz_moin_adi.this.qds_hesab_moi.getInt("taf");
                cod = traz_moin_adi.this.cp.standard_check_name(cod);
                // pub_var.kol_cod is tested again for each row, since the calls below may change
                // it. When it reads zero, the row is unticked instead of posted.
                if (pub_var.kol_cod != 0) {
                  // mab_kala is mand_bed when that is nonzero, and otherwise the negated mand_bes.
                  // For example, mand_bed 0 and mand_bes 40 give -40.
                  if (traz_moin_adi.this.qds_hesab_moi.getBigDecimal("mand_bed").floatValue() != 0.0F) mab_kala = traz_moin_adi.this.qds_hesab_moi.getBigDecimal("mand_bed"); else
                    mab_kala = traz_moin_adi.this.qds_hesab_moi.getBigDecimal("mand_bes").negate();
                  moj_kala = traz_moin_adi.this.qds_hesab_moi.getFloat("mojodi");
                  last_fi = traz_moin_adi.this.get_last_fi(cod);
                  traz_moin_adi.this.sabt_sod_zian(cod, mab_kala, moj_kala, last_fi, dovom_hesab, qds_asnad, snno, ar);
                  // Each call to sabt_sod_zian writes two articles, numbered ar and ar+1. Its own
                  // increments do not come back to this float, so ar steps by 2 here: 1 and 2,
                  // then 3 and 4, and so on.
                  ar += 2.0F;
                }
                else {
                  traz_moin_adi.this.qds_hesab_moi.setInt("goroh", 0);
                }
              }
              traz_moin_adi.this.qds_hesab_moi.next();
            }
            // The rows are saved and committed only once every ticked row has been written. The
            // new sanadno is then shown.
            qds_asnad.saveChanges();
            pub_var.database_data.commit();
            JOptionPane.showMessageDialog(null, "\u0633\u0646\u062f \u0634\u0645\u0627\u0631\u0647(" + snno + ")" + "\u062b\u0628\u062a \u06af\u0631\u062f\u06cc\u062f");

            qds_asnad.close();
            // refresh reloads qds_hesab_moi from its query. This replaces the amounts and the
            // totals row that read_mandeh_from_asnad had computed in memory.
            traz_moin_adi.this.qds_hesab_moi.refresh();
            traz_moin_adi.this.qds_hesab_moi.first();
          }break;
        }
        case KeyEvent.VK_ENTER:
          e.consume();
          // Any modifier counts, not only Ctrl. The totals row has kol 0, so it never opens the
          // daftar view.
          if ((e.getModifiers() != 0) && 
            (traz_moin_adi.this.qds_hesab_moi.getInt("kol") != 0))
          {
            JDialog pww = new please_wait(null, "\u0644\u0637\u0641\u0627 \u0635\u0628\u0631 \u06a9\u0646\u06cc\u062f", false);
            pww.setVisible(true);
            pww.update(pww.getGraphics());

            // show_daftar gets the account and the date range through these static pub_var fields,
            // so they are set before the dialog is built.
            pub_var.kol_cod = traz_moin_adi.this.qds_hesab_moi.getInt("kol");
            pub_var.moin_cod = traz_moin_adi.this.qds_hesab_moi.getInt("moin");
            pub_var.taf_cod = traz_moin_adi.this.qds_hesab_moi.getInt("taf");
            pub_var.rcvd = pub_var.rcvdd;
            pub_var.wrtd = pub_var.wrtdd;

            // The kol-moin-taf string of the current row goes through cp.standard, and then
            // cp.cod_to_name gives pub_var.name_hesab.
            traz_moin_adi.this.s = new StringBuffer().append(Integer.toString(pub_var.kol_cod).toString().trim()).append("-").append(Integer.toString(pub_var.moin_cod).toString().trim()).append("-").append(Integer.toString(pub_var.taf_cod).toString().trim()).toString();
            traz_moin_adi.this.s = traz_moin_adi.this.cp.standard(traz_moin_adi.this.s);
            pub_var.name_hesab = traz_moin_adi.this.cp.cod_to_name(traz_moin_adi.this.s);
            int height = 0; int width = 0;
            height = pub_var.Scr_Size.height * 96 / 100;
            width = pub_var.Scr_Size.width;
            pww.update(pww.getGraphics());
            QueryDataSet temp = new QueryDataSet();

            QueryDataSet qds_hazf = new QueryDataSet();

            // qds_hazf is opened on asnad with sanadno=-1. It serves as the list of hesabno values
            // handed to show_daftar, and is filled below only when zero_or_not is set.
            pub_var.query(qds_hazf, "select hesabno from asnad where sanadno=-1");
            qds_hazf.open();
            String thes = "";

            // For each taf under this kol and moin, the asnad amounts in the date range are
            // summed.
            if (traz_moin_adi.this.zero_or_not) {
              QueryDataSet qds_tafsili = new QueryDataSet();
              pub_var.query(qds_tafsili, new StringBuffer().append("select mab_bes, mab_bed  ,kol ,moin ,taf from  hesab  where kol=").append(pub_var.kol_cod).append(" and moin=").append(pub_var.moin_cod).append(" and taf<>0 ").toString());
              qds_tafsili.open();

              while (qds_tafsili.inBounds()) {
                pww.update(pww.getGraphics());

                thes = pub_var.kol_cod + "-" + pub_var.moin_cod + "-" + qds_tafsili.getInt("taf");
                thes = traz_moin_adi.this.cp.standard(thes);
                pub_var.query(temp, new StringBuffer().append("select sum(mab_bes) , sum(mab_bed) from asnad where hesabno='").append(thes).append("' AND tarykh>='").append(pub_var.rcvdd).append("' AND tarykh<='").append(pub_var.wrtdd).append("'").toString());
                temp.open();

                // An account goes into the list when the integer part of sum(mab_bes) minus
                // sum(mab_bed) is zero. For example, 100.4 minus 100 gives 0.4, whose intValue is
                // 0, so the account is listed.
                if (temp.rowCount() >= 1)
                  if (temp.getBigDecimal(0).add(temp.getBigDecimal(1).negate()).intValue() == 0) {
                    qds_hazf.insertRow(false);
                    qds_hazf.setString("hesabno", thes);
                  }
                // temp is cancelled and closed on each pass, because the next taf sets a new query
                // on the same dataset.
                temp.cancel();
                temp.close();

                qds_tafsili.next();
              }
              qds_tafsili.close();
            }
            // The wait dialog is closed before the modal show_daftar opens, so it does not stay up
            // while that dialog runs.
            pww.dispose();
           
            JDialog jd = new show_daftar(null, "inee", true, qds_hazf);
            jd.setSize(width, height);

            jd.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
            jd.setVisible(true);
            jd = null;
            qds_hazf.cancel();
            qds_hazf.close();
          }
          else {
            // Plain Enter opens traz_taf for the current moin row. On the totals row (moin 9999)
            // it does nothing.
            traz_moin_adi.this.moin_cod = traz_moin_adi.this.qds_hesab_moi.getInt("moin");
            traz_moin_adi.this.s = traz_moin_adi.this.qds_hesab_moi.getString("name").trim();
            if (traz_moin_adi.this.moin_cod != 9999) {
              JDialog jdm = new traz_taf(traz_moin_adi.this.zero_or_not, traz_moin_adi.this.last_frm, traz_moin_adi.this.s, true, traz_moin_adi.this.kol_cod, traz_moin_adi.this.moin_cod, traz_moin_adi.this.traz_mande);

              jdm.setVisible(true);
            }
          }
          break;
        case KeyEvent.VK_ESCAPE:
          // Escape and closing the window both go through exit_proc.
          traz_moin_adi.this.exit_proc();
        }
      }
    });
    this.tableScrollPane1.setBackground(this.hilight_Unselect_background);

    // The table goes into the scroll pane's viewport, and the pane fills the center of the content
    // pane.
    this.tableScrollPane1.getViewport().add(this.jdbTable_moi);
    this.tableScrollPane1.getViewport().setBackground(this.hilight_Unselect_background);
    this.tableScrollPane1.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
    this.tableScrollPane1.setOpaque(true);
    this.getContentPane().add(this.tableScrollPane1, "Center");

    addWindowListener(new WindowAdapter()
    {
      public void windowClosing(WindowEvent e) {
        traz_moin_adi.this.exit_proc();
      }
      // Each time the dialog is activated, for example when a child dialog closes, it selects
      // rowno again. rowno is the row the renderers last painted as selected.
      public void windowActivated(WindowEvent e) {
        traz_moin_adi.this.jdbTable_moi.requestFocus(true);
        traz_moin_adi.this.jdbTable_moi.changeSelection(traz_moin_adi.this.rowno, 0, false, true);
        traz_moin_adi.this.jdbTable_moi.repaint();
      }
    });
  }

  /**
   * Renders the name column in a right-to-left text field. As a side effect of painting, it
   * records the selected row and the focused column in rowno and colno.
   */
  public class PersianRender
    implements TableCellRenderer
  {
    JTextField n_lable;

    public PersianRender(JTextField in_lable)
    {
      this.n_lable = in_lable;
      this.n_lable.setOpaque(true);
      this.n_lable.setFont(pub_var.farsi21);
      this.n_lable.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
      this.n_lable.setBorder(BorderFactory.createBevelBorder(-1, pub_var.sefid, pub_var.sefid, pub_var.sefid, pub_var.sefid));
    }

    /**
     * A null value is shown as spaces. Selected cells take the select colours, and the focused
     * cell overrides them with the focus colours.
     */
    public Component getTableCellRendererComponent(JTable table, Object val, boolean isSelected, boolean hasFocus, int row, int column)
    {
      if ((val != null) && (val.toString() != null))
        this.n_lable.setText(val.toString());
      else {
        this.n_lable.setText("          ");
      }

      if (isSelected) {
        this.n_lable.setForeground(traz_moin_adi.this.hilight_Select_Forground);
        this.n_lable.setBackground(traz_moin_adi.this.hilight_Select_background);
        // Painting a selected cell is what updates rowno. The window listener and the search code
        // both depend on that value.
        traz_moin_adi.this.rowno = row;
        if (hasFocus) {
          traz_moin_adi.this.colno = column;
          this.n_lable.setForeground(traz_moin_adi.this.hilight_Fucuse_forground);
          this.n_lable.setBackground(traz_moin_adi.this.hilight_Fucuse_background);
        }
      } else {
        this.n_lable.setForeground(traz_moin_adi.this.hilight_Unselect_Forground);
        this.n_lable.setBackground(traz_moin_adi.this.hilight_Unselect_background);
      }

      return this.n_lable;
    }
  }

  /**
   * Renders kol, moin and taf right-aligned in pub_var.adad25. It updates rowno and colno the same
   * way PersianRender does.
   */
  public class english_render
    implements TableCellRenderer
  {
    JLabel e_lable;

    public english_render(JLabel en_lable)
    {
      this.e_lable = en_lable;
      this.e_lable.setOpaque(true);
      this.e_lable.setFont(pub_var.adad25);
      this.e_lable.setHorizontalAlignment(SwingConstants.RIGHT);
    }

    public Component getTableCellRendererComponent(JTable table, Object val, boolean isSelected, boolean hasFocus, int row, int column)
    {
      if ((val != null) && (val.toString() != null))
        this.e_lable.setText(val.toString());
      else {
        this.e_lable.setText("              ");
      }

      if (isSelected) {
        this.e_lable.setForeground(traz_moin_adi.this.hilight_Select_Forground);
        this.e_lable.setBackground(traz_moin_adi.this.hilight_Select_background);
        traz_moin_adi.this.rowno = row;
        if (hasFocus) {
          traz_moin_adi.this.colno = column;
          this.e_lable.setForeground(traz_moin_adi.this.hilight_Fucuse_forground);
          this.e_lable.setBackground(traz_moin_adi.this.hilight_Fucuse_background);
        }
      } else {
        this.e_lable.setForeground(traz_moin_adi.this.hilight_Unselect_Forground);
        this.e_lable.setBackground(traz_moin_adi.this.hilight_Unselect_background);
      }

      return this.e_lable;
    }
  }

  /**
   * Renders the amount columns as numbers, right-aligned, formatted through nf.
   */
  public class NumberRender
    implements TableCellRenderer
  {
    JLabel d_lable;

    public NumberRender(JLabel in_lable)
    {
      this.d_lable = in_lable;
      this.d_lable.setOpaque(true);
      // The font follows the layout: pub_var.nazanin at size 20 when traz_mande is 1, otherwise
      // pub_var.adad25.
      if (traz_moin_adi.this.traz_mande == 1)
        this.d_lable.setFont(pub_var.nazanin.deriveFont(20.0F));
      else
        this.d_lable.setFont(pub_var.adad25);
      this.d_lable.setHorizontalAlignment(SwingConstants.RIGHT);
    }

    public Component getTableCellRendererComponent(JTable table, Object val, boolean isSelected, boolean hasFocus, int row, int column)
    {
      if ((val != null) && (val.toString() != null))
        this.d_lable.setText(val.toString());
      else {
        this.d_lable.setText("          ");
      }

      // A null value becomes spaces, which trim to empty and are left as they are. Any other text
      // is parsed with Double.valueOf and formatted through nf. For example, 1234567 becomes
      // 1,234,567 under a locale that groups digits with commas.
      if (this.d_lable.getText().toString().trim().length() != 0) {
        this.d_lable.setText(traz_moin_adi.this.nf.format(Double.valueOf(this.d_lable.getText())));
      }
      if (isSelected) {
        this.d_lable.setForeground(traz_moin_adi.this.hilight_Select_Forground);
        this.d_lable.setBackground(traz_moin_adi.this.hilight_Select_background);
        traz_moin_adi.this.rowno = row;
        if (hasFocus) {
          traz_moin_adi.this.colno = column;
          this.d_lable.setForeground(traz_moin_adi.this.hilight_Fucuse_forground);
          this.d_lable.setBackground(traz_moin_adi.this.hilight_Fucuse_background);
        }
      } else {
        this.d_lable.setForeground(traz_moin_adi.this.hilight_Unselect_Forground);
        this.d_lable.setBackground(traz_moin_adi.this.hilight_Unselect_background);
      }
      return this.d_lable;
    }
  }

  /**
   * Renders goroh as a centered pub_var.tick mark. It updates rowno and colno like the other
   * renderers.
   */
  public class tik_render
    implements TableCellRenderer
  {
    JLabel t_lable;

    public tik_render(JLabel en_lable)
    {
      this.t_lable = en_lable;
      this.t_lable.setOpaque(true);
      this.t_lable.setFont(pub_var.times_bold16);
      this.t_lable.setHorizontalAlignment(SwingConstants.CENTER);
    }

    public Component getTableCellRendererComponent(JTable table, Object val, boolean isSelected, boolean hasFocus, int row, int column)
    {
      if ((val != null) && (val.toString() != null)) {
        // Only the text "0" shows as blank. Any other non-null value, such as 1, shows the tick
        // mark, and a null value shows blank.
        if (val.toString().trim().compareToIgnoreCase("0") == 0)
          this.t_lable.setText(" ");
        else
          this.t_lable.setText(pub_var.tick);
      }
      else {
        this.t_lable.setText(" ");
      }
      if (isSelected) {
        this.t_lable.setForeground(traz_moin_adi.this.hilight_Select_Forground);
        this.t_lable.setBackground(traz_moin_adi.this.hilight_Select_background);
        traz_moin_adi.this.rowno = row;
        if (hasFocus) {
          traz_moin_adi.this.colno = column;
          this.t_lable.setForeground(traz_moin_adi.this.hilight_Fucuse_forground);
          this.t_lable.setBackground(traz_moin_adi.this.hilight_Fucuse_background);
        }
      } else {
        this.t_lable.setForeground(traz_moin_adi.this.hilight_Unselect_Forground);
        this.t_lable.setBackground(traz_moin_adi.this.hilight_Unselect_background);
      }

      return this.t_lable;
    }
  }

  /**
   * Closes the main dataset before disposing the dialog, so the data goes away together with the
   * window.
   */
  public void exit_proc()
  {
    this.qds_hesab_moi.close();

    dispose();
    System.gc();
  }

  /**
   * The two select lists hold the same columns in a different order: goroh comes first in one and
   * last in the other. The column ordinals set in jbInit depend on that order.
   */
  void read_sarfasl(int kol, int moin, int tafsili, QueryDataSet qds)
  {
    if (this.traz_mande == 1) {
      pub_var.query(qds, new StringBuffer().append("select mand_bes ,mand_bed ,mab_bes ,mab_bed ,name ,moin ,kol ,taf ,for_code ,for_name,mojodi,tel,goroh from hesab  where kol=").append(kol).append(" and moin<>0 and taf=0 order by name").toString());
    }
    else {
      pub_var.query(qds, new StringBuffer().append("select goroh ,mand_bes ,mand_bed ,mab_bes ,mab_bed ,name ,moin ,kol ,taf ,for_code ,for_name,mojodi,tel from hesab  where kol=").append(kol).append(" and moin<>0 and taf=0 order by name").toString());
    }

    qds.open();

    // The rows are keyed by name, and the table is bound to this dataset here.
    qds.setRowId("name", true);
    this.jdbTable_moi.setDataSet(qds);
  }

  /**
   * Fills mab_bes, mab_bed, mand_bes and mand_bed of every loaded row from asnad, adds the totals
   * row, and can remove the zero rows. A wait dialog stays up throughout.
   */
  void read_mandeh_from_asnad(QueryDataSet qds) {
    JDialog pww = new please_wait(null, "\u0644\u0637\u0641\u0627 \u0635\u0628\u0631 \u06a9\u0646\u06cc\u062f", false);
    pww.setVisible(true);
    pww.update(pww.getGraphics());

    String temp = "";
    BigDecimal m_bes = new BigDecimal(0);
    BigDecimal m_bed = new BigDecimal(0);
    BigDecimal t_bes = new BigDecimal(0);
    BigDecimal t_bed = new BigDecimal(0);
    BigDecimal bs = new BigDecimal(0);
    BigDecimal bd = new BigDecimal(0);

    // The date filter keeps asnad rows with tarykh between pub_var.rcvdd and pub_var.wrtdd
    // inclusive, compared as strings.
    String condi = new StringBuffer().append(" AND tarykh>='").append(pub_var.rcvdd).append("' AND tarykh<='").append(pub_var.wrtdd).append("'").toString();
    pww.update(pww.getGraphics());

    this.queryDataSet_temp.open();
    this.queryDataSet_temp.deleteAllRows();
    this.queryDataSet_temp.saveChanges();
    this.queryDataSet_temp.close();

    // With no loaded rows, nothing is summed and no totals row is added. The F10 and search loops
    // then simply find nothing.
    if (qds.rowCount() >= 1) {
      this.queryDataSet_temp.close();

      // The asnad rows are those whose hesabno, cut to its first four characters and trimmed,
      // equals kol_cod.
      pub_var.query(this.queryDataSet_temp, new StringBuffer().append("select mab_bes ,mab_bed ,hesabno,sanadno from asnad  where trim(substring(hesabno from 1 for 4))='").append(this.kol_cod).append("'").append(condi).toString());

      this.queryDataSet_temp.open();
      int k=0 ,m=0 ,t=0;
      this.queryDataSet_temp.first();

      pww.update(pww.getGraphics());

      while (this.queryDataSet_temp.inBounds()){
    	try { 
    		// k, m and t are read from hesabno at the fixed positions 1, 6 and 11, four characters
    		// each, as passed to pub_var.substr. A hesabno that does not fit this pattern fails to
    		// parse.
    		k = Integer.valueOf(pub_var.substr(this.queryDataSet_temp.getString("hesabno"), 1, 4).trim());
    		m = Integer.valueOf(pub_var.substr(this.queryDataSet_temp.getString("hesabno"), 6, 4).trim());
    		t = Integer.valueOf(pub_var.substr(this.queryDataSet_temp.getString("hesabno"), 11, 4).trim()) ;
    	}
		catch (Exception exx){
			// A row that fails to parse is reported with its sanadno and skipped, so its amounts
			// are left out of every sum.
			JOptionPane.showMessageDialog( null, "\u0633\u0646\u062f \u0634\u0645\u0627\u0631\u0647" + this.queryDataSet_temp.getInt("sanadno")  + "\u0631\u0627 \u0645\u062c\u062f\u062f\u0627 \u062b\u0628\u062a \u0646\u0645\u0627\u0626\u06cc\u062f") ;			
			this.queryDataSet_temp.next();
			continue;
		}

        // For each asnad row, the whole of qds is scanned, and the row's amounts are added to
        // every row whose kol and moin match. The amounts are added on top of the values already
        // loaded from hesab.
        qds.first();
        while (qds.inBounds()) {
          if ((qds.getInt("kol") == k) &&
            (qds.getInt("moin") == m)) {
            qds.setBigDecimal("mab_bes", qds.getBigDecimal("mab_bes").add(this.queryDataSet_temp.getBigDecimal("mab_bes")));
            qds.setBigDecimal("mab_bed", qds.getBigDecimal("mab_bed").add(this.queryDataSet_temp.getBigDecimal("mab_bed")));
          }
          qds.next();
        }
        this.queryDataSet_temp.next();
      }
      pww.setTitle("\u0645\u062d\u0627\u0633\u0628\u0647 \u0645\u0627\u0646\u062f\u0647");
      pww.update(pww.getGraphics());
      qds.first();

      while (qds.inBounds()) {
        // The side with the larger sum gets the net, and the other side gets zero. For example,
        // mab_bes 500 and mab_bed 200 give mand_bes 300 and mand_bed 0. When the two are equal,
        // the else branch makes both zero.
        if (qds.getBigDecimal("mab_bes").doubleValue() > qds.getBigDecimal("mab_bed").doubleValue()) {
          qds.setBigDecimal("mand_bes", qds.getBigDecimal("mab_bes").add(qds.getBigDecimal("mab_bed").negate()));
          qds.setBigDecimal("mand_bed", new BigDecimal(0));
        }
        else {
          qds.setBigDecimal("mand_bes", new BigDecimal(0));
          qds.setBigDecimal("mand_bed", qds.getBigDecimal("mab_bed").add(qds.getBigDecimal("mab_bes").negate()));
        }

        // The totals add up the gross and net amounts of every row, before any zero rows are
        // dropped.
        t_bes = t_bes.add(qds.getBigDecimal("mab_bes"));
        t_bed = t_bed.add(qds.getBigDecimal("mab_bed"));
        m_bes = m_bes.add(qds.getBigDecimal("mand_bes"));
        m_bed = m_bed.add(qds.getBigDecimal("mand_bed"));
        qds.next();
      }
      qds.last();

      // totals row, marked by moin 9999
      qds.insertRow(false);
      // kol 0 on this row keeps Ctrl+Enter from using it, and moin 9999 is how F10, F9's caller,
      // show_seler and plain Enter recognise it.
      qds.setBigDecimal("mand_bes", m_bes);
      qds.setBigDecimal("mand_bed", m_bed);
      qds.setBigDecimal("mab_bes", t_bes);
      qds.setBigDecimal("mab_bed", t_bed);
      qds.setInt("kol", 0);
      qds.setInt("moin", 9999);
      qds.setInt("taf", 0);
      qds.setString("name", "\u25a0                                                 ");

      // With zero_or_not set, every row whose two net amounts are both zero is deleted, and so is
      // the totals row when both of its sums are zero. The cursor advances only when a row is
      // kept.
      if (this.zero_or_not) {
        qds.first();
        while (qds.inBounds()) {
          if ((qds.getBigDecimal("mand_bes").floatValue() == 0.0F) && (qds.getBigDecimal("mand_bed").floatValue() == 0.0F))
            qds.deleteRow();
          else {
            qds.next();
          }
        }
      }
      this.queryDataSet_temp.close();
    }

    pww.setVisible(false);
    pww.dispose();
  }

  /**
   * Takes a 1-based start position and a length. For example, substr("abcdefghij", 3, 8) returns
   * in.substring(2, 10), which is "cdefghij". A string too short for that range makes substring
   * throw.
   */
  static String substr(String in, int beg, int tol) {
    return in.substring(beg - 1, beg + tol - 1);
  }

  /**
   * Builds one row per for_code and a final grand-total row, then shows them in show_bed_bes_nam.
   */
  void show_seler()
  {
    QueryDataSet qds_copy = new QueryDataSet();
    QueryDataSet qds_seler = new QueryDataSet();

    pub_var.query(qds_seler, "select  mand_bes ,mand_bed ,for_name ,mab_bes ,mab_bed ,name ,moin ,kol ,taf ,for_code  from hesab  where kol=-1");
    qds_seler.open();

    pub_var.query(qds_copy, "select  mand_bes ,mand_bed ,mab_bes ,mab_bed ,name ,moin ,kol ,taf ,for_code ,for_name from hesab  where kol=-1");
    qds_copy.open();

    this.qds_hesab_moi.first();
    while (this.qds_hesab_moi.inBounds()) {
      // The totals row is skipped, so it is not counted into any for_code group.
      if (this.qds_hesab_moi.getInt("moin") != 9999) {
        qds_copy.insertRow(false);
        qds_copy.setBigDecimal("mand_bes", this.qds_hesab_moi.getBigDecimal("mand_bes"));
        qds_copy.setBigDecimal("mand_bed", this.qds_hesab_moi.getBigDecimal("mand_bed"));
        qds_copy.setBigDecimal("mab_bes", this.qds_hesab_moi.getBigDecimal("mab_bes"));
        qds_copy.setBigDecimal("mab_bed", this.qds_hesab_moi.getBigDecimal("mab_bed"));
        qds_copy.setString("name", this.qds_hesab_moi.getString("name"));
        qds_copy.setInt("kol", this.qds_hesab_moi.getInt("kol"));
        qds_copy.setInt("moin", this.qds_hesab_moi.getInt("moin"));
        qds_copy.setInt("taf", this.qds_hesab_moi.getInt("taf"));
        qds_copy.setInt("for_code", this.qds_hesab_moi.getInt("for_code"));
        // Rows with for_code 0 get a fixed text as for_name in place of the stored one.
        qds_copy.setString("for_name", this.qds_hesab_moi.getInt("for_code") != 0 ? this.qds_hesab_moi.getString("for_name") : " - \u0628\u062f\u0648\u0646 \u0641\u0631\u0648\u0634\u0646\u062f\u0647");
      }

      this.qds_hesab_moi.next();
    }

    // Grouping below needs equal for_code values next to each other, so the copy is sorted by
    // for_code first.
    pub_var.sort_table(qds_copy, "for_code");

    qds_copy.first();

    int for_c = 0; String for_n = "";
    BigDecimal tbes = BigDecimal.ZERO;
    BigDecimal tbed = BigDecimal.ZERO;
    BigDecimal bes = BigDecimal.ZERO;
    BigDecimal bed = BigDecimal.ZERO;

    String n = "";
    int k = 0; int m = 0; int t = 0;
    // Each pass adds up one run of equal for_code rows. The name, kol, moin and taf shown for the
    // group come from the first row of the run. For example, sorted for_codes 3, 3, 5 give two
    // groups: 3 with the sums of two rows, and 5 with one row.
    while (qds_copy.inBounds()) {
      for_c = qds_copy.getInt("for_code");
      for_n = qds_copy.getString("for_name");
      k = qds_copy.getInt("kol");
      m = qds_copy.getInt("moin");
      t = qds_copy.getInt("taf");
      n = qds_copy.getString("name");
      tbes = tbed = bes = bed = BigDecimal.ZERO;
      do {
        tbes = tbes.add(qds_copy.getBigDecimal("mand_bes"));
        tbed = tbed.add(qds_copy.getBigDecimal("mand_bed"));
        bes = bes.add(qds_copy.getBigDecimal("mab_bes"));
        bed = bed.add(qds_copy.getBigDecimal("mab_bed"));
        qds_copy.next();
      }while ((qds_copy.getInt("for_code") == for_c) && (qds_copy.inBounds()));
      // One summary row is added to qds_seler for each run.
      qds_seler.insertRow(false);
      qds_seler.setBigDecimal("mand_bes", tbes);
      qds_seler.setBigDecimal("mand_bed", tbed);
      qds_seler.setBigDecimal("mab_bes", bes);
      qds_seler.setBigDecimal("mab_bed", bed);
      qds_seler.setString("name", n);
      qds_seler.setInt("kol", k);
      qds_seler.setInt("moin", m);
      qds_seler.setInt("taf", t);
      qds_seler.setInt("for_code", for_c);
      qds_seler.setString("for_name", for_n);
    }

    // The grand total covers only the net amounts. Its mab columns are left unset.
    tbes = tbed = BigDecimal.ZERO;

    qds_seler.first();
    while (qds_seler.inBounds()) {
      tbes = tbes.add(qds_seler.getBigDecimal("mand_bes"));
      tbed = tbed.add(qds_seler.getBigDecimal("mand_bed"));
      qds_seler.next();
    }

    qds_seler.insertRow(false);
    qds_seler.setBigDecimal("mand_bes", tbes);
    qds_seler.setBigDecimal("mand_bed", tbed);
    qds_seler.setString("for_name", "\u062c\u0645\u0639");

    qds_seler.first();

    // The summaries are shown, together with the titr and the live qds_hesab_moi.
    JDialog jdd = new show_bed_bes_nam(qds_seler, this, this.titr, true, this.qds_hesab_moi);

    jdd.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
    jdd.setVisible(true);
    jdd = null;
    qds_copy.cancel();
    qds_copy.close();
    qds_seler.close();
  }

  /**
   * Shows a popup with seven entries. Each entry opens traz_moin_filter with a fixed number, 1 to
   * 7, and a label text. The menu text and the label passed on change with pub_var.noe_taf, so the
   * same number gets a different label under each setting.
   */
  final void show_noe_taf()
  {
    JPopupMenu pp = new JPopupMenu();

    JMenuItem pp1;
    JMenuItem pp2;
    JMenuItem pp3;
    JMenuItem pp4;
    JMenuItem pp5;
    JMenuItem pp6;
    JMenuItem pp7;

    // Under noe_taf 1 the texts appear in one order, and under any other value in another. Each
    // listener below picks its label with the same test, so menu text and label stay matched.
    if (pub_var.noe_taf == 1) {
      pp1 = new JMenuItem("\u0628\u0631\u06af\u0634\u062a\u064a");
      pp2 = new JMenuItem("\u0645\u0627\u0646\u062f\u0647 \u0627\u0632 \u0642\u0628\u0644");
      pp3 = new JMenuItem("\u0627\u0645\u0627\u0646\u064a");

      pp4 = new JMenuItem("\u0686\u0643\u064a");
      pp5 = new JMenuItem("\u0646\u0642\u062f\u064a");
      pp6 = new JMenuItem("\u0628\u0644\u0627\u062a\u0643\u0644\u064a\u0641");
      pp7 = new JMenuItem("\u0643\u0627\u0645\u064a\u0648\u0646");
    }
    else {
      pp1 = new JMenuItem("\u0646\u0642\u062f\u064a");
      pp2 = new JMenuItem("\u0686\u0643\u064a");
      pp3 = new JMenuItem("\u0643\u0627\u0645\u064a\u0648\u0646");

      pp4 = new JMenuItem("\u0627\u0645\u0627\u0646\u064a");
      pp5 = new JMenuItem("\u0645\u0627\u0646\u062f\u0647 \u0627\u0632 \u0642\u0628\u0644");
      pp6 = new JMenuItem("\u0628\u0644\u0627\u062a\u0643\u0644\u064a\u0641");
      pp7 = new JMenuItem("\u0628\u0631\u06af\u0634\u062a\u064a");
    }
    pp1.setFont(pub_var.times_plain20);
    pp2.setFont(pub_var.times_plain20);
    pp3.setFont(pub_var.times_plain20);
    pp4.setFont(pub_var.times_plain20);
    pp5.setFont(pub_var.times_plain20);
    pp6.setFont(pub_var.times_plain20);
    pp7.setFont(pub_var.times_plain20);

    pp1.setBackground(pub_var.tosi);
    pp2.setBackground(pub_var.tosi);
    pp3.setBackground(pub_var.tosi);
    pp4.setBackground(pub_var.tosi);
    pp5.setBackground(pub_var.tosi);
    pp6.setBackground(pub_var.tosi);
    pp7.setBackground(pub_var.tosi);

    pp1.applyComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
    pp2.applyComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
    pp3.applyComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
    pp4.applyComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
    pp5.applyComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
    pp6.applyComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
    pp7.applyComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);

    pp.add(pp1);
    pp.addSeparator();
    pp.add(pp2);
    pp.addSeparator();
    pp.add(pp3);
    pp.addSeparator();
    pp.add(pp4);
    pp.addSeparator();
    pp.add(pp5);
    pp.addSeparator();
    pp.add(pp6);
    pp.addSeparator();
    pp.add(pp7);
    pp.addSeparator();

    int x = pub_var.Scr_Size.width;
    int y = pub_var.Scr_Size.height;
    x = x * 600 / 1000;
    y = y * 900 / 1000;

    pp.requestFocus(true);
    // The popup opens at 80% of the scroll pane's width and 10 pixels from its top.
    pp.show(this.tableScrollPane1, this.tableScrollPane1.getWidth() * 80 / 100, 10);

    pp1.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e) {
        JDialog jdx;
        if (pub_var.noe_taf == 1)
          jdx = new traz_moin_filter(traz_moin_adi.this.zero_or_not, traz_moin_adi.this.last_frm, traz_moin_adi.this.titr, true, traz_moin_adi.this.kol_cod, 1, "\u0628\u0631\u06af\u0634\u062a\u064a");
        else {
          jdx = new traz_moin_filter(traz_moin_adi.this.zero_or_not, traz_moin_adi.this.last_frm, traz_moin_adi.this.titr, true, traz_moin_adi.this.kol_cod, 1, "\u0646\u0642\u062f\u064a");
        }
        jdx.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        jdx.setVisible(true);
        jdx = null; }  } ) ;

    pp2.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e) {
        JDialog jdx;
        if (pub_var.noe_taf == 1)
          jdx = new traz_moin_filter(traz_moin_adi.this.zero_or_not, traz_moin_adi.this.last_frm, traz_moin_adi.this.titr, true, traz_moin_adi.this.kol_cod, 2, "\u0645\u0627\u0646\u062f\u0647 \u0627\u0632 \u0642\u0628\u0644");
        else {
          jdx = new traz_moin_filter(traz_moin_adi.this.zero_or_not, traz_moin_adi.this.last_frm, traz_moin_adi.this.titr, true, traz_moin_adi.this.kol_cod, 2, "\u0686\u0643\u064a");
        }
        jdx.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        jdx.setVisible(true);
        jdx = null; }  } ) ;

    pp3.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e) {
        JDialog jdx;
        if (pub_var.noe_taf == 1)
          jdx = new traz_moin_filter(traz_moin_adi.this.zero_or_not, traz_moin_adi.this.last_frm, traz_moin_adi.this.titr, true, traz_moin_adi.this.kol_cod, 3, "\u0627\u0645\u0627\u0646\u064a");
        else {
          jdx = new traz_moin_filter(traz_moin_adi.this.zero_or_not, traz_moin_adi.this.last_frm, traz_moin_adi.this.titr, true, traz_moin_adi.this.kol_cod, 3, "\u0643\u0627\u0645\u064a\u0648\u0646");
        }
        jdx.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        jdx.setVisible(true);
        jdx = null; }  } ) ;

    pp4.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e) {
        JDialog jdx;
        if (pub_var.noe_taf == 1)
          jdx = new traz_moin_filter(traz_moin_adi.this.zero_or_not, traz_moin_adi.this.last_frm, traz_moin_adi.this.titr, true, traz_moin_adi.this.kol_cod, 4, "\u0686\u0643\u064a");
        else {
          jdx = new traz_moin_filter(traz_moin_adi.this.zero_or_not, traz_moin_adi.this.last_frm, traz_moin_adi.this.titr, true, traz_moin_adi.this.kol_cod, 4, "\u0627\u0645\u0627\u0646\u064a");
        }
        jdx.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        jdx.setVisible(true);
        jdx = null; }  } ) ;

    pp5.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e) {
        JDialog jdx;
        if (pub_var.noe_taf == 1)
          jdx = new traz_moin_filter(traz_moin_adi.this.zero_or_not, traz_moin_adi.this.last_frm, traz_moin_adi.this.titr, true, traz_moin_adi.this.kol_cod, 5, "\u0646\u0642\u062f\u064a");
        else {
          jdx = new traz_moin_filter(traz_moin_adi.this.zero_or_not, traz_moin_adi.this.last_frm, traz_moin_adi.this.titr, true, traz_moin_adi.this.kol_cod, 5, "\u0645\u0627\u0646\u062f\u0647 \u0627\u0632 \u0642\u0628\u0644");
        }
        jdx.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        jdx.setVisible(true);
        jdx = null; }  } ) ;

    // Entry 6 passes the same label under both noe_taf settings, so its listener does not test
    // noe_taf.
    pp6.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e) {
        JDialog jdx = new traz_moin_filter(traz_moin_adi.this.zero_or_not, traz_moin_adi.this.last_frm, traz_moin_adi.this.titr, true, traz_moin_adi.this.kol_cod, 6, "\u0628\u0644\u0627\u062a\u0643\u0644\u064a\u0641");

        jdx.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        jdx.setVisible(true);
        jdx = null; }  } ) ;

    pp7.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e) {
        JDialog jdx;
        if (pub_var.noe_taf == 1)
          jdx = new traz_moin_filter(traz_moin_adi.this.zero_or_not, traz_moin_adi.this.last_frm, traz_moin_adi.this.titr, true, traz_moin_adi.this.kol_cod, 7, "\u0643\u0627\u0645\u064a\u0648\u0646");
        else {
          jdx = new traz_moin_filter(traz_moin_adi.this.zero_or_not, traz_moin_adi.this.last_frm, traz_moin_adi.this.titr, true, traz_moin_adi.this.kol_cod, 7, "\u0628\u0631\u06af\u0634\u062a\u064a");
        }
        jdx.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        jdx.setVisible(true);
        jdx = null; }  } ) ;
  }

  /**
   * Returns the fi of the row that comes last when forosh rows for this kala_hes are ordered by
   * factdate. With no rows it returns 1. For example, rows with fi 10 and then 12 by date give 12.
   */
  final BigDecimal get_last_fi(String codex)
  {
    QueryDataSet serc;
    BigDecimal last_fi = BigDecimal.ONE;

    serc = new QueryDataSet();

    pub_var.query(serc, new StringBuffer().append("select fi  from forosh where kala_hes='").append(codex).append("'  order by factdate ").toString());
    serc.open();
    if (serc.rowCount() > 0) {
      serc.last();
      last_fi = serc.getBigDecimal("fi");
    }
    serc.close();
    return last_fi;
  }

  final void sabt_sod_zian(String cod_kala, BigDecimal mab_kala, float moj_kala, BigDecimal last_fi, String dovom_hesab, QueryDataSet qds_asnad, int snno, float ar)
  {
    // mab = last_fi × moj_kala − mab_kala. For example, last_fi 10, moj_kala 3 and mab_kala 20
    // give 10. With mab_kala -50 (taken from a mand_bes of 50), the same gives 80.
    BigDecimal mab = (last_fi.multiply(new BigDecimal(String.valueOf(moj_kala)))).add(mab_kala.negate());

    int no_of_tik = 0;
    String tsh = "";

    boolean sw = true; String s = "";

    no_of_tik++;
    tsh = "\u0627\u0646\u062a\u0642\u0627\u0644 \u0628\u0647 \u0633\u0648\u062f \u0648 \u0632\u064a\u0627\u0646 / \u0639\u0645\u0644\u0643\u0631\u062f";
    qds_asnad.last();
    qds_asnad.insertRow(false);

    // The first article records mab on this row's own account: a positive mab goes in mab_bed, and
    // zero or a negative mab goes in mab_bes as its absolute value. The second article below puts
    // it on the opposite side, so the two articles balance.
    if (mab.signum() == 1) {
      qds_asnad.setBigDecimal("mab_bed", mab);
      qds_asnad.setBigDecimal("mab_bes", BigDecimal.valueOf(0L));
    }
    else {
      qds_asnad.setBigDecimal("mab_bes", mab.abs());
      qds_asnad.setBigDecimal("mab_bed", BigDecimal.valueOf(0L));
    }

    s = this.cp.cod_to_name(cod_kala);
    qds_asnad.setString("hesabno", cod_kala);
    qds_asnad.setString("hes_name", pub_var.name_hesab);
    qds_asnad.setString("kol_name", pub_var.kol_nam);
    qds_asnad.setString("moin_name", pub_var.moin_nam);
    qds_asnad.setString("taf_name", pub_var.taf_nam);
    // Both articles carry the sanadno chosen by the caller, and the article numbers ar and ar+1.
    qds_asnad.setInt("sanadno", snno);
    qds_asnad.setFloat("articlno", ar);
    // tarykh is set to the eight characters of pub_var.date_roz that start at position 3.
    qds_asnad.setString("tarykh", substr(pub_var.date_roz, 3, 8));
    qds_asnad.setString("sharh", tsh);

    // This increment only changes the local copy of ar. The caller therefore advances its own
    // counter by 2 for each call.
    ar += 1.0F;

    s = this.cp.cod_to_name(pub_var.substr(cod_kala, 1, 9) + "-0   ");

    tsh = new StringBuffer().append("\u0646\u0642\u0644 \u0627\u0632 ").append(pub_var.name_hesab).append(" - ").toString();
    s = this.cp.cod_to_name(cod_kala);

    tsh = new StringBuffer().append(tsh).append(pub_var.name_hesab).toString();

    qds_asnad.last();
    qds_asnad.insertRow(false);

    // The opposite side is used here. For example, a mab of 10 that went to mab_bed in the first
    // article goes to mab_bes here.
    if (mab.signum() == 1) {
      qds_asnad.setBigDecimal("mab_bes", mab);
      qds_asnad.setBigDecimal("mab_bed", BigDecimal.valueOf(0L));
    }
    else {
      qds_asnad.setBigDecimal("mab_bed", mab.abs());
      qds_asnad.setBigDecimal("mab_bes", BigDecimal.valueOf(0L));
    }

    s = this.cp.cod_to_name(dovom_hesab);
    // The second article is posted to the account the user entered in get_code. Its name columns
    // are read from pub_var right after the cp.cod_to_name call on that code.
    qds_asnad.setString("hesabno", dovom_hesab);
    qds_asnad.setString("hes_name", pub_var.name_hesab);
    qds_asnad.setString("kol_name", pub_var.kol_nam);
    qds_asnad.setString("moin_name", pub_var.moin_nam);
    qds_asnad.setString("taf_name", pub_var.taf_nam);
    qds_asnad.setInt("sanadno", snno);
    qds_asnad.setFloat("articlno", ar);
    qds_asnad.setString("tarykh", substr(pub_var.date_roz, 3, 8));
    qds_asnad.setString("sharh", tsh);
    ar += 1.0F;
  }
  
}
