/*
 * Shows the accounts of one kol and taf code whose moin is not 0, with creditor and debtor
 * balances recomputed from the asnad entries and a totals row appended. The constructor stores the
 * filter and calls jbInit. jbInit builds the table and loads rows through read_sarfasl, then
 * read_mandeh_from_asnad overwrites each row's sums and balances, and only after that are the key
 * handlers attached. The renderers each reuse one component and write the dialog's rowno and colno
 * while painting a selected cell, and windowActivated reads rowno back to restore the selection.
 * Ctrl+Enter hands the current row's codes to show_daftar through pub_var, and F8 passes the
 * dataset to chap_filter.
 */
package first;

import com.borland.dbswing.CustomColumnsDescriptor;
import com.borland.dbswing.JdbTable;
import com.borland.dbswing.TableScrollPane;
import com.borland.dx.sql.dataset.QueryDataSet;

import date_tools.code_pars;
import date_tools.please_wait;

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
import javax.swing.ScrollPaneConstants;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import teltevia.chap_filter;

import variables.pub_var;

public class traz_moin_filter extends JDialog {

 /**
  * Row index of the last selected cell painted by a renderer; windowActivated reselects it, so it
  * starts at 0 for the first row.
  */
 int rowno=0;
 /**
  * Column of the last selected cell that also had focus, set by the renderers.
  */
 int colno=0;
 /**
  * The kol code passed to read_sarfasl as the first filter; taf_cod below is the second.
  */
 int kol_cod=0;
 int moin_cod=0;
 int taf_cod=0;
 /**
  * Rows moved per PAGE_UP or PAGE_DOWN press, one prior() or next() call each.
  */
 int line_per_page=12;
 String s="";
 String titr="";
 String taf_nam="";

 /**
  * Default-locale formatter that NumberRender uses to add digit grouping to the balances.
  */
 NumberFormat nf=  NumberFormat.getInstance ();
 /**
  * Only used to reach Double.valueOf in NumberRender; its own value is never read.
  */
 Double double_class=new Double(0);
 JDialog last_frm=this;
 code_pars cp= new code_pars();

 BorderLayout borderLayout1 = new BorderLayout();
 TableScrollPane tableScrollPane1 = new TableScrollPane();
 JdbTable jdbTable_filter = new JdbTable();
 QueryDataSet qds_hesab_filter = new QueryDataSet();
 /**
  * Reused for each per-account sum query in read_mandeh_from_asnad, closed and re-queried for
  * every row.
  */
 QueryDataSet queryDataSet_temp =new  QueryDataSet();

 TableColumn col_mand_bes;
 TableColumn col_mand_bed;
 TableColumn col_hes_name;

 /**
  * When true, read_mandeh_from_asnad removes every row whose two balances are both zero, the
  * totals row included.
  */
 boolean zero_or_not;




 Color Grid_color= Color.white;
 /**
  * Colours for a selected cell, a selected cell with focus, and an unselected cell; the renderers
  * read them on every paint.
  */
 Color hilight_Select_Forground = Color.black;
 Color hilight_Select_background = Color.cyan;
 Color hilight_Fucuse_forground = Color.black;
 Color hilight_Fucuse_background = Color.cyan;
 Color hilight_Unselect_Forground = Color.yellow;
 Color hilight_Unselect_background = pub_var.black;



