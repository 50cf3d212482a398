/*
 * Shows the accounts in table hesab whose sod_zian equals pub_var.tick, with totals and net
 * balances taken from asnad, and can post a voucher that clears those balances. jbInit builds the
 * table, then calls read_ticked_sarfasl to load qds_hesab_kol and read_mandeh_from_asnad to fill
 * each row and append one balancing row; the second call needs the first one's open data set. F1
 * runs sabt_sanad_traz, F8 passes the data set to traz_2_chap, and Escape or closing the window
 * runs exit_proc. The renderers write the selected row to rowno, and windowActivated reads it to
 * restore the selection.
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
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.ToolTipManager;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import teltevia.traz_2_chap;
import variables.pub_var;

public class traz_delkhah extends JDialog {
  /**
   * Written by each renderer whenever it paints a selected cell, so it holds the most recently
   * painted selected row, not necessarily the focused one.
   */
  int rowno=0;
  int colno=0;
  /**
   * Scratch values for the account code of the row that read_mandeh_from_asnad is working on; they
   * are overwritten for each row.
   */
  int kol=0, moin=0, taf=0;

  String s="";
  String taraf_dovom_code="";

  NumberFormat nf = NumberFormat.getInstance();
  Double double_class=new Double(0);
  JDialog last_frm=this;
  code_pars cod_pars=new code_pars();

  BorderLayout borderLayout1 = new BorderLayout();
  TableScrollPane tableScrollPane1 = new TableScrollPane();
  JdbTable jdbTable_kol = new JdbTable();

  QueryDataSet qds_hesab_kol = new QueryDataSet();
  QueryDataSet queryDataSet_temp=new QueryDataSet();

  TableColumn col_mand_bes,col_mand_bed,col_mab_bes,col_mab_bed,col_hes_name,col_kol,col_moin,col_taf;

  public traz_delkhah(Frame owner, String title, boolean modal,String taraf_dov  ) {

    // The window title shows the F1 and F8 key hints; the title argument is not passed on.
    super(owner,"                                                                                                   F1 ="+"تبدیل به سند    /   F8 = چاپ ", modal);
    taraf_dovom_code=taraf_dov;
    try {
      jbInit();
    }
    catch(Exception ex) {
      ex.printStackTrace();
    }
  }
  private void jbInit() throws Exception

