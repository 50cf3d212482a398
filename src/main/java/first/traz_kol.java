/*
 * Shows a dialog that lists every hesab row with moin=0 and taf=0, one row per kol, sorted by
 * name, in a JdbTable bound to qds_hesab_kol. read_sarfasl picks and opens those rows, and it must
 * run before read_mandeh_from_asnad. That method sums mab_bes and mab_bed from asnad over the date
 * range pub_var.rcvdd to pub_var.wrtdd, works out the net balance for each row and appends a total
 * row whose kol is 9999. The key listener opens a detail dialog for the chosen kol, searches by
 * name prefix, pages through rows and prints. The cell renderers and the window-activation handler
 * share rowno, so the selected row comes back after a child dialog closes.
 */
package first;

import com.borland.dbswing.CustomColumnsDescriptor;
import com.borland.dbswing.JdbTable;
import com.borland.dbswing.TableScrollPane;
import com.borland.dx.sql.dataset.QueryDataSet;

import date_tools.code_pars;
import date_tools.get_string;
import date_tools.please_wait;

import teltevia.traz_2_chap;
import teltevia.traz_4_chap;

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

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.ToolTipManager;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import variables.pub_var;

	/**
	 * A dialog for kol balances whose column layout, number font and print dialog all depend on
	 * traz_mande.
	 */
	public class traz_kol	extends JDialog
{
  /**
   * Every renderer sets rowno to the row it is painting as selected, and the name search sets it
   * too; windowActivated reselects that row.
   */
  int rowno=0;
  int colno=0;
  /**
   * k takes the kol of the current row when Enter is pressed, and s takes its trimmed name.
   */
  int k=0,m=0,t=0;
  String s="";
  /**
   * When 1, the dialog uses the wide layout with the mab columns visible and F8 prints through
   * traz_4_chap; when 0, those columns are hidden and F8 prints through traz_2_chap.
   */
  int traz_mande=0;
  /**
   * nf reformats amount text in NumberRender; double_class is used only through the static
   * Double.valueOf.
   */
  java.text.NumberFormat nf=java.text.NumberFormat.getInstance();
  java.lang.Double double_class=new java.lang.Double(0);
  /**
   * Holds this dialog so the anonymous key listener can pass it as the owner of child dialogs.
   */
  javax.swing.JDialog last_frm=this;
  BorderLayout borderLayout1 = new BorderLayout();
  TableScrollPane tableScrollPane1 = new TableScrollPane();
  JdbTable jdbTable_kol = new JdbTable();

  /**
   * qds_hesab_kol is the dataset shown in the table, while queryDataSet_temp is closed and
   * re-queried once per row for the asnad sums.
   */
  QueryDataSet qds_hesab_kol=new QueryDataSet();
  QueryDataSet queryDataSet_temp=new QueryDataSet();

  Color Grid_color=Color.black;
  Color hilight_Select_Forground=Color.black;
  Color hilight_Select_background=Color.cyan;
  Color hilight_Fucuse_forground=Color.black;
  Color hilight_Fucuse_background=Color.cyan;
  Color hilight_Unselect_Forground=Color.black;
  /**
   * The unselected background matches the content pane and viewport so empty areas look the same
   * as rows.
   */
  Color hilight_Unselect_background=pub_var.tosi;

