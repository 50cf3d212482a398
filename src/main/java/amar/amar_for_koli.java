/*
 * Shows a modal dialog that totals one item's sales per customer for a chosen year and lets the
 * user edit each customer's barname value before saving it. read_data runs inside jbInit. It asks
 * for an item code and a year, then groups matching forosh rows by the first 10 characters of
 * saheb_hes into qds_help, which backs jdbtable1 and fills the two total labels. Key handlers on
 * the table move through qds_help, print it on F8 and, on Escape, write every row's barname back
 * to hesab before exit_proc closes the dataset and disposes the dialog.
 */
package amar;

import com.borland.dbswing.CustomColumnsDescriptor;
import com.borland.dbswing.JdbTable;
import com.borland.dbswing.TableScrollPane;
import com.borland.dx.dataset.Variant;
import com.borland.dx.sql.dataset.ParameterRow;
import com.borland.dx.sql.dataset.QueryDataSet;
import com.borland.dx.sql.dataset.QueryDescriptor;
import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import date_tools.code_pars;
import date_tools.get_code;
import date_tools.get_string;
import date_tools.please_wait;

import teltevia.chap_help;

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
import javax.swing.DefaultCellEditor;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import variables.pub_var;

public class amar_for_koli extends JDialog
{
/**
 * Number of rows that Page Up and Page Down move through qds_help.
 */
int line_per_page = 16;
/**
 * rowno and colno are overwritten by all three renderers each time they paint a selected row or a
 * focused cell.
 */
int rowno=0;
int colno=0;
int item_no=0;
JTextField tf;

Boolean tru=new Boolean(true);
Boolean fal=new Boolean(false);

JPanel jpanel1 = new JPanel();
TableScrollPane scrollPane1 = new TableScrollPane();
JPanel jPanel2 = new JPanel();
BorderLayout borderLayout1 = new BorderLayout();
/**
 * In-memory result set shown by jdbtable1 and later read by the Escape save loop; columns name,
 * mab_bes, mab_bed, barname and fani_code.
 */
QueryDataSet qds_help=new QueryDataSet();
JdbTable jdbtable1 = new JdbTable();
JDialog inee=this;
NumberFormat nf=NumberFormat.getInstance();

JLabel tot_mab=new JLabel("");
JLabel tot_ted=new JLabel("");

TableColumn c_saheb_nam;
TableColumn c_tedad;
TableColumn c_mablagh;
TableColumn c_barname;

Color abi=pub_var.tosi;
Color abi_brith=pub_var.sefid;


code_pars cp=new code_pars();

int x=0; int y=0;

/**
 * Any exception from building the dialog is only printed, so the dialog can still open partly
 * built.
 */
public amar_for_koli(Frame frame, String title, boolean modal)
{
super(frame, title, modal);
try
{
jbInit();
pack();
}
catch(Exception exception)
{
exception.printStackTrace();
}
}

/**
 * The order matters: read_data must fill qds_help and bind it to the table before the custom
 * columns, renderers and the last-row selection below refer to it.
 */
private void jbInit() throws Exception
{
scrollPane1.setBackground(pub_var.jigari.brighter());
scrollPane1.getViewport().setBackground(pub_var.jigari);
jdbtable1.setBackground(pub_var.abi);

jpanel1.setLayout(borderLayout1);

getContentPane().add(jpanel1);
item_no=0;

read_data();

jdbtable1.getTableHeader().setFont(pub_var.times_plain20);
jdbtable1.getTableHeader().setBackground(Color.gray.brighter());
jdbtable1.setFont(pub_var.times_bold16);

jdbtable1.setGridColor(Color.white.darker());

jdbtable1.setBorder(BorderFactory.createLineBorder(Color.cyan,1));



jdbtable1.setRowHeight(35);
jdbtable1.setIntercellSpacing(new Dimension(3,3));

jdbtable1.setPopupMenuEnabled(false);
jdbtable1.setColumnSortEnabled(true);

jdbtable1.setForeground(Color.white);


jdbtable1.removeEditor();




// Column widths are fractions of screen width; on a 1200-pixel screen the widths are 400, 150, 191
// and 150.
x=Toolkit.getDefaultToolkit().getScreenSize().width;


c_saheb_nam=new TableColumn(0); c_saheb_nam.setHeaderValue("مشتری"); c_saheb_nam.setPreferredWidth(x/3);
c_tedad=new TableColumn(1); c_tedad.setHeaderValue("تعداد"); c_tedad.setPreferredWidth(x/8);
c_mablagh=new TableColumn(2); c_mablagh.setHeaderValue("مبلغ"); c_mablagh.setPreferredWidth((x/7)+20);
c_barname=new TableColumn(3); c_barname.setHeaderValue("برنامه"); c_barname.setPreferredWidth(x/8);

// Model columns 0 to 3 (name, mab_bes, mab_bed, barname) get the custom columns, so mab_bes
// appears under the count header and mab_bed under the amount header; fani_code (4) is hidden but
// still read on save.
jdbtable1.setCustomColumns(new CustomColumnsDescriptor(new int[] {0,1,2,3}, new TableColumn[] {c_saheb_nam,c_tedad,c_mablagh,c_barname}));
jdbtable1.setHiddenColumns(new int[] {4});

scrollPane1.getViewport().add(jdbtable1);

scrollPane1.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
scrollPane1.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);

jpanel1.setBackground(Color.LIGHT_GRAY);
jPanel2.setBackground(Color.LIGHT_GRAY);


tot_mab.setOpaque(true);
tot_mab.setFont(pub_var.adad25);
tot_mab.setPreferredSize(new Dimension(400,30));
tot_mab.setForeground(Color.BLACK);
tot_mab.setBackground(Color.orange.darker());
tot_mab.setHorizontalAlignment(SwingConstants.RIGHT);
tot_mab.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));

