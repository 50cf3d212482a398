/*
 * Shows a table with one row per factno from one of seven tables, chosen by kodom, and puts the
 * totals of takhfif, mablagh and tedad in a bottom bar. The constructor maps kodom to file_name,
 * and jbInit builds the screen and loads the rows through read_data with item_no 0. The table's
 * key listener handles paging, Space toggling tasv in the database, Enter handing factno back
 * through pub_var.temp_int, F8 printing through chap_help and F2 opening the get_f2 menu. Each
 * menu item sets item_no and calls fil_ter. The first filter reloads the rows through read_data
 * and later ones delete rows from qds_help, so filters stack. qds_help, item_no, f2_zade and
 * several pub_var fields are the state these methods share.
 */
package first;

import com.borland.dbswing.CustomColumnsDescriptor;
import com.borland.dbswing.JdbTable;
import com.borland.dbswing.TableScrollPane;
import com.borland.dx.sql.dataset.QueryDataSet;
import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import date_tools.get_2_date;
import date_tools.get_code;
import date_tools.please_wait;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.ComponentOrientation;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.text.NumberFormat;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import teltevia.chap_help;

import variables.pub_var;

//kodom= 1 --> forosh
//kodom= 2 --> bforosh
//kodom= 3 --> kharid
//kodom= 4 --> bkharid
//kodom= 5 --> enteghal
//kodom= 6 --> pish_for
//kodom= 7 --> kharid_kha
public class help_for_old extends JDialog {
    /**
     * Number of rows that Page Up and Page Down move the cursor, one next() or prior() call per
     * row.
     */
    int line_per_page=16;
    /**
     * Written by every renderer with the row of the last selected cell it painted; colno also
     * needs hasFocus.
     */
    int rowno = 0 ;
    int colno= 0 ;
    int item_no= 0;
    /**
     * Starts false and is only ever set to true, by fil_ter after its first reload. After that,
     * every filter narrows the rows already in qds_help instead of querying again, so choices
     * accumulate.
     */
    boolean f2_zade=false;
    /**
     * boolean_render compares cell values against tru with equals, so any Boolean holding true
     * matches, not only this instance.
     */
    Boolean tru =new Boolean(true);
    Boolean fal =new Boolean(false);
    JPanel jpanel1 = new JPanel();
    TableScrollPane scrollPane1 = new TableScrollPane();
    JPanel jPanel2 = new JPanel();
    BorderLayout borderLayout1 = new BorderLayout();
    /**
     * Holds one row per factno, built by insertRow in read_data. read_data replaces the object
     * each time and rebinds the table to it, so a field read before a reload points at the closed
     * set.
     */
    QueryDataSet qds_help = new QueryDataSet();
    JdbTable jdbtable1 = new JdbTable();
    /**
     * Lets the anonymous listeners in get_f2 reach the dialog's title and exit_proc reach its
     * content pane.
     */
    JDialog inee = this;
    /**
     * Default-locale formatter for the total labels and MablaghRender, which group digits by the
     * platform's locale rules.
     */
    NumberFormat nf = NumberFormat.getInstance();
    JLabel tot_tak = new JLabel("");
    JLabel tot_mab = new JLabel("");
    JLabel tot_ted = new JLabel("");
    JLabel tot_count = new JLabel("");
    TableColumn c_ras ;
    TableColumn c_tasv ;
    TableColumn c_amani  ;
    TableColumn c_takhfif ;
    TableColumn c_mablagh ;
    TableColumn c_tedad ;
    TableColumn c_saheb_nam;
    TableColumn c_saheb_hes ;
    TableColumn c_factdate ;
    TableColumn c_factno ;
    TableColumn c_noe_factor;
    TableColumn c_user_nam ;
    TableColumn c_user_date ;
    Color abi = new Color(  0,  0,160 );
    /**
     * Background of selected cells in all five renderers; unselected cells use pub_var.jigari with
     * yellow text.
     */
    Color abi_brith = new Color( 205, 205, 255 );
    /**
     * Scratch values reused for layout: screen width for column widths, then 60% by 90% of
     * pub_var.Scr_Size for the bottom bar and popup position.
     */
    int x=0;
    int y=0;
    /**
     * The padded name is put straight into SQL text, where the spaces keep it apart from the
     * keywords around it. read_data trims it for the schema query and for the column lookup in
     * shomareh.
     */
    String file_name ="";
    /**
     * Selects the table in the constructor and decides whether the takhfif column is queried,
     * shown, rendered and totalled, which happens only when it is 1.
     */
    int kodom = 0;
    /**
     * Created in jbInit and again in each fil_ter call, and disposed at their ends. Every loop in
     * read_data and fil_ter repaints it and sets its title to the progress.
     */
    JDialog pw=null;

