/*
 * Lists the barnameh rows for one noe, factno and row in an editable table and keeps running
 * totals of vazn and mablagh under it. Keys on the table open def_bar_new to add or change a row,
 * delete a row, page through rows, or close the dialog. Column editors pass focus along from
 * column 5 down to 0 and back to 5. On close, exit_proc saves the rows and stamps one voucher
 * number on them and on the caller's proform row. issu_snd then rebuilds that voucher in asnad as
 * a credit and debit pair per row. calcul_jam must run after every row change, because the totals
 * labels and the cursor position it leaves (the last row) are read by lbl2 setup and exit_proc.
 */
package first;

import com.borland.dbswing.CustomColumnsDescriptor;
import com.borland.dbswing.JdbTable;
import com.borland.dbswing.TableScrollPane;
import com.borland.dx.sql.dataset.QueryDataSet;
import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import date_tools.code_pars;
import date_tools.def_sanad_fact_check_no;
import date_tools.please_wait;
import date_tools.set_last_sanadno;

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
 * qds_list is the state shared by the table, the key handlers, calcul_jam, exit_proc and issu_snd,
 * and each of them moves its cursor. After calcul_jam the cursor is on the last row. After the
 * loop in issu_snd it is past the end.
 */
public class get_barname extends JDialog {
    /**
     * Rows moved by PageUp and PageDown. Each step is one prior or next call on qds_list, not a
     * scroll of the view.
     */
    int line_per_page=15;
    JPanel jpanel1 = new JPanel();
    TableScrollPane scrollPane1 = new TableScrollPane();
    JPanel jPanel2 = new JPanel();
    BorderLayout borderLayout1 = new BorderLayout();
    /**
     * Query columns in order are mablagh 0, vazn 1, bar_no 2, car_no 3, barbari 4, bar_date 5,
     * factno 6, barbari_sanad 7, noe 8 and row_id 9. Columns 0 to 6 are shown and 7 and 8 are
     * hidden.
     */
    QueryDataSet qds_list = new QueryDataSet();
    JdbTable jtable = new JdbTable();
    /**
     * Reference to this dialog, used in exit_proc to empty the content pane before dispose.
     */
    JDialog inee=this;
    /**
     * Default-locale formatter for both totals labels and for amount and weight cells, so grouping
     * separators follow the platform locale.
     */
    NumberFormat nf=NumberFormat.getInstance();
    /**
     * tot_mab is also read back by exit_proc, which strips its formatting to fill
     * pub_var.temp_mab.
     */
    JLabel tot_mab =new JLabel("");
    JLabel tot_vazn =new JLabel("");
  TableColumn c_fact_no;
  TableColumn c_bar_no;
  TableColumn c_car_no;
  TableColumn c_barbari;
  TableColumn c_bar_date;
  TableColumn c_vazn;
  TableColumn c_mablagh;
  Color abi=new Color(0,0,160);
  Color abi_brith=new Color(205,205,255);
  /**
   * x and y are reused. First x holds the screen width for column widths, then x and y hold the
   * scaled panel size for the bottom bar.
   */
  int x=0;
  int y=0;
  int noe=0;
  int factno=0;
  /**
   * Voucher number chosen in exit_proc and passed to issu_snd. It keeps its field value 0 when
   * lbl2 is blank.
   */
  int snno=0;
  int row_id=0;
  /**
   * Shows the barbari_sanad of the row under the cursor when jbInit runs. It is never refreshed,
   * and exit_proc takes the voucher number from it.
   */
  JLabel lbl2 = new JLabel(" ");
   /**
    * Caller's dataset. Only its first row is read, for kol and factno, in exit_proc and issu_snd.
    */
   QueryDataSet qds_dada;
  
