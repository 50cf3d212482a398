/*
 * Shows a dialog listing, for the kol code passed to the constructor, each hesab row with moin ≠ 0
 * and taf = 0, joined to the proform row whose factno equals that moin. The dialog lets the user
 * pick a row, add a record or change one. jbInit builds the query, the thirteen visible columns
 * and their renderers, the key and mouse handlers and the footer hints; these handlers call
 * new_art, tagir_art or exit_proc. Every inner renderer reuses one JLabel, colours it by selection
 * state, and writes the selected cell's row and column into the shared rowno and colno fields,
 * which the window and header listeners read back. exit_proc(0) copies the chosen proform row into
 * static pub_var fields before disposing; any other argument only disposes.
 */
package first;

import com.borland.dbswing.JdbTable;
import com.borland.dbswing.TableScrollPane;
import com.borland.dx.sql.dataset.QueryDataSet;
import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import date_tools.code_pars;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.math.BigDecimal;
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

import variables.pub_var;

public class varedat extends JDialog {
int col_count=4 ;
int rec_no=0;
 
code_pars cp=new code_pars();
 BigDecimal kha_mab = BigDecimal.ZERO;
 BigDecimal for_mab = BigDecimal.ZERO;
 /**
  * Uses default-locale grouping and fraction rules; MablaghRender formats every amount cell
  * through it.
  */
 NumberFormat nf = NumberFormat.getInstance();
 Double double_class=new Double(0) ;
  BorderLayout borderLayout1 = new BorderLayout();
/**
 * Holds this dialog so exit_proc can empty its content pane before disposing.
 */
JDialog last_frm=this;
 JPanel jPanel1 = new JPanel();

  TableScrollPane tableScrollPane1 = new TableScrollPane();
JPanel jPanel2 = new JPanel();
 JdbTable jdbTable1 = new JdbTable();
  QueryDataSet queryDataSet1= new QueryDataSet();
/**
 * Holds every goroh_kala row, loaded once in jbInit and kept open; gorohRender scans it for each
 * group cell, and exit_proc(0) closes it.
 */
QueryDataSet qds_gor= new QueryDataSet();
 
  /**
   * The renderers overwrite rowno and colno each time they paint a selected cell; line_per_page is
   * the number of rows PgUp/PgDn move; tkol_cod is the kol code every query filters on.
   */
  int rowno=0,colno=0,line_per_page=15,tkol_cod=0;


TableColumn col_code, col_kharid_no,col_name,col_1,col_2,col_3,col_marhale,col_5,col_6,col_7,col_8, col_9 ,col_10;
 
 
 /**
  * abi is the background of unselected cells and abi_brith the background of selected, unfocused
  * ones.
  */
 java.awt.Color abi=new Color(0,0,160) ;
 java.awt.Color abi_brith=new Color(205,205,255) ;

  int javab=0;

  /**
   * Stores in_kol before jbInit because the main query is built from it; any exception during
   * setup is shown in a message box, and the dialog object still exists afterwards.
   */
  public varedat(java.awt.Frame owner, String title, boolean modal,int in_kol) {
   super(owner ,"اسامی کالاهای وارداتی از کل      "+in_kol , modal);
   tkol_cod=in_kol;
 try {this.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
 jbInit(); pack(); }
 catch (Exception exception) { JOptionPane.showMessageDialog(null, exception.getMessage());  }
 }

