/*
 * Holds one invoice whose lines sit in the bforosh table while the user edits it, then saves it. A
 * grid bound to queryDataSet1 shows one row per item, with header fields above it and, below it,
 * the totals and the percent fields for takhfif and avarez. jbInit builds all of this and attaches
 * handlers that receive this dialog. end_sabt removes empty lines, recomputes amounts and totals,
 * numbers the invoice and copies the header onto every row. It then moves stock through
 * balance_mojodi and, when pub_var.sodor_sanad is set, rebuilds the asnad voucher through
 * delet_sanadno and issu_sanad before saving. Modal helper dialogs pass their results back through
 * shared pub_var fields such as answer, temp_int and temp_str.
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
import java.awt.ComponentOrientation;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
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
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.ToolTipManager;
import javax.swing.border.BevelBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import teltevia.chap_forosh;

import variables.pub_var;

public class bforosh extends JDialog 
  {
  /**
   * Formats with the default locale's grouping, so text it produces carries separators. Every
   * place that turns such text back into a BigDecimal first strips them with pub_var.remove_kama.
   */
  NumberFormat nf= NumberFormat.getInstance();
  Double double_class = new Double(0);
  
  code_pars cod_pars;
  tole tol=new tole(0,0,0,0,0,0);
  BorderLayout borderLayout1 = new BorderLayout();
  /**
   * Refers to this same dialog; exit_proc and end_sabt empty its content pane through it before
   * disposing.
   */
  JDialog last_frm=this;
  JDialog hes1;
  /**
   * is_changed compares the last_* values with the current field texts. Any difference, ignoring
   * case, counts as a change.
   */
  String cod="", last_saheb_cod="", last_visit_cod="";
  String last_date="";
  BigDecimal last_takhfif=new BigDecimal(0),last_avarez=new BigDecimal(0);
  /**
   * get_bongah fills tbon_cod and tbon_nam from the warehouse picker, and balance_mojodi resets
   * tbon_cod to 0 on every call.
   */
  String tbon_nam="";
  int tbon_cod=0;
  /**
   * Set by add_end just before it rewrites the key event to F2, marking that the edit was opened
   * by code rather than by the user.
   */
  boolean send_f2=false ;
  JPanel jPanel1 = new JPanel();
  TableScrollPane tableScrollPane1 = new TableScrollPane();
  JPanel jPanel2 = new JPanel();
  
  JdbTable jdbTable1 = new JdbTable();
  QueryDataSet queryDataSet1 = new QueryDataSet();
  /**
   * exit_proc sets this to 4 when the user chooses to keep editing.
   */
  int san_date_table=0 ;
  /**
   * The renderers write rowno and colno while painting: rowno becomes the last painted selected
   * row and colno the last painted focused column.
   */
  int rowno=0;
  int colno=0;
  /**
   * Computed in jbInit as the number of grid rows that fit between the two panels (see the worked
   * example there).
   */
  int line_per_page=0;
  /**
   * Dark blue used both as the table background and as the background of unselected cells in all
   * three renderers.
   */
  java.awt.Color abi=new java.awt.Color(0,0,120);
  JDialog pw=null;

  JLabel lbl_factno =new JLabel("شماره فاکتور");
  JTextField vfactno =new JTextField(" ");

  JLabel lbl_factdate =new JLabel("تاریخ فاکتور");
  JTextField vfactdate =new JTextField(" ");
 
  JLabel  lbl_tasvdate =new JLabel("تاریخ تسویه");
  JTextField vtasv_date =new JTextField(" ");
  

  JLabel vsaheb_lbl =new JdbLabel("کد مشتری");
  JTextField vsaheb_cod =new JTextField(" ");
  JLabel vsaheb_nam =new JLabel(" "); 

  JLabel vvisit_lbl =new JdbLabel("کد ویزیتور");
  JTextField vvisit_cod =new JTextField(" ");
  JLabel vvisit_nam =new JLabel(" "); 

 
  JLabel lbl_avarez  =new JLabel("% عوارض");
  JTextField txt_avarez =new JTextField(" ");
  JTextField txt_darsad_avarez =new JTextField(" "); 

  JLabel lbl_takhfif  =new JLabel("% تخفیف");
  JTextField txt_takhfif =new JTextField(" ");
  JTextField txt_darsad_takhfif =new JTextField(" "); 
  
  JLabel lbl_haml=new JLabel("حمل شد");
  JTextField txt_haml=new JTextField(" ");

  JLabel lbl_ted=new JLabel("جمع تعداد");
  JLabel tot_ted=new JLabel("");
  JLabel lbl_mab=new JLabel("جمع مبلغ");
  JLabel tot_mab=new JLabel("");

  JLabel lbl_mola=new JLabel("شرح");
  JTextField txt_mola =new JTextField("");
  JLabel lbl_hav=new JLabel("حواله");
  JTextField txt_hav =new JTextField("");

        JButton butt_help = new JButton("Help راهنمای کلیدها");

  JLabel  lbl_current_snno=new JLabel(" ");
  /**
   * Number of the accounting voucher tied to this invoice. 0 means none yet; end_sabt assigns one
   * only when pub_var.sodor_sanad is set, and deletes the old voucher's articles when the number
   * is non-zero.
   */
  int current_snno =0;
  JLabel  lbl_last_factno=new JLabel(" ");

  JCheckBox check_box_tasv = new JCheckBox();

  /**
   * Holds the last account code that get_hesabno_kharid_kharej_from_enteghal returned inside
   * issu_sanad, which is an empty string when no matching enteghal row exists.
   */
  String kala_kharej_from_enteghal="";



