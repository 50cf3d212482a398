/*
 * Edits the exchange-office payment rows of table proform_saraf that belong to one kol and factno
 * pair, and on close writes their total currency amount back into a parent dataset. The
 * constructor stores the filter values and the parent dataset. jbInit then loads the rows into
 * qds_list, binds them to a JdbTable with eleven visible columns, and attaches a renderer and a
 * text-field editor to each column. Editing is keyboard-driven: once its value is accepted, Enter
 * in each editor moves the selection one column to the left, from part_no at index 10 down to
 * index 0 and back to 10, and the shared send_f2 flag turns the next key press into F2 to open
 * that cell. Insert appends a row, Delete removes one after confirmation, and Escape or closing
 * the window runs exit_proc, which drops rows without a saraf_name, totals mab_arz, updates
 * qds_dada, saves and disposes.
 */
package first;

import com.borland.dbswing.JdbTable;
import com.borland.dbswing.TableScrollPane;
import com.borland.dx.sql.dataset.QueryDataSet;

import date_tools.code_pars;
import date_tools.if_chap;
import date_tools.peigam;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.ComponentOrientation;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.math.BigDecimal;
import java.text.NumberFormat;

import javax.swing.BorderFactory;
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

import variables.pub_var;

public class proform_par_arz_sarraf extends JDialog {
    JPanel jpanel1 = new JPanel();
    TableScrollPane scrollPane1 = new TableScrollPane();
    JPanel jPanel2 = new JPanel();
    BorderLayout borderLayout1 = new BorderLayout();
    /**
     * Holds the proform_saraf rows for this kol and factno; the key handlers, editors and
     * exit_proc all work on its current row.
     */
    QueryDataSet qds_list = new QueryDataSet();
    JdbTable jtable = new JdbTable();
    /**
     * Reference to the dialog itself, used in exit_proc to clear the content pane before dispose.
     */
    JDialog inee = this;
    /**
     * Default-locale number format shared by every MablaghRender instance to add grouping
     * separators to amounts.
     */
    NumberFormat nf = java.text.NumberFormat.getInstance();
    /**
     * Bottom hint label naming the Insert, Delete and Enter keys; its text is set in jbInit.
     */
    javax.swing.JLabel tot_ted=new javax.swing.JLabel("");
    code_pars cod_pars=new code_pars();
    /**
     * tkol and tfactno are the kol and factno from the constructor; they filter the query and are
     * written into every row this dialog inserts.
     */
    int tkol=0,tfactno=0,wi=0,he=0,item_no=1;
    /**
     * line_per_page is the number of rows Page Up and Page Down step through qds_list.
     */
    int rowno=0,colno=0,line_per_page=10;
    /**
     * Set after a cell value is accepted or a row is prepared; the table's next key press other
     * than Escape, Insert or Delete is then rewritten to Enter and so to F2, opening the editor of
     * the selected cell, and the flag is cleared.
     */
    boolean send_f2=false;
    /**
     * Running total of mab_arz built in exit_proc; it is zero when the dialog is created and
     * exit_proc adds to it without resetting it first.
     */
    BigDecimal tot_mab_arz=BigDecimal.ZERO;
    /**
     * Parent dataset passed in by the caller; exit_proc writes tot_pay and tot_mandeh into each of
     * its rows.
     */
    QueryDataSet qds_dada;

