/*
 * Shows a modal journal of asnad rows, for the dates pub_var.rcvd to pub_var.wrtd or for the
 * statement in pub_var.temp_str, with running debit and credit totals for the row the cursor is
 * on. jbInit loads the source rows sorted by date and document and merges them according to the
 * kind in kodome. It copies the result into queryDataSet_roz, which the non-editable JdbTable
 * paints through the inner renderer classes. Key, mouse and header-click moves keep the shared
 * fields bes and bed equal to the sums up to the current row, through show_tah_jam or, for End,
 * directly, and write them to the bottom labels. Enter opens a document in the pop dialog and then
 * refreshes that row's flags with set_chek_box; Escape or closing the window ends in exit_proc.
 */
package first;

import com.borland.dbswing.CustomColumnsDescriptor;
import com.borland.dbswing.JdbTable;
import com.borland.dbswing.TableScrollPane;
import com.borland.dx.dataset.SortDescriptor;
import com.borland.dx.sql.dataset.QueryDataSet;
import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import date_tools.code_pars;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.ComponentOrientation;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.math.BigDecimal;
import java.text.NumberFormat;

import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ToolTipManager;
import javax.swing.border.BevelBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import variables.pub_var;

/**
 * Holds the running totals in bes and bed, which every cursor move keeps equal to the sums of
 * mab_bes and mab_bed over rows first through the current one of queryDataSet_roz; a move either
 * steps them by one row or recomputes them.
 */
public class show_rozname extends JDialog
{
  /**
   * Rows moved by one Page Up or Page Down press.
   */
  int line_per_page = 15;
  /**
   * Default-locale formatter for every amount in the bottom labels and in NumberRender, e.g.
   * 1500.00 shows as 1,500 in an English locale.
   */
  NumberFormat nf = NumberFormat.getInstance();
  /**
   * Used only to reach the static Double.valueOf, which turns BigDecimal text and cell text into
   * numbers for nf.
   */
  Double double_class = new Double(0);
  /**
   * Running credit total; jbInit declares local bes and bed of its own while loading, so its
   * grouping sums never touch these fields.
   */
  BigDecimal bes = new BigDecimal(0);
  /**
   * Running debit total, kept in step with bes.
   */
  BigDecimal bed = new BigDecimal(0);
  code_pars cp=new code_pars();
  BorderLayout borderLayout1 = new BorderLayout();
/**
 * The same object as this; exit_proc empties its content pane through it.
 */
JDialog last_frm=this;
  JPanel jPanel1 = new JPanel();
  TableScrollPane tableScrollPane1 = new TableScrollPane();
  JPanel jPanel2 = new JPanel();
  JdbTable jdbTable2 = new JdbTable();
  QueryDataSet queryDataSet_roz = new QueryDataSet();
  /**
   * Written by every renderer when it paints a selected cell: rowno takes that cell's row, and
   * colno takes its column when the cell also has focus.
   */
  int rowno = 0;
  int colno = 0;
  JTextField vhesabno = new JTextField(" ");
  JTextField sath_kol = new JTextField();
  JTextField sath_moin = new JTextField();
  JTextField sath_taf = new JTextField();
  JLabel sath_kol_nam = new JLabel("سرفصل کل");
  JLabel sath_moin_nam = new JLabel("سرفصل معین");
  JLabel sath_taf_nam = new JLabel("سرفصل تفصیلی");
  JLabel vsanad_nam = new JLabel("کد حساب");
  JLabel jblbes = new JLabel("");
  JLabel jblbed = new JLabel("");
  JLabel jblman = new JLabel("");
  JLabel jbljam = new JLabel("");
  TableColumn col_mab_bes;
  TableColumn col_mab_bed;
  TableColumn col_tasv1;
  TableColumn col_tasv2;
  TableColumn col_tasv3;
  TableColumn col_tasv4;
  TableColumn col_tasv5;
  TableColumn col_sharh;
  TableColumn col_tarykh;
  TableColumn col_sanadno;
  TableColumn col_old;
  TableColumn col_lock;
  /**
   * Background of unselected cells in all four renderers and of the table itself.
   */
  Color abi=new Color(0,0,120);
  int sn_no=0;
  String other_hes="";
  String serc="";
  /**
   * Report kind from the constructor: 1 merges each document's rows per account group, 2 copies a
   * caller's query row by row, 3 merges per document and adds lock and previous-number columns; no
   * branch handles other values.
   */
  int kodome=0;

  /**
   * kod picks the report kind. A failure in jbInit is only printed here and pack is skipped; by
   * then exit_proc has emptied the content pane, so setVisible keeps the dialog hidden.
   */
  public show_rozname(Frame frame, String title, boolean modal,int kod)
  {
    super(frame, title, modal);
    kodome=kod;
    try
    {
      jbInit();
      pack();
    }
    catch(Exception ex)
    {
      ex.printStackTrace();
    }
  }

  /** A journal whose load failed was emptied by exit_proc, and is not shown. */
  public void setVisible(boolean b)
  {
    super.setVisible(b && getContentPane().getComponentCount() != 0);
  }