  /**
   * Model indices 0 to 7 of these columns follow the select order in read_sarfasl: mand_bes,
   * mand_bed, mab_bes, mab_bed, name, kol, moin, taf.
   */
  TableColumn col_mand_bes;
  TableColumn col_mand_bed;
  TableColumn col_mab_bes;
  TableColumn col_mab_bed;
  TableColumn col_hes_name;
  TableColumn col_kol;
  TableColumn col_moin;
  TableColumn col_taf;

/**
 * When true, read_mandeh_from_asnad removes every row whose mand_bes and mand_bed are both zero,
 * and that includes the total row.
 */
boolean  zero_or_not=false; 
/**
 * Number of rows that PageUp and PageDown move the cursor.
 */
int line_per_page=13;

/**
 * The flags are stored before jbInit because jbInit reads traz_mande to choose the layout, and the
 * loader and child dialogs read zero_or_not. If setup fails, the message is shown and the
 * exception is rethrown as a RuntimeException.
 */
public traz_kol(boolean zer_or_not,Frame owner , String title, boolean modal,int trz_mnd )
{
  super(owner," کل                                             Enter = مشاهده زیر حساب    /    F8 = چاپ   " ,modal);
  traz_mande= trz_mnd;
  zero_or_not=zer_or_not;
	try { jbInit(); }
  catch(Exception e)  { e.printStackTrace(); javax.swing.JOptionPane.showMessageDialog(null, e.getMessage()); throw new RuntimeException(e); }
  }

/**
 * Builds the table, columns and renderers, loads and totals the data, then installs the key and
 * window listeners.
 */
private void jbInit() throws Exception
{
  getContentPane().setBackground(pub_var.tosi);
  getContentPane().setLayout( borderLayout1 );

  jdbTable_kol.getTableHeader().setFont(pub_var.times_plain20);
  jdbTable_kol.setFont(pub_var.times_bold16);
  jdbTable_kol.setRowHeight(35);
  jdbTable_kol.setIntercellSpacing( new Dimension( 1, 1 )   );
  jdbTable_kol.setPopupMenuEnabled(false);
  jdbTable_kol.setColumnSortEnabled(true);
  jdbTable_kol.setGridColor(Grid_color);
  jdbTable_kol.setBorder(BorderFactory.createLineBorder(Grid_color,2));
  jdbTable_kol.setForeground(hilight_Unselect_Forground);
  jdbTable_kol.setBackground(hilight_Unselect_background);
  jdbTable_kol.setOpaque(true);

  jdbTable_kol.setEditable(false);

  Dimension scr_dim = Toolkit.getDefaultToolkit().getScreenSize();
  int x,y;
  int witdh,height;

  // The height is 72 percent of the screen; for a 1080-pixel screen, 1080*72/100 gives 777.
  height=scr_dim.height*72/100;
  witdh=scr_dim.width;

  // Wide layout: each of the four amount columns gets a seventh of the screen width, so a 1920
  // width gives 274, and the name column gets 1920/4+50 = 530.
  if(traz_mande==1)
  {
    col_mand_bes=new TableColumn(0);
    col_mand_bes.setPreferredWidth(witdh/7);
    col_mand_bes.setHeaderValue("مانده بستانکار");

    col_mand_bed=new TableColumn(1);
    col_mand_bed.setPreferredWidth(witdh/7);
    col_mand_bed.setHeaderValue("مانده بدهکار");

    col_mab_bes=new TableColumn(2);
    col_mab_bes.setPreferredWidth(witdh/7);
    col_mab_bes.setHeaderValue("بستانکار");

    col_mab_bed=new TableColumn(3);
    col_mab_bed.setPreferredWidth(witdh/7);
    col_mab_bed.setHeaderValue("بدهکار");

    col_hes_name=new TableColumn(4);
    col_hes_name.setPreferredWidth(witdh/4+50);
    col_hes_name.setHeaderValue("نام حساب");

    col_kol=new TableColumn(5);
    col_kol.setPreferredWidth(60);
    col_kol.setHeaderValue("کل");

    col_moin=new TableColumn(6);
    col_moin.setPreferredWidth(60);
    col_moin.setHeaderValue(" معین ");

    col_taf=new TableColumn(7);
    col_taf.setPreferredWidth(60);
    col_taf.setHeaderValue("تفصیلی");

    this.setSize( witdh,height );
    witdh=scr_dim.width;
    x=0;
    y=80;
    this.setLocation(x,y);
  }
  else
  {
    // Balance-only layout: the two mand columns get width/5+20 each (404 at 1920), the mab columns
    // get width 0 and are hidden later, and the dialog fills the screen minus 50 pixels of height.
    col_mand_bes=new TableColumn(0);
    col_mand_bes.setPreferredWidth(witdh/5+20);
    col_mand_bes.setHeaderValue("مانده بستانکار");

    col_mand_bed=new TableColumn(1);
    col_mand_bed.setPreferredWidth(witdh/5+20);
    col_mand_bed.setHeaderValue("مانده بدهکار");

    col_mab_bes=new TableColumn(2);
    col_mab_bes.setPreferredWidth(0);
    col_mab_bes.setHeaderValue("بستانکار");

    col_mab_bed=new TableColumn(3);
    col_mab_bed.setPreferredWidth(0);
    col_mab_bed.setHeaderValue("بدهکار");

    col_hes_name=new TableColumn(4);
    col_hes_name.setPreferredWidth(witdh/2-60);
    col_hes_name.setHeaderValue("نام حساب");

    col_kol=new TableColumn(5);
    col_kol.setPreferredWidth(70);
    col_kol.setHeaderValue("کل");

    col_moin=new TableColumn(6);
    col_moin.setPreferredWidth(70);
    col_moin.setHeaderValue(" معین ");

    col_taf=new TableColumn(7);
    col_taf.setPreferredWidth(70);
    col_taf.setHeaderValue("تفصیلی");

		witdh=scr_dim.width;
    this.setSize( scr_dim.width,scr_dim.height-50 );
    x = 0;
    y =0 ;
    this.setLocation(x,y);
  }//else

  // Ties model columns 0 to 7 to the configured TableColumn objects, which carry the headers,
  // widths and renderers.
  jdbTable_kol.setCustomColumns(new CustomColumnsDescriptor(new int[] {0,1,2,3,4,5,6,7},
			new TableColumn[] {col_mand_bes,col_mand_bed,col_mab_bes ,col_mab_bed,col_hes_name,col_kol,col_moin,col_taf}));

  jdbTable_kol.setSmartColumnWidths(true);

  // moin and taf are always hidden; in balance-only mode the mab columns are hidden as well.
  if(traz_mande==1)
    jdbTable_kol.setHiddenColumns(new int[] {6,7});
  else
    jdbTable_kol.setHiddenColumns(new int[] {2,3,6,7,8});

  // After each header click the same descriptor and hidden set are applied again, so the layout
  // set in jbInit stays in place.
  jdbTable_kol.getTableHeader().addMouseListener(new MouseAdapter()
    {
      public void mouseClicked(MouseEvent e)
      {
        jdbTable_kol.setCustomColumns(new CustomColumnsDescriptor(new int[] {0,1,2,3,4,5,6,7},
			    new TableColumn[] {col_mand_bes,col_mand_bed,col_mab_bes ,col_mab_bed,col_hes_name,col_kol,col_moin,col_taf}));

        if(traz_mande==1)
          jdbTable_kol.setHiddenColumns(new int[] {6,7});

          else
          jdbTable_kol.setHiddenColumns(new int[] {2,3,6,7,8});
          // Despite the indentation, this call runs after either branch and moves the cursor back
          // to the first row.
          qds_hesab_kol.first();
      }
    });

  // Each column gets its own renderer component. The renderers are inner classes, so they read
  // this dialog's colors and write rowno and colno.
  JLabel kol_lable=new JLabel(" ");
  col_kol.setCellRenderer(new english_render(kol_lable) );

  JLabel moin_lable=new JLabel(" ");
  col_moin.setCellRenderer(new english_render( moin_lable) );

  JLabel taf_lable=new JLabel(" ");
  col_taf.setCellRenderer(new english_render(taf_lable) );

  JTextField sha_lable=new JTextField(" ");
  col_hes_name.setCellRenderer( new PersianRender(sha_lable ) );

  JLabel bes_lable=new JLabel(" ");
  col_mab_bes.setCellRenderer(new NumberRender(bes_lable) );

  JLabel bed_lable=new JLabel(" ");
  col_mab_bed.setCellRenderer( new NumberRender( bed_lable) );

  JLabel man_bes_lable=new JLabel(" ");
  col_mand_bes.setCellRenderer( new NumberRender( man_bes_lable) );

  JLabel man_bed_lable=new JLabel(" ");
  col_mand_bed.setCellRenderer( new NumberRender( man_bed_lable) );

  // Order matters: read_sarfasl opens and binds the dataset, read_mandeh_from_asnad fills the
  // amounts and appends the total row, and then the cursor goes back to the top.
  read_sarfasl(0,0,0);
  read_mandeh_from_asnad(qds_hesab_kol);
  qds_hesab_kol.first();


  jdbTable_kol.addKeyListener( new KeyAdapter()
    {
    public void keyPressed( KeyEvent e)
    {
      int i;
      JDialog jd;
      switch( e.getKeyCode() )
      {
        case KeyEvent.VK_ENTER:
          e.consume();
          k=qds_hesab_kol.getInt("kol");
          s=(qds_hesab_kol.getString("name")).trim();
          // kol 9999 marks the total row added by read_mandeh_from_asnad, so Enter does nothing
          // there.
          if(k!=9999 )
          {
            // When pub_var.mazrae is 0, traz_moin_adi is always used; otherwise traz_moin_mazrae
            // is used only for a kol listed in pub_var.prevent_kol, as checked by is_in.
            if(pub_var.mazrae==0) 
              jd=new traz_moin_adi(zero_or_not,last_frm,s,true,k,traz_mande);
            else
            if(is_in(k))jd=new traz_moin_mazrae(zero_or_not,last_frm,s,true,k,traz_mande);
            else
            jd=new traz_moin_adi(zero_or_not,last_frm,s,true,k,traz_mande);

            // The child dialog is created modal, so this call blocks until it closes and focus
            // then returns to the table.
            jd.setVisible(true);
          }

          jdbTable_kol.requestFocus(true);
          break;
        case KeyEvent.VK_ESCAPE:// Exit
          exit_proc();
        break;

        case KeyEvent.VK_SPACE:// search by name
        {
          e.consume();
          JDialog jd2;
          // get_string reports its result through pub_var.temp_str; clearing it first means a
          // value the dialog leaves unchanged skips the search.
          pub_var.temp_str="";

          jd2=new get_string(null,"نام",true);
          jd2.setSize( 300,100 );
          // Centers the 300 by 100 prompt on the screen.
          int x = (Toolkit.getDefaultToolkit().getScreenSize().width-300)/2;
          int y = (Toolkit.getDefaultToolkit().getScreenSize().height-100)/2  ;
          jd2.setLocation(x,y);
          jd2.setVisible(true);
          pub_var.temp_str=pub_var.temp_str.trim();
          if(pub_var.temp_str.trim().length()!=0)
          {
            int variable_tol=pub_var.temp_str.trim().length();
            int name_tol=0;
            int minimum=0;
            // Every char 1740 is replaced with char 1610 in both the search text and each name, so
            // spellings that differ only in that letter compare as equal.
            char yex=(char)1740;
            char yey=(char)1610;

            String tmp_vector="";
            String tmp_serch =pub_var.temp_str;
            tmp_serch=tmp_serch.replace(yex,yey);

            // Linear search from the first row. Each name's prefix of length min(search length,
            // name length) is compared to the whole search text, ignoring case. For example, "ab"
            // matches the name "abc", but "abcd" does not match the name "ab".
            qds_hesab_kol.first();
            while(qds_hesab_kol.inBounds())
            {
              name_tol=(qds_hesab_kol.getString("name")).trim().length();
              minimum=(variable_tol<name_tol)?variable_tol:name_tol;

              tmp_vector=pub_var.substr( (qds_hesab_kol.getString("name")).trim(),1,minimum );
              tmp_vector=tmp_vector.replace(yex,yey);
              if(tmp_vector.compareToIgnoreCase(tmp_serch)==0)break;
              qds_hesab_kol.next();
            }
            // rowno is stored so that windowActivated reselects the found row; if the loop ran
            // past the end, an error box is shown instead.
            rowno=qds_hesab_kol.row();
            jdbTable_kol.requestFocus();
            if(qds_hesab_kol.inBounds())
              jdbTable_kol.changeSelection(qds_hesab_kol.row(),0,false,true);
            else
              javax.swing.JOptionPane.showMessageDialog(null,"Not Found(موجود نیست)","",javax.swing.JOptionPane.ERROR_MESSAGE);
          }
        }
        break;
        //--end case

        case KeyEvent.VK_PAGE_UP:
        {
          // Moves the dataset cursor back line_per_page rows, one prior() call at a time.
          e.consume();
         for(i=1;i<=line_per_page;i++)
           qds_hesab_kol.prior();
        }
        break;
        //--end case

        case KeyEvent.VK_PAGE_DOWN:
        {
          e.consume();
         for(i=1;i<=line_per_page;i++)
           qds_hesab_kol.next();
        }
        break;
        //--end case

        case KeyEvent.VK_UP:
        {
          // Each arrow case consumes the event and moves the dataset cursor itself, staying put at
          // the first or last row.
          e.consume();
          if ( qds_hesab_kol.getRow() == 0)
          {
            e.consume();
            break;
          }
          else
          {
            qds_hesab_kol.prior();
            break;
          }
        }
        case KeyEvent.VK_DOWN:
        {
          e.consume();
          if ( qds_hesab_kol.getRow() == qds_hesab_kol.getRowCount()-1)
          {
            e.consume();
            break;
          }
          else
          {
            qds_hesab_kol.next();
            break;
          }
        }
      // Passes the bound dataset, total row included, to the print dialog that matches traz_mande.
      case KeyEvent.VK_F8:  // F8
        {
        e.consume();
        if(traz_mande==0)
          new traz_2_chap(null,"مانده حسابهای کل",true,qds_hesab_kol,1);
        else
          new traz_4_chap(null,"تراز حسابهای کل",true,qds_hesab_kol,1);
        }
        break;
      // Delete, Insert and F3 are consumed so the table does nothing for them.
      case KeyEvent.VK_DELETE: e.consume();
        break;
      case KeyEvent.VK_INSERT: e.consume();
        break;
      case KeyEvent.VK_F3: e.consume();
        break;
      }
      }
    }
    );
    tableScrollPane1.setBackground(hilight_Unselect_background);
    tableScrollPane1.getViewport().add(jdbTable_kol);
    tableScrollPane1.getViewport().setBackground(hilight_Unselect_background);
    tableScrollPane1.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
    tableScrollPane1.setOpaque(true);
    this.getContentPane().add( tableScrollPane1, BorderLayout.CENTER );
    // This turns tooltips off through the shared manager, so it affects every component in the
    // application.
    ToolTipManager.sharedInstance().setEnabled(false);

    // Closing goes through exit_proc so the dataset is closed. Activation, for example after a
    // child dialog closes, puts focus back on the table and reselects rowno.
    addWindowListener(new WindowAdapter()
      {   public  void    windowClosing(WindowEvent e)        { exit_proc();}
          public  void    windowActivated(WindowEvent e)
          {
            jdbTable_kol.requestFocus(true);
            jdbTable_kol.changeSelection(rowno,0,false,true);
            jdbTable_kol.repaint();
          }
      });
}

/**
 * Renders the name column right-to-left. A single JTextField is reconfigured on every call, so its
 * text and colors must be set on every path.
 */
public class PersianRender implements TableCellRenderer
{
 JTextField n_lable;
 public PersianRender(JTextField in_lable) //constructor
 {
  n_lable=in_lable;
  n_lable.setOpaque(true);
  n_lable.setFont(pub_var.farsi21);
  n_lable.setComponentOrientation(java.awt.ComponentOrientation.RIGHT_TO_LEFT);
  n_lable.setBorder(BorderFactory.createBevelBorder(-1, pub_var.sefid,pub_var.sefid,pub_var.sefid,pub_var.sefid));
  }
 public Component getTableCellRendererComponent(JTable table, Object val,boolean isSelected, boolean hasFocus, int row,int column)
 {
  // A null value shows blank spaces instead of the previous cell's text.
  if(val != null && val.toString()!=null)n_lable.setText(val.toString());
  else n_lable.setText("          " );
  // A selected row uses the select colors and updates rowno; the focused cell also updates colno
  // and takes the focus colors.
  if( isSelected  )
  {
  n_lable.setForeground(hilight_Select_Forground);
  n_lable.setBackground(hilight_Select_background);
  rowno=row;
   if(hasFocus)
   {
    colno=column;
    n_lable.setForeground(hilight_Fucuse_forground);
    n_lable.setBackground( hilight_Fucuse_background);
   }
  }
  else
  {
  n_lable.setForeground(hilight_Unselect_Forground);
  n_lable.setBackground(hilight_Unselect_background);
  }
  return (Component)n_lable;
  }
  } //---end class PersianRender

