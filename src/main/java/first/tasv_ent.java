/*
 * Shows the rows of table tas_ent that belong to one factno in an editable grid, with a running
 * total of their mablagh beside the fixed amount passed in as mab_f. Insert opens the
 * read_cheq_all picker, reads the chosen pardakht row by the radif it leaves in pub_var.temp_int,
 * and appends it, capped at whatever is still needed to reach that fixed amount. Delete removes
 * the current row, and set_tah_jam recomputes the total after every change. Esc or closing the
 * window runs exit_proc, which saves pending changes when pub_var.new_upd_del is set and raises
 * pub_var.tasvie_shod when the two totals match. The four renderer classes and the grid share the
 * colours abi and abi_brith and write the selected position into rowno and colno.
 */
package first;

import com.borland.dbswing.CustomColumnsDescriptor;
import com.borland.dbswing.JdbTable;
import com.borland.dbswing.TableScrollPane;
import com.borland.dx.sql.dataset.QueryDataSet;
import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.ComponentOrientation;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.math.BigDecimal;
import java.text.NumberFormat;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import variables.pub_var;

public class tasv_ent  extends JDialog
{
   int col_count = 5;
   /**
    * Row index remembered by new_art and del_art; windowActivated selects it again whenever the
    * dialog regains focus, for example after the picker closes.
    */
   int rec_no = 0;
   /**
    * Default-locale formatter with grouping, so a total of 1250000 is shown as "1,250,000" in an
    * English locale.
    */
   NumberFormat nf = NumberFormat.getInstance();
   Double double_class = new Double(0);