  //Component initialization
  private void jbInit() throws Exception
  {
    // jPanel1 is added again at NORTH further down; adding a component that is already in this
    // container moves it, so it ends up in the north.
    getContentPane().add(jPanel1, BorderLayout.WEST);
    setCursor(pub_var.hand_cursor);
    try
    {
      String cond="";
      // Each kind first opens queryDataSet_roz with a statement on one fixed document number to
      // give the target set its columns, in the order the custom column indices below rely on: 0
      // mab_bes, 1 mab_bed, 2 to 6 the tasv flags, 7 name or description, 8 tarykh, 9 sanadno.
      if(kodome==1)
         cond="select  mab_bes ,mab_bed ,tasv1,tasv2,tasv3,tasv4,tasv5, kol_name ,tarykh ,sanadno  ,hes_name ,hesabno ,sharh ,moin_name ,taf_name  from asnad where  sanadno=999999 ";
      if(kodome==2)
         cond="select  mab_bes ,mab_bed ,tasv1,tasv2,tasv3,tasv4,tasv5 ,sharh  ,tarykh ,sanadno  ,hes_name ,hesabno ,kol_name ,moin_name ,taf_name  from asnad where  sanadno=999999 ";
      if(kodome==3)
        cond="select  mab_bes ,mab_bed ,tasv1,tasv2,tasv3,tasv4,tasv5, kol_name ,tarykh ,sanadno ,lock_snd ,old_sanadno ,hes_name ,hesabno ,sharh ,moin_name ,taf_name  from asnad where  sanadno=999999 ";

     pub_var.query(queryDataSet_roz,cond);
     queryDataSet_roz.open();    
     // Marks sanadno as the row identifier column of the target set.
     queryDataSet_roz.setRowId("sanadno",true);
     QueryDataSet qdskol= new QueryDataSet();
     // Source rows: for kinds 1 and 3, every asnad row whose tarykh lies from pub_var.rcvd to
     // pub_var.wrtd inclusive, compared as text; kind 2 runs pub_var.temp_str as given, which must
     // return mab_bes, mab_bed, tasv1 to tasv5, sharh, tarykh and sanadno.
     if(kodome==1)
        cond=new StringBuffer().append("select  mab_bes ,mab_bed ,tasv1,tasv2,tasv3,tasv4,tasv5 , kol_name ,tarykh ,sanadno  ,hes_name ,hesabno ,sharh ,moin_name ,taf_name  from asnad where  TARYKH>= '" + pub_var.rcvd + "' AND TARYKH<= '" + pub_var.wrtd + "'").toString();
     if(kodome==2)
        cond=pub_var.temp_str;
     if(kodome==3)
        cond=new StringBuffer().append("select  mab_bes ,mab_bed ,tasv1,tasv2,tasv3,tasv4,tasv5 , kol_name  ,tarykh ,sanadno ,lock_snd ,old_sanadno ,hes_name ,hesabno ,sharh ,moin_name ,taf_name  from asnad where  TARYKH>= '" + pub_var.rcvd + "' AND TARYKH<= '" + pub_var.wrtd + "'").toString();


        pub_var.query(qdskol,cond);
        qdskol.open();    
     qdskol.setRowId("sanadno",true);


          // Ascending sort by date and then document number; the grouping loops merge only
          // adjacent rows, so the rows of one document that share a date end up together. hesabno
          // is not a key, so in kind 1 two rows of one account group merge only when no other
          // group lies between them.
          qdskol.setSort(new SortDescriptor("", new String[] {"tarykh","sanadno"},
                                     new boolean[]
                                     {false, false}, null, 0));
        qdskol.first();
       int kol=0;
       // Totals for one output row, reset to zero after each insert.
       BigDecimal bes = BigDecimal.ZERO;
       BigDecimal bed = BigDecimal.ZERO;
       String nam="";
       String tar="";
       int sn=0;
       int old=0;
       String tasv1="";
       String tasv2="";
       String tasv3="";
       String tasv4="";
       String tasv5="";
       String lock="";
       if(kodome==1)
          while(qdskol.inBounds()) {
                 // Account group key: pub_var.substr of hesabno from position 1 for 4, trimmed and
                 // parsed as an integer; a non-numeric prefix throws NumberFormatException, which
                 // ends the load in the catch below.
                 kol=Integer.valueOf(pub_var.substr(qdskol.getString("hesabno"),1,4).trim()).intValue();
                  sn=qdskol.getInt("sanadno");
                    // Adds up the run of consecutive rows with the same group key and document
                    // number, taking name, date and the five flags from its last row. Example:
                    // document 12 with group 1101 credit 100, group 1101 credit 50 and group 2101
                    // debit 150 gives two rows, 1101 with credit 150 and 2101 with debit 150. The
                    // run ends once next() steps past the last row and inBounds turns false.
                    while(kol==Integer.valueOf(pub_var.substr(qdskol.getString("hesabno"),1,4).trim()).intValue() && sn==qdskol.getInt("sanadno") && qdskol.inBounds()) {
                                    bes=bes.add(qdskol.getBigDecimal("mab_bes"));
                                    bed=bed.add(qdskol.getBigDecimal("mab_bed"));

                                    nam=qdskol.getString("kol_name");
                                    tar=qdskol.getString("tarykh");
                                    sn=qdskol.getInt("sanadno");
                                    tasv1=qdskol.getString("tasv1");
                                    tasv2=qdskol.getString("tasv2");
                                    tasv3=qdskol.getString("tasv3");
                                    tasv4=qdskol.getString("tasv4");
                                    tasv5=qdskol.getString("tasv5");
                                    qdskol.next();
                    }
                 // insertRow(false) inserts after the current row, so the output keeps the sorted
                 // source order.
                 queryDataSet_roz.insertRow(false);
                queryDataSet_roz.setBigDecimal("mab_bes",bes);
                queryDataSet_roz.setBigDecimal("mab_bed",bed);
                queryDataSet_roz.setString("tasv1",tasv1);
                queryDataSet_roz.setString("tasv2",tasv2);
                queryDataSet_roz.setString("tasv3",tasv3);
                queryDataSet_roz.setString("tasv4",tasv4);
                queryDataSet_roz.setString("tasv5",tasv5);
                queryDataSet_roz.setString("kol_name",nam);
                queryDataSet_roz.setString("tarykh",tar);
                queryDataSet_roz.setInt("sanadno",sn);
                
                bes=BigDecimal.ZERO;
                bed=BigDecimal.ZERO;
                
                nam="";
                tar="";

        }
        // Kind 2 makes one output row per source row; bes and bed are zero before each add, so the
        // amounts pass through unchanged and sharh fills column 7.
        if(kodome==2)
          while(qdskol.inBounds()) {
                                    sn=qdskol.getInt("sanadno");
                                    bes=bes.add(qdskol.getBigDecimal("mab_bes"));
                                    bed=bed.add(qdskol.getBigDecimal("mab_bed"));

                                    tasv1=qdskol.getString("tasv1");
                                    tasv2=qdskol.getString("tasv2");
                                    tasv3=qdskol.getString("tasv3");
                                    tasv4=qdskol.getString("tasv4");
                                    tasv5=qdskol.getString("tasv5");
                                    
                                    nam=qdskol.getString("sharh");
                                    tar=qdskol.getString("tarykh");
                                    sn=qdskol.getInt("sanadno");
                                    queryDataSet_roz.insertRow(false);
                                    queryDataSet_roz.setBigDecimal("mab_bes",bes);
                                    queryDataSet_roz.setBigDecimal("mab_bed",bed);
                                    queryDataSet_roz.setString("tasv1",tasv1);
                                    queryDataSet_roz.setString("tasv2",tasv2);
                                    queryDataSet_roz.setString("tasv3",tasv3);
                                    queryDataSet_roz.setString("tasv4",tasv4);
                                    queryDataSet_roz.setString("tasv5",tasv5);
                                    queryDataSet_roz.setString("sharh",nam);
                                    queryDataSet_roz.setString("tarykh",tar);
                                    queryDataSet_roz.setInt("sanadno",sn);

                                    bes=BigDecimal.ZERO;
                                    bed=BigDecimal.ZERO;

                                    nam="";
                                    tar="";
                                    qdskol.next();
        }

                               
       // Kind 3 merges consecutive rows of one document whatever their account: old_sanadno comes
       // from the run's first row; date, flags and lock_snd come from its last row; kol_name is
       // left empty.
       if(kodome==3)
          while(qdskol.inBounds()) {
                 sn=qdskol.getInt("sanadno");
                 old=qdskol.getInt("old_sanadno");
                  while(sn==qdskol.getInt("sanadno") && qdskol.inBounds()) {
                                    bes=bes.add(qdskol.getBigDecimal("mab_bes"));
                                    bed=bed.add(qdskol.getBigDecimal("mab_bed"));

                                    nam="";
                                    tar=qdskol.getString("tarykh");
                                    sn=qdskol.getInt("sanadno");
                                    tasv1=qdskol.getString("tasv1");
                                    tasv2=qdskol.getString("tasv2");
                                    tasv3=qdskol.getString("tasv3");
                                    tasv4=qdskol.getString("tasv4");
                                    tasv5=qdskol.getString("tasv5");
                                    lock=qdskol.getString("lock_snd");
                                    qdskol.next();
                    }
                queryDataSet_roz.insertRow(false);
                queryDataSet_roz.setBigDecimal("mab_bes",bes);
                queryDataSet_roz.setBigDecimal("mab_bed",bed);
                queryDataSet_roz.setString("tasv1",tasv1);
                queryDataSet_roz.setString("tasv2",tasv2);
                queryDataSet_roz.setString("tasv3",tasv3);
                queryDataSet_roz.setString("tasv4",tasv4);
                queryDataSet_roz.setString("tasv5",tasv5);
                queryDataSet_roz.setString("kol_name",nam);
                queryDataSet_roz.setString("tarykh",tar);
                queryDataSet_roz.setInt("sanadno",sn);
                queryDataSet_roz.setInt("old_sanadno",old);
                queryDataSet_roz.setString("lock_snd",lock);
                bes=BigDecimal.ZERO;
                bed=BigDecimal.ZERO;
                
                nam="";
                tar="";

        }

      jdbTable2.setDataSet(queryDataSet_roz);

      // With at least one row, the totals start from the first row alone, which is the state the
      // navigation keys expect.
      if (queryDataSet_roz.getRowCount() >= 1)
      {
        queryDataSet_roz.first();
        show_tah_jam(0);
      }
      // The source set is dropped once its rows are copied into queryDataSet_roz.
      qdskol.cancel();
      qdskol.close();
    }
    catch (Exception e1)
    {
      // Any load failure lands here, a failed query or a bad hesabno prefix alike; after the
      // message, exit_proc empties and disposes the dialog, and the rethrow skips the rest of the
      // setup.
      JOptionPane.showMessageDialog(null,"موردی جهت گزارش وجود ندارد"+e1.getMessage());
      exit_proc(1);
      throw e1;
    }
   
    jdbTable2.requestFocus(true);
    jdbTable2.getTableHeader().setFont(pub_var.times_bold16);
    jdbTable2.setFont(pub_var.times_bold16);
    jdbTable2.setGridColor(Color.white.darker());
    jdbTable2.setBorder(BorderFactory.createLineBorder(Color.cyan,1));
    jdbTable2.setRowHeight(35);
    jdbTable2.setIntercellSpacing(new Dimension(3, 3));
    jdbTable2.setPopupMenuEnabled(false);
    jdbTable2.setColumnSortEnabled(true);
    jdbTable2.setForeground(Color.LIGHT_GRAY);

    jdbTable2.setBackground(abi);

jdbTable2.setEditable(false);
// Column widths come from the screen width x; at x=1280 each amount column gets 213 pixels, each
// flag column 25, the date 121 and the document number 70.
int x=Toolkit.getDefaultToolkit().getScreenSize().width;
int y=Toolkit.getDefaultToolkit().getScreenSize().height;
    col_mab_bes = new TableColumn(0);
    col_mab_bes.setPreferredWidth(x/6); //displayed width
    col_mab_bes.setHeaderValue("بستانکار");

    col_mab_bed = new TableColumn(1);
    col_mab_bed.setPreferredWidth(x/6);
    col_mab_bed.setHeaderValue("بدهکار");

    col_tasv5 = new TableColumn(2);
    col_tasv5.setPreferredWidth(x/50);
    col_tasv5.setHeaderValue("A");

    col_tasv4 = new TableColumn(3);
    col_tasv4.setPreferredWidth(x/50);
    col_tasv4.setHeaderValue("B");

    col_tasv3 = new TableColumn(4);
    col_tasv3.setPreferredWidth(x/50);
    col_tasv3.setHeaderValue("C");

    col_tasv2 = new TableColumn(5);
    col_tasv2.setPreferredWidth(x/50);
    col_tasv2.setHeaderValue("D");

    col_tasv1 = new TableColumn(6);
    col_tasv1.setPreferredWidth(x/50);
    col_tasv1.setHeaderValue("E");

    col_sharh = new TableColumn(7);
    col_sharh.setPreferredWidth(x*105/250);
    col_sharh.setHeaderValue("نام");

    col_tarykh = new TableColumn(8);
    col_tarykh.setPreferredWidth(x/11+5);
    col_tarykh.setHeaderValue("تاريخ");

    col_sanadno = new TableColumn(9);
    col_sanadno.setPreferredWidth(x/15-15);
    col_sanadno.setHeaderValue("سند");



    // Kind 3 only: columns for lock_snd at model index 10 and old_sanadno at 11.
    if(kodome==3 ) {
      col_lock = new TableColumn(10);
      col_lock.setPreferredWidth(x/50);
      col_lock.setHeaderValue("لاک");

      col_old = new TableColumn(11);
      col_old.setPreferredWidth(x/15-15);
      col_old.setHeaderValue("سند قبل");

		}

      // Widens the name or description column to fill what the other columns leave. At x=1280 the
      // sum tested is 1266, so 14 pixels are spare, and the column gets 1280 - 604 - 190 = 486
      // pixels.
      if(x-(  (x/6-20) + (x/6-20) +25 + x*105/250 +  (x/10-5) +  (x/15-15) + x/50+x/50+x/50+x/50+x/50)>0)
         {
            int yy=x-(  (x/6-20) + (x/6-20) +25 + (x/10-5) +  (x/15-15) );
            col_sharh.setPreferredWidth(yy-190);
         }
      // Kind 3 always recomputes, leaving room for the lock and previous-number columns as well;
      // at x=1280 this gives 1280 - 699 - 190 = 391 pixels.
      if(kodome==3 )
         {
            int yy=x-( (x/6-20) + (x/6-20) +25 + (x/10-5) +  (x/15-15) + (x/15-15)+x/50 );
            col_sharh.setPreferredWidth(yy-190);
         }

    jdbTable2.setCustomColumns(new CustomColumnsDescriptor(new int[] {0,1,2,3,4,5,6,7,8,9}, 
      new TableColumn[] {col_mab_bes, col_mab_bed, col_tasv1,col_tasv2,col_tasv3,col_tasv4,col_tasv5, col_sharh,col_tarykh,col_sanadno}));

     // Hides model columns 10 to 14, the account and name fields the loops never fill; for kind 3
     // the next block replaces this, showing 10 and 11 and hiding 12 to 16.
     jdbTable2.setHiddenColumns(new int[]{10,11,12,13,14});
     jdbTable2.removeEditor();
     if(kodome==3 ) {
    
           jdbTable2.setCustomColumns(new CustomColumnsDescriptor(new int[] {0,1,2,3,4,5,6,7,8,9,10,11}, 
             new TableColumn[] {col_mab_bes, col_mab_bed, col_tasv1,col_tasv2,col_tasv3,col_tasv4,col_tasv5, col_sharh,col_tarykh,col_sanadno,col_lock,col_old}));
            jdbTable2.setHiddenColumns(new int[]{12,13,14,15,16});
   }

    // Editor for the description column; its key listener consumes every key event except Escape,
    // so typing leaves the text as it is.
    JTextField tf_sh = new JTextField( 70);
    tf_sh.setBackground(Color.yellow);
    tf_sh.setForeground(Color.black);
    tf_sh.setHorizontalAlignment(JTextField.RIGHT);
    tf_sh.setFont(pub_var.times_bold16);
    tf_sh.applyComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
    DefaultCellEditor dce_sh = new DefaultCellEditor( tf_sh);
    col_sharh.setCellEditor(dce_sh);
    tf_sh.addKeyListener(new java.awt.event.KeyAdapter()
    {
      public void keyPressed(KeyEvent e)
      {
        if (e.getKeyCode() != e.VK_ESCAPE)
          e.consume();
      }
      // For key-typed events getKeyCode is VK_UNDEFINED, so this consumes every typed character.
      public void keyTyped(KeyEvent e)
      {
        if (e.getKeyCode() != e.VK_ESCAPE)
          e.consume();
      }
      public void keyReleased(KeyEvent e)
      {
        if (e.getKeyCode() != e.VK_ESCAPE)
          e.consume();
      }
    });

           if(kodome==3 ) {

  // These renderers exist only for kind 3, since col_lock and col_old are created only then.
  JTextField lock_lable = new JTextField(" ");
  col_lock.setCellRenderer(new PersianRender(lock_lable));

  JLabel old_lable = new JLabel(" ");
  col_old.setCellRenderer(new sanRender(old_lable));
}           

    // Each column gets its own component, which its renderer reuses for every cell it paints.
    JLabel sanad_lable = new JLabel(" ");
    col_sanadno.setCellRenderer(new sanRender(sanad_lable));

    JLabel tarykh_lable = new JLabel(" ");
    col_tarykh.setCellRenderer(new english_render(tarykh_lable));

    JTextField sha_lable = new JTextField(" ");
    col_sharh.setCellRenderer(new PersianRender(sha_lable));

    JTextField tasv1_lable = new JTextField(" ");
    col_tasv1.setCellRenderer(new PersianRender(tasv1_lable));

    JTextField tasv2_lable = new JTextField(" ");
    col_tasv2.setCellRenderer(new PersianRender(tasv2_lable));
    tasv2_lable.setToolTipText("");

    JTextField tasv3_lable = new JTextField(" ");
    col_tasv3.setCellRenderer(new PersianRender(tasv3_lable));
    tasv3_lable.setToolTipText("");

    JTextField tasv4_lable = new JTextField(" ");
    col_tasv4.setCellRenderer(new PersianRender(tasv4_lable));
    tasv4_lable.setToolTipText("");

    JTextField tasv5_lable = new JTextField(" ");
    col_tasv5.setCellRenderer(new PersianRender(tasv5_lable));

    tasv5_lable.setToolTipText("");
    JLabel bes_lable = new JLabel(" ");
    col_mab_bes.setCellRenderer(new NumberRender(bes_lable));

    JLabel bed_lable = new JLabel(" ");
    col_mab_bed.setCellRenderer(new NumberRender(bed_lable));

    // Arrow and page keys move the cursor through show_tah_jam so the totals follow it; consuming
    // each event keeps the table's own key handling from moving the row a second time.
    jdbTable2.addKeyListener(new java.awt.event.KeyAdapter()
    {

      public void keyTyped(KeyEvent e)
      {
      }

      public void keyPressed(KeyEvent e)
      {
       switch(e.getKeyCode()){
         case KeyEvent.VK_ENTER:
          e.consume();
          pub_var.temp_int=0;
          // pop is modal and blocks until closed; afterwards set_chek_box copies the document's
          // current flags, and lock_snd for kind 3, from asnad into this row, while the amounts
          // are not reloaded.
          JDialog jd=new pop(null,"مشاهده سند", true,queryDataSet_roz.getInt("sanadno"),"EDIT");
          jd.setSize(pub_var.Scr_Size.width,(pub_var.Scr_Size.height*95)/100);
          jd.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
          jd.setVisible(true);
          jd=null;
           set_chek_box(queryDataSet_roz.getInt("sanadno"));
         break;
        case KeyEvent.VK_PAGE_UP:
        e.consume();
        // Steps back one row at a time, at most line_per_page rows, and stops at row 0, so each
        // step subtracts the row it leaves.
        for (int j=1;j<=line_per_page ;j++ ){
             if(queryDataSet_roz.getRow() <=0) break;
            if (queryDataSet_roz.getRow() != 0) show_tah_jam(-1);
        }
        break;
        case KeyEvent.VK_PAGE_DOWN:
        e.consume();
        // Steps forward by at most line_per_page rows and stops at the last index,
        // getRowCount()-1, so next never runs past the end.
        for (int j=1;j<=line_per_page ;j++ ){

            if(queryDataSet_roz.getRow() >=queryDataSet_roz.getRowCount()-1) break;
            if (queryDataSet_roz.getRow() != queryDataSet_roz.getRowCount()-1) show_tah_jam(1);
       }
        break;
        case KeyEvent.VK_ESCAPE:
        exit_proc(0);
    break;
        case KeyEvent.VK_DOWN:
        e.consume();
        // At the last row the key is only consumed and nothing moves; Up does the same at row 0.
        if (queryDataSet_roz.getRow() != queryDataSet_roz.getRowCount()-1) show_tah_jam(1);
         else e.consume();
        break;
        case KeyEvent.VK_UP:
        e.consume();
        if (queryDataSet_roz.getRow() != 0) show_tah_jam(-1);
        else e.consume();
        break;
        case KeyEvent.VK_HOME:
        e.consume();
        // Home restarts the totals from the first row alone.
        if (queryDataSet_roz.getRowCount()>=1)
        {
          queryDataSet_roz.first();
          show_tah_jam(0);
        }
        break;
        case KeyEvent.VK_END:
        e.consume();
        // Adds every row from the first one; next() returns false at the end, so the totals cover
        // the whole set with the cursor on the last row. With no rows the previous totals stay,
        // and the labels are set here just as show_tah_jam sets them.
        if (queryDataSet_roz.getRowCount()>=1)
        {
          bes = new BigDecimal(0);
          bed = new BigDecimal(0);
          queryDataSet_roz.first();
          bes = bes.add(queryDataSet_roz.getBigDecimal("mab_bes"));
          bed = bed.add(queryDataSet_roz.getBigDecimal("mab_bed"));
          while (queryDataSet_roz.next())
          {
            bes = bes.add(queryDataSet_roz.getBigDecimal("mab_bes"));
            bed = bed.add(queryDataSet_roz.getBigDecimal("mab_bed"));
          }
        }
        jblbed.setText(nf.format(double_class.valueOf(bed.toString())));
        jblbes.setText(nf.format(double_class.valueOf(bes.toString())));
        if (double_class.valueOf( (bed.add(bes.negate())).toString()).doubleValue() <0) jbljam.setText(" بس");
        else jbljam.setText(" بد");
        jblman.setText(nf.format(double_class.valueOf((bed.add(bes.negate())).abs().toString())));
        break;
       } 
      }
      public void keyReleased(KeyEvent e)
      {
      }
    });
    sath_kol.setPreferredSize(new Dimension(300, 23));
    sath_kol.setHorizontalAlignment(JTextField.RIGHT);
    sath_kol.setBorder( BorderFactory.createBevelBorder(BevelBorder.LOWERED, Color.black, Color.black, Color.black, Color.black));
    sath_kol.setFont(pub_var.times_bold16);
    sath_kol.setOpaque(true);
    sath_kol.applyComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
    sath_kol.setForeground(Color.black);
    sath_kol.setBackground(Color.white);

    sath_moin.setPreferredSize(new Dimension(300, 23));
    sath_moin.setHorizontalAlignment(JTextField.RIGHT);
    sath_moin.setBorder( BorderFactory.createBevelBorder(BevelBorder.LOWERED, Color.black, Color.black, Color.black, Color.black));
    sath_moin.setFont(pub_var.times_bold16);
    sath_moin.setOpaque(true);
    sath_moin.applyComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
    sath_moin.setForeground(Color.black);
    sath_moin.setBackground(Color.white);

    sath_taf.setPreferredSize(new Dimension(300, 23));
    sath_taf.setHorizontalAlignment(JTextField.RIGHT);
    sath_taf.setBorder( BorderFactory.createBevelBorder(BevelBorder.LOWERED, Color.black, Color.black, Color.black, Color.black));
    sath_taf.setFont(pub_var.times_bold16);
    sath_taf.setOpaque(true);
    sath_taf.applyComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
    sath_taf.setForeground(Color.black);
    sath_taf.setBackground(Color.white);

    sath_kol_nam.setPreferredSize(new Dimension(100, 23));
    sath_kol_nam.setHorizontalAlignment(JLabel.RIGHT);
    sath_kol_nam.setFont(pub_var.times_bold16);
    sath_moin_nam.setPreferredSize(new Dimension(100, 23));
    sath_moin_nam.setHorizontalAlignment(JLabel.RIGHT);
    sath_moin_nam.setFont(pub_var.times_bold16);
    sath_taf_nam.setPreferredSize(new Dimension(100, 23));
    sath_taf_nam.setHorizontalAlignment(JLabel.RIGHT);
    sath_taf_nam.setFont(pub_var.times_bold16);
    vhesabno.setCaretPosition(1);
    vhesabno.setCursor(pub_var.felesh_cursor);
    vhesabno.setPreferredSize(new Dimension(200, 28));
    vhesabno.setHorizontalAlignment(JTextField.LEFT);
    vhesabno.setBorder( BorderFactory.createBevelBorder(BevelBorder.LOWERED, Color.black, Color.black, Color.black, Color.black));
    vhesabno.setFont(pub_var.farsi21);
    vhesabno.setBackground(Color.orange);
    vsanad_nam.setFont(pub_var.times_bold16);
    vsanad_nam.setPreferredSize(new Dimension(100, 23));
    vsanad_nam.setHorizontalAlignment(JLabel.RIGHT);
        x=Toolkit.getDefaultToolkit().getScreenSize().width;
     y=Toolkit.getDefaultToolkit().getScreenSize().height;
   // Top panel: full screen width, one eleventh of its height.
   jPanel1.setLayout(new XYLayout(x,y/11));
   tableScrollPane1.getViewport().add(jdbTable2);
    tableScrollPane1.setVerticalScrollBarPolicy(TableScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
    tableScrollPane1.getViewport().setBackground(Color.BLUE.darker().darker());

    jPanel1.setBackground(Color.LIGHT_GRAY);
    jPanel2.setBackground(Color.LIGHT_GRAY);
    JLabel jbl1 = new JLabel(" Esc = بازگشت ");
    jblbes.setOpaque(true);
    jblbes.setFont(pub_var.adad25.deriveFont(21f));
    jblbes.setPreferredSize(new Dimension(400, 30));
    jblbes.setForeground(Color.BLACK);
    jblbes.setBackground(Color.ORANGE.darker());
    jblbes.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
    jblbes.setHorizontalAlignment(JLabel.RIGHT);
    jblbed.setOpaque(true);
    jblbed.setFont(pub_var.adad25.deriveFont(21f));
    jblbed.setPreferredSize(new Dimension(400, 30));
    jblbed.setForeground(Color.BLACK);
    jblbed.setBackground(Color.orange.darker());
    jblbed.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
    jblbed.setHorizontalAlignment(JLabel.RIGHT);
    jblman.setOpaque(true);
    jblman.setFont(pub_var.adad25.deriveFont(21f));
    jblman.setPreferredSize(new Dimension(400, 30));
    jblman.setForeground(Color.BLACK);
    jblman.setBackground(Color.orange.darker());
    jblman.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
    jblman.setHorizontalAlignment(JLabel.RIGHT);
    jbljam.setOpaque(true);
    jbljam.setFont(pub_var.adad25.deriveFont(29f));
    jbljam.setPreferredSize(new Dimension(50, 30));
    jbljam.setForeground(Color.BLACK);
    jbljam.setBackground(Color.orange.darker());
    jbljam.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
    jbljam.setHorizontalAlignment(JLabel.RIGHT);

    jbl1.setFont(pub_var.times_bold16);
    jbl1.setBorder( BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
   x=Toolkit.getDefaultToolkit().getScreenSize().width;
    y=Toolkit.getDefaultToolkit().getScreenSize().height;
  // Bottom panel for the four total labels. On a 1280x1024 screen: credit total at 36 with width
  // 211, debit total at 245 with width 215, the balance marker at 563 with width 64 and the
  // remainder at 640 with width 213, all 6 pixels down; height -1 keeps each label's preferred
  // height of 30.
  jPanel2.setLayout(new XYLayout(x, (y/20)+14));


    jPanel2.add(jblbes, new XYConstraints((x*3/100)-2, y/90-5, (x/6)-2, -1));
    jPanel2.add(jblbed, new XYConstraints((x*19/100)+2, y/90-5, (x/6)+2, -1));
    jPanel2.add(jblman, new XYConstraints((x*50/100), y/90-5, (x/6), -1));
    jPanel2.add(jbljam, new XYConstraints((x*44/100), y/90-5, (x/20), -1));
    getContentPane().add(jPanel1, BorderLayout.NORTH);

    getContentPane().add(tableScrollPane1, BorderLayout.CENTER);
    getContentPane().add(jPanel2, BorderLayout.SOUTH);

    // Activation gives focus back to the table so its key listener gets the keys; closing goes
    // through exit_proc, as Escape does.
    this.addWindowListener(new java.awt.event.WindowAdapter()
    {
      public void windowActivated(WindowEvent e)
      {
        jdbTable2.requestFocus(true);
      }
      public void windowClosing(WindowEvent e)
      {
        exit_proc(0);
      }
    });

     // The shared tooltip manager is application-wide, so this turns tooltips off in every window,
     // not only in this dialog.
     javax.swing.ToolTipManager.sharedInstance().setEnabled(false);
      jdbTable2.getTableHeader().addMouseListener(new java.awt.event.MouseAdapter() {

   // A header click can re-sort the rows, since column sorting is on, so the custom columns are
   // applied again and the totals are recomputed for the row that is now current.
   public void mouseClicked(MouseEvent e) {
      jdbTable2.setCustomColumns(new CustomColumnsDescriptor(new int[] {0,1,2,3,4,5,6,7,8,9},
      new TableColumn[] {col_mab_bes, col_mab_bed, col_tasv1,col_tasv2,col_tasv3,col_tasv4,col_tasv5, col_sharh,col_tarykh,col_sanadno}));
     if(kodome==3 ) {
           jdbTable2.setCustomColumns(new CustomColumnsDescriptor(new int[] {0,1,2,3,4,5,6,7,8,9,10,11},
             new TableColumn[] {col_mab_bes, col_mab_bed, col_tasv1,col_tasv2,col_tasv3,col_tasv4,col_tasv5, col_sharh,col_tarykh,col_sanadno,col_lock,col_old}));
   }
     show_tah_jam(2);
      }
    });
      // a row picked with the mouse moves the cursor without the keys' show_tah_jam
      jdbTable2.addMouseListener(new java.awt.event.MouseAdapter() {
   public void mouseReleased(MouseEvent e) {
     show_tah_jam(2);
   }
    });

    jdbTable2.setOpaque(true);
    tableScrollPane1.setOpaque(true);
    jPanel1.setOpaque(true);
    jPanel2.setOpaque(true);
    vhesabno.setOpaque(true);
  }

  /**
   * down_up -1 drops the current row and steps back, 1 steps forward and adds the new row, 0
   * restarts from the current row alone and 2 recomputes from the first row. Cases -1 and 1 rely
   * on the totals already covering rows first through current, and callers check the bounds before
   * asking for a step.
   */
  public void show_tah_jam(int down_up)
  {
    switch(down_up){
    case -1:
     // Subtracts before moving, so the row left behind drops out; e.g. credits 10, 20, 30 with the
     // cursor on row 2 total 60, and after the step the cursor is on row 1 with 30.
     bed = bed.add(queryDataSet_roz.getBigDecimal("mab_bed").negate());
     bes = bes.add(queryDataSet_roz.getBigDecimal("mab_bes").negate());
     queryDataSet_roz.prior();
    break;
    case 0:
      bes = new BigDecimal(0);
      bed = new BigDecimal(0);
          bes = bes.add(queryDataSet_roz.getBigDecimal("mab_bes"));
          bed = bed.add(queryDataSet_roz.getBigDecimal("mab_bed"));
    break;
    case 1:
     // Moves first and then adds the new current row.
     queryDataSet_roz.next();
     bed = bed.add(queryDataSet_roz.getBigDecimal("mab_bed"));
     bes = bes.add(queryDataSet_roz.getBigDecimal("mab_bes"));
    break;
    // from the first row through the current one, for a row clicked with the mouse or a header sort
    case 2:
      // getRow is zero-based: with curr 2 over credits 10, 20, 30 the loop sums 60, then goToRow
      // returns to row 2. When curr is the last row, next() past it makes inBounds false and ends
      // the loop.
      int curr = queryDataSet_roz.getRow();
      bes = new BigDecimal(0);
      bed = new BigDecimal(0);
      queryDataSet_roz.first();
      while (queryDataSet_roz.inBounds() && queryDataSet_roz.getRow() <= curr)
      {
        bes = bes.add(queryDataSet_roz.getBigDecimal("mab_bes"));
        bed = bed.add(queryDataSet_roz.getBigDecimal("mab_bed"));
        queryDataSet_roz.next();
      }
      queryDataSet_roz.goToRow(curr);
    }
    // Shows both totals, then the remainder |debit - credit| with one marker when credit exceeds
    // debit and the other when debit is equal or larger; e.g. debit 500 and credit 800 give 300
    // with the first marker.
    jblbed.setText(nf.format(double_class.valueOf((bed).toString())));
    jblbes.setText(nf.format(double_class.valueOf((bes).toString())));
    if (double_class.valueOf((bed.add(bes.negate())).toString()).doubleValue() <0) jbljam.setText(" بس");
    else jbljam.setText(" بد");
    jblman.setText(nf.format(double_class.valueOf((bed.add(bes.negate())).abs().toString())));
    jdbTable2.requestFocus(true);
  }
  /**
   * Returns tol characters from the 1-based position beg, e.g. substr("110105",1,4) gives "1101";
   * throws when the string is shorter than beg+tol-1.
   */
  static String substr(String in,int beg,int tol)
  {
    return in.substring(beg-1,(beg+tol)-1);
  }
  /**
   * Cancels any pending row edit and closes the set, then empties the content pane before dispose;
   * that emptiness is what setVisible checks to keep a failed dialog hidden.
   */
  public void exit_proc(int kodom)
  {
    if(queryDataSet_roz.isOpen()){
queryDataSet_roz.cancel();
       queryDataSet_roz.close();
     }
      last_frm.getContentPane().removeAll();
      dispose();
       System.gc();
  }
  /**
   * Reads the flags and lock_snd of document snn from asnad and writes them into the current row
   * of queryDataSet_roz, which must be that document's row; with several asnad rows the values
   * come from the row the set is on after open, and with none nothing changes.
   */
  final void set_chek_box(int snn) {
    QueryDataSet qds_t= new QueryDataSet();
    pub_var.query(qds_t,new StringBuffer().append("select tasv1,tasv2,tasv3,tasv4,tasv5 ,lock_snd ,sanadno from asnad where sanadno="+snn).toString());
    qds_t.open();
    qds_t.setRowId("sanadno",true);
    if(qds_t.rowCount()>0){
 queryDataSet_roz.setString("tasv1",qds_t.getString("tasv1"));
 queryDataSet_roz.setString("tasv2",qds_t.getString("tasv2"));
 queryDataSet_roz.setString("tasv3",qds_t.getString("tasv3"));
 queryDataSet_roz.setString("tasv4",qds_t.getString("tasv4"));
 queryDataSet_roz.setString("tasv5",qds_t.getString("tasv5"));
 if(kodome==3) queryDataSet_roz.setString("lock_snd",qds_t.getString("lock_snd"));
     }
    qds_t.close();
}

/**
 * Right-to-left text renderer for the flag, description and lock columns, with a larger font when
 * the screen is wider than 1024 pixels. Selected cells are white on pub_var.abi_brith and others
 * white on abi; a selected cell also records its row in rowno and, when focused, its column in
 * colno.
 */
public class PersianRender implements TableCellRenderer
{
  JTextField n_lable;
  public PersianRender(JTextField in_lable)
  {
    n_lable=in_lable;
    if(pub_var.Scr_Size.width>1024) n_lable.setFont(pub_var.farsi21.deriveFont(23f)); 
      else   n_lable.setFont(pub_var.times_plain18); 
    n_lable.setComponentOrientation(java.awt.ComponentOrientation.RIGHT_TO_LEFT);
    n_lable.setBorder( BorderFactory.createBevelBorder(-1, pub_var.sefid, pub_var.sefid, pub_var.sefid, pub_var.sefid));

  }

  public Component getTableCellRendererComponent(JTable table, Object val, boolean isSelected, boolean hasFocus, int row, int column)
  {
    // A null value shows as a run of blanks.
    if (val != null && val.toString() != null ) n_lable.setText(val.toString());
    else n_lable.setText( "          ");

    if (isSelected)
    {
      rowno = row;
      if (hasFocus)
      {
        colno = column;
        n_lable.setForeground(Color.white);
        n_lable.setBackground(pub_var.abi_brith);

      }
      else
      {
        n_lable.setForeground(Color.white);
        n_lable.setBackground(pub_var.abi_brith);
      }
    }
    else
    {
      n_lable.setForeground(Color.WHITE);
      n_lable.setBackground(abi);
    }

    return n_lable;
  }
}
/**
 * Centred renderer for the date column, coloured and tracking rowno and colno like the others.
 */
public class english_render implements TableCellRenderer
{
  JLabel e_lable;
  public english_render(JLabel en_lable)
  {
    e_lable=en_lable;
    e_lable.setOpaque(true);
    e_lable.setFont(pub_var.adad25);
    e_lable.setHorizontalAlignment(JLabel.CENTER);
  }

  public Component getTableCellRendererComponent(JTable table, Object val, boolean isSelected, boolean hasFocus, int row, int column)
  {
    if (val != null && val.toString() != null ) e_lable.setText(val.toString());
    else e_lable.setText( "              ");
    if (isSelected)
    {
       rowno = row;
      if (hasFocus)
      {  colno = column;
        e_lable.setForeground(Color.white);
        e_lable.setBackground(pub_var.abi_brith);

      }
      else
      {
        e_lable.setForeground(Color.white);
        e_lable.setBackground(pub_var.abi_brith);
      }
    }
    else
    {
      e_lable.setForeground(Color.white);
      e_lable.setBackground(abi);
    }

    return e_lable;
  }

}
   /**
    * Amount renderer: non-blank text is parsed with Double.valueOf and reformatted by nf, e.g.
    * 1500.00 shows as 1,500 in an English locale; a null value becomes blanks, which the trim test
    * leaves unformatted.
    */
   public class NumberRender implements TableCellRenderer
  {
    JLabel d_lable;
    public NumberRender(JLabel in_lable)
    {
      d_lable = in_lable;
      d_lable.setOpaque(true);
      d_lable.setFont(pub_var.adad25);
      d_lable.setHorizontalAlignment(JLabel.RIGHT);
    }

    public Component getTableCellRendererComponent(JTable table, Object val, boolean isSelected, boolean hasFocus, int row, int column)
    {
      if (val != null && val.toString() != null ) d_lable.setText(val.toString());
      else d_lable.setText( "          ");
      if (d_lable.getText().toString().trim().length() != 0) d_lable.setText(nf.format(double_class.valueOf(d_lable.getText())));

      if (isSelected)
      {
        rowno = row;
        if (hasFocus)
        {  colno = column;
          d_lable.setForeground(Color.white);
        d_lable.setBackground(pub_var.abi_brith);
        }
        else
        {
          d_lable.setForeground(Color.white);
          d_lable.setBackground(pub_var.abi_brith);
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
    * Right-aligned renderer with the smaller number font for document numbers, coloured like the
    * others.
    */
   public class sanRender implements TableCellRenderer
  {
    JLabel s_lable;
    public sanRender(JLabel in_lable)
    {
      s_lable = in_lable;
      s_lable.setOpaque(true);
      s_lable.setFont(pub_var.adad18);
      s_lable.setHorizontalAlignment(JLabel.RIGHT);
    }

    public Component getTableCellRendererComponent(JTable table, Object val, boolean isSelected, boolean hasFocus, int row, int column)
    {
      if (val != null && val.toString() != null ) s_lable.setText(val.toString());
      else s_lable.setText( "          ");
      if (s_lable.getText().toString().trim().length() != 0) s_lable.setText((s_lable.getText()));

      if (isSelected)
      {
        rowno = row;
        if (hasFocus)
        {  colno = column;
          s_lable.setForeground(Color.white);
        s_lable.setBackground(pub_var.abi_brith);
        }
        else
        {
          s_lable.setForeground(Color.white);
          s_lable.setBackground(pub_var.abi_brith);
        }
      }
      else
      {
        s_lable.setForeground(Color.white);
        s_lable.setBackground(abi);
      }

      return s_lable;
    }
  }

}
