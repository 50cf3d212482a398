/*
 * Builds a modal dialog that lists the accounts in table hesab whose sod_zian equals pub_var.tick,
 * fills in each account's debit and credit totals and balance from table asnad, and lets the user
 * print the list or post a closing voucher. jbInit lays out the table and its renderers, then
 * loads the rows with read_ticked_sarfasl and computes balances with read_mandeh_from_asnad, in
 * that order. The net balance of all rows is stored in pub_var.mandeh. F8 prints the list, F1
 * calls sabt_sanad_traz to write one voucher article per nonzero balance, and Escape or closing
 * the window calls exit_proc. The renderers record the selected cell in rowno and colno so
 * windowActivated can restore the selection.
 */
package first;

import com.borland.dbswing.CustomColumnsDescriptor;
import com.borland.dbswing.JdbTable;
import com.borland.dbswing.TableScrollPane;
import com.borland.dx.sql.dataset.QueryDataSet;

import date_tools.code_pars;
import date_tools.def_sanad_fact_check_no;
import date_tools.get_string_long;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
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
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.ToolTipManager;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import teltevia.traz_2_chap;
import variables.pub_var;

public class get_mand_tik_dar extends JDialog {
  /**
   * rowno and colno are written by the cell renderers whenever they paint a selected cell, and
   * windowActivated reads rowno to reselect that row.
   */
  int  rowno=0, colno=0 ;
  /**
   * Working copies of the current row's account code parts, set on each pass of
   * read_mandeh_from_asnad.
   */
  int kol=0 , moin=0,taf=0;
  String s="", taraf_dovom_code="";
  NumberFormat  nf= NumberFormat.getInstance() ;
  Double double_class =new Double(0);
  JDialog last_frm=this ;
  code_pars  cod_pars =new code_pars();


  BorderLayout borderLayout1 = new BorderLayout();
  TableScrollPane tableScrollPane1 = new TableScrollPane();
  JdbTable jdbTable_kol=new JdbTable();
  /**
   * Holds the listed accounts, bound to jdbTable_kol, and also edited in place with the computed
   * sums and balances.
   */
  QueryDataSet qds_hesab_kol =new QueryDataSet() ;
  /**
   * Reused for each per-account sum query in read_mandeh_from_asnad; it is closed before each new
   * query and after the loop.
   */
  QueryDataSet queryDataSet_temp =new QueryDataSet() ;


  /**
   * Each column's model index matches the position of its field in the select of
   * read_ticked_sarfasl: 0 mand_bes, 1 mand_bed, 2 name, 3 kol, 4 moin, 5 taf, 6 mab_bes, 7
   * mab_bed.
   */
  TableColumn   col_mand_bes ,col_mand_bed,col_mab_bes,col_mab_bed   ,col_hes_name ,  col_kol,col_moin,col_taf   ;


  /**
   * The title argument is not used; the dialog title is fixed and shows the F1 and F8 keys.
   * Exceptions from jbInit are only printed, so the dialog can still open partly built.
   */
  public get_mand_tik_dar(Frame frame, String title, boolean modal) {
    super(frame, "                                                                                                   F1 =تبدیل به سند    /   F8 = چاپ ", modal);

    try {      jbInit();    }    catch(Exception exp) {      exp.printStackTrace();    }  }



