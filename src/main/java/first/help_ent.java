/*
 * Shows a dialog listing one row per distinct positive factno from the table named in file_name,
 * with quantity, two name columns, date and number in a JdbTable and the sum of all quantities in
 * a label below it. The constructor runs jbInit, which loads the data through read_data first and
 * only then builds the columns, cell renderers and listeners. Enter copies the selected row's
 * factno into pub_var.temp_int and closes through exit_proc, and Escape or closing the window
 * close the same way. The three renderer inner classes each reuse one JLabel for every cell of
 * their column and record the selected row and focused column in the shared rowno and colno
 * fields.
 */
package first;

import com.borland.dbswing.CustomColumnsDescriptor;
import com.borland.dbswing.JdbTable;
import com.borland.dbswing.TableScrollPane;
import com.borland.dx.sql.dataset.QueryDataSet;
import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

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
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import variables.pub_var;

public class help_ent extends JDialog
{
  /**
   * Number of rows that Page Up and Page Down move the dataset cursor, one next() or prior() call
   * per row.
   */
  int line_per_page=16;

  /**
   * Written by every renderer whenever it paints a selected cell, so these hold the last selected
   * row and focused column that were painted.
   */
  int rowno=0;
  int colno=0;

  int item_no=0;
  JPanel jpanel1 = new JPanel();
  TableScrollPane scrollPane1 = new TableScrollPane();
  JPanel jPanel2 = new JPanel();
  BorderLayout borderLayout1 = new BorderLayout();
  QueryDataSet qds_help = new QueryDataSet();
  JdbTable jdbtable1 = new JdbTable();
  JDialog inee = this;
  /**
   * Default-locale formatter, used for the total label and the quantity cells.
   */
  NumberFormat nf = NumberFormat.getInstance();
  JLabel tot_ted=new JLabel("");
  /**
   * Bound to dataset ordinals 0 to 4 in the order of the select list: tot_ted, be_bon_name,
   * be_nam, factdate, factno.
   */
  TableColumn c_tedad,c_factdate,c_factno,c_user_nam,c_user_date;
  Color abi=new Color(0,0,160);
  /**
   * Background of selected cells in all three renderers.
   */
  Color abi_brith=new Color(205,205,255);
  /**
   * Scratch values for the layout arithmetic in jbInit, overwritten several times there.
   */
  int x=0;
  int y=0;
  String file_name="";
  public help_ent(Frame frame, String title, boolean modal)
  {
    super(frame,title, modal);
    // Spliced directly into every query in read_data; the surrounding spaces keep the table name
    // apart from the SQL keywords.
    file_name=" enteghal ";
    try
    {
      // jbInit has to run before pack so the dialog is sized to the filled table; a failure is
      // only printed, and the dialog is then packed as far as it got.
      jbInit();
      pack();
    }
    catch(Exception ex)
    {
      ex.printStackTrace();
    }
  }

