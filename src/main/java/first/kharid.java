/*
 * Runs a purchase-invoice entry dialog. A header panel holds the invoice number, dates and
 * supplier; a grid of item lines is bound to a QueryDataSet over the kharid table; a footer holds
 * totals, discount, tax, freight and notes. Key listeners drive editing: set_tah_jam recomputes
 * totals and percentage amounts, add_end, add_befo and del_art reshape the lines, and F9 in the
 * notes field opens a follow-up dialog. end_sabt does the save: it drops zero lines, updates
 * purchase prices and stock in hesab and moj_bon, and stamps invoice number, voucher number and
 * header values into every line. It then builds an accounting voucher in asnad through issu_sanad
 * and saves the lines. The dataset cursor is shared state; most methods walk it with first/next,
 * and set_tah_jam and add_befo put it back afterwards.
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
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.math.BigDecimal;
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

/**
 * The dialog owns queryDataSet1 and every widget. The nested renderers and the save steps read and
 * write its fields directly instead of passing values.
 */
public class kharid extends JDialog {
  /**
   * Default-locale formatter used for every grouped number shown or parsed back through
   * pub_var.remove_kama, so display and parse must keep using the same grouping.
   */
  NumberFormat nf = NumberFormat.getInstance();
  Double double_class = new Double(0);
  tole tol = new tole(0, 0, 0, 0, 0, 0);
  BorderLayout borderLayout1 = new BorderLayout();
  /**
   * Self reference used when closing, so the content pane can be emptied before dispose.
   */
  JDialog last_frm = this;
  JDialog hes1,  inee;
  String cod = "";

  /**
   * Compared by is_changed against the current supplier code, date, discount and tax; nothing
   * shown here assigns them, so they keep their initial values unless set from elsewhere.
   */
  String last_saheb_cod = "";
  String last_date= "";
  BigDecimal last_takhfif= new BigDecimal(0);
  BigDecimal last_avarez= new BigDecimal(0);
  /**
   * Result slots filled by get_bongah from pub_var.temp_int and temp_str; a code of 0 means no
   * store has been picked yet.
   */
  String tbon_nam = "";
  int tbon_cod= 0;

  /**
   * Set to true whenever add_end or add_befo rewrite the key to F2, telling other listeners that
   * the F2 came from a row insert.
   */
  boolean send_f2 =false;
  /**
   * When true, end_sabt raises the kharid counter in shomareh to this invoice number before saving
   * the lines.
   */
  boolean save_to_shomareh = false;
  JDialog pw= null;
   JPanel jPanel1 = new JPanel();
  TableScrollPane tableScrollPane1 = new TableScrollPane();
  JPanel jPanel2 = new JPanel();
  JdbTable jdbTable1 = new JdbTable();
  QueryDataSet queryDataSet1 = new QueryDataSet();
  /**
   * Set to 4 when the user chooses to keep editing in exit_proc.
   */
  int san_date_table = 0;
  /**
   * Written by the three renderers with the last selected row and focused column they painted, so
   * they track what the grid drew, not the dataset cursor.
   */
  int rowno = 0;
  int colno = 0;
  /**
   * Number of grid rows that fit on screen, computed in jbInit from the screen height.
   */
  int line_per_page=0;

  JLabel lbl_factno= new JLabel("شماره فاکتور خرید");
  JTextField vfactno = new JTextField(" ");

  JLabel lbl_factdate = new JLabel("تاریخ فاکتور");
  JTextField vfactdate = new JTextField(" ");

  JLabel lbl_tasvdate = new JLabel("تاریخ تسویه");
  JTextField vtasv_date = new JTextField(" ");

  JLabel vsaheb_lbl = new JdbLabel("کد مشتری");
  JTextField vsaheb_cod = new JTextField(" ");
  JLabel vsaheb_nam = new JLabel(" ");


  JLabel lbl_avarez = new JLabel("% عوارض");
  JTextField txt_avarez = new JTextField(" ");
  JTextField txt_darsad_avarez = new JTextField(" ");

  JLabel lbl_takhfif = new JLabel("% تخفیف");
  JTextField txt_takhfif = new JTextField(" ");
  JTextField txt_darsad_takhfif = new JTextField(" ");

  JLabel lbl_haml = new JLabel("مبلغ حمل");
  JTextField txt_haml = new JTextField(" ");

  JLabel lbl_ted = new JLabel("جمع تعداد");
  JLabel tot_ted = new JLabel("");

  JLabel lbl_mab = new JLabel("جمع مبلغ");
  JLabel tot_mab = new JLabel("");


  JLabel lbl_hamll = new JLabel("حمل کننده");
  JTextField txt_hamll_cod = new JTextField("");
  JLabel txt_hamll_nam = new JLabel(" ");

  JLabel lbl_mola= new JLabel("شرح");
  JTextField txt_mola= new JTextField("");


  JButton butt_help = new JButton("Help راهنمای کلیدها");

  JLabel lbl_current_snno=new JLabel(" ");
  /**
   * Voucher number of the invoice being edited; 0 means none yet. end_sabt deletes the old voucher
   * under it, may assign a new one, and restores it if the save is not kept.
   */
  int current_snno=0;
  JLabel lbl_last_factno = new JLabel(" ");

  JCheckBox check_box_tasv = new JCheckBox();

  /**
   * Written unchanged into the amany and mount_chk columns of every line during the save.
   */
  boolean vamani = false;
  int vmount_chk = 0;
  String vmohlat = "";
  String vhavale = "";

  /**
   * Grid columns built in jbInit. Their model indices differ between the multi-store and
   * single-store layouts, so code that picks the item-code column uses 5 or 4 accordingly.
   */
  TableColumn col_mablagh;
  TableColumn col_fi;
  TableColumn col_tedad;
  TableColumn col_bon_name;
  TableColumn col_kala_nam;
 TableColumn col_kala_hes;

  Color abi = new Color(0, 0, 120);
  int sn_no = 0;

  code_pars cod_pars = new code_pars();
  JDialog jde_lp;

  /**
   * Scratch values from issu_sanad: the account code looked up from transfers for the tax debit
   * line, before and after it is adjusted.
   */
  String sxx="";
  String kala_kharej_from_enteghal = "";
  //Construct the dialog
  public kharid(Frame owner, String title, boolean modal) {
    super(owner, title, modal);
    try {
      // The wait dialog is repainted by hand because jbInit runs on the calling thread, and no
      // normal repaint would happen until construction returns.
      jde_lp = new please_wait(null, "لطفا صبر کنید", false, 1);
      jde_lp.setVisible(true);
      jde_lp.update(jde_lp.getGraphics());
      jbInit();
      jde_lp.dispose();
      // pack runs after the wait dialog is gone, sizing the dialog from the panels' XYLayout
      // sizes.
      pack();
    } catch (Exception exception) {
      exception.printStackTrace();
    }
  }