    /**
     * Stores the parent dataset and filter values before jbInit runs, because jbInit's query and
     * the row defaults read tkol and tfactno. A failure while building the UI is only printed, so
     * the dialog is still returned, possibly only partly built.
     */
    public proform_par_arz_sarraf(Frame frame, String title, boolean modal,
			      int kol_cod,int tmoin,QueryDataSet qdss) {
	super(frame, title, modal);
	qds_dada=qdss;
	tkol=kol_cod;tfactno=tmoin;
	try {
	    jbInit();
	    pack();
	}
	catch (Exception ex) {
	    ex.printStackTrace();
	}
    }
    /**
     * Builds the dialog in one pass. It loads the rows and sets up the table and its column
     * layout. It then attaches the table key handler and a renderer and editor for each visible
     * column. Last comes the window listener that seeds an empty list and starts editing.
     */
    private void jbInit() throws Exception {
	scrollPane1.setBackground(pub_var.jigari.brighter());
	scrollPane1.getViewport().setBackground(pub_var.jigari);
	jtable.setBackground(pub_var.abi);
	jpanel1.setLayout(borderLayout1);
	this.getContentPane().add(jpanel1);
	qds_list.close();
	// Fourteen columns are selected in the order the table indexes them: the first eleven are
	// shown through col_1..col_11, and kol, factno and row_id at indexes 11 to 13 are hidden by
	// setHiddenColumns. Reordering this select list would shift every column index used below,
	// including those in the editors' changeSelection calls.
	String sx=" select  sarresid_tahod_saraf ,pardakht_date  ,mab_riyal  ,nerkh_khard ,karmozd_mab ,karmozd_mab_riyal ,saraf_name ,noe_arz  ,mab_arz ,kharid_date ,part_no     ,kol ,factno ,row_id "+
	    " FROM proform_saraf "+
	    "  where kol="+tkol+
	    " and factno="+tfactno;
	// pub_var.query attaches the SQL to qds_list; the filter values are ints, so they are joined
	// into the text directly.
	pub_var.query(qds_list,sx);
	qds_list.open();
	// Marks row_id as the column that identifies each row when saveChanges writes edits back.
	qds_list.setRowId("row_id",true);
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
	// Each TableColumn's model index matches its position in the select list, so col_1 is column 0
	// (sarresid_tahod_saraf) and col_11 is column 10 (part_no).
	col_1.setHeaderValue("سررسید تعهد صرافی");col_1.setPreferredWidth(170);
	col_2.setHeaderValue("زمان صدور حواله");col_2.setPreferredWidth(130);
	col_3.setHeaderValue("مبلغ ریالی");col_3.setPreferredWidth(200);
	col_4.setHeaderValue("نرخ خرید");col_4.setPreferredWidth(130);
	col_5.setHeaderValue("کارمزد ارزی");col_5.setPreferredWidth(120);
	col_6.setHeaderValue("کارمزد ریالی");col_6.setPreferredWidth(120);
	col_7.setHeaderValue("نام صرافی");col_7.setPreferredWidth(180);
	col_8.setHeaderValue("نوع ارز");col_8.setPreferredWidth(80);
	col_9.setHeaderValue("مبلغ ارزی");col_9.setPreferredWidth(150);
	col_10.setHeaderValue("تاریخ ثبت");col_10.setPreferredWidth(130);
	col_11.setHeaderValue("Part No");col_11.setPreferredWidth(70);
	// Replaces the default columns for model indexes 0 to 10 with col_1..col_11, so the headers,
	// widths, renderers and editors set on those objects take effect.
	jtable.setCustomColumns(new com.borland.dbswing.CustomColumnsDescriptor(new int[] {0,1,2,3,4,5,6,7,8,9,10},new javax.swing.table.TableColumn[] {col_1,col_2,col_3,col_4,col_5,col_6,col_7,col_8,col_9,col_10,col_11}));
	jtable.setHiddenColumns(new int[] {11,12,13});
	scrollPane1.getViewport().add(jtable);
	scrollPane1.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
	scrollPane1.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
	jpanel1.setBackground(Color.LIGHT_GRAY);
	jPanel2.setBackground(Color.LIGHT_GRAY);
	tot_ted.setOpaque(true);
	tot_ted.setText("Ins اضافه / Del حذف / Enter تغییر ");
	tot_ted.setFont(pub_var.times_plain18);
	tot_ted.setSize(new Dimension(150,30));
	tot_ted.setForeground(Color.BLACK);
	tot_ted.setHorizontalAlignment(SwingConstants.CENTER);
	tot_ted.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));

	jPanel2.setLayout(new BorderLayout(10, 20));
	jPanel2.add(tot_ted,BorderLayout.CENTER);
	// Adding jpanel1 again moves it to NORTH; the earlier add put it in CENTER, where scrollPane1
	// now goes.
	this.getContentPane().add(jpanel1, BorderLayout.NORTH);
	this.getContentPane().add(scrollPane1, BorderLayout.CENTER);
	this.getContentPane().add(jPanel2, BorderLayout.SOUTH);
	jtable.setOpaque(true);
	scrollPane1.setOpaque(true);
	jpanel1.setOpaque(true);
	jPanel2.setOpaque(true);

	// Re-applies the same custom and hidden columns after every header click; column sorting is
	// enabled, and this keeps the eleven configured columns and the three hidden ones in place.
	jtable.getTableHeader().addMouseListener(new java.awt.event.MouseAdapter() {
	    public void mouseClicked(MouseEvent e) {
		jtable.setCustomColumns(new com.borland.dbswing.CustomColumnsDescriptor(new int[] {0,1,2,3,4,5,6,7,8,9,10},new javax.swing.table.TableColumn[] {col_1,col_2,col_3,col_4,col_5,col_6,col_7,col_8,col_9,col_10,col_11}));
		jtable.setHiddenColumns(new int[] {11,12,13});
	    }
	});
	jtable.addKeyListener(new KeyAdapter() {
	    public void keyPressed(KeyEvent e) {
		// When send_f2 is set, any key except Escape, Insert or Delete is turned into Enter, which
		// the Enter case below turns into F2. The first key press after an edit or insert
		// therefore opens the editor of the selected cell. Example: after Enter in the part_no
		// editor the selection is on column 9, and the next key press opens the kharid_date editor
		// there.
		if (send_f2&&
		    e.getKeyCode()!=KeyEvent.VK_ESCAPE&&e.getKeyCode()!=KeyEvent.VK_INSERT&&e.getKeyCode()!=KeyEvent.VK_DELETE){
		    send_f2=false;e.setKeyCode(KeyEvent.VK_ENTER);
		}
		switch (e.getKeyCode()) {
		case KeyEvent.VK_DELETE:
		    // Asks for confirmation in a modal if_chap dialog, whose result is read from
		    // pub_var.answer once setVisible returns. Only a true answer deletes the current row,
		    // after which the selection moves to column 0 of the row qds_list is now on.
		    JDialog Conf_dlg = new if_chap(null,"Invalid","ایا مایل به حذف این سطر میباشید ؟",true,(pub_var.Scr_Size.width-300)/2,230);
		    Conf_dlg.setVisible(true);
		    if (pub_var.answer==true){
			qds_list.deleteRow();
			jtable.changeSelection(qds_list.row(), 0, false, true);
		    }
		    Conf_dlg.dispose();
		    break;
		case KeyEvent.VK_ESCAPE:
		    // Escape saves and closes through exit_proc.
		    exit_proc(0);
		    break;
		case KeyEvent.VK_INSERT:
		    // Insert appends a new row and opens its part_no cell for editing.
		    add_end(e);
		    break;
		// Enter is passed on as F2, which a Swing JTable binds to starting an edit of the selected
		// cell.
		case KeyEvent.VK_ENTER:e.setKeyCode(KeyEvent.VK_F2);
		    break;
		// Page Up and Page Down are consumed and instead step the dataset line_per_page rows, one
		// row at a time.
		case KeyEvent.VK_PAGE_UP:e.consume();for (int i=1; i<=line_per_page;i++)qds_list.prior();
		    break; //pgUP	 
		case KeyEvent.VK_PAGE_DOWN:e.consume();for (int i=1; i<=line_per_page;i++)qds_list.next();
		    break; //pgDW
		// Home and End jump to the first or last row only when the list has at least one row.
		case KeyEvent.VK_HOME:e.consume(); if (qds_list.getRowCount()>=1) qds_list.first();
		    break; //Home
		case KeyEvent.VK_END:e.consume(); if (qds_list.getRowCount()>=1) qds_list.last();
		    break; //End		 
		// Down is consumed on the last row so the cursor does not move past it; the comparison
		// with getRowCount()-1 treats getRow as zero-based, so with 5 rows it fires on row 4.
		case KeyEvent.VK_DOWN:if (qds_list.getRow()==(qds_list.getRowCount()-1))
		    e.consume();     //down
		    break;
		}
	    }
	    public void keyReleased(KeyEvent e) {
	    }
	});
	// Each visible column gets its own renderer and label. sarresid_tahod_saraf, pardakht_date,
	// kharid_date and part_no use AdadRender, and nerkh_khard uses MomayezRender. The amount and
	// fee columns use MablaghRender, and saraf_name and noe_arz use PersianRender.
	JLabel lable_1 = new JLabel(" ");col_1.setCellRenderer(new AdadRender(lable_1));
	JLabel lable_2 = new JLabel(" ");col_2.setCellRenderer(new AdadRender(lable_2));
	JLabel lable_3 = new JLabel(" ");col_3.setCellRenderer(new MablaghRender(lable_3));
	JLabel lable_4 = new JLabel(" ");col_4.setCellRenderer(new MomayezRender(lable_4));
	JLabel lable_5 = new JLabel(" ");col_5.setCellRenderer(new MablaghRender(lable_5));
	JLabel lable_6 = new JLabel(" ");col_6.setCellRenderer(new MablaghRender(lable_6));
	JLabel lable_7 = new JLabel(" ");col_7.setCellRenderer(new PersianRender(lable_7));
	JLabel lable_8 = new JLabel(" ");col_8.setCellRenderer(new PersianRender(lable_8));
	JLabel lable_9 = new JLabel(" ");col_9.setCellRenderer(new MablaghRender(lable_9));
	JLabel lable_10 = new JLabel(" ");col_10.setCellRenderer(new AdadRender(lable_10));
	JLabel lable_11 = new JLabel(" ");col_11.setCellRenderer(new AdadRender(lable_11));