  private void jbInit() throws Exception {

    this.getContentPane().setBackground(pub_var.tosi);
    this.getContentPane().setLayout(borderLayout1);


jdbTable_kol.getTableHeader().setFont(pub_var.times_bold16);
jdbTable_kol.setFont(pub_var.times_bold16);
jdbTable_kol.setBorder(BorderFactory.createLineBorder(Color.cyan,1));
jdbTable_kol.setRowHeight(30);
jdbTable_kol.setIntercellSpacing(new Dimension(3, 3));
jdbTable_kol.setPopupMenuEnabled(false);
jdbTable_kol.setColumnSortEnabled(true);
jdbTable_kol.setGridColor(pub_var.tosi.darker());
jdbTable_kol.setForeground(Color.black);
jdbTable_kol.setBackground(pub_var.tosi.darker());
jdbTable_kol.setOpaque(true);
    // Column widths scale with screen width, for example a 1280 pixel screen gives each balance
    // column 1280/5+20 = 276 pixels and the name column 1280/3+100 = 526.
    Dimension scr_dim= Toolkit.getDefaultToolkit().getScreenSize();
    int height= scr_dim.height * 80 /100;
int width=  scr_dim.width ;

col_mand_bes=new TableColumn(0 );
col_mand_bes.setPreferredWidth( width/5 +20 );
    col_mand_bes.setHeaderValue("مانده بستانکار") ;

col_mand_bed=new TableColumn(1);
col_mand_bed.setPreferredWidth( width/5 +20  );
    col_mand_bed.setHeaderValue("مانده بدهکار") ;

col_hes_name= new TableColumn(2);
col_hes_name.setPreferredWidth( width/3 +100  );
    col_hes_name.setHeaderValue("نام حساب") ;

col_kol=new TableColumn(3 );
col_kol.setPreferredWidth( 40  );
col_kol.setHeaderValue("کل") ;

col_moin=new TableColumn(4 );
col_moin.setPreferredWidth(  40 );
col_moin.setHeaderValue(" معین ") ;

col_taf= new TableColumn(5 );
col_taf.setPreferredWidth( 40 );
col_taf.setHeaderValue("ریز") ;


col_mab_bes=new TableColumn(6 );
// The two sum columns get no width and are also hidden through setHiddenColumns below.
col_mab_bes.setPreferredWidth(  0);
col_mab_bes.setHeaderValue("جمع بستانکار") ;

col_mab_bed=new  TableColumn(7);
col_mab_bed.setPreferredWidth( 0);
col_mab_bed.setHeaderValue("جمع بدهکار") ;

int tmp=width-( width/5 +20 + width/5 +20  +  width/3 +100   +   40+ 40+40 +45   )   ;

// The dialog height is taken again as 70 percent of the screen, replacing the 80 percent value
// computed above.
height= scr_dim.height * 70 /100;
width=  scr_dim.width ;
this.setSize(width,height);
this.setLocation(0, 150);

jdbTable_kol.setCustomColumns( new CustomColumnsDescriptor (new int[] {0, 1,2,3,4,5,6,7},
                                                                                                 new TableColumn[] {  col_mand_bes, col_mand_bed,  col_hes_name,   col_kol, col_moin,col_taf ,col_mab_bes,col_mab_bed   }));

jdbTable_kol.setSmartColumnWidths(true);
jdbTable_kol.setHiddenColumns(new int[] {6,7});
// Column sorting is enabled, so a header click also sorts. This handler then re-applies the column
// layout, hides the two sum columns again, and moves the cursor to the first row.
jdbTable_kol.getTableHeader().addMouseListener(new MouseAdapter() {
public void mouseClicked(MouseEvent e){
    jdbTable_kol.setCustomColumns( new CustomColumnsDescriptor (new int[] {0, 1,2,3,4,5,6,7},
                                                                                                 new TableColumn[] {  col_mand_bes, col_mand_bed,  col_hes_name,   col_kol, col_moin,col_taf ,col_mab_bes,col_mab_bed   }));
    jdbTable_kol.setHiddenColumns(new int[] {6,7});
    qds_hesab_kol.first();
}
});
JLabel kol_lable =  new  JLabel(" ");
col_kol.setCellRenderer(new english_render(kol_lable));

JLabel moin_lable =  new  JLabel(" ");
col_moin.setCellRenderer(new english_render(moin_lable));

JLabel taf_lable =  new  JLabel(" ");
col_taf.setCellRenderer(new english_render(taf_lable));


JTextField  sha_lable =  new  JTextField(" ");
col_hes_name.setCellRenderer(new PersianRender( sha_lable));

JLabel  bes_lable =  new  JLabel(" ");
col_mab_bes.setCellRenderer(new NumberRender( bes_lable));

JLabel  bed_lable =  new  JLabel(" ");
col_mab_bed.setCellRenderer(new NumberRender( bed_lable));

JLabel  man_bes_lable =  new  JLabel(" ");
col_mand_bes.setCellRenderer(new NumberRender( man_bes_lable));

JLabel  man_bed_lable =  new  JLabel(" ");
col_mand_bed.setCellRenderer(new NumberRender( man_bed_lable));



// The rows must be loaded before read_mandeh_from_asnad walks them. It starts from the dataset's
// current row and fills in the sums and balances.
read_ticked_sarfasl(qds_hesab_kol);
pub_var.mandeh=read_mandeh_from_asnad( qds_hesab_kol);

// The first test consumes every key that could type into a cell. Since consume only stops the
// table from handling the key, the switch below still acts on F1 and F8 even though they fall in
// the F1 to F12 range.
jdbTable_kol.addKeyListener(new KeyAdapter() { public void keyPressed(KeyEvent e) {
if( (e.getKeyCode()>=KeyEvent.VK_0 && e.getKeyCode()<=KeyEvent.VK_9)
    ||(e.getKeyCode()>=KeyEvent.VK_NUMPAD0 && e.getKeyCode()<=KeyEvent.VK_NUMPAD9)
    ||(e.getKeyCode()>=KeyEvent.VK_A && e.getKeyCode()<=KeyEvent.VK_Z)
   ||(e.getKeyCode()>=KeyEvent.VK_F1 && e.getKeyCode()<=KeyEvent.VK_F12)
   ||e.getKeyCode()  ==KeyEvent.VK_BACK_QUOTE
   ||e.getKeyCode()  ==KeyEvent.VK_MINUS
   ||e.getKeyCode()  ==KeyEvent.VK_EQUALS
   ||e.getKeyCode()  ==KeyEvent.VK_BACK_SLASH
   ||e.getKeyCode()  ==KeyEvent.VK_CLOSE_BRACKET
   ||e.getKeyCode()  ==KeyEvent.VK_OPEN_BRACKET
   ||e.getKeyCode()  ==KeyEvent.VK_QUOTE
   ||e.getKeyCode()  ==KeyEvent.VK_SEMICOLON
   ||e.getKeyCode()  ==KeyEvent.VK_COMMA
   ||e.getKeyCode()  ==KeyEvent.VK_PERIOD
   ||e.getKeyCode()  ==KeyEvent.VK_SLASH
   ||e.getKeyCode()  ==KeyEvent.VK_BACK_SPACE
   ||e.getKeyCode()  ==KeyEvent.VK_SCROLL_LOCK
   ||e.getKeyCode()  ==KeyEvent.VK_DIVIDE
   ||e.getKeyCode()  ==KeyEvent.VK_MULTIPLY
   ||e.getKeyCode()  ==KeyEvent.VK_SUBTRACT
   ||e.getKeyCode()  ==KeyEvent.VK_ADD
   ||e.getKeyCode()  ==KeyEvent.VK_DECIMAL
   ||e.getKeyCode()  ==KeyEvent.VK_DELETE
   ||e.getKeyCode()  ==KeyEvent.VK_NUM_LOCK
   ||e.getKeyCode()  ==KeyEvent.VK_PAUSE
   ||e.getKeyCode()  ==KeyEvent.VK_DELETE



) {
// typing keys are swallowed so the table cannot be edited

      e.consume();
    
    }

    switch(e.getKeyCode()) {
          // Delete and Insert fall through to the Space case and are consumed, so the table cannot
          // delete or insert rows.
          case KeyEvent.VK_DELETE  :;
            case KeyEvent.VK_INSERT  :;

case KeyEvent.VK_SPACE  : e.consume();    break ;

              case KeyEvent.VK_ENTER  : e.consume();   break ;

              // On the last row, Down is consumed so the cursor cannot move past the end of the
              // dataset.
              case KeyEvent.VK_DOWN  :  if(qds_hesab_kol.getRow()==qds_hesab_kol.getRowCount()-1){e.consume();}   break ;

        case KeyEvent.VK_ESCAPE  : exit_proc();   break ;
        // Opens the print dialog on the same dataset and then gives focus back to the table.
        case KeyEvent.VK_F8  : {
            e.consume() ;
            new traz_2_chap( null ,"< لیست مانده حسابهای انتخاب شده >",true, qds_hesab_kol,1);jdbTable_kol.requestFocus(true);
        } break ;
        case KeyEvent.VK_F1  : sabt_sanad_traz() ;   break ;
        case KeyEvent.VK_F3  : e.consume() ;    break ;

         }
}});

tableScrollPane1.setBackground(pub_var.tosi);
tableScrollPane1.getViewport().add( jdbTable_kol);
tableScrollPane1.getViewport().setBackground( pub_var.tosi);
     tableScrollPane1.setVerticalScrollBarPolicy( JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
     tableScrollPane1.setOpaque(true);
this.getContentPane().add(tableScrollPane1,   BorderLayout.CENTER);
ToolTipManager.sharedInstance().setEnabled(false);
this.addWindowListener(new WindowAdapter() {
public void windowClosing(WindowEvent e) { exit_proc();}
// On each activation the table takes focus and the row last recorded by a renderer is selected
// again, starting at row 0.
public void windowActivated(WindowEvent e){ jdbTable_kol.requestFocus(true);jdbTable_kol.changeSelection(rowno,0, false, true); jdbTable_kol.repaint();  } });
}



/**
 * Paints account names right to left. One JTextField is shared by every cell of the column and
 * reconfigured on each call.
 */
public class  PersianRender   implements TableCellRenderer {
    JTextField n_lable;
    public  PersianRender(JTextField in_lable ){
        n_lable =  in_lable;
        n_lable.setOpaque(true);
        n_lable.setFont(pub_var.farsi21);
        n_lable.setComponentOrientation( java.awt.ComponentOrientation.RIGHT_TO_LEFT);
        n_lable.setBorder(BorderFactory.createBevelBorder(-1,pub_var.sefid   ,  pub_var.sefid ,pub_var.sefid,pub_var.sefid ) );
    }

    /**
     * A null value is shown as blank spaces. A selected cell is cyan, and the focused cell is
     * darker cyan with white text.
     */
    public Component getTableCellRendererComponent(JTable table, Object val,boolean isSelected, boolean hasFocus, int row, int column) {
        if (val!=null && val.toString()!=null){
            n_lable.setText(val.toString()    );
        }else{  n_lable.setText( "          "  ) ;}
        if (isSelected ) {
            n_lable.setForeground(Color.black  );
            n_lable.setBackground(  Color.cyan  );
            rowno=row;
            if (hasFocus){  colno=column; n_lable.setForeground(Color.white ) ;n_lable.setBackground( Color.cyan.darker() ) ; }
        } else {
            n_lable.setForeground(Color.black  ) ;n_lable.setBackground(  pub_var.tosi );
        }
        return n_lable;  }
}
    /**
     * Paints the code columns kol, moin and taf right-aligned, using one shared label for all
     * cells.
     */
    public class  english_render implements TableCellRenderer {  JLabel  e_lable;
      public  english_render(JLabel en_lable ){     e_lable=en_lable;  e_lable.setOpaque(true);   e_lable.setFont(pub_var.adad18); e_lable.setHorizontalAlignment(SwingConstants.RIGHT);}
      public Component getTableCellRendererComponent(JTable table, Object val,boolean isSelected, boolean hasFocus, int row, int column) {
        if (val!=null && val.toString()!=null ){
           e_lable.setText( val.toString()    );
        }else{ e_lable.setText( "              "   ) ;}
        if (isSelected ) {
         e_lable.setForeground(Color.black  );
         e_lable.setBackground(  Color.cyan  );
         rowno=row;
         if (hasFocus)
          {colno=column;  e_lable.setForeground(Color.white ) ;e_lable.setBackground( Color.cyan.darker() ) ; }
        } else {  e_lable.setForeground(Color.black  ) ;  e_lable.setBackground(  pub_var.tosi );  }
      return e_lable;  }  }
  /**
   * Paints money columns. The cell text is parsed as a Double and reformatted with the default
   * NumberFormat, for example 1500000 becomes 1,500,000 in a locale that uses comma grouping.
   */
  public class  NumberRender   implements TableCellRenderer {  JLabel d_lable;
    public  NumberRender(JLabel in_lable ){  d_lable =in_lable; d_lable.setOpaque(true);  d_lable.setFont(pub_var.adad25); d_lable.setHorizontalAlignment(SwingConstants.RIGHT);}
    public Component getTableCellRendererComponent(JTable table, Object val,boolean isSelected, boolean hasFocus, int row, int column) {
        if (val!=null && val.toString()!=null){
         d_lable.setText( val.toString() );
        }else{ 
            d_lable.setText(  "          " ) ;}
        // Null values were replaced by spaces, which trim to empty, so only real values reach
        // Double.valueOf.
        if ( d_lable.getText().toString().trim().length()!=0){
         d_lable.setText(nf.format(    Double.valueOf (  d_lable.getText() )  ));
                    }
        if (isSelected ) {
         d_lable.setForeground(Color.black  );
         d_lable.setBackground(  Color.cyan  );
         rowno=row;
         if (hasFocus)
         {colno=column; d_lable.setForeground(Color.white ) ;d_lable.setBackground( Color.cyan.darker() ) ; }
        } else {  d_lable.setForeground(Color.black  ) ;  d_lable.setBackground(  pub_var.tosi );
    }
        return d_lable;  } }

  /**
   * Closes the dataset before disposing the dialog. This runs for Escape and for the window close
   * button.
   */
  public void exit_proc() {

    qds_hesab_kol.close();
    this.dispose();
    System.gc();

  }

   /**
    * Selects the accounts whose sod_zian matches pub_var.tick and binds them to the table. The row
    * id on kol marks that column as the key the dataset uses to identify its rows.
    */
   void read_ticked_sarfasl( QueryDataSet qds) {
     pub_var.query(qds,"select mand_bes, mand_bed ,name ,kol,moin,taf  ,mab_bes,mab_bed from hesab  where sod_zian='"+pub_var.tick+"'");
     jdbTable_kol.setDataSet(qds);
     qds.open();
     qds.setRowId("kol", true);
   }
  /**
   * For each listed account, sums mab_bes and mab_bed over the asnad rows whose hesabno starts
   * with that account's standardized code, and stores the sums and the balance in the row. It then
   * returns the absolute difference between the total credit and total debit balances, for example
   * 300 and 100 give 200.
   */
  public BigDecimal read_mandeh_from_asnad( QueryDataSet qds) {
    BigDecimal javab=BigDecimal.ZERO;
      String         temp="";
      BigDecimal  m_bes    =     new BigDecimal(0);
      BigDecimal  m_bed    =     new BigDecimal(0);
      BigDecimal  t_bes    =     new BigDecimal(0);
      BigDecimal  t_bed    =     new BigDecimal(0);
      BigDecimal tot_bes    =     new BigDecimal(0);
      BigDecimal tot_bed    =     new BigDecimal(0);

      int tmp=1;
      boolean sw=true;
      // With no rows the loop is skipped and zero is returned.
      if(qds.rowCount()==0){sw=false;}
     while( sw){
          kol=qds.getInt("kol");
          moin=qds.getInt("moin");
          taf=qds.getInt("taf");

          // The code is built as kol-moin-taf and standardized by cod_pars. Its prefix of 4, 10 or
          // 14 characters selects the level to sum at.
          temp=kol + "-" +moin+"-"+taf  ;
          temp=cod_pars.standard(temp);
          queryDataSet_temp.close();
          // The level follows which parts are nonzero. If none of the three patterns matches, tmp
          // keeps the previous row's value, which is 1 for the first row.
          if (kol!=0 && moin==0 && taf==0){tmp=1;}
          if (kol!=0 && moin!=0 && taf==0){tmp=2;}
          if (kol!=0 && moin!=0 && taf!=0){tmp=3;}
                                                                     switch (tmp) {
                                                                     case 1: // جمع در کل
                                                                     pub_var.query(queryDataSet_temp, "select sum(mab_bes),sum(mab_bed) from asnad  where substring(hesabno from 1 for 4) ='"+substr(temp,1,4)+"'");
                                                                         break;
                                                                     case 2: //جمع در معین
                                                                    pub_var.query(queryDataSet_temp,"select sum(mab_bes),sum(mab_bed) from asnad  where substring(hesabno from 1 for 10) ='"+substr(temp,1,10)+"'");
                                                                            break;
                                                                            case 3: //جمع در ریز
                                                                            pub_var.query(queryDataSet_temp, "select sum(mab_bes),sum(mab_bed) from asnad  where substring(hesabno from 1 for 14) ='"+substr(temp,1,14)+"'");
                                                                                break;
                                                                                default:
                                                                                pub_var.query(queryDataSet_temp, "select sum(mab_bes),sum(mab_bed) from asnad  where substring(hesabno from 1 for 14) ='"+substr(temp,1,14)+"'");
                                                                                    break;
                                                                     }

          queryDataSet_temp.open();

          // An aggregate row whose sums are null, when no asnad rows match, is treated as zero.
          if(queryDataSet_temp.rowCount()>=1){
              tot_bes=queryDataSet_temp.getBigDecimal(0);
              tot_bed=queryDataSet_temp.getBigDecimal(1);
              if(tot_bes==null){tot_bes=BigDecimal.ZERO;}
              if(tot_bed==null){tot_bed=BigDecimal.ZERO;}

              qds.setBigDecimal("mab_bes", tot_bes);
              qds.setBigDecimal("mab_bed", tot_bed);

              // Only the larger side gets a balance. For example, credit 500 and debit 200 give
              // mand_bes 300 and mand_bed 0. Equal sums go to the else branch and give zero on
              // both sides.
              if(tot_bes.doubleValue()>tot_bed.doubleValue()){
// bestankar is positive
                  qds.setBigDecimal("mand_bes", tot_bes.add(tot_bed.negate()));
                  qds.setBigDecimal("mand_bed", new  BigDecimal(0));
              }else{
                  qds.setBigDecimal("mand_bes", new  BigDecimal(0));
                  qds.setBigDecimal("mand_bed", tot_bed.add(tot_bes.negate()));
              }
              // t_bes and t_bed add up the raw sums, and m_bes and m_bed add up the per-row
              // balances that give the returned result.
              t_bes=t_bes.add(   tot_bes);
              t_bed=t_bed.add(   tot_bed);
              m_bes=m_bes.add(   qds.getBigDecimal("mand_bes") );
              m_bed=m_bed.add(   qds.getBigDecimal("mand_bed") );

          }

          sw=qds.next();
      }
      if( m_bes.doubleValue()>m_bed.doubleValue()){
          javab=m_bes.add(m_bed.negate());
      }else{
          javab=m_bed.add(m_bes.negate());
      }
      queryDataSet_temp.close();
      return javab ;
    }
    /**
     * Takes tol characters starting at a 1-based position, for example substr("abcdef",2,3) gives
     * "bcd". It throws if the string is shorter than beg+tol-1.
     */
    static String  substr(String in ,int beg, int tol){
        return in.substring(beg-1, beg+tol-1);  }
/**
 * Posts a voucher that reverses every nonzero balance in the list. The user enters a description,
 * a new voucher number is fetched, and one article is added per row with a balance. All rows are
 * saved together at the end.
 */
void sabt_sanad_traz() {

 QueryDataSet qds_asnad =new QueryDataSet() ;
 // This dataset supplies the asnad columns the articles are written into; new rows are appended
 // with insertRow.
 pub_var.query(qds_asnad,"select mab_bes ,mab_bed ,sharh ,hesabno ,hes_name ,kol_name ,moin_name ,taf_name ,sanadno ,tarykh ,articlno  from asnad  where sanadno=999999 ");
 qds_asnad.open();
 qds_asnad.setRowId("sanadno", true);
 float ar=1;
 int no_of_tik=0;
String tsh="";
// The description dialog is modal, so pub_var.temp_str is read only after it closes. An empty
// entry falls back to a default description.
JDialog jd=new  get_string_long(null,"شرح ارتیکلهای سند",true);

jd.setSize(720,100);
int x=( Toolkit.getDefaultToolkit().getScreenSize().width-720)/2;
int y=(Toolkit.getDefaultToolkit().getScreenSize().height-100)/2;
jd.setLocation(x, y);
jd.setVisible(true);
tsh=pub_var.temp_str;
if (tsh.trim().length()==0){tsh="بستن حساب";}
int snno= new def_sanad_fact_check_no().def_sanadno() ;

     boolean sw=true;
     // The walk starts from the first row, wherever the table cursor is.
     qds_hesab_kol.first();
     if( qds_hesab_kol.rowCount()==0){sw=false;}
     String s="";
     while( sw){
      // Rows with both balances zero are skipped, so they take no article number.
      if( qds_hesab_kol.getBigDecimal("mand_bes").doubleValue()!=0 || qds_hesab_kol.getBigDecimal("mand_bed").doubleValue()!=0){
       no_of_tik++;
       qds_asnad.last();
       qds_asnad.insertRow(false);


       // The sides are swapped so each article offsets the account's balance. For example, rows
       // with balances (300,0), (0,0) and (0,150) give article 1 with mab_bed 300 and article 2
       // with mab_bes 150.
       qds_asnad.setBigDecimal("mab_bed", qds_hesab_kol.getBigDecimal("mand_bes"));
       qds_asnad.setBigDecimal("mab_bes", qds_hesab_kol.getBigDecimal("mand_bed"));

       // The account and level names are copied from pub_var right after standard_check_name runs
       // for this row's code.
       s=qds_hesab_kol.getInt("kol") + "-"+qds_hesab_kol.getInt("moin") +"-" +qds_hesab_kol.getInt("taf");
        s=cod_pars.standard_check_name(s);

       qds_asnad.setString("hesabno", s);
       qds_asnad.setString("hes_name", pub_var.name_hesab);
       qds_asnad.setString("kol_name", pub_var.kol_nam);
       qds_asnad.setString("moin_name", pub_var.moin_nam);
       qds_asnad.setString("taf_name", pub_var.taf_nam);
       qds_asnad.setInt("sanadno", snno);
       qds_asnad.setFloat("articlno", ar);
       // The voucher date is the first 10 characters of pub_var.date_roz, which must be at least
       // that long.
       qds_asnad.setString("tarykh", substr(pub_var.date_roz,1,10));
       qds_asnad.setString("sharh", tsh);
       ar++ ;
       }
      sw=qds_hesab_kol.next();
     }
// All appended articles are written in one saveChanges call. The confirmation shows only if at
// least one article was added.
qds_asnad.saveChanges();
if(no_of_tik>0){JOptionPane.showMessageDialog(null,"سند شماره("+snno+")" +"ثبت گردید");}
qds_asnad.close();

}

}
