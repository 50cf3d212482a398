/*
 * A dialog that lists name and code rows from the table the caller names. If that name is blank,
 * it lists the document numbers that are missing from asnad instead. jbInit builds the interface
 * once and calls read_data to fill qds_list. After that the three handler classes drive it, and
 * GridKeyHandler calls add_end, is_in_moj_bon and exit_proc. exit_proc ends every path. It saves
 * edits only when a table name was given, then disposes the dialog.
 */
package date_tools;

import com.borland.dbswing.CustomColumnsDescriptor;
import com.borland.dbswing.JdbTable;
import com.borland.dbswing.TableScrollPane;
import com.borland.dx.sql.dataset.QueryDataSet;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.ComponentOrientation;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.FileInputStream;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.text.NumberFormat;

import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import variables.pub_var;

public class def_bongah_list extends JDialog
{
 /**
  * How many rows Page Up and Page Down move in GridKeyHandler; it is not tied to how many rows are
  * visible.
  */
 int line_per_page=15;
 /**
  * A blank value makes read_data build the missing-number list and makes exit_proc skip
  * saveChanges.
  */
 String table_name="";
public def_bongah_list(Frame frame, java.lang.String title, boolean modal, String in_nam)
{
  super(frame, title, modal);
   // Setup exceptions are only printed, so a failed query still returns a partly built dialog.
   try
   {
    table_name=in_nam;
    jbInit();
    pack();
   }
   catch(Exception ex)
   {
    ex.printStackTrace();
   }
}


JPanel jpanel1=new JPanel();
TableScrollPane scrollPane1=new TableScrollPane();
JPanel jPanel2=new JPanel();
BorderLayout borderLayout1=new BorderLayout();
/**
 * The single data set behind the table; the handlers read and move its cursor directly.
 */
QueryDataSet qds_list=new QueryDataSet();
JdbTable jtable=new JdbTable();
/**
 * Reused by is_in_moj_bon, which opens and closes it on each call.
 */
QueryDataSet testx=new QueryDataSet();
JDialog inee=this;
NumberFormat nf=NumberFormat.getInstance();
JLabel tot_ted=new JLabel("");
TableColumn c_name,c_code;
Color abi=new Color(0,0,160);
Color abi_brith=new Color(205,205,255);
/**
 * Scratch sizes: x first holds the screen width for column widths; later both are set to 60% of
 * the width and 90% of the height.
 */
int x=0;
int y=0;

private void jbInit()throws Exception
{
scrollPane1.setBackground(pub_var.jigari.brighter());
scrollPane1.getViewport().setBackground(pub_var.jigari);
jtable.setBackground(pub_var.abi);
jpanel1.setLayout(borderLayout1);
getContentPane().add(jpanel1);
// Closed before read_data gives it a query and opens it again.
qds_list.close();
read_data();

jtable.setDataSet(qds_list);
jtable.getTableHeader().setFont(pub_var.times_plain20);

jtable.getTableHeader().setBackground(Color.gray.brighter());

jtable.setFont(pub_var.times_bold16);
jtable.setGridColor(Color.white.darker());
jtable.setBorder(BorderFactory.createLineBorder(Color.cyan,1));
jtable.setRowHeight(35);
jtable.setIntercellSpacing(new Dimension(3,3));
jtable.setPopupMenuEnabled(false);
jtable.setColumnSortEnabled(true);

jtable.setForeground(Color.white);

// Example: on a 1920-pixel-wide screen the name column gets 480 and the code column 192.
x=(Toolkit.getDefaultToolkit().getScreenSize()).width;
 
c_name=new TableColumn(0);
c_name.setHeaderValue("نام");
c_name.setPreferredWidth(x/4);
c_code=new TableColumn(1);
c_code.setHeaderValue("کد");
c_code.setPreferredWidth(x/10);
 
// Model column 0 is shown as the name and 1 as the code, matching the name, code order of the
// select.
jtable.setCustomColumns(new CustomColumnsDescriptor(new int[] {0,1},
                                              new TableColumn[] {c_name,c_code}));


scrollPane1.getViewport().add(jtable);


scrollPane1.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
scrollPane1.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);

jpanel1.setBackground(Color.LIGHT_GRAY);
jPanel2.setBackground(Color.LIGHT_GRAY);

tot_ted.setOpaque(true);
tot_ted.setText("Ins اضافه / Del حذف / F2 تغییر / Enter انتخاب");
tot_ted.setFont(pub_var.times_plain18);
tot_ted.setPreferredSize(new Dimension(150,30));
tot_ted.setForeground(Color.BLACK);
tot_ted.setHorizontalAlignment(SwingConstants.CENTER);
tot_ted.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));

 x=pub_var.Scr_Size.width;
 y=pub_var.Scr_Size.height;
 x=600*x/1000;
 y=900*y/1000;

  jPanel2.setLayout(new BorderLayout(10,20));
 jPanel2.add(tot_ted,BorderLayout.CENTER);
 getContentPane().add(jpanel1,BorderLayout.NORTH);
 getContentPane().add(scrollPane1,BorderLayout.CENTER);
 getContentPane().add(jPanel2,BorderLayout.SOUTH);
 

 jtable.setOpaque(true);
 scrollPane1.setOpaque(true);
 jpanel1.setOpaque(true);
 jPanel2.setOpaque(true);
 jtable.getTableHeader().addMouseListener(new HeaderMouseHandler(this));
 jtable.removeEditor();
 jtable.addKeyListener(new GridKeyHandler(this));
 JLabel code_lable=new JLabel(" "); 
 // The code column is drawn as a grouped number and the name column right-to-left; only the name
 // column gets an editor.
 c_code.setCellRenderer(new MablaghRender(code_lable));
 JLabel nam_lable=new JLabel(" "); 
 c_name.setCellRenderer(new PersianRender(nam_lable));
 JTextField  tf_bon=new JTextField();
 tf_bon.setBackground(Color.yellow);
 tf_bon.setForeground(Color.black);
 tf_bon.applyComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
 tf_bon.setFont(pub_var.times_plain18);
 tf_bon.setOpaque(true);
 // The yellow right-to-left text field edits names when F2 starts editing, including after Insert
 // adds a row.
 DefaultCellEditor dce_bon=new DefaultCellEditor(tf_bon);
 c_name.setCellEditor(dce_bon);
 addWindowListener(new WindowEventHandler(this));
}