  //Component initialization
  private void jbInit() throws Exception {
    inee=this;
    jde_lp.update(jde_lp.getGraphics());
    // Runs before the grid exists, so the last-invoice label has its text before it is laid out.
    get_last_snd();
    getContentPane().add(jPanel1, BorderLayout.WEST);
    this.setCursor(variables.pub_var.hand_cursor);


    // The filter factno=-1 is used to open the kharid columns for new lines. The multi-store query
    // adds bon_name (4th) and bon_code, giving 36 columns against 34, and the hidden-column lists
    // below depend on that order.
    if (variables.pub_var.multy_anbar)
      variables.pub_var.query(queryDataSet1, "select mablagh ,fi ,tedad ,bon_name ,kala_nam ,kala_hes ,factno ,factdate ,sanadno ,new_san ,saheb_hes ,saheb_nam ,visit_hes ,visit_nam ,haml_shod ,haml_nash ,cash ,dar_takhfif ,takhfif ,dar_avarez ,avarez ,tot_mab ,tot_ted ,amany ,havale ,mohlat ,mount_chk ,tasv_date ,tasv_mab ,tasv ,bon_code ,user_nam ,user_date, tik,molahezat,noe_factor  from kharid  where factno=-1");
    else
       variables.pub_var.query(queryDataSet1, "select mablagh ,fi ,tedad ,kala_nam ,kala_hes ,factno ,factdate ,sanadno ,new_san ,saheb_hes ,saheb_nam ,visit_hes ,visit_nam ,haml_shod ,haml_nash ,cash ,dar_takhfif ,takhfif ,dar_avarez ,avarez ,tot_mab ,tot_ted ,amany ,havale ,mohlat ,mount_chk ,tasv_date ,tasv_mab ,tasv ,user_nam ,user_date, tik,molahezat,noe_factor  from kharid  where factno=-1");

    // The row id on factno lets the dataset resolve rows when saveChanges writes them back.
    jdbTable1.setDataSet(queryDataSet1);
    queryDataSet1.open();
    queryDataSet1.setRowId("factno", true);

    jdbTable1.getTableHeader().setFont(variables.pub_var.times_plain20);
    jdbTable1.setFont(variables.pub_var.times_bold16);
    jdbTable1.setGridColor(Color.white.darker());
    jdbTable1.setBorder(BorderFactory.createLineBorder(Color.cyan, 1));
    jdbTable1.setIntercellSpacing(new Dimension(3, 3));
    jdbTable1.setPopupMenuEnabled(false);
    jdbTable1.setForeground(Color.white);
    jdbTable1.setBackground(abi);
    jdbTable1.setRowHeight(38);
    int h= variables.pub_var.Scr_Size.height;
    // Worked example for a 768-pixel screen: header 128 + footer 59 + 62 = 249, leaving 519.
    // setIntercellSpacing(3,3) makes the row margin 3, so each row takes 6 + 38 = 44, giving 519 /
    // 44 = 11, minus 2 = 9 lines.
    line_per_page=(h-((h/6)+(h/13)+62))/((jdbTable1.getRowMargin()*2) +38 )-2;

    check_box_tasv.setText("تسویه شد ");
    check_box_tasv.setFont(variables.pub_var.times_plain18);
    check_box_tasv.setBackground(Color.white);
    check_box_tasv.setBorderPainted(true);
    check_box_tasv.setMargin(new Insets(1,1,1,1));
    check_box_tasv.setIcon(new ImageIcon( variables.pub_var.source_path+"/images/untik.png"));
    check_box_tasv.setSelectedIcon(new ImageIcon( variables.pub_var.source_path+"/images/tik.png"));


    int x, y;
    x = Toolkit.getDefaultToolkit().getScreenSize().width;
    y = Toolkit.getDefaultToolkit().getScreenSize().height;
    // Widths are fractions of the screen width. For x = 1024 they are 160, 128, 102, 146, 204 and
    // 123.
    if (variables.pub_var.multy_anbar) {
      col_mablagh = new TableColumn(0);
      col_mablagh.setPreferredWidth(x / 6 - 10);
      col_mablagh.setHeaderValue("مبلغ");

      col_fi = new TableColumn(1);
      col_fi.setPreferredWidth((x / 8));
      col_fi.setHeaderValue("فی");
      col_tedad = new TableColumn(2);
      col_tedad.setPreferredWidth(x / 10);
      col_tedad.setHeaderValue("تعداد");

      col_bon_name = new TableColumn(3);
      col_bon_name.setPreferredWidth(x / 7);
      col_bon_name.setHeaderValue("انبار");


      col_kala_nam = new TableColumn(4);
      col_kala_nam.setPreferredWidth((x / 5) );
      col_kala_nam.setHeaderValue("نام کالا ");

      col_kala_hes = new TableColumn(5);
      col_kala_hes.setPreferredWidth((x / 8) - 5);
      col_kala_hes.setHeaderValue("کد کالا ");


      // If the nominal widths leave room, the item-name column takes the rest. For x = 1024: 1024
      // - 868 = 156 > 0, so the name width becomes 1024 - 664 - 70 = 290.
      if ( (x - (x / 6 + x / 8 + x / 8 + x / 10 + x / 7 + x / 5 - 10)) > 0) {
        int yy = x - (x / 6 + x / 8 + x / 8 + x / 10 + x / 7 - 10) - 70;
        col_kala_nam.setPreferredWidth(yy);
      }
    } else {

      // Single-store layout. For x = 1024 the name column becomes 1024 - (170 + 146 + 128 + 113) -
      // 60 = 407.
      col_mablagh = new TableColumn(0);
      col_mablagh.setPreferredWidth(x / 6);
      col_mablagh.setHeaderValue("مبلغ");
      col_fi = new TableColumn(1);
      col_fi.setPreferredWidth(x / 7);
      col_fi.setHeaderValue("فی");
      col_tedad = new TableColumn(2);
      col_tedad.setPreferredWidth(x / 9);
      col_tedad.setHeaderValue("تعداد");
      col_kala_nam = new TableColumn(3);
      col_kala_nam.setPreferredWidth((x / 5) );
      col_kala_nam.setHeaderValue("نام کالا ");
      col_kala_hes = new TableColumn(4);
      col_kala_hes.setPreferredWidth((x / 8) - 5);
      col_kala_hes.setHeaderValue("کد کالا ");

      // Created even though this layout never shows it, so the later setCellEditor and
      // setCellRenderer calls on col_bon_name have a column object to work on.
      col_bon_name = new TableColumn(5);
      if ( (x - (x / 6 + x / 7 + x / 8 + x / 9 + x / 5)) > 0) {
        int yy = x - (x / 6 + x / 7 + x / 8 + x / 9) - 60;
        col_kala_nam.setPreferredWidth(yy);
      }
    }
    // Only the first six columns (multi-store) or five (single-store) are shown; every other index
    // up to 35 or 33 is hidden but stays readable by the save code.
    if (variables.pub_var.multy_anbar) {
      jdbTable1.setCustomColumns(new CustomColumnsDescriptor(new int[] {0, 1, 2, 3, 4, 5}, new TableColumn[] {col_mablagh, col_fi, col_tedad,col_bon_name, col_kala_nam , col_kala_hes}));
      jdbTable1.setHiddenColumns(new int[] {6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26, 27, 28, 29, 30, 31, 32, 33, 34, 35});
    } else {

      jdbTable1.setCustomColumns(new CustomColumnsDescriptor(new int[] {0, 1, 2, 3,4}, new TableColumn[] {col_mablagh, col_fi, col_tedad, col_kala_nam, col_kala_hes}));
      jdbTable1.setHiddenColumns(new int[] {5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26, 27, 28, 29, 30, 31, 32,33});
    }
    // Clears any editor left active by the setup above, so the grid starts out not editing.
    jdbTable1.removeEditor();

    jdbTable1.addFocusListener(new KharidFocusAdapter(this));

    jdbTable1.addKeyListener(new kharid_jdbTable1_keyAdapter(this));

        // Each editable column gets its own yellow JTextField editor with a dedicated key adapter.
        // The editors and listeners are created once here and reused for every row.
        final JTextField tf_hes = new JTextField();
        tf_hes.setBackground(Color.yellow);
        tf_hes.setForeground(Color.black);
        tf_hes.setHorizontalAlignment(JTextField.LEFT);
        tf_hes.setFont(pub_var.adad23);
        tf_hes.setOpaque(true);
        tf_hes.addKeyListener(new kharid_tf_hes_keyAdapter(this, tf_hes));

        DefaultCellEditor dce_hes = new DefaultCellEditor(tf_hes);

        col_kala_hes.setCellEditor(dce_hes);


        final JTextField tf_bon = new JTextField();
        tf_bon.setBackground(Color.yellow);
        tf_bon.setForeground(Color.black);
        tf_bon.setHorizontalAlignment(JTextField.RIGHT);
        tf_bon.setFont(pub_var.times_plain20);
        tf_bon.setOpaque(true);
        tf_bon.addKeyListener(new kharid_tf_bon_keyAdapter(this, tf_bon));

        DefaultCellEditor dce_bon = new DefaultCellEditor(tf_bon);


        col_bon_name.setCellEditor(dce_bon);


        final JTextField tf_tedad= new JTextField();
        tf_tedad.setBackground(Color.yellow);
        tf_tedad.setForeground(Color.black);
        tf_tedad.setHorizontalAlignment(JTextField.LEFT);
        tf_tedad.setFont(pub_var.adad25.deriveFont((float)29));
        tf_tedad.setOpaque(true);

        tf_tedad.addKeyListener(new kharid_tf_tedad_keyAdapter(this, tf_tedad));


        DefaultCellEditor dce_tedad = new DefaultCellEditor(tf_tedad);


        col_tedad.setCellEditor(dce_tedad);
        final JTextField tf_fi = new JTextField();

        tf_fi.setBackground(Color.yellow);
        tf_fi.setForeground(Color.black);
        tf_fi.setHorizontalAlignment(JTextField.LEFT);
        tf_fi.setFont(pub_var.adad25.deriveFont((float)29));
        tf_fi.setOpaque(true);

        tf_fi.addKeyListener(new kharid_tf_fi_keyAdapter(this, tf_fi));
        DefaultCellEditor dce_fi = new DefaultCellEditor(tf_fi);


        col_fi.setCellEditor(dce_fi);


        JTextField tf_mab= new JTextField();
        tf_mab.setBackground(Color.yellow);
        tf_mab.setForeground(Color.black);
        tf_mab.setHorizontalAlignment(JTextField.LEFT);
        tf_mab.setFont(pub_var.adad25.deriveFont((float)29));
        tf_mab.setOpaque(true);

        tf_mab.addKeyListener(new kharid_tf_mab_keyAdapter(this));

        DefaultCellEditor dce_mab = new DefaultCellEditor(tf_mab);
        col_mablagh.setCellEditor(dce_mab);

        JTextField tf_kala= new JTextField();
        tf_kala.setBackground(Color.yellow);
        tf_kala.setForeground(Color.black);
        tf_kala.applyComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
        tf_kala.setFont(pub_var.times_plain20);
        tf_kala.setOpaque(true);

        tf_kala.addKeyListener(new kharid_tf_kala_keyAdapter(this));

        DefaultCellEditor dce_kala = new DefaultCellEditor(tf_kala);


        col_kala_nam.setCellEditor(dce_kala);






        // Each renderer holds one shared component and reconfigures it on every paint call, as
        // Swing renderers are expected to do.
        JLabel kala_hes_lable= new JLabel(" ");

        col_kala_hes.setCellRenderer(new english_render(kala_hes_lable));

        JTextField  kala_nam_lable = new JTextField (" ");

        col_kala_nam.setCellRenderer(new PersianRender(kala_nam_lable));



        JTextField bon_nam_lable = new JTextField (" ");
        col_bon_name.setCellRenderer(new PersianRender(bon_nam_lable));


        JLabel tedad_lable = new JLabel (" ");
        col_tedad.setCellRenderer(new NumberRender(tedad_lable));



        JLabel fi_lable = new JLabel (" ");
        col_fi.setCellRenderer(new NumberRender(fi_lable));

        JLabel mablagh_lable = new JLabel (" ");
        col_mablagh.setCellRenderer(new NumberRender(mablagh_lable));




        vsaheb_lbl.setHorizontalAlignment(SwingConstants.RIGHT);
        vsaheb_lbl.setFont(pub_var.times_bold16.deriveFont((float) 20));
        vsaheb_cod.setHorizontalAlignment(JTextField.LEFT);
        vsaheb_cod.setFont(pub_var.adad25);
        vsaheb_cod.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED,Color.black, Color.black,Color.black, Color.black));
        vsaheb_cod.setCaretPosition(vsaheb_cod.getText().trim().length());

        vsaheb_nam.setHorizontalAlignment(SwingConstants.RIGHT);
        vsaheb_nam.setFont(pub_var.times_Bold20);
        vsaheb_nam.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED,Color.black, Color.black,Color.black, Color.black));


        lbl_last_factno.setPreferredSize(new Dimension(100,30));
        lbl_last_factno.setHorizontalAlignment(SwingConstants.RIGHT);
        lbl_last_factno.setFont(pub_var.nazanin.deriveFont((float) 21));
        lbl_last_factno.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
        lbl_last_factno.setOpaque(true) ;
        lbl_last_factno.setForeground(Color.white);
        lbl_last_factno.setBackground(Color.gray);

        vfactno.setCaretPosition(1);
        vfactno.setCursor(variables.pub_var.felesh_cursor);
        vfactno.setHorizontalAlignment(JTextField.LEFT);
        vfactno.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED,Color.black, Color.black,Color.black, Color.black));
        vfactno.setFont(pub_var.adad25);
        vfactno.setBackground(Color.white);

        lbl_factno.setFont(variables.pub_var.times_bold16.deriveFont((float) 17));
        lbl_factno.setHorizontalAlignment(SwingConstants.RIGHT);
        vfactno.addKeyListener(new kharid_vfactno_keyAdapter(this));

        vfactdate.addKeyListener(new KharidDateKeyAdapter(this));

        vsaheb_cod.addKeyListener(new KharidSahebKeyAdapter(this));

        vtasv_date.addKeyListener(new KharidTasvDateKeyAdapter(this));



        lbl_factdate.setFont(variables.pub_var.times_bold16.deriveFont((float) 20));
        lbl_factdate.setSize(new Dimension(100,23));
        lbl_factdate.setHorizontalAlignment(SwingConstants.RIGHT);
        vfactdate.setCursor(variables.pub_var.felesh_cursor);
        vfactdate.setCaretPosition(1);
        vfactdate.setHorizontalAlignment(JTextField.LEFT);
        vfactdate.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED,Color.black, Color.black,Color.black, Color.black));
        vfactdate.setFont(pub_var.adad25);
        vfactdate.setBackground(Color.white);

        lbl_tasvdate.setFont(variables.pub_var.times_bold16.deriveFont((float) 20));
        lbl_tasvdate.setSize(new Dimension(100,23));
        lbl_tasvdate.setHorizontalAlignment(SwingConstants.RIGHT);
        vtasv_date.setCursor(variables.pub_var.felesh_cursor);
        vtasv_date.setCaretPosition(1);
        vtasv_date.setHorizontalAlignment(JTextField.LEFT);
        vtasv_date.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED,Color.black, Color.black,Color.black, Color.black));
        vtasv_date.setFont(pub_var.adad25);
        vtasv_date.setBackground(Color.white);




        x = Toolkit.getDefaultToolkit().getScreenSize().width;
        y = Toolkit.getDefaultToolkit().getScreenSize().height;
        // XYLayout places widgets at absolute pixel positions computed from the screen size, so
        // this header panel is sized for full-screen use.
        jPanel1.setLayout(new XYLayout(x, y / 6));

        jPanel1.add(lbl_factno, new XYConstraints((x*35/40), (y / 50)-1, x/9, -1));
        jPanel1.add(vfactno, new XYConstraints((x*61/80), (y / 50)-1, x/10, -1));
        jPanel1.add(lbl_factdate, new XYConstraints(100, (y / 50)-1, x/10, -1));
        jPanel1.add(vfactdate, new XYConstraints(10, (y / 50)-1, x/10, -1));

        jPanel1.add(vsaheb_lbl, new XYConstraints((x*35/40), (y / 15), x/10, -1));
        jPanel1.add(vsaheb_cod, new XYConstraints((x*61/80), (y / 15), x/7, -1));
        jPanel1.add(vsaheb_nam, new XYConstraints((x*33/80), (y / 15), (x / 3)+3, -1));

        jPanel1.add(vtasv_date, new XYConstraints(10, (y / 9), x/10, -1));
        jPanel1.add(lbl_tasvdate, new XYConstraints(100, (y / 9), x/10, -1));
        tableScrollPane1.getViewport().add(jdbTable1);
        tableScrollPane1.getViewport().setBackground(Color.blue.darker().darker());
        jPanel1.setBackground(Color.LIGHT_GRAY);
        jPanel2.setBackground(Color.LIGHT_GRAY);
        lbl_takhfif.setOpaque(true);
        lbl_takhfif.setFont(variables.pub_var.nazanin.deriveFont((float) 20));
        lbl_takhfif.setForeground(Color.black);
        lbl_takhfif.setBackground(Color.lightGray);
        lbl_takhfif.setHorizontalAlignment(SwingConstants.RIGHT);

        txt_darsad_takhfif.setOpaque(true);
        txt_darsad_takhfif.setFont(pub_var.adad25);
        txt_darsad_takhfif.setForeground(Color.black);
        txt_darsad_takhfif.setBackground(Color.orange.darker());
        txt_darsad_takhfif.setHorizontalAlignment(JTextField.CENTER);
        txt_darsad_takhfif.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));

        txt_takhfif.setOpaque(true);
        txt_takhfif.setFont(pub_var.adad25);
        txt_takhfif.setForeground(Color.black);
        txt_takhfif.setBackground(Color.orange.darker());
        txt_takhfif.setHorizontalAlignment(JTextField.RIGHT);
        txt_takhfif.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));

        lbl_avarez.setOpaque(true);
        lbl_avarez.setFont(variables.pub_var.nazanin.deriveFont((float) 20));
        lbl_avarez.setForeground(Color.black);
        lbl_avarez.setBackground(Color.lightGray);
        lbl_avarez.setHorizontalAlignment(SwingConstants.RIGHT);

        txt_darsad_avarez.setOpaque(true);
        txt_darsad_avarez.setFont(pub_var.adad25);
        txt_darsad_avarez.setForeground(Color.black);
        txt_darsad_avarez.setBackground(Color.orange.darker());
        txt_darsad_avarez.setHorizontalAlignment(JTextField.CENTER);
        txt_darsad_avarez.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));

        txt_avarez.setOpaque(true);
        txt_avarez.setFont(pub_var.adad25);
        txt_avarez.setForeground(Color.black);
        txt_avarez.setBackground(Color.orange.darker());
        txt_avarez.setHorizontalAlignment(JTextField.RIGHT);
        txt_avarez.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));


        lbl_haml.setOpaque(true);
        lbl_haml.setFont(variables.pub_var.times_bold16.deriveFont((float) 17));
        lbl_haml.setForeground(Color.black);
        lbl_haml.setBackground(Color.lightGray);
        lbl_haml.setHorizontalAlignment(SwingConstants.RIGHT);
        txt_haml.setOpaque(true);
        txt_haml.setFont(pub_var.adad25);
        txt_haml.setForeground(Color.black);
        txt_haml.setBackground(Color.orange.darker());
        txt_haml.setHorizontalAlignment(JTextField.RIGHT);
        txt_haml.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
        lbl_ted.setOpaque(true);
        lbl_ted.setFont(variables.pub_var.nazanin.deriveFont((float) 20));
        lbl_ted.setForeground(Color.black);
        lbl_ted.setBackground(Color.lightGray);
        lbl_ted.setHorizontalAlignment(SwingConstants.RIGHT);
        lbl_mab.setOpaque(true);
        lbl_mab.setFont(variables.pub_var.nazanin.deriveFont((float) 20));
        lbl_mab.setForeground(Color.black);
        lbl_mab.setBackground(Color.lightGray);
        lbl_mab.setHorizontalAlignment(SwingConstants.RIGHT);
        tot_ted.setOpaque(true);
        tot_ted.setFont(variables.pub_var.nazanin.deriveFont((float) 27));
        tot_ted.setPreferredSize(new Dimension(300,30));
        tot_ted.setForeground(Color.black);
        tot_ted.setBackground(Color.gray);
        tot_ted.setHorizontalAlignment(SwingConstants.RIGHT);
        tot_ted.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));

        tot_mab.setOpaque(true);
        tot_mab.setFont(variables.pub_var.nazanin.deriveFont((float) 27));
        tot_mab.setPreferredSize(new Dimension(300,30));
        tot_mab.setForeground(Color.black);
        tot_mab.setBackground(Color.gray);
        tot_mab.setHorizontalAlignment(SwingConstants.RIGHT);
        tot_mab.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));

        lbl_hamll.setOpaque(true);
        lbl_hamll.setFont(variables.pub_var.times_bold17);
        lbl_hamll.setForeground(Color.black);
        lbl_hamll.setBackground(Color.lightGray);
        lbl_hamll.setHorizontalAlignment(SwingConstants.RIGHT);

        txt_hamll_cod.setFont(pub_var.adad25);
        txt_hamll_cod.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED,Color.black, Color.black,Color.black, Color.black));
        txt_hamll_cod.setCaretPosition(vsaheb_cod.getText().trim().length());
        txt_hamll_cod.setForeground(Color.black);
        txt_hamll_cod.setBackground(Color.orange.darker());
        txt_hamll_cod.setHorizontalAlignment(JTextField.LEFT);
        txt_hamll_cod.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));

        txt_hamll_nam.setHorizontalAlignment(SwingConstants.RIGHT);
        txt_hamll_nam.setFont(pub_var.times_Bold20);
        txt_hamll_nam.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED,Color.black, Color.black,Color.black, Color.black));

        txt_hamll_cod.addKeyListener(new KharidHamllKeyAdapter(this));
        // On every key release, a positive freight amount with an empty carrier code triggers a
        // message and moves focus to the carrier field. Text that is not a number is ignored
        // through the empty catch.
        txt_haml.addKeyListener(new java.awt.event.KeyAdapter() {
          public void keyReleased(KeyEvent e) {
            try {
              if (Float.parseFloat(pub_var.remove_kama(txt_haml.getText().trim())) > 0) {
                if (txt_hamll_cod.getText().trim().length() == 0) {
                  new peigam(null,"خطا",  "کد حمل کننده را وارد کنید", true, 250, 100);
                  txt_hamll_cod.requestFocus();
                  return;
                }
              }
            } catch (NumberFormatException ex) {
            }
          }
        });
        txt_haml.addKeyListener(new KharidHamlKeyAdapter(this));

        lbl_mola.setOpaque(true);
        lbl_mola.setFont(variables.pub_var.nazanin.deriveFont((float) 23));
        lbl_mola.setForeground(Color.black);
        lbl_mola.setBackground(Color.lightGray);
        lbl_mola.setHorizontalAlignment(SwingConstants.RIGHT);
        txt_mola.setOpaque(true);
        txt_mola.setFont(variables.pub_var.times_plain20);

        txt_mola.setPreferredSize(new Dimension(300,30));
        txt_mola.setForeground(Color.black);
        txt_mola.setBackground(Color.orange.darker());
        txt_mola.setHorizontalAlignment(JTextField.RIGHT);
        txt_mola.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));

        txt_mola.addKeyListener(new kharid_txt_mola_keyAdapter(this));
        // Notes-field keys: F7 opens the account ledger view, F9 checks the lines and opens the
        // follow-up dialog, and Enter is turned into F9.
        txt_mola.addKeyListener(new java.awt.event.KeyAdapter() {
          public void keyPressed(KeyEvent e) {

            if (e.getKeyCode() == KeyEvent.VK_F7) {
              show_dafater();
              e.setKeyCode(KeyEvent.VK_UNDEFINED);
            }


            if (e.getKeyCode() == KeyEvent.VK_F9) {



              // Rejects F9 when there are no lines, or the current line has no item code, or its
              // factno is still 0. In practice the follow-up dialog needs an invoice that has been
              // saved.
              if ( queryDataSet1.rowCount()==0 || queryDataSet1.getString("kala_hes").trim().length()==0 || queryDataSet1.getInt("factno")==0)
              {
                JDialog jd = new peigam(null, "توجه",  "حداقل یک ردیف کالا با مقدار فی و تعداد باید ثبت گردد", true, 400, 100,2);
                jd.setVisible(true);
                jd.setVisible(false);
                // Rewrites the key to VK_UP so listeners notified later in this dispatch do not
                // see the rejected F9.
                e.setKeyCode(KeyEvent.VK_UP);
                return;
              }

              e.setKeyCode(KeyEvent.VK_UNDEFINED);


              // Integer.valueOf throws on an empty or non-numeric invoice number; the factno check
              // above is the only guard here.
              sabt_barname(0, Integer.valueOf(vfactno.getText().trim()).intValue());

            }





            // Enter cuts the note to 100 characters, the same limit the save applies, then turns
            // into F9. Listeners notified later in this dispatch see F9, not Enter.
            if (e.getKeyCode() == 13) { //ENTER
              if (txt_mola.getText().trim().length() > 100) {
                txt_mola.setText(pub_var.substr(txt_mola.getText().trim(), 1, 100));
              }
              e.setKeyCode(KeyEvent.VK_F9);
              return;
            }
          }
        });

        butt_help.setHorizontalAlignment(SwingConstants.LEFT);
        butt_help.setFont(pub_var.times_bold16) ;
        butt_help.setOpaque(true) ;
        butt_help.setForeground(Color.black);
        butt_help.setBackground(variables.pub_var.sefid);

        // Replaces the label object created at declaration, so the text holds current_snno as it
        // is at this point in setup.
        lbl_current_snno= new JLabel(" سند حسابداری = "+current_snno);
        lbl_current_snno.setPreferredSize(new Dimension(100,30));
        lbl_current_snno.setHorizontalAlignment(SwingConstants.RIGHT);
        lbl_current_snno.setFont(pub_var.nazanin.deriveFont((float) 20));
        lbl_current_snno.setOpaque(true) ;
        lbl_current_snno.setForeground(Color.white);
        lbl_current_snno.setBackground(Color.gray);
        lbl_current_snno.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED ) );

        x = Toolkit.getDefaultToolkit().getScreenSize().width;
        y = Toolkit.getDefaultToolkit().getScreenSize().height;
        // Footer panel; its height y/13 + 62 matches the term subtracted in the line_per_page
        // formula.
        jPanel2.setLayout(new XYLayout(x, (y / 13)+62));
        jPanel2.add(lbl_mab, new XYConstraints((x*185/1000), (y/80), x/15, -1));
        jPanel2.add(tot_mab, new XYConstraints((x*15/1000), (y/80), x/6, -1));
        jPanel2.add(lbl_ted, new XYConstraints((x*445/1000), (y/80), x/15, -1));
        jPanel2.add(tot_ted, new XYConstraints((x*310/1000), (y/80), x/8, -1));

        jPanel2.add(lbl_current_snno, new XYConstraints((x*673/1000)-50, (y/80), x*15/100+30, -1));
        jPanel2.add(lbl_last_factno, new XYConstraints((x*835/1000)-20, (y/80), x*14/100+30, -1));
        jPanel2.add(butt_help, new XYConstraints((x*835/1000), (y/15), -1, -1));

        jPanel2.add(check_box_tasv, new XYConstraints(  (x*835/1000), (y / 9), x/10, -1));


        jPanel2.add(lbl_takhfif, new XYConstraints((x*230/1000), (y/15), x*60/1000, -1));
        jPanel2.add(txt_darsad_takhfif, new XYConstraints( (x*190/1000), (y/17), x/30, -1));
        jPanel2.add(txt_takhfif, new XYConstraints( (x*15/1000), (y / 17), x/6, -1));
        jPanel2.add(lbl_avarez, new XYConstraints( (x*230/1000), (y/9), x*60/1000, -1));
        jPanel2.add(txt_darsad_avarez, new XYConstraints( (x*190/1000), (y/10), x/30, -1));
        jPanel2.add(txt_avarez, new XYConstraints((x*15/1000), (y/10), x/6, -1));

        jPanel2.add(lbl_haml, new XYConstraints((x*440/1000)-20, (y/14), x/25, -1));
        jPanel2.add(txt_haml, new XYConstraints( (x*310/1000), (y / 16), x/10+10, -1));
        jPanel2.add(lbl_hamll, new XYConstraints((x*780/1000), (y/14), x*10/250+5, -1));
        jPanel2.add(txt_hamll_nam, new XYConstraints( (x*440/1000)+50, (y / 14)-5, (x/6)+10, -1));
        jPanel2.add(txt_hamll_cod, new XYConstraints( (x*640/1000)+30, (y/14)-5, x/10, -1));

        jPanel2.add(lbl_mola, new XYConstraints((x*780/1000), (y/9), x*10/250, -1));
        jPanel2.add(txt_mola, new XYConstraints((x*310/1000), (y/9), x*10/22, -1));

        getContentPane().add(jPanel1, BorderLayout.NORTH);
        getContentPane().add(tableScrollPane1, BorderLayout.CENTER);
        getContentPane().add(jPanel2, BorderLayout.SOUTH);
        // On first display the percentage fields start at 0 and one blank line is inserted. Its
        // item code is the pub_var.kala prefix plus "-", and its amounts are zero, so set_tah_jam
        // and the save never meet null numbers in it.
        this.addWindowListener(new java.awt.event.WindowAdapter() {
          public void windowOpened(WindowEvent e) {
            txt_darsad_takhfif.setText("0");
            txt_darsad_avarez.setText("0");

            queryDataSet1.insertRow(false);
            queryDataSet1.setString("kala_hes",pub_var.kala.trim()+"-" );
            queryDataSet1.setBigDecimal("tedad",BigDecimal.ZERO);
            queryDataSet1.setBigDecimal("mablagh",BigDecimal.ZERO);
            queryDataSet1.setBigDecimal("fi",BigDecimal.ZERO);

            vfactno.requestFocus(true);
          }
        }
        );
        this.addWindowListener(new kharid_this_windowAdapter(this));

        // btn_help action
        butt_help.addActionListener(new ActionListener() {
          public void actionPerformed(ActionEvent e) {

            // Centres the help dialog horizontally; its vertical position is fixed at 30.
            int x = (pub_var.Scr_Size.width-370)/2;
            int y = (pub_var.Scr_Size.height-370)/2;

            JDialog jd = new help_key_factor(null, "", true);
            jd.setSize(370,460);
            jd.setLocation(x,30);
            jd.setVisible(true);
            jd.setVisible(false);
            jd = null;
          }
        });

        ToolTipManager.sharedInstance().setEnabled(false);

        // A double-click on the header clears any sort, so rows go back to insertion order, which
        // the save and add_befo depend on.
        jdbTable1.getTableHeader().addMouseListener(new java.awt.event.MouseAdapter() {
          public void mouseClicked(MouseEvent e) {
            if (e.getClickCount() == 2) {
              for (int i = 0; i < jdbTable1.getColumnCount(); i++) {
                TableColumn col = jdbTable1.getColumnModel().getColumn(i);

                // The hit test multiplies each column's own width by its index. A double-click at
                // any x that falls in such a span clears the sort.
                if ( (e.getX() > col.getWidth() * i) && (e.getX() < col.getWidth() * (i + 1))) {
                  queryDataSet1.setSort(null);
                  return;
                }

              }
            }
          }
        });
        jdbTable1.getTableHeader().addMouseListener(new kharid_jdbTable1_header_mouseAdapter(this));
        txt_darsad_takhfif.addKeyListener(new kharid_txt_darsad_takhfif_keyAdapter(this));
        // Right arrow in the discount amount moves to the discount percentage; the key is
        // neutralised so the caret does not also move.
        txt_takhfif.addKeyListener(new java.awt.event.KeyAdapter() {
          public void keyPressed(KeyEvent e) {
            if (e.getKeyCode() == KeyEvent.VK_RIGHT) {
              txt_darsad_takhfif.requestFocus();
              e.setKeyCode(KeyEvent.VK_UNDEFINED);
              return;
            }
          }
        });
        txt_takhfif.addKeyListener(new kharid_txt_takhfif_keyAdapter(this));

        txt_darsad_avarez.addKeyListener(new kharid_txt_darsad_avarez_keyAdapter(this));

        txt_avarez.addKeyListener(new java.awt.event.KeyAdapter() {
          public void keyPressed(KeyEvent e) {
            if (e.getKeyCode() == KeyEvent.VK_RIGHT) {
              txt_darsad_avarez.requestFocus();
              e.setKeyCode(KeyEvent.VK_UNDEFINED);
              return;
            }
          }
        });
        txt_avarez.addKeyListener(new kharid_txt_avarez_keyAdapter(this));

        // The scrollbar is always shown, so its width does not come and go as lines are added and
        // change the space left for the grid.
        tableScrollPane1.setVerticalScrollBarPolicy(javax.swing.JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);

        jdbTable1.setOpaque(true);
        tableScrollPane1.setOpaque(true);
        jPanel1.setOpaque(true);
        jPanel2.setOpaque(true);
        tableScrollPane1.setOpaque(true);
        vfactno.setOpaque(true) ;
        vfactdate.setOpaque(true) ;
        vfactno.requestFocus(true);
        }

      /**
       * Reads only the first row of shomareh and shows its kharid counter. The local dataset
       * shadows the field of the same name.
       */
      void get_last_snd()
      {
          QueryDataSet queryDataSet1= new QueryDataSet();
          variables.pub_var.query(queryDataSet1, "select * from shomareh");
          queryDataSet1.open();
          queryDataSet1.setRowId(queryDataSet1.getColumn(0).getColumnName(), true);
          queryDataSet1.first();
          lbl_last_factno.setText(" اخرین فاکتور =  "+queryDataSet1.getInt("kharid"));
          queryDataSet1.close();
      }

        /**
         * Recomputes the quantity and amount totals over all lines, then refreshes the
         * percentage-based discount and tax amounts. The cursor row is restored at the end.
         */
        public void set_tah_jam() {
          if (queryDataSet1.getRowCount()==0) return;
          int r = queryDataSet1.row();
          queryDataSet1.first();
          // The first line is taken without the null check used for later lines; the blank row
          // inserted on open and by add_end always carries zeros.
          BigDecimal v_mab= queryDataSet1.getBigDecimal("mablagh");
          BigDecimal v_ted= queryDataSet1.getBigDecimal("tedad");

          while (queryDataSet1.next())
         {

            if (queryDataSet1.getBigDecimal("mablagh")!=null &&   queryDataSet1.getBigDecimal("mablagh").toString().length()!=0)
            v_mab= v_mab.add(queryDataSet1.getBigDecimal("mablagh"));
            if (queryDataSet1.getBigDecimal("tedad")!=null &&   queryDataSet1.getBigDecimal("tedad").toString().length()!=0)
            v_ted= v_ted.add(queryDataSet1.getBigDecimal("tedad"));
         }
          tot_ted.setText(nf.format(v_ted));
          tot_mab.setText(nf.format(v_mab));


          // Discount amount = floor(total × percent / 100), to 0 decimals. Example: total 12,345
          // at 10% gives 123,450 / 100 = 1,234.5, shown as 1,234. A percent of 0 or blank leaves
          // the amount field as typed, and a non-integer percent makes Integer.valueOf throw.
          if (txt_darsad_takhfif.getText().trim().length()!=0 && Integer.valueOf(txt_darsad_takhfif.getText().trim()).intValue()!=0)
          txt_takhfif.setText(nf.format(
          v_mab.multiply(new BigDecimal(txt_darsad_takhfif.getText().trim())).divide(new BigDecimal(100), 0 , BigDecimal.ROUND_FLOOR)));

          if (txt_darsad_avarez.getText().trim().length()!=0 && Integer.valueOf(txt_darsad_avarez.getText().trim()).intValue()!=0)
          txt_avarez.setText(nf.format(
          v_mab.multiply(new BigDecimal(txt_darsad_avarez.getText().trim())).divide(new BigDecimal(100), 0 , BigDecimal.ROUND_FLOOR)));

          jdbTable1.requestFocus(true);
          // goToRow puts the cursor back on the row the user was on before the summing loop moved
          // it to the last line.
          queryDataSet1.goToRow(r);
          jdbTable1.repaint();
        }

        /**
         * Appends a blank line after the last one and selects its item-code cell. The key event is
         * rewritten to F2 so the table receives F2 instead of the original key.
         */
        protected void add_end(KeyEvent e) {

          queryDataSet1.last();
          queryDataSet1.insertRow(false);
          queryDataSet1.setString("kala_hes", pub_var.kala.trim()+"-" );
          queryDataSet1.setBigDecimal("fi", BigDecimal.ZERO);
          queryDataSet1.setBigDecimal("mablagh", BigDecimal.ZERO);
          queryDataSet1.setBigDecimal("tedad", BigDecimal.ZERO);
          // The code column is model index 5 with the store column and 4 without.
          jdbTable1.changeSelection(queryDataSet1.row(), pub_var.multy_anbar ? 5 : 4, false, true);
          send_f2=true;
          e.setKeyCode( KeyEvent.VK_F2);
        }

        /**
         * Deletes the cursor's line. The grid then reselects the item-code cell of whichever row
         * the dataset moved to after the delete.
         */
        protected void del_art(KeyEvent e)
        {
          int row=0;
          row=queryDataSet1.row();
          jdbTable1.changeSelection(queryDataSet1.row(), 0, false, true);
          queryDataSet1.deleteRow();

          row=queryDataSet1.row();
          jdbTable1.changeSelection(queryDataSet1.row(), pub_var.multy_anbar ? 5 : 4, false, true);
        }


        /**
         * Closes the dialog: -1 discards edits at once. Any other value asks first when there are
         * lines; with no lines it does nothing and the dialog stays open.
         */
        public void exit_proc(int kodom)
        {
          if (kodom==-1)
          {
            queryDataSet1.cancel();
            last_frm.getContentPane().removeAll();
            dispose();
            System.gc();
          }
          else
          {


             if (queryDataSet1.rowCount()>=1)
          {
            JDialog mess = new peigam(null,"Question" , "ایا مایل به ادامه ویرایش این فرم میباشید ؟",
                                      true, 350, 230);
            mess.setVisible(true);
            mess.dispose();
            // pub_var.answer is the shared reply from the question dialog; true means keep
            // editing, so nothing is discarded.
            if (pub_var.answer){
               san_date_table=4;
               jdbTable1.requestFocus(true);
               return;
            }
            queryDataSet1.cancel();
            last_frm.getContentPane().removeAll();
            dispose();
            System.gc();
          }
        }
  }

  /**
   * Saves the invoice. The steps must run in this order: stock is rebalanced before saveChanges,
   * so the rows still stored under the number are the old version. The outcome of this method,
   * kept or not, is decided by saveChanges alone.
   */
  void end_sabt() {
        JDialog pw=null;
        pw= new please_wait(null, "( در حال ثبت اطلاعات )",   false);
        pw.setVisible(true);
        pw.update(pw.getGraphics());

    try{
        // The counter is only raised, never lowered. An empty invoice number makes the parse
        // throw, the catch prints it, and the counter stays as it was.
        if (save_to_shomareh )
        {
          QueryDataSet qds_sav = new QueryDataSet();
          variables.pub_var.query(qds_sav, "select * from shomareh");
          qds_sav.open();
          qds_sav.setRowId(qds_sav.getColumn(0).getColumnName(), true);
          if (qds_sav.getInt("kharid")<new Integer(vfactno.getText().trim()).intValue())
          {
          qds_sav.setInt("kharid", new Integer(vfactno.getText().trim()).intValue());
          qds_sav.saveChanges();
          }
          qds_sav.close();
        }
    } catch (Exception ex1) {System.out.println(ex1.getMessage());
  }


    boolean test=true;
    // From the old voucher's delete to the lines' save, what the save writes is kept only when the
    // lines are saved; a voucher or header step that fails undoes it and leaves the invoice here.
    int old_snno=current_snno;
    String old_no=vfactno.getText();
    boolean kept=false;
    try {
    if (test)
    {

    boolean sw=false;
    // Drops lines whose quantity or unit price is zero and recomputes the amount of the rest.
    // Example: 3 × 2,500 = 7,500. After deleteRow the cursor is already on the next row, so next
    // is only called on kept rows.
    queryDataSet1.first();
    while (queryDataSet1.inBounds())
    {
      if (queryDataSet1.getBigDecimal("tedad").signum()==0 || queryDataSet1.getBigDecimal("fi").signum()==0)
       queryDataSet1.deleteRow();
      else
      {
        queryDataSet1.setBigDecimal("mablagh", queryDataSet1.getBigDecimal("tedad").multiply(queryDataSet1.getBigDecimal("fi")));
        queryDataSet1.next();
      }
    }
// Purchase prices are updated before balance_mojodi adds this invoice to stock. The stock figure
// used for averaging therefore excludes the new quantities, though on a re-save it still includes
// the stored ones.
try {
  if (pub_var.noe_fi_kharid!=2)
    balance_fi_kharid();
    } catch (Exception ex2) {System.out.println(ex2.getMessage());
    }

// The old voucher is removed so issu_sanad can write a fresh one under the same number. Failures
// in this block are only printed.
try
{
    save_tx.begin();
    if (current_snno!=0)
    delet_sanadno(current_snno);
 } catch (Exception ex3) {System.out.println(ex3.getMessage());
 }


try
{

queryDataSet1.first();
  int fnno=0;
  // A blank invoice number gets the next one from def_sanad_fact_check_no, and the field is
  // updated, so a failed save must restore it (see the finally block).
  if (vfactno.getText().trim().length()==0)
  {
    fnno=new def_sanad_fact_check_no().def_fact_khar();
    vfactno.setText(""+fnno);

  }
  else fnno=Integer.valueOf(vfactno.getText().trim()).intValue();

  queryDataSet1.first();
  while (queryDataSet1.inBounds())
  {
  queryDataSet1.setInt("factno", fnno);
  sw = queryDataSet1.next();
  }
} catch (Exception ex4) {System.out.println(ex4.getMessage());
}



// balance_mojodi takes the stored version of this invoice number back out of stock and adds the
// current lines. This is why it must run before saveChanges.
queryDataSet1.first();
try {
 balance_mojodi(queryDataSet1.getInt("factno"));
} catch (Exception ex5) {System.out.println(ex5.getMessage());
}


try
{
 queryDataSet1.first();
 // A new voucher number is drawn only when the invoice has none and voucher issuing is on.
 // Otherwise current_snno is written as is, 0 included.
 if (current_snno==0 && pub_var.sodor_sanad)
        current_snno=new def_sanad_fact_check_no().def_sanadno();

    queryDataSet1.first();
    while (queryDataSet1.inBounds())
    {
      queryDataSet1.setInt("sanadno", current_snno);
      queryDataSet1.next();
    }

} catch (Exception ex6) {System.out.println(ex6.getMessage());
}




// Copies the header fields into every line, because kharid keeps one row per line with the header
// repeated. issu_sanad reads the discount and tax back from these columns.
try
{

queryDataSet1.first();
  sw=true;
  if (queryDataSet1.rowCount()==0)
  sw=false;
  if (txt_mola.getText().trim().length() > 100)
  txt_mola.setText(pub_var.substr(txt_mola.getText().trim(), 1, 100));

  while (sw)
  {

    queryDataSet1.setString("factdate", vfactdate.getText().trim());
    queryDataSet1.setString("tasv_date", vtasv_date.getText().trim());
    queryDataSet1.setString("saheb_hes", vsaheb_cod.getText());
    queryDataSet1.setString("saheb_nam", vsaheb_nam.getText().trim());
    // The on-screen totals are parsed back after stripping grouping, so set_tah_jam must have
    // filled them; an empty label would make the BigDecimal constructor throw.
    queryDataSet1.setBigDecimal("tot_mab", new BigDecimal(pub_var.remove_kama(tot_mab.getText())));
    queryDataSet1.setBigDecimal("tot_ted", new BigDecimal(pub_var.remove_kama(tot_ted.getText())));
    queryDataSet1.setString("molahezat",txt_mola.getText());
    queryDataSet1.setString("noe_factor",txt_hamll_cod.getText());


    if (txt_haml.getText().trim().length()!=0 )
    queryDataSet1.setBigDecimal("haml_shod", new BigDecimal(pub_var.remove_kama(txt_haml.getText().trim())));
    else
      queryDataSet1.setBigDecimal("haml_shod", new BigDecimal(0));


    // The discount amount goes through remove_ashar as well as remove_kama before parsing; the tax
    // amount below uses remove_kama only.
    if (txt_takhfif.getText().trim().length()!=0 )
    {
    queryDataSet1.setBigDecimal("takhfif", new BigDecimal(pub_var.remove_ashar(pub_var.remove_kama(txt_takhfif.getText().trim()))));
    queryDataSet1.setInt("dar_takhfif", new Integer(txt_darsad_takhfif.getText().trim()).intValue());
    }
    else
    {
     queryDataSet1.setBigDecimal("takhfif", new BigDecimal(0));
     queryDataSet1.setInt("dar_takhfif", 0);
    }

    if (txt_avarez.getText().trim().length()!=0 )
    {
    queryDataSet1.setBigDecimal("avarez", new BigDecimal(pub_var.remove_kama(txt_avarez.getText().trim())));
    queryDataSet1.setInt("dar_avarez", new Integer(txt_darsad_avarez.getText().trim()).intValue());
    }
    else
    {
     queryDataSet1.setBigDecimal("avarez", new BigDecimal(0));
     queryDataSet1.setInt("dar_avarez", 0);
    }

        queryDataSet1.setBoolean("amany", vamani);
        queryDataSet1.setInt("mount_chk", vmount_chk);
    if (check_box_tasv.isSelected())
    queryDataSet1.setString("tasv", pub_var.tick);
    else
    queryDataSet1.setString("tasv", " ");

  sw = queryDataSet1.next();
}
}catch (Exception ex6) {pw.dispose(); JOptionPane.showMessageDialog(null, ex6.getMessage()); return;
}

// A failure while building the voucher closes the wait dialog and returns before saveChanges. kept
// stays false, so the finally block rolls back and the dialog stays open.
try{
    if (pub_var.sodor_sanad)
  issu_sanad();
  } catch (Exception ex7) {pw.dispose(); JOptionPane.showMessageDialog(null, ex7.getMessage()); return;
}

}





// Stamps the user and the first 10 characters of pub_var.date_roz on each line. This runs on both
// the voucher and no-voucher paths.
queryDataSet1.first();
boolean sw=true;
  if (queryDataSet1.rowCount()==0)
  sw=false;
  while (sw)
  {
    queryDataSet1.setBoolean("amany",vamani);
    queryDataSet1.setInt("mount_chk",vmount_chk);

    queryDataSet1.setBigDecimal("haml_shod", txt_haml.getText().trim().length()!=0 ? new BigDecimal(pub_var.remove_kama(txt_haml.getText().trim())) : new BigDecimal(0) );

    if (check_box_tasv.isSelected())
      queryDataSet1.setString("tasv",pub_var.tick );
      else
        queryDataSet1.setString("tasv", " ");

    queryDataSet1.setString("user_nam", variables.pub_var.user_name);
    queryDataSet1.setString("user_date", variables.pub_var.substr(variables.pub_var.date_roz,1,10));
    sw = queryDataSet1.next();
  }

  pw.setVisible(false);
  pw.dispose();
  // kept becomes true only after saveChanges returns; an exception here leaves it false, so the
  // finally block restores the old voucher and invoice number.
  queryDataSet1.saveChanges();
  kept=true;
  } finally {
  save_tx.end(kept);
  // Restoring both values keeps the screen matching what is stored when the save does not go
  // through.
  if (!kept) {
    current_snno=old_snno;
    vfactno.setText(old_no);
  }
  }

    // The print prompt and the close only run after a kept save, because every failing path before
    // them returns or throws.
    JDialog Conf_dlg = new if_chap(null, "Invalid", "ایا مایل به چاپ فاکتور میباشید ؟" , true, (pub_var.Scr_Size.width-300)/2, 230 );
    Conf_dlg.setVisible(true);
    if (pub_var.answer)
    { new chap_forosh(null, "",true, queryDataSet1,3);
    }
  // The dataset is closed before dispose, so nothing on this dialog can touch the lines
  // afterwards.
  queryDataSet1.close();


  last_frm.getContentPane().removeAll();
  dispose();
  System.gc();

  }