// نوع فروش 
  

  boolean vamani=false; 
  /**
   * vamani and vmount_chk are copied unchanged into the amany and mount_chk columns of every row
   * by end_sabt.
   */
  int vmount_chk =0 ;
  
  String vmohlat="" ;
  String vhavale="" ;

  /**
   * jbInit builds these column objects. Their model indexes depend on pub_var.multy_anbar, because
   * col_bon_name is a visible column only in the multi-warehouse layout.
   */
  TableColumn col_mablagh;
  TableColumn col_fi;
  TableColumn col_tedad;
  TableColumn col_bon_name;
  TableColumn col_kala_nam;
  TableColumn col_kala_hes;

  /**
   * When true, end_sabt raises the bforosh counter in the shomareh table to this invoice's number
   * if the stored counter is lower.
   */
  boolean save_to_shomareh=false;
  int sn_no=0;
  JDialog jde_lp;

  /**
   * Exceptions thrown by jbInit are only printed, so a failed build still leaves a dialog on the
   * screen. The wait dialog then stays open, because dispose is skipped.
   */
  public bforosh(Frame frame, String title, boolean modal)
   {
    super(frame, title, modal);
    cod_pars=new code_pars();
    try
     {
      // update with the dialog's own Graphics paints the wait dialog at once, since jbInit runs on
      // this same thread before any queued repaint could happen.
      jde_lp=new please_wait(null,"لطفا صبر کنید",false,1);
      jde_lp.setVisible(true);
      jde_lp.update(jde_lp.getGraphics());
    jbInit();
     jde_lp.dispose();
  
          pack();
          
     }
    catch(Exception exception)
     {
      exception.printStackTrace();
     }
   }
  
  /**
   * Builds the whole form: it opens the dataset, sets up columns, editors and renderers, lays out
   * both panels and attaches the handlers. The column indexes used by add_end and del_art (5 or 4
   * for kala_hes) depend on the column order chosen here.
   */
  private void jbInit() throws Exception {

        jde_lp.update(jde_lp.getGraphics());


// Reads the stored last invoice number into lbl_last_factno before the form is laid out.
get_last_snd();

// jPanel1 is added again with NORTH near the end of this method. Adding a component that already
// has a parent moves it, so NORTH is where it finally ends up.
getContentPane().add(jPanel1, BorderLayout.WEST);




 setCursor(pub_var.hand_cursor);



 // Both queries use the same column order. The multi-warehouse form adds bon_name at index 3 and
 // bon_code, and the filter on factno -1 loads only rows with that number, so a new invoice starts
 // from that state.
 if(pub_var.multy_anbar)
  pub_var.query(queryDataSet1,"select mablagh ,fi ,tedad ,bon_name ,kala_nam ,kala_hes ,factno ,factdate ,sanadno ,new_san ,saheb_hes ,saheb_nam ,visit_hes ,visit_nam ,haml_shod ,haml_nash ,cash ,dar_takhfif ,takhfif ,dar_avarez ,avarez ,tot_mab ,tot_ted ,amany ,havale ,mohlat ,mount_chk ,tasv_date ,tasv_mab ,tasv ,bon_code ,user_nam ,user_date,tik ,molahezat,noe_factor    from bforosh  where factno=-1");
           else
 pub_var.query(queryDataSet1,"select mablagh ,fi ,tedad ,kala_nam ,kala_hes ,factno ,factdate ,sanadno ,new_san ,saheb_hes ,saheb_nam ,visit_hes ,visit_nam ,haml_shod ,haml_nash ,cash ,dar_takhfif ,takhfif ,dar_avarez ,avarez ,tot_mab ,tot_ted ,amany ,havale ,mohlat ,mount_chk ,tasv_date ,tasv_mab ,tasv ,user_nam ,user_date,tik ,molahezat,noe_factor    from bforosh  where factno=-1");

   jdbTable1.setDataSet(queryDataSet1);
   queryDataSet1.open();

   // Marks factno as the column DataExpress uses to identify rows when saveChanges writes them
   // back.
   queryDataSet1.setRowId("factno",true);

   jdbTable1.getTableHeader().setFont(pub_var.times_plain20);
   jdbTable1.setFont(pub_var.times_bold16);
   jdbTable1.setGridColor(java.awt.Color.white.darker());
   jdbTable1.setBorder(BorderFactory.createLineBorder(java.awt.Color.cyan,1));
   jdbTable1.setIntercellSpacing(new java.awt.Dimension(3,3));
   jdbTable1.setPopupMenuEnabled(false);
   jdbTable1.setForeground(java.awt.Color.white);
   jdbTable1.setBackground(abi);
   jdbTable1.setRowHeight(38);
  
   int h=pub_var.Scr_Size.height;
   // setIntercellSpacing above also set the row margin to 3, so each row takes 38 + 2×3 = 44
   // pixels. For a 768-pixel screen: 768 − (128 + 59 + 62) = 519, 519 / 44 = 11, minus 2 gives 9
   // lines.
   line_per_page=(h-(h/6+h/13+62))/(jdbTable1.getRowMargin()*2+38)-2;

    check_box_tasv.setText("تسویه شد ");
    check_box_tasv.setFont(pub_var.times_plain18);
    check_box_tasv.setBackground(java.awt.Color.white);
    check_box_tasv.setBorderPainted(true);
    check_box_tasv.setMargin(new java.awt.Insets(1,1,1,1));

    check_box_tasv.setIcon(new ImageIcon(pub_var.source_path + "/images/untik.png"));
    check_box_tasv.setSelectedIcon(new ImageIcon(pub_var.source_path + "/images/tik.png"));


    int x=java.awt.Toolkit.getDefaultToolkit ().getScreenSize ().width;
    int y=java.awt.Toolkit.getDefaultToolkit ().getScreenSize ().height;

 
   // Visible columns run mablagh, fi, tedad, then the optional bon_name, then kala_nam and
   // kala_hes. Widths are fractions of the screen width, so the grid adapts to the resolution
   // rather than to the window.
   if(pub_var.multy_anbar)
     {
      col_mablagh=new TableColumn(0);col_mablagh.setPreferredWidth(x/6-10);col_mablagh.setHeaderValue("مبلغ");
      col_fi=new TableColumn(1);col_fi.setPreferredWidth(x/8);col_fi.setHeaderValue("فی");
      col_tedad=new TableColumn(2);col_tedad.setPreferredWidth(x/10);col_tedad.setHeaderValue("تعداد");
      col_bon_name=new TableColumn(3);col_bon_name.setPreferredWidth(x/7);col_bon_name.setHeaderValue("انبار");
      col_kala_nam = new TableColumn(4);col_kala_nam.setPreferredWidth((x/5));col_kala_nam.setHeaderValue("نام کالا ");
      col_kala_hes=new TableColumn(5);col_kala_hes.setPreferredWidth((x/8) -5);col_kala_hes.setHeaderValue("کد کالا ");

      // give the remaining screen width to the goods name column
      if(x-(x/6 + x/8 + x/8 + x/10 + x/7 + x/5-10) >0)
      {
          // For a 1280-pixel screen: 1280 − (213 + 160 + 160 + 128 + 182 + 256 − 10) = 191 > 0.
          // The name column then gets 1280 − (213 + 160 + 160 + 128 + 182 − 10) − 70 = 377 pixels
          // instead of 256.
          int yy=x-(x/6 + x/8 + x/8+ x/10 + x/7-10)-70;
      col_kala_nam.setPreferredWidth(yy);
      }
 
      
     }
   else
    {
      col_mablagh=new TableColumn(0);col_mablagh.setPreferredWidth(x/6);col_mablagh.setHeaderValue("مبلغ");
      col_fi=new TableColumn(1);col_fi.setPreferredWidth(x/7);col_fi.setHeaderValue("فی");
      col_tedad=new TableColumn(2);col_tedad.setPreferredWidth(x/9);col_tedad.setHeaderValue("تعداد");
      col_kala_nam = new TableColumn(3);col_kala_nam.setPreferredWidth((x/5));col_kala_nam.setHeaderValue("نام کالا ");
      col_kala_hes=new TableColumn(4);col_kala_hes.setPreferredWidth((x/8)-5);col_kala_hes.setHeaderValue("کد کالا ");
      col_bon_name=new TableColumn(5);
      // At 1280 pixels: 1280 − (213 + 182 + 160 + 142 + 256) = 327 > 0, so kala_nam widens to 1280
      // − (213 + 182 + 160 + 142) − 60 = 523 pixels.
      if(x-(x/6+x/7 + x/8 + x/9 + x/5) >0)
    {
      int yy=x-(x/6 + x/7  + x/8+ x/9)-60;
      col_kala_nam.setPreferredWidth(yy);
     }
    }

if(pub_var.multy_anbar)
{
   // The custom columns map model indexes 0–5 (or 0–4) to the column objects built above. Every
   // other selected column, through index 35 (or 33), is hidden, yet still read and written
   // through the dataset by name.
   jdbTable1.setCustomColumns(new CustomColumnsDescriptor(new int[]{0,1,2,3,4,5},new TableColumn[]{col_mablagh,col_fi,col_tedad,col_bon_name,col_kala_nam,col_kala_hes}));
   jdbTable1.setHiddenColumns(new int[]{6,7,8,9,10,11,12,13,14,15,16,17,18,19,20,21,22,23,24,25,26,27,28,29,30,31,32,33,34,35});
}
else
{
   jdbTable1.setCustomColumns(new CustomColumnsDescriptor(new int[]{0,1,2,3,4},new TableColumn[]{col_mablagh,col_fi,col_tedad,col_kala_nam,col_kala_hes}));
   jdbTable1.setHiddenColumns(new int[]{5,6,7,8,9,10,11,12,13,14,15,16,17,18,19,20,21,22,23,24,25,26,27,28,29,30,31,32,33});
}

// Ends any edit that may have started, so the table starts in display mode.
jdbTable1.removeEditor();

   jdbTable1.addFocusListener(new TableFocusHandler(this));
   jdbTable1.addKeyListener(new TableKeyHandler(this));


//  editor for Kala hesab NO

   JTextField tf_hes= new JTextField();
   // Every cell editor is a plain JTextField wrapped in a DefaultCellEditor. The yellow background
   // marks the cell being edited; the typing rules come from the key handler attached to each
   // field.
   tf_hes.setBackground(java.awt.Color.yellow);
   tf_hes.setForeground(java.awt.Color.black);
   tf_hes.setHorizontalAlignment(SwingConstants.LEFT);
   tf_hes.setFont(pub_var.adad23);
   tf_hes.setOpaque(true);
         tf_hes.addKeyListener(new HesEditorKeyHandler(this,tf_hes));

   DefaultCellEditor dce_hes=new DefaultCellEditor(tf_hes);
   col_kala_hes.setCellEditor(dce_hes);

                                // editor for bon field

   JTextField tf_bon= new JTextField();
   tf_bon.setBackground(java.awt.Color.yellow);
   tf_bon.setForeground(java.awt.Color.black);
   tf_bon.setHorizontalAlignment(SwingConstants.RIGHT);
   tf_bon.setFont(pub_var.times_plain20);
   tf_bon.setOpaque(true);
         tf_bon.addKeyListener(new BonEditorKeyHandler(this,tf_bon));
   DefaultCellEditor dce_bon=new DefaultCellEditor(tf_bon);
   col_bon_name.setCellEditor(dce_bon);

   // tedad, fi and mablagh share the same numeric style: left aligned, in a 29-point derived font.
   JTextField tf_tedad = new JTextField();
         tf_tedad.setBackground(java.awt.Color.yellow);
         tf_tedad.setForeground(java.awt.Color.black);
         tf_tedad.setHorizontalAlignment(SwingConstants.LEFT);
         tf_tedad.setFont(pub_var.adad25.deriveFont(29f));
         tf_tedad.setOpaque(true);
         tf_tedad.addKeyListener(new TedadEditorKeyHandler(this,tf_tedad));
         DefaultCellEditor dce_tedad=new DefaultCellEditor(tf_tedad);
         col_tedad.setCellEditor(dce_tedad);

  JTextField tf_fi = new JTextField();
         tf_fi.setBackground(java.awt.Color.yellow);
         tf_fi.setForeground(java.awt.Color.black);
         tf_fi.setHorizontalAlignment(SwingConstants.LEFT);
         tf_fi.setFont(pub_var.adad25.deriveFont(29f));
         tf_fi.setOpaque(true);
         tf_fi.addKeyListener(new FiEditorKeyHandler(this,tf_fi));
         DefaultCellEditor dce_fi=new DefaultCellEditor(tf_fi);
         col_fi.setCellEditor(dce_fi);

  JTextField tf_mab = new JTextField();
         tf_mab.setBackground(java.awt.Color.yellow);
         tf_mab.setForeground(java.awt.Color.black);
         tf_mab.setHorizontalAlignment(SwingConstants.LEFT);
         tf_mab.setFont(pub_var.adad25.deriveFont(29f));
          tf_mab.setOpaque(true);
         tf_mab.addKeyListener(new MablaghEditorKeyHandler(this));
         DefaultCellEditor dce_mab=new DefaultCellEditor(tf_mab);
         col_mablagh.setCellEditor(dce_mab);

   JTextField tf_kala= new JTextField();
         tf_kala.setBackground(java.awt.Color.yellow);
         tf_kala.setForeground(java.awt.Color.black);
         tf_kala.applyComponentOrientation(java.awt.ComponentOrientation.RIGHT_TO_LEFT);
   tf_kala.setFont(pub_var.times_plain20);
   tf_kala.setOpaque(true);
   tf_kala.addKeyListener(new KalaEditorKeyHandler(this));

   DefaultCellEditor dce_kala=new DefaultCellEditor(tf_kala);
   col_kala_nam.setCellEditor(dce_kala);

   // Each renderer keeps a single component and restamps it for every cell it paints, which is why
   // one label or field per column is enough.
   JLabel kala_hes_lable= new JLabel(" ");
   col_kala_hes.setCellRenderer(new english_render(kala_hes_lable));
   JTextField kala_nam_lable=new JTextField(" ");

   col_kala_nam.setCellRenderer(new PersianRender(kala_nam_lable));
   JTextField bon_nam_lable=new JTextField(" ");
   col_bon_name.setCellRenderer(new PersianRender(bon_nam_lable));

   JLabel tedad_lable=new JLabel(" ");
   col_tedad.setCellRenderer(new NumberRender(tedad_lable));
   JLabel fi_lable=new JLabel(" ");
   col_fi.setCellRenderer(new NumberRender(fi_lable));
   JLabel mablagh_lable=new JLabel(" ");
   col_mablagh.setCellRenderer(new NumberRender(mablagh_lable));

   vsaheb_lbl.setHorizontalAlignment(SwingConstants.RIGHT);
   vsaheb_lbl.setFont(pub_var.times_bold16.deriveFont(20f));

                        vsaheb_cod.setHorizontalAlignment(SwingConstants.LEFT);
   vsaheb_cod.setFont(pub_var.adad25);
   vsaheb_cod.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED,java.awt.Color.black,java.awt.Color.black,java.awt.Color.black,java.awt.Color.black));
                        // The field holds one space, which trims to length 0, so the caret starts
                        // at position 0. The visit, factno, factdate and tasv_date fields set it
                        // to 1, just after that same space.
                        vsaheb_cod.setCaretPosition(vsaheb_cod.getText().trim().length());

    vsaheb_nam.setHorizontalAlignment(SwingConstants.RIGHT);
   vsaheb_nam.setFont(pub_var.times_Bold20);
   vsaheb_nam.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED,java.awt.Color.black,java.awt.Color.black,java.awt.Color.black,java.awt.Color.black));
   

     vvisit_lbl.setHorizontalAlignment(SwingConstants.RIGHT);
  vvisit_lbl.setFont(pub_var.times_bold16.deriveFont(20f));

                         vvisit_cod.setHorizontalAlignment(SwingConstants.LEFT);
  vvisit_cod.setFont(pub_var.adad25);
  vvisit_cod.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED,java.awt.Color.black,java.awt.Color.black,java.awt.Color.black,java.awt.Color.black));
                        vvisit_cod.setCaretPosition(1);

           vvisit_nam.setHorizontalAlignment(SwingConstants.RIGHT);
  vvisit_nam.setFont(pub_var.times_Bold20);
  vvisit_nam.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED,java.awt.Color.black,java.awt.Color.black,java.awt.Color.black,java.awt.Color.black));

    lbl_last_factno.setPreferredSize(new java.awt.Dimension(100, 30));
   lbl_last_factno.setHorizontalAlignment(SwingConstants.RIGHT );
   lbl_last_factno.setFont(pub_var.nazanin.deriveFont(21f));
   lbl_last_factno.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
   lbl_last_factno.setOpaque(true);
   lbl_last_factno.setForeground(java.awt.Color.white);
   lbl_last_factno.setBackground(java.awt.Color.gray);


   vfactno.setCaretPosition(1);
   vfactno.setCursor(pub_var.felesh_cursor);
   vfactno.setHorizontalAlignment(SwingConstants.LEFT);
   vfactno.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED,java.awt.Color.black,java.awt.Color.black,java.awt.Color.black,java.awt.Color.black));
   vfactno.setFont(pub_var.adad25);
   vfactno.setBackground(java.awt.Color.white);

   lbl_factno.setFont(pub_var.times_bold16.deriveFont(17f));
   lbl_factno.setHorizontalAlignment(SwingConstants.RIGHT);
   vfactno.addKeyListener(new VfactnoKeyHandler(this));
   vfactdate.addKeyListener(new VfactdateKeyHandler(this));
   vsaheb_cod.addKeyListener(new VsahebCodKeyHandler(this));
   vvisit_cod.addKeyListener(new VvisitCodKeyHandler(this));
   vtasv_date.addKeyListener(new VtasvDateKeyHandler(this));
   
  lbl_factdate.setFont(pub_var.times_bold16.deriveFont(20f));
  lbl_factdate.setSize(new java.awt.Dimension(100,23));
  lbl_factdate.setHorizontalAlignment(SwingConstants.RIGHT );

   vfactdate.setCursor(pub_var.felesh_cursor);
   vfactdate.setCaretPosition(1);
   vfactdate.setHorizontalAlignment(SwingConstants.LEFT);
   vfactdate.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED,java.awt.Color.black,java.awt.Color.black,java.awt.Color.black,java.awt.Color.black));
   vfactdate.setFont(pub_var.adad25);
   vfactdate.setBackground(java.awt.Color.white);
  
  lbl_tasvdate.setFont(pub_var.times_bold16.deriveFont(20f));
  lbl_tasvdate.setSize(new java.awt.Dimension(100,23));
  lbl_tasvdate.setHorizontalAlignment(SwingConstants.RIGHT );

   vtasv_date.setCursor(pub_var.felesh_cursor);
   vtasv_date.setCaretPosition(1);
   vtasv_date.setHorizontalAlignment(SwingConstants.LEFT);
   vtasv_date.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED,java.awt.Color.black,java.awt.Color.black,java.awt.Color.black,java.awt.Color.black));
   vtasv_date.setFont(pub_var.adad25);
   vtasv_date.setBackground(java.awt.Color.white);

  x=java.awt.Toolkit.getDefaultToolkit ().getScreenSize ().width;
  y=java.awt.Toolkit.getDefaultToolkit ().getScreenSize ().height;

   // XYLayout places each control at absolute coordinates. The panel is as wide as the screen and
   // one sixth of its height, the same y/6 that line_per_page subtracts.
   jPanel1.setLayout(new XYLayout(x,y/6));
        jPanel1.add(lbl_factno,      new XYConstraints(x*35/40     , y/50-1, x/9 , -1));

        jPanel1.add(vfactno,   new XYConstraints(x*61/80, y/50-1, x/10, -1));

        jPanel1.add(lbl_factdate,      new XYConstraints(100, y/50-1, x/10 , -1));

        jPanel1.add(vfactdate,  new XYConstraints(10  , y/50-1, x/10, -1));

        jPanel1.add(vsaheb_lbl,new XYConstraints(x*35/40, y/15 , x/10, -1));

        jPanel1.add(vsaheb_cod,new XYConstraints(x*61/80, y/15 , x/7, -1));
        jPanel1.add(vsaheb_nam,new XYConstraints(x*33/80, y/15 , x/3+3, -1));


        // The visit row is laid out only when pub_var.vaseteh is non-blank. vvisit_cod and
        // vvisit_nam exist either way, and end_sabt stores their text in every row.
        if(!pub_var.vaseteh.trim().equalsIgnoreCase(""))
        {
        jPanel1.add(vvisit_lbl,new XYConstraints(x*35/40, y/9 , x/10, -1));

        jPanel1.add(vvisit_cod,new XYConstraints(x*61/80, y/9 , x/7, -1));
        jPanel1.add(vvisit_nam,new XYConstraints(x*44/80, y/9 , x/5, -1));
        }

        jPanel1.add(vtasv_date,   new XYConstraints(10, y/9, x/10, -1));
        jPanel1.add(lbl_tasvdate,      new XYConstraints(100, y/9, x/10 , -1));



           tableScrollPane1.getViewport().add(jdbTable1);
           tableScrollPane1.getViewport().setBackground(java.awt.Color.blue.darker().darker());
           jPanel1.setBackground(java.awt.Color.LIGHT_GRAY );
           jPanel2.setBackground(java.awt.Color.LIGHT_GRAY );
     
                   lbl_takhfif.setOpaque(true);
                   lbl_takhfif.setFont(pub_var.nazanin.deriveFont(20f));
                   lbl_takhfif.setForeground(java.awt.Color.black);
                   lbl_takhfif.setBackground(java.awt.Color.lightGray);
                   lbl_takhfif.setHorizontalAlignment(SwingConstants.RIGHT);

  txt_darsad_takhfif.setOpaque(true);
  txt_darsad_takhfif.setFont( pub_var.adad25);
  txt_darsad_takhfif.setForeground(java.awt.Color.black);
  txt_darsad_takhfif.setBackground(java.awt.Color.orange.darker());
  txt_darsad_takhfif.setHorizontalAlignment(SwingConstants.CENTER);
  txt_darsad_takhfif.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));

  txt_takhfif.setOpaque(true);
  txt_takhfif.setFont( pub_var.adad25);
  txt_takhfif.setForeground(java.awt.Color.black);
  txt_takhfif.setBackground(java.awt.Color.orange.darker());
  txt_takhfif.setHorizontalAlignment(SwingConstants.RIGHT);
  txt_takhfif.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));

  lbl_avarez.setOpaque(true);
  lbl_avarez.setFont(pub_var.nazanin.deriveFont(20f));
  lbl_avarez.setForeground(java.awt.Color.black);
  lbl_avarez.setBackground(java.awt.Color.lightGray);
  lbl_avarez.setHorizontalAlignment(SwingConstants.RIGHT);

  txt_darsad_avarez.setOpaque(true);
  txt_darsad_avarez.setFont( pub_var.adad25);
  txt_darsad_avarez.setForeground(java.awt.Color.black);
  txt_darsad_avarez.setBackground(java.awt.Color.orange.darker());
  txt_darsad_avarez.setHorizontalAlignment(SwingConstants.CENTER);
  txt_darsad_avarez.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));

  txt_avarez.setOpaque(true);
  txt_avarez.setFont( pub_var.adad25);
  txt_avarez.setForeground(java.awt.Color.black);
  txt_avarez.setBackground(java.awt.Color.orange.darker());
  txt_avarez.setHorizontalAlignment(SwingConstants.RIGHT);
  txt_avarez.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
  
 
 
  lbl_haml.setOpaque(true);
                   lbl_haml.setFont(pub_var.times_bold16.deriveFont(17f));
                   lbl_haml.setForeground(java.awt.Color.black);
                   lbl_haml.setBackground(java.awt.Color.lightGray);
                   lbl_haml.setHorizontalAlignment(SwingConstants.RIGHT);

  txt_haml.setOpaque(true);
  txt_haml.setFont( pub_var.adad25);
  txt_haml.setForeground(java.awt.Color.black);
  txt_haml.setBackground(java.awt.Color.gray);
  txt_haml.setHorizontalAlignment(SwingConstants.RIGHT);
  txt_haml.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));

  lbl_ted.setOpaque(true);
                   lbl_ted.setFont(pub_var.nazanin.deriveFont(20f));
                   lbl_ted.setForeground(java.awt.Color.black);
                   lbl_ted.setBackground(java.awt.Color.lightGray);
                   lbl_ted.setHorizontalAlignment(SwingConstants.RIGHT);
  
  lbl_mab.setOpaque(true);
                   lbl_mab.setFont(pub_var.nazanin.deriveFont(20f));
                   lbl_mab.setForeground(java.awt.Color.black);
                   lbl_mab.setBackground(java.awt.Color.lightGray);
                   lbl_mab.setHorizontalAlignment(SwingConstants.RIGHT);
  
  
  tot_ted.setOpaque(true);
  tot_ted.setFont(pub_var.nazanin.deriveFont(27f));
  tot_ted.setPreferredSize(new java.awt.Dimension(300, 30));
  tot_ted.setForeground(java.awt.Color.black);
  tot_ted.setBackground(java.awt.Color.gray);
  tot_ted.setHorizontalAlignment(SwingConstants.RIGHT);
  tot_ted.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));

  tot_mab.setOpaque(true);
  tot_mab.setFont(pub_var.nazanin.deriveFont(27f));
  tot_mab.setPreferredSize(new java.awt.Dimension(300, 30));
  tot_mab.setForeground(java.awt.Color.black);
  tot_mab.setBackground(java.awt.Color.gray);
  tot_mab.setHorizontalAlignment(SwingConstants.RIGHT);
  tot_mab.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));


  lbl_hav.setOpaque(true);
  lbl_hav.setFont(pub_var.nazanin.deriveFont(23f));
  lbl_hav.setForeground(java.awt.Color.black);
  lbl_hav.setBackground(java.awt.Color.lightGray);
  lbl_hav.setHorizontalAlignment(SwingConstants.RIGHT);


  txt_hav.setOpaque(true);
  txt_hav.setFont(pub_var.times_plain20);
  txt_hav.setPreferredSize(new java.awt.Dimension(300, 30));
  txt_hav.setForeground(java.awt.Color.black);
  txt_hav.setBackground(java.awt.Color.orange.darker());
  txt_hav.setHorizontalAlignment(SwingConstants.RIGHT);
  txt_hav.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
  // txt_hav gets two key listeners. This one moves focus to vfactdate on Enter, and HavKeyAdapter
  // receives the same events as well.
  txt_hav.addKeyListener(
        new java.awt.event.KeyAdapter()
          {
                public void keyPressed(KeyEvent e)
                {
                         if(e.getKeyCode()==KeyEvent.VK_ENTER)
                         vfactdate.requestFocus();

                }

 });
  txt_hav.addKeyListener(new HavKeyAdapter(this));

  lbl_mola.setOpaque(true);
  lbl_mola.setFont(pub_var.nazanin.deriveFont(23f));
  lbl_mola.setForeground(java.awt.Color.black);
  lbl_mola.setBackground(java.awt.Color.lightGray);
  lbl_mola.setHorizontalAlignment(SwingConstants.RIGHT);

  txt_mola.setOpaque(true);
  txt_mola.setFont(pub_var.times_plain20);
  txt_mola.setPreferredSize(new java.awt.Dimension(300, 30));
  txt_mola.setForeground(java.awt.Color.black);
  txt_mola.setBackground(java.awt.Color.orange.darker());
  txt_mola.setHorizontalAlignment(SwingConstants.RIGHT);
  txt_mola.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
  // Enter moves focus on to the help button and Up goes back to txt_hav. MolaKeyAdapter is
  // attached after it and also sees each key.
  txt_mola.addKeyListener(
        new java.awt.event.KeyAdapter()
          {
                public void keyPressed(KeyEvent e)
                {
                         if(e.getKeyCode()==KeyEvent.VK_ENTER)
                                 butt_help.requestFocus();

                         if(e.getKeyCode()==KeyEvent.VK_UP)
                                 txt_hav.requestFocus();

                }

 });
  txt_mola.addKeyListener(new MolaKeyAdapter(this));

            
   butt_help.setHorizontalAlignment(SwingConstants.LEFT );
   butt_help.setFont(pub_var.times_bold16);
   butt_help.setOpaque(true);
   butt_help.setForeground(java.awt.Color.black);
   butt_help.setBackground(pub_var.sefid);

  // Replaces the label created with the field, so it reads current_snno as it stands now. That is
  // 0 for a fresh dialog, and this text is not refreshed later in the code shown.
  lbl_current_snno= new JLabel(" سند حسابداری = "+current_snno);
  lbl_current_snno.setPreferredSize(new java.awt.Dimension(100, 30));
  lbl_current_snno.setHorizontalAlignment(SwingConstants.RIGHT );
  lbl_current_snno.setFont(pub_var.nazanin.deriveFont(20f));
  lbl_current_snno.setOpaque(true);
  lbl_current_snno.setForeground(java.awt.Color.white);
  lbl_current_snno.setBackground(java.awt.Color.gray);
  lbl_current_snno.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));

  x=java.awt.Toolkit.getDefaultToolkit ().getScreenSize ().width;
  y=java.awt.Toolkit.getDefaultToolkit ().getScreenSize ().height;

  // The footer height y/13+62 matches the amount that line_per_page subtracts for this panel.
  jPanel2.setLayout(new XYLayout(x,y/13+62));

  jPanel2.add(lbl_mab,      new XYConstraints( x*185/1000, y/80, x/15, -1));
  jPanel2.add(tot_mab,      new XYConstraints( x*15/1000, y/80, x/6, -1));

  jPanel2.add(lbl_ted,       new XYConstraints( x*445/1000, y/80, x/15, -1));
  jPanel2.add(tot_ted,       new XYConstraints( x*310/1000, y/80, x/8, -1));

   jPanel2.add(lbl_current_snno,      new XYConstraints( x*673/1000 -50, y/80, x*15/100 +30, -1));
   jPanel2.add(lbl_last_factno,      new XYConstraints( x*835/1000 -20, y/80, x*14/100+30, -1));

   jPanel2.add(butt_help,      new XYConstraints( x*835/1000, y/15, -1, -1));
   jPanel2.add(check_box_tasv,new XYConstraints( x*835/1000, y/9, x/10, -1));

   jPanel2.add(lbl_takhfif,       new XYConstraints( x*230/1000, y/15, x*60/1000, -1));
   jPanel2.add(txt_darsad_takhfif,      new XYConstraints( x*190/1000, y/17, x/30, -1));
   jPanel2.add(txt_takhfif,          new XYConstraints( x*15/1000, y/17, x/6, -1));

   jPanel2.add(lbl_avarez,         new XYConstraints( x*230/1000, y/9, x*60/1000, -1));
   jPanel2.add(txt_darsad_avarez,    new XYConstraints( x*190/1000,y/10, x/30, -1));
   jPanel2.add(txt_avarez,          new XYConstraints(x*15/1000, y/10, x/6, -1));

   jPanel2.add(lbl_haml,         new XYConstraints( x*440/1000, y/14, x/20, -1));
   jPanel2.add(txt_haml,          new XYConstraints( x*310/1000, y/16, x/8, -1));

   jPanel2.add(lbl_hav,          new XYConstraints( x*780/1000, y/14, x*10/250, -1));
   jPanel2.add(txt_hav,          new XYConstraints( x*640/1000, y/14 -5, x/8, -1));

   jPanel2.add(lbl_mola,          new XYConstraints( x*780/1000, y/9, x*10/250, -1));
   jPanel2.add(txt_mola,      new XYConstraints( x*310/1000, y/9, x*10/22, -1));


   // The final placement of the header panel; the earlier WEST placement is replaced because
   // re-adding moves the component.
   this.getContentPane().add(jPanel1, BorderLayout.NORTH);

           this.getContentPane().add(tableScrollPane1,BorderLayout.CENTER);
           this.getContentPane().add(jPanel2, BorderLayout.SOUTH);


   // Window events go to WindowHandler, which receives this dialog.
   addWindowListener(new WindowHandler(this));