 private void jbInit() throws Exception { 
  // Reset to 0 while browsing; new_art and tagir_art set it to 1 just before opening the proforma
  // dialog.
  pub_var.new_upd_del=0;
   getContentPane().add(jPanel1,BorderLayout.WEST);
   setCursor(pub_var.hand_cursor);
    // Loaded before the kol check so the lookup set exists in every case; it stays open until
    // exit_proc(0) closes it.
    pub_var.query(qds_gor, "select *  from goroh_kala ");
    qds_gor.open();
    qds_gor.setRowId("code", true);
  
           // With no kol code the method stops here, so no table data, columns, listeners, footer
           // or scroll pane are set up and only jPanel1 is in the dialog.
           if (tkol_cod==0) return;
  String sx=""; 
 
  // Selects 19 columns in a fixed order; positions 0–12 are shown through the custom columns below
  // and 13–18 are hidden, so adding or moving a field here shifts every index used later. Position
  // 8 is computed as tot_mab + sabtsefaresh_haz_haml. The join matches hesab.moin to
  // proform.factno within the same kol.
  sx= " SELECT distinct   proform.namebank_nameh_bank_date "+
            " ,proform.tot_mandeh  ,proform.tot_pay   ,hesab.goroh_kala "+
            " , proform.form_kharid , proform.sabtsefaresh_seltetor_no "+
            " ,proform.noe_bank ,proform.noe_pol , proform.tot_mab+proform.sabtsefaresh_haz_haml "+
            ",proform.vaz ,proform.saheb_nam ,hesab.name ,proform.factno "+
            "      ,proform.kol ,hesab.kol ,hesab.moin ,hesab.taf ,hesab.vahed ,hesab.goroh_kala "+
            " FROM     hesab INNER JOIN proform "+
            " ON hesab.kol = proform.kol AND hesab.moin=proform.factno "+
            " where hesab.kol="+tkol_cod+" and moin<>0 and taf=0 order by hesab.moin ";
      
  pub_var.query(queryDataSet1, sx.toString() );
 
  queryDataSet1.open(); 
  // factno is marked as the row id; tagir_art and exit_proc look records up again by this value.
  queryDataSet1.setRowId("factno", true);
  jdbTable1.setDataSet(queryDataSet1);

jdbTable1.getTableHeader().setFont(pub_var.times_plain20);
jdbTable1.getTableHeader().setBackground(Color.gray.brighter()) ;
jdbTable1.setFont(pub_var.times_bold16);
jdbTable1.setGridColor( Color.white.darker());
jdbTable1.setBorder(BorderFactory.createLineBorder(Color.cyan,1));
jdbTable1.setRowHeight(30);
jdbTable1.setIntercellSpacing(new java.awt.Dimension(3,3));
jdbTable1.setPopupMenuEnabled(false);
// Header clicks sort the rows; the header listener at the end of jbInit then re-applies the column
// layout.
jdbTable1.setColumnSortEnabled(true);
jdbTable1.setForeground(Color.white);
jdbTable1.setBackground(abi);

// These screen sizes are computed again before each layout, so these first values are not used by
// the column setup below.
int x=java.awt.Toolkit.getDefaultToolkit().getScreenSize().width;
int y=java.awt.Toolkit.getDefaultToolkit().getScreenSize().height;
 
// Each TableColumn's argument is the query position it shows. The field names do not follow that
// position: col_5 shows position 3 (group), col_marhale shows 9 (vaz) and col_code shows 12
// (factno).
col_1=new TableColumn(0);
col_1.setHeaderValue("نامه بانک");
col_1.setPreferredWidth(130);


col_2=new TableColumn(1);
col_2.setHeaderValue("مبلغ مانده");
col_2.setPreferredWidth(200);


col_3=new TableColumn(2);
col_3.setHeaderValue("مبلغ پرداختی");
col_3.setPreferredWidth(200);

col_5=new TableColumn(3);
col_5.setHeaderValue("گروه کالا");
col_5.setPreferredWidth(100);


col_kharid_no=new TableColumn(4);
col_kharid_no.setHeaderValue("شماره فاکتور خرید");
col_kharid_no.setPreferredWidth(150);




col_6=new TableColumn(5);
col_6.setHeaderValue("شماره ثبت سفارش");
col_6.setPreferredWidth(140);


col_7=new TableColumn(6);
col_7.setHeaderValue("Detail");
col_7.setPreferredWidth(70);


col_8=new TableColumn(7);
col_8.setHeaderValue("نام ارز");
col_8.setPreferredWidth(80);


col_9=new TableColumn(8);
col_9.setHeaderValue("مبلغ ارزی کل");
col_9.setPreferredWidth(170);

col_marhale=new TableColumn(9);
col_marhale.setHeaderValue("در مرحله");
col_marhale.setPreferredWidth(130);

col_10=new TableColumn(10);
col_10.setHeaderValue("فروشنده");
col_10.setPreferredWidth(200);


col_name=new TableColumn(11);
col_name.setHeaderValue("نام کالا");
col_name.setPreferredWidth(350);

col_code=new TableColumn(12);
col_code.setHeaderValue("شماره گشایش");
col_code.setPreferredWidth(100);

// The first array gives view positions and the second the columns placed there, so both arrays
// must keep the same length and order.
jdbTable1.setCustomColumns(new com.borland.dbswing.CustomColumnsDescriptor(new int[] {0,1 ,2 ,3,4,5,6,7,8,9,10,11,12},
                                new TableColumn[] {col_1,col_2 ,col_3 ,col_5 ,col_kharid_no, col_6,col_7,col_8,col_9,col_marhale,col_10, col_name,col_code}));

// Positions 13–18 (kol, moin, taf, vahed and the repeated goroh_kala) stay in the data set for
// lookups but are not displayed.
jdbTable1.setHiddenColumns(new int[] {13,14,15,16,17,18});

// Each renderer gets its own JLabel and returns that same label for every cell of its column,
// changing only its text and colours per call.
JLabel lable_1 = new JLabel(" ");
 col_1.setCellRenderer(new AdadRender(lable_1));
JLabel lable_2 = new JLabel(" ");
 col_2.setCellRenderer(new MablaghRender(lable_2));
JLabel lable_3 = new JLabel(" ");
 col_3.setCellRenderer(new MablaghRender(lable_3));
JLabel lable_marhale = new JLabel(" ");
 col_marhale.setCellRenderer(new VazRender(lable_marhale));
JLabel lable_5 = new JLabel(" ");
 col_5.setCellRenderer(new gorohRender(lable_5));
JLabel lable_6 = new JLabel(" ");
 col_6.setCellRenderer(new AdadRender(lable_6));
JLabel lable_7 = new JLabel(" ");
 col_7.setCellRenderer(new NoebankRender(lable_7));
JLabel lable_8 = new JLabel(" ");
 col_8.setCellRenderer(new PersianRender(lable_8));
JLabel lable_9 = new JLabel(" ");
 col_9.setCellRenderer(new MablaghRender(lable_9));
JLabel lable_10 = new JLabel(" ");
 col_10.setCellRenderer(new  PersianRender(lable_10));
 JLabel nam_lable = new JLabel(" ");
 col_name.setCellRenderer(new  PersianRender(nam_lable));
 JLabel kh_lable = new JLabel(" ");
 col_kharid_no.setCellRenderer(new  AdadRender(kh_lable));
 JLabel code_lable = new JLabel(" ");
 col_code.setCellRenderer(new  GRender(code_lable));
 
 
 // The first test consumes the event but does not return, so the switch below still acts on Enter,
 // F2, Delete and the other keys it lists.
 jdbTable1.addKeyListener(new KeyAdapter() {
      public void keyPressed(KeyEvent e) {
       // keys that must not edit the table cells directly
       if (  (e.getKeyCode()>=KeyEvent.VK_0 && e.getKeyCode()<=KeyEvent.VK_9 )||
            (e.getKeyCode()>=KeyEvent.VK_NUMPAD0&& e.getKeyCode()<=KeyEvent.VK_NUMPAD9)||
          (e.getKeyCode()>=KeyEvent.VK_A &&e.getKeyCode()<=KeyEvent.VK_Z   )||
         (e.getKeyCode()>=KeyEvent.VK_F1 && e.getKeyCode()<=KeyEvent.VK_F12)||
         e.getKeyCode()==KeyEvent.VK_ENTER||
          e.getKeyCode()==KeyEvent.VK_BACK_QUOTE ||            
          e.getKeyCode()==KeyEvent.VK_MINUS||
          e.getKeyCode()==KeyEvent.VK_EQUALS    ||      
          e.getKeyCode()==KeyEvent.VK_BACK_SLASH ||      
            e.getKeyCode()==KeyEvent.VK_CLOSE_BRACKET ||      
          e.getKeyCode()==KeyEvent.VK_OPEN_BRACKET  ||      
          e.getKeyCode()==KeyEvent.VK_QUOTE  ||      
          e.getKeyCode()==KeyEvent.VK_SEMICOLON ||      
            e.getKeyCode()==KeyEvent.VK_COMMA  ||      
            e.getKeyCode()==KeyEvent.VK_PERIOD ||       
           e.getKeyCode()==KeyEvent.VK_SLASH  ||       
           e.getKeyCode()==KeyEvent.VK_BACK_SPACE  ||       
             e.getKeyCode()==KeyEvent.VK_NUM_LOCK  ||       
         e.getKeyCode()==KeyEvent.VK_DIVIDE  ||       
           e.getKeyCode()==KeyEvent.VK_MULTIPLY  ||       
           e.getKeyCode()==KeyEvent.VK_SUBTRACT  ||       
           e.getKeyCode()==KeyEvent.VK_ADD  ||       
           e.getKeyCode()==KeyEvent.VK_DECIMAL  ||       
         e.getKeyCode()==KeyEvent.VK_DELETE  || 
          e.getKeyCode()==KeyEvent.VK_SCROLL_LOCK  || 
            e.getKeyCode()==KeyEvent.VK_PAUSE  || 
           e.getKeyCode()==KeyEvent.VK_DELETE   
                                 )e.consume();
       
    switch (e.getKeyCode()) {
     // Escape passes -1, so exit_proc closes the dialog without copying any row into pub_var.
     case KeyEvent.VK_ESCAPE: 
        exit_proc(-1); 
     break; 
     // Enter with any modifier held, for example Ctrl+Enter, opens the selected record for change
     // if there are rows. Plain Enter calls exit_proc(0), which selects the current row and closes
     // the dialog.
     case KeyEvent.VK_ENTER:  
       
          e.consume();
          if (e.getModifiersEx()!=0)
            {
              if (queryDataSet1.rowCount()!=0)
                 tagir_art();
             }
          else
            exit_proc(0); 
          break;  
     // Moves the data set cursor back line_per_page (15) rows one step at a time; the table
     // follows the data set's current row.
     case KeyEvent.VK_PAGE_UP: 
         e.consume();
         for (int j = 1; j <= line_per_page; j++) {           
                       queryDataSet1.prior();
          }
     break;
    
     
     // Moves the cursor forward 15 rows in the same way.
     case  KeyEvent.VK_PAGE_DOWN: 
      e.consume();
         for (int j = 1; j <= line_per_page; j++) {
         queryDataSet1.next();
          }
     break;
 

     // Guarded by the row count so first() and last() are only called on a non-empty set.
     case KeyEvent.VK_HOME: 
       e.consume();
      if (queryDataSet1.getRowCount()>=1) {
                queryDataSet1.first();
                                         }
     break;

    case KeyEvent.VK_END:
        e.consume();
      if (queryDataSet1.getRowCount()>=1)
        queryDataSet1.last();
      break;

    // When pub_var.limit is 2 or less the key is consumed here; F2 also falls in the F1–F12 range
    // already consumed above.
    case KeyEvent.VK_F2: 
       if (pub_var.limit<=2) {e.consume() ;
         
           }
     break;

   // Rows are never deleted here; the user is only shown a message pointing to the account-heading
   // section.
   case KeyEvent.VK_DELETE: 
          JOptionPane.showMessageDialog(null, "جهت حذف کالا از بخش تعریف سرفصل حساب استفاده نمائید");
            e.consume(); 
         break; 

     // Insert only opens a new record when pub_var.limit is 2 or less, the same test the footer's
     // Ins label uses.
     case KeyEvent.VK_INSERT:   
          if (pub_var.limit<=2)
        {e.consume();
        new_art();
        }
     break;  
    
     // getRow is zero-based, so on a table with 10 rows the key is consumed at row 9 (the last) or
     // when the table is empty. Otherwise the arrow moves down normally.
     case KeyEvent.VK_DOWN:
    if ( queryDataSet1.getRow()!=queryDataSet1.getRowCount()-1){}
      else
           {e.consume();} 
     if (queryDataSet1.rowCount()==0) 
           {e.consume();}
    break;            
    }

    }
    public void keyReleased( KeyEvent e) { }
 } ) ;
x=java.awt.Toolkit.getDefaultToolkit().getScreenSize().width;
y=java.awt.Toolkit.getDefaultToolkit().getScreenSize().height;

// Height is one eighteenth of the screen, for example 60 pixels on a 1080-pixel-high screen.
jPanel1.setLayout(new XYLayout(x,y/18));
tableScrollPane1.getViewport().add(jdbTable1,null);
tableScrollPane1.getViewport().setBackground( Color.blue.darker().darker());
tableScrollPane1.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
tableScrollPane1.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
jPanel1.setBackground(Color.LIGHT_GRAY);
jPanel2.setBackground(Color.LIGHT_GRAY);
 
JLabel  jbl0=new JLabel(" Ctrl + Enter = تغییر ");
JLabel jbl1=new JLabel(" Ins = اضافه"); 
JLabel jbl3=new JLabel(" Esc = خروج "); 
JLabel jbl6=new JLabel(" Del = حذف "); 
JLabel jbl7=new JLabel(" F8 =  print ");

jbl0.setFont(pub_var.times_bold16); jbl1.setFont(pub_var.times_bold16); jbl3.setFont(pub_var.times_bold16); 
jbl6.setFont(pub_var.times_bold16); jbl7.setFont(pub_var.times_bold16); 
jbl0.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED)); 
jbl1.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED)); 
jbl3.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED)); 
jbl6.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
jbl7.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED)); 


