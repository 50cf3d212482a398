/*
 * Dialog for entering or re-saving an imported-goods purchase invoice in kharid_kha and for
 * analysing that goods' costs, sales and profit. jbInit builds the screen around queryDataSet1,
 * which begins with no rows. fill_form copies the seller and goods header from pub_var, and
 * end_sabt writes those header fields into every row, adjusts stock through balance_mojodi, saves,
 * and can post a voucher through issu_sanad. taki sums detail-account balances into the shared
 * fields a1..a35, and show_javab turns them into totals shown on jtf_* buttons. issu_snd_mix
 * parses those buttons back and posts account pairs through sabt, using shared fields; Eval_Ras
 * computes amount-weighted dates and logs them to the stream that amade_txt opens.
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
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.table.TableColumn;

import variables.pub_var;
import com.borland.dbswing.CustomColumnsDescriptor;
import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;
import java.awt.ComponentOrientation;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.Icon;
import javax.swing.SwingConstants;
import javax.swing.ToolTipManager;
import javax.swing.border.BevelBorder;
import javax.swing.border.EtchedBorder;
import date_tools.def_sanad_fact_check_no;
import date_tools.get_mandeh;
import date_tools.peigam;
import java.awt.Component;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;
import java.sql.PreparedStatement;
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
import com.borland.dx.dataset.ParameterRow;
import com.borland.dx.dataset.ParameterType;
import com.borland.dx.dataset.Variant;
import com.borland.dx.sql.dataset.ConnectionDescriptor;
import java.sql.SQLException;

public class kharid_kha_old extends JDialog {
  /**
   * Alias of this dialog that inner listeners and helpers can refer to. fill_form disposes the
   * dialog through it when no seller has been set in pub_var.
   */
  JDialog inee = this;
  /**
   * Default-locale number format shared by the renderers and by every amount shown on screen. Its
   * grouping separators are stripped again through pub_var.remove_kama before any displayed text
   * is parsed back into a BigDecimal. Changing the locale therefore changes both how figures are
   * shown and what the parsing steps must remove.
   */
  NumberFormat nf = NumberFormat.getInstance();
  Double double_class = new Double(0);
  /**
   * Total of the tedad column, set by set_tah_jam. Both sales-summary methods subtract the sold
   * quantities from it to show the remaining count, so set_tah_jam has to run before them or the
   * remainder uses an old or missing total.
   */
  BigDecimal v_ted;
  BorderLayout borderLayout1 = new BorderLayout();
  /**
   * Second alias of this dialog. exit_proc and end_sabt empty its content pane before disposing
   * it.
   */
  JDialog last_frm = this;
  /**
   * Profit-and-loss voucher number shown in san_mix by show_javab. issu_snd_mix writes the number
   * it posts into kharid_kha.sanad_mix rather than into this field.
   */
  int tsanad_mix = 0;
  /**
   * Voucher number of the transfer-correction entry. eslahe_sanad_enteghal deletes and reuses that
   * voucher when the number is non-zero; otherwise it allocates a new number and keeps it here, so
   * a second run on the same dialog replaces the entry instead of adding another.
   */
  int tsanad_eslahe_enteghal = 0;
  /**
   * Intermediate value for a14 in show_javab: (a1 + a18) multiplied by the after-sales percentage
   * and divided by 100.
   */
  BigDecimal khadamate_bade_forosh = BigDecimal.ZERO;
  JDialog hes1;
  String cod = "";
  String last_saheb_cod = "";
  String last_date = "";
  String last_good_cod = "";
  String tbon_nam = "";
  int tbon_cod = 0;
  /**
   * Set by add_befo and add_end right after they rewrite the key event to F2, marking that the
   * current edit was started by inserting a row.
   */
  boolean send_f2 = false;
  /**
   * Progress dialog that end_sabt retitles for each row and disposes at the end. It starts as
   * null, so whoever calls end_sabt must assign it first, or the first pw.setTitle throws
   * NullPointerException.
   */
  JDialog pw = null;
  boolean sw_quit = false;
  /**
   * State shared by issu_snd_mix, eslahe_sanad_enteghal and sabt: snnox is the voucher number, arx
   * the next article number, taraf_avalx and taraf_dovomx the two accounts of a pair, ttarx the
   * posting date, shx the description and mabx the signed amount. Each caller assigns these before
   * calling sabt, which reads them and advances arx by two.
   */
  int snnox = 0;
  float arx = (float) 1.00;
  String taraf_avalx = "";
  String taraf_dovomx = "";
  String ttarx = "";
  String shx = "";
  BigDecimal mabx = BigDecimal.ZERO;
  /**
   * Target data set for voucher rows built by issu_snd_mix and eslahe_sanad_enteghal. sabt appends
   * to whichever set is assigned here at the moment of the call.
   */
  QueryDataSet qds_asnadx;
  /**
   * Sales-invoice result sets and invoice-number lists filled by the two sales-summary methods.
   * exit_proc cancels and closes them inside one try block, so the first set that is still null
   * ends that clean-up early.
   */
  QueryDataSet qds_riz;
  QueryDataSet qds_adi;
  QueryDataSet qds_ghan;
  QueryDataSet qds_riz_other;
  QueryDataSet qds_adi_other;
  QueryDataSet qds_ghan_other;
  int tkol = 0;
  /**
   * Days from the bank-letter date to the first sale, rounded up to whole 30-day months by
   * get_1_5_darsad and shown as a month count on jlb_15.
   */
  int roze_1_5_darsad = 0;
  JPanel jPanel1 = new JPanel();
  TableScrollPane tableScrollPane1 = new TableScrollPane();
  JPanel jPanel2 = new JPanel();
  JdbTable jdbTable1 = new JdbTable();
  /**
   * Rows of the invoice being edited, bound to jdbTable1. jbInit opens it on the kharid_kha column
   * list; fill_form and the key handlers add rows; end_sabt fills the header columns and saves.
   */
  QueryDataSet queryDataSet1 = new QueryDataSet();
  /**
   * Scratch table over ras with radif, sodor, sarresid, mablagh and roz columns. get_rase_kharid
   * and calcul_sod16 re-query it, read_forosh appends one row per sales invoice, and Eval_Ras
   * computes the weighted date from whatever rows it holds.
   */
  QueryDataSet ras_query = new QueryDataSet();
  /**
   * Mode code set by the table handlers: add_end and del_art set 8, and exit_proc sets 12 when the
   * user chooses to keep editing.
   */
  int san_date_table = 1;
  /**
   * Row and column of the selected cell, written as a side effect by the three renderers while
   * they paint.
   */
  int rowno = 0;
  int colno = 0;
  /**
   * Number of table rows that fit on screen, derived in jbInit from the screen height and the row
   * geometry.
   */
  int line_per_page = 0;
  /**
   * Log file of the date-weighted calculations. amade_txt names it after the invoice number and
   * opens os; Eval_Ras writes every row and result through os.
   */
  String txt_file = "";
  File out_put;
  FileOutputStream os;
  /**
   * Balances per detail slot for one goods partition. taki fills most of them from account
   * balances, and show_javab derives a4, a5, a8, a14, a15, a16, a20, a21 and a22 from the others.
   * issu_snd_mix reads a4 and a8 directly, so show_javab must have run first.
   */
  BigDecimal a1 = BigDecimal.ZERO;
  BigDecimal a2 = BigDecimal.ZERO;
  BigDecimal a3 = BigDecimal.ZERO;
  BigDecimal a4 = BigDecimal.ZERO;
  BigDecimal a5 = BigDecimal.ZERO;
  BigDecimal a6 = BigDecimal.ZERO;
  BigDecimal a7 = BigDecimal.ZERO;
  BigDecimal a8 = BigDecimal.ZERO;
  BigDecimal a9 = BigDecimal.ZERO;
  BigDecimal a10 = BigDecimal.ZERO;
  BigDecimal a11 = BigDecimal.ZERO;
  BigDecimal a12 = BigDecimal.ZERO;
  BigDecimal a13 = BigDecimal.ZERO;
  BigDecimal a14 = BigDecimal.ZERO;
  BigDecimal a15 = BigDecimal.ZERO;
  BigDecimal a16 = BigDecimal.ZERO;
  BigDecimal a17 = BigDecimal.ZERO;
  BigDecimal a18 = BigDecimal.ZERO;
  BigDecimal a19 = BigDecimal.ZERO;
  BigDecimal a20 = BigDecimal.ZERO;
  BigDecimal a21 = BigDecimal.ZERO;
  BigDecimal a22 = BigDecimal.ZERO;
  BigDecimal a23 = BigDecimal.ZERO;
  BigDecimal a24 = BigDecimal.ZERO;
  BigDecimal a25 = BigDecimal.ZERO;
  BigDecimal a26 = BigDecimal.ZERO;
  BigDecimal a27 = BigDecimal.ZERO;
  BigDecimal a28 = BigDecimal.ZERO;
  BigDecimal a29 = BigDecimal.ZERO;
  BigDecimal a30 = BigDecimal.ZERO;
  BigDecimal a31 = BigDecimal.ZERO;
  BigDecimal a32 = BigDecimal.ZERO;
  BigDecimal a33 = BigDecimal.ZERO;
  BigDecimal a34 = BigDecimal.ZERO;
  BigDecimal a35 = BigDecimal.ZERO;
  BigDecimal a36 = BigDecimal.ZERO;
  BigDecimal a37 = BigDecimal.ZERO;
  BigDecimal a38 = BigDecimal.ZERO;
  BigDecimal ka1 = BigDecimal.ZERO;
  BigDecimal ka2 = BigDecimal.ZERO;
  BigDecimal ka3 = BigDecimal.ZERO;
  BigDecimal ka4 = BigDecimal.ZERO;
  BigDecimal ka5 = BigDecimal.ZERO;
  BigDecimal ka6 = BigDecimal.ZERO;
  BigDecimal ka7 = BigDecimal.ZERO;
  BigDecimal ka8 = BigDecimal.ZERO;
  BigDecimal ka9 = BigDecimal.ZERO;
  BigDecimal ka10 = BigDecimal.ZERO;
  BigDecimal ka11 = BigDecimal.ZERO;
  BigDecimal ka12 = BigDecimal.ZERO;
  BigDecimal ka13 = BigDecimal.ZERO;
  BigDecimal ka14 = BigDecimal.ZERO;
  BigDecimal ka15 = BigDecimal.ZERO;
  BigDecimal ka16 = BigDecimal.ZERO;
  BigDecimal ka17 = BigDecimal.ZERO;
  BigDecimal ka18 = BigDecimal.ZERO;
  BigDecimal ka19 = BigDecimal.ZERO;
  BigDecimal ka20 = BigDecimal.ZERO;
  BigDecimal ka21 = BigDecimal.ZERO;
  BigDecimal ka22 = BigDecimal.ZERO;
  BigDecimal ka23 = BigDecimal.ZERO;
  BigDecimal ka24 = BigDecimal.ZERO;
  BigDecimal ka25 = BigDecimal.ZERO;
  BigDecimal ka26 = BigDecimal.ZERO;
  BigDecimal ka27 = BigDecimal.ZERO;
  BigDecimal ka28 = BigDecimal.ZERO;
  BigDecimal ka29 = BigDecimal.ZERO;
  BigDecimal ka30 = BigDecimal.ZERO;
  BigDecimal ka31 = BigDecimal.ZERO;
  BigDecimal ka32 = BigDecimal.ZERO;
  BigDecimal ka33 = BigDecimal.ZERO;
  BigDecimal ka34 = BigDecimal.ZERO;
  BigDecimal ka35 = BigDecimal.ZERO;
  BigDecimal ka36 = BigDecimal.ZERO;
  BigDecimal ka37 = BigDecimal.ZERO;
  BigDecimal ka38 = BigDecimal.ZERO;
  JButton form_chp = new JButton(new ImageIcon(pub_var.source_path + "/images/print.png"));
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
  JButton jb_proform = new JButton(new ImageIcon(pub_var.source_path + "/images/UNDERCON.gif"));
  JLabel vgood_lbl = new JdbLabel("کد کالا ");
  /**
   * Starts as pub_var.kala_varedat, the same value add_befo and add_end copy into kala_hes.
   * fill_form replaces the text with the chosen goods code, and nearly every query below reads its
   * first ten characters as the goods prefix.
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
  JButton jb_part = new JButton(new ImageIcon(pub_var.source_path + "/images/kardex.jpg"));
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
   * Shows the formatted sum of tedad written by set_tah_jam. That method parses this text back, so
   * it must stay a plain formatted number.
   */
  JLabel tot_ted = new JLabel("");
  String nam_taf = "";
  /**
   * Sum of (tot_mab + avarez) over the sales invoices that read_forosh adds to ras_query. Eval_Ras
   * prints it under the sales rows in the log.
   */
  BigDecimal tmb = new BigDecimal(0);
  /**
   * Purchase total computed by show_javab from the absolute values of a1, a2, a3, a10, a11, a12,
   * a13 and a18. It also feeds the commission, the tax rule and pardakht_ghanoni.
   */
  BigDecimal kharid_big = BigDecimal.ZERO;
  /**
   * Legal payment: kharid_big plus purchase VAT a7. calcul_sod16 subtracts the transfer debt a18
   * from it before applying the investor percentage.
   */
  BigDecimal pardakht_ghanoni = BigDecimal.ZERO;
  JLabel lbl_current_snno = new JLabel(" ");
  /**
   * Accounting voucher number of the invoice. end_sabt deletes that voucher before saving when the
   * number is non-zero, and allocates a new number only while it is zero.
   */
  int current_snno = 0;
  JLabel lbl_last_factno = new JLabel(" ");
  JButton jb_amar;
  /**
   * Buttons used as read-only value cells in show_javab's result window; jtf_N shows the value of
   * aN. issu_snd_mix parses their text back into amounts, so each text must be a number once
   * grouping commas are removed.
   */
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
  /**
   * Label in the result window showing tsanad_mix.
   */
  JLabel san_mix = new JLabel("");
  JButton chap = new JButton("چاپ  Print");
  /**
   * Result-window button for posting the profit-and-loss voucher.
   */
  JButton issu_sanad = new JButton("\u00a0\u00a0صدور سند \u00a0\u00a0", new ImageIcon(pub_var.source_path + "/images/save.png"));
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
   * The five visible table columns. jbInit creates them over data-set columns 0 to 4 and attaches
   * editors and renderers to them.
   */
  TableColumn col_tedad;
  TableColumn col_bon_name;
  TableColumn col_row_id;
  TableColumn col_kala_nam;
  TableColumn col_kala_hes;
  /**
   * Dark blue background of unselected cells, shared by the table and all three renderers.
   */
  Color abi = new Color(0, 0, 120);
  int sn_no = 0;
  /**
   * Code parser whose cod_to_name call is followed in every voucher builder by reads of
   * pub_var.kol_nam, moin_nam, taf_nam and name_hesab. The call must therefore come right before
   * those reads, with no other lookup in between.
   */
  code_pars cod_pars = new code_pars();
  JDialog jde_lp;
  /**
   * Weighted purchase date from get_rase_kharid. calcul_sod16 reads its year, month and day by
   * position, so it must hold a full date when the sales step runs.
   */
  String date_rase_kharid;
  /**
   * Purchase amount returned by get_rase_kharid. A value of zero makes calcul_sod16 clear
   * vaz_forosh.
   */
  BigDecimal tot_kharid;
  int tole_forosh = 0;
  /**
   * Weighted sales date. calcul_sod16 moves it to the following day, which becomes both the end of
   * the investor-profit interval and the value shown in the result window's title.
   */
  String date_rase_forosh = "";
  /**
   * Invoice date of the first sales row that read_forosh reads. issu_snd_mix dates the
   * VAT-difference voucher with it.
   */
  String last_for = "";
  /**
   * Days from the purchase date to the day after the sales date, computed by calcul_sod16 and
   * multiplied into a16. It keeps its previous value when the sales date comes before the purchase
   * date.
   */
  int roze;
  /**
   * Cleared by calcul_sod16 and read_forosh when purchase or sales data are missing. Nothing in
   * this file sets it back to true after construction, so once cleared it stays cleared for later
   * calculations on the same dialog.
   */
  boolean vaz_forosh = true;
  /**
   * Float sums of the VAT share of sold quantities, split into sales without and with avarez and
   * into the current and the other database.
   */
  float afz_a = (float) 0;
  float afz_g = (float) 0;
  float afz_a_other = (float) 0;
  float afz_g_other = (float) 0;
  /**
   * Quantity, amount and VAT totals for sales without avarez (adi) and with avarez (ghan). The
   * _other copies hold the other database's figures so the second summary can show combined
   * totals.
   */
  BigDecimal ted_adi = BigDecimal.ZERO;
  BigDecimal mab_adi = BigDecimal.ZERO;
  BigDecimal afz_adi = BigDecimal.ZERO;
  BigDecimal ted_ghan = BigDecimal.ZERO;
  BigDecimal mab_ghan = BigDecimal.ZERO;
  BigDecimal afz_ghan = BigDecimal.ZERO;
  BigDecimal ted_adi_other = BigDecimal.ZERO;
  BigDecimal mab_adi_other = BigDecimal.ZERO;
  BigDecimal afz_adi_other = BigDecimal.ZERO;
  BigDecimal ted_ghan_other = BigDecimal.ZERO;
  BigDecimal mab_ghan_other = BigDecimal.ZERO;
  BigDecimal afz_ghan_other = BigDecimal.ZERO;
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
  /**
   * Editable fields showing the total quantity sold and the remainder, v_ted minus that total.
   */
  JTextField txt_ted_jam = new JTextField(" ");
  JTextField txt_ted_mand = new JTextField(" ");
  /**
   * Next row code for the invoice lists in qds_adi and qds_ghan. Both sales-summary methods
   * continue the same counters.
   */
  int ar_adi = 1;
  int ar_ghan = 1;
  /**
   * Second code parser, used for standard() normalisation of codes and for the moin-level name
   * lookup in show_javab.
   */
  code_pars cp = new code_pars();
  // The on-screen keyboard the table header shows and hides; the two labels that show the moin name after the admin check.
  keyboard keyboard = new keyboard();
  JLabel istvrp = new JLabel(), istvlp = new JLabel();

  public kharid_kha_old(Frame frame, String title, boolean modal) {
    super(frame, title, modal);
    // The wait dialog is shown and painted synchronously because jbInit runs database queries on
    // this thread. jbInit also repaints it, so jde_lp must exist before jbInit is called.
    try {
      jde_lp = new please_wait(null, "لطفا صبر کنید", false, 1);
      jde_lp.setVisible(true);
      jde_lp.update(jde_lp.getGraphics());
      jbInit();
      jde_lp.dispose();
      // pack sizes the dialog from the preferred sizes of the panels built in jbInit. Any
      // exception during setup is only printed, which leaves a partly built dialog.
      pack();
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }


    private void jbInit() throws Exception {
        // Tooltips are switched on with no delay because the result captions and jb_amar carry
        // tooltips that explain the formulas.
        ToolTipManager.sharedInstance().setEnabled(true);
        ToolTipManager.sharedInstance().setInitialDelay(0);

        // The magnifier image is scaled to 90 by 85 pixels before it is put on jb_amar.
        Image image = Toolkit.getDefaultToolkit().createImage(pub_var.source_path+"/images/magnify.gif").getScaledInstance(90,85,0);
        Icon ic=new ImageIcon(image);
        jb_amar=new JButton(ic);
        jb_amar.setToolTipText("\u00a0\u00a0\u00a0\u062a\u0648\u062c\u0647 \u0646\u0645\u0627\u0626\u06cc\u062f   :   \u062a\u0645\u0627\u0645\u06cc \u0645\u062d\u0627\u0633\u0628\u0627\u062a \u0628\u0631 \u0627\u0633\u0627\u0633 \u06af\u0631\u0648\u0647 \u06a9\u0627\u0644\u0627 \u0635\u0648\u0631\u062a \u0645\u06cc\u067e\u0630\u06cc\u0631\u062f \u00a0\u00a0\u00a0\u00a0");
        form_chp.setToolTipText("\u00a0\u00a0\u00a0\u0686\u0627\u067e \u0645\u062d\u062a\u0648\u06cc\u0627\u062a \u0627\u06cc\u0646 \u0635\u0641\u062d\u0647\u00a0\u00a0\u00a0");
                jde_lp.update(jde_lp.getGraphics());
        // get_last_fno fills lbl_last_factno here, before that label is styled and placed on
        // jPanel2 further down.
        get_last_fno();
        // jPanel1 is added here at WEST and again further down at NORTH. Re-adding a component to
        // the same container removes the earlier placement, so NORTH is where it ends up.
        getContentPane().add(jPanel1,  BorderLayout.WEST);
        this.setCursor(pub_var.hand_cursor);
        // The column list fixes data-set indexes: tedad 0, bon_name 1, row_id_parts 2, kala_nam 3
        // and kala_hes 4, then factno at 5 through sahamdar_hes at 37. The custom-column and
        // hidden-column arrays below rely on this order, so a new column has to go at the end or
        // both arrays must change.
        pub_var.query(queryDataSet1,"select  tedad ,bon_name ,row_id_parts ,kala_nam ,kala_hes ,                factno ,sanadno ,factdate ,saheb_hes ,saheb_nam ,good_hes ,good_nam  ,tarkhis_cod ,tarkhis_nam ,meghdar ,  vahed ,arzi ,noe_arz ,riyal ,par_date ,Country ,City ,nameh_date ,arrival ,      be_bandar ,fact_no ,Contin ,tarkhis ,fi_tarkhis ,seltetor ,bon_code , sanad_mix ,sanad_eslahe_enteghal ,user_nam ,user_date , goroh_hes ,moavenat_hes ,sahamdar_hes                                            from kharid_kha  where factno=-1 ");
        jdbTable1.setDataSet(queryDataSet1);
        queryDataSet1.open();
        // Marking factno as the row id tells the data set which column identifies a row when
        // saveChanges writes edits back.
        queryDataSet1.setRowId("factno", true);
        // Header and body fonts come from the shared pub_var fonts, so they match the rest of the
        // application.
        jdbTable1.getTableHeader().setFont(pub_var.times_plain20);
        jdbTable1.setFont(pub_var.times_bold16);
        jdbTable1.setGridColor(Color.white.darker());
        jdbTable1.setBorder(BorderFactory.createLineBorder(Color.cyan,1));
        // setIntercellSpacing also sets the row margin to 3, which the line_per_page formula below
        // reads, so these lines must stay in this order.
        jdbTable1.setIntercellSpacing(new Dimension(3,3));
        jdbTable1.setPopupMenuEnabled(false);
        // White text on the abi blue with 38-pixel rows. The renderers set these colours again for
        // each cell, so changing them here alone does not recolour the cells.
        jdbTable1.setForeground(Color.white);
        jdbTable1.setBackground(abi);
        jdbTable1.setRowHeight(38);
        // Worked example: on a 768-pixel-high screen, 768 - (128 + 59 + 62) = 519. Each row takes
        // 3*2 + 38 = 44 pixels, so 519 / 44 = 11, and minus 2 gives 9 rows.
        int h=pub_var.Scr_Size.height;
        // number of table rows that fit on the screen below the panels
        line_per_page=((h-(h/6+h/13+62))/(jdbTable1.getRowMargin()*2+38))-2;
        jb_amar.setFont(pub_var.farsi20);
        jtf_1.setFont(pub_var.farsi20);
        jtf_2.setFont(pub_var.farsi20);
        jtf_3.setFont(pub_var.farsi20);
        jtf_4.setFont(pub_var.farsi20);
        jtf_5.setFont(pub_var.farsi20);
        jtf_6.setFont(pub_var.farsi20);
        jtf_7.setFont(pub_var.farsi20);
        // Column widths are fractions of the screen width. On a 1366-pixel screen tedad gets 195,
        // bon_name 227, row_id 170, kala_nam 495 and kala_hes 210 pixels.
        int x = Toolkit.getDefaultToolkit().getScreenSize().width;
        int y = Toolkit.getDefaultToolkit().getScreenSize().height;
          col_tedad= new TableColumn(0);
          col_tedad.setPreferredWidth(x/7);
          col_tedad.setHeaderValue("\u062a\u0639\u062f\u0627\u062f");
        
          col_bon_name= new TableColumn(1);
          col_bon_name.setPreferredWidth(x/6);
          col_bon_name.setHeaderValue("\u0627\u0646\u0628\u0627\u0631");
          col_row_id= new TableColumn(2);
          col_row_id.setPreferredWidth(x/8);
          col_row_id.setHeaderValue("\u067e\u0627\u0631\u062a\u06cc");
          col_kala_nam= new TableColumn(3);
                col_kala_nam.setPreferredWidth(x/3+40);
                col_kala_nam.setHeaderValue("\u0646\u0627\u0645 \u06a9\u0627\u0644\u0627 ");
          col_kala_hes= new TableColumn(4);
                col_kala_hes.setPreferredWidth(x/7+15);
                col_kala_hes.setHeaderValue("\u06a9\u062f \u06a9\u0627\u0644\u0627 ");

                // Only data-set columns 0 to 4 get visible columns, in the same order and with the
                // headers set above.
                jdbTable1.setCustomColumns(new CustomColumnsDescriptor(new int[]{0,1,2,3,4},
                           new TableColumn[]{col_tedad,col_bon_name,col_row_id,col_kala_nam,col_kala_hes}));

              // Hides every column after kala_hes, 5 through 37. The list has to grow if a column
              // is added to the query.
              jdbTable1.setHiddenColumns(new int[]{5,6,7,8,9,10,11,12,13,14,15,16,17,18,19,20,21,22,23,24,25,
                  26,27,28,29,30,31,32,33,34,35,36,37});
         // Any editor left active is removed before editors are attached to the columns below.
         jdbTable1.removeEditor();

         butt_adi.addMouseListener(new java.awt.event.MouseAdapter() {
                           public void mouseClicked(MouseEvent e)
                           {
                           }
                       });
        butt_ghan.addMouseListener(new java.awt.event.MouseAdapter() {
                          public void mouseClicked(MouseEvent e)
                          {
        }
                      });
         form_chp.addMouseListener(new java.awt.event.MouseAdapter() {
                           public void mouseClicked(MouseEvent e)
                           {
                           }
                       });
         issu_sanad.addMouseListener(new java.awt.event.MouseAdapter() {
                          public void mouseClicked(MouseEvent e)
                          {
                          }
                       });
         chap.addMouseListener(new java.awt.event.MouseAdapter() {
                          public void mouseClicked(MouseEvent e)
                          {
                          }
                       });

        jdbTable1.addFocusListener(new java.awt.event.FocusAdapter() {
                          public void focusGained(FocusEvent e)
                     {
                     }
         });
       jb_amar.addMouseListener(new java.awt.event.MouseAdapter() {
                        public void mouseClicked(MouseEvent e)
                     {
                     }
        });

       jtf_1.addMouseListener(new java.awt.event.MouseAdapter() {
                          public void mouseClicked(MouseEvent e)
        {
        }
       });
       jtf_2.addMouseListener(new java.awt.event.MouseAdapter() {
                          public void mouseClicked(MouseEvent e)
        {
        }
       });
       jtf_3.addMouseListener(new java.awt.event.MouseAdapter() {
                          public void mouseClicked(MouseEvent e)
        {
        }
       });
       jtf_4.addMouseListener(new java.awt.event.MouseAdapter() {
                          public void mouseClicked(MouseEvent e)
        {
        }
       });
       jtf_5.addMouseListener(new java.awt.event.MouseAdapter() {
                          public void mouseClicked(MouseEvent e)
        {
        }
       });
       jtf_6.addMouseListener(new java.awt.event.MouseAdapter() {
                          public void mouseClicked(MouseEvent e)
        {
        }
       });
       jtf_7.addMouseListener(new java.awt.event.MouseAdapter() {
                          public void mouseClicked(MouseEvent e)
        {
        }
       });
        jtf_8.addMouseListener(new java.awt.event.MouseAdapter() {
                          public void mouseClicked(MouseEvent e)
        {
        }
       });
       jtf_9.addMouseListener(new java.awt.event.MouseAdapter() {
                          public void mouseClicked(MouseEvent e)
        {
        }
       });
       jtf_10.addMouseListener(new java.awt.event.MouseAdapter() {
                          public void mouseClicked(MouseEvent e)
        {
        }
       });
       jtf_11.addMouseListener(new java.awt.event.MouseAdapter() {
                          public void mouseClicked(MouseEvent e)
        {
        }
       });
       jtf_12.addMouseListener(new java.awt.event.MouseAdapter() {
                          public void mouseClicked(MouseEvent e)
        {
        }
       });
       jtf_13.addMouseListener(new java.awt.event.MouseAdapter() {
                          public void mouseClicked(MouseEvent e)
        {
        }
       });

       jtf_14.addMouseListener(new java.awt.event.MouseAdapter() {
                          public void mouseClicked(MouseEvent e)
        {
        }
       });
       jtf_15.addMouseListener(new java.awt.event.MouseAdapter() {
                          public void mouseClicked(MouseEvent e)
        {
        }
       });
       jtf_amalkard.addMouseListener(new java.awt.event.MouseAdapter() {
                              public void mouseClicked(MouseEvent e)
         {
        }
       });


       jtf_16.addMouseListener(new java.awt.event.MouseAdapter() {
                          public void mouseClicked(MouseEvent e)
        {
        }
       });
       jtf_17.addMouseListener(new java.awt.event.MouseAdapter() {
                          public void mouseClicked(MouseEvent e)
        {
        }
       });
       jtf_18.addMouseListener(new java.awt.event.MouseAdapter() {
                          public void mouseClicked(MouseEvent e)
        {
        }
       });

       jtf_19.addMouseListener(new java.awt.event.MouseAdapter() {
                          public void mouseClicked(MouseEvent e)
        {
        }
       });
       jtf_20.addMouseListener(new java.awt.event.MouseAdapter() {
                          public void mouseClicked(MouseEvent e)
        {
        }
       });
       jtf_21.addMouseListener(new java.awt.event.MouseAdapter() {
                          public void mouseClicked(MouseEvent e)
        {
        }
       });
        jtf_komision.addMouseListener(new java.awt.event.MouseAdapter() {
                          public void mouseClicked(MouseEvent e)
        {
        }
       });
       jtf_23.addMouseListener(new java.awt.event.MouseAdapter() {
                          public void mouseClicked(MouseEvent e)
        {
        }
       });
       jtf_24.addMouseListener(new java.awt.event.MouseAdapter() {
                          public void mouseClicked(MouseEvent e)
        {
        }
       });

       jtf_25.addMouseListener(new java.awt.event.MouseAdapter() {
                          public void mouseClicked(MouseEvent e)
        {
        }
       });
       jtf_26.addMouseListener(new java.awt.event.MouseAdapter() {
                         public void mouseClicked(MouseEvent e)
       {
       }
      });
      jtf_27.addMouseListener(new java.awt.event.MouseAdapter() {
                         public void mouseClicked(MouseEvent e)
       {
       }
      });
      jtf_28.addMouseListener(new java.awt.event.MouseAdapter() {
                           public void mouseClicked(MouseEvent e)
         {
         }
        });
      jtf_29.addMouseListener(new java.awt.event.MouseAdapter() {
                           public void mouseClicked(MouseEvent e)
         {
         }
        });
      jtf_30.addMouseListener(new java.awt.event.MouseAdapter() {
                           public void mouseClicked(MouseEvent e)
         {
         }
        });
       jtf_sod_ziyan_v.addMouseListener(new java.awt.event.MouseAdapter() {
                           public void mouseClicked(MouseEvent e)
         {
         }
        });
        jtf_goroh.addMouseListener(new java.awt.event.MouseAdapter() {
                            public void mouseClicked(MouseEvent e)
          {
          }
         });
        jtf_moaven.addMouseListener(new java.awt.event.MouseAdapter() {
                            public void mouseClicked(MouseEvent e)
          {
          }
         });
        jtf_saham.addMouseListener(new java.awt.event.MouseAdapter() {
                            public void mouseClicked(MouseEvent e)
          {
          }
         });
        jtf_35.addMouseListener(new java.awt.event.MouseAdapter() {
                           public void mouseClicked(MouseEvent e)
         {
         }
        });

        jdbTable1.addKeyListener(new java.awt.event.KeyAdapter() {
              public void keyPressed(KeyEvent e)
              {
              }
           });


            // Each editable column gets its own text field. The yellow background marks a cell in
            // edit mode; numeric columns are left-aligned in a digit font, and Persian text
            // columns run right to left.
            JTextField tf_hes = new JTextField();
            tf_hes.setBackground(Color.yellow);
            tf_hes.setForeground(Color.black);
            tf_hes.setHorizontalAlignment(SwingConstants.LEFT);
            tf_hes.setFont(pub_var.adad23);
            tf_hes.setOpaque(true);

            tf_hes.addKeyListener(new KeyAdapter()
                            {  public void keyPressed(KeyEvent e)
                              {
                             }
                             public void keyReleased(KeyEvent e)
                             {
                             }

                            });

            // DefaultCellEditor around a JTextField starts editing on a double click or F2, and
            // the typed value goes back to the data set when editing stops.
            DefaultCellEditor dce_hes = new DefaultCellEditor(tf_hes);
            col_kala_hes.setCellEditor(dce_hes);

            JTextField tf_part=new JTextField();
            tf_part.setBackground(Color.yellow);
            tf_part.setForeground(Color.black);
            tf_part.setHorizontalAlignment(SwingConstants.RIGHT);
            tf_part.setFont(pub_var.times_plain20);
            tf_part.setOpaque(true);

            tf_part.addKeyListener(new KeyAdapter()
                            {  public void keyPressed(KeyEvent e)
                              {
                             }
                             public void keyReleased(KeyEvent e)
                             {
                             }

                            });

            DefaultCellEditor dce_part = new DefaultCellEditor(tf_part);
            col_row_id.setCellEditor(dce_part);
       
           JTextField tf_bon = new JTextField();
           tf_bon.setBackground(Color.yellow);
           tf_bon.setForeground(Color.black);
            tf_bon.setHorizontalAlignment(SwingConstants.RIGHT);
            tf_bon.setFont(pub_var.times_plain20);
            tf_bon.setOpaque(true);

            tf_bon.addKeyListener(new KeyAdapter()
                            {  public void keyPressed(KeyEvent e)
                              {
                             }
                             public void keyReleased(KeyEvent e)
                             {
                             }

     });

           DefaultCellEditor dce_bon= new DefaultCellEditor(tf_bon);
           col_bon_name.setCellEditor(dce_bon);

            JTextField tf_tedad = new JTextField();
            tf_tedad.setBackground(Color.yellow);
            tf_tedad.setForeground(Color.black);
            tf_tedad.setHorizontalAlignment(SwingConstants.LEFT);
            tf_tedad.setFont(pub_var.adad25.deriveFont(29f));
            tf_tedad.setOpaque(true);

            tf_tedad.addKeyListener(new KeyAdapter()
                            {  public void keyPressed(KeyEvent e)
                              {
                             }
                             public void keyReleased(KeyEvent e)
                             {
                             }

                            });

            DefaultCellEditor dce_tedad= new DefaultCellEditor(tf_tedad);
            col_tedad.setCellEditor(dce_tedad);


            JTextField tf_kala = new JTextField();
            tf_kala.setBackground(Color.yellow);
            tf_kala.setForeground(Color.black);
            tf_kala.applyComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
            tf_kala.setFont(pub_var.times_plain20);
            tf_kala.setOpaque(true);

            tf_kala.addKeyListener(new KeyAdapter()
                            {  public void keyPressed(KeyEvent e)
                              {
                             }
                             public void keyReleased(KeyEvent e)
                             {
                             }
                            });

              DefaultCellEditor dce_kala = new DefaultCellEditor(tf_kala);
              col_kala_nam.setCellEditor(dce_kala);

            // Each renderer reuses one component for every cell of its column. The text-field
            // renderers give Persian text a right-to-left layout, NumberRender formats the
            // partition and quantity columns with grouping, and english_render shows the goods
            // code left-aligned.
            JLabel kala_hes_lable = new JLabel(" ");
          col_kala_hes.setCellRenderer(new english_render(kala_hes_lable));

              JTextField kala_nam_lable = new JTextField(" ");
            col_kala_nam.setCellRenderer(new PersianRender(kala_nam_lable));

              JLabel row_id_parts = new JLabel(" ");
            col_row_id.setCellRenderer(new NumberRender(row_id_parts));

              JTextField bon_nam_lable = new JTextField(" ");
              col_bon_name.setCellRenderer(new PersianRender(bon_nam_lable));

              JLabel tedad_lable = new JLabel(" ");
              col_tedad.setCellRenderer(new NumberRender(tedad_lable));

            // Orange label on the bottom panel showing the last purchase invoice number read by
            // get_last_fno.
            lbl_last_factno.setPreferredSize(new Dimension(100,30));
            lbl_last_factno.setHorizontalAlignment(SwingConstants.RIGHT);
            lbl_last_factno.setFont(pub_var.nazanin.deriveFont(21f));
            lbl_last_factno.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
            lbl_last_factno.setOpaque(true);
            lbl_last_factno.setForeground(Color.white);
            lbl_last_factno.setBackground(Color.orange.darker());



         vfactno.addKeyListener(new java.awt.event.KeyAdapter() {
                           public void keyPressed(KeyEvent e)
                          {
                              // Enter in vfactno moves focus to
                              // vfactdate, and Enter there moves on to jtf_1.
                              if(e.getKeyCode()==KeyEvent.VK_ENTER)
                              {
                                  vfactdate.requestFocus();
                              }
                          }
                         });
         vfactdate.addKeyListener(new java.awt.event.KeyAdapter() {
                           public void keyPressed(KeyEvent e)
                          {
                              if(e.getKeyCode()==KeyEvent.VK_ENTER)
                              {
                                  jtf_1.requestFocus();
                              }
                          }
                         });

         // Enter on the proforma and partition buttons also jumps to the first result button, the
         // same target as Enter in the date field.
         jb_proform.addKeyListener(new java.awt.event.KeyAdapter() {
                           public void keyPressed(KeyEvent e)
                          {
                              if(e.getKeyCode()==KeyEvent.VK_ENTER)
                              {
                                  jtf_1.requestFocus();
                              }
                          }
                         });
         jb_proform.addMouseListener(new java.awt.event.MouseAdapter() {
                           public void mouseClicked(MouseEvent e)
                          {
                          }
                         });
         jb_part.addKeyListener(new java.awt.event.KeyAdapter() {
                           public void keyPressed(KeyEvent e)
                          {
                              if(e.getKeyCode()==KeyEvent.VK_ENTER)
                              {
                                  jtf_1.requestFocus();
                              }
                          }
                         });
         jb_part.addMouseListener(new java.awt.event.MouseAdapter() {
                           public void mouseClicked(MouseEvent e)
                          {
                          }
                         });

        txt_goroh_ejra_hes.addKeyListener(new java.awt.event.KeyAdapter() {
                          public void keyPressed(KeyEvent e)
                         {
                         }
                        });
        txt_moavenat_hes.addKeyListener(new java.awt.event.KeyAdapter() {
                          public void keyPressed(KeyEvent e)
                         {
                         }
                        });
        txt_sahamdar_hes.addKeyListener(new java.awt.event.KeyAdapter() {
                          public void keyPressed(KeyEvent e)
                         {
                         }
                        });

        // Header fields share one pattern: a bold right-aligned caption and a value field with a
        // black lowered bevel border.
        lbl_factno.setFont(pub_var.times_bold16.deriveFont(20f));
        lbl_factno.setHorizontalAlignment(SwingConstants.RIGHT);
        // Caret position 1 is valid only because the field was created with the one-character text
        // " ". With an empty text, setCaretPosition(1) would throw IllegalArgumentException.
        vfactno.setCaretPosition(1);
        vfactno.setCursor(pub_var.felesh_cursor);
        vfactno.setHorizontalAlignment(SwingConstants.LEFT);
        vfactno.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED,Color.black,Color.black,Color.black,Color.black));
        vfactno.setFont(pub_var.adad25);
        vfactno.setBackground(Color.white);

        lbl_factdate.setFont(pub_var.times_bold16.deriveFont(20f));
        lbl_factdate.setSize(new Dimension(100,23));
        lbl_factdate.setHorizontalAlignment(SwingConstants.RIGHT);
        vfactdate.setCursor(pub_var.felesh_cursor);
        vfactdate.setCaretPosition(1);
        vfactdate.setHorizontalAlignment(SwingConstants.LEFT);
        vfactdate.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED,Color.black,Color.black,Color.black,Color.black));
        vfactdate.setFont(pub_var.adad25);
        vfactdate.setBackground(Color.white);

         vsaheb_lbl.setHorizontalAlignment(SwingConstants.RIGHT);
         vsaheb_lbl.setFont(pub_var.times_bold16.deriveFont(20f));
         vsaheb_cod.setHorizontalAlignment(SwingConstants.LEFT);
         vsaheb_cod.setFont(pub_var.adad25);
         vsaheb_cod.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED,Color.black,Color.black,Color.black,Color.black));
         vsaheb_nam.setHorizontalAlignment(SwingConstants.RIGHT);
         vsaheb_nam.setFont(pub_var.times_Bold20);
         vsaheb_nam.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED,Color.black,Color.black,Color.black,Color.black));
         lbl_proform.setHorizontalAlignment(SwingConstants.RIGHT);
         lbl_proform.setFont(pub_var.times_bold16.deriveFont(20f));
         jb_proform.setHorizontalAlignment(SwingConstants.LEFT);
         jb_proform.setFont(pub_var.farsi20.deriveFont(Font.PLAIN,26));
         jb_proform.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED,Color.black,Color.black,Color.black,Color.black));
         jb_proform.setHorizontalAlignment(SwingConstants.CENTER);

         vgood_lbl.setHorizontalAlignment(SwingConstants.RIGHT);
         vgood_lbl.setFont(pub_var.times_bold16.deriveFont(20f));
         vgood_cod.setHorizontalAlignment(SwingConstants.LEFT);
         vgood_cod.setFont(pub_var.adad25);
         vgood_cod.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED,Color.black,Color.black,Color.black,Color.black));
         vgood_nam.setHorizontalAlignment(SwingConstants.RIGHT);
         vgood_nam.setFont(pub_var.times_bold16.deriveFont(17f));
         vgood_nam.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED,Color.black,Color.black,Color.black,Color.black));
         lbl_vgoroh.setFont(pub_var.times_bold16.deriveFont(20f));
         lbl_vgoroh.setHorizontalAlignment(SwingConstants.RIGHT);

         vgoroh_nam.setHorizontalAlignment(SwingConstants.RIGHT);
         vgoroh_nam.setFont(pub_var.times_Bold20);
         vgoroh_nam.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED,Color.black,Color.black,Color.black,Color.black));
         
         lbl_teb.setHorizontalAlignment(SwingConstants.RIGHT);
         lbl_teb.setFont(pub_var.times_bold16.deriveFont(20f));
               
         lbl_ava.setHorizontalAlignment(SwingConstants.RIGHT);
         lbl_ava.setFont(pub_var.times_bold16.deriveFont(20f));
        lbl_mab.setHorizontalAlignment(SwingConstants.RIGHT);
        lbl_mab.setFont(pub_var.times_bold16.deriveFont(20f));
        lbl_ted_adi.setHorizontalAlignment(SwingConstants.RIGHT);
        lbl_ted_adi.setFont(pub_var.times_bold16.deriveFont(20f));
        txt_ted_adi.setHorizontalAlignment(SwingConstants.RIGHT);
        txt_ted_adi.setFont(pub_var.farsi20.deriveFont(Font.PLAIN,22));
        txt_ted_adi.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED,Color.black,Color.black,Color.black,Color.black));
        txt_mab_adi.setHorizontalAlignment(SwingConstants.RIGHT);
        txt_mab_adi.setFont(pub_var.farsi20.deriveFont(Font.PLAIN,19));
        txt_mab_adi.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED,Color.black,Color.black,Color.black,Color.black));
        txt_ava_adi.setHorizontalAlignment(SwingConstants.RIGHT);
        txt_ava_adi.setFont(pub_var.farsi20.deriveFont(Font.PLAIN,22));
        txt_ava_adi.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED,Color.black,Color.black,Color.black,Color.black));
        butt_adi.setFont(pub_var.times_plain18);

        lbl_ted_ghan.setHorizontalAlignment(SwingConstants.RIGHT);
         lbl_ted_ghan.setFont(pub_var.times_bold16.deriveFont(20f));
         txt_ted_ghan.setHorizontalAlignment(SwingConstants.RIGHT);
         txt_ted_ghan.setFont(pub_var.farsi20.deriveFont(Font.PLAIN,22));
         txt_ted_ghan.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED,Color.black,Color.black,Color.black,Color.black));
         txt_mab_ghan.setHorizontalAlignment(SwingConstants.RIGHT);
         txt_mab_ghan.setFont(pub_var.farsi20.deriveFont(Font.PLAIN,19));
         txt_mab_ghan.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED,Color.black,Color.black,Color.black,Color.black));
         txt_ava_ghan.setHorizontalAlignment(SwingConstants.RIGHT);
         txt_ava_ghan.setFont(pub_var.farsi20.deriveFont(Font.PLAIN,22));
         txt_ava_ghan.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED,Color.black,Color.black,Color.black,Color.black));
         butt_ghan.setFont(pub_var.times_plain18);

         txt_ted_jam.setHorizontalAlignment(SwingConstants.RIGHT);
         txt_ted_jam.setFont(pub_var.farsi20.deriveFont(Font.PLAIN,22));
         txt_ted_jam.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED,Color.black,Color.black,Color.black,Color.black));
         // The quantity total and remainder fields are cyan, which sets them apart from the
         // per-group sales figures beside them.
         txt_ted_jam.setBackground(Color.cyan);
         txt_ted_mand.setHorizontalAlignment(SwingConstants.RIGHT);
         txt_ted_mand.setFont(pub_var.farsi20.deriveFont(Font.PLAIN,22));
         txt_ted_mand.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED,Color.black,Color.black,Color.black,Color.black));
         txt_ted_mand.setBackground(Color.cyan);

        lbl_meghdar.setHorizontalAlignment(SwingConstants.RIGHT);
         lbl_meghdar.setFont(pub_var.times_bold16.deriveFont(20f));
         txt_meghdar.setHorizontalAlignment(SwingConstants.LEFT);

         txt_meghdar.setFont(pub_var.farsi20.deriveFont(Font.PLAIN,26));
         txt_meghdar.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED,Color.black,Color.black,Color.black,Color.black));
         lbl_vahed.setHorizontalAlignment(SwingConstants.RIGHT);
         lbl_vahed.setFont(pub_var.times_bold16.deriveFont(20f));
         txt_vahed.setHorizontalAlignment(SwingConstants.RIGHT);
         txt_vahed.setFont(pub_var.times_plain20);
         txt_vahed.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED,Color.black,Color.black,Color.black,Color.black));

        lbl_arzi.setHorizontalAlignment(SwingConstants.RIGHT);
         lbl_arzi.setFont(pub_var.times_bold16.deriveFont(20f));
         txt_arzi.setHorizontalAlignment(SwingConstants.LEFT);
         txt_arzi.setFont(pub_var.farsi20.deriveFont(Font.PLAIN,26));
         txt_arzi.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED,Color.black,Color.black,Color.black,Color.black));

        lbl_part.setHorizontalAlignment(SwingConstants.RIGHT);
         lbl_part.setFont(pub_var.times_bold16.deriveFont(20f));
         jb_part.setHorizontalAlignment(SwingConstants.LEFT);
         jb_part.setFont(pub_var.farsi20.deriveFont(Font.PLAIN,26));
         jb_part.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED,Color.black,Color.black,Color.black,Color.black));
         jb_part.setHorizontalAlignment(SwingConstants.CENTER);

         lbl_noe_arzi.setHorizontalAlignment(SwingConstants.RIGHT);
         lbl_noe_arzi.setFont(pub_var.times_bold16.deriveFont(20f));
         txt_noe_arzi.setHorizontalAlignment(SwingConstants.RIGHT);
         txt_noe_arzi.setFont(pub_var.times_plain20);
         txt_noe_arzi.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED,Color.black,Color.black,Color.black,Color.black));
         lbl_riyal.setHorizontalAlignment(SwingConstants.RIGHT);
         lbl_riyal.setFont(pub_var.times_bold16.deriveFont(20f));
         txt_riyal.setHorizontalAlignment(SwingConstants.LEFT);
         txt_riyal.setFont(pub_var.farsi20.deriveFont(Font.PLAIN,22));
         txt_riyal.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED,Color.black,Color.black,Color.black,Color.black));

        lbl_par_date.setHorizontalAlignment(SwingConstants.RIGHT);
         lbl_par_date.setFont(pub_var.times_bold16.deriveFont(20f));
         txt_par_date.setHorizontalAlignment(SwingConstants.LEFT);
         txt_par_date.setFont(pub_var.adad25);
         txt_par_date.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED,Color.black,Color.black,Color.black,Color.black));
         txt_par_date.setCaretPosition(1);
         lbl_Country.setHorizontalAlignment(SwingConstants.RIGHT);
         lbl_Country.setFont(pub_var.times_bold16.deriveFont(20f));
         txt_Country.setHorizontalAlignment(SwingConstants.RIGHT);
         txt_Country.setFont(pub_var.times_plain20);
         txt_Country.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED,Color.black,Color.black,Color.black,Color.black));
         lbl_City.setHorizontalAlignment(SwingConstants.RIGHT);
         lbl_City.setFont(pub_var.times_bold16.deriveFont(20f));
         txt_City.setHorizontalAlignment(SwingConstants.RIGHT);
         txt_City.setFont(pub_var.times_plain20);
         txt_City.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED,Color.black,Color.black,Color.black,Color.black));

        lbl_nameh.setHorizontalAlignment(SwingConstants.RIGHT);
         lbl_nameh.setFont(pub_var.times_bold16.deriveFont(20f));
         txt_nameh.setHorizontalAlignment(SwingConstants.LEFT);
         txt_nameh.setFont(pub_var.adad25);
         txt_nameh.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED,Color.black,Color.black,Color.black,Color.black));

         // These three rows are for entering share account codes, which end_sabt stores as typed
         // without trimming. The codes run left to right while their captions run right to left.
         lbl_goroh_ejra_hes.setText("\u06af\u0631\u0648\u0647 \u0627\u062c\u0631\u0627\u0626\u06cc \u06a9\u0627\u0644\u0627");
         lbl_goroh_ejra_hes.setForeground(Color.black);
         lbl_goroh_ejra_hes.setFont(pub_var.times_plain20);
         lbl_goroh_ejra_hes.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
         txt_goroh_ejra_hes.setBackground(Color.white);
         txt_goroh_ejra_hes.setFont(pub_var.farsi20);
         // Position 0 is valid for any text, so these fields do not depend on their initial
         // content.
         txt_goroh_ejra_hes.setCaretPosition(0);
         txt_goroh_ejra_hes.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
         txt_goroh_ejra_hes.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED,Color.black,Color.black,Color.black,Color.black));
        lbl_moavenat_hes.setText("\u0645\u0639\u0627\u0648\u0646\u062a \u0627\u06cc\u0646 \u06a9\u0627\u0644\u0627");
        lbl_moavenat_hes.setForeground(Color.black);
        lbl_moavenat_hes.setFont(pub_var.times_plain20);
        lbl_moavenat_hes.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
        txt_moavenat_hes.setBackground(Color.white);
        txt_moavenat_hes.setFont(pub_var.farsi20);
        txt_moavenat_hes.setCaretPosition(0);
        txt_moavenat_hes.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
        txt_moavenat_hes.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED,Color.black,Color.black,Color.black,Color.black));
       lbl_sahamdar_hes.setText("\u0633\u0647\u0627\u0645 \u062f\u0627\u0631 \u0627\u06cc\u0646 \u06a9\u0627\u0644\u0627");
       lbl_sahamdar_hes.setForeground(Color.black);
       lbl_sahamdar_hes.setFont(pub_var.times_plain20);
       lbl_sahamdar_hes.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
       txt_sahamdar_hes.setBackground(Color.white);
       txt_sahamdar_hes.setFont(pub_var.farsi20);
       txt_sahamdar_hes.setCaretPosition(0);
       txt_sahamdar_hes.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
       txt_sahamdar_hes.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED,Color.black,Color.black,Color.black,Color.black));

        lbl_be_bandar.setHorizontalAlignment(SwingConstants.RIGHT);
         lbl_be_bandar.setFont(pub_var.times_bold16.deriveFont(20f));
         txt_be_bandar.setHorizontalAlignment(SwingConstants.RIGHT);
         txt_be_bandar.setFont(pub_var.times_plain20);
         txt_be_bandar.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED,Color.black,Color.black,Color.black,Color.black));

        lbl_fact_no.setHorizontalAlignment(SwingConstants.RIGHT);
         lbl_fact_no.setFont(pub_var.times_bold16.deriveFont(20f));
         txt_fact_no.setHorizontalAlignment(SwingConstants.LEFT);
         txt_fact_no.setFont(pub_var.adad25);
         txt_fact_no.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED,Color.black,Color.black,Color.black,Color.black));
         txt_fact_no.setCaretPosition(1);
        lbl_Contin.setHorizontalAlignment(SwingConstants.RIGHT);
         lbl_Contin.setFont(pub_var.times_bold16.deriveFont(20f));
         txt_Contin.setHorizontalAlignment(SwingConstants.LEFT);
         txt_Contin.setFont(pub_var.adad25);
         txt_Contin.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED,Color.black,Color.black,Color.black,Color.black));
         txt_Contin.setCaretPosition(1);
         vtarkhis_lbl.setHorizontalAlignment(SwingConstants.RIGHT);
         // The clearing-agent captions use a 16-point font, smaller than the 20-point captions
         // elsewhere.
         vtarkhis_lbl.setFont(pub_var.times_bold16.deriveFont(16f));
         vtarkhis_cod.setHorizontalAlignment(SwingConstants.LEFT);
         vtarkhis_cod.setFont(pub_var.farsi20.deriveFont(Font.PLAIN,26));
         vtarkhis_cod.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED,Color.black,Color.black,Color.black,Color.black));
         vtarkhis_cod.setCaretPosition(1);
         lbl_tarkhis.setHorizontalAlignment(SwingConstants.RIGHT);
         lbl_tarkhis.setFont(pub_var.times_bold16.deriveFont(16f));
         txt_tarkhis.setHorizontalAlignment(SwingConstants.LEFT);
         txt_tarkhis.setFont(pub_var.farsi20.deriveFont(Font.PLAIN,26));
         txt_tarkhis.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED,Color.black,Color.black,Color.black,Color.black));
         txt_tarkhis.setCaretPosition(1);
         lbl_man_tarkhis.setHorizontalAlignment(SwingConstants.RIGHT);
         lbl_man_tarkhis.setFont(pub_var.times_bold16.deriveFont(16f));
         txt_man_tarkhis.setHorizontalAlignment(SwingConstants.LEFT);
         txt_man_tarkhis.setFont(pub_var.farsi20.deriveFont(Font.PLAIN,26));
         txt_man_tarkhis.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED,Color.black,Color.black,Color.black,Color.black));
         txt_man_tarkhis.setCaretPosition(1);

        lbl_seltetor.setHorizontalAlignment(SwingConstants.RIGHT);
         lbl_seltetor.setFont(pub_var.times_bold16.deriveFont(20f));
         txt_seltetor.setHorizontalAlignment(SwingConstants.LEFT);
         txt_seltetor.setFont(pub_var.adad25);
         txt_seltetor.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED,Color.black,Color.black,Color.black,Color.black));
         txt_seltetor.setCaretPosition(1);

        lbl_tamam.setHorizontalAlignment(SwingConstants.RIGHT);
         lbl_tamam.setFont(pub_var.times_bold16.deriveFont(20f));
         txt_tamam.setHorizontalAlignment(SwingConstants.LEFT);
         txt_tamam.setFont(pub_var.nazanin.deriveFont(27f));
         txt_tamam.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED,Color.black,Color.black,Color.black,Color.black));
         txt_tamam.setCaretPosition(1);

        // The header uses absolute XYLayout placement scaled to the screen, so every x is a
        // fraction of the width. On a 1366-pixel screen the invoice-number caption starts at
        // 1366*35/40 = 1195 and its field at 1366*61/80 = 1041, while the date pair sits near the
        // left edge.
        x = Toolkit.getDefaultToolkit().getScreenSize().width;
        y = Toolkit.getDefaultToolkit().getScreenSize().height;
        jPanel1.setLayout(new XYLayout(x,y/2));
        jPanel1.add(lbl_factno,new XYConstraints(x*35/40, y/50-1, x/9, -1));
        jPanel1.add(vfactno,new XYConstraints(x*61/80, y/50-1, x/7, -1));
        jPanel1.add(lbl_factdate,new XYConstraints(x*14/80, y/50-1, x/10, -1));
        jPanel1.add(vfactdate,new XYConstraints(x*5/80, y/50-1, x/8, -1));

        jPanel1.add(lbl_proform,new XYConstraints(x*70/80,y*10/110, x/10, -1));
        jPanel1.add(jb_proform,new XYConstraints(x*61/80, y*10/150, x/7, 65));

        // The table goes into the scroll pane's viewport, and the dark viewport colour fills the
        // space below the last row.
        tableScrollPane1.getViewport().add(jdbTable1);
        tableScrollPane1.getViewport().setBackground(Color.blue.darker().darker());
        jPanel1.setBackground(Color.LIGHT_GRAY);
        jPanel2.setBackground(Color.LIGHT_GRAY);
                lbl_ted.setOpaque(true);
                lbl_ted.setFont(pub_var.nazanin.deriveFont(20f));
                lbl_ted.setForeground(Color.black);
                lbl_ted.setBackground(Color.lightGray);
                lbl_ted.setHorizontalAlignment(SwingConstants.RIGHT);
                tot_ted.setOpaque(true);
                tot_ted.setFont(pub_var.nazanin.deriveFont(27f));
                tot_ted.setPreferredSize(new Dimension(300,30));
                tot_ted.setForeground(Color.black);
                tot_ted.setBackground(Color.orange.darker());
                tot_ted.setHorizontalAlignment(SwingConstants.RIGHT);
                tot_ted.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
                // The label is rebuilt with the value current_snno has now, which is 0 during
                // construction. Its text is not tied to the field, so later changes to
                // current_snno do not appear unless the text is set again.
                lbl_current_snno=new JLabel(" \u0633\u0646\u062f \u062d\u0633\u0627\u0628\u062f\u0627\u0631\u06cc = "+current_snno);
        lbl_current_snno.setPreferredSize(new Dimension(100,30));
        lbl_current_snno.setHorizontalAlignment(SwingConstants.RIGHT);
        lbl_current_snno.setFont(pub_var.nazanin.deriveFont(20f));
        lbl_current_snno.setOpaque(true);
        lbl_current_snno.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
        lbl_current_snno.setForeground(Color.white);
        lbl_current_snno.setBackground(Color.orange.darker());

        x = Toolkit.getDefaultToolkit().getScreenSize().width;
        y = Toolkit.getDefaultToolkit().getScreenSize().height;
        // Bottom status bar, one fifteenth of the screen high, holding the quantity total, the
        // voucher label, the last invoice number and the txt_tamam pair.
        jPanel2.setLayout(new XYLayout(x,y/15));
        jPanel2.add(tot_ted,new XYConstraints(x*21/1000, y/80, x/8, -1));
        jPanel2.add(lbl_current_snno,new XYConstraints(x*673/1000+5, y*1/80, 15*x/100, -1));
        jPanel2.add(lbl_last_factno,new XYConstraints(x*835/1000, y*1/80, 14*x/100+5, -1));

        // txt_tamam sits in the middle of the status bar; set_tah_jam writes into it.
        jPanel2.add(lbl_tamam,new XYConstraints(x*40/80, y*1/80, x/10, 29));
        jPanel2.add(txt_tamam,new XYConstraints(x*29/80-2, y*1/80, x/6, 28));


        // BorderLayout: header on top, table filling the centre, status bar at the bottom.
        getContentPane().add(jPanel1,  BorderLayout.NORTH);
        getContentPane().add(tableScrollPane1,  BorderLayout.CENTER);
        getContentPane().add(jPanel2,  BorderLayout.SOUTH);

        // Closing the window goes through form_closing and then exit_proc, so the keep-editing
        // question is asked when rows exist.
        this.addWindowListener(new WindowAdapter()
        {
          public void windowClosing(WindowEvent e)
          {
            form_closing();
          }
        });
       // A double click on the table header hides the on-screen keyboard. A single click moves
       // focus into the table and sets the keyboard to Persian letters and numbers-only input,
       // using values from textbox.
       jdbTable1.getTableHeader().addMouseListener(new MouseAdapter()
         {
             public void mouseClicked(MouseEvent e)
             {
                if(e.getClickCount()==2)
                   keyboard.setVisible(false);
                else
              {
                  jdbTable1.requestFocus();
                keyboard.setValue(textbox.farsi);
                keyboard.setValue_num(textbox.faqat_number);
              }
            }
          });

        // The vertical scroll bar stays visible even for short invoices, so the viewport width
        // does not change as rows are added.
        tableScrollPane1.setVerticalScrollBarPolicy(tableScrollPane1.VERTICAL_SCROLLBAR_ALWAYS);
        jdbTable1.setOpaque(true);
        tableScrollPane1.setOpaque(true);
        jPanel1.setOpaque(true);
        jPanel2.setOpaque(true);
        tableScrollPane1.setOpaque(true);
        vfactno.setOpaque(true);
        vfactdate.setOpaque(true);
        // Initial focus goes to the invoice-number field, the start of the Enter chain that runs
        // through the date to jtf_1.
        vfactno.requestFocus(true);
    }

  void get_last_fno() {
    // A local data set with the same name as the table's field. It shadows queryDataSet1, so the
    // invoice rows are not touched.
    QueryDataSet queryDataSet1 = new QueryDataSet();
    pub_var.query(queryDataSet1, "select * from shomareh");
    queryDataSet1.open();
    queryDataSet1.setRowId(queryDataSet1.getColumn(0).getColumnName(), true);
    // Only the first shomareh row is read; its kharid_kha column is the number shown as the last
    // invoice.
    queryDataSet1.first();
    lbl_last_factno.setText(" \u0627\u062e\u0631\u06cc\u0646 \u0641\u0627\u06a9\u062a\u0648\u0631 =  " +
                            queryDataSet1.getInt("kharid_kha"));
        queryDataSet1.close();

  }

  	
  // sums the tedad column into tot_ted
  public void set_tah_jam() {
     // With an empty table, tot_ted, v_ted and txt_tamam are left unchanged.
     if (queryDataSet1.getRowCount() != 0) {
       // The current row is remembered so the cursor can be put back after the scan.
       int r = queryDataSet1.row();
       queryDataSet1.first();

       // The first row's tedad seeds the sum, and later rows are added only when their value is
       // non-null with non-empty text. For rows 5, empty and 3 the total is 8, shown as "8".
       v_ted = queryDataSet1.getBigDecimal("tedad");
       while (queryDataSet1.next())
         if (queryDataSet1.getBigDecimal("tedad") != null &&
             queryDataSet1.getBigDecimal("tedad").toString().length() != 0)
           v_ted = v_ted.add(queryDataSet1.getBigDecimal("tedad"));
       tot_ted.setText(nf.format(v_ted));
       // Two balances are fetched for the goods' ten-character prefix with detail suffixes "1   "
       // and "2   ", and each is taken as an absolute value.
       BigDecimal yek=new get_mandeh().get_mandeh_koli(  pub_var.substr(vgood_cod.getText(),1,10)+"1   ",3);
       yek=yek.abs();
       BigDecimal doo=new get_mandeh().get_mandeh_koli( pub_var.substr(vgood_cod.getText(),1,10)+"2   ",3);
       doo=doo.abs();

       // The total is parsed back from tot_ted after separators are removed. Integer.valueOf
       // accepts only whole numbers, so a fractional total throws NumberFormatException here. For
       // a non-zero total, txt_tamam shows 0.
       if (tot_ted.getText().trim().length()!= 0)
         if (Integer.valueOf(pub_var.remove_kama(tot_ted.getText()).trim())!=0 ) {
               String sx=pub_var.remove_ashar(pub_var.remove_kama(tot_ted.getText().trim()));
               new BigDecimal(sx);
               yek.add(doo);
               BigDecimal javab=BigDecimal.ZERO;
               txt_tamam.setText(javab.toString());
             }

        // Focus returns to the table and the saved row is restored before repainting, so the
        // selection stays where the user left it.
        jdbTable1.requestFocus(true);
       queryDataSet1.goToRow(r);
       jdbTable1.repaint();
     }
   }

   protected void add_befo(KeyEvent e) {
      // insertRow(true) places the new row before the current one. Seller code, seller name and
      // the import goods code are filled in at once.
      queryDataSet1.insertRow(true);
      queryDataSet1.setString("saheb_hes", vsaheb_cod.getText());
      queryDataSet1.setString("saheb_nam", vsaheb_nam.getText().trim());
      queryDataSet1.setString("kala_hes", pub_var.kala_varedat);
      // The new row's kala_hes cell (column 4) is selected. Rewriting the pressed key to F2 makes
      // the table's own key handling start editing that cell as the event continues.
      jdbTable1.changeSelection(queryDataSet1.row(), 4, false, true);
      send_f2 = true;
      e.setKeyCode(KeyEvent.VK_F2);
    }

    protected void add_end(KeyEvent e) {
      // Moving to the last row and inserting with false appends the new row at the end, wherever
      // the cursor was before.
      queryDataSet1.last();
      queryDataSet1.insertRow(false);
      queryDataSet1.setString("saheb_hes", vsaheb_cod.getText());
      queryDataSet1.setString("saheb_nam", vsaheb_nam.getText().trim());
      queryDataSet1.setString("kala_hes", pub_var.kala_varedat);
      // Same follow-up as add_befo: mode 8, the key rewritten to F2 so editing starts, and the new
      // row's kala_hes cell selected.
      san_date_table = 8;
      e.setKeyCode(KeyEvent.VK_F2);
      send_f2 = true;
      jdbTable1.changeSelection(queryDataSet1.row(), 4, false, true);
    }

    protected void del_art(KeyEvent e) {
      int row = 0;
      row = queryDataSet1.row();

      // Column 0 of the current row is selected before deleting. After deleteRow the data set's
      // current row is a neighbouring row, and its kala_hes cell is selected.
      jdbTable1.changeSelection(queryDataSet1.row(), 0, false, true);
      queryDataSet1.deleteRow();
      row = queryDataSet1.row();

      san_date_table = 8;
      jdbTable1.changeSelection(queryDataSet1.row(), 4, false, true);
    }

  // Closing the window leaves as KharidKhaOldWindow does.
  void form_closing() {
    exit_proc(0);
  }

  public void exit_proc(int kodom) {
    // The sales result sets are released first. They stay null until a sales summary runs, and the
    // first NullPointerException ends this block silently, skipping the remaining closes.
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
   } catch (Exception ep) {}
    // kodom -1 closes without asking, and cancel drops any unsaved edits.
    if (kodom == -1){
      queryDataSet1.cancel();
      last_frm.getContentPane().removeAll();
      dispose();
      System.gc();
    } else {
      // With rows present, the user is asked whether to keep editing. If pub_var.answer is true
      // the dialog stays open with focus on the table; if false, edits are cancelled and the
      // dialog is disposed. With no rows and kodom other than -1, neither branch runs and nothing
      // is disposed here.
      if (queryDataSet1.rowCount() >= 1) {
        JDialog mess = new peigam(null, "Question",
          "\u0627\u06cc\u0627 \u0645\u0627\u06cc\u0644 \u0628\u0647 " +
          "\u0627\u062f\u0627\u0645\u0647 \u0648\u06cc\u0631\u0627\u06cc\u0634 \u0627\u06cc\u0646 \u0641\u0631\u0645" +
          " \u0645\u06cc\u0628\u0627\u0634\u06cc\u062f \u061f", true, 350, 230);
        // The question dialog is modal, so pub_var.answer is read only after the user has
        // answered.
        mess.setVisible(true);
        mess.dispose();
        if (pub_var.answer) {
           san_date_table = 12;
           jdbTable1.requestFocus(true);
           return;
        } else {
          queryDataSet1.cancel();
          last_frm.getContentPane().removeAll();
          dispose();
          System.gc();
        }
      }
    }
  }

  void end_sabt() {
    try {
      // The goods name is cut to 50 characters before it is copied into every row.
      vgood_nam.setText(vgood_nam.getText().trim().length() > 50 ?
                        pub_var.substr(vgood_nam.getText().trim(), 1, 50) :
                        vgood_nam.getText().trim());
      boolean sw = false;
      // The loop below relies on deleteRow leaving the cursor on the following row, which is why
      // next is called only when a row is kept. intValue truncates, so a quantity such as 0.4 also
      // counts as zero and its row is deleted.
      queryDataSet1.first();

      // drop rows whose quantity is zero
      while (queryDataSet1.inBounds())
        if (queryDataSet1.getBigDecimal("tedad").intValue()==0 )
         queryDataSet1.deleteRow();
        else
         queryDataSet1.next();
      // If every row was dropped, one row is inserted that carries only the header codes, names
      // and tsanad_mix, so the invoice still has a stored record.
      if (queryDataSet1.rowCount() == 0) {
        queryDataSet1.insertRow(false);
        queryDataSet1.setString("saheb_hes", cp.standard(vsaheb_cod.getText()));
        queryDataSet1.setString("saheb_nam",
                                vsaheb_nam.getText().trim());
        queryDataSet1.setString("good_hes", cp.standard(vgood_cod.getText()));
        queryDataSet1.setString("good_nam", vgood_nam.getText());
        queryDataSet1.setString("tarkhis_cod",
                                cp.standard(vtarkhis_cod.getText()));
        queryDataSet1.setString("tarkhis_nam", vtarkhis_nam.getText());
        queryDataSet1.setInt("sanad_mix", tsanad_mix);
      }

      // A voucher posted earlier for this invoice is deleted before anything is rewritten. The
      // number itself is kept and written again into the rows below.
      if (current_snno != 0) {
        delet_sanadno(current_snno);
      }
      queryDataSet1.first();


      int fnno = 0;
      // A blank invoice number takes a new number from def_fact_var and shows it in the field.
      // Otherwise the typed text must parse as an integer, or NumberFormatException is raised and
      // reported by the catch below.
      if (vfactno.getText().trim().length() == 0) {
        fnno = new def_sanad_fact_check_no().def_fact_var();
        vfactno.setText(fnno + "");
      } else
        fnno = Integer.valueOf(vfactno.getText().trim()).intValue();

      // factno is written into every row before balance_mojodi runs, because that method reads the
      // rows already stored under the same number in order to undo them.
      queryDataSet1.first();
      while (queryDataSet1.inBounds()) {
        queryDataSet1.setInt("factno", fnno);
        sw = queryDataSet1.next();
      }
      queryDataSet1.first();
      // Stock is adjusted before the header loop and before saveChanges, so the stored stock
      // changes even if the later save fails.
      balance_mojodi(queryDataSet1.getInt("factno"));
      queryDataSet1.first();
      // A new voucher number is taken only when a rial amount was entered, no voucher exists yet,
      // and voucher issuing is switched on.
      if (!pub_var.remove_ashar(pub_var.remove_kama(txt_riyal.getText().trim())).trim().equals("") &&
          current_snno == 0 && pub_var.sodor_sanad==true) {
           current_snno = new def_sanad_fact_check_no().def_sanadno();
      }
      queryDataSet1.first();
      while (queryDataSet1.inBounds()) {
        // pw must already be set. Its title shows the seller code and is repainted immediately,
        // because this loop holds the event thread.
        pw.setTitle("\u062b\u0628\u062a \u0633\u0646\u062f "+vsaheb_cod.getText());
        pw.update(pw.getGraphics());
        queryDataSet1.setInt("factno", fnno);
        queryDataSet1.setInt("sanadno", current_snno);
        queryDataSet1.setString("factdate", vfactdate.getText().trim());
        // Codes are normalised with cp.standard before storage, so every row holds the same form
        // of the seller, goods and agent codes.
        queryDataSet1.setString("saheb_hes", cp.standard(vsaheb_cod.getText()));
        queryDataSet1.setString("saheb_nam", vsaheb_nam.getText().trim());
        queryDataSet1.setString("good_hes", cp.standard(vgood_cod.getText()));
        queryDataSet1.setString("good_nam",
                                vgood_nam.getText().trim());
        queryDataSet1.setString("tarkhis_cod",
                                cp.standard(vtarkhis_cod.getText()));
        queryDataSet1.setString("tarkhis_nam", vtarkhis_nam.getText().trim());
        queryDataSet1.setString("meghdar",
                                pub_var.remove_kama(txt_meghdar.getText().trim()));
        queryDataSet1.setString("vahed", txt_vahed.getText().trim());
        // arzi and riyal are written only when their text is non-blank, so a blank field leaves
        // whatever value the row already had.
        if (txt_arzi.getText().trim().length() != 0)
          queryDataSet1.setBigDecimal("arzi",
                                      new BigDecimal(pub_var.remove_kama(txt_arzi.getText().
            trim())));
        queryDataSet1.setString("noe_arz", txt_noe_arzi.getText().trim());
        if (txt_riyal.getText().trim().length() != 0)
          queryDataSet1.setBigDecimal("riyal",
                                      new BigDecimal(pub_var.remove_kama(txt_riyal.getText().
            trim())));
        queryDataSet1.setString("par_date", txt_par_date.getText().trim());
        queryDataSet1.setString("Country", txt_Country.getText().trim());
        queryDataSet1.setString("City", txt_City.getText().trim());
         queryDataSet1.setString("nameh_date", txt_nameh.getText().trim());

        // These three share codes are stored exactly as typed, without the trim applied to the
        // other fields.
        queryDataSet1.setString("goroh_hes", txt_goroh_ejra_hes.getText());

        queryDataSet1.setString("moavenat_hes", txt_moavenat_hes.getText());
        queryDataSet1.setString("sahamdar_hes", txt_sahamdar_hes.getText());
        queryDataSet1.setString("be_bandar", txt_be_bandar.getText().trim());
        queryDataSet1.setString("fact_no", txt_fact_no.getText().trim());
        queryDataSet1.setString("Contin", txt_Contin.getText().trim());
        queryDataSet1.setString("seltetor", txt_seltetor.getText().trim());
       	// Each row is stamped with the user name and the first ten characters of pub_var.date_roz.
       	queryDataSet1.setString("user_nam", pub_var.user_name);
        queryDataSet1.setString("user_date", pub_var.substr(pub_var.date_roz, 1, 10));
        sw = queryDataSet1.next();
      }

      // One saveChanges writes all inserts, edits and the deletions of zero-quantity rows
      // together.
      queryDataSet1.saveChanges();
    } catch (Exception exx) {
      JOptionPane.showMessageDialog(null, exx.getMessage());
    }
    // The voucher check reads riyal from the row the cursor ended on, which after the loop is the
    // last row.
    if (pub_var.sodor_sanad && queryDataSet1.getBigDecimal("riyal").doubleValue() != 0)
        issu_sanad();
     // After saving, the progress dialog and this dialog are closed. This also happens when the
     // save above reported an error.
     pw.setVisible(false);
      pw.dispose();
      queryDataSet1.saveChanges();
      queryDataSet1.close();
    last_frm.getContentPane().removeAll();

    dispose();
    System.gc();
  }

  /**
   * Renderer for Persian text columns. One JTextField is reused for every cell of the column, as
   * Swing renderers are, so each call sets the text and both colours again.
   */
  public class PersianRender
    implements TableCellRenderer {
    JTextField n_lable;

    public PersianRender(JTextField in_lable) {
      n_lable = in_lable;
      n_lable.setFont(pub_var.times_plain20);
      n_lable.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
      n_lable.setBorder(BorderFactory.createBevelBorder(-1,
                                                          pub_var.sefid,
                                                          pub_var.sefid,
                                                          pub_var.sefid,
                                                          pub_var.sefid));
    }

    public Component getTableCellRendererComponent(JTable table, Object val,
                                                   boolean isSelected,
                                                   boolean hasFocus, int row,
                                                   int column) {
      // A null value is shown as blanks rather than as the text "null".
      if (val != null && val.toString() != null)
        n_lable.setText(val.toString());
      else
        n_lable.setText("          ");
      // Colour rule shared by all three renderers: a focused cell is white on dark orange, other
      // selected cells use pub_var.abi_brith, and unselected cells use abi. Painting a selected
      // cell also stores its row in rowno and, when focused, its column in colno.
      if (isSelected) {
        rowno = row;
        if (hasFocus) {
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
     * Renderer for the goods-code column: a 25-point left-aligned label, made opaque so its
     * background colour is painted.
     */
    public class english_render
     implements TableCellRenderer {
       JLabel e_lable;

       public english_render(JLabel en_lable) {
         e_lable = en_lable;
         e_lable.setOpaque(true);
         e_lable.setFont(pub_var.nazanin.deriveFont(25.0f));
         e_lable.setHorizontalAlignment(JTextField.LEFT);
       }

       public Component getTableCellRendererComponent(JTable table, Object val,
                                                      boolean isSelected,
                                                      boolean hasFocus,
                                                      int row, int column) {
         if (val != null && val.toString() != null)
           e_lable.setText(val.toString());
         else
           e_lable.setText("              ");
         if (isSelected) {
           rowno = row;
           if (hasFocus) {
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
     * Renderer for the quantity and partition columns, right-aligned in a 27-point font.
     */
    public class NumberRender implements TableCellRenderer {
      JLabel d_lable;

      public NumberRender(JLabel in_lable) {
        d_lable = in_lable;
        d_lable.setOpaque(true);
        d_lable.setFont(pub_var.nazanin.deriveFont(27.0f));
        d_lable.setHorizontalAlignment(JLabel.RIGHT);
      }

      public Component getTableCellRendererComponent(JTable table,
                                                     Object val,
                                                     boolean isSelected,
                                                     boolean hasFocus,
                                                     int row, int column) {
        if (val != null && val.toString() != null)
          d_lable.setText(val.toString());
        else
          d_lable.setText("          ");
        // Non-blank values are parsed with Double.valueOf and regrouped with nf, so 1500 shows as
        // 1,500 in a locale that groups with commas. Text that is not a number throws
        // NumberFormatException while the cell paints.
        if (d_lable.getText().toString().trim().length() != 0)
          d_lable.setText(nf.format(Double.valueOf(d_lable.getText())));

        if (isSelected) {
          rowno = row;
          if (hasFocus) {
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
     * Reports whether the seller code, goods code or invoice date differ from last_saheb_cod,
     * last_good_cod and last_date, comparing case-insensitively and trimming only the goods codes.
     * An invoice number of 0 returns false without comparing, and a blank number throws
     * NumberFormatException at the parse.
     */
    private boolean is_changed() {
      boolean sw = false;
      int fnno = Integer.valueOf(vfactno.getText().trim()).intValue();
      QueryDataSet qds_last = new QueryDataSet();
      if (fnno != 0) {
        pub_var.query(qds_last, "select sum(tedad) from kharid_kha " +
                                " where factno=" +
                                fnno);
        qds_last.open();
        qds_last.setRowId(qds_last.getColumn(0).getColumnName(), true);
        if (vsaheb_cod.getText().compareToIgnoreCase(last_saheb_cod) != 0)
          sw = true;
        if (vgood_cod.getText().trim().compareToIgnoreCase(last_good_cod.trim()) != 0)
          sw = true;
        if (vfactdate.getText().compareToIgnoreCase(last_date) != 0)
          sw = true;
      }
      return sw;
    }

 /**
  * Two passes keep stock in step with a re-saved invoice: the first subtracts the quantities
  * stored in kharid_kha under fnno, and the second adds the quantities now in queryDataSet1. If
  * the database held 10 units and the table now has 12, stock moves by -10 and then +12, a net +2.
  * A new invoice has no stored rows, so only the second pass has any effect.
  */
 private void balance_mojodi(int fnno)
 {
  QueryDataSet qds_last = new QueryDataSet();
  pub_var.query(qds_last,"select * from kharid_kha  where factno="+fnno);  
    qds_last.open();
  qds_last.setRowId("factno",true);
  // first
  qds_last.first();
  String tmoj = "";
  int k = 0;
  int m = 0;
  int t = 0;
  String kala_cod = "";
  while (qds_last.inBounds())
  {
   // Rows with a blank kala_hes are skipped in both passes.
   if (qds_last.getString("kala_hes").trim().length() != 0)
   {
    kala_cod = qds_last.getString("kala_hes");
    tmoj = pub_var.remove_kama(qds_last.getBigDecimal("tedad").toString().trim());
    // kala_hes is split by position into kol, moin and taf; a code laid out as 1201-0003-0035
    // gives 1201, 3 and 35. A non-numeric part throws NumberFormatException, which lies outside
    // the try blocks and ends the method part-way through.
    k = Integer.valueOf(pub_var.substr(kala_cod,1,4).trim()).intValue();
    m = Integer.valueOf(pub_var.substr(kala_cod,6,4).trim()).intValue();
    t = Integer.valueOf(pub_var.substr(kala_cod,11,4).trim()).intValue();
    try
    {
  // A moin-level code (taf 0) changes only the moin row. A detail code changes its own row and
  // also the moin row, so the moin total follows its details.
  if (t == 0)
  {
     pub_var.stmt_data.execute("update hesab   set mojodi=mojodi-"+tmoj+" where kol="+k+" AND moin="+m+" AND taf=0");  
  }
  else
  {
     // ******************* MOJODI TAFSILI
     pub_var.stmt_data.execute("update hesab   set mojodi=mojodi-"+tmoj+" where kol="+k+" AND moin="+m+" AND taf="+t);  
     // ****************** MOJODI AZ MOIN
     pub_var.stmt_data.execute("update hesab   set mojodi=mojodi-"+tmoj+" where kol="+k+" AND moin="+m+" AND taf=0");  
  }
    }
   catch (Exception e1)
   {
    // A failed update is reported and the loop moves on, so the other goods are still adjusted.
    JOptionPane.showMessageDialog(null,"موجودی کالاها اصلاح نشد لطفا سازماندهی فایلها را انتخاب نمائید");
   }
  //*************** UPDATE MOJODI BON CODES
  try
  {
     // Warehouse stock in moj_bon is changed for this goods code and the row's bon_code. The code
     // is bound as a parameter, while the quantity and warehouse number are written into the SQL
     // text.
     exec_moj_bon("update moj_bon set tedad=tedad-"+tmoj+" where kala_hes=? AND bon_code="+qds_last.getInt("bon_code"),kala_cod);  
  }
   catch (Exception e1)
   {
    JOptionPane.showMessageDialog(null,"موجودی کالاها اصلاح نشد لطفا سازماندهی فایلها را انتخاب نمائید");
   }
  //************** UPDATE MOJODI BON CODES END
   }
   qds_last.next();
  }
 // END FIRST
  //second
  queryDataSet1.first();
  // Second pass over the edited rows: the same steps as above, with the sign reversed to add the
  // new quantities.
  tmoj = "";
  k = 0;
  m = 0;
  t = 0;
  kala_cod = "";
  while (queryDataSet1.inBounds())
  {
   if (queryDataSet1.getString("kala_hes").trim().length() != 0)
   {
    kala_cod = queryDataSet1.getString("kala_hes");
    tmoj = pub_var.remove_kama(queryDataSet1.getBigDecimal("tedad").toString().trim());
    k = Integer.valueOf(pub_var.substr(kala_cod,1,4).trim()).intValue();
    m = Integer.valueOf(pub_var.substr(kala_cod,6,4).trim()).intValue();
    t = Integer.valueOf(pub_var.substr(kala_cod,11,4).trim()).intValue();
    try
    {
  if (t == 0)
  {
     pub_var.stmt_data.execute("update hesab   set mojodi=mojodi+"+tmoj+" where kol="+k+" AND moin="+m+" AND taf=0");  
  }
  else
  {
     // ******************* MOJODI TAFSILI
     pub_var.stmt_data.execute("update hesab   set mojodi=mojodi+"+tmoj+" where kol="+k+" AND moin="+m+" AND taf="+t);  
     // ****************** MOJODI AZ MOIN
     pub_var.stmt_data.execute("update hesab   set mojodi=mojodi+"+tmoj+" where kol="+k+" AND moin="+m+" AND taf=0");  
  }
    }
   catch (Exception e1)
   {
    JOptionPane.showMessageDialog(null,"موجودی کالاها اصلاح نشد لطفا سازماندهی فایلها را انتخاب نمائید");
   }
  //************** MOJODI BON CODES
  try
  {
     exec_moj_bon("update moj_bon set tedad=tedad+"+tmoj+" where kala_hes=? AND bon_code="+queryDataSet1.getInt("bon_code"),kala_cod);  
  }
   catch (Exception e1)
   {
    JOptionPane.showMessageDialog(null,"موجودی کالاها اصلاح نشد لطفا سازماندهی فایلها را انتخاب نمائید");
   }
  //************** MOJODI BON CODES END
   }
   queryDataSet1.next();
  }
  // END SECOND
  try
  {
  qds_last.close();
  }
  catch (Exception e){}
 }

 /**
  * Runs one statement whose single ? is bound to kala_cod, on the connection behind
  * pub_var.stmt_data. The finally block closes the statement even when execute fails, and the
  * exception still reaches the caller.
  */
 private void exec_moj_bon(String sql, String kala_cod) throws Exception
 {
  PreparedStatement ps = pub_var.stmt_data.getConnection().prepareStatement(sql);
  try
  {
   ps.setString(1,kala_cod);
   ps.execute();
  }
  finally
  {
   ps.close();
  }
 }

 /**
  * Deletes every asnad row of voucher snno. A failure is shown and not passed on, so the caller
  * carries on as if the delete succeeded.
  */
 private void delet_sanadno(int snno)
 {
  ResultSet rst = null;
  try
  {
   pub_var.stmt_data.execute("delete from asnad where sanadno="+snno);  
  }
  catch (Exception e2)
  {
   JOptionPane.showMessageDialog(null,e2.getMessage());
  }
 }

 /**
  * Posts the purchase voucher. For each partition row of this invoice in kharid_kh_parts it
  * appends a credit to the seller and a matching debit to the goods account for that part's rial
  * amount, then saves all rows together.
  */
 private void issu_sanad()
 {
  try
  {
  QueryDataSet qds_asnad = new QueryDataSet();
  // The query on sanadno=99999 supplies the asnad column list; the voucher rows are inserted into
  // this set and written by saveChanges.
  pub_var.query(qds_asnad,"select mab_bes ,mab_bed ,sharh ,hesabno ,hes_name ,kol_name ,moin_name ,taf_name ,sanadno ,tarykh ,articlno ,user_nam ,user_date "+
     " from asnad  where sanadno=99999 ");
  qds_asnad.open();
  qds_asnad.setRowId("sanadno",true);
  float ar = 1;
  String sx = "";
  JTextField tsh = new JTextField();
  tsh.applyComponentOrientation(java.awt.ComponentOrientation.RIGHT_TO_LEFT);
  String shakhs_code = "";
  String shakhs_name = "";
  queryDataSet1.first();
  // The voucher number comes from the saved rows. A value of 0 means end_sabt allocated none, so a
  // new number is taken here.
  int snno = queryDataSet1.getInt("sanadno");
  if (snno == 0)
  {
   date_tools.def_sanad_fact_check_no dsno = new date_tools.def_sanad_fact_check_no();
   snno = dsno.def_sanadno();
  }
  boolean sw = true;
  queryDataSet1.first();
  QueryDataSet list_tar = new QueryDataSet();
  // Parts are read by the invoice number in vfactno, which must parse as an integer.
  pub_var.query(list_tar,"select  riyal ,arzi ,tarkhis_hes ,tarkhis_nam ,saheb_hes ,saheb_nam ,meghdar ,factno ,row_id   from  kharid_kh_parts  where  factno="+Integer.valueOf(vfactno.getText().trim()).intValue());
  list_tar.open();
  list_tar.setRowId("factno",true);
  //***************
  list_tar.first();
  // Each part produces two articles numbered in sequence: the first part gets 1 and 2, the second
  // 3 and 4.
  while (list_tar.inBounds()) { 
  //**************
  qds_asnad.last();
  qds_asnad.insertRow(false);
  qds_asnad.setBigDecimal("mab_bed",java.math.BigDecimal.valueOf(0));
  // Seller side: a credit equal to the absolute rial amount of the part.
  qds_asnad.setBigDecimal("mab_bes",list_tar.getBigDecimal("riyal").abs());
  qds_asnad.setString("hesabno",list_tar.getString("saheb_hes"));
  qds_asnad.setString("hes_name",list_tar.getString("saheb_nam")); 
  // cod_to_name is called here so that pub_var's kol, moin and taf names for the seller account
  // are current when the next lines copy them.
  cod_pars.cod_to_name(list_tar.getString("saheb_hes")); 
  qds_asnad.setString("kol_name",pub_var.kol_nam);
  qds_asnad.setString("moin_name",pub_var.moin_nam);
  qds_asnad.setString("taf_name",pub_var.taf_nam);
  qds_asnad.setInt("sanadno",snno);
  qds_asnad.setFloat("articlno",ar);
  // The article date is the payment date when the invoice stored one, and the invoice date
  // otherwise.
  if (queryDataSet1.getString("par_date").trim().length() != 0)
  {
   qds_asnad.setString("tarykh",queryDataSet1.getString("par_date"));
  }
  else
  {
   qds_asnad.setString("tarykh",queryDataSet1.getString("factdate"));
  }
  // The goods' moin name is looked up and then cut by get_str at the first Latin letter or digit
  // before it goes into the description.
  cod_pars.cod_to_name(pub_var.substr(queryDataSet1.getString("good_hes"),1,9)+"-0   ");
  pub_var.moin_nam = get_str(pub_var.moin_nam.trim());
  // With multy_sanad off, the description lists quantity, unit, goods name, foreign amount,
  // currency and invoice number. With it on, only the invoice number is given.
  if (pub_var.multy_sanad == false)
  {
   tsh.setText("فروش "+nf.format(new java.math.BigDecimal(pub_var.remove_kama(list_tar.getString("meghdar"))))+" "+queryDataSet1.getString("vahed").trim()+" "+pub_var.moin_nam.trim().trim()
  	+" به مبلغ "+nf.format(new java.math.BigDecimal(pub_var.remove_ashar(list_tar.getBigDecimal("arzi").toString()).trim()))+" "+txt_noe_arzi.getText().trim()+" ف ="+queryDataSet1.getInt("factno"));
  }
  else
  {
   tsh.setText("فروش طی فاکتور شماره "+queryDataSet1.getInt("factno"));
  }
  // The description passes through pub_var.fit_to_100 before storage, as every voucher line in
  // this file does.
  qds_asnad.setString("sharh",pub_var.fit_to_100(tsh.getText().trim()));
  qds_asnad.setString("user_nam",pub_var.user_name);
  qds_asnad.setString("user_date",pub_var.substr(pub_var.date_roz,1,10)); 
  //********************
  ar = ar + 1;
  //*******************************
  qds_asnad.last();
  qds_asnad.insertRow(false);
  // Goods side: a debit of the same amount, so each part's pair balances.
  qds_asnad.setBigDecimal("mab_bed",list_tar.getBigDecimal("riyal").abs());
  qds_asnad.setBigDecimal("mab_bes",java.math.BigDecimal.valueOf(0));
  qds_asnad.setString("hesabno",queryDataSet1.getString("good_hes"));
  qds_asnad.setString("hes_name",queryDataSet1.getString("good_nam")); 
  cod_pars.cod_to_name(queryDataSet1.getString("good_hes")); 
  qds_asnad.setString("kol_name",pub_var.kol_nam);
  qds_asnad.setString("moin_name",pub_var.moin_nam);
  qds_asnad.setString("taf_name",pub_var.taf_nam);
  qds_asnad.setInt("sanadno",snno);
  qds_asnad.setFloat("articlno",ar);
  if (queryDataSet1.getString("par_date").trim().length() != 0)
  {
   qds_asnad.setString("tarykh",queryDataSet1.getString("par_date"));
  }
  else
  {
   qds_asnad.setString("tarykh",queryDataSet1.getString("factdate"));
  }
  // The seller's moin name is saved in sx before the goods' moin name is looked up, because both
  // lookups write the same pub_var field.
  cod_pars.cod_to_name(pub_var.substr(list_tar.getString("saheb_hes"),1,9)+"-0   ");
  sx = pub_var.moin_nam.trim();
  cod_pars.cod_to_name(pub_var.substr(queryDataSet1.getString("good_hes"),1,9)+"-0   ");
  pub_var.moin_nam = get_str(pub_var.moin_nam.trim());
  if (pub_var.multy_sanad == false)
  {
   tsh.setText("خرید "+nf.format(new java.math.BigDecimal(pub_var.remove_kama(list_tar.getString("meghdar"))))+" "+queryDataSet1.getString("vahed").trim()+" "+pub_var.moin_nam.trim()
  	+" به مبلغ "+nf.format(new java.math.BigDecimal(pub_var.remove_ashar(list_tar.getBigDecimal("arzi").toString()).trim()))+" "+txt_noe_arzi.getText().trim()+" از "+sx.trim()+" ف ="+queryDataSet1.getInt("factno"));
  }
  else
  {
   tsh.setText("خرید طی فاکتور شماره "+queryDataSet1.getInt("factno"));
  }
  qds_asnad.setString("sharh",pub_var.fit_to_100(tsh.getText().trim()));
  qds_asnad.setString("user_nam",pub_var.user_name);
  qds_asnad.setString("user_date",pub_var.substr(pub_var.date_roz,1,10)); 
  //********************
  ar = ar + 1;
  //*******************************
  list_tar.next();
  }
  //**************
  // All inserted articles are written together here.
  qds_asnad.saveChanges();
  // The confirmation message is shown only when test_http returns false.
  if (pub_var.test_http() == false)
   JOptionPane.showMessageDialog(null,"سند شماره("+snno+")"+"ثبت گردید");
 
  qds_asnad.close();
  }
  catch (Exception exy)
  {
   JOptionPane.showMessageDialog(null,exy.getMessage());
  }
 }

   
   
   /**
    * Posts the profit-and-loss voucher from the figures show_javab left on the result buttons,
    * then a second voucher for the VAT difference a8, and records the first voucher's number in
    * kharid_kha.sanad_mix. show_javab must run first, because the amounts are parsed from jtf_*
    * text and read from a4 and a8.
    */
   final void issu_snd_mix(int old_san)
    {  
     arx = 1 ;
     snnox =old_san;
     // An existing voucher number is cleared and reused, which keeps the number stable across
     // repeated posting. A value of 0 allocates a new number.
     if (snnox != 0)
        {
           try
           {
             pub_var.stmt_data.execute("delete from asnad where sanadno ="+snnox);
           }
           catch(Exception e)
           {
               JOptionPane.showMessageDialog(null, e.getMessage()); 
           }
        }
        else
        snnox = new def_sanad_fact_check_no().def_sanadno();

           qds_asnadx = new QueryDataSet();
            pub_var.query(qds_asnadx,"select  *  from asnad  where sanadno=99999 ");
            qds_asnadx.open();
            qds_asnadx.setRowId("sanadno",true);
    
        // The voucher is dated today, from the first ten characters of pub_var.date_roz.
        ttarx=pub_var.substr(pub_var.date_roz,1,10); 
        
           // Each block names the group's counter account, the goods' detail account (first ten
           // characters plus a two-digit suffix such as 20), a description and an amount, then
           // calls sabt. A blank or non-numeric button text makes new BigDecimal throw
           // NumberFormatException, which is not caught here.
           taraf_avalx = pub_var.sarfal_andokhte;
           taraf_dovomx = pub_var.substr(vgood_cod.getText(),1,10)+"20  ";
           shx = "اندوخته خدمات";
           mabx = new BigDecimal(pub_var.remove_ashar(pub_var.remove_kama(jtf_20.getText())).trim());
           sabt(snnox);
            
  
            taraf_avalx = pub_var.sarfal_khadamat;
            taraf_dovomx = pub_var.substr(vgood_cod.getText(),1,10)+"14  ";
            shx = "خدمات پس از فروش ";
            mabx = new BigDecimal(pub_var.remove_ashar(pub_var.remove_kama(jtf_14.getText())).trim());
            sabt(snnox);
  

                taraf_avalx =pub_var.sarfasl_sod_sarmaye;
            taraf_dovomx = pub_var.substr(vgood_cod.getText(),1,10)+"16  ";
            shx = "سود سرمایه گذار";
            mabx = new BigDecimal(pub_var.remove_ashar(pub_var.remove_kama(jtf_16.getText())).trim());
            sabt(snnox);

   
                taraf_avalx =   pub_var.sarfasl__makharej;
            taraf_dovomx = pub_var.substr(vgood_cod.getText(),1,10)+"21  ";
            shx = "مخارج شرکت";
            mabx = new BigDecimal(pub_var.remove_ashar(pub_var.remove_kama(jtf_21.getText())).trim());
            sabt(snnox);
   

                taraf_avalx =  pub_var.sar_komision;
            taraf_dovomx = pub_var.substr(vgood_cod.getText(),1,10)+"22  ";
            shx = "کمیسیون شرکت";
            mabx = new BigDecimal(pub_var.remove_ashar(pub_var.remove_kama(jtf_komision.getText())).trim());
            sabt(snnox);
            // With a commission percentage, only the advance tax from a4 is posted and a5 is
            // cleared. Without one, participation profit, performance profit, due tax and advance
            // tax are posted from their buttons.
            if(pub_var.dar_komision!=0)
            {
                a5=BigDecimal.ZERO;
                taraf_avalx = pub_var.sar_maliyat_alal;
                  taraf_dovomx = pub_var.substr(vgood_cod.getText(),1,10)+"4   ";
                  shx = "مالیات علی الحساب";
                  mabx = a4;
                sabt(snnox);
                
            }
            else
            {
                
                taraf_avalx = pub_var.sarfasl_sod_mosharekat;
            taraf_dovomx = pub_var.substr(vgood_cod.getText(),1,10)+"15  ";
            shx = "سود مشارکت";
            mabx = new BigDecimal(pub_var.remove_ashar(pub_var.remove_kama(jtf_15.getText())).trim());
            sabt(snnox);
   

             
              taraf_avalx = pub_var.sarfasl_sod_amal;
              taraf_dovomx = pub_var.substr(vgood_cod.getText(),1,10)+"17  ";
              shx = "سود عملکرد";
              mabx = new BigDecimal(pub_var.remove_ashar(pub_var.remove_kama(jtf_amalkard.getText())).trim());
             sabt(snnox);
   
              taraf_avalx = pub_var.sar_maliyat_motealeg;
              taraf_dovomx = pub_var.substr(vgood_cod.getText(),1,10)+"5   ";
              shx = "مالیات متعلقه";
              mabx = new BigDecimal(pub_var.remove_ashar(pub_var.remove_kama(jtf_5.getText())).trim());
              sabt(snnox);
               
                taraf_avalx = pub_var.sar_maliyat_alal;
              taraf_dovomx = pub_var.substr(vgood_cod.getText(),1,10)+"4   ";
              shx = "مالیات الی الحساب";
              mabx = new BigDecimal(pub_var.remove_ashar(pub_var.remove_kama(jtf_4.getText())).trim());
              sabt(snnox);
            }
            
            
           // The three share lines (suffixes 32, 33 and 34) are posted in both cases.
           taraf_avalx =  pub_var.sar_goroh_ejra;
            taraf_dovomx = pub_var.substr(vgood_cod.getText(),1,10)+"32  ";
            shx = "سود و زیان گروه اجرائی";
            mabx = new BigDecimal(pub_var.remove_ashar(pub_var.remove_kama(jtf_goroh.getText())).trim());
            sabt(snnox);
  

             
                taraf_avalx = pub_var.sar_moanenat;
            taraf_dovomx = pub_var.substr(vgood_cod.getText(),1,10)+"33  ";
            shx = "سود و زیان معاونت";
            mabx = new BigDecimal(pub_var.remove_ashar(pub_var.remove_kama(jtf_moaven.getText())).trim());
            sabt(snnox);
   

            
                taraf_avalx =  pub_var.sar_sahamdar;
            taraf_dovomx = pub_var.substr(vgood_cod.getText(),1,10)+"34  ";
            shx = "سود و زیان سهام داران";
            mabx = new BigDecimal(pub_var.remove_ashar(pub_var.remove_kama(jtf_saham.getText())).trim());
            sabt(snnox);

       // The first voucher is saved before a new set and a new number are created for the VAT
       // difference.
       qds_asnadx.saveChanges();
       qds_asnadx.close();

       // value-added difference goes into a separate voucher
       qds_asnadx = new QueryDataSet();
       int snnoy = new def_sanad_fact_check_no().def_sanadno();
       pub_var.query(qds_asnadx,"select  *  from asnad  where sanadno=99999 ");
       qds_asnadx.open();
       qds_asnadx.setRowId("sanadno",true);
       // The VAT-difference voucher is dated last_for, the date read_forosh took from the first
       // sales row, so read_forosh must have run.
       ttarx = last_for;
       
       // The counter account takes its kol from pub_var.avarez when the goods' kol matches that of
       // pub_var.kala_varedat, and from pub_var.kala_goshaye otherwise; moin is the goods' moin
       // and the detail is 1. For goods 1201-0003-…, the account is the first four characters of
       // avarez, then -0003-1.
       if (Integer.valueOf(pub_var.substr(vgood_cod.getText(),1,4).trim()).intValue()==Integer.valueOf(pub_var.substr(pub_var.kala_varedat,1,4).trim()).intValue())
           taraf_avalx = pub_var.substr(pub_var.avarez,1,4)+"-"+pub_var.substr(vgood_cod.getText(),6,4)+"-1   ";
       else
           taraf_avalx = pub_var.substr(pub_var.kala_goshaye,1,4)+"-"+pub_var.substr(vgood_cod.getText(),6,4)+"-1   ";
       taraf_dovomx = pub_var.substr(vgood_cod.getText(),1,10)+"8   ";
       shx = "تفاوت ارزش افزوده";
       mabx = a8;
       sabt(snnoy);
       
       qds_asnadx.saveChanges();
       qds_asnadx.close();
       try
           {
             // The invoice rows are stamped with the voucher number so that the next run can pass
             // it back as old_san.
             pub_var.stmt_data.execute("update kharid_kha   set sanad_mix = "+snnox+
                    "  where factno = "+Integer.valueOf(vfactno.getText().trim()).intValue() );
           }
           catch(Exception ex)
           {  
               JOptionPane.showMessageDialog(null, ex.getMessage());
           }
       
         // The message reports only the first voucher; the VAT-difference number is not shown.
         JOptionPane.showMessageDialog(null,"سند شماره("+snnox+")"+"ثبت گردید");
       qds_asnadx.close();
        
    }

     // Adds a debit/credit pair of rows for taraf_avalx and taraf_dovomx with amount mabx.
     private void sabt(int snnooo)
    {  
        String sx="";
        boolean kodom=false ;
         // Nothing is written when taraf_avalx is blank or mabx is zero, so an empty figure leaves
         // no lines and arx does not advance.
         if(taraf_avalx.trim().length() != 0 && mabx.floatValue() != 0)
         {

         // A non-negative amount credits taraf_avalx and debits taraf_dovomx; a negative amount
         // swaps them. For mabx = -500, the first account gets a 500 debit and the second a 500
         // credit.
         if(mabx.signum() < 0)
                kodom=false;
         else
                kodom=true;

        // mabx is rebuilt from its text after pub_var.remove_ashar, and the rebuilt value is what
        // both rows carry.
        String sxsx = pub_var.remove_ashar(mabx.toString());
        mabx = new BigDecimal(sxsx);

       qds_asnadx.last();
        qds_asnadx.insertRow(false);
        if(!kodom)
         {
           qds_asnadx.setBigDecimal("mab_bed",mabx.abs());
           qds_asnadx.setBigDecimal("mab_bes",BigDecimal.valueOf(0));
         }
         else
         {
           qds_asnadx.setBigDecimal("mab_bes",mabx.abs());
           qds_asnadx.setBigDecimal("mab_bed",BigDecimal.valueOf(0));
         }
       // cod_to_name runs before each row's name columns are copied, because it refreshes the
       // pub_var name fields for that account.
       cod_pars.cod_to_name(taraf_avalx);
       qds_asnadx.setString ("hesabno",taraf_avalx);
   
       qds_asnadx.setString("hes_name",pub_var.name_hesab);
       qds_asnadx.setString("kol_name",pub_var.kol_nam);
       qds_asnadx.setString("moin_name",pub_var.moin_nam);
       qds_asnadx.setString("taf_name",pub_var.taf_nam);
       qds_asnadx.setInt ("sanadno",snnooo);
       qds_asnadx.setFloat ("articlno",arx);
       qds_asnadx.setString ("tarykh",ttarx);
       // The goods' moin-level code (first ten characters plus 0) supplies the name used in the
       // description, cut to 50 characters.
       cod_pars.cod_to_name((pub_var.substr(vgood_cod.getText(),1,10)+"0   "));
       sx= pub_var.moin_nam.trim().length()>50?pub_var.substr(pub_var.moin_nam.trim(),1,50):pub_var.moin_nam.trim();
       // shx is extended with quantity, unit, goods name and invoice number, and both rows carry
       // the extended text. Callers assign shx afresh before each call, so the suffix does not
       // repeat across pairs. The unit is read from the current row of queryDataSet1.
       shx = shx+" "+nf.format(new BigDecimal(pub_var.remove_kama(txt_meghdar.getText())))+" "+queryDataSet1.getString("vahed")+" "+sx+" "+"ف  ="+vfactno.getText().trim();   
       qds_asnadx.setString ("sharh",pub_var.fit_to_100(shx.trim()));
       qds_asnadx.setString ("user_nam",pub_var.user_name);
       qds_asnadx.setString ("user_date",pub_var.substr(pub_var.date_roz,1,10));
       // Two articles per call: if the first call of a voucher starts at arx 1, it writes articles
       // 1 and 2, and the next pair gets 3 and 4.
       arx = arx + 1 ;

           qds_asnadx.last();
        qds_asnadx.insertRow(false);
        if(!kodom)
            {

          qds_asnadx.setBigDecimal("mab_bes",mabx.abs());
          qds_asnadx.setBigDecimal("mab_bed",BigDecimal.valueOf(0));
            }
        else
        {

          qds_asnadx.setBigDecimal("mab_bed",mabx.abs());
          qds_asnadx.setBigDecimal("mab_bes",BigDecimal.valueOf(0));
        }


       cod_pars.cod_to_name(taraf_dovomx);
       qds_asnadx.setString ("hesabno",taraf_dovomx);
   
       qds_asnadx.setString("hes_name",pub_var.name_hesab);
       qds_asnadx.setString("kol_name",pub_var.kol_nam);
       qds_asnadx.setString("moin_name",pub_var.moin_nam);
       qds_asnadx.setString("taf_name",pub_var.taf_nam);
       qds_asnadx.setInt ("sanadno",snnooo);
       qds_asnadx.setFloat ("articlno",arx);
       qds_asnadx.setString ("tarykh",ttarx);
       qds_asnadx.setString ("sharh",pub_var.fit_to_100(shx.trim()));
       qds_asnadx.setString ("user_nam",pub_var.user_name);
       qds_asnadx.setString ("user_date",pub_var.substr(pub_var.date_roz,1,10));
       arx = arx + 1 ;
         }
        }

    /**
     * Makes the user pick a warehouse. The get_bon dialog is shown modally until it leaves a
     * non-zero code in pub_var.temp_int, with a warning after each empty choice. The chosen code
     * and name end up in tbon_cod and tbon_nam, and there is no way out of the loop without a
     * choice.
     */
    final void get_bongah(String k_c,String k_n,int  lcode, String lname)
    {
         Dimension scr_dim=Toolkit.getDefaultToolkit().getScreenSize();
        int width=scr_dim.width;
        // The picker is 40% of the screen high and width/7 + width/4 + 60 wide.
        int height = scr_dim.height*40/100;
        JDialog jd;

             tbon_cod = 0;
          tbon_nam="";
        while(tbon_cod ==0)
        {
             // A new picker is built on each pass, and pub_var.temp_int and temp_str carry its
             // choice back after the modal dialog closes.
             jd=new get_bon(null,"inee",true,k_c,k_n,lcode,lname, 0);
             jd.setSize(width/7+width/4+60,height+2);
             jd.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
             jd.setTitle("");
             jd.setVisible(true);
             tbon_cod = pub_var.temp_int;
             tbon_nam = pub_var.temp_str;

          if(tbon_cod ==0)
          {
            JOptionPane.showMessageDialog(null, "حتما باید یکی از انبارها را انتخاب نمائید");
          }
          
        }
    }

 
 // Returns the leading part of the string up to the first ASCII letter or digit.
 private String get_str (String in)
{
    String javab="";
     // Persian letters and spaces fall outside the 0-9 and a-z ranges, so they are kept. For "پیچ
     // M8" the result is "پیچ " with its trailing space; a string that starts with a digit gives
     // an empty result.
     for(int i=1;i<=in.length();i++)
     if (  (pub_var.substr(in,i,1).compareToIgnoreCase("0")>=0 && pub_var.substr(in,i,1).compareToIgnoreCase("9")<=0)
        || (pub_var.substr(in,i,1).compareToIgnoreCase("a")>=0 && pub_var.substr(in,i,1).compareToIgnoreCase("z")<=0 )   
        || (pub_var.substr(in,i,1).compareToIgnoreCase("A")>=0 && pub_var.substr(in,i,1).compareToIgnoreCase("Z")<=0 ))
            break;
    else
        javab += pub_var.substr(in,i,1);
    
    
    return javab;
}

/**
 * Runs taki for the goods' kol and moin, read from positions 1-4 and 6-9 of vgood_cod, with
 * show_or_not 1 so the result window opens.
 */
final void show_vaziat()
{
   taki(Integer.valueOf(pub_var.substr(vgood_cod.getText(),1,4).trim()).intValue(),Integer.valueOf(pub_var.substr(vgood_cod.getText(),6,4).trim()).intValue(),1);

}

    /**
     * Formats a percentage for captions. When the integer read from remove_ashar of the value,
     * times 10, equals the integer read from remove_ashar of the value multiplied by 10, the
     * remove_ashar form is returned; otherwise the full float text is returned.
     */
    private String get_darsad(float val) {
        String javab = "";

        if (new Integer(pub_var.remove_ashar(new String((val) + "").trim())).intValue() * 10 == new Integer(pub_var.remove_ashar(new Float(new String(val + "").trim()).floatValue() * 10.0 + "")).intValue()) {
            javab = pub_var.remove_ashar("" + val);
        } else {
            javab = "" + val;
        }
        return javab;
    }

    /**
     * Sums the balances of the goods' detail accounts into a1..a35 and can then open show_javab's
     * window. The partition is the goods code's detail number divided by 100, slot n is detail
     * code partition*100 + n, and slots 35 to 99 are all added into a35.
     */
    private void taki(int tkol_cod, int tmoin_cod, int show_or_not) {
        QueryDataSet qds_taf = new QueryDataSet();

        int beg = 0, end = 0;

        // All slots are cleared first, so values from an earlier goods or partition never mix in.
        // a4, a14, a21 and a36 to a38 are not read from balances here, and a8 is set to 0 further
        // down.
        a1 = new BigDecimal(0);
        a2 = new BigDecimal(0);
        a3 = new BigDecimal(0);
        a4 = new BigDecimal(0);
        a5 = new BigDecimal(0);
        a6 = new BigDecimal(0);
        a7 = new BigDecimal(0);
        a8 = new BigDecimal(0);
        a9 = new BigDecimal(0);
        a10 = new BigDecimal(0);
        a11 = new BigDecimal(0);
        a12 = new BigDecimal(0);
        a13 = new BigDecimal(0);
        a14 = new BigDecimal(0);
        a15 = new BigDecimal(0);
        a16 = new BigDecimal(0);
        a17 = new BigDecimal(0);
        a18 = new BigDecimal(0);
        a19 = new BigDecimal(0);
        a20 = new BigDecimal(0);
        a21 = new BigDecimal(0);
        a22 = new BigDecimal(0);
        a23 = new BigDecimal(0);
        a24 = new BigDecimal(0);
        a25 = new BigDecimal(0);
        a26 = new BigDecimal(0);
        a27 = new BigDecimal(0);
        a28 = new BigDecimal(0);
        a29 = new BigDecimal(0);
        a30 = new BigDecimal(0);
        a31 = new BigDecimal(0);
        a32 = new BigDecimal(0);
        a33 = new BigDecimal(0);
        a34 = new BigDecimal(0);
        a35 = new BigDecimal(0);
        a36 = new BigDecimal(0);
        a37 = new BigDecimal(0);
        a38 = new BigDecimal(0);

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

        get_mandeh gm = new get_mandeh();

        // hes_no is kol-moin- normalised by cp.standard; its first ten characters are the prefix
        // of every detail code read below.
        String hes_no = tkol_cod + "-" + tmoin_cod + "-";
        String sx = "";

        hes_no = cp.standard(hes_no);

        // The goods code is normalised the same way, and its detail part at positions 11-14 gives
        // the partition.
        String cc = cp.standard(vgood_cod.getText());

        // Example: for detail 0235 the partition is 2, the query takes taf 200 to 299, and the
        // reads below use detail codes 201, 202 and so on up to 299.
        int party = new Integer(pub_var.substr(cc, 11, 4).trim()).intValue() / 100;

        // Rows are ordered by taf. Below, each next() steps one slot, so a slot's name check reads
        // whatever row the cursor has reached; the two stay in step when hesab holds one row per
        // taf in order.
        String qs = "select name ,kol,moin,taf  from hesab where kol=" + tkol_cod + " AND moin=" + tmoin_cod + " AND taf>=" + party * 100 + " AND taf<" + (party * 100 + 100) + "  order by taf";

        pub_var.query(qds_taf, qs);

        qds_taf.open();
        qds_taf.setRowId("kol", true);

        // Local wait dialog, retitled with each code so the user can follow the slow balance
        // lookups.
        JDialog jde_lp = new please_wait(null, "لطفا صبر کنید", false, 1);
        jde_lp.setVisible(true);
        jde_lp.update(jde_lp.getGraphics());

        int part_y = party;
        String J = "";
        int j = 0;

        // The detail number is padded to four characters with trailing spaces and appended to the
        // first ten characters of hes_no, so 201 becomes "201 ".
        j = part_y * 100 + 1;
        J = "";
        J += j;
        // pad the detail code to four characters
        for (; J.length() < 4; J += " ");
        sx = pub_var.substr(hes_no, 1, 10) + J;
        jde_lp.setTitle("code = " + sx);
        jde_lp.update(jde_lp.getGraphics());
        // A balance is added only when the current hesab row has a name; get_mandeh_koli supplies
        // the balance for the padded code.
        if (qds_taf.getString("name").trim().length() != 0) {
            a1=(a1.add(gm.get_mandeh_koli(sx)));
        }
        qds_taf.next();
        j = part_y * 100 + 2;
        J = "";
        J += j;
        for (; J.length() < 4; J += " ");
        sx = pub_var.substr(hes_no, 1, 10) + J;
        jde_lp.setTitle("code = " + sx);
        jde_lp.update(jde_lp.getGraphics());
        if (qds_taf.getString("name").trim().length() != 0) {
            a2=(a2.add(gm.get_mandeh_koli(sx)));
        }
        qds_taf.next();
        j = part_y * 100 + 3;
        J = "";
        J += j;
        for (; J.length() < 4; J += " ");
        sx = pub_var.substr(hes_no, 1, 10) + J;
        jde_lp.setTitle("code = " + sx);
        jde_lp.update(jde_lp.getGraphics());
        if (qds_taf.getString("name").trim().length() != 0) {
            a3=(a3.add(gm.get_mandeh_koli(sx)));
        }
        qds_taf.next();
        // Slot 4 is skipped with this extra next() so the cursor keeps pace. Slots 8, 14 and 21
        // are skipped the same way further down, and a8 is set to 0.
        qds_taf.next();
        j = part_y * 100 + 5;
        J = "";
        J += j;
        for (; J.length() < 4; J += " ");
        sx = pub_var.substr(hes_no, 1, 10) + J;
        jde_lp.setTitle("code = " + sx);
        jde_lp.update(jde_lp.getGraphics());
        if (qds_taf.getString("name").trim().length() != 0) {
            a5=(a5.add(gm.get_mandeh_koli(sx)));
        }
        qds_taf.next();
        j = part_y * 100 + 6;
        J = "";
        J += j;
        for (; J.length() < 4; J += " ");
        sx = pub_var.substr(hes_no, 1, 10) + J;
        jde_lp.setTitle("code = " + sx);
        jde_lp.update(jde_lp.getGraphics());
        if (qds_taf.getString("name").trim().length() != 0) {
            a6=(a6.add(gm.get_mandeh_koli(sx)));
        }
        qds_taf.next();
        j = part_y * 100 + 7;
        J = "";
        J += j;
        for (; J.length() < 4; J += " ");
        sx = pub_var.substr(hes_no, 1, 10) + J;
        jde_lp.setTitle("code = " + sx);
        jde_lp.update(jde_lp.getGraphics());
        if (qds_taf.getString("name").trim().length() != 0) {
            a7=(a7.add(gm.get_mandeh_koli(sx)));
        }
        qds_taf.next();
        a8=new BigDecimal(0);
        qds_taf.next();
        j = part_y * 100 + 9;
        J = "";
        J += j;
        for (; J.length() < 4; J += " ");
        sx = pub_var.substr(hes_no, 1, 10) + J;
        jde_lp.setTitle("code = " + sx);
        jde_lp.update(jde_lp.getGraphics());
        if (qds_taf.getString("name").trim().length() != 0) {
            a9=(a9.add(gm.get_mandeh_koli(sx)));
        }
        qds_taf.next();
        j = part_y * 100 + 10;
        J = "";
        J += j;
        for (; J.length() < 4; J += " ");
        sx = pub_var.substr(hes_no, 1, 10) + J;
        jde_lp.setTitle("code = " + sx);
        jde_lp.update(jde_lp.getGraphics());
        if (qds_taf.getString("name").trim().length() != 0) {
            a10=(a10.add(gm.get_mandeh_koli(sx)));
        }
        qds_taf.next();
        j = part_y * 100 + 11;
        J = "";
        J += j;
        for (; J.length() < 4; J += " ");
        sx = pub_var.substr(hes_no, 1, 10) + J;
        jde_lp.setTitle("code = " + sx);
        jde_lp.update(jde_lp.getGraphics());
        if (qds_taf.getString("name").trim().length() != 0) {
            a11=(a11.add(gm.get_mandeh_koli(sx)));
        }
        qds_taf.next();
        j = part_y * 100 + 12;
        J = "";
        J += j;
        for (; J.length() < 4; J += " ");
        sx = pub_var.substr(hes_no, 1, 10) + J;
        jde_lp.setTitle("code = " + sx);
        jde_lp.update(jde_lp.getGraphics());
        if (qds_taf.getString("name").trim().length() != 0) {
            a12=(a12.add(gm.get_mandeh_koli(sx)));
        }
        qds_taf.next();
        j = part_y * 100 + 13;
        J = "";
        J += j;
        for (; J.length() < 4; J += " ");
        sx = pub_var.substr(hes_no, 1, 10) + J;
        jde_lp.setTitle("code = " + sx);
        jde_lp.update(jde_lp.getGraphics());
        if (qds_taf.getString("name").trim().length() != 0) {
            a13=(a13.add(gm.get_mandeh_koli(sx)));
        }
        qds_taf.next();
        qds_taf.next();
        j = part_y * 100 + 15;
        J = "";
        J += j;
        for (; J.length() < 4; J += " ");
        sx = pub_var.substr(hes_no, 1, 10) + J;
        jde_lp.setTitle("code = " + sx);
        jde_lp.update(jde_lp.getGraphics());
        if (qds_taf.getString("name").trim().length() != 0) {
            a15=(a15.add(gm.get_mandeh_koli(sx)));
        }
        qds_taf.next();
        j = part_y * 100 + 16;
        J = "";
        J += j;
        for (; J.length() < 4; J += " ");
        sx = pub_var.substr(hes_no, 1, 10) + J;
        jde_lp.setTitle("code = " + sx);
        jde_lp.update(jde_lp.getGraphics());
        if (qds_taf.getString("name").trim().length() != 0) {
            a16=(a16.add(gm.get_mandeh_koli(sx)));
        }
        qds_taf.next();
        j = part_y * 100 + 17;
        J = "";
        J += j;
        for (; J.length() < 4; J += " ");
        sx = pub_var.substr(hes_no, 1, 10) + J;
        jde_lp.setTitle("code = " + sx);
        jde_lp.update(jde_lp.getGraphics());
        if (qds_taf.getString("name").trim().length() != 0) {
            a17=(a17.add(gm.get_mandeh_koli(sx)));
        }
        qds_taf.next();
        j = part_y * 100 + 18;
        J = "";
        J += j;
        for (; J.length() < 4; J += " ");
        sx = pub_var.substr(hes_no, 1, 10) + J;
        jde_lp.setTitle("code = " + sx);
        jde_lp.update(jde_lp.getGraphics());
        if (qds_taf.getString("name").trim().length() != 0) {
            a18=(a18.add(gm.get_mandeh_koli(sx)));
        }
        qds_taf.next();
        j = part_y * 100 + 19;
        J = "";
        J += j;
        for (; J.length() < 4; J += " ");
        sx = pub_var.substr(hes_no, 1, 10) + J;
        jde_lp.setTitle("code = " + sx);
        jde_lp.update(jde_lp.getGraphics());
        if (qds_taf.getString("name").trim().length() != 0) {
            a19=(a19.add(gm.get_mandeh_koli(sx)));
        }
        qds_taf.next();
        j = part_y * 100 + 20;
        J = "";
        J += j;
        for (; J.length() < 4; J += " ");
        sx = pub_var.substr(hes_no, 1, 10) + J;
        jde_lp.setTitle("code = " + sx);
        jde_lp.update(jde_lp.getGraphics());
        if (qds_taf.getString("name").trim().length() != 0) {
            a20=(a20.add(gm.get_mandeh_koli(sx)));
        }
        qds_taf.next();
        qds_taf.next();
        j = part_y * 100 + 22;
        J = "";
        J += j;
        for (; J.length() < 4; J += " ");
        sx = pub_var.substr(hes_no, 1, 10) + J;
        jde_lp.setTitle("code = " + sx);
        jde_lp.update(jde_lp.getGraphics());
        if (qds_taf.getString("name").trim().length() != 0) {
            a22=(a22.add(gm.get_mandeh_koli(sx)));
        }
        qds_taf.next();
        j = part_y * 100 + 23;
        J = "";
        J += j;
        for (; J.length() < 4; J += " ");
        sx = pub_var.substr(hes_no, 1, 10) + J;
        jde_lp.setTitle("code = " + sx);
        jde_lp.update(jde_lp.getGraphics());
        if (qds_taf.getString("name").trim().length() != 0) {
            a23=(a23.add(gm.get_mandeh_koli(sx)));
        }
        qds_taf.next();
        j = part_y * 100 + 24;
        J = "";
        J += j;
        for (; J.length() < 4; J += " ");
        sx = pub_var.substr(hes_no, 1, 10) + J;
        jde_lp.setTitle("code = " + sx);
        jde_lp.update(jde_lp.getGraphics());
        if (qds_taf.getString("name").trim().length() != 0) {
            a24=(a24.add(gm.get_mandeh_koli(sx)));
        }
        qds_taf.next();
        j = part_y * 100 + 25;
        J = "";
        J += j;
        for (; J.length() < 4; J += " ");
        sx = pub_var.substr(hes_no, 1, 10) + J;
        jde_lp.setTitle("code = " + sx);
        jde_lp.update(jde_lp.getGraphics());
        if (qds_taf.getString("name").trim().length() != 0) {
            a25=(a25.add(gm.get_mandeh_koli(sx)));
        }
        qds_taf.next();
        j = part_y * 100 + 26;
        J = "";
        J += j;
        for (; J.length() < 4; J += " ");
        sx = pub_var.substr(hes_no, 1, 10) + J;
        jde_lp.setTitle("code = " + sx);
        jde_lp.update(jde_lp.getGraphics());
        if (qds_taf.getString("name").trim().length() != 0) {
            a26=(a26.add(gm.get_mandeh_koli(sx)));
        }
        qds_taf.next();
        j = part_y * 100 + 27;
        J = "";
        J += j;
        for (; J.length() < 4; J += " ");
        sx = pub_var.substr(hes_no, 1, 10) + J;
        jde_lp.setTitle("code = " + sx);
        jde_lp.update(jde_lp.getGraphics());
        if (qds_taf.getString("name").trim().length() != 0) {
            a27=(a27.add(gm.get_mandeh_koli(sx)));
        }
        qds_taf.next();
        j = part_y * 100 + 28;
        J = "";
        J += j;
        for (; J.length() < 4; J += " ");
        sx = pub_var.substr(hes_no, 1, 10) + J;
        jde_lp.setTitle("code = " + sx);
        jde_lp.update(jde_lp.getGraphics());
        if (qds_taf.getString("name").trim().length() != 0) {
            a28=(a28.add(gm.get_mandeh_koli(sx)));
        }
        qds_taf.next();
        j = part_y * 100 + 29;
        J = "";
        J += j;
        for (; J.length() < 4; J += " ");
        sx = pub_var.substr(hes_no, 1, 10) + J;
        jde_lp.setTitle("code = " + sx);
        jde_lp.update(jde_lp.getGraphics());
        if (qds_taf.getString("name").trim().length() != 0) {
            a29=(a29.add(gm.get_mandeh_koli(sx)));
        }
        qds_taf.next();
        j = part_y * 100 + 30;
        J = "";
        J += j;
        for (; J.length() < 4; J += " ");
        sx = pub_var.substr(hes_no, 1, 10) + J;
        jde_lp.setTitle("code = " + sx);
        jde_lp.update(jde_lp.getGraphics());
        if (qds_taf.getString("name").trim().length() != 0) {
            a30=(a30.add(gm.get_mandeh_koli(sx)));
        }
        qds_taf.next();
        j = part_y * 100 + 31;
        J = "";
        J += j;
        for (; J.length() < 4; J += " ");
        sx = pub_var.substr(hes_no, 1, 10) + J;
        jde_lp.setTitle("code = " + sx);
        jde_lp.update(jde_lp.getGraphics());
        if (qds_taf.getString("name").trim().length() != 0) {
            a31=(a31.add(gm.get_mandeh_koli(sx)));
        }
        qds_taf.next();
        j = part_y * 100 + 32;
        J = "";
        J += j;
        for (; J.length() < 4; J += " ");
        sx = pub_var.substr(hes_no, 1, 10) + J;
        jde_lp.setTitle("code = " + sx);
        jde_lp.update(jde_lp.getGraphics());
        if (qds_taf.getString("name").trim().length() != 0) {
            a32=(a32.add(gm.get_mandeh_koli(sx)));
        }
        qds_taf.next();
        j = part_y * 100 + 33;
        J = "";
        J += j;
        for (; J.length() < 4; J += " ");
        sx = pub_var.substr(hes_no, 1, 10) + J;
        jde_lp.setTitle("code = " + sx);
        jde_lp.update(jde_lp.getGraphics());
        if (qds_taf.getString("name").trim().length() != 0) {
            a33=(a33.add(gm.get_mandeh_koli(sx)));
        }
        qds_taf.next();
        j = part_y * 100 + 34;
        J = "";
        J += j;
        for (; J.length() < 4; J += " ");
        sx = pub_var.substr(hes_no, 1, 10) + J;
        jde_lp.setTitle("code = " + sx);
        jde_lp.update(jde_lp.getGraphics());
        if (qds_taf.getString("name").trim().length() != 0) {
            a34=(a34.add(gm.get_mandeh_koli(sx)));
        }
        qds_taf.next();
        // Slots 35 to 99 are all summed into a35, which show_javab treats as the sales total.
        j = part_y * 100 + 35;
        for (; j <= part_y * 100 + 99; j++) {
            J = "";
            J += j;
            for (; J.length() < 4; J += " ");
            sx = pub_var.substr(hes_no, 1, 10) + J;
            jde_lp.setTitle("code = " + sx);
            jde_lp.update(jde_lp.getGraphics());
            if (qds_taf.getString("name").trim().length() != 0) {
                a35=(a35.add(gm.get_mandeh_koli(sx)));
            }
            qds_taf.next();
        }

        a1.add(a2).add(a3).add(a5).add(a9).add(a10).add(a11).add(a12).
                add(a13).add(a18).add(a19);

        jde_lp.dispose();
        qds_taf.close();

        // show_javab gets noe 1 when an after-sales percentage is set, so a14 is computed only
        // then. Partition 0 is labelled as 1.
        if (show_or_not == 1) {
            if (pub_var.dar_khadamat == 0) {
                show_javab("(پارت" + (party == 0 ? 1 : party) + ")", 0);
            } else {
                show_javab("(پارت" + (party == 0 ? 1 : party) + ")", 1);
            }
        }
    }

    /**
     * Builds and shows the modal result window. It computes purchase totals, saleable price,
     * profit lines, taxes, commission and shares from a1..a35 and pub_var's group percentages,
     * writes each figure onto a jtf_* button, and lays them out in two columns. noe 1 enables the
     * after-sales share a14.
     */
    private void show_javab(String padd,int noe) {
        int x;
        int y;
        JPanel jp;
        jde_lp=new please_wait(null,"لطفا صبر کنید",false,1);
        jde_lp.setVisible(true);
        jde_lp.update(jde_lp.getGraphics());
        // The quantity from txt_meghdar is used only for the unit sale price. A field that is
        // blank after the removals throws NumberFormatException here.
        BigDecimal ted_kol=new BigDecimal(pub_var.remove_kama(pub_var.remove_ashar(txt_meghdar.getText().trim())));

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

        
        // The result panel uses an absolute layout as large as the screen.
        x = Toolkit.getDefaultToolkit().getScreenSize().width;
        y = Toolkit.getDefaultToolkit().getScreenSize().height;
        jp = new JPanel();
        jp.setLayout(new XYLayout(x, y));
        ToolTipManager.sharedInstance().setEnabled(true);
        ToolTipManager.sharedInstance().setInitialDelay(0);
        // Tooltips explaining each formula are set before the captions are filled.
        set_tool_tip();
        jlb_3.setText("هزینه ثبت سفارش" + "  " + padd);
        jlb_10.setText("بیمه باربری" + "  " + padd);
        jlb_1.setText("هزینه خرید ارز بهمراه کارمزد بانکی" + "  " + padd);
        jlb_11.setText("هزینه بازرسی" + "  " + padd);
        jlb_13.setText("هزینه ارسال کالا به استاندارد" + "  " + padd);
        jlb_2.setText("هزینه ترخیص" + "  " + padd);
        jlb_12.setText("هزینه حمل کالا و خرج انبار" + "  " + padd);
        jlb_18.setText("بدهی ارزی بابت کارمزد انتقال ارز" + "  " + padd);
        lbl_jam_khar.setText("جمع خرید" + "  " + padd);
        lbl_par_ghanon.setText("جمع خرید قانونی" + "  " + padd);
        jlb_14.setText(get_darsad(pub_var.dar_khadamat) + "\u00a0% " + "خدمات پس از فروش" + "  " + padd);
        jlb_15.setText(get_darsad(pub_var.dar_sod_mosharekat) + "\u00a0% " + "سود مشارکت سرمایه گذار");
        jlb_amalkard.setText(get_darsad(pub_var.dar_sod_amal) + "\u00a0% " + "سود عملکرد" + "  " + padd);
        lbl_ghabel_forosh.setText("جمع مبلغ قابل فروش" + "  " + padd);
        jlb_7.setText("ارزش افزوده خرید" + "  " + padd);
        jlb_35.setText("فروش" + "  " + padd);
        jlb_6.setText("\u00a0%9ارزش افزوده " + " فروش  " + padd);
        lbl_jam_for_va_avarez.setText("جمع فروش " + " + " + " ارزش افزوده  " + padd);
        lbl_sod_ziyan_n.setText("تفاوت قیمت قابل فروش و فروش واقعی  " + padd);
        lbl_sod_ziyan_nx.setText("تفاوت قیمت قابل فروش و فروش واقعی  " + padd);


        // Figures are formatted with nf and passed through pub_var.remove_ashar before display;
        // issu_snd_mix later parses these texts back.
        jtf_1.setText(pub_var.remove_ashar(nf.format(a1)));
        jtf_2.setText(pub_var.remove_ashar(nf.format(a2)));
        jtf_3.setText(pub_var.remove_ashar(nf.format(a3)));
        jtf_6.setText(pub_var.remove_ashar(nf.format(a6)));
        jtf_7.setText(pub_var.remove_ashar(nf.format(a7)));
        jtf_9.setText(pub_var.remove_ashar(nf.format(a9)));
        jtf_10.setText(pub_var.remove_ashar(nf.format(a10)));
        jtf_11.setText(pub_var.remove_ashar(nf.format(a11)));
        jtf_12.setText(pub_var.remove_ashar(nf.format(a12)));
        jtf_13.setText(pub_var.remove_ashar(nf.format(a13)));
        jtf_18.setText(pub_var.remove_ashar(nf.format(a18)));
        jtf_19.setText(pub_var.remove_ashar(nf.format(a19)));
        if(noe==1)
        {


            // After-sales service: (a1 + a18) × dar_khadamat / 100. With a1 = 1,000,000, a18 = 0
            // and 2%, a14 = 20,000. Dividing by 100 always terminates, so divide without a
            // rounding mode cannot throw here.
            khadamate_bade_forosh=a1.add(a18);
            khadamate_bade_forosh=khadamate_bade_forosh.multiply(new BigDecimal(("" + pub_var.dar_khadamat).trim()));
            khadamate_bade_forosh=khadamate_bade_forosh.divide(new BigDecimal(100));
            a14= khadamate_bade_forosh;

        }else{
            a14 = BigDecimal.ZERO;
        }

        jtf_14.setText(pub_var.remove_ashar(nf.format(a14)));

        jde_lp.update(jde_lp.getGraphics());

        // Participation profit a15: without a commission it is 0 when its percentage is 0, and
        // get_1_5_darsad's day-based amount otherwise. With a commission it is (|a1| + |a3| +
        // |a10|) × dar_sod_mosharekat / 100.
        if (pub_var.dar_komision==0)
        {
            if (pub_var.dar_sod_mosharekat==0)
                a15=BigDecimal.ZERO;
            else
                a15= get_1_5_darsad();
        }else{
            a15= a1.abs().add(a3.abs()).add(a10.abs());
            a15=a15.multiply(new BigDecimal(pub_var.dar_sod_mosharekat+""));
            a15=a15.divide(new BigDecimal(100));
        }

        BigDecimal amal=BigDecimal.ZERO;
        // Performance profit: (a1 + a18) × dar_sod_amal / 100, shown on jtf_amalkard and read back
        // by issu_snd_mix.
        amal=a1.add(a18).multiply(new BigDecimal((pub_var.dar_sod_amal+"").trim()));
        amal=amal.divide(new BigDecimal(100));
        jtf_amalkard.setText(pub_var.remove_ashar(nf.format(amal)));


        // The purchase total adds the absolute values of eight cost slots: 1, 2, 3, 10, 11, 12, 13
        // and 18.
        kharid_big=(a3.abs()).add(a10.abs()).add(a1.abs()).add(a11.abs()).add(a13.abs()).add(a2.abs()).add(a12.abs()).add(a18.abs()).abs();

        jtf_jam_khar.setText(pub_var.remove_ashar(nf.format(kharid_big)));

        // Legal payment adds purchase VAT a7 to the purchase total.
        pardakht_ghanoni=kharid_big.add(a7);

        jtf_par_ghanon.setText(pub_var.remove_ashar(nf.format(pardakht_ghanoni)));


                a35=a35;

        jtf_35.setText(pub_var.remove_ashar(nf.format(a35.abs())));
        // Saleable price = purchase total + participation profit + after-sales + performance
        // profit; for example 1,000,000 + 50,000 + 20,000 + 10,000 = 1,080,000.
        BigDecimal ghabel_forosh=kharid_big.add(a15).add(a14).add(amal);
        jtf_ghabel_forosh.setText(pub_var.remove_ashar(nf.format(ghabel_forosh)));
        jtf_6.setText(pub_var.remove_ashar(nf.format(a6.abs())));
        // Sales plus sales VAT, shown as the absolute value of their signed sum.
        jtf_jam_for_va_avarez.setText(pub_var.remove_ashar(nf.format((a6.add(a35).abs()))));

        // Commission a22 = (|purchase total| + |sales VAT a6|) × dar_komision / 100.
        a22=kharid_big.abs().add(a6.abs());
        a22=a22.multiply(new BigDecimal(pub_var.dar_komision+""));
        a22=a22.divide(new BigDecimal(100));

        jtf_komision.setText(pub_var.remove_ashar(nf.format(a22)));
        // Difference between actual sales and saleable price, |a35| - |saleable price|. A negative
        // value is shown in red as a loss, otherwise in green as a profit. With sales of 1,200,000
        // and a saleable price of 1,080,000, the difference is +120,000.
        BigDecimal tafazole_ghabel_forosh_va_forosh=a35.abs().add(ghabel_forosh.abs().negate());
        jtf_sod_ziyan_n.setText(pub_var.remove_ashar(nf.format(tafazole_ghabel_forosh_va_forosh.abs())));
        jtf_sod_ziyan_nx.setText(pub_var.remove_ashar(nf.format(tafazole_ghabel_forosh_va_forosh.abs())));

        String noe_pad="(سود)";
        if (tafazole_ghabel_forosh_va_forosh.signum()<0)
        {
                jtf_sod_ziyan_n.setBackground(Color.red);
                jtf_sod_ziyan_nx.setBackground(Color.red);
                noe_pad="(زیان)";
                lbl_sod_ziyan_n.setText("تفاوت قیمت قابل فروش و فروش واقعی  " + noe_pad);
                lbl_sod_ziyan_nx.setText("تفاوت قیمت قابل فروش و فروش واقعی  " + noe_pad);
                tafazole_ghabel_forosh_va_forosh=tafazole_ghabel_forosh_va_forosh.abs().negate();
        }
        else
        {
                jtf_sod_ziyan_n.setBackground(Color.green);
                jtf_sod_ziyan_nx.setBackground(Color.green);
                noe_pad="(سود)";
                lbl_sod_ziyan_n.setText("تفاوت قیمت قابل فروش و فروش واقعی  " + noe_pad);
                lbl_sod_ziyan_nx.setText("تفاوت قیمت قابل فروش و فروش واقعی  " + noe_pad);
                tafazole_ghabel_forosh_va_forosh=tafazole_ghabel_forosh_va_forosh.abs();
        }

            // Gross profit is the sum of the three margins that were added into the saleable
            // price.
            BigDecimal sod_n=a14.abs().add(a15.abs()).add(amal.abs()).abs();
            jtf_sod_n.setText(pub_var.remove_ashar(nf.format(sod_n)));

            // The unit sale price uses float division, so a quantity of 0 puts infinity or NaN
            // into the text rather than raising an exception.
            jtf_fi_forosh.setText(pub_var.remove_ashar(nf.format(ghabel_forosh.floatValue() / ted_kol.floatValue() )));

        // The wait dialog is disposed here only when a15's integer part is zero; otherwise it is
        // repainted and disposed later.
        if (a15.intValue()==0)
            jde_lp.dispose();
        else
            jde_lp.update(jde_lp.getGraphics());

        jtf_jam_khar.setForeground(Color.white);
        jtf_jam_khar.setBackground(Color.blue);

        jtf_par_ghanon.setForeground(Color.white);
        jtf_par_ghanon.setBackground(Color.blue);

        jtf_ghabel_forosh.setForeground(Color.black);
        jtf_jam_for_va_avarez.setForeground(Color.black);
        jtf_sod_ziyan_n.setForeground(Color.black);
        jtf_sod_ziyan_nx.setForeground(Color.white);

        jtf_ghabel_forosh.setBackground(new java.awt.Color(255, 255, 0));
        jtf_35.setBackground(new java.awt.Color(255, 255, 0));
        jtf_14.setBackground(Color.GREEN);
        float a35f;
        a35f=a35.abs().floatValue();
        jtf_sod_n.setBackground(Color.green);
        jtf_amalkard.setBackground(Color.green);
        jtf_15.setBackground(Color.green);

        // Right column: rows 33 pixels apart starting at y 10, with values at disp+20 and captions
        // at disp+300, where disp is 650.
        int i=0,disp=650;
        jp.add(jtf_3, new XYConstraints(disp+20,10+i*33, 220, 30));
        jp.add(jlb_3, new XYConstraints(disp+300,10+i*33, 350, 30));i++;
        jp.add(jtf_10, new XYConstraints(disp+20,10+i*33, 220, 30));
        jp.add(jlb_10, new XYConstraints(disp+300,10+i*33, 350, 30));i++;
        jp.add(jtf_1, new XYConstraints(disp+20,10+i*33, 220, 30));
        jp.add(jlb_1, new XYConstraints(disp+300,10+i*33, 350, 30));i++;
        jp.add(jtf_11, new XYConstraints(disp+20,10+i*33, 220, 30));
        jp.add(jlb_11, new XYConstraints(disp+300,10+i*33, 350, 30));i++;
        jp.add(jtf_13, new XYConstraints(disp+20,10+i*33, 220, 30));
        jp.add(jlb_13, new XYConstraints(disp+300,10+i*33, 350, 30));i++;
        jp.add(jtf_2, new XYConstraints(disp+20,10+i*33, 220, 30));
        jp.add(jlb_2, new XYConstraints(disp+300,10+i*33, 350, 30));i++;
        jp.add(jtf_12, new XYConstraints(disp+20,10+i*33, 220, 30));
        jp.add(jlb_12, new XYConstraints(disp+300,10+i*33, 350, 30));i++;
        jp.add(jtf_18, new XYConstraints(disp+20,10+i*33, 220, 30));
        jp.add(jlb_18, new XYConstraints(disp+300,10+i*33, 350, 30));i++;
        jp.add(jtf_jam_khar, new XYConstraints(disp+20,10+i*33, 220, 30));
        jp.add(lbl_jam_khar, new XYConstraints(disp+300,10+i*33, 350, 30));i++;
        jp.add(jtf_14, new XYConstraints(disp+20,10+i*33, 220, 30));
        jp.add(jlb_14, new XYConstraints(disp+300,10+i*33, 350, 30));i++;
        jp.add(jtf_15, new XYConstraints(disp+20,10+i*33, 220, 30));
        jp.add(jlb_15, new XYConstraints(disp+300,10+i*33, 350, 30));i++;
        jp.add(jtf_amalkard, new XYConstraints(disp+20,10+i*33, 220, 30));
        jp.add(jlb_amalkard, new XYConstraints(disp+300,10+i*33, 350, 30));i++;
        jp.add(jtf_ghabel_forosh, new XYConstraints(disp+20,10+i*33, 220, 30));
        jp.add(lbl_ghabel_forosh, new XYConstraints(disp+300,10+i*33, 350, 30));i++;
        jp.add(jtf_7, new XYConstraints(disp+20,10+i*33,220,30));
        jp.add(jlb_7, new XYConstraints(disp+300,10+i*33,350,30));i++;
        jp.add(jtf_par_ghanon, new XYConstraints(disp+20,10+i*33, 220, 30));
        jp.add(lbl_par_ghanon, new XYConstraints(disp+300,10+i*33, 350, 30));i++;
        jp.add(jtf_35, new XYConstraints(disp+20,10+i*33, 220, 30));
        jp.add(jlb_35, new XYConstraints(disp+300,10+i*33, 350, 30));i++;
        jp.add(jtf_6, new XYConstraints(disp+20,10+i*33, 220, 30));
        jp.add(jlb_6, new XYConstraints(disp+300,10+i*33, 350, 30));i++;
        jp.add(jtf_jam_for_va_avarez, new XYConstraints(disp+20,10+i*33, 220, 30));
        jp.add(lbl_jam_for_va_avarez, new XYConstraints(disp+300,10+i*33, 350, 30));i++;
        jp.add(jtf_sod_ziyan_n, new XYConstraints(disp+20,12+i*33, 220, 30));
        jp.add(lbl_sod_ziyan_n, new XYConstraints(disp+300,12+i*33, 350, 30));i++;
        // The print button sits under the right column, after the last result row.
        chap.setBackground(Color.GRAY);
        chap.setForeground(Color.white);
        chap.setFont(pub_var.farsi21);
        jp.add(chap, new XYConstraints(disp+20,15+i*33, 220, 30));
            jtf_8.setText(pub_var.remove_ashar(nf.format(a8)));
            jtf_15.setText(pub_var.remove_ashar(nf.format(a15)));
            jtf_18.setText(pub_var.remove_ashar(nf.format(a18)));
            jlb_8.setText("تفاوت ارزش افزوده" + "  " + padd);
            jlb_sod_n.setText("سود نا خالص" + padd);
            // Left-column captions carry the percentages from pub_var through get_darsad, so they
            // reflect the group loaded most recently.
            jlb_16.setText(get_darsad(pub_var.dar_sod_sarmaye) + "\u00a0% " + "سود سرمایه گذار" + "  " + padd);
            jlb_21.setText(get_darsad(pub_var.dar_makharej) + "\u00a0% " + "مخارج شرکت" + "  " + padd);
            lbl_komision.setText(get_darsad(pub_var.dar_komision) + "\u00a0% " + "کمیسیون شرکت " + "  " + padd);
            jlb_5.setText(get_darsad(pub_var.dar_maliyat_motealeg) + "\u00a0% " + "مالیات متعلقه" + "  " + padd);
            jlb_4.setText(get_darsad(pub_var.dar_maliyat_alal) + "\u00a0% " + "علی الحساب مالیات" + "  " + padd);
            jlb_19.setText("هزینه کارپردازی و سایر" + "  " + padd);
            jlb_20.setText(get_darsad(pub_var.dar_khadamat) + "\u00a0% " + "اندوخته خدمات پس از فروش" + "  " + padd);
            jlb_36.setText("جمع" + "  " + padd);
            lbl_sod_ziyan_v.setText("سود و زیان ویژه" + "  " + padd);
            lbl_sod_ziyan_kol.setText("سود و زیان کل" + "   " + padd);
            lbl_goroh.setText(get_darsad(pub_var.dar_goroh_ejra) + "\u00a0% " + " گروه اجرایی " + "  " + padd);
            lbl_moaven.setText(get_darsad(pub_var.dar_moanenat) + "\u00a0% " + " معاونت خرید فروش " + "  " + padd);
            lbl_saham.setText(get_darsad(pub_var.dar_sahamdar) + "\u00a0% " + " سهام داران " + "  " + padd);
            lbl_fi_forosh.setText("فی فروش  1  " + txt_vahed.getText().trim());

            // VAT difference a8 = |sales VAT a6| - |purchase VAT a7|. issu_snd_mix posts it as a
            // voucher of its own.
            a8=a6.abs().add((a7.abs().negate()));
            jtf_8.setText(pub_var.remove_ashar(nf.format(a8)));

            // Investor profit comes from calcul_sod16, which also sets date_rase_kharid,
            // date_rase_forosh and roze, all shown in the window title.
            a16 = calcul_sod16(a16);

            jtf_16.setText(pub_var.remove_ashar(nf.format(a16)));

            // The same dispose-or-repaint rule as above, applied again after a16 has been
            // computed.
            if (a15.intValue()==0)
                jde_lp.dispose();
            else
                jde_lp.update(jde_lp.getGraphics());

                // Company expenses a21 = (|a6| + |a35|) × dar_makharej / 100.
                a21 = a6.abs().add(a35.abs());
                BigDecimal temp = a21.multiply(new BigDecimal(pub_var.dar_makharej + ""));
                temp = temp.divide(new BigDecimal(100));
                a21 = temp;
                jtf_21.setText(pub_var.remove_ashar(nf.format(a21)));

            // Tax rule. With a commission, due tax a5 is 0 and advance tax a4 = (|purchase| +
            // |a6|) × dar_maliyat_alal / 100. Without one, a sale below the purchase total gives
            // a5 = 0 and a4 = (|a6| + |a35|) × dar_maliyat_alal / 100; otherwise a5 = (|a35| -
            // |purchase|) × dar_maliyat_motealeg / 100 and a4 = 0. At most one of the two tax
            // lines is non-zero.
            if (pub_var.dar_komision!=0){
                a5=BigDecimal.ZERO;
                jtf_5.setText(pub_var.remove_ashar(nf.format(a5)));
                BigDecimal ta4= (kharid_big.abs().add(a6.abs()));
                ta4 = ta4.multiply(new BigDecimal(pub_var.dar_maliyat_alal + ""));
                ta4 = ta4.divide(new BigDecimal(100));
                a4=ta4;
                jtf_4.setText(pub_var.remove_ashar(nf.format(ta4)));
            } else {

            if (( a35.abs().add( kharid_big.abs().negate())).signum()<0)
            {
                a5=BigDecimal.ZERO;
                jtf_5.setText(pub_var.remove_ashar(nf.format(a5)));
                BigDecimal ta4= ( a6.abs().add(a35.abs()) ) ;
                ta4 = ta4.multiply(new BigDecimal(pub_var.dar_maliyat_alal + ""));
                ta4 = ta4.divide(new BigDecimal(100));
                a4=ta4;
                jtf_4.setText(pub_var.remove_ashar(nf.format(ta4)));
            }else{
                BigDecimal ts= ( a35.abs().add( kharid_big.abs().negate()  ) ) ;
                ts = ts.multiply(new BigDecimal(pub_var.dar_maliyat_motealeg + ""));
                ts = ts.divide(new BigDecimal(100));
                a5=ts;
                jtf_5.setText(pub_var.remove_ashar(nf.format(ts.abs())));
                a4=BigDecimal.ZERO;
                jtf_4.setText(pub_var.remove_ashar(nf.format(BigDecimal.ZERO)));
            }


            }

            // The after-sales reserve a20 takes the same value as a14.
            a20=a14;
            // Sum of the seven deductions: investor profit, expenses, due tax, advance tax,
            // reserve, other costs a19 and commission.
            jtf_36.setText(pub_var.remove_ashar(nf.format((a16.abs().add(a21.abs()).add(a5.abs()).add(a4.abs()).add(a20.abs()) .add(a19.abs()).add(a22.abs())).abs()) ));
            jtf_20.setText(pub_var.remove_ashar(nf.format(a14)));

            // Net special profit = gross profit minus the sum of those seven deductions; for
            // example 80,000 - 60,000 = 20,000.
            BigDecimal sod_or_ziane=sod_n.abs().add(a16.abs().add(a21.abs()).add(a22.abs()).add(a5.abs()).add(a4.abs()).add(a20.abs()).add(a19.abs()).negate());

            jtf_sod_ziyan_v.setText(pub_var.remove_ashar(nf.format(sod_or_ziane.abs())));
            BigDecimal sod_kol;
            // The overall result adds the net special profit to the sales-versus-saleable
            // difference. It is green when positive and red when zero or negative.
            sod_kol=tafazole_ghabel_forosh_va_forosh.add(sod_or_ziane);
            jtf_sod_ziyan_kol.setText(pub_var.remove_ashar(nf.format(sod_kol)));

            if (sod_kol.signum()>0)
            {
                jtf_sod_ziyan_kol.setForeground(Color.white);
                jtf_sod_ziyan_kol.setBackground(Color.green.darker());
            }else{
                jtf_sod_ziyan_kol.setForeground(Color.white);
                jtf_sod_ziyan_kol.setBackground(Color.red);
            }

            String paddd="(سود)";
            // The special-profit colour is decided again from the displayed texts, gross profit
            // minus the deductions total, parsed after commas are removed.
            if ((new BigDecimal(pub_var.remove_kama(jtf_sod_n.getText())).add(new BigDecimal(pub_var.remove_kama(jtf_36.getText())).negate())).signum()>0)
            {
                jtf_sod_ziyan_v.setForeground(Color.white);
                jtf_sod_ziyan_v.setBackground(Color.green.darker());
                paddd="(سود)";
                lbl_sod_ziyan_v.setText("سود و زیان ویژه  "+paddd);
            }else{
                jtf_sod_ziyan_v.setForeground(Color.white);
                jtf_sod_ziyan_v.setBackground(Color.red);
                paddd="(زیان)";
                lbl_sod_ziyan_v.setText("سود و زیان ویژه  "+paddd);
            }

        // The overall result is split by percentage: with kol_mab 100,000 and dar_goroh_ejra 10,
        // the float text 0.1 gives 10,000. The rate passes through Float's text form, so it
        // carries whatever digits Float prints.
        BigDecimal kol_mab=sod_or_ziane.add(tafazole_ghabel_forosh_va_forosh);
        jtf_goroh.setText(pub_var.remove_ashar(nf.format(kol_mab.multiply(new BigDecimal(pub_var.dar_goroh_ejra / 100.0F + "")))));
        jtf_moaven.setText(pub_var.remove_ashar(nf.format(kol_mab.multiply(new BigDecimal(pub_var.dar_moanenat / 100.0F + "")))));
        jtf_saham.setText(pub_var.remove_ashar(nf.format(kol_mab.multiply(new BigDecimal(pub_var.dar_sahamdar / 100.0F + "")))));
        
        jtf_goroh.setBackground(Color.pink);
        jtf_moaven.setBackground(Color.pink);
        jtf_saham.setBackground(Color.pink);

            // cp.cod_to_name is called for its effect on pub_var.moin_nam, which the button text
            // reads next; its return value is kept in esm.
            String esm;
            esm=pub_var.substr(vgood_cod.getText(), 1,10)+"0   "  ;
            esm=cp.cod_to_name(esm);
            JButton n_t=new JButton(pub_var.moin_nam);
            n_t.setFont(pub_var.times_plain20);
            n_t.addMouseListener(new java.awt.event.MouseAdapter() {
                public void mouseClicked(java.awt.event.MouseEvent e) {
                    // A triple click opens the Administerd login modally. Only if its good flag is
                    // set afterwards do istvrp and istvlp show the moin name.
                    if (e.getClickCount()==3)
                    {
                        Administerd ed=new Administerd(null,"",true);
                        Administerd.login_mode=false;
                        ed.pack();
                        ed.show();
                        if (ed.good)
                        {
                            istvrp.setText(pub_var.moin_nam);
                            istvlp.setText(pub_var.moin_nam);
                        }
                    }
                }
            });

            jp.add(n_t, new XYConstraints(20, 5, 450, 30));
            // Left column: rows 35 pixels apart, with row 2 left empty between the VAT-difference
            // line and gross profit.
            i=1;
            jp.add(jtf_8, new XYConstraints(20, 10+i*35, 220, 30));
            jp.add(jlb_8, new XYConstraints(300, 10+i*35, 350, 30));i++;
            i=3;
            jp.add(jtf_sod_n, new XYConstraints(20, 10+i*35, 220, 30));
            jp.add(jlb_sod_n, new XYConstraints(300, 10+i*35, 350, 30));i++;
            jp.add(jtf_16, new XYConstraints(20, 10+i*35, 220, 30));
            jp.add(jlb_16, new XYConstraints(300, 10+i*35, 350, 30));i++;
            jp.add(jtf_21, new XYConstraints(20, 10+i*35, 220, 30));
            jp.add(jlb_21, new XYConstraints(300, 10+i*35, 350, 30));i++;
            jp.add(jtf_komision, new XYConstraints(20, 10+i*35, 220, 30));
            jp.add(lbl_komision, new XYConstraints(300, 10+i*35, 350, 30));i++;
            jp.add(jtf_5, new XYConstraints(20, 10+i*35, 220, 30));
            jp.add(jlb_5, new XYConstraints(300, 10+i*35, 350, 30));i++;
            jp.add(jtf_4, new XYConstraints(20, 10+i*35, 220, 30));
            jp.add(jlb_4, new XYConstraints(300, 10+i*35, 350, 30));i++;
            jp.add(jtf_19, new XYConstraints(20, 10+i*35, 220, 30));
            jp.add(jlb_19, new XYConstraints(300, 10+i*35, 350, 30));i++;
            jp.add(jtf_20, new XYConstraints(20, 10+i*35, 220, 30));
            jp.add(jlb_20, new XYConstraints(300, 10+i*35, 350, 30));i++;
            jp.add(jtf_36, new XYConstraints(20, 10+i*35, 220, 30));
            jp.add(jlb_36, new XYConstraints(300, 10+i*35, 350, 30));i++;
            jp.add(jtf_sod_ziyan_v, new XYConstraints(20, 10+i*35, 220, 30));
            jp.add(lbl_sod_ziyan_v, new XYConstraints(300, 10+i*35, 350, 30));i++;
            jp.add(jtf_sod_ziyan_nx, new XYConstraints(20, 10+i*35, 220, 30));
            jp.add(lbl_sod_ziyan_nx, new XYConstraints(300, 10+i*35, 350, 30));i++;
            jp.add(jtf_sod_ziyan_kol, new XYConstraints(20, 10+i*35, 220, 30));
            jp.add(lbl_sod_ziyan_kol, new XYConstraints(300, 10+i*35, 350, 30));i++;
            jp.add(jtf_goroh, new XYConstraints(20, 10+i*35, 220, 30));
            jp.add(lbl_goroh, new XYConstraints(300, 10+i*35, 350, 30));i++;
            jp.add(jtf_moaven, new XYConstraints(20, 10+i*35, 220, 30));
            jp.add(lbl_moaven, new XYConstraints(300, 10+i*35, 350, 30));i++;
            jp.add(jtf_saham, new XYConstraints(20, 10+i*35, 220, 30));
            jp.add(lbl_saham, new XYConstraints(300, 10+i*35, 350, 30));i++;
            
            
            // One extra row of spacing before the voucher label and the posting button, which use
            // a 33-pixel step.
            i++; 
            
            // The voucher number shown is tsanad_mix as it stood when the window opened.
            san_mix.setBorder(new LineBorder(Color.black));
            san_mix.setText("\u00a0سند سود و زیان  = "+tsanad_mix+" ");
            san_mix.setForeground(Color.black);
            san_mix.setFont(pub_var.farsi20);
            jp.add(san_mix, new XYConstraints(300, 11+i*33, -1, 30));
            
            
            issu_sanad.setForeground(Color.black);
            issu_sanad.setFont(pub_var.farsi21);
            jp.add(issu_sanad, new XYConstraints(20, 11+i*33, -1, 35));
            
            // Whichever path was taken above, the wait dialog is disposed before the modal window
            // opens.
            jde_lp.dispose();
            String vaz_tar="";
            // The title states which clearing-agent rule is active, the legal payment minus the
            // transfer debt a18 and their difference, the two weighted dates and the day count.
            if (pub_var.noe_tarkhis==0)
                vaz_tar="Tarkhis = Avalin Pardakht";
            else
                vaz_tar="Tarkhis = Rase Pardakht";
                JDialog jd=new JDialog(this,vaz_tar+"        kharid = " +pub_var.remove_ashar(nf.format(pardakht_ghanoni))+"  -  "+pub_var.remove_ashar(nf.format(a18.abs()))+"   -->  "+pub_var.remove_ashar(nf.format(pardakht_ghanoni.add(a18.abs().negate())))+
                     "                     Ras kharid = "+date_rase_kharid+
                     "         Ras Forosh = "+date_rase_forosh+
                     "         roz = "+roze
                     , true);

            jd.setLayout(new BorderLayout());
            jd.getContentPane().add(jp);
            // The window covers the full screen width and 94% of its height, placed at the top
            // left. It is modal, so setVisible blocks until the user closes it.
            jd.setSize( pub_var.Scr_Size.width*100/100,  pub_var.Scr_Size.height*94/100 );
            jd.setLocation(0,1);
            jd.setVisible(true);
            jd.requestFocus();
    }

//--------------------------------------------------------------------------

    private BigDecimal calcul_sod16(BigDecimal x) {
        BigDecimal javab = new BigDecimal(0);

        // Without a bank-letter date the weighted dates are not computed, and the amount below
        // uses the earlier roze.
        if (txt_nameh.getText().trim().length() != 0) {
            date_rase_kharid = "";
            tot_kharid = new BigDecimal(0);
            // get_rase_kharid fills date_rase_kharid and returns the weighted purchase amount.
            // Zero marks missing purchase data and stops the sales step.
            tot_kharid = get_rase_kharid();
            if (tot_kharid.floatValue() == 0) {
                vaz_forosh = false;

            }

            // ras_query is queried again so that read_forosh can append one row per sales invoice.
            pub_var.query(ras_query,
                    "select  radif, sodor, sarresid, mablagh, roz, datef   "
                    + "from ras  where radif>=1 ");
            ras_query.open();
            ras_query.setRowId("radif", true);

            read_forosh();
            if (vaz_forosh) {
                // The weighted sales date is computed over the appended rows, then cancel drops
                // ras_query's edits before it is closed.
                date_rase_forosh = Eval_Ras(ras_query, "forosh", "");
                BigDecimal tot_forosh = a35;
                ras_query.cancel();
                ras_query.close();
                // Dates are read by position: year 1-4, month 6-7, day 9-10.
                int year1 = Integer.valueOf(pub_var.substr(date_rase_kharid, 1, 4).trim()).intValue();
                int month1 = Integer.valueOf(pub_var.substr(date_rase_kharid, 6, 2).trim()).intValue();
                int day1 = Integer.valueOf(pub_var.substr(date_rase_kharid, 9, 2).trim()).intValue();

                int year2 = Integer.valueOf(pub_var.substr(date_rase_forosh, 1, 4).trim()).intValue();
                int month2 = Integer.valueOf(pub_var.substr(date_rase_forosh, 6, 2).trim()).intValue();
                int day2 = Integer.valueOf(pub_var.substr(date_rase_forosh, 9, 2).trim()).intValue();
                tole ttol = new tole(year1, month1, day1, year2, month2, day2);
                // The sales date is moved one day forward with add_shamsi and then compared as
                // text with the purchase date. The fixed-width layout makes text order match date
                // order.
                date_rase_forosh = ttol.add_shamsi(year2, month2, day2, 1);
                year2 = Integer.valueOf(pub_var.substr(date_rase_forosh, 1, 4).trim()).intValue();
                month2 = Integer.valueOf(pub_var.substr(date_rase_forosh, 6, 2).trim()).intValue();
                day2 = Integer.valueOf(pub_var.substr(date_rase_forosh, 9, 2).trim()).intValue();
                if (date_rase_forosh.compareToIgnoreCase(date_rase_kharid) < 0) {
                    JOptionPane.showMessageDialog(null, "راس فروش کوچکتر از راس خرید میباشد");
                } else {
                    // roze counts the days from the purchase date to the day after the sales date.
                    roze = ttol.tole_shamsi(year1, month1, day1, year2, month2, day2);

                }

            } else {
                JOptionPane.showMessageDialog(null, "فاکتور فروش مربوطه "
                        + "دارای مشکل کد کالا یا مشکل عدم تسویه صحیح  "
                        + "فاکتور  میباشد");
            }

        } else {
            JOptionPane.showMessageDialog(null,
                    "جهت محاسبه سود سرمایه گذاری حتما تاریخ نامه بانک "
                    + "را تعریف نمائید");
        }
        // Investor profit = (legal payment - |transfer debt a18|) × dar_sod_sarmaye / 100 / 30 ×
        // roze. Each division keeps the dividend's scale and rounds up: with 1,000,000, 3.5% and
        // 45 days, 3,500,000.0 / 100 = 35,000.0, / 30 = 1,166.7, × 45 = 52,501.5.
        BigDecimal t = pardakht_ghanoni.add(a18.abs().negate());

       t = t.multiply(new BigDecimal(pub_var.dar_sod_sarmaye + ""));
       t = t.divide(new BigDecimal(100),BigDecimal.ROUND_CEILING);
       t = t.divide(new BigDecimal(30),BigDecimal.ROUND_CEILING);
       t = t.multiply(new BigDecimal(roze));
       javab=t;
         //سود سرمایه گذاری = تعداد روز * ((مبلغ پرداخت قانونی - بدهی ارزی) * درصد / 100 / 30)
        return javab;
    }

//----------------------------------------------------------------
    private BigDecimal get_rase_kharid() {
        String bank_date = "";
        String tarkhis_date = "";
        String sabt_date = "";
        String arzesh_date = "";
        String bime_date = "";
        String bazresi_date = "";
        String haml_date = "";
        String estandard_date = "";
        String bedehi_date = "";
        BigDecimal bank_mab = new BigDecimal(0);
        BigDecimal tarkhis_mab = new BigDecimal(0);
        BigDecimal sabt_mab = new BigDecimal(0);
        BigDecimal arzesh_mab = new BigDecimal(0);
        BigDecimal bime_mab = new BigDecimal(0);
        BigDecimal bazresi_mab = new BigDecimal(0);
        BigDecimal haml_mab = new BigDecimal(0);
        BigDecimal estandard_mab = new BigDecimal(0);
        BigDecimal bedehi_mab = new BigDecimal(0);
        boolean sw = true;
        QueryDataSet tempo = new QueryDataSet();

        // Row 1 of the purchase timeline is the bank letter, with amount a1. A missing date is
        // reported and clears sw, which later makes the result zero.
        bank_date = txt_nameh.getText().trim();
        bank_mab = a1;
        if (bank_date.trim().length() == 0) {
            JOptionPane.showMessageDialog(null, "تاریخ نامه بانک وجود ندارد");
            sw = false;
        }

        // pub_var.temp_tot_mab_for is reset because get_rase_tarkhiskar and get_ras_asnad
        // accumulate into it.
        pub_var.rcvdd = "";
        pub_var.temp_tot_mab_for = new BigDecimal(0);
        tarkhis_date = get_rase_tarkhiskar();
        tarkhis_mab = a2;
        if (tarkhis_date.trim().length() == 0) {
            JOptionPane.showMessageDialog(null,
                    "تاریخ ا.لین  پرداخت به ترخیص کار وجود ندارد");
            sw = false;
        }
        tempo = new QueryDataSet();
        // The earliest voucher line on the goods' detail account 3 gives the order-registration
        // date, which serves as the issue date (sodor) of every row.
        String sx = "select sanadno ,tarykh ,hesabno ,mab_bes ,mab_bed  "
                + "from  asnad  where   hesabno ='"
                + sql_str(pub_var.substr(vgood_cod.getText(), 1, 10))
                + "3   '  " + "order by tarykh ";
        pub_var.query(tempo, sx);
        tempo.open();
        tempo.setRowId("sanadno", true);
        tempo.first();
        if (tempo.rowCount() != 0) {
            sabt_date = tempo.getString("tarykh");
        }
        tempo.close();
        sabt_mab = a3;
        if (sabt_date.trim().length() == 0) {
            JOptionPane.showMessageDialog(null,
                    "کمترین تاریخ ثبت سفارش وجود ندارد");
            sw = false;
        }
        // VAT rows are looked for only when a7 is non-zero. get_ras_asnad still runs and logs its
        // rows, but the next line replaces its date with the clearing-agent date, so row 7 uses
        // that date.
        if (a7.intValue() != 0) {
            pub_var.query(tempo, "select sanadno ,tarykh ,hesabno ,mab_bes ,mab_bed  "
                    + "from  asnad  where   hesabno ='"
                    + sql_str(pub_var.substr(vgood_cod.getText(), 1, 10)) + "7   '  "
                    + "order by tarykh ");
            tempo.open();
            tempo.setRowId("sanadno", true);
            if (tempo.rowCount() > 0) {
                arzesh_date = get_ras_asnad(tempo,
                        " Arzesh afzode kharid -  tafsili = 7 ",
                        tarkhis_date);
                        arzesh_date = tarkhis_date;
                arzesh_mab = a7;
            } else {
                arzesh_date = "";
                arzesh_mab = new BigDecimal(0);
            }
            tempo.close();
        } else {
            arzesh_date = "";
            arzesh_mab = new BigDecimal(0);
        }
        if (arzesh_date.trim().length() == 0) {
        }
        //---------------bime barbari tafsili 10--------------------
        tempo = new QueryDataSet();
        // Insurance (10), inspection (11), transport (12) and standard (13) each take the weighted
        // date of their voucher lines on the goods' detail account, with amounts a10 to a13. An
        // account with no lines contributes no row.
        pub_var.query(tempo, "select sanadno ,tarykh ,hesabno ,mab_bes ,mab_bed  "
                + "from  asnad  where   hesabno ='"
                + sql_str(pub_var.substr(vgood_cod.getText(), 1, 10)) + "10  '  "
                + "order by tarykh ");
        tempo.open();
        tempo.setRowId("sanadno", true);
        if (tempo.rowCount() > 0) {
            bime_date = get_ras_asnad(tempo, " Bime Barbari -  tafsili = 10", "");

            bime_mab = a10;
        } else {
            bime_date = "";
            bime_mab = new BigDecimal(0);
        }
        tempo.close();
        //---------------Bazresi tafsili 11--------------------
        tempo = new QueryDataSet();
        pub_var.query(tempo, "select sanadno ,tarykh ,hesabno ,mab_bes ,mab_bed  "
                + "from  asnad  where   hesabno ='"
                + sql_str(pub_var.substr(vgood_cod.getText(), 1, 10)) + "11  '  "
                + "order by tarykh ");
        tempo.open();
        tempo.setRowId("sanadno", true);
        if (tempo.rowCount() > 0) {

            bazresi_date = get_ras_asnad(tempo, " Bazresi -  tafsili = 11", "");
            bazresi_mab = a11;
        } else {
            bazresi_date = "";
            bazresi_mab = new BigDecimal(0);
        }
        tempo.close();
        //---------------Hazine haml tafsili 12--------------------
        tempo = new QueryDataSet();
        pub_var.query(tempo, "select sanadno ,tarykh ,hesabno ,mab_bes ,mab_bed  "
                + "from  asnad  where   hesabno ='"
                + sql_str(pub_var.substr(vgood_cod.getText(), 1, 10)) + "12  '  "
                + "order by tarykh ");
        tempo.open();
        tempo.setRowId("sanadno", true);
        if (tempo.rowCount() > 0) {
            haml_date = get_ras_asnad(tempo, " Hazine Haml -  tafsili = 12", "");
            haml_mab = a12;
        } else {
            haml_date = "";
            haml_mab = new BigDecimal(0);
        }
        tempo.close();
        //---------------Hazine Estandard tafsili 13--------------------
        tempo = new QueryDataSet();
        pub_var.query(tempo, "select sanadno ,tarykh ,hesabno ,mab_bes ,mab_bed "
                + "  from  asnad  where   hesabno ='"
                + sql_str(pub_var.substr(vgood_cod.getText(), 1, 10)) + "13  '  "
                + "order by tarykh ");
        tempo.open();
        tempo.setRowId("sanadno", true);
        if (tempo.rowCount() > 0) {
            estandard_date = get_ras_asnad(tempo, " Hazine Estandard -  tafsili = 13", "");
            estandard_mab = a13;
        } else {
            estandard_date = "";
            estandard_mab = new BigDecimal(0);
        }
        tempo.close();
        // The transfer-debt row 18 gets no date here, so its block below adds no row.
        bedehi_date = "";
        bedehi_mab = new BigDecimal(0);
        // The returned total is the sum of every row amount; it becomes 0 when any check failed.
        BigDecimal tot_m = bank_mab.add(tarkhis_mab).add(sabt_mab).add(
                arzesh_mab).add(bime_mab).add(bazresi_mab).add(haml_mab).add(
                estandard_mab).add(bedehi_mab);
        pub_var.query(ras_query, "select  radif, sodor, sarresid, mablagh, roz, datef   "
                + "from ras  where radif>=1 ");
        ras_query.open();
        ras_query.setRowId("radif", true);
        try {

            // Each dated item adds a row with radif set to its detail number, sodor to the order
            // date and sarresid to the item's date. An item dated before the order clears sw and
            // is reported. Text comparison works because the dates are fixed-width year/month/day.
            if (bank_date.trim().length() != 0) {
                ras_query.insertRow(false);
                ras_query.setInt("radif", 1);
                ras_query.setString("sodor", sabt_date);
                ras_query.setString("sarresid", bank_date);
                ras_query.setBigDecimal("mablagh", bank_mab);
                if (ras_query.getString("sodor").compareToIgnoreCase(ras_query.getString("sarresid")) > 0) {
                    sw = false;
                    JOptionPane.showMessageDialog(null,
                            "tarykh sabte seltetor = " + sabt_date +
                            "   tarykh nameh bank  = " + bank_date);
                }
            }

            if (tarkhis_date.trim().length() != 0) {
                ras_query.insertRow(false);
                ras_query.setInt("radif", 2);
                ras_query.setString("sodor", sabt_date);
                ras_query.setString("sarresid", tarkhis_date);
                ras_query.setBigDecimal("mablagh", tarkhis_mab);
                if (ras_query.getString("sodor").compareToIgnoreCase(ras_query.getString("sarresid")) > 0) {
                    sw = false;
                    JOptionPane.showMessageDialog(null,
                            "tarykh sabte seltetor = " + sabt_date +
                            "   tarykhe pardakht be tarkhis kar  = " +
                            tarkhis_date);
                }
            }

            if (sabt_date.trim().length() != 0) {
                ras_query.insertRow(false);
                ras_query.setInt("radif", 3);
                ras_query.setString("sodor", sabt_date);
                ras_query.setString("sarresid", sabt_date);
                ras_query.setBigDecimal("mablagh", sabt_mab);
                if (ras_query.getString("sodor").compareToIgnoreCase(ras_query.getString("sarresid")) > 0) {
                    sw = false;
                    JOptionPane.showMessageDialog(null,
                            "tarykh sabte seltetor = " + sabt_date +
                            "    tarykh sabte seltetor  = " +
                            sabt_date);
                }
            }

            if (arzesh_date.trim().length() != 0) {
                ras_query.insertRow(false);
                ras_query.setInt("radif", 7);
                ras_query.setString("sodor", sabt_date);
                ras_query.setString("sarresid", arzesh_date);
                ras_query.setBigDecimal("mablagh", arzesh_mab);
                if (ras_query.getString("sodor").compareToIgnoreCase(ras_query.getString("sarresid")) > 0) {
                    sw = false;
                    JOptionPane.showMessageDialog(null,
                            "tarykh sabte seltetor = " + sabt_date +
                            "   tarykh arzesh afzode kharid (code=7)  = " +
                            arzesh_date);
                }
            }

            if (bime_date.trim().length() != 0) {
                ras_query.insertRow(false);
                ras_query.setInt("radif", 10);
                ras_query.setString("sodor", sabt_date);
                ras_query.setString("sarresid", bime_date);
                ras_query.setBigDecimal("mablagh", bime_mab);
                if (ras_query.getString("sodor").compareToIgnoreCase(ras_query.getString("sarresid")) > 0) {
                    sw = false;
                    JOptionPane.showMessageDialog(null,
                            "tarykh sabte seltetor = " + sabt_date +
                            "   tarykh bime barbari  (code=10)  = " +
                            bime_date);
                }
            }

            if (bazresi_date.trim().length() != 0) {
                ras_query.insertRow(false);
                ras_query.setInt("radif", 11);
                ras_query.setString("sodor", sabt_date);
                ras_query.setString("sarresid", bazresi_date);
                ras_query.setBigDecimal("mablagh", bazresi_mab);
                if (ras_query.getString("sodor").compareToIgnoreCase(ras_query.getString("sarresid")) > 0) {
                    sw = false;
                    JOptionPane.showMessageDialog(null,
                            "tarykh sabte seltetor = " + sabt_date +
                            "   tarykh bazresi (code=11)  = " +
                            bazresi_date);
                }
            }

            if (haml_date.trim().length() != 0) {
                ras_query.insertRow(false);
                ras_query.setInt("radif", 12);
                ras_query.setString("sodor", sabt_date);
                ras_query.setString("sarresid", haml_date);
                ras_query.setBigDecimal("mablagh", haml_mab);
                if (ras_query.getString("sodor").compareToIgnoreCase(ras_query.getString("sarresid")) > 0) {
                    sw = false;
                    JOptionPane.showMessageDialog(null,
                            "tarykh sabte seltetor = " + sabt_date +
                            "   hazine haml (code=12)  = " + haml_date);
                }
            }

            if (estandard_date.trim().length() != 0) {
                ras_query.insertRow(false);
                ras_query.setInt("radif", 13);
                ras_query.setString("sodor", sabt_date);
                ras_query.setString("sarresid", estandard_date);
                ras_query.setBigDecimal("mablagh", estandard_mab);
                if (ras_query.getString("sodor").compareToIgnoreCase(ras_query.getString("sarresid")) > 0) {
                    sw = false;
                    JOptionPane.showMessageDialog(null,
                            "tarykh sabte seltetor = " + sabt_date +
                            "   hazine estandard (code=13)  = " +
                            estandard_date);
                }
            }

            if (bedehi_date.trim().length() != 0) {
                ras_query.insertRow(false);
                ras_query.setInt("radif", 18);
                ras_query.setString("sodor", sabt_date);
                ras_query.setString("sarresid", bedehi_date);
                ras_query.setBigDecimal("mablagh", bedehi_mab);
                if (ras_query.getString("sodor").compareToIgnoreCase(ras_query.getString("sarresid")) > 0) {
                    sw = false;
                    JOptionPane.showMessageDialog(null,
                            "tarykh sabte seltetor = " + sabt_date +
                            "   bedehi arzi  (code=18)  = " + bedehi_date);
                }
            }

        } catch (Exception ex) {
            JOptionPane.showMessageDialog(null, ex.getMessage());
        }

        // Having no rows at all also counts as failure.
        if (ras_query.rowCount() == 0) {
            sw = false;
            JOptionPane.showMessageDialog(null,
                    "اسناد مربوط به خرید پیدا نشد");
        }
        // Only a fully valid set produces date_rase_kharid; otherwise the field keeps its earlier
        // value.
        if (sw) {
            date_rase_kharid = Eval_Ras(ras_query, " Rase kharid ", "");
        } else {
            tot_m = new BigDecimal(0);
        }
        ras_query.cancel();
        ras_query.close();
        return tot_m;

    }

//--------------------------------------------------------------------------

    private String get_enteghal_be_code(String in_cod) {

        QueryDataSet qds_ent = new QueryDataSet();
        String javab = "";
        String sx = "";
        // Matches transfers whose source code begins with the goods' ten-character prefix,
        // whatever its detail part.
        sx = "select   factno ,az_hes ,be_hes  from  enteghal where  "
                + "substring( az_hes  from 1 for 10) = '"
                + sql_str(pub_var.substr(in_cod, 1, 10)) + "'";
        pub_var.query(qds_ent, sx);
        qds_ent.open();
        qds_ent.setRowId("factno", true);
        qds_ent.first();
        while (qds_ent.inBounds()) {
            // Builds an OR list over the destination codes: transfers to A and B give (
            // kala_hes='A' OR  kala_hes='B'). Parentheses are added only when at least one
            // transfer exists, so no transfers gives an empty string.
            if (javab.trim().length() == 0) {
                javab = " kala_hes='" + sql_str(qds_ent.getString("be_hes")) + "'";
            } else {
                javab = javab + " OR  kala_hes='" +
                        sql_str(qds_ent.getString("be_hes")) + "'";
            }
            qds_ent.next();
        }
        if (javab.trim().length() != 0) {
            javab = "(" + javab + ")";
        }
        qds_ent.close();
        return javab;
    }

//---------------------------------------------------------------------------
    private String get_taf_ent_inja(String in_cod) {
        QueryDataSet qds_ent = new QueryDataSet();
        String javab = "";
        String sx = "";
        // Matches transfers from exactly this detail code.
        sx = "select   factno ,az_hes ,be_hes  from  enteghal where "
                + " az_hes = '" + sql_str(in_cod) + "'";
        pub_var.query(qds_ent, sx);
        qds_ent.open();
        qds_ent.setRowId("factno", true);
        qds_ent.first();
        while (qds_ent.inBounds()) {
            if (javab.trim().length() == 0) {
                javab = " kala_hes='" + sql_str(qds_ent.getString("be_hes")) + "'";
            } else {
                javab = javab + " OR  kala_hes='" +
                        sql_str(qds_ent.getString("be_hes")) + "'";
            }
            qds_ent.next();
        }
        // Unlike get_enteghal_be_code, the parentheses are always added, so no transfers yields
        // "()". Callers test for a trimmed length above 2 to tell a real condition from this empty
        // pair.
        javab = "(" + javab + ")";
        qds_ent.close();
        return javab;
    }

//---------------------------------------------------------------------------
    private String get_taf_ent_other(String in_cod) {
        QueryDataSet qds_ent = new QueryDataSet();
        String javab = "";
        String sx = "";
        sx = "select   factno ,az_hes ,be_hes  from  enteghal where "
                + " az_hes = '" + sql_str(in_cod) + "'";
        // The same lookup, run against pub_var.other_db, which other_connect must have connected
        // first.
        qds_ent.setQuery(new QueryDescriptor(pub_var.other_db,sx,true));
        qds_ent.open();
        qds_ent.setRowId("factno", true);
        qds_ent.first();
        while (qds_ent.inBounds()) {
            if (javab.trim().length() == 0) {
                javab = " kala_hes='" + sql_str(qds_ent.getString("be_hes")) + "'";
            } else {
                javab = javab + " OR  kala_hes='" +
                        sql_str(qds_ent.getString("be_hes")) + "'";
            }
            qds_ent.next();
        }
        javab = "(" + javab + ")";
        qds_ent.close();
        return javab;
    }

//---------------------------------------------------------------------------

    private static String sql_str(String s) {
        // Doubles each single quote so a value stays inside its SQL string literal; null becomes
        // an empty string.
        return s == null ? "" : s.replace("'", "''");
    }

    /**
     * <p> فاکتورهای فروش این کالا را خوانده و آنها را به دو دسته عادی و دارای عوارض
     * تقسیم می کند و جمع تعداد، مبلغ و عوارض هر دسته و مانده تعداد را نمایش می دهد
     */
    final void get_forosh_adi_and_ghanoni()
    {

        // Wait dialog titled first with the current sub-code and then with the invoice being read.
        jde_lp = new please_wait(null, "مشخصات فروش", false, 1);
        jde_lp.setVisible(true);
        jde_lp.update(jde_lp.getGraphics());

        String sx = "";
        String new_cond = "";
        // Local flag that shadows the field vaz_forosh, so a failure here does not affect
        // calcul_sod16.
        boolean vaz_forosh = true;

        qds_adi = new QueryDataSet(); // رکورد ستی برای نمایش فاکتورهای غیر قابل سهمیه  برای ثبت در الگوی محاوره
        qds_ghan = new QueryDataSet();// رکورد ستی برای نمایش فاکتورهای قابل سهمیه برای ثبت در الگوی محاوره

        try
        {

            qds_riz = new QueryDataSet(); // رکورد ستهای مربوط به فاکتورهای فروش این کالا !

            new_cond = "";
            String if_cond = "";



            jde_lp.update(jde_lp.getGraphics());
            // Sub-codes 35 to 95 are the goods' sales detail codes searched below. For each,
            // transfer destinations from that code are collected into one OR condition.
            for (int con = 35; con <= 95; con++)
            {
                jde_lp.setTitle("code = " + con + "\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0 --> 95  ");
                jde_lp.update(jde_lp.getGraphics());
                if ((if_cond = get_taf_ent_inja(pub_var.substr(vgood_cod.getText(), 1, 10) + con + "  ")).trim().length() > 2)
                {
                    if (new_cond.trim().length() == 0)
                    {
                        new_cond = if_cond;
                    } else
                    {
                        new_cond = new_cond + "  OR  " + if_cond;
                    }

                }
            }
            // The query lists kala_hes for each sub-code 35 to 95 of the goods, each padded with
            // two spaces, and adds the transfer destinations when there are any. Rows come back
            // ordered by factno.
            if (new_cond.trim().length() != 0)
            {
                sx = "select  mablagh ,fi ,tedad  ,saheb_nam ,mohlat ,factdate ,factno  ,tasv , tot_mab ,tot_ted ,avarez ,amany  ,kala_hes  from  forosh  where    (kala_hes ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + "35  '   OR  "
                        + " kala_hes ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + "36  '   OR  "
                        + " kala_hes ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + "37  '   OR  "
                        + " kala_hes ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + "38  '   OR  "
                        + " kala_hes ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + "39  '   OR  "
                        + " kala_hes ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + "40  '   OR  "
                        + " kala_hes ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + "41  '   OR  "
                        + " kala_hes ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + "42  '   OR  "
                        + " kala_hes ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + "43  '   OR  "
                        + " kala_hes ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + "44  '   OR  "
                        + " kala_hes ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + "45  '   OR  "
                        + " kala_hes ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + "46  '   OR  "
                        + " kala_hes ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + "47  '   OR  "
                        + " kala_hes ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + "48  '   OR  "
                        + " kala_hes ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + "49  '   OR  "
                        + " kala_hes ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + "50  '   OR  "
                        + " kala_hes ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + "51  '   OR  "
                        + " kala_hes ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + "52  '   OR  "
                        + " kala_hes ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + "53  '   OR  "
                        + " kala_hes ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + "54  '   OR  "
                        + " kala_hes ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + "55  '   OR  "
                        + " kala_hes ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + "56  '   OR  "
                        + " kala_hes ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + "57  '   OR  "
                        + " kala_hes ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + "58  '   OR  "
                        + " kala_hes ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + "59  '   OR  "
                        + " kala_hes ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + "60  '   OR  "
                        + " kala_hes ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + "61  '   OR  "
                        + " kala_hes ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + "62  '   OR  "
                        + " kala_hes ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + "63  '   OR  "
                        + " kala_hes ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + "64  '   OR  "
                        + " kala_hes ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + "65  '   OR  "
                        + " kala_hes ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + "66  '   OR  "
                        + " kala_hes ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + "67  '   OR  "
                        + " kala_hes ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + "68  '   OR  "
                        + " kala_hes ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + "69  '   OR  "
                        + " kala_hes ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + "70  '   OR  "
                        + " kala_hes ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + "71  '   OR  "
                        + " kala_hes ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + "72  '   OR  "
                        + " kala_hes ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + "73  '   OR  "
                        + " kala_hes ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + "74  '   OR  "
                        + " kala_hes ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + "75  '   OR  "
                        + " kala_hes ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + "76  '   OR  "
                        + " kala_hes ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + "77  '   OR  "
                        + " kala_hes ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + "78  '   OR  "
                        + " kala_hes ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + "79  '   OR  "
                        + " kala_hes ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + "80  '   OR  "
                        + " kala_hes ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + "81  '   OR  "
                        + " kala_hes ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + "82  '   OR  "
                        + " kala_hes ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + "83  '   OR  "
                        + " kala_hes ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + "84  '   OR  "
                        + " kala_hes ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + "85  '   OR  "
                        + " kala_hes ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + "86  '   OR  "
                        + " kala_hes ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + "87  '   OR  "
                        + " kala_hes ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + "88  '   OR  "
                        + " kala_hes ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + "89  '   OR  "
                        + " kala_hes ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + "90  '   OR  "
                        + " kala_hes ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + "91  '   OR  "
                        + " kala_hes ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + "92  '   OR  "
                        + " kala_hes ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + "93  '   OR  "
                        + " kala_hes ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + "94  '   OR  "
                        + " kala_hes ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + "95  '   OR  " + new_cond + ")  order by factno";
            } else
            {
                sx = "select  mablagh ,fi ,tedad  ,saheb_nam ,mohlat ,factdate "
                        + ",factno   ,tasv , tot_mab ,tot_ted ,avarez ,amany  ,kala_hes    "
                        + "from  forosh  where    (kala_hes ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + "35  '"
                        + "   OR   kala_hes ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + "36  '   OR  "
                        + " kala_hes ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + "37  '   OR  "
                        + " kala_hes ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + "38  '   OR  "
                        + " kala_hes ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + "39  '   OR  "
                        + " kala_hes ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + "40  '   OR  "
                        + " kala_hes ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + "41  '   OR  "
                        + " kala_hes ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + "42  '   OR  "
                        + " kala_hes ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + "43  '   OR  "
                        + " kala_hes ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + "44  '   OR  "
                        + " kala_hes ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + "45  '   OR  "
                        + " kala_hes ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + "46  '   OR  "
                        + " kala_hes ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + "47  '   OR  "
                        + " kala_hes ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + "48  '   OR  "
                        + " kala_hes ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + "49  '   OR  "
                        + " kala_hes ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + "50  '   OR  "
                        + " kala_hes ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + "51  '   OR  "
                        + " kala_hes ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + "52  '   OR  "
                        + " kala_hes ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + "53  '   OR  "
                        + " kala_hes ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + "54  '   OR  "
                        + " kala_hes ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + "55  '   OR  "
                        + " kala_hes ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + "56  '   OR  "
                        + " kala_hes ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + "57  '   OR  "
                        + " kala_hes ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + "58  '   OR  "
                        + " kala_hes ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + "59  '   OR  "
                        + " kala_hes ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + "60  '   OR  "
                        + " kala_hes ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + "61  '   OR  "
                        + " kala_hes ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + "62  '   OR  "
                        + " kala_hes ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + "63  '   OR  "
                        + " kala_hes ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + "64  '   OR  "
                        + " kala_hes ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + "65  '   OR  "
                        + " kala_hes ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + "66  '   OR  "
                        + " kala_hes ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + "67  '   OR  "
                        + " kala_hes ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + "68  '   OR  "
                        + " kala_hes ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + "69  '   OR  "
                        + " kala_hes ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + "70  '   OR  "
                        + " kala_hes ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + "71  '   OR  "
                        + " kala_hes ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + "72  '   OR  "
                        + " kala_hes ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + "73  '   OR  "
                        + " kala_hes ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + "74  '   OR  "
                        + " kala_hes ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + "75  '   OR  "
                        + " kala_hes ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + "76  '   OR  "
                        + " kala_hes ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + "77  '   OR  "
                        + " kala_hes ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + "78  '   OR  "
                        + " kala_hes ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + "79  '   OR  "
                        + " kala_hes ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + "80  '   OR  "
                        + " kala_hes ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + "81  '   OR  "
                        + " kala_hes ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + "82  '   OR  "
                        + " kala_hes ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + "83  '   OR  "
                        + " kala_hes ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + "84  '   OR  "
                        + " kala_hes ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + "85  '   OR  "
                        + " kala_hes ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + "86  '   OR  "
                        + " kala_hes ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + "87  '   OR  "
                        + " kala_hes ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + "88  '   OR  "
                        + " kala_hes ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + "89  '   OR  "
                        + " kala_hes ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + "90  '   OR  "
                        + " kala_hes ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + "91  '   OR  "
                        + " kala_hes ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + "92  '   OR  "
                        + " kala_hes ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + "93  '   OR  "
                        + " kala_hes ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + "94  '   OR  "
                        + " kala_hes ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + "95  ')  order by factno";

            }
            // ** دابگیری اطلاعات جدول خروجی در یک رکورد ست **

            jde_lp.update(jde_lp.getGraphics());


            pub_var.query(qds_riz, sx);
            qds_riz.open();
            qds_riz.setRowId("factno", true);

            // When no sales match, the first-error message is shown and the summary is skipped,
            // leaving the totals and fields untouched.
            if (qds_riz.getRowCount() == 0)
            {
                JOptionPane.showMessageDialog(null, "اشکال اول : "
                        + " فاکتور فروش معادل یافت نمیگردد");
                vaz_forosh = false;
            }
            if (vaz_forosh)
            {

                // سازماندهی رکورد ست فروش های غیر قابل سهمیه برای قرار گیری ذر
                //   یک جدول احرازی

                ar_adi = 1;

                // qds_adi and qds_ghan are opened on template_bon's name and code columns with
                // code=-1, and receive one row per invoice line, coded 1, 2 and so on in order.
                pub_var.query(qds_adi, "select  name , code  from  template_bon where code=-1");
                qds_adi.open();
                qds_adi.setRowId(qds_adi.getColumn(0).getColumnName(), true);


                ar_ghan = 1;

                pub_var.query(qds_ghan, "select  name , code  from  template_bon where code=-1");
                qds_ghan.open();
                qds_ghan.setRowId(qds_ghan.getColumn(0).getColumnName(), true);

                // The totals restart at zero on each run.
                ted_adi = BigDecimal.ZERO;
                mab_adi = BigDecimal.ZERO;
                afz_a = 0;
                ted_ghan = BigDecimal.ZERO;
                mab_ghan = BigDecimal.ZERO;
                afz_g = 0;

                qds_riz.first();
                while (qds_riz.inBounds())
                {
                    jde_lp.setTitle("Fact No = " + qds_riz.getInt("factno"));
                    jde_lp.update(jde_lp.getGraphics());

                    // A non-zero avarez puts the line in the ghan group and zero puts it in the
                    // adi group. An unsettled invoice (blank tasv) is reported but still counted.
                    if (qds_riz.getBigDecimal("avarez").floatValue() != 0)
                    {

                        if (qds_riz.getString("tasv").trim().length() == 0)
                        {
                            JOptionPane.showMessageDialog(null,
                                    " فاکتور شماره  "
                                    + qds_riz.getInt("factno")
                                    + " تسویه نشده ");
                        }

                        // The VAT share added next is avarez / tot_ted × tedad, in float: an
                        // invoice with 900,000 avarez over 30 units, 10 of them for this goods,
                        // adds 300,000. A tot_ted of 0 gives infinity or NaN.
                        ted_ghan = ted_ghan.add(qds_riz.getBigDecimal("tedad"));
                        mab_ghan = mab_ghan.add(qds_riz.getBigDecimal("mablagh"));

                        // محاسبه مربوط به فروش های قابل احراز

                        afz_g = afz_g + (qds_riz.getBigDecimal("avarez").floatValue()           // عوارض
                                / qds_riz.getBigDecimal("tot_ted").floatValue())// تعداد کل فاکتور
                                * qds_riz.getBigDecimal("tedad").floatValue();


                        // Each invoice line adds an entry, so an invoice with two matching lines
                        // appears twice in the list.
                        qds_ghan.insertRow(false);


                        qds_ghan.setInt("code", ar_ghan++);
                        qds_ghan.setString("name", qds_riz.getInt("factno") + "");


                    } else
                    {

                        if (qds_riz.getString("tasv").trim().length() == 0)
                        {
                            JOptionPane.showMessageDialog(null,
                                    " فاکتور شماره  "
                                    + qds_riz.getInt("factno")
                                    + " تسویه نشده ");
                        }

                        ted_adi = ted_adi.add(qds_riz.getBigDecimal("tedad"));
                        mab_adi = mab_adi.add(qds_riz.getBigDecimal("mablagh"));

                        // محاسبه مربوط به فروش های غیر قابل احراز

                        afz_a = afz_a + (qds_riz.getBigDecimal("avarez").floatValue()           // عوارض
                                / qds_riz.getBigDecimal("tot_ted").floatValue())// تعداد کل فاکتور
                                * qds_riz.getBigDecimal("tedad").floatValue();

                        qds_adi.insertRow(false);

                        qds_adi.setInt("code", ar_adi++);
                        qds_adi.setString("name", qds_riz.getInt("factno") + "");

                    }

                    qds_riz.next();
                }

                // The remaining quantity is v_ted minus the sold quantity, so set_tah_jam must
                // have computed v_ted. With 100 bought and 40 + 25 sold, it shows 35.
                txt_ted_adi.setText(nf.format(ted_adi));
                txt_mab_adi.setText(nf.format(mab_adi));
                txt_ava_adi.setText(nf.format(afz_a));


                txt_ted_ghan.setText(nf.format(ted_ghan));
                txt_mab_ghan.setText(nf.format(mab_ghan));
                txt_ava_ghan.setText(nf.format(afz_g));

                txt_ted_jam.setText(nf.format(ted_ghan.add(ted_adi)));
                txt_ted_mand.setText(nf.format(v_ted.add(ted_ghan.add(ted_adi).negate())));

                // **************************** پایان محاسبات  و نمایش
            }

        } catch (Exception ex)
        {
            JOptionPane.showMessageDialog(null, ex.getMessage());
        }
        jde_lp.dispose();
    }

 /**
  * Same summary as get_forosh_adi_and_ghanoni, but reading sales from pub_var.other_db, which
  * other_connect must have set. Its totals are added to the current-database totals from the
  * earlier method, and its invoice numbers continue ar_adi and ar_ghan in qds_adi and qds_ghan, so
  * the current-database summary has to run first.
  */
 final void  get_forosh_adi_and_ghanoni_other_parvandeh() {


    jde_lp = new please_wait(null, "مشخصات فروش", false, 1);
    jde_lp.setVisible(true);
    jde_lp.update(jde_lp.getGraphics());

    String sx = "", s_new_cond_other = "", if_cond;

    boolean vaz_forosh = true;

    qds_adi_other = new QueryDataSet();
    qds_ghan_other = new QueryDataSet();

    // Column names held in variables; they are the same columns the first method names directly.
    String o1 = "tasv";

    String o3 = "tot_ted";

    String kala5 = "kala_hes";

    try {

      s_new_cond_other = "";

      if_cond = "";

      jde_lp.update(jde_lp.getGraphics());


      // collect the extra conditions for the sub-codes 35..95 of this goods code
      for (int con=35; con<=95; con++)
      {

        jde_lp.setTitle("code = " + con + "\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0 --> 95  ");
        jde_lp.update(jde_lp.getGraphics());

        // Transfer conditions still come from the current database through get_taf_ent_inja; only
        // the sales query below runs on pub_var.other_db.
        if_cond = get_taf_ent_inja(pub_var.substr(vgood_cod.getText(), 1, 10)+ con + "  ");

        if (if_cond.trim().length() > 2)
          if (s_new_cond_other.trim().length()==0)s_new_cond_other = if_cond; else
            s_new_cond_other = s_new_cond_other + "  OR  " + if_cond;

      }

      if (s_new_cond_other.trim().length() != 0) {

        sx = "select  mablagh ,fi ,tedad  ,saheb_nam ,mohlat ,factdate ,factno  ,tasv , tot_mab ,tot_ted ,avarez ,amany  ,"+kala5+"  from  forosh  where    ("+

(kala5+" ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + 35 + "  '" + "   OR  ") +
(" "+kala5+" ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + 36 + "  '" + "   OR  ") +
(" "+kala5+" ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + 37 + "  '" + "   OR  ") +
(" "+kala5+" ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + 38 + "  '" + "   OR  ") +
(" "+kala5+" ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + 39 + "  '" + "   OR  ") +
(" "+kala5+" ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + 40 + "  '" + "   OR  ") +
(" "+kala5+" ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + 41 + "  '" + "   OR  ") +
(" "+kala5+" ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + 42 + "  '" + "   OR  ") +
(" "+kala5+" ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + 43 + "  '" + "   OR  ") +
(" "+kala5+" ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + 44 + "  '" + "   OR  ") +
(" "+kala5+" ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + 45 + "  '" + "   OR  ") +
(" "+kala5+" ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + 46 + "  '" + "   OR  ") +
(" "+kala5+" ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + 47 + "  '" + "   OR  ") +
(" "+kala5+" ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + 48 + "  '" + "   OR  ") +
(" "+kala5+" ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + 49 + "  '" + "   OR  ") +
(" "+kala5+" ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + 50 + "  '" + "   OR  ") +
(" "+kala5+" ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + 51 + "  '" + "   OR  ") +
(" "+kala5+" ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + 52 + "  '" + "   OR  ") +
(" "+kala5+" ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + 53 + "  '" + "   OR  ") +
(" "+kala5+" ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + 54 + "  '" + "   OR  ") +
(" "+kala5+" ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + 55 + "  '" + "   OR  ") +
(" "+kala5+" ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + 56 + "  '" + "   OR  ") +
(" "+kala5+" ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + 57 + "  '" + "   OR  ") +
(" "+kala5+" ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + 58 + "  '" + "   OR  ") +
(" "+kala5+" ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + 59 + "  '" + "   OR  ") +
(" "+kala5+" ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + 60 + "  '" + "   OR  ") +
(" "+kala5+" ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + 61 + "  '" + "   OR  ") +
(" "+kala5+" ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + 62 + "  '" + "   OR  ") +
(" "+kala5+" ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + 63 + "  '" + "   OR  ") +
(" "+kala5+" ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + 64 + "  '" + "   OR  ") +
(" "+kala5+" ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + 65 + "  '" + "   OR  ") +
(" "+kala5+" ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + 66 + "  '" + "   OR  ") +
(" "+kala5+" ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + 67 + "  '" + "   OR  ") +
(" "+kala5+" ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + 68 + "  '" + "   OR  ") +
(" "+kala5+" ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + 69 + "  '" + "   OR  ") +
(" "+kala5+" ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + 70 + "  '" + "   OR  ") +
(" "+kala5+" ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + 71 + "  '" + "   OR  ") +
(" "+kala5+" ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + 72 + "  '" + "   OR  ") +
(" "+kala5+" ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + 73 + "  '" + "   OR  ") +
(" "+kala5+" ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + 74 + "  '" + "   OR  ") +
(" "+kala5+" ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + 75 + "  '" + "   OR  ") +
(" "+kala5+" ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + 76 + "  '" + "   OR  ") +
(" "+kala5+" ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + 77 + "  '" + "   OR  ") +
(" "+kala5+" ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + 78 + "  '" + "   OR  ") +
(" "+kala5+" ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + 79 + "  '" + "   OR  ") +
(" "+kala5+" ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + 80 + "  '" + "   OR  ") +
(" "+kala5+" ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + 81 + "  '" + "   OR  ") +
(" "+kala5+" ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + 82 + "  '" + "   OR  ") +
(" "+kala5+" ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + 83 + "  '" + "   OR  ") +
(" "+kala5+" ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + 84 + "  '" + "   OR  ") +
(" "+kala5+" ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + 85 + "  '" + "   OR  ") +
(" "+kala5+" ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + 86 + "  '" + "   OR  ") +
(" "+kala5+" ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + 87 + "  '" + "   OR  ") +
(" "+kala5+" ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + 88 + "  '" + "   OR  ") +
(" "+kala5+" ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + 89 + "  '" + "   OR  ") +
(" "+kala5+" ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + 90 + "  '" + "   OR  ") +
(" "+kala5+" ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + 91 + "  '" + "   OR  ") +
(" "+kala5+" ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + 92 + "  '" + "   OR  ") +
(" "+kala5+" ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + 93 + "  '" + "   OR  ") +
(" "+kala5+" ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + 94 + "  '" + "   OR  ") +
(" "+kala5+" ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + 95 + "  '" + "   OR  ") +

s_new_cond_other +")" + "  order by factno";
      }
      else

      {
        sx = "select  mablagh ,fi ,tedad  ,saheb_nam ,mohlat ,factdate ,factno   ,tasv , tot_mab ,tot_ted ,avarez ,amany  ,"+kala5+"    from  forosh  where    ("+

            (kala5+" ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + 35 + "  '" + "   OR  ") +
            (" "+kala5+" ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + 36 + "  '" + "   OR  ") +
            (" "+kala5+" ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + 37 + "  '" + "   OR  ") +
            (" "+kala5+" ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + 38 + "  '" + "   OR  ") +
            (" "+kala5+" ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + 39 + "  '" + "   OR  ") +
            (" "+kala5+" ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + 40 + "  '" + "   OR  ") +
            (" "+kala5+" ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + 41 + "  '" + "   OR  ") +
            (" "+kala5+" ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + 42 + "  '" + "   OR  ") +
            (" "+kala5+" ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + 43 + "  '" + "   OR  ") +
            (" "+kala5+" ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + 44 + "  '" + "   OR  ") +
            (" "+kala5+" ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + 45 + "  '" + "   OR  ") +
            (" "+kala5+" ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + 46 + "  '" + "   OR  ") +
            (" "+kala5+" ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + 47 + "  '" + "   OR  ") +
            (" "+kala5+" ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + 48 + "  '" + "   OR  ") +
            (" "+kala5+" ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + 49 + "  '" + "   OR  ") +
            (" "+kala5+" ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + 50 + "  '" + "   OR  ") +
            (" "+kala5+" ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + 51 + "  '" + "   OR  ") +
            (" "+kala5+" ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + 52 + "  '" + "   OR  ") +
            (" "+kala5+" ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + 53 + "  '" + "   OR  ") +
            (" "+kala5+" ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + 54 + "  '" + "   OR  ") +
            (" "+kala5+" ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + 55 + "  '" + "   OR  ") +
            (" "+kala5+" ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + 56 + "  '" + "   OR  ") +
            (" "+kala5+" ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + 57 + "  '" + "   OR  ") +
            (" "+kala5+" ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + 58 + "  '" + "   OR  ") +
            (" "+kala5+" ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + 59 + "  '" + "   OR  ") +
            (" "+kala5+" ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + 60 + "  '" + "   OR  ") +
            (" "+kala5+" ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + 61 + "  '" + "   OR  ") +
            (" "+kala5+" ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + 62 + "  '" + "   OR  ") +
            (" "+kala5+" ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + 63 + "  '" + "   OR  ") +
            (" "+kala5+" ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + 64 + "  '" + "   OR  ") +
            (" "+kala5+" ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + 65 + "  '" + "   OR  ") +
            (" "+kala5+" ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + 66 + "  '" + "   OR  ") +
            (" "+kala5+" ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + 67 + "  '" + "   OR  ") +
            (" "+kala5+" ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + 68 + "  '" + "   OR  ") +
            (" "+kala5+" ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + 69 + "  '" + "   OR  ") +
            (" "+kala5+" ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + 70 + "  '" + "   OR  ") +
            (" "+kala5+" ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + 71 + "  '" + "   OR  ") +
            (" "+kala5+" ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + 72 + "  '" + "   OR  ") +
            (" "+kala5+" ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + 73 + "  '" + "   OR  ") +
            (" "+kala5+" ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + 74 + "  '" + "   OR  ") +
            (" "+kala5+" ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + 75 + "  '" + "   OR  ") +
            (" "+kala5+" ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + 76 + "  '" + "   OR  ") +
            (" "+kala5+" ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + 77 + "  '" + "   OR  ") +
            (" "+kala5+" ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + 78 + "  '" + "   OR  ") +
            (" "+kala5+" ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + 79 + "  '" + "   OR  ") +
            (" "+kala5+" ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + 80 + "  '" + "   OR  ") +
            (" "+kala5+" ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + 81 + "  '" + "   OR  ") +
            (" "+kala5+" ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + 82 + "  '" + "   OR  ") +
            (" "+kala5+" ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + 83 + "  '" + "   OR  ") +
            (" "+kala5+" ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + 84 + "  '" + "   OR  ") +
            (" "+kala5+" ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + 85 + "  '" + "   OR  ") +
            (" "+kala5+" ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + 86 + "  '" + "   OR  ") +
            (" "+kala5+" ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + 87 + "  '" + "   OR  ") +
            (" "+kala5+" ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + 88 + "  '" + "   OR  ") +
            (" "+kala5+" ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + 89 + "  '" + "   OR  ") +
            (" "+kala5+" ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + 90 + "  '" + "   OR  ") +
            (" "+kala5+" ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + 91 + "  '" + "   OR  ") +
            (" "+kala5+" ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + 92 + "  '" + "   OR  ") +
            (" "+kala5+" ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + 93 + "  '" + "   OR  ") +
            (" "+kala5+" ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + 94 + "  '" + "   OR  ") +
            (" "+kala5+" ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + 95 + "  ')") + "  order by factno";
      }

      jde_lp.update(jde_lp.getGraphics());

      qds_riz_other = new QueryDataSet();

      // QueryDescriptor binds the query to pub_var.other_db instead of the default database that
      // pub_var.query uses.
      qds_riz_other.setQuery(new QueryDescriptor(pub_var.other_db, sx, true));

      qds_riz_other.open();
      qds_riz_other.setRowId("factno", true);


      if (qds_riz_other.getRowCount()==0)
      {
        JOptionPane.showMessageDialog(null,"اشکال اول :  فاکتور فروش معادل یافت نمیگردد");
        vaz_forosh = false;
      }

      if (vaz_forosh)

      {

        qds_adi_other.setQuery(new QueryDescriptor(pub_var.other_db,
            "select  name , code  from  template_bon where code=-1", true));
        qds_adi_other.open();
        qds_adi_other.setRowId(qds_adi_other.getColumn(0).getColumnName(), true);

        qds_ghan_other.setQuery(new QueryDescriptor(pub_var.other_db,
            "select  name , code  from  template_bon where code=-1", true));
        qds_ghan_other.open();
        qds_ghan_other.setRowId(qds_adi_other.getColumn(0).getColumnName(), true);


       ted_adi_other =  BigDecimal.ZERO;
       mab_adi_other =  BigDecimal.ZERO;

       afz_a_other =0;

       ted_ghan_other = BigDecimal.ZERO;
       mab_ghan_other = BigDecimal.ZERO;

       afz_g_other = 0;


        qds_riz_other.first();

        while (qds_riz_other.inBounds())
        {

        jde_lp.setTitle("Fact No = "+qds_riz_other.getInt("factno")  );
          jde_lp.update(jde_lp.getGraphics());

          if (qds_riz_other.getBigDecimal("avarez").floatValue() != 0) {

            if (qds_riz_other.getString(o1).trim().length()==0)
              JOptionPane.showMessageDialog(null," فاکتور شماره  "+qds_riz_other.getInt("factno")+ " تسویه نشده ");

            ted_ghan_other= ted_ghan_other.add(qds_riz_other.getBigDecimal("tedad"));

            mab_ghan_other = mab_ghan_other.add(qds_riz_other.getBigDecimal("mablagh") );

            afz_g_other=afz_g_other+ (qds_riz_other.getBigDecimal("avarez").floatValue() /
              qds_riz_other.getBigDecimal(o3).floatValue()) *
              qds_riz_other.getBigDecimal("tedad").floatValue();

            qds_ghan.insertRow(false);
            qds_ghan.setInt("code", ar_ghan++);
            qds_ghan.setString("name", qds_riz_other.getInt("factno") + "");

          }
          else {

            if (qds_riz_other.getString(o1).trim().length()==0)
              JOptionPane.showMessageDialog(null," فاکتور شماره  "+qds_riz_other.getInt("factno")+ " تسویه نشده ");


           ted_adi_other=  ted_adi_other.add(qds_riz_other.getBigDecimal("tedad"));
           mab_adi_other =   mab_adi_other.add(qds_riz_other.getBigDecimal("mablagh"));

             afz_a_other= afz_a_other+
              (qds_riz_other.getBigDecimal("avarez").floatValue() /
              qds_riz_other.getBigDecimal(o3).floatValue()) *
              qds_riz_other.getBigDecimal("tedad").floatValue();


            qds_adi.insertRow(false);

            qds_adi.setInt("code", ar_adi++);
            qds_adi.setString("name", qds_riz_other.getInt("factno") + "");

          }
         qds_riz_other.next();
        }

        // Displayed figures are sums over both databases: 30 adi units here plus 20 from the
        // current database show as 50.
        txt_ted_adi.setText(nf.format(ted_adi.add(ted_adi_other)));
        txt_mab_adi.setText(nf.format(mab_adi.add(mab_adi_other)));
        txt_ava_adi.setText(nf.format(afz_a + afz_a_other));
        txt_ted_ghan.setText(nf.format(ted_ghan.add(ted_ghan_other)));
        txt_mab_ghan.setText(nf.format(mab_ghan.add(mab_ghan_other)));
        txt_ava_ghan.setText(nf.format(afz_g + afz_g_other));
        txt_ted_jam.setText(nf.format(ted_ghan.add(ted_adi).add(ted_ghan_other.add(ted_adi_other))));
        txt_ted_mand.setText(nf.format(v_ted.add((ted_ghan.add(ted_adi).add(ted_ghan_other.add(ted_adi_other))).negate())));
      }
    }

    catch (Exception ex) {
      JOptionPane.showMessageDialog(null,ex.getMessage());
    }

    jde_lp.dispose();

  }

    /**
     * Adds one row per sales invoice to ras_query for the weighted sales date. radif is the
     * invoice number, the amount is tot_mab + avarez, sodor is the earlier of the bank-letter date
     * and the due date, and sarresid is the due date. Only sales with a non-blank mohlat are read,
     * and ras_query must be open, as calcul_sod16 leaves it.
     */
    private void read_forosh() {
        String sx = "";
        String new_cond = "";
        try {
            jde_lp = new please_wait(null, "لطفا صبر کنید", false, 1);
            jde_lp.setVisible(true);
            jde_lp.update(jde_lp.getGraphics());

            // Local data set that shadows the invoice table field, so the invoice rows are
            // untouched.
            QueryDataSet queryDataSet1 = new QueryDataSet();
            new_cond = "";
            for (int con = 35; con <= 95; con++) {
                jde_lp.update(jde_lp.getGraphics());
                // When the length check passes, get_taf_ent_inja is called a second time to fetch
                // the condition itself.
                if (get_taf_ent_inja(pub_var.substr(vgood_cod.getText(), 1, 10) + (con) + "  ").trim().length() > 2) {
                    if (new_cond.trim().length() == 0) {
                        new_cond = get_taf_ent_inja(pub_var.substr(vgood_cod.getText(), 1, 10) + (con) + "  ");
                    } else {
                        new_cond += "  OR  " + get_taf_ent_inja(pub_var.substr(vgood_cod.getText(), 1, 10) + (con) + "  ");
                    }
                }
            }
            if (new_cond.trim().length() != 0) {
                sx = "select  factno, mohlat , tot_mab ,avarez ,factdate from  forosh  where  ( trim(mohlat)<>'' ) AND "
                        + " (kala_hes ='" + (pub_var.substr(vgood_cod.getText(), 1, 10))
                        + "35  ' " + "  OR  " +
                        " kala_hes ='" + (pub_var.substr(vgood_cod.getText(), 1, 10))
                        + "36  ' " + "  OR  " +
                        " kala_hes ='" + (pub_var.substr(vgood_cod.getText(), 1, 10))
                        + "37  ' " + "  OR  " +
                        " kala_hes ='" + (pub_var.substr(vgood_cod.getText(), 1, 10))
                        + "38  ' " + "  OR  " +
                        " kala_hes ='" + (pub_var.substr(vgood_cod.getText(), 1, 10))
                        + "39  ' " + "  OR  " +
                        " kala_hes ='" + (pub_var.substr(vgood_cod.getText(), 1, 10))
                        + "40  ' " + "  OR  " +
                        " kala_hes ='" + (pub_var.substr(vgood_cod.getText(), 1, 10))
                        + "41  ' " + "  OR  " +
                        " kala_hes ='" + (pub_var.substr(vgood_cod.getText(), 1, 10))
                        + "42  ' " + "  OR  " +
                        " kala_hes ='" + (pub_var.substr(vgood_cod.getText(), 1, 10))
                        + "43  ' " + "  OR  " +
                        " kala_hes ='" + (pub_var.substr(vgood_cod.getText(), 1, 10))
                        + "44  ' " + "  OR  " +
                        " kala_hes ='" + (pub_var.substr(vgood_cod.getText(), 1, 10))
                        + "45  ' " + "  OR  " +
                        " kala_hes ='" + (pub_var.substr(vgood_cod.getText(), 1, 10))
                        + "46  ' " + "  OR  " +
                        " kala_hes ='" + (pub_var.substr(vgood_cod.getText(), 1, 10))
                        + "47  ' " + "  OR  " +
                        " kala_hes ='" + (pub_var.substr(vgood_cod.getText(), 1, 10))
                        + "48  ' " + "  OR  " +
                        " kala_hes ='" + (pub_var.substr(vgood_cod.getText(), 1, 10))
                        + "49  ' " + "  OR  " +
                        " kala_hes ='" + (pub_var.substr(vgood_cod.getText(), 1, 10))
                        + "50  ' " + "  OR  " +
                        " kala_hes ='" + (pub_var.substr(vgood_cod.getText(), 1, 10))
                        + "51  ' " + "  OR  " +
                        " kala_hes ='" + (pub_var.substr(vgood_cod.getText(), 1, 10))
                        + "52  ' " + "  OR  " +
                        " kala_hes ='" + (pub_var.substr(vgood_cod.getText(), 1, 10))
                        + "53  ' " + "  OR  " +
                        " kala_hes ='" + (pub_var.substr(vgood_cod.getText(), 1, 10))
                        + "54  ' " + "  OR  " +
                        " kala_hes ='" + (pub_var.substr(vgood_cod.getText(), 1, 10))
                        + "55  ' " + "  OR  " +
                        " kala_hes ='" + (pub_var.substr(vgood_cod.getText(), 1, 10))
                        + "56  ' " + "  OR  " +
                        " kala_hes ='" + (pub_var.substr(vgood_cod.getText(), 1, 10))
                        + "57  ' " + "  OR  " +
                        " kala_hes ='" + (pub_var.substr(vgood_cod.getText(), 1, 10))
                        + "58  ' " + "  OR  " +
                        " kala_hes ='" + (pub_var.substr(vgood_cod.getText(), 1, 10))
                        + "59  ' " + "  OR  " +
                        " kala_hes ='" + (pub_var.substr(vgood_cod.getText(), 1, 10))
                        + "60  ' " + "  OR  " +
                        " kala_hes ='" + (pub_var.substr(vgood_cod.getText(), 1, 10))
                        + "61  ' " + "  OR  " +
                        " kala_hes ='" + (pub_var.substr(vgood_cod.getText(), 1, 10))
                        + "62  ' " + "  OR  " +
                        " kala_hes ='" + (pub_var.substr(vgood_cod.getText(), 1, 10))
                        + "63  ' " + "  OR  " +
                        " kala_hes ='" + (pub_var.substr(vgood_cod.getText(), 1, 10))
                        + "64  ' " + "  OR  " +
                        " kala_hes ='" + (pub_var.substr(vgood_cod.getText(), 1, 10))
                        + "65  ' " + "  OR  " +
                        " kala_hes ='" + (pub_var.substr(vgood_cod.getText(), 1, 10))
                        + "66  ' " + "  OR  " +
                        " kala_hes ='" + (pub_var.substr(vgood_cod.getText(), 1, 10))
                        + "67  ' " + "  OR  " +
                        " kala_hes ='" + (pub_var.substr(vgood_cod.getText(), 1, 10))
                        + "68  ' " + "  OR  " +
                        " kala_hes ='" + (pub_var.substr(vgood_cod.getText(), 1, 10))
                        + "69  ' " + "  OR  " +
                        " kala_hes ='" + (pub_var.substr(vgood_cod.getText(), 1, 10))
                        + "70  ' " + "  OR  " +
                        " kala_hes ='" + (pub_var.substr(vgood_cod.getText(), 1, 10))
                        + "71  ' " + "  OR  " +
                        " kala_hes ='" + (pub_var.substr(vgood_cod.getText(), 1, 10))
                        + "72  ' " + "  OR  " +
                        " kala_hes ='" + (pub_var.substr(vgood_cod.getText(), 1, 10))
                        + "73  ' " + "  OR  " +
                        " kala_hes ='" + (pub_var.substr(vgood_cod.getText(), 1, 10))
                        + "74  ' " + "  OR  " +
                        " kala_hes ='" + (pub_var.substr(vgood_cod.getText(), 1, 10))
                        + "75  ' " + "  OR  " +
                        " kala_hes ='" + (pub_var.substr(vgood_cod.getText(), 1, 10))
                        + "76  ' " + "  OR  " +
                        " kala_hes ='" + (pub_var.substr(vgood_cod.getText(), 1, 10))
                        + "77  ' " + "  OR  " +
                        " kala_hes ='" + (pub_var.substr(vgood_cod.getText(), 1, 10))
                        + "78  ' " + "  OR  " +
                        " kala_hes ='" + (pub_var.substr(vgood_cod.getText(), 1, 10))
                        + "79  ' " + "  OR  " +
                        " kala_hes ='" + (pub_var.substr(vgood_cod.getText(), 1, 10))
                        + "80  ' " + "  OR  " +
                        " kala_hes ='" + (pub_var.substr(vgood_cod.getText(), 1, 10))
                        + "81  ' " + "  OR  " +
                        " kala_hes ='" + (pub_var.substr(vgood_cod.getText(), 1, 10))
                        + "82  ' " + "  OR  " +
                        " kala_hes ='" + (pub_var.substr(vgood_cod.getText(), 1, 10))
                        + "83  ' " + "  OR  " +
                        " kala_hes ='" + (pub_var.substr(vgood_cod.getText(), 1, 10))
                        + "84  ' " + "  OR  " +
                        " kala_hes ='" + (pub_var.substr(vgood_cod.getText(), 1, 10))
                        + "85  ' " + "  OR  " +
                        " kala_hes ='" + (pub_var.substr(vgood_cod.getText(), 1, 10))
                        + "86  ' " + "  OR  " +
                        " kala_hes ='" + (pub_var.substr(vgood_cod.getText(), 1, 10))
                        + "87  ' " + "  OR  " +
                        " kala_hes ='" + (pub_var.substr(vgood_cod.getText(), 1, 10))
                        + "88  ' " + "  OR  " +
                        " kala_hes ='" + (pub_var.substr(vgood_cod.getText(), 1, 10))
                        + "89  ' " + "  OR  " +
                        " kala_hes ='" + (pub_var.substr(vgood_cod.getText(), 1, 10))
                        + "90  ' " + "  OR  " +
                        " kala_hes ='" + (pub_var.substr(vgood_cod.getText(), 1, 10))
                        + "91  ' " + "  OR  " +
                        " kala_hes ='" + (pub_var.substr(vgood_cod.getText(), 1, 10))
                        + "92  ' " + "  OR  " +
                        " kala_hes ='" + (pub_var.substr(vgood_cod.getText(), 1, 10))
                        + "93  ' " + "  OR  " +
                        " kala_hes ='" + (pub_var.substr(vgood_cod.getText(), 1, 10))
                        + "94  ' " + "  OR  " +
                        " kala_hes ='" + (pub_var.substr(vgood_cod.getText(), 1, 10))
                        + "95  ' " + "  OR  " +
                        new_cond + ")"
                        + "  order by factno";
            } else {
                sx = "select  factno, mohlat , tot_mab ,avarez ,factdate from  forosh  where  ( trim(mohlat)<>'' ) AND "
                        + " (kala_hes ='" + (pub_var.substr(vgood_cod.getText(), 1, 10))
                        + "35  ' " + "  OR  " +
                        " kala_hes ='" + (pub_var.substr(vgood_cod.getText(), 1, 10))
                        + "36  ' " + "  OR  " +
                        " kala_hes ='" + (pub_var.substr(vgood_cod.getText(), 1, 10))
                        + "37  ' " + "  OR  " +
                        " kala_hes ='" + (pub_var.substr(vgood_cod.getText(), 1, 10))
                        + "38  ' " + "  OR  " +
                        " kala_hes ='" + (pub_var.substr(vgood_cod.getText(), 1, 10))
                        + "39  ' " + "  OR  " +
                        " kala_hes ='" + (pub_var.substr(vgood_cod.getText(), 1, 10))
                        + "40  ' " + "  OR  " +
                        " kala_hes ='" + (pub_var.substr(vgood_cod.getText(), 1, 10))
                        + "41  ' " + "  OR  " +
                        " kala_hes ='" + (pub_var.substr(vgood_cod.getText(), 1, 10))
                        + "42  ' " + "  OR  " +
                        " kala_hes ='" + (pub_var.substr(vgood_cod.getText(), 1, 10))
                        + "43  ' " + "  OR  " +
                        " kala_hes ='" + (pub_var.substr(vgood_cod.getText(), 1, 10))
                        + "44  ' " + "  OR  " +
                        " kala_hes ='" + (pub_var.substr(vgood_cod.getText(), 1, 10))
                        + "45  ' " + "  OR  " +
                        " kala_hes ='" + (pub_var.substr(vgood_cod.getText(), 1, 10))
                        + "46  ' " + "  OR  " +
                        " kala_hes ='" + (pub_var.substr(vgood_cod.getText(), 1, 10))
                        + "47  ' " + "  OR  " +
                        " kala_hes ='" + (pub_var.substr(vgood_cod.getText(), 1, 10))
                        + "48  ' " + "  OR  " +
                        " kala_hes ='" + (pub_var.substr(vgood_cod.getText(), 1, 10))
                        + "49  ' " + "  OR  " +
                        " kala_hes ='" + (pub_var.substr(vgood_cod.getText(), 1, 10))
                        + "50  ' " + "  OR  " +
                        " kala_hes ='" + (pub_var.substr(vgood_cod.getText(), 1, 10))
                        + "51  ' " + "  OR  " +
                        " kala_hes ='" + (pub_var.substr(vgood_cod.getText(), 1, 10))
                        + "52  ' " + "  OR  " +
                        " kala_hes ='" + (pub_var.substr(vgood_cod.getText(), 1, 10))
                        + "53  ' " + "  OR  " +
                        " kala_hes ='" + (pub_var.substr(vgood_cod.getText(), 1, 10))
                        + "54  ' " + "  OR  " +
                        " kala_hes ='" + (pub_var.substr(vgood_cod.getText(), 1, 10))
                        + "55  ' " + "  OR  " +
                        " kala_hes ='" + (pub_var.substr(vgood_cod.getText(), 1, 10))
                        + "56  ' " + "  OR  " +
                        " kala_hes ='" + (pub_var.substr(vgood_cod.getText(), 1, 10))
                        + "57  ' " + "  OR  " +
                        " kala_hes ='" + (pub_var.substr(vgood_cod.getText(), 1, 10))
                        + "58  ' " + "  OR  " +
                        " kala_hes ='" + (pub_var.substr(vgood_cod.getText(), 1, 10))
                        + "59  ' " + "  OR  " +
                        " kala_hes ='" + (pub_var.substr(vgood_cod.getText(), 1, 10))
                        + "60  ' " + "  OR  " +
                        " kala_hes ='" + (pub_var.substr(vgood_cod.getText(), 1, 10))
                        + "61  ' " + "  OR  " +
                        " kala_hes ='" + (pub_var.substr(vgood_cod.getText(), 1, 10))
                        + "62  ' " + "  OR  " +
                        " kala_hes ='" + (pub_var.substr(vgood_cod.getText(), 1, 10))
                        + "63  ' " + "  OR  " +
                        " kala_hes ='" + (pub_var.substr(vgood_cod.getText(), 1, 10))
                        + "64  ' " + "  OR  " +
                        " kala_hes ='" + (pub_var.substr(vgood_cod.getText(), 1, 10))
                        + "65  ' " + "  OR  " +
                        " kala_hes ='" + (pub_var.substr(vgood_cod.getText(), 1, 10))
                        + "66  ' " + "  OR  " +
                        " kala_hes ='" + (pub_var.substr(vgood_cod.getText(), 1, 10))
                        + "67  ' " + "  OR  " +
                        " kala_hes ='" + (pub_var.substr(vgood_cod.getText(), 1, 10))
                        + "68  ' " + "  OR  " +
                        " kala_hes ='" + (pub_var.substr(vgood_cod.getText(), 1, 10))
                        + "69  ' " + "  OR  " +
                        " kala_hes ='" + (pub_var.substr(vgood_cod.getText(), 1, 10))
                        + "70  ' " + "  OR  " +
                        " kala_hes ='" + (pub_var.substr(vgood_cod.getText(), 1, 10))
                        + "71  ' " + "  OR  " +
                        " kala_hes ='" + (pub_var.substr(vgood_cod.getText(), 1, 10))
                        + "72  ' " + "  OR  " +
                        " kala_hes ='" + (pub_var.substr(vgood_cod.getText(), 1, 10))
                        + "73  ' " + "  OR  " +
                        " kala_hes ='" + (pub_var.substr(vgood_cod.getText(), 1, 10))
                        + "74  ' " + "  OR  " +
                        " kala_hes ='" + (pub_var.substr(vgood_cod.getText(), 1, 10))
                        + "75  ' " + "  OR  " +
                        " kala_hes ='" + (pub_var.substr(vgood_cod.getText(), 1, 10))
                        + "76  ' " + "  OR  " +
                        " kala_hes ='" + (pub_var.substr(vgood_cod.getText(), 1, 10))
                        + "77  ' " + "  OR  " +
                        " kala_hes ='" + (pub_var.substr(vgood_cod.getText(), 1, 10))
                        + "78  ' " + "  OR  " +
                        " kala_hes ='" + (pub_var.substr(vgood_cod.getText(), 1, 10))
                        + "79  ' " + "  OR  " +
                        " kala_hes ='" + (pub_var.substr(vgood_cod.getText(), 1, 10))
                        + "80  ' " + "  OR  " +
                        " kala_hes ='" + (pub_var.substr(vgood_cod.getText(), 1, 10))
                        + "81  ' " + "  OR  " +
                        " kala_hes ='" + (pub_var.substr(vgood_cod.getText(), 1, 10))
                        + "82  ' " + "  OR  " +
                        " kala_hes ='" + (pub_var.substr(vgood_cod.getText(), 1, 10))
                        + "83  ' " + "  OR  " +
                        " kala_hes ='" + (pub_var.substr(vgood_cod.getText(), 1, 10))
                        + "84  ' " + "  OR  " +
                        " kala_hes ='" + (pub_var.substr(vgood_cod.getText(), 1, 10))
                        + "85  ' " + "  OR  " +
                        " kala_hes ='" + (pub_var.substr(vgood_cod.getText(), 1, 10))
                        + "86  ' " + "  OR  " +
                        " kala_hes ='" + (pub_var.substr(vgood_cod.getText(), 1, 10))
                        + "87  ' " + "  OR  " +
                        " kala_hes ='" + (pub_var.substr(vgood_cod.getText(), 1, 10))
                        + "88  ' " + "  OR  " +
                        " kala_hes ='" + (pub_var.substr(vgood_cod.getText(), 1, 10))
                        + "89  ' " + "  OR  " +
                        " kala_hes ='" + (pub_var.substr(vgood_cod.getText(), 1, 10))
                        + "90  ' " + "  OR  " +
                        " kala_hes ='" + (pub_var.substr(vgood_cod.getText(), 1, 10))
                        + "91  ' " + "  OR  " +
                        " kala_hes ='" + (pub_var.substr(vgood_cod.getText(), 1, 10))
                        + "92  ' " + "  OR  " +
                        " kala_hes ='" + (pub_var.substr(vgood_cod.getText(), 1, 10))
                        + "93  ' " + "  OR  " +
                        " kala_hes ='" + (pub_var.substr(vgood_cod.getText(), 1, 10))
                        + "94  ' " + "  OR  " +
                        " kala_hes ='" + (pub_var.substr(vgood_cod.getText(), 1, 10))
                        + "95  '" + ""
                        + ")" + "  order by factno";
            }
            jde_lp.update(jde_lp.getGraphics());
            pub_var.query(queryDataSet1, sx);
            queryDataSet1.open();
            queryDataSet1.setRowId("factno", true);

            if (queryDataSet1.getRowCount() == 0) {
                JOptionPane.showMessageDialog(null, "اشکال اول :  فاکتور فروش معادل یافت نمیگردد");
                vaz_forosh = false;
            }
            // last_for takes the invoice date of the first row, the lowest factno, before the loop
            // moves the cursor. issu_snd_mix dates the VAT voucher with it.
            last_for = queryDataSet1.getString("factdate");
            if (queryDataSet1.getRowCount() != 0) {
                queryDataSet1.first();
                BigDecimal tavareze = BigDecimal.ZERO;
                BigDecimal mab_har_fact = BigDecimal.ZERO;
                int tf = 0;
                // tmb restarts at 0 and sums the same amounts written to ras_query.
                tmb = BigDecimal.ZERO;
                while (queryDataSet1.inBounds()) {
                    tf = queryDataSet1.getInt("factno");
                    jde_lp.setTitle("No=" + tf);

                    jde_lp.update(jde_lp.getGraphics());
                    ras_query.insertRow(false);
                    ras_query.setInt("radif", queryDataSet1.getInt("factno"));
                    // The invoice-level tot_mab and avarez are taken once per invoice, from its
                    // first line.
                    ras_query.setBigDecimal("mablagh", queryDataSet1.getBigDecimal("tot_mab").add(queryDataSet1.getBigDecimal("avarez")));
                    ras_query.setString("sodor", txt_nameh.getText().trim());
                    ras_query.setString("sarresid", queryDataSet1.getString("mohlat"));
                    tmb = tmb.add(ras_query.getBigDecimal("mablagh"));

                    // Keep the earlier of the issue date and the due date
                    if (ras_query.getString("sodor").compareToIgnoreCase(ras_query.getString("sarresid")) > 0) {
                        ras_query.setString("sodor", ras_query.getString("sarresid"));
                    }
                    // Skip the remaining rows of the same invoice
                    while (queryDataSet1.inBounds()) {
                        if (tf != queryDataSet1.getInt("factno")) {
                            break;
                        }
                        {
                            queryDataSet1.next();
                        }

                    }
                }
            }
            // cancel drops any pending edits on the local set before it is closed.
            queryDataSet1.cancel();
            queryDataSet1.close();

            jde_lp.dispose();
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(null, ex.getMessage());
        }
    }

    // Computes the amount-weighted average date ("rase") of the rows and logs them to the text file.
    private String Eval_Ras(QueryDataSet ras_query, String kodomee, String ja_gozin) {
        String ras_javab = "";
        tole tol_tol = null;
        // pub_var.temp_str is cleared on every call.
        pub_var.temp_str = "";
        int ii=1;
        String sx="";
         try {
                 try{
                 ras_query.first();

                            // os must have been opened by amade_txt. A null stream throws
                            // NullPointerException, which neither catch here handles; an
                            // IOException while logging only stops the logging loop.
                            os.write(new StringBuffer().append("=======")
                                                       .append(kodomee)
                                                       .append("=======").toString().getBytes("UTF-8"));
                            os.write("\n".getBytes("UTF-8"));

                 while( ras_query.inBounds() ){
                         // The log line format depends on the caller: sales rows are numbered with
                         // two digits and show the invoice number, purchase rows show the detail
                         // code, and others show only dates and amount.
                         if(kodomee.indexOf("forosh")!=-1){
                            sx= new StringBuffer().append(ii<10 ? new StringBuffer().append("0").append(ii).toString():new StringBuffer().append("").append(ii).toString())
                                                        .append("-fact-no = ")
                                                        .append(ras_query.getInt("radif"))
                                                        .append("    ")
                                                        .append(ras_query.getString("sodor"))
                                                        .append("   ")
                                                        .append(ras_query.getString("sarresid"))
                                                        .append("    mablagh = ")
                                                        .append(nf.format(new BigDecimal(pub_var.remove_ashar(
                                                                 ras_query.getBigDecimal("mablagh").toString()) ))).toString();
                             ii++;

                         }else if(kodomee.indexOf("Rase kharid")!=-1){
                           sx= new StringBuffer().append("taf_cod = ")
                                                        .append(ras_query.getInt("radif"))
                                                        .append("    ")
                                                        .append(ras_query.getString("sodor"))
                                                        .append("   ")
                                                        .append(ras_query.getString("sarresid"))
                                                        .append("    mablagh = ")
                                                        .append(nf.format(new BigDecimal(pub_var.remove_ashar(
                                                                 ras_query.getBigDecimal("mablagh").toString()) ))).toString();

                         }else if(kodomee.indexOf("Rase kharid")!=-1){
                            sx= new StringBuffer().append("taf_cod = ")
                                                        .append(ras_query.getInt("radif"))
                                                        .append("    ")
                                                        .append(ras_query.getString("sodor"))
                                                        .append("   ")
                                                        .append(ras_query.getString("sarresid"))
                                                        .append("    mablagh = ")
                                                        .append(nf.format(new BigDecimal(pub_var.remove_ashar(
                                                                 ras_query.getBigDecimal("mablagh").toString()) ))).toString();
                         }else{

                             sx= new StringBuffer().append(ras_query.getString("sodor"))
                                                        .append("   ")
                                                        .append(ras_query.getString("sarresid"))
                                                        .append("    mablagh = ")
                                                        .append(nf.format(new BigDecimal(pub_var.remove_ashar(
                                                                 ras_query.getBigDecimal("mablagh").toString()) ))).toString();
                         }
                                    os.write(sx.getBytes("UTF-8"));
                                    os.write("\n".getBytes("UTF-8"));
                             ras_query.next();
                        }
                 } catch(IOException ex1){

                 }
                        // Every row's sodor is set to the lowest sodor, so all intervals start on
                        // the same day. The result is that day plus the amount-weighted mean of
                        // the intervals.
                        String lowest_rcvd="";
                        ras_query.first();
                        lowest_rcvd=ras_query.getString("sodor");

                        while (ras_query.next()){
                               if(ras_query.getString("sodor").trim().compareToIgnoreCase(lowest_rcvd.trim()) <0 ){
                                     lowest_rcvd=ras_query.getString("sodor");
                               }
                         }
                         ras_query.first();
                         ras_query.setString("sodor",lowest_rcvd);
                         while(ras_query.next()){
                              ras_query.setString("sodor",lowest_rcvd);
                         }

                         // roz is the day count from sodor to sarresid for each row, from
                         // tole.tole_shamsi on the year, month and day read by position.
                         tol_tol = new tole(0,0,0,0,0,0);
                         ras_query.first();
                         String t_rcvd=ras_query.getString("sodor");
                         String t_wrtd=ras_query.getString("sarresid");
                         int ss1=Integer.valueOf(pub_var.substr(t_rcvd,1,4)).intValue();
                         int mm1=Integer.valueOf(pub_var.substr(t_rcvd,6,2)).intValue();
                         int rr1=Integer.valueOf(pub_var.substr(t_rcvd,9,2)).intValue();
                         int ss2=Integer.valueOf(pub_var.substr(t_wrtd,1,4)).intValue();
                         int mm2=Integer.valueOf(pub_var.substr(t_wrtd,6,2)).intValue();
                         int rr2=Integer.valueOf(pub_var.substr(t_wrtd,9,2)).intValue();
                         ras_query.setInt("roz",tol_tol.tole_shamsi(ss1, mm1, rr1, ss2, mm2, rr2));
                         while (ras_query.next()){
                               t_rcvd=ras_query.getString("sodor");
                               t_wrtd=ras_query.getString("sarresid");
                               ss1=Integer.valueOf(pub_var.substr(t_rcvd,1,4)).intValue();
                               mm1=Integer.valueOf(pub_var.substr(t_rcvd,6,2)).intValue();
                               rr1=Integer.valueOf(pub_var.substr(t_rcvd,9,2)).intValue();
                               ss2=Integer.valueOf(pub_var.substr(t_wrtd,1,4)).intValue();
                               mm2=Integer.valueOf(pub_var.substr(t_wrtd,6,2)).intValue();
                               rr2=Integer.valueOf(pub_var.substr(t_wrtd,9,2)).intValue();
                                ras_query.setInt("roz",tol_tol.tole_shamsi(ss1, mm1, rr1, ss2, mm2, rr2));
                         }
                         // Weighted days = ceil(sum of mablagh × roz / sum of mablagh). For
                         // 1,000,000 at 10 days and 3,000,000 at 30 days, 100,000,000 / 4,000,000
                         // = 25, so the result is the lowest date plus 25 days.
                         BigDecimal t_mab=new BigDecimal(0);
                         BigDecimal vazn=new BigDecimal(0);
                         ras_query.first();
                         t_mab=t_mab.add(ras_query.getBigDecimal("mablagh"));
                         vazn=vazn.add(ras_query.getBigDecimal("mablagh").multiply(BigDecimal.valueOf(ras_query.getInt("roz"))));
                         while (ras_query.next()){
                            t_mab=t_mab.add(ras_query.getBigDecimal("mablagh"));
                            vazn=vazn.add(ras_query.getBigDecimal("mablagh").multiply(BigDecimal.valueOf(ras_query.getInt("roz"))));

                         }
                        // A total amount whose integer part is 0 makes the result the lowest date
                        // and logs a note. Because of the integer conversion, a total smaller than
                        // 1 in size also counts as zero.
                        if(t_mab.intValue()==0)
                            try{
                                 os.write("Mandeh Hesab bala = 0 ast  leza rase asnad be avalin tarykhe pardakht Migardad".getBytes("UTF-8"));
                                 os.write("\n".getBytes("UTF-8"));
                            }catch(Exception exx){}


                         if(t_mab.intValue()==0 && vazn.intValue()==0 || t_mab.intValue()==0)
                               ras_javab=lowest_rcvd;
                         else{
                                // Ceiling rounding keeps the scale of the weighted sum, and the
                                // cast then drops any fraction. The day count is added to the
                                // lowest date with add_shamsi.
                                int tole_kol=(int)vazn.divide(t_mab,BigDecimal.ROUND_CEILING).doubleValue();
                                ss1=Integer.valueOf(pub_var.substr(lowest_rcvd,1,4)).intValue();
                                mm1=Integer.valueOf(pub_var.substr(lowest_rcvd,6,2)).intValue();
                                rr1=Integer.valueOf(pub_var.substr(lowest_rcvd,9,2)).intValue();
                                tol_tol=new tole(0,0,0,0,0,0);
                               ras_javab= tol_tol.add_shamsi(ss1,mm1 ,rr1 ,tole_kol );
                          }





            }catch(NumberFormatException ex){
                     // A malformed date in any row shows an error, and the result stays empty
                     // because it is assigned only at the end.
                     JOptionPane.showMessageDialog(null,new StringBuffer()
                                                             .append(ex.getMessage())
                                                             .append("بروز اشکال در محاسبه راس").toString());
            }
                    tol_tol=null;
                    ras_query.first();
             // Sales runs end the log section with a footer giving the invoice count and tmb.
             if(kodomee.indexOf("forosh")!=-1){
                        try{
                              os.write(" --------------------------------------------------------  ".getBytes("UTF-8"));
                              os.write("\n".getBytes("UTF-8"));
                      } catch(Exception exx){}

                         try{
                              os.write(new StringBuffer().append("# = ").append(ii-1)
                                                       .append("           ")
                                                       .append("mablagh = ").append(nf.format(tmb)).toString().getBytes("UTF-8"));
                              os.write("\n".getBytes("UTF-8"));
                         }catch(Exception exx){}

                         try{
                              os.write("        ".getBytes("UTF-8"));
                              os.write("\n".getBytes("UTF-8"));
                         }catch(Exception exx){}
               }




                    // When ja_gozin is given, the result line also names the clearing-agent date.
                    if(ja_gozin.trim().length()!=0){
                         try{
                                os.write("        ".getBytes("UTF-8"));
                                os.write("\n".getBytes("UTF-8"));
                        }catch(Exception exx){}

                        try{
                             os.write(new StringBuffer().append("rase =  ").append(ras_javab).append("   <====  rase tarkhiskar : ").append(ja_gozin).toString().getBytes("UTF-8"));
                             os.write("\n".getBytes("UTF-8"));
                        }catch(Exception exx){}

                        try{
                              os.write("        ".getBytes("UTF-8"));
                              os.write("\n".getBytes("UTF-8"));
                        }catch(Exception exx){}

                    }else{

                        try{
                               os.write("        ".getBytes("UTF-8"));
                               os.write("\n".getBytes("UTF-8"));
                        }catch(Exception exx){}

                       try{
                                os.write(new StringBuffer().append("rase =  ").append(ras_javab).toString().getBytes("UTF-8"));
                                os.write("\n".getBytes("UTF-8"));
                       }catch(Exception exx){}
                       try{
                               os.write("        ".getBytes("UTF-8"));
                               os.write("\n".getBytes("UTF-8"));
                       }catch(Exception exx){}
                    }





            return ras_javab;
        }

        /**
         * Participation profit by days: a1 × 18 / 100 / 360 × the days from the bank-letter date
         * to the first sale, rounded up to whole 30-day months. 18/100/360 equals 1/2000, so every
         * division terminates and divide without a rounding mode does not throw. With a1 =
         * 10,000,000 and 60 days it returns 300,000; a missing or late letter date gives 0.
         */
        public BigDecimal get_1_5_darsad(){
                 BigDecimal javab =BigDecimal.ZERO;
                 String sx="";
                 new QueryDataSet();
                 QueryDataSet qds_forosh_35 =new QueryDataSet();
                 String rcvd="";
                 String wrtd="";
                 BigDecimal adad =BigDecimal.ZERO;
                 rcvd=txt_nameh.getText();
                 // A letter date shorter than 8 characters counts as missing.
                 if(rcvd.trim().length() >=8){
                         int s1 = Integer.valueOf(pub_var.substr(rcvd,1,4).trim()).intValue();
        			 int m1=Integer.valueOf(pub_var.substr(rcvd,6,2).trim()).intValue();
        			 int r1= Integer.valueOf(pub_var.substr(rcvd,9,2).trim()).intValue();

			         // The first sale is looked up among sales under the goods' ten-character
			         // prefix and, when transfers exist, also their destination codes, ordered by
			         // factdate.
			         String eb= get_enteghal_be_code(pub_var.substr(vgood_cod.getText(),1,10));
			         if(eb.trim().length()!=0){
			             sx=new StringBuffer()

                                                   							.append(" select  factno,factdate from forosh where substring(kala_hes from 1 for 10) ='")
                                                                                                                        .append(pub_var.substr(vgood_cod.getText(),1,10))
                                                                                                                        .append("'  OR ")
			                                                                      .append(get_enteghal_be_code(pub_var.substr(vgood_cod.getText(),1,10)))
			                                                                      .append(" order by factdate").toString();
			        }else{

                                 	 sx=new StringBuffer()
                                                   							.append(" select  factno,factdate from forosh where substring(kala_hes from 1 for 10) ='")
                                                                                                                        .append(pub_var.substr(vgood_cod.getText(),1,10))
                                                                                                                        .append("'   order by factdate").toString();

			        }

			        pub_var.query(qds_forosh_35,sx);
			        qds_forosh_35.open();
        		qds_forosh_35.setRowId("factdate", true);

        		qds_forosh_35.first();
		 	adad=BigDecimal.ZERO;
		 	// With no sales, today's date stands in and the user is told.
		 	if(qds_forosh_35.rowCount()!=0)
		 		wrtd= qds_forosh_35.getString("factdate");
		    else{

		         wrtd=pub_var.substr(pub_var.date_roz,1,10);
			      JOptionPane.showMessageDialog(null, "از انجایکه تاریخ فروش مشخص نمیباشد لذا به جای آن تاریخ امروز ملاک محاسبه میباشد ");
		    }

         		int s2 = Integer.valueOf(pub_var.substr(wrtd,1,4).trim()).intValue();
        			int m2=Integer.valueOf(pub_var.substr(wrtd,6,2).trim()).intValue();
        			int r2= Integer.valueOf(pub_var.substr(wrtd,9,2).trim()).intValue();

        			 // A first sale dated before the letter is reported together with its invoice
        			 // number, and the amount stays 0.
        			 if(wrtd.compareToIgnoreCase(rcvd)<0   ){
			            JOptionPane.showMessageDialog(null,new StringBuffer().append("خطا : تاریخ نامه بانک از تاریخ اولین فروش بزرگتر است")
			                                                              .append("   ")
			                                                              .append("تاریخ اولین فروش=(")
                        								      .append(qds_forosh_35.getInt("factno"))
                                    								      .append(")")
			                                                              .append(pub_var.substr(wrtd,9,2))
			                                                              .append("/").append(pub_var.substr(wrtd,6,2))
			                                                              .append("/").append(pub_var.substr(wrtd,1,4))
			                                                              .append("  ")
                                                                                          .append("و تاریخ نامه بانک")
                                                                                          .append(pub_var.substr(rcvd,9,2)).append("/").append(pub_var.substr(rcvd,6,2))
                                                                                          .append("/").append(pub_var.substr(rcvd,1,4)).toString() );

			         }else{

		    	 	 	 tole ttol= new tole(s1,m1,r1,s2,m2,r2);
				         // The local roze shadows the field of the same name, so calcul_sod16's
				         // roze is unaffected.
				         int roze = ttol.tole_shamsi(s1,m1,r1,s2,m2,r2);
			       		 // Rounding up to whole months: 47 days gives 30 + 30 = 60, while 60 stays
			       		 // 60.
			       		 roze=((roze/30)*30) + ((roze % 30) >0 ? 30:0);
			       		 roze_1_5_darsad=roze;
                                         // The month count is appended to jlb_15's current text,
                                         // so every call appends again. show_javab resets the
                                         // caption before calling.
                                         jlb_15.setText(new StringBuffer().append(jlb_15.getText()).append(" (").append(roze_1_5_darsad/30).append(" ").append("ماه").append(")").toString());
			       		 adad=a1;
		    	 	 	 adad=adad.multiply(new BigDecimal(18));
		    	 	 	 adad=adad.divide(new BigDecimal(100));
		    	 	 	 adad=adad.divide(new BigDecimal(360));
		    	 	 	 adad=adad.multiply(new BigDecimal(roze));



		    	 	 }
                 }else{
                           JOptionPane.showMessageDialog(null,"تاریخ نامه باک وجود ندارد");
                 }

                 return adad;


        }

	/**
	 * Computes the clearing-agent date over the agents listed in kharid_kh_parts for this invoice.
	 * Each agent contributes either its first payment date (noe_tarkhis 0) or the weighted date
	 * and amount of its debit lines. All rows then share the earliest date as sodor, and Eval_Ras
	 * weighs them. The result is empty when no agent row was added.
	 */
	private String get_rase_tarkhiskar(){

		String javab="";
		int i_i=1;
		String ttar="";
		String first_date_tar="";
		boolean sw=true;
		BigDecimal tmab=BigDecimal.ZERO;
		new get_mandeh();
	    	String min_date="";


	    	QueryDataSet tmpo = new QueryDataSet();
	    	QueryDataSet list_tar_khis =new QueryDataSet();
	    	new QueryDataSet();
	    	QueryDataSet rs_query = new QueryDataSet();

		pub_var.query(rs_query, "select  radif, sodor, sarresid, mablagh, roz, datef  from ras  where radif>=1 ");
		rs_query.open();
	    	rs_query.setRowId("radif", true);
         	// Parts are read by the invoice number in vfactno, which must parse as an integer.
         	pub_var.query(list_tar_khis,new StringBuffer().append("select  arzi ,tarkhis_hes ,factno ,row_id   from  kharid_kh_parts  where  factno=")
                                                                                                .append(Integer.valueOf(vfactno.getText().trim()).intValue())
                                                                                                .toString());
		list_tar_khis.open();
		list_tar_khis.setRowId("factno", true);
		list_tar_khis.first();
			while(list_tar_khis.inBounds()){
				               ttar=cp.standard(list_tar_khis.getString("tarkhis_hes"));
					         first_date_tar="";
					         // Mode 0 takes the agent account's earliest voucher date. tmab is not
					         // set in this branch and stays zero, so Eval_Ras sees a zero total
					         // and returns the earliest date among the agents.
					         if(pub_var.noe_tarkhis==0){
						                      QueryDataSet tempo = new QueryDataSet();
	        	 			              pub_var.query(tempo, new StringBuffer().append("select sanadno ,tarykh ,hesabno  from  asnad  where   hesabno ='")
						                                                         .append(ttar)
						                                                         .append("'  order by tarykh "  ).toString());
				         	 	      tempo.open();
							 	      tempo.setRowId("sanadno", true);
							 	      tempo.first();
							 	      if(tempo.rowCount()!=0)
							 		       first_date_tar=tempo.getString("tarykh");
							 	      tempo.close();
					                  }else{
                                                              QueryDataSet tempo = new QueryDataSet();
                                                              pub_var.query(tempo, new StringBuffer().append("select sanadno ,tarykh ,hesabno ,mab_bes ,mab_bed  from  asnad  where mab_bed<>0 AND  hesabno ='")
                                                                                                    .append(ttar)
                                                                                                    .append("'  order by tarykh ").toString());
                                                              tempo.open();
                                                              tempo.setRowId("sanadno", true);
                                                              // The shared accumulator is reset so that tmab holds
                                                              // only this agent's debit total.
                                                              pub_var.temp_tot_mab_for=BigDecimal.ZERO;
                                                              first_date_tar=get_ras_asnad(tempo,new StringBuffer().append(" rase asnade tarkhiskar = ")
                                                                                                                   .append(ttar).toString(),"");
                                                              tmab=pub_var.temp_tot_mab_for;
                                                    }
					
					// An agent without any dated voucher is reported, with its code parts shown in
					// reverse order, and blocks every further row because sw is never set back to
					// true.
					if(first_date_tar.trim().length()==0) {
						sw=false;
						String t=cp.standard(ttar);
						jde_lp.dispose();
						JOptionPane.showMessageDialog(null, new StringBuffer().append("ترخیص کار با کد   ")
						                                                      .append(pub_var.substr(t,11,4)).append("-")
						                                                      .append(pub_var.substr(t,6,4)).append("-")
						                                                      .append(pub_var.substr(t,1,4)).append("   ")
						                                                      .append(" دارای اطلاعات نمیباشد").toString());
					}
					
					if(sw) {
						rs_query.insertRow(false);

                            			rs_query.setInt("radif",i_i++);
                            			rs_query.setString("sodor","");
                            			rs_query.setString("sarresid",first_date_tar);
                            			rs_query.setBigDecimal("mablagh",tmab);
                        		    }
                        
                        		    list_tar_khis.next();
                        
                        
                        
		}
		if(rs_query.rowCount() >0){  
                  
                         // min_date is the earliest sarresid over all agent rows, and it becomes
                         // every row's sodor.
                         min_date=rs_query.getString("sarresid");
                         
                         rs_query.first();
                         while( rs_query.inBounds()){
                         	if(rs_query.getString("sarresid").compareToIgnoreCase(min_date) <0)
                                   	min_date=rs_query.getString("sarresid");
                                
                                   rs_query.next();
                         }
                           
                         rs_query.first();

                         while( rs_query.inBounds() ){
                            rs_query.setString("sodor",min_date);

                            rs_query.next();
                           }

                }else{
							 javab="";
			}
			
			if(rs_query.rowCount() >0) javab=Eval_Ras(rs_query," Rase tarkhiskar ","");
			return javab;
	}

    	/**
    	 * Turns voucher lines into ras rows, one per line with sodor and sarresid both set to its
    	 * date and amount |debit| - |credit|, adds each amount to pub_var.temp_tot_mab_for, and
    	 * returns the Eval_Ras date; no lines gives an empty result. For a 2,000 debit on day 0
    	 * and a 6,000 debit on day 10, the date is day 0 + ceil(60,000 / 8,000), that is day 8.
    	 * Callers reset the accumulator first.
    	 */
    	private String get_ras_asnad(QueryDataSet tmp,String code,String ja_gozin){

           String javab="";
           int i =1;
	   QueryDataSet rs_query  =new QueryDataSet();
	   pub_var.query(rs_query, "select  radif, sodor, sarresid, mablagh, roz, datef  from ras  where radif>=1 ");
           rs_query.open();
	   rs_query.setRowId("radif", true);
	   tmp.first();
	   while( tmp.inBounds()){
	   	rs_query.insertRow(false);
	   	rs_query.setInt("radif",i++);
	   	rs_query.setString("sodor",tmp.getString("tarykh"));
	   	rs_query.setString("sarresid",tmp.getString("tarykh"));
	   	rs_query.setBigDecimal("mablagh", tmp.getBigDecimal("mab_bed").abs().add(tmp.getBigDecimal("mab_bes").abs().negate()));

	   	pub_var.temp_tot_mab_for=pub_var.temp_tot_mab_for.add(rs_query.getBigDecimal("mablagh"));
                tmp.next();
           }
           if(rs_query.rowCount()!=0)
           	   javab=Eval_Ras(rs_query,code,ja_gozin);
           rs_query.cancel();
           rs_query.close();
           return javab ;

         }

        /**
         * Opens the log for Eval_Ras. Any earlier stream is closed, then <invoice number>.txt is
         * created in the working directory and opened for writing from the start, replacing
         * earlier content. Errors are only printed to standard output.
         */
        final void  amade_txt(){

           try{
		if (os != null) os.close();
		txt_file=new StringBuffer().append( vfactno.getText().trim()).append(".txt").toString();
		out_put = new File(txt_file);
		out_put.createNewFile();
		os = new FileOutputStream(out_put);

	    }catch(Exception ex){
		System.out.println(ex.getMessage());
		}

        }

	/**
	 * Clipboard wrapper that offers one BufferedImage in the image flavor only; asking for any
	 * other flavor throws UnsupportedFlavorException.
	 */
	class ImageChange implements Transferable{
	       private BufferedImage theImage;
	       public ImageChange(BufferedImage image) {
	            theImage = image;
	        }
	        public DataFlavor[] getTransferDataFlavors() {
	            return new DataFlavor[] { DataFlavor.imageFlavor };
	        }
	        public boolean isDataFlavorSupported(DataFlavor flavor) {
	            return flavor.equals(DataFlavor.imageFlavor);
	        }
	        public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException {
	            if (flavor.equals(DataFlavor.imageFlavor)) {
	                return theImage;
	            }
	            throw new UnsupportedFlavorException(flavor);
	        }
	}

	
	/**
	 * Returns a new empty rectangle at the origin grown by 5 pixels on every side, which works out
	 * to x -5, y -5, width 10 and height 10.
	 */
	private Rectangle getNormalRect() {
        Rectangle smallRect = new Rectangle();
        Rectangle nor = (Rectangle)smallRect.clone();
        int range = 5;
        nor.x -= range;
        nor.y -= range;
        nor.height += 2*range;
        nor.width += 2*range;
        return nor;
    }

  /**
   * Fills the tooltips of the result captions with the formula each figure follows. Percentages
   * are read from pub_var when this runs, so the group values must already be loaded.
   */
  final void set_tool_tip() {
    jlb_1.setToolTipText("بر مبنای تاریخ نامه بانک");
    // The clearing-agent tooltip follows pub_var.noe_tarkhis, the same switch get_rase_tarkhiskar
    // uses.
    if (pub_var.noe_tarkhis == 0) {
      jlb_2.setToolTipText( "بر اساس راس  -  اولین تاریخ پرداخت به هر ترخیصکار  ");
    }

    else {
      jlb_2.setToolTipText( "بر اساس راس  -   راس پرداخت به هر ترخیصکار "  ) ;
    }
    jlb_3.setToolTipText( "بر اساس اولین پرداخت");
    jlb_7.setToolTipText("بر اساس تاریخ ترخیص کار");
    jlb_10.setToolTipText( "بر اساس راس دفتری"  ) ;
    jlb_11.setToolTipText( "بر اساس راس دفتری"  ) ;
    jlb_13.setToolTipText( "بر اساس راس دفتری"  ) ;
    jlb_12.setToolTipText( "فعلا بر اساس راس دفتری است که باید به راس پرداخت چک یا سند به انباردار شود  ");
    jlb_18.setToolTipText( "بر اساس راس دفتری"  ) ;
    jlb_amalkard.setToolTipText( "%"+pub_var.dar_sod_amal  + " * (خرید ارز  + بدهی ارزی)");
    jlb_14.setToolTipText( "(خرید ارز + بدهی انتقال ارز) *  %"+pub_var.dar_khadamat);
    lbl_ghabel_forosh.setToolTipText( "جمع خرید  +  خدمات پس از فروش +  سود مشارکت +  سود عملکرد  ");
    lbl_jam_khar.setToolTipText( "جمع موارد فوق"  ) ;
    lbl_par_ghanon.setToolTipText( "جمع خرید   + ارزش افزوده خرید");
    jlb_35.setToolTipText( "جمع فاکتورهای فروش ");
    jlb_sod_n.setToolTipText( " خدمات پس از فروش +  سود مشارکت +  سود عملکرد");
    jlb_20.setToolTipText("(فروش + ارزش افزوده فروش) *  %" + pub_var.dar_khadamat);
      jlb_21.setToolTipText(" ( Forosh  +  Arzesh Afzode Forosh ) *  %"+pub_var.dar_khadamat );
      lbl_komision.setToolTipText(" ( Jam kharid + Arzesh Afzode Forosh ) *  %"+pub_var.dar_komision);
      jlb_4.setToolTipText(" ( Forosh + Arzesh Afzode Forosh )  *  %"+pub_var.dar_maliyat_alal);
    // With a commission, the advance-tax tooltip is replaced to match show_javab's commission
    // branch.
    if (pub_var.dar_komision!=0) {
      jlb_4.setToolTipText(" ( Jam kharid + Arzesh Afzode Forosh )  *  %"+pub_var.dar_maliyat_alal);
    }
    jlb_5.setToolTipText(" ( Forosh - Kharid )  *  %"+pub_var.dar_maliyat_motealeg);
    jlb_36.setToolTipText( "جمع هفت مورد فوق -  سفید رنگ   ");
    lbl_sod_ziyan_v.setToolTipText( " سود نا خالص منهای جمع فوق ");
    jb_amar.setToolTipText( "توجه نمائید   :   تمامی محاسبات بر اساس گروه کالا صورت میپذیرد ");
    jlb_16.setToolTipText("((kharid Ghanoni -  Karmozde Enteghal Arz ) * %3.5 / 30) *  Fasele Rase Kharid ta "+
                          "(rase tasvie forosh + 1 roz) ");
    jlb_15.setToolTipText( "فاصله  تاریخ  نامه  بانک  تا  تاریخ  اولین  فروش  *   365  / (خرید ارز *  18%  )");
  }

  // 1: account has no goods group, 2: goods group not found, 3/4: group values loaded
  final int test_goroh(String cod_e) {
    int vaz = 0;
    // kol and moin come from positions 1-4 and 6-9 of the code, and the group number is read from
    // the moin-level hesab row (taf 0).
    int k = Integer.valueOf(pub_var.substr(cod_e, 1, 4).trim()).intValue();
    int m = Integer.valueOf(pub_var.substr(cod_e, 6, 4).trim()).intValue();
    int gor = 0;
    QueryDataSet qds_test = new QueryDataSet();
    pub_var.query(qds_test, "select  kol, moin, taf, goroh_kala "+
                  " from hesab where  kol="  + k + " AND moin=" + m +
                  " AND taf=0 " );

    qds_test.open();
    qds_test.setRowId("kol", true);
    gor = qds_test.getInt("goroh_kala");
    if (gor == 0) {vaz = 1;
    }
    qds_test.close();
    if (gor != 0) {
      pub_var.query(qds_test, "select  * "+
                  " from goroh_kala where code=" + gor  );

      qds_test.open();
      qds_test.setRowId("code", true);
      {if (qds_test.rowCount() == 0) {vaz = 2;
      }
      else {
              // test_aghlam loads every percentage and counter-account code of the group into
              // pub_var. Since it returns true in every case, a group that is found gives 4 and
              // its name is shown.
              vaz = test_aghlam(qds_test) ? 4 : 3;
            }
            if (vaz == 4) {
          vgoroh_nam.setText(" " +qds_test.getString("name"));
      }
      qds_test.close();
    }}
    return vaz;
  }

  /**
   * Copies the goods group's percentages and counter-account codes into pub_var fields, each
   * assignment made inside its if condition. sw starts true and every branch sets true, so the
   * method returns true in every case; its effect lies in the copying.
   */
  private boolean test_aghlam(QueryDataSet qs) {
    boolean sw = true;
    if ( (pub_var.dar_khadamat = qs.getFloat("dar_khadamat")) == 0) {sw = true; }
    if ( (pub_var.dar_sod_mosharekat = qs.getFloat("dar_sod_mosharekat")) ==
        0) {sw = true; }
    if ( (pub_var.dar_sod_amal = qs.getFloat("dar_sod_amal")) == 0) {sw = true; }
    if ( (pub_var.dar_sod_sarmaye = qs.getFloat("dar_sod_sarmaye")) == 0) {
      sw = true;
    }
    if ( (pub_var.dar_makharej = qs.getFloat("dar_makharej")) == 0) {sw = true; }
    if ( (pub_var.dar_maliyat_motealeg = qs.getFloat(
        "dar_maliyat_motealeg")) == 0) {sw = true; }
    if ( (pub_var.dar_maliyat_alal = qs.getFloat("dar_maliyat_alal")) == 0) {
      sw = true;
    }
    if ( (pub_var.dar_goroh_ejra = qs.getFloat("dar_goroh_ejra")) == 0) {
      sw = true;
    }
    if ( (pub_var.dar_moanenat = qs.getFloat("dar_moanenat")) == 0) {
      sw = true;
    }
    if ( (pub_var.dar_sahamdar = qs.getFloat("dar_sahamdar")) == 0) {
      sw = true;
    }

   if ( (pub_var.dar_komision = qs.getFloat("dar_komision")) == 0) {
     sw = true;
   }
    if ( (pub_var.gor_name = qs.getString("name")).trim().length() == 0) {
      sw = true;
    }
    if ( (pub_var.sarfal_khadamat = qs.getString("sarfal_khadamat")).trim().
        length() == 0) {sw = true; }
    if ( (pub_var.sarfal_andokhte = qs.getString("sarfal_andokhte")).trim().
        length() == 0) {sw = true; }
    if ( (pub_var.sarfasl_sod_mosharekat = qs.getString(
        "sarfasl_sod_mosharekat")).trim().
        length() == 0) {sw = true; }
    if ( (pub_var.sarfasl_sod_amal = qs.getString("sarfasl_sod_amal")).trim().
        length() == 0) {sw = true; }
    if ( (pub_var.sarfasl_sod_sarmaye = qs.getString("sarfasl_sod_sarmaye")).
        trim().length() == 0) {sw = true; }
    if ( (pub_var.sarfasl__makharej = qs.getString("sarfasl__makharej")).trim().
        length() == 0) {sw = true; }
    if ( (pub_var.sar_maliyat_motealeg = qs.getString("sar_maliyat_motealeg")).
        trim().length() == 0) {sw = true; }
    if ( (pub_var.sar_maliyat_alal = qs
          .getString("sar_maliyat_alal")).trim().
        length() == 0) {sw = true; }
    if ( (pub_var.sar_sod_ziyan = qs.getString("sar_sod_ziyan")).trim().
        length() == 0) {sw = true; }

if ( (pub_var.sar_komision = qs.getString("sar_komision")).trim().
        length() == 0) {sw = true; }

    return sw;
  }

  /**
   * Returns the name of goods group tc from goroh_kala, taken from the row the data set is on
   * after opening.
   */
  private String get_gor_name(int tc) {
    String javab="" ;
    String sx="" ;
    QueryDataSet tgor=new QueryDataSet() ;
    sx= "select  code,name  from  goroh_kala  where code="+tc ;
    pub_var.query(tgor,sx) ;
    tgor.open();
    tgor.setRowId("code",true) ;
    javab=tgor.getString("name") ;
    tgor.close();
    return javab ;
  }

  /**
   * Fills the header from values left in pub_var and, for kodome 1, pre-fills table rows from the
   * proforma. A blank pub_var.saheb_hes shows an error and disposes the dialog.
   */
  final void fill_form(int kodome) {
    if (pub_var.saheb_hes.trim().length()!=0) {
    // add_aglam places the seller, goods and sales-summary components, which are not on the panel
    // until this call.
    add_aglam();
      vgoroh_nam.setText(" " +get_gor_name(pub_var.goroh_cod)) ;
    txt_vahed.setText(" "+pub_var.vahed) ;
    txt_Country.setText(" "+pub_var.rcvd) ;
    txt_be_bandar.setText(" "+pub_var.wrtd) ;
    txt_noe_arzi.setText(" " +pub_var.noe_arz) ;
    vgood_cod.setText(cp.standard_check_name(pub_var.good_cod));
    vgood_nam.setText(pub_var.moin_nam);
    // The seller code is the first ten characters of pub_var.saheb_hes with detail 0, normalised
    // by cp.standard; cod_to_name then supplies the name shown next to it.
    vsaheb_cod.setText(cp.standard(pub_var.substr(pub_var.saheb_hes,1,10)+"0"));
    cp.cod_to_name(vsaheb_cod.getText());
    vsaheb_nam.setText("\u00a0"+pub_var.name_hesab);

    if (kodome==1) {
      QueryDataSet qds_proform=new QueryDataSet() ;
      int tk=Integer.valueOf(pub_var.substr(vgood_cod.getText(),1,4).trim()).intValue();
      int tm=Integer.valueOf(pub_var.substr(vgood_cod.getText(),6,4).trim()).intValue();
      // Proforma rows are selected by the goods' kol and by its moin, used here as the proforma
      // factno.
      pub_var.query(qds_proform,"select * from proform where kol="+tk+" AND factno="+tm) ;
      qds_proform.open();
      qds_proform.setRowId("row_id",true);
      // Rows are copied only when the proforma has at least as many rows as the table; otherwise
      // nothing is filled.
      if (qds_proform.rowCount()>=queryDataSet1.rowCount()) {
        int c=35 ;
        qds_proform.first();
        queryDataSet1.first();
        while (qds_proform.inBounds()) {
          // Missing table rows are created with a blank code layout. Each named proforma row gets
          // the next sales sub-code from 35 upward, quantity 1 and the proforma name: names A,
          // blank and B give codes ending in 35 and 36, while the blank row keeps its earlier
          // code.
          if (queryDataSet1.inBounds()==false) {
            queryDataSet1.insertRow(false) ;
            queryDataSet1.setString("kala_hes","    -    -    ");
          }
          if (qds_proform.getString("name").trim().length()!=0) {
            queryDataSet1.setString("kala_hes",
                         cp.standard(pub_var.substr(vgood_cod.getText(), 1, 10)+ c));
            queryDataSet1.setString("kala_nam",qds_proform.getString("name"));
            queryDataSet1.setBigDecimal("tedad", BigDecimal.ONE);
            c++;
          }
          qds_proform.next();
          queryDataSet1.next();

        }
      }
    }}
    else {
      JOptionPane.showMessageDialog(null, "خطا : فروشنده تعریف نشده") ;
      inee.dispose();
    }
  }

  /**
   * Returns true and names the voucher that must be deleted when any asnad line uses test_cod;
   * returns false when none does.
   */
  final boolean test_sanad(String test_cod) {
    boolean javab=false ;
    QueryDataSet qds_test=new QueryDataSet() ;
    // quotes in the code are doubled so they stay inside the SQL literal
    pub_var.query(qds_test,"select sanadno from asnad where hesabno='"+ String.valueOf(test_cod).replace("'", "''")+"'") ;
    qds_test.open();
    qds_test.setRowId("sanadno",true) ;
    if (qds_test.rowCount()!=0) {
      javab=true ;
      JOptionPane.showMessageDialog(null,
                                    " سند "+qds_test.getInt("sanadno")+"  "+
                                    "را باید حذف نمائید") ;
    }
    qds_test.close();
    return javab ;
  }

  /**
   * Positions the header components on jPanel1 as fractions of the screen: the seller and goods
   * rows, currency, quantity and amounts, the three share account fields, the partition button,
   * and the adi/ghan sales grid with its invoice-list buttons.
   */
  final void add_aglam()
  {
   int x=Toolkit.getDefaultToolkit().getScreenSize().width;
   int y=Toolkit.getDefaultToolkit().getScreenSize().height;

    jPanel1.add( vsaheb_lbl ,new XYConstraints(x*36/80,y*10/85, x/10,-1));
    jPanel1.add( vsaheb_cod ,new XYConstraints(x*30/80,y*10/85, x/8,-1));
    jPanel1.add( vsaheb_nam ,new XYConstraints(x*5/80,y*10/85, x/4+60,-1));

   jPanel1.add( vgood_lbl ,new XYConstraints(x*36/80,y*10/150, x/10,-1));
   jPanel1.add( vgood_cod ,new XYConstraints(x*30/80,y*10/150, x/8,-1));
    jPanel1.add( vgood_nam ,new XYConstraints(x*5/80,y*10/150, x/4+60,30));
    jPanel1.add( lbl_vgoroh ,new XYConstraints(x*52/80+5,y*10/150, x/10,-1));
    jPanel1.add( vgoroh_nam ,new XYConstraints(x*45/80,y*10/150, x/7,-1));

    jPanel1.add( lbl_noe_arzi ,new XYConstraints(x*52/80+5,y*10/85, x/10,-1));
    jPanel1.add( txt_noe_arzi,new XYConstraints(x*45/80,y*10/85, x/7,-1));

    jPanel1.add( lbl_meghdar,new XYConstraints(x*51/80,y*9/43, x/10,-1));
    jPanel1.add(txt_meghdar,new XYConstraints(x*45/80,y*9/43, x/7,-1));

    jPanel1.add( lbl_arzi ,new XYConstraints(x*36/80,y*9/43, x/10,-1));
    jPanel1.add( txt_arzi,new XYConstraints(x*32/80,y*9/43, x/10,-1));
    jPanel1.add( lbl_riyal ,new XYConstraints(x*21/80,y*9/43, x/10,-1));
    jPanel1.add( txt_riyal,new XYConstraints(x*15/80,y*9/43, x/7,-1));
    jPanel1.add( lbl_nameh ,new XYConstraints(x*5/80,y*9/43, x/10,-1));
    jPanel1.add( txt_nameh,new XYConstraints(x*1/80,y*9/43, x/10,-1));

    jPanel1.add( lbl_goroh_ejra_hes ,new XYConstraints(x*70/80+5,y*15/43, x/10,31));
    jPanel1.add( txt_goroh_ejra_hes,new XYConstraints(x*61/80,y*15/43,  x/8,31));
    jPanel1.add( lbl_moavenat_hes,new XYConstraints(x*70/80+5,y*17/43, x/10,31));
    jPanel1.add( txt_moavenat_hes,new XYConstraints(x*61/80,y*17/43, x/8,31));
    jPanel1.add( lbl_sahamdar_hes,new XYConstraints(x*70/80+5,y*19/43, x/10,31));
    jPanel1.add( txt_sahamdar_hes,new XYConstraints(x*61/80,y*19/43,  x/8,31));

    jPanel1.add( lbl_part ,new XYConstraints(x*70/80+5,y*10/48, x/10,-1));
    jPanel1.add( jb_part ,new XYConstraints(x*61/80,y*10/55, x/7,65));

    //    جدول
    jPanel1.add( lbl_ava ,new XYConstraints(x*10/80,y*13/43+5, x/9,-1));
    // Summary grid: VAT, amount and quantity columns at x*10/80, x*20/80 and x*30/80, and rows for
    // adi, ghan and the totals at y*15/43, y*17/43 and y*19/43.
    jPanel1.add(lbl_mab,new XYConstraints(x*20/80,y*13/43+5, x/9,-1));
    jPanel1.add(lbl_teb,new XYConstraints(x*30/80,y*13/43+5, x/9,-1));


    jPanel1.add(butt_adi,new XYConstraints(x*1/80,y*15/43, x/10,-1));
    jPanel1.add(txt_ava_adi,new XYConstraints(x*10/80,y*15/43, x/9,-1));
    jPanel1.add(txt_mab_adi,new XYConstraints(x*20/80,y*15/43, x/9,-1));
    jPanel1.add(txt_ted_adi,new XYConstraints(x*30/80,y*15/43, x/9,-1));
    jPanel1.add( lbl_ted_adi,new XYConstraints(x*35/80,y*15/43, x/9,-1));

    jPanel1.add(butt_ghan,new XYConstraints(x*1/80,y*17/43, x/10,-1));
    jPanel1.add(txt_ava_ghan,new XYConstraints(x*10/80,y*17/43+5, x/9,-1));
    jPanel1.add(txt_mab_ghan,new XYConstraints(x*20/80,y*17/43+5, x/9,-1));
    jPanel1.add(txt_ted_ghan,new XYConstraints(x*30/80,y*17/43+5, x/9,-1));
    jPanel1.add( lbl_ted_ghan,new XYConstraints(x*35/80,y*17/43+5, x/9,-1));

    jPanel1.add( txt_ted_jam,new XYConstraints(x*30/80,y*19/43+5, x/9,-1));
    jPanel1.add( txt_ted_mand,new XYConstraints(x*1/80,y*19/43+5, x/10,-1));


    jPanel1.add(jb_amar,new XYConstraints(x*52/80,y*53/150, -1,-1));
    jPanel1.add(form_chp,new XYConstraints(5,15,-1,-1));

  }

  /**
   * Posts a correction voucher for transfers out of this invoice's goods codes. It collects the
   * distinct (from, to) transfer pairs for every kala_hes in the table, takes each destination's
   * balance, and for each non-zero balance writes an article pair between source and destination.
   * The number is kept in tsanad_eslahe_enteghal and written to kharid_kha.
   */
  final void eslahe_sanad_enteghal()
  {
     JDialog j_lp = new please_wait(null, "لطفا صبر کنید",false,1);
        j_lp.setVisible(true);
  j_lp.update(j_lp.getGraphics());

    String sx="";
    String az="";
    String be="";
    int rc=0;
    QueryDataSet qds_read = new QueryDataSet();
    QueryDataSet qds_ent = new QueryDataSet();
    j_lp.update(j_lp.getGraphics());
    // An earlier correction voucher is deleted and its number reused; otherwise a new number is
    // taken.
    if (tsanad_eslahe_enteghal!= 0)
    {
      delet_sanadno(tsanad_eslahe_enteghal);
    }
    else
    {
      def_sanad_fact_check_no dsfn= new def_sanad_fact_check_no();
      tsanad_eslahe_enteghal= dsfn.def_sanadno();
    }
    // qds_read, opened with factno=-1, collects the distinct pairs in memory; its rows are not
    // saved.
    pub_var.query(qds_read,"select   factno ,az_hes ,be_hes ,mablagh  from  enteghal where  factno=-1 ");
    qds_read.open();
    qds_read.setRowId("az_hes",true);
  qds_read.first();
    queryDataSet1.first();
    while (queryDataSet1.inBounds())
    {
      j_lp.update(j_lp.getGraphics());
      // Transfers are fetched with a parameter row for az_hes, using qds_read's database and load
      // option, so each table row's code is bound rather than pasted into the SQL.
      ParameterRow prm_ent = new ParameterRow();
      prm_ent.addColumn("az_hes", Variant.STRING, ParameterType.IN);
      prm_ent.setString("az_hes", queryDataSet1.getString("kala_hes"));
      QueryDescriptor qd_read = qds_read.getQuery();
      qds_ent.setQuery(new QueryDescriptor(qd_read.getDatabase(), "select   factno ,az_hes ,be_hes  from  enteghal where  az_hes = ?", prm_ent, true, qd_read.getLoadOption()));

      qds_ent.open();
      qds_ent.setRowId("factno",true);
      qds_ent.first();
      while (qds_ent.inBounds())
      {
         j_lp.update(j_lp.getGraphics());
        az=qds_ent.getString("az_hes");
        be=qds_ent.getString("be_hes");
        // chek_exist returns true when the pair is absent, so each pair is added once even when
        // several rows share a code.
        if (chek_exist(qds_read, az,be))
        {
          qds_read.insertRow(false);
          qds_read.setString("az_hes",az);
          qds_read.setString("be_hes",be);
          qds_read.setBigDecimal("mablagh", BigDecimal.ZERO);
        }
        qds_ent.next();
      }
      qds_ent.close();
      queryDataSet1.next();
    }
    BigDecimal tmab=BigDecimal.ZERO;

    get_mandeh gm = new get_mandeh();
    qds_read.first();
    while (qds_read.inBounds())
    {
       j_lp.update(j_lp.getGraphics());
        az=qds_read.getString("az_hes");
        be=qds_read.getString("be_hes");
        // Each pair's amount is the current balance of its destination account.
        qds_read.setBigDecimal("mablagh",gm.get_mandeh_koli(be));
        qds_read.next();
    }
 if (qds_read.rowCount() >0)
      {
         j_lp.update(j_lp.getGraphics());
          ttarx=pub_var.substr(pub_var.date_roz, 1, 10);
       arx=1;

       qds_asnadx = new  QueryDataSet();
       pub_var.query(qds_asnadx,"select  *  from asnad  where sanadno = -1 ");
       qds_asnadx.open();
       qds_asnadx.setRowId("sanadno",true);

       qds_read.first();
       while (qds_read.inBounds())
       {
         rc++;
          j_lp.update(j_lp.getGraphics());
        az=qds_read.getString("az_hes");
        be=qds_read.getString("be_hes");
          // Pairs whose balance has integer part 0 are skipped. A negative balance credits the
          // source and debits the destination, and a positive one does the reverse: for +800 the
          // source gets an 800 debit and the destination an 800 credit.
          if (qds_read.getBigDecimal("mablagh").intValue()!=0)
          {
            qds_asnadx.last();
            qds_asnadx.insertRow(false);
            if (qds_read.getBigDecimal("mablagh").signum()<0)
            {
              qds_asnadx.setBigDecimal("mab_bes",qds_read.getBigDecimal("mablagh").abs());
              qds_asnadx.setBigDecimal("mab_bed",BigDecimal.valueOf(0));
            }
            else
            {
              qds_asnadx.setBigDecimal("mab_bed",qds_read.getBigDecimal("mablagh").abs());
              qds_asnadx.setBigDecimal("mab_bes",BigDecimal.valueOf(0));
            }
            cod_pars.cod_to_name(az);
            qds_asnadx.setString("hesabno",az);
            qds_asnadx.setString("hes_name",pub_var.name_hesab);
            qds_asnadx.setString("kol_name",pub_var.kol_nam);
            qds_asnadx.setString("moin_name",pub_var.moin_nam);
            qds_asnadx.setString("taf_name",pub_var.taf_nam);
            qds_asnadx.setInt("sanadno",tsanad_eslahe_enteghal);
            qds_asnadx.setFloat("articlno",arx);
            qds_asnadx.setString("tarykh",ttarx);
            shx="اصلاح مبلغ انتقال از "+az+" " +"به"+" "+be ;
            qds_asnadx.setString("sharh",pub_var.fit_to_100(shx.trim()));
            qds_asnadx.setString("user_nam",pub_var.user_name);
            qds_asnadx.setString("user_date",pub_var.substr(pub_var.date_roz, 1, 10));
            arx++;
            qds_asnadx.last();
            qds_asnadx.insertRow(false);
            if (qds_read.getBigDecimal("mablagh").signum()<0)
            {
              qds_asnadx.setBigDecimal("mab_bed",qds_read.getBigDecimal("mablagh").abs());
              qds_asnadx.setBigDecimal("mab_bes",BigDecimal.valueOf(0));
            }
            else
            {
              qds_asnadx.setBigDecimal("mab_bes",qds_read.getBigDecimal("mablagh").abs());
              qds_asnadx.setBigDecimal("mab_bed",BigDecimal.valueOf(0));
            }
            cod_pars.cod_to_name(be);
            qds_asnadx.setString("hesabno",be);
            qds_asnadx.setString("hes_name",pub_var.name_hesab);
            qds_asnadx.setString("kol_name",pub_var.kol_nam);
            qds_asnadx.setString("moin_name",pub_var.moin_nam);
            qds_asnadx.setString("taf_name",pub_var.taf_nam);
            qds_asnadx.setInt("sanadno",tsanad_eslahe_enteghal);
            qds_asnadx.setFloat("articlno",arx);
            qds_asnadx.setString("tarykh",ttarx);
            shx="اصلاح مبلغ انتقال از "+az+" " +"به"+" "+be ;
            qds_asnadx.setString("sharh",pub_var.fit_to_100(shx.trim()));
            qds_asnadx.setString("user_nam",pub_var.user_name);
            qds_asnadx.setString("user_date",pub_var.substr(pub_var.date_roz, 1, 10));
            arx++;
          }
          qds_read.next();
     }

  j_lp.dispose();

  try
  {
    qds_asnadx.first();
    // The rows are printed to standard output before saving.
    while (qds_asnadx.inBounds())
    {
        System.out.println("hesab="+qds_asnadx.getString("hesabno").toString() +
                           "      bed="+qds_asnadx.getBigDecimal("mab_bed").toString()+
                           "    bed="+qds_asnadx.getBigDecimal("mab_bes").toString());
      qds_asnadx.next();
    }
    qds_asnadx.saveChanges();
    qds_asnadx.close();
    // The invoice's kharid_kha rows get the correction voucher number, bound through a prepared
    // statement with the invoice number passed as text.
    PreparedStatement ps_update = pub_var.stmt_data.getConnection().prepareStatement("update kharid_kha set  sanad_eslahe_enteghal=? where factno=?");
    ps_update.setInt(1, tsanad_eslahe_enteghal);
    ps_update.setString(2, vfactno.getText().trim());
    ps_update.execute();
    ps_update.close();
     // rc counts every pair visited, posted or not, so the message appears whenever at least one
     // pair was found.
     if (rc> 0)
    {
      String m="";
      m= "سند اصلاح انتقال شماره   ";
      m= m+"  "+ String.valueOf(tsanad_eslahe_enteghal)+"  " ;
      m= m+"ثبت گردید" ;
      JOptionPane.showMessageDialog(null, m);
    }
  }
  catch (SQLException ex)
  {
  JOptionPane.showMessageDialog(null, ex.getMessage());
  }

      }
      qds_read.cancel();
    qds_read.close();
  queryDataSet1.first();

  }

  /**
   * Linear search for a (from, to) pair, ignoring case, that returns false when the pair is found.
   * The cursor is put back on the first row either way, so callers see a fixed position.
   */
  private boolean chek_exist(QueryDataSet qds_read, String az,String be)
  {
    boolean javab=true;
    qds_read.first();
    while(qds_read.inBounds())
    {
      if ((qds_read.getString("az_hes").compareToIgnoreCase(az)==0)&&(qds_read.getString("be_hes").compareToIgnoreCase(be)==0))
      {
        javab=false;
        break;
      }
      qds_read.next();
    }
   qds_read.first();
   return javab;

  }

  /**
   * Points pub_var.other_db at another database on the same server, named pub_var.Db_path followed
   * by table_cod, with auto-commit on. It returns true on success; on failure it shows the error
   * and returns false. It must run before the methods that query pub_var.other_db.
   */
  public boolean other_connect(int table_cod)
  {
    boolean javab=false;
    JDialog pw=null;
    pw=new please_wait( null,"اتصال به پرونده دیگر" , false) ;
    pw.setVisible(true);
    pw.update(pw.getGraphics());
    // For table_cod 3 the database name is acount3 (Db_path acount).
    String db_url = "jdbc:mysql://"+pub_var.Db_Server_name+":"+pub_var.Db_port_no+"/"+pub_var.Db_path+table_cod;
    try
    {
      pub_var.other_db.setConnection(new ConnectionDescriptor(db_url, pub_var.Db_username, pub_var.Db_password, false, pub_var.DRIVER));
      pub_var.other_db.setAutoCommit(true);
      javab=true;
    }
    catch (Exception ex)
    {
    JOptionPane.showMessageDialog(null, ex.getMessage());
    }
    pw.dispose();

    return javab;

  }
}