tot_ted.setOpaque(true);
tot_ted.setFont(pub_var.adad25);
tot_ted.setPreferredSize(new Dimension(150,30));
tot_ted.setForeground(Color.BLACK);
tot_ted.setBackground(Color.orange.darker());
tot_ted.setHorizontalAlignment(SwingConstants.RIGHT);
tot_ted.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));





// The footer panel is sized from 60% of the stored screen width and 90% of its height; for
// 1000x800 that gives x=600, y=720, a panel 55 high and labels at y=19, with tot_mab at x=504.
x=pub_var.Scr_Size.width; y=pub_var.Scr_Size.height;
x=(x*600)/1000; y=(y*900)/1000;

jPanel2.setLayout(new XYLayout(x,y/13));
jPanel2.add(tot_mab,new XYConstraints((x*84)/100,y/30-5,x/4,-1));
jPanel2.add(tot_ted,new XYConstraints((x*60)/100,y/30-5,x/5,-1));



JLabel jbl1=new JLabel("F8 = چاپ");
jbl1.setBorder(BorderFactory.createRaisedBevelBorder());
jbl1.setFont(pub_var.times_plain20);
jbl1.setHorizontalAlignment(SwingConstants.CENTER);
// x is reset to the full screen width, so the F8 label is placed at 70% of the full width, not of
// the 60% panel width.
x=pub_var.Scr_Size.width;

jPanel2.add(jbl1,new XYConstraints((x*70)/100,y/30-5,x/9,-1));




getContentPane().add(jpanel1,BorderLayout.NORTH);
getContentPane().add(scrollPane1,BorderLayout.CENTER);
getContentPane().add(jPanel2,BorderLayout.SOUTH);

jdbtable1.setOpaque(true);
scrollPane1.setOpaque(true);


jpanel1.setOpaque(true);
jPanel2.setOpaque(true);




// Column sorting is on, so after any header click the same column descriptor is applied again and
// the cursor returns to the barname cell of row 0.
jdbtable1.getTableHeader().addMouseListener(new MouseAdapter()
{
public void mouseClicked(MouseEvent e)
{
    jdbtable1.setCustomColumns(new CustomColumnsDescriptor(new int[] {0,1,2,3}, new TableColumn[] {c_saheb_nam,c_tedad,c_mablagh,c_barname}));
    jdbtable1.changeSelection(0,3,false,true);

}
});

