/*
 * Builds the pre-invoice dialog around one QueryDataSet over pish_for, which the line table, the
 * totals and the save step all share. The constructor shows a wait window while jbInit opens an
 * empty result (factno=-1), sets the visible and hidden columns, the cell editors and a key
 * listener per field, and lays out the header and footer panels. Header values held in fields,
 * such as vamani, vhavale and current_snno, reach the lines only when end_sabt copies them onto
 * every row. Besides jbInit building editors, end_sabt is the only method here that calls others
 * (set_tah_jam, substr). show_dafater and get_bongah read their results from pub_var fields set by
 * the dialogs they open.
 */
package first;

import com.borland.dbswing.CustomColumnsDescriptor;
import com.borland.dbswing.JdbTable;
import com.borland.dbswing.TableScrollPane;
import com.borland.dx.sql.dataset.QueryDataSet;
import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import date_tools.code_pars;
import date_tools.def_sanad_fact_check_no;
import date_tools.get_bon;
import date_tools.get_code_date;
import date_tools.peigam;
import date_tools.please_wait;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.ComponentOrientation;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.math.BigDecimal;
import java.text.NumberFormat;

import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;
import javax.swing.border.BevelBorder;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;

import variables.pub_var;

//   ****  پیش فاکتور فروش ****

/**
 * The pre-invoice: forosh's screen on table pish_for, without stock, voucher or settlement. Its
 * keys are the pforosh_N classes and pforoshKeyListener: the number (F1 help_pish), date, customer,
 * the buyer's codes, then the lines; F5 goes to the discount and duty fields, whose last one saves.
 * F6 prints it (chap_pish_for), F12 marks it settled (pish_for.tasv). A sale invoice takes it up
 * by its number in its pre-invoice field.
 */
public class pforosh extends JDialog
{
  /**
   * Formats every shown amount, in the totals, the footer fields and NumberRender, using the
   * default locale's grouping.
   */
  NumberFormat nf = NumberFormat.getInstance();
  /**
   * Always this dialog; exit_proc and end_sabt empty its content pane before disposing.
   */
  JDialog    last_frm       = this;
  JDialog    hes1;
  /**
   * Wait window shown only while jbInit runs; it stays null if constructing please_wait throws.
   */
  JDialog    pw = null;
  String     cod = "";
  String     last_saheb_cod = "";
  String     last_date = "";
  BigDecimal last_takhfif = new BigDecimal(0) ;
  BigDecimal last_avarez = new BigDecimal(0) ;
  /**
   * Warehouse chosen in get_bongah, which resets both and loops until tbon_cod is non-zero.
   */
  String tbon_nam = "";
  int tbon_cod = 0;
  /**
   * Raised by add_end together with the rewrite of the key code to F2.
   */
  boolean send_f2 = false;
  /**
   * Running sums over all lines, filled by set_tah_jam; null until it first runs with at least one
   * line.
   */
  BigDecimal v_mab,v_ted;
  JPanel jPanel1 = new JPanel();
  TableScrollPane tableScrollPane1 = new TableScrollPane();
  JPanel jPanel2 = new JPanel();
  JdbTable jdbTable1 = new JdbTable();
  QueryDataSet queryDataSet1 = new QueryDataSet();
  /**
   * exit_proc sets it to 8 when the user chooses to go on editing.
   */
  int san_date_table = 0;
  /**
   * Rows that fit on the screen, computed once in jbInit from the screen height.
   */
  int line_per_page = 0;
  JLabel lbl_factno = new JLabel("\u0634\u0645\u0627\u0631\u0647 \u067e\u06cc\u0634 \u0641\u0627\u06a9\u062a\u0648\u0631");
  JTextField vfactno = new JTextField(" ");
  JLabel lbl_factdate = new JLabel("\u062a\u0627\u0631\u06cc\u062e \u0641\u0627\u06a9\u062a\u0648\u0631");
  JTextField vfactdate = new JTextField(" ");
  JLabel     vsaheb_lbl      = new JLabel("\u06a9\u062f \u0645\u0634\u062a\u0631\u06cc");
  JTextField vsaheb_cod      = new JTextField(" ");
  JLabel     vsaheb_nam      = new JLabel(" ");
  JLabel lbl_avarez = new JLabel("% \u0627\u0631\u0632\u0634 \u0627\u0641\u0632\u0648\u062f\u0647");
  JTextField txt_avarez = new JTextField(" ");
  JTextField txt_darsad_avarez = new JTextField(" ");
  JLabel lbl_takhfif = new JLabel("% \u062a\u062e\u0641\u06cc\u0641");
  JTextField txt_takhfif = new JTextField(" ");
  JTextField txt_darsad_takhfif = new JTextField("0");
  JLabel lbl_haml_tavasot = new JLabel("\u06a9\u062f \u0627\u0642\u062a\u0635\u0627\u062f\u06cc");
  JTextField txt_haml_tavasot = new JTextField(" ");
  JLabel lbl_barbari = new JLabel("\u06a9\u062f \u067e\u0633\u062a\u06cc");
  JTextField txt_barbari = new JTextField(" ");
  JLabel lbl_maghsad = new JLabel("\u0634\u0645\u0627\u0631\u0647 \u062b\u0628\u062a");
  JTextField txt_maghsad = new JTextField(" ");
  JLabel     lbl_ted         = new JLabel("\u062c\u0645\u0639 \u062a\u0639\u062f\u0627\u062f");
  JLabel     tot_ted         = new JLabel("0");
  JLabel lbl_mab = new JLabel("\u062c\u0645\u0639 \u0645\u0628\u0644\u063a");
  JLabel     tot_mab         = new JLabel("0");
  /**
   * The sale invoice that took this pre-invoice up (pish_for.sanadno, which forosh writes); 0 if none.
   */
  int current_snno = 0;
  JLabel lbl_current_snno = new JLabel(" ");
  JCheckBox check_box_tasv = new JCheckBox();
  /**
   * Header values with no field on this screen; end_sabt writes each of them unchanged onto every
   * line as amany, mount_chk, mohlat, ofactno and havale.
   */
  boolean vamani = false;
  int vmount_chk = 0;
  String vmohlat = "";
  int vofactno = 0;
  String vhavale = "";
  /**
   * Built in jbInit; col_bon_name is handed to the table only when pub_var.multy_anbar is set.
   */
  TableColumn col_mablagh,col_fi,col_tedad,col_bon_name,col_kala_nam,col_kala_hes;
  boolean save_to_shomareh = false;
  code_pars cod_pars = new code_pars();

