/*
 * Builds a journal report from table asnad: rows whose user_date lies between pub_var.rcvd and
 * pub_var.wrtd, with tarykh inside or outside that same range, are grouped by sanadno, each group
 * followed by a blank separator row, and shown in a read-only table with running totals. jbInit
 * runs the chosen query, copies its rows into queryDataSet_roz, lays out the header fields, table
 * and total labels, and wires the key, mouse and window listeners. The fields bes and bed hold the
 * sums of mab_bes and mab_bed from the first row through the cursor row. show_tah_jam keeps them
 * in step with each cursor move and writes them, their difference and its side to the bottom
 * labels. The four inner renderers each reuse one component per column, and the date renderer also
 * fills the header fields from the current row. exit_proc closes the dataset, empties the content
 * pane and disposes the dialog, and setVisible refuses to show a dialog whose pane is empty.
 */
package first;

import com.borland.dbswing.CustomColumnsDescriptor;
import com.borland.dbswing.JdbTable;
import com.borland.dbswing.TableScrollPane;
import com.borland.dx.dataset.ParameterRow;
import com.borland.dx.dataset.SortDescriptor;
import com.borland.dx.dataset.Variant;
import com.borland.dx.sql.dataset.QueryDataSet;
import com.borland.dx.sql.dataset.QueryDescriptor;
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
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.ToolTipManager;
import javax.swing.border.BevelBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import variables.pub_var;

public class khas_rozname extends JDialog
{
	/**
	 * Rows that Page Up and Page Down step over, one show_tah_jam call per row, so the running
	 * totals follow every step.
	 */
	int line_per_page=15;
	/**
	 * Formats totals and amount cells with the default locale's grouping; NumberFormat.getInstance
	 * keeps at most three fraction digits by default.
	 */
	NumberFormat nf= NumberFormat.getInstance();
	/**
	 * Only used to reach Double.valueOf when BigDecimal text is turned into a double for nf.
	 */
	Double double_class=new Double(0);