   BorderLayout borderLayout1 = new BorderLayout();
   /**
    * Refers to this dialog; exit_proc empties its content pane before disposing it.
    */
   JDialog last_frm=this;
   JPanel jPanel1 = new JPanel();
   TableScrollPane tableScrollPane1 = new TableScrollPane();
   JPanel jPanel2 = new JPanel();
   JdbTable jdbTable1 = new JdbTable();
   QueryDataSet queryDataSet1 = new QueryDataSet();
   /**
    * rowno and colno are written by every renderer while painting the selected row and the focused
    * cell.
    */
   int rowno = 0;
   int colno = 0;
   /**
    * Number of single-row cursor moves made by PageUp and PageDown.
    */
   int line_per_page = 15;
   int tkol_cod = 0 ;
   /**
    * Set by the first Delete; from then on Insert only shows a message, so a deletion and an
    * insertion never happen in the same session.
    */
   boolean deleted = false;
   TableColumn col_factno;
   TableColumn col_radif;
   TableColumn col_sarresid;
   TableColumn col_sh_check;
   TableColumn col_sharh;
   TableColumn col_mablagh;
   /**
    * Replaced by pub_var.jigari in jbInit; it is the grid background and the background of
    * unselected cells.
    */
   Color abi = new Color(0, 0, 160);
   Color abi_brith = new Color(205, 205, 255);
   /**
    * vfactno filters the query and is stamped into every inserted row; mab_factor is the fixed
    * amount text shown in tot_fac and compared with the running total.
    */
   int  vfactno = 0 ;
   String mab_factor = "";
   /**
    * tot_mab holds the formatted sum from set_tah_jam, or an empty string when there are no rows;
    * tot_fac holds mab_factor.
    */
   JLabel tot_mab = new JLabel("");
   JLabel tot_fac = new JLabel("");
   /**
    * Any exception during setup is shown in a message box instead of being thrown, so the caller
    * still gets a dialog that may be only partly built.
    */
   public tasv_ent(Frame frame, String title, boolean modal,int facto,String mab_f)
   {
     super(frame, title, modal);
     vfactno = facto;
     mab_factor = mab_f;
       try
       {
          jbInit();
          pack();
       }
       catch (Exception ex)
       {
         JOptionPane.showMessageDialog(null,ex.getMessage());
       }
   }




/**
 * Resets pub_var.tasvie_shod and pub_var.new_upd_del before anything else, so flags left over from
 * an earlier dialog cannot leak into this one.
 */
private void jbInit() throws Exception
{
  pub_var.tasvie_shod = false;
  abi = pub_var.jigari;
  pub_var.new_upd_del = 0;
  getContentPane().add(jPanel1,BorderLayout.WEST);
  this.setCursor(pub_var.hand_cursor);
  // The select order fixes the column indices: 0 to 4 are mablagh, sharh, sh_check, sarresid and
  // radif, which become the visible custom columns; 5 (factno) and 6 (sodor) are hidden further
  // down.
  pub_var.query(queryDataSet1,"select  mablagh ,sharh ,sh_check ,sarresid ,radif ,factno ,sodor  from tas_ent  where factno="+ vfactno);
  jdbTable1.setDataSet(queryDataSet1);
  queryDataSet1.open();
  // Marks radif as the row identifier, so saveChanges can locate each row by radif when it writes
  // edits and deletions back.
  queryDataSet1.setRowId("radif",true);
  // Sorting is applied only when rows exist; set_tah_jam then totals whatever was loaded.
  if ( queryDataSet1.rowCount()!=0) sort_table();
  set_tah_jam();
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
  // Column widths are fractions of the screen width; on a 1280-pixel screen they come to mablagh
  // 266, sharh 426, sh_check 218, sarresid 133 and radif 106.
  int x = Toolkit.getDefaultToolkit().getScreenSize().width;
  int y = Toolkit.getDefaultToolkit().getScreenSize().height;

  col_mablagh = new TableColumn(0);
  col_mablagh.setHeaderValue("\u0645\u0628\u0644\u063a");
  col_mablagh.setPreferredWidth(x/5+10);

  col_sharh = new TableColumn(1);
  col_sharh.setHeaderValue("\u0634\u0631\u062d");
  col_sharh.setPreferredWidth(x/3);


  col_sh_check = new TableColumn(2);
  col_sh_check.setHeaderValue("\u0634\u0645\u0627\u0631\u0647 \u0686\u06a9");
  col_sh_check.setPreferredWidth(x/6+5);


  col_sarresid = new TableColumn(3);
  col_sarresid.setHeaderValue("\u0633\u0631\u0631\u0633\u06cc\u062f");
  col_sarresid.setPreferredWidth(x/10+5);

  col_radif = new TableColumn(4);
  col_radif.setHeaderValue("\u0631\u062f\u06cc\u0641");
  col_radif.setPreferredWidth(x/12);


        // Maps dataset columns 0 to 4 to the TableColumn objects built above, keeping this
        // left-to-right order.
        jdbTable1.setCustomColumns(
 	new CustomColumnsDescriptor(new int[]{0,1,2,3,4},
 	new TableColumn[]{col_mablagh,col_sharh,col_sh_check,col_sarresid,col_radif}));
 	jdbTable1.setHiddenColumns(new int[]{5,6});
  // Each renderer is given its own JLabel and reuses it for every cell in its column, so its text
  // and colours are reset on every paint call.
  JLabel mab_lable = new JLabel(" ");
  col_mablagh.setCellRenderer(new MablaghRender(mab_lable));
  JLabel shar_lable = new JLabel(" ");
  col_sharh.setCellRenderer(new PersianRender(shar_lable));
  JLabel sh_lable  = new JLabel(" ");
  col_sh_check.setCellRenderer(new AdadRender(sh_lable ));
  JLabel sar_lable = new JLabel(" ");
  col_sarresid.setCellRenderer(new AdadRender(sar_lable));
  JLabel rad_lable = new JLabel(" ");
  col_radif.setCellRenderer(new AdadRender(rad_lable));
jdbTable1.addKeyListener(new KeyAdapter()
{
   public void keyPressed(KeyEvent e)
   {
    // swallow typing keys so the cells cannot be edited directly
    if(e.getKeyCode() >=KeyEvent.VK_0 && e.getKeyCode() <=KeyEvent.VK_9 || e.getKeyCode() >=KeyEvent.VK_NUMPAD0 && e.getKeyCode() <=KeyEvent.VK_NUMPAD9  ||
      e.getKeyCode() >=KeyEvent.VK_A && e.getKeyCode() <=KeyEvent.VK_Z || e.getKeyCode() >=KeyEvent.VK_F1 && e.getKeyCode() <=KeyEvent.VK_F12 ||
      e.getKeyCode() == KeyEvent.VK_ENTER || e.getKeyCode() == KeyEvent.VK_BACK_QUOTE ||
      e.getKeyCode() == KeyEvent.VK_MINUS || e.getKeyCode() == KeyEvent.VK_EQUALS ||
      e.getKeyCode() == KeyEvent.VK_BACK_SLASH || e.getKeyCode() == KeyEvent.VK_CLOSE_BRACKET ||
      e.getKeyCode() == KeyEvent.VK_OPEN_BRACKET || e.getKeyCode() == KeyEvent.VK_QUOTE ||
      e.getKeyCode() == KeyEvent.VK_SEMICOLON || e.getKeyCode() == KeyEvent.VK_COMMA ||
      e.getKeyCode() == KeyEvent.VK_PERIOD || e.getKeyCode() == KeyEvent.VK_SLASH ||
      e.getKeyCode() == KeyEvent.VK_BACK_SPACE    || e.getKeyCode() == KeyEvent.VK_SCROLL_LOCK ||
      e.getKeyCode() == KeyEvent.VK_DIVIDE || e.getKeyCode() == KeyEvent.VK_MULTIPLY ||
      e.getKeyCode() == KeyEvent.VK_SUBTRACT || e.getKeyCode() == KeyEvent.VK_ADD  ||
      e.getKeyCode() == KeyEvent.VK_DECIMAL || e.getKeyCode() == KeyEvent.VK_DELETE ||
      e.getKeyCode() == KeyEvent.VK_NUM_LOCK || e.getKeyCode() == KeyEvent.VK_PAUSE ||
      e.getKeyCode() == KeyEvent.VK_DELETE)
    {
      e.consume();
    }
    // Consuming the event above does not stop this switch, so Delete is both swallowed by the
    // table and handled by its case below.
    switch (e.getKeyCode())
    {
       case KeyEvent.VK_ESCAPE:
                                 exit_proc();
                                 break;
       case KeyEvent.VK_PAGE_UP: e.consume();
                                 // The grid follows the dataset cursor, so moving the cursor
                                 // line_per_page times scrolls the selection by one page.
                                 for (  int i = 1 ; i <= line_per_page ; i++ )
                                 {
                                     queryDataSet1.prior();
                                 }
                                 break;
       case KeyEvent.VK_PAGE_DOWN: e.consume();
                                 for (  int i = 1 ; i <= line_per_page  ; i++ )
                                 {
                                     queryDataSet1.next();
                                 }
                                 break;
       case KeyEvent.VK_END: e.consume();
                             if ( queryDataSet1.getRowCount()>=1)
                             {
                             queryDataSet1.last();
                            }
                             break;
      case KeyEvent.VK_HOME: e.consume();
                            if ( queryDataSet1.getRowCount()>=1)
                            {
                            queryDataSet1.first();
              }
                          break;
      // Down is swallowed on the last row and on an empty set; with 4 rows, getRow() at 3 equals
      // 4-1, so the key is blocked there.
      case KeyEvent.VK_DOWN:if (queryDataSet1.getRow() == queryDataSet1.getRowCount()-1 || queryDataSet1.rowCount()==0) {e.consume();}
                          break;
      // After each deletion the total is recomputed; the deletion itself is only written to the
      // database later, when exit_proc calls saveChanges.
      case  KeyEvent.VK_DELETE:e.consume(); del_art(e);deleted = true;set_tah_jam();break;
      case  KeyEvent.VK_INSERT: e.consume();
                               if (deleted)
                               {
                                 JOptionPane.showMessageDialog(null,"\u0628\u0647 \u062f\u0644\u06cc\u0644 \u0627\u0646\u062c\u0627\u0645 \u0639\u0645\u0644 \u062d\u0630\u0641 \u0645\u06cc\u0628\u0627\u06cc\u0633\u062a \u062e\u0627\u0631\u062c \u0634\u062f\u0647 \u0648 \u0645\u062c\u062f\u062f\u0627 \u0648\u0627\u0631\u062f \u0634\u0648\u06cc\u062f");
                               }
                               else{new_art(e); set_tah_jam();  }
      break;
    }
   }
   public void keyReleased(KeyEvent e)
   {
   }
});

    // jPanel1 is a strip of screen height / 18, and jPanel2 below is screen height / 13; label
    // positions are percentages of the screen width.
    x = Toolkit.getDefaultToolkit().getScreenSize().width;
    y = Toolkit.getDefaultToolkit().getScreenSize().height;
    jPanel1.setLayout(new XYLayout(x,y/18));
    tableScrollPane1.getViewport().add(jdbTable1);
    tableScrollPane1.getViewport().setBackground(pub_var.jigari);
    tableScrollPane1.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
    tableScrollPane1.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
    jPanel1.setBackground(Color.LIGHT_GRAY);
    jPanel2.setBackground(Color.LIGHT_GRAY);
    tot_mab.setOpaque(true);
    tot_mab.setFont(pub_var.nazanin.deriveFont(27f));
    tot_mab.setPreferredSize(new Dimension(300,30));
    tot_mab.setForeground(Color.black);
    tot_mab.setBackground(Color.orange.darker());
    tot_mab.setHorizontalAlignment(SwingConstants.RIGHT);
    tot_mab.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
    tot_fac.setOpaque(true);
    tot_fac.setFont(pub_var.nazanin.deriveFont(27f));
    tot_fac.setForeground(Color.black);
    tot_fac.setBackground(Color.white);
    tot_fac.setHorizontalAlignment(SwingConstants.RIGHT);
    tot_fac.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
    tot_fac.setText(mab_factor.trim());
    JLabel jbl0 = new JLabel("\u062a\u063a\u06cc\u06cc\u0631 Sort \u0633\u062a\u0648\u0646 = \u06a9\u0644\u06cc\u06a9 \u0631\u0648\u06cc \u0633\u062a\u0648\u0646  ");
    JLabel jbl1 = new JLabel(" Ins = \u0627\u0636\u0627\u0641\u0647");
    JLabel jbl3 = new JLabel(" Esc = \u062b\u0628\u062a ");
    JLabel jbl6 = new JLabel(" Del = \u062d\u0630\u0641 ");
    JLabel jbl2 = new JLabel("\u0645\u0628\u0644\u063a \u0641\u0627\u06a9\u062a\u0648\u0631");
    jbl0.setFont(pub_var.times_bold16);
    jbl1.setFont(pub_var.times_bold16);
    jbl3.setFont(pub_var.times_bold16);
    jbl6.setFont(pub_var.times_bold16);
    jbl2.setFont(pub_var.times_plain20);
    jbl0.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
    jbl1.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
    jbl3.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
    jbl6.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
    x = Toolkit.getDefaultToolkit().getScreenSize().width;
    y = Toolkit.getDefaultToolkit().getScreenSize().height;
    jPanel2.setLayout(new XYLayout(x,y/13));
    // On a 1280-pixel-wide screen, x*88/100 is 1126 and x*78/100 is 998, so the key-hint labels
    // sit near the right edge.
    jPanel2.add(jbl1,new XYConstraints(x*88/100, y /110, 90, -1));
    jPanel2.add(jbl3,new XYConstraints(x*78/100, y /110, 90, -1));
    jPanel2.add(jbl6,new XYConstraints(x*88/100, y /23, 90, -1));

    jPanel2.add(jbl0,new XYConstraints(x*65/100, y /23, 221, -1));
    jPanel2.add(jbl2,new XYConstraints(x*50/100, y /60, 221, -1));
    jPanel2.add(tot_mab,new XYConstraints(x*3/100, y /60, 200, -1));
    jPanel2.add(tot_fac,new XYConstraints(x*30/100 , y /60, 200, -1));

    // jPanel1 was first added at WEST; adding it again at NORTH moves it, because a Container
    // removes a component before adding it a second time.
    getContentPane().add(jPanel1,BorderLayout.NORTH);
    getContentPane().add(tableScrollPane1,BorderLayout.CENTER);
    getContentPane().add(jPanel2,BorderLayout.SOUTH);
    jdbTable1.setOpaque(true);
    tableScrollPane1.setOpaque(true);
    jPanel1.setOpaque(true);
    jPanel2.setOpaque(true);
   addWindowListener(new java.awt.event.WindowAdapter()
  {
   // Closing the window goes through exit_proc, so saving and the tasvie_shod check happen exactly
   // as they do for Esc.
   public void  windowClosing(WindowEvent e)
    {
      exit_proc();
    }
    public void windowActivated(WindowEvent e)
    {
      // Focus and the selection at rec_no are restored on every activation, including after the
      // modal message boxes and the picker are closed.
      jdbTable1.requestFocus(true);
      jdbTable1.changeSelection(rec_no,col_count,false,true);
      tableScrollPane1.repaint();
    }
});
// The shared ToolTipManager is application-wide, so this turns tooltips off for every window in
// the program, not only this one.
javax.swing.ToolTipManager.sharedInstance().setEnabled(false);
jdbTable1.getTableHeader().addMouseListener(new java.awt.event.MouseAdapter()
{
  // After a header click (column sorting is enabled), the same custom column set is applied again
  // and the selection moves to the first row.
  public void mouseClicked(MouseEvent e)
  {
      jdbTable1.setCustomColumns(
 	new CustomColumnsDescriptor(new int[]{0,1,2,3,4},
 	new TableColumn[]{col_mablagh,col_sharh,col_sh_check,col_sarresid,col_radif}));
        jdbTable1.changeSelection(0,col_count,false,true);
 }
});

 }
  /**
   * Start position is 1-based: substr("abcdef",2,3) calls substring(1,4) and returns "bcd"; a beg
   * below 1 or a range past the end throws StringIndexOutOfBoundsException.
   */
  static String substr(String in,int beg,int tol)
  {
    return in.substring(beg-1,(beg-1)+tol);
  }
    void sort_table()
    {
       // The false entry in the descending array gives ascending order on sarresid; first() then
       // puts the cursor on the earliest row.
       queryDataSet1.setSort( new com.borland.dx.dataset.SortDescriptor("",new String[]{"sarresid"},new boolean[]{false},null, 0));
       queryDataSet1.first();
    }
  /**
   * Refuses to add anything once the running total equals the fixed amount; with an empty tot_mab
   * this check is skipped, and an empty tot_fac would make Integer.valueOf throw
   * NumberFormatException.
   */
  protected void new_art(KeyEvent e)
  {
  if (tot_mab.getText().trim().length() != 0)
  {
  if (Integer.valueOf(pub_var.remove_kama(tot_fac.getText().trim())).intValue() == Integer.valueOf(pub_var.remove_kama(tot_mab.getText().trim())).intValue())
      {
        JOptionPane.showMessageDialog(null,"\u062a\u0633\u0648\u06cc\u0647 \u0628\u0647 \u067e\u0627\u06cc\u0627\u0646 \u0631\u0633\u06cc\u062f\u0647");
        return;
      }
    }
       rec_no=queryDataSet1.getRow();
       // Setting the flag even when no row ends up being added makes exit_proc call saveChanges
       // anyway.
       pub_var.new_upd_del = 1;
       String char_col = "";
       // Clearing temp_int first means that a picker closed without a choice leads to a lookup of
       // radif=0 instead of reusing a stale value.
       pub_var.temp_str = "";
       pub_var.temp_int = 0;
       // the cheque picker hands the chosen radif back in pub_var.temp_int
       JDialog list_chk=new read_cheq_all(null,char_col,true,queryDataSet1,mab_factor);
       list_chk.setSize(pub_var.Scr_Size.width*75/100,pub_var.Scr_Size.height*80/100);
       list_chk.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
       list_chk.setTitle("");
       list_chk.setLocation(pub_var.Scr_Size.width*12/100, pub_var.Scr_Size.height*5/100);
       list_chk.setVisible(true);
       list_chk=null;
       int tot_fact = 0;
       int tot_mabl = 0;
       QueryDataSet read_chk = new QueryDataSet();
       pub_var.query(read_chk,"select radif ,sarresid ,sh_check ,sharh ,mablagh ,bank_name ,sodor  from pardakht where radif="+pub_var.temp_int);
       read_chk.open();
       read_chk.setRowId("radif",true);
       // A row is added only when the lookup finds a match; otherwise the dataset is left
       // unchanged.
       if (read_chk.rowCount() >= 1)
       {
         // insertRow(false) inserts after the current row, so moving to the last row first appends
         // the new row at the end.
         queryDataSet1.last();
         queryDataSet1.insertRow(false);
         queryDataSet1.setInt("factno",vfactno);
         queryDataSet1.setInt("radif",read_chk.getInt("radif"));
         queryDataSet1.setString("sodor",read_chk.getString("sodor"));
         queryDataSet1.setString("sarresid",read_chk.getString("sarresid"));
         queryDataSet1.setBigDecimal("sh_check",read_chk.getBigDecimal("sh_check"));
         // An empty label leaves its total at 0, so with nothing entered yet the whole mablagh of
         // the chosen row is compared against tot_fact.
         if (tot_fac.getText().trim().length() != 0)
         {
            tot_fact = Integer.valueOf(pub_var.remove_kama(tot_fac.getText().trim()));
          }
          if (tot_mab.getText().trim().length() != 0)
          {
             tot_mabl = Integer.valueOf(pub_var.remove_kama(tot_mab.getText().trim()));
          }
          // only the part of the cheque still owed on the invoice is used
          if ((read_chk.getBigDecimal("mablagh").intValue() + tot_mabl) > tot_fact)
          {
              queryDataSet1.setString("sharh","\u0628\u062e\u0634\u064a \u0627\u0632 \u0645\u0628\u0644\u063a \u0686\u0643 \u0631\u062f\u064a\u0641 "+read_chk.getInt("radif"));
              queryDataSet1.setBigDecimal("mablagh",new BigDecimal(tot_fact - tot_mabl));
          }
          else
          {
            queryDataSet1.setString("sharh","\u062a\u0645\u0627\u0645\u06cc \u0645\u0628\u0644\u063a \u0686\u06a9 \u0631\u062f\u064a\u0641 "+" "+read_chk.getInt("radif"));
            queryDataSet1.setBigDecimal("mablagh",read_chk.getBigDecimal("mablagh"));
          }
          // Unlike a deletion, an insertion is written to the database immediately.
          queryDataSet1.saveChanges();
       }
       // The lookup dataset is discarded here; only the copied values stay in queryDataSet1.
       read_chk.cancel();
       read_chk.close();
       return;
}
  /**
   * Selects the current row, deletes it from the dataset and moves the selection to whichever row
   * the cursor lands on; the removal is kept pending until exit_proc saves.
   */
  protected void del_art(KeyEvent e)
  {
     int row = 0;
     row  =queryDataSet1.row();
     rec_no=queryDataSet1.getRow();
     jdbTable1.changeSelection(queryDataSet1.row(),0,true,true);
     queryDataSet1.deleteRow();
     pub_var.new_upd_del = 1;
     row  =queryDataSet1.row();
     jdbTable1.changeSelection(queryDataSet1.row(),col_count,false,true);
     tableScrollPane1.repaint();
      return;
   }
  public void exit_proc()
  {
  // Pending deletions are saved only when new_upd_del is nonzero; if saving fails, the error is
  // shown and the dataset is closed, and the dialog still closes below.
  if (pub_var.new_upd_del !=0 )
     {
        try
        {
         queryDataSet1.saveChanges();
         queryDataSet1.close();
        }
         catch(Exception ex)
        {
          JOptionPane.showMessageDialog(null,ex.getMessage());
          queryDataSet1.close();
        }
     }
  // tasvie_shod becomes true only when the formatted totals match as integers after remove_kama;
  // an empty tot_mab leaves it false.
  if (tot_mab.getText().trim().length() != 0)
  {
  if (Integer.valueOf(pub_var.remove_kama(tot_fac.getText().trim())).intValue() == Integer.valueOf(pub_var.remove_kama(tot_mab.getText().trim())).intValue())
      {
	 pub_var.tasvie_shod = true;
      }
    }
    // Emptying the content pane and disposing of the dialog ends it; any later reuse of this
    // instance would find an empty window.
    last_frm.getContentPane().removeAll();
    dispose();
    System.gc();
  }
   /**
    * Shows text right to left with a leading space; null becomes blanks. Selected cells are black
    * on abi_brith, the focused cell is black on orange, and all other cells are white on abi.
    */
   public class PersianRender implements TableCellRenderer
   {
    JLabel n_lable;
     public PersianRender(JLabel in_lable)
     {
	n_lable = in_lable;
	n_lable.setOpaque(true);
	n_lable.setFont(pub_var.times_plain18);
	n_lable.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
	n_lable.setHorizontalAlignment(SwingConstants.RIGHT);
      }
     public Component getTableCellRendererComponent(JTable table, Object val, boolean isSelected, boolean hasFocus, int row, int column)
     {
          if (val==null || val.toString()==null)
	  {
	       n_lable.setText("          ");
	  }
	  else
	  {
	     StringBuffer sb = new StringBuffer();sb.append(" ");sb.append(val.toString());
	     n_lable.setText(sb.toString());
	  }
	  if (isSelected)
	  {
             n_lable.setForeground(Color.black);
             n_lable.setBackground(abi_brith);
	     rowno = row;
	     if (hasFocus)
	     {
		 colno = column;
                 n_lable.setForeground(Color.black);
                 n_lable.setBackground(Color.orange);
   	    }
	  }else
	  {n_lable.setForeground(Color.white);
           n_lable.setBackground(abi);
	  }
	  return n_lable;
      }
   }