{
    getContentPane().setBackground(pub_var.tosi);
    getContentPane().setLayout(borderLayout1);

    jdbTable_kol.getTableHeader().setFont(pub_var.times_bold16);
    jdbTable_kol.setFont(pub_var.times_bold16);
    jdbTable_kol.setBorder(BorderFactory.createLineBorder(Color.cyan,1));

    jdbTable_kol.setRowHeight(30);
    jdbTable_kol.setIntercellSpacing(new Dimension(3,3));
    jdbTable_kol.setPopupMenuEnabled(false);
    jdbTable_kol.setColumnSortEnabled(true);

    jdbTable_kol.setGridColor(pub_var.tosi.darker());
    jdbTable_kol.setForeground(Color.black);
    jdbTable_kol.setBackground(pub_var.tosi.darker());
    jdbTable_kol.setOpaque(true);

   Dimension scr_dim=   Toolkit.getDefaultToolkit().getScreenSize();
   // The dialog is 70% of the screen height and, further down, at most the full screen width.
   int height=scr_dim.height*70/100;
   int width=scr_dim.width;

   col_mand_bes=new TableColumn(0);
   col_mand_bes.setPreferredWidth(width/5+20);
   col_mand_bes.setHeaderValue("مانده بستانکار");

   col_mand_bed=new TableColumn(1);
   col_mand_bed.setPreferredWidth(width/5+20);
   col_mand_bed.setHeaderValue("مانده بدهکار");

   col_hes_name=new TableColumn(2);
   col_hes_name.setPreferredWidth(width/3+100);
   col_hes_name.setHeaderValue("نام حساب");

   col_kol=new TableColumn(3);
   col_kol.setPreferredWidth(40);
   col_kol.setHeaderValue("کل");

   col_moin=new TableColumn(4);
   col_moin.setPreferredWidth(40);
   col_moin.setHeaderValue(" معین ");

   col_taf=new TableColumn(5);
   col_taf.setPreferredWidth(40);
   col_taf.setHeaderValue("ریز");

   col_mab_bes=new TableColumn(6);
   col_mab_bes.setPreferredWidth(0);
   col_mab_bes.setHeaderValue("جمع بستانکار");

   col_mab_bed=new TableColumn(7);
   col_mab_bed.setPreferredWidth(0);
   col_mab_bed.setHeaderValue("جمع بدهکار");

   // Space left after the six visible columns plus 45 pixels of margin. For a 1280-pixel screen
   // the width is 276+276+526+120+45 = 1243, so tmp = 37. The dialog is then 1243 wide at x = 37,
   // which puts its right edge on the screen's right edge.
   int tmp=width-((width/5+20)+(width/5+20)+(width/3+100)+40+40+40+45);
   if(tmp>0)   {
     setSize(width/5+20 + (width/5+20) + (width/3+100) + 40 + 40 + 40 + 45, height);
     setLocation(tmp,80);
   }
   else{
     setSize(width,height);
     setLocation(0,80);
   }

   jdbTable_kol.setCustomColumns(new CustomColumnsDescriptor(new int[]{0,1,2,3,4,5,6,7},
     new TableColumn[]{col_mand_bes,col_mand_bed,col_hes_name,col_kol,col_moin,col_taf,col_mab_bes,col_mab_bed}));

   jdbTable_kol.setSmartColumnWidths(true);
   // Columns 6 and 7 hold the total credit and debit sums and stay loaded but hidden; their
   // preferred width is 0 for the same reason.
   jdbTable_kol.setHiddenColumns(new int[]{6,7});

   // Column sorting is enabled, and a header click can leave the columns reset. The listener
   // therefore reapplies the same descriptor and hidden columns after each click, then moves to
   // the first row.
   jdbTable_kol.getTableHeader().addMouseListener(
     new MouseAdapter () {
     public void mouseClicked(MouseEvent e) {
       jdbTable_kol.setCustomColumns(new CustomColumnsDescriptor(new int[]{0,1,2,3,4,5,6,7},
            new TableColumn[]{col_mand_bes,col_mand_bed,col_hes_name,col_kol,col_moin,col_taf,col_mab_bes,col_mab_bed}));
       jdbTable_kol.setHiddenColumns(new int[]{6,7});
       qds_hesab_kol.first();
     }
   }   );

   JLabel kol_lable=new JLabel(" ");
   // Each renderer keeps a single label and reconfigures it for every cell it paints. So each
   // column needs its own renderer instance and label.
   col_kol.setCellRenderer(new english_render(kol_lable)   );
   JLabel moin_lable=new JLabel(" ");
   col_moin.setCellRenderer(new english_render(moin_lable)   );
   JLabel taf_lable=new JLabel(" ");
   col_taf.setCellRenderer(new english_render(taf_lable)   );

   JTextField sha_lable=new JTextField(" ");
   col_hes_name.setCellRenderer(new PersianRender(sha_lable)  );

   JLabel bes_lable=new JLabel(" ");
   col_mab_bes.setCellRenderer(new NumberRender(bes_lable)   );
   JLabel bed_lable=new JLabel(" ");
   col_mab_bed.setCellRenderer(new NumberRender(bed_lable)   );
   JLabel man_bes_lable=new JLabel(" ");
   col_mand_bes.setCellRenderer(new NumberRender(man_bes_lable)   );
   JLabel man_bed_lable=new JLabel(" ");
   col_mand_bed.setCellRenderer(new NumberRender(man_bed_lable)   );

   // The balance pass reads the rows this call opens, so the two calls must stay in this order.
   read_ticked_sarfasl(qds_hesab_kol);
   read_mandeh_from_asnad(qds_hesab_kol);

   jdbTable_kol.addKeyListener(
     new KeyAdapter() {
     public void keyPressed(KeyEvent e) {

       // Consumes typing and editing keys so the table cannot edit cells from the keyboard. The
       // switch below still runs for a consumed event, so F1 and F8, which fall in the F1–F12
       // range, still act.
       if( (e.getKeyCode()>=KeyEvent.VK_0 && e.getKeyCode()<=KeyEvent.VK_9)||(e.getKeyCode()>=KeyEvent.VK_NUMPAD0 &&e.getKeyCode()<=KeyEvent.VK_NUMPAD9)||
        (e.getKeyCode()>=KeyEvent.VK_A && e.getKeyCode()<=KeyEvent.VK_Z)|| (e.getKeyCode()>=KeyEvent.VK_F1 && e.getKeyCode()<=KeyEvent.VK_F12)||
        e.getKeyCode()==KeyEvent.VK_BACK_QUOTE||
        e.getKeyCode()==KeyEvent.VK_MINUS||e.getKeyCode()==KeyEvent.VK_EQUALS||e.getKeyCode()==KeyEvent.VK_BACK_SLASH||e.getKeyCode()==KeyEvent.VK_CLOSE_BRACKET||
        e.getKeyCode()==KeyEvent.VK_OPEN_BRACKET ||e.getKeyCode()==KeyEvent.VK_QUOTE||e.getKeyCode()==KeyEvent.VK_SEMICOLON||e.getKeyCode()==KeyEvent.VK_COMMA||
        e.getKeyCode()==KeyEvent.VK_PERIOD||e.getKeyCode()==KeyEvent.VK_SLASH|| e.getKeyCode()==KeyEvent.VK_BACK_SPACE||e.getKeyCode()==KeyEvent.VK_NUM_LOCK||
        e.getKeyCode()==KeyEvent.VK_DIVIDE||e.getKeyCode()==KeyEvent.VK_MULTIPLY||e.getKeyCode()==KeyEvent.VK_SUBTRACT||e.getKeyCode()==KeyEvent.VK_ADD||
        e.getKeyCode()==KeyEvent.VK_DECIMAL||e.getKeyCode()==KeyEvent.VK_DELETE|| e.getKeyCode()==KeyEvent.VK_SCROLL_LOCK|| e.getKeyCode()==KeyEvent.VK_PAUSE ||
        e.getKeyCode()==KeyEvent.VK_DELETE ){
           e.consume();
       }
       switch (e.getKeyCode()) {

         case KeyEvent.VK_ENTER:
           e.consume();
           break;
         case KeyEvent.VK_ESCAPE:
           exit_proc();
           break;
         case KeyEvent.VK_SPACE:
           e.consume();
           break;
         case KeyEvent.VK_DOWN:
           // On the last row the Down key is consumed, so it has no further effect there.
           if(qds_hesab_kol.getRow()==qds_hesab_kol.getRowCount()-1)
             e.consume();
           break;
         case KeyEvent.VK_F1:
           sabt_sanad_traz();
           break;
         case KeyEvent.VK_F3:
           e.consume();
           break;
         case KeyEvent.VK_F8:
           e.consume();
           // Opens the print dialog on the same data set, including the appended balancing row.
           // Focus is then returned to the table.
           new traz_2_chap(null, "< لیست مانده حسابهای انتخاب شده >", true,qds_hesab_kol,1);
           jdbTable_kol.requestFocus(true);

           break;
         case KeyEvent.VK_INSERT:
           e.consume();
           break;
         case KeyEvent.VK_DELETE:
           e.consume();
           break;
         default:
           break;
       }
     }
   })  ;

   tableScrollPane1.setBackground(pub_var.tosi);
   tableScrollPane1.getViewport().add(jdbTable_kol, null);
   tableScrollPane1.getViewport().setBackground(pub_var.tosi);
   tableScrollPane1.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
   tableScrollPane1.setOpaque(true);

   getContentPane().add(tableScrollPane1, BorderLayout.CENTER);
   ToolTipManager.sharedInstance().setEnabled(false);

   this.addWindowListener(
     new WindowAdapter() {
     public void windowClosing(WindowEvent e) {
       exit_proc();
     }

     public void windowActivated(WindowEvent e) {
       jdbTable_kol.requestFocus(true);
       // Restores the selection to the row last recorded by a renderer when the window regains
       // focus.
       jdbTable_kol.changeSelection(rowno,0,false,true);
       jdbTable_kol.repaint();
     }
   });


 }

  /**
   * Right-to-left renderer for the account name column. Like the other two renderers, it records
   * the selected row in rowno and the focused column in colno, and paints a focused cell darker
   * than a selected one.
   */
  public class PersianRender implements TableCellRenderer {

    JTextField n_lable= null;
    public PersianRender( JTextField in_lable){
      n_lable    = in_lable;
      n_lable.setOpaque(true);
      n_lable.setFont(pub_var.farsi21);
      n_lable.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
      n_lable.setBorder(BorderFactory.createBevelBorder(-1,pub_var.sefid, pub_var.sefid, pub_var.sefid, pub_var.sefid));
    }

    public Component getTableCellRendererComponent(JTable table, Object val, boolean isSelected, boolean hasFocus, int row, int column) {
      if(val!=null && val.toString()!=null){
        n_lable.setText(val.toString());
      }
      else{
        n_lable.setText("          ");
      }

      if (isSelected) {
        n_lable.setForeground(Color.black);
        n_lable.setBackground(Color.cyan);
        rowno=row;
        if (hasFocus) {
          colno=column;
          n_lable.setForeground(Color.white);
          n_lable.setBackground(Color.cyan.darker());
        }
      }
      else {
        n_lable.setForeground(Color.black);
        n_lable.setBackground(pub_var.tosi);
      }
      return n_lable ;
    }
  }

  /**
   * Renders the kol, moin and taf codes right-aligned in the numeric font.
   */
  public class english_render implements TableCellRenderer {

    JLabel e_lable= null;
    public english_render( JLabel en_lable){
      e_lable = en_lable;
      e_lable.setOpaque(true);
      e_lable.setFont(pub_var.adad18);
      e_lable.setHorizontalAlignment(SwingConstants.RIGHT);
    }

    public Component getTableCellRendererComponent(JTable table, Object val, boolean isSelected, boolean hasFocus, int row, int column) {
      if(val!=null && val.toString()!=null){
        e_lable.setText(val.toString());
      }
      else{
        e_lable.setText("              ");
      }

      if (isSelected) {
        e_lable.setForeground(Color.black);
        e_lable.setBackground(Color.cyan);
        rowno=row;
        if (hasFocus) {
          colno=column;
          e_lable.setForeground(Color.white);
          e_lable.setBackground(Color.cyan.darker());
        }
      }
      else {
        e_lable.setForeground(Color.black);
        e_lable.setBackground(pub_var.tosi);
      }
      return e_lable ;
    }
  }

  public class NumberRender implements TableCellRenderer {

    JLabel d_lable= null;

    public NumberRender( JLabel in_lable){
      d_lable    = in_lable;
      d_lable.setOpaque(true);
      d_lable.setFont(pub_var.adad25);
      d_lable.setHorizontalAlignment(SwingConstants.RIGHT);
    }

    /**
     * Cell text that trims to empty, which includes the blank placeholder used for null, is shown
     * as is. Any other text is parsed as a double and reformatted with the shared NumberFormat nf,
     * for example "1500000" becomes "1,500,000" in a locale that groups by thousands.
     */
    public Component getTableCellRendererComponent(JTable table, Object val, boolean isSelected, boolean hasFocus, int row, int column) {

      if(val!=null && val.toString()!=null){
        d_lable.setText(val.toString());
      }
      else{
        d_lable.setText("          ");
      }
      if (d_lable.getText().toString().trim().length()!=0){
        d_lable.setText(nf.format(Double.valueOf(d_lable.getText())));
      }
      if (isSelected) {
        d_lable.setForeground(Color.black);
        d_lable.setBackground(Color.cyan);
        rowno=row;
        if (hasFocus) {
          colno=column;
          d_lable.setForeground(Color.white);
          d_lable.setBackground(Color.cyan.darker());
        }
      }
      else {
        d_lable.setForeground(Color.black);
        d_lable.setBackground(pub_var.tosi);
      }
      return d_lable ;
    }
  }

  public void exit_proc(){

    // The data set is closed before the dialog is disposed. Both Escape and the window-close event
    // end here.
    qds_hesab_kol.close();
    this.dispose();
    System.gc();
  }

