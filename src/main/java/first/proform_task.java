/*
 * Shows the rows returned by a caller-supplied query in a six-column table inside a dialog and
 * lets the user append, delete and edit them from the keyboard or from the footer labels. The
 * constructor stores the query and two numbers, then jbInit loads the data set, lays out the
 * columns and wires the key, mouse and window listeners. Edits to the code column go through
 * cod_pars or the def_kala picker, which report back through pub_var fields; the code and name
 * found there are written into the current row. Escape, Enter on a non-empty table and closing the
 * window all end in exit_proc, which saves the data set. Enter also leaves the chosen row's name
 * and scan_nom in pub_var for the caller.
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
 * All handlers act on the cursor row of qds_list, the one data set shared by the table, the cell
 * editors, the renderers' rows and add_end; JdbTable keeps that cursor and the table selection in
 * step.
 */
public class proform_task extends JDialog {
    /**
     * Number of rows the cursor moves for one Page Up or Page Down press.
     */
    int line_per_page=15;
    JPanel jpanel1=new JPanel();
    TableScrollPane scrollPane1 = new TableScrollPane();
    JPanel jPanel2 = new JPanel();
    BorderLayout borderLayout1 = new BorderLayout();
    QueryDataSet qds_list=new QueryDataSet();
    JdbTable jtable=new JdbTable();
    JDialog inee=this;
    java.text.NumberFormat nf = java.text.NumberFormat.getInstance();
    JLabel oth_label =new JLabel("");
    JLabel del_label =new JLabel("");
    JLabel ins_label =new JLabel("");
    code_pars cod_pars=new code_pars();
    boolean send_f2=false;
    TableColumn c_saheb_nam,c_saheb_cod,c_name,c_kol,c_factno,c_scan_nom;
    Color abi=new Color(0,0,160);
    Color abi_brith=new Color(205,205,255);

    int x=0,y=0;
    String select_cmd="";
    /**
     * tkol and tfact are written into the kol and factno fields of every row that add_end creates.
     */
    int tkol=0;
    int tfact=0;



    /**
     * q_s is the query that jbInit runs, and tk and tf are the values stamped on new rows. Any
     * exception while building is printed and rethrown unchecked, so a failed build returns no
     * dialog.
     */
    public proform_task(Frame owner, String str, boolean boo,String q_s,int tk,int tf) {
      super(owner,str,boo);
      select_cmd=q_s;
      tkol=tk;
      tfact=tf;
      try  {
          jbInit();
          pack();
       }
      catch (Exception ex) {
          ex.printStackTrace();
          throw new RuntimeException(ex);
       }
    }