x=java.awt.Toolkit.getDefaultToolkit().getScreenSize().width;
y=java.awt.Toolkit.getDefaultToolkit().getScreenSize().height;

// The footer is one thirteenth of the screen height (83 pixels at 1080), and every label sits at
// y/100+10 (20 pixels at 1080) from its top, at fixed x offsets.
jPanel2.setLayout(new XYLayout(x,y/13));
jPanel2.add(jbl1, new  XYConstraints(15,y/100+10 , 90, -1));
jPanel2.add(jbl3 , new  XYConstraints(120, y/100+10, 100, -1));
jPanel2.add(jbl6 , new  XYConstraints(235,y/100+10, 90, -1));
jPanel2.add(jbl0 , new  XYConstraints(342 , y/100+10, 180, -1));
jPanel2.add(jbl7 , new  XYConstraints(580,y/100+10, -1,-1));

// Clicking the Ins label follows the same limit test as the Insert key.
jbl1.addMouseListener(new java.awt.event.MouseAdapter() {
public void mouseClicked(MouseEvent e) {
if (pub_var.limit<=2)
new_art();
}   });
// Clicking the change label opens the current record only when the table has rows, like
// Ctrl+Enter.
jbl0.addMouseListener(new java.awt.event.MouseAdapter() {
public void mouseClicked(MouseEvent e) { 
if (queryDataSet1.rowCount()!=0)
tagir_art();
}   });
 
