/*
 * Shows one warehouse's stock as a table in a dialog. The constructor's jbInit loads every row of
 * moj_bon into qds_kardex. dele_zero_tedad then fills in each item's name from the hesab table,
 * sets fi to the unit price times the quantity, and drops the rows that are not wanted.
 * calcul_mandeh totals what remains. Keys on the table open an item card (kardex_kala), zero all
 * amounts, hand the rows to anbar_kala_chape, or re-sort them by one of three name keys through
 * sort_data. Values pass between methods through pub_var statics, the shared please-wait dialog pw
 * and the qds_thes dataset, so the order of calls in jbInit matters.
 */
package first;

import com.borland.dbswing.CustomColumnsDescriptor;
import com.borland.dbswing.JdbTable;
import com.borland.dbswing.TableScrollPane;
import com.borland.dx.sql.dataset.QueryDataSet;
import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import date_tools.code_pars;
import date_tools.please_wait;

import teltevia.anbar_kala_chape;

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
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import variables.pub_var;

public class anbar_kala extends JDialog
{
    int line_per_page=17;
    /**
     * Formatter for the default locale, used by the three total labels and by NumberRender for
     * every numeric cell.
     */
    NumberFormat nf = NumberFormat.getInstance();
    Double double_class=new Double(0);
                                    BorderLayout borderLayout1 = new BorderLayout();
    /**
     * Alias of this dialog; exit_proc uses it to empty the content pane before disposing.
     */
    JDialog last_frm=this;
    JPanel jPanel1 = new JPanel();
    TableScrollPane tableScrollPane1 = new TableScrollPane();
    JPanel jPanel2 = new JPanel();
    JdbTable jdbTable1 = new JdbTable();
    /**
     * The dataset shown in the table. Its column order, fi, tedad, bon_name, kala_name, kala_hes,
     * bon_code, is the order that the custom column indices 0 to 5 refer to.
     */
    QueryDataSet qds_kardex = new QueryDataSet();
    QueryDataSet qds_temp = new QueryDataSet();
    /**
     * The account table (kol, moin, taf, name, kharid, forosh). dele_zero_tedad loads it and
     * get_nam searches it, and it is closed again once all stock rows have been processed.
     */
    QueryDataSet qds_thes = new QueryDataSet();
    /**
     * Overwritten by both renderers with the row and column of the cell last painted as selected
     * or focused.
     */
    int rowno=0;
    int colno=0;
    /**
     * 1 picks the purchase price (kharid) for fi and the purchase-amount header. Any other value
     * picks the sale price (forosh) and the sale-amount header.
     */
    int kha_or_forosh=1;
    String cod;
    /**
     * Running quantity total kept by show_tah_jam. It is separate from the total that
     * calcul_mandeh computes.
     */
    BigDecimal tot_ted=new BigDecimal(0);
    JLabel lbl_jam_ted=new JLabel("");
    JLabel lbl_jam_mab=new JLabel("");
                    /**
                     * Shows the current row's unit value, fi divided by tedad. The table and
                     * window listeners refresh it.
                     */
                    JLabel lbl_fi=new JLabel("");
        JLabel  lbl_f  =new JLabel("فی کالا");

    TableColumn col_kala_hes;
    TableColumn col_kala_name;
    TableColumn col_bon_name;
    TableColumn col_tedad;
    TableColumn col_fi;
    Color abi=new Color(0,0,120);

                    int sn_no=0;
                    boolean sww=false;
                    code_pars c_p=new code_pars();
                    /**
                     * Only stock rows whose bon_code equals this value survive dele_zero_tedad.
                     */
                    int boncode=0;
                    /**
                     * Copied from pub_var.answer. When true, rows with a zero quantity are also
                     * removed.
                     */
                    boolean zero_or_not=true;
                    /**
                     * Progress dialog created in jbInit and repainted from dele_zero_tedad and
                     * calcul_mandeh. Those methods assume it is non-null, so they may only run
                     * while jbInit has it open.
                     */
                    JDialog pw=null;
                    String anb_nam="";

    //Construct the dialog
   public anbar_kala(Frame owner, String title, boolean modal,int b_c, int k_f,String anb_n) {
   super(owner, title, modal);
   boncode=b_c;
   kha_or_forosh=k_f;
   zero_or_not=pub_var.answer;
   anb_nam=anb_n;
   try {
      jbInit();
      pack();
    }
    catch(Exception exception) {
      exception.printStackTrace();
      // If loading fails part way, the progress dialog may still be on screen, so it is closed
      // here.
      if(pw!=null) pw.dispose();
    }
  }

