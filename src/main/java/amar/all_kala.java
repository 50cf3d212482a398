/*
 * Builds a stock report dialog for one group of items. It asks for a 10-character item code prefix
 * and loads the matching moj_bon rows into a temporary kalaha table, one row per kala_hes.
 * Quantities are spread over ted1 to ted12 by bon_code, and jam holds their sum. It then asks for
 * a date range and fills each row's forosh with summed sales from the forosh table. Inside jbInit,
 * read_data, del, read_for and appen_jam must run in that order: rows are built, all-zero rows
 * dropped, sales added, then a totals row appended. qds_help backs the JdbTable, cols links
 * set_header_name to read_data, and exit_proc drops kalaha on Escape or window close.
 */
package amar;

import com.borland.dbswing.CustomColumnsDescriptor;
import com.borland.dbswing.JdbTable;
import com.borland.dbswing.TableScrollPane;
import com.borland.dx.dataset.SortDescriptor;
import com.borland.dx.sql.dataset.QueryDataSet;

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
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import teltevia.chap_amar_mosh;

import variables.pub_var;

/**
 * The dialog owns the report's dataset, table columns and renderers. All loading happens in the
 * constructor through jbInit, so the data is already filtered and totaled when pack runs.
 */
public class all_kala extends JDialog {
  /**
   * Number of rows that PageUp and PageDown move the dataset cursor, with one call to prior or
   * next per row.
   */
  int line_per_page = 16;
  /**
   * Row, and column in colno, that a renderer last painted as selected or focused. Every renderer
   * writes these fields while painting.
   */
  int rowno = 0;
  int colno = 0;
  int item_no = 0;
  /**
   * read_data clears this when no item code is entered. exit_proc cancels pending edits on
   * qds_help only while it is still true.
   */
  boolean sw = true;
  /**
   * The 10-character code prefix that read_data compares with the first 10 characters of
   * moj_bon.kala_hes.
   */
  String jojo = "";
  JTextField tf;
  Boolean tru = new Boolean(true);
  Boolean fal = new Boolean(false);
  JPanel jpanel1 = new JPanel();
  TableScrollPane scrollPane1 = new TableScrollPane();
  JPanel jPanel2 = new JPanel();
  BorderLayout borderLayout1 = new BorderLayout();
  /**
   * Backs the table. After read_data it is open on the kalaha table and holds one row per
   * kala_hes, plus the totals row that appen_jam appends.
   */
  QueryDataSet qds_help = new QueryDataSet();
  JdbTable jdbtable1 = new JdbTable();
  JDialog inee = this;
  NumberFormat nf = NumberFormat.getInstance();

  TableColumn c_kala_nam;
  TableColumn c_jam;
  TableColumn c_forosh;
  TableColumn c_tedad1;
  TableColumn c_tedad2;
  TableColumn c_tedad3;
  TableColumn c_tedad4;
  TableColumn c_tedad5;
  TableColumn c_tedad6;
  TableColumn c_tedad7;
  TableColumn c_tedad8;
  TableColumn c_tedad9;
  TableColumn c_tedad10;
  TableColumn c_tedad11;
  TableColumn c_tedad12;
  /**
   * Slot k holds the bon_code whose quantities go to column ted(k+1). set_header_name fills the
   * slots in ascending bon_code order, and read_data searches the first 11 of them.
   */
  int cols[] = new int[100];
  Color abi = pub_var.tosi;
  Color abi_brith = pub_var.sefid;
  BigDecimal nt_ted1 = BigDecimal.ZERO;
  BigDecimal nt_ted2 = BigDecimal.ZERO;
  BigDecimal nt_ted3 = BigDecimal.ZERO;
  BigDecimal nt_ted4 = BigDecimal.ZERO;
  BigDecimal nt_ted5 = BigDecimal.ZERO;
  BigDecimal nt_ted6 = BigDecimal.ZERO;
  BigDecimal nt_ted7 = BigDecimal.ZERO;
  BigDecimal nt_ted8 = BigDecimal.ZERO;
  BigDecimal nt_ted9 = BigDecimal.ZERO;
  BigDecimal nt_ted10 = BigDecimal.ZERO;
  BigDecimal nt_ted11 = BigDecimal.ZERO;
  BigDecimal nt_ted12 = BigDecimal.ZERO;
  BigDecimal nt_tot_jam = BigDecimal.ZERO;
  /**
   * Screen width in pixels, used to size the columns. The item column gets a fifth of it and each
   * other column an eleventh, so 1920 gives 384 and 174 pixels.
   */
  int x = 0;
  int y = 0;
  code_pars cp = new code_pars();
  /**
   * Title passed to the constructor. jbInit appends the chosen date range to it.
   */
  String tit = "";

  /**
   * Exceptions thrown while building the dialog are printed and swallowed, so the dialog can come
   * back partly built.
   */
  public all_kala(Frame owner, String title, boolean modal) {
    super(owner, title, modal);
    tit = title;
    try {
      jbInit();
      pack();
    }
    catch (Exception exception) {
      exception.printStackTrace();
    }
  }

