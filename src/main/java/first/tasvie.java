/*
 * Shows and edits the settlement rows stored in tasvieh for one invoice number, and checks their
 * amount column against the invoice amount passed in. jbInit loads and sorts the rows, builds the
 * table and installs the key handling. Insert appends a row taken from a daryaft cheque or an
 * asnad voucher, with its amount capped at what is still open. Delete removes the current row, and
 * the navigation keys keep a running total in v_mab through set_tah_jam. On Escape or window
 * close, exit_proc compares the summed and invoice amounts as formatted text. When they match, it
 * copies the rows into the ras data set, and Eval_Ras leaves an amount-weighted roz value in
 * pub_var.temp_int and a date string in pub_var.temp_str; if new_art or del_art ran, every tasvieh
 * row of the invoice is then deleted and rewritten.
 */
package first;

import com.borland.dbswing.CustomColumnsDescriptor;
import com.borland.dbswing.JdbTable;
import com.borland.dbswing.TableScrollPane;
import com.borland.dx.dataset.SortDescriptor;
import com.borland.dx.sql.dataset.QueryDataSet;
import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import date_tools.get_1_sanad;
import date_tools.if_chap;
import date_tools.tole;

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
import javax.swing.ToolTipManager;
import javax.swing.border.EtchedBorder;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import variables.pub_var;

/**
 * All working state lives in these instance fields and in static fields of pub_var; tasvie_shod,
 * temp_int and temp_str are the values left in pub_var when the dialog closes.
 */
public class tasvie extends JDialog {
    /**
     * Set to 1 when the Insert flow takes a cheque and to 2 when it takes a voucher, from
     * pub_var.answer read right after the confirm dialog.
     */
    int chk_snd=1;
    /**
     * col_count is the column index handed to changeSelection, and rec_no is the row reselected
     * each time the window is activated.
     */
    int col_count=5;int rec_no=0;
    NumberFormat nf = NumberFormat.getInstance();
    /**
     * Used only to reach the static Double.valueOf inside MablaghRender.
     */
    Double double_class = new Double(0);
    BorderLayout borderLayout1 = new BorderLayout();
    JDialog last_frm = this;
    JPanel jPanel1 = new JPanel();
    TableScrollPane tableScrollPane1 = new TableScrollPane();
    JPanel jPanel2 = new JPanel();
    JdbTable jdbTable1 = new JdbTable();
    QueryDataSet queryDataSet1 = new QueryDataSet();
    /**
     * Filled in exit_proc with the stored ras rows plus copies of this invoice's rows, and then
     * handed to Eval_Ras.
     */
    QueryDataSet ras_query= new QueryDataSet();
     /**
      * rowno and colno are written by the cell renderers while they paint; colno ends up as the
      * column of the focused cell, and the table key listener reads it. line_per_page is the
      * number of steps PageUp and PageDown take.
      */
     int rowno = 0;int colno=0;int line_per_page=15;
    int tkol_cod = 0; 
    /**
     * Once a Delete has happened this is true, and Insert is refused until the dialog is closed
     * and opened again.
     */
    boolean deleted = false;
    TableColumn col_factno;
    TableColumn col_radif;
    TableColumn col_sarresid;
    TableColumn col_sh_check;
    TableColumn col_sharh;
    TableColumn col_mablagh;
    Color abi=new Color(0,0,160);
    Color abi_brith = new Color(205,205,255);
    int vfactno=0;
    /**
     * mab_factor is the invoice amount text shown in tot_fac; nameh_date is written as sodor on
     * each new row and is the start date used by Eval_Ras.
     */
    String mab_factor="", nameh_date="";String saheb_cod = "";
    /**
     * Shows v_mab, which is either the full sum of mablagh or the running total from set_tah_jam,
     * depending on the last key handled.
     */
    JLabel tot_mab=new JLabel("");
    JLabel tot_fac=new JLabel("");
    tole ttol = new tole(0,0,0,0,0,0);
    /**
     * Shared accumulator written by the key handler, set_tah_jam and sum_all; its formatted text
     * in tot_mab is what the settlement check compares.
     */
    BigDecimal v_mab = BigDecimal.ZERO;

    /**
     * The arguments are stored before jbInit because its query needs vfactno. An exception from
     * jbInit or pack is only shown as a message, and the dialog keeps whatever was built up to
     * that point.
     */
    public tasvie(Frame owner,String title,boolean modal,int facto,String saheb_cod,String mab_f,String nameh) {
	super(owner,title, modal);
	  vfactno=facto;
          this.saheb_cod = saheb_cod;
	  mab_factor=mab_f;
	  nameh_date=nameh;	  
          try {
		  // A blank date only triggers a warning; Eval_Ras then falls back to the earliest sodor
		  // among the ras rows.
		  if (nameh_date == null || nameh_date.trim().length() == 0) {
			  JOptionPane.showMessageDialog(null, "اگر این فاکتور مربوط به فرم خرید خارجی است جهت محاسبه صیصح راس فروش ،"
                                  + "      ابتدا نامه بانک را در فرم خرید خارجی تعریف نمائید");
		  }
              jbInit();
              pack();
          }
          catch(Exception e) {
              JOptionPane.showMessageDialog(null, e.getMessage());
          }
    }