 /**
  * Stores the filter and title parts before jbInit runs, because jbInit loads data from kol_cod
  * and taf_cod and its F8 handler uses titr and taf_nam. The window title gets a key-hint suffix
  * for F8 and Ctrl+Enter. An exception from jbInit is only printed, which leaves a partly built
  * dialog.
  */
 public traz_moin_filter(boolean zer_or_not,JDialog owner, String title,boolean modal, int kol_cod,int code_taf,String nam_taf) {
    super(owner ,title+"                      F8 = چاپ  /  Ctrl + Enter = مشاهده دفتر  "  ,modal);
      this.titr=title;
      this.kol_cod=kol_cod;
      this.taf_cod=code_taf;
      this.taf_nam=nam_taf;

      this.zero_or_not=zer_or_not;
    try {
      jbInit();
    }
    catch (Exception exception) {
      exception.printStackTrace();
    }
  }
  private void jbInit() throws Exception {
    getContentPane().setBackground(pub_var.tosi.darker().darker());
    getContentPane().setLayout(borderLayout1);
    jdbTable_filter.getTableHeader ().setFont(pub_var.times_plain20);
    jdbTable_filter.setFont(pub_var.times_bold16);
    jdbTable_filter.setRowHeight(35);
    jdbTable_filter.setIntercellSpacing(new Dimension(1,1));
    jdbTable_filter.setPopupMenuEnabled(false);
    jdbTable_filter.setColumnSortEnabled(true);
    jdbTable_filter.setGridColor(Grid_color);
    jdbTable_filter.setBorder(BorderFactory.createLineBorder(Grid_color,2));
    jdbTable_filter.setForeground(hilight_Unselect_Forground);
    jdbTable_filter.setBackground(hilight_Unselect_background);
    jdbTable_filter.setEditable(false);

    // The size comes from the screen: height is 80% of it, and width is the three column widths
    // plus 80. On a 1280x1024 screen that is 182+182+(320+70)+80 = 834 wide and 819 high.
    Dimension scr_dim= Toolkit.getDefaultToolkit().getScreenSize();
    int height=(scr_dim.height*80/100);
    int width=scr_dim.width;

    col_mand_bes = new TableColumn(0);
    col_mand_bes.setPreferredWidth(width/7);
    col_mand_bes.setHeaderValue("مانده بستانکار");
    col_mand_bed  = new TableColumn(1);
    col_mand_bed.setPreferredWidth(width/7);
    col_mand_bed.setHeaderValue("مانده بدهکار");
    col_hes_name  = new TableColumn(2);
    col_hes_name.setPreferredWidth(width/4+70);
    col_hes_name.setHeaderValue("نام حساب");
    int tmp=(width/7+width/7+width/4+70)+80 ;
    setSize(tmp,height);
    width=scr_dim.width;
    // Puts the dialog against the right screen edge, 80 pixels from the top; in the example above
    // x = 1280-834 = 446.
    setLocation(width-tmp,80);

    // Model columns 0-2 (mand_bes, mand_bed, name) get the custom column objects, so the header
    // texts, widths and renderers set above apply.
    jdbTable_filter.setCustomColumns(new CustomColumnsDescriptor( new int[] {0,1,2}, new TableColumn[]
    {col_mand_bes,col_mand_bed,col_hes_name }));

   // Hides model columns 3 to 10, the other eight selected fields, which the handlers still read
   // from the dataset by name.
   jdbTable_filter.setHiddenColumns(new int[] {3,4,5,6,7,8,9,10});
   jdbTable_filter.setSmartColumnWidths(true);

   // Clicking a header sorts the table, since sorting is enabled; this reapplies the custom
   // columns and moves the cursor back to the first row.
   jdbTable_filter.getTableHeader().addMouseListener(new MouseAdapter() {
              public void mouseClicked(MouseEvent e) {
             jdbTable_filter.setCustomColumns(new CustomColumnsDescriptor( new int[] {0,1,2}, new TableColumn[]
                          {col_mand_bes,col_mand_bed,col_hes_name }));
             qds_hesab_filter.first();
           }
         });


    // Each renderer returns the same component for every cell of its column, so it resets the text
    // and colours on each call.
    JTextField sha_lable =new  JTextField(" ");
    col_hes_name.setCellRenderer(new PersianRender(sha_lable));
    JLabel man_bes_lable =new  JLabel(" ");
    col_mand_bes.setCellRenderer(new NumberRender(man_bes_lable));
    JLabel man_bed_lable =new  JLabel(" ");
    col_mand_bed.setCellRenderer(new NumberRender(man_bed_lable));




     // Must run before read_mandeh_from_asnad, which walks and edits the rows this query opens.
     read_sarfasl(kol_cod,0,taf_cod,qds_hesab_filter);
     read_mandeh_from_asnad(qds_hesab_filter);



     jdbTable_filter.addKeyListener(new KeyAdapter() {
       public void keyPressed(KeyEvent e) {

        switch(e.getKeyCode())
        {

             // Delete, Insert and Space are consumed so the table's default key handling never
             // receives them.
             case KeyEvent.VK_DELETE:
               e.consume();
            break;

             case KeyEvent.VK_INSERT:
               e.consume();
            break;


             case KeyEvent.VK_ENTER:
              e.consume();
           // Any modifier counts, so Shift+Enter acts like Ctrl+Enter; a plain Enter is consumed
           // and does nothing.
           if ( e.getModifiers()!=0 )
           {
            // The current row's codes and fixed from/to date strings are stored in pub_var before
            // the ledger dialog opens.
            pub_var.kol_cod=qds_hesab_filter.getInt("kol");
            pub_var.moin_cod=qds_hesab_filter.getInt("moin");
            pub_var.taf_cod=qds_hesab_filter.getInt("taf");
            pub_var.rcvd="01/01/01";
            pub_var.wrtd="99/12/31";

             // Builds the account code as kol-moin-taf, for example 1-20-3, normalizes it with
             // cp.standard and looks up its name for pub_var.name_hesab.
             s=Integer.toString(pub_var.kol_cod).toString().trim()+"-"+Integer.toString(pub_var.moin_cod).toString().trim()+"-"+Integer.toString(pub_var.taf_cod).toString().trim() ;
             s=cp.standard(s);
             pub_var.name_hesab=cp.cod_to_name(s);
             int height=pub_var.Scr_Size.height*96/100;
             int width= pub_var.Scr_Size.width;

             // The totals row has kol 0, so Ctrl+Enter on it opens nothing.
             if ( pub_var.kol_cod!=0 )
               {  JDialog jd= new show_daftar(null,"inee",true,null);
                  jd.setSize(width,height);
                  jd.setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
                  jd.setTitle( "" );
                  jd.setVisible( true );
                  jd=null;
               }
            }
           break;

           case KeyEvent.VK_PAGE_UP:
             e.consume();

             for (int j=1;j<=line_per_page ;j++ )
             {
                  qds_hesab_filter.prior();

             }

             break;

           case KeyEvent.VK_SPACE:
             e.consume();
             break;

          case KeyEvent.VK_PAGE_DOWN:
             e.consume();
             for (int j=1;j<=line_per_page ;j++ )
             {

                  qds_hesab_filter.next();
             }

             break;

        case KeyEvent.VK_UP:
             e.consume();

             // getRow is zero-based, so Up stops at row 0 and Down stops at rowCount-1, which is
             // the totals row when one was added.
             if (qds_hesab_filter.getRow() ==0 )
             {
               e.consume();
               break;
             }
             else  qds_hesab_filter.prior();
             break;

        case KeyEvent.VK_DOWN:
             e.consume();
             if (qds_hesab_filter.getRow() ==qds_hesab_filter.getRowCount()-1 )
             {
               e.consume();
               break;
             }
             else  qds_hesab_filter.next();
             break;


        case KeyEvent.VK_ESCAPE:
                 exit_proc();
                 break;

        case KeyEvent.VK_F8:
                 e.consume();

                 // Hands the dataset, totals row included, to chap_filter with a heading built
                 // from taf_nam and titr.
                 new chap_filter(null,"مانده حسابهاي گروه تفصيلي  ("+taf_nam+")"+" "+"از سرفصل حساب"+" "+titr,true,qds_hesab_filter,2);
                 break;
       }
     }
   });


     tableScrollPane1.setBackground(hilight_Unselect_background);
     tableScrollPane1.getViewport( ).add( jdbTable_filter );
     tableScrollPane1.getViewport().setBackground(hilight_Unselect_background);
     tableScrollPane1.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
     tableScrollPane1.setOpaque(true);
     getContentPane().add(tableScrollPane1, BorderLayout.CENTER);

    // Closing the window goes through exit_proc, so the dataset is closed as well as the dialog
    // disposed.
    addWindowListener(new WindowAdapter() {
        public void windowClosing(WindowEvent e) {
        exit_proc();
        }
         // Each time the dialog regains focus, the table takes focus and reselects rowno, the row
         // last painted as selected.
         public void windowActivated(WindowEvent e) {
         jdbTable_filter.requestFocus(true);
        jdbTable_filter.changeSelection(rowno, 0, false,true);
        jdbTable_filter.repaint();
   }
  });
 }

