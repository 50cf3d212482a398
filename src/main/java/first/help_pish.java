/*
 * Shows the invoice lines of the table named in file_name as one summary row per invoice number in
 * a modal dialog, with totals below the table and F2 filters. read_data first queries the invoice
 * numbers to show. It then sums quantity, and price times quantity, for each of them from a second
 * query ordered by factno, and inserts the results into the in-memory dataset qds_help that backs
 * jdbtable1. The first filter chosen in fil_ter reloads through read_data; later filters delete
 * non-matching rows from qds_help, so successive choices narrow the list, and calcul_jam refreshes
 * the totals. Key handlers on the table toggle the settled mark in the database, return the chosen
 * invoice number through pub_var.temp_int, print or close.
 */
package first;

import com.borland.dbswing.CustomColumnsDescriptor;
import com.borland.dbswing.JdbTable;
import com.borland.dbswing.TableScrollPane;
import com.borland.dx.sql.dataset.QueryDataSet;
import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import date_tools.get_2_date;
import date_tools.get_code;
import date_tools.please_wait;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.ComponentOrientation;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.text.NumberFormat;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import teltevia.chap_help;

import variables.pub_var;

public class help_pish extends javax.swing.JDialog {
	/**
	 * Number of rows the Page Up and Page Down handlers move the dataset cursor.
	 */
	int line_per_page=16;
	/**
	 * Written by every cell renderer: rowno takes the row of each selected cell painted, and colno
	 * takes the column only of the focused one.
	 */
	int rowno=0,colno=0;
	/**
	 * item_no picks the filter: 0 all, 1 account, 2 date range, 3 settled, 4 unsettled, 5 visitor,
	 * 6 and 7 by the amany flag. f2_zade turns true after the first filter reloads from the
	 * database; from then on fil_ter prunes rows in memory.
	 */
	int item_no=0;boolean f2_zade=false;
	/**
	 * Compared by equals in boolean_render, so a cell shows the tick only for a Boolean true
	 * value.
	 */
	Boolean tru = new Boolean(true);
	Boolean fal = new Boolean(false);
	JPanel jpanel1=new JPanel();
	TableScrollPane scrollPane1 = new TableScrollPane();
	JPanel jPanel2 = new JPanel();
	BorderLayout borderLayout1 = new BorderLayout();
	QueryDataSet qds_help=new QueryDataSet();
    JdbTable jdbtable1=new JdbTable();
    /**
     * Reference to the dialog itself, so the anonymous listeners can change its title and tear it
     * down.
     */
    JDialog inee=this;
    /**
     * Default-locale formatter used for the totals labels and by MablaghRender.
     */
    NumberFormat nf=NumberFormat.getInstance();
    JLabel tot_tak = new JLabel("");JLabel tot_mab = new JLabel("");
    JLabel tot_ted = new JLabel("");JLabel tot_count = new JLabel("");
    TableColumn c_ras, c_tasv, c_amani, c_takhfif, c_mablagh, c_tedad,  c_saheb_nam,c_saheb_hes, c_factdate, c_factno, c_noe_factor,c_user_nam, c_user_date;
    Color abi = new Color(  0,   0, 160);Color abi_brith = new Color(205, 205, 255);int x = 0,y = 0;
    /**
     * file_name is the table that every query and update reads or writes; the spaces around it are
     * harmless in SQL, and some queries trim them. kodom is the layout switch passed to the
     * constructor.
     */
    String file_name="";int kodom=0;
    /**
     * The please-wait dialog that read_data repaints while it works; fil_ter replaces it with a
     * new one on each filter.
     */
    JDialog pw = null;
    
  /**
   * kodom 1 shows all ten visible columns and sums takhfif; any other value hides sanadno and
   * takhfif. jbInit both builds the interface and loads the data before pack sizes the dialog. An
   * exception there is only printed, which leaves a partly built dialog.
   */
  public help_pish( Frame owner, String title, boolean modal,int kodom) {
   super(owner, title, modal);
   this.kodom=kodom;
   file_name=" pish_for ";
   try  { jbInit(); pack(); }
   catch (Exception exception) { exception.printStackTrace(); }
  } 