  //Component initialization
  private void jbInit() throws Exception
  {   getContentPane().add(jPanel1,BorderLayout.WEST);
  setCursor(pub_var.hand_cursor);
  // Joins the three current account codes from pub_var as "kol-moin-taf" and passes the result
  // through code_pars.standard.
  cod=new StringBuffer().append(Integer.toString(pub_var.kol_cod).toString().trim() ).append("-").append(Integer.toString(pub_var.moin_cod).toString().trim()).append("-").append(Integer.toString(pub_var.taf_cod).toString().trim()).toString();
cod=c_p.standard(cod);

    // The please-wait dialog is painted by hand with update(getGraphics()), because the loading
    // below runs on the same thread and would otherwise block its repaint.
    pw=new please_wait(null,"خواندن اطلاعات",false);
    pw.setVisible(true);
    pw.update(pw.getGraphics());
    pub_var.query(qds_kardex      ,"" +
             " select fi ,tedad ,bon_name ,kala_name  ,kala_hes ,bon_code  " +
             " from moj_bon " );
   qds_kardex.open();
   qds_kardex.setRowId("kala_hes",true);
   // Runs before the dataset is bound to the table, so names, amounts and row filtering are in
   // place before anything is drawn.
   dele_zero_tedad(qds_kardex);
   pw.setTitle("محاسبه موجودی");
   pw.update(pw.getGraphics());
                   jdbTable1.setDataSet(qds_kardex);
                   // calcul_mandeh repaints pw on every row, so it has to run before pw.dispose.
                   // With no rows it is skipped, and both total labels stay empty.
                   if(qds_kardex.getRowCount()>=1) {qds_kardex.first();calcul_mandeh();qds_kardex.first();}
                   pw.dispose();
                   jdbTable1.requestFocus(true);
                   jdbTable1.getTableHeader().setFont(pub_var.times_bold16);
                   jdbTable1.setFont(pub_var.times_bold16);
                   jdbTable1.setGridColor(Color.white.darker());
                   jdbTable1.setBorder(BorderFactory.createLineBorder(Color.cyan,1));
                   jdbTable1.setRowHeight(35);
                   jdbTable1.setIntercellSpacing(new Dimension(3,3));
                   jdbTable1.setPopupMenuEnabled(false);
                   jdbTable1.setColumnSortEnabled(true);
                   jdbTable1.setForeground(Color.LIGHT_GRAY);
                   jdbTable1.setBackground(abi);
                   int x=Toolkit.getDefaultToolkit().getScreenSize().width;
                   int y=Toolkit.getDefaultToolkit().getScreenSize().height;
                   // Column widths are fractions of the screen width. On a 1920-pixel screen
                   // amount, quantity, warehouse, item name and item code get 384, 320, 480, 640
                   // and 240 pixels.
                   col_fi=new TableColumn(0);
                   col_fi.setPreferredWidth(x/5);
                   if(kha_or_forosh==1) col_fi.setHeaderValue("مبلغ خرید");
                   else col_fi.setHeaderValue("مبلغ فروش");
                   col_tedad=new TableColumn(1);
                   col_tedad.setPreferredWidth(x/6);
                   col_tedad.setHeaderValue("موجودی");
                   col_bon_name=new TableColumn(2);
                   col_bon_name.setPreferredWidth(x/4);
                   col_bon_name.setHeaderValue("انبار");
                   col_kala_name=new TableColumn(3);
                   col_kala_name.setPreferredWidth(x/3);
                   col_kala_name.setHeaderValue("نام کالا ");
                   col_kala_hes=new TableColumn(4);
                   col_kala_hes.setPreferredWidth(x/8);
                   col_kala_hes.setHeaderValue("کد کالا");
                   jdbTable1.setCustomColumns(new
                                             CustomColumnsDescriptor(new int[]
     {0,1,2,3,4},
     new TableColumn[] {col_fi,col_tedad,col_bon_name,col_kala_name,col_kala_hes}));
     // Index 5 is bon_code. It stays in the dataset for the Enter action and for sort_data, but is
     // not shown.
     jdbTable1.setHiddenColumns(new int[]{5});
     jdbTable1.removeEditor();
      // The editor fields consume every key but Escape. An edit can start, but the cell text
      // cannot be changed by typing.
      final JTextField tf_a=new JTextField(70);
      tf_a.setBackground(Color.yellow);
      tf_a.setForeground(Color.black);
      tf_a.setHorizontalAlignment(SwingConstants.RIGHT);
      tf_a.setFont(pub_var.times_bold16);
      tf_a.applyComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
      tf_a.addKeyListener(new  KeyAdapter(){
                     public void keyPressed(KeyEvent e)
      {
          if(e.getKeyCode()!=KeyEvent.VK_ESCAPE) e.consume();
      }
      // For KEY_TYPED events getKeyCode is always VK_UNDEFINED, so this handler consumes every
      // typed character, Escape included.
      public void keyTyped(KeyEvent e)
      {
          if(e.getKeyCode()!=KeyEvent.VK_ESCAPE) e.consume();
      }
      public void keyReleased(KeyEvent e)
      {
          if(e.getKeyCode()!=KeyEvent.VK_ESCAPE) e.consume();
      }
      });
      DefaultCellEditor dce_a=new DefaultCellEditor(tf_a);
      col_tedad.setCellEditor(dce_a);
      final JTextField tf_b=new JTextField(70);
              tf_b.setBackground(Color.yellow);
              tf_b.setForeground(Color.black);
              tf_b.setHorizontalAlignment(SwingConstants.RIGHT);
              tf_b.setFont(pub_var.times_bold16);
              tf_b.applyComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
              tf_b.addKeyListener(new  KeyAdapter(){
                public void keyPressed(KeyEvent e)
              {
                  if(e.getKeyCode()!=KeyEvent.VK_ESCAPE) e.consume();
              }
              public void keyTyped(KeyEvent e)
              {
                  if(e.getKeyCode()!=KeyEvent.VK_ESCAPE) e.consume();
              }
             public void keyReleased(KeyEvent e)
             {
                    if(e.getKeyCode()!=KeyEvent.VK_ESCAPE) e.consume();
             }
              });
              DefaultCellEditor dce_b=new DefaultCellEditor(tf_b);
              col_bon_name.setCellEditor(dce_b);
              final JTextField tf_c=new JTextField(70);
              tf_c.setBackground(Color.yellow);
              tf_c.setForeground(Color.black);
              tf_c.setHorizontalAlignment(SwingConstants.RIGHT);
              tf_c.setFont(pub_var.times_bold16);
              tf_c.applyComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
              tf_c.addKeyListener(new  KeyAdapter(){
                public void keyPressed(KeyEvent e)
              {
                  if(e.getKeyCode()!=KeyEvent.VK_ESCAPE) e.consume();
              }
              public void keyTyped(KeyEvent e)
              {
                  if(e.getKeyCode()!=KeyEvent.VK_ESCAPE) e.consume();
              }
            public void keyReleased(KeyEvent e)
            {
                   if(e.getKeyCode()!=KeyEvent.VK_ESCAPE) e.consume();
            }
              });
              DefaultCellEditor dce_c=new DefaultCellEditor(tf_c);
              col_kala_name.setCellEditor(dce_c);
               // Each renderer owns one component that is reused for every cell of its column.
               // Only the text and colours are reset on each call.
               JTextField kala_lable = new JTextField(" ");
               col_kala_name.setCellRenderer(new PersianRender(kala_lable));
               JTextField bon_lable = new JTextField(" ");
               col_bon_name.setCellRenderer(new PersianRender(bon_lable));
               JLabel tedad_lable = new JLabel(" ");
               col_tedad.setCellRenderer(new NumberRender(tedad_lable));
               JLabel fi_lable = new JLabel(" ");
               col_fi.setCellRenderer(new NumberRender(fi_lable));
    // Keyboard control of the stock table. The unit-price label is refreshed on typed and released
    // keys, and the action keys are handled on press.
    jdbTable1.addKeyListener(new KeyAdapter()
    {
      public void keyTyped(KeyEvent e)
      {
          // The quantity is tested as an int, so a fractional quantity below 1 leaves the label
          // blank. For example, fi 12000 and tedad 4 show 3000.
          if(qds_kardex.getBigDecimal("tedad").intValue()!=0)
                            lbl_fi.setText(nf.format(qds_kardex.getBigDecimal("fi").divide(qds_kardex.getBigDecimal("tedad"))));
            else lbl_fi.setText("");
      }
      public void keyPressed(KeyEvent e)
                   {
                     // Consuming these keys stops the JdbTable from starting an edit or acting on
                     // them. The switch below still runs for consumed keys, which is how F8 to F12
                     // and Delete are handled.
                     if(((e.getKeyCode()>=KeyEvent.VK_0 )&&(e.getKeyCode()<=KeyEvent.VK_9))||
                        (( e.getKeyCode() >=KeyEvent.VK_NUMPAD0 )&&( e.getKeyCode()<=KeyEvent.VK_NUMPAD9 ))  ||
                            (e.getKeyCode()>=KeyEvent.VK_A)&&(e.getKeyCode()<=KeyEvent.VK_Z) ||
                      (e.getKeyCode()>=KeyEvent.VK_F1)&&(e.getKeyCode()<=KeyEvent.VK_F12) ||
                      (e.getKeyCode()==KeyEvent.VK_BACK_QUOTE)||(e.getKeyCode()==KeyEvent.VK_MINUS) ||(e.getKeyCode()==KeyEvent.VK_EQUALS) || (e.getKeyCode()==KeyEvent.VK_BACK_SLASH) ||
                            (e.getKeyCode()==KeyEvent.VK_CLOSE_BRACKET) || (e.getKeyCode()==KeyEvent.VK_OPEN_BRACKET) ||
                            (e.getKeyCode()==KeyEvent.VK_QUOTE)|| (e.getKeyCode()==KeyEvent.VK_SEMICOLON) ||
                            (e.getKeyCode()==KeyEvent.VK_COMMA) ||(e.getKeyCode()==KeyEvent.VK_PERIOD) ||(e.getKeyCode()==KeyEvent.VK_SLASH) ||
                            (e.getKeyCode()==KeyEvent.VK_BACK_SPACE) ||(e.getKeyCode()==KeyEvent.VK_NUM_LOCK) ||
                            (e.getKeyCode()==KeyEvent.VK_DIVIDE) ||(e.getKeyCode()==KeyEvent.VK_MULTIPLY) ||(e.getKeyCode()==KeyEvent.VK_SUBTRACT) ||
                            (e.getKeyCode()==KeyEvent.VK_ADD) ||(e.getKeyCode()== KeyEvent.VK_DECIMAL) ||(e.getKeyCode()==KeyEvent.VK_DELETE)  ||
                            (e.getKeyCode()==KeyEvent.VK_SCROLL_LOCK) ||
                            (e.getKeyCode()==KeyEvent.VK_PAUSE) || (e.getKeyCode()==KeyEvent.VK_DELETE))
                    {
                      e.consume();
                    }
                  switch (e.getKeyCode())
                   {
                     // Opens the item card dialog for the current row. The warehouse name and code
                     // go through pub_var.temp_str and temp_int, together with a fixed date range
                     // in rcvd and wrtd.
                     case  KeyEvent.VK_ENTER :
                     e.consume();
                                     String sx=qds_kardex.getString("kala_hes");
                                     sx=new code_pars().standard_check_name(sx);
                                     pub_var.rcvd="11/01/01";
                                     pub_var.wrtd="99/12/29";
                                     pub_var.temp_str=qds_kardex.getString("bon_name");
                                     pub_var.temp_int=qds_kardex.getInt("bon_code");
                                     // This local pw hides the field pw, so the loading dialog
                                     // from jbInit is not touched. It is only created and disposed
                                     // when pub_var.test_http() returns true.
                                     JDialog pw=null;
                                     if(pub_var.test_http()) {
                                     pw=new please_wait(null,"Please Wait",false);
                                     pw.setVisible(true);
                                     pw.update(pw.getGraphics());}
                                     java.awt.Dimension scr_dim  = Toolkit.getDefaultToolkit().getScreenSize();
                                     // The card dialog takes the full screen width and 96% of the
                                     // height, so on a 1080-pixel screen it is 1036 pixels tall.
                                     // It is modal, so setVisible blocks until it closes.
                                     int height=scr_dim.height*96/100;
                                     int width =scr_dim.width;

                                     JDialog krd=new kardex_kala(null," چاپ = F8          "+pub_var.name_hesab+"      ا      (F12 = حذف مبلغ ) ",true);
                                     krd.setSize(width, height);
                                     if(pub_var.test_http()) pw.dispose();
                                     krd.setVisible(true);
                                      krd = null;break;

                     case  KeyEvent.VK_SPACE :
                                     e.consume();break;
                     // Page Up and Page Down only set sww. The table then pages as usual.
                     case  KeyEvent.VK_PAGE_DOWN :
                                     sww=true;break;
                     case  KeyEvent.VK_PAGE_UP :
                                     sww=true;break;
                     // At the last row the key is consumed so the selection cannot move past it.
                     // Otherwise the dataset steps forward and back, ending on the same row,
                     // before the table handles the key.
                     case  KeyEvent.VK_DOWN :
                                     if(qds_kardex.getRow()==qds_kardex.getRowCount()-1) {e.consume();}
                                     else
                                     {qds_kardex.next();qds_kardex.prior();}
                                     break;
                     case  KeyEvent.VK_UP :
                                     if(qds_kardex.getRow()==0) e.consume();
                                     break;
                     // Home is consumed and the dataset cursor is sent to the first row directly,
                     // so the table follows the dataset.
                     case  KeyEvent.VK_HOME :
                                     e.consume();
                                     if(qds_kardex.getRowCount()>=1) qds_kardex.first();
                                     break;
                     case  KeyEvent.VK_DELETE :
                                     e.consume();
                                     break;
                     case  KeyEvent.VK_INSERT :
                                     e.consume();
                                     break;
                     case  KeyEvent.VK_ESCAPE :
                                     exit_proc();
                                     break;

                                     // F9 writes zero into fi on every row, rebinds the table and
                                     // reapplies the column layout. The total labels are not
                                     // recomputed.
                                     case KeyEvent.VK_F9: qds_kardex.first();
                                     while(qds_kardex.inBounds())
                                     {    qds_kardex.setBigDecimal("fi",new BigDecimal(0));
                                          qds_kardex.next();}
                                          jdbTable1.setDataSet(qds_kardex);
                                          jdbTable1.setCustomColumns(new
                                              CustomColumnsDescriptor(new int[]
                                                                                           {0,1,2,3,4},
                                                                                           new TableColumn[] {col_fi,col_tedad,col_bon_name,col_kala_name,col_kala_hes}));
                                            jdbTable1.setHiddenColumns(new int[]{5});
                                      qds_kardex.first();
                                      break;

        // F8 passes the current dataset, the constant 2 and the warehouse name to
        // anbar_kala_chape, then returns to the first row. That step is guarded so an empty
        // dataset is left alone.
        case KeyEvent.VK_F8 : new anbar_kala_chape(null,"",true,qds_kardex,2,anb_nam);
                                        if(qds_kardex.getRowCount()>=1) qds_kardex.first();
                  break;

               // F10, F11 and F12 choose sort keys 1, 2 and 3 in sort_data.
               case KeyEvent.VK_F10: sort_data(1);break;
               case KeyEvent.VK_F11: sort_data(2);break;
               case KeyEvent.VK_F12: sort_data(3);break;
                   }
    }
      public void keyReleased(KeyEvent e)
      {    if(qds_kardex.getBigDecimal("tedad").intValue()!=0)
                            lbl_fi.setText(nf.format(qds_kardex.getBigDecimal("fi").divide(qds_kardex.getBigDecimal("tedad"))));
            else lbl_fi.setText("");
      }
    });
    x=Toolkit.getDefaultToolkit().getScreenSize().width;
    y=Toolkit.getDefaultToolkit().getScreenSize().height;
    // jPanel1 holds no children. It acts as a top band whose height is the screen height / 7 - 5,
    // for example 149 pixels on a 1080-pixel screen.
    jPanel1.setLayout(new XYLayout(x,y/7-5));
    tableScrollPane1.getViewport().add(jdbTable1);
    tableScrollPane1.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
    tableScrollPane1.getViewport().setBackground(Color.BLUE.darker().darker());
    jPanel1.setBackground(Color.LIGHT_GRAY);
    jPanel2.setBackground(Color.LIGHT_GRAY);
    // The three total labels share one style: opaque orange, 23-point digits, right-aligned.
    lbl_jam_ted.setOpaque(true);
    lbl_jam_ted.setFont(pub_var.adad25.deriveFont((float)23));
    lbl_jam_ted.setPreferredSize(new Dimension(400,30));
    lbl_jam_ted.setForeground(Color.BLACK);
    lbl_jam_ted.setBackground(Color.orange.darker());
    lbl_jam_ted.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
    lbl_jam_ted.setHorizontalAlignment(SwingConstants.RIGHT);

    lbl_jam_mab.setOpaque(true);
    lbl_jam_mab.setFont(pub_var.adad25.deriveFont((float)23));
    lbl_jam_mab.setPreferredSize(new Dimension(400,30));
    lbl_jam_mab.setForeground(Color.BLACK);
    lbl_jam_mab.setBackground(Color.orange.darker());
    lbl_jam_mab.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
    lbl_jam_mab.setHorizontalAlignment(SwingConstants.RIGHT);

    lbl_fi.setOpaque(true);
    lbl_fi.setFont(pub_var.adad25.deriveFont((float)23));
    lbl_fi.setPreferredSize(new Dimension(400,30));
    lbl_fi.setForeground(Color.BLACK);
    lbl_fi.setBackground(Color.orange.darker());
    lbl_fi.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
    lbl_fi.setHorizontalAlignment(SwingConstants.RIGHT);

    lbl_f.setFont(pub_var.adad25.deriveFont((float)25));

    x=Toolkit.getDefaultToolkit().getScreenSize().width;
   y=Toolkit.getDefaultToolkit().getScreenSize().height;
   // The bottom band is the screen height / 20 + 9 pixels tall, for example 63 pixels on a
   // 1080-pixel screen.
   jPanel2.setLayout(new XYLayout(x,y/20+9));
   // On a 1920 by 1080 screen the amount total starts at x 48 with width 374, and the quantity
   // total starts at x 426 with width 320. This puts them roughly under the amount and quantity
   // columns. A height of -1 lets XYLayout use the preferred height.
   jPanel2.add(lbl_jam_mab,new XYConstraints(x/40,y/90-5,x/5-10,-1));
jPanel2.add(lbl_jam_ted,new XYConstraints(x/4-x/35,y/90-5,x/6,-1));
// The unit-price value and its caption are anchored to the right edge, 300 and 110 pixels in from
// it.
jPanel2.add(lbl_fi,new XYConstraints(x-300,y/90-5,x/6,-1));
jPanel2.add(lbl_f,new XYConstraints(x-110,y/90,x/6,-1));
getContentPane().add(jPanel1,BorderLayout.NORTH);
getContentPane().add(tableScrollPane1,BorderLayout.CENTER);
getContentPane().add(jPanel2,BorderLayout.SOUTH);
// Closing the window goes through exit_proc. Activating it returns focus to the table and
// refreshes the unit-price label for the current row.
this.addWindowListener(new WindowAdapter()
{
public void windowClosing(WindowEvent e)
{
  exit_proc();
}
public void windowActivated(WindowEvent e)
{
    jdbTable1.requestFocus(true);
     if(qds_kardex.getBigDecimal("tedad").intValue()!=0)
         lbl_fi.setText(nf.format(qds_kardex.getBigDecimal("fi").divide(qds_kardex.getBigDecimal("tedad"))));
    else lbl_fi.setText("");
}
});

      // After each header click, which can sort columns, the same five-column descriptor is
      // applied again, so headers, widths, editors and renderers stay as set up in jbInit.
      jdbTable1.getTableHeader().addMouseListener(new MouseAdapter()
                                               {
                                                 public void mouseClicked(MouseEvent e)
                                                 {
                                                     jdbTable1.setCustomColumns(new
                                                                                CustomColumnsDescriptor(new int[]
     {0,1,2,3,4},
     new TableColumn[] {col_fi,col_tedad,col_bon_name,col_kala_name,col_kala_hes}));
                                                 }
                                               });
jdbTable1.setOpaque(true);tableScrollPane1.setOpaque(true);jPanel1.setOpaque(true);jPanel2.setOpaque(true);
  }
         /**
          * Rebuilds qds_kardex in order of a key taken from kala_name. Each row is
          * insertion-sorted into a flat Vector, all dataset rows are deleted, and rows are
          * re-inserted from the Vector. Callers pass 1, 2 or 3. For any other value nothing is
          * collected, and the dataset is left empty.
          */
         final void sort_data(int sort_type)
         {  Vector tdata=new Vector();
            tdata.setSize(0);
            tdata.trimToSize();
            if((sort_type==1)||(sort_type==2)||(sort_type==3))
            {   String tmp_data,tmp_size,tmp_tdata,tmp_tsize;
                int size_tdata=0;
                boolean sw=false;
                tmp_data=""; tmp_size="";tmp_tdata="";tmp_tsize="";
                qds_kardex.first();
                while(qds_kardex.inBounds())
                {sw=false; tmp_data=qds_kardex.getString("kala_name");
                // Key 1 is the whole name. Key 2 is the last ten characters passed through
                // rev_lastic. Key 3 is the last two characters of the first fifteen, trimmed.
                // Shorter names for keys 2 and 3 use as many characters as they have.
                if(sort_type==1) tmp_size=tmp_data;
                if(sort_type==2)
                {tmp_size=tmp_data.length()>10?substr(tmp_data,tmp_data.length()-10+1   ,10):tmp_data;
                if(tmp_size.length()>=10) tmp_size=rev_lastic(tmp_size,1);}
                // Example: "BOLT M20 STEEL" trimmed gives a key of "EL". A name of two characters
                // or fewer is used in full.
                if(sort_type==3) {tmp_size=(tmp_data.length()>15?substr(tmp_data ,1  ,15):tmp_data).trim();
                tmp_size=rev(tmp_size);
                tmp_size=tmp_size.length()>2?substr(tmp_size,1 ,2):tmp_size;
                tmp_size=rev(tmp_size);}

                size_tdata=tdata.size();
                // Compares against each row already collected, using the same key rule applied to
                // its stored name, and inserts before the first row whose key is larger.
                for(int i=1;i<=size_tdata/6;i++)
                {tmp_tdata=tdata.elementAt((i-1)*6+3).toString().trim();
                if(sort_type==1) tmp_tsize=tmp_tdata;
                if(sort_type==2)
                {tmp_tsize=tmp_tdata.length()>10?substr(tmp_tdata,tmp_tdata.length()-10+1,10):tmp_tdata;
                if(tmp_tsize.length()>=10) tmp_tsize=rev_lastic(tmp_tsize,1);}
                 if(sort_type==3){tmp_tsize=(tmp_tdata.length()>15?substr(tmp_tdata,1,15):tmp_tdata).trim();
                                                tmp_tsize=rev(tmp_tsize);
                                                 tmp_tsize=tmp_tsize.length()>2?substr(tmp_tsize,1,2):tmp_tsize;
                                                 tmp_tsize=rev(tmp_tsize);
                                                }
                                                // The comparison ignores case and is strict, so rows
                                                // with equal keys keep their original order. A new
                                                // row goes after existing equal ones.
                                                if(tmp_size.compareToIgnoreCase(tmp_tsize)<0)
                                                {sw=true; tdata.insertElementAt(qds_kardex.getBigDecimal("fi")==null?new BigDecimal(0):qds_kardex.getBigDecimal("fi"),(i-1)*6+0);
                                                 tdata.insertElementAt(qds_kardex.getBigDecimal("tedad")==null?new BigDecimal(0):qds_kardex.getBigDecimal("tedad"),(i-1)*6+1);
                                                 tdata.insertElementAt(qds_kardex.getString("bon_name")==null?" ":qds_kardex.getString("bon_name"),(i-1)*6+2);
                                                 tdata.insertElementAt(qds_kardex.getString("kala_name")==null?" ":qds_kardex.getString("kala_name"),(i-1)*6+3);
                                                 // bon_code is stored as text, because the Vector
                                                 // mixes types and every entry is later read back
                                                 // with toString.
                                                 tdata.insertElementAt((qds_kardex.getInt("bon_code")+"")==null?"0":qds_kardex.getInt("bon_code")+"",(i-1)*6+4);
                                                 tdata.insertElementAt(qds_kardex.getString("kala_hes")==null?" ":qds_kardex.getString("kala_hes"),(i-1)*6+5);
                                                 break;
            }
            }
            // No collected row has a larger key, so this row is appended at the end.
            if(!sw)
            {tdata.addElement(qds_kardex.getBigDecimal("fi")==null?new BigDecimal(0):qds_kardex.getBigDecimal("fi"));
            tdata.addElement(qds_kardex.getBigDecimal("tedad")==null?new BigDecimal(0):qds_kardex.getBigDecimal("tedad"));
            tdata.addElement(qds_kardex.getString("bon_name")==null?" ":qds_kardex.getString("bon_name"));
            tdata.addElement(qds_kardex.getString("kala_name")==null?" ":qds_kardex.getString("kala_name"));
            tdata.addElement((qds_kardex.getInt("bon_code")+"")==null?"0":qds_kardex.getInt("bon_code")+"");
            tdata.addElement(qds_kardex.getString("kala_hes")==null?" ":qds_kardex.getString("kala_hes"));}
            qds_kardex.next();}}
            // All original rows are removed, and the sorted rows from the Vector are inserted in
            // their place.
            qds_kardex.deleteAllRows();
            tdata.trimToSize();

            int size_tdata=tdata.size();
            for(int i=0;i<size_tdata/6;i++) {qds_kardex.insertRow(false);
            qds_kardex.setBigDecimal("fi",new BigDecimal(tdata.elementAt(i*6+0).toString()));
            qds_kardex.setBigDecimal("tedad",new BigDecimal(tdata.elementAt(i*6+1).toString()));
            qds_kardex.setString("bon_name",tdata.elementAt(i*6+2).toString());
            qds_kardex.setString("kala_name",tdata.elementAt(i*6+3).toString());
            // The bon_code text is parsed back into an int. Amounts and quantities are rebuilt
            // from their string forms as BigDecimal.
            qds_kardex.setInt("bon_code",new Integer(tdata.elementAt(i*6+4).toString().trim()).intValue());
            qds_kardex.setString("kala_hes",tdata.elementAt(i*6+5).toString());}
                // After rebinding, the custom columns and the hidden bon_code column are applied
                // again, as in jbInit.
                jdbTable1.setDataSet(qds_kardex);
                jdbTable1.setCustomColumns(new
                CustomColumnsDescriptor(new int[]   {0,1,2,3,4},
                new TableColumn[] {col_fi,col_tedad,col_bon_name,col_kala_name,col_kala_hes}));
                jdbTable1.setHiddenColumns(new int[]{5});
                qds_kardex.first();
    }
                /**
                 * For kodom 1 the string must have at least ten characters. Characters 9-10, then
                 * 6-7, then 1-4 are joined, dropping 5 and 8, so "CDEFGHIJKL" becomes "KLHICDEF".
                 * Kodom 2 swaps the first two characters. Any other value returns "".
                 */
                private String  rev_lastic(String inn,int kodom)
                {  String jav="";
                if(kodom==1) jav=substr(inn,8+1,2)+substr(inn,5+1,2)+substr(inn,1  ,4);
                if(kodom==2) jav=substr(inn ,2  ,1)+substr(inn,1  ,1);
                return jav;
                }
                /**
                 * Reverses the string by putting each character in front of the ones before it, so
                 * "abc" gives "cba".
                 */
                private String rev(String inn)
                {  String jav="";
                for(int j=1;j<=inn.length();j++) jav=substr(inn ,j  ,1)+jav   ;
                return jav;}