    private void jbInit() throws Exception {
        // The flags are reset so that a caller sees tasvie_shod true only when this dialog's exit
        // reached the computation. A new_upd_del of 0 means nothing changed, so exit_proc skips
        // the rewrite.
        pub_var.tasv_mashrot = false;
        pub_var.tasvie_shod = false;
        abi = pub_var.jigari;
        pub_var.new_upd_del=0;
        // jPanel1 is added again at NORTH further down; re-adding a component to the same
        // container moves it, so NORTH is its final position.
        getContentPane().add(jPanel1, BorderLayout.WEST);
        setCursor(pub_var.hand_cursor);
        // The select order fixes the model indexes used by the TableColumns below: mablagh 0,
        // sharh 1, sh_check 2, sarresid 3, radif 4, factno 5 and sodor 6.
        pub_var.query(queryDataSet1, 
		      "select  mablagh ,sharh ,sh_check ,sarresid ,radif ,factno,sodor,vosol  from tasvieh "+
		      " where factno="+vfactno);        
	jdbTable1.setDataSet(queryDataSet1);
	queryDataSet1.open();
	// Marks radif as the column that identifies a row of this data set.
	queryDataSet1.setRowId("radif",true);
	// Sorting runs only when rows exist; sort_table leaves the cursor on the first row, so
	// set_tah_jam(0) takes that row's amount.
	if(queryDataSet1.rowCount()!=0){ sort_table(); } 
	set_tah_jam(0);      
      jdbTable1.getTableHeader().setFont(pub_var.times_plain20);
      jdbTable1.getTableHeader().setBackground(Color.gray.brighter());
      jdbTable1.setFont(pub_var.times_bold16);
      jdbTable1.setGridColor(Color.white.darker());
      jdbTable1.setBorder(BorderFactory.createLineBorder(Color.cyan,1));
      jdbTable1.setRowHeight(30);
      jdbTable1.setIntercellSpacing(new Dimension(3,3));
      jdbTable1.setPopupMenuEnabled(false);
      jdbTable1.setColumnSortEnabled(true);  
      jdbTable1.setForeground(Color.white);
      jdbTable1.setBackground(abi);
      
     // Column widths are fractions of the screen width; with a width of 1280 they are 266, 426,
     // 218, 133 and 106 pixels.
     int x=Toolkit.getDefaultToolkit().getScreenSize().width;
     int y=Toolkit.getDefaultToolkit().getScreenSize().height;
	    col_mablagh = new TableColumn(0);
	    col_mablagh.setHeaderValue("مبلغ");
	    col_mablagh.setPreferredWidth(x/5+10);
	    col_sharh = new TableColumn(1);
	    col_sharh.setHeaderValue("شرح");
	    col_sharh.setPreferredWidth(x/3);
	    col_sh_check = new TableColumn(2);
	    col_sh_check.setHeaderValue("شماره چک");
	    col_sh_check.setPreferredWidth(x/6+5);
	    col_sarresid = new TableColumn(3);
	    col_sarresid.setHeaderValue("سررسید");
	    col_sarresid.setPreferredWidth(x/10+5);
	    col_radif = new TableColumn(4);
	    col_radif.setHeaderValue("ردیف");
	    col_radif.setPreferredWidth(x/12);

	    jdbTable1.setCustomColumns(new CustomColumnsDescriptor(new int[] {0, 1, 2,3,4},new TableColumn[] {col_mablagh, col_sharh, col_sh_check,col_sarresid,col_radif}));
	    // Hides factno and sodor by model index, since they are carried for saving and not shown.
	    jdbTable1.setHiddenColumns(new int[] {5,6});
	    jdbTable1.removeEditor();
	    JLabel mab_lable=new JLabel(" ");
	    // Each column gets its own renderer with its own label, because a renderer returns its one
	    // label for every cell it paints.
	    col_mablagh.setCellRenderer(new MablaghRender(mab_lable));
	    JLabel shar_lable=new JLabel(" ");
	    col_sharh.setCellRenderer(new PersianRender(shar_lable));
	    JLabel sh_lable=new JLabel(" ");
	    col_sh_check.setCellRenderer(new AdadRender(sh_lable));
	    JLabel sar_lable=new JLabel(" ");
	    col_sarresid.setCellRenderer(new AdadRender(sar_lable));
            JLabel rad_lable=new JLabel(" ");
	    col_radif.setCellRenderer(new AdadRender(rad_lable));
	    JTextField tf_mab = new JTextField();
	    tf_mab.setBackground(Color.yellow);
	    tf_mab.setForeground(Color.black);
	    tf_mab.setHorizontalAlignment(JTextField.LEFT);
	    tf_mab.setFont(pub_var.adad25.deriveFont(29f));
	    tf_mab.setOpaque(true);
             // Enter in the amount editor puts the selection back on the current row at column 0
             // and forces an immediate repaint of the scroll pane.
             tf_mab.addKeyListener(new KeyAdapter() {
		public void keyPressed(KeyEvent e) {
			if (e.getKeyCode() == KeyEvent.VK_ENTER) {
				jdbTable1.changeSelection(queryDataSet1.row(),0,true,false);
				tableScrollPane1.update(tableScrollPane1.getGraphics());
			}
		}
			public void keyTyped(KeyEvent e) {}
			public void keyReleased(KeyEvent e) {
		}
	     }); 
	    DefaultCellEditor dce_mab = new DefaultCellEditor(tf_mab);
	    col_mablagh.setCellEditor(dce_mab);

	    // Sums every mablagh; rows of 100 and 250 give v_mab 350. This replaces the single-row
	    // value set by set_tah_jam(0) above.
	    if(queryDataSet1.getRowCount()>=1){
		v_mab = new BigDecimal(0);
		queryDataSet1.first();
		v_mab = v_mab.add(queryDataSet1.getBigDecimal("mablagh"));
		while(queryDataSet1.next()){
		    v_mab = v_mab.add(queryDataSet1.getBigDecimal("mablagh"));
		}
		tot_mab.setText(nf.format(v_mab));		

		// Selects one row past the count and column 5, and the window listener repeats the same
		// selection on each activation.
		rec_no=queryDataSet1.rowCount()+1;
		 jdbTable1.changeSelection(rec_no,col_count,false,true);  
	    }
	    else{
		 v_mab=new BigDecimal(0);
		tot_mab.setText(nf.format(v_mab));
	    }

	jdbTable1.addKeyListener(new KeyAdapter() {
	    public void keyPressed(KeyEvent e) {
		// outside the amount column, typing and editing keys are swallowed
		if(colno != 0 &&
		  ((e.getKeyCode() >= KeyEvent.VK_0 && e.getKeyCode() <= KeyEvent.VK_9) ||
		  (e.getKeyCode()>=KeyEvent.VK_NUMPAD0 && e.getKeyCode()<=KeyEvent.VK_NUMPAD9) ||
		  (e.getKeyCode()>=KeyEvent.VK_A && e.getKeyCode()<=KeyEvent.VK_Z) ||
		  (e.getKeyCode()>=KeyEvent.VK_F1 && e.getKeyCode()<=KeyEvent.VK_F12) ||
		  (e.getKeyCode() == KeyEvent.VK_ENTER) ||
		  (e.getKeyCode() == KeyEvent.VK_BACK_QUOTE) ||
		  (e.getKeyCode() == KeyEvent.VK_MINUS) ||
		  (e.getKeyCode() == KeyEvent.VK_EQUALS) ||
		  (e.getKeyCode() == KeyEvent.VK_BACK_SLASH) ||
		  (e.getKeyCode() == KeyEvent.VK_CLOSE_BRACKET) ||
		  (e.getKeyCode() == KeyEvent.VK_OPEN_BRACKET) ||
		  (e.getKeyCode() == KeyEvent.VK_QUOTE) ||
		  (e.getKeyCode() == KeyEvent.VK_SEMICOLON) ||
		  (e.getKeyCode() == KeyEvent.VK_COMMA) ||
		  (e.getKeyCode() == KeyEvent.VK_PERIOD) ||
		  (e.getKeyCode() == KeyEvent.VK_SLASH) ||
		  (e.getKeyCode() == KeyEvent.VK_BACK_SPACE) ||
		  (e.getKeyCode() == KeyEvent.VK_NUM_LOCK) ||
		  (e.getKeyCode() == KeyEvent.VK_DIVIDE) ||
		  (e.getKeyCode() == KeyEvent.VK_MULTIPLY) ||
		  (e.getKeyCode() == KeyEvent.VK_SUBTRACT) ||
		  (e.getKeyCode() == KeyEvent.VK_ADD) ||
		  (e.getKeyCode() == KeyEvent.VK_DECIMAL) ||
		  (e.getKeyCode() == KeyEvent.VK_DELETE) ||
		  (e.getKeyCode() == KeyEvent.VK_SCROLL_LOCK) ||
		  (e.getKeyCode() == KeyEvent.VK_PAUSE) ||
		  (e.getKeyCode() == KeyEvent.VK_DELETE)) ) {
		    e.consume();
		}
		// Navigation keys are consumed and the cursor is moved here instead, so the running total
		// in tot_mab follows the current row.
		switch (e.getKeyCode()) {
		case KeyEvent.VK_ESCAPE:
		    exit_proc();
		    break;
		case KeyEvent.VK_PAGE_UP:
		    e.consume();
		    // Repeats set_tah_jam(-1) up to line_per_page times and stops at row 0. With amounts
		    // 10, 20, 30, 40, the cursor on row 3 and v_mab 100, three steps give 100-40-30-20 =
		    // 10 on row 0.
		    for(int j=1;j<=line_per_page;j++){
			if(queryDataSet1.getRow() > 0){
			    if(queryDataSet1.getRow() != 0){
				set_tah_jam(-1);
			    }
			}
		    }
		    break;
		case KeyEvent.VK_PAGE_DOWN:
		    e.consume();
		    // Mirrors PageUp: each step moves to the next row and adds its amount, and the loop
		    // stops once the last row is current.
		    for(int j=1;j<=line_per_page;j++){
			if(queryDataSet1.getRow() < queryDataSet1.getRowCount()-1){
			    if(queryDataSet1.getRow() != queryDataSet1.getRowCount()-1){
				set_tah_jam(1);
			    }
			}
		    }
		    break;
		// End shows the full sum over all rows, which is what the running total would show on the
		// last row.
		case KeyEvent.VK_END:
		    e.consume();
		    if(queryDataSet1.getRowCount()>=1){
			v_mab = new BigDecimal(0);
			queryDataSet1.first();
			v_mab = v_mab.add(queryDataSet1.getBigDecimal("mablagh"));
			while(queryDataSet1.next()){
			    v_mab = v_mab.add(queryDataSet1.getBigDecimal("mablagh"));
			}
			tot_mab.setText(nf.format(v_mab));
		    }
		    else{
			v_mab = new BigDecimal(0);
			tot_mab.setText(nf.format(v_mab));
		    }
		    break;
		// Home restarts the running total at the first row's amount.
		case KeyEvent.VK_HOME:
		    e.consume();
		    if(queryDataSet1.getRowCount()>=1){ queryDataSet1.first(); }
		    set_tah_jam(0);
		    break;
		case KeyEvent.VK_UP:
		    e.consume();
		// On the first row, Up does not move; it redisplays that row's amount as the total.
		if(queryDataSet1.getRow() == 0){
                    v_mab = new BigDecimal(0);
		    v_mab = v_mab.add(queryDataSet1.getBigDecimal("mablagh"));
		    tot_mab.setText(nf.format(v_mab));
		}
		else{ set_tah_jam(-1); }
		 break;
		case KeyEvent.VK_DOWN:
		    e.consume();
		    // Down moves only when the cursor is not on the last row and the data set has rows.
		    if(queryDataSet1.getRow() != queryDataSet1.getRowCount()-1){
			if(queryDataSet1.rowCount() !=0){
			    set_tah_jam(1);
			}
		    }
		    else{ e.consume(); }
		    break;
		// After the delete, the total is recomputed over every remaining row, and deleted blocks
		// any further Insert.
		case KeyEvent.VK_DELETE:
		    e.consume();
		    del_art(e);   deleted = true;
		    if(queryDataSet1.getRowCount()>=1){
			v_mab = new BigDecimal(0);
			queryDataSet1.first();
			v_mab = v_mab.add(queryDataSet1.getBigDecimal("mablagh"));
			while(queryDataSet1.next()){
			    v_mab = v_mab.add(queryDataSet1.getBigDecimal("mablagh"));
			}
			tot_mab.setText(nf.format(v_mab));
		    }
		    else{
			v_mab = new BigDecimal(0);
			tot_mab.setText(nf.format(v_mab));
		    }
		    break;
		case KeyEvent.VK_INSERT:
		    e.consume();
		    if(deleted){ 
			javax.swing.JOptionPane.showMessageDialog(null,"به دلیل انجام عمل حذف میبایست خارج شده و مجددا وارد شوید");
		    }else{
			new_art(e);
			if(queryDataSet1.getRowCount()>=1){
			    v_mab = new BigDecimal(0);
			    queryDataSet1.first();
			    v_mab = v_mab.add(queryDataSet1.getBigDecimal("mablagh"));
			    while(queryDataSet1.next()){
				v_mab = v_mab.add(queryDataSet1.getBigDecimal("mablagh"));
			    }
			    tot_mab.setText(nf.format(v_mab));
			}
			else{
			    v_mab = new BigDecimal(0);
			    tot_mab.setText(nf.format(v_mab));
			}
		    }
		     break;
		}
	    }
	    public void keyReleased(KeyEvent e) {
	    }
	   });

     x=Toolkit.getDefaultToolkit().getScreenSize().width;
     y=Toolkit.getDefaultToolkit().getScreenSize().height;
      // jPanel1 holds no components, so this layout only sizes the top strip; a screen 1024 pixels
      // high gives it 56 pixels.
      jPanel1.setLayout(new XYLayout(x,y/18));
      tableScrollPane1.getViewport().add(jdbTable1);
      tableScrollPane1.getViewport().setBackground(pub_var.jigari);
      tableScrollPane1.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
      tableScrollPane1.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
      jPanel1.setBackground(Color.LIGHT_GRAY);
      jPanel2.setBackground(Color.LIGHT_GRAY);
      
      tot_mab.setOpaque(true);
    tot_mab.setFont(pub_var.nazanin.deriveFont(27f));
    tot_mab.setPreferredSize(new Dimension(300,30));
    tot_mab.setForeground(Color.black);
    tot_mab.setBackground(Color.orange.darker());
    tot_mab.setHorizontalAlignment(tot_mab.RIGHT);
    tot_mab.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));

      tot_fac.setOpaque(true);
    tot_fac.setFont(pub_var.nazanin.deriveFont(27f));
    tot_fac.setForeground(Color.black);
    tot_fac.setBackground(Color.white);
    tot_fac.setHorizontalAlignment(tot_fac.RIGHT);
    tot_fac.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
      // The invoice amount is stripped through remove_kama and remove_ashar, parsed and formatted
      // with the same nf as tot_mab, so equal sums produce equal text. A value that is not a
      // number makes BigDecimal throw, and the constructor's catch then shows the message.
      tot_fac.setText(nf.format(new BigDecimal(pub_var.remove_ashar(pub_var.remove_kama(mab_factor.trim())))));

     JLabel jbl0=new JLabel("تغییر Sort ستون = کلیک روی ستون  ");
     JLabel jbl1=new JLabel(" Ins = اضافه");
     JLabel jbl3=new JLabel(" Esc = ثبت ");
     JLabel jbl6=new JLabel(" Del = حذف ");
    JLabel jbl2=new JLabel("مبلغ فاکتور");
    jbl0.setFont(pub_var.times_bold16);
    jbl1.setFont(pub_var.times_bold16);
    jbl3.setFont(pub_var.times_bold16);
    jbl6.setFont(pub_var.times_bold16);
    jbl2.setFont(pub_var.times_plain20);
    jbl0.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
    jbl1.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
    jbl3.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
    jbl6.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
      
     x=Toolkit.getDefaultToolkit().getScreenSize().width;
     y=Toolkit.getDefaultToolkit().getScreenSize().height;
     // Positions are percentages of the screen size; at 1280 by 1024, jbl1 sits at x 1126 and y 9.
     jPanel2.setLayout(new XYLayout(x,y/13));
    jPanel2.add(jbl1,    new XYConstraints(x*88/100,y/110,90,-1));
    jPanel2.add(jbl3,    new XYConstraints(x*78/100,y/110,90,-1));
    jPanel2.add(jbl6,    new XYConstraints(x*88/100,y/23,90,-1));
    jPanel2.add(jbl0,    new XYConstraints(x*65/100,y/23,221,-1));
    jPanel2.add(jbl2,    new XYConstraints(x*50/100,y/60,221,-1));
    jPanel2.add(tot_mab, new XYConstraints(x*3/100,y/60,200,-1));
    jPanel2.add(tot_fac, new XYConstraints(x*30/100,y/60,200,-1));

      getContentPane().add(jPanel1, BorderLayout.NORTH);
      getContentPane().add(tableScrollPane1, BorderLayout.CENTER);
      getContentPane().add(jPanel2, BorderLayout.SOUTH);

    jdbTable1.setOpaque(true);
    tableScrollPane1.setOpaque(true);
    jPanel1.setOpaque(true);
    jPanel2.setOpaque(true);
      // Closing the window goes through exit_proc just like Escape does.
      addWindowListener(new WindowAdapter() {
	  public void windowClosing(WindowEvent we) { exit_proc();}
	  // Activation also happens when the modal dialogs opened by Insert close, so focus and the
	  // selection of rec_no are restored after them.
	  public void windowActivated(WindowEvent we) { jdbTable1.requestFocus(true); jdbTable1.changeSelection(rec_no,col_count,false,true);}
      });
     // ToolTipManager.sharedInstance is process-wide, so this turns tooltips off for every
     // component of the application, not only for this dialog.
     ToolTipManager.sharedInstance().setEnabled(false);
      // After a header click, the same five-column descriptor is applied again and row 0 is
      // selected.
      jdbTable1.getTableHeader().addMouseListener(new MouseAdapter(){
	public void mouseClicked(MouseEvent e){
	    jdbTable1.setCustomColumns(new CustomColumnsDescriptor(new int[] {0, 1, 2,3,4},new TableColumn[] {col_mablagh, col_sharh, col_sh_check,col_sarresid,col_radif}));
	    jdbTable1.changeSelection(0,col_count,false,true);
	}
      });
  }
