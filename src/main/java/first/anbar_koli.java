/*
 * A modal dialog that reads stock rows from moj_bon, prices each row from the hesab table,
 * optionally drops zero-quantity rows, and collapses the rows into one total per bon_code, shown
 * in a read-only table with grand totals in two labels. The constructor runs jbInit, which calls
 * dele_zero_tedad_and_jam (with get_fi for each row), then calcul_mandeh, then builds the table
 * and its listeners. The progress dialog pw must exist before those loading steps, because they
 * repaint it. pub_var.answer is read once at construction, and pub_var.kharid and temp_str carry
 * get_fi's results. Enter opens anbar_kala for the current row, and Escape or closing the window
 * calls exit_proc.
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
import date_tools.if_chap;
import date_tools.please_wait;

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
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import variables.pub_var;

public class anbar_koli extends JDialog {
  int line_per_page = 17;
  /**
   * Holds the hesab rows that get_fi scans. It is opened at the start of dele_zero_tedad_and_jam
   * and closed after that method's pricing pass.
   */
  QueryDataSet qds_thes;

  /**
   * The default-locale number format, shared by the total labels and the numeric cell renderer.
   */
  NumberFormat nf = NumberFormat.getInstance();
  Double double_class = new Double(0.);
  BorderLayout borderLayout1 = new BorderLayout();
  JDialog last_frm = this;
  JPanel jPanel1 = new JPanel();
  TableScrollPane tableScrollPane1 = new TableScrollPane();
  JPanel jPanel2 = new JPanel();
  JdbTable jdbTable1 = new JdbTable();
  QueryDataSet qds_kardex = new QueryDataSet();

  QueryDataSet qds_temp = new QueryDataSet();

  /**
   * Written by both renderers whenever they paint a selected cell, so they hold the last selected
   * row and focused column that was painted.
   */
  int rowno = 0, colno = 0;
  String cod;
  /**
   * The running quantity total kept by show_tah_jam.
   */
  BigDecimal tot_ted = new BigDecimal(0);
   JLabel lbl_jam_ted = new JLabel(""), lbl_jam_mab = new JLabel("");
  TableColumn col_bon_name;
  TableColumn col_tedad;
  TableColumn col_fi;

  Color abi = new Color(0, 0, 120);
  int sn_no = 0;
  boolean sww = false;
  code_pars c_p = new code_pars();
  /**
   * Set from pub_var.answer at construction. When true, rows whose quantity is exactly zero are
   * deleted before grouping.
   */
  boolean zero_or_not = true;
/**
 * The progress dialog. jbInit creates it and disposes of it once loading ends.
 */