          /**
           * Adds up tedad and fi over every row to fill the quantity and amount totals. It leaves
           * the dataset cursor after the last row, which is why jbInit calls first() again.
           */
          void  calcul_mandeh()
          {
                   BigDecimal kol_tedad=new BigDecimal(0);
                   BigDecimal kol_mab  =new BigDecimal(0);
                   qds_kardex.first();boolean sw=true;
                   if(qds_kardex.rowCount()==0)sw=false;
                   while(sw)
                   {pw.update(pw.getGraphics());
                    kol_tedad=kol_tedad.add(qds_kardex.getBigDecimal("tedad"));
                   kol_mab  =kol_mab.add  (qds_kardex.getBigDecimal("fi"))   ;
                    sw=qds_kardex.next();
                   }
                   lbl_jam_ted.setText(nf.format(kol_tedad)  );
                   lbl_jam_mab.setText(nf.format(kol_mab)    );
                   jdbTable1.requestFocus( true );
         }
            /**
             * Adjusts the running quantity total using the current row. -1 subtracts its tedad, 0
             * restarts from it, and 1 adds it. Other values only redisplay. For example, a total
             * of 10 and tedad 3 give 7 for -1.
             */
            public void show_tah_jam(int kodom)
            {
                switch(kodom)
                {case -1: tot_ted=tot_ted.add(qds_kardex.getBigDecimal("tedad").negate());break;
                 case  0: tot_ted=new BigDecimal(0);
                          tot_ted=tot_ted.add(qds_kardex.getBigDecimal("tedad"));break;
                 case  1: tot_ted=tot_ted.add(qds_kardex.getBigDecimal("tedad"));break;
                }
                lbl_jam_ted.setText(nf.format(tot_ted));
                jdbTable1.requestFocus(true);
            }


