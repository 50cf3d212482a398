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
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.table.TableColumn;

import variables.pub_var;

/**
 * Modal-capable dialog. Its constructor shows a wait dialog while jbInit builds the form.
 */
public class kharid_kha
    extends JDialog

 {
  /**
   * Both inee and last_frm hold this same dialog.
   */
  JDialog inee = this;

  /**
   * Uses the JVM default locale, so grouping and decimal separators follow the machine's settings.
   */
  NumberFormat nf = NumberFormat.getInstance();
  java.lang.Double double_class = new java.lang.Double(0.0);

  BigDecimal v_ted;
  BorderLayout borderLayout1 = new BorderLayout();

  /**
   * Same object as inee; assigning one does not change the other.
   */
  JDialog last_frm = this;

  int tsanad_sod = 0;
  int tsanad_mix_mohasebat = 0;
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
  /**
   * Starts at 1 rather than 0, as do ar_adi and ar_ghan.
   */
  float arx = 1;
  String taraf_avalx = "";
  String taraf_dovomx = "";
  String ttarx = "";
  String shx = "";
  BigDecimal mabx = BigDecimal.ZERO;

  QueryDataSet qds_asnadx, qds_riz, qds_adi, qds_ghan, qds_riz_other, qds_adi_other, qds_ghan_other;

  int tkol = 0;
  int roze_1_5_darsad = 0;

  JPanel jPanel1 = new JPanel();
  TableScrollPane tableScrollPane1 = new TableScrollPane();
  JPanel jPanel2 = new JPanel();
  JdbTable jdbTable1 = new JdbTable();
  QueryDataSet queryDataSet1 = new QueryDataSet();
  QueryDataSet
      ras_query
      =
      new QueryDataSet();

  int san_date_table = 1;
  int rowno = 0, colno = 0, line_per_page = 0;
  String txt_file = "";
  File out_put;
  FileOutputStream os;

  /**
   * Every running value starts at BigDecimal.ZERO so that add() works without null checks. There
   * are 38 values here, 38 in ka1..ka38 and 38 jtf buttons, but only 36 jlb labels.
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
  /**
   * The icon path is built from pub_var.source_path when the field is initialized, so source_path
   * must be set before this dialog is created. A missing file gives an empty icon rather than an
   * exception.
   */
  JButton
      form_chp
      =
      new JButton(new ImageIcon(pub_var.source_path + "/images/print.png"));
  JLabel lbl_factno = new JLabel("شماره فاکتور");
  /**
   * Text fields start with a single space rather than an empty string, so a read before any edit
   * returns " ".
   */
  JTextField vfactno = new JTextField(" ");
  JLabel lbl_factdate = new JLabel("تاریخ فاکتور");
  JTextField vfactdate = new JTextField(" ");

  JLabel lbl_goroh_ejra_hes = new JLabel(" ");
  JTextField txt_goroh_ejra_hes = new JTextField(" ");

  JLabel lbl_moavenat_hes = new JLabel(" ");
  JTextField txt_moavenat_hes = new JTextField(" ");
  JLabel lbl_sahamdar_hes = new JLabel(" ");
  JTextField txt_sahamdar_hes = new JTextField(" ");

  /**
   * Declared as JLabel but created as a JdbLabel, so only JLabel members are reachable through
   * this field without a cast.
   */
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
   * Trimmed once at construction, so later changes to pub_var.kala_varedat do not reach this
   * label. A null value throws during field initialization.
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
  JLabel tot_ted = new JLabel("");
  String nam_taf = "";
  /**
   * Same value as BigDecimal.ZERO, created as a separate instance.
   */
  BigDecimal tmb = new BigDecimal(0);
  BigDecimal kharid_big = BigDecimal.ZERO;
  BigDecimal kharid_plus_arzesh_kharid = BigDecimal.ZERO;
  JLabel lbl_current_snno = new JLabel(" ");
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

  /**
   * Only jlb_1 to jlb_36 exist, two fewer than the a, ka and jtf series.
   */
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
  TableColumn col_tedad, col_bon_name, col_row_id, col_kala_nam, col_kala_hes;
  Color abi = new Color(0, 0, 120);
  int sn_no = 0;
  /**
   * cod_pars and cp are two separate code_pars instances.
   */
  code_pars cod_pars = new code_pars();
  JDialog jde_lp;
  /**
   * Starts as null, while date_rase_forosh starts as an empty string.
   */
  String date_rase_kharid;
  /**
   * Unlike most BigDecimal fields here, this one starts as null, so arithmetic on it before it is
   * assigned throws NullPointerException.
   */
  BigDecimal tot_kharid;

  int tole_forosh = 0;
  String date_rase_forosh = "";
  String last_for = "";
  int roze;
  boolean vaz_forosh = true;
  /**
   * These four are float, while the related ted, mab and afz amounts below are BigDecimal.
   */
  float afz_a = 0, afz_g = 0, afz_a_other = 0, afz_g_other = 0;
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
  int ar_adi = 1;
  int ar_ghan = 1;
  code_pars cp = new code_pars();
  JCheckBox check_box_tasv = new JCheckBox();

  /**
   * Field initializers run after super() and before this body, so an exception from them (a null
   * pub_var.kala_varedat, for instance) is thrown before the try block and is not caught here.
   */
  public kharid_kha(Frame owner, String title, boolean modal) {
    super(owner, title, modal);
    try {
      // show a "please wait" dialog while the form is being built
      jde_lp = new please_wait(null, "لطفا صبر کنید", false, 1);
      jde_lp.setVisible(true);
      // Paints the wait dialog at once. jbInit keeps this thread busy, so when the constructor
      // runs on the event thread a queued repaint would not show until it returns. getGraphics is
      // non-null here because setVisible(true) has already made the dialog displayable.
      jde_lp.update(jde_lp.getGraphics());
      jbInit();
      // dispose and pack run only when jbInit returns normally. If jbInit throws, the trace is
      // printed, the wait dialog is left on screen and the form is not packed.
      jde_lp.dispose();
      pack();
    }
    catch (Exception exception) {
      exception.printStackTrace();
    }
  }
}