  /**
   * Renders kol, moin and taf right-aligned in the adad25 font, with the same color and
   * rowno/colno handling as PersianRender.
   */
  public class english_render implements TableCellRenderer  
  {
        JLabel e_lable;
        public english_render(JLabel  en_lable) //constructor
        {
        e_lable=en_lable;
        e_lable.setOpaque(true);
				e_lable.setFont(pub_var.adad25);
				e_lable.setHorizontalAlignment(SwingConstants.RIGHT);
     }
     public Component getTableCellRendererComponent(JTable table, Object val,boolean isSelected, boolean hasFocus, int row,int column)
     {
        if(val !=null && val.toString()!=null )  e_lable.setText(val.toString() );
        else e_lable.setText("              ");
        if( isSelected )
        {
         e_lable.setForeground(hilight_Select_Forground);
         e_lable.setBackground(hilight_Select_background);
         rowno=row;
         if(hasFocus)
         {
         colno=column;
         e_lable.setForeground(hilight_Fucuse_forground);
         e_lable.setBackground( hilight_Fucuse_background);
         }
        }
        else
        {
         e_lable.setForeground(hilight_Unselect_Forground);
         e_lable.setBackground(hilight_Unselect_background);
        }
        return (Component)e_lable;
     }
   } //---end class english_render