  private void jbInit() throws Exception {
    scrollPane1.setBackground(pub_var.jigari.brighter());
    scrollPane1.getViewport().setBackground(pub_var.jigari);
    jdbtable1.setBackground(pub_var.abi);
    jpanel1.setLayout(borderLayout1); getContentPane().add(jpanel1);
    // The wait dialog has to exist before read_data runs, because read_data calls pw.update on it
    // at each step. update with getGraphics paints it at once, while the thread is still busy
    // loading.
    pw= new please_wait(null,"خواندن اطلاعات",false);pw.setVisible(true);pw.update(pw.getGraphics());
    // item_no 0 makes read_data take every invoice numbered 1 or higher.
    item_no=0;read_data("","");
    pw.dispose();
    jdbtable1.getTableHeader().setFont(pub_var.times_plain20);
    jdbtable1.getTableHeader().setBackground(Color.gray.brighter());
    jdbtable1.setFont(pub_var.times_bold16); jdbtable1.setGridColor(Color.white.darker());
    jdbtable1.setBorder(BorderFactory.createLineBorder(Color.cyan,1));jdbtable1.setRowHeight(35);
    jdbtable1.setIntercellSpacing(new java.awt.Dimension(3, 3));
    jdbtable1.setPopupMenuEnabled(false); jdbtable1.setColumnSortEnabled(true); jdbtable1.setForeground(Color.white);
    // x is the full screen width here, so each preferred width is a share of it. On a 1920-pixel
    // screen the first column gets 1920/10 = 192 and the amount column gets 1920/7+20 = 294.
    x=Toolkit.getDefaultToolkit().getScreenSize().width;
    // Model index 0 is sanadno, the first field of read_data's select list. Indexes 0 to 9 follow
    // that list in order through noe_factor.
    c_ras=new TableColumn(0);c_ras.setHeaderValue("فاکتور فروش");c_ras.setPreferredWidth(x/10);
    c_tasv=new TableColumn(1);c_tasv.setHeaderValue("تسویه");c_tasv.setPreferredWidth(x/20);
    c_amani=new TableColumn(2);c_amani.setHeaderValue("قانونی="+pub_var.tick);c_amani.setPreferredWidth(x/20);
    c_takhfif=new TableColumn(3);c_takhfif.setHeaderValue("تخفیف");c_takhfif.setPreferredWidth(x/9);
    c_mablagh=new TableColumn(4);c_mablagh.setHeaderValue("مبلغ");c_mablagh.setPreferredWidth(x/7+20);
    c_tedad=new TableColumn(5);c_tedad.setHeaderValue("تعداد");c_tedad.setPreferredWidth(x/10);
    c_saheb_nam=new TableColumn(6);c_saheb_nam.setHeaderValue("مشتری");c_saheb_nam.setPreferredWidth(x/5+10);
    c_factdate=new TableColumn(7);c_factdate.setHeaderValue("تاریخ");c_factdate.setPreferredWidth(x/10);
    c_factno=new TableColumn(8);c_factno.setHeaderValue("شماره");c_factno.setPreferredWidth(x/11);
    c_noe_factor=new TableColumn(9);c_noe_factor.setHeaderValue("حواله");c_noe_factor.setPreferredWidth(x/10);

    jdbtable1.setCustomColumns(new CustomColumnsDescriptor(new int[] { 0,1, 2, 3,4, 5, 6,7,8,9 }, new TableColumn[] {c_ras,c_tasv, c_amani, c_takhfif, c_mablagh, c_tedad, c_saheb_nam, c_factdate, c_factno, c_noe_factor }));
    // Indexes 10 to 13 are saheb_hes, user_nam, user_date and visit_hes. They stay in the dataset,
    // where fil_ter tests saheb_hes and visit_hes, but are not shown.
    jdbtable1.setHiddenColumns(new int[] { 10, 11,12,13 });         
    scrollPane1.getViewport().add(jdbtable1);
    scrollPane1.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
    scrollPane1.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
    jpanel1.setBackground(Color.LIGHT_GRAY);jPanel2.setBackground(Color.LIGHT_GRAY);
    tot_tak.setOpaque(true);tot_tak.setFont(pub_var.adad25);
    tot_tak.setPreferredSize(new Dimension(400, 30));tot_tak.setForeground(Color.BLACK);
    tot_tak.setBackground(Color.orange.darker());tot_tak.setHorizontalAlignment(SwingConstants.RIGHT);
    tot_tak.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
    tot_mab.setOpaque(true);tot_mab.setFont(pub_var.adad25);
    tot_mab.setPreferredSize(new Dimension(400, 30));tot_mab.setForeground(Color.BLACK);
    tot_mab.setBackground(Color.orange.darker());tot_mab.setHorizontalAlignment(SwingConstants.RIGHT);
    tot_mab.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
    tot_ted.setOpaque(true);tot_ted.setFont(pub_var.adad25);
    tot_ted.setPreferredSize(new Dimension(150, 30));tot_ted.setForeground(Color.BLACK);
    tot_ted.setBackground(Color.orange.darker());tot_ted.setHorizontalAlignment(SwingConstants.RIGHT);
    tot_ted.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
    tot_count.setOpaque(true);tot_count.setFont(pub_var.adad25);
    tot_count.setPreferredSize(new Dimension(150, 30));tot_count.setForeground(Color.BLACK);
    tot_count.setBackground(Color.orange.darker());tot_count.setHorizontalAlignment(SwingConstants.RIGHT);
    tot_count.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
    x=pub_var.Scr_Size.width; y=pub_var.Scr_Size.height;
    // The totals bar is laid out on 60% of the screen width and 90% of its height. On 1920x1080
    // that gives x = 1152 and y = 972.
    x=x*600/1000;y=y*900/1000;
    // With x = 1152 and y = 972, the panel is 1152 by 74 pixels. tot_tak then starts at 380,17 and
    // is 240 wide; y/30-15 = 17 puts all four labels on one line.
    jPanel2.setLayout(new XYLayout(x,y/13));jPanel2.add(tot_tak, new XYConstraints(x*33/100, y/30-15, x/5+10, -1));
    jPanel2.add(tot_mab, new XYConstraints(x*55/100, y/30-15, x/4, -1));
    jPanel2.add(tot_ted, new XYConstraints(x*81/100, y/30-15, x/5, -1));
    jPanel2.add(tot_count, new XYConstraints(x*1/100, y/30-15, x/5, -1));
    JLabel jbl1 = new JLabel("F8 = چاپ");jbl1.setBorder(BorderFactory.createRaisedBevelBorder());
    jbl1.setFont(pub_var.times_plain20);jbl1.setHorizontalAlignment(SwingConstants.CENTER);
    // x goes back to the full screen width, so the two key hints are placed by screen size. On a
    // 1920 screen the F8 label starts at 1536, the F2 label at 1248, and each is 213 wide.
    x=pub_var.Scr_Size.width;
    jPanel2.add(jbl1, new XYConstraints(x*80/100, y/30-5, x/9, -1));
    JLabel jbl2 = new JLabel("F2 = فیلتر");jbl2.setBorder(BorderFactory.createRaisedBevelBorder());
    jbl2.setFont(pub_var.times_plain20);jbl2.setHorizontalAlignment(SwingConstants.CENTER);
    x=pub_var.Scr_Size.width;
    jPanel2.add(jbl2, new XYConstraints(x*65/100, y/30-5, x/9, -1));
    getContentPane().add(jpanel1,BorderLayout.NORTH);getContentPane().add(scrollPane1, BorderLayout.CENTER);
    getContentPane().add(jPanel2,BorderLayout.SOUTH);
    jdbtable1.setOpaque(true);scrollPane1.setOpaque(true);jpanel1.setOpaque(true);jPanel2.setOpaque(true);
    
    // On every header click this re-applies the same column set and hidden columns that read_data
    // applies, keyed on kodom.
    jdbtable1.getTableHeader().addMouseListener(new MouseAdapter() {
    public void mouseClicked(MouseEvent e) {
     if(kodom==1) {
     jdbtable1.setCustomColumns(new CustomColumnsDescriptor(new int[] { 0,1, 2, 3,4, 5, 6,7,8,9 }, 
     new TableColumn[] {c_ras,c_tasv, c_amani, c_takhfif, c_mablagh, c_tedad, c_saheb_nam, c_factdate, c_factno, c_noe_factor }));
     jdbtable1.setHiddenColumns(new int[] { 10, 11,12,13 });}
     else {
     jdbtable1.setCustomColumns(new CustomColumnsDescriptor(new int[] { 1, 2,4,5,6,7,8,9},
     new TableColumn[] {c_tasv, c_amani, c_mablagh, c_tedad, c_saheb_nam, c_factdate, c_factno, c_noe_factor }));
     jdbtable1.setHiddenColumns(new int[] { 0,3,10,11,12,13 });
     }         
    }});
   
    // read_data replaces the qds_help field with a new dataset. These handlers read the field, so
    // they always act on the dataset currently shown.
    jdbtable1.addKeyListener(new KeyAdapter() {
     public void keyPressed(KeyEvent e) {
     switch (e.getKeyCode()) {
     case KeyEvent.VK_ESCAPE:
      exit_proc();
     break;
     case KeyEvent.VK_ENTER:
      // With rows present, the current invoice number is left in pub_var.temp_int before the
      // dialog closes. On an empty list Enter does nothing.
      if(qds_help.rowCount()!=0) { pub_var.temp_int=qds_help.getInt("factno");exit_proc();}
     break;
     case KeyEvent.VK_SPACE:
      e.consume();
       // Space toggles the settled mark between pub_var.tick and a single blank. The in-memory
       // cell changes first and is restored if the database update throws. The update matches on
       // factno, so it marks every stored line of that invoice.
       if(qds_help.getString("tasv").trim().length()==0) {
       qds_help.setString("tasv", pub_var.tick);
       try { pub_var.stmt_data.execute("update "+file_name+" set tasv='"+pub_var.tick+"' where factno="+qds_help.getInt("factno")); }catch(Exception ee){ qds_help.setString("tasv", " "); JOptionPane.showMessageDialog(null, ee.getMessage()); }
       }
       else {
       qds_help.setString("tasv", " ");
       try { pub_var.stmt_data.execute("update "+file_name+" set tasv=' ' where factno="+qds_help.getInt("factno")); }catch(Exception ee){ qds_help.setString("tasv", pub_var.tick); JOptionPane.showMessageDialog(null, ee.getMessage()); }
       }
       // getRow is zero-based, so the cursor moves on unless it is on the last row. Pressing Space
       // repeatedly marks consecutive invoices.
       if(qds_help.getRow()<qds_help.getRowCount()-1) qds_help.next();
      break;
     case KeyEvent.VK_F8:
      // pub_var.temp_int is set to kodom right before the modal print dialog is built with the
      // current rows and filter number. The cursor then goes back to the first row.
      pub_var.temp_int=kodom;
      JDialog chap = new chap_help(null,"",true,qds_help,item_no);chap=null;
      qds_help.first();
      break;
     case KeyEvent.VK_F2:
      e.consume();
      get_f2();
      break;
     case KeyEvent.VK_PAGE_UP:
      e.consume();
     // Each key press moves the cursor line_per_page rows, 16 by default, up or down.
     for(int i=1;i<=line_per_page;i++) qds_help.prior();
     break;
     case KeyEvent.VK_PAGE_DOWN:
      e.consume();
      for(int i=1;i<=line_per_page;i++) qds_help.next();
     break;
     case KeyEvent.VK_DOWN:
      // On the last row (index rowCount-1) the Down key is consumed, so the table never receives a
      // Down key there.
      if(qds_help.getRow()==qds_help.getRowCount()-1) e.consume(); 
     break;
     case KeyEvent.VK_END:
      e.consume();
      if(qds_help.getRowCount()>=1) qds_help.last();
     break;
     case KeyEvent.VK_HOME:
      e.consume();
      if(qds_help.getRowCount()>=1) qds_help.first();
     break;
     }     
    }
    public void keyReleased(KeyEvent e) { }
    });
    
    // Each renderer owns one JLabel that it reuses for every cell of its column. The takhfif
    // renderer is set only when kodom is 1, and the noe_factor column keeps the table's default
    // renderer.
    JLabel ras_lable=new JLabel(" "); c_ras.setCellRenderer(new AdadRender(ras_lable));
    JLabel tik_lable=new JLabel(" "); c_tasv.setCellRenderer(new english_render(tik_lable));
    JLabel aman_lable=new JLabel(" "); c_amani.setCellRenderer(new boolean_render(aman_lable));
    if(kodom==1) {JLabel tak_lable=new JLabel(" "); c_takhfif.setCellRenderer(new MablaghRender(tak_lable));}
    JLabel mab_lable=new JLabel(" "); c_mablagh.setCellRenderer(new MablaghRender(mab_lable));
    JLabel ted_lable=new JLabel(" "); c_tedad.setCellRenderer(new MablaghRender(ted_lable));
    JLabel saheb_nam_lable=new JLabel(" "); c_saheb_nam.setCellRenderer(new PersianRender(saheb_nam_lable));
    JLabel factdate_lable=new JLabel(" "); c_factdate.setCellRenderer(new AdadRender(factdate_lable));
    JLabel factno_lable=new JLabel(" "); c_factno.setCellRenderer(new AdadRender(factno_lable));
    
    addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent e) { exit_proc(); }
      // Each time the dialog is activated, focus goes to the table and the first cell is selected,
      // so the key handlers work without a click.
      public void windowActivated(WindowEvent e) {  jdbtable1.requestFocus(true); jdbtable1.changeSelection(0,0,false,true); }
    }); 
   }

