/*
 * Builds a dialog that lists, for one item account (thes_kala) and one person account
 * (thes_shakhs), the forosh and bforosh rows dated between pub_var.rcvd and pub_var.wrtd, with
 * overall and running quantity totals. jbInit opens qds_kardex with the kharid column layout and
 * shows a please_wait dialog. read_all then copies the matching rows in and sums forosh tedad and
 * mablagh per month into ted1..ted12 and mab1..mab12. read_ras_chk_forosh fills tasv_date of each
 * ' ف ' row through ras_chk_1_factor, which returns its result in pub_var.temp_str. After sorting,
 * calcul_mandeh fills the in, out and balance fields, while show_tah_jam adds or removes one row
 * at a time so tot_ted and tot_mab follow the cursor that the key handler moves. The summary
 * button hands the monthly buckets to show_dast, and the Delete key blanks the tik column of the
 * matching source row in the database.
 */
package amar;

import com.borland.dbswing.CustomColumnsDescriptor;
import com.borland.dbswing.JdbTable;
import com.borland.dbswing.TableScrollPane;
import com.borland.dx.dataset.SortDescriptor;
import com.borland.dx.sql.dataset.QueryDataSet;
import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import date_tools.code_pars;
import date_tools.please_wait;
import date_tools.tole;

import first.show_dast;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.ComponentOrientation;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.math.BigDecimal;
import java.text.NumberFormat;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.ToolTipManager;
import javax.swing.border.BevelBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import variables.pub_var;

public class karname_ashkhas extends JDialog {
  /**
   * Number of rows that PAGE_UP and PAGE_DOWN move the cursor; the running totals are stepped once
   * per row moved, not recomputed.
   */
  int line_per_page = 17;
  /**
   * Default-locale formatter used for every total field and for the numeric cells redrawn by
   * NumberRender.
   */
  NumberFormat nf = NumberFormat.getInstance();
  /**
   * Only reached through the static Double.valueOf in NumberRender, which parses a cell's text
   * before it is reformatted.
   */
  Double double_class = new Double(0);
  BorderLayout borderLayout1 = new BorderLayout();
  /**
   * Refers to this dialog; exit_proc empties its content pane before disposing it.
   */
  JDialog last_frm = this;
  JPanel jPanel1 = new JPanel();
  TableScrollPane tableScrollPane1 = new TableScrollPane();
  JPanel jPanel2 = new JPanel();
  JdbTable jdbTable1 = new JdbTable();
  /**
   * Backing data of the grid. Its columns come from the select on kharid in jbInit, and the rows
   * the grid shows are the ones read_all appends with insertRow.
   */
  QueryDataSet qds_kardex = new QueryDataSet();
  /**
   * Scratch set that read_all reopens once for forosh and once for bforosh, closing it after each
   * pass.
   */
  QueryDataSet qds_temp = new QueryDataSet();
  /**
   * Written by every cell renderer: the row of the last selected cell drawn and the column of the
   * last focused one.
   */
  int rowno = 0, colno = 0;
  String cod;
  /**
   * Signed running sums of tedad and mablagh shown in lbl_jam_ted and lbl_jam_mab; show_tah_jam
   * and the END key are the only places that change them.
   */
  BigDecimal tot_ted = new BigDecimal(0), tot_mab = new BigDecimal(0);

  JLabel lbl_vorod = new JLabel("جمع ورود");
  JTextField txt_vorod = new JTextField();
  JLabel lbl_khoroj = new JLabel("جمع خروج");
  JTextField txt_khoroj = new JTextField();
  JLabel lbl_mandeh = new JLabel("مانده");
  JTextField txt_mandeh = new JTextField(" ");
  JLabel lbl_jam_mab = new JLabel("");
  JLabel lbl_jam_ted = new JLabel("");
  JLabel lbl_name_bongah = new JLabel("");
  JLabel lbl_name = new JLabel(" نام انبار ");
  code_pars c_p = new code_pars();
  /**
   * Progress dialog that read_all and read_ras_chk_forosh retitle while they work, so it has to
   * exist before either of them runs.
   */
  JDialog pw = null;
  
