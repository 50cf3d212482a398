/*
 * Shows the rows of the chah table (mojavez, debi, name, code, ordered by code) in a JdbTable
 * bound to a QueryDataSet. When def_sel is 0 the grid is an editor: Insert or the Ins label adds a
 * row with the next free code, Delete or the Del label removes the current row after a yes/no
 * dialog, and Enter walks through the four cell editors using the shared send_f2 flag. With any
 * other def_sel, Enter closes the dialog and hands the current row's code and name back through
 * pub_var.temp_int and pub_var.temp_str. Escape or closing the window runs exit_proc(0), which
 * drops blank-name rows, saves and closes the data set. Four inner renderer classes paint cells in
 * one colour scheme that depends on selection and focus.
 */
package first;

import com.borland.dbswing.CustomColumnsDescriptor;
import com.borland.dbswing.JdbTable;
import com.borland.dbswing.TableScrollPane;
import com.borland.dx.sql.dataset.QueryDataSet;

import date_tools.code_pars;
import date_tools.if_chap;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.ComponentOrientation;
import java.awt.Dimension;
import java.awt.FlowLayout;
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
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import variables.pub_var;

public class def_chah extends JDialog {

  /**
   * Number of rows PageUp and PageDown move the data set cursor, one prior() or next() call per
   * row.
   */
  int line_per_page = 15;
  JPanel jpanel1 = new JPanel();
  TableScrollPane scrollPane1 = new TableScrollPane();
  JPanel jPanel2 = new JPanel();
  BorderLayout borderLayout1 = new BorderLayout();
  QueryDataSet qds_list = new QueryDataSet();
  JdbTable jtable = new JdbTable();
  /**
   * Alias of this dialog; exit_proc uses it to empty the content pane before disposing.
   */
  JDialog inee = this;
  /**
   * Default-locale number format, used only by MablaghRender to add digit grouping.
   */
  NumberFormat nf = NumberFormat.getInstance();
  JLabel oth_label = new JLabel("");
  JLabel del_label = new JLabel("");
  JLabel ins_label = new JLabel("");
  code_pars cod_pars = new code_pars();
  /**
   * Shared between the cell editors, add_end and the table key listener. It is set when an editor
   * commits with Enter or a row is added. The next table key other than Escape, Insert or Delete
   * is then rewritten to Enter, and from Enter to F2, so editing opens in the newly selected cell.
   */
  boolean send_f2 = false;
  TableColumn c_mojavez;
  TableColumn c_debi;
  TableColumn c_nam;
  TableColumn c_code;
  Color abi = new Color(0, 0, 160);
  /**
   * Background of selected cells in every renderer below.
   */
  Color abi_brith = new Color(205, 205, 255);
  int x = 0;
  int y = 0;
  /**
   * 0 puts the dialog in edit mode; any other value makes it a picker in which Insert, Delete and
   * F2 are swallowed and Enter returns the current row.
   */
  int def_sel = 0;
  String bnk ="";

