/*
 * Shows a data set in a modal dialog as a read-only grid of two balance columns and a name column,
 * sized from the screen and placed against its right edge. Cell renderers draw the name as
 * right-to-left text and the balances as formatted numbers. While painting a selected cell they
 * store its row in rowno, which the window-activated handler uses to reselect that row. Enter,
 * when a detail set was supplied, filters it by the current row's for_code, appends a total row
 * and opens a second instance of this dialog with no detail set, so drill-down goes only one level
 * deep. F8 passes the shown set to a print dialog; Escape or closing the window closes the set and
 * disposes the dialog.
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
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import teltevia.chap_bed_bes_name;
import variables.pub_var;

 public class show_bed_bes_nam extends JDialog
{
  /**
   * rowno and colno are written by the renderers each time they paint a selected or focused cell;
   * windowActivated reads rowno to restore the selection.
   */
  int rowno=0,colno=0;
  /**
   * Default-locale formatter shared by NumberRender and the total label in show_mosh_for; with
   * English settings 1234567 prints as 1,234,567.
   */
  NumberFormat nf=NumberFormat.getInstance() ;
  Double double_class =new Double(0);
  JDialog last_frm = this;
    code_pars cp=new code_pars();

    BorderLayout borderLayout1 = new BorderLayout();

  TableScrollPane tableScrollPane1 = new TableScrollPane();
   JdbTable jdbTable_seler=new JdbTable();
    QueryDataSet qds_sel=new QueryDataSet();