   public class english_render implements TableCellRenderer
   {
      JLabel e_lable;
      public  english_render(JLabel en_lable)
      {
	  e_lable = en_lable;
	  e_lable.setOpaque(true);
	  e_lable.setFont(pub_var.farsi21);
	  e_lable.setHorizontalAlignment(SwingConstants.CENTER);
       }
     public Component getTableCellRendererComponent(JTable table, Object val, boolean isSelected, boolean hasFocus, int row, int column)
     {
          if (val==null || val.toString()==null)
	  {
	       e_lable.setText("              ");
	  }
	  else
	  {
	     e_lable.setText(val.toString());
	  }
	  if (isSelected)
	  {
             e_lable.setForeground(Color.black);
             e_lable.setBackground(abi_brith);
	     rowno = row;
	     if (hasFocus)
	     {
		 colno = column;
                 e_lable.setForeground(Color.black);
                 e_lable.setBackground(Color.orange);
   	    }
	  }else
	  {e_lable.setForeground(Color.white);
           e_lable.setBackground(abi);
	  }
	  return e_lable;
      }
   }

    /**
     * Numeric cells are parsed with Double.valueOf and reformatted by nf, so "1250000" is shown as
     * "1,250,000 ". The blank text used for null trims to empty, so formatting is skipped for it;
     * any other non-numeric text would throw NumberFormatException.
     */
    public class MablaghRender implements TableCellRenderer
    {
       JLabel d_lable;
       public MablaghRender(JLabel in_lable)
       {
	d_lable = in_lable;
	d_lable.setOpaque(true);
	d_lable.setFont(pub_var.adad25);
	d_lable.setHorizontalAlignment(SwingConstants.RIGHT);
      }
     public Component getTableCellRendererComponent(JTable table, Object val, boolean isSelected, boolean hasFocus, int row, int column)
      {
        if (val==null || val.toString()==null)
	{
	    d_lable.setText("          ");
	}
	else
	{
	   d_lable.setText(val.toString());
	}
        if (d_lable.getText().toString().trim().length()!=0)
	{
          d_lable.setText(nf.format(Double.valueOf(d_lable.getText()))+" ");
         }
	 if (isSelected)
	 {
           d_lable.setForeground(Color.black);
           d_lable.setBackground(abi_brith);
	   rowno = row;
	   if (hasFocus)
	   {
	     colno = column;
             d_lable.setForeground(Color.black);
             d_lable.setBackground(Color.orange);
	   }
	 }
	else
	{
	   d_lable.setForeground(Color.white);
           d_lable.setBackground(abi);
	}
	 return d_lable;
    }
  }