	/**
	 * Running sum of mab_bes from the first row through the cursor row; bed below does the same
	 * for mab_bed. show_tah_jam and the End key are the only places that change them.
	 */
	BigDecimal bes=new BigDecimal(0.0);
	BigDecimal bed=new BigDecimal(0.0);
	code_pars cp=new code_pars();
	BorderLayout borderLayout1 = new BorderLayout();
	JDialog last_frm = this;
	JPanel jPanel1 = new JPanel();
	TableScrollPane tableScrollPane1 = new TableScrollPane();
	JPanel jPanel2 = new JPanel();
	JdbTable jdbTable2 = new JdbTable();
	QueryDataSet queryDataSet_roz = new QueryDataSet();
	/**
	 * Written by every renderer with the row of the last selected cell drawn; colno is written
	 * only when that cell also has focus.
	 */
	int rowno = 0;
	int colno = 0;
	JTextField vhesabno = new JTextField(" ");
	JTextField sath_kol = new JTextField();
	JTextField sath_moin = new JTextField();
	JTextField sath_taf = new JTextField();
	JLabel sath_kol_nam = new JLabel("سرفصل کل");
	JLabel sath_moin_nam = new JLabel("سرفصل معین");
	JLabel sath_taf_nam = new JLabel("سرفصل تفصیلی");
	JLabel operator_nam = new JLabel("نام اپراتور");
	JLabel operator_dat = new JLabel("تاریخ تعییر");
	JTextField op_nam = new JTextField();
	JTextField op_dat = new JTextField();
	JLabel vsanad_nam = new JLabel("کد حساب");
	JLabel jblbes = new JLabel("");
	JLabel jblbed = new JLabel("");
	JLabel jblman = new JLabel("");
	JLabel jbljam = new JLabel("");
	TableColumn col_mab_bes;
	TableColumn col_mab_bed;
	TableColumn col_sharh;
	TableColumn col_tarykh;
	TableColumn col_sanadno;
	TableColumn col_old;
	TableColumn col_lock;
	Color abi=new Color(0,0,120);
	int sn_no=0;
	String other_hes="";
	String serc="";
	/**
	 * kodom and noe choose one of four queries in jbInit: kodom 1 adds the hesabno filter, noe 1
	 * keeps tarykh inside the date range and any other noe keeps it outside.
	 */
	int kodom=0;
	int noe=0;
	/**
	 * If jbInit throws, the exception is only printed; a failed load leaves the dialog disposed
	 * with an empty content pane, which setVisible does not show.
	 */
	public khas_rozname(Frame owner, String title, boolean modal,int kod,int noeeee)
	{
		super(owner, title, modal);
		// Both choices must be stored before jbInit runs, because the query choice reads them
		// there.
		kodom=kod;
		noe=noeeee;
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

	/** A journal whose load failed was emptied by exit_proc, and is not shown. */
	public void setVisible(boolean b)
	{
		super.setVisible(b && getContentPane().getComponentCount() != 0);
	}

	/**
	 * Loads the data first and builds the UI after it; if the load throws, nothing below the try
	 * block runs and the constructor only prints the exception.
	 */
	private void jbInit() throws Exception
	{

		// jPanel1 is added again in the north later; Container.add removes a component from its
		// old place first, so it ends up in the north only.
		this.getContentPane().add(jPanel1, BorderLayout.WEST);
		setCursor(pub_var.hand_cursor);
		JDialog jde=null;
		QueryDataSet qdskol=new QueryDataSet();
		try
		{
			// The wait dialog is painted directly with update(getGraphics()), here and inside the
			// copy loop, so it appears while this method keeps the thread busy.
			jde=new please_wait(null,"لطفا صبر کنید",false);
			jde.setVisible(true);
			jde.update(jde.getGraphics());
			String cond="";

			// empty query that only supplies the column layout of the report dataset
			cond="select  mab_bes ,mab_bed , sharh ,tarykh ,sanadno  ,hes_name ,hesabno ,kol_name ,moin_name ,taf_name,sharh ,user_nam,user_date  from asnad where  sanadno=999999 ";
			pub_var.query(queryDataSet_roz,cond);
			queryDataSet_roz.open();
			queryDataSet_roz.setRowId("sanadno",true);
			// Each query has four ? placeholders, filled in order from date_range_params: the
			// user_date bounds first, then the tarykh bounds.
			if (kodom==1)
			{
				if (noe==1)
					cond="select  mab_bes ,mab_bed , sharh ,tarykh ,sanadno  ,hes_name ,hesabno ,kol_name ,moin_name ,taf_name ,sharh ,user_nam,user_date from asnad where  trim(substring(hesabno from 1 for 4))<>'2' AND  (user_date>= ? AND user_date<= ?)  AND (tarykh>= ? AND tarykh<= ?) order by sanadno";
				else
					cond="select  mab_bes ,mab_bed , sharh ,tarykh ,sanadno  ,hes_name ,hesabno ,kol_name ,moin_name ,taf_name ,sharh ,user_nam,user_date from asnad where  trim(substring(hesabno from 1 for 4))<>'2' AND  (user_date>= ? AND user_date<= ?)  AND (tarykh < ? OR tarykh > ?) order by sanadno";
			}
			else
			{
				if (noe==1)
					cond="select  mab_bes ,mab_bed , sharh ,tarykh ,sanadno  ,hes_name ,hesabno ,kol_name ,moin_name ,taf_name ,sharh ,user_nam,user_date from asnad where  (user_date>= ? AND user_date<= ?)  AND (tarykh>= ? AND tarykh<= ?) order by sanadno";
				else
					cond="select  mab_bes ,mab_bed , sharh ,tarykh ,sanadno  ,hes_name ,hesabno ,kol_name ,moin_name ,taf_name ,sharh ,user_nam,user_date from asnad where  (user_date>= ? AND user_date<= ?)  AND (tarykh < ? OR tarykh > ?) order by sanadno";
			}
			jde.update(jde.getGraphics());
			pub_var.query(qdskol,cond);
			QueryDescriptor qd=qdskol.getQuery();
			// The descriptor is rebuilt with the same database, text, execute-on-open flag and
			// load option, only adding the parameter row, so open() binds the four dates.
			qdskol.setQuery(new QueryDescriptor(qd.getDatabase(),qd.getQueryString(),date_range_params(),qd.isExecuteOnOpen(),qd.getLoadOption()));
			qdskol.open();
			qdskol.setRowId("sanadno",true);
			// Ascending by tarykh, then sanadno, so rows that share both values sit together for
			// the grouping loop below.
			qdskol.setSort(new SortDescriptor("",new String[]{"tarykh","sanadno"},new boolean[]{false,false},null,0));
			qdskol.first();
			// Example: sorted sanadno values 5, 5, 7 give report rows 5, 5, separator, 7,
			// separator; each separator carries the user_nam and user_date of the row just before
			// it.
			int sn=0;
			String ud="";
			String un="";
			while(qdskol.inBounds())
			{
				jde.update(jde.getGraphics());
				sn=qdskol.getInt("sanadno");
				// Copies consecutive rows with the same sanadno; inBounds turns false once next()
				// goes past the last row, which ends both loops. hes_name and hesabno are not
				// copied.
				while(sn==qdskol.getInt("sanadno") && qdskol.inBounds())
				{
					queryDataSet_roz.insertRow(false);
					queryDataSet_roz.setBigDecimal("mab_bes",qdskol.getBigDecimal("mab_bes"));
					queryDataSet_roz.setBigDecimal("mab_bed",qdskol.getBigDecimal("mab_bed"));
					queryDataSet_roz.setString("sharh",qdskol.getString("sharh"));
					queryDataSet_roz.setString("tarykh",qdskol.getString("tarykh"));
					queryDataSet_roz.setInt("sanadno",qdskol.getInt("sanadno"));
					queryDataSet_roz.setString("kol_name",qdskol.getString("kol_name"));
					queryDataSet_roz.setString("moin_name",qdskol.getString("moin_name"));
					queryDataSet_roz.setString("taf_name",qdskol.getString("taf_name"));
					ud=qdskol.getString("user_date");
					un=qdskol.getString("user_nam");
					queryDataSet_roz.setString("user_nam",un);
					queryDataSet_roz.setString("user_date",ud);
					qdskol.next();
				}

				// blank separator row after each voucher
				queryDataSet_roz.insertRow(false);
				// Zero amounts mean a separator row changes no running total as the cursor crosses
				// it, and sanadno 0 is what sanRender highlights.
				queryDataSet_roz.setBigDecimal("mab_bes",BigDecimal.ZERO);
				queryDataSet_roz.setBigDecimal("mab_bed",BigDecimal.ZERO);
				queryDataSet_roz.setString("sharh","");
				queryDataSet_roz.setString("tarykh","");
				queryDataSet_roz.setInt("sanadno",0);
				queryDataSet_roz.setString("user_nam",un);
				queryDataSet_roz.setString("user_date",ud);
			}
			jde.dispose();
			// The final order is by user_date ascending; separator rows carry their group's last
			// user_date, so they sort together with that group.
			queryDataSet_roz.setSort(new SortDescriptor("",new String[]{"user_date"},new boolean[]{false},null,0));
			queryDataSet_roz.first();
			jdbTable2.setDataSet(queryDataSet_roz);
			// With no rows, show_tah_jam is never called and the bottom labels keep their empty
			// text.
			if(queryDataSet_roz.getRowCount()>=1)
			{
				queryDataSet_roz.first();
				show_tah_jam(0);
			}
			// qdskol only feeds the copy; queryDataSet_roz keeps the data after qdskol is
			// cancelled and closed.
			qdskol.cancel();
			qdskol.close();
		}
		catch(Exception e)
		{
			// Any failure while loading is reported as "nothing to report" plus the exception
			// text, the dialog is closed and the rest of jbInit is skipped.
			if(jde!=null)
				jde.dispose();
			if(qdskol.isOpen())
				qdskol.close();
			JOptionPane.showMessageDialog(null,"موردی جهت گزارش وجود ندارد"+e.getMessage());
			exit_proc();
			throw e;
		}
		jdbTable2.requestFocus(true) ;
		jdbTable2.getTableHeader().setFont(pub_var.times_bold16);
		jdbTable2.setFont(pub_var.times_bold16);
		jdbTable2.setGridColor(Color.white.darker());
		jdbTable2.setBorder(BorderFactory.createLineBorder(Color.cyan,1));
		jdbTable2.setRowHeight(35);
		jdbTable2.setIntercellSpacing(new Dimension(3,3));
		jdbTable2.setPopupMenuEnabled(false);
		jdbTable2.setColumnSortEnabled(true);
		jdbTable2.setForeground(Color.LIGHT_GRAY);
		jdbTable2.setBackground(abi);
		jdbTable2.setEditable(false);



		// Column widths are fractions of the screen width; a 1280-pixel screen gives 182, 182,
		// 640, 128 and 85 pixels for the five shown columns.
		int x=Toolkit.getDefaultToolkit().getScreenSize().width ;
		int y=Toolkit.getDefaultToolkit().getScreenSize().height ;

		col_mab_bes=new TableColumn(0);
		col_mab_bes.setPreferredWidth(x/7);
		col_mab_bes.setHeaderValue("بستانکار");

		col_mab_bed=new TableColumn(1);
		col_mab_bed.setPreferredWidth(x/7);
		col_mab_bed.setHeaderValue("بدهکار");

		col_sharh=new TableColumn(2);
		col_sharh.setPreferredWidth(x/2);
		col_sharh.setHeaderValue("نام");

		col_tarykh=new TableColumn(3);
		col_tarykh.setPreferredWidth(x/10);
		col_tarykh.setHeaderValue("تاريخ");

		col_sanadno=new TableColumn(4);
		col_sanadno.setPreferredWidth(x/15);
		col_sanadno.setHeaderValue("سند");

		// Only dataset columns 0 to 4 get custom headers; columns 5 to 12 stay hidden from view
		// but can still be read from the dataset, as english_render does.
		jdbTable2.setCustomColumns(new CustomColumnsDescriptor(new int[]{0,1,2,3,4},new TableColumn[]{col_mab_bes,col_mab_bed,col_sharh,col_tarykh,col_sanadno}));
		jdbTable2.setHiddenColumns(new int[]{5,6,7,8,9,10,11,12});
		jdbTable2.removeEditor();
		JTextField tf_sh = new JTextField(70);
		tf_sh.setBackground(Color.yellow);
		tf_sh.setForeground(Color.black);
		tf_sh.setHorizontalAlignment(SwingConstants.RIGHT);
		tf_sh.setFont(pub_var.times_bold16);
		tf_sh.applyComponentOrientation( ComponentOrientation.RIGHT_TO_LEFT);
		DefaultCellEditor dce_sh=new DefaultCellEditor(tf_sh);
		col_sharh.setCellEditor(dce_sh);
		// the description editor swallows every key except Escape
		tf_sh.addKeyListener(new KeyAdapter()
		{
			public void keyPressed(KeyEvent e)
			{
				if(e.getKeyCode()!=KeyEvent.VK_ESCAPE)
					e.consume();
			}
			public void keyTyped(KeyEvent e)
			{
				// keyTyped events carry VK_UNDEFINED as their key code, so this handler consumes
				// every typed character, Escape's included.
				if(e.getKeyCode()!=KeyEvent.VK_ESCAPE)
					e.consume();

			}
			public void keyReleased(KeyEvent e)
			{
				if(e.getKeyCode()!=KeyEvent.VK_ESCAPE)
					e.consume();

			}

		});
		JLabel sanad_lable =new JLabel(" ");
		// Each renderer gets one component and reuses it for every cell of its column, changing
		// its text and colours on each call.
		col_sanadno.setCellRenderer(new sanRender(sanad_lable));
		JLabel tarykh_lable =new JLabel(" ");
		col_tarykh.setCellRenderer(new english_render(tarykh_lable));
		JTextField sha_lable =new JTextField(" ");
		col_sharh.setCellRenderer(new PersianRender(sha_lable));
		JLabel bes_lable =new JLabel(" ");
		col_mab_bes.setCellRenderer(new NumberRender(bes_lable));

		JLabel bed_lable =new JLabel(" ");
		col_mab_bed.setCellRenderer(new NumberRender(bed_lable));

		jdbTable2.addKeyListener(new KeyAdapter()
		{
			public void keyTyped(KeyEvent e)
			{
			}
			public void keyPressed(KeyEvent e)
			{
				switch (e.getKeyCode())
				{
					case KeyEvent.VK_ENTER:
						e.consume();
						// Opens pop for the current row's sanadno, which is 0 on a separator row;
						// the wait dialog is disposed only after setVisible on pop returns.
						JDialog jde=new please_wait(null,"لطفا صبر کنید",false);
						jde.setVisible(true);
						jde.update(jde.getGraphics());
						pub_var.temp_int=0;
						JDialog jd=new pop(null,"مشاهده سند",true,queryDataSet_roz.getInt("sanadno"),"EDIT");
						jd.setSize(pub_var.Scr_Size.width,pub_var.Scr_Size.height*95/100);
						jd.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
						jd.setVisible(true);
						jd=null;
						jde.dispose();
					break;
					case KeyEvent.VK_ESCAPE:
						exit_proc();
					break;
					case KeyEvent.VK_PAGE_UP:
						e.consume();
						// Example: from row 20, fifteen steps subtract rows 20 down to 6 and stop
						// on row 5, so the totals cover rows 0 to 5; the loop ends early at row 0.
						for(int j=1;j<=line_per_page && queryDataSet_roz.getRow()>0 ;j++)
							if(queryDataSet_roz.getRow()!=0)
								show_tah_jam(-1);
					break;
					case KeyEvent.VK_PAGE_DOWN:
						e.consume();
						// Stops on the last row, index getRowCount()-1, even if fewer than fifteen
						// steps were taken.
						for(int j=1;j<=line_per_page && queryDataSet_roz.getRow()<queryDataSet_roz.getRowCount()-1 ;j++)
						{
							if(queryDataSet_roz.getRow()!=queryDataSet_roz.getRowCount()-1)
							show_tah_jam(1);
						}
					break;
					case KeyEvent.VK_END:
						e.consume();
						// Sums every row from first to last instead of stepping, so the totals
						// cover the whole report; with no rows the earlier totals are simply shown
						// again.
						if(queryDataSet_roz.getRowCount()>=1)
						{
							bes=new BigDecimal(0.0);
							bed=new BigDecimal(0.0);
							queryDataSet_roz.first();
							bes=bes.add(queryDataSet_roz.getBigDecimal("mab_bes"));
							bed=bed.add(queryDataSet_roz.getBigDecimal("mab_bed"));
							while(queryDataSet_roz.next())
							{
								bes=bes.add(queryDataSet_roz.getBigDecimal("mab_bes"));
								bed=bed.add(queryDataSet_roz.getBigDecimal("mab_bed"));
							}
						}
						jblbed.setText(nf.format(double_class.valueOf(bed.toString())));
						jblbes.setText(nf.format(double_class.valueOf(bes.toString())));

						if(double_class.valueOf(bed.add(bes.negate()).toString()) <0)
							jbljam.setText(" بس");
						else
							jbljam.setText(" بد");
						jblman.setText(nf.format(double_class.valueOf(bed.add(bes.negate()).abs().toString())));
					break;
					case KeyEvent.VK_HOME:
						e.consume();
						if(queryDataSet_roz.getRowCount()>=1)
						{
							// Returns to the first row and restarts both totals from that row
							// alone.
							queryDataSet_roz.first();
							show_tah_jam(0);
						}
					break;
					case KeyEvent.VK_UP:
						e.consume();
						// At row 0, show_tah_jam(-1) would subtract row 0 and then fail to move,
						// leaving zero totals while the cursor still shows row 0.
						if(queryDataSet_roz.getRow()==0)
						{
							e.consume();
							break;
						}
						show_tah_jam(-1);
					break;
					case KeyEvent.VK_DOWN:
						e.consume();
						// At the last row next() cannot move, so show_tah_jam(1) would add the
						// last row's amounts a second time.
						if(queryDataSet_roz.getRow()==queryDataSet_roz.getRowCount()-1)
						{
							e.consume();
							break;
						}
						show_tah_jam(1);
					break;

				}
			}


			public void keyReleased(KeyEvent e)
			{

			}
		});

		// The five header fields share one right-to-left style; english_render writes their text
		// whenever a selected row is drawn.
		sath_kol.setPreferredSize(new Dimension(300,23));
		sath_kol.setHorizontalAlignment(SwingConstants.RIGHT);
		sath_kol.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED,Color.black ,Color.black ,Color.black ,Color.black));
		sath_kol.setFont(pub_var.times_bold16);
		sath_kol.setOpaque(true);
		sath_kol.applyComponentOrientation( ComponentOrientation.RIGHT_TO_LEFT);
		sath_kol.setForeground(Color.black);
		sath_kol.setBackground(Color.white);
		sath_moin.setPreferredSize(new Dimension(300,23));
		sath_moin.setHorizontalAlignment(SwingConstants.RIGHT);
		sath_moin.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED,Color.black ,Color.black ,Color.black ,Color.black));
		sath_moin.setFont(pub_var.times_bold16);
		sath_moin.setOpaque(true);
		sath_moin.applyComponentOrientation( ComponentOrientation.RIGHT_TO_LEFT);
		sath_moin.setForeground(Color.black);
		sath_moin.setBackground(Color.white);
		sath_taf.setPreferredSize(new Dimension(300,23));
		sath_taf.setHorizontalAlignment(SwingConstants.RIGHT);
		sath_taf.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED,Color.black ,Color.black ,Color.black ,Color.black));
		sath_taf.setFont(pub_var.times_bold16);
		sath_taf.setOpaque(true);
		sath_taf.applyComponentOrientation( ComponentOrientation.RIGHT_TO_LEFT);
		sath_taf.setForeground(Color.black);
		sath_taf.setBackground(Color.white);
		op_nam.setPreferredSize(new Dimension(300,23));
		op_nam.setHorizontalAlignment(SwingConstants.RIGHT);
		op_nam.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED,Color.black ,Color.black ,Color.black ,Color.black));
		op_nam.setFont(pub_var.times_bold16);
		op_nam.setOpaque(true);
		op_nam.applyComponentOrientation( ComponentOrientation.RIGHT_TO_LEFT);
		op_nam.setForeground(Color.black);
		op_nam.setBackground(Color.white);
		op_dat.setPreferredSize(new Dimension(300,23));
		op_dat.setHorizontalAlignment(SwingConstants.RIGHT);
		op_dat.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED,Color.black ,Color.black ,Color.black ,Color.black));
		op_dat.setFont(pub_var.times_bold16);
		op_dat.setOpaque(true);
		op_dat.applyComponentOrientation( ComponentOrientation.RIGHT_TO_LEFT);
		op_dat.setForeground(Color.black);
		op_dat.setBackground(Color.white);
		sath_kol_nam.setPreferredSize(new Dimension(100,23));
		sath_kol_nam.setHorizontalAlignment(SwingConstants.RIGHT);
		sath_kol_nam.setFont(pub_var.times_bold16);

		sath_moin_nam.setPreferredSize(new Dimension(100,23));
		sath_moin_nam.setHorizontalAlignment(SwingConstants.RIGHT);
		sath_moin_nam.setFont(pub_var.times_bold16);

		sath_taf_nam.setPreferredSize(new Dimension(100,23));
		sath_taf_nam.setHorizontalAlignment(SwingConstants.RIGHT);
		sath_taf_nam.setFont(pub_var.times_bold16);

		operator_nam.setPreferredSize(new Dimension(100,23));
		operator_nam.setHorizontalAlignment(SwingConstants.RIGHT);
		operator_nam.setFont(pub_var.times_bold16);


		operator_dat.setPreferredSize(new Dimension(100,23));
		operator_dat.setHorizontalAlignment(SwingConstants.RIGHT);
		operator_dat.setFont(pub_var.times_bold16);

		  vhesabno.setCaretPosition(1);
      vhesabno.setCursor(pub_var.felesh_cursor);
      vhesabno.setPreferredSize(new Dimension(200,28));
      vhesabno.setHorizontalAlignment(SwingConstants.LEFT);
      vhesabno.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED, Color.black, Color.black, Color.black, Color.black));
      vhesabno.setFont(pub_var.farsi21);
      vhesabno.setBackground(Color.orange);
      vsanad_nam.setFont(pub_var.times_bold16);
      vsanad_nam.setPreferredSize(new Dimension(100,23));
      vsanad_nam.setHorizontalAlignment(SwingConstants.RIGHT);

		x=Toolkit.getDefaultToolkit().getScreenSize().width ;
		y=Toolkit.getDefaultToolkit().getScreenSize().height ;


		// jPanel1 places its parts at absolute positions scaled to the screen: a 1280 by 1024
		// screen gives a 1280 by 170 panel, with the heading labels at x 773 and their fields at x
		// 530.
		jPanel1.setLayout(new XYLayout(x,y/6));

		jPanel1.add(operator_nam, new XYConstraints(x*6/70+5,y/50-1, 100, -1));
		jPanel1.add(operator_dat, new XYConstraints(x*6/70+5,y/20+5, 100, -1));
		jPanel1.add(op_nam, new XYConstraints(x*1/70, y/50-1, 100, -1));
		jPanel1.add(op_dat, new XYConstraints(x*1/70,y/20+6, 100, -1));



		jPanel1.add(sath_kol_nam, new XYConstraints(x*36/60+5,y/50-1, x/9, -1));
		jPanel1.add(sath_moin_nam, new XYConstraints(x*36/60+5,y/20+5, x/9, -1));
		jPanel1.add(sath_taf_nam, new XYConstraints(x*36/60+5,y/10-1, x/9, -1));

		jPanel1.add(sath_kol, new XYConstraints(x*29/70, y/50-1, x*0, -1));
		jPanel1.add(sath_moin, new XYConstraints(x*29/70, y/20+6, x*0, -1));
		jPanel1.add(sath_taf, new XYConstraints(x*29/70, y/10-1, x*0, -1));

		tableScrollPane1.getViewport().add(jdbTable2);

		tableScrollPane1.setVerticalScrollBarPolicy(javax.swing.JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
		tableScrollPane1.getViewport().setBackground(Color.BLUE.darker().darker());
		jPanel1.setBackground(Color.LIGHT_GRAY);
		jPanel2.setBackground(Color.LIGHT_GRAY);
	JLabel jbl1 = new JLabel(" Esc = بازگشت ");
	jblbes.setOpaque(true);
	jblbes.setFont(pub_var.adad25.deriveFont(21f)) ;
	jblbes.setPreferredSize(new Dimension(400,30));
	jblbes.setForeground(Color.BLACK);
	jblbes.setBackground(Color.ORANGE.darker());
	jblbes.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
	jblbes.setHorizontalAlignment (SwingConstants.RIGHT);
	jblbed.setOpaque(true);
	jblbed.setFont(pub_var.adad25.deriveFont(21f)) ;
	jblbed.setPreferredSize(new Dimension(400,30));
	jblbed.setForeground(Color.BLACK);
		jblbed.setBackground(Color.orange.darker());
		jblbed.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
		jblbed.setHorizontalAlignment (SwingConstants.RIGHT);
		jblman.setOpaque(true);
		jblman.setFont(pub_var.adad25.deriveFont(21f)) ;
		jblman.setPreferredSize(new Dimension(400,30));

		jblman.setForeground(Color.BLACK);
		jblman.setBackground(Color.orange.darker());
		jblman.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
		jblman.setHorizontalAlignment (SwingConstants.RIGHT);
		jbljam.setOpaque(true);
		jbljam.setFont(pub_var.adad25.deriveFont(29f)) ;
		jbljam.setPreferredSize(new Dimension(50,30));
		jbljam.setForeground(Color.BLACK);
			jbljam.setBackground(Color.orange.darker());
		jbljam.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
		jbljam.setHorizontalAlignment (SwingConstants.RIGHT);
		jbl1.setFont(pub_var.times_bold16) ;
		jbl1.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));

		x=Toolkit.getDefaultToolkit().getScreenSize().width ;
		y=Toolkit.getDefaultToolkit().getScreenSize().height ;

		// jPanel2 holds the four total labels in one row; on a 1280 by 1024 screen it is 65 pixels
		// high and the labels start at x 36 (mab_bes total), 245 (mab_bed total), 563 (side
		// marker) and 640 (difference).
		jPanel2.setLayout(new XYLayout(x,y/20+14));
		jPanel2.add(jblbes, new XYConstraints(x*3/100-2, y/90-5,x/6-2,-1));
		jPanel2.add(jblbed, new XYConstraints(x*19/100+2, y/90-5,x/6+2,-1));
		jPanel2.add(jblman, new XYConstraints(x*50/100, y/90-5,x/6,-1));
		jPanel2.add(jbljam, new XYConstraints(x*44/100, y/90-5,x/20,-1));


		getContentPane().add(jPanel1, BorderLayout.NORTH);
		getContentPane().add(tableScrollPane1, BorderLayout.CENTER);
		getContentPane().add(jPanel2, BorderLayout.SOUTH);
		// Closing the window goes through exit_proc so the dataset is closed and the pane emptied;
		// activation gives focus back to the table, where all the key handling lives.
		this.addWindowListener(new WindowAdapter()
		{
			public void windowClosing(WindowEvent e)
			{
				exit_proc();
			}
			public void windowActivated(WindowEvent e)
			{
				jdbTable2.requestFocus(true) ;
			}
		});

	// ToolTipManager's shared instance serves the whole application, so this turns tooltips off
	// everywhere, not only in this dialog.
	javax.swing.ToolTipManager.sharedInstance().setEnabled(false) ;

	// header clicks restore the custom column layout, and sum again down to the cursor's row
	// where the sort put it
	jdbTable2.getTableHeader().addMouseListener(new MouseAdapter() {
      public void mouseClicked(MouseEvent e) {
      jdbTable2.setCustomColumns(new CustomColumnsDescriptor(new int[]{0,1,2,3,
          4},new TableColumn[]{col_mab_bes,col_mab_bed,col_sharh,col_tarykh,
          col_sanadno}));
      jdbTable2.setHiddenColumns(new int[]{
                                 5, 6, 7, 8, 9, 10, 11, 12});
      show_tah_jam(2);

      }

    });
	// a row picked with the mouse moves the cursor without the keys' show_tah_jam
	jdbTable2.addMouseListener(new MouseAdapter() {
      public void mouseReleased(MouseEvent e) {
      show_tah_jam(2);
      }
    });


	jdbTable2.setOpaque(true);
	tableScrollPane1.setOpaque(true);
	jPanel1.setOpaque(true);
	jPanel2.setOpaque(true);
	vhesabno.setOpaque(true);


	}

	/**
	 * down_up is -1, 0, 1 or 2. -1 subtracts the current row and then moves back; 1 moves forward and
	 * then adds; 0 resets the totals to the current row alone, so use it only on the first row.
	 * Example: bed amounts 100, 50, 30 give 150 on the second row; going up subtracts 50 and gives
	 * 100 on the first. 2 sums again from the first row through the current one, for a row
	 * clicked with the mouse or rows sorted by a header click. Any other value only refreshes the
	 * labels.
	 */
	public void show_tah_jam(int down_up)
	{
		switch(down_up)
		{
			case -1:
				bed=bed.add(queryDataSet_roz.getBigDecimal("mab_bed").negate());
				bes=bes.add(queryDataSet_roz.getBigDecimal("mab_bes").negate());
				queryDataSet_roz.prior() ;
				break;
			case 0:
				bes=new BigDecimal(0.0);
				bed=new BigDecimal(0.0);
				bes=bes.add(queryDataSet_roz.getBigDecimal("mab_bes"));
				bed=bed.add(queryDataSet_roz.getBigDecimal("mab_bed"));
				break;
			case 1:
				queryDataSet_roz.next();
				bed=bed.add(queryDataSet_roz.getBigDecimal("mab_bed"));
				bes=bes.add(queryDataSet_roz.getBigDecimal("mab_bes"));
				break;
			case 2:
				// Case 2 walks from the first row until it passes the cursor's row number, then
				// returns there; for example, curr 2 adds rows 0, 1 and 2, a full pass over those
				// rows on every click.
				int curr=queryDataSet_roz.getRow();
				bes=new BigDecimal(0.0);
				bed=new BigDecimal(0.0);
				queryDataSet_roz.first();
				while(queryDataSet_roz.inBounds() && queryDataSet_roz.getRow()<=curr)
				{
					bes=bes.add(queryDataSet_roz.getBigDecimal("mab_bes"));
					bed=bed.add(queryDataSet_roz.getBigDecimal("mab_bed"));
					queryDataSet_roz.next();
				}
				queryDataSet_roz.goToRow(curr);
				break;
		}
		// Totals go from BigDecimal text to Double to nf, so the shown values are rounded to nf's
		// fraction digits while bes and bed keep full precision.
		jblbed.setText(nf.format(double_class.valueOf(bed.toString())));
		jblbes.setText(nf.format(double_class.valueOf(bes.toString())));
		// jbljam gets the first marker when bed minus bes is negative, the second when it is zero
		// or positive, and jblman shows the absolute difference. Example: bed 150 and bes 200 give
		// -50, the first marker and 50.
		if(double_class.valueOf(bed.add(bes.negate()).toString()) <0)
			jbljam.setText(" بس");
		else
			jbljam.setText(" بد");
		jblman.setText(nf.format(double_class.valueOf(bed.add(bes.negate()).abs().toString())));
		// Focus goes back to the table after header or row clicks, so the arrow and page keys keep
		// reaching its key listener.
		jdbTable2.requestFocus(true) ;
	}

	/**
	 * Builds string parameters p1 to p4 from pub_var.rcvd, wrtd, rcvd and wrtd, read at each call;
	 * they fill the queries' placeholders by position, so this order must match theirs.
	 */
	private static ParameterRow date_range_params()
	{
		ParameterRow params=new ParameterRow();
		String[] vals={String.valueOf(pub_var.rcvd),String.valueOf(pub_var.wrtd),String.valueOf(pub_var.rcvd),String.valueOf(pub_var.wrtd)};
		for(int i=0;i<vals.length;i++)
		{
			params.addColumn("p"+(i+1),Variant.STRING);
			params.setString("p"+(i+1),vals[i]);
		}
		return params;
	}

	/**
	 * beg is 1-based and tol is a length: substr("ABCDEF",2,3) takes indexes 1 to 3 and returns
	 * "BCD"; a range past the end throws StringIndexOutOfBoundsException.
	 */
	static String substr(String in,int beg,int tol)
	{
		return in.substring(beg-1,beg+tol-1) ;
	}
	/**
	 * Closes the report dataset if it is open, then empties the content pane, which also stops any
	 * later setVisible(true) from showing the dialog; System.gc only asks for a collection.
	 */
	public void exit_proc()
	{
		if(queryDataSet_roz.isOpen())
		{
			queryDataSet_roz.cancel();
			queryDataSet_roz.close();
		}
		last_frm.getContentPane().removeAll();
		 dispose();
		System.gc();
	}

