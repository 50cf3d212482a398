/*
 * Runs a caller-supplied SQL query into a dataset, sorts it by its first column and shows it in a
 * table with five columns: name, tedad, mablagh, barname and kasri. Totals of the four numeric
 * columns appear in labels along the bottom. The cursor of qds_list is the current row, and it is
 * shared by the table, the key handler and calcul_jam. Enter on a row adds up rows of the detail
 * dataset rdss and opens ostanha_visitor with the result. Space searches by name prefix, and Esc
 * or closing the window saves edits and disposes the dialog.
 */
package date_tools;

import com.borland.dbswing.CustomColumnsDescriptor;
import com.borland.dbswing.JdbTable;
import com.borland.dbswing.TableScrollPane;
import com.borland.dx.sql.dataset.QueryDataSet;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.ComponentOrientation;
import java.awt.Dimension;
import java.awt.FlowLayout;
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
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import variables.pub_var;

public class ostanha extends JDialog {

  /**
   * Number of rows that Page Up and Page Down move the cursor, using repeated prior() or next()
   * calls on qds_list.
   */
  int line_per_page = 15;
  /**
   * SQL text from the caller; jbInit runs it once to fill qds_list.
   */
  String query_string = "";
  JPanel jpanel1 = new JPanel();
  TableScrollPane scrollPane1 = new TableScrollPane();
  JPanel jPanel2 = new JPanel();
  BorderLayout borderLayout1 = new BorderLayout();
  /**
   * Dataset behind the table; its columns must be named name, tedad, mablagh, barname and kasri,
   * because calcul_jam and the Enter and Space handlers read them by name.
   */
  QueryDataSet qds_list = new QueryDataSet();
  JdbTable jtable = new JdbTable();
  QueryDataSet testx = new QueryDataSet();
  /**
   * Reference to this dialog, used by exit_proc to empty its content pane before disposing.
   */
  JDialog inee = this;
  /**
   * Default-locale number format shared by the total labels and MablaghRender.
   */
  NumberFormat nf = NumberFormat.getInstance();
  /**
   * The four total labels below get their text from calcul_jam, in the order tedad, mablagh,
   * barname, kasri.
   */
  JLabel tot_ted=new JLabel("");
  JLabel tot_mab=new JLabel("");
  JLabel tot_bar=new JLabel("");
  JLabel tot_kas=new JLabel("");
  /**
   * The column objects are kept in fields so the header-click listener can apply the same layout
   * again.
   */
  TableColumn c_name;
  TableColumn c_tedad;
  TableColumn c_mablagh;
  TableColumn c_barnam;
  TableColumn c_kasri;
  Color abi = new Color(0, 0, 160);
  /**
   * Light blue background that every renderer here uses for selected cells.
   */
  Color abi_brith=new Color(205,205,255);
  int x=0;
  int y=0;
  /**
   * Detail dataset from the caller, read only by the Enter handler; it needs the columns maghsad,
   * visit_nam, visit_hes, saheb_nam, factno, tedad and mablagh.
   */
  QueryDataSet rdss;
  /**
   * The title argument is not passed on; the dialog is created with an empty title. Any exception
   * while building is printed and swallowed, so the dialog can come back partly built.
   */
  public ostanha(Frame frame, String title, boolean modal,String q_s,QueryDataSet rds) {
    super(frame, "", modal);
    query_string=q_s;
    rdss=rds;
    try {
      jbInit();
      pack();
    }
    catch(Exception ex) {
      ex.printStackTrace();
    }
  }

