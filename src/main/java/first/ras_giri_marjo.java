/*
 * Shows a dialog that copies the rows of a caller's dataset whose tike field is non-blank into a
 * table, then computes an amount-weighted average number of days and the date it gives.
 * read_tiked_data fills ras_query from origin_query. Eval_Ras then sets every issue date to the
 * earliest one, stores a day count per row in roz, and shows the weighted result in tot_ras and
 * tol_kol. Two buttons rerun the same averaging against collection dates or spending dates. The
 * shared sw flag lets only one of them run, because both overwrite the date columns in place.
 * exit_proc hands tot_ras back through pub_var.temp_str.
 */
package first;

import com.borland.dbswing.CustomColumnsDescriptor;
import com.borland.dbswing.JdbTable;
import com.borland.dbswing.TableScrollPane;
import com.borland.dx.sql.dataset.QueryDataSet;
import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import date_tools.please_wait;
import date_tools.tole;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.math.BigDecimal;
import java.text.NumberFormat;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.ScrollPaneConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import teltevia.chape_ras;
import variables.pub_var;

public class ras_giri_marjo extends JDialog {

    /**
     * Number of rows that PAGE_UP and PAGE_DOWN move the dataset cursor by in the key handler.
     */
    int line_per_page=10;
    /**
     * Row, and below it the column, of the last selected cell painted; both renderers write them
     * while painting.
     */
    int rowno=0;
    int colno=0;
    /**
     * Set by Eval_Ras_vos and Eval_Ras_kha. Once it is true, both buttons refuse to run, because
     * each rewrites sodor, sarresid and datef in place and a second pass would start from already
     * altered dates.
     */
    boolean sw=false;
   JPanel jpanel1 = new JPanel();
   TableScrollPane scrollPane1 = new TableScrollPane();
   JPanel jPanel2 = new JPanel();
   BorderLayout borderLayout1 = new BorderLayout();
   JdbTable ras_table = new JdbTable();
   /**
    * Working dataset bound to the table. It is loaded from the ras table, then given the rows
    * copied from origin_query, and every calculation reads and rewrites it.
    */
   com.borland.dx.sql.dataset.QueryDataSet ras_query = new com.borland.dx.sql.dataset.QueryDataSet();
   /**
    * Replaced by the constructor argument. Only read_tiked_data reads it, using its tike, radif,
    * mablagh, sodor, sarresid and sanad_bank columns.
    */
   com.borland.dx.sql.dataset.QueryDataSet origin_query = new com.borland.dx.sql.dataset.QueryDataSet();
   /**
    * Reference to this dialog, used by exit_proc to clear and dispose it.
    */
   JDialog inee = this;
   /**
    * Default-locale number format for the total amount and for each amount cell.
    */
   NumberFormat nf=NumberFormat.getInstance();
   /**
    * tot_mab shows the total amount; tot_ras and tol_kol show the first weighted date and its day
    * count; the vos and kha labels below show the two later variants.
    */
   JLabel tot_mab=new JLabel("");
   JLabel tot_ras=new JLabel("");
   JLabel tol_kol=new JLabel("");
   JButton jbl1=new JButton(" چاپ ");
   JButton jbl2=new JButton(" راس وصول ");
   JLabel tot_vos=new JLabel("");
   JLabel tol_kol_vos=new JLabel("");
   JButton jbl3=new JButton(" راس خرج");
   JLabel tot_kha=new JLabel("");
   JLabel tol_kol_kha=new JLabel("");
   /**
    * Kept as fields so the header click handler can re-apply them and the two recalculations can
    * relabel their headers.
    */
   TableColumn c_radif;
   TableColumn c_sodor;
   TableColumn c_sarresid;
   TableColumn c_mablagh;
   TableColumn c_roze;
   TableColumn c_datef;


    Color abi=new Color(0,0,160);
    /**
     * Background of selected cells in both renderers.
     */
    Color abi_brith=new Color(205,205,255);

    /**
     * Stores nqs before jbInit, because read_tiked_data, called from jbInit, copies from
     * origin_query. If jbInit throws, the trace is printed and pack is skipped.
     */
    public ras_giri_marjo(java.awt.Frame owner , String title , boolean modal , QueryDataSet nqs) {
      super(owner, title, modal);
      origin_query=nqs;
      try {
        jbInit();
        pack();
      }
      catch(Exception ex) {
        ex.printStackTrace();
      }
    }