// The help dialog is modal, so setVisible(true) blocks until the user closes it. It is placed
// centred horizontally for a 370-pixel width at y 30, and the y computed here is not used.
butt_help.addActionListener(new java.awt.event.ActionListener()
     {
                public void actionPerformed(ActionEvent e)
                {
        int x = (pub_var.Scr_Size.width - 370) / 2;
         int y = (pub_var.Scr_Size.height - 370) / 2;

                 JDialog jd=new help_key_factor(null,"",true);
                jd.setSize(370,460);
            jd.setLocation(x,30);

   jd.setVisible(true);
jd.setVisible(false);
                jd=null;
                }
        });

  // Turns tooltips off through the shared manager, which affects every component in the
  // application and not just this dialog.
  ToolTipManager.sharedInstance().setEnabled(false);

   jdbTable1.getTableHeader().addMouseListener(new TableHeaderMouseHandler(this));

   txt_darsad_takhfif.addKeyListener(new DarsadTakhfifKeyHandler(this));
   txt_takhfif.addKeyListener(new TakhfifKeyHandler(this));

   txt_darsad_avarez.addKeyListener(new DarsadAvarezKeyHandler(this));
   txt_avarez.addKeyListener(new AvarezKeyHandler(this));

   
 tableScrollPane1.setVerticalScrollBarPolicy( ScrollPaneConstants.
                                          VERTICAL_SCROLLBAR_ALWAYS );
 jdbTable1.setOpaque(true);
 tableScrollPane1.setOpaque(true);
 jPanel1.setOpaque(true);
 jPanel2.setOpaque(true);
 tableScrollPane1.setOpaque(true);
 vfactno.setOpaque(true);
 vfactdate.setOpaque(true);


 // Gives the invoice number field the starting focus once the form is built.
 vfactno.requestFocus(true);

  }

  /**
   * Shows the bforosh column of the first shomareh row as the last invoice number. The local
   * dataset shadows the grid's queryDataSet1, so the grid is untouched.
   */
  void get_last_snd()
  {
      QueryDataSet queryDataSet1 = new QueryDataSet();

        pub_var.query(queryDataSet1, "select * from shomareh");

        queryDataSet1.open();
          queryDataSet1.setRowId(queryDataSet1.getColumn(0).getColumnName(),true);
        queryDataSet1.first();
        lbl_last_factno.setText(" اخرین فاکتور =  "+queryDataSet1.getInt("bforosh"));
        queryDataSet1.close();
  }