/**
 * Start is one-based and tol is a length; substr("abcdefghij",6,2) returns "fg". A range past the
 * end throws StringIndexOutOfBoundsException.
 */
static  String substr(String in,int beg,int tol){
   return in.substring(beg-1,beg+tol-1);
}	
 /**
  * Ascending sort on sarresid, then moves to the first row.
  */
 void sort_table(){
   queryDataSet1.setSort(new SortDescriptor("", new String[] {"sarresid"}, new boolean[] {false}, null, 0));
   queryDataSet1.first();
}
/**
 * Handles Insert: it asks whether a cheque is used, reads the chosen daryaft or asnad record and
 * appends one row. If the record's amount plus the current sum exceeds the invoice amount, the row
 * is given only the remainder. With an invoice of 1000, a sum of 700 and a cheque of 500, the row
 * gets 300 and a partial description; a cheque of 200 gives a row of 200.
 */
protected void new_art(KeyEvent e){
	// Settlement counts as complete when the two labels match as text after pub_var.remove_kama.
	// tot_mab is first refilled with the full sum, so a running total left by paging is not
	// compared or used as the recorded amount below.
	sum_all();
	if((tot_mab.getText().trim().length() != 0 && pub_var.remove_kama(tot_fac.getText().trim()).compareToIgnoreCase(pub_var.remove_kama(tot_mab.getText().trim()))==0)){
	   javax.swing.JOptionPane.showMessageDialog(null,"تسویه به پایان رسیده");
	    return;
	}
	// Saved so that windowActivated reselects this row after the modal dialogs close.
	rec_no=queryDataSet1.getRow();
	// Set before any row is appended, so exit_proc rewrites the table even when the lookup below
	// finds nothing.
	pub_var.new_upd_del=1;
	// The modal dialogs opened next return their results through these pub_var fields, so earlier
	// values are cleared first.
	pub_var.temp_str="";
	pub_var.temp_int=0;
      // if_chap is modal; setVisible returns only after it closes, and its answer is then read
      // from pub_var.answer.
      javax.swing.JDialog Conf_dlg=new if_chap(null,"Invalid","ایا از چک استفاده گردد  ؟",true,(pub_var.Scr_Size.width-300)/2,230);
      Conf_dlg.setVisible(true);
      if(pub_var.answer){ chk_snd=1;}else{chk_snd=2;}
      Conf_dlg.dispose();
      if(chk_snd==1){
	pub_var.temp_int=0;
	pub_var.forosh=new BigDecimal(0);
	JDialog list_chk;
            // Once this modal dialog returns, the code takes the daryaft radif from
            // pub_var.temp_int and the amount from pub_var.forosh. Both were reset to zero just
            // before it opened.
            list_chk= new read_all_cheq(null,"",true,saheb_cod,queryDataSet1,mab_factor);
	list_chk.setSize((pub_var.Scr_Size.width*75)/100,(pub_var.Scr_Size.height*80)/100);
	list_chk.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
	list_chk.setTitle("");
	list_chk.setLocation((pub_var.Scr_Size.width*12)/100,(pub_var.Scr_Size.height*5)/100);
	list_chk.setVisible(true);
	list_chk=null;
	BigDecimal tot_fact=new BigDecimal(0);
	BigDecimal tot_mabl=new BigDecimal(0);
	 QueryDataSet read_chk = new QueryDataSet();
    pub_var.query(read_chk,
      "select radif ,sarresid ,sh_check ,sharh ,mablagh ,name_bank ,sodor ,sanad_bank "+
      "  from  daryaft where radif="+pub_var.temp_int);
	read_chk.open();
	read_chk.setRowId("radif",true);
	// If no daryaft row matches, nothing is appended and the data set is left as it was.
	if(read_chk.rowCount() >= 1){
	    queryDataSet1.last();
	    queryDataSet1.insertRow(false);
	    queryDataSet1.setInt("factno",vfactno);
	    queryDataSet1.setInt("radif",read_chk.getInt("radif"));
	    queryDataSet1.setString("sodor",nameh_date);
	    // When pub_var.answer is true, sarresid becomes the day after the date of the asnad
	    // voucher named by sanad_bank; otherwise it is the day after the cheque's own sarresid.
	    if (pub_var.answer) {
		queryDataSet1.setString("sarresid", get_tarykh_vos_plus_1(read_chk.getInt("sanad_bank")));
	    }
	    else {
		queryDataSet1.setString("sarresid", get_1_roz_next(read_chk.getString("sarresid")));
	    }
	    queryDataSet1.setBigDecimal("sh_check",read_chk.getBigDecimal("sh_check"));
	    if(tot_fac.getText().trim().length() != 0){
		tot_fact=new BigDecimal(pub_var.remove_kama(tot_fac.getText().trim()));
	    }
	    if(tot_mab.getText().trim().length() != 0){
		tot_mabl=new BigDecimal(pub_var.remove_kama(tot_mab.getText().trim()));
	    }
	    // The sign of forosh + sum - invoice chooses between a capped row holding invoice - sum
	    // and a row holding the whole forosh.
	    if((pub_var.forosh.add(tot_mabl).add(tot_fact.negate())).signum() > 0){
		queryDataSet1.setString("sharh"," بخشی از مبلغ چک "+read_chk.getString("name_bank").trim());
		queryDataSet1.setBigDecimal("mablagh",tot_fact.add(tot_mabl.negate()));
	    }
	    else{
		queryDataSet1.setString("sharh","تمامی مبلغ چک "+read_chk.getString("name_bank").trim());
		queryDataSet1.setBigDecimal("mablagh",pub_var.forosh);
	    }
	    queryDataSet1.saveChanges();
	    read_chk.cancel();
	    read_chk.close();
	}
	else{ read_chk.close(); }
      }  else  {
        // Voucher branch: get_1_sanad returns the voucher number in pub_var.temp_str. After trim
        // it must be digits, or Integer.valueOf throws NumberFormatException out of new_art.
        pub_var.temp_str="";
        JDialog jd = new get_1_sanad(null,"",true);jd.setSize(400,150);
        jd.setVisible(true);
        pub_var.temp_int=Integer.valueOf(pub_var.temp_str.trim()).intValue();
        BigDecimal tot_fact=new BigDecimal(0);
        BigDecimal tot_mabl=new BigDecimal(0);
        QueryDataSet read_snd = new QueryDataSet();
	pub_var.query(read_snd,
	  "select  sanadno ,tarykh ,sharh ,mab_bed ,mab_bes   from  asnad  where sanadno = "+pub_var.temp_int);
	read_snd.open();
	read_snd.setRowId("sanadno",true);
	
	  pub_var.forosh=new BigDecimal(0);
	read_snd.first();
	// forosh becomes the sum of the absolute mab_bed values of every asnad row with that number;
	// rows of 400 and -100 give 500.
	while(read_snd.inBounds()){ pub_var.forosh=pub_var.forosh.add(read_snd.getBigDecimal("mab_bed").abs()); read_snd.next(); }
	
	if(read_snd.rowCount() >= 1){
	    queryDataSet1.last();
	    queryDataSet1.insertRow(false);
	    queryDataSet1.setInt("factno",vfactno);
	    // radif holds the voucher number here, and sh_check is 0 because no cheque is involved.
	    queryDataSet1.setInt("radif",read_snd.getInt("sanadno"));
	    queryDataSet1.setString("sodor",nameh_date);
	    queryDataSet1.setString("sarresid",read_snd.getString("tarykh"));
	    queryDataSet1.setBigDecimal("sh_check",new BigDecimal(0));
	    if(tot_fac.getText().trim().length() != 0){
		tot_fact=new BigDecimal(pub_var.remove_kama(tot_fac.getText().trim()));
	    }
	    if(tot_mab.getText().trim().length() != 0){
		tot_mabl=new BigDecimal(pub_var.remove_kama(tot_mab.getText().trim()));
	    }
	    // Same capping rule as the cheque branch, applied to the voucher total.
	    if((pub_var.forosh.add(tot_mabl).add(tot_fact.negate())).signum() > 0){
		queryDataSet1.setString("sharh"," بخشی از مبلغ سند  "+read_snd.getInt("sanadno"));
		queryDataSet1.setBigDecimal("mablagh",tot_fact.add(tot_mabl.negate()));
	    }
	    else{
		queryDataSet1.setString("sharh","  مبلغ سند  "+read_snd.getInt("sanadno"));
		queryDataSet1.setBigDecimal("mablagh",pub_var.forosh);
	    }
	    queryDataSet1.saveChanges();
	    read_snd.cancel();
	    read_snd.close();
	}
      }
 }
	/**
	 * Deletes the current row and marks the data as changed for exit_proc. It then reselects
	 * whatever row the data set lands on, at column col_count.
	 */
	protected void del_art(KeyEvent e){
	int row=0;
	row=queryDataSet1.row();
	rec_no=queryDataSet1.getRow();
	jdbTable1.changeSelection(queryDataSet1.row(),0,true,true);
	queryDataSet1.deleteRow();
	pub_var.new_upd_del=1;
	row=queryDataSet1.row();
	jdbTable1.changeSelection(queryDataSet1.row(),col_count,false,true);
	tableScrollPane1.repaint();
}
  /**
   * Closes the dialog. When the summed and invoice amounts match, it builds the ras rows and runs
   * Eval_Ras; if new_art or del_art ran, it rewrites tasvieh for this invoice; it then disposes
   * the dialog.
   */
  public void exit_proc(){
	// Cleared so that, unless Eval_Ras runs, the caller finds zero and an empty string in these
	// fields.
	pub_var.temp_str="";
	pub_var.temp_int=0;	
	sum_all();
	if(tot_mab.getText().trim().length() != 0&&pub_var.remove_kama(tot_fac.getText().trim()).compareToIgnoreCase(pub_var.remove_kama(tot_mab.getText().trim()))==0){
	    // ras_query starts with every stored ras row with radif of 1 or more, and read_data
	    // appends this invoice's rows after them. Eval_Ras therefore works over both sets.
	    pub_var.query(ras_query,"select  radif, sodor, sarresid, mablagh, roz, datef "+
		    " from ras "+
		    " where radif>=1 ");
  	    ras_query.open();
	    ras_query.setRowId("radif",true);
	    read_data();
	    // Set before Eval_Ras, so it is true even when the computation below ends in its
	    // NumberFormatException message.
	    pub_var.tasvie_shod = true;
	    Eval_Ras(ras_query);
	}
	// The rewrite deletes every tasvieh row of this invoice and then inserts one row per data set
	// row. If an exception occurs, the loop stops at that statement, the message is shown and the
	// data set is closed.
	if (pub_var.new_upd_del != 0) {
		try {
			String sx = "";
			pub_var.stmt_data.execute("  delete from tasvieh "
					+ " where factno=" + vfactno + "");
			queryDataSet1.first();
			while (queryDataSet1.inBounds()) {
				// A blank or null sodor is written as a single space. Text values pass through
				// sql_text, and numbers are written without quotes after remove_kama and
				// remove_ashar.
				sx = " insert into tasvieh "
						+ "(factno,radif,sodor,sarresid,sh_check,sharh,mablagh) values("
						+ vfactno
						+ ","
						+ queryDataSet1.getInt("radif")
						+ ",'"
						+ sql_text(queryDataSet1.getString("sodor") != null
								&& queryDataSet1.getString("sodor").trim()
										.length() != 0 ? queryDataSet1
								.getString("sodor") : " ")
						+ "','"
						+ sql_text(queryDataSet1.getString("sarresid"))
						+ "',"
						+ pub_var.remove_ashar(pub_var.remove_kama(queryDataSet1
								.getBigDecimal("sh_check").toString()))
						+ ",'"
						+ sql_text(queryDataSet1.getString("sharh"))
						+ "',"
						+ pub_var.remove_ashar(pub_var.remove_kama(queryDataSet1
								.getBigDecimal("mablagh").toString())) + ")";
							pub_var.stmt_data.execute(sx);
							queryDataSet1.next();
			}
                    queryDataSet1.cancel();
                    queryDataSet1.close();
                }
		catch (Exception ex) {
			JOptionPane.showMessageDialog(null, ex.getMessage());
			queryDataSet1.close();
		}
	}
	// The content pane is emptied and the dialog disposed on every path, whether or not the
	// rewrite ran or succeeded.
	last_frm.getContentPane().removeAll();
	dispose();System.gc();
  }
    // doubles single quotes so a text value stays inside its SQL literal
    private static String sql_text(String in) {
        // A sharh of ab'c is written into the statement as ab''c. Null stays null, and string
        // concatenation then writes it as the word null.
        return in == null ? null : in.replace("'", "''");
    }
    // puts the sum of every mablagh into v_mab and tot_mab
    private void sum_all() {
	v_mab = new BigDecimal(0);
	if(queryDataSet1.getRowCount()>=1){
	    queryDataSet1.first();
	    v_mab = v_mab.add(queryDataSet1.getBigDecimal("mablagh"));
	    while(queryDataSet1.next()){
		v_mab = v_mab.add(queryDataSet1.getBigDecimal("mablagh"));
	    }
	}
	tot_mab.setText(nf.format(v_mab));
    }
    /**
     * Appends a copy of each invoice row to ras_query. If sodor compares greater than sarresid as
     * text, sodor is replaced by sarresid, so that the start is never after the due value in
     * string order. Any exception is shown as a message, and rows appended before it stay in
     * ras_query.
     */
    private void read_data() {
	try{
	        BigDecimal tmab = new BigDecimal(0);
		if(queryDataSet1.getRowCount() != 0){
			    queryDataSet1.first();
			    while(queryDataSet1.inBounds()){
				   ras_query.insertRow(false);
				    ras_query.setInt("radif",queryDataSet1.getInt("radif"));
				    ras_query.setBigDecimal("mablagh",queryDataSet1.getBigDecimal("mablagh"));
				    ras_query.setString("sodor",queryDataSet1.getString("sodor"));
				    ras_query.setString("sarresid",queryDataSet1.getString("sarresid"));
				    if(ras_query.getString("sodor").compareToIgnoreCase(ras_query.getString("sarresid"))>0){
					ras_query.setString("sodor",ras_query.getString("sarresid"));
				    }
				    tmab = tmab.add(ras_query.getBigDecimal("mablagh"));
				    queryDataSet1.next();
			    }
		    }
	}catch(Exception ex){
	    javax.swing.JOptionPane.showMessageDialog(null, ex.getMessage());
	}
    }
   /**
    * Computes an amount-weighted roz value over the ras rows and adds it to lowest_rcvd with
    * add_shamsi. The roz value goes to pub_var.temp_int and the resulting string to
    * pub_var.temp_str. Rows of 100 and 300 with roz 10 and 30 give a weighted sum of 10000;
    * divided by 400 that is 25.
    */
   private void Eval_Ras(QueryDataSet ras_query){
	String t="";
	tole tol_tol=new tole(0,0,0,0,0,0);
	String lowest_rcvd= nameh_date;
	boolean vaz=true;
	try{
	// With exactly one row there is nothing to weight: temp_int is 0 and temp_str is that row's
	// sarresid.
	if(ras_query.rowCount()>1){
		ras_query.first();
		t=ras_query.getString("sodor");
                if (t.trim().length() == 0) {
                    vaz = false;
                }
		// When the first row's sodor is blank, every row's sodor is replaced by the smallest
		// sarresid in the set.
		if(!vaz){
                    ras_query.first();
                    t=ras_query.getString("sarresid");
                    while(ras_query.inBounds()){
                        if (ras_query.getString("sarresid").compareToIgnoreCase(t)<0){
                            t=ras_query.getString("sarresid");
                        }
                        ras_query.next();
                    }
                    ras_query.first();
                    while(ras_query.inBounds()){
                        ras_query.setString("sodor",t);
                        ras_query.next();
                    }
		}
		// Without a date passed in, the start becomes the smallest sodor in the set, compared as
		// text.
		if(lowest_rcvd == null || lowest_rcvd.trim().length() == 0){
                    ras_query.first();
                    t=ras_query.getString("sodor");
                    while(ras_query.inBounds()){
                        if (ras_query.getString("sodor").compareToIgnoreCase(t)<0) {
                            t=ras_query.getString("sodor");
                        }
                        ras_query.next();
                    }
                    lowest_rcvd=t;
		}
		ras_query.first();
		while(ras_query.inBounds()){
                    String t_rcvd = ras_query.getString("sodor");
                    String t_wrtd = ras_query.getString("sarresid");
                    // Dates are read by fixed positions: characters 1 to 4, 6 to 7 and 9 to 10,
                    // with no trim. Any other layout or non-digit text throws
                    // NumberFormatException, which the handler below shows as a message.
                    int ss1 = Integer.valueOf(pub_var.substr(t_rcvd,1,4));
                    int mm1 = Integer.valueOf(pub_var.substr(t_rcvd,6,2));
                    int rr1 = Integer.valueOf(pub_var.substr(t_rcvd,9,2));
                    int ss2 = Integer.valueOf(pub_var.substr(t_wrtd,1,4));
                    int mm2 = Integer.valueOf(pub_var.substr(t_wrtd,6,2));
                    int rr2 = Integer.valueOf(pub_var.substr(t_wrtd,9,2));
                    ras_query.setInt("roz",tol_tol.tole_shamsi(ss1, mm1, rr1, ss2, mm2, rr2));
                    ras_query.next();
		}
		//eval ras
		BigDecimal t_mab=new BigDecimal(0);
		BigDecimal vazn= new BigDecimal(0);
		ras_query.first();
		// t_mab is the total amount, and vazn is the sum of each amount times its roz.
		while(ras_query.inBounds()){
                    t_mab=t_mab.add(ras_query.getBigDecimal("mablagh"));
                    vazn=vazn.add(ras_query.getBigDecimal("mablagh").multiply(BigDecimal.valueOf(ras_query.getInt("roz"))));
                    ras_query.next();
		}
		// divide keeps vazn's scale and rounds up at that scale. With whole amounts, 10050 divided
		// by 400 gives 26; with a fractional scale, the int cast then truncates. t_mab must not be
		// zero, because divide then throws ArithmeticException, and only NumberFormatException is
		// caught here.
		int tole_kol=(int)(vazn.divide(t_mab,BigDecimal.ROUND_CEILING).doubleValue());
		int ss1 = Integer.valueOf(pub_var.substr(lowest_rcvd,1,4));
		int mm1 = Integer.valueOf(pub_var.substr(lowest_rcvd,6,2));
		int rr1 = Integer.valueOf(pub_var.substr(lowest_rcvd,9,2));
                String rase=tol_tol.add_shamsi(ss1, mm1, rr1, tole_kol);
		pub_var.temp_int=tole_kol;
		pub_var.temp_str=rase;

	}else{
		pub_var.temp_int=0;
		pub_var.temp_str=ras_query.getString("sarresid");
	}
	}catch(NumberFormatException ex){ 
	    javax.swing.JOptionPane.showMessageDialog(null,"بروز اشکال در محاسبه راس");
	}
	tol_tol=null;
	// Leaves ras_query on its first row for whoever reads it next.
	ras_query.first();   
    }
