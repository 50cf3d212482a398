/*
 * Shows a modal table of invoices from one of seven tables, picked by the constructor's kodom
 * argument, with one row per distinct factno and footer labels holding the row count and column
 * sums. read_data builds the rows: it picks invoice numbers by the current item_no, then folds
 * each invoice's line rows into a single qds_help row. F2 opens a filter menu whose first use
 * reloads through read_data and whose later uses only delete rows already shown, as tracked by
 * f2_zade. Space flips tasv both in memory and in the table, and Enter closes with the chosen
 * factno in pub_var.temp_int.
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

import teltevia.chap_help;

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

import variables.pub_var;

public class help_for extends JDialog {
  /**
   * Number of rows that PAGE_UP and PAGE_DOWN move the cursor, one prior or next call per row.
   */
  int line_per_page=16;
  /**
   * Each renderer sets rowno to the row of a selected cell as it draws it, and sets colno to that
   * cell's column only when the cell also has focus.
   */
  int rowno=0;
  int colno=0;
  /**
   * Chooses the query in read_data and the in-memory test in fil_ter: 0 all invoices, 1 saheb_hes,
   * 2 factdate range, 3 tasv set, 4 tasv blank, 5 visit_hes, 6 amany true, 7 amany false. The F8
   * handler also passes it to chap_help.
   */
  int item_no=0;
  /**
   * False until the first filter has run through read_data; from then on fil_ter narrows the rows
   * already in qds_help, so successive filters combine.
   */
  boolean f2_zade=false;
  /**
   * boolean_render compares cell values with this object to decide whether to show the tick.
   */
  Boolean tru=new Boolean(true);
  Boolean fal=new Boolean(false);
  JPanel jpanel1 = new JPanel();
  TableScrollPane scrollPane1 = new TableScrollPane();
  JPanel jPanel2 = new JPanel();
  BorderLayout borderLayout1 = new BorderLayout();
  /**
   * Replaced by a new instance on every read_data call, so code must go through this field and not
   * hold an older reference. Its columns follow the select order, mohlat at 0 through user_date at
   * 13, and the custom column indexes refer to those positions.
   */
  QueryDataSet qds_help = new QueryDataSet();
  JdbTable jdbtable1 = new JdbTable();
  /**
   * The dialog itself, reachable from anonymous listeners where this would name the listener.
   */
  JDialog inee=this;
  NumberFormat nf = NumberFormat.getInstance();
  JLabel tot_tak=new JLabel("");
  JLabel tot_mab=new JLabel("");
  JLabel tot_ted=new JLabel("");
  JLabel tot_ava=new JLabel("");
  JLabel tot_count=new JLabel("");
  /**
   * Built once in jbInit with model indexes 0 to 10 and reused each time the column layout is
   * applied again.
   */
  javax.swing.table.TableColumn c_ras;
  javax.swing.table.TableColumn c_tasv;
  javax.swing.table.TableColumn c_amani;
  javax.swing.table.TableColumn c_takhfif;
  javax.swing.table.TableColumn c_mablagh;
  javax.swing.table.TableColumn c_tedad;
  javax.swing.table.TableColumn c_avarez;
  javax.swing.table.TableColumn c_saheb_nam;
  javax.swing.table.TableColumn c_saheb_hes;
  javax.swing.table.TableColumn c_factdate;
  javax.swing.table.TableColumn c_factno;
  javax.swing.table.TableColumn c_noe_factor;
  javax.swing.table.TableColumn c_user_nam;
  javax.swing.table.TableColumn c_user_date;
  Color abi = new Color(0, 0, 160);
  /**
   * Background of selected cells in every renderer.
   */
  Color abi_brith = new Color(205, 205, 255);
  /**
   * Scratch values for sizes and positions derived from the screen, reused by jbInit and get_f2.
   */
  int x=0;
  int y=0;
  /**
   * Table name padded with spaces; some queries use it as is and others trimmed. It stays empty
   * for any kodom outside 1 to 7.
   */
  String file_name="";
  /**
   * Only kodom 1 shows ras, takhfif and avarez and sums takhfif and avarez; every other value
   * hides those columns and leaves those totals at zero.
   */
  int kodom=0;
  /**
   * Progress dialog that read_data and fil_ter repaint between steps; jbInit and each fil_ter call
   * create a new one and dispose of it when done.
   */
  JDialog pw=null;

  //Construct the dialog
  public help_for(Frame frame, String title, boolean modal,int in_kodom) {
    // kodom picks the table name through the switch, and jbInit then loads the data before pack.
    // An exception in jbInit skips pack and only prints the trace.
    super(frame, title, modal);
    kodom=in_kodom;
    // For example kodom 3 sets file_name to " kharid ", and the queries in read_data then read
    // that table.
    switch(kodom){
      case 1: file_name=" forosh ";break;
      case 2: file_name=" bforosh ";break;
      case 3: file_name=" kharid ";break;
      case 4: file_name=" bkharid ";break;
      case 5: file_name=" enteghal ";break;
      case 6: file_name=" pish_for ";break;
      case 7: file_name=" kharid_kha ";break;

    }
    try {
      jbInit();
      pack();
    }
    catch(Exception e) {
      e.printStackTrace();
    }
  }
  //Component initialization
  private void jbInit() throws Exception  {
    scrollPane1.setBackground(pub_var.jigari.brighter());
    scrollPane1.getViewport().setBackground(pub_var.jigari);
    jdbtable1.setBackground(pub_var.abi);
    jpanel1.setLayout(borderLayout1);
    getContentPane().add(jpanel1);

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
    // x is the screen width and each column's preferred width is a share of it; on a 1200-pixel
    // screen c_ras gets 120, c_mablagh 1200/7+20=191 and c_factno 109.
    x=Toolkit.getDefaultToolkit().getScreenSize().width;
    c_ras=new javax.swing.table.TableColumn(0);c_ras.setHeaderValue("راس");c_ras.setPreferredWidth(x/10);
    c_tasv=new javax.swing.table.TableColumn(1);c_tasv.setHeaderValue("تسویه");c_tasv.setPreferredWidth(x/20);
    c_amani=new javax.swing.table.TableColumn(2);c_amani.setHeaderValue("قانونی="+ pub_var.tick);c_amani.setPreferredWidth(x/20);
    c_takhfif=new javax.swing.table.TableColumn(3);c_takhfif.setHeaderValue("تخفیف");c_takhfif.setPreferredWidth(x/9);
    c_avarez=new javax.swing.table.TableColumn(4);c_avarez.setHeaderValue("عوارض");c_avarez.setPreferredWidth(x/9);
    c_mablagh=new javax.swing.table.TableColumn(5);c_mablagh.setHeaderValue("مبلغ");c_mablagh.setPreferredWidth(x/7+20);
    c_tedad=new javax.swing.table.TableColumn(6);c_tedad.setHeaderValue("تعداد");c_tedad.setPreferredWidth(x/10);
    c_saheb_nam=new javax.swing.table.TableColumn(7);c_saheb_nam.setHeaderValue("مشتری");c_saheb_nam.setPreferredWidth(x/5+10);
    c_factdate=new javax.swing.table.TableColumn(8);c_factdate.setHeaderValue("تاریخ");c_factdate.setPreferredWidth(x/10);
    c_factno=new javax.swing.table.TableColumn(9);c_factno.setHeaderValue("شماره");c_factno.setPreferredWidth(x/11);
    c_noe_factor=new javax.swing.table.TableColumn(10);c_noe_factor.setHeaderValue("حواله");c_noe_factor.setPreferredWidth(x/10);
    // kodom 1 shows model columns 0 to 10; other values also hide columns 0, 3 and 4. Columns 11
    // to 13 (saheb_hes, user_nam, user_date) are always hidden.
    if (kodom==1){
      jdbtable1.setCustomColumns(new com.borland.dbswing.CustomColumnsDescriptor(new int[]{0,1,2,3,4,5,6,7,8,9,10},new javax.swing.table.TableColumn[]{c_ras,c_tasv,c_amani,c_takhfif,c_avarez,c_mablagh,c_tedad,c_saheb_nam,c_factdate,c_factno,c_noe_factor}));
      jdbtable1.setHiddenColumns(new int[]{11,12,13});
    }
    else{
      jdbtable1.setCustomColumns(new com.borland.dbswing.CustomColumnsDescriptor(new int[]{1,2,5,6,7,8,9,10},new javax.swing.table.TableColumn[]{c_tasv,c_amani,c_mablagh,c_tedad,c_saheb_nam,c_factdate,c_factno,c_noe_factor}));
      jdbtable1.setHiddenColumns(new int[]{0,3,4,11,12,13});
    }
    // After the columns, which read_data lays out again. pw must exist before read_data, which
    // paints progress on it throughout.
    pw=new please_wait(null,"خواندن اطلاعات",false);
    pw.setVisible(true);
    pw.update(pw.getGraphics());
    // item_no 0 makes read_data load every invoice whose factno is 1 or more.
    item_no=0;
    read_data("","");
    pw.dispose();
    // The table goes into the viewport only after read_data has bound it to the filled data set.
    scrollPane1.getViewport().add(jdbtable1);
    scrollPane1.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
    scrollPane1.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
    jpanel1.setBackground(Color.LIGHT_GRAY);
    jPanel2.setBackground(Color.LIGHT_GRAY);

tot_tak.setOpaque(true);
tot_tak.setFont(pub_var.adad25);
tot_tak.setPreferredSize(new Dimension(400,30));
tot_tak.setForeground (Color.BLACK) ;
tot_tak.setBackground (Color.orange.darker());
tot_tak.setHorizontalAlignment(SwingConstants.RIGHT);
tot_tak.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
tot_mab.setOpaque(true);
tot_mab.setFont(pub_var.adad25);
tot_mab.setPreferredSize(new Dimension(400,30));
tot_mab.setForeground (Color.BLACK) ;
tot_mab.setBackground (Color.orange.darker());
tot_mab.setHorizontalAlignment(SwingConstants.RIGHT);
tot_mab.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
tot_ted.setOpaque(true);
tot_ted.setFont(pub_var.adad25);
tot_ted.setPreferredSize(new Dimension(150,30));
tot_ted.setForeground (Color.BLACK) ;
tot_ted.setBackground (Color.orange.darker());
tot_ted.setHorizontalAlignment(SwingConstants.RIGHT);
tot_ted.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
tot_ava.setOpaque(true);
tot_ava.setFont(pub_var.adad23);
tot_ava.setPreferredSize(new Dimension(150,30));
tot_ava.setForeground (Color.BLACK) ;
tot_ava.setBackground (Color.orange.darker());
tot_ava.setHorizontalAlignment(SwingConstants.RIGHT);
tot_ava.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
tot_count.setOpaque(true);
tot_count.setFont(pub_var.adad25);
tot_count.setPreferredSize(new Dimension(150,30));
tot_count.setForeground (Color.BLACK) ;
tot_count.setBackground (Color.orange.darker());
tot_count.setHorizontalAlignment(SwingConstants.RIGHT);
tot_count.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));