/**
 * Draws customer names right-to-left and right-aligned, with one leading space.
 */
public class  PersianRender implements TableCellRenderer {
     JLabel n_lable;
     public PersianRender(JLabel in_lable) {
	 n_lable=in_lable;
	 n_lable.setOpaque(true);n_lable.setFont(pub_var.times_plain18);
	 n_lable.setComponentOrientation(java.awt.ComponentOrientation.RIGHT_TO_LEFT);
	 n_lable.setHorizontalAlignment(JLabel.RIGHT);
	 }
      public Component getTableCellRendererComponent(JTable table,Object val,boolean isSelected,boolean hasFocus,int row,int column) {
       // A null value shows as blanks, so the cell never keeps the previous cell's text.
       if(val!=null && val.toString()!=null) { n_lable.setText(" "+val.toString()); }
       else {   n_lable.setText("          "); }
       // Selected cells are black on light blue and update rowno/colno; all other cells are yellow
       // on pub_var.jigari. The same colour rule is repeated in every renderer below.
       if(isSelected) {n_lable.setForeground(Color.black); n_lable.setBackground(abi_brith);rowno=row;if(hasFocus) colno=column;}
      else {n_lable.setForeground(Color.yellow);n_lable.setBackground(pub_var.jigari);}
      return n_lable; }
    }


/**
 * Used for the tasv column, so it shows whatever mark text is stored, centred, in the farsi21
 * font.
 */