  /**
   * Order matters here: the query is opened before the table is bound and totals are computed, and
   * the column objects are created before the renderers and listeners that refer to them.
   */
  private void jbInit() throws Exception {
    scrollPane1.setBackground(pub_var.jigari.brighter());
    scrollPane1.getViewport().setBackground(pub_var.jigari);
    jtable.setBackground(pub_var.abi);
    jpanel1.setLayout(borderLayout1);
    this.getContentPane().add(jpanel1);

    // The dataset is closed, given the query through pub_var.query and then opened, so it holds
    // the rows of query_string.
    qds_list.close();
    pub_var.query(qds_list,query_string);
    qds_list.open();

    // The first result column is marked as the row id and the data is sorted by it, whatever that
    // column is named.
    qds_list.setRowId(qds_list.getColumn(0).getColumnName(),true);
    pub_var.sort_table(qds_list, qds_list.getColumn(0).getColumnName());

    jtable.setDataSet(qds_list);
    // calcul_jam walks every row and leaves the cursor on the first row, so the table starts at
    // the top.
    calcul_jam();
    jtable.getTableHeader().setFont(pub_var.times_plain20);
    jtable.getTableHeader().setBackground(Color.gray.brighter());
    jtable.setFont(pub_var.times_bold16);
    jtable.setGridColor(Color.white.darker());
    jtable.setBorder(BorderFactory.createLineBorder(Color.cyan,1));
    jtable.setRowHeight(35);
    jtable.setIntercellSpacing(new Dimension(3, 3));
    jtable.setPopupMenuEnabled(false);
    ////////////////////////////////////آایتم های تیتر ستون جدول
    jtable.setColumnSortEnabled(true);
    jtable.setForeground(Color.white);
   // Column widths come from the screen width: on a 1400-pixel screen the name column is 1400/5 =
   // 280 and each numeric column is 1400/7 = 200.
   x = Toolkit.getDefaultToolkit().getScreenSize().width;
    c_name = new TableColumn(0);
    c_name.setHeaderValue("نام");
    c_name.setPreferredWidth(x/5);

    c_tedad = new TableColumn(1);
    c_tedad.setHeaderValue("تعداد فروش");
    c_tedad.setPreferredWidth(x/7);

    c_mablagh = new TableColumn(2);
    c_mablagh.setHeaderValue("مبلغ فروش");
    c_mablagh.setPreferredWidth(x/7);

    c_barnam = new TableColumn(3);
    c_barnam.setHeaderValue("برنامه فروش ");
    c_barnam.setPreferredWidth(x/7);

    c_kasri = new TableColumn(4);
    c_kasri.setHeaderValue("برنامه منهای فروش");
    c_kasri.setPreferredWidth(x/7);

    // Maps dataset columns 0 to 4 onto the five custom columns, so the query must return them in
    // the order name, tedad, mablagh, barname, kasri.
    jtable.setCustomColumns(new CustomColumnsDescriptor(new int[] {0, 1, 2,3,4},
                                                        new TableColumn[] {c_name,
                                                        c_tedad, c_mablagh, c_barnam, c_kasri}));


    scrollPane1.getViewport().add(jtable);

    scrollPane1.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
    scrollPane1.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);

    jpanel1.setBackground(Color.LIGHT_GRAY);
    jPanel2.setBackground(Color.LIGHT_GRAY);
    tot_ted.setOpaque(true);
    tot_ted.setFont(pub_var.adad23);
    tot_ted.setPreferredSize(new Dimension(150, 30));
    tot_ted.setForeground(Color.BLACK);
    tot_ted.setHorizontalAlignment(SwingConstants.CENTER);
    tot_ted.setBorder(BorderFactory.createEtchedBorder(BevelBorder.LOWERED));

    tot_mab.setOpaque(true);
    tot_mab.setFont(pub_var.adad23);
    tot_mab.setPreferredSize(new Dimension(150, 30));
    tot_mab.setForeground(Color.BLACK);
    tot_mab.setHorizontalAlignment(SwingConstants.CENTER);
    tot_mab.setBorder(BorderFactory.createEtchedBorder(BevelBorder.LOWERED));

    tot_bar.setOpaque(true);
    tot_bar.setFont(pub_var.adad23);
    tot_bar.setPreferredSize(new Dimension(150, 30));
    tot_bar.setForeground(Color.BLACK);
    tot_bar.setHorizontalAlignment(SwingConstants.CENTER);
    tot_bar.setBorder(BorderFactory.createEtchedBorder(BevelBorder.LOWERED));

