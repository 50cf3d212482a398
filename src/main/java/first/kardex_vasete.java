/*
 * Shows a list of goods movements for one account code built from pub_var.kol_cod, moin_cod and
 * taf_cod. read_all copies matching lines from the kharid, forosh, bkharid and bforosh tables,
 * within the pub_var.rcvd to pub_var.wrtd date range, into the in-memory qds_kardex, tagging each
 * with a movement code in noe_factor; the table then shows them sorted by factdate. calcul_mandeh
 * fills the in, out and balance fields at the top. show_tah_jam keeps tot_ted and tot_mab as
 * signed running totals from the first row to the current one. The key listener moves the dataset
 * cursor itself and calls show_tah_jam with each move, so the totals match the cursor only when
 * every move goes through it.
 */
package first;

import com.borland.dbswing.CustomColumnsDescriptor;
import com.borland.dbswing.JdbTable;
import com.borland.dbswing.TableScrollPane;
import com.borland.dx.sql.dataset.QueryDataSet;
import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import date_tools.code_pars;
import date_tools.please_wait;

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
import java.math.BigDecimal;
import java.text.NumberFormat;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.ToolTipManager;
import javax.swing.border.BevelBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import teltevia.kardex_kala_chap;
import variables.pub_var;

/**
 * The dialog owns two datasets. qds_kardex holds the rows the user browses. qds_temp is shared
 * scratch: every query in read_all and read_mandeh_az_ghabl opens it, reads it and closes it
 * before the next one.
 */
public class kardex_vasete extends JDialog
{
   /**
    * Largest number of rows PAGE_UP and PAGE_DOWN move in one key press, with one show_tah_jam
    * call per row stepped.
    */
   int line_per_page=17;
   /**
    * Please-wait dialog. It stays null unless pub_var.test_http() is true in jbInit, which is why
    * read_all checks it for null before setting its title.
    */
   JDialog pw=null;
   /**
    * Default-locale formatter used for every total and for the number cells; with its default
    * maximum of three fraction digits, 2.3456 is shown as 2.346.
    */
   NumberFormat nf=NumberFormat.getInstance();
   Double double_class=new Double(0);   
    BorderLayout borderLayout1 = new BorderLayout();
    /**
     * Refers to this same dialog; exit_proc empties its content pane through this reference.
     */
    JDialog last_frm=this;
    JPanel jPanel1 = new JPanel();

    TableScrollPane tableScrollPane1 = new TableScrollPane();
    JPanel jPanel2 = new JPanel();
    JdbTable jdbTable1 = new JdbTable();
    /**
     * Receives every row read_all inserts. Its column order is fixed by the template query in
     * jbInit, and the custom and hidden column indexes 0 to 10 depend on that order.
     */
    QueryDataSet qds_kardex = new QueryDataSet();
    QueryDataSet qds_temp = new QueryDataSet();
    /**
     * Written by the renderers while they paint a selected cell. rowno gets the row; colno gets
     * the column only when that cell also has focus.
     */
    int rowno=0;
    int colno=0;
    /**
     * Account code as the dash-joined kol, moin and taf codes after code_pars.standard. The
     * queries cut characters 1 to 4, 6 to 9, or 1 to 10 out of it, or compare it whole.
     */
    String cod;

     /**
      * Signed running totals of tedad and mablagh over rows 0 to the current row. Only
      * show_tah_jam and the END key handler change them, and lbl_jam_ted and lbl_jam_mab show
      * them.
      */
     BigDecimal tot_ted = new BigDecimal (0);
   BigDecimal tot_mab = new BigDecimal (0);

JLabel vaziat=new JLabel("جمع فروش ");
 JLabel lbl_vorod=new JLabel("جمع ورود");
 JTextField txt_vorod=new JTextField();
 JLabel lbl_khoroj=new JLabel("جمع خروج");
 JTextField txt_khoroj=new JTextField();
 JLabel lbl_mandeh=new JLabel("مانده");
 JTextField txt_mandeh =new JTextField(" ");
 JLabel lbl_jam_mab = new JLabel("");
JLabel lbl_jam_ted =  new JLabel ("");
 JLabel lbl_name_bongah = new JLabel ("");
 JLabel lbl_name = new JLabel (" نام انبار ");

    TableColumn col_mablagh;
    TableColumn col_fi;
    TableColumn col_tedad;
    TableColumn col_noe;
    TableColumn col_factno;
    TableColumn col_factdate;
    TableColumn col_saheb_nam;
    TableColumn col_kala_hes;

 /**
  * Dark blue used as the table background and as the background of every unselected cell in the
  * renderers.
  */
 Color abi=new  Color(0,0,120);
 int sn_no=0;
 /**
  * Loop flag for the page keys. It holds the last next() or prior() result, so paging stops as
  * soon as the cursor can no longer move.
  */
 boolean sww=false;
 /**
  * Detail mode. When true, read_all keeps each line's own factno and factdate and passes 14
  * instead of 10 to pub_var.substr for kala_hes. When false it writes factno 0 and a blank date
  * pattern.
  */
 boolean riz_or_not=false;
  
