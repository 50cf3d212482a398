/*
 * A dialog lists every row of the goroh table in a JdbTable bound to qds_list, and the user either
 * edits those rows or picks one. The constructor's noe_kar becomes def_sel: with 1, Enter stores
 * the current row's code in pub_var.temp_int and closes; with 0, Insert appends a row numbered one
 * past the highest code, Delete removes a row that no personel record refers to, and Enter starts
 * an edit. Each cell editor's Enter handler moves the selection one column left and sets send_f2,
 * so the table's key listener turns the next key into F2 and editing goes on cell by cell. The
 * inner renderers record the selected row and focused column in rown and coln, which the editors
 * and the Delete handler read back. exit_proc saves qds_list and disposes the dialog.
 */
package first;

import com.borland.dbswing.CustomColumnsDescriptor;
import com.borland.dbswing.JdbTable;
import com.borland.dbswing.TableScrollPane;
import com.borland.dx.sql.dataset.QueryDataSet;
import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.ComponentOrientation;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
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
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import variables.pub_var;

public class   def_gor   extends   JDialog
 {

  /**
   * Number of rows that Page Up and Page Down move the dataset cursor, one prior() or next() call
   * per row.
   */
  int    line_per_page = 10;
  JPanel   jpanel1 = new JPanel();
  TableScrollPane scrollPane1 = new TableScrollPane();
  JPanel	jPanel2      = new  JPanel();
  BorderLayout borderLayout1 = new BorderLayout();
  QueryDataSet   qds_list = new QueryDataSet();
  JdbTable    jtable  = new  JdbTable();
  /**
   * Reference to this dialog, used by exit_proc to clear its content pane.
   */
  JDialog     inee   =  this;
  /**
   * Default-locale number format shared by every MablaghRender; with grouping, 1500000 shows as
   * 1,500,000 in an English locale.
   */
  NumberFormat nf = NumberFormat.getInstance();

  // 1=SELECT
  int def_sel=0;
  /**
   * Set to getColumnCount()-1 after the query opens. The editors' Enter handlers choose their
   * target column as an offset from it.
   */
  int columns_no=0;

/**
 * One column object per dataset column. The int given to each constructor is the field's position
 * in the SELECT list, so c_sayer is 0 and c_code is 12. The header click listener installs these
 * same objects again, so renderers and editors set on them later stay in place.
 */
TableColumn      c_code;
TableColumn      c_name;
TableColumn      c_day_long;
TableColumn      c_jar_takhir;
TableColumn      c_jar_kasr;
TableColumn      c_mozd_ezaf;
TableColumn      c_jar_gheibat;
TableColumn      c_mozd_mamor;
TableColumn      c_base_income;
TableColumn      c_maskan;
TableColumn      c_olad;
TableColumn      c_khar_bar;
TableColumn      c_sayer;


  Color  abi =  new   Color(0,0,160);
  /**
   * Background for selected but unfocused cells in all four renderers.
   */
  Color  abi_brith = new  Color(205,205,255);
  /**
   * Scratch values. x first holds the full screen width for the column widths, and later jbInit
   * reuses x and y for the bottom panel's size.
   */
  int    x=0,
         y=0;
  /**
   * Written by the renderers whenever they paint a selected cell, coln only when that cell also
   * has focus. The editors' Enter handlers read rown to stay on the same row, and Delete reads
   * coln to reselect the column.
   */
  int rown=0,coln=0;

  /**
   * Set by an editor's Enter handler or by the empty-table focus handler. The table's next
   * keyPressed clears it and may turn that key into F2.
   */
  boolean      send_f2=false;

  /**
   * noe_kar is stored in def_sel before jbInit runs, because the key listener reads def_sel on
   * every key. Exceptions from building the dialog are only printed, so the constructor still
   * returns, possibly with a partly built dialog.
   */
  public def_gor(Frame      owner,String title,boolean modal,int noe_kar)
  {
      super(owner,title,modal);

     def_sel=noe_kar;
     try
      {
      jbInit ();
      pack ();
      }
     catch   (Exception ex)
      {
         ex.printStackTrace();
      }
  }
  /**
   * Opens the query first so that columns_no can be taken from the open dataset. It then installs
   * the columns, renderers, editors and listeners. Every editor's target column is computed from
   * columns_no.
   */
  private void jbInit () throws Exception
   {


     scrollPane1.setBackground(pub_var.jigari.brighter());
     scrollPane1.getViewport().setBackground(pub_var.jigari);
     jtable.setBackground(pub_var.abi);
     jpanel1.setLayout(borderLayout1);
     getContentPane().add (jpanel1);


     qds_list.close();
// The order of this list fixes the dataset indexes 0 to 12 used by the TableColumn constructors,
// by columns_no and by the editors' offsets. Reordering the fields means changing all of these
// together.
pub_var.query(qds_list,"select  sayer ,khar_bar ,olad ,maskan ,base_income ,mozd_mamor ,jar_gheibat ,mozd_ezaf ,jar_kasr ,jar_takhir ,day_long ,name ,code   from  goroh ");
  jtable.setDataSet(qds_list);
qds_list.open();
// Marks code as the row identifier column, used to locate each row when saveChanges resolves edits
// back to goroh.
qds_list.setRowId("code",true);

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
// With the 13 selected columns this is 12, the code column; name is columns_no-1.
columns_no  = qds_list.getColumnCount()-1;
// Column widths are fractions of the screen width. At 1920 pixels, x/8 is 240 and x/10 is 192.
x=Toolkit.getDefaultToolkit().getScreenSize().width;



c_sayer = new  TableColumn(0);
c_sayer.setHeaderValue("سایر");
c_sayer.setPreferredWidth(x/8);

c_khar_bar = new  TableColumn(1);
c_khar_bar.setHeaderValue("خوار بار");
c_khar_bar.setPreferredWidth(x/8);

c_olad = new  TableColumn(2);
c_olad.setHeaderValue("حق اولاد");
c_olad.setPreferredWidth(x/8);

c_maskan = new  TableColumn(3);
c_maskan.setHeaderValue("حق مسکن");
c_maskan.setPreferredWidth(x/8);

c_base_income = new  TableColumn(4);
c_base_income.setHeaderValue("حقوق پایه");
c_base_income.setPreferredWidth(x/8);

c_mozd_mamor= new  TableColumn(5);
c_mozd_mamor.setHeaderValue("  مزد یک روز  \n ماموریت   ");
c_mozd_mamor.setPreferredWidth(x/8);

c_jar_gheibat = new  TableColumn(6);
c_jar_gheibat.setHeaderValue("  جریمه یک    \n روز غیبت    ");
c_jar_gheibat.setPreferredWidth(x/8);

c_mozd_ezaf = new  TableColumn(7);
c_mozd_ezaf.setHeaderValue("  مزد یک ساعت \n اضافه کاری   ");
c_mozd_ezaf.setPreferredWidth(x/8);

c_jar_kasr = new  TableColumn(8);
c_jar_kasr.setHeaderValue("جریمه یک ساعت\n  کسر کار     ");
c_jar_kasr.setPreferredWidth(x/8);

c_jar_takhir= new  TableColumn(9);
c_jar_takhir.setHeaderValue("  جریمه یک  \n  ساعت تاخیر ");
c_jar_takhir.setPreferredWidth(x/10);

c_day_long= new  TableColumn(10);
c_day_long.setHeaderValue("  تعداد ساعت  \n روز کاری   ");
c_day_long.setPreferredWidth(x/10);

c_name= new  TableColumn(11);
c_name.setHeaderValue("نام");
c_name.setPreferredWidth(x/8);

c_code= new  TableColumn(12);
c_code.setHeaderValue("کد");
c_code.setPreferredWidth(x/10);


// Each int maps a dataset column to the TableColumn at the same position in the array, which
// installs the headers and widths set above.
jtable.setCustomColumns(new CustomColumnsDescriptor(new int[] { 0, 1,2,3,4,5,6,7,8,9,10,11,12},
																								 new TableColumn[] { c_sayer,c_khar_bar,c_olad,
																								 c_maskan,c_base_income,c_mozd_mamor,c_jar_gheibat,
																								 c_mozd_ezaf,c_jar_kasr,c_jar_takhir,
																								 c_day_long,c_name,c_code }));


scrollPane1.getViewport().add(jtable);
scrollPane1.setVerticalScrollBarPolicy(scrollPane1.VERTICAL_SCROLLBAR_ALWAYS);
scrollPane1.setHorizontalScrollBarPolicy(scrollPane1.HORIZONTAL_SCROLLBAR_ALWAYS);
    jpanel1.setBackground(Color.LIGHT_GRAY);
    jPanel2.setBackground(Color.LIGHT_GRAY);

    // x and y become 60% of the width and 90% of the height of pub_var.Scr_Size. For 1920x1080, x
    // is 1152, y is 972, and the bottom panel is 972/14+12 = 69+12 = 81 pixels high in integer
    // arithmetic.
    x=pub_var.Scr_Size.width;
      y=pub_var.Scr_Size.height;
      x=x*600/1000;
      y=y*900/1000;
    jPanel2.setLayout(new XYLayout(x,y/14+12));
    JLabel lbl1 = new JLabel("Ins اضافه  /  Del حذف  /  Enter تغییر  /  Esc ثبت + خروج");
      lbl1.setFont(pub_var.times_Bold20);
      lbl1.setHorizontalAlignment(SwingConstants.CENTER);
      lbl1.setBackground(Color.red);
      lbl1.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
    // The label starts 30% across (345 when x is 1152) at y/30-7 (25 when y is 972), spans x
    // pixels, and keeps its preferred height through the -1.
    jPanel2.add(lbl1,new XYConstraints(x*30/100,y/30-7,x/1,-1));

    // jpanel1 is already in the content pane; adding it again moves it into the NORTH region of
    // the BorderLayout.
    getContentPane().add(jpanel1,BorderLayout.NORTH);
    getContentPane().add(scrollPane1, BorderLayout.CENTER);
    getContentPane().add(jPanel2, BorderLayout.SOUTH);
    jtable.setOpaque(true);
    scrollPane1.setOpaque(true);
    jpanel1.setOpaque(true);
    jPanel2.setOpaque(true);

    // Column sorting is enabled, so a header click can sort the rows. Afterwards the same
    // descriptor is set again and the selection goes to the first row's code column,
    // getColumnCount()-1.
    jtable.getTableHeader().addMouseListener( new MouseAdapter()
    {
    public void mouseClicked(MouseEvent   e)
                    {
                      jtable.setCustomColumns(new CustomColumnsDescriptor(new int[] { 0, 1,2,3,4,5,6,7,8,9,10,11,12},
                       new TableColumn[] {  c_sayer,c_khar_bar,c_olad,c_maskan,c_base_income,
                                            c_mozd_mamor,c_jar_gheibat,c_mozd_ezaf,c_jar_kasr,
                                            c_jar_takhir,c_day_long,c_name,c_code }));
jtable.changeSelection(0,qds_list.getColumnCount()-1,false,true);
                    }
    });
// Drops any active cell editor so the table starts in navigation mode.
jtable.removeEditor();

    // Navigation keys move qds_list's cursor, which the bound table follows. Keys that are
    // consumed here do not also get the table's own handling.
    jtable.addKeyListener( new KeyAdapter()
    {
     public void  keyPressed(KeyEvent e)
        {
// Repainting on every key makes the renderers run again, which refreshes rown and coln.
scrollPane1.repaint();
// after an edit, the next non-navigation key is turned into F2 to start editing
if(send_f2)
{
send_f2=false;
// Arrows, Insert, Delete and Escape are left as they are, so they keep their usual meaning right
// after an edit.
if(e.getKeyCode()!=e.VK_UP && e.getKeyCode()!=e.VK_DOWN && e.getKeyCode()!=e.VK_LEFT &&
    e.getKeyCode()!=e.VK_RIGHT && e.getKeyCode()!=e.VK_INSERT && e.getKeyCode()!=e.VK_DELETE &&
    e.getKeyCode()!=e.VK_ESCAPE  )   e.setKeyCode(e.VK_F2);
}
           switch (e.getKeyCode())
            {

            case KeyEvent.VK_ENTER :

              // Select mode. On an empty dataset Enter does nothing and the dialog stays open.
              if (def_sel == 1)
              { if(qds_list.rowCount()!=0)
                  {
                   // The chosen row's code is left in pub_var.temp_int before the dialog is
                   // disposed.
                   pub_var.temp_int=qds_list.getInt("code");
                   exit_proc();
                  }
              }
              else e.setKeyCode(e.VK_F2);
              break;

            case KeyEvent.VK_F2:
              break;

            case KeyEvent.VK_ESCAPE:
              exit_proc ();  break;

            case KeyEvent.VK_PAGE_UP:
              // The table's own paging is suppressed; instead the cursor steps back up to
              // line_per_page rows.
              e.consume();

              for(int j=1;j<=line_per_page;j++)
              qds_list.prior();
              break;

            case KeyEvent.VK_PAGE_DOWN:
             e.consume();
              for(int j=1;j<=line_per_page;j++)
              qds_list.next();
              break;

            case KeyEvent.VK_UP:
              break;
            case KeyEvent.VK_DOWN:
             // On the last row Down is consumed, so the table's own handling of that key does not
             // run there.
             if(qds_list.getRow()==qds_list.getRowCount()-1) e.consume();
              break;

            case KeyEvent.VK_HOME:
             e.consume();
             // Home and End are consumed and only move the cursor when at least one row exists.
             if(qds_list.getRowCount()>=1)
             qds_list.first();                    break;

            case KeyEvent.VK_END:
            e.consume();
            if(qds_list.getRowCount()>=1)
            qds_list.last();                    break;

            case KeyEvent.VK_DELETE:
            e.consume();
            if (def_sel== 0)
            {
            // A group referenced by any personel row is not deleted and a message dialog is shown
            // instead. After a deletion, the selection goes to the dataset's new current row in
            // the last focused column, coln.
            if(!is_in_personel(qds_list.getInt("code")))
            { qds_list.deleteRow();
              jtable.changeSelection(qds_list.row(),coln,false,true);
            }
            else JOptionPane.showMessageDialog(null,"این گروه در پرونده پرسنلی استفاده شده لذا قابل حذف نمیباشد");
            }
            else if(qds_list.getRowCount()>=1)
            qds_list.first();

                                                break;
            case KeyEvent.VK_INSERT:
              // Rows can only be added when def_sel is 0.
              if (def_sel== 0) add_end(e);
           break;

              }
         }
    });



jtable.addFocusListener( new FocusAdapter()
 {
  public void  focusGained(FocusEvent fr)
   {
    // An empty dataset gets a row with code 1 as soon as the table gains focus. Editing starts at
    // the name column, columns_no-1.
    if(qds_list.rowCount()==0)
        {
         // With send_f2 set, the first ordinary key after focus arrives becomes F2 and opens the
         // editor.
         send_f2 = true;
         qds_list.last();
         // last() followed by insertRow(false) places the new row after the current last one; on
         // an empty dataset it is the only row.
         qds_list.insertRow(false);
         qds_list.setInt("code",1);
         jtable.requestFocus(true);
         jtable.changeSelection(0,columns_no-1,false,true);
         jtable.setEditable(true);
          }
  }
 });

// Each column gets its own JLabel, which its renderer reconfigures and returns for every cell it
// paints.
JLabel code_lable = new JLabel(" ");
c_code.setCellRenderer(new AdadRender(code_lable));

JLabel nam_lable = new JLabel(" ");
c_name.setCellRenderer(new PersianRender(nam_lable));

JLabel day_lable = new JLabel(" ");
c_day_long.setCellRenderer(new MablaghRender(day_lable));

JLabel takh_lable = new JLabel(" ");
c_jar_takhir.setCellRenderer(new MablaghRender(takh_lable));

JLabel kas_lable = new JLabel(" ");
c_jar_kasr.setCellRenderer(new MablaghRender(kas_lable));

JLabel me_lable = new JLabel(" ");
c_mozd_ezaf.setCellRenderer(new MablaghRender(me_lable));

JLabel gh_lable = new JLabel(" ");
c_jar_gheibat.setCellRenderer(new MablaghRender(gh_lable));

JLabel mm_lable = new JLabel(" ");
c_mozd_mamor.setCellRenderer(new MablaghRender(mm_lable));

JLabel bi_lable = new JLabel(" ");
c_base_income.setCellRenderer(new MablaghRender(bi_lable));

JLabel ms_lable = new JLabel(" ");
c_maskan.setCellRenderer(new MablaghRender(ms_lable));

JLabel ol_lable = new JLabel(" ");
c_olad.setCellRenderer(new MablaghRender(ol_lable));

JLabel kh_lable = new JLabel(" ");
c_khar_bar.setCellRenderer(new MablaghRender(kh_lable));

JLabel sa_lable = new JLabel(" ");
c_sayer.setCellRenderer(new MablaghRender(sa_lable));


JTextField	tf_cod = new JTextField();
     tf_cod.setBackground(Color.yellow);
     tf_cod.setForeground(Color.black);
     tf_cod.applyComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
     tf_cod.setOpaque(true);
         tf_cod.setFont(pub_var.adad21);
   // The code column's editor. Its key listener below lets only Escape and Enter through, so the
   // code cannot be changed by typing.
   DefaultCellEditor dce_cod = new DefaultCellEditor(tf_cod);
   c_code.setCellEditor(dce_cod);
  tf_cod.addKeyListener(new KeyAdapter()
    {
     public void keyPressed(KeyEvent ef)
      {
        // Escape and Enter pass on so the edit can still be cancelled or ended. Every other
        // pressed key is consumed.
        if(ef.getKeyCode()==KeyEvent.VK_ESCAPE  ||  ef.getKeyCode()==KeyEvent.VK_ENTER)
         {
       }
       else ef.consume();
       }

public void keyTyped(KeyEvent ef)
{
  // A KEY_TYPED event always carries VK_UNDEFINED as its key code, so this test holds for every
  // typed character and each one is consumed.
  if(ef.getKeyCode()!=KeyEvent.VK_ESCAPE  &&  ef.getKeyCode()!=KeyEvent.VK_ENTER)
    ef.consume();
}

public void keyReleased(KeyEvent ef)
{
  if(ef.getKeyCode()!=KeyEvent.VK_ESCAPE  &&  ef.getKeyCode()!=KeyEvent.VK_ENTER)
    ef.consume();
}

    });



 JTextField	tf_bon = new JTextField();
     tf_bon.setBackground(Color.yellow);
     tf_bon.setForeground(Color.black);
     tf_bon.applyComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
         tf_bon.setFont(pub_var.adad21);
     tf_bon.setOpaque(true);
   DefaultCellEditor dce_bon = new DefaultCellEditor(tf_bon);
   c_name.setCellEditor(dce_bon);
  tf_bon.addKeyListener(new KeyAdapter()
    {
     public void keyPressed(KeyEvent ef)
      {
        // Enter moves to columns_no-2, the day_long column, on row rown from the last render.
        // Focus goes back to the table so its key listener receives the next key and converts it
        // to F2.
        if(ef.getKeyCode()==KeyEvent.VK_ENTER)
         {
          send_f2=true;
          jtable.changeSelection(rown,columns_no-2,false,true);
          jtable.requestFocus(true);
       }
      }

public void keyTyped(KeyEvent ef)
{
}

public void keyReleased(KeyEvent ef)
{
}

    });



 JTextField	tf_day = new JTextField("");
     tf_day.setBackground(Color.yellow);
     tf_day.setForeground(Color.black);
     tf_day.applyComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
         tf_day.setFont(pub_var.adad21);
     tf_day.setOpaque(true);
   DefaultCellEditor dce_day = new DefaultCellEditor(tf_day);
   c_day_long.setCellEditor(dce_day);
  tf_day.addKeyListener(new KeyAdapter()
    {
     public void keyPressed(KeyEvent ef)
      {
        if(ef.getKeyCode()==KeyEvent.VK_ENTER)
         {
          // A blank field becomes 0 before the editor commits, so the stored value is 0 and not
          // blank text. The same rule holds in every numeric editor below.
          if(tf_day.getText().trim().length()==0)
          tf_day.setText("0");
          send_f2=true;
          // Next stop is columns_no-3, column 9, c_jar_takhir.
          jtable.changeSelection(rown,columns_no-3,false,true);
          jtable.requestFocus(true);
       }
      }

public void keyTyped(KeyEvent ef)
{
}

public void keyReleased(KeyEvent ef)
{
}

    });



 JTextField	tf_takh = new JTextField();
     tf_takh.setBackground(Color.yellow);
     tf_takh.setForeground(Color.black);
     tf_takh.applyComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
         tf_takh.setFont(pub_var.adad21);
     tf_takh.setOpaque(true);
   DefaultCellEditor dce_takh = new DefaultCellEditor(tf_takh);
   c_jar_takhir.setCellEditor(dce_takh);
  tf_takh.addKeyListener(new KeyAdapter()
    {
     public void keyPressed(KeyEvent ef)
      {
        if(ef.getKeyCode()==KeyEvent.VK_ENTER)
         {
          if(tf_takh.getText().trim().length()==0)
          tf_takh.setText("0");
          send_f2=true;

          // Next stop is column 8, c_jar_kasr.
          jtable.changeSelection(rown,columns_no-4,false,true);
          jtable.requestFocus(true);
       }
      }

public void keyTyped(KeyEvent ef)
{
}

public void keyReleased(KeyEvent ef)
{
}

    });








 JTextField	tf_kasr = new JTextField();
     tf_kasr.setBackground(Color.yellow);
     tf_kasr.setForeground(Color.black);
     tf_kasr.applyComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
         tf_kasr.setFont(pub_var.adad21);
     tf_kasr.setOpaque(true);
   DefaultCellEditor dce_kasr = new DefaultCellEditor(tf_kasr);
   c_jar_kasr.setCellEditor(dce_kasr);
  tf_kasr.addKeyListener(new KeyAdapter()
    {
     public void keyPressed(KeyEvent ef)
      {
        if(ef.getKeyCode()==KeyEvent.VK_ENTER)
         {
          if(tf_kasr.getText().trim().length()==0)
          tf_kasr.setText("0");
          send_f2=true;

          // Next stop is column 7, c_mozd_ezaf.
          jtable.changeSelection(rown,columns_no-5,false,true);
          jtable.requestFocus(true);
       }
      }

public void keyTyped(KeyEvent ef)
{
}

public void keyReleased(KeyEvent ef)
{
}

    });








  JTextField	tf_ezaf = new JTextField();
     tf_ezaf.setBackground(Color.yellow);
     tf_ezaf.setForeground(Color.black);
     tf_ezaf.applyComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
         tf_ezaf.setFont(pub_var.adad21);
     tf_ezaf.setOpaque(true);
   DefaultCellEditor dce_ezaf = new DefaultCellEditor(tf_ezaf);
   c_mozd_ezaf.setCellEditor(dce_ezaf);
  tf_ezaf.addKeyListener(new KeyAdapter()
    {
     public void keyPressed(KeyEvent ef)
      {
        if(ef.getKeyCode()==KeyEvent.VK_ENTER)
         {
          if(tf_ezaf.getText().trim().length()==0)
          tf_ezaf.setText("0");
          send_f2=true;

          // Next stop is column 6, c_jar_gheibat.
          jtable.changeSelection(rown,columns_no-6,false,true);
          jtable.requestFocus(true);
       }
      }

public void keyTyped(KeyEvent ef)
{
}

public void keyReleased(KeyEvent ef)
{
}

    });


 JTextField	tf_ghei = new JTextField();
     tf_ghei.setBackground(Color.yellow);
     tf_ghei.setForeground(Color.black);
     tf_ghei.applyComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
         tf_ghei.setFont(pub_var.adad21);
     tf_ghei.setOpaque(true);
   DefaultCellEditor dce_ghei = new DefaultCellEditor(tf_ghei);
   c_jar_gheibat.setCellEditor(dce_ghei);
  tf_ghei.addKeyListener(new KeyAdapter()
    {
     public void keyPressed(KeyEvent ef)
      {
        if(ef.getKeyCode()==KeyEvent.VK_ENTER)
         {
          if(tf_ghei.getText().trim().length()==0)
          tf_ghei.setText("0");
          send_f2=true;

          // Next stop is column 5, c_mozd_mamor.
          jtable.changeSelection(rown,columns_no-7,false,true);
          jtable.requestFocus(true);
       }
      }

public void keyTyped(KeyEvent ef)
{
}

public void keyReleased(KeyEvent ef)
{
}

    });


 JTextField	tf_mamo = new JTextField();
     tf_mamo.setBackground(Color.yellow);
     tf_mamo.setForeground(Color.black);
     tf_mamo.applyComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
         tf_mamo.setFont(pub_var.adad21);
     tf_mamo.setOpaque(true);
   DefaultCellEditor dce_mamo = new DefaultCellEditor(tf_mamo);
   c_mozd_mamor.setCellEditor(dce_mamo);
  tf_mamo.addKeyListener(new KeyAdapter()
    {
     public void keyPressed(KeyEvent ef)
      {
        if(ef.getKeyCode()==KeyEvent.VK_ENTER)
         {
          if(tf_mamo.getText().trim().length()==0)
          tf_mamo.setText("0");
          send_f2=true;

          // Next stop is column 4, c_base_income.
          jtable.changeSelection(rown,columns_no-8,false,true);
          jtable.requestFocus(true);
       }
      }

public void keyTyped(KeyEvent ef)
{
}

public void keyReleased(KeyEvent ef)
{
}

    });


 JTextField	tf_inc = new JTextField();
     tf_inc.setBackground(Color.yellow);
     tf_inc.setForeground(Color.black);
     tf_inc.applyComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
         tf_inc.setFont(pub_var.adad21);
     tf_inc.setOpaque(true);
   DefaultCellEditor dce_inc = new DefaultCellEditor(tf_inc);
   c_base_income.setCellEditor(dce_inc);
  tf_inc.addKeyListener(new KeyAdapter()
    {
     public void keyPressed(KeyEvent ef)
      {
        if(ef.getKeyCode()==KeyEvent.VK_ENTER)
         {
          if(tf_inc.getText().trim().length()==0)
          tf_inc.setText("0");
          send_f2=true;

          // Next stop is column 3, c_maskan.
          jtable.changeSelection(rown,columns_no-9,false,true);
          jtable.requestFocus(true);
       }
      }

public void keyTyped(KeyEvent ef)
{
}

public void keyReleased(KeyEvent ef)
{
}

    });



 JTextField	tf_mas = new JTextField();
     tf_mas.setBackground(Color.yellow);
     tf_mas.setForeground(Color.black);
     tf_mas.applyComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
         tf_mas.setFont(pub_var.adad21);
     tf_mas.setOpaque(true);
   DefaultCellEditor dce_mas = new DefaultCellEditor(tf_mas);
   c_maskan.setCellEditor(dce_mas);
  tf_mas.addKeyListener(new KeyAdapter()
    {
     public void keyPressed(KeyEvent ef)
      {
        if(ef.getKeyCode()==KeyEvent.VK_ENTER)
         {
          if(tf_mas.getText().trim().length()==0)
          tf_mas.setText("0");
          send_f2=true;

          // Next stop is column 2, c_olad.
          jtable.changeSelection(rown,columns_no-10,false,true);
          jtable.requestFocus(true);
       }
      }

public void keyTyped(KeyEvent ef)
{
}

public void keyReleased(KeyEvent ef)
{
}

    });



 JTextField	tf_olad = new JTextField();
     tf_olad.setBackground(Color.yellow);
     tf_olad.setForeground(Color.black);
     tf_olad.applyComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
         tf_olad.setFont(pub_var.adad21);
     tf_olad.setOpaque(true);
   DefaultCellEditor dce_olad = new DefaultCellEditor(tf_olad);
   c_olad.setCellEditor(dce_olad);
  tf_olad.addKeyListener(new KeyAdapter()
    {
     public void keyPressed(KeyEvent ef)
      {
        if(ef.getKeyCode()==KeyEvent.VK_ENTER)
         {
          if(tf_olad.getText().trim().length()==0)
          tf_olad.setText("0");
          send_f2=true;

          // Next stop is column 1, c_khar_bar.
          jtable.changeSelection(rown,columns_no-11,false,true);
          jtable.requestFocus(true);
       }
      }

public void keyTyped(KeyEvent ef)
{
}

public void keyReleased(KeyEvent ef)
{
}

    });


 JTextField	tf_bar = new JTextField();
     tf_bar.setBackground(Color.yellow);
     tf_bar.setForeground(Color.black);
     tf_bar.applyComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
         tf_bar.setFont(pub_var.adad21);
     tf_bar.setOpaque(true);
   DefaultCellEditor dce_bar = new DefaultCellEditor(tf_bar);
   c_khar_bar.setCellEditor(dce_bar);
  tf_bar.addKeyListener(new KeyAdapter()
    {
     public void keyPressed(KeyEvent ef)
      {
        if(ef.getKeyCode()==KeyEvent.VK_ENTER)
         {
          if(tf_bar.getText().trim().length()==0)
          tf_bar.setText("0");
          send_f2=true;

          // columns_no-12 is column 0, c_sayer.
          jtable.changeSelection(rown,columns_no-12,false,true);
          jtable.requestFocus(true);
       }
      }

public void keyTyped(KeyEvent ef)
{
}

public void keyReleased(KeyEvent ef)
{
}

    });


 JTextField	tf_sayer = new JTextField();
     tf_sayer.setBackground(Color.yellow);
     tf_sayer.setForeground(Color.black);
     tf_sayer.applyComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
         tf_sayer.setFont(pub_var.adad21);
     tf_sayer.setOpaque(true);
   DefaultCellEditor dce_sayer = new DefaultCellEditor(tf_sayer);
   c_sayer.setCellEditor(dce_sayer);
  tf_sayer.addKeyListener(new KeyAdapter()
    {
     public void keyPressed(KeyEvent ef)
      {
        if(ef.getKeyCode()==KeyEvent.VK_ENTER)
         {
          if(tf_sayer.getText().trim().length()==0)
          tf_sayer.setText("0");
          send_f2=true;

          // From the last column the chain wraps back to name at columns_no-1, so Enter cycles
          // name, day_long, and so on down to sayer, then name again on the same row.
          jtable.changeSelection(rown,columns_no-1,false,true);
          jtable.requestFocus(true);
       }
      }

public void keyTyped(KeyEvent ef)
{
}

public void keyReleased(KeyEvent ef)
{
}

    });



addWindowListener( new WindowAdapter()
{
 public void windowClosing (WindowEvent e)
 {
   // Closing the window goes through exit_proc, so pending edits are saved here too.
   exit_proc ();
 }
 public void windowActivated (WindowEvent e)
  {
jtable.requestFocus(true);
// Each time the dialog becomes active again, for example after a message dialog closes, the
// selection returns to row 0's code column.
jtable.changeSelection(0,qds_list.getColumnCount()-1,false,true);
}
  });



}

/**
 * Renderer for the name column. As a non-static inner class it writes the dialog's rown and coln
 * while painting. Text gets a leading space, and a null value shows as blanks. Selected cells are
 * light blue and the focused cell is orange; all other cells are yellow on pub_var.jigari.
 */
public class PersianRender   implements TableCellRenderer
{
 JLabel n_lable;
 public PersianRender(JLabel in_lable)
  {
   n_lable=in_lable;
   n_lable.setOpaque(true);
   n_lable.setFont(pub_var.times_plain18);
   n_lable.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
   n_lable.setHorizontalAlignment(SwingConstants.RIGHT);
 }

public Component getTableCellRendererComponent(JTable table,Object val,boolean isSelected,boolean hasFocus, int row,int column)
   {
     if(val!=null  &&  val.toString()!=null  ) n_lable.setText(" "+val.toString());
     else  n_lable.setText("          ");
     if   (isSelected)
         {
          rown=row;
          n_lable.setForeground(Color.black);
          n_lable.setBackground(abi_brith);
          if(hasFocus)
          {
          coln=column;
          n_lable.setForeground(Color.black);
          n_lable.setBackground(Color.orange);
          }
      }

     else
         {
          n_lable.setForeground(Color.yellow);
          n_lable.setBackground(pub_var.jigari);
      }
   return  n_lable;
}

}



/**
 * Same selection colouring and rown/coln tracking as PersianRender, but the text is centred in
 * pub_var.farsi21 with no leading space.
 */
public class english_render  implements TableCellRenderer
{
JLabel   e_lable;
public     english_render(JLabel   en_lable)
  {
   e_lable=en_lable;
   e_lable.setOpaque(true);
   e_lable.setFont(pub_var.farsi21);
   e_lable.setHorizontalAlignment(SwingConstants.CENTER);
 }

public Component getTableCellRendererComponent(JTable table,Object val,boolean isSelected,boolean hasFocus, int row,int column)
   {
     if(val!=null  &&  val.toString()!=null  ) e_lable.setText(val.toString());
     else  e_lable.setText("              ");
     if   (isSelected)
         {
          rown=row;
          e_lable.setForeground(Color.black);
          e_lable.setBackground(abi_brith);
          if(hasFocus)
          {
          coln=column;
          e_lable.setForeground(Color.black);
          e_lable.setBackground(Color.orange);
          }
      }

     else
         {
          e_lable.setForeground(Color.yellow);
          e_lable.setBackground(pub_var.jigari);
      }
   return  e_lable;
}

}



/**
 * Renderer for the money and hour columns. It formats the value with nf and appends a space, so
 * 250000.0 shows as "250,000 " in an English locale.
 */
public class MablaghRender  implements TableCellRenderer
{
    JLabel  d_lable;
public MablaghRender(JLabel in_lable)
  {
   d_lable   = in_lable;
   d_lable.setOpaque(true);
    d_lable.setFont(pub_var.adad25);
   d_lable.setHorizontalAlignment(SwingConstants.RIGHT);
 }

public Component getTableCellRendererComponent(JTable table,Object val,boolean isSelected,boolean hasFocus, int row,int column)
   {
     if(val!=null  &&  val.toString()!=null  )  d_lable.setText(val.toString());
     else  d_lable.setText("          ");

   // Blank text, which is what a null value produces, is left as is. Any other text must parse as
   // a Double, or Double.valueOf throws NumberFormatException.
   if(d_lable.getText().toString().trim().length()!=0)
    d_lable.setText(nf.format(Double.valueOf(d_lable.getText()))+" ");

     if   (isSelected)
         {
          rown=row;
          d_lable.setForeground(Color.black);
          d_lable.setBackground(abi_brith);
          if(hasFocus)
          {
          coln=column;
          d_lable.setForeground(Color.black);
          d_lable.setBackground(Color.orange);
          }
      }

     else
         {
          d_lable.setForeground(Color.yellow);
          d_lable.setBackground(pub_var.jigari);
      }
   return  d_lable;
}

}



/**
 * Renderer for the code column. It shows the raw value centred in pub_var.adad23 with no number
 * formatting, and tracks rown and coln like the other renderers.
 */
public class AdadRender   implements TableCellRenderer
{
 JLabel a_lable;
 public AdadRender(JLabel in_lable)
  {
   a_lable=in_lable;
   a_lable.setOpaque(true);
   a_lable.setFont(pub_var.adad23);
   a_lable.setHorizontalAlignment(SwingConstants.CENTER);
 }

public Component getTableCellRendererComponent(JTable table,Object val,boolean isSelected,boolean hasFocus, int row,int column)
   {
     if(val!=null  &&  val.toString()!=null  ) a_lable.setText(val.toString());
     else  a_lable.setText("          ");
     if   (isSelected)
         {
          rown=row;
          a_lable.setForeground(Color.black);
          a_lable.setBackground(abi_brith);
          if(hasFocus)
          {
          coln=column;
          a_lable.setForeground(Color.black);
          a_lable.setBackground(Color.orange);
          }
      }

     else
         {
          a_lable.setForeground(Color.yellow);
          a_lable.setBackground(pub_var.jigari);
      }
   return  a_lable;
}

}






/**
 * Reached from Escape, from the window closing, and from Enter in select mode. Changes are saved
 * before the dataset is closed, so every one of these exits writes the inserts, edits and
 * deletions to goroh.
 */
public void exit_proc()
{
  qds_list.saveChanges();
  qds_list.close();
  inee.getContentPane().removeAll();
  dispose();
  System.gc();
}


/**
 * Scans every row for the highest code and adds one: codes 1, 3 and 7 give 8, and an empty dataset
 * gives 1. The scan moves the cursor, so last() puts it back on the final row before
 * insertRow(false) adds the new row after it.
 */
final   void  add_end(KeyEvent e)
{
int    last_cod=0;
qds_list.first();
while(qds_list.inBounds())
{
last_cod=qds_list.getInt("code")>last_cod?qds_list.getInt("code"):last_cod;
qds_list.next();
}
last_cod++;
qds_list.last();
qds_list.insertRow(false);
qds_list.setInt("code",last_cod);
// The new row is selected at the name column, columns_no-1.
jtable.changeSelection(qds_list.row(),columns_no-1,false,true);
// The Insert event then reaches the table as F2, which opens the name cell's editor on the new
// row.
e.setKeyCode(e.VK_F2);
}


/**
 * Returns true when at least one personel row has code_gor equal to tcod. The temporary dataset is
 * cancelled and closed before returning, so nothing stays open.
 */
final  boolean  is_in_personel(int  tcod)
{
boolean sww=false;
QueryDataSet  qds_tmp = new QueryDataSet();
// tcod is an int, so the text appended to the query can only be digits and a possible minus sign.
pub_var.query(qds_tmp,"select  code_gor  from  personel where code_gor="+tcod);
qds_tmp.open();
qds_tmp.setRowId("code_gor",true);
if(qds_tmp.rowCount()==0)
 sww=false;
else
 sww=true;
qds_tmp.cancel();
qds_tmp.close();
return sww;
}


}