    /**
     * The filter fields are stored before jbInit runs, because its query is built from them. If
     * jbInit throws, the trace is printed and pack is skipped, so the dialog keeps no packed size.
     */
    public get_barname(Frame owner, String title, boolean modal,int noe_in,int fact_in,
        int row,QueryDataSet in_qds) {
    super(owner, title, modal);
    
    noe=noe_in;
    factno=fact_in;
    qds_dada=in_qds;
    row_id=row;
    
      try {
        jbInit();
        pack();
      }
      catch(Exception exception) {
        exception.printStackTrace();
      }
    }
    /**
     * Builds the query, table, renderers, editors, bottom bar and listeners. The dataset is
     * queried and opened before the totals and lbl2 are filled, since both read its rows.
     */
    private void jbInit() throws Exception {
    scrollPane1.setBackground(pub_var.jigari.brighter());
    scrollPane1.getViewport().setBackground(pub_var.jigari);
  jtable.setBackground(pub_var.abi);
        jpanel1.setLayout(borderLayout1);
        
    getContentPane().add(jpanel1);
    qds_list.close();
    
    // Both branches filter on row equal to row_id. The else branch runs only when row_id is 0, so
    // its literal 0 is the same value.
    if(row_id!=0)
    {
      pub_var.query(qds_list,("select  mablagh ,vazn ,bar_no ,car_no ,barbari ,bar_date ,factno ,barbari_sanad ,noe,row_id" + 
    "  from barnameh where row=" +  row_id  + " AND noe="+noe+" AND factno="+factno));
    }
    else
    {
      pub_var.query(qds_list,("select  mablagh ,vazn ,bar_no ,car_no ,barbari ,bar_date ,factno ,barbari_sanad ,noe,row_id" + 
    "  from barnameh where row=0 AND noe="+noe+" AND factno="+factno));
    
    }
    
     // The dataset is bound to the table before it is opened, and setRowId on row_id is applied
     // only after open.
     jtable.setDataSet(qds_list);
    qds_list.open();
    qds_list.setRowId("row_id",true);
    
    // Fills the totals and leaves the cursor on the last row, which is the row lbl2 later reads
    // barbari_sanad from.
    calcul_jam();
    
    jtable.getTableHeader().setFont(pub_var.times_plain20);
    jtable.getTableHeader().setBackground(Color.gray.brighter());
    jtable.setFont(pub_var.times_bold16);
    jtable.setGridColor(Color.white.darker());
    jtable.setBorder(BorderFactory.createLineBorder(Color.cyan,1));
    jtable.setRowHeight(35);
    jtable.setIntercellSpacing(new Dimension(3,3));
    jtable.setPopupMenuEnabled(false);
    jtable.setColumnSortEnabled(true);
    jtable.setForeground(Color.white);

    
     // Widths are fractions of the screen width. For a 1920-pixel screen: mablagh, vazn and bar_no
     // 240 each, car_no 274, barbari 320, date 192, factno 160.
     x=Toolkit.getDefaultToolkit().getScreenSize().width;
     
    c_mablagh=new TableColumn(0);
     c_mablagh.setHeaderValue("مبلغ");
     c_mablagh.setPreferredWidth(x/8);
     
     c_vazn=new TableColumn(1);
     c_vazn.setHeaderValue("مقدار");
     c_vazn.setPreferredWidth(x/8);
     
     c_bar_no=new TableColumn(2);
     c_bar_no.setHeaderValue("شماره بارنامه");
     c_bar_no.setPreferredWidth(x/8);
     
     c_car_no=new TableColumn(3);
     c_car_no.setHeaderValue("شماره ماشین");
     c_car_no.setPreferredWidth(x/7);
     
     c_barbari=new TableColumn(4);
     c_barbari.setHeaderValue("کد حمل کننده  ");
     c_barbari.setPreferredWidth(x/6);
     
     c_bar_date=new TableColumn(5);
     c_bar_date.setHeaderValue("تاریخ");
     c_bar_date.setPreferredWidth(x/10);
     
     c_fact_no=new TableColumn(6);
     c_fact_no.setHeaderValue("فاکتور");
     c_fact_no.setPreferredWidth(x/12);

    // Model indexes 0 to 6 map to the query columns in select order, so the header at each
    // position must stay in step with the select list.
    jtable.setCustomColumns(new CustomColumnsDescriptor(new int[]{0,1,2,3,4,5,6},
         new TableColumn[]{c_mablagh,c_vazn,c_bar_no,c_car_no,c_barbari,c_bar_date,c_fact_no}));
  
    // Hides barbari_sanad and noe. row_id at index 9 is outside the custom column set.
    jtable.setHiddenColumns(new int[]{7,8});
    scrollPane1.getViewport().add(jtable);
    
    scrollPane1.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
    scrollPane1.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);

    
    jpanel1.setBackground(Color.LIGHT_GRAY);
    jPanel2.setBackground(Color.LIGHT_GRAY);
    setTitle("Ins اضافه / Del حذف / F2 تغییر / Enter انتخاب");
    
      tot_vazn.setOpaque(true);
      tot_vazn.setFont(pub_var.adad23);
      tot_vazn.setHorizontalAlignment(SwingConstants.RIGHT);
      tot_vazn.setForeground(Color.BLACK);
      tot_vazn.setBackground(Color.orange.darker());
      tot_vazn.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
      
      tot_mab.setOpaque(true);
      tot_mab.setFont(pub_var.adad23);
      tot_mab.setHorizontalAlignment(SwingConstants.RIGHT);
      tot_mab.setForeground(Color.BLACK);
      tot_mab.setBackground(Color.orange.darker());
      tot_mab.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
      
      
  // Scaled to 60% of width and 90% of height. A 1920x1080 screen gives x=1152 and y=972, so the
  // bar is 81 high and its labels sit 25 from the top. tot_mab is at 23 and tot_vazn at 288, each
  // 230 wide.
  x=pub_var.Scr_Size.width;
  y=pub_var.Scr_Size.height;

  x=x*600/1000;
  y=y*900/1000;
      
      
      jPanel2.setLayout(new XYLayout(x,y/14+12));
      jPanel2.add(tot_mab,new XYConstraints(x*2/100,y/30-7,x/5,-1));
      jPanel2.add(tot_vazn,new XYConstraints(x*25/100,y/30-7,x/5,-1));
      
  JLabel lbl1=new JLabel("Ins اضافه / Del حذف / Enter تغییر / Esc ثبت + خروج");
      lbl1.setFont(pub_var.times_bold16);
      lbl1.setHorizontalAlignment(SwingConstants.CENTER);
      lbl1.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
      jPanel2.add(lbl1,new XYConstraints(x*85/100,y/30-7,x/2+20,-1));
 
    JLabel lbl_snd=new JLabel("شماره سند");
    lbl_snd.setFont(pub_var.farsi20);
    lbl_snd.setHorizontalAlignment(SwingConstants.CENTER);
    lbl_snd.setForeground(Color.black);
  
