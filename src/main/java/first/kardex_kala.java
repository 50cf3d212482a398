/*
 * Builds a modal stock ledger dialog for the item code held in pub_var.kol_cod, moin_cod and
 * taf_cod, covering the pub_var.rcvd to pub_var.wrtd range. The constructor runs jbInit. It first
 * inserts an opening balance row with read_mandeh_az_ghabl, then appends movement rows from
 * kharid_kha, kharid, forosh, bkharid, bforosh and enteghal with read_all. When
 * pub_var.tolid_sanaty is set, read_all also adds rows derived from ajza. All of these rows go
 * into the in-memory dataset qds_kardex. calcul_mandeh and show_tah_jam turn each row's noe_factor
 * code into signed totals for the top fields and the footer, and inner renderer classes paint the
 * columns. write_ticks saves the tik values back to the source tables; make_kholas calls it before
 * collapsing the rows into summaries, and exit_proc calls it on close.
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
import date_tools.please_wait;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.ComponentOrientation;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.HashSet;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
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

import office.word_excell;

import variables.pub_var;

/**
 * Dialog whose fields are shared by jbInit, the readers, the totals methods and the inner
 * renderers. qds_kardex is the one in-memory dataset they all read and write. The TableColumn
 * fields are kept so the header handler and the summary button can reuse them after setup.
 */
public class kardex_kala extends JDialog
{
int line_per_page = 17;
     /**
      * One default-locale number format, shared by the top totals, the footer labels and
      * NumberRender, so every number on screen uses the same grouping.
      */
     NumberFormat nf=NumberFormat.getInstance();
     Double double_class=new Double(0.0);
    BorderLayout borderLayout1 = new BorderLayout();
    /**
     * Alias of this dialog that exit_proc uses to empty the content pane before disposing.
     */
    JDialog last_frm=this;

    JPanel jPanel1 = new JPanel();

    TableScrollPane tableScrollPane1 = new TableScrollPane();
    JPanel jPanel2 = new JPanel();
     JdbTable jdbTable1 = new JdbTable();
  /**
   * Holds every row shown in jdbTable1. jbInit opens it with the kharid column layout, and rows
   * then reach it only through insertRow calls in this class.
   */
  QueryDataSet qds_kardex=new QueryDataSet();
  /**
   * Scratch dataset that is reopened for each aggregate or movement query in read_mandeh_az_ghabl
   * and read_all. Each query closes it before the next one reuses it.
   */
  QueryDataSet qds_temp=new QueryDataSet();
  /**
   * Last selected row index and focused column index. The renderers write them as a side effect of
   * painting a selected cell.
   */
  int rowno=0;
  int colno=0;
    /**
     * Item code built in jbInit from the kol, moin and taf codes. The readers compare kala_hes,
     * az_hes and be_hes against it, or against its substrings, depending on which codes are
     * nonzero.
     */
    String cod;
    /**
     * Running footer totals of quantity and amount. show_tah_jam resets them for kodom 0 and adds
     * or removes the current row for 1 and -1.
     */
    BigDecimal tot_ted=new BigDecimal(0);
    BigDecimal tot_mab=new BigDecimal(0);
     JLabel lbl_vorod=new JLabel("جمع ورود");
     JTextField txt_vorod=new JTextField();
     JLabel lbl_khoroj=new JLabel("جمع خروج");
     JTextField txt_khoroj=new JTextField();
     JLabel lbl_mandeh=new JLabel("مانده");
     JTextField txt_mandeh=new JTextField(" ");
     JLabel lbl_jam_mab=new JLabel("");
     JLabel lbl_jam_ted=new JLabel("");
     JLabel lbl_name_bongah=new JLabel("");
    JLabel lbl_name=new JLabel(" نام انبار ");

code_pars c_p=new code_pars();
    /**
     * Progress window shown while the readers run. Its title is changed before each query to name
     * the table being read.
     */
    JDialog pw=null;
    /**
     * Columns built in jbInit. The header click handler reads the header values of col_factno and
     * col_saheb_nam and passes them as dataset column names.
     */
    TableColumn col_mablagh,col_fi,col_tedad,col_tasv,col_noe,col_factno,col_saheb_nam,col_tarykh;
    JButton butt_kholase;
    
    /**
     * Dark blue used for the table background and by every renderer for unselected cells.
     */
    Color abi = new Color(0,0,120);  
      /**
       * sn_no is the number of distinct saheb_nam values found by the last header click. sww
       * becomes true once a header click finishes its count loops, and it enables the per-name
       * branch on later clicks.
       */
      int sn_no =0;
      boolean sww=false;
    DecimalFormat df = new DecimalFormat("0.00"); 

  //Construct the dialog
  public kardex_kala(Frame owner, String title, boolean modal)
  {
    // Any exception from jbInit is only printed, so a failed load still leaves a dialog object
    // that the caller can show.
    super(owner,title,modal);
    try
    {
      // jbInit fills the data and builds the panels before pack, so the packed size takes the
      // loaded table into account.
      jbInit();
           pack();
  }
    catch(Exception ex){ex.printStackTrace();}

}