public class  english_render implements TableCellRenderer {
 JLabel e_lable;
 public english_render(JLabel en_lable) {
  e_lable=en_lable;e_lable.setOpaque(true);
  e_lable.setFont(pub_var.farsi21);e_lable.setHorizontalAlignment(JLabel.CENTER);
  }
  public Component getTableCellRendererComponent(JTable table,Object val,boolean isSelected,boolean hasFocus,int row,int column) {
  if(val!=null && val.toString()!=null) {  e_lable.setText(val.toString());  }
  else { e_lable.setText("              "); }
  if(isSelected) {e_lable.setForeground(Color.black); e_lable.setBackground(abi_brith);rowno=row;if(hasFocus) colno=column;}
  else  {e_lable.setForeground(Color.yellow);e_lable.setBackground(pub_var.jigari);}
 return e_lable; }
}

/**
 * Shows pub_var.tick only for a Boolean true. false, null and any other value show a single blank.
 */
public class  boolean_render implements TableCellRenderer {
 JLabel e_lable;
 public boolean_render(JLabel en_lable) {
  e_lable=en_lable;e_lable.setOpaque(true);
  e_lable.setFont(pub_var.farsi21);e_lable.setHorizontalAlignment(JLabel.CENTER);
  }
  public Component getTableCellRendererComponent(JTable table,Object val,boolean isSelected,boolean hasFocus,int row,int column) {
  if(val!=null && val.toString()!=null) {
  if(val.equals(tru)) e_lable.setText(pub_var.tick);
  else e_lable.setText(" ");
  }
  else e_lable.setText(" ");
  if(isSelected) {e_lable.setForeground(Color.black); e_lable.setBackground(abi_brith);rowno=row;if(hasFocus) colno=column;}
  else  {e_lable.setForeground(Color.yellow);e_lable.setBackground(pub_var.jigari);}
 return e_lable; }
}    

/**
 * Renders numeric cells such as mablagh and tedad as grouped numbers, right-aligned.
 */
public class  MablaghRender implements TableCellRenderer {
 JLabel d_lable;
 public MablaghRender(JLabel in_lable) {
  d_lable=in_lable;d_lable.setOpaque(true);
  d_lable.setFont(pub_var.adad25);d_lable.setHorizontalAlignment(JLabel.RIGHT);
  }
  public Component getTableCellRendererComponent(JTable table,Object val,boolean isSelected,boolean hasFocus,int row,int column) {
  if(val!=null && val.toString()!=null) {  d_lable.setText(val.toString());  }
  else { d_lable.setText("          "); }
  // Non-blank text is parsed as a double and re-formatted with nf, then a space is added. In an
  // English locale, 1234567 becomes "1,234,567 ". Blank text, such as the one used for null, is
  // left as it is.
  if(d_lable.getText().toString().trim().length()!=0) 
  d_lable.setText(nf.format(Double.valueOf(d_lable.getText()))+" ");
  
  if(isSelected) {d_lable.setForeground(Color.black); d_lable.setBackground(abi_brith); rowno=row; if(hasFocus) colno=column;}
  else {d_lable.setForeground(Color.yellow); d_lable.setBackground(pub_var.jigari);}
 return d_lable; }
}

/**
 * Shows sanadno, factdate and factno as plain centred text in the adad23 font.
 */
public class  AdadRender implements TableCellRenderer {
 JLabel a_lable;
 public AdadRender(JLabel in_lable) {
  a_lable=in_lable;a_lable.setOpaque(true);
  a_lable.setFont(pub_var.adad23);a_lable.setHorizontalAlignment(JLabel.CENTER);
  }
  public Component getTableCellRendererComponent(JTable table,Object val,boolean isSelected,boolean hasFocus,int row,int column) {
  if(val!=null && val.toString()!=null) {  a_lable.setText(val.toString()); }
  else { a_lable.setText("          "); }
  if(isSelected) {a_lable.setForeground(Color.black); a_lable.setBackground(abi_brith); rowno=row; if(hasFocus) colno=column;}
  else {a_lable.setForeground(Color.yellow); a_lable.setBackground(pub_var.jigari);}
 return a_lable; }
}

// doubles single quotes so the value can sit inside an SQL string literal
private static String sql_text(String s) {
 // Example: O'Neil becomes O''Neil. A null passes through unchanged, and string concatenation then
 // writes it as the word null.
 return s==null ? null : s.replace("'", "''");
}

/**
 * cod1 and cod2 are used only by some filters: the account code for item_no 1, the from and to
 * dates for 2, and the visitor code for 5. The other filters ignore them.
 */
