/*
 * Builds a dialog over the kharid_kha table that lists one row per invoice number and shows totals
 * for the currency amount and the quantity. When Enter is pressed, it passes the chosen invoice
 * number back through pub_var.temp_int. The constructor runs jbInit, which calls read_data to fill
 * qds_help and then lays out the table, the footer and the listeners. F2 opens a popup whose items
 * ask for a code or a date range and then call fil_ter. The first filter reloads from the database
 * through read_data; later filters delete non-matching rows from qds_help, and calcul_jam
 * recomputes the footer. item_no and f2_zade are shared state that choose between these paths, and
 * every renderer writes the painted selection into rowno and colno.
 */
package first;

import com.borland.dbswing.CustomColumnsDescriptor;
import com.borland.dbswing.JdbTable;
import com.borland.dbswing.TableScrollPane;
import com.borland.dx.sql.dataset.QueryDataSet;
import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import date_tools.code_pars;
import date_tools.get_2_date;
import date_tools.get_code;
import date_tools.please_wait;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.ComponentOrientation;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.math.BigDecimal;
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

import variables.pub_var;

/**
 * qds_help is the one source for both the table and the totals. read_data replaces that object, so
 * anything holding the old reference must be bound again, as jdbtable1 is.
 */
public class help_kha extends JDialog {
    
    /**
     * Number of times PAGE_UP and PAGE_DOWN call prior or next on the dataset cursor. It is a
     * fixed count and is not measured from the rows visible on screen.
     */
    int line_per_page=16;
    /**
     * Every renderer writes these while painting. rowno takes the row of any selected cell, and
     * colno takes the column of a selected cell that also has focus.
     */
    int rowno=0,colno=0;
    /**
     * Chooses the query in read_data and the branch in fil_ter: 0 loads every invoice, 1 matches
     * saheb_hes, 2 a factdate range and 3 kala_hes. The popup actions set it before calling
     * fil_ter and reset it to 0 when the input dialog returns blank.
     */
    int item_no=0;
    /**
     * Is only ever set to true, after the first filter has reloaded from the database. From then
     * on each filter narrows the rows already in qds_help, so successive filters combine.
     */
    boolean f2_zade=false;

    /**
     * boolean_render compares cell values against this with equals, which matches any Boolean
     * holding true.
     */
    Boolean tru= new Boolean(true);
    Boolean fal= new Boolean(false);

    JPanel jpanel1 = new JPanel();
    TableScrollPane scrollPane1 = new TableScrollPane();
    JPanel jPanel2 = new JPanel();
    BorderLayout borderLayout1 = new BorderLayout();
    /**
     * Holds the nine selected columns: the seven shown (indexes 0 to 6), plus kala_hes and
     * saheb_hes (7 and 8), which stay hidden but are read by the in-memory filters.
     */
    QueryDataSet qds_help= new QueryDataSet();
    JdbTable jdbtable1= new JdbTable();
    /**
     * Reference to the dialog itself, used inside the anonymous listeners to reach its title and
     * content pane.
     */
    JDialog inee=this;
    /**
     * Formats the footer totals and MablaghRender values with the default locale's grouping, so in
     * an English locale 1234567 shows as 1,234,567.
     */
    NumberFormat nf=NumberFormat.getInstance();
    JLabel tot_mab=new JLabel("");
    JLabel tot_ted=new JLabel("");

    /**
     * These column objects are built once in jbInit and passed to every setCustomColumns call, so
     * the widths and renderers set on them are used each time the descriptor is applied.
     */
    TableColumn c_noe_arz;
    TableColumn c_mablagh;
    TableColumn c_tedad;
    TableColumn c_kala_nam;
    TableColumn c_saheb_nam;
    TableColumn c_factdate;
    TableColumn c_factno;

    Color abi = new Color(0,0,160);
    /**
     * Background of selected cells in every renderer; unselected cells use pub_var.jigari with
     * yellow text.
     */
    Color abi_brith = new Color(205,205,255);

    /**
     * Scratch layout values shared by jbInit and get_f2. Each use assigns them again from a screen
     * size before reading them.
     */
    int x=0,y=0;

    /**
     * Table name used in every query. The spaces around it only separate tokens in the
     * concatenated SQL, and trim is applied where the exact name matters, as the column name
     * passed to getInt.
     */
    String file_name="";
    int    kodom=0;
    /**
     * cod_to_name leaves its result in pub_var.moin_nam, which read_data reads right after each
     * call, so each call and its read must stay paired.
     */
    code_pars c_p=new code_pars();

    public help_kha(Frame owner, String title, boolean modal) {
          super(owner, title, modal);

          kodom=kodom;
          file_name=" kharid_kha ";

          // pack runs only if jbInit completes. An exception from jbInit skips pack and leaves the
          // dialog with whatever was built up to that point.
          try  { jbInit(); pack(); }    catch(Exception e) { e.getMessage(); }
    }