JDialog pw=null;

  public anbar_koli(Frame frame, String title, boolean modal ) {
    super(frame, title, modal);
    // Read before jbInit, because the Enter handler's confirmation dialog later overwrites
    // pub_var.answer.
    zero_or_not = pub_var.answer;
    try {
      jbInit();
      pack();
    }
    catch (Exception ex) {
      ex.printStackTrace();
      // If jbInit failed after opening the progress dialog, it is closed here so it does not stay
      // on screen.
      if (pw != null)
        pw.dispose();
    }
  }

  private void jbInit() throws Exception {
    // jPanel1 is added again at NORTH further down, and adding a component to a container moves
    // it, so NORTH is where it ends up.
    this.getContentPane().add(jPanel1, BorderLayout.WEST);
    this.setCursor(pub_var.hand_cursor);

   cod = new StringBuffer().append(Integer.toString(pub_var.kol_cod).toString().trim()).append("-").
                                      append( Integer.toString(  pub_var.moin_cod).toString().trim()).append("-").
                                          append(Integer.toString(pub_var.taf_cod).toString().trim()).toString();
   cod = c_p.standard(cod);

    // The dialog is non-modal so that loading can continue on this thread. Each
    // update(getGraphics()) call forces a repaint, because the event thread is busy.
    pw = new please_wait(null, "خواندن اطلاعات" , false);
    pw.setVisible(true);
    pw.update(pw.getGraphics());

    // The bon_name ordering keeps each warehouse's rows next to each other, which the grouping in
    // dele_zero_tedad_and_jam depends on.
    pub_var.query(qds_kardex,  "select fi,tedad ,bon_name ,kala_name ,bon_code ,kala_hes   from  moj_bon  order by bon_name");
    qds_kardex.open();
    qds_kardex.setRowId("bon_name", true);
    pw.update(pw.getGraphics());
    // After this call the dataset holds one row per warehouse, with only bon_code, bon_name, tedad
    // and fi filled.
    dele_zero_tedad_and_jam(qds_kardex);
    pw.setTitle("محاسبه موجودی");
    pw.update(pw.getGraphics());
    qds_kardex.setSort(new SortDescriptor("", new String[] {"bon_name"}, new boolean[] {false}, null, 0));

    jdbTable1.setDataSet(qds_kardex);
    // calcul_mandeh walks the cursor past the last row, so first() is called again afterwards to
    // leave the first warehouse current.
    if ( qds_kardex.getRowCount() >= 1) {
      qds_kardex.first();
      calcul_mandeh();
      qds_kardex.first();
    }
    pw.dispose();
    jdbTable1.requestFocus(true);
    jdbTable1.getTableHeader().setFont(pub_var.times_bold16);
    jdbTable1.setFont(pub_var.times_bold16);
    jdbTable1.setGridColor(Color.white.darker());
    jdbTable1.setBorder(BorderFactory.createLineBorder(Color.cyan, 1) );
    jdbTable1.setRowHeight(35);
    jdbTable1.setIntercellSpacing(new Dimension(3, 3));
    jdbTable1.setPopupMenuEnabled(false);
    jdbTable1.setColumnSortEnabled(true);

    jdbTable1.setForeground(Color.LIGHT_GRAY);
    jdbTable1.setBackground(abi);

    int x = Toolkit.getDefaultToolkit().getScreenSize().width;
    int y = Toolkit.getDefaultToolkit().getScreenSize().height;

    // Model indices 0, 1 and 2 are fi, tedad and bon_name in the query's column order. Widths are
    // fractions of the screen width: at 1280 pixels they come to 300, 256 and 406.
    col_fi = new TableColumn(0);
    col_fi.setPreferredWidth(x / 4 - 20);
    col_fi.setHeaderValue("مبلغ خرید");

    col_tedad = new TableColumn(1);
    col_tedad.setPreferredWidth(x / 5);
    col_tedad.setHeaderValue("موجودی");

    col_bon_name = new TableColumn(2);
    col_bon_name.setPreferredWidth(x / 3 - 20);
    col_bon_name.setHeaderValue("انبار");

    jdbTable1.setCustomColumns(new CustomColumnsDescriptor(

        new int[] {0, 1, 2},
        new TableColumn[] {col_fi, col_tedad, col_bon_name}));
    jdbTable1.removeEditor();
//________________________________________________col_tedad
    JTextField tf_a = new JTextField(70);
    tf_a.setBackground(Color.yellow);
    tf_a.setForeground(Color.black);
    tf_a.setHorizontalAlignment(tf_a.RIGHT);
    tf_a.setFont(pub_var.times_bold16);
    tf_a.applyComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);

    // Every key except Escape is consumed, so the yellow editor never takes input. Typed events
    // report VK_UNDEFINED as their key code, so those are always consumed as well.
    tf_a.addKeyListener(new java.awt.event.KeyAdapter(){
      public void keyPressed(KeyEvent e){
        if(e.getKeyCode() !=KeyEvent.VK_ESCAPE)
          e.consume();
      }
      public void keyTyped(KeyEvent e){
        if(e.getKeyCode() !=KeyEvent.VK_ESCAPE)
          e.consume();
      }
      public void keyReleased(KeyEvent e){
        if(e.getKeyCode() !=KeyEvent.VK_ESCAPE)
          e.consume();
      }
    });

    DefaultCellEditor dce_a = new DefaultCellEditor(tf_a);
    col_tedad.setCellEditor(dce_a);