  /**
   * Builds the table and its 15 columns, then loads the data. The quantity headers start blank and
   * are set by set_header_name during read_data, so the columns must exist before read_data runs.
   */
  private void jbInit() throws Exception {
    // Zeroes every code slot before set_header_name writes the ones it uses. Slots it does not
    // reach keep 0.
    for (int i = 0; i < 100; i++) {
      cols[i] = 0;
    }
    /**********Set Viewports background, and other properties************/
    scrollPane1.setBackground(pub_var.jigari.brighter());
    scrollPane1.getViewport().setBackground(pub_var.jigari);
    jdbtable1.setBackground(pub_var.abi);
    jpanel1.setLayout(borderLayout1);
    this.getContentPane().add(jpanel1);
    /**********Set the Table Headers properties and other properties**/
    jdbtable1.getTableHeader().setFont(pub_var.times_plain20);

    jdbtable1.getTableHeader().setBackground(Color.gray.brighter());
    jdbtable1.setFont(pub_var.times_bold16);
    jdbtable1.setGridColor(Color.white.darker());

    /********** Set custom borders if have ************************/
    jdbtable1.setBorder(BorderFactory.createLineBorder(Color.cyan, 1));
    jdbtable1.setRowHeight(35);
    jdbtable1.setIntercellSpacing(new Dimension(3, 3));
    jdbtable1.setPopupMenuEnabled(false);
    jdbtable1.setColumnSortEnabled(true);

    /********** other properties done  ************************/

    jdbtable1.setForeground(Color.white);
    jdbtable1.removeEditor();
    /********* Create Custom Colums Discriptor ***********************/
    //get screen Size
    x = Toolkit.getDefaultToolkit().getScreenSize().width;
    // Model column indexes follow the kalaha layout: 0 name, 1 jam, 2 forosh, and 3 to 14 for ted1
    // to ted12.
    c_kala_nam = new TableColumn(0);
    c_kala_nam.setHeaderValue("کالا");
    c_kala_nam.setPreferredWidth(x / 5);
    c_jam = new TableColumn(1);
    c_jam.setHeaderValue("جمع موجودی");
    c_jam.setPreferredWidth(x / 11);
    c_forosh = new TableColumn(2);
    c_forosh.setHeaderValue("فروش ");
    c_forosh.setPreferredWidth(x / 11);

    // Blank placeholder header. set_header_name replaces it with a bon_name when there is a code
    // for this slot.
    c_tedad1 = new TableColumn(3);
    c_tedad1.setHeaderValue(" ");
    c_tedad1.setPreferredWidth(x / 11);
    c_tedad2 = new TableColumn(4);
    c_tedad2.setHeaderValue(" ");
    c_tedad2.setPreferredWidth(x / 11);
    c_tedad3 = new TableColumn(5);
    c_tedad3.setHeaderValue(" ");
    c_tedad3.setPreferredWidth(x / 11);
    c_tedad4 = new TableColumn(6);
    c_tedad4.setHeaderValue(" ");
    c_tedad4.setPreferredWidth(x / 11);
    c_tedad5 = new TableColumn(7);
    c_tedad5.setHeaderValue(" ");
    c_tedad5.setPreferredWidth(x / 11);
    c_tedad6 = new TableColumn(8);
    c_tedad6.setHeaderValue(" ");
    c_tedad6.setPreferredWidth(x / 11);
    c_tedad7 = new TableColumn(9);
    c_tedad7.setHeaderValue(" ");
    c_tedad7.setPreferredWidth(x / 11);
    c_tedad8 = new TableColumn(10);
    c_tedad8.setHeaderValue(" ");
    c_tedad8.setPreferredWidth(x / 11);
    c_tedad9 = new TableColumn(11);
    c_tedad9.setHeaderValue(" ");
    c_tedad9.setPreferredWidth(x / 11);
    c_tedad10 = new TableColumn(12);
    c_tedad10.setHeaderValue(" ");
    c_tedad10.setPreferredWidth(x / 11);
    c_tedad11 = new TableColumn(13);
    c_tedad11.setHeaderValue(" ");
    c_tedad11.setPreferredWidth(x / 11);
    c_tedad12 = new TableColumn(14);
    c_tedad12.setHeaderValue(" ");
    c_tedad12.setPreferredWidth(x / 11);
    /**********Load the Data to the Dataset *************************/
    item_no = 0;
    // Order matters here. read_data creates and fills qds_help, and del removes rows whose
    // quantities are all zero. read_for then queries sales only for the rows that remain, and
    // appen_jam adds the totals row last, so that row is neither deleted nor queried.
    read_data();
    del();

    read_for();

    // rcvd and wrtd are set by the date dialog inside read_for, so the title can only show them
    // after that call.
    this.setTitle(tit + "           ( From  " + pub_var.rcvd + "  To  " +
                  pub_var.wrtd + " )");
    appen_jam();
    // Maps the 15 model columns to the prepared TableColumn objects, which carry the headers,
    // widths and renderers. The same mapping is applied again after a header click and after each
    // function-key sort.
    jdbtable1.setCustomColumns(new CustomColumnsDescriptor(new int[] {
        0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14
    },
        new TableColumn[] {
        c_kala_nam, c_jam, c_forosh, c_tedad1, c_tedad2, c_tedad3, c_tedad4,
        c_tedad5, c_tedad6, c_tedad7, c_tedad8, c_tedad9, c_tedad10, c_tedad11,
        c_tedad12}));

    // Column 15 is hesabno, used only as the sort key for F9, F10 and F11, so it is kept out of
    // view.
    jdbtable1.setHiddenColumns(new int[] {
                               15});
    scrollPane1.getViewport().add(jdbtable1);
    scrollPane1.setVerticalScrollBarPolicy(
        JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
    scrollPane1.setHorizontalScrollBarPolicy(
        JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
    jpanel1.setBackground(Color.LIGHT_GRAY);
    jPanel2.setBackground(Color.LIGHT_GRAY);
    getContentPane().add(jpanel1, BorderLayout.NORTH);
    getContentPane().add(scrollPane1, BorderLayout.CENTER);
    getContentPane().add(jPanel2, BorderLayout.SOUTH);
    jdbtable1.setOpaque(true);
    scrollPane1.setOpaque(true);
    jpanel1.setOpaque(true);
    jPanel2.setOpaque(true);
    // A header click applies the custom column mapping again, so the prepared headers, widths and
    // renderers stay in place.
    jdbtable1.getTableHeader().addMouseListener(new
                                                java.awt.event.MouseAdapter() {
      public void mouseClicked(MouseEvent e) {
        jdbtable1.setCustomColumns(new CustomColumnsDescriptor(new int[] {
            0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14
        },
            new TableColumn[] {
            c_kala_nam, c_jam, c_forosh, c_tedad1, c_tedad2, c_tedad3, c_tedad4,
            c_tedad5, c_tedad6, c_tedad7, c_tedad8, c_tedad9, c_tedad10,
            c_tedad11, c_tedad12}));
      }
    });
    // Key handling works on the qds_help cursor, and the data-aware table shows the row that
    // cursor is on.
    jdbtable1.addKeyListener(new KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        switch (e.getKeyCode()) {
          case KeyEvent.VK_PAGE_UP: {
            e.consume();
            
            
            // Moves back line_per_page rows one at a time. The event is consumed so the table's
            // own paging does not run as well.
            for (int j = 1; j <= line_per_page; j++) {
               qds_help.prior();
            }
            
            break;
          }

          case KeyEvent.VK_PAGE_DOWN: {
            e.consume();
            
            for (int j = 1; j <= line_per_page; j++) {
               qds_help.next();
            }
            
            break;
          }
          case KeyEvent.VK_DOWN: {
            // On the last row the Down key is consumed, so the cursor stays on that row.
            if (qds_help.getRow() == qds_help.getRowCount() - 1) {
              e.consume();
              break;
            }
            break;
          }
           // moshtary
          case KeyEvent.VK_F8: {
            // Passes the whole dataset to chap_amar_mosh, with zero as its last argument, then
            // moves the cursor back to the first row.
            chap_amar_mosh x = new chap_amar_mosh(null, "", true, qds_help,BigDecimal.ZERO);
            x = null;
            qds_help.first();
            break;
          }

          // Enter acts as Down followed by a jump to column 3 (ted1) of the new row. On the last
          // row it does nothing.
          case KeyEvent.VK_ENTER: {
            e.consume();
            if (qds_help.getRow() == qds_help.getRowCount() - 1) {
              e.consume();
              break;
            }
            // A synthetic VK_DOWN KEY_PRESSED is dispatched to the table. It goes through this
            // same listener, so the last-row check for Down applies, and then the table moves one
            // row.
            KeyEvent ep = new KeyEvent(jdbtable1, KeyEvent.KEY_PRESSED,
                                       0L, 0,
                                       KeyEvent.VK_DOWN, ' ');
            jdbtable1.dispatchEvent(ep);
            // Selects ted1 in the row the dataset cursor now points at, so Enter always lands on
            // the first quantity column.
            jdbtable1.changeSelection(qds_help.row(), 3, false, true);
            break;
          }
          case KeyEvent.VK_ESCAPE: {
            e.consume();
            exit_proc();
            break;
          }
          case KeyEvent.VK_HOME: {
            e.consume();
            if (qds_help.getRowCount() >= 1) {
               qds_help.first();
            }
            break;
          }
          case KeyEvent.VK_END: {
             e.consume();
             if (qds_help.getRowCount() >= 1) {
                qds_help.last();
             }
             break;
          }
          // sort by name
          case KeyEvent.VK_F11: {
             // F11 sorts by the name read backward. Each row's hesabno gets its trimmed name
             // reversed, e.g. "abc" becomes "cba", so rows group by how their names end.
             e.consume();
             qds_help.first();
             while (qds_help.inBounds()) {
                qds_help.setString("hesabno",
                                   rev(qds_help.getString("name").trim()));
                qds_help.next();
             }
             // Sorting is left to pub_var.sort_table on hesabno. Afterwards the cursor returns to
             // the first row and the column mapping is applied again.
             pub_var.sort_table(qds_help, "hesabno"); //simple sort
             qds_help.first();
             jdbtable1.setCustomColumns(new CustomColumnsDescriptor(new int[] {
                0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14
             },
                new TableColumn[] { c_kala_nam, c_jam,
                c_forosh, c_tedad1, c_tedad2, c_tedad3, c_tedad4,
                c_tedad5, c_tedad6, c_tedad7, c_tedad8, c_tedad9,
                c_tedad10, c_tedad11, c_tedad12}));
             break;
          }
          // sort by code
          case KeyEvent.VK_F9: {
             e.consume();
             qds_help.first();
             while (qds_help.inBounds()) {
                // F9 sorts by the last 10 characters of the trimmed name, reordered by rev_las. A
                // name shorter than 10 characters passes a string of 10 spaces instead. A name
                // ending in "abcdefghij" gets the key "ijfgabcd".
                qds_help.setString("hesabno",
                                   rev_las(pub_var.substr(
                (qds_help.getString("name").trim().length() >= 10) ?
                qds_help.getString("name").trim() : "          ",
                qds_help.getString("name").trim().length() - 9, 10)));
                qds_help.next();
             }
             pub_var.sort_table(qds_help, "hesabno"); //simple sort
             qds_help.first();
             jdbtable1.setCustomColumns(new CustomColumnsDescriptor(new int[] {
                0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14
             },
                new TableColumn[] { c_kala_nam, c_jam,
                c_forosh, c_tedad1, c_tedad2, c_tedad3, c_tedad4,
                c_tedad5, c_tedad6, c_tedad7, c_tedad8, c_tedad9,
                c_tedad10, c_tedad11, c_tedad12}));
             break;
          }
          // sort by 2 first number
          case KeyEvent.VK_F10: {
             e.consume();
             // F10 sorts by the last two characters of the run of digits, '/' and '-' at the start
             // of the name.
             String s = "", t = "";
             int i = 1;
             qds_help.first();
             while (qds_help.inBounds()) {
                s = qds_help.getString("name");
                // find first number
                i = 1;
                // Each character of the leading run is appended to the end of s, so after the loop
                // s ends with a copy of that run. For the name "12ab", s becomes "12ab12".
                while ( (pub_var.substr(s, i, 1).compareToIgnoreCase("0") >= 0 &&
                         pub_var.substr(s, i, 1).compareToIgnoreCase("9") <= 0) ||
                       (pub_var.substr(s, i, 1).compareToIgnoreCase("/") == 0) ||
                       (pub_var.substr(s, i, 1).compareToIgnoreCase("-") == 0)) {
                   s += pub_var.substr(s, i, 1);
                   ++i;
                }
                // put number in field
                qds_help.setString("hesabno",
                                   pub_var.substr(s, s.trim().length() - 1, 2));
                qds_help.next();
             }
             pub_var.sort_table(qds_help, "hesabno"); //simple sort
             qds_help.first();
             jdbtable1.setCustomColumns(new CustomColumnsDescriptor(new int[] {
                0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14
             },
                new TableColumn[] { c_kala_nam, c_jam,
                c_forosh, c_tedad1, c_tedad2, c_tedad3, c_tedad4,
                                                      c_tedad5, c_tedad6, c_tedad7, c_tedad8, c_tedad9,
                                                      c_tedad10, c_tedad11, c_tedad12
                                                      }));
             break;
          }
        }
      }

      public void keyReleased(KeyEvent e) {
      }
    });
    // Each column gets its own renderer and JLabel, because a renderer reconfigures and returns
    // the same label for every cell it paints.
    JLabel saheb_nam_lable = new JLabel(" ");
    c_kala_nam.setCellRenderer(new PersianRender(saheb_nam_lable));
    JLabel ted_jam = new JLabel(" ");
    // jam and the quantity columns use MablaghRender, which shows grouped, right-aligned numbers.
    // forosh uses MabRender, which centers its value on a dark blue background.
    c_jam.setCellRenderer(new MablaghRender(ted_jam));
    JLabel ted_lable1 = new JLabel(" ");
    c_tedad1.setCellRenderer(new MablaghRender(ted_lable1));
    JLabel for_lable1 = new JLabel(" ");
    c_forosh.setCellRenderer(new MabRender(for_lable1));
    JLabel ted_lable2 = new JLabel(" ");
    c_tedad2.setCellRenderer(new MablaghRender(ted_lable2));
    JLabel ted_lable3 = new JLabel(" ");
    c_tedad3.setCellRenderer(new MablaghRender(ted_lable3));
    JLabel ted_lable4 = new JLabel(" ");
    c_tedad4.setCellRenderer(new MablaghRender(ted_lable4));
    JLabel ted_lable5 = new JLabel(" ");
    c_tedad5.setCellRenderer(new MablaghRender(ted_lable5));
    JLabel ted_lable6 = new JLabel(" ");
    c_tedad6.setCellRenderer(new MablaghRender(ted_lable6));
    JLabel ted_lable7 = new JLabel(" ");
    c_tedad7.setCellRenderer(new MablaghRender(ted_lable7));
    JLabel ted_lable8 = new JLabel(" ");
    c_tedad8.setCellRenderer(new MablaghRender(ted_lable8));
    JLabel ted_lable9 = new JLabel(" ");
    c_tedad9.setCellRenderer(new MablaghRender(ted_lable9));
    JLabel ted_lable10 = new JLabel(" ");
    c_tedad10.setCellRenderer(new MablaghRender(ted_lable10));
    JLabel ted_lable11 = new JLabel(" ");
    c_tedad11.setCellRenderer(new MablaghRender(ted_lable11));
    JLabel ted_lable12 = new JLabel(" ");
    c_tedad12.setCellRenderer(new MablaghRender(ted_lable12));
    this.addWindowListener(new WindowAdapter() {
      // Closing the window goes through exit_proc, so the temporary kalaha table is dropped too.
      public void windowClosing(WindowEvent e) {
        exit_proc();
      }

      public void windowActivated(WindowEvent e) {
        // Each time the dialog is activated, focus returns to the table and the selection moves to
        // row 0, column 3 (ted1).
        jdbtable1.requestFocus(true);
        jdbtable1.changeSelection(0, 3, false, true);
      }
    });
  }