    /**
     * Loads the data before any styling or layout, so the table is bound to a filled qds_help when
     * it is first shown.
     */
    private void jbInit() throws Exception {

           scrollPane1.setBackground(pub_var.jigari.brighter());
           scrollPane1.getViewport().setBackground(pub_var.jigari);

           jdbtable1.setBackground(pub_var.abi);

           jpanel1.setLayout(borderLayout1);
           getContentPane().add(jpanel1);

           JDialog pw=null;
           // Waiting dialog kept on screen during the initial load. Calling update with its own
           // Graphics paints it at once, because the load runs on the calling thread and an
           // ordinary repaint would wait until that thread returns.
           pw=new please_wait(null,"خواندن اطلاعات",false);
           pw.setVisible(true);
           pw.update(pw.getGraphics());

           item_no=0;
           // item_no is 0 here, so read_data ignores both codes and loads every invoice.
           read_data("","");

           pw.dispose();pw=null;

           jdbtable1.getTableHeader().setFont(pub_var.times_plain20);
           jdbtable1.getTableHeader().setBackground(Color.gray.brighter());
           jdbtable1.setFont(pub_var.times_bold16);
           jdbtable1.setGridColor(Color.white.darker());
           jdbtable1.setBorder( BorderFactory.createLineBorder(Color.cyan , 1 ) );
           jdbtable1.setRowHeight(35);
           jdbtable1.setIntercellSpacing(new Dimension(3,3));
           jdbtable1.setPopupMenuEnabled(false);
           jdbtable1.setColumnSortEnabled(true);
           jdbtable1.setForeground(Color.white);

           // The full screen width drives the column widths. For 1280 pixels the seven preferred
           // widths come to 64, 202, 142, 306, 213, 128 and 128.
           x=Toolkit.getDefaultToolkit().getScreenSize().width;

           c_noe_arz=new TableColumn(0); c_noe_arz.setHeaderValue("نوع ارز");
           c_noe_arz.setPreferredWidth(x/20);

           c_mablagh=new TableColumn(1); c_mablagh.setHeaderValue("مبلغ ارزی");
           c_mablagh.setPreferredWidth((x/7)+20);

           c_tedad=new TableColumn(2);   c_tedad.setHeaderValue("مقدار");
           c_tedad.setPreferredWidth(x/9);

           c_kala_nam=new TableColumn(3); c_kala_nam.setHeaderValue("کالا");
           c_kala_nam.setPreferredWidth((x/5)+50);

           c_saheb_nam=new TableColumn(4); c_saheb_nam.setHeaderValue("فروشنده");
           c_saheb_nam.setPreferredWidth(x/6);

           c_factdate=new TableColumn(5); c_factdate.setHeaderValue("تاریخ");
           c_factdate.setPreferredWidth(x/10); 

           c_factno=new TableColumn(6);   c_factno.setHeaderValue("شماره");
           c_factno.setPreferredWidth(x/10); 

           // Maps dataset columns 0 to 6, in select-list order, to the prepared TableColumn
           // objects: noe_arz, arzi, meghdar, kala_nam, saheb_nam, factdate, factno.
           jdbtable1.setCustomColumns( new CustomColumnsDescriptor(new int[]{0,1,2,3,4 ,5,6}, new TableColumn[]{c_noe_arz,c_mablagh,c_tedad,c_kala_nam,c_saheb_nam ,c_factdate,c_factno} )) ;
           // kala_hes and saheb_hes stay in the dataset for filtering but are not displayed.
           jdbtable1.setHiddenColumns(new int[] { 7,8 });

           scrollPane1.getViewport().add(jdbtable1);

           scrollPane1.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
           scrollPane1.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS );

           jpanel1.setBackground(Color.LIGHT_GRAY);

           jPanel2.setBackground(Color.LIGHT_GRAY);