private void read_data(String cod1,String cod2) {
  QueryDataSet temp1=new QueryDataSet();
  // The table gets a new dataset on each call and is rebound to it near the end of this method;
  // the old one is emptied and closed first.
  qds_help.empty(); qds_help.close();qds_help=new QueryDataSet();pw.update(pw.getGraphics());
  try {
  // The factno=-1 query supplies the 14-column structure of qds_help; the summary rows are
  // inserted into it afterwards. If it fails, the method returns with the dataset unbound.
  pub_var.query(qds_help,"select sanadno ,tasv ,amany ,takhfif ,mablagh ,tedad ,saheb_nam ,factdate ,factno ,noe_factor ,saheb_hes ,user_nam ,user_date ,visit_hes "+
  " from "+file_name.trim()+" where factno=-1");
  qds_help.open();qds_help.setRowId(qds_help.getColumn(0).getColumnName(),true);
  }catch(Exception ee){ee.printStackTrace(); JOptionPane.showMessageDialog(null, ee.getMessage()); return; }

  try{
  // temp1 receives the distinct invoice numbers to show, chosen by item_no; the summary loop below
  // walks it.
  switch (item_no) {
   case 0://hame
    pw.update(pw.getGraphics());
    pub_var.query(temp1,"select * from shomareh ");
    temp1.open(); temp1.setRowId(temp1.getColumn(0).getColumnName(),true);
    temp1.getInt(file_name.trim());temp1.close();
    pw.update(pw.getGraphics());
    int from =1;
    pub_var.query(temp1,"select distinct factno from "+file_name+"  where factno>="+from);
    temp1.open();temp1.setRowId(temp1.getColumn(0).getColumnName(),true);
   break;
   case 1://hesab
    pw.update(pw.getGraphics());
    int last=10;
     // last becomes 14 when pub_var.substr(cod1,11,4) is neither blank nor "0". The query then
     // matches the whole saheb_hes; otherwise only the first ten characters are compared.
     if(pub_var.substr(cod1, 11, 4).trim().length()!=0 && pub_var.substr(cod1, 11, 4).trim().compareToIgnoreCase("0")!=0)last=14;
     else last=10;
    if(last==10)
    pub_var.query(temp1,"select distinct factno from "+file_name+" where substring(saheb_hes from 1 for 10)='"+sql_text(pub_var.substr(cod1,1,10))+"'");
    else pub_var.query(temp1,"select distinct factno from "+file_name+" where saheb_hes='"+sql_text(cod1)+"'");
    temp1.open();temp1.setRowId(temp1.getColumn(0).getColumnName(),true);
   break;
   case 2://tarikh
   pw.update(pw.getGraphics());
   // factdate is compared as text, so the range is correct only for fixed-width year/month/day
   // strings. Both bounds are inclusive.
   String sxx="select distinct factno from "+file_name+" where factdate>='"+sql_text(cod1)+"' AND factdate<='"+sql_text(cod2)+"'";
   pub_var.query(temp1,sxx);temp1.open();temp1.setRowId(temp1.getColumn(0).getColumnName(),true);
   break;
   case 3://tasfieh
   pw.update(pw.getGraphics());
   // A settled invoice has non-blank tasv after trimming; case 4 selects the blank ones.
   pub_var.query(temp1,"select distinct factno from "+file_name+" where  trim(tasv)<>''");temp1.open();temp1.setRowId(temp1.getColumn(0).getColumnName(),true);
   break;
   case 4://estlam nashode
    pw.update(pw.getGraphics());
    pub_var.query(temp1,"select distinct factno from "+file_name+" where  trim(tasv)=''");temp1.open();temp1.setRowId(temp1.getColumn(0).getColumnName(),true);
   break;
   case 5://vizi
    pw.update(pw.getGraphics());
    pub_var.query(temp1,"select distinct factno from "+file_name+" where visit_hes='"+sql_text(cod1)+"'");temp1.open();temp1.setRowId(temp1.getColumn(0).getColumnName(),true);
   break;
   case 6://amani
    pw.update(pw.getGraphics());
    pub_var.query(temp1,"select distinct factno from "+file_name+" where  amany=true");temp1.open();temp1.setRowId(temp1.getColumn(0).getColumnName(),true);
   break;
   case 7://gheteie
    pw.update(pw.getGraphics());
    pub_var.query(temp1,"select distinct factno from "+file_name+" where  amany=false");temp1.open();temp1.setRowId(temp1.getColumn(0).getColumnName(),true);
   break;
  }
  QueryDataSet temp2=new QueryDataSet();
  // Every stored line with factno not 0, ordered by factno, so each invoice's lines sit together.
  // The scan below depends on that ordering.
  pub_var.query(temp2,"select sanadno, tasv ,amany ,takhfif ,mablagh ,tedad ,fi ,saheb_nam ,factdate ,factno ,noe_factor ,saheb_hes ,user_nam ,user_date,mohlat,visit_hes from "+file_name+" where factno<>0 order by factno");
  temp2.open();temp2.setRowId("factno",true);
  int temp_factno=0;
  int tk=temp1.rowCount();
  BigDecimal t__ted=BigDecimal.ZERO, t__mab=BigDecimal.ZERO, t__takh=BigDecimal.ZERO;
  int t_moh=0;String t_tasv="";boolean t_ama=false;String t_s_nam="",t_s_hes="";String t_factd="";
  int t_fno=0;String t_noe="";String t_un="",t_ud="",t_vh="";
  temp1.first();
  while(temp1.inBounds()) {
   // The wait dialog title shows progress as the current row of temp1 "From" its total.
   pw.setTitle(temp1.row() +"   From   "+tk); pw.update(pw.getGraphics());
   temp_factno=temp1.getInt("factno");
   // The quantity and amount sums restart for each invoice. Example: lines with tedad 2, fi 1000
   // and tedad 3, fi 500 give tedad 5 and mablagh 2000+1500 = 3500.
   t__mab=BigDecimal.ZERO;t__ted=BigDecimal.ZERO;
   t_moh=0;t_tasv="";t_ama=false;t_s_nam="";t_s_hes="";t_factd="";
   t_fno=0;t_noe="";t_un="";t_ud="";t_vh="";
   // Each invoice is searched from the first row of temp2. The inner loop then consumes the
   // invoice's contiguous lines and leaves the cursor on the next invoice.
   temp2.first(); while (temp2.inBounds() && temp2.getInt("factno")!=temp_factno ) temp2.next(); 
   while(temp2.inBounds() && temp2.getInt("factno")==temp_factno) {
   t__ted=t__ted.add(temp2.getBigDecimal("tedad"));
   t__mab=t__mab.add(temp2.getBigDecimal("fi").multiply(temp2.getBigDecimal("tedad")));
   // takhfif and the descriptive fields are overwritten on each line, so the summary keeps the
   // values of the invoice's last line.
   t__takh=temp2.getBigDecimal("takhfif");
   t_moh=temp2.getInt("sanadno");t_tasv=temp2.getString("tasv");t_ama=temp2.getBoolean("amany");
   t_s_nam=temp2.getString("saheb_nam");t_s_hes=temp2.getString("saheb_hes");t_factd=temp2.getString("factdate");
   t_fno=temp2.getInt("factno");t_noe=temp2.getString("noe_factor");t_un=temp2.getString("user_nam");
   t_ud=temp2.getString("user_date");t_vh=temp2.getString("visit_hes");temp2.next();
   }
  pw.update(pw.getGraphics());
  // The insert depends on temp2 having any rows at all, not on whether this invoice matched.
  // insertRow(false) adds the row after the current one.
  if(temp2.rowCount()>=1) {
   pw.update(pw.getGraphics());temp2.first();
   qds_help.insertRow(false);
   qds_help.setInt("sanadno", t_moh);
   qds_help.setString("tasv",t_tasv);
   qds_help.setBoolean("amany", t_ama);
   // takhfif is stored only for kodom 1, and the totals loop below reads it only under the same
   // test.
   if(kodom==1) qds_help.setBigDecimal("takhfif", t__takh);
   qds_help.setBigDecimal("mablagh", t__mab);
   qds_help.setBigDecimal("tedad", t__ted);
   qds_help.setString("saheb_nam", t_s_nam);
   qds_help.setString("saheb_hes",t_s_hes);
   qds_help.setString("factdate", t_factd);
   qds_help.setInt("factno", t_fno);
   qds_help.setString("noe_factor", t_noe);
   qds_help.setString("user_nam",t_un);
   qds_help.setString("user_date", t_ud);
   qds_help.setString("visit_hes", t_vh);
   }   
   temp1.next();pw.update(pw.getGraphics());
   }
   // The table is bound to the new dataset before the totals pass walks it.
   jdbtable1.setDataSet(qds_help);
   qds_help.open();qds_help.setRowId(qds_help.getColumn(0).getColumnName(),true);
   BigDecimal ttak=new BigDecimal(0),tmab=new BigDecimal(0),tted=new BigDecimal(0);
   qds_help.first();
   while(qds_help.inBounds()) {
   pw.update(pw.getGraphics());
   // Running sums over the summary rows fill the labels under the table: discount only for kodom
   // 1, plus amount and quantity.
   if(kodom==1) ttak=ttak.add(qds_help.getBigDecimal("takhfif"));pw.update(pw.getGraphics());
   tmab=tmab.add(qds_help.getBigDecimal("mablagh"));tted=tted.add(qds_help.getBigDecimal("tedad"));
   qds_help.next();
   }
   // The row-count label is set only here, after a full reload.
   tot_count.setText(" تعداد سطر= "+qds_help.rowCount());
   if(kodom==1) tot_tak.setText(nf.format(ttak));
   tot_mab.setText(nf.format(tmab));tot_ted.setText(nf.format(tted));
   pw.update(pw.getGraphics());
   if(kodom==1) {
   jdbtable1.setCustomColumns(new CustomColumnsDescriptor(new int[] { 0,1, 2, 3,4, 5, 6,7,8,9 }, 
   new TableColumn[] {c_ras,c_tasv, c_amani, c_takhfif, c_mablagh, c_tedad, c_saheb_nam, c_factdate, c_factno, c_noe_factor }));
   jdbtable1.setHiddenColumns(new int[] { 10, 11,12,13 }); 
   }
   else {
   jdbtable1.setCustomColumns(new CustomColumnsDescriptor(new int[] { 1, 2,4,5,6,7,8,9},
   new TableColumn[] {c_tasv, c_amani, c_mablagh, c_tedad, c_saheb_nam, c_factdate, c_factno, c_noe_factor }));
   jdbtable1.setHiddenColumns(new int[] { 0,3,10,11,12,13 });
   }
   pw.update(pw.getGraphics());
  }catch(Exception ex){ JOptionPane.showMessageDialog(null, ex.getMessage());}      
 }