 public class PersianRender implements TableCellRenderer
 {
   JTextField n_lable;
  public PersianRender(JTextField in_lable) {
   n_lable=in_lable;
   n_lable.setOpaque(true);
   n_lable.setFont(pub_var.farsi21);
   n_lable.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
   n_lable.setBorder(BorderFactory.createBevelBorder(-1,pub_var.sefid,pub_var.sefid,pub_var.sefid,pub_var.sefid));
  }
  /**
   * A null value shows as blanks. A selected cell records its row in rowno, and with focus also
   * its column in colno; the focus colours replace the selection colours.
   */
  public Component getTableCellRendererComponent( JTable  table,Object val, boolean isSelected, boolean hasFocus, int row, final int column) {
   if (val!=null && val.toString()!=null)
     n_lable.setText(val.toString());
   else
     n_lable.setText("          ");

   if (isSelected)
    {
     n_lable.setForeground(hilight_Select_Forground);
     n_lable.setBackground(hilight_Select_background);
     rowno=row;
     if (hasFocus )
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
   return(n_lable);
  }
 }

 /**
  * Uses the same colour and rowno/colno logic as PersianRender, but on a right-aligned JLabel with
  * the numeric font.
  */
 public class english_render implements TableCellRenderer
 {
   JLabel e_lable;
  public english_render (JLabel en_lable) {
    e_lable=en_lable;
    e_lable.setOpaque(true);
    e_lable.setFont(pub_var.adad25);
    e_lable.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
  }

