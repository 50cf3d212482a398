/*
 * A modal dialog that lists received cheques from the daryaft table in one status, lets the user
 * tick some of them, and posts an accounting voucher for the ticked ones into asnad while moving
 * each ticked cheque to a new status. The constructor stores the kind (noe_sanad) and an optional
 * bank code, and jbInit builds the status filter, the grid with its renderers, and the key and
 * header-mouse listeners. Tick keys change the tike column in queryDataSet1, and tot_chk then
 * refreshes the total and count labels in the footer. Escape runs exit_proc, which asks for a date
 * and a confirmation and calls the one sabt_sanad_* method for the kind. Each of those walks the
 * ticked rows, inserts debit and credit lines, and saves the lines and the status changes
 * together; Enter closes without posting.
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
import date_tools.get_1_date;
import date_tools.get_ras;
import date_tools.get_string;
import date_tools.peigam;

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
import javax.swing.SwingConstants;
import javax.swing.ToolTipManager;
import javax.swing.border.EtchedBorder;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import variables.pub_var;

//=========================================================================================================
public class sabt_sanad_dar extends JDialog
{
  /**
   * Row position set by go_check_no and go_radif_no: the matching row's getRow() when found, or
   * the last row when nothing matches.
   */
  int rec_no=0;
  /**
   * Also chooses the posting method in exit_proc; a value outside 1..9 loads the vaziat_cod=10
   * filter, and exit_proc has no case for it, so nothing is posted.
   */
  int noe_sanad=0;// 1=صندوق,2=نزد بانک,3=وصول,4=برگشت,5=مرجوع,6=خرج,7=برگشت خرج,8=وصول نقدی,9=حواله
  /**
   * Default-locale number format shared by tot_chk and MablaghRender for grouped amounts; for
   * example 5000000 shows as 5,000,000 in an English locale.
   */
  NumberFormat  nf= NumberFormat.getInstance();
  Double double_class=new Double(0);
  BorderLayout borderLayout1 = new BorderLayout();
  JDialog last_frm=this;
  TableScrollPane tableScrollPane1 = new TableScrollPane();
  JPanel jPanel2 = new JPanel();
  JdbTable jdbTable1 = new JdbTable();
  /**
   * Holds the filtered daryaft rows. The grid, the key handlers, the renderers and every
   * sabt_sanad_* method use its single cursor, so any method that moves the cursor also moves the
   * grid's current row.
   */
  QueryDataSet queryDataSet1 = new QueryDataSet();
  String ins_code="";
  String ins_name="";
  /**
   * rowno and colno are written by all four renderers while painting: rowno for any selected cell,
   * colno only for the focused one.
   */
  int rowno=0,colno=0,line_per_page=14;
  /**
   * Footer labels that tot_chk fills with the ticked total amount and the ticked count, each
   * followed by one space.
   */
  JLabel tot_mab=new JLabel(""),tot_ted=new JLabel("");
  /**
   * Sum of mablagh over ticked rows as of the last tot_chk call. sabt_sanad_kholase uses it as the
   * amount of its single credit line, so it has to agree with the ticks at posting time.
   */
  BigDecimal tot_mablagh=new BigDecimal(0);
  int ted_chk=0;
  TableColumn col_sanad_san,col_sanad_nazd,col_sanad_bank,col_sanad_kha,col_sanad_bar,col_sanad_mar,col_vaziat_cod,col_vaziat,col_radif,col_sader_code,col_sader_name,col_sodor,col_sarresid,col_kharj_code,col_kharj_name,col_barg_code,col_barg_name,col_sandogh_code,col_sandogh_name,col_daryaft_code,col_daryaft_name,col_nazd_code,col_nazd_name,col_bank_code,col_bank_name,col_hesab_no,col_sh_check,col_name_bank,col_sharh,col_ostan,col_shahrestan,col_mablagh,col_tike,col_tagir,col_factdate; 
  /**
   * abi is the background of unselected cells and abi_brith the background of selected ones; each
   * renderer paints the focused cell orange instead.
   */
  Color abi=new Color(0,0,160),abi_brith=new Color(205,205,255);
  /**
   * sn_no keeps the row position across a header-click sort. hori and vert are the screen width
   * and 70 percent of its height, used to size and place the footer.
   */
  int sn_no=0, hori=0, vert=0;
  /**
   * date_san is the voucher date written to tarykh. The constructor sets it from the first ten
   * characters of pub_var.date_roz, and exit_proc replaces it with the date the user enters.
   */
  String tik_code="", bank_cod="",date_san="";
  /**
   * Before each voucher line is filled, cod_to_name is called on the line's account code, and the
   * line then copies kol_nam, moin_nam and taf_nam from pub_var.
   */
  code_pars cp=new code_pars();
  //-------------- سازنده مخصوصبانکهای مختلف --------------
  public sabt_sanad_dar (Frame owner, String title, boolean modal,int kodom)
  {
    // Passes an empty bank code, so jbInit adds no bank_code condition and every cheque in the
    // chosen status is listed.
    this(owner,title,modal,kodom,"");
  }
  public sabt_sanad_dar (Frame owner,String title,boolean modal,int kodom,String o_c)
  {
    super(owner,title,modal);
    bank_cod=o_c;
    // substr is 1-based, so substr(s,1,10) is s.substring(0,10), the first ten characters;
    // date_roz must be at least ten characters long.
    date_san=substr(pub_var.date_roz,1,10);
    noe_sanad=kodom;
    try
    {
      // jbInit runs the query and builds the grid; pack then sizes the dialog to the grid and
      // footer. If jbInit throws, only the exception message is shown and the dialog stays as far
      // as it was built.
      jbInit();
      pack();
    }
    catch(Exception exception)
    {
      JOptionPane.showMessageDialog(null,exception.getMessage());
    }
  }