// jPanel1 was added to the west earlier; adding it again here leaves it in the north slot.
getContentPane().add(jPanel1,BorderLayout.NORTH);
getContentPane().add(tableScrollPane1,BorderLayout.CENTER);
getContentPane().add(jPanel2,BorderLayout.SOUTH );
jdbTable1.setOpaque(true);
tableScrollPane1.setOpaque(true);
 jPanel1.setOpaque(true);
 jPanel2.setOpaque(true);
   
      // Closing the window passes -1, so nothing is copied into pub_var. On each activation the
      // listener selects row rowno in view column 12, the last row a renderer recorded as
      // selected.
      addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent e) {exit_proc(-1);  }
      public void windowActivated(WindowEvent e) {
      jdbTable1.requestFocus(true);
      jdbTable1.changeSelection(rowno,12, false, true);
      tableScrollPane1.repaint();}
        } );

   // This uses Swing's shared manager, so tooltips are switched off for the whole application, not
   // only this dialog.
   ToolTipManager.sharedInstance().setEnabled(false);
   // After a header click the same thirteen columns and hidden set are installed again. Selection
   // then moves to row 0 in colno, the last focused column recorded by a renderer.
   jdbTable1.getTableHeader().addMouseListener(new java.awt.event.MouseAdapter() {
      public void mouseClicked(MouseEvent e) {
       jdbTable1.setCustomColumns(new com.borland.dbswing.CustomColumnsDescriptor(new int[] {0,1 ,2 ,3,4,5,6,7,8,9,10,11,12},
                        new TableColumn[] {col_1,col_2 ,col_3 ,col_5 ,col_kharid_no, col_6,col_7,col_8,col_9,col_marhale,col_10, col_name,col_code}));
           jdbTable1.setHiddenColumns(new int[] {13,14,15,16,17,18});
           jdbTable1.changeSelection(0,colno, false, true); 
      }  });
 }
      /**
       * beg is 1-based: substr("ABCDEFG", 3, 2) calls substring(2, 4) and returns "CD". It throws
       * StringIndexOutOfBoundsException if beg+tol-1 exceeds the length.
       */
      static String substr(String in , int beg , int tol)
   {
    return   (in.substring(beg-1, beg+tol-1)) ;
   } 