// The totals row uses 60% of screen width and 90% of height; a 1000x800 screen gives x=600, y=720,
// a panel of 600x55, labels at top 720/30-15=9, tot_count at x 6 and tot_tak at 198.
x=pub_var.Scr_Size.width;
y=pub_var.Scr_Size.height;
x=x*600/1000;
y=y*900/1000;
jPanel2.setLayout(new XYLayout(x,y/13));
jPanel2.add(tot_tak, new XYConstraints(x*33/100, (y/30)-15,x/5+10,-1));
jPanel2.add(tot_ava, new XYConstraints(x*56/100, (y/30)-15,x/6+20,-1));
jPanel2.add(tot_mab, new XYConstraints(x*74/100+15, (y/30)-15,x/4,-1));
jPanel2.add(tot_ted, new XYConstraints(x*97/100+15, (y/30)-15,x/5,-1));
jPanel2.add(tot_count, new XYConstraints(x*1/100, (y/30)-15,x/5,-1));

JLabel jbl1=new JLabel("F8 = چاپ");
jbl1.setBorder(BorderFactory.createRaisedBevelBorder());
jbl1.setFont(pub_var.times_plain20);
jbl1.setHorizontalAlignment(SwingConstants.CENTER);
// x is reset to the full screen width, so the F8 and F2 hint labels are placed by the whole screen
// rather than by the 60% width used for the totals.
x=pub_var.Scr_Size.width;
jPanel2.add(jbl1, new XYConstraints(x*90/100, (y/30)-5,x/9,-1));

    JLabel jbl2=new JLabel("F2 = فیلتر");
    jbl2.setBorder(BorderFactory.createRaisedBevelBorder());
    jbl2.setFont(pub_var.times_plain20);
    jbl2.setHorizontalAlignment(SwingConstants.CENTER);
    x=pub_var.Scr_Size.width;
    jPanel2.add(jbl2, new XYConstraints(x*75/100, (y/30)-5,x/9,-1));

    getContentPane().add(jpanel1, BorderLayout.NORTH);
    getContentPane().add(scrollPane1,  BorderLayout.CENTER);
    getContentPane().add(jPanel2, BorderLayout.SOUTH);
    jdbtable1.setOpaque(true);
    scrollPane1.setOpaque(true);
    jpanel1.setOpaque(true);
    jPanel2.setOpaque(true);
    // Every header click applies again the same column set and hidden list as jbInit and
    // read_data, so after the click the layout still matches kodom.
    jdbtable1.getTableHeader().addMouseListener(new MouseAdapter() {
      public void mouseClicked(MouseEvent e){
        if (kodom==1){
          jdbtable1.setCustomColumns(new com.borland.dbswing.CustomColumnsDescriptor(new int[]{0,1,2,3,4,5,6,7,8,9,10},new javax.swing.table.TableColumn[]{c_ras,c_tasv,c_amani,c_takhfif,c_avarez,c_mablagh,c_tedad,c_saheb_nam,c_factdate,c_factno,c_noe_factor}));
          jdbtable1.setHiddenColumns(new int[]{11,12,13});
        }
        else{
          jdbtable1.setCustomColumns(new com.borland.dbswing.CustomColumnsDescriptor(new int[]{1,2,5,6,7,8,9,10},new javax.swing.table.TableColumn[]{c_tasv,c_amani,c_mablagh,c_tedad,c_saheb_nam,c_factdate,c_factno,c_noe_factor}));
          jdbtable1.setHiddenColumns(new int[]{0,3,4,11,12,13});
        }
      }
    });
    jdbtable1.addKeyListener(new KeyAdapter() {
      public void keyReleased(KeyEvent e){
      }
      public void keyPressed(KeyEvent e) {
        switch(e.getKeyCode()){
          // Down on the last row is consumed, so the key does nothing there.
          case KeyEvent.VK_DOWN: if (qds_help.getRow()==qds_help.getRowCount()-1)e.consume();
                                 break;
          // Enter on a non-empty set passes the current row's factno out through pub_var.temp_int
          // and then closes the dialog.
          case KeyEvent.VK_ENTER: if (qds_help.rowCount()==0) break;
                      pub_var.temp_int=qds_help.getInt("factno");
                      exit_proc();
                      break;
          // The row is changed first and the update then runs on every table row with that factno;
          // if the update throws, the in-memory value is put back and the message shown. The
          // cursor then moves one row down unless it is on the last row, so repeated presses mark
          // successive invoices.
          case KeyEvent.VK_SPACE:e.consume();
                     if (qds_help.getString("tasv").trim().length()==0){
                       qds_help.setString("tasv",pub_var.tick);
                       try{
                         pub_var.stmt_data.execute("update "+file_name+" set tasv='"+pub_var.tick+"' where factno="+qds_help.getInt("factno"));
                       }
                       catch(Exception ee){
                         qds_help.setString("tasv"," ");
                         JOptionPane.showMessageDialog(null,ee.getMessage());
                       }
                     }
                     else{
                       qds_help.setString("tasv"," ");
                       try{
                         pub_var.stmt_data.execute("update "+file_name+" set tasv=' ' where factno="+qds_help.getInt("factno"));
                       }
                       catch(Exception ee){
                         qds_help.setString("tasv",pub_var.tick);
                         JOptionPane.showMessageDialog(null,ee.getMessage());
                       }
                     }
                     if (qds_help.getRow()<qds_help.getRowCount()-1) qds_help.next();
                    break;
          case KeyEvent.VK_ESCAPE: exit_proc();break;
          // Moves by line_per_page rows, one prior or next call at a time, with the key consumed
          // so the table does not also scroll.
          case KeyEvent.VK_PAGE_UP:
            e.consume();
            for(int j=1;j<=line_per_page;j++) qds_help.prior();break;
          case KeyEvent.VK_PAGE_DOWN:
            e.consume();
            for(int j=1;j<=line_per_page;j++) qds_help.next();break;
          case KeyEvent.VK_END:
            e.consume();
            // The row-count check keeps last and first from being called on an empty set.
            if (qds_help.getRowCount()>=1)qds_help.last();
            break;
          case KeyEvent.VK_HOME:
            e.consume();
            if (qds_help.getRowCount()>=1)qds_help.first();
            break;
          // kodom travels to chap_help through pub_var.temp_int, together with the data set and
          // item_no; the cursor is put back on the first row once that call returns.
          case KeyEvent.VK_F8 :
            pub_var.temp_int=kodom;
            JDialog chap=new chap_help(null,"",true,qds_help,item_no);
            chap=null;
            qds_help.first();
            break;

          case KeyEvent.VK_F2 :
            e.consume();
            get_f2();
            break;
          default:break;
        }
      }
    });

    // Each column gets its own label, because each renderer reuses a single label for all of its
    // cells. Column 10 keeps the table's default renderer, and c_takhfif gets MablaghRender only
    // for kodom 1.
    JLabel ras_lable= new JLabel(" ");
    c_ras.setCellRenderer(new AdadRender(ras_lable));

    JLabel tik_lable= new JLabel(" ");
    c_tasv.setCellRenderer(new english_render(tik_lable));

    JLabel aman_lable= new JLabel(" ");
    c_amani.setCellRenderer(new boolean_render(aman_lable));

    if (kodom==1){
      JLabel tak_lable= new JLabel(" ");
      c_takhfif.setCellRenderer(new MablaghRender(tak_lable));}

    JLabel mab_lable= new JLabel(" ");
    c_mablagh.setCellRenderer(new MablaghRender(mab_lable));

    JLabel ava_lable= new JLabel(" ");
    c_avarez.setCellRenderer(new MablaghRender(ava_lable));

    JLabel ted_lable= new JLabel(" ");
    c_tedad.setCellRenderer(new MablaghRender(ted_lable));

    JLabel saheb_nam_lable= new JLabel(" ");
    c_saheb_nam.setCellRenderer(new PersianRender(saheb_nam_lable));

    JLabel factdate_lable= new JLabel(" ");
    c_factdate.setCellRenderer(new AdadRender(factdate_lable));

    JLabel factno_lable= new JLabel(" ");
    c_factno.setCellRenderer(new AdadRender(factno_lable));

    addWindowListener(new WindowAdapter() {
      // Closing from the window frame goes through exit_proc like Escape does.
      public void windowClosing(WindowEvent e) {
        exit_proc();
      }

      // Each activation, including the return from the F2 input dialogs, puts focus on the table
      // and selects row 0, column 0.
      public void windowActivated(WindowEvent e) {
        jdbtable1.requestFocus(true);
        jdbtable1.changeSelection(0,0,false,true);
      }

    });
  }

  /**
   * Draws text right-to-left behind a leading space and shows blanks for null. Like all renderers
   * here, it paints selected cells black on abi_brith and others yellow on pub_var.jigari, and
   * records rowno and colno.
   */
  public class PersianRender implements TableCellRenderer{
    JLabel n_lable;
    public PersianRender(JLabel in_lable){
      n_lable=in_lable;
      n_lable.setOpaque(true);
      n_lable.setFont(pub_var.times_plain18);
      n_lable.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
      n_lable.setHorizontalAlignment(SwingConstants.RIGHT);
    }
    public Component getTableCellRendererComponent(JTable table,Object val,boolean  isSelected,boolean hasFocus,int row,int column){
      if ( val!=null && val.toString()!=null ) n_lable.setText( " "+val.toString());
      else  n_lable.setText( "          ");
      if (isSelected){
        n_lable.setForeground(Color.black);
        n_lable.setBackground(abi_brith);
        rowno=row;
        if (hasFocus) {
          colno=column;
        }
      }
      else{
        n_lable.setForeground(Color.yellow);
        n_lable.setBackground(pub_var.jigari);
      }
      return(n_lable);
    }
  }

  /**
   * Shows the value's text centred as it is; used for tasv, so a stored tick shows as that tick.
   */
  public class english_render implements TableCellRenderer{
    JLabel e_lable;
    public english_render(JLabel en_lable){
      e_lable=en_lable;
      e_lable.setOpaque(true);
      e_lable.setFont(pub_var.farsi21);
      e_lable.setHorizontalAlignment(SwingConstants.CENTER);
    }

    public Component getTableCellRendererComponent(JTable table,Object val,boolean  isSelected,boolean hasFocus,int row,int column){
      if ( val!=null && val.toString()!=null ) e_lable.setText( val.toString());
      else  e_lable.setText( "              ");
      if (isSelected){
        e_lable.setForeground(Color.black);
        e_lable.setBackground(abi_brith);
        rowno=row;
        if (hasFocus) {
          colno=column;
        }
      }
      else{
        e_lable.setForeground(Color.yellow);
        e_lable.setBackground(pub_var.jigari);
      }
      return(e_lable);
    }
  }

  /**
   * Shows pub_var.tick only when the value equals Boolean.TRUE; false, null and any other value
   * show a blank.
   */
  public class boolean_render implements TableCellRenderer{
    JLabel e_lable;
    public boolean_render(JLabel en_lable){
      e_lable=en_lable;
      e_lable.setOpaque(true);
      e_lable.setFont(pub_var.farsi21);
      e_lable.setHorizontalAlignment(SwingConstants.CENTER);
    }

    public Component getTableCellRendererComponent(JTable table,Object val,boolean  isSelected,boolean hasFocus,int row,int column){
      if ( val!=null && val.toString()!=null ) {
        if (val.equals(tru)==true) e_lable.setText(pub_var.tick);
        else e_lable.setText(" ");
      }
      else  e_lable.setText( " ");
      if (isSelected){
        e_lable.setForeground(Color.black);
        e_lable.setBackground(abi_brith);
        rowno=row;
        if (hasFocus) {
          colno=column;
        }
      }
      else{
        e_lable.setForeground(Color.yellow);
        e_lable.setBackground(pub_var.jigari);
      }
      return(e_lable);
    }
  }

  /**
   * Text is parsed as a double and formatted by nf, the default-locale number format, plus a
   * trailing space; in an English locale 1234567 shows as "1,234,567 ". Null or blank values skip
   * the formatting, and any other text must parse as a number.
   */
  public class MablaghRender implements TableCellRenderer{
    JLabel d_lable;
    public MablaghRender(JLabel in_lable){
      d_lable=in_lable;
      d_lable.setOpaque(true);
      d_lable.setFont(pub_var.adad25);
      d_lable.setHorizontalAlignment(SwingConstants.RIGHT);
    }
    public Component getTableCellRendererComponent(JTable table,Object val,boolean  isSelected,boolean hasFocus,int row,int column){
      if ( val!=null && val.toString()!=null ) d_lable.setText( val.toString());
      else  d_lable.setText( "          ");
      if (d_lable.getText().toString().trim().length()!=0) {
        d_lable.setText(nf.format(Double.valueOf(d_lable.getText()))+" ");
      }
      if (isSelected){
        d_lable.setForeground(Color.black);
        d_lable.setBackground(abi_brith);
        rowno=row;
        if (hasFocus) {
          colno=column;
        }
      }
      else{
        d_lable.setForeground(Color.yellow);
        d_lable.setBackground(pub_var.jigari);
      }
      return(d_lable);
    }
  }

  /**
   * Centred plain text in the adad23 font; used for ras, factdate and factno.
   */
  public class AdadRender implements TableCellRenderer{
    JLabel a_lable;
    public AdadRender(JLabel in_lable){
      a_lable=in_lable;
      a_lable.setOpaque(true);
      a_lable.setFont(pub_var.adad23);
      a_lable.setHorizontalAlignment(SwingConstants.CENTER);
    }

    public Component getTableCellRendererComponent(JTable table,Object val,boolean  isSelected,boolean hasFocus,int row,int column){
      if ( val!=null && val.toString()!=null ) a_lable.setText( val.toString());
      else  a_lable.setText( "          ");
      if (isSelected){
        a_lable.setForeground(Color.black);
        a_lable.setBackground(abi_brith);
        rowno=row;
        if (hasFocus) {
          colno=column;
        }
      }
      else{
        a_lable.setForeground(Color.yellow);
        a_lable.setBackground(pub_var.jigari);
      }
      return(a_lable);
    }
  }

  // doubles single quotes so the value can sit inside an SQL string literal
  private static String sql_text(String s){
    // For example "O'Neil" becomes "O''Neil"; null comes back as null.
    return s==null ? null : s.replace("'","''");
  }

  /**
   * Rebuilds qds_help from scratch: an empty query fixes its fourteen columns, the invoice numbers
   * chosen by item_no drive a merge over all line rows of the table, and then the totals and the
   * column layout are refreshed. cod1 and cod2 are read only when item_no is 1, 2 or 5.
   */
  private void read_data(String cod1,String cod2){
    QueryDataSet temp1=new QueryDataSet();

    // The old set is emptied and closed before being replaced, while the table stays bound to it
    // until setDataSet further down.
    qds_help.empty();
    qds_help.close();
    qds_help=new QueryDataSet();

    pw.update(pw.getGraphics());


    try{
      // Only the columns matter here: rows are added later by insertRow, and the order of this
      // select list is what model indexes 0 to 13 refer to.
      pub_var.query(qds_help,"select mohlat ,tasv ,amany ,takhfif ,avarez ,mablagh ,tedad ,saheb_nam ,factdate ,factno ,noe_factor ,saheb_hes ,user_nam ,user_date from "+file_name.trim()+" where factno=-1");
      qds_help.open();
      qds_help.setRowId(qds_help.getColumn(0).getColumnName(),true);
    }
    catch(Exception ee){
      ee.printStackTrace();
      JOptionPane.showMessageDialog(null,ee.getMessage());
      return;
    }

    try{
      switch(item_no){

        // Case 0 ends with temp1 holding every distinct factno of 1 or more.
        case 0:pw.update(pw.getGraphics());
               pub_var.query(temp1,"select * from shomareh ");
               temp1.open();
               temp1.setRowId(temp1.getColumn(0).getColumnName(),true);
               int from=temp1.getInt(file_name.trim());
               temp1.close();
               pw.update(pw.getGraphics());
               from=1;
               pub_var.query(temp1, "select distinct factno from "+file_name+"  where factno>="+from);
               temp1.open();
               temp1.setRowId(temp1.getColumn(0).getColumnName(),true);
               break;
        case 1:pw.update(pw.getGraphics());
               int last;
               // If the four characters that pub_var.substr(cod1,11,4) takes are not blank and not
               // "0", the whole saheb_hes must equal cod1; otherwise only its first ten characters
               // are compared with the first ten of cod1.
               if (
                 pub_var.substr(cod1,11,4).trim().length()!=0&&
                 pub_var.substr(cod1,11,4).trim().compareToIgnoreCase("0")!=0){
                 last=14;
               }
               else{
                 last=10;
               }
               if (last==10)pub_var.query(temp1,"select distinct factno from "+file_name+" where substring(saheb_hes from 1 for 10)='"+sql_text(pub_var.substr(cod1,1,10))+"'");
               else pub_var.query(temp1,"select distinct factno from "+file_name+" where saheb_hes='"+sql_text(cod1)+"'");

               temp1.open();
               temp1.setRowId(temp1.getColumn(0).getColumnName(),true);
               break;
        case 2:pw.update(pw.getGraphics());
               // Both bounds are inclusive and compared as strings, so the range holds only when
               // factdate values are stored in one fixed-width form that sorts like the dates.
               String sxx="select distinct factno from "+file_name+" where factdate>='"+sql_text(cod1)+"' AND factdate<='"+sql_text(cod2)+"'";
               pub_var.query(temp1,sxx);
               temp1.open();
               temp1.setRowId(temp1.getColumn(0).getColumnName(),true);
               break;
        case 3:pw.update(pw.getGraphics());
               // Case 3 keeps invoices whose tasv has any non-blank mark, and case 4 those where
               // it is blank.
               pub_var.query(temp1,"select distinct factno from "+file_name+" where  trim(tasv)<>''");
               temp1.open();
               temp1.setRowId(temp1.getColumn(0).getColumnName(),true);
               break;
        case 4:pw.update(pw.getGraphics());
               pub_var.query(temp1,"select distinct factno from "+file_name+" where  trim(tasv)=''");
               temp1.open();
               temp1.setRowId(temp1.getColumn(0).getColumnName(),true);
               break;
        case 5:pw.update(pw.getGraphics());
               // visit_hes is only used in this query and is not copied into qds_help.
               pub_var.query(temp1,"select distinct factno from "+file_name+" where visit_hes='"+sql_text(cod1)+"'");
               temp1.open();
               temp1.setRowId(temp1.getColumn(0).getColumnName(),true);
               break;
        case 6:pw.update(pw.getGraphics());
               pub_var.query(temp1,"select distinct factno from "+file_name+" where  amany=true");
               temp1.open();
               temp1.setRowId(temp1.getColumn(0).getColumnName(),true);
               break;
        case 7:pw.update(pw.getGraphics());
               pub_var.query(temp1,"select distinct factno from "+file_name+" where  amany=false");
               temp1.open();
               temp1.setRowId(temp1.getColumn(0).getColumnName(),true);
               break;
      }

      QueryDataSet temp2=new QueryDataSet();
          // temp2 holds every line row with a non-zero factno, sorted by factno, so the lines of
          // one invoice lie next to each other.
          pub_var.query(temp2,"select mohlat, tasv ,amany ,takhfif ,avarez ,mablagh ,tedad ,fi ,saheb_nam ,factdate ,factno ,noe_factor ,saheb_hes ,user_nam ,user_date from "+file_name+" where factno<>0 order by factno");
      temp2.open();
      temp2.setRowId("factno",true);

      int temp_factno=0;

      // tk is the total used in the "row From total" progress title.
      int tk=temp1.rowCount();

      BigDecimal t__ted = BigDecimal.ZERO;
      BigDecimal t__mab = BigDecimal.ZERO;
      BigDecimal t__takh = BigDecimal.ZERO;
      BigDecimal t_ava = BigDecimal.ZERO;
      String t_moh="";
      String t_tasv="";
      boolean t_ama=false;
      String t_s_nam="";
      String t_s_hes="";
      String t_factd="";
      int t_fno=0;
      String t_noe="";
      String t_un="";
      String t_ud="";

      // For each selected factno its lines are folded into one row. With lines (tedad 2, fi 100)
      // and (tedad 3, fi 50), tedad becomes 5 and mablagh 2*100+3*50=350.
      for(temp1.first();temp1.inBounds();){
        pw.setTitle(temp1.row()+"   From   "+tk);
        pw.update(pw.getGraphics());
        temp_factno=temp1.getInt("factno");
        t__mab = BigDecimal.ZERO;
        t__ted = BigDecimal.ZERO;
        t_ava = BigDecimal.ZERO;
        t_moh="";
        t_tasv="";
        t_ama=false;
        t_s_nam="";
        t_s_hes="";
        t_factd="";
        t_fno=0;
        t_noe="";
        t_un="";
        t_ud="";

        // Each invoice scans temp2 again from its first row, so the work grows with the number of
        // invoices times the number of line rows.
        for(temp2.first();temp2.inBounds()&&temp2.getInt("factno")!=temp_factno;)temp2.next();
        // This loop stops at the first row with another factno, which works because temp2 is
        // ordered by factno.
        for(;temp2.inBounds()&&temp2.getInt("factno")==temp_factno;){
          t__ted=t__ted.add(temp2.getBigDecimal("tedad"));
          t__mab=t__mab.add(temp2.getBigDecimal("fi").multiply(temp2.getBigDecimal("tedad")));
          // takhfif, avarez and the text fields are taken from the invoice's last line rather than
          // summed.
          t__takh=temp2.getBigDecimal("takhfif");
          t_ava=temp2.getBigDecimal("avarez");
          t_moh=temp2.getString("mohlat");
          t_tasv=temp2.getString("tasv");
          t_ama=temp2.getBoolean("amany");
          t_s_nam=temp2.getString("saheb_nam");
          t_s_hes=temp2.getString("saheb_hes");
          t_factd=temp2.getString("factdate");
          t_fno=temp2.getInt("factno");
          t_noe=temp2.getString("noe_factor");
          t_un=temp2.getString("user_nam");
          t_ud=temp2.getString("user_date");
          temp2.next();
        }
        pw.update(pw.getGraphics());
        if (temp2.rowCount()>=1){
          pw.update(pw.getGraphics());
          temp2.first();
          qds_help.insertRow(false);
          qds_help.setString("mohlat",t_moh);
          qds_help.setString("tasv",t_tasv);
          qds_help.setBoolean("amany",t_ama);
          // takhfif and avarez are filled only for kodom 1, and the totals below add them only in
          // that case.
          if (kodom==1){
            qds_help.setBigDecimal("takhfif",t__takh);
            qds_help.setBigDecimal("avarez",t_ava);
          }
          qds_help.setBigDecimal("mablagh",t__mab);
          qds_help.setBigDecimal("tedad",t__ted);
          qds_help.setString("saheb_nam",t_s_nam);
          qds_help.setString("saheb_hes",t_s_hes);
          qds_help.setString("factdate",t_factd);
          qds_help.setInt("factno",t_fno);
          qds_help.setString("noe_factor",t_noe);
          qds_help.setString("user_nam",t_un);
          qds_help.setString("user_date",t_ud);
        }
        temp1.next();
        pw.update(pw.getGraphics());
      }
      temp1.close();
      temp2.close();

      // The table is bound to the new set here; the column layout is applied again further down.
      jdbtable1.setDataSet(qds_help);


      qds_help.open();
      qds_help.setRowId(qds_help.getColumn(0).getColumnName(),true);
      // Same sums as calcul_jam, computed over the rows just inserted.
      BigDecimal ttak=new BigDecimal(0);
      BigDecimal tmab=new BigDecimal(0);
      BigDecimal tted=new BigDecimal(0);
      BigDecimal tava=new BigDecimal(0);
      qds_help.first();
      while(qds_help.inBounds()){
        pw.update(pw.getGraphics());
        if (kodom==1)ttak=ttak.add(qds_help.getBigDecimal("takhfif"));
        pw.update(pw.getGraphics());
        tmab=tmab.add(qds_help.getBigDecimal("mablagh"));
        tted=tted.add(qds_help.getBigDecimal("tedad"));
        if (kodom==1)tava=tava.add(qds_help.getBigDecimal("avarez"));
        qds_help.next();
      }

      // tot_tak is written only for kodom 1, while tot_ava is always written and stays 0 for other
      // kodom values.
      tot_count.setText(" تعداد سطر= "+qds_help.rowCount());
      if(kodom==1) tot_tak.setText(nf.format(ttak));
      tot_mab.setText(nf.format(tmab));
      tot_ted.setText(nf.format(tted));
      tot_ava.setText(nf.format(tava));
      pw.update(pw.getGraphics());


      // The same column choice as in jbInit is applied to the newly bound data set.
      if (kodom==1){
        jdbtable1.setCustomColumns(new CustomColumnsDescriptor(new int[]{0,1,2,3,4,5,6,7,8,9,10},new javax.swing.table.TableColumn[]{c_ras,c_tasv,c_amani,c_takhfif,c_avarez,c_mablagh,c_tedad,c_saheb_nam,c_factdate,c_factno,c_noe_factor}));
        jdbtable1.setHiddenColumns(new int[]{11,12,13});
      }
      else{
        jdbtable1.setCustomColumns(new CustomColumnsDescriptor(new int[]{1,2,5,6,7,8,9,10},new javax.swing.table.TableColumn[]{c_tasv,c_amani,c_mablagh,c_tedad,c_saheb_nam,c_factdate,c_factno,c_noe_factor}));
        jdbtable1.setHiddenColumns(new int[]{0,3,4,11,12,13});
      }
      pw.update(pw.getGraphics());
    }
    catch(Exception ex){
      // A failure while selecting or merging only shows its message; qds_help keeps the rows
      // inserted before the failure.
      JOptionPane.showMessageDialog(null,ex.getMessage());
    }
  }
  /**
   * Shared exit for Enter, Escape and window closing: closes the data set, clears the content pane
   * and disposes of the dialog.
   */
  public void exit_proc(){
    qds_help.close();
    inee.getContentPane().removeAll();
    dispose();
    System.gc();
  }
  /**
   * Builds a seven-entry popup in which each entry sets item_no to 1 through 7 and calls fil_ter.
   * Each applied filter adds its label to the dialog title after a "/", so the title lists the
   * filters in force.
   */
  void get_f2(){
    JPopupMenu pp=new JPopupMenu();
    JMenuItem pp1=new JMenuItem("فروشنده/خریدار");
    JMenuItem pp2=new JMenuItem("تاریخ فاکتور");
    JMenuItem pp3=new JMenuItem("تسویه شده ها");
    JMenuItem pp4=new JMenuItem("تسویه نشده ها");
    JMenuItem pp5=new JMenuItem("ویریتور خاص");
    JMenuItem pp6=new JMenuItem("فروش قانونی ");
    JMenuItem pp7=new JMenuItem("فروش عادی ");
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
    pp1.applyComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
    pp2.applyComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
    pp3.applyComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
    pp4.applyComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
    pp5.applyComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
    pp6.applyComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
    pp7.applyComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
    pp.add(pp1);pp.addSeparator();
    pp.add(pp2);pp.addSeparator();
    pp.add(pp3);pp.addSeparator();
    pp.add(pp4);pp.addSeparator();
    pp.add(pp5);pp.addSeparator();
    pp.add(pp6);pp.addSeparator();
    pp.add(pp7);pp.addSeparator();
    x=pub_var.Scr_Size.width;
    y=pub_var.Scr_Size.height;
    pp.requestFocus(true);
    // The popup opens on the footer panel at 75% of screen width, next to the F2 hint label.
    pp.show(jPanel2,x*75/100, 0);
    pp1.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        // get_code is modal, so setVisible returns only after it closes; the code is then read
        // from pub_var.temp_str, and empty text sets item_no back to 0, reselects the first cell
        // and leaves the rows unchanged.
        int x=(Toolkit.getDefaultToolkit().getScreenSize().width-400)/2;
        JDialog jd=new get_code(null,"کد خریدار/فروشنده",true);
        jd.setSize(400,100);
        jd.setLocation(x,300);
        jd.setVisible(true);

        if (pub_var.temp_str.trim().length()!=0){
          if (inee.getTitle().trim().length()==0)inee.setTitle(pub_var.name_hesab);
          else inee.setTitle(inee.getTitle()+"/"+pub_var.name_hesab);
          item_no=1;
          fil_ter(pub_var.temp_str,"");
        }
        else{
          item_no=0;
          jdbtable1.changeSelection(0,0,false,true);
        }

      }
    });
    pp2.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        int x=(Toolkit.getDefaultToolkit().getScreenSize().width-400)/2;
        // The range comes back in pub_var.rcvd and pub_var.wrtd, and both must be non-blank for
        // the filter to run.
        JDialog jd=new get_2_date(null,"تاریخ فاکتور ",true,"");
        jd.setSize(400,100);
        jd.setLocation(x,300);
        jd.setVisible(true);

        if (pub_var.rcvd.trim().length()!=0&&pub_var.wrtd.trim().length()!=0){
          if (inee.getTitle().trim().length()==0)inee.setTitle(pub_var.rcvd+" to "+pub_var.wrtd);
          else inee.setTitle(inee.getTitle()+"/"+pub_var.rcvd+" to "+pub_var.wrtd);
          item_no=2;
          fil_ter(pub_var.rcvd,pub_var.wrtd);
        }
        else{
          item_no=0;
          jdbtable1.changeSelection(0,0,false,true);
        }

      }
    });
    pp3.addActionListener(new ActionListener() {
      // These entries need no input: they set the title and item_no and filter at once.
      public void actionPerformed(ActionEvent e) {
        if (inee.getTitle().trim().length()==0)inee.setTitle("تسویه شده ");
        else inee.setTitle(inee.getTitle()+"/"+"تسویه شده ");
        item_no=3;
        fil_ter("","");
      }
    });
    pp4.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        if (inee.getTitle().trim().length()==0)inee.setTitle("تسویه نشده ");
        else inee.setTitle(inee.getTitle()+"/"+"تسویه نشده ");
        item_no=4;
        fil_ter("","");
      }
    });
    pp5.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        // Same flow as the first entry, but the code is matched against visit_hes through case 5.
        int x=(Toolkit.getDefaultToolkit().getScreenSize().width-400)/2;
        JDialog jd=new get_code(null,"کد ویزیتور",true);
        jd.setSize(400,100);
        jd.setLocation(x,300);
        jd.setVisible(true);
        if (pub_var.temp_str.trim().length()!=0){
          if (inee.getTitle().trim().length()==0)inee.setTitle(pub_var.name_hesab);
          else inee.setTitle(inee.getTitle()+"/"+pub_var.name_hesab);
          item_no=5;
          fil_ter(pub_var.temp_str,"");
        }
        else{
          item_no=0;
          jdbtable1.changeSelection(0,0,false,true);
        }

      }
    });
    pp6.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        if (inee.getTitle().trim().length()==0)inee.setTitle("فروشهای امانی");
        else inee.setTitle(inee.getTitle()+"/"+"فروشهای امانی");
        item_no=6;
        fil_ter("","");
      }
    });
    pp7.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        if (inee.getTitle().trim().length()==0)inee.setTitle("فروشهای قطعی");
        else inee.setTitle(inee.getTitle()+"/"+"فروشهای قطعی");
        item_no=7;
        fil_ter("","");
      }
    });

  }
  /**
   * On the first call, while f2_zade is false, rows are loaded again by read_data under the new
   * item_no; later calls delete rows from qds_help that fail the test. For example, a date filter
   * followed by the tasv-set filter leaves only in-range invoices that have tasv.
   */
  private void fil_ter(String code1,String code2){
    pw=new please_wait(null,"خواندن اطلاعات",false);
    pw.setVisible(true);
    pw.update(pw.getGraphics());
    boolean sw=true;
    // tot_mab is blanked while filtering; calcul_jam writes the new totals at the end.
    tot_mab.setText(" ");

    switch(item_no){
        case 1:if (f2_zade){

                 int last;
                 if (
                   pub_var.substr(code1,11,4).trim().length()!=0&&
                   pub_var.substr(code1,11,4).trim().compareToIgnoreCase("0")!=0){
                   last=14;
                 }
                 else{
                   last=10;
                 }
                 if (qds_help.rowCount()>=1){
                   sw=true;
                   qds_help.first();
                   int kr=qds_help.rowCount();
                   pw.setTitle(qds_help.row()+" From "+kr);
                   pw.update(pw.getGraphics());
                   // next is called only when a row is kept, because deleteRow already moves the
                   // cursor off the deleted row. The loop ends when next returns false or the set
                   // becomes empty.
                   while(sw){
                      pw.setTitle(qds_help.row()+" From "+kr);
                      pw.update(pw.getGraphics());
                      // Compares the first last characters of saheb_hes with those of code1,
                      // ignoring case, using the same ten-or-fourteen rule as read_data.
                      if(pub_var.substr(qds_help.getString("saheb_hes"),1,last).compareToIgnoreCase(pub_var.substr(code1,1,last))!=0) {
                        qds_help.deleteRow();
                        if (qds_help.rowCount()==0)sw=false;
                      }
                      else sw=qds_help.next();
                   }
                 }
               }
               else{
                 read_data(code1,"");
                 f2_zade=true;
               }
               break;

        case 2:if (f2_zade){
                 if (qds_help.rowCount()>=1){
                   sw=true;
                   qds_help.first();
                   int kr=qds_help.rowCount();
                   pw.setTitle(qds_help.row()+" From "+kr);
                   pw.update(pw.getGraphics());
                   while(sw){
                      pw.setTitle(qds_help.row()+" From "+kr);
                      pw.update(pw.getGraphics());
                      // The range is inclusive: a trimmed factdate equal to code1 or to code2 is
                      // kept.
                      if(qds_help.getString("factdate").trim().compareToIgnoreCase(code1)<0 || qds_help.getString("factdate").trim().compareToIgnoreCase(code2)>0){
                          qds_help.deleteRow();
                          if (qds_help.rowCount()==0)sw=false;
                      }
                      else sw=qds_help.next();
                   }
                 }
               }
               else{
                 read_data(code1,code2);
                 f2_zade=true;
               }
               break;

        case 3:if (f2_zade){
                 if (qds_help.rowCount()>=1){
                   sw=true;
                   qds_help.first();
                   int kr=qds_help.rowCount();
                   pw.setTitle(qds_help.row()+" From "+kr);
                   pw.update(pw.getGraphics());
                   while(sw){
                      pw.setTitle(qds_help.row()+" From "+kr);
                      pw.update(pw.getGraphics());
                      if(qds_help.getString("tasv").trim().length()==0){
                          qds_help.deleteRow();
                          if (qds_help.rowCount()==0)sw=false;
                      }
                      else sw=qds_help.next();
                   }
                 }
               }
               else{
                 read_data("","");
                 f2_zade=true;
               }
               break;
        case 4:if (f2_zade){
                 if (qds_help.rowCount()>=1){
                   sw=true;
                   qds_help.first();
                   int kr=qds_help.rowCount();
                   pw.setTitle(qds_help.row()+" From "+kr);
                   pw.update(pw.getGraphics());
                   while(sw){
                      pw.setTitle(qds_help.row()+" From "+kr);
                      pw.update(pw.getGraphics());
                      if(qds_help.getString("tasv").trim().length()!=0){
                          qds_help.deleteRow();
                          if (qds_help.rowCount()==0)sw=false;
                      }
                      else sw=qds_help.next();
                   }
                 }
               }
               else{
                 read_data("","");
                 f2_zade=true;
               }
               break;
        case 5:if (f2_zade){
                 if (qds_help.rowCount()>=1){
                   // visit_hes is not a column of qds_help, so the matching invoice numbers are
                   // read from the table.
                   java.util.HashSet<Integer> visit_fno=new java.util.HashSet<Integer>();
                   try{
                     QueryDataSet temp1=new QueryDataSet();
                     pub_var.query(temp1,"select distinct factno from "+file_name+" where visit_hes='"+sql_text(code1)+"'");
                     temp1.open();
                     for(temp1.first();temp1.inBounds();temp1.next()) visit_fno.add(Integer.valueOf(temp1.getInt("factno")));
                     temp1.close();
                   }
                   catch(Exception ee){
                     JOptionPane.showMessageDialog(null,ee.getMessage());
                     // If the query fails, the message is shown and the switch is left with every
                     // row still in place.
                     break;
                   }
                   sw=true;
                   qds_help.first();
                   int kr=qds_help.rowCount();
                   pw.setTitle(qds_help.row()+" From "+kr);
                   pw.update(pw.getGraphics());
                   while(sw){
                      pw.setTitle(qds_help.row()+" From "+kr);
                      pw.update(pw.getGraphics());
                      // Rows whose factno is missing from the set read from the table are deleted.
                      if(!visit_fno.contains(Integer.valueOf(qds_help.getInt("factno")))){
                          qds_help.deleteRow();
                          if (qds_help.rowCount()==0)sw=false;
                      }
                      else sw=qds_help.next();
                   }
                 }
               }
               else{
                 read_data(code1,"");
                 f2_zade=true;
               }
          break;
        case 6:if (f2_zade){
                 if (qds_help.rowCount()>=1){
                   sw=true;
                   qds_help.first();
                   int kr=qds_help.rowCount();
                   pw.setTitle(qds_help.row()+" From "+kr);
                   pw.update(pw.getGraphics());
                   while(sw){
                      pw.setTitle(qds_help.row()+" From "+kr);
                      pw.update(pw.getGraphics());
                      // Case 6 deletes rows whose amany is false, and case 7 below deletes those
                      // where it is true.
                      if(qds_help.getBoolean("amany")==false){
                          qds_help.deleteRow();
                          if (qds_help.rowCount()==0)sw=false;
                      }
                      else sw=qds_help.next();
                   }
                 }
               }
               else{
                 read_data("","");
                 f2_zade=true;
               }

               break;
        case 7:if (f2_zade){
                 if (qds_help.rowCount()>=1){
                   sw=true;
                   qds_help.first();
                   int kr=qds_help.rowCount();
                   pw.setTitle(qds_help.row()+" From "+kr);
                   pw.update(pw.getGraphics());
                   while(sw){
                      pw.setTitle(qds_help.row()+" From "+kr);
                      pw.update(pw.getGraphics());
                      if(qds_help.getBoolean("amany")==true){
                          qds_help.deleteRow();
                          if (qds_help.rowCount()==0)sw=false;
                      }
                      else sw=qds_help.next();
                   }
                 }
               }
               else{
                 read_data("","");
                 f2_zade=true;
               }
               break;

    }

    // When rows remain, the cursor and the table selection move to the last row; an empty set
    // leaves the selection alone.
    if (qds_help.rowCount()>=1) {
      qds_help.setRowId(qds_help.getColumn(0).getColumnName(),true);
      qds_help.last();
      jdbtable1.changeSelection(qds_help.row(),0,false,true);
    }
    // Totals are recomputed on both paths, so they match the rows left after deletion.
    calcul_jam();
    pw.dispose();
  }
  /**
   * This recomputes the row count and the takhfif, mablagh, tedad and avarez sums over the rows now
   * in qds_help.
   */
  private void calcul_jam(){
    BigDecimal ttak=new BigDecimal(0);
    BigDecimal tmab=new BigDecimal(0);
    BigDecimal tted=new BigDecimal(0);
    BigDecimal tava=new BigDecimal(0);
    boolean sw=true;
    // On an empty set the loop body never runs and all the totals show 0.
    if (qds_help.getRowCount()==0) sw=false;
    // sw takes next's result, so the last row is still added before the loop stops; rows with
    // mablagh 350 and 200 give tmab 550.
    for(qds_help.first();sw;sw=qds_help.next()){
      if (kodom==1)ttak=ttak.add(qds_help.getBigDecimal("takhfif"));
      tmab=tmab.add(qds_help.getBigDecimal("mablagh"));
      tted=tted.add(qds_help.getBigDecimal("tedad"));
      if (kodom==1)tava=tava.add(qds_help.getBigDecimal("avarez"));
    }
    tot_count.setText(" تعداد سطر= "+qds_help.rowCount());
    if(kodom==1) tot_tak.setText(nf.format(ttak));
    tot_mab.setText(nf.format(tmab));
    tot_ted.setText(nf.format(tted));
    tot_ava.setText(nf.format(tava));
  }

    /**
     * Standalone start: fills the connection settings in pub_var, loads the fonts from the working
     * directory and opens the dialog on kodom 3, the " kharid " table.
     */
    public static void main(String[] s){
      pub_var.table_no="1";
      pub_var.Db_Server_name="db-server.example";
      pub_var.Db_path="d:/data";
      pub_var.data_base_url="jdbc:borland:dsremote://"+pub_var.Db_Server_name+"/"+pub_var.Db_path+"/D"+pub_var.table_no+".jds";
      pub_var.parvande_url="jdbc:borland:dsremote://"+pub_var.Db_Server_name+"/"+pub_var.Db_path+"/parvandeh.jds";
      pub_var.date_roz="1391/12/28";
      pub_var.source_path=System.getProperties().getProperty("user.dir").trim();
      pub_var.DRIVER="com.borland.datastore.jdbc.DataStoreDriver";

      try{
        // Any failure in the host lookup or a font load is printed and startup carries on, with
        // the fonts after the failing step keeping their earlier values.
        pub_var.user_name=InetAddress.getLocalHost().getHostName().trim();

        // Each face is loaded from the Persian_Fonts folder under
        // the working directory.
        pub_var.roya = Font.createFont(Font.TRUETYPE_FONT,
                                          new File(pub_var.source_path+"/Persian_Fonts/royab.TTF")).
            deriveFont(14f);
        pub_var.roya_big = Font.createFont(Font.TRUETYPE_FONT,
                                              new File(
                                                  pub_var.source_path + "/Persian_Fonts/royab.TTF")).deriveFont(19f);
        pub_var.farsi20 = Font.createFont(Font.TRUETYPE_FONT,
                                             new File(
                                                 pub_var.source_path + "/Persian_Fonts/ARIALF.TTF")).deriveFont(20.9f);
        pub_var.farsi21 = Font.createFont(Font.TRUETYPE_FONT,
                                             new File(
                                                 pub_var.source_path + "/Persian_Fonts/ARIALF.TTF")).deriveFont(21.9f);
        pub_var.farsi15 = Font.createFont(Font.TRUETYPE_FONT,
                                             new File(
                                                 pub_var.source_path + "/persian_fonts/titrb.ttf")).deriveFont(15f);
        pub_var.adad18 = Font.createFont(Font.TRUETYPE_FONT,
                                            new File(pub_var.source_path + "/persian_fonts/badrb.ttf")).
            deriveFont(18f);
        pub_var.adad21 = Font.createFont(Font.TRUETYPE_FONT,
                                            new File(pub_var.source_path + "/persian_fonts/badrb.ttf")).
            deriveFont(21f);
        pub_var.adad23 = Font.createFont(Font.TRUETYPE_FONT,
                                            new File(pub_var.source_path + "/persian_fonts/badrb.ttf")).
            deriveFont(23f);
        pub_var.adad25 = Font.createFont(Font.TRUETYPE_FONT,
                                            new File(pub_var.source_path + "/persian_fonts/badrb.ttf")).
            deriveFont(25f);
        pub_var.nazanin = Font.createFont(Font.TRUETYPE_FONT,
                                             new File(
                                                 pub_var.source_path + "/persian_fonts/BNazanin.ttf"));
        pub_var.btitr = Font.createFont(Font.TRUETYPE_FONT,
                                           new File(pub_var.source_path + "/persian_fonts/BTitrBd.ttf"));
      }
      catch(Exception e){
        e.printStackTrace();
      }
      JDialog.setDefaultLookAndFeelDecorated(true);
      Dimension  scr_dim=Toolkit.getDefaultToolkit().getScreenSize();
      // Height is 95.5% of the screen, for example 800*955/1000=764, and the width is the full
      // screen.
      int height=scr_dim.height*955/1000;
      int width=scr_dim.width;
      // The constructor already loads the data through jbInit before the size is set, and
      // setVisible blocks because the dialog is modal.
      JDialog jd= new help_for(null,"inee",true,3);
      jd.setSize(width,height);
      jd.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE) ;
      jd.setTitle("");
      jd.setVisible(true);
    }
}
