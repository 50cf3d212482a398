/*
 * Builds a dialog that lists the daryaft rows whose sader_code starts with the same nine
 * characters as the given code, and lets the user pick one with Enter or leave with Escape. The
 * constructor calls jbInit. jbInit queries qds_list, runs reduce_mab on it, then sets up the
 * columns, the renderers and the key, header and window listeners. Those listeners share qds_list
 * as the current-row cursor and end in exit_proc. exit_proc writes the choice into static fields
 * of pub_var, closes the dataset and disposes the dialog. The caller's qds_riz is moved to its
 * first row in reduce_mab and saved only when Enter is pressed.
 */
package first;

import com.borland.dbswing.CustomColumnsDescriptor;
import com.borland.dbswing.JdbTable;
import com.borland.dbswing.TableScrollPane;
import com.borland.dx.sql.dataset.QueryDataSet;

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
import javax.swing.DefaultCellEditor;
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


public class read_all_cheq extends JDialog
{

	/**
	 * Number of rows moved by one PageUp or PageDown press.
	 */
	int line_per_page=15;
	JPanel jpanel1 = new JPanel();
	TableScrollPane scrollPane1 = new TableScrollPane();
	JPanel jPanel2 = new JPanel();
	BorderLayout borderLayout1 = new BorderLayout();
	/**
	 * Backs the table. Its current row is what the key handler moves and what exit_proc reads when
	 * Enter is pressed.
	 */
	QueryDataSet qds_list = new QueryDataSet();
	JdbTable jtable = new JdbTable();
	JDialog inee = this;
	NumberFormat nf = NumberFormat.getInstance();
	JLabel tot_ted = new JLabel("");
	BigDecimal mab_fac;
	TableColumn c_radif;
	TableColumn c_sarresid;
	TableColumn c_name_bank;
	TableColumn c_mablagh;
	Color abi = Color.white;
	/**
	 * Background colour that every renderer uses for selected cells; unselected cells are white.
	 */
	Color abi_brith = new Color(205, 170, 255);


	int x = 0;
	int y = 0;
	int def_sel = 0;
	String saheb_cod = "";
	/**
	 * Dataset handed in by the caller. Here it is only rewound in reduce_mab and saved in
	 * exit_proc.
	 */
	QueryDataSet qds_riz;
	/**
	 * A null inn_mab_fac throws from trim(). A string BigDecimal cannot parse throws
	 * NumberFormatException. Both happen before the try, so the dialog is never built. If jbInit
	 * throws, its trace is printed and pack() is skipped.
	 */
	public read_all_cheq(Frame frame, String title, boolean modal,String in_saheb_cod,QueryDataSet inn_qds,String inn_mab_fac)
	{
		super(frame, title, modal);
		saheb_cod = in_saheb_cod;
		qds_riz = inn_qds;
		mab_fac =new BigDecimal(pub_var.remove_kama(inn_mab_fac.trim()));
		try
		{
			jbInit();
			pack();
		}
		catch (Exception exception)
		{
			exception.printStackTrace();
		}
	}