    /**
     * kd outside 1 to 7 leaves file_name empty, so the SQL built from it has no table name.
     */
    public help_for_old(Frame frame, String title, boolean modal,int kd) {
        super(frame,  title , modal);
        kodom=kd ;
        // Each case gives the table name that read_data, the Space update and the filters put into
        // their SQL.
        switch (kodom) {
            case 1:
                file_name=" forosh ";
                break;
            case 2:
                file_name=" bforosh " ;
                break;
            case 3:
                file_name=" kharid " ;
                break;
            case 4:
                file_name=" bkharid " ;
                break;
            case 5:
                file_name=" enteghal " ;
                break;
            case 6:
                file_name=" pish_for ";
                break;
            case 7:
                file_name=" kharid_kha ";
                break;

            default:
                break;
        }
        // pack sits inside the try, so a failure in jbInit skips it and the dialog keeps the size
        // the caller sets.
        try {
            jbInit();
            pack();
        }catch(Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Builds the screen, loads the first rows and attaches the listeners. pw must exist before
     * read_data runs, because read_data repaints it at every step and disposes nothing itself.
     */
    private void jbInit() throws Exception {
        scrollPane1.setBackground(pub_var.jigari.brighter());
        scrollPane1.getViewport().setBackground(pub_var.jigari);
        jdbtable1.setBackground(pub_var.abi);
        jpanel1.setLayout(borderLayout1);
        this.getContentPane().add(jpanel1);
        pw=new please_wait(null,"خواندن اطلاعات",false);
        pw.setVisible(true);
        pw.update(pw.getGraphics());

        // Case 0 of read_data loads the factno values near the last number recorded in shomareh.
        item_no=0;
        read_data("","");

        pw.dispose();
        jdbtable1.getTableHeader().setFont(pub_var.times_plain20);
        jdbtable1.getTableHeader().setBackground(Color.gray.brighter());
        jdbtable1.setFont(pub_var.times_bold16);
        jdbtable1.setGridColor(Color.white.darker());
        jdbtable1.setBorder(BorderFactory.createLineBorder(Color.cyan,1));

        jdbtable1.setRowHeight(35);
        jdbtable1.setIntercellSpacing(new Dimension (3,3));
        jdbtable1.setPopupMenuEnabled(false);
        jdbtable1.setColumnSortEnabled(true);
        jdbtable1.setForeground(Color.white);
        // Column widths are fractions of the screen width. With a width of 1280, c_ras gets 128,
        // c_tasv 64, c_mablagh 1280/7+20 = 202 and c_saheb_nam 1280/5+10 = 266.
        x=Toolkit.getDefaultToolkit().getScreenSize().width;
        // Model indices follow the select order in read_data: 0 mohlat, 1 tasv, 2 amany, 3
        // takhfif, 4 mablagh, 5 tedad, 6 saheb_nam, 7 factdate, 8 factno, 9 noe_factor. So c_ras
        // is headed over the mohlat values.
        c_ras = new TableColumn(0);//soton ras
        c_ras.setHeaderValue("راس");
        c_ras.setPreferredWidth(x/10);
        c_tasv = new TableColumn(1);//soton tasv
        c_tasv.setHeaderValue("تسویه");
        c_tasv.setPreferredWidth(x/20);
        c_amani = new TableColumn(2);//soton amani
        c_amani.setHeaderValue("امانی");
        c_amani.setPreferredWidth(x/20);
        c_takhfif = new TableColumn(3);//soton takhfif
        c_takhfif.setHeaderValue("تخفیف");
        c_takhfif.setPreferredWidth(x/9);
        c_mablagh = new TableColumn(4);//soton mablagh
        c_mablagh.setHeaderValue("مبلغ");
        c_mablagh.setPreferredWidth(x/7+20);
        c_tedad = new TableColumn(5);//soton tedad
        c_tedad.setHeaderValue("تعداد");
        c_tedad.setPreferredWidth(x/10);
        c_saheb_nam = new TableColumn(6);//soton saheb_nam
        c_saheb_nam.setHeaderValue("مشتری");
        c_saheb_nam.setPreferredWidth(x/5+10);
        c_factdate = new TableColumn(7);//soton factdate
        c_factdate.setHeaderValue("تاریخ");
        c_factdate.setPreferredWidth(x/10);
        c_factno = new TableColumn(8);//soton factno
        c_factno.setHeaderValue("شماره");
        c_factno.setPreferredWidth(x/11);
        c_noe_factor = new TableColumn(9);//soton noe_factor
        c_noe_factor.setHeaderValue("حواله");
        c_noe_factor.setPreferredWidth(x/10);

        // Only kodom 1 shows takhfif, so only that table gets the ten-column set with c_ras and
        // c_takhfif.
        if (kodom==1){
            jdbtable1.setCustomColumns(new CustomColumnsDescriptor(
                new int[] {0,1,2,3,4,5,6,7,8,9},new javax.swing.table.TableColumn[] {c_ras ,c_tasv ,c_amani  ,
                    c_takhfif ,c_mablagh , c_tedad , c_saheb_nam , c_factdate ,
                            c_factno ,c_noe_factor }));

            // Indices 10 to 12 are saheb_hes, user_nam and user_date. They stay in the data for
            // filtering and printing but never appear as columns.
            jdbtable1.setHiddenColumns(new int[] {10,11,12});
        }
        else{
            jdbtable1.setCustomColumns(new CustomColumnsDescriptor(
                new int[] {1,2,4,5,6,7,8,9},new javax.swing.table.TableColumn[] { c_tasv ,c_amani  ,
                    c_mablagh , c_tedad , c_saheb_nam , c_factdate ,
                            c_factno ,c_noe_factor }));

            // Kinds other than 1 drop c_ras and c_takhfif, so model columns 0 and 3 join the
            // hidden list.
            jdbtable1.setHiddenColumns(new int[] {0,3,10,11,12});
        }

        scrollPane1.getViewport().add(jdbtable1);
        scrollPane1.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
        scrollPane1.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);

        jpanel1.setBackground(Color.LIGHT_GRAY);
        jPanel2.setBackground(Color.LIGHT_GRAY);
        tot_tak.setOpaque(true);
        tot_tak.setFont(pub_var.adad25);
        tot_tak.setPreferredSize(new Dimension(400,30));
        tot_tak.setForeground(Color.BLACK);
        tot_tak.setBackground(Color.orange.darker());
        tot_tak.setHorizontalAlignment(SwingConstants.RIGHT );
        tot_tak.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));

        tot_mab.setOpaque(true);
        tot_mab.setFont(pub_var.adad25);
        tot_mab.setPreferredSize(new Dimension(400,30));
        tot_mab.setForeground(Color.BLACK);
        tot_mab.setBackground(Color.orange.darker());
        tot_mab.setHorizontalAlignment(SwingConstants.RIGHT );
        tot_mab.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));

        tot_ted.setOpaque(true);
        tot_ted.setFont(pub_var.adad25);
        tot_ted.setPreferredSize(new Dimension(150,30));
        tot_ted.setForeground(Color.BLACK);
        tot_ted.setBackground(Color.orange.darker());
        tot_ted.setHorizontalAlignment(SwingConstants.RIGHT );
        tot_ted.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));

        tot_count.setOpaque(true);
        tot_count.setFont(pub_var.adad25);
        tot_count.setPreferredSize(new Dimension(150,30));
        tot_count.setForeground(Color.BLACK);
        tot_count.setBackground(Color.orange.darker());
        tot_count.setHorizontalAlignment(SwingConstants.RIGHT );
        tot_count.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));

        // The bottom bar is laid out in 60% of the width and 90% of the height. With a 1280 by
        // 1024 screen, x = 768 and y = 921, so the bar is 70 high. The labels sit 15 from its top,
        // and tot_tak starts at 253.
        x=pub_var.Scr_Size.width;
        y=pub_var.Scr_Size.height;
        x=x*600/1000;
        y=y*900/1000;

        // XYLayout places each label at an absolute position, with -1 as its height; tot_count is
        // at the left and tot_ted near the right.
        jPanel2.setLayout(new XYLayout(x,y/13));
        jPanel2.add(tot_tak,         new XYConstraints((x*33/100),(y/30)-15,(x/5)+10 ,-1));
        jPanel2.add(tot_mab,         new XYConstraints((x*55/100),(y/30)-15,(x/4) ,-1));
        jPanel2.add(tot_ted,         new XYConstraints((x*81/100),(y/30)-15,(x/5) ,-1));
        jPanel2.add(tot_count,         new XYConstraints((x*1/100),(y/30)-15,(x/5) ,-1));