    /**
     * One-based substring of tol characters starting at beg, so ("ABCDEF", 3, 2) gives "CD". It
     * throws if the range runs past the end of the string.
     */
    static String  substr(String in,int beg,int tol)
    {
                    return in.substring(beg-1,beg+tol-1);
    }

  /**
   * Cancels pending changes on the dataset's current row, then empties and disposes the dialog.
   * Used by Escape and by closing the window.
   */
  public void exit_proc() {
                 qds_kardex.cancel();
                 last_frm.getContentPane().removeAll();
                 this.dispose();
                 System.gc();
  }

  /**
   * Renders the text columns (item name, warehouse) right-to-left on a single reused text field.
   * Selected cells are white on pub_var.abi_brith, and all others are white on navy.
   */
  public class PersianRender implements TableCellRenderer {

                    JTextField n_lable;

                    public PersianRender(JTextField in_lable)
                    {
                        n_lable = in_lable;
                        // Screens wider than 1024 pixels get the farsi21 face at 23 points, and
                        // smaller screens get times_plain18.
                        if(pub_var.Scr_Size.width >1024 ) n_lable.setFont(pub_var.farsi21.deriveFont((float)23));
                        else n_lable.setFont(pub_var.times_plain18);
                        n_lable.setComponentOrientation( ComponentOrientation.RIGHT_TO_LEFT);
                        n_lable.setBorder(BorderFactory.createBevelBorder(-1,pub_var.sefid,pub_var.sefid,pub_var.sefid,pub_var.sefid));
                   }