    tot_kas.setOpaque(true);
    tot_kas.setFont(pub_var.adad23);
    tot_kas.setPreferredSize(new Dimension(150, 30));
    tot_kas.setForeground(Color.BLACK);
    tot_kas.setHorizontalAlignment(SwingConstants.CENTER);
    tot_kas.setBorder(BorderFactory.createEtchedBorder(BevelBorder.LOWERED));

    x = pub_var.Scr_Size.width;
    y = pub_var.Scr_Size.height;

    x = (x*600/1000);
    y = (y*900/1000);
    jPanel2.setLayout(new FlowLayout(FlowLayout.LEFT, 5,5));
    // A wide blank label in the left-aligned FlowLayout pushes the four total labels to the right.
    jPanel2.add(new JLabel("                                            "));
    jPanel2.add(tot_ted);
    jPanel2.add(tot_mab);
    jPanel2.add(tot_bar);
    jPanel2.add(tot_kas);

    // jpanel1 is already in the content pane from the start of this method; adding it again under
    // NORTH moves it, with the table in the center and the totals to the south.
    getContentPane().add(jpanel1, java.awt.BorderLayout.NORTH);
    getContentPane().add(scrollPane1, java.awt.BorderLayout.CENTER);
    getContentPane().add(jPanel2, java.awt.BorderLayout.SOUTH);

    jtable.setOpaque(true);
    scrollPane1.setOpaque(true);
    jpanel1.setOpaque(true);
    jPanel2.setOpaque(true);

    // Column sorting is on, so a header click sorts the table; this listener then applies the same
    // custom columns again and selects row 0 in the barname column.
    jtable.getTableHeader().addMouseListener(new java.awt.event.
                                              MouseAdapter() {
      public void mouseClicked(MouseEvent e) {
        jtable.setCustomColumns(new CustomColumnsDescriptor(new int[] {0, 1, 2,3,4},
                                                            new TableColumn[] {c_name,
                                                            c_tedad, c_mablagh, c_barnam, c_kasri}));
        jtable.changeSelection(0, 3, false, true);

      }
    });