///////////////
        JLabel jbl1=new JLabel("F8 = چاپ");
        jbl1.setBorder(BorderFactory.createRaisedBevelBorder());
        jbl1.setFont(pub_var.times_plain20);
        jbl1.setHorizontalAlignment(SwingConstants.CENTER);
        // x is reset to the full screen width, so the two key hints are placed by the full width
        // while y keeps its 90% value. At width 1280, the F8 hint sits at 1024 and the F2 hint at
        // 832.
        x=pub_var.Scr_Size.width;
        jPanel2.add(jbl1,new XYConstraints((x*80/100),(y/30)-5,x/9, -1));

        JLabel jbl2=new JLabel("F2 = فیلتر");
        jbl2.setBorder(BorderFactory.createRaisedBevelBorder());
        jbl2.setFont(pub_var.times_plain20);
        jbl2.setHorizontalAlignment(SwingConstants.CENTER);
        x=pub_var.Scr_Size.width;
        jPanel2.add(jbl2,new XYConstraints((x*65/100),(y/30)-5,x/9, -1));

        ////////////////////////////
        this.getContentPane().add(jpanel1,BorderLayout.NORTH);
        this.getContentPane().add(scrollPane1, BorderLayout.CENTER);
        this.getContentPane().add(jPanel2, BorderLayout.SOUTH);
        jdbtable1.setOpaque(true);
        scrollPane1.setOpaque(true);
        jpanel1.setOpaque(true);
        jPanel2.setOpaque(true);
        // Column sorting is enabled, and each click on the header puts back the same column set
        // and hidden list that read_data applies for this kodom.
        jdbtable1.getTableHeader().addMouseListener(new MouseAdapter() {

            public void mouseClicked(MouseEvent e) {
                if (kodom==1){
                    jdbtable1.setCustomColumns(new CustomColumnsDescriptor(
                        new int[] {0,1,2,3,4,5,6,7,8,9},new javax.swing.table.TableColumn[] {c_ras ,c_tasv ,c_amani  ,
                                c_takhfif ,c_mablagh , c_tedad , c_saheb_nam , c_factdate ,
                                c_factno ,c_noe_factor }));

                    jdbtable1.setHiddenColumns(new int[] {10,11,12});
                }
                else{
                    // Kinds other than 1 show eight columns, without c_ras and c_takhfif. They
                    // also hide 0 and 3, the columns of those two.
                    jdbtable1.setCustomColumns(new CustomColumnsDescriptor(
                        new int[] {1,2,4,5,6,7,8,9},new javax.swing.table.TableColumn[] { c_tasv ,c_amani  ,
                                 c_mablagh , c_tedad , c_saheb_nam , c_factdate ,
                                c_factno ,c_noe_factor }));

                    jdbtable1.setHiddenColumns(new int[] {0,3,10,11,12});
                }

            }
        });

        // Key handling works on the cursor of qds_help. The table follows the dataset's current
        // row, so moving the cursor moves the selection.
        jdbtable1.addKeyListener( new KeyAdapter(){
           public void keyPressed(KeyEvent e) {
              switch (e.getKeyCode()) {
               // Page Down moves by line_per_page rows. The key is consumed so the table's own
               // paging does not move again.
               case KeyEvent.VK_PAGE_DOWN:
                   e.consume();
                   for (int j=1;j<=line_per_page;j++)
                       qds_help.next();
                   break;
               case KeyEvent.VK_PAGE_UP:
                   e.consume();
                   for (int j=1;j<=line_per_page;j++)
                       qds_help.prior();
                   break;
               case KeyEvent.VK_HOME:
                   e.consume();
                   // Home and End run only when rows exist.
                   if ( qds_help.getRowCount()>=1 ) {
                       qds_help.first();
                   }
                   break;
               case KeyEvent.VK_END:
                   e.consume();
                   if ( qds_help.getRowCount()>=1 ){
                       qds_help.last();
                   }
                   break;
               case KeyEvent.VK_DOWN:
                   // getRow is zero-based, so rowCount-1 is the last row. Down is swallowed only
                   // there, so the table's default handling never runs past the end.
                   if (qds_help.getRow()==(qds_help.getRowCount()-1) ){
                       e.consume();
                   }
                   break;
               // Space flips tasv between pub_var.tick and a blank, first in qds_help and then in
               // the database. If the update throws, the old value is written back and the message
               // is shown. The cursor then steps down unless it is on the last row, so repeated
               // presses mark consecutive rows.
               case KeyEvent.VK_SPACE:
                    e.consume();
                    if (qds_help.getString("tasv").trim().length()==0){
                        qds_help.setString("tasv",pub_var.tick);
                        try{
                            // The where clause names only factno, so every line of that factno in
                            // file_name gets the new tasv, not only the line shown.
                            pub_var.stmt_data.execute("update "+file_name+" set tasv='"+pub_var.tick+"' where factno="+qds_help.getInt("factno") );
                        }catch(Exception ee){
                            qds_help.setString("tasv"," ");
                            JOptionPane.showMessageDialog(null,ee.getMessage());
                        }
                    }
                    else{
                        qds_help.setString("tasv"," ");
                        try{
                            pub_var.stmt_data.execute("update "+file_name+" set tasv=' ' where factno="+qds_help.getInt("factno") );
                        }catch(Exception ee){
                            qds_help.setString("tasv",pub_var.tick);
                            JOptionPane.showMessageDialog(null,ee.getMessage());
                        }
                    }
                    if (qds_help.getRow()<qds_help.getRowCount()-1)
                        qds_help.next();
                   break;

               // Enter hands the current factno to the caller through pub_var.temp_int and closes
               // the dialog. With no rows, temp_int keeps its old value and the dialog stays open.
               case KeyEvent.VK_ENTER:
                   if (qds_help.rowCount()!=0) {
                     pub_var.temp_int=qds_help.getInt("factno");
                       exit_proc();
                   }
                   break;
               // Escape closes without touching pub_var.temp_int, so the caller cannot tell it
               // apart from a close with no selection unless it resets temp_int first.
               case KeyEvent.VK_ESCAPE:
                   exit_proc();
                   break;

               // chap_help gets kodom through pub_var.temp_int and receives the dataset and
               // item_no directly. It is constructed modal, so the cursor is sent back to the
               // first row after it returns.
               case KeyEvent.VK_F8:
                   JDialog chap;
                   pub_var.temp_int=kodom;
                   chap=new chap_help(null,"",true,qds_help,item_no);
                   chap = null;
                   qds_help.first();
                   break;

               // Consumed so the table ignores F2; get_f2 shows the filter menu.
               case KeyEvent.VK_F2:
                   e.consume();
                   get_f2();
                   break;

               };//end switch
           };//end keyPressed
           public void keyReleased(KeyEvent e) {};
        });//end addkeylistner
        //ras--------------------------------------------------------------
        JLabel ras_lable = new JLabel(" ");
        c_ras.setCellRenderer( new AdadRender(ras_lable) );
        //tasv--------------------------------------------------------------
        JLabel tik_lable = new JLabel(" ");
        c_tasv.setCellRenderer( new english_render(tik_lable) );

        //amani---------------------------------------------------------
        JLabel aman_lable = new JLabel(" ");
        c_amani.setCellRenderer( new boolean_render(aman_lable) );
         //takhfif------------------------------------------------------
        if (kodom==1){
          JLabel tak_lable = new JLabel(" ");
          c_takhfif.setCellRenderer( new MablaghRender(tak_lable) );
        }
        //mablagh------------------------------------------------------
        JLabel mab_lable = new JLabel(" ");
        c_mablagh.setCellRenderer( new MablaghRender(mab_lable) );
        //tedad------------------------------------------------------
        JLabel ted_lable = new JLabel(" ");
        c_tedad.setCellRenderer( new MablaghRender(ted_lable) );
        //saheb_nam---------------------------------------------------
        JLabel saheb_nam_lable = new JLabel(" ");
        c_saheb_nam.setCellRenderer( new PersianRender(saheb_nam_lable) );
        //factdate----------------------------------------------------
        JLabel factdate_lable = new JLabel(" ");
        c_factdate.setCellRenderer( new AdadRender(factdate_lable) );
        //factno----------------------------------------------------
        JLabel factno_lable= new JLabel(" ");
        c_factno.setCellRenderer( new AdadRender(factno_lable) );

        //------------  Windows Listener-----------------------------
        this.addWindowListener(new WindowAdapter() {
           public void windowClosing(WindowEvent e) {
               exit_proc();
          }
            public void windowActivated(WindowEvent e) {
                jdbtable1.requestFocus(true);
                jdbtable1.changeSelection(0, 0, false, true);
            }
        });
    }//end jbinit
    /////////////////////////////////////////////////////////////////
    ///////////////////////////////////////////////////////////////////
    public class PersianRender implements TableCellRenderer  {
        JLabel n_lable ;
        public PersianRender(JLabel in_lable){
            n_lable = in_lable;
            n_lable.setOpaque(true);
            n_lable.setFont(pub_var.times_plain18  );
            n_lable.setComponentOrientation (ComponentOrientation.RIGHT_TO_LEFT );
            n_lable.setHorizontalAlignment(SwingConstants.RIGHT );
        }

        /**
         * One label is reused for every cell, so each call must set the text and both colours, or
         * the previous cell's values would show.
         */
        public Component getTableCellRendererComponent( JTable table, Object val,boolean isSelected, boolean hasFocus, int row, int column) {
            if( (val!=null) && (val.toString()!=null) )
                n_lable.setText (" "+val.toString() );
            else
                n_lable.setText ( "          ");

            if( isSelected){
                n_lable.setForeground(Color.black);
                n_lable.setBackground(abi_brith);
                rowno=row;
                if(hasFocus)
                    colno=column;
            }else{
                n_lable.setForeground(Color.yellow);
                n_lable.setBackground(pub_var.jigari);
            }
            return n_lable;
        }//end getTableCellRenderer
    }//end persian_render

    /////////////////////////////////////////////////////////////////
    public class english_render implements TableCellRenderer  {
          JLabel e_lable ;
          public english_render(JLabel en_lable){
            e_lable = en_lable;
            e_lable.setOpaque(true);
            e_lable.setFont(pub_var.farsi21) ;
            e_lable.setHorizontalAlignment(SwingConstants.CENTER );
          }

          public Component getTableCellRendererComponent( JTable table, Object val,boolean isSelected, boolean hasFocus, int row, int column) {
              if( (val!=null) && (val.toString()!=null) )
                    e_lable.setText ( val.toString() );
              else
                  e_lable.setText ( "              ");

              if( isSelected){
                  e_lable.setForeground(Color.black);
                  e_lable.setBackground(abi_brith);
                  rowno=row;
                  if(hasFocus)
                       colno=column;
              }else{
                    e_lable.setForeground(Color.yellow);
                    e_lable.setBackground(pub_var.jigari);
              }
              return e_lable;
          }//end getTableCellRenderer
    }//end english_render
     /////////////////////////////////////////////////////////////////
    public class boolean_render implements TableCellRenderer  {
          JLabel e_lable ;
          public boolean_render(JLabel en_lable){
            e_lable = en_lable;
            e_lable.setOpaque(true);
            e_lable.setFont(pub_var.farsi21 );
            e_lable.setHorizontalAlignment(SwingConstants.CENTER );
          }

          public Component getTableCellRendererComponent( JTable table, Object val,boolean isSelected, boolean hasFocus, int row, int column) {
              // For a Boolean the toString check always passes, so only the equality with tru
              // picks the tick.
              if( (val!=null) && (val.toString()!=null) ){
                  if (val.equals(tru))
                    e_lable.setText (pub_var.tick);
                  else
                     e_lable.setText (" ");
              }
              else
                  e_lable.setText ( " ");

              if( isSelected){
                  e_lable.setForeground(Color.black);
                  e_lable.setBackground(abi_brith);
                  rowno=row;
                  if(hasFocus)
                       colno=column;
              }else{
                    e_lable.setForeground(Color.yellow);
                    e_lable.setBackground(pub_var.jigari);
              }
              return e_lable;
          }//end getTableCellRenderer
    }//end boolean_render
    /////////////////////////////////////////////////////////////////
    ///////////////////////////////////////////////////////////////////
    public class MablaghRender implements TableCellRenderer  {
          JLabel d_lable ;
          public MablaghRender(JLabel in_lable){
            d_lable = in_lable;
            d_lable.setOpaque(true);
            d_lable.setFont(pub_var.adad25);
            d_lable.setHorizontalAlignment(SwingConstants.RIGHT  );
          }

          /**
           * The cell text must parse as a double once it is non-blank, or Double.valueOf throws. A
           * value of 1234567.5 shows as 1,234,567.5 under a comma-grouping locale, since nf keeps
           * at most three fraction digits by default.
           */
          public Component getTableCellRendererComponent( JTable table, Object val,boolean isSelected, boolean hasFocus, int row, int column) {
              if( (val!=null) && (val.toString()!=null) )
                  d_lable.setText (val.toString() );
              else
                  d_lable.setText ( "          ");
              //format nf------------------------------------------------
              if( d_lable.getText().toString().trim().length() != 0 )
                 d_lable.setText (nf.format(Double.valueOf(d_lable.getText())  )+" " );
              //format nf------------------------------------------------
              if( isSelected){
                  d_lable.setForeground(Color.black);
                  d_lable.setBackground(abi_brith);
                  rowno=row;
                  if(hasFocus)
                       colno=column;
              }else{
                    d_lable.setForeground(Color.yellow);
                    d_lable.setBackground(pub_var.jigari);
              }
              return d_lable;
          }//end getTableCellRenderer
    }//end MablaghRender
    ///////////////////////////////////////////////////////////////////
    public class AdadRender implements TableCellRenderer  {
          JLabel a_lable ;
          public AdadRender(JLabel in_lable){
            a_lable = in_lable;
            a_lable.setOpaque(true);
            a_lable.setFont(pub_var.adad23);
            a_lable.setHorizontalAlignment(SwingConstants.CENTER );
          }

          public Component getTableCellRendererComponent( JTable table, Object val,boolean isSelected, boolean hasFocus, int row, int column) {
              if( (val!=null) && (val.toString()!=null) )
                  a_lable.setText (val.toString() );
              else
                  a_lable.setText ( "          ");

              if( isSelected){
                  a_lable.setForeground(Color.black);
                  a_lable.setBackground(abi_brith);
                  rowno=row;
                  if(hasFocus)
                       colno=column;
              }else{
                    a_lable.setForeground(Color.yellow);
                    a_lable.setBackground(pub_var.jigari);
              }
              return a_lable;
          }//end getTableCellRenderer
    }//end AdadRender
    // doubles single quotes so the value stays inside an SQL string literal
    private static String sql_str(String s){
        // A null stays null. The value a'b becomes a''b, which reads back as a'b inside the quoted
        // SQL text.
        return (s==null) ? null : s.replace("'", "''");
    }
    /**
     * Rebuilds qds_help from the database. The item_no case picks a set of factno values, then
     * each factno becomes one row with the header fields of its first line and the sums of its
     * mablagh and tedad. cod1 and cod2 mean different things per case: a code, a date range or
     * nothing.
     */
    private void read_data(String cod1,String cod2){
    QueryDataSet temp1 = new QueryDataSet();
    // The old set is emptied and closed before a new object replaces it, so no rows from an
    // earlier load carry over.
    qds_help.empty();
    qds_help.close();
    qds_help = new QueryDataSet();
    pw.update(pw.getGraphics());
       try{
        // The column list fixes the layout that the TableColumn indices rely on. The where clause
        // factno=-1 limits the result to rows with that number, and the real rows come later
        // through insertRow.
        pub_var.query(qds_help,"select mohlat ,tasv ,amany ,takhfif ,mablagh ,tedad ,saheb_nam ,factdate ,factno ,noe_factor ,saheb_hes ,user_nam ,user_date from "+file_name.trim()+" where factno=-1");
        qds_help.open();
        // setRowId marks the named column as a row identifier; every dataset here gets the same
        // call after opening.
        qds_help.setRowId(qds_help.getColumn(0).getColumnName(),true);
       }
       catch(Exception ee){
       ee.printStackTrace();
       JOptionPane.showMessageDialog(null,ee.getMessage());
       // On failure the new qds_help is left unopened and the table keeps its previous binding.
       return;
       }
       try{
       switch (item_no) {
           // Reads the last number for this table from the shomareh column named like the trimmed
           // table name, then lists factno values from that number minus 15 upward. With a last
           // number of 120, factno 105 and above are loaded, which is 16 numbers if none are
           // missing.
           case 0://----------------------------------------------------
               pw.update(pw.getGraphics());
               pub_var.query(temp1,"select * from shomareh ");
               temp1.open();
               temp1.setRowId(temp1.getColumn(0).getColumnName(),true);
               int last_factno = temp1.getInt(file_name.trim());
               temp1.close();
               pw.update(pw.getGraphics());
               int from=last_factno-15;
               pub_var.query(temp1,"select distinct factno from "+file_name+"  where factno>="+from);
               temp1.open();
               temp1.setRowId(temp1.getColumn(0).getColumnName(),true);
              break;

           case 1://---------------------------------------------------
               pw.update(pw.getGraphics());
               int last=10;
               // If the part of cod1 that pub_var.substr returns for start 11 and length 4 is
               // neither blank nor 0, last becomes 14 and saheb_hes must equal cod1 in full.
               // Otherwise only the first ten characters of saheb_hes are compared.
               if (pub_var.substr(cod1,11, 4).trim().length()!=0 && pub_var.substr(cod1,11, 4).trim().compareToIgnoreCase("0")!=0  ){
                   last=14;
               }
               else last=10;
               if (last==10){
                    pub_var.query(temp1,"select distinct factno from "+file_name+" where substring(saheb_hes from 1 for 10)='"+sql_str(pub_var.substr(cod1,1,10))+"'");
               }
               else{
                    pub_var.query(temp1,"select distinct factno from "+file_name+" where saheb_hes='"+sql_str(cod1)+"'");
               }
               temp1.open();
               temp1.setRowId(temp1.getColumn(0).getColumnName(),true);
               break;

           case 2://--------------------------------------------------
               pw.update(pw.getGraphics());
               // factdate is compared as text, so the range holds when both sides use the same
               // fixed-width year-first form. Both ends are inclusive.
               String sxx= "select distinct factno from "+file_name+" where factdate>='"+sql_str(cod1)+"' AND factdate<='"+sql_str(cod2)+"'";
               pub_var.query( temp1,sxx);
               temp1.open();
               temp1.setRowId(temp1.getColumn(0).getColumnName(),true);
               break;
           case 3://----------------------------------------------------------------------------
               pw.update(pw.getGraphics());
               // Case 3 keeps factno values with a non-blank tasv and case 4 those with a blank
               // one, matching the two states that Space writes.
               pub_var.query( temp1,"select distinct factno from "+file_name+" where "+" trim(tasv)<>''");
               temp1.open();
               temp1.setRowId(temp1.getColumn(0).getColumnName(),true);
               break;
           case 4://------------------------------------------------------------------
               pw.update(pw.getGraphics());
               pub_var.query( temp1,"select distinct factno from "+file_name+" where "+" trim(tasv)=''");
               temp1.open();
               temp1.setRowId(temp1.getColumn(0).getColumnName(),true);
               break;
           case 5://------------------------------------------------------------------
               pw.update(pw.getGraphics());
               // visit_hes is read only here and in fil_ter case 5. It is not among the columns
               // copied into qds_help.
               pub_var.query( temp1,"select distinct factno from "+file_name+" where visit_hes='"+sql_str(cod1)+"'");
               temp1.open();
               temp1.setRowId(temp1.getColumn(0).getColumnName(),true);
               break;

           case 6://-----------------------------------------------------------------------------
               pw.update(pw.getGraphics());
               // Cases 6 and 7 split on the amany flag, which boolean_render shows as a tick.
               pub_var.query(temp1,"select distinct factno from "+file_name+" where "+" amany=true");
               temp1.open();
               temp1.setRowId(temp1.getColumn(0).getColumnName(),true);
               break;
           case 7://-----------------------------------------------------------------------------
               pw.update(pw.getGraphics());
               pub_var.query(temp1,"select distinct factno from "+file_name+" where "+" amany=false");
               temp1.open();
               temp1.setRowId(temp1.getColumn(0).getColumnName(),true);
               break;
       }//end switch

       // sw drives the loop over temp1 and turns false when next() finds no further row. An empty
       // temp1 skips the loop entirely.
       int temp_factno=0;
       boolean sw=true;
       if (temp1.rowCount()==0)
           sw=false;
       temp1.first();
       QueryDataSet temp2= new QueryDataSet();
       // tk is the total for the progress title. With 40 numbers, pw shows 0 From 40 and counts up
       // as the loop moves.
       int tk=temp1.rowCount();

       while (sw){
           pw.setTitle(temp1.row()+"   From   "+tk);
           pw.update(pw.getGraphics());
           temp_factno=  temp1.getInt("factno");
           temp2.close();
           // The two selects differ only in takhfif, which is queried only for kodom 1.
           if(kodom==1)//forosh
             pub_var.query(temp2,"select mohlat, tasv ,amany ,takhfif ,mablagh ,tedad ,saheb_nam ,factdate ,factno ,noe_factor ,saheb_hes ,user_nam ,user_date from "+file_name+" where factno="+temp_factno);
           else
             pub_var.query(temp2,"select mohlat, tasv ,amany ,mablagh ,tedad ,saheb_nam ,factdate ,factno ,noe_factor ,saheb_hes ,user_nam ,user_date from "+file_name+" where factno="+temp_factno);
           temp2.open();
           temp2.setRowId("factno",true);
           pw.update(pw.getGraphics());
           // Header fields come from the first line returned for the factno. A factno with no
           // lines adds no row.
           if(temp2.rowCount()>=1 ){
             pw.update(pw.getGraphics());
             temp2.first();
             // Adds an empty row that the following set calls fill. mablagh and tedad are left for
             // the sum query below.
             qds_help.insertRow(false);
             qds_help.setString("mohlat",temp2.getString("mohlat"));
             qds_help.setString("tasv",temp2.getString("tasv"));
             qds_help.setBoolean("amany",temp2.getBoolean("amany"));
             if(kodom==1)//forosh
                 qds_help.setBigDecimal("takhfif",temp2.getBigDecimal("takhfif"));
             qds_help.setString("saheb_nam",temp2.getString("saheb_nam"));
             qds_help.setString("saheb_hes",temp2.getString("saheb_hes"));
             qds_help.setString("factdate",temp2.getString("factdate"));
             qds_help.setInt("factno",temp2.getInt("factno"));
             qds_help.setString("noe_factor",temp2.getString("noe_factor"));
             qds_help.setString("user_nam",temp2.getString("user_nam"));
             qds_help.setString("user_date",temp2.getString("user_date"));
           }
           pw.update(pw.getGraphics());
           temp2.close();
           // mablagh and tedad are summed over every line of the factno. Lines with mablagh 100
           // and 250 give 350 in the new row.
           pub_var.query( temp2,"select sum(mablagh) ,sum(tedad)  from "+file_name+" where factno="+temp_factno);
           temp2.open();
           temp2.setRowId(temp2.getColumn(0).getColumnName(),true);
           if(temp2.rowCount()>=1){
             qds_help.setBigDecimal("mablagh",temp2.getBigDecimal(0));
             qds_help.setBigDecimal("tedad",temp2.getBigDecimal(1));
           }
           pw.update(pw.getGraphics());
           // next() returns false after the last factno, which ends the loop.
           sw=temp1.next();
           pw.update(pw.getGraphics());
       }///end while
       temp1.close();
       temp2.close();

       // The table is bound to the new set before totalling. This loop does the same work as
       // calcul_jam, with extra repaints of pw.
       jdbtable1.setDataSet(qds_help);
       qds_help.open();
       qds_help.setRowId(qds_help.getColumn(0).getColumnName(),true);
       BigDecimal ttak=new BigDecimal (0);
       BigDecimal tmab=new BigDecimal (0);
       BigDecimal tted=new BigDecimal (0);
       sw=true;
       if (qds_help.getRowCount()==0) sw=false;
       qds_help.first();
       while(sw){
           pw.update(pw.getGraphics());
           // takhfif is added only for kodom 1. It holds the value from each factno's first line,
           // not a sum over its lines.
           if(kodom==1)//forosh
               ttak=ttak.add(qds_help.getBigDecimal("takhfif"));
           pw.update(pw.getGraphics());
           tmab=tmab.add(qds_help.getBigDecimal("mablagh"));
           tted=tted.add(qds_help.getBigDecimal("tedad"));

           sw=qds_help.next();
       }
       // The row count and the three totals go to the bottom bar; tot_tak is updated only for
       // kodom 1.
       tot_count.setText(" تعداد سطر= "+qds_help.rowCount() );
       if(kodom==1) tot_tak.setText(nf.format(ttak));
       tot_mab.setText(nf.format(tmab));
       tot_ted.setText(nf.format(tted));

       pw.update(pw.getGraphics());
       //-----------------------------------------------------
       if(kodom==1){
           jdbtable1.setCustomColumns(new CustomColumnsDescriptor(
               new int[] {0,1,2,3,4,5,6,7,8,9},new javax.swing.table.TableColumn[] {c_ras ,c_tasv ,c_amani  ,
               c_takhfif ,c_mablagh , c_tedad , c_saheb_nam , c_factdate ,
                c_factno ,c_noe_factor }));

           jdbtable1.setHiddenColumns(new int[] {10,11,12});
       }
       else{
           jdbtable1.setCustomColumns(new CustomColumnsDescriptor(
               new int[] {1,2,4,5,6,7,8,9},new javax.swing.table.TableColumn[] { c_tasv ,c_amani  ,
               c_mablagh , c_tedad , c_saheb_nam , c_factdate ,
                c_factno ,c_noe_factor }));

           jdbtable1.setHiddenColumns(new int[] {0,3,10,11,12});
       }
       pw.update(pw.getGraphics());
       }catch(Exception ex){
           JOptionPane.showMessageDialog(null,ex.getMessage());
       }
    }// end read_data
    //---------------------------------------------------------------------
    public void exit_proc(){
        qds_help.close();
        inee.getContentPane().removeAll();
        this.dispose();
        System.gc();
    }
    //-----------------------------------------------------------------
    void get_f2(){
        JPopupMenu pp =new JPopupMenu();

        JMenuItem pp1 =new JMenuItem ("فروشنده/خریدار");
        JMenuItem pp2 =new JMenuItem ("تاریخ فاکتور");
        JMenuItem pp3 =new JMenuItem ("تسویه شده ها");
        JMenuItem pp4 =new JMenuItem ("تسویه نشده ها");
        JMenuItem pp5 =new JMenuItem ("ویریتور خاص");
        JMenuItem pp6 =new JMenuItem ("فروشهای امانی");
        JMenuItem pp7 =new JMenuItem ("فروشهای قطعی");

        pp1.setFont(pub_var.times_plain20);
        pp2.setFont(pub_var.times_plain20);
        pp3.setFont(pub_var.times_plain20);
        pp4.setFont(pub_var.times_plain20);
        pp5.setFont(pub_var.times_plain20);
        pp6.setFont(pub_var.times_plain20);
        pp7.setFont(pub_var.times_plain20);

        pp1.setBackground(pub_var.tosi);
        pp2.setBackground(pub_var.tosi);
        pp3.setBackground(pub_var.tosi);
        pp4.setBackground(pub_var.tosi);
        pp5.setBackground(pub_var.tosi);
        pp6.setBackground(pub_var.tosi);
        pp7.setBackground(pub_var.tosi);

        pp1.applyComponentOrientation (ComponentOrientation.RIGHT_TO_LEFT);
        pp2.applyComponentOrientation (ComponentOrientation.RIGHT_TO_LEFT);
        pp3.applyComponentOrientation (ComponentOrientation.RIGHT_TO_LEFT);
        pp4.applyComponentOrientation (ComponentOrientation.RIGHT_TO_LEFT);
        pp5.applyComponentOrientation (ComponentOrientation.RIGHT_TO_LEFT);
        pp6.applyComponentOrientation (ComponentOrientation.RIGHT_TO_LEFT);
        pp7.applyComponentOrientation (ComponentOrientation.RIGHT_TO_LEFT);

        pp.add(pp1);pp.addSeparator();
        pp.add(pp2);pp.addSeparator();
        pp.add(pp3);pp.addSeparator();
        pp.add(pp4);pp.addSeparator();
        pp.add(pp5);pp.addSeparator();
        pp.add(pp6);pp.addSeparator();
        pp.add(pp7);pp.addSeparator();

        // The popup opens on jPanel2 at 94% of the 60% width. At a screen width of 1280 that is
        // 768*94/100 = 721.
        x=pub_var.Scr_Size.width;
        y=pub_var.Scr_Size.height;
        x=x*600/1000;
        y=y*900/1000;

        pp.requestFocus(true);
        pp.show(jPanel2,x*94/100,0);

        pp1.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e) {
               // The input dialog is centred across the width and 300 from the top. At width 1280
               // it starts at (1280-400)/2 = 440.
               int x=(Toolkit.getDefaultToolkit().getScreenSize().width-400)/2;
               JDialog jd = new get_code(null,"کد خریدار/فروشنده",true);
               jd.setSize(400,100);
               jd.setLocation(x,300);
               jd.setVisible(true);
               // get_code is modal, so its result is read from pub_var.temp_str and
               // pub_var.name_hesab once it closes. A blank code returns item_no to 0 and
               // reselects the first cell without reloading.
               if(pub_var.temp_str.trim().length()!=0)
               {
                 // The title collects each applied filter, joined with a slash, matching the way
                 // fil_ter stacks them.
                 if (inee.getTitle().trim().length()==0)
                    inee.setTitle(pub_var.name_hesab);
                 else
                    inee.setTitle(inee.getTitle()+"/"+pub_var.name_hesab);

                 item_no=1;
                 fil_ter(pub_var.temp_str,"");
               }
               else
               {
                 item_no=0;
                 jdbtable1.changeSelection(0, 0, false, true);
               }
            }
        });