//########################################   Part No   ########################
	JTextField tf_11 = new JTextField();
	// part_no editor, the first one opened for a row. Each of the eleven editors below is a
	// yellow, right-to-left JTextField in the adad21 font wrapped in a DefaultCellEditor.
	tf_11.setBackground(Color.yellow);
	tf_11.setForeground(Color.black);
	tf_11.applyComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
	tf_11.setFont(pub_var.adad21);
	tf_11.setOpaque(true);
	javax.swing.DefaultCellEditor dce_11=new javax.swing.DefaultCellEditor(tf_11);
	col_11.setCellEditor(dce_11);
	tf_11.addKeyListener(new KeyAdapter() {
	    public void keyPressed(KeyEvent e) {
		// Enter marks send_f2, rewrites the key to F2 and moves the selection to column 9
		// (kharid_date), so the next key opens that column's editor. Every single-value editor
		// below follows this pattern, each moving one column to the left.
		if (e.getKeyCode()==KeyEvent.VK_ENTER){
		    send_f2=true;e.setKeyCode(KeyEvent.VK_F2);
		    jtable.changeSelection(qds_list.row(), 9, false, true);
		}
	    }
	    public void keyTyped(KeyEvent e) {
	    }
	    public void keyReleased(KeyEvent e) {
	    }
	});