  //Component initialization
private void jbInit() throws  Exception
  {
     // jPanel1 is added at WEST here and added again at NORTH near the end of jbInit. Adding a
     // component that already has a parent first removes it from that parent, so it ends up at
     // NORTH.
     this.getContentPane().add(jPanel1, BorderLayout.WEST);
      
        this.setCursor(pub_var.hand_cursor);
        pub_var.strx=pub_var.moin_nam;
        this.setTitle(this.getTitle()+"    /   moin =  "+pub_var.moin_nam+"    /   tafsili = "+pub_var.taf_nam);
    // Joins the three integer codes with dashes, for example 3, 1 and 1 give 3-1-1. The result
    // passes through c_p.standard before any query uses it.
    cod=(Integer.toString(pub_var.kol_cod).toString().trim())+"-"+
                      (Integer.toString(pub_var.moin_cod).toString().trim())+"-"+
                       (Integer.toString(pub_var.taf_cod).toString().trim());
        cod=c_p.standard(cod);
        // Opens qds_kardex with the twelve columns of this select. The factno=-1 filter supplies
        // the kharid column layout, and the rows displayed come from the inserts in the two
        // readers.
        pub_var.query(qds_kardex,"select   mablagh ,fi ,tedad ,tik ,saheb_nam ,factdate ,noe_factor ,factno ,saheb_hes ,kala_hes ,bon_code ,bon_name    from kharid where factno=-1");
        qds_kardex.open();
        // Marks factno as the row identifier column of qds_kardex. Every query dataset in this
        // class does the same before it is read.
        qds_kardex.setRowId("factno",true);
    // The wait window is painted with an explicit update call. The reads below run on the calling
    // thread, so queued repaints would not run until they finish.
    pw = new please_wait(null, "خواندن اطلاعات", false);
    pw.setVisible(true);
    pw.update(pw.getGraphics());
    // The opening balance row is inserted before any movement row. Its factdate is all spaces,
    // which sorts ahead of digit-led dates when the factdate sort below is applied.
    read_mandeh_az_ghabl();
    read_all();

    pw.dispose();
    // Sorts ascending on factdate as the only key; the ordering within one date is not set here.
    qds_kardex.setSort(new SortDescriptor("", new String[] {"factdate"}, new boolean[] {false}, null, 0));
        jdbTable1.setDataSet(qds_kardex);
          // calcul_mandeh leaves the cursor on the last row. first is therefore called again so
          // that show_tah_jam(0) seeds the footer from the first row's values.
          if(qds_kardex.getRowCount()>=1)
              {
                qds_kardex.first();
                calcul_mandeh();
                qds_kardex.first();
                show_tah_jam(0);
              }
          // The warehouse label takes bon_name from the current row. That label is placed on a
          // panel only when pub_var.multy_anbar is set.
          if(qds_kardex.getRowCount()>=1) lbl_name_bongah.setText(qds_kardex.getString("bon_name"));

           jdbTable1.requestFocus(true);
           jdbTable1.getTableHeader().setFont(pub_var.times_bold16);
           jdbTable1.setFont(pub_var.times_bold16);
           jdbTable1.setGridColor(Color.white.darker());
     jdbTable1.setBorder(BorderFactory.createLineBorder(Color.cyan,1));
        jdbTable1.setRowHeight(35);
            jdbTable1.setIntercellSpacing(new Dimension(3,3));
            // The table is read-only and header clicks sort it. The tooltip delay of 1 ms makes
            // the noe column legend appear almost at once.
            jdbTable1.setPopupMenuEnabled(false);
            jdbTable1.setColumnSortEnabled(true);
            jdbTable1.setForeground(Color.LIGHT_GRAY);
            jdbTable1.setBackground(abi);
            jdbTable1.setEditable(false);
            ToolTipManager.sharedInstance().setEnabled(true);
            ToolTipManager.sharedInstance().setInitialDelay(1);

    // Column widths are fractions of the screen width x. For x=1200, mablagh gets 200, fi 150,
    // tedad 110, saheb_nam 380, the date 120 and factno 82 pixels. noe stays at 50, and the tick
    // column is capped at 30.
    int x=Toolkit.getDefaultToolkit().getScreenSize().width;
    int y=Toolkit.getDefaultToolkit().getScreenSize().height;
    // Each TableColumn is bound by model index to the qds_kardex column at the same position in
    // jbInit's select. Reordering that select changes which data each header shows.
    col_mablagh =new TableColumn(0);
    col_mablagh.setPreferredWidth(x/6);
    col_mablagh.setHeaderValue("مبلغ");
    col_fi=new TableColumn(1);
    col_fi.setPreferredWidth(x/8);
    col_fi.setHeaderValue("فی");
    col_tedad=new TableColumn(2);
     col_tedad.setPreferredWidth((x/10)-10);
     col_tedad.setHeaderValue("تعداد");
    col_tasv=new  TableColumn(3);
    col_tasv.setMaxWidth(30);
     col_tasv.setHeaderValue("تیک");

    col_saheb_nam=new TableColumn(4);
    col_saheb_nam.setPreferredWidth((x/3)-20);
     col_saheb_nam.setHeaderValue("نام شخص");
    col_tarykh=new TableColumn(5);
    col_tarykh.setPreferredWidth(x/10);
    col_tarykh.setHeaderValue("تاریخ");
    col_noe=new TableColumn(6);
    col_noe.setPreferredWidth(50);
    col_noe.setHeaderValue("نوع");
    col_factno=new TableColumn(7);
     col_factno.setPreferredWidth((x/13)-10);
     col_factno.setHeaderValue("فاکتور");

    int z=x-((x/6)+(x/8)+(x/10)+(x/3)+10+(x/10)+30+(x/13)+(x/15));
     // Maps model indexes 0 to 7 onto the prepared columns. The summary button reapplies the same
     // descriptor after it rebuilds the rows.
     jdbTable1.setCustomColumns(new CustomColumnsDescriptor
     (new int [] {0,1,2,3,4,5,6,7},
             new TableColumn []{col_mablagh,col_fi,col_tedad,col_tasv,col_saheb_nam,col_tarykh,col_noe,col_factno}));

     // Hides saheb_hes, kala_hes, bon_code and bon_name. They stay in the dataset because
     // grouping, the tick updates and the warehouse label still read them.
     jdbTable1.setHiddenColumns(new int [] {8,9,10,11});

     jdbTable1.removeEditor();

       // Each renderer gets its own component and reuses it for every cell of its column, so that
       // component holds the styling set in the renderer's constructor.
       JLabel tarykh_lable = new JLabel(" ");
        col_tarykh.setCellRenderer(new english_render(tarykh_lable));
        JLabel factno_lable = new JLabel(" ");
        col_factno .setCellRenderer(new sanRender(factno_lable));
        JLabel noe_lable = new JLabel(" ");
        // The tooltip sits on the noe cell component, and JTable shows a renderer's tooltip over
        // that cell. It explains the codes the readers write into noe_factor.
        noe_lable.setToolTipText("خ = خرید / ف = فروش / ب ف = برگشت از فروش /  ب خ = برگشت از خرید");
        col_noe .setCellRenderer(new tik_render(noe_lable));
        JLabel tas_lable = new JLabel(" ");
        col_tasv .setCellRenderer(new tik_render(tas_lable));
        JTextField saheb_lable= new JTextField(" ");
        col_saheb_nam .setCellRenderer(new PersianRender(saheb_lable));
        JLabel tedad_lable = new JLabel(" ");
        col_tedad.setCellRenderer(new NumberRender(tedad_lable));
        JLabel fi_lable = new JLabel(" ");
        col_fi.setCellRenderer(new NumberRender(fi_lable));
        JLabel mablagh_lable = new JLabel(" ");
        col_mablagh.setCellRenderer(new NumberRender(mablagh_lable));


       jdbTable1.addKeyListener(new java.awt.event.KeyAdapter() 
        {
                public void keyPressed(KeyEvent e)
                {
                }
        });
       // The key and mouse handlers are given this dialog, which gives them its fields and methods
       // such as show_tah_jam and write_ticks.
       jdbTable1.addKeyListener(new KardexKalaKeyHandler(this));
       jdbTable1.addMouseListener(new KardexKalaMouseHandler(this));

      // The summary button icon is loaded from images/print.png under pub_var.source_path.
      Image im1 = Toolkit.getDefaultToolkit().getImage(pub_var.source_path + "/images/print.png");
    butt_kholase =new JButton("گزارش خلاصه");
    butt_kholase.setFont(new Font("times",Font.PLAIN,20));
    butt_kholase.setForeground(Color.blue);
    butt_kholase.setHorizontalAlignment(JButton.CENTER);
    butt_kholase.setBorder(BorderFactory.createRaisedBevelBorder());
    butt_kholase.setIcon(new ImageIcon(im1));

        txt_vorod.setPreferredSize(new Dimension(300,23));
        txt_vorod.setHorizontalAlignment(JTextField.RIGHT);
        txt_vorod.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED, Color.black, Color.black, Color.black, Color.black));
        txt_vorod.setFont(pub_var.farsi21);
        txt_vorod.setOpaque(true);
        txt_vorod.applyComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
        txt_vorod.setForeground(Color.black);
        txt_vorod.setBackground(Color.white);

        txt_khoroj.setPreferredSize(new Dimension(300,23));
        txt_khoroj.setHorizontalAlignment(JTextField.RIGHT);
        txt_khoroj.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED, Color.black, Color.black, Color.black, Color.black));
        txt_khoroj.setFont(pub_var.farsi21);
        txt_khoroj.setOpaque(true);
        txt_khoroj.applyComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
        txt_khoroj.setForeground(Color.black);
        txt_khoroj.setBackground(Color.white);

        lbl_vorod.setPreferredSize(new Dimension(100,23));
        lbl_vorod.setHorizontalAlignment(JLabel.RIGHT);
        lbl_vorod.setFont(pub_var.times_bold16);

        lbl_khoroj.setPreferredSize(new Dimension(100,23));
        lbl_khoroj.setHorizontalAlignment(JLabel.RIGHT);
        lbl_khoroj.setFont(pub_var.times_bold16);


        
        // Caret position 1 is valid only because the initial text is a single space. A position
        // beyond the text length makes setCaretPosition throw IllegalArgumentException.
        txt_mandeh.setCaretPosition(1);
        txt_mandeh.applyComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
        txt_mandeh.setCursor(pub_var.felesh_cursor);
        txt_mandeh.setPreferredSize(new Dimension(200,28));
        txt_mandeh.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED, Color.black, Color.black, Color.black, Color.black));
        txt_mandeh.setFont(pub_var.farsi21);
        txt_mandeh.setBackground(Color.orange);

        lbl_mandeh.setFont(pub_var.times_bold16);
        lbl_mandeh.setPreferredSize(new Dimension(100,23));
        lbl_mandeh.setHorizontalAlignment(JLabel.RIGHT);

  // Panel positions are scaled from the screen size. On a 1200 by 900 screen the vorod label sits
  // at x=825, y=17, and the panel is 123 pixels high.
  x=Toolkit.getDefaultToolkit().getScreenSize().width;
  y=Toolkit.getDefaultToolkit().getScreenSize().height;
  jPanel1.setLayout(new XYLayout(x,(y/7)-5));
      jPanel1.add(lbl_vorod,         new XYConstraints(x*41/60+5,y/50-1,x/9,-1));
      jPanel1.add(lbl_khoroj,         new XYConstraints(x*41/60+5,y/20+5,x/9,-1));
      jPanel1.add(txt_vorod,         new XYConstraints(x*35/70,y/50-5,x/5,30));
      jPanel1.add(txt_khoroj,         new XYConstraints(x*35/70,y/20+8,x/5,30));
      jPanel1.add(lbl_mandeh,         new XYConstraints(x*35/40,y/35-1,x/10,-1));
      jPanel1.add(txt_mandeh,         new XYConstraints(x*66/80,y/35-1,x/9,-1));
      jPanel1.add(butt_kholase,         new XYConstraints(50,y/30,180,-1));
    // The table goes into the scroll pane's viewport, and a vertical scroll bar is always shown.
    tableScrollPane1.getViewport().add(jdbTable1);
        tableScrollPane1.setVerticalScrollBarPolicy(tableScrollPane1.VERTICAL_SCROLLBAR_ALWAYS);
      tableScrollPane1.getViewport().setBackground(Color.BLUE.darker().darker());
  jPanel1.setBackground(Color.LIGHT_GRAY);
  jPanel2.setBackground(Color.LIGHT_GRAY);

       lbl_jam_mab.setOpaque(true);
       lbl_jam_mab.setFont(pub_var.adad25.deriveFont(23.0f));
       lbl_jam_mab.setPreferredSize(new Dimension(400,30));
       lbl_jam_mab.setForeground(Color.BLACK);
       lbl_jam_mab.setBackground(Color.ORANGE.darker());
      lbl_jam_mab.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
      lbl_jam_mab.setHorizontalAlignment(JLabel.RIGHT);

       lbl_jam_ted.setOpaque(true);
       lbl_jam_ted.setFont(pub_var.adad25.deriveFont(23.0f));
       lbl_jam_ted.setPreferredSize(new Dimension(400,30));
       lbl_jam_ted.setForeground(Color.BLACK);
       lbl_jam_ted.setBackground(Color.orange.darker());
      lbl_jam_ted.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
      lbl_jam_ted.setHorizontalAlignment(JLabel.RIGHT);

       lbl_name_bongah.setOpaque(true);
       lbl_name_bongah.setFont(pub_var.adad25.deriveFont(21.0f));
       lbl_name_bongah.setPreferredSize(new Dimension(400,30));
       lbl_name_bongah.setForeground(Color.BLACK);
       lbl_name_bongah.setBackground(Color.orange.darker());
      lbl_name_bongah.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
      lbl_name_bongah.setHorizontalAlignment(JLabel.RIGHT);

       lbl_name.setFont(pub_var.farsi20);
       lbl_name.setPreferredSize(new Dimension(400,30));
       lbl_name.setForeground(Color.BLACK);
       lbl_name.setBackground(Color.white.darker());
      lbl_name.setHorizontalAlignment(JLabel.RIGHT);


     JLabel jbl1=new JLabel(" Esc = بازگشت ");
     JLabel jbl2=new JLabel(" Insert = تیک ");
     jbl1.setFont(pub_var.times_bold16);
     jbl2.setFont(pub_var.times_bold16);
     jbl1.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
     jbl2.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));

  x=Toolkit.getDefaultToolkit().getScreenSize().width;
  y=Toolkit.getDefaultToolkit().getScreenSize().height;
  // The footer panel is y/20+9 pixels high, 54 on a 900-pixel-high screen. The warehouse name
  // labels are added to it only in multi-warehouse mode.
  jPanel2.setLayout(new XYLayout(x,(y/20)+9));
      jPanel2.add(lbl_jam_mab,         new XYConstraints(x*3/100-2,y/90-5,(x/6)-2,-1));
      jPanel2.add(lbl_jam_ted,         new XYConstraints(x*30/100+2,y/90-5,x/8,-1));
  if(pub_var.multy_anbar)
      {
       jPanel2.add(lbl_name_bongah,         new XYConstraints(x*74/100,y/90-5,x/6,-1));
      jPanel2.add(lbl_name,         new XYConstraints(x*91/100,y/90-5,x/16,-1));
      }
    // Final layout puts the total fields at NORTH, the table at CENTER and the footer totals at
    // SOUTH.
    this.getContentPane().add(jPanel1, BorderLayout.NORTH);
    this.getContentPane().add(tableScrollPane1, BorderLayout.CENTER);
    this.getContentPane().add(jPanel2, BorderLayout.SOUTH);
    // Closing the window runs exit_proc, which writes the ticks back before releasing the dataset.
    addWindowListener(new java.awt.event.WindowAdapter()
    {
      public void windowClosing(WindowEvent e)
      {
           exit_proc();
      }

    });
    // A second listener from KardexKalaWindowHandler is registered on the same dialog in addition
    // to the adapter above.
    addWindowListener(new KardexKalaWindowHandler(this));

 // A left click on any header counts how often each saheb_nam occurs in qds_kardex. The column
 // sorting enabled earlier reacts to the same click.
 jdbTable1.getTableHeader().addMouseListener(
                   new MouseAdapter()
                   {
                      public void mouseClicked(MouseEvent e)
                       {
                            if (e.getButton() == MouseEvent.BUTTON1) 
                             {
                                 // Both arrays are sized to the row count, which is the largest
                                 // possible number of distinct names, so tn cannot overflow.
                                 sn_no=0;
                                 String [] tn=new   String [qds_kardex.getRowCount()];
                                 int [] cnt=new int[qds_kardex.getRowCount()];
                                 // The HashSet keeps one entry per name, so tn lists each distinct
                                 // saheb_nam once in first-seen order.
                                 HashSet h = new HashSet();
                               try
                               {
                                 qds_kardex.first();
                                   while(qds_kardex.inBounds())
                                   {
                                     if(!h.contains(qds_kardex.getString("saheb_nam")))
                                      {
                                        h.add(qds_kardex.getString("saheb_nam"));
                                        tn[sn_no++]=qds_kardex.getString("saheb_nam");
                                      }
                                    qds_kardex.next();
                                   }
                                   
                                  
                                  // Second pass over the rows: cnt[i] grows each time tn[i] equals
                                  // the row's saheb_nam. For example, names A, B, A give cnt
                                  // values of 2 and 1.
                                  qds_kardex.first();
                                   
                                   while(qds_kardex.inBounds())
                                   {
                                     for(int i=0;i<sn_no;++i)
                                      {
                                         if(tn[i].equals(qds_kardex.getString("saheb_nam")))
                                          {cnt[i]++;}
                                      }
                                    qds_kardex.next();
                                   }
                                             // Third pass writes counts through setInt on the
                                             // column named by the factno header text. cnt[0] is
                                             // written on every row. cnt[i] is written where sww
                                             // is true and the == test against tn[i] holds.
                                             qds_kardex.first();
                                   int ii=0;
                                   while(qds_kardex.inBounds())
                                   {
                                      
                                    for(int i=0;i<sn_no;++i)
                                      {
                                        if(i==0)qds_kardex.setInt(col_factno.getHeaderValue().toString(), cnt[i]);
                                        if(sww &&(i!=0 && tn[i]==qds_kardex.getString(col_saheb_nam.getHeaderValue().toString())))
                                         { 
                                             qds_kardex.setInt(col_factno.getHeaderValue().toString(), cnt[i]);
                                         }
                                      }
                                    qds_kardex.next();
                                   }
                                    sww=true;
                               }
                               catch (Exception ex)
                               {
                                 // Any exception shows its message and returns, so the completion
                                 // message appears only when all three passes finish.
                                 JOptionPane.showMessageDialog(null, ex.getMessage());
                                 return;
                               }
                                    JOptionPane.showMessageDialog(null," "+" تعداد تردد هر شخص نمایش داده شد ");

                             }
                        }
                    });

   // Collapses the rows into summaries, sorts them by saheb_nam through pub_var.sort_table, and
   // reapplies the column descriptor for the rebuilt rows.
   butt_kholase.addActionListener(new ActionListener()
    {public void actionPerformed(ActionEvent ev)
      {
       int x=(pub_var.Scr_Size.width-900)/2;
       make_kholas();
       pub_var.sort_table(qds_kardex,"saheb_nam");
        jdbTable1.setCustomColumns(new CustomColumnsDescriptor
     (new int [] {0,1,2,3,4,5,6,7},
             new TableColumn []{col_mablagh,col_fi,col_tedad,col_tasv,col_saheb_nam,col_tarykh,col_noe,col_factno}));
     jdbTable1.requestFocus(true);

       }});

            jdbTable1.setOpaque(true);
             tableScrollPane1.setOpaque(true);
               jPanel1.setOpaque(true);
                jPanel2.setOpaque(true);
            txt_mandeh.setOpaque(true);

    }

/**
 * Replaces the rows of qds_kardex with one row per run of equal noe_factor and equal saheb_hes
 * prefix, summing tedad and mablagh. Ticks are written to the database first because the original
 * rows are deleted here.
 */