/**
 * Shared by Escape, Enter and window closing: it closes the dataset, removes the content, disposes
 * the dialog and requests a collection.
 */
public void exit_proc() {
 qds_help.close();inee.getContentPane().removeAll();dispose();System.gc();
 }

 /**
  * Builds the seven-item F2 menu. Each item sets item_no, appends its label to the dialog title
  * after a "/", and calls fil_ter, so the title lists every filter applied.
  */
 void get_f2() {
 JPopupMenu pp=new JPopupMenu();
 JMenuItem pp1=new JMenuItem("فروشنده/خریدار");JMenuItem pp2=new JMenuItem("تاریخ فاکتور");
 JMenuItem pp3=new JMenuItem("تسویه شده ها");JMenuItem pp4=new JMenuItem("تسویه نشده ها");
 JMenuItem pp5=new JMenuItem("ویریتور خاص");JMenuItem pp6=new JMenuItem("فروش قانونی ");
 JMenuItem pp7=new JMenuItem("فروش عادی ");
 
 pp1.setFont(pub_var.times_plain20);pp2.setFont(pub_var.times_plain20);pp3.setFont(pub_var.times_plain20);
 pp4.setFont(pub_var.times_plain20);pp5.setFont(pub_var.times_plain20);
 pp6.setFont(pub_var.times_plain20);pp7.setFont(pub_var.times_plain20);
 pp1.setBackground(pub_var.tosi);pp2.setBackground(pub_var.tosi);
 pp3.setBackground(pub_var.tosi);pp5.setBackground(pub_var.tosi);
 pp4.setBackground(pub_var.tosi);pp6.setBackground(pub_var.tosi);
 pp7.setBackground(pub_var.tosi);
  
 pp1.applyComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
 pp2.applyComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
 pp3.applyComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
 pp4.applyComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
 pp5.applyComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
 pp6.applyComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
 pp7.applyComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
 pp.add(pp1); pp.addSeparator(); pp.add(pp2); pp.addSeparator(); pp.add(pp3); pp.addSeparator();
 pp.add(pp4); pp.addSeparator(); pp.add(pp5);pp.addSeparator(); 
 pp.add(pp6); pp.addSeparator(); pp.add(pp7);pp.addSeparator();
 x=pub_var.Scr_Size.width;y=pub_var.Scr_Size.height;
 x=x*600/1000; y=y*900/1000;
 // The menu opens at 94% of the 60%-width panel. On a 1920 screen that is 1152*94/100 = 1082
 // pixels from the left of jPanel2.
 pp.requestFocus(true); pp.show(jPanel2,x*94/100,0);
    pp1.addActionListener(new ActionListener() {
    public void actionPerformed(ActionEvent e) { 
    int x=(Toolkit.getDefaultToolkit().getScreenSize().width-400)/2;
    // The modal code dialog leaves its code in pub_var.temp_str and the account name in
    // pub_var.name_hesab, both read once it closes. A blank code resets item_no to 0 and keeps the
    // rows already shown.
    JDialog jd = new get_code(null,"کد خریدار/فروشنده",true);
    jd.setSize(400,100);jd.setLocation(x,300);jd.setVisible(true);
    if(pub_var.temp_str.trim().length()!=0) { 
     if(inee.getTitle().trim().length()==0)  inee.setTitle(pub_var.name_hesab);
     else inee.setTitle(inee.getTitle()+"/"+pub_var.name_hesab);
     item_no=1; fil_ter(pub_var.temp_str,"");
    }
    else {item_no=0;jdbtable1.changeSelection(0,0,false,true); }
    }});
   pp2.addActionListener(new ActionListener() {
   public void actionPerformed(ActionEvent e) {
    int x=(Toolkit.getDefaultToolkit().getScreenSize().width-400)/2;
    // The date dialog leaves the range in pub_var.rcvd and pub_var.wrtd. Both must be non-blank,
    // or the filter is dropped like a blank code.
    JDialog jd = new get_2_date(null,"تاریخ فاکتور ",true,"");
    jd.setSize(400,100);jd.setLocation(x,300);jd.setVisible(true);
    if(pub_var.rcvd.trim().length()!=0  && pub_var.wrtd.trim().length()!=0) {
     if(inee.getTitle().trim().length()==0) inee.setTitle(pub_var.rcvd+" to "+pub_var.wrtd);
     else inee.setTitle(inee.getTitle()+"/"+pub_var.rcvd+" to "+pub_var.wrtd);
     item_no=2;fil_ter(pub_var.rcvd,pub_var.wrtd);
    }
    else {item_no=0;jdbtable1.changeSelection(0,0,false,true); }
  }});
   pp3.addActionListener(new ActionListener() {
   public void actionPerformed(ActionEvent e) {
    if(inee.getTitle().trim().length()==0) inee.setTitle("تسویه شده ");
    else inee.setTitle(inee.getTitle()+"/"+"تسویه شده ");
    item_no=3;fil_ter("","");
   }});
   pp4.addActionListener(new ActionListener() {
   public void actionPerformed(ActionEvent e) {
    if(inee.getTitle().trim().length()==0) inee.setTitle("تسویه نشده ");
    else inee.setTitle(inee.getTitle()+"/"+"تسویه نشده ");
    item_no=4;fil_ter("","");
   }});
   pp5.addActionListener(new ActionListener() {
   public void actionPerformed(ActionEvent e) {
    int x=(Toolkit.getDefaultToolkit().getScreenSize().width-400)/2;
    JDialog jd = new get_code(null,"کد ویزیتور",true);
    jd.setSize(400,100);jd.setLocation(x,300);jd.setVisible(true);
    if(pub_var.temp_str.trim().length()!=0) { 
     if(inee.getTitle().trim().length()==0)  inee.setTitle(pub_var.name_hesab);
     else inee.setTitle(inee.getTitle()+"/"+pub_var.name_hesab);
     item_no=5;fil_ter(pub_var.temp_str,"");
    }
    else {item_no=0;jdbtable1.changeSelection(0,0,false,true); }
   }});
   pp6.addActionListener(new ActionListener() {
   public void actionPerformed(ActionEvent e) {
    if(inee.getTitle().trim().length()==0) inee.setTitle("فروشهای امانی");
    else inee.setTitle(inee.getTitle()+"/"+"فروشهای امانی");
    item_no=6;fil_ter("","");
   }});
   pp7.addActionListener(new ActionListener() {
   public void actionPerformed(ActionEvent e) {
    if(inee.getTitle().trim().length()==0) inee.setTitle("فروشهای قطعی");
    else inee.setTitle(inee.getTitle()+"/"+"فروشهای قطعی");
    item_no=7;fil_ter("","");
   }});
  }