/**
 * Opens the proforma dialog with factno 0 on the shared data set, sized to the full screen. After
 * setVisible returns, the method refreshes the rows and moves to the last one. Any exception is
 * shown in a message box.
 */
protected void new_art( )
{
try{
  rec_no=queryDataSet1.getRow();
pub_var.new_upd_del=1;
// The decorated look applies to dialogs created while the flag is on, so it is switched on only
// around this construction and then switched off again.
JDialog.setDefaultLookAndFeelDecorated(true);   
JDialog jd = new proforma(null, "جدید", true,queryDataSet1,tkol_cod,0);
// Sets the farsi24 font on the second child of the proforma dialog's layered pane.
jd.getLayeredPane().getComponent(1).setFont(pub_var.farsi24);
  JDialog.setDefaultLookAndFeelDecorated(false); 
int x=java.awt.Toolkit.getDefaultToolkit().getScreenSize().width;
int y=java.awt.Toolkit.getDefaultToolkit().getScreenSize().height;
jd.setSize(x,y);
jd.setLocation(0,0);         
jd.setVisible(true); 
queryDataSet1.refresh();
tableScrollPane1.repaint();
  queryDataSet1.last();
jd=null;

}
catch (Exception exp)
{ JOptionPane.showMessageDialog(null, exp.getMessage());  }             
 
}

  

/**
 * Opens the proforma dialog for the current row's factno. Unlike new_art, it has no try/catch, so
 * exceptions go to the calling listener.
 */
protected void tagir_art( )
{
rec_no=queryDataSet1.getRow();
// The row position is saved before the dialog opens because refresh() reloads the set; goToRow(rr)
// then puts the cursor back on the same position.
int rr=queryDataSet1.row();
pub_var.new_upd_del=1;
JDialog.setDefaultLookAndFeelDecorated(true);   
JDialog jd = new proforma(null, "تغییر", true,queryDataSet1,tkol_cod,queryDataSet1.getInt("factno"));
jd.getLayeredPane().getComponent(1).setFont(pub_var.farsi24);
  JDialog.setDefaultLookAndFeelDecorated(false); 
int x=java.awt.Toolkit.getDefaultToolkit().getScreenSize().width;
int y=java.awt.Toolkit.getDefaultToolkit().getScreenSize().height;
jd.setSize(x,y);
jd.setLocation(0,0);         
jd.setVisible(true); 
queryDataSet1.refresh();
tableScrollPane1.repaint();
queryDataSet1.goToRow(rr);
jd=null;
}


/**
 * When kodom is 0 and rows exist, the method re-reads the proform row matching the current factno
 * and kol. It copies its fields into static pub_var fields and closes all three data sets.
 * Otherwise only the dialog is torn down.
 */
public void exit_proc(int kodom)
  {
    if (queryDataSet1.rowCount()==0||kodom!=0 ) 
    {             
    }
    else
    {  
      QueryDataSet  qds_pro= new QueryDataSet();
      pub_var.query(qds_pro,"select  *    from proform  where kol="+tkol_cod+"  AND factno="+queryDataSet1.getInt("factno") );
      qds_pro.open();
      qds_pro.setRowId("factno", true);
                  
      pub_var.saheb_hes =cp.standard(qds_pro.getString("saheb_hes"));
      // The code is built as kol-factno-1 followed by three spaces, so kol 2110 and factno 5 give
      // "2110-5-1   " before cp.standard is applied.
      pub_var.good_cod=cp.standard(tkol_cod+"-"+queryDataSet1.getInt("factno")+"-"+1+"   ");
      pub_var.goroh_cod=qds_pro.getInt("gor_cod");
      pub_var.rcvd=qds_pro.getString("mabda");
      pub_var.wrtd=qds_pro.getString("maghsad");
      pub_var.vahed=qds_pro.getString("vahed");
      pub_var.noe_arz=qds_pro.getString("noe_pol");
                  
      qds_pro.close();
      queryDataSet1.cancel();
      queryDataSet1.close();
      qds_gor. cancel();
      qds_gor. close();
     }
         
   // The content pane is emptied before dispose, whichever branch ran above.
   last_frm.getContentPane().removeAll()  ;
   this.dispose();
   System.gc();
  }  