  /**
   * pack() runs only if jbInit finishes. An exception from jbInit is printed, and the dialog is
   * still returned to the caller.
   */
  public def_chah(Frame owner, String title, boolean modal, int def_sel) {
    super(owner, title, modal);
    this.def_sel = def_sel;
    this.bnk = bnk;
    try {
      jbInit();
      pack();

    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  private void jbInit() throws Exception {

    //-------------------------------------------------
    scrollPane1.setBackground(pub_var.jigari.brighter());
    scrollPane1.getViewport().setBackground(pub_var.jigari);
    jtable.setBackground(pub_var.abi);
    jpanel1.setLayout(borderLayout1);
    this.getContentPane().add(jpanel1);

    // Closing first lets the query be replaced even if the data set was already open; it is opened
    // again right after.
    qds_list.close();
    pub_var.query(qds_list, "select  mojavez , debi , name , code   from  chah  order by code");
    qds_list.open();
    // Marks code as the row identifier, so the deletes and edits sent by saveChanges in exit_proc
    // can find their rows.
    qds_list.setRowId("code", true);

    jtable.setDataSet(qds_list);
    jtable.getTableHeader().setFont(pub_var.times_plain20);
    jtable.getTableHeader().setBackground(Color.gray.brighter());
    jtable.setFont(pub_var.times_bold16);
    jtable.setGridColor(Color.white.darker());
    jtable.setBorder(BorderFactory.createLineBorder(Color.cyan, 1));
    jtable.setRowHeight(30);
    jtable.setIntercellSpacing(new Dimension(3, 3));
    jtable.setPopupMenuEnabled(false);
    jtable.setColumnSortEnabled(true);
    jtable.setForeground(Color.white);
    jtable.removeEditor(); 
    
    // Column widths are fractions of the screen width. For example, at 1280 pixels mojavez and
    // debi get 256 each, name 320 and code 106.
    x = Toolkit.getDefaultToolkit().getScreenSize().width;
    y = pub_var.Scr_Size.height;

    //--------------------- columns --------------------------------------------
    c_mojavez = new TableColumn(0);
    c_mojavez.setHeaderValue("شماره مجوز");
    c_mojavez.setPreferredWidth(x / 5);

    c_debi = new TableColumn(1);
    c_debi.setHeaderValue("دبی");
    c_debi.setPreferredWidth(x / 5);

    c_nam = new TableColumn(2);
    c_nam.setHeaderValue("نام");
    c_nam.setPreferredWidth(x / 4);

    c_code = new TableColumn(3);
    c_code.setHeaderValue("کد");
    c_code.setPreferredWidth(x / 12);

    // Maps data set columns 0 to 3 onto these TableColumn objects. The renderers and editors
    // attached to them further down only take effect through this mapping.
    jtable.setCustomColumns(new CustomColumnsDescriptor(new int[] {0, 1, 2, 3},
                                                        new TableColumn[] {
                                                        c_mojavez, c_debi, c_nam, c_code}));
    //---------------------------------------------------------------------------------------------
    scrollPane1.getViewport().add(jtable);
    scrollPane1.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
    scrollPane1.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);

    jpanel1.setBackground(Color.LIGHT_GRAY);
    jPanel2.setBackground(Color.LIGHT_GRAY);

    ins_label.setText(" Ins = اضافه ");
    ins_label.setFont(pub_var.times_plain18);
    ins_label.setSize(new Dimension(150, 30));
    ins_label.setForeground(Color.BLACK);
    ins_label.setHorizontalAlignment(SwingConstants.CENTER);
    ins_label.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));