/**
 * The first filter reloads from the database through read_data and sets f2_zade. Every later
 * filter deletes non-matching rows from qds_help, so filters add up. The method ends by selecting
 * the last row and recomputing totals.
 */
private void fil_ter(String code1,String code2) {
 pw=new please_wait(null,"خواندن اطلاعات",false);pw.setVisible(true);pw.update(pw.getGraphics());
 boolean sw=true;tot_mab.setText(" ");

 switch (item_no) {//0-hame  1-hesab  2-tarikh  3-tasfieh  4-estlam_nashode  5-vizi    6-amani   7-gheteie
 case 1:
     // Uses the same 10-or-14 rule as read_data to decide how many leading characters of saheb_hes
     // must match code1.
     if(f2_zade) {   
     int last=10;
     if(pub_var.substr(code1, 11, 4).trim().length()!=0 && pub_var.substr(code1, 11, 4).trim().compareToIgnoreCase("0")!=0)last=14;
     else last=10;
     if(qds_help.rowCount()>=1) {sw=true;qds_help.first();
     int kr=qds_help.rowCount();
     pw.setTitle(qds_help.row()+" From "+kr);pw.update(pw.getGraphics());
     // The loop advances with next only on rows it keeps; after deleteRow it tests the row now
     // under the cursor. It stops when the list is empty or next returns false.
     while(sw) {
     pw.setTitle(qds_help.row()+" From "+kr);pw.update(pw.getGraphics());
     // The comparison ignores case on the first last characters of both codes.
     if(pub_var.substr(qds_help.getString("saheb_hes"), 1, last).compareToIgnoreCase(pub_var.substr(code1,1,last))!=0){
      qds_help.deleteRow();if(qds_help.rowCount()==0) sw=false; }
      else sw=qds_help.next();}
      }
     }
     else { read_data(code1,""); f2_zade=true;}
  break;
  case 2: 
     if(f2_zade) {   
     if(qds_help.rowCount()>=1) {sw=true;qds_help.first();
     int kr=qds_help.rowCount();
     pw.setTitle(qds_help.row()+" From "+kr);pw.update(pw.getGraphics());
     while(sw) {
     pw.setTitle(qds_help.row()+" From "+kr);pw.update(pw.getGraphics());
     // Rows are kept only when the trimmed factdate text lies between code1 and code2 inclusive,
     // compared without regard to case.
     if(!(qds_help.getString("factdate").trim().compareToIgnoreCase(code1)>=0 && qds_help.getString("factdate").trim().compareToIgnoreCase(code2)<=0)) {
     qds_help.deleteRow();if(qds_help.rowCount()==0) sw=false;}
     else sw=qds_help.next();
     }
      }
     }
     else { read_data(code1,code2); f2_zade=true;}
  break;
  case 3:
     if(f2_zade) {   
     if(qds_help.rowCount()>=1) {sw=true;qds_help.first();
     int kr=qds_help.rowCount();
     pw.setTitle(qds_help.row()+" From "+kr);pw.update(pw.getGraphics());
     while(sw) {
     pw.setTitle(qds_help.row()+" From "+kr);pw.update(pw.getGraphics());
     if(qds_help.getString("tasv").trim().length()==0) {qds_help.deleteRow();if(qds_help.rowCount()==0) sw=false; }
     else sw=qds_help.next();
     }
      }
     }
     else { read_data("",""); f2_zade=true;}
  break;
  case 4:
     if(f2_zade) {   
     if(qds_help.rowCount()>=1) {sw=true;qds_help.first();
     int kr=qds_help.rowCount();
     pw.setTitle(qds_help.row()+" From "+kr);pw.update(pw.getGraphics());
     while(sw) {
     pw.setTitle(qds_help.row()+" From "+kr);pw.update(pw.getGraphics());
     if(qds_help.getString("tasv").trim().length()!=0) {qds_help.deleteRow();if(qds_help.rowCount()==0) sw=false; }
     else sw=qds_help.next();
     }
      }
     }
     else { read_data("",""); f2_zade=true;}
  break;
  case 5:
     if(f2_zade) {   
     if(qds_help.rowCount()>=1) {sw=true;qds_help.first();
     int kr=qds_help.rowCount();
     pw.setTitle(qds_help.row()+" From "+kr);pw.update(pw.getGraphics());
     while(sw) {
     pw.setTitle(qds_help.row()+" From "+kr);pw.update(pw.getGraphics());
     // visit_hes must equal the visitor code exactly, apart from case.
     if(qds_help.getString("visit_hes").compareToIgnoreCase(code1)!=0) { qds_help.deleteRow();if(qds_help.rowCount()==0) sw=false; }
     else sw=qds_help.next();}
      }
     }
     else { read_data(code1,""); f2_zade=true;}
  break;
  case 6:
     if(f2_zade) {   
     if(qds_help.rowCount()>=1) {sw=true;qds_help.first();
     int kr=qds_help.rowCount();
     pw.setTitle(qds_help.row()+" From "+kr);pw.update(pw.getGraphics());
     while(sw) {
     pw.setTitle(qds_help.row()+" From "+kr);pw.update(pw.getGraphics());
     // Case 6 keeps rows whose amany flag is true; case 7 below keeps the false ones.
     if(!qds_help.getBoolean("amany")) { qds_help.deleteRow();if(qds_help.rowCount()==0) sw=false; }
     else sw=qds_help.next();
     }
      }
     }
     else { read_data("",""); f2_zade=true;}
  break;
  case 7:
     if(f2_zade) {   
     if(qds_help.rowCount()>=1) {sw=true;qds_help.first();
     int kr=qds_help.rowCount();
     pw.setTitle(qds_help.row()+" From "+kr);pw.update(pw.getGraphics());
     while(sw) {
     pw.setTitle(qds_help.row()+" From "+kr);pw.update(pw.getGraphics());
     if(qds_help.getBoolean("amany")) { qds_help.deleteRow();if(qds_help.rowCount()==0) sw=false; }
     else sw=qds_help.next();
     }
      }
     }
     else { read_data("",""); f2_zade=true;}
  break;
 }//switch
 // When rows remain, the cursor moves to the last row and the table selects the same row.
 if(qds_help.rowCount()>=1) { qds_help.setRowId(qds_help.getColumn(0).getColumnName(),true);qds_help.last();
 jdbtable1.changeSelection(qds_help.row(),0,false,true); }
 // calcul_jam refreshes only the amount and quantity labels; the wait dialog is disposed after it.
 calcul_jam();pw.dispose();     
 }