// totals of quantity and amount, plus discount and duty by percent

public void set_tah_jam()
{
        // Runs only when there are rows. It saves the cursor row r and returns to it at the end,
        // so recomputing totals doesn't move the user's place in the grid.
        if (queryDataSet1.getRowCount() != 0)
        {
                int r = queryDataSet1.row();
                queryDataSet1.first();
                // The first row seeds both sums directly, and later rows add their value only when
                // it is non-null. For example, rows 37,500/3 and 20,000/2 give tot_mab 57,500 and
                // tot_ted 5.
                BigDecimal v_mab=queryDataSet1.getBigDecimal("mablagh");
                BigDecimal v_ted=queryDataSet1.getBigDecimal("tedad");

                while (queryDataSet1.next())
                {
            if(queryDataSet1.getBigDecimal("mablagh")!=null && queryDataSet1.getBigDecimal("mablagh").toString().length()!=0)
                v_mab = v_mab.add(queryDataSet1.getBigDecimal("mablagh"));
              if(queryDataSet1.getBigDecimal("tedad")!=null && queryDataSet1.getBigDecimal("tedad").toString().length()!=0)
                v_ted = v_ted.add(queryDataSet1.getBigDecimal("tedad"));
                }

            tot_ted .setText(nf.format(v_ted));
            tot_mab .setText(nf.format(v_mab));
     // A blank percent field is skipped; otherwise it must hold a plain integer, and
     // Integer.valueOf throws NumberFormatException on decimal text. Rounding mode 3 is ROUND_FLOOR at scale 0: 1,234,567 at 9% gives
     // 111,111.03, stored as 111,111. At 0% the previous amount text is left as it was.
     if(txt_darsad_takhfif.getText().trim().length()!=0 && Integer.valueOf(txt_darsad_takhfif.getText().trim()).intValue()!=0)
            txt_takhfif.setText(nf.format(v_mab.multiply(new BigDecimal(txt_darsad_takhfif.getText().trim())).divide(new BigDecimal(100),0,BigDecimal.ROUND_FLOOR)));

      // The same floor rounding applies here: 1,005 at 9% is 90.45 and is written as 90.
      if(txt_darsad_avarez.getText().trim().length()!=0 && Integer.valueOf(txt_darsad_avarez.getText().trim()).intValue()!=0)
            txt_avarez.setText(nf.format(v_mab.multiply(new BigDecimal(txt_darsad_avarez.getText().trim())).divide(new BigDecimal(100),0,BigDecimal.ROUND_FLOOR)));
   

                // Focus goes back to the table before the cursor is restored, so further keys
                // reach the grid.
                jdbTable1.requestFocus(true);
                queryDataSet1.goToRow(r);
                jdbTable1.repaint();
        }

}

//**********************************  Insert new Art to data set ************************************************
protected  void add_end(java.awt.event.KeyEvent e)
                { 
// Moves to the end and inserts after the last row, so a new line is always appended. It starts
// with fi, mablagh and tedad at zero, and kala_hes set to pub_var.kala trimmed plus a dash.
queryDataSet1.last();
queryDataSet1.insertRow(false);
queryDataSet1.setString("kala_hes",pub_var.kala.trim()+"-");
queryDataSet1.setBigDecimal("fi", BigDecimal.ZERO);
queryDataSet1.setBigDecimal("mablagh", BigDecimal.ZERO);
queryDataSet1.setBigDecimal("tedad", BigDecimal.ZERO);

// Selects the new row in the kala_hes column, index 5 or 4 depending on whether bon_name is shown.
jdbTable1.changeSelection(queryDataSet1.row(),pub_var.multy_anbar?5:4, false, true);
      send_f2=true;
// A key listener runs before the table's key bindings. Rewriting the code to F2 makes the table's
// start-editing binding open the kala_hes editor, provided the event has not been consumed.
e.setKeyCode(KeyEvent.VK_F2);
                }
///////////////// delete Art frm jdbTable////////////////////////////////////////////////////////////////
protected  void del_art(java.awt.event.KeyEvent e)
{
int row=0;

 // Selects column 0 of the current row and deletes that row, then selects kala_hes in whatever row
 // the cursor lands on. The first row value is never used.
 row=queryDataSet1.row();

 jdbTable1.changeSelection(queryDataSet1.row(),0, false, true);

 queryDataSet1.deleteRow();

  row=queryDataSet1.row();
 jdbTable1.changeSelection(queryDataSet1.row(),pub_var.multy_anbar?5:4, false, true);

}

/**
 * kodom -1 closes without asking and drops the current row's pending edit. Any other value asks
 * first, but only when there is at least one row; with no rows nothing happens and the dialog
 * stays open.
 */
