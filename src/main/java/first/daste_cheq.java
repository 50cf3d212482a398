/*
 * Shows the rows of the cheq table whose bank_cod equals the bnk argument, in a JdbTable bound to
 * qds_list. The listener classes share this dialog's package-private fields. qds_list and jtable
 * hold the data and selection, send_f2 makes the next table key open the newly selected cell's
 * editor, and def_sel chooses between editing (0) and picking a row. Column editors chain Enter
 * from hesab_no through bank_cod, first_no and last_no to current_no. exit_proc drops rows without
 * a bank code, saves and disposes, leaving the picked radif or 0 in pub_var.temp_int.
 */
package first;

import com.borland.dbswing.CustomColumnsDescriptor;
import com.borland.dbswing.JdbTable;
import com.borland.dbswing.TableScrollPane;
import com.borland.dx.sql.dataset.QueryDataSet;

import date_tools.code_pars;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.ComponentOrientation;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Toolkit;
import java.text.NumberFormat;

import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import variables.pub_var;

public class daste_cheq extends JDialog
{

	/**
	 * Number of rows moved by each Page Up or Page Down in TableKeyListener.
	 */
	int line_per_page=15 ;

	JPanel jpanel1=new JPanel() ;
	 TableScrollPane scrollPane1 = new TableScrollPane();
	JPanel jPanel2 = new JPanel();
	 BorderLayout borderLayout1 = new BorderLayout();
	 QueryDataSet qds_list=new QueryDataSet() ;
	 JdbTable jtable=new JdbTable() ;
	 /**
	  * Same object as this; exit_proc empties its content pane before disposing.
	  */
	 JDialog inee ;
	 /**
	  * Default-locale number format, used by MablaghRender to group digits.
	  */
	 NumberFormat  nf;
	JLabel oth_label = new JLabel("");
	JLabel del_label = new JLabel("") ;
	JLabel ins_label = new JLabel("") ;
	/**
	 * Used by the bank_cod editor's listener to standardize codes and to look them up through
	 * cod_to_name.
	 */
	code_pars cod_pars=new code_pars() ;
	/**
	 * Set by the editors and add_end after moving the selection. TableKeyListener clears it and
	 * turns the next key into Enter, which in editing mode opens the new cell's editor.
	 */
	boolean send_f2=false ;


	 /**
	  * The model indexes of these columns follow the order of the select list in jbInit, from tik
	  * at 0 to radif at 7.
	  */
	 TableColumn c_tik ;
	 TableColumn c_current_no ;
	 TableColumn c_last_no ;
	 TableColumn c_first_no ;
	 TableColumn c_bank_nam ;
	 TableColumn c_bank_cod ;
	 TableColumn c_radif ;
	 TableColumn c_hesab_no ;
	
	 Color abi =new Color(0,0,160) ;
	 Color abi_brith =new Color(205 , 205 , 255) ;
	
	int x=0 ;
	int y=0 ;
	/**
	 * 0 means editing mode. Any other value makes Enter pick the current row and blocks F2, Insert
	 * and Delete.
	 */
	int def_sel=0 ;
	/**
	 * Bank code whose rows are loaded.
	 */
	String bnk="" ;

	public daste_cheq(Frame frame , String title , boolean modal,int def_sel,String bnk)
	{
		super(frame, title, modal);

		inee=this ;
		// getInstance is static, so calling it through the still-null field gives the
		// default-locale NumberFormat.
		nf=nf.getInstance() ;
	
		this.def_sel=def_sel ;
		this.bnk=bnk ;

		// If jbInit throws, the trace is printed and pack is skipped.
		try
		{
			jbInit();
			pack();
		}
		catch(Exception exception)
		{
			exception.printStackTrace();
		}
	}

