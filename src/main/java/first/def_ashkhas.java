/*
 * Shows a modal, keyboard-driven list of accounts from the hesab table at one level of the
 * kol/moin/taf code, and lets the user pick, add, edit, print, search and filter them. The level
 * comes from pub_var.ashkhas. jbInit builds the query, table, renderers and one key listener that
 * routes every action. Child dialogs exchange data through static pub_var fields such as temp_str,
 * temp_int and the selected codes. The renderers record the selected row in rowno, which the
 * window listener and search reuse. exit_proc saves only when pub_var.new_upd_del is nonzero, then
 * closes and disposes the dialog.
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
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.text.NumberFormat;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.ToolTipManager;
import javax.swing.border.EtchedBorder;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import teltevia.chap_ashkhas;

import variables.pub_var;

/**
 * All state lives in instance fields shared by jbInit's listeners, the inner renderer classes and
 * the helper methods; the renderers are inner classes so they can write rowno and colno and read
 * the colour fields.
 */
public class def_ashkhas extends JDialog {
  /**
   * Model index of the code column (column 3, headed کد), used whenever a row is selected from
   * code so the focus lands on the code cell.
   */
  int col_count = 3;
  /**
   * Row position saved before add, edit, delete or search; search also uses it as the row to
   * select.
   */
  int rec_no=0;
  /**
   * Default-locale formatter used by MablaghRender to add digit grouping to amounts.
   */
  NumberFormat nf=NumberFormat.getInstance();
  Double double_class=new Double(0);
  BorderLayout borderLayout1 = new BorderLayout();
  /**
   * Reference to this dialog that exit_proc uses to empty the content pane before disposing.
   */
  JDialog last_frm = this;
  JPanel jPanel1 = new JPanel();
  TableScrollPane tableScrollPane1 = new TableScrollPane();
  JPanel jPanel2 = new JPanel();

  /**
   * Table bound to queryDataSet1; the renderers and the key listener all act on the data set's
   * current row.
   */
  JdbTable jdbTable1 = new JdbTable();
  QueryDataSet queryDataSet1 = new QueryDataSet();

  /**
   * Last selected row, written by each renderer while painting a selected cell and by serch;
   * windowActivated reselects it.
   */
  int rowno=0 ;
  /**
   * Column of the focused cell, written by the renderers.
   */
  int colno=0 ;
  /**
   * Number of rows Page Up and Page Down move.
   */
  int line_per_page=17;
  /**
   * Level filters parsed from pub_var.ashkhas: both zero lists accounts with kol set and moin and
   * taf zero, only tkol_cod set lists the moin accounts under it, both set lists the taf accounts
   * under that kol and moin.
   */
  int tkol_cod=0;
  int tmoi_cod=0;
  /**
   * Last search text after trimming and yeh normalisation.
   */
  String serc="";

  TableColumn col_fax;
  TableColumn col_adr;
  TableColumn col_tel;
  TableColumn col_name;
  TableColumn col_code;
  TableColumn col_for_name;


  /**
   * Dark blue behind unselected cells; abi_brith is the light blue behind a selected row.
   */
  Color abi=new Color(0,0,160);
  Color abi_brith=new Color(205, 205, 255);
  /**
   * Mode passed in as kodom: 1 makes Enter hand the current row back through pub_var and close,
   * any other value makes Enter open the edit dialog.
   */
  int def_sel=0;
  public def_ashkhas(Frame owner, String title, boolean modal,int  kodom) {
    super(owner, title, modal);
    def_sel=kodom;
    // Errors from jbInit are shown in a message box instead of propagating out of the constructor.
    try {
      jbInit();
      pack();
    } catch (Exception ex) {
      JOptionPane.showMessageDialog(null, ex.getMessage());
    }
  }