//-----------------------------------------------------------------
  private synchronized void jbInit() throws Exception
  {
    setCursor(pub_var.hand_cursor);
    tableScrollPane1.getViewport().setBackground(Color.blue.darker().darker());
    jPanel2.setBackground(Color.LIGHT_GRAY);
    // vaziat_cod=10 is kept for any kind outside 1..9. Each kind loads the status it posts from,
    // and some kinds share a filter: 1 and 9 read status 1, 6 and 8 read status 2, 3 and 4 read
    // status 3, and kind 2 reads statuses 2 and 5 together.
    String cond="vaziat_cod=10";
    switch(noe_sanad)
    {
      case 1:
          cond="vaziat_cod=1";
          break;
      case 2:
          cond="(vaziat_cod=2 OR vaziat_cod=5) ";
          break;
      case 3:
          cond="vaziat_cod=3";
          break;
      case 4:
          cond="vaziat_cod=3";
          break;
      case 5:
          cond="vaziat_cod=5";
          break;
      case 6:
          cond="vaziat_cod=2";
          break;
      case 7:
          cond="vaziat_cod=7";
          break;
      case 8:
          cond="vaziat_cod=2";
          break;
      case 9:
          cond="vaziat_cod=1";
          break;
    }
    // With a bank code the filter also limits bank_code, and each single quote inside the code is
    // doubled, so a code O'K becomes the literal 'O''K' in the SQL.
    if(bank_cod.trim().length()!=0)
      cond=cond+" AND bank_code='"+bank_cod.replace("'","''")+"'";
    
    // The order of this select fixes the model indices 0..29 used by the TableColumns below. Moving a
    // field shifts every column. chap and factdate are at 30 and 31 and get no column; row_id is at
    // 32 and hidden.
    pub_var.query(queryDataSet1,
      "select  tike,        mablagh,         sader_name,"+
              "        sh_check ,        name_bank,        sarresid,"+
              "radif,        sodor,        vaziat_cod,"+
              "        vaziat,           sharh,            sader_code ,"+
              "        kharj_code ,kharj_name,"+
              "        sandogh_code ,sandogh_name,        barg_code ,barg_name,"+
              "        daryaft_code ,daryaft_name"+
              ",        bank_code ,bank_name,"+
              "        nazd_code ,nazd_name,"+
              "        sanad_san ,sanad_nazd ,sanad_bank ,sanad_kha ,sanad_bar,sanad_mar,chap"+
              ",factdate ,row_id " +
              " from daryaft "+
              " where "+cond);
    // The grid shows queryDataSet1 directly, so a tike change made through the dataset appears in
    // the grid, and moving the dataset cursor moves the grid's current row.
    jdbTable1.setDataSet(queryDataSet1);
    queryDataSet1.open();
    // row_id, the table's key, finds each edited row when the ticks and statuses are saved.
    queryDataSet1.setRowId("row_id",true);
    // sort_table reads and writes the first row as soon as it starts, so it only runs when the
    // query returned at least one row.
    if(queryDataSet1.rowCount()!=0)
      sort_table();
    jdbTable1.getTableHeader().setFont(pub_var.times_plain20);
    jdbTable1.getTableHeader().setBackground(Color.gray.brighter());
    jdbTable1.setFont(pub_var.times_bold16);
    jdbTable1.setGridColor(Color.white.darker());
    jdbTable1.setBorder(BorderFactory.createLineBorder(Color.cyan,1));
    jdbTable1.setRowHeight(30);
    jdbTable1.setIntercellSpacing(new Dimension(3,3));
    jdbTable1.setPopupMenuEnabled(false);
    // Column sorting in the grid is turned on, and the header listener below also installs its own
    // SortDescriptor on each click.
    jdbTable1.setColumnSortEnabled(true);
    jdbTable1.setForeground(Color.white);
    jdbTable1.setBackground(abi);

    // Each TableColumn takes the model index of its field in the select: tike is 0, mablagh is 1,
    // and so on up to sanad_mar at 29.
    col_tike =new TableColumn(0);col_tike.setHeaderValue(pub_var.tick);col_tike.setPreferredWidth(25);
    col_mablagh =new TableColumn(1);col_mablagh.setHeaderValue("مبلغ چک");col_mablagh.setPreferredWidth(210);
    col_sader_name =new TableColumn(2);col_sader_name.setHeaderValue("صادرکننده چک");col_sader_name.setPreferredWidth(285);
    col_sh_check =new TableColumn(3);col_sh_check.setHeaderValue("شماره چک");col_sh_check.setPreferredWidth(130);
    col_name_bank =new TableColumn(4);col_name_bank.setHeaderValue("بانک");col_name_bank.setPreferredWidth(150);
    col_sarresid =new TableColumn(5);col_sarresid.setHeaderValue("سررسید");col_sarresid.setPreferredWidth(130);
    col_radif =new TableColumn(6);col_radif.setHeaderValue("ردیف");col_radif.setPreferredWidth(70);
    col_sodor =new TableColumn(7);col_sodor.setHeaderValue("صدور");col_sodor.setPreferredWidth(130);
    // vaziat_cod gets a 5-pixel column headed V, so the numeric status is present but nearly
    // hidden beside its text in vaziat.
    col_vaziat_cod =new TableColumn(8);col_vaziat_cod.setHeaderValue("V");col_vaziat_cod.setPreferredWidth(5);
    col_vaziat =new TableColumn(9);col_vaziat.setHeaderValue("وضعیت چک");col_vaziat.setPreferredWidth(150);
    col_sharh =new TableColumn(10);col_sharh.setHeaderValue("شرح چک");col_sharh.setPreferredWidth(570);
    col_sader_code =new TableColumn(11);col_sader_code.setHeaderValue("کد صادرکننده");col_sader_code.setPreferredWidth(180);
    col_kharj_code =new TableColumn(12);col_kharj_code.setHeaderValue("کد گیرنده");col_kharj_code.setPreferredWidth(180);
    col_kharj_name =new TableColumn(13);col_kharj_name.setHeaderValue("نام گیرنده");col_kharj_name.setPreferredWidth(270);
    col_sandogh_code =new TableColumn(14);col_sandogh_code.setHeaderValue("کد صندوق نقدی");col_sandogh_code.setPreferredWidth(180);
    col_sandogh_name =new TableColumn(15);col_sandogh_name.setHeaderValue("صندوق نقدی");col_sandogh_name.setPreferredWidth(280);
    col_barg_code =new TableColumn(16);col_barg_code.setHeaderValue("کد چکهای برگشتی");col_barg_code.setPreferredWidth(180);
    col_barg_name =new TableColumn(17);col_barg_name.setHeaderValue("چکهای برگشتی");col_barg_name.setPreferredWidth(280);
    col_daryaft_code =new TableColumn(18);col_daryaft_code.setHeaderValue("کد اسناد دریافتنی");col_daryaft_code.setPreferredWidth(180);
    col_daryaft_name =new TableColumn(19);col_daryaft_name.setHeaderValue("اسناد دریافتنی");col_daryaft_name.setPreferredWidth(280);
    col_bank_code =new TableColumn(20);col_bank_code.setHeaderValue("کد بانک");col_bank_code.setPreferredWidth(180);
    col_bank_name =new TableColumn(21);col_bank_name.setHeaderValue("نام بانک");col_bank_name.setPreferredWidth(320);
    col_nazd_code =new TableColumn(22);col_nazd_code.setHeaderValue("کد نزذ بانک");col_nazd_code.setPreferredWidth(180);
    col_nazd_name =new TableColumn(23);col_nazd_name.setHeaderValue("نزد بانک");col_nazd_name.setPreferredWidth(280);
    col_sanad_san =new TableColumn(24);col_sanad_san.setHeaderValue("سند صندوق");col_sanad_san.setPreferredWidth(100);
    col_sanad_nazd =new TableColumn(25);col_sanad_nazd.setHeaderValue("نزدبانک");col_sanad_nazd.setPreferredWidth(100);
    col_sanad_bank =new TableColumn(26);col_sanad_bank.setHeaderValue("سندوصول");col_sanad_bank.setPreferredWidth(100);
    col_sanad_kha =new TableColumn(27);col_sanad_kha.setHeaderValue("سندخرج");col_sanad_kha.setPreferredWidth(100);
    col_sanad_bar =new TableColumn(28);col_sanad_bar.setHeaderValue("برگشت");col_sanad_bar.setPreferredWidth(100);
    col_sanad_mar =new TableColumn(29);col_sanad_mar.setHeaderValue("مرجوعی");col_sanad_mar.setPreferredWidth(100);
    // The descriptor maps model indices 0..29 onto the columns in the same order. Both arrays must
    // stay aligned with each other and with the field order of the select.
    jdbTable1.setCustomColumns(new CustomColumnsDescriptor(
      new int[]{0,1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,16,17,18,19,20,21,22,23,24,25,26,27,28,29},
      new TableColumn[]{col_tike,col_mablagh,col_sader_name,col_sh_check,col_name_bank,col_sarresid,col_radif,col_sodor ,col_vaziat_cod ,col_vaziat ,col_sharh ,col_sader_code ,col_kharj_code,col_kharj_name,col_sandogh_code,col_sandogh_name,col_barg_code ,col_barg_name,col_daryaft_code ,col_daryaft_name,col_bank_code ,col_bank_name,col_nazd_code ,col_nazd_name,col_sanad_san ,col_sanad_nazd ,col_sanad_bank ,col_sanad_kha ,col_sanad_bar ,col_sanad_mar, } ) );
    // Keeps row_id, model index 32, out of view. chap and factdate at 30 and 31 are not in the
    // descriptor.
    jdbTable1.setHiddenColumns(new int[]{32});
    JLabel tik_lable=new JLabel(" ");
    // Each renderer gets its own JLabel and reuses it for every cell of its column, so every
    // column is given a fresh label.
    col_tike.setCellRenderer(new english_render(tik_lable));
    
    JLabel vaz_lable=new JLabel(" ");
    col_vaziat.setCellRenderer(new english_render(vaz_lable));
    
    JLabel mab_lable=new JLabel(" ");
    // Amounts are drawn by MablaghRender, which parses the cell text and groups the digits through
    // nf.
    col_mablagh.setCellRenderer(new MablaghRender(mab_lable));
    //------------------------
    JLabel radif_lable=new JLabel(" ");
    // AdadRender passes the text through pub_var.remove_ashar and centres it; it is used for
    // codes, voucher numbers, row numbers and dates.
    col_radif.setCellRenderer(new AdadRender(radif_lable));
    
    JLabel sodor_lable=new JLabel(" ");
    col_sodor.setCellRenderer(new AdadRender(sodor_lable));
    
    JLabel sarres_lable=new JLabel(" ");
    col_sarresid.setCellRenderer(new AdadRender(sarres_lable));
    
    JLabel sh_lable=new JLabel(" ");
    // PersianRender lays text out right to left and right-aligned; it is used for descriptions and
    // names.
    col_sharh.setCellRenderer(new PersianRender(sh_lable));
    
    JLabel bank_lable=new JLabel(" ");
    col_name_bank.setCellRenderer(new PersianRender(bank_lable));
    
    JLabel sader_lable=new JLabel(" ");
    col_sader_name.setCellRenderer(new PersianRender(sader_lable));
    
    JLabel scod_lable=new JLabel(" ");
    col_sader_code.setCellRenderer(new AdadRender(scod_lable));
    
    JLabel sharh_lable=new JLabel(" ");
    col_sh_check.setCellRenderer(new AdadRender(sharh_lable));
    
    JLabel kc_lable=new JLabel(" ");
    col_kharj_code.setCellRenderer(new AdadRender(kc_lable));
    
    JLabel kn_lable=new JLabel(" ");
    col_kharj_name.setCellRenderer(new PersianRender(kn_lable));
    
    JLabel sc_lable=new JLabel(" ");
    col_sandogh_code.setCellRenderer(new AdadRender(sc_lable));
    
    
    JLabel sn_lable=new JLabel(" ");
    col_sandogh_name.setCellRenderer(new PersianRender(sn_lable));
    
    JLabel bc_lable=new JLabel(" ");
    col_barg_code.setCellRenderer(new AdadRender(bc_lable));
    
    
    JLabel bn_lable=new JLabel(" ");
    col_barg_name.setCellRenderer(new PersianRender(bn_lable));
    
    JLabel dc_lable=new JLabel(" ");
    col_daryaft_code.setCellRenderer(new AdadRender(dc_lable));
    
    JLabel dn_lable=new JLabel(" ");
    col_daryaft_name.setCellRenderer(new PersianRender(dn_lable));
    
    JLabel nc_lable=new JLabel(" ");
    col_nazd_code.setCellRenderer(new AdadRender(nc_lable));
    
    JLabel nm_lable=new JLabel(" ");
    col_nazd_name.setCellRenderer(new PersianRender(nm_lable));
    
    JLabel bbc_lable=new JLabel(" ");
    col_bank_code.setCellRenderer(new AdadRender(bbc_lable));
    
    
    JLabel bbn_lable=new JLabel(" ");
    col_bank_name.setCellRenderer(new PersianRender(bbn_lable));
    
    JLabel ss_lable=new JLabel(" ");
    col_sanad_san.setCellRenderer(new AdadRender(ss_lable));
    
    
    JLabel ssn_lable=new JLabel(" ");
    col_sanad_nazd.setCellRenderer(new AdadRender(ssn_lable));
    
    JLabel sb_lable=new JLabel(" ");
    col_sanad_bank.setCellRenderer(new AdadRender(sb_lable));
    
    JLabel sk_lable=new JLabel(" ");
    col_sanad_kha.setCellRenderer(new AdadRender(sk_lable));
    
    JLabel sr_lable=new JLabel(" ");
    col_sanad_bar.setCellRenderer(new AdadRender(sr_lable));
    
    JLabel sm_lable=new JLabel(" ");
    col_sanad_mar.setCellRenderer(new AdadRender(sm_lable));
    
                           
     
    
    // Handles ticking and leaving. The tick keys act only when view column 0 is selected, and the
    // selected view row is passed to goToRow as the dataset row.
    jdbTable1.addKeyListener(new KeyAdapter()
    {
      public void keyPressed(KeyEvent e)
      {
         // A key that reaches none of the cases below only triggers a repaint.
         int kod=e.getKeyCode();
         switch(kod){
         // It ticks the row under the cursor only when the tick
         // column (view index 0) is focused, and leaves an existing mark as it is.
         case KeyEvent.VK_I:
           if(jdbTable1.getSelectedColumn()==0)
           {
              // The selected grid row index is used as the dataset row number, which works because
              // the grid shows the dataset in its own current sort order.
              queryDataSet1.goToRow(jdbTable1.getSelectedRow());
              if(queryDataSet1.getString("tike").trim().length()==0)  
                 queryDataSet1.setString("tike",pub_var.tick);
              // Recounts after each new tick so the footer labels match the marks.
              tot_chk();
           }
           break;
         // The selected row's amount mb is taken, and the rows after
         // it in the current order are searched for the first unticked row whose amount is exactly
         // -mb. Example: from 5,000,000 it looks for -5,000,000. Matching rows that are already
         // ticked are skipped.
         case KeyEvent.VK_B:
           if(jdbTable1.getSelectedColumn()==0)
           {
              // At least two rows are needed because the search starts on the row after the
              // selected one.
              if(queryDataSet1.rowCount()>=2)
              {
                 queryDataSet1.goToRow(jdbTable1.getSelectedRow());
                 BigDecimal mb=queryDataSet1.getBigDecimal("mablagh");
                 boolean chk_eris=false;
                 String tm="";
                 // Moves off the selected row first, so the selected row itself is never compared
                 // or ticked by this key.
                 queryDataSet1.next();
                 while(queryDataSet1.inBounds() && !chk_eris){
                    // subtract(mb.negate()) equals mablagh + mb, so zero means the two amounts
                    // cancel. compareTo ignores scale, so -5000000.00 matches 5000000.
                    if(queryDataSet1.getBigDecimal("mablagh").subtract(mb.negate()).compareTo(BigDecimal.valueOf(0))==0){
                        tm=queryDataSet1.getString("tike");
                        if(tm.trim().length()==0)  
                        {
                          chk_eris=true;
                          break;
                        }  
                    }
                    // If no match exists, the loop ends with the cursor past the last row and no
                    // tike is changed.
                    queryDataSet1.next();
                }
                if(chk_eris){
                   // Ticks the matching row, recounts with it included, and then replaces the mark
                   // with @. Because @ is not blank, the row still counts as ticked for the totals
                   // and for posting.
                   queryDataSet1.setString("tike",pub_var.tick);
                   tot_chk();
                   queryDataSet1.setString("tike","@");
                }
              }
           }
           break;
           // A single space is the unticked marker, because
           // every check trims tike and treats blank as unticked.
           case KeyEvent.VK_DELETE:
            if(jdbTable1.getSelectedColumn()==0)
            {
              queryDataSet1.goToRow(jdbTable1.getSelectedRow());
              // Only a marked row is cleared, so a recount happens only when a tick is actually
              // removed.
              if(queryDataSet1.getString("tike").trim().length()!=0){  
                 queryDataSet1.setString("tike"," ");
                 tot_chk();
              }
            }
            break;
           // Enter calls exit_proc(-1), which closes without asking anything or posting, even when
           // rows are ticked.
           case KeyEvent.VK_ENTER:
              exit_proc(-1);
              break;
           case KeyEvent.VK_ESCAPE:
              // Escape is the posting path: exit_proc(1) asks for a date and a confirmation when
              // at least one row is ticked, and otherwise just closes.
              exit_proc(1);
              break;
           default:
             // Any other key, including navigation, only repaints the scroll pane so the renderers
             // redraw the current marks and highlight.
             tableScrollPane1.repaint();
             break;
         }
      }
      // جمع مبلغ و تعداد چکهای تیک خورده
      void tot_chk()
      {
         // Saves the cursor position, because the count walks every row and would otherwise leave
         // the grid on the last one.
         int cur=queryDataSet1.getRow();
         tot_mablagh=new BigDecimal(0);
         ted_chk=0;
         queryDataSet1.first();
         boolean sw=true;
         // next() returns false after the last row, which ends the loop. The first row is always
         // read, so the set must not be empty; the keys call this only after moving to a selected
         // row.
         while(sw){
            if(queryDataSet1.getString("tike").trim().length()!=0){
               tot_mablagh=tot_mablagh.add(queryDataSet1.getBigDecimal("mablagh"));
               ted_chk++;
            }
            sw=queryDataSet1.next();
         }
         queryDataSet1.goToRow(cur);
         // Example: ticks on 2,000,000 and 3,000,000 set tot_mab to 5,000,000 followed by a space
         // and tot_ted to 2 followed by a space, with grouping as the default locale gives it.
         tot_mab.setText(nf.format(tot_mablagh)+" ");
         tot_ted.setText(ted_chk+" ");
         tableScrollPane1.repaint();
      }
    }
    );
    // sabt_sanad_dar_key_adapter is registered as a second key listener on the same grid and is
    // handed this dialog, so it also receives every key the grid gets.
    jdbTable1.addKeyListener(new sabt_sanad_dar_key_adapter(this));

    tableScrollPane1.getViewport().add(jdbTable1);
    tableScrollPane1.getViewport().setBackground(Color.blue.darker().darker());
    tableScrollPane1.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
    tableScrollPane1.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
//-----------------------------------------------------
    jPanel2.setBackground(Color.LIGHT_GRAY);
    JLabel jbl2=new JLabel(" Ins = تیک ");
    JLabel jbl3=new JLabel(" Del = حذف تیک ");
    JLabel jbl4=new JLabel(" Tab,Space = جستجو ");
    JLabel jbl5=new JLabel(" Esc = ثبت سند ");
    jbl2.setFont(pub_var.times_bold16);
    jbl3.setFont(pub_var.times_bold16);
    jbl4.setFont(pub_var.times_bold16);
    jbl5.setFont(pub_var.times_bold16);
    jbl5.setBorder(javax.swing.BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));

    tot_mab.setOpaque(true);
    tot_mab.setFont(pub_var.adad25);
    tot_mab.setPreferredSize(new Dimension(400,30));
    tot_mab.setForeground(Color.BLACK);
    tot_mab.setBackground(Color.orange.darker());
    tot_mab.setHorizontalAlignment(SwingConstants.RIGHT);
    tot_mab.setBorder(javax.swing.BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
    tot_ted.setOpaque(true);
    tot_ted.setFont(pub_var.adad25);
    tot_ted.setPreferredSize(new Dimension(400,30));
    tot_ted.setForeground(Color.BLACK);
    tot_ted.setBackground(Color.orange.darker());
    tot_ted.setHorizontalAlignment(SwingConstants.RIGHT);
    tot_ted.setBorder(javax.swing.BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));

    // The cast applies to getHeight before the arithmetic, so the result is integer math. For a
    // 1920 by 1080 screen, vert is 1080*70/100 = 756.
    hori=(int)pub_var.Scr_Size.getWidth();
    vert=(int)pub_var.Scr_Size.getHeight()*70/100;
//-----------------------------------------------------
    jPanel2.setLayout(new XYLayout(hori,vert/18));
    jPanel2.add(tot_mab,  new XYConstraints((int)(hori*0.03), 0, 220, -1));
    jPanel2.add(tot_ted,  new XYConstraints((int)(hori*0.25), 0, 70, -1));
    jPanel2.add(jbl2,  new XYConstraints((int)(hori*0.49), 4,100, -1));
    jPanel2.add(jbl3,  new XYConstraints((int)(hori*0.59), 4,130, -1));
    jPanel2.add(jbl4,  new XYConstraints((int)(hori*0.71), 4,180, -1));
    jPanel2.add(jbl5,  new XYConstraints((int)(hori*0.87), 4,120, -1));
    getContentPane().add(tableScrollPane1, BorderLayout.CENTER);
    getContentPane().add(jPanel2,  BorderLayout.SOUTH);
    jdbTable1.setOpaque(true);
    tableScrollPane1.setOpaque(true);
    jPanel2.setOpaque(true);