 /**
  * Renders the four amount columns; the font is chosen from traz_mande once, when the renderer is
  * built.
  */
 public class NumberRender implements TableCellRenderer  // right left number render
{
  JLabel d_lable;
  public NumberRender(JLabel in_lable) //constructor
  {
   d_lable=in_lable;
   d_lable.setOpaque(true);
   if(traz_mande==1)
		d_lable.setFont(pub_var.nazanin.deriveFont(20f));  //مانده
	else
   d_lable.setFont(pub_var.adad25);
   d_lable.setHorizontalAlignment(SwingConstants.RIGHT);
  }
  public Component getTableCellRendererComponent(JTable table, Object val,boolean isSelected, boolean hasFocus, int row,int column)
  {
   if(val !=null && val.toString()!=null)  d_lable.setText(val.toString() );
   else  d_lable.setText("          ");
   // Non-blank text is parsed as a Double and reformatted with nf, so an amount shown as "1500.00"
   // becomes "1,500" in a locale that groups with commas. Text that Double cannot parse throws
   // NumberFormatException during painting.
   if(d_lable.getText().toString().trim().length()!=0)
     d_lable.setText( (nf.format( double_class.valueOf(d_lable.getText()))));

    if( isSelected )
    {
     d_lable.setForeground(hilight_Select_Forground);
     d_lable.setBackground(hilight_Select_background);
     rowno=row;
     if(hasFocus)
     {
     colno=column;
     d_lable.setForeground(hilight_Fucuse_forground);
     d_lable.setBackground( hilight_Fucuse_background);
     }
    }
    else
    {  
     d_lable.setForeground(hilight_Unselect_Forground);
     d_lable.setBackground(hilight_Unselect_background);
    }
    return d_lable;
   }
   } //---end class NumberRender