public void exit_proc(int kodom)
    {


        if(kodom==-1)
        {
        queryDataSet1.cancel();

                last_frm.getContentPane().removeAll();
                dispose();
                System.gc();

    }
else if(queryDataSet1.rowCount()>=1 )
{
    // peigam is modal and leaves the user's choice in pub_var.answer, which is read right after it
    // closes.
    JDialog mess=new peigam(null,"Question","ایا مایل به ادامه ویرایش این فرم میباشید ؟",true,350,230);
    mess.setVisible(true);
    mess.dispose();

                   if(pub_var.answer)
                      {
                        // Yes means keep editing: san_date_table becomes 4 and focus returns to
                        // the grid, without disposing.
                        san_date_table=4;
                        jdbTable1.requestFocus(true);
                     }
                   else
                      {
                queryDataSet1.cancel();

                last_frm.getContentPane().removeAll();
                dispose();
                System.gc();
                      }
   }
  }

 /**
  * Saves the invoice; the wait dialog is hidden on both paths. After a successful save it asks
  * about printing and closes the form. A failure propagates to the caller with current_snno and
  * the invoice number text put back, but row deletions, recomputed amounts and footer totals stay
  * as this method left them.
  */
 void end_sabt() throws Exception
{
JDialog pw=null;

pw=new please_wait(null,"( در حال ثبت اطلاعات )",false);

          pw.setVisible(true);
         pw.update(pw.getGraphics());
// From the old voucher's delete to the lines' save, what the save writes is kept only when the
// lines are saved; a step that throws undoes it (save_tx) and leaves the invoice here.
int old_snno=current_snno;
String old_no=vfactno.getText();
boolean kept=false;
try {
try
{

 // Runs before save_tx.begin, so this counter update is outside the scope the later undo covers. A
 // blank or non-numeric invoice number throws here, and the save stops before anything else is
 // written.
 if(save_to_shomareh)
   {
     QueryDataSet qds_sav=new QueryDataSet();
   pub_var.query(qds_sav,"select * from shomareh");
       qds_sav.open();
       qds_sav.setRowId(qds_sav.getColumn(0).getColumnName(),true);
   // The counter only ever rises. For example, stored 120 with invoice 125 becomes 125, and stored
   // 130 with invoice 125 is left alone.
   if(qds_sav.getInt("bforosh")<(new Integer(vfactno.getText().trim())).intValue())
   {   qds_sav.setInt("bforosh",(new Integer(vfactno.getText().trim())).intValue());
      qds_sav.saveChanges();
   }
       qds_sav.close();
    }


boolean test=true;
if(test)
 {
  boolean sw=false;
 queryDataSet1.first();
  while(queryDataSet1.inBounds())
       {

  // A row whose quantity or unit price is zero is removed; a fraction such as 0.5 is kept.
  // deleteRow already moves the cursor to the next row, which is why only the kept branch calls
  // next().
  if(queryDataSet1.getBigDecimal("tedad").signum()==0 || queryDataSet1.getBigDecimal("fi").signum()==0)
       queryDataSet1.deleteRow() ;
       else
       {
         // For a kept row the amount is rebuilt from the row itself, for example 3 × 12,500 =
         // 37,500. Any mablagh typed directly into the grid is overwritten.
         queryDataSet1.setBigDecimal("mablagh",queryDataSet1.getBigDecimal("tedad").multiply(queryDataSet1.getBigDecimal("fi")));
   queryDataSet1.next();
       }

       }

// Footer totals are recomputed here from the rows that remain. txt_takhfif and txt_avarez are not
// recomputed, so they keep whatever set_tah_jam last wrote.
BigDecimal s_mab=new BigDecimal(0),s_ted=new BigDecimal(0);
queryDataSet1.first();
while(queryDataSet1.inBounds())
{
 s_mab=s_mab.add(queryDataSet1.getBigDecimal("mablagh"));
 s_ted=s_ted.add(queryDataSet1.getBigDecimal("tedad"));
 queryDataSet1.next();
}
tot_mab.setText(nf.format(s_mab));
tot_ted.setText(nf.format(s_ted));

save_tx.begin();
// Before the new voucher is written, the previous voucher's articles are deleted inside the save
// scope.
if(current_snno!=0)
delet_sanadno(current_snno);

queryDataSet1.first();
int fnno=0;
 // A blank invoice number takes the next number from def_fact_bfor and shows it in the field.
 // Otherwise the text must parse as an int, or the save throws.
 if(vfactno.getText().trim().length()==0)
  {
      fnno=new def_sanad_fact_check_no().def_fact_bfor();
      vfactno.setText(""+fnno);
  }
else
  fnno=Integer.valueOf(vfactno.getText().trim()).intValue();
queryDataSet1.first();
sw=true;
   if( queryDataSet1.rowCount()==0)
               sw=false;

while(sw)
{
queryDataSet1.setInt("factno",fnno);
sw=queryDataSet1.next();
}
// balance_mojodi takes the factno of the first row, which the loop above has just set on every
// row, so any row would give the same number.
queryDataSet1.first();



// for kala
balance_mojodi(queryDataSet1.getInt("factno"));
// A new voucher number is drawn only when none exists and vouchers are issued. Otherwise every row
// gets current_snno as it is, which may be 0.
queryDataSet1.first();



// sanadno
        if(current_snno==0 && pub_var.sodor_sanad)
         current_snno=new def_sanad_fact_check_no().def_sanadno();

        queryDataSet1.first();

        while(queryDataSet1.inBounds())
        {
          queryDataSet1.setInt("sanadno",current_snno);
          queryDataSet1.next();
        }

queryDataSet1.first();
sw=true;
   if( queryDataSet1.rowCount()==0)
               sw=false;

// molahezat and noe_factor go only to the first row, where the cursor sits, and the loop below
// doesn't set them. Longer text is shortened with pub_var.substr to 100 and 6 characters.
if(txt_mola.getText().trim().length()>100)
   txt_mola.setText(pub_var.substr(txt_mola.getText().trim(),1,100));
queryDataSet1.setString("molahezat",txt_mola.getText());
if(txt_hav.getText().trim().length()>6)
   txt_hav.setText(pub_var.substr(txt_hav.getText().trim(),1,6));
queryDataSet1.setString("noe_factor",txt_hav.getText());
// Copies the header fields onto every row, so each row carries the full invoice header. issu_sanad
// relies on this when it reads factdate, saheb_hes and takhfif from whichever row the cursor is
// on.
while(sw)
{
queryDataSet1.setString("factdate",vfactdate.getText().trim());
queryDataSet1.setString("tasv_date",vtasv_date.getText().trim());
// saheb_hes and visit_hes are stored untrimmed, while the names are trimmed.
queryDataSet1.setString("saheb_hes",vsaheb_cod.getText());
queryDataSet1.setString("saheb_nam",vsaheb_nam.getText().trim());
queryDataSet1.setString("visit_hes",vvisit_cod.getText());
queryDataSet1.setString("visit_nam",vvisit_nam.getText().trim());

 // Totals come from the footer labels, reset above from the kept rows, commas removed.
 queryDataSet1.setBigDecimal("tot_mab",new BigDecimal(pub_var.remove_kama(tot_mab.getText())));
 queryDataSet1.setBigDecimal("tot_ted",new BigDecimal(pub_var.remove_kama(tot_ted.getText())));

if(txt_haml.getText().trim().length()!=0)
    queryDataSet1.setBigDecimal("haml_shod",new BigDecimal(pub_var.remove_kama(txt_haml.getText().trim())));
else
    queryDataSet1.setBigDecimal("haml_shod",new BigDecimal(0));
// haml_nash is the total quantity minus haml_shod. For example, tot_ted 120 with txt_haml 80
// stores 40; a blank txt_haml stores 0 and 120.
queryDataSet1.setBigDecimal("haml_nash",new BigDecimal(pub_var.remove_kama(tot_ted.getText().trim())).add(queryDataSet1.getBigDecimal("haml_shod").negate()));

 // A non-blank amount also needs a non-blank integer percent, or new Integer throws. A blank
 // amount stores zero for both the amount and the percent.
 if(txt_takhfif.getText().trim().length()!=0)
        {
           queryDataSet1.setBigDecimal("takhfif",new BigDecimal(pub_var.remove_kama(( txt_takhfif.getText().trim()))));
       queryDataSet1.setInt("dar_takhfif",new Integer(txt_darsad_takhfif.getText().trim()).intValue());
        }
   else
    {
      queryDataSet1.setBigDecimal("takhfif",new BigDecimal(0));
      queryDataSet1.setInt("dar_takhfif",0);
     }

 if(txt_avarez.getText().trim().length()!=0)
  {
       queryDataSet1.setBigDecimal("avarez",new BigDecimal(pub_var.remove_kama(txt_avarez.getText())));
       queryDataSet1.setInt("dar_avarez",new Integer(txt_darsad_avarez.getText().trim()).intValue());
  }
 else
  {
      queryDataSet1.setBigDecimal("avarez",new BigDecimal(0));
      queryDataSet1.setInt("dar_avarez",0);
  }

queryDataSet1.setBoolean("amany",vamani);
queryDataSet1.setInt("mount_chk",vmount_chk);
if(check_box_tasv.isSelected())
queryDataSet1.setString("tasv",pub_var.tick);
else
queryDataSet1.setString("tasv"," ");

sw=queryDataSet1.next();
}// while (sw)

 // issu_sanad reads sanadno, factno and the header columns from the rows set above, so it must run
 // after the header loop.
 if(pub_var.sodor_sanad)
    issu_sanad();

} //       if (test)
    queryDataSet1.first();



// This second pass runs whether or not vouchers are issued. It adds the user name and the first 10
// characters of pub_var.date_roz, and sets amany, mount_chk, haml_shod and tasv again.
boolean sw=true;
   if( queryDataSet1.rowCount()==0)
               sw=false;
while(sw)
{
queryDataSet1.setBoolean("amany",vamani);
queryDataSet1.setInt("mount_chk",vmount_chk);
 queryDataSet1.setBigDecimal("haml_shod",txt_haml.getText().trim().length()!=0?new BigDecimal(pub_var.remove_kama(txt_haml.getText())):new BigDecimal(0));

if(check_box_tasv.isSelected())
queryDataSet1.setString("tasv",pub_var.tick);
else
queryDataSet1.setString("tasv"," ");

queryDataSet1.setString("user_nam",pub_var.user_name);
queryDataSet1.setString("user_date",pub_var.substr(pub_var.date_roz,1,10));
sw=queryDataSet1.next();
}



}
catch(Exception ex)
{
  // The wait dialog is closed before the exception is rethrown; the finally block below then
  // undoes the save scope.
  pw.setVisible(false);
  pw.dispose();
  throw ex;
}
  pw.setVisible(false);
  pw.dispose();

 // The rows are written only here, after the wait dialog is closed. If saveChanges throws, kept
 // stays false and the finally block undoes the save scope and restores the numbers.
 queryDataSet1 .saveChanges();
 kept=true;
} finally {
  // end(false) undoes everything the save scope wrote. The two fields are put back so a retry uses
  // the numbers from before this attempt, and the old voucher gets deleted again.
  save_tx.end(kept);
  if (!kept) {
    current_snno=old_snno;
    vfactno.setText(old_no);
  }
}
// if_chap is modal and leaves its answer in pub_var.answer; a yes prints from the still-open
// dataset in mode 2.
JDialog Conf_dlg=new if_chap(null,"Invalid","ایا مایل به چاپ فاکتور میباشید ؟",true,(pub_var.Scr_Size.width-300)/2,230);
   Conf_dlg.setVisible(true);

 if(pub_var.answer)
    new chap_forosh(null,"",true,queryDataSet1,2);



    // The dataset is closed only after printing, because chap_forosh is given queryDataSet1
    // itself.
    queryDataSet1.close();

  last_frm.getContentPane().removeAll();
                dispose();

                System.gc();

}


/**
 * A right-to-left renderer for text columns that returns its one shared field. As a side effect it
 * updates the enclosing dialog's rowno and colno.
 */
public class PersianRender implements TableCellRenderer
  {
  JTextField n_lable;

public PersianRender(JTextField in_lable)
  {
           n_lable=in_lable;
   n_lable.setFont(pub_var.times_plain20);

      n_lable.setComponentOrientation(
                                    java.awt.ComponentOrientation.RIGHT_TO_LEFT);
         n_lable.setBorder(
                                        BorderFactory.createBevelBorder(-1,pub_var.sefid,pub_var.sefid,pub_var.sefid,pub_var.sefid));


  }

public java.awt.Component getTableCellRendererComponent(JTable table,
                                                                 Object val, boolean isSelected, boolean hasFocus, int row, int column)
     {

     // A null value shows as blanks so the cell still paints its background.
     if(val==null || val.toString()==null )
                  n_lable.setText("          ") ;
     else
                  n_lable.setText(val.toString()) ;

        // Colours: a selected cell that also has focus is orange, a selected cell without focus
        // uses pub_var.abi_brith, and every other cell uses abi. The text is always white.
        if ( isSelected ) {
               rowno=row;

          if( hasFocus )
           {
                        colno=column;

                        n_lable.setForeground(java.awt.Color.white);
                        n_lable.setBackground(java.awt.Color.orange.darker());
            }
            else
            {
                        n_lable.setForeground(java.awt.Color.white);
                        n_lable.setBackground(pub_var.abi_brith);

            }
        } //end if ( isSelected ) {
        else {
              n_lable.setForeground(java.awt.Color.white);
              n_lable.setBackground(abi);
             }
  return n_lable ;
      }
  } //public class PersianRender implements TableCellRenderer

/**
 * A left-aligned renderer for the kala_hes column. Its colour rules match PersianRender, and it
 * updates rowno and colno in the same way.
 */