//---------------------------------------------------
        pp2.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e) {
               int x=(Toolkit.getDefaultToolkit().getScreenSize().width-400)/2;
               JDialog jd = new get_2_date(null ,"تاریخ فاکتور ",true,"");
               jd.setSize(400,100);
               jd.setLocation(x,300);
               jd.setVisible(true);
               // Both ends of the range from get_2_date must be non-blank for a filter to run;
               // they arrive in pub_var.rcvd and pub_var.wrtd.
               if(pub_var.rcvd.trim().length()!=0 && pub_var.wrtd.trim().length()!=0)
               {
                 if (inee.getTitle().trim().length()==0)
                    inee.setTitle(pub_var.rcvd+" to "+pub_var.wrtd);
                 else
                    inee.setTitle(inee.getTitle()+"/"+pub_var.rcvd+" to "+pub_var.wrtd);
                 item_no=2;
                 fil_ter(pub_var.rcvd,pub_var.wrtd);
               }
               else
               {
                 item_no=0;
                 jdbtable1.changeSelection(0, 0, false, true);
               }
            }
        });
//---------------------------------------------------
        pp3.addActionListener(new ActionListener(){
            // Filters with no input pass blanks; cases 3, 4, 6 and 7 read nothing from the codes.
            public void actionPerformed(ActionEvent e) {
               if (inee.getTitle().trim().length()==0)
                  inee.setTitle("تسویه شده ");
               else
                   inee.setTitle(inee.getTitle()+"/"+"تسویه شده ");
               item_no=3;
               fil_ter("","");
            }
        });
 //---------------------------------------------------
        pp4.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e) {
               if (inee.getTitle().trim().length()==0)
                  inee.setTitle("تسویه نشده ");
               else
                  inee.setTitle(inee.getTitle()+"/"+"تسویه نشده ");
               item_no=4;
               fil_ter("","");
            }
        });
 //---------------------------------------------------
        pp5.addActionListener(new ActionListener(){
            // Asks for a code that case 5 compares with visit_hes. A blank answer cancels, as it
            // does for the first item.
            public void actionPerformed(ActionEvent e) {
               int x=(Toolkit.getDefaultToolkit().getScreenSize().width-400)/2;
               JDialog jd = new get_code(null,"کد ویزیتور",true);
               jd.setSize(400,100);
               jd.setLocation(x,300);
               jd.setVisible(true);
               if(pub_var.temp_str.trim().length()!=0)
               {
                 if (inee.getTitle().trim().length()==0)
                    inee.setTitle(pub_var.name_hesab);
                 else
                    inee.setTitle(inee.getTitle()+"/"+pub_var.name_hesab);
                 item_no=5;
                 fil_ter(pub_var.temp_str,"");
               }
               else
               {
                 item_no=0;
                 jdbtable1.changeSelection(0, 0, false, true);
               }
            }
        });
  //---------------------------------------------------
        pp6.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e) {
               if (inee.getTitle().trim().length()==0)
                  inee.setTitle("فروشهای امانی");
               else
                   inee.setTitle(inee.getTitle()+"/"+"فروشهای امانی");
               item_no=6;
               fil_ter("","");
            }
        });
  //---------------------------------------------------
        pp7.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e) {
               if (inee.getTitle().trim().length()==0)
                  inee.setTitle("فروشهای قطعی");
               else
                   inee.setTitle(inee.getTitle()+"/"+"فروشهای قطعی");
               item_no=7;
               fil_ter("","");
            }
        });
    }
    ///////////////////////////////////////////////////////////////////////
    ///////////////////////////////////////////////////////////////////////
    private void fil_ter(String code1 ,String code2){
    pw=new please_wait(null,"خواندن اطلاعات",false);
    pw.setVisible(true);
    pw.update(pw.getGraphics());
    boolean sw=true;
    // Cleared so the old amount total does not show while the rows change.
    tot_mab.setText(" ");

    switch (item_no) {
        case 1://------------------------------------------
          // Case 1 in memory keeps rows whose saheb_hes matches code1 over the first last
          // characters, ignoring case. last is chosen as in read_data, 14 or 10.
          if(f2_zade){
              int last=10;
              if (pub_var.substr(code1,11, 4).trim().length()!=0 && pub_var.substr(code1,11, 4).trim().compareToIgnoreCase("0")!=0  )
                   last=14;
              else
                  last=10;
              if(qds_help.rowCount()>=1 ){
                  sw=true;
                  qds_help.first();
                  int kr = qds_help.rowCount();
                  pw.setTitle (qds_help.row()+" From "+kr);
                  pw.update(pw.getGraphics());
                  // The cursor advances only when a row is kept, relying on deleteRow to move it
                  // onto another row. The loop also stops when the last row is deleted.
                  while (sw){
                     pw.setTitle (qds_help.row()+" From "+kr);
                     pw.update(pw.getGraphics());

                     if( pub_var.substr(qds_help.getString("saheb_hes"),1,last).compareToIgnoreCase(pub_var.substr(code1,1, last))!=0)
                     {
                        qds_help.deleteRow();
                        if(qds_help.rowCount()==0) sw=false;
                     }
                     else
                       sw=qds_help.next();
                  }//end while
              }//END IF rowcount
          }//end if
          else//not f2zade
          {
              read_data(code1,"");
              f2_zade=true;
          }
          break;
//---------------------------------------------------------------------------------------------------------
        case 2://------------------------------------------
          if(f2_zade){
              if(qds_help.rowCount()>=1 ){
                  sw=true;
                  qds_help.first();
                  int kr = qds_help.rowCount();
                  pw.setTitle (qds_help.row()+" From "+kr);
                  pw.update(pw.getGraphics());

                  while (sw){
                     pw.setTitle (qds_help.row()+" From "+kr);
                     pw.update(pw.getGraphics());

                     // Rows outside the range from code1 to code2 are deleted. The compare is on
                     // trimmed text and ignores case, and both ends are inclusive, as in read_data
                     // case 2.
                     if( qds_help.getString("factdate").trim().compareToIgnoreCase(code1) <0 || qds_help.getString("factdate").trim().compareToIgnoreCase(code2) >0)
                     {
                        qds_help.deleteRow();
                        if(qds_help.rowCount()==0) sw=false;

                     }
                     else
                        sw=qds_help.next();
                  }//end while
              }//END IF rowcount
          }//end if
          else//not f2zade
          {
              read_data(code1,code2);
              f2_zade=true;
          }
          break;
//---------------------------------------------------------------------------------------------------------
        case 3://-------------------------------------------------
          if(f2_zade){
              if( qds_help.rowCount()>=1 ){
                  sw=true;
                  qds_help.first();
                  int kr = qds_help.rowCount();
                  pw.setTitle (qds_help.row()+" From "+kr);
                  pw.update(pw.getGraphics());

                  while (sw){
                     pw.setTitle (qds_help.row()+" From "+kr);
                     pw.update(pw.getGraphics());

                     // Case 3 drops rows with a blank tasv; case 4 below drops those with a
                     // non-blank one.
                     if( qds_help.getString("tasv").trim().length()==0 )
                     {
                        qds_help.deleteRow();
                        if(qds_help.rowCount()==0) sw=false;
                     }
                     else
                       sw=qds_help.next();
                  }//end while
              }//END IF rowcount
          }//end if
          else//not f2zade
          {
              read_data("","");
              f2_zade=true;
          }
          break;
//---------------------------------------------------------------------------------------------------------
        case 4:// nad hesab----------------------------------------------
           if(f2_zade){
              if(qds_help.rowCount()>=1 ){
                  sw=true;
                  qds_help.first();
                  int kr = qds_help.rowCount();
                  pw.setTitle (qds_help.row()+" From "+kr);
                  pw.update(pw.getGraphics());

                  while (sw){
                     pw.setTitle (qds_help.row()+" From "+kr);
                     pw.update(pw.getGraphics());

                     if( qds_help.getString("tasv").trim().length()!=0 )
                     {
                        qds_help.deleteRow();
                        if(qds_help.rowCount()==0) sw=false;
                     }
                     else
                       sw=qds_help.next();
                  }//end while
              }//END IF rowcount
          }//end if
          else//not f2zade
          {
              read_data("","");
              f2_zade=true;
          }
          break;
//---------------------------------------------------------------------------------------------------------
        case 5://------------------------------------------
          if(f2_zade){
              if(qds_help.rowCount()>=1 ){
                  // visit_hes is not a column of qds_help, so the matching invoice numbers are
                  // read from the table.
                  java.util.HashSet<Integer> visit_fno=new java.util.HashSet<Integer>();
                  try{
                      QueryDataSet temp1=new QueryDataSet();
                      pub_var.query(temp1,"select distinct factno from "+file_name+" where visit_hes='"+sql_str(code1)+"'");
                      temp1.open();
                      // The loop collects every factno of the table whose visit_hes equals code1,
                      // so the loop below can test each row by number.
                      for(temp1.first();temp1.inBounds();temp1.next()) visit_fno.add(Integer.valueOf(temp1.getInt("factno")));
                      temp1.close();
                  }
                  catch(Exception ee){
                      JOptionPane.showMessageDialog(null,ee.getMessage());
                      // break leaves the switch, so no row is deleted, but the totals are still
                      // recomputed.
                      break;
                  }
                  sw=true;
                  qds_help.first();
                  int kr = qds_help.rowCount();
                  pw.setTitle (qds_help.row()+" From "+kr);
                  pw.update(pw.getGraphics());

                  while (sw){
                     pw.setTitle (qds_help.row()+" From "+kr);
                     pw.update(pw.getGraphics());

                     if( !visit_fno.contains(Integer.valueOf(qds_help.getInt("factno"))) )
                     {
                        qds_help.deleteRow();
                        if(qds_help.rowCount()==0) sw=false;
                     }
                     else
                        sw=qds_help.next();
                  }//end while
              }//END IF rowcount
          }//end if
          else//not f2zade
          {
              read_data(code1,"");
              f2_zade=true;
          }
          break;
//---------------------------------------------------------------------------------------------------------
        case 6://-------------------------------------------------
          if(f2_zade){
              if( qds_help.rowCount()>=1 ){
                  sw=true;
                  qds_help.first();
                  int kr = qds_help.rowCount();
                  pw.setTitle (qds_help.row()+" From "+kr);
                  pw.update(pw.getGraphics());

                  while (sw){
                     pw.setTitle (qds_help.row()+" From "+kr);
                     pw.update(pw.getGraphics());

                     // Case 6 keeps rows whose amany is true; case 7 keeps those whose amany is
                     // false.
                     if( !qds_help.getBoolean("amany") )
                     {
                        qds_help.deleteRow();
                        if(qds_help.rowCount()==0) sw=false;
                     }
                     else
                       sw=qds_help.next();
                  }//end while
              }//END IF rowcount
          }//end if
          else//not f2zade
          {
              read_data("","");
              f2_zade=true;
          }
          break;
//---------------------------------------------------------------------------------------------------------
        case 7://-------------------------------------------------
          if(f2_zade){
              if( qds_help.rowCount()>=1 ){
                  sw=true;
                  qds_help.first();
                  int kr = qds_help.rowCount();
                  pw.setTitle (qds_help.row()+" From "+kr);
                  pw.update(pw.getGraphics());

                  while (sw){
                     pw.setTitle (qds_help.row()+" From "+kr);
                     pw.update(pw.getGraphics());

                     if( qds_help.getBoolean("amany") )
                     {
                        qds_help.deleteRow();
                        if(qds_help.rowCount()==0) sw=false;
                     }
                     else
                       sw=qds_help.next();
                  }//end while
              }//END IF rowcount
          }//end if
          else//not f2zade
          {
              read_data("","");
              f2_zade=true;
          }
          break;
//---------------------------------------------------------------------------------------------------------
    }//end switch
    // When rows remain, the cursor and selection move to the last row; an empty set leaves the
    // selection as it was.
    if (qds_help.rowCount()>=1){
        qds_help.setRowId(qds_help.getColumn(0).getColumnName(),true);
        qds_help.last();
        jdbtable1.changeSelection(qds_help.row(), 0, false, true);
    }
    // Recomputes the row count and the discount, amount and quantity totals.
    calcul_jam();
    pw.dispose();
    }//end fil_ter