	private void jbInit() throws Exception
	{
		scrollPane1.setBackground(Color.white);
		scrollPane1.getViewport().setBackground(Color.white);
		jtable.setBackground(pub_var.abi);
		jpanel1.setLayout(borderLayout1);
		this.getContentPane().add(jpanel1);
		// Closes qds_list before the query text is set, so the dataset can be given a new query.
		qds_list.close();
		// Selects the columns in a fixed order: mablagh, name_bank, sarresid, radif, tike,
		// sanad_bank. The custom columns and hidden columns below refer to them by these
		// positions.
		pub_var.query(qds_list,
			new StringBuffer().
			append("select mablagh ,name_bank ,sarresid ,radif ,tike ,sanad_bank ").
			append(" from  daryaft where substring(sader_code from 1 for 9)='").
			append(pub_var.substr(saheb_cod,1,9)).
			append("'  ").toString());
		jtable.setDataSet(qds_list);
		qds_list.open();
		// Makes radif the row identifier of qds_list.
		qds_list.setRowId("radif", true);
		// Runs after open and before the table is styled, so the rows shown already hold the
		// reduced amounts and settled rows are gone.
		this.reduce_mab(qds_list);
		jtable.getTableHeader().setFont(pub_var.times_plain20);
		jtable.getTableHeader().setBackground(Color.gray.brighter());
		jtable.setFont(pub_var.times_bold16);
		jtable.setGridColor(Color.white.darker());
		jtable.setBorder(BorderFactory.createLineBorder(Color.black, 2));
		jtable.setRowHeight(30);
		jtable.setIntercellSpacing(new Dimension(2, 2));
		jtable.setPopupMenuEnabled(false);
		jtable.setColumnSortEnabled(true);
		jtable.setForeground(Color.white);
		x = Toolkit.getDefaultToolkit().getScreenSize().width;
		y = pub_var.Scr_Size.height;
		// Widths are fractions of the screen width. For example, a 1280-pixel screen gives 256 for
		// mablagh, 320 for name_bank, 160 for sarresid and 128 for radif.
		c_mablagh = new TableColumn(0);
		c_mablagh.setHeaderValue("مبلغ");
		c_mablagh.setPreferredWidth(x/5);
		c_name_bank = new TableColumn(1);
		c_name_bank.setHeaderValue("نام بانک");
		c_name_bank.setPreferredWidth(x/4);
		c_sarresid = new TableColumn(2);
		c_sarresid.setHeaderValue("سررسید");
		c_sarresid.setPreferredWidth(x/8);
		c_radif = new TableColumn(3);
		c_radif.setHeaderValue("ردیف");
		c_radif.setPreferredWidth(x/10);
		jtable.setCustomColumns(new CustomColumnsDescriptor(new int[]{0,1,2,3},new TableColumn[]{c_mablagh,c_name_bank,c_sarresid,c_radif}));
		// Hides column 4, which is tike in the select order.
		jtable.setHiddenColumns(new int[]{4});
		scrollPane1.getViewport().add(jtable);
		scrollPane1.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
		scrollPane1.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
		jpanel1.setBackground(Color.LIGHT_GRAY);
		jPanel2.setBackground(Color.LIGHT_GRAY);
		tot_ted.setOpaque(true);
		tot_ted.setText("Enter انتخاب");
		tot_ted.setFont(pub_var.times_plain18);
		tot_ted.setSize(new Dimension(150, 30));
		tot_ted.setForeground(Color.BLACK);
		tot_ted.setHorizontalAlignment(SwingConstants.CENTER);
		tot_ted.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
		x = Toolkit.getDefaultToolkit().getScreenSize().width;
		y = pub_var.Scr_Size.height;
		x=x*600/1000;
		y=y*900/1000;
		jPanel2.setLayout(new BorderLayout(10,20));
		jPanel2.add(tot_ted , BorderLayout.CENTER);
    this.getContentPane().add(jpanel1,  BorderLayout.NORTH);
    this.getContentPane().add(scrollPane1,  BorderLayout.CENTER);
    this.getContentPane().add(jPanel2,  BorderLayout.SOUTH);
		jtable.setOpaque(true);
		scrollPane1.setOpaque(true);
		jpanel1.setOpaque(true);
		jPanel2.setOpaque(true);
		jtable.getTableHeader().addMouseListener(
			new java.awt.event.MouseAdapter()
		{
			// Clicking a header sorts the table. Setting the custom columns again keeps the four
			// configured columns and their renderers, and the selection jumps back to the top row.
			public void mouseClicked(MouseEvent e)
			{
				jtable.setCustomColumns(new CustomColumnsDescriptor(new int[]{0,1,2,3},new TableColumn[]{c_mablagh,c_name_bank,c_sarresid,c_radif}));
				jtable.changeSelection(0, 0, false, true);
			}
		});
		// Turns editing off, so Enter and the arrow keys reach the key listener below instead of
		// starting a cell edit.
		jtable.removeEditor();
		jtable.setEditable(false);
		jtable.addKeyListener(
			new java.awt.event.KeyAdapter()
		{
			// Each handled key except Enter and Escape is consumed so the table does not also move
			// its own selection. Navigation goes through qds_list, and the table follows that
			// dataset's current row.
			public void keyPressed(KeyEvent e)
			{
				switch (e.getKeyCode())
				{
					case KeyEvent.VK_ENTER:
					exit_proc(1);
					break;
					case KeyEvent.VK_ESCAPE:
					exit_proc(0);
					break;
					case KeyEvent.VK_PAGE_UP:
					e.consume();
					for(int j=1;j<=line_per_page;j++){
						qds_list.prior();
					}
					break;
					case KeyEvent.VK_PAGE_DOWN:
					e.consume();
					for(int j=1;j<=line_per_page;j++){
					qds_list.next();
					}
					break;
					case KeyEvent.VK_END:
					e.consume();
					if (qds_list.getRowCount() >= 1)
						qds_list.last();
					break;
					case KeyEvent.VK_HOME:
					e.consume();
					if (qds_list.getRowCount() >= 1)
						qds_list.first();
					break;
					case KeyEvent.VK_UP:
					e.consume();
					// getRow is zero-based, so Up does nothing on the first row or on an empty
					// list.
					if ( qds_list.getRow() == 0 || qds_list.rowCount()==0)
						e.consume();
					else  {
						qds_list.prior();
					}
					break;
					case KeyEvent.VK_DOWN:
					e.consume();
					// Down stops on the last row, at index getRowCount()-1, so the cursor never
					// runs past the end.
					if (qds_list.getRow() == qds_list.getRowCount()-1 || qds_list.rowCount()==0)
						e.consume();
					else  {
						qds_list.next();
					}
					break;
				}
			}

			public void keyReleased(KeyEvent e)
			{}
		});
		JLabel rad_lable = new JLabel(" ");
		c_radif.setCellRenderer( new AdadRender(rad_lable));
		JLabel sar_lable = new JLabel(" ");
		c_sarresid.setCellRenderer( new AdadRender(sar_lable));
		JLabel name_lable = new JLabel(" ");
		c_name_bank.setCellRenderer( new PersianRender(name_lable));
		JLabel mab_lable = new JLabel(" ");
		c_mablagh.setCellRenderer( new MablaghRender(mab_lable));
		// Editor for the amount column. Its listeners consume every key except Escape, so the
		// field cannot change the value.
		JTextField tf_m = new JTextField();
		tf_m.setBackground(Color.yellow);
		tf_m.setForeground(Color.black);
		tf_m.setHorizontalAlignment(JTextField.LEFT);
		tf_m.setFont(pub_var.adad23);
		tf_m.setOpaque(true);
		tf_m.addKeyListener(
			new java.awt.event.KeyAdapter()
		{
			public void keyPressed(KeyEvent e)
			{
				if (e.getKeyCode() != KeyEvent.VK_ESCAPE)
					e.consume();
			}

			public void keyTyped(KeyEvent e)
			{
				// In keyTyped, getKeyCode returns VK_UNDEFINED, so every typed character is
				// consumed here.
				if (e.getKeyCode() != KeyEvent.VK_ESCAPE)
					e.consume();
			}

			public void keyReleased(KeyEvent e)
			{
				if (e.getKeyCode() != KeyEvent.VK_ESCAPE)
					e.consume();
			}
		});
		DefaultCellEditor dce_m=new DefaultCellEditor(tf_m);
		c_mablagh.setCellEditor( dce_m);
		this.addWindowListener(
			new java.awt.event.WindowAdapter()
		{
			public void windowClosing(WindowEvent e)
			{
				exit_proc(0);
			}

			// Gives focus to the table whenever the dialog is activated, so the key listener
			// receives Enter and Escape at once.
			public void windowActivated(WindowEvent e)
			{
				jtable.requestFocus(true);
			}
		});
	}