public class english_render implements TableCellRenderer
  {
  JLabel e_lable;

public english_render(JLabel in_lable)
  {
                e_lable=in_lable;
                e_lable.setOpaque(true);
   e_lable.setFont(pub_var.nazanin.deriveFont(25f));
         e_lable.setHorizontalAlignment(SwingConstants.LEFT );


  }

public java.awt.Component getTableCellRendererComponent(JTable table,
                                                                 Object val, boolean isSelected, boolean hasFocus, int row, int column)
     {

     if(val==null || val.toString()==null )
                  e_lable.setText("              ") ;
     else
                  e_lable.setText(val.toString()) ;

        if ( isSelected ) {
               rowno=row;

          if( hasFocus )
           {
                        colno=column;

                       e_lable.setForeground(java.awt.Color.white);
                       e_lable.setBackground(java.awt.Color.orange.darker());
            }
            else
            {
                 e_lable.setForeground(java.awt.Color.white);
                 e_lable.setBackground(pub_var.abi_brith);

            }
        } //end if ( isSelected ) {
        else {
                        e_lable.setForeground(java.awt.Color.white);
                        e_lable.setBackground(abi);
             }
  return e_lable ;
      }
  } //public class english_render implements TableCellRenderer

/**
 * A right-aligned renderer for tedad, fi and mablagh. It uses the same colour rules and rowno and
 * colno updates as the other two renderers.
 */
public class NumberRender implements TableCellRenderer
{
  JLabel d_lable;

   public NumberRender(JLabel in_lable)
    {
     d_lable=in_lable;

     d_lable.setOpaque(true);
     d_lable.setFont(pub_var.nazanin.deriveFont(27f));
     d_lable.setHorizontalAlignment(SwingConstants.RIGHT);
    }

public java.awt.Component getTableCellRendererComponent(JTable table,
                                                        Object val,
                                     boolean isSelected,
                                    boolean hasFocus,
                                     int row,
                                     int column)
   {

      if(val==null || val.toString()==null )
                  d_lable.setText("          ") ;
      else
           d_lable.setText(val.toString()) ;

           // Non-blank text passes through a double and then nf. For example, 1234567.5 shows as
           // 1,234,567.5 in an English locale. This formatting is for display only; the dataset
           // keeps its BigDecimal values.
           if(d_lable.getText().toString().trim().length()!=0)
         d_lable.setText(nf.format(Double.valueOf(d_lable.getText())));
      if ( isSelected )
         {
          rowno=row;

          if( hasFocus )
           {
                 colno=column;

                       d_lable.setForeground(java.awt.Color.white);
                       d_lable.setBackground(java.awt.Color.orange.darker());
            }
          else
            {
                 d_lable.setForeground(java.awt.Color.white);
                 d_lable.setBackground(pub_var.abi_brith);

            }
         } //end if ( isSelected )
   else
       {
              d_lable.setForeground(java.awt.Color.white);
              d_lable.setBackground(abi);
       }
return d_lable ;
} //getTableCellRendererComp

} //endclass
  /**
   * Returns true when the invoice stored under vfactno differs from the screen. Any of these
   * counts: the stored mablagh or tedad sums, saheb, visit, date, takhfif or avarez. Invoice
   * number 0 always returns false, and a blank number throws.
   */
  private boolean is_changed()
{
        int fnno=0;
   boolean sw=false;
  fnno=Integer.valueOf(vfactno.getText().trim()).intValue();


        QueryDataSet qds_last=new QueryDataSet();
                if(fnno!=0)
        {
                pub_var.query(qds_last,"select sum(mablagh) ,sum(tedad) from bforosh  where factno="+fnno+"");
                qds_last.open();
          qds_last.setRowId(qds_last.getColumn(0).getColumnName(),true);
                // Stored sums are compared with the footer labels after commas are removed. For
                // example, a stored 57500 against a label reading 57,500 gives a difference of 0,
                // so the totals alone don't flag a change.
                if(qds_last.getBigDecimal(0).add(new BigDecimal(pub_var.remove_kama(tot_mab.getText())).negate()).doubleValue()==0
                && qds_last.getBigDecimal(1).add(new BigDecimal(pub_var.remove_kama(tot_ted.getText())).negate()).doubleValue()==0)
                        sw=false;
                else
                sw=true;



                if(vsaheb_cod.getText().compareToIgnoreCase( last_saheb_cod)!=0 )
                sw=true;


                if(vvisit_cod.getText().compareToIgnoreCase( last_visit_cod)!=0 )
                sw=true;

                if(vfactdate.getText().compareToIgnoreCase( last_date)!=0 )
                sw=true;

             // Both sides are compared as text without commas. last_takhfif goes through nf first,
             // so 1500 and a field reading 1,500 match.
             if(pub_var.remove_kama(nf.format(last_takhfif)).compareToIgnoreCase(pub_var.remove_kama(txt_takhfif.getText())) !=0)
                 sw=true;

                if(pub_var.remove_kama(nf.format(last_avarez)).compareToIgnoreCase( pub_var.remove_kama(txt_avarez.getText()))!=0 )
                sw=true;


        }
return sw;
}

// takes the stored invoice's quantities out of stock, then adds the current rows back
private void balance_mojodi(int fnno)
{

    QueryDataSet qds_last=new QueryDataSet();
                // Reloads the invoice's lines as last saved under fnno. A new invoice has none, so
                // only the adding pass below has any effect.
                pub_var.query(qds_last,"select * from bforosh  where factno="+fnno+"");

        qds_last.open();
         qds_last.setRowId("factno",true);
        qds_last.first();
        String tmoj="";
        int k=0,m=0,t=0;


        String kala_cod="";
        qds_last.first();
        while(qds_last.inBounds())
        {
                kala_cod=qds_last.getString("kala_hes");
        tmoj=pub_var.remove_kama(qds_last.getBigDecimal("tedad").toString().trim());
        // kol, moin and taf are read from three fixed 4-character slices of kala_hes at positions
        // 1, 6 and 11. A slice that isn't a number throws before any update for that row.
        k=Integer.valueOf(pub_var.substr(kala_cod,1,4).trim());
        m=Integer.valueOf(pub_var.substr(kala_cod,6,4).trim());
        t=Integer.valueOf(pub_var.substr(kala_cod,11,4).trim());
                try
                {
                        // With a non-zero taf, both the taf row and the taf 0 row of the same kol
                        // and moin change, so the taf 0 row also tracks the sum. Stored 10 units
                        // with 7 on screen moves mojodi by −10 and then +7, a net −3.
                        if(t==0)
                {
                   pub_var.stmt_data.execute("update hesab   set mojodi=mojodi-"+tmoj+" where kol="+k+" AND moin="+m+" AND taf=0");
                       
                }
                else
                {
                      pub_var.stmt_data.execute("update hesab   set mojodi=mojodi-"+tmoj+" where kol="+k+" AND moin="+m+" AND taf="+t+"");
                      pub_var.stmt_data.execute("update hesab   set mojodi=mojodi-"+tmoj+" where kol="+k+" AND moin="+m+" AND taf=0");


                 }

                }
                catch (Exception e)
                {
           JOptionPane.showMessageDialog(null,"موجودی کالاها اصلاح نشد لطفا سازماندهی فایلها را انتخاب نمائید");
                }

   // In the multi-warehouse form, the per-warehouse quantity in moj_bon also changes, for the
   // row's own kala_hes and bon_code.
   if(pub_var.multy_anbar)
    {
        try
                {
           pub_var.stmt_data.execute("update moj_bon set tedad=tedad-"+tmoj+" where kala_hes='"+kala_cod.replace("'","''")+"' AND bon_code="+qds_last.getInt("bon_code")+"");
                }
                catch (Exception e)
                {
           JOptionPane.showMessageDialog(null,"موجودی کالاها اصلاح نشد لطفا سازماندهی فایلها را انتخاب نمائید");
                }

    }
            qds_last.next();
        }


tmoj="";
        k=0;m=0;t=0;
// Clears tbon_cod as a side effect, so a warehouse chosen earlier through get_bongah no longer
// shows in that field after stock is balanced.
tbon_cod=0; kala_cod="";
             queryDataSet1.first();

    // The second pass reads the on-screen rows, which end_sabt has already cleaned of zero lines.
    // A failed statement shows a message and the loop goes on with the next row.
    while(queryDataSet1.inBounds())
    {
                kala_cod=queryDataSet1.getString("kala_hes");
        tmoj=pub_var.remove_kama(queryDataSet1.getBigDecimal("tedad").toString().trim());
        k=Integer.valueOf(pub_var.substr(kala_cod,1,4).trim());
        m=Integer.valueOf(pub_var.substr(kala_cod,6,4).trim());
        t=Integer.valueOf(pub_var.substr(kala_cod,11,4).trim());

         try
                {
          if(t==0)
                {
                        pub_var.stmt_data.execute("update hesab   set mojodi=mojodi+"+tmoj+" where kol="+k+" AND moin="+m+" AND taf=0");
                }
                else
                {
                    pub_var.stmt_data.execute("update hesab   set mojodi=mojodi+"+tmoj+" where kol="+k+" AND moin="+m+" AND taf="+t+"");
                    pub_var.stmt_data.execute("update hesab   set mojodi=mojodi+"+tmoj+" where kol="+k+" AND moin="+m+" AND taf=0");

                }
                }
                catch (Exception e)
                {
           JOptionPane.showMessageDialog(null,"موجودی کالاها اصلاح نشد لطفا سازماندهی فایلها را انتخاب نمائید");
                }
   if(pub_var.multy_anbar)
    {
        try
                {
          pub_var.stmt_data.execute("update moj_bon set tedad=tedad+"+tmoj+" where kala_hes='"+kala_cod.replace("'","''")+"' AND bon_code="+queryDataSet1.getInt("bon_code")+"");
                }
                catch (Exception e)
                {
           JOptionPane.showMessageDialog(null,"موجودی کالاها اصلاح نشد لطفا سازماندهی فایلها را انتخاب نمائید");
                }

    }
    queryDataSet1.next();
}// next kala for add to stock
// Errors from closing the reloaded dataset are ignored.
try
 {
  qds_last.close();
}
catch(Exception e){}

}

private void delet_sanadno(int snno)
{

ResultSet rst=null;
try
     {
       // Any failure while deleting the earlier articles is ignored. It runs on database_data, as
       // issu_sanad writes the new voucher, so save_tx keeps or undoes both.
       try (java.sql.Statement st = pub_var.database_data.getJdbcConnection().createStatement()) {
         st.execute("delete from asnad where sanadno="+snno);
       }
     }
catch(Exception e_x){}

}

/**
 * Writes one voucher into asnad. The first side holds the mablagh of the lines on saheb_hes, each
 * line separately or as one total; the other side debits each kala_hes. After that come the
 * optional component, takhfif and avarez articles, numbered from 1 in ar order.
 */
private void issu_sanad()
{
        QueryDataSet qds_asnad=new QueryDataSet();
   
    // The sanadno filter opens asnad with its column set; new articles are always inserted after
    // the last row.
    pub_var.query(qds_asnad,"select mab_bes ,mab_bed ,sharh ,hesabno ,hes_name ,kol_name ,moin_name ,taf_name ,sanadno ,tarykh ,articlno ,user_nam ,user_date  from asnad  where sanadno=99999 ");
    qds_asnad.open();
    qds_asnad.setRowId("sanadno",true);

        float ar=1;
         JTextField tsh=new JTextField();
       tsh.applyComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);

   String shakhs_code="";
  String shakhs_name="";
   queryDataSet1.first();
 // Every row carries the same sanadno, set by end_sabt, so the first row gives the voucher number.
 int snno=queryDataSet1.getInt("sanadno");
  boolean sw=true;