///////////////////////////////////////////////////////////////////////////////////
    private void calcul_jam(){

    // Sums takhfif, mablagh and tedad over all rows now in qds_help.
    BigDecimal ttak=new BigDecimal (0);
    BigDecimal tmab=new BigDecimal (0);
    BigDecimal tted=new BigDecimal (0);

    boolean sw=true;
    // An empty set skips the loop, and every total shows as 0.
    if (qds_help.getRowCount()==0) sw=false;
    qds_help.first();
    while(sw) {
      if(kodom==1) ttak=ttak.add(qds_help.getBigDecimal("takhfif"));
      tmab=tmab.add(qds_help.getBigDecimal("mablagh"));
      tted=tted.add(qds_help.getBigDecimal("tedad"));

        sw=qds_help.next();
    }

    tot_count.setText(" تعداد سطر= "+qds_help.rowCount() );
    if(kodom==1) tot_tak.setText(nf.format(ttak));
    tot_mab.setText(nf.format(tmab));
    tot_ted.setText(nf.format(tted));
    }//end calcul_jam
/**
 * Starts the dialog alone. It fills the pub_var connection settings, the user's host name and the
 * fonts the renderers use, then opens kodom 3. A failure to read a font file is printed, and the
 * fonts not yet loaded stay unset.
 */