//########################################   تاریخ ثبت   ######################
	JTextField tf_10 = new JTextField();
	tf_10.setBackground(Color.yellow);
	tf_10.setForeground(Color.black);
	tf_10.applyComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
	tf_10.setFont(pub_var.adad21);
	tf_10.setOpaque(true);
	javax.swing.DefaultCellEditor dce_10=new javax.swing.DefaultCellEditor(tf_10);col_10.setCellEditor(dce_10);
	tf_10.addKeyListener(new KeyAdapter() {
	    // Per-listener state for building a date piece by piece. roz, mah and sal hold the parsed
	    // day, month and year, and part says which piece the next Enter handles: 1 for day, 2 for
	    // month, 3 for year.
	    int sal=0,mah=0,roz=0,part=1,temp=0,str_len=0;String m="";
	    public void keyPressed(KeyEvent e) {
		// Escape inside this editor saves and closes the dialog through exit_proc; the Enter check
		// below then does nothing, since the key is not Enter.
		if (e.getKeyCode()==KeyEvent.VK_ESCAPE) {
		    exit_proc(-1);
		}
		// A trimmed text of 8 or 10 characters counts as a full date and moves on at once: part
		// goes back to 1 for the next date and the handler returns. Shorter text is built one
		// piece per Enter, day then month then year, each typed in front of the existing text.
		// Example: "7" Enter gives "/07"; typing "5" gives "5/07", and Enter gives "/05/07";
		// typing "1399" gives "1399/05/07", which is 10 characters, so Enter accepts it.
		if (e.getKeyCode()==KeyEvent.VK_ENTER){
		    // Eight or ten characters skip every piece check: the text is taken as typed and the
		    // selection moves to column 8 (mab_arz).
		    if(tf_10.getText().trim().length()==10||tf_10.getText().trim().length()==8){
			part=1;send_f2=true;e.setKeyCode(KeyEvent.VK_F2);
			jtable.changeSelection(qds_list.row(), 8, false, true);
			return;
		    }
		    // part is a field of this listener, so it carries over between edits of this column.
		    // Case 2 ends with a break, so the year is checked on the next Enter.
		    switch (part) {
		    case 1:
			// The day must be a whole number; anything else, an empty field included, is cleared
			// and the day is asked for again.
			try{temp=Integer.valueOf(tf_10.getText().trim()).intValue();}
			catch(NumberFormatException ex){tf_10.setText("");return;}
			// Days above 31 are rejected with a modal peigam message, the field is cleared and
			// part stays 1.
			if (temp>31){tf_10.setText("");
			m="بیشتر از";
			m+=" 31 ";
			m+="روز مورد قبول نمیباشد";
			javax.swing.JDialog Conf_dlg = new peigam(null,"Invalid",m,true,295,230);
			Conf_dlg.setVisible(true);
			return;
		}
		roz=Integer.valueOf(tf_10.getText().trim()).intValue();
		part=2;
		// A one-digit day is padded with a zero; a two-digit day such as 12 becomes "/12", and 07
		// becomes "/07".
		if (roz<10&&tf_10.getText().trim().length()==1)tf_10.setText("/0"+tf_10.getText().trim());
		else tf_10.setText("/"+tf_10.getText().trim());
		    // Rewriting the key to Home moves the text field's caret to the start, so the month is
		    // typed in front of the "/dd" part.
		    e.setKeyCode(KeyEvent.VK_HOME);
		    return;
		    case 2:
		// str_len counts the characters typed before the 3-character "/dd". One digit is padded,
		// so "5/07" becomes "/05/07". Two digits are checked against 12: "13/07" shows a message
		// and leaves part at 2 with the text unchanged. No digits does nothing, and three or more
		// show the month message.
		m=tf_10.getText().trim();
		str_len=m.length()-3;mah=0;
		switch (str_len){
		    case 0:break;
		    case 1:mah=Integer.valueOf(pub_var.substr(m,1,1)).intValue();part=3;
		tf_10.setText("/0"+tf_10.getText().trim());
		e.setKeyCode(KeyEvent.VK_HOME);
		break;
		    case 2:mah=Integer.valueOf(pub_var.substr(m,1,2)).intValue();
			if (mah>12){
	    m="تعداد ماه در سال بیشتر از";
	    m+=" 12 ";
	    m+="اشتباه میباشد";
	    javax.swing.JDialog Conf_dlg = new peigam(null,"Invalid",m,true,295,230);
	    Conf_dlg.setVisible(true);
	    break;
	}
	part=3;
	tf_10.setText("/"+tf_10.getText().trim());
	e.setKeyCode(KeyEvent.VK_HOME);
	break;
		    default:
	m="تعداد ماه در سال بیشتر از";
	m+=" 12 ";
	m+="اشتباه میباشد";
	javax.swing.JDialog Conf_dlg = new peigam(null,"Invalid",m,true,295,230);
	Conf_dlg.setVisible(true);
	break;
		}
			break;
		case 3:
		// The year is typed in front of "/mm/dd", which is 6 characters. One or three extra
		// characters show the year message and leave part at 3. Two or four give 8 or 10
		// characters in all, the lengths the top of the Enter handler accepts.
		m=tf_10.getText().trim();
		str_len=m.length()-6;sal=0;
		switch (str_len){
		    case 0:break;
		    case 1:
		    case 3:
		m="سال اشتباه میباشد";
		javax.swing.JDialog Conf_dlg = new peigam(null,"Invalid",m,true,295,230);
		Conf_dlg.setVisible(true);
		break;
		    case 2:
		    case 4:
			sal=Integer.valueOf(pub_var.substr(m,1,2)).intValue();
			part=1;send_f2=true;e.setKeyCode(KeyEvent.VK_F2);
			jtable.changeSelection(qds_list.row(), 8, false, true);
			e.setKeyCode(KeyEvent.VK_HOME);
			break;
			default:
		JDialog Con_dlg = new peigam(null,"Invalid","سال اشتباه میباشد",true,295,230);
		Con_dlg.setVisible(true);
		    }
		    default:return;
		    }
		}
		}
		public void keyTyped(KeyEvent e) {
		}
		public void keyReleased(KeyEvent e) {
		}
	});