/**
 * One label serves every cell of the column; each call resets its text and colours, so nothing
 * carries over between rows.
 */
public class PersianRender implements TableCellRenderer 
{
JLabel n_lable;

public PersianRender(JLabel in_lable) 
{ 
n_lable=in_lable;
n_lable.setOpaque(true);
n_lable.setFont(pub_var.times_plain18);
n_lable.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
n_lable.setHorizontalAlignment(SwingConstants.RIGHT);

} 

public Component getTableCellRendererComponent(JTable table, Object val,boolean isSelected, boolean hasFocus, int row, 
int column)
{
   // A null value shows blank padding; other values get one leading space.
   if( val!=null && val.toString()!=null)
   {
    n_lable.setText(" "+val.toString());  
    }
    else
    {
    n_lable.setText("          ");
   } 
   
  if(isSelected)
  {
   n_lable.setForeground(Color.black);
   n_lable.setBackground(abi_brith);
  }
  else
  {
   n_lable.setForeground(Color.yellow);
   n_lable.setBackground(pub_var.jigari);
  } 
return n_lable;
}
}

/**
 * Same pattern as PersianRender, but with the text centred in the farsi21 font and no leading
 * space.
 */
public class english_render implements TableCellRenderer 
{


JLabel e_lable;

public english_render(JLabel en_lable) 
{ 
e_lable=en_lable;
e_lable.setOpaque(true);
e_lable.setFont(pub_var.farsi21);
e_lable.setHorizontalAlignment(SwingConstants.CENTER);

} 

public Component getTableCellRendererComponent(JTable table, Object val,boolean isSelected, boolean hasFocus, int row, 
int column)
{
   if( val!=null && val.toString()!=null)
   {
    e_lable.setText(val.toString());  
    }
    else
    {
    e_lable.setText("              ");
   } 
    
  if(isSelected)
  {
   e_lable.setForeground(Color.black);
   e_lable.setBackground(abi_brith);
  }
  else
  {
   e_lable.setForeground(Color.yellow);
   e_lable.setBackground(pub_var.jigari);
  } 
return e_lable;
}
}

public class MablaghRender implements TableCellRenderer 
{
JLabel d_lable;

public MablaghRender(JLabel in_lable) 
{ 
d_lable=in_lable;
d_lable.setOpaque(true);
d_lable.setFont(pub_var.adad25);
d_lable.setHorizontalAlignment(SwingConstants.RIGHT);
} 

public Component getTableCellRendererComponent(JTable table, Object val,boolean isSelected, boolean hasFocus, int row, 
int column)
{
   if( val!=null && val.toString()!=null)
   {
    d_lable.setText(val.toString());  
    }
    else
    {
    d_lable.setText("          ");
   } 
   // Example: value 12345 becomes "12345", then 12345.0, then "12,345 " where the locale groups
   // with commas. Null padding trims to empty and skips formatting. Text that is not a number
   // makes Double.valueOf throw NumberFormatException.
   if(d_lable.getText().toString().trim().length()!=0)
   {
   d_lable.setText(nf.format(Double.valueOf(d_lable.getText()))+" ");
   }
  if(isSelected)
  {
   d_lable.setForeground(Color.black);
   d_lable.setBackground(abi_brith);
  }
  else
  {
   d_lable.setForeground(Color.yellow);
   d_lable.setBackground(pub_var.jigari);
  } 
return d_lable;
}
}