  /**
   * Per-month sums of forosh rows only, indexed by the month number read from factdate (ted for
   * tedad, mab for mablagh); read_all fills them and the summary button passes all twenty-four to
   * show_dast.
   */
  BigDecimal ted1 = BigDecimal.ZERO, ted2 = BigDecimal.ZERO,
      ted3 = BigDecimal.ZERO, ted4 = BigDecimal.ZERO,
      ted5 = BigDecimal.ZERO, ted6 = BigDecimal.ZERO,
      ted7 = BigDecimal.ZERO, ted8 = BigDecimal.ZERO,
      ted9 = BigDecimal.ZERO, ted10 = BigDecimal.ZERO,
      ted11 = BigDecimal.ZERO, ted12 = BigDecimal.ZERO,
      mab1 = BigDecimal.ZERO, mab2 = BigDecimal.ZERO,
      mab3 = BigDecimal.ZERO, mab4 = BigDecimal.ZERO,
      mab5 = BigDecimal.ZERO, mab6 = BigDecimal.ZERO,
      mab7 = BigDecimal.ZERO, mab8 = BigDecimal.ZERO,
      mab9 = BigDecimal.ZERO, mab10 = BigDecimal.ZERO,
      mab11 = BigDecimal.ZERO, mab12 = BigDecimal.ZERO;
  /**
   * The eight grid columns; they are built in jbInit and the same objects are reapplied after a
   * header click and after F12.
   */
  TableColumn col_mablagh;
  TableColumn col_fi;
  TableColumn col_tedad;
  TableColumn col_tasv;
  TableColumn col_noe;
  TableColumn col_factno;
  TableColumn col_saheb_nam;
  TableColumn col_tarykh;
  Color abi = new Color(0, 0, 120);
  int sn_no = 0;
  /**
   * Loop flag for PAGE_UP/PAGE_DOWN; it turns false when prior() or next() reports the cursor
   * could not move.
   */
  boolean sww = false;
  JButton butt_kholase;
  String thes_shakhs = "";
  String thes_kala = "";
  String shakhs_name = "";
  String kala_name = "";
  /**
   * Saves the account codes and names before jbInit runs, because read_all builds its queries from
   * thes_kala and thes_shakhs. Any exception from jbInit is only printed, so the dialog is still
   * created, possibly half built.
   */
  public karname_ashkhas(Frame frame, String title, boolean modal,
                          String shakhs_hes, String sh_nam, String kala_hes, String kala_nam) {
    super(frame, title, modal);
    thes_shakhs = shakhs_hes;
    thes_kala = kala_hes;
    shakhs_name = sh_nam;
    kala_name=kala_nam;
    try {
      jbInit();
      pack();
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
  }
  /**
   * Loads the data, fills the totals and then builds the grid, the key handling and the panels.
   * The loading steps run on the calling thread, so the dialog is not shown until every query has
   * finished.
   */
  private void jbInit() throws Exception {
    // jPanel1 is added again at NORTH further down; a component has only one parent, so NORTH is
    // where it ends up.
    this.getContentPane().add(jPanel1, BorderLayout.WEST);
    this.setCursor(pub_var.hand_cursor);
    pub_var.query(qds_kardex,
          "select   mablagh ,fi ,tedad ,tasv_date ,saheb_nam ,factdate ,noe_factor ,factno ,saheb_hes ,kala_hes ,bon_code ,bon_name    from kharid  " +
          " where factno=-1");

    qds_kardex.open();
    // Marks factno as the row-id column of the grid's data set.
    qds_kardex.setRowId("factno", true);

    // Non-modal, so the constructor goes on; painting it straight away makes it visible before the
    // blocking reads start.
    pw = new please_wait(null, "خواندن اطلاعات", false);
    pw.setVisible(true);
    pw.update(pw.getGraphics());


    // Order matters: read_all inserts the rows first, then read_ras_chk_forosh walks them to fill
    // tasv_date, and only then is the progress dialog closed.
    read_all();
    read_ras_chk_forosh();
    pw.dispose();

    // Orders the rows by noe_factor and then factdate; both flags are false, so neither key is
    // descending. Sorting comes after read_ras_chk_forosh, which therefore saw the rows in
    // insertion order.
    qds_kardex.setSort(new SortDescriptor("",
                                          new String[] {"noe_factor",
                                          "factdate"
    }
                                          ,
                                          new boolean[] {false, false}

                                          ,
                                          null
                                          , 0));
    jdbTable1.setDataSet(qds_kardex);

    // calcul_mandeh leaves the cursor past the last row, so first() is called again before
    // show_tah_jam(0) seeds the running totals from row 0.
    if (qds_kardex.getRowCount() >= 1) {
      qds_kardex.first();
      calcul_mandeh();
      qds_kardex.first();
      show_tah_jam(0);
      // The store-name label always shows bon_name of the row the cursor is on.
      lbl_name_bongah.setText(qds_kardex.getString("bon_name"));
    }

    //// ****************  رخ داد های جدول دست گردانی محاسبات یک ردیف/ یک شخص   ********************////
    jdbTable1.requestFocus(true);
    jdbTable1.getTableHeader().setFont(pub_var.times_bold16);
    jdbTable1.setFont(pub_var.times_bold16);
    jdbTable1.setGridColor(Color.white.darker());
    jdbTable1.setBorder(BorderFactory.createLineBorder(Color.cyan, 1));
    // Tall rows with 3-pixel spacing; the table is read-only and its popup menu is turned off.
    jdbTable1.setRowHeight(35);
    jdbTable1.setIntercellSpacing(new Dimension(3, 3));
    jdbTable1.setPopupMenuEnabled(false);
    jdbTable1.setColumnSortEnabled(true);
    jdbTable1.setForeground(Color.LIGHT_GRAY);
    jdbTable1.setBackground(abi);
    jdbTable1.setEditable(false);
    // A one-millisecond delay makes the noe column's type legend appear almost at once.
    ToolTipManager.sharedInstance().setEnabled(true);
    ToolTipManager.sharedInstance().setInitialDelay(1);

    // Column widths and panel positions below are fractions of the screen size; for example, a
    // 1280-pixel-wide screen gives col_mablagh 1280/6 = 213 pixels.
    int x = Toolkit.getDefaultToolkit().getScreenSize().width;
    int y = Toolkit.getDefaultToolkit().getScreenSize().height;

    // Each TableColumn index points at a column of the select in jbInit, in order: 0 mablagh, 1
    // fi, 2 tedad, 3 tasv_date, 4 saheb_nam, 5 factdate, 6 noe_factor, 7 factno.
    col_mablagh = new TableColumn(0);
    col_mablagh.setPreferredWidth( x / 6);
    col_mablagh.setHeaderValue("مبلغ");

    col_fi = new TableColumn(1);
    col_fi.setPreferredWidth( x / 8);
    col_fi.setHeaderValue("فی");

    col_tedad = new TableColumn(2);
    col_tedad.setPreferredWidth( x / 10 - 10);
    col_tedad.setHeaderValue("تعداد");

    col_tasv = new TableColumn(3);
    col_tasv.setPreferredWidth( 90);
    col_tasv.setHeaderValue("راس چک");

    col_saheb_nam = new TableColumn(4);
    col_saheb_nam.setPreferredWidth( x / 4 - 20);
    col_saheb_nam.setHeaderValue("نام");

    col_tarykh = new TableColumn(5);
    col_tarykh.setPreferredWidth( x / 10);
    col_tarykh.setHeaderValue("تاریخ");

    col_noe = new TableColumn(6);
    col_noe.setPreferredWidth(60);
    col_noe.setHeaderValue("نوع");

    col_factno = new TableColumn(7);
    col_factno.setPreferredWidth( x / 13 - 10);
    col_factno.setHeaderValue("فاکتور");

    int z = x -
            ( x / 6 + x / 8 + x / 10 + x / 3 + 10 + x / 10 + 30 + x / 13 + x / 15);

    // Maps model columns 0..7 onto the prepared TableColumn objects, which carry the headers,
    // widths and renderers.
    jdbTable1.setCustomColumns(new CustomColumnsDescriptor(new int[] {0, 1, 2, 3, 4, 5, 6, 7}

                               , new TableColumn[] {
                               col_mablagh, col_fi, col_tedad, col_tasv, col_saheb_nam,
                               col_tarykh, col_noe, col_factno}));
    // Hides saheb_hes, kala_hes, bon_code and bon_name. They stay in the data set because the
    // Delete key uses kala_hes and bon_code in its update, and the label reads bon_name.
    jdbTable1.setHiddenColumns(new int[] {8, 9 , 10, 11});

    jdbTable1.removeEditor();

    JLabel tarykh_lable = new JLabel(" ");
    // Each column gets its own label instance, because a renderer keeps one component and changes
    // its text and colours for every cell it draws.
    col_tarykh.setCellRenderer(new english_render(tarykh_lable));

    JLabel factno_lable = new JLabel(" ");
    col_factno.setCellRenderer(new sanRender(factno_lable));

    JLabel noe_lable = new JLabel(" ");
    // The legend names the noe_factor tags; only ' ف ' and 'ب ف' are written by read_all.
    noe_lable.setToolTipText(
        "خ = خرید / ف = فروش / ب ف = برگشت از فروش /  ب خ = برگشت از خرید / " +
        "کسر= انتقال/ جمع= انتقال ");
    col_noe.setCellRenderer(new tik_render(noe_lable));

    JLabel tas_lable = new JLabel(" ");
    col_tasv.setCellRenderer(new sanRender(tas_lable));

    JTextField saheb_lable = new JTextField(" ");
    col_saheb_nam.setCellRenderer(new PersianRender(saheb_lable));

    JLabel tedad_lable = new JLabel(" ");
    col_tedad.setCellRenderer(new NumberRender(tedad_lable));

    JLabel fi_lable = new JLabel(" ");
    col_fi.setCellRenderer(new NumberRender(fi_lable));

    JLabel mablagh_lable = new JLabel(" ");
    col_mablagh.setCellRenderer(new NumberRender(mablagh_lable));

    // All navigation goes through this handler so that the running totals move with the cursor.
    // Enter and Space are consumed so the table's default action for them does not run.
    jdbTable1.addKeyListener(new KeyAdapter() {
      public void keyTyped(KeyEvent e) {
      }

      public void keyPressed(KeyEvent e) {
        int j;
        switch (e.getKeyCode()) {


          case KeyEvent.VK_ENTER:
            e.consume();
            break;

          case KeyEvent.VK_ESCAPE:
            exit_proc();
            break;

          case KeyEvent.VK_SPACE:
            e.consume();
            break;


          // Subtracts the current row before moving up, so rows left behind leave the totals.
          // Example: starting at row 20, the loop subtracts rows 20 down to 4 and stops on row 3
          // after 17 steps. It stops early at row 0 or when prior() fails.
          case KeyEvent.VK_PAGE_UP:
            e.consume();
            sww = true;
            for (j = 1; j <= line_per_page && sww && qds_kardex.row()>0; j++) {
              show_tah_jam(-1);
              sww = qds_kardex.prior();
            }
            lbl_name_bongah.setText(qds_kardex.getString("bon_name"));
            break;

          // The mirror of PAGE_UP: move first, then add the row just entered. From row 3 it adds
          // rows 4 to 20, and it stops early at the last row.
          case KeyEvent.VK_PAGE_DOWN:
            e.consume();
            sww = true;

            for (j = 1;
                 j <= line_per_page && sww &&
                 qds_kardex.row() < qds_kardex.rowCount()-1; j++) {
              sww = qds_kardex.next();
              show_tah_jam(1);
            }
            lbl_name_bongah.setText(qds_kardex.getString("bon_name"));
            break;


          // Rebuilds the totals from scratch: seeds them from row 0, adds every later row with its
          // sign, and then puts the cursor on the last row so the totals match where it stands.
          case KeyEvent.VK_END:
            e.consume();
            if (qds_kardex.getRowCount() >= 1) {
              qds_kardex.first();
              show_tah_jam(0);
              qds_kardex.next();
              while (qds_kardex.inBounds()) {
                // Tags 'خ', 'ب ف', 'جمع' and 'ب مصرف' count as inflow and add; any other tag
                // subtracts. Only the first test trims, so a tag of ' ف ' lands in the subtracting
                // branch.
                if (qds_kardex.getString("noe_factor").trim().compareToIgnoreCase(
                    "خ") == 0 ||
                    qds_kardex.getString("noe_factor").
                    compareToIgnoreCase("ب ف") == 0 ||
                    qds_kardex.getString("noe_factor").
                    compareToIgnoreCase("جمع") == 0 ||
                    qds_kardex.getString("noe_factor").
                    compareToIgnoreCase("ب مصرف") == 0) {
                  tot_ted = tot_ted.add(qds_kardex.getBigDecimal("tedad"));
                  tot_mab = tot_mab.add(qds_kardex.getBigDecimal("mablagh"));
                }
                else {
                  tot_ted = tot_ted.add(qds_kardex.getBigDecimal("tedad").negate());
                  tot_mab = tot_mab.add(qds_kardex.getBigDecimal("mablagh").negate());

                }
                qds_kardex.next();
              }
              lbl_jam_ted.setText(nf.format(tot_ted));
              lbl_jam_mab.setText(nf.format(tot_mab));
              lbl_name_bongah.setText(qds_kardex.getString("bon_name"));
              qds_kardex.last();
              jdbTable1.requestFocus(true);
            }
            break;
          // Puts the cursor back on row 0 and resets the running totals to that row alone.
          case KeyEvent.VK_HOME:
            e.consume();
            if (qds_kardex.getRowCount() >= 1) {
              qds_kardex.first();
              show_tah_jam(0);
            }
            lbl_name_bongah.setText(qds_kardex.getString("bon_name"));
            break;
          // Subtracts the row being left before calling prior(); doing it after the move would
          // remove the wrong row. Nothing happens on row 0 or in an empty set.
          case KeyEvent.VK_UP:
            e.consume();
            if (qds_kardex.getRow() == 0 || qds_kardex.rowCount() == 0) {
              e.consume();
              break;
            }
            else {
              show_tah_jam( -1);
              qds_kardex.prior();
              lbl_name_bongah.setText(qds_kardex.getString("bon_name"));
              break;
            }

          // Moves first and then adds the row entered, the reverse order of the UP key. Nothing
          // happens on the last row or in an empty set.
          case KeyEvent.VK_DOWN:
            e.consume();
            if (qds_kardex.getRow() == qds_kardex.getRowCount()-1 || qds_kardex.rowCount() == 0) {
              e.consume();
              break;
            }
            else {
              qds_kardex.next();
              lbl_name_bongah.setText(qds_kardex.getString("bon_name"));
              show_tah_jam(1);
              break;
            }

          // Shows a notice and then returns the cursor and the running totals to row 0.
          case KeyEvent.VK_F8:
            JOptionPane.showMessageDialog(null,
                                           "چاپ این قسمت آماده نشده");
            if (qds_kardex.getRowCount() >= 1) {
              qds_kardex.first();
              show_tah_jam(0);
            }
            break;
          // Blanks tik on the source row that matches the current line: same factno, same item
          // code (az_hes or be_hes for enteghal) and same tedad, plus the store code when
          // pub_var.multy_anbar is set. Which table is updated depends on the exact noe_factor
          // text: ' ف ' and ' خ ' carry spaces, while the other tags do not.
          case KeyEvent.VK_DELETE:
            e.consume();
            try {
              if (qds_kardex.getString("noe_factor").compareToIgnoreCase(" خ ") ==
                  0) {
                pub_var.stmt_data.execute(
                    "update kharid set tik=' '  where factno=" +
                    qds_kardex.getInt("factno") +
                    " AND kala_hes='" +
                    sql_str(qds_kardex.getString("kala_hes")) +
                    "' AND  tedad=" +
                    qds_kardex.getBigDecimal("tedad") +
                    (pub_var.multy_anbar ?
                     " AND bon_code=" +
                     qds_kardex.getInt("bon_code") :
                     " "));
              }
              if (qds_kardex.getString("noe_factor").compareToIgnoreCase(" ف ") ==
                  0) {
                pub_var.stmt_data.execute(
                    "update forosh set tik=' '  where factno=" +
                    qds_kardex.getInt("factno") +
                    " AND kala_hes='" +
                    sql_str(qds_kardex.getString("kala_hes")) +
                    "' AND  tedad=" +
                    qds_kardex.getBigDecimal("tedad") + (pub_var.multy_anbar ?
                    " AND bon_code=" +
                    qds_kardex.getInt("bon_code") : " "));
              }
              if (qds_kardex.getString("noe_factor").compareToIgnoreCase("ب خ") ==
                  0) {
                pub_var.stmt_data.execute(
                    "update bkharid set tik=' '  where factno=" +
                    qds_kardex.getInt("factno") +
                    " AND kala_hes='" +
                    sql_str(qds_kardex.getString("kala_hes")) +
                    "' AND  tedad=" +
                    qds_kardex.getBigDecimal("tedad") + (pub_var.multy_anbar ?
                    " AND bon_code=" +
                    qds_kardex.getInt("bon_code") : " "));
              }
              if (qds_kardex.getString("noe_factor").compareToIgnoreCase("ب ف") ==
                  0) {
                pub_var.stmt_data.execute(
                    "update bforosh set tik=' '  where factno=" +
                    qds_kardex.getInt("factno") +
                    " AND kala_hes='" +
                    sql_str(qds_kardex.getString("kala_hes")) +
                    "' AND  tedad=" +
                    qds_kardex.getBigDecimal("tedad") + (pub_var.multy_anbar ?
                    " AND bon_code=" +
                    qds_kardex.getInt("bon_code") : " "));
              }
              if (qds_kardex.getString("noe_factor").compareToIgnoreCase("کسر") ==
                  0) {
                pub_var.stmt_data.execute(
                    "update enteghal set tik=' '  where factno=" +
                    qds_kardex.getInt("factno") +
                    " AND az_hes='" +
                    sql_str(qds_kardex.getString("kala_hes")) +
                    "' AND  tedad=" +
                    qds_kardex.getBigDecimal("tedad") + (pub_var.multy_anbar ?
                    " AND az_bon_code=" +
                    qds_kardex.getInt("bon_code") : " "));
              }
              if (qds_kardex.getString("noe_factor").compareToIgnoreCase("جمع") ==
                  0) {
                pub_var.stmt_data.execute(
                    "update enteghal set tik=' '  where factno=" +
                    qds_kardex.getInt("factno") +
                    " AND be_hes='" +
                    sql_str(qds_kardex.getString("kala_hes")) +
                    "' AND  tedad=" +
                    qds_kardex.getBigDecimal("tedad") + (pub_var.multy_anbar ?
                    " AND be_bon_code=" +
                    qds_kardex.getInt("bon_code") : " "));
              }
            }
            catch (Exception er) {
              JOptionPane.showMessageDialog(null, er.getMessage());
              break;
            }

            // After a successful update the cursor steps down and the new row is added to the
            // totals, the same as the DOWN key, unless it is already on the last row.
            if (qds_kardex.getRow() == qds_kardex.getRowCount()-1) {
              e.consume();
              break;
            }
            else {
              qds_kardex.next();
              show_tah_jam(1);
              break;
            }

          // Writes zero into fi and mablagh of every row of the in-memory set, then reattaches the
          // data set and reapplies the same eight columns and the hidden list. The cursor ends on
          // row 0, but tot_mab and lbl_jam_mab are not recalculated here.
          case KeyEvent.VK_F12:
            qds_kardex.first();
            while (qds_kardex.inBounds()) {
              qds_kardex.setBigDecimal("fi",BigDecimal.ZERO);
              qds_kardex.setBigDecimal("mablagh",BigDecimal.ZERO);
               qds_kardex.next();
            }
            jdbTable1.setDataSet(qds_kardex);
            jdbTable1.setCustomColumns(new CustomColumnsDescriptor(new int[] {
                0, 1, 2, 3, 4, 5, 6, 7}

                , new TableColumn[] {col_mablagh
                , col_fi, col_tedad, col_tasv, col_saheb_nam, col_tarykh, col_noe
                , col_factno}));
            jdbTable1.setHiddenColumns(new int[] {8, 9, 10, 11});
            qds_kardex.first();
            break;
        }
      }

      public void keyReleased(KeyEvent e) {
      }
    });

    // Builds the button icon from print.png under pub_var.source_path.
    Image im1 = Toolkit.getDefaultToolkit().getImage(pub_var.source_path +
        "/images/print.png"
        );
    butt_kholase = new JButton("گزارش خلاصه");
    butt_kholase.setFont(new Font("times", Font.PLAIN, 20));
    butt_kholase.setForeground(Color.blue);
    butt_kholase.setHorizontalAlignment(SwingConstants.CENTER);
    butt_kholase.setBorder(BorderFactory.createRaisedBevelBorder());
    butt_kholase.setIcon(new ImageIcon(im1));
    // The in and out fields are right-to-left and right-aligned, which suits Persian digits and
    // labels.
    txt_vorod.setPreferredSize(new Dimension(300, 23));
    txt_vorod.setHorizontalAlignment(SwingConstants.RIGHT);
    txt_vorod.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED,
        Color.
        black, Color.black, Color.black, Color.black));
    txt_vorod.setFont(pub_var.farsi21);
    txt_vorod.setOpaque(true);
    txt_vorod.applyComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
    txt_vorod.setForeground(Color.black);
    txt_vorod.setBackground(Color.white);