  /**
   * Builds the dialog and reads all its data before returning. An exception from jbInit is only
   * printed, so the dialog can come back partly built.
   */
  public kardex_vasete(Frame frame,String title, boolean modal,boolean riz_or_not) 
   {    
        super(frame, title, modal);
	this.riz_or_not=riz_or_not;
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
//*********************************************************************************************
    private void jbInit() throws Exception 
    {
    // Builds the dialog in a fixed order: the template dataset, read_all, sort, totals, columns
    // and renderers, keys, then layout. jPanel1 is added again at NORTH further down; adding a
    // component a second time to the same container moves it, so only the NORTH place is kept.
    this.getContentPane().add(jPanel1,BorderLayout.WEST);
    this.setCursor(pub_var.hand_cursor);
    // Joins the three codes with dashes, so 12, 3 and 0 give "12-3-0", and code_pars.standard then
    // puts that string into its standard form.
    cod=Integer.toString(pub_var.kol_cod).toString().trim()+"-"+
                 Integer.toString(pub_var.moin_cod).toString().trim()+"-"+
                 Integer.toString(pub_var.taf_cod).toString().trim();
    cod=(new code_pars()).standard(cod);

    // Only the column layout of this select is used. read_all fills the dataset with inserted
    // rows, and the column order here (mablagh 0 through bon_name 10) is what the custom and
    // hidden column indexes below rely on.
    pub_var.query(qds_kardex,"select  mablagh,fi,tedad,kala_nam,kala_hes,noe_factor,factdate,factno  ,visit_hes,bon_code,bon_name  from kharid where factno=-1");
    qds_kardex.open();
    // Marks factno as the row id column of qds_kardex.
    qds_kardex.setRowId("factno",true);

    // The wait dialog appears only when pub_var.test_http() is true. Calling update with its own
    // Graphics paints it at once, because read_all runs next on this same thread before a normal
    // repaint could happen.
    if(pub_var.test_http())
    {
		 
        pw=new please_wait(null , "خواندن اطلاعات"  , false);
        pw.setVisible(true);

        pw.update(pw.getGraphics());
    }
    // Must come after qds_kardex is opened, since it inserts into it, and before the sort and the
    // totals that read the rows.
    read_all();
    if(pub_var.test_http())
		 pw.dispose();

    // Sorts on factdate with the descending flag false. In non-detail mode every row carries the
    // same blank date pattern, so they all share one sort key.
    qds_kardex.setSort(new com.borland.dx.dataset.SortDescriptor("",new String[] {"factdate"},new boolean[] {false},null,0));

    jdbTable1.setDataSet(qds_kardex);

        // With no rows, nothing is summed and the top fields keep their initial text.
        // calcul_mandeh leaves the cursor on the last row, so the second first() is needed before
        // show_tah_jam(0) seeds the totals from row 0.
        if ( qds_kardex.getRowCount()>=1)
	{
	       qds_kardex.first();
               calcul_mandeh();
                    qds_kardex.first();
              show_tah_jam(0);
        }
              // Reads bon_name from the current row, which is row 0 whenever rows exist.
              lbl_name_bongah.setText(qds_kardex.getString("bon_name"));

        jdbTable1.requestFocus(true);
        jdbTable1.getTableHeader().setFont(pub_var.times_bold16);    
    
        jdbTable1.setFont(pub_var.times_bold16);
        jdbTable1.setGridColor(Color.white.darker());
        jdbTable1.setBorder(BorderFactory.createLineBorder(Color.cyan,1));
        jdbTable1.setRowHeight(35);
        jdbTable1.setIntercellSpacing(new Dimension(3,3));
        jdbTable1.setPopupMenuEnabled(false);
        jdbTable1.setColumnSortEnabled(true);
        jdbTable1.setForeground(Color.LIGHT_GRAY);    
        jdbTable1.setBackground(abi);
        jdbTable1.setEditable(false);
        ToolTipManager.sharedInstance().setEnabled(true);
        ToolTipManager.sharedInstance().setInitialDelay(30);
        // The tooltip lists the noe_factor codes. calcul_mandeh counts "خ" and "ب ف" as in and
        // every other code as out, and the running totals give them opposite signs.
        jdbTable1.setToolTipText("خ = خرید / ف = فروش / ب ف = برگشت از فروش /  ب خ = برگشت از خرید");    
	// Column widths below are fractions of the screen width; on a 1920-pixel screen mablagh gets
	// 320, fi 240, tedad 192 and kala_nam 650.
	int x=Toolkit.getDefaultToolkit().getScreenSize().width;
	int y=Toolkit.getDefaultToolkit().getScreenSize().height;

        // Each custom column i is bound to dataset column i, so these indexes follow the template
        // select: 0 mablagh, 1 fi, 2 tedad, 3 kala_nam, 4 kala_hes, 5 noe_factor, 6 factdate, 7
        // factno.
        col_mablagh=new TableColumn(0);    
        col_mablagh.setPreferredWidth(x/6);
        col_mablagh.setHeaderValue("مبلغ");
                
        col_fi=new TableColumn(1);    
        col_fi.setPreferredWidth(x/8);
        col_fi.setHeaderValue("فی");

        col_tedad=new TableColumn(2);    
        col_tedad.setPreferredWidth(x/10);
        col_tedad.setHeaderValue("تعداد");

        col_saheb_nam=new TableColumn(3);        

        col_saheb_nam.setPreferredWidth(x/3+10);
        col_saheb_nam.setHeaderValue("نام کالا ");

		col_kala_hes=new TableColumn(4);        
        col_kala_hes.setPreferredWidth(x/8);
        col_kala_hes.setHeaderValue("کد کالا");
    
		col_noe=new TableColumn(5);
        col_noe.setPreferredWidth(30);
        col_noe.setHeaderValue("نوع");

        col_factdate=new TableColumn(6);        
        col_factdate.setPreferredWidth(x/12);
        col_factdate.setHeaderValue("تاریخ");

        col_factno=new TableColumn(7);        
        col_factno.setPreferredWidth(x/13);
        col_factno.setHeaderValue("فاکتور");
        int z = x-(x/6+x/8+x/10+x/3+10+x/10+30+x/13+x/13);

        jdbTable1.setCustomColumns(new CustomColumnsDescriptor(new int[]{0,1,2,3,4 ,5 ,6 ,7},
                                                               new TableColumn[]
                                                               {col_mablagh,col_fi,col_tedad,col_saheb_nam,col_kala_hes,col_noe,col_factdate,col_factno}));
        // Dataset columns 8 to 10 are visit_hes, bon_code and bon_name. They stay in the dataset
        // but are not shown; bon_name feeds lbl_name_bongah.
        jdbTable1.setHiddenColumns(new int[]{8,9,10});
        jdbTable1.removeEditor();
    
	// Each renderer gets its own component, which it reuses for every cell of its column. A
	// renderer instance shared by two columns would also share that component.
	JLabel tarykh_lable=new JLabel(" ");
	// kala_hes is drawn centred in the number font; a null value shows as "  /  /  ".
	col_kala_hes.setCellRenderer(new english_render(tarykh_lable));

        JLabel  factno_lable=new JLabel(" ");
	col_factno.setCellRenderer(new sanRender(factno_lable));

	JLabel factd_lable=new JLabel(" ");
	col_factdate.setCellRenderer(new sanRender(factd_lable));

        JLabel noe_lable=new JLabel(" ");
        col_noe.setCellRenderer(new tik_render(noe_lable));

	JTextField  saheb_lable=new  JTextField(" ");
        col_saheb_nam.setCellRenderer(new PersianRender(saheb_lable));

        JLabel tedad_lable=new JLabel(" ");    
        col_tedad.setCellRenderer(new NumberRender(tedad_lable));  

        JLabel fi_lable=new JLabel(" ");
        col_fi.setCellRenderer(new NumberRender(fi_lable)); 
    
        JLabel mablagh_lable=new JLabel(" ");    
        col_mablagh.setCellRenderer(new NumberRender(mablagh_lable)); 

        // Navigation keys are consumed and the dataset cursor is moved here instead. That way
        // show_tah_jam can add or remove exactly the row entered or left, and tot_ted and tot_mab
        // keep covering row 0 through the current row.
        jdbTable1.addKeyListener(new java.awt.event.KeyAdapter()
        {
            public void keyTyped(KeyEvent e)
            {}
            public void keyPressed(KeyEvent e)
            {
                switch ( e.getKeyCode() )
                {
                // HOME returns to row 0 and reseeds the totals from that row alone.
                case KeyEvent.VK_HOME :
                    e.consume();
		    if ( qds_kardex.getRowCount()>=1)
		    {
		        qds_kardex.first();

		    show_tah_jam( 0 );
			
                         
		    }
              lbl_name_bongah.setText(qds_kardex.getString("bon_name"));
                break;


                // END rebuilds the totals over all rows in one pass. show_tah_jam(0) seeds them
                // from row 0, the loop adds each later row with the same sign rule as
                // show_tah_jam(1), and only then is the cursor placed on the last row.
                case KeyEvent.VK_END :
                    e.consume();
                    if ( qds_kardex.getRowCount()>=1) 
		    {
		        qds_kardex.first();
                           show_tah_jam( 0 );

                        qds_kardex.next();

			while (  qds_kardex.inBounds() )
			{
			   // Rows whose code is neither "خ" nor "ب ف" add to the totals; those two codes
			   // subtract. For example, a " ف " row with tedad 4 adds 4 and a " خ " row with tedad
			   // 10 adds -10.
			   if (qds_kardex.getString("noe_factor").trim().compareToIgnoreCase("خ")!=0 &&
                                qds_kardex.getString("noe_factor").compareToIgnoreCase("ب ف")!=0)
                           {
                             tot_ted =tot_ted.add( qds_kardex.getBigDecimal("tedad"));
                             tot_mab=tot_mab.add(qds_kardex.getBigDecimal("mablagh"));
                           }
                           else
                           {
                             tot_ted =tot_ted.add(qds_kardex.getBigDecimal("tedad").negate());
                             tot_mab=tot_mab.add(qds_kardex.getBigDecimal("mablagh").negate());
                           }
			      qds_kardex.next();		
			}

			lbl_jam_ted.setText(nf.format(tot_ted));
			lbl_jam_mab.setText(nf.format(tot_mab));


                    // The loop has already run the cursor past the last row, so last() puts it
                    // back on the final row.
                    qds_kardex.last();
                    jdbTable1.requestFocus(true);
                    }
                    break;

                // At row 0 nothing moves. Otherwise the current row is subtracted before prior(),
                // so the totals end up covering rows 0 through the new current row.
                case KeyEvent.VK_UP:
                {
                    e.consume();
                    if ( qds_kardex.getRow()==0) 
                    {
			 e.consume();
                         break;
                    }
                        show_tah_jam( -1 );
                    qds_kardex.prior();
           lbl_name_bongah.setText(qds_kardex.getString("bon_name"));
                    break;
                }

                // At the last row nothing moves. Otherwise next() comes first and then
                // show_tah_jam(1) adds the row just reached, the reverse of the UP order.
                case KeyEvent.VK_DOWN:
                {
                    e.consume();
                    if ( qds_kardex.getRow()==qds_kardex.getRowCount()-1) 
                    {
                         e.consume();
                         break;
                    }
                    qds_kardex.next();
           lbl_name_bongah.setText(qds_kardex.getString("bon_name"));
                    show_tah_jam( 1 );
                    break;
                }
                
                // Passes qds_kardex to kardex_kala_chap with mode 3. Afterwards the cursor goes
                // back to row 0 and the totals are reseeded, whatever row the dataset was left on.
                case KeyEvent.VK_F8:
                {
  
                    new kardex_kala_chap(null,"",true,qds_kardex,3);

                    if(qds_kardex.getRowCount()>=1)
                    {
                        qds_kardex.first();
                        show_tah_jam(0);
                    }
                    break;
                }
                    
		// Moves at most line_per_page rows, each step doing next() and then show_tah_jam(1), and
		// stops early at the last row or when next() fails. From row 10 of 20 rows it moves 9
		// times and stops at row 19.
		case KeyEvent.VK_PAGE_DOWN:
		{
		    e.consume();
		    sww=true;
		    for(int j=1;j<=line_per_page && sww && qds_kardex.row()<qds_kardex.rowCount()-1;j++)
			{
			sww=qds_kardex.next();
		        show_tah_jam(1);
			}	  
           lbl_name_bongah.setText(qds_kardex.getString("bon_name"));
			break;	
		}
		// Mirror of PAGE_DOWN: each step subtracts the current row and then calls prior(), at most
		// line_per_page times or until row 0.
		case KeyEvent.VK_PAGE_UP:
		{
		    e.consume();
		    sww=true;
		    for(int j=1;j<=line_per_page && sww && qds_kardex.row()>0;j++)
			{
			show_tah_jam(-1);
			sww=qds_kardex.prior();
			}
           lbl_name_bongah.setText(qds_kardex.getString("bon_name"));
			break;		
		}

		// Esc closes through the same exit_proc that window closing uses.
		case KeyEvent.VK_ESCAPE:
		{
			exit_proc();
			     	
                    break;
                }
                    default: break;
                }
            }
            public void keyReleased(KeyEvent e)
            {}
        });    


    txt_vorod.setPreferredSize(new Dimension(300,23));
    txt_vorod.setHorizontalAlignment(SwingConstants.RIGHT);
    txt_vorod.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED,Color.black,Color.black,Color.black,Color.black));
    txt_vorod.setFont(pub_var.farsi21);
    txt_vorod.setOpaque(true);
    txt_vorod.applyComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
    txt_vorod.setForeground(Color.black);
    txt_vorod.setBackground(Color.white);

