/*
 * Runs an invoice entry dialog whose grid edits goods lines held in queryDataSet1 over table
 * bkharid: code, name, quantity, unit price, amount and, when pub_var.multy_anbar is set, a
 * warehouse. Header fields hold the invoice number, dates, customer and percentage-based discount
 * and levy. Key, focus and mouse adapter classes keep a reference to the dialog and work directly
 * on its package-visible fields: they filter typed characters, turn Enter, Tab and Insert into F2
 * row insertion, look up goods names and prices, and call set_tah_jam to refresh the totals.
 * Saving goes through end_sabt. It drops lines with zero quantity or price, numbers the invoice,
 * lets balance_mojodi reverse the previously saved quantities and apply the new ones to stock, and
 * stamps header values on every line. When pub_var.sodor_sanad is set, issu_sanad then writes an
 * accounting voucher to asnad before the lines are saved and printing is offered.
 */
package first;

import com.borland.dbswing.CustomColumnsDescriptor;
import com.borland.dbswing.JdbLabel;
import com.borland.dbswing.JdbTable;
import com.borland.dbswing.TableScrollPane;
import com.borland.dx.sql.dataset.QueryDataSet;
import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import date_tools.code_pars;
import date_tools.def_sanad_fact_check_no;
import date_tools.get_bon;
import date_tools.get_code_date;
import date_tools.help_key_factor;
import date_tools.if_chap;
import date_tools.peigam;
import date_tools.please_wait;
import date_tools.tole;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.ComponentOrientation;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.math.BigDecimal;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.text.NumberFormat;

import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.ToolTipManager;
import javax.swing.border.BevelBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import teltevia.chap_forosh;

import variables.pub_var;