    private void jbInit() throws Exception  {
        scrollPane1.setBackground(pub_var.jigari.brighter());
        scrollPane1.getViewport().setBackground(pub_var.jigari);
        jtable.setBackground(pub_var.abi);
        jpanel1.setLayout(borderLayout1);
        this.getContentPane().add(jpanel1);
        qds_list.close();
        pub_var.query(qds_list,select_cmd);
        qds_list.open();
        // row_id, the table's key, which the query selects after the six columns shown, is the
        // row id, so saveChanges can match edited and deleted rows to the stored ones.
        qds_list.setRowId("row_id", true);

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

        // Column widths are fractions of the screen width; on a 1920-pixel screen the two operator
        // columns and the activity name get 240, G# gets 128, and the kol and Ref# columns get 160
        // each.
        x=Toolkit.getDefaultToolkit().getScreenSize().width;
        y=pub_var.Scr_Size.height;

        c_saheb_nam = new TableColumn(0);
        c_saheb_nam.setHeaderValue("نام متصدی");
        c_saheb_nam.setPreferredWidth(x/8);

        c_saheb_cod = new TableColumn(1);
        c_saheb_cod.setHeaderValue("کد متصدی");
        c_saheb_cod.setPreferredWidth(x/8);

        c_name = new TableColumn(2);
        c_name.setHeaderValue("نام فعالیت");
        c_name.setPreferredWidth(x/8);

        c_factno = new TableColumn(3);
        c_factno.setHeaderValue(" G # ");
        c_factno.setPreferredWidth(x/15);

        c_kol = new TableColumn(4);
        c_kol.setHeaderValue("کد گشایش");
        c_kol.setPreferredWidth(x/12);

        c_scan_nom = new TableColumn(5);
        c_scan_nom.setHeaderValue("Ref#");
        c_scan_nom.setPreferredWidth(x/12);

        // The view order matches model columns 0 to 5, so the changeSelection calls below can use
        // fixed view indexes: 1 is the operator code, 2 the activity name and 4 the kol column.
        jtable.setCustomColumns(new CustomColumnsDescriptor(
                new int[]{0,1,2,3,4,5},
                new TableColumn[]{c_saheb_nam,c_saheb_cod,c_name,c_factno,c_kol,c_scan_nom}
        ));
        // Keeps the seventh query column out of the visible columns while the data set still uses
        // it.
        jtable.setHiddenColumns(new int[]{6});
scrollPane1.getViewport().add(jtable);
scrollPane1.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
scrollPane1.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
jpanel1.setBackground(Color.LIGHT_GRAY);
jPanel2.setBackground(Color.LIGHT_GRAY);

ins_label.setText(" Ins = اضافه ");
ins_label.setFont(pub_var.times_plain18);
ins_label.setSize(new Dimension(150,30));
ins_label.setForeground(Color.BLACK);
ins_label.setHorizontalAlignment(SwingConstants.CENTER);
ins_label.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));

del_label.setText(" Del = حذف ");
del_label.setFont(pub_var.times_plain18);
del_label.setSize(new Dimension(150,30));
del_label.setForeground(Color.BLACK);
del_label.setHorizontalAlignment(SwingConstants.CENTER);
del_label.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));

oth_label.setText(" Enter تغییر / Space,Blank تیک");
oth_label.setFont(pub_var.times_plain18);
oth_label.setSize(new Dimension(150,30));
oth_label.setForeground(Color.BLACK);
oth_label.setHorizontalAlignment(SwingConstants.CENTER);
oth_label.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));

x=Toolkit.getDefaultToolkit().getScreenSize().width;
y=pub_var.Scr_Size.height;
x=(x*600)/1000;
y=(y*900)/1000;

jPanel2.setLayout( new FlowLayout() );
jPanel2.add(ins_label);
jPanel2.add(del_label);
jPanel2.add(oth_label);

getContentPane().add(jpanel1, BorderLayout.NORTH);
getContentPane().add(scrollPane1, BorderLayout.CENTER);
getContentPane().add(jPanel2, BorderLayout.SOUTH);

jtable.setOpaque(true);
scrollPane1.setOpaque(true);
jpanel1.setOpaque(true);
jPanel2.setOpaque(true);

// A header click starts column sorting. The same descriptor is then applied again so the six
// columns keep their headers, widths, renderers and editors, and the selection returns to the
// top-left cell.
jtable.getTableHeader().addMouseListener( new java.awt.event.MouseAdapter() {
  public void mouseClicked(MouseEvent e) {
 jtable.setCustomColumns(new CustomColumnsDescriptor(
         new int[]{0,1,2,3,4,5},
         new TableColumn[]{c_saheb_nam,c_saheb_cod,c_name,c_factno,c_kol,c_scan_nom}
 ));
    jtable.changeSelection(0,0,false,true);
  }
});