   /**
    * Order matters here: ras_query is opened before rows are inserted, the copy runs before
    * Eval_Ras reads the rows, and the custom columns exist before renderers are attached to them.
    */
   private void jbInit() throws Exception {
     scrollPane1.setBackground(pub_var.jigari.brighter());
     scrollPane1.getViewport().setBackground(pub_var.jigari);
     ras_table.setBackground(pub_var.abi);
     jpanel1.setLayout(borderLayout1);
     getContentPane().add(jpanel1);
     // Loads ras rows with radif of at least 1; tike is fetched but hidden below as column 6.
     pub_var.query(ras_query,
	"select  radif ,"+
	"sodor ,"+
	"sarresid ,"+
	"datef ,"+
	"mablagh ,"+
	"roz  ,"+
	"tike  "+
    "from ras  where radif>=1 ");
     ras_table.setDataSet(ras_query);
     ras_query.open();
     // Marks radif as the column that identifies rows of this dataset.
     ras_query.setRowId("radif",true);
     // Copy first, then evaluate: Eval_Ras works on whatever rows ras_query holds after the copy.
     read_tiked_data();
     Eval_Ras();
     ras_table.getTableHeader().setFont(pub_var.times_plain20);
     ras_table.getTableHeader().setBackground(Color.gray.brighter());
     ras_table.setFont(pub_var.times_bold16);
     ras_table.setGridColor(Color.white.darker());
     ras_table.setBorder(BorderFactory.createLineBorder(Color.cyan,1));
     ras_table.setRowHeight(30);
     ras_table.setIntercellSpacing(new java.awt.Dimension(3,3));
     ras_table.setPopupMenuEnabled(false);
     ras_table.setColumnSortEnabled(true);
     ras_table.setForeground(Color.white);
     //---------------- set columns
     c_radif = new TableColumn(0);
     c_radif.setHeaderValue("ردیف");
     c_radif.setPreferredWidth(80);
     c_sodor = new TableColumn(1);
     c_sodor.setHeaderValue("صدور");
     c_sodor.setPreferredWidth(90);
     c_sarresid = new TableColumn(2);
     c_sarresid.setHeaderValue("سررسید");
     c_sarresid.setPreferredWidth(90);
     c_datef = new TableColumn(3);
     c_datef.setHeaderValue("تاریخ وصول ");
     c_datef.setPreferredWidth(100);
     c_mablagh = new TableColumn(4);
     c_mablagh.setHeaderValue("مبلغ چک");
     c_mablagh.setPreferredWidth(230);
     c_roze = new TableColumn(5);
     c_roze.setHeaderValue("روز");
     c_roze.setPreferredWidth(85);
     // Maps model columns 0 to 5 to the labelled, sized columns in the order c_radif, c_sodor,
     // c_sarresid, c_datef, c_mablagh, c_roze.
     ras_table.setCustomColumns(new CustomColumnsDescriptor(new int[] {0,1,2,3,4,5},new TableColumn[] {c_radif,c_sodor,c_sarresid,c_datef,c_mablagh,c_roze}));
     // Column 6 is tike, which matters only for choosing the rows to copy.
     ras_table.setHiddenColumns(new int[] {6});

     //---------------------------------
      scrollPane1.getViewport().add(ras_table);
      scrollPane1.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
      scrollPane1.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
      jpanel1.setBackground(Color.LIGHT_GRAY);
      jPanel2.setBackground(Color.LIGHT_GRAY);
      tot_mab.setOpaque(true);
      tot_mab.setFont(pub_var.adad25);
      tot_mab.setPreferredSize(new Dimension(400,30));
      tot_mab.setForeground(Color.BLACK);
      tot_mab.setBackground(Color.orange.darker());
      tot_mab.setHorizontalAlignment(JLabel.RIGHT);
      tot_mab.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
      
      tot_ras.setOpaque(true);
      tot_ras.setFont(pub_var.adad25);
      tot_ras.setPreferredSize(new Dimension(150,30));
      tot_ras.setForeground(Color.BLACK);
      tot_ras.setBackground(Color.orange.darker());
      tot_ras.setHorizontalAlignment(JLabel.CENTER);
      tot_ras.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
      
      tot_vos.setOpaque(true);
      tot_vos.setFont(pub_var.adad25);
      tot_vos.setPreferredSize(new Dimension(150,30));
      tot_vos.setForeground(Color.BLACK);
      tot_vos.setBackground(Color.orange.darker());
      tot_vos.setHorizontalAlignment(JLabel.CENTER);
      tot_vos.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
      
      tol_kol.setOpaque(true);
      tol_kol.setFont(pub_var.adad25);
      tol_kol.setPreferredSize(new Dimension(150,30));
      tol_kol.setForeground(Color.BLACK);
      tol_kol.setBackground(Color.orange.darker());
      tol_kol.setHorizontalAlignment(JLabel.CENTER);
      tol_kol.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
      
      tol_kol_vos.setOpaque(true);
      tol_kol_vos.setFont(pub_var.adad25);
      tol_kol_vos.setPreferredSize(new Dimension(150,30));
      tol_kol_vos.setForeground(Color.BLACK);
      tol_kol_vos.setBackground(Color.orange.darker());
      tol_kol_vos.setHorizontalAlignment(JLabel.CENTER);
      tol_kol_vos.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
      
      tot_kha.setOpaque(true);
      tot_kha.setFont(pub_var.adad25);
      tot_kha.setPreferredSize(new Dimension(150,30));
      tot_kha.setForeground(Color.BLACK);
      tot_kha.setBackground(Color.orange.darker());
      tot_kha.setHorizontalAlignment(JLabel.CENTER);
      tot_kha.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
      
      tol_kol_kha.setOpaque(true);
      tol_kol_kha.setFont(pub_var.adad25);
      tol_kol_kha.setPreferredSize(new Dimension(150,30));
      tol_kol_kha.setForeground(Color.BLACK);
      tol_kol_kha.setBackground(Color.orange.darker());
      tol_kol_kha.setHorizontalAlignment(JLabel.CENTER);
      tol_kol_kha.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
      
         // Sizes the lower panel from the screen with integer arithmetic: x is 65% of the width
         // and y is 90% of the height. For 1280x1024, x=832 and y=921, so the panel is 832 by
         // 921/6+20=173. Its three rows start at 921/30-5=25, 60 and 95, and the label columns
         // begin at 208, 416 and 707.
         int x=pub_var.Scr_Size.width;
     int y=pub_var.Scr_Size.height;
     x=650*x/1000;
     y=900*y/1000;

      jPanel2.setLayout(new XYLayout(x,(y/6)+20));
     // The last argument is the height; -1 takes the preferred height of 30 set above. The width
     // x/5-10 gives 156 for x=832.
     jPanel2.add(tot_ras,  new XYConstraints(x*25/100,y/30-5,x/5-10,-1));
     jPanel2.add(tot_mab,  new XYConstraints(x*50/100,y/30-5,x/3,-1));
     jPanel2.add(tol_kol,  new XYConstraints(x*85/100,y/30-5,x/5-10,-1));

     jPanel2.add(tot_vos,  new XYConstraints(x*25/100,y/30+30,x/5-10,-1));
     jPanel2.add(tol_kol_vos,  new XYConstraints(x*85/100,y/30+30,x/5-10,-1));

     jPanel2.add(tot_kha,  new XYConstraints(x*25/100,y/30+65,x/5-10,-1));
     jPanel2.add(tol_kol_kha,  new XYConstraints(x*85/100,y/30+65,x/5-10,-1));

     jbl1.setBorder(BorderFactory.createRaisedBevelBorder());
     jbl1.setFont(pub_var.times_plain20);
     jbl1.setHorizontalAlignment(jbl1.CENTER);

     jbl2.setBorder(BorderFactory.createRaisedBevelBorder());
     jbl2.setFont(pub_var.times_plain20);
     jbl2.setHorizontalAlignment(jbl2.CENTER);

     jbl3.setBorder(BorderFactory.createRaisedBevelBorder());
     jbl3.setFont(pub_var.times_plain20);
     jbl3.setHorizontalAlignment(jbl3.CENTER);

     // Buttons sit in a left column at x=10, on the same three rows as the labels.
     jPanel2.add(jbl1,new XYConstraints(10,y/30-5,x/5-10,-1));
     jPanel2.add(jbl2,new XYConstraints(10,y/30+30,x/5-10,-1));
     jPanel2.add(jbl3,new XYConstraints(10,y/30+65,x/5-10,-1));

     // Final layout: header panel north, table in the centre, results and buttons south.
     getContentPane().add(jpanel1, BorderLayout.NORTH);
     getContentPane().add(scrollPane1, BorderLayout.CENTER);
     getContentPane().add(jPanel2, BorderLayout.SOUTH);

     ras_table.setOpaque(true);
     scrollPane1.setOpaque(true);
     jpanel1.setOpaque(true);
     jPanel2.setOpaque(true);
     // Clicking a header re-applies the columns with c_datef moved from fourth place to last, then
     // selects row 0, column 0.
     ras_table.getTableHeader().addMouseListener(new java.awt.event.MouseAdapter() {

      public void mouseClicked(MouseEvent e) {
     ras_table.setCustomColumns(new CustomColumnsDescriptor(new int[] {0,1,2,3,4,5},new TableColumn[] {c_radif,c_sodor,c_sarresid,c_mablagh,c_roze,c_datef}));
     ras_table.changeSelection(0, 0, false, true);
      }
     });


     // chape_ras receives the dataset and the current texts of tot_mab, tot_ras and tol_kol, so
     // what it gets is whatever the labels show at the time of the click.
     jbl1.addMouseListener(new java.awt.event.MouseAdapter() {
      public void mouseClicked(MouseEvent e) {

	chape_ras chras=new chape_ras(null,"",true,ras_query,tot_mab.getText(),tot_ras.getText(),tol_kol.getText());
      }
     });
     // The sw check makes jbl2 and jbl3 exclusive: whichever runs first sets sw, and any later
     // click on either button only shows the message.
     jbl2.addMouseListener(new java.awt.event.MouseAdapter() {
      public void mouseClicked(MouseEvent e) {
       if(! sw)
         Eval_Ras_vos();
	else JOptionPane.showMessageDialog(null,"این عمل انجام شده لذا مجددا صورت نمیپذیرد ");

     // Focus goes back to the table so its key handler keeps receiving keys after the click.
     ras_table.requestFocus();
      }
     });

     jbl3.addMouseListener(new java.awt.event.MouseAdapter() {
      public void mouseClicked(MouseEvent e) {
       if(! sw)
         Eval_Ras_kha();
	else JOptionPane.showMessageDialog(null,"این عمل انجام شده لذا مجددا صورت نمیپذیرد ");

     ras_table.requestFocus();
      }
     });

    ras_table.setEditable(false);
    // Keys move the ras_query cursor instead of the JTable selection. Each handled key is
    // consumed, so Swing does not also apply the table's own key bindings.
    ras_table.addKeyListener(new java.awt.event.KeyAdapter() {
    public void keyPressed(KeyEvent e) {
    switch(e.getKeyCode()){
    case KeyEvent.VK_ESCAPE:
    exit_proc();
    break;
    case KeyEvent.VK_DOWN:
    e.consume();
    // getRow is zero-based, so at row getRowCount()-1 Down does nothing; at row 0 Up does nothing.
    if(ras_query.getRow()==ras_query.getRowCount()-1){
	e.consume();
       break;
     }
    ras_query.next();
    break;
    case KeyEvent.VK_UP:
    e.consume();
    if(ras_query.getRow()==0){
       e.consume();
       break;
    }
    ras_query.prior();
    break;
    case KeyEvent.VK_PAGE_DOWN:
    e.consume();
    // The page keys call next or prior line_per_page times, which is 10 here.
    for(int j=1;j<=line_per_page;j++)
    ras_query.next();
    break;
    case KeyEvent.VK_PAGE_UP:
    e.consume();
    for(int j=1;j<=line_per_page;j++)
    ras_query.prior();
    break;
    case KeyEvent.VK_HOME:
    e.consume();
    // Home and End are tried only when the dataset has at least one row.
    if(ras_query.getRowCount()>=1)
    ras_query.first();
    break;
    case KeyEvent.VK_END:
    e.consume();
    if(ras_query.getRowCount()>=1)
    ras_query.last();
    break;
    }
    }
    public void keyReleased(KeyEvent e){}
    });


   // Each column gets its own renderer with its own JLabel, so one column's text and colours never
   // carry over into another.
   JLabel mab_lable=new JLabel(" ");
   c_mablagh.setCellRenderer(new MablaghRender(mab_lable));
   JLabel radif_lable=new JLabel(" ");
   c_radif.setCellRenderer(new AdadRender(radif_lable));
   JLabel sodor_lable=new JLabel(" ");
   c_sodor.setCellRenderer(new AdadRender(sodor_lable));
   JLabel sarres_lable=new JLabel(" ");
   c_sarresid.setCellRenderer(new AdadRender(sarres_lable));
   JLabel roz_lable=new JLabel(" ");
   c_roze.setCellRenderer(new AdadRender(roz_lable));
   JLabel datef_lable=new JLabel(" ");
   c_datef.setCellRenderer(new AdadRender(datef_lable));


     // Closing the window goes through exit_proc so the result is stored. Each activation focuses
     // the table and selects the first cell.
     addWindowListener(new WindowAdapter(){
     public void windowClosing(WindowEvent e) {
     exit_proc();
     }
     public void windowActivated(WindowEvent e){
      ras_table.requestFocus(true);
      ras_table.changeSelection(0, 0, false, true);
     }
     });
   }
		//--------------- class for coloring cells for mablagh
	public class MablaghRender implements TableCellRenderer {
	/**
	 * The single label returned for every amount cell; each call rewrites its text and colours
	 * before it is painted.
	 */
	JLabel d_lable;
	    public MablaghRender( JLabel in_lable) {
		d_lable = in_lable;
		d_lable.setOpaque(true);
		d_lable.setFont(pub_var.adad25);
		d_lable.setHorizontalAlignment(JLabel.RIGHT);
	    }