  private void jbInit() throws Exception
  {
    scrollPane1.setBackground(pub_var.jigari.brighter());
    scrollPane1.getViewport().setBackground(pub_var.jigari);
    jdbtable1.setBackground(pub_var.abi);
    jpanel1.setLayout(borderLayout1);
    getContentPane().add(jpanel1);
    // The wait dialog is created only when pub_var.test_http() is true, and it is disposed after
    // loading under the same test.
    JDialog pw=null;
    if(pub_var.test_http())
    {
      pw=new please_wait(null,"خواندن اطلاعات" ,false);
      pw.setVisible(true);
      pw.update(pw.getGraphics());
    }
    item_no=0;
    // The data is loaded before the columns are defined; read_data does not use the two empty
    // arguments.
    read_data("","");
    if(pub_var.test_http())
      pw.dispose();

    jdbtable1.getTableHeader().setFont(pub_var.times_plain20);
    jdbtable1.getTableHeader().setBackground(Color.gray.brighter());
    jdbtable1.setFont(pub_var.times_bold16);
    jdbtable1.setGridColor(Color.white.darker());
    jdbtable1.setBorder(BorderFactory.createLineBorder(Color.cyan,1));
    jdbtable1.setRowHeight(35);
    jdbtable1.setIntercellSpacing(new Dimension(3,3));
    jdbtable1.setPopupMenuEnabled(false);
    jdbtable1.setColumnSortEnabled(true);
    jdbtable1.setForeground(Color.white);
    /*************************************************/
    x=Toolkit.getDefaultToolkit().getScreenSize().width;
    c_tedad=new TableColumn(0);
    c_tedad.setHeaderValue("تعداد");
    c_tedad.setPreferredWidth(x/6);
    c_user_date=new TableColumn(1);
    c_user_date.setHeaderValue("انبار مقصد");
    c_user_date.setPreferredWidth(x/5);
    c_user_nam=new TableColumn(2);
    c_user_nam.setHeaderValue("نام کالا");
    c_user_nam.setPreferredWidth(x/5);
    c_factdate=new TableColumn(3);
    c_factdate.setHeaderValue("تاریخ");
    c_factdate.setPreferredWidth(x/10);
    c_factno=new TableColumn(4);
    c_factno.setHeaderValue("شماره");
    c_factno.setPreferredWidth(x/10);
    // Maps each TableColumn to its dataset ordinal so the headers, widths and renderers set here
    // take effect.
    jdbtable1.setCustomColumns(new CustomColumnsDescriptor(new int[] {0,1,2,3,4},
      new TableColumn[] {c_tedad,c_user_date,c_user_nam,c_factdate,c_factno}));
    scrollPane1.getViewport().add(jdbtable1);
    scrollPane1.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
    scrollPane1.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
    jpanel1.setBackground(Color.LIGHT_GRAY);
    jPanel2.setBackground(Color.LIGHT_GRAY);

    tot_ted.setOpaque(true);
    tot_ted.setFont(pub_var.adad25);
    tot_ted.setPreferredSize(new Dimension(150 ,30));
    tot_ted.setForeground(Color.BLACK);
    tot_ted.setBackground(Color.orange.darker());
    tot_ted.setHorizontalAlignment(SwingConstants.RIGHT);
    tot_ted.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));

    // The bottom bar is sized from pub_var.Scr_Size: x becomes 60% of the width and y 90% of the
    // height, e.g. 1920x1080 gives x=1152, y=972 and a bar height of 972/13 = 74.
    x=pub_var.Scr_Size.width;
    y=pub_var.Scr_Size.height;
    x=x*600/1000;
    y=y*900/1000;
    jPanel2.setLayout(new XYLayout(x ,y/13));
    // The total label sits at 35% of the reduced width and is one fifth of it wide; its top is
    // y/30-5, which is 27 for y=972.
    jPanel2.add(tot_ted,new XYConstraints(x*35/100,(y/30)-5, x/5,-1));
    JLabel jbl1=new JLabel("F8 = چاپ");

    jbl1.setBorder(BorderFactory.createRaisedBevelBorder());
    jbl1.setFont(pub_var.times_plain20);
    jbl1.setHorizontalAlignment(SwingConstants.CENTER);
    // x is reset to the full screen width, so the hint labels are placed at 70% and 55% of the
    // whole screen, e.g. 1344 and 1056 with width 213 on a 1920-pixel screen.
    x=pub_var.Scr_Size.width;
    jPanel2.add(jbl1,new XYConstraints((x*70/100),(y/30)-5, x/9,-1));
    JLabel jbl2=new JLabel("F2 = فیلتر");
    jbl2.setBorder(BorderFactory.createRaisedBevelBorder());
    jbl2.setFont(pub_var.times_plain20);
    jbl2.setHorizontalAlignment(SwingConstants.CENTER);
    x=pub_var.Scr_Size.width;
    jPanel2.add(jbl2,new XYConstraints((x*55/100),(y/30)-5, x/9,-1));

    getContentPane().add(jpanel1, BorderLayout.NORTH);
    getContentPane().add(scrollPane1, BorderLayout.CENTER);
    getContentPane().add(jPanel2, BorderLayout.SOUTH);
    jdbtable1.setOpaque(true);
    scrollPane1.setOpaque(true);
    jpanel1.setOpaque(true);
    jPanel2.setOpaque(true);

    // A header click, which also sorts because column sorting is on, reapplies the same custom
    // column set and selects the top-left cell.
    jdbtable1.getTableHeader().addMouseListener(new MouseAdapter()
    {
      public void mouseClicked(MouseEvent e)
      {
        jdbtable1.setCustomColumns(new CustomColumnsDescriptor(new int[] {0,1,2,3,4},
          new TableColumn[] {c_tedad,c_user_date,c_user_nam,c_factdate,c_factno}));
        jdbtable1.changeSelection(0,0,false,true);
      }
    });

    jdbtable1.addKeyListener(new KeyAdapter()
    {
      public void keyPressed(KeyEvent e)
      {
        switch(e.getKeyCode())
        {
          case KeyEvent.VK_ENTER:
            {
              // hand the selected number back to the caller
              if(qds_help.rowCount()!=0)
              {
                // The dataset cursor follows the table selection, so this reads the selected row;
                // pub_var.temp_int is not touched when the list is empty or the dialog is left
                // with Escape.
                pub_var.temp_int=qds_help.getInt("factno");
                exit_proc();
              }
              break;
            }
          case KeyEvent.VK_DOWN:
            {
              // stop at the last row instead of appending a new one
              if(qds_help.getRow()==qds_help.getRowCount()-1)
              {
                e.consume();
              }
              break;
            }

          case KeyEvent.VK_ESCAPE:
            {
              exit_proc();
              break;
            }

          
          case KeyEvent.VK_PAGE_DOWN:
            {
              // The key is consumed so the table does not page on its own; the dataset cursor
              // moves instead and the table selection follows it.
              e.consume();
              for(int i=1;i<=line_per_page;i++)
                qds_help.next();
              break;
            }
          
          case KeyEvent.VK_PAGE_UP:
            {
              e.consume();
              for(int i=1;i<=line_per_page;i++)
                qds_help.prior();
              break;
            }

          case KeyEvent.VK_END:
            {
              e.consume();
              // The row-count test keeps last() and first() from being called on an empty dataset.
              if(qds_help.getRowCount()>=1)
                qds_help.last();
              break;
            }

          case KeyEvent.VK_HOME:
            {
              e.consume();
              if(qds_help.getRowCount()>=1)
                qds_help.first();
              break;
            }
           

          case KeyEvent.VK_F2:
            {
              e.consume();
              
              break;
            }

        }
      }


      public void keyReleased(KeyEvent e)
      {
      }
    });
    ////////////////// render //////////////////////////////
    
    JLabel ted_lable=new JLabel(" ");
    // Each renderer keeps the label it is given and reuses it for every cell of its column, so its
    // settings apply to all those cells.
    c_tedad.setCellRenderer(new MablaghRender(ted_lable));

    JLabel factdate_lable=new JLabel(" ");
    c_factdate.setCellRenderer(new AdadRender(factdate_lable));


    JLabel factno_lable=new JLabel(" ");
    c_factno.setCellRenderer(new AdadRender(factno_lable));

    JLabel user_nam_lable=new JLabel(" ");
    c_user_nam.setCellRenderer(new PersianRender(user_nam_lable));

    JLabel user_date_lable=new JLabel(" ");
    c_user_date.setCellRenderer(new AdadRender(user_date_lable));

    addWindowListener(new WindowAdapter(){
        public void windowClosing(WindowEvent e)
        {
          exit_proc();
        }
        public void windowActivated(WindowEvent e)
        {
          jdbtable1.requestFocus(true);
          jdbtable1.changeSelection(0,0,false,true);
        }
    });
  };
  ////////////////////////////////// render //////////////////////////
   public class PersianRender implements TableCellRenderer
    {
        JLabel n_lable;
        public PersianRender(JLabel in_lable)
        {
           n_lable = in_lable;
           n_lable.setOpaque(true);
           n_lable.setFont(pub_var.times_plain18);
            n_lable.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
           n_lable.setHorizontalAlignment(SwingConstants.RIGHT);
        }
           public java.awt.Component getTableCellRendererComponent(JTable table, Object val,
            boolean isSelected, boolean hasFocus,
            int row, int column )
        {
           // A null value is shown as ten spaces; any other value gets one leading space.
           if(val==null || val.toString()==null)
             n_lable.setText("          ");
           else
             n_lable.setText(" "+val.toString());

           // Selected cells are black on abi_brith and update rowno and colno; all other cells are
           // yellow on pub_var.jigari.
           if (isSelected)
           {
             n_lable.setForeground(Color.black);
             n_lable.setBackground(abi_brith);
             rowno=row;
             if(hasFocus)
             {
               colno=column;
             }
           }
           else
           {
             n_lable.setForeground(Color.yellow);
             n_lable.setBackground(pub_var.jigari);
           }
         return (Component) n_lable;
        }
    }
   ///
   public class MablaghRender implements TableCellRenderer
    {
      JLabel d_lable;
      public MablaghRender(JLabel in_lable)
      {
        d_lable = in_lable;
        d_lable.setOpaque(true);
        d_lable.setFont(pub_var.adad25);
        d_lable.setHorizontalAlignment(SwingConstants.RIGHT);
      }
      public java.awt.Component getTableCellRendererComponent(JTable table, Object val,
                                                            boolean isSelected, boolean hasFocus,int row, int column )
      {

        
        if(val==null || val.toString()==null)
          d_lable.setText("          ");
        else
          d_lable.setText(val.toString());
        // Non-empty text is parsed as a double and formatted with grouping, e.g. "12500.00"
        // becomes "12,500 " where the default locale groups with commas; the ten spaces used for
        // null trim to empty, so parsing is skipped for them.
        if(d_lable.getText().toString().trim().length()!=0)
          d_lable.setText(nf.format(Double.valueOf(d_lable.getText()))+" ");
        
        if (isSelected)
        {
          d_lable.setForeground(Color.black);
          d_lable.setBackground(abi_brith);
          rowno=row;
          if(hasFocus)
          colno=column;
        }
        else
        {
          d_lable.setForeground(Color.yellow);
          d_lable.setBackground(pub_var.jigari);
        }
        return (Component) d_lable;
      }
    }
   ///
   public class AdadRender implements TableCellRenderer
    {
      JLabel a_lable;
      public AdadRender(JLabel in_lable)
      {
        a_lable = in_lable;
        a_lable.setOpaque(true);
        a_lable.setFont(pub_var.adad23);
        a_lable.setHorizontalAlignment(SwingConstants.CENTER);
      }
      public java.awt.Component getTableCellRendererComponent(JTable table, Object val,
                                                              boolean isSelected, boolean hasFocus,int row, int column )
      {
        if(val==null || val.toString()==null)
          a_lable.setText("          ");
        else
           a_lable.setText(val.toString());

        if (isSelected)
        {
          a_lable.setForeground(Color.black);
          a_lable.setBackground(abi_brith);
          rowno=row;
          if(hasFocus)
          {
            colno=column;
          }
        }
        else
        {
          a_lable.setForeground(Color.yellow);
          a_lable.setBackground(pub_var.jigari);
        }
        return (Component) a_lable;
      }
    }
 //////////////
  private void read_data(String cod1,String cod2)
  {
      // Closing first lets a new query be assigned to the dataset.
      qds_help.close();
      // empty result set that only provides the column structure
      String s="select tot_ted ,be_bon_name ,be_nam ,factdate ,factno "+
        " from "+file_name+" where factno=-1";
     pub_var.query(qds_help,s);
      try
      {
        qds_help.open();
        // Marks factno as the column that identifies a row in this dataset.
        qds_help.setRowId("factno",true);
      }
      catch(Exception c){}
      // temp1 holds each distinct positive factno; for each one, temp2 fetches its rows and only
      // the first row is copied, so a number with several rows is listed once with its first row's
      // values.
      QueryDataSet temp1=new QueryDataSet();
      try
      {
        boolean sw=true;
        s="select distinct factno from "+file_name+" where factno>0";
        pub_var.query(temp1,s);
        temp1.open();
        temp1.setRowId("factno",true);
        int temp_factno=0;
        // sw drives the loop and starts false on an empty result, so getInt is never read from an
        // empty dataset.
        if(temp1.rowCount()==0)
            sw=false;
        temp1.first();
        // one row per distinct factno
        while(sw)
        {
          temp_factno=temp1.getInt("factno");
          QueryDataSet temp2=new QueryDataSet();
          temp2.close();
          s="select tot_ted ,be_bon_name ,be_nam ,factdate ,factno "+
            " from "+file_name+" where factno="+temp_factno;
          pub_var.query(temp2,s);
          temp2.open();
          temp2.setRowId("factno",true);
          if(temp2.rowCount()>=1)
          {
            temp2.first();
            // Adds a new row to qds_help and fills it from temp2's first row; the columns match
            // those of the structure-only query above.
            qds_help.insertRow(false);
            qds_help.setBigDecimal("tot_ted",temp2.getBigDecimal("tot_ted"));
            qds_help.setString("factdate",temp2.getString("factdate"));
            qds_help.setInt("factno",temp2.getInt("factno"));
            qds_help.setString("be_nam",temp2.getString("be_nam"));
            qds_help.setString("be_bon_name",temp2.getString("be_bon_name"));

          }///end if(temp2.rowCount()>=1)
          sw=temp1.next();
        }///end of while(sw)
        // The dataset is attached to the table only after it has been filled.
        jdbtable1.setDataSet(qds_help);
        qds_help.open();
        // The row id is switched to column 0, which is tot_ted in the select list.
        qds_help.setRowId(qds_help.getColumn(0).getColumnName(),true);
        // Sums tot_ted over every loaded row with BigDecimal, e.g. rows of 3, 2.5 and 10 give
        // 15.5, which is then formatted into the total label.
        BigDecimal tted=new BigDecimal(0);
        sw=true;
        if(qds_help.getRowCount()==0)
          sw=false;
        qds_help.first();
        while(sw)
         {
           tted=tted.add(qds_help.getBigDecimal("tot_ted"));
           sw=qds_help.next();
         }
         tot_ted.setText(nf.format(tted));

      }
      catch(Exception ex)
      {
        // A failure in any query or copy step is shown in a message box, and the rows copied
        // before it stay in the dataset.
        JOptionPane.showMessageDialog(null,"read_data ("+ex.getMessage()+")");
      }
   }
   public void exit_proc()
   {
     // Closes the dataset, empties and disposes the dialog; System.gc only asks the JVM for a
     // collection.
     qds_help.close();
      inee.getContentPane().removeAll();
      inee.dispose();
      System.gc();
   }
 ///////////////////////
 private void calcul_jam()
      	{
      		BigDecimal tted=new BigDecimal(0);
      		boolean sw=true;
                // sw starts false for an empty dataset so the loop body never runs and the label
                // shows the formatted zero.
                if(qds_help.getRowCount()==0)
                  sw=false;
              qds_help.first();
              while(sw)
              {
              	tted=tted.add(qds_help.getBigDecimal("tedad"));
                 sw=qds_help.next();
              }
         tot_ted.setText(nf.format(tted));
      }
}