private void make_kholas()
 {
    String thes="";
     String tnam="";
     String tnoe="";
     String tkhes="";
     String tknam="";
      BigDecimal tted=BigDecimal.ZERO;
      BigDecimal tmab=BigDecimal.ZERO;
        // temp is opened with the same column layout as qds_kardex and collects the summary rows
        // before they are copied back.
        QueryDataSet temp=new QueryDataSet();
        pub_var.query(temp,"select   mablagh,fi,tedad ,tik ,saheb_nam,factdate,noe_factor,factno ,saheb_hes ,kala_hes ,bon_code ,bon_name    from kharid where factno=-1");
        temp.open();
        temp.setRowId("factno",true);
        // Sorting by saheb_hes and then noe_factor makes rows of one account and type adjacent.
        // The run loop below groups only adjacent rows.
        qds_kardex.setSort(new SortDescriptor("", new String[] {"saheb_hes","noe_factor"}, new boolean[] {false,false}, null, 0));
        qds_kardex.first();
        thes=qds_kardex.getString("saheb_hes");
        tnoe=qds_kardex.getString("noe_factor");
        // Each outer pass starts at the first row of a new run. The inner loop moves the cursor
        // past that run, so no row is counted twice.
        while(qds_kardex.inBounds())
          {
              tted=BigDecimal.ZERO;
              tmab=BigDecimal.ZERO;
              tkhes=qds_kardex.getString("kala_hes");
              tnam=qds_kardex.getString("saheb_nam");
              thes=qds_kardex.getString("saheb_hes");
              tnoe=qds_kardex.getString("noe_factor");
             // A run continues while noe_factor matches ignoring case and the pub_var.substr
             // prefix of saheb_hes stays the same. For example, rows with tedad 3 and 4 and
             // mablagh 30 and 40 give one row of 7 and 70.
             while(qds_kardex.inBounds()&&
                     (qds_kardex.getString("noe_factor").compareToIgnoreCase(tnoe)==0)&&
                      (pub_var.substr(qds_kardex.getString("saheb_hes"), 1, 10).compareToIgnoreCase(pub_var.substr(thes,1,10))==0))
                     {
                       tted=tted.add(qds_kardex.getBigDecimal("tedad"));
                       tmab=tmab.add(qds_kardex.getBigDecimal("mablagh"));
                      qds_kardex.next();
                     }
               // سطر تجميع جديد
               temp.insertRow(false);
                    // Summary rows carry factno 0, an empty date and warehouse, zero fi and a
                    // blank tik. Their kala_hes is taken from the first row of the run.
                    temp.setInt("factno",0);
                    temp.setString("bon_name","");
                    temp.setInt("bon_code",0);
                    temp.setString("factdate","");
                    // The stored account becomes the prefix followed by 0 and three spaces.
                    // saheb_nam takes pub_var.name_hesab as it reads after c_p.cod_to_name runs on
                    // that code.
                    thes=pub_var.substr(thes,1,10)+"0   ";
                    c_p.cod_to_name(thes);
                    temp.setString("saheb_nam",pub_var.name_hesab);
                    temp.setString("saheb_hes",thes);
                    temp.setString("kala_hes",tkhes);
                    temp.setString("noe_factor",tnoe);
                    temp.setBigDecimal("tedad",tted);
                    temp.setBigDecimal("mablagh",tmab);
                    temp.setBigDecimal("fi",BigDecimal.ZERO);
                    temp.setString("tik"," ");
       }
       // Ticks are written while the detail rows still exist, because after deleteAllRows they
       // could no longer be matched to invoice lines.
       write_ticks();
       // Clears the in-memory rows. The loop below then copies each temp row back field by field.
       qds_kardex.deleteAllRows();
       temp.first();
      while(temp.inBounds())
       {
             qds_kardex.insertRow(false);
                    qds_kardex.setInt("factno",temp.getInt("factno"));
                    qds_kardex.setString("factdate",temp.getString("factdate"));
                    qds_kardex.setString("bon_name",temp.getString("bon_name"));
                    qds_kardex.setInt("bon_code",temp.getInt("bon_code"));
                   qds_kardex.setString("factdate",temp.getString("factdate"));
                    qds_kardex.setString("saheb_nam",temp.getString("saheb_nam"));
                    qds_kardex.setString("saheb_hes",temp.getString("saheb_hes"));
                    qds_kardex.setString("kala_hes",temp.getString("kala_hes"));
                    qds_kardex.setString("noe_factor",temp.getString("noe_factor"));
                    qds_kardex.setBigDecimal("tedad",temp.getBigDecimal("tedad"));
                    qds_kardex.setBigDecimal("fi",temp.getBigDecimal("fi"));
                    qds_kardex.setBigDecimal("mablagh",temp.getBigDecimal("mablagh"));
                    qds_kardex.setString("tik",temp.getString("tik"));
        temp.next();
       }
        
        // temp is cancelled and closed after the copy; this method never saves its rows.
        temp.cancel();
        temp.close();
        qds_kardex.first();
 }

/**
 * Sums tedad over every row into an incoming and an outgoing total according to noe_factor, then
 * shows both totals and their difference. For example, incoming 10 and outgoing 3 show 10, 3 and
 * 7.
 */
void calcul_mandeh()
{
            BigDecimal kol_vorod=new BigDecimal(0);
            BigDecimal kol_khoroj=new BigDecimal(0);
    qds_kardex.first();
    boolean sw=true;
    // On an empty dataset sw starts false, so no row is read and all three fields show 0.
    if( qds_kardex.rowCount()==0)sw=false;
   while(sw)
       {
         // Incoming codes are خ and م خ after trimming, plus ب ف, جمع and ب مصرف compared as
         // stored. Trimming matters because read_all stores the خ code padded with spaces. Every
         // other code, including م ف, counts as outgoing.
         if(qds_kardex.getString ("noe_factor").trim().compareToIgnoreCase("خ")==0||
            qds_kardex.getString ("noe_factor").trim().compareToIgnoreCase("م خ")==0||
            qds_kardex.getString ("noe_factor").compareToIgnoreCase("ب ف")==0||
            qds_kardex.getString ("noe_factor").compareToIgnoreCase("جمع")==0||
            qds_kardex.getString ("noe_factor").compareToIgnoreCase("ب مصرف")==0 )
             kol_vorod=kol_vorod.add(qds_kardex.getBigDecimal("tedad"));
         else
            kol_khoroj=kol_khoroj.add(qds_kardex.getBigDecimal("tedad"));
          // next returns false at the last row, which ends the loop with the cursor left on that
          // row.
          sw=qds_kardex.next();
       }
            txt_vorod.setText(nf.format(kol_vorod));
            txt_khoroj.setText(nf.format(kol_khoroj));
            // The balance is incoming minus outgoing and goes negative when more left than
            // arrived.
            txt_mandeh.setText(nf.format(kol_vorod.add(kol_khoroj.negate())));
           jdbTable1.requestFocus(true);
}

/**
 * Updates the footer totals from the current row using the same incoming test as calcul_mandeh.
 * kodom 0 restarts the totals from this row, 1 adds the row and -1 takes it back out. From totals
 * of 10, an incoming row of 4 gives 14 with 1 and 10 again with -1. Any other kodom only refreshes
 * the labels.
 */
public void show_tah_jam(int kodom)
{
  switch(kodom)
   {
      case 0:
        tot_ted=new BigDecimal(0);
        tot_mab=new BigDecimal(0);
          if(qds_kardex.getString ("noe_factor").trim().compareToIgnoreCase("خ")==0||
            qds_kardex.getString ("noe_factor").trim().compareToIgnoreCase("م خ")==0||
            qds_kardex.getString ("noe_factor").compareToIgnoreCase("ب ف")==0||
            qds_kardex.getString ("noe_factor").compareToIgnoreCase("جمع")==0||
            qds_kardex.getString ("noe_factor").compareToIgnoreCase("ب مصرف")==0)
                     {
             tot_ted=tot_ted.add(qds_kardex.getBigDecimal("tedad"));
             tot_mab=tot_mab.add(qds_kardex.getBigDecimal("mablagh"));
                     }
          else
              {
              tot_ted=tot_ted.add(qds_kardex.getBigDecimal("tedad").negate());
              tot_mab=tot_mab.add(qds_kardex.getBigDecimal("mablagh").negate());
              }
       break;
      case 1:
         if(qds_kardex.getString ("noe_factor").trim().compareToIgnoreCase("خ")==0||
            qds_kardex.getString ("noe_factor").trim().compareToIgnoreCase("م خ")==0||
            qds_kardex.getString ("noe_factor").compareToIgnoreCase("ب ف")==0||
            qds_kardex.getString ("noe_factor").compareToIgnoreCase("جمع")==0||
            qds_kardex.getString ("noe_factor").compareToIgnoreCase("ب مصرف")==0) 
                     {
             tot_ted=tot_ted.add(qds_kardex.getBigDecimal("tedad"));
             tot_mab=tot_mab.add(qds_kardex.getBigDecimal("mablagh"));
                     }
          else
              {
              tot_ted=tot_ted.add(qds_kardex.getBigDecimal("tedad").negate());
              tot_mab=tot_mab.add(qds_kardex.getBigDecimal("mablagh").negate());
              }

       break;
    // Case -1 applies the opposite sign to case 1, so undoing a step restores the earlier totals
    // exactly.
    case -1:
        if(qds_kardex.getString ("noe_factor").trim().compareToIgnoreCase("خ")==0||
            qds_kardex.getString ("noe_factor").trim().compareToIgnoreCase("م خ")==0||
            qds_kardex.getString ("noe_factor").compareToIgnoreCase("ب ف")==0||
            qds_kardex.getString ("noe_factor").compareToIgnoreCase("جمع")==0||
            qds_kardex.getString ("noe_factor").compareToIgnoreCase("ب مصرف")==0) 
                    {
           tot_ted=tot_ted.add((qds_kardex.getBigDecimal("tedad")).negate());
           tot_mab=tot_mab.add((qds_kardex.getBigDecimal("mablagh")).negate());
                     }
         else
             {
           tot_ted=tot_ted.add((qds_kardex.getBigDecimal("tedad")));
           tot_mab=tot_mab.add((qds_kardex.getBigDecimal("mablagh")));
             }
    }
      lbl_jam_ted.setText(nf.format(tot_ted));
      lbl_jam_mab.setText(nf.format(tot_mab));
       jdbTable1.requestFocus(true);
}


/**
 * Returns tol characters starting at the 1-based position beg. For example, 0003-0001-0001 at 6
 * for 4 gives 0001. A string shorter than beg+tol-1 characters throws
 * StringIndexOutOfBoundsException.
 */
static String substr(String in, int beg, int tol)
  {
    String out="";
    out=in.substring(beg-1, beg+tol-1);
    return out;
  }

/**
 * Ticks are written before cancel and close because write_ticks walks the rows of the still-open
 * dataset. The dialog is then emptied, disposed, and a garbage collection is requested.
 */
public void exit_proc()
 {
    write_ticks();
      qds_kardex.cancel();
      qds_kardex.close();
      last_frm.getContentPane().removeAll();
      this.dispose();
       Runtime.getRuntime().gc();

}

// writes pub_var.tick to the invoice line of every ticked row
void write_ticks()
 {
    // One try wraps the whole loop, so the first failing update skips every remaining row and only
    // prints a stack trace.
    try
    { 
     qds_kardex.first();
     while(qds_kardex.inBounds())
      {
        // Only rows whose tik is not blank after trimming are written. A row holding only spaces
        // is skipped.
        if(qds_kardex.getString("tik").trim().length()!=0) 
         {
           // The comparisons match noe_factor exactly against the codes as read_all writes them,
           // with the خ and ف codes padded by spaces. A ticked row with any other code issues no
           // update.
           if(qds_kardex.getString ("noe_factor").compareToIgnoreCase(" خ ")==0)
              pub_var.stmt_data.execute("update kharid set tik='"+pub_var.tick+"'  where factno="+qds_kardex.getInt("factno")+" AND kala_hes='"+qds_kardex.getString("kala_hes")+"' AND  tedad="+qds_kardex.getBigDecimal("tedad")+(pub_var.multy_anbar?" AND bon_code="+qds_kardex.getInt("bon_code"):" "));
           if(qds_kardex.getString ("noe_factor").compareToIgnoreCase(" ف ")==0)
              pub_var.stmt_data.execute("update forosh set tik='"+pub_var.tick+"'  where factno="+qds_kardex.getInt("factno")+" AND kala_hes='"+qds_kardex.getString("kala_hes")+"' AND  tedad="+qds_kardex.getBigDecimal("tedad")+(pub_var.multy_anbar?" AND bon_code="+qds_kardex.getInt("bon_code"):" "));
          if(qds_kardex.getString ("noe_factor").compareToIgnoreCase("ب خ")==0)
              pub_var.stmt_data.execute("update bkharid set tik='"+pub_var.tick+"'  where factno="+qds_kardex.getInt("factno")+" AND kala_hes='"+qds_kardex.getString("kala_hes")+"' AND  tedad="+qds_kardex.getBigDecimal("tedad")+(pub_var.multy_anbar?" AND bon_code="+qds_kardex.getInt("bon_code"):" "));
          if(qds_kardex.getString ("noe_factor").compareToIgnoreCase("ب ف")==0)
              pub_var.stmt_data.execute("update bforosh set tik='"+pub_var.tick+"'  where factno="+qds_kardex.getInt("factno")+" AND kala_hes='"+qds_kardex.getString("kala_hes")+"' AND  tedad="+qds_kardex.getBigDecimal("tedad")+(pub_var.multy_anbar?" AND bon_code="+qds_kardex.getInt("bon_code"):" "));
         // Transfer rows map back to enteghal. The کسر code matches through az_hes and
         // az_bon_code, and the جمع code through be_hes and be_bon_code.
         if(qds_kardex.getString ("noe_factor").compareToIgnoreCase("کسر")==0)
              pub_var.stmt_data.execute("update enteghal set tik='"+pub_var.tick+"'  where factno="+qds_kardex.getInt("factno")+" AND az_hes='"+qds_kardex.getString("kala_hes")+"' AND  tedad="+qds_kardex.getBigDecimal("tedad")+(pub_var.multy_anbar?" AND az_bon_code="+qds_kardex.getInt("bon_code"):" "));
          if(qds_kardex.getString ("noe_factor").compareToIgnoreCase("جمع")==0)
              pub_var.stmt_data.execute("update enteghal set tik='"+pub_var.tick+"'  where factno="+qds_kardex.getInt("factno")+" AND be_hes='"+qds_kardex.getString("kala_hes")+"' AND  tedad="+qds_kardex.getBigDecimal("tedad")+(pub_var.multy_anbar?" AND be_bon_code="+qds_kardex.getInt("bon_code"):" "));
        }
       qds_kardex.next();
      }  
     }
       catch (Exception ex) {ex.printStackTrace();}
}