  public Component getTableCellRendererComponent( JTable  table,Object val, boolean isSelected, boolean hasFocus , int row, final int column) {
   if (val!=null && val.toString()!=null)
     e_lable.setText(val.toString());
   else
     e_lable.setText("              ");
    if (isSelected)
    {
     e_lable.setForeground(hilight_Select_Forground);
     e_lable.setBackground(hilight_Select_background);
     rowno=row;
     if (hasFocus )
     {
      colno=column;
      e_lable.setForeground(hilight_Fucuse_forground);
      e_lable.setBackground(hilight_Fucuse_background);
    }
  }
  else
   {
           e_lable.setForeground(hilight_Unselect_Forground);
           e_lable.setBackground(hilight_Unselect_background);
   }
   return(e_lable);
  }
 }

 public class NumberRender implements TableCellRenderer
 {
  JLabel d_lable;
  public NumberRender (JLabel in_lable) {
    d_lable=in_lable;
    d_lable.setOpaque(true);
    d_lable.setFont(pub_var.adad25);
    d_lable.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
  }

  public Component getTableCellRendererComponent( JTable  table,Object val, boolean isSelected, boolean hasFocus , int row, final int column) {
   if (val!=null && val.toString()!=null)
     d_lable.setText(val.toString());
   else
     d_lable.setText("          ");
    // Non-blank text is parsed as a double and reformatted with nf, so 2500.5 shows as 2,500.5
    // under an English locale; the blank placeholder trims to length zero and is left as it is.
    if ( d_lable.getText().toString().trim().length()!=0 )
        d_lable.setText(nf.format(double_class.valueOf(d_lable.getText())));
    if (isSelected)
    {
     d_lable.setForeground(hilight_Select_Forground);
     d_lable.setBackground(hilight_Select_background);
     rowno=row;
     if (hasFocus )
     {
      colno=column;
      d_lable.setForeground(hilight_Fucuse_forground);
      d_lable.setBackground(hilight_Fucuse_background);
    }
  }else
   {
           d_lable.setForeground(hilight_Unselect_Forground);
           d_lable.setBackground(hilight_Unselect_background);
   }
   return(d_lable);
  }
 }