    txt_khoroj.setPreferredSize(new Dimension(300,23));
    txt_khoroj.setHorizontalAlignment(SwingConstants.RIGHT);
    txt_khoroj.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED,Color.black,Color.black,Color.black,Color.black));
    txt_khoroj.setFont(pub_var.farsi21);
    txt_khoroj.setOpaque(true);
    txt_khoroj.applyComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
    txt_khoroj.setForeground(Color.black);
    txt_khoroj.setBackground(Color.white);


    lbl_vorod.setPreferredSize(new Dimension(100,23));
    lbl_vorod.setHorizontalAlignment(SwingConstants.RIGHT);
    lbl_vorod.setFont(pub_var.times_bold16);

    lbl_khoroj.setPreferredSize(new Dimension(100,23));
    lbl_khoroj.setHorizontalAlignment(SwingConstants.RIGHT);
    lbl_khoroj.setFont(pub_var.times_bold16);

   
    
    // The field starts with a single space, so caret position 1 is its end.
    txt_mandeh .setCaretPosition(1);
    txt_mandeh .applyComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
    txt_mandeh .setCursor(pub_var.felesh_cursor);
    txt_mandeh .setPreferredSize(new Dimension(200,28));
    txt_mandeh .setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED,Color.black,Color.black,Color.black,Color.black));
    txt_mandeh .setFont(pub_var.farsi21);
    txt_mandeh .setBackground(Color.orange);

    lbl_mandeh .setFont(pub_var.times_bold16);
    lbl_mandeh .setPreferredSize(new Dimension(100,23));
    lbl_mandeh .setHorizontalAlignment(SwingConstants.RIGHT);

    

    
     // Positions in jPanel1 and jPanel2 are computed from the screen size, so the top and bottom
     // bands scale with the display. A width or height of -1 in XYConstraints leaves that size to
     // the component's preferred size.
     x=Toolkit.getDefaultToolkit().getScreenSize().width;
     y=Toolkit.getDefaultToolkit().getScreenSize().height;
    jPanel1.setLayout(new XYLayout(x,y/7-5));
    jPanel1.add(lbl_vorod,new XYConstraints(x*41/60+5,y/50-1,x/9,-1));
    jPanel1.add(lbl_khoroj,new XYConstraints(x*41/60+5,y/20+5,x/9,-1));
    
    jPanel1.add(txt_vorod,new XYConstraints(x*35/70,y/50-5,x/5,30));
    jPanel1.add(txt_khoroj,new XYConstraints(x*35/70,y/20+8,x/5,30));
    
    jPanel1.add(lbl_mandeh,new XYConstraints(x*35/40,y/35-1,x/10,-1));
    jPanel1.add(txt_mandeh ,new XYConstraints(x*66/80,y/35-1,x/9,-1));

    
    
    // The table sits in a scroll pane whose vertical bar is always shown.
    tableScrollPane1.getViewport().add(jdbTable1);
    tableScrollPane1.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
    tableScrollPane1.getViewport().setBackground(Color.BLUE.darker().darker());


    jPanel1.setBackground(Color.LIGHT_GRAY);
    jPanel2.setBackground(Color.LIGHT_GRAY);

    lbl_jam_mab .setOpaque(true);
    lbl_jam_mab .setFont(pub_var.adad25.deriveFont(23.0f));
    lbl_jam_mab .setPreferredSize(new Dimension(400,30));
    lbl_jam_mab .setForeground(Color.BLACK);
    lbl_jam_mab .setBackground(Color.ORANGE.darker());
    lbl_jam_mab .setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
    lbl_jam_mab .setHorizontalAlignment(SwingConstants.RIGHT);

    lbl_jam_ted .setOpaque(true);
    lbl_jam_ted .setFont(pub_var.adad25.deriveFont(23.0f));
    lbl_jam_ted .setPreferredSize(new Dimension(400,30));
    lbl_jam_ted .setForeground(Color.BLACK);
    lbl_jam_ted .setBackground(Color.orange.darker());
    lbl_jam_ted .setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
    lbl_jam_ted .setHorizontalAlignment(SwingConstants.RIGHT);

    vaziat.setFont(pub_var.times_plain23);
    vaziat.setForeground(Color.BLACK);
    vaziat.setHorizontalAlignment(SwingConstants.RIGHT);


lbl_name_bongah .setOpaque(true);
lbl_name_bongah.setFont(pub_var.adad25.deriveFont(21.0f));
    lbl_name_bongah .setPreferredSize(new Dimension(400,30));
    lbl_name_bongah .setForeground(Color.BLACK);
    lbl_name_bongah .setBackground(Color.orange.darker());
    lbl_name_bongah .setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
    lbl_name_bongah .setHorizontalAlignment(SwingConstants.RIGHT);

    lbl_name.setFont(pub_var.farsi20);
    lbl_name .setPreferredSize(new Dimension(400,30));
    lbl_name .setForeground(Color.BLACK);
    lbl_name .setBackground(Color.white.darker());
    lbl_name .setHorizontalAlignment(SwingConstants.RIGHT);

    
                JLabel jbl1=new JLabel(" Esc = بازگشت ");    
		JLabel jbl2=new JLabel(" Insert = تیک ");                      

                jbl1.setFont(pub_var.times_bold16);
		jbl2.setFont(pub_var.times_bold16);

                jbl1.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
		jbl2.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));

		
     x=Toolkit.getDefaultToolkit().getScreenSize().width;
     y=Toolkit.getDefaultToolkit().getScreenSize().height;



        jPanel2.setLayout(new XYLayout(x,y/20+9));
    
    jPanel2.add(lbl_jam_mab,new XYConstraints(3*x/100-2,y/90-5,x/6-2,-1));
    jPanel2.add(lbl_jam_ted,new XYConstraints(30*x/100+2,y/90-5,x/8,-1));
    jPanel2.add(vaziat,new XYConstraints(40*x/100+2,y/90-5,x/8,-1));

   // The warehouse label and its caption are added only when pub_var.multy_anbar is set. The same
   // flag together with pub_var.temp_int limits the queries to one BON_CODE.
   if(pub_var.multy_anbar)
   {
    jPanel2.add(lbl_name_bongah,new XYConstraints(74*x/100,y/90-5,x/6,-1));
    jPanel2.add(lbl_name,new XYConstraints(91*x/100,y/90-5,x/16,-1));
   }



 
    this.getContentPane().add(jPanel1,java.awt.BorderLayout.NORTH);
    this.getContentPane().add(tableScrollPane1,java.awt.BorderLayout.CENTER);
    this.getContentPane().add(jPanel2,java.awt.BorderLayout.SOUTH);

    // Closing the window goes through exit_proc like Esc. Each activation hands focus back to the
    // table, because the key listener is attached to the table alone.
    this.addWindowListener(new java.awt.event.WindowAdapter()
    {
        public void windowClosing(WindowEvent e)
	{
		exit_proc();
	}
	
        public void windowActivated(WindowEvent e)
	{
               jdbTable1.requestFocus(true);
	}
    }
    );
    // After any click on the header, where column sorting is enabled, the same column descriptor
    // and hidden columns are applied again.
    jdbTable1.getTableHeader().addMouseListener(new java.awt.event.MouseAdapter()
    {
	public void mouseClicked(MouseEvent e)
        { 

                    jdbTable1.setCustomColumns(new CustomColumnsDescriptor(new int[]{0,1,2,3,4 ,5 ,6 ,7},
                                                               new TableColumn[]
                                                               {col_mablagh,col_fi,col_tedad,col_saheb_nam,col_kala_hes,col_noe,col_factdate,col_factno}));
        jdbTable1.setHiddenColumns(new int[]{8,9,10});

    }

  });