/**
 * Maps the trimmed noe_bank value 1, 2 or 3 to one of three fixed labels, and shows a blank for
 * any other number.
 */
public class NoebankRender implements TableCellRenderer {  
  JLabel n_lable;
  int t=0;
 public NoebankRender(JLabel in_lable) {    
    n_lable=in_lable;    
    n_lable.setOpaque(true);
    n_lable.setFont(pub_var.times_plain18);
    n_lable.setComponentOrientation(java.awt.ComponentOrientation.RIGHT_TO_LEFT);
    n_lable.setHorizontalAlignment(SwingConstants.RIGHT);  
   } 
   
 public Component getTableCellRendererComponent( JTable table,Object val, boolean isSelected,
                    boolean hasFocus, int row, int column) {
       // val.toString() normally returns a non-null string, so in practice only a null value
       // reaches the blank-text branch.
       if(val==null||val.toString()==null) n_lable.setText("          ");
   else{
    // Integer.valueOf throws NumberFormatException if the cleaned text is not an integer, which
    // would abort painting that cell.
    t=Integer.valueOf(pub_var.remove_ashar( val.toString().trim()));
    switch (t)
    {
     case 1: n_lable.setText("بانکی"); break;
     case 2: n_lable.setText("نیمائی"); break;
     case 3: n_lable.setText("آزاد"); break;
     default : n_lable.setText(" "); 
    } 
    }
     // Colouring used by every renderer here: black on abi_brith when selected, black on orange
     // when selected and focused, white on abi otherwise.
     if(isSelected){        
        n_lable.setForeground(Color.black);
        n_lable.setBackground(abi_brith);
        // Painting a selected cell records its row and column in the dialog's shared fields, which
        // the window and header listeners use.
        rowno=row;
        if (hasFocus) {
            colno=column;
            n_lable.setForeground(Color.black) ;
            n_lable.setBackground(Color.orange);
          }
            }else{
            n_lable.setForeground(Color.white);
            n_lable.setBackground(abi);
                }    
        return n_lable;
   }
  }
 /**
  * Shows the value as text with one leading space, right-aligned and laid out right to left.
  */
 public class PersianRender implements TableCellRenderer {  
  JLabel n_lable;  
 public PersianRender(JLabel in_lable) {    
        n_lable=in_lable; 
        n_lable.setOpaque(true);
        n_lable.setFont(pub_var.times_plain18);
        n_lable.setComponentOrientation(java.awt.ComponentOrientation.RIGHT_TO_LEFT);
        n_lable.setHorizontalAlignment(SwingConstants.RIGHT);  
   } 
         public Component getTableCellRendererComponent( JTable table,Object val, boolean isSelected,
                    boolean hasFocus, int row, int column) {
          if(val==null||val.toString()==null) n_lable.setText("          ");
  
     else n_lable.setText(" "+val.toString());
     if(isSelected){        
        n_lable.setForeground(Color.black);
        n_lable.setBackground(abi_brith);
        rowno=row;
        if (hasFocus) {
            colno=column;
            n_lable.setForeground(Color.black) ;
            n_lable.setBackground(Color.orange);
          }
            }else{
            n_lable.setForeground(Color.white);
            n_lable.setBackground(abi);
                }    
        return n_lable;

                                     }
  }
 /**
  * For every cell, the renderer walks qds_gor from the first row until its code matches the cell
  * value and shows that row's trimmed name. If nothing matches, the cell is left blank. Each paint
  * costs one pass over the group table and moves its cursor.
  */
 public class gorohRender implements TableCellRenderer {  
  JLabel g_lable;
int cod=0;   
public gorohRender(JLabel in_lable) {    
    g_lable=in_lable;    
    g_lable.setOpaque(true);
    g_lable.setFont(pub_var.times_plain18);    
    g_lable.setComponentOrientation(java.awt.ComponentOrientation.RIGHT_TO_LEFT); 
   } 
   
 public Component getTableCellRendererComponent( JTable table,Object val, boolean isSelected,
                    boolean hasFocus, int row, int column) {
   if(val==null||val.toString()==null) g_lable.setText("   ");
   else{
       g_lable.setText("   ");
       cod=Integer.valueOf(val.toString().trim());
       qds_gor.first();
       while (qds_gor.inBounds())
           {if (cod==qds_gor.getInt("code"))
               {g_lable.setText(qds_gor.getString("name").trim());
               break;}
           qds_gor.next();}
       
    }
     if(isSelected){        
        g_lable.setForeground(Color.black);
        g_lable.setBackground(abi_brith);
        rowno=row;
        if (hasFocus) {
            colno=column;
            g_lable.setForeground(Color.black) ;
            g_lable.setBackground(Color.orange);
          }
            }else{
            g_lable.setForeground(Color.white);
            g_lable.setBackground(abi);
                }    
        return g_lable;
   }
  }
 /**
  * Maps the vaz stage code 1 to 6 to one of six fixed stage labels; any other number shows blank.
  * A non-numeric value makes Integer.valueOf throw.
  */
 public class VazRender implements TableCellRenderer {  
  JLabel v_lable;
int cod=0;   
public VazRender(JLabel in_lable) {    
    v_lable=in_lable;    
    v_lable.setOpaque(true);
    v_lable.setFont(pub_var.times_plain18);
    v_lable.setHorizontalAlignment(JLabel.CENTER);
  } 
   
 public Component getTableCellRendererComponent( JTable table,Object val, boolean isSelected,
                    boolean hasFocus, int row, int column) {
   if(val==null||val.toString()==null) v_lable.setText("   ");
   else{
        cod=Integer.valueOf(val.toString().trim());
        switch (cod){
           case 1:  v_lable.setText(" ثبت در کامپیوتر "); break;
            case 2:  v_lable.setText(" ثبت در سامانه تجارت "); break;
            case 3:  v_lable.setText(" ثبت سفارش شد  "); break;
            case 4:  v_lable.setText(" ارسال نامه بانک "); break;
            case 5: v_lable.setText(" تخصیص ارز ");  break;
            case 6: v_lable.setText(" پرداخت ارز ");  break;
            default: v_lable.setText("   ");
             }}
     if(isSelected){        
        v_lable.setForeground(Color.black);
        v_lable.setBackground(abi_brith);
        rowno=row;
        if (hasFocus) {
            colno=column;
            v_lable.setForeground(Color.black) ;
            v_lable.setBackground(Color.orange);
          }
            }else{
            v_lable.setForeground(Color.white);
              v_lable.setBackground(abi);
                }    
        return v_lable;
   }
  }