           tot_mab.setOpaque(true);
           tot_mab.setFont(pub_var.adad25);
           tot_mab.setPreferredSize(new Dimension(400,30));
           tot_mab.setForeground(Color.BLACK);
           tot_mab.setBackground(Color.orange.darker());
           tot_mab.setHorizontalAlignment( SwingConstants.RIGHT );
           tot_mab.setBorder( BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));

           tot_ted.setOpaque(true);
           tot_ted.setFont(pub_var.adad25);
           tot_ted.setPreferredSize(new Dimension(150,30));
           tot_ted.setForeground(Color.BLACK);
           tot_ted.setBackground(Color.orange.darker());
           tot_ted.setHorizontalAlignment( SwingConstants.RIGHT );
           tot_ted.setBorder( BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));

           // Footer geometry uses 60 percent of the width and 90 percent of the height held in
           // pub_var.Scr_Size, multiplying before dividing. For 1280 by 1024 this gives x = 768
           // and y = 921, a panel 70 high and labels at y 25. tot_mab then sits at x 107 with
           // width 192, and tot_ted at x 307 with width 153.
           x=pub_var.Scr_Size.width;
           y=pub_var.Scr_Size.height;
           x= x * 600/1000;
           y= y * 900/1000;

           jPanel2.setLayout(new XYLayout(x,y/13));
           jPanel2.add(tot_mab,new XYConstraints(x*14/100,(y/30)-5,x/4,-1));
           jPanel2.add(tot_ted,new XYConstraints(x*40/100,(y/30)-5,x/5,-1));

           JLabel jbl1=new JLabel("F8 = چاپ");
           jbl1.setBorder( BorderFactory.createRaisedBevelBorder() );
           jbl1.setFont(pub_var.times_plain20);
           jbl1.setHorizontalAlignment( SwingConstants.CENTER );
           // x is reset to the full width before the key-hint labels are placed, while y keeps its
           // 90 percent value. For 1280 the F8 label sits at 1024 and the F2 label at 832, each
           // 142 wide.
           x=pub_var.Scr_Size.width;
           jPanel2.add(jbl1,new XYConstraints(x*80/100,(y/30)-5,x/9,-1));

           JLabel jbl2=new JLabel("F2 = فیلتر");
           jbl2.setBorder( BorderFactory.createRaisedBevelBorder() );
           jbl2.setFont(pub_var.times_plain20);
           jbl2.setHorizontalAlignment( SwingConstants.CENTER );
           x=pub_var.Scr_Size.width;
           jPanel2.add(jbl2,new XYConstraints(x*65/100,(y/30)-5,x/9,-1));

          this.getContentPane( ).add(jpanel1,BorderLayout.NORTH);
          this.getContentPane( ).add(scrollPane1,BorderLayout.CENTER);
          this.getContentPane( ).add(jPanel2,BorderLayout.SOUTH);

          jdbtable1.setOpaque( true );
          scrollPane1.setOpaque( true );
          jpanel1.setOpaque( true );
          jPanel2.setOpaque( true );

          // Column sorting is enabled, so a header click sorts the table. The same descriptor and
          // hidden columns are then applied again, setting the seven custom headers, widths and
          // renderers and hiding columns 7 and 8.
          jdbtable1.getTableHeader().addMouseListener(new java.awt.event.MouseAdapter()
          {
              public void mouseClicked(MouseEvent e)
              {
                  jdbtable1.setCustomColumns( new CustomColumnsDescriptor(new int[]{0,1,2,3,4 ,5,6}, new TableColumn[]{c_noe_arz,c_mablagh,c_tedad,c_kala_nam,c_saheb_nam ,c_factdate,c_factno} )) ;
                  jdbtable1.setHiddenColumns(new int[] { 7,8 });
              }
          });

          jdbtable1 .addKeyListener(new java.awt.event.KeyAdapter()
          {
             public void keyPressed(KeyEvent e)
             {
                 switch (e.getKeyCode())
                 {
                     // F2 is consumed before the filter popup opens, so the key is not processed
                     // any further.
                     case  KeyEvent.VK_F2     :  e.consume(); get_f2();
                                                 break;

                     case  KeyEvent.VK_ESCAPE :  exit_proc();
                                                 break;

                     // Enter hands the current row's factno to the caller through pub_var.temp_int
                     // and then closes the dialog. With no rows, nothing is stored and the dialog
                     // stays open.
                     case  KeyEvent.VK_ENTER  :  if ( qds_help.rowCount( ) !=0 )
                                                 {
                                                      pub_var.temp_int=qds_help.getInt("factno");
                                                      exit_proc();
                                                 }    
                                                 break;

                     // getRow is zero-based, so on the last row it equals getRowCount minus 1, and
                     // the Down key is consumed there.
                     case  KeyEvent.VK_DOWN   :  if (qds_help.getRow()==qds_help.getRowCount()-1) e.consume();
                                                 break;

                     case  KeyEvent.VK_END    :  e.consume();
                                                 // End and Home move the dataset cursor directly. The
                                                 // row-count guard keeps an empty dataset from being
                                                 // navigated.
                                                 if (qds_help.getRowCount()>=1) qds_help.last();
                                                 break;

                     case  KeyEvent.VK_HOME   :  e.consume();
                                                 if (qds_help.getRowCount()>=1) qds_help.first();
                                                 break;

                     case  KeyEvent.VK_PAGE_UP         :
                                                  // The key is consumed, and the dataset cursor steps
                                                  // line_per_page times, for example 16 calls to
                                                  // prior.
                                                  e.consume();
                                                 for (int j=1;j<=line_per_page;j++) qds_help.prior();
                                                 break;

                     case  KeyEvent.VK_PAGE_DOWN       :
                                                  e.consume();
                                                 for (int j=1;j<=line_per_page;j++) qds_help.next();
                                                 break;

                     default:                    break;
                 }
             }
             public void keyReleased(KeyEvent e) { }
          });

          // Each column gets its own label, because a renderer reuses one label for every cell it
          // paints. PersianRender serves the text columns, and AdadRender serves amount, quantity,
          // date and number.
          JLabel    noe_arz_lable=new JLabel(" ");
          c_noe_arz.setCellRenderer(new PersianRender(noe_arz_lable));

                    JLabel mab_lable=new JLabel(" ");
          c_mablagh.setCellRenderer(new AdadRender(mab_lable));

                    JLabel ted_lable=new JLabel(" ");
          c_tedad.setCellRenderer(new AdadRender(ted_lable));

                    JLabel kala_nam_lable=new JLabel(" ");
          c_kala_nam.setCellRenderer(new PersianRender(kala_nam_lable));

                    JLabel saheb_nam_lable=new JLabel(" ");
          c_saheb_nam.setCellRenderer(new PersianRender(saheb_nam_lable));

          JLabel factdate_lable=new JLabel(" ");
          c_factdate.setCellRenderer(new AdadRender(factdate_lable));

          JLabel factno_lable=new JLabel(" ");
          c_factno.setCellRenderer(new AdadRender(factno_lable));


         addWindowListener(new java.awt.event.WindowAdapter()
         {
            public void windowClosing(WindowEvent e)  { exit_proc(); }
            // Each time the window is activated, the table gets focus and the selection moves to
            // the first cell.
            public void windowActivated(WindowEvent e)
            {
                jdbtable1.requestFocus(true);
                jdbtable1.changeSelection(0,0,false,true);
            }
          });

     }

     /**
      * Right-to-left renderer for the text columns. It puts one leading space before the value and
      * shows a run of spaces for null.
      */
     public class PersianRender implements TableCellRenderer
     {
          JLabel n_lable=null;
          public PersianRender(JLabel in_lable)
          {
              n_lable=in_lable;
              n_lable.setOpaque( true );
              n_lable.setFont(pub_var.times_plain18);
              n_lable.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
              n_lable.setHorizontalAlignment( SwingConstants.RIGHT );
          }

          public Component getTableCellRendererComponent(JTable table, Object val, boolean isSelected,boolean hasFocus, int row, int column)
          {
               // The same label is returned for every cell, so the text and both colours are set
               // on every call. A value left unset would keep the look of the previously painted
               // cell.
               if (  val != null && val.toString( )!=null  )
               {
                      n_lable.setText(" "+val.toString( ));
               }
               else   { n_lable.setText("          ");}

               if (isSelected)
               {
                    n_lable.setForeground(Color.black);
                    n_lable.setBackground(abi_brith);
                    rowno=row;
                    if (hasFocus) colno=column;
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
      * Centred renderer using pub_var.farsi21 that shows the value's text unchanged, or spaces for
      * null.
      */
     public class english_render implements TableCellRenderer
     {
          JLabel e_lable=null;
          public english_render(JLabel en_lable)
          {
              e_lable=en_lable;	
              e_lable.setOpaque( true );
              e_lable.setFont(pub_var.farsi21);
              e_lable.setHorizontalAlignment( SwingConstants.CENTER );
          }

          public Component getTableCellRendererComponent(JTable table, Object val, boolean isSelected,boolean hasFocus, int row, int column)
          {
               if (  val != null && val.toString( )!=null  )
               {
                      e_lable.setText(val.toString( ));
               }
               else   { e_lable.setText("              ");}

               if (isSelected)
               {
                    e_lable.setForeground(Color.black);
                    e_lable.setBackground(abi_brith);
                    rowno=row;
                    if (hasFocus) colno=column;
               }
               else
               {
                     e_lable.setForeground(Color.yellow);
                     e_lable.setBackground(pub_var.jigari);
               }

              return e_lable;
          }
     }

    /**
     * Shows pub_var.tick for a Boolean true value and a single space for false or null.
     */
    public class boolean_render implements TableCellRenderer
    {
         JLabel e_lable=null;
         public boolean_render(JLabel en_lable)
         {
             e_lable=en_lable;
             e_lable.setOpaque( true );
             e_lable.setFont(pub_var.farsi21);
             e_lable.setHorizontalAlignment( SwingConstants.CENTER );
         }

         public Component getTableCellRendererComponent(JTable table, Object val, boolean isSelected,boolean hasFocus, int row, int column)
         {
              if (  val != null && val.toString( )!=null  )
              {
                        if (val.equals(tru)) { e_lable.setText(pub_var.tick);}
                        else                 { e_lable.setText(              " ");}
              }
              else   { e_lable.setText(" ");}

              if (isSelected)
              {
                   e_lable.setForeground(Color.black);
                   e_lable.setBackground(abi_brith);
                   rowno=row;
                   if (hasFocus) colno=column;
              }
              else
              {
                    e_lable.setForeground(Color.yellow);
                    e_lable.setBackground(pub_var.jigari);
              }

              return e_lable;
         }
    }

    /**
     * Parses the value's text with Double.valueOf, formats it through nf and appends a space, so
     * 2500.5 shows as 2,500.5 plus a space in an English locale. Text that Double.valueOf cannot
     * parse throws NumberFormatException out of the renderer.
     */
    public class MablaghRender implements TableCellRenderer
    {
         JLabel d_lable=null;
         public MablaghRender(JLabel in_lable)
         {
             d_lable=in_lable;
             d_lable.setOpaque( true );
             d_lable.setFont(pub_var.adad25);
             d_lable.setHorizontalAlignment( SwingConstants.RIGHT );
         }

         public Component getTableCellRendererComponent(JTable table, Object val, boolean isSelected,boolean hasFocus, int row, int column)
         {
              if (  val != null && val.toString( )!=null  )
              {
                     d_lable.setText(val.toString( ));
              }
              else   { d_lable.setText("          ");}
              // Null produces spaces, which trim to empty and skip the parse, so only real values
              // reach Double.valueOf.
              if (d_lable.getText().toString().trim().length()!=0) d_lable.setText(nf.format(Double.valueOf( d_lable.getText() ))+" ");

              if (isSelected)
              {
                   d_lable.setForeground(Color.black);
                   d_lable.setBackground(abi_brith);
                   rowno=row;
                   if (hasFocus) colno=column;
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
     * Centred renderer using pub_var.adad23 that shows the value's text unchanged, or spaces for
     * null.
     */
    public class AdadRender implements TableCellRenderer
    {
         JLabel a_lable=null;
         public AdadRender(JLabel in_lable)
         {
             a_lable=in_lable;
             a_lable.setOpaque( true );
             a_lable.setFont(pub_var.adad23);
             a_lable.setHorizontalAlignment( SwingConstants.CENTER );
         }

         public Component getTableCellRendererComponent(JTable table, Object val, boolean isSelected,boolean hasFocus, int row, int column)
         {
              if (  val != null && val.toString( )!=null  )
              {
                     a_lable.setText(val.toString( ));
              }
              else   { a_lable.setText("          ");}

              if (isSelected)
              {
                   a_lable.setForeground(Color.black);
                   a_lable.setBackground(abi_brith);
                   rowno=row;
                   if (hasFocus) colno=column;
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
      * Rebuilds qds_help from scratch. It collects into temp1 the factno values chosen by item_no,
      * then for each one copies only the first row of that invoice, adding seller and goods names,
      * which gives one row per invoice. It then binds the table again, sums the totals and applies
      * the custom columns again. Any exception inside the try block is shown in a message dialog,
      * and the remaining steps are skipped.
      */
     private void read_data(String cod1,String cod2)
     {
         QueryDataSet temp1=new QueryDataSet();
         // The old dataset is closed and replaced by a new object, which is why
         // jdbtable1.setDataSet is called again further down.
         qds_help.close();
         qds_help=new QueryDataSet();
         // Selecting only rows with factno = -1 opens the dataset with the nine-column layout that
         // insertRow fills in the loop below.
         pub_var.query(qds_help,"select  noe_arz ,arzi ,meghdar ,kala_nam ,saheb_nam ,factdate ,factno ,kala_hes ,saheb_hes  "+
                                         " from " +file_name.trim()+ " where factno=-1");
       
         qds_help.open();
         qds_help.setRowId("factno",true);

         try
         {
             switch(item_no) 
             {
               case 0 : 
                        // Case 0 reads shomareh, then collects every distinct factno from 0
                        // upward.
                        pub_var.query(temp1,"select * from shomareh ");
                        temp1.open();
                        temp1.setRowId((temp1.getColumn(0)).getColumnName(),true);
                        temp1.getInt(file_name.trim());
                        temp1.close();

                        int from=0;

                        pub_var.query(temp1,"select distinct factno from "+ file_name +"  where factno>="+from);
                        temp1.open();
                        temp1.setRowId((temp1.getColumn(0)).getColumnName(),true);
                        break;

               case 1 :
                        int last=10;             // feld saheb_hes
                        // If the text pub_var.substr(cod1,11,4) returns trims to blank or to
                        // exactly "0", last is 10 and the match uses only the first 10 characters
                        // through SQL substring. Otherwise last is 14 and the whole code must
                        // equal saheb_hes. A tail of "0000" trims to "0000", not "0", so it gives
                        // 14.
                        if ((pub_var.substr(cod1,11,4)).trim().length()!=0 && (pub_var.substr(cod1,11,4)).trim().compareToIgnoreCase("0")!=0) last=14;
                        else                                                                                                                 last=10;
               
                        // Single quotes in the code are doubled so the value stays one SQL string
                        // literal.
                        if (last==10) pub_var.query(temp1,"select distinct factno from "+ file_name +" where substring(saheb_hes from 1 for 10)='"+pub_var.substr(cod1,1,10).replace("'","''")+"'");
                        else          pub_var.query(temp1,"select distinct factno from "+ file_name +" where saheb_hes='"+cod1.replace("'","''")+"'");

                        temp1.open();
                        temp1.setRowId((temp1.getColumn(0)).getColumnName(),true);
                        break;

              case 2 :
                         // The date bounds are compared in SQL as quoted strings, and both ends
                         // are inclusive.
                         pub_var.query(temp1,"select distinct factno from "+ file_name +" where factdate>='"+cod1.replace("'","''")+"' AND factdate<='"+cod2.replace("'","''")+"'");
                         temp1.open();
                         temp1.setRowId((temp1.getColumn(0)).getColumnName(),true);
                         break;

              case 3 :
                         int last2=10;
                         // Same 10-or-14 rule as case 1, applied to kala_hes.
                         if ((pub_var.substr(cod1,11,4)).trim().length()!=0 && (pub_var.substr(cod1,11,4)).trim().compareToIgnoreCase("0")!=0) last2=14;
                         else                                                                                                                 last2=10;
                        
                         if (last2==10) pub_var.query(temp1,"select distinct factno from "+ file_name +" where substring(kala_hes from 1 for 10)='"+pub_var.substr(cod1,1,10).replace("'","''")+"'");
                         else           pub_var.query(temp1,"select distinct factno from "+ file_name +" where kala_hes='"+cod1.replace("'","''")+"'");
                       
                         temp1.open();
                         temp1.setRowId((temp1.getColumn(0)).getColumnName(),true);
                         break;

              default : break;
         }

              JDialog pw=null;
              pw=new please_wait(null,"خواندن اطلاعات",false);
              pw.setVisible(true);
              pw.update(pw.getGraphics());

              int temp_factno=0;
              String  sx="";

              QueryDataSet temp2= new QueryDataSet() ;

              boolean sw=true;
              if (temp1.rowCount()==0) sw=false;

              temp1.first();
              // Walks the collected factno list while inBounds reports that the cursor is on a
              // row.
              while(temp1.inBounds())
              {
                     temp_factno=temp1.getInt("factno");
                     temp2.close();
                     
                     // factno is numeric and is concatenated without quotes.
                     sx="select  noe_arz ,arzi ,meghdar ,kala_nam ,saheb_nam ,factdate ,factno ,kala_hes ,saheb_hes from "+
                           file_name+" where factno="+temp_factno;
                           
                     pub_var.query(temp2,sx);
                     temp2.open();
                     temp2.setRowId("factno",true);

                     // Only the first row of each invoice is copied. Any further rows with the
                     // same factno are not brought into qds_help, so the amount and quantity shown
                     // come from that first row.
                     if (temp2.rowCount()>=1)
                     {
                           // The waiting dialog's title shows the factno being loaded and is
                           // repainted at once as progress.
                           pw.setTitle("# "+String.valueOf(temp2.getInt("factno")));
                           pw.update(pw.getGraphics());
                     
                           temp2.first();
                           qds_help.insertRow(false);
                           qds_help.setInt("factno",temp2.getInt("factno"));
                           qds_help.setString("factdate",temp2.getString("factdate"));
                           qds_help.setString("noe_arz",temp2.getString("noe_arz"));
                           qds_help.setString("kala_hes",temp2.getString("kala_hes"));
                           qds_help.setString("saheb_hes",temp2.getString("saheb_hes"));
                           
                           // Each lookup fills pub_var.moin_nam, which must be read before the
                           // next lookup overwrites it.
                           c_p.cod_to_name(temp2.getString("saheb_hes"));qds_help.setString("saheb_nam",pub_var.moin_nam);
                           c_p.cod_to_name(temp2.getString("kala_hes"));qds_help.setString("kala_nam",pub_var.moin_nam);
                         
                           qds_help.setBigDecimal("arzi",temp2.getBigDecimal("arzi"));
                           qds_help.setString("meghdar",temp2.getString("meghdar"));
                         
                     }

                   temp1.next();
              }
              temp2.close();
              temp1.close();
            
              pw.dispose();pw=null;

             // The table must be pointed at the new qds_help object created at the top of this
             // method.
             jdbtable1.setDataSet(qds_help);
             qds_help.open();
             qds_help.setRowId((qds_help.getColumn(0)).getColumnName(),true);

             BigDecimal sum_mab=new BigDecimal(0);
             BigDecimal tmab=new BigDecimal(0);
             BigDecimal tted=new BigDecimal(0);

              // tmab sums arzi, and tted sums meghdar. meghdar is text, so it goes through
              // pub_var.remove_kama and pub_var.remove_ashar before new BigDecimal. For an empty
              // dataset sw starts false and both totals stay 0; otherwise the loop ends when next
              // returns false.
              sw=true;
              if (qds_help.getRowCount()==0) sw=false;

              qds_help.first();
              while (sw)
              {
                  tmab=tmab.add(qds_help.getBigDecimal("arzi"));
                  tted=tted.add(new BigDecimal(pub_var.remove_ashar(pub_var.remove_kama(qds_help.getString("meghdar")))));
                  sw=qds_help.next();
              }

             // Here the formatted amount also passes through pub_var.remove_ashar, while the
             // quantity total is shown exactly as nf formats it.
             tot_mab.setText(pub_var.remove_ashar(String.valueOf(nf.format(tmab))));
             tot_ted.setText(String.valueOf(nf.format(tted)));


           
      // Applied again after setDataSet, so the new binding shows the same seven columns and hides
      // 7 and 8.
      jdbtable1.setCustomColumns( new CustomColumnsDescriptor(new int[]{0,1,2,3,4 ,5,6}, new TableColumn[]{c_noe_arz,c_mablagh,c_tedad,c_kala_nam,c_saheb_nam ,c_factdate,c_factno} )) ;
      jdbtable1.setHiddenColumns(new int[] { 7,8 });

      }
      catch (Exception ex) { JOptionPane.showMessageDialog(null,ex.getMessage()); }
  }

  /**
   * Closes the dataset, empties and disposes the dialog, then calls System.gc. Enter calls it
   * after storing pub_var.temp_int; Escape and the window close button call it directly.
   */
  public void exit_proc()
  {
         qds_help.close();
         inee.getContentPane().removeAll();
         dispose();
         System.gc();
  }

   // مخصوص  جستجو

   void get_f2()
   {
       // A fresh three-item popup is built on every F2, so each popup has only the listeners added
       // below.
       JPopupMenu pp = new JPopupMenu();

       JMenuItem   pp1=new JMenuItem("فروشنده/خریدار");
       JMenuItem   pp2=new JMenuItem("تاریخ فاکتور");
       JMenuItem   pp3=new JMenuItem("کالا");

       pp1.setFont(pub_var.times_plain20);
       pp2.setFont(pub_var.times_plain20);
       pp3.setFont(pub_var.times_plain20);

       pp1.setBackground(pub_var.tosi);
       pp2.setBackground(pub_var.tosi);
       pp3.setBackground(pub_var.tosi);

       pp1.applyComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
       pp2.applyComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
       pp3.applyComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);

          pp.add(pp1);pp.addSeparator();
          pp.add(pp2);pp.addSeparator();
          pp.add(pp3);pp.addSeparator();

       // Uses the same 60 percent width as the footer layout. The popup opens at 94 percent of it
       // on jPanel2's top edge, 721 pixels in on a 1280-wide screen.
       x=pub_var.Scr_Size.width;
       y=pub_var.Scr_Size.height;
       x= x * 600/1000;
       y= y * 900/1000;

       pp.requestFocus(true);
       pp.show(jPanel2,x*94/100,0);

       // The listeners are attached after show. Clicks still reach them, because show returns at
       // once and clicks arrive later as events.
       pp1.addActionListener(new java.awt.event.ActionListener()
       {
          public void actionPerformed(ActionEvent e)
          {
             int x=(Toolkit.getDefaultToolkit().getScreenSize().width-400)/2;

             // get_code is modal, so setVisible returns only after input. The code is read from
             // pub_var.temp_str, and the name added to the title from pub_var.name_hesab.
             JDialog jd =new get_code(null,"کد خریدار/فروشنده",true);
             jd.setSize(400,100);
             jd.setLocation(x,300);
             jd.setVisible(true);

             // A blank result cancels filtering: item_no goes back to 0, the first cell is
             // selected and the current rows stay as they are.
             if ( pub_var.temp_str.trim().length() !=0 )
             {
                    
                    // The title grows by one segment per filter, joined with "/", just as each
                    // later filter narrows the earlier result.
                    if (inee.getTitle().trim().length()==0)  inee.setTitle(pub_var.name_hesab);
                    else                                     inee.setTitle(inee.getTitle()+"/"+pub_var.name_hesab);
                 
                    item_no=1;
                    fil_ter(pub_var.temp_str,"");
             }
             else
             {
                    item_no=0;
                    jdbtable1.changeSelection(0,0,false,true); 
             }
         }
      });

      pp2.addActionListener(new java.awt.event.ActionListener()
      {
          public void actionPerformed(ActionEvent e)
          {
              int x=(Toolkit.getDefaultToolkit().getScreenSize().width-400)/2;

              // The date range comes back in pub_var.rcvd and pub_var.wrtd. Both must be non-blank
              // for filtering to happen.
              JDialog jd =new get_2_date(null,"تاریخ فاکتور ",true,"");
              jd.setSize(400,100);
              jd.setLocation(x,300);
              jd.setVisible(true);

              if (pub_var.rcvd.trim().length()!=0 && pub_var.wrtd.trim().length()!=0 )
              {
                
                    if (inee.getTitle().trim().length()==0)  inee.setTitle(pub_var.rcvd+" to "+pub_var.wrtd);
                    else                                     inee.setTitle(inee.getTitle()+"/"+pub_var.rcvd+" to "+pub_var.wrtd);
                   
                    item_no=2;
                    fil_ter(pub_var.rcvd,pub_var.wrtd);
              }
              else
              {
                     item_no=0;
                     jdbtable1.changeSelection(0,0,false,true); 
              }
         }
     });

     pp3.addActionListener(new java.awt.event.ActionListener()
     {
           public void actionPerformed(ActionEvent e)
           {
              int x=(Toolkit.getDefaultToolkit().getScreenSize().width-400)/2;

              JDialog jd =new get_code(null,"کد کالا ",true);
              jd.setSize(400,100);
              jd.setLocation(x,300);
              jd.setVisible(true);

              if ( pub_var.temp_str.trim().length() !=0 )
              {
                    
                    if (inee.getTitle().trim().length()==0)  inee.setTitle(pub_var.name_hesab);
                    else                                     inee.setTitle(inee.getTitle()+"/"+pub_var.name_hesab);
                  
                    item_no=3;
                    fil_ter(pub_var.temp_str,"");
              }
              else
              {
                    item_no=0;
                    jdbtable1.changeSelection(0,0,false,true); 
              }
           }
     });


  }

  /**
   * The first filter reloads from the database through read_data's SQL condition and sets f2_zade.
   * Every later filter deletes non-matching rows from qds_help in place. After either path the
   * last row is selected and calcul_jam recomputes the totals.
   */
  private void fil_ter(String code1,String code2)
  {
       boolean sw=true;
       // Only the amount label is blanked here; calcul_jam writes both labels at the end.
       tot_mab.setText(" ");
       
       switch(item_no) 
       {
             case 1 : 
                      if (f2_zade==true)
                      {
                          int last=10;
                          // last is worked out as in read_data, then pub_var.substr of saheb_hes
                          // and of the code, both taken for length last, are compared ignoring
                          // case.
                          if ((pub_var.substr(code1,11,4)).trim().length()!=0 && (pub_var.substr(code1,11,4)).trim().compareToIgnoreCase("0")!=0) last=14;
                          else                                                                                                                   last=10;
                          
                          if (qds_help.rowCount()>=1)
                          {
                                sw=true;qds_help.first();
                                // After deleteRow the cursor is not advanced, so the row it lands
                                // on is tested next. The loop stops when next reports no further
                                // row or the dataset becomes empty.
                                while (sw)
                                {
                                      if (pub_var.substr(qds_help.getString("saheb_hes"),1,last).compareToIgnoreCase(pub_var.substr(code1,1,last))!=0)
                                      {
                                          qds_help.deleteRow();

                                          if (qds_help.rowCount()==0) sw=false;
                                      }
                                      else sw=qds_help.next();  
                                }
                          }
                      }
                      else
                      {
                          read_data(code1,"");
                          f2_zade=true;
                      }
                      break;

          case 2 : if (f2_zade==true)
                   {
                         if (qds_help.rowCount()>=1)
                         {
                               sw=true;qds_help.first();
                               while (sw)
                               {
                                     // Dates are compared as trimmed strings, ignoring case, with
                                     // both bounds inclusive. The stored format therefore has to
                                     // sort correctly as text, for example with fixed-width year,
                                     // month and day fields.
                                     if (((qds_help.getString("factdate")).trim().compareToIgnoreCase(code1))>=0 && (qds_help.getString("factdate")).trim().compareToIgnoreCase(code2)<=0) sw=qds_help.next();
                                     else
                                     {
                                          qds_help.deleteRow();
                                          if (qds_help.rowCount()==0) sw=false;
                                     }
                               }
                         }
                   }
                   else
                   {
                        read_data(code1,code2);
                        f2_zade=true;
                   }
                   break;

          case 3 : if (f2_zade==true)
                   {
                         if (qds_help.rowCount()>=1)
                         {
                               sw=true;qds_help.first();
                               while (sw)
                               {
                                     // In memory, kala_hes must equal the whole code, ignoring
                                     // case.
                                     if (qds_help.getString("kala_hes").compareToIgnoreCase(code1)!=0)
                                     {
                                        qds_help.deleteRow();
                                        if (qds_help.rowCount()==0) sw=false;
                                     }
                                     else  sw=qds_help.next();
                               }
                         }
                   }
                   else
                   {
                          read_data(code1,"");
                          f2_zade=true;
                   }
                   break;

           default : break;
       }   

       // With rows left, the cursor moves to the last row and the table selection follows it. With
       // none, the selection is left as it is.
       if (qds_help.rowCount( ) >=1 )
       {
                qds_help.setRowId((qds_help.getColumn(0)).getColumnName(),true);
                qds_help.last();
                jdbtable1.changeSelection(qds_help.row(),0,false,true);
       } 
       calcul_jam();
   }

  /**
   * Recomputes both footer totals over every row of qds_help, the same way read_data does. With no
   * rows, both labels show 0 as nf formats it. A meghdar value that new BigDecimal cannot parse
   * throws NumberFormatException to the caller.
   */
  private void calcul_jam()
  {
      BigDecimal tmab=new BigDecimal(0);
      BigDecimal tted=new BigDecimal(0);
      
      boolean sw=true;

      if (qds_help.getRowCount()==0) sw=false;

      qds_help.first();
      while (sw)
      {
            tmab=tmab.add(qds_help.getBigDecimal("arzi"));
            tted=tted.add(new BigDecimal(pub_var.remove_ashar(pub_var.remove_kama(qds_help.getString("meghdar")))));
            sw=qds_help.next();
      }

      tot_mab.setText(String.valueOf(nf.format(tmab)));
      tot_ted.setText(String.valueOf(nf.format(tted)));


  }
 
}