queryDataSet1.first();
 // Without pub_var.multy_sanad, each line gets its own mab_bes article on the customer account
 // with the line's mablagh. With it, a single article carries the footer total from tot_mab.
 if(!pub_var.multy_sanad)
    {
       sw=true;
       while(sw)
       {
         qds_asnad.last();
         qds_asnad.insertRow(false);

         qds_asnad.setBigDecimal("mab_bed",BigDecimal.valueOf(0));
         qds_asnad.setBigDecimal("mab_bes",queryDataSet1.getBigDecimal("mablagh"));

         qds_asnad.setString("hesabno",queryDataSet1.getString("saheb_hes"));
         qds_asnad.setString("hes_name",queryDataSet1.getString("saheb_nam"));
         // cod_to_name is called just before pub_var.kol_nam, moin_nam and taf_nam are read, and
         // the article takes those three names.
         cod_pars.cod_to_name(queryDataSet1.getString("saheb_hes"));
         qds_asnad.setString("kol_name",pub_var.kol_nam);
         qds_asnad.setString("moin_name",pub_var.moin_nam);
         qds_asnad.setString("taf_name",pub_var.taf_nam);
         qds_asnad.setInt("sanadno",snno);

         qds_asnad.setFloat("articlno",ar);

         qds_asnad.setString("tarykh",queryDataSet1.getString("factdate"));

         cod_pars.cod_to_name(queryDataSet1.getString("kala_hes"));

         tsh.setText("ب ف "+queryDataSet1.getString("kala_nam").trim()+" مقدار "+ nf.format(queryDataSet1.getBigDecimal("tedad"))+" "
           +pub_var.vahed+ " "+"فی"+" "+nf.format(queryDataSet1.getBigDecimal("fi"))+" "+"ف"+"="+queryDataSet1.getInt("factno"));

         qds_asnad.setString("sharh",tsh.getText().toString());
         qds_asnad.setString("user_nam",pub_var.user_name);
         qds_asnad.setString("user_date",pub_var.substr(pub_var.date_roz,1,10));
         ar++;

         sw=queryDataSet1.next();
       }
    }
  else
    {
         qds_asnad.last();
         qds_asnad.insertRow(false);

         qds_asnad.setBigDecimal("mab_bed",BigDecimal.valueOf(0));
         qds_asnad.setBigDecimal("mab_bes",new BigDecimal(pub_var.remove_kama(tot_mab.getText().trim())));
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

         tsh.setText("برگشت از خرید طی فاکتور شماره "+queryDataSet1.getInt("factno"));

         qds_asnad.setString("sharh",tsh.getText().toString());
         qds_asnad.setString("user_nam",pub_var.user_name);
         qds_asnad.setString("user_date",pub_var.substr(pub_var.date_roz,1,10));
         ar++;

    }
    sw=true;

queryDataSet1.first();
       // One mab_bed article per line on the kala_hes account, so, line by line, these match the
       // mab_bes amounts written above.
       while(sw)
       {
         qds_asnad.last();
         qds_asnad.insertRow(false);

         qds_asnad.setBigDecimal("mab_bed",queryDataSet1.getBigDecimal("mablagh"));
         qds_asnad.setBigDecimal("mab_bes",BigDecimal.valueOf(0));

         qds_asnad.setString("hesabno",queryDataSet1.getString("kala_hes"));
         qds_asnad.setString("hes_name",queryDataSet1.getString("kala_nam"));
         cod_pars.cod_to_name(queryDataSet1.getString("kala_hes"));
         qds_asnad.setString("kol_name",pub_var.kol_nam);
         qds_asnad.setString("moin_name",pub_var.moin_nam);
         qds_asnad.setString("taf_name",pub_var.taf_nam);
         qds_asnad.setInt("sanadno",snno);

         qds_asnad.setFloat("articlno",ar);

         qds_asnad.setString("tarykh",queryDataSet1.getString("factdate"));
       if(!pub_var.multy_sanad)
        tsh.setText("برگشت فروش از "+queryDataSet1.getString("saheb_nam").trim()+" مقدار "+ nf.format(queryDataSet1.getBigDecimal("tedad"))+" "
            +pub_var.vahed+ " "+"فی"+" "+nf.format(queryDataSet1.getBigDecimal("fi"))+" "+"ف"+"="+queryDataSet1.getInt("factno"));
      else
       tsh.setText("برگشت از فروش طی فاکتور شماره "+queryDataSet1.getInt("factno"));
         qds_asnad.setString("sharh",tsh.getText().toString());
         qds_asnad.setString("user_nam",pub_var.user_name);
         qds_asnad.setString("user_date",pub_var.substr(pub_var.date_roz,1,10));
         ar++;
// With pub_var.tolid_sanaty set, each ajza row of the line's item adds a mab_bed article. For line
// tedad 5, component tedad 2 and pub_var.kharid 1,000, mab_avalieh is 2,000 and the article is
// 10,000. The sum t_mb then goes back as one mab_bes article on the item.
if(pub_var.tolid_sanaty)
   {
        QueryDataSet qds_tolid=new QueryDataSet();

        pub_var.query(qds_tolid,"select * from ajza where kala_hes='"+queryDataSet1.getString("kala_hes").replace("'","''")+"'");
        qds_tolid.open();
         qds_tolid.setRowId(qds_tolid.getColumn(0).getColumnName(),true);

        qds_tolid.first();
        String kala_cod="";
        int k=0,m=0,t=0;
        BigDecimal mab_avalieh=new BigDecimal(0);
        BigDecimal t_mb=new BigDecimal(0);
        BigDecimal tfi=new BigDecimal(0);

        while(qds_tolid.inBounds())
        {
                        kala_cod=qds_tolid.getString("az_hes");
                        cod_pars.cod_to_name(kala_cod);
            tfi=pub_var.kharid;
            mab_avalieh=qds_tolid.getBigDecimal("tedad").multiply(tfi);
                        qds_asnad.last();
              qds_asnad.insertRow(false);

              t_mb=t_mb.add(queryDataSet1.getBigDecimal("tedad").multiply(mab_avalieh));

              qds_asnad.setBigDecimal("mab_bes",BigDecimal.valueOf(0));
              qds_asnad.setBigDecimal("mab_bed",queryDataSet1.getBigDecimal("tedad").multiply(mab_avalieh));

                  cod_pars.cod_to_name(kala_cod);

              qds_asnad.setString("hesabno",kala_cod);
              qds_asnad.setString("hes_name",pub_var.name_hesab);

      qds_asnad.setString("kol_name",pub_var.kol_nam);
              qds_asnad.setString("moin_name",pub_var.moin_nam);
              qds_asnad.setString("taf_name",pub_var.taf_nam);
              qds_asnad.setInt("sanadno",snno);

              qds_asnad.setFloat("articlno",ar);

              qds_asnad.setString("tarykh",queryDataSet1.getString("factdate"));

      tsh.setText("برگشت از مصرف "+pub_var.name_hesab.trim()+" مقدار "+ nf.format(queryDataSet1.getBigDecimal("tedad").multiply(qds_tolid.getBigDecimal("tedad")))+" "
                +pub_var.vahed+ " "+"فی"+" "+nf.format(tfi)+" "+"ف"+"="+queryDataSet1.getInt("factno"));
      qds_asnad.setString("sharh",tsh.getText().toString());
                  qds_asnad.setString("user_nam",pub_var.user_name);
              qds_asnad.setString("user_date",pub_var.substr(pub_var.date_roz,3,8));
              ar++;
                        qds_tolid.next();
        }
                  qds_tolid.cancel();
                  qds_tolid.close();

                // The balancing article is written only when the component sum is non-zero, so an
                // item with no ajza rows adds nothing here.
                if(t_mb.doubleValue()!=0)
                {
                        qds_asnad.last();
           qds_asnad.insertRow(false);

           qds_asnad.setBigDecimal("mab_bes",t_mb);
           qds_asnad.setBigDecimal("mab_bed",BigDecimal.valueOf(0));

         qds_asnad.setString("hesabno",queryDataSet1.getString("kala_hes"));
           qds_asnad.setString("hes_name",queryDataSet1.getString("kala_nam"));
           cod_pars.cod_to_name(queryDataSet1.getString("kala_hes"));
           qds_asnad.setString("kol_name",pub_var.kol_nam);
           qds_asnad.setString("moin_name",pub_var.moin_nam);
           qds_asnad.setString("taf_name",pub_var.taf_nam);
           qds_asnad.setInt("sanadno",snno);

           qds_asnad.setFloat("articlno",ar);

           qds_asnad.setString("tarykh",queryDataSet1.getString("factdate"));

     tsh.setText("برگشت از فروش "+queryDataSet1.getString("saheb_nam").trim()+" مقدار "+ nf.format(queryDataSet1.getBigDecimal("tedad"))+" "
        +"ف"+"="+queryDataSet1.getInt("factno"));
     qds_asnad.setString("sharh",tsh.getText().toString());
                   qds_asnad.setString("user_nam",pub_var.user_name);
           qds_asnad.setString("user_date",pub_var.substr(pub_var.date_roz,3,8));
           ar++;
                }
  }
         sw=queryDataSet1.next();
    }


