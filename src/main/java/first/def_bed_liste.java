/*
 * A dialog that lists accounts from the hesab table and lets the user pick one with the keyboard.
 * jbInit asks make_query for a WHERE clause built from the account codes in pub_var.kol_ha_bed;
 * make_query hands each code to get_qu_str_kol or get_qu_str_moin. It then opens the query, binds
 * it to the table and installs the cell renderers. Enter writes the chosen account to
 * pub_var.temp_str, and Esc clears it; both end in exit_proc, which closes the dataset and
 * disposes the dialog. The key handler moves the dataset cursor directly, so the table selection
 * follows qds_list rather than the reverse.
 */
package first;

import com.borland.dbswing.CustomColumnsDescriptor;
import com.borland.dbswing.JdbTable;
import com.borland.dbswing.TableScrollPane;
import com.borland.dx.sql.dataset.QueryDataSet;

import date_tools.get_string;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.ComponentOrientation;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.text.NumberFormat;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import variables.pub_var;

public class def_bed_liste extends JDialog
{
  /**
   * Number of rows that PageUp and PageDown move the dataset cursor.
   */
  int line_per_page =15;
  JPanel jpanel1 = new JPanel();
  TableScrollPane scrollPane1 = new TableScrollPane();
  JPanel jPanel2 = new JPanel();
  BorderLayout borderLayout1 = new BorderLayout();
  QueryDataSet qds_list = new QueryDataSet();
  JdbTable jtable = new JdbTable();
  QueryDataSet testx = new QueryDataSet();
  JDialog inee = this ;
  NumberFormat nf = NumberFormat.getInstance();
  JLabel tot_ted = new JLabel("");

  TableColumn c_name  ;
  TableColumn c_kol  ;
  TableColumn c_moi  ;

  Color abi = new Color(0,0,160);
  /**
   * Background for selected cells, shared by all the renderers below.
   */
  Color abi_brith = new Color(205,205,255);
  int x = 0 ;
  int y = 0 ;

  /**
   * WHERE clause from make_query, stored before the query is issued.
   */
  String cond = "" ;