/*--------------------------------- برای  نمایش حروف در لبیلها-------------------------- */
public class PersianRender  implements TableCellRenderer {
        /**
         * The one text field used to draw every description cell.
         */
        JTextField n_lable ;

        public PersianRender(JTextField in_lable)
        {
                n_lable=in_lable;
			// Screens wider than 1024 pixels get the larger 23-point font; others get
			// times_plain18.
			if(pub_var.Scr_Size.width>1024)
				n_lable.setFont(pub_var.farsi21.deriveFont(23f));
				else
				n_lable.setFont(pub_var.times_plain18);

                n_lable.setComponentOrientation( ComponentOrientation.RIGHT_TO_LEFT);
                n_lable.setBorder(BorderFactory.createBevelBorder(-1,pub_var.sefid,pub_var.sefid,pub_var.sefid,pub_var.sefid));
        }

        public  Component getTableCellRendererComponent(JTable table, Object val,boolean isSelected, boolean hasFocus, int row, int column)
        {
                // Null values show as spaces, which count as blank in the colour choice below.
                if(val!=null && val.toString()!=null)
                		n_lable.setText(val.toString());
                else n_lable.setText("          ");

                if(isSelected)
                {
                		rowno=row;

                        if(hasFocus)
                        {
                                 colno=column;
                                 n_lable.setForeground(Color.white);
                                 n_lable.setBackground(pub_var.abi_brith);

                        }
                        else
                        {
                                n_lable.setForeground(Color.white);
                                n_lable.setBackground(pub_var.abi_brith);
                        }
                }
                else
                {
                	// Blank descriptions, which include every separator row's, get the brighter
                	// blue background.
                	if(n_lable.getText().trim().length()==0)
                	{
	                    	n_lable.setForeground(Color.WHITE);
   	                 	n_lable.setBackground(Color.BLUE.brighter());
   	                 	}
                	else
                	{
                    	n_lable.setForeground(Color.WHITE);
   	                 	n_lable.setBackground(abi);
                    }
                }
                return n_lable;
        }
}
/* Centered date cells; selecting a row shows its operator and account headings */
public class english_render  implements TableCellRenderer {
        JLabel e_lable ;