                    public Component getTableCellRendererComponent(
                                         JTable table,
                                         Object val,
                                         boolean isSelected,
                                         boolean hasFocus,
                                         int row,
                                         int column)
                    {
                         // A null value is shown as ten spaces, so the cell keeps its border and
                         // background.
                         if( val!=null && val.toString()!=null)n_lable.setText(val.toString()      );
                         else n_lable.setText("          "      );

                         // Painting a selected cell records its row in the dialog's rowno, and
                         // also its column in colno when it has focus. Focus does not change the
                         // colours.
                         if (isSelected)
                         {   rowno=row;
                             if (hasFocus)
                             {colno=column;
                                 n_lable.setForeground(Color.white);
                                 n_lable.setBackground(pub_var.abi_brith);

                             }
                             else
                             {n_lable.setForeground(Color.white);
                                 n_lable.setBackground(pub_var.abi_brith);
                             }
                         }
                         else
                         {n_lable.setForeground(Color.WHITE);
                             n_lable.setBackground(abi);
                         }
                         return n_lable;
                    }
             }

            /**
             * Renders the numeric columns (amount, quantity) through the dialog's number
             * formatter. Selection colours match PersianRender.
             */
            public class NumberRender implements TableCellRenderer {

                JLabel d_lable;

                public NumberRender(JLabel in_lable) {
                    d_lable = in_lable;
                    d_lable.setOpaque(true);
                    d_lable.setFont(pub_var.adad25);
                    d_lable.setHorizontalAlignment(JLabel.RIGHT);

                }

