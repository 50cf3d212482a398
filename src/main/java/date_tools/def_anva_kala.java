/*
 * Edits the list of fi and name entries that the anva table holds for one kol/moin/taf key in a
 * modal-capable Swing dialog, then copies that list into the hesab row with the same key. The
 * constructor stores the key, and jbInit loads the matching rows into qds_list and binds them to a
 * JdbTable. The table's key listener drives row moves, inserts, deletes and editing. The cell
 * renderers write the selected row and focused column into rown and coln, which the key and window
 * handlers then use to place the selection. On Esc or window close, exit_proc saves the data set
 * and writes up to ten rows into the numbered fi/name columns of hesab.
 */
package date_tools;

import com.borland.dbswing.CustomColumnsDescriptor;
import com.borland.dbswing.JdbTable;
import com.borland.dbswing.TableScrollPane;
import com.borland.dx.sql.dataset.QueryDataSet;
import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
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
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import variables.pub_var;

/**
 * Holds the data set, the table and the selection state shared between the renderers, the key
 * listeners and exit_proc.
 */
public class def_anva_kala extends JDialog {

  /**
   * Number of rows that Page Up and Page Down step through, one next() or prior() call per row.
   */
  int line_per_page = 10;
  /**
   * Set by an editor's Enter key so that the table's next key press (other than Esc or Insert) is
   * rewritten to Enter, and from there to F2.
   */
  boolean send_f2 = false;
  /**
   * Last selected row and focused column as the renderers record them during painting; coln starts
   * at 3, a hidden column, until a focused cell is painted.
   */
  int rown = 0,  coln = 3;
  JPanel jpanel1 = new JPanel();
  TableScrollPane scrollPane1 = new TableScrollPane();
  JPanel jPanel2 = new JPanel();
  BorderLayout borderLayout1 = new BorderLayout();
   QueryDataSet qds_list = new QueryDataSet();
  JdbTable jtable = new JdbTable();
  JDialog inee = this;

  /**
   * Shared by MablaghRender to group the digits of fi values, using the default locale's format.
   */
  NumberFormat nf = NumberFormat.getInstance();
  JLabel tot_ted = new JLabel("");
  TableColumn c_fi;
  TableColumn c_name;
  Color abi = new Color(0, 0, 160);
  Color abi_brith = new Color(205, 205, 255);
    /**
     * The kol, moin and taf key that scopes the anva query, new rows and the hesab updates; set
     * once in the constructor.
     */
    int tkol=0;
    int tmoin=0;
    int ttaf=0;


  int x = 0,  y = 0;
  code_pars c_p = new code_pars();