    public Component getTableCellRendererComponent(JTable table,
				       Object val,
				       boolean isSelected,
				       boolean hasFocus,
				       int row, int column) {

         // Null values become ten spaces, which trim to empty and skip formatting. Any other text
         // must parse as a double; for example, 1500000 shows as 1,500,000 plus a space in an
         // English locale.
         if(val != null )
	    if(val.toString() != null )
		d_lable.setText( val.toString() );
            else
		d_lable.setText("          ");
         else    d_lable.setText("          ");
	 if(d_lable.getText().toString().trim().length()!=0)
         d_lable.setText(nf.format(Double.valueOf(d_lable.getText()))+" ");
               // Selected cells are black on abi_brith and record rowno, and colno too when
               // focused. Other cells are yellow on pub_var.jigari.
               if(isSelected) {
		   d_lable.setForeground(Color.black);
		   d_lable.setBackground(abi_brith);
                   rowno=row;
		   if(hasFocus)
			colno=column;
                  }
		else{
		   d_lable.setForeground(Color.yellow);
		   d_lable.setBackground(pub_var.jigari);
		}
		return d_lable;
	  }
	}
		//--------------- class for coloring cells for number and date columns
	public class AdadRender implements TableCellRenderer {
	/**
	 * Works like MablaghRender without number formatting: the value's text is shown centred in the
	 * adad23 font.
	 */
	JLabel a_lable;
	    public AdadRender( JLabel in_lable) {
		a_lable = in_lable;
		a_lable.setOpaque(true);
		a_lable.setFont(pub_var.adad23);
		a_lable.setHorizontalAlignment(JLabel.CENTER);
	    }