/**
 * Paints saheb_nam cells in a right-to-left text field. Screens wider than 1024 pixels get a
 * 23-point Farsi font, others times_plain18.
 */
public class PersianRender implements TableCellRenderer
{
	JTextField n_lable;
   public PersianRender(JTextField in_lable)
   {
	   n_lable = in_lable;
       if(pub_var.Scr_Size.width>1024)
         n_lable.setFont(pub_var.farsi21.deriveFont(23f));
       else
         n_lable.setFont(pub_var.times_plain18);
       n_lable.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
      n_lable.setBorder(BorderFactory.createBevelBorder(-1, pub_var.sefid, pub_var.sefid, pub_var.sefid, pub_var.sefid));    }

    public Component getTableCellRendererComponent(JTable table, Object val, boolean isSelected, boolean hasFocus,
                                                   int row, int column)
    {
      // A null value shows blanks instead of text left over from the previous cell, since the one
      // component is reused for every cell.
      if(val != null && val.toString()!=null )
        n_lable.setText(val.toString());
     else
        n_lable.setText("          ");
    
      // A selected cell records its row in rowno, and also its column in colno when it has focus.
      // Focused and unfocused selected cells get the same colours.
      if(isSelected)
      {
        rowno=row;
        if(hasFocus)
       {
           colno=column;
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
 * Centres factdate values in the adad25 font. A null date shows an empty slash mask.
 */
public class english_render implements TableCellRenderer {
		JLabel e_lable;

	   public english_render(JLabel  en_lable)
	   {
		   e_lable = en_lable;
                   e_lable.setOpaque(true);
                   e_lable.setFont(pub_var.adad25);
                   e_lable.setHorizontalAlignment(JLabel.CENTER);
          }

		public Component getTableCellRendererComponent(JTable table, Object val, boolean isSelected, boolean hasFocus,
				int row, int column) 
                {
                   // Null shows the blank mask; any other value is shown through toString as it
                   // is.
                   if(val != null && val.toString()!=null )
                    e_lable.setText(val.toString());
                  else
                    e_lable.setText("  /  /  ");

                  if(isSelected)
                    {
                     rowno=row;
                    if(hasFocus)
                      {
                        colno=column;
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
 * Used for both the tick column and the noe column, centring the value in times_bold16. A null
 * value shows a single space.
 */
public class tik_render implements TableCellRenderer {
		JLabel t_lable;

	   public tik_render(JLabel  en_lable)
	   {
		   t_lable = en_lable;
                   t_lable.setOpaque(true);
                   t_lable.setFont(pub_var.times_bold16);
                   t_lable.setHorizontalAlignment(JLabel.CENTER);
          }

		public Component getTableCellRendererComponent(JTable table, Object val, boolean isSelected, boolean hasFocus,
				int row, int column) 
                {
                   if(val != null && val.toString()!=null )
                    t_lable.setText(val.toString());
                  else
                    t_lable.setText(" ");

                  if(isSelected)
                    {
                     rowno=row;
                    if(hasFocus)
                      {
                        colno=column;
                        t_lable.setForeground(Color.white);
                        t_lable.setBackground(pub_var.abi_brith);
                     }
                     else
                     {
                        t_lable.setForeground(Color.white);
                        t_lable.setBackground(pub_var.abi_brith);
                     }
                   }
                 else
                 {
                        t_lable.setForeground(Color.white);
                        t_lable.setBackground(abi);
                 }
                           return t_lable;
             }

	}

/**
 * Right-aligns mablagh, fi and tedad cells and regroups non-blank values through the shared nf.
 */
public class NumberRender implements TableCellRenderer {
		JLabel d_lable;

	   public NumberRender(JLabel  in_lable)
	   {
		   d_lable = in_lable;
                   d_lable.setOpaque(true);
                   d_lable.setFont(pub_var.adad25);
                   d_lable.setHorizontalAlignment(JLabel.RIGHT);
          }

		public Component getTableCellRendererComponent(JTable table, Object val, boolean isSelected, boolean hasFocus,
				int row, int column) 
                {
                   if(val != null && val.toString()!=null )
                    d_lable.setText(val.toString());
                  else
                    d_lable.setText("          ");
      // Blank text stays blank. Other text is parsed as a double and regrouped, so 1234.5 shows as
      // 1,234.5 in an English default locale. Text that is not a number makes Double.valueOf throw
      // NumberFormatException.
      if(d_lable.getText().toString().trim().length()!=0)
       d_lable.setText(nf.format(Double.valueOf(d_lable.getText())));
         
                  if(isSelected)
                    {
                     rowno=row;
                    if(hasFocus)
                      {
                        colno=column;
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
 * Right-aligns factno cells in adad23 and shows the value text unchanged.
 */
public class sanRender implements TableCellRenderer {
		JLabel s_lable;

	   public sanRender(JLabel in_lable)
	   {
		   s_lable = in_lable;
                   s_lable.setOpaque(true);
                   s_lable.setFont(pub_var.adad23);
                   s_lable.setHorizontalAlignment(JLabel.RIGHT);
        }

		public Component getTableCellRendererComponent(JTable table, Object val, boolean isSelected, boolean hasFocus,
				int row, int column)
                 {
                   if(val != null && val.toString()!=null )
                    s_lable.setText(val.toString());
                  else
                    s_lable.setText("          ");
                  if(s_lable.getText().toString().trim().length()!=0)
                     s_lable.setText(s_lable.getText());

                  if(isSelected)
                    {
                     rowno=row;
                    if(hasFocus)
                      {
                        colno=column;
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

/**
 * Works out the quantity and amount balance of all movements dated before pub_var.rcvd and inserts
 * it as one opening row. Seven aggregate queries contribute. kharid_kha, kharid, bforosh and the
 * incoming be_hes side of enteghal add. bkharid, forosh and the outgoing az_hes side of enteghal
 * subtract.
 */
void read_mandeh_az_ghabl()
{
pw.setTitle("خواندن مانده از قبل");pw.update(pw.getGraphics());
 String cond="";
 String cond_anb=" ";
 String cond_anbx1=" ";
 String cond_anbx2=" ";
 // A warehouse filter applies only in multi-warehouse mode with a nonzero pub_var.temp_int. Each
 // transfer side filters on its own az_ or be_ warehouse column.
 if(pub_var.multy_anbar&&pub_var.temp_int!=0)
 {cond_anb=" AND BON_CODE="+pub_var.temp_int+" ";
 cond_anbx1=" AND AZ_BON_CODE="+pub_var.temp_int+" ";
 cond_anbx2=" AND BE_BON_CODE="+pub_var.temp_int+" ";
 }
    BigDecimal ted_ghabl=new BigDecimal(0);
    BigDecimal mab_ghabl=new BigDecimal(0);
    try{
// Match width follows which codes are set. kol alone compares kala_hes characters 1 to 4, kol with
// moin adds characters 6 to 9, and all three compare the whole code. If no pattern applies, cond
// keeps its previous value, which is empty for this first query.
if(pub_var.kol_cod!=0&&pub_var.moin_cod==0&&pub_var.taf_cod==0)
    cond="select  sum(tedad)  from kharid_kha where substring(kala_hes FROM 1  FOR 4)='"+substr(cod,1,4)+"' AND "+
         "      FACTDATE< '"+pub_var.rcvd+"'"+cond_anb;
if(pub_var.kol_cod!=0&&pub_var.moin_cod!=0&&pub_var.taf_cod==0)
        cond="select  sum(tedad)  from kharid_kha where substring(kala_hes FROM 1  FOR 4)='"+substr(cod,1,4)+"' AND "+
      "      substring(kala_hes FROM 6  FOR 4)='"+substr(cod,6,4)+"' AND "+
            "      FACTDATE< '"+pub_var.rcvd+"'"+cond_anb;
if(pub_var.kol_cod!=0&&pub_var.moin_cod!=0&&pub_var.taf_cod!=0)
        cond="select  sum(tedad)  from kharid_kha where kala_hes = '"+cod.toString()+"' AND "+
            "FACTDATE< '"+pub_var.rcvd+"'"+cond_anb;
       pub_var.query(qds_temp,cond);
       qds_temp.open();
       qds_temp.setRowId(qds_temp.getColumn(0).getColumnName(), true);
     // SUM over no matching rows returns one row holding null, and the isNull test then leaves the
     // totals unchanged.
     if(qds_temp.getRowCount()>=1 && !qds_temp.isNull(0))
           {
            // kharid_kha contributes quantity only, because its query sums no mablagh.
            ted_ghabl=ted_ghabl.add((qds_temp.getBigDecimal(0)));
           }
   qds_temp.close();
if(pub_var.kol_cod!=0&&pub_var.moin_cod==0&&pub_var.taf_cod==0)
    cond="select  sum(tedad) ,sum(mablagh) from kharid where substring(kala_hes FROM 1  FOR 4)='"+substr(cod,1,4)+"' AND "+
         "      FACTDATE< '"+pub_var.rcvd+"'"+cond_anb;
if(pub_var.kol_cod!=0&&pub_var.moin_cod!=0&&pub_var.taf_cod==0)
        cond="select  sum(tedad) ,sum(mablagh) from kharid where substring(kala_hes FROM 1  FOR 4)='"+substr(cod,1,4)+"' AND "+
      "      substring(kala_hes FROM 6  FOR 4)='"+substr(cod,6,4)+"' AND "+
            "      FACTDATE< '"+pub_var.rcvd+"'"+cond_anb;
if(pub_var.kol_cod!=0&&pub_var.moin_cod!=0&&pub_var.taf_cod!=0)
        cond="select  sum(tedad) ,sum(mablagh) from kharid where kala_hes = '"+cod.toString()+"' AND "+
            "FACTDATE< '"+pub_var.rcvd+"'"+cond_anb;
       pub_var.query(qds_temp,cond);
       qds_temp.open();
       qds_temp.setRowId(qds_temp.getColumn(0).getColumnName(), true);
     if(qds_temp.getRowCount()>=1 && !qds_temp.isNull(0))
           {
            ted_ghabl=ted_ghabl.add((qds_temp.getBigDecimal(0)));
            mab_ghabl=mab_ghabl.add((qds_temp.getBigDecimal(1)));
           }
   qds_temp.close();
if(pub_var.kol_cod!=0&&pub_var.moin_cod==0&&pub_var.taf_cod==0)
    cond="select  sum(tedad) ,sum(mablagh) from bkharid where substring(kala_hes FROM 1  FOR 4)='"+substr(cod,1,4)+"' AND "+
         "      FACTDATE< '"+pub_var.rcvd+"'"+cond_anb;
if(pub_var.kol_cod!=0&&pub_var.moin_cod!=0&&pub_var.taf_cod==0)
        cond="select  sum(tedad) ,sum(mablagh) from bkharid where substring(kala_hes FROM 1  FOR 4)='"+substr(cod,1,4)+"' AND "+
      "      substring(kala_hes FROM 6  FOR 4)='"+substr(cod,6,4)+"' AND "+
            "      FACTDATE< '"+pub_var.rcvd+"'"+cond_anb;
if(pub_var.kol_cod!=0&&pub_var.moin_cod!=0&&pub_var.taf_cod!=0)
        cond="select  sum(tedad) ,sum(mablagh) from bkharid where kala_hes = '"+cod.toString()+"' AND "+
            "FACTDATE< '"+pub_var.rcvd+"'"+cond_anb;
       pub_var.query(qds_temp,cond);
       qds_temp.open();
       qds_temp.setRowId(qds_temp.getColumn(0).getColumnName(), true);
     if(qds_temp.getRowCount()>=1 && !qds_temp.isNull(0))
           {
            // bkharid sums are negated before they are added, so they lower the opening balance.
            ted_ghabl=ted_ghabl.add((qds_temp.getBigDecimal(0).negate()));
            mab_ghabl=mab_ghabl.add((qds_temp.getBigDecimal(1).negate()));
           }
   qds_temp.close();
if(pub_var.kol_cod!=0&&pub_var.moin_cod==0&&pub_var.taf_cod==0)
    cond="select  sum(tedad) ,sum(mablagh) from forosh where substring(kala_hes FROM 1  FOR 4)='"+substr(cod,1,4)+"' AND "+
         "      FACTDATE< '"+pub_var.rcvd+"'"+cond_anb;
if(pub_var.kol_cod!=0&&pub_var.moin_cod!=0&&pub_var.taf_cod==0)
        cond="select  sum(tedad) ,sum(mablagh) from forosh where substring(kala_hes FROM 1  FOR 4)='"+substr(cod,1,4)+"' AND "+
      "      substring(kala_hes FROM 6  FOR 4)='"+substr(cod,6,4)+"' AND "+
            "      FACTDATE< '"+pub_var.rcvd+"'"+cond_anb;
if(pub_var.kol_cod!=0&&pub_var.moin_cod!=0&&pub_var.taf_cod!=0)
        cond="select  sum(tedad) ,sum(mablagh) from forosh where kala_hes = '"+cod.toString()+"' AND "+
            "FACTDATE< '"+pub_var.rcvd+"'"+cond_anb;
       pub_var.query(qds_temp,cond);
       qds_temp.open();
       qds_temp.setRowId(qds_temp.getColumn(0).getColumnName(), true);
     if(qds_temp.getRowCount()>=1 && !qds_temp.isNull(0))
           {
            // forosh sums also lower the balance.
            ted_ghabl=ted_ghabl.add((qds_temp.getBigDecimal(0).negate()));
            mab_ghabl=mab_ghabl.add((qds_temp.getBigDecimal(1).negate()));
           }
   qds_temp.close();
if(pub_var.kol_cod!=0&&pub_var.moin_cod==0&&pub_var.taf_cod==0)
    cond="select  sum(tedad) ,sum(mablagh) from bforosh where substring(kala_hes FROM 1  FOR 4)='"+substr(cod,1,4)+"' AND "+
         "      FACTDATE< '"+pub_var.rcvd+"'"+cond_anb;
if(pub_var.kol_cod!=0&&pub_var.moin_cod!=0&&pub_var.taf_cod==0)
        cond="select  sum(tedad) ,sum(mablagh) from bforosh where substring(kala_hes FROM 1  FOR 4)='"+substr(cod,1,4)+"' AND "+
      "      substring(kala_hes FROM 6  FOR 4)='"+substr(cod,6,4)+"' AND "+
            "      FACTDATE< '"+pub_var.rcvd+"'"+cond_anb;
if(pub_var.kol_cod!=0&&pub_var.moin_cod!=0&&pub_var.taf_cod!=0)
        cond="select  sum(tedad) ,sum(mablagh) from bforosh where kala_hes = '"+cod.toString()+"' AND "+
            "FACTDATE< '"+pub_var.rcvd+"'"+cond_anb;
       pub_var.query(qds_temp,cond);
       qds_temp.open();
       qds_temp.setRowId(qds_temp.getColumn(0).getColumnName(), true);
     if(qds_temp.getRowCount()>=1 && !qds_temp.isNull(0))
           {
            // bforosh sums raise the balance.
            ted_ghabl=ted_ghabl.add((qds_temp.getBigDecimal(0)));
            mab_ghabl=mab_ghabl.add((qds_temp.getBigDecimal(1)));
           }
   qds_temp.close();
if(pub_var.kol_cod!=0&&pub_var.moin_cod==0&&pub_var.taf_cod==0)
    cond="select  sum(tedad) ,sum(mablagh) from enteghal where substring(az_hes FROM 1  FOR 4)='"+substr(cod,1,4)+"' AND "+
         "      FACTDATE< '"+pub_var.rcvd+"'"+cond_anbx1;
if(pub_var.kol_cod!=0&&pub_var.moin_cod!=0&&pub_var.taf_cod==0)
        cond="select  sum(tedad) ,sum(mablagh) from enteghal where substring(az_hes FROM 1  FOR 4)='"+substr(cod,1,4)+"' AND "+
      "      substring(az_hes FROM 6  FOR 4)='"+substr(cod,6,4)+"' AND "+
            "      FACTDATE< '"+pub_var.rcvd+"'"+cond_anbx1;
if(pub_var.kol_cod!=0&&pub_var.moin_cod!=0&&pub_var.taf_cod!=0)
        cond="select  sum(tedad) ,sum(mablagh) from enteghal where az_hes = '"+cod.toString()+"' AND "+
            "FACTDATE< '"+pub_var.rcvd+"'"+cond_anbx1;
       pub_var.query(qds_temp,cond);
       qds_temp.open();
       qds_temp.setRowId(qds_temp.getColumn(0).getColumnName(), true);
     if(qds_temp.getRowCount()>=1 && !qds_temp.isNull(0))
           {
            // Transfers out of the item, matched on az_hes, lower the balance.
            ted_ghabl=ted_ghabl.add((qds_temp.getBigDecimal(0).negate()));
            mab_ghabl=mab_ghabl.add((qds_temp.getBigDecimal(1).negate()));
           }
   qds_temp.close();
    if(pub_var.kol_cod!=0&&pub_var.moin_cod==0&&pub_var.taf_cod==0)
    cond="select  sum(tedad) ,sum(mablagh) from enteghal where substring(be_hes FROM 1  FOR 4)='"+substr(cod,1,4)+"' AND "+
         "      FACTDATE< '"+pub_var.rcvd+"'"+cond_anbx2;
if(pub_var.kol_cod!=0&&pub_var.moin_cod!=0&&pub_var.taf_cod==0)
        cond="select  sum(tedad) ,sum(mablagh) from enteghal where substring(be_hes FROM 1  FOR 4)='"+substr(cod,1,4)+"' AND "+
      "      substring(be_hes FROM 6  FOR 4)='"+substr(cod,6,4)+"' AND "+
            "      FACTDATE< '"+pub_var.rcvd+"'"+cond_anbx2;
if(pub_var.kol_cod!=0&&pub_var.moin_cod!=0&&pub_var.taf_cod!=0)
        cond="select  sum(tedad) ,sum(mablagh) from enteghal where be_hes = '"+cod.toString()+"' AND "+
            "FACTDATE< '"+pub_var.rcvd+"'"+cond_anbx2;
       pub_var.query(qds_temp,cond);
       qds_temp.open();
       qds_temp.setRowId(qds_temp.getColumn(0).getColumnName(), true);
     if(qds_temp.getRowCount()>=1 && !qds_temp.isNull(0))
           {
            // Transfers into the item, matched on be_hes, raise it.
            ted_ghabl=ted_ghabl.add((qds_temp.getBigDecimal(0)));
            mab_ghabl=mab_ghabl.add((qds_temp.getBigDecimal(1)));
           }
   qds_temp.close();

// add the balance carried over from before as the first row
    if(ted_ghabl.doubleValue()!= 0)
     {
          // A zero quantity balance inserts no opening row, even when the amount balance is
          // nonzero.
          qds_kardex.insertRow(false);
             qds_kardex.setString("factdate","        ");
             qds_kardex.setString("saheb_nam","مانده قبل");
             // The opening row gets a blank date and an all-zero placeholder account. Its factno,
             // fi, tik and warehouse fields are not set.
             qds_kardex.setString("saheb_hes","0   -0   -0   ");
             // The sign goes into the type code and the values are stored as absolute numbers.
             // calcul_mandeh then restores the sign: a balance of -5 becomes a م ف row of 5, which
             // it counts as 5 outgoing.
             if(ted_ghabl.signum()>=0)
             qds_kardex.setString("noe_factor","م خ");
           else
             qds_kardex.setString("noe_factor","م ف");
                  qds_kardex.setBigDecimal("mablagh",mab_ghabl.abs());
                qds_kardex.setBigDecimal("tedad",ted_ghabl.abs());
      }
}catch(Exception e2) {JOptionPane.showMessageDialog(null, "اشکال در خواندن مانده از قبل"); };
}

/**
 * Appends every movement dated from pub_var.rcvd to pub_var.wrtd, both ends included, to
 * qds_kardex, reading one source table after another. noe_factor is set per source table; the
 * stored value is not copied. Any exception stops the remaining tables and shows its message.
 */
void read_all()
{
  String cond="";
  boolean sw=true;
  String cond_anb=" ";
  // Same warehouse filter rule as the opening balance, applied to every non-transfer table.
  if(pub_var.multy_anbar&&pub_var.temp_int!=0)
   {cond_anb=" AND BON_CODE="+pub_var.temp_int+" ";}

    try
    {
 pw.setTitle("خواندن فاکتورهای خرید خارجی ");pw.update(pw.getGraphics());

    // Same three match widths as read_mandeh_az_ghabl, but using a closed date range in place of
    // the before-start test.
    if(pub_var.kol_cod!=0&&pub_var.moin_cod==0&&pub_var.taf_cod==0)
    cond="select  factno,factdate,saheb_nam,tedad  ,saheb_hes,kala_hes,bon_code,bon_name  from kharid_kha where substring(kala_hes FROM 1  FOR 4)='"+substr(cod,1,4)+"' AND "+
         "      FACTDATE>= '"+pub_var.rcvd+"' AND FACTDATE<= '"+pub_var.wrtd+"'"+cond_anb;
if(pub_var.kol_cod!=0&&pub_var.moin_cod!=0&&pub_var.taf_cod==0)
        cond="select  factno,factdate,saheb_nam,tedad  ,saheb_hes,kala_hes,bon_code,bon_name  from kharid_kha where substring(kala_hes FROM 1  FOR 4)='"+substr(cod,1,4)+"' AND "+
      "      substring(kala_hes FROM 6  FOR 4)='"+substr(cod,6,4)+"' AND "+
            "      FACTDATE>= '"+pub_var.rcvd+"' AND FACTDATE<= '"+pub_var.wrtd+"'"+cond_anb;
if(pub_var.kol_cod!=0&&pub_var.moin_cod!=0&&pub_var.taf_cod!=0)
        cond="select  factno,factdate,saheb_nam,tedad  ,saheb_hes,kala_hes,bon_code,bon_name  from kharid_kha where kala_hes = '"+cod.toString()+"' AND "+
            "      FACTDATE>= '"+pub_var.rcvd+"' AND FACTDATE<= '"+pub_var.wrtd+"'"+cond_anb;
       pub_var.query(qds_temp,cond);
       qds_temp.open();
       qds_temp.setRowId(qds_temp.getColumn(0).getColumnName(), true);
       sw=true;
       // A row count of 0 skips the loop. Otherwise each pass copies the current row, and next
       // returns false after the last row, which ends the loop.
       if( qds_temp.rowCount()==0)sw=false;
     while(sw)
       {
         qds_kardex.insertRow(false);
             qds_kardex.setInt("factno",qds_temp.getInt("factno"));
                 qds_kardex.setString("bon_name",qds_temp.getString("bon_name"));
              qds_kardex.setInt("bon_code",qds_temp.getInt("bon_code"));
             qds_kardex.setString("factdate",qds_temp.getString("factdate"));
             qds_kardex.setString("saheb_nam",qds_temp.getString("saheb_nam"));
             qds_kardex.setString("saheb_hes",qds_temp.getString("saheb_hes"));
             qds_kardex.setString("kala_hes",qds_temp.getString("kala_hes"));
             // kharid_kha lines get the padded خ code like kharid lines. Their fi and mablagh are
             // zero and their tick blank, because this query selects no price or tick columns.
             qds_kardex.setString("noe_factor"," خ ");
             qds_kardex.setBigDecimal("tedad",qds_temp.getBigDecimal("tedad"));
             qds_kardex.setBigDecimal("fi",BigDecimal.ZERO);
             qds_kardex.setBigDecimal("mablagh",BigDecimal.ZERO);
             qds_kardex.setString("tik", " ");
       sw=qds_temp.next();
       }
   qds_temp.close();
pw.setTitle("خواندن فاکتورهای خرید داخلی");pw.update(pw.getGraphics());


    if(pub_var.kol_cod!=0&&pub_var.moin_cod==0&&pub_var.taf_cod==0)
    cond="select  factno,factdate,saheb_nam,noe_factor,tedad,fi,mablagh  ,saheb_hes,kala_hes,bon_code,bon_name,tik  from kharid where substring(kala_hes FROM 1  FOR 4)='"+substr(cod,1,4)+"' AND "+
         "      FACTDATE>= '"+pub_var.rcvd+"' AND FACTDATE<= '"+pub_var.wrtd+"'"+cond_anb;
if(pub_var.kol_cod!=0&&pub_var.moin_cod!=0&&pub_var.taf_cod==0)
        cond="select  factno,factdate,saheb_nam,noe_factor,tedad,fi,mablagh  ,saheb_hes,kala_hes,bon_code,bon_name,tik  from kharid where substring(kala_hes FROM 1  FOR 4)='"+substr(cod,1,4)+"' AND "+
      "      substring(kala_hes FROM 6  FOR 4)='"+substr(cod,6,4)+"' AND "+
            "      FACTDATE>= '"+pub_var.rcvd+"' AND FACTDATE<= '"+pub_var.wrtd+"'"+cond_anb;
if(pub_var.kol_cod!=0&&pub_var.moin_cod!=0&&pub_var.taf_cod!=0)
        cond="select  factno,factdate,saheb_nam,noe_factor,tedad,fi,mablagh  ,saheb_hes,kala_hes,bon_code,bon_name,tik  from kharid where kala_hes = '"+cod.toString()+"' AND "+
            "      FACTDATE>= '"+pub_var.rcvd+"' AND FACTDATE<= '"+pub_var.wrtd+"'"+cond_anb;
       pub_var.query(qds_temp,cond);
       qds_temp.open();
       qds_temp.setRowId(qds_temp.getColumn(0).getColumnName(), true);
       sw=true;
       if( qds_temp.rowCount()==0)sw=false;
     while(sw)
       {
         qds_kardex.insertRow(false);
              qds_kardex.setInt("factno",qds_temp.getInt("factno"));
              qds_kardex.setString("bon_name",qds_temp.getString("bon_name"));
                  qds_kardex.setInt("bon_code",qds_temp.getInt("bon_code"));
              qds_kardex.setString("factdate",qds_temp.getString("factdate"));
             qds_kardex.setString("saheb_nam",qds_temp.getString("saheb_nam"));
             qds_kardex.setString("saheb_hes",qds_temp.getString("saheb_hes"));
             qds_kardex.setString("kala_hes",qds_temp.getString("kala_hes"));
             // The selected noe_factor column is not used; every kharid row is labelled with the
             // padded خ code that write_ticks matches.
             qds_kardex.setString("noe_factor"," خ ");
             qds_kardex.setBigDecimal("tedad",qds_temp.getBigDecimal("tedad"));
             qds_kardex.setBigDecimal("fi",qds_temp.getBigDecimal("fi"));
             qds_kardex.setBigDecimal("mablagh",qds_temp.getBigDecimal("mablagh"));
             qds_kardex.setString("tik",qds_temp.getString("tik"));
       sw=qds_temp.next();
       }
   qds_temp.close();

pw.setTitle("خواندن فاکتورهای فروش ");pw.update(pw.getGraphics());

    if(pub_var.kol_cod!=0&&pub_var.moin_cod==0&&pub_var.taf_cod==0)
    cond="select  factno,factdate,saheb_nam,noe_factor,tedad,fi,mablagh  ,saheb_hes,kala_hes,bon_code,bon_name ,tik  from forosh where substring(kala_hes FROM 1  FOR 4)='"+substr(cod,1,4)+"' AND "+
         "      FACTDATE>= '"+pub_var.rcvd+"' AND FACTDATE<= '"+pub_var.wrtd+"'"+cond_anb;
if(pub_var.kol_cod!=0&&pub_var.moin_cod!=0&&pub_var.taf_cod==0)
        cond="select  factno,factdate,saheb_nam,noe_factor,tedad,fi,mablagh  ,saheb_hes,kala_hes,bon_code,bon_name,tik  from forosh where substring(kala_hes FROM 1  FOR 4)='"+substr(cod,1,4)+"' AND "+
      "      substring(kala_hes FROM 6  FOR 4)='"+substr(cod,6,4)+"' AND "+
            "      FACTDATE>= '"+pub_var.rcvd+"' AND FACTDATE<= '"+pub_var.wrtd+"'"+cond_anb;
if(pub_var.kol_cod!=0&&pub_var.moin_cod!=0&&pub_var.taf_cod!=0)
        cond="select  factno,factdate,saheb_nam,noe_factor,tedad,fi,mablagh  ,saheb_hes,kala_hes,bon_code,bon_name ,tik from forosh where kala_hes = '"+cod.toString()+"' AND "+
            "      FACTDATE>= '"+pub_var.rcvd+"' AND FACTDATE<= '"+pub_var.wrtd+"'"+cond_anb;
       pub_var.query(qds_temp,cond);
       qds_temp.open();
       qds_temp.setRowId(qds_temp.getColumn(0).getColumnName(), true);
       sw=true;
       if( qds_temp.rowCount()==0)sw=false;
     while(sw)
       {
         qds_kardex.insertRow(false);
              qds_kardex.setInt("factno",qds_temp.getInt("factno"));
              qds_kardex.setString("bon_name",qds_temp.getString("bon_name"));
                  qds_kardex.setInt("bon_code",qds_temp.getInt("bon_code"));
              qds_kardex.setString("factdate",qds_temp.getString("factdate"));
             qds_kardex.setString("saheb_nam",qds_temp.getString("saheb_nam"));
             qds_kardex.setString("saheb_hes",qds_temp.getString("saheb_hes"));
             qds_kardex.setString("kala_hes",qds_temp.getString("kala_hes"));
             // Sales rows get the padded ف code, which write_ticks matches and calcul_mandeh
             // counts as outgoing.
             qds_kardex.setString("noe_factor"," ف ");
             qds_kardex.setBigDecimal("tedad",qds_temp.getBigDecimal("tedad"));
             qds_kardex.setBigDecimal("fi",qds_temp.getBigDecimal("fi"));
             qds_kardex.setBigDecimal("mablagh",qds_temp.getBigDecimal("mablagh"));
              qds_kardex.setString("tik",qds_temp.getString("tik"));
       sw=qds_temp.next();
       }
   qds_temp.close();
pw.setTitle("خواندن فاکتورهای برگشت از خرید ");pw.update(pw.getGraphics());

    if(pub_var.kol_cod!=0&&pub_var.moin_cod==0&&pub_var.taf_cod==0)
    cond="select  factno,factdate,saheb_nam,noe_factor,tedad,fi,mablagh  ,saheb_hes,kala_hes,bon_code,bon_name,tik  from bkharid where substring(kala_hes FROM 1  FOR 4)='"+substr(cod,1,4)+"' AND "+
         "      FACTDATE>= '"+pub_var.rcvd+"' AND FACTDATE<= '"+pub_var.wrtd+"'"+cond_anb;
if(pub_var.kol_cod!=0&&pub_var.moin_cod!=0&&pub_var.taf_cod==0)
        cond="select  factno,factdate,saheb_nam,noe_factor,tedad,fi,mablagh  ,saheb_hes,kala_hes,bon_code,bon_name,tik  from bkharid where substring(kala_hes FROM 1  FOR 4)='"+substr(cod,1,4)+"' AND "+
      "      substring(kala_hes FROM 6  FOR 4)='"+substr(cod,6,4)+"' AND "+
            "      FACTDATE>= '"+pub_var.rcvd+"' AND FACTDATE<= '"+pub_var.wrtd+"'"+cond_anb;
if(pub_var.kol_cod!=0&&pub_var.moin_cod!=0&&pub_var.taf_cod!=0)
        cond="select  factno,factdate,saheb_nam,noe_factor,tedad,fi,mablagh  ,saheb_hes,kala_hes,bon_code,bon_name,tik  from bkharid where kala_hes = '"+cod.toString()+"' AND "+
            "      FACTDATE>= '"+pub_var.rcvd+"' AND FACTDATE<= '"+pub_var.wrtd+"'"+cond_anb;
       pub_var.query(qds_temp,cond);
       qds_temp.open();
       qds_temp.setRowId(qds_temp.getColumn(0).getColumnName(), true);
       sw=true;
       if( qds_temp.rowCount()==0)sw=false;
     while(sw)
       {
         qds_kardex.insertRow(false);
              qds_kardex.setInt("factno",qds_temp.getInt("factno"));
              qds_kardex.setString("bon_name",qds_temp.getString("bon_name"));
                  qds_kardex.setInt("bon_code",qds_temp.getInt("bon_code"));
              qds_kardex.setString("factdate",qds_temp.getString("factdate"));
             qds_kardex.setString("saheb_nam",qds_temp.getString("saheb_nam"));
             qds_kardex.setString("saheb_hes",qds_temp.getString("saheb_hes"));
             qds_kardex.setString("kala_hes",qds_temp.getString("kala_hes"));
             // bkharid rows get ب خ, counted as outgoing.
             qds_kardex.setString("noe_factor","ب خ");
             qds_kardex.setBigDecimal("tedad",qds_temp.getBigDecimal("tedad"));
             qds_kardex.setBigDecimal("fi",qds_temp.getBigDecimal("fi"));
             qds_kardex.setBigDecimal("mablagh",qds_temp.getBigDecimal("mablagh"));
              qds_kardex.setString("tik",qds_temp.getString("tik"));
       sw=qds_temp.next();
       }
   qds_temp.close();

pw.setTitle("خواندن فاکتورهای  برگشت از فروش ");pw.update(pw.getGraphics());

    if(pub_var.kol_cod!=0&&pub_var.moin_cod==0&&pub_var.taf_cod==0)
    cond="select  factno,factdate,saheb_nam,noe_factor,tedad,fi,mablagh  ,saheb_hes,kala_hes,bon_code,bon_name,tik  from bforosh where substring(kala_hes FROM 1  FOR 4)='"+substr(cod,1,4)+"' AND "+
         "      FACTDATE>= '"+pub_var.rcvd+"' AND FACTDATE<= '"+pub_var.wrtd+"'"+cond_anb;
if(pub_var.kol_cod!=0&&pub_var.moin_cod!=0&&pub_var.taf_cod==0)
        cond="select  factno,factdate,saheb_nam,noe_factor,tedad,fi,mablagh  ,saheb_hes,kala_hes,bon_code,bon_name,tik  from bforosh where substring(kala_hes FROM 1  FOR 4)='"+substr(cod,1,4)+"' AND "+
      "      substring(kala_hes FROM 6  FOR 4)='"+substr(cod,6,4)+"' AND "+
            "      FACTDATE>= '"+pub_var.rcvd+"' AND FACTDATE<= '"+pub_var.wrtd+"'"+cond_anb;
if(pub_var.kol_cod!=0&&pub_var.moin_cod!=0&&pub_var.taf_cod!=0)
        cond="select  factno,factdate,saheb_nam,noe_factor,tedad,fi,mablagh  ,saheb_hes,kala_hes,bon_code,bon_name,tik  from bforosh where kala_hes = '"+cod.toString()+"' AND "+
            "      FACTDATE>= '"+pub_var.rcvd+"' AND FACTDATE<= '"+pub_var.wrtd+"'"+cond_anb;
       pub_var.query(qds_temp,cond);
       qds_temp.open();
       qds_temp.setRowId(qds_temp.getColumn(0).getColumnName(), true);
       sw=true;
       if( qds_temp.rowCount()==0)sw=false;
     while(sw)
       {
         qds_kardex.insertRow(false);
              qds_kardex.setInt("factno",qds_temp.getInt("factno"));
              qds_kardex.setString("bon_name",qds_temp.getString("bon_name"));
                  qds_kardex.setInt("bon_code",qds_temp.getInt("bon_code"));
              qds_kardex.setString("factdate",qds_temp.getString("factdate"));
             qds_kardex.setString("saheb_nam",qds_temp.getString("saheb_nam"));
             qds_kardex.setString("saheb_hes",qds_temp.getString("saheb_hes"));
             qds_kardex.setString("kala_hes",qds_temp.getString("kala_hes"));
             // bforosh rows get ب ف, counted as incoming.
             qds_kardex.setString("noe_factor","ب ف");
             qds_kardex.setBigDecimal("tedad",qds_temp.getBigDecimal("tedad"));
             qds_kardex.setBigDecimal("fi",qds_temp.getBigDecimal("fi"));
             qds_kardex.setBigDecimal("mablagh",qds_temp.getBigDecimal("mablagh"));
              qds_kardex.setString("tik",qds_temp.getString("tik"));
       sw=qds_temp.next();
       }
   qds_temp.close();
 { String sec_cond="";
    // Transfer filters depend on pub_var.temp_str being non-blank, not on multi-warehouse mode,
    // and take pub_var.temp_int as the warehouse code.
    if(pub_var.temp_str!=null && pub_var.temp_str.trim().length()!=0)
      {sec_cond=" AND az_bon_code="+pub_var.temp_int+" ";} else sec_cond="  ";
pw.setTitle("خواندن فاکتورهای  انتقال");pw.update(pw.getGraphics());
    if(pub_var.kol_cod!=0&&pub_var.moin_cod==0&&pub_var.taf_cod==0)
    cond="select  factno,factdate,tedad,fi,mablagh  ,az_hes,az_nam,az_bon_code,az_bon_name,tik  from enteghal where substring(az_hes FROM 1  FOR 4)='"+substr(cod,1,4)+"' AND "+
         "      FACTDATE>= '"+pub_var.rcvd+"' AND FACTDATE<= '"+pub_var.wrtd+"' "+sec_cond;
if(pub_var.kol_cod!=0&&pub_var.moin_cod!=0&&pub_var.taf_cod==0)
       cond="select  factno,factdate,tedad,fi,mablagh  ,az_hes,az_nam,az_bon_code,az_bon_name,tik  from enteghal where substring(az_hes FROM 1  FOR 4)='"+substr(cod,1,4)+"' AND "+
      "      substring(az_hes FROM 6  FOR 4)='"+substr(cod,6,4)+"' AND "+
            "      FACTDATE>= '"+pub_var.rcvd+"' AND FACTDATE<= '"+pub_var.wrtd+"' "+sec_cond;
if(pub_var.kol_cod!=0&&pub_var.moin_cod!=0&&pub_var.taf_cod!=0)
        cond="select  factno,factdate,tedad,fi,mablagh  ,az_hes,az_nam,az_bon_code,az_bon_name,tik  from enteghal where az_hes = '"+cod.toString()+"' AND "+
            "      FACTDATE>= '"+pub_var.rcvd+"' AND FACTDATE<= '"+pub_var.wrtd+"'  "+sec_cond;
       pub_var.query(qds_temp,cond);
       qds_temp.open();
       qds_temp.setRowId(qds_temp.getColumn(0).getColumnName(), true);
       sw=true;
       if( qds_temp.rowCount()==0)sw=false;
     while(sw)
       {
         // Outgoing transfer rows take the source side's warehouse and item code, a fixed name and
         // placeholder account, and the کسر code, which calcul_mandeh counts as outgoing.
         qds_kardex.insertRow(false);
              qds_kardex.setInt("factno",qds_temp.getInt("factno"));
              qds_kardex.setString("bon_name",qds_temp.getString("az_bon_name"));
              qds_kardex.setInt("bon_code",qds_temp.getInt("az_bon_code"));
              qds_kardex.setString("factdate",qds_temp.getString("factdate"));
             qds_kardex.setString("saheb_nam","انتقال");
             qds_kardex.setString("saheb_hes","0   -0   -0   ");
             qds_kardex.setString("kala_hes",qds_temp.getString("az_hes"));
             qds_kardex.setString("noe_factor","کسر");
             qds_kardex.setBigDecimal("tedad",qds_temp.getBigDecimal("tedad"));
             qds_kardex.setBigDecimal("fi",qds_temp.getBigDecimal("fi"));
             qds_kardex.setBigDecimal("mablagh",qds_temp.getBigDecimal("mablagh"));
             qds_kardex.setString("tik",qds_temp.getString("tik"));
       sw=qds_temp.next();
       }
 }
    qds_temp.close();
     String sec_cond="";
    if(pub_var.temp_str!=null && pub_var.temp_str.trim().length()!=0)
      {sec_cond=" AND be_bon_code="+pub_var.temp_int+" ";} else sec_cond="  ";
    if(pub_var.kol_cod!=0&&pub_var.moin_cod==0&&pub_var.taf_cod==0)
    cond="select  factno,factdate,tedad,fi,mablagh  ,be_hes,be_nam,be_bon_code,be_bon_name,tik  from enteghal where substring(be_hes FROM 1  FOR 4)='"+substr(cod,1,4)+"' AND "+
         "      FACTDATE>= '"+pub_var.rcvd+"' AND FACTDATE<= '"+pub_var.wrtd+"' "+sec_cond;
if(pub_var.kol_cod!=0&&pub_var.moin_cod!=0&&pub_var.taf_cod==0)
       cond="select  factno,factdate,tedad,fi,mablagh  ,be_hes,be_nam,be_bon_code,be_bon_name,tik  from enteghal where substring(be_hes FROM 1  FOR 4)='"+substr(cod,1,4)+"' AND "+
      "      substring(be_hes FROM 6  FOR 4)='"+substr(cod,6,4)+"' AND "+
            "      FACTDATE>= '"+pub_var.rcvd+"' AND FACTDATE<= '"+pub_var.wrtd+"' "+sec_cond;
if(pub_var.kol_cod!=0&&pub_var.moin_cod!=0&&pub_var.taf_cod!=0)
        cond="select  factno,factdate,tedad,fi,mablagh  ,be_hes,be_nam,be_bon_code,be_bon_name,tik  from enteghal where be_hes = '"+cod.toString()+"' AND "+
            "      FACTDATE>= '"+pub_var.rcvd+"' AND FACTDATE<= '"+pub_var.wrtd+"' "+sec_cond;
       pub_var.query(qds_temp,cond);
       qds_temp.open();
       qds_temp.setRowId(qds_temp.getColumn(0).getColumnName(), true);
       sw=true;
       if( qds_temp.rowCount()==0)sw=false;
     while(sw)
       {
         // Incoming transfer rows take the destination side's warehouse and item code and the جمع
         // code, which counts as incoming.
         qds_kardex.insertRow(false);
              qds_kardex.setInt("factno",qds_temp.getInt("factno"));
              qds_kardex.setString("bon_name",qds_temp.getString("be_bon_name"));
              qds_kardex.setInt("bon_code",qds_temp.getInt("be_bon_code"));
              qds_kardex.setString("factdate",qds_temp.getString("factdate"));
             qds_kardex.setString("saheb_nam","انتقال");
             qds_kardex.setString("saheb_hes","0   -0   -0   ");
             qds_kardex.setString("kala_hes",qds_temp.getString("be_hes"));
             qds_kardex.setString("noe_factor","جمع");
             qds_kardex.setBigDecimal("tedad",qds_temp.getBigDecimal("tedad"));
             qds_kardex.setBigDecimal("fi",qds_temp.getBigDecimal("fi"));
             qds_kardex.setBigDecimal("mablagh",qds_temp.getBigDecimal("mablagh"));
             qds_kardex.setString("tik",qds_temp.getString("tik"));
       sw=qds_temp.next();
       }
   qds_temp.close();

  // With pub_var.tolid_sanaty set, each ajza row whose az_hes matches the item produces rows
  // derived from the sales and sales returns of the product in that row's kala_hes.
  if(pub_var.tolid_sanaty)
     {
    qds_temp.close();
    QueryDataSet qds_for=new QueryDataSet();
    String cond_for="";
    if(pub_var.kol_cod!=0&&pub_var.moin_cod==0&&pub_var.taf_cod==0)
    cond="select  kala_hes ,az_hes ,az_name ,tedad ,fi ,mablagh ,vahed  from ajza  where substring(az_hes FROM 1  FOR 4)='"+substr(cod,1,4)+"'";
if(pub_var.kol_cod!=0&&pub_var.moin_cod!=0&&pub_var.taf_cod==0)
      cond="select  kala_hes ,az_hes ,az_name ,tedad ,fi ,mablagh ,vahed  from ajza where substring(az_hes FROM 1  FOR 4)='"+substr(cod,1,4)+"' AND "+
      "      substring(az_hes FROM 6  FOR 4)='"+substr(cod,6,4)+"'";
if(pub_var.kol_cod!=0&&pub_var.moin_cod!=0&&pub_var.taf_cod!=0)
        cond="select  kala_hes ,az_hes ,az_name ,tedad ,fi ,mablagh ,vahed  from ajza where   az_hes = '"+cod.toString()+"'";
       pub_var.query(qds_temp,cond);
       qds_temp.open();
       qds_temp.setRowId(qds_temp.getColumn(0).getColumnName(), true);
    // Each sale of the ajza row's product within the range becomes one row. Its quantity is the
    // ajza tedad times the sale tedad, for example 2 per unit times 5 sold gives 10.
    while(qds_temp.inBounds())
          {
               cond_for="";
                 if(pub_var.kol_cod!=0&&pub_var.moin_cod==0&&pub_var.taf_cod==0)
                    cond_for="select  tedad ,kala_hes ,factdate,factno from forosh where substring(kala_hes FROM 1  FOR 4)='"+substr(qds_temp.getString("kala_hes"),1,4)+"' AND "+
                      "      FACTDATE>= '"+pub_var.rcvd+"' AND FACTDATE<= '"+pub_var.wrtd+"'";
                  if(pub_var.kol_cod!=0&&pub_var.moin_cod!=0&&pub_var.taf_cod==0)
                     cond_for="select  tedad ,kala_hes ,factdate,factno from forosh where substring(kala_hes FROM 1  FOR 4)='"+substr(qds_temp.getString("kala_hes"),1,4)+"' AND "+
                     "  substring(kala_hes FROM 6  FOR 4)='"+substr(qds_temp.getString("kala_hes"),6,4)+"' AND "+
                      "      FACTDATE>= '"+pub_var.rcvd+"' AND FACTDATE<= '"+pub_var.wrtd+"'";
                  // This test holds whenever kol_cod is nonzero, so the exact kala_hes query takes
                  // the place of either query chosen above it.
                  if(pub_var.kol_cod!=0)
                       cond_for="select  tedad ,kala_hes ,factdate,factno from forosh where kala_hes = '"+qds_temp.getString("kala_hes")+"' AND "+
                            "      FACTDATE>= '"+pub_var.rcvd+"' AND FACTDATE<= '"+pub_var.wrtd+"'";
                         pub_var.query(qds_for,cond_for);
                         qds_for.open();
                         qds_for.setRowId("factno",true);
                  qds_for.first();
              while(qds_for.inBounds())
                  {
                      qds_kardex.insertRow(false);
                          qds_kardex.setInt("factno",qds_for.getInt ("factno"));
                          qds_kardex.setString("factdate",qds_for.getString("factdate"));
                          qds_kardex.setString("saheb_nam","مصرف تولید" );
                          qds_kardex.setString("saheb_hes","0   -0   -0   ");
                          qds_kardex.setString("kala_hes",qds_temp.getString("az_hes"));
                          // Derived rows use the unpadded ف code, which calcul_mandeh counts as
                          // outgoing and write_ticks does not match.
                          qds_kardex.setString("noe_factor","ف");
                          qds_kardex.setBigDecimal("tedad",(qds_temp.getBigDecimal("tedad").multiply(qds_for.getBigDecimal("tedad"))));
                          // fi is read from pub_var.kharid right after c_p.cod_to_name runs on
                          // az_hes. mablagh is the derived quantity times that value, so 10 at 3
                          // gives 30.
                          c_p.cod_to_name(qds_temp.getString("az_hes"));
                          qds_kardex.setBigDecimal("fi",pub_var.kharid);
                          qds_kardex.setBigDecimal("mablagh",qds_kardex.getBigDecimal("tedad").multiply(pub_var.kharid));
                      qds_for.next();
                  }
                  // qds_for is cancelled and closed before the next ajza row reopens it with a new
                  // query.
                  qds_for.cancel();
                  qds_for.close();
                qds_temp.next();
            }
            // The second pass rewinds ajza and repeats the derivation over bforosh. It yields ب ف
            // rows, which count as incoming.
            qds_temp.first();
        while(qds_temp.inBounds())
          {
               cond_for="";
                 if(pub_var.kol_cod!=0&&pub_var.moin_cod==0&&pub_var.taf_cod==0)
                    cond_for="select  tedad ,kala_hes ,factdate,factno from bforosh where substring(kala_hes FROM 1  FOR 4)='"+substr(qds_temp.getString("kala_hes"),1,4)+"' AND "+
                      "      FACTDATE>= '"+pub_var.rcvd+"' AND FACTDATE<= '"+pub_var.wrtd+"'";
                  if(pub_var.kol_cod!=0&&pub_var.moin_cod!=0&&pub_var.taf_cod==0)
                     cond_for="select  tedad ,kala_hes ,factdate,factno from bforosh where substring(kala_hes FROM 1  FOR 4)='"+substr(qds_temp.getString("kala_hes"),1,4)+"' AND "+
                     "  substring(kala_hes FROM 6  FOR 4)='"+substr(qds_temp.getString("kala_hes"),6,4)+"' AND "+
                      "      FACTDATE>= '"+pub_var.rcvd+"' AND FACTDATE<= '"+pub_var.wrtd+"'";
                  if(pub_var.kol_cod!=0)
                       cond_for="select  tedad ,kala_hes ,factdate,factno from bforosh where kala_hes = '"+qds_temp.getString("kala_hes")+"' AND "+
                            "      FACTDATE>= '"+pub_var.rcvd+"' AND FACTDATE<= '"+pub_var.wrtd+"'";
                         pub_var.query(qds_for,cond_for);
                         qds_for.open();
                         qds_for.setRowId("factno",true);
                  qds_for.first();
              while(qds_for.inBounds())
                  {
                      qds_kardex.insertRow(false);
                          qds_kardex.setInt("factno",qds_for.getInt ("factno"));
                          qds_kardex.setString("factdate",qds_for.getString("factdate"));
                          qds_kardex.setString("saheb_nam","برگشت از مصرف تولید" );
                          qds_kardex.setString("saheb_hes","0   -0   -0   ");
                          qds_kardex.setString("kala_hes",qds_temp.getString("az_hes"));
                          qds_kardex.setString("noe_factor","ب ف");
                          qds_kardex.setBigDecimal("tedad",(qds_temp.getBigDecimal("tedad").multiply(qds_for.getBigDecimal("tedad"))));
                          c_p.cod_to_name(qds_temp.getString("az_hes"));
                          qds_kardex.setBigDecimal("fi",pub_var.kharid);
                          qds_kardex.setBigDecimal("mablagh",qds_kardex.getBigDecimal("tedad").multiply(pub_var.kharid));
                      qds_for.next();
                  }
                  qds_for.cancel();
                  qds_for.close();
                qds_temp.next();
            }
   qds_temp.cancel();
   qds_temp.close();

   }// if(pub_var.tolid_sanaty)

     }
      catch(Exception e1) {JOptionPane.showMessageDialog(null," read_all : "+e1.getMessage()); }

}
  /**
   * Standalone start. It fills pub_var with connection settings, fonts, an item code and a date
   * range, then shows the dialog at full screen width and 90 percent of screen height.
   */
  public static void main(String[] s)
 {
   Dimension scr_dim= Toolkit.getDefaultToolkit().getScreenSize();
   int height = scr_dim.height*90/100;
   int width =scr_dim.width;

       pub_var.table_no="1";
        pub_var.Db_Server_name="dbhost.example";
        pub_var.Db_path="d:/data";
     pub_var.data_base_url = "jdbc:borland:dsremote://"+pub_var.Db_Server_name+"/"+pub_var.Db_path+"/D"+pub_var.table_no+".jds";
     pub_var.parvande_url = "jdbc:borland:dsremote://"+pub_var.Db_Server_name+"/"+pub_var.Db_path+"/parvandeh.jds";
pub_var.date_roz="1391/12/28";
    pub_var.source_path=System.getProperties().getProperty("user.dir").trim();
    pub_var.DRIVER="com.borland.datastore.jdbc.DataStoreDriver";
          try
    {
     pub_var.user_name=InetAddress.getLocalHost().getHostName().trim();
    // Fonts load from folders under the working directory. A missing file throws and skips the
    // rest of this block, leaving the later pub_var values unset.
    pub_var.roya = Font.createFont(Font.TRUETYPE_FONT, new File(pub_var.source_path+"/Persian_Fonts/royab.TTF")).deriveFont(14.0f);
    pub_var.roya_big = Font.createFont(Font.TRUETYPE_FONT, new File(pub_var.source_path+"/Persian_Fonts/royab.TTF")).deriveFont(19.0f);
    pub_var.farsi20 = Font.createFont(Font.TRUETYPE_FONT, new File(pub_var.source_path+"/Persian_Fonts/ARIALF.TTF")).deriveFont(20.9f);
    pub_var.farsi21 = Font.createFont(Font.TRUETYPE_FONT, new File(pub_var.source_path+"/Persian_Fonts/ARIALF.TTF")).deriveFont(21.9f);
    pub_var.farsi15 = Font.createFont(Font.TRUETYPE_FONT, new File(pub_var.source_path+"/persian_fonts/titrb.ttf")).deriveFont(15.0f);
    pub_var.adad18 = Font.createFont(Font.TRUETYPE_FONT, new File(pub_var.source_path+"/persian_fonts/badrb.ttf")).deriveFont(18.0f);
    pub_var.adad21 = Font.createFont(Font.TRUETYPE_FONT, new File(pub_var.source_path+"/persian_fonts/badrb.ttf")).deriveFont(21.0f);
    pub_var.adad23 = Font.createFont(Font.TRUETYPE_FONT, new File(pub_var.source_path+"/persian_fonts/badrb.ttf")).deriveFont(23.0f);
    pub_var.adad25 = Font.createFont(Font.TRUETYPE_FONT, new File(pub_var.source_path+"/persian_fonts/badrb.ttf")).deriveFont(25.0f);
    pub_var.nazanin = Font.createFont(Font.TRUETYPE_FONT, new File(pub_var.source_path+"/persian_fonts/BNazanin.ttf"));
    pub_var.btitr = Font.createFont(Font.TRUETYPE_FONT, new File(pub_var.source_path+"/persian_fonts/BTitrBd.ttf"));
   pub_var.user_name=InetAddress.getLocalHost().getHostName().trim();
   pub_var.multy_anbar=true;
   pub_var.kala="3   -0  -0   ";
   // With all three codes nonzero, the readers use the exact kala_hes match.
   pub_var.kol_cod=3;
   pub_var.moin_cod=1;
   pub_var.taf_cod=1;     pub_var.rcvd="92/01/01";  pub_var.wrtd="92/12/30";

}
    catch(Exception e){ e.printStackTrace();}


    JDialog.setDefaultLookAndFeelDecorated(true);
   JDialog jd=new kardex_kala(null,"inee",true);
   jd.setSize( width, height);
   jd.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
   jd.setTitle("");
   jd.setVisible(true);



 }

    /**
     * Exports the given dataset to kardex.xlsx under pub_var.source_path through the temp_kar
     * scratch table, then opens the file. The dataset needs the ledger columns mablagh, fi, tedad,
     * tik, saheb_nam, factdate, noe_factor, factno and bon_name.
     */
    public void show_excell(QueryDataSet qds) 
    {
       JDialog jde=new please_wait(null, "لطفا صبر کنید", false);
      jde.setVisible(true);
       jde.update(jde.getGraphics());
     NumberFormat nf= NumberFormat.getInstance();
        
  try
 {
   // Dropping first clears any leftover temp_kar. A failure when the table does not exist is
   // ignored.
   pub_var.stmt_data.execute("drop table temp_kar");
 }
       catch(Exception ex){}
   try
      {
       // Twelve text columns hold preformatted strings; the code below fills only d1 to d10.
       pub_var.stmt_data.execute("create table temp_kar(d1 VARCHAR(200) , d2  VARCHAR(200) ,d3 VARCHAR(200) , d4 VARCHAR(200) ,d5 VARCHAR(200) ,d6 VARCHAR(200) ,d7 VARCHAR(200) ,d8 VARCHAR(200) ,d9 VARCHAR(200) ,d10 VARCHAR(200) ,d11 VARCHAR(200),d12 VARCHAR(200) )");
    }
       catch (Exception ex)
      {    JOptionPane.showMessageDialog(null,ex.getMessage());    }    
       QueryDataSet qds_new=new QueryDataSet(); 
       pub_var.query(qds_new,"select  *  from temp_kar ");
       qds_new.open();
       qds_new.setRowId("d1",true);
       // header row
       qds_new.insertRow(false);
       qds_new.setString("d1", "مبلغ");
       qds_new.setString("d2", "فی");
       qds_new.setString("d3", "تعداد");
       qds_new.setString("d4", "تیک");
       qds_new.setString("d5", "نام شخص");
       qds_new.setString("d6", "تاریخ");
       qds_new.setString("d7", "نوع");
       qds_new.setString("d8", "شماره فاکتور");
       qds_new.setString("d9", "انبار");
       qds_new.setString("d10", "ردیف");
     // trad numbers the data rows from 1, and each number is shown as the wait window title while
     // its row is copied.
     int trad=1;
        BigDecimal tted = BigDecimal.ZERO;
        qds.first();
        while(qds.inBounds())
         {
             jde.update(jde.getGraphics());
             jde.setTitle(trad+"");
            jde.update(jde.getGraphics());
                qds_new.insertRow(false);
                qds_new.setString("d1", nf.format(qds.getBigDecimal("mablagh")));
                qds_new.setString("d2", nf.format(qds.getBigDecimal("fi")));
                // Quantity is written with intValue, which drops any fraction, so 2.7 shows as 2.
                qds_new.setString("d3", qds.getBigDecimal("tedad").intValue()+"");
                qds_new.setString("d4", qds.getString("tik"));
                qds_new.setString("d5", qds.getString("saheb_nam"));
                qds_new.setString("d6", qds.getString("factdate"));
                qds_new.setString("d7", qds.getString("noe_factor").trim());
                qds_new.setString("d8", qds.getInt("factno")+"");
                qds_new.setString("d9", qds.getString("bon_name").trim());
                qds_new.setString("d10", (trad++)+"");
          // tted sums the unrounded quantities. For example, 2.7 and 1 give 3.7 even though the
          // rows show 2 and 1.
          tted = tted.add(qds.getBigDecimal("tedad"));
        qds.next();
         }
       
           // The two inserts leave an empty row between the data and the total row, which the sets
           // below fill.
           qds_new.insertRow(false);
           qds_new.insertRow(false);
           qds_new.setString("d1", " ");
           qds_new.setString("d2", " ");
           qds_new.setString("d3", nf.format(tted));
           qds_new.setString("d4", " ");
           qds_new.setString("d5", " ");
           qds_new.setString("d6", " ");
           qds_new.setString("d7", " ");
           qds_new.setString("d8", " ");
           qds_new.setString("d9", " ");
           qds_new.setString("d10", "جمع");
         qds_new.first();
        jde.dispose();
        word_excell mm=new word_excell();
        // Writes qds_new, title row first, into kardex.xlsx under pub_var.source_path.
        mm.createExclFile(pub_var.source_path+"/kardex.xlsx",qds_new,"کاردکس", 11,"/images/1.png", 0);
        qds_new.close();
          // The file is opened before temp_kar is dropped again, and a failure of that drop is
          // ignored.
          show_file(pub_var.source_path+"/kardex.xlsx");
            try
      {
       pub_var.stmt_data.execute("drop table temp_kar");
      }
 catch (Exception ex)  {   }    

 }

/**
 * Looks for a spreadsheet executable among fixed install paths and starts it with fileName as its
 * argument.
 */
private void show_file(String fileName) 
 {      
     
          String wordPadExecutable ="";     
           String off14_x86  ="C:/Program Files (x86)/Microsoft Office/Office14/EXCEL.EXE";
           String off15_x86 ="C:/Program Files (x86)/Microsoft Office/Office15/EXCEL.EXE";
           String off16_x86 ="C:/Program Files (x86)/Microsoft Office/Office16/EXCEL.EXE";
           String root15_x86 ="C:/Program Files (x86)/Microsoft Office/root/Office15/EXCEL.EXE";
           String root16_x86 ="C:/Program Files (x86)/Microsoft Office/root/Office16/EXCEL.EXE";
           String root19_x86 ="C:/Program Files (x86)/Microsoft Office/root/Office19/EXCEL.EXE";
           String off15 ="C:/Program Files/Microsoft Office/Office15/EXCEL.EXE";
           String off16 ="C:/Program Files/Microsoft Office/Office16/EXCEL.EXE";
           String off19 ="C:/Program Files/Microsoft Office/Office19/EXCEL.EXE";
           String root15 ="C:/Program Files/Microsoft Office/root/Office15/EXCEL.EXE";
           String root16 ="C:/Program Files/Microsoft Office/root/Office16/EXCEL.EXE";
           
        File storeFile1a = new File(off14_x86);
        File storeFile1b = new File(off15_x86);
        File storeFile1c = new File(off16_x86);
        File storeFile1d = new File(root15_x86);
        File storeFile1e = new File(root16_x86);
        File storeFile1f = new File(root19_x86);
        File storeFile1g = new File(off15);
        File storeFile1h = new File(off16);
        File storeFile1i = new File(off19);
        File storeFile1j = new File(root15);
        File storeFile1k = new File(root16);
        
        // Each existing path overwrites the choice, so when several listed paths exist, the one
        // checked last is used.
        if (storeFile1a.exists()) 
                wordPadExecutable = off14_x86;
        
        if (storeFile1b.exists()) 
                wordPadExecutable = off15_x86; 

        if (storeFile1c.exists()) 
                wordPadExecutable = off16_x86; 

        if (storeFile1d.exists()) 
                wordPadExecutable = root15_x86; 

        if (storeFile1e.exists()) 
                wordPadExecutable = root16_x86; 

        if (storeFile1f.exists()) 
                wordPadExecutable = root19_x86; 

        if (storeFile1g.exists()) 
                wordPadExecutable = off15; 

        if (storeFile1h.exists()) 
                wordPadExecutable = off16; 
 
        if (storeFile1i.exists()) 
                wordPadExecutable = off19; 

        if (storeFile1j.exists()) 
                wordPadExecutable = root15; 

        if (storeFile1k.exists()) 
                wordPadExecutable = root16; 
        // If no path exists, the command is an empty string and start fails. The IOException
        // message is then shown, and the file is not opened.
        ProcessBuilder pb = new ProcessBuilder(wordPadExecutable, fileName);
               try{
                    pb.start();
                 }catch(IOException ex){JOptionPane.showMessageDialog(null, ex.getMessage());}  
    
}
}
