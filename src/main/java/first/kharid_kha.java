/*
 * A modal dialog for one purchase invoice stored in table kharid_kha. queryDataSet1 holds the
 * invoice's item rows and jdbTable1 edits them, while the header fields mirror the invoice-level
 * columns that every row repeats. Enter in vfactno loads an invoice. end_sabt saves it, letting
 * balance_mojodi take the saved quantities out of stock and put the current ones in, and then may
 * post a voucher through issu_sanad. jb_amar opens a log file (amade_txt) before show_vaziat reads
 * account balances into a1..a38 and show_javab derives costs, taxes and profit from them.
 * issu_snd_mix fills shared fields that sabt turns into pairs of balancing voucher articles.
 */
package first;
import com.borland.dbswing.JdbLabel;
import com.borland.dbswing.JdbTable;
import com.borland.dbswing.TableScrollPane;
import com.borland.dx.sql.dataset.QueryDataSet;

import date_tools.code_pars;
import date_tools.please_wait;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Frame;
import java.io.File;
import java.io.FileOutputStream;
import java.math.BigDecimal;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.table.TableColumn;

import variables.pub_var;
import com.borland.dbswing.CustomColumnsDescriptor;
import com.borland.dx.dataset.SortDescriptor;
import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;
import java.awt.ComponentOrientation;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;
import javax.swing.ToolTipManager;
import javax.swing.border.BevelBorder;
import javax.swing.border.EtchedBorder;
import date_tools.def_sanad_fact_check_no;
import date_tools.get_mandeh;
import date_tools.peigam;
import java.awt.Component;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;
import java.sql.ResultSet;
import date_tools.get_bon;
import javax.swing.border.LineBorder;
import com.borland.dx.sql.dataset.QueryDescriptor;
import date_tools.tole;
import java.awt.Rectangle;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.image.BufferedImage;
import java.io.IOException;
import com.borland.dx.sql.dataset.ConnectionDescriptor;
import java.sql.SQLException;

public class kharid_kha
    extends JDialog

 {
  /**
   * A second handle on this dialog. fill_form disposes the dialog through it when no seller has
   * been chosen.
   */
  JDialog inee = this;

  /**
   * Formats every amount and count the form shows. NumberFormat.getInstance() follows the default
   * locale, so grouping and decimal marks depend on the machine, and it keeps at most three
   * fraction digits.
   */
  NumberFormat nf = NumberFormat.getInstance();
  java.lang.Double double_class = new java.lang.Double(0.0);

  /**
   * Sum of the tedad column, set by set_tah_jam. The two sales readers subtract the sold
   * quantities from it, so set_tah_jam must have run on an invoice with rows first; otherwise
   * their subtraction meets a null and ends in their catch.
   */
  BigDecimal v_ted;
  BorderLayout borderLayout1 = new BorderLayout();

  /**
   * exit_proc and end_sabt empty this dialog's content pane through it just before disposing.
   */
  JDialog last_frm = this;

  /**
   * Voucher numbers already issued for this invoice, where zero means none yet. issu_snd_mix
   * stores the profit voucher here, and end_sabt copies it into the fallback row it creates for an
   * empty invoice.
   */
  int tsanad_sod = 0;
  /**
   * The calculation voucher number. issu_snd_mix sets it in mode 1 and shows it in
   * san_mix_mohasebe. end_sabt also writes it into a fallback row.
   */
  int tsanad_mix_mohasebat = 0;
  /**
   * Voucher of the transfer correction. eslahe_sanad_enteghal deletes the voucher with this number
   * and reuses the number, or takes a new number while it is still zero.
   */
  int tsanad_eslahe_enteghal = 0;
  /**
   * Set by show_javab only when noe is 1, as (a1 + a18) times dar_khadamat percent; it then also
   * becomes a14.
   */
  BigDecimal khadamate_bade_forosh = BigDecimal.ZERO;
  JDialog hes1;
  String cod = "";
  /**
   * is_changed compares the seller code, the goods code and the date field with these three. They
   * keep their empty start values in this file, so any non-empty field text counts as a change.
   */
  String last_saheb_cod = "";
  String last_date = "";
  String last_good_cod = "";
  /**
   * The warehouse chosen in get_bongah. Its loop keeps tbon_cod at 0 until the picker returns a
   * non-zero code.
   */
  String tbon_nam = "";
  int tbon_cod = 0;
  /**
   * Set by add_befo and add_end after they turn the key event into F2.
   */
  boolean send_f2 = false;
  /**
   * end_sabt sets its title, repaints it and disposes it on every save, so a dialog must be stored
   * here before end_sabt runs.
   */
  JDialog pw = null;
  boolean sw_quit = false;

  /**
   * Fields shared with sabt. snnox is the voucher number and arx the next article number.
   * taraf_avalx and taraf_dovomx are the two accounts of a pair, ttarx its date, shx its
   * description and mabx its signed amount. issu_snd_mix sets them before each sabt call.
   */
  int snnox = 0;
  float arx = 1;
  String taraf_avalx = "";
  String taraf_dovomx = "";
  String ttarx = "";
  String shx = "";
  BigDecimal mabx = BigDecimal.ZERO;

  /**
   * qds_riz and qds_riz_other hold the sales rows found for this goods code in this file and in
   * the other file. qds_adi and qds_ghan list the invoice numbers without duties and with duties.
   * exit_proc cancels and closes all six.
   */
  QueryDataSet qds_asnadx, qds_riz, qds_adi, qds_ghan, qds_riz_other, qds_adi_other, qds_ghan_other;

  int tkol = 0;
  /**
   * Days from the bank letter to the first sale, rounded up to whole 30-day months by
   * get_1_5_darsad.
   */
  int roze_1_5_darsad = 0;

  JPanel jPanel1 = new JPanel();
  TableScrollPane tableScrollPane1 = new TableScrollPane();
  JPanel jPanel2 = new JPanel();
  JdbTable jdbTable1 = new JdbTable();
  /**
   * The invoice rows being edited. jdbTable1 shows this set, the Enter handler of vfactno reloads
   * it, and end_sabt saves it back to kharid_kha.
   */
  QueryDataSet queryDataSet1 = new QueryDataSet();
  /**
   * The pickers of the cell editors and of vfactno leave their chosen row in these. Nothing in
   * the code gives queryDataSet_kala, _jam or _ted_jam their SQL, so reading them throws into the
   * catch of the vfactno handler that reads them.
   */
  QueryDataSet queryDataSet_kala = new QueryDataSet(), queryDataSet_kala_finder = new QueryDataSet(),
      queryDataSet_part_finder = new QueryDataSet(), queryDataSet_bon_finder = new QueryDataSet(),
      queryDataSet_factor_select = new QueryDataSet(), queryDataSet_jam = new QueryDataSet(),
      queryDataSet_ted_jam = new QueryDataSet();
  /** Dates are stored as yyyy/mm/dd text, which a SimpleDateFormat refuses; see the vfactno handler. */
  SimpleDateFormat d = new SimpleDateFormat("yyyy/MM/dd");
  /**
   * Work set of table ras rows (radif, sodor, sarresid, mablagh, roz) that Eval_Ras averages into
   * one due date. calcul_sod16 and get_rase_kharid each query it afresh. read_forosh appends to it
   * without opening it, so the set must already be open when read_forosh runs.
   */
  QueryDataSet
      ras_query
      =
      new QueryDataSet();

  /**
   * Set to 8 after a row is added or removed and to 12 when the user chooses to keep editing; in
   * this file it is only written.
   */
  int san_date_table = 1;
  /**
   * The three renderers write rowno and colno with the last selected cell they paint.
   * line_per_page is the number of grid rows that fit the screen, worked out in jbInit.
   */
  int rowno = 0, colno = 0, line_per_page = 0;
  /**
   * amade_txt opens os on the file <invoice number>.txt in the working directory. Eval_Ras writes
   * its due-date workings to os, so os must be open before any report is computed.
   */
  String txt_file = "";
  File out_put;
  FileOutputStream os;

  /**
   * Amounts of the profit report. taki fills aj with the balance of detail account party*100+j of
   * the goods' kol-moin, except a4, a8, a14 and a21; a35 takes offsets 35 to 99 together.
   * show_javab then overwrites a4, a5, a8, a14, a15, a16, a20, a21 and a22 with derived values,
   * and issu_snd_mix posts a8.
   */
  BigDecimal a1 = BigDecimal.ZERO, a2 = BigDecimal.ZERO, a3 = BigDecimal.ZERO,
      a4 = BigDecimal.ZERO, a5 = BigDecimal.ZERO, a6 = BigDecimal.ZERO, a7 = BigDecimal.ZERO,
      a8 = BigDecimal.ZERO, a9 = BigDecimal.ZERO, a10 = BigDecimal.ZERO, a11 = BigDecimal.ZERO,
      a12 = BigDecimal.ZERO, a13 = BigDecimal.ZERO, a14 = BigDecimal.ZERO, a15 = BigDecimal.ZERO,
      a16 = BigDecimal.ZERO, a17 = BigDecimal.ZERO, a18 = BigDecimal.ZERO, a19 = BigDecimal.ZERO,
      a20 = BigDecimal.ZERO, a21 = BigDecimal.ZERO, a22 = BigDecimal.ZERO, a23 = BigDecimal.ZERO,
      a24 = BigDecimal.ZERO, a25 = BigDecimal.ZERO, a26 = BigDecimal.ZERO, a27 = BigDecimal.ZERO,
      a28 = BigDecimal.ZERO, a29 = BigDecimal.ZERO, a30 = BigDecimal.ZERO, a31 = BigDecimal.ZERO,
      a32 = BigDecimal.ZERO, a33 = BigDecimal.ZERO, a34 = BigDecimal.ZERO, a35 = BigDecimal.ZERO,
      a36 = BigDecimal.ZERO, a37 = BigDecimal.ZERO, a38 = BigDecimal.ZERO;
  BigDecimal ka1 = BigDecimal.ZERO, ka2 = BigDecimal.ZERO, ka3 = BigDecimal.ZERO,
      ka4 = BigDecimal.ZERO, ka5 = BigDecimal.ZERO, ka6 = BigDecimal.ZERO, ka7 = BigDecimal.ZERO,
      ka8 = BigDecimal.ZERO, ka9 = BigDecimal.ZERO, ka10 = BigDecimal.ZERO, ka11 = BigDecimal.ZERO,
      ka12 = BigDecimal.ZERO, ka13 = BigDecimal.ZERO, ka14 = BigDecimal.ZERO, ka15 = BigDecimal.ZERO,
      ka16 = BigDecimal.ZERO, ka17 = BigDecimal.ZERO, ka18 = BigDecimal.ZERO, ka19 = BigDecimal.ZERO,
      ka20 = BigDecimal.ZERO, ka21 = BigDecimal.ZERO, ka22 = BigDecimal.ZERO, ka23 = BigDecimal.ZERO,
      ka24 = BigDecimal.ZERO, ka25 = BigDecimal.ZERO, ka26 = BigDecimal.ZERO, ka27 = BigDecimal.ZERO,
      ka28 = BigDecimal.ZERO, ka29 = BigDecimal.ZERO, ka30 = BigDecimal.ZERO, ka31 = BigDecimal.ZERO,
      ka32 = BigDecimal.ZERO, ka33 = BigDecimal.ZERO, ka34 = BigDecimal.ZERO, ka35 = BigDecimal.ZERO,
      ka36 = BigDecimal.ZERO, ka37 = BigDecimal.ZERO, ka38 = BigDecimal.ZERO;
  JButton
      form_chp
      =
      new JButton(new ImageIcon(pub_var.source_path + "/images/print.png"));
  /**
   * Pairs of header label and field. The vfactno Enter handler fills the fields from the loaded
   * row, and end_sabt writes them back into every row of the invoice.
   */
  JLabel lbl_factno = new JLabel("شماره فاکتور");
  JTextField vfactno = new JTextField(" ");
  JLabel lbl_factdate = new JLabel("تاریخ فاکتور");
  JTextField vfactdate = new JTextField(" ");

  JLabel lbl_goroh_ejra_hes = new JLabel(" ");
  JTextField txt_goroh_ejra_hes = new JTextField(" ");

  JLabel lbl_moavenat_hes = new JLabel(" ");
  JTextField txt_moavenat_hes = new JTextField(" ");
  JLabel lbl_sahamdar_hes = new JLabel(" ");
  JTextField txt_sahamdar_hes = new JTextField(" ");

  JLabel vsaheb_lbl = new JdbLabel("فروشنده");
  JLabel vsaheb_cod = new JLabel(" ");
  JLabel vsaheb_nam = new JLabel(" ");
  JLabel lbl_proform = new JLabel("پروفرما");
  JButton
      jb_proform
      =
      new JButton(new ImageIcon(pub_var.source_path + "/images/UNDERCON.gif"));
  JLabel vgood_lbl = new JdbLabel("کد کالا ");
  /**
   * Starts as the default import goods code from pub_var; loading an invoice or fill_form replaces
   * it. Many methods take its first ten characters as the kol-moin prefix and append a detail
   * suffix to build account codes.
   */
  JLabel vgood_cod = new JLabel(pub_var.kala_varedat.trim());
  JLabel vgood_nam = new JLabel(" ");
  JLabel lbl_vgoroh = new JLabel("گروه کالا");
  JLabel vgoroh_nam = new JLabel(" ");
  JLabel lbl_meghdar = new JLabel("مقدار");
  JLabel txt_meghdar = new JLabel(" ");
  JLabel lbl_vahed = new JLabel("واحد کالا");
  JLabel txt_vahed = new JLabel(" ");
  JLabel lbl_part = new JLabel("لیست پارتی ها");
  JButton
      jb_part
      =
      new JButton(new ImageIcon(pub_var.source_path + "/images/kardex.jpg"));
  JLabel lbl_arzi = new JLabel("مبلغ ارزی");
  JLabel txt_arzi = new JLabel(" ");
  JLabel lbl_noe_arzi = new JLabel("نوع ارز");
  JLabel txt_noe_arzi = new JLabel(" ");
  JLabel lbl_riyal = new JLabel("ریالی");
  JLabel txt_riyal = new JLabel(" ");
  JLabel lbl_nameh = new JLabel("نامه بانک");
  JLabel txt_nameh = new JLabel(" ");
  JLabel lbl_par_date = new JLabel("تاریخ پرداخت");
  JTextField txt_par_date = new JTextField(" ");
  JLabel lbl_Country = new JLabel("از کشور");
  JLabel txt_Country = new JLabel(" ");
  JLabel lbl_City = new JLabel("از شهر");
  JLabel txt_City = new JLabel(" ");
  JLabel lbl_be_bandar = new JLabel("به بندر");
  JLabel txt_be_bandar = new JLabel(" ");
  JLabel lbl_fact_no = new JLabel("فاکتور");
  JTextField txt_fact_no = new JTextField(" ");
  JLabel lbl_Contin = new JLabel("تعداد کانتین");
  JTextField txt_Contin = new JTextField(" ");

  JLabel vtarkhis_lbl = new JLabel("کد ترخیصکار");
  JTextField vtarkhis_cod = new JTextField(" ");
  JLabel vtarkhis_nam = new JLabel(" ");
  JLabel lbl_tarkhis = new JLabel("تخمین ترخیص");
  JTextField txt_tarkhis = new JTextField(" ");
  JLabel lbl_man_tarkhis = new JLabel("تفاوت ترخیص");
  JTextField txt_man_tarkhis = new JTextField(" ");
  JLabel lbl_seltetor = new JLabel("تاریخ سفارش");
  JTextField txt_seltetor = new JTextField(" ");
  JLabel lbl_tamam = new JLabel("\u0641\u06cc \u062a\u0645\u0627\u0645 \u0634\u062f\u0647");
  JTextField txt_tamam = new JTextField(" ");
  JLabel lbl_ted = new JLabel("جمع تعداد");
  /**
   * Shows the sum of tedad, which set_tah_jam writes through nf.
   */
  JLabel tot_ted = new JLabel("");
  String nam_taf = "";
  /**
   * Sum of tot_mab + avarez over the sales invoices read by read_forosh. Eval_Ras prints it under
   * the sales listing.
   */
  BigDecimal tmb = new BigDecimal(0);
  /**
   * kharid_big is the purchase total that show_javab builds from the absolute values of a1, a2,
   * a3, a10, a11, a12, a13 and a18. kharid_plus_arzesh_kharid adds the purchase value added a7 to
   * it.
   */
  BigDecimal kharid_big = BigDecimal.ZERO;
  BigDecimal kharid_plus_arzesh_kharid = BigDecimal.ZERO;
  JLabel lbl_current_snno = new JLabel(" ");
  /**
   * Accounting voucher of the loaded invoice, 0 when there is none. end_sabt deletes its asnad
   * rows before saving and takes a new number only while it is 0.
   */
  int current_snno = 0;
  JLabel lbl_last_factno = new JLabel(" ");
  /********amar*********/
  JButton jb_amar;
  JButton jtf_1 = new JButton("");
  JButton jtf_2 = new JButton("");
  JButton jtf_3 = new JButton("");
  JButton jtf_4 = new JButton("");
  JButton jtf_5 = new JButton("");
  JButton jtf_6 = new JButton("");
  JButton jtf_7 = new JButton("");
  JButton jtf_8 = new JButton("");
  JButton jtf_9 = new JButton("");
  JButton jtf_10 = new JButton("");
  JButton jtf_11 = new JButton("");
  JButton jtf_12 = new JButton("");
  JButton jtf_13 = new JButton("");
  JButton jtf_14 = new JButton("");
  JButton jtf_15 = new JButton("");
  JButton jtf_16 = new JButton("");
  JButton jtf_17 = new JButton("");
  JButton jtf_18 = new JButton("");
  JButton jtf_19 = new JButton("");
  JButton jtf_20 = new JButton("");
  JButton jtf_21 = new JButton("");
  JButton jtf_22 = new JButton("");
  JButton jtf_23 = new JButton("");
  JButton jtf_24 = new JButton("");
  JButton jtf_25 = new JButton("");
  JButton jtf_26 = new JButton("");
  JButton jtf_27 = new JButton("");
  JButton jtf_28 = new JButton("");
  JButton jtf_29 = new JButton("");
  JButton jtf_30 = new JButton("");
  JButton jtf_31 = new JButton("");
  JButton jtf_32 = new JButton("");
  JButton jtf_33 = new JButton("");
  JButton jtf_34 = new JButton("");
  JButton jtf_35 = new JButton("");
  JButton jtf_36 = new JButton("");
  JButton jtf_37 = new JButton("");
  JButton jtf_38 = new JButton("");

  JButton jtf_ghabel_forosh = new JButton("");
  JButton jtf_jam_for_va_avarez = new JButton("");
  JButton jtf_jam_khar = new JButton("");
  JButton jtf_par_ghanon = new JButton("");
  JButton jtf_sod_ziyan_n = new JButton("");
  JButton jtf_sod_ziyan_nx = new JButton("");
  JButton jtf_sod_ziyan_v = new JButton("");
  JButton jtf_sod_ziyan_kol = new JButton("");
  JButton jtf_amalkard = new JButton("");
  JButton jtf_sod_n = new JButton("");
  JButton jtf_goroh = new JButton("");
  JButton jtf_moaven = new JButton("");
  JButton jtf_saham = new JButton("");
  JButton jtf_fi_forosh = new JButton("");
  JButton jtf_komision = new JButton("");
  JLabel san_mix = new JLabel("");
  JLabel san_mix_mohasebe = new JLabel("");
  JButton chap = new JButton("چاپ  Print")  ;
  JButton
      issu_sanad_mohasebat
      =
      new JButton("سند محاسباتی",new ImageIcon(pub_var.source_path+"/images/save.png")) ;

  JButton
      issu_sanad_ziyan
      =
      new JButton("سند سود زیان",new ImageIcon(pub_var.source_path+"/images/save.png")) ;

  JLabel jlb_amalkard = new JLabel("");

  JLabel jlb_1 = new JLabel("");
  JLabel jlb_2 = new JLabel("");
  JLabel jlb_3 = new JLabel("");
  JLabel jlb_4 = new JLabel("");
  JLabel jlb_5 = new JLabel("");
  JLabel jlb_6 = new JLabel("");
  JLabel jlb_7 = new JLabel("");
  JLabel jlb_8 = new JLabel("");
  JLabel jlb_9 = new JLabel("");
  JLabel jlb_10 = new JLabel("");
  JLabel jlb_11 = new JLabel("");
  JLabel jlb_12 = new JLabel("");
  JLabel jlb_13 = new JLabel("");
  JLabel jlb_14 = new JLabel("");
  JLabel jlb_15 = new JLabel("");
  JLabel jlb_16 = new JLabel("");
  JLabel jlb_17 = new JLabel("");
  JLabel jlb_18 = new JLabel("");
  JLabel jlb_19 = new JLabel("");
  JLabel jlb_20 = new JLabel("");
  JLabel jlb_21 = new JLabel("");
  JLabel jlb_22 = new JLabel("");
  JLabel jlb_23 = new JLabel("");
  JLabel jlb_24 = new JLabel("");
  JLabel jlb_25 = new JLabel("");
  JLabel jlb_26 = new JLabel("");
  JLabel jlb_27 = new JLabel("");
  JLabel jlb_28 = new JLabel("");
  JLabel jlb_29 = new JLabel("");
  JLabel jlb_30 = new JLabel("");
  JLabel jlb_31 = new JLabel("");
  JLabel jlb_32 = new JLabel("");
  JLabel jlb_33 = new JLabel("");
  JLabel jlb_34 = new JLabel("");
  JLabel jlb_35 = new JLabel("");
  JLabel jlb_36 = new JLabel("");

  JLabel lbl_ghabel_forosh = new JLabel("");
  JLabel lbl_jam_for_va_avarez = new JLabel("");
  JLabel lbl_jam_khar = new JLabel("");
  JLabel lbl_par_ghanon = new JLabel("");
  JLabel lbl_sod_ziyan_n = new JLabel("");
  JLabel lbl_sod_ziyan_nx = new JLabel("");
  JLabel lbl_sod_ziyan_v = new JLabel("");
  JLabel lbl_sod_ziyan_kol = new JLabel("");
  JLabel tlbl_sod_ziyan = new JLabel("");
  JLabel jlb_sod_n = new JLabel("");
  JLabel lbl_goroh = new JLabel("");
  JLabel lbl_moaven = new JLabel("");
  JLabel lbl_saham = new JLabel("");
  JLabel lbl_fi_forosh = new JLabel("");
  JLabel lbl_komision = new JLabel("");
  /**
   * The five visible grid columns. Their model indexes 0 to 4 follow the first five columns of the
   * select.
   */
  TableColumn col_tedad, col_bon_name, col_row_id, col_kala_nam, col_kala_hes;
  /**
   * Dark blue background of unselected grid cells, used by all three renderers.
   */
  Color abi = new Color(0, 0, 120);
  int sn_no = 0;
  /**
   * Calls to cod_to_name on this object fill pub_var.kol_nam, moin_nam, taf_nam and name_hesab.
   * The voucher builders copy these fields right after each call.
   */
  code_pars cod_pars = new code_pars();
  /**
   * The current please-wait dialog. The constructor, show_javab, the two sales readers and
   * read_forosh each replace it, and get_rase_tarkhiskar disposes whatever it holds when an agent
   * has no postings.
   */
  JDialog jde_lp;
  /**
   * Weighted due date of the purchase payments and their summed amount, both set through
   * get_rase_kharid. The date appears in the report dialog's title.
   */
  String date_rase_kharid;
  BigDecimal tot_kharid;

  int tole_forosh = 0;
  /**
   * Weighted due date of the sales with one day added, set by calcul_sod16 and shown in the report
   * title.
   */
  String date_rase_forosh = "";
  /**
   * factdate of the first sales row read_forosh finds. issu_snd_mix dates the value-added article
   * with it.
   */
  String last_for = "";
  /**
   * Days from the purchase due date to the sales due date. calcul_sod16 multiplies the investor
   * share by it and keeps it when the dates cannot be worked out.
   */
  int roze;
  /**
   * Cleared by calcul_sod16 when the purchase total is zero and by read_forosh when no sale is
   * found. calcul_sod16 skips its date workings while it is false.
   */
  boolean vaz_forosh = true;
  /**
   * Value-added sums of the ordinary (a) and duty-bearing (g) sales, in this file and in the other
   * file.
   */
  float afz_a = 0, afz_g = 0, afz_a_other = 0, afz_g_other = 0;
  /**
   * Count, amount and value-added totals of the two sales kinds, in this file and in the other
   * file. The sales readers reset and fill them.
   */
  BigDecimal ted_adi = BigDecimal.ZERO, mab_adi = BigDecimal.ZERO,
      afz_adi = BigDecimal.ZERO, ted_ghan = BigDecimal.ZERO, mab_ghan = BigDecimal.ZERO,
      afz_ghan = BigDecimal.ZERO, ted_adi_other = BigDecimal.ZERO, mab_adi_other = BigDecimal.ZERO,
      afz_adi_other = BigDecimal.ZERO, ted_ghan_other = BigDecimal.ZERO,
      mab_ghan_other = BigDecimal.ZERO, afz_ghan_other = BigDecimal.ZERO;
  JLabel lbl_ava = new JLabel("ارزش افزوده ");
  JLabel lbl_mab = new JLabel("مبلغ(بدون تخفیف )");
  JLabel lbl_teb = new JLabel("تعداد");
  JLabel lbl_ted_adi = new JLabel("عادی");
  JLabel txt_ted_adi = new JLabel(" ");
  JLabel txt_mab_adi = new JLabel(" ");
  JLabel txt_ava_adi = new JLabel(" ");
  JButton butt_adi = new JButton("شماره فاکتورها ");
  JLabel lbl_ted_ghan = new JLabel("قانونی");
  JLabel txt_ted_ghan = new JLabel(" ");
  JLabel txt_mab_ghan = new JLabel(" ");
  JLabel txt_ava_ghan = new JLabel(" ");
  JButton butt_ghan = new JButton("شماره فاکتورها ");

  JTextField txt_ted_jam = new JTextField(" ");
  JTextField txt_ted_mand = new JTextField(" ");
  /**
   * Next code to give an invoice number appended to qds_adi or qds_ghan.
   * get_forosh_adi_and_ghanoni resets both to 1, and the other-file reader continues from where it
   * left them.
   */
  int ar_adi = 1;
  int ar_ghan = 1;
  code_pars cp = new code_pars();
  /**
   * The official-invoice box. end_sabt stores its state in rasmi_norasmi, and
   * actionmethod_check_box restores it when an invoice is loaded.
   */
  JCheckBox check_box_tasv = new JCheckBox();

  /**
   * Builds the whole form behind a please-wait dialog. If jbInit throws, the exception is only
   * printed, and dispose and pack are skipped.
   */
  public kharid_kha(Frame owner, String title, boolean modal) {
    super(owner, title, modal);
    try {
      // show a "please wait" dialog while the form is being built
      jde_lp = new please_wait(null, "لطفا صبر کنید", false, 1);
      jde_lp.setVisible(true);
      jde_lp.update(jde_lp.getGraphics());
      // jbInit repaints jde_lp midway through, so the dialog has to exist before this call.
      jbInit();
      jde_lp.dispose();
      pack();
    }
    catch (Exception exception) {
      exception.printStackTrace();
    }
  }

  /**
   * Builds the grid over an empty kharid_kha result, sets up the five column editors and
   * renderers, wires every button and key handler, and lays out the header and footer panels in
   * positions relative to the screen size.
   */
  private void jbInit() throws Exception {
        //=============================
        ToolTipManager.sharedInstance().setEnabled(true);

        // Tooltips appear at once. set_tool_tip fills in the report texts later.
        ToolTipManager.sharedInstance().setInitialDelay(0);
        //=============================
        Toolkit kit = Toolkit.getDefaultToolkit();
        Image img = kit.createImage(pub_var.source_path+"/images/magnify.gif");
        // The magnifier image is scaled to 90 by 85 pixels for jb_amar.
        img = img.getScaledInstance(90,85,0);
        Icon ic = new ImageIcon(img);
        jb_amar = new JButton(ic);
        //=============================
        jb_amar.setToolTipText("\u00a0\u00a0\u00a0توجه نمائید   :   تمامی محاسبات بر اساس گروه کالا صورت میپذیرد \u00a0\u00a0\u00a0\u00a0");
        //=============================
        form_chp.setToolTipText("\u00a0\u00a0\u00a0چاپ محتویات این صفحه\u00a0\u00a0\u00a0");
        //=======================================
        jde_lp.update(jde_lp.getGraphics());
        //======================================
       
        get_last_fno();
        //============================
       
        this.getContentPane().add(jPanel1,BorderLayout.WEST);
        setCursor(pub_var.hand_cursor);
        //===========================
        pub_var.query(queryDataSet1,"select  tedad ,bon_name ,row_id_parts ,kala_nam ,kala_hes ,"+
               "                factno ,sanadno ,factdate ,saheb_hes ,saheb_nam ,good_hes ,good_nam  ,tarkhis_cod ,"+
               "tarkhis_nam ,meghdar ,  vahed ,arzi ,noe_arz ,riyal ,par_date ,Country ,City ,nameh_date ,arrival ,      be_bandar ,"+
               "fact_no ,Contin ,tarkhis ,fi_tarkhis ,seltetor ,bon_code , sanad_mix ,sanad_eslahe_enteghal "+
               ",sanad_sod ,user_nam ,user_date , goroh_hes ,moavenat_hes ,sahamdar_hes ,rasmi_norasmi "+
               "   from kharid_kha  where factno=-1 ");
        jdbTable1.setDataSet(queryDataSet1);
       
        queryDataSet1.open(); 
        // Makes factno the row identifier used when changes are resolved back to kharid_kha.
        queryDataSet1.setRowId("factno",true);
        jdbTable1.getTableHeader().setFont(pub_var.times_plain20);
        jdbTable1.setFont(pub_var.times_bold16);
        jdbTable1.setGridColor(Color.white.darker());
        jdbTable1.setBorder(BorderFactory.createLineBorder(Color.cyan,1));
        jdbTable1.setIntercellSpacing(new Dimension( 3, 3 ));
        jdbTable1.setPopupMenuEnabled(false);
        jdbTable1.setForeground(Color.white);
        jdbTable1.setBackground(abi);
        jdbTable1.setRowHeight(38);
        int h=pub_var.Scr_Size.height;
        // Rows of 38 pixels plus twice the row margin, over the screen height less a header
        // allowance. setIntercellSpacing made the margin 3, so h = 768 gives (768 - 249) / 44 - 2
        // = 9 rows.
        line_per_page=(h-(h/6+h/13+62))/((jdbTable1.getRowMargin()*2)+38)-2;
       
        jb_amar.setFont(pub_var.farsi20);
        jtf_1.setFont(pub_var.farsi20);
        jtf_2.setFont(pub_var.farsi20);
        jtf_3.setFont(pub_var.farsi20);
        jtf_4.setFont(pub_var.farsi20);
        jtf_5.setFont(pub_var.farsi20);
        jtf_6.setFont(pub_var.farsi20);
        jtf_7.setFont(pub_var.farsi20);
        //=============================
        check_box_tasv.setText(" رسمی ");
        check_box_tasv.setFont(pub_var.times_plain18);
        check_box_tasv.setBackground(Color.white);
        check_box_tasv.setBorderPainted(true);
        check_box_tasv.setMargin (new Insets(1, 1, 1, 1));
        check_box_tasv.setIcon(new ImageIcon(pub_var.source_path+"/images/untik.png"));
        check_box_tasv.setSelectedIcon(new ImageIcon(pub_var.source_path+"/images/tik.png"));
        //=======================
        int x =Toolkit.getDefaultToolkit().getScreenSize().width;
        int y =Toolkit.getDefaultToolkit().getScreenSize().height;
        // Preferred widths are fractions of the screen width x. With x = 1366 they come to 195,
        // 227, 170, 495 and 210 pixels for count, warehouse, part, name and code.
        col_tedad =new TableColumn(0);
        col_tedad.setPreferredWidth(x/7);
        col_tedad.setHeaderValue("تعداد");
        col_bon_name =new TableColumn(1);
        col_bon_name.setPreferredWidth(x/6);
        col_bon_name.setHeaderValue("انبار");

        col_row_id =new TableColumn(2);
        col_row_id.setPreferredWidth(x/8);
        col_row_id.setHeaderValue("پارتی");

        col_kala_nam =new TableColumn(3);
        col_kala_nam.setPreferredWidth(x/3+40);
        col_kala_nam.setHeaderValue("نام کالا ");

        col_kala_hes =new TableColumn(4);
        col_kala_hes.setPreferredWidth(x/7+15);
        col_kala_hes.setHeaderValue("کد کالا ");

        // Model columns 0 to 4 are tedad, bon_name, row_id_parts, kala_nam and kala_hes, in the
        // order of the select.
        jdbTable1.setCustomColumns( new CustomColumnsDescriptor(
         new int[] { 0,1,2,3,4},new TableColumn [] { col_tedad,col_bon_name, col_row_id, col_kala_nam, col_kala_hes } ) );
          // Hides columns 5 to 37 of the select, which carry the invoice-level fields that the
          // header fields show.
          jdbTable1.setHiddenColumns(new int[]{5,6,7,8,9,10,11,12,13,
                                            14,15,16,17,18,19,20,21,22,
                                            23,24,25,26,27,28,29,30,31,32,33,34,35,36,37});
          jdbTable1.removeEditor();
          // Each control gets two listeners: an inline one for hover colours or cursor, and a
          // named adapter built with this dialog, which carries the control's action.
          butt_adi.addMouseListener(new MouseListener() {

              public void mouseClicked(MouseEvent e) {
              }

              public void mousePressed(MouseEvent e) {
              }

              public void mouseReleased(MouseEvent e) {
              }

              public void mouseEntered(MouseEvent e) {
              }

              public void mouseExited(MouseEvent e) {
              }
          });
          butt_adi.addMouseListener(new kharid_kha_butt_adi_mouseAdapter(this));
          butt_ghan.addMouseListener(new MouseListener() {
              public void mouseClicked(MouseEvent e) {
              }

              public void mousePressed(MouseEvent e) {
              }

              public void mouseReleased(MouseEvent e) {
              }

              public void mouseEntered(MouseEvent e) {
              }

              public void mouseExited(MouseEvent e) {
              }
          });
          butt_ghan.addMouseListener(new kharid_kha_butt_ghan_mouseAdapter(this));

          form_chp.addMouseListener(new MouseListener() {

              public void mouseClicked(MouseEvent e) {
                
              }

              public void mousePressed(MouseEvent e) {
              }

              public void mouseReleased(MouseEvent e) {
              }

              // The print button shows a hand cursor while the mouse is over it and restores the
              // normal cursor when it leaves.
              public void mouseEntered(MouseEvent e) {
                  setCursor(pub_var.hand2_cursor);
              }

              public void mouseExited(MouseEvent e) {
                  setCursor(pub_var.normal_cursor);
              }
          });
          form_chp.addMouseListener(new kharid_kha_screenshotClick(this));
          issu_sanad_mohasebat.addMouseListener(new MouseListener() {

              public void mouseClicked(final MouseEvent e) {
                 
              }

              public void mousePressed(MouseEvent e) {
              }

              public void mouseReleased(MouseEvent e) {
              }
              // Hover highlight for the voucher button; leaving restores the darker cyan.
              public void mouseEntered(MouseEvent e) {
                  issu_sanad_mohasebat.setBackground(new Color(245,190,105));
              }

              public void mouseExited(MouseEvent e) {
                 issu_sanad_mohasebat.setBackground(Color.cyan.darker());
              }
          });
          issu_sanad_mohasebat.addMouseListener(new kharid_kha_save_click(this));
          issu_sanad_ziyan.addMouseListener(new MouseListener() {
              public void mouseClicked(MouseEvent e) {
              }

              public void mousePressed(MouseEvent e) {
              }
              public void mouseReleased(MouseEvent e) {
              }

              public void mouseEntered(MouseEvent e) {
                   issu_sanad_ziyan.setBackground(new Color(245,190,105));
              }

              public void mouseExited(MouseEvent e) {
                   issu_sanad_ziyan.setBackground(Color.cyan.darker());
              }
          });
          issu_sanad_ziyan.addMouseListener(new SanadCheckMouseAdapter(this));
          chap.addMouseListener(new MouseListener() {
              public void mouseClicked(MouseEvent e) {
              }

              public void mousePressed(MouseEvent e) {
              }
              public void mouseReleased(MouseEvent e) {
              }

              public void mouseEntered(MouseEvent e) {
                   chap.setBackground(new Color(245,190,105));
              }

              public void mouseExited(MouseEvent e) {
                   chap.setBackground(Color.cyan.darker());
              }
          });
          chap.addMouseListener(new kharid_kha_capture(this));
          //=============================
          jdbTable1.addFocusListener(new FocusListener() {

              // Every time the grid gains focus, adel_tuple lines its selection up with the data
              // set's current row.
              public void focusGained(final FocusEvent e) {
                   adel_tuple();
                 }
              public void focusLost(FocusEvent e) {
              }
          });
          //======================================
          jb_amar.addMouseListener(new MouseListener() {

              public void mouseClicked(MouseEvent e) {
                  // the profit lines, with their due-date workings written to <invoice no>.txt
                  amade_txt();
                  // amade_txt has to come first, because the date workings under show_vaziat write
                  // through os, which amade_txt opens.
                  show_vaziat();
              }

              public void mousePressed(MouseEvent e) {
              }

              public void mouseReleased(MouseEvent e) {
              }

              public void mouseEntered(MouseEvent e) {
                  jb_amar.setBackground(new Color(185,225,20));
              }

              public void mouseExited(MouseEvent e) {
                  jb_amar.setBackground(Color.orange.darker());
              }
          });
         
        // Two hover schemes are used: grey buttons turn light grey or cyan under the mouse, and
        // orange ones turn dark yellow. jtf_1 gets only the hover colours and no action adapter.
        jtf_1.addMouseListener(new MouseListener() {
           
            public void mouseExited(MouseEvent e) {
                jtf_1.setBackground(Color.lightGray.darker().darker());
            }

            public void mouseEntered(MouseEvent e) {
                jtf_1.setBackground(Color.lightGray);
            }

            public void mouseReleased(MouseEvent e) {
            }

            public void mousePressed(MouseEvent e) {
            }

            public void mouseClicked(MouseEvent e) {
            }
        });
         jtf_2.addMouseListener(new MouseListener() {
           
            public void mouseExited(MouseEvent e) {
                jtf_2.setBackground(Color.orange.darker());
            }

            public void mouseEntered(MouseEvent e) {
                jtf_2.setBackground(Color.yellow.darker().darker());
            }

            public void mouseReleased(MouseEvent e) {
            }

            public void mousePressed(MouseEvent e) {
            }

            public void mouseClicked(MouseEvent e) {
            }
        });
         jtf_2.addMouseListener(new kharid_kha_jtf_2_mouseAdapter(this));
         jtf_3.addMouseListener(new MouseListener() {
           
            public void mouseExited(MouseEvent e) {
                jtf_3.setBackground(Color.lightGray.darker().darker());
            }

            public void mouseEntered(MouseEvent e) {
                jtf_3.setBackground(Color.lightGray);
            }

            public void mouseReleased(MouseEvent e) {
            }

            public void mousePressed(MouseEvent e) {
            }

            public void mouseClicked(MouseEvent e) {
                
            }
        });
         jtf_3.addMouseListener(new kharid_kha_jtf_3_mouseAdapter(this));
          jtf_4.addMouseListener(new MouseListener() {
           
            public void mouseExited(MouseEvent e) {
                jtf_4.setBackground(Color.orange.darker());
            }

            public void mouseEntered(MouseEvent e) {
                jtf_4.setBackground(Color.yellow.darker().darker());
            }

            public void mouseReleased(MouseEvent e) {
            }

            public void mousePressed(MouseEvent e) {
            }

            public void mouseClicked(MouseEvent e) {
                
            }
        });
          jtf_4.addMouseListener(new kharid_kha_jtf_4_mouseAdapter(this));
           jtf_5.addMouseListener(new MouseListener() {
           
            public void mouseExited(MouseEvent e) {
                jtf_5.setBackground(Color.lightGray.darker().darker());
            }

            public void mouseEntered(MouseEvent e) {
                jtf_5.setBackground(Color.lightGray);
            }

            public void mouseReleased(MouseEvent e) {
            }

            public void mousePressed(MouseEvent e) {
            }

            public void mouseClicked(MouseEvent e) {
                
            }
        });
           jtf_5.addMouseListener(new kharid_kha_jtf_5_mouseAdapter(this));
                             jtf_6.addMouseListener(new MouseListener() {
           
            public void mouseExited(MouseEvent e) {
                jtf_6.setBackground(Color.lightGray.darker().darker());
            }

            public void mouseEntered(MouseEvent e) {
                jtf_6.setBackground(Color.lightGray);
            }

            public void mouseReleased(MouseEvent e) {
            }

            public void mousePressed(MouseEvent e) {
            }

            public void mouseClicked(MouseEvent e) {
                
            }
        });
                             jtf_6.addMouseListener(new kharid_kha_jtf_6_mouseAdapter(this));
                                   jtf_7.addMouseListener(new MouseListener() {
           
            public void mouseExited(MouseEvent e) {
                jtf_7.setBackground(Color.orange.darker());
            }

            public void mouseEntered(MouseEvent e) {
                jtf_7.setBackground(Color.yellow.darker().darker());
            }

            public void mouseReleased(MouseEvent e) {
            }

            public void mousePressed(MouseEvent e) {
            }

            public void mouseClicked(MouseEvent e) {
              
            }
        });
                                   jtf_7.addMouseListener(new kharid_kha_jtf_7_mouseAdapter(this));
                              jtf_8.addMouseListener(new MouseListener() {
           
            public void mouseExited(MouseEvent e) {
                jtf_8.setBackground(Color.lightGray.darker().darker());
            }

            public void mouseEntered(MouseEvent e) {
                jtf_8.setBackground(Color.lightGray);
            }

            public void mouseReleased(MouseEvent e) {
            }

            public void mousePressed(MouseEvent e) {
            }

            public void mouseClicked(MouseEvent e) {
                
            }
        });
                              jtf_8.addMouseListener(new kharid_kha_jtf_8_mouseAdapter(this));
                                   jtf_9.addMouseListener(new MouseListener() {
           
            public void mouseExited(MouseEvent e) {
                jtf_9.setBackground(Color.lightGray.darker().darker());
            }

            public void mouseEntered(MouseEvent e) {
                jtf_9.setBackground(Color.lightGray);
            }

            public void mouseReleased(MouseEvent e) {
            }

            public void mousePressed(MouseEvent e) {
            }

            public void mouseClicked(MouseEvent e) {
            }
        });
                                   jtf_9.addMouseListener(new kharid_kha_jtf_9_mouseAdapter(this));
                                   jtf_10.addMouseListener(new MouseListener() {
           
            public void mouseExited(MouseEvent e) {
                jtf_10.setBackground(Color.lightGray.darker().darker());
            }

            public void mouseEntered(MouseEvent e) {
                jtf_10.setBackground(Color.lightGray);
            }

            public void mouseReleased(MouseEvent e) {
            }

            public void mousePressed(MouseEvent e) {
            }

            public void mouseClicked(MouseEvent e) {
              
            }
        });
                                   jtf_10.addMouseListener(new kharid_kha_jtf_10_mouseAdapter(this));
                                      jtf_11.addMouseListener(new MouseListener() {
           
            public void mouseExited(MouseEvent e) {
                jtf_11.setBackground(Color.lightGray.darker().darker());
            }

            public void mouseEntered(MouseEvent e) {
                jtf_11.setBackground(Color.lightGray);
            }

            public void mouseReleased(MouseEvent e) {
            }

            public void mousePressed(MouseEvent e) {
            }

            public void mouseClicked(MouseEvent e) {
               
            }
        });
                                      jtf_11.addMouseListener(new kharid_kha_jtf_11_mouseAdapter(this));
                                          jtf_12.addMouseListener(new MouseListener() {
           
            public void mouseExited(MouseEvent e) {
               jtf_12.setBackground(Color.lightGray.darker().darker());
            }

            public void mouseEntered(MouseEvent e) {
               jtf_12.setBackground(Color.lightGray);
            }

            public void mouseReleased(MouseEvent e) {
            }

            public void mousePressed(MouseEvent e) {
            }

            public void mouseClicked(MouseEvent e) {
               
            }
        });
                                          jtf_12.addMouseListener(new kharid_kha_jtf_12_mouseAdapter(this));
                                   jtf_13.addMouseListener(new MouseListener() {
           
            public void mouseExited(MouseEvent e) {
                jtf_13.setBackground(Color.lightGray.darker().darker());
            }

            public void mouseEntered(MouseEvent e) {
                jtf_13.setBackground(Color.cyan);
            }

            public void mouseReleased(MouseEvent e) {
            }

            public void mousePressed(MouseEvent e) {
            }

            public void mouseClicked(MouseEvent e) {
              
            }
        });
                                   jtf_13.addMouseListener(new kharid_kha_jtf_13_mouseAdapter(this));
                                      jtf_14.addMouseListener(new MouseListener() {
           
            public void mouseExited(MouseEvent e) {
                jtf_14.setBackground(Color.lightGray.darker().darker());
            }

            public void mouseEntered(MouseEvent e) {
                jtf_14.setBackground(Color.lightGray);
            }

            public void mouseReleased(MouseEvent e) {
            }

            public void mousePressed(MouseEvent e) {
            }

            public void mouseClicked(MouseEvent e) {
              
            }
        });
                                      jtf_14.addMouseListener(new kharid_kha_jtf_14_mouseAdapter(this));
                                         jtf_15.addMouseListener(new MouseListener() {
           
            public void mouseExited(MouseEvent e) {
                jtf_15.setBackground(Color.lightGray.darker().darker());
            }

            public void mouseEntered(MouseEvent e) {
                jtf_15.setBackground(Color.lightGray);
            }

            public void mouseReleased(MouseEvent e) {
            }

            public void mousePressed(MouseEvent e) {
            }

            public void mouseClicked(MouseEvent e) {
                
            }
        });
                                         jtf_15.addMouseListener(new kharid_kha_jtf_15_mouseAdapter(this));
                                      jtf_amalkard.addMouseListener(new MouseListener() {
           
            public void mouseExited(MouseEvent e) {
                jtf_amalkard.setBackground(Color.lightGray.darker().darker());
            }

            public void mouseEntered(MouseEvent e) {
                jtf_amalkard.setBackground(Color.lightGray);
            }

            public void mouseReleased(MouseEvent e) {
            }

            public void mousePressed(MouseEvent e) {
            }

            public void mouseClicked(MouseEvent e) {
              
            }
        });
                                      jtf_amalkard.addMouseListener(new kharid_kha_jtf_amalkard_mouseAdapter(this));
                                             jtf_16.addMouseListener(new MouseListener() {
           
            public void mouseExited(MouseEvent e) {
               jtf_16.setBackground(Color.lightGray.darker().darker());
            }

            public void mouseEntered(MouseEvent e) {
              jtf_16.setBackground(Color.lightGray);
            }

            public void mouseReleased(MouseEvent e) {
            }

            public void mousePressed(MouseEvent e) {
            }

            public void mouseClicked(MouseEvent e) {
               
            }
        });
                                             jtf_16.addMouseListener(new kharid_kha_jtf_16_mouseAdapter(this));
                             jtf_17.addMouseListener(new MouseListener() {
           
            public void mouseExited(MouseEvent e) {
                jtf_17.setBackground(Color.lightGray.darker().darker());
            }

            public void mouseEntered(MouseEvent e) {
                jtf_17.setBackground(Color.cyan);
            }

            public void mouseReleased(MouseEvent e) {
            }

            public void mousePressed(MouseEvent e) {
            }

            public void mouseClicked(MouseEvent e) {
               
            }
        });
                             jtf_17.addMouseListener(new kharid_kha_jtf_17_mouseAdapter(this));
                                          jtf_18.addMouseListener(new MouseListener() {
           
            public void mouseExited(MouseEvent e) {
                jtf_18.setBackground(Color.lightGray.darker().darker());
            }

            public void mouseEntered(MouseEvent e) {
                jtf_18.setBackground(Color.lightGray);
            }

            public void mouseReleased(MouseEvent e) {
            }

            public void mousePressed(MouseEvent e) {
            }

            public void mouseClicked(MouseEvent e) {
               
            }
        });
                                          jtf_18.addMouseListener(new kharid_kha_jtf_18_mouseAdapter(this));
                                    jtf_19.addMouseListener(new MouseListener() {
           
            public void mouseExited(MouseEvent e) {
                jtf_19.setBackground(Color.orange.darker());
            }

            public void mouseEntered(MouseEvent e) {
                jtf_19.setBackground(Color.yellow.darker().darker());
            }

            public void mouseReleased(MouseEvent e) {
            }

            public void mousePressed(MouseEvent e) {
            }

            public void mouseClicked(MouseEvent e) {
                
            }
        });
                                    jtf_19.addMouseListener(new kharid_kha_jtf_19_mouseAdapter(this));
                                       jtf_20.addMouseListener(new MouseListener() {
           
            public void mouseExited(MouseEvent e) {
               jtf_20.setBackground(Color.lightGray.darker().darker());
            }

            public void mouseEntered(MouseEvent e) {
               jtf_20.setBackground(Color.cyan);
            }

            public void mouseReleased(MouseEvent e) {
            }

            public void mousePressed(MouseEvent e) {
            }

            public void mouseClicked(MouseEvent e) {
                
            }
        });
                                       jtf_20.addMouseListener(new kharid_kha_jtf_20_mouseAdapter(this));
                                           jtf_21.addMouseListener(new MouseListener() {
           
            public void mouseExited(MouseEvent e) {
                jtf_21.setBackground(Color.orange.darker());
            }

            public void mouseEntered(MouseEvent e) {
                jtf_21.setBackground(Color.yellow.darker().darker());
            }

            public void mouseReleased(MouseEvent e) {
            }

            public void mousePressed(MouseEvent e) {
            }

            public void mouseClicked(MouseEvent e) {
                
            }
        });
                                           jtf_21.addMouseListener(new kharid_kha_jtf_21_mouseAdapter(this));
                                         jtf_komision.addMouseListener(new MouseListener() {
           
            public void mouseExited(MouseEvent e) {
                jtf_komision.setBackground(Color.lightGray.darker().darker());
            }

            public void mouseEntered(MouseEvent e) {
                jtf_komision.setBackground(Color.cyan);
            }

            public void mouseReleased(MouseEvent e) {
            }

            public void mousePressed(MouseEvent e) {
            }

            public void mouseClicked(MouseEvent e) {
               
            }
        });
                                         jtf_komision.addMouseListener(new kharid_kha_jtf_komision_mouseAdapter(this));
                                       jtf_23.addMouseListener(new MouseListener() {
           
            public void mouseExited(MouseEvent e) {
                jtf_23.setBackground(Color.orange.darker());
            }

            public void mouseEntered(MouseEvent e) {
                jtf_23.setBackground(Color.yellow.darker().darker());
            }

            public void mouseReleased(MouseEvent e) {
            }

            public void mousePressed(MouseEvent e) {
            }

            public void mouseClicked(MouseEvent e) {
                
            }
        });
                                       jtf_23.addMouseListener(new kharid_kha_jtf_23_mouseAdapter(this));
                                     jtf_24.addMouseListener(new MouseListener() {
           
            public void mouseExited(MouseEvent e) {
                jtf_24.setBackground(Color.lightGray.darker().darker());
            }

            public void mouseEntered(MouseEvent e) {
                jtf_24.setBackground(Color.cyan);
            }

            public void mouseReleased(MouseEvent e) {
            }

            public void mousePressed(MouseEvent e) {
            }

            public void mouseClicked(MouseEvent e) {
            }
        });
                                     jtf_24.addMouseListener(new kharid_kha_jtf_24_mouseAdapter(this));
                                          jtf_25.addMouseListener(new MouseListener() {
           
            public void mouseExited(MouseEvent e) {
                  jtf_25.setBackground(Color.orange.darker());
            }

            public void mouseEntered(MouseEvent e) {
                 jtf_25.setBackground(Color.yellow.darker().darker());
            }

            public void mouseReleased(MouseEvent e) {
            }

            public void mousePressed(MouseEvent e) {
            }

            public void mouseClicked(MouseEvent e) {
            }
        });
                                          jtf_25.addMouseListener(new kharid_kha_jtf_25_mouseAdapter(this));
                                     jtf_26.addMouseListener(new MouseListener() {
           
            public void mouseExited(MouseEvent e) {
                 jtf_26.setBackground(Color.lightGray.darker().darker());
            }

            public void mouseEntered(MouseEvent e) {
                 jtf_26.setBackground(Color.cyan);
            }

            public void mouseReleased(MouseEvent e) {
            }

            public void mousePressed(MouseEvent e) {
            }

            public void mouseClicked(MouseEvent e) {
              
            }
        });
                                     jtf_26.addMouseListener(new kharid_kha_jtf_26_mouseAdapter(this));
                                       jtf_27.addMouseListener(new MouseListener() {
           
            public void mouseExited(MouseEvent e) {
                 jtf_27.setBackground(Color.lightGray.darker().darker());
            }

            public void mouseEntered(MouseEvent e) {
                 jtf_27.setBackground(Color.cyan);
            }

            public void mouseReleased(MouseEvent e) {
            }

            public void mousePressed(MouseEvent e) {
            }

            public void mouseClicked(MouseEvent e) {
                 
            }
        });
                                       jtf_27.addMouseListener(new kharid_kha_jtf_27_mouseAdapter(this));
                                       jtf_28.addMouseListener(new MouseListener() {
           
            public void mouseExited(MouseEvent e) {
                 jtf_28.setBackground(Color.lightGray.darker().darker());
            }

            public void mouseEntered(MouseEvent e) {
                 jtf_28.setBackground(Color.cyan);
            }

            public void mouseReleased(MouseEvent e) {
            }

            public void mousePressed(MouseEvent e) {
            }

            public void mouseClicked(MouseEvent e) {
              
            }
        });
                                       jtf_28.addMouseListener(new kharid_kha_jtf_28_mouseAdapter(this));
                                     jtf_29.addMouseListener(new MouseListener() {
           
            public void mouseExited(MouseEvent e) {
                 jtf_29.setBackground(Color.lightGray.darker().darker());
            }

            public void mouseEntered(MouseEvent e) {
                 jtf_29.setBackground(Color.cyan);
            }

            public void mouseReleased(MouseEvent e) {
            }

            public void mousePressed(MouseEvent e) {
            }

            public void mouseClicked(MouseEvent e) {
              
            }
        });
                                     jtf_29.addMouseListener(new kharid_kha_jtf_29_mouseAdapter(this));
                                       jtf_30.addMouseListener(new MouseListener() {
           
            public void mouseExited(MouseEvent e) {
                jtf_30.setBackground(Color.lightGray.darker().darker());
            }

            public void mouseEntered(MouseEvent e) {
                jtf_30.setBackground(Color.cyan);
            }

            public void mouseReleased(MouseEvent e) {
            }

            public void mousePressed(MouseEvent e) {
            }

            public void mouseClicked(MouseEvent e) {
                
            }
        });
                                       jtf_30.addMouseListener(new kharid_kha_jtf_30_mouseAdapter(this));
                                       jtf_sod_ziyan_v.addMouseListener(new MouseListener() {
           
            public void mouseExited(MouseEvent e) {
                jtf_sod_ziyan_v.setBackground(Color.lightGray.darker().darker());
            }

            public void mouseEntered(MouseEvent e) {
                jtf_sod_ziyan_v.setBackground(Color.cyan);
            }

            public void mouseReleased(MouseEvent e) {
            }

            public void mousePressed(MouseEvent e) {
            }

            public void mouseClicked(MouseEvent e) {
              
            }
        });
                                       jtf_sod_ziyan_v.addMouseListener(new kharid_kha_jtf_sod_ziyan_v_mouseAdapter(this));
                                    jtf_goroh.addMouseListener(new MouseListener() {
           
            public void mouseExited(MouseEvent e) {
                jtf_goroh.setBackground(Color.lightGray.darker().darker());
            }

            public void mouseEntered(MouseEvent e) {
                jtf_goroh.setBackground(Color.lightGray);
            }

            public void mouseReleased(MouseEvent e) {
            }

            public void mousePressed(MouseEvent e) {
            }

            public void mouseClicked(MouseEvent e) {
               
            }
        });
                                    jtf_goroh.addMouseListener(new kharid_kha_jtf_goroh_mouseAdapter(this));
                                     jtf_moaven.addMouseListener(new MouseListener() {
           
            public void mouseExited(MouseEvent e) {
                 jtf_moaven.setBackground(Color.lightGray.darker().darker());
            }

            public void mouseEntered(MouseEvent e) {
                 jtf_moaven.setBackground(Color.lightGray);
            }

            public void mouseReleased(MouseEvent e) {
            }

            public void mousePressed(MouseEvent e) {
            }

            public void mouseClicked(MouseEvent e) {
               
            }
        });
                                     jtf_moaven.addMouseListener(new kharid_kha_jtf_moaven_mouseAdapter(this));
                                        jtf_saham.addMouseListener(new MouseListener() {
           
            public void mouseExited(MouseEvent e) {
                 jtf_saham.setBackground(Color.lightGray.darker().darker());
            }

            public void mouseEntered(MouseEvent e) {
                 jtf_saham.setBackground(Color.lightGray);
            }

            public void mouseReleased(MouseEvent e) {
            }

            public void mousePressed(MouseEvent e) {
            }

            public void mouseClicked(MouseEvent e) {
              
            }
        });
                                        jtf_saham.addMouseListener(new kharid_kha_jtf_saham_mouseAdapter(this));
                                jtf_35.addMouseListener(new MouseListener() {
           
            public void mouseExited(MouseEvent e) {
                 jtf_35.setBackground(Color.orange.darker());
            }

            public void mouseEntered(MouseEvent e) {
                 jtf_35.setBackground(Color.yellow.darker().darker());
            }

            public void mouseReleased(MouseEvent e) {
            }

            public void mousePressed(MouseEvent e) {
            }

            public void mouseClicked(MouseEvent e) {
            }
        });
                                jtf_35.addMouseListener(new kharid_kha_jtf_35_mouseAdapter(this));
                                        // Reacts on key release. Insert gives the current row the
                                        // form's seller, and Delete calls delete_row.
                                        // kharid_kha_key_listener, added next, also sees every
                                        // key.
                                        jdbTable1.addKeyListener(new KeyListener() {
           
            public void keyTyped(KeyEvent e) {
            }

            public void keyPressed(KeyEvent e) {
            }

            public void keyReleased(KeyEvent e) {
                // Handled on release, so the key press has already gone through the grid's own
                // bindings and the other listener.
                if(e.getKeyCode()==e.VK_INSERT){
                     set_record_for_tasvie_hess();
                }
                if(e.getKeyCode()==e.VK_DELETE){
                    delete_row();
                }
               
            }
        });
                                        jdbTable1.addKeyListener(new kharid_kha_key_listener(this));
            // Cell editor of the goods-code column: a yellow field with a left-aligned numeric
            // font.
            final JTextField tf_hes = new JTextField();
            tf_hes.setBackground(Color.yellow);
            tf_hes.setForeground(Color.black);
            tf_hes.setHorizontalAlignment(SwingConstants.LEFT);
            tf_hes.setFont(pub_var.adad23);
            tf_hes.setOpaque(true);
            tf_hes.addKeyListener(new KeyListener(){

                public void keyTyped(KeyEvent e) {
                }

                public void keyPressed(KeyEvent e) {
                }

                public void keyReleased(KeyEvent e) {
                        // Every key release, not only F12, builds a kala_cod_finder on the typed
                        // text, escaped through de_code and limited to the current two-character
                        // file header. The finder leaves its choice in queryDataSet_kala_finder.
                        kala_cod_finder ds=new kala_cod_finder(
                              "  where bil_nam='"+de_code(tf_hes.getText())+"' and kala_cod_twocharacter='"+pub_var.fno_header
                              +"' order by bil_nam","kala_hes","kala","بر اساس کد کالا",queryDataSet_kala_finder);
                    // F12 then copies the finder's chosen row into the selected grid row through
                    // update_qds_row.
                    if(e.getKeyCode()==e.VK_F12){
                        int r=jdbTable1.getSelectedRow();
                         update_qds_row(r,true);
                    }
                }
            });
            tf_hes.addKeyListener(new KalaHesKeyAdapter(this, tf_hes));
             DefaultCellEditor dce_hes = new DefaultCellEditor (tf_hes);
             col_kala_hes.setCellEditor (dce_hes);

              // Cell editor of the part column.
              final JTextField tf_part = new JTextField();
            tf_part.setBackground(Color.yellow);
            tf_part.setForeground(Color.black);
            tf_part.setHorizontalAlignment(SwingConstants.RIGHT);
            tf_part.setFont(pub_var.times_plain20);
            tf_part.setOpaque(true);
            tf_part.addKeyListener(new KeyListener(){

                public void keyTyped(KeyEvent e) {
                }

                public void keyPressed(KeyEvent e) {
                }

                public void keyReleased(KeyEvent e) {
                         // Each key release builds a part_finder over the parts of the typed goods
                         // row id. It leaves out one named part and parts whose remaining quantity
                         // is zero.
                         part_finder ds=new part_finder(
                              " where row_id_kala='"+de_code(tf_part.getText())+"' and part_nam<>'سند موجودي تصفيه شده' and part_mande<>0 ","row_id_kala","part_nam","بر اساس پارتی"
                              ,queryDataSet_part_finder);
                 }
            });
            tf_part.addKeyListener(new PartKeyAdapter(this, tf_part));
             DefaultCellEditor dce_part = new DefaultCellEditor (tf_part);
             col_row_id.setCellEditor (dce_part);
             //=========
              final JTextField tf_bon = new JTextField();
            tf_bon.setBackground(Color.yellow);
            tf_bon.setForeground(Color.black);
            tf_bon.setHorizontalAlignment(SwingConstants.RIGHT);
            tf_bon.setFont(pub_var.times_plain20);
            tf_bon.setOpaque(true);
            tf_bon.addKeyListener(new KeyListener(){
                public void keyTyped(KeyEvent e) {
                }

                public void keyPressed(KeyEvent e) {
                }

                public void keyReleased(KeyEvent e) {
                        bon_finder ds=new bon_finder(
                              " where bon_code='"+de_code(tf_bon.getText())+"' order by bon_code","bon_code","bon_nam","بر اساس سریال انبار",queryDataSet_bon_finder);
                 }
            });
            tf_bon.addKeyListener(new BonKeyAdapter(this, tf_bon));
             DefaultCellEditor dce_bon = new DefaultCellEditor (tf_bon);
             col_bon_name.setCellEditor (dce_bon);
             //=====================================================================
              final JTextField tf_tedad = new JTextField();
              tf_tedad.setBackground(Color.yellow);
              tf_tedad.setForeground(Color.black);
              tf_tedad.setHorizontalAlignment(SwingConstants.LEFT);
              tf_tedad.setFont(pub_var.adad25.deriveFont((float)(29)));
              tf_tedad.setOpaque(true);
              tf_tedad.addKeyListener(new KeyListener(){
                  public void keyTyped(KeyEvent e) {
                  }

                  public void keyPressed(KeyEvent e) {
                  }

                  public void keyReleased(KeyEvent e) {

                      // F12 commits the typed count and refreshes the total through
                      // edite_factor_row.
                      if(e.getKeyCode()==e.VK_F12){
                           edite_factor_row();
                        }
                   }
              });
              tf_tedad.addKeyListener(new TedadKeyAdapter(this, tf_tedad));
               DefaultCellEditor dce_tedad = new DefaultCellEditor (tf_tedad);
               col_tedad.setCellEditor (dce_tedad);
              //=========================================================

              final JTextField tf_kala = new JTextField();
              tf_kala.setBackground(Color.yellow);
              tf_kala.setForeground(Color.black);
              tf_kala.applyComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
              tf_kala.setFont(pub_var.times_plain20);
              tf_kala.setOpaque(true);
              tf_kala.addKeyListener(new KeyListener(){
                
                public void keyTyped(KeyEvent e) {
                }

                public void keyPressed(KeyEvent e) {
                }

                public void keyReleased(KeyEvent e) {
                    // Only F12 opens kala_finder here, listing every goods name under the current
                    // file header in name order.
                    if(e.getKeyCode()==e.VK_F12){
                        kala_finder ds=new kala_finder(
                             " where kala_cod_twocharacter='" +pub_var.fno_header  + "' order by kala_nam" ,"kala_hes","kala_nam","بر اساس نام کالا",queryDataSet_kala_finder);
                    }
                        
                 }
              });
              tf_kala.addKeyListener(new EscKeyAdapter(this));
             DefaultCellEditor dce_kala = new DefaultCellEditor(tf_kala);
             col_kala_nam.setCellEditor(dce_kala);
             //=============================================================
             final JLabel kala_hes_lable = new JLabel(" ");
             col_kala_hes.setCellRenderer(new english_render(kala_hes_lable));
            final JTextField kala_nam_lable = new JTextField(" ");
             col_kala_nam.setCellRenderer(new PersianRender(kala_nam_lable));
             final JLabel row_id_parts = new JLabel(" ");
             col_row_id.setCellRenderer(new NumberRender(row_id_parts));
             final JTextField bon_nam_lable = new JTextField(" ");
             col_bon_name.setCellRenderer(new PersianRender(bon_nam_lable));
             final JLabel tedad_lable = new JLabel(" ");
             col_tedad.setCellRenderer(new NumberRender(tedad_lable));
            //==============================================================
            lbl_last_factno.setPreferredSize(new Dimension(100, 30));
            lbl_last_factno.setHorizontalAlignment(SwingConstants.RIGHT);
            lbl_last_factno.setFont(pub_var.nazanin.deriveFont((float)(21)));
            lbl_last_factno.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
            lbl_last_factno.setOpaque(true);
            lbl_last_factno.setForeground(Color.white);
            lbl_last_factno.setBackground(Color.orange.darker());
            //==============================================================

         vfactno.addKeyListener(new KeyListener() {
              public void keyTyped(KeyEvent e) {
              }

              public void keyPressed(KeyEvent e) {
              }

              public void keyReleased(KeyEvent e) {
              // Enter loads an invoice. The typed number becomes a LIKE pattern chosen by the file
              // header: header 05 gives %n%, 01 gives %n, and any other gives %<header>n. So
              // header 03 with input 12 gives %0312, matching stored numbers that end in 0312.
              if (e.getKeyCode()==e.VK_ENTER){
                       try{
                    String farm_formate="";
                    try{
                    // Empty input is treated as invoice 1.
                    if(vfactno.getText().trim().equals("")){vfactno.setText("1");}
                    if(pub_var.fno_header.equals("05")){farm_formate ="%"+vfactno.getText().trim()+"%";}
                    else if(pub_var.fno_header.equals("01")){farm_formate="%"+vfactno.getText().trim();}
                    else{farm_formate="%"+pub_var.fno_header+vfactno.getText().trim();}
                     // Rows come sorted by tedad. Every row repeats the invoice-level columns, so
                     // the header fields can be read from whichever row is current.
                     pub_var.query(queryDataSet1,"select  tedad ,bon_name ,row_id_parts ,kala_nam ,kala_hes ,"+
                        "factno ,sanadno ,factdate ,saheb_hes ,saheb_nam ,good_hes ,good_nam ,tarkhis_cod ,tarkhis_nam ,meghdar , "+
                      " vahed ,arzi ,noe_arz ,riyal ,par_date ,Country ,City ,nameh_date ,arrival , "+
                      "      be_bandar ,fact_no ,Contin ,tarkhis ,fi_tarkhis ,seltetor ,bon_code , sanad_mix , sanad_eslahe_enteghal "+
                      ",sanad_sod ,user_nam ,user_date , goroh_hes ,moavenat_hes , sahamdar_hes , rasmi_norasmi  "+
                      " from kharid_kha  where factno like '" + sql_literal(farm_formate) + "' order by tedad ");
                     queryDataSet1.open();
                      // The accounting voucher is the serial of the active sanad_detaile_amar_such
                      // row whose invoice number matches the same pattern.
                      String sel_serial="select serial from sanad_detaile_amar_such where factor_no_for_trn like '"+sql_literal(farm_formate)+"' and active=1";
                      QueryDataSet  qdssss=new  QueryDataSet();
                      pub_var.query(qdssss,sel_serial);

                            // If this format throws, as the note on d explains, the rest of this
                            // inner try is skipped. The voucher query then stays closed and
                            // current_snno keeps its earlier value.
                            vfactdate.setText(d.format(queryDataSet1.getValue("factdate")));
                            qdssss.open();
                            current_snno=qdssss.getInt("serial");
                            lbl_current_snno.setText(" سند حسابداری = "+current_snno);
                      }catch(Exception ss){
                      }
                      //======فاکتور های رسمی=============================
                      actionmethod_check_box();
                      //=====================================================
                      vfactno.setText(queryDataSet1.getString("factno"));
                      vfactdate.setText(vfactdate.getText());
                      vsaheb_cod.setText(de_name(queryDataSet1.getString("saheb_hes")));
                      vsaheb_nam.setText(queryDataSet1.getString("saheb_nam"));
                      // Only with at least one row: the goods fields are filled and Ctrl+P is
                      // bound to a bye_name action for that goods code.
                      if(jdbTable1.getRowCount()>0){
                          vgood_cod.setText(de_name(queryDataSet1.getValue("good_hes")));
                          vgood_nam.setText(queryDataSet1.getString("good_nam"));

                          vgood_cod.setText(de_name(queryDataSet1.getString("good_hes")));
                          bye_name nn=new bye_name(vgood_cod.getText());
                          // Registering the same keystroke again on the next Enter replaces the
                          // earlier binding on the root pane.
                          getRootPane().registerKeyboardAction(nn,"Test-Ecape",KeyStroke.getKeyStroke(KeyEvent.VK_P, ActionEvent.CTRL_MASK),JComponent.WHEN_IN_FOCUSED_WINDOW );
                          setCursor(pub_var.revarsi_3down_cursor);
                      }
                      //=====================================================
                      txt_goroh_ejra_hes.setText(kala_goroh.goroh_ejra_kala_szm(vgood_cod.getText(),queryDataSet1.getString("goroh_hes")));
                       txt_moavenat_hes.setText(kala_vahed_moavenat.get_moavenat_kala_szm(vgood_cod.getText(),queryDataSet1.getString("moavenat_hes")));
                        txt_sahamdar_hes.setText(kala_vahed_moavenat.get_сolleg_kala_szm(vgood_cod.getText(),queryDataSet1.getString("sahamdar_hes")));
                      //=====================
                      txt_meghdar.setText(pub_var.add_comma((long)queryDataSet1.getDouble("meghdar")));
                      txt_vahed.setText(queryDataSet1.getString("vahed"));
                      txt_arzi.setText(pub_var.add_comma((long)queryDataSet1.getDouble("arzi")));
                      txt_noe_arzi.setText(queryDataSet1.getString("noe_arz"));
                      txt_riyal.setText(pub_var.add_comma((long)queryDataSet1.getDouble("riyal")));
                      txt_nameh.setText(d.format(queryDataSet1.getValue("nameh_date")));
                      txt_par_date.setText(d.format(queryDataSet1.getValue("par_date")));
                      txt_Country.setText(queryDataSet1.getString("Country"));
                      txt_City.setText(queryDataSet1.getString("City"));
                      txt_be_bandar.setText(queryDataSet1.getString("be_bandar"));
                      txt_fact_no.setText(queryDataSet1.getString("fact_no"));
                      txt_Contin.setText(queryDataSet1.getString("Contin"));
                      // The clearance-agent lookup has its own try, so a failure there still lets
                      // the fields after it be filled.
                      try{
                      txt_tarkhis.setText(tksh.get_tarkhis_nam(queryDataSet1.getString("tarkhis_cod")));
                      vtarkhis_cod.setText(de_name(queryDataSet1.getString("tarkhis_cod")));
                      }catch(Exception ss){
                      }
                      txt_man_tarkhis.setText(queryDataSet1.getString("fi_tarkhis"));
                      txt_seltetor.setText(queryDataSet1.getString("seltetor"));
                      jde_lp.update(jde_lp.getGraphics());
                      // When reading queryDataSet_jam throws, the field shows 0 instead.
                      try{
                          txt_tamam.setText(pub_var.add_comma(queryDataSet_jam.getLong("jam")));
                      }catch(Exception sd){
                         txt_tamam.setText("0");
                      }
                      tot_ted.setText(queryDataSet_ted_jam.getString("jam"));
                      // The label that showed the last invoice number now shows the final rial
                      // balance.
                      long jam_riyal_mande = get_jam_be_riyal_mande();
                      lbl_last_factno.setText(" مانده نهایی = "+pub_var.add_comma(jam_riyal_mande)+"   ");
                      jdbTable1.setVisible(true);

                      // The expense buttons jtf_1 to jtf_30 and the share buttons take the columns
                      // of queryDataSet_kala. Amounts go through the same long cast, and codes are
                      // shown as stored. Any failure in the outer try ends the handler quietly,
                      // and the fields not yet reached keep their old text.
                      jtf_1.setText(pub_var.add_comma((long)queryDataSet_kala.getDouble("ejtmai")));
                     jtf_2.setText(queryDataSet_kala.getString("goroh_ejra_kala"));
                     jtf_3.setText(pub_var.add_comma((long)queryDataSet_kala.getDouble("ghanon")));
                     jtf_4.setText(queryDataSet_kala.getString("bank"));
                     jtf_5.setText(pub_var.add_comma((long)queryDataSet_kala.getDouble("bank_nafi")));
                     jtf_6.setText(pub_var.add_comma((long)queryDataSet_kala.getDouble("naft")));
                     jtf_7.setText(queryDataSet_kala.getString("moavenat_kala"));
                     jtf_8.setText(pub_var.add_comma((long)queryDataSet_kala.getDouble("havasale_naft")));
                     jtf_9.setText(pub_var.add_comma((long)queryDataSet_kala.getDouble("naft_kotage")));
                     jtf_10.setText(pub_var.add_comma((long)queryDataSet_kala.getDouble("komision")));
                     jtf_11.setText(pub_var.add_comma((long)queryDataSet_kala.getDouble("asnad_khazane")));
                     jtf_12.setText(pub_var.add_comma((long)queryDataSet_kala.getDouble("factor_kuti")));
                     jtf_13.setText(pub_var.add_comma((long)queryDataSet_kala.getDouble("bar")));
                     jtf_14.setText(pub_var.add_comma((long)queryDataSet_kala.getDouble("layehe_borgozari")));
                     jtf_15.setText(pub_var.add_comma((long)queryDataSet_kala.getDouble("nazer")));
                     jtf_16.setText(pub_var.add_comma((long)queryDataSet_kala.getDouble("e_cost")));
                     jtf_17.setText(queryDataSet_kala.getString("hava"));
                     jtf_18.setText(pub_var.add_comma((long)queryDataSet_kala.getDouble("sayer")));
                     jtf_19.setText(queryDataSet_kala.getString("baj"));
                     jtf_20.setText(pub_var.add_comma((long)queryDataSet_kala.getDouble("sayer_hazine")));
                     jtf_21.setText(queryDataSet_kala.getString("komision_siman"));
                     jtf_komision.setText(pub_var.add_comma((long)queryDataSet_kala.getDouble("komision_komision")));
                     jtf_23.setText(queryDataSet_kala.getString("variz_goh_nakhale_vezni"));
                     jtf_24.setText(pub_var.add_comma((long)queryDataSet_kala.getDouble("variz_goh_nakhale_hazine")));
                     jtf_25.setText(queryDataSet_kala.getString("naghde_koshi"));
                     jtf_26.setText(pub_var.add_comma((long)queryDataSet_kala.getDouble("naghde_koshi_hazine")));
                     jtf_27.setText(pub_var.add_comma((long)queryDataSet_kala.getDouble("hozer_fni")));
                     jtf_28.setText(pub_var.add_comma((long)queryDataSet_kala.getDouble("moshakhes")));
                     jtf_29.setText(pub_var.add_comma((long)queryDataSet_kala.getDouble("maliat_room")));
                     jtf_30.setText(pub_var.add_comma((long)queryDataSet_kala.getDouble("hosoule_hesabe_khas")));
                     jtf_sod_ziyan_v.setText(pub_var.add_comma((long)queryDataSet_kala.getDouble("sod_ziyan")));
                     jtf_goroh.setText(queryDataSet_kala.getString("goroh"));
                     jtf_moaven.setText(queryDataSet_kala.getString("moavenat"));
                     jtf_saham.setText(queryDataSet_kala.getString("sahamdar"));
                     jb_proform.setText(txt_fact_no.getText()+" | "+vfactdate.getText());
                     // jtf_16 is set a second time from the same column.
                     jtf_16.setText(pub_var.add_comma((long)queryDataSet_kala.getDouble("e_cost")));
                  
                      }catch(Exception r){
                      }


              }else if(e.getKeyCode() == e.VK_F6){
                      // F6 gives the current row the form's seller.
                      set_record_for_tasvie_hess();
              }else if(e.getKeyCode() == e.VK_F7){
                          try{
                            // F7 opens an invoice picker over inactive invoices that have a
                            // proforma number, headed with the current row's clearance agent. If
                            // building the picker throws, for example with no row loaded, a
                            // message asks for the invoice date first.
                            factor_select_finder ds=new factor_select_finder(
                              "select tarkhis_nam as tarkhis from tarkhis_table where "+
                              "tarkhis_cod='"+de_name(queryDataSet1.getString("tarkhis_cod"))+"'",
                              "  where active=false and fact_no<>'0' order by fact_no ","order by factno",
                              "تاریخ فاکتور  |فیکس شده|صادره|برگشتی|وصولی",queryDataSet_factor_select);
                          }catch(Exception tu){
                              JOptionPane.showMessageDialog(null,"ابتدا تاریخ فاکتور را انتخاب نمائید");
                          }
                }else if(e.getKeyCode() == e.VK_F5){
                     // F5 opens the drafts list, filtered to active rows.
                     draft ob=new draft("  where active=true ");
                }
              }
         });
         vfactno.addKeyListener(new kharid_kha_vfactno_keyAdapter(this));
         vfactdate.addKeyListener(new KeyListener() {
              public void keyTyped(KeyEvent e) {
              }

              public void keyPressed(KeyEvent e) {
              }

              public void keyReleased(KeyEvent e) {
              }
         });
         vfactdate.addKeyListener(new kharid_kha_vfactdate_keyAdapter(this));
         jb_proform.addKeyListener(new KeyListener() {
              public void keyTyped(KeyEvent e) {
              }

              public void keyPressed(KeyEvent e) {
              }

              public void keyReleased(KeyEvent e) {
              }
         });
         jb_proform.addKeyListener(new kharid_kha_jb_proform_keyAdapter(this));
         jb_proform.addMouseListener(new MouseListener() {
              public void mouseClicked(MouseEvent e) {
              }

              public void mousePressed(MouseEvent e) {
              }

              public void mouseReleased(MouseEvent e) {
              }

              public void mouseEntered(MouseEvent e) {
                  setCursor(pub_var.hand2_cursor);
              }

              public void mouseExited(MouseEvent e) {
                  setCursor(pub_var.normal_cursor);
              }
         });
         jb_proform.addMouseListener(new kharid_kha_codeClick(this));
         jb_part.addKeyListener(new KeyListener() {
              public void keyTyped(KeyEvent e) {
              }

              public void keyPressed(KeyEvent e) {
              }

              public void keyReleased(KeyEvent e) {
              }
         });
         jb_part.addKeyListener(new kharid_kha_escEnterKey(this));
         jb_part.addMouseListener(new MouseListener() {
              public void mouseClicked(MouseEvent e) {
              }

              public void mousePressed(MouseEvent e) {
              }

              public void mouseReleased(MouseEvent e) {
              }

              public void mouseEntered(MouseEvent e) {
                  setCursor(pub_var.hand2_cursor);
              }

              public void mouseExited(MouseEvent e) {
                  setCursor(pub_var.normal_cursor);
              }
         });
         jb_part.addMouseListener(new kharid_kha_factorClick(this));
         txt_goroh_ejra_hes.addKeyListener(new KeyListener() {
              public void keyTyped(KeyEvent e) {
              }

              public void keyPressed(KeyEvent e) {
              }

              public void keyReleased(KeyEvent e) {
              }
         });
         txt_goroh_ejra_hes.addKeyListener(new kharid_kha_goronKey(this));
         txt_moavenat_hes.addKeyListener(new KeyListener() {
              public void keyTyped(KeyEvent e) {
              }

              public void keyPressed(KeyEvent e) {
              }

              public void keyReleased(KeyEvent e) {
              }
         });
         txt_moavenat_hes.addKeyListener(new kharid_kha_moavenatKey(this));
         txt_sahamdar_hes.addKeyListener(new KeyListener() {
              public void keyTyped(KeyEvent e) {
              }

              public void keyPressed(KeyEvent e) {
              }

              public void keyReleased(KeyEvent e) {
              }
         });
         txt_sahamdar_hes.addKeyListener(new kharid_kha_sahamdarKey(this));
           //=======================
            lbl_factno.setFont(pub_var.times_bold16.deriveFont((float)20));
            lbl_factno.setHorizontalAlignment(SwingConstants.RIGHT);
            // The field starts as a single space, so caret position 1 is its end; the same call on
            // empty text would throw. The other fields created with " " rely on this too.
            vfactno.setCaretPosition(1);
            vfactno.setCursor(pub_var.felesh_cursor);
            vfactno.setHorizontalAlignment(SwingConstants.LEFT);
            vfactno.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED,Color.black,Color.black,Color.black,Color.black));
            vfactno.setFont(pub_var.adad25);
            vfactno.setBackground(Color.white);
            lbl_factdate.setFont(pub_var.times_bold16.deriveFont((float)20));
            lbl_factdate.setSize(new Dimension(100, 23));
            lbl_factdate.setHorizontalAlignment(SwingConstants.RIGHT);
            vfactdate.setCursor(pub_var.felesh_cursor);
            vfactdate.setCaretPosition(1);
            vfactdate.setHorizontalAlignment(SwingConstants.LEFT);
            vfactdate.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED,Color.black,Color.black,Color.black,Color.black));
            vfactdate.setFont(pub_var.adad25);
            vfactdate.setBackground(Color.white);
           //=======================
            vsaheb_lbl.setHorizontalAlignment(SwingConstants.RIGHT);
            vsaheb_lbl.setFont(pub_var.times_bold16.deriveFont((float)20));
            vsaheb_cod.setHorizontalAlignment(SwingConstants.LEFT);
            vsaheb_cod.setFont(pub_var.adad25);
            vsaheb_cod.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED,Color.black,Color.black,Color.black,Color.black));
            vsaheb_nam.setHorizontalAlignment(SwingConstants.RIGHT);
            vsaheb_nam.setFont(pub_var.times_Bold20);
            vsaheb_nam.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED,Color.black,Color.black,Color.black,Color.black));
            lbl_proform.setHorizontalAlignment(SwingConstants.RIGHT);
            lbl_proform.setFont(pub_var.times_bold16.deriveFont((float)20));
            jb_proform.setHorizontalAlignment(SwingConstants.LEFT);
            jb_proform.setFont(pub_var.farsi20.deriveFont(Font.PLAIN, 26F));
            jb_proform.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED,Color.black,Color.black,Color.black,Color.black));
            jb_proform.setHorizontalAlignment(JButton.CENTER);
            //=======================
            vgood_lbl.setHorizontalAlignment(SwingConstants.RIGHT);
            vgood_lbl.setFont(pub_var.times_bold16.deriveFont((float)20));
            vgood_cod.setHorizontalAlignment(SwingConstants.LEFT);
            vgood_cod.setFont(pub_var.adad25);
            vgood_cod.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED,Color.black,Color.black,Color.black,Color.black));
            vgood_nam.setHorizontalAlignment(SwingConstants.RIGHT);
            vgood_nam.setFont(pub_var.times_bold16.deriveFont((float)17));
            vgood_nam.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED,Color.black,Color.black,Color.black,Color.black));
            //=====================
            lbl_vgoroh.setFont(pub_var.times_bold16.deriveFont((float)20));
            lbl_vgoroh.setHorizontalAlignment(SwingConstants.RIGHT);
            vgoroh_nam.setHorizontalAlignment(SwingConstants.RIGHT);
            vgoroh_nam.setFont(pub_var.times_Bold20);
            vgoroh_nam.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED,Color.black,Color.black,Color.black,Color.black));
            lbl_teb.setHorizontalAlignment(SwingConstants.RIGHT);
             lbl_teb.setFont(pub_var.times_bold16.deriveFont((float)20));
            lbl_ava.setHorizontalAlignment(SwingConstants.RIGHT);
             lbl_ava.setFont(pub_var.times_bold16.deriveFont((float)20));
            lbl_mab.setHorizontalAlignment(SwingConstants.RIGHT);
             lbl_mab.setFont(pub_var.times_bold16.deriveFont((float)20));
            lbl_ted_adi.setHorizontalAlignment(SwingConstants.RIGHT);
             lbl_ted_adi.setFont(pub_var.times_bold16.deriveFont((float)20));

            txt_ted_adi.setHorizontalAlignment(SwingConstants.RIGHT);
            txt_ted_adi.setFont(pub_var.farsi20.deriveFont(Font.PLAIN, 22F));
            txt_ted_adi.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED,Color.black,Color.black,Color.black,Color.black));

            txt_mab_adi.setHorizontalAlignment(SwingConstants.RIGHT);
            txt_mab_adi.setFont(pub_var.farsi20.deriveFont(Font.PLAIN, 19F));
            txt_mab_adi.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED,Color.black,Color.black,Color.black,Color.black));
            txt_ava_adi.setHorizontalAlignment(SwingConstants.RIGHT);
            txt_ava_adi.setFont(pub_var.farsi20.deriveFont(Font.PLAIN, 22F));
            txt_ava_adi.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED,Color.black,Color.black,Color.black,Color.black));
            butt_adi.setFont(pub_var.times_plain18);

            lbl_ted_ghan.setHorizontalAlignment(SwingConstants.RIGHT);
            lbl_ted_ghan.setFont(pub_var.times_bold16.deriveFont((float)20));
            txt_ted_ghan.setHorizontalAlignment(SwingConstants.RIGHT);
            txt_ted_ghan.setFont(pub_var.farsi20.deriveFont(Font.PLAIN, 22F));
            txt_ted_ghan.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED,Color.black,Color.black,Color.black,Color.black));

            txt_mab_ghan.setHorizontalAlignment(SwingConstants.RIGHT);
            txt_mab_ghan.setFont(pub_var.farsi20.deriveFont(Font.PLAIN, 19F));
            txt_mab_ghan.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED,Color.black,Color.black,Color.black,Color.black));
            txt_ava_ghan.setHorizontalAlignment(SwingConstants.RIGHT);
            txt_ava_ghan.setFont(pub_var.farsi20.deriveFont(Font.PLAIN, 22F));
            txt_ava_ghan.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED,Color.black,Color.black,Color.black,Color.black));
             butt_ghan.setFont(pub_var.times_plain18);
            txt_ted_jam.setHorizontalAlignment(SwingConstants.RIGHT);
            txt_ted_jam.setFont(pub_var.farsi20.deriveFont(Font.PLAIN, 22F));
            txt_ted_jam.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED,Color.black,Color.black,Color.black,Color.black));
            txt_ted_jam.setBackground(Color.cyan);

            txt_ted_mand.setHorizontalAlignment(SwingConstants.RIGHT);
            txt_ted_mand.setFont(pub_var.farsi20.deriveFont(Font.PLAIN, 22F));
            txt_ted_mand.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED,Color.black,Color.black,Color.black,Color.black));
            txt_ted_mand.setBackground(Color.cyan);
            //=======================
            lbl_meghdar.setHorizontalAlignment(SwingConstants.RIGHT);
            lbl_meghdar.setFont(pub_var.times_bold16.deriveFont((float)20));
            txt_meghdar.setHorizontalAlignment(SwingConstants.LEFT);
            txt_meghdar.setFont(pub_var.farsi20.deriveFont(Font.PLAIN, 26F));
            txt_meghdar.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED,Color.black,Color.black,Color.black,Color.black));
             lbl_vahed.setHorizontalAlignment(SwingConstants.RIGHT);
            lbl_vahed.setFont(pub_var.times_bold16.deriveFont((float)20));
            txt_vahed.setHorizontalAlignment(SwingConstants.RIGHT);
            txt_vahed.setFont(pub_var.times_plain20);
            txt_vahed.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED,Color.black,Color.black,Color.black,Color.black));
              lbl_arzi.setHorizontalAlignment(SwingConstants.RIGHT);
            lbl_arzi.setFont(pub_var.times_bold16.deriveFont((float)20));
            txt_arzi.setHorizontalAlignment(SwingConstants.LEFT);
            txt_arzi.setFont(pub_var.farsi20.deriveFont(Font.PLAIN, 26F));
            txt_arzi.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED,Color.black,Color.black,Color.black,Color.black));
            //===========================
             lbl_part.setHorizontalAlignment(SwingConstants.RIGHT);
             lbl_part.setFont(pub_var.times_bold16.deriveFont((float)20));
            jb_part.setHorizontalAlignment(SwingConstants.LEFT);
            jb_part.setFont(pub_var.farsi20.deriveFont(Font.PLAIN, 26F));
            jb_part.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED,Color.black,Color.black,Color.black,Color.black));
            jb_part.setHorizontalAlignment(JButton.CENTER);
            //=====================================
            lbl_noe_arzi.setHorizontalAlignment(SwingConstants.RIGHT);
            lbl_noe_arzi.setFont(pub_var.times_bold16.deriveFont((float)20));
            txt_noe_arzi.setHorizontalAlignment(SwingConstants.RIGHT);
            txt_noe_arzi.setFont(pub_var.times_plain20);
            txt_noe_arzi.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED,Color.black,Color.black,Color.black,Color.black));

            lbl_riyal.setHorizontalAlignment(SwingConstants.RIGHT);
            lbl_riyal.setFont(pub_var.times_bold16.deriveFont((float)20));

            txt_riyal.setHorizontalAlignment(SwingConstants.LEFT);
            txt_riyal.setFont(pub_var.farsi20.deriveFont(Font.PLAIN, 22F));
            txt_riyal.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED,Color.black,Color.black,Color.black,Color.black));
            //=======================================
            lbl_par_date.setHorizontalAlignment(SwingConstants.RIGHT);
            lbl_par_date.setFont(pub_var.times_bold16.deriveFont((float)20));

            txt_par_date.setHorizontalAlignment(SwingConstants.LEFT);
            txt_par_date.setFont(pub_var.adad25);
            txt_par_date.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED,Color.black,Color.black,Color.black,Color.black));
            txt_par_date.setCaretPosition(1);
            //======
             lbl_Country.setHorizontalAlignment(SwingConstants.RIGHT);
            lbl_Country.setFont(pub_var.times_bold16.deriveFont((float)20));
            txt_Country.setHorizontalAlignment(SwingConstants.RIGHT);
            txt_Country.setFont(pub_var.times_plain20);
            txt_Country.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED,Color.black,Color.black,Color.black,Color.black));

             lbl_City.setHorizontalAlignment(SwingConstants.RIGHT);
            lbl_City.setFont(pub_var.times_bold16.deriveFont((float)20));
            txt_City.setHorizontalAlignment(SwingConstants.RIGHT);
            txt_City.setFont(pub_var.times_plain20);
            txt_City.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED,Color.black,Color.black,Color.black,Color.black));
            //======

            lbl_nameh.setHorizontalAlignment(SwingConstants.RIGHT);
            lbl_nameh.setFont(pub_var.times_bold16.deriveFont((float)20));

            txt_nameh.setHorizontalAlignment(SwingConstants.LEFT);
            txt_nameh.setFont(pub_var.adad25);
            txt_nameh.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED,Color.black,Color.black,Color.black,Color.black));

            //=======================================
            lbl_goroh_ejra_hes.setText("گروه اجرائی کالا");
            lbl_goroh_ejra_hes.setForeground(Color.black);
            lbl_goroh_ejra_hes.setFont(pub_var.times_plain20);
            lbl_goroh_ejra_hes.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
             //============
            txt_goroh_ejra_hes.setBackground(Color.white);
            txt_goroh_ejra_hes.setFont(pub_var.farsi20);
            // These group fields may start at caret 0 because their text is also a single space at
            // this point.
            txt_goroh_ejra_hes.setCaretPosition(0);
            txt_goroh_ejra_hes.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
            txt_goroh_ejra_hes.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED,Color.black,Color.black,Color.black,Color.black));
            
            //============
            lbl_moavenat_hes.setText("معاونت این کالا");
            lbl_moavenat_hes.setForeground(Color.black);
            lbl_moavenat_hes.setFont(pub_var.times_plain20);
            lbl_moavenat_hes.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
             //============
            txt_moavenat_hes.setBackground(Color.white);
            txt_moavenat_hes.setFont(pub_var.farsi20);
            txt_moavenat_hes.setCaretPosition(0);
            txt_moavenat_hes.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
            txt_moavenat_hes.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED,Color.black,Color.black,Color.black,Color.black));
            
            //============
            lbl_sahamdar_hes.setText("سهام دار این کالا");
            lbl_sahamdar_hes.setForeground(Color.black);
            lbl_sahamdar_hes.setFont(pub_var.times_plain20);
            lbl_sahamdar_hes.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
             //============
            txt_sahamdar_hes.setBackground(Color.white);
            txt_sahamdar_hes.setFont(pub_var.farsi20);
            txt_sahamdar_hes.setCaretPosition(0);
            txt_sahamdar_hes.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
            txt_sahamdar_hes.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED,Color.black,Color.black,Color.black,Color.black));

            //=======================
            lbl_fact_no.setHorizontalAlignment(SwingConstants.RIGHT);
             lbl_fact_no.setFont(pub_var.times_bold16.deriveFont((float)20));
            txt_fact_no.setHorizontalAlignment(SwingConstants.LEFT);
            txt_fact_no.setFont(pub_var.adad25);
            txt_fact_no.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED,Color.black,Color.black,Color.black,Color.black));
            txt_fact_no.setCaretPosition(1);
            //=====================================
            lbl_be_bandar.setHorizontalAlignment(SwingConstants.RIGHT);
             lbl_be_bandar.setFont(pub_var.times_bold16.deriveFont((float)20));
            txt_be_bandar.setHorizontalAlignment(SwingConstants.RIGHT);
            txt_be_bandar.setFont(pub_var.times_plain20);
            txt_be_bandar.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED,Color.black,Color.black,Color.black,Color.black));

            lbl_Contin.setHorizontalAlignment(SwingConstants.RIGHT);
             lbl_Contin.setFont(pub_var.times_bold16.deriveFont((float)20));
            txt_Contin.setHorizontalAlignment(SwingConstants.LEFT);
            txt_Contin.setFont(pub_var.adad25);
            txt_Contin.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED,Color.black,Color.black,Color.black,Color.black));
            txt_Contin.setCaretPosition(1);

            vtarkhis_lbl.setHorizontalAlignment(SwingConstants.RIGHT);
            vtarkhis_lbl.setFont(pub_var.times_bold16.deriveFont((float)16));
            vtarkhis_cod.setHorizontalAlignment(SwingConstants.LEFT);
            vtarkhis_cod.setFont(pub_var.farsi20.deriveFont(Font.PLAIN, 26F));
            vtarkhis_cod.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED,Color.black,Color.black,Color.black,Color.black));
            vtarkhis_cod.setCaretPosition(1);

            lbl_tarkhis.setHorizontalAlignment(SwingConstants.RIGHT);
            lbl_tarkhis.setFont(pub_var.times_bold16.deriveFont((float)16));
            txt_tarkhis.setHorizontalAlignment(SwingConstants.LEFT);
            txt_tarkhis.setFont(pub_var.farsi20.deriveFont(Font.PLAIN, 26F));
            txt_tarkhis.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED,Color.black,Color.black,Color.black,Color.black));
            txt_tarkhis.setCaretPosition(1);

            lbl_man_tarkhis.setHorizontalAlignment(SwingConstants.RIGHT);
             lbl_man_tarkhis.setFont(pub_var.times_bold16.deriveFont((float)16));
            txt_man_tarkhis.setHorizontalAlignment(SwingConstants.LEFT);
            txt_man_tarkhis.setFont(pub_var.farsi20.deriveFont(Font.PLAIN, 26F));
            txt_man_tarkhis.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED,Color.black,Color.black,Color.black,Color.black));
            txt_man_tarkhis.setCaretPosition(1);

            lbl_seltetor.setHorizontalAlignment(SwingConstants.RIGHT);
             lbl_seltetor.setFont(pub_var.times_bold16.deriveFont((float)20));
            txt_seltetor.setHorizontalAlignment(SwingConstants.LEFT);
            txt_seltetor.setFont(pub_var.adad25);
            txt_seltetor.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED,Color.black,Color.black,Color.black,Color.black));
            txt_seltetor.setCaretPosition(1);

            lbl_tamam.setHorizontalAlignment(SwingConstants.RIGHT);
             lbl_tamam.setFont(pub_var.times_bold16.deriveFont((float)20));
            txt_tamam.setHorizontalAlignment(SwingConstants.LEFT);
            txt_tamam.setFont(pub_var.nazanin.deriveFont((float)27));
            txt_tamam.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED,Color.black,Color.black,Color.black,Color.black));
            txt_tamam.setCaretPosition(1);

        //========================header jpanel=======================

           x =Toolkit.getDefaultToolkit().getScreenSize().width;
           y =Toolkit.getDefaultToolkit().getScreenSize().height;
           // The header panel uses absolute positions relative to the screen. With x = 1366 and y
           // = 768, the invoice-number field sits at x 1041 (x*61/80) and y 14 (y/50 - 1) and is
           // 195 wide (x/7).
           jPanel1.setLayout(new XYLayout(x,y/2));
           jPanel1.add(lbl_factno,    new XYConstraints(x*35/40, y/50-1,x/9,-1));
           jPanel1.add(vfactno,  new XYConstraints(x*61/80,y/50-1,x/7, -1));
           jPanel1.add(check_box_tasv,  new XYConstraints(x*635/1000+20,15, -1, -1));
           jPanel1.add(lbl_factdate,   new XYConstraints(x*14/80,y/50-1,x/10, -1));
           jPanel1.add(vfactdate, new XYConstraints(x*5/80, y/50-1,x/8, -1));
           jPanel1.add(lbl_proform, new XYConstraints(x*70/80, y*10/110,x/10,-1));
           jPanel1.add(jb_proform, new XYConstraints(x*61/80,y*10/150, x/7,65));

           tableScrollPane1.getViewport().add(jdbTable1);
           tableScrollPane1.getViewport().setBackground(Color.blue.darker().darker());

           jPanel1.setBackground(Color.lightGray);
           jPanel2.setBackground(Color.lightGray);
      
           lbl_ted.setOpaque(true);
           lbl_ted.setFont(pub_var.nazanin.deriveFont((float)20));

           lbl_ted.setForeground(Color.black);
           lbl_ted.setBackground(Color.lightGray);
           lbl_ted.setHorizontalAlignment(SwingConstants.RIGHT);

           
           tot_ted.setOpaque(true);
           tot_ted.setFont(pub_var.nazanin.deriveFont((float)27));
           tot_ted.setPreferredSize(new Dimension(300, 30));

           tot_ted.setForeground(Color.black);
           tot_ted.setBackground(Color.orange.darker());
           tot_ted.setHorizontalAlignment(SwingConstants.RIGHT);
           tot_ted.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
           //=========================
           lbl_current_snno=new JLabel(" سند حسابداری = "+current_snno);
           lbl_current_snno.setPreferredSize(new Dimension(100, 30));
           lbl_current_snno.setHorizontalAlignment(SwingConstants.RIGHT);
           lbl_current_snno.setFont(pub_var.nazanin.deriveFont((float)(20)));
           lbl_current_snno.setOpaque(true);
           lbl_current_snno.setForeground(Color.white);
           lbl_current_snno.setBackground(Color.orange.darker());
           lbl_current_snno.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));


           //=====================================
           x =Toolkit.getDefaultToolkit().getScreenSize().width;
           y =Toolkit.getDefaultToolkit().getScreenSize().height;
           // Footer strip, one fifteenth of the screen height tall. From left it holds the total
           // count, the paid-total pair, the voucher number and the balance.
           jPanel2.setLayout(new XYLayout(x,y/15));
           jPanel2.add(tot_ted, new XYConstraints(x*21/1000,y/80,x/8, -1));
           jPanel2.add(lbl_current_snno,new XYConstraints(x*673/1000+5, y/80, x*15/100,-1));
           jPanel2.add(lbl_last_factno,new XYConstraints(x*835/1000, y/80, x*14/100+5,-1));
           jPanel2.add(lbl_tamam,new XYConstraints(x*40/80, y/80, x/10,29));
           jPanel2.add(txt_tamam,new XYConstraints(x*29/80-2, y/80, x/6,28));

           // Adding jPanel1 again moves it from WEST, where jbInit placed it early, to NORTH,
           // because a component has only one parent slot.
           this.getContentPane().add(jPanel1, BorderLayout.NORTH);
           this.getContentPane().add(tableScrollPane1, BorderLayout.CENTER);
           this.getContentPane().add(jPanel2, BorderLayout.SOUTH);
           //==============================================================
           addWindowListener(new WindowAdapter(){
                // Closing disposes the dialog and then runs exit(), which calls exit_proc(-1) to
                // cancel edits without asking.
                public void windowClosing(WindowEvent e){
                    dispose();
                    exit();
                   jdbTable1.getTableHeader().setMinimumSize(new Dimension( (int)kharid_kha.this.getSize().getWidth()-10, 24) );
                   jdbTable1.getTableHeader().validate();
                }
           });
          jdbTable1.getTableHeader().addMouseListener( new MouseAdapter () {
                   public void mouseClicked (MouseEvent e) {
                        // Only a first click sorts; a double click's second event has count 2 and
                        // is ignored.
                        if (e.getClickCount () != 1) return;
                        // sort the data set on the clicked column
                        int col = jdbTable1.convertColumnIndexToModel (jdbTable1.getColumnModel ().getColumnIndexAtX (e.getPoint ().x));
                        // The model index equals the data set's column ordinal here. A click past
                        // the last header column gives -1, which convertColumnIndexToModel passes
                        // through, so it is ignored.
                        if (col < 0) return;
                        // Each sort replaces the previous one and orders ascending by that single
                        // column.
                        queryDataSet1.setSort (new SortDescriptor (new String[] { queryDataSet1.getColumn (col).getColumnName () }));
                        }
          });
           tableScrollPane1.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
           jdbTable1.setOpaque(true);
           tableScrollPane1.setOpaque(true);
           jPanel1.setOpaque(true);
           jPanel2.setOpaque(true);
           tableScrollPane1.setOpaque(true);
           vfactno.setOpaque(true);
           vfactdate.setOpaque(true);
           vfactno.requestFocus(true);
        }

  /**
   * Doubles single quotes so the text can sit inside a quoted SQL literal; it's becomes it''s. A
   * null gives the empty string.
   */
  private static String sql_literal(String s) {
        return s == null ? "" : s.replace("'", "''");
    }

    /**
     * Reads table shomareh and shows the kharid_kha column of its first row as the last invoice
     * number. The local queryDataSet1 hides the field of the same name, so the invoice rows are
     * left untouched.
     */
    void get_last_fno() {
        QueryDataSet queryDataSet1 = new QueryDataSet();

        pub_var.query(queryDataSet1, "select * from shomareh");
        queryDataSet1.open();
        // The first column is marked as row id before reading, as the other readers in this file
        // do.
        queryDataSet1.setRowId(queryDataSet1.getColumn(0).getColumnName(), true);
        queryDataSet1.first();
        lbl_last_factno.setText(" اخرین فاکتور =  " + queryDataSet1.getInt("kharid_kha"));
        queryDataSet1.close();
    }

    /**
     * Adds up tedad over all rows into v_ted and shows it in tot_ted. The sum starts from the
     * first row's value and skips empty later ones, so counts 2, 5 and empty give 7. Empty data
     * sets are left alone.
     */
    public void set_tah_jam() {
        if (queryDataSet1.getRowCount() == 0) {
            return;
        }
        // The current row is remembered here and restored at the end, so editing continues on the
        // same row.
        int r = queryDataSet1.row();
        queryDataSet1.first();
        v_ted = queryDataSet1.getBigDecimal("tedad");

        while (queryDataSet1.next()) {
            // Later rows with a null or empty count are skipped.
            if (queryDataSet1.getBigDecimal("tedad") != null &&
                    queryDataSet1.getBigDecimal("tedad").toString().length() !=
                    0) {
                v_ted = v_ted.add(queryDataSet1.getBigDecimal("tedad"));
            }
        }
        tot_ted.setText(nf.format(v_ted));
        // Reads the balances of detail accounts 1 and 2 of the goods' kol-moin, built as the
        // ten-character prefix plus '1' or '2' padded to four characters.
        BigDecimal yek = new get_mandeh().get_mandeh_koli(pub_var.substr(vgood_cod.getText(), 1, 10) + "1   ", 3).abs();
        BigDecimal doo = new get_mandeh().get_mandeh_koli(pub_var.substr(vgood_cod.getText(), 1, 10) + "2   ", 3).abs();

        // With a non-zero total, txt_tamam is set from javab, which holds zero at that point.
        if (tot_ted.getText().trim().length() != 0 &&
                Float.valueOf(pub_var.remove_kama(tot_ted.getText()).trim()).floatValue() !=
                0) {
            String sx = pub_var.remove_ashar(pub_var.remove_kama(tot_ted.getText().
                    trim()));
            new BigDecimal(sx);

            yek.add(doo);
            BigDecimal javab = BigDecimal.ZERO;

            txt_tamam.setText(javab.toString());
        }
        // Focus goes back to the grid before the saved row is restored and the grid repainted.
        jdbTable1.requestFocus(true);
        queryDataSet1.goToRow(r);
        jdbTable1.repaint();
    }

    /**
     * Inserts a row before the current one, filled with the form's seller and the default goods
     * code, and moves to the code column.
     */
    protected void add_befo(KeyEvent e) {
        queryDataSet1.insertRow(true);
        queryDataSet1.setString("saheb_hes", vsaheb_cod.getText());
        queryDataSet1.setString("saheb_nam", vsaheb_nam.getText().trim());
        queryDataSet1.setString("kala_hes", pub_var.kala_varedat);
        jdbTable1.changeSelection(queryDataSet1.row(), 4, false, true);
        send_f2 = true;
        // Changing the event's key code to F2 hands F2 to the rest of the key processing, and
        // JTable binds F2 to start editing the selected cell.
        e.setKeyCode(e.VK_F2);
    }

    /**
     * Same as add_befo, but the new row is appended after the last row.
     */
    protected void add_end(KeyEvent e) {
        queryDataSet1.last();
        queryDataSet1.insertRow(false);
        queryDataSet1.setString("saheb_hes", vsaheb_cod.getText());
        queryDataSet1.setString("saheb_nam", vsaheb_nam.getText().trim());
        queryDataSet1.setString("kala_hes", pub_var.kala_varedat);
        san_date_table = 8;
        e.setKeyCode(e.VK_F2);
        send_f2 = true;
        jdbTable1.changeSelection(queryDataSet1.row(), 4, false, true);
    }

  /**
   * Deletes the current row and selects the row the data set moves to, in the code column.
   */
  protected void del_art(KeyEvent e) {
        int row = 0;

        row = queryDataSet1.row();
        jdbTable1.changeSelection(queryDataSet1.row(), 0, false, true);
        // After deleteRow the data set's current row is a neighbour of the deleted one, which is
        // why row() is read again.
        queryDataSet1.deleteRow();
        row = queryDataSet1.row();

        san_date_table = 8;
        jdbTable1.changeSelection(queryDataSet1.row(), 4, false, true);
    }

    /**
     * Renderer for goods codes: one opaque, left-aligned label in a 25-point font.
     */
    public class english_render implements TableCellRenderer {
        JLabel e_lable;

        public english_render(JLabel en_lable) {
            e_lable = en_lable;
            e_lable.setOpaque(true);
            e_lable.setFont(pub_var.nazanin.deriveFont((float) 25));
            e_lable.setHorizontalAlignment(JLabel.LEFT);
        }

        public Component getTableCellRendererComponent(JTable table, Object val,
                boolean isSelected, boolean hasFocus, int row, int column) {

            // A null value shows as blanks, so an empty cell keeps its painted width.
            if (val != null && val.toString() != null)
                e_lable.setText(val.toString());
            else
                e_lable.setText("              ");

            // Focused cell is orange, a selected row light blue, and other cells dark blue; the
            // text is always white. Painting a selected cell also records rowno and colno.
            if (isSelected) {
                rowno = row;

                if (hasFocus) {
                    colno = column;
                    e_lable.setForeground(Color.white);
                    e_lable.setBackground(Color.orange.darker());
                } else {
                    e_lable.setForeground(Color.white);
                    e_lable.setBackground(pub_var.abi_brith);
                }
            } else {
                e_lable.setForeground(Color.white);
                e_lable.setBackground(abi);
            }

            return e_lable;
        }

    }

  /**
   * Renderer for counts and part ids, right-aligned in a 27-point font.
   */
  public class NumberRender
            implements TableCellRenderer {
        JLabel d_lable;

        public NumberRender(JLabel in_lable) {
            d_lable = in_lable;
            d_lable.setOpaque(true);
            d_lable.setFont(pub_var.nazanin.deriveFont((float) 27));
            d_lable.setHorizontalAlignment(JLabel.RIGHT);
        }

        public Component getTableCellRendererComponent(JTable table, Object val,
                boolean isSelected, boolean hasFocus, int row, int column) {

            if (val != null && val.toString() != null)
                d_lable.setText(val.toString());
            else
                d_lable.setText("          ");

            // The cell text is parsed as a double and re-formatted through nf, so 2500 shows as
            // 2,500 in an English locale. Blank text is left as it is.
            if (d_lable.getText().toString().trim().length() != 0) {

                // The cell value must be numeric text for this parse.
                d_lable.setText(nf.format(Double.valueOf(d_lable.getText())));
            }

            if (isSelected) {
                rowno = row;

                if (hasFocus) {
                    colno = column;
                    d_lable.setForeground(Color.white);
                    d_lable.setBackground(Color.orange.darker());
                } else {
                    d_lable.setForeground(Color.white);
                    d_lable.setBackground(pub_var.abi_brith);
                }
            } else {
                d_lable.setForeground(Color.white);
                d_lable.setBackground(abi);
            }

            return d_lable;
        }

    }

  /**
   * Renderer for Persian text: a right-to-left text field with the same colour rules as the other
   * two.
   */
  public class PersianRender implements TableCellRenderer {

        JTextField n_lable;

        public PersianRender(JTextField in_lable) {
            super();
            n_lable = in_lable;

            n_lable.setFont(pub_var.times_plain20);

            // Orientation is set once here, since the same field paints every cell of its column.
            n_lable.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
            n_lable.setBorder(BorderFactory.createBevelBorder(-1,
                    pub_var.sefid, pub_var.sefid, pub_var.sefid, pub_var.sefid));
        }

        public Component getTableCellRendererComponent(JTable table, Object val,
                boolean isSelected, boolean hasFocus, int row, int column) {

            if (val != null && val.toString() != null)
                n_lable.setText(val.toString());
            else
                n_lable.setText("          ");

            if (isSelected) {
                rowno = row;

                if (hasFocus) {
                    colno = column;
                    n_lable.setForeground(Color.white);
                    n_lable.setBackground(Color.orange.darker());
                } else {
                    n_lable.setForeground(Color.white);
                    n_lable.setBackground(pub_var.abi_brith);
                }
            } else {
                n_lable.setForeground(Color.white);
                n_lable.setBackground(abi);
            }

            return n_lable;
        }

    }

    /**
     * Releases the sales data sets, then either closes at once (kodom -1) or asks whether to keep
     * editing when rows exist. The six closes share one try, so the first null set, for example
     * qds_riz before any sales lookup, ends the block.
     */
    public void exit_proc(int kodom) {
        try {
            qds_riz.cancel();
            qds_riz.close();
            qds_riz_other.cancel();
            qds_riz_other.close();
            qds_ghan.cancel();
            qds_ghan.close();
            qds_adi.cancel();
            qds_adi.close();
            qds_ghan_other.cancel();
            qds_ghan_other.close();
            qds_adi_other.cancel();
            qds_adi_other.close();
        } catch (Exception ep) {
        }

        // kodom -1 cancels pending edits, empties the content pane and disposes the dialog without
        // asking.
        if (kodom == -1) {
            queryDataSet1.cancel();
            last_frm.getContentPane().removeAll();
            this.dispose();
            System.gc();
        } else {
            // With no rows and kodom other than -1 nothing happens, and the dialog stays open.
            if (queryDataSet1.rowCount() >= 1) {
                JDialog mess = new peigam(null, "Question",
                        "ایا مایل به ادامه ویرایش این فرم میباشید ؟",
                        true, 350, 230);
                mess.setVisible(true);
                mess.dispose();
                // pub_var.answer carries the reply from the peigam dialog; true means keep editing
                // and return focus to the grid.
                if (pub_var.answer) {
                    san_date_table = 12;
                    jdbTable1.requestFocus(true);
                    return;
                } else {
                    queryDataSet1.cancel();
                    last_frm.getContentPane().removeAll();
                    this.dispose();
                    System.gc();
                }
            }
        }

    }

    /**
     * Saves the invoice. Zero-count rows go first, and a fallback row keeps an empty invoice. Then
     * the old voucher is deleted and the invoice number fixed. Stock is rebalanced while the
     * database still holds the previous save. Only then are the header fields copied into every
     * row and the changes saved.
     */
    void end_sabt() {
        try {

        // Goods names longer than 50 characters are cut to 50 before they go into the rows.
        vgood_nam.setText(vgood_nam.getText().trim().length() > 50 ?
                pub_var.substr(vgood_nam.getText().trim(), 1, 50) :
                      vgood_nam.getText().trim());
        boolean sw = false;
        queryDataSet1.first();
         while (queryDataSet1.inBounds()) {
            // intValue truncates, so a count of 0.4 also counts as zero and its row is removed.
            // deleteRow already moves to the next row, so next() is called only when a row is
            // kept.
            if (queryDataSet1.getBigDecimal("tedad").intValue() == 0) {
                queryDataSet1.deleteRow(); 
            }else{
            queryDataSet1.next();}            
            
        }
        // An invoice whose rows were all removed still gets one row carrying the seller, goods,
        // clearance agent and both voucher numbers.
        if (queryDataSet1.rowCount() == 0) {
            queryDataSet1.insertRow(false);
            queryDataSet1.setString("saheb_hes",
                                    cp.standard(vsaheb_cod.getText()));
            queryDataSet1.setString("saheb_nam", vsaheb_nam.getText().trim());
            queryDataSet1.setString("good_hes",
                                    cp.standard(vgood_cod.getText()));
            queryDataSet1.setString("good_nam", vgood_nam.getText());
            queryDataSet1.setString("tarkhis_cod",
                                    cp.standard(vtarkhis_cod.getText()));
            queryDataSet1.setString("tarkhis_nam", vtarkhis_nam.getText());

            // These two fields are written only into this fallback row.
            queryDataSet1.setInt("sanad_mix", tsanad_mix_mohasebat);
            queryDataSet1.setInt("sanad_sod", tsanad_sod);
        }
        // The old voucher is deleted before saving, so a save replaces the voucher instead of
        // adding a second one.
        if (current_snno != 0) {
            delet_sanadno(current_snno);
        }
        // get last factno
        int fnno = 0;
        queryDataSet1.first();
        // Empty input takes a new number from def_fact_var. Non-numeric text makes Integer.valueOf
        // throw into the catch below, before the rows are saved.
        if (vfactno.getText().trim().length() == 0) {
            fnno = new def_sanad_fact_check_no().def_fact_var();
            vfactno.setText(fnno + "");
        } else {
            fnno = Integer.valueOf(vfactno.getText().trim());
        }


        // Every row gets the same factno, because balance_mojodi and the other readers select the
        // invoice by that number.
        queryDataSet1.first();
        while (queryDataSet1.inBounds()) {
            queryDataSet1.setInt("factno", fnno);
            sw = queryDataSet1.next();
        }

        queryDataSet1.first();

            // balance_mojodi reads the previously saved rows of this number from the database, so
            // it must run before saveChanges. Saved 10 and now 12 gives -10 then +12, a net +2 in
            // stock.
            balance_mojodi(queryDataSet1.getInt("factno"));
            queryDataSet1.first();

        // A new voucher number is taken only when there is a rial amount, no voucher is attached
        // yet, and voucher issue is enabled.
        if (pub_var.remove_ashar(pub_var.remove_kama(txt_riyal.getText().trim())).
                trim().length() != 0 && current_snno == 0) {
            if (pub_var.sodor_sanad) {
                current_snno = new def_sanad_fact_check_no().def_sanadno();
            }
        }

        // This loop writes the header fields into every row, so each row of the invoice carries
        // the same factno, voucher, dates, parties and amounts.
        queryDataSet1.first();
        while (queryDataSet1.inBounds()) {
            pw.setTitle("ثبت سند " + vsaheb_cod.getText());
            pw.update(pw.getGraphics());

            queryDataSet1.setInt("factno", fnno);
            queryDataSet1.setInt("sanadno", current_snno);

            queryDataSet1.setString("factdate", vfactdate.getText().trim());
            queryDataSet1.setString("saheb_hes",
                                    cp.standard(vsaheb_cod.getText()));
            queryDataSet1.setString("saheb_nam", vsaheb_nam.getText().trim());
            queryDataSet1.setString("good_hes",
                                    cp.standard(vgood_cod.getText()));
            queryDataSet1.setString("good_nam", vgood_nam.getText().trim());
            queryDataSet1.setString("tarkhis_cod",
                                    cp.standard(vtarkhis_cod.getText()));
            queryDataSet1.setString("tarkhis_nam", vtarkhis_nam.getText().trim());
            queryDataSet1.setString("meghdar",
                                    pub_var.remove_kama(txt_meghdar.getText().
                    trim()));
            queryDataSet1.setString("vahed", txt_vahed.getText().trim());
            // arzi and riyal are written only when their fields are non-empty, so an empty field
            // keeps the row's previous amount.
            if (txt_arzi.getText().trim().length() != 0) {

                queryDataSet1.setBigDecimal("arzi",
                        new BigDecimal(pub_var.remove_kama(txt_arzi.getText().
                        trim())));
            }
            queryDataSet1.setString("noe_arz", txt_noe_arzi.getText().trim());
            if (txt_riyal.getText().trim().length() != 0) {
                queryDataSet1.setBigDecimal("riyal",
                                            new BigDecimal(pub_var.remove_kama(
                        txt_riyal.getText().trim())));
            }
            queryDataSet1.setString("par_date", txt_par_date.getText().trim());
            queryDataSet1.setString("Country", txt_Country.getText().trim());
            queryDataSet1.setString("City", txt_City.getText().trim());
            queryDataSet1.setString("nameh_date", txt_nameh.getText().trim());

            // The three group codes are stored as typed, without trimming.
            queryDataSet1.setString("goroh_hes", txt_goroh_ejra_hes.getText());
            queryDataSet1.setString("moavenat_hes", txt_moavenat_hes.getText());
            queryDataSet1.setString("sahamdar_hes", txt_sahamdar_hes.getText());

            queryDataSet1.setString("be_bandar", txt_be_bandar.getText().trim());
            queryDataSet1.setString("fact_no", txt_fact_no.getText().trim());
            queryDataSet1.setString("Contin", txt_Contin.getText().trim());
            queryDataSet1.setString("seltetor", txt_seltetor.getText().trim());

            // Records who saved and on which day, using the first ten characters of date_roz.
            queryDataSet1.setString("user_nam", pub_var.user_name);
            queryDataSet1.setString("user_date",
                                    pub_var.substr(pub_var.date_roz, 1, 10));


            // The box is stored as pub_var.tick or a single space. actionmethod_check_box reads
            // any non-blank value back as ticked.
            if (check_box_tasv.isSelected()) {
                queryDataSet1.setString("rasmi_norasmi", pub_var.tick);
            } else {
                queryDataSet1.setString("rasmi_norasmi", " ");
            }

            sw = queryDataSet1.next();
        }
        // This first saveChanges writes the rows before any voucher is posted.
        queryDataSet1.saveChanges();
        } catch (Exception exx) {
            JOptionPane.showMessageDialog(null,exx.getMessage());}
        // This part comes after the try and runs whether or not the try succeeded. It posts from
        // the data set's current row and then closes the dialog.
        if (pub_var.sodor_sanad &&
            queryDataSet1.getBigDecimal("riyal").doubleValue() != 0) {
            issu_sanad();

        }

        pw.setVisible(false);
        pw.dispose();
        queryDataSet1.saveChanges();
        queryDataSet1.close();
        last_frm.getContentPane().removeAll();
        this.dispose();
        System.gc();
    }

    /**
     * True when the seller code, the trimmed goods code or the date differs from its last_ value,
     * ignoring case. Invoice number 0 returns false at once; non-numeric text in vfactno throws
     * out of the method.
     */
    private boolean is_changed() {
        boolean sw = false;
        int fnno = Integer.valueOf(vfactno.getText().trim());
        QueryDataSet qds_last = new QueryDataSet();
        // The sum query is run and opened, but the result is decided by the three comparisons
        // below.
        if (fnno == 0)
            return sw;
        pub_var.query(qds_last,
                      "select sum(tedad) from kharid_kha  where factno=" +
                      fnno);
        qds_last.open();
        qds_last.setRowId(qds_last.getColumn(0).getColumnName(), true);
        if (vsaheb_cod.getText().compareToIgnoreCase(last_saheb_cod) != 0) {
            sw = true;
        }
        if (vgood_cod.getText().trim().compareToIgnoreCase(last_good_cod.trim()) !=
            0) {
            sw = true;
        }
        if (vfactdate.getText().compareToIgnoreCase(last_date) != 0) {
            sw = true;
        }

        return sw;
    }

    /**
     * Moves stock for invoice fnno. It subtracts the quantities saved in kharid_kha and then adds
     * those of the rows now in queryDataSet1, both in hesab.mojodi and per warehouse in moj_bon.
     */
    private void balance_mojodi(int fnno) {
     QueryDataSet freeze_rst = new QueryDataSet();
           String tmoj = "";
        int k = 0;
        int m = 0;
        int t = 0;
        String kala_cod = "";
        // freeze_rst holds the database's copy of the invoice, that is, the state of the previous
        // save.
        pub_var.query(freeze_rst, "select * from kharid_kha  where factno=" + fnno);
        freeze_rst.open();
        freeze_rst.setRowId("factno" , true);
        freeze_rst.first();
        while (freeze_rst.inBounds()) {
            if (freeze_rst.getString("kala_hes").trim().length() != 0) {
                kala_cod = freeze_rst.getString("kala_hes");
                tmoj = pub_var.remove_kama(freeze_rst.getBigDecimal("tedad").toString().trim());
                // substr takes a 1-based start and a length, as its use on yyyy/mm/dd dates
                // elsewhere shows. So kol is characters 1-4, moin 6-9 and taf 11-14, and
                // 1201-0003-0035 gives 1201, 3 and 35.
                k = Integer.valueOf(pub_var.substr(kala_cod, 1, 4).trim()).intValue();
                m = Integer.valueOf(pub_var.substr(kala_cod, 6, 4).trim()).intValue();
                t = Integer.valueOf(pub_var.substr(kala_cod, 11, 4).trim()).intValue();
                try {
                    // A detail row (taf not 0) updates both its own hesab row and the moin's taf=0
                    // row, so the moin total follows. Taf 0 updates only that single row.
                    if (t == 0) pub_var.stmt_data.execute("update hesab " +
                                                       "  set mojodi=mojodi-" +
                                                       tmoj + " where kol=" + k +
                                                       " AND moin=" + m +
                                                       " AND taf=0");
                    else {
                        pub_var.stmt_data.execute("update hesab " + "  set mojodi=mojodi-" +
                                            tmoj + " where kol=" +
                                            k + " AND moin=" + m +
                                            " AND taf=" + t);
                        pub_var.stmt_data.execute("update hesab " + "  set mojodi=mojodi-" +
                                            tmoj + " where kol=" +
                                            k + " AND moin=" + m +
                                            " AND taf=0");

                    }
                } catch (Exception E) {
                    // A failed update shows a message and the loop goes on with the next row;
                    // nothing is rolled back.
                    javax.swing.JOptionPane.showMessageDialog(null,
                            "موجودی کالاها اصلاح نشد لطفا سازماندهی فایلها را انتخاب نمائید");
                }

                    // The warehouse stock is updated in a separate try, so it runs even when the
                    // hesab update failed.
                    try{
                        update_moj_bon("-", tmoj, kala_cod, freeze_rst.getInt("bon_code"));
                        }catch(Exception ee)
                        {
                          javax.swing.JOptionPane.showMessageDialog(null,
                            "موجودی کالاها اصلاح نشد لطفا سازماندهی فایلها را انتخاب نمائید");
                        }
            }
            freeze_rst.next();
        }

        // add the quantities of the current rows back to the stock
        queryDataSet1.first();
        tmoj = "";
        k = 0;
        m = 0;
        t = 0;
        kala_cod = "";
        // Rows with a blank goods code are skipped in both passes.
        while (queryDataSet1.inBounds()) {
            if (queryDataSet1.getString("kala_hes").trim().length() != 0) {
                kala_cod = queryDataSet1.getString("kala_hes");
                tmoj = pub_var.remove_kama(queryDataSet1.getBigDecimal("tedad").toString().trim());
                k = Integer.valueOf(pub_var.substr(kala_cod, 1, 4).trim()).intValue();
                m = Integer.valueOf(pub_var.substr(kala_cod, 6, 4).trim()).intValue();
                t = Integer.valueOf(pub_var.substr(kala_cod, 11, 4).trim()).intValue();
                try {
                    if (t == 0) pub_var.stmt_data.execute("update hesab " +
                                                       "  set mojodi=mojodi+" +
                                                       tmoj + " where kol=" + k +
                                                       " AND moin=" + m +
                                                       " AND taf=0");
                    else {
                        pub_var.stmt_data.execute("update hesab " + "  set mojodi=mojodi+" +
                                            tmoj + " where kol=" +
                                            k + " AND moin=" + m +
                                            " AND taf=" + t);
                        pub_var.stmt_data.execute("update hesab " + "  set mojodi=mojodi+" +
                                            tmoj + " where kol=" +
                                            k + " AND moin=" + m +
                                            " AND taf=0");

                    }
                } catch (Exception E) {
                    javax.swing.JOptionPane.showMessageDialog(null,
                            "موجودی کالاها اصلاح نشد لطفا سازماندهی فایلها را انتخاب نمائید");
                }

                    try{
                        update_moj_bon("+", tmoj, kala_cod, queryDataSet1.getInt("bon_code"));
                        }catch(Exception ee)
                        {
                          javax.swing.JOptionPane.showMessageDialog(null,
                            "موجودی کالاها اصلاح نشد لطفا سازماندهی فایلها را انتخاب نمائید");
                        }
            }
            queryDataSet1.next();
        }
// Closing is attempted once at the end, and its failure is ignored.
try {freeze_rst.close();} catch (Exception ce){}
    }

    /**
     * Adds or subtracts one quantity in moj_bon for a goods code and warehouse. The sign and the
     * quantity are written into the SQL, and the quantity is put in plain notation, so 1E+3
     * becomes 1000.
     */
    private void update_moj_bon(String sign, String tmoj, String kala_cod, int bon_code) throws java.sql.SQLException {
        // Code and warehouse are bound parameters. Non-numeric tmoj throws while the SQL text is
        // built, before any statement exists.
        java.sql.PreparedStatement ps = pub_var.stmt_data.getConnection().prepareStatement(
                "update moj_bon set tedad=tedad" + sign + new BigDecimal(tmoj).toPlainString() +
                " where kala_hes=? AND bon_code=?");
        try {
            ps.setString(1, kala_cod);
            ps.setInt(2, bon_code);
            ps.executeUpdate();
        } finally {
            // The statement is closed even when the update throws; the exception still reaches the
            // caller.
            ps.close();
        }
    }

   /**
    * Removes every asnad article of voucher sno. A failure is shown in a message and otherwise
    * ignored.
    */
   private void delet_sanadno(int sno) {
       ResultSet rst = null;
       try {
           pub_var.stmt_data.execute("delete from asnad" + " where sanadno=" + sno);
       }
       catch (Exception E) {
           JOptionPane.showMessageDialog(null, E.getMessage());
       }
   }

   /**
    * Posts the purchase voucher. For every kharid_kh_parts row of the invoice it adds a credit to
    * the part's seller and an equal debit to the goods account, both of |riyal|. So a part of -500
    * gives 500 on each side. Articles are numbered 1, 2, 3 in order.
    */
   private void issu_sanad() {
       try {
           QueryDataSet qaz = new QueryDataSet();
           // This fixed voucher filter opens asnad with its columns to append to; saveChanges
           // writes the articles appended below.
           pub_var.query(qaz, "select mab_bes ,mab_bed ,sharh ,hesabno ,hes_name ,kol_name ,moin_name ,taf_name ,sanadno ,tarykh ,articlno ,user_nam ,user_date  from asnad  where sanadno=99999 ");
           qaz.open();
           qaz.setRowId("sanadno" , true);
           float ar = 1;
           String sx = "";
           JTextField tsh = new JTextField();
           tsh.applyComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
           String shakhs_code = "";
           String shakhs_name = "";
           queryDataSet1.first();
           // The voucher number is the first row's sanadno, or a new one when that is 0.
           int snno=queryDataSet1.getInt("sanadno");
           if (snno==0)snno=new def_sanad_fact_check_no().def_sanadno();
           boolean sw=true;
           queryDataSet1.first();
           QueryDataSet file_sq=new QueryDataSet();
           // Parts are read by the invoice number in vfactno, which has to be numeric here.
           pub_var.query(file_sq,"select  riyal ,arzi ,tarkhis_hes ,tarkhis_nam ,saheb_hes ,saheb_nam ,meghdar ,factno ,row_id   from  kharid_kh_parts  where  factno="+Integer.valueOf(vfactno.getText().trim()).intValue());
           file_sq.open();
           file_sq.setRowId("factno" , true);
           file_sq.first();
           while (file_sq.inBounds()) {
               qaz.last();
               qaz.insertRow(false);
               qaz.setBigDecimal("mab_bed",new java.math.BigDecimal(0));
               qaz.setBigDecimal("mab_bes",file_sq.getBigDecimal("riyal").abs());
               qaz.setString("hesabno", file_sq.getString("saheb_hes"));
               qaz.setString("hes_name", file_sq.getString("saheb_nam"));
               // cod_to_name fills the pub_var name fields copied on the next lines, so it must
               // come first.
               cod_pars.cod_to_name(file_sq.getString("saheb_hes"));
               qaz.setString("kol_name", pub_var.kol_nam);
               qaz.setString("moin_name", pub_var.moin_nam);
               qaz.setString("taf_name", pub_var.taf_nam);

               qaz.setInt("sanadno" , snno);
               qaz.setFloat("articlno" ,ar);
               // Articles are dated par_date, or factdate when par_date is blank.
               if (queryDataSet1.getString("par_date").trim().length() != 0)qaz.setString(
                                               "tarykh", queryDataSet1.getString("par_date"));
                                       else qaz.setString("tarykh", queryDataSet1.getString("factdate"));
               cod_pars.cod_to_name(pub_var.substr(queryDataSet1.getString("good_hes"),1,9)+"-0   ");
               // get_str keeps the moin name up to its first Latin letter or ASCII digit.
               pub_var.moin_nam = get_str(pub_var.moin_nam.trim());
               // With multy_sanad the text only names the invoice. Otherwise it gives quantity,
               // unit, goods name, foreign amount, currency and invoice number, fitted to 100
               // characters.
               if (!pub_var.multy_sanad)tsh.setText("فروش " + nf.format(new BigDecimal(pub_var.remove_kama(file_sq.getString("meghdar")))) +
                                               " " + queryDataSet1.getString("vahed").trim() +
                                               " " + pub_var.moin_nam.trim().trim() + " به مبلغ " +
                                               nf.format(
                                                       new
                                                       BigDecimal(pub_var.remove_ashar(file_sq.getBigDecimal("arzi").
                       toString()).trim())) + " " + txt_noe_arzi.getText().trim()+" ف ="+queryDataSet1.getInt("factno"));
                                       else tsh.setText("فروش طی فاکتور شماره "+queryDataSet1.getInt("factno"));
               qaz.setString("sharh",pub_var.fit_to_100(tsh.getText().trim()));
               qaz.setString("user_nam", pub_var.user_name);
               qaz.setString("user_date", pub_var.substr(pub_var.date_roz,1,10));
             // ar rises after each article, so the credit and debit of one part get consecutive
             // numbers.
             ar+=1;
               qaz.last();
               qaz.insertRow(false);

               // The debit mirrors the seller's credit, so every part leaves the voucher balanced.
               qaz.setBigDecimal("mab_bed",file_sq.getBigDecimal("riyal").abs());
               qaz.setBigDecimal("mab_bes",new java.math.BigDecimal(0));

               qaz.setString("hesabno", queryDataSet1.getString("good_hes"));
               qaz.setString("hes_name", queryDataSet1.getString("good_nam"));
               cod_pars.cod_to_name(queryDataSet1.getString("good_hes"));

               qaz.setString("kol_name", pub_var.kol_nam);

               qaz.setString("moin_name", pub_var.moin_nam);
               qaz.setString("taf_name", pub_var.taf_nam);
               qaz.setInt("sanadno" , snno);
               qaz.setFloat("articlno" ,ar);
               if (queryDataSet1.getString("par_date").trim().length() != 0)qaz.setString(
                                               "tarykh", queryDataSet1.getString("par_date"));
                                       else qaz.setString("tarykh", queryDataSet1.getString("factdate"));
							                         // The seller's moin name is fetched first into sx
							                         // for the "from" part of the text. Then the goods'
							                         // moin name is fetched again for the goods part.
							                         cod_pars.cod_to_name(pub_var.substr(file_sq.getString("saheb_hes"),1,9)+"-0   ");
               sx = pub_var.moin_nam.trim();
               cod_pars.cod_to_name(pub_var.substr(queryDataSet1.getString("good_hes"),1,9)+"-0   ");
               pub_var.moin_nam = get_str(pub_var.moin_nam.trim());
                if (!pub_var.multy_sanad) tsh.setText("خرید " +
                                                   nf.format(new BigDecimal(pub_var.remove_kama(file_sq.getString("meghdar"))))
                                                   + " " + queryDataSet1.getString("vahed").trim() +
                                                   " " + pub_var.moin_nam.trim() + " به مبلغ " +
                                                   nf.format(new BigDecimal(pub_var.remove_ashar(file_sq.getBigDecimal("arzi").toString()).trim())) +
                                                   " " + txt_noe_arzi.getText().trim()+" از "+sx.trim()+" ف ="+queryDataSet1.getInt("factno"));
                else tsh.setText("خرید طی فاکتور شماره "+queryDataSet1.getInt("factno"));
               qaz.setString("sharh",pub_var.fit_to_100(tsh.getText().trim()));
               qaz.setString("user_nam", pub_var.user_name);
               qaz.setString("user_date", pub_var.substr(pub_var.date_roz,1,10));
               ar+=1;

             file_sq.next();

           }
        // Every article of all parts is written in this one save, after the loop.
        qaz.saveChanges();
  // The confirmation is shown only when test_http() is false. The save above runs either way.
  if (!pub_var.test_http()){
                   JOptionPane.showMessageDialog(null, "سند شماره(" + snno + ")" +
                             "ثبت گردید");
  }

        qaz.close();

       }
       catch (Exception ex) {
           javax.swing.JOptionPane.showMessageDialog(null, ex.getMessage());
       }
   }

  /**
   * Posts a calculation voucher (mode 1) or a profit-sharing voucher (mode 2). Each line sets the
   * shared pair fields and calls sabt, which appends two articles. The voucher is then recorded on
   * every kharid_kha row of the invoice.
   */
  final void issu_snd_mix(int old_san, int	sanad_mohasebe_or_sod_zyan)	{
        
       arx = 1; 
        
        snnox = old_san;
        
        // A non-zero old_san has its articles deleted and its number reused; otherwise a new
        // number is taken.
        if(snnox != 0)
		{
       try{pub_var.stmt_data.execute("delete from asnad where sanadno ="+snnox);
       }catch (Exception e){
		JOptionPane.showMessageDialog(null,e.getMessage() );
        }}
	    else snnox = new def_sanad_fact_check_no().def_sanadno();

       qds_asnadx = new QueryDataSet();
       // This fixed voucher filter opens asnad with its columns for sabt to append to.
       pub_var.query(qds_asnadx, "select  *  from asnad  where sanadno=999999 ");
       qds_asnadx.open();
       qds_asnadx.setRowId("sanadno", true);
        

     // All mode 1 articles except the last are dated today, using the first ten characters of
     // date_roz.
     ttarx = pub_var.substr(pub_var.date_roz,1,10);
     if(sanad_mohasebe_or_sod_zyan==1)  //mohasebat
     {
      taraf_avalx = pub_var.sarfal_andokhte;
	  // The goods side is the goods' kol-moin prefix plus a detail suffix padded to four. Prefix
	  // 1201-0003- with 20 gives 1201-0003-20 followed by two spaces.
	  taraf_dovomx = pub_var.substr(vgood_cod.getText(),1,10) + "20" + "  ";
	  shx = "اندوخته خدمات";
	  // Amounts come from the report buttons' text. No try surrounds these lines, so each text
	  // must parse as a number.
	  mabx = new BigDecimal(pub_var.remove_ashar(pub_var.remove_kama(jtf_20.getText())).trim());
      sabt(snnox);
	  
	  taraf_avalx = pub_var.sarfal_khadamat ;
	  taraf_dovomx = pub_var.substr(vgood_cod.getText(),1,10) + "14" + "  ";
	  shx = "خدمات پس از فروش ";
	  mabx = new BigDecimal(pub_var.remove_ashar(pub_var.remove_kama(jtf_14.getText())).trim());
      sabt(snnox);
	  
	  taraf_avalx = pub_var.sarfasl_sod_sarmaye ;
	  taraf_dovomx = pub_var.substr(vgood_cod.getText(),1,10) + "16" + "  ";
	  shx = "سود سرمایه گذار";
	  mabx = new BigDecimal(pub_var.remove_ashar(pub_var.remove_kama(jtf_16.getText())).trim());
      sabt(snnox);
	  taraf_avalx = pub_var.sarfasl__makharej ;
	  taraf_dovomx = pub_var.substr(vgood_cod.getText(),1,10) + "21" + "  ";
	  shx = "مخارج شرکت";
	  mabx = new BigDecimal(pub_var.remove_ashar(pub_var.remove_kama(jtf_21.getText())).trim());
      sabt(snnox);
	  taraf_avalx = pub_var.sar_komision ;
	  taraf_dovomx = pub_var.substr(vgood_cod.getText(),1,10) +  "22" + "  ";
	  shx = "کمیسیون شرکت";
	  mabx = new BigDecimal(pub_var.remove_ashar(pub_var.remove_kama(jtf_komision.getText())).trim());
      sabt(snnox);
	  taraf_avalx = pub_var.sarfasl_sod_mosharekat ;
	  taraf_dovomx = pub_var.substr(vgood_cod.getText(),1,10) + "15" + "  ";
	  shx = "سود مشارکت";
	  mabx = new BigDecimal(pub_var.remove_ashar(pub_var.remove_kama(jtf_15.getText())).trim());
      sabt(snnox);
	  taraf_avalx = pub_var.sarfasl_sod_amal ;
	  taraf_dovomx = pub_var.substr(vgood_cod.getText(),1,10) + "17" + "  ";
	  shx = "سود عملکرد";
	  mabx = new BigDecimal(pub_var.remove_ashar(pub_var.remove_kama(jtf_amalkard.getText())).trim());
      sabt(snnox);
	  
     // Each tax line is posted only when its field is not the text 0.
     if(pub_var.remove_ashar(pub_var.remove_kama(jtf_5.getText())).trim().compareToIgnoreCase("0") != 0)
     {
	  taraf_avalx = pub_var.sar_maliyat_motealeg ;  
	  taraf_dovomx = pub_var.substr(vgood_cod.getText(),1,10) + "5" + "   ";
	  shx = "مالیات متعلقه";
	  mabx = new BigDecimal(pub_var.remove_ashar(pub_var.remove_kama(jtf_5.getText())).trim());
      sabt(snnox);
     }
     
	  if(pub_var.remove_ashar(pub_var.remove_kama(jtf_4.getText())).trim().compareToIgnoreCase("0") != 0)
     {
	  taraf_avalx = pub_var.sar_maliyat_alal ;  
	  taraf_dovomx = pub_var.substr(vgood_cod.getText(),1,10) + "4" + "   ";
	  shx = "مالیات الی الحساب";
	  mabx = new BigDecimal(pub_var.remove_ashar(pub_var.remove_kama(jtf_4.getText())).trim());
      sabt(snnox);
     }
     // The value-added difference a8 is dated with last_for, the first sale's date, not with
     // today.
     ttarx = last_for;
	  // When the goods kol equals the kol of the import default code the duties account is used,
	  // otherwise kala_goshaye. The account is that code's first four characters, the goods moin
	  // and detail 1, so 2100 with moin 0003 gives 2100-0003-1.
	  if(Integer.valueOf(pub_var.substr(vgood_cod.getText(),1,4).trim()).intValue()==Integer.valueOf(pub_var.substr(pub_var.kala_varedat,1,4).trim()).intValue())
		 taraf_avalx = pub_var.substr(pub_var.avarez,1,4) +"-"+pub_var.substr(vgood_cod.getText(),6,4) + "-1" + "   ";
	  else 
	  taraf_avalx = pub_var.substr(pub_var.kala_goshaye,1,4) +"-"+pub_var.substr(vgood_cod.getText(),6,4) + "-1" + "   ";
	  taraf_dovomx = pub_var.substr(vgood_cod.getText(),1,10) + "8" + "   ";
	  shx = "تفاوت ارزش افزوده";
	  mabx = a8;
       sabt(snnox);
	  
       // Mode 1 saves and closes its articles here, before the mode 2 check.
       qds_asnadx.saveChanges();
       qds_asnadx.close();
    }

    // Mode 2 posts the three shares held in jtf_goroh, jtf_moaven and jtf_saham.
    if(sanad_mohasebe_or_sod_zyan == 2 )  //sod o ziyan
    {
	 taraf_avalx = pub_var.sar_goroh_ejra ;
	 taraf_dovomx = pub_var.substr(vgood_cod.getText(),1,10) + "32" + "  ";
	 shx = "سود و زیان گروه اجرائی";
	 mabx = new BigDecimal(pub_var.remove_ashar(pub_var.remove_kama(jtf_goroh.getText())).trim());
     sabt(snnox);
	 taraf_avalx = pub_var.sar_moanenat ;
	 taraf_dovomx = pub_var.substr(vgood_cod.getText(),1,10) + "33" + "  ";
	 shx = "سود و زیان معاونت";
	 mabx = new BigDecimal(pub_var.remove_ashar(pub_var.remove_kama(jtf_moaven.getText())).trim());
      sabt(snnox);
	 taraf_avalx = pub_var.sar_sahamdar ;
	 taraf_dovomx = pub_var.substr(vgood_cod.getText(),1,10) + "34" + "  ";
	 shx = "سود و زیان سهام داران";
	 mabx = new BigDecimal(pub_var.remove_ashar(pub_var.remove_kama(jtf_saham.getText())).trim());
     sabt(snnox);

     qds_asnadx.saveChanges();
     qds_asnadx.close();
	 
    }
    try{
     // The voucher number goes into every kharid_kha row of the invoice, as sanad_mix for mode 1
     // and as sanad_sod for any other mode, and into the matching field and label.
     if(sanad_mohasebe_or_sod_zyan==1)
     {
      String cmdd = "update kharid_kha   set sanad_mix = "+snnox+"  where factno = " + (Integer.valueOf(vfactno.getText().trim()).intValue());
      pub_var.stmt_data.execute(cmdd);
      san_mix_mohasebe.setText("\u00a0سند محاسباتی = "+(tsanad_mix_mohasebat = snnox)+" ");
     }
     else // sanade_sod_ziyan
     {
      String cmdd = "update kharid_kha   set sanad_sod = "+snnox+"  where factno = " + (Integer.valueOf(vfactno.getText().trim()).intValue());
      pub_var.stmt_data.execute(cmdd);
      san_mix.setText("\u00a0سند سود و زیان  = "+(tsanad_sod = snnox)+" ");    
     }
   }catch(Exception ex){JOptionPane.showMessageDialog(null,ex.getMessage());}
   // The confirmation is shown even when the kharid_kha update failed and reported its error.
   JOptionPane.showMessageDialog(null, "سند شماره(" + snnox + ")" + "ثبت گردید");
   qds_asnadx.close();

}

    /**
     * Appends two balancing articles from the shared fields. A negative mabx debits taraf_avalx
     * and credits taraf_dovomx, and a positive one does the reverse, both with |mabx|. So mabx =
     * -250 gives a 250 debit followed by a 250 credit.
     */
    private void sabt(int snnooo) {
        String sx = "";
        boolean kodom = false;//if false so bd otherwise bs

		// Nothing is added when the first account is blank or the amount is zero as a float.
		if(taraf_avalx.trim().length() == 0 || mabx.floatValue() == 0 ){ return;}

        // The sign alone chooses which side is debited; the amounts themselves are always written
        // as absolute values.
        if(mabx.signum() < 0)
          kodom = false;
        else
          kodom = true;

       String sxsx = pub_var.remove_ashar(mabx.toString());
       mabx = new BigDecimal(sxsx );
        
        
        qds_asnadx.last(); 
        qds_asnadx.insertRow(false);
		
		if(!kodom){
        qds_asnadx.setBigDecimal("mab_bed", mabx.abs());
        qds_asnadx.setBigDecimal("mab_bes", BigDecimal.valueOf(0));}
		else{
        qds_asnadx.setBigDecimal("mab_bes", mabx.abs());
        qds_asnadx.setBigDecimal("mab_bed",  BigDecimal.valueOf(0));}
        
        // cod_to_name fills the pub_var name fields that the next lines copy into the article.
        cod_pars.cod_to_name(taraf_avalx);
        qds_asnadx.setString("hesabno", taraf_avalx);
        qds_asnadx.setString("hes_name", pub_var.name_hesab);
        qds_asnadx.setString("kol_name", pub_var.kol_nam);
        qds_asnadx.setString("moin_name", pub_var.moin_nam);
        qds_asnadx.setString("taf_name", pub_var.taf_nam);
        qds_asnadx.setInt("sanadno", snnooo);
        qds_asnadx.setFloat("articlno", arx);
        qds_asnadx.setString("tarykh", ttarx);
        // Looks up the goods' moin name for the description, cut to 50 characters.
        cod_pars.cod_to_name(pub_var.substr(vgood_cod.getText(),1,10) + "0   " );
        if(pub_var.moin_nam.trim().length() > 50)
            sx = pub_var.substr(pub_var.moin_nam.trim(),1,50);
         else
             sx = pub_var.moin_nam.trim();
 
        // shx grows by quantity, unit, goods moin name and invoice number, and both articles share
        // it. Callers set shx afresh before each call, and txt_meghdar must hold a number.
        shx = shx + " "+nf.format(new BigDecimal(pub_var.remove_kama(txt_meghdar.getText()))) +
        " "+queryDataSet1.getString("vahed")+" "+sx+" ف  ="+vfactno.getText().trim();  
        qds_asnadx.setString("sharh", pub_var.fit_to_100(shx.trim()));
        qds_asnadx.setString("user_nam", pub_var.user_name);
        qds_asnadx.setString("user_date", pub_var.substr(pub_var.date_roz,1,10));

        // arx rises by two per call, so three calls leave it at 7.
        arx = arx+1;
		 
	    qds_asnadx.last();	
		qds_asnadx.insertRow(false);
		
		if(!kodom){
        qds_asnadx.setBigDecimal("mab_bes", mabx.abs());
        qds_asnadx.setBigDecimal("mab_bed",  BigDecimal.valueOf(0));}
		else{
        qds_asnadx.setBigDecimal("mab_bed", mabx.abs());
        qds_asnadx.setBigDecimal("mab_bes",  BigDecimal.valueOf(0));}
		

        cod_pars.cod_to_name(taraf_dovomx);
        qds_asnadx.setString("hesabno", taraf_dovomx);
        qds_asnadx.setString("hes_name", pub_var.name_hesab);
        qds_asnadx.setString("kol_name", pub_var.kol_nam);
        qds_asnadx.setString("moin_name", pub_var.moin_nam);
        qds_asnadx.setString("taf_name", pub_var.taf_nam);
        qds_asnadx.setInt("sanadno", snnooo);

        qds_asnadx.setFloat("articlno", arx);
        qds_asnadx.setString("tarykh", ttarx);
        
        qds_asnadx.setString("sharh", pub_var.fit_to_100(shx.trim()));
        qds_asnadx.setString("user_nam", pub_var.user_name);
        qds_asnadx.setString("user_date", pub_var.substr(pub_var.date_roz,1,10));

        arx = arx+1;		
    }

  /**
   * Asks for a warehouse until one is chosen. The modal setVisible blocks until the picker closes,
   * and then pub_var.temp_int and temp_str hold its choice.
   */
  final void get_bongah(String k_c, String k_n, int lcode,  String lname ) {
    
        Dimension scr_dim = Toolkit.getDefaultToolkit().getScreenSize();
        int width = scr_dim.width;
        int height = scr_dim.height * 40/100;

        tbon_cod = 0;
        tbon_nam = "";

        // There is no exit except picking a warehouse; a zero code shows a message and reopens the
        // picker.
        while(tbon_cod == 0)
        {
            JDialog jd = new get_bon(null,"inee",true, k_c,  k_n,  lcode,  lname,0);
            jd.setSize(width/7+width/4+60,height+2);
            jd.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
            jd.setTitle("");
            jd.setVisible(true);
            // On a 1366-pixel screen the picker above is 596 wide (1366/7 + 1366/4 + 60) and 40 %
            // of the screen height.
            tbon_cod = pub_var.temp_int;
            tbon_nam = pub_var.temp_str;

          if(tbon_cod == 0)
              JOptionPane.showMessageDialog(null,"حتما باید یکی از انبارها را انتخاب نمائید");

        }
  

}

  // collects the leading characters up to the first digit or latin letter
  private String get_str(String in){

  // Each character is compared on its own. Only ASCII digits and Latin letters stop the scan,
  // while Persian letters and digits are kept. So Persian text, a space, then 12 keeps the text
  // and the space, and an empty input gives empty text.
  String javab = "";

  for(int i = 1;i <= in.length();i++)
  {
     if(pub_var.substr(in,i,1).compareToIgnoreCase("0") >= 0 &&  pub_var.substr(in,i,1).compareToIgnoreCase("9") <= 0 )
          break;
     if(pub_var.substr(in,i,1).compareToIgnoreCase("a") >= 0 &&  pub_var.substr(in,i,1).compareToIgnoreCase("z") <= 0 )
          break;
     if(pub_var.substr(in,i,1).compareToIgnoreCase("A") >= 0 &&  pub_var.substr(in,i,1).compareToIgnoreCase("Z") <= 0)
          break;
   javab = javab + pub_var.substr(in,i,1);

  }
  return javab;}

 /**
  * Runs taki for the kol (characters 1-4) and moin (6-9) of the goods code, and then shows the
  * report.
  */
 final void show_vaziat(){taki(Integer.valueOf(pub_var.substr(vgood_cod.getText(),1,4).trim()).intValue(),Integer.valueOf(pub_var.substr(vgood_cod.getText(),6,4).trim()).intValue(),1);}

	/**
	 * Reads the balances of the goods' detail accounts into a1..a35. party is the goods taf
	 * divided by 100, so taf 235 reads hesab taf 200 to 299. show_or_not 1 then opens the report.
	 */
	private void taki(int tkol_cod, int tmoin_cod, int show_or_not) {
		QueryDataSet qds_taf = new QueryDataSet();
		int beg = 0, end = 0;
		// All a fields start from zero, because each block adds its balance to them.
		a1 = BigDecimal.ZERO;
		a2 = BigDecimal.ZERO;
		a3 = BigDecimal.ZERO;
		a4 = BigDecimal.ZERO;
		a5 = BigDecimal.ZERO;
		a6 = BigDecimal.ZERO;
		a7 = BigDecimal.ZERO;
		a8 = BigDecimal.ZERO;
		a9 = BigDecimal.ZERO;
		a10 = BigDecimal.ZERO;
		a11 = BigDecimal.ZERO;
		a12 = BigDecimal.ZERO;
		a13 = BigDecimal.ZERO;
		a14 = BigDecimal.ZERO;
		a15 = BigDecimal.ZERO;
		a16 = BigDecimal.ZERO;
		a17 = BigDecimal.ZERO;
		a18 = BigDecimal.ZERO;
		a19 = BigDecimal.ZERO;
		a20 = BigDecimal.ZERO;
		a21 = BigDecimal.ZERO;
		a22 = BigDecimal.ZERO;
		a23 = BigDecimal.ZERO;
		a24 = BigDecimal.ZERO;
		a25 = BigDecimal.ZERO;
		a26 = BigDecimal.ZERO;
		a27 = BigDecimal.ZERO;
		a28 = BigDecimal.ZERO;
		a29 = BigDecimal.ZERO;
		a30 = BigDecimal.ZERO;
		a31 = BigDecimal.ZERO;
		a32 = BigDecimal.ZERO;
		a33 = BigDecimal.ZERO;
		a34 = BigDecimal.ZERO;
		a35 = BigDecimal.ZERO;
		a36 = BigDecimal.ZERO;
		a37 = BigDecimal.ZERO;
		a38 = BigDecimal.ZERO;

		jtf_1.setFont(pub_var.farsi20);
		jtf_2.setFont(pub_var.farsi20);
		jtf_3.setFont(pub_var.farsi20);
		jtf_4.setFont(pub_var.farsi20);
		jtf_5.setFont(pub_var.farsi20);
		jtf_6.setFont(pub_var.farsi20);
		jtf_7.setFont(pub_var.farsi20);
		jtf_8.setFont(pub_var.farsi20);
		jtf_9.setFont(pub_var.farsi20);
		jtf_10.setFont(pub_var.farsi20);
		jtf_11.setFont(pub_var.farsi20);
		jtf_12.setFont(pub_var.farsi20);
		jtf_13.setFont(pub_var.farsi20);
		jtf_14.setFont(pub_var.farsi20);
		jtf_15.setFont(pub_var.farsi20);
		jtf_16.setFont(pub_var.farsi20);
		jtf_17.setFont(pub_var.farsi20);
		jtf_18.setFont(pub_var.farsi20);
		jtf_19.setFont(pub_var.farsi20);
		jtf_20.setFont(pub_var.farsi20);
		jtf_21.setFont(pub_var.farsi20);
		jtf_22.setFont(pub_var.farsi20);
		jtf_23.setFont(pub_var.farsi20);
		jtf_24.setFont(pub_var.farsi20);
		jtf_25.setFont(pub_var.farsi20);
		jtf_26.setFont(pub_var.farsi20);
		jtf_27.setFont(pub_var.farsi20);
		jtf_28.setFont(pub_var.farsi20);
		jtf_29.setFont(pub_var.farsi20);
		jtf_30.setFont(pub_var.farsi20);
		jtf_31.setFont(pub_var.farsi20);
		jtf_32.setFont(pub_var.farsi20);
		jtf_33.setFont(pub_var.farsi20);
		jtf_34.setFont(pub_var.farsi20);
		jtf_35.setFont(pub_var.farsi20);
		jtf_36.setFont(pub_var.farsi20);
		jtf_37.setFont(pub_var.farsi20);
		jtf_38.setFont(pub_var.farsi20);
		jtf_komision.setFont(pub_var.farsi20);
		jtf_ghabel_forosh.setFont(pub_var.farsi20);
		jtf_jam_for_va_avarez.setFont(pub_var.farsi20);
		jtf_jam_khar.setFont(pub_var.farsi20);
		jtf_par_ghanon.setFont(pub_var.farsi20);
		jtf_sod_ziyan_n.setFont(pub_var.farsi20);
		jtf_sod_ziyan_nx.setFont(pub_var.farsi20);
		jtf_sod_ziyan_v.setFont(pub_var.farsi20);
		jtf_sod_ziyan_kol.setFont(pub_var.farsi20);
		jtf_amalkard.setFont(pub_var.farsi20);
		jtf_sod_n.setFont(pub_var.farsi20);
		jlb_amalkard.setFont(pub_var.farsi20);
		jlb_1.setFont(pub_var.farsi20);
		jlb_2.setFont(pub_var.farsi20);
		jlb_3.setFont(pub_var.farsi20);
		jlb_4.setFont(pub_var.farsi20);
		jlb_5.setFont(pub_var.farsi20);
		jlb_6.setFont(pub_var.farsi20);
		jlb_7.setFont(pub_var.farsi20);
		jlb_8.setFont(pub_var.farsi20);
		jlb_9.setFont(pub_var.farsi20);
		jlb_10.setFont(pub_var.farsi20);
		jlb_11.setFont(pub_var.farsi20);
		jlb_12.setFont(pub_var.farsi20);
		jlb_13.setFont(pub_var.farsi20);
		jlb_14.setFont(pub_var.farsi20);
		jlb_15.setFont(pub_var.farsi20);
		jlb_16.setFont(pub_var.farsi20);
		jlb_17.setFont(pub_var.farsi20);
		jlb_18.setFont(pub_var.farsi20);
		lbl_ghabel_forosh.setFont(pub_var.farsi20);
		lbl_jam_for_va_avarez.setFont(pub_var.farsi20);
		lbl_jam_khar.setFont(pub_var.farsi20);
		lbl_par_ghanon.setFont(pub_var.farsi20);
		lbl_sod_ziyan_n.setFont(pub_var.farsi20);
		lbl_sod_ziyan_nx.setFont(pub_var.farsi20);
		jlb_sod_n.setFont(pub_var.farsi20);

		// gm gives each account's balance through get_mandeh_koli.
		get_mandeh gm = new get_mandeh();
		String hes_no = tkol_cod + "-" + tmoin_cod + "-", sx = "";
		hes_no = cp.standard(hes_no);
		String cc = cp.standard(vgood_cod.getText());
		// Integer division drops the last two digits: taf 0035 gives party 0, taf 0235 gives party
		// 2.
		int party = Integer.valueOf(pub_var.substr(cc, 11, 4).trim()).intValue() / 100;
		// qds_taf lists the hundred possible detail rows of this part in taf order.
		String qs = "select name ,kol,moin,taf  from hesab where kol=" + tkol_cod + " AND moin=" + tmoin_cod +
		" AND taf>=" + (party * 100) + " AND taf<" + ((party * 100) + 100) + "  order by taf";
		pub_var.query(qds_taf, qs);
		qds_taf.open();
		qds_taf.setRowId("kol", true);

		JDialog jde_lp = new please_wait(null, "لطفا صبر کنید", false, 1);
		jde_lp.setVisible(true);
		jde_lp.update(jde_lp.getGraphics());
		int j, part_y;
		String J = "";
		part_y = party;

		// Each block reads one detail account of the part, pads its code to 4 chars and adds its balance
		j = (part_y * 100) + 1;
		J = "";
		// The empty-bodied loop pads j to four characters with trailing spaces, so 201 becomes
		// "201 " and 1 becomes "1" plus three spaces.
		for (J += j; J.length() < 4; J += " "){}
		sx = pub_var.substr(hes_no,1,10) + J;

		jde_lp.setTitle("code = " + sx);
		jde_lp.update(jde_lp.getGraphics());
		// The name check reads the row qds_taf is on, not the row for code j. Together with the
		// extra next() calls at the skipped offsets 4, 8, 14 and 21, the two stay in step while
		// hesab has one row per offset.
		if(! (qds_taf.getString("name").trim().length() == 0))
			a1 = a1.add(gm.get_mandeh_koli(sx));
		qds_taf.next();

		j = (part_y * 100) + 2;
		J = "";
		for (J += j; J.length() < 4; J += " "){}
		sx = pub_var.substr(hes_no,1,10) + J;

		jde_lp.setTitle("code = " + sx);
		jde_lp.update(jde_lp.getGraphics());
		if(! (qds_taf.getString("name").trim().length() == 0))
			a2 = a2.add(gm.get_mandeh_koli(sx));
		qds_taf.next();

		j = (part_y * 100) + 3;
		J = "";
		for (J += j; J.length() < 4; J += " "){}
		sx = pub_var.substr(hes_no,1,10) + J;

		jde_lp.setTitle("code = " + sx);
		jde_lp.update(jde_lp.getGraphics());
		if(! (qds_taf.getString("name").trim().length() == 0))
			a3 = a3.add(gm.get_mandeh_koli(sx));
		// Offset 4 is skipped; show_javab computes a4 itself.
		qds_taf.next();
		qds_taf.next();

		j = (part_y * 100) + 5;
		J = "";
		for (J += j; J.length() < 4; J += " "){}
		sx = pub_var.substr(hes_no,1,10) + J;

		jde_lp.setTitle("code = " + sx);
		jde_lp.update(jde_lp.getGraphics());
		if(! (qds_taf.getString("name").trim().length() == 0))
			a5 = a5.add(gm.get_mandeh_koli(sx));
		qds_taf.next();

		j = (part_y * 100) + 6;
		J = "";
		for (J += j; J.length() < 4; J += " "){}
		sx = pub_var.substr(hes_no,1,10) + J;

		jde_lp.setTitle("code = " + sx);
		jde_lp.update(jde_lp.getGraphics());
		if(! (qds_taf.getString("name").trim().length() == 0))
			a6 = a6.add(gm.get_mandeh_koli(sx));
		qds_taf.next();

		j = (part_y * 100) + 7;
		J = "";
		for (J += j; J.length() < 4; J += " "){}
		sx = pub_var.substr(hes_no,1,10) + J;

		jde_lp.setTitle("code = " + sx);
		jde_lp.update(jde_lp.getGraphics());
		if(! (qds_taf.getString("name").trim().length() == 0))
			a7 = a7.add(gm.get_mandeh_koli(sx));
		qds_taf.next();
		// a8 is left at zero here; show_javab sets it from a6 and a7.
		a8=BigDecimal.ZERO;
		qds_taf.next();

		j = (part_y * 100) + 9;
		J = "";
		for (J += j; J.length() < 4; J += " "){}
		sx = pub_var.substr(hes_no,1,10) + J;

		jde_lp.setTitle("code = " + sx);
		jde_lp.update(jde_lp.getGraphics());
		if(! (qds_taf.getString("name").trim().length() == 0))
			a9 = a9.add(gm.get_mandeh_koli(sx));
		qds_taf.next();

		j = (part_y * 100) + 10;
		J = "";
		for (J += j; J.length() < 4; J += " "){}
		sx = pub_var.substr(hes_no,1,10) + J;

		jde_lp.setTitle("code = " + sx);
		jde_lp.update(jde_lp.getGraphics());
		if(! (qds_taf.getString("name").trim().length() == 0))
			a10 = a10.add(gm.get_mandeh_koli(sx));
		qds_taf.next();

		j = (part_y * 100) + 11;
		J = "";
		for (J += j; J.length() < 4; J += " "){}
		sx = pub_var.substr(hes_no,1,10) + J;

		jde_lp.setTitle("code = " + sx);
		jde_lp.update(jde_lp.getGraphics());
		if(! (qds_taf.getString("name").trim().length() == 0))
			a11 = a11.add(gm.get_mandeh_koli(sx));
		qds_taf.next();

		j = (part_y * 100) + 12;
		J = "";
		for (J += j; J.length() < 4; J += " "){}
		sx = pub_var.substr(hes_no,1,10) + J;

		jde_lp.setTitle("code = " + sx);
		jde_lp.update(jde_lp.getGraphics());
		if(! (qds_taf.getString("name").trim().length() == 0))
			a12 = a12.add(gm.get_mandeh_koli(sx));
		qds_taf.next();

		j = (part_y * 100) + 13;
		J = "";
		for (J += j; J.length() < 4; J += " "){}
		sx = pub_var.substr(hes_no,1,10) + J;

		jde_lp.setTitle("code = " + sx);
		jde_lp.update(jde_lp.getGraphics());
		if(! (qds_taf.getString("name").trim().length() == 0))
			a13 = a13.add(gm.get_mandeh_koli(sx));
		qds_taf.next();
		qds_taf.next();

		j = (part_y * 100) + 15;
		J = "";
		for (J += j; J.length() < 4; J += " "){}
		sx = pub_var.substr(hes_no,1,10) + J;

		jde_lp.setTitle("code = " + sx);
		jde_lp.update(jde_lp.getGraphics());
		if(! (qds_taf.getString("name").trim().length() == 0))
			a15 = a15.add(gm.get_mandeh_koli(sx));
		qds_taf.next();

		j = (part_y * 100) + 16;
		J = "";
		for (J += j; J.length() < 4; J += " "){}
		sx = pub_var.substr(hes_no,1,10) + J;

		jde_lp.setTitle("code = " + sx);
		jde_lp.update(jde_lp.getGraphics());
		if(! (qds_taf.getString("name").trim().length() == 0))
			a16 = a16.add(gm.get_mandeh_koli(sx));
		qds_taf.next();
		j = (part_y * 100) + 17;

		J = "";
		for (J += j; J.length() < 4; J += " "){}
		sx = pub_var.substr(hes_no,1,10) + J;

		jde_lp.setTitle("code = " + sx);
		jde_lp.update(jde_lp.getGraphics());
		if(! (qds_taf.getString("name").trim().length() == 0))
			a17 = a17.add(gm.get_mandeh_koli(sx));
		qds_taf.next();

		j = (part_y * 100) + 18;
		J = "";
		for (J += j; J.length() < 4; J += " "){}
		sx = pub_var.substr(hes_no,1,10) + J;

		jde_lp.setTitle("code = " + sx);
		jde_lp.update(jde_lp.getGraphics());
		if(! (qds_taf.getString("name").trim().length() == 0))
			a18 = a18.add(gm.get_mandeh_koli(sx));
		qds_taf.next();

		j = (part_y * 100) + 19;
		J = "";
		for (J += j; J.length() < 4; J += " "){}
		sx = pub_var.substr(hes_no,1,10) + J;

		jde_lp.setTitle("code = " + sx);
		jde_lp.update(jde_lp.getGraphics());
		if(! (qds_taf.getString("name").trim().length() == 0))
			a19 = a19.add(gm.get_mandeh_koli(sx));
		qds_taf.next();

		j = (part_y * 100) + 20;
		J = "";
		for (J += j; J.length() < 4; J += " "){}
		sx = pub_var.substr(hes_no,1,10) + J;

		jde_lp.setTitle("code = " + sx);
		jde_lp.update(jde_lp.getGraphics());
		if(! (qds_taf.getString("name").trim().length() == 0))
			a20 = a20.add(gm.get_mandeh_koli(sx));
		qds_taf.next();
		qds_taf.next();

		j = (part_y * 100) + 22;
		J = "";
		for (J += j; J.length() < 4; J += " "){}
		sx = pub_var.substr(hes_no,1,10) + J;

		jde_lp.setTitle("code = " + sx);
		jde_lp.update(jde_lp.getGraphics());
		if(! (qds_taf.getString("name").trim().length() == 0))
			a22 = a22.add(gm.get_mandeh_koli(sx));
		qds_taf.next();

		j = (part_y * 100) + 23;
		J = "";
		for (J += j; J.length() < 4; J += " "){}
		sx = pub_var.substr(hes_no,1,10) + J;

		jde_lp.setTitle("code = " + sx);
		jde_lp.update(jde_lp.getGraphics());
		if(! (qds_taf.getString("name").trim().length() == 0))
			a23 = a23.add(gm.get_mandeh_koli(sx));
		qds_taf.next();

		j = (part_y * 100) + 24;
		J = "";
		for (J += j; J.length() < 4; J += " "){}
		sx = pub_var.substr(hes_no,1,10) + J;

		jde_lp.setTitle("code = " + sx);
		jde_lp.update(jde_lp.getGraphics());
		if(! (qds_taf.getString("name").trim().length() == 0))
			a24 = a24.add(gm.get_mandeh_koli(sx));
		qds_taf.next();

		j = (part_y * 100) + 25;
		J = "";
		for (J += j; J.length() < 4; J += " "){}
		sx = pub_var.substr(hes_no,1,10) + J;

		jde_lp.setTitle("code = " + sx);
		jde_lp.update(jde_lp.getGraphics());
		if(! (qds_taf.getString("name").trim().length() == 0))
			a25 = a25.add(gm.get_mandeh_koli(sx));
		qds_taf.next();
		j = (part_y * 100) + 26;

		J = "";
		for (J += j; J.length() < 4; J += " "){}
		sx = pub_var.substr(hes_no,1,10) + J;

		jde_lp.setTitle("code = " + sx);
		jde_lp.update(jde_lp.getGraphics());
		if(! (qds_taf.getString("name").trim().length() == 0))
			a26 = a26.add(gm.get_mandeh_koli(sx));
		qds_taf.next();

		j = (part_y * 100) + 27;
		J = "";
		for (J += j; J.length() < 4; J += " "){}
		sx = pub_var.substr(hes_no,1,10) + J;

		jde_lp.setTitle("code = " + sx);
		jde_lp.update(jde_lp.getGraphics());
		if(! (qds_taf.getString("name").trim().length() == 0))
			a27 = a27.add(gm.get_mandeh_koli(sx));
		qds_taf.next();

		j = (part_y * 100) + 28;
		J = "";
		for (J += j; J.length() < 4; J += " "){}
		sx = pub_var.substr(hes_no,1,10) + J;

		jde_lp.setTitle("code = " + sx);
		jde_lp.update(jde_lp.getGraphics());
		if(! (qds_taf.getString("name").trim().length() == 0))
			a28 = a28.add(gm.get_mandeh_koli(sx));
		qds_taf.next();

		j = (part_y * 100) + 29;
		J = "";
		for (J += j; J.length() < 4; J += " "){}
		sx = pub_var.substr(hes_no,1,10) + J;

		jde_lp.setTitle("code = " + sx);
		jde_lp.update(jde_lp.getGraphics());
		if(! (qds_taf.getString("name").trim().length() == 0))
			a29 = a29.add(gm.get_mandeh_koli(sx));
		qds_taf.next();

		j = (part_y * 100) + 30;
		J = "";
		for (J += j; J.length() < 4; J += " "){}
		sx = pub_var.substr(hes_no,1,10) + J;

		jde_lp.setTitle("code = " + sx);
		jde_lp.update(jde_lp.getGraphics());
		if(! (qds_taf.getString("name").trim().length() == 0))
			a30 = a30.add(gm.get_mandeh_koli(sx));
		qds_taf.next();

		j = (part_y * 100) + 31;
		J = "";
		for (J += j; J.length() < 4; J += " "){}
		sx = pub_var.substr(hes_no,1,10) + J;

		jde_lp.setTitle("code = " + sx);
		jde_lp.update(jde_lp.getGraphics());
		if(! (qds_taf.getString("name").trim().length() == 0))
			a31 = a31.add(gm.get_mandeh_koli(sx));
		qds_taf.next();

		j = (part_y * 100) + 32;
		J = "";
		for (J += j; J.length() < 4; J += " "){}
		sx = pub_var.substr(hes_no,1,10) + J;

		jde_lp.setTitle("code = " + sx);
		jde_lp.update(jde_lp.getGraphics());
		if(! (qds_taf.getString("name").trim().length() == 0))
			a32 = a32.add(gm.get_mandeh_koli(sx));
		qds_taf.next();

		j = (part_y * 100) + 33;
		J = "";
		for (J += j; J.length() < 4; J += " "){}
		sx = pub_var.substr(hes_no,1,10) + J;

		jde_lp.setTitle("code = " + sx);
		jde_lp.update(jde_lp.getGraphics());
		if(! (qds_taf.getString("name").trim().length() == 0))
			a33 = a33.add(gm.get_mandeh_koli(sx));
		qds_taf.next();

		j = (part_y * 100) + 34;
		J = "";
		for (J += j; J.length() < 4; J += " "){}
		sx = pub_var.substr(hes_no,1,10) + J;

		jde_lp.setTitle("code = " + sx);
		jde_lp.update(jde_lp.getGraphics());
		if(! (qds_taf.getString("name").trim().length() == 0))
			a34 = a34.add(gm.get_mandeh_koli(sx));
		qds_taf.next();

		// The remaining accounts of the part are all summed into a35
		for (j = (part_y * 100) + 35; j <= (part_y * 100) + 99; j++) {
			J = "";
			for (J += j; J.length() < 4; J += " "){}
			sx = pub_var.substr(hes_no,1,10) + J;

			jde_lp.setTitle("code = " + sx);
			jde_lp.update(jde_lp.getGraphics());
			if(! (qds_taf.getString("name").trim().length() == 0))
				a35 = a35.add(gm.get_mandeh_koli(sx));
			qds_taf.next();
		}
		jde_lp.dispose();
		qds_taf.close();
		// Part 0 is labelled part 1. noe is 0 when dar_khadamat is zero, and then show_javab sets
		// the after-sales share a14 to zero.
		if (show_or_not == 1) {
			if (pub_var.dar_khadamat == 0)
				show_javab("(پارت" + (party == 0 ? 1 : party) + ")", 0);
			else
				show_javab("(پارت" + (party == 0 ? 1 : party) + ")", 1);
		}
	}

	/**
	 * Percentage text for labels, from a float rate.
	 */
	private String get_darsad(float val) {
		String javab = "";
		// Drops the decimals when the value has no fractional tenths
		if (new Integer(pub_var.remove_ashar((val + "").toString().trim())).
			intValue() * 10 ==
			new Integer(pub_var.remove_ashar(new Float((val + "").toString().trim()).
											 floatValue() * 10.0 + "")).intValue()) {
			// The test compares the value times 10 with its truncated value times 10. 3.5 gives 30
			// against 35, so the else keeps 3.5; 3.0 gives 30 against 30 and takes the shortened
			// text.
			javab = pub_var.remove_ashar((val + "").toString());
		}
		else
			javab = val + "".toString();
		return (javab);
	}

  /**
   * Computes and shows the profit report from the amounts taki left in a1..a35, in a modal dialog
   * almost the size of the screen; padd is appended to the labels. The derived amounts are written
   * back into the a fields that issu_snd_mix posts.
   */
  private void show_javab(String padd, int noe) {
   
     jde_lp = new please_wait(null, "لطفا صبر کنید", false, 1);
     jde_lp.setVisible(true);
     jde_lp.update(jde_lp.getGraphics());

    // ted_kol is the invoice quantity, which later divides the saleable total into a unit price;
    // txt_meghdar must hold a number.
    BigDecimal ted_kol = new BigDecimal(pub_var.remove_kama(pub_var.remove_ashar(txt_meghdar.getText().trim())));

    jtf_1.setFont(pub_var.farsi20);
    jtf_2.setFont(pub_var.farsi20);
    jtf_3.setFont(pub_var.farsi20);
    jtf_4.setFont(pub_var.farsi20);
    jtf_5.setFont(pub_var.farsi20);
    jtf_6.setFont(pub_var.farsi20);
    jtf_7.setFont(pub_var.farsi20);
    jtf_8.setFont(pub_var.farsi20);
    jtf_9.setFont(pub_var.farsi20);
    jtf_10.setFont(pub_var.farsi20);
    jtf_11.setFont(pub_var.farsi20);
    jtf_12.setFont(pub_var.farsi20);
    jtf_13.setFont(pub_var.farsi20);
    jtf_14.setFont(pub_var.farsi20);
    jtf_15.setFont(pub_var.farsi20);
    jtf_16.setFont(pub_var.farsi20);
    jtf_17.setFont(pub_var.farsi20);
    jtf_18.setFont(pub_var.farsi20);
    jtf_19.setFont(pub_var.farsi20);
    jtf_20.setFont(pub_var.farsi20);
    jtf_21.setFont(pub_var.farsi20);
    jtf_22.setFont(pub_var.farsi20);
    jtf_23.setFont(pub_var.farsi20);
    jtf_24.setFont(pub_var.farsi20);
    jtf_25.setFont(pub_var.farsi20);
    jtf_26.setFont(pub_var.farsi20);
    jtf_27.setFont(pub_var.farsi20);
    jtf_28.setFont(pub_var.farsi20);
    jtf_29.setFont(pub_var.farsi20);
    jtf_30.setFont(pub_var.farsi20);
    jtf_31.setFont(pub_var.farsi20);
    jtf_32.setFont(pub_var.farsi20);
    jtf_33.setFont(pub_var.farsi20);
    jtf_34.setFont(pub_var.farsi20);
    jtf_35.setFont(pub_var.farsi20);
    jtf_ghabel_forosh.setFont(pub_var.farsi20);
    jtf_jam_for_va_avarez.setFont(pub_var.farsi20);
    jtf_jam_khar.setFont(pub_var.farsi20);
    jtf_par_ghanon.setFont(pub_var.farsi20);
    jtf_sod_ziyan_n.setFont(pub_var.farsi20);
    jtf_sod_ziyan_nx.setFont(pub_var.farsi20);
    jtf_sod_ziyan_v.setFont(pub_var.farsi20);
    jtf_sod_ziyan_kol.setFont(pub_var.farsi20);
    jtf_ghabel_forosh.setFont(pub_var.farsi20);
    jtf_sod_n.setFont(pub_var.farsi20);
    jtf_komision.setFont(pub_var.farsi20);
    jtf_goroh.setFont(pub_var.farsi20);
    jtf_moaven.setFont(pub_var.farsi20);
    jtf_saham.setFont(pub_var.farsi20); 
    jlb_1.setFont(pub_var.farsi20);
    jlb_2.setFont(pub_var.farsi20);
    jlb_3.setFont(pub_var.farsi20);
    jlb_4.setFont(pub_var.farsi20);    
    jlb_5.setFont(pub_var.farsi20);
    jlb_6.setFont(pub_var.farsi20);
    jlb_7.setFont(pub_var.farsi20);
    jlb_8.setFont(pub_var.farsi20);
    jlb_9.setFont(pub_var.farsi20);
    jlb_10.setFont(pub_var.farsi20);
    jlb_11.setFont(pub_var.farsi20);
    jlb_12.setFont(pub_var.farsi20);
    jlb_13.setFont(pub_var.farsi20);
    jlb_14.setFont(pub_var.farsi20);
    jlb_15.setFont(pub_var.farsi20);
    jlb_16.setFont(pub_var.farsi20);
    jlb_17.setFont(pub_var.farsi20);
    jlb_18.setFont(pub_var.farsi20);
    jlb_19.setFont(pub_var.farsi20);
    jlb_20.setFont(pub_var.farsi20);
    jlb_21.setFont(pub_var.farsi20);
    jlb_22.setFont(pub_var.farsi20);
    jlb_23.setFont(pub_var.farsi20);
    jlb_24.setFont(pub_var.farsi20);
    jlb_25.setFont(pub_var.farsi20);
    jlb_26.setFont(pub_var.farsi20);
    jlb_27.setFont(pub_var.farsi20);
    jlb_28.setFont(pub_var.farsi20);
    jlb_29.setFont(pub_var.farsi20);
    jlb_30.setFont(pub_var.farsi20);
    jlb_31.setFont(pub_var.farsi20);    
    jlb_32.setFont(pub_var.farsi20);
    jlb_33.setFont(pub_var.farsi20);
    jlb_34.setFont(pub_var.farsi20);
    jlb_35.setFont(pub_var.farsi20);
    jlb_36.setFont(pub_var.farsi20);
    
    lbl_ghabel_forosh.setFont(pub_var.farsi20);
    lbl_jam_for_va_avarez.setFont(pub_var.farsi20);
    lbl_jam_khar.setFont(pub_var.farsi20);
    lbl_par_ghanon.setFont(pub_var.farsi20);
    lbl_sod_ziyan_n.setFont(pub_var.farsi20);
    lbl_sod_ziyan_nx.setFont(pub_var.farsi20);
    lbl_sod_ziyan_v.setFont(pub_var.farsi20);
    lbl_sod_ziyan_kol.setFont(pub_var.farsi20);
    jtf_ghabel_forosh.setFont(pub_var.farsi20);
    jtf_sod_n.setFont(pub_var.farsi20);
    jtf_jam_khar.setFont(pub_var.farsi20);
    jtf_par_ghanon.setFont(pub_var.farsi20);   
    lbl_jam_khar.setFont(pub_var.farsi20);
    lbl_par_ghanon.setFont(pub_var.farsi20); 
    lbl_goroh.setFont(pub_var.farsi20);
    lbl_moaven.setFont(pub_var.farsi20);
    lbl_saham.setFont(pub_var.farsi20);
    lbl_fi_forosh.setFont(pub_var.farsi20);
    lbl_komision.setFont(pub_var.farsi20);    


    int x = Toolkit.getDefaultToolkit().getScreenSize().width;
    int y = Toolkit.getDefaultToolkit().getScreenSize().height;

    JPanel jp = new JPanel();
    jp.setLayout(new XYLayout(x, y));

    ToolTipManager.sharedInstance().setEnabled(true);
    ToolTipManager.sharedInstance().setInitialDelay(0);
    // Tooltips are refreshed with the rates of the current group before the report is shown.
    set_tool_tip();

    jlb_3.setText("هزینه ثبت سفارش  " + padd);
    jlb_10.setText("بیمه باربری  " + padd);    
    jlb_1.setText("هزینه خرید ارز بهمراه کارمزد بانکی  " + padd);
    jlb_11.setText("هزینه بازرسی  " + padd);
    jlb_13.setText("هزینه ارسال کالا به استاندارد  " + padd);
    jlb_2.setText("هزینه ترخیص  " + padd);
    jlb_12.setText("هزینه حمل کالا و خرج انبار  " + padd);
    jlb_18.setText("بدهی ارزی بابت کارمزد انتقال ارز  " + padd);
    lbl_jam_khar.setText("جمع خرید  " + padd);
    lbl_par_ghanon.setText("جمع خرید قانونی  " + padd);    
    // The labels show their rates through get_darsad; jlb_15 is reset here, so get_1_5_darsad can
    // append its month count once.
    jlb_14.setText(get_darsad(pub_var.dar_khadamat) + "\u00a0% " +
                   "خدمات پس از فروش" + "  " +  padd  );    
    jlb_15.setText(get_darsad(pub_var.dar_sod_mosharekat) + "\u00a0% " +
                   "سود مشارکت سرمایه گذار" );
    jlb_amalkard.setText(get_darsad(pub_var.dar_sod_amal) + "\u00a0% " +
                   "سود عملکرد" + "  "+  padd);
    lbl_ghabel_forosh.setText("جمع مبلغ قابل فروش  " + padd);
    jlb_7.setText("ارزش افزوده خرید  " + padd);

    jlb_35.setText("فروش  " + padd);
    jlb_6.setText("\u00a0%9ارزش افزوده  فروش" + "  " +  padd);
    lbl_jam_for_va_avarez.setText("جمع فروش  +  ارزش افزوده  " + padd);
    lbl_sod_ziyan_n.setText("تفاوت قیمت قابل فروش و فروش واقعی  " + padd);
    lbl_sod_ziyan_nx.setText("تفاوت قیمت قابل فروش و فروش واقعی  " + padd);

    jtf_1.setText(pub_var.remove_ashar(nf.format(a1)));
    jtf_2.setText(pub_var.remove_ashar(nf.format(a2)));
    jtf_3.setText(pub_var.remove_ashar(nf.format(a3)));
    jtf_6.setText(pub_var.remove_ashar(nf.format(a6)));
    // A negative a7 is turned positive and shown in red. From here on a7 counts as a positive
    // purchase value added.
    if (a7.signum() < 0) {
      a7 = a7.abs();
      jtf_7.setText(pub_var.remove_ashar(nf.format(a7.abs())));
      jtf_7.setBackground(Color.red);
    }
    else {
      jtf_7.setText(pub_var.remove_ashar(nf.format(a7)));
    }
    jtf_9.setText(pub_var.remove_ashar(nf.format(a9)));
    jtf_10.setText(pub_var.remove_ashar(nf.format(a10)));
    jtf_11.setText(pub_var.remove_ashar(nf.format(a11)));
    jtf_12.setText(pub_var.remove_ashar(nf.format(a12)));
             jtf_13.setText(pub_var.remove_ashar(nf.format(a13)));  

    jtf_18.setText(pub_var.remove_ashar(nf.format(a18)));
    jtf_19.setText(pub_var.remove_ashar(nf.format(a19)));
     if (noe == 1) {
       // a14 = (a1 + a18) * dar_khadamat / 100, so a1 = 1,000,000, a18 = 200,000 and 2 % give
       // 24,000.
       khadamate_bade_forosh = a1.add(a18).multiply(new BigDecimal(pub_var.
           dar_khadamat + "").divide(new BigDecimal(100)));
       a14 = khadamate_bade_forosh;
     }
     else {
       a14 = new BigDecimal(0);
   }
    jtf_14.setText(pub_var.remove_ashar(nf.format(a14)));

    jde_lp.update(jde_lp.getGraphics());
    // With a commission rate set, a15 is (|a1| + |a3| + |a10|) * dar_sod_mosharekat / 100. With no
    // commission and a zero partnership rate it is 0. Otherwise get_1_5_darsad works it out from
    // the days since the bank letter.
    if (pub_var.dar_komision != 0){
      a15 = a1.abs().add(a3.abs()).add(a10.abs());
      a15 = a15.multiply(new BigDecimal(pub_var.dar_sod_mosharekat + ""));
      // divide without a rounding mode needs a quotient that terminates, and dividing by 100
      // always terminates.
      a15 = a15.divide(new BigDecimal(100));
    }
    else if (pub_var.dar_sod_mosharekat == 0) {
      a15 = new BigDecimal(0);
    }
    else {
      a15 = get_1_5_darsad();
    }

    BigDecimal amal = new BigDecimal(0);
    // amal = (a1 + a18) * dar_sod_amal / 100. A float rate of 2.5 becomes the decimal 2.5 through
    // its string.
    amal = a1.add(a18).multiply(new BigDecimal(pub_var.dar_sod_amal + ""));
    amal = amal.divide(new BigDecimal(100));
    jtf_amalkard.setText(pub_var.remove_ashar(nf.format(amal)));
    
    // Purchase total from absolute values of a3, a10, a1, a11, a13, a2, a12 and a18, so the sign
    // of each balance does not matter.
    kharid_big = a3.abs().add(a10.abs()).add(a1.abs()).add(a11.abs()).add(a13.abs() ).add(a2.abs()).add(a12.abs()).add(a18.abs()).abs();
    jtf_jam_khar.setText(pub_var.remove_ashar(nf.format(kharid_big)));
     

    // Purchase with value added; a7 is non-negative at this point.
    kharid_plus_arzesh_kharid = kharid_big.add(a7);
    jtf_par_ghanon.setText(pub_var.remove_ashar(nf.format(kharid_plus_arzesh_kharid)));
    

    a35 = a35;
    jtf_35.setText(pub_var.remove_ashar(nf.format(a35.abs())));

    // Saleable amount = purchase total + partnership profit a15 + after-sales a14 + performance
    // profit.
    BigDecimal ghabel_forosh = kharid_big.add(a15).add(a14).add(amal);
    jtf_ghabel_forosh.setText(pub_var.remove_ashar(nf.format(ghabel_forosh)));

    jtf_6.setText(pub_var.remove_ashar(nf.format(a6.abs())));
    // Sales plus sales value added, shown as an absolute value.
    jtf_jam_for_va_avarez.setText(pub_var.remove_ashar(nf.format(a6.add(a35).abs())));

    // Commission a22 = (|purchase total| + |a6|) * dar_komision / 100.
    a22 = kharid_big.abs().add(a6.abs());
    a22 = a22.multiply(new BigDecimal(pub_var.dar_komision + ""));
    a22 = a22.divide(new BigDecimal(100));
    jtf_komision.setText(pub_var.remove_ashar(nf.format(a22)));
     
    // Difference between actual sales |a35| and the saleable amount: 1,300,000 against 1,250,000
    // gives 50,000.
    BigDecimal tafazole_ghabel_forosh_va_forosh = a35.abs().add(ghabel_forosh.abs().negate());
    jtf_sod_ziyan_n.setText(pub_var.remove_ashar(nf.format(tafazole_ghabel_forosh_va_forosh.abs())));
    jtf_sod_ziyan_nx.setText(pub_var.remove_ashar(nf.format(tafazole_ghabel_forosh_va_forosh.abs())));
    String noe_pad = "(سود)";
    // A negative difference is shown red as a loss and keeps its sign; otherwise it is shown green
    // as a profit.
    if (tafazole_ghabel_forosh_va_forosh.signum() < 0) {
      jtf_sod_ziyan_n.setBackground(Color.red);
      jtf_sod_ziyan_nx.setBackground(Color.red);
      noe_pad = "(زیان)";
      lbl_sod_ziyan_n.setText("تفاوت قیمت قابل فروش و فروش واقعی  " + noe_pad);
      lbl_sod_ziyan_nx.setText("تفاوت قیمت قابل فروش و فروش واقعی  " + noe_pad);
      tafazole_ghabel_forosh_va_forosh = tafazole_ghabel_forosh_va_forosh.abs().negate();
    }
    else {
      jtf_sod_ziyan_n.setBackground(Color.green);
      jtf_sod_ziyan_nx.setBackground(Color.green);
      noe_pad = "(سود)";
      lbl_sod_ziyan_n.setText("تفاوت قیمت قابل فروش و فروش واقعی  " + noe_pad);
      lbl_sod_ziyan_nx.setText("تفاوت قیمت قابل فروش و فروش واقعی  " + noe_pad);      
      tafazole_ghabel_forosh_va_forosh = tafazole_ghabel_forosh_va_forosh.abs();
    }

    // Gross profit is the sum of the three profit shares a14, a15 and amal.
    BigDecimal sod_n = a14.abs().add(a15.abs()).add(amal.abs()).abs();
    jtf_sod_n.setText(pub_var.remove_ashar(nf.format(sod_n )));

    // Unit sale price = saleable amount / invoice quantity, computed in float.
    jtf_fi_forosh.setText(pub_var.remove_ashar(nf.format( ghabel_forosh.floatValue() / ted_kol.floatValue())));

    // The wait dialog is only repainted when a15 is non-zero; otherwise it is disposed here.
    if (a15.intValue() == 0) {
      jde_lp.dispose();
    }
    else {
         
      jde_lp.update(jde_lp.getGraphics());
    }

    jtf_jam_khar.setForeground(Color.white);
    jtf_jam_khar.setBackground(Color.blue);
    jtf_par_ghanon.setForeground(Color.white);
    jtf_par_ghanon.setBackground(Color.blue);
    jtf_ghabel_forosh.setForeground(Color.black);
    jtf_jam_for_va_avarez.setForeground(Color.black);
    jtf_sod_ziyan_n.setForeground(Color.black);
    jtf_sod_ziyan_nx.setForeground(Color.white);
    jtf_ghabel_forosh.setBackground(Color.yellow);
    jtf_35.setBackground(Color.yellow);

    jtf_14.setBackground(Color.GREEN);

    a35.abs().floatValue();

    jtf_sod_n.setBackground(Color.green);

    jtf_amalkard.setBackground(Color.green);
    jtf_15.setBackground(Color.green);

    // Left-side rows are 33 pixels apart at x = disp + 20. Row i sits at y = 10 + 33i, so the
    // fifth row (i = 4) is at 142, with its label 280 pixels to the right.
    int i = 0;
    int disp = 650;
    jp.add(jtf_3, new XYConstraints(disp + 20, 10 + i++ * 33, 220, 30));
    jp.add(jlb_3, new XYConstraints(disp + 300, 10 + (i - 1) * 33, 350, 30));

    jp.add(jtf_10, new XYConstraints(disp + 20, 10 + i++ * 33, 220, 30));
    jp.add(jlb_10, new XYConstraints(disp + 300, 10 + (i - 1) * 33, 350, 30));
 
    jp.add(jtf_1, new XYConstraints(disp + 20, 10 + i++ * 33, 220, 30));
    jp.add(jlb_1, new XYConstraints(disp + 300, 10 + (i - 1) * 33, 350, 30));

    jp.add(jtf_11, new XYConstraints(disp + 20, 10 + i++ * 33, 220, 30));
    jp.add(jlb_11, new XYConstraints(disp + 300, 10 + (i - 1) * 33, 350, 30));    

    jp.add(jtf_13, new XYConstraints(disp + 20, 10 + i++ * 33, 220, 30));
    jp.add(jlb_13, new XYConstraints(disp + 300, 10 + (i - 1) * 33, 350, 30));        

    jp.add(jtf_2, new XYConstraints(disp + 20, 10 + i++ * 33, 220, 30));
    jp.add(jlb_2, new XYConstraints(disp + 300, 10 + (i - 1) * 33, 350, 30));      

    jp.add(jtf_12, new XYConstraints(disp + 20, 10 + i++ * 33, 220, 30));
    jp.add(jlb_12, new XYConstraints(disp + 300, 10+ (i - 1) * 33, 350, 30));  

    jp.add(jtf_18, new XYConstraints(disp + 20, 10 + i++ * 33, 220, 30));
    jp.add(jlb_18, new XYConstraints(disp + 300, 10 + (i - 1) * 33, 350, 30));      
    
    jp.add(jtf_jam_khar, new XYConstraints(disp + 20, 10 + i++ * 33, 220, 30));
    jp.add(lbl_jam_khar, new XYConstraints(disp + 300, 10 + (i - 1) * 33, 350, 30));    
    
    jp.add(jtf_14, new XYConstraints(disp + 20, 10 + i++ * 33, 220, 30));
    jp.add(jlb_14, new XYConstraints(disp + 300, 10 + (i - 1) * 33, 350, 30));

    jp.add(jtf_15, new XYConstraints(disp + 20, 10 + i++ * 33, 220, 30));
    jp.add(jlb_15, new XYConstraints(disp + 300, 10 + (i - 1) * 33, 350, 30));    

    jp.add(jtf_amalkard, new XYConstraints(disp + 20, 10 + i++ * 33, 220, 30));
    jp.add(jlb_amalkard, new XYConstraints(disp + 300, 10 + (i - 1) * 33, 350, 30));          
    
    jp.add(jtf_ghabel_forosh, new XYConstraints(disp + 20, 10 + i++ * 33, 220, 30));
    jp.add(lbl_ghabel_forosh, new XYConstraints(disp + 300, 10 + (i - 1) * 33, 350, 30));    
    
    jp.add(jtf_7, new XYConstraints(disp + 20, 10 + i++ * 33, 220, 30));
    jp.add(jlb_7, new XYConstraints(disp + 300, 10 + (i - 1) * 33, 350, 30));    
    
    jp.add(jtf_par_ghanon, new XYConstraints(disp + 20, 10 + i++ * 33, 220, 30));
    jp.add(lbl_par_ghanon, new XYConstraints(disp + 300, 10 + (i - 1) * 33, 350, 30));  

    jp.add(jtf_35, new XYConstraints(disp + 20, 10 + i++ * 33, 220, 30));
    jp.add(jlb_35, new XYConstraints(disp + 300, 10 + (i - 1) * 33, 350, 30));

    jp.add(jtf_6, new XYConstraints(disp + 20, 10 + i++ * 33, 220, 30));
    jp.add(jlb_6, new XYConstraints(disp + 300, 10 + (i - 1) * 33, 350, 30));        

    jp.add(jtf_jam_for_va_avarez, new XYConstraints(disp + 20, 10 + i++ * 33, 220, 30));
    jp.add(lbl_jam_for_va_avarez, new XYConstraints(disp + 300, 10 + (i - 1) * 33, 350, 30));
    
    jp.add(jtf_sod_ziyan_n, new XYConstraints(disp + 20, 12 + i++ * 33, 220, 30));
    jp.add(lbl_sod_ziyan_n, new XYConstraints(disp + 300, 12 + (i - 1) * 33, 350, 30));    
    
    chap.setBackground(Color.GRAY);
    chap.setForeground(Color.white);
    chap.setFont(pub_var.farsi21);
    jp.add(chap, new XYConstraints(disp + 20, 15 + i++ * 33, 220, 30)); 

    jtf_8.setText(pub_var.remove_ashar(nf.format(a8)));
    jtf_15.setText(pub_var.remove_ashar(nf.format(a15)));
    jtf_18.setText(pub_var.remove_ashar(nf.format(a18)));

    jlb_8.setText("تفاوت ارزش افزوده  " + padd);
    jlb_sod_n.setText("سود نا خالص" + padd);
    jlb_16.setText(get_darsad(pub_var.dar_sod_sarmaye) + "\u00a0% " +
                   "سود سرمایه گذار" + "  " +  padd);
    jlb_21.setText(get_darsad(pub_var.dar_makharej) + "\u00a0% " +
                   "مخارج شرکت" + "  " +  padd);
    lbl_komision.setText( get_darsad(pub_var.dar_komision) + "\u00a0% " +
                   "کمیسیون شرکت " + "  " +  padd);

    jlb_5.setText (get_darsad(pub_var.dar_maliyat_motealeg) + "\u00a0% " +
                   "مالیات متعلقه" + "  " +  padd);
    jlb_4.setText ( get_darsad(pub_var.dar_maliyat_alal) + "\u00a0% " +
                   "علی الحساب مالیات" + "  " +  padd);
    jlb_19.setText("هزینه کارپردازی و سایر" + "  " +  padd);

    jlb_20.setText(get_darsad(pub_var.dar_khadamat) + "\u00a0% " +
                   "اندوخته خدمات پس از فروش" + "  " +  padd);
    jlb_36.setText("جمع" + "  " + padd);

    lbl_sod_ziyan_v.setText("سود و زیان ویژه" + "  " + padd);
    lbl_sod_ziyan_kol.setText("سود و زیان کل" + "   " + padd);

    lbl_goroh.setText(get_darsad(pub_var.dar_goroh_ejra) + "\u00a0% " +
                   " گروه اجرایی " + "  " +  padd);
    lbl_moaven.setText( get_darsad(pub_var.dar_moanenat) + "\u00a0% " +
                   " معاونت خرید فروش " + "  " +  padd);
    lbl_saham.setText( get_darsad(pub_var.dar_sahamdar) + "\u00a0% " +
                   " سهام داران " + "  " +  padd);
    lbl_fi_forosh.setText("فی فروش  1  " + txt_vahed.getText().trim());

    // a8 = |a6| - |a7|, sales value added less purchase value added; issu_snd_mix posts it.
    a8 = a6.abs().add(a7.abs().negate());
    jtf_8.setText(pub_var.remove_ashar(nf.format(a8)));

    // a16, the investor profit, comes from calcul_sod16, which also works out roze and both due
    // dates shown in the title.
    a16 = calcul_sod16(a16);
    jtf_16.setText(pub_var.remove_ashar(nf.format(a16)));
    

    if (a15.intValue() == 0) {
      jde_lp.dispose();
    }
    else {
      jde_lp.update(jde_lp.getGraphics());
    }

    // a21 = (|a6| + |a35|) * dar_makharej / 100.
    a21 = a6.abs().add(a35.abs());
    BigDecimal ta = a21.multiply(new BigDecimal(pub_var.dar_makharej + ""));
    ta = ta.divide(new BigDecimal(100));
    a21 = ta;
    jtf_21.setText(pub_var.remove_ashar(nf.format(a21)));

    // When sales are below the purchase total, only the advance tax applies: a4 = (|a6| + |a35|) *
    // dar_maliyat_alal / 100. Otherwise only the due tax applies: a5 = (|a35| - (purchase + a22))
    // * dar_maliyat_motealeg / 100. So 1,200,000 - 1,020,000 at 25 % gives 45,000.
    if ( (a35.abs().add(kharid_big.abs().negate())).signum() < 0) {
      a5 = new BigDecimal(0);
      jtf_5.setText(pub_var.remove_ashar(nf.format(a5)));
      
      BigDecimal ta4 = new BigDecimal(0);
      ta4 = a6.abs().add(a35.abs());
      ta4 = ta4.multiply(new BigDecimal(pub_var.dar_maliyat_alal + ""));
      ta4 = ta4.divide(new BigDecimal(100));
      a4 = ta4;
      jtf_4.setText(pub_var.remove_ashar(nf.format(ta4)));
    }
    else {
      a4 = new BigDecimal(0);
      jtf_4.setText(pub_var.remove_ashar(nf.format( new BigDecimal(0))));
      
      BigDecimal ts = a35.abs().add (kharid_big.abs().add(a22).negate());
      ts = ts.multiply(new BigDecimal(pub_var.dar_maliyat_motealeg + ""));
      ts = ts.divide(new BigDecimal(100));
      a5 = ts;
      jtf_5.setText(pub_var.remove_ashar(nf.format( ts.abs())));
    }

    // The after-sales reserve a20 equals a14.
    a20 = a14;

    // Deductions total: investor profit, company costs, both taxes, reserve and commission, each
    // as an absolute value.
    BigDecimal jam_fog = a16.abs().add(a21.abs()).add(a5.abs()).add(a4.abs()).
        add(a20.abs()).add(a22.abs()).abs();
    jtf_36.setText(pub_var.remove_ashar(nf.format(jam_fog)));

    jtf_20.setText(pub_var.remove_ashar(nf.format(a14) ));

    // Net profit = gross profit - deductions.
    BigDecimal sod_or_ziane =  sod_n.abs().add(jam_fog.negate());
    jtf_sod_ziyan_v.setText(pub_var.remove_ashar(nf.format(sod_or_ziane.abs())));

    // Total profit adds the sales difference. Zero counts as loss and is shown red.
    BigDecimal sod_kol = tafazole_ghabel_forosh_va_forosh.add( sod_or_ziane);
    jtf_sod_ziyan_kol.setText(pub_var.remove_ashar(nf.format(sod_kol)));
    if (sod_kol.signum() > 0) {
      jtf_sod_ziyan_kol.setForeground(Color.white);
      jtf_sod_ziyan_kol.setBackground(Color.green.darker());
    }
    else {
      jtf_sod_ziyan_kol.setForeground(Color.white);
      jtf_sod_ziyan_kol.setBackground(Color.red);
    }

    String paddd = "(سود)";
    // The sign is read again from the displayed texts of gross profit and deductions, with commas
    // removed; zero shows as loss.
    if (new BigDecimal(pub_var.remove_kama(jtf_sod_n.getText())).add(new BigDecimal(pub_var.remove_kama(jtf_36.getText())).negate()).signum() > 0) {
      jtf_sod_ziyan_v.setForeground(Color.white);

      jtf_sod_ziyan_v.setBackground(Color.green.darker());

      paddd = "(سود)";
      lbl_sod_ziyan_v.setText("سود و زیان ویژه" + "  " + paddd);
    }
    else {
      jtf_sod_ziyan_v.setForeground(Color.white);
      jtf_sod_ziyan_v.setBackground(Color.red);

      paddd = "(زیان)";
      lbl_sod_ziyan_v.setText("سود و زیان ویژه" + "  " + paddd);
    }

    // kol_mab is shared out by the three percentages. Each rate goes through float division and
    // its string, so 12.5 becomes 0.125.
    BigDecimal kol_mab = sod_or_ziane.add(tafazole_ghabel_forosh_va_forosh);
    jtf_goroh.setText(pub_var.remove_ashar(nf.format( kol_mab.multiply(new BigDecimal(pub_var.dar_goroh_ejra/100.0F  + "")) )));
    jtf_moaven.setText(pub_var.remove_ashar(nf.format( kol_mab.multiply(new BigDecimal(pub_var.dar_moanenat/100.0F  + "")))));
    jtf_saham.setText(pub_var.remove_ashar(nf.format( kol_mab.multiply(new BigDecimal(pub_var.dar_sahamdar/100.0F + "")) )));

    jtf_goroh.setBackground(Color.pink);
    jtf_moaven.setBackground(Color.pink);
    jtf_saham.setBackground(Color.pink);

    //write moin nam
    String esm = pub_var.substr(vgood_cod.getText(), 1, 10) + "0   ";
    // cod_to_name sets pub_var.moin_nam, which the title button below shows.
    esm = cp.cod_to_name(esm);

    JButton n_t = new JButton(pub_var.moin_nam);
    n_t.setFont(pub_var.times_plain20);

    n_t.addMouseListener(new MouseAdapter() {
      public void mouseClicked(MouseEvent e) {
        kharid_kha.this.requestFocus();
      }
    });
    jp.add(n_t, new XYConstraints(20, 5, 450, 30));

    // Right-side rows are 35 pixels apart from x = 20. i starts at 1 and then jumps to 3, leaving
    // row 2 empty.
    i=1;
    jp.add(jtf_8, new XYConstraints(20, 10 + i++ * 35, 220, 30));
    jp.add(jlb_8, new XYConstraints(300, 10 + (i - 1) *35, 350, 30));

    i=3;
    jp.add(jtf_sod_n, new XYConstraints(20, 10 + i++ * 35, 220, 30));
    jp.add(jlb_sod_n, new XYConstraints(300, 10 + (i - 1) * 35, 350, 30));

    jp.add(jtf_16, new XYConstraints(20, 10 + i++ * 35, 220, 30));
    jp.add(jlb_16, new XYConstraints(300, 10 + (i - 1) * 35, 350, 30));

    jp.add(jtf_21, new XYConstraints(20, 10 + i++ * 35, 220, 30));
    jp.add(jlb_21, new XYConstraints(300, 10 + (i - 1) * 35, 350, 30));
    
    jp.add(jtf_komision, new XYConstraints(20, 10 + i++ * 35, 220, 30));
    jp.add(lbl_komision, new XYConstraints(300, 10 + (i - 1) * 35, 350, 30));    

    jp.add(jtf_5, new XYConstraints(20, 10 + i++ * 35, 220, 30));
    jp.add(jlb_5, new XYConstraints(300, 10 + (i - 1) * 35, 350, 30));

    jp.add(jtf_4, new XYConstraints(20, 10 + i++ * 35, 220, 30));
    jp.add(jlb_4, new XYConstraints(300, 10 + (i - 1) * 35, 350, 30));

    jp.add(jtf_19, new XYConstraints(20, 10 + i++ * 35, 220, 30));
    jp.add(jlb_19, new XYConstraints(300, 10 + (i - 1) * 35, 350, 30));

    jp.add(jtf_20, new XYConstraints(20, 10 + i++ * 35, 220, 30));
    jp.add(jlb_20, new XYConstraints(300, 10 + (i - 1) * 35, 350, 30));

    jp.add(jtf_36, new XYConstraints(20, 10 + i++ * 35, 220, 30));
    jp.add(jlb_36, new XYConstraints(300, 10 + (i - 1) * 35, 350, 30));

    jp.add(jtf_sod_ziyan_v, new XYConstraints(20, 10 + i++ * 35, 220, 30));
    jp.add(lbl_sod_ziyan_v, new XYConstraints(300, 10 + (i - 1) * 35, 350, 30));

    jp.add(jtf_sod_ziyan_nx, new XYConstraints(20, 10 + i++ * 35, 220, 30));
    jp.add(lbl_sod_ziyan_nx, new XYConstraints(300, 10 + (i - 1) * 35, 350, 30));    

     jp.add(jtf_sod_ziyan_kol, new XYConstraints(20, 10 + i++ * 35, 220, 30));
     jp.add(lbl_sod_ziyan_kol, new XYConstraints(300, 10 + (i - 1) * 35, 350, 30));


    jp.add(jtf_goroh, new XYConstraints(20, 10 + i++ * 35, 220, 30));
    jp.add(lbl_goroh, new XYConstraints(300, 10 + (i - 1) * 35, 350, 30));

    jp.add(jtf_moaven, new XYConstraints(20, 10 + i++ * 35, 220, 30));
    jp.add(lbl_moaven, new XYConstraints(300, 10 + (i - 1) * 35, 350, 30));

    jp.add(jtf_saham, new XYConstraints(20, 10 + i++ * 35, 220, 30));
    jp.add(lbl_saham, new XYConstraints(300, 10 + (i - 1) * 35, 350, 30));

    i++;

    // The two voucher labels show the numbers held in tsanad_sod and tsanad_mix_mohasebat; the
    // buttons beside them issue those vouchers.
    san_mix.setBorder(new LineBorder(Color.black));
    san_mix.setText("\u00a0" + "سند سود و زیان  = " + tsanad_sod + " ");

    san_mix.setForeground(Color.black);
    san_mix.setFont(pub_var.farsi20);
    jp.add(san_mix, new XYConstraints(300, 11 + i++ * 33 + 30, -1, 24));

    san_mix_mohasebe.setBorder(new LineBorder(Color.black));
    san_mix_mohasebe.setText("\u00a0" + "سند محاسباتی = " + tsanad_mix_mohasebat + " ");
    san_mix_mohasebe.setForeground(Color.black);
    san_mix_mohasebe.setFont(pub_var.farsi20);
    jp.add(san_mix_mohasebe, new XYConstraints(300, 11 + (i - 1) * 33, -1, 24));

 

    issu_sanad_mohasebat.setForeground(Color.black);
    issu_sanad_mohasebat.setFont(pub_var.farsi21);
    jp.add(issu_sanad_mohasebat, new XYConstraints(20, 11 + (i - 1) * 33, -1, 24));

       
    issu_sanad_ziyan.setForeground(Color.black);
    issu_sanad_ziyan.setFont(pub_var.farsi21);
    jp.add(issu_sanad_ziyan, new XYConstraints(20, 11 + (i - 1) * 33+30, -1, 24));

 
    jde_lp.dispose();


    String vaz_tar = "";
    if (pub_var.noe_tarkhis == 0){
      vaz_tar = "Tarkhis = Avalin Pardakht";
    }
    else{
      vaz_tar = "Tarkhis = Rase Pardakht";
    }

    // The title shows the clearance mode, purchase with value added, the transfer fee a18, their
    // difference, both due dates and the day count.
    JDialog jd = new JDialog(this, vaz_tar +"        kharid = "  + pub_var.remove_ashar(nf.format(kharid_plus_arzesh_kharid)) +
        "  -  "  + pub_var.remove_ashar(nf.format(a18.abs()))+ "   -->  "  + pub_var.remove_ashar(nf.format(kharid_plus_arzesh_kharid.add(a18.abs().negate())))
              + "                     "+"Ras kharid = " + date_rase_kharid
                  +"         Ras Forosh = " + date_rase_forosh + "         roz = " + roze
                  , true);
    jd.setLayout(new BorderLayout());
    jd.getContentPane().add(jp);

    // The dialog is modal, so show_javab returns only after it closes.
    jd.setSize(pub_var.Scr_Size.width * 100 / 100, pub_var.Scr_Size.height * 94 / 100);
    jd.setLocation(0, 1);
    jd.setVisible(true);
    jd.requestFocus();


  }

/**
 * Investor profit = (purchase with value added - |a18|) * dar_sod_sarmaye / 100 / 30 * roze, where
 * roze is the day count from the purchase due date to the sales due date.
 */
private BigDecimal calcul_sod16( BigDecimal amount)
{
BigDecimal javab=BigDecimal.ZERO;
boolean vaz_kha=true;
// Without a bank letter date a message is shown, and the formula uses roze as an earlier run left
// it.
if (txt_nameh.getText().trim().length()==0){
JOptionPane.showMessageDialog(null,"جهت محاسبه سود سرمایه گذاری حتما تاریخ نامه بانک را تعریف نمائید");
}
else {
date_rase_kharid="";
tot_kharid=BigDecimal.ZERO;
// get_rase_kharid returns the summed purchase amounts and sets date_rase_kharid; zero means the
// dates could not be worked out.
tot_kharid=this.get_rase_kharid();
if (tot_kharid.floatValue()==0)
{
this.vaz_forosh=false;
vaz_kha=false;
}
// ras_query is reopened empty of appended rows before read_forosh appends the sales rows to it.
pub_var.query(ras_query,"select  radif, sodor, sarresid, mablagh, roz, datef   from ras  where radif>=1 ");
 ras_query.open();
 ras_query.setRowId("radif",true);
// read_forosh can clear vaz_forosh, which the test below checks.
this.read_forosh();
if (vaz_forosh && vaz_kha)
{
// date_rase_forosh is the weighted due date of the sales, also logged into the text file by
// Eval_Ras.
date_rase_forosh=Eval_Ras(ras_query,"forosh","");

BigDecimal tot_forosh=a35;
ras_query.cancel();ras_query.close();
// Both dates are split as yyyy/mm/dd into year, month and day.
int s1=Integer.valueOf(pub_var.substr(date_rase_kharid,1,4).trim()).intValue();
int m1=Integer.valueOf(pub_var.substr(date_rase_kharid,6,2).trim()).intValue();
int r1=Integer.valueOf(pub_var.substr(date_rase_kharid,9,2).trim()).intValue();
int s2=Integer.valueOf(pub_var.substr(date_rase_forosh,1,4).trim()).intValue();
int m2=Integer.valueOf(pub_var.substr(date_rase_forosh,6,2).trim()).intValue();
int r2=Integer.valueOf(pub_var.substr(date_rase_forosh,9,2).trim()).intValue();
tole ttol=new tole(s1,m1,r1,s2,m2,r2);
// One day is added to the sales date before the day count.
date_rase_forosh=ttol.add_shamsi(s2,m2,r2,1);
s2=Integer.valueOf(pub_var.substr(date_rase_forosh,1,4).trim()).intValue();
m2=Integer.valueOf(pub_var.substr(date_rase_forosh,6,2).trim()).intValue();
r2=Integer.valueOf(pub_var.substr(date_rase_forosh,9,2).trim()).intValue();
// Dates compare as yyyy/mm/dd text, so string order is date order. A sales date before the
// purchase date replaces the purchase date and leaves roze unchanged.
if (date_rase_forosh.compareToIgnoreCase(date_rase_kharid)<0)
 {
      JOptionPane.showMessageDialog(null,"راس فروش کوچکتر از راس خرید میباشد"+" :  لذا راس خرید برابر راس فروش در نظر گرفته میشود");
      date_rase_kharid=date_rase_forosh;
 }
else
 {
 roze=ttol.tole_shamsi(s1,m1,r1,s2,m2,r2);
}
}
else
{JOptionPane.showMessageDialog(null,"فاکتور فروش مربوطه دارای مشکل کد کالا یا مشکل عدم تسویه صحیح  "+"فاکتور  "+"میباشد");
}
}
 // Each divide keeps the dividend's scale and rounds up. 1,000,000 at 3.5 % gives 3,500,000.0,
 // then 35,000.0, then 1,166.7 after /30, and 52,501.5 times 45 days.
 BigDecimal t=kharid_plus_arzesh_kharid.add(a18.abs().negate());
 //t=t*darsod_sarmaie
   t=t.multiply(new BigDecimal(pub_var.dar_sod_sarmaye+""));
 //t=t/100
    t=t.divide(new BigDecimal(100),BigDecimal.ROUND_CEILING);
 //t=t/30
 t=t.divide(new BigDecimal(30),BigDecimal.ROUND_CEILING);
 //t=t*roze
     t=t.multiply(new BigDecimal(roze));
 javab=t;
 return javab;
}

  /* rase kharid ra dar date_rase_kharid mineviсad va majmoe mablagh ha ra barmigardanad */
private BigDecimal get_rase_kharid()
{
// Builds one ras row per purchase cost line. Each row has sodor = d3, the earliest order
// registration date, and sarresid = that cost's date. Lines are 1 bank letter, 2 clearance
// payment, 3 order registration, 7 purchase value added, 10 insurance, 11 inspection, 12 freight
// and 13 standard.
String d1="";String d2="";String d3="";String d7="";
String d10="";String d11="";String d12="";String d13="";
String d18="";
BigDecimal m1=BigDecimal.ZERO; BigDecimal m2=BigDecimal.ZERO; BigDecimal m3=BigDecimal.ZERO;
BigDecimal m7=BigDecimal.ZERO;
BigDecimal m10=BigDecimal.ZERO; BigDecimal m11=BigDecimal.ZERO;BigDecimal m12=BigDecimal.ZERO; BigDecimal m13=BigDecimal.ZERO;
BigDecimal m18=BigDecimal.ZERO;
String sx;
boolean sw=true;
QueryDataSet tempo=new QueryDataSet();
d1=txt_nameh.getText().trim();
m1=a1;
if (d1.trim().length()==0) {
JOptionPane.showMessageDialog(null,"تاریخ نامه بانک وجود ندارد");sw=false;}
 // get_ras_asnad adds into temp_tot_mab_for, so it is reset before the clearance dates are read.
 pub_var.rcvdd="";
 pub_var.temp_tot_mab_for=BigDecimal.ZERO;
// A missing bank letter, clearance or registration date clears sw, and the method then returns
// zero.
d2=this.get_rase_tarkhiskar();
m2=a2;
if (d2.trim().length()==0) {
JOptionPane.showMessageDialog(null,"تاریخ ا.لین  پرداخت به ترخیص کار وجود ندارد");sw=false;}

tempo=new QueryDataSet();
 // The earliest asnad posting on detail 3 of the goods gives the order registration date.
 sx="select sanadno ,tarykh ,hesabno ,mab_bes ,mab_bed  from  asnad  where   hesabno ='"+sql_literal(pub_var.substr(vgood_cod.getText(),1,10))+"3   '"+"  order by tarykh ";
pub_var.query(tempo,sx);
 tempo.open();
 tempo.setRowId("sanadno",true);
 tempo.first();
if (tempo.rowCount()!=0) { d3=tempo.getString("tarykh");}
tempo.close();
m3=a3;
if (d3.trim().length()==0) {
JOptionPane.showMessageDialog(null,"کمترین تاریخ ثبت سفارش وجود ندارد");sw=false;}
/*               arzeshefzodekharid     */
if (a7.intValue()!=0 )
 {
  // With purchase value added, its date is taken as the clearance date d2; the get_ras_asnad
  // result is overwritten.
  pub_var.query(tempo,"select sanadno ,tarykh ,hesabno ,mab_bes ,mab_bed  from  asnad  where   hesabno ='"+sql_literal(pub_var.substr(vgood_cod.getText(),1,10))+"7   '"+"  order by tarykh ");
  tempo.open();
  tempo.setRowId("sanadno",true);
  if (tempo.rowCount()>0)
  {
   d7 = get_ras_asnad(tempo," Arzesh afzode kharid -  tafsili = 7 ",d2);
   d7 = d2;

   m7=a7;
  }
  else {d7="";m7=BigDecimal.ZERO;}
  tempo.close();
 }
 else
 {d7="";m7=BigDecimal.ZERO;}
 if (d7.trim().length()==0) {
 }
/*               bimebarbari */
tempo=new QueryDataSet();
// Insurance, inspection, freight and standard each get the weighted date of their own postings,
// and the amount from a10 to a13.
pub_var.query(tempo,"select sanadno ,tarykh ,hesabno ,mab_bes ,mab_bed  from  asnad  where   hesabno ='"+sql_literal(pub_var.substr(vgood_cod.getText(),1,10))+"10  '"+"  order by tarykh ");
 tempo.open();
 tempo.setRowId("sanadno",true);
if (tempo.rowCount()>0)
 {
d10 = get_ras_asnad(tempo," Bime Barbari -  tafsili = 10","");
m10=a10;
 }
 else
{d10="";m10=BigDecimal.ZERO;}
tempo.close();

/*                    bazresi */
tempo=new QueryDataSet();
pub_var.query(tempo,"select sanadno ,tarykh ,hesabno ,mab_bes ,mab_bed  from  asnad  where   hesabno ='"+sql_literal(pub_var.substr(vgood_cod.getText(),1,10))+"11  '"+"  order by tarykh ");
tempo.open();
tempo.setRowId("sanadno",true);
if (tempo.rowCount()>0)
 {
d11 = get_ras_asnad(tempo," Bazresi -  tafsili = 11","");
m11=a11;
 }
else {d11="";m11=BigDecimal.ZERO;}
tempo.close();

/*                            hazine haml */
tempo=new QueryDataSet();
pub_var.query(tempo,"select sanadno ,tarykh ,hesabno ,mab_bes ,mab_bed  from  asnad  where   hesabno ='"+sql_literal(pub_var.substr(vgood_cod.getText(),1,10))+"12  '"+"  order by tarykh ");
 tempo.open();
 tempo.setRowId("sanadno",true);
if (tempo.rowCount()>0)
 {
d12 = get_ras_asnad(tempo," Hazine Haml -  tafsili = 12","");
m12=a12;
 }
else {d12="";m12=BigDecimal.ZERO;}
tempo.close();


/*                             hazine estandrad  */
tempo=new QueryDataSet();
pub_var.query(tempo,"select sanadno ,tarykh ,hesabno ,mab_bes ,mab_bed   from  asnad  where   hesabno ='"+sql_literal(pub_var.substr(vgood_cod.getText(),1,10))+"13  '"+"  order by tarykh ");
     tempo.open();
tempo.setRowId("sanadno",true);
    if (tempo.rowCount()>0)
       {
        d13 = get_ras_asnad(tempo," Hazine Estandard -  tafsili = 13","");
        m13=a13;
       }
else {d13="";m13=BigDecimal.ZERO;}
tempo.close();

// Row 18 never has a date here, so it adds no row.
d18="";    m18=BigDecimal.ZERO;
// The returned total sums the amounts of the lines that have a date.
BigDecimal tot_m=m1.add(m2).add(m3).add(m7).add(m10).add(m11).add(m12).add(m13).add(m18);

// ras_query is queried afresh here; the rows below are appended to it.
pub_var.query(ras_query,"select  radif, sodor, sarresid, mablagh, roz, datef   from ras  where radif>=1 ");
ras_query.open();
ras_query.setRowId("radif",true);
try
 {
/************************** radif 1 : tarykh nameh bank ***************************/
if (d1.trim().length()!=0)
   {ras_query.insertRow(false);
   ras_query.setInt("radif",1);
     ras_query.setString("sodor",d3);
      ras_query.setString("sarresid",d1);

     ras_query.setBigDecimal("mablagh",m1);

   // A cost dated before registration fails this check, and then the result is zero.
   if (ras_query.getString("sodor").compareToIgnoreCase(ras_query.getString("sarresid"))>0)
     { sw=false;
JOptionPane.showMessageDialog(null,"tarykh sabte seltetor = "+d3+"   tarykh nameh bank  = "+d1);
 }
   }

/************************** radif 2 : pardakht be tarkhis kar ***************************/

if (d2.trim().length()!=0)
 {ras_query.insertRow(false);
   ras_query.setInt("radif",2);
     ras_query.setString("sodor",d3);
      ras_query.setString("sarresid",d2);

     ras_query.setBigDecimal("mablagh",m2);
 // Rows 2 and 10 do not fail. They pull sodor back to their own date and make that date the new d3
 // for the rows after them.
 if (ras_query.getString("sodor").compareToIgnoreCase(ras_query.getString("sarresid"))>0 )
   {
     JOptionPane.showMessageDialog(null,"tarykh sabte seltetor = "+d3+" >  tarykhe pardakht be tarkhis kar  = "+d2);
      ras_query.setString("sodor",ras_query.getString("sarresid"));
d3=d2;
   }
 }



/************************** radif 3 : sabte seltetor ***************************/

if (d3.trim().length()!=0)
 {
   ras_query.insertRow(false);
   ras_query.setInt("radif",3);
     ras_query.setString("sodor",d3);
      ras_query.setString("sarresid",d3);

     ras_query.setBigDecimal("mablagh",m3);
     if (ras_query.getString("sodor").compareToIgnoreCase(ras_query.getString("sarresid"))>0)
      {
         sw=false;
         JOptionPane.showMessageDialog(null,"tarykh sabte seltetor = "+d3+"    tarykh sabte seltetor  = "+d3);
       }
 }




/************************** radif 7 : arzesh afzode kharid ***************************/

if (d7.trim().length()!=0)
   {ras_query.insertRow(false);
   ras_query.setInt("radif",7);
     ras_query.setString("sodor",d3);
      ras_query.setString("sarresid",d7);

     ras_query.setBigDecimal("mablagh",m7);

     if (ras_query.getString("sodor").compareToIgnoreCase(ras_query.getString("sarresid"))>0)
      {
         sw=false;
         JOptionPane.showMessageDialog(null,"tarykh sabte seltetor = "+d3+"   tarykh arzesh afzode kharid (code=7)  = "+d7);
       }
    }

/************************** radif 10 : bime barbari ***************************/

if (d10.trim().length()!=0)
 {
    ras_query.insertRow(false);
    ras_query.setInt("radif",10);
     ras_query.setString("sodor",d3);
      ras_query.setString("sarresid",d10);

     ras_query.setBigDecimal("mablagh",m10);
     if (ras_query.getString("sodor").compareToIgnoreCase(ras_query.getString("sarresid"))>0 )
      {
         JOptionPane.showMessageDialog(null,"tarykh sabte seltetor = "+d3+" >  tarykh bime barbari  (code=10)  = "+d10);
       ras_query.setString("sodor",ras_query.getString("sarresid"));
       d3=d10;
       }
 }

/************************** radif 11 : bazresi ***************************/

if (d11.trim().length()!=0)
 {
  ras_query.insertRow(false);
 ras_query.setInt("radif",11);
     ras_query.setString("sodor",d3);
      ras_query.setString("sarresid",d11);
     ras_query.setBigDecimal("mablagh",m11);
 if (ras_query.getString("sodor").compareToIgnoreCase(ras_query.getString("sarresid"))>0)
  { sw=false;
  JOptionPane.showMessageDialog(null,"tarykh sabte seltetor = "+d3+"   tarykh bazresi (code=11)  = "+d11);
 }
 }

/************************** radif 12 : hazine haml ***************************/

if (d12.trim().length()!=0)
  { ras_query.insertRow(false);
 ras_query.setInt("radif",12);
     ras_query.setString("sodor",d3);
      ras_query.setString("sarresid",d12);
     ras_query.setBigDecimal("mablagh",m12);

     if (ras_query.getString("sodor").compareToIgnoreCase(ras_query.getString("sarresid"))>0)
      {sw=false;
         JOptionPane.showMessageDialog(null,"tarykh sabte seltetor = "+d3+"   hazine haml (code=12)  = "+d12);
       }
  }

/************************** radif 13 : hazine estandard ***************************/
if (d13.trim().length()!=0)
   {ras_query.insertRow(false);
   ras_query.setInt("radif",13);
     ras_query.setString("sodor",d3);
      ras_query.setString("sarresid",d13);
     ras_query.setBigDecimal("mablagh",m13);

     if (ras_query.getString("sodor").compareToIgnoreCase(ras_query.getString("sarresid"))>0)
 {
         sw=false;
         JOptionPane.showMessageDialog(null,"tarykh sabte seltetor = "+d3+"   hazine estandard (code=13)  = "+d13);
       }
    }

/************************** radif 18 : bedehi arzi ***************************/
if (d18.trim().length()!=0){
  ras_query.insertRow(false);
  ras_query.setInt("radif",18);
             ras_query.setString("sodor",d3);
              ras_query.setString("sarresid",d18);
    ras_query.setBigDecimal("mablagh",m18);

     if (ras_query.getString("sodor").compareToIgnoreCase(ras_query.getString("sarresid"))>0) {
         sw=false;
         JOptionPane.showMessageDialog(null,"tarykh sabte seltetor = "+d3+"   bedehi arzi  (code=18)  = "+d18);
       }
    }
}
catch (Exception ex){
JOptionPane.showMessageDialog(null,ex.getMessage());
        }

 // No rows at all also make the result zero.
 if (ras_query.rowCount()==0){sw=false; JOptionPane.showMessageDialog(null,"اسناد مربوط به خرید پیدا نشد"); }
 if (sw)
{
// With every check passed, Eval_Ras gives the weighted purchase date.
date_rase_kharid=Eval_Ras(ras_query," Rase kharid ","");
}
 else
    {tot_m=BigDecimal.ZERO;}
// The appended rows are cancelled and the set closed, so ras_query starts clean for the next
// caller.
ras_query.cancel();ras_query.close();
return tot_m;
}

  /* در این تابع بر حسب کد کالا(کد یاب) لیست به کد های دیگری که با آن یکی هستند را   به صورت long where ارائه میدهد   */
    private String get_enteghal_be_code(String in_cod){
// Returns ( kala_hes='c1' OR kala_hes='c2') for every enteghal row whose from-code starts with the
// given ten-character prefix, or empty text when none match. The codes are escaped through
// sql_literal.
QueryDataSet qds_ent = new QueryDataSet();
String javab="";
String sx="";
sx="select   factno ,az_hes ,be_hes  from  enteghal where  substring( az_hes  from 1 for 10) = '"+sql_literal(pub_var.substr(in_cod,1,10))+"'";
pub_var.query(qds_ent,sx);
qds_ent.open();
qds_ent.setRowId("factno",true);
qds_ent.first();
while (qds_ent.inBounds()){
if (javab.trim().length()==0){javab=" kala_hes='"+sql_literal(qds_ent.getString("be_hes"))+"'";}
else{javab=javab+" OR  kala_hes='"+sql_literal(qds_ent.getString("be_hes"))+"'";}
qds_ent.next();
}
if (javab.trim().length()!=0){javab="("+javab+")";}
qds_ent.close();
return javab;
    }

  /* در این تابع لیست کد های متصل به یک کد (in_cod) را در جدول enteghal (همین جا) استخراج میکند */
    private String get_taf_ent_inja(String in_cod){
// Always wraps the list in parentheses, so no match returns "()", two characters. Callers
// therefore treat a length above 2 as a match.
QueryDataSet qds_ent = new QueryDataSet();
String javab="";
String sx="";
sx="select   factno ,az_hes ,be_hes  from  enteghal where  az_hes = '"+sql_literal(in_cod) +"'";
pub_var.query(qds_ent,sx);
qds_ent.open();
qds_ent.setRowId("factno",true);
qds_ent.first();
while (qds_ent.inBounds()){
if (javab.trim().length()==0){javab=" kala_hes='"+sql_literal(qds_ent.getString("be_hes"))+"'";}
else{javab=javab+" OR  kala_hes='"+sql_literal(qds_ent.getString("be_hes"))+"'";}
qds_ent.next();
}
javab="("+javab+")";
qds_ent.close();
return javab;
    }

  /* در این تابع لیست کد های متصل به یک کد (in_cod) را  در جدول enteghal در صورت وجود در آمار غیر   استخراج میکند */
    private String get_taf_ent_other(String in_cod){
// Same as get_taf_ent_inja, but reads enteghal through pub_var.other_db, which other_connect must
// have connected.
QueryDataSet qds_ent = new QueryDataSet();
String javab="";
String sx="";
sx="select   factno ,az_hes ,be_hes  from  enteghal where  az_hes = '"+sql_literal(in_cod) +"'";
qds_ent.setQuery(new QueryDescriptor(pub_var.other_db, sx, true));

qds_ent.open();
qds_ent.setRowId("factno",true);
qds_ent.first();
while (qds_ent.inBounds()){
if (javab.trim().length()==0){javab=" kala_hes='"+sql_literal(qds_ent.getString("be_hes"))+"'";}
else{javab=javab+" OR  kala_hes='"+sql_literal(qds_ent.getString("be_hes"))+"'";}
qds_ent.next();
}
javab="("+javab+")";
qds_ent.close();
return javab;
    }

  // Loads the sales invoices of the product (codes 35..95 plus extra conditions), splits them
    // into ordinary ones and ones with duties, and fills the summary fields.
    final void get_forosh_adi_and_ghanoni()
    {
        // The local vaz_forosh below hides the field of the same name, so this method's outcome
        // does not change the field.
        jde_lp = new please_wait(null, "مشخصات فروش", false, 1);
        jde_lp.setVisible(true);
        jde_lp.update(jde_lp.getGraphics());
        String sx = "", new_cond = "", if_cond = "";
        boolean vaz_forosh = true;

        qds_adi = new QueryDataSet();
        qds_ghan = new QueryDataSet();
        try
        {
            qds_riz = new QueryDataSet();
            new_cond = "";
            if_cond = "";

            {
                jde_lp.update(jde_lp.getGraphics());
                // Detail codes 35 to 95 of the goods are the sales codes. The enteghal targets of
                // each are OR-ed in, so transferred sales count too.
                for (int con = 35; con <= 95; con++)
                {
                    jde_lp.setTitle("code = " + con + "\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0 --> 95  ");
                    jde_lp.update(jde_lp.getGraphics());
                    if_cond = get_taf_ent_inja(pub_var.substr(vgood_cod.getText(), 1, 10) + con + "  ");
                    // "()" from get_taf_ent_inja means no transfer for this code.
                    if (if_cond.trim().length() > 2)
                    {
                        if (new_cond.trim().length() == 0)
                        {
                            new_cond = if_cond;
                        }
                        else
                        {
                            new_cond += "  OR  " + if_cond ;
                        }
                    }
                }
                if (new_cond.trim().length() != 0)
                {
                    // The query lists the 61 codes prefix+35 to prefix+95, each padded with two
                    // spaces, and adds the transfer conditions.
                    sx = "select  mablagh ,fi ,tedad  ,saheb_nam ,mohlat ,factdate ,factno  ,tasv , tot_mab ,tot_ted ,avarez ,amany  ,kala_hes  from  forosh  where    (kala_hes ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + "35  '   OR  " + " kala_hes ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + "36  '   OR  " + " kala_hes ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + "37  '   OR  " + " kala_hes ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + "38  '   OR  " + " kala_hes ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + "39  '   OR  " + " kala_hes ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + "40  '   OR  " + " kala_hes ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + "41  '   OR  " + " kala_hes ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + "42  '   OR  " + " kala_hes ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + "43  '   OR  " + " kala_hes ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + "44  '   OR  " + " kala_hes ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + "45  '   OR  " + " kala_hes ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + "46  '   OR  " + " kala_hes ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + "47  '   OR  " + " kala_hes ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + "48  '   OR  " + " kala_hes ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + "49  '   OR  " + " kala_hes ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + "50  '   OR  " + " kala_hes ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + "51  '   OR  " + " kala_hes ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + "52  '   OR  " + " kala_hes ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + "53  '   OR  " + " kala_hes ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + "54  '   OR  " + " kala_hes ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + "55  '   OR  " + " kala_hes ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + "56  '   OR  " + " kala_hes ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + "57  '   OR  " + " kala_hes ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + "58  '   OR  " + " kala_hes ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + "59  '   OR  " + " kala_hes ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + "60  '   OR  " + " kala_hes ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + "61  '   OR  " + " kala_hes ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + "62  '   OR  " + " kala_hes ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + "63  '   OR  " + " kala_hes ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + "64  '   OR  " + " kala_hes ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + "65  '   OR  " + " kala_hes ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + "66  '   OR  " + " kala_hes ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + "67  '   OR  " + " kala_hes ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + "68  '   OR  " + " kala_hes ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + "69  '   OR  " + " kala_hes ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + "70  '   OR  " + " kala_hes ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + "71  '   OR  " + " kala_hes ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + "72  '   OR  " + " kala_hes ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + "73  '   OR  " + " kala_hes ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + "74  '   OR  " + " kala_hes ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + "75  '   OR  " + " kala_hes ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + "76  '   OR  " + " kala_hes ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + "77  '   OR  " + " kala_hes ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + "78  '   OR  " + " kala_hes ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + "79  '   OR  " + " kala_hes ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + "80  '   OR  " + " kala_hes ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + "81  '   OR  " + " kala_hes ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + "82  '   OR  " + " kala_hes ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + "83  '   OR  " + " kala_hes ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + "84  '   OR  " + " kala_hes ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + "85  '   OR  " + " kala_hes ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + "86  '   OR  " + " kala_hes ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + "87  '   OR  " + " kala_hes ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + "88  '   OR  " + " kala_hes ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + "89  '   OR  " + " kala_hes ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + "90  '   OR  " + " kala_hes ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + "91  '   OR  " + " kala_hes ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + "92  '   OR  " + " kala_hes ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + "93  '   OR  " + " kala_hes ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + "94  '   OR  " + " kala_hes ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + "95  '   OR  " + new_cond + ")  order by factno" ;
                }
                else
                {
                    sx = "select  mablagh ,fi ,tedad  ,saheb_nam ,mohlat ,factdate ,factno   ,tasv , tot_mab ,tot_ted ,avarez ,amany  ,kala_hes    from  forosh  where    (kala_hes ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + "35  '   OR  " + " kala_hes ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + "36  '   OR  " + " kala_hes ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + "37  '   OR  " + " kala_hes ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + "38  '   OR  " + " kala_hes ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + "39  '   OR  " + " kala_hes ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + "40  '   OR  " + " kala_hes ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + "41  '   OR  " + " kala_hes ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + "42  '   OR  " + " kala_hes ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + "43  '   OR  " + " kala_hes ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + "44  '   OR  " + " kala_hes ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + "45  '   OR  " + " kala_hes ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + "46  '   OR  " + " kala_hes ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + "47  '   OR  " + " kala_hes ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + "48  '   OR  " + " kala_hes ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + "49  '   OR  " + " kala_hes ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + "50  '   OR  " + " kala_hes ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + "51  '   OR  " + " kala_hes ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + "52  '   OR  " + " kala_hes ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + "53  '   OR  " + " kala_hes ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + "54  '   OR  " + " kala_hes ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + "55  '   OR  " + " kala_hes ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + "56  '   OR  " + " kala_hes ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + "57  '   OR  " + " kala_hes ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + "58  '   OR  " + " kala_hes ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + "59  '   OR  " + " kala_hes ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + "60  '   OR  " + " kala_hes ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + "61  '   OR  " + " kala_hes ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + "62  '   OR  " + " kala_hes ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + "63  '   OR  " + " kala_hes ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + "64  '   OR  " + " kala_hes ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + "65  '   OR  " + " kala_hes ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + "66  '   OR  " + " kala_hes ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + "67  '   OR  " + " kala_hes ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + "68  '   OR  " + " kala_hes ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + "69  '   OR  " + " kala_hes ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + "70  '   OR  " + " kala_hes ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + "71  '   OR  " + " kala_hes ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + "72  '   OR  " + " kala_hes ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + "73  '   OR  " + " kala_hes ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + "74  '   OR  " + " kala_hes ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + "75  '   OR  " + " kala_hes ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + "76  '   OR  " + " kala_hes ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + "77  '   OR  " + " kala_hes ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + "78  '   OR  " + " kala_hes ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + "79  '   OR  " + " kala_hes ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + "80  '   OR  " + " kala_hes ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + "81  '   OR  " + " kala_hes ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + "82  '   OR  " + " kala_hes ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + "83  '   OR  " + " kala_hes ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + "84  '   OR  " + " kala_hes ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + "85  '   OR  " + " kala_hes ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + "86  '   OR  " + " kala_hes ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + "87  '   OR  " + " kala_hes ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + "88  '   OR  " + " kala_hes ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + "89  '   OR  " + " kala_hes ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + "90  '   OR  " + " kala_hes ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + "91  '   OR  " + " kala_hes ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + "92  '   OR  " + " kala_hes ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + "93  '   OR  " + " kala_hes ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + "94  '   OR  " + " kala_hes ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + "95  ')  order by factno" ;
                }
                jde_lp.update(jde_lp.getGraphics());
                pub_var.query(qds_riz, sx);
                qds_riz.open();
                qds_riz.setRowId("factno", true);
                // No sales row shows a message and skips the totals, leaving the fields as they
                // were.
                if (qds_riz.getRowCount() == 0)
                {
                    JOptionPane.showMessageDialog(null, "اشکال اول :  فاکتور فروش معادل یافت نمیگردد");
                    vaz_forosh = false;
                }
                if (vaz_forosh)
                {
                    ar_adi = 1;
                    // code=-1 opens an empty list with columns name and code; invoice numbers are
                    // appended to it as rows.
                    pub_var.query(qds_adi, "select  name , code  from  template_bon where code=-1");
                    qds_adi.open();

                    qds_adi.setRowId(qds_adi.getColumn(0).getColumnName(), true);

                    ar_ghan = 1;
                    pub_var.query(qds_ghan, "select  name , code  from  template_bon where code=-1");
                    qds_ghan.open();
                    qds_ghan.setRowId(qds_ghan.getColumn(0).getColumnName(), true);
                    ted_adi = BigDecimal.ZERO;
                    mab_adi = BigDecimal.ZERO;
                    afz_a = 0f;
                    ted_ghan = BigDecimal.ZERO;
                    mab_ghan = BigDecimal.ZERO;
                    afz_g = 0f;
                    for (qds_riz.first(); qds_riz.inBounds(); qds_riz.next())
                    {
                        jde_lp.setTitle("Fact No = " + qds_riz.getInt("factno"));
                        jde_lp.update(jde_lp.getGraphics());
                        // An invoice with duties (avarez non-zero) counts as legal, others as
                        // ordinary. An unsettled invoice (blank tasv) is reported but still
                        // counted.
                        if (qds_riz.getBigDecimal("avarez").floatValue() != 0f)
                        {
                            if (qds_riz.getString("tasv").trim().length() == 0)
                            {
                                JOptionPane.showMessageDialog(null, " فاکتور شماره  " + qds_riz.getInt("factno") + " تسویه نشده ");
                            }
                            // Count and amount are summed per row, so an invoice spread over
                            // several rows counts each row.
                            ted_ghan = ted_ghan.add(qds_riz.getBigDecimal("tedad"));
                            mab_ghan = mab_ghan.add(qds_riz.getBigDecimal("mablagh"));
                            // Value added is shared by quantity: avarez 900, tot_ted 30 and tedad
                            // 10 give 300.
                            afz_g += (qds_riz.getBigDecimal("avarez").floatValue() / qds_riz.getBigDecimal("tot_ted").floatValue() * qds_riz.getBigDecimal("tedad").floatValue());
                            qds_ghan.insertRow(false);
                            qds_ghan.setInt("code", ar_ghan++);
                            qds_ghan.setString("name", qds_riz.getInt("factno") + "");

                        }
                        else
                        {
                            if (qds_riz.getString("tasv").trim().length() == 0)
                            {
                                JOptionPane.showMessageDialog(null, " فاکتور شماره  " + qds_riz.getInt("factno") + " تسویه نشده ");
                            }
                            ted_adi = ted_adi.add(qds_riz.getBigDecimal("tedad"));

                            mab_adi = mab_adi.add(qds_riz.getBigDecimal("mablagh"));
                            afz_a += (qds_riz.getBigDecimal("avarez").floatValue() / qds_riz.getBigDecimal("tot_ted").floatValue() * qds_riz.getBigDecimal("tedad").floatValue());

                            qds_adi.insertRow(false);
                            qds_adi.setInt("code", ar_adi++);
                            qds_adi.setString("name", qds_riz.getInt("factno") + "");
                        }
                    }

                    // The six totals are formatted through nf for the summary fields.
                    txt_ted_adi.setText(nf.format(ted_adi));

                    txt_mab_adi.setText(nf.format(mab_adi));

                    txt_ava_adi.setText(nf.format(afz_a));

                    txt_ted_ghan.setText(nf.format(ted_ghan));
                    txt_mab_ghan.setText(nf.format(mab_ghan));
                    txt_ava_ghan.setText(nf.format(afz_g));

                    // Sold total = legal + ordinary counts.
                    txt_ted_jam.setText(nf.format(ted_ghan.add(ted_adi)));
                    // Remaining quantity = invoice total v_ted - sold, so 100 bought with 60 and
                    // 25 sold leaves 15.
                    txt_ted_mand.setText(nf.format(v_ted.add((ted_ghan.add(ted_adi)).negate())));
                }
            }
        }
        catch (Exception ex)
        {
            JOptionPane.showMessageDialog(null, ex.getMessage());
        }
        jde_lp.dispose();
    }

  /**
   * Reads the same sales from the other file through pub_var.other_db. Its invoice numbers are
   * appended to this file's qds_adi and qds_ghan with the counters continuing, so
   * get_forosh_adi_and_ghanoni must have run first. The shown totals add both files.
   */
  final void get_forosh_adi_and_ghanoni_other_parvandeh(){
      jde_lp = new please_wait(null,"مشخصات فروش",false,1);
      jde_lp.setVisible(true);
      jde_lp.update(jde_lp.getGraphics());

       String sx="";

       String new_cond_other="";
       String if_cond="";
       boolean vaz_forosh=true;

      qds_adi_other=new   QueryDataSet();
      qds_ghan_other=new   QueryDataSet();

      try{

        new_cond_other="";

      jde_lp.update(jde_lp.getGraphics());


            for(int con=35; con<=95; con++){
               jde_lp.setTitle("code = "+con+"\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0 --> 95  ");
         jde_lp.update(jde_lp.getGraphics());
               // Transfer conditions are looked up in this file's enteghal, not in the other
               // file's.
               if ((if_cond=get_taf_ent_inja(pub_var.substr(vgood_cod.getText(),1,10)+con+"  "))
                    .trim().length()>2){
                    if (new_cond_other.trim().length()==0)
                         new_cond_other=  if_cond;
                         else  new_cond_other= new_cond_other+"  OR  "+if_cond;
               }
            }

        if (new_cond_other.trim().length()!=0) {

         // Same code list as in get_forosh_adi_and_ghanoni, with the transfer conditions when
         // there are any.
         sx= "select  mablagh ,fi ,tedad  ,saheb_nam ,mohlat ,factdate ,factno  "+
                  ",tasv , tot_mab ,tot_ted ,avarez ,amany  ,kala_hes  "+
              "from  forosh  where    "+
              "(kala_hes ='"+pub_var.substr(vgood_cod.getText(),1,10)+"35  '   OR  "+
              " kala_hes ='"+pub_var.substr(vgood_cod.getText(),1,10)+"36  '   OR  "+
              " kala_hes ='"+pub_var.substr(vgood_cod.getText(),1,10)+"37  '   OR  "+
              " kala_hes ='"+pub_var.substr(vgood_cod.getText(),1,10)+"38  '   OR  "+
              " kala_hes ='"+pub_var.substr(vgood_cod.getText(),1,10)+"39  '   OR  "+
              " kala_hes ='"+pub_var.substr(vgood_cod.getText(),1,10)+"40  '   OR  "+
              " kala_hes ='"+pub_var.substr(vgood_cod.getText(),1,10)+"41  '   OR  "+
              " kala_hes ='"+pub_var.substr(vgood_cod.getText(),1,10)+"42  '   OR  "+
              " kala_hes ='"+pub_var.substr(vgood_cod.getText(),1,10)+"43  '   OR  "+
              " kala_hes ='"+pub_var.substr(vgood_cod.getText(),1,10)+"44  '   OR  "+
              " kala_hes ='"+pub_var.substr(vgood_cod.getText(),1,10)+"45  '   OR  "+
              " kala_hes ='"+pub_var.substr(vgood_cod.getText(),1,10)+"46  '   OR  "+
              " kala_hes ='"+pub_var.substr(vgood_cod.getText(),1,10)+"47  '   OR  "+
              " kala_hes ='"+pub_var.substr(vgood_cod.getText(),1,10)+"48  '   OR  "+
              " kala_hes ='"+pub_var.substr(vgood_cod.getText(),1,10)+"49  '   OR  "+
              " kala_hes ='"+pub_var.substr(vgood_cod.getText(),1,10)+"50  '   OR  "+
              " kala_hes ='"+pub_var.substr(vgood_cod.getText(),1,10)+"51  '   OR  "+
              " kala_hes ='"+pub_var.substr(vgood_cod.getText(),1,10)+"52  '   OR  "+
              " kala_hes ='"+pub_var.substr(vgood_cod.getText(),1,10)+"53  '   OR  "+
              " kala_hes ='"+pub_var.substr(vgood_cod.getText(),1,10)+"54  '   OR  "+
              " kala_hes ='"+pub_var.substr(vgood_cod.getText(),1,10)+"55  '   OR  "+
              " kala_hes ='"+pub_var.substr(vgood_cod.getText(),1,10)+"56  '   OR  "+
              " kala_hes ='"+pub_var.substr(vgood_cod.getText(),1,10)+"57  '   OR  "+
              " kala_hes ='"+pub_var.substr(vgood_cod.getText(),1,10)+"58  '   OR  "+
              " kala_hes ='"+pub_var.substr(vgood_cod.getText(),1,10)+"59  '   OR  "+
              " kala_hes ='"+pub_var.substr(vgood_cod.getText(),1,10)+"60  '   OR  "+
              " kala_hes ='"+pub_var.substr(vgood_cod.getText(),1,10)+"61  '   OR  "+
              " kala_hes ='"+pub_var.substr(vgood_cod.getText(),1,10)+"62  '   OR  "+
              " kala_hes ='"+pub_var.substr(vgood_cod.getText(),1,10)+"63  '   OR  "+
              " kala_hes ='"+pub_var.substr(vgood_cod.getText(),1,10)+"64  '   OR  "+
              " kala_hes ='"+pub_var.substr(vgood_cod.getText(),1,10)+"65  '   OR  "+
              " kala_hes ='"+pub_var.substr(vgood_cod.getText(),1,10)+"66  '   OR  "+
              " kala_hes ='"+pub_var.substr(vgood_cod.getText(),1,10)+"67  '   OR  "+
              " kala_hes ='"+pub_var.substr(vgood_cod.getText(),1,10)+"68  '   OR  "+
              " kala_hes ='"+pub_var.substr(vgood_cod.getText(),1,10)+"69  '   OR  "+
              " kala_hes ='"+pub_var.substr(vgood_cod.getText(),1,10)+"70  '   OR  "+
              " kala_hes ='"+pub_var.substr(vgood_cod.getText(),1,10)+"71  '   OR  "+
              " kala_hes ='"+pub_var.substr(vgood_cod.getText(),1,10)+"72  '   OR  "+
              " kala_hes ='"+pub_var.substr(vgood_cod.getText(),1,10)+"73  '   OR  "+
              " kala_hes ='"+pub_var.substr(vgood_cod.getText(),1,10)+"74  '   OR  "+
              " kala_hes ='"+pub_var.substr(vgood_cod.getText(),1,10)+"75  '   OR  "+
              " kala_hes ='"+pub_var.substr(vgood_cod.getText(),1,10)+"76  '   OR  "+
              " kala_hes ='"+pub_var.substr(vgood_cod.getText(),1,10)+"77  '   OR  "+
              " kala_hes ='"+pub_var.substr(vgood_cod.getText(),1,10)+"78  '   OR  "+
              " kala_hes ='"+pub_var.substr(vgood_cod.getText(),1,10)+"79  '   OR  "+
              " kala_hes ='"+pub_var.substr(vgood_cod.getText(),1,10)+"80  '   OR  "+
              " kala_hes ='"+pub_var.substr(vgood_cod.getText(),1,10)+"81  '   OR  "+
              " kala_hes ='"+pub_var.substr(vgood_cod.getText(),1,10)+"82  '   OR  "+
              " kala_hes ='"+pub_var.substr(vgood_cod.getText(),1,10)+"83  '   OR  "+
              " kala_hes ='"+pub_var.substr(vgood_cod.getText(),1,10)+"84  '   OR  "+
              " kala_hes ='"+pub_var.substr(vgood_cod.getText(),1,10)+"85  '   OR  "+
              " kala_hes ='"+pub_var.substr(vgood_cod.getText(),1,10)+"86  '   OR  "+
              " kala_hes ='"+pub_var.substr(vgood_cod.getText(),1,10)+"87  '   OR  "+
              " kala_hes ='"+pub_var.substr(vgood_cod.getText(),1,10)+"88  '   OR  "+
              " kala_hes ='"+pub_var.substr(vgood_cod.getText(),1,10)+"89  '   OR  "+
              " kala_hes ='"+pub_var.substr(vgood_cod.getText(),1,10)+"90  '   OR  "+
              " kala_hes ='"+pub_var.substr(vgood_cod.getText(),1,10)+"91  '   OR  "+
              " kala_hes ='"+pub_var.substr(vgood_cod.getText(),1,10)+"92  '   OR  "+
              " kala_hes ='"+pub_var.substr(vgood_cod.getText(),1,10)+"93  '   OR  "+
              " kala_hes ='"+pub_var.substr(vgood_cod.getText(),1,10)+"94  '   OR  "+
              " kala_hes ='"+pub_var.substr(vgood_cod.getText(),1,10)+"95  '   OR  "+
              new_cond_other+")  order by factno";
        }
        else
         sx= "select  mablagh ,fi ,tedad  ,saheb_nam ,mohlat ,factdate ,factno   "+
              ",tasv , tot_mab ,tot_ted ,avarez ,amany  ,kala_hes    "+
              "from  forosh  where    "+
              "(kala_hes ='"+pub_var.substr(vgood_cod.getText(),1,10)+"35  '   OR  "+
              " kala_hes ='"+pub_var.substr(vgood_cod.getText(),1,10)+"36  '   OR  "+
              " kala_hes ='"+pub_var.substr(vgood_cod.getText(),1,10)+"37  '   OR  "+
              " kala_hes ='"+pub_var.substr(vgood_cod.getText(),1,10)+"38  '   OR  "+
              " kala_hes ='"+pub_var.substr(vgood_cod.getText(),1,10)+"39  '   OR  "+
              " kala_hes ='"+pub_var.substr(vgood_cod.getText(),1,10)+"40  '   OR  "+
              " kala_hes ='"+pub_var.substr(vgood_cod.getText(),1,10)+"41  '   OR  "+
              " kala_hes ='"+pub_var.substr(vgood_cod.getText(),1,10)+"42  '   OR  "+
              " kala_hes ='"+pub_var.substr(vgood_cod.getText(),1,10)+"43  '   OR  "+
              " kala_hes ='"+pub_var.substr(vgood_cod.getText(),1,10)+"44  '   OR  "+
              " kala_hes ='"+pub_var.substr(vgood_cod.getText(),1,10)+"45  '   OR  "+
              " kala_hes ='"+pub_var.substr(vgood_cod.getText(),1,10)+"46  '   OR  "+
              " kala_hes ='"+pub_var.substr(vgood_cod.getText(),1,10)+"47  '   OR  "+
              " kala_hes ='"+pub_var.substr(vgood_cod.getText(),1,10)+"48  '   OR  "+
              " kala_hes ='"+pub_var.substr(vgood_cod.getText(),1,10)+"49  '   OR  "+
              " kala_hes ='"+pub_var.substr(vgood_cod.getText(),1,10)+"50  '   OR  "+
              " kala_hes ='"+pub_var.substr(vgood_cod.getText(),1,10)+"51  '   OR  "+
              " kala_hes ='"+pub_var.substr(vgood_cod.getText(),1,10)+"52  '   OR  "+
              " kala_hes ='"+pub_var.substr(vgood_cod.getText(),1,10)+"53  '   OR  "+
              " kala_hes ='"+pub_var.substr(vgood_cod.getText(),1,10)+"54  '   OR  "+
              " kala_hes ='"+pub_var.substr(vgood_cod.getText(),1,10)+"55  '   OR  "+
              " kala_hes ='"+pub_var.substr(vgood_cod.getText(),1,10)+"56  '   OR  "+
              " kala_hes ='"+pub_var.substr(vgood_cod.getText(),1,10)+"57  '   OR  "+
              " kala_hes ='"+pub_var.substr(vgood_cod.getText(),1,10)+"58  '   OR  "+
              " kala_hes ='"+pub_var.substr(vgood_cod.getText(),1,10)+"59  '   OR  "+
              " kala_hes ='"+pub_var.substr(vgood_cod.getText(),1,10)+"60  '   OR  "+
              " kala_hes ='"+pub_var.substr(vgood_cod.getText(),1,10)+"61  '   OR  "+
              " kala_hes ='"+pub_var.substr(vgood_cod.getText(),1,10)+"62  '   OR  "+
              " kala_hes ='"+pub_var.substr(vgood_cod.getText(),1,10)+"63  '   OR  "+
              " kala_hes ='"+pub_var.substr(vgood_cod.getText(),1,10)+"64  '   OR  "+
              " kala_hes ='"+pub_var.substr(vgood_cod.getText(),1,10)+"65  '   OR  "+
              " kala_hes ='"+pub_var.substr(vgood_cod.getText(),1,10)+"66  '   OR  "+
              " kala_hes ='"+pub_var.substr(vgood_cod.getText(),1,10)+"67  '   OR  "+
              " kala_hes ='"+pub_var.substr(vgood_cod.getText(),1,10)+"68  '   OR  "+
              " kala_hes ='"+pub_var.substr(vgood_cod.getText(),1,10)+"69  '   OR  "+
              " kala_hes ='"+pub_var.substr(vgood_cod.getText(),1,10)+"70  '   OR  "+
              " kala_hes ='"+pub_var.substr(vgood_cod.getText(),1,10)+"71  '   OR  "+
              " kala_hes ='"+pub_var.substr(vgood_cod.getText(),1,10)+"72  '   OR  "+
              " kala_hes ='"+pub_var.substr(vgood_cod.getText(),1,10)+"73  '   OR  "+
              " kala_hes ='"+pub_var.substr(vgood_cod.getText(),1,10)+"74  '   OR  "+
              " kala_hes ='"+pub_var.substr(vgood_cod.getText(),1,10)+"75  '   OR  "+
              " kala_hes ='"+pub_var.substr(vgood_cod.getText(),1,10)+"76  '   OR  "+
              " kala_hes ='"+pub_var.substr(vgood_cod.getText(),1,10)+"77  '   OR  "+
              " kala_hes ='"+pub_var.substr(vgood_cod.getText(),1,10)+"78  '   OR  "+
              " kala_hes ='"+pub_var.substr(vgood_cod.getText(),1,10)+"79  '   OR  "+
              " kala_hes ='"+pub_var.substr(vgood_cod.getText(),1,10)+"80  '   OR  "+
              " kala_hes ='"+pub_var.substr(vgood_cod.getText(),1,10)+"81  '   OR  "+
              " kala_hes ='"+pub_var.substr(vgood_cod.getText(),1,10)+"82  '   OR  "+
              " kala_hes ='"+pub_var.substr(vgood_cod.getText(),1,10)+"83  '   OR  "+
              " kala_hes ='"+pub_var.substr(vgood_cod.getText(),1,10)+"84  '   OR  "+
              " kala_hes ='"+pub_var.substr(vgood_cod.getText(),1,10)+"85  '   OR  "+
              " kala_hes ='"+pub_var.substr(vgood_cod.getText(),1,10)+"86  '   OR  "+
              " kala_hes ='"+pub_var.substr(vgood_cod.getText(),1,10)+"87  '   OR  "+
              " kala_hes ='"+pub_var.substr(vgood_cod.getText(),1,10)+"88  '   OR  "+
              " kala_hes ='"+pub_var.substr(vgood_cod.getText(),1,10)+"89  '   OR  "+
              " kala_hes ='"+pub_var.substr(vgood_cod.getText(),1,10)+"90  '   OR  "+
              " kala_hes ='"+pub_var.substr(vgood_cod.getText(),1,10)+"91  '   OR  "+
              " kala_hes ='"+pub_var.substr(vgood_cod.getText(),1,10)+"92  '   OR  "+
              " kala_hes ='"+pub_var.substr(vgood_cod.getText(),1,10)+"93  '   OR  "+
              " kala_hes ='"+pub_var.substr(vgood_cod.getText(),1,10)+"94  '   OR  "+
              " kala_hes ='"+pub_var.substr(vgood_cod.getText(),1,10)+"95  ')  order by factno";

            jde_lp.update(jde_lp.getGraphics());

         qds_riz_other=new  QueryDataSet();
         // The query runs on the other file's connection.
         qds_riz_other.setQuery(new QueryDescriptor(pub_var.other_db,sx, true));
         qds_riz_other.open();
            qds_riz_other.setRowId("factno", true);

         // no matching sales invoice found
         if (qds_riz_other.getRowCount()==0) { 
            // No sales in the other file shows a message and skips its totals.
            JOptionPane.showMessageDialog(null,"اشکال اول :  فاکتور فروش معادل یافت نمیگردد");
            vaz_forosh=false;
         }

         if (vaz_forosh) {


          // The other file's lists are opened, but the invoice numbers below go into qds_adi and
          // qds_ghan.
          qds_adi_other.setQuery(new QueryDescriptor(pub_var.other_db,"select  name , code  from  template_bon where code=-1", true));
          qds_adi_other.open();
         qds_adi_other.setRowId(qds_adi_other.getColumn(0).getColumnName() , true);



          qds_ghan_other.setQuery(new QueryDescriptor(pub_var.other_db,"select  name , code  from  template_bon where code=-1", true));
          qds_ghan_other.open();
         qds_ghan_other.setRowId(qds_adi_other.getColumn(0).getColumnName() , true);


         ted_adi_other = BigDecimal.ZERO;
         mab_adi_other = BigDecimal.ZERO;
         afz_a_other=0;
         ted_ghan_other = BigDecimal.ZERO;
         mab_ghan_other=BigDecimal.ZERO;
         afz_g_other=0;

             qds_riz_other.first();
                while(qds_riz_other.inBounds()){
                 jde_lp.setTitle("Fact No = "+qds_riz_other.getInt("factno"));
               jde_lp.update(jde_lp.getGraphics());
             // Same split as for this file: duties make an invoice legal, and an unsettled one is
             // reported but counted.
             if (qds_riz_other.getBigDecimal("avarez").floatValue()!=0){   //    ghanooni
                   if (qds_riz_other.getString("tasv").trim().length()==0)
                JOptionPane.showMessageDialog(null," فاکتور شماره  "+qds_riz_other.getInt("factno")+" تسویه نشده ");
                    ted_ghan_other =   ted_ghan_other.add(qds_riz_other.getBigDecimal("tedad"))  ;
                    mab_ghan_other =   mab_ghan_other.add(qds_riz_other.getBigDecimal("mablagh"))  ;
                    afz_g_other =afz_g_other+(qds_riz_other.getBigDecimal("avarez").floatValue()/qds_riz_other.getBigDecimal("tot_ted").floatValue())*qds_riz_other.getBigDecimal("tedad").floatValue()   ;
                    // Codes continue from ar_ghan and ar_adi, so both files' numbers share one
                    // list each.
                    qds_ghan.insertRow(false);
                    qds_ghan.setInt("code", ar_ghan++);
                 qds_ghan.setString("name",qds_riz_other.getInt("factno")+"");
             }
             else {     //  adi
               if (qds_riz_other.getString("tasv").trim().length()==0)
                JOptionPane.showMessageDialog(null," فاکتور شماره  "+qds_riz_other.getInt("factno")+" تسویه نشده ");

                    ted_adi_other =ted_adi_other.add(  qds_riz_other.getBigDecimal("tedad")  );
                    mab_adi_other =mab_adi_other.add( qds_riz_other.getBigDecimal("mablagh") )  ;
                    afz_a_other =  afz_a_other+(qds_riz_other.getBigDecimal("avarez").floatValue()/qds_riz_other.getBigDecimal("tot_ted").floatValue())*qds_riz_other.getBigDecimal("tedad").floatValue()   ;
                    qds_adi.insertRow(false);
                    qds_adi.setInt("code", ar_adi++);
                 qds_adi.setString("name",qds_riz_other.getInt("factno")+"");
             }
                    qds_riz_other.next();
                 }

         // The displayed totals combine both files; the remainder is v_ted less all four sold
         // counts.
         txt_ted_adi.setText(nf.format(ted_adi.add(ted_adi_other)));
            txt_mab_adi.setText(nf.format(mab_adi.add(mab_adi_other)));
           txt_ava_adi.setText(nf.format(afz_a+afz_a_other)  )   ;

            txt_ted_ghan.setText(nf.format(ted_ghan.add(ted_ghan_other)))   ;
          txt_mab_ghan.setText(nf.format(mab_ghan.add(mab_ghan_other)))   ;
         txt_ava_ghan.setText(nf.format(afz_g+afz_g_other)  )   ;

         txt_ted_jam.setText(nf.format(ted_ghan.add(ted_adi).add(ted_ghan_other.add(ted_adi_other))));
         txt_ted_mand.setText(nf.format (v_ted.add(ted_ghan.add(ted_adi).add(ted_ghan_other.add(ted_adi_other)).negate())));

          }
      }

      catch (Exception ex){
         JOptionPane.showMessageDialog(null,ex.getMessage());
      }
         jde_lp.dispose();
   }

  /**
   * Appends one ras row per sales invoice of the goods that has a due date (mohlat). radif is the
   * invoice number, mablagh is tot_mab + avarez, sodor is the bank letter date or the due date if
   * that is earlier, and sarresid is the due date. ras_query must already be open.
   */
  private void read_forosh()
    {
     String sx="";
     String new_cond="";
     
     try
      {
        jde_lp=new please_wait(null,"لطفا صبر کنید",false,1);
         jde_lp.setVisible(true);
         jde_lp.update(jde_lp.getGraphics());
        // This local queryDataSet1 hides the invoice rows of the same name.
        QueryDataSet queryDataSet1=new QueryDataSet();
        
        new_cond="";
        // Same transfer lookup as the sales readers, over codes 35 to 95.
        for(int con=35;con<=95;con++)
         {
            jde_lp.update(jde_lp.getGraphics());
            if(get_taf_ent_inja(pub_var.substr(vgood_cod.getText(),1,10)+con+"  ").trim().length()>2)
             {
                if(new_cond.trim().length()==0)
                    new_cond=get_taf_ent_inja(pub_var.substr(vgood_cod.getText(),1,10)+con+"  ");
                else
                    new_cond=new_cond+"  OR  "+get_taf_ent_inja(pub_var.substr(vgood_cod.getText(),1,10)+con+"  ");
             }
         }//for extract kala_heses
        
        // Only invoices with a non-blank due date are read.
        if(new_cond.trim().length()!=0)
        sx="select  factno, mohlat , tot_mab ,avarez ,factdate from  forosh  where  ( trim(mohlat)<>'' ) AND  (kala_hes ='"+pub_var.substr(vgood_cod.getText(),1,10)+"35  '   OR  "+
                " kala_hes ='"+pub_var.substr(vgood_cod.getText(),1,10)+"36  '   OR  "+
                " kala_hes ='"+pub_var.substr(vgood_cod.getText(),1,10)+"37  '   OR  "+
                " kala_hes ='"+pub_var.substr(vgood_cod.getText(),1,10)+"38  '   OR  "+
                " kala_hes ='"+pub_var.substr(vgood_cod.getText(),1,10)+"39  '   OR  "+
                " kala_hes ='"+pub_var.substr(vgood_cod.getText(),1,10)+"40  '   OR  "+
                " kala_hes ='"+pub_var.substr(vgood_cod.getText(),1,10)+"41  '   OR  "+
                " kala_hes ='"+pub_var.substr(vgood_cod.getText(),1,10)+"42  '   OR  "+
                " kala_hes ='"+pub_var.substr(vgood_cod.getText(),1,10)+"43  '   OR  "+
                " kala_hes ='"+pub_var.substr(vgood_cod.getText(),1,10)+"44  '   OR  "+
                " kala_hes ='"+pub_var.substr(vgood_cod.getText(),1,10)+"45  '   OR  "+
                " kala_hes ='"+pub_var.substr(vgood_cod.getText(),1,10)+"46  '   OR  "+
                " kala_hes ='"+pub_var.substr(vgood_cod.getText(),1,10)+"47  '   OR  "+
                " kala_hes ='"+pub_var.substr(vgood_cod.getText(),1,10)+"48  '   OR  "+
                " kala_hes ='"+pub_var.substr(vgood_cod.getText(),1,10)+"49  '   OR  "+
                " kala_hes ='"+pub_var.substr(vgood_cod.getText(),1,10)+"50  '   OR  "+
                " kala_hes ='"+pub_var.substr(vgood_cod.getText(),1,10)+"51  '   OR  "+
                " kala_hes ='"+pub_var.substr(vgood_cod.getText(),1,10)+"52  '   OR  "+
                " kala_hes ='"+pub_var.substr(vgood_cod.getText(),1,10)+"53  '   OR  "+
                " kala_hes ='"+pub_var.substr(vgood_cod.getText(),1,10)+"54  '   OR  "+
                " kala_hes ='"+pub_var.substr(vgood_cod.getText(),1,10)+"55  '   OR  "+
                " kala_hes ='"+pub_var.substr(vgood_cod.getText(),1,10)+"56  '   OR  "+
                " kala_hes ='"+pub_var.substr(vgood_cod.getText(),1,10)+"57  '   OR  "+
                " kala_hes ='"+pub_var.substr(vgood_cod.getText(),1,10)+"58  '   OR  "+
                " kala_hes ='"+pub_var.substr(vgood_cod.getText(),1,10)+"59  '   OR  "+
                " kala_hes ='"+pub_var.substr(vgood_cod.getText(),1,10)+"60  '   OR  "+
                " kala_hes ='"+pub_var.substr(vgood_cod.getText(),1,10)+"61  '   OR  "+
                " kala_hes ='"+pub_var.substr(vgood_cod.getText(),1,10)+"62  '   OR  "+
                " kala_hes ='"+pub_var.substr(vgood_cod.getText(),1,10)+"63  '   OR  "+
                " kala_hes ='"+pub_var.substr(vgood_cod.getText(),1,10)+"64  '   OR  "+
                " kala_hes ='"+pub_var.substr(vgood_cod.getText(),1,10)+"65  '   OR  "+
                " kala_hes ='"+pub_var.substr(vgood_cod.getText(),1,10)+"66  '   OR  "+
                " kala_hes ='"+pub_var.substr(vgood_cod.getText(),1,10)+"67  '   OR  "+
                " kala_hes ='"+pub_var.substr(vgood_cod.getText(),1,10)+"68  '   OR  "+
                " kala_hes ='"+pub_var.substr(vgood_cod.getText(),1,10)+"69  '   OR  "+
                " kala_hes ='"+pub_var.substr(vgood_cod.getText(),1,10)+"70  '   OR  "+
                " kala_hes ='"+pub_var.substr(vgood_cod.getText(),1,10)+"71  '   OR  "+
                " kala_hes ='"+pub_var.substr(vgood_cod.getText(),1,10)+"72  '   OR  "+
                " kala_hes ='"+pub_var.substr(vgood_cod.getText(),1,10)+"73  '   OR  "+
                " kala_hes ='"+pub_var.substr(vgood_cod.getText(),1,10)+"74  '   OR  "+
                " kala_hes ='"+pub_var.substr(vgood_cod.getText(),1,10)+"75  '   OR  "+
                " kala_hes ='"+pub_var.substr(vgood_cod.getText(),1,10)+"76  '   OR  "+
                " kala_hes ='"+pub_var.substr(vgood_cod.getText(),1,10)+"77  '   OR  "+
                " kala_hes ='"+pub_var.substr(vgood_cod.getText(),1,10)+"78  '   OR  "+
                " kala_hes ='"+pub_var.substr(vgood_cod.getText(),1,10)+"79  '   OR  "+
                " kala_hes ='"+pub_var.substr(vgood_cod.getText(),1,10)+"80  '   OR  "+
                " kala_hes ='"+pub_var.substr(vgood_cod.getText(),1,10)+"81  '   OR  "+
                " kala_hes ='"+pub_var.substr(vgood_cod.getText(),1,10)+"82  '   OR  "+
                " kala_hes ='"+pub_var.substr(vgood_cod.getText(),1,10)+"83  '   OR  "+
                " kala_hes ='"+pub_var.substr(vgood_cod.getText(),1,10)+"84  '   OR  "+
                " kala_hes ='"+pub_var.substr(vgood_cod.getText(),1,10)+"85  '   OR  "+
                " kala_hes ='"+pub_var.substr(vgood_cod.getText(),1,10)+"86  '   OR  "+
                " kala_hes ='"+pub_var.substr(vgood_cod.getText(),1,10)+"87  '   OR  "+
                " kala_hes ='"+pub_var.substr(vgood_cod.getText(),1,10)+"88  '   OR  "+
                " kala_hes ='"+pub_var.substr(vgood_cod.getText(),1,10)+"89  '   OR  "+
                " kala_hes ='"+pub_var.substr(vgood_cod.getText(),1,10)+"90  '   OR  "+
                " kala_hes ='"+pub_var.substr(vgood_cod.getText(),1,10)+"91  '   OR  "+
                " kala_hes ='"+pub_var.substr(vgood_cod.getText(),1,10)+"92  '   OR  "+
                " kala_hes ='"+pub_var.substr(vgood_cod.getText(),1,10)+"93  '   OR  "+
                " kala_hes ='"+pub_var.substr(vgood_cod.getText(),1,10)+"94  '   OR  "+
                " kala_hes ='"+pub_var.substr(vgood_cod.getText(),1,10)+"95  '   OR  "+new_cond+")  order by factno";
        else//if new_cond is empty
        sx="select  factno, mohlat , tot_mab ,avarez ,factdate from  forosh  where  ( trim(mohlat)<>'' ) AND  (kala_hes ='"+pub_var.substr(vgood_cod.getText(),1,10)+"35  '   OR  "+
                " kala_hes ='"+pub_var.substr(vgood_cod.getText(),1,10)+"36  '   OR  "+
                " kala_hes ='"+pub_var.substr(vgood_cod.getText(),1,10)+"37  '   OR  "+
                " kala_hes ='"+pub_var.substr(vgood_cod.getText(),1,10)+"38  '   OR  "+
                " kala_hes ='"+pub_var.substr(vgood_cod.getText(),1,10)+"39  '   OR  "+
                " kala_hes ='"+pub_var.substr(vgood_cod.getText(),1,10)+"40  '   OR  "+
                " kala_hes ='"+pub_var.substr(vgood_cod.getText(),1,10)+"41  '   OR  "+
                " kala_hes ='"+pub_var.substr(vgood_cod.getText(),1,10)+"42  '   OR  "+
                " kala_hes ='"+pub_var.substr(vgood_cod.getText(),1,10)+"43  '   OR  "+
                " kala_hes ='"+pub_var.substr(vgood_cod.getText(),1,10)+"44  '   OR  "+
                " kala_hes ='"+pub_var.substr(vgood_cod.getText(),1,10)+"45  '   OR  "+
                " kala_hes ='"+pub_var.substr(vgood_cod.getText(),1,10)+"46  '   OR  "+
                " kala_hes ='"+pub_var.substr(vgood_cod.getText(),1,10)+"47  '   OR  "+
                " kala_hes ='"+pub_var.substr(vgood_cod.getText(),1,10)+"48  '   OR  "+
                " kala_hes ='"+pub_var.substr(vgood_cod.getText(),1,10)+"49  '   OR  "+
                " kala_hes ='"+pub_var.substr(vgood_cod.getText(),1,10)+"50  '   OR  "+
                " kala_hes ='"+pub_var.substr(vgood_cod.getText(),1,10)+"51  '   OR  "+
                " kala_hes ='"+pub_var.substr(vgood_cod.getText(),1,10)+"52  '   OR  "+
                " kala_hes ='"+pub_var.substr(vgood_cod.getText(),1,10)+"53  '   OR  "+
                " kala_hes ='"+pub_var.substr(vgood_cod.getText(),1,10)+"54  '   OR  "+
                " kala_hes ='"+pub_var.substr(vgood_cod.getText(),1,10)+"55  '   OR  "+
                " kala_hes ='"+pub_var.substr(vgood_cod.getText(),1,10)+"56  '   OR  "+
                " kala_hes ='"+pub_var.substr(vgood_cod.getText(),1,10)+"57  '   OR  "+
                " kala_hes ='"+pub_var.substr(vgood_cod.getText(),1,10)+"58  '   OR  "+
                " kala_hes ='"+pub_var.substr(vgood_cod.getText(),1,10)+"59  '   OR  "+
                " kala_hes ='"+pub_var.substr(vgood_cod.getText(),1,10)+"60  '   OR  "+
                " kala_hes ='"+pub_var.substr(vgood_cod.getText(),1,10)+"61  '   OR  "+
                " kala_hes ='"+pub_var.substr(vgood_cod.getText(),1,10)+"62  '   OR  "+
                " kala_hes ='"+pub_var.substr(vgood_cod.getText(),1,10)+"63  '   OR  "+
                " kala_hes ='"+pub_var.substr(vgood_cod.getText(),1,10)+"64  '   OR  "+
                " kala_hes ='"+pub_var.substr(vgood_cod.getText(),1,10)+"65  '   OR  "+
                " kala_hes ='"+pub_var.substr(vgood_cod.getText(),1,10)+"66  '   OR  "+
                " kala_hes ='"+pub_var.substr(vgood_cod.getText(),1,10)+"67  '   OR  "+
                " kala_hes ='"+pub_var.substr(vgood_cod.getText(),1,10)+"68  '   OR  "+
                " kala_hes ='"+pub_var.substr(vgood_cod.getText(),1,10)+"69  '   OR  "+
                " kala_hes ='"+pub_var.substr(vgood_cod.getText(),1,10)+"70  '   OR  "+
                " kala_hes ='"+pub_var.substr(vgood_cod.getText(),1,10)+"71  '   OR  "+
                " kala_hes ='"+pub_var.substr(vgood_cod.getText(),1,10)+"72  '   OR  "+
                " kala_hes ='"+pub_var.substr(vgood_cod.getText(),1,10)+"73  '   OR  "+
                " kala_hes ='"+pub_var.substr(vgood_cod.getText(),1,10)+"74  '   OR  "+
                " kala_hes ='"+pub_var.substr(vgood_cod.getText(),1,10)+"75  '   OR  "+
                " kala_hes ='"+pub_var.substr(vgood_cod.getText(),1,10)+"76  '   OR  "+
                " kala_hes ='"+pub_var.substr(vgood_cod.getText(),1,10)+"77  '   OR  "+
                " kala_hes ='"+pub_var.substr(vgood_cod.getText(),1,10)+"78  '   OR  "+
                " kala_hes ='"+pub_var.substr(vgood_cod.getText(),1,10)+"79  '   OR  "+
                " kala_hes ='"+pub_var.substr(vgood_cod.getText(),1,10)+"80  '   OR  "+
                " kala_hes ='"+pub_var.substr(vgood_cod.getText(),1,10)+"81  '   OR  "+
                " kala_hes ='"+pub_var.substr(vgood_cod.getText(),1,10)+"82  '   OR  "+
                " kala_hes ='"+pub_var.substr(vgood_cod.getText(),1,10)+"83  '   OR  "+
                " kala_hes ='"+pub_var.substr(vgood_cod.getText(),1,10)+"84  '   OR  "+
                " kala_hes ='"+pub_var.substr(vgood_cod.getText(),1,10)+"85  '   OR  "+
                " kala_hes ='"+pub_var.substr(vgood_cod.getText(),1,10)+"86  '   OR  "+
                " kala_hes ='"+pub_var.substr(vgood_cod.getText(),1,10)+"87  '   OR  "+
                " kala_hes ='"+pub_var.substr(vgood_cod.getText(),1,10)+"88  '   OR  "+
                " kala_hes ='"+pub_var.substr(vgood_cod.getText(),1,10)+"89  '   OR  "+
                " kala_hes ='"+pub_var.substr(vgood_cod.getText(),1,10)+"90  '   OR  "+
                " kala_hes ='"+pub_var.substr(vgood_cod.getText(),1,10)+"91  '   OR  "+
                " kala_hes ='"+pub_var.substr(vgood_cod.getText(),1,10)+"92  '   OR  "+
                " kala_hes ='"+pub_var.substr(vgood_cod.getText(),1,10)+"93  '   OR  "+
                " kala_hes ='"+pub_var.substr(vgood_cod.getText(),1,10)+"94  '   OR  "+
                " kala_hes ='"+pub_var.substr(vgood_cod.getText(),1,10)+"95  ')  order by factno";
        
        jde_lp.update(jde_lp.getGraphics());
        pub_var.query(queryDataSet1,sx);
        queryDataSet1.open();
        queryDataSet1.setRowId("factno",true);

        // No matching sale clears the vaz_forosh field and shows a message.
        if(queryDataSet1.getRowCount()==0)
         {
           JOptionPane.showMessageDialog(null,"اشکال اول :  فاکتور فروش معادل یافت نمیگردد");
           vaz_forosh=false;
         }
        
        // last_for is the date of the lowest-numbered invoice with a due date.
        last_for=queryDataSet1.getString("factdate");
        
        if(queryDataSet1.getRowCount()!=0)
         {
        queryDataSet1.first();
        BigDecimal tavareze=BigDecimal.ZERO;
        BigDecimal mab_har_fact=BigDecimal.ZERO;
        int tf=0;
        tmb=BigDecimal.ZERO;
        // Rows of one invoice are adjacent because of order by factno, so invoice numbers 7, 7 and
        // 9 give two ras rows.
        while(queryDataSet1.inBounds())
         {
          tf=queryDataSet1.getInt("factno");
           jde_lp.setTitle("No="+tf);
           jde_lp.update(jde_lp.getGraphics());
          // Each invoice's amount joins tmb, which Eval_Ras prints as the sales total.
          ras_query.insertRow(false);
          
          ras_query.setInt("radif",queryDataSet1.getInt("factno"));
          
          // The invoice amount includes its duties.
          ras_query.setBigDecimal("mablagh",queryDataSet1.getBigDecimal("tot_mab").add(queryDataSet1.getBigDecimal("avarez")));
          ras_query.setString("sodor",txt_nameh.getText().trim());
          ras_query.setString("sarresid",queryDataSet1.getString("mohlat"));
          tmb=tmb.add(ras_query.getBigDecimal("mablagh"));
           // keep the earlier of the issue date and the due date
           if(ras_query.getString("sodor").compareToIgnoreCase(ras_query.getString("sarresid"))>0)
                ras_query.setString("sodor",ras_query.getString("sarresid"));
          // skip the remaining rows of the same invoice
          while(queryDataSet1.inBounds()&&tf==queryDataSet1.getInt("factno"))
             queryDataSet1.next();
         }
         }
        queryDataSet1.cancel();
        queryDataSet1.close();
        jde_lp.dispose();
      }
      catch(Exception ex){JOptionPane.showMessageDialog(null,ex.getMessage());}
    
    }

  /**
   * Weighted due date of the ras rows. Every sodor is set to the earliest one, and each row's roz
   * is tole_shamsi's count from there to its sarresid. The result is the earliest date plus
   * Σ(mablagh·roz)/Σmablagh, rounded up, so 1,000 at 30 days and 3,000 at 70 days give 60 days.
   */
  private String Eval_Ras(QueryDataSet ras_query,String kodomee,String ja_gozin)
	{
      String ras_javab="",sx="" ;
	  tole tol_tol=null;
	  pub_var.temp_str="";
	  int ii=1 ;
	  String lowest_rcvd="" ;
	  try{
	  try{
	  ras_query.first();
	  // The rows are listed in os first, so amade_txt must have opened it; an IOException while
	  // writing only skips the rest of the listing.
	  os.write(("=======" + kodomee + "=======").getBytes("UTF-8"));
	  os.write(("\n").getBytes("UTF-8"));
	  while(ras_query.inBounds()) {

	    // Sales rows are numbered 01, 02, ... with their invoice number; purchase rows show radif
	    // as a detail code.
	    if(kodomee.contains("forosh")) {
			   sx =        (  (ii<10) ? ("0"+ii) : (""+ii) ) + "-fact-no = " + ras_query.getInt("radif") + "    "
			       + ras_query.getString("sodor")+"   "
			        + ras_query.getString("sarresid")+ "    mablagh = "
					+nf.format(new BigDecimal(pub_var.remove_ashar(ras_query.getBigDecimal("mablagh").toString())));
		ii++;
		}
		else {

	    if(kodomee.contains("Rase kharid")) {
		  sx = "taf_cod = " + ras_query.getInt("radif") + "    "
			       + ras_query.getString("sodor")+"   "
			        + ras_query.getString("sarresid")+ "    mablagh = "
					+nf.format(new BigDecimal(pub_var.remove_ashar(ras_query.getBigDecimal("mablagh").toString())));

		}
		else
	    if(kodomee.contains("Rase kharid")) {
		  sx = "taf_cod = " + ras_query.getInt("radif") + "    "
			       + ras_query.getString("sodor")+"   "
			        + ras_query.getString("sarresid")+ "    mablagh = "
					+nf.format(new BigDecimal(pub_var.remove_ashar(ras_query.getBigDecimal("mablagh").toString())));

		}
		else {
		  sx =        ras_query.getString("sodor")+"   "
			        + ras_query.getString("sarresid")+ "    mablagh = "
					+nf.format(new BigDecimal(pub_var.remove_ashar(ras_query.getBigDecimal("mablagh").toString())));
		}
		}

		os.write((sx).getBytes("UTF-8"));
		os.write(("\n").getBytes("UTF-8"));

	   ras_query.next();
	  }
	  }catch (IOException ex1) {

			}

	  // The earliest sodor is found by text order, which is date order for yyyy/mm/dd. Every row
	  // is then given that date, which changes the caller's data set too.
	  lowest_rcvd = "";
	  ras_query.first();
	  lowest_rcvd = ras_query.getString("sodor");
	  {
	   // kam tarin tar_vo tar_w ra peida mikonim
	    while (ras_query.next()) {

	     // A strictly earlier date replaces the current lowest.
	     if (ras_query.getString("sodor").trim().compareToIgnoreCase(lowest_rcvd.trim())< 0)
		   lowest_rcvd = ras_query.getString("sodor");
	    }
	  ras_query.first();
	  // The first row is set here, and the loop below sets the others.
	  ras_query.setString("sodor",lowest_rcvd);
	  while(ras_query.next())
	   {
	    ras_query.setString("sodor",lowest_rcvd);
	   }
	   /// hala tafazole ruz ra hesab mikonim
	  }
      // roz for each row is counted from the common earliest date to its own sarresid.
      tol_tol=new tole(0,0,0,0,0,0);
	   ras_query.first();
	   String t_rcvd = ras_query.getString("sodor");
	   String t_wrtd = ras_query.getString("sarresid");

	   int ss1 = Integer.valueOf(pub_var.substr(t_rcvd,1,4));
	   int mm1 = Integer.valueOf(pub_var.substr(t_rcvd,6,2));
	   int rr1 = Integer.valueOf(pub_var.substr(t_rcvd,9,2));

	   int ss2 = Integer.valueOf(pub_var.substr(t_wrtd,1,4));
	   int mm2 = Integer.valueOf(pub_var.substr(t_wrtd,6,2));
	   int rr2 = Integer.valueOf(pub_var.substr(t_wrtd,9,2));

	   // The first row is handled before the loop, because the loop starts with next().
	   ras_query.setInt("roz",tol_tol.tole_shamsi(ss1,mm1,rr1,ss2,mm2,rr2));

	  while(ras_query.next())
	   {
	   t_rcvd = ras_query.getString("sodor");
	   t_wrtd = ras_query.getString("sarresid");

	   ss1 = Integer.valueOf(pub_var.substr(t_rcvd,1,4)).intValue();
	   mm1 = Integer.valueOf(pub_var.substr(t_rcvd,6,2)).intValue();
	   rr1 = Integer.valueOf(pub_var.substr(t_rcvd,9,2)).intValue();

	   ss2 = Integer.valueOf(pub_var.substr(t_wrtd,1,4)).intValue();
	   mm2 = Integer.valueOf(pub_var.substr(t_wrtd,6,2)).intValue();
	   rr2 = Integer.valueOf(pub_var.substr(t_wrtd,9,2)).intValue();

	   ras_query.setInt("roz",tol_tol.tole_shamsi(ss1,mm1,rr1,ss2,mm2,rr2));
		}
	/////////////////// hesab kardan rase
	  BigDecimal t_mab = new BigDecimal(0) ;
	  // vazn collects amount times days and t_mab the amounts.
	  BigDecimal vazn = new BigDecimal(0) ;
	  ras_query.first();
	  t_mab=t_mab.add(ras_query.getBigDecimal("mablagh"));
	  vazn=vazn.add(ras_query.getBigDecimal("mablagh").multiply(BigDecimal.valueOf(ras_query.getInt("roz"))));
	  while(ras_query.next())
	   {
		t_mab=t_mab.add(ras_query.getBigDecimal("mablagh"));
	    vazn=vazn.add(ras_query.getBigDecimal("mablagh").multiply(BigDecimal.valueOf(ras_query.getInt("roz"))));
	   }
	  // A total whose int part is zero falls back to the earliest date, and a note goes into the
	  // file.
	  if(t_mab.intValue() == 0) {
	   try {   os.write(("Mandeh Hesab bala = 0 ast " + " leza rase asnad be avalin tarykhe pardakht Migardad").getBytes("UTF-8") );
	       os.write(("\n").getBytes("UTF-8"));
	      } catch (Exception exx) {}
	   }
	  // Otherwise vazn/t_mab keeps vazn's scale and rounds up, and the int cast drops any
	  // fraction; add_shamsi adds that many days to the earliest date.
	  if((t_mab.intValue()==0 && vazn.intValue()==0) || t_mab.intValue()==0) {
	    ras_javab=lowest_rcvd;
	  }
	  else {
		// weighted average of the day counts, added to the earliest date
		int tole_kol = (int)(vazn.divide(t_mab,BigDecimal.ROUND_CEILING)).doubleValue() ;
		ss1 = Integer.valueOf(pub_var.substr(lowest_rcvd,1,4));
		mm1 = Integer.valueOf(pub_var.substr(lowest_rcvd,6,2));
		rr1 = Integer.valueOf(pub_var.substr(lowest_rcvd,9,2));
		ras_javab=( new tole(0,0,0,0,0,0).add_shamsi(ss1,mm1,rr1,tole_kol ) ) ;
	  }
	  }catch(NumberFormatException ex)

	  {
	      JOptionPane.showMessageDialog(null,
				      ex.getMessage()+"بروز اشکال در محاسبه راس");
	  }
	  tol_tol=null ;
	  ras_query.first();
	 // The sales listing ends with its count and the total tmb from read_forosh.
	 if( kodomee.contains("forosh") ) {
		try {  os.write((" --------------------------------------------------------  ").getBytes("UTF-8")) ;
				os.write(("\n").getBytes("UTF-8"));
		} catch (Exception exx) {
		}
	    try {  os.write(("# = " + (ii-1) + "           mablagh = "+nf.format(tmb)).getBytes("UTF-8"));
	            os.write(("\n").getBytes("UTF-8"));
	    } catch (Exception exx) {}
		try {  os.write(("        ").getBytes("UTF-8")) ;
				os.write(("\n").getBytes("UTF-8"));
				} catch (Exception exx) {}
	   }

		// ja_gozin, when given, is printed beside the result.
		if(ja_gozin.trim().length()!=0) {
		 try {  os.write(("        ").getBytes("UTF-8")) ;
				os.write(("\n").getBytes("UTF-8"));
				} catch (Exception exx) {}
		 try {  os.write(("rase = " + " " + ras_javab + "   <====  rase tarkhiskar : " + ja_gozin).getBytes("UTF-8")) ;
				os.write(("\n").getBytes("UTF-8"));
				} catch (Exception exx) {}
		 try {  os.write(("        ").getBytes("UTF-8")) ;
				os.write(("\n").getBytes("UTF-8"));
				} catch (Exception exx) {}
		}
		else
		 { try {  os.write(("        ").getBytes("UTF-8")) ;
				os.write(("\n").getBytes("UTF-8"));
				} catch (Exception exx) {}
		  try {  os.write(("rase = " + " " + ras_javab).getBytes("UTF-8")) ;
				os.write(("\n").getBytes("UTF-8"));
				} catch (Exception exx) {}
		 try {  os.write(("        ").getBytes("UTF-8")) ;
				os.write(("\n").getBytes("UTF-8"));
				} catch (Exception exx) {}
		}

	  return ras_javab ;
	}

  /**
   * Partnership profit from days. The day count runs from the bank letter date to the earliest
   * sale of the goods, or to today when there is none, and is rounded up to whole 30-day months.
   * The result is a1 * 18 / 100 / 360 * days. A bank letter dated after the first sale gives a
   * message and 0.
   */
  public	BigDecimal get_1_5_darsad()
 {
	BigDecimal javab=BigDecimal.ZERO ;
	String sx="";
    QueryDataSet qdsd=new QueryDataSet();
    QueryDataSet qds_forosh_35 = new QueryDataSet();

	String rcvd = "";
	String wrtd = "";
	BigDecimal adad =BigDecimal.ZERO;
	rcvd=txt_nameh.getText();
    // A date shorter than eight characters gives a message and 0.
    if(rcvd.trim().length()>=8)  {
     int s1 = Integer.valueOf(pub_var.substr(rcvd,1,4).trim()).intValue();
     int m1 = Integer.valueOf(pub_var.substr(rcvd,6,2).trim()).intValue();
     int r1 = Integer.valueOf(pub_var.substr(rcvd,9,2).trim()).intValue();
     // Sales of transfer targets count as sales of this goods.
     String eb=get_enteghal_be_code(pub_var.substr(vgood_cod.getText(),1,10)) ;
     if(eb.trim().length()!=0) {
     sx =" select  factno,factdate from forosh where substring(kala_hes from 1 for 10) ='"+
                             pub_var.substr(vgood_cod.getText(),1,10)+"'  OR "+get_enteghal_be_code(pub_var.substr(vgood_cod.getText(),1,10))+
                             " order by factdate";
     } else
     sx =" select  factno,factdate from forosh where substring(kala_hes from 1 for 10) ='"+
                             pub_var.substr(vgood_cod.getText(),1,10)+"'   order by factdate";
	 pub_var.query(qds_forosh_35,sx);
	 qds_forosh_35.open();
     qds_forosh_35.setRowId("factdate",true);
    	qds_forosh_35.first();
	  adad= BigDecimal.ZERO;
      // Rows are sorted by factdate, so the first row is the earliest sale.
      if(qds_forosh_35.rowCount()!=0)
       wrtd = qds_forosh_35.getString("factdate");
	   else
       { wrtd=pub_var.substr(pub_var.date_roz,1,10);
         JOptionPane.showMessageDialog(null,"از انجایکه تاریخ فروش مشخص نمیباشد لذا به جای آن تاریخ امروز ملاک محاسبه میباشد "
                                           );
       }
	  int s2 = Integer.valueOf(pub_var.substr(wrtd,1,4).trim()).intValue();
      int m2 = Integer.valueOf(pub_var.substr(wrtd,6,2).trim()).intValue();
      int r2 = Integer.valueOf(pub_var.substr(wrtd,9,2).trim()).intValue();

	 // Dates compare as yyyy/mm/dd text.
	 if(wrtd.compareToIgnoreCase(rcvd)<0 )
      JOptionPane.showMessageDialog(null,
		  "خطا : تاریخ نامه بانک از تاریخ اولین فروش بزرگتر است   "
		   +"تاریخ اولین فروش="+"("+qds_forosh_35.getInt("factno")+")"+
		   pub_var.substr(wrtd,9,2) + "/" + pub_var.substr(wrtd,6,2) + "/"
		   + pub_var.substr(wrtd,1,4)+"  "+"و تاریخ نامه بانک"+
		   pub_var.substr(rcvd,9,2) + "/" + pub_var.substr(rcvd,6,2) + "/"
		   + pub_var.substr(rcvd,1,4));
	 else {
      tole ttol=new tole(s1,m1,r1,s2,m2,r2);
      int roze = ttol.tole_shamsi(s1,m1,r1,s2,m2,r2);
       // 61 days become 90 (60 plus 30 for the rest), and 60 stays 60. The local roze hides the
       // field used by calcul_sod16.
       roze = roze/30 *30 + ((roze % 30 >0 )?30:0 );
       roze_1_5_darsad =roze ;
       // show_javab resets jlb_15's text before calling here, so the months are appended once per
       // report.
       jlb_15.setText(jlb_15.getText()+" (" +(roze_1_5_darsad/30) +" "+"ماه"+")");

       // adad = a1 * 18 / 100 / 360 * roze
       adad =a1 ;
       // 18 / 360 leaves only factors 2 and 5, so these divides without rounding always terminate.
       // a1 = 1,000,000 over 90 days gives 18,000,000, then 180,000, then 500, then 45,000.
       adad =adad.multiply(new BigDecimal(18));
       adad =adad.divide(new BigDecimal(100));
       adad =adad.divide(new BigDecimal(360));
       adad =adad.multiply(new BigDecimal(roze));

     }

    }
    else
      JOptionPane.showMessageDialog(null,"تاریخ نامه باک وجود ندارد");

   javab=adad;
   return javab;
 }

  /**
   * Clearance date: one ras row for each kharid_kh_parts row of the invoice, dated by that part's
   * clearance-agent account. Eval_Ras then averages the rows, after their sodor has been set to
   * the earliest date.
   */
  private String get_rase_tarkhiskar() {
   String javab = "";
   int i_i=1;
   String ttar="";
   String first_date_tar="";
   boolean sw= true;
   BigDecimal tmab=BigDecimal.ZERO;
   get_mandeh obj_mandeh=new get_mandeh() ;
   String min_date = "";
   QueryDataSet tmpo = new QueryDataSet();
   QueryDataSet  list_tar_khis = new  QueryDataSet();
   QueryDataSet tmp=new QueryDataSet();
   QueryDataSet rs_query = new  QueryDataSet();

   pub_var.query(rs_query,
	  "select  radif, sodor, sarresid, mablagh, roz, datef  from ras  where radif>=1 ");
     rs_query.open();
   rs_query.setRowId("radif",true);

   // Parts are read by the invoice number in vfactno.
   pub_var.query(list_tar_khis,
       "select  arzi ,tarkhis_hes ,factno ,row_id " +
	   "  from  kharid_kh_parts  where  factno=" + Integer.valueOf(vfactno.getText().trim()).intValue());
   list_tar_khis.open();
   list_tar_khis.setRowId("factno",true);
   list_tar_khis.first();
	 while(list_tar_khis.inBounds())
    {
    ttar = cp.standard(list_tar_khis.getString("tarkhis_hes"));
    first_date_tar="";
    // With noe_tarkhis 0 the agent's earliest posting is used and the amount stays 0, so Eval_Ras
    // falls back to the earliest of these dates. Otherwise the weighted date of the agent's debit
    // postings is used, with their net total as amount.
    if(pub_var.noe_tarkhis==0) {
		{
		QueryDataSet tempo = new  QueryDataSet();
		pub_var.query(tempo, "select sanadno ,tarykh ,hesabno  " +
				     "from  asnad  where   hesabno ='" + ttar +"'  order by tarykh ");
			 tempo.open();
		tempo.setRowId("sanadno",true);
		tempo.first();
		if(tempo.rowCount()!=0){
			first_date_tar =  tempo.getString("tarykh");
			}
		tempo.close(); }
     }

   else {
	  {
	   QueryDataSet tempo = new  QueryDataSet();
	   pub_var.query(tempo, "select sanadno ,tarykh ,hesabno ,mab_bes ,mab_bed  "+
				"from  asnad  where mab_bed<>0 AND  hesabno ='"+
				ttar +"'  order by tarykh ");
	   tempo.open();
	   tempo.setRowId("sanadno",true);

   // Reset per agent, because get_ras_asnad adds into it.
   pub_var.temp_tot_mab_for=BigDecimal.ZERO;
    first_date_tar = get_ras_asnad(tempo," rase asnade tarkhiskar = " + ttar ,"");

	   tmab=pub_var.temp_tot_mab_for;
	   }
    }
   // An agent with no postings is reported with its code shown as taf-moin-kol and is left out.
   if(first_date_tar.trim().length()==0)
    {
    sw=false;
    String t=cp.standard(ttar);

       jde_lp.dispose();

       JOptionPane.showMessageDialog(null,
			    "ترخیص کار با کد   "+
			      pub_var.substr(t,11,4) + "-"+
			      pub_var.substr(t,6,4) + "-"+
			      pub_var.substr(t,1,4)+"   "+
			    " دارای اطلاعات نمیباشد");

     }
    // radif numbers the agents 1, 2, 3 in the order they were read.
    if(sw) {
     rs_query.insertRow(false);
     rs_query.setInt("radif",i_i++);
     rs_query.setString("sodor","");
     rs_query.setString("sarresid",first_date_tar);
     rs_query.setBigDecimal("mablagh",tmab);
    }
   list_tar_khis.next();
   }
   // Every row's sodor becomes the earliest clearance date before averaging.
   if(rs_query.rowCount() > 0) {
   min_date = rs_query.getString("sarresid");
    rs_query.first();
     while(rs_query.inBounds()) {
      if (rs_query.getString("sarresid").compareToIgnoreCase( min_date ) < 0)
         min_date = rs_query.getString("sarresid") ;
     rs_query.next();
    }
    rs_query.first();
     while(rs_query.inBounds()) {
     rs_query.setString("sodor", min_date );
    rs_query.next();
    }
 // No agent with postings gives empty text, which makes get_rase_kharid return zero.
 javab = Eval_Ras(rs_query," Rase tarkhiskar " , "");
 }
 else
  javab="";

  return javab;
}

  /**
   * Turns asnad rows into ras rows and returns their weighted date, or empty text when there are
   * no rows.
   */
  private String get_ras_asnad(QueryDataSet tmp,String code,String ja_gozin){
String javab="" ;
int i=1 ;

QueryDataSet rs_query = new  QueryDataSet();

pub_var.query(rs_query,
	  "select  radif, sodor, sarresid, mablagh, roz, datef  from ras  where radif>=1 ");
   rs_query.open();
   rs_query.setRowId("radif",true);
  tmp.first();
  while(tmp.inBounds()) {
   rs_query.insertRow(false);
   rs_query.setInt("radif",i++);
   rs_query.setString("sodor",tmp.getString("tarykh"));
   rs_query.setString("sarresid",tmp.getString("tarykh"));
   // sodor = sarresid = posting date and mablagh = |debit| - |credit|, so a debit of 500 gives 500
   // and a credit of 200 gives -200.
   rs_query.setBigDecimal("mablagh",tmp.getBigDecimal("mab_bed").abs().add(tmp.getBigDecimal("mab_bes").abs().negate()));
    // The amounts are also added to pub_var.temp_tot_mab_for, which callers reset beforehand.
    pub_var.temp_tot_mab_for=pub_var.temp_tot_mab_for.add(rs_query.getBigDecimal("mablagh"));
  tmp.next();
  }
   // Because sodor equals sarresid here, Eval_Ras measures every row from the earliest posting
   // date.
   if(rs_query.rowCount()!=0)
   javab = Eval_Ras(rs_query,code , ja_gozin);
  rs_query.cancel();
  rs_query.close();

return javab ;
}

  /**
   * Opens <invoice number>.txt in the working directory as the report log.
   */
  final void amade_txt() {
 try {
 // Any previous log stream is closed before a new one replaces it.
 if (os != null) os.close();
 txt_file = vfactno.getText().trim()+".txt" ;
 out_put = new File(txt_file) ;
 {
 out_put.createNewFile();
 }
 // FileOutputStream truncates an existing file, so each report starts a fresh log. Failures are
 // only printed.
 os=new FileOutputStream(out_put);
 }

 catch(Exception ex) {
  System.out.println(ex.getMessage());

 }

}

  /**
   * Grows an empty rectangle by 5 on every side, giving x and y of -5 and width and height of 10.
   */
  private Rectangle getNormalRect()  {
    Rectangle smallRect = new Rectangle();
    Rectangle nor = (Rectangle) smallRect.clone();
    int range = 5;
    nor.x -= range;
    nor.y -= range;
    nor.height += 2 * range;
    nor.width += 2 * range;
    return nor;
}

  /**
   * Places one image on a data transfer.
   */
  class ImageChange implements Transferable {
    private BufferedImage theImage;

  public ImageChange(BufferedImage image) {          theImage = image; }

  public DataFlavor[] getTransferDataFlavors() {
    return new DataFlavor[] { DataFlavor.imageFlavor };  }

  public boolean isDataFlavorSupported(DataFlavor flavor) {
              return flavor.equals(DataFlavor.imageFlavor);}
  /**
   * Only the image flavor is served; any other flavor throws UnsupportedFlavorException.
   */
  public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException {
	    if (flavor.equals(DataFlavor.imageFlavor)) {
                        return theImage;
        } else {
                        throw new UnsupportedFlavorException(flavor); }  }
    }

  // 1: no goods group on the account, 2: group not defined, 3/4: result of test_aghlam
    final int test_goroh(String cod_e) {
        // The goods group is read from the goods' kol-moin row with taf 0. A defined group loads
        // its percentages and accounts into pub_var through test_aghlam, which returns true on
        // every path, so a defined group always yields 4.
        int vaz = 0;
        int k = Integer.valueOf(pub_var.substr(cod_e, 1, 4).trim()).intValue();
        int m = Integer.valueOf(pub_var.substr(cod_e, 6, 4).trim()).intValue();
        int gor = 0;
        QueryDataSet qds_test = new QueryDataSet();
        pub_var.query(qds_test,
                      "select  kol, moin, taf, goroh_kala  from hesab where  kol=" +
                      k + " AND moin=" + m + " AND taf=0 ");
        qds_test.open();
        qds_test.setRowId("kol", true);
        // goroh_kala 0 means the account has no group, so the result is 1.
        gor = qds_test.getInt("goroh_kala");

        if (gor == 0) {
            vaz = 1;
        }
        qds_test.close();
        if (gor != 0) {
            pub_var.query(qds_test,
                          "select  * from goroh_kala where code=" + gor);
            qds_test.open();
            qds_test.setRowId("code", true);
            if (qds_test.rowCount() == 0) {
                vaz = 2;
            }
            else {
                // test_aghlam also copies the rates into pub_var as a side effect.
                vaz = test_aghlam(qds_test) ? 4 : 3;
            }
            // Only result 4 writes the group name into vgoroh_nam.
            if (vaz==4)  vgoroh_nam.setText(" "+qds_test.getString("name"));
            qds_test.close();
        }
            return vaz;

    }

    /**
     * Copies the group's percentages and posting accounts into pub_var static fields, which
     * show_javab, set_tool_tip and issu_snd_mix read. It must therefore run for the right group
     * before them. Each check only sets sw to true again.
     */
    private boolean test_aghlam(QueryDataSet qs) {
        boolean sw = true;
        if ( (pub_var.dar_khadamat = qs.getFloat("dar_khadamat")) == 0) {
            sw = true;
        }

   if ( (pub_var.dar_sod_mosharekat = qs.getFloat("dar_sod_mosharekat")) == 0) {
			  sw =true;
		  }

   if ( (pub_var.dar_sod_amal = qs.getFloat("dar_sod_amal")) == 0) {
			  sw =true;
		  }

   if ( (pub_var.dar_sod_sarmaye = qs.getFloat("dar_sod_sarmaye")) == 0) {
			  sw =true;
		  }

   if ( (pub_var.dar_makharej = qs.getFloat("dar_makharej")) == 0) {
			  sw =true;
		  }

   if ( (pub_var.dar_maliyat_motealeg = qs.getFloat("dar_maliyat_motealeg")) == 0) {
			  sw =true;
		  }

   if ( (pub_var.dar_maliyat_alal = qs.getFloat("dar_maliyat_alal")) == 0) {
			  sw =true;
		  }

   if ( (pub_var.dar_goroh_ejra = qs.getFloat("dar_goroh_ejra")) == 0) {
			  sw =true;
		  }

   if ( (pub_var.dar_moanenat = qs.getFloat("dar_moanenat")) == 0) {
			  sw =true;
		  }

   if ( (pub_var.dar_sahamdar = qs.getFloat("dar_sahamdar")) == 0) {
			  sw =true;
		  }

   if ( (pub_var.dar_komision = qs.getFloat("dar_komision")) == 0) {
			  sw =true;
		  }

   // The group name and the account codes are copied the same way as the rates.
   if ( (pub_var.gor_name = qs.getString("name")).trim().length() == 0) {
			  sw =true;
		  }

		  if ( (pub_var.sarfal_khadamat = qs.getString("sarfal_khadamat")).trim().length() == 0) {
		    sw = true;
		  }

  if ( (pub_var.sarfal_andokhte = qs.getString("sarfal_andokhte")).trim().length() == 0) {
		    sw = true;
		  }

   if ( (pub_var.sarfasl_sod_mosharekat = qs.getString("sarfasl_sod_mosharekat")).trim().length() == 0) {
		    sw = true;
		  }

     if ( (pub_var.sarfasl_sod_amal = qs.getString("sarfasl_sod_amal")).trim().length() ==0) {
		    sw = true;
		  }

   if ( (pub_var.sarfasl_sod_sarmaye = qs.getString("sarfasl_sod_sarmaye")).trim().length() == 0) {
			  sw =true;
		  }

  if ( (pub_var.sarfasl__makharej = qs.getString("sarfasl__makharej")).trim().length() == 0) {
			  sw =true;
		  }

   if ( (pub_var.sar_maliyat_motealeg = qs.getString("sar_maliyat_motealeg")).trim().length() == 0) {
			  sw =true;
		  }

    if ( (pub_var.sar_maliyat_alal = qs.getString("sar_maliyat_alal")).trim().length() == 0) {
			  sw =true;
		  }

      if ( (pub_var.sar_sod_ziyan = qs.getString("sar_sod_ziyan")).trim().length()  == 0) {
			  sw =true;
		  }

    if ( (pub_var.sar_komision = qs.getString("sar_komision")).trim().length()  == 0) {
			  sw =true;
		  }

      return sw;
    }

        /**
         * Name of goods group tc, read from goroh_kala.
         */
        private String get_gor_name(int tc){
          String javab="";
          String sx="";
          QueryDataSet tgor = new QueryDataSet();
          sx="select  code,name  from  goroh_kala  where code="+ tc;
          pub_var.query(tgor, sx);
          tgor.open();
          tgor.setRowId("code", true);
          javab = tgor.getString("name");
          tgor.close();

          return javab;
        }

    /**
     * Fills the header from the pub_var values a picker left, after add_aglam has placed the
     * header controls on jPanel1.
     */
    final void fill_form(int kodome) {
        if (pub_var.saheb_hes.trim().length() != 0) {
            add_aglam();
            // Group, unit, country, port and currency come straight from pub_var.
            vgoroh_nam.setText(" "+get_gor_name(pub_var.goroh_cod));
            txt_vahed.setText(" "+pub_var.vahed);
            txt_Country.setText(" "+pub_var.rcvd);
            txt_be_bandar.setText(" "+pub_var.wrtd);
            txt_noe_arzi.setText(" "+pub_var.noe_arz);
            vgood_cod.setText(cp.standard_check_name(pub_var.good_cod));
            vgood_nam.setText(pub_var.moin_nam);
            // The seller code is the first ten characters of pub_var.saheb_hes plus "0",
            // standardised.
            vsaheb_cod.setText(
                    cp.standard(pub_var.substr(pub_var.saheb_hes, 1, 10) +
                                "0"));

            cp.cod_to_name(vsaheb_cod.getText());
            vsaheb_nam.setText("\u00a0" + pub_var.name_hesab);
            // fill the item rows from the proforma lines
            if (kodome == 1) {
                QueryDataSet qds_proform = new QueryDataSet();
                int tk = Integer.valueOf(pub_var.substr(vgood_cod.getText(), 1, 4).trim()).intValue();
                int tm = Integer.valueOf(pub_var.substr(vgood_cod.getText(), 6, 4).trim()).intValue();


                // The proforma is looked up with kol = goods kol and factno = goods moin.
                pub_var.query(qds_proform,
                              "select * from proform where kol="+tk+" AND factno="+tm);

                qds_proform.open();
                qds_proform.setRowId("row_id", true);

                // The proforma is used only when it has at least as many lines as the grid has
                // rows. Lines and rows are walked in step.
                if (qds_proform.rowCount()>=queryDataSet1.rowCount()) {

                  int c=35;
                  qds_proform.first();
                  queryDataSet1.first();

                  while (qds_proform.inBounds()) {

                    // Extra lines append rows with a placeholder code.
                    if (!queryDataSet1.inBounds()) {
                        queryDataSet1.insertRow(false);
                        queryDataSet1.setString("kala_hes", "    -    -    ");
                    }

                    // Each named line gets code prefix+35, +36, ... in turn and count 1. An
                    // unnamed line takes no number, so names A, blank, B get 35 and 36.
                    if (qds_proform.getString("name").trim().length()!=0) {
                      queryDataSet1.setString("kala_hes", cp.standard(pub_var.substr(vgood_cod.getText(), 1, 10) +
                                                                   c));
                      queryDataSet1.setString("kala_nam", qds_proform.getString("name"));
                      queryDataSet1.setBigDecimal("tedad", BigDecimal.ONE);
                      c=c+1;
                    }
                  qds_proform.next();
                  queryDataSet1.next();

                  }


                }
            }
        }
        else {
            JOptionPane.showMessageDialog(null,
                                          "خطا : فروشنده تعریف نشده");
            // Without a seller an error is shown and the dialog is disposed.
            inee.dispose();
        }
    }

    /**
     * True when any voucher article uses account test_cod; the first such voucher number is shown
     * in a message.
     */
    final boolean test_sanad(String test_cod) {
        boolean javab = false;
        QueryDataSet qds_test = new QueryDataSet();
        pub_var.query(qds_test,
                      "select sanadno from asnad where hesabno='" + String.valueOf(test_cod).replace("'", "''") +
                      "'");
        qds_test.open();
        qds_test.setRowId("sanadno", true);
        // Any row at all makes the answer true.
        if (qds_test.rowCount()!=0) {
            javab = true;
            JOptionPane.showMessageDialog(null, " سند "+qds_test.getInt("sanadno")+"  "+
                                          "را باید حذف نمائید");

        }
        qds_test.close();

        return javab;
    }

    /**
     * Places the seller, goods, group, amount and sales-summary controls on jPanel1.
     */
    final void add_aglam() {
        int x = Toolkit.getDefaultToolkit().getScreenSize().width;
        int y = Toolkit.getDefaultToolkit().getScreenSize().height;

	// Positions scale with the screen, so with y = 768 the seller row is at y 90 (y*10/85).
	jPanel1.add(vsaheb_lbl,  new XYConstraints(x*36/80, (y*10/85), x/10, -1));
	jPanel1.add(vsaheb_cod,  new XYConstraints(x*30/80, (y*10/85), x/8, -1));
	jPanel1.add(vsaheb_nam,  new XYConstraints(x*5/80, (y*10/85), x/4+60, -1));

	jPanel1.add(vgood_lbl, new XYConstraints(x*36/80, (y*10/150), x/10, -1));
	jPanel1.add(vgood_cod, new XYConstraints(x*30/80, (y*10/150), x/8, -1));
	jPanel1.add(vgood_nam, new XYConstraints(x*5/80, (y*10/150), x/4+60, 30));


	jPanel1.add(lbl_vgoroh, new XYConstraints(x*52/80+5, (y*10/150), x/10, -1));
	jPanel1.add(vgoroh_nam, new XYConstraints(x*45/80, (y*10/150), x/7, -1));

	jPanel1.add(lbl_noe_arzi, new XYConstraints(x*52/80+5, (y*10/85), x/10, -1));
	jPanel1.add(txt_noe_arzi, new XYConstraints(x*45/80, (y*10/85), x/7, -1));
	jPanel1.add(lbl_meghdar , new XYConstraints(x*51/80, (y*9/43), x/10, -1));
	jPanel1.add(txt_meghdar , new XYConstraints(x*45/80, (y*9/43), x/7, -1));
	jPanel1.add(lbl_arzi , new XYConstraints(x*36/80, (y*9/43), x/10, -1));
	jPanel1.add(txt_arzi , new XYConstraints(x*32/80, (y*9/43), x/10, -1));

	jPanel1.add(lbl_riyal , new XYConstraints(x*21/80, (y*9/43), x/10, -1));
	jPanel1.add(txt_riyal , new XYConstraints(x*15/80, (y*9/43), x/7, -1));

	jPanel1.add(lbl_nameh , new XYConstraints(x*5/80, (y*9/43), x/10, -1));
	jPanel1.add(txt_nameh , new XYConstraints(x*1/80, (y*9/43), x/10, -1));
	jPanel1.add( lbl_goroh_ejra_hes , new XYConstraints(x*70/80+5,y*15/43 , x/10, 31));
	jPanel1.add( txt_goroh_ejra_hes , new XYConstraints(x*61/80, y*15/43, x/8, 31));
	jPanel1.add( lbl_moavenat_hes , new XYConstraints(x*70/80+5,y*17/43 , x/10, 31));
	jPanel1.add( txt_moavenat_hes , new XYConstraints(x*61/80, y*17/43, x/8, 31));
	jPanel1.add( lbl_sahamdar_hes , new XYConstraints(x*70/80+5,y*19/43 , x/10, 31));
	jPanel1.add( txt_sahamdar_hes , new XYConstraints(x*61/80, y*19/43, x/8, 31));

    jPanel1.add(lbl_part, new XYConstraints((x*70/80+5), y*10/48, x/10, -1));
    jPanel1.add(jb_part, new XYConstraints((x*61/80), y*10/55, x/7, 65));

    jPanel1.add(lbl_ava, new XYConstraints(x*10/80, (y*13/43+5), x/9, -1));
    jPanel1.add(lbl_mab, new XYConstraints(x*20/80, (y*13/43+5), x/9, -1));
    jPanel1.add(lbl_teb, new XYConstraints(x*30/80, (y*13/43+5), x/9, -1));

    jPanel1.add(butt_adi, new XYConstraints(x*1/80, y*15/43, x/10, -1));
        jPanel1.add(txt_ava_adi,
                    new XYConstraints(x*10/80, y*15/43, x/9, -1));
        jPanel1.add(txt_mab_adi,
                   new XYConstraints(x*20/80, y*15/43, x/9, -1));
        jPanel1.add(txt_ted_adi, new XYConstraints(x*30/80, y*15/43, x/9, -1));

        jPanel1.add(lbl_ted_adi, new XYConstraints(x*35/80, y*15/43, x/9, -1));

    jPanel1.add(butt_ghan, new XYConstraints(x*1/80, y*17/43, x/10, -1));
        jPanel1.add(txt_ava_ghan,
                    new XYConstraints(x*10/80, (y*17/43+5), x/9, -1));
        jPanel1.add(txt_mab_ghan, new XYConstraints(x*20/80, (y*17/43+5), x/9, -1));
        jPanel1.add(txt_ted_ghan, new XYConstraints(x*30/80, (y*17/43+5), x/9, -1));
    jPanel1.add(lbl_ted_ghan, new XYConstraints(x*35/80, (y*17/43+5), x/9, -1));

        jPanel1.add(txt_ted_jam, new XYConstraints(x*30/80, (y*19/43+5), x/9, -1));

        jPanel1.add(txt_ted_mand, new XYConstraints(x*1/80, (y*19/43+5), x/10, -1));
    // The report button and the print button join the header here.
    jPanel1.add(jb_amar, new XYConstraints(x*52/80, y*53/150, -1, -1));
        jPanel1.add(form_chp, new XYConstraints(5, 15, -1, -1));
    }

  /**
     * این متد برای ویرایش مجموعه حساب هایی است که عملیات انتقال روی آن ها انجام گرفته
     */
    final void eslahe_sanad_enteghal() {
        // Posts a transfer-correction voucher. Every (from, to) pair of enteghal whose from-code
        // is one of the invoice rows' goods codes is collected once and valued at the to-account's
        // current balance. Each pair is posted as two articles: a balance of 700 debits from and
        // credits to by 700, and a negative balance does the reverse.
        JDialog j_lp = new please_wait(null, "لطفا صبر کنید", false,
                1);
        j_lp.setVisible(true);
        j_lp.update(j_lp.getGraphics());

        String sx = "";
        String az = "";
        String be = "";
        int rc = 0;
        QueryDataSet qds_read = new QueryDataSet();
        QueryDataSet qds_ent = new QueryDataSet();
        j_lp.update(j_lp.getGraphics());

        // An existing correction voucher is deleted and its number reused.
        if (this.tsanad_eslahe_enteghal != 0) {
            delet_sanadno(this.tsanad_eslahe_enteghal);


        } else {
            this.tsanad_eslahe_enteghal = new def_sanad_fact_check_no().
                    def_sanadno();
        }

        // تهیه فایل داده های انتقال که متوازن باشد
        pub_var.query(qds_read,
                "select   factno ,az_hes ,be_hes ,mablagh  from  enteghal where  factno=-1 ");
        // qds_read serves only as a working list of pairs; nothing calls saveChanges on it.
        qds_read.open();
        qds_read.setRowId("az_hes", true);
        qds_read.first();
        queryDataSet1.first();
        // Each invoice row's goods code is looked up as a from-account.
        while (queryDataSet1.inBounds()) { // بررسی حساب مبادی
            j_lp.update(j_lp.getGraphics());
            pub_var.query(qds_ent,
                          "select   factno ,az_hes ,be_hes  from  enteghal where  az_hes = '"
                          + queryDataSet1.getString("kala_hes") + "'");
            qds_ent.open();
            qds_ent.setRowId("factno", true);
            qds_ent.first();
            while (qds_ent.inBounds()) { // بررسی حساب مقصد
                j_lp.update(j_lp.getGraphics());
                az = qds_ent.getString("az_hes");
                be = qds_ent.getString("be_hes");
                // chek_exist returns true when the pair is not yet in the list.
                if (this.chek_exist(qds_read, az, be)) { // اگر در جدول اینسرت نشده باشد ، اینسرت کن
                    qds_read.insertRow(false);
                    qds_read.setString("az_hes", az);
                    qds_read.setString("be_hes", be);
                    qds_read.setBigDecimal("mablagh", BigDecimal.ZERO);
                }
                qds_ent.next();
            } // while (qds_ent.inBounds()) { // بررسی حساب مقصد

            qds_ent.close();

            queryDataSet1.next();
        } // while (queryDataSet1.inBounds()) { // بررسی حساب مبادی
        // Amounts are filled in a second pass, once every pair is known.
        BigDecimal tmab = BigDecimal.ZERO;
        get_mandeh gm = new get_mandeh();
        qds_read.first();
        while (qds_read.inBounds()) { // محاسبه مبلغ انتقالی بین حسابها
            j_lp.update(j_lp.getGraphics());
            az = qds_read.getString("az_hes");
            be = qds_read.getString("be_hes");
            // The amount is the balance of the to-account.
            qds_read.setBigDecimal("mablagh", gm.get_mandeh_koli(be));
            qds_read.next();
        }



        // An empty list posts nothing and only closes the wait dialog.
        if (qds_read.rowCount() > 0) {
            j_lp.update(j_lp.getGraphics());
            ttarx = pub_var.substr(pub_var.date_roz, 1, 10);
            arx = 1;
            qds_asnadx = new QueryDataSet();
            pub_var.query(qds_asnadx,
                          "select  *  from asnad  where sanadno = -1 ");
            qds_asnadx.open();
            qds_asnadx.setRowId("sanadno", true);

            qds_read.first();
            while (qds_read.inBounds()) { // حساب هایی که انتقال داشته اند
                rc++;
                j_lp.update(j_lp.getGraphics());
                az = qds_read.getString("az_hes");
                be = qds_read.getString("be_hes");
                // Balances under 1 in absolute value give intValue 0 and are skipped; rc still
                // counts them.
                if (qds_read.getBigDecimal("mablagh").intValue() != 0) {
                    qds_asnadx.last();
                    qds_asnadx.insertRow(false);
                    // The from side gets the debit for a positive balance, and the to side gets
                    // the matching credit.
                    if (qds_read.getBigDecimal("mablagh").signum() < 0) {
                        qds_asnadx.setBigDecimal("mab_bes",
                                qds_read.getBigDecimal("mablagh").abs());
                        qds_asnadx.setBigDecimal("mab_bed",
                                BigDecimal.valueOf(0));
                    } else {
                        qds_asnadx.setBigDecimal("mab_bed",
                                qds_read.getBigDecimal("mablagh").abs());
                        qds_asnadx.setBigDecimal("mab_bes",
                                BigDecimal.valueOf(0));
                    }

                    // cod_to_name fills the names copied into the article.
                    cod_pars.cod_to_name(az);
                    qds_asnadx.setString("hesabno", az);
                    qds_asnadx.setString("hes_name", pub_var.name_hesab);
                    qds_asnadx.setString("kol_name", pub_var.kol_nam);
                    qds_asnadx.setString("moin_name", pub_var.moin_nam);
                    qds_asnadx.setString("taf_name", pub_var.taf_nam);
                    qds_asnadx.setInt("sanadno", this.tsanad_eslahe_enteghal);
                    qds_asnadx.setFloat("articlno", arx);
                    qds_asnadx.setString("tarykh", this.ttarx);
                    shx = "اصلاح مبلغ انتقال از " + az + " " + "به" + " " + be;
                    qds_asnadx.setString("sharh", pub_var.fit_to_100(shx.trim()));
                    qds_asnadx.setString("user_nam", pub_var.user_name);
                    qds_asnadx.setString("user_date",
                                         pub_var.substr(pub_var.date_roz, 1,
                            10));

                    arx++;
                    qds_asnadx.last();
                    qds_asnadx.insertRow(false);
                    if (qds_read.getBigDecimal("mablagh").signum() < 0) {
                        qds_asnadx.setBigDecimal("mab_bed",
                                qds_read.getBigDecimal("mablagh").abs());
                        qds_asnadx.setBigDecimal("mab_bes",
                                BigDecimal.valueOf(0));
                    } else {
                        qds_asnadx.setBigDecimal("mab_bes",
                                qds_read.getBigDecimal("mablagh").abs());
                        qds_asnadx.setBigDecimal("mab_bed",
                                BigDecimal.valueOf(0));
                    }

                    cod_pars.cod_to_name(be);
                    qds_asnadx.setString("hesabno", be);
                    qds_asnadx.setString("hes_name", pub_var.name_hesab);
                    qds_asnadx.setString("kol_name", pub_var.kol_nam);
                    qds_asnadx.setString("moin_name", pub_var.moin_nam);
                    qds_asnadx.setString("taf_name", pub_var.taf_nam);
                    qds_asnadx.setInt("sanadno", this.tsanad_eslahe_enteghal);
                    qds_asnadx.setFloat("articlno", arx);
                    qds_asnadx.setString("tarykh", this.ttarx);
                    shx = "اصلاح مبلغ انتقال از " + az + " " + "به" + " " + be;
                    qds_asnadx.setString("sharh", pub_var.fit_to_100(shx.trim()));
                    qds_asnadx.setString("user_nam", pub_var.user_name);
                    qds_asnadx.setString("user_date",
                                         pub_var.substr(pub_var.date_roz, 1,
                            10));
                    arx++;
                }
                qds_read.next();
            } // while (qds_read.inBounds()) { // حساب هایی که انتقال داشته اند
            j_lp.dispose();
            try {
                qds_asnadx.first();
                while (qds_asnadx.inBounds()) {
                    // Each article is printed to standard output before saving.
                    System.out.println("hesab=" +
                                       qds_asnadx.getString("hesabno").
                                       toString() + "      bed=" +
                                       qds_asnadx.getBigDecimal("mab_bed").
                                       toString() + "    bed=" +
                                       qds_asnadx.getBigDecimal("mab_bes").
                                       toString());
                    qds_asnadx.next();
                }
                // Saves the new correction voucher.
                qds_asnadx.saveChanges(); // ثبت سند جدید انتقال
                qds_asnadx.close();
                // The voucher number is written to every kharid_kha row of the invoice.
                pub_var.stmt_data.execute(
                        "update kharid_kha set  sanad_eslahe_enteghal=" +
                        this.tsanad_eslahe_enteghal + " where factno=" +
                        vfactno.getText().trim());
                // The confirmation appears only when at least one pair was found.
                if (rc > 0) {
                    String m = "";
                    m = "سند اصلاح انتقال شماره   ";
                    m += "  " + this.tsanad_eslahe_enteghal + "  ";
                    m += "ثبت گردید";
                    JOptionPane.showMessageDialog(null, m);
                }
            } catch (SQLException ex) {
                JOptionPane.showMessageDialog(null, ex.getMessage());
            }

        } else {
            j_lp.dispose();
        }

        // The working list is discarded and the grid goes back to its first row.
        qds_read.cancel();
        qds_read.close();
        queryDataSet1.first();

    }

  /**
   * True when no row of qds_read holds this from/to pair, compared ignoring case. The cursor is
   * left on the first row.
   */
  private boolean chek_exist(QueryDataSet qds_read, String az, String be) {
        boolean javab = true;
        qds_read.first();
        while (qds_read.inBounds()) {
            if (qds_read.getString("az_hes").compareToIgnoreCase(az) == 0 &&
                qds_read.getString("be_hes").compareToIgnoreCase(be) == 0) {
                javab = false;
                break;
            }
            qds_read.next();
        }
        qds_read.first();
        return javab;
    }

  /**
   * Connects pub_var.other_db to another file's database on the configured MySQL server, with
   * autocommit on. Returns true on success and shows a message otherwise.
   */
  public boolean other_connect(int table_cod) {
        boolean javab = false;
        JDialog pw = null;
        pw = new please_wait(null, "اتصال به پرونده دیگر", false);

        pw.setVisible(true);
        pw.update(pw.getGraphics());
        // The database name is Db_path followed by table_cod, so path acc and 7 give acc7.
        String db_url = "jdbc:mysql://" + pub_var.Db_Server_name + ":" +
                        pub_var.Db_port_no + "/" + pub_var.Db_path + table_cod;
        try {
            pub_var.other_db.setConnection(new ConnectionDescriptor(db_url,
                    pub_var.Db_username, pub_var.Db_password, false, pub_var.DRIVER));
            pub_var.other_db.setAutoCommit(true);
            javab = true;
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(null, ex.getMessage());
        }
        pw.dispose();
        return javab;
    }

  /**
   * Tooltips explaining each report line's formula, with the current pub_var rates, so test_aghlam
   * must have loaded the group first.
   */
  final void set_tool_tip() {
        jlb_1.setToolTipText(
                "بر مبنای تاریخ نامه بانک");
        // The clearance line's text follows the clearance mode.
        if (pub_var.noe_tarkhis == 0) {
            jlb_2.setToolTipText(
                    "بر اساس راس  -  اولین تاریخ پرداخت به هر ترخیصکار  ");
        } else {
            jlb_2.setToolTipText(
                    "بر اساس راس  -   راس پرداخت به هر ترخیصکار ");
        }
        jlb_3.setToolTipText(
                "بر اساس اولین پرداخت");
        jlb_7.setToolTipText(
                "بر اساس تاریخ ترخیص کار");
        jlb_10.setToolTipText(
                "بر اساس راس دفتری");
        jlb_11.setToolTipText(
                "بر اساس راس دفتری");

        jlb_13.setToolTipText(
                "بر اساس راس دفتری");
        jlb_12.setToolTipText(
                "فعلا بر اساس راس دفتری است که باید به راس پرداخت چک یا سند به انباردار شود  ");
        jlb_18.setToolTipText(
                "بر اساس راس دفتری");

        jlb_amalkard.setToolTipText("%" + pub_var.dar_sod_amal +
                                    " * (خرید ارز  + بدهی ارزی)");
        jlb_14.setToolTipText("(خرید ارز + بدهی انتقال ارز) *  %" +
                              pub_var.dar_khadamat);
        lbl_ghabel_forosh.setToolTipText(
                "جمع خرید  +  خدمات پس از فروش +  سود مشارکت +  سود عملکرد  ");
        lbl_jam_khar.setToolTipText(
                "جمع موارد فوق");
        lbl_par_ghanon.setToolTipText(
                "جمع خرید   + ارزش افزوده خرید");
        jlb_35.setToolTipText(
                "جمع فاکتورهای فروش ");
        jlb_sod_n.setToolTipText(
                " خدمات پس از فروش +  سود مشارکت +  سود عملکرد");
        jlb_20.setToolTipText("(فروش + ارزش افزوده فروش) *  %" +
                              pub_var.dar_khadamat);
        jlb_21.setToolTipText(" ( Forosh  +  Arzesh Afzode Forosh ) *  %" +
                              pub_var.dar_khadamat);

        lbl_komision.setToolTipText(" ( جمع خرید (منظور خرید قانونی نیست) + ارزش افزوده فروش      ) *  %" +
                      pub_var.dar_komision);

        jlb_4.setToolTipText(" ( Forosh + Arzesh Afzode Forosh )  *  %" +
                             pub_var.dar_maliyat_alal);
        // jlb_4's text changes when a commission rate is set.
        if (pub_var.dar_komision != 0) {
            jlb_4.setToolTipText(" ( Jam kharid + Arzesh Afzode Forosh )  *  %" +
                                 pub_var.dar_maliyat_alal);
        }

        jlb_5.setToolTipText(
                " ( Forosh - (Kharid (No Ghanoni) + Komosion)  )  *  %" +
                pub_var.dar_maliyat_motealeg);

        jlb_36.setToolTipText(
                "جمع هفت موارد فوق -  سفید رنگ");

        lbl_sod_ziyan_v.setToolTipText(
                " سود نا خالص منهای جمع فوق ");

        jb_amar.setToolTipText(
                "توجه نمائید   :   تمامی محاسبات بر اساس گروه کالا صورت میپذیرد ");
        jlb_16.setToolTipText(
                "((kharid Ghanoni -  Karmozde Enteghal Arz ) * %3.5 / 30) *  Fasele Rase Kharid ta (rase tasvie forosh + 1 roz) ");

        jlb_15.setToolTipText(
                "فاصله  تاریخ  نامه  بانک  تا  تاریخ  اولین  فروش  *   365  / (خرید ارز *  18%  )");

    }

  /** On focus the table's selection follows the dataset's row, as in kharid. */
  void adel_tuple() {
      // Selecting the data set's row first and then the old cell again keeps the visible selection
      // while the table follows the data set's cursor.
      int row = jdbTable1.getSelectedRow(), col = jdbTable1.getSelectedColumn();
      jdbTable1.changeSelection(queryDataSet1.row(), 0, false, true);
      jdbTable1.changeSelection(row, col, false, true);
  }

  /** The current row takes the seller shown on the form as its settlement account, as add_end does. */
  void set_record_for_tasvie_hess() {
      // An empty set is left alone.
      if (queryDataSet1.rowCount() == 0) return;
      queryDataSet1.setString("saheb_hes", vsaheb_cod.getText());
      queryDataSet1.setString("saheb_nam", vsaheb_nam.getText().trim());
  }

  /** Delete's press has removed the row already (kharid_kha_key_listener, del_art); its release brings the total up to date. */
  void delete_row() {
      // set_tah_jam restores the current row and repaints the grid after summing.
      set_tah_jam();
  }

  /** The typed text as it goes into the pickers' SQL. */
  String de_code(String s) {
      // Trims the text and then escapes quotes, so " it's " becomes it''s.
      return sql_literal(s.trim());
  }

  /** A stored value as the form shows it. */
  String de_name(Object o) {
      // Trims the stored value's text; null shows as empty.
      return o == null ? "" : o.toString().trim();
  }

  /** Row r takes the goods the kala_cod_finder left chosen, if it chose one. */
  void update_qds_row(int r, boolean kala) {
      // Does nothing unless the picker's set is open and has rows. Columns 0 and 1 of the picker's
      // current row become the code and the name.
      if (!queryDataSet_kala_finder.isOpen() || queryDataSet_kala_finder.rowCount() == 0) return;
      queryDataSet1.goToRow(r);
      queryDataSet1.setString("kala_hes", queryDataSet_kala_finder.getString(0));
      queryDataSet1.setString("kala_nam", queryDataSet_kala_finder.getString(1));
  }

  /** The count typed in the cell goes into the row and the total. */
  void edite_factor_row() {
      // Stopping the edit first commits the typed count, so the total includes it.
      if (jdbTable1.isEditing()) jdbTable1.getCellEditor().stopCellEditing();
      set_tah_jam();
  }

  /** The official-invoice box shows the row's rasmi_norasmi. */
  void actionmethod_check_box() {
      // Any non-blank rasmi_norasmi ticks the box, matching what end_sabt writes.
      check_box_tasv.setSelected(queryDataSet1.getString("rasmi_norasmi").trim().length() != 0);
  }

  /** The rial total of queryDataSet_jam. */
  long get_jam_be_riyal_mande() {
      // Reads column jam of queryDataSet_jam's current row.
      return queryDataSet_jam.getLong("jam");
  }

  /** Closing the window leaves the form as Escape on the invoice number does. */
  void exit() {
      // kodom -1 closes without asking.
      exit_proc(-1);
  }
}