int tt=0;
      // The amount must parse as a non-zero int after commas are removed, or this throws. factno,
      // takhfif and saheb_hes are the same on every row, so it doesn't matter which row the cursor
      // is on.
      if( (txt_takhfif.getText().trim().length()!=0) && (Integer.valueOf((pub_var.remove_kama((txt_takhfif.getText().trim())))).intValue()!=0) && (queryDataSet1.rowCount()>=1))
    {
       tsh.setText("تخفیف فاکتور ب فروش شماره "+queryDataSet1.getInt("factno"));


         qds_asnad.last();
         qds_asnad.insertRow(false);

         qds_asnad.setBigDecimal("mab_bes",BigDecimal.valueOf(0));
         qds_asnad.setBigDecimal("mab_bed",queryDataSet1.getBigDecimal("takhfif"));

         qds_asnad.setString("hesabno",queryDataSet1.getString("saheb_hes"));
         qds_asnad.setString("hes_name",queryDataSet1.getString("saheb_nam"));
         cod_pars.cod_to_name(queryDataSet1.getString("saheb_hes"));
         qds_asnad.setString("kol_name",pub_var.kol_nam);
         qds_asnad.setString("moin_name",pub_var.moin_nam);
         qds_asnad.setString("taf_name",pub_var.taf_nam);
         qds_asnad.setInt("sanadno",snno);

         qds_asnad.setFloat("articlno",ar);

         qds_asnad.setString("tarykh",queryDataSet1.getString("factdate"));

         qds_asnad.setString("sharh",tsh.getText());
         qds_asnad.setString("user_nam",pub_var.user_name);
         qds_asnad.setString("user_date",pub_var.substr(pub_var.date_roz,1,10));
         ar++;


  queryDataSet1.first();
  BigDecimal tafazol=new BigDecimal(0);
  sw=true;
      while(sw)
      {

 // discount per unit of quantity
 tt=(int)(new Float(pub_var.remove_kama(txt_takhfif.getText().trim()))/new Float(pub_var.remove_kama(tot_ted.getText().trim())));
     tsh.setText("تخفیف فاکتور ب فروش شماره "+queryDataSet1.getInt("factno"));

         qds_asnad.last();
         qds_asnad.insertRow(false);

         // tt is the discount per unit, truncated to an int. For takhfif 1,000 and tot_ted 7, tt =
         // 142; lines of 3 and 4 units give 426 and 568, a total of 994.
         qds_asnad.setBigDecimal("mab_bes",  queryDataSet1.getBigDecimal("tedad").multiply(new BigDecimal(tt)));
         qds_asnad.setBigDecimal("mab_bed",BigDecimal.valueOf(0));
         tafazol=tafazol.add(qds_asnad.getBigDecimal("mab_bes"));

  cod_pars.cod_to_name(queryDataSet1.getString("kala_hes"));
  qds_asnad.setString("hesabno",queryDataSet1.getString("kala_hes"));
  qds_asnad.setString("hes_name",queryDataSet1.getString("kala_nam"));
  qds_asnad.setString("kol_name",pub_var.kol_nam);
  qds_asnad.setString("moin_name",pub_var.moin_nam);
  qds_asnad.setString("taf_name",pub_var.taf_nam);
  qds_asnad.setInt("sanadno",snno);

  qds_asnad.setFloat("articlno",ar);

  qds_asnad.setString("tarykh",queryDataSet1.getString("factdate"));

  qds_asnad.setString("sharh",tsh.getText());
  qds_asnad.setString("user_nam",pub_var.user_name);
  qds_asnad.setString("user_date",pub_var.substr(pub_var.date_roz,1,10));
  ar++;

 sw=queryDataSet1.next();
}
// rounding difference goes to the last article
tafazol=new BigDecimal(pub_var.remove_kama(txt_takhfif.getText().trim())).add(tafazol.negate());

// In that example the leftover is 1,000 − 994 = 6, so the last article becomes 574 and the side
// totals 1,000. A leftover under one unit truncates to 0 and is not added.
if(tafazol.longValue()!=0)
        {
          qds_asnad.last();
                  qds_asnad.setBigDecimal("mab_bes",qds_asnad.getBigDecimal("mab_bes").add(tafazol));
        }

   }
  // After commas are removed the amount must be longer than one character. So "9" is skipped while
  // "90" is posted, and the percent text must parse as an int.
  if( (txt_darsad_avarez.getText().trim().length()!=0) && (pub_var.remove_kama(txt_avarez.getText()).trim().length()>1) &&
      (pub_var.remove_kama(txt_avarez.getText().trim()).trim().length()>1) && (queryDataSet1.rowCount()>=1))
   {

      int part=Integer.valueOf(pub_var.substr(queryDataSet1.getString("kala_hes"),11,4).trim()).intValue()/100+1;
      String sxx="";
      BigDecimal tafazol=new BigDecimal(0);
   int ttt=0;
        int av=new Integer(pub_var.dar_avarez).intValue();
        av=new Integer( pub_var.remove_kama(txt_darsad_avarez.getText().trim())).intValue();
              BigDecimal tem=BigDecimal.ZERO;
              tafazol=BigDecimal.ZERO;

 queryDataSet1.first();
  while(queryDataSet1.inBounds())
  {
    tsh.setText( " ارزش افزوده فاکتور برگشت از فروش شماره " +queryDataSet1.getInt("factno")+" کالای کد  "+rev(queryDataSet1.getString("kala_hes")));
     qds_asnad.last();
     qds_asnad.insertRow(false);
     // Each line's share is floored: mablagh 1,050 at 9% is 94.5, written as 94.
     tem=queryDataSet1.getBigDecimal("mablagh").multiply(new BigDecimal(av)).divide(new BigDecimal(100),0,BigDecimal.ROUND_FLOOR);

     qds_asnad.setBigDecimal("mab_bes",BigDecimal.valueOf(0));
     qds_asnad.setBigDecimal("mab_bed",tem);

     tafazol=tafazol.add(tem);


     // Looks for an enteghal row whose be_hes is this item and takes its az_hes. An empty result
     // leads to the branches below, which choose the account for this article.
     sxx=get_hesabno_kharid_kharej_from_enteghal(queryDataSet1.getString("kala_hes"));
     kala_kharej_from_enteghal=sxx;
  // With no match, an item whose first slice equals that of pub_var.takhfif_kh or
  // pub_var.kala_varedat uses its own code with the last slice replaced. Any other item asks the
  // user: yes uses the item code unchanged, and no reads a code from get_code through
  // pub_var.temp_str.
  if(sxx.trim().length()==0)
  {
   int last_goshayes =Integer.valueOf(pub_var.substr(pub_var.takhfif_kh,1,4).trim()).intValue();
   int new_goshayes =Integer.valueOf(pub_var.substr(pub_var.kala_varedat,1,4).trim()).intValue();
   int kala=new Integer(pub_var.substr(queryDataSet1.getString("kala_hes"),1,4).trim()).intValue();

   if(kala != last_goshayes && kala!= new_goshayes )
   {
    int xx=(pub_var.Scr_Size.width-350)/2;
    int yy=(pub_var.Scr_Size.height-230)/2;

   JDialog mess = new peigam (null, "QUESTION", "فاکتور خرید خارجی پیدا نشد ؛ ایا ارزش افزوده در کد داخلی ثبت گردد؟",true,xx,yy,2);
    mess.setVisible(true);
    mess.dispose();

   if(pub_var.answer)
    sxx=queryDataSet1.getString("kala_hes");
  else
   {
     int x=(java.awt.Toolkit.getDefaultToolkit ().getScreenSize ().width - 400) / 2;
     JDialog jd=new get_code(null,"کد ارزش افزوده  کالای "+queryDataSet1.getString("kala_hes"),true);
                jd.setSize(500,100);
            jd.setLocation(x,300);
                jd.setVisible(true);
            String dovom_code=pub_var.temp_str;

     sxx=cod_pars.standard(dovom_code);
    }   //   else
  }  //   if(kala != last_goshayes &&
  else
  {
    // The first 10 characters are kept and "6   " is appended, so the slice at position 11 reads
    // 6.
    sxx=pub_var.substr(queryDataSet1.getString("kala_hes"),1,10)+"6   ";
  }
  }  // if sxx.lengh==0
    else
  {
    sxx=pub_var.substr(sxx,1,10)+"6   ";
  }
// standard_check_name runs right before pub_var.name_hesab and the kol, moin and taf names are
// read, and the article takes those names.
sxx= cod_pars.standard_check_name(sxx);
qds_asnad.setString("hesabno",sxx);
qds_asnad.setString("hes_name",pub_var.name_hesab);
qds_asnad.setString("kol_name",pub_var.kol_nam);
qds_asnad.setString("moin_name",pub_var.moin_nam);
qds_asnad.setString("taf_name",pub_var.taf_nam);
qds_asnad.setInt("sanadno",snno);

qds_asnad.setFloat("articlno",ar);

qds_asnad.setString("tarykh",queryDataSet1.getString("factdate"));
qds_asnad.setString("sharh",pub_var.fit_to_100(tsh.getText().toString()));
qds_asnad.setString("user_nam",pub_var.user_name);
qds_asnad.setString("user_date",pub_var.substr(pub_var.date_roz,1,10));

ar++;
queryDataSet1.next();
    }  //while(queryDataSet1.inBounds())

// The leftover from flooring goes onto the last line's article. Two lines of 1,050 at 9% floor to
// 94 + 94 = 188; if txt_avarez holds 189, the last article becomes 95.
tafazol=new BigDecimal(pub_var.remove_kama(txt_avarez.getText().trim())).add(tafazol.negate());


  if(tafazol.longValue()!=0)
    {
     qds_asnad.last();
     qds_asnad.setBigDecimal("mab_bed",qds_asnad.getBigDecimal("mab_bed").add(tafazol));
   }
  // The full avarez amount is posted once, as a mab_bes article on the customer account, which
  // balances the per-line mab_bed articles above.
  tsh.setText("ارزش افزوده فاکتور برگشت از فروش  "+queryDataSet1.getInt("factno"));
     qds_asnad.last();
     qds_asnad.insertRow(false);

     qds_asnad.setBigDecimal("mab_bed",BigDecimal.valueOf(0));
     qds_asnad.setBigDecimal("mab_bes",new BigDecimal(pub_var.remove_kama(txt_avarez.getText().trim())));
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
qds_asnad.setString("user_date",pub_var.substr(pub_var.date_roz,1,10));

 ar++;

}
 // The articles are written only after every one has been built. The message naming the voucher
 // number appears only when pub_var.test_http() returns false.
 qds_asnad .saveChanges();
if(!pub_var.test_http())
    JOptionPane.showMessageDialog(null, "سند شماره("+snno+")"+ "ثبت گردید");
 qds_asnad.close();

}

/**
 * get_code_date is modal and starts from the customer code in vsaheb_cod. The second dialog opens
 * only when pub_var.kol_cod is non-zero once the first has closed.
 */
void show_dafater()
{

        int x = (java.awt.Toolkit.getDefaultToolkit ().getScreenSize ().width - 400) / 2;
JDialog get_para= new get_code_date(null,vsaheb_cod.getText(),true);
get_para.setLocation(x,300);
get_para.setSize(400,235);

get_para.setVisible(true);
get_para=null;

java.awt.Dimension scr_dim=java.awt.Toolkit.getDefaultToolkit ().getScreenSize ();
 int height=(scr_dim.height*96)/100;
 int width=scr_dim.width;
 if(pub_var.kol_cod!=0)
  {
         JDialog jd=new show_daftar(null,"inee",true,null);
                    jd.setSize(width,height);
                      jd.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
                      jd.setVisible(true);
                                  jd=null;
  }
     
}

/**
 * Opens get_barname in mode 3 for the current invoice, passing the grid's dataset. A blank or
 * non-numeric vfactno throws before the dialog opens.
 */
final void sabt_barname(int noe, int factno)
{
java.awt.Dimension scr_dim=java.awt.Toolkit.getDefaultToolkit ().getScreenSize ();
 int width=scr_dim.width;
 int height=(scr_dim.height*91)/100;

  // get_barname leaves the carried total in temp_str only when it has waybills.
  pub_var.temp_str = "";
  JDialog jd_bar=new get_barname(null,"inee",true,3,Integer.valueOf(vfactno.getText().trim()).intValue(),0,queryDataSet1);
                    jd_bar.setSize((width*81)/100,height);
                      jd_bar.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);

                      jd_bar.setTitle("");
                     jd_bar.setLocation(100,20);
                      jd_bar.setVisible(true);




}

// asks until a warehouse is chosen
final void get_bongah(String k_c, String k_n,int lcode, String lname)
{
java.awt.Dimension scr_dim=java.awt.Toolkit.getDefaultToolkit ().getScreenSize ();
 int width=scr_dim.width;
 int height=(scr_dim.height*40)/100;
    tbon_cod=0;
    tbon_nam="";

 // There is no cancel path: the loop ends only when pub_var.temp_int comes back non-zero. Every
 // empty answer shows a message and opens the picker again, and the result is left in tbon_cod and
 // tbon_nam.
 while(tbon_cod==0)
{
   JDialog jd=new get_bon(null,"inee",true,k_c, k_n,lcode, lname,0);
                    jd.setSize((width/7)+(width/4)+60,height+2);
                      jd.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);

                      jd.setTitle("");
                      jd.setVisible(true);
       tbon_cod=pub_var.temp_int;
       tbon_nam=pub_var.temp_str;
   if(tbon_cod==0)
    JOptionPane.showMessageDialog(null,"حتما باید یکی از انبارها را انتخاب نمائید");


} //  while
} //   final void get_bongah()

// account code with its parts in reverse order
private String rev(String in)
{
String javab="";
// Joins the slices at positions 11, 6 and 1, each 4 characters long, with dashes. It is used only
// to name the item in avarez article descriptions.
javab=  pub_var.substr(in,11,4)+"-"+pub_var.substr(in,6,4)+"-"+pub_var.substr(in,1,4);
return javab;
}

/**
 * Returns az_hes from the first enteghal row in dataset order whose be_hes equals in_cod, ignoring
 * case, or an empty string when there is none.
 */
private String get_hesabno_kharid_kharej_from_enteghal(String in_cod)
{
           QueryDataSet qds_ent=new QueryDataSet();
    String javab="";

    // Single quotes in the code are doubled so the value stays inside the SQL string literal.
    String  sx = "select   factno ,az_hes ,be_hes  from  enteghal where  be_hes = '" + in_cod.replace("'","''") + "'";
      pub_var.query(qds_ent,sx);
    qds_ent.open();
    qds_ent.setRowId("factno",true);
    qds_ent.first();

 while(qds_ent.inBounds())
 {
  // The match is checked again in Java, ignoring case, and the loop stops at the first hit.
  if(qds_ent.getString("be_hes").compareToIgnoreCase(in_cod)==0)
   {
    javab=qds_ent.getString("az_hes");
    break;
   }
qds_ent.next();
 }
qds_ent.close();
return javab;
}

}
