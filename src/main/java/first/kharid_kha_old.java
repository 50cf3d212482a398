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

/**
 * Dialog whose components are all created as field initializers. The constructor shows a wait
 * dialog while jbInit runs, then packs the result.
 */
public class kharid_kha_old extends JDialog {
  JDialog inee = this;
  /**
   * Uses the default locale, so grouping and decimal separators follow the machine's settings.
   */
  NumberFormat nf = NumberFormat.getInstance();
  Double double_class = new Double(0);
  /**
   * Has no initial value and stays null until assigned, unlike the zero-initialized amounts.
   */
  BigDecimal v_ted;
  BorderLayout borderLayout1 = new BorderLayout();
  JDialog last_frm = this;
  int tsanad_mix = 0;
  int tsanad_eslahe_enteghal = 0;
  BigDecimal khadamate_bade_forosh = BigDecimal.ZERO;
  JDialog hes1;
  String cod = "";
  String last_saheb_cod = "";
  String last_date = "";
  String last_good_cod = "";
  String tbon_nam = "";
  int tbon_cod = 0;
  boolean send_f2 = false;
  JDialog pw = null;
  boolean sw_quit = false;
  int snnox = 0;
  float arx = (float) 1.00;
  String taraf_avalx = "";
  String taraf_dovomx = "";
  String ttarx = "";
  String shx = "";
  BigDecimal mabx = BigDecimal.ZERO;
  QueryDataSet qds_asnadx;
  QueryDataSet qds_riz;
  QueryDataSet qds_adi;
  QueryDataSet qds_ghan;
  QueryDataSet qds_riz_other;
  QueryDataSet qds_adi_other;
  QueryDataSet qds_ghan_other;
  int tkol = 0;
  int roze_1_5_darsad = 0;
  JPanel jPanel1 = new JPanel();
  TableScrollPane tableScrollPane1 = new TableScrollPane();
  JPanel jPanel2 = new JPanel();
  JdbTable jdbTable1 = new JdbTable();
  QueryDataSet queryDataSet1 = new QueryDataSet();
  QueryDataSet ras_query = new QueryDataSet();
  int san_date_table = 1;
  int rowno = 0;
  int colno = 0;
  int line_per_page = 0;
  String txt_file = "";
  File out_put;
  FileOutputStream os;
  /**
   * Amounts start at zero rather than null, so they can be added to before anything is assigned.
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
  /**
   * The icon path is fixed when this field is initialized, so pub_var.source_path must be set
   * before the dialog is created. A missing or unreadable image gives a button with no icon rather
   * than an exception.
   */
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
  /**
   * A single space rather than empty text gives the label a line's height before it is filled.
   * Text fields also start with " ", so trim their text before testing it for input.
   */
  JLabel vsaheb_cod = new JLabel(" ");
  JLabel vsaheb_nam = new JLabel(" ");
  JLabel lbl_proform = new JLabel("پروفرما");
  JButton jb_proform = new JButton(new ImageIcon(pub_var.source_path + "/images/UNDERCON.gif"));
  JLabel vgood_lbl = new JdbLabel("کد کالا ");
  /**
   * The label text is read once, during construction. pub_var.kala_varedat must be non-null by
   * then, and later changes to it are not reflected here.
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
  JLabel tot_ted = new JLabel("");
  String nam_taf = "";
  BigDecimal tmb = new BigDecimal(0);
  BigDecimal kharid_big = BigDecimal.ZERO;
  BigDecimal pardakht_ghanoni = BigDecimal.ZERO;
  JLabel lbl_current_snno = new JLabel(" ");
  int current_snno = 0;
  JLabel lbl_last_factno = new JLabel(" ");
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
  JButton chap = new JButton("چاپ  Print");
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
  TableColumn col_tedad;
  TableColumn col_bon_name;
  TableColumn col_row_id;
  TableColumn col_kala_nam;
  TableColumn col_kala_hes;
  Color abi = new Color(0, 0, 120);
  int sn_no = 0;
  code_pars cod_pars = new code_pars();
  JDialog jde_lp;
  String date_rase_kharid;
  /**
   * Also null until assigned, so it must be set before any arithmetic on it.
   */
  BigDecimal tot_kharid;
  int tole_forosh = 0;
  String date_rase_forosh = "";
  String last_for = "";
  int roze;
  boolean vaz_forosh = true;
  float afz_a = (float) 0;
  float afz_g = (float) 0;
  float afz_a_other = (float) 0;
  float afz_g_other = (float) 0;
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
  JTextField txt_ted_jam = new JTextField(" ");
  JTextField txt_ted_mand = new JTextField(" ");
  int ar_adi = 1;
  int ar_ghan = 1;
  code_pars cp = new code_pars();

  /**
   * Field initializers run after super(...) but before this try block, so a failure there, such as
   * a null pub_var.kala_varedat, reaches the caller instead of being caught below.
   */
  public kharid_kha_old(Frame frame, String title, boolean modal) {
    super(frame, title, modal);
    try {
      // Non-modal, so setVisible returns at once and construction continues while the wait dialog
      // is on screen.
      jde_lp = new please_wait(null, "لطفا صبر کنید", false, 1);
      jde_lp.setVisible(true);
      // If the dialog is built on the event thread, that thread cannot repaint the wait dialog
      // until this constructor returns, so it is painted directly here; without this it can stay
      // blank while jbInit runs.
      jde_lp.update(jde_lp.getGraphics());
      jbInit();
      jde_lp.dispose();
      // Sizes the dialog from the preferred sizes of its components, so it has to come after
      // jbInit has added them.
      pack();
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

}