//########################################   مبلغ ارزی   ###########################################
	JTextField tf_9 = new JTextField();
	tf_9.setBackground(Color.yellow);
	tf_9.setForeground(Color.black);
	tf_9.applyComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
	tf_9.setFont(pub_var.adad21);
	tf_9.setOpaque(true);
	javax.swing.DefaultCellEditor dce_9=new javax.swing.DefaultCellEditor(tf_9);
	col_9.setCellEditor(dce_9);
	tf_9.addKeyListener(new KeyAdapter() {
	    public void keyPressed(KeyEvent e) {
		if (e.getKeyCode()==KeyEvent.VK_ENTER){
		    send_f2=true;e.setKeyCode(KeyEvent.VK_F2);
		    jtable.changeSelection(qds_list.row(), 7, false, true);
		}
	    }
	    public void keyTyped(KeyEvent e) {
	    }
	    public void keyReleased(KeyEvent e) {
	    }
	});

//########################################   نوع ارز   #############################################
	JTextField tf_8 = new JTextField();
	tf_8.setBackground(Color.yellow);
	tf_8.setForeground(Color.black);
	tf_8.applyComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
	tf_8.setFont(pub_var.adad21);
	tf_8.setOpaque(true);
	javax.swing.DefaultCellEditor dce_8=new javax.swing.DefaultCellEditor(tf_8);
	col_8.setCellEditor(dce_8);
	tf_8.addKeyListener(new KeyAdapter() {
	    public void keyPressed(KeyEvent e) {
		if (e.getKeyCode()==KeyEvent.VK_ENTER){
		    send_f2=true;e.setKeyCode(KeyEvent.VK_F2);
		    jtable.changeSelection(qds_list.row(), 6, false, true);
		}
	    }
	    public void keyTyped(KeyEvent e) {
	    }
	    public void keyReleased(KeyEvent e) {
	    }
	});

//########################################   نام صرافی   #############################################
	JTextField tf_7 = new JTextField();
	tf_7.setBackground(Color.yellow);
	tf_7.setForeground(Color.black);
	tf_7.applyComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
	tf_7.setFont(pub_var.adad21);
	tf_7.setOpaque(true);
	javax.swing.DefaultCellEditor dce_7=new javax.swing.DefaultCellEditor(tf_7);
	col_7.setCellEditor(dce_7);
	tf_7.addKeyListener(new KeyAdapter() {
	    public void keyPressed(KeyEvent e) {
		if (e.getKeyCode()==KeyEvent.VK_ENTER){
		    send_f2=true;e.setKeyCode(KeyEvent.VK_F2);
		    jtable.changeSelection(qds_list.row(), 5, false, true);
		}
	    }
	    public void keyTyped(KeyEvent e) {
	    }
	    public void keyReleased(KeyEvent e) {
	    }
	});
//########################################   کارمزد ریالی   #############################################
	JTextField tf_6 = new JTextField();
	tf_6.setBackground(Color.yellow);
	tf_6.setForeground(Color.black);
	tf_6.applyComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
	tf_6.setFont(pub_var.adad21);
	tf_6.setOpaque(true);
	javax.swing.DefaultCellEditor dce_6=new javax.swing.DefaultCellEditor(tf_6);
	col_6.setCellEditor(dce_6);
	tf_6.addKeyListener(new KeyAdapter() {
	    public void keyPressed(KeyEvent e) {
		if (e.getKeyCode()==KeyEvent.VK_ENTER){
		    send_f2=true;e.setKeyCode(KeyEvent.VK_F2);
		    jtable.changeSelection(qds_list.row(), 4, false, true);
		}
	    }
	    public void keyTyped(KeyEvent e) {
	    }
	    public void keyReleased(KeyEvent e) {
	    }
	});

//########################################   کارمزد ارزی   #############################################
	JTextField tf_5 = new JTextField();
	tf_5.setBackground(Color.yellow);
	tf_5.setForeground(Color.black);
	tf_5.applyComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
	tf_5.setFont(pub_var.adad21);
	tf_5.setOpaque(true);
	javax.swing.DefaultCellEditor dce_5=new javax.swing.DefaultCellEditor(tf_5);
	col_5.setCellEditor(dce_5);
	tf_5.addKeyListener(new KeyAdapter() {
	    public void keyPressed(KeyEvent e) {
		if (e.getKeyCode()==KeyEvent.VK_ENTER){
		    send_f2=true;e.setKeyCode(KeyEvent.VK_F2);
		    jtable.changeSelection(qds_list.row(), 3, false, true);
		}
	    }
	    public void keyTyped(KeyEvent e) {
	    }
	    public void keyReleased(KeyEvent e) {
	    }
	});

//########################################   نرخ خرید   ########################################
	JTextField tf_4 = new JTextField();
	tf_4.setBackground(Color.yellow);
	tf_4.setForeground(Color.black);
	tf_4.applyComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
	tf_4.setFont(pub_var.adad21);
	tf_4.setOpaque(true);
	javax.swing.DefaultCellEditor dce_4=new javax.swing.DefaultCellEditor(tf_4);
	col_4.setCellEditor(dce_4);
	tf_4.addKeyListener(new KeyAdapter() {
	    public void keyPressed(KeyEvent e) {
		if (e.getKeyCode()==KeyEvent.VK_ENTER){
		    // mab_riyal is derived as rate × currency amount + rial fee, the rate from this
		    // editor's text and the amount and fee from the current row, where a blank or unset
		    // one counts as 0. Example: rate 42,000, amount 1,000 and fee 500,000 give
		    // 42,500,000. The rate text must parse as BigDecimal after remove_kama. Column 2 is
		    // selected next so the computed value can be overridden.
		    BigDecimal b=new BigDecimal(pub_var.remove_kama(tf_4.getText()));
		    b=b.multiply(qds_list.getBigDecimal("mab_arz"));
		    b=b.add(qds_list.getBigDecimal("karmozd_mab_riyal"));
		    qds_list.setBigDecimal("mab_riyal",b);
		    send_f2=true;e.setKeyCode(KeyEvent.VK_F2);
		    jtable.changeSelection(qds_list.row(), 2, false, true);
		}
	    }
	    public void keyTyped(KeyEvent e) {
	    }
	    public void keyReleased(KeyEvent e) {
	    }
	});

