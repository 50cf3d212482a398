/*
 * Runs a dialog for entering the lines of one record in the forosh table. The user fills header
 * fields and a grid bound to queryDataSet1, and key handlers on the footer fields recompute totals
 * and percentage amounts through set_tah_jam. Saving goes through end_sabt, which drops empty
 * lines, numbers the rest, moves their tedad in the hesab and moj_bon tables through
 * balance_mojodi, and copies header and footer values into every line. It can also build a voucher
 * in asnad through issu_sanad before saving, and then offers print and havale dialogs. The grid
 * renderers write the painted selected row and column into rowno and colno, which many handlers
 * use as the current position, and small dialogs pass their results back through pub_var.answer,
 * temp_str and temp_int, read right after each dialog's setVisible call.
 */
package first;

import com.borland.dbswing.CustomColumnsDescriptor;
import com.borland.dbswing.JdbLabel;
import com.borland.dbswing.JdbTable;
import com.borland.dbswing.TableScrollPane;
import com.borland.dx.dataset.SortDescriptor;
import com.borland.dx.sql.dataset.QueryDataSet;
import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import date_tools.code_pars;
import date_tools.def_sanad_fact_check_no;
import date_tools.get_bon;
import date_tools.get_code;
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
import java.awt.Event;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.math.BigDecimal;
import java.text.NumberFormat;

import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.ToolTipManager;
import javax.swing.WindowConstants;
import javax.swing.border.BevelBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import teltevia.chap_forosh;
import teltevia.chap_forosh_seyyed;
import teltevia.havale;

import variables.pub_var;

//   ****  فروش و تبعات آن ****

public class forosh  extends JDialog
{
  /**
   * Formats every amount and quantity shown on screen using the default locale's grouping, so most
   * places that parse displayed text first pass it through remove_kama, and often remove_ashar,
   * before building a BigDecimal, Integer or Float.
   */
  NumberFormat nf = NumberFormat.getInstance();
  Double double_class = new Double(0.00);
  tole          tol                = new tole(0,0,0,0,0,0);
  BorderLayout borderLayout1 = new BorderLayout();
  /**
   * Points to this dialog itself; exit_proc and end_sabt empty its content pane through this field
   * just before disposing.
   */
  JDialog    last_frm       = this;
  JDialog    hes1;
  String     cod = "";
  /**
   * last_saheb_cod, last_visit_cod, last_date, last_takhfif and last_avarez are the reference
   * values that is_changed compares the current header and footer against.
   */
  String     last_saheb_cod = "";
  String     last_visit_cod = "";
  String     last_date = "";
  BigDecimal last_takhfif = new BigDecimal(0) ;
  BigDecimal last_avarez = new BigDecimal(0) ;
  /**
   * tbon_nam and tbon_cod receive the choice read back after get_bongah; balance_mojodi sets
   * tbon_cod back to 0 between its two passes.
   */
  String tbon_nam = "";
  int tbon_cod = 0;
  /**
   * Raised by the mablagh editor on Enter, by add_end and add_befo, and cleared by read_sabad; the
   * key listener classes attached in jbInit share it through this dialog.
   */
  boolean send_f2 = false;
  /**
   * Progress dialog opened by end_sabt. balance_mojodi and issu_sanad write progress into its
   * title, so they need end_sabt to have created it first.
   */
  JDialog pw=null;
  /**
   * Footer totals of mablagh and tedad from the last set_tah_jam run. The txt_darsad_takhfif
   * handler multiplies v_mab, so set_tah_jam must have run at least once before a percentage is
   * entered there.
   */
  BigDecimal v_mab,v_ted;
  /**
   * Holds the last source code found in enteghal for a line while issu_sanad builds the avarez
   * rows.
   */
  String kala_kharej_from_enteghal = "";
  /**
   * abi, roy and posh are the grid colours; unselected cells are painted with roy text on the posh
   * background.
   */
  Color abi         = new Color(0,0,110);
  Color roy         = Color.white;
  Color posh        = abi;
  JPanel jPanel1 = new JPanel();
  TableScrollPane tableScrollPane1 = new TableScrollPane();
  JPanel jPanel2 = new JPanel();
  JdbTable jdbTable1 = new JdbTable();
  /**
   * Lines of the record being edited. The grid, every total and every save step read and write
   * this one dataset, and its column order fixes the model indexes used in jbInit.
   */
  QueryDataSet queryDataSet1 = new QueryDataSet();
  /**
   * Set to 8 by exit_proc when the user chooses to keep editing.
   */
  int           san_date_table = 0;
  /**
   * rowno and colno are written by the three cell renderers while they paint the selected cell, so
   * they follow the selection as it was last drawn; key and mouse handlers use them as the current
   * grid position.
   */
  int rowno = 0;
  int colno = 0;
  /**
   * Number of grid rows that fit between the two panels, computed in jbInit from the screen
   * height.
   */
  int line_per_page = 0;
  JLabel lbl_factno = new JLabel("\u0634\u0645\u0627\u0631\u0647 \u0641\u0627\u06a9\u062a\u0648\u0631 \u0641\u0631\u0648\u0634");
  JTextField vfactno = new JTextField(" ");
  JLabel     lbl_party       = new JLabel("\u067e\u06cc\u0634 \u0641\u0627\u06a9\u062a\u0648\u0631 ");
  JTextField vparty          = new JTextField(" ");
  JLabel lbl_factdate = new JLabel("\u062a\u0627\u0631\u06cc\u062e \u0641\u0627\u06a9\u062a\u0648\u0631");
  JTextField vfactdate = new JTextField(" ");
  JLabel lbl_mohlat = new JLabel("\u0631\u0627\u0633 \u062a\u0633\u0648\u06cc\u0647 :  ");
  JLabel lbl_tasvdate = new JLabel("\u062a\u0627\u0631\u06cc\u062e \u062a\u0633\u0648\u06cc\u0647");
  JTextField vtasv_date = new JTextField(" ");
  JLabel     vsaheb_lbl      = new JdbLabel("\u06a9\u062f \u0645\u0634\u062a\u0631\u06cc");
  JTextField vsaheb_cod      = new JTextField(" ");
  JLabel     vsaheb_nam      = new JLabel(" ");
  JLabel     vvisit_lbl      = new JdbLabel("\u06a9\u062f \u0648\u06cc\u0632\u06cc\u062a\u0648\u0631");
  JTextField vvisit_cod      = new JTextField(" ");
  JLabel     vvisit_nam      = new JLabel(" ");
  JLabel lbl_jComboBox1 = new JLabel("\u0646\u0648\u0639 \u0641\u0631\u0648\u0634");
  JComboBox  jComboBox1      = new JComboBox();
  JComboBox  jComboBox2      = new JComboBox();
  JLabel lbl_avarez = new JLabel("% \u0627\u0631\u0632\u0634 \u0627\u0641\u0632\u0648\u062f\u0647");
  JTextField txt_avarez = new JTextField(" ");
  /**
   * txt_darsad_takhfif and txt_darsad_avarez hold whole-number percentages, parsed with
   * Integer.valueOf; set_tah_jam turns a non-zero percentage into the amount in txt_takhfif or
   * txt_avarez.
   */
  JTextField txt_darsad_avarez = new JTextField(" ");
  JLabel lbl_takhfif = new JLabel("% \u062a\u062e\u0641\u06cc\u0641");
  JTextField txt_takhfif = new JTextField(" ");
  JTextField txt_darsad_takhfif = new JTextField("0");

  JLabel lbl_kasri = new JLabel("\u0645\u0642\u062f\u0627\u0631 \u06a9\u0633\u0631\u06cc");
  /**
   * txt_megdar_kasri holds a quantity and txt_kasri the amount derived from it for the current
   * line; end_sabt stores them as kasri and mab_kasri on every line.
   */
  JTextField txt_kasri = new JTextField(" ");
  JTextField txt_megdar_kasri = new JTextField(" ");
  JLabel lbl_haml = new JLabel("\u062d\u0645\u0644 \u0634\u062f");
  /**
   * Saved as haml_shod; end_sabt stores haml_nash as the footer tedad total less this value.
   */
  JTextField txt_haml = new JTextField(" ");
  JLabel lbl_ojrat = new JLabel("\u06a9\u0631\u0627\u06cc\u0647 \u062d\u0645\u0644");
  /**
   * Starts at 0; issu_sanad spreads a non-zero value over the lines in proportion to tedad.
   */
  JTextField txt_ojrat = new JTextField("0");
  JLabel lbl_haml_tavasot = new JLabel("\u062d\u0645\u0644 \u062a\u0648\u0633\u0637");
  JTextField txt_haml_tavasot = new JTextField(" ");
  JLabel lbl_barbari = new JLabel("\u0628\u0627\u0631\u0628\u0631\u06cc");
  JTextField txt_barbari = new JTextField(" ");
  JLabel lbl_maghsad = new JLabel("\u0645\u0642\u0635\u062f");
  JTextField txt_maghsad = new JTextField(" ");

  JLabel     lbl_ted         = new JLabel("\u062c\u0645\u0639 \u062a\u0639\u062f\u0627\u062f");
  /**
   * tot_ted and tot_mab show the totals formatted by nf; end_sabt, is_changed and issu_sanad parse
   * them back after remove_kama, so they must be current before a save.
   */
  JLabel     tot_ted         = new JLabel("0");
  JLabel lbl_mab = new JLabel("\u062c\u0645\u0639 \u0645\u0628\u0644\u063a");
  JLabel     tot_mab         = new JLabel("0");
  JButton butt_help = new JButton("Help \u0631\u0627\u0647\u0646\u0645\u0627\u06cc \u06a9\u0644\u06cc\u062f\u0647\u0627");
  JLabel lbl_current_snno = new JLabel(" ");
  /**
   * Voucher number of the record on screen, 0 for a new one. end_sabt deletes the voucher under
   * this number before writing and keeps the number when it is non-zero.
   */
  int current_snno = 0;
  JLabel     lbl_last_factno = new JLabel(" ");
  JCheckBox check_box_tasv = new JCheckBox();
  /**
   * Set by end_sabt from whether txt_avarez holds a non-zero amount, then written into amany on
   * every line.
   */
  boolean vamani = false;
  /**
   * Written unchanged into mount_chk on every line by end_sabt.
   */
  int vmount_chk = 0;
  String vmohlat = "";
  int vofactno = 0;
  String vhavale = "";
  String nameh_date = "";
  /**
   * Grid columns built in jbInit; their model indexes differ between the multy_anbar layout and
   * the single layout.
   */
  TableColumn col_mablagh,col_fi,col_tedad,col_bon_name,col_kala_nam,col_kala_hes;
  /**
   * Raised when Delete is released in a footer field while the grid has no lines; end_sabt then
   * raises the forosh counter in shomareh to vfactno.
   */
  boolean save_to_shomareh = false;
  int sn_no = 0;
  /**
   * Resolves account codes; after cod_to_name the names are read back from pub_var.kol_nam,
   * moin_nam and taf_nam.
   */
  code_pars cod_pars = new code_pars();
  /**
   * Wait dialog that is visible only while jbInit runs in the constructor.
   */
  JDialog jde_lp;
  /**
   * Parsed from pub_var.last_for in jbInit when that text is non-blank, otherwise left at 0.
   */
  int last_for = 0;

