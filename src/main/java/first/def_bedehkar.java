/*
 * A modal dialog that lists rows of the hesab table at one of three levels and lets the user
 * browse, search, filter, print, add, change and pick a row from the keyboard. The constructor
 * stores the start code and calls jbInit, which chooses the level from tkol_cod and tmoi_cod. It
 * takes those from the start code, or else from the choice read_bedehkar gets through a picker
 * dialog. It then builds the query, the grid and a key listener that drives everything else. State
 * passes through static pub_var fields: temp_str carries text typed into prompts and, on a plain
 * Enter, the picked code back to the caller, while new_upd_del tells exit_proc whether to save the
 * dataset before it closes. The renderers record the selected row in rowno, so windowActivated can
 * put the selection back where it was.
 */
package first;

import com.borland.dbswing.CustomColumnsDescriptor;
import com.borland.dbswing.JdbTable;
import com.borland.dbswing.TableScrollPane;
import com.borland.dx.sql.dataset.QueryDataSet;
import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import date_tools.code_pars;
import date_tools.get_string;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.ComponentOrientation;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.NumberFormat;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.ScrollPaneConstants;
import javax.swing.ToolTipManager;
import javax.swing.border.EtchedBorder;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import teltevia.chap_ashkhas;

import variables.pub_var;