TableColumn col_mand_bes ;
TableColumn col_mand_bed ;
TableColumn col_hes_name ;
 Color Grid_color =Color.white;
  Color  hilight_Select_Forground=Color.black,hilight_Select_background=Color.cyan;
  Color  hilight_Fucuse_forground=Color.black,hilight_Fucuse_background=Color.cyan;
  Color  hilight_Unselect_Forground=Color.yellow,hilight_Unselect_background=pub_var.black;
  String  titr="";
   /**
    * Detail rows that Enter searches by for_code; when it is null, Enter does nothing, as in the
    * nested dialog.
    */
   QueryDataSet qds_moine;


  public show_bed_bes_nam(QueryDataSet qds,JDialog owner,String title, boolean modal,
  QueryDataSet qds_moin)
  {
    // The print hint is added only to the window title; titr keeps the bare title for the print
    // heading.
    super(owner, title+"                              F8 = چاپ   ",modal);
    qds_sel=qds;
    qds_moine=qds_moin;
    titr=title;
    try
    {
      jbInit();
    }
    catch (Exception ex)
    {
        // A failure while building the UI is only printed, so the constructor still returns a
        // dialog that may be only partly built.
        ex.printStackTrace();
    }
  }
  private void jbInit() throws Exception
  {
    getContentPane().setBackground(pub_var.tosi.darker().darker());
  getContentPane().setLayout(borderLayout1);
    jdbTable_seler.getTableHeader().setFont(pub_var.times_bold16);
    jdbTable_seler.setFont(pub_var.times_bold16);
    jdbTable_seler.setRowHeight(35);
    jdbTable_seler.setIntercellSpacing(new Dimension(1,1));
    jdbTable_seler.setPopupMenuEnabled(false);
    jdbTable_seler.setColumnSortEnabled(true);
    jdbTable_seler.setGridColor(Grid_color);
    jdbTable_seler.setBorder(BorderFactory.createLineBorder(Grid_color,2));
    jdbTable_seler.setForeground(hilight_Unselect_Forground);
    jdbTable_seler.setBackground(hilight_Unselect_background);
    jdbTable_seler.setDataSet( qds_sel);
    Dimension   scr_dim=Toolkit.getDefaultToolkit().getScreenSize();
    // Height is 80% of the screen, e.g. 864 of 1080 pixels; width starts as the full screen width
    // and the column widths are derived from it.
    int height=((scr_dim.height*80/100)),width=scr_dim.width ;
 qds_sel.first();
 // Model indexes 0, 1 and 2 are the first three data set columns; in the nested dialog these are
 // mand_bes, mand_bed and for_name, from the select in show_mosh_for.
 col_mand_bes =new TableColumn(0);
 col_mand_bes.setPreferredWidth((width/5));
 col_mand_bes.setHeaderValue("مانده بستانکار");
 col_mand_bed =  new TableColumn(1);
 col_mand_bed.setPreferredWidth((width/5));
 col_mand_bed.setHeaderValue("مانده بدهکار");
 col_hes_name =new TableColumn(2);
 col_hes_name.setPreferredWidth((width/4+70));
 col_hes_name.setHeaderValue("نام حساب"  );

    // On a 1920-pixel screen this is 384+384+550+70 = 1388, and setLocation then puts the left
    // edge at 1920-1388 = 532, so the dialog meets the right edge of the screen.
    int tmp=((width/5)+(width/5)+(width/4+70)+70);
 setSize(((width/5)+(width/5)+(width/4+70)+70),height);
            width=scr_dim.width;
        setLocation(width-tmp,80);

jdbTable_seler.setCustomColumns(new CustomColumnsDescriptor
(new int[]{0,1,2},new TableColumn[] {col_mand_bes,col_mand_bed,col_hes_name}));

// With the ten-column select in show_mosh_for, indexes 3 to 9 are mab_bes through for_code, so
// they stay loaded but are not shown.
jdbTable_seler.setHiddenColumns(new int[]{3,4,5,6,7,8,9});
jdbTable_seler.setSmartColumnWidths(true);

  // Header clicks sort, since sorting is enabled; this listener then installs the same three
  // custom columns again, with their widths, headers and renderers.
  jdbTable_seler.getTableHeader().addMouseListener(new MouseAdapter(){
    public void mouseClicked(MouseEvent e)
    {
 jdbTable_seler.setCustomColumns(new CustomColumnsDescriptor
 (new int[]{0,1,2},new TableColumn[] {col_mand_bes,col_mand_bed,col_hes_name}));
    }
    });
       // Each renderer holds one component, which it reconfigures and returns for every cell it
       // paints.
       JTextField sha_lable=new JTextField(" ");
       col_hes_name.setCellRenderer(new PersianRender(sha_lable));

      JLabel man_bes_lable = new JLabel(" ");
        col_mand_bes.setCellRenderer(new NumberRender(man_bes_lable));
       JLabel man_bed_lable = new JLabel(" ");
         col_mand_bed.setCellRenderer(new NumberRender(man_bed_lable));
       jdbTable_seler.addKeyListener(new KeyAdapter()
       {
         public void keyPressed(KeyEvent e)
         {
         // swallow typing keys so the grid cannot be edited
         if(((e.getKeyCode()>47) && (e.getKeyCode()<58)) ||
           ((e.getKeyCode()>95)&&(e.getKeyCode()<106))||
           ((e.getKeyCode()>64) && (e.getKeyCode()<91)) ||
           ((e.getKeyCode()>111) &&(e.getKeyCode()<124)) ||
           e.getKeyCode()==KeyEvent.VK_BACK_QUOTE || e.getKeyCode()==KeyEvent.VK_MINUS ||
           e.getKeyCode()==KeyEvent.VK_EQUALS || e.getKeyCode()==KeyEvent.VK_BACK_SLASH||e.getKeyCode()==KeyEvent.VK_CLOSE_BRACKET ||
           e.getKeyCode()==KeyEvent.VK_OPEN_BRACKET || e.getKeyCode()==KeyEvent.VK_QUOTE || e.getKeyCode()==KeyEvent.VK_SEMICOLON ||
           e.getKeyCode()==KeyEvent.VK_COMMA||e.getKeyCode()==KeyEvent.VK_PERIOD || e.getKeyCode()==KeyEvent.VK_SLASH ||
           e.getKeyCode()==KeyEvent.VK_BACK_SPACE||e.getKeyCode()==KeyEvent.VK_NUM_LOCK || e.getKeyCode()==KeyEvent.VK_DIVIDE ||
           e.getKeyCode()==KeyEvent.VK_MULTIPLY|| e.getKeyCode()==KeyEvent.VK_SUBTRACT ||
           e.getKeyCode()==KeyEvent.VK_ADD|| e.getKeyCode()==KeyEvent.VK_DECIMAL || e.getKeyCode()==KeyEvent.VK_DELETE ||
           e.getKeyCode()==KeyEvent.VK_SCROLL_LOCK || e.getKeyCode()==KeyEvent.VK_PAUSE|| e.getKeyCode()==KeyEvent.VK_DELETE )
         {
         e.consume();
         }
             // Consuming a key does not stop this switch. F8 lies in the consumed F1 to F12
             // range above, yet it still prints here.
             switch (e.getKeyCode())
            {
   // Enter uses the current row's for_code and for_name. Consuming it keeps the table from also
   // handling Enter through its own key bindings.
   case KeyEvent.VK_ENTER:
{ e.consume();  //Enter
if(qds_moine!=null)
    {show_mosh_for(qds_moine,qds_sel.getInt("for_code"),qds_sel.getString("for_name"));
}
 break;
}  case KeyEvent.VK_ESCAPE:
{
// Escape behaves like closing the window.
exit_proc();
break;
}
  case KeyEvent.VK_F8:
{ e.consume();  //F8
// The print dialog gets this same data set object, not a copy.
new chap_bed_bes_name(null,"مانده حساب فروشندگان سرفصل حساب   "+titr,true,qds_sel  );
 break;
}

        case KeyEvent.VK_SPACE:
    e.consume();
    break;
 case KeyEvent.VK_DELETE:
    e.consume();
    break;

           case KeyEvent.VK_DOWN:
   {
       // On the last row, e.g. row 9 of 10, Down is consumed, so the cursor stays there.
       if (qds_sel.getRow()==qds_sel.getRowCount()-1) e.consume();

       break;
           }
         case KeyEvent.VK_INSERT:
    e.consume();
    break;
 default: break;
    }
         }
       });
    tableScrollPane1.setBackground(hilight_Unselect_background);
    tableScrollPane1.getViewport().add( jdbTable_seler);
    tableScrollPane1.getViewport().setBackground(hilight_Unselect_background);
    tableScrollPane1.setVerticalScrollBarPolicy(tableScrollPane1.VERTICAL_SCROLLBAR_ALWAYS);
    tableScrollPane1.setOpaque(true);

  getContentPane().add(tableScrollPane1, BorderLayout.CENTER);

    // windowActivated runs again whenever the dialog regains focus, e.g. after a nested or print
    // dialog closes, and reselects rowno at column 0.
    addWindowListener(new WindowAdapter()
   {
     public void windowClosing(WindowEvent e)
     {
     exit_proc();
     }
     public void windowActivated(WindowEvent e)
     {
 jdbTable_seler.requestFocus(true);
 jdbTable_seler.changeSelection(rowno,0,false,true);
 jdbTable_seler.repaint();
    }
   });
}
/**
 * Builds the drill-down set for one for_code and shows it. It queries hesab with kol=-1 and copies
 * in the matching rows of qds_moine. It then adds a total row and opens a nested dialog on the
 * result.
 */