        public english_render(JLabel en_lable)
        {
                e_lable=en_lable;

                e_lable.setOpaque(true);
                e_lable.setFont(pub_var.adad25);
					 e_lable.setHorizontalAlignment(SwingConstants.CENTER);
        }

        public  Component getTableCellRendererComponent(JTable table, Object val,boolean isSelected, boolean hasFocus, int row, int column)
        {
                if(val!=null && val.toString()!=null) e_lable.setText(val.toString());
                else
                 e_lable.setText("              ");
                if(isSelected)
                {
								// These read the dataset's current row, not the row argument, so
								// the header fields follow the cursor whenever a selected date
								// cell is drawn.
								op_nam.setText(" "+queryDataSet_roz.getString("user_nam"));
								op_dat.setText(" "+queryDataSet_roz.getString("user_date"));
								sath_kol.setText(" "+queryDataSet_roz.getString("kol_name"));
								sath_moin.setText(" "+queryDataSet_roz.getString("moin_name"));
								sath_taf.setText(" "+queryDataSet_roz.getString("taf_name"));
                		rowno=row;

                        if(hasFocus)
                        {
                                 colno=column;
                                 e_lable.setForeground(Color.white);
                                 e_lable.setBackground(pub_var.abi_brith);

                        }
                        else
                        {
                                e_lable.setForeground(Color.white);
                                e_lable.setBackground(pub_var.abi_brith);
                        }
                }
                else
                {
                	// Separator rows have an empty tarykh and so get the brighter blue background.
                	if(e_lable.getText().trim().length()==0)
                	{
	                    	e_lable.setForeground(Color.WHITE);
                        e_lable.setBackground(Color.BLUE.brighter());
                        }
                	else
                	{
                    	e_lable.setForeground(Color.WHITE);
   	                 	e_lable.setBackground(abi);
                    }
                }
                return e_lable;
        }
}
/* Right-aligned, formatted amount cells */
public class NumberRender  implements TableCellRenderer
{
        JLabel d_lable ;