//________________________________________________col_bon_name
    JTextField tf_b = new JTextField(70);
    tf_b.setBackground(Color.yellow);
    tf_b.setForeground(Color.black);
    tf_b.setHorizontalAlignment(tf_b.RIGHT);
    tf_b.setFont(pub_var.times_bold16);
    tf_b.applyComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
    tf_b.addKeyListener(new java.awt.event.KeyAdapter(){
      public void keyPressed(KeyEvent e){
        if(e.getKeyCode() !=KeyEvent.VK_ESCAPE)
          e.consume();
      }
      public void keyTyped(KeyEvent e){
        if(e.getKeyCode() !=KeyEvent.VK_ESCAPE)
          e.consume();
      }
      public void keyReleased(KeyEvent e){
        if(e.getKeyCode() !=KeyEvent.VK_ESCAPE)
          e.consume();
      }
    });
    DefaultCellEditor dce_b = new DefaultCellEditor(tf_b);
    col_bon_name.setCellEditor(dce_b);

    JTextField bon_lable = new JTextField(" ");
    // The warehouse name uses the right-to-left text renderer, and both numeric columns use the
    // formatting renderer.
    col_bon_name.setCellRenderer(new PersianRender(bon_lable));

    JLabel tedad_lable = new JLabel( " ");
    col_tedad.setCellRenderer(new NumberRender( tedad_lable));

    JLabel fi_lable = new JLabel( " ");
    col_fi.setCellRenderer(new NumberRender( fi_lable  ));

 jdbTable1.addKeyListener(new java.awt.event.KeyAdapter(){
   public void keyTyped(KeyEvent e){
   }
 public void keyPressed(KeyEvent e){
    // the table is read-only: swallow typing and editing keys
    int keyCod = e.getKeyCode()  ;
        if(keyCod >=KeyEvent.VK_0 && keyCod<=KeyEvent.VK_9 || keyCod >=KeyEvent.VK_NUMPAD0 && keyCod<=KeyEvent.VK_NUMPAD9 ||
           keyCod >= KeyEvent.VK_A && keyCod <=KeyEvent.VK_Z || keyCod >=KeyEvent.VK_F1 && keyCod <=KeyEvent.VK_F12 ||
           keyCod ==KeyEvent.VK_BACK_QUOTE  ||    keyCod==KeyEvent.VK_MINUS || keyCod==KeyEvent.VK_EQUALS||keyCod==KeyEvent.VK_BACK_SLASH||
           keyCod==KeyEvent.VK_CLOSE_BRACKET||keyCod==KeyEvent.VK_OPEN_BRACKET||keyCod==KeyEvent.VK_QUOTE||keyCod==KeyEvent.VK_SEMICOLON|| keyCod==KeyEvent.VK_COMMA||
           keyCod==KeyEvent.VK_PERIOD || keyCod==KeyEvent.VK_SLASH||keyCod==KeyEvent.VK_BACK_SPACE || keyCod==KeyEvent.VK_NUM_LOCK||
           keyCod==KeyEvent.VK_DIVIDE|| keyCod==KeyEvent.VK_MULTIPLY||keyCod==KeyEvent.VK_SUBTRACT||keyCod==KeyEvent.VK_ADD||keyCod==KeyEvent.VK_DECIMAL
           || keyCod==KeyEvent.VK_DELETE||keyCod==KeyEvent.VK_SCROLL_LOCK||keyCod== KeyEvent.VK_PAUSE||keyCod==KeyEvent.VK_DELETE)
           e.consume();
    switch(e.getKeyCode()) {
      case KeyEvent.VK_ENTER:
          e.consume();
            // Becomes 1 if the user confirms the purchase-price basis and 2 otherwise. anbar_kala
            // receives this value.
            int kharid_or_foro=1;
        JDialog Conf_dlg = new if_chap(null,  "Invalid",
                                               "ایا بر اساس فی خرید آماده گردد ؟", true,(pub_var.Scr_Size.width-300)/2,230);
        Conf_dlg.setVisible(true);
        // if_chap returns its yes/no answer through pub_var.answer.
        if(pub_var.answer)
        kharid_or_foro = 1;
        else
         kharid_or_foro = 2;
        Conf_dlg.dispose();
         Dimension scr_dim = Toolkit.getDefaultToolkit().getScreenSize();
       int   width = scr_dim.width ,height = ( (scr_dim.height) * 95) / 100;
       // Puts back the zero-row setting read at construction, which the confirmation just
       // overwrote, before anbar_kala is built.
       pub_var.answer = zero_or_not;
        // Opens the detail dialog modally for the current row's bon_code and bon_name. It gets
        // full screen width and 95% of the height, for example 972 of 1024 pixels.
        JDialog kd = new anbar_kala(null, " F8 =  چاپ              " +
                                    "Enter = مشاهده کاردکس                                (F11=Sort Lastic    /   F12=Sort Tube)            F9 = حذف مبلغ     ", true,qds_kardex.getInt("bon_code"),kharid_or_foro ,qds_kardex.getString("bon_name"));
        kd.setSize(width, height);
        kd.setLocation(0, 0);
        kd.setVisible(true);
        kd = null;
        break;
      case KeyEvent.VK_ESCAPE:
        exit_proc();
        break;
    case KeyEvent.VK_PAGE_DOWN:
      sww = true;
      break;
    case KeyEvent.VK_PAGE_UP:
      sww = true;
      break;
case KeyEvent.VK_DOWN:
      // On the last row, Down is swallowed so the selection stays put. On any other row, next()
      // followed by prior() leaves the dataset on the same row.
      if (qds_kardex.getRow() == qds_kardex.getRowCount() - 1) {
        e.consume();
      }
      else {
        qds_kardex.next();
        qds_kardex.prior();
      }
      break;
    case KeyEvent.VK_UP:

      // On the first row, Up is swallowed.
      if (qds_kardex.getRow() == 0) {
        e.consume();
      } ;
      break;
    case KeyEvent.VK_SPACE:
          e.consume();
      break;
    case KeyEvent.VK_INSERT:
      e.consume();
      break;
    case KeyEvent.VK_DELETE  :
      e.consume();
      break ;
    case KeyEvent.VK_HOME:
      e.consume();
      if (qds_kardex.getRowCount() >= 1)
        qds_kardex.first();
      break;
    // Starts a fresh running total from the first row's quantity and shows it in lbl_jam_ted,
    // replacing the grand total there.
    case KeyEvent.VK_F8:
      if (qds_kardex.getRowCount() >= 1) {
        qds_kardex.first();
        show_tah_jam(0);
      }
      break ;

    default:
    break ;
    }
 }
public void keyReleased(KeyEvent e){
}
 });

    x = Toolkit.getDefaultToolkit().getScreenSize().width;
     y = Toolkit.getDefaultToolkit().getScreenSize().height;
  // The top panel spans the screen width and a seventh of its height, minus 5 pixels.
  jPanel1.setLayout(new XYLayout(x, y / 7 - 5));

     tableScrollPane1.getViewport().add(jdbTable1);
    tableScrollPane1.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
    tableScrollPane1.getViewport().setBackground(Color.BLUE.darker().darker());

    jPanel1.setBackground(Color.LIGHT_GRAY);
    jPanel2.setBackground(Color.LIGHT_GRAY);
    lbl_jam_ted.setOpaque(true);
    lbl_jam_ted.setFont(pub_var.adad25.deriveFont((float)23));
    lbl_jam_ted.setPreferredSize(new Dimension(400, 30));
    lbl_jam_ted.setForeground(Color.BLACK);
    lbl_jam_ted.setBackground(Color.orange.darker());
    lbl_jam_ted.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
    lbl_jam_ted.setHorizontalAlignment(JLabel.RIGHT);

    lbl_jam_mab.setOpaque(true);
    lbl_jam_mab.setFont(pub_var.adad25.deriveFont((float)23));
    lbl_jam_mab.setPreferredSize(new Dimension(400, 30));
    lbl_jam_mab.setForeground(Color.BLACK);
    lbl_jam_mab.setBackground(Color.orange.darker());
    lbl_jam_mab.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
    lbl_jam_mab.setHorizontalAlignment(JLabel.RIGHT);

    x = Toolkit.getDefaultToolkit().getScreenSize().width;
    y = Toolkit.getDefaultToolkit().getScreenSize().height;
    jPanel2.setLayout(new XYLayout(x, y / 20 + 9));
    // Positions scale with the screen. On a 1280x1024 screen, lbl_jam_ted sits at x=320, y=6 with
    // width 213, and lbl_jam_mab sits at x=42 with width 256.
    jPanel2.add(lbl_jam_ted,   new XYConstraints(x / 4, y / 90 - 5, x / 6, -1));
    jPanel2.add(lbl_jam_mab,   new XYConstraints(x / 30, y / 90 - 5, x / 5, -1));
     this.getContentPane().add(jPanel1, BorderLayout.NORTH);

    this.getContentPane().add(tableScrollPane1, BorderLayout.CENTER);
    this.getContentPane().add(jPanel2, BorderLayout.SOUTH);
    this.addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(WindowEvent e) {
           exit_proc();
        }
         public void windowActivated(WindowEvent e) {
        jdbTable1.requestFocus(true);
        }
        });

  // After each header click, the three custom columns are installed again with their widths,
  // headers and renderers.
  jdbTable1.getTableHeader().addMouseListener(new java.awt.event.MouseAdapter() {
    public void mouseClicked(MouseEvent e) {
      jdbTable1.setCustomColumns(new CustomColumnsDescriptor(
          new int[] {0, 1, 2},
          new TableColumn[] {col_fi, col_tedad, col_bon_name}));
    }
  });

 jdbTable1.setOpaque(true);
 tableScrollPane1.setOpaque(true);
 jPanel1.setOpaque(true);
 jPanel2.setOpaque(true);
}
/**
 * Adds up tedad and fi over every row and writes both grand totals to the labels. The cursor ends
 * past the last row. The progress dialog is repainted on each row, so pw must not be null when
 * this runs.
 */