    public Component getTableCellRendererComponent(JTable table,
				       Object val,
				       boolean isSelected,
				       boolean hasFocus,
				       int row, int column) {
         // Null becomes ten spaces so the label always has some text.
         if(val != null )
	    if(val.toString() != null )
		a_lable.setText( val.toString() );
            else
		a_lable.setText("          ");
         else    a_lable.setText("          ");
               if(isSelected) {
		   a_lable.setForeground(Color.black);
		   a_lable.setBackground(abi_brith);
                   rowno=row;
		   if(hasFocus)
			colno=column;
                  }
		else{
		   a_lable.setForeground(Color.yellow);
		   a_lable.setBackground(pub_var.jigari);
		}
		return a_lable;
	  }
	}



/**
 * Copies each origin_query row with a non-blank tike into ras_query, setting datef to the date of
 * the document numbered sanad_bank. The first row is handled before the next loop, because next
 * moves past it. With an empty origin_query, nothing is copied and tot_mab keeps its empty text;
 * any exception is shown as its message.
 */
private void read_tiked_data() {
    try {
		String Tar_y="";
                BigDecimal tmab=new BigDecimal(0);
             if(origin_query.getRowCount()!=0){
              origin_query.first();
         if(origin_query.getString("tike").trim().length() !=0){
              // insertRow(false) opens a new row that the following set calls fill.
              ras_query.insertRow(false);
              ras_query.setInt("radif",origin_query.getInt("radif"));
              ras_query.setBigDecimal("mablagh",origin_query.getBigDecimal("mablagh"));
              ras_query.setString("sodor",origin_query.getString("sodor"));
              ras_query.setString("sarresid",origin_query.getString("sarresid"));
              Tar_y=get_date_vos(origin_query.getInt("sanad_bank"));
              ras_query.setString("datef",Tar_y);
              // tmab starts from the first copied amount. If the first row is skipped, tmab stays
              // zero and later rows add to it.
              tmab=ras_query.getBigDecimal("mablagh");
         }
         while(origin_query.next()){
         if(origin_query.getString("tike").trim().length() !=0){
           ras_query.insertRow(false);
              ras_query.setInt("radif",origin_query.getInt("radif"));
              ras_query.setBigDecimal("mablagh",origin_query.getBigDecimal("mablagh"));
              ras_query.setString("sodor",origin_query.getString("sodor"));
              ras_query.setString("sarresid",origin_query.getString("sarresid"));
              Tar_y=get_date_vos(origin_query.getInt("sanad_bank"));
              ras_query.setString("datef",Tar_y);
              tmab=tmab.add(ras_query.getBigDecimal("mablagh"));
         }
         }
	 // The BigDecimal total passes through Double so nf can group its digits.
	 tot_mab.setText(nf.format(Double.valueOf(tmab.toString().trim())));
	 }
    }
	catch(Exception ex) {
            JOptionPane.showMessageDialog(null,ex.getMessage());
	}
}

/**
 * Every row's issue date becomes the earliest issue date, roz counts the days from it to the row's
 * due date, and the amount-weighted average of roz is added to that earliest date to give tot_ras.
 * Any exception, such as a zero total or an unreadable date, ends with one message, and the cursor
 * still returns to row one.
 */
private void Eval_Ras() {
         tole tol_tol=null;
try {
         BigDecimal t_mab=new BigDecimal(0);
         BigDecimal vazn=new BigDecimal(0);
         int ss1,ss2,mm1,mm2,rr1,rr2;
//----------------- find the lowest date
     String lowest_rcvd="";
     // The earliest date is found by trimmed string comparison, which matches date order only when
     // every date has the same fixed-width, zero-padded layout, as in 1401/02/05 sorting before
     // 1401/11/01.
     ras_query.first();
     lowest_rcvd=ras_query.getString("sodor");
     while(ras_query.next())
       if(ras_query.getString("sodor").trim().compareToIgnoreCase(lowest_rcvd.trim()) <0  )
         lowest_rcvd=ras_query.getString("sodor");
         // Overwrites sodor on every row, so the original issue dates are lost from ras_query.
         ras_query.first();
         ras_query.setString("sodor",lowest_rcvd);
while(ras_query.next()){
         ras_query.setString("sodor",lowest_rcvd);
       }
         tol_tol=new tole(0,0,0,0,0,0);
         ras_query.first();
         String t_rcvd=ras_query.getString("sodor") ;
         String t_wrtd=ras_query.getString("sarresid") ;
         // Year, month and day are taken through pub_var.substr at offsets 1, 6 and 9 with lengths
         // 4, 2 and 2. Text that is not a number there makes Integer.valueOf throw into the catch.
         ss1=Integer.valueOf(pub_var.substr(t_rcvd,1,4)).intValue();
         mm1=Integer.valueOf(pub_var.substr(t_rcvd,6,2)).intValue();
         rr1=Integer.valueOf(pub_var.substr(t_rcvd,9,2)).intValue();

         ss2=Integer.valueOf(pub_var.substr(t_wrtd,1,4)).intValue();
         mm2=Integer.valueOf(pub_var.substr(t_wrtd,6,2)).intValue();
         rr2=Integer.valueOf(pub_var.substr(t_wrtd,9,2)).intValue();
         // roz gets the tole_shamsi result for this row's pair of dates.
         ras_query.setInt("roz",tol_tol.tole_shamsi(ss1,mm1,rr1,ss2,mm2,rr2));
       while(ras_query.next()){
         t_rcvd=ras_query.getString("sodor") ;
         t_wrtd=ras_query.getString("sarresid") ;
         ss1=Integer.valueOf(pub_var.substr(t_rcvd,1,4)).intValue();
         mm1=Integer.valueOf(pub_var.substr(t_rcvd,6,2)).intValue();
         rr1=Integer.valueOf(pub_var.substr(t_rcvd,9,2)).intValue();

         ss2=Integer.valueOf(pub_var.substr(t_wrtd,1,4)).intValue();
         mm2=Integer.valueOf(pub_var.substr(t_wrtd,6,2)).intValue();
         rr2=Integer.valueOf(pub_var.substr(t_wrtd,9,2)).intValue();
         ras_query.setInt("roz",tol_tol.tole_shamsi(ss1,mm1,rr1,ss2,mm2,rr2));
       }

     // t_mab sums the amounts and vazn sums each amount times its roz, with the first row added
     // before the loop.
     ras_query.first();
     t_mab=t_mab.add(ras_query.getBigDecimal("mablagh"));
     vazn=vazn.add(ras_query.getBigDecimal("mablagh").multiply(BigDecimal.valueOf(ras_query.getInt("roz"))));
    while(ras_query.next()){
     t_mab=t_mab.add(ras_query.getBigDecimal("mablagh"));
     vazn=vazn.add(ras_query.getBigDecimal("mablagh").multiply(BigDecimal.valueOf(ras_query.getInt("roz"))));
    }
    // The quotient is rounded up at the scale of vazn, which follows the scale of mablagh. With
    // whole amounts 1000 at 10 days and 2000 at 21, vazn=52000 and t_mab=3000, so 17.33 rounds up
    // to 18. At two decimal places it becomes 17.34, and the int cast gives 17. A zero t_mab
    // throws into the catch.
    int tole_kol=(int)(vazn.divide(t_mab,BigDecimal.ROUND_CEILING).doubleValue());

    ss1=Integer.valueOf(pub_var.substr(lowest_rcvd,1,4)).intValue();
    mm1=Integer.valueOf(pub_var.substr(lowest_rcvd,6,2)).intValue();
    rr1=Integer.valueOf(pub_var.substr(lowest_rcvd,9,2)).intValue();
    // The earliest date moved forward by tole_kol days. Both later calculations parse this text as
    // a date, and exit_proc hands it back.
    tot_ras.setText(new tole(0,0,0,0,0,0).add_shamsi(ss1,mm1,rr1,tole_kol));
    tol_kol.setText(tole_kol+" روز ");
}
catch(Exception ex){
	JOptionPane.showMessageDialog(null,"بروز اشکال در محاسبه راس");
}
tol_tol=null;
// Leaves the cursor on the first row whether or not the calculation succeeded.
ras_query.first();
}



/**
 * Saves tot_ras's text to pub_var.temp_str for the caller before the dialog goes away, then closes
 * the dataset, empties the content pane and disposes the dialog.
 */
public void exit_proc() {
   pub_var.temp_str=tot_ras.getText();
   ras_query.close();
   inee.getContentPane().removeAll();
   inee.dispose();
   System.gc();
}