  /**
   * Closes the main dataset, then disposes the dialog; both the Escape key and the window close
   * button end up here.
   */
  public void exit_proc()
  {
   qds_hesab_filter.close();
   this.dispose();
   System.gc();
  }


/**
 * Sets qds's query through pub_var.query, opens it and binds it to jdbTable_filter so the table
 * shows these rows.
 */
void read_sarfasl(int kol ,int moin ,int tafsili,QueryDataSet qds)
{
   // Lists the accounts for the given kol and taf, leaving out rows with moin 0, sorted by name.
   // The select order matches the custom column indexes 0–2 and the hidden indexes 3–10.
   pub_var.query(qds,"select  mand_bes ,mand_bed ,name ,mab_bes ,mab_bed ,moin ,kol ,taf ,for_code ,for_name ,tel  from hesab  where kol="+kol+" and moin<>0 and taf="+tafsili+" order by name");
  qds.open();
  // Marks kol and name as the columns that identify a row in this dataset.
  qds.setRowId("kol",true);
  qds.setRowId("name",true);
  jdbTable_filter.setDataSet(qds);
}




/**
 * For each account row, sums mab_bes and mab_bed over the asnad rows with that account's code,
 * stores the sums and a one-sided balance in the row, then appends a totals row. A wait dialog
 * stays up until the finally block. It also closes early when qds is empty, and then no totals row
 * is added.
 */
void read_mandeh_from_asnad(QueryDataSet qds)
{
 JDialog pw =new please_wait(null,"لطفا صبر کنید",false);
 pw.setVisible(true);
 // Paints the wait dialog at once instead of waiting for a queued repaint, since the loop below
 // keeps the calling thread busy.
 pw.update(pw.getGraphics());
 try {
 String temp="";
 // The m_ variables add up the balances and the t_ variables add up the raw sums across all rows;
 // together they fill the totals row.
 BigDecimal m_bes= new BigDecimal(0);
 BigDecimal m_bed=new BigDecimal(0);
 BigDecimal t_bes= new BigDecimal(0);
 BigDecimal t_bed=new BigDecimal(0);
 BigDecimal tot_bes= new BigDecimal(0);
 BigDecimal tot_bed=new BigDecimal(0);


 // Empties the temporary dataset and saves that before it is reused for the sum queries.
 queryDataSet_temp.open();
 queryDataSet_temp.deleteAllRows();
 queryDataSet_temp.saveChanges();
 queryDataSet_temp.close();
  if (qds.rowCount()<1 )
  {
    pw.setVisible(false);
    pw.dispose();
    return;
  }

 // The first row is handled here because the while(qds.next()) loop below advances before it
 // reads, so the loop starts at the second row.
 qds.first();
 temp=qds.getInt("kol") + "-"+qds.getInt("moin") + "-"+qds.getInt("taf");
 temp=new code_pars().standard(temp);


 queryDataSet_temp.close();
 // Sums every entry for the code; a code with no entries gives null sums, which are then treated
 // as zero.
 pub_var.query(queryDataSet_temp,"select sum(mab_bes),sum(mab_bed) from asnad  where hesabno='"+temp+"'" );
 queryDataSet_temp.open();
  if (queryDataSet_temp.rowCount()>=1)
  {
     tot_bes=queryDataSet_temp.getBigDecimal(0);
     tot_bed=queryDataSet_temp.getBigDecimal(1);
     if (tot_bes==null) tot_bes=new BigDecimal(0);
     if (tot_bed==null) tot_bed=new BigDecimal(0);
     qds.setBigDecimal("mab_bes",tot_bes);
     qds.setBigDecimal("mab_bed",tot_bed);
     // Only the larger side keeps a balance. A credit sum of 500 and a debit sum of 200 give
     // mand_bes 300 and mand_bed 0; equal sums take the else branch and give 0 and 0.
     if (tot_bes.doubleValue()>tot_bed.doubleValue())
     {
       qds.setBigDecimal("mand_bes",tot_bes.add(tot_bed.negate()));
       qds.setBigDecimal("mand_bed",new BigDecimal(0));
     }
     else
     {
      qds.setBigDecimal("mand_bes",new BigDecimal(0));
      qds.setBigDecimal("mand_bed",tot_bed.add(tot_bes.negate()));
     }
     t_bes=t_bes.add(tot_bes);
     t_bed=t_bed.add(tot_bed);
     m_bes=m_bes.add(qds.getBigDecimal("mand_bes"));
     m_bed=m_bed.add(qds.getBigDecimal("mand_bed"));
  }

 while(qds.next())
 {
  pw.update(pw.getGraphics());
  temp=qds.getInt("kol") + "-"+qds.getInt("moin") + "-"+qds.getInt("taf");
  temp=new code_pars().standard(temp);

   queryDataSet_temp.close();
  pub_var.query(queryDataSet_temp,"select sum(mab_bes),sum(mab_bed) from asnad  where hesabno='"+temp+"'" );
  queryDataSet_temp.open();
  if (queryDataSet_temp.rowCount()>=1)
  {
     tot_bes=queryDataSet_temp.getBigDecimal(0);
     tot_bed=queryDataSet_temp.getBigDecimal(1);
     if (tot_bes==null) tot_bes=new BigDecimal(0);
     if (tot_bed==null) tot_bed=new BigDecimal(0);
     qds.setBigDecimal("mab_bes",tot_bes);
     qds.setBigDecimal("mab_bed",tot_bed);
     if (tot_bes.doubleValue()>tot_bed.doubleValue())
     {
       qds.setBigDecimal("mand_bes",tot_bes.add(tot_bed.negate()));
       qds.setBigDecimal("mand_bed",new BigDecimal(0));
     }
     else
     {
      qds.setBigDecimal("mand_bes",new BigDecimal(0));
      qds.setBigDecimal("mand_bed",tot_bed.add(tot_bes.negate()));
     }
     t_bes=t_bes.add(tot_bes);
     t_bed=t_bed.add(tot_bed);
     m_bes=m_bes.add(qds.getBigDecimal("mand_bes"));
     m_bed=m_bed.add(qds.getBigDecimal("mand_bed"));
  }
 }
  // Moves to the last account so that insertRow(false) places the new row after it.
  qds.last();

 // totals row appended after the last account
 qds.insertRow(false);
 qds.setBigDecimal("mand_bes",m_bes );
 qds.setBigDecimal("mand_bed",m_bed );
 qds.setBigDecimal("mab_bes",t_bes );
 qds.setBigDecimal("mab_bed",t_bed );
 // Codes of 0 mark this as the totals row; the Ctrl+Enter handler checks kol for that.
 qds.setInt("kol",0 );
 qds.setInt("moin",0 );
 qds.setInt("taf",0 );
 qds.setString("name","■                                                 ");

 // The delete loop calls next() only for a kept row; after deleteRow the following row takes the
 // current position, so no row is skipped.
 if (zero_or_not)
 {
  qds.first();
   while( qds.inBounds())
    if (qds.getBigDecimal("mand_bes").floatValue()==0 && qds.getBigDecimal("mand_bed").floatValue()==0)
      qds.deleteRow();
    else
      qds.next();
}

queryDataSet_temp.close();

 } finally {
 pw.setVisible(false);
 pw.dispose();
 }

}






  /**
   * Returns tol characters starting at the 1-based position beg: substr("abcdef", 2, 3) calls
   * substring(1, 4) and gives "bcd". Out-of-range values throw StringIndexOutOfBoundsException.
   */
  static String substr(String in,int beg,int tol)
    {
    return in.substring(beg-1,(beg+tol-1));
    }

}