        public NumberRender(JLabel in_lable)
        {
                d_lable=in_lable;
                d_lable.setOpaque(true);
					 d_lable.setFont(pub_var.adad25);
               d_lable.setHorizontalAlignment(SwingConstants.RIGHT);
        }

        public  Component getTableCellRendererComponent(JTable table, Object val,boolean isSelected, boolean hasFocus, int row, int column)
        {
                if(val!=null && val.toString()!=null) d_lable.setText(val.toString());
                else
                 d_lable.setText("          ");
                // Non-blank values go through Double and nf, so 1500000 shows with grouping
                // separators and a separator row's zero shows as 0.
                if(d_lable.getText().toString().trim().length()!=0)
					d_lable.setText(nf.format(double_class.valueOf(d_lable.getText())));
                if(isSelected)
                {
                		rowno=row;

                        if(hasFocus)
                        {

                                 colno=column;
                                 d_lable.setForeground(Color.white);
                                 d_lable.setBackground(pub_var.abi_brith);

                        }
                        else
                        {

                                d_lable.setForeground(Color.white);
                                d_lable.setBackground(pub_var.abi_brith);
                        }
                }
                else
                {
					 	// Amount cells keep the plain background even on separator rows; only the
					 	// description, date and number columns highlight them.
					 	d_lable.setForeground(Color.WHITE);
              	d_lable.setBackground(abi);
                }
                return d_lable;
        }
}
/* Voucher number cells; separator rows (number 0) are highlighted */
public class sanRender  implements TableCellRenderer
{
        JLabel s_lable ;