    txt_khoroj.setPreferredSize(new Dimension(300, 23));
    txt_khoroj.setHorizontalAlignment(SwingConstants.RIGHT);
    txt_khoroj.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED,
        Color.
        black, Color.black, Color.black, Color.black));
    txt_khoroj.setFont(pub_var.farsi21);
    txt_khoroj.setOpaque(true);
    txt_khoroj.applyComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
    txt_khoroj.setForeground(Color.black);
    txt_khoroj.setBackground(Color.white);

    lbl_vorod.setPreferredSize(new Dimension(100, 23));
    lbl_vorod.setHorizontalAlignment(SwingConstants.RIGHT);
    lbl_vorod.setFont(pub_var.times_bold16);
    lbl_khoroj.setPreferredSize(new Dimension(100, 23));
    lbl_khoroj.setHorizontalAlignment(SwingConstants.RIGHT);
    lbl_khoroj.setFont(pub_var.times_bold16);

    // With the initial text " ", caret position 1 is the end of the field; a larger value would
    // throw.
    txt_mandeh.setCaretPosition(1);
    txt_mandeh.applyComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
    txt_mandeh.setCursor(pub_var.felesh_cursor);
    txt_mandeh.setPreferredSize(new Dimension(200, 28));
    txt_mandeh.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED,
        Color.
        black, Color.black, Color.black, Color.black));

    txt_mandeh.setFont(pub_var.farsi21);
    txt_mandeh.setBackground(Color.orange);

    lbl_mandeh.setFont(pub_var.times_bold16);
    lbl_mandeh.setPreferredSize(new Dimension(100, 23));
    lbl_mandeh.setHorizontalAlignment(SwingConstants.RIGHT);

    x = Toolkit.getDefaultToolkit().getScreenSize().width;
    y = Toolkit.getDefaultToolkit().getScreenSize().height;
    // XYLayout with an explicit width and height gives the top panel the full screen width and one
    // seventh of its height, less 5 pixels.
    jPanel1.setLayout(new XYLayout(x, y / 7 - 5));
    jPanel1.add(butt_kholase, new XYConstraints(50, y / 30, 180, -1));
    // Positions are fractions of the screen. For x = 1280: the in/out labels start at 1280*41/60+5
    // = 879, and their fields start at 1280*35/70 = 640 with width 256.
    jPanel1.add(lbl_vorod, new XYConstraints(x * 41 / 60 + 5, y / 50 - 1, x / 9, -1));
    jPanel1.add(lbl_khoroj, new XYConstraints(x * 41 / 60 + 5, y / 20 + 5, x / 9, -1));
    jPanel1.add(txt_vorod, new XYConstraints(x * 35 / 70, y / 50 - 5, x / 5, 30));
    jPanel1.add(txt_khoroj, new XYConstraints(x * 35 / 70, y / 20 + 8, x / 5, 30));
    jPanel1.add(lbl_mandeh, new XYConstraints(x * 35 / 40, y / 35 - 1, x / 10, -1));
    jPanel1.add(txt_mandeh, new XYConstraints(x * 66 / 80, y / 35 - 1, x / 9, -1));

    tableScrollPane1.getViewport().add(jdbTable1);
    tableScrollPane1.setVerticalScrollBarPolicy(tableScrollPane1.
                                                VERTICAL_SCROLLBAR_ALWAYS);
    tableScrollPane1.getViewport().setBackground(Color.BLUE.darker().darker());

    jPanel1.setBackground(Color.LIGHT_GRAY);
    jPanel2.setBackground(Color.LIGHT_GRAY);
    // The running-total and store labels must be opaque, or their orange background would not be
    // painted.
    lbl_jam_mab.setOpaque(true);
    lbl_jam_mab.setFont(pub_var.adad25.deriveFont(23f));
    lbl_jam_mab.setPreferredSize(new Dimension(400, 30));
    lbl_jam_mab.setForeground(Color.BLACK);
    lbl_jam_mab.setBackground(Color.ORANGE.darker());
    lbl_jam_mab.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
    lbl_jam_mab.setHorizontalAlignment(SwingConstants.RIGHT);
    lbl_jam_ted.setOpaque(true);
    lbl_jam_ted.setFont(pub_var.adad25.deriveFont(23f));
    lbl_jam_ted.setPreferredSize(new Dimension(400, 30));
    lbl_jam_ted.setForeground(Color.BLACK);
    lbl_jam_ted.setBackground(Color.orange.darker());
    lbl_jam_ted.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
    lbl_jam_ted.setHorizontalAlignment(SwingConstants.RIGHT);
    lbl_name_bongah.setOpaque(true);
    lbl_name_bongah.setFont(pub_var.adad25.deriveFont(21f));
    lbl_name_bongah.setPreferredSize(new Dimension(400, 30));
    lbl_name_bongah.setForeground(Color.BLACK);
    lbl_name_bongah.setBackground(Color.orange.darker());
    lbl_name_bongah.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
    lbl_name_bongah.setHorizontalAlignment(SwingConstants.RIGHT);

    lbl_name.setFont(pub_var.farsi20);
    lbl_name.setPreferredSize(new Dimension(400, 30));
    lbl_name.setForeground(Color.BLACK);
    lbl_name.setBackground(Color.white.darker());
    lbl_name.setHorizontalAlignment(SwingConstants.RIGHT);

    JLabel jbl1 = new JLabel(" Esc = بازگشت "); JLabel jbl2 = new JLabel ("     =     ");
    jbl1.setFont(pub_var.times_bold16);jbl2.setFont(pub_var.times_bold16);
    jbl1.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));jbl2.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
    x = Toolkit.getDefaultToolkit().getScreenSize().width;
    y = Toolkit.getDefaultToolkit().getScreenSize().height;

    // The bottom strip holds the running totals; the store name and its caption are added only
    // when pub_var.multy_anbar is set, matching the extra bon_code condition in the Delete
    // updates.
    jPanel2.setLayout(new XYLayout(x, y / 20 + 9));
    jPanel2.add(lbl_jam_mab,
                new XYConstraints(x * 3 / 100 - 2, y / 90 - 5, x / 6-2, -1));
    jPanel2.add(lbl_jam_ted,
                new XYConstraints(x * 30 / 100 +2, y / 90 - 5, x / 8, -1));
    
