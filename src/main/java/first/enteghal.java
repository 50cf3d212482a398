/*
 * Edits and saves one transfer document held in the enteghal table as a grid of rows, each with an
 * az_ and a be_ code pair, bon codes and names, a quantity tedad and a unit price fi. The
 * constructor builds the screen while a please_wait dialog is shown, and the windowOpened handler
 * resets the form and proposes the next document and sanad numbers. Editing runs through
 * per-column cell editors whose key listener classes receive this dialog, so they share its fields
 * and the cursor of queryDataSet1. end_sabt is the save path: it drops incomplete rows, reverses
 * the last saved quantities and applies the new ones through balance_mojodi, stamps header values
 * on every row, optionally writes asnad rows through issu_sanad, then saves and disposes the
 * dialog. The three renderers write back into the shared rowno, colno and the two name labels
 * whenever they paint a selected cell.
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
import date_tools.help_key_factor;
import date_tools.peigam;
import date_tools.please_wait;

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
import java.awt.event.FocusListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.math.BigDecimal;
import java.math.MathContext;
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
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ScrollPaneConstants;
import javax.swing.ToolTipManager;
import javax.swing.border.BevelBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import variables.pub_var;

/**
 * All form state lives in instance fields, so the renderers, the listener classes given this
 * instance and end_sabt all read and move the same queryDataSet1 cursor; moving it in one place
 * changes what the others see.
 */
public class enteghal extends JDialog
{
  /**
   * Default-locale formatter used both for the two total labels and inside NumberRender, so grid
   * numbers and totals carry the same grouping separators.
   */
  NumberFormat nf=NumberFormat.getInstance () ;
  Double double_class=new Double(0);
  BorderLayout borderLayout1 = new BorderLayout();
  /**
   * Points at this dialog itself; every closing path clears its content pane through it before
   * calling dispose.
   */
  JDialog last_frm=this ;
  JDialog hes1 ;
  /**
   * last_date is reset to an empty string in windowOpened and is_changed compares vfactdate
   * against it, so any typed date counts as a change until last_date is set elsewhere.
   */
  String cod="" , last_date="" ;
  /**
   * tbon_nam and tbon_cod receive the choice made in the get_bon dialog through get_bongah; a code
   * of 0 means nothing was chosen yet.
   */
  String tbon_nam="" ;
  int tbon_cod=0 ;

  /**
   * Set by add_end right after it inserts a blank row, and cleared again each time the window
   * opens.
   */
  boolean send_f2=false ;
  /**
   * When true, end_sabt raises the enteghal counter in shomareh to the number typed in vfactno,
   * but only when that number is larger.
   */
  boolean save_to_shomareh=false ;

  JPanel jPanel1 = new JPanel();
  TableScrollPane tableScrollPane1 = new TableScrollPane();
  JPanel jPanel2 = new JPanel();
  JdbTable jdbTable1 = new JdbTable();
  /**
   * Holds the rows of the document being edited; jdbTable1 is bound to it, the renderers read its
   * current row, and end_sabt saves it back to the enteghal table.
   */
  QueryDataSet queryDataSet1 = new QueryDataSet();

  JCheckBox check_box_tasv=new JCheckBox() ;

  /**
   * exit_proc sets this to 2 when the user chooses to keep editing instead of closing.
   */
  int san_date_table=0 ;
  /**
   * rowno and colno are written by the renderers while painting: rowno for any selected cell,
   * colno only for the cell that also has focus. line_per_page is derived once in jbInit from the
   * screen height.
   */
  int rowno=0 , colno=0 , line_per_page=0 ;

  JLabel az_kala_name=new JLabel(" ") ;
  JLabel be_kala_name=new JLabel(" ") ;

  JLabel lbl_factno=new JLabel("شماره انتقال") ;
  JTextField vfactno=new JTextField(" ") ;
  JLabel lbl_factdate=new JLabel("تاریخ فاکتور") ;
  JTextField vfactdate=new JTextField(" ") ;

  JLabel lbl_ted=new JLabel("جمع تعداد") ;
  JLabel tot_ted=new JLabel("") ;
  JLabel lbl_mab=new JLabel("جمع مبلغ") ;
  JLabel tot_mab=new JLabel("") ;

  JLabel lbl_bon=new JLabel("کد بنگاه") ;
  JTextField txt_bon=new JTextField(" ") ;
  /**
   * Appended to the sharh text of the first pas and kharj rows in issu_sanad; windowOpened resets
   * it to empty.
   */
  String txt_bon_name="" ;
  JLabel lbl_pas=new JLabel("پسکرایه") ;
  JTextField txt_pas=new JTextField(" ") ;
  JLabel lbl_kharj=new JLabel("خرج بنگاه") ;
  JTextField txt_kharj=new JTextField(" ") ;
  JLabel lbl_san=new JLabel("سند بنگاه") ;
  JTextField txt_san=new JTextField(" ") ;
  JButton butt_help=new JButton("Help راهنمای کلیدها") ;


  /**
   * Replaced by a new JLabel in jbInit before it is added to jPanel2, so the label created here is
   * never shown.
   */
  JLabel lbl_current_snno=new JLabel(" ") ;

  /**
   * Set in windowOpened from def_sanadno and shown in lbl_current_snno; end_sabt takes its own
   * number separately and does not read this field.
   */
  int current_snno=0 ;

  JLabel lbl_last_factno=new JLabel(" ") ;

  /**
   * Model indexes 0 to 5 of queryDataSet1 are mapped to these six columns in jbInit; every other
   * column is hidden.
   */
  javax.swing.table.TableColumn
      col_be_bon_name
      , col_be_kala_hes
      , col_fi
      , col_tedad
      , col_az_bon_name
      , col_az_kala_hes
      ;
  Color abi =new Color(0,0,120);

  int sn_no=0 ;

  /**
   * issu_sanad reads pub_var.kol_nam, moin_nam, taf_nam, name_hesab and vahed right after each
   * cod_to_name call, so the order of those calls decides which names end up on each asnad row.
   */
  code_pars cod_pars=new code_pars() ;
  JDialog jde_lp ;

  /**
   * Exceptions from jbInit are printed and not rethrown, so the caller always receives a dialog
   * object even when setup stopped partway.
   */
  public enteghal(Frame frame, String title, boolean modal)
  {
    super(frame, title, modal);
    try
    {
      // update with the dialog's own Graphics paints the wait dialog at once, because jbInit runs
      // next on the same thread and the normal repaint would not happen until it returns.
      jde_lp = new please_wait(null, "لطفا صبر کنید", false, 1);
      jde_lp.setVisible(true);
      jde_lp.update(jde_lp.getGraphics());
      jbInit();
      jde_lp.dispose();
      // pack runs only after jbInit has added the panels, so the preferred sizes from the
      // XYLayouts decide the dialog size.
      pack();
    }
    catch(Exception ex)
    {
      ex.printStackTrace();
    }
  }