  // REVERSE STRING
  final String rev(String inn) {
        // Builds the result by putting each character, from position 1 to the length, in front of
        // the text so far, so "abc" becomes "cba". An empty string gives an empty result.
        String jav = "";

        for (int j=1;j<=inn.length();j++) {
           jav = pub_var.substr(inn, j, 1) + jav;
        }
        return (jav);
     }
     // REVERSE CODE (LOCAL)
     final String rev_las(String inn) {
        String jav = "";
        // Reorders fixed 1-based slices of a 10-character string: characters 9-10, then 6-7, then
        // 1-4. Characters 5 and 8 are dropped, so "abcdefghij" becomes "ijfgabcd".
        jav = pub_var.substr(inn, 9, 2) + pub_var.substr(inn, 6, 2) +
              pub_var.substr(inn, 1, 4);
        return (jav);
     }

  //*************** Farsi display setting Renderer ******************//
  public class PersianRender implements TableCellRenderer {
    /**
     * The one label reused for every cell of the name column.
     */
    JLabel n_lable;
    /**
     * Sets up the label once. It is opaque so its background paints, and right-to-left with right
     * alignment so Persian text reads correctly.
     */
    public PersianRender(JLabel in_lable) {
      n_lable = in_lable;
      n_lable.setOpaque(true);
      n_lable.setFont(pub_var.times_plain18);
      n_lable.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
      n_lable.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
    }