if (pub_var.multy_anbar)        {    jPanel2.add(lbl_name_bongah,
                new XYConstraints(x * 74 / 100   , y / 90 - 5, x / 6, -1));
    jPanel2.add(lbl_name,
                new XYConstraints(x * 91 / 100   , y / 90 - 5, x / 16, -1));    } 
    this.getContentPane().add(jPanel1, BorderLayout.NORTH);
    this.getContentPane().add(tableScrollPane1, BorderLayout.CENTER);
    this.getContentPane().add(jPanel2, BorderLayout.SOUTH);

    // Closing the window goes through exit_proc, so the data set is closed as with Esc. On
    // activation the table gets focus again so keys keep reaching the listener.
    this.addWindowListener(new java.awt.event.WindowAdapter() {
      public void windowClosing(WindowEvent e) {
        exit_proc();
      }

      public void windowActivated(WindowEvent e) {
        jdbTable1.requestFocus(true);
      }

    });

    // Reapplies the same eight-column descriptor after every click on the header, where column
    // sorting is enabled.
    jdbTable1.getTableHeader().addMouseListener(new java.awt.event.MouseAdapter() {
      public void mouseClicked(MouseEvent e) {
        jdbTable1.setCustomColumns(new CustomColumnsDescriptor(new int[] {0,
                                   1, 2, 3, 4, 5, 6, 7}

                                   , new TableColumn[] {col_mablagh
                                   , col_fi, col_tedad, col_tasv, col_saheb_nam,
                                   col_tarykh, col_noe, col_factno}));
      }
    });

    // Centres a 900-pixel-wide window horizontally: for a 1280-pixel screen, x = (1280-900)/2 =
    // 190.
    butt_kholase.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        int x = (pub_var.Scr_Size.width - 900) / 2;
        JDialog jd = new show_dast(qds_kardex, thes_kala, ted1, ted2, ted3,
                                   ted4, ted5, ted6, ted7, ted8, ted9, ted10,
                                   ted11, ted12, mab1, mab2, mab3, mab4, mab5,
                                   mab6, mab7, mab8, mab9, mab10, mab11, mab12,shakhs_name,kala_name,thes_shakhs);
         jd.setSize(900, 650);
        jd.setTitle(" انبار " + thes_kala + "               " + "F8=چاپ");

        jd.setLocation(x, 30);
        jd.setVisible(true);
        jd.setVisible(false);
        jd = null;
      }
    });

    jdbTable1.setOpaque(true);
    tableScrollPane1.setOpaque(true);
    jPanel1.setOpaque(true);
    jPanel2.setOpaque(true);
    txt_mandeh.setOpaque(true);
  }