	private void jbInit() throws Exception
	{
		scrollPane1.setBackground(pub_var.jigari.brighter()) ;
		scrollPane1.getViewport().setBackground(pub_var.jigari) ;
		jtable.setBackground(pub_var.abi) ;

		jpanel1.setLayout(borderLayout1);
		getContentPane().add(jpanel1);

		// The bank code goes into the SQL literal with single quotes doubled, so a'b becomes
		// 'a''b'.
		qds_list.close() ;
		pub_var.query(qds_list,"select  tik ,current_no ,last_no ,first_no ,bank_nam ,bank_cod ,hesab_no ,radif " +
				"   from  cheq  where bank_cod='"+String.valueOf(bnk).replace("'", "''")+"'") ;
		qds_list.open() ;
		// radif and bank_cod are marked as row identifiers, which saveChanges uses to locate rows
		// when writing edits back.
		qds_list.setRowId("radif",true) ;
		qds_list.setRowId("bank_cod",true) ;
		jtable.setDataSet(qds_list) ;

		jtable.getTableHeader().setFont(pub_var.times_plain20) ;
		jtable.getTableHeader().setBackground(Color.gray.brighter()) ;
		jtable.setFont(pub_var.times_bold16) ;
		jtable.setGridColor(Color.white.darker());
		jtable.setBorder(BorderFactory.createLineBorder(Color.cyan , 1)) ;
		jtable.setRowHeight(30);
		jtable.setIntercellSpacing(new Dimension(3,3)) ;
		jtable.setPopupMenuEnabled(false);
		jtable.setColumnSortEnabled(true);
		jtable.setForeground(Color.white) ;
		jtable.removeEditor() ;

		x=Toolkit.getDefaultToolkit().getScreenSize().width ;
		y=pub_var.Scr_Size.height;

		c_tik = new TableColumn(0);
		c_tik.setHeaderValue("تیک ");
		// Column widths are fractions of the screen width. On a 1366-pixel screen, tik gets 54,
		// each x/8 column gets 170 and bank_nam gets 273.
		c_tik.setPreferredWidth(x/25);
		
		c_current_no =new TableColumn(1);
		c_current_no.setHeaderValue("شماره جاری");
		c_current_no.setPreferredWidth(x/8);

		c_last_no=new TableColumn(2);
		c_last_no.setHeaderValue("شماره انتها");
		c_last_no.setPreferredWidth(x/8);

		c_first_no =new TableColumn(3);
		c_first_no.setHeaderValue("شماره ابتدا");
		c_first_no.setPreferredWidth(x/8);
			
		c_bank_nam =new TableColumn(4);
		c_bank_nam.setHeaderValue("نام باک");
		c_bank_nam.setPreferredWidth(x/5);

		c_bank_cod = new TableColumn(5);
		c_bank_cod.setHeaderValue("کد باک");
		c_bank_cod.setPreferredWidth(x/8);

		c_hesab_no =new TableColumn(6);
		c_hesab_no.setHeaderValue("شماره حساب");
		c_hesab_no.setPreferredWidth(x/7);

		c_radif=new TableColumn(7);
		c_radif.setHeaderValue("ردیف");
		c_radif.setPreferredWidth(x/15);


		// Maps model indexes 0–7 to these column objects in display order; HeaderClickListener
		// reapplies the same mapping.
		jtable.setCustomColumns(new CustomColumnsDescriptor(new int[] {0,1, 2,3 ,4,5,6,7},new TableColumn[] {c_tik,c_current_no , c_last_no  , c_first_no ,c_bank_nam,c_bank_cod,c_hesab_no,c_radif}) );


		scrollPane1.getViewport().add(jtable);	
		scrollPane1.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
		scrollPane1.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
		jpanel1.setBackground(Color.LIGHT_GRAY) ;
		jPanel2.setBackground(Color.LIGHT_GRAY) ;

		// setting lables
		ins_label.setText(  " Ins = اضافه "  ) ;
		ins_label.setFont(pub_var.times_plain18) ;
		ins_label.setSize(new Dimension(150, 30)) ;
		ins_label.setForeground(Color.BLACK) ;
		ins_label.setHorizontalAlignment(SwingConstants.CENTER) ;
		ins_label.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED)) ;

		del_label.setText(" Del = حذف "  ) ;
		del_label.setFont(pub_var.times_plain18) ;
		del_label.setSize(new Dimension(150, 30)) ;
		del_label.setForeground(Color.BLACK) ;
		del_label.setHorizontalAlignment(SwingConstants.CENTER) ;
		del_label.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED)) ;

		oth_label.setText(  " Enter تغییر / Space,Blank تیک"  ) ;
		oth_label.setFont(pub_var.times_plain18) ;
		oth_label.setSize(new Dimension(150, 30)) ;
		oth_label.setForeground(Color.BLACK) ;
		oth_label.setHorizontalAlignment(SwingConstants.CENTER) ;
		oth_label.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED)) ;

		x=Toolkit.getDefaultToolkit().getScreenSize().width ;
		y=pub_var.Scr_Size.height;
		x=(x*600)/1000;
		y=(y*900)/1000;

		jPanel2.setLayout(new FlowLayout()) ;

		jPanel2.add(ins_label) ;
		jPanel2.add(del_label) ;
		jPanel2.add(oth_label) ;


		getContentPane().add(jpanel1, BorderLayout.NORTH);
		getContentPane().add(scrollPane1, BorderLayout.CENTER);
		getContentPane().add(jPanel2, BorderLayout.SOUTH);
	
		jtable.setOpaque(true);
		scrollPane1.setOpaque(true);
		jpanel1.setOpaque(true);
		jPanel2.setOpaque(true);

		jtable.getTableHeader().addMouseListener(new HeaderClickListener(this));

		// Key presses on the table go to TableKeyListener. While a cell is being edited, the
		// listener on that cell's text field, set up below, handles Enter.
		jtable.addKeyListener(new  TableKeyListener(this));

		// table customizing

		JLabel l_tik = new JLabel(" ");
		// Each column gets its own renderer and label, and a renderer reuses its one label for
		// every cell it paints.
		c_tik.setCellRenderer( new english_render(l_tik));

		JLabel l_current_no=new JLabel(" ") ;
		c_current_no.setCellRenderer(new   AdadRender(l_current_no)) ;

		JLabel l_last_no=new JLabel(" ") ;
		c_last_no.setCellRenderer(new       AdadRender  (l_last_no));

		JLabel l_first_no=new JLabel(" ") ;
		c_first_no.setCellRenderer(new AdadRender(l_first_no));

		JLabel l_bank_nam=new JLabel(" ") ;
		c_bank_nam.setCellRenderer(new PersianRender(l_bank_nam));

		JLabel l_bank_cod=new JLabel(" ") ;
		c_bank_cod.setCellRenderer(new  AdadRender(l_bank_cod));

		JLabel l_radif=new JLabel(" ") ;
		c_radif.setCellRenderer(new AdadRender(l_radif));


		JLabel l_hesabno=new JLabel(" ") ;
		c_hesab_no.setCellRenderer(new AdadRender(l_hesabno));

		ins_label.addMouseListener(new InsLabelListener(this));

		del_label.addMouseListener(new DelLabelListener(this));
	
		// Each editable column gets a yellow text-field editor whose listener handles Enter.
		// hesab_no leads to bank_cod, bank_cod to first_no, first_no to last_no, and last_no to
		// current_no. current_no returns to hesab_no without reopening it.
		JTextField tf_hes_no=new JTextField() ;
		tf_hes_no.setBackground(Color.yellow) ;
		tf_hes_no.setForeground(Color.black) ;
		tf_hes_no.applyComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		tf_hes_no.setFont(pub_var.times_plain18) ;
		tf_hes_no.setOpaque(true);
		DefaultCellEditor dce_hes_no = new DefaultCellEditor(tf_hes_no);
		c_hesab_no.setCellEditor(dce_hes_no);

		tf_hes_no.addKeyListener(new HesNoKeyListener(this));


		// The bank code editor alone is left-aligned, uses adad23 and also answers F1 with a
		// picker.
		JTextField tf1=new JTextField(100) ;
		tf1.setBackground(Color.yellow) ;
		tf1.setForeground(Color.black) ;
		tf1.setHorizontalAlignment(JTextField.LEFT);
		tf1.setFont(pub_var.adad23) ;
		DefaultCellEditor dce_cod= new DefaultCellEditor(tf1);
		c_bank_cod.setCellEditor(dce_cod);

		tf1.addKeyListener(new DasteBankCodeKeyListener(this, tf1));


		JTextField tf_nam=new JTextField() ;
		tf_nam.setBackground(Color.yellow) ;
		tf_nam.setForeground(Color.black) ;
		tf_nam.applyComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		tf_nam.setFont(pub_var.times_plain18) ;
		tf_nam.setCaretPosition(0) ;
		DefaultCellEditor dce_bandar= new DefaultCellEditor(tf_nam);
		c_bank_nam.setCellEditor(dce_bandar);

		// bank_nam is normally filled by the bank_cod editor, and Enter here jumps straight to
		// first_no.
		tf_nam.addKeyListener(new BankNameKeyListener(this));

		JTextField tf_first_no=new JTextField() ;
		tf_first_no.setBackground(Color.yellow) ;
		tf_first_no.setForeground(Color.black) ;
		tf_first_no.applyComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		tf_first_no.setFont(pub_var.times_plain18) ;
		tf_first_no.setOpaque(true);
		DefaultCellEditor dce_first = new DefaultCellEditor(tf_first_no);
		c_first_no.setCellEditor(dce_first);

		tf_first_no.addKeyListener(new FirstNoKeyListener(this));



		JTextField tf_last_no=new JTextField() ;
		tf_last_no.setBackground(Color.yellow) ;
		tf_last_no.setForeground(Color.black) ;
		tf_last_no.applyComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		tf_last_no.setFont(pub_var.times_plain18) ;
		tf_last_no.setOpaque(true);
		DefaultCellEditor dce_last = new DefaultCellEditor(tf_last_no);
		c_last_no.setCellEditor(dce_last);

		// The last-number check reads the first-number editor's text, so both fields are passed.
		tf_last_no.addKeyListener(new LastNoKeyListener(this, tf_last_no ,tf_first_no));


		JTextField tf_current_no=new JTextField() ;
		tf_current_no.setBackground(Color.yellow) ;
		tf_current_no.setForeground(Color.black) ;
		tf_current_no.applyComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		tf_current_no.setFont(pub_var.times_plain18) ;
		tf_current_no.setOpaque(true);
	    DefaultCellEditor dce_current = new DefaultCellEditor(tf_current_no);
		c_current_no.setCellEditor(dce_current);

		tf_current_no.addKeyListener(new CurrentNoKeyListener(this, tf_current_no));
	
	    // Closing the window saves through exit_proc(0), as Escape does.
	    addWindowListener(new MainWindowListener(this));
	}


	/**
	 * Paints bank_nam cells right-to-left and right-aligned with a leading space, and shows null
	 * values as blanks. Selected cells are black on abi_brith, the focused one is white on dark
	 * orange, and the rest are yellow on pub_var.jigari.
	 */
	public class PersianRender implements TableCellRenderer
	{
		JLabel n_lable ;

		public PersianRender(JLabel in_lable)
		{
			n_lable=in_lable ;

			n_lable.setOpaque(true);
			n_lable.setFont(pub_var.times_plain18);

			n_lable.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);    
			n_lable.setHorizontalAlignment(JLabel.RIGHT);

		}

		public Component getTableCellRendererComponent(JTable table, Object val,
		boolean isSelected, boolean hasFocus, int row, int column)
		{
			if(val!=null && val.toString()!=null  )n_lable.setText(" "+val.toString());

			else n_lable.setText("          ");

			if (isSelected)
			{
				n_lable.setForeground(Color.black);
				n_lable.setBackground(abi_brith);

				if (hasFocus)
				{
					n_lable.setForeground(Color.white);
					n_lable.setBackground(Color.orange.darker());
				}
			}
			else
			{
				n_lable.setForeground(Color.yellow) ;
				n_lable.setBackground(pub_var.jigari);
			}

			return n_lable;
		}
	} //////End Persian Class

	
	/**
	 * Paints the tik column centred in farsi21, with the same colour scheme as PersianRender.
	 */
	public class english_render implements TableCellRenderer
	{
		JLabel e_lable ;
		public english_render(JLabel en_lable)
		{
			e_lable=en_lable ;
			e_lable.setOpaque(true);
			e_lable.setFont(pub_var.farsi21);
			e_lable.setHorizontalAlignment(JLabel.CENTER);
		}

		public Component getTableCellRendererComponent(JTable table, Object val,boolean isSelected, boolean hasFocus, int row, int column)
		{
			if(val!=null && val.toString()!=null  )e_lable.setText(val.toString());

			else e_lable.setText("              ");

			if (isSelected)
			{
				e_lable.setForeground(Color.black);
				e_lable.setBackground(abi_brith);

				if (hasFocus)
				{
					e_lable.setForeground(Color.white);
					e_lable.setBackground(Color.orange.darker());
				}
			}

			else
			{
				e_lable.setForeground(Color.yellow) ;
				e_lable.setBackground(pub_var.jigari);
			}

			return e_lable;
		}

	} //////End Class


	/**
	 * Paints numbers grouped by nf with a trailing space. For example, 1234567 shows as 1,234,567
	 * in a locale that groups with commas.
	 */
	public class MablaghRender implements TableCellRenderer
	{
		JLabel d_lable ;

		public MablaghRender(JLabel in_lable)
		{
			d_lable=in_lable ;
			d_lable.setOpaque(true);
			d_lable.setFont(pub_var.adad25);
			d_lable.setHorizontalAlignment(JLabel.RIGHT);
		}

		public Component getTableCellRendererComponent(JTable table, Object val,boolean isSelected, boolean hasFocus, int row, int column)
		{
			if(val!=null && val.toString()!=null  )d_lable.setText(val.toString());

			else d_lable.setText("          ");

			// A null value leaves only blanks, which trim to empty, so Double.valueOf is not
			// reached for it.
			if(d_lable.getText().toString().trim().length()!=0)
			{
				d_lable.setText(nf.format(Double.valueOf(d_lable.getText()))+" ") ;
			}

			if (isSelected)
			{
				d_lable.setForeground(Color.black);
				d_lable.setBackground(abi_brith);

				if (hasFocus)
				{
					d_lable.setForeground(Color.white);
					d_lable.setBackground(Color.orange.darker());
				}
			}
			else
			{
				d_lable.setForeground(Color.yellow) ;
				d_lable.setBackground(pub_var.jigari);
			}
			return d_lable;
		}

	} //////End Class


	/**
	 * Paints the number and code columns centred in adad23, passing the text through
	 * pub_var.remove_ashar and then pub_var.remove_kama.
	 */
	public class AdadRender implements TableCellRenderer
	{
		JLabel a_lable ;

		public AdadRender(JLabel in_lable)
		{
			a_lable=in_lable ;
			a_lable.setOpaque(true);
			a_lable.setFont(pub_var.adad23);
			a_lable.setHorizontalAlignment(JLabel.CENTER);
		}

		public Component getTableCellRendererComponent(JTable table, Object val,boolean isSelected, boolean hasFocus, int row, int column)
		{
			if(val!=null && val.toString()!=null  )a_lable.setText(pub_var.remove_kama(pub_var.remove_ashar(val.toString())));

			else a_lable.setText("          ");

			if (isSelected)
			{
				a_lable.setForeground(Color.black);
				a_lable.setBackground(abi_brith);

				if (hasFocus)
				{
					a_lable.setForeground(Color.white);
					a_lable.setBackground(Color.orange.darker());
				}
			}
			else
			{
				a_lable.setForeground(Color.yellow) ;
				a_lable.setBackground(pub_var.jigari);
			}

			return a_lable;
		}

	} //////End Class


	/**
	 * kodom 1 returns the current row's radif in pub_var.temp_int, and any other value returns 0.
	 * The row is read before first() moves the cursor.
	 */
	public void exit_proc(int kodom)
	{
		if(kodom==1)pub_var.temp_int=qds_list.getInt("radif") ;
		else pub_var.temp_int=0 ;
			
		qds_list.first() ;
	
		// drop rows that were left without a bank code
		while(qds_list.inBounds())
		{
			 // The cursor is advanced only when a row is kept, since deleteRow already moves it
			 // off the deleted row. Rows inserted but never given a bank code are dropped before
			 // saving.
			 if(qds_list.getString("bank_cod").trim().length()==0)qds_list.deleteRow();
			 else qds_list.next() ;
		}
		
		// saveChanges writes the dataset's inserts, edits and deletions to the database before it
		// is closed.
		qds_list.saveChanges();
		
	    qds_list.close() ;
		
		inee.getContentPane().removeAll() ;
		
		this.dispose();
		System.gc();
	}

	/**
	 * Appends a row numbered one above the largest radif present. For example, radifs 3, 7 and 5
	 * give 8, and an empty dataset gives 1.
	 */
	final void add_end()
	{
	  	int tradif=0 ;

		qds_list.first() ;

	    	while(qds_list.inBounds())
		{
				    
	  	    if (qds_list.getInt("radif") > tradif) tradif=qds_list.getInt("radif") ;

	    	    qds_list.next() ;

		}
		tradif=tradif+1 ;

		
		qds_list.last() ;
		// insertRow(false) inserts after the current row, which last() has just made the final
		// one.
		qds_list.insertRow(false);
	    qds_list.setString("tik"," ") ;
		qds_list.setInt("radif",tradif);
		qds_list.setString("hesab_no"," ") ;

		// The new row opens on hesab_no, and send_f2 makes the next key start its editor,
		// beginning the Enter chain.
		jtable.changeSelection(qds_list.row(),6,false,true) ;

		send_f2=true ;

	}
	
	/**
	 * Blanks the tik of every row and returns the cursor to the row it was on, so TableKeyListener
	 * can tick that row next.
	 */
	final void clea_all_tik()
	{
	    int r=qds_list.getRow() ;
		qds_list.first() ;

		while(qds_list.inBounds())
		{
	         qds_list.setString("tik"," ") ;
	        qds_list.next() ;
		}
		qds_list.goToRow(r) ;
	}

}     //// class asli End