// Keyboard commands for the table. Handlers that call e.consume() stop JTable's own handling of
// that key.
jtable.addKeyListener( new KeyAdapter() {
  public void keyPressed(KeyEvent e) {
   switch(e.getKeyCode()) {
    case KeyEvent.VK_DELETE :
         // The code reads pub_var.answer right after setVisible, so it relies on if_chap having
         // set that flag by the time setVisible returns.
         JDialog Conf_dlg=new if_chap(null,"Invalid","ایا مایل به حذف این سطر میباشید ؟",true,(pub_var.Scr_Size.width-300)/2,230);
         Conf_dlg.setVisible(true);
                 if (pub_var.answer) {
                     qds_list.deleteRow();
                     // Reselects the row the cursor lands on after the delete, so the highlight
                     // follows the data set.
                     jtable.changeSelection(qds_list.row(),0,false,true);
                 }
         Conf_dlg.dispose();
         break;
    case KeyEvent.VK_INSERT :
         add_end();
         break;

    case KeyEvent.VK_SPACE :
         break;
    case KeyEvent.VK_END :

         // Consumed so the table does not also move the selection. The row-count check leaves an
         // empty table untouched.
         e.consume();
         if ( qds_list.getRowCount() >= 1 ) {
                qds_list.last();
         }
         break;
    case KeyEvent.VK_HOME  :
         e.consume();
         if ( qds_list.getRowCount() >= 1 ) {
              qds_list.first();
         }
         break;
    case KeyEvent.VK_ESCAPE  :
         exit_proc(0);
         break;
    case KeyEvent.VK_ENTER  :
         // Cleared first, so the caller reads an empty string when Enter is pressed on an empty
         // table.
         pub_var.temp_str="";
         if (qds_list.rowCount()!=0){
             pub_var.temp_str=qds_list.getString("name");
             // Copied before exit_proc closes the data set, since the row can no longer be read
             // after that.
             pub_var.temp_int=qds_list.getInt("scan_nom");
             exit_proc(1);
         }
         break;
    case KeyEvent.VK_PAGE_UP :
         e.consume();
         // Each prior() or next() call moves the cursor one row, so one key press steps
         // line_per_page rows.
         for (int i=1; i<=line_per_page; i++ ) {
              qds_list.prior();
         }
         break;
    case KeyEvent.VK_PAGE_DOWN :
         e.consume();
         for (int i=1; i<=line_per_page; i++ ) {
              qds_list.next();
         }
         break;
    case KeyEvent.VK_DOWN :
         // getRow is zero-based. With 10 rows, Down is consumed on row 9, so the table does not
         // move past the last row.
         if ( qds_list.getRow() ==  qds_list.getRowCount()-1 ) {
            e.consume();
         }
         break;
    case KeyEvent.VK_UP :
         break;
     }
  }
  public void keyReleased(KeyEvent e) {

  }
});
JLabel scan_lable =new JLabel(" ");
// Numeric renderers go on the Ref#, kol and G# columns and right-to-left text renderers go on the
// two name columns. Each renderer keeps its own label.
c_scan_nom.setCellRenderer(new MablaghRender(scan_lable));
JLabel code_lable =new JLabel(" ");
c_kol.setCellRenderer(new MablaghRender(code_lable));
JLabel fact_lable =new JLabel(" ");
c_factno.setCellRenderer(new MablaghRender(fact_lable));
JLabel nam_lable =new JLabel(" ");
c_name.setCellRenderer(new PersianRender(nam_lable));
JLabel saheb_nam_lable =new JLabel(" ");
c_saheb_nam.setCellRenderer(new PersianRender(nam_lable));

ins_label.addMouseListener( new MouseAdapter()   {
  public void mouseClicked(MouseEvent e ) {
         add_end();
  }
});



del_label.addMouseListener( new MouseAdapter()   {
  public void mouseClicked(MouseEvent e ) {
         JDialog Conf_dlg=new if_chap(null,"Invalid","ایا مایل به حذف این سطر میباشید ؟",true,(pub_var.Scr_Size.width-300)/2,230);
         Conf_dlg.setVisible(true);
         if (pub_var.answer) {
                qds_list.deleteRow();
                jtable.changeSelection(qds_list.row(),0,false,true);
         }
         Conf_dlg.dispose();
  }
});