/**
 * Walks every row, adding tedad to kol_vorod for the inflow tags and to kol_khoroj for any other
 * tag; the balance is vorod minus khoroj. Example: a ' ف ' row of 5 and a 'ب ف' row of 2 give in
 * 2, out 5 and balance -3. The cursor is left past the last row, so callers reposition it.
 */
void calcul_mandeh() {
  BigDecimal  kol_vorod = new BigDecimal(0),
              kol_khoroj = new BigDecimal(0);
  qds_kardex.first();
  boolean  sw = true;
  // An empty set skips the loop, and all three fields show zero.
  if (qds_kardex.rowCount()==0) sw = false;
  while (sw) {
//********************* جمع کل ***********

//********************* جمع ورود   ********
    if (qds_kardex.getString("noe_factor").trim().
        compareToIgnoreCase("خ") == 0 ||
        qds_kardex.getString("noe_factor").
        compareToIgnoreCase("ب ف") == 0 ||
        qds_kardex.getString("noe_factor").
        compareToIgnoreCase("جمع") == 0 ||
        qds_kardex.getString("noe_factor").
        compareToIgnoreCase("ب مصرف") == 0) {
      kol_vorod = kol_vorod.add(qds_kardex.getBigDecimal("tedad"));
    }
    else {
      kol_khoroj = kol_khoroj.add(qds_kardex.getBigDecimal("tedad"));
    }
  sw =   qds_kardex.next();
  }
  txt_vorod.setText(nf.format(kol_vorod));
  txt_khoroj.setText(nf.format(kol_khoroj));
  txt_mandeh.setText(nf.format(kol_vorod.add(kol_khoroj.negate())));
  jdbTable1.requestFocus(true);
}