  public pforosh(Frame frame, String title, boolean modal)
  {
    // Any exception from jbInit closes the wait window and is only reported in a message box.
    super(frame, title, modal);
    try
    {
      pw = new please_wait(null,"\u0644\u0637\u0641\u0627 \u0635\u0628\u0631 \u06a9\u0646\u06cc\u062f",false,1);
      pw.setVisible(true);
      // Forces the wait window to paint now rather than on a later repaint.
      pw.update(pw.getGraphics());
      jbInit();
      pw.dispose();
      pack();
    }
    catch(Exception ex)
    {
      if(pw != null)
        pw.dispose();
      JOptionPane.showMessageDialog(null,ex.getMessage());
    }
  }
  /**
   * The set is opened before the row id is set and before the hidden-column count is taken, since
   * both need its columns.
   */
  private void jbInit() throws Exception
  {
    this.setCursor(pub_var.hand_cursor);
    // The same column lists as forosh; factno=-1 opens an empty set with pish_for's columns.
    if(pub_var.multy_anbar)
      pub_var.query(queryDataSet1,"select mablagh ,fi ,tedad ,bon_name ,kala_nam ,kala_hes ,factno ,factdate ,sanadno ,ofactno ,new_san ,saheb_hes ,saheb_nam ,visit_hes ,visit_nam ,haml_shod ,haml_nash ,cash ,dar_takhfif ,takhfif ,dar_avarez ,avarez ,tot_mab ,tot_ted ,amany ,havale ,mohlat ,mount_chk ,tasv_date ,tasv_mab ,tasv ,bon_code ,user_nam ,user_date ,party , haml_tavasot, barbari ,maghsad ,kasri ,mab_kasri ,ojrat ,tik  from pish_for  where factno=-1");
    else
      pub_var.query(queryDataSet1,"select mablagh ,fi ,tedad ,kala_nam ,kala_hes ,factno ,factdate ,sanadno ,ofactno ,new_san ,saheb_hes ,saheb_nam ,visit_hes ,visit_nam ,haml_shod ,haml_nash ,cash ,dar_takhfif ,takhfif ,dar_avarez ,avarez ,tot_mab ,tot_ted ,amany ,havale ,mohlat ,mount_chk ,tasv_date ,tasv_mab ,tasv ,user_nam ,user_date ,party , haml_tavasot, barbari ,maghsad ,kasri ,mab_kasri  ,ojrat ,tik  from pish_for  where factno=-1");
    jdbTable1.setDataSet(queryDataSet1);
    queryDataSet1.open();
    // Marks factno as the row identifier column of the set.
    queryDataSet1.setRowId("factno",true);
    jdbTable1.getTableHeader().setFont(pub_var.times_plain20);
    jdbTable1.setFont(pub_var.times_bold16);
    jdbTable1.setGridColor(Color.white.darker());
    jdbTable1.setBorder(BorderFactory.createLineBorder(Color.cyan,1));
    // Intercell spacing also sets the row margin to 3, which the line_per_page formula below
    // reads.
    jdbTable1.setIntercellSpacing(new Dimension(3,3));
    jdbTable1.setPopupMenuEnabled(false);
    jdbTable1.setForeground(Color.white);
    jdbTable1.setBackground(new Color(0,0,110));
    jdbTable1.setRowHeight(38);
    int x = Toolkit.getDefaultToolkit().getScreenSize().width;
    int y = Toolkit.getDefaultToolkit().getScreenSize().height;
    // Screen height less both panels, divided by one row plus its top and bottom margin, less 2: a
    // 1080-pixel screen gives (1080 - (180 + 83 + 62)) / 44 - 2 = 755 / 44 - 2 = 15.
    line_per_page = (y-(y/6 + y/13+62))/(jdbTable1.getRowMargin()*2 + 38) - 2;
    check_box_tasv.setText("\u062a\u0633\u0648\u06cc\u0647 \u0634\u062f ");
    check_box_tasv.setFont(pub_var.times_plain18);
    check_box_tasv.setBackground(Color.white);

    // Columns 0 to 4 (5 with the warehouse) as forosh shows them; the rest of the query is hidden.
    col_mablagh = new TableColumn(0);
    col_mablagh.setPreferredWidth(x/6);
    col_mablagh.setHeaderValue("\u0645\u0628\u0644\u063a");
    col_fi = new TableColumn(1);
    col_fi.setPreferredWidth(x/7);
    col_fi.setHeaderValue("\u0641\u06cc");
    col_tedad = new TableColumn(2);
    col_tedad.setPreferredWidth(x/9);
    col_tedad.setHeaderValue("\u062a\u0639\u062f\u0627\u062f");
    // k shifts kala_nam and kala_hes right by one when the query includes bon_name.
    int k = pub_var.multy_anbar ? 1 : 0;
    // With the warehouse, bon_name is index 3; without it, this column is built but never given to
    // the table.
    col_bon_name = new TableColumn(pub_var.multy_anbar ? 3 : 5);
    col_bon_name.setPreferredWidth(x/8);
    col_bon_name.setHeaderValue("\u0627\u0646\u0628\u0627\u0631");
    col_kala_nam = new TableColumn(3 + k);
    col_kala_nam.setPreferredWidth(x/3);
    col_kala_nam.setHeaderValue("\u0646\u0627\u0645 \u06a9\u0627\u0644\u0627 ");
    col_kala_hes = new TableColumn(4 + k);
    col_kala_hes.setPreferredWidth(x/8);
    col_kala_hes.setHeaderValue("\u06a9\u062f \u06a9\u0627\u0644\u0627 ");
    if(pub_var.multy_anbar)
      jdbTable1.setCustomColumns(new CustomColumnsDescriptor(new int[]{0,1,2,3,4,5},
          new TableColumn[]{col_mablagh,col_fi,col_tedad,col_bon_name,col_kala_nam,col_kala_hes}));
    else
      jdbTable1.setCustomColumns(new CustomColumnsDescriptor(new int[]{0,1,2,3,4},
          new TableColumn[]{col_mablagh,col_fi,col_tedad,col_kala_nam,col_kala_hes}));
    // Every column after kala_hes is hidden: with the warehouse and a 42-column set, hidden gets
    // the 36 indexes 6 to 41.
    int[] hidden = new int[queryDataSet1.getColumnCount() - 5 - k];
    for(int i = 0; i < hidden.length; i++) hidden[i] = 5 + k + i;
    jdbTable1.setHiddenColumns(hidden);
    jdbTable1.removeEditor();
    jdbTable1.addFocusListener(new pforosh_jdbTable1_focusAdapter(this));
    jdbTable1.addKeyListener(new pforosh_jdbTable1_keyAdapter(this));
    jdbTable1.getTableHeader().addMouseListener(new pforosh_jdbTable1_header_mouseAdapter(this));

    // Each editable column gets its own yellow text field and key adapter; the hes, bon, tedad and
    // fi adapters also receive their field.
    JTextField tf_hes = editor(col_kala_hes, pub_var.adad23);
    tf_hes.addKeyListener(new pforosh_tf_hes_keyAdapter(this,tf_hes));
    JTextField tf_bon = editor(col_bon_name, pub_var.times_plain20);
    tf_bon.addKeyListener(new pforosh_tf_bon_keyAdapter(this,tf_bon));
    JTextField tf_tedad = editor(col_tedad, pub_var.adad25);
    tf_tedad.addKeyListener(new pforosh_tf_tedad_keyAdapter(this,tf_tedad));
    JTextField tf_fi = editor(col_fi, pub_var.adad25);
    tf_fi.addKeyListener(new pforosh_tf_fi_keyAdapter(this,tf_fi));
    JTextField tf_mab = editor(col_mablagh, pub_var.adad25);
    tf_mab.addKeyListener(new pforosh_tf_mab_keyAdapter(this));
    JTextField tf_kala = editor(col_kala_nam, pub_var.times_plain20);
    tf_kala.addKeyListener(new pforosh_tf_kala_keyAdapter(this));
    // Amount, price and quantity are drawn through NumberRender; the other columns keep the
    // default renderer.
    col_mablagh.setCellRenderer(new NumberRender());
    col_fi.setCellRenderer(new NumberRender());
    col_tedad.setCellRenderer(new NumberRender());

    // The three header fields share left alignment, the numeric font and a black lowered bevel.
    for(JTextField f : new JTextField[]{vfactno,vfactdate,vsaheb_cod})
    {
      f.setHorizontalAlignment(SwingConstants.LEFT);
      f.setFont(pub_var.adad25);
      f.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED,Color.black,Color.black,Color.black,Color.black));
    }
    for(JLabel l : new JLabel[]{lbl_factno,lbl_factdate,vsaheb_lbl,vsaheb_nam,lbl_mab,lbl_ted,lbl_takhfif,lbl_avarez,lbl_haml_tavasot,lbl_barbari,lbl_maghsad})
    {
      l.setHorizontalAlignment(SwingConstants.RIGHT);
      l.setFont(pub_var.times_bold16.deriveFont((float)18));
    }
    for(JLabel l : new JLabel[]{tot_mab,tot_ted,lbl_current_snno})
    {
      l.setHorizontalAlignment(SwingConstants.RIGHT);
      l.setFont(pub_var.adad25);
      l.setOpaque(true);
      l.setBackground(Color.lightGray);
    }
    // Buyer-code and footer fields are set right to left with a white background.
    for(JTextField f : new JTextField[]{txt_haml_tavasot,txt_barbari,txt_maghsad,txt_darsad_takhfif,txt_takhfif,txt_darsad_avarez,txt_avarez})
    {
      f.setFont(pub_var.times_plain20);
      f.setBackground(Color.white);
      f.applyComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
    }
    // The number field's handler is pforoshKeyListener; every other field gets a
    // pforosh_<field>_keyAdapter.
    vfactno.addKeyListener(new pforoshKeyListener(this));
    vfactdate.addKeyListener(new pforosh_vfactdate_keyAdapter(this));
    vsaheb_cod.addKeyListener(new pforosh_vsaheb_cod_keyAdapter(this));
    txt_haml_tavasot.addKeyListener(new pforosh_txt_haml_tavasot_keyAdapter(this));
    txt_barbari.addKeyListener(new pforosh_txt_barbari_keyAdapter(this));
    txt_maghsad.addKeyListener(new pforosh_txt_maghsad_keyAdapter(this));
    txt_darsad_takhfif.addKeyListener(new pforosh_txt_darsad_takhfif_keyAdapter(this));
    txt_takhfif.addKeyListener(new pforosh_txt_takhfif_keyAdapter(this));
    txt_darsad_avarez.addKeyListener(new pforosh_txt_darsad_avarez_keyAdapter(this));
    txt_avarez.addKeyListener(new pforosh_txt_avarez_keyAdapter(this));
    addWindowListener(new pforosh_this_windowAdapter(this));

    // Positions are fractions of the screen width x and height y: on a 1920-wide screen vfactno
    // starts at 1920 * 61 / 80 = 1464.
    jPanel1.setLayout(new XYLayout(x,y/6));
    jPanel1.add(lbl_factno, new XYConstraints(x*35/40,y/50-1,x/9, -1));
    jPanel1.add(vfactno, new XYConstraints(x*61/80,y/50-1,x/10, -1));
    jPanel1.add(lbl_factdate, new XYConstraints(x*10/80,y/50-1,x/10, -1));
    jPanel1.add(vfactdate, new XYConstraints(10,y/50-1,x/10, -1));
    jPanel1.add(vsaheb_lbl, new XYConstraints(x*35/40,y/15,x/10, -1));
    jPanel1.add(vsaheb_cod, new XYConstraints(x*61/80,y/15,x/7, -1));
    jPanel1.add(vsaheb_nam, new XYConstraints(x*33/80,y/15,x/3+3, -1));
    jPanel1.add(lbl_current_snno, new XYConstraints(10,y/15,x*15/100+30, -1));
    jPanel1.add(lbl_haml_tavasot,new XYConstraints(x*35/40,y/8,x/10, -1));
    jPanel1.add(txt_haml_tavasot,new XYConstraints(x*61/80,y/8,x/7, -1));
    jPanel1.add(lbl_barbari,new XYConstraints(x*53/80,y/8,x/20, -1));
    jPanel1.add(txt_barbari,new XYConstraints(x*41/80,y/8,x/7, -1));
    jPanel1.add(lbl_maghsad,new XYConstraints(x*33/80,y/8,x/20, -1));
    jPanel1.add(txt_maghsad,new XYConstraints(x*21/80,y/8,x/7, -1));
    tableScrollPane1.getViewport().add(jdbTable1);
    // The footer is y/13 + 62 high, the same height line_per_page subtracts.
    jPanel2.setLayout(new XYLayout(x,y/13 + 62));
    jPanel2.add(lbl_mab, new XYConstraints(x*185/1000,y/110,x/15, -1));
    jPanel2.add(tot_mab, new XYConstraints(x*15/1000,y/110,x/6, -1));
    jPanel2.add(lbl_ted, new XYConstraints(x*470/1000,y/110,x/15, -1));
    jPanel2.add(tot_ted, new XYConstraints(x*335/1000,y/110,x/8, -1));
    jPanel2.add(check_box_tasv, new XYConstraints(x*835/1000,y/110,x/10, -1));
    jPanel2.add(lbl_takhfif,new XYConstraints(x*265/1000,y*10/200,x*60/1000, -1));
    jPanel2.add(txt_darsad_takhfif,new XYConstraints(x*190/1000,y*10/200,x/30, -1));
    jPanel2.add(txt_takhfif,new XYConstraints(x*15/1000,y*10/200,x/6, -1));
    jPanel2.add(lbl_avarez,new XYConstraints(x*255/1000,y*10/110,x*70/1000, -1));
    jPanel2.add(txt_darsad_avarez,new XYConstraints(x*190/1000,y*10/110,x/30, -1));
    jPanel2.add(txt_avarez,new XYConstraints(x*15/1000,y*10/110,x/6, -1));
    getContentPane().add(jPanel1,BorderLayout.NORTH);
    getContentPane().add(tableScrollPane1,BorderLayout.CENTER);
    getContentPane().add(jPanel2,BorderLayout.SOUTH);
    // Focus starts on the number field.
    vfactno.requestFocus(true);
  }
  /** A yellow cell editor on column c, as forosh makes them. */
  JTextField editor(TableColumn c, java.awt.Font f)
  {
    // DefaultCellEditor uses this one field for every cell of column c; it is returned so jbInit
    // can attach its key adapter.
    JTextField tf = new JTextField();
    tf.setBackground(Color.yellow);
    tf.setForeground(Color.black);
    tf.setFont(f);
    c.setCellEditor(new DefaultCellEditor(tf));
    return tf;
  }
  /**
   * Left-aligned numeric renderer: null or empty shows blank, anything else is parsed as
   * BigDecimal and formatted by nf, so 4500 shows as 4,500 in an English locale.
   */
  class NumberRender extends DefaultTableCellRenderer
  {
    NumberRender() { setHorizontalAlignment(SwingConstants.LEFT); setFont(pub_var.adad25); }
    protected void setValue(Object v) { setText(v == null || v.toString().length() == 0 ? "" : nf.format(new BigDecimal(v.toString()))); }
  }
  /** Totals of the lines, and the discount and duty from their percentages, as forosh.set_tah_jam. */
  public void set_tah_jam()
  {
    // With no lines nothing is recomputed and the totals keep their old text. r holds the current
    // row so the cursor goes back there after the scan.
    if(queryDataSet1.getRowCount() !=0)
    {
      int r = queryDataSet1.row();
      queryDataSet1.first();
      v_mab = queryDataSet1.getBigDecimal("mablagh");
      v_ted = queryDataSet1.getBigDecimal("tedad");
      // first() has already read row one, so the loop adds the rest: lines of 4,500 and 3,000 give
      // 7,500.
      while (queryDataSet1.next())
      {
        v_mab = v_mab.add(queryDataSet1.getBigDecimal("mablagh"));
        v_ted = v_ted.add(queryDataSet1.getBigDecimal("tedad"));
      }
      tot_ted.setText(nf.format(v_ted));
      tot_mab.setText(nf.format(v_mab));
      // The discount is redone only for a non-blank, non-zero percent and is floored: 12,345 at 10
      // gives 1234. A zero percent leaves txt_takhfif as it was.
      if(txt_darsad_takhfif.getText().trim().length()!=0)
        if(Integer.valueOf(pub_var.remove_kama(txt_darsad_takhfif.getText().trim())).intValue() !=0)
          txt_takhfif.setText(nf.format(v_mab.multiply(new BigDecimal(txt_darsad_takhfif.getText().trim())).divide(new BigDecimal(100),0,BigDecimal.ROUND_FLOOR)));
      // Duty is charged on the total less the discount and rounded up: (12,345 - 1,234) at 9 is
      // 999.99, shown as 1000. A blank discount field counts as zero.
      if(txt_darsad_avarez.getText().trim().length() != 0 && Integer.valueOf(pub_var.remove_kama(txt_darsad_avarez.getText().trim())).intValue() !=0)
      {
        BigDecimal v_takh = BigDecimal.ZERO;
        if(txt_takhfif.getText().trim().length()!=0)
          v_takh = new BigDecimal(pub_var.remove_kama(txt_takhfif.getText()).trim());
        txt_avarez.setText(nf.format(v_mab.add(v_takh.negate()).multiply(new BigDecimal(txt_darsad_avarez.getText().trim())).divide(new BigDecimal(100),0,BigDecimal.ROUND_UP)));
      }
      // Returns the cursor to the row saved in r and gives focus back to the table.
      queryDataSet1.goToRow(r);
      jdbTable1.requestFocus(true);
      jdbTable1.repaint();
    }
  }
  /**
   * One-based substring of tol characters from beg: substr("abcdef", 2, 3) gives "bcd"; a shorter
   * string throws StringIndexOutOfBoundsException.
   */
  static String substr(String in,int beg,int tol)
  {
    return in.substring(beg-1,beg+tol - 1);
  }
  /**
   * Inserts with the cursor on the last row; the new line's kala_hes is pub_var.kala plus "-", and
   * its price, amount and quantity are zero. The selection moves to the kala_hes column, 5 with
   * the warehouse and 4 without.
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
    // A component's key listeners run before its key bindings, so from a listener on the table
    // this makes the same press act as F2 and start editing the selected cell.
    e.setKeyCode(KeyEvent.VK_F2);
  }
  /**
   * The kala_hes cell is selected before and after the delete, so the selection follows whichever
   * row becomes current.
   */
  protected void del_art(KeyEvent e)
  {
    jdbTable1.changeSelection(queryDataSet1.row(), pub_var.multy_anbar ? 5 : 4, false,true);
    queryDataSet1.deleteRow();
    jdbTable1.changeSelection(queryDataSet1.row(),pub_var.multy_anbar ? 5 : 4,false, true);
  }
  /** As forosh.exit_proc: -1 closes at once; otherwise, with lines, it asks whether to go on editing. */
  public void exit_proc(int kodom)
  {
    // -1 cancels the set's pending edit and closes without asking.
    if(kodom == -1)
    {
      queryDataSet1.cancel();
      last_frm.getContentPane().removeAll();
      this.dispose();
    }
    else if(queryDataSet1.rowCount() >= 1)
    {
      // The modal question blocks here, and the reply comes back in pub_var.answer.
      JDialog mess = new peigam(null, "Question", "\u0627\u06cc\u0627 \u0645\u0627\u06cc\u0644 \u0628\u0647 \u0627\u062f\u0627\u0645\u0647 \u0648\u06cc\u0631\u0627\u06cc\u0634 \u0627\u06cc\u0646 \u0641\u0631\u0645 \u0645\u06cc\u0628\u0627\u0634\u06cc\u062f \u061f", true, 350, 230);
      mess.setVisible(true);
      mess.dispose();
      if (pub_var.answer)
      {
        // Yes keeps the dialog open, stores step 8 and returns focus to the table.
        san_date_table = 8;
        jdbTable1.requestFocus(true);
      }
      else
      {
        queryDataSet1.cancel();
        last_frm.getContentPane().removeAll();
        this.dispose();
      }
    }
  }
  /**
   * Saves the pre-invoice in pish_for: lines with no quantity or price are dropped, the others get
   * mablagh = tedad x fi; an empty number takes the next one of shomareh.pish_for; the header is
   * copied onto every line. Stock and vouchers move only when a sale invoice takes it up.
   */
  void end_sabt()
  {
    // The loop calls next() only for a kept line: 3 × 1,500 becomes 4,500, while a line with tedad
    // 0 or fi 0 is deleted.
    queryDataSet1.first();
    while (queryDataSet1.inBounds())
    {
      if(queryDataSet1.getBigDecimal("tedad").floatValue() == 0 || queryDataSet1.getBigDecimal("fi").floatValue() == 0)
        queryDataSet1.deleteRow();
      else
      {
        queryDataSet1.setBigDecimal("mablagh",queryDataSet1.getBigDecimal("tedad").multiply(queryDataSet1.getBigDecimal("fi")));
        queryDataSet1.next();
      }
    }
    // Totals must be refreshed before the header loop, which reads them back from the tot_mab and
    // tot_ted labels.
    set_tah_jam();
    if(vfactno.getText().trim().length() == 0)
      vfactno.setText("" + new def_sanad_fact_check_no().def_fact_pish());
    queryDataSet1.first();
    while(queryDataSet1.inBounds())
    {
      // Parsed for each line; non-numeric number text throws NumberFormatException out of end_sabt
      // before saveChanges runs.
      queryDataSet1.setInt("factno",Integer.valueOf(vfactno.getText().trim()).intValue());
      queryDataSet1.setInt("sanadno",current_snno);
      queryDataSet1.setString("factdate",vfactdate.getText().trim());
      queryDataSet1.setString("saheb_hes",vsaheb_cod.getText());
      queryDataSet1.setString("saheb_nam",vsaheb_nam.getText().trim());
      queryDataSet1.setBigDecimal("tot_mab",new BigDecimal(pub_var.remove_kama(tot_mab.getText())));
      queryDataSet1.setBigDecimal("tot_ted",new BigDecimal(pub_var.remove_kama(tot_ted.getText())));
      queryDataSet1.setString("haml_tavasot",txt_haml_tavasot.getText().trim());
      queryDataSet1.setString("barbari",txt_barbari.getText().trim());
      queryDataSet1.setString("maghsad",txt_maghsad.getText().trim());
      // Blank footer fields are stored as 0, and commas are stripped before parsing.
      queryDataSet1.setBigDecimal("takhfif",new BigDecimal(txt_takhfif.getText().trim().length()==0 ? "0" : pub_var.remove_kama(txt_takhfif.getText().trim())));
      queryDataSet1.setInt("dar_takhfif",txt_darsad_takhfif.getText().trim().length()==0 ? 0 : Integer.valueOf(pub_var.remove_kama(txt_darsad_takhfif.getText().trim())).intValue());
      queryDataSet1.setBigDecimal("avarez",new BigDecimal(txt_avarez.getText().trim().length()==0 ? "0" : pub_var.remove_kama(txt_avarez.getText().trim())));
      queryDataSet1.setInt("dar_avarez",txt_darsad_avarez.getText().trim().length()==0 ? 0 : Integer.valueOf(pub_var.remove_kama(txt_darsad_avarez.getText().trim())).intValue());
      queryDataSet1.setBoolean("amany",vamani);
      queryDataSet1.setInt("mount_chk",vmount_chk);
      queryDataSet1.setString("mohlat",vmohlat);
      queryDataSet1.setInt("ofactno",vofactno);
      queryDataSet1.setString("havale",vhavale);
      // tasv holds pub_var.tick when the box is checked, otherwise a single space.
      queryDataSet1.setString("tasv",check_box_tasv.isSelected() ? pub_var.tick : " ");
      queryDataSet1.setString("user_nam",pub_var.user_name);
      // user_date keeps the first 10 characters of pub_var.date_roz.
      queryDataSet1.setString("user_date",substr(pub_var.date_roz,1,10));
      queryDataSet1.next();
    }
    // All the changes are sent in this one saveChanges; then the set closes and the dialog is
    // disposed.
    queryDataSet1.saveChanges();
    queryDataSet1.close();
    last_frm.getContentPane().removeAll();
    this.dispose();
  }
  void show_dafater()
  {
    // Centres a 400-pixel-wide parameter dialog at y 300: a 1920-wide screen puts it at x 760. The
    // modal get_code_date answers through pub_var.kol_cod, and show_daftar opens only when that is
    // non-zero.
    int x = (Toolkit.getDefaultToolkit().getScreenSize().width - 400)/2;
    JDialog get_para = new get_code_date(null,vsaheb_cod.getText(),true);
    get_para.setLocation(x,300);
    get_para.setSize(400,235);
    get_para.setVisible(true);
    if(pub_var.kol_cod!=0)
    {
      JDialog jd = new show_daftar(null,"inee",true,null);
      jd.setSize(Toolkit.getDefaultToolkit().getScreenSize().width, Toolkit.getDefaultToolkit().getScreenSize().height *96/ 100);
      jd.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
      jd.setVisible(true);
    }
  }
  /** As forosh.get_bongah: asks until a warehouse is picked; leaves it in tbon_cod and tbon_nam. */
  final void get_bongah(String k_c,String k_n,int lcode,String lname)
  {
    // The picker is width/7 + width/4 + 60 wide and 40% of the height plus 2: a 1920 × 1080 screen
    // gives 814 × 434.
    int width = Toolkit.getDefaultToolkit().getScreenSize().width;
    int height = Toolkit.getDefaultToolkit().getScreenSize().height * 40 / 100;
    tbon_cod = 0;
    tbon_nam = "";
    // Repeats until the dialog leaves a non-zero code in pub_var.temp_int; each empty return shows
    // a warning and reopens the picker, so the loop ends only when a warehouse is chosen.
    while(tbon_cod == 0)
    {
      JDialog jd = new get_bon(null, "inee", true,k_c,k_n,lcode,lname,0);
      jd.setSize( width  /7 + width/ 4 +60 , height + 2 );
      jd.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
      jd.setVisible(true);
      tbon_cod = pub_var.temp_int;
      tbon_nam = pub_var.temp_str;
      if(tbon_cod == 0)
        JOptionPane.showMessageDialog(null,"\u062d\u062a\u0645\u0627 \u0628\u0627\u06cc\u062f \u06cc\u06a9\u06cc \u0627\u0632 \u0627\u0646\u0628\u0627\u0631\u0647\u0627 \u0631\u0627 \u0627\u0646\u062a\u062e\u0627\u0628 \u0646\u0645\u0627\u0626\u06cc\u062f");
    }
  }
}