	/**
	 * Draws every cell of a column on one shared JLabel. Text is right-aligned, laid out right to
	 * left and has a leading space. A null value shows as blanks.
	 */
	public  class PersianRender implements TableCellRenderer
	{
		JLabel n_lable;
		public PersianRender(JLabel in_lable)
		{
			n_lable=in_lable;
			n_lable.setOpaque(true);
			n_lable.setFont(pub_var.times_plain18);
			n_lable.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
			n_lable.setHorizontalAlignment(JLabel.RIGHT);
		}
		public Component getTableCellRendererComponent(JTable table, Object val, boolean isSelected, boolean hasFocus, int row, int column)
		{
			if (val != null && val.toString() != null)
			{
				n_lable.setText(" " + val.toString());
			}
			else
			{
				n_lable.setText("          ");
			}
			if (isSelected)
			{
				n_lable.setForeground(Color.black);
				n_lable.setBackground(abi_brith);
			}
			else
			{
				n_lable.setForeground(Color.black);
				n_lable.setBackground(Color.white);
			}
			return n_lable;
		}
	}
	/**
	 * Same pattern as the other renderers, with centred text in the farsi21 font.
	 */
	public  class english_render implements TableCellRenderer
	{
		JLabel e_lable;
		public english_render(JLabel en_lable)
		{
			e_lable=en_lable;
			e_lable.setOpaque(true);
			e_lable.setFont(pub_var.farsi21);
			e_lable.setHorizontalAlignment(JLabel.CENTER);
		}
		public Component getTableCellRendererComponent(JTable table, Object val, boolean isSelected, boolean hasFocus, int row, int column)
		{
			if (val != null&& val.toString()!=null )
			{
				e_lable.setText( val.toString());
			}
			else
			{
				e_lable.setText("              ");
			}
			if (isSelected)
			{
				e_lable.setForeground(Color.black);
				e_lable.setBackground(abi_brith);
			}
			else
			{
				e_lable.setForeground(Color.black);
				e_lable.setBackground(Color.white);
			}
			return e_lable;
		}
	}
	/**
	 * Formats the amount with the default-locale NumberFormat and adds a trailing space.
	 */
	public  class MablaghRender implements TableCellRenderer
	{
		JLabel d_lable;
		public MablaghRender(JLabel in_lable)
		{
			d_lable=in_lable;
			d_lable.setOpaque(true);
			d_lable.setFont(pub_var.adad25);
			d_lable.setHorizontalAlignment(JLabel.RIGHT);
		}
		public Component getTableCellRendererComponent(JTable table, Object val, boolean isSelected, boolean hasFocus, int row, int column)
		{
			if (val != null && val.toString() != null)
			{
				d_lable.setText( val.toString());
			}
			else
			{
				d_lable.setText( "          ");
			}
			// A null value becomes blanks, whose trimmed length is 0, so it is never parsed. For
			// example, "1500000" becomes "1,500,000 " under a locale that groups with commas. Text
			// that is not numeric makes Double.valueOf throw.
			if(d_lable.getText().toString().trim().length()!=0)
				d_lable.setText(nf.format(Double.valueOf(d_lable.getText()))+" ");
			if (isSelected)
			{
				d_lable.setForeground(Color.black);
				d_lable.setBackground(abi_brith);
			}
			else
			{
				d_lable.setForeground(Color.black);
				d_lable.setBackground(Color.white);
			}
			return d_lable;
		}
	}
	public  class AdadRender implements TableCellRenderer
	{
		JLabel a_lable;
		public AdadRender(JLabel in_lable)
		{
			a_lable=in_lable;
			a_lable.setOpaque(true);
			a_lable.setFont(pub_var.adad23);
			a_lable.setHorizontalAlignment(JLabel.CENTER);
		}
		public Component getTableCellRendererComponent(JTable table, Object val, boolean isSelected, boolean hasFocus, int row, int column)
		{
			if (val != null && val.toString() != null)
			{
				a_lable.setText( val.toString());
			}
			else
			{
				a_lable.setText( "          ");
			}
			if (isSelected)
			{
				a_lable.setForeground(Color.black);
				a_lable.setBackground(abi_brith);
			}
			else
			{
				a_lable.setForeground(Color.black);
				a_lable.setBackground(Color.white);
			}
			return a_lable;
		}
	}
	/**
	 * With kodom 1 (Enter), it reads the current row of qds_list. Any other value (Escape or
	 * window close) only sets temp_int to 0. Both paths then close the dataset and dispose the
	 * dialog.
	 */
	public void exit_proc(int kodom)
	{
			if(kodom==1){
				// Saves the caller's dataset before the selected values are published.
				qds_riz.saveChanges();
				pub_var.temp_int=qds_list.getInt("radif");
				// Publishes the reduced amount computed in reduce_mab, not the amount stored in
				// the database. answer is true when sanad_bank is non-zero.
				pub_var.forosh=qds_list.getBigDecimal("mablagh");
				if(qds_list.getInt("sanad_bank")!=0){
					pub_var.answer=true;
				}else{
					pub_var.answer=false;
				}
			}else{
				pub_var.temp_int=0;

			}
			// qds_list never gets saveChanges, so the reduced amounts and the deleted rows exist
			// only inside this dialog.
			qds_list.cancel();
			qds_list.close();
			inee.getContentPane().removeAll();
			this.dispose();
			System.gc();
	}