    lbl2.setFont(pub_var.nazanin.deriveFont(20f));
    lbl2.setHorizontalAlignment(SwingConstants.RIGHT);
    lbl2.setForeground(Color.black);
    lbl2.setBackground(Color.orange.darker());
    lbl2.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
    // Read from the last row, where calcul_jam left the cursor. The inline comment in exit_proc
    // explains why any one row serves.
    lbl2.setText(qds_list.getInt("barbari_sanad")+"");
   

   jPanel2.add(lbl2,new XYConstraints(x*50/100, y/30-7,120,30));
   jPanel2.add(lbl_snd,new XYConstraints(x*65/100, y/30-7,120,30));
  

    getContentPane().add(jpanel1,BorderLayout.NORTH);
    getContentPane().add(scrollPane1, BorderLayout.CENTER);
    getContentPane().add(jPanel2,BorderLayout.SOUTH);
    
    jtable.setOpaque(true);
    scrollPane1.setOpaque(true);
    jpanel1.setOpaque(true);
    jPanel2.setOpaque(true);
    
    // Each header click installs the same seven-column layout again and hides columns 7 and 8
    // again. Column sorting is enabled above.
    jtable.getTableHeader().addMouseListener( new MouseAdapter() {
      public void mouseClicked(MouseEvent e) {
     
         jtable.setCustomColumns(new CustomColumnsDescriptor(new int[]{0,1,2,3,4,5,6},
           new TableColumn[]{c_mablagh,c_vazn,c_bar_no,c_car_no,c_barbari,c_bar_date,c_fact_no}));
           
           jtable.setHiddenColumns(new int[]{7,8});
      }});
    jtable.removeEditor();
     
    
    // Key handling for the table. Most cases consume the event so the table's own handling of that
    // key does not also run.
    jtable.addKeyListener( new KeyAdapter() {
      public void keyPressed(KeyEvent e)
      {
        
        switch(e.getKeyCode())
        {
    // Opens the editor dialog in add mode and recalculates the totals when it closes.
    case KeyEvent.VK_INSERT:
      e.consume();
      add_end(e);
      break;
        
    // Moves the dataset cursor line_per_page rows, one call at a time. The table follows the
    // dataset cursor.
    case KeyEvent.VK_PAGE_DOWN:
    e.consume();
    for(int j=1;j<=line_per_page;j++)
    {
      qds_list.next();
    }
    break;
    case KeyEvent.VK_PAGE_UP:
    e.consume();
    for(int j=1;j<=line_per_page;j++)
    {
      qds_list.prior();
    }
    break;
        
    case KeyEvent.VK_HOME:
      e.consume();
      // Home and End act only when there is at least one row.
      if(!(qds_list.getRowCount()<1))
           qds_list.first();
           break;
        
    case KeyEvent.VK_END:
      e.consume();
      if(!(qds_list.getRowCount()<1))
           qds_list.last();
           break;
  
          
    // Escape saves, issues the voucher and closes, the same as closing the window.
    case KeyEvent.VK_ESCAPE:
          exit_proc();
          break;
              
    // Enter is not consumed here, and the row is edited through def_bar_new in mode 2.
    case KeyEvent.VK_ENTER:
                tagir_art(e);
                break;
    case KeyEvent.VK_DOWN:
      // On the last row, getRow equals rowCount minus 1, and Down is consumed so the table does
      // not act on it.
      if(qds_list.getRow()==qds_list.getRowCount()-1)
      e.consume();
      break;
        
    // Deleting a row first removes the whole asnad voucher that row points to. Every row carries
    // the same barbari_sanad, and exit_proc later issues the voucher again from the rows that
    // remain.
    case KeyEvent.VK_DELETE:
      e.consume();
      try
      {
        String s="delete from asnad where sanadno="+qds_list.getInt("barbari_sanad");
        pub_var.stmt_data.execute(s);
      }
      catch(Exception exp)
      {
        // A failed asnad delete only shows the message. The barnameh row below is still deleted
        // and saved.
        JOptionPane.showMessageDialog(null,exp.getMessage());
      }
      
      qds_list.deleteRow();
      qds_list.saveChanges();
      // Selects the date column on the row the cursor lands on after the delete, then recalculates
      // the totals.
      jtable.changeSelection(qds_list.row(),5,false,true);
      calcul_jam();
          
      break;
        }
     }
  public void keyReleased(KeyEvent e){}
                });
                
    
    // Each column gets its own label, because a renderer returns the same label object for every
    // cell it paints.
    final JLabel mab_lable = new JLabel(" ");
    c_mablagh.setCellRenderer(new MablaghRender(mab_lable));
    
    final JLabel vazn_lable = new JLabel(" ");
    c_vazn.setCellRenderer(new MablaghRender(vazn_lable));
    
    final JLabel bar_lable = new JLabel(" ");
    c_bar_no.setCellRenderer(new english_render(bar_lable));
    
    final JLabel car_lable = new JLabel(" ");
    c_car_no.setCellRenderer(new PersianRender(car_lable));
    
    final JLabel barbari_lable = new JLabel(" ");
    c_barbari.setCellRenderer(new PersianRender(barbari_lable));
    
    final JLabel bar_date_lable = new JLabel(" ");
    c_bar_date.setCellRenderer(new AdadRender(bar_date_lable));
    
    final JLabel fact_no_lable = new JLabel(" ");
    c_fact_no.setCellRenderer(new AdadRender(fact_no_lable));