public class def_bedehkar extends JDialog {
/**
 * Column index used when selecting a cell after a header click or a successful search.
 */
int col_count=3;
/**
 * Row position kept by the add, change, delete and search actions.
 */
int rec_no=0;
/**
 * Used by MablaghRender to format amounts with grouping for the default locale.
 */
NumberFormat nf=NumberFormat.getInstance();
Double double_class=new Double(0);
BorderLayout borderLayout1=new BorderLayout();
JDialog last_frm=this;
JPanel jPanel1=new JPanel();
TableScrollPane tableScrollPane1=new TableScrollPane();
JPanel jPanel2=new JPanel();
JdbTable jdbTable1=new JdbTable();
QueryDataSet queryDataSet1=new QueryDataSet();
/**
 * rowno and colno are written by every renderer when it paints a selected cell, so they follow the
 * last painted selection rather than being set by the key handlers.
 */
int rowno=0;
int colno=0;
/**
 * Number of single-row moves made by Page Up and Page Down.
 */
int line_per_page=17;
/**
 * tkol_cod and tmoi_cod pick the level that is listed: both zero lists kol rows, kol only lists
 * its moin rows, and both set lists the taf rows under that kol and moin.
 */
int tkol_cod=0;
int tmoi_cod=0;
/**
 * Last search text after normalisation in serch.
 */
String serc="";
String in_hesab="";
TableColumn col_fax;
TableColumn col_ostan;
TableColumn col_shahr;
TableColumn col_name;
TableColumn col_code;
TableColumn col_tel;
Color abi=new Color(0,0,160);
Color abi_brith=new Color(205,205,255);
/**
 * True when plain Enter returns the current row's code to the caller; otherwise plain Enter opens
 * the change dialog.
 */
boolean noe_enter=false;
  public def_bedehkar(Frame owner, String title, boolean modal,String start_cod, String yes_no_enter)
  {
    super(owner,title, modal);
    // Any argument containing "yes" enables pick-on-Enter, for example "yes" or "yes_enter".
    if (yes_no_enter.contains("yes")) noe_enter=true;
    else noe_enter=false;
    in_hesab=start_cod;
    try     {
      jbInit();
      pack();
    }
    catch (Exception exception)    {
      JOptionPane.showMessageDialog(null,exception.getMessage());
    }
  }
  private void jbInit() throws Exception  {
	// Cleared first, so a caller that reads temp_str after the dialog closes sees an empty string
	// unless a row was picked with Enter.
	pub_var.temp_str="";
	// Zero means nothing to save; new_art, tagir_art and del_art set it to 1 so exit_proc calls
	// saveChanges.
	pub_var.new_upd_del=0;
    getContentPane().add(jPanel1, BorderLayout.WEST);
    setCursor(pub_var.hand_cursor);
    if (in_hesab.trim().length()!=0) {
    // The kol number is parsed from the field substr(in_hesab,1,4) and moin from
    // substr(in_hesab,6,4). A start code shorter than 4 or 8 characters leaves the matching value
    // at zero, and a non-numeric field throws NumberFormatException, which the constructor shows
    // in a message box.
    tkol_cod=(in_hesab.length()>=4 ? Integer.valueOf(pub_var.substr(in_hesab,1,4).trim()).intValue() : 0);
    tmoi_cod=(in_hesab.length()>=8 ? Integer.valueOf(pub_var.substr(in_hesab,6,4).trim()).intValue() : 0);
    if (tkol_cod!=0 && tmoi_cod==0)
    pub_var.query(queryDataSet1,"select  ostan ,shahr ,fax ,tel ,name ,moin   ,for_name ,adr ,kol ,taf ,vahed ,mojodi ,"+
 						"kharid ,forosh ,sod_zian ,goroh ,mab_bes ,mab_bed ,mand_bes ,mand_bed  ,for_code "+
 						" from hesab  where kol="+tkol_cod+" and moin<>0 and taf=0 order by name");

    if (tkol_cod!=0 && tmoi_cod!=0)
    pub_var.query(queryDataSet1,"select  ostan ,shahr ,fax ,tel ,name ,taf   ,for_name ,adr ,kol ,moin ,vahed ,mojodi ,"+
 						"kharid ,forosh ,sod_zian ,goroh ,mab_bes ,mab_bed ,mand_bes ,mand_bed  ,for_code from hesab "+
 						" where kol="+tkol_cod+" and moin="+tmoi_cod+" AND  taf<>0 order by name");

 	 }
    else
     {
      // With no start code the picker dialog runs first. Its standardised result in
      // pub_var.takhfif_kh then sets the level in the same way a start code would.
      read_bedehkar(); 
      if (pub_var.takhfif_kh.trim().length()==0) {tkol_cod=0;tmoi_cod=0;pub_var.new_upd_del=0;}
      else {
      tkol_cod=(pub_var.substr(pub_var.takhfif_kh,1,4).trim().length()!=0 ? Integer.valueOf(pub_var.substr(pub_var.takhfif_kh,1,4).trim()).intValue() : 0);
      tmoi_cod=(pub_var.substr(pub_var.takhfif_kh,6,4).trim().length()!=0 ? Integer.valueOf(pub_var.substr(pub_var.takhfif_kh,6,4).trim()).intValue() : 0); 
      }
      
     // When nothing was picked, the query filters on kol=-1, and the key listener turns every key
     // into Escape so the dialog can only be closed.
     if (pub_var.takhfif_kh.trim().length()==0) 
      pub_var.query(queryDataSet1,"select adr ,tel ,name  ,kol ,for_name ,fax ,moin ,taf ,vahed ,mojodi ,"+
							"kharid ,forosh ,sod_zian ,goroh ,mab_bes ,mab_bed ,mand_bes ,mand_bed ,ostan ,shahr ,for_code "+
	                        " from hesab  where kol=-1 order by name");
	 else
	 {
    // Top level: kol rows whose moin and taf are both zero.
    if (tkol_cod==0 && tmoi_cod==0)
    pub_var.query(queryDataSet1,"select adr ,tel ,name  ,kol ,for_name ,fax ,moin ,taf ,vahed ,mojodi ,"+
 						"kharid ,forosh ,sod_zian ,goroh ,mab_bes ,mab_bed ,mand_bes ,mand_bed ,ostan ,shahr ,for_code "+
 						" from hesab  where kol<>0 AND moin=0 AND taf=0 order by name");

    if (tkol_cod!=0 && tmoi_cod==0)
    pub_var.query(queryDataSet1,"select  ostan ,shahr ,fax ,tel ,name ,moin   ,for_name ,adr ,kol ,taf ,vahed ,mojodi ,"+
 						"kharid ,forosh ,sod_zian ,goroh ,mab_bes ,mab_bed ,mand_bes ,mand_bed  ,for_code "+
 						" from hesab  where kol="+tkol_cod+" and moin<>0 and taf=0 order by name");

    if (tkol_cod!=0 && tmoi_cod!=0)
    pub_var.query(queryDataSet1,"select  ostan ,shahr ,fax ,tel ,name ,taf   ,for_name ,adr ,kol ,moin ,vahed ,mojodi ,"+
 						"kharid ,forosh ,sod_zian ,goroh ,mab_bes ,mab_bed ,mand_bes ,mand_bed  ,for_code from hesab "+
 						" where kol="+tkol_cod+" and moin="+tmoi_cod+" AND  taf<>0 order by name");
	 }
	}
    // The grid binds to columns by position, so each select's first six columns are what appear
    // under the six headers defined below. The remaining fifteen are hidden.
    queryDataSet1.open();
    // Marks name as the row-identifying column of the dataset.
    queryDataSet1.setRowId("name",true);
    jdbTable1.setDataSet(queryDataSet1);
    jdbTable1.getTableHeader().setFont(pub_var.times_plain20);
    jdbTable1.getTableHeader().setBackground(Color.gray.brighter());
    jdbTable1.setFont(pub_var.times_bold16);
    jdbTable1.setGridColor(Color.white.darker());
    jdbTable1.setBorder(BorderFactory.createLineBorder(Color.cyan,1));
    jdbTable1.setRowHeight(30);
    jdbTable1.setIntercellSpacing(new Dimension(3,3));
    jdbTable1.setPopupMenuEnabled(false);
    jdbTable1.setColumnSortEnabled(true);
    jdbTable1.setForeground(Color.white);
    jdbTable1.setBackground(abi);
    jdbTable1.setEditable(false);
    // Column widths are fractions of the screen width; on a 1920-pixel screen they come to 274,
    // 384, 220, 240, 480 and 160.
    int x = Toolkit.getDefaultToolkit().getScreenSize().width;
	int y = Toolkit.getDefaultToolkit().getScreenSize().height;
	// pub_var.mazrae equal to 1 only changes the header text of the first two columns, not the
	// data they show.
	if (pub_var.mazrae==1) {
    col_ostan=new TableColumn(0);col_ostan.setHeaderValue("شماره عابر");col_ostan.setPreferredWidth(x/7);}
    else {
    col_ostan=new TableColumn(0);col_ostan.setHeaderValue("نام استان");col_ostan.setPreferredWidth(x/7);}

	if (pub_var.mazrae==1) {
	col_shahr=new TableColumn(1);col_shahr.setHeaderValue("شماره شبا");col_shahr.setPreferredWidth(x/5);}
	else {
	col_shahr=new TableColumn(1);col_shahr.setHeaderValue("شهرستان");col_shahr.setPreferredWidth(x/5);}

    col_fax=new TableColumn(2);col_fax.setHeaderValue("کد ملی");col_fax.setPreferredWidth((x/8)-20);
    col_tel=new TableColumn(3);col_tel.setHeaderValue("تلفن");col_tel.setPreferredWidth((x/8));
    col_name=new TableColumn(4);col_name.setHeaderValue("نام");col_name.setPreferredWidth(x/4);
    col_code=new TableColumn(5);col_code.setHeaderValue("کد");col_code.setPreferredWidth(x/12);
    jdbTable1.setCustomColumns(new CustomColumnsDescriptor(
        new int[] {0,1,2,3,4,5},
        new TableColumn[] {col_ostan,col_shahr,col_fax,col_tel,col_name,col_code}));

    // Every select lists 21 columns, indexes 0 to 20, so this hides all but the first six.
    jdbTable1.setHiddenColumns(new int[]{6,7,8,9,10,11,12,13,14,15,16,17,18,19,20});
    JLabel vahed_lable=new JLabel(" ");
    // Each renderer gets its own JLabel and reuses it for every cell of its column.
    col_ostan.setCellRenderer(new HesabRender(vahed_lable));
    JLabel mojodi_lable=new JLabel(" ");
    col_shahr.setCellRenderer(new HesabRender(mojodi_lable));
    JLabel tel_lable=new JLabel(" ");
    col_tel.setCellRenderer(new english_render(tel_lable));
    JLabel fax_lable=new JLabel(" ");
    col_fax.setCellRenderer(new english_render(fax_lable));
    JLabel nam_lable=new JLabel(" ");
    col_name.setCellRenderer(new PersianRender(nam_lable));
    JLabel code_lable=new JLabel(" ");
    col_code.setCellRenderer(new AdadRender(code_lable));
    
    jdbTable1.addKeyListener(new KeyAdapter() {
    public void keyPressed(KeyEvent e) {
    // If neither a start code nor a picked code exists, every key is rewritten to Escape, which
    // closes the dialog.
    if (pub_var.takhfif_kh.trim().length()==0 && in_hesab.trim().length()==0) e.setKeyCode(KeyEvent.VK_ESCAPE);  
    switch (e.getKeyCode()) {
    case KeyEvent.VK_DELETE:e.consume(); JOptionPane.showMessageDialog(null,"امكان حذف فقط در بخش تعريف سرفصل حسابها ميباشد");
    break;
    case KeyEvent.VK_ESCAPE:exit_proc();break;
    case KeyEvent.VK_INSERT:e.consume();new_art(e);break;
    case KeyEvent.VK_ENTER:
    e.consume();
    // Enter with any modifier held, such as Ctrl, always opens the change dialog, whatever
    // noe_enter says.
    if (e.getModifiersEx()!=0) tagir_art(e);
    else  {
	if (noe_enter)   {
	   // The returned code has the form kol-moin-taf with zeros for the levels below the listed
	   // one. For example, tkol_cod=12 and tmoi_cod=0 on a row with moin 5 gives "12-5-0".
	   if (tkol_cod==0) pub_var.temp_str=queryDataSet1.getInt("kol")+"-0-0";
	   else if (tmoi_cod==0) pub_var.temp_str=tkol_cod+"-"+queryDataSet1.getInt("moin")+"-0";
	   else pub_var.temp_str=tkol_cod+"-"+tmoi_cod+"-"+queryDataSet1.getInt("taf");
	   exit_proc();
    }
	else tagir_art(e);
    }
    break;
    case KeyEvent.VK_DOWN:e.consume();
    // getRow is zero-based, so the move stops on the last row and does nothing on an empty set.
    if (queryDataSet1.getRow()==queryDataSet1.getRowCount()-1 || queryDataSet1.rowCount()==0) e.consume();
    else queryDataSet1.next();break;
    case KeyEvent.VK_UP:e.consume();
    if (queryDataSet1.getRow()==0 || queryDataSet1.rowCount()==0) e.consume();
    else queryDataSet1.prior();break;
    case KeyEvent.VK_END:e.consume();if (queryDataSet1.getRowCount()>=1) queryDataSet1.last();
    break; 
    case KeyEvent.VK_HOME:e.consume();if (queryDataSet1.getRowCount()>=1) queryDataSet1.first();
    break;
    case KeyEvent.VK_SPACE:e.consume();serch();break;
    case KeyEvent.VK_PAGE_DOWN:e.consume();
    // Moves by repeated next calls instead of a jump, one row at a time for line_per_page rows.
    for (int j=1;j<=line_per_page;j++) 
    queryDataSet1.next();
    break;
    case KeyEvent.VK_PAGE_UP:e.consume();
    for (int j=1;j<=line_per_page;j++) 
    queryDataSet1.prior();
    break;
    case KeyEvent.VK_F8:e.consume();
    // Print dialog, handed the dataset as currently filtered and ordered.
    new chap_ashkhas(null,"",true,queryDataSet1);
    break;
    case KeyEvent.VK_F9:
    pub_var.temp_str="";
    // get_string is modal, so the lines after setVisible run only once it closes, with the typed
    // text in pub_var.temp_str.
    JDialog jd =new get_string(null,"نام استان يا شهر",true);
    jd.setSize(300,100); 
    int x=(Toolkit.getDefaultToolkit().getScreenSize().width-300)/2;
    int y=(Toolkit.getDefaultToolkit().getScreenSize().height-100)/2;
    jd.setLocation(x,y);
    jd.setVisible(true);
    jd=null;
    pub_var.temp_int=0;
    if (pub_var.temp_str.trim().length()!=0) {
    // quotes doubled so the entered text stays a single SQL literal
    String place=pub_var.temp_str.trim().replace("'","''");
    // The open query is cancelled and closed so the same dataset can be given a new query at the
    // same level, now filtered on ostan or shahr being equal to the text.
    queryDataSet1.cancel();queryDataSet1.close();
    
     // With a single value in the list, IN (col) is a plain equality test on that column.
     if (tkol_cod==0 && tmoi_cod==0)
    pub_var.query(queryDataSet1,"select adr ,tel ,name  ,kol ,for_name ,fax ,moin ,taf ,vahed ,mojodi ,"+
						"kharid ,forosh ,sod_zian ,goroh ,mab_bes ,mab_bed ,mand_bes ,mand_bed ,ostan ,shahr ,for_code from hesab "+
						" where kol<>0 AND moin=0 AND taf=0 AND ( '"+place+"' in (ostan) OR '"+place+"' in (shahr) ) order by name");
    if (tkol_cod!=0 && tmoi_cod==0)
    pub_var.query(queryDataSet1,"select  ostan ,shahr ,fax ,tel ,name ,moin   ,for_name ,adr ,kol ,taf ,vahed ,mojodi ,"+
						"kharid ,forosh ,sod_zian ,goroh ,mab_bes ,mab_bed ,mand_bes ,mand_bed  ,for_code from hesab "+
						" where kol="+tkol_cod+" and moin<>0 and taf=0 AND ( '"+place+"' in (ostan) OR '"+place+"' in (shahr) ) order by name");

    if (tkol_cod!=0 && tmoi_cod!=0)
    pub_var.query(queryDataSet1,"select  ostan ,shahr ,fax ,tel ,name ,taf   ,for_name ,adr ,kol ,moin ,vahed ,mojodi ,"+
						"kharid ,forosh ,sod_zian ,goroh ,mab_bes ,mab_bed ,mand_bes ,mand_bed  ,for_code from hesab "+
						" where kol="+tkol_cod+" and moin="+tmoi_cod+" AND  taf<>0 AND ( '"+place+"' in (ostan) OR '"+place+"' in (shahr) ) order by name");

    queryDataSet1.open();
    queryDataSet1.setRowId("name",true);
    jdbTable1.setDataSet(queryDataSet1);
    } 
    break;
    
    case KeyEvent.VK_F10:
    e.consume(); 
    pub_var.kol_cod=0;
    pub_var.kol_nam="";
    pub_var.moin_nam="";
    // x here is the variable declared in the F9 case, which stays in scope for the whole switch
    // block; it is assigned before use, so F9 need not have run.
    x=pub_var.Scr_Size.width-600;
    // After this modal dialog closes, the chosen account is read from pub_var.kol_cod, moin_cod,
    // taf_cod and name_hesab; kol_cod still zero means nothing was chosen.
    JDialog hes1=new def_kala(null,"Issue Voucher",true,true,pub_var.kol_nam,pub_var.moin_nam,0);
    hes1.setSize(new Dimension(560,650));
    hes1.setFont(pub_var.times_bold16);
    hes1.setLocation(x,80);
    hes1.setVisible(true);
    hes1=null;
    if (pub_var.kol_cod!=0) {
    String cod=(Integer.toString(pub_var.kol_cod).toString().trim() + "-"+ Integer.toString(pub_var.moin_cod).toString().trim() + "-" + Integer.toString(pub_var.taf_cod).toString().trim());
    cod=new code_pars().standard_check_name(cod);
    pub_var.temp_str=pub_var.name_hesab;
    // The filter value is the field substr(cod,11,4) when it parses to a non-zero number, else the
    // field substr(cod,6,4). The list is then narrowed to rows whose for_code equals it.
    pub_var.temp_int=(Integer.valueOf(pub_var.substr(cod,11,4).trim()).intValue()!=0 ? Integer.valueOf(pub_var.substr(cod,11,4).trim()).intValue() : Integer.valueOf(pub_var.substr(cod,6,4).trim()).intValue());
    queryDataSet1.cancel();queryDataSet1.close();
    
    if (tkol_cod==0 && tmoi_cod==0)
    pub_var.query(queryDataSet1,"select adr ,tel ,name  ,kol ,for_name ,fax ,moin ,taf ,vahed ,mojodi ,"+
						"kharid ,forosh ,sod_zian ,goroh ,mab_bes ,mab_bed ,mand_bes ,mand_bed ,ostan ,shahr ,for_code from hesab "+
						" where kol<>0 AND moin=0 AND taf=0 AND for_code="+pub_var.temp_int+" order by name");
    if (tkol_cod!=0 && tmoi_cod==0)
    pub_var.query(queryDataSet1,"select  ostan ,shahr ,fax ,tel ,name ,moin   ,for_name ,adr ,kol ,taf ,vahed ,mojodi ,"+
						"kharid ,forosh ,sod_zian ,goroh ,mab_bes ,mab_bed ,mand_bes ,mand_bed  ,for_code from hesab "+
						" where kol="+tkol_cod+" and moin<>0 and taf=0 AND for_code="+pub_var.temp_int+" order by name");

    if (tkol_cod!=0 && tmoi_cod!=0)
    pub_var.query(queryDataSet1,"select  ostan ,shahr ,fax ,tel ,name ,taf   ,for_name ,adr ,kol ,moin ,vahed ,mojodi ,"+
						"kharid ,forosh ,sod_zian ,goroh ,mab_bes ,mab_bed ,mand_bes ,mand_bed  ,for_code from hesab "+
						" where kol="+tkol_cod+" and moin="+tmoi_cod+" AND  taf<>0 AND for_code="+pub_var.temp_int+" order by name");
   queryDataSet1.open();
   queryDataSet1.setRowId("name",true);
   jdbTable1.setDataSet(queryDataSet1);
   } 
   break;

   } // end switch
    }// end pressed  
    public void keyReleased(KeyEvent e) {}
    });
    x = Toolkit.getDefaultToolkit().getScreenSize().width;
    y = Toolkit.getDefaultToolkit().getScreenSize().height;
    // The top panel is empty; its XYLayout height of one eighteenth of the screen only reserves
    // space, for example 60 pixels on a 1080-pixel screen.
    jPanel1.setLayout(new XYLayout(x,(y/18)));
    tableScrollPane1.getViewport().add(jdbTable1);
    tableScrollPane1.getViewport().setBackground(Color.blue.darker().darker());
    tableScrollPane1.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
    tableScrollPane1.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
    jPanel1.setBackground(Color.lightGray);
    jPanel2.setBackground(Color.lightGray);
    
    JLabel jbl0=new JLabel(" F8 = چاپ");
    JLabel jbl1=new JLabel(" Ins = اضافه");
    JLabel jbl3=new JLabel(" Del = حذف ");
    JLabel jbl6=new JLabel(" Space = جستجو ");
    JLabel jbl7=new JLabel(" F9 = استان/شهر ");
    JLabel jbl8=new JLabel(" Ctrl + Enter = تغییر ");
    JLabel jbl9=new JLabel(" Enter = انتخاب ");
    jbl0.setFont(pub_var.times_bold16);
    jbl1.setFont(pub_var.times_bold16);
    jbl3.setFont(pub_var.times_bold16);
    jbl6.setFont(pub_var.times_bold16);
    jbl7.setFont(pub_var.times_bold16);
    jbl8.setFont(pub_var.times_bold16);
    jbl9.setFont(pub_var.times_bold16);
    jbl0.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
    jbl1.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
    jbl3.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
    jbl6.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
    jbl7.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
    jbl8.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
    jbl9.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
    jbl8.setBackground(Color.red);
    jbl9.setBackground(Color.red);
    x = Toolkit.getDefaultToolkit().getScreenSize().width;
    y = Toolkit.getDefaultToolkit().getScreenSize().height;
    // Key-hint labels sit at fixed x positions in a strip one thirteenth of the screen high plus
    // 5; on a 1080-pixel screen that is 88 pixels, with labels at y 20.
    jPanel2.setLayout(new XYLayout(x,(y/13)+5));
    jPanel2.add(jbl1, new XYConstraints(15,(y/100)+10,90,-1));
    jPanel2.add(jbl3, new XYConstraints(120,(y/100)+10,100,-1));
    jPanel2.add(jbl6, new XYConstraints(235,(y/100)+10,120,-1));
    jPanel2.add(jbl0, new XYConstraints(380,(y/100)+10,120,-1));
    jPanel2.add(jbl7, new XYConstraints(520,(y/100)+10,120,-1));
    jPanel2.add(jbl8, new XYConstraints(660,(y/100)+10,160,-1));
    jPanel2.add(jbl9, new XYConstraints(850,(y/100)+10,120,-1));
    getContentPane().add(jPanel1, BorderLayout.NORTH);
    getContentPane().add(tableScrollPane1, BorderLayout.CENTER);
    getContentPane().add(jPanel2, BorderLayout.SOUTH);
    jdbTable1.setOpaque(true);
    tableScrollPane1.setOpaque(true);
     jPanel1.setOpaque(true);
     jPanel2.setOpaque(true);
    addWindowListener (new WindowAdapter() {
    public void windowClosing(WindowEvent e) {exit_proc();}
    public void windowActivated(WindowEvent e) {
    	jdbTable1.requestFocus(true);
    	tableScrollPane1.repaint(); 
        // Puts the selection back on the row the renderers last recorded, so focus returns to the
        // same row after a child dialog closes.
        jdbTable1.changeSelection(rowno,2, false, true);
    }
    });  
    ToolTipManager.sharedInstance().setEnabled(false);
    jdbTable1.getTableHeader().addMouseListener(new MouseAdapter() {
    public void mouseClicked(MouseEvent e){
    // After a header click, which may sort the grid, the six custom columns are set again and the
    // selection moves to row 0, column col_count.
    jdbTable1.setCustomColumns(new CustomColumnsDescriptor(
    new int[] {0,1,2,3,4,5},
    new TableColumn[] {col_ostan,col_shahr,col_fax,col_tel,col_name,col_code}));
    jdbTable1.changeSelection(0,col_count, false, true);
    }
    });
    
  }
 /**
  * One-based begin and a length; for example substr("1234-5678",6,4) returns "5678". It throws
  * StringIndexOutOfBoundsException when the text is too short.
  */
 static String substr(String in,int beg,int tol){
 return in.substring(beg-1,beg+tol-1);
}  

/**
 * Opens the modal add dialog on the shared dataset with the current level codes, centred on
 * screen; on 1920 by 1080 it sits at 730,260.
 */
protected void new_art(KeyEvent e){
rec_no=queryDataSet1.getRow();
// Set before the dialog so exit_proc saves whatever the dialog writes into the dataset.
pub_var.new_upd_del=1;
JDialog jd=new def_bedehkar_new(null,"جدید",true,queryDataSet1,tkol_cod,tmoi_cod);
jd.setSize(460,560); 
int x=(Toolkit.getDefaultToolkit().getScreenSize().width-460)/2;
int y=(Toolkit.getDefaultToolkit().getScreenSize().height);
jd.setLocation(x,(y-560)/2);
jd.setVisible(true);
tableScrollPane1.repaint();
jd=null;
}

/**
 * Warns when the row's kol and moin appear in asnad but still opens the change dialog; the warning
 * does not block the edit.
 */
protected void tagir_art(KeyEvent e){
rec_no=queryDataSet1.getRow();
pub_var.new_upd_del=1;
if (is_in_sanad(queryDataSet1.getInt("kol"),queryDataSet1.getInt("moin"))) { // if is in asnad
JOptionPane.showMessageDialog(null,"این کد در اسناد حسابداری موجود میباشد , لذا اسناد را نیز اصلاح نمائید");
}
JDialog jd=new def_bedehkar_upd(null,"تغییر",true,queryDataSet1,tkol_cod,tmoi_cod);
jd.setSize(460,560); 
int x=(Toolkit.getDefaultToolkit().getScreenSize().width-460)/2;
int y=(Toolkit.getDefaultToolkit().getScreenSize().height);
jd.setLocation(x,(y-560)/2);
jd.setVisible(true);
tableScrollPane1.repaint();
jd=null;
}

/**
 * Deletes the current row only when is_in_sanad finds no asnad entry for its kol and moin;
 * otherwise it only shows a message.
 */
protected void del_art(KeyEvent e){
int row=0;
row=queryDataSet1.row();
rec_no=queryDataSet1.getRow();
if (  ! is_in_sanad(queryDataSet1.getInt("kol"),queryDataSet1.getInt("moin"))) { // only if not used in asnad
// The row is selected before deleteRow, and the selection moves to whichever row the dataset lands
// on afterwards.
jdbTable1.changeSelection(queryDataSet1.row(),0,true,true);
queryDataSet1.deleteRow();
pub_var.new_upd_del=1;
row=queryDataSet1.row();
jdbTable1.changeSelection(queryDataSet1.row(),col_count,false,true);
}
else 
JOptionPane.showMessageDialog(null,"ابتدا این کد را از سندهای حسابداری مربوطه حذف نموده , سپس اقدام به این عمل نمائید");
tableScrollPane1.repaint();
}
  /**
   * Saves only when an add, change or delete set new_upd_del. A failed save shows the error, and
   * the dataset is closed either way before the dialog is emptied and disposed.
   */
  public void exit_proc(){
    if (pub_var.new_upd_del!=0) try{queryDataSet1.saveChanges();
    }catch(Exception ex){
    JOptionPane.showMessageDialog(null,ex.getMessage());
    queryDataSet1.close();}
  queryDataSet1.close();
  last_frm.getContentPane().removeAll(); 
  this.dispose();

  System.gc();
  }

/**
 * Right-to-left, right-aligned text renderer: unselected cells are white on dark blue, the
 * selected row is light blue, and the focused cell is orange.
 */
public class PersianRender implements TableCellRenderer {
JLabel n_lable;
public PersianRender(JLabel in_lable){
					  n_lable=in_lable;
                      n_lable.setOpaque(true);
                      n_lable.setFont(pub_var.times_plain18);
                      n_lable.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
                      n_lable.setHorizontalAlignment(JLabel.RIGHT);
}
public Component getTableCellRendererComponent(JTable table,Object val,boolean isSelected,boolean hasFocus,int row,int column) {
             // A leading space pads the text; null shows blanks.
             if (val!=null && val.toString()!=null) n_lable.setText(" "+val.toString());
             else n_lable.setText("          ");
             if (isSelected)   {
                 n_lable.setForeground(Color.black);
                 n_lable.setBackground(abi_brith);
                 // Painting a selected cell records its row in the dialog's rowno, which
                 // windowActivated uses to restore the selection.
                 rowno=row;
                 if (hasFocus) {
                    colno=column;
                    n_lable.setForeground(Color.black);
                    n_lable.setBackground(Color.orange);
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
 * Same colours and row tracking as PersianRender, but centred and without right-to-left
 * orientation.
 */
public class HesabRender implements TableCellRenderer {
JLabel n_lable;
public HesabRender(JLabel in_lable){
					  n_lable=in_lable;
                      n_lable.setOpaque(true);
                      n_lable.setFont(pub_var.times_plain18);
                      n_lable.setHorizontalAlignment(JLabel.CENTER);
}
public Component getTableCellRendererComponent(JTable table,Object val,boolean isSelected,boolean hasFocus,int row,int column) {
             if (val!=null && val.toString()!=null) n_lable.setText(" "+val.toString());
             else n_lable.setText("          ");
             if (isSelected)   {
                 n_lable.setForeground(Color.black);
                 n_lable.setBackground(abi_brith);
                 rowno=row;
                 if (hasFocus) {
                    colno=column;
                    n_lable.setForeground(Color.black);
                    n_lable.setBackground(Color.orange);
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
 * Left-aligned renderer with no padding space, used for the phone and national-code columns.
 */
public class english_render implements TableCellRenderer {
JLabel e_lable;
public english_render(JLabel en_lable){
					  e_lable=en_lable;
                      e_lable.setOpaque(true);
                      e_lable.setFont(pub_var.farsi21);
                      e_lable.setHorizontalAlignment(JLabel.LEFT);
}
public Component getTableCellRendererComponent(JTable table,Object val,boolean isSelected,boolean hasFocus,int row,int column) {
     if (val!=null && val.toString()!=null) e_lable.setText(val.toString());
     else e_lable.setText("              ");
     if (isSelected)   {
         e_lable.setForeground(Color.black);
         e_lable.setBackground(abi_brith);
         rowno=row;
         if (hasFocus) {
            colno=column;
            e_lable.setForeground(Color.black);
            e_lable.setBackground(Color.orange);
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
 * Parses the cell text as a number and shows it through nf with a trailing space. Text that does
 * not parse throws NumberFormatException during painting.
 */
public class MablaghRender implements TableCellRenderer {
JLabel d_lable;
public MablaghRender(JLabel in_lable){
					  d_lable=in_lable;
                      d_lable.setOpaque(true);
                      d_lable.setFont(pub_var.adad25);
                      d_lable.setHorizontalAlignment(JLabel.RIGHT);
}
public Component getTableCellRendererComponent(JTable table,Object val,boolean isSelected,boolean hasFocus,int row,int column) {
             if (val!=null && val.toString()!=null) d_lable.setText(val.toString());
             else d_lable.setText("          ");
             // Blank text is left as is, so null values render as spaces instead of failing to
             // parse.
             if (d_lable.getText().toString().trim().length()!=0) 
             d_lable.setText(nf.format(Double.valueOf(d_lable.getText()))+" ");
             
             if (isSelected)   {
                 d_lable.setForeground(Color.black);
                 d_lable.setBackground(abi_brith);
                 rowno=row;
                 if (hasFocus) {
                    colno=column;
                    d_lable.setForeground(Color.black);
                    d_lable.setBackground(Color.orange);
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
 * Centred renderer that passes the cell text through pub_var.remove_ashar before showing it.
 */
public class AdadRender implements TableCellRenderer {
JLabel a_lable;
public AdadRender(JLabel in_lable){
					  a_lable=in_lable;
                      a_lable.setOpaque(true);
                      a_lable.setFont(pub_var.adad23);
                      a_lable.setHorizontalAlignment(JLabel.CENTER);
}
public Component getTableCellRendererComponent(JTable table,Object val,boolean isSelected,boolean hasFocus,int row,int column) {
             if (val!=null && val.toString()!=null) a_lable.setText(pub_var.remove_ashar(val.toString()));
             else a_lable.setText("          ");
             if (isSelected)   {
                 a_lable.setForeground(Color.black);
                 a_lable.setBackground(abi_brith);
                 rowno=row;
                 if (hasFocus) {
                    colno=column;
                    a_lable.setForeground(Color.black);
                    a_lable.setBackground(Color.orange);
                    }
                 }
             else {    
                  a_lable.setForeground(Color.white);
                  a_lable.setBackground(abi);
                  }
           return a_lable;
}
}

/**
 * Opens the def_bed_liste picker modally and reads its choice from pub_var.temp_str once it
 * closes. On 1920 by 1080 the height base is 972, giving location 230,116 and size 960,874.
 */
private void read_bedehkar()
{
Dimension scr_dim=Toolkit.getDefaultToolkit().getScreenSize();
int width=scr_dim.width;
int height=scr_dim.height*90/100;
pub_var.temp_str="";
JDialog bon_templat=new def_bed_liste(null,"inee",true);
bon_templat.setLocation(width*12/100,height*12/100);
bon_templat.setSize(width*50/100,height*90/100);
bon_templat.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
bon_templat.setTitle("");
bon_templat.setVisible(true);
bon_templat=null;
code_pars cp=new code_pars();
// The picked text is standardised into pub_var.takhfif_kh, which jbInit then parses for the kol
// and moin numbers; an empty choice leads to the kol=-1 query.
pub_var.takhfif_kh=cp.standard(pub_var.temp_str);
cp.cod_to_name(pub_var.takhfif_kh);
// The title is taken from pub_var.name_hesab after cod_to_name has run on the standardised code.
setTitle("حساب  : "+pub_var.name_hesab);
} 
/**
 * Builds "k-m-0", standardises it, and reports true when any asnad row's hesabno matches it on the
 * first 10 characters, so only kol and moin are compared.
 */
private boolean is_in_sanad(int k,int m){
boolean ansr=false;
String thes=k+"-"+m+"-0";
code_pars cp=new code_pars();
thes=cp.standard(thes);
QueryDataSet qdss=new QueryDataSet();
pub_var.query(qdss,"select sanadno ,hesabno from asnad where substring(hesabno FROM 1 FOR 10)='"+ pub_var.substr(thes,1,10) +"'");
qdss.open();
qdss.setRowId("sanadno",true);
if (qdss.rowCount()==0) ansr=false;
else ansr=true;
qdss.close();
return ansr;
}
private void eslah(){ // reloads the current row's fields from the hesab record under the ashkhas kol code
QueryDataSet qds_eslah = new QueryDataSet();
pub_var.query(qds_eslah,"select ashkhas from parameters");
qds_eslah.open();
qds_eslah.setRowId("ashkhas",true);
String shakhs=qds_eslah.getString("ashkhas");
qds_eslah.close();
// The kol number comes from the field substr(shakhs,1,4) of parameters.ashkhas; a non-numeric
// field throws NumberFormatException.
int k=Integer.valueOf(pub_var.substr(shakhs,1,4).trim());
int m=queryDataSet1.getInt("moin");
int t=queryDataSet1.getInt("taf");
// Combines that kol with the current row's moin and taf; only the first matching row's values are
// copied back, and the change is saved at once.
pub_var.query(qds_eslah,"select * from hesab where kol="+k+" and moin="+m+" and taf="+t);
qds_eslah.open();
qds_eslah.setRowId("kol",true);
queryDataSet1.setString("adr",qds_eslah.getString("adr"));
queryDataSet1.setString("tel",qds_eslah.getString("tel"));
queryDataSet1.setString("name",qds_eslah.getString("name"));
queryDataSet1.setString("fax",qds_eslah.getString("fax"));
queryDataSet1.setString("for_name",qds_eslah.getString("for_name"));
queryDataSet1.setInt("for_code",qds_eslah.getInt("for_code"));

queryDataSet1.setString("ostan",qds_eslah.getString("ostan"));
queryDataSet1.setString("shahr",qds_eslah.getString("shahr"));
queryDataSet1.saveChanges();
}
/**
 * Prompts for text and selects the first row, in the grid's current order, whose name matches it
 * as a prefix.
 */
final void serch() {
boolean sw=false;
pub_var.temp_str="";
String temp="";
int temp_tol=0;
int minimum=0;
int get_tol=0;
String tserch="";
  char yex=(char)1740;  // Persian yeh
  char yey=(char)1610;  // Arabic yeh
    JDialog jd =new get_string(null," مورد جستجو ",true);
    jd.setSize(300,100); 
    int x=(Toolkit.getDefaultToolkit().getScreenSize().width-300)/2;
    int y=(Toolkit.getDefaultToolkit().getScreenSize().height-100)/2;
    jd.setLocation(x,y);
    jd.setVisible(true);
    jd=null;
    // Both the search text and each name have the Persian yeh replaced by the Arabic yeh, so
    // either spelling matches.
    serc=pub_var.dorost(pub_var.temp_str.trim());
    serc=serc.replace(yex,yey);
    tserch=serc;
    get_tol=serc.length();
    if (serc.length()!=0) {
    queryDataSet1.first();
    while (queryDataSet1.inBounds())  {
          temp= queryDataSet1.getString("name").trim();
          temp_tol=temp.length();
          // Compares only up to the shorter length, case-insensitively. Searching "ali" matches
          // "alireza" on "ali", but "alireza" also matches a name "ali", and a blank name matches
          // any search.
          minimum=(get_tol<temp_tol ? get_tol : temp_tol);
          tserch=pub_var.substr(serc,1,minimum);
          temp=pub_var.substr(temp,1,minimum);
          temp=temp.replace(yex,yey);
          if (tserch.compareToIgnoreCase(temp)==0) {
          sw=true;
          rec_no=queryDataSet1.row();
          rowno=queryDataSet1.row();
          break;
          }
          queryDataSet1.next();
    }
    // When no row matches, a message is shown and the selection is left unchanged.
    if (! sw) { 
    JOptionPane.showMessageDialog(null,"چنين موردي يافت نشد");
    return ;
    }
    // The match is shown by selecting its row at column col_count.
    jdbTable1.changeSelection(rec_no,col_count,false,true);
    }
  }
}