final void show_mosh_for(QueryDataSet qds_moine,int for_cod,String for_n)
{

   QueryDataSet qds_javab =new QueryDataSet();
    // Any stored rows with kol=-1 are part of this result, so they are summed with the copied
    // rows.
    pub_var.query(qds_javab ,
         "select  mand_bes ,mand_bed ,for_name ,mab_bes ,mab_bed ,name ,moin ,kol ,taf ,for_code  "+
         "from hesab  where kol=-1");
    qds_javab.open();
    qds_javab.setRowId("kol",true);
    // The scan begins at the first detail row and ends when next() moves the cursor past the last
    // one.
    qds_moine.first();

 while (qds_moine.inBounds())
    {
       if(qds_moine.getInt("for_code")==for_cod)
       {

        qds_javab.insertRow(false);
        qds_javab.setBigDecimal("mand_bes",qds_moine.getBigDecimal("mand_bes"));
        qds_javab.setBigDecimal("mand_bed", qds_moine.getBigDecimal("mand_bed") );
        qds_javab.setBigDecimal("mab_bes",qds_moine.getBigDecimal("mab_bes"));
        qds_javab.setBigDecimal("mab_bed",  qds_moine.getBigDecimal("mab_bed"));
        qds_javab.setString("name",qds_moine.getString("name"));
        qds_javab.setInt("kol",qds_moine.getInt("kol"));
        qds_javab.setInt("moin",qds_moine.getInt("moin"));
        qds_javab.setInt("taf",qds_moine.getInt("taf"));
        qds_javab.setInt("for_code", qds_moine.getInt("for_code"));
        // for_name receives the detail row's name, so each copied row shows its own account name
        // in the visible name column.
        qds_javab.setString("for_name",qds_moine.getString("name"));
        }
        qds_moine.next();
      }
    // Leaves the shared detail set on its first row for later scans and callers.
    qds_moine.first();
    BigDecimal tbes =BigDecimal.ZERO;
        BigDecimal tbed =tbes;
            qds_javab.first();
    while (qds_javab.inBounds())
    {

            tbes=tbes.add(qds_javab.getBigDecimal("mand_bes"));
            tbed=tbed.add(qds_javab.getBigDecimal("mand_bed"));
            qds_javab.next();
            }
        // The total row is inserted after the summing loop, so it is not counted in its own sums.
        qds_javab.insertRow(false);
        qds_javab.setBigDecimal("mand_bes",tbes);
        qds_javab.setBigDecimal("mand_bed",tbed);

    // The label compares |mand_bed| - |mand_bes|. With totals of 500 and 300 the difference is 200
    // > 0, so the first suffix is used followed by 200. When the totals are equal, signum is 0, so
    // the second suffix is used followed by 0.
    qds_javab.setString("for_name","جمع"+
                                (qds_javab.getBigDecimal("mand_bed").abs().
                                 add(qds_javab.getBigDecimal("mand_bes").
                                     abs().negate()).signum() > 0 ?
                                 " (بدهکار)\u00a0":
                                 " (بستانکار) ") + "  "+
                                 pub_var.remove_ashar(nf.format(qds_javab.
            getBigDecimal("mand_bed").abs().
            add(qds_javab.getBigDecimal("mand_bes").
                abs().negate()).abs())));
    // Moves the cursor to the first row so the nested grid opens there.
    qds_javab.first();

// With this dialog as owner and a null detail set, Enter in the nested dialog does nothing.
// Because the dialog is modal, setVisible blocks until it closes.
JDialog jdd=new show_bed_bes_nam(qds_javab,this,"مشتریان  "+ for_n,true,null);
jdd.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
jdd.setVisible(true);
jdd=null;
         }