//************************************************************************************

jdbTable1.setOpaque(true);
tableScrollPane1.setOpaque(true);
jPanel1.setOpaque(true);
jPanel2.setOpaque(true);


txt_mandeh.setOpaque(true);
    
}
//************************************************************************************
void calcul_mandeh() 
{
 // Walks every row once from first(). tedad of "خ" and "ب ف" rows goes into kol_vorod and all
 // other rows into kol_khoroj; mablagh is not used. The cursor is left on the last row.
 BigDecimal kol_vorod=new BigDecimal (0);
 BigDecimal kol_khoroj= new BigDecimal (0);
 boolean sw=true;
qds_kardex.first();

// With no rows the loop never runs, and all three fields show 0.
if (qds_kardex.rowCount()==0)
 sw=false;

    for (;sw;sw=qds_kardex.next()) 
    {
      if (qds_kardex.getString("noe_factor").trim().compareToIgnoreCase("خ")!=0 &&
          qds_kardex.getString("noe_factor").trim().compareToIgnoreCase("ب ف")!=0)
      	kol_khoroj=kol_khoroj.add(qds_kardex.getBigDecimal("tedad"));
      else
      	kol_vorod=kol_vorod.add(qds_kardex.getBigDecimal("tedad"));
   }
  
    		txt_vorod.setText(nf.format( kol_vorod));        	 
    		txt_khoroj.setText(nf.format(kol_khoroj));        	 
    		// The balance is the absolute difference. In 10 and out 15 show 10, 15 and 5, so this
    		// field alone does not tell which side is larger.
    		txt_mandeh.setText(nf.format(kol_vorod.add(kol_khoroj.negate()).abs()));        	 
                jdbTable1.requestFocus(true);
}
//************************************************************************************
public void show_tah_jam(int kodom)
 {

      // Updates the running totals for the current row and shows them. kodom 0 resets them to this
      // row's signed value, 1 adds it and -1 subtracts it; any other value only redisplays.
      // Example with row 0 " خ " tedad 10 and row 1 " ف " tedad 4: 0 on row 0 gives -10, DOWN's 1
      // on row 1 gives -6, and UP's -1 on row 1 returns to -10.
      switch (kodom)
      {
      case  -1  :
      {
           if (qds_kardex.getString("noe_factor").trim().compareToIgnoreCase("خ")!=0 &&
          qds_kardex.getString("noe_factor").trim().compareToIgnoreCase("ب ف")!=0)
      {
      		tot_ted =tot_ted.add(qds_kardex.getBigDecimal("tedad").negate());
                tot_mab=tot_mab.add(qds_kardex.getBigDecimal("mablagh").negate());
      }
      else
      {
         tot_ted =tot_ted.add(qds_kardex.getBigDecimal("tedad"));
         tot_mab= tot_mab.add(qds_kardex.getBigDecimal("mablagh"));
      }
      break;
      }
      case 0  :
      {
           // Fresh zeros, so the totals cover only the current row after this case.
           tot_ted =  new BigDecimal (0);
  	   tot_mab =  new BigDecimal (0);
	if (qds_kardex.getString("noe_factor").trim().compareToIgnoreCase("خ")!=0 &&
           qds_kardex.getString("noe_factor").trim().compareToIgnoreCase("ب ف")!=0)
       {
          tot_ted =tot_ted.add(qds_kardex.getBigDecimal("tedad"));
          tot_mab=tot_mab.add(qds_kardex.getBigDecimal("mablagh"));
       }
       else
       {
         tot_ted =tot_ted.add(qds_kardex.getBigDecimal("tedad").negate());
         tot_mab=tot_mab.add(qds_kardex.getBigDecimal("mablagh").negate());
       }
       break;
       }
       case  1  :
      {
           if (qds_kardex.getString("noe_factor").trim().compareToIgnoreCase("خ")!=0 &&
        qds_kardex.getString("noe_factor").trim().compareToIgnoreCase("ب ف")!=0)
       {
                 tot_ted =tot_ted.add( qds_kardex.getBigDecimal("tedad"));
                 tot_mab=tot_mab.add(qds_kardex.getBigDecimal("mablagh"));
       }
       else
       {
          tot_ted =tot_ted.add(qds_kardex.getBigDecimal("tedad").negate());
          tot_mab=tot_mab.add(qds_kardex.getBigDecimal("mablagh").negate());
       }
       break;
      }
      }

               lbl_jam_ted.setText(nf.format(tot_ted));
               lbl_jam_mab.setText(nf.format(tot_mab));
               jdbTable1.requestFocus(true);

}
//************************************************************************************
static String substr(String in ,int beg , int tol )
{
// 1-based substring: beg is the first character counted from 1 and tol is the length.
// substr("1234-5678",6,4) returns "5678". It throws StringIndexOutOfBoundsException when in has
// fewer than beg+tol-1 characters.
return in.substring(beg-1,beg+tol-1);
}
//************************************************************************************
private static String sql_text(String in)
{
// Doubles every single quote so the value can sit inside a quoted SQL literal, turning a'b into
// a''b. null is returned as null, which string concatenation then writes as the text null.
return in==null ? null : in.replace("'","''");
}
//************************************************************************************
public void exit_proc()
{
   // Cancels any pending edit or insert on qds_kardex, empties the content pane, disposes the
   // dialog and asks the JVM for a garbage collection.
   qds_kardex.cancel();
   last_frm.getContentPane().removeAll();
   dispose();
   System.gc();
}
//************************************************************************************************************************
public class PersianRender implements TableCellRenderer
{
    /**
     * Renders kala_nam cells with one JTextField reused for every cell; the font depends on
     * whether pub_var.Scr_Size is wider than 1024 pixels. Selected cells are white on
     * pub_var.abi_brith and others are white on abi. Painting a selected cell stores its row in
     * rowno, and its column in colno when it has focus.
     */
    JTextField n_lable;
      
    public PersianRender(JTextField in_lable)
    {
        n_lable=in_lable;
	if (pub_var.Scr_Size.width>1024)
            n_lable.setFont(pub_var.farsi21.deriveFont(23.0f));
        else
            n_lable.setFont(pub_var.times_plain18);

	n_lable.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
	n_lable.setBorder(BorderFactory.createBevelBorder(-1  , pub_var.sefid  ,pub_var.sefid,pub_var.sefid, pub_var.sefid));
    }

    public Component getTableCellRendererComponent
          (JTable table, Object val, boolean isSelected, boolean hasFocus, int row, int column)
    { 
      // A null value shows as blanks, so the reused field does not keep text from the previous
      // cell.
      if (val != null && val.toString()!=null)
         n_lable.setText(val.toString());
     else
     		n_lable.setText("          ");
      
      if (isSelected)
      {
	   rowno=row;
           if (hasFocus)
	   {
               colno=column;
			   n_lable.setForeground(Color.white);
    		  	  n_lable.setBackground(pub_var.abi_brith);

	   }
	   else
	   { 
	   		   n_lable.setForeground(Color.white  );
      
          
			   n_lable.setBackground(pub_var.abi_brith);
	   }
      }
      else
      {

   n_lable.setForeground(Color.WHITE  );
      
        n_lable.setBackground(abi);
      }
     
       return n_lable;                  
    } 
}
//************************************************************************************************************************
public class english_render implements TableCellRenderer
{
    /**
     * Centred, number-font label renderer used for kala_hes. A null value shows as "  /  /  ";
     * colours and the rowno and colno updates follow the same rules as PersianRender.
     */
    JLabel e_lable;
      
    public english_render(JLabel en_lable)
    {
        e_lable=en_lable;
	e_lable.setOpaque(true);
        e_lable.setFont(pub_var.adad25);

       e_lable.setHorizontalAlignment(SwingConstants.CENTER);
    }