  /**
   * The three key parts must be stored before jbInit runs, because jbInit builds the anva query
   * from them; any exception during setup is only printed, which can leave the dialog partly
   * built.
   */
  public def_anva_kala(Frame frame, String title, boolean modal, int in_kol,int in_moin,int in_taf) {
    super(frame, title, modal);
    
    tkol=in_kol;
    tmoin=in_moin;
    ttaf=in_taf;
    
    try {
      jbInit();
      pack();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Builds the whole dialog: it loads the data, lays out the table and the key-help bar, and wires
   * the key, mouse and window listeners; it must run after tkol, tmoin and ttaf are set.
   */
  private void jbInit() throws Exception {

    scrollPane1.setBackground(pub_var.jigari.brighter());
    scrollPane1.getViewport().setBackground(pub_var.jigari);

    jtable.setBackground(pub_var.abi);
    
    
    jpanel1.setLayout(borderLayout1);
    getContentPane().add(jpanel1);

    // The data set is closed before the query text is replaced and opened again, so it holds only
    // the rows of this dialog's key.
    qds_list.close();
    pub_var.query(qds_list,"select  fi ,name , kol ,moin ,taf  from  anva where kol="+tkol +" AND moin="+tmoin+" AND taf="+ttaf);
    qds_list.open();
    
    // Marks kol as a row-identifying column of the data set.
    qds_list.setRowId("kol",true);
    

    jtable.setDataSet(qds_list);
    jtable.getTableHeader().setFont(pub_var.times_plain20);

    jtable.getTableHeader().setBackground(Color.gray.brighter());
    jtable.setFont(pub_var.times_bold16);
    jtable.setGridColor(Color.white.darker());
  
    jtable.setBorder((BorderFactory.createLineBorder(Color.cyan,1)));
   
    jtable.setRowHeight(30);
    jtable.setIntercellSpacing(new java.awt.Dimension(3,3));

    jtable.setPopupMenuEnabled(false);
    jtable.setColumnSortEnabled(true);
    jtable.setForeground(Color.white);

    // Column widths come from the screen width; on a 1280-pixel screen fi gets 1280/8 = 160 and
    // name gets 1280/3 = 426 pixels.
    x = Toolkit.getDefaultToolkit().getScreenSize().width;
    c_fi = new TableColumn(0);
    c_fi.setHeaderValue("\u0641\u06cc (\u062a\u0648\u0645\u0627\u0646)");
    c_fi.setPreferredWidth(x / 8);

    c_name = new TableColumn(1);
    c_name.setHeaderValue("نام");
    c_name.setPreferredWidth(x / 3);
    // Only data columns 0 (fi) and 1 (name) get custom header text, widths, renderers and editors;
    // kol, moin and taf stay in the data set but are hidden on the next line.
    jtable.setCustomColumns(new CustomColumnsDescriptor(new int[] {0, 1}, new TableColumn[] {c_fi,c_name}));
    jtable.setHiddenColumns(new int[] {2,3,4});   
    scrollPane1.getViewport().add(jtable);
    scrollPane1.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
    scrollPane1.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
    jpanel1.setBackground(Color.LIGHT_GRAY);
    jPanel2.setBackground(Color.LIGHT_GRAY);
    tot_ted.setOpaque(true);

    // Key-help bar listing the keys that the table listener handles: Ins, Del, F2 and Esc.
    tot_ted.setText("Ins \u0627\u0636\u0627\u0641\u0647 / Del \u062d\u0630\u0641 / F2 \u062a\u063a\u06cc\u06cc\u0631 / Esc \u062b\u0628\u062a ");
    tot_ted.setFont(pub_var.times_plain18);
    tot_ted.setPreferredSize(new java.awt.Dimension(150, 30));
    tot_ted.setForeground(Color.BLACK);
    tot_ted.setBackground(Color.orange.darker());
    
    tot_ted.setBorder(
      BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));


    x = pub_var.Scr_Size.width;
    y = pub_var.Scr_Size.height;

    // The bottom bar is sized from 60% of the screen width and 90% of the height; for 1280x1024
    // this gives x = 768 and y = 921, so the bar is 921/13 = 70 pixels high.
    x = x * 600 / 1000;
    y = y * 900 / 1000;

    jPanel2.setLayout(new XYLayout(x, y / 13));
    // With x = 768 and y = 921, the label sits at (23, 921/30 - 5 = 25) and is 768/2 + 50 = 434
    // wide, with a height of -1 so the layout uses its preferred height.
    jPanel2.add(tot_ted, new XYConstraints(x * 3 / 100, y / 30 - 5, x / 2 + 50, -1));

    getContentPane().add(jpanel1, BorderLayout.NORTH);
    getContentPane().add(scrollPane1, BorderLayout.CENTER);
    getContentPane().add(jPanel2, BorderLayout.SOUTH);
        jtable.setOpaque(true);
    scrollPane1.setOpaque(true);
    jpanel1.setOpaque(true);
    jPanel2.setOpaque(true);


    // A header click can sort the table, because column sorting is enabled; the custom columns are
    // then set again and the selection goes back to row 0 on the name column.
    jtable.getTableHeader().addMouseListener(new MouseAdapter() {
      public void mouseClicked(MouseEvent e) {

          jtable.setCustomColumns(new CustomColumnsDescriptor(new int[] {
                                  0, 1
              }, new TableColumn[] {
                 c_fi, c_name}));    

          jtable.changeSelection(0, 1, false, true);

      }
    });


    jtable.removeEditor();

    // All table navigation and editing goes through this listener; some cases change the event's
    // key code instead of acting, so the table's own key handling then sees a different key.
    jtable.addKeyListener(new java.awt.event.KeyAdapter() {
      public void keyPressed(KeyEvent e) {
            // After an editor's Enter, the next key other than Esc or Insert is turned into Enter,
            // which the switch below turns into F2, so editing continues in the cell the editor
            // moved to.
            if (send_f2  && ((e.getKeyCode() != KeyEvent.VK_ESCAPE) && (e.getKeyCode() != KeyEvent.VK_INSERT))) {
            send_f2 = false;
            e.setKeyCode(KeyEvent.VK_ENTER);
          }
        switch (e.getKeyCode()) {
          case KeyEvent.VK_INSERT:
            add_end(e);
            break; 

          // Removes the current data-set row, then puts the selection back on the name column of
          // the last recorded row.
          case KeyEvent.VK_DELETE:
            e.consume();
            qds_list.deleteRow();
            jtable.changeSelection(rown, 1, false, true);
            break;

          case KeyEvent.VK_HOME:
            e.consume();
            // Home and End move only when there is at least one row.
            if (qds_list.getRowCount() >= 1) {
              qds_list.first();
            }
            break;

          case KeyEvent.VK_END:
            
            e.consume();
            if (qds_list.getRowCount() >= 1) {
              qds_list.last();
            }
            break;

          case KeyEvent.VK_PAGE_DOWN:
            e.consume();

            // Steps the data-set cursor one row at a time, ten times in all, and consumes the key
            // so the table does not also scroll.
            for (int j = 1; j <= line_per_page; j++) {
              qds_list.next();
            }
            break;

          case KeyEvent.VK_PAGE_UP:
            e.consume();
            for (int j = 1; j <= line_per_page; j++) {
              qds_list.prior();
            }

            break;

          // F2 first moves the selection to the last recorded row and column, then passes on to
          // the table, which starts editing that cell.
          case KeyEvent.VK_F2:
            jtable.changeSelection(rown, coln, false, true);
            break;

          case KeyEvent.VK_ENTER:

            // Enter is passed on to the table as F2, so it starts editing instead of moving to the
            // next row.
            e.setKeyCode(KeyEvent.VK_F2);
            break;
          case KeyEvent.VK_DOWN:

            // getRow is zero-based, so with 5 rows the last row is 4; Down is consumed there so
            // the cursor does not move past the end.
            if (qds_list.getRow() == qds_list.getRowCount() - 1) {
              e.consume();
            }
            break;
       
          case KeyEvent.VK_ESCAPE:
            // Esc saves and closes through exit_proc; if the save fails, the dialog stays open.
            exit_proc();
            break;
        }
      }

      public void keyReleased(KeyEvent e) {
      }
    });
    // fi cells get grouped number formatting and name cells get right-to-left text; each renderer
    // reuses the single label passed to it for every cell.
    JLabel fi_lable = new JLabel(" ");
    c_fi.setCellRenderer(new MablaghRender(fi_lable));
    JLabel nam_lable = new JLabel(" ");
    c_name.setCellRenderer(new PersianRender(nam_lable));
    
    // Name editor: a yellow right-to-left text field wrapped in a DefaultCellEditor, so the table
    // hands it the cell value and writes the typed text back.
    JTextField tf_nam = new JTextField();
    tf_nam.setBackground(Color.yellow);
    tf_nam.setForeground(Color.black);
    tf_nam.applyComponentOrientation(java.awt.ComponentOrientation.RIGHT_TO_LEFT);
    tf_nam.setFont(pub_var.times_plain18);
    tf_nam.setOpaque(true);
    DefaultCellEditor dce_nam = new DefaultCellEditor(tf_nam);
    c_name.setCellEditor(dce_nam);
    tf_nam.addKeyListener(new java.awt.event.KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        // Enter in the name editor moves the selection to the fi column of the same row and arms
        // send_f2, so the next table key opens the fi cell for editing.
        if (e.getKeyCode() == KeyEvent.VK_ENTER) {
          jtable.changeSelection(rown, 0, false, true);
          send_f2 = true;
          e.setKeyCode(KeyEvent.VK_ENTER);
        }
      }

      public void keyTyped(KeyEvent e) {
      }

      public void keyReleased(KeyEvent e) {
      }
    });
    