                public Component getTableCellRendererComponent(
                        JTable table,
                        Object val,
                        boolean isSelected,
                        boolean hasFocus,
                        int row,
                        int column) {
                    if (val != null && val.toString() != null) {
                        d_lable.setText(val.toString());
                    } else {
                        d_lable.setText("          ");
                    }

                    // Non-blank text is parsed as a double and reformatted. In a locale such as US
                    // English 1234567.5 becomes "1,234,567.5". Blank text, including the null
                    // placeholder, skips parsing.
                    if (d_lable.getText().toString().trim().length() != 0)
                    {d_lable.setText(nf.format(Double.valueOf(d_lable.getText()))+"");
                    }

                    if (isSelected) {
                        rowno=row;
                        if (hasFocus) {
                            colno=column;
                            d_lable.setForeground(Color.white);
                            d_lable.setBackground(pub_var.abi_brith);
                        } else {
                            d_lable.setForeground(Color.white);
                            d_lable.setBackground(pub_var.abi_brith);
                        }
                    } else {
                        d_lable.setForeground(Color.white);
                        d_lable.setBackground(abi);
                    }
                    return d_lable;
                }
            }
  /**
   * One pass over the stock rows fills in names and amounts and removes unwanted rows. A row is
   * deleted if its warehouse code is not boncode, or if zero_or_not is set and its quantity is
   * zero.
   */
  private void  dele_zero_tedad(QueryDataSet qdss)
  {
          qdss.first();String t="";
          // A fresh account dataset is loaded for each call and kept in the field so get_nam can
          // search it.
          qds_thes=new QueryDataSet();
          pub_var.query(qds_thes,"" +
          "select kol,moin,taf,name,kharid,forosh  from hesab");
          qds_thes.open();
          qds_thes.setRowId("kol",true);
         while(qdss.inBounds())
         {
             pw.setTitle(pub_var.name_hesab);
             t=qdss.getString("kala_hes");t=c_p.standard(t);
             // The prices are cleared before each lookup, so an item with no matching account gets
             // an amount of zero rather than the previous row's price.
             pub_var.kharid=new BigDecimal(0);pub_var.forosh=new BigDecimal(0);
             qdss.setString("kala_name",get_nam(t));
             // get_nam above has just set pub_var.kharid and forosh, so this order is required.
             // For example, a price of 2500 and a quantity of 4 give fi 10000.
             if(kha_or_forosh==1) qdss.setBigDecimal("fi",(pub_var.kharid).multiply(qdss.getBigDecimal("tedad")));
             else                 qdss.setBigDecimal("fi",(pub_var.forosh).multiply(qdss.getBigDecimal("tedad")));
             // The cursor moves on with next() only when a row is kept, because deleting a row
             // already changes which row is current.
             if(((zero_or_not)&&(qdss.getBigDecimal("tedad").doubleValue()==0))||(qdss.getInt("bon_code")!=boncode))  qdss.deleteRow();
             else  qdss.next();
         }
         qdss.first();
         qds_thes.close();
  }