    public Component getTableCellRendererComponent
          (JTable table, Object val, boolean isSelected, boolean hasFocus, int row, int column)
    {
      // Every call sets the text, because the one shared label would otherwise still show the
      // previous cell's value.
      if (val != null && val.toString()!=null)
         e_lable.setText(val.toString());
     else
       e_lable.setText("  /  /  ");

      
      if (isSelected)
      {
           rowno=row;
           if (hasFocus)
           {
               colno=column;
	       e_lable.setForeground(Color.white  );
	       e_lable.setBackground(pub_var.abi_brith);
           }
           else
           { 
		  e_lable.setForeground(Color.white  );
		e_lable.setBackground(pub_var.abi_brith);
	   }
      }
      else
      {

	  e_lable.setForeground(Color.white  );
     		 e_lable.setBackground(abi);
      }
     
       return e_lable;                  
    } 
}
//************************************************************************************************************************
public class tik_render implements TableCellRenderer
{
    /**
     * Centred label renderer for the noe_factor column. A null value shows as one space; colours
     * and rowno and colno follow the PersianRender rules.
     */
    JLabel t_lable;
      
    public tik_render(JLabel en_lable)
    {
        t_lable=en_lable;
	t_lable.setOpaque(true);
        t_lable.setFont(pub_var.times_bold16);

       t_lable.setHorizontalAlignment(SwingConstants.CENTER);
    }

    public Component getTableCellRendererComponent
          (JTable table, Object val, boolean isSelected, boolean hasFocus, int row, int column)
    {
      if (val != null && val.toString()!=null)
         t_lable.setText(val.toString());
     else
       t_lable.setText(" ");

      
      if (isSelected)
      {
           rowno=row;
           if (hasFocus)
           {
               colno=column;
	       t_lable.setForeground(Color.white  );
	       t_lable.setBackground(pub_var.abi_brith);
           }
           else
           { 
		  t_lable.setForeground(Color.white  );
		  t_lable.setBackground(pub_var.abi_brith);
	   }
      }
      else
      {

	  t_lable.setForeground(Color.white  );
     		 t_lable.setBackground(abi);
      }
     
       return t_lable;                  
    } 
}
//************************************************************************************************************************

public class NumberRender implements TableCellRenderer
{
    /**
     * Right-aligned renderer for tedad, fi and mablagh. It reads the cell text, parses it as a
     * double and shows it through nf, with the same colours and rowno and colno updates as the
     * other renderers.
     */
    JLabel d_lable;
      
    public NumberRender(JLabel in_lable)
    {
        d_lable=in_lable;
	d_lable.setOpaque(true);
        d_lable.setFont(pub_var.adad25);
        d_lable.setHorizontalAlignment(SwingConstants.RIGHT);
    }

    public Component getTableCellRendererComponent
          (JTable table, Object val, boolean isSelected, boolean hasFocus, int row, int column)
    {
      if (val != null && val.toString()!=null)
      {
         d_lable.setText(val.toString());
      }
      else
           d_lable.setText("          ");

      // A null value becomes blanks that trim to empty, so formatting is skipped. A value such as
      // 1234567.5 shows with grouping, as 1,234,567.5 in an English locale; a non-numeric text
      // makes Double.valueOf throw.
      if (d_lable.getText().toString().trim().length()!=0)
      {
        d_lable.setText(nf.format(Double.valueOf(d_lable.getText())));
      }

     if (isSelected)
      {
	   rowno=row;
	   if (hasFocus)
	   {

               colno=column;
	       d_lable.setForeground(Color.white  );
	       d_lable.setBackground(pub_var.abi_brith);
	   }
	   else
	   { 
		  d_lable.setForeground(Color.white  );
		  d_lable.setBackground(pub_var.abi_brith);
	   }
      }
      else
      {

		d_lable.setForeground(Color.white  );
		d_lable.setBackground(abi);
      }
     
       return d_lable;                  
    }
}
//************************************************************************************************************************
public class sanRender implements TableCellRenderer
{
    /**
     * Right-aligned renderer in pub_var.adad23 for factno and factdate. It shows the cell text as
     * it is, with blanks for null, and uses the colours and rowno and colno rules of
     * PersianRender.
     */
    JLabel s_lable;
      
    public sanRender(JLabel in_lable)
    {
        s_lable=in_lable;
        s_lable.setOpaque(true);
        s_lable.setFont(pub_var.adad23);
        s_lable.setHorizontalAlignment(SwingConstants.RIGHT);
    }

    public Component getTableCellRendererComponent
          (JTable table, Object val, boolean isSelected, boolean hasFocus, int row, int column)
    {
      if (val != null && val.toString()!=null)
         s_lable.setText(val.toString());
      else
        s_lable.setText("          ");


	
		if (s_lable.getText().toString().trim().length()!=0)
		{
           s_lable.setText(s_lable.getText());
		}

      
      if (isSelected)
      {
           rowno=row;
           if (hasFocus)
           {
               colno=column;
	       s_lable.setForeground(Color.white  );
	       s_lable.setBackground(pub_var.abi_brith);
           }
           else
           {

		  s_lable.setForeground(Color.white  );
		  s_lable.setBackground(pub_var.abi_brith);
	   }
      }
      else
      {

		  s_lable.setForeground(Color.white  );
		 s_lable.setBackground(abi);
      }
     
       return s_lable;                  
    }
}
//************************************************************************************************************************