/**
 * Centered plain text in farsi21; the column setup in jbInit does not use it.
 */
public class english_render implements TableCellRenderer {  
JLabel e_lable;    
 public english_render(JLabel en_lable) {    
        e_lable=en_lable;    
        e_lable.setOpaque(true);
        e_lable.setFont(pub_var.farsi21);    
         e_lable.setHorizontalAlignment(SwingConstants.CENTER);
  } 
  public Component getTableCellRendererComponent( JTable table,Object val, boolean isSelected,
                    boolean hasFocus, int row, int column) {
     if(val==null||val.toString()==null) e_lable.setText("              ");
     else e_lable.setText(val.toString());
     if(isSelected){        
        e_lable.setForeground(Color.black);
        e_lable.setBackground(abi_brith);
        rowno=row;
        if (hasFocus) {
            colno=column;
            e_lable.setForeground(Color.black) ;
            e_lable.setBackground(Color.orange);
          }
            }else{
            e_lable.setForeground(Color.white);
            e_lable.setBackground(abi);
                }    
        return e_lable;
   }
  }

 /**
  * The raw text is passed through pub_var.remove_kama and parsed as a BigDecimal, then reformatted
  * with nf. With an English default locale, a cleaned value of 1234567.5 shows as 1,234,567.5;
  * only three fraction digits are kept, NumberFormat's default. Text that does not parse throws
  * NumberFormatException.
  */
 public class MablaghRender implements TableCellRenderer {  
  JLabel d_lable;
  public MablaghRender(JLabel in_lable) {    
    d_lable=in_lable;    
    d_lable.setOpaque(true);
    d_lable.setFont(pub_var.adad25);
    d_lable.setHorizontalAlignment(JLabel.CENTER);  
  } 
 public Component getTableCellRendererComponent( JTable table,Object val, boolean isSelected,
                    boolean hasFocus, int row, int column) {
   if(val==null||val.toString()==null)
     d_lable.setText("          ");
   else  
     d_lable.setText(val.toString());
    // Blank or null values skip the parse, so empty cells stay as spaces instead of throwing.
    if( d_lable.getText().toString().trim().length()!=0)
      d_lable.setText(nf.format(new BigDecimal(pub_var.remove_kama( d_lable.getText().trim())))) ;
       if(isSelected){        
        d_lable.setForeground(Color.black);
        d_lable.setBackground(abi_brith);
        rowno=row;
        if (hasFocus) {
            colno=column;
            d_lable.setForeground(Color.black) ;
            d_lable.setBackground(Color.orange);
          }
            }else{
            d_lable.setForeground(Color.white);
              d_lable.setBackground(abi);
                }    
        return d_lable;
   }
  }  
 /**
  * Centered farsi20 text taken from pub_var.remove_ashar applied to the untrimmed value.
  */
 public class AdadRender implements TableCellRenderer {  
  JLabel a_lable;  
  public AdadRender(JLabel in_lable) {    
    a_lable=in_lable;    
    a_lable.setOpaque(true);
     a_lable.setFont(pub_var.farsi20);
    
    a_lable.setHorizontalAlignment(JLabel.CENTER);  
   } 
  public Component getTableCellRendererComponent( JTable table,Object val, boolean isSelected,
                    boolean hasFocus, int row, int column) {
       if(val==null||val.toString()==null) a_lable.setText("          ");
   else  a_lable.setText(pub_var.remove_ashar(val.toString()));
       if(isSelected){        
        a_lable.setForeground(Color.black);
        a_lable.setBackground(abi_brith);
        rowno=row;
        if (hasFocus) {
            colno=column;
            a_lable.setForeground(Color.black) ;
            a_lable.setBackground(Color.orange);
          }
            }else{
            a_lable.setForeground(Color.white);
             a_lable.setBackground(abi);
                }    
        return a_lable;
   }
  }
 /**
  * Like AdadRender, but the text is the letter G followed by what remove_ashar returns; it is used
  * for the factno column.
  */
 public class GRender implements TableCellRenderer {  
  JLabel a_lable;  
  public GRender(JLabel in_lable) {    
    a_lable=in_lable;    
    a_lable.setOpaque(true);
     a_lable.setFont(pub_var.farsi20);
    
    a_lable.setHorizontalAlignment(JLabel.CENTER);  
   } 
  public Component getTableCellRendererComponent( JTable table,Object val, boolean isSelected,
                    boolean hasFocus, int row, int column) {
       if(val==null||val.toString()==null) a_lable.setText("          ");
   else  a_lable.setText("G"+pub_var.remove_ashar(val.toString()));
       if(isSelected){        
        a_lable.setForeground(Color.black);
        a_lable.setBackground(abi_brith);
        rowno=row;
        if (hasFocus) {
            colno=column;
            a_lable.setForeground(Color.black) ;
            a_lable.setBackground(Color.orange);
          }
            }else{
            a_lable.setForeground(Color.white);
             a_lable.setBackground(abi);
                }    
        return a_lable;
   }
  }
 private boolean is_in_sanad(int k,int m)
 {boolean ansr=false; String thes="";
 thes=k+"-"+m+"-0";
 thes=cp.standard(thes);
 QueryDataSet qdss =new QueryDataSet();
 pub_var.query(qdss,"select sanadno ,hesabno from asnad where substring(hesabno FROM 1 FOR 10)='"+pub_var.substr(thes,1, 10)+"'");
 qdss.open();
  qdss.setRowId("sanadno", true); 
  if (qdss.rowCount()==0)
     ansr=false;
  else
      ansr=true;
  qdss.close();
 return ansr;

 }
  
  
  
    /**
     * Reads the first row of parameters. It returns 0 after showing a message if kala_varedat is
     * blank; otherwise it returns the integer in that field's first four characters, for example
     * 2110 from a value starting "2110". Non-numeric characters there make Integer.valueOf throw.
     */
    int read_varedat_code()
      {int c=0;
       QueryDataSet qds_para  = new QueryDataSet();
            pub_var.query(qds_para, "select * from parameters ");
            qds_para.open();
            // The first column, whatever its name, is used as the row id because the parameters
            // table is read by position.
            qds_para.setRowId(qds_para.getColumn(0).getColumnName(), true);
              qds_para.first();
              if (qds_para.getString("kala_varedat").trim().length()==0)
                  {
                  JOptionPane.showMessageDialog(null,"در تعاریف ؛ پارامترهای سیستم ؛ کد کل کالاهای وارداتی تعریف نشده"); 
                      c=0;
                   }
                   else
                  c=Integer.valueOf(pub_var.substr(qds_para.getString("kala_varedat"),1,4).trim());
              qds_para.close();
            return c;
      
      }