/**
 * Centred adad23 text with the same colour rules, left unformatted.
 */
public class AdadRender implements TableCellRenderer 
{

JLabel a_lable;

public AdadRender(JLabel in_lable) 
{ 
a_lable=in_lable;
a_lable.setOpaque(true);
a_lable.setFont(pub_var.adad23);
a_lable.setHorizontalAlignment(SwingConstants.CENTER);

} 

public Component getTableCellRendererComponent(JTable table, Object val,boolean isSelected, boolean hasFocus, int row, 
int column)
{
   if( val!=null && val.toString()!=null)
   {
    a_lable.setText(val.toString());  
    }
    else
    {
    a_lable.setText("          ");
   } 
   
  if(isSelected)
  {
   a_lable.setForeground(Color.black);
   a_lable.setBackground(abi_brith);
  }
  else
  {
   a_lable.setForeground(Color.yellow);
   a_lable.setBackground(pub_var.jigari);
  } 
return a_lable;
}
}

/**
 * Called on Enter, Escape and window closing. With a table name, saveChanges writes the inserts,
 * deletes and name edits. With a blank name it calls cancel, so generated rows never reach
 * saveChanges. It then closes the data set and disposes the dialog.
 */
public void exit_proc()
{
if(table_name.trim().length()!=0)
qds_list.saveChanges();
else
qds_list.cancel();
qds_list.close();
inee.getContentPane().removeAll();
inee.dispose();
System.gc();
}

// appends a row carrying the next free code, then switches the key to F2 for editing
 final void add_end(KeyEvent e)
{
int last_cod=0;
boolean sw=true;
// Scans every row for the largest code. Example: codes 3, 7, 5 give a new code of 8, and an empty
// list gives 1; gaps are not reused.
qds_list.first();
 if(qds_list.rowCount()==0) 
  sw=false;
 while(sw)
 {
   last_cod=qds_list.getInt("code")>last_cod?qds_list.getInt("code"):last_cod;
   
  sw=qds_list.next();
 }
 last_cod++;

  // After the scan the cursor is on the last row, so the new row is inserted after it.
  qds_list.insertRow(false);
  qds_list.setInt("code",last_cod); 
  e.setKeyCode(KeyEvent.VK_F2); 
 
}

/**
 * Returns true when at least one moj_bon row has bon_code equal to kodom; the int is concatenated
 * into the SQL.
 */
final boolean is_in_moj_bon(int kodom)
{
boolean vojod;
pub_var.query(testx,"select  kala_name  from moj_bon where bon_code="+kodom);
testx.open();
testx.setRowId("kala_name", true);
if(testx.rowCount()==0) 
vojod=false;
else
vojod=true;
testx.close();
return vojod;
}
/**
 * Sums tedad over every row into tot_ted with nf, then rewinds to the first row; an empty set
 * shows 0.
 */
private void calcul_jam()
{
BigDecimal tted=new BigDecimal(0);
boolean sw=true;
if(qds_list.getRowCount()==0)sw=false;
qds_list.first();
 while(sw)
 {
   tted=tted.add(qds_list.getBigDecimal("tedad"));
   sw=qds_list.next();
 }
 tot_ted.setText(nf.format(tted));
 qds_list.first();
}

 
 private void read_data()
 {
   
 if(table_name.trim().length()!=0)
 {
   // table_name is concatenated into the SQL, so it must name a table that has name and code
   // columns.
   pub_var.query(qds_list,"select  name , code  from  "+table_name);
   qds_list.open();
   qds_list.setRowId("code", true);
 }
 else
 { 
  // no table: list the numbers missing between the existing document numbers
  JDialog jde=new please_wait(null,"لطفا صبر کنید",false);
// Painted at once with update because the queries below keep this thread busy until they finish.
jde.setVisible(true);
 jde.update(jde.getGraphics());
 // Opens qds_list on template_bon limited to code -1 to get its name and code columns; the gap
 // rows go into this set.
 pub_var.query(qds_list,"select  name , code  from  template_bon  where code=-1");
   qds_list.open();
   qds_list.setRowId("code", true);
  
 QueryDataSet qdss=new QueryDataSet();

// snno starts at the lowest sanadno and esnno at the highest; with no documents esnno stays -1 and
// the loop never runs.
int snno=0,esnno=-1;
pub_var.query(qdss,"select  distinct sanadno  from asnad order by sanadno");
 qdss.open();
 qdss.setRowId("sanadno", true);
 qdss.first();
 if(qdss.rowCount()!=0)
 {
 snno=qdss.getInt("sanadno");
 qdss.last();
 esnno=qdss.getInt("sanadno");
 }
// Starts at the second number, since snno already holds the first.
qdss.first();
  qdss.next();
 while((snno<=esnno)&&qdss.inBounds())
 {
   // Example: numbers 1, 2, 5, 6, 9 give rows 3 and 4 when 5 is reached and 7 and 8 when 9 is
   // reached. Each row has the number as its name text and no code set.
   if((qdss.getInt("sanadno")-snno)>1)
   {
     for(int i=snno+1;i<qdss.getInt("sanadno");i++)
     {
      // Repaints the wait dialog while many gap rows are inserted.
      jde.update(jde.getGraphics());
       qds_list.insertRow(false);
      qds_list.setString("name",i+"");
     }
   }
   snno=qdss.getInt("sanadno"); 
   qdss.next();
  }
 qdss.close();
 jde.dispose();
 } 

 }