void calcul_mandeh(){
   BigDecimal kol_tedad  = new BigDecimal(0),kol_fi  = new BigDecimal(0);
   qds_kardex.first();
    boolean   sw = true;
    if(qds_kardex.rowCount()==0)
       sw = false;
    while(sw){ pw.update(pw.getGraphics());
          kol_tedad =kol_tedad.add( qds_kardex.getBigDecimal("tedad"));
          kol_fi = kol_fi.add(qds_kardex.getBigDecimal("fi"));

    sw = qds_kardex.next();
    }//while


  lbl_jam_ted.setText(nf.format(kol_tedad));
  lbl_jam_mab.setText(nf.format(kol_fi));


  jdbTable1.requestFocus(true);
}// function
/**
 * kodom -1 subtracts the current row's quantity, 0 restarts the total from it, and 1 adds it; any
 * other value only redisplays the total. With a total of 10 and a row quantity of 3, the results
 * are 7, 3 and 13.
 */
public void show_tah_jam(int kodom) {
    switch (kodom) {
    case -1:
      tot_ted = (tot_ted).add(qds_kardex.getBigDecimal("tedad").negate());
        break;
      case 0:
        tot_ted = new BigDecimal(0);
        tot_ted = tot_ted.add( qds_kardex.getBigDecimal("tedad"));
        break;

        case 1:
          tot_ted = (tot_ted).add(qds_kardex.getBigDecimal("tedad"));
         
        break ;

    }
    lbl_jam_ted.setText(nf.format(tot_ted));
    jdbTable1.requestFocus(true);
  }
  /**
   * Takes a 1-based start position and a length: substr("ABCDEF", 2, 3) calls substring(1, 4) and
   * returns "BCD".
   */
  static String substr(String in, int beg, int tol) {
       return in.substring(beg - 1, beg + tol - 1);
     }

     /**
      * Cancels any pending edit on the dataset, empties the content pane and disposes of the
      * dialog.
      */
     public void exit_proc() {
       qds_kardex.cancel();
       last_frm.getContentPane().removeAll();
       this.dispose();
       System.gc();
     }

  /**
   * Renders text cells with a single JTextField shared by every cell. The font depends on whether
   * the screen is wider than 1024 pixels.
   */
  public class PersianRender
      implements TableCellRenderer {
    JTextField n_lable;

    public PersianRender(JTextField in_lable) {
      n_lable = in_lable;
      if (pub_var.Scr_Size.width > 1024)
        n_lable.setFont(pub_var.farsi21.
                        deriveFont( (float) 23));
      else
        n_lable.setFont(pub_var.times_plain18);

      n_lable.setComponentOrientation(ComponentOrientation.
                                      RIGHT_TO_LEFT);
      n_lable.setBorder(BorderFactory.createBevelBorder(-1, pub_var.sefid, pub_var.sefid,
          pub_var.sefid, pub_var.sefid));

    }

    public Component getTableCellRendererComponent(JTable table,
                                                   Object val,
                                                   boolean isSelected,
                                                   boolean hasFocus, int row,
                                                   int column) {
      // A null value is shown as a run of blanks.
      if (val != null && val.toString() != null) {
        n_lable.setText(val.toString());
      }
      else
        n_lable.setText("          ");

      // Assign a color to a Table Text Area.
      if (isSelected) {
        // Selected cells get the same colours whether or not they have focus. Only the recorded
        // column differs.
        rowno = row;
        if (hasFocus) {
          colno = column;
          n_lable.setForeground(Color.white);
          n_lable.setBackground(pub_var.abi_brith);

        } //if
        else {
          n_lable.setForeground(Color.white);
          n_lable.setBackground(pub_var.abi_brith);
        } //else
      } //if

      else {
        n_lable.setForeground(Color.WHITE);
        n_lable.setBackground(abi);
      } //else

      return n_lable;
    } //Object
  } //nested Class

  /**
   * Renders numeric cells through a single shared opaque label that is right-aligned.
   */
  public class NumberRender
      implements TableCellRenderer {
    JLabel d_lable;

    public NumberRender(JLabel in_lable) {
      d_lable = in_lable;
      d_lable.setOpaque(true);

      d_lable.setFont(pub_var.adad25);
      d_lable.setHorizontalAlignment(JLabel.RIGHT);
    
    }

    public Component getTableCellRendererComponent(JTable table,
                                                   Object val,
                                                   boolean isSelected,
                                                   boolean hasFocus, int row,
                                                   int column) {
    
      if (val != null && val.toString() != null) {
        d_lable.setText(val.toString());
      }
      else
        d_lable.setText("          ");

      // Non-blank text is parsed as a Double and formatted with nf. For example, "1234.5" becomes
      // "1,234.5" in a locale that uses comma grouping. The blank placeholder trims to empty, so
      // it is left as it is.
      if (d_lable.getText().toString().trim().length() != 0) {
        d_lable.setText( nf.format(Double.valueOf(d_lable.getText())));
      }

      if (isSelected) {
        rowno = row;
        if (hasFocus) {
          colno = column;
          d_lable.setForeground(Color.white);
          d_lable.setBackground(pub_var.abi_brith);

        } //if
        else {
          d_lable.setForeground(Color.white);
          d_lable.setBackground(pub_var.abi_brith);
        } //else
      } //if

      else {
        d_lable.setForeground(Color.white);
        d_lable.setBackground(abi);
      } //else

      return d_lable;
    } //Object
  } //nested Class
  
   // Fills item names and purchase values, drops zero-stock rows when asked,
   // then replaces the rows with one total row per warehouse.
   private void dele_zero_tedad_and_jam(QueryDataSet qdss) {
      // Loads the hesab table once, so that get_fi can look up each row's account in memory.
      qds_thes = new QueryDataSet();
      pub_var.query(qds_thes, "select kol,moin,taf,name,kharid  from hesab");
      qds_thes.open();
      qds_thes.setRowId("kol", true);
       // This local dataset hides the field of the same name. It receives the per-warehouse totals
       // that are appended below.
       QueryDataSet qds_temp= new QueryDataSet();
      pub_var.query(qds_temp,"select tedad ,bon_name ,bon_code,fi  from moj_bon  where bon_name='zart'");
     qds_temp .open();
         qds_temp.setRowId("bon_code",true);
      int r_count = 0;
      int kol_count = 0 ;
      kol_count = qdss.rowCount() ;
      qdss.first() ;
      while(qdss.inBounds()) {
          pw.setTitle(  ++r_count + "    From    "+  kol_count ) ;
          // get_fi returns the unit purchase price and leaves the item name in pub_var.temp_str.
          // The row's fi becomes price times quantity, so a price of 2.5 with tedad 4 gives 10.0.
          pub_var.kharid=get_fi(qdss.getString("kala_hes")) ;
          qdss.setString("kala_name",pub_var.temp_str) ;
          qdss.setBigDecimal("fi",pub_var.kharid.multiply(qdss.getBigDecimal("tedad")));
                    // Only a quantity that is exactly zero counts as zero here, and its row is
                    // removed when zero_or_not is set.
                    if ( qdss.getBigDecimal("tedad").signum() == 0 && zero_or_not ) {
                      qdss.deleteRow() ;
                      continue ;
                    }
                    qdss.next();
                  }
          qds_thes.close();
                qdss.first();

                  // Second pass: the rows are grouped into one total row per warehouse.
                  int tbon = qdss.getInt("bon_code") ;
            BigDecimal tted = BigDecimal.ZERO, tmab = BigDecimal.ZERO;
                     int bon_code = 0;String bon_name = "";
                     while(qdss.inBounds()) {
                   pw.setTitle(bon_name);pw.update(pw.getGraphics());
                                  tbon = qdss.getInt("bon_code");
                                  bon_code = tbon;
                                  bon_name = qdss.getString("bon_name");
                                  tted = BigDecimal.ZERO; tmab = BigDecimal.ZERO;
                                  // Only consecutive rows with the same bon_code are merged into
                                  // one total.
                                  while(qdss.inBounds() && qdss.getInt("bon_code")==tbon) {
                                      tted = tted.add(qdss.getBigDecimal("tedad"));
                                      tmab = tmab.add(qdss.getBigDecimal("fi"));
                                      qdss.next();
                                  }
                                  qds_temp.insertRow(false);
                                  qds_temp.setInt("bon_code",bon_code);
                                  qds_temp.setString("bon_name",bon_name);
                                  qds_temp.setBigDecimal("tedad",tted);
                                  qds_temp.setBigDecimal("fi",tmab);
                     }
              // The source rows are cleared and refilled from the grouped totals. In the new rows,
              // kala_name and kala_hes are left unset.
              qdss.cancel();
              qdss.deleteAllRows() ;
              qds_temp.first() ;
              while(qds_temp.inBounds()) {
                   pw.setTitle("ثبت اسامی ");pw.update(pw.getGraphics());
                   qdss.insertRow(false);
                   qdss.setInt("bon_code", qds_temp.getInt("bon_code"));
                   qdss.setString("bon_name", qds_temp.getString("bon_name")) ;
                   qdss.setBigDecimal("tedad", qds_temp.getBigDecimal("tedad"));
                   qdss.setBigDecimal("fi", qds_temp.getBigDecimal("fi")) ;
                   qds_temp.next() ;
              }
              qds_temp.cancel();qds_temp.close();
         qdss.first() ;

  }
