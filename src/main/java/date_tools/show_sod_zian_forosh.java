/*
 * Shows a dataset of dated amounts in a read-only table inside a dialog, and works out a discount
 * and a profit figure from two of its rows. The constructor stores the passed QueryDataSet and
 * runs jbInit. jbInit styles the table, lays out the bottom panel and calls eval_sod once; after
 * that it attaches the key, mouse and window listeners and the cell renderers. eval_sod picks two
 * rows by their datef column and fills the two result labels, and pressing Enter in the percentage
 * field repeats that arithmetic with the typed percentage. exit_proc copies the discount text into
 * pub_var.temp_str before disposing the dialog.
 */
package date_tools;

import com.borland.dbswing.CustomColumnsDescriptor;
import com.borland.dbswing.JdbTable;
import com.borland.dbswing.TableScrollPane;
import com.borland.dx.sql.dataset.QueryDataSet;
import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.math.BigDecimal;
import java.text.NumberFormat;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import teltevia.chape_ras;
import variables.pub_var;

public class show_sod_zian_forosh extends JDialog {
    /**
     * Number of rows that PAGE_UP and PAGE_DOWN step through the dataset, one prior() or next()
     * call per row.
     */
    int line_per_page=10;
    /**
     * Written by both renderers whenever they paint a selected cell: rowno gets the row, and colno
     * gets the column only when that cell also has focus.
     */
    int rowno=0,colno=0;
    /**
     * sarresid strings of the two chosen rows, filled by eval_sod and read again by the Enter
     * handler; both must hold yyyy/mm/dd text before tole_shamsi can be given its six numbers.
     */
    String rcvd="",wrtd="";
    /**
     * mablagh of the first row with a non-blank datef; it also serves as eval_sod's "nothing
     * chosen yet" flag while it still equals ZERO.
     */
    BigDecimal mab_rcvd=BigDecimal.ZERO;
    BigDecimal mab_wrtd=BigDecimal.ZERO;
    tole tol=new tole(0,0,0,0,0,0);
    JPanel jpanel1 = new JPanel();
    TableScrollPane scrollPane1=new TableScrollPane();
    JPanel jPanel2 = new JPanel();
    BorderLayout borderLayout1 = new BorderLayout();
    JdbTable ras_table=new JdbTable();
  QueryDataSet ras_query;
  /**
   * Reference to the dialog itself, used by exit_proc to clear the content pane.
   */
  JDialog inee=this;
	/**
	 * Default-locale number format, shared by the label arithmetic and by MablaghRender for
	 * grouping the amounts.
	 */
	NumberFormat nf=NumberFormat.getInstance();
  JLabel lbl_sod=new JLabel("سود");
  JLabel txt_sod=new JLabel("");
  JLabel lbl_eskont=new JLabel("مبلغ اسکونت");
  JLabel txt_eskont=new JLabel("");
  JLabel lbl_darsad=new JLabel("درصد اسکونت");
  /**
   * Percentage used for the discount; it starts at 4 and is parsed as a BigDecimal, so text that
   * is not a number makes the calculation throw.
   */
  JTextField txt_darsad=new JTextField("4");
  JButton jbl1=new JButton(" چاپ ");
  TableColumn c_radif;
  TableColumn c_sodor;
  TableColumn c_sarresid;
	TableColumn c_mablagh;
  TableColumn c_roze;
  TableColumn c_datef;
  Color abi = new Color(0,0,160);
  Color abi_brith=new Color(205,205,255);
//******************************************
	public show_sod_zian_forosh(Frame owner, String title, boolean modal
      ,QueryDataSet nqs) {
    // jbInit and pack run inside one try, so an exception anywhere in jbInit, eval_sod included,
    // is only printed, and the setup after the failing step is skipped.
    super(owner, title, modal);
    ras_query= nqs;
    try {
      jbInit();
      pack();
    }
    catch(Exception exception) {
      exception.printStackTrace();
    }
  }
	private void jbInit() throws Exception {
    scrollPane1.setBackground(pub_var.jigari.brighter());
    scrollPane1.getViewport().setBackground(pub_var.jigari);
    ras_table.setBackground(pub_var.abi);
    jpanel1.setLayout(borderLayout1);
    getContentPane().add(jpanel1);
    ras_table.getTableHeader().setFont(pub_var.times_plain20);
    ras_table.getTableHeader().setBackground(Color.gray.brighter());
    ras_table.setFont(pub_var.times_bold16);
    ras_table.setGridColor(Color.white.darker());
    ras_table.setBorder(BorderFactory.createLineBorder(Color.cyan,1));
    ras_table.setRowHeight(30);
    ras_table.setIntercellSpacing(new Dimension(3,3));
    ras_table.setPopupMenuEnabled(false);
    ras_table.setColumnSortEnabled(true  );
    ras_table.setForeground(Color.white);
    // The table is bound to the caller's dataset, so the table and the key handlers below share
    // one cursor position.
    ras_table.setDataSet(ras_query);
    c_radif=new TableColumn(0);    c_radif.setHeaderValue("ردیف");    c_radif.setPreferredWidth(80);
    c_sodor=  new TableColumn(1);  c_sodor.setHeaderValue("صدور"); c_sodor.setPreferredWidth(90);
    c_sarresid=new TableColumn(2); c_sarresid.setHeaderValue("سررسید");    c_sarresid.setPreferredWidth(90);
		c_mablagh=new TableColumn(3);c_mablagh.setHeaderValue("مبلغ");    c_mablagh.setPreferredWidth(230);
		c_roze=new TableColumn(4);      c_roze.setHeaderValue("روز");    c_roze.setPreferredWidth(85);
    c_datef=new TableColumn(5);      c_datef.setHeaderValue("Ras");    c_datef.setPreferredWidth(90);
    // Maps dataset columns 0 to 5 onto the six headed columns above, in the same order.
    ras_table.setCustomColumns(new CustomColumnsDescriptor(
      new int[]{0,1,2,3,4,5},new TableColumn[]{c_radif,c_sodor,c_sarresid
        ,c_mablagh,c_roze,c_datef}));
    // Dataset column 6 exists but is kept out of view.
    ras_table.setHiddenColumns(new int[]{6});
    scrollPane1.getViewport().add(ras_table);
    scrollPane1.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
    scrollPane1.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
    jpanel1.setBackground (Color.LIGHT_GRAY);
    jPanel2.setBackground (Color.LIGHT_GRAY);
//*************** lable*************
    lbl_sod.setOpaque(true);
    lbl_sod.setFont(pub_var.times_bold16);
    lbl_sod.setPreferredSize(new Dimension(150, 30));
    lbl_sod.setForeground(Color.BLACK);
    lbl_sod.setBackground(pub_var.tosi);
    lbl_sod.setHorizontalAlignment(SwingConstants.CENTER);
    lbl_sod.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
//*************** txt_sod*************
    txt_sod.setOpaque(true);
    txt_sod.setFont(pub_var.adad25);
    txt_sod.setPreferredSize(new Dimension(150, 30));
    txt_sod.setForeground(Color.BLACK);
    txt_sod.setBackground(Color.orange.darker());
    txt_sod.setHorizontalAlignment(SwingConstants.RIGHT);
    txt_sod.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
//*************** lbl_eskont*************
    lbl_eskont.setOpaque(true);
    lbl_eskont.setFont(pub_var.times_bold16);
    lbl_eskont.setPreferredSize(new Dimension(150, 30));
    lbl_eskont.setForeground(Color.BLACK);
    lbl_eskont.setBackground(pub_var.tosi);
    lbl_eskont.setHorizontalAlignment(SwingConstants.CENTER);
    lbl_eskont.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
//*************** txt_eskont*************
    txt_eskont.setOpaque(true);
    txt_eskont.setFont(pub_var.adad25);
    txt_eskont.setPreferredSize(new Dimension(150, 30));
    txt_eskont.setForeground(Color.BLACK);
    txt_eskont.setBackground(Color.orange.darker());
    txt_eskont.setHorizontalAlignment(SwingConstants.CENTER);
    txt_eskont.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
//**************** lable *************
    lbl_darsad.setOpaque(true);
    lbl_darsad.setFont(pub_var.times_bold16);
    lbl_darsad.setPreferredSize(new Dimension(150, 30));
    lbl_darsad.setForeground(Color.BLACK);
    lbl_darsad.setBackground(pub_var.tosi);
    lbl_darsad.setHorizontalAlignment(SwingConstants.CENTER);
    lbl_darsad.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
//******************txt_darsad*************
    txt_darsad.setOpaque(true);
    txt_darsad.setFont(pub_var.adad25);
    txt_darsad.setPreferredSize(new Dimension(150, 30));
    txt_darsad.setForeground(Color.BLACK);
    txt_darsad.setBackground(Color.orange.darker());
    txt_darsad.setHorizontalAlignment(SwingConstants.CENTER);
    txt_darsad.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
// Enter recomputes the discount from the entered percentage
    txt_darsad.addKeyListener(new java.awt.event.KeyAdapter() { public void keyPressed(KeyEvent e) {
			if(e.getKeyCode()==KeyEvent.VK_ENTER){
        int tole1=tol.tole_shamsi(new Integer(pub_var.substr(rcvd,1,4))
         ,new Integer(pub_var.substr(rcvd,6,2)),new Integer(pub_var.substr(rcvd,9,2))
         ,new Integer(pub_var.substr(wrtd,1,4)),new Integer(pub_var.substr(wrtd,6,2))
         ,new Integer(pub_var.substr(wrtd,9,2)));
        // Same formula as eval_sod. tole1 is computed from the rcvd and wrtd dates stored there,
        // and only the percentage is read fresh from the field.
        BigDecimal eskont=mab_rcvd.multiply(new BigDecimal(txt_darsad.getText().trim()));
        // The days are applied before dividing, and the quotient is rounded half up to two
        // decimals.
        eskont=eskont.multiply(new BigDecimal(tole1));
        eskont=eskont.divide(new BigDecimal(300),2,BigDecimal.ROUND_HALF_UP);
	      txt_eskont.setText(pub_var.remove_ashar(nf.format(eskont)));
	      // The profit subtracts the discount as read back from the label after remove_ashar and
	      // remove_kama, not the BigDecimal just computed, so it matches the figure on screen.
	      BigDecimal s=new BigDecimal(pub_var.remove_kama(txt_eskont.getText().trim()));
	      // Profit = mab_wrtd - mab_rcvd - discount; with the numbers traced in eval_sod this is
	      // 1,500,000 - 1,000,000 - 400,000 = 100,000.
	      txt_sod.setText(nf.format(mab_wrtd.add(mab_rcvd.negate()).add(s.negate())));
        // Hands focus back to the table so its navigation keys work again after Enter.
        ras_table.requestFocus(true);
		 }//if
			 }//public void keyPressed(KeyEvent e)
     }//addKeyListener(new java.awt.event.KeyAdapter()
    );//addKeyListener
//
    int x=pub_var.Scr_Size.width;
    int y=pub_var.Scr_Size.height;
    // The panel spans 80% of the screen width and 90% of its height; on a 1000-pixel-wide screen x
    // is 800, so lbl_sod starts at 800*40/100 = 320.
    x=(x*800)/1000;y=(y*900)/1000;
    // Each XYConstraints below gives x position, y position, width and -1, so every control sits
    // in one row at y/30-5.
    jPanel2.setLayout( new XYLayout( x, y/13 ) );
    jPanel2.add(lbl_sod, new XYConstraints( ((x*40)/100), y/30-5 , x/18,-1));
    jPanel2.add(txt_sod, new XYConstraints( ((x*21)/100), y/30-5 , x/5-10,-1));
    jPanel2.add(lbl_eskont, new XYConstraints( ((x*67)/100), y/30-5 , x/10,-1));
    jPanel2.add(txt_eskont, new XYConstraints( ((x*48)/100), y/30-5 , x/5-10,-1));
    jPanel2.add(lbl_darsad, new XYConstraints( ((x*90)/100), y/30-5 , x/10,-1));
    jPanel2.add(txt_darsad, new XYConstraints( ((x*82)/100), y/30-5 , (x/10)-19,-1));
	   //*************** jbl1*************
    jbl1.setBorder(BorderFactory.createRaisedBevelBorder());
    jbl1.setFont(pub_var.times_plain20);
    jbl1.setHorizontalAlignment(SwingConstants.CENTER);
       jPanel2.add(jbl1, new XYConstraints(10, y/30-5 , x/5-10,-1));
    getContentPane().add(jpanel1, BorderLayout.NORTH);
    getContentPane().add(scrollPane1, BorderLayout.CENTER);
    getContentPane().add(jPanel2, BorderLayout.SOUTH);
		ras_table.setOpaque(true);
		scrollPane1.setOpaque(true);
    jpanel1.setOpaque(true);
		jPanel2.setOpaque(true);
//**********************
    eval_sod();
//***********************
// click on title then entering record move to first record		
		ras_table.getTableHeader().addMouseListener(new MouseAdapter() {
	public void mouseClicked(MouseEvent e) {
    // Reapplies the column mapping after a header click and moves the selection to the first row.
    ras_table.setCustomColumns(new CustomColumnsDescriptor(
      new int[]{0,1,2,3,4,5},new TableColumn[]{c_radif,c_sodor,c_sarresid
        ,c_mablagh,c_roze,c_datef}));
	 ras_table.changeSelection(0,0,false,true);
		}});//addmousehandler
//****************j BL1	**
                jbl1.addMouseListener(new MouseAdapter() {
        public void mouseClicked(MouseEvent e) {
		  // Hands the dataset and the three label texts, as currently displayed, to chape_ras.
		  new chape_ras(null,"",true,ras_query,txt_sod.getText()
			  ,txt_eskont.getText(),txt_darsad.getText());
		  }});   //addmousehandler
//************** read only jtable*********
	   ras_table.setEditable(false);
//***************************pgup pg down**************************************/
   ras_table.addKeyListener(new java.awt.event.KeyAdapter() { public void keyPressed(KeyEvent e) {
						switch (e.getKeyCode()) {
							case KeyEvent.VK_HOME:{
								e.consume();
								// HOME and END move the cursor only when the dataset has at least
								// one row.
								if (ras_query.getRowCount() >=1) ras_query.first();
								break;}
							case KeyEvent.VK_END:{
								e.consume();
								if (ras_query.getRowCount() >=1) ras_query.last();
								break;}
							case KeyEvent.VK_DOWN: {
								e.consume();
								// getRow counts from 0, so DOWN stops at the last row instead of
								// calling next() past it.
								if (ras_query.getRow() ==ras_query.getRowCount()-1){
									e.consume();
								break;}
								ras_query.next();
								break;}
							case KeyEvent.VK_UP: {
								e.consume();
 								// UP likewise does nothing on the first row.
 								if (ras_query.getRow() ==0){
									e.consume();
									break;
									 }
								ras_query.prior();
								break;}
							case KeyEvent.VK_PAGE_UP: {
								e.consume();
								// Paging calls prior() or next() line_per_page times and does not
								// check the row bounds.
								for(int j=1;j<=line_per_page;j++){
									ras_query.prior();}
								break; }
							case KeyEvent.VK_PAGE_DOWN: {
								e.consume();
								for(int j=1;j<=line_per_page;j++){
 								 ras_query.next(); }
								break; }
							case KeyEvent.VK_ESCAPE: {
								// Closes the dialog the same way as the window's close button.
								exit_proc();
								}
							default:
							 break;
								}//switch
						}//public void keyPressed(KeyEvent e) {
		public void keyReleased(KeyEvent e) {
			}//	 keyReleased(KeyEvent e)
							}); //addKeyListener
		JLabel mab_lable=new JLabel(" ");
		// A single label paints every mablagh cell; each call to the renderer rewrites its text
		// and colours.
		c_mablagh.setCellRenderer(new MablaghRender(mab_lable));
//------------------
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
//------------------

	addWindowListener(new WindowAdapter() {
		public void windowClosing(WindowEvent e)
		{
			   exit_proc();
		}//

		public void windowActivated(WindowEvent e) {
       ras_table.requestFocus(true);
	     // Each time the window is activated, focus and the selection go back to the first cell.
	     ras_table.changeSelection(0,0,false,true);
			} // windowActivated
    });
//***************************
  }//private void jbInit() throws Exception {
//********************************************************
//  معرفی کلاسی که رنگ لیبل ردر گروه را تعیین میکند 
  public class MablaghRender implements TableCellRenderer{
		  JLabel d_lable;
	/**
	 * The passed label is set to be opaque, so the background colours chosen in
	 * getTableCellRendererComponent actually show.
	 */
	public MablaghRender(JLabel in_lable){
		d_lable=in_lable;
		d_lable.setOpaque(true);
      d_lable.setFont(pub_var.adad25);
      d_lable.setHorizontalAlignment(SwingConstants.RIGHT);
		}//ctor
		public Component getTableCellRendererComponent(JTable table
				, Object val, boolean isSelected, boolean hasFocus, int row, int column)
		{
	// دقت کنید :واکشی مقادیر سلول جدول به شکل مقابل میباشد
			  if (val!=null && val.toString() !=null)
					d_lable.setText(val.toString());
				else
					d_lable.setText("          ");
						// A null value leaves only spaces, which trim to empty, so formatting is
						// skipped; any other text is parsed as a Double and regrouped by nf, so a
						// non-numeric value throws here.
						if (d_lable.getText().toString().trim().length() != 0) {
                           d_lable.setText(nf.format(new Double(d_lable.getText()))+" ");
						   }
	//***************************
			if(isSelected){
		   d_lable.setForeground(Color.black);
		   d_lable.setBackground(abi_brith);
    show_sod_zian_forosh.this.rowno=row;
       if(hasFocus){
	show_sod_zian_forosh.this.colno=column;
          }
			 } else{
		   d_lable.setForeground(Color.yellow);
		   d_lable.setBackground(pub_var.jigari);   }
//*************************
		 return d_lable;
	}//getTableCellRendererComponent
}//  معرفی کلاسی که رنگ لیبل ردر گروه را تعیین میکند 
//********************************************************
//  معرفی کلاسی که رنگ لیبل ردر گروه را تعیین میکند 
  public class AdadRender implements TableCellRenderer{
		  JLabel a_lable;
	/**
	 * Same setup as MablaghRender, but with font adad23 and centred text; the value is shown as it
	 * is, without number formatting.
	 */
	public AdadRender(JLabel in_lable){
		a_lable=in_lable;
		a_lable.setOpaque(true);
      a_lable.setFont(pub_var.adad23);
      a_lable.setHorizontalAlignment(SwingConstants.CENTER);
		}//ctor