    jtable.removeEditor();
    jtable.addKeyListener(new java.awt.event.KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        switch (e.getKeyCode()) {
          // F2 moves the selection to the barname cell of the current row, which is the only
          // column given a cell editor.
          case KeyEvent.VK_F2: {
                     jtable.changeSelection(qds_list.row(), 3, false, true);
                  }
                break;
          case KeyEvent.VK_ESCAPE: {
             // Resets the shared temp values to 0 and empty before closing, so nothing is left
             // from this dialog.
             pub_var.temp_int=0;pub_var.temp_str="";
             exit_proc();
                }
                break;

          // Enter takes the name of the current row and builds a new dataset of per-person sums
          // from rdss for ostanha_visitor. The grouping depends on the name, as the comment below
          // describes.
          case KeyEvent.VK_ENTER: {
                     jtable.changeSelection(qds_list.row(), 3, false, true);
             String ostan = "";
             ostan=qds_list.getString("name");

             String tvis_nam="";
             String tvis_cod="";
             int tf=0;
             boolean sw=false;
             QueryDataSet new_qds=new QueryDataSet();
             // Fetches ostan rows where tedad is -1 to get a dataset with the ostan columns;
             // grouped rows are added to it.
             pub_var.query(new_qds,"select  name, tedad, mablagh ,barname, kasri ,code  from  ostan where tedad=-1");
             new_qds.open();
             new_qds.setRowId(qds_list.getColumn(0).getColumnName(),true);
             // a named row groups its sales by visitor; a "?" row groups sales without destination by owner
             if (
                  (ostan.trim().compareToIgnoreCase("?")!=0)
                 && (ostan.trim().compareToIgnoreCase("؟")!=0)
                )
             {
                  ///       ******   فروشندگان
                  rdss.first();
                  // Example: rdss rows for the selected place with visitor A (3, 100), B (1, 50)
                  // and A (2, 40) give A with tedad 5 and mablagh 140, and B with 1 and 50. Names
                  // are matched trimmed and ignoring case, and each row is checked against every
                  // grouped row found so far.
                  while (rdss.inBounds())
                  {
                    if (rdss.getString("maghsad").trim().compareToIgnoreCase(ostan.trim())==0)
                    {
                          tvis_nam=rdss.getString("visit_nam");
                          tvis_cod=rdss.getString("visit_hes");
                           sw=false;
                          new_qds.first();
                          while (new_qds.inBounds())
                          {
                            if (new_qds.getString("name").trim().compareToIgnoreCase(tvis_nam.trim())==0)
                            {
                              // Only tedad and mablagh are summed; barname and kasri are never set
                              // on the grouped rows.
                              new_qds.setBigDecimal("tedad",new_qds.getBigDecimal("tedad").add(rdss.getBigDecimal("tedad")));
                              new_qds.setBigDecimal("mablagh",new_qds.getBigDecimal("mablagh").add(rdss.getBigDecimal("mablagh")));
                              sw=true;
                              break;
                            }
                            new_qds.next();
                          }
                          // No match was found, so a new row is added; its code comes from the
                          // first rdss row seen for that name.
                          if (!sw)
                          {
                            // Inserts a row and makes it current, so the setters that follow fill
                            // the new row.
                            new_qds.insertRow(false);
                            new_qds.setString("name",tvis_nam);
                            new_qds.setString("code",tvis_cod);
                            new_qds.setBigDecimal("tedad",rdss.getBigDecimal("tedad"));
                            new_qds.setBigDecimal("mablagh",rdss.getBigDecimal("mablagh"));
                          }
                    }
                    rdss.next();
                  }
                  new_qds.first();
                  Dimension scr_dim = Toolkit.getDefaultToolkit().getScreenSize();
                  int width = scr_dim.width;
                  int height = (scr_dim.height*90/100);
                  // The child dialog is modal, so setVisible blocks until it closes; the return
                  // then skips the owner branch below.
                  JDialog bon_templat = new ostanha_visitor(null,"inee",true,new_qds);
                  // Placement uses 90% of the screen height as its base: on a 1920×1000 screen the
                  // dialog sits at (230, 90) with size 1344×810.
                  bon_templat.setLocation(width*12/100, height*10/100);
                  bon_templat.setSize(width*70/100,height*90/100);
                  bon_templat.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
                  bon_templat.setTitle("F2 تغییر برنامه  /  Enter فروشندگان");
                  bon_templat.setVisible(true);
                  bon_templat = null;
                  return;
             }
///////////////////*******************   MOSHTARIAN DATA
                  /// ************* WHOLE SALLES
                rdss.first();
                // Reached only for a "?" row. It groups the rdss rows whose maghsad is blank by
                // saheb_nam, storing the factno of the first row as the code.
                while (rdss.inBounds())
                {
                 if (rdss.getString("maghsad").trim().length()==0)
                 {
                      tvis_nam=rdss.getString("saheb_nam");
                      tf=rdss.getInt("factno");
                      sw=false;
                      new_qds.first();
                      while (new_qds.inBounds())
                      {
                        if (new_qds.getString("name").trim().compareToIgnoreCase(tvis_nam.trim())==0)
                        {
                          new_qds.setBigDecimal("tedad",new_qds.getBigDecimal("tedad").add(rdss.getBigDecimal("tedad")));
                          new_qds.setBigDecimal("mablagh",new_qds.getBigDecimal("mablagh").add(rdss.getBigDecimal("mablagh")));
                          sw=true;
                          break;
                        }
                        new_qds.next();
                      }
                      if (!sw)
                  {
                        new_qds.insertRow(false);
                        // Names longer than 30 characters after trimming are cut to 30 with
                        // pub_var.substr before they are stored.
                        new_qds.setString("name",
                            (tvis_nam.trim().length()>30?pub_var.substr(tvis_nam.trim(),1,30):tvis_nam.trim()));
                        new_qds.setString("code",String.valueOf(tf));
                        new_qds.setBigDecimal("tedad",rdss.getBigDecimal("tedad"));
                        new_qds.setBigDecimal("mablagh",rdss.getBigDecimal("mablagh"));
                      }
                 }
                  rdss.next();
                }
                new_qds.first();
                Dimension scr_dim = Toolkit.getDefaultToolkit().getScreenSize();
                int width = scr_dim.width;
                int height = (scr_dim.height*90/100);
                JDialog bon_templat = new ostanha_visitor(null,"inee",true,new_qds);
                bon_templat.setLocation(width*12/100, height*10/100);
                bon_templat.setSize(width*70/100,height*90/100);
                bon_templat.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
                bon_templat.setTitle("F2 تغییر برنامه  /  Enter فروشندگان");
                bon_templat.setVisible(true);
                bon_templat = null;
               }
               break;

          case KeyEvent.VK_DOWN: {
              // Down is consumed when the cursor is already on the last row, so the table gets no
              // move past the end.
              if (qds_list.getRow()==qds_list.getRowCount()-1) e.consume();
            }
            break;
          case KeyEvent.VK_PAGE_UP: {
              e.consume();
              for (int j=1; j<=line_per_page; j++) {
                  qds_list.prior();
              }
            }
            break;
          case KeyEvent.VK_PAGE_DOWN: {
              e.consume();
              for (int j=1; j<=line_per_page; j++) {
                qds_list.next();
              }
        }
            break;
         // Delete is consumed so the table never acts on it.
         case KeyEvent.VK_DELETE: {
                 e.consume();
                  }
                  break;
          case KeyEvent.VK_END: {
                e.consume();
                // The row-count check keeps End, and Home below, from calling last() or first() on
                // an empty dataset.
                if (qds_list.getRowCount() >= 1) {
                  qds_list.last();
                }
              }
              break;
          case KeyEvent.VK_HOME: {
              e.consume();
              if (qds_list.getRowCount() >= 1) {
                qds_list.first();
              }
            }
            break;
          // Space asks for a name through the modal get_string dialog, which leaves the text in
          // pub_var.temp_str; that value is cleared first so an older value is not reused.
          case KeyEvent.VK_SPACE: {
              pub_var.temp_str = "";
              JDialog jd = new get_string(null, "نام مورد جستجو", true);
              jd.setSize(300, 100);
              int x = pub_var.Scr_Size.width;
              int y = pub_var.Scr_Size.height;
              jd.setLocation(x*15/100, y*50/100);
              jd.setVisible(true);
              qds_list.first();
              int len=0;
              while (qds_list.inBounds()) {
                // The comparison length is the shorter of the two trimmed strings, so either one
                // can be a prefix of the other. Example: a search for "Te" against "Tehran"
                // compares 2 characters and matches.
                len=qds_list.getString("name").trim().length()<pub_var.temp_str.trim().length()?qds_list.getString("name").trim().length():pub_var.temp_str.trim().length();
                if (pub_var.substr(qds_list.getString("name"),1,len).compareToIgnoreCase(pub_var.substr(pub_var.temp_str.trim(),1,len))==0) {
                  break;
                }
                else {
                  qds_list.next();
                }
              }
              // When the scan runs past the last row, a message is shown and the selection goes
              // back to the first row.
              if (!qds_list.inBounds()) {
                JOptionPane.showMessageDialog(null,"این مورد وجود ندارد");
                qds_list.first();
                 jtable.changeSelection(0,3,true,false);
              }
              else jtable.changeSelection(qds_list.getRow(),3,true,false);
            }
            break;
            default:
            break;
        }
      }
      public void keyReleased(KeyEvent e) {
      }
    });

   // Each renderer gets its own label because a renderer changes and returns that single label for
   // every cell it paints.
   JLabel ted_lable=new JLabel(" ");
   c_tedad.setCellRenderer(new MablaghRender(ted_lable));

   JLabel mab_lable=new JLabel(" ");
   c_mablagh.setCellRenderer(new MablaghRender(mab_lable));
    
   JLabel bar_lable=new JLabel(" ");
   c_barnam.setCellRenderer(new MablaghRender(bar_lable));
   
   JLabel kas_lable=new JLabel(" ");
   c_kasri.setCellRenderer(new MablaghRender(kas_lable));

   JLabel nam_lable = new JLabel(" ");
   c_name.setCellRenderer(new PersianRender(nam_lable));

   // Editor for the barname column only: a yellow right-to-left text field, which is where F2 and
   // header clicks put the selection.
   JTextField tf_bar = new JTextField();
   tf_bar.setBackground(Color.yellow);
   tf_bar.setForeground(Color.black);
   tf_bar.applyComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
   tf_bar.setFont(pub_var.times_plain18);
   tf_bar.setOpaque(true);
   DefaultCellEditor dce_bar = new DefaultCellEditor(tf_bar);
   c_barnam.setCellEditor(dce_bar);

   // Closing the window goes through exit_proc so edits are saved. Activation gives focus back to
   // the table so its key listener receives keys again.
   this.addWindowListener(new java.awt.event.WindowAdapter() {
     public void windowClosing(WindowEvent e) {
       exit_proc();
     }
     public void windowActivated(WindowEvent e) {
       jtable.requestFocus(true);
     }
   });
  }
  /**
   * Paints name cells as right-aligned right-to-left text with a leading space. Colors: light blue
   * when selected, orange when selected and focused, otherwise yellow on pub_var.jigari.
   */
  public class PersianRender implements TableCellRenderer {
    JLabel n_lable;
    public PersianRender(JLabel in_lable) {
      n_lable = in_lable;
      n_lable.setOpaque(true);
      n_lable.setFont(pub_var.times_plain18);
      n_lable.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
      n_lable.setHorizontalAlignment(SwingConstants.RIGHT);
    }

    public Component getTableCellRendererComponent(JTable table, Object val,
      boolean isSelected, boolean hasFocus, int row, int column) {
      if (val != null && val.toString() != null) {
        n_lable.setText(" " + val.toString());
      }
      else {
        n_lable.setText("          ");
      }
      if (isSelected) {
        n_lable.setForeground(Color.black);
        n_lable.setBackground(abi_brith);
        if (hasFocus) {
          n_lable.setForeground(Color.black);
          n_lable.setBackground(Color.orange);
        }
      }
      else {
        n_lable.setForeground(Color.yellow);
        n_lable.setBackground(pub_var.jigari);
      }
      return n_lable;
    }
  }
  /**
   * Same color scheme as PersianRender, with a centered farsi21 font, no leading space and a wider
   * blank for null values.
   */
  public class english_render implements TableCellRenderer {
    JLabel e_lable;
    public english_render(JLabel en_lable) {
      e_lable = en_lable;
      e_lable.setOpaque(true);
      e_lable.setFont(pub_var.farsi21);
      e_lable.setHorizontalAlignment(SwingConstants.CENTER);
    }
    public Component getTableCellRendererComponent(JTable table, Object val,
      boolean isSelected, boolean hasFocus, int row, int column) {
      if (val != null && val.toString() != null) {
        e_lable.setText(val.toString());
      }
      else {
        e_lable.setText("              ");
      }
      if (isSelected) {
        e_lable.setForeground(Color.black);
        e_lable.setBackground(abi_brith);
        if (hasFocus) {
          e_lable.setForeground(Color.black);
          e_lable.setBackground(Color.orange);
        }
      }
      else {
        e_lable.setForeground(Color.yellow);
        e_lable.setBackground(pub_var.jigari);
      }
      return e_lable;
    }
  }
  /**
   * Formats numeric cells: the value's text is parsed with Double.valueOf and printed through nf
   * with a trailing space. Example: "1234567" becomes "1,234,567 " in a locale that groups with
   * commas. A null value becomes blanks, which trim to empty and skip formatting.
   */
  public class MablaghRender implements TableCellRenderer {
    JLabel d_lable;
    public MablaghRender(JLabel in_lable) {
      d_lable = in_lable;
      d_lable.setOpaque(true);
      d_lable.setFont(pub_var.adad25);
      d_lable.setHorizontalAlignment(SwingConstants.RIGHT);
    }
    public Component getTableCellRendererComponent(JTable table, Object val,
      boolean isSelected, boolean hasFocus, int row, int column) {
      if (val != null && val.toString() != null) {
        d_lable.setText(val.toString());
      }
      else {
        d_lable.setText("          ");
      }

      if (d_lable.getText().toString().trim().length() != 0) {
        d_lable.setText(nf.format(Double.valueOf(d_lable.getText())) + " ");
      }

      if (isSelected) {
        d_lable.setForeground(Color.black);
        d_lable.setBackground(abi_brith);
        if (hasFocus) {
          d_lable.setForeground(Color.black);
          d_lable.setBackground(Color.orange);
        }
      }

      else {
        d_lable.setForeground(Color.yellow);
        d_lable.setBackground(pub_var.jigari);
      }
      return d_lable;
    }
  }
  /**
   * Centered numeric renderer that shows the value's text unformatted, with the same colors as the
   * others.
   */
  public class AdadRender implements TableCellRenderer {
    JLabel a_lable;
    public AdadRender(JLabel in_lable) {
      a_lable = in_lable;
      a_lable.setOpaque(true);
      a_lable.setFont(pub_var.adad23);
      a_lable.setHorizontalAlignment(SwingConstants.CENTER);
    }
    public Component getTableCellRendererComponent(JTable table, Object val,
      boolean isSelected, boolean hasFocus, int row, int column) {
      if (val != null && val.toString() != null) {
        a_lable.setText(val.toString());
      }
      else {
        a_lable.setText("          ");
      }
      if (isSelected) {
        a_lable.setForeground(Color.black);
        a_lable.setBackground(abi_brith);
        if (hasFocus) {
          a_lable.setForeground(Color.black);
          a_lable.setBackground(Color.orange);
        }
      }
      else {
        a_lable.setForeground(Color.yellow);
        a_lable.setBackground(pub_var.jigari);
      }
      return a_lable;
    }
  }
  /**
   * saveChanges runs before close so edits to the dataset, such as barname changes, are written
   * first. The content pane is emptied, then the dialog is disposed.
   */
  public void exit_proc() {
            qds_list.saveChanges();
            qds_list.close();
            inee.getContentPane().removeAll();
            dispose();
            System.gc();
            return;
  }
 /**
  * Sums tedad, mablagh, barname and kasri over every row, starting from zero. Example: rows (2,
  * 100) and (3, 50) give tedad 5 and mablagh 150. With no rows, each label shows nf's format of
  * zero. The cursor is left on the first row.
  */
 private void calcul_jam(){
    BigDecimal ted=BigDecimal.ZERO;
    BigDecimal mab=BigDecimal.ZERO;
    BigDecimal bar=BigDecimal.ZERO;
    BigDecimal kas=BigDecimal.ZERO;
    qds_list.first();
    while (qds_list.inBounds()){
        ted=ted.add(qds_list.getBigDecimal("tedad"));
        mab=mab.add(qds_list.getBigDecimal("mablagh"));
        bar=bar.add(qds_list.getBigDecimal("barname"));
        kas=kas.add(qds_list.getBigDecimal("kasri"));
        qds_list.next();
    }
    qds_list.first();
    tot_ted.setText(nf.format(ted));
    tot_mab.setText(nf.format(mab));
    tot_bar.setText(nf.format(bar));
    tot_kas.setText(nf.format(kas));
  }
}