    JTextField tf_fi = new JTextField();
    tf_fi.setBackground(Color.yellow);
    tf_fi.setForeground(Color.black);
    tf_fi.applyComponentOrientation(java.awt.ComponentOrientation.RIGHT_TO_LEFT);
    tf_fi.setFont(pub_var.times_plain18);
    tf_fi.setOpaque(true);
    DefaultCellEditor dce_fi = new DefaultCellEditor(tf_fi);
    c_fi.setCellEditor(dce_fi);
    tf_fi.addKeyListener(new java.awt.event.KeyAdapter() {
      public void keyPressed(KeyEvent e) {

        if (e.getKeyCode() == KeyEvent.VK_ENTER) {
          // Enter in the fi editor moves the selection to the name column and arms send_f2, so
          // editing goes back and forth between the two columns.
          jtable.changeSelection(rown, 1, false, true);
          send_f2 = true;
          e.setKeyCode(KeyEvent.VK_ENTER);
        }
      }

      public void keyTyped(KeyEvent e) {
      }

      public void keyReleased(KeyEvent e) {
      }
    });

    // Closing the window goes through the same save path as Esc.
    this.addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent e) {
        exit_proc();
      }

      public void windowActivated(WindowEvent w) {
        // Each time the window is activated, the table gets focus and the selection returns to the
        // name column of the last recorded row.
        jtable.requestFocus(true);
        jtable.changeSelection(rown, 1, false, true);
      }

    });

  }

    /**
     * Renders text cells right-aligned and right-to-left, with a leading space; selected rows are
     * light blue, the focused cell is orange and the other cells are yellow on the background
     * colour.
     */
    public class PersianRender implements TableCellRenderer {
    JLabel n_lable;

              public PersianRender(JLabel in_lable) {
                n_lable = in_lable;
                n_lable.setOpaque(true);
                n_lable.setFont(pub_var.times_plain18);
                n_lable.setComponentOrientation(java.awt.ComponentOrientation.RIGHT_TO_LEFT);
                n_lable.setHorizontalAlignment(SwingConstants.RIGHT);
              }

              public java.awt.Component getTableCellRendererComponent(JTable table, Object val,
          boolean isSelected, boolean hasFocus, int row, int column) {

                if ((val != null) && (val.toString() != null)) {
                  n_lable.setText(" " + val.toString());
                } else {
        n_lable.setText("          ");
      }
                // Painting a selected cell records its row in rown, and painting a focused cell
                // records its column in coln; the key handlers rely on these values, so they are
                // only as current as the last repaint.
                if (isSelected) { //ستون جاری
                  rown = row;
                  n_lable.setForeground(Color.black);
                  n_lable.setBackground(abi_brith);
                  if (hasFocus) {
                    coln = column;
                    n_lable.setForeground(Color.black);
                    n_lable.setBackground(Color.orange);
        }
      } else { // ستون های غیر جاری

                  n_lable.setForeground(Color.yellow);
                  n_lable.setBackground(pub_var.jigari);
                }
                return n_lable;
              }
            }      
 //نمایش حروف انگلیسی
    
  public class english_render implements TableCellRenderer {
    /**
     * Renders centred text in the farsi21 font with the same selection colours, and records rown
     * and coln the same way PersianRender does.
     */
    JLabel e_lable;

    public english_render(JLabel en_lable) {
      e_lable = en_lable;
      e_lable.setOpaque(true);
      e_lable.setFont(pub_var.farsi21);
      e_lable.setHorizontalAlignment(SwingConstants.CENTER);
    }

    public java.awt.Component getTableCellRendererComponent(JTable table, Object val,
        boolean isSelected, boolean hasFocus, int row, int column) {

      if ((val != null) && (val.toString() != null)) {
        e_lable.setText(val.toString());
      } else {
        e_lable.setText("              ");
      }
      if (isSelected) { //ستون جاری
        rown = row;
        e_lable.setForeground(Color.black);
        e_lable.setBackground(abi_brith);
        if (hasFocus) {
          coln = column;
          e_lable.setForeground(Color.black);
          e_lable.setBackground(Color.orange);
        }
      } else { // ستون های غیر جاری
        e_lable.setForeground(Color.yellow);
        e_lable.setBackground(pub_var.jigari);
      }
      return e_lable;
    }
  }
  
   

  /**
   * Renders fi amounts right-aligned in the adad25 font with digit grouping, using the same
   * selection colours and rown/coln recording as the other renderers.
   */
  public class MablaghRender implements TableCellRenderer {
    JLabel d_lable;

    public MablaghRender(JLabel in_lable) {
      d_lable = in_lable;

      d_lable.setOpaque(true);
      d_lable.setFont(pub_var.adad25);
      d_lable.setHorizontalAlignment(SwingConstants.RIGHT);
    }

    public java.awt.Component getTableCellRendererComponent(JTable table, Object val,
        boolean isSelected, boolean hasFocus, int row, int column) {

      if ((val != null) && (val.toString() != null)) {

        d_lable.setText(val.toString());

      } else {
        d_lable.setText("          ");
      }
      // The ten-space placeholder for null trims to empty and is left as it is; any other text is
      // parsed as a double and formatted, so 1500000 becomes 1,500,000 followed by a space under a
      // locale that groups with commas.
      if (!(d_lable.getText().toString().trim().length() == 0)) {
        d_lable.setText(nf.format(Double.valueOf(d_lable.getText())) + " ");
      }

      if (isSelected) { //ستون جاری
        rown = row;
        d_lable.setForeground(Color.black);
        d_lable.setBackground(abi_brith);
        if (hasFocus) {
          coln = column;
          d_lable.setForeground(Color.black);
          d_lable.setBackground(Color.orange);
        }
      } else { // ستون های غیر جاری
        d_lable.setForeground(Color.yellow);
        d_lable.setBackground(pub_var.jigari);
      }
      return d_lable;
    }
  }
  
      /**
       * Renders centred numbers in the adad23 font without grouping, using the same selection
       * colours and rown/coln recording.
       */
      public class AdadRender implements TableCellRenderer {
    JLabel a_lable;

    public AdadRender(JLabel in_lable) {
      a_lable = in_lable;
      a_lable.setOpaque(true);
      a_lable.setFont(pub_var.adad23);
      a_lable.setHorizontalAlignment(SwingConstants.CENTER);
    }

    public java.awt.Component getTableCellRendererComponent(JTable table, Object val,
        boolean isSelected, boolean hasFocus, int row, int column) {

      if ((val != null) && (val.toString() != null)) {
        a_lable.setText(val.toString());
      } else {
        a_lable.setText("          ");
      }

      if (isSelected) { //ستون جاری
        rown = row;
        a_lable.setForeground(Color.black);
        a_lable.setBackground(abi_brith);
        if (hasFocus) {
          coln = column;
          a_lable.setForeground(Color.black);
          a_lable.setBackground(Color.orange);
        }
      } else { // ستون های غیر جاری
        a_lable.setForeground(Color.yellow);
        a_lable.setBackground(pub_var.jigari);
      }
      return a_lable;
    }
  }

  // doubles single quotes so the text can sit inside an SQL string literal
  static String sql_text(String in_text) {
    if (in_text == null) {
      return null;
    }
    // For example, O'Hara becomes O''Hara; null input gives null back.
    return in_text.replace("'", "''");
  }

  /**
   * Saves the dialog's rows and closes the dialog; if any step throws, the error message is shown
   * and the method returns before dispose, so the edits remain in the open dialog.
   */
  public void exit_proc() {


    try {

        int index = 1;

        // Pending inserts, edits and deletes are saved to anva first; the cursor then goes back to
        // the first row so the loop below copies rows in table order.
        qds_list.saveChanges();
        qds_list.first();

        // rows 1..10 are written to the fi1/name1 .. fi10/name10 columns of hesab
        while (qds_list.inBounds() && index<=10) {
        
        // Row n of the data set, counting from 1, fills columns fin and namen of the hesab row
        // that matches that row's own kol, moin and taf; rows after the tenth are not copied.
        switch (index) {
          case 1:
          {
                        // The fi value is placed into the SQL text as a number, and the name goes
                        // through sql_text so that a quote in the name cannot end the string
                        // literal.
                        pub_var.stmt_data.execute("update hesab set fi1="+qds_list.getBigDecimal("fi")+" , name1='"+sql_text(qds_list.getString("name"))+"'  where kol="+qds_list.getInt("kol")
                                +"  AND moin="+ qds_list.getInt("moin")+"  AND taf="+qds_list.getInt("taf"));
                                      
                        break;
          }
                        
          case 2:
          {
                        pub_var.stmt_data.execute("update hesab set fi2="+qds_list.getBigDecimal("fi")+" , name2='"+sql_text(qds_list.getString("name"))+"'  where kol="+qds_list.getInt("kol")
                                +"  AND moin="+ qds_list.getInt("moin")+"  AND taf="+qds_list.getInt("taf"));
                                      
                        break;
          }

          case 3:
          {
                        pub_var.stmt_data.execute("update hesab set fi3="+qds_list.getBigDecimal("fi")+" , name3='"+sql_text(qds_list.getString("name"))+"'  where kol="+qds_list.getInt("kol")
                                +"  AND moin="+ qds_list.getInt("moin")+"  AND taf="+qds_list.getInt("taf"));
                                      
                        break;
          }

           case 4:
          {
                        pub_var.stmt_data.execute("update hesab set fi4="+qds_list.getBigDecimal("fi")+" , name4='"+sql_text(qds_list.getString("name"))+"'  where kol="+qds_list.getInt("kol")
                                +"  AND moin="+ qds_list.getInt("moin")+"  AND taf="+qds_list.getInt("taf"));
                                      
                        break;
          }

           case 5:
          {
                        pub_var.stmt_data.execute("update hesab set fi5="+qds_list.getBigDecimal("fi")+" , name5='"+sql_text(qds_list.getString("name"))+"'  where kol="+qds_list.getInt("kol")
                                +"  AND moin="+ qds_list.getInt("moin")+"  AND taf="+qds_list.getInt("taf"));
                                      
                        break;
          }

          case 6:
          {
                        pub_var.stmt_data.execute("update hesab set fi6="+qds_list.getBigDecimal("fi")+" , name6='"+sql_text(qds_list.getString("name"))+"'  where kol="+qds_list.getInt("kol")
                                +"  AND moin="+ qds_list.getInt("moin")+"  AND taf="+qds_list.getInt("taf"));
                                      
                        break;
          }

          case 7:
          {
                        pub_var.stmt_data.execute("update hesab set fi7="+qds_list.getBigDecimal("fi")+" , name7='"+sql_text(qds_list.getString("name"))+"'  where kol="+qds_list.getInt("kol")
                                +"  AND moin="+ qds_list.getInt("moin")+"  AND taf="+qds_list.getInt("taf"));
                                      
                        break;
          }
          case 8:
          {
                        pub_var.stmt_data.execute("update hesab set fi8="+qds_list.getBigDecimal("fi")+" , name8='"+sql_text(qds_list.getString("name"))+"'  where kol="+qds_list.getInt("kol")
                                +"  AND moin="+ qds_list.getInt("moin")+"  AND taf="+qds_list.getInt("taf"));
                                      
                        break;
          }
          
          case 9:
          {
                        pub_var.stmt_data.execute("update hesab set fi9="+qds_list.getBigDecimal("fi")+" , name9='"+sql_text(qds_list.getString("name"))+"'  where kol="+qds_list.getInt("kol")
                                +"  AND moin="+ qds_list.getInt("moin")+"  AND taf="+qds_list.getInt("taf"));
                                      
                        break;
          }

          case 10:
          {
                        pub_var.stmt_data.execute("update hesab set fi10="+qds_list.getBigDecimal("fi")+" , name10='"+sql_text(qds_list.getString("name"))+"'  where kol="+qds_list.getInt("kol")
                                +"  AND moin="+ qds_list.getInt("moin")+"  AND taf="+qds_list.getInt("taf"));
                                      
                        break;
          }
          
          
          default:
                        index=99;
        }
         // After the loop, index is one more than the number of rows copied; with 3 rows it is 4,
         // so the clearing step below resets fi4..fi10.
         index++;
        qds_list.next();
        }
        // the fi/name columns past the last row are emptied, so a deleted row's values do not stay
        for (; index <= 10; index++)
          try (java.sql.PreparedStatement ps = pub_var.conn_data.prepareStatement("update hesab set fi" + index + "=0 , name" + index + "=''  where kol=?  AND moin=?  AND taf=?")) {
            // The clearing step binds the dialog's own key through parameters rather than reading
            // it from a row, because no row is left for these slots.
            ps.setInt(1, tkol);
            ps.setInt(2, tmoin);
            ps.setInt(3, ttaf);
            ps.executeUpdate();
          }
       // Closed only after every update has succeeded; if an update fails, the data set stays open
       // for another try.
       qds_list.close();
      } catch (Exception ex1) {
        // a failed save is told and the dialog stays open with the edits, to be put right
        JOptionPane.showMessageDialog(null, ex1.getMessage());
        return;
      }

    // The content is removed and the dialog is disposed only after a successful save.
    inee.getContentPane().removeAll();
    dispose();
    System.gc();
  }
 
  
  /**
   * Runs on Insert: it appends an empty row after the last row and gives it the dialog's key, so
   * the row belongs to this list and is copied to hesab on save.
   */
  final void add_end(KeyEvent e) {
    qds_list.last();
    // false inserts the new row after the current row, which is the last one.
    qds_list.insertRow(false);
    qds_list.setInt("kol", tkol);
    qds_list.setInt("moin", tmoin);
    qds_list.setInt("taf", ttaf);
    
     
    // The Insert event reaches the table as F2, so the table starts editing the selected cell.
    e.setKeyCode(KeyEvent.VK_F2);
  }

}