		public Component getTableCellRendererComponent(JTable table, Object val
			, boolean isSelected, boolean hasFocus, int row, int column)
		{
	// دقت کنید :واکشی مقادیر سلول جدول به شکل مقابل میباشد
			  if (val!=null && val.toString() !=null)
					a_lable.setText(val.toString());
				else
					a_lable.setText("          ");
	//***************************
			if(isSelected){
		   a_lable.setForeground(Color.black);
		   a_lable.setBackground(abi_brith);
    show_sod_zian_forosh.this.rowno=row;
       if(hasFocus){
	show_sod_zian_forosh.this.colno=column;
          }
			 } else{
		   a_lable.setForeground(Color.yellow);
		   a_lable.setBackground(pub_var.jigari);   }
//*************************
		 return a_lable;
	}//getTableCellRendererComponent
}//  معرفی کلاسی که رنگ لیبل ردر گروه را تعیین میکند 
//********************************************************
//*****************exit proc	
 public void exit_proc(){
	// Stores the discount text before the dialog is disposed, so the code that opened the dialog
	// can read it afterwards from pub_var.temp_str.
	pub_var.temp_str=txt_eskont.getText();
  inee.getContentPane().removeAll();
  dispose();
	System.gc();
}//
//******************
 private void eval_sod(){
	// Walks every row. The first row with a non-blank datef becomes rcvd; each later one
	// overwrites wrtd, so wrtd ends as the last such row.
	for(ras_query.first();ras_query.inBounds();ras_query.next()){
	 if (ras_query.getString("datef").trim().length()!=0){
			 // equals also compares scale, so only a zero mablagh with scale 0 counts as "not yet
			 // set"; such a row lets the next dated row take the rcvd slot as well.
			 if(mab_rcvd.equals(BigDecimal.ZERO)){
				 rcvd=ras_query.getString("sarresid");
				 mab_rcvd=ras_query.getBigDecimal("mablagh");
                 }
				 else{
				 wrtd=ras_query.getString("sarresid");
				 mab_wrtd=ras_query.getBigDecimal("mablagh");
                 }
				 }//if
	 }//for   for(ras_query.first();ras_query.inBounds();ras_query.next()){

	 // The year, month and day of each yyyy/mm/dd sarresid (as get_ras_fac_forosh writes them) go
	 // to tole_shamsi, rcvd's three first and then wrtd's.
	 int tole1=tol.tole_shamsi(new Integer(pub_var.substr(rcvd,1,4))
				 ,new Integer(pub_var.substr(rcvd,6,2)),new Integer(pub_var.substr(rcvd,9,2))
		 ,new Integer(pub_var.substr(wrtd,1,4)),new Integer(pub_var.substr(wrtd,6,2))
		 ,new Integer(pub_var.substr(wrtd,9,2)));
      BigDecimal eskont=mab_rcvd.multiply(new BigDecimal(txt_darsad.getText().trim()));

			 // Example: mab_rcvd 1,000,000 at 4 percent with tole1 30 gives 1,000,000*4*30 =
			 // 120,000,000, which divided by 300 is 400,000.00.
			 eskont=eskont.multiply(new BigDecimal(tole1));
			 eskont=eskont.divide(new BigDecimal(300),2,BigDecimal.ROUND_HALF_UP);
		// The label shows the discount formatted by nf and then passed through remove_ashar.
		txt_eskont.setText(pub_var.remove_ashar(nf.format(eskont)));
        BigDecimal s=new BigDecimal(pub_var.remove_kama(txt_eskont.getText().trim()));
	// Profit is the later amount minus the earlier amount minus the discount read back from its
	// label.
	txt_sod.setText(nf.format(mab_wrtd.add(mab_rcvd.negate()).add(s.negate())));
 }
}