void read_mandeh_az_ghabl()
{
           // Builds an opening-balance row from all lines dated before pub_var.rcvd for the same
           // account scope. kharid and bforosh sums add and bkharid and forosh sums subtract, in
           // both quantity and amount. If the net quantity is not zero, one row named as the
           // earlier balance is inserted into qds_kardex.
           String cond="";
       String cond_anb=" ";
       // cond_anb is a single space unless pub_var.multy_anbar is set and pub_var.temp_int is not
       // zero; in that case every query is limited to that BON_CODE.
       if (pub_var.multy_anbar && pub_var.temp_int!=0)
       cond_anb=" AND BON_CODE="+pub_var.temp_int+" ";
       
  BigDecimal ted_ghabl=new BigDecimal (0);
BigDecimal           mab_ghabl=new BigDecimal (0);
    try 
    {
         // Three scopes: with only kol_cod set, characters 1 to 4 of visit_hes must match; with
         // kol_cod and moin_cod set, characters 1 to 4 and 6 to 9 must match; with all three set,
         // the whole code must match.
         if (pub_var.kol_cod!=0 && pub_var.moin_cod==0 && pub_var.taf_cod==0)
       cond=
       "select  sum(tedad) ,sum(mablagh) from kharid "+
       "where substring(visit_hes FROM 1  FOR 4)='"+substr(cod,1,4)+"' AND "+
       "      FACTDATE< '"+sql_text(pub_var.rcvd)+"'"+cond_anb;
       if (pub_var.kol_cod!=0 && pub_var.moin_cod!=0 && pub_var.taf_cod==0)
       cond=
       "select  sum(tedad) ,sum(mablagh) from kharid "+
       "where substring(visit_hes FROM 1  FOR 4)='"+substr(cod,1,4)+"' AND "+
       "      substring(visit_hes FROM 6  FOR 4)='"+substr(cod,6,4)+"' AND "+
       "      FACTDATE< '"+sql_text(pub_var.rcvd)+"'"+cond_anb;
       if (pub_var.kol_cod!=0 && pub_var.moin_cod!=0 && pub_var.taf_cod!=0)
       cond=
       "select  sum(tedad) ,sum(mablagh) from kharid where visit_hes = '"+cod.toString()+"' "+
       "AND FACTDATE< '"+sql_text(pub_var.rcvd)+"'"+cond_anb;
    
       // kharid sums are added as they are.
       pub_var.query(qds_temp,cond);

       qds_temp.open();
       // Marks the first result column as the row id before reading the single sum row.
       qds_temp.setRowId(qds_temp.getColumn(0).getColumnName(),true);
       if (qds_temp.getRowCount()>=1)

       {
          ted_ghabl=ted_ghabl.add(qds_temp.getBigDecimal(0));
         mab_ghabl=mab_ghabl.add(qds_temp.getBigDecimal(1));
       }
       qds_temp.close();
       if (pub_var.kol_cod!=0 && pub_var.moin_cod==0 && pub_var.taf_cod==0)

       cond="select  sum(tedad) ,sum(mablagh) from bkharid "+
       "where substring(visit_hes FROM 1  FOR 4)='"+substr(cod,1,4)+"' AND "+
       "      FACTDATE< '"+sql_text(pub_var.rcvd)+"'"+cond_anb;
       if (pub_var.kol_cod!=0 && pub_var.moin_cod!=0 && pub_var.taf_cod==0)
       cond="select  sum(tedad) ,sum(mablagh) from bkharid "+
       "where substring(visit_hes FROM 1  FOR 4)='"+substr(cod,1,4)+"' AND "+
       "      substring(visit_hes FROM 6  FOR 4)='"+substr(cod,6,4)+"' AND "+
       "      FACTDATE< '"+sql_text(pub_var.rcvd)+"'"+cond_anb;
       if (pub_var.kol_cod!=0 && pub_var.moin_cod!=0 && pub_var.taf_cod!=0)
       cond="select  sum(tedad) ,sum(mablagh) from bkharid where visit_hes = '"+cod.toString()+"' "+
       "AND FACTDATE< '"+sql_text(pub_var.rcvd)+"'"+cond_anb;
    
       pub_var.query(qds_temp,cond);

       qds_temp.open();
       qds_temp .setRowId(qds_temp.getColumn(0).getColumnName(),true);

       if (qds_temp.getRowCount()>=1)
       {
      // bkharid sums are subtracted.
      ted_ghabl = ted_ghabl.add(qds_temp.getBigDecimal(0).negate());
      mab_ghabl = mab_ghabl.add(qds_temp.getBigDecimal(1).negate());
       }      
       qds_temp.close();

       if (pub_var.kol_cod!=0 && pub_var.moin_cod==0 && pub_var.taf_cod==0)
       cond="select  sum(tedad) ,sum(mablagh) from forosh "+
       "where substring(visit_hes FROM 1  FOR 4)='"+substr(cod,1,4)+"' AND "+
       "      FACTDATE< '"+sql_text(pub_var.rcvd)+"'"+cond_anb;
       if (pub_var.kol_cod!=0 && pub_var.moin_cod!=0 && pub_var.taf_cod==0)
       cond="select  sum(tedad) ,sum(mablagh) from forosh "+
       "where substring(visit_hes FROM 1  FOR 4)='"+substr(cod,1,4)+"' AND "+
       "      substring(visit_hes FROM 6  FOR 4)='"+substr(cod,6,4)+"' AND "+
       "      FACTDATE< '"+sql_text(pub_var.rcvd)+"'"+cond_anb;
       if (pub_var.kol_cod!=0 && pub_var.moin_cod!=0 && pub_var.taf_cod!=0)
       cond="select  sum(tedad) ,sum(mablagh) from forosh where visit_hes = '"+cod.toString()+"' "+
       "AND FACTDATE< '"+sql_text(pub_var.rcvd)+"'"+cond_anb;
    
       pub_var.query(qds_temp,cond);

       qds_temp.open();
       qds_temp .setRowId(qds_temp .getColumn(0).getColumnName(),true);

       if (qds_temp.getRowCount()>=1)
       {
         // forosh sums are subtracted.
         ted_ghabl = ted_ghabl.add(qds_temp.getBigDecimal(0).negate());
         mab_ghabl = mab_ghabl.add(qds_temp.getBigDecimal(1).negate());
       }
       qds_temp.close();

       if (pub_var.kol_cod!=0 && pub_var.moin_cod==0 && pub_var.taf_cod==0)
       cond="select  sum(tedad) ,sum(mablagh) from bforosh "+
       "where substring(visit_hes FROM 1  FOR 4)='"+substr(cod,1,4)+"' AND "+
       "      FACTDATE< '"+sql_text(pub_var.rcvd)+"'"+cond_anb;
       if (pub_var.kol_cod!=0 && pub_var.moin_cod!=0 && pub_var.taf_cod==0)
       cond="select  sum(tedad) ,sum(mablagh) from bforosh "+
       "where substring(visit_hes FROM 1  FOR 4)='"+substr(cod,1,4)+"' AND "+
       "      substring(visit_hes FROM 6  FOR 4)='"+substr(cod,6,4)+"' AND "+
       "      FACTDATE< '"+sql_text(pub_var.rcvd)+"'"+cond_anb;
       if (pub_var.kol_cod!=0 && pub_var.moin_cod!=0 && pub_var.taf_cod!=0)
       cond="select  sum(tedad) ,sum(mablagh) from bforosh where visit_hes = '"+cod.toString()+"' "+
       "AND FACTDATE< '"+sql_text(pub_var.rcvd)+"'"+cond_anb;
    
       pub_var.query(qds_temp,cond);

       qds_temp.open();
       qds_temp .setRowId(qds_temp .getColumn(0).getColumnName(),true);

       if (qds_temp.getRowCount()>=1)
       {
          // bforosh sums are added.
          ted_ghabl=ted_ghabl.add(qds_temp .getBigDecimal(0));
         mab_ghabl=mab_ghabl.add(qds_temp .getBigDecimal(1));
       }      
       qds_temp.close();


       // Example: kharid 100, bkharid 5, forosh 60 and bforosh 2 give 100-5-60+2 = 37, so a row
       // with tedad 37 is inserted. A net of zero inserts nothing.
       if (ted_ghabl.doubleValue()!=0)
       {
         qds_kardex.insertRow(false);
         qds_kardex.setString("factdate","        ");
         qds_kardex.setString("kala_nam","مانده قبل");
           // The sign picks the code and abs() keeps the stored numbers positive. A net of -8
           // becomes a " ف " row with tedad 8, which the running totals then count with the sign
           // for that code.
           if(ted_ghabl.signum()>=0)
	  	  qds_kardex.setString("noe_factor"," خ ");
           else
	  	  qds_kardex.setString("noe_factor"," ف ");
         qds_kardex.setBigDecimal("mablagh",mab_ghabl.abs());
         qds_kardex.setBigDecimal("tedad",ted_ghabl.abs());
       }  
    }    
    catch(Exception e2 )
    {
	// Any exception in the four queries shows this one message, and the rows not yet added are
	// skipped.
	JOptionPane.showMessageDialog (null ,"اشکال در خواندن مانده از قبل");
    }


}
/**
 * Fills qds_kardex from four tables in turn: kharid as " خ ", forosh as " ف ", bkharid as "ب خ"
 * and bforosh as "ب ف". Each table's lines are limited to the account scope, the rcvd to wrtd date
 * range and the optional BON_CODE. Each source line becomes one inserted row. Each table has its
 * own try block, so a failure there shows a message naming the table and the next table is still
 * read.
 */
