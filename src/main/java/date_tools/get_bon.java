/*
 * Shows a modal table of moj_bon rows for one kala_hes, with tedad and bon_name visible, and puts
 * the sum of tedad in the tot_ted label. Enter returns the selected row's bon_code and bon_name
 * through pub_var.temp_int and pub_var.temp_str and closes the dialog. When show_kaedex is 1 and
 * rows exist, Enter instead loads those values into pub_var and opens kardex_kala, leaving this
 * dialog open. Insert opens def_bongah_liste and, if a new non-duplicate code comes back, appends
 * a row with zero tedad. exit_proc saves the dataset's changes before closing, so appended rows
 * are stored only when the dialog ends.
 */
package date_tools;

import com.borland.dbswing.CustomColumnsDescriptor;
import com.borland.dbswing.JdbTable;
import com.borland.dbswing.TableScrollPane;
import com.borland.dx.sql.dataset.QueryDataSet;
import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import first.kardex_kala;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.ComponentOrientation;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Toolkit;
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
import javax.swing.border.BevelBorder;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import variables.pub_var;

public class get_bon extends JDialog {
  /**
   * PageUp and PageDown move the dataset cursor by this many rows, one prior() or next() call per
   * row.
   */
  int line_per_page=5;
  String tkala_hes="";
  String tkala_nam="";
  /**
   * lbon_code and lbon_name hold the caller's current choice; Escape writes them back to
   * pub_var.temp_int and temp_str, so cancelling keeps the earlier selection.
   */
  int lbon_code=0;
  String lbon_name="";
  JPanel jpanel1 = new JPanel();
  TableScrollPane scrollPane1 = new TableScrollPane();
  JPanel jPanel2 = new JPanel();
  BorderLayout borderLayout1 = new BorderLayout();
   QueryDataSet     qds_bon  = new QueryDataSet();
  JdbTable jdbtable1 = new JdbTable();
  /**
   * Reference to the dialog itself, used by exit_proc to empty the content pane before dispose.
   */
  JDialog  inee=this;
  NumberFormat nf=NumberFormat.getInstance();
  JLabel    tot_ted=new JLabel("");
  JLabel help_key=new JLabel(" Ins اضافه / Enter انتخاب ");
  TableColumn c_tedad;
  TableColumn c_bon_name;
  Color abi =new Color(0,0,160);
  Color abi_brith  =new Color (205,205,255);
  /**
   * x and y are reused: first the screen width for the column widths, then the scaled screen size
   * for the bottom panel layout.
   */
  int x=0;
  int y=0;
  boolean tekrar=false;
  // == اگر صفر باشد تمام بنها شان  داده میشود  === فقط بنهای با موجودی غیر صفر نمایش داده میشود 
  int ba_mande=0;
  /**
   * When 1, Enter opens kardex_kala for the selected row instead of returning the row and closing.
   */
  int show_kaedex=0;
  code_pars                cp=new code_pars();
  //Constructor
  public get_bon(Frame owner, String title, boolean modal,String kala_hes,String kala_nam,int lbon_code,String lbon_name,int show_kar) {
    // Passes ba_mande as 0, so this form lists every row for the account, zero tedad included.
    this(owner,title,modal,kala_hes,kala_nam,lbon_code,lbon_name,0,show_kar);
  }
  public get_bon(Frame owner, String title, boolean modal,String kala_hes,String kala_nam,int lbon_code,String lbon_name,int ba_mande,int show_kar) {
    super(owner, title, modal);
    tkala_hes=kala_hes;tkala_nam=kala_nam;
    this.lbon_code=lbon_code;this.lbon_name=lbon_name;this.ba_mande=ba_mande;show_kaedex=show_kar;
    // If jbInit throws, only the stack trace is printed and the dialog is still built, possibly
    // without its table, listeners or renderers.
    try {
      jbInit();
      pack();
    }
    catch(Exception exception) {
      exception.printStackTrace();
    }
  }
  private void jbInit() throws Exception {
     
    scrollPane1.setBackground(pub_var.jigari.brighter());
    scrollPane1.getViewport().setBackground(pub_var.jigari);
    jdbtable1.setBackground(pub_var.abi);
    jpanel1.setLayout(borderLayout1);
    this.getContentPane().add(jpanel1);
    qds_bon.close();
    // Single quotes in kala_hes are doubled so the value stays inside the SQL literal; a nonzero
    // ba_mande adds the tedad<>0 filter. The select order fixes the indexes used below: 0 tedad, 1
    // bon_name, 2 kala_hes, 3 kala_name, 4 bon_code.
    pub_var.query(qds_bon,"select tedad ,bon_name ,kala_hes ,kala_name ,bon_code from moj_bon where "+(ba_mande==0?" ":" tedad<>0 AND ") + " kala_hes='"+(tkala_hes==null?null:tkala_hes.replace("'","''"))+"'");
    jdbtable1.setDataSet(qds_bon);
     qds_bon.open();
     // Marks bon_code as the column that identifies each row when exit_proc's saveChanges writes
     // changes back.
     qds_bon.setRowId("bon_code",true);
     // The total is computed once, right after open; rows added later with Insert start at zero
     // tedad, so they leave it unchanged.
     calcul_jam();


     jdbtable1.getTableHeader().setFont(pub_var.times_plain20);
     jdbtable1.getTableHeader().setBackground(Color.gray.brighter());
     jdbtable1.setFont(pub_var.times_bold16);
     jdbtable1.setGridColor(Color.white.darker());
     jdbtable1.setBorder(BorderFactory.createLineBorder(Color.cyan,1));
     jdbtable1.setRowHeight(30);
     jdbtable1.setIntercellSpacing(new Dimension(3,3));
     jdbtable1.setPopupMenuEnabled(false);
     jdbtable1.setColumnSortEnabled(true);
     jdbtable1.setForeground(Color.white);
     x=(Toolkit.getDefaultToolkit().getScreenSize()).width;
     // Column widths come from the full screen width: on a 1400 px screen tedad gets 200 px and
     // the name 350 px.
     c_tedad=new TableColumn(0);
     c_tedad.setHeaderValue("موجودی");
     c_tedad.setPreferredWidth(x/7);
     c_bon_name=new TableColumn(1);
     c_bon_name.setHeaderValue("نام");
     c_bon_name.setPreferredWidth(x/4);
     jdbtable1.setCustomColumns(new CustomColumnsDescriptor(new int[] {0,1},new TableColumn[] {c_tedad,c_bon_name}));
     // Columns 2 to 4 are hidden, but Enter still reads bon_code from the current row.
     jdbtable1.setHiddenColumns(new int[] {2,3,4});
     scrollPane1.getViewport().add(jdbtable1);
     scrollPane1.setVerticalScrollBarPolicy(scrollPane1.VERTICAL_SCROLLBAR_ALWAYS);
     scrollPane1.setHorizontalScrollBarPolicy(scrollPane1.HORIZONTAL_SCROLLBAR_ALWAYS);
     jpanel1.setBackground(Color.LIGHT_GRAY);
    jPanel2.setBackground(Color.LIGHT_GRAY);
    tot_ted.setOpaque(true);tot_ted.setFont(pub_var.adad25);
    tot_ted.setPreferredSize(new Dimension(150, 30));
    tot_ted.setForeground(Color.BLACK);
    tot_ted.setBackground(Color.orange.darker());
    tot_ted.setHorizontalAlignment(SwingConstants.RIGHT);
    tot_ted.setBorder(BorderFactory.createEtchedBorder(BevelBorder.RAISED));
   
    help_key.setOpaque(true);help_key.setFont(pub_var.times_plain20);
    help_key.setPreferredSize(new Dimension(150, 30));
    help_key.setForeground(Color.BLACK);
    help_key.setBackground(Color.orange);
    help_key.setHorizontalAlignment(SwingConstants.CENTER);
    help_key.setBorder(BorderFactory.createEtchedBorder(BevelBorder.RAISED));
  

    x=pub_var.Scr_Size.width;
    y=pub_var.Scr_Size.height;
    // The bottom panel uses 60% of the width and 90% of the height: for a 1000x800 Scr_Size, x=600
    // and y=720, so the panel is 600x55, tot_ted sits at (18,19) and is 85 wide, and help_key sits
    // at (180,19) and is 200 wide.
    x=x*600/1000;y=y*900/1000;
    jPanel2.setLayout(new XYLayout(x,y /13));
    
    jPanel2.add(tot_ted,new XYConstraints(x * 3 / 100, y / 30-5,x/7, -1));
    jPanel2.add(help_key,new XYConstraints(x*30/100, y/30-5,x/3, -1));
    
    this.getContentPane().add(jpanel1, BorderLayout.NORTH);
    this.getContentPane().add(scrollPane1, BorderLayout.CENTER);
    this.getContentPane().add(jPanel2, BorderLayout.SOUTH);
    jdbtable1.setOpaque(true);
    scrollPane1.setOpaque(true);
    jpanel1.setOpaque(true);
    jPanel2.setOpaque(true);
    jdbtable1.getTableHeader().addMouseListener(new MouseAdapter() {
      public void mouseClicked(MouseEvent e) {
        // Each header click, which also sorts the table, re-applies the same two custom columns
        // and moves the selection to the first row.
        jdbtable1.setCustomColumns(new CustomColumnsDescriptor(new int[] {0,1},new TableColumn[] {c_tedad,c_bon_name}));
        jdbtable1.changeSelection(0,0,false,true);
      }
    });
     jdbtable1.addKeyListener(new java.awt.event.KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        switch(e.getKeyCode()) {
          case KeyEvent.VK_ENTER: 
                // The kardex path sets pub_var.rcvd, pub_var.wrtd, temp_int and temp_str before
                // opening kardex_kala full width at 96% of screen height, then breaks without
                // closing this dialog.
                if (qds_bon.rowCount()!=0 && show_kaedex==1) {
                  tkala_hes=cp.standard_check_name(tkala_hes);
                  pub_var.rcvd="1300/01/01";pub_var.wrtd=pub_var.substr(pub_var.date_roz ,1,10);
                 pub_var.temp_int=qds_bon.getInt("bon_code");pub_var.temp_str=qds_bon.getString("bon_name");
                Dimension scr_dim=Toolkit.getDefaultToolkit().getScreenSize();
                int height=scr_dim.height *96 /100;
                int width =scr_dim.width;
                  JDialog kd=new kardex_kala(null," چاپ = F8    /    F12 =  حذف مبلغ     ",true);
                  kd.setSize(width,height);
                  kd.setVisible(true);
                  kd=null;
                  break;
                }
                      
                  // Also reached when show_kaedex is 1 but the table is empty, in which case the
                  // key does nothing.
                  if (qds_bon.rowCount()==0) break;
                  pub_var.temp_int=qds_bon.getInt("bon_code");
                  pub_var.temp_str=qds_bon.getString("bon_name");
                  exit_proc();
                  break;
           case KeyEvent.VK_ESCAPE: 
              pub_var.temp_int=lbon_code;
              pub_var.temp_str=lbon_name;
              exit_proc();
              break;
           case KeyEvent.VK_LEFT:
           case KeyEvent.VK_UP:
           case KeyEvent.VK_RIGHT:
                 break;
           case KeyEvent.VK_DOWN:
                  // getRow is zero-based, so on the last row the event is consumed and the
                  // selection stays in place.
                  if (qds_bon.getRow()==qds_bon.getRowCount()-1)
                    e.consume();
                 break;

            case KeyEvent.VK_PAGE_UP:
                  // Paging is done on the dataset cursor and the event is consumed so the table
                  // does not move again.
                  e.consume();
                  for(int j=1;j<=line_per_page;j++) qds_bon.prior(); break;
            case KeyEvent.VK_PAGE_DOWN:
                    e.consume();
                  for(int j=1;j<=line_per_page;j++) qds_bon.next(); break;
            case KeyEvent.VK_END:
                    e.consume();
                  // End and Home are guarded by the row count, so on an empty dataset the cursor
                  // is not moved.
                  if (qds_bon.getRowCount()>=1) qds_bon.last(); break;
            case KeyEvent.VK_HOME:
                    e.consume();
                    if (qds_bon.getRowCount()>=1) qds_bon.first(); break;
            case KeyEvent.VK_INSERT:
                    // Insert opens def_bongah_liste at 40% of screen width and 90% of screen
                    // height; after it returns, a non-blank pub_var.temp_str is read as the picked
                    // entry, with its code in temp_int.
                    Dimension scr_dim=Toolkit.getDefaultToolkit().getScreenSize();
                    int width=scr_dim.width;
                    int height=scr_dim.height*90/100;
                    JDialog bon_templat =
                        new def_bongah_liste(null, "inee", true,
                                             "select  name , code  from  template_bon",1);

                    bon_templat.setSize(width*40/100, height);

                   bon_templat.setDefaultCloseOperation(javax.swing.WindowConstants.
                                                          DISPOSE_ON_CLOSE);
                    bon_templat.setTitle("");
                    bon_templat.setLocation(100,20);
                    bon_templat.setVisible(true);
                    bon_templat=null;
                    if (pub_var.temp_str.trim().length()!=0) {
                      tekrar=false;
                      // test_tekrar scans all rows for the code; on a match no row is added and a
                      // message is shown.
                      tekrar=test_tekrar(pub_var.temp_int);
                      if (!tekrar) {
                        // Moving to the last row and calling insertRow(false) appends the new row
                        // after it, with the current account and zero tedad.
                        qds_bon.last();
                        qds_bon.insertRow(false);
                        qds_bon.setString("kala_hes",tkala_hes);
                        qds_bon.setString("kala_name",tkala_nam);
                        qds_bon.setBigDecimal("tedad",new BigDecimal(0));
                        qds_bon.setInt("bon_code",pub_var.temp_int);
                        qds_bon.setString("bon_name",pub_var.temp_str);
                      }                        
                      else {
                        JOptionPane.showMessageDialog(null,""+
                              " خطا : نام انبار تکراری میباشد "+"");    
                      }
                    }
                    break;
          default :
          // Any other key is consumed, so typing and other keys do not reach the table's own
          // handling.
          e.consume();
          break;
        }
      }
      
      public void keyReleased(KeyEvent e) {
      }
    });

   JLabel   ted_lable=new JLabel(" ");    
   // Each column renderer gets its own JLabel, which it reuses for every cell of that column.
   c_tedad.setCellRenderer(new MablaghRender(ted_lable));
   JLabel   bon_nam_lable=new JLabel(" ");    
   c_bon_name.setCellRenderer(new PersianRender(bon_nam_lable));
 
  this.addWindowListener(new WindowAdapter() { public void windowClosing(WindowEvent e) {  exit_proc();   }
     // Runs each time the dialog is activated, so focus and the selection return to the first row.
     public void windowActivated(WindowEvent e) { 
       jdbtable1.requestFocus(true);
       jdbtable1.changeSelection(0,0,false,true);
    }
    });
  }
  /**
   * Renders text right-to-left with a leading space; null values show as blanks. Selected rows are
   * black on abi_brith and the rest are yellow on pub_var.jigari.
   */
  public class  PersianRender implements TableCellRenderer {
    JLabel n_lable;   
     public PersianRender(JLabel in_lable) {
       n_lable=in_lable;
       n_lable.setOpaque(true);n_lable.setFont(pub_var.times_plain18);
       n_lable.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT );
       n_lable.setHorizontalAlignment(SwingConstants.RIGHT);
     }
     public Component getTableCellRendererComponent(JTable table, Object val,
                                                      boolean isSelected,
                                             boolean hasFocus, int row, int column) {
      if (val!=null && val.toString()!=null) {
        n_lable.setText(" "+val.toString());
       }
      else  n_lable.setText("          ");
       if(isSelected) {
         n_lable.setForeground(Color.black);
         n_lable.setBackground(abi_brith);
         
       }   
       else {
         n_lable.setForeground(Color.yellow);
         n_lable.setBackground(pub_var.jigari);
       }
      return n_lable;
    }
  }
  /**
   * Centers the value's text in the farsi21 font, using the same selected and unselected colors as
   * the other renderers.
   */
  public class  english_render implements TableCellRenderer {
    JLabel e_lable;
     public english_render(JLabel en_lable) {
       e_lable=en_lable;
       e_lable.setOpaque(true);
       e_lable.setFont(pub_var.farsi21);
       e_lable.setHorizontalAlignment(SwingConstants.CENTER);
     }
     public Component getTableCellRendererComponent(JTable table, Object val,
                                                      boolean isSelected,
                                             boolean hasFocus, int row, int column) {
      if (val!=null && val.toString()!=null) {
        e_lable.setText(val.toString());
       }
      else  e_lable.setText("              ");
       if(isSelected) {
         e_lable.setForeground(Color.black);
         e_lable.setBackground(abi_brith);
         
       }   
       else {
         e_lable.setForeground(Color.yellow);
         e_lable.setBackground(pub_var.jigari);
       }
      return e_lable;
    }
  }
  /**
   * Right-aligns numbers formatted with the default-locale NumberFormat; for example, 12500
   * becomes "12,500 " where the locale groups by comma.
   */
  public class  MablaghRender implements TableCellRenderer {
    JLabel d_lable;
     public MablaghRender(JLabel in_lable) {
       d_lable=in_lable;
       d_lable.setOpaque(true);
       d_lable.setFont(pub_var.adad25);
       d_lable.setHorizontalAlignment(SwingConstants.RIGHT);
     }
     public Component getTableCellRendererComponent(JTable table, Object val,
                                                      boolean isSelected,
                                             boolean hasFocus, int row, int column) {
      if (val!=null && val.toString()!=null) {
        d_lable.setText(val.toString());
       }
      else  d_lable.setText("          ");
      // Blank text, including the spaces used for null, is not parsed; any other cell text must
      // parse as a double.
      if (d_lable.getText().toString().trim().length()!=0)
         d_lable.setText( nf.format(Double.valueOf(d_lable.getText()))+" ");
     
       if(isSelected) {
         d_lable.setForeground(Color.black);
         d_lable.setBackground(abi_brith);
         
       }       
       else {
         d_lable.setForeground(Color.yellow);
         d_lable.setBackground(pub_var.jigari);
       }
      return d_lable;
    }
  }

    /**
     * Centers the value's text in the adad23 font, with the same selected and unselected colors.
     */
    public class  AdadRender implements TableCellRenderer {
    JLabel a_lable;   
     public AdadRender(JLabel in_lable) {
       a_lable=in_lable;
       a_lable.setOpaque(true);
       a_lable.setFont(pub_var.adad23);
       a_lable.setHorizontalAlignment(SwingConstants.CENTER);
     }
     public Component getTableCellRendererComponent(JTable table, Object val,
                                                      boolean isSelected,
                                             boolean hasFocus, int row, int column) {
      if (val!=null && val.toString()!=null) {
        a_lable.setText(val.toString());
       }
      else  a_lable.setText("          ");
       if(isSelected) {
         a_lable.setForeground(Color.black);
         a_lable.setBackground(abi_brith);
         
       }     
       else {
         a_lable.setForeground(Color.yellow);
         a_lable.setBackground(pub_var.jigari);
       }
      return a_lable;
    }
  }