  /**
   * Closes the shared dataset, disposes the dialog and then requests garbage collection.
   */
  public void exit_proc()
  {
    qds_hesab_kol.close();
    dispose(); 	
    System.gc();
  }

 /**
  * Acts only when kol, moin and taf are all 0, which is how the constructor calls it. With limit 2
  * and sub_limit 4, the where clause comes from make_query; otherwise every nonzero kol is read.
  */
 void read_sarfasl(int kol,int moin,int tafsili)
 {
   String cnd="";

   if(kol==0 && moin==0 && tafsili==0 )
   {
     if(pub_var.limit==2 && pub_var.sub_limit==4 )
     {
       cnd=make_query();

       pub_var.query(qds_hesab_kol, "select   mand_bes, mand_bed ,mab_bes, mab_bed, name ,kol,moin,taf,tel " +
       " from hesab where ("+cnd+") and moin=0 and taf=0 order by name" );
     }
     else
      pub_var.query(qds_hesab_kol, "select   mand_bes, mand_bed ,mab_bes, mab_bed, name ,kol,moin,taf,tel " +
       " from hesab where kol<>0 and moin=0 and taf=0 order by name" );
      qds_hesab_kol.open();
      // Marks kol as the row-identifying column of the dataset.
      qds_hesab_kol.setRowId("kol",true);
    // With sub_limit 5, only rows whose kol passes is_in are kept; the loop advances only past
    // kept rows.
    if(pub_var.sub_limit==5)
    {
      qds_hesab_kol.first();
      while(qds_hesab_kol.inBounds())
      {
          if( is_in( qds_hesab_kol.getInt("kol") ) )
          qds_hesab_kol.next();
          else
          qds_hesab_kol.deleteRow();
      }
    }
    jdbTable_kol.setDataSet(qds_hesab_kol);
  }
}

/**
 * For each row, builds "kol-moin-taf", standardizes it with code_pars, and sums the asnad amounts
 * whose hesabno starts with the first four characters of that code inside the date range. The sums
 * go into mab_bes and mab_bed, and the net goes into mand_bes or mand_bed. Running totals t_bes
 * and t_bed (mab) and m_bes and m_bed (mand) feed the appended total row.
 */
void read_mandeh_from_asnad(QueryDataSet qds)
{
  JDialog  pw=new please_wait(null,"لطفا صبر کنید" ,false);
  pw.setVisible(true);
  // Forces an immediate paint because the loop below runs on this thread without returning to the
  // event loop.
  pw.update(pw.getGraphics());
  try {

  String temp="";
  java.math.BigDecimal m_bes=new java.math.BigDecimal(0);
  java.math.BigDecimal m_bed=new java.math.BigDecimal(0);
  java.math.BigDecimal t_bes=new java.math.BigDecimal(0);
  java.math.BigDecimal t_bed=new java.math.BigDecimal(0);
  java.math.BigDecimal tot_bes=new java.math.BigDecimal(0);
  java.math.BigDecimal tot_bed=new java.math.BigDecimal(0);
  String condi= " AND tarykh>='"+pub_var.rcvdd+"' AND tarykh<='"+pub_var.wrtdd+"'";


      queryDataSet_temp.close();

      // An empty dataset gets no total row and no zero filtering.
      if(qds.rowCount()>=1)
      {
        // The first row is handled here and the rest in the while loop; the two bodies are
        // identical, so a change must be made in both.
        qds.first();
        temp=qds.getInt("kol")+"-"+qds.getInt("moin")+"-"+qds.getInt("taf");
        temp=new code_pars().standard(temp);
        queryDataSet_temp.close();
        pub_var.query(queryDataSet_temp,"select sum(mab_bes),sum(mab_bed) from asnad   where substring(hesabno from 1 for 4) ='"+substr(temp,1,4)+ "'" +condi);
        queryDataSet_temp.open();

        if(queryDataSet_temp.rowCount()>=1)
        {

          tot_bes=queryDataSet_temp.getBigDecimal(0);
          tot_bed=queryDataSet_temp.getBigDecimal(1);
          if(tot_bes==null)tot_bes=new java.math.BigDecimal(0);
          if(tot_bed==null)tot_bed=new java.math.BigDecimal(0);

          qds.setBigDecimal("mab_bes",tot_bes);
          qds.setBigDecimal("mab_bed",tot_bed);

          // Only the larger side keeps a balance: mab_bes 500 and mab_bed 300 give mand_bes 200
          // and mand_bed 0, and equal sums give 0 on both sides.
          if(tot_bes.doubleValue()>tot_bed.doubleValue())
          {
            qds.setBigDecimal("mand_bes",tot_bes.add(tot_bed.negate()));
            qds.setBigDecimal("mand_bed",new java.math.BigDecimal(0));
          }
          else
          {
            qds.setBigDecimal("mand_bes",new java.math.BigDecimal(0));
            qds.setBigDecimal("mand_bed",tot_bed.add(tot_bes.negate()));
          }
         t_bes=t_bes.add(tot_bes);
         t_bed=t_bed.add(tot_bed);

          m_bes=m_bes.add(qds.getBigDecimal("mand_bes"));
          m_bed=m_bed.add(qds.getBigDecimal("mand_bed"));
        }
          while(qds.next())
          {
            // The wait dialog's title shows the account currently being summed.
            pw.setTitle(qds.getString("name"));
            pw.update(pw.getGraphics());

            temp=qds.getInt("kol")+"-"+qds.getInt("moin")+"-"+qds.getInt("taf");
            temp=new code_pars().standard(temp);
            queryDataSet_temp.close();
          pub_var.query(queryDataSet_temp,"select sum(mab_bes),sum(mab_bed) from asnad   where substring(hesabno from 1 for 4) ='"+substr(temp,1,4)+"'" +condi);

            queryDataSet_temp.open();

            if(queryDataSet_temp.rowCount()>=1)
            {
              tot_bes=queryDataSet_temp.getBigDecimal(0);
              tot_bed=queryDataSet_temp.getBigDecimal(1);
              if(tot_bes==null)tot_bes=new java.math.BigDecimal(0);
              if(tot_bed==null)tot_bed=new java.math.BigDecimal(0);

              qds.setBigDecimal("mab_bes",tot_bes);
              qds.setBigDecimal("mab_bed",tot_bed);

             if(tot_bes.doubleValue()>tot_bed.doubleValue())
              {
               qds.setBigDecimal("mand_bes",tot_bes.add(tot_bed.negate()));
               qds.setBigDecimal("mand_bed",new java.math.BigDecimal(0));
              }
             else
             {
               qds.setBigDecimal("mand_bes",new java.math.BigDecimal(0));
               qds.setBigDecimal("mand_bed",tot_bed.add(tot_bes.negate()));
             }

             t_bes=t_bes.add(tot_bes);
             t_bed=t_bed.add(tot_bed);

            m_bes=m_bes.add(qds.getBigDecimal("mand_bes"));
            m_bed=m_bed.add(qds.getBigDecimal("mand_bed"));
            }
          }
          qds.last();
          // Appends the total row after the last row; kol 9999 marks it for the Enter handler.
          qds.insertRow(false);

          qds.setBigDecimal("mand_bes",m_bes);
          qds.setBigDecimal("mand_bed",m_bed);
          qds.setBigDecimal("mab_bes",t_bes);
          qds.setBigDecimal("mab_bed",t_bed);

          qds.setInt("kol", 9999);
          qds.setInt("moin",0);
          qds.setInt("taf", 0);
          qds.setString("name",  "■                                                 ");

          if(zero_or_not)
          {
          qds.first();
          while(qds.inBounds())
          {
            // The zero test uses floatValue on both balances; the loop deletes a zero row in place
            // and advances only past kept rows.
            if(qds.getBigDecimal("mand_bes").floatValue()==0 && qds.getBigDecimal("mand_bed").floatValue()==0)
              qds.deleteRow();
            else
             qds.next();
          }
          }
          queryDataSet_temp.close();
      }

  } finally {
    pw.setVisible(false);
    pw.dispose();
  }
 }
 /**
  * A 1-based substring: substr(s,1,4) returns the first four characters, and it throws
  * StringIndexOutOfBoundsException when s is shorter than beg-1+tol.
  */
 static String substr(String in , int beg, int tol)
 {
  int begin=beg-1;
  int end=begin+tol;
  return in.substring( begin,end );
 }

