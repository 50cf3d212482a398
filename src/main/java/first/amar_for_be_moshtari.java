/*
 * Shows a dialog that asks for a date range and sums each customer's sales from forosh into one
 * grid row holding count, amount and a barname value. It also shows grand totals of count and
 * amount below the grid. jbInit builds the screen, and read_data runs inside it before the table
 * is styled, so the data is ready when the dialog is packed. Escape writes every nonzero barname
 * back to the matching hesab row and closes. Enter closes and leaves the selected row's fani_code
 * in pub_var.temp_str. All three cell renderers write the selected row and focused column into the
 * shared rowno and colno fields.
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
import date_tools.please_wait;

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
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import teltevia.chap_help;

import variables.pub_var;

public class amar_for_be_moshtari  extends JDialog
{
    /**
     * line_per_page is how many cursor steps Page Up and Page Down take; rowno and colno are
     * overwritten by whichever renderer last painted a selected cell.
     */
    int line_per_page=16, rowno = 0;
    int colno=0;
    int item_no=0;
    boolean f2_zade=false;
    Boolean tru=new Boolean(true);
    Boolean fal=new Boolean(false);
    JPanel jpanel1=new JPanel();
    TableScrollPane scrollPane1=new TableScrollPane();
    JPanel jPanel2=new JPanel();

    BorderLayout borderLayout1=new BorderLayout();

    QueryDataSet qds_help=new QueryDataSet();
     JdbTable jdbtable1=new JdbTable();
     /**
      * Kept so exit_proc can reach the dialog's content pane.
      */
     JDialog inee=this;
     NumberFormat nf = NumberFormat.getInstance();
    JLabel tot_mab=new JLabel(""),tot_ted=new JLabel("");
     TableColumn c_saheb_nam,c_tedad,c_mablagh,c_barname;
    Color abi=pub_var.tosi,abi_brith=pub_var.sefid;
      /**
       * Scratch values reused for different size calculations in jbInit.
       */
      int x=0,y=0;


    /**
     * pack runs after jbInit, so the dialog is sized to the finished layout, with data already
     * loaded; any exception during setup is only printed, and the dialog is still returned.
     */
    public amar_for_be_moshtari(Frame frame, String title, boolean modal){
        super(frame, title, modal);
        try{jbInit();pack();              }
        catch(Exception ex){  ex.printStackTrace();  }
    }

    private void jbInit()throws Exception{
        scrollPane1.setBackground(pub_var.jigari.brighter());
        scrollPane1.getViewport().setBackground(pub_var.jigari);
        jdbtable1.setBackground(pub_var.abi);
         jpanel1.setLayout(borderLayout1);
        getContentPane().add(jpanel1);

         // The date dialog is modal, so it blocks here until it closes, before read_data filters
         // on pub_var.rcvd and pub_var.wrtd.
         JDialog jdx=new get_2_date(null,"",true,pub_var.substr(pub_var.date_roz,3,6)+"01");
         jdx.setSize(400,100);
         jdx.setLocation((pub_var.Scr_Size.width-400 )/2,(pub_var.Scr_Size.height-100 )/2);
         jdx.setVisible(true);

        JDialog pw=null;
        pw=new please_wait(null,"خواندن اطلاعات",false);
        pw.setVisible(true);
        // The wait window is painted at once because read_data runs on this same thread and would
        // otherwise delay its repaint until loading ends.
        pw.update(pw.getGraphics());
        item_no=0;read_data();
        pw.dispose();

        jdbtable1.getTableHeader().setFont(pub_var.times_plain20);
        jdbtable1.getTableHeader().setBackground(Color.gray.brighter());
        jdbtable1.setFont(pub_var.times_bold16);
        jdbtable1.setGridColor(Color.white.darker());
        jdbtable1.setBorder(BorderFactory.createLineBorder(Color.cyan,1));
        jdbtable1.setRowHeight(35);
        jdbtable1.setIntercellSpacing(new Dimension(3,3));
        jdbtable1.setPopupMenuEnabled(false);
        jdbtable1.setColumnSortEnabled(true);
        jdbtable1.setForeground(Color.white);

        x=Toolkit.getDefaultToolkit().getScreenSize().width;
        // Model indexes 0 to 3 follow the query order in read_data: name, mab_bes (holding the
        // summed count), mab_bed (holding the summed amount) and barname; fani_code is left
        // unmapped. On a 1280-pixel screen the widths are 426, 160, 160 and 160.
        c_saheb_nam=new TableColumn(0);
        c_saheb_nam.setHeaderValue("مشتری");
        c_saheb_nam.setPreferredWidth(x/3);
        
        c_tedad=new TableColumn(1);
        c_tedad.setHeaderValue("تعداد");
        c_tedad.setPreferredWidth(x/8);
        
        c_mablagh=new TableColumn(2);
        c_mablagh.setHeaderValue("مبلغ");
        c_mablagh.setPreferredWidth(x/8);
        
        c_barname=new TableColumn(3);
        c_barname.setHeaderValue("برنامه");
        c_barname.setPreferredWidth(x/8);
        
        jdbtable1.setCustomColumns(new CustomColumnsDescriptor(new int[]{0,1,2,3}, new TableColumn[]{c_saheb_nam , c_tedad,c_mablagh,c_barname}) );        
        
        scrollPane1.getViewport().add(jdbtable1);
        scrollPane1.setVerticalScrollBarPolicy(scrollPane1.VERTICAL_SCROLLBAR_ALWAYS);
        scrollPane1.setHorizontalScrollBarPolicy(scrollPane1.HORIZONTAL_SCROLLBAR_ALWAYS);
        jpanel1.setBackground(Color.LIGHT_GRAY);
         jPanel2.setBackground(Color.LIGHT_GRAY);
        
        tot_mab.setOpaque(true);
        tot_mab.setFont(pub_var.adad25);
        tot_mab.setPreferredSize(new Dimension(400,30));
        tot_mab.setForeground(Color.BLACK);
        tot_mab.setBackground(Color.orange.darker());
        
        tot_mab.setHorizontalAlignment(SwingConstants.RIGHT);
        tot_mab.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
        
        tot_ted.setOpaque(true);
        tot_ted.setFont(pub_var.adad25);
        tot_ted.setPreferredSize(new Dimension(150,30));
        tot_ted.setForeground(Color.BLACK);
        tot_ted.setBackground(Color.orange.darker());
        
        tot_ted.setHorizontalAlignment(SwingConstants.RIGHT);
        tot_ted.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
        
        x=pub_var.Scr_Size.width;y=pub_var.Scr_Size.height;
        // Example on 1280x1024: x becomes 768 and y 921, so the panel is 768 by 70, tot_mab sits
        // at 76,25 with width 192 and tot_ted at 268,25 with width 153.
        x=x*600/1000;y=y*900/1000;
        jPanel2.setLayout(new XYLayout(x,y/13));
        jPanel2.add(tot_mab,new XYConstraints(x*10/100,y/30-5,x/4,-1));
        jPanel2.add(tot_ted,new XYConstraints(x*35/100,y/30-5, x/5,-1));
              
        JLabel jbl1=new JLabel("F8 = چاپ");
        jbl1.setBorder(BorderFactory.createRaisedBevelBorder());
        jbl1.setFont(pub_var.times_plain20);
        jbl1.setHorizontalAlignment(SwingConstants.CENTER);
        // x is reset to the full width here, so the F8 hint is placed at 896 with width 142 on a
        // 1280-pixel screen, not relative to the 60 percent width used above.
        x=pub_var.Scr_Size.width;
        jPanel2.add(jbl1,new XYConstraints(x*70/100,y/30-5,x/9,-1));
        
        getContentPane().add(jpanel1, BorderLayout.NORTH);
        getContentPane().add(scrollPane1, BorderLayout.CENTER);
        getContentPane().add(jPanel2, BorderLayout.SOUTH);
         
       jdbtable1.setOpaque(true);
       scrollPane1.setOpaque(true);
       jpanel1.setOpaque(true);
       jPanel2.setOpaque(true);
       
        // Reapplies the custom column set after a header click and puts the selection back on the
        // first cell.
        jdbtable1.getTableHeader().addMouseListener(new MouseAdapter(){
             public void mouseClicked(MouseEvent e){                 
             jdbtable1.setCustomColumns(new CustomColumnsDescriptor(new int[]{0,1,2,3}, new TableColumn[]{c_saheb_nam , c_tedad,c_mablagh,c_barname}) );        
             jdbtable1.changeSelection(0,0,false,true);
             }
         });

        jdbtable1.addKeyListener(new KeyAdapter(){
         public void keyReleased(KeyEvent e){  }
         public void keyPressed(KeyEvent e){
          switch(e.getKeyCode()){
           case KeyEvent.VK_PAGE_UP:
               e.consume();
                // Moves the dataset cursor 16 rows at a time; the table follows the dataset's
                // current row.
                for(int j=1;j<=line_per_page;j++) qds_help.prior();
                 break;
           case KeyEvent.VK_F2:
            e.consume();
             break;
           case KeyEvent.VK_PAGE_DOWN:
              e.consume();
              for(int j=1;j<=line_per_page;j++) qds_help.next();
            break;
           case KeyEvent.VK_END:
            e.consume();
            // The row-count guard leaves the cursor alone on an empty dataset.
            if(qds_help.getRowCount()>=1)qds_help.last();
            break;
           case KeyEvent.VK_HOME:
            e.consume();
            if(qds_help.getRowCount()>=1)qds_help.first();
            break;
           case KeyEvent.VK_UP: break;
           // Consuming Down on the last row keeps the selection from going past the end.
           case KeyEvent.VK_DOWN: if(qds_help.getRow()==qds_help.getRowCount()-1)e.consume();
                    break;
           case KeyEvent.VK_F8: //f8 print
                {
                    
                 // The print dialog is modal and gets the dataset itself, so the cursor is
                 // returned to the first row after it closes.
                 JDialog chap=new chap_help(null,"",true,qds_help,1);
                 chap=null;qds_help.first();
                 break;
                }
           case KeyEvent.VK_ESCAPE:
                    {
                         e.consume();
                         // kol, moi and taf are the three numeric parts of fani_code, taken from
                         // fixed positions with pub_var.substr and trimmed before parsing.
                         int kol=0,moi=0,taf=0;
                         try{
                            qds_help.first();
                            while(qds_help.inBounds()){
                                // Rows with barname 0 are skipped, so only customers that have a
                                // barname value cause an update.
                                if(qds_help.getInt("barname")!=0){
                                    kol=Integer.valueOf(pub_var.substr(qds_help.getString("fani_code"),1,4).trim());
                                    moi=Integer.valueOf(pub_var.substr(qds_help.getString("fani_code"),6,4).trim());
                                    taf=Integer.valueOf(pub_var.substr(qds_help.getString("fani_code"),11,4).trim());
                                    pub_var.stmt_data.execute("update hesab set barname="+qds_help.getInt("barname")+" where "+"kol="+kol+" AND moin="+moi+" AND taf="+taf);
                                }
                                qds_help.next();
                            }                            
                        }
                        catch(Exception eo){JOptionPane.showMessageDialog(null,"برنامه فروش اشخاص ثبت نگردید");}
                        // Pending edits in the dataset are discarded once the values have been
                        // written through direct SQL.
                        qds_help.cancel();
                        exit_proc();
                        break;
                    }
           case KeyEvent.VK_ENTER:
                // With no rows, Enter does nothing and the dialog stays open.
                if(qds_help.rowCount()!=0){pub_var.temp_str=qds_help.getString("fani_code");exit_proc();}
                break;
          } //end of switch
         }  // end of keyPressed()
      });
      JLabel saheb_nam_lable=new JLabel(" ");
      c_saheb_nam.setCellRenderer(new PersianRender(saheb_nam_lable));
        
      JLabel mab_lable=new JLabel(" ");
      c_mablagh.setCellRenderer(new MablaghRender(mab_lable));    
          
      JLabel ted_lable=new JLabel(" ");
      c_tedad.setCellRenderer(new MablaghRender(ted_lable));    
      JLabel barname_lable=new JLabel(" ");
      c_barname.setCellRenderer(new AdadRender(barname_lable));
          
       addWindowListener(new WindowAdapter(){
         public void windowClosing(WindowEvent e){
          exit_proc();
         }
         public void windowActivated(WindowEvent e){
          jdbtable1.requestFocus(true);jdbtable1.changeSelection(0,0,false,true);
         }
      });
     // Opens with the cursor and the selection on the last row, when there is one.
     if(qds_help.rowCount()>=1){qds_help.last();jdbtable1.changeSelection(qds_help.row(),0,false,true);}

    } //end of jbInit()
   /**
    * Draws the customer name column by reusing one label for every cell: the value with a leading
    * space, or blanks for null. Selected cells are black on abi_brith, others yellow on
    * pub_var.jigari.
    */
   public class  PersianRender implements TableCellRenderer{
    JLabel n_lable;
    public PersianRender(JLabel in_lable){
        n_lable=in_lable;
        n_lable.setOpaque( true);
        n_lable.setFont(pub_var.times_plain18);
        n_lable.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
        n_lable.setHorizontalAlignment(SwingConstants.RIGHT);
    }
    public Component getTableCellRendererComponent(JTable table, Object val, boolean isSelected, boolean hasFocus, int row, int column){
       if(val!=null && val.toString()!=null)
       n_lable.setText(" "+val.toString());
       else n_lable.setText("          ");
    if( isSelected){
            n_lable.setForeground(Color.black);
       n_lable.setBackground(abi_brith);
       rowno=row;
            if( hasFocus) colno=column;
    }
    else{
            n_lable.setForeground(Color.yellow);
       n_lable.setBackground(pub_var.jigari);
    }
        return n_lable;
    }
   }
   
   /**
    * Draws the count and amount columns with nf grouping plus a trailing space, for example
    * 1234567 shown as "1,234,567 " under a locale that groups digits by comma. Blank text from a
    * null value is left unformatted because its trimmed length is zero.
    */
   public class  MablaghRender implements TableCellRenderer{
    JLabel d_lable;
    public MablaghRender(JLabel in_lable){
       d_lable=in_lable;
       d_lable.setOpaque( true);
       d_lable.setFont(pub_var.adad25);
       d_lable.setHorizontalAlignment(SwingConstants.RIGHT);
    }
    public Component getTableCellRendererComponent(JTable table, Object val, boolean isSelected, boolean hasFocus, int row, int column){
       if(val!=null && val.toString()!=null)
       d_lable.setText(val.toString());
       else d_lable.setText("          ");
       if(d_lable.getText().toString().trim().length()!=0)
       d_lable.setText(nf.format(Double.valueOf(d_lable.getText()))+" ");
    if( isSelected){
            d_lable.setForeground(Color.black);
       d_lable.setBackground(abi_brith);
       rowno=row;
            if( hasFocus) colno=column;
    }
    else{
            d_lable.setForeground(Color.yellow);
       d_lable.setBackground(pub_var.jigari);
    }
        return d_lable;
    }
   }
   
   
   /**
    * Draws the barname column centered and unformatted, with the same selection colors, and
    * records rowno and colno like the other renderers.
    */
   public class  AdadRender implements TableCellRenderer{
    JLabel a_lable;
    public AdadRender(JLabel in_lable){
       a_lable=in_lable;
       a_lable.setOpaque( true);
       a_lable.setFont(pub_var.adad23);
       a_lable.setHorizontalAlignment(SwingConstants.CENTER);
    }
    public Component getTableCellRendererComponent(JTable table, Object val, boolean isSelected, boolean hasFocus, int row, int column){
       if(val!=null && val.toString()!=null)
       a_lable.setText(val.toString());
       else a_lable.setText("          ");
    if( isSelected){
            a_lable.setForeground(Color.black);
       a_lable.setBackground(abi_brith);
       rowno=row;
            if( hasFocus) colno=column;
    }
    else{
            a_lable.setForeground(Color.yellow);
       a_lable.setBackground(pub_var.jigari);
    }
        return a_lable;
    }
   }

   /**
    * Builds qds_help as the grid's data: one inserted row per customer code, with summed count and
    * amount, the customer's name and code, and a barname value. It then sets the two total labels
    * and binds the table to the dataset.
    */
   private void read_data(){
       QueryDataSet temp=new QueryDataSet();
       // Sorting by saheb_hes keeps each customer's sales rows together, which the grouping loop
       // below depends on.
       pub_var.query(temp,"select "
                        + " tedad "
                        + ",mablagh "
                        + ",saheb_nam "
                        + ",saheb_hes " 
                        +" from forosh where (factdate>='"+pub_var.rcvd+"'"
                        + " AND factdate<='"+pub_var.wrtd+"')"
                        + " order by saheb_hes"
                );
       temp.open();temp.setRowId("saheb_hes",true);
       qds_help.close();
       // qds_help takes its columns from hesab through this query with the kol=-1 filter; the
       // summary rows are inserted into it below.
       pub_var.query(qds_help,"select "
                            + " name "
                            + ",mab_bes "                    
                            + ",mab_bed "
                            + ",barname "
                            + ",fani_code "
                            +" from hesab where kol=-1 " 
                       );
       qds_help.open();qds_help.setRowId("name",true);
       pub_var.sort_table(qds_help,"name");
       String tc="";
       BigDecimal ted=BigDecimal.ZERO;
       BigDecimal mab=BigDecimal.ZERO;
       BigDecimal tmab=new BigDecimal(0);
       BigDecimal tted=new BigDecimal(0);
       code_pars cp=new code_pars();
       // one summary row per customer; the inner loop leaves temp on the next customer's first row
       while( temp.inBounds()){
           ted=BigDecimal.ZERO;
           mab=BigDecimal.ZERO;
           tc=temp.getString("saheb_hes");
           // Each new summary row gets the name from the first sale row of its group.
           qds_help.insertRow(false);
           qds_help.setString("name",temp.getString("saheb_nam"));            
           qds_help.setString("fani_code",temp.getString("saheb_hes"));            
 
            // Codes are compared case-insensitively. Example: sale rows (A,2,100), (A,3,50),
            // (B,1,70) give row A with count 5 and amount 150 and row B with 1 and 70, for totals
            // of 6 and 220.
            while( (temp.getString("saheb_hes").compareToIgnoreCase(tc)==0) && temp.inBounds()){
                ted=ted.add(temp.getBigDecimal("tedad"));
                mab=mab.add(temp.getBigDecimal("mablagh"));
            temp.next();
           }
           qds_help.setBigDecimal("mab_bes",ted);
           qds_help.setBigDecimal("mab_bed",mab);
           cp.standard_check_name(cp.standard(tc));
           // barname is copied from pub_var.barname, read after the code_pars calls on this
           // customer's code.
           qds_help.setInt("barname",pub_var.barname);
           tmab=tmab.add(mab);
           tted=tted.add(ted);
         
       }
       temp.close();
       tot_mab.setText(nf.format(tmab));
       tot_ted.setText(nf.format(tted));
       // The table is bound only after every summary row is inserted.
       jdbtable1.setDataSet(qds_help);
   }
   /**
    * Shared exit path for Escape, Enter and closing the window: it closes the dataset, empties the
    * content pane and disposes the dialog.
    */
   public void exit_proc(){
     qds_help.close();
     inee.getContentPane().removeAll();
     dispose();
     System.gc();
   }
}