    /**
     * Returns the tarykh of the asnad row whose sanadno equals sn_bnk, reading only the first
     * result row. For sn_bnk 0 it returns an empty string without querying.
     */
    private String get_date_vos(int sn_bnk){
      String javab="";
      QueryDataSet qds_asnad=new QueryDataSet();
     if(sn_bnk!=0){
      pub_var.query(qds_asnad,"select tarykh from asnad where sanadno="+sn_bnk);
      qds_asnad.open();
      qds_asnad.setRowId(qds_asnad.getColumn(0).getColumnName(),true);
      javab=qds_asnad.getString("tarykh");
      qds_asnad.cancel();
      qds_asnad.close();
      }
      return javab;
    }


    /**
     * Runs two lookups: the sanad_kha of the daryaft row with this radif, then the tarykh of that
     * asnad row. A trad of 0, or a sanad_kha of 0 or 99999, gives an empty string, and
     * Eval_Ras_kha later deletes rows that get one.
     */
    private String get_date_sanad_kharj(int trad){
      String javab="";
      int sn_kha=0;
      QueryDataSet qds_asnad=new QueryDataSet();
      QueryDataSet chk_dar=new QueryDataSet();
     if(trad!=0){
      pub_var.query(chk_dar,"select sanad_kha from daryaft where radif="+trad);
      chk_dar.open();
      chk_dar.setRowId(chk_dar.getColumn(0).getColumnName(),true);
      sn_kha=chk_dar.getInt("sanad_kha");
      chk_dar.close();
      if(sn_kha!=0 && sn_kha!=99999){
      pub_var.query(qds_asnad,"select tarykh from asnad where sanadno="+sn_kha);
      qds_asnad.open();
      qds_asnad.setRowId(qds_asnad.getColumn(0).getColumnName(),true);
      javab=qds_asnad.getString("tarykh");
      qds_asnad.cancel();
      qds_asnad.close();
      }
     }
     return javab;
    }

/**
 * Every row's sodor becomes the earliest due date, its sarresid becomes its own datef, and datef
 * is cleared, so roz counts from the earliest due date to collection. The days from tot_ras to the
 * new tot_vos go to tol_kol_vos, so tot_ras must already hold a readable date.
 */
final void Eval_Ras_vos() {
         // sw is set before any work, so even a failed run blocks both buttons afterwards.
         sw=true;
                c_sodor.setHeaderValue("سررسید");
                c_sarresid.setHeaderValue("تاریخ وصول ");
                c_datef.setHeaderValue("");
         tole tol_tol=null;
try {
         BigDecimal t_mab=new BigDecimal(0);
         BigDecimal vazn=new BigDecimal(0);
         int ss1,ss2,mm1,mm2,rr1,rr2;
//----------------- find the lowest date
     String lowest_rcvd="";
     ras_query.first();
     lowest_rcvd=ras_query.getString("sarresid");
     while(ras_query.next())
       if(ras_query.getString("sarresid").trim().compareToIgnoreCase(lowest_rcvd.trim()) <0  )
         lowest_rcvd=ras_query.getString("sarresid");
         ras_query.first();
// The inBounds loop covers the first row as well. sarresid takes the row's datef before datef is
// blanked, so the order of these calls matters.
while(ras_query.inBounds()){
         ras_query.setString("sodor",lowest_rcvd);
         ras_query.setString("sarresid",ras_query.getString("datef"));
         ras_query.setString("datef","");
     ras_query.next();
       }
         tol_tol=new tole(0,0,0,0,0,0);
         ras_query.first();
         String t_rcvd=ras_query.getString("sodor") ;
         String t_wrtd=ras_query.getString("sarresid") ;
         ss1=Integer.valueOf(pub_var.substr(t_rcvd,1,4)).intValue();
         mm1=Integer.valueOf(pub_var.substr(t_rcvd,6,2)).intValue();
         rr1=Integer.valueOf(pub_var.substr(t_rcvd,9,2)).intValue();

         ss2=Integer.valueOf(pub_var.substr(t_wrtd,1,4)).intValue();
         mm2=Integer.valueOf(pub_var.substr(t_wrtd,6,2)).intValue();
         rr2=Integer.valueOf(pub_var.substr(t_wrtd,9,2)).intValue();
         ras_query.setInt("roz",tol_tol.tole_shamsi(ss1,mm1,rr1,ss2,mm2,rr2));
       while(ras_query.next()){
         t_rcvd=ras_query.getString("sodor") ;
         t_wrtd=ras_query.getString("sarresid") ;
         ss1=Integer.valueOf(pub_var.substr(t_rcvd,1,4)).intValue();
         mm1=Integer.valueOf(pub_var.substr(t_rcvd,6,2)).intValue();
         rr1=Integer.valueOf(pub_var.substr(t_rcvd,9,2)).intValue();

         ss2=Integer.valueOf(pub_var.substr(t_wrtd,1,4)).intValue();
         mm2=Integer.valueOf(pub_var.substr(t_wrtd,6,2)).intValue();
         rr2=Integer.valueOf(pub_var.substr(t_wrtd,9,2)).intValue();
         ras_query.setInt("roz",tol_tol.tole_shamsi(ss1,mm1,rr1,ss2,mm2,rr2));
       }

     ras_query.first();
     t_mab=t_mab.add(ras_query.getBigDecimal("mablagh"));
     vazn=vazn.add(ras_query.getBigDecimal("mablagh").multiply(BigDecimal.valueOf(ras_query.getInt("roz"))));
    while(ras_query.next()){
     t_mab=t_mab.add(ras_query.getBigDecimal("mablagh"));
     vazn=vazn.add(ras_query.getBigDecimal("mablagh").multiply(BigDecimal.valueOf(ras_query.getInt("roz"))));
    }
    int tole_kol=(int)(vazn.divide(t_mab,BigDecimal.ROUND_CEILING).doubleValue());

    ss1=Integer.valueOf(pub_var.substr(lowest_rcvd,1,4)).intValue();
    mm1=Integer.valueOf(pub_var.substr(lowest_rcvd,6,2)).intValue();
    rr1=Integer.valueOf(pub_var.substr(lowest_rcvd,9,2)).intValue();
    tot_vos.setText(new tole(0,0,0,0,0,0).add_shamsi(ss1,mm1,rr1,tole_kol));

            tol_tol=new tole(0,0,0,0,0,0);

            // Both dates are parsed back from label texts, so their format must fit the same
            // offsets as the dataset dates.
            t_rcvd=tot_ras.getText();
            t_wrtd=tot_vos.getText();
            ss1=Integer.valueOf(pub_var.substr(t_rcvd,1,4)).intValue();
            mm1=Integer.valueOf(pub_var.substr(t_rcvd,6,2)).intValue();
            rr1=Integer.valueOf(pub_var.substr(t_rcvd,9,2)).intValue();
            ss2=Integer.valueOf(pub_var.substr(t_wrtd,1,4)).intValue();
            mm2=Integer.valueOf(pub_var.substr(t_wrtd,6,2)).intValue();
            rr2=Integer.valueOf(pub_var.substr(t_wrtd,9,2)).intValue();
    tol_kol_vos.setText(tol_tol.tole_shamsi(ss1,mm1,rr1,ss2,mm2,rr2)+"  روز  ");
}
catch(Exception ex){
	JOptionPane.showMessageDialog(null,"بروز اشکال در محاسبه راس");
}
// Selects the first cell so the rewritten rows are shown from the top.
ras_table.changeSelection(0, 0, false, true);
tol_tol=null;
ras_query.first();
}

/**
 * Works like Eval_Ras_vos but measures to the spending-document date from get_date_sanad_kharj.
 * Rows without such a date are deleted before averaging, so the sums use only the remaining rows.
 * Results go to tot_kha and tol_kol_kha, and a wait dialog shows progress because each row needs
 * database lookups.
 */
final void Eval_Ras_kha() {

                   // The wait dialog is non-modal, so this method carries on. update with its own
                   // Graphics paints it at once, since this runs on the event thread from a mouse
                   // handler and ordinary repaints would wait until it returns.
                   final  JDialog jde=new please_wait(null,"لطفا صبر کنید",false);
                    jde.setVisible(true);
                    jde.update(jde.getGraphics());
         sw=true;
                c_sodor.setHeaderValue("سررسید");
                c_sarresid.setHeaderValue("تاریخ خرج");
                c_datef.setHeaderValue("");
        tole tol_tol=null;
try {
         int ss1,ss2,mm1,mm2,rr1,rr2;
          BigDecimal t_mab=new BigDecimal(0);
         BigDecimal vazn=new BigDecimal(0);
//----------------- find the lowest date
     String lowest_rcvd="";
     ras_query.first();
     lowest_rcvd=ras_query.getString("sarresid");
     while(ras_query.next())
       if(ras_query.getString("sarresid").trim().compareToIgnoreCase(lowest_rcvd.trim()) <0  )
         lowest_rcvd=ras_query.getString("sarresid");
         String sx="";
         ras_query.first();
while(ras_query.inBounds()){
           // The title shows the current radif as progress, repainted the same way.
           jde.setTitle(ras_query.getInt("radif")+" = ردیف ");
           jde.update(jde.getGraphics());
         ras_query.setString("sodor",lowest_rcvd);
         sx=get_date_sanad_kharj(ras_query.getInt("radif"));
         ras_query.setString("sarresid",sx);
         ras_query.setString("datef","");
     ras_query.next();
       }
//-----------------------------------------------
      ras_query.first();
      // Deletes rows whose new sarresid is blank. The loop advances only when it keeps a row,
      // relying on the deletion to bring the next row under the cursor.
      while(ras_query.inBounds()){
      if(ras_query.getString("sarresid").trim().length()==0)
       ras_query.deleteRow();
      else ras_query.next();
      }
//------------------------------------------------
         tol_tol=new tole(0,0,0,0,0,0);
         ras_query.first();

        // Unlike Eval_Ras, this loop uses inBounds, so the first row needs no separate copy of the
        // parsing code.
        while(ras_query.inBounds()){
           jde.setTitle(ras_query.getInt("radif")+" = ردیف ");
           jde.update(jde.getGraphics());
         String t_rcvd=ras_query.getString("sodor") ;
         String t_wrtd=ras_query.getString("sarresid") ;
         ss1=Integer.valueOf(pub_var.substr(t_rcvd,1,4)).intValue();
         mm1=Integer.valueOf(pub_var.substr(t_rcvd,6,2)).intValue();
         rr1=Integer.valueOf(pub_var.substr(t_rcvd,9,2)).intValue();
         ss2=Integer.valueOf(pub_var.substr(t_wrtd,1,4)).intValue();
         mm2=Integer.valueOf(pub_var.substr(t_wrtd,6,2)).intValue();
         rr2=Integer.valueOf(pub_var.substr(t_wrtd,9,2)).intValue();
         ras_query.setInt("roz",tol_tol.tole_shamsi(ss1,mm1,rr1,ss2,mm2,rr2));
     ras_query.next();
       }

     ras_query.first();
     t_mab=t_mab.add(ras_query.getBigDecimal("mablagh"));
     vazn=vazn.add(ras_query.getBigDecimal("mablagh").multiply(BigDecimal.valueOf(ras_query.getInt("roz"))));
    while(ras_query.next()){
     t_mab=t_mab.add(ras_query.getBigDecimal("mablagh"));
     vazn=vazn.add(ras_query.getBigDecimal("mablagh").multiply(BigDecimal.valueOf(ras_query.getInt("roz"))));
    }
    // Same rounding as in Eval_Ras. If every row was deleted, the sums cannot be formed, the catch
    // is reached and tot_kha keeps its text.
    int tole_kol=(int)(vazn.divide(t_mab,BigDecimal.ROUND_CEILING).doubleValue());

    ss1=Integer.valueOf(pub_var.substr(lowest_rcvd,1,4)).intValue();
    mm1=Integer.valueOf(pub_var.substr(lowest_rcvd,6,2)).intValue();
    rr1=Integer.valueOf(pub_var.substr(lowest_rcvd,9,2)).intValue();
    tot_kha.setText(new tole(0,0,0,0,0,0).add_shamsi(ss1,mm1,rr1,tole_kol));

            tol_tol=new tole(0,0,0,0,0,0);

            String t_rcvd=tot_ras.getText();
            String t_wrtd=tot_kha.getText();
            ss1=Integer.valueOf(pub_var.substr(t_rcvd,1,4)).intValue();
            mm1=Integer.valueOf(pub_var.substr(t_rcvd,6,2)).intValue();
            rr1=Integer.valueOf(pub_var.substr(t_rcvd,9,2)).intValue();
            ss2=Integer.valueOf(pub_var.substr(t_wrtd,1,4)).intValue();
            mm2=Integer.valueOf(pub_var.substr(t_wrtd,6,2)).intValue();
            rr2=Integer.valueOf(pub_var.substr(t_wrtd,9,2)).intValue();
    tol_kol_kha.setText(tol_tol.tole_shamsi(ss1,mm1,rr1,ss2,mm2,rr2)+"  روز  ");
}
catch(Exception ex){
	JOptionPane.showMessageDialog(null,"بروز اشکال در محاسبه راس");
}
// The wait dialog is closed after the catch, so it also goes away when the calculation fails.
jde.dispose();
// Cursor back to row one, as in the other calculations.
tol_tol=null;
ras_query.first();
}

}