        public sanRender(JLabel in_lable)
        {
                s_lable=in_lable;
			 s_lable.setOpaque(true);

				s_lable.setFont(pub_var.adad18);
				s_lable.setHorizontalAlignment(SwingConstants.RIGHT);
        }
        public  Component getTableCellRendererComponent(JTable table, Object val,boolean isSelected, boolean hasFocus, int row, int column)
        {
                if(val!=null && val.toString()!=null) s_lable.setText(val.toString());
                else
                 s_lable.setText("          ");

					if(s_lable.getText().toString().trim().length()!=0)
                	{
							s_lable.setText(s_lable.getText());
						}


                if(isSelected)
                {
                		rowno=row;

                        if(hasFocus)
                        {
                                 colno=column;
                                 s_lable.setForeground(Color.white);
                                s_lable.setBackground(pub_var.abi_brith);

                        }
                        else
                        {
                                s_lable.setForeground(Color.white);
                                s_lable.setBackground(pub_var.abi_brith);
                        }
                }
                else
                {
                	// Separator rows have sanadno 0, whose text is "0", and get the brighter blue
                	// background; a null number shows as spaces and stays plain.
                	if(s_lable.getText().trim().compareToIgnoreCase("0")==0)
                   {
	      		         s_lable.setForeground(Color.WHITE);
                        s_lable.setBackground(Color.BLUE.brighter());
                   }
                   else
                	{
				            s_lable.setForeground(Color.WHITE);
                        s_lable.setBackground(abi);
                    }
                }
                return s_lable;
        }
	}

}