jdbtable1.addKeyListener(new KeyAdapter()
{
public void keyPressed(KeyEvent e)
{
switch(e.getKeyCode())
{
case KeyEvent.VK_DOWN:
    // On the last row Down is swallowed, so the grid never moves past the final row.
    if (qds_help.getRow()==qds_help.getRowCount()-1)
      {
      e.consume();
      }
    break;

case KeyEvent.VK_ENTER:
    e.consume();
    // Enter is always consumed; on the last row it does nothing else.
    if ((qds_help.getRow()==qds_help.getRowCount()-1))
      {  e.consume(); break;  }
else
     {
     // A synthetic F2 press is sent to the table, then the selection is set to column 3 of the
     // dataset's current row, keeping the cursor on the editable barname column.
     KeyEvent ep=new KeyEvent(jdbtable1,KeyEvent.KEY_PRESSED,0,0,KeyEvent.VK_F2,' ');
     jdbtable1.dispatchEvent(ep);
     jdbtable1.changeSelection(qds_help.row(),3,false,true);
     break;
     }

case KeyEvent.VK_PAGE_UP:
    e.consume();
    // Page Up and Page Down step the dataset cursor one row at a time, 16 times.
    for (int j=1;j<=line_per_page;j++)
         qds_help.prior();
    break;

case KeyEvent.VK_PAGE_DOWN:
    e.consume();
    for (int j=1;j<=line_per_page;j++)
        qds_help.next();
     break;

case KeyEvent.VK_END:
     e.consume();
     if (qds_help.getRowCount()>=1) qds_help.last();
     break;


case KeyEvent.VK_HOME:
     e.consume();
    if (qds_help.getRowCount()>=1)      qds_help.first();
     break;
case KeyEvent.VK_ESCAPE:
    e.consume();

//--------ثبت اطلاعات

     int kol=0;
     int moi=0;
     int taf=0;
     int barname=0;
     String con="";
     
 JDialog pw=null;
try
{

 pw=new please_wait(null,"ثبت اطلاعات",false);
 pw.setVisible(true);
 pw.update(pw.getGraphics());


     // The dataset cursor is rewound so every row, including rows the user never visited, is
     // written.
     qds_help.first();
     while (qds_help.inBounds())
     {
      pw.update(pw.getGraphics());
      // kol and moi come from fixed slices of fani_code passed through pub_var.substr; a
      // non-numeric slice throws, ends the loop and shows the failure message.
      kol=Integer.valueOf(pub_var.substr(qds_help.getString("fani_code"),1,4).trim()).intValue();
      moi=Integer.valueOf(pub_var.substr(qds_help.getString("fani_code"),6,4).trim()).intValue();
      taf=Integer.valueOf(pub_var.substr(qds_help.getString("fani_code"),11,4).trim()).intValue();
      barname=qds_help.getInt("barname");

      // Each row updates the hesab rows whose kol and moin match and whose taf is 0.
      con="update hesab set barname="+barname+" where kol="+kol+" AND moin="+moi+" AND taf=0";
      pub_var.stmt_data.execute(con);
      qds_help.next();

     }//while
pw.dispose();
     }//try
catch(Exception eo)
{if (pw!=null) pw.dispose();
 JOptionPane.showMessageDialog(null,"برنامه فروش اشخاص ثبت نگردید"+eo.getMessage());}

// This runs whether saving succeeded or not, so pending edits are cancelled and the dialog closes
// after a failed save too.
qds_help.cancel();
exit_proc();
break;

//*************************************
case KeyEvent.VK_F8:
    // chap_help is modal, so the cursor is rewound to the first row only after the print dialog
    // closes.
    JDialog chap=new chap_help(null,"",true,qds_help,1); chap=null;
    qds_help.first();
    break;

//**************************************
default:
break;
}
}//keypressed

public void keyReleased(KeyEvent e)
{
}

});


JLabel saheb_nam_lable=new JLabel(" ");
c_saheb_nam.setCellRenderer(new PersianRender(saheb_nam_lable));

JLabel mab_lable=new JLabel(" ");
c_mablagh.setCellRenderer(new MablaghRender(mab_lable));

JLabel ted_lable=new JLabel(" ");
c_tedad.setCellRenderer(new MablaghRender(ted_lable));

JLabel barname_lable=new JLabel(" ");
c_barname.setCellRenderer(new AdadRender(barname_lable));



tf=new JTextField(30);
tf.setBackground(Color.cyan);
tf.setFont(pub_var.times_bold16);
tf.setHorizontalAlignment(SwingConstants.RIGHT);
tf.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);

tf.addKeyListener(new KeyAdapter()
{
public void keyTyped(KeyEvent event)
{
}

public void keyPressed(KeyEvent e)
{
 // An Enter on an empty editor turns the text into 0 before the cell editor commits it.
 if ( (e.getKeyCode()==KeyEvent.VK_ENTER) && (tf.getText().trim().length()==0))
 tf.setText("0");
}
public void keyReleased(KeyEvent e)
{
}


});


DefaultCellEditor dce2=new DefaultCellEditor(tf);
c_barname.setCellEditor(dce2);