// Editor for the activity name, typed right to left.
JTextField tf_task_nam=new JTextField();
tf_task_nam.setBackground(Color.yellow);
tf_task_nam.setForeground(Color.black);
tf_task_nam.applyComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
tf_task_nam.setFont(pub_var.times_plain18);
tf_task_nam.setCaretPosition(0);
DefaultCellEditor dce_task_nam = new DefaultCellEditor(tf_task_nam);
c_name.setCellEditor(dce_task_nam);
tf_task_nam.addKeyListener( new KeyAdapter() {
    public void keyTyped(KeyEvent e) {
    }
  public void keyPressed(KeyEvent e) {
      // Enter here selects the operator code cell of the same row.
      if (e.getKeyCode() == KeyEvent.VK_ENTER ) {
          jtable.changeSelection(qds_list.row(),1,false,true);
          send_f2=true;
          // turn Enter into F2 so the table starts editing the selected cell
          e.setKeyCode(KeyEvent.VK_F2);
      }
  }

  public void keyReleased(KeyEvent e) {

  }
});

JTextField tf1=new JTextField(100);
tf1.setBackground(Color.yellow);
tf1.setForeground(Color.black);
tf1.setHorizontalAlignment(SwingConstants.LEFT);
tf1.setFont(pub_var.adad23);
DefaultCellEditor dce_cod = new DefaultCellEditor(tf1);
c_saheb_cod.setCellEditor(dce_cod);
// Editor for the operator code. Enter resolves the typed code and F1 opens the def_kala picker.
// Both fill saheb_cod and saheb_nam when a code is found.
tf1.addKeyListener( new KeyAdapter() {
  public void keyPressed(KeyEvent e) {
      switch(e.getKeyCode()) {
        case KeyEvent.VK_ENTER:
            String cod="";
            // standard() puts the typed text into the standard code form. cod_to_name then sets
            // the pub_var fields read below: kol_cod, name_hesab, moin_nam, taf_cod and taf_nam.
            cod=cod_pars.standard(tf1.getText());
            cod_pars.cod_to_name(cod);
            if (pub_var.kol_cod!=0) {
                String n=pub_var.name_hesab;
                // A code that resolves but has no name is dropped: the input is cleared and focus
                // goes back to the table without writing the row.
                if (n.trim().isEmpty()) {
                    jtable.requestFocus();
                    tf1.setText("");
                    return;
                 }
                tf1.setText(cod);
                qds_list.setString("saheb_cod",cod);
                // A zero taf_cod means the code stops at the moin level, so the moin name is used.
                // Otherwise the taf name is used.
                if (pub_var.taf_cod==0){
                    qds_list.setString("saheb_nam",pub_var.moin_nam.trim());
                }
                else{
                    qds_list.setString("saheb_nam",pub_var.taf_nam.trim());
                }
                send_f2=true;
                // Changing the key to F2 while selecting column 4 of the same row makes the table
                // open the kol cell for editing next.
                e.setKeyCode(KeyEvent.VK_F2);
                jtable.changeSelection(qds_list.row(),4,false,true);

            }
            else {
                // An unknown code shows a message and keeps the selection on the code column.
                JOptionPane.showMessageDialog(null,"کد حساب اشتباه میباشد");
                send_f2=true;
                e.setKeyCode(KeyEvent.VK_F2);
                jtable.changeSelection(qds_list.row(),1,false,true);
            }
            break;

        case KeyEvent.VK_F1:
            String k="";
            String m="";
            if (tf1.getText().trim().length()!=0) {
                cod="";
                cod=cod_pars.standard(tf1.getText());
                // The standardized code gives two four-character parts, at positions 1 and 6. A
                // part that parses to zero is passed to the picker as an empty string.
                k=pub_var.substr(cod,1,4);
                m=pub_var.substr(cod,6,4);
                      if (Integer.valueOf(k.trim())==0) {
                          k="";
                      }
                      if (Integer.valueOf(m.trim())==0) {
                          m="";
                      }
            }
            JDialog hes1=new def_kala(null,"Voucher",true,true,k,m,0);
            hes1.setFont(pub_var.times_bold16);
            int x=0;
            // The picker is placed further left the more parts are prefilled. On a 1920-pixel
            // screen its x is 1240 with no parts, 1070 with only the first part and 920 with both.
            x=pub_var.Scr_Size.width-680;
            if (k.length()!=0 && m.length()==0) {
                x=pub_var.Scr_Size.width-850;
            }
            if (k.length()!=0 && m.length()!=0) {
                x=pub_var.Scr_Size.width-1000;
            }
            hes1.setLocation(x,70);
            hes1.setVisible(true);
            hes1=null;
            if (pub_var.kol_cod!=0) {
                // A non-zero kol_cod after the picker closes means a pick was made. The three
                // levels are joined as, for example, 12, 3 and 0 giving "12-3-0", and that text is
                // then standardized.
                String code=Integer.toString(pub_var.kol_cod).toString().trim() +"-"+Integer.toString(pub_var.moin_cod).toString().trim()+"-"+Integer.toString(pub_var.taf_cod).toString().trim();
                cod="";
                cod=cod_pars.standard(code);
                tf1.setText(cod);
                qds_list.setString("saheb_cod",cod);
                // def_kala sets name_hesab to the deepest picked level's name.
                qds_list.setString("saheb_nam",pub_var.name_hesab.trim());

                send_f2=true;
                e.setKeyCode(KeyEvent.VK_F2);
                jtable.changeSelection(qds_list.row(),4,false,true);

            }
            else {
                // No pick: the selection returns to the code column.
                send_f2=true;
                e.setKeyCode(KeyEvent.VK_F2);
                jtable.changeSelection(qds_list.row(),1,false,true);
            }
            break;
        } //// end of switch
  }

  public void keyReleased(KeyEvent e) {

  }
});

