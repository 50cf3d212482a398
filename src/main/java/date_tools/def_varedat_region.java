/*
 * Shows the rows of the varedat table in a dialog and lets the user pick one row or, in edit mode,
 * also add, delete and edit rows. The constructor stores the mode, then jbInit loads the query
 * into qds_list, binds it to jtable, installs the four columns with their renderers and cell
 * editors, and wires the key listeners. Editing moves from cell to cell through the send_f2 flag:
 * an editor that finishes raises it and selects the next column, and the table's key listener
 * turns the next key into F2 to open that cell. Enter in pick mode, Esc and closing the window all
 * end in exit_proc. It copies the chosen row into pub_var fields or clears them, saves pending
 * changes to the database and disposes the dialog.
 */
package date_tools;

import com.borland.dbswing.CustomColumnsDescriptor;
import com.borland.dbswing.JdbTable;
import com.borland.dbswing.TableScrollPane;
import com.borland.dx.sql.dataset.QueryDataSet;

import first.def_kala;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.KeyAdapter;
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
 * The mode is fixed at construction: def_sel 0 enables Insert, Delete and F2 editing, and any
 * other value leaves only Enter to pick and Esc to leave.
 */
public class def_varedat_region
    extends JDialog
{
  /**
   * Number of rows that Page Up and Page Down move the dataset cursor, one prior() or next() call
   * per row.
   */
  int line_per_page = 15;

//---------------------------------------------------------------------------------------------------------------------
  JPanel jpanel1 = new JPanel();
  TableScrollPane scrollPane1 = new TableScrollPane();
  JPanel jPanel2 = new JPanel();
  BorderLayout borderLayout1 = new BorderLayout();

  QueryDataSet qds_list = new QueryDataSet();
  JdbTable jtable = new JdbTable();
  /**
   * A second reference to the dialog, used by exit_proc to clear its content pane.
   */
  JDialog inee = this;
  /**
   * Default-locale formatter that MablaghRender uses to group the digits of numeric cell text.
   */
  NumberFormat nf = NumberFormat.getInstance();
  JLabel tot_ted = new JLabel("");
  /**
   * Its standard and cod_to_name methods are what the code-column editor uses to normalize a typed
   * account code and look up its name.
   */
  code_pars cod_pars = new code_pars();

  /**
   * One-shot flag raised after an editor moves the selection to the next column. The table's
   * keyPressed handler clears it and turns the next ordinary key into Enter and then F2, which
   * opens that column for editing. It has an effect only when def_sel is 0.
   */
  boolean send_f2 = false;

  /**
   * Column objects created in jbInit and kept as fields so the header click handler can reinstall
   * the same objects.
   */
  TableColumn c_bandar_name;
  TableColumn c_vaset_co_cod;
  TableColumn c_vaset_co_name;
  TableColumn c_taf_start_cod;

  Color abi = new Color(0, 0, 160);
  /**
   * Background of selected cells in all four renderers; a selected cell that also has focus uses
   * darker orange instead.
   */
  Color abi_brith = new Color(205, 205, 255);
  /**
   * Scratch screen sizes: first the full screen width used for column widths, then 60 percent of
   * the width and 90 percent of the height.
   */
  int x = 0;
  int y = 0;
  /**
   * Mode copied from the constructor: 0 means edit mode, anything else means pick-only mode.
   */
  int def_sel = 0;

  /**
   * Renders numeric text right-aligned with digit grouping. One JLabel is shared by every cell it
   * paints, so each call resets the text and both colors instead of relying on what an earlier
   * cell left.
   */
  public class MablaghRender
      implements TableCellRenderer
  {
    JLabel d_lable;
    public MablaghRender(JLabel in_lable)
    {
      d_lable = in_lable;
      d_lable.setOpaque(true);
      d_lable.setFont(pub_var.adad25);
      d_lable.setHorizontalAlignment(JLabel.RIGHT);
    }

    public Component getTableCellRendererComponent(JTable table,
                                                   Object val,
                                                   boolean isSelected,
                                                   boolean hasFocus,
                                                   int row, int column)
    {
      if (val != null && val.toString() != null)
        d_lable.setText(val.toString());
      else
        d_lable.setText("          ");
      // The blank placeholder trims to empty and is shown as is. Any other text is parsed as a
      // Double and formatted, so 1234567 becomes 1,234,567 followed by a space in a locale that
      // groups with commas.
      if (d_lable.getText().toString().trim().length() != 0)
        d_lable.setText(nf.format(Double.valueOf(d_lable.getText())) + " ");
      // Three color states: selected with focus is white on darker orange, selected without focus
      // is black on abi_brith, and unselected is yellow on pub_var.jigari.
      if (isSelected)
      {
        d_lable.setForeground(Color.black);
        d_lable.setBackground(abi_brith);
        if (hasFocus)
        {
          d_lable.setForeground(Color.white);
          d_lable.setBackground(Color.orange.darker());
        }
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
   * Centered renderer used for both code columns; it shows the value's text without numeric
   * formatting, so codes keep their stored form.
   */
  public class AdadRender
      implements TableCellRenderer
  {
    JLabel a_lable;

    public AdadRender(JLabel in_lable)
    {
      a_lable = in_lable;
      a_lable.setOpaque(true);
      a_lable.setFont(pub_var.adad23);
      a_lable.setHorizontalAlignment(JLabel.CENTER);

    }

    public Component getTableCellRendererComponent(JTable table,
                                                   Object val,
                                                   boolean isSelected,
                                                   boolean hasFocus,
                                                   int row, int column)
    {
      // Null values are drawn as spaces, so an empty cell still gets the colored background of its
      // state.
      if (val != null && val.toString() != null)
        a_lable.setText(val.toString());
      else
        a_lable.setText("          ");
      if (isSelected)
      {
        a_lable.setForeground(Color.black);
        a_lable.setBackground(abi_brith);
        if (hasFocus)
        {
          a_lable.setForeground(Color.white);
          a_lable.setBackground(Color.orange.darker());
        }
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
   * Centered renderer using pub_var.farsi21, attached to the bandar_name column.
   */
  public class english_render
      implements TableCellRenderer
  {
    JLabel e_lable;

    public english_render(JLabel en_lable)
    {
      e_lable = en_lable;
      e_lable.setOpaque(true);
      e_lable.setFont(pub_var.farsi21);
      e_lable.setHorizontalAlignment(JLabel.CENTER);
    }

    public Component getTableCellRendererComponent(JTable table,
                                                   Object val,
                                                   boolean isSelected,
                                                   boolean hasFocus,
                                                   int row, int column)
    {
      if (val != null && val.toString() != null)

        e_lable.setText(val.toString());
      else
        e_lable.setText("              ");
      if (isSelected)
      {
        e_lable.setForeground(Color.black);
        e_lable.setBackground(abi_brith);
        if (hasFocus)
        {
          e_lable.setForeground(Color.white);
          e_lable.setBackground(Color.orange.darker());
        }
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
   * Right-to-left, right-aligned renderer for vaset_co_name; a leading space keeps the text off
   * the cell's right edge.
   */
  public class PersianRender
      implements TableCellRenderer
  {
    JLabel n_lable;

    public PersianRender(JLabel in_lable)
    {
      n_lable = in_lable;
      n_lable.setOpaque(true);
      n_lable.setFont(pub_var.times_plain18);
      n_lable.setComponentOrientation(java.awt.ComponentOrientation.
                                      RIGHT_TO_LEFT);
      n_lable.setHorizontalAlignment(JLabel.RIGHT);
    }

    public Component getTableCellRendererComponent(JTable table,
                                                   Object val,
                                                   boolean isSelected,
                                                   boolean hasFocus,
                                                   int row, int column)
    {
      if (val != null && val.toString() != null)
        n_lable.setText(" " + val.toString());
      else
        n_lable.setText("          ");
      if (isSelected)
      {
        n_lable.setForeground(Color.black);
        n_lable.setBackground(abi_brith);
        if (hasFocus)
        {
          n_lable.setForeground(Color.white);
          n_lable.setBackground(Color.orange.darker());
        }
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
   * def_select is stored before jbInit runs because jbInit picks the hint text from def_sel, and
   * the key handlers read it too. An exception during setup is only printed, and the constructor
   * still returns.
   */
  public def_varedat_region(Frame frame, String title, boolean modal,
                            int def_select)
  {
    super(frame, title, modal);
    def_sel = def_select;
    try
    {
      jbInit();
      pack();
    }

    catch (Exception exception)
    {
      exception.printStackTrace();
    }
  }

  /**
   * Builds the whole dialog in one pass: data set, table look, columns, hint label, layout, and
   * then the listeners. The column objects must exist before the renderers and editors are
   * attached at the end.
   */
  private void jbInit()
      throws Exception
  {
    scrollPane1.setBackground(pub_var.jigari.brighter());
    scrollPane1.getViewport().setBackground(pub_var.jigari);
    jtable.setBackground(pub_var.abi);
    jpanel1.setLayout(borderLayout1);
    getContentPane().add(jpanel1);

    //^^^^^^^^^^^^^^^^^^^ data set ^^^^^^^^^^^^^^
    qds_list.close();
    // The dataset is bound to the table before it is opened. Then taf_start_cod is marked as the
    // row identifier the dataset uses to find each row when saveChanges writes edits and deletions
    // back.
    pub_var.query(qds_list, "select  taf_start_cod ,vaset_co_name ,vaset_co_cod ,bandar_name  from  varedat ");

    jtable.setDataSet(qds_list);

    qds_list.open();
    qds_list.setRowId("taf_start_cod", true);
    jtable.getTableHeader().setFont(pub_var.times_plain20);
    jtable.getTableHeader().setBackground(Color.gray.brighter());
    jtable.setFont(pub_var.times_bold16);
    jtable.setGridColor(Color.white.darker());
    jtable.setBorder(BorderFactory.createLineBorder(Color.cyan, 1));
    jtable.setRowHeight(30);
    jtable.setIntercellSpacing(new Dimension(3, 3));
    jtable.setPopupMenuEnabled(false);
    // Header clicks sort the data; the header mouse listener below then resets the columns and the
    // selection.
    jtable.setColumnSortEnabled(true);
    jtable.setForeground(Color.white);

    // Column widths are fractions of the screen width; at 1280 pixels the four columns get 160,
    // 426, 160 and 128.
    x = Toolkit.getDefaultToolkit().getScreenSize().width;
    y = pub_var.Scr_Size.height;

    c_taf_start_cod = new TableColumn(0);
    c_taf_start_cod.setHeaderValue("کد شروع تفصیلی");
    c_taf_start_cod.setPreferredWidth(x / 8);

    c_vaset_co_name = new TableColumn(1);
    c_vaset_co_name.setHeaderValue("نام شرکت واسط");
    c_vaset_co_name.setPreferredWidth(x / 3);

    c_vaset_co_cod = new TableColumn(2);
    c_vaset_co_cod.setHeaderValue("کد شرکت واسط");
    c_vaset_co_cod.setPreferredWidth(x / 8);

    c_bandar_name = new TableColumn(3);
    c_bandar_name.setHeaderValue("نام بندر");
    c_bandar_name.setPreferredWidth(x / 10);

    // Maps dataset columns 0 to 3 onto the four TableColumn objects in query order, so view column
    // 0 is taf_start_cod and view column 3 is bandar_name. The editors' changeSelection calls rely
    // on these indexes.
    jtable.setCustomColumns(new CustomColumnsDescriptor(new int[] {0, 1, 2, 3}
                                                        ,
                                                        new TableColumn[] {
        c_taf_start_cod, c_vaset_co_name, c_vaset_co_cod, c_bandar_name}));
    scrollPane1.getViewport().add(jtable);
    scrollPane1.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
    scrollPane1.setHorizontalScrollBarPolicy(JScrollPane.
                                             HORIZONTAL_SCROLLBAR_ALWAYS);
    jpanel1.setBackground(Color.LIGHT_GRAY);
    jPanel2.setBackground(Color.LIGHT_GRAY);
    tot_ted.setOpaque(true);
    // The hint lists only the keys the mode allows: Ins, Del, F2 and Enter in edit mode, and Enter
    // alone otherwise.
    if (def_sel == 0)
      tot_ted.setText("Ins اضافه / Del حذف / F2 تغییر / Enter انتخاب");
    else
      tot_ted.setText("Enter انتخاب");
    tot_ted.setFont(pub_var.times_plain18);
    tot_ted.setSize(new Dimension(150, 30));
    tot_ted.setForeground(Color.BLACK);
    tot_ted.setHorizontalAlignment(SwingConstants.CENTER);
    tot_ted.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.
        RAISED));
    x = Toolkit.getDefaultToolkit().getScreenSize().width;
    y = pub_var.Scr_Size.height;
    // Integer math scales first and divides after: a width of 1280 gives 768, and a height of 1024
    // gives 921.
    x = x * 600 / 1000;
    y = y * 900 / 1000;

    jPanel2.setLayout(new BorderLayout(10, 20));
    jPanel2.add(tot_ted, BorderLayout.CENTER);

    getContentPane().add(jpanel1, java.awt.BorderLayout.NORTH);
    getContentPane().add(scrollPane1, java.awt.BorderLayout.CENTER);
    getContentPane().add(jPanel2, java.awt.BorderLayout.SOUTH);
    jtable.setOpaque(true);
    scrollPane1.setOpaque(true);
    jpanel1.setOpaque(true);
    jPanel2.setOpaque(true);

    // After a header click sorts the data, the same four columns are reinstalled so their headers,
    // widths, renderers and editors stay as set up, and the first cell of the first row is
    // selected.
    jtable.getTableHeader().addMouseListener(new MouseAdapter()
                                             {
                                               public void mouseClicked(MouseEvent event)
                                               {
                                                 jtable.setCustomColumns(new
                                                     CustomColumnsDescriptor(
                                                     new int[] {
                                                     0, 1, 2, 3}
                                                     ,
                                                     new TableColumn[] {
                                                     c_taf_start_cod,
                                                     c_vaset_co_name,
                                                     c_vaset_co_cod,
                                                     c_bandar_name}));
                                                 jtable.changeSelection(0, 0,
                                                     false, true);
                                               }
                                             });
    // Drops any cell editor left open during setup so the table starts in navigation mode.
    jtable.removeEditor();

    //############ jtable key ###########

    jtable.addKeyListener(new java.awt.event.KeyAdapter()
    {
      public void keyReleased(KeyEvent e)
      {
      }

      public void keyPressed(KeyEvent e)
      {
        // Consumes the one-shot send_f2 flag. Esc, Insert and Delete keep their meaning. Any
        // other key becomes Enter, which in edit mode becomes F2 below and starts editing the
        // selected cell.
        if (def_sel == 0 && send_f2 == true &&
            e.getKeyCode() != KeyEvent.VK_ESCAPE && e.getKeyCode() != KeyEvent.VK_INSERT &&
            e.getKeyCode() != KeyEvent.VK_DELETE)
        {
          send_f2 = false;
          e.setKeyCode(KeyEvent.VK_ENTER);
        }

        // Key listeners run before the table's key bindings, so rewriting or consuming the event
        // here decides which standard table action, if any, follows.
        switch (e.getKeyCode())
        {
          // In edit mode Enter is rewritten to F2, the key that makes the table start editing the
          // selected cell. In pick mode Enter closes the dialog and returns the selected row.
          case KeyEvent.VK_ENTER:
            if (def_sel == 0)
              e.setKeyCode(KeyEvent.VK_F2);
            else
              exit_proc(1);
            break;

          case KeyEvent.VK_ESCAPE:
            exit_proc(0);
            break;

          // Insert appends a row in edit mode and is swallowed in pick mode.
          case KeyEvent.VK_INSERT:
            if (def_sel == 0)
              add_end(e);
            else
              e.consume();
            break;

          // The event is consumed so the table does not also page by its own rule; the selection
          // follows the dataset's current row.
          case KeyEvent.VK_PAGE_UP:
            e.consume();
            for (int i2 = 1; i2 <= line_per_page; i2++)
              qds_list.prior();
            break;

          case KeyEvent.VK_PAGE_DOWN:
            e.consume();
            for (int i1 = 1; i1 <= line_per_page; i1++)
              qds_list.next();
            break;

          // Home and End are guarded by the row count, so an empty result set is left untouched.
          case KeyEvent.VK_HOME:
            e.consume();
            if (qds_list.getRowCount() >= 1)
              qds_list.first();
            break;

          case KeyEvent.VK_END:
            e.consume();
            if (qds_list.getRowCount() >= 1)
              qds_list.last();
            break;

          // getRow is zero-based, so with 10 rows the last one is row 9. Pressing Down there is
          // consumed, and the table's own Down handling does not run.
          case KeyEvent.VK_DOWN:
            if (qds_list.getRow() == qds_list.getRowCount() - 1)
              e.consume();
            break;

          // F2 passes through to start editing only in edit mode.
          case KeyEvent.VK_F2:
            if (def_sel == 0)
              def_sel = def_sel;
            else
              e.consume();
            break;

          // Delete removes the current row from the dataset, and saveChanges writes that to the
          // database on exit. The table then reselects, in column 0, whichever row the dataset now
          // points at.
          case KeyEvent.VK_DELETE:
            if (def_sel == 0)
            {
              qds_list.deleteRow();
              jtable.changeSelection(qds_list.row(), 0, false, true);
            }
            else
              e.consume();
            break;
        }
      }
    });
    //############ jtable key ###########

    JLabel bandar_name_lable = new JLabel(" ");
    // Each column gets its own renderer and label, since a renderer keeps its label between calls.
    c_bandar_name.setCellRenderer(new english_render(bandar_name_lable));
    JLabel vaset_co_cod_lable = new JLabel(" ");
    c_vaset_co_cod.setCellRenderer(new AdadRender(vaset_co_cod_lable));
    JLabel vaset_co_name_lable = new JLabel(" ");
    c_vaset_co_name.setCellRenderer(new PersianRender(vaset_co_name_lable));
    JLabel taf_start_cod_lable = new JLabel(" ");
    c_taf_start_cod.setCellRenderer(new AdadRender(taf_start_cod_lable));

    //############################# taghirat
    // ###################################### bandar_name
    JTextField tf_bandar = new JTextField();
    tf_bandar.setBackground(Color.yellow);
    tf_bandar.setForeground(Color.black);
    tf_bandar.applyComponentOrientation(java.awt.ComponentOrientation.
                                        RIGHT_TO_LEFT);
    tf_bandar.setFont(pub_var.times_plain18);
    tf_bandar.setCaretPosition(0);

    // The editors are chained in the order bandar_name, vaset_co_cod, taf_start_cod and back to
    // bandar_name. Each Enter handler selects the next column, and where send_f2 is raised the
    // next key opens it.
    DefaultCellEditor dce_bandar = new DefaultCellEditor(tf_bandar);
    c_bandar_name.setCellEditor(dce_bandar);

    tf_bandar.addKeyListener(new KeyAdapter()
    {
      public void keyReleased(KeyEvent and)
      {
      }

      // Enter selects the code column (view column 2) of the same row and raises send_f2; the
      // event then continues as F2 rather than Enter.
      public void keyPressed(KeyEvent and)
      {
        if (and.getKeyCode() == KeyEvent.VK_ENTER)
        {
          jtable.changeSelection(qds_list.row(), 2, false, true);
          send_f2 = true;
          and.setKeyCode(KeyEvent.VK_F2);
        }
      }
    });
//-------------------------------- kod_vaset ------

    JTextField tf1 = new JTextField(100);
    tf1.setBackground(Color.yellow);
    tf1.setForeground(Color.black);
    tf1.setHorizontalAlignment(JTextField.LEFT);
    tf1.setFont(pub_var.adad23);

    DefaultCellEditor dce_cod = new DefaultCellEditor(tf1);
    c_vaset_co_cod.setCellEditor(dce_cod);

    tf1.addKeyListener(new KeyAdapter()
    {
      public void keyReleased(KeyEvent and)
      {
      }

      public void keyPressed(KeyEvent and)
      {
        switch (and.getKeyCode())
        {
          // F1 opens the def_kala lookup dialog, prefilled with the first two parts of the typed
          // code when there is one.
          case KeyEvent.VK_F1:
          {
            String k = "", m = "";

            // The typed code is normalized, then the four characters from position 1 and from
            // position 6 become k and m. A part whose value is 0 is passed as empty, so the lookup
            // opens without it.
            if (tf1.getText().trim().length() != 0)
            {
              String cod = cod_pars.standard(tf1.getText());
              k = pub_var.substr(cod, 1, 4);
              m = pub_var.substr(cod, 6, 4);
              if (Integer.valueOf(k.trim()).intValue() == 0)
                k = "";
              if (Integer.valueOf(m.trim()).intValue() == 0)
                m = "";
            }
            JDialog hes1 = new def_kala(null, "Issue Voucher", true, true, k,
                                        m, 0);
            hes1.setFont(pub_var.times_bold16);
            // This local x shadows the field. The dialog opens further left the more parts are
            // prefilled: on a 1280-pixel-wide screen it sits at 600 with no parts, at 430 with k
            // only and at 280 with both.
            int x = 0;
            x = pub_var.Scr_Size.width - 680;
            if (k.length() != 0 && m.length() == 0)
              x = pub_var.Scr_Size.width - 850;
            if (k.length() != 0 && m.length() != 0)
              x = pub_var.Scr_Size.width - 1000;
            hes1.setLocation(x, 70);
            hes1.setVisible(true);
            hes1 = null;
            // After the lookup, a nonzero pub_var.kol_cod is taken as a chosen account.
            if (pub_var.kol_cod != 0)
            {
              // Joins the three parts with dashes, for example 1-2-3 from kol 1, moin 2 and taf 3.
              // That string is normalized through cod_pars.standard before it is stored in the
              // field and the dataset.
              String code = (Integer.toString(pub_var.kol_cod).toString().trim() +
                             "-" +
                             Integer.toString(pub_var.moin_cod).toString().
                             trim() + "-" +
                             Integer.toString(pub_var.taf_cod).toString().trim());
              String cod = "";
              cod = cod_pars.standard(code);
              tf1.setText(cod);
              qds_list.setString("vaset_co_cod", cod);
              if (pub_var.taf_cod == 0)
                qds_list.setString("vaset_co_name", pub_var.moin_nam.trim());
              else
                qds_list.setString("vaset_co_name", pub_var.taf_nam.trim());
              // Moves on to taf_start_cod (view column 0) and raises send_f2; the key then
              // continues as Enter.
              jtable.changeSelection(qds_list.row(), 0, false, true);
              send_f2 = true;
              and.setKeyCode(KeyEvent.VK_ENTER);
            }
            else
            {
              // With no account, the selection stays on the code column so the user can try again.
              jtable.changeSelection(qds_list.row(), 2, false, true);
              and.setKeyCode(KeyEvent.VK_ENTER);
            }
            break;

          }
          // Enter looks up the typed code directly: cod_to_name fills the pub_var account fields
          // that are read below.
          case KeyEvent.VK_ENTER:
          {
            String cod = "";
            cod = cod_pars.standard(tf1.getText());
            cod_pars.cod_to_name(cod);
            if (pub_var.kol_cod != 0)
            {
              String n = pub_var.name_hesab;
              // A nonzero kol_cod with a blank name_hesab clears the field and returns focus to
              // the table without writing to the row.
              if (n.trim().equals(""))
              {
                jtable.requestFocus();
                tf1.setText("");
                return;
              }
              tf1.setText(cod);
              qds_list.setString("vaset_co_cod", cod);
              if (pub_var.taf_cod == 0)
                qds_list.setString("vaset_co_name", pub_var.moin_nam.trim());
              else
                qds_list.setString("vaset_co_name", pub_var.taf_nam.trim());
              jtable.changeSelection(qds_list.row(), 0, false, true);
              send_f2 = true;
              and.setKeyCode(KeyEvent.VK_ENTER);
            }
            else
            {
              jtable.changeSelection(qds_list.row(), 2, false, true);
              and.setKeyCode(KeyEvent.VK_ENTER);
            }
            break;

          }
        }
      }

    });
//------------------------------------- name_vaset ------------
    JTextField tf_name = new JTextField();
    tf_name.setBackground(Color.yellow);
    tf_name.setForeground(Color.black);
    tf_name.applyComponentOrientation(java.awt.ComponentOrientation.
                                      RIGHT_TO_LEFT);
    tf_name.setFont(pub_var.times_plain18);
    tf_name.setOpaque(true);

    DefaultCellEditor dce_name = new DefaultCellEditor(tf_name);
    c_vaset_co_name.setCellEditor(dce_name);

    // keyTyped events carry VK_UNDEFINED as their key code, so every typed character is consumed
    // and the name cannot be typed; the code lookup fills it. Esc or Enter moves to column 0 and
    // raises send_f2, from keyPressed and again from keyReleased.
    tf_name.addKeyListener(new KeyAdapter()
    {
      public void keyPressed(KeyEvent and)
      {
        if (and.getKeyCode() == KeyEvent.VK_ESCAPE ||
            and.getKeyCode() == KeyEvent.VK_ENTER)
        {

          send_f2 = true;
          jtable.changeSelection(qds_list.row(), 0, false, true);
        }
        else
          and.consume();
      }

      public void keyReleased(KeyEvent and)
      {
        if (and.getKeyCode() == KeyEvent.VK_ESCAPE ||
            and.getKeyCode() == KeyEvent.VK_ENTER)
        {

          send_f2 = true;
          jtable.changeSelection(qds_list.row(), 0, false, true);
        }
        else
          and.consume();
      }

      public void keyTyped(KeyEvent and)
      {
        if (and.getKeyCode() == KeyEvent.VK_ESCAPE ||
            and.getKeyCode() == KeyEvent.VK_ENTER)
        {

          send_f2 = true;
          jtable.changeSelection(qds_list.row(), 0, false, true);
        }
        else
          and.consume();
      }
    });
//------------------------------------- taf_start_cod ------------

    JTextField tf_code = new JTextField();
    tf_code.setBackground(Color.yellow);
    tf_code.setForeground(Color.black);
    tf_code.applyComponentOrientation(java.awt.ComponentOrientation.
                                      RIGHT_TO_LEFT);
    tf_code.setFont(pub_var.adad21);
    tf_code.setOpaque(true);

    DefaultCellEditor dce_codeee = new DefaultCellEditor(tf_code);
    c_taf_start_cod.setCellEditor(dce_codeee);
    tf_code.addKeyListener(new KeyAdapter()

    {
      public void keyReleased(KeyEvent and)
      {
      }

      public void keyTyped(KeyEvent and)
      {
      }

      public void keyPressed(KeyEvent and)
      {
        // A value such as 12a, or 3000000000 (beyond int range), fails the check, shows the
        // message and resets the text to 0. Either way the selection moves to bandar_name, view
        // column 3, without raising send_f2.
        if (and.getKeyCode() == KeyEvent.VK_ENTER)
        {
          // only checks that the text is a number
          try
          {
            Integer.valueOf(tf_code.getText().trim()).intValue();
          }
          catch (Exception eo)
          {
            JOptionPane.showMessageDialog(null, "فقط عدد مورد قبول است");
            tf_code.setText("0");
          }
          jtable.changeSelection(qds_list.row(), 3, false, true);
        }
      }
    });

    // Closing the window leaves the same way as Esc. Each activation puts focus back on the table
    // so its key listener receives keys.
    addWindowListener(new WindowAdapter()
                      {
                        public void windowClosing(WindowEvent event)
                        {
                          exit_proc(0);
                        }

  	  	  	  	     public void windowActivated(WindowEvent e)
  	  	  	  	     {
                         jtable.requestFocus(true);
                     }

                      });
  }

  /**
   * kodom 1 returns the current row: taf_start_cod, bandar_name and vaset_co_cod go to
   * pub_var.temp_int, temp_str and vaseteh. Any other value clears temp_int and temp_str and
   * leaves vaseteh as it was. The values are read first, while the dataset is still open.
   */
  public void exit_proc(int kodom)
  {
    if (kodom==1)
    {
    pub_var.temp_int=qds_list.getInt("taf_start_cod");
    pub_var.temp_str=qds_list.getString("bandar_name");
    pub_var.vaseteh=qds_list.getString("vaset_co_cod");
    }
    else
    {
      pub_var.temp_int=0;
      pub_var.temp_str="";
    }
    // Saving happens on every exit, including Esc, so rows added, edited or deleted in edit mode
    // are written to the database either way.
    qds_list.saveChanges();
    qds_list.close();

    // Clears the content pane and disposes the dialog; a caller blocked in a modal setVisible
    // continues after this and reads pub_var.
    inee.getContentPane().removeAll();
    this.dispose();
    System.gc();
  }

  /**
   * Appends a row after the last one, since insertRow(false) inserts after the current row, and
   * sets its bandar_name to a single space. Column 3 is selected and the event continues as F2, so
   * editing starts at bandar_name at once, and send_f2 is raised for the next key.
   */
  final void add_end(KeyEvent e)
  {
        qds_list.last();
        qds_list.insertRow(false);
        qds_list.setString("bandar_name", " ");
        jtable.changeSelection(qds_list.row(), 3, false, true);
        send_f2 = true;
        e.setKeyCode(KeyEvent.VK_F2);
  }

  private boolean is_in_moj_bon()
  {
    return true;
  }

}