/**
 * Sums mablagh and tedad over all rows of qds_help. An empty dataset skips the loop and shows the
 * formatted zero in both labels.
 */
private void calcul_jam() {
 BigDecimal  tmab=new BigDecimal(0),tted=new BigDecimal(0);
 boolean sw=true;if(qds_help.getRowCount()==0) sw=false;
 qds_help.first();
 while(sw) {
  tmab=tmab.add(qds_help.getBigDecimal("mablagh"));tted=tted.add(qds_help.getBigDecimal("tedad"));
 sw=qds_help.next();
 }
 tot_mab.setText(nf.format(tmab));tot_ted.setText(nf.format(tted));
}

 /**
  * Stand-alone start: it fills the pub_var connection settings and fonts, then opens the dialog
  * with kodom 3, which hides sanadno and takhfif.
  */
 public static void main(String[] args) {
  pub_var.table_no="1";
  pub_var.Db_Server_name="db-host.example";
  pub_var.Db_path="d:/data";
  // The database URL is built from server, path and table_no, so table_no picks the data file, for
  // example D1.jds.
  pub_var.data_base_url="jdbc:borland:dsremote://"+pub_var.Db_Server_name+"/"+pub_var.Db_path+"/D"+pub_var.table_no+".jds";
  pub_var.parvande_url="jdbc:borland:dsremote://"+pub_var.Db_Server_name+"/"+pub_var.Db_path+"/parvandeh.jds";  
  pub_var.date_roz="1391/12/28";
  pub_var.source_path= System.getProperties().getProperty("user.dir").trim();	
  pub_var.DRIVER="com.borland.datastore.jdbc.DataStoreDriver";
  try {
  pub_var.user_name= InetAddress.getLocalHost().getHostName().trim();

  // Fonts load from the Persian_Fonts folder under the working directory; a failure is only
  // printed.
  pub_var.roya=pub_var.load_font
	(pub_var.source_path+"/Persian_Fonts/royab.TTF").deriveFont(14f);
  pub_var.roya_big=pub_var.load_font
	(pub_var.source_path+"/Persian_Fonts/royab.TTF").deriveFont(19f);
  pub_var.farsi20=pub_var.load_font
	(pub_var.source_path+"/Persian_Fonts/ARIALF.TTF").deriveFont(20.9f);
  pub_var.farsi21=pub_var.load_font
	(pub_var.source_path+"/Persian_Fonts/ARIALF.TTF").deriveFont(21.9f);
  pub_var.farsi15=pub_var.load_font
	(pub_var.source_path+"/persian_fonts/titrb.ttf").deriveFont(15f);
  pub_var.adad18=pub_var.load_font
	(pub_var.source_path+"/persian_fonts/badrb.ttf").deriveFont(18f);
  pub_var.adad21=pub_var.load_font
	(pub_var.source_path+"/persian_fonts/badrb.ttf").deriveFont(21f);
  pub_var.adad23=pub_var.load_font
	(pub_var.source_path+"/persian_fonts/badrb.ttf").deriveFont(23f);
  pub_var.adad25=pub_var.load_font
	(pub_var.source_path+"/persian_fonts/badrb.ttf").deriveFont(25f);
  pub_var.nazanin=pub_var.load_font
	(pub_var.source_path+"/persian_fonts/BNazanin.ttf");
  pub_var.btitr=pub_var.load_font(
	pub_var.source_path+"/persian_fonts/BTitrBd.ttf");  
  } catch(Exception e) { e.printStackTrace(); }
  
  JDialog.setDefaultLookAndFeelDecorated(true);Dimension scr_dim = Toolkit.getDefaultToolkit().getScreenSize();
  // The dialog takes the full screen width and 95.5% of the height, e.g. 1080*955/1000 = 1031
  // pixels.
  int height=scr_dim.height*955/1000;
  int width=scr_dim.width;
  JDialog jd = new help_pish(null,"inee",true,3);
  jd.setSize(width,height);jd.setDefaultCloseOperation(javax.swing.JFrame.DISPOSE_ON_CLOSE);
  jd.setTitle("");
  jd.setVisible(true);
 }
}