public void exit_proc() {
    // Changes are saved before close, so rows appended by Insert are written here; every exit path
    // (Enter, Escape and window closing) goes through this method.
    qds_bon.saveChanges();qds_bon.close();
    inee.getContentPane().removeAll();
    dispose();
    System.gc();
}
 /**
  * Walks the rows from first while next() returns true, adding each tedad; for example, 3, 7.5 and
  * 0 give 10.5. An empty dataset skips the loop and shows 0. The cursor is left on the first row.
  */
 private void calcul_jam() {
     BigDecimal tted=new BigDecimal(0);;
     boolean sw=true;
     
     if(qds_bon.getRowCount()==0) sw=false;
     qds_bon.first();
     while(sw) {
       tted=tted.add(qds_bon.getBigDecimal("tedad"));
       sw=qds_bon.next();
   }; 
     tot_ted.setText(nf.format(tted));
     qds_bon.first();
 
 }
   /**
    * Linear scan for a matching bon_code. A match returns true after moving back to the first row;
    * otherwise the cursor is left where the final next() failed.
    */
   boolean test_tekrar(int boncod) {
     boolean sw=true;
     if (qds_bon.rowCount()==0) sw=false;
     qds_bon.first();
     while(sw) {
      if (qds_bon.getInt("bon_code")==boncod) {
         qds_bon.first();
        return true;
      }
      sw=qds_bon.next();
    }
     return false;
   }  

}