  private void jbInit() throws Exception {
    // Clears the values the selection and edit paths report through; exit_proc saves only if
    // new_upd_del later becomes nonzero.
    pub_var.temp_str="";
    pub_var.new_upd_del=0;
    this.getContentPane().add(jPanel1, BorderLayout.WEST);
    setCursor(pub_var.hand_cursor);
//-----------------------------------------------------------------
    if (pub_var.ashkhas.trim().length() == 0) {
      tkol_cod = 0;
      tmoi_cod = 0;
    } else {
    // A blank slice gives 0; otherwise the slice must parse as an integer or new Integer throws
    // NumberFormatException, which the constructor catches and shows.
    tkol_cod = pub_var.substr(pub_var.ashkhas, 1, 4).trim().length() != 0 ? new Integer(
        pub_var.substr(pub_var.ashkhas, 1, 4).trim()).intValue() : 0;
    tmoi_cod = pub_var.substr(pub_var.ashkhas, 6, 4).trim().length() != 0 ? new Integer(
        pub_var.substr(pub_var.ashkhas, 6, 4).trim()).intValue() : 0;
    }
//-----------------------------------------------------------------
    if (tkol_cod == 0 && tmoi_cod == 0) {
      pub_var.query( queryDataSet1,"select adr ,tel ,name  ,kol ,fax ,for_name ,moin ,taf ,vahed ,mojodi ,kharid ,forosh ,sod_zian ,goroh ,mab_bes ,mab_bed ,mand_bes ,mand_bed ,ostan ,shahr ,for_code  from hesab  where kol<>0 AND moin=0 AND taf=0 order by name");
    }
    if (tkol_cod != 0 && tmoi_cod == 0) {
      pub_var.query( queryDataSet1,"select adr ,tel ,name ,moin ,fax ,for_name ,kol ,taf ,vahed ,mojodi ,kharid ,forosh ,sod_zian ,goroh ,mab_bes ,mab_bed ,mand_bes ,mand_bed ,ostan ,shahr ,for_code from hesab  where kol=" + tkol_cod + " and moin<>0 and taf=0 order by name");
    }
    if (tkol_cod != 0 && tmoi_cod != 0) {
      pub_var.query( queryDataSet1,"select adr ,tel ,name ,taf ,fax ,for_name ,kol ,moin ,vahed ,mojodi ,kharid ,forosh ,sod_zian ,goroh ,mab_bes ,mab_bed ,mand_bes ,mand_bed ,ostan ,shahr ,for_code from hesab  where kol=" + tkol_cod + " and moin=" + tmoi_cod + " AND " + " taf<>0 order by name");
    }
//------------------------------------------------------------------
queryDataSet1.open();
// Marks name as the column DataExpress uses to identify rows when changes are saved back.
queryDataSet1.setRowId("name", true);
jdbTable1.setDataSet(queryDataSet1);
//---------------------------
   jdbTable1.getTableHeader().setFont(pub_var.times_plain20);
   jdbTable1.getTableHeader().setBackground(Color.gray.brighter());
   jdbTable1.setFont(pub_var.times_bold16);
   jdbTable1.setGridColor(Color.white.darker());
   jdbTable1.setBorder(BorderFactory.createLineBorder(Color.cyan, 1));
   // Rows are 30 pixels high with 3-pixel cell spacing; the table is read-only with popup menu and
   // header sorting off, so rows keep the query's name order.
   jdbTable1.setRowHeight(30);
   jdbTable1.setIntercellSpacing(new Dimension(3, 3));
   jdbTable1.setPopupMenuEnabled(false);
   jdbTable1.setColumnSortEnabled(false);
   jdbTable1.setForeground(Color.white);
   jdbTable1.setBackground(abi);
   jdbTable1.setEditable(false);
//---------------------------
   int x = Toolkit.getDefaultToolkit().getScreenSize().width ;
   int y = Toolkit.getDefaultToolkit().getScreenSize().height ;

   // Widths follow the screen width; with x = 1200 they come to 390, 240, 400, 100, 228 and 240, a
   // total above the screen width, so the always-on horizontal scroll bar comes into play.
   col_adr=new TableColumn(0);
   col_adr.setHeaderValue("ادرس");
   col_adr.setPreferredWidth(x/3-10);

   col_tel=new TableColumn(1);
   col_tel.setHeaderValue("تلفن");
   col_tel.setPreferredWidth(x/5);

   col_name=new TableColumn(2);
   col_name.setHeaderValue("نام");
   col_name.setPreferredWidth(x/3);

   col_code=new TableColumn(3);
   col_code.setHeaderValue("کد");
   col_code.setPreferredWidth(x/12);

   col_fax=new TableColumn(4);
   col_fax.setHeaderValue("فکس");
   col_fax.setPreferredWidth(x/5-12);

   col_for_name=new TableColumn(5);
   col_for_name.setHeaderValue("فروشنده");
   col_for_name.setPreferredWidth(x/5);

    jdbTable1.setCustomColumns(new CustomColumnsDescriptor(
    new int[] {0,1,2,3,4,5},
    new TableColumn[] {col_adr,col_tel,col_name,col_code,col_fax,col_for_name}));
//--------------------------------------------------------------------------
   jdbTable1.setHiddenColumns(new int[] {6,7,8,9,10,11,12,13,14,15,16,17,18,19,20});
//--------------------------------------------------------------------------
   PersianRender vahed_lable=new PersianRender(new JLabel(" ")) ;
   // Address and name use the right-to-left renderer, telephone and fax the left-aligned one, and
   // the code the centred one; the vendor column keeps the table's default renderer.
   col_adr.setCellRenderer(vahed_lable);
  //-------------------
   english_render mojodi_lable=new english_render(new JLabel(" "));
   col_tel.setCellRenderer(mojodi_lable);
  //--------------------------
   english_render fax_lable=new english_render(new JLabel(" "));
   col_fax.setCellRenderer(fax_lable);
  //-------------------
   PersianRender nam_lable=new PersianRender(new JLabel(" "));
   col_name.setCellRenderer(nam_lable);
  //--------------------------
   AdadRender code_lable=new AdadRender(new JLabel(" "));
   col_code.setCellRenderer(code_lable);
   //--------------------------
//-------------------------------------
jdbTable1.addKeyListener(new java.awt.event.KeyAdapter() {
      // Every key action works on the current row of queryDataSet1; most cases consume the event
      // so the table's own key bindings do not also move the selection.
      public void keyPressed(KeyEvent e) {
      switch (e.getKeyCode())
      {
      case KeyEvent.VK_ENTER: {
          e.consume();
          // Selection mode. kol_cod is taken from the row.
          if(def_sel==1){
            // The caller reads the row from these pub_var fields after this modal dialog returns;
            // for_code and for_name go out through temp_int and temp_str, and new_upd_del is reset
            // so exit_proc does not save.
            pub_var.kol_cod = queryDataSet1.getInt("kol");
            pub_var.moin_cod = queryDataSet1.getInt("moin");
            pub_var.name_hesab = queryDataSet1.getString("name");
            pub_var.adr = queryDataSet1.getString("adr");
            pub_var.tel = queryDataSet1.getString("tel");
            pub_var.fax = queryDataSet1.getString("fax");
            pub_var.ostan = queryDataSet1.getString("ostan");
            pub_var.shahr = queryDataSet1.getString("shahr");
            pub_var.temp_int = queryDataSet1.getInt("for_code");
            pub_var.temp_str = queryDataSet1.getString("for_name");
            pub_var.new_upd_del=0;
            exit_proc();
          }else{
          // Editing needs a current row, so Enter on an empty list does nothing.
          if(queryDataSet1.rowCount()!=0){
          tagir_art(e);
          }
          }
        break;}
      case KeyEvent.VK_F8:
              e.consume();
	            // Prints the current data set, including any active filter.
	            new chap_ashkhas(null,"",true,queryDataSet1);
            break;
      // The typed text arrives through pub_var.temp_str, cleared first so a cancelled dialog
      // leaves it empty and the list unchanged.
      case KeyEvent.VK_F9:
           // filter by province or city name
           pub_var.temp_str="";
           JDialog jd=new get_string(null,"نام استان يا شهر",true);
           jd.setSize(300,100);
           int x=(Toolkit.getDefaultToolkit().getScreenSize().width -300)/2;
           int y=(Toolkit.getDefaultToolkit().getScreenSize().height -100)/2;
           jd.setLocation(x,y);
           jd.setVisible(true);
           jd=null;
           pub_var.temp_int=0;
           // The quoted text in (ostan) is an equality test against one value; single quotes in
           // the input are doubled so it stays one SQL literal, and the level condition repeats
           // the initial query so filtering stays inside the current level.
           if(pub_var.temp_str.trim().length()!=0){
              // The data set is cancelled and closed before its query is replaced, then reopened,
              // given the same row id and rebound to the table.
              queryDataSet1.cancel();
              queryDataSet1.close();
                if (tkol_cod == 0 && tmoi_cod == 0) {
                  pub_var.query( queryDataSet1,"select adr ,tel ,name  ,kol ,fax ,for_name ,moin ,taf ,vahed ,mojodi ,kharid ,forosh ,sod_zian ,goroh ,mab_bes ,mab_bed ,mand_bes ,mand_bed ,ostan ,shahr ,for_code from hesab  where kol<>0 AND moin=0 AND taf=0 AND ( '" + pub_var.temp_str.trim().replace("'", "''")+"' in (ostan) OR '" + pub_var.temp_str.trim().replace("'", "''")+"' in (shahr) ) order by name");
                }
                if (tkol_cod != 0 && tmoi_cod == 0) {
                  pub_var.query( queryDataSet1,"select adr ,tel ,name ,moin ,fax ,for_name ,kol ,taf ,vahed ,mojodi ,kharid ,forosh ,sod_zian ,goroh ,mab_bes ,mab_bed ,mand_bes ,mand_bed ,ostan ,shahr ,for_code from hesab  where kol=" + tkol_cod + " and moin<>0 and taf=0 AND ( '" + pub_var.temp_str.trim().replace("'", "''")+"' in (ostan) OR '" + pub_var.temp_str.trim().replace("'", "''")+"' in (shahr) ) order by name");
                }
                if (tkol_cod != 0 && tmoi_cod != 0) {
                  pub_var.query( queryDataSet1,"select adr ,tel ,name ,taf ,fax ,for_name ,kol ,moin ,vahed ,mojodi ,kharid ,forosh ,sod_zian ,goroh ,mab_bes ,mab_bed ,mand_bes ,mand_bed ,ostan ,shahr ,for_code from hesab  where kol=" + tkol_cod + " and moin=" + tmoi_cod + " AND " + " taf<>0 AND ( '" + pub_var.temp_str.trim().replace("'", "''")+"' in (ostan) OR '" + pub_var.temp_str.trim().replace("'", "''")+"' in (shahr) ) order by name");
                }
                queryDataSet1.open();
                queryDataSet1.setRowId("name", true);
                jdbTable1.setDataSet(queryDataSet1);
           }
        break ;

      // Clearing the account codes first means a cancelled def_kala leaves kol_cod at 0, which
      // takes the else branch below.
      case KeyEvent.VK_F10:
           // filter by vendor chosen from the account list
           e.consume() ;
           pub_var.kol_cod=0;
           pub_var.moin_cod=0;
           pub_var.taf_cod=0;
           pub_var.kol_nam="";
           pub_var.moin_nam="";
           // Places the 560-wide vendor dialog near the right edge of the screen.
           x = pub_var.Scr_Size.width - 600 ;
           JDialog hes1 = new def_kala(null,"Issue Voucher",true, true,pub_var.kol_nam,pub_var.moin_nam, 0);
           hes1.setSize(new Dimension(560,650));
           hes1.setFont(pub_var.times_bold16);
           hes1.setLocation(x,80);
           hes1.setVisible(true);
           hes1=null;
           if (pub_var.kol_cod!=0){
              String cod=Integer.toString(pub_var.kol_cod).toString().trim()+"-"+Integer.toString(pub_var.moin_cod).toString().trim()+"-"+Integer.toString(pub_var.taf_cod).toString().trim();
              cod=new code_pars().standard_check_name(cod);
              pub_var.temp_str=pub_var.name_hesab;
              // The picked codes are joined as k-m-t, for example 12-3-45, and standardised by
              // code_pars; temp_int takes the slice at position 11 of length 4 when it is nonzero,
              // otherwise the slice at position 6.
              pub_var.temp_int=new Integer(pub_var.substr(cod,11,4).trim()).intValue()!=0?new Integer(pub_var.substr(cod,11,4).trim()).intValue():new Integer(pub_var.substr(cod,6,4).trim()).intValue();
              queryDataSet1.cancel();
              queryDataSet1.close();
                if (tkol_cod == 0 && tmoi_cod == 0) {
                  pub_var.query( queryDataSet1,"select adr ,tel ,name  ,kol ,fax ,for_name ,moin ,taf ,vahed ,mojodi ,kharid ,forosh ,sod_zian ,goroh ,mab_bes ,mab_bed ,mand_bes ,mand_bed ,ostan ,shahr ,for_code from hesab  where kol<>0 AND moin=0 AND taf=0 AND for_code=" + pub_var.temp_int + " order by name");
                }
                if (tkol_cod != 0 && tmoi_cod == 0) {
                  pub_var.query( queryDataSet1,"select adr ,tel ,name ,moin ,fax ,for_name ,kol ,taf ,vahed ,mojodi ,kharid ,forosh ,sod_zian ,goroh ,mab_bes ,mab_bed ,mand_bes ,mand_bed ,ostan ,shahr ,for_code from hesab  where kol=" + tkol_cod + " and moin<>0 and taf=0 AND for_code=" + pub_var.temp_int + " order by name");
                }
                if (tkol_cod != 0 && tmoi_cod != 0) {
                  pub_var.query( queryDataSet1,"select adr ,tel ,name ,taf ,fax ,for_name ,kol ,moin ,vahed ,mojodi ,kharid ,forosh ,sod_zian ,goroh ,mab_bes ,mab_bed ,mand_bes ,mand_bed ,ostan ,shahr ,for_code from hesab  where kol=" + tkol_cod + " and moin=" + tmoi_cod + " AND  taf<>0 AND for_code=" + pub_var.temp_int + " order by name");
                }
                queryDataSet1.open();
                queryDataSet1.setRowId("name", true);
                jdbTable1.setDataSet(queryDataSet1);
           }else{
              // With no vendor chosen the list shows only accounts with for_code 0, and pub_var is
              // left holding 9999 and a fixed label.
              pub_var.temp_int=9999;
              pub_var.temp_str="نا مشخص" ;
              queryDataSet1.cancel();
              queryDataSet1.close();
                if (tkol_cod == 0 && tmoi_cod == 0) {
                  pub_var.query( queryDataSet1,"select adr ,tel ,name  ,kol ,fax ,for_name ,moin ,taf ,vahed ,mojodi ,kharid ,forosh ,sod_zian ,goroh ,mab_bes ,mab_bed ,mand_bes ,mand_bed ,ostan ,shahr ,for_code from hesab  where kol<>0 AND moin=0 AND taf=0 AND for_code=0 order by name");
                }
                if (tkol_cod != 0 && tmoi_cod == 0) {
                  pub_var.query( queryDataSet1,"select adr ,tel ,name ,moin ,fax ,for_name ,kol ,taf ,vahed ,mojodi ,kharid ,forosh ,sod_zian ,goroh ,mab_bes ,mab_bed ,mand_bes ,mand_bed ,ostan ,shahr ,for_code from hesab  where kol=" + tkol_cod + " and moin<>0 and taf=0 AND for_code=0 order by name");
                }
                if (tkol_cod != 0 && tmoi_cod != 0) {
                  pub_var.query( queryDataSet1,"select adr ,tel ,name ,taf ,fax ,for_name ,kol ,moin ,vahed ,mojodi ,kharid ,forosh ,sod_zian ,goroh ,mab_bes ,mab_bed ,mand_bes ,mand_bed ,ostan ,shahr ,for_code from hesab  where kol=" + tkol_cod + " and moin=" + tmoi_cod + " AND  taf<>0 AND for_code=0 order by name");
                }
                queryDataSet1.open();
                queryDataSet1.setRowId("name", true);
                jdbTable1.setDataSet(queryDataSet1);
           }
           break ;
      case KeyEvent.VK_DOWN:
          e.consume();
          // getRow is zero-based, so the last row is getRowCount()-1; Down stops there instead of
          // moving past the end.
          if(queryDataSet1.getRow()!=queryDataSet1.getRowCount()-1 && queryDataSet1.rowCount()!=0){
               queryDataSet1.next();
          }else{
               e.consume();
          }

        break;
      case KeyEvent.VK_UP:
              e.consume();
             // Row 0 is the top, so Up does nothing there or on an empty list.
             if(queryDataSet1.getRow()!=0 && queryDataSet1.rowCount()!=0){
               queryDataSet1.prior();
               }else{
                   e.consume();
                   }
        break;
      case KeyEvent.VK_PAGE_UP:
              e.consume();
              // Steps back line_per_page (17) rows one at a time, with no bounds check of its own.
              for (int i = 1; i <= line_per_page; i++) {
                    queryDataSet1.prior();
              }
              break;
        case KeyEvent.VK_HOME:{
            e.consume();
            // Jumps only when the data set has rows.
            if(queryDataSet1.getRowCount()>=1){
              queryDataSet1.first();
              }
              break;
              }
        case KeyEvent.VK_END:{
            e.consume();
            if(queryDataSet1.getRowCount()>=1){
              queryDataSet1.last();
              }
              break;
              }
        case KeyEvent.VK_PAGE_DOWN:
              e.consume();
              for (int i = 1; i <= line_per_page; i++) {
                    queryDataSet1.next();
              }
              break;
       case KeyEvent.VK_INSERT:
       e.consume();
              new_art(e);
              break;
       // Space starts a name search instead of the table's default action.
       case KeyEvent.VK_SPACE:
       e.consume();
              serch();
              break;
       // Closes through exit_proc, the same path as closing the window.
       case KeyEvent.VK_ESCAPE:
              exit_proc() ;
            break;
       default:
            break;
      }
      }

      public void keyReleased(KeyEvent e) {
        }

      });
//-----------------
x = Toolkit.getDefaultToolkit().getScreenSize().width  ;
// Panel sizes follow the screen; with a 768-pixel height the top panel is 42 pixels (768/18) and
// the legend panel 59 (768/13).
y = Toolkit.getDefaultToolkit().getScreenSize().height  ;
//-----------------
  jPanel1.setLayout(new XYLayout(x,y / 18));
  tableScrollPane1.getViewport().add(jdbTable1);
  tableScrollPane1.getViewport().setBackground(Color.blue.darker().darker());
  tableScrollPane1.setVerticalScrollBarPolicy(ScrollPaneConstants.
          VERTICAL_SCROLLBAR_ALWAYS);
  tableScrollPane1.setHorizontalScrollBarPolicy(ScrollPaneConstants.
          HORIZONTAL_SCROLLBAR_ALWAYS);
  jPanel1.setBackground(Color.LIGHT_GRAY);
  jPanel2.setBackground(Color.LIGHT_GRAY);
  JLabel jbl0 = new JLabel(" F8 = چاپ");
  JLabel jbl1 = new JLabel(" Ins = اضافه");
  JLabel jbl3 = new JLabel(" Enter = تغییر ");
  JLabel jbl6 = new JLabel(" Space = جستجو ");
  JLabel jbl7 = new JLabel(" F9 = استان/شهر ");
  JLabel jbl8 = new JLabel(" F10 = فروشنده ");

  jbl0.setFont(pub_var.times_bold16);
  jbl1.setFont(pub_var.times_bold16);
  jbl3.setFont(pub_var.times_bold16);
  jbl6.setFont(pub_var.times_bold16);
  jbl7.setFont(pub_var.times_bold16);
  jbl8.setFont(pub_var.times_bold16);
  jbl0.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
  jbl1.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
  jbl3.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
  jbl6.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
  jbl7.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
  jbl8.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
  x = Toolkit.getDefaultToolkit().getScreenSize().width  ;
  y = Toolkit.getDefaultToolkit().getScreenSize().height  ;
  jPanel2.setLayout(new XYLayout(x,y / 13));
  // Legend labels share one row at y/100+10, for example 17 pixels down on a 768-pixel screen, at
  // fixed x offsets from 15 to 660.
  jPanel2.add(jbl1, new XYConstraints(15 , y / 100+10, 90, -1));
  jPanel2.add(jbl3, new XYConstraints(120, y / 100+10, 100, -1));
  jPanel2.add(jbl6, new XYConstraints(235, y / 100+10, 120, -1));
  jPanel2.add(jbl0, new XYConstraints(380, y / 100+10, 120, -1));
  jPanel2.add(jbl7, new XYConstraints(520, y / 100+10, 120, -1));
  jPanel2.add(jbl8, new XYConstraints(660, y / 100+10, 120, -1));
  // jPanel1 was added at WEST earlier; adding it again to the same container moves it to NORTH.
  getContentPane().add(jPanel1, BorderLayout.NORTH);
  getContentPane().add(tableScrollPane1, BorderLayout.CENTER);
  getContentPane().add(jPanel2, BorderLayout.SOUTH);
   jdbTable1.setOpaque(true);
   tableScrollPane1.setOpaque(true);
   jPanel1.setOpaque(true);
   jPanel2.setOpaque(true);
//-------------------
addWindowListener(new java.awt.event.WindowAdapter() {
       // Closing the window runs the same save-and-dispose path as Escape.
       public void windowClosing(WindowEvent e) {
         exit_proc();
       }
       // Each activation, including return from a child dialog, refocuses the table and reselects
       // row rowno on the code column.
       public void windowActivated(WindowEvent e) {
         jdbTable1.requestFocus(true) ;
         tableScrollPane1.repaint();
        jdbTable1.changeSelection(rowno,col_count, false, true);
       }
     }
     );
//-------------------
ToolTipManager.sharedInstance().setEnabled(false);
  // Clicking any header rebuilds the columns with five entries, dropping the vendor column, and
  // moves the selection to the first row's code cell.
  jdbTable1.getTableHeader().addMouseListener(new java.awt.event.MouseAdapter() {
    public void mouseClicked(MouseEvent e) {
      jdbTable1.setCustomColumns(new CustomColumnsDescriptor(
  new int[] {0,1,2,3,4},
  new TableColumn[] {col_adr, col_tel,col_name,col_code,col_fax}));
  jdbTable1.changeSelection(0,col_count,false,true);
    }
  });

  }
//-----------------------------------------------------
   static String substr(String in,int beg,int tol){
  // Takes tol characters starting at 1-based position beg: substr("abcdef", 2, 3) is substring(1,
  // 4), giving "bcd"; beg below 1 or a range past the end throws StringIndexOutOfBoundsException.
  return in.substring(beg-1,beg+tol-1);
  }
//----------------------------------------------------
protected void new_art(KeyEvent e) {
    // Sets new_upd_del so exit_proc will call saveChanges, then opens the add dialog modally with
    // this data set and the level codes, centred at ((width-460)/2, (height-560)/2).
    rec_no=queryDataSet1.getRow();
    pub_var.new_upd_del=1;
    JDialog jd = new def_ashkhas_new(null,"جدید",true,queryDataSet1,tkol_cod ,tmoi_cod);
    jd.setSize(460,560);
    int x = (Toolkit.getDefaultToolkit().getScreenSize().width -460)/2;
    int y = Toolkit.getDefaultToolkit().getScreenSize().height ;
    jd.setLocation(x,(y-560)/2);
    jd.setVisible(true);
    tableScrollPane1.repaint();
    jd=null;
}
//--------------------------------------------------
protected void tagir_art(KeyEvent e) {
    // If vouchers already use this kol and moin the user is only warned; the edit dialog still
    // opens, with the same sizing and centring as the add dialog.
    rec_no=queryDataSet1.getRow();
    pub_var.new_upd_del=1;
    if (is_in_sanad(queryDataSet1.getInt("kol"),queryDataSet1.getInt("moin"))){
        JOptionPane.showMessageDialog(null, "این کد در اسناد حسابداری موجود میباشد , لذا اسناد را نیز اصلاح نمائید");
    }
   JDialog jd = new def_ashkhas_upd(null,"تغییر",true,queryDataSet1,tkol_cod,tmoi_cod);
    jd.setSize(460,560);
    int x = (Toolkit.getDefaultToolkit().getScreenSize().width -460)/2;
    int y = Toolkit.getDefaultToolkit().getScreenSize().height ;
    jd.setLocation(x,(y-560)/2);
    jd.setVisible(true);
    tableScrollPane1.repaint();
    jd=null;
}
//--------------------------------------------------
protected void del_art(KeyEvent e) {
    // Deletes the current row only when no voucher uses its kol and moin, then selects the row the
    // data set lands on at the code column; otherwise it shows a message and leaves the data
    // unchanged.
    int row = 0;
    row = queryDataSet1.row();
    rec_no=queryDataSet1.getRow();
    if (!is_in_sanad(queryDataSet1.getInt("kol"),queryDataSet1.getInt("moin"))){
      jdbTable1.changeSelection(queryDataSet1.row(),0,true,true);
      queryDataSet1.deleteRow();
      pub_var.new_upd_del=1;
      row=queryDataSet1.row();
      jdbTable1.changeSelection(queryDataSet1.row(),col_count,false,true);
   }else{
       JOptionPane.showMessageDialog(null, "ابتدا این کد را از سندهای حسابداری مربوطه حذف نموده , سپس اقدام به این عمل نمائید");
    }
    tableScrollPane1.repaint();
}
//---------------------------------------------------
public void exit_proc(){
// Saves only when some path set new_upd_del nonzero; if saving or closing throws, the error is
// shown and the data set closed again, and the dialog is still disposed.
try {
   if (pub_var.new_upd_del!=0){
queryDataSet1.saveChanges();
   }
   queryDataSet1.close();
}catch(Exception ex){
JOptionPane.showMessageDialog(null, ex.getMessage());
queryDataSet1.close();
}
last_frm.getContentPane().removeAll() ;
dispose() ;
System.gc();
}
//-----------------------------------------------------------------
public class PersianRender implements TableCellRenderer{
/**
 * One label is reconfigured and returned for every cell this renderer paints, so each call must
 * set the text and both colours; text is right-to-left and right-aligned with a leading space.
 */
JLabel n_lable;
public PersianRender(JLabel in_lable){
 n_lable=in_lable;
n_lable.setOpaque(true);
n_lable.setFont(pub_var.times_plain18);
n_lable.setComponentOrientation(java.awt.ComponentOrientation.RIGHT_TO_LEFT);
n_lable.setHorizontalAlignment(SwingConstants.RIGHT);
}

public Component getTableCellRendererComponent(JTable table,Object val,boolean isSelected,boolean hasFocus,int row,int column){
       if (val != null && val.toString()!=null) {
        n_lable.setText(" " + val.toString());
        }else{
        n_lable.setText("          ");
       }
       // Selected rows get black on light blue and report their row to rowno; the focused cell
       // turns orange and reports its column to colno. Unselected cells must restore white on dark
       // blue because the label is reused.
       if (isSelected ) {
        n_lable.setForeground(Color.black);
           n_lable.setBackground(abi_brith);
           rowno = row;
           if (hasFocus) {
             colno = column;
             n_lable.setForeground(Color.black);
             n_lable.setBackground(Color.orange);
          }
       }else{
         n_lable.setForeground(Color.white);
         n_lable.setBackground(abi);
        }
   return n_lable;
}
}
//-----------------------------------------------------------------
public class english_render implements TableCellRenderer{
/**
 * Left-aligned variant used for telephone and fax; it shows the text without a leading space and
 * fills empty cells with blanks.
 */
JLabel e_lable;
public english_render(JLabel en_lable){
 e_lable=en_lable;
e_lable.setOpaque(true);
e_lable.setFont(pub_var.farsi21);
e_lable.setHorizontalAlignment(SwingConstants.LEFT);
}
public Component getTableCellRendererComponent(JTable table,Object val,boolean isSelected,boolean hasFocus,int row,int column){
       if (val != null && val.toString()!=null) {
        e_lable.setText(val.toString());
        }else{
        e_lable.setText("              ");
       }
       if (isSelected ) {
        e_lable.setForeground(Color.black);
           e_lable.setBackground(abi_brith);
           rowno = row;
           if (hasFocus) {
             colno = column;
             e_lable.setForeground(Color.black);
             e_lable.setBackground(Color.orange);
          }
       }else{
         e_lable.setForeground(Color.white);
         e_lable.setBackground(abi);
        }
   return e_lable;
            }
}
//-----------------------------------------------------------------
public class MablaghRender implements TableCellRenderer{
/**
 * Amount renderer: non-blank text is parsed as a double and reformatted with nf, so 1234567
 * becomes 1,234,567 plus a trailing space in a locale that groups digits with commas.
 */
JLabel d_lable;
public MablaghRender(JLabel in_lable){
 d_lable=in_lable;
d_lable.setOpaque(true);
d_lable.setFont(pub_var.adad25);
d_lable.setHorizontalAlignment(SwingConstants.RIGHT);
}
public Component getTableCellRendererComponent(JTable table,Object val,boolean isSelected,boolean hasFocus,int row,int column){
       if (val != null && val.toString()!=null) {
         d_lable.setText(val.toString());
        }else{
        d_lable.setText("          ");
       }
       if(d_lable.getText().toString().trim().length()!=0){
        d_lable.setText(nf.format(new Double(d_lable.getText()))+" ");
       }
       if (isSelected ) {
        d_lable.setForeground(Color.black);
           d_lable.setBackground(abi_brith);
           rowno = row;
           if (hasFocus) {
             colno = column;
             d_lable.setForeground(Color.black);
             d_lable.setBackground(Color.orange);
          }
       }else{
         d_lable.setForeground(Color.white);
         d_lable.setBackground(abi);
        }
   return d_lable;
}
}
//-----------------------------------------------------------------
public class AdadRender implements TableCellRenderer{
/**
 * Centred renderer for the code column; non-null values pass through pub_var.remove_ashar before
 * display.
 */
JLabel a_lable;
public AdadRender(JLabel in_lable){
 a_lable=in_lable;
a_lable.setOpaque(true);
a_lable.setFont(pub_var.adad23);
a_lable.setHorizontalAlignment(SwingConstants.CENTER);
}
public Component getTableCellRendererComponent(JTable table,Object val,boolean isSelected,boolean hasFocus,int row,int column){
       if (val != null && val.toString()!=null) {
         a_lable.setText(pub_var.remove_ashar(val.toString()));
        }else{
        a_lable.setText("          ");
       }
       if (isSelected ) {
        a_lable.setForeground(Color.black);
           a_lable.setBackground(abi_brith);
           rowno = row;
           if (hasFocus) {
             colno = column;
             a_lable.setForeground(Color.black);
             a_lable.setBackground(Color.orange);
          }
       }else{
         a_lable.setForeground(Color.white);
         a_lable.setBackground(abi);
        }
   return a_lable;
}
}
//-----------------------------
private boolean is_in_sanad(int k,int m) {
  // Builds k-m-0, standardises it with code_pars, and checks whether any asnad row has the same
  // first ten characters of hesabno; one matching row makes the result true. A fresh data set is
  // opened and closed on each call.
  boolean ansr=false;
  String thes=k+"-"+m+"-0";
  code_pars cp=new code_pars();
  thes=cp.standard(thes);
  QueryDataSet qdss=new QueryDataSet();
  pub_var.query( qdss,"select sanadno ,hesabno from asnad where substring(hesabno FROM 1 FOR 10)='"+pub_var.substr(thes, 1, 10)+"'");
  qdss.open();
  qdss.setRowId("sanadno", true);
  if (qdss.rowCount()==0) {
    ansr=false;
  } else {
    ansr=true;
   }
  qdss.close();
  return ansr;
  }
//------------------------------------------------------
 final void serch(){
      // Scans from the first row for the first name matching the input's start case-insensitively,
      // comparing only the first min(input length, name length) characters.
      boolean sw=false;
      pub_var.temp_str="";
      String temp="";
      int temp_tol=0;
      int minimum=0;
      int get_tol=0;
      String tserch="";
      // Persian yeh is compared as Arabic yeh
      char yex=(char)1740;
      char yey=(char)1610;
      JDialog jd=new get_string(null," مورد جستجو ",true);
      jd.setSize(300,100);
      int x=(Toolkit.getDefaultToolkit().getScreenSize().width -300)/2;
      int y=(Toolkit.getDefaultToolkit().getScreenSize().height -100)/2;
      jd.setLocation(x,y);
      jd.setVisible(true);
      jd=null;
      serc=pub_var.temp_str.trim();
      serc=serc.replace(yex,yey);
      tserch=serc;
      get_tol=serc.length();
      if(serc.length()!=0){
         queryDataSet1.first();
         while(queryDataSet1.inBounds()){
         temp=queryDataSet1.getString("name").trim();
         temp_tol=temp.length();
         // With input ali and name alireza, minimum is 3 and both sides become ali, a match; input
         // alireza also matches a name ali, since again only three characters are compared.
         minimum=get_tol<temp_tol?get_tol:temp_tol;
         tserch=pub_var.substr(serc,1,minimum);
         temp=pub_var.substr(temp,1,minimum);
         temp=temp.replace(yex,yey);
         if(tserch.compareToIgnoreCase(temp)==0){
        sw=true;
      // The matching row index goes into rec_no and rowno, so both the selection below and a later
      // window activation land on it.
      rec_no=queryDataSet1.row();
      rowno=queryDataSet1.row();
      break ;
      }
      queryDataSet1.next();
}
     // Without a match a message is shown and the table selection is not changed.
     if(!sw){
     JOptionPane.showMessageDialog(null,"چنين موردي يافت نشد");
      return ;
     }
jdbTable1.changeSelection(rec_no,col_count, false, true);
}
}
}