// running totals of quantity and amount as the cursor moves (-1 up, 0 first row, 1 down)
  public void show_tah_jam(int kodom) {
    // The sign rule is the same as calcul_mandeh: inflow tags add and the rest subtract. -1
    // reverses the current row's share, so it must be called before the cursor leaves that row; 0
    // resets to the current row alone; 1 adds the row just entered. Example: row 0 ' ف ' with
    // tedad 5 and mablagh 100 gives -5/-100; moving down onto 'ب ف' with 2/40 gives -3/-60; moving
    // back up gives -5/-100 again.
    switch (kodom) {
//   ************* up_key_pressed ***********  اگر کلید بالا زده شده
      case  -1 :
        if (qds_kardex.getString("noe_factor").trim().
            compareToIgnoreCase("خ") == 0 ||
            qds_kardex.getString("noe_factor").
            compareToIgnoreCase("ب ف") == 0 ||
            qds_kardex.getString("noe_factor").
            compareToIgnoreCase("جمع") == 0 ||
            qds_kardex.getString("noe_factor").
            compareToIgnoreCase("ب مصرف") == 0) {
          tot_ted = tot_ted.add(qds_kardex.getBigDecimal("tedad").negate());
          tot_mab = tot_mab.add(qds_kardex.getBigDecimal("mablagh").negate());
        }
        else {
          tot_ted = tot_ted.add(qds_kardex.getBigDecimal("tedad"));
          tot_mab = tot_mab.add(qds_kardex.getBigDecimal("mablagh"));
        }

        break;
//   ************** home_key_pressed *********  زمانی که هوم زده شده
      case 0 :
        tot_ted = new BigDecimal(0);
        tot_mab = new BigDecimal(0);

        if (qds_kardex.getString("noe_factor").trim().
            compareToIgnoreCase("خ") == 0 ||
            qds_kardex.getString("noe_factor").
            compareToIgnoreCase("ب ف") == 0 ||
            qds_kardex.getString("noe_factor").
            compareToIgnoreCase("جمع") == 0 ||
            qds_kardex.getString("noe_factor").
            compareToIgnoreCase("ب مصرف") == 0) {
          tot_ted = tot_ted.add(qds_kardex.getBigDecimal("tedad"));
          tot_mab = tot_mab.add(qds_kardex.getBigDecimal("mablagh"));
        }
        else {
          tot_ted = tot_ted.add(qds_kardex.getBigDecimal("tedad").negate());
          tot_mab = tot_mab.add(qds_kardex.getBigDecimal("mablagh").negate());
        }
        break;
//      ***************** down_key_pressed ***************
      case 1:
        if (qds_kardex.getString("noe_factor").trim().
            compareToIgnoreCase("خ") == 0 ||
            qds_kardex.getString("noe_factor").
            compareToIgnoreCase("ب ف") == 0 ||
            qds_kardex.getString("noe_factor").
            compareToIgnoreCase("جمع") == 0 ||
            qds_kardex.getString("noe_factor").
            compareToIgnoreCase("ب مصرف") == 0) {
          tot_ted = tot_ted.add(qds_kardex.getBigDecimal("tedad"));
          tot_mab = tot_mab.add(qds_kardex.getBigDecimal("mablagh"));
        }
        else {
          tot_ted = tot_ted.add(qds_kardex.getBigDecimal("tedad").negate());
          tot_mab = tot_mab.add(qds_kardex.getBigDecimal("mablagh").negate());
        }
        break;
    }
    lbl_jam_ted.setText(nf.format(tot_ted));
    lbl_jam_mab.setText(nf.format(tot_mab));
    jdbTable1.requestFocus(true);
  }
  /**
   * One-based start and length. Example: substr("abcdef", 2, 3) is substring(1, 4), giving "bcd".
   * A range past the end throws StringIndexOutOfBoundsException.
   */
  static String substr(String in, int beg, int tol) {
    return in.substring(beg - 1, beg + tol - 1);
  }
  // doubles single quotes so the value stays inside an SQL string literal
  private static String sql_str(String in) {
    // null is returned unchanged, and string concatenation then writes it into the SQL as the text
    // null.
    return in == null ? null : in.replace("'", "''");
  }
  /**
   * Drops any pending row edit and closes the data set before the dialog's components are removed
   * and the window is disposed.
   */
  public void exit_proc() {
    qds_kardex.cancel();
    qds_kardex.close();
    last_frm.getContentPane().removeAll();
    dispose();
    System.gc();
  }
  /**
   * One JTextField is shared by every cell of the name column; each call overwrites its text and
   * colours before returning it. A screen wider than 1024 pixels gets the larger Farsi font.
   */
  public class PersianRender implements TableCellRenderer {
    JTextField n_lable;
    public PersianRender(JTextField in_lable) {
      n_lable = in_lable;
      if (pub_var.Scr_Size.width > 1024)
        n_lable.setFont(pub_var.farsi21.deriveFont(23f));
      else n_lable.setFont(pub_var.times_plain18);
      n_lable.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
      n_lable.setBorder(BorderFactory.createBevelBorder(-1,
          pub_var.
          sefid, pub_var.sefid, pub_var.sefid, pub_var.sefid));
    }
    public Component getTableCellRendererComponent(JTable table, Object val,
                                                   boolean isSelected,
                                                   boolean hasFocus, int row,
                                                   int column) {
      // A null value shows blanks, so a cell never keeps the text of the last cell drawn.
      if (val != null && val.toString() != null)
        n_lable.setText(val.toString());
      else
        n_lable.setText("          ");
      // Selected cells use pub_var.abi_brith and the rest use abi, with white text in every case.
      // A focused cell also records its column in colno.
      if (isSelected) {
        rowno = row;
        if (hasFocus) {
          colno = column;
          n_lable.setForeground(Color.white);
          n_lable.setBackground(pub_var.abi_brith);
        }
        else {
          n_lable.setForeground(Color.white);
          n_lable.setBackground(pub_var.abi_brith);
        }
      }
      else {
        n_lable.setForeground(Color.WHITE);
        n_lable.setBackground(abi);
      }
      return n_lable;
    }
  }
  /**
   * Renderer for the date column; a null date shows the "  /  /  " placeholder, and text is
   * centred in the adad25 font.
   */
  public class english_render implements TableCellRenderer {
    JLabel e_lable;
    public english_render(JLabel en_lable) {
      e_lable = en_lable;
      e_lable.setOpaque(true);
      e_lable.setFont(pub_var.adad25);
      e_lable.setHorizontalAlignment(SwingConstants.CENTER);
    }
    public Component getTableCellRendererComponent(JTable table, Object val,
                                                   boolean isSelected,
                                                   boolean hasFocus, int row,
                                                   int column) {
      if (val != null && val.toString() != null)
        e_lable.setText(val.toString());
      else
        e_lable.setText("  /  /  ");
      if (isSelected) {
        rowno = row;
        if (hasFocus) {
          colno = column;
          e_lable.setForeground(Color.white);
          e_lable.setBackground(pub_var.abi_brith);
        }
        else {
          e_lable.setForeground(Color.white);
          e_lable.setBackground(pub_var.abi_brith);
        }
      }
      else {
        e_lable.setForeground(Color.white);
        e_lable.setBackground(abi);
      }
      return e_lable;
    }
  }
  /**
   * Renderer for the noe column; the tooltip set on its label in jbInit comes with the component
   * it returns.
   */
  public class tik_render implements TableCellRenderer {
    JLabel t_lable;
    public tik_render(JLabel en_lable) {
      t_lable = en_lable;
      t_lable.setOpaque(true);
      t_lable.setFont(pub_var.times_bold16);
      t_lable.setHorizontalAlignment(SwingConstants.CENTER);
    }
    public Component getTableCellRendererComponent(JTable table, Object val,
                                                   boolean isSelected,
                                                   boolean hasFocus, int row,
                                                   int column) {
      if (val != null && val.toString() != null)
        t_lable.setText(val.toString());
      else
        t_lable.setText(" ");
      if (isSelected) {
        rowno = row;
        if (hasFocus) {
          colno = column;
          t_lable.setForeground(Color.white);
          t_lable.setBackground(pub_var.abi_brith);
        }
        else {
          t_lable.setForeground(Color.white);
          t_lable.setBackground(pub_var.abi_brith);
        }
      }
      else {
        t_lable.setForeground(Color.white);
        t_lable.setBackground(abi);
      }
      return t_lable;
    }
  }
  /**
   * Parses the cell text with Double.valueOf and reformats it with nf; for example "1234.5"
   * becomes "1,234.5" where the locale groups with commas. Blank text, which is what a null value
   * gives, is left as it is. Text that Double.valueOf cannot parse throws NumberFormatException
   * from the renderer.
   */
  public class NumberRender implements TableCellRenderer {
    JLabel d_lable;
    public NumberRender(JLabel in_lable) {
      d_lable = in_lable;
      d_lable.setOpaque(true);
      d_lable.setFont(pub_var.adad25);
      d_lable.setHorizontalAlignment(SwingConstants.RIGHT);
    }
    public Component getTableCellRendererComponent(JTable table, Object val,
                                                   boolean isSelected,
                                                   boolean hasFocus, int row,
                                                   int column) {
      if (val != null && val.toString() != null)
        d_lable.setText(val.toString());
      else
        d_lable.setText("          ");
      if (d_lable.getText().toString().trim().length() != 0)
        d_lable.setText(nf.format(double_class.valueOf(d_lable.getText())));
      if (isSelected) {
        rowno = row;
        if (hasFocus) {
          colno = column;
          d_lable.setForeground(Color.white);
          d_lable.setBackground(pub_var.abi_brith);
        }
        else {
          d_lable.setForeground(Color.white);
          d_lable.setBackground(pub_var.abi_brith);
        }
      }
      else {
        d_lable.setForeground(Color.white);
        d_lable.setBackground(abi);
      }
      return d_lable;
    }
  }
  /**
   * Shows factno and tasv_date text exactly as stored, right-aligned in the adad23 font.
   */
  public class sanRender implements TableCellRenderer {
    JLabel s_lable;
    public sanRender(JLabel in_lable) {
      s_lable = in_lable;
      s_lable.setOpaque(true);
      s_lable.setFont(pub_var.adad23);
      s_lable.setHorizontalAlignment(SwingConstants.RIGHT);
    }
    public Component getTableCellRendererComponent(JTable table, Object val,
                                                   boolean isSelected,
                                                   boolean hasFocus, int row,
                                                   int column) {
      if (val != null && val.toString() != null)
        s_lable.setText(val.toString());
      else
        s_lable.setText("          ");
      if (s_lable.getText().toString().trim().length() != 0)
        s_lable.setText(s_lable.getText());
      if (isSelected) {
        rowno = row;
        if (hasFocus) {
          colno = column;
          s_lable.setForeground(Color.white);
          s_lable.setBackground(pub_var.abi_brith);
        }
        else {
          s_lable.setForeground(Color.white);
          s_lable.setBackground(pub_var.abi_brith);
        }
      }
      else {
        s_lable.setForeground(Color.white);
        s_lable.setBackground(abi);
      }
      return s_lable;
    }
  }