public class bkharid
    extends JDialog {
  /**
   * Default-locale NumberFormat used for every total, amount and numeric cell shown in the dialog;
   * it adds grouping separators, so text read back from labels and fields is passed through
   * pub_var.remove_kama before being parsed as BigDecimal.
   */
  NumberFormat nf = NumberFormat.getInstance();
  /**
   * Only its static valueOf is reached, through this instance, when NumberRender reparses cell
   * text; the value 0 held here is never read.
   */
  Double double_class = new Double(0); // برای وقتی که میبایست به صورت
  // فرمت درآورد
  tole tol = new tole(0, 0, 0, 0, 0, 0);
    BorderLayout borderLayout1 = new BorderLayout();
   /**
    * Points at this dialog; exit_proc and end_sabt clear its content pane through it before
    * disposing.
    */
   JDialog last_frm=this;
  JDialog pw = null;
  /**
   * Set to this dialog by the F1 handler of bkharid_jdbTable1_keyAdapter just before the goods
   * lookup dialog is opened.
   */
  JDialog hes1; // فرم حساب
  /**
   * Receives the trimmed goods code of the current line at the moment F1 opens the goods lookup.
   */
  String cod = ""; // مقدار جهت ذخیره شدن
  // آخرین کد حساب تغییر یافته
  String last_saheb_cod = "";
  /**
   * Together with last_saheb_cod above and the two BigDecimals below, the baseline is_changed
   * compares with the customer code, invoice date, discount and levy on screen; a difference in
   * any one of them makes it report a change.
   */
  String last_date = "";
  BigDecimal last_takhfif = new BigDecimal(0);
  BigDecimal last_avarez = new BigDecimal(0);
  /**
   * Result of get_bongah: the warehouse name and code copied from pub_var.temp_str and
   * pub_var.temp_int after the chooser closes; the code is reset to 0 before each choice and stays
   * 0 until a warehouse is picked.
   */
  String tbon_nam = "";
  int tbon_cod = 0;
  /**
   * Raised by the key and mouse handlers when they turn a key into an F2 row insert; focusLost on
   * the grid reads it to decide whether to append a fresh line, and no code in this class sets it
   * back to false.
   */
  boolean send_f2 = false;
  JPanel jPanel1 = new JPanel();
  TableScrollPane tableScrollPane1 = new TableScrollPane();
  JPanel jPanel2 = new JPanel();
  JdbTable jdbTable1 = new JdbTable();
  /**
   * The invoice lines being edited: the grid is bound to it, set_tah_jam sums it, and end_sabt
   * writes header values into every one of its rows before saving it to bkharid.
   */
  QueryDataSet queryDataSet1 = new QueryDataSet();
  /**
   * exit_proc sets it to 4 when the user chooses to keep editing.
   */
  int san_date_table = 0; //nav_code کد شروع تاریخ برای جدول فاکتور
  /**
   * Written by the three cell renderers while painting: rowno takes the row of any selected cell
   * and colno the column of the cell that also has focus, so both follow the last painted
   * selection.
   */
  int rowno = 0;
  int colno = 0;
  /**
   * Number of grid rows that fit between the header and footer panels, worked out in jbInit from
   * the screen height.
   */
  int line_per_page = 0;
  // شماره فاکتور
  JLabel lbl_factno = new JLabel("شماره فاکتور");
  JTextField vfactno = new JTextField(" ");
  // تاریخ فاکتور
  JLabel lbl_factdate = new JLabel("تاریخ فاکتور");
  JTextField vfactdate = new JTextField(" ");
  // تاریخ تسویه
  JLabel lbl_tasvdate = new JLabel("تاریخ تسویه");
  JTextField vtasv_date = new JTextField(" ");
  ///کد صاحب حساب

  JLabel vsaheb_lbl = new JdbLabel("کد مشتری");
  JTextField vsaheb_cod = new JTextField(" ");
  // نام صاحب حساب
  JLabel vsaheb_nam = new JLabel(" ");
  ///مقدار عوارض

  JLabel lbl_avarez = new JLabel("% عوارض");
  JTextField txt_avarez = new JTextField(" "); //در مقابل عوارض یک مقداری باید قرار گیرد
  ///درصد عوارض
  JTextField txt_darsad_avarez = new JTextField(" ");
  ///مقدار تخفیف

  JLabel lbl_takhfif = new JLabel("% تخفیف");
  JTextField txt_takhfif = new JTextField(" "); //در مقابل تخفیف یک مقداری باید قرار گیرد
  ///در صد تخفیف
  JTextField txt_darsad_takhfif = new JTextField(" ");
  ///مقدار حمل شده از موجودی
  JLabel lbl_haml = new JLabel("حمل شد");
  JTextField txt_haml = new JTextField(" ");

  // جمع تعداد
  JLabel lbl_ted = new JLabel("جمع تعداد");
  JLabel tot_ted = new JLabel("");

  ///جمع مبلغ

  JLabel lbl_mab = new JLabel("جمع مبلغ");
  JLabel tot_mab = new JLabel("");

  JButton butt_help = new JButton("Help راهنمای کلیدها");
  JLabel lbl_current_snno = new JLabel(" ");
  /**
   * Voucher number tied to this invoice; 0 means none yet, so end_sabt asks
   * def_sanad_fact_check_no for a new one, while a nonzero value makes it delete the old voucher
   * rows and reuse the number.
   */
  int current_snno = 0;
  JLabel lbl_last_factno = new JLabel(" ");
  JCheckBox check_box_tasv = new JCheckBox();
  /**
   * Copied unchanged into the amany and mount_chk columns of every line when end_sabt saves.
   */
  boolean vamani = false;
  int vmount_chk = 0;
  String vmohlat = "";
  String vhavale = "";
  /**
   * Each TableColumn's model index follows the select list order in jbInit: mablagh 0, fi 1, tedad
   * 2, then bon_name 3, kala_nam 4, kala_hes 5 with warehouses, or kala_nam 3, kala_hes 4 without;
   * this is why the goods-code column is tested as multy_anbar?5:4 throughout the file.
   */
  TableColumn col_mablagh; ; // ستون مبلغ
  TableColumn col_fi; // ستون فی
  TableColumn col_tedad; // ستون تعداد
  TableColumn col_bon_name; // ستون بنگاه
  TableColumn col_kala_nam; // ستون نام کالا

  TableColumn col_kala_hes; // ستون حساب کالا
  /**
   * Dark blue used as the background of unselected grid cells and of the grid itself.
   */
  Color abi = new Color(0, 0, 120);
  /**
   * When true, end_sabt raises the bkharid counter in table shomareh to the saved invoice number;
   * it starts false.
   */
  boolean save_to_shomareh = false; //جهت ذخیره سازی فاکتور
  int sn_no = 0;

  /**
   * Shared code parser whose cod_to_name results are read back from pub_var (name_hesab, temp_str,
   * temp_fi, kol_nam, moin_nam, taf_nam) right after each call, so every such read must follow its
   * call.
   */
  code_pars cod_pars = new code_pars();
  JDialog jde_lp;
  /**
   * Shows the ownerless, non-modal wait dialog and forces it to paint at once with
   * update(getGraphics()); if this runs on the event thread a queued repaint would not happen
   * until jbInit returns, so the explicit paint is what makes the message visible during the
   * build. The wait dialog is disposed and pack sizes the form once building ends.
   */
  public bkharid(Frame frame, String title, boolean modal) {
    super(frame, title, modal);
    try {
      jde_lp = new please_wait(null, "لطفا صبر کنید", false, 1);
      jde_lp.setVisible(true);
      jde_lp.update(jde_lp.getGraphics());

      jbInit();
      jde_lp.dispose();
      pack();

    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Builds the form in a fixed order: show the last invoice number, open the empty line set,
   * define and size the visible columns, attach an editor and renderer per column, then style and
   * place the header and footer panels and wire the listeners.
   */
  private void jbInit() throws Exception {
    jde_lp.update(jde_lp.getGraphics());
    get_last_snd();
    this.getContentPane().add(jPanel1, BorderLayout.WEST);
   setCursor(pub_var.hand_cursor);
    // The warehouse variant also selects bon_name and bon_code, 34 columns against 32; the order
    // of the first six names fixes the model indices used by the TableColumns below, and the
    // filter on factno=-1 opens the column set for a new invoice without loading saved lines.
    if (pub_var.multy_anbar)
      pub_var.query(queryDataSet1,
                    "select mablagh ,fi ,tedad ,bon_name ,kala_nam ," +
                    "kala_hes ,factno ,factdate ,sanadno ,new_san ,saheb_hes " +
                    ",saheb_nam ,visit_hes ,visit_nam ,haml_shod ,haml_nash " +
                    ",cash ,dar_takhfif ,takhfif ,dar_avarez ,avarez ,tot_mab " +
                    ",tot_ted ,amany ,havale ,mohlat ,mount_chk ,tasv_date " +
                    ",tasv_mab ,tasv ,bon_code ,user_nam ,user_date,tik  " +
                    "from bkharid  where factno=-1");
    else
      pub_var.query(queryDataSet1,
                    "select mablagh ,fi ,tedad ,kala_nam ," +
                    "kala_hes ,factno ,factdate ,sanadno ,new_san ,saheb_hes " +
                    ",saheb_nam ,visit_hes ,visit_nam ,haml_shod ,haml_nash " +
                    ",cash ,dar_takhfif ,takhfif ,dar_avarez ,avarez ,tot_mab " +
                    ",tot_ted ,amany ,havale ,mohlat ,mount_chk ,tasv_date " +
                    ",tasv_mab ,tasv ,user_nam ,user_date,tik  " +
                    "from bkharid  where factno=-1");
    jdbTable1.setDataSet(queryDataSet1);
    queryDataSet1.open();
    queryDataSet1.setRowId("factno", true);
    jdbTable1.getTableHeader().setFont(pub_var.times_plain20);
    jdbTable1.setFont(pub_var.times_bold16);
    jdbTable1.setGridColor(Color.white.darker());
    jdbTable1.setBorder(BorderFactory.createLineBorder(Color.cyan, 1));
    // Intercell spacing of 3 also sets the table's row margin to 3, which the line_per_page
    // formula reads back through getRowMargin.
    jdbTable1.setIntercellSpacing(new Dimension(3, 3));
    jdbTable1.setPopupMenuEnabled(false);
    jdbTable1.setForeground(Color.white);
    jdbTable1.setBackground(abi);
    // Row height 38 is the same per-row figure used in the line_per_page formula below.
    jdbTable1.setRowHeight(38);    

    int h = pub_var.Scr_Size.height;
    // Free height is the screen height minus the header panel (h/6) and the footer panel
    // (h/13+62), divided by a row's 38 pixels plus twice the margin, less 2; for h=768:
    // 768-(128+59+62)=519, 519/(6+38)=11, 11-2=9 rows.
    line_per_page = (h - (h / 6 + h / 13 + 62)) / (jdbTable1.getRowMargin() * 2 + + 38) - 2;
    // The settled box drives the tasv column: when ticked, end_sabt writes pub_var.tick into every
    // line, otherwise a single space.
    check_box_tasv.setText("تسویه شد ");
    check_box_tasv.setFont(pub_var.times_plain18);
    check_box_tasv.setBackground(Color.white);
    check_box_tasv.setBorderPainted(true);
    check_box_tasv.setMargin(new Insets(1, 1, 1, 1));
    check_box_tasv.setIcon(new ImageIcon(pub_var.source_path + "/images/untik.png"));
    check_box_tasv.setSelectedIcon(new ImageIcon(pub_var.source_path + "/images/tik.png"));
     // Column widths below are fractions of the screen width x.
     int x = java.awt.Toolkit.getDefaultToolkit().getScreenSize().width;
    int y = java.awt.Toolkit.getDefaultToolkit().getScreenSize().height;
    if (pub_var.multy_anbar) {
      col_mablagh = new TableColumn(0); // ستون مبلغ
      col_mablagh.setPreferredWidth(x / 6 - 10);
      col_mablagh.setHeaderValue("مبلغ");
      col_fi = new TableColumn(1); // ستون فی
      col_fi.setPreferredWidth(x / 8);
      col_fi.setHeaderValue("فی");
      col_tedad = new TableColumn(2); // ستون تعداد
      col_tedad.setPreferredWidth(x / 10);
      col_tedad.setHeaderValue("تعداد");
      col_bon_name = new TableColumn(3); // ستون بنگاه
      col_bon_name.setPreferredWidth(x / 7);
      col_bon_name.setHeaderValue("انبار");
      col_kala_nam = new TableColumn(4); // ستون نام کالا
      col_kala_nam.setPreferredWidth(x / 5);
      col_kala_nam.setHeaderValue("نام کالا ");
      col_kala_hes = new TableColumn(5); // ستون حساب کالا
      col_kala_hes.setPreferredWidth(x / 8 - 5);
      col_kala_hes.setHeaderValue("کد کالا ");
      // When the fixed shares leave room, the name column is widened to take the rest; with x=1024
      // the test gives 1024-868=156>0, and the name column becomes
      // 1024-(170+128+128+102+146-10)-70=290 instead of 204.
      if (x - (x / 6 + x / 8 + x / 8 + x / 10 + x / 7 + x / 5 - 10) > 0) {
        int yy = x - (x / 6 + x / 8 + x / 8 + x / 10 + x / 7 - 10) - 70;
        col_kala_nam.setPreferredWidth(yy);
      }
    }
    else {
      col_mablagh = new TableColumn(0); // ستون مبلغ
      col_mablagh.setPreferredWidth(x / 6);
      col_mablagh.setHeaderValue("مبلغ");
      col_fi = new TableColumn(1); // ستون فی
      col_fi.setPreferredWidth(x / 7);
      col_fi.setHeaderValue("فی");
      col_tedad = new TableColumn(2); // ستون تعداد
      col_tedad.setPreferredWidth(x / 9);
      col_tedad.setHeaderValue("تعداد");
      col_kala_nam = new TableColumn(3); // ستون نام کالا
      col_kala_nam.setPreferredWidth(x / 5);
      col_kala_nam.setHeaderValue("نام کالا ");
      col_kala_hes = new TableColumn(4); // ستون حساب کالا
      col_kala_hes.setPreferredWidth(x / 8 - 5);
      col_kala_hes.setHeaderValue("کد کالا ");
      // Without this column the editor and renderer calls on col_bon_name further down would have
      // nothing to act on; it is left out of the custom columns and its model index is hidden, so
      // it is not shown in this mode.
      col_bon_name = new TableColumn(5);

      // Same widening without the warehouse column: for x=1024 the shares sum to 761, so the name
      // column gets 1024-(170+146+128+113)-60=407 instead of 204.
      if (x - (x / 6 + x / 7 + x / 8 + x / 9 + x / 5) > 0) {
        int yy = x - (x / 6 + x / 7 + x / 8 + x / 9) - 60;
        col_kala_nam.setPreferredWidth(yy);
      }
    }
    // Only the first six (or five) model columns are shown; every later column of the select list
    // is hidden but stays in the data set, where end_sabt fills it before saving.
    if (pub_var.multy_anbar) {
      jdbTable1.setCustomColumns(new CustomColumnsDescriptor(new int[]
          {0, 1, 2, 3, 4, 5},
          new TableColumn[] {col_mablagh, col_fi, col_tedad, col_bon_name,
          col_kala_nam, col_kala_hes}));
      jdbTable1.setHiddenColumns(new int[] {
                                 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17,
                                 18, 19, 20, 21,
                                 22, 23, 24, 25, 26, 27, 28, 29, 30, 31, 32,
                                 33});

    }
    else {
      jdbTable1.setCustomColumns(new CustomColumnsDescriptor(new int[] {
                                 0, 1, 2, 3,
                                 4},
          new TableColumn[] {col_mablagh, col_fi, col_tedad, col_kala_nam,
          col_kala_hes}));
      jdbTable1.setHiddenColumns(new int[] {
                                 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16,
                                 17, 18, 19, 20, 21,
                                 22, 23, 24, 25, 26, 27, 28, 29, 30, 31});

    }
    jdbTable1.removeEditor();
    // Two focus listeners and a key listener watch the grid; bkharid_jdbTable1_focusAdapter makes
    // sure the set has at least one line whenever the grid gains focus.
    jdbTable1.addFocusListener(new bkharid_jdbTable1_focusAdapter(this));
    jdbTable1.addFocusListener(new bkharid_MyQueryDataSet1_focusAdapter(this));
    jdbTable1.addKeyListener(new bkharid_jdbTable1_command_keyAdapter(this));
    // تعریف تکست فیلد شناور حساب:ستون حساب
    JTextField tf_hes = new JTextField();
    // Each column gets its own yellow JTextField wrapped in a DefaultCellEditor, with key
    // listeners that filter typing and push the value into queryDataSet1; this one edits the goods
    // code.
    tf_hes.setBackground(Color.yellow);
    tf_hes.setForeground(Color.black);
    tf_hes.setHorizontalAlignment(SwingConstants.LEFT);
    tf_hes.setFont(pub_var.adad23);
    tf_hes.setOpaque(true);
    tf_hes.addKeyListener(new bkharid_tf_hes_keyAdapter(this, tf_hes));
    DefaultCellEditor dce_hes = new DefaultCellEditor(tf_hes);
    col_kala_hes.setCellEditor(dce_hes);
    // تعریف تکست فیلد شناور حساب:برای انتخاب بنگاه
    JTextField tf_bon = new JTextField();
    // Editor for the warehouse column; without warehouses it is attached to the hidden column
    // created above.
    tf_bon.setBackground(Color.yellow);
    tf_bon.setForeground(Color.black);
    tf_bon.setHorizontalAlignment(SwingConstants.RIGHT);
    tf_bon.setFont(pub_var.times_plain20);
    tf_bon.setOpaque(true);
    tf_bon.addKeyListener(new bkharid_tf_bon_keyAdapter(this, tf_bon));
    DefaultCellEditor dce_bon = new DefaultCellEditor(tf_bon);
    col_bon_name.setCellEditor(dce_bon);
    // تعریف تکست فیلد شناور حساب:ستون تعداد
    JTextField tf_tedad = new JTextField();
    tf_tedad.setBackground(Color.yellow);
    tf_tedad.setForeground(Color.black);
    tf_tedad.setHorizontalAlignment(SwingConstants.LEFT);
    tf_tedad.setFont(pub_var.adad25.deriveFont(29f));;
    tf_tedad.setOpaque(true);
    // bkharid_editor_keyAdapter accepts only digits, the decimal point and Delete, and on Enter or
    // Tab stores the quantity in tedad and refreshes the totals.
    tf_tedad.addKeyListener(new bkharid_editor_keyAdapter(this, tf_tedad));
    tf_tedad.addKeyListener(new bkharid_tf_tedad_keyAdapter(this, tf_tedad));
    DefaultCellEditor dce_tedad = new DefaultCellEditor(tf_tedad);
    col_tedad.setCellEditor(dce_tedad);
    // تعریف تکست فیلد شناور حساب:ستون فی
    JTextField tf_fi = new JTextField();
    tf_fi.setBackground(Color.yellow);
    tf_fi.setForeground(Color.black);
    tf_fi.setHorizontalAlignment(SwingConstants.LEFT);
     tf_fi.setFont(pub_var.adad25.deriveFont(29f));;
    tf_fi.setOpaque(true);
    // bkharid_fi_editor_keyAdapter lets only ASCII digits through, so prices are typed as whole
    // numbers, and on Enter or Tab writes fi and recomputes the totals.
    tf_fi.addKeyListener(new bkharid_fi_editor_keyAdapter(this, tf_fi));
    tf_fi.addKeyListener(new bkharid_tf_fi_keyAdapter(this, tf_fi));
    DefaultCellEditor dce_fi = new DefaultCellEditor(tf_fi);
    col_fi.setCellEditor(dce_fi);
    // تعریف تکست فیلد شناور حساب:ستون مبلغ
    JTextField tf_mab = new JTextField();
    tf_mab.setBackground(Color.yellow);
    tf_mab.setForeground(Color.black);
    tf_mab.setHorizontalAlignment(SwingConstants.LEFT);
     tf_mab.setFont(pub_var.adad25.deriveFont(29f));;
    tf_mab.setOpaque(true);
    tf_mab.addKeyListener(new bkharid_tf_mab_keyAdapter(this));
    DefaultCellEditor dce_mab = new DefaultCellEditor(tf_mab);
    col_mablagh.setCellEditor(dce_mab);
// تعریف تکست فیلد شناور حساب:ستون نام کالا

    JTextField tf_kala = new JTextField();
    tf_kala.setBackground(Color.yellow);
    tf_kala.setForeground(Color.black);
    tf_kala.applyComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
    tf_kala.setFont(pub_var.times_plain20);
    tf_kala.setOpaque(true);
    // bkharid_kala_nam_editor_keyAdapter can rewrite Enter into F2 for the listeners that run
    // after it on the same event.
    tf_kala.addKeyListener(new bkharid_kala_nam_editor_keyAdapter(this));
    tf_kala.addKeyListener(new bkharid_esc_consumer(this));
    DefaultCellEditor dce_kala = new DefaultCellEditor(tf_kala);
    col_kala_nam.setCellEditor(dce_kala);
    // Each renderer gets one component that it reuses for every cell of its column: the goods code
    // uses the left-aligned english_render, names use PersianRender, and the three numeric columns
    // use NumberRender.
    JLabel kala_hes_lable = new JLabel(" ");
    col_kala_hes.setCellRenderer(new english_render(kala_hes_lable));
    JTextField kala_nam_lable = new JTextField(" ");
    // PersianRender's constructor takes a JTextField, which is why the name and warehouse
    // renderers are given text fields rather than labels.
    col_kala_nam.setCellRenderer(new PersianRender(kala_nam_lable));
    JTextField bon_nam_lable = new JTextField(" ");
    col_bon_name.setCellRenderer(new PersianRender(bon_nam_lable));
     JLabel tedad_lable = new JLabel(" ");
    col_tedad.setCellRenderer(new NumberRender(tedad_lable));
    JLabel fi_lable = new JLabel(" ");
    col_fi.setCellRenderer(new NumberRender(fi_lable));
    JLabel mablagh_lable = new JLabel(" ");
    col_mablagh.setCellRenderer(new NumberRender(mablagh_lable));
    vsaheb_lbl.setHorizontalAlignment(SwingConstants.RIGHT);
    vsaheb_lbl.setFont(pub_var.times_bold16.deriveFont(20f));
    vsaheb_cod.setHorizontalAlignment(SwingConstants.LEFT);
    vsaheb_cod.setFont(pub_var.adad25);
    vsaheb_cod.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED,
        Color.black, Color.black, Color.black, Color.black));
    // The trimmed initial text is empty, so the caret starts at position 0.
    vsaheb_cod.setCaretPosition(vsaheb_cod.getText().trim().length());
    vsaheb_nam.setHorizontalAlignment(SwingConstants.RIGHT);
    vsaheb_nam.setFont(pub_var.times_Bold20);
     vsaheb_nam.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED,
        Color.black, Color.black, Color.black, Color.black));
    lbl_last_factno.setPreferredSize(new Dimension(100, 30));
    lbl_last_factno.setHorizontalAlignment(SwingConstants.RIGHT);
    lbl_last_factno.setFont(pub_var.nazanin.deriveFont(21f));
    lbl_last_factno.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
    lbl_last_factno.setOpaque(true);
    lbl_last_factno.setForeground(Color.white);
    lbl_last_factno.setBackground(Color.gray);

    // Caret position 1 is valid because the field starts with one space.
    vfactno.setCaretPosition(1);
    vfactno.setCursor(pub_var.felesh_cursor);
    vfactno.setHorizontalAlignment(SwingConstants.LEFT);
    vfactno.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED, Color.black,
        Color.black, Color.black, Color.black));
    vfactno.setFont(pub_var.adad25);
    vfactno.setBackground(Color.white);
    lbl_factno.setFont(pub_var.times_bold16.deriveFont(17f));
    lbl_factno.setHorizontalAlignment(SwingConstants.RIGHT);
    // Header fields each get their own key listeners; both date fields carry two, one of them the
    // F1 date dialog shown further down.
    vfactno.addKeyListener(new bkharid_key_handler(this));
    vfactdate.addKeyListener(new bkharid_factdate_keyAdapter(this));
    vfactdate.addKeyListener(new bkharid_vfactdate_keyAdapter(this));
    vsaheb_cod.addKeyListener(new bkharid_vsaheb_cod_keyAdapter(this));
    vtasv_date.addKeyListener(new bkharid_tasv_date_keyAdapter(this));
    vtasv_date.addKeyListener(new bkharid_vtasv_date_keyAdapter(this));
     
    lbl_factdate.setFont(pub_var.times_bold16.deriveFont(20f));
    lbl_factdate.setSize(new Dimension(100, 23));
    lbl_factdate.setHorizontalAlignment(SwingConstants.RIGHT);
    vfactdate.setCursor(pub_var.felesh_cursor);
    vfactdate.setCaretPosition(1);
    vfactdate.setHorizontalAlignment(SwingConstants.LEFT);
    vfactdate.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED, Color.black,
        Color.black, Color.black, Color.black));
    vfactdate.setFont(pub_var.adad25);
    vfactdate.setBackground(Color.white);
    lbl_tasvdate.setFont(pub_var.times_bold16.deriveFont(20f));
    lbl_tasvdate.setSize(new Dimension(100, 23));
    lbl_tasvdate.setHorizontalAlignment(SwingConstants.RIGHT);
    vtasv_date.setCursor(pub_var.felesh_cursor);
    vtasv_date.setCaretPosition(1);
    vtasv_date.setHorizontalAlignment(SwingConstants.LEFT);
    vtasv_date.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED, Color.black,
        Color.black, Color.black, Color.black));
    vtasv_date.setFont(pub_var.adad25);
    vtasv_date.setBackground(Color.white);
    x = java.awt.Toolkit.getDefaultToolkit().getScreenSize().width;
    y = java.awt.Toolkit.getDefaultToolkit().getScreenSize().height;
    // Positions are absolute in the XYLayout and labels sit to the right of their fields: the
    // invoice-number label starts at 35/40 of the width and its field at 61/80, which for x=1024
    // is 896 and 780.
    jPanel1.setLayout(new XYLayout(x, y / 6));
    jPanel1.add(lbl_factno, new XYConstraints(x * 35 / 40, y / 50 - 1, x / 9, -1));
    jPanel1.add(vfactno, new XYConstraints(x * 61 / 80, y / 50 - 1, x / 10, -1));
    // The two date fields are placed at fixed pixel offsets 10 and 100 from the left edge rather
    // than at fractions of the width.
    jPanel1.add(lbl_factdate, new XYConstraints(100, y / 50 - 1, x / 10, -1));
    jPanel1.add(vfactdate, new XYConstraints(10, y / 50 - 1, x / 10, -1));
    jPanel1.add(vsaheb_lbl, new XYConstraints(x * 35 / 40, y / 15, x / 10, -1));
    jPanel1.add(vsaheb_cod, new XYConstraints(x * 61 / 80, y / 15, x / 7, -1));
    jPanel1.add(vsaheb_nam, new XYConstraints(x * 33 / 80, y / 15, x / 3 + 3, -1));
    jPanel1.add(vtasv_date, new XYConstraints(10, y / 9, x / 10, -1));
    jPanel1.add(lbl_tasvdate, new XYConstraints(100, y / 9, x / 10, -1));
    tableScrollPane1.getViewport().add(jdbTable1);
    tableScrollPane1.getViewport().setBackground(Color.blue.darker().darker()); ;
    jPanel1.setBackground(Color.LIGHT_GRAY);
    jPanel2.setBackground(Color.LIGHT_GRAY);
    lbl_takhfif.setOpaque(true);
    lbl_takhfif.setFont(pub_var.nazanin.deriveFont(20f));
    lbl_takhfif.setForeground(Color.black);
    lbl_takhfif.setBackground(Color.lightGray);
    lbl_takhfif.setHorizontalAlignment(SwingConstants.RIGHT);
    txt_darsad_takhfif.setOpaque(true);
    txt_darsad_takhfif.setFont(pub_var.adad25);
    txt_darsad_takhfif.setForeground(Color.black);
    txt_darsad_takhfif.setBackground(Color.orange.darker());
    txt_darsad_takhfif.setHorizontalAlignment(SwingConstants.CENTER);
    txt_darsad_takhfif.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
    txt_takhfif.setOpaque(true);
    txt_takhfif.setFont(pub_var.adad25);
    txt_takhfif.setForeground(Color.black);
    txt_takhfif.setBackground(Color.orange.darker());
    txt_takhfif.setHorizontalAlignment(SwingConstants.RIGHT);
    txt_takhfif.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
    lbl_avarez.setOpaque(true);
    lbl_avarez.setFont(pub_var.nazanin.deriveFont(20f));
    lbl_avarez.setForeground(Color.black);
    lbl_avarez.setBackground(Color.lightGray);
    lbl_avarez.setHorizontalAlignment(SwingConstants.RIGHT);
    txt_darsad_avarez.setOpaque(true);
    txt_darsad_avarez.setFont(pub_var.adad25);
    txt_darsad_avarez.setForeground(Color.black);
    txt_darsad_avarez.setBackground(Color.orange.darker());
    txt_darsad_avarez.setHorizontalAlignment(SwingConstants.CENTER);
    txt_darsad_avarez.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));

    txt_avarez.setOpaque(true);
    txt_avarez.setFont(pub_var.adad25);
    txt_avarez.setForeground(Color.black);
    txt_avarez.setBackground(Color.orange.darker());
    txt_avarez.setHorizontalAlignment(SwingConstants.RIGHT);
    txt_avarez.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
    lbl_haml.setOpaque(true);
    lbl_haml.setFont(pub_var.times_bold16.deriveFont(17f));
    lbl_haml.setForeground(Color.black);
    lbl_haml.setBackground(Color.lightGray);
    lbl_haml.setHorizontalAlignment(SwingConstants.RIGHT);
    txt_haml.setOpaque(true);
    txt_haml.setFont(pub_var.adad25);
    txt_haml.setForeground(Color.black);
    txt_haml.setBackground(Color.gray);
    txt_haml.setHorizontalAlignment(SwingConstants.RIGHT);
    txt_haml.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
    lbl_ted.setOpaque(true);
    lbl_ted.setFont(pub_var.nazanin.deriveFont(20f));
    lbl_ted.setForeground(Color.black);
    lbl_ted.setBackground(Color.lightGray);
    lbl_ted.setHorizontalAlignment(SwingConstants.RIGHT);
    lbl_mab.setOpaque(true);
    lbl_mab.setFont(pub_var.nazanin.deriveFont(20f));
    lbl_mab.setForeground(Color.black);
    lbl_mab.setBackground(Color.lightGray);
    lbl_mab.setHorizontalAlignment(SwingConstants.RIGHT);
    tot_ted.setOpaque(true);
    tot_ted.setFont(pub_var.nazanin.deriveFont(27f));
    tot_ted.setPreferredSize(new Dimension(300, 30));
    tot_ted.setForeground(Color.black);
    tot_ted.setBackground(Color.gray);
    tot_ted.setHorizontalAlignment(SwingConstants.RIGHT);
    tot_ted.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
    tot_mab.setOpaque(true);
    tot_mab.setFont(pub_var.nazanin.deriveFont(27f));
    tot_mab.setPreferredSize(new Dimension(300, 30));
    tot_mab.setForeground(Color.black);
    tot_mab.setBackground(Color.gray);
    tot_mab.setHorizontalAlignment(SwingConstants.RIGHT);
    tot_mab.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
    butt_help.setHorizontalAlignment(SwingConstants.LEFT);
    butt_help.setFont(pub_var.times_bold16);
    butt_help.setOpaque(true);
    butt_help.setForeground(Color.black);
    butt_help.setBackground(pub_var.sefid);
    // Recreated so its text includes the voucher number, which is still 0 here; the blank instance
    // from the field initialiser is replaced before it is ever added to a panel.
    lbl_current_snno = new JLabel(" سند حسابداری = "+current_snno);
    lbl_current_snno.setPreferredSize(new Dimension(100, 30));
    lbl_current_snno.setHorizontalAlignment(SwingConstants.RIGHT);
    lbl_current_snno.setFont(pub_var.nazanin.deriveFont(20f));
    lbl_current_snno.setOpaque(true);
    lbl_current_snno.setForeground(Color.white);
    lbl_current_snno.setBackground(Color.gray);
    lbl_current_snno.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));

    x = java.awt.Toolkit.getDefaultToolkit().getScreenSize().width;
    y = java.awt.Toolkit.getDefaultToolkit().getScreenSize().height;
    // The footer height y/13+62 is the same term subtracted for the footer in the line_per_page
    // formula.
    jPanel2.setLayout(new XYLayout(x, y / 13 + 62));
    jPanel2.add(lbl_mab, new XYConstraints(x * 185 / 1000, y / 80, x / 15, -1));
    jPanel2.add(tot_mab, new XYConstraints(x * 15 / 1000, y / 80, x / 6, -1));
    jPanel2.add(lbl_ted, new XYConstraints(x * 445 / 1000, y / 80, x / 15, -1));
    jPanel2.add(tot_ted, new XYConstraints(x * 310 / 1000, y / 80, x / 8, -1));
    jPanel2.add(lbl_current_snno, new XYConstraints(x * 673 / 1000 - 50, y / 80, x * 15 / 100 + 30, -1));
    jPanel2.add(lbl_last_factno, new XYConstraints(x * 835 / 1000 - 20, y / 80, x * 14 / 100 + 30, -1));
    jPanel2.add(butt_help, new XYConstraints(x * 835 / 1000, y / 15, -1, -1));
    jPanel2.add(check_box_tasv, new XYConstraints(x * 835 / 1000, y / 9, x / 10, -1));
    // تنظیمات
    jPanel2.add(lbl_takhfif, new XYConstraints(x * 230 / 1000, y / 15, x * 60 / 1000, -1));
    jPanel2.add(txt_darsad_takhfif, new XYConstraints(x * 190 / 1000, y / 17, x / 30, -1));
    jPanel2.add(txt_takhfif, new XYConstraints(x * 15 / 1000, y / 17, x / 6, -1));
    jPanel2.add(lbl_avarez, new XYConstraints(x * 230 / 1000, y / 9, x * 60 / 1000, -1));
    jPanel2.add(txt_darsad_avarez, new XYConstraints(x * 190 / 1000, y / 10, x / 30, -1));
    jPanel2.add(txt_avarez, new XYConstraints(x * 15 / 1000, y / 10, x / 6, -1));
    jPanel2.add(lbl_haml, new XYConstraints(x * 440 / 1000, y / 14, x / 20, -1));
    jPanel2.add(txt_haml, new XYConstraints(x * 310 / 1000, y / 16, x / 8, -1));
    this.getContentPane().add(jPanel1, BorderLayout.NORTH);
    this.getContentPane().add(tableScrollPane1, BorderLayout.CENTER);
    this.getContentPane().add(jPanel2, BorderLayout.SOUTH);
    this.addWindowListener(new bkharid_this_windowAdapter(this));
    // Opens the key help as a modal 370×460 dialog, centred horizontally at 30 pixels from the
    // top; dispose runs only after the user closes it, because setVisible blocks on a modal
    // dialog.
    butt_help.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
       int x=(pub_var.Scr_Size.width-370)/2;
       int y=(pub_var.Scr_Size.height-370)/2;
       JDialog jd=new help_key_factor(null,"",true);
       jd.setSize(370,460);
       jd.setLocation(x,30);
       jd.setVisible(true);
       jd.dispose();
       jd=null; 
      }
    });
    // The ToolTipManager is a shared instance, so this turns tooltips off for the whole
    // application, not just this dialog.
    ToolTipManager.sharedInstance().setEnabled(false);

    // Listens on the header rather than the cells: a double-click there raises send_f2.
    jdbTable1.getTableHeader().addMouseListener(new bkharid_jdbTable1_mouseAdapter(this));
    txt_darsad_takhfif.addKeyListener(new bkharid_txt_darsad_takhfif_keyAdapter(this));
    txt_takhfif.addKeyListener(new bkharid_txt_takhfif_keyAdapter(this));
    txt_darsad_avarez.addKeyListener(new bkharid_txt_darsad_avarez_keyAdapter(this));
    txt_avarez.addKeyListener(new bkharid_txt_avarez_keyAdapter(this));
    tableScrollPane1.setVerticalScrollBarPolicy(
        JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
    jdbTable1.setOpaque(true);
    tableScrollPane1.setOpaque(true);
    jPanel1.setOpaque(true);
    jPanel2.setOpaque(true);
    tableScrollPane1.setOpaque(true);
    vfactno.setOpaque(true);
    vfactdate.setOpaque(true);
    // Initial focus goes to the invoice number field.
    vfactno.requestFocus(true);
  }

  /**
   * Reads the first row of shomareh and shows its bkharid column, the counter end_sabt raises, in
   * lbl_last_factno; the local queryDataSet1 shadows the field, so the invoice lines are not
   * touched.
   */
  void get_last_snd() {
    QueryDataSet queryDataSet1 = new QueryDataSet();
    pub_var.query(queryDataSet1, "select * from shomareh");
    queryDataSet1.open();
    queryDataSet1.setRowId(queryDataSet1.getColumn(0).getColumnName(), true);
    queryDataSet1.first();
    lbl_last_factno.setText(" اخرین فاکتور =  "+queryDataSet1.getInt(
        "bkharid"));
    queryDataSet1.close();
  }

  /**
   * Recomputes the quantity and amount totals by walking every line from the first, refreshes the
   * discount and levy amounts from their percentages, and returns the cursor to the row it started
   * on; with no lines it does nothing, so the labels keep their old text.
   */
  public void set_tah_jam() {
    if (queryDataSet1.getRowCount() != 0) {
      int r = queryDataSet1.row();
      queryDataSet1.first();
      // The first row seeds both sums without a null check, while later rows are skipped when
      // their value is null. Example: amounts 1000 and 2500 give 3500, shown as 3,500 under a
      // locale that groups with commas.
      BigDecimal v_mab = queryDataSet1.getBigDecimal("mablagh");
      BigDecimal v_ted = queryDataSet1.getBigDecimal("tedad");
      while (queryDataSet1.next()) {
        if (queryDataSet1.getBigDecimal("mablagh") != null
            && queryDataSet1.getBigDecimal("mablagh").toString().length() != 0)
          v_mab = v_mab.add(queryDataSet1.getBigDecimal("mablagh"));
        if (queryDataSet1.getBigDecimal("tedad") != null
            && queryDataSet1.getBigDecimal("tedad").toString().length() != 0)
          v_ted = v_ted.add(queryDataSet1.getBigDecimal("tedad"));
      }
      tot_ted.setText(nf.format(v_ted));
      tot_mab.setText(nf.format(v_mab));
      // A blank percent field is skipped; otherwise it must hold an integer.
      // Rounding mode 3 is ROUND_FLOOR, so 12345 at 5% gives 617.25, shown as 617.
      if (txt_darsad_takhfif.getText().trim().length() != 0 &&
          Integer.valueOf(txt_darsad_takhfif.getText().trim()).intValue() != 0) {
        txt_takhfif.setText(nf.format(v_mab.multiply(new BigDecimal(
            txt_darsad_takhfif.getText().trim())).divide(new BigDecimal(100),
            0, BigDecimal.ROUND_FLOOR)));
      }
      if (txt_darsad_avarez.getText().trim().length() != 0 &&
          Integer.valueOf(txt_darsad_avarez.getText().trim()).intValue() != 0) {
        txt_avarez.setText(nf.format(v_mab.multiply(new BigDecimal(
            txt_darsad_avarez.getText().trim())).divide(new BigDecimal(100),
            0, BigDecimal.ROUND_FLOOR)));
      }

      // Focus returns to the grid and the cursor to the starting row r, since the summing loop
      // left it on the last line.
      jdbTable1.requestFocus(true);
      queryDataSet1.goToRow(r);
      jdbTable1.repaint();
    }
  }

  /**
   * Appends a line after the last one with the default goods-code prefix and zero quantity, price
   * and amount, selects its goods-code cell, and rewrites the event to F2 so later listeners of
   * the same event treat it as F2; with pub_var.kala "3   -0  -0   " the new code is "3   -0
   * -0-".
   */
  protected void add_end(KeyEvent e) {
    queryDataSet1.last();
    queryDataSet1.insertRow(false);
    queryDataSet1.setString("kala_hes", pub_var.kala.trim()+"-");
    queryDataSet1.setBigDecimal("fi", BigDecimal.ZERO);
    queryDataSet1.setBigDecimal("mablagh", BigDecimal.ZERO);
    queryDataSet1.setBigDecimal("tedad", BigDecimal.ZERO);
    //*** انتقال سلول برای ویرایش
    jdbTable1.changeSelection(queryDataSet1.row(), pub_var.multy_anbar?5:4, false,
                              true);
    send_f2 = true;
    e.setKeyCode(KeyEvent.VK_F2);
    return;
  }

  /**
   * Deletes the current line; the data set then moves to a neighbouring row, and the selection is
   * placed on that row's goods-code cell.
   */
  protected void del_art(KeyEvent e) {
    int row = 0;
    row = queryDataSet1.row();
    //*** انتقال سلول برای ویرایش
    jdbTable1.changeSelection(queryDataSet1.row(), 0, false, true);
    queryDataSet1.deleteRow();
    row = queryDataSet1.row();
    jdbTable1.changeSelection(queryDataSet1.row(), pub_var.multy_anbar?5:4, false,
                              true);
    return;
  }

  /**
   * A value of -1 closes at once, cancelling unsaved edits. Any other value asks first, but only
   * when there is at least one line, so with an empty grid the call does nothing and the dialog
   * stays open. When pub_var.answer comes back true the dialog stays and focus returns to the
   * grid; otherwise edits are cancelled and it is disposed.
   */
  public void exit_proc(int kodom) {
    if (kodom == -1) {
      queryDataSet1.cancel();
      last_frm.getContentPane().removeAll();
      this.dispose();
      System.gc();
    }
    else {
      if (queryDataSet1.rowCount() >= 1) {
        JDialog mess = new peigam(null, "Question",
            "ایا مایل به ادامه ویرایش این فرم میباشید ؟", true, 350, 230);
        mess.setVisible(true);
        mess.dispose();
        if (pub_var.answer) {
          san_date_table = 4;
          jdbTable1.requestFocus(true);
        }
        else {
          queryDataSet1.cancel();
          last_frm.getContentPane().removeAll();
          this.dispose();
          System.gc();
        }
      }
    }
  }

  /**
   * Saves the invoice with its stock and voucher effects, then offers printing and closes the
   * dialog; the stock and voucher steps depend on the line fields being stamped in the order
   * below.
   */
  void end_sabt() throws Exception {
    if (save_to_shomareh) {
      QueryDataSet qds_sav = new QueryDataSet();
      pub_var.query(qds_sav,
                    "select * from shomareh");
      qds_sav.open();
      qds_sav.setRowId(qds_sav.getColumn(0).getColumnName(), true);
      // Raises the stored counter only, never lowers it: counter 120 with invoice 125 becomes 125,
      // and with invoice 118 stays 120. A blank or non-numeric invoice number throws here, before
      // anything else is written.
      if (qds_sav.getInt("bkharid") < new Integer(vfactno.getText().trim()).
          intValue()) {;
        qds_sav.setInt("bkharid",
                       new Integer(vfactno.getText().trim()).intValue());
        qds_sav.saveChanges();
      };
      qds_sav.close();
    }
    ///ارسال به دستور صدور سند شرط دارد
    ///دستور صدور سند

    boolean test = true;
    // From the old voucher's delete to the lines' save, what the save writes is kept only when the
    // lines are saved; a step that throws undoes it (save_tx) and leaves the invoice here.
    int old_snno = current_snno;
    String old_no = vfactno.getText();
    boolean kept = false;
    try {
    if (test) {
      boolean sw = false;
      queryDataSet1.first();
      while (queryDataSet1.inBounds()) { //حذف اقلام بی مقدار
        // A row whose tedad or fi is zero is deleted; a fraction such as 0.5 is kept.
        if (queryDataSet1.getBigDecimal("tedad").signum() == 0 ||
            queryDataSet1.getBigDecimal("fi").signum() == 0)
          queryDataSet1.deleteRow();
        else {
          // The amount is recomputed as quantity × price, for example 3 × 1500 = 4500, so a value
          // typed into the amount column is replaced when saving.
          queryDataSet1.setBigDecimal("mablagh",
                                      queryDataSet1.getBigDecimal("tedad").
                                      multiply(queryDataSet1.getBigDecimal("fi")));
          // پس از دیلیت خودبخود رد میرود بعدی بنابراین احتجایی به رد شدن نیست
          queryDataSet1.next();
        }
      }
      save_tx.begin();
      if (current_snno != 0) {//قبلا سفارش ثبت شده بوده
        // The old voucher rows go first, and current_snno stays nonzero, so a re-save writes a
        // fresh voucher under the same number.
        delet_sanadno(current_snno);
      }
      queryDataSet1.first();
      int fnno = 0;
      // A blank number field takes a new invoice number from def_sanad_fact_check_no and shows it;
      // otherwise the typed number must parse as an integer.
      if (vfactno.getText().trim().length() == 0) {
        fnno= (new def_sanad_fact_check_no()).def_fact_bkhar();
        vfactno.setText("" + fnno) ;
      }
      else {
        fnno = Integer.valueOf(vfactno.getText().trim()).intValue();
      }
      queryDataSet1.first();

      // Every line gets the same factno; on an empty set sw stays false and the loop body is never
      // entered.
      sw = true;
      if (queryDataSet1.rowCount() == 0)  sw = false;
      while (sw) {
        queryDataSet1.setInt("factno", fnno);
        sw = queryDataSet1.next();
      }
      queryDataSet1.first();
      // Runs after factno is set but before saveChanges, so balance_mojodi reads the previously
      // saved lines of this number from the database and the new quantities from the grid.
      balance_mojodi(queryDataSet1.getInt("factno"));
      queryDataSet1.first();
      // A voucher number is taken only when none exists yet and vouchers are enabled; with
      // vouchers off, current_snno stays 0 and every line is saved with sanadno 0.
      if (current_snno == 0 && pub_var.sodor_sanad) {
        current_snno =(new def_sanad_fact_check_no()).def_sanadno();
      }
      queryDataSet1.first();
      while (queryDataSet1.inBounds()) {
        // issu_sanad later reads the voucher number back from the first line, so every line must
        // carry it before that call.
        queryDataSet1.setInt("sanadno", current_snno);
        queryDataSet1.next();
      }
      queryDataSet1.first();
      sw = true;
      if (queryDataSet1.rowCount() == 0)  sw = false;
      while (sw) {
        queryDataSet1.setString("factdate", vfactdate.getText().trim());
        queryDataSet1.setString("tasv_date", vtasv_date.getText().trim());
        // The customer code is stored untrimmed, unlike the name on the next line.
        queryDataSet1.setString("saheb_hes", vsaheb_cod.getText());
        queryDataSet1.setString("saheb_nam",
                                vsaheb_nam.getText().trim());
        // Totals come from the total labels, so they reflect the last set_tah_jam run, not the
        // amounts just recomputed as tedad × fi.
        queryDataSet1.setBigDecimal("tot_mab",
                                    new BigDecimal(pub_var.remove_kama(tot_mab.
            getText())));
        queryDataSet1.setBigDecimal("tot_ted",
                                    new BigDecimal(pub_var.remove_kama(tot_ted.
            getText())));
        if (txt_haml.getText().trim().length() != 0)
        queryDataSet1.setBigDecimal("haml_shod", new BigDecimal(pub_var.remove_kama(txt_haml.getText().trim())));
        else queryDataSet1.setBigDecimal("haml_shod", new BigDecimal(0));
        // The not-carried quantity is the total quantity minus the carried quantity: tot_ted 10
        // with haml 4 gives haml_nash 6.
        queryDataSet1.setBigDecimal("haml_nash",
                                    new BigDecimal(pub_var.remove_kama(tot_ted.
            getText().trim())).add(queryDataSet1.getBigDecimal("haml_shod").
                                   negate()));
        // A typed amount with a blank or non-numeric percent field makes new Integer throw below,
        // which ends the save through the finally block.
        if (txt_takhfif.getText().trim().length() != 0) {
          queryDataSet1.setBigDecimal("takhfif",
                                      new BigDecimal(pub_var.remove_kama(
              txt_takhfif.getText().trim())));
          queryDataSet1.setInt("dar_takhfif",
                               new Integer(txt_darsad_takhfif.getText().trim()).intValue());
        }
        else {
          queryDataSet1.setBigDecimal("takhfif", new BigDecimal(0));
          queryDataSet1.setInt("dar_takhfif", 0);
        }
        if (txt_avarez.getText().trim().length() != 0) {
          queryDataSet1.setBigDecimal("avarez",
                                      new BigDecimal(pub_var.remove_kama(
              txt_avarez.getText())));
          queryDataSet1.setInt("dar_avarez",
                               new Integer(txt_darsad_avarez.getText().trim()).
                               intValue());
        }
        else {
          queryDataSet1.setBigDecimal("avarez", new BigDecimal(0));
          queryDataSet1.setInt("dar_avarez", 0);
        };
        queryDataSet1.setBoolean("amany", vamani);
        queryDataSet1.setInt("mount_chk", vmount_chk);
        if (check_box_tasv.isSelected()) {
          // The settled box writes pub_var.tick or a single space into tasv on every line.
          queryDataSet1.setString("tasv", pub_var.tick);
        }
        else queryDataSet1.setString("tasv", " ");
        sw = queryDataSet1.next();
      }
      // issu_sanad reads sanadno, saheb, factdate, takhfif and avarez from the lines, so it must
      // run after the loops above have stamped them.
      if (pub_var.sodor_sanad) issu_sanad();
    } // test
    queryDataSet1.first();
    boolean sw = true;
    if (queryDataSet1.rowCount() == 0)  sw = false;
    // Second pass over every line sets the fields that do not depend on vouchers, including the
    // name and date of the user saving.
    while (sw) {
      queryDataSet1.setBoolean("amany", vamani);
      queryDataSet1.setInt("mount_chk", vmount_chk);
      queryDataSet1.setBigDecimal("haml_shod",(txt_haml.getText().trim().length() != 0 ?
                                  new BigDecimal(pub_var.remove_kama(txt_haml.getText())) : new BigDecimal(0)));
      if (check_box_tasv.isSelected()) {
        queryDataSet1.setString("tasv", pub_var.tick);
      }
      else queryDataSet1.setString("tasv", " ");
      queryDataSet1.setString("user_nam", pub_var.user_name);
      queryDataSet1.setString("user_date",
                              pub_var.substr(pub_var.date_roz,1,10));
      sw = queryDataSet1.next();
    }
    pw.setVisible(false);
    pw.dispose();
    queryDataSet1.saveChanges();
    kept = true;
    } finally {
      save_tx.end(kept);
      if (!kept) {
        current_snno = old_snno;
        vfactno.setText(old_no);
      }
    }
    // Printing is offered only after a successful save, since an exception above leaves the method
    // before this point; chap_forosh receives the saved line set with mode 4.
    JDialog Conf_dlg = new if_chap(null, "Invalid",
                                   "ایا مایل به چاپ فاکتور میباشید ؟", true,
                                   (pub_var.Scr_Size.width - 300) / 2, 230);
    Conf_dlg.setVisible(true);
    if (pub_var.answer) {
     new chap_forosh(null, "", true, queryDataSet1, 4);
    };
    // The dialog closes after saving whatever the print answer was.
    queryDataSet1.close();
    last_frm.getContentPane().removeAll();
    this.dispose();
    System.gc();
    return;
  }

  /**
   * Renders text cells right to left in one shared JTextField. A null value shows as blank
   * padding. White text throughout, with an orange background for the focused cell,
   * pub_var.abi_brith for other selected cells and abi otherwise.
   */
  public class PersianRender
      implements TableCellRenderer {
    JTextField n_lable;
    public PersianRender(JTextField in_lable) {
      n_lable = in_lable;
      n_lable.setFont(pub_var.times_plain20);
      n_lable.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
      n_lable.setBorder(BorderFactory.createBevelBorder(-1,
          pub_var.sefid, pub_var.sefid, pub_var.sefid, pub_var.sefid));
    }

    public Component getTableCellRendererComponent(JTable table, Object val,
                                                   boolean isSelected,
                                                   boolean hasFocus, int row,
                                                   int column) {
      if (val != null && (val.toString() != null)) { ;
        n_lable.setText(val.toString());
      }
      else {
        n_lable.setText("          ");
      }
      if (isSelected == true) {
        // Side effect outside painting: the row of the last selected cell painted goes to the
        // dialog's rowno, and the column of a focused one to colno.
        rowno = row; ;
        if (hasFocus == true) {
          colno = column;
          n_lable.setForeground(Color.white);
          n_lable.setBackground(Color.orange.darker());
        }
        else {
          n_lable.setForeground(Color.white);
          n_lable.setBackground(pub_var.abi_brith);
        }
      }
      else {
        n_lable.setForeground(Color.white);
        n_lable.setBackground(abi);
      }
      return n_lable;
    }
  }

  /**
   * Same colour and selection scheme as PersianRender, but on an opaque left-aligned JLabel; it
   * paints the goods-code column.
   */
  public class english_render
      implements TableCellRenderer {
    JLabel e_lable;

    public english_render(JLabel en_lable) {
      e_lable = en_lable;
      e_lable.setOpaque(true);
       e_lable.setFont(pub_var.nazanin.deriveFont(25f));
      e_lable.setHorizontalAlignment(JLabel.LEFT);
    }

    public Component getTableCellRendererComponent(JTable table, Object val,
                                                   boolean isSelected,
                                                   boolean hasFocus, int row,
                                                   int column) {
      if (val != null && (val.toString() != null)) { ;
        e_lable.setText(val.toString());
      }
      else {
        e_lable.setText("              ");
      }
      if (isSelected == true) {
        rowno = row; ;
        if (hasFocus == true) {
          colno = column;
          e_lable.setForeground(Color.white);
          e_lable.setBackground(Color.orange.darker());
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
   * Numeric cells are reformatted through nf after a round trip through Double, so 1500.00 shows
   * as 1,500 and 2.5 as 2.5 under an English locale; text that is not a number would make
   * Double.valueOf throw while painting.
   */
  public class NumberRender
      implements TableCellRenderer {
    JLabel d_lable;
    public NumberRender(JLabel in_lable) {
      d_lable = in_lable;
      d_lable.setOpaque(true);
      d_lable.setFont(pub_var.nazanin.deriveFont(27f));
      d_lable.setHorizontalAlignment(JLabel.RIGHT);
    }

    public Component getTableCellRendererComponent(JTable table, Object val,
                                                   boolean isSelected,
                                                   boolean hasFocus, int row,
                                                   int column) {
      if (val != null && (val.toString() != null)) { ;
        d_lable.setText(val.toString());
      }
      else {
        d_lable.setText("          ");
      }
      // The blank placeholder for null trims to empty and is not parsed.
      if (d_lable.getText().toString().trim().length() != 0) {
        d_lable.setText(nf.format(double_class.valueOf(d_lable.getText())));
      }
      if (isSelected == true) {
        rowno = row; ;
        if (hasFocus == true) {
          colno = column;
          d_lable.setForeground(Color.white);
          d_lable.setBackground(Color.orange.darker());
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
   * Reports whether the screen differs from what is saved under this invoice number. It compares
   * the sums of mablagh and tedad in bkharid with the total labels, and the customer code, date,
   * discount and levy with the last_ fields. Invoice number 0 returns false without a query; a
   * blank number throws in Integer.valueOf.
   */
  private boolean is_changed() {
    boolean sw = false;
    int fnno = Integer.valueOf(vfactno.getText().trim());
    QueryDataSet qds_last = new QueryDataSet();
    if (fnno != 0) {
      pub_var.query(qds_last,
                    "select sum(mablagh) ,sum(tedad) from bkharid  where factno=" +
                    fnno);
      qds_last.open();
      qds_last.setRowId(qds_last.getColumn(0).getColumnName(), true);
      // The saved sums and the label values are compared through doubleValue after subtraction, so
      // saved 3500.00 and a label of 3,500 count as equal.
      if (qds_last.getBigDecimal(0).add(new BigDecimal(pub_var.remove_kama(tot_mab.
          getText())).
                                        negate()).doubleValue() ==
          0 && qds_last.getBigDecimal(1).add(new BigDecimal(pub_var.remove_kama(tot_ted.
          getText())).
                                             negate()).doubleValue() == 0) {
        sw = false;
      }
      else {
        sw = true;
      }
      // حالا باید حساب صاحب, تاریخ, تخفیف و عوارض هم بررسی شوند
      if (vsaheb_cod.getText().compareToIgnoreCase(last_saheb_cod) != 0) {
        sw = true;
      }
      if (vfactdate.getText().compareToIgnoreCase(last_date) != 0)
        sw = true;
      // Discount and levy are compared as strings after nf.format and pub_var.remove_kama, not as
      // numbers.
      if ( (pub_var.remove_kama(nf.format(last_takhfif)).
            compareToIgnoreCase(pub_var.remove_kama(txt_takhfif.getText()))) != 0)
        sw = true;
      if ( (pub_var.remove_kama(nf.format(last_avarez)).
            compareToIgnoreCase(pub_var.remove_kama(txt_avarez.getText()))) != 0)
        sw = true;
    }
    return sw;
  }

  /**
   * Moves stock by the difference between the saved and the edited invoice. Every line of invoice
   * fnno still in the database first has its quantity added back to hesab.mojodi, and to moj_bon
   * with warehouses. Then every line in the grid has its quantity subtracted. Saved 5 and now 8
   * for one item gives +5 then -8, a net -3. A new invoice has no saved lines, so only the
   * subtraction happens.
   */
  private void balance_mojodi(int fnno) {
    QueryDataSet qds_last = new QueryDataSet();
    //اگر فاکتوری قبلا موجود بود و صحیح تشخیص داده شد باید همه اقلمانش بررسی میشوند
    pub_var.query(qds_last,
                  "select * from bkharid  where factno=" + fnno);
    qds_last.open();
    qds_last.setRowId("factno", true);
    qds_last.first();
    String tmoj = "";
    int k = 0;
    int m = 0;
    int t = 0;
    String kala_cod = "";
    boolean eof = true;
    // eof starts false for an empty result, so the loop body is skipped.
    if (qds_last.rowCount() == 0) eof = false;
    while (eof) {
       kala_cod = qds_last.getString("kala_hes");
      // The goods code is split into three integers taken from fixed positions (1, 6 and 11, four
      // characters each, as passed to pub_var.substr) that select the hesab row through kol, moin
      // and taf.
      k = Integer.valueOf(pub_var.substr(kala_cod, 1, 4).trim()).intValue();
      m = Integer.valueOf(pub_var.substr(kala_cod, 6, 4).trim()).intValue();;
      t = Integer.valueOf(pub_var.substr(kala_cod, 11, 4).trim()).intValue();
      // The quantity text from the BigDecimal's toString goes straight into the update statement,
      // so a fraction such as 0.5 is applied as written.
      tmoj = pub_var.remove_kama(qds_last.getBigDecimal("tedad").toString().trim());
      try {
        // With a zero third part only the taf=0 row changes; otherwise both the row for that third
        // part and the taf=0 row change by the same quantity.
        if (t == 0)
          pub_var.stmt_data.execute("update hesab   set mojodi=mojodi+" +
                                    tmoj + " where kol=" + k + " AND moin=" +
                                    m + " AND taf=0");
        else {
          pub_var.stmt_data.execute("update hesab   set mojodi=mojodi+" +
                                    tmoj + " where kol=" + k + " AND moin=" +
                                    m + " AND taf=" + t);
          pub_var.stmt_data.execute("update hesab   set mojodi=mojodi+" +
                                    tmoj + " where kol=" + k + " AND moin=" +
                                    m + " AND taf=0");
        }
      }
      catch (Exception e) {
        // A failed update only shows a message and the loop moves on to the next line, so the save
        // continues with stock partly adjusted.
        JOptionPane.showMessageDialog(null,
                                      "موجودی کالاها اصلاح نشد لطفا سازماندهی فایلها را انتخاب نمائید");
      }
      if (pub_var.multy_anbar)
      {
        try {
          // Warehouse stock is keyed by the full goods code and the line's bon_code, with the
          // quantity passed as a bound parameter.
          PreparedStatement pst = pub_var.stmt_data.getConnection().prepareStatement(
              "update moj_bon set tedad=tedad+? where kala_hes=? AND bon_code=?");
          pst.setBigDecimal(1, new BigDecimal(pub_var.remove_kama(qds_last.getBigDecimal(
                                        "tedad").toString().
                                                        trim())));
          pst.setString(2, kala_cod);
          pst.setInt(3, qds_last.getInt("bon_code"));
          pst.execute();
          pst.close();
        }
        catch (Exception e) {
          JOptionPane.showMessageDialog(null,
              "موجودی کالاها اصلاح نشد لطفا سازماندهی فایلها را انتخاب نمائید");
        }
      }
      eof = qds_last.next();
    }
    // Second pass: the same updates with the sign reversed, for the lines now in the grid; it
    // leaves the grid cursor on the last line, which is why end_sabt calls first() again
    // afterwards.
    queryDataSet1.first();
    tmoj = "";
    k = 0;
    m = 0;
    t = 0;
    kala_cod = "";
    eof = true;
    if (queryDataSet1.rowCount() == 0) eof = false;
    while (eof) {
      kala_cod = queryDataSet1.getString("kala_hes");
      k = Integer.valueOf(pub_var.substr(kala_cod, 1, 4).trim()).intValue();
      m = Integer.valueOf(pub_var.substr(kala_cod, 6, 4).trim()).intValue();;
      t = Integer.valueOf(pub_var.substr(kala_cod, 11, 4).trim()).intValue();
      tmoj = pub_var.remove_kama(queryDataSet1.getBigDecimal("tedad").toString().trim());
      try {
        if (t == 0)
          pub_var.stmt_data.execute("update hesab   set mojodi=mojodi-" +
                                    tmoj + " where kol=" + k + " AND moin=" +
                                    m + " AND taf=0");
        else {
          pub_var.stmt_data.execute("update hesab   set mojodi=mojodi-" +
                                    tmoj + " where kol=" + k + " AND moin=" +
                                    m + " AND taf=" + t);
          pub_var.stmt_data.execute("update hesab   set mojodi=mojodi-" +
                                    tmoj + " where kol=" + k + " AND moin=" +
                                    m + " AND taf=0");
        }
      }
      catch (Exception e) {
        JOptionPane.showMessageDialog(null,
                                      "موجودی کالاها اصلاح نشد لطفا سازماندهی فایلها را انتخاب نمائید");
      }
      if (pub_var.multy_anbar)
      {
        try {
          PreparedStatement pst = pub_var.stmt_data.getConnection().prepareStatement(
              "update moj_bon set tedad=tedad-? where kala_hes=? AND bon_code=?");
          pst.setBigDecimal(1, new BigDecimal(pub_var.remove_kama(queryDataSet1.
              getBigDecimal("tedad").toString().trim())));
          pst.setString(2, kala_cod);
          pst.setInt(3, queryDataSet1.getInt("bon_code"));
          pst.execute();
          pst.close();
        }
        catch (Exception e) {
          JOptionPane.showMessageDialog(null,
              "موجودی کالاها اصلاح نشد لطفا سازماندهی فایلها را انتخاب نمائید");
        }
      }
      eof = queryDataSet1.next();
    }
    try {
      qds_last.close();
    }
    catch (Exception e) {}
  }

  /**
   * Deletes every asnad row with this voucher number; any error is swallowed, so the save goes on
   * even if nothing was deleted.
   */
  private void delet_sanadno(int sanadno){
    ResultSet rst = null;
    // on database_data, as issu_sanad writes the new voucher, so save_tx keeps or undoes both
    try (java.sql.Statement st = pub_var.database_data.getJdbcConnection().createStatement()) {
      st.execute("delete from asnad where sanadno=" + sanadno);
    }
    catch (Exception e) {}
  }

  /**
   * Builds the voucher rows for this invoice in asnad. It adds customer debits and goods credits,
   * then an optional discount split and an optional levy pair, all under the voucher number read
   * from the first line, with articles numbered from 1.
   */
  private void issu_sanad(){
    QueryDataSet qds_asnad=new QueryDataSet();
    pub_var.query(qds_asnad,
                  "select mab_bes ,mab_bed ,sharh ,hesabno ,hes_name " +
                  ",kol_name ,moin_name ,taf_name ,sanadno ,tarykh " +
                  ",articlno ,user_nam ,user_date  from asnad  where sanadno=99999 ");
    //sanadno=99999 همه ستونها رکوردی ندارد
    qds_asnad.open();
    qds_asnad.setRowId("sanadno", true);

    // Article number, raised after each inserted row and stored as a float in articlno.
    float ar = 1;
    // tsh only assembles description text with right-to-left orientation; its getText is what goes
    // into sharh.
    JTextField tsh=new JTextField();
    tsh.applyComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
    queryDataSet1.first();
    // snno is the current_snno that end_sabt stamped on every line.
    int snno = queryDataSet1.getInt("sanadno");
      boolean sw = true;
    queryDataSet1.first();
/////////****** اگر امکان صدور تجمعی انتخاب شده باشد
    if (!pub_var.multy_sanad) {
      while (sw) {
        qds_asnad.last();
        qds_asnad.insertRow(false);;
        qds_asnad.setBigDecimal("mab_bes", BigDecimal.valueOf((long)0));
        qds_asnad.setBigDecimal("mab_bed",
                                queryDataSet1.getBigDecimal("mablagh"));
        qds_asnad.
            setString("hesabno", queryDataSet1.getString("saheb_hes"));
        qds_asnad.
            setString("hes_name", queryDataSet1.getString("saheb_nam"));
        // cod_to_name fills pub_var.kol_nam, moin_nam and taf_nam, which the next lines read, so
        // the call must stay before them.
        cod_pars.cod_to_name(queryDataSet1.getString("saheb_hes"));
        qds_asnad.setString("kol_name", pub_var.kol_nam);
        qds_asnad.setString("moin_name", pub_var.moin_nam);
        qds_asnad.setString("taf_name", pub_var.taf_nam);
        qds_asnad.setInt("sanadno", snno);
        qds_asnad.setFloat("articlno", ar);
        qds_asnad.
            setString("tarykh", queryDataSet1.getString("factdate"));
        cod_pars.cod_to_name(queryDataSet1.getString("kala_hes"));
        // The description joins the goods name, the formatted quantity, the unit from
        // pub_var.vahed, the formatted price and the invoice number.
        tsh.setText("ب خ "+ ( queryDataSet1.getString("kala_nam").trim()) +" مقدار "+
                    nf.format(queryDataSet1.getBigDecimal("tedad"))+
                    " " + pub_var.vahed + " " + "فی" + " " +
                    nf.format(queryDataSet1.getBigDecimal("fi"))+ " "+"ف" +
                    "=" +queryDataSet1.getInt("factno"));
        qds_asnad.
            setString("sharh", tsh.getText().toString());
        qds_asnad.setString("user_nam", pub_var.user_name);
        qds_asnad.setString("user_date",
                            pub_var.substr(pub_var.date_roz, 1, 10));
        ar++;
        sw = queryDataSet1.next();
      }
      
    }
    
    else {
      qds_asnad.last();
      qds_asnad.insertRow(false);;
      qds_asnad.setBigDecimal("mab_bes", BigDecimal.valueOf((long)0));
      qds_asnad.setBigDecimal("mab_bed",
                              new BigDecimal(pub_var.remove_kama(tot_mab.getText().trim())));
      qds_asnad.
          setString("hesabno", queryDataSet1.getString("saheb_hes"));
      qds_asnad.
          setString("hes_name", queryDataSet1.getString("saheb_nam"));
      cod_pars.cod_to_name(queryDataSet1.getString("saheb_hes"));
      qds_asnad.setString("kol_name", pub_var.kol_nam);
      qds_asnad.setString("moin_name", pub_var.moin_nam);
      qds_asnad.setString("taf_name", pub_var.taf_nam);
      qds_asnad.setInt("sanadno", snno);
      qds_asnad.setFloat("articlno", ar);
      qds_asnad.
          setString("tarykh", queryDataSet1.getString("factdate"));
      cod_pars.cod_to_name(queryDataSet1.getString("kala_hes"));
      tsh.setText("برگشت از فروش طی فاکتور شماره "+queryDataSet1.getInt("factno"));
      qds_asnad.
          setString("sharh", tsh.getText().toString());
      qds_asnad.setString("user_nam", pub_var.user_name);
      qds_asnad.setString("user_date",
                          pub_var.substr(pub_var.date_roz, 1, 10));
      ar++;
    }
// حالا اقلام را صسادر میکنیم
    sw = true;
    // Each line credits its own goods account with its amount, so the credits add up to the sum of
    // the line amounts.
    queryDataSet1.first();
    while (sw) {
      qds_asnad.last();
      qds_asnad.insertRow(false);;
      qds_asnad.setBigDecimal("mab_bes",
                              queryDataSet1.getBigDecimal("mablagh"));
      qds_asnad.setBigDecimal("mab_bed", BigDecimal.valueOf((long)0));
      qds_asnad.setString("hesabno",
                          queryDataSet1.getString("kala_hes"));
      qds_asnad.setString("hes_name",
                          queryDataSet1.getString("kala_nam"));
      cod_pars.cod_to_name(queryDataSet1.getString("kala_hes"));
      qds_asnad.setString("kol_name", pub_var.kol_nam);
      qds_asnad.setString("moin_name", pub_var.moin_nam);
      qds_asnad.setString("taf_name", pub_var.taf_nam);
      qds_asnad.setInt("sanadno", snno);
      qds_asnad.setFloat("articlno", ar);
      qds_asnad.setString("tarykh",
                          queryDataSet1.getString("factdate"));
      // The description depends on pub_var.multy_sanad: per-line detail with the customer name,
      // quantity and price, or one fixed text with the invoice number.
      if (!pub_var.multy_sanad)
      tsh.setText( queryDataSet1.getString("saheb_nam").trim() + " مقدار "+nf.format(queryDataSet1.getBigDecimal("tedad"))+
                  " " + pub_var.vahed + " " + "فی" + " " +
                  nf.format(queryDataSet1.getBigDecimal("fi")) + " " + "ف" +
                  "=" + queryDataSet1.getInt("factno"));
      else
    tsh.setText("برگشت از خرید طی فاکتور شماره "+queryDataSet1.getInt("factno"));

      qds_asnad.setString("sharh", tsh.getText().toString());
      qds_asnad.setString("user_nam", pub_var.user_name);
      qds_asnad.setString("user_date",
                          pub_var.substr(pub_var.date_roz, 1, 10));
      ar++;
      sw = queryDataSet1.next();
    }
  int tt=0;
    // The discount block reads takhfif and factno from the current line, which is the last one
    // after the loop above; every line carries the same header values, so any line serves.
    if (txt_takhfif.getText().trim().length() != 0 && Integer.valueOf(pub_var.remove_kama(txt_takhfif.getText().trim())).intValue()!= 0 &&
        queryDataSet1.rowCount() >= 1) { //طرف بستانکار تخفیف
      tsh.setText("تخفیف فاکتور ب خرید شماره "+queryDataSet1.getInt("factno"));
      qds_asnad.last();
      qds_asnad.insertRow(false);;
      qds_asnad.setBigDecimal("mab_bed", BigDecimal.valueOf((long)0));
      // One credit row on the customer account carries the whole discount.
      qds_asnad.setBigDecimal("mab_bes",
                              queryDataSet1.getBigDecimal("takhfif"));
      qds_asnad.setString("hesabno", queryDataSet1.getString("saheb_hes"));
      qds_asnad.setString("hes_name", queryDataSet1.getString("saheb_nam"));
      cod_pars.cod_to_name(queryDataSet1.getString("saheb_hes"));
      qds_asnad.setString("kol_name", pub_var.kol_nam);
      qds_asnad.setString("moin_name", pub_var.moin_nam);
      qds_asnad.setString("taf_name", pub_var.taf_nam);
     qds_asnad.setInt("sanadno", snno);
     qds_asnad.setFloat("articlno", ar);
     qds_asnad.setString("tarykh", queryDataSet1.getString("factdate"));
     qds_asnad.setString("sharh", tsh.getText());
     qds_asnad.setString("user_nam", pub_var.user_name);
     qds_asnad.setString("user_date",pub_var.substr(pub_var.date_roz, 1, 10));
     ar++;
     queryDataSet1.first();
     BigDecimal tafazol=new BigDecimal(0);
      // The per-unit discount is the discount divided by the total quantity, truncated to an int;
      // each line is debited tedad × tt and the rounding remainder goes to the last row. Example:
      // discount 1000 over lines of 3 and 4 units gives tt=142, rows 426 and 568 (994), and the
      // remainder 6 makes the last row 574, matching the 1000 credit.
      tt=(int) (new Float(pub_var.remove_kama(txt_takhfif.getText().trim())).floatValue()/new Float(pub_var.remove_kama(tot_ted.getText().trim())).floatValue());
     sw=true;
     while(sw){
     tsh.setText("تخفیف فاکتور ب خرید شماره "+queryDataSet1.getInt("factno"));
     qds_asnad.last();
     qds_asnad.insertRow(false);;
     qds_asnad.setBigDecimal("mab_bed", queryDataSet1.getBigDecimal("tedad").multiply(new BigDecimal(tt)));
     qds_asnad.setBigDecimal("mab_bes", BigDecimal.valueOf((long)0));
    // tafazol collects the debits written so far, so the remainder below is measured against the
    // typed discount.
    tafazol=tafazol.add(qds_asnad.getBigDecimal("mab_bed"));
     cod_pars.cod_to_name(queryDataSet1.getString("kala_hes"));
     qds_asnad.setString("hesabno", queryDataSet1.getString("kala_hes"));
     qds_asnad.setString("hes_name", queryDataSet1.getString("kala_nam"));
     qds_asnad.setString("kol_name", pub_var.kol_nam);
     qds_asnad.setString("moin_name", pub_var.moin_nam);
     qds_asnad.setString("taf_name", pub_var.taf_nam);
     qds_asnad.setInt("sanadno", snno);
     qds_asnad.setFloat("articlno", ar);
     qds_asnad.setString("tarykh", queryDataSet1.getString("factdate"));
     qds_asnad.setString("sharh", tsh.getText());
     qds_asnad.setString("user_nam", pub_var.user_name);
     qds_asnad.setString("user_date",pub_var.substr(pub_var.date_roz, 1, 10));

     ar++;
     sw=queryDataSet1.next();
     }
     // باقیمانده تقسیم تخفیف به آخرین سطر افزوده میشود
     tafazol=new BigDecimal(pub_var.remove_kama(txt_takhfif.getText().trim())).add(tafazol.negate());
     // The remainder is applied only when its long value is nonzero, and qds_asnad.last() is the
     // discount row for the final line because nothing is inserted after it.
     if(tafazol.longValue()!=0){
       qds_asnad.last();
       qds_asnad.setBigDecimal("mab_bed",qds_asnad.getBigDecimal("mab_bed").add(tafazol));
     }
    }
    // The levy pair is written only when a levy account is set in pub_var.avarez; otherwise a
    // nonzero levy just shows a message and the voucher is saved without it.
    if (txt_avarez.getText().trim().length() != 0) {
      if (pub_var.avarez.trim().length() ==
          0 && Integer.valueOf(pub_var.remove_kama(txt_avarez.getText().trim())).intValue() != 0) {
        JOptionPane.showMessageDialog(null,
            "در منوی تعاریف بخش پارامترها سرفصل حساب عوارض Set نشده");
      }
      else if (Integer.valueOf(pub_var.remove_kama(txt_avarez.getText().trim())).intValue() != 0 &&
          queryDataSet1.rowCount() >= 1) { //طرف بدهکار عوارض

        tsh.setText("عوارض فاکتور ب خرید شماره "+queryDataSet1.getInt("factno"));
        qds_asnad.last();
        qds_asnad.insertRow(false);;
        // The customer is credited with the levy, and the second row below debits the configured
        // levy account with the same amount.
        qds_asnad.setBigDecimal("mab_bes",
                                queryDataSet1.getBigDecimal("avarez"));

        qds_asnad.setBigDecimal("mab_bed", BigDecimal.valueOf((long)0));
        qds_asnad.
            setString("hesabno", queryDataSet1.getString("saheb_hes"));
        qds_asnad.
            setString("hes_name", queryDataSet1.getString("saheb_nam"));
        cod_pars.cod_to_name(queryDataSet1.getString("saheb_hes"));
        qds_asnad.setString("kol_name", pub_var.kol_nam);
        qds_asnad.setString("moin_name", pub_var.moin_nam);
        qds_asnad.setString("taf_name", pub_var.taf_nam);
        qds_asnad.
            setInt("sanadno", snno);
        qds_asnad.setFloat("articlno", ar);
        qds_asnad.
            setString("tarykh", queryDataSet1.getString("factdate"));
        qds_asnad.setString("sharh", tsh.getText());
        qds_asnad.setString("user_nam", pub_var.user_name);
        qds_asnad.setString("user_date",
                            pub_var.substr(pub_var.date_roz, 1, 10));
        ar++;
        tsh.setText("عوارض فاکتور ب خرید شماره "+queryDataSet1.getInt("factno"));
        qds_asnad.last();
        qds_asnad.insertRow(false);;
        qds_asnad.setBigDecimal("mab_bed",
                                queryDataSet1.getBigDecimal("avarez"));

        qds_asnad.setBigDecimal("mab_bes", BigDecimal.valueOf((long)0));
        // cod_to_name on the levy account supplies the name and heading parts read right after it.
        cod_pars.cod_to_name(pub_var.avarez);
        qds_asnad.
            setString("hesabno", pub_var.avarez); //حساب طلبکار عوارض
        qds_asnad.
            setString("hes_name", pub_var.name_hesab);

        qds_asnad.setString("kol_name", pub_var.kol_nam);
        qds_asnad.setString("moin_name", pub_var.moin_nam);
        qds_asnad.setString("taf_name", pub_var.taf_nam);
        qds_asnad.
            setInt("sanadno", snno);
        qds_asnad.setFloat("articlno", ar);
        qds_asnad.
            setString("tarykh", queryDataSet1.getString("factdate"));
        qds_asnad.setString("sharh", tsh.getText());
        qds_asnad.setString("user_nam", pub_var.user_name);
        qds_asnad.setString("user_date",
                            pub_var.substr(pub_var.date_roz, 1, 10));
        ar++;
      }
    }
    // All voucher rows are saved together in one saveChanges call on qds_asnad.
    qds_asnad.saveChanges();
    // The confirmation with the voucher number is skipped when pub_var.test_http() returns true.
    if(!pub_var.test_http()) JOptionPane.showMessageDialog(null,"سند شماره("+snno+")"+"ثبت گردید");
    qds_asnad.close();
  }

  /**
   * Asks for parameters through get_code_date seeded with the customer code, then opens
   * show_daftar at full width and 96% of the screen height only if pub_var.kol_cod is nonzero
   * afterwards; for a 768-pixel screen that is 737 pixels high.
   */
  void show_dafater() {

    int x = (java.awt.Toolkit.getDefaultToolkit().getScreenSize().width - 400) /
        2;
    // get_code_date is modal, so the code after it runs only once it closes.
    JDialog get_para = new get_code_date(null, vsaheb_cod.getText(), true);
    get_para.setLocation(x, 300);
    get_para.setSize(400, 235);
    get_para.setVisible(true);
    get_para = null;
    java.awt.Dimension scr_dim = java.awt.Toolkit.getDefaultToolkit().
        getScreenSize(); //ابعاد صفحه نمایش
    int height, width;
    height = 96 * scr_dim.height / 100;
    width = scr_dim.width;
    ;
    if (pub_var.kol_cod != 0) {
      JDialog jd = new show_daftar(null, "inee", true, null);
      jd.setSize(width, height);
      jd.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
      jd.setVisible(true);
      jd = null;
    }
  }

  /**
   * Opens get_barname in mode 3 with the invoice number parsed from vfactno and the line set, at
   * 81% of the width and 91% of the height (829×698 on 1024×768); a blank invoice number throws in
   * Integer.valueOf before the dialog opens.
   */
  final void sabt_barname(int noe, int factno) {
    java.awt.Dimension scr_dim = java.awt.Toolkit.getDefaultToolkit().
        getScreenSize(); //ابعاد صفحه نمایش
    int height, width;
    width = scr_dim.width;
    height = 91 * scr_dim.height / 100;
    JDialog jd_bar = new get_barname(null, "inee", true, 3,
                                     Integer.valueOf(vfactno.getText().trim()),
                                     0, queryDataSet1);
    jd_bar.setSize(81 * width / 100, height);
    jd_bar.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
    jd_bar.setTitle("");
    jd_bar.setLocation(100, 20);
    jd_bar.setVisible(true);
  }

  /**
   * Reopens the modal warehouse chooser until it leaves a nonzero code in pub_var.temp_int,
   * warning after each empty result, so the user cannot leave without choosing. The code and name
   * end up in tbon_cod and tbon_nam. On a 1024×768 screen the chooser is 146+256+60=462 wide and
   * 307+2=309 high.
   */
  final void get_bongah(String k_c, String k_n, int lcode, String lname) {
    java.awt.Dimension scr_dim = java.awt.Toolkit.getDefaultToolkit().
        getScreenSize(); //ابعاد صفحه نمایش
    int height, width;
    width = scr_dim.width;
    height = 40 * scr_dim.height / 100;
    tbon_cod = 0;
    tbon_nam = "";
    while (tbon_cod == 0) {
      JDialog jd = new get_bon(null, "inee", true, k_c, k_n, lcode, lname, 0);
      jd.setSize(width / 7 + width / 4 + 60, height + 2);
      jd.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
      jd.setTitle("");
      jd.setVisible(true);
      tbon_cod = pub_var.temp_int;
      tbon_nam = pub_var.temp_str;
      if (tbon_cod == 0)
        JOptionPane.showMessageDialog(null,
                                      "حتما باید یکی از انبارها را انتخاب نمائید");
    }
  }

  /**
   * Configures pub_var for a remote datastore, joining the server name, data path and table number
   * into the two JDBC URLs, and loads the Persian fonts from the working directory. It then turns
   * warehouses on and opens the dialog at full width and 95.5% of the screen height.
   */
  public static void main(String[] args) {
    pub_var.table_no = "1";
    pub_var.Db_Server_name = "java-server";
    pub_var.Db_path = "d:/data";
    pub_var.data_base_url = "jdbc:borland:dsremote://" +
        pub_var.Db_Server_name +
        "/" + pub_var.Db_path +
        "/D" + pub_var.table_no +
        ".jds";
    pub_var.parvande_url = "jdbc:borland:dsremote://" +
        pub_var.Db_Server_name +
        "/" + pub_var.Db_path +
        "/parvandeh.jds";
    pub_var.date_roz = "1391/12/28";
    pub_var.source_path = System.getProperties().
        getProperty("user.dir").trim(); ;
    pub_var.DRIVER = "com.borland.datastore.jdbc.DataStoreDriver";;
    try { ;
      pub_var.user_name = java.net.InetAddress.getLocalHost().getHostName().
          trim();;
      // If any font file fails to load, the stack trace is printed and every later setting in this
      // try block, including multy_anbar and kala, is skipped.
      pub_var.roya = Font.createFont(Font.TRUETYPE_FONT,
                                     new File(pub_var.source_path +
          "/Persian_Fonts/royab.TTF")).deriveFont(14f);
      pub_var.roya_big = Font.createFont(Font.TRUETYPE_FONT,
                                         new File(pub_var.
          source_path + "/Persian_Fonts/royab.TTF")).deriveFont(19f);;
      pub_var.farsi20= Font.createFont(Font.TRUETYPE_FONT,
                                       new File(pub_var.source_path +
          "/Persian_Fonts/ARIALF.TTF")).deriveFont(20.9f);
      pub_var.farsi21= Font.createFont(Font.TRUETYPE_FONT,
                                       new File(pub_var.source_path +
          "/Persian_Fonts/ARIALF.TTF")).deriveFont(21.9f);;
      pub_var.farsi15 = Font.createFont(Font.TRUETYPE_FONT,
                                        new File(pub_var.source_path +
          "/persian_fonts/titrb.ttf")).deriveFont(15f);;
      pub_var.adad18 =Font.createFont(Font.TRUETYPE_FONT,
                                                  new File(pub_var.source_path +
              "/persian_fonts/badrb.ttf")).deriveFont(18f);
      pub_var.adad21 =Font.createFont(Font.TRUETYPE_FONT,
                                                  new File(pub_var.source_path +
              "/persian_fonts/badrb.ttf")).deriveFont(21f);
      pub_var.adad23= Font.createFont(Font.TRUETYPE_FONT,
                                      new File(pub_var.source_path +
          "/persian_fonts/badrb.ttf")).deriveFont(23f);
      pub_var.adad25 = Font.createFont(Font.TRUETYPE_FONT,
                                       new File(pub_var.source_path +
          "/persian_fonts/badrb.ttf")).deriveFont(25f); ;
      pub_var.nazanin = Font.createFont(Font.TRUETYPE_FONT,
                                        new File(pub_var.source_path +
          "/persian_fonts/BNazanin.ttf"));
      pub_var.btitr = Font.createFont(Font.TRUETYPE_FONT,
                                      new File(pub_var.source_path +
          "/persian_fonts/BTitrBd.ttf"));
      pub_var.user_name = java.net.InetAddress.getLocalHost().getHostName().
          trim();
      pub_var.multy_anbar = true;
      pub_var.kala="3   -0  -0   ";
    }
    catch (Exception e) {
      e.printStackTrace();
    }
    javax.swing.JDialog.setDefaultLookAndFeelDecorated(true);
    java.awt.Dimension scr_dim = java.awt.Toolkit.getDefaultToolkit().getScreenSize(); //ابعاد صفحه نمایش
    int height, width;
    // 955/1000 of a 768-pixel screen gives a 733-pixel dialog.
    height=955*scr_dim.height / 1000;
    width = scr_dim.width;;
    JDialog jd = new bkharid(null, "inee", true);
    jd.setSize(width, height);
    jd.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
    jd.setTitle("فاکتور ");
    jd.setVisible(true);

  }
}

/**
 * Handles grid keys on release in a fixed order that matters: earlier branches may rewrite the key
 * code, and later branches test the rewritten code.
 */
class bkharid_jdbTable1_keyAdapter
    extends java.awt.event.KeyAdapter {
  bkharid adaptee;

  bkharid_jdbTable1_keyAdapter(bkharid adaptee) {
    this.adaptee = adaptee;
    
  }
  public void keyReleased(KeyEvent e) {
    // Insert on the goods-code cell of the last line moves focus to the header; the Insert branch
    // at the end still appends a line through add_end.
    if (e.getKeyCode() == KeyEvent.VK_INSERT) //جابجایی سلول با ترتیب زمانی
    {
      if ( (adaptee.jdbTable1.getSelectedColumn()) ==
          (pub_var.multy_anbar?5:4)) {
        if ( (adaptee.jdbTable1.getSelectedRow()) == (adaptee.queryDataSet1.getRowCount() - 1))
          adaptee.jdbTable1.getTableHeader().requestFocus(true);
      }
    }
    // Tab is rewritten to F2 before the F2 branch below runs, so on the last line a qualifying Tab
    // inserts a row within this same call.
    if (e.getKeyCode() == KeyEvent.VK_TAB) //جابجایی سلول با ترتیب زمانی
    {
      if (adaptee.jdbTable1.getSelectedRow() == (adaptee.queryDataSet1.getRowCount() - 1)) {
        if ( (adaptee.jdbTable1.getSelectedColumn() -
              adaptee.jdbTable1.convertColumnIndexToModel(adaptee.jdbTable1.
            getSelectedColumn())) == (pub_var.multy_anbar?5:4)) {
          adaptee.send_f2 = true; //ارسال به دستور انجام کارهای F2
          e.setKeyCode(KeyEvent.VK_F2);
        }
      }
    }
     // Ctrl+V opens the warehouse chooser with empty goods values, but only once a customer code
     // has been typed.
     if ((e.getKeyCode() == KeyEvent.VK_V) && (e.isControlDown()))
        if (adaptee.vsaheb_cod.getText().trim().length() != 0)
          adaptee.get_bongah("", "", 0, "");
    if (e.getKeyCode() == KeyEvent.VK_B && e.isControlDown()) {
      adaptee.sabt_barname(1,Integer.valueOf(adaptee.vfactno.getText().trim()));
    }
    // F2 outside the data, on an empty set or with the cursor past the end, inserts a default
    // line, placed before the cursor when the set is empty. Inside the data it inserts an empty
    // line after the current one.
    if (e.getKeyCode() == KeyEvent.VK_F2) {
      if (!adaptee.queryDataSet1.inBounds()) {
        if (adaptee.queryDataSet1.rowCount() == 0)
          adaptee.queryDataSet1.insertRow(true);
        else
          adaptee.queryDataSet1.insertRow(false);
        adaptee.queryDataSet1.setString("kala_hes", pub_var.kala.trim()+"-");
        adaptee.queryDataSet1.setBigDecimal("fi",BigDecimal.ZERO);
        adaptee.queryDataSet1.setBigDecimal("mablagh",BigDecimal.ZERO);
        adaptee.queryDataSet1.setBigDecimal("tedad",BigDecimal.ZERO);
      }
      else
        adaptee.queryDataSet1.insertRow(false);
    }
    // Ctrl+Delete removes the current line and keeps the same view row and column selected.
    if (e.getKeyCode() == KeyEvent.VK_DELETE && e.isControlDown()) {
      if (adaptee.queryDataSet1.rowCount() != 0) {
        int r = adaptee.jdbTable1.getSelectedRow();
        adaptee.queryDataSet1.deleteRow();
        adaptee.jdbTable1.changeSelection(r, adaptee.jdbTable1.getSelectedColumn(), false, true);
      }
    }

    if (pub_var.multy_anbar) {
      if (e.getKeyCode() == KeyEvent.VK_F1 &&
          adaptee.jdbTable1.getSelectedColumn() == 5) {
        // Before the modal goods lookup opens, hes1 and cod hold this dialog and the current goods
        // code.
        adaptee.hes1 = (JDialog) adaptee;
        adaptee.cod = adaptee.queryDataSet1.getString("kala_hes").trim();
        JDialog jd_cod = new get_code_kala(null,
                                           adaptee.cod, true);
        jd_cod.setLocation(jd_cod.getLocation().x + 50, 100);
        jd_cod.setSize(640, 620);
        jd_cod.setVisible(true);
      }
    }
    else {
      if (e.getKeyCode() == KeyEvent.VK_F1 &&
          adaptee.jdbTable1.getSelectedColumn() == 4) {
        adaptee.hes1 = (JDialog) adaptee;
        adaptee.cod = adaptee.queryDataSet1.getString("kala_hes").trim();
        JDialog jd_cod = new get_code_kala(null,
                                           adaptee.cod, true);
        jd_cod.setLocation(jd_cod.getLocation().x + 50, 100);
        jd_cod.setSize(640, 620);
        jd_cod.setVisible(true);
      }
    }
    // F2 on the goods-code cell adds a trailing dash to the code and reselects the cell. It then
    // fills code, name and unit price from what cod_to_name left in pub_var, and the warehouse too
    // when multy_anbar is set, and refreshes the totals.
    if (adaptee.jdbTable1.getSelectedColumn() == (pub_var.multy_anbar?5:4)) {
      if (e.getKeyCode() == KeyEvent.VK_F2) {
        adaptee.queryDataSet1.
            setString("kala_hes",
                      adaptee.queryDataSet1.getString("kala_hes").trim()+"-");
            adaptee.jdbTable1.changeSelection(adaptee.jdbTable1.getSelectedRow(),
                                    adaptee.jdbTable1.getSelectedColumn(),
                                    false, true);
        adaptee.cod_pars.cod_to_name(adaptee.queryDataSet1.getString("kala_hes").trim());
        adaptee.queryDataSet1.setString("kala_hes", pub_var.name_hesab);
        adaptee.queryDataSet1.setString("kala_nam", pub_var.temp_str);
        adaptee.queryDataSet1.setBigDecimal("fi",
                                          new BigDecimal(pub_var.remove_kama(pub_var.temp_fi)));
        if (pub_var.multy_anbar) {
          adaptee.queryDataSet1.setInt("bon_code", pub_var.bon_cod);
          adaptee.queryDataSet1.setString("bon_name", pub_var.bon_nam);
        }
        adaptee.set_tah_jam();
      }
    }
    // Enter is rewritten to F2 only after the F2 branches have run, so it changes only what
    // listeners called after this one see.
    if (e.getKeyCode() == KeyEvent.VK_ENTER) {;
      if (adaptee.jdbTable1.getSelectedRow() ==
          (adaptee.queryDataSet1.getRowCount() - 1)) {
        if ( (adaptee.jdbTable1.getSelectedColumn() -
              adaptee.jdbTable1.convertColumnIndexToModel(adaptee.jdbTable1.
            getSelectedColumn())) == (pub_var.multy_anbar?5:4)) {
          adaptee.send_f2 = true; //ارسال به دستور انجام کارهای F2
          e.setKeyCode(KeyEvent.VK_F2);
        }
      }
    }
    // Insert and Delete are handled last: Insert appends a line via add_end, and Delete removes
    // the current line via del_art.
    if(e.getKeyCode()==KeyEvent.VK_INSERT) adaptee.add_end(e);
    if(e.getKeyCode()==KeyEvent.VK_DELETE) adaptee.del_art(e);
    
  }
}

/**
 * Keeps the grid supplied with lines: gaining focus clears the amount editor and inserts a default
 * line into an empty set, and losing focus after an F2 request can append another default line.
 */
class bkharid_jdbTable1_focusAdapter
    extends java.awt.event.FocusAdapter {
  bkharid adaptee;

  bkharid_jdbTable1_focusAdapter(bkharid adaptee) {
    this.adaptee = adaptee;
  }

  public void focusLost(FocusEvent e) {
    if (adaptee.send_f2) //مطمین میشویم که برنامه بعد از اینکه کال ایجاد میشود
      //ارسال صورت گرفته باشد
    {
      JTextField jt;
      // The amount column's editor component is fetched through its DefaultCellEditor and cast
      // back to the JTextField installed in jbInit.
      jt = (JTextField) ( (DefaultCellEditor) adaptee.col_mablagh.getCellEditor()).
          getComponent();
      if (jt.getText().length() != 0) {
        // The append happens only when send_f2 is set, the amount editor still holds text, and the
        // selected view column is 1, the price column; the new line goes before the current one
        // and its goods-code cell is selected.
        if (adaptee.jdbTable1.getSelectedColumn() == 1) {
          adaptee.queryDataSet1.insertRow(true);
          adaptee.queryDataSet1.setString("kala_hes", pub_var.kala.trim()+"-");
          adaptee.queryDataSet1.setBigDecimal("fi", BigDecimal.ZERO);
          adaptee.queryDataSet1.setBigDecimal("mablagh", BigDecimal.ZERO);
          adaptee.queryDataSet1.setBigDecimal("tedad", BigDecimal.ZERO);
          if (pub_var.multy_anbar)
            adaptee.jdbTable1.changeSelection(adaptee.queryDataSet1.row(), 5, false, true);
          else
            adaptee.jdbTable1.changeSelection(adaptee.queryDataSet1.row(), 4, false, true);
        }
      }
    }
  }

  public void focusGained(FocusEvent e) {
    JTextField jt;
    jt = (JTextField) ( (DefaultCellEditor) adaptee.col_mablagh.getCellEditor()).
        getComponent();
    jt.setText("");
    if (adaptee.queryDataSet1.rowCount() ==
        0) {
      adaptee.queryDataSet1.insertRow(true);
      adaptee.queryDataSet1.setString("kala_hes", pub_var.kala.trim()+"-");
      adaptee.queryDataSet1.setBigDecimal("fi", BigDecimal.ZERO);
      adaptee.queryDataSet1.setBigDecimal("mablagh", BigDecimal.ZERO);
      adaptee.queryDataSet1.setBigDecimal("tedad", BigDecimal.ZERO);
    };
  }
}

/**
 * Goods-code editor: Enter looks up the typed code, and if a name is found writes code, name and
 * unit price into the current line and returns focus to the grid; an empty name shows a message
 * instead. Escape only returns focus.
 */
class bkharid_h_editor_keyAdapter
    extends java.awt.event.KeyAdapter {
  bkharid adaptee;
  JTextField tf_hes;
  bkharid_h_editor_keyAdapter(bkharid adaptee, JTextField jtf_hes) {
    this.adaptee = adaptee;
    this.tf_hes = jtf_hes;
  }

  public void keyPressed(KeyEvent e) {
    if (e.getKeyCode() == KeyEvent.VK_ENTER) {
      adaptee.cod_pars.cod_to_name(tf_hes.getText().trim());
      if (pub_var.name_hesab.trim().length() == 0) {
        JOptionPane.showMessageDialog(null,
                                      "نام حساب یافت نشد\n مطمئن شوید شماره حساب را درست وارد کرده اید ");
      }
      else {
        adaptee.queryDataSet1.setString("kala_hes", pub_var.name_hesab);
        adaptee.queryDataSet1.setString("kala_nam", pub_var.temp_str);
        adaptee.queryDataSet1.setBigDecimal("fi",
                                          new BigDecimal(pub_var.remove_kama(pub_var.temp_fi)));
        adaptee.jdbTable1.requestFocus(true);

      }
    }
    else if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
      adaptee.jdbTable1.requestFocus(true);

    }
  }

  public void keyTyped(KeyEvent e) {
    // Besides digits 0-9 (codes 48-57), only characters with codes 14, 16, 39, 40 and 41 pass;
    // every other typed character is consumed.
    char c = e.getKeyChar();
    char de = (char) 16;
    char da = (char) 14;
    char d4 = (char) 14;
    char d0 = (char) 39;
    char d9 = (char) 40;
    char d8 = (char) 41;
    if (! (c == da || c == de || c == d4 || (c >= 48 && c < 58) || c == d0 ||
           c == d9 || c == d8)) e.consume();
  }
}

/**
 * Amount editor: typing is limited to digits and backspace (8), and Enter stores the text as the
 * line's amount when it is not empty.
 */
class bkharid_mab_editor_keyAdapter
    extends java.awt.event.KeyAdapter {
  bkharid adaptee;

  bkharid_mab_editor_keyAdapter(bkharid adaptee) {
    this.adaptee = adaptee;
  }

  public void keyTyped(KeyEvent e) {
    char c = e.getKeyChar();
    if (! ( (c >= 48 && c < 58) || c == 8)) {
      e.consume();
    }
  }

  public void keyPressed(KeyEvent e) {
    if (e.getKeyCode() == KeyEvent.VK_ENTER) {
      JTextField jt;
      jt = (JTextField) ( (DefaultCellEditor) adaptee.col_mablagh.getCellEditor()).
          getComponent();
      if (jt.getText().length() != 0) {
        adaptee.queryDataSet1.setBigDecimal("mablagh",
                                            new BigDecimal(pub_var.remove_kama(
            jt.getText().trim())));
      }
    }
  }
}

/**
 * Price editor: only ASCII digits are accepted; on Enter or Tab the text, after
 * pub_var.remove_kama, becomes the line's fi and the totals are recomputed.
 */
class bkharid_fi_editor_keyAdapter
    extends java.awt.event.KeyAdapter {
  bkharid adaptee;
  JTextField fi_JText;
  bkharid_fi_editor_keyAdapter(bkharid adaptee, JTextField fi_jtext) {
    this.adaptee = adaptee;
    this.fi_JText = fi_jtext;
  }

  public void keyTyped(KeyEvent e) {
    char c = e.getKeyChar();
    if (! (c >= 48 && c <= 57)) {
      e.consume();
    }
  }

  public void keyReleased(KeyEvent e) {
    if (e.getKeyCode() == KeyEvent.VK_ENTER ||
        e.getKeyCode() == KeyEvent.VK_TAB) {
      adaptee.queryDataSet1.
          setBigDecimal("fi",
                        new BigDecimal(pub_var.remove_kama(fi_JText.getText())));
      adaptee.set_tah_jam();
    }
  }
}

/**
 * Quantity editor: Character.isDigit also accepts digits of other scripts, such as Arabic-Indic
 * ones, besides ASCII digits and the period.
 */
class bkharid_editor_keyAdapter
    extends java.awt.event.KeyAdapter {
  bkharid adaptee;
  JTextField d_JText;
  bkharid_editor_keyAdapter(bkharid adaptee, JTextField tf) {
    this.adaptee = adaptee;
    this.d_JText = tf;
  }

  public void keyTyped(KeyEvent e) {
    char c = e.getKeyChar();
    // VK_DELETE is 127, the same value as the DEL character, so a typed DEL passes the filter.
    if (c == KeyEvent.VK_DELETE) {
    }
    else if ( ( (c != KeyEvent.VK_PERIOD) && !Character.isDigit(c))) {
      e.consume(); // ignore event
    }
  }

  ;
  /**
   * On Enter or Tab a non-empty text becomes tedad. Text BigDecimal cannot parse, such as 1.2.3,
   * sets tedad to 0 instead. The totals are refreshed either way.
   */
  public void keyReleased(KeyEvent e) {
    if (e.getKeyCode() == KeyEvent.VK_ENTER ||
        e.getKeyCode() == KeyEvent.VK_TAB) {
      try {
        JTextField jt = d_JText;
        if (jt.getText().length() != 0) {
          adaptee.queryDataSet1.
              setBigDecimal("tedad",
                            new BigDecimal(pub_var.remove_kama(jt.getText())));
        }
      }
      catch (Exception ee) {
        adaptee.queryDataSet1.setBigDecimal("tedad", BigDecimal.ZERO);
      }
      adaptee.set_tah_jam();
    }
  }
}

/**
 * Registered on the grid header: a double-click sets send_f2, which the grid's focusLost handler
 * reads later.
 */
class bkharid_jdbTable1_mouseAdapter
    extends java.awt.event.MouseAdapter {
  bkharid adaptee;

  bkharid_jdbTable1_mouseAdapter(bkharid adaptee) {
    this.adaptee = adaptee;
  }

  public void mouseClicked(MouseEvent e) {
    if (e.getClickCount() == 2) {
      adaptee.send_f2 = true; //ارسال به دستور انجام کارهای F2
    }
  }
}

class bkharid_tasv_date_keyAdapter
    extends java.awt.event.KeyAdapter {
  bkharid adaptee;

  bkharid_tasv_date_keyAdapter(bkharid adaptee) {
    this.adaptee = adaptee;
  }

  /**
   * F1 in the settlement date opens the modal get_code_date dialog, 400×115, centred horizontally
   * at y=400; for a 1024-wide screen x is 312.
   */
  public void keyReleased(KeyEvent e) {
    JDialog jd_cod;
    char c = e.getKeyChar();
    if (e.getKeyCode() == KeyEvent.VK_F1) {
      int x = (java.awt.Toolkit.getDefaultToolkit().getScreenSize().width -
               400) / 2;
      jd_cod = new get_code_date(null, "", true);
      jd_cod.setLocation(x, 400);
      jd_cod.setSize(400, 115);
      jd_cod.setVisible(true);
    }
  }
}

class bkharid_factdate_keyAdapter
    extends java.awt.event.KeyAdapter {
  bkharid adaptee;

  bkharid_factdate_keyAdapter(bkharid adaptee) {
    this.adaptee = adaptee;
  }

  /**
   * Same F1 date dialog as bkharid_tasv_date_keyAdapter, here for the invoice date field.
   */
  public void keyReleased(KeyEvent e) {
    JDialog jd_cod;
    char c = e.getKeyChar();
    if (e.getKeyCode() == KeyEvent.VK_F1) {
      int x = (java.awt.Toolkit.getDefaultToolkit().getScreenSize().width -
               400) / 2;
      jd_cod = new get_code_date(null, "", true);
      jd_cod.setLocation(x, 400);
      jd_cod.setSize(400, 115);
      jd_cod.setVisible(true);
    }
  }
}

/**
 * Discount percent field: only digits and backspace can be typed, and Escape returns to the grid.
 */
class bkharid_txt_darsad_takhfif_keyAdapter
    extends java.awt.event.KeyAdapter {
  bkharid adaptee;

  bkharid_txt_darsad_takhfif_keyAdapter(bkharid adaptee) {
    this.adaptee = adaptee;
  }

  public void keyTyped(KeyEvent e) {
    char c = e.getKeyChar();
    if (! ( (c >= 48 && c < 58) || c == 8)) {
      e.consume();
    }
  }

  /**
   * Enter fills txt_takhfif with tot_mab × percent / 100 rounded down, or 0 for a zero percent,
   * and selects the whole amount so new typing replaces it; 3,500 at 10% gives 350. An empty
   * percent makes Integer.valueOf throw on Enter.
   */
  public void keyReleased(KeyEvent e) {
    if (e.getKeyCode() == KeyEvent.VK_ENTER) {
      adaptee.txt_darsad_avarez.requestFocus(true);
      adaptee.txt_darsad_takhfif.selectAll();;
      int posionofcare= adaptee.txt_takhfif.getText().length();
      adaptee.txt_takhfif.setCaretPosition(posionofcare);
      adaptee.txt_takhfif.setSelectionStart(0);
      adaptee.txt_takhfif.setSelectionEnd(posionofcare);
      // The amount is the percent of the invoice total (tot_mab), as set_tah_jam takes it.
      if (Integer.valueOf(adaptee.txt_darsad_takhfif.getText().trim()).intValue() !=
          0) {
        adaptee.txt_takhfif.setText(adaptee.nf.format(new BigDecimal(pub_var.remove_kama(adaptee.tot_mab.getText())).
            multiply(new BigDecimal(adaptee.txt_darsad_takhfif.
                                    getText().
                                    trim())).divide(new BigDecimal(100), 0,
            BigDecimal.ROUND_FLOOR)));
      }
      else {
        adaptee.txt_takhfif.setText("0");
      }
      adaptee.txt_takhfif.requestFocus(true);;
        posionofcare= adaptee.txt_takhfif.getText().length();
      adaptee.txt_takhfif.setCaretPosition(posionofcare);
      adaptee.txt_takhfif.setSelectionStart(0);
      adaptee.txt_takhfif.setSelectionEnd(posionofcare);

    }
    else if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
      adaptee.jdbTable1.requestFocus(true);

    }
  }
}

/**
 * Discount amount field: Enter moves to the levy amount and selects its text, and Escape returns
 * to the grid.
 */
class bkharid_txt_takhfif_keyAdapter
    extends java.awt.event.KeyAdapter {
  bkharid adaptee;

  bkharid_txt_takhfif_keyAdapter(bkharid adaptee) {
    this.adaptee = adaptee;
  }

  public void keyTyped(KeyEvent e) {
    char c = e.getKeyChar();
    if (! ( (c >= 48 && c < 58) || c == 8)) {
      e.consume();
    }
  }

  public void keyReleased(KeyEvent e) {
    if (e.getKeyCode() == KeyEvent.VK_ENTER) {
      adaptee.txt_avarez.requestFocus(true);
      adaptee.txt_darsad_avarez.selectAll();;
      int posionofcare= adaptee.txt_avarez.getText().length();
      adaptee.txt_avarez.setCaretPosition(posionofcare);
      adaptee.txt_avarez.setSelectionStart(0);
      adaptee.txt_avarez.setSelectionEnd(posionofcare);
    }
    else if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
      adaptee.jdbTable1.requestFocus(true);

    }
  }
}

/**
 * Levy percent field: unlike the discount percent, the amount is recomputed on every key release,
 * not just Enter, and focus always ends in txt_avarez with its text selected. Typing 9 with
 * tot_mab 3,500 gives 315; a field emptied by backspace makes Integer.valueOf throw on that key.
 */
class bkharid_txt_darsad_avarez_keyAdapter
    extends java.awt.event.KeyAdapter {
  bkharid adaptee;

  bkharid_txt_darsad_avarez_keyAdapter(bkharid adaptee) {
    this.adaptee = adaptee;
  }

  public void keyTyped(KeyEvent e) {
    char c = e.getKeyChar();
    if (! ( (c >= 48 && c < 58) || c == 8)) {
      e.consume();
    }
  }

  public void keyReleased(KeyEvent e) {
    if (e.getKeyCode() == KeyEvent.VK_ENTER) {
      adaptee.txt_haml.requestFocus(true);
    }
    else if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
      adaptee.jdbTable1.requestFocus(true);
    }
    if (Integer.valueOf(adaptee.txt_darsad_avarez.getText().trim()).intValue() !=
        0) {
      adaptee.txt_avarez.setText(adaptee.nf.format(new BigDecimal(pub_var.remove_kama(adaptee.tot_mab.getText())).
          multiply(new BigDecimal(adaptee.txt_darsad_avarez.getText().
                                  trim())).divide(new BigDecimal(100), 0, BigDecimal.ROUND_FLOOR)));
    }
    else {
      adaptee.txt_avarez.setText("0");
    }

    adaptee.txt_avarez.requestFocus(true);;
    ;int posionofcare= adaptee.txt_avarez.getText().length();
      adaptee.txt_avarez.setCaretPosition(posionofcare);
      adaptee.txt_avarez.setSelectionStart(0);
      adaptee.txt_avarez.setSelectionEnd(posionofcare);
  }
}

/**
 * Levy amount field: Enter moves to the carried-quantity field and Escape to the grid.
 */
class bkharid_txt_avarez_keyAdapter
    extends java.awt.event.KeyAdapter {
  bkharid adaptee;

  bkharid_txt_avarez_keyAdapter(bkharid adaptee) {
    this.adaptee = adaptee;
  }

  public void keyTyped(KeyEvent e) {
    char c = e.getKeyChar();
    if (! ( (c >= 48 && c < 58) || c == 8)) {
      e.consume();
    }
  }

  public void keyReleased(KeyEvent e) {
    if (e.getKeyCode() == KeyEvent.VK_ENTER) {
      adaptee.txt_haml.requestFocus(true);
    }
    else if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
      adaptee.jdbTable1.requestFocus(true);;
    }
  }
}

class bkharid_factno_keyAdapter
    extends java.awt.event.KeyAdapter {
  bkharid adaptee;
  bkharid_factno_keyAdapter(bkharid adaptee) {
    this.adaptee = adaptee;
  }

  /**
   * Enter requests focus for the invoice number field itself and selects all text of the invoice
   * date field.
   */
  public void keyPressed(KeyEvent e) {
    if (e.getKeyCode() == KeyEvent.VK_ENTER) {
      adaptee.vfactno.requestFocus(true);
      int posionofcare= adaptee.vfactdate.getText().length();
      adaptee.vfactdate.setCaretPosition(posionofcare);
      adaptee.vfactdate.setSelectionStart(0);
      adaptee.vfactdate.setSelectionEnd(posionofcare);
      
    };
  }
}

class bkharid_saheb_cod_keyAdapter
    extends java.awt.event.KeyAdapter {
  bkharid adaptee;
  bkharid_saheb_cod_keyAdapter(bkharid adaptee) {
    this.adaptee = adaptee;
  }

  /**
   * Enter keeps focus in the customer code field.
   */
  public void keyPressed(KeyEvent e) {
    if (e.getKeyCode() == KeyEvent.VK_ENTER) {
      adaptee.vsaheb_cod.requestFocus(true);
    };
  }
}

/**
 * Warehouse editor: on the goods-code column of the last line, Enter is also turned into F2 for
 * later listeners. Every Enter then opens the warehouse chooser for the current line, with the
 * customer code as an int (0 when blank) and the customer name. Escape goes to the invoice date on
 * an empty set, else to the grid.
 */
class bkharid_bon_editor_keyAdapter
    extends java.awt.event.KeyAdapter {
  bkharid adaptee;
    JTextField jtf;
  public bkharid_bon_editor_keyAdapter(bkharid adaptee, JTextField jtf) {
    this.adaptee = adaptee;
    this.jtf=jtf;
  }

  public void keyPressed(KeyEvent e) {
    if (e.getKeyCode() == KeyEvent.VK_ENTER) {
      if ( (adaptee.jdbTable1.getSelectedColumn()) ==
          (pub_var.multy_anbar?5:4)) { //کدام ستون
        if (adaptee.queryDataSet1.getRowCount()!= 0 &&
            adaptee.jdbTable1.getSelectedRow() ==
            adaptee.queryDataSet1.getRowCount() - 1) {
          adaptee.send_f2 = true; //ارسال به دستور انجام کارهای F2
          e.setKeyCode(KeyEvent.VK_F2);
        }
      }
          adaptee.get_bongah(adaptee.queryDataSet1.getString("kala_hes"),
                           adaptee.queryDataSet1.getString("kala_nam"),
                           adaptee.vsaheb_cod.getText().trim().length() == 0 ?
                           0 :
                           Integer.valueOf(adaptee.vsaheb_cod.getText()),
                           adaptee.vsaheb_nam.getText());
    }
    else if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
      if (adaptee.queryDataSet1.rowCount() == 0) {
        adaptee.vfactdate.requestFocus(true);;
      }
      else
        adaptee.jdbTable1.requestFocus(true);;

    }
  }
}

/**
 * Goods-name editor: Enter is rewritten to F2 and send_f2 raised when the goods-code column of the
 * last line is selected.
 */
class bkharid_kala_nam_editor_keyAdapter
    extends java.awt.event.KeyAdapter {
  bkharid adaptee;

  public bkharid_kala_nam_editor_keyAdapter(bkharid adaptee) {
    this.adaptee = adaptee;
  }

  public void keyPressed(KeyEvent e) {
    if (e.getKeyCode() == KeyEvent.VK_ENTER) {
      if ( (adaptee.jdbTable1.getSelectedColumn()) ==
          (pub_var.multy_anbar?5:4)) { //کدام ستون
        if (adaptee.queryDataSet1.getRowCount()!= 0 &&
            adaptee.jdbTable1.getSelectedRow() ==
            adaptee.queryDataSet1.getRowCount() - 1) {
          adaptee.send_f2 = true; //ارسال به دستور انجام کارهای F2
          e.setKeyCode(KeyEvent.VK_F2);
        }
      }
    }
  }
}