    // Editor for bar_date. Enter on a complete date moves to column 4. The editors below continue
    // 4 to 3 to 2 to 1 to 0, and column 0 returns to 5.
    final JTextField tf_bar_date =new JTextField();
      tf_bar_date.setBackground(Color.yellow);
      tf_bar_date.setForeground(Color.black);
      tf_bar_date.setHorizontalAlignment(SwingConstants.LEFT);
      tf_bar_date.setFont(pub_var.adad23);
      tf_bar_date.setOpaque(true);

      // date is entered in steps on Enter: day, then month, then year
      tf_bar_date.addKeyListener( new KeyAdapter() {
       // Step state lives in the listener, so part and the parsed values persist across Enter
       // presses and across every cell this editor is used on.
       int sal=0;
       int mah=0;
       int roz=0;
       int part=1;
       int temp=0;
       int str_len=0;
       String m="";
      public void keyPressed(KeyEvent e)
      {
        if(e.getKeyCode()==KeyEvent.VK_ENTER)
        {
          // Text of 8 or 10 characters, such as 02/05/07 or 1402/05/07, is accepted as complete
          // here before any step runs. The step state is then reset for the next date.
          if((tf_bar_date.getText().trim().length()==8)||
            (tf_bar_date.getText().trim().length()==10))
          {
            part=4;
            sal=0;
            mah=0;
            roz=0;
            part=1;
            temp=0;
            str_len=0;
            m="";
            jtable.changeSelection(qds_list.row(),4,false,true);
            // The key code is swapped before the field processes its key bindings, so the field
            // does not handle this press as Enter.
            e.setKeyCode(KeyEvent.VK_F2);
            jtable.requestFocus(true);
          }
          else
          {
            // part selects the step: 1 reads the day, 2 the month and 3 the year. Each step types
            // in front of the text already built.
            switch (part)  
            {
              case 1:
                if(tf_bar_date.getText().trim().length()==0)
                  return;
                // Text that is not a whole number makes Integer.valueOf throw
                // NumberFormatException, which nothing here catches.
                temp=Integer.valueOf(tf_bar_date.getText().trim());
                if (temp>31)
                {
                  tf_bar_date.setText("");
                  m="بیشتر از";
                  m=m + " 31 ";
                  m=m + "روز مورد قبول نمیباشد";
                  JOptionPane.showMessageDialog(null,m);
                  tf_bar_date.setText("");
                  tf_bar_date.requestFocus(true);
                  return;
                }
                // A one-digit day is padded: 7 becomes /07, while 15 becomes /15. The event then
                // becomes Home, so the caret goes to the start and the month is typed in front.
                roz=Integer.valueOf(tf_bar_date.getText().trim());
                part=2;
		if ((roz<10) && 
                   (tf_bar_date.getText().trim().length()==1))
		{
			tf_bar_date.setText("/0" + tf_bar_date.getText().trim());
		}
                else
		{
			tf_bar_date.setText("/" + tf_bar_date.getText().trim());
		}  
                e.setKeyCode(KeyEvent.VK_HOME);
                break;
          case 2:
            // The day part is 3 characters, so str_len counts the month digits typed in front of
            // it. For example, 5/07 gives 1 and 11/07 gives 2.
            m=tf_bar_date.getText().trim();
            str_len=m.length()-3;
            mah=0;
            switch (str_len)
            {
                case 0:
                  break;
                // One digit is padded with a leading 0. 5/07 becomes /05/07, and the step moves to
                // the year.
                case 1:
		mah=Integer.valueOf(pub_var.substr(m,1, 1));
                part=3;
                tf_bar_date.setText("/0" + tf_bar_date.getText().trim());
                e.setKeyCode(KeyEvent.VK_HOME);
                 break;
                case 2:
		mah=Integer.valueOf(pub_var.substr(m,1, 2));
                // A two-digit month over 12 shows a message and clears the field. part stays 2.
                if (mah>12)
                {
                  m="تعداد ماه در سال بیشتر از";
                  m=m + " 12 ";
                  m=m + "اشتباه میباشد";
                  JOptionPane.showMessageDialog(null,m);
                  tf_bar_date.setText("");
                  tf_bar_date.requestFocus(true);
                }
                else 
                {
                  part=3;
                  tf_bar_date.setText("/" + tf_bar_date.getText().trim());
                  e.setKeyCode(KeyEvent.VK_HOME);
                }
                break;
                // Three or more month digits are rejected the same way as a month over 12.
                default:
                  m="تعداد ماه در سال بیشتر از";
                  m=m + " 12 ";
                  m=m + "اشتباه میباشد";
                  JOptionPane.showMessageDialog(null,m);
                  tf_bar_date.setText("");
                  tf_bar_date.requestFocus(true);
                  break;
            }
            break;
          case 3:
            m=tf_bar_date.getText().trim();
            // Month and day take 6 characters, so str_len counts the year digits typed in front,
            // for example 1402/05/07 gives 4.
            str_len=m.length()-6;
            sal=0;
            switch (str_len)
            {
		case 0:
                break;
		case 2:

		case 4:
		if (str_len==8) 
		{
			sal=Integer.valueOf(pub_var.substr(m,1, 2));
		}
		else
		{
			sal=Integer.valueOf(pub_var.substr(m,1, 4));
		}
                // Resets every step variable and sends focus to column 4, as the complete-date
                // branch does.
                tf_bar_date.setText(tf_bar_date.getText());
                part=4;
                e.setKeyCode(KeyEvent.VK_HOME);
                sal=0;
                mah=0;
                roz=0;
                part=1;
                temp=0;
                str_len=0;
                m="";
                jtable.changeSelection(qds_list.row(),4,false,true);
                jtable.requestFocus(true);
                break;
		// One or three year digits show an error and clear the field, and part stays 3.
		case 1 :

		case 3:
                m="سال اشتباه میباشد";
                JOptionPane.showMessageDialog(null,m);
                tf_bar_date.setText("");
                tf_bar_date.requestFocus(true);
                break;
		// Any other count resets the steps to the day. For example, after a clear the field is
		// empty, so str_len is -6 and lands here.
		default:
                 m="سال اشتباه میباشد";
                 JOptionPane.showMessageDialog(null,m);
                 sal=0;
                 mah=0;
                 roz=0;
                 part=1;
                 temp=0;
                 str_len=0;
                 m="";
                 tf_bar_date.setText("");
                 tf_bar_date.requestFocus(true);
                break;
              
            }
            break;
          default:
            break;
            }
          }
        }
      }
     
    public void keyTyped(KeyEvent e){}
    public void keyReleased(KeyEvent e){}
                });
    // Each text field is wrapped in a DefaultCellEditor and bound to its column, so its key
    // listener runs while that column is edited.
    DefaultCellEditor dce_bar_date=new DefaultCellEditor(tf_bar_date);
    c_bar_date.setCellEditor(dce_bar_date);