// reads the sales and sales-return rows of this item and person into qds_kardex
void read_all() {
  // Rows match when the first ten characters of kala_hes and saheb_hes, taken with SQL substring,
  // equal pub_var.substr of the codes called with (1, 10), and factdate falls between pub_var.rcvd
  // and pub_var.wrtd. That date range is compared as text, so it relies on dates of the same width
  // and field order. On any exception the message is shown, and rows already inserted stay in
  // qds_kardex.
  String cond = "";
  try {

    //****** read forosh ******
    pw.setTitle("خواندن فاکتورهای فروش ");
    pw.update(pw.getGraphics());
    cond =
        "select  *  from forosh " +
        " where  substring(kala_hes from 1 for 10)='"+sql_str(pub_var.substr(thes_kala,1,10))+"' AND " +
        "substring(saheb_hes from 1 for 10)='"+sql_str(pub_var.substr(thes_shakhs,1,10))+"' AND " +
        "factdate>='" +
        pub_var.rcvd + "'" +
        " AND factdate<='" + pub_var.wrtd + "'" ;

    pub_var.query(qds_temp, cond);
    qds_temp.open();
    // The first column of each result becomes its row id.
    qds_temp.setRowId(qds_temp.getColumn(0).getColumnName(), true);
    while (qds_temp.inBounds()) {
      // The month is taken from two characters at position 6 of factdate (yyyy/mm/dd). A value
      // outside 1..12 adds to no bucket, but the row is still copied.
      switch (Integer.valueOf(pub_var.substr(qds_temp.getString("factdate"), 6, 2)).
              intValue()) {
      case 1: { ted1 = ted1.add(qds_temp.getBigDecimal("tedad"));mab1 = mab1.add(qds_temp.getBigDecimal("mablagh")); break;}
      case 2: { ted2 = ted2.add(qds_temp.getBigDecimal("tedad"));mab2 = mab2.add(qds_temp.getBigDecimal("mablagh")); break;}
      case 3: { ted3 = ted3.add(qds_temp.getBigDecimal("tedad"));mab3 = mab3.add(qds_temp.getBigDecimal("mablagh")); break;}
      case 4: { ted4 = ted4.add(qds_temp.getBigDecimal("tedad"));mab4 = mab4.add(qds_temp.getBigDecimal("mablagh")); break;}
      case 5: { ted5 = ted5.add(qds_temp.getBigDecimal("tedad"));mab5 = mab5.add(qds_temp.getBigDecimal("mablagh")); break;}
      case 6: { ted6 = ted6.add(qds_temp.getBigDecimal("tedad"));mab6 = mab6.add(qds_temp.getBigDecimal("mablagh")); break;}
      case 7: { ted7 = ted7.add(qds_temp.getBigDecimal("tedad"));mab7 = mab7.add(qds_temp.getBigDecimal("mablagh")); break;}
      case 8: { ted8 = ted8.add(qds_temp.getBigDecimal("tedad"));mab8 = mab8.add(qds_temp.getBigDecimal("mablagh")); break;}
      case 9: { ted9 = ted9.add(qds_temp.getBigDecimal("tedad"));mab9 = mab9.add(qds_temp.getBigDecimal("mablagh")); break;}
      case 10:{ ted10 = ted10.add(qds_temp.getBigDecimal("tedad"));mab10 = mab10.add(qds_temp.getBigDecimal("mablagh")); break;}
      case 11:{ ted11 = ted11.add(qds_temp.getBigDecimal("tedad"));mab11 = mab11.add(qds_temp.getBigDecimal("mablagh")); break;}
      case 12:{ ted12 = ted12.add(qds_temp.getBigDecimal("tedad"));mab12 = mab12.add(qds_temp.getBigDecimal("mablagh")); break;}
      }

      // insertRow(false) adds a row after the current one and makes it current, so the set calls
      // that follow fill the new row.
      qds_kardex.insertRow(false);
      qds_kardex.setInt("factno", qds_temp.getInt("factno"));
      qds_kardex.setString("bon_name", qds_temp.getString("bon_name"));
      qds_kardex.setInt("bon_code", qds_temp.getInt("bon_code"));
      qds_kardex.setString("factdate", qds_temp.getString("factdate"));
      qds_kardex.setString("saheb_nam", qds_temp.getString("saheb_nam"));
      qds_kardex.setString("saheb_hes", qds_temp.getString("saheb_hes"));
      qds_kardex.setString("kala_hes", qds_temp.getString("kala_hes"));
      // The tag carries a space on each side. The Delete key and read_ras_chk_forosh compare
      // against exactly ' ف ', while the inflow tests do not match it, so these rows count as
      // outflow.
      qds_kardex.setString("noe_factor", " ف ");
      qds_kardex.setBigDecimal("tedad", qds_temp.getBigDecimal("tedad"));
      qds_kardex.setBigDecimal("fi", qds_temp.getBigDecimal("fi"));
      qds_kardex.setBigDecimal("mablagh", qds_temp.getBigDecimal("mablagh"));
      qds_temp.next();

    }
    qds_temp.close();

    // **********  read  bforosh
    pw.setTitle("خواندن فاکتورهای  برگشت از فروش ");
    pw.update(pw.getGraphics());
    // Same filter as the forosh pass, but these rows are not added to the monthly buckets.
    cond =
        "select  *  from bforosh " +
        " where  substring(kala_hes from 1 for 10)='"+sql_str(pub_var.substr(thes_kala,1,10))+"' AND " +
        "substring(saheb_hes from 1 for 10)='"+sql_str(pub_var.substr(thes_shakhs,1,10))+"' AND " +
        "factdate>='" +
        pub_var.rcvd + "'" +
        " AND factdate<='" + pub_var.wrtd + "'" ;
    pub_var.query(qds_temp, cond);
    qds_temp.open();
    qds_temp.setRowId(qds_temp.getColumn(0).getColumnName(), true);
    while (qds_temp.inBounds()) {
      qds_kardex.insertRow(false);
      qds_kardex.setInt("factno", qds_temp.getInt("factno"));
      qds_kardex.setString("bon_name", qds_temp.getString("bon_name"));
      qds_kardex.setInt("bon_code", qds_temp.getInt("bon_code"));
      qds_kardex.setString("factdate", qds_temp.getString("factdate"));
      qds_kardex.setString("saheb_nam", qds_temp.getString("saheb_nam"));
      qds_kardex.setString("saheb_hes", qds_temp.getString("saheb_hes"));
      qds_kardex.setString("kala_hes", qds_temp.getString("kala_hes"));
      // Stored without spaces, so it matches the inflow test and is added to the totals.
      qds_kardex.setString("noe_factor", "ب ف");
      qds_kardex.setBigDecimal("tedad", qds_temp.getBigDecimal("tedad"));
      qds_kardex.setBigDecimal("fi", qds_temp.getBigDecimal("fi"));
      qds_kardex.setBigDecimal("mablagh", qds_temp.getBigDecimal("mablagh"));
      qds_temp.next();

    }
    qds_temp.close();
 }

  catch (Exception e1) {
    JOptionPane.showMessageDialog(null, " read_all : " + e1.getMessage());
  }
}