void read_ticked_sarfasl(QueryDataSet qds){
  // Only the columns named here exist in the data set. The later setBigDecimal and setInt calls
  // depend on these names.
  pub_var.query(qds,"select mand_bes, mand_bed ,name ,kol,moin,taf  ,mab_bes,mab_bed from hesab  where sod_zian='"+pub_var.tick+"'") ;

  jdbTable_kol.setDataSet(qds);
   qds.open();
   qds.setRowId("kol",true);
}

/**
 * Walks every loaded row, starting from the row opened by read_ticked_sarfasl. For each row it
 * sums credits and debits in asnad whose hesabno starts with the row's standardized code, stores
 * the sums in mab_bes and mab_bed, and stores the net amount on the larger side. Example: sums of
 * 500 credit and 800 debit give mand_bes 0 and mand_bed 300. Equal sums land in the else branch,
 * so both balances become 0.
 */
void read_mandeh_from_asnad(QueryDataSet qds){
  String temp="";
  BigDecimal m_bes=new BigDecimal(0);
  BigDecimal m_bed=new BigDecimal(0);
  BigDecimal t_bes=new BigDecimal(0);
  BigDecimal t_bed=new BigDecimal(0);
  BigDecimal tot_bes_m65=new BigDecimal(0);
  BigDecimal tot_bed_m65=new BigDecimal(0);
  // Prefix level for the asnad match. It starts at 1, and when a row's codes fit none of the three
  // patterns below, it keeps the value from the previous row.
  int tmp=1;
  boolean sw=true;
  // An empty result skips the loop; only the balancing row is then added, with zero balances.
  if (qds.rowCount()==0)sw=false;
  for(;sw;sw=qds.next()){
    kol=qds.getInt("kol");
    moin=qds.getInt("moin");
    taf=qds.getInt("taf");
    temp=String.valueOf(kol)+"-"+String.valueOf(moin)+"-"+String.valueOf(taf);
    temp=cod_pars.standard(temp);
    queryDataSet_temp.close();
    // The number of nonzero codes picks the prefix length: kol only compares 4 characters, kol and
    // moin compare 10, and all three compare 14, each taken from the standardized code.
    if (kol!=0&&moin==0&&taf==0)tmp=1;
            if (kol!=0&&moin!=0&&taf==0)tmp=2;
            if (kol!=0&&moin!=0&&taf!=0)tmp=3;
            switch(tmp){
              case 1:
                pub_var.query(queryDataSet_temp,"select sum(mab_bes),sum(mab_bed) from asnad  where substring(hesabno from 1 for 4) ='"+substr(temp,1,4)+"'"); break;
              case 2: pub_var.query(queryDataSet_temp,"select sum(mab_bes),sum(mab_bed) from asnad  where substring(hesabno from 1 for 10) ='"+substr(temp,1,10)+"'");break;
              case 3: pub_var.query(queryDataSet_temp,"select sum(mab_bes),sum(mab_bed) from asnad  where substring(hesabno from 1 for 14) ='"+substr(temp,1,14)+"'");break;
              default:pub_var.query(queryDataSet_temp,"select sum(mab_bes),sum(mab_bed) from asnad  where substring(hesabno from 1 for 14) ='"+substr(temp,1,14)+"'");break;
            }
    queryDataSet_temp.open();
    // The sums always come back as one row; for an account with no asnad entries they are null,
    // which reads as 0, so its mand and mab become 0 and it adds nothing to the totals.
    if (queryDataSet_temp.rowCount()>=1){
      tot_bes_m65=queryDataSet_temp.getBigDecimal(0);
      tot_bed_m65=queryDataSet_temp.getBigDecimal(1);
      qds.setBigDecimal("mab_bes",tot_bes_m65);
      qds.setBigDecimal("mab_bed",tot_bed_m65);
      if (tot_bes_m65.doubleValue()>tot_bed_m65.doubleValue()){
        qds.setBigDecimal("mand_bes",tot_bes_m65.add(tot_bed_m65.negate()));
        qds.setBigDecimal("mand_bed",new BigDecimal(0));
      }
      else{
        qds.setBigDecimal("mand_bes",new BigDecimal(0));
        qds.setBigDecimal("mand_bed",tot_bed_m65.add(tot_bes_m65.negate()));
      }
      t_bes=t_bes.add(tot_bes_m65);
      t_bed=t_bed.add(tot_bed_m65);
      // m_bes and m_bed total the per-row net balances, not the raw sums; only these totals drive
      // the balancing row.
      m_bes=m_bes.add(qds.getBigDecimal("mand_bes"));
      m_bed=m_bed.add(qds.getBigDecimal("mand_bed"));
    }
  }
  // closing row that carries the opposite of the net balance
  qds.insertRow(false);
  // The balancing row gets the difference on the opposite side. Example: m_bes 1000 and m_bed 400
  // give mand_bed 600 and mand_bes 0, which brings the column totals level.
  if (m_bes.doubleValue()>m_bed.doubleValue()){
    qds.setBigDecimal("mand_bed",m_bes.add(m_bed.negate()));
    qds.setBigDecimal("mand_bes",new BigDecimal(0));
  }
  else{
    qds.setBigDecimal("mand_bed",new BigDecimal(0));
    qds.setBigDecimal("mand_bes",m_bed.add(m_bes.negate()));
  }
  taraf_dovom_code=cod_pars.standard_check_name(taraf_dovom_code);
  // The balancing row's code and name come from the global values in pub_var, not from any loaded
  // account.
  qds.setInt("kol",pub_var.kol_cod);
  qds.setInt("moin",pub_var.moin_cod);
  qds.setInt("taf",pub_var.taf_cod);
  qds.setString("name",pub_var.name_hesab);
  queryDataSet_temp.close();
}

  /**
   * Takes tol characters from 1-based position beg: substr("abcdef",2,3) is "bcd". A string
   * shorter than beg+tol-1 makes substring throw.
   */
  static String substr(String in, int beg, int tol) {
      return (in.substring(beg - 1, (beg + tol) - 1));
    }

 /**
  * Posts one new voucher with an article for each row of qds_hesab_kol, the balancing row
  * included, that has a nonzero mand_bes or mand_bed. Each article puts the row's balance on the
  * opposite side, so posting it zeroes that account.
  */
 void sabt_sanad_traz(){

   QueryDataSet qds_asnad=new QueryDataSet();

// This query supplies the asnad column layout that new rows are appended to. The save below writes
// those rows under the new voucher number.
pub_var.query(qds_asnad,"select mab_bes ,mab_bed ,sharh ,hesabno ,"+
 "hes_name ,kol_name ,moin_name ,taf_name ,sanadno ,tarykh ,articlno  "+
 " from asnad  where sanadno=999999 ");

qds_asnad.open();
qds_asnad.setRowId("sanadno",true);

float ar=1;
int no_of_tik=0;

String tsh="";

JDialog jd=new get_string_long(null,"شرح ارتیکلهای سند",true);
jd.setSize(720,100);
int x=(Toolkit.getDefaultToolkit().getScreenSize().width-720)/2;
int y=(Toolkit.getDefaultToolkit().getScreenSize().height-100)/2;
jd.setLocation(x,y);
// The description is read from pub_var.temp_str once setVisible returns. A blank entry falls back
// to a fixed default description.
jd.setVisible(true);
tsh=pub_var.temp_str;
if (tsh.trim().length()==0)tsh="بستن حساب";
// The voucher number is fetched once, and every article of this run shares it.
int snno= new def_sanad_fact_check_no().def_sanadno();

boolean sw=true;
qds_hesab_kol.first();
if (qds_hesab_kol.rowCount()==0)sw=false;
String s="";
for(;sw;sw=qds_hesab_kol.next()){

   if(qds_hesab_kol.getBigDecimal("mand_bes").doubleValue()!=0||
     qds_hesab_kol.getBigDecimal("mand_bed").doubleValue()!=0){
     no_of_tik++;

       // Moving to the last row and then inserting after it appends each article to the end.
       qds_asnad.last();
       qds_asnad.insertRow(false);
       // The swap is deliberate: a credit balance becomes a debit article and a debit balance
       // becomes a credit article.
       qds_asnad.setBigDecimal("mab_bed",qds_hesab_kol.getBigDecimal("mand_bes"));
       qds_asnad.setBigDecimal("mab_bes",qds_hesab_kol.getBigDecimal("mand_bed"));
       s=String.valueOf(qds_hesab_kol.getInt("kol"))+"-"+String.valueOf(qds_hesab_kol.getInt("moin"))+"-"+String.valueOf(qds_hesab_kol.getInt("taf"));
       // The hes_name, kol_name, moin_name and taf_name values are read from pub_var right after
       // this call on the row's code. The call must therefore stay ahead of them.
       s=cod_pars.standard_check_name(s);
      qds_asnad.setString("hesabno",s);
      qds_asnad.setString("hes_name",pub_var.name_hesab);
      qds_asnad.setString("kol_name",pub_var.kol_nam);
      qds_asnad.setString("moin_name",pub_var.moin_nam);
      qds_asnad.setString("taf_name",pub_var.taf_nam);
      qds_asnad.setInt("sanadno",snno);
      // Article numbers count from 1 and go up only for rows that are written, so zero-balance
      // rows leave no gap.
      qds_asnad.setFloat("articlno",ar);
      // The date is the first 10 characters of pub_var.date_roz.
      qds_asnad.setString("tarykh", substr( pub_var.date_roz,1,10));
      qds_asnad.setString("sharh",tsh);
      ar=ar+1;
    }
  }
   // All articles are saved in one call after the loop. The confirmation message then shows the
   // voucher number, even if no row had a balance.
   qds_asnad.saveChanges();
   JOptionPane.showMessageDialog( null,"سند شماره"+"("+snno+")"+"ثبت گردید");
   qds_asnad.close();
 }

}