 final JTextField tf_barbari =new JTextField();
      tf_barbari.setBackground(Color.yellow);
      tf_barbari.setForeground(Color.black);
      tf_barbari.applyComponentOrientation(java.awt.ComponentOrientation.RIGHT_TO_LEFT);
      tf_barbari.setFont(pub_var.times_plain18);
      tf_barbari.setOpaque(true);
 
      // Enter moves the selection to car_no in column 3 and returns focus to the table.
      tf_barbari.addKeyListener( new KeyAdapter() {
      public void keyPressed(KeyEvent e)
      {
        if(e.getKeyCode()==KeyEvent.VK_ENTER)
        {
          jtable.changeSelection(qds_list.row(),3,false,true);
          jtable.requestFocus(true);
        }
     }
    public void keyTyped(KeyEvent e){}
    public void keyReleased(KeyEvent e){}
              });
    DefaultCellEditor dce_barbari=new DefaultCellEditor(tf_barbari);
    c_barbari.setCellEditor(dce_barbari);

 final JTextField tf_car_no =new JTextField();
      tf_car_no.setBackground(Color.yellow);
      tf_car_no.setForeground(Color.black);
      tf_car_no.applyComponentOrientation(java.awt.ComponentOrientation.RIGHT_TO_LEFT);
      tf_car_no.setFont(pub_var.times_plain18);
      tf_car_no.setOpaque(true);
 
      // Enter moves to bar_no in column 2.
      tf_car_no.addKeyListener( new KeyAdapter() {
      public void keyPressed(KeyEvent e)
      {
        if(e.getKeyCode()==KeyEvent.VK_ENTER)
        {
          jtable.changeSelection(qds_list.row(),2,false,true);
          jtable.requestFocus(true);
        }
     }
    public void keyTyped(KeyEvent e){}
    public void keyReleased(KeyEvent e){}
              });
    DefaultCellEditor dce_car_no=new DefaultCellEditor(tf_car_no);
    c_car_no.setCellEditor(dce_car_no);

 final JTextField tf_bar_no =new JTextField();
      tf_bar_no.setBackground(Color.yellow);
      tf_bar_no.setForeground(Color.black);
      tf_bar_no.setHorizontalAlignment(SwingConstants.LEFT);
      tf_bar_no.setFont(pub_var.adad25);
      tf_bar_no.setOpaque(true);
 
      // Enter moves to vazn in column 1.
      tf_bar_no.addKeyListener( new KeyAdapter() {
      public void keyPressed(KeyEvent e)
      {
        if(e.getKeyCode()==KeyEvent.VK_ENTER)
        {
           jtable.changeSelection(qds_list.row(),1,false,true);
           jtable.requestFocus(true);
        }
     }
    public void keyTyped(KeyEvent e){}
    public void keyReleased(KeyEvent e){}
              });
    DefaultCellEditor dce_bar_no=new DefaultCellEditor(tf_bar_no);
    c_bar_no.setCellEditor(dce_bar_no);

  final JTextField tf_vazn =new JTextField();
      tf_vazn.setBackground(Color.yellow);
      tf_vazn.setForeground(Color.black);
      tf_vazn.setHorizontalAlignment(SwingConstants.CENTER);
      tf_vazn.setFont(pub_var.adad25);
      tf_vazn.setOpaque(true);
 
      tf_vazn.addKeyListener( new KeyAdapter() {
      public void keyPressed(KeyEvent e)
      {
        if(e.getKeyCode()==KeyEvent.VK_ENTER)
        {
          // The weight total is recalculated on Enter, and selection goes to mablagh in column 0.
          calcul_jam();
          jtable.changeSelection(qds_list.row(),0,false,true);
          jtable.requestFocus(true);
        }
     }
    public void keyTyped(KeyEvent e){}
    public void keyReleased(KeyEvent e){}
              });
    DefaultCellEditor dce_vazn=new DefaultCellEditor(tf_vazn);
    c_vazn.setCellEditor(dce_vazn);