//########################################   مبلغ ریالی   #############################################

	JTextField tf_3 = new JTextField("");
	tf_3.setBackground(Color.yellow);
	tf_3.setForeground(Color.black);
	tf_3.applyComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
	tf_3.setFont(pub_var.adad21);
	tf_3.setOpaque(true);
	javax.swing.DefaultCellEditor dce_3=new javax.swing.DefaultCellEditor(tf_3);
	col_3.setCellEditor(dce_3);
	tf_3.addKeyListener(new KeyAdapter() {
	    public void keyPressed(KeyEvent e) {
		if (e.getKeyCode()==KeyEvent.VK_ENTER){
		    send_f2=true;e.setKeyCode(KeyEvent.VK_F2);
		    jtable.changeSelection(qds_list.row(), 1, false, true);
		}
	    }
	    public void keyTyped(KeyEvent e) {
	    }
	    public void keyReleased(KeyEvent e) {
	    }
	});

//########################################   زمان صدور حواله   ########################################
	JTextField tf_2 = new JTextField();
	tf_2.setBackground(Color.yellow);
	tf_2.setForeground(Color.black);
	tf_2.applyComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
	tf_2.setFont(pub_var.adad21);
	tf_2.setOpaque(true);
	javax.swing.DefaultCellEditor dce_2=new javax.swing.DefaultCellEditor(tf_2);
	col_2.setCellEditor(dce_2);
	tf_2.addKeyListener(new KeyAdapter() {
	    public void keyPressed(KeyEvent e) {
		if (e.getKeyCode()==KeyEvent.VK_ENTER){
		    send_f2=true;e.setKeyCode(KeyEvent.VK_F2);
		    jtable.changeSelection(qds_list.row(), 0, false, true);
		}
	    }
	    public void keyTyped(KeyEvent e) {
	    }
	    public void keyReleased(KeyEvent e) {
	    }
	});

//########################################   سررسید تعهد صرافی   ########################################
	JTextField tf_1 = new JTextField();
	tf_1.setBackground(Color.yellow);
	tf_1.setForeground(Color.black);
	tf_1.applyComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
	tf_1.setFont(pub_var.adad21);
	tf_1.setOpaque(true);
	javax.swing.DefaultCellEditor dce_1=new javax.swing.DefaultCellEditor(tf_1);
	col_1.setCellEditor(dce_1);
	tf_1.addKeyListener(new KeyAdapter() {
	    // Same day, month and year entry as the kharid_date editor, with the same lengths and
	    // limits. The difference is that an accepted date moves the selection to column 10
	    // (part_no) of the same row, closing the loop of editors.
	    int sal=0,mah=0,roz=0,part=1,temp=0,str_len=0;String m="";
	    public void keyPressed(KeyEvent e) {
		if (e.getKeyCode()==KeyEvent.VK_ESCAPE) {
		    exit_proc(-1);
		}
		if (e.getKeyCode()==KeyEvent.VK_ENTER){
		    if(tf_1.getText().trim().length()==10||tf_1.getText().trim().length()==8){
			part=1;send_f2=true;e.setKeyCode(KeyEvent.VK_F2);
			jtable.changeSelection(qds_list.row(), 10, false, true);
			return;
		    }
		    switch (part) {
		    case 1:
			try{temp=Integer.valueOf(tf_1.getText().trim()).intValue();}
			catch(NumberFormatException ex){tf_1.setText("");return;}
			if (temp>31){tf_1.setText("");
			m="بیشتر از";
			m+=" 31 ";
			m+="روز مورد قبول نمیباشد";
			javax.swing.JDialog Conf_dlg = new peigam(null,"Invalid",m,true,295,230);
			Conf_dlg.setVisible(true);
			return;
		}
		roz=Integer.valueOf(tf_1.getText().trim()).intValue();
		part=2;
		if (roz<10&&tf_1.getText().trim().length()==1)tf_1.setText("/0"+tf_1.getText().trim());
		else tf_1.setText("/"+tf_1.getText().trim());
		    e.setKeyCode(KeyEvent.VK_HOME);
		    return;
		    case 2:
		m=tf_1.getText().trim();
		str_len=m.length()-3;mah=0;
		switch (str_len){
		    case 0:break;
		    case 1:mah=Integer.valueOf(pub_var.substr(m,1,1)).intValue();part=3;
		tf_1.setText("/0"+tf_1.getText().trim());
		e.setKeyCode(KeyEvent.VK_HOME);
		break;
		    case 2:mah=Integer.valueOf(pub_var.substr(m,1,2)).intValue();
			if (mah>12){
	    m="تعداد ماه در سال بیشتر از";
	    m+=" 12 ";
	    m+="اشتباه میباشد";
	    javax.swing.JDialog Conf_dlg = new peigam(null,"Invalid",m,true,295,230);
	    Conf_dlg.setVisible(true);
	    break;
	}
	part=3;
	tf_1.setText("/"+tf_1.getText().trim());
	e.setKeyCode(KeyEvent.VK_HOME);
	break;
		    default:
	m="تعداد ماه در سال بیشتر از";
	m+=" 12 ";
	m+="اشتباه میباشد";
	javax.swing.JDialog Conf_dlg = new peigam(null,"Invalid",m,true,295,230);
	Conf_dlg.setVisible(true);
	break;
		}
			break;
		case 3:
		m=tf_1.getText().trim();
		str_len=m.length()-6;sal=0;
		switch (str_len){
		    case 0:break;
		    case 1:
		    case 3:
		m="سال اشتباه میباشد";
		javax.swing.JDialog Conf_dlg = new peigam(null,"Invalid",m,true,295,230);
		Conf_dlg.setVisible(true);
		break;
		    case 2:
		    case 4:
			sal=Integer.valueOf(pub_var.substr(m,1,2)).intValue();
			part=1;send_f2=true;e.setKeyCode(KeyEvent.VK_F2);
			jtable.changeSelection(qds_list.row(), 10, false, true);
			e.setKeyCode(KeyEvent.VK_HOME);
			break;
			default:
		JDialog Con_dlg = new peigam(null,"Invalid","سال اشتباه میباشد",true,295,230);
		Con_dlg.setVisible(true);
		    }
			default:return;
		    }
		}
		}
		public void keyTyped(KeyEvent e) {
		}
		public void keyReleased(KeyEvent e) {
		}
	});