    del_label.setText(" Del = حذف ");
    del_label.setFont(pub_var.times_plain18);
    del_label.setSize(new Dimension(150, 30));
    del_label.setForeground(Color.BLACK);
    del_label.setHorizontalAlignment( SwingConstants.CENTER);
    del_label.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));

    oth_label.setText(" Enter تغییر / Space,Blank تیک");
    oth_label.setFont(pub_var.times_plain18);
    oth_label.setSize(new Dimension(150 , 30 ));
    oth_label.setForeground(Color.BLACK);
    oth_label.setHorizontalAlignment( SwingConstants.CENTER);
    oth_label.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
    
    x = Toolkit.getDefaultToolkit().getScreenSize().width;
    y = pub_var.Scr_Size.height;
    x = x * 600 / 1000;
    y = y * 900 / 1000;

    jPanel2.setLayout(new FlowLayout());
    jPanel2.add(ins_label);
    jPanel2.add(del_label);
    jPanel2.add(oth_label);

    this.getContentPane().add(jpanel1, BorderLayout.NORTH);
    this.getContentPane().add(scrollPane1, BorderLayout.CENTER);
    this.getContentPane().add(jPanel2, BorderLayout.SOUTH);
    jtable.setOpaque(true);
    scrollPane1.setOpaque(true);
    jpanel1.setOpaque(true);
    
    jPanel2.setOpaque(true);

    // Sorting by header click is enabled above. After a click this reapplies the same column
    // descriptor and puts the selection on the code cell of the first row.
    jtable.getTableHeader().addMouseListener(new java.awt.event.MouseAdapter() {
      public void mouseClicked(MouseEvent e) {
        jtable.setCustomColumns(new CustomColumnsDescriptor(new int[] {0, 1, 2,
                                3},
                                                            new TableColumn[] {
                                c_mojavez, c_debi, c_nam, c_code}));
        jtable.changeSelection(0, 3, false, true);
      }

    });

    //-----------------------------------------------------------
    jtable.addKeyListener(new KeyAdapter() {
      // Key handling for the grid. Edit-only actions check def_sel each time, so the same listener
      // serves both modes.
      public void keyPressed(KeyEvent e) {

        if(def_sel==0){

          // after an edit, the next key is turned into Enter so the next cell opens for editing
          if (send_f2 &&
          (e.getKeyCode() != KeyEvent.VK_ESCAPE) &&
          (e.getKeyCode() != KeyEvent.VK_INSERT) &&
          (e.getKeyCode() != KeyEvent.VK_DELETE)) {
            send_f2 = false;
            e.setKeyCode(KeyEvent.VK_ENTER);
          }

        }




        // The key code may already have been rewritten to Enter above, so the cases below see the
        // rewritten key.
        switch (e.getKeyCode()) {

          case KeyEvent.VK_INSERT:

            if(def_sel==0){
              add_end();
            }
            else e.consume();
            break;



          // In edit mode Enter becomes F2, the key that starts editing the focused cell in a Swing
          // table. In picker mode it ends the dialog with the current row chosen.
          case KeyEvent.VK_ENTER:

            if(def_sel==0){
              e.setKeyCode(KeyEvent.VK_F2);
            }
            else exit_proc(1);
            //-----------------------------
            break;

          // Consuming F2 outside edit mode keeps the table from opening a cell editor.
          case KeyEvent.VK_F2:
          if(def_sel==0){
            def_sel = def_sel;
          }
          else e.consume();
            break;

          case KeyEvent.VK_ESCAPE:
            exit_proc(0);
            break;

          // Both paging keys are consumed so only the cursor moves are applied. The loop always
          // makes line_per_page calls, whatever the current row is.
          case KeyEvent.VK_PAGE_UP:
            e.consume();
            for (int i = 1; i <= line_per_page; i++) {
              qds_list.prior();
            }
            break;

          case KeyEvent.VK_PAGE_DOWN:
            e.consume();
            for (int i = 1; i <= line_per_page; i++) {
              qds_list.next();
            }
            break;

          // Home and End are guarded by the row count, so an empty data set is left alone.
          case KeyEvent.VK_HOME:
            e.consume();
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

          case KeyEvent.VK_DELETE:

            if(def_sel==0){

              // The confirmation dialog is modal, so pub_var.answer is read only after the user
              // closes it. After a delete the selection follows the data set's current row.
              if_chap Conf_dlg = new if_chap(null, "Invalid",
                                           "ایا مایل به حذف این سطر میباشید ؟",
                                           true,
                                           (pub_var.Scr_Size.width - 300) / 2,
                                           230);
            Conf_dlg.setVisible(true);
            if (pub_var.answer) {
              qds_list.deleteRow();
              jtable.changeSelection(qds_list.row(), 0, false, true);
            }
            Conf_dlg.dispose();

            }
            else e.consume();
            break;

          // getRow is zero-based, so with 5 rows the last row is 4 = 5 - 1. Down is swallowed
          // there and never moves past the last row.
          case KeyEvent.VK_DOWN:
            if (qds_list.getRow() == qds_list.getRowCount() - 1)
              e.consume();
            break;

          default:
        }

      }

      public void keyReleased(KeyEvent e) {}

    });

    //------------------------------------------------------------------------------
    // moj
    JLabel l_moj = new JLabel(" ");
    // mojavez is drawn centred as plain text. debi and code go through AdadRender, and name is
    // right-to-left and right-aligned.
    c_mojavez.setCellRenderer(new english_render(l_moj));
    // debi
    JLabel l_debi = new JLabel(" ");
    c_debi.setCellRenderer(new AdadRender(l_debi));
    // nam
    JLabel l_bank_nam = new JLabel(" ");
    c_nam.setCellRenderer(new PersianRender(l_bank_nam));
    // cd
    JLabel l_cod = new JLabel(" ");
    c_code.setCellRenderer(new AdadRender(l_cod));

    //--------------------------------------------------------------------------------------

    ins_label.addMouseListener(new MouseAdapter() {
      public void mouseClicked(MouseEvent e) {
        if(def_sel!=0) return;
        add_end();
      }
    });

    // Same confirm-then-delete steps as the Delete key.
    del_label.addMouseListener(new MouseAdapter() {
      public void mouseClicked(MouseEvent e) {
        if(def_sel!=0) return;

        if_chap Conf_dlg = new if_chap(null, "Invalid",
                                       "ایا مایل به حذف این سطر میباشید ؟",
                                       true,
                                       (pub_var.Scr_Size.width - 300) / 2, 230);
        Conf_dlg.setVisible(true);
        if (pub_var.answer) {
          qds_list.deleteRow();
          jtable.changeSelection(qds_list.row(), 0, false, true);
        }
        Conf_dlg.dispose();
      }
    });

    //*****************************************************************************
  //--------------------------  cod   -----------------------------------------
    JTextField tf_cod = new JTextField();
    tf_cod.setBackground(Color.yellow);
    tf_cod.setForeground(Color.black);
    tf_cod.applyComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
    tf_cod.setFont(pub_var.times_plain18);
    tf_cod.setCaretPosition(0);
    DefaultCellEditor dce_cod = new DefaultCellEditor(tf_cod);
    c_code.setCellEditor(dce_cod);
    // Editors hand over in a fixed cycle by view column index: code (3) to name (2), then debi
    // (1), then mojavez (0), then back to code. Each one sets send_f2 so the following key press
    // opens the next editor.
    tf_cod.addKeyListener(new KeyAdapter() {
            public void keyTyped(KeyEvent e) {
            }

            public void keyPressed(KeyEvent e) {

              if (e.getKeyCode() == KeyEvent.VK_ENTER) {
                send_f2 = true;
                // Rewriting Enter to F2 inside the editor, together with the selection change,
                // moves editing on to the next column.
                e.setKeyCode(KeyEvent.VK_F2);
                jtable.changeSelection(qds_list.row(), 2, false, true);
              }

            }

            public void keyReleased(KeyEvent e) {

            }
          });

  //-------------------------  nam   ----------------------------------------
    JTextField tf_nam = new JTextField();
    tf_nam.setBackground(Color.yellow);
    tf_nam.setForeground(Color.black);
    tf_nam.applyComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
    tf_nam.setFont(pub_var.times_plain18);
    tf_nam.setCaretPosition(0);
    DefaultCellEditor dce_nam = new DefaultCellEditor(tf_nam);
    c_nam.setCellEditor(dce_nam);
    tf_nam.addKeyListener(new KeyAdapter() {
            public void keyTyped(KeyEvent e) {
            }

            public void keyPressed(KeyEvent e) {

              if (e.getKeyCode() == KeyEvent.VK_ENTER) {
                send_f2 = true;
                e.setKeyCode(KeyEvent.VK_F2);
                // From name the cycle moves to debi, at view column 1.
                jtable.changeSelection(qds_list.row(), 1, false, true);
              }

            }

            public void keyReleased(KeyEvent e) {

            }
          });

      //-----------------------------------------------------------------

    JTextField tf_debi = new JTextField();
    tf_debi.setBackground(Color.yellow);
    tf_debi.setForeground(Color.black);
    tf_debi.applyComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
    tf_debi.setFont(pub_var.times_plain18);
    tf_debi.setOpaque(true);
    DefaultCellEditor dce_debi = new DefaultCellEditor(tf_debi);
    c_debi.setCellEditor(dce_debi);
    tf_debi.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent e) {

              if (e.getKeyCode() == KeyEvent.VK_ENTER) {
                send_f2 = true;
                e.setKeyCode(KeyEvent.VK_F2);
                 // From debi the cycle moves to mojavez, at view column 0.
                 jtable.changeSelection(qds_list.row(), 0, false, true);
              }

            }

            public void keyTyped(KeyEvent e) {
            }

            public void keyReleased(KeyEvent e) {

            }
          });

    //-----------------------------------------------------------------
    //-----------------------------------------------------------------

    JTextField tf_moj = new JTextField();
    tf_moj.setBackground(Color.yellow);
    tf_moj.setForeground(Color.black);
    tf_moj.applyComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
    tf_moj.setFont(pub_var.times_plain18);
    tf_moj.setOpaque(true);
    DefaultCellEditor dce_moj = new DefaultCellEditor(tf_moj);
    c_mojavez.setCellEditor(dce_moj);
    tf_moj.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent e) {

              if (e.getKeyCode() == KeyEvent.VK_ENTER) {
                send_f2 = true;
                e.setKeyCode(KeyEvent.VK_F2);
                 // From mojavez the cycle returns to code, at view column 3, closing the loop.
                 jtable.changeSelection(qds_list.row(), 3, false, true);
              }

            }

            public void keyTyped(KeyEvent e) {
            }

            public void keyReleased(KeyEvent e) {

            }
          });

    // Closing the window takes the same path as Escape, so blank rows are purged and changes
    // saved. Each activation puts focus and selection on the first row's code cell.
    this.addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent e) {
        exit_proc(0);
      }

      public void windowActivated(WindowEvent e) {
        jtable.requestFocus(true);
        jtable.changeSelection(0, 3, false, true);
      }
    });

  }

  /**
   * Right-to-left renderer. One label is reused for every cell, so each call must reset both its
   * text and its colours. Unselected cells get yellow text on pub_var.jigari, selected cells black
   * on abi_brith, and the selected cell that has focus white on dark orange.
   */
  public class PersianRender
      implements TableCellRenderer {
    JLabel n_lable;

    public PersianRender(JLabel in_lable) {
      n_lable = in_lable;
      n_lable.setOpaque(true);
      n_lable.setFont(pub_var.times_plain18);
      n_lable.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
      n_lable.setHorizontalAlignment(SwingConstants.RIGHT);
    }

    public Component getTableCellRendererComponent(JTable table,
                                                   Object val,
                                                   boolean isSelected,
                                                   boolean hasFocus,
                                                   int row,
                                                   int column) {

      if (val != null && val.toString() != null) {
        // The leading space keeps text off the right edge. A null value shows as a run of spaces
        // instead of a stale value.
        n_lable.setText(" " + val.toString());
      }
      else {
        n_lable.setText("          ");
      }
      if (isSelected) {
        n_lable.setForeground(Color.black);
        n_lable.setBackground(abi_brith);
        if (hasFocus) {
          n_lable.setForeground(Color.white);
          n_lable.setBackground(Color.orange.darker());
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
   * Centred renderer in the farsi21 font, with no padding added to the value. Its colour rules are
   * the same as PersianRender's.
   */
  public class english_render
      implements TableCellRenderer {
    JLabel e_lable;

    public english_render(JLabel en_lable) {
      e_lable = en_lable;
      e_lable.setOpaque(true);

      e_lable.setFont(pub_var.farsi21);
      e_lable.setHorizontalAlignment(SwingConstants.CENTER);
    }

    public Component getTableCellRendererComponent(JTable table,
                                                   Object val,
                                                   boolean isSelected,
                                                   boolean hasFocus,
                                                   int row,
                                                   int column) {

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
          e_lable.setForeground(Color.white);
          e_lable.setBackground(Color.orange.darker());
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
   * Numeric renderer. After the null check the label text is parsed with Double.valueOf and
   * formatted with nf. For example, 1234567.5 becomes "1,234,567.5 " under a locale that groups
   * with commas. Non-blank text that is not a number throws NumberFormatException.
   */
  public class MablaghRender
      implements TableCellRenderer {
    JLabel d_lable;

    public MablaghRender(JLabel in_lable) {
      d_lable = in_lable;
      d_lable.setOpaque(true);
      d_lable.setFont(pub_var.adad25);
      d_lable.setHorizontalAlignment(SwingConstants.RIGHT);
    }

    public Component getTableCellRendererComponent(JTable table,
                                                   Object val,
                                                   boolean isSelected,
                                                   boolean hasFocus,
                                                   int row,
                                                   int column) {

      if (val != null && val.toString() != null) {
        d_lable.setText(val.toString());
      }
      else {
        d_lable.setText("          ");
      }
      // The trim skips the all-space placeholder for null values, so only real values reach the
      // parser.
      if (d_lable.getText().toString().trim().length() != 0) {
        d_lable.setText(nf.format(Double.valueOf(d_lable.getText())) + " ");
      }

      if (isSelected) {
        d_lable.setForeground(Color.black);
        d_lable.setBackground(abi_brith);
        if (hasFocus) {
          d_lable.setForeground(Color.white);
          d_lable.setBackground(Color.orange.darker());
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
   * Centred renderer. It passes each value through pub_var.remove_ashar and then
   * pub_var.remove_kama before display, with the same colour rules as the other renderers.
   */
  public class AdadRender
      implements TableCellRenderer {
    JLabel a_lable;

    public AdadRender(JLabel in_lable) {
      a_lable = in_lable;
      a_lable.setOpaque(true);
      a_lable.setFont(pub_var.adad23);
      a_lable.setHorizontalAlignment(SwingConstants.CENTER);
    }

    public Component getTableCellRendererComponent(JTable table,
                                                   Object val,
                                                   boolean isSelected,
                                                   boolean hasFocus,
                                                   int row,
                                                   int column) {

      if (val != null && val.toString() != null) {
        a_lable.setText(pub_var.remove_kama(pub_var.remove_ashar(val.toString())));
      }
      else {
        a_lable.setText("          ");
      }

      if (isSelected) {
        a_lable.setForeground(Color.black);
        a_lable.setBackground(abi_brith);
        if (hasFocus) {
          a_lable.setForeground(Color.white);
          a_lable.setBackground(Color.orange.darker());
        }
      }
      else {
        a_lable.setForeground(Color.yellow);
        a_lable.setBackground(pub_var.jigari);
      }

      return a_lable;
    }

  }
  //------------------------------------------------------------------------------
  public void exit_proc(int kodom) {
      // Reset first, so a caller reading the result sees 0 and an empty string when nothing was
      // picked or the list is empty.
      pub_var.temp_int = 0 ;   
      pub_var.temp_str = "";
    if(kodom==1){
      if (qds_list.getRowCount() >= 1) {
      pub_var.temp_int = qds_list.getInt("code");
      pub_var.temp_str = qds_list.getString("name");
      }
    }
    else{
      qds_list.first();
      // The cursor advances only when a row is kept. After a delete the current position already
      // holds the next row, so advancing too would skip it.
      while (qds_list.inBounds()) {
        if ( qds_list.getString("name").trim().length() == 0 ) {
            qds_list.deleteRow();
          }
        else qds_list.next();
      }// end of while , check the blanc
    // Saving after the purge means rows left without a name are never written back, including ones
    // just added by add_end.
    qds_list.saveChanges();    
    qds_list.close();
    }
    inee.getContentPane().removeAll();
    this.dispose();
    System.gc();
  }
   
   /**
    * Builds a new code as one more than the largest code present, scanned row by row. An empty
    * list gives 1, and codes 3, 7 and 5 give 8. Gaps left by deleted rows are not reused.
    */
   final void add_end(){
    
     
        
        
        int tradif = 0 ;
        qds_list.first();
        while (qds_list.inBounds()) {
          if(qds_list.getInt("code") > tradif)tradif = qds_list.getInt("code");
          qds_list.next();
        }
       tradif++;
        
        qds_list.last();
       
       
        // Passing false inserts after the current row, which last() made the final one, so the new
        // row goes at the end.
        qds_list.insertRow(false);
        qds_list.setInt("code" , tradif);
       
      
        // The new row's code cell is selected and send_f2 is set, so the next key press opens the
        // editor chain starting at code.
        jtable.changeSelection(qds_list.row() , 3, false, true);
        send_f2 = true ;
        

   }

}