  final JTextField tf_mab =new JTextField();
      tf_mab.setBackground(Color.yellow);
      tf_mab.setForeground(Color.black);
      tf_mab.setHorizontalAlignment(SwingConstants.CENTER);
      tf_mab.setFont(pub_var.adad25);
      tf_mab.setOpaque(true);
 
      tf_mab.addKeyListener( new KeyAdapter() {
      public void keyPressed(KeyEvent e)
      {
        if(e.getKeyCode()==KeyEvent.VK_ENTER)
        {
          // The totals are recalculated on Enter, and selection wraps back to the date in column
          // 5.
          calcul_jam();
          jtable.changeSelection(qds_list.row(),5,false,true);
           jtable.requestFocus(true);
        }
     }
    public void keyTyped(KeyEvent e){}
    public void keyReleased(KeyEvent e){}
              });
    DefaultCellEditor dce_mab=new DefaultCellEditor(tf_mab);
    c_mablagh.setCellEditor(dce_mab);

    // Closing the window runs the same save path as Escape.
    addWindowListener( new WindowAdapter()
       {
       public void windowClosing(WindowEvent e)
       {
            exit_proc();
        }
	// Runs on every activation, including when a child dialog closes. Each time it selects row 0,
	// column 5, and forces a repaint of the scroll pane.
	public void windowActivated(WindowEvent e){
          jtable.changeSelection(0, 5, false, true);
          jtable.requestFocus(true);
	scrollPane1.update(scrollPane1.getGraphics());
        }
    }); 
  }

   /**
    * Right-to-left renderer used for car_no and barbari. Text gets a leading space.
    */
   public class PersianRender implements TableCellRenderer
      {

    JLabel n_lable;

    public PersianRender(JLabel in_lable) {
      n_lable=in_lable;
      n_lable.setOpaque(true);
      n_lable.setFont(pub_var.times_plain18);
      n_lable.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
      n_lable.setHorizontalAlignment(n_lable.RIGHT);
    }

    public Component getTableCellRendererComponent(
          JTable table, Object val, boolean isSelected,
          boolean hasFocus, int row, int column) {

          // A null value shows blank spaces.
          if(val != null && val.toString()!=null)
          {
            n_lable.setText(" "+val.toString());
          }
          else
            n_lable.setText("          ");

          // Colours: unselected cells are yellow on pub_var.jigari, selected cells black on
          // abi_brith, and the focused cell black on orange. The other renderers use the same
          // scheme.
          if(isSelected)
          {
            n_lable.setForeground(Color.black);
            n_lable.setBackground(abi_brith);
            
                if(hasFocus)
                {
                    n_lable.setForeground(Color.black);
                    n_lable.setBackground(Color.orange);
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
 * Centered renderer in the adad25 font, used for bar_no.
 */
public class english_render implements TableCellRenderer
   {

    JLabel e_lable;

    public english_render(JLabel en_lable) {
      e_lable=en_lable;
      e_lable.setOpaque(true);
      e_lable.setFont(pub_var.adad25);
      e_lable.setHorizontalAlignment(e_lable.CENTER);
     }

    public Component getTableCellRendererComponent(
          JTable table, Object val, boolean isSelected,
          boolean hasFocus, int row, int column) {

          if(val != null && val.toString()!=null)
          {
            e_lable.setText(val.toString());
          }
          else
            e_lable.setText("              ");

          if(isSelected)
          {
            e_lable.setForeground(Color.black);
            e_lable.setBackground(abi_brith);
            if(hasFocus)
              {
                    e_lable.setForeground(Color.black);
                    e_lable.setBackground(Color.orange);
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
    * Renderer for mablagh and vazn that formats numbers with nf.
    */
   public class MablaghRender implements TableCellRenderer
      {

    JLabel d_lable;

    public MablaghRender(JLabel in_lable) {
      d_lable=in_lable;
      d_lable.setOpaque(true);
      d_lable.setFont(pub_var.adad25);
      d_lable.setHorizontalAlignment(d_lable.RIGHT);
      
     }

    public Component getTableCellRendererComponent(
          JTable table, Object val, boolean isSelected,
          boolean hasFocus, int row, int column) {

          if(val != null && val.toString()!=null)
          {
            d_lable.setText(val.toString());
          }
          else
            d_lable.setText("          ");
            // The blank filler trims to empty and is left as is. Other text is parsed as a double
            // and grouped, for example 1234567.5 shows as "1,234,567.5 " in a comma-grouping
            // locale.
            if(d_lable.getText().toString().trim().length()!=0)
               d_lable.setText(nf.format(Double.valueOf(d_lable.getText())) + " ");

          if(isSelected)
          {
            d_lable.setForeground(Color.black);
            d_lable.setBackground(abi_brith);
            
                if(hasFocus)
                {
                    d_lable.setForeground(Color.black);
                    d_lable.setBackground(Color.orange);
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
   * Centered renderer in the adad23 font for bar_date and factno. It shows the value unformatted.
   */
  public class AdadRender implements TableCellRenderer
      {

    JLabel a_lable;

    public AdadRender(JLabel in_lable) {
      a_lable=in_lable;
      a_lable.setOpaque(true);
      a_lable.setFont(pub_var.adad23);
      a_lable.setHorizontalAlignment(a_lable.CENTER);
    }

    public Component getTableCellRendererComponent(
          JTable table, Object val, boolean isSelected,
          boolean hasFocus, int row, int column) {
          
          if(val != null && val.toString()!=null)
          {
            a_lable.setText(val.toString());
          }
          else
            a_lable.setText("          ");

          if(isSelected)
          {
            a_lable.setForeground(Color.black);
            a_lable.setBackground(abi_brith);
            
             if(hasFocus)
             {
                    a_lable.setForeground(Color.black);
                    a_lable.setBackground(Color.orange);
                    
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
      * Saves and issues the voucher only when rows exist. Closing the dataset, set_last_sanadno,
      * clearing the content pane and dispose run in every case.
      */
     public void exit_proc()
     {
      if(qds_list.rowCount()>0)
      {
        // Totals are handed back through pub_var. The amount text goes through pub_var.remove_kama
        // before BigDecimal parses it.
        pub_var.temp_str=tot_vazn.getText();
        pub_var.temp_mab=new BigDecimal(pub_var.remove_kama(tot_mab.getText().trim()));
        // A nonzero number in lbl2 is reused. A 0 makes def_sanadno supply a new one. A blank lbl2
        // leaves snno at its current value.
        if(lbl2.getText().trim().length()!=0)
        {
          if(Integer.valueOf(pub_var.remove_kama(lbl2.getText().trim()))!=0)
          snno=Integer.valueOf(pub_var.remove_kama(lbl2.getText().trim()));
          else
          {
            def_sanad_fact_check_no snfcn=new def_sanad_fact_check_no();
	    snno=snfcn.def_sanadno();
          }
        }
        try
         {
          // Existing asnad lines under snno are removed first, so issu_snd replaces the voucher
          // rather than adding to it.
          String s="delete from asnad where sanadno="+snno;
          pub_var.stmt_data.execute(s);
         }
         catch(Exception exp)
         {
          JOptionPane.showMessageDialog(null,exp.getMessage());
         }
      
         // Pending table edits are saved before the update below stamps barbari_sanad on the saved
         // barnameh rows.
         qds_list.saveChanges();
           try
           {
            // Every row of this noe, factno and row gets the same barbari_sanad. That is why lbl2
            // can read it from any one row.
            String s="update barnameh set barbari_sanad= "+snno+"   where noe="+noe+" AND factno="+factno+" AND row="+row_id ;
            pub_var.stmt_data.execute(s);
           }
           catch(Exception exp)
           {
            JOptionPane.showMessageDialog(null,exp.getMessage());
           }
         try
         {
           // The same voucher number goes onto the proform row matching kol and factno from
           // qds_dada's first row.
           qds_dada.first();
           int tkol=qds_dada.getInt("kol");
           int tfactno=qds_dada.getInt("factno");
           String s="update proform set barbari_sanad= "+snno+"   where kol="+tkol+"  AND  factno="+tfactno ;
           pub_var.stmt_data.execute(s);
         }
         catch(Exception exp)
         {
           JOptionPane.showMessageDialog(null,exp.getMessage());
         }
         // 12 becomes the third part of the debit account in issu_snd.
         issu_snd(snno,12);
       }
         
         qds_list.close();
         new set_last_sanadno();
         inee.getContentPane().removeAll();
         dispose();
         System.gc();
  }
  /**
   * Add path: sets pub_var.new_upd_del and opens def_bar_new in mode 1 on qds_list, centered in a
   * 460x400 window. setVisible blocks until that modal dialog closes, and then the totals are
   * recalculated.
   */
  final void add_end(KeyEvent e)
     {
         pub_var.new_upd_del=1;
         JDialog jd = new def_bar_new(null,"جدید",true,qds_list,noe,factno,1);
         jd.setSize(460,400);
         int x=(Toolkit.getDefaultToolkit().getScreenSize().width-460)/2;
         int y=(Toolkit.getDefaultToolkit().getScreenSize().height-400)/2;
         jd.setLocation(x,y);
         jd.setVisible(true);
         scrollPane1.repaint();
         jd=null;
         qds_list.last();
         calcul_jam();
  }
   /**
    * Change path: the same as add_end but with mode 2. It saves the cursor row and goes back to it
    * after the modal dialog closes. calcul_jam then moves the cursor to the last row again.
    */
   final void tagir_art(KeyEvent e)
     {
        int rec_no=qds_list.getRow();
        pub_var.new_upd_del=1;
        JDialog jd = new def_bar_new(null,"جدید",true,qds_list,noe,factno,2);
        jd.setSize(460,400);
        int x=(Toolkit.getDefaultToolkit().getScreenSize().width-460)/2;
        int y=(Toolkit.getDefaultToolkit().getScreenSize().height-400)/2;
        jd.setLocation(x,y);
        jd.setVisible(true);
        scrollPane1.repaint();
        jd=null;
        qds_list.goToRow(rec_no);
        calcul_jam();
   }
  /**
   * Sums vazn and mablagh in BigDecimal over every row from the first. For example, vazn 10 and
   * 20.5 with mablagh 100000 and 250000 give 30.5 and 350,000. It leaves the cursor on the last
   * row.
   */
  final void calcul_jam()
  {
    BigDecimal tted=new BigDecimal(0);
    BigDecimal tmab=new BigDecimal(0);
    qds_list.first();
     while(qds_list.inBounds())
      {
        tted=tted.add(qds_list.getBigDecimal("vazn"));
        tmab=tmab.add(qds_list.getBigDecimal("mablagh"));
        qds_list.next();
      }
    tot_vazn.setText(nf.format(tted));
    tot_mab.setText(nf.format(tmab));
    qds_list.last();
  }
 /**
  * Writes voucher snno into asnad, two lines per barnameh row, while a non-modal please_wait
  * dialog shows the carrier being processed.
  */
 private void issu_snd(int snno,int taf_haml_in_goshayesh)
  {
    JDialog pw=new please_wait(null,"لطفا صبر کنید",false,1);
    pw.setVisible(true);
    pw.update(pw.getGraphics());
    qds_dada.first();
    int tkol=qds_dada.getInt("kol");
    int tmoi=qds_dada.getInt("factno");

    // A fixed sanadno filter opens an asnad dataset. Rows are inserted into it and saved together
    // after the loop.
    QueryDataSet qds_asnad=new QueryDataSet();
    code_pars c_p=new code_pars();

    pub_var.query(qds_asnad,("select mab_bes ,mab_bed ,sharh ,hesabno ,hes_name ,kol_name ,moin_name ,taf_name ,sanadno ,tarykh ,articlno ,user_nam ,user_date "+
		" from asnad "+
		" where sanadno=99999 "));
        qds_asnad.open();
        qds_asnad.setRowId("sanadno",true);

    String sx="";
    // Article counter shared by both lines of each row. Row k gets articles 2k-1 and 2k, so three
    // rows give 1 to 6.
    float ar=1;

    // Used only to hold each description string before fit_to_100 shapes it.
    JTextField tsh=new JTextField();
    tsh.applyComponentOrientation(java.awt.ComponentOrientation.RIGHT_TO_LEFT);
    

    qds_dada.first();
    String tx="";
    String n="";
 
      // The loop runs over every qds_list row; both qds_dada and qds_list are rewound first.
      // Each barnameh row adds two asnad rows: a credit of mablagh to the carrier
      // account from barbari, then a debit of the same amount to the tkol-tmoi-taf account.
      qds_list.first();
      while(qds_list.inBounds())
      {
      qds_asnad.last();
      qds_asnad.insertRow(false);

       pw.setTitle("صدور سند  = " + qds_list.getString("barbari"));
       pw.update(pw.getGraphics());
      
      qds_asnad.setBigDecimal("mab_bed",BigDecimal.valueOf(0));
      qds_asnad.setBigDecimal("mab_bes",qds_list.getBigDecimal("mablagh"));
      tx =qds_list.getString("barbari");
      // The carrier code from barbari is passed through code_pars.standard_check_name before it
      // becomes the account number.
      tx=c_p.standard_check_name(tx);
      qds_asnad.setString("hesabno",tx);
      // Account names come from the pub_var fields as they stand at this moment. Nothing in this
      // method sets them.
      qds_asnad.setString("hes_name",pub_var.name_hesab);
      qds_asnad.setString("kol_name", pub_var.kol_nam);
      qds_asnad.setString("moin_name",pub_var.moin_nam);
      qds_asnad.setString("taf_name", pub_var.taf_nam);
      qds_asnad.setInt("sanadno", snno);
      qds_asnad.setFloat("articlno",ar);
      qds_asnad.setString("tarykh", qds_list.getString("bar_date"));
      
      tsh.setText("بابت حمل بارنامه شماره " +  qds_list.getString("bar_no").trim());
      qds_asnad.setString("sharh",pub_var.fit_to_100(tsh.getText().toString()).trim());
      qds_asnad.setString("user_nam",pub_var.user_name);
      qds_asnad.setString("user_date", pub_var.substr(pub_var.date_roz,1,10));
      
      ar++;
      
      qds_asnad.last();
      qds_asnad.insertRow(false);
       pw.update(pw.getGraphics());
      qds_asnad.setBigDecimal("mab_bes",BigDecimal.valueOf(0));
      qds_asnad.setBigDecimal("mab_bed",qds_list.getBigDecimal("mablagh"));
	
      // Debit account built from qds_dada's kol, its factno and the passed number. For example,
      // kol 5, factno 7 and 12 give 5-7-12 before standard_check_name.
      tx =tkol + "-" + tmoi + "-" + taf_haml_in_goshayesh;
      tx=c_p.standard_check_name(tx); 
      qds_asnad.setString("hesabno",tx);
      qds_asnad.setString("hes_name",pub_var.name_hesab);
      qds_asnad.setString("kol_name",pub_var.kol_nam);
      qds_asnad.setString("moin_name",pub_var.moin_nam);
      qds_asnad.setString("taf_name",pub_var.taf_nam);
      qds_asnad.setInt("sanadno",snno);
      qds_asnad.setFloat("articlno",ar);
      qds_asnad.setString("tarykh", qds_list.getString("bar_date"));
      
      tsh.setText(" هزینه حمل بارنامه شماره " +  qds_list.getString("bar_no").trim());
      qds_asnad.setString("sharh",pub_var.fit_to_100(tsh.getText().toString()).trim());
      qds_asnad.setString("user_nam",pub_var.user_name);
      qds_asnad.setString("user_date",pub_var.substr(pub_var.date_roz,1,10));
      
      ar++;
      qds_list.next();
	
     }
    // All inserted lines are saved in one saveChanges, and then the progress dialog closes.
    qds_asnad.saveChanges();
    qds_asnad.close();
    pw.dispose();
      // The confirmation message appears only when pub_var.test_http returns false.
      if(!pub_var.test_http())
      {
	JOptionPane.showMessageDialog(null,"سند شماره("+snno+")"+"ثبت گردید");
      }
 }
 }