// adds an empty proform row for every hesab entry of this kol that has none
private void dorost()
{    
QueryDataSet qds_hesab= new QueryDataSet();
QueryDataSet qds_proform= new QueryDataSet();
pub_var.query(qds_hesab,"select   row_id, kol, moin, goroh_kala ,vahed ,name     from hesab  where kol="+tkol_cod+" and moin<>0 and taf=0 order by moin");
qds_hesab.open();
qds_hesab.setRowId("row_id", true);
int tk=0,tm=0;
qds_hesab.first();
while (qds_hesab.inBounds())
{
tk=qds_hesab.getInt("kol");
tm=qds_hesab.getInt("moin");
 pub_var.query(qds_proform,"select   *   from proform  where kol="+tkol_cod+" and factno="+tm);
 qds_proform.open();
 qds_proform.setRowId("factno", true);
if (qds_proform.rowCount()==0)
    {System.out.println(qds_hesab.getInt("moin"));
    qds_proform.insertRow(false);
    qds_proform.setInt("kol", qds_hesab.getInt("kol"));
    qds_proform.setInt("factno",qds_hesab.getInt("moin"));
    qds_proform.setString("moin_name",qds_hesab.getString("name"));
    qds_proform.setInt("gor_cod", qds_hesab.getInt("goroh_kala"));
    qds_proform.setString("vahed", qds_hesab.getString("vahed"));
    qds_proform.saveChanges();
    }
qds_proform.close();
qds_hesab.next();
}
qds_hesab.close();
 qds_proform.close();
}

    }