// Closing the window goes through exit_proc, so the dataset is closed on both the Escape path and
// the close-button path.
addWindowListener(new WindowAdapter()
{
public void windowClosing(WindowEvent e)
{  exit_proc(); }

public void windowActivated(WindowEvent e)
{
    // Each time the window is activated, focus returns to the table and the barname cell of row 0.
    jdbtable1.requestFocus(true);
     jdbtable1.changeSelection(0,3,false,true);
}

});

// At startup the cursor ends on the last row when any rows exist; an empty result leaves the
// selection alone.
if(qds_help.rowCount()>=1)
       {
       qds_help.last();
       jdbtable1.changeSelection(qds_help.row(),3,false,true);
       }

}



/**
 * Renders text cells right-to-left, reusing the single label given to it for every cell in its
 * column.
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

public Component getTableCellRendererComponent(JTable table, Object val,boolean isSelected, boolean hasFocus, int row, int column)
{
if (val != null && val.toString() != null)
   {
   n_lable.setText(" "+val.toString()+"");
   }
else
   {
       // Null values show as blank spaces.
       n_lable.setText("          ");
   }
//--------------------------------      حالت انتخاب سطرها
if (isSelected)
       {
       n_lable.setForeground(Color.black);
       // Selected rows get the light background; the focused cell in them becomes orange and
       // unselected rows are yellow on the dark background.
       n_lable.setBackground(abi_brith); rowno=row;

       if (hasFocus)
           { colno=column;
             n_lable.setForeground(Color.black);
	     n_lable.setBackground(Color.orange);
           }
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
 * Renders number columns, formatting each value with the dialog's NumberFormat and a trailing
 * space.
 */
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