JTextField tf_saheb_nam=new JTextField();
tf_saheb_nam.setBackground(Color.yellow);
tf_saheb_nam.setForeground(Color.black);
tf_saheb_nam.applyComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
tf_saheb_nam.setFont(pub_var.times_plain18);
tf_saheb_nam.setCaretPosition(0);
DefaultCellEditor dce_bandar = new DefaultCellEditor(tf_saheb_nam);
c_saheb_nam.setCellEditor(dce_bandar);
tf_saheb_nam.addKeyListener( new KeyAdapter() {
    public void keyTyped(KeyEvent e) {
    }
  public void keyPressed(KeyEvent e) {
      // Enter after typing the operator name moves on to the kol cell of the same row.
      if (e.getKeyCode() == KeyEvent.VK_ENTER ) {
          send_f2=true;
          e.setKeyCode(KeyEvent.VK_F2);
          jtable.changeSelection(qds_list.row(),4,false,true);
      }
  }

  public void keyReleased(KeyEvent e) {

  }
});



addWindowListener(new WindowAdapter()
{
 public void windowActivated(WindowEvent e)
 {
 // Focuses the table each time the dialog is activated, so the key listener above receives keys at
 // once.
 jtable.requestFocus(true);
 }

 public void windowClosing(WindowEvent e) {
     exit_proc(0);
 }
});
  }/////////// end of function

/**
 * Each call rewrites and returns the same label, in the usual Swing renderer pattern. Text is
 * right-aligned, right to left and padded with a leading space. Colours: selected is black on
 * light blue, selected with focus is white on dark orange, otherwise yellow on pub_var.jigari.
 */
