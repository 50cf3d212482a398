/*
 * Lists the personnel rows of one year and month whose tike is blank or null, lets the user tick
 * rows with Insert and untick them with Delete while a running total of their jam amounts is
 * shown, and posts the ticked rows as one accounting document when the dialog closes. The
 * constructor's year and month strings drive the query in jbInit. The key listener changes tike on
 * the current row and keeps tot_mablagh in step. exit_proc checks for any tick and, if it finds
 * one, calls sabt_sanad_sade, which writes two asnad lines per ticked row, stamps the document
 * number on the personnel row and saves both datasets together. The cell renderers also write the
 * painted row and column into the dialog's rowno and colno.
 */
package first;

import com.borland.dbswing.CustomColumnsDescriptor;
import com.borland.dbswing.JdbTable;
import com.borland.dbswing.TableScrollPane;
import com.borland.dx.dataset.DataSet;
import com.borland.dx.dataset.SortDescriptor;
import com.borland.dx.sql.dataset.QueryDataSet;
import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import date_tools.code_pars;
import date_tools.def_sanad_fact_check_no;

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
import java.math.BigDecimal;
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

import variables.pub_var;

//+++++++++++     بستانکاری برای حقوق بگیران          +++++++++++
public class sabt_sanad_hogog extends JDialog
{
int rec_no=0;
/**
 * Default-locale formatter shared by the total label and MablaghRender, so both group digits the
 * same way.
 */
NumberFormat nf=NumberFormat.getInstance();
Double double_class=new Double(0D);
BorderLayout borderLayout1 = new BorderLayout();
/**
 * Points to this dialog; exit_proc clears its content pane through it before dispose.
 */
JDialog last_frm=this;
TableScrollPane tableScrollPane1 = new TableScrollPane();
JPanel jPanel2 = new JPanel();
JdbTable jdbTable1= new JdbTable();
QueryDataSet queryDataSet1 = new QueryDataSet();
/**
 * Set by every renderer while painting the selected row and focused cell, so they follow the last
 * paint, not the last key press.
 */
int rowno=0;
int colno=0;
/**
 * Number of rows moved by one Page Up or Page Down press.
 */
int line_per_page=14;
JLabel tot_mab=new JLabel("");  // مجموع مبالغ بدهکار 
/**
 * Sum of jam over ticked rows, kept only in memory: Insert adds to it and Delete subtracts from
 * it. Posting reads jam from each row and never reads this value.
 */
BigDecimal tot_mablagh = new BigDecimal(0);
/**
 * Built in jbInit and kept as fields so the header click handler can apply the same columns again.
 */
TableColumn col_tike ;
TableColumn col_sanad ;
TableColumn col_jam ;
TableColumn col_mah ;
TableColumn col_sal ;
TableColumn col_hes_name ;
/**
 * abi is the normal cell background and abi_brith the background of the selected row.
 */
Color abi=new Color(0,0,160);
Color abi_brith=new Color(205,205,255);
int sn_no=0;
int hori=0;
int vert=0;
String tik_code="";
/**
 * Trimmed year and month, used in the query filter and in each document line's description.
 */
String sal="" ;
String mah="" ;
/**
 * sabt_sanad_sade reads pub_var name fields right after each cod_to_name call, so the call must
 * come first.
 */
code_pars cp=new code_pars();
 /**
  * Year and month must be numeric strings because jbInit passes them through Integer.valueOf. A
  * NumberFormatException or any other setup failure is caught below and only shown in a message,
  * and then pack is skipped.
  */
 public sabt_sanad_hogog(Frame frame, String title, boolean modal ,String sal_in,String mah_in)
  {
    super(frame, title, modal);
    sal=sal_in.trim(); mah=mah_in.trim();
    try
    {
      jbInit();
      pack();
     }
     catch (Exception ex)
       { javax.swing.JOptionPane.showMessageDialog(null, ex.getMessage());}
  }
//=========================================
private   synchronized void jbInit() throws Exception
{
setCursor(pub_var.hand_cursor);

tableScrollPane1.getViewport().setBackground(Color.blue.darker().darker());
jPanel2.setBackground(Color.LIGHT_GRAY);

// Only rows of the given year and month whose tike is empty, a single space or null are loaded.
// Select order matters: view columns 0 to 5 map to tike through hes_name, and index 6 is hes_code.
pub_var.query(queryDataSet1 ,"select  "+
" tike     ,        sanadno  ,         jam      ,         mah      ,         sal      ,         hes_name "+
" ,         hes_code   "+
" from personel  where        sal="+Integer.valueOf(sal)+ 
"                         AND mah="+Integer.valueOf(mah) +
" AND  ( tike='' OR tike=' ' OR tike is null )");

jdbTable1.setDataSet(queryDataSet1);
queryDataSet1.open();   
// hes_code, sal and mah are the columns that identify a personnel row when its tike and sanadno
// changes are saved back.
queryDataSet1.setRowId("hes_code",true);
queryDataSet1.setRowId("sal",true);
queryDataSet1.setRowId("mah",true);
//-----------------------  طراحی جدول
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

// Column widths are fractions of the screen width. On a 1920-pixel screen they come to 96, 147,
// 240, 128, 137 and 320 pixels.
int x=Toolkit.getDefaultToolkit().getScreenSize().width; 

col_tike = new TableColumn(0);  col_tike.setHeaderValue(pub_var.tick);    col_tike.setPreferredWidth(x/20);
col_sanad = new TableColumn(1);  col_sanad.setHeaderValue("ش سند");    col_sanad.setPreferredWidth(x/13);
col_jam= new TableColumn(2);     col_jam.setHeaderValue("بستانکاری");     col_jam.setPreferredWidth(x/8);
col_mah= new TableColumn(3); col_mah.setHeaderValue("ماه");     col_mah.setPreferredWidth(x/15);
col_sal= new TableColumn(4); col_sal.setHeaderValue("سال");     col_sal.setPreferredWidth(x/14);
col_hes_name= new TableColumn(5); col_hes_name.setHeaderValue("نام کارمند");     col_hes_name.setPreferredWidth(x/6);
   
jdbTable1.setCustomColumns(new CustomColumnsDescriptor
(new int[] {0,1,2,3,4,5},
new TableColumn[] { col_tike,col_sanad,col_jam,col_mah,col_sal,col_hes_name }   ));

// hes_code stays in the dataset for posting but is not shown.
jdbTable1.setHiddenColumns(new int[] {6});
   
// Each column gets its own label because a renderer reuses one label for every cell it paints.
JLabel tik_lable=new JLabel(" ");  col_tike.setCellRenderer(new english_render(tik_lable));
JLabel sanad_lable=new JLabel(" ");col_sanad.setCellRenderer(new AdadRender(sanad_lable));
JLabel jam_lable=new JLabel(" ");  col_jam.setCellRenderer(new MablaghRender(jam_lable));
JLabel mah_lable=new JLabel(" ");  col_mah.setCellRenderer(new AdadRender(mah_lable));
JLabel sal_lable=new JLabel(" ");  col_sal.setCellRenderer(new AdadRender(sal_lable));
JLabel nm_lable=new JLabel(" ");   col_hes_name.setCellRenderer(new PersianRender(nm_lable));

 // The first test consumes typing, function and editing keys so the grid cannot be edited
 // directly. The switch still runs for every key, so Delete, though consumed here, still unticks.
 jdbTable1.addKeyListener(new KeyAdapter() {
        public void keyPressed(KeyEvent e) {
        // Swallow data entry keys 
        if(( (e.getKeyCode() >= KeyEvent.VK_0)   && (e.getKeyCode() <= KeyEvent.VK_9)  ) ||
        (   (e.getKeyCode() >= KeyEvent.VK_NUMPAD0)   && (e.getKeyCode() <= KeyEvent.VK_NUMPAD9)   ) ||
        (   (e.getKeyCode() >= KeyEvent.VK_A)   && (e.getKeyCode() <= KeyEvent.VK_Z)   ) ||
        (   (e.getKeyCode() >= KeyEvent.VK_F1)   && (e.getKeyCode() <= KeyEvent.VK_F12)   ) ||
        (e.getKeyCode() == KeyEvent.VK_ENTER )   || 
        (e.getKeyCode() == KeyEvent.VK_BACK_QUOTE)|| 
        (e.getKeyCode() == KeyEvent.VK_MINUS)|| 
        (e.getKeyCode() == KeyEvent.VK_EQUALS)|| 
        (e.getKeyCode() == KeyEvent.VK_BACK_SLASH)|| 
        (e.getKeyCode() == KeyEvent.VK_CLOSE_BRACKET)|| 
        (e.getKeyCode() == KeyEvent.VK_OPEN_BRACKET)|| 
        (e.getKeyCode() == KeyEvent.VK_QUOTE)|| 
        (e.getKeyCode() == KeyEvent.VK_SEMICOLON)|| 
        (e.getKeyCode() == KeyEvent.VK_COMMA)|| 
        (e.getKeyCode() == KeyEvent.VK_PERIOD)|| 
        (e.getKeyCode() == KeyEvent.VK_SLASH)|| 
        (e.getKeyCode() == KeyEvent.VK_BACK_SPACE)|| 
        (e.getKeyCode() == KeyEvent.VK_NUM_LOCK ) ||
        (e.getKeyCode() == KeyEvent.VK_DIVIDE ) ||
        (e.getKeyCode() == KeyEvent.VK_MULTIPLY ) ||
        (e.getKeyCode() == KeyEvent.VK_SUBTRACT ) ||
        (e.getKeyCode() == KeyEvent.VK_ADD ) ||
        (e.getKeyCode() == KeyEvent.VK_DECIMAL ) ||
        (e.getKeyCode() == KeyEvent.VK_DELETE ) ||//del
        (e.getKeyCode() == KeyEvent.VK_SCROLL_LOCK ) ||
        (e.getKeyCode() == KeyEvent.VK_PAUSE  ) ||
        (e.getKeyCode() == KeyEvent.VK_DELETE ) 
        ) {
          {e.consume();} 
        }
        switch(e.getKeyCode()){
         
        //------------
        case KeyEvent.VK_ESCAPE:exit_proc(0);break;//اجبار به ثبت سند
        
        case KeyEvent.VK_UP:;break;
          
         case KeyEvent.VK_LEFT:;break;
        
        case KeyEvent.VK_RIGHT:;break;
         
        // getRow is zero-based, so with 5 rows the last row is 4 = 5-1. The press is consumed on
        // that row or when the set is empty.
        case KeyEvent.VK_DOWN:
            if ((queryDataSet1.getRow() == queryDataSet1.getRowCount()-1) ||(queryDataSet1.rowCount()==0))  {
               {e.consume();}  //user is on he last non-blank row
             }
            break;
           
              case KeyEvent.VK_HOME:
                {e.consume(); if(queryDataSet1.getRowCount()>=1 ){queryDataSet1.first();}}
               break;
    case KeyEvent.VK_END:{e.consume(); if(queryDataSet1.getRowCount()>=1 ){queryDataSet1.last();}    } break;                
           // Moves up to line_per_page rows, one prior call at a time.
           case KeyEvent.VK_PAGE_UP:
               
                 {e.consume(); for(int i=1;i<=line_per_page; i++){ queryDataSet1.prior();}}
                break;
           case KeyEvent.VK_PAGE_DOWN:
                  {e.consume(); for(int i=1;i<=line_per_page; i++){ queryDataSet1.next();}}
                break;
           case KeyEvent.VK_INSERT:
               
                    {e.consume();
           // jam is added only while the row is still unticked, so a second Insert on the same row
           // does not count it twice. For example, a total of 0 and a jam of 2500000 give 2500000,
           // shown as 2,500,000 under a comma-grouping locale. The cursor then moves down unless
           // it is on the last row.
           if(queryDataSet1.rowCount()!=0)
                   {
          if (queryDataSet1.getString("tike").trim().length()==0) {
              tot_mablagh=tot_mablagh.add(queryDataSet1.getBigDecimal("jam"));
              tot_mab.setText(nf.format(tot_mablagh));
              queryDataSet1.setString("tike",pub_var.tick);
          }    
          if(queryDataSet1.getRow() ==queryDataSet1.getRowCount()-1) {
               {e.consume();}  //user is on he last non-blank row
             }   else{ queryDataSet1.next(); }
          
          tableScrollPane1.repaint();
                 }} break;
           case KeyEvent.VK_DELETE: {e.consume(); 
           // jam is subtracted only if the row was ticked, but a single space is always written,
           // so Delete on an unticked row leaves the total unchanged.
           if(queryDataSet1.rowCount()!=0)
                   {  if (queryDataSet1.getString("tike").trim().length()!=0) {
                       tot_mablagh=tot_mablagh.add(queryDataSet1.getBigDecimal("jam").negate());
                    }    
          tot_mab.setText(nf.format(tot_mablagh));
          queryDataSet1.setString("tike"," ");
           if(queryDataSet1.getRow() ==queryDataSet1.getRowCount()-1) {
               {e.consume();}  //user is on he last non-blank row
             }   else{ queryDataSet1.next(); }
          
          tableScrollPane1.repaint();
                 }} break;
            // F10, F2, Tab, Enter and Space are swallowed and do nothing.
            case KeyEvent.VK_F10:
               { e.consume(); }
                break;
           case KeyEvent.VK_F2:
                  { e.consume(); }
                break;
        case KeyEvent.VK_TAB:{e.consume();} break;
        case KeyEvent.VK_ENTER:{e.consume();} break;
        case KeyEvent.VK_SPACE:{e.consume();} break;
         }
         } });

tableScrollPane1.getViewport().add(jdbTable1);
tableScrollPane1.getViewport().setBackground(Color.blue.darker().darker());
tableScrollPane1.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
tableScrollPane1.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
//---------- jpanel2
 jPanel2.setBackground(Color.LIGHT_GRAY);
 JLabel jbl1=new JLabel("تغییر Sort ستون = کلیک روی ستون  ");
 JLabel jbl2=new JLabel(" Ins = تیک ");
 JLabel jbl3=new JLabel(" Del = حذف تیک ");
 JLabel jbl4=new JLabel(" Esc = ثبت سند ");
 jbl1.setFont(pub_var.times_bold16); jbl2.setFont(pub_var.times_bold16); jbl3.setFont(pub_var.times_bold16); jbl4.setFont(pub_var.times_bold16);
//.......
tot_mab.setOpaque(true);
tot_mab.setFont(pub_var.adad25);
tot_mab.setPreferredSize(new Dimension(400,30));
tot_mab.setForeground(Color.BLACK);
tot_mab.setBackground(Color.orange.darker() );
tot_mab.setHorizontalAlignment(JLabel.RIGHT);        tot_mab.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
//.......
hori=(int)pub_var.Scr_Size.getWidth();vert=(int)pub_var.Scr_Size.getHeight()*70/100;
jPanel2.setLayout(new XYLayout(hori,vert/18));
jPanel2.add(tot_mab,new XYConstraints((int)(hori*.04),0,240,-1));
jPanel2.add(jbl1,new XYConstraints((int)(hori*.27),4,270,-1));
jPanel2.add(jbl2,new XYConstraints((int)(hori*.49),4,100,-1));
jPanel2.add(jbl3,new XYConstraints((int)(hori*.59),4,130,-1));
jPanel2.add(jbl4,new XYConstraints((int)(hori*.71),4,180,-1));

//----------------------------------
getContentPane().add(tableScrollPane1, BorderLayout.CENTER);
getContentPane().add(jPanel2, BorderLayout.SOUTH);
 
jdbTable1.setOpaque(true);
tableScrollPane1.setOpaque(true);
jPanel2.setOpaque(true);
  // Closing the window goes through exit_proc just as Escape does, so ticked rows are posted
  // either way.
  this.addWindowListener(new WindowAdapter() {
         public void windowClosing(WindowEvent e) {
           exit_proc(0);
            }
         public void windowActivated(WindowEvent e) {
            jdbTable1.requestFocus(true);
            // Selects the dataset's current row again when the dialog regains focus, so keyboard
            // movement continues from there.
            jdbTable1.changeSelection(queryDataSet1.row(), 6, false, true);
            tableScrollPane1.repaint();
        }
      });
//------------ علامت گذشتن موس روی نامها
ToolTipManager.sharedInstance().setEnabled(false);
//---------------******************  تنظیم مجدد عرض ستون ها در حالتی که روی عنوان ستون کلیک کنند
jdbTable1.getTableHeader().addMouseListener(new MouseAdapter() {
        // After a header click sorts the table, the custom columns are applied again so headers,
        // widths and renderers stay as jbInit set them, and the first row is selected.
        public void mouseClicked(MouseEvent e) {
                 jdbTable1.setCustomColumns(new CustomColumnsDescriptor(new int[] {0,1,2,3,4,5},
                    new TableColumn[] {col_tike,col_sanad,col_jam,col_mah,col_sal,col_hes_name}  ));
         jdbTable1.changeSelection( 0 , 5, false, true);
                    
              }});

}
//========= برحسب رقم مبنا برگرداند ===============
static String substr(String in,int beg,int tol)
 { return in.substring(beg-1,beg+tol-1);}
//* سازگان بر حسب شماره شمارنده انجام شود
  void sort_table(){
  // Sorts ascending by radif, then blanks the tick on every row from first to last. next() returns
  // false past the last row, which ends the loop.
  queryDataSet1.setSort( new SortDescriptor("", new String[] {"radif"}, new boolean[] {false}, null, 0));
  queryDataSet1.first();  boolean sw=true;
  while (sw){ 
  queryDataSet1.setString("tike"," " );
  sw=queryDataSet1.next();}
  }
//----------------------------------------------
public void exit_proc(int kodome)
{
// Closes without posting when the set is empty or kodome is -1. The callers here pass 0.
if ((queryDataSet1.rowCount()==0) ||  (kodome==-1) )    
{ queryDataSet1.close();
  last_frm.getContentPane().removeAll();dispose();System.gc();
  return;
   }
 // Stops at the first row with a non-blank tike. sabt_sanad_sade runs only if such a row exists,
 // so closing with nothing ticked writes no document.
 boolean tik_darad=false;  boolean sw=true;
queryDataSet1.first();
while (sw)   {if (queryDataSet1.getString("tike").trim().length()!= 0)
{tik_darad=true;break;}  sw=queryDataSet1.next();}  

if (tik_darad)   {  
    sabt_sanad_sade(); 
    //--------------- ثبت سند
    queryDataSet1.saveChanges();
        
    }
    
   // Whether or not anything was posted, the dataset is closed and the dialog disposed.
   queryDataSet1.close();
   last_frm.getContentPane().removeAll();dispose();System.gc();
}
//=================================================================
//=================================================================
public  class PersianRender implements TableCellRenderer
{
 JLabel n_lable;
 /**
  * Right-to-left label for names. A leading space keeps the text off the cell edge, and a null
  * value shows as blanks.
  */
 public PersianRender(JLabel in_lable){ n_lable=in_lable;n_lable.setOpaque(true);
                     n_lable.setFont(pub_var.times_plain18);
                     n_lable.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT );
                     n_lable.setHorizontalAlignment(JLabel.RIGHT);   }
public  java.awt.Component  getTableCellRendererComponent(JTable table, Object val,
       boolean isSelected,boolean hasFocus,int  row,int column)
{ if( (val!=null) && (val.toString()!=null) ){ n_lable.setText( " "+val.toString()); }
  else{ n_lable.setText("          "); }
        
        // Selected rows are black on abi_brith and the focused cell is orange. The painted row and
        // column are stored in rowno and colno.
        if (isSelected)
                  { n_lable.setForeground(Color.black);n_lable.setBackground(abi_brith);
                   rowno=row;//*******
                   if(hasFocus)
                     { colno=column;//********
                       n_lable.setForeground(Color.black); n_lable.setBackground(Color.orange);
                      }
                   }
               else{  n_lable.setForeground(Color.white);n_lable.setBackground(abi);  }
 return n_lable;}
}
//==============================================================
public  class english_render implements TableCellRenderer
{  JLabel e_lable;
	/**
	 * Centers the tike text, and a null value shows as one space.
	 */
	public english_render(JLabel en_lable){ e_lable=en_lable;e_lable.setOpaque(true);  e_lable.setFont(pub_var.farsi21);e_lable.setHorizontalAlignment(JLabel.CENTER);   }
        public Component getTableCellRendererComponent(JTable table, Object val, boolean isSelected,boolean hasFocus,int  row,int column){
        
        if( (val!=null) && (val.toString()!=null) ){ e_lable.setText( val.toString() ); }
        else{ e_lable.setText( " " ); }
        
        if (isSelected){ e_lable.setForeground(Color.black);e_lable.setBackground(abi_brith);
                   rowno=row;//*******
                   if(hasFocus){ colno=column;//********
                       e_lable.setForeground(Color.black); e_lable.setBackground(Color.orange);  }  }
        else{  e_lable.setForeground(Color.white);e_lable.setBackground(abi);  }
 return e_lable;}
}
//=================================================================
public  class MablaghRender implements TableCellRenderer
{ JLabel d_lable;
 public MablaghRender(JLabel in_lable){  d_lable=in_lable;d_lable.setOpaque(true); d_lable.setFont(pub_var.adad25);
                     d_lable.setHorizontalAlignment(JLabel.RIGHT);  }
public  Component getTableCellRendererComponent(JTable table, Object val,
       boolean isSelected,boolean hasFocus,int  row,int column)
{  if( (val!=null) && (val.toString()!=null) ){ d_lable.setText  (val.toString());  }
   else{ d_lable.setText("          ");  }
        // Only non-blank text is reformatted: it is parsed as a Double and grouped by nf with a
        // trailing space, so 1500000 becomes "1,500,000 " under a comma-grouping locale.
        if ( d_lable.getText().toString().trim().length()!=0 )
         { d_lable.setText( new StringBuffer().append(nf.format(Double.valueOf(d_lable.getText()))).append(" ").toString() ); }
        if (isSelected)
                  { d_lable.setForeground(Color.black);d_lable.setBackground(abi_brith);
                   rowno=row;//*******
                   if(hasFocus)
                     { colno=column;//********
                       d_lable.setForeground(Color.black); d_lable.setBackground(Color.orange); }}
               else{  d_lable.setForeground(Color.white);d_lable.setBackground(abi);  }
 return d_lable;}
}
//=================================================================
public  class AdadRender implements TableCellRenderer
{ JLabel a_lable;
            /**
             * Centers plain numbers such as the document number, month and year, shown as stored
             * with no grouping.
             */
            public AdadRender(JLabel in_lable){ a_lable=in_lable;a_lable.setOpaque(true);a_lable.setFont(pub_var.adad23);a_lable.setHorizontalAlignment(JLabel.CENTER);    }
public  Component getTableCellRendererComponent(JTable table, Object val,            boolean isSelected,boolean hasFocus,int  row,int column)
{if( (val!=null) && (val.toString()!=null) ){ a_lable.setText  (val.toString());}
else{ a_lable.setText("          "); }
        if (isSelected)
                  { a_lable.setForeground(Color.black);a_lable.setBackground(abi_brith);
                   rowno=row;//*******
                   if(hasFocus){ colno=column;//********
                       a_lable.setForeground(Color.black); a_lable.setBackground(Color.orange);
                      }
                   }
               else{  a_lable.setForeground(Color.white);a_lable.setBackground(abi);  }
 return a_lable;}
}
void sabt_sanad_sade(){
// Posts one document numbered by def_sanadno. For each ticked row it adds a debit line of jam on
// the row's hes_code and a credit line of the same jam on pub_var.hazine_hogog, so each pair
// balances. New lines are inserted after the last row of a dataset opened on asnad rows with
// sanadno 99999.
QueryDataSet qds_asnad =new QueryDataSet();
pub_var.query(qds_asnad ,
"select mab_bes ,mab_bed ,sharh ,hesabno ,hes_name ,kol_name ,moin_name ,taf_name "+
"  ,sanadno ,tarykh ,articlno  from asnad  where sanadno=99999 ");
qds_asnad.open();
qds_asnad.setRowId("sanadno" ,true);
// Article number, raised by one per line: the first ticked row gets 1 and 2, the second gets 3 and
// 4.
float ar=1F;
int no_of_tik=0; //---------- تعداد تیک های انتخاب شده
String tsh=""; String shakhs_code=""; String shakhs_name=""; 
def_sanad_fact_check_no def=new def_sanad_fact_check_no();
int snno=def.def_sanadno();
boolean sw=true;
String s="";
queryDataSet1.first();
while(sw)
{
if (queryDataSet1.getString("tike").trim().length()!=0) //--- انتخاب شده است
{
// Links the personnel row to the posted document; it is saved with the document lines below.
queryDataSet1.setInt("sanadno",snno); no_of_tik++; 
//------------------ حقوق اقای مثلا .....
tsh="بستانکاری بابت حقوق  "+mah+"/"+sal;
qds_asnad.last();       qds_asnad.insertRow(false);
qds_asnad.setBigDecimal("mab_bes",BigDecimal.valueOf(0L));
qds_asnad.setBigDecimal("mab_bed",queryDataSet1.getBigDecimal("jam"));
qds_asnad.setString("hesabno",queryDataSet1.getString("hes_code"));
qds_asnad.setString("hes_name",queryDataSet1.getString("hes_name"));
// cod_to_name runs before the three pub_var name fields are copied, so they describe this row's
// account.
cp.cod_to_name(queryDataSet1.getString("hes_code"));         qds_asnad.setString("kol_name",pub_var.kol_nam);
qds_asnad.setString("moin_name", pub_var.moin_nam);
qds_asnad.setString("taf_name", pub_var.taf_nam);
qds_asnad.setInt("sanadno",snno);                    qds_asnad.setFloat("articlno",ar);
// tarykh takes the first ten characters of pub_var.date_roz. substr is 1-based, so (1,10) is
// substring(0,10).
qds_asnad.setString("tarykh", substr(pub_var.date_roz,1,10) );
qds_asnad.setString("sharh", tsh);
ar=ar+1F;
// The credit line's description names the employee, but the debit line's does not.
tsh="حقوق  "+mah+"/"+sal+"  اقای / خانم  "+queryDataSet1.getString("hes_name").trim();
qds_asnad.last(); qds_asnad.insertRow(false);
qds_asnad.setBigDecimal("mab_bes", queryDataSet1.getBigDecimal("jam"));
qds_asnad.setBigDecimal("mab_bed",BigDecimal.valueOf(0L));
// Looked up again so the pub_var name fields now describe the hazine_hogog account, not the
// employee's.
cp.cod_to_name(pub_var.hazine_hogog);
qds_asnad.setString("hesabno", pub_var.hazine_hogog);
qds_asnad.setString("hes_name", pub_var.name_hesab);
qds_asnad.setString("kol_name", pub_var.kol_nam);
qds_asnad.setString("moin_name", pub_var.moin_nam);
qds_asnad.setString("taf_name", pub_var.taf_nam);
qds_asnad.setInt("sanadno",snno);                    qds_asnad.setFloat("articlno",ar);
qds_asnad.setString("tarykh", substr(pub_var.date_roz,1,10) );
qds_asnad.setString("sharh", tsh);
ar=ar+1F;
}//-- if انتخاب شده است
sw=queryDataSet1.next();
}
// Every row's tick is cleared after the lines are built. Since this runs before the save below,
// the tike value stored for these rows is the blank " ".
queryDataSet1.first();
while (queryDataSet1.inBounds()){ 
queryDataSet1.setString("tike"," " ); queryDataSet1.next();
}
// Both datasets are saved in one call on their shared database, so the new lines and the personnel
// sanadno and tike changes are written together.
qds_asnad.getQuery().getDatabase().saveChanges(new DataSet[] {qds_asnad, queryDataSet1});
 // The message shows the number given to the document.
 JOptionPane.showMessageDialog(null,"سند شماره("+snno+")"+"ثبت گردید");
qds_asnad.close();
}
}