public Component getTableCellRendererComponent(JTable table, Object val,boolean isSelected, boolean hasFocus, int row, int column)
{
if (val != null && val.toString() != null)
   {
   d_lable.setText(val.toString());
   }
else
   {
   d_lable.setText("          ");
   }

// Values that are blank after trimming, including nulls, skip formatting; others are parsed as
// double, so 1234567 shows as 1,234,567 under an English default locale.
if (!d_lable.getText().toString().trim().equals("") )
 {
 d_lable.setText(nf.format(Double.valueOf(d_lable.getText()))+" ");
 }


//--------------------------------      حالت انتخاب سطرها
if (isSelected)
       {
       d_lable.setForeground(Color.black);
       d_lable.setBackground(abi_brith); rowno=row;

       if (hasFocus)
           { colno=column;
             d_lable.setForeground(Color.black);
	     d_lable.setBackground(Color.orange);
           }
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
 * Renders barname values centred, as they are, with the same selection colours as the other
 * renderers.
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

public Component getTableCellRendererComponent(JTable table, Object val,boolean isSelected, boolean hasFocus, int row, int column)
{
if (val != null && val.toString() != null)
   {
   a_lable.setText(val.toString());
   }
else
   {
   a_lable.setText("          ");
   }

//--------------------------------      حالت انتخاب سطرها
if (isSelected)
       {
       a_lable.setForeground(Color.black);
       a_lable.setBackground(abi_brith); rowno=row;

       if (hasFocus)
           { colno=column;
             a_lable.setForeground(Color.black);
	     a_lable.setBackground(Color.orange);
           }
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
 * Two modal prompts run first. Each one returns its input through pub_var.temp_str, which is
 * cleared before the second prompt.
 */
private void read_data()
{
final JDialog jd=new get_code(null,"کد معین کالا",true);
jd.setSize(400,100);
jd.setLocation((Toolkit.getDefaultToolkit().getScreenSize().width-400)/2,300);
jd.setVisible(true);
// Only the first 10 characters of the entered item code are used as the kala_hes prefix.
String j=pub_var.substr(pub_var.temp_str,1,10);

pub_var.temp_str="";
JDialog jdf=new get_string(null,"سال مورد نظر",true);
jdf.setSize(300,100);

int xx=(Toolkit.getDefaultToolkit().getScreenSize().width-300)/2;
int yy=(Toolkit.getDefaultToolkit().getScreenSize().height-100)/2;
jdf.setLocation(xx,yy); jdf.setVisible(true);

// The year text is trimmed and matched against the first two characters of factdate.
pub_var.rcvd=pub_var.temp_str.trim();


//*********************
 JDialog pw=null;
 pw=new please_wait(null,"خواندن اطلاعات",false);
 pw.setVisible(true); pw.update(pw.getGraphics());

//*********************
//خواندن اطلاعات از جدول فروش و انباشتن آنها در یک جدول خهت چک کردن تکراری مشتری ها
QueryDataSet temp=new QueryDataSet();
BigDecimal ted=BigDecimal.ZERO,mab=BigDecimal.ZERO,tmab=new BigDecimal(0),tted=new BigDecimal(0);
try
{
// Ordering by saheb_hes keeps rows that share a customer prefix next to each other, which the
// grouping loop below relies on.
String con="select  tedad ,mablagh ,saheb_nam ,saheb_hes   from forosh where  substring(kala_hes from 1 for 10)=? AND substring(factdate from 1 for 2)=?  order by saheb_hes";
pub_var.query(temp,con);
ParameterRow prm=new ParameterRow();
prm.addColumn("kala_code",Variant.STRING);
prm.addColumn("sal",Variant.STRING);
prm.setString("kala_code",j);
prm.setString("sal",pub_var.rcvd);
QueryDescriptor qd=temp.getQuery();
// The query is rebuilt with the same database, SQL and load options but with the two parameters
// attached.
temp.setQuery(new QueryDescriptor(qd.getDatabase(),qd.getQueryString(),prm,qd.isExecuteOnOpen(),qd.getLoadOption()));
temp.open();

                       temp.setRowId(temp.getColumn(0).getColumnName(),true);

int kol_rec=temp.rowCount(); int r_c=1;

//*********************
qds_help.close();
// qds_help is reopened from hesab with the filter kol=-1 and sorted by name; the loop below
// inserts its rows.
pub_var.query(qds_help,"select  name ,mab_bes ,mab_bed ,barname ,fani_code  from hesab where kol=-1 ");
qds_help.open();

                       qds_help.setRowId(qds_help.getColumn(0).getColumnName(),true);
                       pub_var.sort_table(qds_help,"name");

String tc="";

// Each outer pass starts one group at the current forosh row; tc holds that group's saheb_hes.
while (temp.inBounds())
      {
      tc=temp.getString("saheb_hes");
      // name and barname for the new row are read from pub_var right after this call runs on the
      // standardized saheb_hes.
      cp.standard_check_name(cp.standard(tc));
      // r_c is pre-incremented from 1 and counts groups, not rows, so the first title shows 2 From
      // kol_rec.
      pw.setTitle(""+ ++r_c+ " From "+kol_rec+"");
      pw.update(pw.getGraphics());

//**********************************

if (!(pub_var.sod_zian_tik==null) && !pub_var.sod_zian_tik.trim().equals(""))
{
// When pub_var.sod_zian_tik is null or blank, the else branch skips one forosh row with no summary
// row added.
ted=BigDecimal.ZERO; mab=BigDecimal.ZERO;
qds_help.insertRow(false);
qds_help.setString("name",pub_var.moin_nam);
qds_help.setInt("barname",pub_var.barname);
qds_help.setString("fani_code",temp.getString("saheb_hes"));

// All following rows with the same first 10 characters are summed; for example, tedad 2, 3 and 5
// give mab_bes 10.
while ((pub_var.substr(temp.getString("saheb_hes"),1,10).compareToIgnoreCase(pub_var.substr(tc,1,10))==0) && temp.inBounds())
      {
      ted=ted.add(temp.getBigDecimal("tedad"));
      mab=mab.add(temp.getBigDecimal("mablagh"));
      temp.next();
      }

// The summed count goes into mab_bes and the summed amount into mab_bed, matching the count and
// amount headers.
qds_help.setBigDecimal("mab_bes",ted);
qds_help.setBigDecimal("mab_bed",mab);

tmab=tmab.add(mab);
tted=tted.add(ted);
}
else
temp.next();

//********************************

         }

}
finally
{
// The forosh dataset and the wait dialog are released even when the query or the grouping throws.
temp.close();
pw.dispose();
}

 // Grand totals across all groups feed the footer labels only after the grouping loop completes.
 tot_mab.setText(nf.format(tmab));
 tot_ted.setText(nf.format(tted));

jdbtable1.setDataSet(qds_help);
}




/**
 * Closes qds_help, empties the content pane and disposes the dialog; it is reached both from
 * Escape and from the window close event.
 */
public void exit_proc()
{
qds_help.close();
inee.getContentPane().removeAll();
this.dispose();
System.gc();
}
}