  private void jbInit() throws Exception
  {
    // Repaints the wait dialog again before the database reads in get_last_snd start.
    jde_lp.update(jde_lp.getGraphics());
       get_last_snd() ;
       // The same panel is added again at NORTH further down; a component has only one parent, so
       // that later add is the placement that holds.
       this.getContentPane().add(jPanel1, BorderLayout.WEST);


       setCursor(pub_var.hand_cursor) ;

       // The factno=-1 filter opens the column set with no rows, so the grid gets its structure
       // before any document is loaded. The select list order is load-bearing: indexes 0 to 5 feed
       // the six visible columns and 6 to 24 are the hidden ones listed below.
       pub_var.query(queryDataSet1,"select "+
      "be_bon_name ,be_hes ,fi ,tedad ,az_bon_name ,az_hes   ,be_bon_code "+
      ",be_nam  "+
      ",az_bon_code "+
      ",az_nam , "+
      "mablagh,mab_hazine,sanad_hazine,sanad_kala,tot_ted,factdate,factno,tasv "+
      ",hes_bon ,paskeraye ,kharj ,san_bon ,user_nam,user_date,tik "+
      " from enteghal  "+
      "where factno=-1");
       jdbTable1.setDataSet(queryDataSet1);
       queryDataSet1.open() ;
       // Marks factno as the column used to identify rows when changes are saved back.
       queryDataSet1.setRowId("factno",true); 
       jdbTable1.getTableHeader().setFont(pub_var.times_plain20);

       jdbTable1.setFont(pub_var.times_bold16);
       jdbTable1.setGridColor(Color.white.darker());

       jdbTable1.setBorder(BorderFactory.createLineBorder(Color.cyan, 1));
       jdbTable1.setIntercellSpacing(new Dimension(3, 3));
       jdbTable1.setPopupMenuEnabled(false);
       jdbTable1.setForeground(Color.white);
       jdbTable1.setBackground(abi);
       jdbTable1.setRowHeight(38);
       int h=pub_var.Scr_Size.height ;
       // Rows that fit between the top panel (h/6) and the bottom panel (h/13 + 62), at 38 pixels
       // plus twice the row margin, minus two. With h = 1080 and the 3-pixel intercell spacing set
       // above: 1080 - (180 + 83 + 62) = 755, 755 / 44 = 17, so 15 lines.
       line_per_page=(((h-((h/6)+(h/13)+62))/(38+(2*jdbTable1.getRowMargin()))))-2 ;
       check_box_tasv.setText("تسویه شد ");
       check_box_tasv.setFont(pub_var.times_plain18);
       check_box_tasv.setBackground(Color.white);
       check_box_tasv.setBorderPainted(true);
       check_box_tasv.setMargin(new Insets(1, 1, 1, 1));
       check_box_tasv.setIcon(new ImageIcon(pub_var.source_path+"/images/untik.png"));
       check_box_tasv.setSelectedIcon(new ImageIcon(pub_var.source_path+"/images/tik.png"));

       // Column widths are fractions of the screen width; at 1920 pixels they come out as 330,
       // 320, 240, 213, 330 and 320.
       int x = Toolkit.getDefaultToolkit().getScreenSize().width;
       int y = Toolkit.getDefaultToolkit().getScreenSize().height;
       col_be_bon_name = new TableColumn(0);
       col_be_bon_name.setPreferredWidth((x/6)+10);
       col_be_bon_name.setHeaderValue("به انبار");
       col_be_kala_hes = new TableColumn(1);
       col_be_kala_hes.setPreferredWidth(x/6 );
       col_be_kala_hes.setHeaderValue("به کالا");
       col_fi = new TableColumn(2);
       col_fi.setPreferredWidth(x / 8);
       col_fi.setHeaderValue("فی");
       col_tedad = new TableColumn(3);
       col_tedad.setPreferredWidth(x/9);
       col_tedad.setHeaderValue("تعداد");
       col_az_bon_name = new TableColumn(4);
       col_az_bon_name.setPreferredWidth((x / 6) + 10);
       col_az_bon_name.setHeaderValue("از انبار");
       col_az_kala_hes = new TableColumn(5);
       col_az_kala_hes.setPreferredWidth((x / 6));
       col_az_kala_hes.setHeaderValue("از کالا");

       // The int array gives the model index each TableColumn shows, so reordering the select list
       // above requires changing both arrays.
       jdbTable1.setCustomColumns(new CustomColumnsDescriptor(
                                           new int[]{
                                                    0, 1, 2, 3, 4, 5},
                                           new TableColumn[]{
                                            col_be_bon_name, col_be_kala_hes,
                                            col_fi, col_tedad, col_az_bon_name,
                                            col_az_kala_hes}));
       jdbTable1.setHiddenColumns(new int[]{
                                  6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18,19, 20, 21, 22, 23,24});

       // Drops any active cell editor before the editors below are installed.
       jdbTable1.removeEditor();

       jdbTable1.addFocusListener(new enteghal_jdbTable1_focusAdapter(this));
       jdbTable1.addKeyListener(new enteghal_jdbTable1_keyAdapter(this));


       // Each editable column gets its own yellow JTextField editor, and each field gets a key
       // listener that receives both this dialog and the field, so the listener can drive the form
       // while the cell is being edited.
       JTextField tf_az_hes=new JTextField() ;
       tf_az_hes.setBackground(Color.yellow);
       tf_az_hes.setForeground(Color.black);
       tf_az_hes.setHorizontalAlignment(tf_az_hes.LEFT);
       tf_az_hes.setFont(pub_var.adad23);
       tf_az_hes.setOpaque(true);
       tf_az_hes.addKeyListener(new AzHesKeyListener(this, tf_az_hes));
       DefaultCellEditor dce_az_hes= new DefaultCellEditor(tf_az_hes);
       col_az_kala_hes.setCellEditor(dce_az_hes);

       JTextField tf_az_bon=new JTextField() ;
       tf_az_bon.setBackground(Color.yellow);
       tf_az_bon.setForeground(Color.black);
       tf_az_bon.setHorizontalAlignment(tf_az_bon.RIGHT);
       tf_az_bon.setFont(pub_var.times_plain20);
       tf_az_bon.setOpaque(true);
       tf_az_bon.addKeyListener(new AzBonKeyListener(this, tf_az_bon));
       DefaultCellEditor dce_az_bon= new DefaultCellEditor(tf_az_bon);
       col_az_bon_name.setCellEditor(dce_az_bon);


       JTextField tf_tedad=new JTextField() ;
       tf_tedad.setBackground(Color.yellow);
       tf_tedad.setForeground(Color.black);
       tf_tedad.setHorizontalAlignment(tf_tedad.LEFT);
       tf_tedad.setFont(pub_var.adad25.deriveFont(29f));
       tf_tedad.setOpaque(true);
       tf_tedad.addKeyListener(new TedadKeyListener(this, tf_tedad));

       DefaultCellEditor dce_tedad= new DefaultCellEditor(tf_tedad);
       col_tedad.setCellEditor(dce_tedad);

       JTextField tf_fi=new JTextField() ;
       tf_fi.setBackground(Color.yellow);
       tf_fi.setForeground(Color.black);
       tf_fi.setHorizontalAlignment(tf_fi.LEFT);
       tf_fi.setFont(pub_var.adad25.deriveFont(29f));
       tf_fi.setOpaque(true);
       tf_fi.addKeyListener(new FiKeyListener(this, tf_fi));
       DefaultCellEditor dce_fi= new DefaultCellEditor(tf_fi);
       col_fi.setCellEditor(dce_fi);

       JTextField tf_be_hes=new JTextField() ;
       tf_be_hes.setBackground(Color.yellow);
       tf_be_hes.setForeground(Color.black);
       tf_be_hes.setHorizontalAlignment(tf_be_hes.LEFT);
       tf_be_hes.setFont(pub_var.adad23);
       tf_be_hes.setOpaque(true);
       tf_be_hes.addKeyListener(new BeHesKeyListener(this, tf_be_hes));
       DefaultCellEditor dce_be_hes= new DefaultCellEditor(tf_be_hes);
       col_be_kala_hes.setCellEditor(dce_be_hes);

       JTextField tf_be_bon=new JTextField() ;
       tf_be_bon.setBackground(Color.yellow);
       tf_be_bon.setForeground(Color.black);
       tf_be_bon.setHorizontalAlignment(tf_be_bon.RIGHT);
       tf_be_bon.setFont(pub_var.times_plain20);
       tf_be_bon.setOpaque(true);
       tf_be_bon.addKeyListener(new BeBonKeyListener(this, tf_be_bon));
       DefaultCellEditor dce_bon= new DefaultCellEditor(tf_be_bon);
       col_be_bon_name.setCellEditor(dce_bon);


       // A renderer returns one shared component for every cell it paints, so both code columns
       // can share one label; it is restyled on every call.
       JLabel kala_hes_lable=new JLabel(" ") ;
       col_az_kala_hes.setCellRenderer(new english_render(kala_hes_lable));
       col_be_kala_hes.setCellRenderer(new english_render(kala_hes_lable));

       // Both bon name columns render through one right-to-left JTextField.
       JTextField bon_nam_lable=new JTextField(" ") ;
       col_az_bon_name.setCellRenderer(new PersianRender(bon_nam_lable));
       col_be_bon_name.setCellRenderer(new PersianRender(bon_nam_lable));

        JLabel tedad_lable=new JLabel(" ") ;
       col_tedad.setCellRenderer(new  NumberRender(tedad_lable));

        JLabel fi_lable=new JLabel(" ") ;
       col_fi.setCellRenderer(new  NumberRender(fi_lable));
     
       az_kala_name.setHorizontalAlignment(az_kala_name.RIGHT);
       az_kala_name.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED, Color.black, Color.black, Color.black, Color.black));
       az_kala_name.setFont(pub_var.times_bold16);
       az_kala_name.setOpaque(true);
       az_kala_name.setBackground(Color.white);

      be_kala_name.setHorizontalAlignment(be_kala_name.RIGHT);
       be_kala_name.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED, Color.black, Color.black, Color.black, Color.black));
       be_kala_name.setFont(pub_var.times_bold16);
       be_kala_name.setOpaque(true);
       be_kala_name.setBackground(Color.white);

       lbl_last_factno.setPreferredSize(new Dimension(100,30));
       lbl_last_factno.setHorizontalAlignment(lbl_last_factno.RIGHT);
       lbl_last_factno.setFont(pub_var.nazanin.deriveFont(21f));
       lbl_last_factno.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
       lbl_last_factno.setOpaque(true);
       lbl_last_factno.setForeground(Color.white);
       lbl_last_factno.setBackground(Color.gray);


       // Text is a single space, so caret position 1 is its end; a shorter initial text would make
       // this call throw.
       vfactno.setCaretPosition(1) ;
       vfactno.setCursor(pub_var.felesh_cursor) ;
       vfactno.setHorizontalAlignment(JTextField.LEFT) ;
       vfactno.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED, Color.black, Color.black, Color.black, Color.black));
       vfactno.setFont(pub_var.adad25);
       vfactno.setBackground(Color.white);
       lbl_factno.setFont(pub_var.times_bold16.deriveFont(21f));
       lbl_factno.setHorizontalAlignment(JLabel.RIGHT);
       vfactno.addKeyListener(new enteghalKeyListener(this));

       vfactdate.addKeyListener(new enteghal_vfactdate_keyAdapter(this));
       lbl_factdate.setFont(pub_var.times_bold16.deriveFont(20f));
       lbl_factdate.setSize(new Dimension(100,23));
       lbl_factdate.setHorizontalAlignment(JLabel.RIGHT);
       vfactdate.setCursor(pub_var.felesh_cursor) ;
       vfactdate.setCaretPosition(1) ;
       vfactdate.setHorizontalAlignment(JTextField.LEFT);
       vfactdate.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED, Color.black, Color.black, Color.black, Color.black));
       vfactdate.setFont(pub_var.adad25);

       vfactdate.setBackground(Color.white);

       x = Toolkit.getDefaultToolkit().getScreenSize().width;
       y = Toolkit.getDefaultToolkit().getScreenSize().height;

       // XYLayout places everything at absolute coordinates computed from the screen size; with a
       // width of 1920, vfactno sits at x = 1920 * 63 / 80 = 1512.
       jPanel1.setLayout( new XYLayout(x,y/6));

       jPanel1.add(lbl_factno, new XYConstraints(x*35/40,y/50-1,x/9,-1));
      jPanel1.add(vfactno, new XYConstraints(x*63/80,y/50-1,x/10,-1));

       jPanel1.add(lbl_factdate, new XYConstraints(100,y/50-1,x/10,-1));
       jPanel1.add(vfactdate, new XYConstraints(10,y/50-1,x/10,-1));

       jPanel1.add(be_kala_name, new XYConstraints(x/11,y/10,(x/4)+20,30));
        jPanel1.add(az_kala_name, new XYConstraints(x-(x/3),y/10,(x/4)+20,30));

       tableScrollPane1.getViewport().add(jdbTable1);
       tableScrollPane1.getViewport().setBackground(Color.blue.darker().darker()) ;
       jPanel1.setBackground(Color.LIGHT_GRAY) ;
       jPanel2.setBackground(Color.LIGHT_GRAY) ;

       lbl_ted.setOpaque(true) ;
       lbl_ted.setFont(pub_var.nazanin.deriveFont(20f)) ;
       lbl_ted.setForeground(Color.black) ;
       lbl_ted.setBackground(Color.lightGray) ;
       lbl_ted.setHorizontalAlignment(JLabel.RIGHT) ;

       tot_ted.setOpaque(true) ;
       tot_ted.setFont(pub_var.nazanin.deriveFont(27f)) ;
       tot_ted.setPreferredSize(new Dimension(300,30));
       tot_ted.setForeground(Color.black) ;
       tot_ted.setBackground(Color.gray) ;
       tot_ted.setHorizontalAlignment(JLabel.RIGHT) ;
       tot_ted.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));

       lbl_mab.setOpaque(true) ;
       lbl_mab.setFont(pub_var.nazanin.deriveFont(20f)) ;
       lbl_mab.setForeground(Color.black) ;
       lbl_mab.setBackground(Color.lightGray) ;
       lbl_mab.setHorizontalAlignment(JLabel.RIGHT) ;

       tot_mab.setOpaque(true) ;
       tot_mab.setFont(pub_var.nazanin.deriveFont(27f)) ;
       tot_mab.setPreferredSize(new Dimension(300,30));
       tot_mab.setForeground(Color.black) ;
       tot_mab.setBackground(Color.gray) ;
       tot_mab.setHorizontalAlignment(JLabel.RIGHT) ;
       tot_mab.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));

       butt_help.setHorizontalAlignment(JButton.LEFT) ;
       butt_help.setFont(pub_var.times_bold16);
       butt_help.setOpaque(true);
       butt_help.setForeground(Color.black) ;
       butt_help.setBackground(pub_var.sefid) ;

       // current_snno is still 0 here; windowOpened replaces the text with the real number.
       lbl_current_snno =new JLabel(" سند انتقال = "+current_snno) ;
       lbl_current_snno.setPreferredSize(new Dimension(100,30));
       lbl_current_snno.setHorizontalAlignment(lbl_current_snno.RIGHT);
       lbl_current_snno.setFont(pub_var.nazanin.deriveFont(20f));
       lbl_current_snno.setOpaque(true);
       lbl_current_snno.setForeground(Color.white);
       lbl_current_snno.setBackground(Color.gray);
       lbl_current_snno.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));

       lbl_bon.setFont(pub_var.times_bold16.deriveFont(20f));
       lbl_bon.setSize(new Dimension(100,23));
       lbl_bon.setHorizontalAlignment(JLabel.RIGHT);
       txt_bon.setCursor(pub_var.felesh_cursor) ;
       txt_bon.setCaretPosition(txt_bon.getText().length()) ;
       txt_bon.setHorizontalAlignment(JTextField.LEFT);
       txt_bon.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
       txt_bon.setFont(pub_var.adad25);
       txt_bon.setBackground(Color.orange.darker());
       lbl_pas.setFont(pub_var.times_bold16.deriveFont(20f));
       lbl_pas.setSize(new Dimension(100,23));
       lbl_pas.setHorizontalAlignment(JLabel.RIGHT);
       txt_pas.setCursor(pub_var.felesh_cursor) ;
       txt_pas.setCaretPosition(txt_pas.getText().length()) ;
       txt_pas.setHorizontalAlignment(JTextField.LEFT);
       txt_pas.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
       txt_pas.setFont(pub_var.adad25);
       txt_pas.setBackground(Color.orange.darker());
       lbl_kharj.setFont(pub_var.times_bold16.deriveFont(20f));
       lbl_kharj.setSize(new Dimension(100,23));
       lbl_kharj.setHorizontalAlignment(JLabel.RIGHT);
       txt_kharj.setCursor(pub_var.felesh_cursor) ;
       txt_kharj.setCaretPosition(txt_kharj.getText().length()) ;
       txt_kharj.setHorizontalAlignment(JTextField.LEFT);
       txt_kharj.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
       txt_kharj.setFont(pub_var.adad25);
       txt_kharj.setBackground(Color.orange.darker());

       lbl_san.setFont(pub_var.times_bold16.deriveFont(20f));
       lbl_san.setSize(new Dimension(100,23));
       lbl_san.setHorizontalAlignment(JLabel.RIGHT);
       txt_san.setCursor(pub_var.felesh_cursor) ;
       txt_san.setCaretPosition(txt_san.getText().length()) ;
       txt_san.setHorizontalAlignment(JTextField.LEFT);
       txt_san.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
       txt_san.setFont(pub_var.adad25);
       txt_san.setBackground(Color.gray);

      x = Toolkit.getDefaultToolkit().getScreenSize().width;
      y = Toolkit.getDefaultToolkit().getScreenSize().height;
       // The height (y / 13) + 62 is the same bottom-panel figure subtracted in the line_per_page
       // formula, so changing one without the other misstates that count.
       jPanel2.setLayout( new XYLayout(x,(y/13)+62));

       jPanel2.add(lbl_mab, new XYConstraints(x*185/1000,y/80,x/15,-1));
       jPanel2.add(tot_mab, new XYConstraints(x*15/1000,y/80,x/6,-1));
       jPanel2.add(lbl_ted, new XYConstraints(x*445/1000,y/80,x/15,-1));
       jPanel2.add(tot_ted, new XYConstraints(x*310/1000,y/80,x/8,-1));

       jPanel2.add(lbl_bon, new XYConstraints(x*470/1000,y/15,x/15,-1));
       jPanel2.add(txt_bon, new XYConstraints(x*310/1000,y/15,x/6,-1));

       jPanel2.add(lbl_san, new XYConstraints(x*475/1000,y/9,x/15,-1));
       jPanel2.add(txt_san, new XYConstraints(x*310/1000,y/9,x/6,-1));

       jPanel2.add(lbl_pas, new XYConstraints(x*185/1000,y/15,x/15,-1));
       jPanel2.add(txt_pas, new XYConstraints(x*15/1000,y/15,x/6,-1));

       jPanel2.add(lbl_kharj, new XYConstraints(x*185/1000,y/9,x/13,-1));
       jPanel2.add(txt_kharj, new XYConstraints(x*15/1000,y/9,x/6,-1));

       jPanel2.add(lbl_current_snno, new XYConstraints(x*673/1000+5,y/80,x*15/100,-1));
       jPanel2.add(lbl_last_factno, new XYConstraints(x*835/1000,y/80,x*14/100+5,-1));
       jPanel2.add(butt_help, new XYConstraints(x*835/1000,y/15,-1,-1));
       jPanel2.add(check_box_tasv, new XYConstraints(x*835/1000,y/9,x/10,-1));


       this.getContentPane().add(jPanel1, BorderLayout.NORTH);
       this.getContentPane().add(tableScrollPane1, BorderLayout.CENTER);
       this.getContentPane().add(jPanel2, BorderLayout.SOUTH);


       // Runs each time the dialog opens and resets it into a fresh document: totals, bon fields
       // and flags cleared, new numbers proposed.
       this.addWindowListener(new WindowAdapter()
       {
         @Override
public void windowOpened(WindowEvent e)
         {
           // Refreshes the last-number label, since another save may have raised the counter since
           // construction.
           get_last_snd() ;
           last_date = "" ;

           // Two values of pub_var.current_year get a fixed starting date; otherwise the first six
           // characters of pub_var.date_roz are kept and 01 is appended.
           if (pub_var.current_year.equals("78"))
               vfactdate.setText("970101");
           else if (pub_var.current_year.equals("79"))
             vfactdate.setText("980101");
           else
           {
             vfactdate.setText(pub_var.substr(pub_var.date_roz,1,6)+"01");
           }

           txt_bon_name="" ;

           // Requeries by the factno read from the current row of queryDataSet1, keeping the same
           // column list so the custom and hidden column indexes still match.
           pub_var.query(queryDataSet1,"select "+
      "be_bon_name ,be_hes ,fi ,tedad ,az_bon_name ,az_hes   ,be_bon_code "+
      ",be_nam  "+
      ",az_bon_code "+
      ",az_nam , "+
      "mablagh,mab_hazine,sanad_hazine,sanad_kala,tot_ted,factdate,factno,tasv "+
      ",hes_bon ,paskeraye ,kharj ,san_bon ,user_nam,user_date,tik "+
      " from enteghal  "+
      "where factno="+queryDataSet1.getInt("factno"));

           queryDataSet1.open() ;

           send_f2 = false;

           tot_mab.setText("") ;
           tot_ted.setText("") ;

           // Puts the selection on the az_hes column (index 5) of the current row so editing
           // starts there.
           jdbTable1.changeSelection(queryDataSet1.row(), 5, false, true) ;
           // Two separate calls: one for the sanad number shown in the label, one for the next
           // transfer number placed in vfactno.
           current_snno = new def_sanad_fact_check_no().def_sanadno() ;

           lbl_current_snno.setText(" سند انتقال = "+current_snno) ;
           vfactno.setText(new def_sanad_fact_check_no().def_fact_enteghal()+"") ;

           // The fields are reset to a single space, not empty text; end_sabt strips commas and
           // trims before testing them for blank.
           txt_bon.setText(" ") ;
           txt_kharj.setText(" ") ;
           txt_pas.setText(" ") ;
           txt_san.setText(" ") ;

           vfactdate.requestFocus(true) ;
           // With rep_type 2 the form is view-only: the grid stops accepting edits.
           if (pub_var.rep_type==2) jdbTable1.setEditable(false) ;

         }
       });
       this.addWindowListener(new enteghal_this_windowAdapter(this));

    // help_key_factor is modal, so setVisible(true) blocks until the user closes it; the next
    // lines only hide and release it.
    butt_help.addActionListener(new ActionListener()
    {
          @Override
public void actionPerformed(ActionEvent e)
          {
            int x = (pub_var.Scr_Size.width - 370) / 2;
            int y = (pub_var.Scr_Size.height - 370) / 2;

            JDialog jd = new help_key_factor(null, "", true);
            jd.setSize(370, 460);
            jd.setLocation(x, 30);

            jd.setVisible(true);
            jd.setVisible(false);
            jd = null;

          }
        }
    );

      // Turns tooltips off through the shared ToolTipManager, which affects every component in the
      // application, not only this dialog.
      ToolTipManager.sharedInstance().setEnabled(false);

      jdbTable1.getTableHeader().addMouseListener(new MouseListener()
      {
          @Override
public void mouseClicked(MouseEvent e){}
          @Override
public void mousePressed(MouseEvent e){}
          @Override
public void mouseReleased(MouseEvent e){}
          @Override
public void mouseEntered(MouseEvent e){}
          @Override
public void mouseExited(MouseEvent e){}
       }
          );
      // The header mouse adapter receives this dialog, so header clicks can act on the form state.
      jdbTable1.getTableHeader().addMouseListener(new enteghal_jdbTable1_header_mouseAdapter(this));

      // Key listeners for txt_bon, txt_pas and txt_kharj; end_sabt later reads these fields as the
      // bon code and the two amounts.
      txt_bon.addKeyListener(new enteghal_txt_bon_keyAdapter(this));

      txt_pas.addKeyListener(new enteghal_txt_pas_keyAdapter(this));

      txt_kharj.addKeyListener(new enteghal_txt_kharj_keyAdapter(this));

      tableScrollPane1.setVerticalScrollBarPolicy( ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
      jdbTable1.setOpaque(true) ;
      tableScrollPane1.setOpaque(true) ;
      jPanel1.setOpaque(true) ;
      jPanel2.setOpaque(true) ;
      tableScrollPane1.setOpaque(true) ;
      vfactno.setOpaque(true) ;
      vfactdate.setOpaque(true) ;
      // The window listener moves focus to vfactdate when the dialog opens, so this request only
      // holds until then.
      vfactno.requestFocus(true) ;
  }

 /**
  * Checks only upper bounds: the two-character value at (9,2) must not exceed 31 and the one at
  * (6,2) must not exceed 12. Both checks always run, so a date failing both shows two messages;
  * text that is not digits makes Integer.valueOf throw NumberFormatException instead of returning
  * false.
  */
 final  boolean test (String dat)
  {
    boolean javab=true ;
    if ((Integer.valueOf(pub_var.substr(dat,9,2).trim())).intValue()>31)
    {
      javab=false ;
      JOptionPane.showMessageDialog(null,"روز غلط میباشد") ;
    }
    if ((Integer.valueOf(pub_var.substr(dat,6,2).trim())).intValue()>12)
    {
      javab=false ;
      JOptionPane.showMessageDialog(null,"ماه غلط میباشد") ;
    }
    return javab ;
  }

  /**
   * Reads the first row of shomareh and shows its enteghal column as the last used number.
   */
  void get_last_snd()
  {
      // This local data set shadows the field of the same name, so the form's grid data and cursor
      // are not touched.
      QueryDataSet queryDataSet1 =new  QueryDataSet() ;

      pub_var.query(queryDataSet1,"select * from shomareh") ;
      queryDataSet1.open() ;

      queryDataSet1.setRowId(queryDataSet1.getColumn(0).getColumnName(),true) ;
      queryDataSet1.first() ;

      lbl_last_factno.setText(" "+"اخرین فاکتور =  " +queryDataSet1.getInt("enteghal")) ;

      queryDataSet1.close();
  }

  /**
   * Sums mablagh and tedad over every row into the two total labels, then puts the cursor back on
   * the row it started from. Starting sums come from the first row; later null values are skipped.
   * Example: rows with tedad 2 and 3 and mablagh 100 and 150 show 5 and 250. With no rows nothing
   * changes.
   */
  public void set_tah_jam()
  {
    if (queryDataSet1.getRowCount()!=0)
    {
      int r=queryDataSet1.row() ;

      queryDataSet1.first() ;
      BigDecimal v_mab=queryDataSet1.getBigDecimal("mablagh");
      BigDecimal v_ted=queryDataSet1.getBigDecimal("tedad");
      while (queryDataSet1.next())
      {
        if (queryDataSet1.getBigDecimal("mablagh")!=null && queryDataSet1.getBigDecimal("mablagh").toString().length()!=0)
        v_mab=v_mab.add(queryDataSet1.getBigDecimal("mablagh"));
        if (queryDataSet1.getBigDecimal("tedad")!=null && queryDataSet1.getBigDecimal("tedad").toString().length()!=0)
        v_ted=v_ted.add(queryDataSet1.getBigDecimal("tedad"));
      }

      tot_ted.setText(nf.format(v_ted)) ;
      tot_mab.setText(nf.format(v_mab)) ;
      // end_sabt later parses tot_ted with commas removed, so this method must have run before a
      // save.
      jdbTable1.requestFocus(true) ;
      queryDataSet1.goToRow(r);
      jdbTable1.repaint() ;
    }
  }

  /**
   * Appends a blank row after the last one and sets az_hes to a space so later trim() calls on it
   * do not hit null. Rewriting the key code to F2 makes later handling of this same event treat it
   * as F2, which in JTable starts editing the selected cell.
   */
  protected void add_end(KeyEvent e)
  {
    queryDataSet1.last();
    queryDataSet1.insertRow(false);
    queryDataSet1.setString("az_hes", " ");
     jdbTable1.changeSelection(queryDataSet1.row(), 5, false, true);
     send_f2=true ;
     e.setKeyCode(KeyEvent.VK_F2) ;
  }

  /**
   * Selects column 0 of the current row, deletes the row, then selects the az_hes column of
   * whichever row the data set moves to after the deletion.
   */
  protected void del_art(KeyEvent e)
  {
    int row = 0 ;
    row=queryDataSet1.row() ;
    jdbTable1.changeSelection(queryDataSet1.row(), 0, false, true);
    queryDataSet1.deleteRow();
    row=queryDataSet1.row() ;
    jdbTable1.changeSelection(queryDataSet1.row(), 5, false, true);
  }

  /**
   * kodom -1 discards unsaved edits and closes without asking. Any other value asks first, but
   * only when at least one row exists; with no rows nothing happens and the dialog stays open.
   */
  public void exit_proc(int kodom)
  {
    if (kodom==-1)
    {
      queryDataSet1.cancel() ;
      last_frm.getContentPane().removeAll() ;
      dispose() ;
      System.gc() ;
    }
    else
    {
      if (queryDataSet1.rowCount() >=1)
      {
        JDialog mess = new peigam(null, "Question",
                                  "ایا مایل به ادامه ویرایش این فرم میباشید ؟", true, 350, 230);
        mess.setVisible(true);
        mess.dispose();
        // pub_var.answer is filled by the peigam dialog; true keeps the form open with focus in
        // the grid.
        if (pub_var.answer)
        {
          san_date_table=2 ;
          jdbTable1.requestFocus(true);
        }
        else
        {
          queryDataSet1.cancel() ;
          last_frm.getContentPane().removeAll() ;
          dispose() ;
          System.gc() ;
        }
      }
    }

  }
  /**
   * Save path. The order matters: incomplete rows are removed first, factno is stamped before
   * balance_mojodi so it can find the stored version, and balance_mojodi runs before saveChanges
   * while the database still holds the previous quantities.
   */
  void end_sabt()
  {
    boolean test=true ;
    JDialog pw=null ;

     // The wait dialog exists only when test_http returns true, and the same test guards hiding it
     // at the end.
     if (pub_var.test_http())
     {
       pw=new please_wait(null,"( در حال ثبت اطلاعات )",false) ;
       pw.setVisible(true);
       pw.update(pw.getGraphics());
     }

    // Raises the shared counter only forward: stored 120 and typed 125 becomes 125, typed 110
    // leaves 120. Empty vfactno text makes the Integer constructor throw here.
    if (save_to_shomareh)
    {
      QueryDataSet qds_sav=new QueryDataSet() ;
      pub_var.query(qds_sav,"select * from shomareh") ;
      qds_sav.open() ;
      qds_sav.setRowId(qds_sav.getColumn(0).getColumnName(),true) ;
      if (qds_sav.getInt("enteghal")<(new Integer(vfactno.getText().trim())).intValue())
      {
        qds_sav.setInt("enteghal" , (new Integer(vfactno.getText().trim())).intValue());
        qds_sav.saveChanges();
      }
      qds_sav.close();
    }

 if (test)
 {
      queryDataSet1.first() ;

      boolean sw = true ;
      if (queryDataSet1.rowCount()==0)sw = false ;
      // Drops rows with a blank az_hes or be_hes or a zero tedad. After deleteRow the cursor is
      // already on another row, so the loop continues without calling next; otherwise it advances,
      // and stops when next returns false or no rows remain.
      while (sw)
      {
        if (
           queryDataSet1.getString("az_hes").trim().length() == 0 ||
           queryDataSet1.getString("be_hes").trim().length() == 0
           || queryDataSet1.getBigDecimal("tedad").doubleValue() == 0
           ) { queryDataSet1.deleteRow(); sw = queryDataSet1.rowCount() != 0; continue; }

        if (queryDataSet1.rowCount() == 0) sw = false;
        else sw = queryDataSet1.next();
      }

      // If every row was incomplete nothing is saved: the wait dialog is closed and exit_proc(-1)
      // cancels and disposes.
      if (queryDataSet1.rowCount() == 0)
      {
        if (pw != null) pw.dispose() ;
        exit_proc( -1);
        return;
      }

      // sanad_kala and san_bon of the first row stand for the whole document, since the loops
      // below give every row the same values; the asnad rows under those numbers are deleted so
      // they can be written again.
      queryDataSet1.first() ;
      if (queryDataSet1.getInt("sanad_kala")!=0)
      delet_sanadno(queryDataSet1.getInt("sanad_kala")) ;
      if (queryDataSet1.getInt("san_bon")!=0)
      delet_sanadno(queryDataSet1.getInt("san_bon")) ;

      queryDataSet1.first() ;
      int fnno=0 ;
      // An empty document number is replaced by a freshly issued one and written back into the
      // field.
      if (vfactno.getText().trim().length()==0)
      {
               fnno=new def_sanad_fact_check_no().def_fact_enteghal() ;
               vfactno.setText(fnno+"") ;
      }
      else  fnno=Integer.valueOf(vfactno.getText().trim()) ;

      fnno=Integer.valueOf(vfactno.getText().trim()) ;

      // Every row gets the same factno, which is the key balance_mojodi uses to find the stored
      // version.
      queryDataSet1.first() ;
      while (queryDataSet1.inBounds()) {
          queryDataSet1.setInt("factno", fnno);
          queryDataSet1.next();
        }
      queryDataSet1.first() ;
      balance_mojodi(queryDataSet1.getInt("factno")) ;

      queryDataSet1.first() ;
      // An edited document keeps its existing sanad_kala; only a new one gets a fresh number from
      // def_sanadno.
      int snno=queryDataSet1.getInt("sanad_kala") ;
      if (snno==0) snno=new def_sanad_fact_check_no().def_sanadno();
      queryDataSet1.first() ;

      sw = true ;
      if (queryDataSet1.rowCount() == 0) sw = false;

      while (sw)
      {
        queryDataSet1.setInt("sanad_kala", snno);
        sw = queryDataSet1.next() ;
      }
    queryDataSet1.first() ;

    sw = true ;
    if (queryDataSet1.rowCount()==0)sw = false ;

    // Blank amount fields become 0 so the Integer.valueOf calls below can parse them. Without a
    // bon code all three are forced to 0, so no pas or kharj rows are written.
    if (pub_var.remove_kama(txt_san.getText()).trim().length()==0) txt_san.setText("0") ;
    if (pub_var.remove_kama(txt_pas.getText()).trim().length()==0) txt_pas.setText("0") ;
    if (pub_var.remove_kama(txt_kharj.getText()).trim().length()==0) txt_kharj.setText("0") ;


    if (pub_var.remove_kama(txt_bon.getText()).trim().length()==0)
    {
      txt_san.setText("0");
      txt_pas.setText("0");
      txt_kharj.setText("0");
    }

    // A nonzero pas or kharj needs its own sanad number in txt_san; one is issued when the field
    // still holds 0.
    if (
        Integer.valueOf(pub_var.remove_kama(txt_pas.getText()).trim()).intValue()!=0
        ||
        Integer.valueOf(pub_var.remove_kama(txt_kharj.getText()).trim()).intValue()!=0
        )
      {
        if (Integer.valueOf(pub_var.remove_kama(txt_san.getText()).trim()).intValue()==0)
          txt_san.setText( (new def_sanad_fact_check_no().def_sanadno())+"");
    }


    // Copies the header fields into every row. mablagh is tedad times fi with a null fi taken as
    // zero: tedad 4 and fi 2500 give 10000.
    while (sw)
    {

      queryDataSet1.setString("hes_bon",txt_bon.getText()) ;
      queryDataSet1.setBigDecimal("paskeraye",new BigDecimal(pub_var.remove_kama(txt_pas.getText())) ) ;
      queryDataSet1.setBigDecimal("kharj",new BigDecimal(pub_var.remove_kama(txt_kharj.getText())) ) ;
      queryDataSet1.setInt("san_bon",new Integer(pub_var.remove_kama(txt_san.getText())).intValue()) ;

      queryDataSet1.setString("factdate",vfactdate.getText().trim()) ;
      // tot_ted holds the text set_tah_jam wrote; new BigDecimal of empty text throws, so the
      // totals must be computed before saving.
      queryDataSet1.setBigDecimal("tot_ted",new BigDecimal(pub_var.remove_kama(tot_ted.getText()))) ;
      queryDataSet1.setBigDecimal("mablagh",queryDataSet1.getBigDecimal("tedad").multiply(queryDataSet1.getBigDecimal("fi")==null ? BigDecimal.ZERO : queryDataSet1.getBigDecimal("fi"))) ;

      queryDataSet1.setString("user_nam",pub_var.user_name);
      queryDataSet1.setString("user_date",pub_var.substr(pub_var.date_roz,1,10));
      // tasv gets pub_var.tick when the checkbox is ticked and a single space otherwise.
      if (check_box_tasv.isSelected()) queryDataSet1.setString("tasv",pub_var.tick);
      else queryDataSet1.setString("tasv"," ");
      sw = queryDataSet1.next() ;
    }

    // issu_sanad reads the rows just stamped, so it must run before saveChanges and before the
    // data set is closed; it may re-sort queryDataSet1 by az_hes.
    if (pub_var.sodor_sanad)  issu_sanad() ;
 }
     // Writes all row inserts, edits and deletions of the document in one call.
     queryDataSet1.saveChanges() ;
     if (pub_var.test_http())
     {
     pw.setVisible(false);
     pw.dispose() ;
     }
      queryDataSet1.close() ;
      last_frm.getContentPane().removeAll() ;
      dispose() ;
      System.gc() ;
  }


  /**
   * Shared by both bon name columns. Painting a selected cell also records rowno and refreshes the
   * two name labels from the current row of queryDataSet1, which is the data set cursor, not
   * necessarily the row being painted.
   */
  public class PersianRender  implements TableCellRenderer {
  JTextField n_lable;

     public PersianRender(JTextField in_lable)
    {
      n_lable=in_lable ;
      n_lable.setFont(pub_var.times_plain20);
      n_lable.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
      n_lable.setBorder(BorderFactory.createBevelBorder(-1,pub_var.sefid,pub_var.sefid,pub_var.sefid,pub_var.sefid));
    }

    public Component getTableCellRendererComponent(JTable table,
                                                   Object val,
                                                   boolean isSelected,
                                                   boolean hasFocus,
                                                   int row,
                                                   int column)
    {
      // A null value shows as spaces so the cell keeps its background.
      if (val != null && val.toString() != null)
                        n_lable.setText(val.toString());
                    else
                        n_lable.setText("          ");
                    // Three color states: selected with focus is darker orange, selected without
                    // focus uses pub_var.abi_brith, and every other cell uses the dark blue abi.
                    if (isSelected) {
                        rowno=row ;
                        az_kala_name.setText(" "+queryDataSet1.getString("az_nam")) ;
                        be_kala_name.setText(" "+queryDataSet1.getString("be_nam")) ;


                        if (hasFocus)
                        {
                        colno=column ;
                        n_lable.setForeground(Color.white);
                        n_lable.setBackground(Color.orange.darker());
                        }
                        else{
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
   * Renders the two code columns left-aligned in a 25-point font, with the same selection side
   * effects and colors as PersianRender.
   */
  public class english_render  implements TableCellRenderer{
    JLabel e_lable ;

    public english_render(JLabel en_lable)
    {
      e_lable=en_lable ;
      e_lable.setOpaque(true);
      e_lable.setFont(pub_var.nazanin.deriveFont(25F));
      e_lable.setHorizontalAlignment(JLabel.LEFT) ;
    }

    @Override
    public Component getTableCellRendererComponent(JTable table,
                                                   Object val,
                                                   boolean isSelected,
                                                   boolean hasFocus,
                                                   int row,
                                                   int column)
    {
      if (val != null && val.toString() != null)
                        e_lable.setText(val.toString());
                    else
                       e_lable.setText("              ");
                    if (isSelected) {

                        az_kala_name.setText(" "+queryDataSet1.getString("az_nam")) ;
                        be_kala_name.setText(" "+queryDataSet1.getString("be_nam")) ;
                        rowno=row ;
                        if (hasFocus)
                        {
                        colno=column ;
                        e_lable.setForeground(Color.white);
                        e_lable.setBackground(Color.orange.darker());
                        }

                        else{
                            e_lable.setForeground(Color.white);
                            e_lable.setBackground(pub_var.abi_brith);
                        }
                    } else {
                       e_lable.setForeground(Color.white);
                       e_lable.setBackground(abi);
                    }
                    return e_lable ;
    }
   }

  /**
   * Renders tedad and fi right-aligned with grouping: a value of 12500 shows as 12,500 under a
   * locale that groups with commas.
   */
  public class NumberRender implements TableCellRenderer
  {
  JLabel d_lable;

    public NumberRender(JLabel in_lable)
    {
      d_lable=in_lable ;
      d_lable.setOpaque(true);
      d_lable.setFont(pub_var.nazanin.deriveFont(27F));
      d_lable.setHorizontalAlignment(JLabel.RIGHT);
    }

    public Component getTableCellRendererComponent(JTable table,
                                                   Object val,
                                                   boolean isSelected,
                                                   boolean hasFocus,
                                                   int row,
                                                   int column)
    {
      if (val != null && val.toString() != null)
                        d_lable.setText(val.toString());
                    else
                        d_lable.setText("          ");
                    // The value is parsed back through Double.valueOf before formatting, so text
                    // that is not a number makes painting throw NumberFormatException.
                    if (d_lable.getText().toString().trim().length() != 0)
                       d_lable.setText(nf.format(Double.valueOf(d_lable.getText().toString() ) ));

                    if (isSelected) {
                        rowno=row ;

                        az_kala_name.setText(" "+queryDataSet1.getString("az_nam")) ;
                        be_kala_name.setText(" "+queryDataSet1.getString("be_nam")) ;
                        if (hasFocus)
                        {
                        colno=column ;
                        d_lable.setForeground(Color.white);
                        d_lable.setBackground(Color.orange.darker());
                        }
                        else{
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
   * Returns true when the grid's total mablagh differs from sum(mablagh) in kharid for the same
   * factno, or when vfactdate differs from last_date. Example: grid total 300, stored total 300
   * and an unchanged date give false. A document number of 0 always gives false.
   */
  private boolean is_changed()
  {
    boolean sw=false ;
    BigDecimal tot_mab=new BigDecimal(0) ;
    int fnno=Integer.valueOf(vfactno.getText().trim()) ;
    QueryDataSet qds_last=new QueryDataSet() ;
    boolean eof=true ;

    queryDataSet1.first() ;
    if (queryDataSet1.rowCount()==0)eof = false ;
    while (eof)
    {
      // Every row is assumed to have a non-null mablagh; one null makes add throw.
      tot_mab=tot_mab.add(queryDataSet1.getBigDecimal("mablagh"));

      eof = queryDataSet1.next() ;
    }
    queryDataSet1.first() ;

    if (fnno!=0)
    {
      pub_var.query(qds_last , "select sum(mablagh) ,sum(tedad) from kharid "+
                    " where factno="+ fnno) ;
      qds_last.open() ;
      qds_last.setRowId(qds_last.getColumn(0).getColumnName(),true) ;

      if (qds_last.getBigDecimal(0).add(tot_mab.negate()).doubleValue()==0)
      sw=false ;
      else sw=true ;
      if (vfactdate.getText().compareToIgnoreCase(last_date)!=0) sw=true ;
    }

    return sw ;
  }


// Undoes the stock effect of the transfer as last saved, then applies the rows being saved now.
private void balance_mojodi (int fnno)
{
  QueryDataSet qds_last=new QueryDataSet() ;
  // Loads the version of this document already in the database; on a first save it has no rows and
  // the reversal loop is skipped.
  pub_var.query(qds_last,"select * from enteghal "+
                " where factno="+ fnno) ;
  qds_last.open() ;
  qds_last.setRowId("factno",true) ;
  qds_last.first() ;
  String tmoj="" ;
int k=0 ,m=0 ,t=0 ;
String kala_cod="" ;

boolean  eof = true ;
      if (qds_last.rowCount()==0)eof=false ;

      while (eof)
      {

    // az_hes is normalized with cod_pars.standard before use, while be_hes below is used as
    // stored; only 14-character codes are applied in this pass.
    kala_cod=cod_pars.standard(qds_last.getString("az_hes"));
    tmoj=pub_var.remove_kama(qds_last.getBigDecimal("tedad").toString().trim()) ;

    if (kala_cod.length()==14)
    {
       // Characters 1 to 4, 6 to 9 and 11 to 14 are parsed as kol, moin and taf; characters 5 and
       // 10 are skipped.
       k=(Integer.valueOf(pub_var.substr(kala_cod,1,4).trim())).intValue() ;
       m=(Integer.valueOf(pub_var.substr(kala_cod,6,4).trim())).intValue() ;
       t=(Integer.valueOf(pub_var.substr(kala_cod,11,4).trim())).intValue() ;
       try {
            // With taf 0 only the taf=0 row is updated; otherwise both the detailed row and its
            // taf=0 row, so the taf=0 row moves by the same amount as its detail.
            if (t==0)
            {
             // Reversal of the az side adds the old tedad back, both in hesab and in moj_bon for
             // the old az_bon_code.
             pub_var.stmt_data.execute("update hesab "+
                            "  set mojodi=mojodi+"+tmoj+" where kol="+k+" AND moin="+m+" AND taf=0") ;
            }
            else
            {
              pub_var.stmt_data.execute("update hesab "+
                                 "  set mojodi=mojodi+"+tmoj+" where kol="+k+" AND moin="+m+" AND taf="+t) ;
              pub_var.stmt_data.execute("update hesab "+
                                        "  set mojodi=mojodi+"+tmoj+" where kol="+k+" AND moin="+m+" AND taf=0") ;
            }

               PreparedStatement ps=pub_var.stmt_data.getConnection().prepareStatement("update moj_bon "+
                              "set tedad=tedad+"+tmoj+" where kala_hes=? AND bon_code="+qds_last.getInt("az_bon_code")) ;
               ps.setString(1,kala_cod) ;
               ps.execute() ;
               ps.close() ;

          } catch (Exception e) {
             JOptionPane.showMessageDialog(null , "موجودی کالاها اصلاح نشد لطفا سازماندهی فایلها را انتخاب نمائید") ;
          }
      }

    // Reversal of the be side subtracts the old tedad.
    kala_cod=qds_last.getString("be_hes");
    tmoj=pub_var.remove_kama(qds_last.getBigDecimal("tedad").toString().trim()) ;

    if (kala_cod.length()==14)
    {
       k=(Integer.valueOf(pub_var.substr(kala_cod,1,4).trim())).intValue() ;
       m=(Integer.valueOf(pub_var.substr(kala_cod,6,4).trim())).intValue() ;
       t=(Integer.valueOf(pub_var.substr(kala_cod,11,4).trim())).intValue() ;
       try {
            if (t==0)
            {
             pub_var.stmt_data.execute("update hesab "+
                            "  set mojodi=mojodi-"+tmoj+" where kol="+k+" AND moin="+m+" AND taf=0") ;
            }
            else
            {
              pub_var.stmt_data.execute("update hesab "+
                                 "  set mojodi=mojodi-"+tmoj+" where kol="+k+" AND moin="+m+" AND taf="+t) ;
              pub_var.stmt_data.execute("update hesab "+
                                        "  set mojodi=mojodi-"+tmoj+" where kol="+k+" AND moin="+m+" AND taf=0") ;
            }

               PreparedStatement ps=pub_var.stmt_data.getConnection().prepareStatement("update moj_bon "+
                              "set tedad=tedad-"+tmoj+" where kala_hes=? AND bon_code="+qds_last.getInt("be_bon_code")) ;
               ps.setString(1,kala_cod) ;
               ps.execute() ;
               ps.close() ;

          } catch (Exception e) {
             JOptionPane.showMessageDialog(null , "موجودی کالاها اصلاح نشد لطفا سازماندهی فایلها را انتخاب نمائید") ;
          }
      }
          eof = qds_last.next() ;
      }


      // Second pass applies the rows being saved now: tedad leaves az_hes and its az_bon_code and
      // arrives at be_hes and its be_bon_code. Example: 5 saved before and 8 now for the same
      // codes nets 3 more moved from az to be. No length check is made on the codes here.
      queryDataSet1.first() ;
      tmoj="" ;
      k=0 ;m=0 ;t=0 ;
      kala_cod="" ;
      eof=true ;
      if (queryDataSet1.rowCount()==0)eof = false ;

      while (eof)
      {
         kala_cod=queryDataSet1.getString("az_hes");
         tmoj=pub_var.remove_kama(queryDataSet1.getBigDecimal("tedad").toString().trim()) ;

        k=(Integer.valueOf(pub_var.substr(kala_cod,1,4).trim())).intValue() ;
        m=(Integer.valueOf(pub_var.substr(kala_cod,6,4).trim())).intValue() ;
        t=(Integer.valueOf(pub_var.substr(kala_cod,11,4).trim())).intValue() ;
        try {
            if (t==0)
            {
             pub_var.stmt_data.execute("update hesab "+
                            "  set mojodi=mojodi-"+tmoj+" where kol="+k+" AND moin="+m+" AND taf=0") ;
            }
            else
            {
              pub_var.stmt_data.execute("update hesab "+
                                 "  set mojodi=mojodi-"+tmoj+" where kol="+k+" AND moin="+m+" AND taf="+t) ;
              pub_var.stmt_data.execute("update hesab "+
                                        "  set mojodi=mojodi-"+tmoj+" where kol="+k+" AND moin="+m+" AND taf=0") ;
            }
            PreparedStatement ps=pub_var.stmt_data.getConnection().prepareStatement("update moj_bon "+
                              "set tedad=tedad-"+tmoj+" where kala_hes=? AND bon_code="+queryDataSet1.getInt("az_bon_code")) ;
            ps.setString(1,kala_cod) ;
            ps.execute() ;
            ps.close() ;

          } catch (Exception e) {
             JOptionPane.showMessageDialog(null , "موجودی کالاها اصلاح نشد لطفا سازماندهی فایلها را انتخاب نمائید") ;
          }

    kala_cod=queryDataSet1.getString("be_hes");
    tmoj=pub_var.remove_kama(queryDataSet1.getBigDecimal("tedad").toString().trim()) ;

    k=(Integer.valueOf(pub_var.substr(kala_cod,1,4).trim())).intValue() ;
    m=(Integer.valueOf(pub_var.substr(kala_cod,6,4).trim())).intValue() ;
    t=(Integer.valueOf(pub_var.substr(kala_cod,11,4).trim())).intValue() ;
    try {
        if (t==0)
        {
         pub_var.stmt_data.execute("update hesab "+
                        "  set mojodi=mojodi+"+tmoj+" where kol="+k+" AND moin="+m+" AND taf=0") ;
        }
        else
        {
          pub_var.stmt_data.execute("update hesab "+
                             "  set mojodi=mojodi+"+tmoj+" where kol="+k+" AND moin="+m+" AND taf="+t) ;
          pub_var.stmt_data.execute("update hesab "+
                                    "  set mojodi=mojodi+"+tmoj+" where kol="+k+" AND moin="+m+" AND taf=0") ;
        }
           PreparedStatement ps=pub_var.stmt_data.getConnection().prepareStatement("update moj_bon "+
                          "set tedad=tedad+"+tmoj+" where kala_hes=? AND bon_code="+queryDataSet1.getInt("be_bon_code")) ;
           ps.setString(1,kala_cod) ;
           ps.execute() ;
           ps.close() ;

      } catch (Exception e) {
         JOptionPane.showMessageDialog(null , "موجودی کالاها اصلاح نشد لطفا سازماندهی فایلها را انتخاب نمائید") ;
      }

        eof = queryDataSet1.next() ;
      }


    // Closing errors are ignored; the updates above have already been executed.
    try {
    qds_last.close() ;
    }
    catch (Exception e) {
    }
}

/**
 * Deletes every asnad row carrying this number; a failure is silently ignored.
 */
private void delet_sanadno(int snno)
{

  ResultSet rst=null ;
  try {
    pub_var.stmt_data.execute("delete from asnad where sanadno="+snno) ;
  } catch (Exception e) {
  }

}


/**
 * Appends new rows to qds_asnad and saves them together at the end. Each grid row yields two rows
 * under sanad_kala: mab_bes of mablagh on az_hes and mab_bed of mablagh on be_hes. A nonzero pas
 * or kharj adds a pair per az_hes group under the number in txt_san.
 */
private void issu_sanad()
{

  int snno_other=0 ;

  QueryDataSet qds_asnad=new QueryDataSet();
      pub_var.query(qds_asnad,  "select "+
                   "mab_bes ,mab_bed ,sharh ,hesabno ,hes_name ,kol_name ,moin_name ,taf_name ,sanadno ,tarykh ,articlno ,user_nam ,user_date "+
                   " from asnad  where sanadno=99999 ") ;

      qds_asnad.open() ;
      qds_asnad.setRowId("sanadno",true) ;

      // articlno counts every inserted row across all sections: three grid rows take 1 to 6, and
      // pas or kharj rows continue from 7.
      float ar=1 ;
      JTextField tsh=new JTextField();
      tsh.applyComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);

      queryDataSet1.first() ;
      int snno=queryDataSet1.getInt("sanad_kala") ;
      int fnno=queryDataSet1.getInt("factno") ;
      boolean sw = true ;

      queryDataSet1.first() ;
      String temp_vahed ="";

      while (sw)
      {
        qds_asnad.last();
        qds_asnad.insertRow(false);

        qds_asnad.setBigDecimal("mab_bed", BigDecimal.valueOf(0));
        qds_asnad.setBigDecimal("mab_bes",queryDataSet1.getBigDecimal("mablagh"));
        qds_asnad.setString("hesabno",queryDataSet1.getString("az_hes"));
        qds_asnad.setString("hes_name", queryDataSet1.getString("az_nam"));
        // The ten-character prefix plus "0   " is looked up first only to keep its vahed, then the
        // full code is looked up; reversing the two calls would lose that value.
        cod_pars.cod_to_name(pub_var.substr(queryDataSet1.getString("az_hes"),1,10)+"0   ");
        temp_vahed=pub_var.vahed ;
        cod_pars.cod_to_name(queryDataSet1.getString("az_hes"));
        tsh.setText("انتقال"+nf.format(queryDataSet1.getBigDecimal("tedad"))+" "+
                    temp_vahed+" "+
                    pub_var.moin_nam.trim()+
                    " از "+queryDataSet1.getString("az_bon_name").trim()
                    );
        tsh.setText(tsh.getText().trim()+" "+"به"+" "+queryDataSet1.getString("be_bon_name").trim()
                    +" "+"انتقال="+fnno
                    );

        qds_asnad.setString("kol_name", pub_var.kol_nam);
        qds_asnad.setString("moin_name", pub_var.moin_nam);
        qds_asnad.setString("taf_name", pub_var.taf_nam);

        qds_asnad.setInt("sanadno", snno);
        qds_asnad.setFloat("articlno",ar);
        qds_asnad.setString("tarykh", queryDataSet1.getString("factdate"));
        qds_asnad.setString("sharh", pub_var.fit_to_100(tsh.getText().toString()));
        qds_asnad.setString("user_nam", pub_var.user_name);
        qds_asnad.setString("user_date", pub_var.substr(pub_var.date_roz,1,10));
        ar++ ;
        qds_asnad.last();
        qds_asnad.insertRow(false);
        qds_asnad.setBigDecimal("mab_bed",queryDataSet1.getBigDecimal("mablagh"));
        qds_asnad.setBigDecimal("mab_bes", BigDecimal.valueOf(0));
        qds_asnad.setString("hesabno",queryDataSet1.getString("be_hes"));
        qds_asnad.setString("hes_name", queryDataSet1.getString("be_nam"));
        // The be_ row reads pub_var.name_hesab from this lookup but still uses temp_vahed from the
        // az_ prefix.
        cod_pars.cod_to_name(queryDataSet1.getString("be_hes"));
        tsh.setText("انتقال"+nf.format(queryDataSet1.getBigDecimal("tedad"))+" "+
                    temp_vahed+" "+
                    pub_var.name_hesab+
                    " از "+queryDataSet1.getString("az_bon_name").trim()+"  "
                    +"انتقال = "+fnno);

        qds_asnad.setString("kol_name", pub_var.kol_nam);
        qds_asnad.setString("moin_name", pub_var.moin_nam);
        qds_asnad.setString("taf_name", pub_var.taf_nam);

        qds_asnad.setInt("sanadno", snno);
        qds_asnad.setFloat("articlno",ar);
        qds_asnad.setString("tarykh", queryDataSet1.getString("factdate"));
        qds_asnad.setString("sharh", pub_var.fit_to_100(tsh.getText().toString()));
        qds_asnad.setString("user_nam", pub_var.user_name);
        qds_asnad.setString("user_date", pub_var.substr(pub_var.date_roz,1,10));
        ar++ ;

          sw = queryDataSet1.next() ;
      }


      // pas rows are written only for a nonzero amount. txt_san supplies the number when it is
      // nonzero; otherwise a new one is issued and written back into the field.
      if (txt_pas.getText().trim().length() != 0 && Integer.valueOf(pub_var.remove_kama(txt_pas.getText()).trim()).intValue() != 0)
      {

         if (txt_san.getText().trim().length() != 0)
         {
           if ((new Integer(pub_var.remove_kama(txt_san.getText().trim()))).intValue()!=0 )
           {
            snno_other = new Integer(pub_var.remove_kama(txt_san.getText().trim())).intValue();
           }
           else
           {
             snno_other = new def_sanad_fact_check_no().def_sanadno();
             txt_san.setText(snno_other+"") ;
           }
         }
         else
         {
           snno_other = new def_sanad_fact_check_no().def_sanadno() ;
           txt_san.setText(snno_other+"") ;
         }


         // the amount is split over the goods groups in proportion to their count
          String taz="" ;
          BigDecimal
          tedd = BigDecimal.ZERO ;;
          BigDecimal
          pas =new BigDecimal((pub_var.remove_kama(txt_pas.getText())).trim()) ;
          BigDecimal
          mab = BigDecimal.ZERO ;
          // Sorting by az_hes puts rows with the same ten-character prefix next to each other,
          // which the grouping loop relies on.
          pub_var.sort_table(queryDataSet1, "az_hes");
          queryDataSet1.first() ;
          String sxx="" ;
          while (queryDataSet1.inBounds())
          {
            taz=pub_var.substr(queryDataSet1.getString("az_hes"),1,10) ;
            tedd=BigDecimal.ZERO ;
            while (queryDataSet1.inBounds() && pub_var.substr(queryDataSet1.getString("az_hes"),1,10).compareToIgnoreCase(taz)==0 )
            {
               tedd=tedd.add(queryDataSet1.getBigDecimal("tedad")) ;
               queryDataSet1.next() ;
            }
           // Share of pas for one group, computed to 16 significant digits: pas 9000, group tedad
           // 10 and tot_ted 30 give 3000.
           mab=pas.multiply(tedd).divide(new BigDecimal(pub_var.remove_kama(tot_ted.getText()).trim()), MathContext.DECIMAL64);

         // The group's row goes to its ten-character prefix plus "2   " as mab_bed, matched by a
         // mab_bes row of the same amount on the bon code in txt_bon.
         sxx=taz+"2   " ;
         cod_pars.cod_to_name(sxx);
         qds_asnad.last();
         qds_asnad.insertRow(false);

         qds_asnad.setBigDecimal("mab_bed", mab);
         qds_asnad.setBigDecimal("mab_bes",BigDecimal.valueOf(0));
         qds_asnad.setString("hesabno",sxx);
         qds_asnad.setString("hes_name", pub_var.name_hesab);

         qds_asnad.setString("kol_name", pub_var.kol_nam);
         qds_asnad.setString("moin_name", pub_var.moin_nam);
         qds_asnad.setString("taf_name", pub_var.taf_nam);

         qds_asnad.setInt("sanadno", snno_other);
         qds_asnad.setFloat("articlno",ar);
         qds_asnad.setString("tarykh", queryDataSet1.getString("factdate"));
         tsh.setText("پسکرایه"+nf.format(tedd)+" "+
                     pub_var.vahed+" "+
                     " رسید = "+fnno+" توسط "+txt_bon_name
                     );
         qds_asnad.setString("sharh", pub_var.fit_to_100(tsh.getText().toString()));
         qds_asnad.setString("user_nam", pub_var.user_name);
         qds_asnad.setString("user_date", pub_var.substr(pub_var.date_roz, 1, 10));
         ar++ ;

         sxx=txt_bon.getText() ;
         cod_pars.cod_to_name(sxx);

         qds_asnad.last();
         qds_asnad.insertRow(false);
         qds_asnad.setBigDecimal("mab_bed",BigDecimal.valueOf(0));
         qds_asnad.setBigDecimal("mab_bes", mab);
         qds_asnad.setString("hesabno",sxx);
         qds_asnad.setString("hes_name", pub_var.name_hesab);

         qds_asnad.setString("kol_name", pub_var.kol_nam);
         qds_asnad.setString("moin_name", pub_var.moin_nam);
         qds_asnad.setString("taf_name", pub_var.taf_nam);

         qds_asnad.setInt("sanadno", snno_other);
         qds_asnad.setFloat("articlno",ar);
         qds_asnad.setString("tarykh", queryDataSet1.getString("factdate"));
         tsh.setText("پسکرایه"+nf.format(tedd)+" "+
                     pub_var.vahed+" "+
                     " رسید = "+fnno
                    );
         qds_asnad.setString("sharh", pub_var.fit_to_100(tsh.getText().toString()));
         qds_asnad.setString("user_nam", pub_var.user_name);
         qds_asnad.setString("user_date", pub_var.substr(pub_var.date_roz, 1, 10));
         ar++ ;
         }
      }


      // kharj repeats the pas pattern and writes into the same sanad number as pas, because
      // txt_san was already filled by the pas section when both are nonzero.
      if (txt_kharj.getText().trim().length() != 0 && Integer.valueOf(pub_var.remove_kama(txt_kharj.getText()).trim()).intValue() != 0)
      {

         if (txt_san.getText().trim().length() != 0)
         {
           if ((new Integer(pub_var.remove_kama(txt_san.getText().trim()))).intValue()!=0 )
           {
            snno_other = new Integer(pub_var.remove_kama(txt_san.getText().trim())).intValue();
           }
           else
           {
             snno_other = new def_sanad_fact_check_no().def_sanadno();
             txt_san.setText(snno_other+"") ;
           }
         }
         else
         {
           snno_other = new def_sanad_fact_check_no().def_sanadno() ;
           txt_san.setText(snno_other+"") ;
         }


         // the amount is split over the goods groups in proportion to their count
          String taz="" ;
          BigDecimal
          tedd = BigDecimal.ZERO ;;
          BigDecimal
          pas =new BigDecimal((pub_var.remove_kama(txt_kharj.getText())).trim()) ;
          BigDecimal
          mab = BigDecimal.ZERO ;
          pub_var.sort_table(queryDataSet1, "az_hes");
          queryDataSet1.first() ;
          String sxx="" ;
          while (queryDataSet1.inBounds())
          {
            taz=pub_var.substr(queryDataSet1.getString("az_hes"),1,10) ;
            tedd=BigDecimal.ZERO ;
            while (queryDataSet1.inBounds() && pub_var.substr(queryDataSet1.getString("az_hes"),1,10).compareToIgnoreCase(taz)==0 )
            {
               tedd=tedd.add(queryDataSet1.getBigDecimal("tedad")) ;
               queryDataSet1.next() ;
            }
           // Same share as for pas: kharj times the group's tedad divided by tot_ted.
           mab=pas.multiply(tedd).divide(new BigDecimal(pub_var.remove_kama(tot_ted.getText()).trim()), MathContext.DECIMAL64);

         sxx=taz+"2   " ;
         cod_pars.cod_to_name(sxx);
         qds_asnad.last();
         qds_asnad.insertRow(false);

         qds_asnad.setBigDecimal("mab_bed", mab);
         qds_asnad.setBigDecimal("mab_bes",BigDecimal.valueOf(0));
         qds_asnad.setString("hesabno",sxx);
         qds_asnad.setString("hes_name", pub_var.name_hesab);

         qds_asnad.setString("kol_name", pub_var.kol_nam);
         qds_asnad.setString("moin_name", pub_var.moin_nam);
         qds_asnad.setString("taf_name", pub_var.taf_nam);

         qds_asnad.setInt("sanadno", snno_other);
         qds_asnad.setFloat("articlno",ar);
         qds_asnad.setString("tarykh", queryDataSet1.getString("factdate"));
         tsh.setText("خرج بنگاه"+nf.format(tedd)+" "+
                     pub_var.vahed+" "+
                     " رسید = "+fnno+" توسط "+txt_bon_name
                     );
         qds_asnad.setString("sharh", pub_var.fit_to_100(tsh.getText().toString()));
         qds_asnad.setString("user_nam", pub_var.user_name);
         qds_asnad.setString("user_date", pub_var.substr(pub_var.date_roz, 1, 10));
         ar++ ;

         sxx=txt_bon.getText() ;
         cod_pars.cod_to_name(sxx);

         qds_asnad.last();
         qds_asnad.insertRow(false);
         qds_asnad.setBigDecimal("mab_bed",BigDecimal.valueOf(0));
         qds_asnad.setBigDecimal("mab_bes", mab);
         qds_asnad.setString("hesabno",sxx);
         qds_asnad.setString("hes_name", pub_var.name_hesab);

         qds_asnad.setString("kol_name", pub_var.kol_nam);
         qds_asnad.setString("moin_name", pub_var.moin_nam);
         qds_asnad.setString("taf_name", pub_var.taf_nam);

         qds_asnad.setInt("sanadno", snno_other);
         qds_asnad.setFloat("articlno",ar);
         qds_asnad.setString("tarykh", queryDataSet1.getString("factdate"));
         tsh.setText("خرج بنگاه"+nf.format(tedd)+" "+
                     pub_var.vahed+" "+
                     " رسید = "+fnno
                    );
         qds_asnad.setString("sharh", pub_var.fit_to_100(tsh.getText().toString()));
         qds_asnad.setString("user_nam", pub_var.user_name);
         qds_asnad.setString("user_date", pub_var.substr(pub_var.date_roz, 1, 10));
         ar++ ;
         }
      }


      // Saves every inserted row in one call. The message shows both numbers; the second stays 0
      // when neither pas nor kharj was written.
      qds_asnad.saveChanges() ;
      JOptionPane.showMessageDialog(null ,  "سند شماره("+snno+" , "+snno_other+")"+"ثبت گردید") ;
      qds_asnad.close() ;
   }


/**
 * Reopens the modal get_bon dialog until it leaves a nonzero code in pub_var.temp_int, warning
 * after each empty choice, so the loop ends only once a bon is picked. The result lands in
 * tbon_cod and tbon_nam.
 */
final void get_bongah(String k_c,String k_n,int lcode,String lname)
{

 Dimension scr_dim = Toolkit.getDefaultToolkit().getScreenSize();

     int x = scr_dim.width;
     int y = scr_dim.height*40/100;
          this.tbon_cod=0 ;
          tbon_nam="" ;
          while (tbon_cod==0)
          {
            JDialog get_bongah = new get_bon(null, "inee", true,k_c,k_n,lcode,lname,0);
            // With a 1920 by 1080 screen the dialog is 274 + 480 + 60 = 814 wide and 432 + 2 = 434
            // high.
            get_bongah.setSize(x/7+x/4+60, y+2);
            get_bongah.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
            get_bongah.setTitle("");
            get_bongah.setVisible(true);
            tbon_cod=pub_var.temp_int ;
            tbon_nam=pub_var.temp_str ;
            if (tbon_cod==0)JOptionPane.showMessageDialog(null , "حتما باید یکی از انبارها را انتخاب نمائید");
          }
}

}