static public void main(String[] args) {
 pub_var.table_no="1";
  pub_var.Db_Server_name = "dbserver.example";
  pub_var.Db_path        = "d:/data" ;
  // The URL joins the server, the path and a file named D plus table_no, with the .jds extension.
  pub_var.data_base_url  = "jdbc:borland:dsremote://"+
                           pub_var.Db_Server_name+"/"+
                           pub_var.Db_path+"/"+
                           "D"+pub_var.table_no+".jds";
  pub_var.parvande_url  = "jdbc:borland:dsremote://"+pub_var.Db_Server_name+"/"+pub_var.Db_path +"/parvandeh.jds";

  pub_var.date_roz ="1391/12/28" ;
  pub_var.source_path = System.getProperties().getProperty("user.dir").trim();

  //  set_database--------------------------
     pub_var.DRIVER = "com.borland.datastore.jdbc.DataStoreDriver" ;

    try{
      pub_var.user_name =InetAddress.getLocalHost().getHostName().trim() ;


      // Every font is read from the Persian font folder under the working directory and scaled to
      // the size it is named for.
      pub_var.roya=Font.createFont(Font.TRUETYPE_FONT, new File(pub_var.source_path+"/Persian_Fonts/royab.TTF")).deriveFont(14.0f);
      pub_var.roya_big=Font.createFont(Font.TRUETYPE_FONT, new File(pub_var.source_path+"/Persian_Fonts/royab.TTF")).deriveFont(19.0f);

      pub_var.farsi20=Font.createFont(Font.TRUETYPE_FONT, new File(pub_var.source_path+"/Persian_Fonts/ARIALF.TTF")).deriveFont(20.9f);
      pub_var.farsi21=Font.createFont(Font.TRUETYPE_FONT, new File(pub_var.source_path+"/Persian_Fonts/ARIALF.TTF")).deriveFont(21.9f);
      pub_var.farsi15=Font.createFont(Font.TRUETYPE_FONT, new File(pub_var.source_path+"/persian_fonts/titrb.ttf")).deriveFont(15.0f);
      pub_var.adad18=Font.createFont(Font.TRUETYPE_FONT, new File(pub_var.source_path+"/persian_fonts/badrb.ttf")).deriveFont(18.0f);
      pub_var.adad21=Font.createFont(Font.TRUETYPE_FONT, new File(pub_var.source_path+"/persian_fonts/badrb.ttf")).deriveFont(21.0f);
      pub_var.adad23=Font.createFont(Font.TRUETYPE_FONT, new File(pub_var.source_path+"/persian_fonts/badrb.ttf")).deriveFont(23.0f);
      pub_var.adad25=Font.createFont(Font.TRUETYPE_FONT, new File(pub_var.source_path+"/persian_fonts/badrb.ttf")).deriveFont(25.0f);
      pub_var.nazanin=  Font.createFont(Font.TRUETYPE_FONT, new File(pub_var.source_path+"/persian_fonts/BNazanin.ttf"));
      pub_var.btitr = Font.createFont(Font.TRUETYPE_FONT, new File(pub_var.source_path+"/persian_fonts/BTitrBd.ttf"));


    }catch(Exception e){
      e.printStackTrace();
    }
    //set desktop------------------------------------------------------------------------
    JDialog.setDefaultLookAndFeelDecorated(true);
    Dimension scr_dim =Toolkit.getDefaultToolkit().getScreenSize();
    // The dialog takes the full width and 95.5% of the height; on a screen 1024 high that is 977.
    int height = ( (scr_dim.height )*955/1000);
    int width = (scr_dim.width);
    JDialog jd = new help_for_old(null,"inee",true,3);
    jd.setSize(width, height);
    // Closing the window disposes the dialog, and windowClosing also runs exit_proc first.
    jd.setDefaultCloseOperation  (JDialog.DISPOSE_ON_CLOSE );
    jd.setTitle("");
    jd.setVisible(true);
  }//end main
}//class end