   /**
    * Centres the value after passing it through pub_var.remove_ashar; it uses the same selection
    * colours and the same rowno/colno updates as the other renderers.
    */
   public class AdadRender implements TableCellRenderer
     {
      JLabel a_lable;
     public AdadRender(JLabel in_lable)
     {
	a_lable = in_lable;
	a_lable.setOpaque(true);
	a_lable.setFont(pub_var.adad23);
	a_lable.setHorizontalAlignment(SwingConstants.CENTER);
      }
     public Component getTableCellRendererComponent(JTable table, Object val, boolean isSelected, boolean hasFocus, int row, int column)
      {
        if (val==null || val.toString()==null)
	{
	    a_lable.setText("          ");
	}
	else
	{
	   a_lable.setText(pub_var.remove_ashar(val.toString()));
	}
	 if (isSelected)
	 {
           a_lable.setForeground(Color.black);
           a_lable.setBackground(abi_brith);
	   rowno = row;
	   if (hasFocus)
	   {
	     colno = column;
             a_lable.setForeground(Color.black);
             a_lable.setBackground(Color.orange);
	   }
	 }
	else
	{
	   a_lable.setForeground(Color.white);
           a_lable.setBackground(abi);
	}
	 return a_lable;
    }
  }
 /**
  * Adds up mablagh from the first row onwards, skipping null values after the first row; rows of
  * 300,000, null and 200,000 give 500,000. The cursor is then returned to the row it was on, so
  * the user's position is not lost.
  */
 public void set_tah_jam()
  {
      if (queryDataSet1.getRowCount()!=0)
      {
       int r = queryDataSet1.row();
       queryDataSet1.first();
       BigDecimal v_mab = queryDataSet1.getBigDecimal("mablagh");

       while (queryDataSet1.next())
       {
        if (queryDataSet1.getBigDecimal("mablagh")!=null && queryDataSet1.getBigDecimal("mablagh").toString().length()!=0)
         {v_mab=v_mab.add(queryDataSet1.getBigDecimal("mablagh"));}
        }
        tot_mab.setText(nf.format(v_mab));
        queryDataSet1.goToRow(r);
        jdbTable1.requestFocus(true);
        jdbTable1.repaint();
       }
      else
      {

          // An empty total is treated by new_art and exit_proc as "not yet matched", which skips
          // their comparisons.
          tot_mab.setText("");
      }
   }
 }
