/*
 * Shows the rows of the riz_vazayef table whose code equals one given value, in a JdbTable bound
 * to a QueryDataSet, and lets the user append, edit and delete them. The constructor stores the
 * mode and the code, and jbInit runs the query, builds three custom columns with renderers and
 * yellow text-field editors, and wires the key handlers. Enter is rewritten to F2 to start cell
 * editing. The send_f2 flag lets the editor listeners tell the table listener that an edit just
 * ended, so the next key opens the next cell. Esc or closing the window runs exit_proc, which
 * stamps the code on the rows, drops blank-named rows, saves and disposes.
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
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import variables.pub_var;

public class riz_vazayef extends JDialog {
  /**
   * Number of rows PageUp and PageDown move the dataset cursor, one prior() or next() call per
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
   * Self-reference that exit_proc uses to empty the content pane before dispose.
   */
  JDialog inee = this;
  NumberFormat nf =NumberFormat.getInstance();
  JLabel tot_ted =new JLabel ("");
  code_pars cod_pars =new code_pars();
  /**
   * Set true by add_end and by both editors' Enter handlers. The table's keyPressed clears it when
   * def_sel is 0 and turns the next key that is not Esc, Insert or Delete into Enter.
   */
  boolean send_f2 =false;
  TableColumn c_tedad,c_kala_name,c_code;
  Color abi =new Color(0,0,160);
  Color abi_brith =new Color(205,205,255);
  int x=0,y=0;
  /**
   * With 0, the editing hint is shown and send_f2 takes effect in the table listener. Any other
   * value shows only the selection hint.
   */
  int def_sel=0;
  /**
   * Filters the query and is written into the code column of inserted rows and, on exit, of the
   * rows still in the set.
   */
  int fal_code=0;

        /**
         * Both fields must be set before jbInit, because the query and the hint text read them. If
         * jbInit throws, the stack trace is printed and pack is skipped.
         */
        public riz_vazayef(Frame owner, String title, boolean modal,int _def_sel, int f_code) {
    super(owner, title, modal);
                def_sel=_def_sel;
                fal_code=f_code;
      try {
        jbInit();
        pack();
      } catch (Exception exception) {
        exception.printStackTrace();
      }
  }
 private void jbInit()  throws Exception {
 scrollPane1.setBackground(pub_var.jigari.brighter());
 scrollPane1.getViewport().setBackground(pub_var.jigari);
 jtable.setBackground(pub_var.abi);
    jpanel1.setLayout(borderLayout1);
    getContentPane().add(jpanel1);
    // The code is appended to the query text, so fal_code 12 gives "... where code=12". row_id is
    // fetched so it can identify rows.
    String sx = "select  tedad ,kala_name ,code  ,row_id from  riz_vazayef  where code="+fal_code;
    qds_list.close();
    pub_var.query(qds_list,sx);
    qds_list.open();
    // Marks row_id as the row identifier, so saved changes can be matched to stored rows.
    qds_list.setRowId("row_id",true);
    jtable.setDataSet(qds_list);
    jtable.getTableHeader().setFont(pub_var.times_plain20);
    jtable.getTableHeader().setBackground(Color.gray.brighter());
    jtable.setFont(pub_var.times_bold16);
    jtable.setGridColor(Color.white.darker());
    jtable.setBorder(BorderFactory.createLineBorder(Color.cyan,1));
    jtable.setRowHeight(30);
    jtable.setIntercellSpacing(new Dimension(3,3));
    jtable.setPopupMenuEnabled(false);
    jtable.setColumnSortEnabled(true);
    jtable.setForeground(Color.white);
    jtable.removeEditor();
    // Column widths are fractions of the screen width. With a width of 1280, the first and third
    // columns get 160 px each and the name column gets 320 px.
    x =Toolkit.getDefaultToolkit().getScreenSize().width;
    y =pub_var.Scr_Size.height;
    c_tedad =new TableColumn(0);
    c_tedad.setHeaderValue("1=خارجی / 2=داخلی");
    c_tedad.setPreferredWidth(x/8);
    c_kala_name =new TableColumn(1);
    c_kala_name.setHeaderValue("نام وظیفه");
    c_kala_name.setPreferredWidth(x/4);
    c_code =new TableColumn(2);
    c_code.setHeaderValue("کد سر گروه");
    c_code.setPreferredWidth(x/8);
    // Maps dataset ordinals 0, 1 and 2 to these TableColumn objects, which carry the renderers and
    // editors set below. Ordinal 3, row_id, is hidden on the next line.
    jtable.setCustomColumns(new CustomColumnsDescriptor( new int[] {0,1,2}, new TableColumn[] {c_tedad,c_kala_name,c_code}));
    jtable.setHiddenColumns(new int[] {3});
    scrollPane1.getViewport().add(jtable);
    scrollPane1.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
    scrollPane1.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
    jpanel1.setBackground(Color.LIGHT_GRAY);
    jPanel2.setBackground(Color.LIGHT_GRAY);
    tot_ted.setOpaque(true);
    if (def_sel==0) tot_ted.setText("Ins اضافه / Del حذف / Enter تغییر / Space,Blank تیک");
    else tot_ted.setText("Enter انتخاب");
    tot_ted.setFont(pub_var.times_plain18);
    tot_ted.setSize(new Dimension(150, 30));
    tot_ted.setForeground(Color.BLACK);
    tot_ted.setHorizontalAlignment(SwingConstants.CENTER);
    tot_ted.setBorder(BorderFactory.createEtchedBorder(javax.swing.border.EtchedBorder.RAISED));
    x =Toolkit.getDefaultToolkit().getScreenSize().width;
    y =pub_var.Scr_Size.height;
    x = x * 600 / 1000;
    y = y * 900 / 1000;
    jPanel2.setLayout(new BorderLayout(10,20));
    jPanel2.add(tot_ted,java.awt.BorderLayout.CENTER);
    this.getContentPane().add(jpanel1,java.awt.BorderLayout.NORTH);
    this.getContentPane().add(scrollPane1, java.awt.BorderLayout.CENTER);
    this.getContentPane().add(jPanel2, java.awt.BorderLayout.SOUTH);
    jtable.setOpaque(true);
    scrollPane1.setOpaque(true);
    jpanel1.setOpaque(true);
    jPanel2.setOpaque(true);
    // After each header click, which can sort the table, the same three custom columns are
    // re-applied and the first cell is selected.
    jtable.getTableHeader().addMouseListener(new MouseAdapter() {
    public void mouseClicked(MouseEvent e) {
    jtable.setCustomColumns(new CustomColumnsDescriptor( new int[] {0,1,2}, new TableColumn[] {c_tedad,c_kala_name,c_code}));
    jtable.changeSelection(0,0,false,true);
    }
    });

    jtable.addKeyListener(new KeyAdapter() {
    public void keyPressed(KeyEvent e) {
      // after an edit, the next key (other than Esc/Ins/Del) is turned into Enter to start editing the following cell
      if (def_sel==0 && send_f2 ==true && e.getKeyCode() != e.VK_ESCAPE && e.getKeyCode() != e.VK_INSERT && e.getKeyCode() != e.VK_DELETE) {
        send_f2=false;
        e.setKeyCode(e.VK_ENTER);
      }
      // Enter becomes F2, which makes the table start editing the selected cell. A real F2 press
      // is consumed, so only Enter, or a key rewritten to Enter above, opens an editor.
      switch (e.getKeyCode()) {
        case KeyEvent.VK_ENTER:{e.setKeyCode(e.VK_F2);    break;}
        case KeyEvent.VK_F2:{e.consume();    break;}
        case KeyEvent.VK_ESCAPE:{ exit_proc(0); break;}

        // Consumed so the table's own paging does not also run. The dataset cursor moves instead,
        // and the bound table follows it.
        case KeyEvent.VK_PAGE_UP:{
          e.consume();
          for (int j=1; j<=line_per_page; j++) qds_list.prior();
          break;
        }

        case KeyEvent.VK_PAGE_DOWN:{
          e.consume();
          for (int j=1; j<=line_per_page; j++) qds_list.next();
          break;
        }

        // The row-count guard skips an empty set.
        case  KeyEvent.VK_END:{
          e.consume();
          if (qds_list.getRowCount() >=1) qds_list.last();
          break;
        }

        case  KeyEvent.VK_HOME:{
          e.consume();
          if (qds_list.getRowCount() >=1) qds_list.first();
          break;
        }

        case  KeyEvent.VK_DOWN:{
          // getRow is 0-based, so with 4 rows, Down on row 3 is swallowed and the cursor stays on
          // the last row.
          if (qds_list.getRow() == qds_list.getRowCount() -1) e.consume();
          break;
         }

         case KeyEvent.VK_DELETE:{
          // Confirmation box x-position centres a 300-px-wide box on the screen, at y 230. Its
          // result is read from pub_var.answer after setVisible returns.
          JDialog Conf_dlg= new date_tools.if_chap(null,"Invalid","ایا مایل به حذف این سطر میباشید ؟",true, (pub_var.Scr_Size.width-300)/2,230);
          Conf_dlg.setVisible(true);
          if (pub_var.answer)  {
            qds_list.deleteRow();
            // Re-selects whichever row the dataset cursor rests on after the delete.
            jtable.changeSelection(qds_list.row(),0,false,true);
          }
          Conf_dlg.dispose();
          break;
        }

        case KeyEvent.VK_INSERT:{
          add_end(e);
          break;
        }
      }
    }
    public void keyReleased(KeyEvent e) { }
    });


  // Each renderer keeps its own JLabel and reuses it for every cell it paints in that column.
  JLabel l_ted =new JLabel(" ");
  c_tedad.setCellRenderer(new AdadRender(l_ted));
  JLabel l_nam =new JLabel(" ");
  c_kala_name.setCellRenderer(new PersianRender(l_nam));
  JLabel l_cod =new JLabel(" ");
  c_code.setCellRenderer(new AdadRender(l_cod));

  // Right-to-left editor for the name column.
  JTextField tf_name=new JTextField();
  tf_name.setBackground(Color.yellow);
  tf_name.setForeground(Color.black);
  tf_name.applyComponentOrientation(java.awt.ComponentOrientation.RIGHT_TO_LEFT);
  tf_name.setFont(pub_var.times_plain18);
  tf_name.setOpaque(true);
  DefaultCellEditor dce_name = new DefaultCellEditor(tf_name);
  c_kala_name.setCellEditor(dce_name);
  tf_name.addKeyListener(new KeyAdapter () {
    public void keyPressed(KeyEvent e) {
      // Enter in the name editor moves the selection to the first column of the same row and sets
      // send_f2. The table listener then turns the next key into Enter, and so into F2, to edit
      // that cell.
      if (e.getKeyCode()==e.VK_ENTER) {
        send_f2 =true;
        e.setKeyCode(e.VK_F2);
        jtable.changeSelection(qds_list.row(),0,false,true);
      }
    }
  public void keyTyped(KeyEvent e) { }
  public void keyReleased(KeyEvent e) { }
  });

  JTextField tf_tedad=new JTextField();
  tf_tedad.setBackground(Color.yellow);
  tf_tedad.setForeground(Color.black);
  tf_tedad.applyComponentOrientation(java.awt.ComponentOrientation.RIGHT_TO_LEFT);
  tf_tedad.setFont(pub_var.times_plain18);
  tf_tedad.setOpaque(true);
  DefaultCellEditor dce_first = new DefaultCellEditor(tf_tedad);
  c_tedad.setCellEditor(dce_first);
  tf_tedad.addKeyListener(new KeyAdapter () {
  public void keyPressed(KeyEvent e) {
   if (e.getKeyCode()==e.VK_ENTER) {
    // Empty or non-numeric text is rejected like any other value; only 1 or 2 passes. A valid value
    // appends a new row and opens its name cell.
    int v = 0;
    try { v = Integer.valueOf(tf_tedad.getText().trim()).intValue(); } catch (NumberFormatException ex) { v = 0; }
    // A valid value appends a row through add_end, then selects its name column (index 1).
    if (v == 1 || v == 2) {
    add_end(e);
    send_f2 =true;
    e.setKeyCode(e.VK_F2);
    jtable.changeSelection(qds_list.row(),1,false,true);
    }
    else {
      // After the message, the field is cleared and focus stays in the editor so the user can type
      // again.
      JOptionPane.showMessageDialog(null,"فقط عدد یک و عدد دو مورد قبول میباشد");
      tf_tedad.setText("");
    send_f2 =true;
    e.setKeyCode(e.VK_F2);
    tf_tedad.requestFocus(true);
    }
   }
  }
    public void keyTyped(KeyEvent e) { }
    public void keyReleased(KeyEvent e) { }
  });

  // Closing the window takes the same save path as Esc. Activation gives focus back to the table
  // so its key listener receives keys.
  this.addWindowListener(new WindowAdapter() {
    public void windowClosing(WindowEvent e) {
      exit_proc(0);
    }
    public void windowActivated (WindowEvent e) {
      jtable.requestFocus(true);
    }
  });

}


 /**
  * Right-to-left, right-aligned label with a leading space before the text; null shows blanks.
  * Selected cells are black on light blue, turning white on dark orange when they also have focus.
  * Other cells are yellow on pub_var.jigari, and the other renderers use the same scheme.
  */
 public class PersianRender implements TableCellRenderer
  {
     JLabel n_lable;
     public PersianRender(JLabel in_lable) {
      n_lable =in_lable;
      n_lable.setOpaque(true);
      n_lable.setFont(pub_var.times_plain18);
      n_lable.setComponentOrientation(java.awt.ComponentOrientation.RIGHT_TO_LEFT);
      n_lable.setHorizontalAlignment(SwingConstants.RIGHT);
     }


  public Component getTableCellRendererComponent(JTable table,Object val ,boolean isSelected ,boolean hasFocus ,int row ,int column) {
    if (val!=null && val.toString()!=null) n_lable.setText(" "+val.toString());
    else n_lable.setText("          ");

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
  * Centred label that uses pub_var.farsi21 and no leading space.
  */
 public class english_render implements TableCellRenderer
  {
     JLabel e_lable;
     public english_render(JLabel en_lable) {
      e_lable =en_lable;
      e_lable.setOpaque(true);
      e_lable.setFont(pub_var.farsi21);
      e_lable.setHorizontalAlignment(SwingConstants.CENTER);
     }
  public Component getTableCellRendererComponent(JTable table,Object val ,boolean isSelected ,boolean hasFocus ,int row ,int column) {
    if (val!=null && val.toString()!=null) e_lable.setText(val.toString());
    else e_lable.setText("              ");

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
  * Non-blank text must parse as a double. It is then formatted with the default-locale
  * NumberFormat plus a trailing space, e.g. "1234.5" becomes "1,234.5 " with comma grouping. Null
  * gives blanks, which trim to empty, so formatting is skipped.
  */
 public class MablaghRender implements TableCellRenderer
  {
     JLabel d_lable;
     public MablaghRender(JLabel in_lable) {
      d_lable =in_lable;
      d_lable.setOpaque(true);
      d_lable.setFont(pub_var.adad25);
      d_lable.setHorizontalAlignment(SwingConstants.RIGHT);
     }
  public Component getTableCellRendererComponent(JTable table,Object val ,boolean isSelected ,boolean hasFocus ,int row ,int column) {
    if (val!=null && val.toString()!=null) d_lable.setText(val.toString());
    else d_lable.setText("          ");
    if (d_lable.getText().toString().trim().length() != 0) d_lable.setText(nf.format(Double.valueOf(d_lable.getText())) +" ");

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
  * Centred label whose text is the value passed through pub_var.remove_ashar and then
  * pub_var.remove_kama.
  */
 public class AdadRender implements TableCellRenderer
  {
     JLabel a_lable;
     public AdadRender(JLabel in_lable) {
      a_lable =in_lable;
      a_lable.setOpaque(true);
      a_lable.setFont(pub_var.adad23);
      a_lable.setHorizontalAlignment(SwingConstants.CENTER);
     }
  public Component getTableCellRendererComponent(JTable table,Object val ,boolean isSelected ,boolean hasFocus ,int row ,int column) {
    if (val!=null && val.toString()!=null) a_lable.setText(pub_var.remove_kama(pub_var.remove_ashar(val.toString())));
    else a_lable.setText("          ");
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


 /**
  * Walks the rows from the first one, writing fal_code into each row and deleting rows whose name
  * is blank. next() is only called after a kept row, because the loop relies on deleteRow leaving
  * the cursor on the following row. Example: the names "a", "", "b" keep a, delete the blank one,
  * keep b, then leave bounds.
  */
 public void exit_proc(int kodom) {
        qds_list.first();
        // drop rows left without a name before saving
        while (qds_list.inBounds()) {
            qds_list.setInt("code", fal_code);

            if (qds_list.getString("kala_name").trim().length() == 0)
                qds_list.deleteRow();
            else
                qds_list.next();
        }
        // Writes the inserts, edits and deletions, then closes the set and tears down the dialog.
        qds_list.saveChanges();
        qds_list.close();
        inee.getContentPane().removeAll();
        dispose();
        System.gc();
    }

 /**
  * insertRow(false) inserts after the current row, so after last() it appends. The new row gets
  * fal_code, the name column is selected, and the triggering key is rewritten to F2 so the table
  * starts editing it.
  */
 final void add_end(KeyEvent e) {
    qds_list.last();
    qds_list.insertRow(false);
    qds_list.setInt("code",fal_code);
    jtable.changeSelection(qds_list.row(),1,false,true);
    send_f2 =true;
    e.setKeyCode(e.VK_F2);
 }
}