   /**
    * Builds the dialog exactly as the three-argument constructor does, then presets vfactno with
    * fnno, so the number is in place once construction returns.
    */
   public forosh(Frame frame, String title, boolean modal,int fnno)
  {
    this(frame, title, modal);
    vfactno.setText(fnno+"");
  }
   /**
    * Shows a wait dialog, builds every component in jbInit, closes the wait dialog and packs.
    * update(getGraphics()) paints the wait dialog at once, because a queued repaint would not be
    * served while construction keeps the event thread busy. If jbInit throws, the wait dialog is
    * closed and the message shown; the dialog is then left as far as jbInit got, and pack is not
    * called.
    */
   public forosh(final Frame frame, String title, boolean modal)
  {
    super(frame, title, modal);

    try
    {
      jde_lp = new please_wait(null,"\u0644\u0637\u0641\u0627 \u0635\u0628\u0631 \u06a9\u0646\u06cc\u062f",false,1);
      jde_lp.setVisible(true);
      jde_lp.update(jde_lp.getGraphics());
      jbInit();
      jde_lp.dispose();
      pack();
    }
    catch(Exception ex)
    {
      if(jde_lp != null)
        jde_lp.dispose();
      JOptionPane.showMessageDialog(null,ex.getMessage());
    }
  }
  /**
   * Builds the whole dialog in one pass: reads the last number into lbl_last_factno, opens the
   * empty line dataset, configures the grid, its editors and renderers, lays out the header and
   * footer panels in proportion to the screen, and attaches every key, focus, mouse and window
   * listener. An exception anywhere stops the build and reaches the constructor's catch.
   */
  private void jbInit() throws Exception
  {
    jde_lp.update(jde_lp.getGraphics());
    // Runs before anything is laid out; nothing later in jbInit changes lbl_last_factno again.
    get_last_snd();
    // jPanel1 goes to WEST here and is added again as NORTH further down; the second add moves it,
    // because a component has only one place in its container.
    getContentPane().add(jPanel1, BorderLayout.WEST);

    this.setCursor(pub_var.hand_cursor);
    // last_for is parsed only when non-blank; text that is not a whole number after remove_ashar
    // and remove_kama throws and ends jbInit through the constructor's catch.
    if(pub_var.last_for.trim().length()!=0)
    last_for = new Integer(pub_var.remove_kama(pub_var.remove_ashar(pub_var.last_for.trim()))).intValue();
    // The factno=-1 filter opens the forosh column layout for a fresh record. With multy_anbar the
    // first six columns are mablagh, fi, tedad, bon_name, kala_nam and kala_hes at indexes 0 to 5
    // and the other 36 sit at 6 to 41; the single layout lacks bon_name and bon_code, so five
    // columns are shown at 0 to 4 and 35 sit at 5 to 39.
    if(pub_var.multy_anbar)
      pub_var.query(queryDataSet1,"select mablagh ,fi ,tedad ,bon_name ,kala_nam ,kala_hes ,factno ,factdate ,sanadno ,ofactno ,new_san ,saheb_hes ,saheb_nam ,visit_hes ,visit_nam ,haml_shod ,haml_nash ,cash ,dar_takhfif ,takhfif ,dar_avarez ,avarez ,tot_mab ,tot_ted ,amany ,havale ,mohlat ,mount_chk ,tasv_date ,tasv_mab ,tasv ,bon_code ,user_nam ,user_date ,party , haml_tavasot, barbari ,maghsad ,kasri ,mab_kasri ,ojrat ,tik  from forosh  where factno=-1");
    else
      pub_var.query(queryDataSet1,"select mablagh ,fi ,tedad ,kala_nam ,kala_hes ,factno ,factdate ,sanadno ,ofactno ,new_san ,saheb_hes ,saheb_nam ,visit_hes ,visit_nam ,haml_shod ,haml_nash ,cash ,dar_takhfif ,takhfif ,dar_avarez ,avarez ,tot_mab ,tot_ted ,amany ,havale ,mohlat ,mount_chk ,tasv_date ,tasv_mab ,tasv ,user_nam ,user_date ,party , haml_tavasot, barbari ,maghsad ,kasri ,mab_kasri  ,ojrat ,tik  from forosh  where factno=-1");
    jdbTable1.setDataSet(queryDataSet1);
    queryDataSet1.open();
    queryDataSet1.setRowId("factno",true);
    jdbTable1.getTableHeader().setFont(pub_var.times_plain20);
    jdbTable1.setFont(pub_var.times_bold16);
    jdbTable1.setGridColor(Color.white.darker());
    jdbTable1.setBorder(BorderFactory.createLineBorder(Color.cyan,1));
    jdbTable1.setIntercellSpacing(new Dimension(3,3));
    jdbTable1.setPopupMenuEnabled(false);
    jdbTable1.setForeground(roy);
    jdbTable1.setBackground(posh);
    // The fixed row height of 38 is also the figure line_per_page divides by, so both must change
    // together.
    jdbTable1.setRowHeight(38);
    int h = pub_var.Scr_Size.height;
    // Example for a 768-pixel screen: 768 less (128+59+62) leaves 519; the intercell height of 3
    // gives a row margin of 3, so each row takes 3*2+38=44 pixels; 519/44 is 11 in integer
    // division, and taking 2 leaves 9.
    line_per_page = (h-(h/6 + h/13+62))/(jdbTable1.getRowMargin()*2 + 38) - 2;

    lbl_mohlat.setFont(pub_var.farsi20);
    lbl_mohlat.setForeground(Color.black);
    lbl_mohlat.setBackground(pub_var.tosi);
    lbl_jComboBox1.setOpaque(true);
    lbl_jComboBox1.setFont(pub_var.times_bold16.deriveFont((float)20.0));
    lbl_jComboBox1.setForeground(Color.black);
    lbl_jComboBox1.setBackground(Color.lightGray);
    lbl_jComboBox1.setHorizontalAlignment(SwingConstants.RIGHT);

    jComboBox1.setFont(pub_var.times_bold16);
    jComboBox1.setBackground(Color.white);
    jComboBox1.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
    jComboBox1.setComponentOrientation(ComponentOrientation.UNKNOWN);
    jComboBox1.insertItemAt("\u0641\u0631\u0648\u0634  \u0639\u0627\u062f\u06cc",0);
    jComboBox1.insertItemAt("\u0641\u0631\u0648\u0634  \u0642\u0627\u0646\u0648\u0646\u06cc",1);
    jComboBox1.setSelectedIndex(0);
    jComboBox2.setFont(pub_var.times_plain18);
    jComboBox2.setBackground(Color.white);
    jComboBox2.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
    jComboBox2.setComponentOrientation(ComponentOrientation.UNKNOWN);
    jComboBox2.insertItemAt("\u0646\u0642\u062f\u06cc",0);
    jComboBox2.insertItemAt("\u06cc\u06a9 \u0645\u0627\u0647\u0647",1);
    jComboBox2.insertItemAt("\u062f\u0648 \u0645\u0627\u0647\u0647",2);
    jComboBox2.insertItemAt("\u0633\u0647 \u0645\u0627\u0647\u0647",3);
    jComboBox2.insertItemAt("\u0686\u0647\u0627\u0631 \u0645\u0627\u0647\u0647",4);
    jComboBox2.insertItemAt("\u067e\u0646\u062c \u0645\u0627\u0647\u0647",5);
    jComboBox2.insertItemAt("\u0634\u0634 \u0645\u0627\u0647\u0647",6);
    jComboBox2.setSelectedIndex(0);
    check_box_tasv.setText("\u062a\u0633\u0648\u06cc\u0647 \u0634\u062f ");
    check_box_tasv.setFont(pub_var.times_plain18);
    check_box_tasv.setBackground(Color.white);
    check_box_tasv.setBorderPainted(true);
    check_box_tasv.setMargin(new Insets(1,1,1,1));
    // The check box draws untik.png and tik.png from source_path/images for its two states; its
    // state becomes the tasv value of every line on save.
    check_box_tasv.setIcon(new ImageIcon(pub_var.source_path + "/images/untik.png"));
    check_box_tasv.setSelectedIcon(new ImageIcon(pub_var.source_path + "/images/tik.png"));
    // x and y are the screen size in pixels; every column width and panel position below is a
    // fraction of them.
    int x = Toolkit.getDefaultToolkit().getScreenSize().width ;
    int y = Toolkit.getDefaultToolkit().getScreenSize().height ;

    if(pub_var.multy_anbar)
    {
      // With multy_anbar on a 1024-pixel screen the widths come to 160, 128, 102, 128, 204 and 138
      // for mablagh, fi, tedad, bon_name, kala_nam and kala_hes.
      col_mablagh = new TableColumn(0);
      col_mablagh.setPreferredWidth(x/6 - 10);
      col_mablagh.setHeaderValue("\u0645\u0628\u0644\u063a");

      col_fi = new TableColumn(1);
      col_fi.setPreferredWidth(x/8);
      col_fi.setHeaderValue("\u0641\u06cc");

      col_tedad = new TableColumn(2);
      col_tedad.setPreferredWidth(x/10);
      col_tedad.setHeaderValue("\u062a\u0639\u062f\u0627\u062f");

      col_bon_name = new TableColumn(3);
      col_bon_name.setPreferredWidth(x/8);
      col_bon_name.setHeaderValue("\u0627\u0646\u0628\u0627\u0631");

      col_kala_nam = new TableColumn(4);
      col_kala_nam.setPreferredWidth(x/5);
      col_kala_nam.setHeaderValue("\u0646\u0627\u0645 \u06a9\u0627\u0644\u0627 ");

      col_kala_hes = new TableColumn(5);
      col_kala_hes.setPreferredWidth(x/8+10);
      col_kala_hes.setHeaderValue("\u06a9\u062f \u06a9\u0627\u0644\u0627 ");
      // The test sums all widths less 10: on 1024 pixels it gives 1024-850=174, which is positive,
      // so kala_nam is widened to what the other five leave less 80, that is 1024-646-80=298.
      if((x-(x/6+x/8+x/8+x/10+x/8 + x/5-10))>0)
      {
        int yy = x-(x/6+x/8+x/8+x/10+x/8  -10)-80;
        col_kala_nam.setPreferredWidth(yy);
      }
    }
    else
    {
      // Single layout example on 1024 pixels: 170, 146, 113, 204 and 123 for mablagh, fi, tedad,
      // kala_nam and kala_hes.
      col_mablagh = new TableColumn(0);
      col_mablagh.setPreferredWidth(x/6);
      col_mablagh.setHeaderValue("\u0645\u0628\u0644\u063a");

      col_fi = new TableColumn(1);
      col_fi.setPreferredWidth(x/7);
      col_fi.setHeaderValue("\u0641\u06cc");

      col_tedad = new TableColumn(2);
      col_tedad.setPreferredWidth(x/9);
      col_tedad.setHeaderValue("\u062a\u0639\u062f\u0627\u062f");

      col_kala_nam = new TableColumn(3);
      col_kala_nam.setPreferredWidth(x/5);
      col_kala_nam.setHeaderValue("\u0646\u0627\u0645 \u06a9\u0627\u0644\u0627 ");

      col_kala_hes = new TableColumn(4);
      col_kala_hes.setPreferredWidth(x/8-5);
      col_kala_hes.setHeaderValue("\u06a9\u062f \u06a9\u0627\u0644\u0627 ");

      // col_bon_name is built here as well so the editor and renderer setup below works in both
      // layouts; this layout does not pass it to setCustomColumns.
      col_bon_name = new TableColumn(5);
      // The test uses x/8 for kala_hes: 1024-761=263 is positive, so kala_nam becomes
      // 1024-557-60=407.
      if((x-(x/6+x/7+x/8+x/9+x/5))>0)
      {
        int yy = x-(x/6+x/7+x/8+x/9  )-60;
        col_kala_nam.setPreferredWidth(yy);
      }
    }
    if(pub_var.multy_anbar)
    {
      // Maps model columns 0 to 5 to the prepared TableColumns in order; the hidden list covers
      // every other column of the select.
      jdbTable1.setCustomColumns(new CustomColumnsDescriptor(new int[]
                   {0,1,2,3,4,5},

    new TableColumn[]{col_mablagh,col_fi,col_tedad,col_bon_name,col_kala_nam,col_kala_hes}));
    jdbTable1.setHiddenColumns(new int[]{6,7,8,9,10,11,12,13,14,15,16,17,18,19,20,21,22,23,24,25,26,27,28,29,30,31,32,33,34,35,36,37,38,39,40,41});
    }
    else
    {
    jdbTable1.setCustomColumns(new CustomColumnsDescriptor(new int[]
                   {0,1,2,3,4},


    new TableColumn[]{col_mablagh,col_fi,col_tedad,col_kala_nam,col_kala_hes}));
     jdbTable1.setHiddenColumns(new int[]{5,6,7,8,9,10,11,12,13,14,15,16,17,18,19,20,21,22,23,24,25,26,27,28,29,30,31,32,33,34,35,36,37,38,39});
    }
    jdbTable1.removeEditor();
    // Repaints when the grid loses focus, so the renderers redraw the selected cell without the
    // focused colour.
    jdbTable1.addFocusListener(new java.awt.event.FocusAdapter()
    {
      public void focusLost(FocusEvent e)
      {
        jdbTable1.repaint();
      }
    });
    jdbTable1.addFocusListener(new FocusInitHandler(this));
    jdbTable1.addKeyListener(new KeyAdapter()
    {
      public void keyPressed(KeyEvent e )
      {
        // F2 opens the chooser only with multy_anbar, passing the vsaheb fields and the selected
        // row. If the selection moved while the chooser was open, the grid goes back to rowno at
        // column 5, which is kala_hes in this layout, and send_f2 is raised.
        if(pub_var.multy_anbar)
        {
        if (e.getKeyCode() == KeyEvent.VK_F2)
        {
          get_bongah(vsaheb_cod.getText().trim(),vsaheb_nam.getText().trim(),jdbTable1.getSelectedRow(),"");
          if(rowno!=jdbTable1.getSelectedRow())
          {
            jdbTable1.changeSelection(rowno, 5, false, true);
            send_f2 = true;
          }
        }
        }
        // Any key other than Enter, F1 and F2 closes an open cell editor and keeps the focus on
        // the grid.
        if(e.getKeyCode()!=KeyEvent.VK_ENTER && e.getKeyCode()!=KeyEvent.VK_F1 && e.getKeyCode()!=KeyEvent.VK_F2)
        {
          jdbTable1.requestFocus(true);
          jdbTable1.removeEditor();
        }
      }
    });
    jdbTable1.addKeyListener(new ForoshKeys(this));

      // Each editable column gets its own yellow JTextField editor; each editor's inline key
      // listener is added before its listener class.
      JTextField tf_hes = new JTextField();
      tf_hes.setBackground(Color.yellow);
      tf_hes.setForeground(Color.black);
      tf_hes.setHorizontalAlignment(SwingConstants.LEFT);
      tf_hes.setFont(pub_var.adad23);
      tf_hes.setOpaque(true);
      tf_hes.addKeyListener(new forosh_tf_hes_keyAdapter(this,tf_hes));
      DefaultCellEditor dce_hes = new DefaultCellEditor(tf_hes);
      col_kala_hes.setCellEditor(dce_hes);
      JTextField tf_bon = new JTextField();
      tf_bon.setBackground(Color.yellow);
      tf_bon.setForeground(Color.black);
      tf_bon.setHorizontalAlignment(SwingConstants.RIGHT);
      tf_bon.setFont(pub_var.adad25.deriveFont((float)29));
      tf_bon.setOpaque(true);
      tf_bon.addKeyListener(new forosh_tf_bon_keyAdapter(this,tf_bon));
      DefaultCellEditor dce_bon = new DefaultCellEditor(tf_bon);
      col_bon_name.setCellEditor(dce_bon);

      JTextField tf_tedad = new JTextField();
      tf_tedad.setBackground(Color.yellow);
      tf_tedad.setForeground(Color.black);
      tf_tedad.setHorizontalAlignment(SwingConstants.LEFT);
      tf_tedad.setFont(pub_var.adad25.deriveFont((float)29));
      tf_tedad.setOpaque(true);
      tf_tedad.addKeyListener(new forosh_tf_tedad_keyAdapter(this,tf_tedad));
      DefaultCellEditor dce_tedad = new DefaultCellEditor(tf_tedad);
      col_tedad.setCellEditor(dce_tedad);

      JTextField tf_fi = new JTextField();
      tf_fi.setBackground(Color.yellow);
      tf_fi.setForeground(Color.black);
      tf_fi.setHorizontalAlignment(SwingConstants.LEFT);
      tf_fi.setFont(pub_var.adad25.deriveFont((float)29));
      tf_fi.setOpaque(true);
      tf_fi.addKeyListener(new forosh_tf_fi_keyAdapter(this,tf_fi));
      DefaultCellEditor dce_fi = new DefaultCellEditor(tf_fi);
      col_fi.setCellEditor(dce_fi);

      JTextField tf_mab = new JTextField();
      tf_mab.setBackground(Color.yellow);
      tf_mab.setForeground(Color.black);
      tf_mab.setHorizontalAlignment(SwingConstants.LEFT);
      tf_mab.setFont(pub_var.adad25.deriveFont((float)29));
      tf_mab.setOpaque(true);
      tf_mab.addKeyListener(new java.awt.event.KeyAdapter()
      {


        public void keyPressed(KeyEvent e)
        {
          // Enter raises send_f2 unless the text is exactly 0.00; an empty field counts as a value
          // here.
          JTextField tf_mab = (JTextField) e.getComponent();
          if(((tf_mab.getText().trim().length() ==0) || tf_mab.getText().trim().compareTo("0.00") != 0) && e.getKeyCode() == KeyEvent.VK_ENTER )
          send_f2 = true;
          if (e.getKeyCode() == KeyEvent.VK_ENTER)
          {
            // An empty field becomes 0.00 and the text is then reparsed and reformatted through
            // nf. The line is deleted when the formatted text reads 0.00; otherwise set_tah_jam
            // recomputes the footer.
            if(tf_mab.getText().trim().length() ==0)
            tf_mab.setText("0.00");
            tf_mab.setText(nf.format(new BigDecimal(pub_var.remove_ashar(pub_var.remove_kama(tf_mab.getText().trim())))));
            if(tf_mab.getText().trim().compareToIgnoreCase("0.00")==0 || tf_mab.getText().trim().compareToIgnoreCase("0.00")==0)
              queryDataSet1.deleteRow();
            else
            {
              set_tah_jam();
            }
          }
          // Other keys close the editor and return the focus to the grid, as the grid's own
          // listener does.
          if(e.getKeyCode()!=KeyEvent.VK_ENTER)
          {
            jdbTable1.requestFocus(true);
            jdbTable1.removeEditor();
          }
        }
  });
      tf_mab.addKeyListener(new forosh_tf_mab_keyAdapter(this));
       DefaultCellEditor dce_mab = new DefaultCellEditor(tf_mab);
      col_mablagh.setCellEditor(dce_mab);

      JTextField tf_kala = new JTextField();
      tf_kala.setBackground(Color.yellow);
      tf_kala.setForeground(Color.black);
      tf_kala.applyComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
      tf_kala.setFont(pub_var.times_plain20);
      tf_kala.setOpaque(true);
      tf_kala.addKeyListener(new java.awt.event.KeyAdapter()
      {


        public void keyPressed(KeyEvent e)
        {
          // Enter moves the selection to column 4 of rowno, which is kala_hes in the single layout
          // and kala_nam with multy_anbar.
          if (e.getKeyCode() == KeyEvent.VK_ENTER)
          {
            jdbTable1.changeSelection(rowno, 4, false, true);
          }
          // Pressing Ctrl turns this editor left-to-right for the rest of its use.
          if (e.getKeyCode() == KeyEvent.VK_CONTROL)
          {
          e.getComponent().setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
          }
          if(e.getKeyCode()!=KeyEvent.VK_ENTER)
          {
            jdbTable1.requestFocus(true);
            jdbTable1.removeEditor();
          }
        }
      });
      tf_kala.addKeyListener(new forosh_tf_kala_keyAdapter(this));
      DefaultCellEditor dce_kala = new DefaultCellEditor(tf_kala);
      col_kala_nam.setCellEditor(dce_kala);

      // Each renderer owns one component that is reused for every cell of its column, so every
      // call sets the text and both colours again.
      JLabel kala_hes_lable = new JLabel(" ");
      col_kala_hes.setCellRenderer(new english_render(kala_hes_lable));
      JTextField kala_nam_lable = new JTextField(" ");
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
      vsaheb_lbl.setFont(pub_var.times_bold16.deriveFont((float)20));
      vsaheb_cod.setHorizontalAlignment(SwingConstants.LEFT);
      vsaheb_cod.setFont(pub_var.adad25);
      vsaheb_cod.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED,Color.black,Color.black,Color.black,Color.black));
      vsaheb_cod.setCaretPosition(vsaheb_cod.getText().trim().length());

      vsaheb_nam.setHorizontalAlignment(SwingConstants.RIGHT);
      vsaheb_nam.setFont(pub_var.times_Bold20);
      vsaheb_nam.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED,Color.black,Color.black,Color.black,Color.black));


      vvisit_lbl.setHorizontalAlignment(SwingConstants.RIGHT);
      vvisit_lbl.setFont(pub_var.times_bold16.deriveFont((float)20));
      vvisit_cod.setHorizontalAlignment(SwingConstants.LEFT);
      vvisit_cod.setFont(pub_var.adad25);
      vvisit_cod.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED,Color.black,Color.black,Color.black,Color.black));
      // setCaretPosition(1) needs at least one character; these fields are created holding a
      // single space.
      vvisit_cod.setCaretPosition(1);

      vvisit_nam.setHorizontalAlignment(SwingConstants.RIGHT);
      vvisit_nam.setFont(pub_var.times_Bold20);
      vvisit_nam.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED,Color.black,Color.black,Color.black,Color.black));
      lbl_last_factno.setPreferredSize(new Dimension(100,30));
      lbl_last_factno.setHorizontalAlignment(SwingConstants.RIGHT);
      lbl_last_factno.setFont(pub_var.nazanin.deriveFont((float)21));
      lbl_last_factno.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
      lbl_last_factno.setOpaque(true);
      lbl_last_factno.setForeground(Color.white);
      lbl_last_factno.setBackground(Color.gray);
      vfactno.setCaretPosition(1);
      vfactno.setCursor(pub_var.felesh_cursor);
      vfactno.setHorizontalAlignment(SwingConstants.LEFT);
      vfactno.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED,Color.black,Color.black,Color.black,Color.black));
      vfactno.setFont(pub_var.adad25);
      vfactno.setBackground(Color.white);
      lbl_factno.setFont(pub_var.times_bold16.deriveFont((float)17));
      lbl_factno.setHorizontalAlignment(SwingConstants.RIGHT);
      lbl_party.setFont(pub_var.times_bold16.deriveFont((float)20));
      lbl_party.setSize(new Dimension(100, 23));
      lbl_party.setHorizontalAlignment(SwingConstants.RIGHT);
      vparty.setCursor(pub_var.felesh_cursor);
      vparty.setCaretPosition(1);
      vparty.setHorizontalAlignment(SwingConstants.LEFT);
      vparty.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED,Color.black,Color.black,Color.black,Color.black));
      vparty.setFont(pub_var.adad25);
      vparty.setBackground(Color.white);
      vfactno.addFocusListener(new java.awt.event.FocusAdapter()
      {
        public void focusGained(FocusEvent e)
        {
          if(pub_var.multy_anbar && !pub_var.on_line)
          {
            vfactno.setText("");
          }
        }
      });
      vfactno.addFocusListener(new forosh_vfactno_focusAdapter(this));
      vfactno.addKeyListener(new FactNoKeyHandler(this));

      vparty.addKeyListener(new PartyKeyHandler(this));
      vfactdate.addKeyListener(new java.awt.event.KeyAdapter()
      {
        public void keyPressed(KeyEvent e)
        {
          // Enter moves on only when vfactno has text: to vsaheb_cod with multy_anbar, otherwise
          // to the grid.
          if(e.getKeyCode() == KeyEvent.VK_ENTER && vfactno.getText().trim().length() != 0)
            if(pub_var.multy_anbar)
            {
              vsaheb_cod.requestFocus(true);
            }
            else
            jdbTable1.requestFocus(true);
          // F1 asks twice through if_chap and reads pub_var.answer after each. When the first
          // reply is true the second one chooses between chap_forosh_seyyed (true) and chap_forosh
          // (false), each built on queryDataSet1 with mode 1.
          if(e.getKeyCode() == KeyEvent.VK_F1 && vfactno.getText().trim().length() != 0)
          {
            JDialog Conf_dlg;
            Conf_dlg = new if_chap(null,"Invalid","\u0627\u06cc\u0627 \u0645\u0627\u06cc\u0644 \u0628\u0647 \u0686\u0627\u067e \u0641\u0627\u06a9\u062a\u0648\u0631 \u0645\u06cc\u0628\u0627\u0634\u06cc\u062f \u061f",true,(pub_var.Scr_Size.width-300)/2,230);
            Conf_dlg.setVisible(true);
            if(pub_var.answer)
            {
              Conf_dlg.dispose();
              Conf_dlg = new if_chap(null,"Invalid","\u0628\u0627 \u0641\u0631\u0645\u0648\u0644 \u0639\u0648\u0627\u0631\u0636 \u0686\u0627\u067e \u06af\u0631\u062f\u062f  \u061f",true,(pub_var.Scr_Size.width-300)/2,230);
              Conf_dlg.setVisible(true);
              if(pub_var.answer)
              {
                chap_forosh_seyyed frm = new chap_forosh_seyyed(null,"",true,queryDataSet1,1);
              }
              else
              {
                chap_forosh frm = new chap_forosh(null,"",true,queryDataSet1,1);
              }
              Conf_dlg.dispose();
            }
          }
          // F2 opens get_date_tarikh centred across the screen, e.g. at (1024-400)/2=312 on a
          // 1024-pixel screen, and afterwards copies pub_var.date_roz into both vfactdate and
          // vtasv_date.
          if(e.getKeyCode() == KeyEvent.VK_F2)
          {
            int x = Toolkit.getDefaultToolkit().getScreenSize().width - 400 ;
            x = x / 2;
            JDialog jd = new get_date_tarikh(null,"",true);
            jd.setSize(400,230);
            jd.setLocation(x,200);
            jd.setVisible(true);
            vfactdate.setText(pub_var.date_roz);
            vtasv_date.setText(pub_var.date_roz);
          }
        }
      });
      vfactdate.addKeyListener(new DateKeyHandler(this));
      vsaheb_cod.addKeyListener(new forosh_vsaheb_cod_keyAdapter(this));

      vvisit_cod.addKeyListener(new forosh_vvisit_cod_keyAdapter(this));
      jComboBox1.addKeyListener(new java.awt.event.KeyAdapter()
      {
        public void keyPressed(KeyEvent e)
        {
          if(e.getKeyCode() == KeyEvent.VK_ENTER && vfactno.getText().trim().length() != 0)
            jdbTable1.requestFocus(true);
        }
      });
      jComboBox1.addKeyListener(new forosh_jComboBox1_keyAdapter(this));
      vtasv_date.addKeyListener(new java.awt.event.KeyAdapter()
      {
        public void keyPressed(KeyEvent e)
        {
          // Same keys as on vfactdate, except that Enter with multy_anbar goes on to vvisit_cod.
          if(e.getKeyCode() == KeyEvent.VK_ENTER && vfactno.getText().trim().length() != 0)
          {
            if(pub_var.multy_anbar)
            vvisit_cod.requestFocus(true);
            else
            jdbTable1.requestFocus(true);
          }
          if(e.getKeyCode() == KeyEvent.VK_F1 && vfactno.getText().trim().length() != 0)
          {
            JDialog Conf_dlg;
            Conf_dlg = new if_chap(null,"Invalid","\u0627\u06cc\u0627 \u0645\u0627\u06cc\u0644 \u0628\u0647 \u0686\u0627\u067e \u0641\u0627\u06a9\u062a\u0648\u0631 \u0645\u06cc\u0628\u0627\u0634\u06cc\u062f \u061f",true,(pub_var.Scr_Size.width-300)/2,230);
            Conf_dlg.setVisible(true);
            if(pub_var.answer)
            {
              Conf_dlg.dispose();
              Conf_dlg = new if_chap(null,"Invalid","\u0628\u0627 \u0641\u0631\u0645\u0648\u0644 \u0639\u0648\u0627\u0631\u0636 \u0686\u0627\u067e \u06af\u0631\u062f\u062f  \u061f",true,(pub_var.Scr_Size.width-300)/2,230);
              Conf_dlg.setVisible(true);
              if(pub_var.answer)
              {
                chap_forosh_seyyed frm = new chap_forosh_seyyed(null,"",true,queryDataSet1,1);
              }
              else
              {
                chap_forosh frm = new chap_forosh(null,"",true,queryDataSet1,1);
              }
              Conf_dlg.dispose();
            }
          }
          if(e.getKeyCode() == KeyEvent.VK_F2)
          {
            int x = Toolkit.getDefaultToolkit().getScreenSize().width - 400 ;
            x = x / 2;
            JDialog jd = new get_date_tarikh(null,"",true);
            jd.setSize(400,230);
            jd.setLocation(x,200);
            jd.setVisible(true);
            vfactdate.setText(pub_var.date_roz);
            vtasv_date.setText(pub_var.date_roz);
          }
        }
      });
      vtasv_date.addKeyListener(new forosh_vtasv_date_keyAdapter(this));

      lbl_factdate.setFont(pub_var.times_bold16.deriveFont((float)20));
      lbl_factdate.setSize(new Dimension(100, 23));
      lbl_factdate.setHorizontalAlignment(SwingConstants.RIGHT);
      vfactdate.setCursor(pub_var.felesh_cursor);
      vfactdate.setCaretPosition(1);
      vfactdate.setHorizontalAlignment(SwingConstants.LEFT);
      vfactdate.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED,Color.black,Color.black,Color.black,Color.black));
      vfactdate.setFont(pub_var.adad25);
      vfactdate.setBackground(Color.white);
      lbl_tasvdate.setFont(pub_var.times_bold16.deriveFont((float)20));
      lbl_tasvdate.setSize(new Dimension(100, 23));
      lbl_tasvdate.setHorizontalAlignment(SwingConstants.RIGHT);
      vtasv_date.setCursor(pub_var.felesh_cursor);
      vtasv_date.setCaretPosition(1);
      vtasv_date.setHorizontalAlignment(SwingConstants.LEFT);
      vtasv_date.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED,Color.black,Color.black,Color.black,Color.black));
      vtasv_date.setFont(pub_var.adad25);
      vtasv_date.setBackground(Color.white);

      x = Toolkit.getDefaultToolkit().getScreenSize().width ;
      y = Toolkit.getDefaultToolkit().getScreenSize().height ;
      // XYLayout places each component at pixel positions derived from the screen; on a 1024 by
      // 768 screen lbl_factno sits at x=896 and vfactno at x=780, both at y=14.
      jPanel1.setLayout(new XYLayout(x,y/6));
      jPanel1.add(lbl_factno, new XYConstraints(x*35/40,y/50-1,x/9, -1));
      jPanel1.add(vfactno, new XYConstraints(x*61/80,y/50-1,x/10, -1));
      jPanel1.add(lbl_mohlat, new XYConstraints(10,y/50+40, -1, -1));

      if(pub_var.multy_anbar)
      {
      // vparty is placed only with multy_anbar, yet end_sabt reads it in every layout and sets it
      // to 0 when blank.
      jPanel1.add(lbl_party, new XYConstraints(x*48/100, y/50-1, x/9, -1));
      jPanel1.add(vparty, new XYConstraints(x*41/100,y/50-1, x/10, -1));
      }
      jPanel1.add(lbl_factdate, new XYConstraints(100,y/50-1,x/10, -1));
      jPanel1.add(vfactdate, new XYConstraints(10,y/50-1,x/10, -1));

      jPanel1.add(vsaheb_lbl, new XYConstraints(x*35/40,y/15,x/10, -1));
      jPanel1.add(vsaheb_cod, new XYConstraints(x*61/80,y/15,x/7, -1));
      jPanel1.add(vsaheb_nam, new XYConstraints(x*33/80,y/15,x/3+3, -1));

      // The vvisit row is placed only when pub_var.vaseteh is non-blank; end_sabt still writes
      // vvisit_cod into visit_hes when it is not placed.
      if( pub_var.vaseteh.trim().length()!=0)
      {
        jPanel1.add(vvisit_lbl, new XYConstraints(x*35/40,y/9,x/10, -1));
        jPanel1.add(vvisit_cod, new XYConstraints(x*61/80,y/9,x/7, -1));
        jPanel1.add(vvisit_nam, new XYConstraints(x*44/80,y/9,x/5, -1));
      }

      jPanel1.add(jComboBox1, new XYConstraints(x*20/80,y/9,x/10, -1));
      jPanel1.add(lbl_jComboBox1, new XYConstraints(x*25/80,y/9+5,x/10, -1));
      jPanel1.add(vtasv_date, new XYConstraints(10,y/9, x/10, -1));
      jPanel1.add(lbl_tasvdate, new XYConstraints(100,y/9, x/10, -1));

      tableScrollPane1.getViewport().add(jdbTable1);
      tableScrollPane1.getViewport().setBackground(abi);
      jPanel1.setBackground(Color.LIGHT_GRAY);
      jPanel2.setBackground(Color.LIGHT_GRAY);
      lbl_haml.setOpaque(true);
      lbl_haml.setFont(pub_var.times_bold16.deriveFont((float)17));
      lbl_haml.setForeground(Color.black);
      lbl_haml.setBackground(Color.lightGray);
      lbl_haml.setHorizontalAlignment(SwingConstants.RIGHT);
      txt_haml.setOpaque(true);
      txt_haml.setFont(pub_var.adad25);
      txt_haml.setForeground(Color.black);
      txt_haml.setBackground(Color.gray);
      txt_haml.setHorizontalAlignment(SwingConstants.RIGHT);
      txt_haml.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));

    lbl_ojrat.setOpaque(true);
    lbl_ojrat.setFont(pub_var.times_bold16.deriveFont((float)15));
    lbl_ojrat.setForeground(Color.black);
    lbl_ojrat.setBackground(Color.lightGray);
    lbl_ojrat.setHorizontalAlignment(SwingConstants.RIGHT);
      txt_ojrat.setOpaque(true);
      txt_ojrat.setFont(pub_var.adad25);
      txt_ojrat.setForeground(Color.black);
      txt_ojrat.setBackground(Color.orange.darker());
      txt_ojrat.setHorizontalAlignment(SwingConstants.RIGHT);
      txt_ojrat.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
      lbl_haml_tavasot.setOpaque(true);
      lbl_haml_tavasot.setFont(pub_var.times_bold16.deriveFont((float)14));
      lbl_haml_tavasot.setForeground(Color.black);
      lbl_haml_tavasot.setBackground(Color.lightGray);
      lbl_haml_tavasot.setHorizontalAlignment(SwingConstants.RIGHT);
      txt_haml_tavasot.setOpaque(true);
      txt_haml_tavasot.setFont(pub_var.times_bold12.deriveFont((float)16));
      txt_haml_tavasot.setForeground(Color.black);
      txt_haml_tavasot.setBackground(Color.orange.darker());
      txt_haml_tavasot.setHorizontalAlignment(SwingConstants.RIGHT);
      txt_haml_tavasot.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));

      lbl_barbari.setOpaque(true);
      lbl_barbari.setFont(pub_var.times_bold16.deriveFont((float)16));
      lbl_barbari.setForeground(Color.black);
      lbl_barbari.setBackground(Color.lightGray);
      lbl_barbari.setHorizontalAlignment(SwingConstants.RIGHT);
      txt_barbari.setOpaque(true);
      txt_barbari.setFont(pub_var.times_bold12.deriveFont((float)16));
      txt_barbari.setForeground(Color.black);
      txt_barbari.setBackground(Color.orange.darker());
      txt_barbari.setHorizontalAlignment(SwingConstants.RIGHT);
      txt_barbari.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));

      lbl_maghsad.setOpaque(true);
      lbl_maghsad.setFont(pub_var.times_bold16.deriveFont((float)14));
      lbl_maghsad.setForeground(Color.black);
      lbl_maghsad.setBackground(Color.lightGray);
      lbl_maghsad.setHorizontalAlignment(SwingConstants.RIGHT);
      txt_maghsad.setOpaque(true);
      txt_maghsad.setFont(pub_var.times_bold12.deriveFont((float)16));
      txt_maghsad.setForeground(Color.black);
      txt_maghsad.setBackground(Color.orange.darker());
      txt_maghsad.setHorizontalAlignment(SwingConstants.RIGHT);
      txt_maghsad.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));

      lbl_ted.setOpaque(true);
      lbl_ted.setFont(pub_var.nazanin.deriveFont((float)20));
      lbl_ted.setForeground(Color.black);
      lbl_ted.setBackground(Color.lightGray);
      lbl_ted.setHorizontalAlignment(SwingConstants.RIGHT);
      tot_ted.setOpaque(true);
      tot_ted.setFont(pub_var.nazanin.deriveFont((float)27));
      tot_ted.setPreferredSize(new Dimension(300,30));
      tot_ted.setForeground(Color.black);
      tot_ted.setBackground(Color.gray);
      tot_ted.setHorizontalAlignment(SwingConstants.RIGHT);
      tot_ted.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
      lbl_mab.setOpaque(true);
      lbl_mab.setFont(pub_var.times_bold16.deriveFont((float)16));
      lbl_mab.setForeground(Color.black);
      lbl_mab.setBackground(Color.lightGray);
      lbl_mab.setHorizontalAlignment(SwingConstants.RIGHT);
      tot_mab.setOpaque(true);
      tot_mab.setFont(pub_var.adad18.deriveFont((float)21));
      tot_mab.setForeground(Color.black);
      tot_mab.setBackground(Color.gray);
      tot_mab.setHorizontalAlignment(SwingConstants.RIGHT);
      tot_mab.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
      lbl_kasri.setOpaque(true);
      lbl_kasri.setFont(pub_var.times_bold16.deriveFont((float)16));
      lbl_kasri.setForeground(Color.black);
      lbl_kasri.setBackground(Color.lightGray);
      lbl_kasri.setHorizontalAlignment(SwingConstants.RIGHT);
      txt_megdar_kasri.setOpaque(true);
      txt_megdar_kasri.setFont(pub_var.adad18.deriveFont((float)20));
      txt_megdar_kasri.setForeground(Color.black);
      txt_megdar_kasri.setBackground(Color.orange.darker());
      txt_megdar_kasri.setHorizontalAlignment(SwingConstants.CENTER);
      txt_megdar_kasri.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
      txt_kasri.setOpaque(true);
      txt_kasri.setFont(pub_var.adad18.deriveFont((float)21));
      txt_kasri.setForeground(Color.black);
      txt_kasri.setBackground(Color.orange.darker());
      txt_kasri.setHorizontalAlignment(SwingConstants.RIGHT);
      txt_kasri.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));

      lbl_takhfif.setOpaque(true);
      lbl_takhfif.setFont(pub_var.times_bold16.deriveFont((float)16));
      lbl_takhfif.setForeground(Color.black);
      lbl_takhfif.setBackground(Color.lightGray);
      lbl_takhfif.setHorizontalAlignment(SwingConstants.RIGHT);
      txt_darsad_takhfif.setOpaque(true);
      txt_darsad_takhfif.setFont(pub_var.adad18.deriveFont((float)20));
      txt_darsad_takhfif.setForeground(Color.black);
      txt_darsad_takhfif.setBackground(Color.orange.darker());
      txt_darsad_takhfif.setHorizontalAlignment(SwingConstants.CENTER);
      txt_darsad_takhfif.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
      txt_takhfif.setOpaque(true);
      txt_takhfif.setFont(pub_var.adad18.deriveFont((float)21));
      txt_takhfif.setForeground(Color.black);
      txt_takhfif.setBackground(Color.orange.darker());
      txt_takhfif.setHorizontalAlignment(SwingConstants.RIGHT);
      txt_takhfif.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));

      lbl_avarez.setOpaque(true);
      lbl_avarez.setFont(pub_var.times_bold16.deriveFont((float)16));
      lbl_avarez.setForeground(Color.black);
      lbl_avarez.setBackground(Color.lightGray);
      lbl_avarez.setHorizontalAlignment(SwingConstants.RIGHT);
      txt_darsad_avarez.setOpaque(true);
      txt_darsad_avarez.setFont(pub_var.adad18.deriveFont((float)20));
      txt_darsad_avarez.setForeground(Color.black);
      txt_darsad_avarez.setBackground(Color.orange.darker());
      txt_darsad_avarez.setHorizontalAlignment(SwingConstants.CENTER);
      txt_darsad_avarez.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
      txt_avarez.setOpaque(true);
      txt_avarez.setFont(pub_var.adad18.deriveFont((float)20));
      txt_avarez.setForeground(Color.black);
      txt_avarez.setBackground(Color.orange.darker());
      txt_avarez.setHorizontalAlignment(SwingConstants.RIGHT);
      txt_avarez.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));

      butt_help.setHorizontalAlignment(SwingConstants.LEFT);
      butt_help.setFont(pub_var.times_bold16);
      butt_help.setOpaque(true);
      butt_help.setForeground(Color.black);
      butt_help.setBackground(pub_var.sefid);
      // The label text is built once from the current_snno known at this point.
      lbl_current_snno = new JLabel(" \u0633\u0646\u062f \u062d\u0633\u0627\u0628\u062f\u0627\u0631\u06cc = " + current_snno);
      lbl_current_snno.setPreferredSize(new Dimension(100,30));
      lbl_current_snno.setHorizontalAlignment(SwingConstants.RIGHT);
      lbl_current_snno.setFont(pub_var.nazanin.deriveFont((float)20));
      lbl_current_snno.setOpaque(true);
      lbl_current_snno.setForeground(Color.white);
      lbl_current_snno.setBackground(Color.gray);
      lbl_current_snno.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
      x = Toolkit.getDefaultToolkit().getScreenSize().width ;
      y = Toolkit.getDefaultToolkit().getScreenSize().height ;

      // jPanel2 is y/13+62 high, the same term that line_per_page subtracts.
      jPanel2.setLayout(new XYLayout(x,y/13 + 62));
      jPanel2.add(lbl_mab, new XYConstraints(x*185/1000,y/110,x/15, -1));
      jPanel2.add(tot_mab, new XYConstraints(x*15/1000,y/110,x/6, -1));
      jPanel2.add(lbl_ted, new XYConstraints(x*470/1000,y/80,x/15, -1));
      jPanel2.add(tot_ted, new XYConstraints(x*335/1000,y/80,x/8, -1));
      jPanel2.add(lbl_current_snno, new XYConstraints(x*673/1000-50,y/80,x*15/100+30, -1));
      jPanel2.add(lbl_last_factno, new XYConstraints(x*835/1000-20,y/80,x*14/100+30, -1));
      jPanel2.add(butt_help, new XYConstraints(x*835/1000,y/15, -1, -1));
      jPanel2.add(check_box_tasv, new XYConstraints(x*835/1000,y/9,x/10, -1));
      jPanel2.add(lbl_kasri,new XYConstraints(x*262/1000,y*10/210,x*65/1000, -1));
      jPanel2.add(txt_megdar_kasri,new XYConstraints(x*190/1000,y*10/210,x/15, -1));
      jPanel2.add(txt_kasri,new XYConstraints(x*15/1000,y*10/210,x/6, -1));
      jPanel2.add(lbl_takhfif,new XYConstraints(x*265/1000,y*10/121,x*60/1000, -1));
      jPanel2.add(txt_darsad_takhfif,new XYConstraints(x*190/1000,y*10/121,x/30, -1));
      jPanel2.add(txt_takhfif,new XYConstraints(x*15/1000,y*10/121,x/6, -1));
      jPanel2.add(lbl_avarez,new XYConstraints(x*255/1000,y*10/85,x*70/1000, -1));
      jPanel2.add(txt_darsad_avarez,new XYConstraints(x*190/1000,y*10/85,x/30, -1));
      jPanel2.add(txt_avarez,new XYConstraints(x*15/1000,y*10/85,x/6, -1));
      jPanel2.add(lbl_haml,new XYConstraints(x*465/1000,y/14,x/20, -1));
      jPanel2.add(txt_haml,new XYConstraints(x*335/1000,y/16,x/8, -1));
      jPanel2.add(lbl_ojrat,new XYConstraints(x*465/1000,y/8,x/20, -1));
      jPanel2.add(txt_ojrat,new XYConstraints(x*335/1000,y/9,x/8, -1));
      jPanel2.add(lbl_haml_tavasot,new XYConstraints(x*740/1000,y/16,x/20, -1));
      jPanel2.add(txt_haml_tavasot,new XYConstraints(x*530/1000,y/17,x/5, -1));
      jPanel2.add(lbl_barbari,new XYConstraints(x*740/1000,y/11,x/20, -1));
      jPanel2.add(txt_barbari,new XYConstraints(x*530/1000,y/11,x/5, -1));
      jPanel2.add(lbl_maghsad,new XYConstraints(x*740/1000,y/8-3,x/20, -1));
      jPanel2.add(txt_maghsad,new XYConstraints(x*530/1000,y/8-3,x/5, -1));

      // Adding jPanel1 again moves it from WEST to NORTH; with the grid in CENTER and jPanel2 in
      // SOUTH, the table gets the height left between the two panels.
      getContentPane().add(jPanel1,BorderLayout.NORTH);
      getContentPane().add(tableScrollPane1,BorderLayout.CENTER);

      getContentPane().add(jPanel2,BorderLayout.SOUTH);

    addWindowListener(new forosh_this_windowAdapter(this));
    butt_help.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
          // Opens help_key_factor, 370 by 500 pixels, centred across the screen and 30 pixels from
          // the top.
          int x = (pub_var.Scr_Size.width - 370)/2;
          int y = (pub_var.Scr_Size.height - 500)/2;
          JDialog jd = new help_key_factor(null,"",true);
          jd.setSize(370,500);
          jd.setLocation(x,30);
          jd.setVisible(true);
          jd.setVisible(false);
          jd = null;
      }
    });
    // Turns tooltips off for the whole application, because the ToolTipManager shared instance
    // serves every Swing component.
    ToolTipManager.sharedInstance().setEnabled(false);
    jdbTable1.getTableHeader().addMouseListener(new java.awt.event.MouseAdapter()
    {
      public void mouseClicked(MouseEvent e)
      {
        // getModifiers must equal the mask exactly. In AWT META_MASK has the value of BUTTON3_MASK
        // and ALT_MASK that of BUTTON2_MASK, so this matches a double click of the right button or
        // a single click of the middle button with no key held.
        if(((e.getClickCount()==2) &&(e.getModifiers()==Event.META_MASK))|| ((e.getClickCount()==1) &&(e.getModifiers()==Event.ALT_MASK)))
        {
            if(jdbTable1.getSelectedRow() > -1)
            {
                // The edit screen gets the selected row and the clicked header column as text
                // row!column, e.g. 3!2; mode 1 is passed with multy_anbar and 2 without.
                rowno = jdbTable1.getSelectedRow();
                colno = jdbTable1.getTableHeader().columnAtPoint(e.getPoint());
                String objtxt = rowno+"!"+colno;

                if(pub_var.multy_anbar)
                {
                  JDialog jd = new edit_scr_for_factdetay(null,"edit form",true,objtxt,queryDataSet1,1);
                  jd.setSize(pub_var.Scr_Size.width*90/100 , pub_var.Scr_Size.height*85/100);
                  jd.setLocation( 50 ,10);
                  jd.setVisible(true);
                  jd = null;
                  System.gc();
                }
                else
                {
                  JDialog jd = new edit_scr_for_factdetay(null,"edit form",true,objtxt,queryDataSet1,2);
                  jd.setSize(pub_var.Scr_Size.width*90/100 , pub_var.Scr_Size.height*85/100);
                  jd.setLocation( 50 ,10);
                  jd.setVisible(true);
                  jd = null;
                  System.gc();
                }
            }
        }
      }
    });
    jdbTable1.getTableHeader().addMouseListener(new forosh_jdbTable1_header_mouseAdapter(this));


 txt_haml_tavasot.addKeyListener(new java.awt.event.KeyAdapter()
    {
      public void keyReleased(KeyEvent e)
      {
        // Releasing Delete while the grid has no lines raises save_to_shomareh; the same test is
        // repeated on every footer field below.
        if (e.getKeyCode() == KeyEvent.VK_DELETE  || e.getKeyCode() == KeyEvent.VK_DELETE )
        {
          if (jdbTable1.getRowCount() ==0)
            save_to_shomareh = true;
        }
      }
      public void keyPressed(KeyEvent e)
      {
        // F2 or Delete on an empty grid asks for a code through get_code; afterwards a non-blank
        // pub_var.temp_str is shown through rdjst in a 55-point font, and a blank one clears the
        // field.
        if (e.getKeyCode() == KeyEvent.VK_F2 || e.getKeyCode() == KeyEvent.VK_DELETE )
        {
          if(jdbTable1.getRowCount() ==0)
          {
            int x = (Toolkit.getDefaultToolkit().getScreenSize().width - 400)/2 ;
            JDialog jd = new get_code(null,"کد مشتری را وارد نمایید",true);
            jd.setSize(400,250);
            jd.setLocation(x,300);
            jd.setVisible(true);
            if(pub_var.temp_str.trim().length()!=0)
            {
              txt_haml_tavasot.setText(pub_var.rdjst(pub_var.temp_str));
              txt_haml_tavasot.setFont(txt_haml_tavasot.getFont().deriveFont((float)55));
            }
            else
              txt_haml_tavasot.setText("");
          }
        }
      }
    });
    txt_haml_tavasot.addKeyListener(new ForoshHamlTavasotKeys(this));
 txt_barbari.addKeyListener(new java.awt.event.KeyAdapter()
    {
      public void keyReleased(KeyEvent e)
      {
        if (e.getKeyCode() == KeyEvent.VK_DELETE  || e.getKeyCode() == KeyEvent.VK_DELETE )
        {
          if (jdbTable1.getRowCount() ==0)
            save_to_shomareh = true;
        }
      }
      public void keyPressed(KeyEvent e)
      {
        // Unlike txt_haml_tavasot, this lookup runs whether or not the grid has lines, and the
        // font is left as it is.
        if (e.getKeyCode() == KeyEvent.VK_F2 || e.getKeyCode() == KeyEvent.VK_DELETE )
        {
          int x = (Toolkit.getDefaultToolkit().getScreenSize().width - 400)/2 ;
          JDialog jd = new get_code(null,"کد را وارد نمایید",true);
          jd.setSize(400,250);
          jd.setLocation(x,300);
          jd.setVisible(true);
          if(pub_var.temp_str.trim().length()!=0)
            txt_barbari.setText(pub_var.rdjst(pub_var.temp_str));
          else
            txt_barbari.setText("");
        }
      }
    });
    txt_barbari.addKeyListener(new ForoshBarbariKeys(this));
 txt_maghsad.addKeyListener(new java.awt.event.KeyAdapter()
    {
      public void keyReleased(KeyEvent e)
      {
        if (e.getKeyCode() == KeyEvent.VK_DELETE  || e.getKeyCode() == KeyEvent.VK_DELETE )
        {
          if (jdbTable1.getRowCount() ==0)
            save_to_shomareh = true;
        }
      }
      public void keyPressed(KeyEvent e)
      {
        // Same lookup as on txt_barbari, filling txt_maghsad.
        if (e.getKeyCode() == KeyEvent.VK_F2 || e.getKeyCode() == KeyEvent.VK_DELETE )
        {
          int x = (Toolkit.getDefaultToolkit().getScreenSize().width - 400)/2 ;
          JDialog jd = new get_code(null,"کد را وارد نمایید",true);
          jd.setSize(400,250);
          jd.setLocation(x,300);
          jd.setVisible(true);
          if(pub_var.temp_str.trim().length()!=0)
            txt_maghsad.setText(pub_var.rdjst(pub_var.temp_str));
          else
            txt_maghsad.setText("");
        }
      }
    });
    txt_maghsad.addKeyListener(new ForoshMaghsadKeys(this));
 txt_ojrat.addKeyListener(new java.awt.event.KeyAdapter()
    {
      public void keyReleased(KeyEvent e)
      {
        if (e.getKeyCode() == KeyEvent.VK_DELETE  || e.getKeyCode() == KeyEvent.VK_DELETE )
        {
          if (jdbTable1.getRowCount() ==0)
            save_to_shomareh = true;
        }
      }
      public void keyPressed(KeyEvent e)
      {
        // Enter or Delete turns a blank value into 0, which end_sabt and issu_sanad parse later,
        // then moves the selection to column 5 of rowno.
        if (e.getKeyCode() == KeyEvent.VK_ENTER || e.getKeyCode() == KeyEvent.VK_DELETE )
        {
          if(txt_ojrat.getText().trim().length() == 0)
            txt_ojrat.setText("0");
          jdbTable1.changeSelection(rowno, 5, false, true);
        }
      }
    });
    txt_ojrat.addKeyListener(new ForoshOjratKeys(this));

 txt_megdar_kasri.addKeyListener(new java.awt.event.KeyAdapter()
    {
      public void keyReleased(KeyEvent e)
      {
        if (e.getKeyCode() == KeyEvent.VK_DELETE  || e.getKeyCode() == KeyEvent.VK_DELETE )
        {
          if (jdbTable1.getRowCount() ==0)
            save_to_shomareh = true;
        }
      }
      public void keyPressed(KeyEvent e)
      {
        float darsad,ved;
        if (e.getKeyCode() == KeyEvent.VK_ENTER || e.getKeyCode() == KeyEvent.VK_DELETE )
        {
          if(txt_megdar_kasri.getText().trim().length() == 0)
            txt_megdar_kasri.setText("0");
          txt_megdar_kasri.setText(nf.format(new BigDecimal(pub_var.remove_kama(pub_var.remove_ashar(txt_megdar_kasri.getText().trim())))));
          // With no lines nothing more is computed, since tot_ted would be the divisor.
          if(jdbTable1.getRowCount() ==0)
          {
          }
          else
          {
            darsad = 0;
            ved = 0;
            // The quantity is parsed with Integer.valueOf, so it must be a whole number; 0 clears
            // txt_kasri instead of dividing.
            if(new Integer(pub_var.remove_kama(pub_var.remove_ashar(txt_megdar_kasri.getText().trim()))).intValue() == 0)
              txt_kasri.setText("0");
            else
            {
              // txt_kasri becomes the current line's tedad times this quantity over the footer
              // tedad total, rounded to the nearest whole number: 50 over a total of 200 gives
              // 0.25, so a line of 40 gives 10 and a line of 33 gives 8. Only the line under the
              // cursor is used.
              darsad = new Float(pub_var.remove_kama(pub_var.remove_ashar(txt_megdar_kasri.getText().trim()))).floatValue();
              ved = new Float(pub_var.remove_kama(pub_var.remove_ashar(tot_ted.getText().trim()))).floatValue();
              ved = darsad/ved;
              txt_kasri.setText(nf.format(new BigDecimal(pub_var.remove_ashar(Math.round(queryDataSet1.getBigDecimal("tedad").floatValue()* ved)+""))));
            }
            set_tah_jam();
          }
          // With san_multi_print the focus returns to column 5 of rowno; the same step ends the
          // other footer handlers below.
          if(pub_var.san_multi_print)
            jdbTable1.changeSelection(rowno, 5, false, true);
        }
      }
    });
    txt_megdar_kasri.addKeyListener(new ForoshMegdarKasriKeys(this));
 txt_kasri.addKeyListener(new java.awt.event.KeyAdapter()
    {
      public void keyReleased(KeyEvent e)
      {
        if (e.getKeyCode() == KeyEvent.VK_DELETE  || e.getKeyCode() == KeyEvent.VK_DELETE )
        {
          if (jdbTable1.getRowCount() ==0)
            save_to_shomareh = true;
        }
      }
      public void keyPressed(KeyEvent e)
      {
        if (e.getKeyCode() == KeyEvent.VK_ENTER || e.getKeyCode() == KeyEvent.VK_DELETE )
        {
          if(txt_kasri.getText().trim().length() == 0)
            txt_kasri.setText("0");
          txt_kasri.setText(nf.format(new BigDecimal(pub_var.remove_kama(pub_var.remove_ashar(txt_kasri.getText().trim())))));
          set_tah_jam();
          if(pub_var.san_multi_print)
            jdbTable1.changeSelection(rowno, 5, false, true);
        }
      }
    });
    txt_kasri.addKeyListener(new ForoshKasriKeys(this));
 txt_darsad_takhfif.addKeyListener(new java.awt.event.KeyAdapter()
    {
      public void keyReleased(KeyEvent e)
      {
        if (e.getKeyCode() == KeyEvent.VK_DELETE  || e.getKeyCode() == KeyEvent.VK_DELETE )
        {
          if (jdbTable1.getRowCount() ==0)
            save_to_shomareh = true;
        }
      }
      public void keyPressed(KeyEvent e)
      {
        if (e.getKeyCode() == KeyEvent.VK_ENTER || e.getKeyCode() == KeyEvent.VK_DELETE )
        {
          // A zero percentage resets both fields to 0. Otherwise txt_takhfif becomes
          // floor(v_mab*percent/100), so a total of 12,345 at 7 gives 864.15, kept as 864. Only
          // txt_takhfif changes here; txt_avarez keeps its value until set_tah_jam runs.
          if(txt_darsad_takhfif.getText().trim().length()!=0 && new BigDecimal(pub_var.remove_kama(txt_darsad_takhfif.getText().trim())).signum() ==0)
          {
            txt_takhfif.setText("0");
            txt_darsad_takhfif.setText("0");
          }
          else
          {
            txt_takhfif.setText(nf.format(v_mab.multiply(new BigDecimal(txt_darsad_takhfif.getText().trim())).divide(new BigDecimal(100),0,BigDecimal.ROUND_FLOOR)));
          }
          if(pub_var.san_multi_print)
            jdbTable1.changeSelection(rowno, 5, false, true);
        }
      }
    });
    txt_darsad_takhfif.addKeyListener(new forosh_txt_darsad_takhfif_keyAdapter(this));
 txt_takhfif.addKeyListener(new java.awt.event.KeyAdapter()
    {
      public void keyReleased(KeyEvent e)
      {
        if (e.getKeyCode() == KeyEvent.VK_DELETE  || e.getKeyCode() == KeyEvent.VK_DELETE )
        {
          if (jdbTable1.getRowCount() ==0)
            save_to_shomareh = true;
        }
      }
      public void keyPressed(KeyEvent e)
      {
        if (e.getKeyCode() == KeyEvent.VK_ENTER || e.getKeyCode() == KeyEvent.VK_DELETE )
        {
          // The braced block below stands apart from the if, so on every Enter or Delete the
          // amount is reformatted and set_tah_jam runs; set_tah_jam then recomputes txt_takhfif
          // itself whenever txt_darsad_takhfif holds a non-zero percentage, replacing a typed
          // amount.
          if(txt_takhfif.getText().trim().length() !=0 && Integer.valueOf(pub_var.remove_kama(txt_takhfif.getText().trim())).intValue() ==0)
            txt_takhfif.setText("0");
          {
            txt_takhfif.setText(nf.format(new BigDecimal(pub_var.remove_kama(txt_takhfif.getText().trim()))));
            set_tah_jam();
          }
          if(pub_var.san_multi_print)
            jdbTable1.changeSelection(rowno, 5, false, true);
        }
      }
    });
    txt_takhfif.addKeyListener(new forosh_txt_takhfif_keyAdapter(this));
 txt_darsad_avarez.addKeyListener(new java.awt.event.KeyAdapter()
    {
      public void keyReleased(KeyEvent e)
      {
        if (e.getKeyCode() == KeyEvent.VK_DELETE  || e.getKeyCode() == KeyEvent.VK_DELETE )
        {
          if (jdbTable1.getRowCount() ==0)
            save_to_shomareh = true;
        }
      }
      public void keyPressed(KeyEvent e)
      {
        if (e.getKeyCode() == KeyEvent.VK_ENTER || e.getKeyCode() == KeyEvent.VK_DELETE )
        {
          // A zero percentage sets txt_avarez to 0 without recomputing the footer; any other whole
          // number runs set_tah_jam, which derives txt_avarez from it.
          if(txt_darsad_avarez.getText().trim().length()!=0 && Integer.valueOf(pub_var.remove_kama(txt_darsad_avarez.getText().trim())).intValue() ==0)
            txt_avarez.setText("0");
          else
          {
            set_tah_jam();
          }
          if(pub_var.san_multi_print)
            jdbTable1.changeSelection(rowno, 5, false, true);
        }
      }
    });
    txt_darsad_avarez.addKeyListener(new forosh_txt_darsad_avarez_keyAdapter(this));
    txt_avarez.addKeyListener(new java.awt.event.KeyAdapter()
    {
      public void keyReleased(KeyEvent e)
      {
        if (e.getKeyCode() == KeyEvent.VK_DELETE  || e.getKeyCode() == KeyEvent.VK_DELETE )
        {
          if (jdbTable1.getRowCount() ==0)
            save_to_shomareh = true;
        }
      }
      public void keyPressed(KeyEvent e)
      {
        if (e.getKeyCode() == KeyEvent.VK_ENTER || e.getKeyCode() == KeyEvent.VK_DELETE )
        {
          // As on txt_takhfif, the braced block runs every time; set_tah_jam then replaces the
          // typed amount whenever txt_darsad_avarez holds a non-zero percentage.
          if(txt_avarez.getText().trim().length() ==0 || Integer.valueOf(pub_var.remove_kama(txt_avarez.getText().trim())).intValue() ==0)
            txt_avarez.setText("0");
          {
            txt_avarez.setText(nf.format(new BigDecimal(pub_var.remove_kama(txt_avarez.getText().trim()))));
            set_tah_jam();
          }
          if(pub_var.san_multi_print)
            jdbTable1.changeSelection(rowno, 5, false, true);
        }
      }
    });
    txt_avarez.addKeyListener(new forosh_txt_avarez_keyAdapter(this));
    tableScrollPane1.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
    jdbTable1.setOpaque(true);
    tableScrollPane1.setOpaque(true);
    jPanel1.setOpaque(true);
    jPanel2.setOpaque(true);
    tableScrollPane1.setOpaque(true);
    vfactno.setOpaque(true);
    vfactdate.setOpaque(true);
    // The first focus goes to vfactno, where entry of a record starts.
    vfactno.requestFocus(true);
  }
  /**
   * Reads the forosh counter from the first row of shomareh into lbl_last_factno. The local
   * queryDataSet1 hides the field of the same name, so the line dataset is not touched.
   */
  void get_last_snd()
  {
    QueryDataSet queryDataSet1 = new QueryDataSet();
    pub_var.query(queryDataSet1,"select forosh from shomareh");
    queryDataSet1.open();
    queryDataSet1.setRowId(queryDataSet1.getColumn(0).getColumnName(),true);
    queryDataSet1.first();
    lbl_last_factno.setText(" \u0627\u062e\u0631\u06cc\u0646 \u0641\u0627\u06a9\u062a\u0648\u0631 =  " + queryDataSet1.getInt("forosh"));
    queryDataSet1.close();
  }
  /**
   * Recomputes the footer totals from every line and restores the cursor row afterwards. The first
   * line seeds v_mab and v_ted; a null value on any line is skipped.
   */
  public void set_tah_jam()
  {
    // With no lines nothing is recomputed, and the footer labels keep whatever they showed before.
    if(queryDataSet1.getRowCount() !=0)
    {
      int r = queryDataSet1.row();
      queryDataSet1.first();
      v_mab = BigDecimal.ZERO;
      v_ted = BigDecimal.ZERO;
      if(queryDataSet1.getBigDecimal("mablagh") != null)
        v_mab = queryDataSet1.getBigDecimal("mablagh");
      if(queryDataSet1.getBigDecimal("tedad") != null)
        v_ted = queryDataSet1.getBigDecimal("tedad");
      while (queryDataSet1.next())
      {
        if((queryDataSet1.getBigDecimal("mablagh") !=null)&&(queryDataSet1.getBigDecimal("mablagh").toString().length()!=0))
          v_mab = v_mab.add(queryDataSet1.getBigDecimal("mablagh"));
        if((queryDataSet1.getBigDecimal("tedad") !=null)&&(queryDataSet1.getBigDecimal("tedad").toString().length()!=0))
          v_ted = v_ted.add(queryDataSet1.getBigDecimal("tedad"));
      }
      tot_ted.setText(nf.format(v_ted));
      tot_mab.setText(nf.format(v_mab));
    // A non-zero percentage replaces txt_takhfif with floor(v_mab*percent/100); Integer.valueOf
    // means a fractional percentage throws here.
    if(txt_darsad_takhfif.getText().trim().length()!=0)
      if(Integer.valueOf(pub_var.remove_kama(txt_darsad_takhfif.getText().trim())).intValue() !=0)
      txt_takhfif.setText(nf.format(v_mab.multiply(new BigDecimal(txt_darsad_takhfif.getText().trim())).divide(new BigDecimal(100),0,BigDecimal.ROUND_FLOOR)));
      // txt_avarez becomes (v_mab less txt_takhfif) times the percentage over 100 with ROUND_UP,
      // which rounds a positive part upward: 10,005 with no takhfif at 9 gives 900.45, stored as
      // 901.
      if((txt_darsad_avarez.getText().trim().length() != 0 )&&(txt_darsad_avarez.getText().trim().length() != 0))
      {
          if(Integer.valueOf(pub_var.remove_kama(txt_darsad_avarez.getText().trim())).intValue() !=0)
          {
            BigDecimal v_takh = BigDecimal.ZERO;
            if(txt_takhfif.getText().trim().length()!=0)
            {
              v_takh = new BigDecimal(pub_var.remove_kama(txt_takhfif.getText()).trim());
            }
            txt_avarez.setText(nf.format(v_mab.add(v_takh.negate()).multiply(new BigDecimal(txt_darsad_avarez.getText().trim())).divide(new BigDecimal(100),0,BigDecimal.ROUND_UP)));
          }
        }
      // The summing loop left the cursor past the last line, so the row saved at the start is
      // restored before the grid is refocused.
      queryDataSet1.goToRow(r);
      jdbTable1.requestFocus(true);
      jdbTable1.repaint();
      }
    }
  /**
   * Takes tol characters from the 1-based position beg: substr("0012-0034-0056",6,4) is "0034".
   * Text shorter than beg+tol-1 throws StringIndexOutOfBoundsException.
   */
  static String substr(String in,int beg,int tol)
  {
    return in.substring(beg-1,beg+tol - 1);
  }
  /**
   * Drops the lines whose tedad is 0, then appends the fal_riz rows stored under code, each with
   * its fi and tedad, mablagh 0, bon_code 0 and a blank bon_name. The last line is then selected
   * at its kala_hes column and send_f2 is cleared.
   */
  final void read_sabad(int code)
  {
    QueryDataSet qds_cod = new QueryDataSet();
    try
    {
      queryDataSet1.first();
      while(queryDataSet1.inBounds())
      {
        // deleteRow leaves the cursor on the following row, so next() runs only when the line is
        // kept.
        if((queryDataSet1.getBigDecimal("tedad")).intValue()==0)
          queryDataSet1.deleteRow();
        else
          queryDataSet1.next();
      }
      pub_var.query(qds_cod,"select code ,kala_hes ,kala_name ,fi ,tedad    from fal_riz where code="+code);
      qds_cod.open();
      qds_cod.setRowId(qds_cod.getColumn(0).getColumnName(),true);
     // The do-while copies nothing when fal_riz has no rows for this code.
     if(qds_cod.inBounds())
        do
        {
            queryDataSet1.last();
            queryDataSet1.insertRow(false);
            queryDataSet1.setString("kala_hes",qds_cod.getString("kala_hes"));
            queryDataSet1.setString("kala_nam",qds_cod.getString("kala_name"));
            queryDataSet1.setBigDecimal("fi",qds_cod.getBigDecimal("fi"));
            queryDataSet1.setBigDecimal("tedad",qds_cod.getBigDecimal("tedad"));
            queryDataSet1.setBigDecimal("mablagh",BigDecimal.ZERO);
            queryDataSet1.setInt("bon_code",0);
            queryDataSet1.setString("bon_name"," ");
       qds_cod.next();
        }while(qds_cod.inBounds());
    }catch(Exception erro){JOptionPane.showMessageDialog(null,erro.getMessage());}
    // Runs after the try as well, so the lookup dataset is closed even when reading failed and its
    // message was shown.
    qds_cod.cancel();
    qds_cod.close();
    // Column 5 with multy_anbar and 4 without is the kala_hes column of each layout; the same
    // choice recurs in add_end, del_art and add_befo.
    jdbTable1.changeSelection(queryDataSet1.rowCount() - 1, pub_var.multy_anbar ? 5 : 4,false, true);
    send_f2 = false;
  }
  /**
   * Appends a blank line whose kala_hes is pub_var.kala plus a dash, with fi, mablagh and tedad 0,
   * selects its kala_hes cell and raises send_f2. The event's key code is rewritten to F2, so any
   * listener that handles this same event afterwards sees F2 instead of the key actually pressed.
   */
  protected void add_end(KeyEvent e)
  {
    queryDataSet1.last();
    queryDataSet1.insertRow(false);
    queryDataSet1.setString("kala_hes",pub_var.kala.trim() + "-");
    queryDataSet1.setBigDecimal("fi",new BigDecimal(0));
    queryDataSet1.setBigDecimal("mablagh",new BigDecimal(0));
    queryDataSet1.setBigDecimal("tedad",new BigDecimal(0));
    jdbTable1.changeSelection(queryDataSet1.row(), pub_var.multy_anbar ? 5 : 4, false,true);
    send_f2 = true;
    e.setKeyCode(KeyEvent.VK_F2);
  }
  /**
   * Deletes the line under the cursor and selects the row the dataset lands on, at the kala_hes
   * column of the current layout.
   */
  protected void del_art(KeyEvent e)
  {
    int row = 0;
    row = queryDataSet1.row();
    jdbTable1.changeSelection(queryDataSet1.row(), pub_var.multy_anbar ? 5 : 4, false,true);
    queryDataSet1.deleteRow();
    row = queryDataSet1.row();
    jdbTable1.changeSelection(queryDataSet1.row(),pub_var.multy_anbar ? 5 : 4,false, true);
  }
  /**
   * kodom -1 drops pending edits and closes without asking. Any other value asks through peigam
   * only when lines exist: a true pub_var.answer keeps the dialog open with san_date_table set to
   * 8, and false discards and closes. With no lines and kodom other than -1, nothing happens.
   */
  public void exit_proc(int kodom)
  {
    if(kodom == -1)
    {
          queryDataSet1.cancel();
          last_frm.getContentPane().removeAll();
          this.dispose();
          System.gc();
    }
    else if(queryDataSet1.rowCount() >= 1)
    {
        JDialog mess = new peigam(null, "Question", "\u0627\u06cc\u0627 \u0645\u0627\u06cc\u0644 \u0628\u0647 \u0627\u062f\u0627\u0645\u0647 \u0648\u06cc\u0631\u0627\u06cc\u0634 \u0627\u06cc\u0646 \u0641\u0631\u0645 \u0645\u06cc\u0628\u0627\u0634\u06cc\u062f \u061f", true, 350, 230);
        mess.setVisible(true);
        mess.dispose();
        if (pub_var.answer)
        {
          san_date_table = 8;
          jdbTable1.requestFocus(true);
        }
        else
        {
          queryDataSet1.cancel();
          last_frm.getContentPane().removeAll();
          this.dispose();
          System.gc();
        }
    }
  }
  /**
   * Saves the invoice. The steps run in a fixed order, and each later step reads what an earlier
   * one wrote: number counter, empty-line removal, old voucher removal, factno, stock balance,
   * voucher number, header fields, voucher issue, user stamp, save, pre-invoice link, printing.
   * Each step has its own catch, so a failure shows a message and the remaining steps still run;
   * but a failed header or voucher step ends the save, and save_tx undoes what was written from
   * the old voucher's removal on, so the invoice stays on the screen unsaved.
   */
  void end_sabt()
  {
    // Each step below sets its own title; update(getGraphics()) paints the title at once, since
    // the whole save runs without returning to the event loop.
    pw = new please_wait(null,"()" ,false);
    pw.setVisible(true);
    pw.update(pw.getGraphics());
    try
    {
      pw.setTitle("( \u062b\u0628\u062a \u0634\u0645\u0627\u0631\u0647 \u0633\u0646\u062f  )");
      pw.update(pw.getGraphics());
      if (save_to_shomareh)
      {
        QueryDataSet qds_sav = new QueryDataSet();
        pub_var.query(qds_sav, "select * from shomareh");
        qds_sav.open();
        qds_sav.setRowId(qds_sav.getColumn(0).getColumnName(), true);
        // The counter only moves up: stored 120 with vfactno 125 becomes 125, while vfactno 118
        // leaves 120. A failure here is shown and the save goes on.
        if (qds_sav.getInt("forosh") < (new Integer(vfactno.getText().trim())).intValue())
        {
          qds_sav.setInt("forosh", (new Integer(vfactno.getText().trim())).intValue());
          qds_sav.saveChanges();
        }
        qds_sav.close();
      }
    }
    catch(Exception efor){pw.dispose();javax.swing.JOptionPane.showMessageDialog(null,"   " + efor.getMessage() + "\u0641\u0627\u06cc\u0644 \u0634\u0645\u0627\u0631\u0647 \u0628\u0627\u0632 \u0646\u0634\u062f");}
    boolean test = true;
    // Snapshots restored by the finally below when the save is not kept, so the screen shows the
    // numbers it had before.
    int old_snno = current_snno;
    String old_no = vfactno.getText();
    boolean kept = false;
    try {
    if(test)
    {
      try
      {
        pw.setTitle("( \u062d\u0630\u0641 \u0633\u0637\u0631 \u0647\u0627\u06cc \u062e\u0627\u0644\u06cc)");
        pw.update(pw.getGraphics());
        boolean sw = false;
        queryDataSet1.first();
        while (queryDataSet1.inBounds())
        {
          // A line with tedad or fi of 0 is removed; every other line gets mablagh = tedad * fi,
          // e.g. 3 * 12,500 = 37,500, replacing what was typed in mablagh. deleteRow moves the
          // cursor on by itself.
          if((queryDataSet1.getBigDecimal("tedad").floatValue() == 0 || queryDataSet1.getBigDecimal("fi").floatValue() == 0))
            queryDataSet1.deleteRow();
          else
          {
            queryDataSet1.setBigDecimal("mablagh",queryDataSet1.getBigDecimal("tedad").multiply(queryDataSet1.getBigDecimal("fi")));
            queryDataSet1.next();
          }
        }
      }catch(Exception efor){pw.dispose();javax.swing.JOptionPane.showMessageDialog(null,"   "  + efor.getMessage() + " \u0627\u0631\u062a\u06cc\u06a9\u0644 \u0647\u0627\u06cc  \u062e\u0627\u0644\u06cc \u062d\u0630\u0641 \u0646\u0634\u062f");}
      try
      {
        pw.setTitle("(\u062d\u0630\u0641 \u0633\u0646\u062f \u0642\u0628\u0644\u06cc)");
        pw.update(pw.getGraphics());
        // The transaction begins before the old voucher is deleted; the finally below always pairs
        // it with save_tx.end.
        save_tx.begin();
        if(current_snno != 0)
        delet_sanadno(current_snno);
      }catch(Exception efor){pw.dispose();javax.swing.JOptionPane.showMessageDialog(null,"   "  + efor.getMessage() + "\u0633\u0646\u062f \u0642\u0628\u0644\u06cc \u062d\u0630\u0641 \u0646\u0634\u062f");}
      queryDataSet1.first();
      // party is stored as an int on every line, so a blank vparty becomes 0.
      if(vparty.getText().trim().length() == 0)
        vparty.setText("0");
      try
      /***** تعريف شماره فاکتور جديد ***/
      {
        pw.setTitle("( \u062a\u0639\u0631\u06cc\u0641 \u0634\u0645\u0627\u0631\u0647 \u0641\u0627\u06a9\u062a\u0648\u0631 \u062c\u062f\u06cc\u062f )");
        pw.update(pw.getGraphics());
        queryDataSet1.first();
        int fnno=0;
        // With no number on screen a new one comes from def_fact_for and is shown; otherwise the
        // typed number is used and must parse as an int.
        if( vfactno.getText().trim().length() == 0 )
        {
          fnno =  (new def_sanad_fact_check_no().def_fact_for());
          vfactno.setText("" + fnno);
        }
        else
          fnno = Integer.valueOf(vfactno.getText().trim()).intValue() ;
        queryDataSet1.first();
        boolean sw = true;
        if(queryDataSet1.rowCount() ==0)
          sw = false;
        while(sw)
        {
          queryDataSet1.setInt("factno",fnno);
          queryDataSet1.setInt("party",Integer.valueOf(vparty.getText().trim()).intValue());
          // next() returns false after the last line, which ends the loop.
          sw = queryDataSet1.next();
        }
      }catch(Exception efor){pw.dispose();javax.swing.JOptionPane.showMessageDialog(null,"   "  + efor.getMessage() + "\u062a\u0639\u0631\u06cc\u0641 \u0634\u0645\u0627\u0631\u0647 \u0641\u0627\u06a9\u062a\u0648\u0631 \u062c\u062f\u06cc\u062f \u0627\u0646\u062c\u0627\u0645 \u0646\u0634\u062f");}
    try
      {
        pw.setTitle("(\u0628\u0627\u0644\u0627\u0646\u0633 \u0645\u0648\u062c\u0648\u062f\u06cc )");
        pw.update(pw.getGraphics());
        queryDataSet1.first();
        // Must come before saveChanges: balance_mojodi reads the lines already stored under this
        // factno as the previous state of the record.
        balance_mojodi(queryDataSet1.getInt("factno"));
      }catch(Exception efor){pw.dispose();javax.swing.JOptionPane.showMessageDialog(null,"   "  + efor.getMessage() + "\u0628\u0627\u0644\u0627\u0646\u0633 \u0645\u0648\u062c\u0648\u062f\u06cc \u0627\u0646\u062c\u0627\u0645 \u0646\u0634\u062f");}
    try
      {
        pw.setTitle("(\u062a\u0639\u0631\u06cc\u0641 \u0634\u0645\u0627\u0631\u0647 \u0633\u0646\u062f \u062c\u062f\u06cc\u062f)");
        pw.update(pw.getGraphics());
        queryDataSet1.first();
          // A voucher number is drawn only for a record that has none and only when sodor_sanad is
          // on; an edited record keeps its number, whose old voucher was deleted above. Without
          // sodor_sanad a new record stores sanadno 0.
          if(current_snno == 0 && pub_var.sodor_sanad)
            current_snno = (new def_sanad_fact_check_no().def_sanadno());
        queryDataSet1.first();
        // Every line gets the same sanadno, which issu_sanad later reads from the first line.
        while(queryDataSet1.inBounds())
        {
          queryDataSet1.setInt("sanadno",current_snno);
          queryDataSet1.next();
        }
      } catch (Exception efor) {pw.dispose();javax.swing.JOptionPane.showMessageDialog(null, "   " + efor.getMessage() + "\u062a\u0639\u0631\u06cc\u0641 \u0634\u0645\u0627\u0631\u0647 \u0633\u0646\u062f \u062c\u062f\u06cc\u062f \u0627\u0646\u062c\u0627\u0645 \u0646\u0634\u062f");}
      pw.setTitle("(\u062b\u0628\u062a \u0627\u0642\u0644\u0627\u0645 \u0641\u0627\u06a9\u062a\u0648\u0631)");
      pw.update(pw.getGraphics());
    /*** ثبت  اقلام فاکتور ***/
      boolean sw = true;
      // Header loop: the same header and footer values go onto every line, so any line can be read
      // for them later, as issu_sanad does.
      queryDataSet1.first();
      sw = true;
      if(queryDataSet1.rowCount() ==0)
        sw = false;
      try
      {
      while(sw)
      {
        queryDataSet1.setString("factdate",vfactdate.getText().trim());
        queryDataSet1.setString("tasv_date",vtasv_date.getText().trim());
        queryDataSet1.setString("saheb_hes",vsaheb_cod.getText());
        // saheb_nam and visit_nam are cut to their first 50 characters.
        queryDataSet1.setString("saheb_nam",vsaheb_nam.getText().trim().length() >= 50 ? pub_var.substr(vsaheb_nam.getText().trim(),1,50):vsaheb_nam.getText().trim());
        queryDataSet1.setString("visit_hes",vvisit_cod.getText());
        queryDataSet1.setString("visit_nam",vvisit_nam.getText().trim().length() >= 50 ? pub_var.substr(vvisit_nam.getText().trim(),1,50):vvisit_nam.getText().trim());

        // tot_mab and tot_ted come from the footer labels, so they reflect the last set_tah_jam
        // run rather than the mablagh values recomputed above.
        queryDataSet1.setBigDecimal("tot_mab",new BigDecimal(pub_var.remove_kama(tot_mab.getText())));
        queryDataSet1.setBigDecimal("tot_ted",new BigDecimal(pub_var.remove_kama(tot_ted.getText())));
        if((pub_var.remove_ashar(pub_var.remove_kama(txt_ojrat.getText())).trim().length())==0)
          queryDataSet1.setBigDecimal("ojrat",new BigDecimal(0));
        else
          queryDataSet1.setBigDecimal("ojrat",new BigDecimal(pub_var.remove_ashar(pub_var.remove_kama(txt_ojrat.getText())).trim()));
        // kasri takes txt_megdar_kasri and mab_kasri takes txt_kasri; a blank field stores 0.
        if((pub_var.remove_ashar(pub_var.remove_kama(txt_megdar_kasri.getText())).trim()).length()==0)
          queryDataSet1.setBigDecimal("kasri",new BigDecimal(0));
        else
          queryDataSet1.setBigDecimal("kasri",new BigDecimal(pub_var.remove_ashar(pub_var.remove_kama(txt_megdar_kasri.getText()))));
        if((pub_var.remove_ashar(pub_var.remove_kama(txt_kasri.getText())).trim()).length()==0)
          queryDataSet1.setBigDecimal("mab_kasri",new BigDecimal(0));
        else
          queryDataSet1.setBigDecimal("mab_kasri",new BigDecimal(pub_var.remove_ashar(pub_var.remove_kama(txt_kasri.getText()))));
        queryDataSet1.setString("haml_tavasot",txt_haml_tavasot.getText().trim());
        queryDataSet1.setString("barbari",txt_barbari.getText().trim());
        queryDataSet1.setString("maghsad",txt_maghsad.getText().trim());
        if(txt_haml.getText().trim().length()!=0)
          queryDataSet1.setBigDecimal("haml_shod",new BigDecimal(pub_var.remove_kama(txt_haml.getText().trim())));
        else
          queryDataSet1.setBigDecimal("haml_shod",new BigDecimal(0));
        // haml_nash is the footer tedad total less haml_shod: 100 and 60 give 40.
        queryDataSet1.setBigDecimal("haml_nash",new BigDecimal(pub_var.remove_kama(tot_ted.getText().trim())).add(queryDataSet1.getBigDecimal("haml_shod").negate()));
        if(txt_takhfif.getText().trim().length()!=0)
          queryDataSet1.setBigDecimal("takhfif",new BigDecimal(pub_var.remove_kama(txt_takhfif.getText().trim())));
        else
          queryDataSet1.setBigDecimal("takhfif",new BigDecimal(0));
        // dar_takhfif and dar_avarez are whole numbers; a fractional percentage throws here, and
        // the catch below ends the save.
        if(txt_darsad_takhfif.getText().trim().length()!=0)
          queryDataSet1.setInt("dar_takhfif",(new Integer(txt_darsad_takhfif.getText().trim())).intValue());
        else
          queryDataSet1.setInt("dar_takhfif",0);
        if(txt_darsad_avarez.getText().trim().length()!=0)
            queryDataSet1.setInt("dar_avarez",(new Integer(txt_darsad_avarez.getText().trim())).intValue());
        else
          queryDataSet1.setInt("dar_avarez",0);
        // vamani follows txt_avarez: true for a non-zero amount. Every line gets the same amount,
        // so the value left after the loop holds for all of them.
        if((txt_avarez.getText().trim().length() !=0) && (new BigDecimal(pub_var.remove_kama(pub_var.remove_ashar(txt_avarez.getText().trim())).trim())).intValue() !=0)
        {
            queryDataSet1.setBigDecimal("avarez",new BigDecimal(pub_var.remove_kama(txt_avarez.getText())));
            vamani=true;
        }
        else
        {
            queryDataSet1.setBigDecimal("avarez",new BigDecimal(0));
            vamani=false;
        }
        queryDataSet1.setInt("mount_chk",vmount_chk);
        // tasv gets pub_var.tick when the check box is ticked and a single space otherwise.
        if(check_box_tasv.isSelected())
          queryDataSet1.setString("tasv",pub_var.tick);
        else
          queryDataSet1.setString("tasv"," ");
        sw = queryDataSet1.next();
      }
      }catch(Exception zfor){pw.dispose();javax.swing.JOptionPane.showMessageDialog(null,"   "  + zfor.getMessage() );return;}
    try
      {
        pw.setTitle("(\u0635\u062f\u0648\u0631 \u0633\u0646\u062f \u0645\u0639\u0627\u062f\u0644 \u0641\u0627\u06a9\u062a\u0648\u0631)");
        pw.update(pw.getGraphics());
        // issu_sanad reads the header values just written to the lines, so it has to follow the
        // loop above; a failure here ends the save.
        if(pub_var.sodor_sanad)
          issu_sanad();
      }catch(Exception efor){pw.dispose();javax.swing.JOptionPane.showMessageDialog(null,"   "  + efor.getMessage() + "\u0642\u0633\u0645\u062a \u062b\u0628\u062a \u0633\u0646\u062f \u0645\u0634\u06a9\u0644 \u062f\u0627\u0631\u062f");return;}
    }
    try
      {
        pw.setTitle("(\u062b\u0628\u062a \u0646\u0627\u0645 \u06a9\u0627\u0631\u0628\u0631 \u062f\u0631 \u0641\u0627\u06a9\u062a\u0648\u0631 )");
        pw.update(pw.getGraphics());
        queryDataSet1.first();
        while(queryDataSet1.inBounds())
        {
          // Second pass over the lines: amany takes vamani from the header loop, and user_date
          // takes the first 10 characters of pub_var.date_roz.
          queryDataSet1.setBoolean("amany",vamani);
          queryDataSet1.setInt("mount_chk",vmount_chk);
          queryDataSet1.setBigDecimal("haml_shod",txt_haml.getText().trim().length()!=0 ? new BigDecimal(pub_var.remove_kama(txt_haml.getText())):new BigDecimal(0));
          if(check_box_tasv.isSelected())
            queryDataSet1.setString("tasv",pub_var.tick);
          else
            queryDataSet1.setString("tasv"," ");
          queryDataSet1.setString("user_nam",pub_var.user_name);
          queryDataSet1.setString("user_date",substr(pub_var.date_roz,1,10));
        queryDataSet1.next();
        }
      }catch(Exception efor){pw.dispose();javax.swing.JOptionPane.showMessageDialog(null,"   "  + efor.getMessage() + "\u0642\u0633\u0645\u062a \u062b\u0628\u062a \u0646\u0627\u0645 \u06cc\u0648\u0632\u0631 \u0645\u0634\u06a9\u0644 \u062f\u0627\u0631\u062f");}
     // If saveChanges throws, kept stays false: the finally undoes the transaction and restores
     // the two number fields, and the exception then leaves end_sabt.
     queryDataSet1.saveChanges();
     kept = true;
    } finally {
      // end is told whether saveChanges finished; on failure, restoring current_snno and vfactno
      // lets the user save again with the numbers shown before.
      save_tx.end(kept);
      if (!kept) {
        current_snno = old_snno;
        vfactno.setText(old_no);
      }
    }
     /*** beroz resani ***************/
      if((vparty.getText().trim().length()) !=0)
      {
        try
        {
          // Writes this record's number into sanadno of the pish_for row whose factno is vparty; a
          // failure is shown and the remaining steps still run.
          String sx = "update pish_for set  sanadno="+Integer.valueOf(vfactno.getText().trim())+" where factno="+Integer.valueOf(vparty.getText().trim());
          pub_var.stmt_data.execute(sx);
        }
        catch(Exception exp){JOptionPane.showMessageDialog(null,exp.getMessage());}
      }
    pw.dispose();
    JDialog Conf_dlg;
    // The same two-question choice between chap_forosh_seyyed and chap_forosh as on F1 in
    // vfactdate, now over the saved lines.
    Conf_dlg = new if_chap(null,"Invalid","\u0627\u06cc\u0627 \u0645\u0627\u06cc\u0644 \u0628\u0647 \u0686\u0627\u067e \u0641\u0627\u06a9\u062a\u0648\u0631 \u0645\u06cc\u0628\u0627\u0634\u06cc\u062f \u061f",true,(pub_var.Scr_Size.width-300)/2,230);
    Conf_dlg.setVisible(true);
    if(pub_var.answer)
    {
      Conf_dlg.dispose();
      Conf_dlg = new if_chap(null,"Invalid","\u0628\u0627 \u0641\u0631\u0645\u0648\u0644 \u0639\u0648\u0627\u0631\u0636 \u0686\u0627\u067e \u06af\u0631\u062f\u062f  \u061f",true,(pub_var.Scr_Size.width-300)/2,230);
      Conf_dlg.setVisible(true);
      if(pub_var.answer)
      {
        chap_forosh_seyyed frm = new chap_forosh_seyyed(null,"",true,queryDataSet1,1);
      }
      else
      {
        chap_forosh frm = new chap_forosh(null,"",true,queryDataSet1,1);
      }
      Conf_dlg.dispose();
    }
    if(pub_var.multy_anbar)
    {
      Conf_dlg = new if_chap(null,"Invalid","\u0627\u06cc\u0627 \u0645\u0627\u06cc\u0644 \u0628\u0647 \u0686\u0627\u067e    <<< \u062d\u0648\u0627\u0644\u0647  >>>    \u0645\u06cc\u0628\u0627\u0634\u06cc\u062f \u061f",true,(pub_var.Scr_Size.width-300)/2,230);
      Conf_dlg.setVisible(true);
      if(pub_var.answer)
      {
        QueryDataSet qdsx = new QueryDataSet();
        pub_var.query(qdsx,"select mablagh ,tedad ,bon_name ,kala_nam ,kala_hes ,factno ,factdate ,saheb_hes ,saheb_nam ,bon_code ,haml_tavasot ,barbari ,maghsad  from forosh  where factno=-1");
        qdsx.open();
        qdsx.setRowId("factno",true);
        // Lines are sorted by bon_code ascending, and each run of equal bon_code is copied into
        // qdsx and handed to one havale dialog: codes 1, 1, 2 give two dialogs, with two lines and
        // then one.
        queryDataSet1.setSort(new SortDescriptor("",new String[]{"bon_code"},new boolean[]{false},null,0));
        queryDataSet1.first();
        int c = 0;
        while (queryDataSet1.inBounds())
        {
          c = queryDataSet1.getInt("bon_code");
          while (queryDataSet1.getInt("bon_code") == c && queryDataSet1.inBounds())
          {
            repl_anb(queryDataSet1,qdsx);
            queryDataSet1.next();
          }
          // After each group, cancel and deleteAllRows empty qdsx before the next bon_code is
          // collected.
          havale frm_hawale = new havale(null,"",true,qdsx);
          qdsx.cancel();
          qdsx.deleteAllRows();
        }
        qdsx.cancel();
        qdsx.close();
      }
      Conf_dlg.dispose();
    }
    // Closes the lines and disposes the dialog whatever was chosen for printing.
    queryDataSet1.close();
    last_frm.getContentPane().removeAll();
    this.dispose();
    System.gc();
  }
  /**
   * Appends to qdsxx a copy of the current line of qds1, limited to the columns the havale lines
   * carry; the caller moves qds1 on.
   */
  private void repl_anb(QueryDataSet qds1,QueryDataSet qdsxx)
  {
    qdsxx.insertRow(false);
    qdsxx.setInt("factno",qds1.getInt("factno"));
    qdsxx.setString("factdate",qds1.getString("factdate"));
    qdsxx.setString("saheb_hes",qds1.getString("saheb_hes"));
    qdsxx.setString("saheb_nam",qds1.getString("saheb_nam"));
    qdsxx.setString("kala_hes",qds1.getString("kala_hes"));
    qdsxx.setString("kala_nam",qds1.getString("kala_nam"));
    qdsxx.setBigDecimal("tedad",qds1.getBigDecimal("tedad"));
    qdsxx.setInt("bon_code",qds1.getInt("bon_code"));
    qdsxx.setString("bon_name",qds1.getString("bon_name"));
    qdsxx.setString("haml_tavasot",qds1.getString("haml_tavasot"));
    qdsxx.setString("barbari",qds1.getString("barbari"));
    qdsxx.setString("maghsad",qds1.getString("maghsad"));
  }
  /**
   * Paints kala_nam and bon_name right to left in one reused text field. A selected cell records
   * its row in rowno, and its column in colno when it also has focus; focused cells are white on
   * dark orange, other selected cells white on abi_brith, the rest roy on posh.
   */
  public class PersianRender implements TableCellRenderer
  {
    JTextField n_lable;
    public PersianRender(JTextField in_lable)
    {
      n_lable = in_lable;
      n_lable.setFont(pub_var.times_plain20);
      n_lable.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
      n_lable.setBorder(BorderFactory.createBevelBorder(-1, pub_var.sefid, pub_var.sefid, pub_var.sefid, pub_var.sefid));
    }
    public Component getTableCellRendererComponent(JTable table,Object val,boolean isSelected, boolean hasFocus, int row, int column)
    {
      // A null value shows blanks so the cell is still filled with the row's colours.
      if(val!= null && val.toString() !=null)
        n_lable.setText(val.toString());
      else
        n_lable.setText("          ");

      if(isSelected)
      {
        rowno = row;
        if (hasFocus)
        {
          colno = column;
          n_lable.setForeground(Color.white);
          n_lable.setBackground(Color.orange.darker());
        }
        else
        {
          n_lable.setForeground(Color.white);
          n_lable.setBackground(pub_var.abi_brith);
        }
      }
      else
      {
      n_lable.setForeground(roy );
      n_lable.setBackground(posh);
      }
      return n_lable;
    }
  }
  /**
   * Same colours and rowno and colno updates as PersianRender, on a left-aligned opaque label in a
   * 25-point font, used for kala_hes.
   */
  public class english_render implements TableCellRenderer
  {
      JLabel e_lable;
    public english_render(JLabel en_lable)
    {
      e_lable = en_lable;
      e_lable.setOpaque(true);
      e_lable.setFont(pub_var.nazanin.deriveFont((float)25));
      e_lable.setHorizontalAlignment(SwingConstants.LEFT);
    }
    public Component getTableCellRendererComponent(JTable table,Object val,boolean isSelected, boolean hasFocus, int row, int column)
    {
      if(val!= null && val.toString() !=null)
          e_lable.setText(val.toString());
      else
          e_lable.setText("              ");
      if(isSelected)
      {
        rowno = row;
        if (hasFocus)
        {
          colno = column;
          e_lable.setForeground(Color.white);
          e_lable.setBackground(Color.orange.darker());
        }
        else
        {
          e_lable.setForeground(Color.white);
          e_lable.setBackground(pub_var.abi_brith);
        }
      }
      else
      {
      e_lable.setForeground(roy );
      e_lable.setBackground(posh);
      }
      return e_lable;
    }
  }
  /**
   * Same colours and rowno and colno updates as the other renderers, on a right-aligned label in a
   * 27-point font, used for mablagh, fi and tedad.
   */
  public class NumberRender implements TableCellRenderer
  {
      JLabel d_lable;
    public NumberRender(JLabel in_lable)
    {
      d_lable = in_lable;
			d_lable.setOpaque(true);
			d_lable.setFont(pub_var.nazanin.deriveFont((float)27));
			d_lable.setHorizontalAlignment(SwingConstants.RIGHT);
    }
    public Component getTableCellRendererComponent(JTable table,Object val,boolean isSelected, boolean hasFocus, int row, int column)
    {
      if(val!= null && val.toString() !=null)
          d_lable.setText(val.toString());
      else
          d_lable.setText("          ");
      if(isSelected)
      {
        rowno = row;
        if (hasFocus)
        {
          colno = column;
          d_lable.setForeground(Color.white);
          d_lable.setBackground(Color.orange.darker());
        }
        else
        {
          d_lable.setForeground(Color.white);
          d_lable.setBackground(pub_var.abi_brith);
        }
      }
      else
      {
      d_lable.setForeground(roy );
      d_lable.setBackground(posh);
      }
      // The text is read back, parsed as a Double and formatted by nf, so 37500 shows with
      // grouping, e.g. 37,500 in an English locale. The blanks written for a null value trim to
      // empty and skip this step.
      if(d_lable.getText().toString().trim().length() !=0)
          d_lable.setText(nf.format(Double.valueOf(d_lable.getText())));
      return d_lable;
    }
  }
  /**
   * Returns true when the stored sums of mablagh and tedad for vfactno differ from the footer
   * totals, or when vsaheb_cod, vvisit_cod, vfactdate, txt_takhfif or txt_avarez differ from the
   * last_ fields. Number 0 returns false without a query; a blank vfactno throws from
   * Integer.valueOf.
   */
  private boolean is_changed()
  {
    boolean sw = false;
    int fnno = Integer.valueOf(vfactno.getText().trim()).intValue();
    QueryDataSet qds_last = new QueryDataSet();
    if(fnno !=0)
    {
      pub_var.query(qds_last,"select sum(mablagh) ,sum(tedad) from forosh  where factno="+fnno);
      qds_last.open();
      qds_last.setRowId(qds_last.getColumn(0).getColumnName(),true);
      // Each sum is compared by adding the negated footer value and testing for zero: 150,000
      // stored against 150,000 shown gives 0, counted as unchanged.
      if((qds_last.getBigDecimal(0).add(new BigDecimal(pub_var.remove_kama(tot_mab.getText())).negate())).doubleValue() ==0 && (qds_last.getBigDecimal(1).add(new BigDecimal(pub_var.remove_kama(tot_ted.getText())).negate())).doubleValue() ==0)
        sw = false;
      else
        sw = true;
     if(vsaheb_cod.getText().compareToIgnoreCase(last_saheb_cod) !=0)
        sw = true;
     if(vvisit_cod.getText().compareToIgnoreCase(last_visit_cod) !=0)
        sw = true;
      if(vfactdate.getText().compareToIgnoreCase(last_date) !=0)
        sw = true;
      // last_takhfif and last_avarez are formatted by nf and compared as text with the footer
      // fields, remove_kama applied on both sides.
      if(pub_var.remove_kama(nf.format(last_takhfif)).compareToIgnoreCase(pub_var.remove_kama(txt_takhfif.getText())) !=0)
        sw = true;
      if(pub_var.remove_kama(nf.format(last_avarez)).compareToIgnoreCase(pub_var.remove_kama(txt_avarez.getText())) !=0)
        sw = true;
    }
    return sw;
  }
  /**
   * Replaces the previous effect of the record with the new one. First every line stored under
   * fnno has its tedad added back to mojodi in hesab and, with multy_anbar, to tedad in moj_bon
   * for its kala_hes and bon_code; then each line in queryDataSet1 takes its tedad off in the same
   * way. For a new record the first pass finds no rows. A failed update is reported and the loop
   * carries on.
   */
  private void balance_mojodi(int fnno)
  {
    QueryDataSet qds_last = new QueryDataSet();
    pub_var.query(qds_last,"select * from forosh  where factno="+fnno);
    qds_last.open();
    qds_last.setRowId("factno",true);
    qds_last.first();
    String tmoj = "";
    String moj = "";
    int k = 0;
    int m = 0;
    int t = 0;
    String kala_cod = "";
    qds_last.first();
    while(qds_last.inBounds())
    {
      kala_cod = qds_last.getString("kala_hes");
      // tmoj is the stored tedad as text, joined into each update statement.
      tmoj = pub_var.remove_kama(qds_last.getBigDecimal("tedad").toString().trim());
      pw.setTitle("\u0628\u0627\u0644\u0627\u0646\u0633 \u0645\u0648\u062c\u0648\u062f\u06cc = " + kala_cod);
      pw.update(pw.getGraphics());
      // kala_hes carries three 4-character fields at positions 1, 6 and 11: "0012-0034-0056" gives
      // kol 12, moin 34, taf 56. With taf 0 only the taf=0 row changes; otherwise both the taf row
      // and its taf=0 row change, e.g. +5 on 12/34/56 and +5 on 12/34/0.
      k = Integer.valueOf(pub_var.substr(kala_cod, 1, 4).trim()).intValue();
      m = Integer.valueOf(pub_var.substr(kala_cod, 6, 4).trim()).intValue();
      t = Integer.valueOf(pub_var.substr(kala_cod, 11, 4).trim()).intValue();
      try
      {
        if(t==0)
          pub_var.stmt_data.execute("update hesab   set mojodi=mojodi+" + tmoj + " where kol=" + k +
                                  " AND moin=" + m + " AND taf=0");
        else
        {
          pub_var.stmt_data.execute("update hesab   set mojodi=mojodi+" + tmoj + " where kol=" + k +
                                  " AND moin=" + m + " AND taf="+t);
          pub_var.stmt_data.execute("update hesab   set mojodi=mojodi+" + tmoj + " where kol=" + k +
                                  " AND moin=" + m + " AND taf=0");
        }
      }
      catch(Exception e)
      {
        JOptionPane.showMessageDialog(null,"\u0645\u0648\u062c\u0648\u062f\u06cc \u06a9\u0627\u0644\u0627\u0647\u0627 \u0627\u0635\u0644\u0627\u062d \u0646\u0634\u062f \u0644\u0637\u0641\u0627 \u0633\u0627\u0632\u0645\u0627\u0646\u062f\u0647\u06cc \u0641\u0627\u06cc\u0644\u0647\u0627 \u0631\u0627 \u0627\u0646\u062a\u062e\u0627\u0628 \u0646\u0645\u0627\u0626\u06cc\u062f");
      }
      if(pub_var.multy_anbar)
        try
        {
          pub_var.stmt_data.execute("update moj_bon set tedad=tedad+" + tmoj + " where kala_hes='"
                                    + kala_cod.replace("'", "''") + "' AND bon_code=" + qds_last.getInt("bon_code"));
        }
        catch(Exception e)
        {
          JOptionPane.showMessageDialog(null,"\u0645\u0648\u062c\u0648\u062f\u06cc \u06a9\u0627\u0644\u0627\u0647\u0627 \u0627\u0635\u0644\u0627\u062d \u0646\u0634\u062f \u0644\u0637\u0641\u0627 \u0633\u0627\u0632\u0645\u0627\u0646\u062f\u0647\u06cc \u0641\u0627\u06cc\u0644\u0647\u0627 \u0631\u0627 \u0627\u0646\u062a\u062e\u0627\u0628 \u0646\u0645\u0627\u0626\u06cc\u062f");
        }
      qds_last.next();
    }
    tmoj = "";
    moj = "";
    k = 0;
    m = 0;
    t = 0;
    tbon_cod = 0;
    kala_cod = "";
    queryDataSet1.first();
    // Second pass: the lines on screen take their tedad off, using the same code split and the
    // same two tables.
    while(queryDataSet1.inBounds())
    {
      kala_cod = queryDataSet1.getString("kala_hes");
      tmoj = pub_var.remove_kama(queryDataSet1.getBigDecimal("tedad").toString().trim());
      pw.setTitle("\u0628\u0627\u0644\u0627\u0646\u0633 \u0645\u0648\u062c\u0648\u062f\u06cc = " + kala_cod);
      pw.update(pw.getGraphics());
      k = Integer.valueOf(pub_var.substr(kala_cod, 1, 4).trim()).intValue();
      m = Integer.valueOf(pub_var.substr(kala_cod, 6, 4).trim()).intValue();
      t = Integer.valueOf(pub_var.substr(kala_cod, 11, 4).trim()).intValue();
      try
      {
        if(t==0)
          pub_var.stmt_data.execute("update hesab   set mojodi=mojodi-" + tmoj + " where kol=" + k +
                                  " AND moin=" + m + " AND taf=0");
        else
        {
          pub_var.stmt_data.execute("update hesab   set mojodi=mojodi-" + tmoj + " where kol=" + k +
                                  " AND moin=" + m + " AND taf="+t);
          pub_var.stmt_data.execute("update hesab   set mojodi=mojodi-" + tmoj + " where kol=" + k +
                                  " AND moin=" + m + " AND taf=0");
        }
      }
      catch(Exception e)
      {
        JOptionPane.showMessageDialog(null,"\u0645\u0648\u062c\u0648\u062f\u06cc \u06a9\u0627\u0644\u0627\u0647\u0627 \u0627\u0635\u0644\u0627\u062d \u0646\u0634\u062f \u0644\u0637\u0641\u0627 \u0633\u0627\u0632\u0645\u0627\u0646\u062f\u0647\u06cc \u0641\u0627\u06cc\u0644\u0647\u0627 \u0631\u0627 \u0627\u0646\u062a\u062e\u0627\u0628 \u0646\u0645\u0627\u0626\u06cc\u062f");
      }
      if(pub_var.multy_anbar)
        try
        {
          pub_var.stmt_data.execute("update moj_bon set tedad=tedad-" + tmoj + " where kala_hes='"
                                    + kala_cod.replace("'", "''") + "' AND bon_code=" + queryDataSet1.getInt("bon_code"));
        }
        catch(Exception e)
        {
          JOptionPane.showMessageDialog(null,"\u0645\u0648\u062c\u0648\u062f\u06cc \u06a9\u0627\u0644\u0627\u0647\u0627 \u0627\u0635\u0644\u0627\u062d \u0646\u0634\u062f \u0644\u0637\u0641\u0627 \u0633\u0627\u0632\u0645\u0627\u0646\u062f\u0647\u06cc \u0641\u0627\u06cc\u0644\u0647\u0627 \u0631\u0627 \u0627\u0646\u062a\u062e\u0627\u0628 \u0646\u0645\u0627\u0626\u06cc\u062f");
        }
      queryDataSet1.next();
    }
    // Closes the lookup dataset; a failure to close is ignored.
    try
    {
      qds_last.close();
    }
    catch(Exception e)
    {
    }
  }
  /**
   * Removes every asnad row of voucher snno. Any exception, including one from opening the
   * statement, is dropped without a message, so end_sabt carries on to the next step.
   */
  private void delet_sanadno(int snno)
  {
    try
    {
      // on database_data, as issu_sanad writes the new voucher, so save_tx keeps or undoes both
      try (java.sql.Statement st = pub_var.database_data.getJdbcConnection().createStatement()) {
        st.execute("delete from asnad where sanadno="+snno);
      }
    }catch(Exception e)
    {
    }
  }
  /**
   * Builds the voucher rows for the saved lines and writes them with one saveChanges. The order
   * is: one mab_bes row per line on its kala_hes, the saheb_hes mab_bed side, then takhfif, ojrat,
   * kasri and avarez groups when those footer fields hold amounts. Every row takes sanadno from
   * the first line, a running articlno from 1, factdate as tarykh, a sharh passed through
   * fit_to_100, and names read from pub_var after cod_to_name.
   */
  private void issu_sanad()
  {
    QueryDataSet qds_asnad = new QueryDataSet() ;
    // The sanadno=99999 filter gives the asnad column layout; this method only appends rows to it.
    pub_var.query( qds_asnad,"select mab_bes ,mab_bed ,sharh ,hesabno ,hes_name ,kol_name ,moin_name ,taf_name ,sanadno ,tarykh ,articlno ,user_nam ,user_date  from asnad  where sanadno=99999 ");
    qds_asnad.open();
    qds_asnad.setRowId("sanadno",true);
    String sx = "";
    float ar=1;
    JTextField tsh = new JTextField();
    tsh.applyComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
    String shakhs_code="";
    String shakhs_name="";
    queryDataSet1.first();
    // The voucher number comes from the first line, where end_sabt wrote current_snno on every
    // line.
    int snno = queryDataSet1.getInt("sanadno");
    queryDataSet1.first();
    String tx = "";
    while(queryDataSet1.inBounds())
    {
          qds_asnad.last();
          qds_asnad.insertRow(false);
          // The progress title needs pw, so this method runs only inside end_sabt.
          pw.setTitle("\u0635\u062f\u0648\u0631 \u0633\u0646\u062f  = " + queryDataSet1.getString("kala_hes"));
          pw.update(pw.getGraphics());
          qds_asnad.setBigDecimal("mab_bed",BigDecimal.valueOf(0));
          qds_asnad.setBigDecimal("mab_bes",queryDataSet1.getBigDecimal("mablagh"));
          qds_asnad.setString("hesabno",queryDataSet1.getString("kala_hes"));
          qds_asnad.setString("hes_name",queryDataSet1.getString("kala_nam"));
          // cod_to_name runs before the name columns are filled, since they are read back from
          // pub_var.kol_nam, moin_nam and taf_nam.
          cod_pars.cod_to_name(queryDataSet1.getString("kala_hes"));
          qds_asnad.setString("kol_name",pub_var.kol_nam);
          qds_asnad.setString("moin_name",pub_var.moin_nam);
          qds_asnad.setString("taf_name",pub_var.taf_nam);
          qds_asnad.setInt("sanadno",snno);
          qds_asnad.setFloat("articlno",ar);
          qds_asnad.setString("tarykh",queryDataSet1.getString("factdate"));
          tsh.setText("\u0641\u0631\u0648\u0634 \u0628\u0647 " +
                                 pub_var.rdjst(queryDataSet1.getString("saheb_nam")) + " " +
                                 " \u0645\u0642\u062f\u0627\u0631 " + nf.format(queryDataSet1.getBigDecimal("tedad")).trim() + " " +
                                 pub_var.vahed + " " +
                                 "\u0641\u06cc" + " " +
                                 nf.format(queryDataSet1.getBigDecimal("fi")).trim() + " " +
                                 "\u0641" + "=" +queryDataSet1.getInt("factno"));
          tsh.setText(pub_var.rdjst(tsh.getText()));
          qds_asnad.setString("sharh",pub_var.fit_to_100(tsh.getText().toString()));
          qds_asnad.setString("user_nam",pub_var.user_name);
          qds_asnad.setString("user_date",substr(pub_var.date_roz,1,10));
          ar = ar +1;
          queryDataSet1.next();
        }
        queryDataSet1.first();
      // Without multy_sanad the saheb_hes side gets one mab_bed row per line with that line's
      // mablagh; with it, a single row carries the footer tot_mab.
      if(!pub_var.multy_sanad)
      {
        while(queryDataSet1.inBounds())
        {
          qds_asnad.last();
          qds_asnad.insertRow(false);
          pw.setTitle("\u0635\u062f\u0648\u0631 \u0633\u0646\u062f  = " + queryDataSet1.getString("saheb_hes"));
          pw.update(pw.getGraphics());
          qds_asnad.setBigDecimal("mab_bed",queryDataSet1.getBigDecimal("mablagh"));
          qds_asnad.setBigDecimal("mab_bes",BigDecimal.valueOf(0));
          qds_asnad.setString("hesabno",queryDataSet1.getString("saheb_hes"));
          qds_asnad.setString("hes_name",queryDataSet1.getString("saheb_nam"));
          cod_pars.cod_to_name(queryDataSet1.getString("saheb_hes"));
          qds_asnad.setString("kol_name",pub_var.kol_nam);
          qds_asnad.setString("moin_name",pub_var.moin_nam);
          qds_asnad.setString("taf_name",pub_var.taf_nam);
          qds_asnad.setInt("sanadno",snno);
          qds_asnad.setFloat("articlno",ar);
          qds_asnad.setString("tarykh",queryDataSet1.getString("factdate"));
          cod_pars.cod_to_name(queryDataSet1.getString("kala_hes"));
          tsh.setText("\u062e\u0631\u06cc\u062f " +
                                 pub_var.rdjst(queryDataSet1.getString("kala_nam")) +
                                 " \u0645\u0642\u062f\u0627\u0631 " + nf.format(queryDataSet1.getBigDecimal("tedad")).trim() + " " +
                                 pub_var.vahed + " " +
                                 "\u0641\u06cc" + " " +
                                 nf.format(queryDataSet1.getBigDecimal("fi")).trim() + " " +
                                 "\u0641" + "=" +queryDataSet1.getInt("factno"));
          tsh.setText(pub_var.rdjst(tsh.getText()));
          qds_asnad.setString("sharh",pub_var.fit_to_100(tsh.getText().toString()));
          qds_asnad.setString("user_nam",pub_var.user_name);
          qds_asnad.setString("user_date",substr(pub_var.date_roz,1,10));
          ar = ar +1;
          queryDataSet1.next();
        }
      }
      else
      {
          pw.setTitle("\u0635\u062f\u0648\u0631 \u0633\u0646\u062f  = " + queryDataSet1.getString("saheb_hes"));
          pw.update(pw.getGraphics());
          qds_asnad.last();
          qds_asnad.insertRow(false);
          qds_asnad.setBigDecimal("mab_bed",new BigDecimal(pub_var.remove_kama(tot_mab.getText().trim())));
          qds_asnad.setBigDecimal("mab_bes",BigDecimal.valueOf(0));
          qds_asnad.setString("hesabno",queryDataSet1.getString("saheb_hes"));
          qds_asnad.setString("hes_name",queryDataSet1.getString("saheb_nam"));
          cod_pars.cod_to_name(queryDataSet1.getString("saheb_hes"));
          qds_asnad.setString("kol_name",pub_var.kol_nam);
          qds_asnad.setString("moin_name",pub_var.moin_nam);
          qds_asnad.setString("taf_name",pub_var.taf_nam);
          qds_asnad.setInt("sanadno",snno);
          qds_asnad.setFloat("articlno",ar);
          qds_asnad.setString("tarykh",queryDataSet1.getString("factdate"));
          cod_pars.cod_to_name(queryDataSet1.getString("kala_hes"));
          tsh.setText("\u062e\u0631\u06cc\u062f \u0637\u06cc \u0641\u0627\u06a9\u062a\u0648\u0631 \u0634\u0645\u0627\u0631\u0647  " + queryDataSet1.getInt("factno"));
          qds_asnad.setString("sharh",pub_var.fit_to_100(tsh.getText().toString()));
          qds_asnad.setString("user_nam",pub_var.user_name);
          qds_asnad.setString("user_date",substr(pub_var.date_roz,1,10));
          ar = ar +1;
      }
      float tt = 0;
    // The takhfif group runs for a non-zero amount: one mab_bes row of takhfif on saheb_hes, then
    // one mab_bed row per line of tedad times (takhfif over the footer tedad), truncated. The
    // shortfall goes to the last row: 1,000 over lines of tedad 1 and 2 gives 333 and 666, sum
    // 999, so the last becomes 667.
    if(txt_takhfif.getText().trim().length()!=0 && txt_takhfif.getText().trim().compareToIgnoreCase("0") !=0 && pub_var.remove_kama(txt_takhfif.getText().trim()).trim().length() !=0 && queryDataSet1.rowCount() >= 1)
    {
      tsh.setText("\u062a\u062e\u0641\u06cc\u0641 \u0641\u0627\u06a9\u062a\u0648\u0631 \u0641\u0631\u0648\u0634 \u0634\u0645\u0627\u0631\u0647 " +queryDataSet1.getInt("factno"));
      qds_asnad.last();
      qds_asnad.insertRow(false);
      qds_asnad.setBigDecimal("mab_bed",BigDecimal.valueOf(0));
      // takhfif is read from the line under the cursor; end_sabt wrote the same value on every
      // line.
      qds_asnad.setBigDecimal("mab_bes",queryDataSet1.getBigDecimal("takhfif"));
      qds_asnad.setString("hesabno",queryDataSet1.getString("saheb_hes"));
      qds_asnad.setString("hes_name",queryDataSet1.getString("saheb_nam"));
      cod_pars.cod_to_name(queryDataSet1.getString("saheb_hes"));
      qds_asnad.setString("kol_name",pub_var.kol_nam);
      qds_asnad.setString("moin_name",pub_var.moin_nam);
      qds_asnad.setString("taf_name",pub_var.taf_nam);
      qds_asnad.setInt("sanadno",snno);
      qds_asnad.setFloat("articlno",ar);
      qds_asnad.setString("tarykh",queryDataSet1.getString("factdate"));
      qds_asnad.setString("sharh",pub_var.fit_to_100(tsh.getText().toString()));
      qds_asnad.setString("user_nam",pub_var.user_name);
      qds_asnad.setString("user_date",substr(pub_var.date_roz,1,10));
      ar = ar +1;
    BigDecimal tafazol = new BigDecimal(0);
    queryDataSet1.first();
    int ttt=0;
      tt =  (new Float(pub_var.remove_kama(txt_takhfif.getText().trim()))).floatValue()/ (new Float(pub_var.remove_kama(tot_ted.getText().trim()))).floatValue();
      while(queryDataSet1.inBounds())
      {
        tsh.setText("\u062a\u062e\u0641\u06cc\u0641 \u0641\u0627\u06a9\u062a\u0648\u0631 \u0641\u0631\u0648\u0634 \u0634\u0645\u0627\u0631\u0647 " +queryDataSet1.getInt("factno"));
        qds_asnad.last();
        qds_asnad.insertRow(false);
        qds_asnad.setBigDecimal("mab_bed",new BigDecimal((long)(queryDataSet1.getBigDecimal("tedad").floatValue() *tt)));
        qds_asnad.setBigDecimal("mab_bes",BigDecimal.valueOf(0));
        tafazol = tafazol.add(qds_asnad.getBigDecimal("mab_bed"));
        cod_pars.cod_to_name(queryDataSet1.getString("kala_hes"));
        qds_asnad.setString("hesabno",queryDataSet1.getString("kala_hes"));
        qds_asnad.setString("hes_name",queryDataSet1.getString("kala_nam"));
        qds_asnad.setString("kol_name",pub_var.kol_nam);
        qds_asnad.setString("moin_name",pub_var.moin_nam);
        qds_asnad.setString("taf_name",pub_var.taf_nam);
        qds_asnad.setInt("sanadno",snno);
        qds_asnad.setFloat("articlno",ar);
        qds_asnad.setString("tarykh",queryDataSet1.getString("factdate"));
        qds_asnad.setString("sharh",pub_var.fit_to_100(tsh.getText().toString()));
        qds_asnad.setString("user_nam",pub_var.user_name);
        qds_asnad.setString("user_date",substr(pub_var.date_roz,1,10));
        ar = ar +1;
        queryDataSet1.next();
      }
    tafazol = new BigDecimal(pub_var.remove_kama(txt_takhfif.getText().trim())).add(tafazol.negate());
    // Adds the difference to the last row, the last line's share; nothing changes when the parts
    // already add up.
    if(tafazol.longValue()!=0L)
    {
      qds_asnad.last();
      qds_asnad.setBigDecimal("mab_bed",qds_asnad.getBigDecimal("mab_bed").add(tafazol));
    }
    }
    // The ojrat group is built like takhfif, except the per-unit share is cut to a whole number
    // before multiplying: ojrat 1,000 over tedad 3 gives 333 per unit, rows 333 and 666, and the
    // last row gets the remaining 1.
    if((txt_ojrat.getText().trim().length()!=0) && (Integer.valueOf(pub_var.remove_kama(txt_ojrat.getText().trim())).intValue() !=0) && queryDataSet1.rowCount() >= 1)
    {
      tsh.setText("\u0627\u062c\u0631\u062a \u062d\u0645\u0644 \u0641\u0627\u06a9\u062a\u0648\u0631 \u0641\u0631\u0648\u0634 \u0634\u0645\u0627\u0631\u0647 " +queryDataSet1.getInt("factno"));
      qds_asnad.last();
      qds_asnad.insertRow(false);
      qds_asnad.setBigDecimal("mab_bed",BigDecimal.valueOf(0));
      qds_asnad.setBigDecimal("mab_bes", queryDataSet1.getBigDecimal("ojrat") );
      qds_asnad.setString("hesabno",queryDataSet1.getString("saheb_hes"));
      qds_asnad.setString("hes_name",queryDataSet1.getString("saheb_nam"));
      cod_pars.cod_to_name(queryDataSet1.getString("saheb_hes"));
      qds_asnad.setString("kol_name",pub_var.kol_nam);
      qds_asnad.setString("moin_name",pub_var.moin_nam);
      qds_asnad.setString("taf_name",pub_var.taf_nam);
      qds_asnad.setInt("sanadno",snno);
      qds_asnad.setFloat("articlno",ar);
      qds_asnad.setString("tarykh",queryDataSet1.getString("factdate"));
      qds_asnad.setString("sharh",pub_var.fit_to_100(tsh.getText().toString()));
      qds_asnad.setString("user_nam",pub_var.user_name);
      qds_asnad.setString("user_date",substr(pub_var.date_roz,1,10));
      ar = ar +1;
      queryDataSet1.first();
      BigDecimal tafazol = new BigDecimal(0);
      tt =  (int)((new Float(pub_var.remove_kama(txt_ojrat.getText().trim()))).floatValue()/ (new Float(pub_var.remove_kama(tot_ted.getText().trim()))).floatValue());
      boolean sww = true;
      while(sww)
      {
        tsh.setText("\u0627\u062c\u0631\u062a \u062d\u0645\u0644 \u0641\u0627\u06a9\u062a\u0648\u0631 \u0641\u0631\u0648\u0634 \u0634\u0645\u0627\u0631\u0647 " +queryDataSet1.getInt("factno"));
        qds_asnad.last();
        qds_asnad.insertRow(false);
        qds_asnad.setBigDecimal("mab_bes",BigDecimal.valueOf(0));
        qds_asnad.setBigDecimal("mab_bed", queryDataSet1.getBigDecimal("tedad").multiply(new BigDecimal(tt)));
        tafazol = tafazol.add(qds_asnad.getBigDecimal("mab_bed"));
        cod_pars.cod_to_name(queryDataSet1.getString("kala_hes"));
        qds_asnad.setString("hesabno",queryDataSet1.getString("kala_hes"));
        qds_asnad.setString("hes_name",queryDataSet1.getString("kala_nam"));
        qds_asnad.setString("kol_name",pub_var.kol_nam);
        qds_asnad.setString("moin_name",pub_var.moin_nam);
        qds_asnad.setString("taf_name",pub_var.taf_nam);
        qds_asnad.setInt("sanadno",snno);
        qds_asnad.setFloat("articlno",ar);
        qds_asnad.setString("tarykh",queryDataSet1.getString("factdate"));
        qds_asnad.setString("sharh",pub_var.fit_to_100(tsh.getText().toString()));
        qds_asnad.setString("user_nam",pub_var.user_name);
        qds_asnad.setString("user_date",substr(pub_var.date_roz,1,10));
        ar = ar +1;
        sww = queryDataSet1.next();
      }
    tafazol = new BigDecimal(pub_var.remove_kama(txt_ojrat.getText().trim())).add(tafazol.negate());
    if(tafazol.longValue()!=0L)
    {
      qds_asnad.last();
      qds_asnad.setBigDecimal("mab_bed",qds_asnad.getBigDecimal("mab_bed").add(tafazol));
    }
    }
    tt=0;
    // The kasri group follows the ojrat pattern, using txt_kasri for the total and the line's
    // mab_kasri for the saheb_hes row.
    if(txt_kasri.getText().trim().length()!=0 && (Integer.valueOf(pub_var.remove_kama(txt_kasri.getText().trim())).intValue() !=0) && queryDataSet1.rowCount() >= 1)
    {
      tsh.setText("\u0628\u0627\u0628\u062a \u06a9\u0633\u0631\u06cc \u0641\u0627\u06a9\u062a\u0648\u0631 \u0641\u0631\u0648\u0634 \u0634\u0645\u0627\u0631\u0647 " +queryDataSet1.getInt("factno"));
      qds_asnad.last();
      qds_asnad.insertRow(false);
      qds_asnad.setBigDecimal("mab_bed",BigDecimal.valueOf(0));
      qds_asnad.setBigDecimal("mab_bes", queryDataSet1.getBigDecimal("mab_kasri") );
      qds_asnad.setString("hesabno",queryDataSet1.getString("saheb_hes"));
      qds_asnad.setString("hes_name",queryDataSet1.getString("saheb_nam"));
      cod_pars.cod_to_name(queryDataSet1.getString("saheb_hes"));
      qds_asnad.setString("kol_name",pub_var.kol_nam);
      qds_asnad.setString("moin_name",pub_var.moin_nam);
      qds_asnad.setString("taf_name",pub_var.taf_nam);
      qds_asnad.setInt("sanadno",snno);
      qds_asnad.setFloat("articlno",ar);
      qds_asnad.setString("tarykh",queryDataSet1.getString("factdate"));
      qds_asnad.setString("sharh",pub_var.fit_to_100(tsh.getText().toString()));
      qds_asnad.setString("user_nam",pub_var.user_name);
      qds_asnad.setString("user_date",substr(pub_var.date_roz,1,10));
      ar = ar +1;
      queryDataSet1.first();
      BigDecimal tafazol = new BigDecimal(0);
      tt =  (int)((new Float(pub_var.remove_kama(txt_kasri.getText().trim()))).floatValue()/ (new Float(pub_var.remove_kama(tot_ted.getText().trim()))).floatValue());
      boolean sww = true;
      while(sww)
      {
        tsh.setText("\u0628\u0627\u0628\u062a \u06a9\u0633\u0631\u06cc \u0641\u0627\u06a9\u062a\u0648\u0631 \u0641\u0631\u0648\u0634 \u0634\u0645\u0627\u0631\u0647 " +queryDataSet1.getInt("factno"));
        qds_asnad.last();
        qds_asnad.insertRow(false);
        qds_asnad.setBigDecimal("mab_bed", queryDataSet1.getBigDecimal("tedad").multiply(new BigDecimal(tt)));
        qds_asnad.setBigDecimal("mab_bes",BigDecimal.valueOf(0));
        tafazol = tafazol.add(qds_asnad.getBigDecimal("mab_bed"));
        cod_pars.cod_to_name(queryDataSet1.getString("kala_hes"));
        qds_asnad.setString("hesabno",queryDataSet1.getString("kala_hes"));
        qds_asnad.setString("hes_name",queryDataSet1.getString("kala_nam"));
        qds_asnad.setString("kol_name",pub_var.kol_nam);
        qds_asnad.setString("moin_name",pub_var.moin_nam);
        qds_asnad.setString("taf_name",pub_var.taf_nam);
        qds_asnad.setInt("sanadno",snno);
        qds_asnad.setFloat("articlno",ar);
        qds_asnad.setString("tarykh",queryDataSet1.getString("factdate"));
        qds_asnad.setString("sharh",pub_var.fit_to_100(tsh.getText().toString()));
        qds_asnad.setString("user_nam",pub_var.user_name);
        qds_asnad.setString("user_date",substr(pub_var.date_roz,1,10));
        ar = ar +1;
        sww = queryDataSet1.next();
      }
    tafazol = new BigDecimal(pub_var.remove_kama(txt_kasri.getText().trim())).add(tafazol.negate());
    if(tafazol.longValue()!=0L)
    {
      qds_asnad.last();
      qds_asnad.setBigDecimal("mab_bed",qds_asnad.getBigDecimal("mab_bed").add(tafazol));
    }
    }
    // The avarez group needs a percentage and an amount of at least two characters after
    // remove_kama; a single character such as 0 skips it and shows the message below.
    if((txt_darsad_avarez.getText().trim().length()!=0) && pub_var.remove_kama(txt_avarez.getText()).trim().length() > 1)
    {
        if ((pub_var.remove_kama(txt_avarez.getText().trim())).trim().length() > 1 && queryDataSet1.rowCount() >= 1)
        {
          // part is the taf field over 100 plus 1, from the line under the cursor: taf 56 gives 1,
          // taf 250 gives 3.
          int part = Integer.valueOf(pub_var.substr(queryDataSet1.getString("kala_hes"),11, 4).trim()).intValue() /
              100 + 1;
          String sxx = "";
          BigDecimal tafazol = new BigDecimal(0);
          int ttt = 0;
          int av = new Integer(pub_var.dar_avarez).intValue();
          av = (new Integer(pub_var.remove_kama(txt_darsad_avarez.getText().trim()))).intValue();
          BigDecimal tem = BigDecimal.ZERO;
          tafazol = BigDecimal.ZERO;
          queryDataSet1.first();
          while (queryDataSet1.inBounds())
          {
            tsh.setText("\u067e\u0631\u062f\u0627\u062e\u062a \u0627\u0631\u0632\u0634 \u0627\u0641\u0632\u0648\u062f\u0647 \u0641\u0627\u06a9\u062a\u0648\u0631 \u0641\u0631\u0648\u0634 \u0634\u0645\u0627\u0631\u0647 " + queryDataSet1.getInt("factno") + " \u06a9\u0627\u0644\u0627\u06cc \u06a9\u062f  "+rev(queryDataSet1.getString("kala_hes")));
            qds_asnad.last();
            qds_asnad.insertRow(false);
            // Each line's share is floor(mablagh*percent/100) in mab_bes. The shortfall against
            // txt_avarez, which set_tah_jam figured on the total after takhfif rounding up, goes
            // to the last row after the loop: 5,000 and 5,005 at 9 give 450 and 450, txt_avarez is
            // 901, so the last becomes 451.
            tem = queryDataSet1.getBigDecimal("mablagh").multiply(new BigDecimal(av)).
                divide(new BigDecimal(100), 0, BigDecimal.ROUND_FLOOR);
            qds_asnad.setBigDecimal("mab_bes", tem);
            qds_asnad.setBigDecimal("mab_bed", BigDecimal.valueOf(0));
            tafazol = tafazol.add(tem);
            sxx = get_hesabno_kharid_kharej_from_enteghal(queryDataSet1.getString("kala_hes"));
            kala_kharej_from_enteghal = sxx;
            // Account for a line's share: when enteghal names a source for kala_hes, its first 10
            // characters plus 6 and three spaces, e.g. "0012-0034-6   "; otherwise the same built
            // from kala_hes when its kol equals that of takhfif_kh or kala_varedat; otherwise
            // peigam asks, and a true answer keeps kala_hes while false reads a code from get_code
            // through cod_pars.standard.
            if (sxx.trim().length() == 0)
            {
              int last_goshayes = Integer.valueOf(pub_var.substr(pub_var.takhfif_kh, 1, 4).trim()).
                  intValue();
              int new_goshayes = Integer.valueOf(pub_var.substr(pub_var.kala_varedat, 1, 4).trim()).
                  intValue();
              int kala = new Integer(pub_var.substr(queryDataSet1.getString("kala_hes"), 1, 4).trim());
              if (kala == last_goshayes || kala == new_goshayes)
                sxx = pub_var.substr(queryDataSet1.getString("kala_hes"), 1, 10) + "6   ";
              else
              {
                int xx = (pub_var.Scr_Size.width - 350) / 2;
                int yy = (pub_var.Scr_Size.height - 230) / 2;
                JDialog mess = new peigam(null, "QUESTION",
                                          "\u0641\u0627\u06a9\u062a\u0648\u0631 \u062e\u0631\u06cc\u062f \u062e\u0627\u0631\u062c\u06cc \u067e\u06cc\u062f\u0627 \u0646\u0634\u062f \u061b \u0627\u06cc\u0627 \u0627\u0631\u0632\u0634 \u0627\u0641\u0632\u0648\u062f\u0647 \u062f\u0631 \u06a9\u062f \u062f\u0627\u062e\u0644\u06cc \u062b\u0628\u062a \u06af\u0631\u062f\u062f\u061f",
                                          true, xx, yy, 2);
                mess.setVisible(true);
                mess.dispose();
                if (pub_var.answer)
                {
                  sxx=queryDataSet1.getString("kala_hes");
                }
                else
                {
                  int x=(Toolkit.getDefaultToolkit().getScreenSize().width-400)/2;
                  JDialog jd= new get_code(null,"\u06a9\u062f \u0627\u0631\u0632\u0634 \u0627\u0641\u0632\u0648\u062f\u0647  \u06a9\u0627\u0644\u0627\u06cc " + queryDataSet1.getString("kala_hes"),true);
                  jd.setSize(500,100);jd.setLocation(x,300);jd.setVisible(true);
                  String dovom_code = pub_var.temp_str;
                  sxx = cod_pars.standard(dovom_code);
                }
              }
            }
            else
              sxx = pub_var.substr(sxx, 1, 10) + "6   ";
            // pub_var.name_hesab is read right after standard_check_name for hes_name.
            sxx = cod_pars.standard_check_name(sxx);
            qds_asnad.setString("hesabno", sxx);
            qds_asnad.setString("hes_name", pub_var.name_hesab);
            qds_asnad.setString("kol_name", pub_var.kol_nam);
            qds_asnad.setString("moin_name", pub_var.moin_nam);
            qds_asnad.setString("taf_name", pub_var.taf_nam);
            qds_asnad.setInt("sanadno", snno);
            qds_asnad.setFloat("articlno", ar);
            qds_asnad.setString("tarykh", queryDataSet1.getString("factdate"));
            qds_asnad.setString("sharh", pub_var.fit_to_100(tsh.getText().toString()));
            qds_asnad.setString("user_nam", pub_var.user_name);
            qds_asnad.setString("user_date", substr(pub_var.date_roz, 1, 10));
            ar = ar + 1;
            queryDataSet1.next();
          }
          tafazol = new BigDecimal(pub_var.remove_kama(txt_avarez.getText().trim())).add(tafazol.
              negate());
          if(tafazol.longValue() != 0L)
          {
            qds_asnad.last();
            qds_asnad.setBigDecimal("mab_bes", qds_asnad.getBigDecimal("mab_bes").add(tafazol));
          }
          // The saheb_hes side gets one mab_bed row for the whole txt_avarez amount.
          tsh.setText("\u0627\u0631\u0632\u0634 \u0627\u0641\u0632\u0648\u062f\u0647 \u0641\u0627\u06a9\u062a\u0648\u0631  " + queryDataSet1.getInt("factno"));
          qds_asnad.last();
          qds_asnad.insertRow(false);
          qds_asnad.setBigDecimal("mab_bed", new BigDecimal(pub_var.remove_kama(txt_avarez.getText().trim())));
          qds_asnad.setBigDecimal("mab_bes", BigDecimal.valueOf(0));
          qds_asnad.setString("hesabno", queryDataSet1.getString("saheb_hes"));
          qds_asnad.setString("hes_name", queryDataSet1.getString("saheb_nam"));
          cod_pars.cod_to_name(queryDataSet1.getString("saheb_hes"));
          qds_asnad.setString("kol_name", pub_var.kol_nam);
          qds_asnad.setString("moin_name", pub_var.moin_nam);
          qds_asnad.setString("taf_name", pub_var.taf_nam);
          qds_asnad.setInt("sanadno", snno);
          qds_asnad.setFloat("articlno", ar);
          qds_asnad.setString("tarykh", queryDataSet1.getString("factdate"));
          qds_asnad.setString("sharh", pub_var.fit_to_100(tsh.getText().toString()));
          qds_asnad.setString("user_nam", pub_var.user_name);
          qds_asnad.setString("user_date", substr(pub_var.date_roz, 1, 10));
          ar = ar + 1;
          tafazol = new BigDecimal(0);
          queryDataSet1.first();
          ttt = 0;
          queryDataSet1.first();
          // Extra account for the first line only: when its enteghal source, or else its own
          // kala_hes, has the kol of takhfif_kh, the account is the kol of kala_goshaye, the
          // source moin and part, e.g. K-0034-1; with the kol of kala_varedat, the kol of
          // pub_var.avarez is used instead.
          int last_goshayes = Integer.valueOf(pub_var.substr(pub_var.takhfif_kh, 1, 4).trim()).
              intValue();
          int new_goshayes = Integer.valueOf(pub_var.substr(pub_var.kala_varedat, 1, 4).trim()).
              intValue();

          int last_avarez = Integer.valueOf(pub_var.substr(pub_var.kala_goshaye, 1, 4).trim()).
              intValue();
          int new_avarez = Integer.valueOf(pub_var.substr(pub_var.avarez, 1, 4).trim()).
              intValue();

          int kala = new Integer(pub_var.substr(queryDataSet1.getString("kala_hes"), 1, 4).trim());
          int ent_kala = 0;
          sxx = "";

          kala_kharej_from_enteghal = get_hesabno_kharid_kharej_from_enteghal(queryDataSet1.getString(
              "kala_hes"));
          if (kala_kharej_from_enteghal.trim().length() != 0)
          {
            ent_kala = new Integer(pub_var.substr(kala_kharej_from_enteghal, 1, 4).trim());
            if (ent_kala == last_goshayes || ent_kala == new_goshayes)
            {
              if (ent_kala == last_goshayes)
                sxx = last_avarez + "-" +
                    pub_var.substr(kala_kharej_from_enteghal, 6, 4).trim() + "-" + part;
              else
                sxx = new_avarez + "-" +
                    pub_var.substr(kala_kharej_from_enteghal, 6, 4).trim() + "-" + part;
            }
          }
          else
          {
            kala = new Integer(pub_var.substr(queryDataSet1.getString("kala_hes"), 1, 4).trim());
            if (kala == last_goshayes || kala == new_goshayes)
            {
              if (kala == last_goshayes)
                sxx = last_avarez + "-" +
                    pub_var.substr(queryDataSet1.getString("kala_hes"), 6, 4).trim() + "-" + part;
              else
                sxx = new_avarez + "-" +
                    pub_var.substr(queryDataSet1.getString("kala_hes"), 6, 4).trim() + "-" + part;
            }
          }
          // When such an account was found, two rows carrying the first line's avarez are added on
          // it, one in mab_bes and one in mab_bed; otherwise neither is added.
          if (sxx.trim().length() != 0)
          {
            tsh.setText(" \u0627\u0631\u0632\u0634 \u0627\u0641\u0632\u0648\u062f\u0647 \u0641\u0627\u06a9\u062a\u0648\u0631 " + queryDataSet1.getInt("factno") +
                        " \u06a9\u0627\u0644\u0627\u06cc \u06a9\u062f  " + rev(queryDataSet1.getString("kala_hes")));
            qds_asnad.last();
            qds_asnad.insertRow(false);
            qds_asnad.setBigDecimal("mab_bes", queryDataSet1.getBigDecimal("avarez"));
            qds_asnad.setBigDecimal("mab_bed", BigDecimal.valueOf(0));

            sxx = cod_pars.standard_check_name(sxx);
            qds_asnad.setString("hesabno", sxx);
            qds_asnad.setString("hes_name", pub_var.name_hesab);
            qds_asnad.setString("kol_name", pub_var.kol_nam);
            qds_asnad.setString("moin_name", pub_var.moin_nam);
            qds_asnad.setString("taf_name", pub_var.taf_nam);
            qds_asnad.setInt("sanadno", snno);
            qds_asnad.setFloat("articlno", ar);
            qds_asnad.setString("tarykh", queryDataSet1.getString("factdate"));
            qds_asnad.setString("sharh", pub_var.fit_to_100(tsh.getText().toString()));
            qds_asnad.setString("user_nam", pub_var.user_name);
            qds_asnad.setString("user_date", substr(pub_var.date_roz, 1, 10));
            ar = ar + 1;

          tafazol = new BigDecimal(0);
          ttt = 0;
          tsh.setText(" \u0627\u0631\u0632\u0634 \u0627\u0641\u0632\u0648\u062f\u0647 \u0641\u0627\u06a9\u062a\u0648\u0631 " + queryDataSet1.getInt("factno") + " \u06a9\u0627\u0644\u0627\u06cc \u06a9\u062f  " + rev(queryDataSet1.getString("kala_hes")));
          qds_asnad.last();
          qds_asnad.insertRow(false);
          qds_asnad.setBigDecimal("mab_bed", queryDataSet1.getBigDecimal("avarez"));
          qds_asnad.setBigDecimal("mab_bes", BigDecimal.valueOf(0));

          sxx = cod_pars.standard_check_name(sxx);
          qds_asnad.setString("hesabno", sxx);
          qds_asnad.setString("hes_name", pub_var.name_hesab);
          qds_asnad.setString("kol_name", pub_var.kol_nam);
          qds_asnad.setString("moin_name", pub_var.moin_nam);
          qds_asnad.setString("taf_name", pub_var.taf_nam);
          qds_asnad.setInt("sanadno", snno);
          qds_asnad.setFloat("articlno", ar);
          qds_asnad.setString("tarykh", queryDataSet1.getString("factdate"));
          qds_asnad.setString("sharh", pub_var.fit_to_100(tsh.getText().toString()));
          qds_asnad.setString("user_nam", pub_var.user_name);
          qds_asnad.setString("user_date", substr(pub_var.date_roz, 1, 10));
          ar = ar + 1;
          }
      }
    }
    else
      JOptionPane.showMessageDialog(null,"\u0627\u0628\u062a\u062f\u0627 \u062f\u0631\u0635\u062f \u0639\u0648\u0627\u0631\u0636 \u0631\u0627 \u0648\u0627\u0631\u062f \u0646\u0645\u0627\u0626\u06cc\u062f \u062f\u0631 \u063a\u06cc\u0631 \u0627\u06cc\u0646\u0635\u0648\u0631\u062a \u0633\u0646\u062f \u0639\u0648\u0627\u0631\u0636 \u062b\u0628\u062a \u0646\u0645\u06cc\u06af\u0631\u062f\u062f");
    // Writes every voucher row in one call; the message with the voucher number shows only when
    // pub_var.test_http() is false.
    qds_asnad.saveChanges();
    if(!pub_var.test_http())
      JOptionPane.showMessageDialog(null,"\u0633\u0646\u062f \u0634\u0645\u0627\u0631\u0647(" + snno + ")" + "\u062b\u0628\u062a \u06af\u0631\u062f\u06cc\u062f");
    qds_asnad.close();
  }
  /**
   * Reverses the three fields of a kala_hes: "0012-0034-0056" becomes "0056-0034-0012".
   */
  private String rev(String in)
  {
  String javab = "";
  javab = pub_var.substr(in,11,4) + "-" + pub_var.substr(in,6,4) + "-" + pub_var.substr(in,1,4);
  return javab;
  }
  /**
   * Asks through get_code_date, seeded with vsaheb_cod, and opens show_daftar at full width and
   * 96% of the height only when pub_var.kol_cod is non-zero after that dialog.
   */
  void show_dafater()
  {
  int x = (Toolkit.getDefaultToolkit().getScreenSize().width - 400)/2;
  JDialog get_para = new get_code_date(null,vsaheb_cod.getText(),true);
  get_para.setLocation(x,300);
  get_para.setSize(400,235);
  get_para.setVisible(true);
  get_para = null;
  java.awt.Dimension scr_dim = java.awt.Toolkit.getDefaultToolkit().getScreenSize();
  int height = scr_dim.height *96/ 100;
  int width = scr_dim.width;
  if(pub_var.kol_cod!=0)
  {
    JDialog jd = new show_daftar(null,"inee",true,null);
    jd.setSize( width, height );
    jd.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
    jd.setVisible(true);
    jd = null;
  }
  }
  /**
   * Opens get_barname for the number in vfactno over the current lines, 81% of the screen wide and
   * 91% high, placed at 100,20.
   */
  final void sabt_barname(int noe,int factno)
  {
    java.awt.Dimension scr_dim = java.awt.Toolkit.getDefaultToolkit().getScreenSize();
    int width = scr_dim.width;
    int height = scr_dim.height *91/ 100;
    // get_barname leaves the carried total in temp_str only when it has waybills.
    pub_var.temp_str = "";
    JDialog jd_bar = new get_barname(null,"inee",true,1,Integer.valueOf(vfactno.getText().trim()).intValue(),0,queryDataSet1);
    jd_bar.setSize((width*81/100), height );
    jd_bar.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
    jd_bar.setTitle("");
    jd_bar.setLocation(100,20);
    jd_bar.setVisible(true);
  }
  /**
   * Reopens get_bon until pub_var.temp_int is non-zero after it, warning after each empty choice;
   * the code and pub_var.temp_str then go to tbon_cod and tbon_nam. The loop has no other exit.
   */
  final void get_bongah(String k_c,String k_n,int lcode,String lname)
  {
    java.awt.Dimension scr_dim = java.awt.Toolkit.getDefaultToolkit().getScreenSize();
    int width = scr_dim.width;
    int height = scr_dim.height * 40 / 100;
    tbon_cod = 0;
    tbon_nam = "";
    while(tbon_cod == 0)
    {
      JDialog jd = new get_bon(null, "inee", true,k_c,k_n,lcode,lname,0);
      jd.setSize( width  /7 + width/ 4 +60 , height + 2 );
      jd.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
      jd.setTitle("");
      jd.setVisible(true);
      tbon_cod = pub_var.temp_int;
      tbon_nam = pub_var.temp_str;
      if(tbon_cod == 0)
        JOptionPane.showMessageDialog(null,"\u062d\u062a\u0645\u0627 \u0628\u0627\u06cc\u062f \u06cc\u06a9\u06cc \u0627\u0632 \u0627\u0646\u0628\u0627\u0631\u0647\u0627 \u0631\u0627 \u0627\u0646\u062a\u062e\u0627\u0628 \u0646\u0645\u0627\u0626\u06cc\u062f");
    }
  }
  /**
   * Loads pish_for record ent_no. With no rows it warns and returns. Otherwise it empties the
   * current lines, copies factdate, the saheb fields, avarez and takhfif with their percentages
   * from the first row into the header and footer, and adds one line per row with its kala, bon,
   * tedad, fi, mablagh and percentage columns. Footer totals are not recomputed here.
   */
  final boolean read_enteghal(int ent_no)
  {
    boolean sww =  false;
    QueryDataSet ent = new QueryDataSet();
    pub_var.query( ent,"select * from pish_for where factno="+ent_no);
    ent.open();
    ent.setRowId("factno",true);
    if(ent.rowCount() ==0)
    {
      sww =  false;
      JOptionPane.showMessageDialog(null,"\u067e\u06cc\u0634  \u0641\u0631\u0648\u0634  \u0628\u0647  \u0627\u06cc\u0646  \u0634\u0645\u0627\u0631\u0647  \u0648\u062c\u0648\u062f  \u0646\u062f\u0627\u0631\u062f");
      ent.close();
    }
    else
    {
      queryDataSet1.deleteAllRows();
      ent.first();
      boolean sw = false;
      vfactdate.setText(ent.getString("factdate"));
      vsaheb_cod.setText(ent.getString("saheb_hes"));
      vsaheb_nam.setText(ent.getString("saheb_nam"));
      txt_avarez.setText(nf.format(ent.getBigDecimal("avarez")));
      txt_darsad_avarez.setText(ent.getInt("dar_avarez")+"");
      txt_takhfif.setText(nf.format(ent.getBigDecimal("takhfif")));
      txt_darsad_takhfif.setText(ent.getInt("dar_takhfif")+"");
      while(ent.inBounds())
      {
         queryDataSet1.insertRow(false);
         queryDataSet1.setString("kala_nam",ent.getString("kala_nam"));
         queryDataSet1.setString("kala_hes",ent.getString("kala_hes"));
         queryDataSet1.setString("saheb_nam",ent.getString("saheb_nam"));
         queryDataSet1.setString("saheb_hes",ent.getString("saheb_hes"));
         queryDataSet1.setString("bon_name",ent.getString("bon_name"));
         queryDataSet1.setInt("bon_code",ent.getInt("bon_code"));
         queryDataSet1.setBigDecimal("tedad",ent.getBigDecimal("tedad"));
         queryDataSet1.setBigDecimal("fi",ent.getBigDecimal("fi"));
         queryDataSet1.setBigDecimal("mablagh",ent.getBigDecimal("mablagh"));
         queryDataSet1.setInt("dar_avarez",ent.getInt("dar_avarez"));
         queryDataSet1.setBigDecimal("avarez",ent.getBigDecimal("avarez"));
         queryDataSet1.setBigDecimal("takhfif",ent.getBigDecimal("takhfif"));
         queryDataSet1.setInt("dar_takhfif",ent.getInt("dar_takhfif"));
         ent.next();
      }
      ent.close();
    }
  return sww;
  }
  /**
   * Inserts a blank line before the current one by rebuilding the lines: rows before cur go to
   * temp, then a row whose kala_hes is pub_var.kala plus a dash, then cur and the rest. Only
   * mablagh, fi, tedad, kala_nam, kala_hes and, with multy_anbar, bon_name and bon_code survive
   * the rebuild. Lines A, B, C with the cursor on B become A, new, B, C.
   */
  protected void add_befo(KeyEvent e)
  {
    QueryDataSet temp = new QueryDataSet();
    pub_var.query(temp,"select * from forosh where factno=-1");
    temp.open();
    temp.setRowId("factno",true);
    // cur also becomes the position of the new line after the rebuild, which is why it is
    // reselected at the end.
    int cur = queryDataSet1.getRow();
    queryDataSet1.first();
    while(queryDataSet1.getRow() < cur)
    {
      temp.insertRow(false);
      temp.setBigDecimal("mablagh",queryDataSet1.getBigDecimal("mablagh"));
      temp.setBigDecimal("fi",queryDataSet1.getBigDecimal("fi"));
      temp.setBigDecimal("tedad",queryDataSet1.getBigDecimal("tedad"));
      temp.setString("kala_nam",queryDataSet1.getString("kala_nam"));
      temp.setString("kala_hes",queryDataSet1.getString("kala_hes"));
      temp.setString("kala_nam",queryDataSet1.getString("kala_nam"));
      temp.setString("kala_hes",queryDataSet1.getString("kala_hes"));
if(pub_var.multy_anbar)
{
      temp.setString("bon_name",queryDataSet1.getString("bon_name"));
      temp.setInt("bon_code",queryDataSet1.getInt("bon_code"));
}
      queryDataSet1.next();
    }
    temp.insertRow(false);
    temp.setString("kala_hes",pub_var.kala.trim() + "-");
    while(queryDataSet1.getRow() >= cur && queryDataSet1.inBounds())
    {
      temp.insertRow(false);
      temp.setBigDecimal("mablagh",queryDataSet1.getBigDecimal("mablagh"));
      temp.setBigDecimal("fi",queryDataSet1.getBigDecimal("fi"));
      temp.setBigDecimal("tedad",queryDataSet1.getBigDecimal("tedad"));
      temp.setString("kala_nam",queryDataSet1.getString("kala_nam"));
      temp.setString("kala_hes",queryDataSet1.getString("kala_hes"));
      temp.setString("kala_nam",queryDataSet1.getString("kala_nam"));
      temp.setString("kala_hes",queryDataSet1.getString("kala_hes"));
if(pub_var.multy_anbar)
{
      temp.setString("bon_name",queryDataSet1.getString("bon_name"));
      temp.setInt("bon_code",queryDataSet1.getInt("bon_code"));
}
      queryDataSet1.next();
    }
    // cancel drops any pending edit of the current line before every row is removed.
    queryDataSet1.cancel();
    queryDataSet1.deleteAllRows();
    temp.first();
    while(temp.inBounds())
    {
      queryDataSet1.insertRow(false);
      queryDataSet1.setBigDecimal("mablagh",temp.getBigDecimal("mablagh"));
      queryDataSet1.setBigDecimal("fi",temp.getBigDecimal("fi"));
      queryDataSet1.setBigDecimal("tedad",temp.getBigDecimal("tedad"));
      queryDataSet1.setString("kala_nam",temp.getString("kala_nam"));
      queryDataSet1.setString("kala_hes",temp.getString("kala_hes"));
      queryDataSet1.setString("kala_nam",temp.getString("kala_nam"));
      queryDataSet1.setString("kala_hes",temp.getString("kala_hes"));
if(pub_var.multy_anbar)
{
      queryDataSet1.setString("bon_name",temp.getString("bon_name"));
      queryDataSet1.setInt("bon_code",temp.getInt("bon_code"));
}
      temp.next();
    }
    temp.cancel();
    temp.close();
    queryDataSet1.first();
    queryDataSet1.goToRow(cur);
    jdbTable1.changeSelection(cur,  pub_var.multy_anbar ? 5 : 4, false,true);
    send_f2 = true;
    // As in add_end, the key code is rewritten to F2 for any listener that reads this event
    // afterwards.
    e.setKeyCode(KeyEvent.VK_F2);
  }
  /**
   * Returns the first non-blank nameh_date in kharid_kha for tkala_hes or, when enteghal names a
   * source for it, for either code; empty text when none is found.
   */
  final String get_date_nameh(String tkala_hes)
  {
    String javab = "";
    QueryDataSet qds_kh = new QueryDataSet();
    if(get_hesabno_kharid_kharej_from_enteghal(tkala_hes).trim().length()==0)
      pub_var.query( qds_kh, "select factno , nameh_date  from  kharid_kha where kala_hes = '" + tkala_hes.replace("'", "''") +"'");
    else
      pub_var.query( qds_kh, "select factno , nameh_date  from  kharid_kha where   kala_hes = '" + tkala_hes.replace("'", "''") +"'  OR   kala_hes = '" +
          get_hesabno_kharid_kharej_from_enteghal(tkala_hes).replace("'", "''") + "'");
    qds_kh.open();
    qds_kh.setRowId("factno",true);
    if(qds_kh.rowCount() > 0)
    {
      while(qds_kh.inBounds())
      {
        if(qds_kh.getString("nameh_date").trim().length()!=0)
        {
          javab = qds_kh.getString("nameh_date");
          break;
        }
        qds_kh.next();
      }
    }
    qds_kh.close();
    return javab;
  }
  /**
   * Returns az_hes of the first enteghal row whose be_hes equals in_cod, checked again ignoring
   * case; empty text when there is none. Single quotes in the code are doubled inside the SQL
   * literal.
   */
  private String get_hesabno_kharid_kharej_from_enteghal(String in_cod)
  {
    QueryDataSet qds_ent = new QueryDataSet();
    String javab = "";
    String sx = "";
    sx = "select   factno ,az_hes ,be_hes  from  enteghal where  be_hes = '"+in_cod.replace("'", "''")+"'";
    pub_var.query( qds_ent,sx);
    qds_ent.open();
    qds_ent.setRowId("factno",true);
    qds_ent.first();
    while(qds_ent.inBounds())
    {
      if(qds_ent.getString("be_hes").compareToIgnoreCase(in_cod)==0)
      {
      javab = qds_ent.getString("az_hes");
      break;
      }
      qds_ent.next();
    }
    qds_ent.close();
    return javab;
  }
}