/************************   راس چک حواله های فروش    ***********************/
private void read_ras_chk_forosh()  {
  int t = 0;
  qds_kardex.first();
  while (qds_kardex.inBounds())   {
    if (qds_kardex.getString("noe_factor").compareToIgnoreCase(" ف ") == 0)  {
       if (t != qds_kardex.getInt("factno"))   {
         pw.setTitle("محاسبه راس چک فاکتور  "+qds_kardex.getInt("factno"));
         pw.update(pw.getGraphics());
         ras_chk_1_factor(qds_kardex.getInt("factno"));
         qds_kardex.setString("tasv_date", pub_var.temp_str);
         t = qds_kardex.getInt("factno");
       }
       else  qds_kardex.setString("tasv_date", pub_var.temp_str);
    }
    else t=0;
    qds_kardex.next();
  }
}

/**
 * Results go back through pub_var.temp_str (a date string, or "" when the invoice has no tasvieh
 * rows) and pub_var.temp_int (the day count). The tasvieh rows of the invoice are copied into the
 * ras scratch set, a day count is computed for each, and their amount-weighted average is added to
 * the earliest start date.
 */
private void ras_chk_1_factor(int tfact)  {
  // Cleared first so that an early exit through the NumberFormatException handler leaves "" rather
  // than the previous invoice's date.
  pub_var.temp_str = "" ;
  QueryDataSet origin_query = new QueryDataSet();
  QueryDataSet ras_query = new QueryDataSet();
  try  {
    BigDecimal ht = new BigDecimal(0);
    pub_var.query(origin_query,"select  factno ,radif, sodor, sarresid, mablagh from tasvieh " +
                  " where factno="+tfact);
    origin_query.open();
    origin_query.setRowId(origin_query.getColumn(0).getColumnName(),true);
    if (origin_query.rowCount()!=0) {
      pub_var.query(ras_query,"select  radif, sodor, sarresid, mablagh, roz, datef" +
                    " from ras " +
                    " where radif=-1 ");
      ras_query.open();
      ras_query.setRowId(ras_query.getColumn(0).getColumnName(),true);

      while (origin_query.inBounds()) {
        ras_query.insertRow(false);
        ras_query.setInt("radif", origin_query.getInt("radif"));
        ras_query.setString("sodor", origin_query.getString("sodor"));
        ras_query.setString("sarresid", origin_query.getString("sarresid"));
        ras_query.setBigDecimal ("mablagh", origin_query.getBigDecimal("mablagh"));
        // Dates are compared as text; if sodor sorts after sarresid it is pulled back to sarresid,
        // so no row starts after its own end date.
        if (ras_query.getString("sodor").compareToIgnoreCase(ras_query.getString("sarresid"))>0)
             ras_query.setString("sodor",ras_query.getString("sarresid"));
        origin_query.next();
      }
      origin_query.cancel();
      origin_query.close();

//   *************** محاسبه افت زمان و الحاق به فاکتور فروش  *******************//

      tole tol_tol = new tole(0,0,0,0,0,0);
      String lowest_rcvd="",rase = "";
      ras_query.first();
      // Finds the smallest sodor by trimmed text comparison and then writes it into every row, so
      // each day count below is measured from the same start date.
      lowest_rcvd = ras_query.getString("sodor");
      while (ras_query.next())  {
          if (ras_query.getString("sodor").trim().compareToIgnoreCase(lowest_rcvd.trim()) < 0)
              lowest_rcvd = ras_query.getString("sodor");
      }
      ras_query.first();
      ras_query.setString("sodor",lowest_rcvd);

      while (ras_query.next()) ras_query.setString("sodor",lowest_rcvd);
      ras_query.first();
// محاسبه روزهای هز بازه تاریخ بدهی ها وصولی ها
      String  t_rcvd = ras_query.getString("sodor");
      String t_wrtd1 = ras_query.getString("sarresid");
      int ss1 = Integer.valueOf(pub_var.substr(t_rcvd, 1, 2)).intValue();
      int mm1 = Integer.valueOf(pub_var.substr(t_rcvd, 4, 2)).intValue();
      int rr1 = Integer.valueOf(pub_var.substr(t_rcvd, 7, 2)).intValue();

      int ss2 = Integer.valueOf(pub_var.substr(t_wrtd1, 1, 2)).intValue();
      int mm2 = Integer.valueOf(pub_var.substr(t_wrtd1, 4, 2)).intValue();
      int rr2 = Integer.valueOf(pub_var.substr(t_wrtd1, 7, 2)).intValue();
      // The day count between the common start and each row's sarresid comes from tole.tole_shamsi
      // and is stored in roz, first for row 0 and then for each following row.
      ras_query.setInt("roz", tol_tol.tole_shamsi(ss1, mm1, rr1, ss2, mm2, rr2));
      while (ras_query.next()) {
      t_rcvd = ras_query.getString("sodor");
      t_wrtd1 = ras_query.getString("sarresid");
      ss1 = Integer.valueOf(pub_var.substr(t_rcvd, 1, 2)).intValue();
      mm1 = Integer.valueOf(pub_var.substr(t_rcvd, 4, 2)).intValue();
      rr1 = Integer.valueOf(pub_var.substr(t_rcvd, 7, 2)).intValue();
      ss2 = Integer.valueOf(pub_var.substr(t_wrtd1, 1, 2)).intValue();
      mm2 = Integer.valueOf(pub_var.substr(t_wrtd1, 4, 2)).intValue();
      rr2 = Integer.valueOf(pub_var.substr(t_wrtd1, 7, 2)).intValue();
      ras_query.setInt("roz",tol_tol.tole_shamsi(ss1,mm1,rr1,ss2,mm2,rr2));
      }

// weighted average of the days by amount
      BigDecimal t_mab = new  BigDecimal(0);
      BigDecimal vazn = new  BigDecimal(0);
      ras_query.first();
      t_mab = t_mab.add(ras_query.getBigDecimal("mablagh"));
      vazn = vazn.add(ras_query.getBigDecimal("mablagh").multiply(BigDecimal.valueOf(ras_query.getInt("roz"))));
      while (ras_query.next()) {
        t_mab = t_mab.add(ras_query.getBigDecimal("mablagh"));
        vazn = vazn.add(ras_query.getBigDecimal("mablagh").multiply(BigDecimal.valueOf(ras_query.getInt("roz"))));
      }

      // divide keeps vazn's scale, which is the scale of mablagh. Example with scale 0: rows 100
      // at 10 days and 200 at 21 days give 5200/300 = 17.33, rounded up to 18. A larger scale
      // keeps decimals, and the int cast then drops them. A total of zero makes divide throw
      // ArithmeticException, which the handler below does not catch.
      int tole_kol = (int)vazn.divide(t_mab,BigDecimal.ROUND_CEILING).doubleValue();
      ss1 = Integer.valueOf(pub_var.substr(lowest_rcvd, 1, 2)).intValue();
      mm1 = Integer.valueOf(pub_var.substr(lowest_rcvd, 4, 2)).intValue();
      rr1 = Integer.valueOf(pub_var.substr(lowest_rcvd, 7, 2)).intValue();
      // The weighted day count is added to the earliest start date by tole.add_shamsi, and the
      // resulting date string becomes the invoice's result.
      rase = tol_tol.add_shamsi(ss1,mm1,rr1,tole_kol);
          pub_var.temp_int = tole_kol;
      pub_var.temp_str = rase;
      tol_tol = null;
    }
    else pub_var.temp_str = "";
  }
  catch(NumberFormatException ex) {
    // Reached when a date field cannot be parsed; pub_var.temp_str is still the "" set at the
    // start.
    JOptionPane.showMessageDialog(null,"بروز اشکال در محاسبه راس چک");
  }
  finally {
    // Runs on every exit path, so both scratch sets are closed even after an exception.
    origin_query.close();
    ras_query.close();
  }
}
}