/**
 * Shows cell text right to left in the farsi21 font with a bevel border. Focus colours override
 * selection colours, and unselected cells use the grid's own colours.
 */
public class   PersianRender implements TableCellRenderer
{
  JTextField n_lable ;

  public PersianRender(JTextField in_lable)
  {
    n_lable=in_lable;
    n_lable.setOpaque(true);
   n_lable.setFont(pub_var.farsi21);
   n_lable.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
    n_lable.setBorder(BorderFactory.createBevelBorder(-1,pub_var.sefid,pub_var.sefid,pub_var.sefid,pub_var.sefid));
}
  public Component getTableCellRendererComponent(JTable table, Object val, boolean isSelected, boolean hasFocus,int row, int column)
  {
         // A null value is shown as blanks, so the cell keeps its colours and border.
         if (val!=null && val.toString()!=null)
            {
                        n_lable.setText(val.toString());
        }
    else n_lable.setText("          ");


     if (isSelected)
        {
      n_lable.setForeground(hilight_Select_Forground);
      n_lable.setBackground(hilight_Select_background);

     // Painting a selected cell records its row as a side effect; the last one painted wins.
     rowno=row;
            if (hasFocus)
            {
              colno=column;
             n_lable.setForeground(hilight_Fucuse_forground);
             n_lable.setBackground(hilight_Fucuse_background);

        }
     }
        else
      {
       n_lable.setForeground(hilight_Unselect_Forground);
       n_lable.setBackground(hilight_Unselect_background);

       }
 return n_lable;
}
}
/**
 * Same pattern as PersianRender, but with right-aligned text in adad25 and no number formatting.
 */