  /**
   * If jbInit throws, for example on an unparsable code in kol_ha_bed, the stack trace is printed
   * and the dialog is still returned, possibly half built.
   */
  public def_bed_liste(Frame frame, String title, boolean modal)
  {
    super(frame, title, modal);
    try
    {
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
    scrollPane1.setBackground(Color.white.darker());
    scrollPane1.getViewport().setBackground(Color.white.darker());
    jtable.setBackground(pub_var.abi);
    jpanel1.setLayout(borderLayout1);

    this.getContentPane().add(jpanel1);
    qds_list.close();
    // The clause must exist before the query text is assembled; with no usable codes it is "
    // kol=-1".
    cond = make_query();
    pub_var.query(qds_list,"select  name , kol ,moin  from  hesab where "+cond+" order by name");
    qds_list.open();
    qds_list.setRowId(qds_list.getColumn(0).getColumnName(),true);
    pub_var.sort_table(qds_list,qds_list.getColumn(0).getColumnName());
    jtable.setDataSet(qds_list);

    jtable.getTableHeader().setFont(pub_var.times_plain20);
    jtable.getTableHeader().setBackground(Color.gray.brighter()) ;
    jtable.setFont(pub_var.times_bold16);
    jtable.setGridColor(Color.white.darker());
    jtable.setBorder(BorderFactory.createLineBorder(Color.cyan,1));
    jtable.setRowHeight(35);
    jtable.setIntercellSpacing(new java.awt.Dimension(3,3));

    jtable.setPopupMenuEnabled(false);
    jtable.setColumnSortEnabled(true);
    jtable.setForeground(Color.white);


    // Column widths are fractions of the screen width; on a 1280-pixel screen the name column gets
    // 320 and the kol and moin columns 128 each.
    x = Toolkit.getDefaultToolkit().getScreenSize().width;

    c_name = new TableColumn(0);
    c_name.setHeaderValue("نام حساب");
    c_name.setPreferredWidth(x/4);

    c_kol = new TableColumn(1);
    c_kol.setHeaderValue("کل ");
    c_kol.setPreferredWidth(x/10);

    c_moi = new TableColumn(2);
    c_moi.setHeaderValue("معین");
    c_moi.setPreferredWidth(x/10);
    // Maps dataset columns 0, 1 and 2 to the three configured columns, so the headers and widths
    // above replace the defaults.
    jtable.setCustomColumns(new CustomColumnsDescriptor(new int[]{0, 1,2},new TableColumn[]{c_name,c_kol,c_moi}));

    scrollPane1.getViewport().add(jtable);
    scrollPane1.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
    scrollPane1.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);

    jpanel1.setBackground(Color.LIGHT_GRAY);
    jPanel2.setBackground(Color.LIGHT_GRAY);
    tot_ted.setOpaque(true);

    tot_ted.setText("Esc برگشت / Enter انتخاب");
    tot_ted.setFont(pub_var.times_plain18);
    tot_ted.setPreferredSize(new Dimension(150, 30));
    tot_ted.setForeground(Color.BLACK);
    tot_ted.setHorizontalAlignment(SwingConstants.CENTER);
    tot_ted.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));

    x = pub_var.Scr_Size.width;
    y = pub_var.Scr_Size.height;
    x = x * 600 / 1000;
    y = y * 900 / 1000;



    jPanel2.setLayout(new BorderLayout(10, 20));
    jPanel2.add(tot_ted,  BorderLayout.CENTER);

    this.getContentPane().add(jpanel1, BorderLayout.NORTH);
    this.getContentPane().add(scrollPane1, BorderLayout.CENTER);
    this.getContentPane().add(jPanel2, BorderLayout.SOUTH);

    jtable.setOpaque(true);
    scrollPane1.setOpaque(true);
    jpanel1.setOpaque(true);
    jPanel2.setOpaque(true);

    // clicking the header restores the column layout and moves to the first row
    jtable.getTableHeader().addMouseListener(new java.awt.event.MouseAdapter()
    {
      public void mouseClicked(MouseEvent e)
      {
        // Column sorting is enabled, so a header click can disturb the column setup; reapplying
        // the same descriptor restores the three configured columns.
        jtable.setCustomColumns(new CustomColumnsDescriptor(new int[]{0, 1,2},new TableColumn[]{c_name,c_kol,c_moi}));
        jtable.changeSelection(0,0,false,true);

      }
    });

    jtable.removeEditor();

        jtable.addKeyListener(new java.awt.event.KeyAdapter()
    {
      public void keyPressed(KeyEvent e)
      {
        switch(e.getKeyCode())
        {
          case KeyEvent.VK_DOWN :
                              // On the last row Down is consumed, so the table never handles a
                              // move past the end.
                              if (qds_list.getRow()==qds_list.getRowCount()-1)
                                e.consume();
                            break;                            
        // Delete and Insert are swallowed so the data-bound table cannot act on rows from this
        // pick-only list.
        case KeyEvent.VK_DELETE :
                                     e.consume();
                            break;
        case KeyEvent.VK_INSERT :
                                     e.consume();
                            break;
        case KeyEvent.VK_PAGE_UP:
                                    e.consume();
                                    // Moves the dataset cursor, not the table, 15 rows at a time;
                                    // the bound table follows the cursor.
                                    for (int j=1; j<=line_per_page; j++)
                                      qds_list.prior();
                                    break;
        case KeyEvent.VK_PAGE_DOWN:
                                    e.consume();
                                    for (int j=1; j<=line_per_page; j++)
                                       qds_list.next();
                                    break;
        case KeyEvent.VK_ENTER:
                                // An empty list leaves the dialog open and temp_str untouched.
                                if (qds_list.rowCount()==0)
                                 break; 
                                
                                // result is returned as "kol-moin-taf"
                                if (qds_list.getInt("moin")==0)
                                  pub_var.temp_str=qds_list.getInt("kol")+"-"+0+"-"+0;
                                else
                                  pub_var.temp_str=qds_list.getInt("kol")+"-"+qds_list.getInt("moin")+"-"+0;
                                  // Runs after either branch, because only the assignment belongs
                                  // to the else. Example: kol 20 with moin 5 gives "20-5-0"; kol
                                  // 30 with moin 0 gives "30-0-0".
                                  exit_proc();

                                break;
        case KeyEvent.VK_ESCAPE:
                                // Esc clears both shared results so the caller can tell that
                                // nothing was chosen.
                                pub_var.temp_int=0;
                                pub_var.temp_str="";
                                exit_proc();
                                break;
        case KeyEvent.VK_END:
                               e.consume();
                               // Guarded so last() and first() are only called on a non-empty
                               // list.
                               if (qds_list.getRowCount() >= 1)
                                     qds_list.last();
                             break;
        case  KeyEvent.VK_HOME:
                               e.consume();
                              if (qds_list.getRowCount() >= 1)
                                   qds_list.first();
                              break;
        case  KeyEvent.VK_F2:
                              // Realigns the table selection with the dataset's current row in
                              // column 0.
                              jtable.changeSelection(qds_list.row(),0,false,true);
                               break;
        case  KeyEvent.VK_SPACE:
                              // ask for a name and jump to the first row starting with it
                              pub_var.temp_str="";
                              JDialog jd = new get_string(null,"نام مورد جستجو",true);

                              jd.setSize(300,100);
                              // These locals shadow the x and y fields; the dialog is placed at
                              // 15% across and 50% down the screen.
                              int x = pub_var.Scr_Size.width;
                              int y = pub_var.Scr_Size.height;
                              jd.setLocation(x * 15/100,y * 50/100);


                              jd.setVisible(true);
                              qds_list.first();
                              int len=0;
                              while (qds_list.inBounds())
                              {
                                // Compares only the first min(name length, search length)
                                // characters, ignoring case. Searching "ab" matches "abc", but it
                                // also matches a shorter name such as "a", because then only one
                                // character is compared.
                                len=qds_list.getString("name").trim().length()<pub_var.temp_str.trim().length()?qds_list.getString("name").trim().length():pub_var.temp_str.trim().length();
                                if (pub_var.substr(qds_list.getString("name"),1,len).compareToIgnoreCase(pub_var.substr(pub_var.temp_str.trim(),1,len))==0)
                                  break;
                                  qds_list.next();
                              }
                              // If the scan leaves the dataset out of bounds, no row matched; the
                              // user is told and the cursor returns to the first row.
                              if (!qds_list.inBounds())
                              {
                                JOptionPane.showMessageDialog(null,"این مورد وجود ندارد");
                                qds_list.first();
                                jtable.changeSelection(0,0,true,false);
                                break;
                              }
                              jtable.changeSelection(qds_list.getRow(),0,true,false);

                              break;

        }
      }
      public void keyReleased(KeyEvent e)
      {

      }
      });                   //************end of keyListener************


      JLabel m_lable = new JLabel(" ");
      c_moi.setCellRenderer(new MablaghRender(m_lable));

      JLabel k_lable = new JLabel(" ");
      c_kol.setCellRenderer(new MablaghRender(k_lable));

      JLabel nam_lable = new JLabel(" ");
      c_name.setCellRenderer(new PersianRender(nam_lable));


      this.addWindowListener(new java.awt.event.WindowAdapter()
      {
      public void windowClosing(WindowEvent we)
        {
          exit_proc();
        }
        public void windowActivated(WindowEvent we)
        {
           jtable.requestFocus(true);
        }  
     });
  }        //******************end of jbInit*****************************

  // builds the where clause from the account codes listed in pub_var.kol_ha_bed
  private String make_query()
  {
    String javab = "" ;
    // One slot per token, in the order they appear; the list has no more tokens than characters.
    int tol = pub_var.kol_ha_bed.length() ;
    // At least 15 slots, so a short setting still has room for its codes; item < kol.length also
    // guards the writes.
    String[] kol = new String[Math.max(15, tol)];
        for (int i=0 ; i < kol.length; i++)
        kol[i]="" ;
    String adad = "" ;
    int item =0 ;
    for (int i=0 ; i < tol ; i++)
    {
        // Skips spaces, slashes and commas between codes.
        while (i < tol &&
        (pub_var.substr(pub_var.kol_ha_bed,i+1,1).compareToIgnoreCase(" ")==0||
         pub_var.substr(pub_var.kol_ha_bed,i+1,1).compareToIgnoreCase("/")==0||
         pub_var.substr(pub_var.kol_ha_bed,i+1,1).compareToIgnoreCase(",")==0))
          i++ ;


         adad = "" ;
        // Collects a run of digits and hyphens as one code. Example: "10, 20-5/30" yields "10",
        // "20-5" and "30".
        while (i < tol && (pub_var.substr(pub_var.kol_ha_bed,i+1,1).compareToIgnoreCase("0")==0||
                           pub_var.substr(pub_var.kol_ha_bed,i+1,1).compareToIgnoreCase("1")==0||
                           pub_var.substr(pub_var.kol_ha_bed,i+1,1).compareToIgnoreCase("2")==0||
                           pub_var.substr(pub_var.kol_ha_bed,i+1,1).compareToIgnoreCase("3")==0||
                           pub_var.substr(pub_var.kol_ha_bed,i+1,1).compareToIgnoreCase("4")==0||
                           pub_var.substr(pub_var.kol_ha_bed,i+1,1).compareToIgnoreCase("5")==0||
                           pub_var.substr(pub_var.kol_ha_bed,i+1,1).compareToIgnoreCase("6")==0||
                           pub_var.substr(pub_var.kol_ha_bed,i+1,1).compareToIgnoreCase("7")==0||
                           pub_var.substr(pub_var.kol_ha_bed,i+1,1).compareToIgnoreCase("8")==0||
                           pub_var.substr(pub_var.kol_ha_bed,i+1,1).compareToIgnoreCase("9")==0||
                           pub_var.substr(pub_var.kol_ha_bed,i+1,1).compareToIgnoreCase("-")==0))
         { adad = adad + pub_var.substr(pub_var.kol_ha_bed,i+1,1) ;
           i++ ;}


         if (item < kol.length)
           kol[item] =adad.trim();
         // The outer loop's i++ then skips the character that ended the code. Any other character
         // in that place leaves an empty token, which ends the list.
         item++;

    }

   // Stops at the first empty slot, so codes after an empty token are ignored. With no codes (a
   // blank setting, as in a new file), the result is kol=-1, which lists no account.
   for (int i=0 ; i < kol.length && kol[i].trim().length() !=0; i++)
   {
     // A hyphen marks a kol-moin pair; a plain number selects a whole kol account. The example
     // above gives three parenthesised conditions joined by OR.
     if (kol[i].contains("-"))
       javab  = javab+(i==0?"":" OR ") + get_qu_str_moin(kol[i]);
     else
       javab  = javab+(i==0?"":" OR ") + get_qu_str_kol(kol[i]);
   }

   return javab.length()==0 ? " kol=-1" : javab;

  }
  /**
   * Splits at the first hyphen: "20-5" becomes kol 20 and moin 5 with taf 0. An empty side, as in
   * "20-" or "-5", or a second hyphen, makes Integer.valueOf throw NumberFormatException out of
   * make_query.
   */
  private String get_qu_str_moin(String in)
  { String qs = "";
    String kol="";
    String moin="";
    int i=0;
    for (i=0 ;  i < in.length() && pub_var.substr(in,i+1,1).compareTo("-")!=0; i++)
      kol= kol+pub_var.substr(in,i+1,1);

    for (i++; i < in.length() ; i++)
      moin= moin+pub_var.substr(in,i+1,1);

    qs=" (kol="+Integer.valueOf(kol.trim()).intValue()+" AND moin="+Integer.valueOf(moin.trim()).intValue()+" AND taf=0)";

   return qs;
  }

  /**
   * Copies the token unchanged and parses it as the kol code, requiring moin and taf to be 0; a
   * token such as "7" gives " (kol=7 AND moin=0 AND taf=0)".
   */
  private String get_qu_str_kol(String in)
  { String qs = "";
    String kol="";
    int i=0;
    for (i=0 ;  i < in.length() ; i++)
      kol= kol+pub_var.substr(in,i+1,1);

    qs=" (kol="+Integer.valueOf(kol.trim()).intValue()+" AND moin=0 AND taf=0)";

   return qs;

  }


  /**
   * One label per column is reused for every cell and refilled on each call, as Swing renderers
   * expect. Text is right-aligned and right-to-left for the name column.
   */
  public class PersianRender implements  TableCellRenderer
  {
      JLabel n_lable ;
      public PersianRender(JLabel in_lable)
      {
        n_lable = in_lable ;
        n_lable.setOpaque(true);
        n_lable.setFont(pub_var.times_plain18);
        n_lable.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
        n_lable.setHorizontalAlignment(SwingConstants.RIGHT);
      }
    public Component getTableCellRendererComponent
    (JTable table, Object val, boolean isSelected , boolean hasFocus, int row, int column)
    {
      // A null value shows as blanks, so the label is cleared rather than keeping the previous
      // cell's text.
      if (val != null && val.toString() != null )
         n_lable.setText(" "+val.toString());
      else
         n_lable.setText("          ");
      if (isSelected)
      {
         n_lable.setForeground(Color.black);
         n_lable.setBackground(abi_brith);

      }
      else
      {
          n_lable.setForeground(Color.black);
          n_lable.setBackground(Color.white.darker()) ;

      }
      return n_lable;
    }
  }//**************end class persian renderer**************************

  /**
   * Centred renderer using pub_var.farsi21; it follows the same pattern of one reused label and
   * the same colours.
   */
  public class english_render implements  TableCellRenderer
  {
      JLabel e_lable ;

      public english_render(JLabel en_lable)
      {
        e_lable = en_lable ;

        e_lable.setOpaque(true);
        e_lable.setFont(pub_var.farsi21);
        e_lable.setHorizontalAlignment(SwingConstants.CENTER);

      }
    public Component getTableCellRendererComponent
    (JTable table, Object val, boolean isSelected, boolean hasFocus, int row, int column)
    {
      if (val != null && val.toString() != null)
         e_lable.setText(val.toString());
      else
         e_lable.setText("              ");
      if (isSelected)
      {
        e_lable.setForeground(Color.black);
        e_lable.setBackground(abi_brith);

      }
      else
      {
          e_lable.setForeground(Color.black);
          e_lable.setBackground(Color.white.darker()) ;
      }
      return e_lable;
    }
  }//*************end class english renderer****************************

  /**
   * Right-aligned renderer for the kol and moin codes, which adds locale number grouping.
   */
  public class MablaghRender implements TableCellRenderer
  {
      JLabel d_lable ;
      public MablaghRender(JLabel in_lable)
      {
        d_lable = in_lable ;
        d_lable.setOpaque(true);
        d_lable.setFont(pub_var.adad25);
        d_lable.setHorizontalAlignment(SwingConstants.RIGHT);
      }
    public Component getTableCellRendererComponent
    (JTable table, Object val, boolean isSelected, boolean hasFocus, int row, int column)
    {
      if (val != null && val.toString() != null)
      {  d_lable.setText(val.toString() );   }
      else
      {   d_lable.setText("          ");     }

      // Only non-blank text is parsed; Double.valueOf throws on non-numeric text. With grouping in
      // the default locale, 12345 shows as "12,345 ".
      if (d_lable.getText().toString().trim().length()!=0)
        d_lable.setText(nf.format(Double.valueOf(d_lable.getText()))+ " ");
      if (isSelected)
      {
        d_lable.setForeground(Color.black);
        d_lable.setBackground(abi_brith);

      }
      else
      {
          d_lable.setForeground(Color.black);
          d_lable.setBackground(Color.white.darker()) ;
      }

      return d_lable;
    }
  }//**************end class mablagh renderer**************************

  /**
   * Centred renderer using pub_var.adad23, with the same selected and unselected colours as the
   * others.
   */
  public class AdadRender implements  TableCellRenderer
  {
      JLabel a_lable ;

      public AdadRender(JLabel in_lable)
      {
        a_lable = in_lable ;
        a_lable.setOpaque(true);
        a_lable.setFont(pub_var.adad23);
        a_lable.setHorizontalAlignment(SwingConstants.CENTER);
      }
    public Component getTableCellRendererComponent
    (JTable table, Object val, boolean isSelected, boolean hasFocus, int row, int column)
    {
      if (val != null && val.toString() != null)
         a_lable.setText(val.toString());
      else
         a_lable.setText("          ");
      if (isSelected)
      {
          a_lable.setForeground(Color.black);
          a_lable.setBackground(abi_brith);

      }
      else
      {
          a_lable.setForeground(Color.black);
          a_lable.setBackground(Color.white.darker()) ;
      }
      return a_lable;
    }
  }//*************end class adad renderer****************************

    /**
     * Shared exit path for Enter, Esc and the window close button; it leaves pub_var.temp_str as
     * those paths set it.
     */
    public void exit_proc()
    {
      // Cancels any pending edit, then closes the dataset before the dialog's components are
      // removed and the dialog is disposed.
      qds_list.cancel();
      qds_list.close();
      this.inee.getContentPane().removeAll();
      this.dispose();
      System.gc();
      return;
    }                            //**************END OF EXIT PROCEDURE*************




}