	// subtracts already settled amounts from each cheque and drops the fully settled ones
	private void reduce_mab(QueryDataSet qds_list){
		QueryDataSet qds_search= new QueryDataSet();
		qds_list.first();
		int trad=0;
		// Walks every listed row. For each radif it fetches the tasvieh rows with a non-blank
		// sodor and a non-zero sh_check, and subtracts their mablagh.
		while(qds_list.inBounds()){
			trad=qds_list.getInt("radif");
			pub_var.query(qds_search,
					new StringBuffer().
					append("select * from tasvieh where  trim(sodor)<>'' AND  radif=").
					append(trad).append(" AND sh_check<>0").toString());
			qds_search.open();
			// Uses the first column of the result as the row identifier.
			qds_search.setRowId(qds_search.getColumn(0).getColumnName(),true);
			while(qds_search.inBounds()){
					// Adds the negated value, so a cheque of 1000 with matching rows of 400 and
					// 600 ends at 1000 - 400 - 600 = 0.
					qds_list.setBigDecimal("mablagh",qds_list.getBigDecimal("mablagh").add(qds_search.getBigDecimal("mablagh").negate()));
					qds_search.next();
			}
			qds_search.close();
			qds_list.next();
		}
		qds_list.first();
		while(qds_list.inBounds()){
			// intValue truncates, so any remainder between -1 and 1, such as 0.40, also counts as
			// settled and its row is removed.
			if(qds_list.getBigDecimal("mablagh").intValue()==0){
        // No next() is called after deleteRow, because the following row moves into the current
        // position. Calling next() would skip it.
        qds_list.deleteRow();
			}else{
				qds_list.next();
			}

		}
		qds_list.first();
		// Leaves both datasets on their first rows before the table is shown.
		qds_riz.first();
	}


}