//########################################   WINDOW ACT.   ########################################
	this.addWindowListener(new WindowAdapter() {
	    // Closing the window saves through exit_proc, as Escape does.
	    public void windowClosing(WindowEvent e){exit_proc(0);}
	    // Runs on every activation of the dialog, not only the first. An empty list gets one row
	    // carrying kol, factno and zero amounts, as add_end builds, so there is always a row to
	    // edit. The table then takes focus with the part_no cell of the current row selected, and
	    // send_f2 is set so the first key opens it.
	    public void windowActivated(WindowEvent e){
		if (qds_list.rowCount()==0){
		    qds_list.insertRow(false);
		    qds_list.setInt("kol",tkol);
		    qds_list.setInt("factno",tfactno);
		    qds_list.setBigDecimal("nerkh_khard",new BigDecimal("0"));
		    qds_list.setBigDecimal("mab_arz",new BigDecimal("0"));
		    qds_list.setBigDecimal("mab_riyal",new BigDecimal("0"));
		    qds_list.setBigDecimal("karmozd_mab",new BigDecimal("0"));
		}
		jtable.requestFocus(true);
		jtable.changeSelection(qds_list.row(), 10, false, true);
		send_f2=true;
	    }
	});
    }

    /**
     * Shows the value's text after pub_var.remove_ashar and pub_var.remove_kama, centred in the
     * adad23 font; null shows blanks. Every renderer class here shares one colour rule: unselected
     * cells are yellow on pub_var.jigari, selected ones black on abi_brith, and the focused cell
     * white on darker orange.
     */
    public class AdadRender implements TableCellRenderer {
	/**
	 * One label is reused for every cell of its column, so each call sets both the text and the
	 * colours.
	 */
	JLabel a_lable;
	public AdadRender(JLabel in_lable) {
	    a_lable = in_lable;
	    a_lable.setOpaque(true);
	    a_lable.setFont(pub_var.adad23);
	    a_lable.setHorizontalAlignment(SwingConstants.CENTER);
	}
	public Component getTableCellRendererComponent(JTable table, Object val,
	     boolean isSelected, boolean hasFocus, int row, int column) {
	    if (val !=null&&val.toString()!=null) a_lable.setText(pub_var.remove_kama(pub_var.remove_ashar(val.toString())));
	    else a_lable.setText("          ");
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
     * Like AdadRender, but the text goes through pub_var.remove_kama_ashar4 instead; used for the
     * nerkh_khard column.
     */
    public class MomayezRender implements TableCellRenderer {
	JLabel a_lable;
	public MomayezRender(JLabel in_lable) {
	    a_lable = in_lable;
	    a_lable.setOpaque(true);
	    a_lable.setFont(pub_var.adad23);
	    a_lable.setHorizontalAlignment(SwingConstants.CENTER);
	}
	public Component getTableCellRendererComponent(JTable table, Object val,
	     boolean isSelected, boolean hasFocus, int row, int column) {
	    if (val !=null&&val.toString()!=null) a_lable.setText(pub_var.remove_kama_ashar4(val.toString()));
	    else a_lable.setText("          ");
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
     * Right-aligns amounts in the adad25 font, formatted with the dialog's shared NumberFormat
     * plus a trailing space. Example: 1234567.5 shows as "1,234,567.5 " under a locale that groups
     * with commas.
     */
    public class MablaghRender implements TableCellRenderer {
	JLabel d_lable;
	public MablaghRender(JLabel in_lable) {
	    d_lable = in_lable;
	    d_lable.setOpaque(true);
	    d_lable.setFont(pub_var.adad25);
	    d_lable.setHorizontalAlignment(SwingConstants.RIGHT);
	}
	public Component getTableCellRendererComponent(JTable table, Object val,
	     boolean isSelected, boolean hasFocus, int row, int column) {
	    if (val !=null&&val.toString()!=null) d_lable.setText(val.toString());
	    else d_lable.setText("          ");
	    // Null leaves only spaces, whose trimmed length is zero, so formatting is skipped; any
	    // other text must parse as a double, or Double.valueOf throws NumberFormatException while
	    // the cell is painted.
	    if (d_lable.getText().toString().trim().length()!=0)
		d_lable.setText(nf.format(Double.valueOf(d_lable.getText()).doubleValue())+" ");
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
     * Centres the value's text as given in the farsi21 font; null shows blanks.
     */
    public class english_render implements TableCellRenderer {
	JLabel e_lable;
	public english_render(JLabel en_lable) {
	    e_lable = en_lable;
	    e_lable.setOpaque(true);
	    e_lable.setFont(pub_var.farsi21);
	    e_lable.setHorizontalAlignment(SwingConstants.CENTER);
	}
	public Component getTableCellRendererComponent(JTable table, Object val,
	     boolean isSelected, boolean hasFocus, int row, int column) {
	    if (val !=null&&val.toString()!=null) e_lable.setText(val.toString());
	    else e_lable.setText("              ");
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
     * Right-to-left, right-aligned text in times_plain18 with one leading space; used for
     * saraf_name and noe_arz.
     */
    public class PersianRender implements TableCellRenderer {
	JLabel n_lable;
	public PersianRender(JLabel in_lable) {
	    n_lable = in_lable;
	    n_lable.setOpaque(true);
	    n_lable.setFont(pub_var.times_plain18);
	    n_lable.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
	    n_lable.setHorizontalAlignment(SwingConstants.RIGHT);
	}
	public Component getTableCellRendererComponent(JTable table, Object val,
	     boolean isSelected, boolean hasFocus, int row, int column) {
	    if (val !=null&&val.toString()!=null) n_lable.setText(" "+val.toString());
	    else n_lable.setText("          ");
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
     * Instance field initializers run before the constructor body, so these column objects exist
     * when jbInit configures them; model indexes 0 to 10 tie each one to the matching field of the
     * select list.
     */
    TableColumn col_1 = new TableColumn(0);
    TableColumn col_2 = new TableColumn(1);
    TableColumn col_3 = new TableColumn(2);
    TableColumn col_4 = new TableColumn(3);
    TableColumn col_5 = new TableColumn(4);
    TableColumn col_6 = new TableColumn(5);
    TableColumn col_7 = new TableColumn(6);
    TableColumn col_8 = new TableColumn(7);
    TableColumn col_9 = new TableColumn(8);
    TableColumn col_10 = new TableColumn(9);
    TableColumn col_11 = new TableColumn(10);
    /**
     * abi_brith is the background of selected cells in every renderer.
     */
    Color abi=new Color(0,0,160),abi_brith=new Color(205,205,255);
    int x=0,y=0;
			    
    /**
     * Ends the edit session. It removes rows whose saraf_name is blank, then sums mab_arz over the
     * rest and writes the totals into qds_dada. Finally it saves qds_list, closes it and disposes
     * the dialog.
     */
    public void exit_proc(int kodom){
	String nb="";
	qds_list.first();
	// The cursor is advanced only when the row is kept, as the loop relies on deleteRow leaving it
	// on the following row.
	while (qds_list.inBounds()){
	    if (qds_list.getString("saraf_name").trim().length()==0)qds_list.deleteRow();
	    else qds_list.next();
	}
	qds_list.first();
	// Sums mab_arz over the kept rows; example: rows of 1,000 and 2,500 make tot_mab_arz 3,500 on
	// the first call.
	while (qds_list.inBounds()){
	    tot_mab_arz=tot_mab_arz.add(qds_list.getBigDecimal("mab_arz"));
	    qds_list.next();
	}
	qds_dada.first();
	while(qds_dada.inBounds()){
	    qds_dada.setBigDecimal("tot_pay",tot_mab_arz);
	    // Every row of qds_dada gets the same tot_pay, and tot_mandeh = tot_mab +
	    // sabtsefaresh_haz_haml − tot_mab_arz. Example: tot_mab 10,000, sabtsefaresh_haz_haml 500
	    // and tot_mab_arz 3,500 give 7,000.
	    qds_dada.setBigDecimal("tot_mandeh",qds_dada.getBigDecimal("tot_mab").add(qds_dada.getBigDecimal("sabtsefaresh_haz_haml").add(tot_mab_arz.negate())));
	    qds_dada.next();
	}
	// Saving comes after the blank rows are deleted, so those deletions are sent to proform_saraf
	// along with the edits.
	qds_list.saveChanges();
	qds_list.close();
	inee.getContentPane().removeAll();this.dispose();
	System.gc();
    }
    /**
     * Moves to the last row and inserts after it with insertRow(false). It fills kol and factno so
     * the row matches this dialog's filter, and zeroes nerkh_khard, mab_arz, mab_riyal and
     * karmozd_mab. It then selects the part_no cell and rewrites the pressed key to F2, so the
     * table opens that editor at once.
     */
    final void add_end(KeyEvent e){
	qds_list.last();
	qds_list.insertRow(false);
	qds_list.setInt("kol",tkol);
	qds_list.setInt("factno",tfactno);
	qds_list.setBigDecimal("nerkh_khard",new BigDecimal("0"));
	qds_list.setBigDecimal("mab_arz",new BigDecimal("0"));
	qds_list.setBigDecimal("mab_riyal",new BigDecimal("0"));
	qds_list.setBigDecimal("karmozd_mab",new BigDecimal("0"));
	jtable.changeSelection(qds_list.row(), 10, false, true);
	send_f2=true;e.setKeyCode(KeyEvent.VK_F2);
    }
}