  /**
   * Returns true when in is one of the numbers in pub_var.prevent_kol, and false for an empty
   * list. Numbers are separated by spaces, '/' or ','. For example, "11, 23/5" yields 11, 23 and
   * 5. Unfilled slots of kol stay 0, so in=0 matches whenever the list is non-empty.
   */
  final boolean is_in(int in)
  {
  boolean javab=false;
  int i,tol;
  tol=pub_var.prevent_kol.length( );
  if( tol>=1 )
  {

  int []kol=new int[Math.max(15,tol)];

  for(i=0;i<kol.length;i++)kol[i]=0;
  String adad="";

  // the character after each number is skipped as a delimiter
  for(int item=0,pointer=0;pointer<tol;pointer++)
  {

   for(i=pointer;i<tol;i++)
   if( pub_var.substr(pub_var.prevent_kol,i+1,1).compareToIgnoreCase(" ")==0 ||
       pub_var.substr( pub_var.prevent_kol,i+1,1 ).compareToIgnoreCase("/")==0 ||
       pub_var.substr( pub_var.prevent_kol,i+1,1 ).compareToIgnoreCase(",")==0 ){}
   else break;

   adad="";
   for(pointer=i;pointer<tol;pointer++)
   if(   pub_var.substr( pub_var.prevent_kol,pointer+1,1 ).compareToIgnoreCase("0")==0 ||
         pub_var.substr( pub_var.prevent_kol,pointer+1,1 ).compareToIgnoreCase("1")==0 ||
         pub_var.substr( pub_var.prevent_kol,pointer+1,1 ).compareToIgnoreCase("2")==0 ||
         pub_var.substr( pub_var.prevent_kol,pointer+1,1 ).compareToIgnoreCase("3")==0 ||
         pub_var.substr( pub_var.prevent_kol,pointer+1,1 ).compareToIgnoreCase("4")==0 ||
         pub_var.substr( pub_var.prevent_kol,pointer+1,1 ).compareToIgnoreCase("5")==0 ||
         pub_var.substr( pub_var.prevent_kol,pointer+1,1 ).compareToIgnoreCase("6")==0 ||
         pub_var.substr( pub_var.prevent_kol,pointer+1,1 ).compareToIgnoreCase("7")==0 ||
         pub_var.substr( pub_var.prevent_kol,pointer+1,1 ).compareToIgnoreCase("8")==0 ||
         pub_var.substr( pub_var.prevent_kol,pointer+1,1 ).compareToIgnoreCase("9")==0   )

           adad+=pub_var.substr(pub_var.prevent_kol,pointer+1,1);
           else
           break;
  if(adad.trim().length()!=0)
  {
  kol[item]=Integer.valueOf(adad.trim()).intValue();
  item++;
  }
  }

  for(i=0;i<kol.length;i++)
  {
    if(kol[i]==in)
    {
      javab=true;
    }
  }
  }
  return javab;
  }

/**
 * Turns pub_var.kol_ha_bed into a where clause of " kol=N" terms joined by " OR ". Entries may
 * contain '-', as in "12, 30-4", which gives " kol=12 OR  kol=30". Empty entries are stored as
 * well, and the building loop stops at the first one; empty input returns an empty string.
 */
private  String make_query()
{
  int i, tol;
	String javab="";
	tol=pub_var.kol_ha_bed.length( );
	String []k_str=new String[Math.max(15,tol)];

	for(i=0;i<k_str.length;i++){k_str[i]="";}
	String adad="";
	
	// the character after each entry is skipped as a delimiter
	for(int item=0,pointer=0;pointer<tol;pointer++)
	{
	
	 for(i=pointer;i<tol;i++)
	 if( pub_var.substr(pub_var.kol_ha_bed,i+1,1).compareToIgnoreCase(" ")==0 ||
	     pub_var.substr( pub_var.kol_ha_bed,i+1,1 ).compareToIgnoreCase("/")==0 ||
	     pub_var.substr( pub_var.kol_ha_bed,i+1,1 ).compareToIgnoreCase(",")==0 ){}
	 else break;
	
	 adad="";
	 for(pointer=i;pointer<tol;pointer++)
	 if(   pub_var.substr( pub_var.kol_ha_bed,pointer+1,1 ).compareToIgnoreCase("0")==0 ||
	       pub_var.substr( pub_var.kol_ha_bed,pointer+1,1 ).compareToIgnoreCase("1")==0 ||
	       pub_var.substr( pub_var.kol_ha_bed,pointer+1,1 ).compareToIgnoreCase("2")==0 ||
	       pub_var.substr( pub_var.kol_ha_bed,pointer+1,1 ).compareToIgnoreCase("3")==0 ||
	       pub_var.substr( pub_var.kol_ha_bed,pointer+1,1 ).compareToIgnoreCase("4")==0 ||
	       pub_var.substr( pub_var.kol_ha_bed,pointer+1,1 ).compareToIgnoreCase("5")==0 ||
	       pub_var.substr( pub_var.kol_ha_bed,pointer+1,1 ).compareToIgnoreCase("6")==0 ||
	       pub_var.substr( pub_var.kol_ha_bed,pointer+1,1 ).compareToIgnoreCase("7")==0 ||
	       pub_var.substr( pub_var.kol_ha_bed,pointer+1,1 ).compareToIgnoreCase("8")==0 ||
	       pub_var.substr( pub_var.kol_ha_bed,pointer+1,1 ).compareToIgnoreCase("9")==0 ||
	       pub_var.substr( pub_var.kol_ha_bed,pointer+1,1 ).compareToIgnoreCase("-")==0  )
	
	         adad+=pub_var.substr(pub_var.kol_ha_bed,pointer+1,1);
	    else
	    break;
	k_str[item]=adad.trim();
	item++;
	}
	
	for(i=0;i<k_str.length&& k_str[i].trim().length()!=0;i++)
	{
	  if(k_str[i].contains("-"))
	  javab+=(i==0?"":" OR ")+get_qu_str_moin(k_str[i]);
	  else
	  javab+=(i==0?"":" OR ")+get_qu_str_kol(k_str[i]);
  }
  
  return  javab;
}

/**
 * Parses the part before the first '-' as kol, so "30-4" gives " kol=30". An entry that begins
 * with '-' leaves kol empty, and Integer.valueOf then throws NumberFormatException.
 */
private String get_qu_str_moin(String in)
{
        String qs="",
	     kol="",
	     moin="";
        
	int i=0; 
	for(i=0;i< in.length( ) && pub_var.substr(in,i+1,1).compareTo("-")!=0;i++ )
	  kol+= pub_var.substr(in,i+1,1);
	i++;
	for(;i< in.length( );i++)
	  moin+= pub_var.substr(in,i+1,1)  ;

	qs+=" kol="+Integer.valueOf(kol.trim ()).intValue();


	return qs;
		
}

/**
 * Parses the whole entry as a kol number, so "12" gives " kol=12".
 */
private String get_qu_str_kol(String in)
{
	String qs="",
	     kol="";
	int i=0; 
	for(i=0;i< in.length( );i++)
	  kol+= pub_var.substr(in,i+1,1);

	qs+=" kol="+Integer.valueOf(kol.trim ()).intValue();
	return qs;
}

}