    /**
     * Shows the value after a leading space, and a null value as ten spaces. Selected cells are
     * black on abi_brith and the focused cell black on orange. All other cells are yellow on
     * pub_var.jigari.
     */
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
        // Records the selected row, and the column too when the cell has focus, in the dialog's
        // shared rowno and colno fields.
        rowno = row;
        if (hasFocus) {
          colno = column;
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

  public class MablaghRender implements TableCellRenderer {
    JLabel d_lable;
    public MablaghRender(JLabel in_lable) {
      d_lable = in_lable;
      d_lable.setOpaque(true);
      d_lable.setFont(pub_var.adad25);
      d_lable.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
    }
    public Component getTableCellRendererComponent(JTable table, Object val,
                                                   boolean isSelected,
                                                   boolean hasFocus, int row,
                                                   int column) {
      // The text is set first and then parsed back as a number. A null value becomes ten spaces,
      // which trim to empty and skip the formatting step.
      if (val != null && val.toString() != null) {
        d_lable.setText(val.toString());
      }
      else {
        d_lable.setText("          ");
      }
      if (d_lable.getText().toString().trim().length() != 0) {
        // The cell text must parse as a number. nf is the default-locale NumberFormat, so grouping
        // separators and a trailing space are added; 12345.5 shows as "12,345.5 " in an English
        // locale.
        d_lable.setText(nf.format(Double.valueOf(d_lable.getText())) + " ");
      }
      if (isSelected) {
        d_lable.setForeground(Color.black);
        d_lable.setBackground(abi_brith);
        rowno = row;
        if (hasFocus) {
          colno = column;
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
   * Formats numbers the same way as MablaghRender, but centered. Unselected cells are white on a
   * dark blue.
   */
  public class MabRender implements TableCellRenderer {
    JLabel d_lable;
    public MabRender(JLabel in_lable) {
      d_lable = in_lable;
      d_lable.setOpaque(true);
      d_lable.setFont(pub_var.adad25);
      d_lable.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
    }
    public Component getTableCellRendererComponent(JTable table, Object val,
                                                   boolean isSelected,
                                                   boolean hasFocus, int row,
                                                   int column) {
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
        rowno = row;
        if (hasFocus) {
          colno = column;
          d_lable.setForeground(Color.black);
          d_lable.setBackground(Color.orange);
        }
      }
      else {
        d_lable.setForeground(Color.white);
        d_lable.setBackground(Color.BLUE.darker().darker());
      }
      return d_lable;
    }
  }

  /**
   * Shows the raw value text centered in pub_var.adad23, with no number formatting. Colors and
   * selection tracking match PersianRender.
   */
  public class AdadRender implements TableCellRenderer {
    JLabel a_lable;
    public AdadRender(JLabel in_lable) {
      a_lable = in_lable;
      a_lable.setOpaque(true);
      a_lable.setFont(pub_var.adad23);
      a_lable.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
    }
    public Component getTableCellRendererComponent(JTable table, Object val,
                                                   boolean isSelected,
                                                   boolean hasFocus, int row,
                                                   int column) {
      if (val != null && val.toString() != null) {
        a_lable.setText(val.toString());
      }
      else {
        a_lable.setText("          ");
      }
      if (isSelected) {
        a_lable.setForeground(Color.black);
        a_lable.setBackground(abi_brith);
        rowno = row;
        if (hasFocus) {
          colno = column;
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

  /******************** محاسبه فروش ******************************/
  private void read_for() { // read the date range and get forosh
    // Both bounds are cleared first, so the values used below are only what the date dialog
    // stores.
    pub_var.rcvd = "";
    pub_var.wrtd = "";
    JDialog jd;
    // pub_var.rcvd and pub_var.wrtd are read once setVisible returns, so the dialog is expected to
    // have stored them by then.
    jd = new get_2_date(null, "", true, "");
    jd.setSize(400, 100);
    jd.setLocation( (pub_var.Scr_Size.width - 400) / 2,
                   (pub_var.Scr_Size.height - 100) / 2);
    jd.setVisible(true);
    JDialog pw = null; // please wait
    pw = new please_wait(null,
                         "خواندن اطلاعات فروش",
                         false);
    pw.setVisible(true);
    // Paints the wait dialog right away, and again on every loop pass, because the queries below
    // keep this thread busy.
    pw.update(pw.getGraphics());
    String tcod = "";
    QueryDataSet qds_temp = new QueryDataSet();
    qds_help.first();
    while (qds_help.inBounds()) {
       pw.update(pw.getGraphics());
       
       tcod = qds_help.getString("kala_hes");
       // One query runs per item. Single quotes in the code and dates are doubled so they stay
       // inside the SQL string literals. The dates are compared as strings, so they must share one
       // sortable format.
       pub_var.query(qds_temp,
                     "select sum(tedad) from forosh where kala_hes='" +
                     String.valueOf(tcod).replace("'", "''") +
                     "' AND factdate>='" + String.valueOf(pub_var.rcvd).replace("'", "''") +
                     "'  AND factdate<='" +
                     String.valueOf(pub_var.wrtd).replace("'", "''") + "'");
       qds_temp.open();
       qds_temp.setRowId(qds_temp.getColumn(0).getColumnName(), true);
       // With no sales in the range, a SQL SUM still returns one row, whose value is NULL.
       if (qds_temp.rowCount() >= 1) {
          qds_help.setBigDecimal("forosh", qds_temp.getBigDecimal(0));
       }
       // The temporary dataset is closed on each pass so the next query can reuse it.
       qds_temp.close();
       qds_help.next();
    }
    pw.dispose();
  }

  /**
   * Asks for an item code and, if one is given, builds kalaha from moj_bon. Each distinct kala_hes
   * gets one row, with tedad spread over ted1 to ted12 by bon_code and jam as their sum. Without a
   * code it clears sw and closes the dialog.
   */
  private void read_data() {
    JDialog jd = new get_code(null, "کد معین کالا", true);
    jd.setSize(400, 100);
    jd.setLocation( (Toolkit.getDefaultToolkit().getScreenSize().width - 400) /
                   2, 300);
    jd.setVisible(true);
    // Keeps the first 10 characters of the entered code. A shorter entry is replaced by spaces,
    // which match only kala_hes values starting with 10 spaces.
    jojo = pub_var.substr( (pub_var.temp_str.length() >= 10) ?
                          pub_var.temp_str : "              ", 1, 10);
    // An empty entry skips loading entirely.
    if (pub_var.temp_str.length() != 0) {
      JDialog pw = null; // please wait
      pw = new please_wait(null, "خواندن اطلاعات", false);
      pw.setVisible(true);
      pw.update(pw.getGraphics());
      QueryDataSet moj_bon = new QueryDataSet(); // file moj_bon
      // Selects every moj_bon row whose kala_hes begins with the 10 characters in jojo.
      String con =
          "select  *  from moj_bon where  substring(kala_hes from 1 for 10)='" +
          String.valueOf(jojo).replace("'", "''") + "'";
      pub_var.query(moj_bon, con);
      moj_bon.open();
      moj_bon.setRowId(moj_bon.getColumn(0).getColumnName(), true);
      moj_bon.first();
      // Must run before the grouping loop below. It fills cols and the quantity headers from the
      // distinct bon_code values, and it leaves moj_bon sorted by bon_code.
      set_header_name(moj_bon);
      moj_bon.rowCount(); // size of moj_bon table
      int r_c = 1;
      try {
        // kalaha columns by index: 0 name, 1 jam, 2 forosh, 3 to 14 ted1 to ted12, 15 hesabno, 16
        // kala_hes. If the create fails, for example because the table was left over from an
        // earlier run, the catch drops it and creates it again.
        pub_var.stmt_data.execute(
            "create table kalaha( name char(50) ,jam decimal(15,1) ,forosh decimal(15,1) ,ted1 decimal(15,1),ted2 decimal(15,1),ted3 decimal(15,1) ,ted4 decimal(15,1) ,ted5 decimal(15,1) ,ted6 decimal(15,1) ,ted7 decimal(15,1) ,ted8 decimal(15,1),ted9 decimal(15,1) ,ted10 decimal(15,1) ,ted11 decimal(15,1) ,ted12 decimal(15,1)  ,hesabno char(14) ,kala_hes char(14) )");
      }
      catch (Exception dd) {
        try {
          pub_var.stmt_data.execute("drop table kalaha"); // temp table
          pub_var.stmt_data.execute(
              "create table kalaha( name char(50) ,jam decimal(15,1) ,forosh decimal(15,1) ,ted1 decimal(15,1),ted2 decimal(15,1),ted3 decimal(15,1) ,ted4 decimal(15,1) ,ted5 decimal(15,1) ,ted6 decimal(15,1) ,ted7 decimal(15,1) ,ted8 decimal(15,1),ted9 decimal(15,1) ,ted10 decimal(15,1) ,ted11 decimal(15,1) ,ted12 decimal(15,1)  ,hesabno char(14) ,kala_hes char(14) )");
        }
        catch (Exception ff) {}
      }
      // qds_help is reopened on the newly created, empty kalaha table, so the rows inserted below
      // go into that table's dataset.
      qds_help.close();
      pub_var.query(qds_help, "select  *  from kalaha "); //    qds_help = temp table
      qds_help.open();
      qds_help.setRowId(qds_help.getColumn(0).getColumnName(), true);
      // Sorts moj_bon again by kala_hes, then bon_code, so all rows of one item sit together for
      // the grouping loop.
      moj_bon.setSort(new SortDescriptor("",
          new String[] {
          "kala_hes", "bon_code"}, new boolean[] {
          false, true}, null, 0));
      moj_bon.first();
      String tkala_hes = "";
      int tbon_code = 0;
      int i = 0;
      // The outer loop makes one pass per kala_hes group. Only the inner loop advances moj_bon, so
      // the outer loop never calls next itself.
      while (moj_bon.inBounds()) {
        tkala_hes = moj_bon.getString("kala_hes") ;
        // A new kalaha row is inserted and takes its name from the group's first moj_bon row.
        qds_help.insertRow(false);
        qds_help.setString("name", moj_bon.getString("kala_name"));
        
        // Inner loop: every moj_bon row with the same kala_hes fills the one kalaha row inserted
        // above. Each write replaces the cell's value, except ted12, which adds to it.
        while (moj_bon.inBounds() && tkala_hes.compareToIgnoreCase(moj_bon.getString("kala_hes"))==0 ) {
           qds_help.setString("kala_hes", tkala_hes); 
           tbon_code = moj_bon.getInt("bon_code");
          
           i = 0;
           // Only the first 11 slots are searched. A code found at slot k goes to ted(k+1), and a
           // code not found leaves i at 11, so the switch gets 12 and writes ted12.
           while (i < 11 && cols[i] != tbon_code) {
              i++;
           }
           switch (++i) {
                 case 1:
                    qds_help.setBigDecimal("ted1", moj_bon.getBigDecimal("tedad"));
                    break;
                 case 2:
                    qds_help.setBigDecimal("ted2", moj_bon.getBigDecimal("tedad"));
                    break;
                 case 3:
                    qds_help.setBigDecimal("ted3", moj_bon.getBigDecimal("tedad"));
                    break;
                 case 4:
                    qds_help.setBigDecimal("ted4", moj_bon.getBigDecimal("tedad"));
                    break;
                 case 5:
                    qds_help.setBigDecimal("ted5", moj_bon.getBigDecimal("tedad"));
                    break;
                 case 6:
                    qds_help.setBigDecimal("ted6", moj_bon.getBigDecimal("tedad"));
                    break;
                 case 7:
                    qds_help.setBigDecimal("ted7", moj_bon.getBigDecimal("tedad"));
                    break;
                 case 8:
                    qds_help.setBigDecimal("ted8", moj_bon.getBigDecimal("tedad"));
                    break;
                 case 9:
                    qds_help.setBigDecimal("ted9", moj_bon.getBigDecimal("tedad"));
                    break;
                 case 10:
                    qds_help.setBigDecimal("ted10", moj_bon.getBigDecimal("tedad"));
                    break;
                 case 11:
                    qds_help.setBigDecimal("ted11", moj_bon.getBigDecimal("tedad"));
                    break;
                 default:
                    qds_help.setBigDecimal("ted12", qds_help.getBigDecimal("ted12").add(moj_bon.getBigDecimal("tedad")));
                    break;
           }
           moj_bon.next();
        }
      }
      moj_bon.close();
      qds_help.first();
      // jam is the sum of ted1 through ted12 on each row; forosh is not part of it. For example,
      // ted1 = 5, ted3 = 2.5 and the rest 0 give 7.5.
      while (qds_help.inBounds()) { // put jam in qds_help
        qds_help.setBigDecimal("jam",
                               qds_help.getBigDecimal("ted1").add(qds_help.
            getBigDecimal("ted2")).add(qds_help.getBigDecimal("ted3")).add(
            qds_help.getBigDecimal("ted4")).add(qds_help.getBigDecimal("ted5")).
                               add(qds_help.getBigDecimal("ted6")).add(
            qds_help.getBigDecimal("ted7")).add(qds_help.getBigDecimal("ted8")).
                               add(qds_help.getBigDecimal("ted9")).add(
            qds_help.getBigDecimal("ted10")).add(qds_help.getBigDecimal(
            "ted11")).add(qds_help.getBigDecimal("ted12")));
        qds_help.next();
      }
      qds_help.first();
      // The table is bound to qds_help only after all rows and jam values are in place.
      jdbtable1.setDataSet(qds_help);
      pw.dispose();
    }
    else {
      // With no code, sw is cleared before exit_proc runs, so exit_proc skips the cancel on
      // qds_help.
      sw = false;
      exit_proc();
    }
  }

  /**
   * Removes each row of qds_help whose twelve quantity columns are all zero, then moves the cursor
   * back to the first row.
   */
  private void del() {
    qds_help.first();
    while (qds_help.inBounds()) {
      // A row whose quantities are all zero counts as empty and is removed.
      if (qds_help.getBigDecimal("ted1").signum() == 0 &&
          qds_help.getBigDecimal("ted2").signum() == 0 &&
          qds_help.getBigDecimal("ted3").signum() == 0 &&
          qds_help.getBigDecimal("ted4").signum() == 0 &&
          qds_help.getBigDecimal("ted5").signum() == 0 &&
          qds_help.getBigDecimal("ted6").signum() == 0 &&
          qds_help.getBigDecimal("ted7").signum() == 0 &&
          qds_help.getBigDecimal("ted8").signum() == 0 &&
          qds_help.getBigDecimal("ted9").signum() == 0 &&
          qds_help.getBigDecimal("ted10").signum() == 0 &&
          qds_help.getBigDecimal("ted11").signum() == 0 &&
          qds_help.getBigDecimal("ted12").signum() == 0) {
        // The loop calls next only when a row is kept. It relies on deleteRow leaving the cursor
        // on the following row.
        qds_help.deleteRow();
        
      }
      else {
        qds_help.next();
        
      }
    }
    qds_help.first();
  }

  /**
   * Appends a totals row. jam and ted1 through ted12 are summed over all current rows and written
   * to a new row; forosh and hesabno are left unset on it.
   */
  private void appen_jam() {
     BigDecimal tjam = BigDecimal.ZERO;
     BigDecimal t1 = BigDecimal.ZERO;
     BigDecimal t2 = BigDecimal.ZERO;
     BigDecimal t3 = BigDecimal.ZERO;
     BigDecimal t4 = BigDecimal.ZERO;
     BigDecimal t5 = BigDecimal.ZERO;
     BigDecimal t6 = BigDecimal.ZERO;
     BigDecimal t7 = BigDecimal.ZERO;
     BigDecimal t8 = BigDecimal.ZERO;
     BigDecimal t9 = BigDecimal.ZERO;
     BigDecimal t10 = BigDecimal.ZERO;
     BigDecimal t11 = BigDecimal.ZERO;
     BigDecimal t12 = BigDecimal.ZERO;
     qds_help.first();
     while (qds_help.inBounds()) {
       tjam = tjam.add(qds_help.getBigDecimal("jam"));
       t1 = t1.add(qds_help.getBigDecimal("ted1"));
       t2 = t2.add(qds_help.getBigDecimal("ted2"));
       t3 = t3.add(qds_help.getBigDecimal("ted3"));
       t4 = t4.add(qds_help.getBigDecimal("ted4"));
       t5 = t5.add(qds_help.getBigDecimal("ted5"));
       t6 = t6.add(qds_help.getBigDecimal("ted6"));
       t7 = t7.add(qds_help.getBigDecimal("ted7"));
       t8 = t8.add(qds_help.getBigDecimal("ted8"));
       t9 = t9.add(qds_help.getBigDecimal("ted9"));
       t10 = t10.add(qds_help.getBigDecimal("ted10"));
       t11 = t11.add(qds_help.getBigDecimal("ted11"));
       t12 = t12.add(qds_help.getBigDecimal("ted12"));
       qds_help.next();
     }
     // The row is inserted after the sums are taken, so it is not counted in its own totals.
     qds_help.insertRow(false);
     // The label is padded on the left with non-breaking spaces, which String.trim does not
     // remove.
     qds_help.setString("name",
                        "\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0جمع");
     qds_help.setBigDecimal("jam", tjam);
     qds_help.setBigDecimal("ted1", t1);
     qds_help.setBigDecimal("ted2", t2);
     qds_help.setBigDecimal("ted3", t3);
     qds_help.setBigDecimal("ted4", t4);
     qds_help.setBigDecimal("ted5", t5);
     qds_help.setBigDecimal("ted6", t6);
     qds_help.setBigDecimal("ted7", t7);
     qds_help.setBigDecimal("ted8", t8);
     qds_help.setBigDecimal("ted9", t9);
     qds_help.setBigDecimal("ted10", t10);
     qds_help.setBigDecimal("ted11", t11);
     qds_help.setBigDecimal("ted12", t12);
     qds_help.first();
   }

  // سازمان دهی title_table
  private void set_header_name(QueryDataSet temp) {
     // Walks the dataset in bon_code order and gives each distinct code the next slot. cols[i-1]
     // gets the code, and column ted(i) gets that code's bon_name as its header. From the 12th
     // code on, ted12 gets a fixed catch-all label. For codes 3, 7 and 9, cols starts 3, 7, 9 and
     // ted1 to ted3 get their names.
     int i = 1;
     int tbon_cod = 0;
     String temp_str = "";
     // The sort changes the caller's dataset. read_data sorts it again afterwards.
     temp.setSort(new SortDescriptor("",
         new String[] {
         "bon_code"}, new boolean[] {
         true}, null, 0));
     temp.first();
     while (temp.inBounds()) {
        tbon_cod = temp.getInt("bon_code");
        temp_str = temp.getString("bon_name");
        // The inner loop passes over the remaining rows with the same bon_code. Each code
        // therefore takes exactly one slot, and its header comes from the first row of its group.
        while (temp.inBounds() && temp.getInt("bon_code") == tbon_cod) {
           cols[i - 1] = tbon_cod;
           switch (i) {
              case 1:
                 c_tedad1.setHeaderValue(temp_str);
                 break;
              case 2:
                 c_tedad2.setHeaderValue(temp_str);
                 break;
              case 3:
                 c_tedad3.setHeaderValue(temp_str);
                 break;
              case 4:
                 c_tedad4.setHeaderValue(temp_str);
                 break;
              case 5:
                 c_tedad5.setHeaderValue(temp_str);
                 break;
              case 6:
                 c_tedad6.setHeaderValue(temp_str);
                 break;
              case 7:
                 c_tedad7.setHeaderValue(temp_str);
                 break;
              case 8:
                 c_tedad8.setHeaderValue(temp_str);
                 break;
              case 9:
                 c_tedad9.setHeaderValue(temp_str);
                 break;
              case 10:
                 c_tedad10.setHeaderValue(temp_str);
                 break;
              case 11:
                 c_tedad11.setHeaderValue(temp_str);
                 break;
              default:
                 c_tedad12.setHeaderValue("سایر");
                 break;
           }
           temp.next();
        }
        ++i;
     }

  }

  /**
   * Cancels any pending edit when data was loaded, then closes qds_help and empties and disposes
   * the window. Last it drops kalaha and ignores the error raised when the table does not exist.
   */
  public void exit_proc() {
    if (sw) {
      qds_help.cancel();
    }
    qds_help.close();
    inee.getContentPane().removeAll();
    this.dispose();
    try {
      pub_var.stmt_data.execute("drop table kalaha");
    }
    catch (Exception dd) {}
    // Asks for a garbage collection once the dialog and its dataset are released.
    System.gc();
  }
}