/**
 * Standalone launcher: fills the pub_var connection settings and fonts, then opens the list over
 * template_bon.
 */
public static void main(String[] args) 
{
pub_var.table_no="1";
pub_var.Db_Server_name="db-host.example";
pub_var.Db_path="d:/data";
pub_var.data_base_url="jdbc:borland:dsremote://"+pub_var.Db_Server_name+"/"+pub_var.Db_path+"/D"+pub_var.table_no+".jds";
pub_var.parvande_url="jdbc:borland:dsremote://"+pub_var.Db_Server_name+"/"+pub_var.Db_path+"/parvandeh"+".jds";
pub_var.date_roz="1391/12/28";
pub_var.source_path=System.getProperties().getProperty("user.dir").trim(); 
 pub_var.DRIVER="com.borland.datastore.jdbc.DataStoreDriver";
   

 try
{   
pub_var.user_name= InetAddress.getLocalHost().getHostName().trim();
// Fonts load from paths under the working directory. A missing file throws, which leaves that font
// and the ones after it in this block unset.
pub_var.roya=Font.createFont(Font.TRUETYPE_FONT,new File(pub_var.source_path+"/Persian_Fonts/royab.TTF")).deriveFont(14f); 
pub_var.roya_big=Font.createFont(Font.TRUETYPE_FONT,new File(pub_var.source_path+"/Persian_Fonts/royab.TTF")).deriveFont(19f); 
pub_var.farsi20=Font.createFont(Font.TRUETYPE_FONT,new File(pub_var.source_path+"/Persian_Fonts/ARIALF.TTF")).deriveFont(20.9f); 
pub_var.farsi21=Font.createFont(Font.TRUETYPE_FONT,new File(pub_var.source_path+"/Persian_Fonts/ARIALF.TTF")).deriveFont(21.9f); 
pub_var.farsi15=Font.createFont(Font.TRUETYPE_FONT,new File(pub_var.source_path+"/persian_fonts/titrb.ttf")).deriveFont(15f);
pub_var.adad18=Font.createFont(Font.TRUETYPE_FONT,new File(pub_var.source_path+"/persian_fonts/badrb.ttf")).deriveFont(18f);
pub_var.adad21=Font.createFont(Font.TRUETYPE_FONT,new File(pub_var.source_path+"/persian_fonts/badrb.ttf")).deriveFont(21f);
pub_var.adad23=Font.createFont(Font.TRUETYPE_FONT,new File(pub_var.source_path+"/persian_fonts/badrb.ttf")).deriveFont(23f);
pub_var.adad25=Font.createFont(Font.TRUETYPE_FONT,new File(pub_var.source_path+"/persian_fonts/badrb.ttf")).deriveFont(25f);
pub_var.nazanin=Font.createFont(Font.TRUETYPE_FONT,new File(pub_var.source_path+"/persian_fonts/BNazanin.ttf"));
pub_var.btitr=Font.createFont(Font.TRUETYPE_FONT,new File(pub_var.source_path+"/persian_fonts/BTitrBd.ttf"));
   
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }

JDialog . setDefaultLookAndFeelDecorated(true);
Dimension scr_dim=Toolkit.getDefaultToolkit().getScreenSize();
int width =scr_dim.width; 
// Example: a 1920×1080 screen gives a dialog 768 wide and 972 tall.
int height =scr_dim.height*90/100; 

JDialog jd=new def_bongah_list(null ,"inee",true,"template_bon");

jd.setSize(width*40/100,height);
jd.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
jd.setTitle("");
jd.setLocation(100,20);
jd.setVisible(true);
}
}