public class   english_render implements TableCellRenderer
{
  JLabel e_lable ;

    public english_render(JLabel en_lable)
  {
    e_lable=en_lable;
    e_lable.setOpaque(true);
e_lable.setFont(pub_var.adad25);
e_lable.setHorizontalAlignment(SwingConstants.RIGHT);

  }
  public Component getTableCellRendererComponent(JTable table, Object val, boolean isSelected, boolean hasFocus,int row, int column)
  {

        if (val!=null && val.toString()!=null)
        {
                       e_lable.setText(val.toString());
      }
    else e_lable.setText("              ");
         if (isSelected)
        {
               e_lable.setForeground(hilight_Select_Forground);
               e_lable.setBackground(hilight_Select_background);
       rowno=row;
            if (hasFocus)
            {
              colno=column;
             e_lable.setForeground(hilight_Fucuse_forground);
             e_lable.setBackground(hilight_Fucuse_background);

        }
     }
        else
      {
       e_lable.setForeground(hilight_Unselect_Forground);
      e_lable. setBackground(hilight_Unselect_background);

       }
	return e_lable;
  }
}
public class   NumberRender implements TableCellRenderer
{
  JLabel d_lable ;

    public NumberRender(JLabel in_lable)
  {
    d_lable=in_lable;
    d_lable.setOpaque(true);
d_lable.setFont(pub_var.adad25);
    d_lable.setHorizontalAlignment(SwingConstants.RIGHT);

  }
  /**
   * Parses the text as a Double and formats it with nf, so with English settings "1234567.5" shows
   * as 1,234,567.5.
   */
  public Component getTableCellRendererComponent(JTable table, Object val, boolean isSelected, boolean hasFocus,int row, int column)
  {

        if (val!=null && val.toString()!=null)
        {
               d_lable.setText(val.toString());
                    }
    else d_lable.setText("          ");
    // Blank text, including the padding used for null, stays blank. Text that is not numeric makes
    // Double.valueOf throw NumberFormatException.
    if (!(d_lable.getText().toString().trim().length()==0))
    d_lable.setText(nf.format(Double.valueOf(d_lable.getText())));


         if (isSelected)
        {
               d_lable.setForeground(hilight_Select_Forground);
               d_lable.setBackground(hilight_Select_background);
       rowno=row;
            if (hasFocus)
            {
              colno=column;
             d_lable.setForeground(hilight_Fucuse_forground);
             d_lable.setBackground(hilight_Fucuse_background);

        }
     }
        else
      {
       d_lable.setForeground(hilight_Unselect_Forground);
      d_lable. setBackground(hilight_Unselect_background);

       }
	return d_lable;
  }
}

 /**
  * Closes the data set this dialog was given, which its caller also holds, before disposing the
  * dialog; System.gc only requests a collection.
  */
 public void exit_proc()
  {
qds_sel.close();
dispose()  ;
System.gc();
  }
  /**
   * Takes a 1-based start and a length: substr("abcdef",2,3) gives "bcd". A start of 0, or a span
   * past the end, throws StringIndexOutOfBoundsException.
   */
  static String substr(String in,int beg,int tol)
  {
   return in.substring(beg-1,beg+tol-1);
  }

}