public class PersianRender implements TableCellRenderer {
     JLabel n_lable;
     public PersianRender(JLabel in_lable ) {
            n_lable= in_lable;
            n_lable.setOpaque(true);
            n_lable.setFont(pub_var.times_plain18);
            n_lable.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
            n_lable.setHorizontalAlignment(SwingConstants.RIGHT);
     }
    public Component getTableCellRendererComponent(JTable table, Object val,boolean isSelected, boolean hasFocus, int row, int column) {
    if (val != null && val.toString() !=null) {
        n_lable.setText(" "+ val.toString());
    }
    else {
        // A null value shows blank padding.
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
 * Same colour rules as PersianRender, but the text is centred and has no leading pad.
 */
public class english_render implements TableCellRenderer {
     JLabel e_lable;
     public english_render(JLabel en_lable ) {
            e_lable= en_lable;
            e_lable.setOpaque(true);
            e_lable.setFont(pub_var.farsi21);
            e_lable.setHorizontalAlignment(SwingConstants.CENTER);
     }
    public Component getTableCellRendererComponent(JTable table, Object val,boolean isSelected, boolean hasFocus, int row, int column) {
    if (val != null && val.toString() !=null) {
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
    * Renders numeric cells right-aligned and grouped by nf, using the same colour rules as the
    * other renderers.
    */
   public class MablaghRender implements TableCellRenderer {
     JLabel d_lable;
     public MablaghRender(JLabel in_lable ) {
            d_lable= in_lable;
            d_lable.setOpaque(true);
            d_lable.setFont(pub_var.adad25);
            d_lable.setHorizontalAlignment(SwingConstants.RIGHT);
     }
    public Component getTableCellRendererComponent(JTable table, Object val,boolean isSelected, boolean hasFocus, int row, int column) {
    if (val != null && val.toString() !=null) {
        d_lable.setText(val.toString());
    }
    else {
        d_lable.setText("          ");
    }
    // Blank padding from a null value trims to empty, so it is shown without being parsed.
    if (d_lable.getText().toString().trim().length()!=0) {
        // The text is parsed as a double and formatted with the default-locale NumberFormat. In an
        // English locale, "12345" shows as "12,345 " and "1.23456" as "1.235 ", because the
        // default keeps at most three fraction digits.
        d_lable.setText(nf.format(Double.valueOf(d_lable.getText()))+" ");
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
    * Centred numeric renderer that shows the value after passing it through pub_var.remove_ashar
    * and then pub_var.remove_kama.
    */
   public class AdadRender implements TableCellRenderer {
     JLabel a_lable;
     public AdadRender(JLabel in_lable ) {
            a_lable= in_lable;
            a_lable.setOpaque(true);
            a_lable.setFont(pub_var.adad23);
            a_lable.setHorizontalAlignment(SwingConstants.CENTER);
     }
    public Component getTableCellRendererComponent(JTable table, Object val,boolean isSelected, boolean hasFocus, int row, int column) {
    if (val != null && val.toString() !=null) {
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


/**
 * Shared exit path. Pending inserts, edits and deletes are saved before the data set is closed,
 * and only then is the dialog emptied and disposed.
 */
public void exit_proc(int kodom) {
qds_list.saveChanges();
qds_list.close();
inee.getContentPane().removeAll();
dispose();
System.gc();
}

/**
 * Appends a row with the next scan_nom after the last row's value, with 4 as the lowest. An empty
 * table gives 4, a last value of 2 gives 4 and a last value of 7 gives 8.
 */
final void add_end() {
         int last_cod=0;
         boolean sw= true;
         int n=0;
         // With no rows, n stays 0 and is raised to 4 below.
         if (qds_list.rowCount()!=0) {
             qds_list.last();
             n=qds_list.getInt("scan_nom");
         }
         if (n<4) {
             n=4;
         }
         else {
             n++;
         }
         // The cursor is on the last row here, so inserting after it appends the new row at the
         // end.
         qds_list.insertRow(false);
         qds_list.setInt("kol",tkol);
         qds_list.setInt("factno",tfact);
         qds_list.setInt("scan_nom",n);
         qds_list.setString("name","");
         // Selects the activity name cell of the new row so it can be filled in next.
         jtable.changeSelection(qds_list.row(),2,false,true);
        send_f2=true;
}



 }