/**
 * Splits the account code into three 4-character fields starting at positions 1, 6 and 11, so
 * "0012-0034-0056" gives 12, 34 and 56. It then scans qds_thes for the first row matching all
 * three. A match supplies the price and name; with no match the price stays zero and the name
 * stays empty.
 */
private BigDecimal get_fi(String in_hes) {
    BigDecimal javab = BigDecimal.ZERO;
    int k = 0, m =0 , t= 0;
    pub_var.temp_str = "";
    if ( in_hes.trim().length() != 0) {
         k = Integer.valueOf(pub_var.substr(in_hes,1,4).trim()) ;
         m = Integer.valueOf(pub_var.substr(in_hes,6,4).trim()) ;
         t = Integer.valueOf(pub_var.substr(in_hes,11,4).trim()) ;
         qds_thes.first();
         while(qds_thes.inBounds()) {
            if ( qds_thes.getInt("kol") == k && qds_thes.getInt("moin") == m && qds_thes.getInt("taf") == t )  {
                // The float is converted through its printed form, so 2.5f becomes BigDecimal 2.5.
                javab = new BigDecimal( qds_thes.getFloat("kharid")+"");
                pub_var.temp_str = qds_thes.getString("name") ;
                break ;
            }
        qds_thes.next();
    }
  }
  else {
    // An empty item code shows a message, closes everything through pub_var.close_all and ends the
    // program.
    JOptionPane.showMessageDialog(null, "فایل moj_bin دارای کد کالای طول صفر میباشد لطفا به ادمین گزارش دهید ");
    pub_var.close_all();
    System.exit(0);
  }
  return javab ;
}
}//class