void read_all()
{
              String cond="";
		boolean sw=true;

     String cond_anb=" ";
     int az=0,ta=0;


     String tkala_hes="",tbon_name="";
     BigDecimal tted=BigDecimal.ZERO;
     BigDecimal tmab=BigDecimal.ZERO;

     code_pars cp=new code_pars();
// az and ta are the start and length passed to pub_var.substr for kala_hes: 1 and 14 in detail
// mode, and 1 and 10 otherwise.
if(!riz_or_not) 
{az=1;ta=10;}
else {az=1;ta=14;};
      if (pub_var.multy_anbar && pub_var.temp_int!=0)
           cond_anb=" AND BON_CODE="+pub_var.temp_int+" ";
 

   try
   {

       // Same three account scopes as read_mandeh_az_ghabl. For kharid the kol and moin case
       // compares characters 1 to 10 in one piece, which covers the 1 to 4 and 6 to 9 parts and
       // the separator between them.
       if (pub_var.kol_cod!=0 && pub_var.moin_cod==0 && pub_var.taf_cod==0)
       cond="select  factno,factdate,kala_nam,noe_factor,tedad,fi,mablagh  ,visit_hes,kala_hes,bon_code,bon_name  from kharid "+
       "where   substring(visit_hes FROM 1  FOR 4)='"+substr(cod,1,4)+"' AND "+
	   "        FACTDATE>= '"+sql_text(pub_var.rcvd)+"' AND FACTDATE<= '"+sql_text(pub_var.wrtd)+"'"+cond_anb+
        "  order by kala_hes";
        if (pub_var.kol_cod!=0 && pub_var.moin_cod!=0 && pub_var.taf_cod==0)      
       cond="select  factno,factdate,kala_nam,noe_factor,tedad,fi,mablagh  ,visit_hes,kala_hes,bon_code,bon_name  from kharid "+
       "where   substring(visit_hes FROM 1  FOR 10)='"+substr(cod,1,10)+"' AND "+
	   "        FACTDATE>= '"+sql_text(pub_var.rcvd)+"' AND FACTDATE<= '"+sql_text(pub_var.wrtd)+"'"+cond_anb+
        "  order by kala_hes";
	  if (pub_var.kol_cod!=0 && pub_var.moin_cod!=0 && pub_var.taf_cod!=0)
       cond="select  factno,factdate,kala_nam,noe_factor,tedad,fi,mablagh  ,visit_hes,kala_hes,bon_code,bon_name  from kharid where   visit_hes = '"+cod.toString()+"' AND "+
	   "        FACTDATE>= '"+sql_text(pub_var.rcvd)+"' AND FACTDATE<= '"+sql_text(pub_var.wrtd)+"'"+cond_anb+
	 "  order by kala_hes";
        // The tkala_hes, tted and tmab resets here and before each later loop only clear the
        // previous table's values.
        pub_var.query(qds_temp,cond);
	tkala_hes = "";
	tted = BigDecimal . ZERO;
	tmab = BigDecimal . ZERO;

	qds_temp.open ();
   	qds_temp . setRowId(qds_temp.getColumn(0).getColumnName(),true);
	while(qds_temp.inBounds())
	{
	 // pw exists only in the HTTP case. Its title shows the kala_hes being read and is repainted
	 // at once, since the loop blocks normal repaints.
	 if (pw != null)
	 {
	 pw.setTitle(qds_temp.getString("kala_hes"));
	pw.update(pw.getGraphics());
	 }

        // In detail mode the cut value is used as it is. Otherwise "0   " is appended to the
        // shorter cut.
        if(ta==14)
	 tkala_hes = pub_var. substr (qds_temp.getString("kala_hes") , az , ta);
	else
	 tkala_hes =pub_var. substr (qds_temp.getString("kala_hes") , az , ta)+"0   ";      

         tbon_name = qds_temp.getString("bon_name");               
   
	 // each inserted row holds its own invoice line
	 tted = BigDecimal.ZERO; tmab = BigDecimal.ZERO;
	 tted = tted. add  ( qds_temp . getBigDecimal  ("tedad"));
	 tmab = tmab . add  ( qds_temp . getBigDecimal  ("mablagh"));
	
	 {

	
	 // kala_nam for the inserted row is read from pub_var.name_hesab right after
	 // cp.cod_to_name(tkala_hes) runs, not from the kala_nam column of the source line.
	 cp . cod_to_name(tkala_hes);
		     qds_kardex  .  insertRow  (false);

    	  // Outside detail mode factno is 0 and factdate is the blank pattern "  /  /  ", so the
    	  // factdate sort leaves these rows unordered among themselves.
    	  qds_kardex  .  setInt  ("factno"  ,!riz_or_not?0:qds_temp  .  getInt  ("factno"));
      		qds_kardex  .  setString  ("bon_name"  ,tbon_name);
      		qds_kardex  .  setString  ("factdate"  ,!riz_or_not? "  /  /  ":qds_temp  .  getString  ("factdate"));
      		qds_kardex  .  setString  ("kala_nam"  ,pub_var. name_hesab );
        	qds_kardex  .  setString  ("kala_hes"  , tkala_hes);
      		qds_kardex  .  setString  ("visit_hes"  ,cod);
      		qds_kardex  .  setString  ("noe_factor"  , " خ ");
      		qds_kardex  .  setBigDecimal  ("tedad"  , tted);
			// fi is mablagh divided by tedad in float. 1500 over 4 gives 375, and 1000 over 3 is
			// stored as the exact binary value 333.333343505859375. The test uses intValue(), so a
			// tedad of 0.5 also gives fi 0.
			if(tted . intValue ()!=0)
				qds_kardex  .  setBigDecimal  ("fi"  ,  new BigDecimal (tmab.   floatValue   () / tted  .  floatValue   ()));
			else
				qds_kardex  .  setBigDecimal  ("fi"  ,BigDecimal  .  ZERO);

      		qds_kardex  .  setBigDecimal  ("mablagh"  , tmab);
	 }
	
	 qds_temp . next ();
	}

    	qds_temp.close();
        }
        catch(Exception e1)
        {
                // A failure in kharid shows its message; forosh, bkharid and bforosh are still
                // read.
                JOptionPane.showMessageDialog (null ,"kharid --- >  "+ e1.getMessage());
   }  
try 
    {
       // forosh lines become " ف " rows; in the running totals they carry the sign opposite to " خ
       // " rows.
       if (pub_var.kol_cod!=0 && pub_var.moin_cod==0 && pub_var.taf_cod==0)
       cond="select  factno,factdate,kala_nam,noe_factor,tedad,fi,mablagh  ,visit_hes,kala_hes,bon_code,bon_name  from forosh "+
       "where   substring(visit_hes FROM 1  FOR 4)='"+substr(cod,1,4)+"' AND "+
	   "        FACTDATE>= '"+sql_text(pub_var.rcvd)+"' AND FACTDATE<= '"+sql_text(pub_var.wrtd)+"'"+cond_anb+
        "  order by kala_hes";
       if (pub_var.kol_cod!=0 && pub_var.moin_cod!=0 && pub_var.taf_cod==0)
       cond="select factno,factdate,kala_nam,noe_factor,tedad,fi,mablagh  ,visit_hes,kala_hes,bon_code,bon_name  from forosh where  "+
       "substring(visit_hes FROM 1  FOR 4)='"+substr(cod,1,4)+"' AND "+
       "       substring(visit_hes FROM 6  FOR 4)='"+substr(cod,6,4)+"' AND "+
	   "       FACTDATE>= '"+sql_text(pub_var.rcvd)+"' AND FACTDATE<= '"+sql_text(pub_var.wrtd)+"'"+cond_anb+
	 "  order by kala_hes";
       if (pub_var.kol_cod!=0 && pub_var.moin_cod!=0 && pub_var.taf_cod!=0)
       cond="select  factno,factdate,kala_nam,noe_factor,tedad,fi,mablagh  ,visit_hes,kala_hes,bon_code,bon_name  "+
       "from forosh where   visit_hes = '"+cod.toString()+"' AND "+
	   "        FACTDATE>= '"+sql_text(pub_var.rcvd)+"' AND FACTDATE<= '"+sql_text(pub_var.wrtd)+"'"+cond_anb+
	 "  order by kala_hes";

       pub_var.query(qds_temp,cond);
       qds_temp.open();
       qds_temp.setRowId(qds_temp.getColumn(0).getColumnName(),true);

	tkala_hes = "";
	tted = BigDecimal. ZERO;
	tmab = BigDecimal. ZERO;
	while(qds_temp.inBounds())
	{
	  if (pw != null)
	  {
	  // The title gets an "a" suffix while forosh is being read.
	  pw.setTitle(qds_temp.getString("kala_hes")+"a");
	pw.update(pw.getGraphics());
	  }
 
        if(ta==14)
	 tkala_hes = pub_var. substr (qds_temp.getString("kala_hes") , az , ta);
	else
	 tkala_hes =pub_var. substr (qds_temp.getString("kala_hes") , az , ta)+"0   ";      

         tbon_name = qds_temp.getString("bon_name");               
	
	 tted = BigDecimal.ZERO; tmab = BigDecimal.ZERO;
	 tted = tted. add  ( qds_temp . getBigDecimal  ("tedad"));
	 tmab = tmab . add  ( qds_temp . getBigDecimal  ("mablagh"));
	 {
	 cp . cod_to_name(tkala_hes);
		     qds_kardex  .  insertRow  (false);

    	  qds_kardex  .  setInt  ("factno"  ,!riz_or_not?0:qds_temp  .  getInt  ("factno"));
      		qds_kardex  .  setString  ("bon_name"  ,tbon_name);
      		qds_kardex  .  setString  ("factdate"  ,!riz_or_not? "  /  /  ":qds_temp  .  getString  ("factdate"));
      		qds_kardex  .  setString  ("kala_nam"  ,pub_var. name_hesab );
        	qds_kardex  .  setString  ("kala_hes"  , tkala_hes);
      		qds_kardex  .  setString  ("visit_hes"  ,cod);
      		qds_kardex  .  setString  ("noe_factor"  , " ف ");
      		qds_kardex  .  setBigDecimal  ("tedad"  , tted);
			if(tted . intValue ()!=0)
				qds_kardex  .  setBigDecimal  ("fi"  ,  new BigDecimal (tmab.   floatValue   () / tted  .  floatValue   ()));
			else
				qds_kardex  .  setBigDecimal  ("fi"  ,BigDecimal  .  ZERO);

      		qds_kardex  .  setBigDecimal  ("mablagh"  , tmab);

	 }
	 qds_temp . next ();
	}


       qds_temp.close();
    } 
    catch(Exception e1)
    {
      JOptionPane.showMessageDialog (null ,"forosh --- >  "+ e1.getMessage());
    }


try 
    {
       // bkharid lines become "ب خ" rows, which calcul_mandeh counts as out.
       if (pub_var.kol_cod !=0 && pub_var.moin_cod==0 && pub_var.taf_cod==0)
       cond="select  factno,factdate,kala_nam,noe_factor,tedad,fi,mablagh  ,visit_hes,kala_hes,bon_code,bon_name  from bkharid "+
       "where   substring(visit_hes FROM 1  FOR 4)='"+substr(cod,1,4)+"' AND "+
	   "        FACTDATE>= '"+sql_text(pub_var.rcvd)+"' AND FACTDATE<= '"+sql_text(pub_var.wrtd)+"'"+cond_anb+
        "  order by kala_hes";
	 if (pub_var.kol_cod !=0 && pub_var.moin_cod!=0 && pub_var.taf_cod==0)
       cond="select  factno,factdate,kala_nam,noe_factor,tedad,fi,mablagh  ,visit_hes,kala_hes,bon_code,bon_name  from bkharid where substring(visit_hes FROM 1  FOR 4)='"+substr(cod,1,4)+"' AND "+
       "      substring(visit_hes FROM 6  FOR 4)='"+substr(cod,6,4)+"' AND "+
	   "      FACTDATE>= '"+sql_text(pub_var.rcvd)+"' AND FACTDATE<= '"+sql_text(pub_var.wrtd)+"'"+cond_anb+
	 "  order by kala_hes";
       if (pub_var.kol_cod !=0 && pub_var.moin_cod!=0 && pub_var.taf_cod!=0)
       cond="select  factno,factdate,kala_nam,noe_factor,tedad,fi,mablagh  ,visit_hes,kala_hes,bon_code,bon_name  from bkharid where   visit_hes = '"+cod.toString()+"' AND "+
	   "        FACTDATE>= '"+sql_text(pub_var.rcvd)+"' AND FACTDATE<= '"+sql_text(pub_var.wrtd)+"'"+cond_anb+
	 "  order by kala_hes";
    
       pub_var.query(qds_temp,cond);
       qds_temp.open();
       qds_temp.setRowId(qds_temp.getColumn(0).getColumnName(),true);
	tkala_hes = "";
	tted = BigDecimal. ZERO;
	tmab = BigDecimal. ZERO;
	while(qds_temp.inBounds())
	{
	if (pw != null)
	{
	pw.setTitle(qds_temp.getString("kala_hes"));
	pw.update(pw.getGraphics());
	}


        if(ta==14)
	tkala_hes = pub_var. substr (qds_temp.getString("kala_hes") , az , ta);
	else
	tkala_hes =pub_var. substr (qds_temp.getString("kala_hes") , az , ta)+"0   ";      


         tbon_name = qds_temp.getString("bon_name");               
        tted = BigDecimal.ZERO; tmab = BigDecimal.ZERO;
        tted = tted. add  ( qds_temp . getBigDecimal  ("tedad"));
	 tmab = tmab . add  ( qds_temp . getBigDecimal  ("mablagh"));
	 {
		 cp . cod_to_name(tkala_hes );
		     qds_kardex  .  insertRow  (false);

    	  qds_kardex  .  setInt  ("factno"  ,!riz_or_not?0:qds_temp  .  getInt  ("factno"));
      		qds_kardex  .  setString  ("bon_name"  ,tbon_name);
      		qds_kardex  .  setString  ("factdate"  ,!riz_or_not? "  /  /  ":qds_temp  .  getString  ("factdate"));
      		qds_kardex  .  setString  ("kala_nam"  ,pub_var. name_hesab );
        	qds_kardex  .  setString  ("kala_hes"  , tkala_hes);
      		qds_kardex  .  setString  ("visit_hes"  ,cod);
      		qds_kardex  .  setString  ("noe_factor"  ,"ب خ");
      		qds_kardex  .  setBigDecimal  ("tedad"  , tted);
			if(tted . intValue ()!=0)
				qds_kardex  .  setBigDecimal  ("fi"  ,  new BigDecimal (tmab.   floatValue   () / tted  .  floatValue   ()));
			else
				qds_kardex  .  setBigDecimal  ("fi"  ,BigDecimal  .  ZERO);

      		qds_kardex  .  setBigDecimal  ("mablagh"  , tmab);
	 }
	
	 qds_temp . next ();
	
	}



	qds_temp.close();
   }

   catch(Exception e1)
   {
      JOptionPane.showMessageDialog (null ,"bar kharid --- >  "+ e1.getMessage());
   }

   try 
   {
      // bforosh lines become "ب ف" rows, which calcul_mandeh counts as in, like " خ ".
      if (pub_var.kol_cod !=0 && pub_var.moin_cod==0 && pub_var.taf_cod==0)
       cond="select  factno,factdate,kala_nam,noe_factor,tedad,fi,mablagh  ,visit_hes,kala_hes,bon_code,bon_name  from bforosh "+
       "where   substring(visit_hes FROM 1  FOR 4)='"+substr(cod,1,4)+"' AND "+
	   "        FACTDATE>= '"+sql_text(pub_var.rcvd)+"' AND FACTDATE<= '"+sql_text(pub_var.wrtd)+"'"+cond_anb+
        "  order by kala_hes";
	 if (pub_var.kol_cod !=0 && pub_var.moin_cod!=0 && pub_var.taf_cod==0)
      cond="select  factno,factdate,kala_nam,noe_factor,tedad,fi,mablagh  ,visit_hes,kala_hes,bon_code,bon_name  from bforosh where "+
      "substring(visit_hes FROM 1  FOR 4)='"+substr(cod,1,4)+"' AND "+
       "      substring(visit_hes FROM 6  FOR 4)='"+substr(cod,6,4)+"' AND "+
               "      FACTDATE>= '"+sql_text(pub_var.rcvd)+"' AND FACTDATE<= '"+sql_text(pub_var.wrtd)+"'"+cond_anb+
         "  order by kala_hes";
	 if (pub_var.kol_cod !=0 && pub_var.moin_cod!=0 && pub_var.taf_cod!=0)
       cond="select  factno,factdate,kala_nam,noe_factor,tedad,fi,mablagh  ,visit_hes,kala_hes,bon_code,bon_name  from bforosh where  visit_hes = '"+cod.toString()+"' AND "+
      "       FACTDATE>= '"+sql_text(pub_var.rcvd)+"' AND FACTDATE<= '"+sql_text(pub_var.wrtd)+"'"+cond_anb+
        "  order by kala_hes";
       pub_var.query(qds_temp,cond);
       qds_temp.open();
      qds_temp.setRowId(qds_temp.getColumn(0).getColumnName(),true);
	tkala_hes = "";
	tted = BigDecimal. ZERO;
	tmab = BigDecimal. ZERO;
	while(qds_temp.inBounds())
	{
	   if (pw != null)
	   {
	   pw.setTitle(qds_temp.getString("kala_hes"));
	pw.update(pw.getGraphics());
	   }


        if(ta==14)
	tkala_hes = pub_var. substr (qds_temp.getString("kala_hes") , az , ta);
	else
	tkala_hes =pub_var. substr (qds_temp.getString("kala_hes") , az , ta)+"0   ";      

        tbon_name = qds_temp.getString("bon_name");               
	         tted = BigDecimal.ZERO; tmab = BigDecimal.ZERO;
	         tted = tted. add  ( qds_temp . getBigDecimal  ("tedad"));
	 tmab = tmab . add  ( qds_temp . getBigDecimal  ("mablagh"));
	 {
		cp . cod_to_name(tkala_hes );
		     qds_kardex  .  insertRow  (false);

    	  qds_kardex  .  setInt  ("factno"  ,!riz_or_not?0:qds_temp  .  getInt  ("factno"));
      		qds_kardex  .  setString  ("bon_name"  ,tbon_name);
      		qds_kardex  .  setString  ("factdate"  ,!riz_or_not? "  /  /  ":qds_temp  .  getString  ("factdate"));
      		qds_kardex  .  setString  ("kala_nam"  ,pub_var. name_hesab );
        	qds_kardex  .  setString  ("kala_hes"  , tkala_hes);
            	qds_kardex  .  setString  ("visit_hes"  ,cod);
      		qds_kardex  .  setString  ("noe_factor"  ,"ب ف");
      		qds_kardex  .  setBigDecimal  ("tedad"  , tted);
			if(tted . intValue ()!=0)
				qds_kardex  .  setBigDecimal  ("fi"  ,  new BigDecimal (tmab.   floatValue   () / tted  .  floatValue   ()));
			else
				qds_kardex  .  setBigDecimal  ("fi"  ,BigDecimal  .  ZERO);

      		qds_kardex  .  setBigDecimal  ("mablagh"  , tmab);
	 }
	
	 qds_temp . next ();
	
       }

	
    	qds_temp.close();
   }
  catch(Exception e1)
  {
      // A failure here shows a message, and the rows already inserted from the earlier tables stay
      // in qds_kardex.
      JOptionPane.showMessageDialog (null ,"bar forosh --- >  "+ e1.getMessage());
  }
}
//************************************************************************************

}//<<<<<<<<<<<<<<<<<<<<<<<< end of class >>>>>>>>>>>>>>>>>>>>>>>>>