//---------------------------
   addWindowListener(new WindowAdapter (){  
    // Repaints the grid each time the dialog becomes active again, for example after a modal
    // prompt opened from it closes.
    public void windowActivated(WindowEvent e)
    {
      tableScrollPane1.repaint();
    }
   }
  );
   // A further window listener from sabt_sanad_dar_window_adapter is attached and given this
   // dialog.
   addWindowListener(new sabt_sanad_dar_window_adapter(this));
//---------------------------
  ToolTipManager.sharedInstance().setEnabled(false);
//---------------------------
  jdbTable1.getTableHeader().addMouseListener(new MouseAdapter()
  {
    public void mouseClicked(MouseEvent e)
    {
       // The fourteen headers set below get their plain text back before the clicked column
       // receives its + mark.
       TableColumnModel colModel = jdbTable1.getColumnModel();
       col_radif.setHeaderValue("ردیف");
       col_sh_check.setHeaderValue("شماره چک");
       col_mablagh.setHeaderValue("مبلغ چک");
       col_name_bank.setHeaderValue("بانک");
       col_sarresid.setHeaderValue("سررسید");
       col_sodor.setHeaderValue("صدور");
       col_vaziat.setHeaderValue("وضعیت");
       col_sharh.setHeaderValue("شرح چک");
       col_sader_name.setHeaderValue("صادرکننده چک");
       col_kharj_name.setHeaderValue("گیرنده چک");
       col_sandogh_name.setHeaderValue("صندوق نقدی");
       col_daryaft_name.setHeaderValue("اسناد دریافتنی");
       col_bank_name.setHeaderValue("بانک وصول");
       col_nazd_name.setHeaderValue("نزذ بانک");
       // getColumnIndexAtX returns the view position under the pointer. The switch treats that
       // position as the field order of the select, which matches only while the columns remain in
       // their starting order.
       TableColumn col1 = colModel.getColumn(colModel.getColumnIndexAtX(e.getX()));
       switch(colModel.getColumnIndexAtX(e.getX()))
       {
        // Clicking the tick column does not change the sort.
        case 0:
            break;
        case 1:
           // Each case saves the row position, sorts ascending on the clicked field and then
           // returns to the same position number. After re-sorting, that position may hold a
           // different cheque.
           sn_no=queryDataSet1.getRow();
           // This replaces the descending radif sort set by sort_table; the new order affects
           // which row tot_chk and the posting loops see first.
           queryDataSet1.setSort(new SortDescriptor("",new String[] {"mablagh"},new boolean[] {true}, null, 0));
           col1.setHeaderValue("مبلغ چک +");
           queryDataSet1.goToRow(sn_no);
           break;
        case 2:
           sn_no=queryDataSet1.getRow();
           queryDataSet1.setSort(new SortDescriptor("",new String[] {"sader_name"},new boolean[] {true}, null, 0));
           col1.setHeaderValue("صادرکننده چک +");
           queryDataSet1.goToRow(sn_no);
           break;
        case 3:
           sn_no=queryDataSet1.getRow();
           queryDataSet1.setSort(new SortDescriptor("",new String[] {"sh_check"},new boolean[] {true}, null, 0));
           col1.setHeaderValue("شماره چک +");
           queryDataSet1.goToRow(sn_no);
           break;
        case 4:
           sn_no=queryDataSet1.getRow();
           queryDataSet1.setSort(new SortDescriptor("",new String[] {"name_bank"},new boolean[] {true}, null, 0));
           col1.setHeaderValue("بانک +");
           queryDataSet1.goToRow(sn_no);
           break;
        case 5:
           sn_no=queryDataSet1.getRow();
           queryDataSet1.setSort(new SortDescriptor("",new String[] {"sarresid"},new boolean[] {true}, null, 0));
           col1.setHeaderValue("سررسید +");
           queryDataSet1.goToRow(sn_no);
           break;
        case 6:
           sn_no=queryDataSet1.getRow();
           queryDataSet1.setSort(new SortDescriptor("",new String[] {"radif"},new boolean[] {true}, null, 0));
           col1.setHeaderValue("ردیف +");
           queryDataSet1.goToRow(sn_no);
           break;
        case 7:
           sn_no=queryDataSet1.getRow();
           queryDataSet1.setSort(new SortDescriptor("",new String[] {"sodor"},new boolean[] {true}, null, 0));
           col1.setHeaderValue("صدور +");
           queryDataSet1.goToRow(sn_no);
           break;
        case 8:
           sn_no=queryDataSet1.getRow();
           queryDataSet1.setSort(new SortDescriptor("",new String[] {"vaziat_cod"},new boolean[] {true}, null, 0));
           col1.setHeaderValue("V +");
           queryDataSet1.goToRow(sn_no);
           break;
        case 9:
           sn_no=queryDataSet1.getRow();
           queryDataSet1.setSort(new SortDescriptor("",new String[] {"vaziat"},new boolean[] {true}, null, 0));
           col1.setHeaderValue("وضعیت +");
           queryDataSet1.goToRow(sn_no);
           break;
        case 10:
           sn_no=queryDataSet1.getRow();
           queryDataSet1.setSort(new SortDescriptor("",new String[] {"sharh"},new boolean[] {true}, null, 0));
           col1.setHeaderValue("شرح +");
           queryDataSet1.goToRow(sn_no);
           break;
        case 11:
           sn_no=queryDataSet1.getRow();
           queryDataSet1.setSort(new SortDescriptor("",new String[] {"sader_code"},new boolean[] {true}, null, 0));
           col1.setHeaderValue("کد صادرکننده +");
           queryDataSet1.goToRow(sn_no);
           break;
        case 12:
           sn_no=queryDataSet1.getRow();
           queryDataSet1.setSort(new SortDescriptor("",new String[] {"kharj_code"},new boolean[] {true}, null, 0));
           col1.setHeaderValue("کد گیرنده +");
           queryDataSet1.goToRow(sn_no);
           break;
        case 13:
           sn_no=queryDataSet1.getRow();
           queryDataSet1.setSort(new SortDescriptor("",new String[] {"kharj_name"},new boolean[] {true}, null, 0));
           col1.setHeaderValue("نام گیرنده +");
           queryDataSet1.goToRow(sn_no);
           break;
           
        case 14:
           sn_no=queryDataSet1.getRow();
           queryDataSet1.setSort(new SortDescriptor("",new String[] {"sandogh_code"},new boolean[] {true}, null, 0));
           col1.setHeaderValue("کد صندوق نقدی +");
           queryDataSet1.goToRow(sn_no);
           break;
           
        case 15:
           sn_no=queryDataSet1.getRow();
           queryDataSet1.setSort(new SortDescriptor("",new String[] {"sandogh_name"},new boolean[] {true}, null, 0));
           col1.setHeaderValue("صندوق نقدی +");
           queryDataSet1.goToRow(sn_no);
           break;
           
        case 16:
           sn_no=queryDataSet1.getRow();
           queryDataSet1.setSort(new SortDescriptor("",new String[] {"barg_code"},new boolean[] {true}, null, 0));
           col1.setHeaderValue("کد چکهای برگشتی +");
           queryDataSet1.goToRow(sn_no);
           break;
           
        case 17:
           sn_no=queryDataSet1.getRow();
           queryDataSet1.setSort(new SortDescriptor("",new String[] {"barg_name"},new boolean[] {true}, null, 0));
           col1.setHeaderValue("چکهای برگشتی +");
           queryDataSet1.goToRow(sn_no);
           break;
           
        case 18:
           sn_no=queryDataSet1.getRow();
           queryDataSet1.setSort(new SortDescriptor("",new String[] {"daryaft_code"},new boolean[] {true}, null, 0));
           col1.setHeaderValue("کد اسناد دریافتنی +");
           queryDataSet1.goToRow(sn_no);
           break;
           
        case 19:
           sn_no=queryDataSet1.getRow();
           queryDataSet1.setSort(new SortDescriptor("",new String[] {"daryaft_name"},new boolean[] {true}, null, 0));
           col1.setHeaderValue("اسناد دریافتنی +");
           queryDataSet1.goToRow(sn_no);
           break;
           
        case 20:
           sn_no=queryDataSet1.getRow();
           queryDataSet1.setSort(new SortDescriptor("",new String[] {"bank_code"},new boolean[] {true}, null, 0));
           col1.setHeaderValue("کد بانک +");
           queryDataSet1.goToRow(sn_no);
           break;
           
        case 21:
           sn_no=queryDataSet1.getRow();
           queryDataSet1.setSort(new SortDescriptor("",new String[] {"bank_name"},new boolean[] {true}, null, 0));
           col1.setHeaderValue("بانک وصول +");
           queryDataSet1.goToRow(sn_no);
           break;
           
        case 22:
           sn_no=queryDataSet1.getRow();
           queryDataSet1.setSort(new SortDescriptor("",new String[] {"nazd_code"},new boolean[] {true}, null, 0));
           col1.setHeaderValue("کد نزذ بانک +");
           queryDataSet1.goToRow(sn_no);
           break;
           
        case 23:
           sn_no=queryDataSet1.getRow();
           queryDataSet1.setSort(new SortDescriptor("",new String[] {"nazd_name"},new boolean[] {true}, null, 0));
           col1.setHeaderValue("نزد بانک +");
           queryDataSet1.goToRow(sn_no);
           break;
           
        case 24:
           sn_no=queryDataSet1.getRow();
           queryDataSet1.setSort(new SortDescriptor("",new String[] {"sanad_san"},new boolean[] {true}, null, 0));
           col1.setHeaderValue("سند صندوق +");
           queryDataSet1.goToRow(sn_no);
           break;
           
        case 25:
           sn_no=queryDataSet1.getRow();
           queryDataSet1.setSort(new SortDescriptor("",new String[] {"sanad_nazd"},new boolean[] {true}, null, 0));
           col1.setHeaderValue("نزدبانک +");
           queryDataSet1.goToRow(sn_no);
           break;
           
        case 26:
           sn_no=queryDataSet1.getRow();
           queryDataSet1.setSort(new SortDescriptor("",new String[] {"sanad_bank"},new boolean[] {true}, null, 0));
           col1.setHeaderValue("سندوصول +");
           queryDataSet1.goToRow(sn_no);
           break;
           
        case 27:
           sn_no=queryDataSet1.getRow();
           queryDataSet1.setSort(new SortDescriptor("",new String[] {"sanad_kha"},new boolean[] {true}, null, 0));
           col1.setHeaderValue("سندخرج +");
           queryDataSet1.goToRow(sn_no);
           break;
           
        case 28:
           sn_no=queryDataSet1.getRow();
           queryDataSet1.setSort(new SortDescriptor("",new String[] {"sanad_bar"},new boolean[] {true}, null, 0));
           col1.setHeaderValue("برگشت +");
           queryDataSet1.goToRow(sn_no);
           break;
           
        case 29:
           sn_no=queryDataSet1.getRow();
           queryDataSet1.setSort(new SortDescriptor("",new String[] {"sanad_mar"},new boolean[] {true}, null, 0));
           col1.setHeaderValue("مرجوعی +");
           queryDataSet1.goToRow(sn_no);
           break;
           
       }
       // The repaint shows the new header text and the reordered rows.
       tableScrollPane1.repaint();
    }
  }
  );
  jdbTable1.getTableHeader().addMouseListener(new sabt_sanad_dar_mouse_adapter(this));
    // Leaves the cursor on the first row once setup is done.
    queryDataSet1.first();
  }
  static String substr(String in,int beg,int tol)
  {
    // beg is the 1-based position of the first character and tol the length, so
    // substr("abcdef",2,3) gives "bcd". A range past the end of the string throws
    // StringIndexOutOfBoundsException.
    return in.substring(beg-1,beg+tol-1);
  }
  //----------------------- مرتب سازی نزولی بر اساس ردیف و پاک کردن تیکها -------------
  void sort_table(){
      // Sorts descending by radif, so the highest row number is listed first.
      queryDataSet1.setSort(new SortDescriptor("",new String[] {"radif"},new boolean[] {false}, null, 0));
      queryDataSet1.first();
      boolean sw=true;
      while(sw){
         // Every row gets the single-space unticked mark on load, so any tike value read from
         // daryaft starts out unticked in the grid.
         queryDataSet1.setString("tike"," ");
         sw=queryDataSet1.next();
      }
  }
  public void exit_proc(int kodome){
     // An empty list or kodome -1 closes at once without looking at the ticks or showing any
     // prompt.
     if(queryDataSet1.rowCount()==0 || kodome==-1){
         queryDataSet1.close();
         this.getContentPane().removeAll();
         dispose();
         System.gc();
         return;
     }
     // Looks for any row with a non-blank tike; the first one found ends the search.
     boolean tik_darad=false;
     boolean sw=true;
     queryDataSet1.first();
     while(sw){
        if(queryDataSet1.getString("tike").trim().length()!=0){
           tik_darad=true;
           break;
        }
        sw=queryDataSet1.next();
     }
     // The date is asked for only when something is ticked. date_san then holds pub_var.rcvd
     // instead of the default taken from date_roz in the constructor; an empty one (Esc) posts nothing.
     if(tik_darad){
       // The date prompt is modal, so pub_var.rcvd is read only after it has closed.
       JDialog jd1 = new get_1_date(null,"تاریخ سند",true);
       jd1.setSize(400, 100);
       jd1.setLocation((pub_var.Scr_Size.width-400)/2, (pub_var.Scr_Size.height-100)/2);
       jd1.setVisible(true);
       date_san=pub_var.rcvd;
       if(date_san.trim().length()==0) tik_darad=false;
     }
     // Cleared before the confirmation dialogs, so a true left by an earlier dialog cannot trigger
     // a posting here.
     pub_var.answer=false;
     if(tik_darad)
     {
      JDialog mess;
      // Each kind shows its own question and posts only on yes, except kind 1, which posts either
      // way and uses the answer to choose the summary or the plain layout.
      switch(noe_sanad)
     {
      case 1:
         mess= new peigam (null,"Question"," طرف دوم یک ارتیکل باشد ؟ ",true,350,230);
         mess.setVisible(true);
         mess.dispose();
         try{
             if(pub_var.answer)
             {
               // sabt_sanad_kholase takes its day count and reference date from pub_var.temp_int
               // and temp_str, and here it runs straight after get_ras on the same dataset.
               new get_ras().get_ras(queryDataSet1);
               sabt_sanad_kholase();
             }else
               sabt_sanad_sade();
           // Both voucher styles save the status changes with their voucher lines, so this save
           // and the ones below find nothing left to write after a posting.
           queryDataSet1.saveChanges();
         }
         catch(Exception ex)
         {JOptionPane.showMessageDialog(null,ex.getMessage());}
      break;
      // Kinds 2 to 8 follow one pattern: ask, post through the kind's method on yes, then save; a
      // no leaves every row as loaded, and the dialog closes below.
      case 2:
         mess= new peigam (null,"Question"," سند نزد بانک صادر گردد ؟ ",true,350,230);
         mess.setVisible(true);
         mess.dispose();
         try{
           if(pub_var.answer)
           {
             sabt_sanad_nazd();
             queryDataSet1.saveChanges();
           }
         }
         catch(Exception ex)
         {JOptionPane.showMessageDialog(null,ex.getMessage());}
      break;
      case 3:
         mess= new peigam (null,"Question"," سند وصول چک صادر گردد ؟ ",true,350,230);
         mess.setVisible(true);
         mess.dispose();
         try{
           if(pub_var.answer)
           {
              sabt_sanad_vosol();
              queryDataSet1.saveChanges();
           }
         }
         catch(Exception ex)
         {JOptionPane.showMessageDialog(null,ex.getMessage());}
      break;
      case 4:
         mess= new peigam (null,"Question"," سند چکهای برگشتی صادر گردد ؟ ",true,350,230);
         mess.setVisible(true);
         mess.dispose();
         try{
           if(pub_var.answer)
           {
              sabt_sanad_bargasht();
              queryDataSet1.saveChanges();
           }
         }
         catch(Exception ex)
         {JOptionPane.showMessageDialog(null,ex.getMessage());}
      break;
      case 5:
         mess= new peigam (null,"Question"," سند چکهای مرجوعی صادر گردد ؟ ",true,350,230);
         mess.setVisible(true);
         mess.dispose();
         try{
           if(pub_var.answer)
           {
              sabt_sanad_marjo();
              queryDataSet1.saveChanges();
           }
         }
         catch(Exception ex)
         {JOptionPane.showMessageDialog(null,ex.getMessage());}
      break;
      case 6:
         mess= new peigam (null,"Question"," سند چکهای خرج شده صادر گردد ؟ ",true,350,230);
         mess.setVisible(true);
         mess.dispose();
         try{
           if(pub_var.answer)
           {
              sabt_sanad_kharj();
              queryDataSet1.saveChanges();
           }
         }
         catch(Exception ex)
         {JOptionPane.showMessageDialog(null,ex.getMessage());}
      break;
      case 7:
         mess= new peigam (null,"Question"," سند برگشت چکهای خرج شده صادر گردد ؟ ",true,350,230);
         mess.setVisible(true);
         mess.dispose();
         try{
           if(pub_var.answer)
           {
              sabt_sanad_bargasht_kharj();
              queryDataSet1.saveChanges();
           }
         }
         catch(Exception ex)
         {JOptionPane.showMessageDialog(null,ex.getMessage());}
      break;
      case 8:
         mess= new peigam (null,"Question"," سند وصول نقدی صادر گردد ؟ ",true,350,230);
         mess.setVisible(true);
         mess.dispose();
         try{
           if(pub_var.answer)
           {
              sabt_sanad_vosol_naghdi();
              queryDataSet1.saveChanges();
           }
         }
         catch(Exception ex)
         {JOptionPane.showMessageDialog(null,ex.getMessage());}
      break;
      // Kind 9 asks the same question text as kind 3 but posts through sabt_sanad_havale.
      case 9:
         mess= new peigam (null,"Question"," سند وصول چک صادر گردد ؟ ",true,350,230);
         mess.setVisible(true);
         mess.dispose();
         try{
           if(pub_var.answer)
           {
              sabt_sanad_havale();
              queryDataSet1.saveChanges();
           }
         }
         catch(Exception ex)
         {JOptionPane.showMessageDialog(null,ex.getMessage());}
     }
    }
    // Reached on every path after the question, whether or not a voucher was posted, so the dialog
    // always closes after Escape.
    queryDataSet1.close();
    this.getContentPane().removeAll();
    dispose();
    System.gc();
  }
  //-------------------------------------
  public class PersianRender implements TableCellRenderer //نمایش عناوین فارسی بلد تم آبی -- نوشته ها سفیود -- سلول نارنجیفوکوس
  {
      JLabel n_lable;
      /**
       * The label is made opaque so its background colour fills the cell.
       */
      public PersianRender(JLabel in_lable){
         n_lable = in_lable;
         n_lable.setOpaque(true);
         n_lable.setFont(pub_var.times_plain18);
         n_lable.setComponentOrientation(java.awt.ComponentOrientation.RIGHT_TO_LEFT);
         n_lable.setHorizontalAlignment(SwingConstants.RIGHT);
      }
      /**
       * Shows the value after a leading space, or blanks for null. Selected rows become black on
       * light blue and set rowno, the focused cell turns orange and sets colno, and any other cell
       * is white on abi.
       */
      public Component getTableCellRendererComponent(JTable table,Object val,boolean isSelected,boolean hasFocus,int row,int column)
      {
        if(val!=null && val.toString()!=null ) n_lable.setText(" "+val.toString());
        else n_lable.setText("          ");
        if(isSelected)
        {
            n_lable.setForeground(Color.black);
            n_lable.setBackground(abi_brith);
            // rowno and colno are dialog fields shared by all four renderers, so after painting
            // they hold the last selected and last focused cells drawn.
            rowno=row;
            if(hasFocus)
            {
               colno=column;
               n_lable.setForeground(Color.black);
               n_lable.setBackground(Color.orange);
            }
        }else
        {
            n_lable.setForeground(Color.white);
            n_lable.setBackground(abi);
        }
        return n_lable;
      }
  }
  //-------------------------------------------
  public class english_render implements TableCellRenderer //نمایش عناوین لاتین بلد تم آبی -- نوشته ها سفیود -- سلول نارنجیفوکوس
  {
      JLabel e_lable;
      public english_render(JLabel en_lable){
         e_lable = en_lable;
         e_lable.setOpaque(true);
         e_lable.setFont(pub_var.farsi21);
         e_lable.setHorizontalAlignment(SwingConstants.CENTER);
      }
      /**
       * Centres the text with no added space; it is used for the tick mark and the status text,
       * with the same colour rules as the other renderers.
       */
      public Component getTableCellRendererComponent(JTable table,Object val,boolean isSelected,boolean hasFocus,int row,int column)
      {
        if(val!=null && val.toString()!=null ) e_lable.setText(val.toString());
        else  e_lable.setText("              ");
        if(isSelected)
        {
            e_lable.setForeground(Color.black);
            e_lable.setBackground(abi_brith);
            rowno=row;
            if(hasFocus)
            {
               colno=column;
               e_lable.setForeground(Color.black);
               e_lable.setBackground(Color.orange);
            }
        }else
        {
            e_lable.setForeground(Color.white);
            e_lable.setBackground(abi);
        }
        return e_lable;
      }
  }
  //----------------------------------
  public class MablaghRender implements TableCellRenderer //نمایش اعداد بلد تم آبی -- نوشته ها سفیود -- سلول نارنجیفوکوس-کاراکتر جداکننده
  {
      JLabel d_lable;
      public MablaghRender(JLabel in_lable){
         d_lable = in_lable;
         d_lable.setOpaque(true);
         d_lable.setFont(pub_var.adad25);
         d_lable.setHorizontalAlignment(SwingConstants.RIGHT);
      }
      /**
       * The same colour rules as PersianRender apply, after the text has been reformatted as an
       * amount.
       */
      public Component getTableCellRendererComponent(JTable table,Object val,boolean isSelected,boolean hasFocus,int row,int column)
      {
        if(val!=null && val.toString()!=null ) d_lable.setText(val.toString());
        else d_lable.setText("          ");
        // The text is parsed with Double.valueOf and formatted with nf, so a non-blank value must
        // be numeric; the blank placeholder used for null fails the trim check and is left as it
        // is. Example: 1250000 becomes 1,250,000 followed by a space.
        if(d_lable.getText().toString().trim().length()!=0)
           d_lable.setText(nf.format(Double.valueOf(d_lable.getText()))+" ");
        if(isSelected)
        {
            d_lable.setForeground(Color.black);
            d_lable.setBackground(abi_brith);
            rowno=row;
            if(hasFocus)
            {
               colno=column;
               d_lable.setForeground(Color.black);
               d_lable.setBackground(Color.orange);
            }
        }else
        {
            d_lable.setForeground(Color.white);
            d_lable.setBackground(abi);
        }
        return d_lable;
      }
  }
  //-------------------------------------------------
  public class AdadRender implements TableCellRenderer //نمایش اعداد بلد تم آبی -- نوشته ها سفیود -- سلول نارنجیفوکوس
  {
      JLabel a_lable;
      public AdadRender(JLabel in_lable){
         a_lable = in_lable;
         a_lable.setOpaque(true);
         a_lable.setFont(pub_var.adad23);
         a_lable.setHorizontalAlignment(SwingConstants.CENTER);
      }
      public Component getTableCellRendererComponent(JTable table,Object val,boolean isSelected,boolean hasFocus,int row,int column)
      {
        // The value's text goes through pub_var.remove_ashar before display; null shows as blanks.
        if(val!=null && val.toString()!=null ) a_lable.setText(pub_var.remove_ashar(val.toString()));
        else a_lable.setText("          ");
        if(isSelected)
        {
            a_lable.setForeground(Color.black);
            a_lable.setBackground(abi_brith);
            rowno=row;
            if(hasFocus)
            {
               colno=column;
               a_lable.setForeground(Color.black);
               a_lable.setBackground(Color.orange);
            }
        }else
        {
            a_lable.setForeground(Color.white);
            a_lable.setBackground(abi);
        }
        return a_lable;
      }
  }
  /**
   * Summary voucher for kind 1 after a yes answer: one debit line per ticked cheque to its daryaft
   * account, then a single credit line of tot_mablagh to the issuer of the last ticked cheque.
   * Ticked rows move to status 2 with sanad_san set to the voucher number.
   */
  void sabt_sanad_kholase(){
     // Day count and reference date for the summary description, read from pub_var; exit_proc runs
     // get_ras just before this method.
     int tedad_roze_ras=pub_var.temp_int;
     String date_rase=pub_var.temp_str;
     QueryDataSet qds_asnad=new QueryDataSet();
     // Queries asnad for voucher number 99999 to get a dataset with the voucher columns; the new
     // lines are inserted into it and saved together with queryDataSet1.
     pub_var.query(qds_asnad,"select mab_bes ,mab_bed ,sharh ,hesabno ,hes_name ,kol_name ,moin_name ,taf_name ,sanadno ,tarykh ,articlno ,user_nam ,user_date "+
                "   from asnad  where sanadno=99999 ");
     qds_asnad.open();
     // sanadno is set as the row key used when the inserted lines are written.
     qds_asnad.setRowId("sanadno",true); 
     // Article number, starting at 1 and increased after each line; it is stored with setFloat
     // into articlno.
     float ar=1;
     int no_of_tik=0;
     String s="",tsh="",shakhs_code="",shakhs_name="";
     try{
        // One voucher number serves the whole posting and is taken before any line is built.
        int snno= new date_tools.def_sanad_fact_check_no().def_sanadno();
        boolean sw=true;
        queryDataSet1.first();
        s="";
        int first_radif=0;
        while(sw){
            if(queryDataSet1.getString("tike").trim().length()!=0)  
            {
               // radif of the first ticked row in the current sort order, quoted in the summary
               // description.
               if(first_radif==0)first_radif=queryDataSet1.getInt("radif");
               no_of_tik++;
               s=queryDataSet1.getBigDecimal("sh_check").toString().trim();
               s=pub_var.remove_ashar(s);
               tsh="دريافت چك "+queryDataSet1.getString("name_bank").trim()+" "+"رديف"+" "+"("+queryDataSet1.getInt("radif")+")"+ "  "+"شماره چك"+" ("+s+")" ;
               tsh=pub_var.trim_to_100(tsh);
               qds_asnad.last();
               // Each line is appended after the current last row, so the articles keep their
               // order in the set.
               qds_asnad.insertRow(false);
               qds_asnad.setBigDecimal("mab_bes",BigDecimal.valueOf(0));
               qds_asnad.setBigDecimal("mab_bed",queryDataSet1.getBigDecimal("mablagh") );
               qds_asnad.setString("hesabno",queryDataSet1.getString("daryaft_code"));
               qds_asnad.setString("hes_name",queryDataSet1.getString("daryaft_name"));
               cp.cod_to_name(queryDataSet1.getString("daryaft_code")); 
               qds_asnad.setString("kol_name",pub_var.kol_nam);
               qds_asnad.setString("moin_name",pub_var.moin_nam);
               qds_asnad.setString("taf_name",pub_var.taf_nam);
               qds_asnad.setInt("sanadno",snno);
               qds_asnad.setFloat("articlno",ar);
               qds_asnad.setString("tarykh",date_san); 
               qds_asnad.setString("sharh",tsh);  
               qds_asnad.setString("user_nam",pub_var.user_name); 
               qds_asnad.setString("user_date",substr(pub_var.date_roz,1,10));
               ar++;
               // Overwritten for every ticked row, so the credit line goes to the issuer of the
               // last ticked row in the current order.
               shakhs_code=queryDataSet1.getString("sader_code");
               shakhs_name=queryDataSet1.getString("sader_name");
               // Status and voucher number change in queryDataSet1; they are saved to daryaft with
               // the voucher lines at the end of this method.
               queryDataSet1.setInt("vaziat_cod",2);
               queryDataSet1.setString("vaziat","در صندوق");
               queryDataSet1.setInt("sanad_san",snno);
            }
            sw=queryDataSet1.next();
        }
        // An 8-character date is split at positions 7, 4 and 1, two characters each; any other
        // length at 9 and 6 (two characters) and 1 (four characters). The parts are joined in that
        // reversed order with slashes, so a value abcd/ef/gh appears as gh/ef/abcd.
        if(date_rase.length()==8)//--------------------------------------------
               tsh=no_of_tik+" "+"فقره پرداختی از رديف"+" "+first_radif+" ("+String.valueOf(tedad_roze_ras).toString().trim()+" "+"روزه به سررسيد"+" "+substr(date_rase,7,2)+"/"+substr(date_rase,4,2)+"/"+substr(date_rase,1,2)+")";
            else   
              tsh=no_of_tik+" "+"فقره پرداختی از رديف"+" "+first_radif+" ("+String.valueOf(tedad_roze_ras).toString().trim()+" "+"روزه به سررسيد"+" "+substr(date_rase,9,2)+"/"+substr(date_rase,6,2)+"/"+substr(date_rase,1,4)+")";
        tsh=pub_var.trim_to_100(tsh);  
        qds_asnad.last();           
        qds_asnad.insertRow(false); 
        // Example: ticks on 1, 2 and 3 million give debit articles 1 to 3 totalling 6 million and
        // this credit as article 4 for 6 million; the voucher balances only when tot_mablagh
        // equals the ticked sum.
        qds_asnad.setBigDecimal("mab_bes",tot_mablagh);
        qds_asnad.setBigDecimal("mab_bed",BigDecimal.valueOf(0) );
        qds_asnad.setString("hesabno",shakhs_code);
        qds_asnad.setString("hes_name",shakhs_name);
        cp.cod_to_name(shakhs_code); 
        qds_asnad.setString("kol_name",pub_var.kol_nam);
        qds_asnad.setString("moin_name",pub_var.moin_nam);
        qds_asnad.setString("taf_name",pub_var.taf_nam);
        qds_asnad.setInt("sanadno",snno);
        qds_asnad.setFloat("articlno",ar);
        qds_asnad.setString("tarykh",date_san); 
        qds_asnad.setString("sharh",tsh);  
        qds_asnad.setString("user_nam",pub_var.user_name); 
        qds_asnad.setString("user_date",substr(pub_var.date_roz,1,10));
        // The voucher lines and the cheques' new status are saved in one transaction, and the
        // number is announced only once both are written.
        qds_asnad.getQuery().getDatabase().saveChanges(new DataSet[] {qds_asnad, queryDataSet1});
        JOptionPane.showMessageDialog(null,"سند شماره("+snno+")"+"ثبت گردید" );
     } catch(Exception err){
        JOptionPane.showMessageDialog(null,"صدور سند صندوق با مشکل مواجه گردید لذا به مسئول اطلاع دهید" );
        // Any failure while building the voucher shows the message and then ends the whole
        // application, with neither the voucher nor the status changes saved.
        System.exit(0);
     }
     qds_asnad.close();
  }
  /**
   * Plain voucher for kind 1 after a no answer: two lines per ticked cheque, a debit to
   * daryaft_code and a credit to sader_code for the same mablagh. Each cheque balances on its own.
   * Example: two ticked cheques give articles 1 to 4, where 1 and 3 are debits and 2 and 4
   * credits. Rows move to status 2 with sanad_san set.
   */
  void sabt_sanad_sade(){
     QueryDataSet qds_asnad=new QueryDataSet();
     pub_var.query(qds_asnad,"select mab_bes ,mab_bed ,sharh ,hesabno ,hes_name ,kol_name ,moin_name ,taf_name ,sanadno ,tarykh ,articlno ,user_nam ,user_date "+
                "   from asnad  where sanadno=99999 ");
     qds_asnad.open();
     qds_asnad.setRowId("sanadno",true); 
     float ar=1;
     int no_of_tik=0;
     String tsh="",shakhs_code="",shakhs_name="";
     try{
        int snno= new date_tools.def_sanad_fact_check_no().def_sanadno();
        boolean sw=true;
        queryDataSet1.first();
        String s="";
        while(sw){
            if(queryDataSet1.getString("tike").trim().length()!=0)  
            {
                no_of_tik++;
                // The cheque number's BigDecimal text goes through pub_var.remove_ashar before it
                // is placed in the description.
                s=queryDataSet1.getBigDecimal("sh_check").toString().trim();
                s=pub_var.remove_ashar(s);
                tsh="دريافت چك"+" "+queryDataSet1.getString("name_bank").trim()+" "+"رديف"+" "+"("+queryDataSet1.getInt("radif")+")"+ "  "+
                    "شماره چك"+" ("+s+")" ;
                // Every description is passed through pub_var.trim_to_100 before it is stored in
                // sharh.
                tsh=pub_var.trim_to_100(tsh);
                qds_asnad.last();
                qds_asnad.insertRow(false);
                qds_asnad.setBigDecimal("mab_bes",BigDecimal.valueOf(0));
                qds_asnad.setBigDecimal("mab_bed",queryDataSet1.getBigDecimal("mablagh") );
                qds_asnad.setString("hesabno",queryDataSet1.getString("daryaft_code"));
                qds_asnad.setString("hes_name",queryDataSet1.getString("daryaft_name"));
                cp.cod_to_name(queryDataSet1.getString("daryaft_code")); 
                qds_asnad.setString("kol_name",pub_var.kol_nam);
                qds_asnad.setString("moin_name",pub_var.moin_nam);
                qds_asnad.setString("taf_name",pub_var.taf_nam);
                qds_asnad.setInt("sanadno",snno);
                qds_asnad.setFloat("articlno",ar);
                qds_asnad.setString("tarykh",date_san); 
                qds_asnad.setString("sharh",tsh);  
                qds_asnad.setString("user_nam",pub_var.user_name); 
                qds_asnad.setString("user_date",substr(pub_var.date_roz,1,10));
                ar++;
                
                // The cheque number is rebuilt exactly as for the debit line, for the credit
                // description.
                s=queryDataSet1.getBigDecimal("sh_check").toString().trim();
                s=pub_var.remove_ashar(s);
                tsh="پرداخت چك"+" "+queryDataSet1.getString("name_bank").trim()+" "+"رديف"+" "+"("+queryDataSet1.getInt("radif")+")"+ "  "+
                    "شماره چك"+" ("+s+")" ;
                tsh=pub_var.trim_to_100(tsh);
                qds_asnad.last();           
                qds_asnad.insertRow(false);
                qds_asnad.setBigDecimal("mab_bes",queryDataSet1.getBigDecimal("mablagh"));
                qds_asnad.setBigDecimal("mab_bed",BigDecimal.valueOf(0) );
                qds_asnad.setString("hesabno",queryDataSet1.getString("sader_code"));
                qds_asnad.setString("hes_name",queryDataSet1.getString("sader_name"));
                cp.cod_to_name(queryDataSet1.getString("sader_code")); 
                qds_asnad.setString("kol_name",pub_var.kol_nam);
                qds_asnad.setString("moin_name",pub_var.moin_nam);
                qds_asnad.setString("taf_name",pub_var.taf_nam);
                qds_asnad.setInt("sanadno",snno);
                qds_asnad.setFloat("articlno",ar);
                qds_asnad.setString("tarykh",date_san); 
                qds_asnad.setString("sharh",tsh);  
                qds_asnad.setString("user_nam",pub_var.user_name); 
                qds_asnad.setString("user_date",substr(pub_var.date_roz,1,10));
                // Status and voucher number are changed in queryDataSet1 only; they are written
                // with the voucher lines in the single save after the loop.
                queryDataSet1.setInt("vaziat_cod",2);
                queryDataSet1.setString("vaziat","در صندوق");
                queryDataSet1.setInt("sanad_san",snno);
                ar++;
            }
            sw=queryDataSet1.next();
        }
        qds_asnad.getQuery().getDatabase().saveChanges(new DataSet[] {qds_asnad, queryDataSet1});
        JOptionPane.showMessageDialog(null,"سند شماره("+snno+")"+"ثبت گردید" );
     } catch(Exception err){
        JOptionPane.showMessageDialog(null,"صدور سند صندوق با مشکل مواجه گردید لذا به مسئول اطلاع دهید" );
        // On any exception the message is shown and the application ends, with nothing from this
        // posting saved.
        System.exit(0);
     }
     qds_asnad.close();
  }
  // سند واگذاری چکهای دریافتی نزد بانک
  void sabt_sanad_nazd(){
     QueryDataSet qds_asnad=new QueryDataSet();
     pub_var.query(qds_asnad,"select mab_bes ,mab_bed ,sharh ,hesabno ,hes_name ,kol_name ,moin_name ,taf_name ,sanadno ,tarykh ,articlno ,user_nam ,user_date "+
                "   from asnad  where sanadno=99999 ");
     qds_asnad.open();
     qds_asnad.setRowId("sanadno",true); 
     float ar=1;
     int no_of_tik=0;
     String tsh="";
     try{
        int snno= new date_tools.def_sanad_fact_check_no().def_sanadno();
        boolean sw=true;
        queryDataSet1.first();
        String s="";
        while(sw){
            if(queryDataSet1.getString("tike").trim().length()!=0)  
            {
                no_of_tik++;
                s=queryDataSet1.getBigDecimal("sh_check").toString().trim();
                s=pub_var.remove_ashar(s);
                // The credit line's description names the nazd account after the cheque number,
                // while the debit line's description omits it.
                tsh="واگذاری چك"+" "+queryDataSet1.getString("name_bank").trim()+" "+"رديف"+" "+"("+queryDataSet1.getInt("radif")+")"+ "  "+
                    "شماره چك"+" ("+s+")"+"به"+" "+queryDataSet1.getString("nazd_name") ;
                tsh=pub_var.trim_to_100(tsh);
                qds_asnad.last();           
                qds_asnad.insertRow(false); 
                qds_asnad.setBigDecimal("mab_bes",queryDataSet1.getBigDecimal("mablagh"));
                qds_asnad.setBigDecimal("mab_bed",BigDecimal.valueOf(0) );
                qds_asnad.setString("hesabno",queryDataSet1.getString("daryaft_code"));
                qds_asnad.setString("hes_name",queryDataSet1.getString("daryaft_name"));
                cp.cod_to_name(queryDataSet1.getString("daryaft_code")); 
                qds_asnad.setString("kol_name",pub_var.kol_nam);
                qds_asnad.setString("moin_name",pub_var.moin_nam);
                qds_asnad.setString("taf_name",pub_var.taf_nam);
                qds_asnad.setInt("sanadno",snno);
                qds_asnad.setFloat("articlno",ar);
                qds_asnad.setString("tarykh",date_san); 
                qds_asnad.setString("sharh",tsh);  
                qds_asnad.setString("user_nam",pub_var.user_name); 
                qds_asnad.setString("user_date",substr(pub_var.date_roz,1,10));
                ar++;
                
                s=queryDataSet1.getBigDecimal("sh_check").toString().trim();
                s=pub_var.remove_ashar(s);
                tsh="واگذاری چك"+" "+queryDataSet1.getString("name_bank").trim()+" "+"رديف"+" "+"("+queryDataSet1.getInt("radif")+")"+ "  "+
                    "شماره چك"+" ("+s+")" ;
                tsh=pub_var.trim_to_100(tsh);
                qds_asnad.last();          
                qds_asnad.insertRow(false);
                qds_asnad.setBigDecimal("mab_bes",BigDecimal.valueOf(0));
                qds_asnad.setBigDecimal("mab_bed", queryDataSet1.getBigDecimal("mablagh"));
                qds_asnad.setString("hesabno",queryDataSet1.getString("nazd_code"));
                qds_asnad.setString("hes_name",queryDataSet1.getString("nazd_name"));
                cp.cod_to_name(queryDataSet1.getString("nazd_code")); 
                qds_asnad.setString("kol_name",pub_var.kol_nam);
                qds_asnad.setString("moin_name",pub_var.moin_nam);
                qds_asnad.setString("taf_name",pub_var.taf_nam);
                qds_asnad.setInt("sanadno",snno);
                qds_asnad.setFloat("articlno",ar);
                qds_asnad.setString("tarykh",date_san); 
                qds_asnad.setString("sharh",tsh);  
                qds_asnad.setString("user_nam",pub_var.user_name); 
                qds_asnad.setString("user_date",substr(pub_var.date_roz,1,10));
                // Moves the cheque to status 3, which is the filter that kinds 3 and 4 load from.
                queryDataSet1.setInt("vaziat_cod",3);
                queryDataSet1.setString("vaziat","نزد بانک");
                queryDataSet1.setInt("sanad_nazd",snno);
                ar++;
            }
            sw=queryDataSet1.next();
        }
        qds_asnad.getQuery().getDatabase().saveChanges(new DataSet[] {qds_asnad, queryDataSet1});
        JOptionPane.showMessageDialog(null,"سند شماره("+snno+")"+"ثبت گردید" );
     } catch(Exception err){
        JOptionPane.showMessageDialog(null,"صدور سند نزد بانک با مشکل مواجه گردید لذا به مسئول اطلاع دهید" );
        System.exit(0);
     }
     qds_asnad.close();
  }
  /**
   * For kind 3: per ticked cheque, a credit to nazd_code and a debit to bank_code. Rows move from
   * status 3 to 4 with sanad_bank set to the voucher number.
   */
  void sabt_sanad_vosol(){
     QueryDataSet qds_asnad=new QueryDataSet();
     pub_var.query(qds_asnad,"select mab_bes ,mab_bed ,sharh ,hesabno ,hes_name ,kol_name ,moin_name ,taf_name ,sanadno ,tarykh ,articlno ,user_nam ,user_date "+
                "   from asnad  where sanadno=99999 ");
     qds_asnad.open();
     qds_asnad.setRowId("sanadno",true); 
     float ar=1;
     int no_of_tik=0;
     String tsh="";
     try{
        int snno= new date_tools.def_sanad_fact_check_no().def_sanadno();
        boolean sw=true;
        queryDataSet1.first();
        String s="";
        while(sw){
            if(queryDataSet1.getString("tike").trim().length()!=0)  
            {
                no_of_tik++;
                s=queryDataSet1.getBigDecimal("sh_check").toString().trim();
                s=pub_var.remove_ashar(s);
				// The credit description ends with the bank_name of the receiving account.
				tsh="وصول چك"+" "+queryDataSet1.getString("name_bank").trim()+" "+"رديف"+" "+"("+queryDataSet1.getInt("radif")+")"+ "  "+
                    "شماره چك"+" ("+s+")"+"در"+" "+queryDataSet1.getString("bank_name") ;
                	 tsh=pub_var.trim_to_100(tsh); 

		            qds_asnad.last();          
                qds_asnad.insertRow(false);
                qds_asnad.setBigDecimal("mab_bes",queryDataSet1.getBigDecimal("mablagh") );
                qds_asnad.setBigDecimal("mab_bed",BigDecimal.valueOf(0));
                qds_asnad.setString("hesabno",queryDataSet1.getString("nazd_code"));
                qds_asnad.setString("hes_name",queryDataSet1.getString("nazd_name"));
                cp.cod_to_name(queryDataSet1.getString("nazd_code")); 
                qds_asnad.setString("kol_name",pub_var.kol_nam);
                qds_asnad.setString("moin_name",pub_var.moin_nam);
                qds_asnad.setString("taf_name",pub_var.taf_nam);
                qds_asnad.setInt("sanadno",snno);
                qds_asnad.setFloat("articlno",ar);
                qds_asnad.setString("tarykh",date_san); 
                qds_asnad.setString("sharh",tsh);  
                qds_asnad.setString("user_nam",pub_var.user_name); 
                qds_asnad.setString("user_date",substr(pub_var.date_roz,1,10));
                ar++;

                s=queryDataSet1.getBigDecimal("sh_check").toString().trim();
                s=pub_var.remove_ashar(s);
                // The debit description quotes the cheque's own sharh instead of the bank name.
                tsh="وصول چک رديف ("+queryDataSet1.getInt("radif")+")"+ "  "+
                    "شماره چك"+" ("+s+")"+"بابت"+" "+queryDataSet1.getString("sharh").trim();
                	 tsh=pub_var.trim_to_100(tsh); 
                qds_asnad.last();          
                qds_asnad.insertRow(false); 
                qds_asnad.setBigDecimal("mab_bes",BigDecimal.valueOf(0));
                qds_asnad.setBigDecimal("mab_bed",queryDataSet1.getBigDecimal("mablagh"));
                qds_asnad.setString("hesabno",queryDataSet1.getString("bank_code"));
                qds_asnad.setString("hes_name",queryDataSet1.getString("bank_name"));
                cp.cod_to_name(queryDataSet1.getString("bank_code")); 
                qds_asnad.setString("kol_name",pub_var.kol_nam);
                qds_asnad.setString("moin_name",pub_var.moin_nam);
                qds_asnad.setString("taf_name",pub_var.taf_nam);
                qds_asnad.setInt("sanadno",snno);
                qds_asnad.setFloat("articlno",ar);
                qds_asnad.setString("tarykh",date_san); 
                qds_asnad.setString("sharh",tsh);  
                qds_asnad.setString("user_nam",pub_var.user_name); 
                qds_asnad.setString("user_date",substr(pub_var.date_roz,1,10));
                // Status 4 is not loaded by any filter in jbInit, so a cheque posted here no
                // longer appears in this dialog.
                queryDataSet1.setInt("vaziat_cod",4);
                queryDataSet1.setString("vaziat","وصول شد");
                queryDataSet1.setInt("sanad_bank",snno);
                ar++;
            }
            sw=queryDataSet1.next();
        }
        qds_asnad.getQuery().getDatabase().saveChanges(new DataSet[] {qds_asnad, queryDataSet1});
        JOptionPane.showMessageDialog(null,"سند شماره("+snno+")"+"ثبت گردید" );
     } catch(Exception err){
        JOptionPane.showMessageDialog(null,"صدور سند وصول چک  با مشکل مواجه گردید لذا به مسئول اطلاع دهید" );
        System.exit(0);
     }
     qds_asnad.close();
  }
  // سند چک دریافتی وصول حواله
  void sabt_sanad_havale(){
     QueryDataSet qds_asnad=new QueryDataSet();
     pub_var.query(qds_asnad,"select mab_bes ,mab_bed ,sharh ,hesabno ,hes_name ,kol_name ,moin_name ,taf_name ,sanadno ,tarykh ,articlno ,user_nam ,user_date "+
                "   from asnad  where sanadno=99999 ");
     qds_asnad.open();
     qds_asnad.setRowId("sanadno",true); 
     float ar=1;
     int no_of_tik=0;
     String tsh="";
     try{
        int snno= new date_tools.def_sanad_fact_check_no().def_sanadno();
        boolean sw=true;
        queryDataSet1.first();
        String s="";
        while(sw){
            if(queryDataSet1.getString("tike").trim().length()!=0)  
            {
                no_of_tik++;
                s=queryDataSet1.getBigDecimal("sh_check").toString().trim();
                s=pub_var.remove_ashar(s);
                tsh="وصول حواله"+" "+queryDataSet1.getString("name_bank").trim()+" "+"رديف"+" "+"("+queryDataSet1.getInt("radif")+")"+ "  "+
                    "شماره حواله"+" ("+s+")"+"در"+" "+queryDataSet1.getString("bank_name") ;
                tsh=pub_var.trim_to_100(tsh);
                qds_asnad.last();
                qds_asnad.insertRow(false);
                qds_asnad.setBigDecimal("mab_bes",queryDataSet1.getBigDecimal("mablagh"));
                qds_asnad.setBigDecimal("mab_bed",BigDecimal.valueOf(0) );
                qds_asnad.setString("hesabno",queryDataSet1.getString("sader_code"));
                qds_asnad.setString("hes_name",queryDataSet1.getString("sader_name"));
                cp.cod_to_name(queryDataSet1.getString("sader_code")); 
                qds_asnad.setString("kol_name",pub_var.kol_nam);
                qds_asnad.setString("moin_name",pub_var.moin_nam);
                qds_asnad.setString("taf_name",pub_var.taf_nam);
                qds_asnad.setInt("sanadno",snno);
                qds_asnad.setFloat("articlno",ar);
                qds_asnad.setString("tarykh",date_san); 
                qds_asnad.setString("sharh",tsh);  
                qds_asnad.setString("user_nam",pub_var.user_name); 
                qds_asnad.setString("user_date",substr(pub_var.date_roz,1,10));
                ar++;

                s=queryDataSet1.getBigDecimal("sh_check").toString().trim();
                s=pub_var.remove_ashar(s);
                // The debit description quotes only the row number and the row's sharh, without
                // the cheque number.
                tsh="حواله نقدی ردیف ("+queryDataSet1.getInt("radif")+")"+ "  "+
                    "بابت"+" "+queryDataSet1.getString("sharh").trim();
                tsh=pub_var.trim_to_100(tsh);
                
                qds_asnad.last();          
                qds_asnad.insertRow(false);
                qds_asnad.setBigDecimal("mab_bes",BigDecimal.valueOf(0));
                qds_asnad.setBigDecimal("mab_bed",queryDataSet1.getBigDecimal("mablagh"));
                qds_asnad.setString("hesabno",queryDataSet1.getString("bank_code"));
                qds_asnad.setString("hes_name",queryDataSet1.getString("bank_name"));
                cp.cod_to_name(queryDataSet1.getString("bank_code")); 
                qds_asnad.setString("kol_name",pub_var.kol_nam);
                qds_asnad.setString("moin_name",pub_var.moin_nam);
                qds_asnad.setString("taf_name",pub_var.taf_nam);
                qds_asnad.setInt("sanadno",snno);
                qds_asnad.setFloat("articlno",ar);
                qds_asnad.setString("tarykh",date_san); 
                qds_asnad.setString("sharh",tsh);  
                qds_asnad.setString("user_nam",pub_var.user_name); 
                qds_asnad.setString("user_date",substr(pub_var.date_roz,1,10));
                queryDataSet1.setInt("vaziat_cod",4);
                queryDataSet1.setString("vaziat","وصول شد");
                queryDataSet1.setInt("sanad_bank",snno);
                ar++;
            }
            sw=queryDataSet1.next();
        }
        qds_asnad.getQuery().getDatabase().saveChanges(new DataSet[] {qds_asnad, queryDataSet1});
        JOptionPane.showMessageDialog(null,"سند شماره("+snno+")"+"ثبت گردید" );
     } catch(Exception err){
        JOptionPane.showMessageDialog(null,"صدور سند حواله با مشکل مواجه گردید لذا به مسئول اطلاع دهید" );
        System.exit(0);
     }
     qds_asnad.close();
  }

  /**
   * For kind 4: per ticked cheque, a credit to nazd_code and a debit to barg_code. Rows move from
   * status 3 to 5 with sanad_bar set to the voucher number.
   */
  void sabt_sanad_bargasht(){
     QueryDataSet qds_asnad=new QueryDataSet();
     pub_var.query(qds_asnad,"select mab_bes ,mab_bed ,sharh ,hesabno ,hes_name ,kol_name ,moin_name ,taf_name ,sanadno ,tarykh ,articlno ,user_nam ,user_date "+
                "   from asnad  where sanadno=99999 ");
     qds_asnad.open();
     qds_asnad.setRowId("sanadno",true); 
     float ar=1;
     int no_of_tik=0;
     String tsh="";
     try{
        int snno= new date_tools.def_sanad_fact_check_no().def_sanadno();
        boolean sw=true;
        queryDataSet1.first();
        String s="";
        while(sw){
            if(queryDataSet1.getString("tike").trim().length()!=0)  
            {
                no_of_tik++;
                s=queryDataSet1.getBigDecimal("sh_check").toString().trim();
                s=pub_var.remove_ashar(s);
                tsh="برگشت چك"+" "+queryDataSet1.getString("name_bank").trim()+" "+"رديف"+" "+"("+queryDataSet1.getInt("radif")+")"+ "  "+
                    "شماره چك"+" ("+s+")" ;
                tsh=pub_var.trim_to_100(tsh);
                qds_asnad.last();
                qds_asnad.insertRow(false);
                qds_asnad.setBigDecimal("mab_bes",queryDataSet1.getBigDecimal("mablagh"));
                qds_asnad.setBigDecimal("mab_bed",BigDecimal.valueOf(0) );
                qds_asnad.setString("hesabno",queryDataSet1.getString("nazd_code"));
                qds_asnad.setString("hes_name",queryDataSet1.getString("nazd_name"));
                cp.cod_to_name(queryDataSet1.getString("nazd_code")); 
                qds_asnad.setString("kol_name",pub_var.kol_nam);
                qds_asnad.setString("moin_name",pub_var.moin_nam);
                qds_asnad.setString("taf_name",pub_var.taf_nam);
                qds_asnad.setInt("sanadno",snno);
                qds_asnad.setFloat("articlno",ar);
                qds_asnad.setString("tarykh",date_san); 
                qds_asnad.setString("sharh",tsh);  
                qds_asnad.setString("user_nam",pub_var.user_name); 
                qds_asnad.setString("user_date",substr(pub_var.date_roz,1,10));
                ar++;

                s=queryDataSet1.getBigDecimal("sh_check").toString().trim();
                s=pub_var.remove_ashar(s);
                tsh="برگشت چك"+" "+queryDataSet1.getString("name_bank").trim()+" "+"رديف"+" "+"("+queryDataSet1.getInt("radif")+")"+ "  "+
                    "شماره چك"+" ("+s+")"+"در"+" "+queryDataSet1.getString("nazd_name");
                tsh=pub_var.trim_to_100(tsh);
                
                qds_asnad.last();          
                qds_asnad.insertRow(false); 
                qds_asnad.setBigDecimal("mab_bes",BigDecimal.valueOf(0) );
                qds_asnad.setBigDecimal("mab_bed",queryDataSet1.getBigDecimal("mablagh") );
                qds_asnad.setString("hesabno",queryDataSet1.getString("barg_code"));
                qds_asnad.setString("hes_name",queryDataSet1.getString("barg_name"));
                cp.cod_to_name(queryDataSet1.getString("barg_code")); 
                qds_asnad.setString("kol_name",pub_var.kol_nam);
                qds_asnad.setString("moin_name",pub_var.moin_nam);
                qds_asnad.setString("taf_name",pub_var.taf_nam);
                qds_asnad.setInt("sanadno",snno);
                qds_asnad.setFloat("articlno",ar);
                qds_asnad.setString("tarykh",date_san); 
                qds_asnad.setString("sharh",tsh);  
                qds_asnad.setString("user_nam",pub_var.user_name); 
                qds_asnad.setString("user_date",substr(pub_var.date_roz,1,10));
                // Status 5 is loaded again by kinds 2 and 5, so the cheque can later be handed to
                // a bank again or returned.
                queryDataSet1.setInt("vaziat_cod",5);
                queryDataSet1.setString("vaziat","برگشتی");
                queryDataSet1.setInt("sanad_bar",snno);
                ar++;
            }
            sw=queryDataSet1.next();
        }
        qds_asnad.getQuery().getDatabase().saveChanges(new DataSet[] {qds_asnad, queryDataSet1});
        JOptionPane.showMessageDialog(null,"سند شماره("+snno+")"+"ثبت گردید" );
     } catch(Exception err){
        JOptionPane.showMessageDialog(null,"صدور سند برگشت با مشکل مواجه گردید لذا به مسئول اطلاع دهید" );
        System.exit(0);
     }
     qds_asnad.close();
  }
  /**
   * For kind 5: per ticked cheque, a credit to barg_code and a debit to the issuer's account,
   * built as described below. Rows move from status 5 to 6 with sanad_mar set to the voucher
   * number.
   */
  void sabt_sanad_marjo(){
     QueryDataSet qds_asnad=new QueryDataSet();
     pub_var.query(qds_asnad,"select mab_bes ,mab_bed ,sharh ,hesabno ,hes_name ,kol_name ,moin_name ,taf_name ,sanadno ,tarykh ,articlno ,user_nam ,user_date "+
                "   from asnad  where sanadno=99999 ");
     qds_asnad.open();
     qds_asnad.setRowId("sanadno",true); 
     float ar=1;
     int no_of_tik=0;
     String tsh="";
     try{
        int snno= new date_tools.def_sanad_fact_check_no().def_sanadno();
        boolean sw=true;
        queryDataSet1.first();
        String s="";
        while(sw){
            if(queryDataSet1.getString("tike").trim().length()!=0)  
            {
                no_of_tik++;
                s=queryDataSet1.getBigDecimal("sh_check").toString().trim();
                s=pub_var.remove_ashar(s);
                tsh="مرجوع چك"+" "+queryDataSet1.getString("name_bank").trim()+" "+"رديف"+" "+"("+queryDataSet1.getInt("radif")+")"+ "  "+
                    "شماره چك"+" ("+s+")" ;
                tsh=pub_var.trim_to_100(tsh);
                qds_asnad.last();
                qds_asnad.insertRow(false);
                qds_asnad.setBigDecimal("mab_bes",queryDataSet1.getBigDecimal("mablagh") );
                qds_asnad.setBigDecimal("mab_bed",BigDecimal.valueOf(0) );
                qds_asnad.setString("hesabno",queryDataSet1.getString("barg_code"));
                qds_asnad.setString("hes_name",queryDataSet1.getString("barg_name"));
                cp.cod_to_name(queryDataSet1.getString("barg_code")); 
                qds_asnad.setString("kol_name",pub_var.kol_nam);
                qds_asnad.setString("moin_name",pub_var.moin_nam);
                qds_asnad.setString("taf_name",pub_var.taf_nam);
                qds_asnad.setInt("sanadno",snno);
                qds_asnad.setFloat("articlno",ar);
                qds_asnad.setString("tarykh",date_san); 
                qds_asnad.setString("sharh",tsh);  
                qds_asnad.setString("user_nam",pub_var.user_name); 
                qds_asnad.setString("user_date",substr(pub_var.date_roz,1,10));
                ar++;

                s=queryDataSet1.getBigDecimal("sh_check").toString().trim();
                s=pub_var.remove_ashar(s);
                tsh="مرجوع چك"+" "+queryDataSet1.getString("name_bank").trim()+" "+"رديف"+" "+"("+queryDataSet1.getInt("radif")+")"+ "  "+
                    "شماره چك"+" ("+s+")" ;
                tsh=pub_var.trim_to_100(tsh);
                qds_asnad.last();          
                qds_asnad.insertRow(false);
                qds_asnad.setBigDecimal("mab_bes",BigDecimal.valueOf(0) );
                qds_asnad.setBigDecimal("mab_bed",queryDataSet1.getBigDecimal("mablagh"));
                // برای کلهای موجود در فهرست، حساب تفصیلی بر اساس نوع تفصیل ساخته می شود
                if(is_in_list(Integer.valueOf(pub_var.substr(queryDataSet1.getString("sader_code"),1,4).trim()))){
                    // The kol code tested is the integer value of the trimmed first four
                    // characters of sader_code. When it is listed, the account becomes the first
                    // ten characters followed by 7 when pub_var.noe_taf is 0, else 1, then three
                    // spaces; non-numeric leading characters throw and end in this method's catch.
                    qds_asnad.setString("hesabno",pub_var.substr(queryDataSet1.getString("sader_code"),1,10)+(pub_var.noe_taf==0 ? "7   " : "1   "));
                    qds_asnad.setString("hes_name",queryDataSet1.getString("sader_name"));
                    // cod_to_name is given the same derived code, so the names copied below match
                    // the account actually written to hesabno.
                    cp.cod_to_name( pub_var.substr(queryDataSet1.getString("sader_code"),1,10)+(pub_var.noe_taf==0 ? "7   " : "1   "));
                }else{
                    qds_asnad.setString("hesabno",queryDataSet1.getString("sader_code"));
                    qds_asnad.setString("hes_name",queryDataSet1.getString("sader_name"));
                    cp.cod_to_name(queryDataSet1.getString("sader_code")); 
                }
                qds_asnad.setString("kol_name",pub_var.kol_nam);
                qds_asnad.setString("moin_name",pub_var.moin_nam);
                qds_asnad.setString("taf_name",pub_var.taf_nam);
                qds_asnad.setInt("sanadno",snno);
                qds_asnad.setFloat("articlno",ar);
                qds_asnad.setString("tarykh",date_san); 
                qds_asnad.setString("sharh",tsh);  
                qds_asnad.setString("user_nam",pub_var.user_name); 
                qds_asnad.setString("user_date",substr(pub_var.date_roz,1,10));
                queryDataSet1.setInt("vaziat_cod",6);
                queryDataSet1.setString("vaziat","مرجوع چک");
                queryDataSet1.setInt("sanad_mar",snno);
                ar++;
            }
            sw=queryDataSet1.next();
        }
        qds_asnad.getQuery().getDatabase().saveChanges(new DataSet[] {qds_asnad, queryDataSet1});
        JOptionPane.showMessageDialog(null,"سند شماره("+snno+")"+"ثبت گردید" );
     } catch(Exception err){
        JOptionPane.showMessageDialog(null,"صدور سند مرجوع با مشکل مواجه گردید لذا به مسئول اطلاع دهید" );
        System.exit(0);
     }
     qds_asnad.close();
  }
  
  /**
   * For kind 6: per ticked cheque, a credit to daryaft_code and a debit to kharj_code. Rows move
   * from status 2 to 7 with sanad_kha set to the voucher number.
   */
  void sabt_sanad_kharj(){
     QueryDataSet qds_asnad=new QueryDataSet();
     pub_var.query(qds_asnad,"select mab_bes ,mab_bed ,sharh ,hesabno ,hes_name ,kol_name ,moin_name ,taf_name ,sanadno ,tarykh ,articlno ,user_nam ,user_date "+
                "   from asnad  where sanadno=99999 ");
     qds_asnad.open();
     qds_asnad.setRowId("sanadno",true); 
     float ar=1;
     int no_of_tik=0;
     String tsh="";
     try{
        int snno= new date_tools.def_sanad_fact_check_no().def_sanadno();
        boolean sw=true;
        queryDataSet1.first();
        String s="";
        while(sw){
            if(queryDataSet1.getString("tike").trim().length()!=0)  
            {
                no_of_tik++;
                s=queryDataSet1.getBigDecimal("sh_check").toString().trim();
                s=pub_var.remove_ashar(s);
                tsh="خرج چك"+" "+queryDataSet1.getString("name_bank").trim()+" "+"رديف"+" "+"("+queryDataSet1.getInt("radif")+")"+ "  "+
                    "شماره چك"+" ("+s+")"+"به"+" "+queryDataSet1.getString("kharj_name") ;
                tsh=pub_var.trim_to_100(tsh);
                qds_asnad.last();
                qds_asnad.insertRow(false);
                qds_asnad.setBigDecimal("mab_bes",queryDataSet1.getBigDecimal("mablagh"));
                qds_asnad.setBigDecimal("mab_bed",BigDecimal.valueOf(0) );
                qds_asnad.setString("hesabno",queryDataSet1.getString("daryaft_code"));
                qds_asnad.setString("hes_name",queryDataSet1.getString("daryaft_name"));
                cp.cod_to_name(queryDataSet1.getString("daryaft_code")); 
                qds_asnad.setString("kol_name",pub_var.kol_nam);
                qds_asnad.setString("moin_name",pub_var.moin_nam);
                qds_asnad.setString("taf_name",pub_var.taf_nam);
                qds_asnad.setInt("sanadno",snno);
                qds_asnad.setFloat("articlno",ar);
                qds_asnad.setString("tarykh",date_san); 
                qds_asnad.setString("sharh",tsh);  
                qds_asnad.setString("user_nam",pub_var.user_name); 
                qds_asnad.setString("user_date",substr(pub_var.date_roz,1,10));
                ar++;

                s=queryDataSet1.getBigDecimal("sh_check").toString().trim();
                s=pub_var.remove_ashar(s);
                tsh="دريافت چك "+queryDataSet1.getString("name_bank").trim()+" "+"رديف"+" "+"("+queryDataSet1.getInt("radif")+")"+ "  "+ 
                    "شماره چك"+" ("+s+")" ;
                tsh=pub_var.trim_to_100(tsh);
                qds_asnad.last();
                qds_asnad.insertRow(false);
                qds_asnad.setBigDecimal("mab_bes",BigDecimal.valueOf(0));
                qds_asnad.setBigDecimal("mab_bed",queryDataSet1.getBigDecimal("mablagh") );
                qds_asnad.setString("hesabno",queryDataSet1.getString("kharj_code"));
                qds_asnad.setString("hes_name",queryDataSet1.getString("kharj_name"));
                cp.cod_to_name(queryDataSet1.getString("kharj_code")); 
                qds_asnad.setString("kol_name",pub_var.kol_nam);
                qds_asnad.setString("moin_name",pub_var.moin_nam);
                qds_asnad.setString("taf_name",pub_var.taf_nam);
                qds_asnad.setInt("sanadno",snno);
                qds_asnad.setFloat("articlno",ar);
                qds_asnad.setString("tarykh",date_san); 
                qds_asnad.setString("sharh",tsh);  
                qds_asnad.setString("user_nam",pub_var.user_name); 
                qds_asnad.setString("user_date",substr(pub_var.date_roz,1,10));
                // Status 7 is the filter that kind 7 loads, so a spent cheque can later be posted
                // back as returned.
                queryDataSet1.setInt("vaziat_cod",7);
                queryDataSet1.setString("vaziat","خرج شده");
                queryDataSet1.setInt("sanad_kha",snno);
                ar++;
            }
            sw=queryDataSet1.next();
        }
        qds_asnad.getQuery().getDatabase().saveChanges(new DataSet[] {qds_asnad, queryDataSet1});
        JOptionPane.showMessageDialog(null,"سند شماره("+snno+")"+"ثبت گردید" );
     } catch(Exception err){
        JOptionPane.showMessageDialog(null,"صدور سند خرج با مشکل مواجه گردید لذا به مسئول اطلاع دهید" );
        System.exit(0);
     }
     qds_asnad.close();
  }
  /**
   * For kind 7: per ticked cheque, a credit to kharj_code and a debit to barg_code. Rows move from
   * status 7 to 5 with sanad_bar set to the voucher number.
   */
  void sabt_sanad_bargasht_kharj(){
     QueryDataSet qds_asnad=new QueryDataSet();
     pub_var.query(qds_asnad,"select mab_bes ,mab_bed ,sharh ,hesabno ,hes_name ,kol_name ,moin_name ,taf_name ,sanadno ,tarykh ,articlno ,user_nam ,user_date "+
                "   from asnad  where sanadno=99999 ");
     qds_asnad.open(); 
     qds_asnad.setRowId("sanadno",true); 
     float ar=1;
     int no_of_tik=0;
     String tsh="";
     try{
        int snno= new date_tools.def_sanad_fact_check_no().def_sanadno();
        boolean sw=true;
        queryDataSet1.first();
        String s="";
        while(sw){
            if(queryDataSet1.getString("tike").trim().length()!=0)  
            {
                no_of_tik++;
                s=queryDataSet1.getBigDecimal("sh_check").toString().trim();
                s=pub_var.remove_ashar(s);
                tsh="مرجوع چك برگشتي"+" "+queryDataSet1.getString("name_bank").trim()+" "+"رديف"+" "+"("+queryDataSet1.getInt("radif")+")"+ "  "+
                    "شماره چك"+" ("+s+")" ;
                tsh=pub_var.trim_to_100(tsh);
                qds_asnad.last();
                qds_asnad.insertRow(false);
                qds_asnad.setBigDecimal("mab_bes",queryDataSet1.getBigDecimal("mablagh"));
                qds_asnad.setBigDecimal("mab_bed",BigDecimal.valueOf(0) );
                qds_asnad.setString("hesabno",queryDataSet1.getString("kharj_code"));
                qds_asnad.setString("hes_name",queryDataSet1.getString("kharj_name"));
                cp.cod_to_name(queryDataSet1.getString("kharj_code")); 
                qds_asnad.setString("kol_name",pub_var.kol_nam);
                qds_asnad.setString("moin_name",pub_var.moin_nam);
                qds_asnad.setString("taf_name",pub_var.taf_nam);
                qds_asnad.setInt("sanadno",snno);
                qds_asnad.setFloat("articlno",ar);
                qds_asnad.setString("tarykh",date_san); 
                qds_asnad.setString("sharh",tsh);  
                qds_asnad.setString("user_nam",pub_var.user_name); 
                qds_asnad.setString("user_date",substr(pub_var.date_roz,1,10));
                ar++;

                s=queryDataSet1.getBigDecimal("sh_check").toString().trim();
                s=pub_var.remove_ashar(s);
                tsh="خرج شده برگشتي"+" "+queryDataSet1.getString("name_bank").trim()+" "+"رديف"+" "+"("+queryDataSet1.getInt("radif")+")"+ "  "+
                    "شماره چك"+" ("+s+")" ;
                tsh=pub_var.trim_to_100(tsh);
                qds_asnad.last();
                qds_asnad.insertRow(false);
                qds_asnad.setBigDecimal("mab_bes",BigDecimal.valueOf(0));
                qds_asnad.setBigDecimal("mab_bed",queryDataSet1.getBigDecimal("mablagh") );
                qds_asnad.setString("hesabno",queryDataSet1.getString("barg_code"));
                qds_asnad.setString("hes_name",queryDataSet1.getString("barg_name"));
                cp.cod_to_name(queryDataSet1.getString("barg_code")); 
                qds_asnad.setString("kol_name",pub_var.kol_nam);
                qds_asnad.setString("moin_name",pub_var.moin_nam);
                qds_asnad.setString("taf_name",pub_var.taf_nam);
                qds_asnad.setInt("sanadno",snno);
                qds_asnad.setFloat("articlno",ar);
                qds_asnad.setString("tarykh",date_san); 
                qds_asnad.setString("sharh",tsh);  
                qds_asnad.setString("user_nam",pub_var.user_name); 
                qds_asnad.setString("user_date",substr(pub_var.date_roz,1,10));
                queryDataSet1.setInt("vaziat_cod",5);
                queryDataSet1.setString("vaziat","برگشتي");
                queryDataSet1.setInt("sanad_bar",snno);
                ar++;
            }
            sw=queryDataSet1.next();
        }
        qds_asnad.getQuery().getDatabase().saveChanges(new DataSet[] {qds_asnad, queryDataSet1});
        JOptionPane.showMessageDialog(null,"سند شماره("+snno+")"+"ثبت گردید" );
     } catch(Exception err){
        JOptionPane.showMessageDialog(null,"صدور سند برگشتی با مشکل مواجه گردید لذا به مسئول اطلاع دهید" );
        System.exit(0);
     }
     qds_asnad.close();
  }
  //----------------------------------------
  void sabt_sanad_vosol_naghdi(){
     QueryDataSet qds_asnad=new QueryDataSet();
     pub_var.query(qds_asnad,"select mab_bes ,mab_bed ,sharh ,hesabno ,hes_name ,kol_name ,moin_name ,taf_name ,sanadno ,tarykh ,articlno ,user_nam ,user_date "+
                "   from asnad  where sanadno=99999 ");
     qds_asnad.open();
     qds_asnad.setRowId("sanadno",true); 
     float ar=1;
     int no_of_tik=0;
     String tsh="";
     try{
        int snno= new date_tools.def_sanad_fact_check_no().def_sanadno();
        boolean sw=true;
        queryDataSet1.first();
        String s="";
        while(sw){
            if(queryDataSet1.getString("tike").trim().length()!=0)  
            {
                no_of_tik++;
                s=queryDataSet1.getBigDecimal("sh_check").toString().trim();
                s=pub_var.remove_ashar(s);
                tsh="وصول نقدي چك"+" "+queryDataSet1.getString("name_bank").trim()+" "+"رديف"+" "+"("+queryDataSet1.getInt("radif")+")"+ "  "+
                    "شماره چك"+" ("+s+")"+"در"+" "+queryDataSet1.getString("sandogh_name") ;
                tsh=pub_var.trim_to_100(tsh);
                qds_asnad.last();
                qds_asnad.insertRow(false);
                qds_asnad.setBigDecimal("mab_bes",queryDataSet1.getBigDecimal("mablagh"));
                qds_asnad.setBigDecimal("mab_bed",BigDecimal.valueOf(0) );
                qds_asnad.setString("hesabno",queryDataSet1.getString("daryaft_code"));
                qds_asnad.setString("hes_name",queryDataSet1.getString("daryaft_name"));
                cp.cod_to_name(queryDataSet1.getString("daryaft_code")); 
                qds_asnad.setString("kol_name",pub_var.kol_nam);
                qds_asnad.setString("moin_name",pub_var.moin_nam);
                qds_asnad.setString("taf_name",pub_var.taf_nam);
                qds_asnad.setInt("sanadno",snno);
                qds_asnad.setFloat("articlno",ar);
                qds_asnad.setString("tarykh",date_san); 
                qds_asnad.setString("sharh",tsh);  
                qds_asnad.setString("user_nam",pub_var.user_name); 
                qds_asnad.setString("user_date",substr(pub_var.date_roz,1,10));
                ar++;
                
                s=queryDataSet1.getBigDecimal("sh_check").toString().trim();
                s=pub_var.remove_ashar(s);
                // The debit description quotes the row number, cheque number and the row's sharh.
                tsh="وصول نقدی چک رديف ("+queryDataSet1.getInt("radif")+")"+ "  "+
                    "شماره چك"+" ("+s+")"+"بابت"+" "+queryDataSet1.getString("sharh").trim();
                tsh=pub_var.trim_to_100(tsh);
                qds_asnad.last();           
                qds_asnad.insertRow(false);
                qds_asnad.setBigDecimal("mab_bes",BigDecimal.valueOf(0));
                qds_asnad.setBigDecimal("mab_bed",queryDataSet1.getBigDecimal("mablagh") );
                qds_asnad.setString("hesabno",queryDataSet1.getString("sandogh_code"));
                qds_asnad.setString("hes_name",queryDataSet1.getString("sandogh_name"));
                cp.cod_to_name(queryDataSet1.getString("sandogh_code")); 
                qds_asnad.setString("kol_name",pub_var.kol_nam);
                qds_asnad.setString("moin_name",pub_var.moin_nam);
                qds_asnad.setString("taf_name",pub_var.taf_nam);
                qds_asnad.setInt("sanadno",snno);
                qds_asnad.setFloat("articlno",ar);
                qds_asnad.setString("tarykh",date_san); 
                qds_asnad.setString("sharh",tsh);  
                qds_asnad.setString("user_nam",pub_var.user_name); 
                qds_asnad.setString("user_date",substr(pub_var.date_roz,1,10));
                queryDataSet1.setInt("vaziat_cod",4);
                queryDataSet1.setString("vaziat","وصول شد");
                queryDataSet1.setInt("sanad_bank",snno);
                ar++;
            }
            sw=queryDataSet1.next();
        }
        qds_asnad.getQuery().getDatabase().saveChanges(new DataSet[] {qds_asnad, queryDataSet1});
        JOptionPane.showMessageDialog(null,"سند شماره("+snno+")"+"ثبت گردید" );
     } catch(Exception err){
        JOptionPane.showMessageDialog(null,"صدور سند وصول نقدی با مشکل مواجه گردید لذا به مسئول اطلاع دهید" );
        System.exit(0);
     }
     qds_asnad.close();
  }
  /**
   * Asks the question and, on yes, ticks every row whose chap is not blank, then returns to the
   * first row. The footer totals are not recounted here.
   */
  private void tik_nazd_chap_shode(){
     JDialog mess= new peigam (null,"Question","چکهای چاپ شده تیک نزد بانک بخورند ؟",true,350,230,2);
     mess.setVisible(true);
     mess.dispose();
     if(pub_var.answer){
         queryDataSet1.first();
         // inBounds turns false once next() has moved past the last row.
         while( queryDataSet1.inBounds()){
            if(queryDataSet1.getString("chap").trim().length()!=0)
               queryDataSet1.setString("tike",pub_var.tick);
            queryDataSet1.next();
         }
         queryDataSet1.first();
     }
  }
  // کد کل در فهرست pub_var.kol_ha_bed هست یا نه
  private boolean is_in_list(int in){
    boolean javab=false;
    // Room for as many numbers as the list has characters, at least 15. Unused slots stay 0, so an
    // argument of 0 always matches.
    int[] kol=new int[Math.max(15,pub_var.kol_ha_bed.length())];
    int i=0;
    for(i=0;i<kol.length;i++)kol[i]=0;
    int tol=pub_var.kol_ha_bed.length();
    String adad="";
    int item=0;
    // Each pass skips separators, then collects digits until a non-digit; the for loop's own
    // increment then also steps over the character that ended the number.
    for(i=0;i<tol;i++){
        while(i<tol && (pub_var.substr(pub_var.kol_ha_bed,i+1,1).compareToIgnoreCase(" ")==0 || pub_var.substr(pub_var.kol_ha_bed,i+1,1).compareToIgnoreCase("/")==0 || pub_var.substr(pub_var.kol_ha_bed,i+1,1).compareToIgnoreCase(",")==0))i++;
        adad="";
        while(i<tol && (pub_var.substr(pub_var.kol_ha_bed,i+1,1).compareToIgnoreCase("0")==0 || pub_var.substr(pub_var.kol_ha_bed,i+1,1).compareToIgnoreCase("1")==0 || pub_var.substr(pub_var.kol_ha_bed,i+1,1).compareToIgnoreCase("2")==0 ||pub_var.substr(pub_var.kol_ha_bed,i+1,1).compareToIgnoreCase("3")==0 ||pub_var.substr(pub_var.kol_ha_bed,i+1,1).compareToIgnoreCase("4")==0||pub_var.substr(pub_var.kol_ha_bed,i+1,1).compareToIgnoreCase("5")==0||pub_var.substr(pub_var.kol_ha_bed,i+1,1).compareToIgnoreCase("6")==0||pub_var.substr(pub_var.kol_ha_bed,i+1,1).compareToIgnoreCase("7")==0||pub_var.substr(pub_var.kol_ha_bed,i+1,1).compareToIgnoreCase("8")==0||pub_var.substr(pub_var.kol_ha_bed,i+1,1).compareToIgnoreCase("9")==0||pub_var.substr(pub_var.kol_ha_bed,i+1,1).compareToIgnoreCase("-")==0)){
            if(pub_var.substr(pub_var.kol_ha_bed,i+1,1).compareToIgnoreCase("-")==0)
             {
                i++;
                while(i<tol && (pub_var.substr(pub_var.kol_ha_bed,i+1,1).compareToIgnoreCase("0")==0 || pub_var.substr(pub_var.kol_ha_bed,i+1,1).compareToIgnoreCase("1")==0 || pub_var.substr(pub_var.kol_ha_bed,i+1,1).compareToIgnoreCase("2")==0 ||pub_var.substr(pub_var.kol_ha_bed,i+1,1).compareToIgnoreCase("3")==0 ||pub_var.substr(pub_var.kol_ha_bed,i+1,1).compareToIgnoreCase("4")==0||pub_var.substr(pub_var.kol_ha_bed,i+1,1).compareToIgnoreCase("5")==0||pub_var.substr(pub_var.kol_ha_bed,i+1,1).compareToIgnoreCase("6")==0||pub_var.substr(pub_var.kol_ha_bed,i+1,1).compareToIgnoreCase("7")==0||pub_var.substr(pub_var.kol_ha_bed,i+1,1).compareToIgnoreCase("8")==0||pub_var.substr(pub_var.kol_ha_bed,i+1,1).compareToIgnoreCase("9")==0))i++;
                break;
             } 
            adad+=pub_var.substr(pub_var.kol_ha_bed,i+1,1);
            i++;
        }
        // The collected digits are parsed with Integer.valueOf, so each separator run must be
        // followed by a number; an empty token throws NumberFormatException to the caller.
        kol[item]=Integer.valueOf(adad.trim());
        item++;
    }
    // Every slot is compared, unused zeros included, and a match anywhere sets the result.
    for(i=0;i<kol.length;i++)
        if(kol[i]==in)
            javab=true;
    return javab;
  }
  /**
   * Asks for a cheque number and moves the cursor, and with it the grid, to the first row whose
   * sh_check equals it.
   */
  final void go_check_no(){ 
       // Cleared first, so an empty value after the modal prompt closes means nothing was entered
       // and no search runs.
       pub_var.temp_str="";
       JDialog jd = new get_string(null,"شماره چک",true);
       jd.setSize(300, 100);
       int x=(Toolkit.getDefaultToolkit().getScreenSize().width-300)/2;
       int y=(Toolkit.getDefaultToolkit().getScreenSize().height-100)/2;
       jd.setLocation(x,y);
       jd.setVisible(true);
       tableScrollPane1.repaint();
       if(pub_var.temp_str.length()==0)
         return;
       // The entry is parsed as a BigDecimal; non-numeric text throws NumberFormatException out of
       // this method.
       BigDecimal var=new BigDecimal(pub_var.temp_str.trim());
       queryDataSet1.first();
       // The first row is tested before the loop because next() inside the loop moves before
       // comparing.
       BigDecimal tmp=queryDataSet1.getBigDecimal("sh_check");
       // compareTo ignores scale, so 1234 matches a stored 1234.00.
       if(tmp.compareTo(var)==0){
          rec_no=queryDataSet1.getRow(); 
          return;
       }
       boolean yaft=false;
       while(queryDataSet1.next()){
          if(queryDataSet1.getBigDecimal("sh_check").compareTo(var)==0){
             rec_no=queryDataSet1.getRow();
             yaft=true;
             break;
          } 
       }
       // With no match the cursor is already past the end; it goes to the last row, and the grid
       // selection is set to that row in the first column.
       if(!yaft){
          JOptionPane.showMessageDialog(null,"موردی در جستجو یافت نشد");
          queryDataSet1.last();
          rec_no=queryDataSet1.row();
          jdbTable1.changeSelection(rec_no,0,false, true);  
       }
  }
  /**
   * Asks for a row number and moves the cursor to the first row whose radif equals it, following
   * the same steps as go_check_no.
   */
  final void go_radif_no(){ 
       pub_var.temp_str="";
       JDialog jd = new get_string(null,"شماره ردیف",true);
       jd.setSize(300, 100);
       int x=(Toolkit.getDefaultToolkit().getScreenSize().width-300)/2;
       int y=(Toolkit.getDefaultToolkit().getScreenSize().height-100)/2;
       jd.setLocation(x,y);
       jd.setVisible(true);
       tableScrollPane1.repaint();
       if(pub_var.temp_str.length()==0)
         return;
       // Integer.valueOf throws NumberFormatException for text that is not a whole number.
       int trad=Integer.valueOf(pub_var.temp_str.trim());
       queryDataSet1.first();
       if(queryDataSet1.getInt("radif")==trad){
          rec_no=queryDataSet1.getRow(); 
          return;
       }
       boolean yaft=false;
       while(queryDataSet1.next()){
          if(queryDataSet1.getInt("radif")==trad){
             rec_no=queryDataSet1.getRow();
             yaft=true;
             break;
          } 
       }
       // When nothing matches, the message is shown and the last row is selected, as in
       // go_check_no.
       if(!yaft){
          JOptionPane.showMessageDialog(null,"موردی در جستجو یافت نشد");
          queryDataSet1.last();
          rec_no=queryDataSet1.row();
          jdbTable1.changeSelection(rec_no,0,false, true);  
       }
  }
}