/**
 * Renders right-to-left text cells (item name and store name). The colours and the rowno/colno
 * tracking follow the same scheme as the other two renderers.
 */
public class PersianRender implements TableCellRenderer {
  JTextField n_lable;
  public  PersianRender (JTextField in_lable)
  {
    n_lable= in_lable;
    n_lable.setFont(pub_var.times_plain20);
    n_lable.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);

    n_lable.setBorder(BorderFactory.createBevelBorder(-1,pub_var.sefid, pub_var.sefid , pub_var.sefid,pub_var.sefid ) );
  }
  public Component getTableCellRendererComponent(JTable table, Object val,
                                                 boolean isSelected,
                                                 boolean hasFocus, int row,
                                                 int column) {


    // Null cells show spaces instead of empty text, so the cell keeps its painted height and
    // background.
    if (val != null && val.toString() != null) {
      n_lable.setText(val.toString());
    }
    else
    n_lable.setText("          ");

    // Colour scheme: focused cell orange, other cells of a selected row abi_brith, unselected
    // cells the dialog's dark blue.
    if (isSelected) {
      rowno = row;

      if (hasFocus) {
        colno = column;
        n_lable.setForeground(Color.white);
        n_lable.setBackground(Color.orange.darker());
      }
      else {
        n_lable.setForeground(Color.white);
        n_lable.setBackground( pub_var.abi_brith);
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
 * Renders item codes left-aligned in a larger font, with the same selection colours.
 */
public class english_render implements TableCellRenderer {
  JLabel e_lable;
  public  english_render (JLabel en_lable)
  {
        e_lable= en_lable;
        e_lable.setOpaque(true) ;
        e_lable.setFont(pub_var.nazanin.deriveFont((float)25) );
        e_lable.setHorizontalAlignment(SwingConstants.LEFT);

  }
  public Component getTableCellRendererComponent(JTable table, Object val,
                                                 boolean isSelected,
                                                 boolean hasFocus, int row,
                                                 int column) {


    if (val != null && val.toString() != null) {
      e_lable.setText(val.toString());

    }
    else
      e_lable.setText("              ");

    if (isSelected) {
      rowno = row;
      if (hasFocus) {
        colno = column;
        e_lable.setForeground(Color.white);
        e_lable.setBackground( Color.orange.darker() );
      } else {
        e_lable.setForeground(Color.white);
        e_lable.setBackground( variables.pub_var.abi_brith);

      }
    } else {
      e_lable.setForeground(Color.white);
      e_lable.setBackground( abi);

    }
    return e_lable;
  }
}
/**
 * Renders numeric cells right-aligned with grouping from nf; for example 1234567 shows as
 * 1,234,567 in an English locale.
 */
public class NumberRender implements TableCellRenderer {
  JLabel d_lable;

  public  NumberRender (JLabel in_lable)
  {
    d_lable= in_lable;
    d_lable.setOpaque(true) ;
    d_lable.setFont(pub_var.nazanin.deriveFont((float)27) );
    d_lable.setHorizontalAlignment(SwingConstants.RIGHT);
  }

  public Component getTableCellRendererComponent(JTable table, Object val,
                                                 boolean isSelected,
                                                 boolean hasFocus, int row,
                                                 int column) {


    if (val != null && val.toString() != null) {
      d_lable.setText(val.toString());
    }
    else
      d_lable.setText("          ");

    // Blank-only text is skipped, because Double.valueOf would throw on it. Any other non-numeric
    // text would also throw here.
    if (d_lable.getText().toString().trim().length()!=0)
      d_lable.setText(nf.format(Double.valueOf(d_lable.getText())));

    if (isSelected) {
      rowno = row;
      if (hasFocus) {
        colno = column;
        d_lable.setForeground(Color.white);
        d_lable.setBackground( Color.orange.darker() );
      }
      else {
        d_lable.setForeground(Color.white);
        d_lable.setBackground( variables.pub_var.abi_brith);
      }
    }
    else {
      d_lable.setForeground(Color.white);
      d_lable.setBackground( abi);
    }
    return d_lable;
  }
}


/**
 * Reports whether the on-screen invoice differs from the stored one, by comparing stored amount
 * and quantity sums with the totals, plus supplier, date, discount and tax against the last_*
 * fields. An invoice number of 0 always returns false, and a blank one makes Integer.valueOf
 * throw.
 */
private boolean is_changed()
{
  boolean sw=false;
  int fnno=Integer.valueOf(vfactno.getText().trim()).intValue();
  QueryDataSet qds_last = new QueryDataSet();
  if (fnno!=0)
  {
    variables.pub_var.query(qds_last, "select sum(mablagh) ,sum(tedad) from kharid  where factno="+fnno);
    qds_last.open();
    qds_last.setRowId(qds_last.getColumn(0).getColumnName(), true);

    // Each comparison is a subtraction tested for zero after doubleValue. Example: stored 7,500 vs
    // shown 7,500 gives 0, so that part counts as unchanged.
    if ((qds_last.getBigDecimal(0).add(new BigDecimal(pub_var.remove_kama(tot_mab.getText())).negate())).doubleValue()==0
    && ((qds_last.getBigDecimal(1).add(new BigDecimal(pub_var.remove_kama(tot_ted.getText())).negate()))).doubleValue()==0)
     sw= false;
   else
   sw=true;

   if ( vsaheb_cod.getText().compareToIgnoreCase(last_saheb_cod)!=0)
   sw=true;
   if ( vfactdate.getText().compareToIgnoreCase(last_date)!=0)
   sw=true;

   if (pub_var.remove_kama(nf.format(last_takhfif)).compareToIgnoreCase(pub_var.remove_kama(txt_takhfif.getText()))!=0)
   sw=true;

   if (pub_var.remove_kama(nf.format(last_avarez)).compareToIgnoreCase(pub_var.remove_kama(txt_avarez.getText()))!=0)
   sw=true;

 }
 return sw;
}

/**
 * Rebalances stock for one invoice number: first subtracts every stored line's quantity, then adds
 * every current line. Example: a stored line of 5 re-saved as 8 nets +3; a new invoice has no
 * stored lines, so only the add runs.
 */
private void balance_mojodi(int fnno)
{
  QueryDataSet qds_last = new QueryDataSet();
  variables.pub_var.query(qds_last, "select * from kharid  where factno="+fnno);
  qds_last.open();
  // Both passes run on pub_var.stmt_data with quantities concatenated into the SQL. The quantity
  // text is BigDecimal.toString, which contains no grouping.
  qds_last.setRowId("factno", true);

  qds_last.first();
  String tmoj="";
  int k,m,t;
  k=m=t=0;
  String kala_cod="";

  boolean eof= true;
  if (qds_last.rowCount() == 0)
    eof = false;

  // take the stored invoice rows back out of stock
  while (eof) {
    kala_cod = qds_last.getString("kala_hes");
    tmoj = pub_var.remove_kama(qds_last.getBigDecimal("tedad").toString().trim());
    // The item code is split into three numeric parts from the 4-character fields at positions 1,
    // 6 and 11. A code without digits there makes Integer.valueOf throw out of the method, since
    // these lines are outside the try.
    k = Integer.valueOf(pub_var.substr(kala_cod, 1, 4).trim()).intValue();
    m = Integer.valueOf(pub_var.substr(kala_cod, 6, 4).trim()).intValue();
    t = Integer.valueOf(pub_var.substr(kala_cod, 11, 4).trim()).intValue();

   try{
      // A detail-level item (t ≠ 0) updates both its own row and the taf=0 row above it; a t of 0
      // updates only the taf=0 row. This keeps the parent total in step.
      if (t == 0)
        pub_var.stmt_data.execute("update hesab   set mojodi=mojodi-" + tmoj +" where kol=" +
                          k + " AND moin=" + m + " AND taf=0");
      else{
        pub_var.stmt_data.execute("update hesab   set mojodi=mojodi-" + tmoj +" where kol=" +
                          k + " AND moin=" + m + " AND taf=" + t);

        pub_var.stmt_data.execute("update hesab   set mojodi=mojodi-" + tmoj +" where kol=" +
            k + " AND moin=" + m + " AND taf=0");


      }
    }
    catch (Exception e)
    {  JOptionPane.showMessageDialog(null,"موجودی کالاها اصلاح نشد لطفا سازماندهی فایلها را انتخاب نمائید");}

    // With several stores, the per-store stock in moj_bon is adjusted too, keyed by item code
    // (quotes doubled) and store code.
    if (pub_var.multy_anbar)
   {

     try{
       pub_var.stmt_data.execute("update moj_bon set tedad=tedad-" + tmoj +" where kala_hes='" +  kala_cod.replace("'", "''") + "' AND bon_code=" + qds_last.getInt("bon_code"));
     }
     catch (Exception e)
     {  JOptionPane.showMessageDialog(null,"موجودی کالاها اصلاح نشد لطفا سازماندهی فایلها را انتخاب نمائید");}
   }
   eof=qds_last.next();
  }
                // add the current invoice rows to stock
                queryDataSet1.first();
                tmoj="";
                k=0;
                m=0;
                t=0;
                kala_cod="";

                 eof= true;
                if (queryDataSet1.rowCount() == 0)
                  eof = false;

                // The add pass mirrors the subtract pass over the in-memory lines, which by now
                // carry the final invoice number and amounts.
                while (eof) {
                  kala_cod = queryDataSet1.getString("kala_hes");
                  tmoj = pub_var.remove_kama(queryDataSet1.getBigDecimal("tedad").toString().trim());
                  k = Integer.valueOf(pub_var.substr(kala_cod, 1, 4).trim()).intValue();
                  m = Integer.valueOf(pub_var.substr(kala_cod, 6, 4).trim()).intValue();
                  t = Integer.valueOf(pub_var.substr(kala_cod, 11, 4).trim()).intValue();

                 try{
                    if (t == 0)
                      pub_var.stmt_data.execute("update hesab   set mojodi=mojodi+" + tmoj +" where kol=" +
                                        k + " AND moin=" + m + " AND taf=0");
                  else{
                    pub_var.stmt_data.execute("update hesab   set mojodi=mojodi+" + tmoj +" where kol=" +
                                      k + " AND moin=" + m + " AND taf=" + t);

                    pub_var.stmt_data.execute("update hesab   set mojodi=mojodi+" + tmoj +" where kol=" +
                        k + " AND moin=" + m + " AND taf=0");
                    }
                  }
                  catch (Exception e)
                  {  JOptionPane.showMessageDialog(null,"موجودی کالاها اصلاح نشد لطفا سازماندهی فایلها را انتخاب نمائید");}

                  if (pub_var.multy_anbar)
                 {

                   try{
                     pub_var.stmt_data.execute("update moj_bon set tedad=tedad+" + tmoj +" where kala_hes='" +  kala_cod.replace("'", "''") + "' AND bon_code=" + queryDataSet1.getInt("bon_code"));
                   }
                   catch (Exception e)
                   {  JOptionPane.showMessageDialog(null,"موجودی کالاها اصلاح نشد لطفا سازماندهی فایلها را انتخاب نمائید");}
                 }
                 eof=queryDataSet1.next();
                }
  try {
  qds_last.close();
  } catch (Exception e) {
  }
}

/**
 * Updates the purchase price in hesab for each line. With noe_fi_kharid 0 it takes the weighted
 * average; otherwise it takes the invoice price. Any exception stops the remaining lines and shows
 * one message.
 */
private void balance_fi_kharid()
{
try{
  QueryDataSet qds_hesab= new QueryDataSet();

  boolean eof = true;
  String  kala_cod = "";
  int k, m, t;
  k = m = t = 0;
  float fi_factor,moj_factor,fi_hesab,moj_hesab,new_fi;
  fi_factor=moj_factor=fi_hesab=moj_hesab=new_fi=0;
  queryDataSet1.first();

  if (queryDataSet1.rowCount() == 0)
    eof = false;

  while (eof)
  {
    kala_cod = queryDataSet1.getString("kala_hes");
    // Values are converted to float through their string form, so amounts beyond float precision
    // lose digits in the average.
    moj_factor = Float.valueOf(pub_var.remove_kama(queryDataSet1.getBigDecimal("tedad").toString().trim())).floatValue();
    fi_factor  = Float.valueOf(pub_var.remove_kama(queryDataSet1.getBigDecimal("fi").toString().trim())).floatValue();

    qds_hesab.close();
    k = Integer.valueOf(pub_var.substr(kala_cod, 1, 4).trim()).intValue();
    m = Integer.valueOf(pub_var.substr(kala_cod, 6, 4).trim()).intValue();
    t = Integer.valueOf(pub_var.substr(kala_cod, 11, 4).trim()).intValue();

    // Reads the current stock and price of the exact account the line's item code names, taf=0
    // included.
    if (t == 0)
    {
     variables.pub_var.query(qds_hesab, "select mojodi ,kharid from hesab where kol=" + k +" AND moin=" + m + " AND taf=0");
    }
    else
    {
      variables.pub_var.query(qds_hesab, "select mojodi ,kharid from hesab where kol=" + k +" AND moin=" + m + " AND taf=" + t);
    }

    qds_hesab.open();

    qds_hesab.setRowId(qds_hesab.getColumn(0).getColumnName(), true);
    moj_hesab = qds_hesab.getFloat("mojodi");
    fi_hesab  = qds_hesab.getFloat("kharid");

    if (pub_var.noe_fi_kharid==0)//weighted average
    {
        // Weighted average: (qty × price + stock × old price) / (qty + stock). Example: stock 10
        // at 1,000 plus 5 at 1,600 gives (8,000 + 10,000) / 15 = 1,200. A zero sum takes the
        // invoice price, which avoids division by zero.
        if (moj_factor+moj_hesab==0) new_fi=fi_factor;
            else
                 new_fi  = (        (moj_factor*fi_factor) +(moj_hesab*fi_hesab))/   (moj_factor+moj_hesab);
     }
    else
        new_fi=fi_factor;

    qds_hesab.setFloat("kharid" , new_fi);
    // The new price is written with a prepared statement on pub_var.conn_data; the setFloat on
    // qds_hesab above only changes the local dataset.
    pub_var.ps = pub_var.conn_data.prepareStatement("update hesab set kharid=? where kol=? AND moin=? AND taf=?");
    pub_var.ps.setFloat(1, new_fi);
    pub_var.ps.setInt(2, k);
    pub_var.ps.setInt(3, m);
    pub_var.ps.setInt(4, t);
    pub_var.ps.executeUpdate();
    pub_var.ps.close();
    eof = queryDataSet1.next();
  }
}
catch (Exception e)
	{
	JOptionPane.showMessageDialog(null,e.getMessage());
	}
}

/**
 * Deletes every asnad row with the given voucher number. Errors are swallowed, so a failed delete
 * lets the save go on.
 */
private void delet_sanadno(int snno)
{
    ResultSet rst = null;

     // on database_data, as issu_sanad writes the new voucher, so save_tx keeps or undoes both
     try (java.sql.Statement st = pub_var.database_data.getJdbcConnection().createStatement()) {
      st.execute("delete from asnad where sanadno=" + snno);
     }
     catch(Exception e)
     {}

}


/**
 * Builds the voucher for the invoice in asnad. Credits go to the supplier, debits to the item
 * accounts, followed by optional discount, freight and tax pairs. All rows share one number and
 * get consecutive article numbers.
 */
private void issu_sanad()
{
float ar;
QueryDataSet qds_asnad= new QueryDataSet();
// The asnad columns are opened with a fixed sanadno filter; all voucher rows are appended to this
// dataset and written by one saveChanges at the end.
variables.pub_var.query(qds_asnad, "select mab_bes ,mab_bed ,sharh ,hesabno ,hes_name ,kol_name ,moin_name ,taf_name ,sanadno ,tarykh ,articlno ,user_nam ,user_date  from asnad  where sanadno=99999 ");
qds_asnad.open();
qds_asnad.setRowId("sanadno", true);
// Article numbers start at 1 and increase by one for every inserted row across all the sections
// below.
ar=1;
JTextField tsh= new JTextField();
tsh.applyComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
String shakhs_code="";
String shakhs_name="";

queryDataSet1.first();
int snno= queryDataSet1.getInt("sanadno");
boolean sw=true;
queryDataSet1.first();


                           // Without multy_sanad, the supplier gets one credit row per line with a
                           // per-line description; with it, one credit row for the whole total.
                           if (!pub_var.multy_sanad)
                            while (sw)
                            {
                             qds_asnad.last();
                             qds_asnad.insertRow(false);

                             qds_asnad.setBigDecimal("mab_bed", BigDecimal.valueOf(0));
                             qds_asnad.setBigDecimal("mab_bes", queryDataSet1.getBigDecimal("mablagh"));
                             qds_asnad.setString("hesabno", queryDataSet1.getString("saheb_hes"));
                             qds_asnad.setString("hes_name", queryDataSet1.getString("saheb_nam"));

                             // cod_to_name fills pub_var.kol_nam, moin_nam and taf_nam, which are
                             // read right after, so each call must come before its three setString
                             // calls.
                             cod_pars.cod_to_name(queryDataSet1.getString("saheb_hes"));
                             qds_asnad.setString("kol_name",  pub_var.kol_nam);
                             qds_asnad.setString("moin_name",pub_var.moin_nam );
                             qds_asnad.setString("taf_name",pub_var.taf_nam);

                             qds_asnad.setInt("sanadno", snno) ;
                             qds_asnad.setFloat("articlno",ar);
                             qds_asnad.setString("tarykh", queryDataSet1.getString("factdate"));

                             cod_pars.cod_to_name(queryDataSet1.getString("kala_hes"));

                             tsh.setText(
                                        "فروش " + nf.format(queryDataSet1.getBigDecimal("tedad")) +"واحد "+ pub_var.rdjst(queryDataSet1.getString("kala_nam")).trim() + " " +
                                        "فی" + " " + nf.format(queryDataSet1.getBigDecimal("fi")).trim()
                                        + " " + "ف" + "=" + queryDataSet1.getInt("factno"));


                               tsh.setText(pub_var.rdjst(tsh.getText()));
                               qds_asnad.setString("sharh", tsh.getText().toString());
                               qds_asnad.setString("user_nam", variables.pub_var.user_name);
                               qds_asnad.setString("user_date", variables.pub_var.substr(variables.pub_var.date_roz,1,10));
                               ar++;
                               sw= queryDataSet1.next();
                             }
                            else
                            {
                            qds_asnad.last();
                             qds_asnad.insertRow(false);

                             qds_asnad.setBigDecimal("mab_bed", BigDecimal.valueOf(0));
                             qds_asnad.setBigDecimal("mab_bes", new BigDecimal(pub_var.remove_kama(tot_mab.getText().trim())) );
                             qds_asnad.setString("hesabno", queryDataSet1.getString("saheb_hes"));
                             qds_asnad.setString("hes_name", queryDataSet1.getString("saheb_nam"));

                             cod_pars.cod_to_name(queryDataSet1.getString("saheb_hes"));

                             qds_asnad.setString("kol_name",  pub_var.kol_nam);
                             qds_asnad.setString("moin_name",pub_var.moin_nam );
                             qds_asnad.setString("taf_name",pub_var.taf_nam);

                             qds_asnad.setInt("sanadno", snno) ;
                             qds_asnad.setFloat("articlno",ar);
                             qds_asnad.setString("tarykh", queryDataSet1.getString("factdate"));

                             cod_pars.cod_to_name(queryDataSet1.getString("kala_hes"));
                             tsh.setText("فروش طی فاکتور شماره " + queryDataSet1.getInt("factno"));
                               qds_asnad.setString("sharh", tsh.getText().toString());
                               qds_asnad.setString("user_nam", variables.pub_var.user_name);
                               qds_asnad.setString("user_date", variables.pub_var.substr(variables.pub_var.date_roz,1,10));
                               ar++;

                            }

  sw=true;
  queryDataSet1.first();

  // Debit side: one row per line to the item account for its amount. This balances the supplier
  // credit(s) above.
  while (sw)
  {
    qds_asnad.last();
    qds_asnad.insertRow(false);

    qds_asnad.setBigDecimal("mab_bed", queryDataSet1.getBigDecimal("mablagh"));
    qds_asnad.setBigDecimal("mab_bes",  BigDecimal.valueOf(0));
    qds_asnad.setString("hesabno", queryDataSet1.getString("kala_hes"));
    qds_asnad.setString("hes_name", queryDataSet1.getString("kala_nam"));
    cod_pars.cod_to_name(queryDataSet1.getString("kala_hes"));
    qds_asnad.setString("kol_name", pub_var.kol_nam);
    qds_asnad.setString("moin_name",pub_var.moin_nam );
    qds_asnad.setString("taf_name", pub_var.taf_nam);

    qds_asnad.setInt("sanadno",

                     snno);

    qds_asnad.setFloat("articlno",
                       ar);

    qds_asnad.setString("tarykh",
                        queryDataSet1.getString("factdate"));

    if (!pub_var.multy_sanad)
    {
    tsh.setText(        "خرید " + pub_var.rdjst(queryDataSet1.getString("saheb_nam")) +
                " مقدار " + nf.format(queryDataSet1.getBigDecimal("tedad")).trim()  + " " + variables.pub_var.vahed + " " +
                "فی" + " " + nf.format(queryDataSet1.getBigDecimal("fi")) + " " + "ف" + "=" +
                queryDataSet1.getInt("factno"));
    tsh.setText(pub_var.rdjst(tsh.getText()));
    }
    else
      tsh.setText("خرید طی فاکتور شماره " + queryDataSet1.getInt("factno"));

    qds_asnad.setString("sharh", tsh.getText().toString());
    qds_asnad.setString("user_nam", variables.pub_var.user_name);
    qds_asnad.setString("user_date", variables.pub_var.substr(variables.pub_var.date_roz,1,10));
    ar++;
    sw= queryDataSet1.next();

  }


  // The discount section runs only for a non-zero discount amount. It debits the supplier and
  // spreads the credit over the item lines in proportion to quantity.
  int tt= 0;
  if (txt_takhfif.getText().trim().length() != 0 && new Float(pub_var.remove_kama(txt_takhfif.getText().trim())).floatValue() != 0 &&
      queryDataSet1.rowCount() >= 1) {

    tsh.setText("تخفیف فاکتور خرید شماره " + queryDataSet1.getInt("factno"));

    qds_asnad.last();
    qds_asnad.insertRow(false);

    qds_asnad.setBigDecimal("mab_bes",  BigDecimal.valueOf(0));
    // Reads takhfif from the line the cursor is on, which after the debit loop is the last line;
    // every line carries the same value from end_sabt.
    qds_asnad.setBigDecimal("mab_bed", queryDataSet1.getBigDecimal("takhfif"));
    qds_asnad.setString("hesabno", queryDataSet1.getString("saheb_hes"));
    qds_asnad.setString("hes_name", queryDataSet1.getString("saheb_nam"));
    cod_pars.cod_to_name(queryDataSet1.getString("saheb_hes"));
    qds_asnad.setString("kol_name", pub_var.kol_nam);
    qds_asnad.setString("moin_name",pub_var.moin_nam );
    qds_asnad.setString("taf_name", pub_var.taf_nam);

    qds_asnad.setInt("sanadno",
                     snno);

    qds_asnad.setFloat("articlno",
                       ar);

    qds_asnad.setString("tarykh",
                        queryDataSet1.getString("factdate"));
    qds_asnad.setString("sharh", tsh.getText());
    qds_asnad.setString("user_nam", variables.pub_var.user_name);
    qds_asnad.setString("user_date", variables.pub_var.substr(variables.pub_var.date_roz,1,10));
    ar++;

    queryDataSet1.first();
    BigDecimal tafazol = new BigDecimal(0);
    // Per-unit share = integer part of discount / total quantity. Example: discount 1,000 over 3
    // units gives 333, so lines of 1 and 2 units get 333 and 666.
    tt = (int) (new Float(pub_var.remove_kama(txt_takhfif.getText().trim())).floatValue() /
                new Float(pub_var.remove_kama(tot_ted.getText().trim())).
                floatValue());
    sw = true;
    while (sw)
    {

      tsh.setText("تخفیف فاکتور خرید شماره " + queryDataSet1.getInt("factno"));
      qds_asnad.last();
      qds_asnad.insertRow(false);
      qds_asnad.setBigDecimal("mab_bes",queryDataSet1.getBigDecimal("tedad").multiply(new BigDecimal(tt)));
      qds_asnad.setBigDecimal("mab_bed", BigDecimal.valueOf(0));
      tafazol = tafazol.add(qds_asnad.getBigDecimal("mab_bes"));
       cod_pars.cod_to_name(queryDataSet1.getString("kala_hes"));

      qds_asnad.setString("hesabno",queryDataSet1.getString("kala_hes"));
      qds_asnad.setString("hes_name", queryDataSet1.getString("kala_nam"));
      qds_asnad.setString("kol_name", pub_var.kol_nam);

      qds_asnad.setString("moin_name",pub_var.moin_nam );
      qds_asnad.setString("taf_name", pub_var.taf_nam);
      qds_asnad.setInt("sanadno",  snno);

      qds_asnad.setFloat("articlno", ar);
      qds_asnad.setString("tarykh",
                    queryDataSet1.getString("factdate"));
      qds_asnad.setString("sharh", tsh.getText());
      qds_asnad.setString("user_nam", variables.pub_var.user_name);
      qds_asnad.setString("user_date", variables.pub_var.substr(variables.pub_var.date_roz,1,10));
      ar++;

      sw = queryDataSet1.next();

    }

    // put the rounding remainder on the last row
    tafazol = new BigDecimal(pub_var.remove_kama(txt_takhfif.getText().trim())).add(tafazol.negate() );

    // The remainder (1,000 - 999 = 1 in the example) is added to the last inserted row, so the
    // item credits sum exactly to the discount.
    if (tafazol.longValue() != 0)
    {
      qds_asnad.last();
      qds_asnad.setBigDecimal("mab_bes",qds_asnad.getBigDecimal("mab_bes") .add(tafazol));

    }

  }


  tt = 0;
  String sx="";
  // Freight needs both an amount and a carrier code. The carrier is credited, and the amount is
  // debited across item lines with the same per-unit split and remainder rule as the discount.
  if (txt_haml.getText().trim().length() != 0 && txt_hamll_cod.getText().trim().length() != 0 && new Float(pub_var.remove_kama(txt_haml.getText().trim())).floatValue() != 0 &&
      queryDataSet1.rowCount() >= 1) {
    tsh.setText(" اجرت حمل فاکتور خرید شماره " + queryDataSet1.getInt("factno"));

    qds_asnad.last();
    qds_asnad.insertRow(false);

    // The carrier code is normalised by cod_pars.standard before the lookup; its account name
    // comes from pub_var.name_hesab, which cod_to_name sets.
    qds_asnad.setBigDecimal("mab_bes", new BigDecimal(pub_var.remove_kama(txt_haml.getText().trim())) );
    qds_asnad.setBigDecimal("mab_bed", BigDecimal.valueOf(0));
    sx= txt_hamll_cod.getText();
    sx=cod_pars.standard(sx);
    cod_pars.cod_to_name(sx);

    qds_asnad.setString("hesabno",sx);
    qds_asnad.setString("hes_name", pub_var.name_hesab);

    qds_asnad.setString("kol_name", pub_var.kol_nam);
    qds_asnad.setString("moin_name",pub_var.moin_nam );
    qds_asnad.setString("taf_name", pub_var.taf_nam);
    qds_asnad.setInt("sanadno",
                     snno);
    qds_asnad.setFloat("articlno",  ar);
    qds_asnad.setString("tarykh",
                        queryDataSet1.getString("factdate"));
    qds_asnad.setString("sharh", tsh.getText());
    qds_asnad.setString("user_nam", variables.pub_var.user_name);
    qds_asnad.setString("user_date", variables.pub_var.substr(variables.pub_var.date_roz,1,10));
    ar++;

    queryDataSet1.first();
    BigDecimal tafazol = new BigDecimal(0);
    tt = (int) (new Float(pub_var.remove_kama(txt_haml.getText().trim())).floatValue() /
                new Float(pub_var.remove_kama(tot_ted.getText().trim())).
                floatValue());
    sw = true;
    while (sw)
    {

      tsh.setText(" اجرت حمل فاکتور خرید شماره " + queryDataSet1.getInt("factno"));
      qds_asnad.last();
      qds_asnad.insertRow(false);
      qds_asnad.setBigDecimal("mab_bed",queryDataSet1.getBigDecimal("tedad").multiply(new BigDecimal(tt)));
      qds_asnad.setBigDecimal("mab_bes", BigDecimal.valueOf(0));
      tafazol = tafazol.add(qds_asnad.getBigDecimal("mab_bed"));
       cod_pars.cod_to_name(queryDataSet1.getString("kala_hes"));

      qds_asnad.setString("hesabno",queryDataSet1.getString("kala_hes"));
      qds_asnad.setString("hes_name", queryDataSet1.getString("kala_nam"));
      qds_asnad.setString("kol_name", pub_var.kol_nam);
      qds_asnad.setString("moin_name",pub_var.moin_nam );
      qds_asnad.setString("taf_name", pub_var.taf_nam);
      qds_asnad.setInt("sanadno",  snno);

      qds_asnad.setFloat("articlno", ar);
      qds_asnad.setString("tarykh",
                    queryDataSet1.getString("factdate"));
      qds_asnad.setString("sharh", tsh.getText());
      qds_asnad.setString("user_nam", variables.pub_var.user_name);
      qds_asnad.setString("user_date", variables.pub_var.substr(variables.pub_var.date_roz,1,10));
      ar++;

      sw = queryDataSet1.next();

    }


    // put the rounding remainder on the last row
    tafazol = new BigDecimal(pub_var.remove_kama(txt_haml.getText().trim())).add(tafazol.negate() );

    if (tafazol.longValue() != 0)
    {
      qds_asnad.last();
      qds_asnad.setBigDecimal("mab_bed", qds_asnad.getBigDecimal("mab_bed").add(tafazol) );

    }

  }


      // Tax pair: the supplier is credited with the line's avarez and a second account is debited.
      // If no tax account is configured in pub_var.avarez, only a message is shown and no tax rows
      // are written.
      if (txt_avarez.getText().trim().length() != 0 && new Float(pub_var.remove_kama(txt_avarez.getText().trim())).floatValue() != 0) {
        if (pub_var.avarez.trim().length() == 0 &&
            new Float(pub_var.remove_kama(txt_avarez.getText().trim())).floatValue() != 0 &&
            queryDataSet1.rowCount() >= 1)
          JOptionPane.showMessageDialog(null, "در منوی تعاریف بخش پارامترها سرفصل حساب عوارض Set نشده");
        else {
          if (new Float(pub_var.remove_kama(txt_avarez.getText().trim())).floatValue() != 0 && queryDataSet1.rowCount() >= 1) {
            tsh.setText("عوارض فاکتور خرید شماره " + queryDataSet1.getInt("factno"));

            qds_asnad.last();
            qds_asnad.insertRow(false);

            qds_asnad.setBigDecimal("mab_bes", queryDataSet1.getBigDecimal("avarez"));
            qds_asnad.setBigDecimal("mab_bed",  BigDecimal.valueOf(0));
            qds_asnad.setString("hesabno", queryDataSet1.getString("saheb_hes"));
            qds_asnad.setString("hes_name", queryDataSet1.getString("saheb_nam"));
            cod_pars.cod_to_name(queryDataSet1.getString("saheb_hes"));
            qds_asnad.setString("kol_name", pub_var.kol_nam);
            qds_asnad.setString("moin_name",pub_var.moin_nam );
            qds_asnad.setString("taf_name", pub_var.taf_nam);

            qds_asnad.setInt("sanadno",
                             snno);
            qds_asnad.setFloat("articlno", ar);
            qds_asnad.setString("tarykh",
                                queryDataSet1.getString("factdate"));

            qds_asnad.setString("sharh", tsh.getText());
            qds_asnad.setString("user_nam", variables.pub_var.user_name);
            qds_asnad.setString("user_date", variables.pub_var.substr(variables.pub_var.date_roz,1,10));
            ar++;

            // The debit account is looked up from transfers whose target is the item code of the
            // line under the cursor, which after the preceding loops is the last invoice line.
            sxx = get_hesabno_kharid_kharej_from_enteghal(queryDataSet1.getString("kala_hes"));
            kala_kharej_from_enteghal = sxx;


            if (sxx.trim().length() == 0)
            {
              // With no transfer found, the first code part is compared with the first parts of
              // pub_var.takhfif_kh and pub_var.kala_varedat to pick how the account is formed.
              int last_goshayes = Integer.valueOf(pub_var.substr(pub_var.takhfif_kh, 1, 4).trim()).intValue();
              int new_goshayes = Integer.valueOf(pub_var.substr(pub_var.kala_varedat, 1, 4).trim()).intValue();
              int kala = new Integer(pub_var.substr(queryDataSet1.getString("kala_hes"), 1, 4).trim()).intValue();

              // For other first parts the user chooses: yes uses the item code itself, no prompts
              // for a code through get_code, which is read back from pub_var.temp_str.
              if (kala != last_goshayes && kala != new_goshayes)
              {

                int xx = (pub_var.Scr_Size.width-350)/2;
                int yy = (pub_var.Scr_Size.height-230)/2;
                JDialog mess = new peigam(null,"QUESTION" , "فاکتور خرید خارجی پیدا نشد ؛ ایا ارزش افزوده در کد داخلی ثبت گردد؟" ,  true, xx, yy,2);

                mess.setVisible(true);
                mess.dispose();

                if (variables.pub_var.answer)
                {
                  sxx= queryDataSet1.getString("kala_hes");
                }
                else
                {
                  int x = (Toolkit.getDefaultToolkit().getScreenSize().width-400)/2;
                  JDialog jd = new get_code(null, "کد ارزش افزوده  کالای "+queryDataSet1.getString("kala_hes") ,  true);
                  jd.setSize(500,100);
                  jd.setLocation(x,300);
                  jd.setVisible(true);
                  String dovom_code= pub_var.temp_str;
                  sxx=cod_pars.standard(dovom_code);
                }
              }
              else
                sxx = pub_var.substr(queryDataSet1.getString("kala_hes"), 1, 10) + "6   ";


            }
            else
            {
              // A found transfer source keeps its first 10 characters with the fixed suffix "6   "
              // appended, the same rule as the matching-part branch above.
              sxx = pub_var.substr(sxx, 1, 10) + "6   ";
            }

            // The code goes through standard_check_name before cod_to_name fills the names used on
            // the debit row.
            sxx=cod_pars.standard_check_name( sxx );

            tsh.setText("عوارض فاکتور خرید شماره " + queryDataSet1.getInt(
                "factno"));

            qds_asnad.last();
            qds_asnad.insertRow(false);

             qds_asnad.setBigDecimal("mab_bed", queryDataSet1.getBigDecimal("avarez"));
             qds_asnad.setBigDecimal("mab_bes",  BigDecimal.valueOf(0));

             cod_pars.cod_to_name(sxx);
             qds_asnad.setString("hesabno",sxx);
             qds_asnad.setString("hes_name", pub_var.name_hesab);

             qds_asnad.setString("kol_name", pub_var.kol_nam);
             qds_asnad.setString("moin_name",pub_var.moin_nam );
             qds_asnad.setString("taf_name", pub_var.taf_nam);

            qds_asnad.setInt("sanadno", snno);

            qds_asnad.setFloat("articlno", ar);
            qds_asnad.setString("tarykh", queryDataSet1.getString("factdate"));

            qds_asnad.setString("sharh", tsh.getText());
            qds_asnad.setString("user_nam", variables.pub_var.user_name);
            qds_asnad.setString("user_date", variables.pub_var.substr(variables.pub_var.date_roz,1,10));
            ar++;

          }
        }

      }

      // All voucher rows are saved in one call; the confirmation message is skipped when
      // pub_var.test_http returns true.
      qds_asnad.saveChanges();
      if (!pub_var.test_http())
         JOptionPane.showMessageDialog(null, "سند شماره(" + snno+")"+
                      "ثبت گردید");

      qds_asnad.close();


}



/**
 * Asks for ledger parameters through get_code_date, starting from the supplier code, then opens
 * show_daftar at full width and 96% of the screen height.
 */
void show_dafater() {

  int x = (Toolkit.getDefaultToolkit().getScreenSize().width-400)/2;
  JDialog get_para=  new get_code_date(null,vsaheb_cod.getText(),true);
  get_para.setLocation(x,300);
  get_para.setSize(400,235);
  get_para.setVisible(true);

  get_para = null;

  Dimension scr_dim
      = Toolkit.getDefaultToolkit().getScreenSize();
  int height = scr_dim.height * 96 / 100;
  int width = scr_dim.width;

	// The ledger opens only when pub_var.kol_cod is non-zero after the parameter dialog closes.
	if (variables.pub_var.kol_cod!=0)
	{
         JDialog jd = new show_daftar(null, "inee" , true, null);
         jd.setSize(width  , height);
         jd.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
         jd.setVisible(true);
         jd = null;

	}

}

/**
 * Opens the get_barname dialog for this invoice with the line dataset. The invoice number it
 * receives is parsed again from the number field.
 */
final void sabt_barname(int noe, int factno) {
	Dimension scr_dim
			= Toolkit.getDefaultToolkit().getScreenSize();
	int width = scr_dim.width;
        int height = scr_dim.height *91/100;

      // The dialog gets queryDataSet1 itself, so whatever it does to the lines is shared with this
      // form.
      JDialog jd = new get_barname(null, "inee" , true,  3, Integer.valueOf(vfactno.getText().trim()).intValue() , 0 , queryDataSet1);
	  jd.setSize( width*81 /100 ,height);
         jd.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
         jd.setTitle("");
         jd.setLocation(100, 20);
    jd.setVisible(true);

}



/**
 * Keeps showing the store picker until a non-zero store code comes back through pub_var.temp_int;
 * closing it without a choice shows a message and asks again.
 */
final void get_bongah(String k_c, String k_n,int lcode, String lname ) {

  Dimension scr_dim
              = Toolkit.getDefaultToolkit().getScreenSize();
  int width = scr_dim.width;
  int height = scr_dim.height * 40 / 100;
  tbon_cod=0;
  tbon_nam="";
  while (tbon_cod==0)
  {
        JDialog jd = new get_bon(null, "inee" , true , k_c, k_n , lcode, lname , 0);
         jd.setSize(width /7+width /4+60,height+2);
         jd.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
         jd.setTitle("");
        jd.setVisible(true);
        tbon_cod=pub_var.temp_int;
	      tbon_nam=pub_var.temp_str;
        if (tbon_cod==0) JOptionPane.showMessageDialog(null, "حتما باید یکی از انبارها را انتخاب نمائید");
  }
}




/**
 * Inserts a blank line before the cursor's line by rebuilding the grid. Lines are copied to a
 * temporary dataset with the blank one in place, then copied back. Example: lines A, B, C with the
 * cursor on B end up as A, blank, B, C.
 */
protected void add_befo(KeyEvent e) {

    QueryDataSet temp= new QueryDataSet();
          variables.pub_var.query(temp, "select * from kharid where factno=-1");
  temp.open();
  temp.setRowId("factno", true);
  /// temp begin

  int cur= queryDataSet1.getRow();
    // Only mablagh, fi, tedad, kala_nam, kala_hes and, with several stores, bon_name and bon_code
    // travel through the copy; every other column of the rebuilt lines starts empty.
    queryDataSet1.first();

    // First pass copies the lines before the cursor position cur.
    while (queryDataSet1.getRow()<cur)
    {
        temp.insertRow(false);

      temp.setBigDecimal("mablagh", queryDataSet1.getBigDecimal("mablagh"));
    temp.setBigDecimal("fi", queryDataSet1.getBigDecimal("fi"));
    temp.setBigDecimal("tedad", queryDataSet1.getBigDecimal("tedad"));

    temp.setString("kala_nam", queryDataSet1.getString("kala_nam"));
    temp.setString("kala_hes", queryDataSet1.getString("kala_hes"));

    temp.setString("kala_nam", queryDataSet1.getString("kala_nam"));
    temp.setString("kala_hes", queryDataSet1.getString("kala_hes"));


    if (pub_var.multy_anbar)
    {
    temp.setString("bon_name", queryDataSet1.getString("bon_name"));
    temp.setInt("bon_code", queryDataSet1.getInt("bon_code"));
    }


    queryDataSet1.next();
    }

  // The new blank line gets the same defaults as on open, so totals and the save see zeros, not
  // nulls.
  temp.insertRow(false);
  temp.setString("kala_hes", pub_var.kala.trim()+"-" );
  temp.setBigDecimal("tedad", BigDecimal.ZERO);
  temp.setBigDecimal("fi", BigDecimal.ZERO);
  temp.setBigDecimal("mablagh", BigDecimal.ZERO);


    // Second pass copies the line that was under the cursor and everything after it.
    while ( queryDataSet1.getRow()>=cur && queryDataSet1.inBounds())
    {
      temp.insertRow(false);


    temp.setBigDecimal("mablagh", queryDataSet1.getBigDecimal("mablagh"));
    temp.setBigDecimal("fi", queryDataSet1.getBigDecimal("fi"));
    temp.setBigDecimal("tedad", queryDataSet1.getBigDecimal("tedad"));

    temp.setString("kala_nam", queryDataSet1.getString("kala_nam"));
    temp.setString("kala_hes", queryDataSet1.getString("kala_hes"));

    temp.setString("kala_nam", queryDataSet1.getString("kala_nam"));
    temp.setString("kala_hes", queryDataSet1.getString("kala_hes"));


    if (pub_var.multy_anbar)
    {
    temp.setString("bon_name", queryDataSet1.getString("bon_name"));
    temp.setInt("bon_code", queryDataSet1.getInt("bon_code"));
        }
    queryDataSet1.next();
    }
  /// temp end
    queryDataSet1.cancel();
    // cancel drops any pending edit on the current row before deleteAllRows empties the grid for
    // the rebuild.
    queryDataSet1.deleteAllRows();

  /// main  begin
   temp.first();
   // Copy back from temp in order; temp is then cancelled and closed, since it is only a scratch
   // copy.
   while (temp.inBounds())
   {
    queryDataSet1.insertRow(false);


    queryDataSet1.setBigDecimal("mablagh", temp.getBigDecimal("mablagh"));
    queryDataSet1.setBigDecimal("fi", temp.getBigDecimal("fi"));
    queryDataSet1.setBigDecimal("tedad", temp.getBigDecimal("tedad"));

    queryDataSet1.setString("kala_nam", temp.getString("kala_nam"));
    queryDataSet1.setString("kala_hes", temp.getString("kala_hes"));

    queryDataSet1.setString("kala_nam", temp.getString("kala_nam"));
    queryDataSet1.setString("kala_hes", temp.getString("kala_hes"));

    if (pub_var.multy_anbar)
    {
    queryDataSet1.setString("bon_name", temp.getString("bon_name"));
    queryDataSet1.setInt("bon_code", temp.getInt("bon_code"));
    }
     temp.next();
   }
    /// main  end
   temp.cancel();
   temp.close();

      queryDataSet1.first();
      // cur now points at the new blank line, because it took the old line's position; the grid
      // selects its item-code cell and F2 follows as in add_end.
      queryDataSet1.goToRow(cur);
      jdbTable1.changeSelection(cur,  pub_var.multy_anbar ? 5 : 4, false, true);
          send_f2=true;
          e.setKeyCode( KeyEvent.VK_F2);

}

/**
 * Returns the source account of the first transfer whose target equals the given code, ignoring
 * case, or an empty string when there is none.
 */
private String get_hesabno_kharid_kharej_from_enteghal(String in_cod)
{
  QueryDataSet qds_ent= new QueryDataSet();
  String javab= "";
  String sx="";
  // Quotes in the code are doubled before it is put into the SQL text.
  sx = "select   factno ,az_hes ,be_hes  from  enteghal where  be_hes = '" + in_cod.replace("'", "''") + "'" ;
  pub_var.query(qds_ent, sx);
  qds_ent.open();
  qds_ent.setRowId("factno", true);
  qds_ent.first();

  while (qds_ent.inBounds())
  {
    // The loop re-checks each row with a case-insensitive match and stops at the first hit.
    if (qds_ent.getString("be_hes").compareToIgnoreCase(in_cod)==0)
    {
      javab= qds_ent.getString("az_hes");
      break;
    }
    else
      qds_ent.next();
 }
qds_ent.close();
  return javab;
}




}