                    /**
                     * Looks up an item code in qds_thes and returns its account name, or "" when
                     * no account matches. On a match it also sets pub_var.kharid and forosh. It
                     * clears pub_var.temp_str as a side effect.
                     */
                    private String get_nam(String in_hes)
                    { String javab="";int k=0,m=0,t=0;pub_var.temp_str="";
                    // Three four-character fields at positions 1, 6 and 11 are trimmed and parsed
                    // as the kol, moin and taf numbers. A non-numeric field throws
                    // NumberFormatException.
                    k=Integer.valueOf(pub_var.substr( in_hes   ,1  ,4).trim()).intValue();
                    m=Integer.valueOf(pub_var.substr( in_hes   ,6  ,4).trim()).intValue();
                    t=Integer.valueOf(pub_var.substr( in_hes  ,11  ,4).trim()).intValue();
                    qds_thes.first();
                    // Linear scan from the first account. The first row matching all three numbers
                    // wins.
                    while(qds_thes.inBounds())
                    {if((qds_thes.getInt("kol")==k)&&(qds_thes.getInt("moin")==m)&&(qds_thes.getInt("taf")==t))
                    {javab=qds_thes.getString("name");
                     // The float prices are converted through their string form, so the BigDecimal
                     // keeps the float's printed digits.
                     pub_var.kharid= new BigDecimal(qds_thes.getFloat("kharid")+"");
                     pub_var.forosh= new BigDecimal(qds_thes.getFloat("forosh")+"");
                     break;
                    }
                    else qds_thes.next();
                    }
                    return javab;
                    }

}