// #####################################   Render   ##################################
 public class PersianRender
      implements TableCellRenderer {
      JLabel n_lable;
	 /**
	  * Renders sharh right to left with a leading space. Like every renderer here, it records the
	  * selected row in rowno and the focused column in colno, and the table key listener depends
	  * on colno. Unselected cells take the abi colour set in jbInit.
	  */
	 public PersianRender(JLabel in_lable) {
	  n_lable=in_lable;
	  n_lable.setOpaque(true);
	  n_lable.setFont(pub_var.times_plain18);
	  n_lable.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
	  n_lable.setHorizontalAlignment(JLabel.RIGHT);
	 }
      public Component getTableCellRendererComponent(
	  JTable table,Object val, boolean isSelected, boolean hasFocus, int row, int column)
	{
	    if(val != null && val.toString() != null){
		 n_lable.setText(" "+val.toString());
	    }
	    else{ n_lable.setText("          "); }
	    if(isSelected) {
		      n_lable.setForeground(Color.black);
		      n_lable.setBackground(abi_brith);
		   // rowno changes on every repaint of a selected cell, so it reflects the last cell
		   // painted, not necessarily the one the user moved to.
		   rowno = row;
            if (hasFocus) {
		      colno = column;
		      n_lable.setForeground(Color.black);
		      n_lable.setBackground(Color.orange);
	    }} else {
		      n_lable.setForeground(Color.white);
		      n_lable.setBackground(abi);
	   }
	 return n_lable;
      }
    }
       /**
        * Centered label renderer that shows the value's text unchanged, with the same selection
        * colours and the same rowno and colno updates as the others.
        */
       public class english_render
	  implements TableCellRenderer {
	  JLabel e_lable;
	 public english_render(JLabel en_lable) {
	    e_lable=en_lable;
	    e_lable.setOpaque(true);
	    e_lable.setFont(pub_var.farsi21);
	    e_lable.setHorizontalAlignment(JLabel.CENTER);
	 }
	public Component getTableCellRendererComponent(
	   JTable table,Object val, boolean isSelected, boolean hasFocus, int row, int column)
	 {

	  if(val != null && val.toString() != null){
	     e_lable.setText(val.toString());
	  }
	  else {e_lable.setText("              ");}

	
	  if(isSelected) {
		     e_lable.setForeground(Color.black);
		      e_lable.setBackground(abi_brith);
		     rowno = row;
	       if (hasFocus) {
		         colno = column;
		         e_lable.setForeground(Color.black);
		         e_lable.setBackground(Color.orange);
	       }} else {
		     e_lable.setForeground(Color.white);
		     e_lable.setBackground(abi);
	     }
	 return e_lable;
	 }
    }
    /**
     * Parses the cell text with Double.valueOf and formats it with nf plus a trailing space;
     * 1234567.5 shows as 1,234,567.5 in a locale that groups with commas. A value that is not a
     * number makes painting throw NumberFormatException.
     */
    public class MablaghRender
	  implements TableCellRenderer {
	   JLabel d_lable;
	 public MablaghRender(JLabel in_lable) {
	    d_lable=in_lable;
	    d_lable.setOpaque(true);
	    d_lable.setFont(pub_var.adad25);
	    d_lable.setHorizontalAlignment(JLabel.RIGHT);
	 }
	public Component getTableCellRendererComponent(
	   JTable table,Object val, boolean isSelected, boolean hasFocus, int row, int column)
	{
	    if(val != null && val.toString()!= null){
		d_lable.setText(val.toString());
	    }
		else{ d_lable.setText("          "); }
		// The blank placeholder trims to empty, so null values are not parsed.
		if(d_lable.getText().toString().trim().length() != 0) {
		 d_lable.setText(nf.format(double_class.valueOf(d_lable.getText())).toString()+" "); 
		}
	
	     if(isSelected) {
		     d_lable.setForeground(Color.black);
		      d_lable.setBackground(abi_brith);
		     rowno = row;
	       if (hasFocus) {
		         colno = column;
		         d_lable.setForeground(Color.black);
		         d_lable.setBackground(Color.orange);
	     }} else {
		     d_lable.setForeground(Color.white);
		     d_lable.setBackground(abi);
	     }
	 return d_lable;
      }
    }
 /**
  * Centered renderer that passes each value's text through pub_var.remove_ashar before showing it;
  * it is used for sh_check, sarresid and radif.
  */
 public class AdadRender
      implements TableCellRenderer {
     JLabel a_lable;
	 public AdadRender(JLabel in_lable) {
	  a_lable=in_lable;
	  a_lable.setOpaque(true);
	  a_lable.setFont(pub_var.adad23);
	  a_lable.setHorizontalAlignment(JLabel.CENTER);
	 }
      public Component getTableCellRendererComponent(
	  JTable table,Object val, boolean isSelected, boolean hasFocus, int row, int column)
	{
	if(val != null && val.toString()!= null){
	    a_lable.setText(pub_var.remove_ashar(val.toString()));
	}
	else{ a_lable.setText("          "); }

	if(isSelected) {
		  a_lable.setForeground(Color.black);
		  a_lable.setBackground(abi_brith);
		 rowno = row;
	   if (hasFocus) {
		   colno = column;
		   a_lable.setForeground(Color.black);
		   a_lable.setBackground(Color.orange);
	   }} else {
		 a_lable.setForeground(Color.white);
		 a_lable.setBackground(abi);
	 }
	 return a_lable;
      }
    }
  /**
   * Moves the cursor and keeps v_mab as the sum from the first row through the current one.
   * Starting on the first row of amounts 10, 20, 30: 0 gives 10, 1 gives 30 on row 1, 1 gives 60
   * on row 2, and -1 gives 30 back on row 1.
   */
  public void set_tah_jam(int down_up){
	switch(down_up){
	// Subtracts before moving back, so it is correct only when the cursor is past the first row;
	// the callers check the row first.
	case -1:{
	    v_mab = v_mab.add(queryDataSet1.getBigDecimal("mablagh").negate());
	    queryDataSet1.prior();
	    break;
	}
	case 0:{
	    v_mab = queryDataSet1.getBigDecimal("mablagh");
	    break;
	}
	// Moves first and then adds, so the amount added is that of the row being entered.
	case 1:{
	    queryDataSet1.next();
	    v_mab = v_mab.add(queryDataSet1.getBigDecimal("mablagh"));
	    break;
	}
	default:
	break;
	}
	tot_mab.setText(nf.format(v_mab));
    }
    /**
     * Returns the value add_shamsi gives for sar with 1 added. sar must be at least ten
     * characters, and its year, month and day positions must hold digits.
     */
    private String get_1_roz_next(String sar) {
        String javab = "";
        int sal = Integer.valueOf(pub_var.substr(sar, 1, 4).trim());
        int mah = Integer.valueOf(pub_var.substr(sar, 6, 2).trim());
        int roz = Integer.valueOf(pub_var.substr(sar, 9, 2).trim());
        javab = ttol.add_shamsi(sal, mah, roz, 1);
        return javab;
    }
    /**
     * Looks up the tarykh of the asnad voucher sn_no and returns the value add_shamsi gives for it
     * with 1 added.
     */
    private String get_tarykh_vos_plus_1(int sn_no) {
        String javab = "";
        QueryDataSet qds_sanad = new QueryDataSet();
        pub_var.query(qds_sanad,
                "select sanadno,tarykh from asnad where sanadno = " + sn_no);
        qds_sanad.open();
        qds_sanad.setRowId("sanadno", true);
        // inBounds right after open is true when the query returned at least one row.
        if (qds_sanad.inBounds()) {
            javab = qds_sanad.getString("tarykh");
        } else {
            JOptionPane.showMessageDialog(null, "سند وصول چک معادل این چک وجود ندارد");
            // Without a matching voucher, the message is shown, pub_var.close_all is called and
            // the whole JVM exits; the row being inserted is never finished.
            pub_var.close_all(); System.exit(0);
        }
        qds_sanad.close();
        String wrtd = javab;
        int s1 = Integer.valueOf(pub_var.substr(wrtd, 1, 4).trim());
        int m1 = Integer.valueOf(pub_var.substr(wrtd, 6, 2).trim());
        int r1 = Integer.valueOf(pub_var.substr(wrtd, 9, 2).trim());
        javab = ttol.add_shamsi(s1, m1, r1, 1);
        return javab;
    }
}
