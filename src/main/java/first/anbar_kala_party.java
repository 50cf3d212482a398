/*
 * Builds a report that matches each stock transfer with the sales made against it, then shows it
 * in an editable-looking but read-only grid with column totals underneath. read_data makes one row
 * per transfer in qds_kardex from enteghal. It then adds the matching forosh sales into khoroj,
 * sod_zian and haml, and derives mandeh. It copies the finished rows into qds_riz (detail) and
 * folds adjacent rows with the same kala_hes and bon_code into qds_jam (summary). The grid always
 * shows qds_kardex; convert_list refills it from one copy or the other, the transfer-number filter
 * deletes rows from it, and calcul_mandeh sums it into the four footer labels.
 */
package first;

import com.borland.dbswing.CustomColumnsDescriptor;
import com.borland.dbswing.JdbTable;
import com.borland.dbswing.JdbTextField;
import com.borland.dbswing.TableScrollPane;
import com.borland.dx.dataset.SortDescriptor;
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
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import variables.pub_var;

public class anbar_kala_party extends JDialog
{

	int line_per_page = 17;

	/**
	 * Shared by the footer labels and NumberRender, so grouping follows the default locale, e.g.
	 * 1234567 shows as 1,234,567 in an English locale.
	 */
	NumberFormat nf = NumberFormat.getInstance();
	Double double_class = new Double(0);

	BorderLayout borderLayout1 = new BorderLayout();
	/**
	 * Points at this dialog itself, so exit_proc empties its own content pane before disposing.
	 */
	JDialog last_frm = this;
	JPanel jPanel1 = new JPanel();
	TableScrollPane tableScrollPane1 = new TableScrollPane();
	JPanel jPanel2 = new JPanel();
	JdbTable jdbTable1 = new JdbTable();
	/**
	 * The only dataset bound to the grid; convert_list replaces its rows wholesale and the filter
	 * deletes from it, while the two copies below stay intact.
	 */
	QueryDataSet qds_kardex = new QueryDataSet();
	/**
	 * Detail copy, one row per transfer, filled once at the end of read_data and read back by
	 * convert_list when leaving summary mode.
	 */
	QueryDataSet qds_riz = new QueryDataSet();
	/**
	 * Summary copy with one row per run of equal kala_hes and bon_code, filled once by read_data.
	 */
	QueryDataSet qds_jam = new QueryDataSet();
	/**
	 * 1 means the grid holds detail rows and the button offers the summary; 2 means it holds
	 * summary rows.
	 */
	int riz_jam = 1;

	JButton but_kholase = new JButton("خلاصه سازی لیست");
	JTextField tf_party = new JdbTextField("        ");
	JButton but_fillter = new JButton("فیلتر بر اساس برگه انتقال شماره >> ");

	/**
	 * Written by both renderers while painting a selected cell, so they hold the row and column
	 * last painted as selected.
	 */
	int rowno = 0;
	int colno = 0;
	String cod;

	/**
	 * Running totals shared by several methods: read_data uses them as per-group sums, then
	 * calcul_mandeh and show_tah_jam reuse them for the footer; only read_data touches kol_sod.
	 */
	BigDecimal kol_ham = new BigDecimal(0);
	BigDecimal kol_man = new BigDecimal(0);
	BigDecimal kol_kho = new BigDecimal(0);
	BigDecimal kol_vor = new BigDecimal(0);
	BigDecimal kol_sod = new BigDecimal(0);

	JLabel lbl_jam_ham = new JLabel("");
	JLabel lbl_jam_man = new JLabel("");
	JLabel lbl_jam_kho = new JLabel("");
	JLabel lbl_jam_vor = new JLabel("");

	/**
	 * Kept as fields so the header click listener can apply the same eight columns again.
	 */
	TableColumn col_haml;
	TableColumn col_mandeh;
	TableColumn col_khoroj;
	TableColumn col_vorod;
	TableColumn col_bon_name;
	TableColumn col_kala_name;
	TableColumn col_factno;
	TableColumn col_sod_zian;

	Color abi = new Color(0, 0, 120);

	int sn_no = 0;
	/**
	 * Set by Page Up and Page Down in the grid's key listener.
	 */
	boolean sww = false;

	public anbar_kala_party(Frame owner, String title, boolean modal)
	{
		super(owner, title, modal);

		// If jbInit throws, its message is shown and printed and pack is skipped.
		try
		{
			jbInit();
			pack();

		} catch (Exception ex)
		{
			JOptionPane.showMessageDialog(null, ex.getMessage());
			ex.printStackTrace();
		}
	}

	private void jbInit() throws Exception
	{

		getContentPane().add(jPanel1, BorderLayout.WEST);
		setCursor(pub_var.hand_cursor);
		// Joins the three account codes with dashes, e.g. 1, 20 and 3 give 1-20-3, then passes the
		// result through code_pars.standard.
		cod = (new StringBuffer().append(Integer.toString(pub_var.kol_cod).toString().trim()).append("-").append(Integer.toString(pub_var.moin_cod).toString().trim()).append("-").append(Integer.toString(pub_var.taf_cod).toString().trim())).toString();
		cod = new code_pars().standard(cod);

		JDialog pw = null;
		// The wait dialog is painted at once through update(getGraphics()), because the loading
		// below runs on this same thread before it returns.
		pw = new please_wait(null, "خواندن اطلاعات", false);
		pw.setVisible(true);
		pw.update(pw.getGraphics());

		// Column order here fixes the model indexes used later: haml through sod_zian are 0 to 7,
		// kala_hes is 8 and bon_code is 9.
		pub_var.query(qds_kardex, "select  haml ,mandeh ,khoroj ,vorod ,bon_name ,kala_name ,factno ,sod_zian ,kala_hes  ,bon_code   from for_d_for");
		qds_kardex.open();
		qds_kardex.setRowId("factno", true);
		// Ascending on kala_name, then bon_name; read_data walks qds_kardex in this order when it
		// folds adjacent rows into groups.
		qds_kardex.setSort(new SortDescriptor("", new String[]
		{ "kala_name", "bon_name" }, new boolean[]
		{ false, false }, null, 0));

		read_data();

		pw.dispose();

		jdbTable1.setDataSet(qds_kardex);
		// calcul_mandeh leaves the cursor past the last row, so the cursor is moved back to the
		// first row afterwards.
		if (qds_kardex.getRowCount() >= 1)
		{
			qds_kardex.first();
			calcul_mandeh();
			qds_kardex.first();
		}
		jdbTable1.requestFocus(true);

		jdbTable1.getTableHeader().setFont(pub_var.times_bold16);
		jdbTable1.setFont(pub_var.times_bold16);
		jdbTable1.setGridColor(Color.white.darker());
		jdbTable1.setBorder(BorderFactory.createLineBorder(Color.cyan, 1));
		jdbTable1.setRowHeight(35);
		jdbTable1.setIntercellSpacing(new Dimension(3, 3));
		jdbTable1.setPopupMenuEnabled(false);
		jdbTable1.setColumnSortEnabled(true);
		jdbTable1.setForeground(Color.LIGHT_GRAY);
		jdbTable1.setBackground(abi);

		// Column widths are fractions of the screen width; on a 1280-pixel screen the four
		// quantity columns get 160 each, the warehouse 256, the goods name and profit 320 each,
		// and the transfer number 116.
		int x = Toolkit.getDefaultToolkit().getScreenSize().width;
		int y = Toolkit.getDefaultToolkit().getScreenSize().height;

		col_haml = new TableColumn(0);
		col_haml.setPreferredWidth(x / 8);
		col_haml.setHeaderValue("حمل نشده");

		col_mandeh = new TableColumn(1);
		col_mandeh.setPreferredWidth(x / 8);
		col_mandeh.setHeaderValue("مانده");

		col_khoroj = new TableColumn(2);
		col_khoroj.setPreferredWidth(x / 8);
		col_khoroj.setHeaderValue("خروج");

		col_vorod = new TableColumn(3);
		col_vorod.setPreferredWidth(x / 8);
		col_vorod.setHeaderValue("ورود");

		col_bon_name = new TableColumn(4);
		col_bon_name.setPreferredWidth(x / 5);
		col_bon_name.setHeaderValue("انبار");

		col_kala_name = new TableColumn(5);
		col_kala_name.setPreferredWidth(x / 4);
		col_kala_name.setHeaderValue("نام کالا");

		col_factno = new TableColumn(6);
		col_factno.setPreferredWidth(x / 11);
		col_factno.setHeaderValue("ش انتقال");

		col_sod_zian = new TableColumn(7);
		col_sod_zian.setPreferredWidth(x / 4);
		col_sod_zian.setHeaderValue("سود / زیان");

		jdbTable1.setCustomColumns(new CustomColumnsDescriptor(new int[]
		{ 0, 1, 2, 3, 4, 5, 6, 7 }, new TableColumn[]
		{ col_haml, col_mandeh, col_khoroj, col_vorod, col_bon_name, col_kala_name, col_factno, col_sod_zian }));
		// kala_hes and bon_code stay in the dataset because the grouping and the sales query need
		// them, but they are not shown.
		jdbTable1.setHiddenColumns(new int[]
		{ 8, 9 });
		jdbTable1.removeEditor();

		// Every column gets an editor like this one, and its key listener swallows everything
		// except Escape. For key-typed events getKeyCode reports VK_UNDEFINED, so every typed
		// character is consumed and an opened editor cannot change a value.
		JTextField tf_a = new JTextField(70);
		tf_a.setBackground(Color.yellow);
		tf_a.setForeground(Color.black);
		tf_a.setHorizontalAlignment(SwingConstants.RIGHT);
		tf_a.setFont(pub_var.times_bold16);
		tf_a.applyComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		tf_a.addKeyListener(new KeyAdapter()
		{
			public void keyPressed(KeyEvent e)
			{
				if (e.getKeyCode() != e.VK_ESCAPE)
					e.consume();
			}

			public void keyTyped(KeyEvent e)
			{
				if (e.getKeyCode() != e.VK_ESCAPE)
					e.consume();
			}

			public void keyReleased(KeyEvent e)
			{
				if (e.getKeyCode() != e.VK_ESCAPE)
					e.consume();
			}

		});
		DefaultCellEditor dce_a = new DefaultCellEditor(tf_a);

		col_haml.setCellEditor(dce_a);

		JTextField tf_b = new JTextField(70);
		tf_b.setBackground(Color.yellow);
		tf_b.setForeground(Color.black);
		tf_b.setHorizontalAlignment(SwingConstants.RIGHT);
		tf_b.setFont(pub_var.times_bold16);
		tf_b.applyComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		tf_b.addKeyListener(new KeyAdapter()
		{
			public void keyPressed(KeyEvent e)
			{
				if (e.getKeyCode() != e.VK_ESCAPE)
					e.consume();
			}

			public void keyTyped(KeyEvent e)
			{
				if (e.getKeyCode() != e.VK_ESCAPE)
					e.consume();
			}

			public void keyReleased(KeyEvent e)
			{
				if (e.getKeyCode() != e.VK_ESCAPE)
					e.consume();
			}

		});
		DefaultCellEditor dce_b = new DefaultCellEditor(tf_b);
		col_mandeh.setCellEditor(dce_b);

		JTextField tf_c = new JTextField(70);
		tf_c.setBackground(Color.yellow);
		tf_c.setForeground(Color.black);
		tf_c.setHorizontalAlignment(SwingConstants.RIGHT);
		tf_c.setFont(pub_var.times_bold16);
		tf_c.applyComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		tf_c.addKeyListener(new KeyAdapter()
		{
			public void keyPressed(KeyEvent e)
			{
				if (e.getKeyCode() != e.VK_ESCAPE)
					e.consume();
			}

			public void keyTyped(KeyEvent e)
			{
				if (e.getKeyCode() != e.VK_ESCAPE)
					e.consume();
			}

			public void keyReleased(KeyEvent e)
			{
				if (e.getKeyCode() != e.VK_ESCAPE)
					e.consume();
			}

		});
		DefaultCellEditor dce_c = new DefaultCellEditor(tf_c);
		col_khoroj.setCellEditor(dce_c);

		JTextField tf_d = new JTextField(70);
		tf_d.setBackground(Color.yellow);
		tf_d.setForeground(Color.black);
		tf_d.setHorizontalAlignment(SwingConstants.RIGHT);
		tf_d.setFont(pub_var.times_bold16);
		tf_d.applyComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		tf_d.addKeyListener(new KeyAdapter()
		{
			public void keyPressed(KeyEvent e)
			{
				if (e.getKeyCode() != e.VK_ESCAPE)
					e.consume();
			}

			public void keyTyped(KeyEvent e)
			{
				if (e.getKeyCode() != e.VK_ESCAPE)
					e.consume();
			}

			public void keyReleased(KeyEvent e)
			{
				if (e.getKeyCode() != e.VK_ESCAPE)
					e.consume();
			}

		});
		DefaultCellEditor dce_d = new DefaultCellEditor(tf_d);
		col_vorod.setCellEditor(dce_d);

		JTextField tf_e = new JTextField(70);
		tf_e.setBackground(Color.yellow);
		tf_e.setForeground(Color.black);
		tf_e.setHorizontalAlignment(SwingConstants.RIGHT);
		tf_e.setFont(pub_var.times_bold16);
		tf_e.applyComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		tf_e.addKeyListener(new KeyAdapter()
		{
			public void keyPressed(KeyEvent e)
			{
				if (e.getKeyCode() != e.VK_ESCAPE)
					e.consume();
			}

			public void keyTyped(KeyEvent e)
			{
				if (e.getKeyCode() != e.VK_ESCAPE)
					e.consume();
			}

			public void keyReleased(KeyEvent e)
			{
				if (e.getKeyCode() != e.VK_ESCAPE)
					e.consume();
			}

		});

		DefaultCellEditor dce_e = new DefaultCellEditor(tf_e);

		col_kala_name.setCellEditor(dce_e);

		JTextField tf_f = new JTextField(70);
		tf_f.setBackground(Color.yellow);
		tf_f.setForeground(Color.black);
		tf_f.setHorizontalAlignment(SwingConstants.RIGHT);
		tf_f.setFont(pub_var.times_bold16);
		tf_f.applyComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		tf_f.addKeyListener(new KeyAdapter()
		{
			public void keyPressed(KeyEvent e)
			{
				if (e.getKeyCode() != e.VK_ESCAPE)
					e.consume();
			}

			public void keyTyped(KeyEvent e)
			{
				if (e.getKeyCode() != e.VK_ESCAPE)
					e.consume();
			}

			public void keyReleased(KeyEvent e)
			{
				if (e.getKeyCode() != e.VK_ESCAPE)
					e.consume();
			}

		});

		DefaultCellEditor dce_f = new DefaultCellEditor(tf_f);

		col_factno.setCellEditor(dce_f);

		JTextField tf_g = new JTextField(70);
		tf_g.setBackground(Color.yellow);
		tf_g.setForeground(Color.black);
		tf_g.setHorizontalAlignment(SwingConstants.RIGHT);
		tf_g.setFont(pub_var.times_bold16);
		tf_g.applyComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		tf_g.addKeyListener(new KeyAdapter()
		{
			public void keyPressed(KeyEvent e)
			{
				if (e.getKeyCode() != e.VK_ESCAPE)
					e.consume();
			}

			public void keyTyped(KeyEvent e)
			{
				if (e.getKeyCode() != e.VK_ESCAPE)
					e.consume();
			}

			public void keyReleased(KeyEvent e)
			{
				if (e.getKeyCode() != e.VK_ESCAPE)
					e.consume();
			}

		});

		DefaultCellEditor dce_g = new DefaultCellEditor(tf_g);

		col_bon_name.setCellEditor(dce_g);

		JTextField tf_h = new JTextField(70);
		tf_h.setBackground(Color.yellow);
		tf_h.setForeground(Color.black);
		tf_h.setHorizontalAlignment(SwingConstants.RIGHT);
		tf_h.setFont(pub_var.times_bold16);
		tf_h.applyComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		tf_h.addKeyListener(new KeyAdapter()
		{
			public void keyPressed(KeyEvent e)
			{
				if (e.getKeyCode() != e.VK_ESCAPE)
					e.consume();
			}

			public void keyTyped(KeyEvent e)
			{
				if (e.getKeyCode() != e.VK_ESCAPE)
					e.consume();
			}

			public void keyReleased(KeyEvent e)
			{
				if (e.getKeyCode() != e.VK_ESCAPE)
					e.consume();
			}

		});

		DefaultCellEditor dce_h = new DefaultCellEditor(tf_h);

		col_sod_zian.setCellEditor(dce_h);

		// Each renderer owns one component that is reused for every cell it paints in that column.
		JLabel factno_lable = new JLabel(" ");
		col_factno.setCellRenderer(new NumberRender(factno_lable));

		JTextField bon_lable = new JTextField(" ");
		col_bon_name.setCellRenderer(new PersianRender(bon_lable));

		JTextField kala_lable = new JTextField(" ");
		col_kala_name.setCellRenderer(new PersianRender(kala_lable));

		JLabel vorod_lable = new JLabel(" ");
		col_vorod.setCellRenderer(new NumberRender(vorod_lable));

		JLabel khor_lable = new JLabel(" ");
		col_khoroj.setCellRenderer(new NumberRender(khor_lable));

		JLabel man_lable = new JLabel(" ");
		col_mandeh.setCellRenderer(new NumberRender(man_lable));

		JLabel haml_lable = new JLabel(" ");
		col_haml.setCellRenderer(new NumberRender(haml_lable));

		JLabel sod_lable = new JLabel(" ");
		col_sod_zian.setCellRenderer(new NumberRender(sod_lable));

		jdbTable1.addKeyListener(new KeyAdapter()
		{
			public void keyTyped(KeyEvent e)
			{
			}

			public void keyPressed(KeyEvent e)
			{
				// Character, digit, function and punctuation keys are consumed so none of them
				// reach the grid as input.
				if (e.getKeyCode() >= KeyEvent.VK_0 && e.getKeyCode() <= KeyEvent.VK_9 || e.getKeyCode() >= KeyEvent.VK_NUMPAD0 && e.getKeyCode() <= KeyEvent.VK_NUMPAD9 || e.getKeyCode() >= KeyEvent.VK_A && e.getKeyCode() <= KeyEvent.VK_Z || e.getKeyCode() >= KeyEvent.VK_F1 && e.getKeyCode() <= KeyEvent.VK_F12 || e.getKeyCode() == KeyEvent.VK_BACK_QUOTE || e.getKeyCode() == KeyEvent.VK_MINUS || e.getKeyCode() == KeyEvent.VK_EQUALS || e.getKeyCode() == KeyEvent.VK_BACK_SLASH || e.getKeyCode() == KeyEvent.VK_CLOSE_BRACKET || e.getKeyCode() == KeyEvent.VK_OPEN_BRACKET || e.getKeyCode() == KeyEvent.VK_QUOTE || e.getKeyCode() == KeyEvent.VK_SEMICOLON || e.getKeyCode() == KeyEvent.VK_COMMA || e.getKeyCode() == KeyEvent.VK_PERIOD || e.getKeyCode() == KeyEvent.VK_SLASH || e.getKeyCode() == KeyEvent.VK_BACK_SPACE || e.getKeyCode() == KeyEvent.VK_NUM_LOCK || e.getKeyCode() == KeyEvent.VK_DIVIDE || e.getKeyCode() == KeyEvent.VK_MULTIPLY || e.getKeyCode() == KeyEvent.VK_SUBTRACT || e.getKeyCode() == KeyEvent.VK_ADD || e.getKeyCode() == KeyEvent.VK_DECIMAL || e.getKeyCode() == KeyEvent.VK_DELETE || e.getKeyCode() == KeyEvent.VK_SCROLL_LOCK || e.getKeyCode() == KeyEvent.VK_PAUSE || e.getKeyCode() == KeyEvent.VK_DELETE)
				{
					e.consume();
				}

				switch (e.getKeyCode())
				{
					case KeyEvent.VK_SPACE:
						e.consume();
						break;

					// Paging keys are swallowed, so the grid does not page, and they only raise
					// the sww flag.
					case KeyEvent.VK_PAGE_UP:
						e.consume();
						sww = true;
						break;
					case KeyEvent.VK_PAGE_DOWN:
						e.consume();
						sww = true;
						break;

					case KeyEvent.VK_ENTER:
						e.consume();
						break;
					case KeyEvent.VK_ESCAPE:
						exit_proc();
						break;

					// Home jumps the dataset cursor to the first row, and the grid follows it.
					case KeyEvent.VK_HOME:
						e.consume();
						if (qds_kardex.getRowCount() >= 1)
							qds_kardex.first();
						break;

					case KeyEvent.VK_DELETE:
						e.consume();
						break;

					case KeyEvent.VK_INSERT:
						e.consume();
						break;

					// At the first row, Up is swallowed so the selection stays put.
					case KeyEvent.VK_UP:
						if (qds_kardex.getRow() == 0)
							e.consume();
						break;

					// At the last row, Down is swallowed; otherwise the cursor steps forward and
					// back, ending on the same row before the grid handles the key itself.
					case KeyEvent.VK_DOWN:
						if (qds_kardex.getRow() == qds_kardex.getRowCount() - 1)
							e.consume();
						else
						{
							qds_kardex.next();
							qds_kardex.prior();
						}
						break;
				}
			}

			public void keyReleased(KeyEvent e)
			{
			}
		});

		// Holds the transfer number that the filter button keeps.
		tf_party.setOpaque(true);
		tf_party.setFont(pub_var.adad25.deriveFont(23.0F));
		tf_party.setForeground(Color.BLACK);
		tf_party.setBackground(Color.white);
		tf_party.setBorder(BorderFactory.createLineBorder(Color.black));
		tf_party.setHorizontalAlignment(SwingConstants.CENTER);

		but_fillter.setFont(pub_var.times_bold17);
		x = Toolkit.getDefaultToolkit().getScreenSize().width;
		y = Toolkit.getDefaultToolkit().getScreenSize().height;

		// The top strip spans the screen width and is one ninth of its height; on a
		// 1024-pixel-high screen the controls sit at y = 19.
		jPanel1.setLayout(new XYLayout(x, y / 9));
		// A height of -1 leaves the button at its preferred height.
		jPanel1.add(but_kholase, new XYConstraints(10, (y / 50) - 1, x / 5, -1));
		jPanel1.add(tf_party, new XYConstraints(x / 4, (y / 50) - 1, x / 15, 30));
		jPanel1.add(but_fillter, new XYConstraints(x / 3, (y / 50) - 1, x / 4, 30));

		tableScrollPane1.getViewport().add(jdbTable1);
		tableScrollPane1.setVerticalScrollBarPolicy(TableScrollPane.VERTICAL_SCROLLBAR_ALWAYS);

		tableScrollPane1.getViewport().setBackground(Color.BLUE.darker().darker());

		jPanel1.setBackground(Color.LIGHT_GRAY);
		jPanel2.setBackground(Color.LIGHT_GRAY);

		lbl_jam_vor.setOpaque(true);
		lbl_jam_vor.setFont(pub_var.adad25.deriveFont(23.0F));
		lbl_jam_vor.setPreferredSize(new Dimension(400, 30));
		lbl_jam_vor.setForeground(Color.BLACK);
		lbl_jam_vor.setBackground(Color.orange.darker());
		lbl_jam_vor.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
		lbl_jam_vor.setHorizontalAlignment(SwingConstants.RIGHT);

		lbl_jam_kho.setOpaque(true);
		lbl_jam_kho.setFont(pub_var.adad25.deriveFont(23.0F));
		lbl_jam_kho.setPreferredSize(new Dimension(400, 30));
		lbl_jam_kho.setForeground(Color.BLACK);
		lbl_jam_kho.setBackground(Color.orange.darker());
		lbl_jam_kho.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
		lbl_jam_kho.setHorizontalAlignment(SwingConstants.RIGHT);

		lbl_jam_man.setOpaque(true);
		lbl_jam_man.setFont(pub_var.adad25.deriveFont(23.0F));
		lbl_jam_man.setPreferredSize(new Dimension(400, 30));
		lbl_jam_man.setForeground(Color.BLACK);
		lbl_jam_man.setBackground(Color.orange.darker());
		lbl_jam_man.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
		lbl_jam_man.setHorizontalAlignment(SwingConstants.RIGHT);

		lbl_jam_ham.setOpaque(true);
		lbl_jam_ham.setFont(pub_var.adad25.deriveFont(23.0F));
		lbl_jam_ham.setPreferredSize(new Dimension(400, 30));
		lbl_jam_ham.setForeground(Color.BLACK);
		lbl_jam_ham.setBackground(Color.orange.darker());
		lbl_jam_ham.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
		lbl_jam_ham.setHorizontalAlignment(SwingConstants.RIGHT);

		x = Toolkit.getDefaultToolkit().getScreenSize().width;
		y = Toolkit.getDefaultToolkit().getScreenSize().height;

		// Four footer labels sit side by side, each one eighth of the screen wide, starting at x =
		// 20; on a 1280-pixel screen they start at 20, 180, 340 and 500.
		jPanel2.setLayout(new XYLayout(x, y / 20 + 9));
		jPanel2.add(lbl_jam_ham, new XYConstraints(20, (y / 90) - 5, x / 8, -1));
		jPanel2.add(lbl_jam_man, new XYConstraints(20 + x / 8, (y / 90) - 5, x / 8, -1));
		jPanel2.add(lbl_jam_kho, new XYConstraints((20 + x / 8) + x / 8, (y / 90) - 5, x / 8, -1));
		jPanel2.add(lbl_jam_vor, new XYConstraints(((20 + x / 8) + x / 8) + x / 8, (y / 90) - 5, x / 8, -1));

		// jPanel1 was added at WEST earlier; adding it again moves it, so NORTH is where it ends
		// up.
		getContentPane().add(jPanel1, BorderLayout.NORTH);
		getContentPane().add(tableScrollPane1, BorderLayout.CENTER);

		getContentPane().add(jPanel2, BorderLayout.SOUTH);

		addWindowListener(new WindowAdapter()
		{
			public void windowClosing(WindowEvent e)
			{
				exit_proc();
			}

			public void windowActivated(WindowEvent e)
			{
				jdbTable1.requestFocus(true);
			}

		});

		// Every header click, including the clicks that sort columns, puts back the same eight
		// custom columns with their headers, editors and renderers.
		jdbTable1.getTableHeader().addMouseListener(new MouseAdapter()
		{
			public void mouseClicked(MouseEvent e)
			{
				jdbTable1.setCustomColumns(new CustomColumnsDescriptor(new int[]
				{ 0, 1, 2, 3, 4, 5, 6, 7 }, new TableColumn[]
				{ col_haml, col_mandeh, col_khoroj, col_vorod, col_bon_name, col_kala_name, col_factno, col_sod_zian }));
			}
		});

		// convert_list reads riz_jam before it is flipped here, so the button text always names
		// the view the next click will show.
		but_kholase.addMouseListener(new MouseAdapter()
		{
			public void mouseClicked(MouseEvent e)
			{
				convert_list();
				if (riz_jam == 1)
				{
					but_kholase.setText("مشاهده ریز گزارش");
					riz_jam = 2;
				} else
				{
					but_kholase.setText("خلاصه سازی لیست");
					riz_jam = 1;
				}
			}

		});

		// Enter in the number field only moves focus to the filter button; filtering starts from
		// the button's own listeners.
		tf_party.addKeyListener(new KeyAdapter()
		{
			public void keyPressed(KeyEvent e)
			{
				if (e.getKeyCode() == KeyEvent.VK_ENTER)
					but_fillter.requestFocus(true);
			}

			public void keyTyped(KeyEvent e)
			{
			}

			public void keyReleased(KeyEvent e)
			{
			}

		});

		// Runs the filter on any key press while the button has focus, not only Enter or Space.
		but_fillter.addKeyListener(new KeyAdapter()
		{
			public void keyPressed(KeyEvent e)
			{
				// With an empty field no rows are removed and only the footer is recomputed.
				if (tf_party.getText().trim().length() != 0)
				{
					// Non-numeric text makes Integer.valueOf throw NumberFormatException out of
					// the listener before any row is removed.
					int tmp = Integer.valueOf(tf_party.getText().trim()).intValue();
					qds_kardex.first();

					// The cursor advances only on kept rows and relies on deleteRow leaving it on
					// the following row; with transfers 3, 5 and 7 and the number 5, only the row
					// for 5 remains.
					while (qds_kardex.inBounds())
					{

						if (qds_kardex.getInt("factno") != tmp)
							qds_kardex.deleteRow();
						else
							qds_kardex.next();
					}
				}
				calcul_mandeh();
			}

			public void keyTyped(KeyEvent e)
			{
			}

			public void keyReleased(KeyEvent e)
			{
			}
		});

		// Same filter, started by a mouse click. Only qds_kardex loses rows, so a later summary
		// toggle refills it in full from qds_jam or qds_riz.
		but_fillter.addMouseListener(new MouseAdapter()
		{
			public void mouseClicked(MouseEvent e)
			{
				if (tf_party.getText().trim().length() != 0)
				{
					int tmp = Integer.valueOf(tf_party.getText().trim()).intValue();
					qds_kardex.first();

					while (qds_kardex.inBounds())
					{

						if (qds_kardex.getInt("factno") != tmp)
							qds_kardex.deleteRow();
						else
							qds_kardex.next();
					}
				}
				calcul_mandeh();
			}

		});

		jdbTable1.setOpaque(true);
		tableScrollPane1.setOpaque(true);
		jPanel1.setOpaque(true);
		jPanel2.setOpaque(true);
	}

	final void convert_list()
	{
		if (riz_jam == 1) // yani hala ro hal hes hast kholoseh niro mikhad
		{
			// Summary rows get factno 0 because one group can span several transfers.
			qds_kardex.deleteAllRows();
			qds_jam.first();
			while (qds_jam.inBounds())
			{
				qds_kardex.insertRow(false);
				qds_kardex.setBigDecimal("sod_zian", qds_jam.getBigDecimal("sod_zian"));
				qds_kardex.setBigDecimal("haml", qds_jam.getBigDecimal("haml"));
				qds_kardex.setBigDecimal("mandeh", qds_jam.getBigDecimal("mandeh"));
				qds_kardex.setBigDecimal("khoroj", qds_jam.getBigDecimal("khoroj"));
				qds_kardex.setBigDecimal("vorod", qds_jam.getBigDecimal("vorod"));
				qds_kardex.setString("bon_name", qds_jam.getString("bon_name"));
				qds_kardex.setString("kala_name", qds_jam.getString("kala_name"));
				qds_kardex.setInt("factno", 0);
				qds_kardex.setString("kala_hes", qds_jam.getString("kala_hes"));
				qds_kardex.setInt("bon_code", qds_jam.getInt("bon_code"));
				qds_jam.next();
			}
			qds_kardex.first();

		} else
		{
			// Returning to detail restores every transfer row from qds_riz, including rows the
			// filter removed.
			qds_kardex.deleteAllRows();
			qds_riz.first();
			while (qds_riz.inBounds())
			{
				qds_kardex.insertRow(false);
				qds_kardex.setBigDecimal("sod_zian", qds_riz.getBigDecimal("sod_zian"));
				qds_kardex.setBigDecimal("haml", qds_riz.getBigDecimal("haml"));
				qds_kardex.setBigDecimal("mandeh", qds_riz.getBigDecimal("mandeh"));
				qds_kardex.setBigDecimal("khoroj", qds_riz.getBigDecimal("khoroj"));
				qds_kardex.setBigDecimal("vorod", qds_riz.getBigDecimal("vorod"));
				qds_kardex.setString("bon_name", qds_riz.getString("bon_name"));
				qds_kardex.setString("kala_name", qds_riz.getString("kala_name"));
				qds_kardex.setInt("factno", qds_riz.getInt("factno"));
				qds_kardex.setString("kala_hes", qds_riz.getString("kala_hes"));
				qds_kardex.setInt("bon_code", qds_riz.getInt("bon_code"));
				qds_riz.next();
			}
			qds_kardex.first();
		}
		// The footer totals are recomputed for whichever rows are now in qds_kardex.
		calcul_mandeh();
		jdbTable1.requestFocus(true);
	}

	// doubles single quotes so the value can sit inside an SQL string literal
	private static String sql_text(String in)
	{
		// For example, O'Neil becomes O''Neil. A null input stays null, and StringBuffer.append
		// then writes the text null.
		return in == null ? null : in.replace("'", "''");
	}

	/**
	 * Fills qds_kardex in three passes (transfers, matching sales, derived balances), then builds
	 * the detail copy qds_riz and the grouped copy qds_jam from it. The caller must set the sort
	 * on qds_kardex first, because the grouping depends on row order.
	 */
	private void read_data()
	{
		com.borland.dx.sql.dataset.QueryDataSet qds_read = new com.borland.dx.sql.dataset.QueryDataSet();
		// Only transfers with a nonzero factno are read, and each becomes one report row.
		pub_var.query(qds_read, "select  mablagh ,tedad ,be_hes ,be_nam ,be_bon_code ,be_bon_name ,factno  from enteghal where factno<>0");
		qds_read.open();
		qds_read.setRowId("factno", true);
		qds_read.first();

		while (qds_read.inBounds())
		{
			// The transferred quantity becomes vorod, and sod_zian starts as the negated transfer
			// amount, so later sales amounts are netted against it.
			qds_kardex.insertRow(true);
			qds_kardex.setBigDecimal("vorod", qds_read.getBigDecimal("tedad"));
			qds_kardex.setString("bon_name", qds_read.getString("be_bon_name"));
			qds_kardex.setInt("bon_code", qds_read.getInt("be_bon_code"));
			qds_kardex.setString("kala_hes", qds_read.getString("be_hes"));
			qds_kardex.setString("kala_name", qds_read.getString("be_nam"));
			qds_kardex.setInt("factno", qds_read.getInt("factno"));
			// sod zian in kala
			qds_kardex.setBigDecimal("sod_zian", qds_read.getBigDecimal("mablagh").negate());

			qds_read.next();
		}
		qds_read.cancel();
		qds_read.close();
		// With no transfers, the user is told and the dialog is closed; jbInit still runs on after
		// this return, and its row-count check skips the totals.
		if (qds_kardex.rowCount() == 0)
		{
			JOptionPane.showMessageDialog(null, "موردی جهت گزارش وجود ندارد");
			exit_proc();
			return;
		}

		// Per-row sums of sold quantity and sales amount, reset after each transfer row.
		BigDecimal temp1 = new BigDecimal(0);
		BigDecimal temp2 = new BigDecimal(0);
		qds_kardex.first();

		while (qds_kardex.inBounds())
		{
			// Sales are matched to a transfer when party equals its factno and both kala_hes and
			// bon_code agree.
			pub_var.query(qds_read, (new StringBuffer().append("select mablagh ,tedad ,kala_hes ,kala_nam ,bon_code ,bon_name ,haml_shod ,factno  from forosh where party=").append(qds_kardex.getInt("factno")).append(" AND ").append("kala_hes='").append(sql_text(qds_kardex.getString("kala_hes"))).append("' AND ").append("bon_code=").append(qds_kardex.getInt("bon_code"))).toString());
			qds_read.open();
			qds_read.setRowId("factno", true);
			// Only a transfer with matching sales changes khoroj and sod_zian; haml gathers
			// haml_shod from the same sales rows.
			if (qds_read.rowCount() != 0)
			{
				qds_read.first();
				while (qds_read.inBounds())
				{
					temp1 = temp1.add(qds_read.getBigDecimal("tedad"));
					temp2 = temp2.add(qds_read.getBigDecimal("mablagh"));
					qds_kardex.setBigDecimal("haml", qds_kardex.getBigDecimal("haml").add(qds_read.getBigDecimal("haml_shod")));
					qds_read.next();
				}
				// in kala dakhele forosh in party forosh dashte
				qds_kardex.setBigDecimal("khoroj", qds_kardex.getBigDecimal("khoroj").add(temp1));
				qds_kardex.setBigDecimal("sod_zian", qds_kardex.getBigDecimal("sod_zian").add(temp2));

			}
			qds_read.cancel();
			qds_read.close();

			temp1 = new BigDecimal(0);
			temp2 = new BigDecimal(0);

			qds_kardex.next();
		}
		qds_kardex.first();

		// Example: vorod 10, sales of 4 units with haml_shod 3, and a transfer amount of 1000
		// against sales of 600. Starting from zero, khoroj = 4, mandeh = 10 - 4 = 6, haml = 4 - 3
		// = 1 still to be carried, and sod_zian = -1000 + 600 = -400.
		while (qds_kardex.inBounds())
		{
			qds_kardex.setBigDecimal("mandeh", qds_kardex.getBigDecimal("vorod").add(qds_kardex.getBigDecimal("khoroj").negate()));
			qds_kardex.setBigDecimal("haml", qds_kardex.getBigDecimal("khoroj").add(qds_kardex.getBigDecimal("haml").negate()));
			qds_kardex.next();
		}

		// qds_riz gets an exact copy of every finished row, which convert_list later uses to
		// rebuild the detail view.
		pub_var.query(qds_riz, "select  haml ,mandeh ,khoroj ,vorod ,bon_name ,kala_name ,factno ,sod_zian ,kala_hes  ,bon_code  from for_d_for");
		qds_riz.open();
		qds_riz.setRowId("factno", true);

		qds_kardex.first();
		while (qds_kardex.inBounds())
		{
			qds_riz.insertRow(false);
			qds_riz.setBigDecimal("haml", qds_kardex.getBigDecimal("haml"));
			qds_riz.setBigDecimal("mandeh", qds_kardex.getBigDecimal("mandeh"));
			qds_riz.setBigDecimal("khoroj", qds_kardex.getBigDecimal("khoroj"));
			qds_riz.setBigDecimal("vorod", qds_kardex.getBigDecimal("vorod"));
			qds_riz.setString("bon_name", qds_kardex.getString("bon_name"));
			qds_riz.setString("kala_name", qds_kardex.getString("kala_name"));
			qds_riz.setInt("factno", qds_kardex.getInt("factno"));
			qds_riz.setString("kala_hes", qds_kardex.getString("kala_hes"));
			qds_riz.setInt("bon_code", qds_kardex.getInt("bon_code"));
			qds_riz.setBigDecimal("sod_zian", qds_kardex.getBigDecimal("sod_zian"));
			qds_kardex.next();
		}

		pub_var.query(qds_jam, "select  haml ,mandeh ,khoroj ,vorod ,bon_name ,kala_name ,factno ,sod_zian ,kala_hes  ,bon_code  from for_d_for");
		qds_jam.open();
		qds_jam.setRowId("factno", true);

		// k_c and b_c hold the key of the current run, and the kol_* fields hold its sums; a run
		// ends when the kala_hes (compared without case) or the bon_code changes.
		String k_c = "";
		int b_c = 0;
		boolean sw = true;
		kol_ham = new BigDecimal(0);
		kol_man = new BigDecimal(0);
		kol_kho = new BigDecimal(0);
		kol_vor = new BigDecimal(0);
		kol_sod = new BigDecimal(0);

		qds_kardex.first();
		k_c = qds_kardex.getString("kala_hes");
		b_c = qds_kardex.getInt("bon_code");
		while (sw)
		{
			if (k_c.compareToIgnoreCase(qds_kardex.getString("kala_hes")) == 0 && b_c == qds_kardex.getInt("bon_code"))
			{
				kol_ham = kol_ham.add(qds_kardex.getBigDecimal("haml"));
				kol_man = kol_man.add(qds_kardex.getBigDecimal("mandeh"));
				kol_kho = kol_kho.add(qds_kardex.getBigDecimal("khoroj"));
				kol_vor = kol_vor.add(qds_kardex.getBigDecimal("vorod"));
				kol_sod = kol_sod.add(qds_kardex.getBigDecimal("sod_zian"));
			} else
			{
				// The cursor steps back to the last row of the finished run so that its names,
				// factno and codes label the summary row.
				qds_jam.insertRow(false);
				qds_kardex.prior();
				qds_jam.setBigDecimal("haml", kol_ham);
				qds_jam.setBigDecimal("mandeh", kol_man);
				qds_jam.setBigDecimal("khoroj", kol_kho);
				qds_jam.setBigDecimal("vorod", kol_vor);
				qds_jam.setBigDecimal("sod_zian", kol_sod);

				qds_jam.setString("bon_name", qds_kardex.getString("bon_name"));
				qds_jam.setString("kala_name", qds_kardex.getString("kala_name"));
				qds_jam.setInt("factno", qds_kardex.getInt("factno"));
				qds_jam.setString("kala_hes", qds_kardex.getString("kala_hes"));
				qds_jam.setInt("bon_code", qds_kardex.getInt("bon_code"));

				// The cursor steps forward to the row that broke the run, which opens the new key
				// and seeds the sums with its own values.
				qds_kardex.next();
				k_c = qds_kardex.getString("kala_hes");
				b_c = qds_kardex.getInt("bon_code");

				kol_ham = qds_kardex.getBigDecimal("haml");
				kol_man = qds_kardex.getBigDecimal("mandeh");
				kol_kho = qds_kardex.getBigDecimal("khoroj");
				kol_vor = qds_kardex.getBigDecimal("vorod");
				kol_sod = qds_kardex.getBigDecimal("sod_zian");
			}
			// next returns false after the last row, which ends the loop.
			sw = qds_kardex.next();
		}
		// The last run never meets a key change, so it is written here from the totals left in
		// kol_* and the labels of the last row.
		qds_jam.insertRow(false);
		qds_kardex.last();
		qds_jam.setBigDecimal("haml", kol_ham);
		qds_jam.setBigDecimal("mandeh", kol_man);
		qds_jam.setBigDecimal("khoroj", kol_kho);
		qds_jam.setBigDecimal("vorod", kol_vor);
		qds_jam.setBigDecimal("sod_zian", kol_sod);

		qds_jam.setString("bon_name", qds_kardex.getString("bon_name"));
		qds_jam.setString("kala_name", qds_kardex.getString("kala_name"));
		qds_jam.setInt("factno", qds_kardex.getInt("factno"));
		qds_jam.setString("kala_hes", qds_kardex.getString("kala_hes"));
		qds_jam.setInt("bon_code", qds_kardex.getInt("bon_code"));

		qds_kardex.first();
	}

	/**
	 * Sums haml, mandeh, khoroj and vorod over every row now in qds_kardex and shows them in the
	 * footer. The cursor ends past the last row, and sod_zian is not totalled.
	 */
	void calcul_mandeh()
	{
		kol_ham = new BigDecimal(0);
		kol_man = new BigDecimal(0);
		kol_kho = new BigDecimal(0);
		kol_vor = new BigDecimal(0);
		qds_kardex.first();
		while (qds_kardex.inBounds())
		{
			kol_ham = kol_ham.add(qds_kardex.getBigDecimal("haml"));
			kol_man = kol_man.add(qds_kardex.getBigDecimal("mandeh"));
			kol_kho = kol_kho.add(qds_kardex.getBigDecimal("khoroj"));
			kol_vor = kol_vor.add(qds_kardex.getBigDecimal("vorod"));
			qds_kardex.next();
		}
		lbl_jam_ham.setText(nf.format(kol_ham));
		lbl_jam_man.setText(nf.format(kol_man));
		lbl_jam_kho.setText(nf.format(kol_kho));
		lbl_jam_vor.setText(nf.format(kol_vor));
		jdbTable1.requestFocus(true);
	}

	/**
	 * Adjusts the footer totals from the current row alone: -1 subtracts it, 0 restarts the totals
	 * from it, and 1 adds it; any other value only redraws the labels.
	 */
	public void show_tah_jam(int kodom)
	{
		switch (kodom)
		{
			case -1:
				kol_ham = kol_ham.add(qds_kardex.getBigDecimal("haml").negate());
				kol_man = kol_man.add(qds_kardex.getBigDecimal("mandeh").negate());
				kol_kho = kol_kho.add(qds_kardex.getBigDecimal("khoroj").negate());
				kol_vor = kol_vor.add(qds_kardex.getBigDecimal("vorod").negate());
				break;

			case 0:
				kol_ham = new BigDecimal(0);
				kol_man = new BigDecimal(0);
				kol_kho = new BigDecimal(0);
				kol_vor = new BigDecimal(0);

				kol_ham = kol_ham.add(qds_kardex.getBigDecimal("haml"));
				kol_man = kol_man.add(qds_kardex.getBigDecimal("mandeh"));
				kol_kho = kol_kho.add(qds_kardex.getBigDecimal("khoroj"));
				kol_vor = kol_vor.add(qds_kardex.getBigDecimal("vorod"));
				break;

			case 1:
				kol_ham = kol_ham.add(qds_kardex.getBigDecimal("haml"));
				kol_man = kol_man.add(qds_kardex.getBigDecimal("mandeh"));
				kol_kho = kol_kho.add(qds_kardex.getBigDecimal("khoroj"));
				kol_vor = kol_vor.add(qds_kardex.getBigDecimal("vorod"));
				break;
		}
		lbl_jam_ham.setText(nf.format(kol_ham));
		lbl_jam_man.setText(nf.format(kol_man));
		lbl_jam_kho.setText(nf.format(kol_kho));
		lbl_jam_vor.setText(nf.format(kol_vor));
		jdbTable1.requestFocus(true);
	}

	/**
	 * The start position counts from 1, so substr("abcdef", 2, 3) gives "bcd"; positions outside
	 * the string throw StringIndexOutOfBoundsException.
	 */
	static String substr(String in, int beg, int tol)
	{
		return in.substring(beg - 1, beg + tol - 1);
	}

	/**
	 * Cancels pending edits on the grid dataset, and on the two copies if they were opened, then
	 * empties and disposes the dialog and requests a garbage collection.
	 */
	public void exit_proc()
	{
		qds_kardex.cancel();
		if (qds_riz.isOpen())
			qds_riz.cancel();
		if (qds_jam.isOpen())
			qds_jam.cancel();
		last_frm.getContentPane().removeAll();
		dispose();
		System.gc();
	}

	/**
	 * Renders the text columns right to left in one shared text field per column, and colours it
	 * by selection state.
	 */
	public class PersianRender implements TableCellRenderer
	{
		JTextField n_lable;

		public PersianRender(JTextField in_lable)
		{
			n_lable = in_lable;

			// Screens wider than 1024 pixels get the larger Farsi font; smaller screens get an
			// 18-point Times font.
			if (pub_var.Scr_Size.width > 1024)
				n_lable.setFont(pub_var.farsi21.deriveFont(23.0F));
			else
				n_lable.setFont(pub_var.times_plain18);

			n_lable.setComponentOrientation(java.awt.ComponentOrientation.RIGHT_TO_LEFT);
			n_lable.setBorder(BorderFactory.createBevelBorder(-1, pub_var.sefid, pub_var.sefid, pub_var.sefid, pub_var.sefid));
		}

		public Component getTableCellRendererComponent(JTable table, Object val, boolean isSelected, boolean hasFocus, int row, int column)
		{
			if (val != null && val.toString() != null)
				n_lable.setText(val.toString());
			else
				n_lable.setText("          ");

			// A selected cell with focus is painted orange and records the column; a selected cell
			// without focus uses abi_brith; any other cell uses the dialog's dark blue.
			if (isSelected)
			{
				rowno = row;

				if (hasFocus)
				{
					colno = column;
					n_lable.setForeground(Color.white);
					n_lable.setBackground(Color.orange.darker());
				} else
				{
					n_lable.setForeground(Color.white);
					n_lable.setBackground(pub_var.abi_brith);
				}
			} else
			{
				n_lable.setForeground(Color.WHITE);
				n_lable.setBackground(abi);
			}
			return n_lable;
		}
	}

	/**
	 * Renders numeric cells right-aligned and reformats each value through nf before colouring it,
	 * the same way PersianRender does.
	 */
	public class NumberRender implements TableCellRenderer
	{
		JLabel d_lable;

		public NumberRender(JLabel in_lable)
		{
			d_lable = in_lable;
			d_lable.setOpaque(true);
			d_lable.setFont(pub_var.adad25);
			d_lable.setHorizontalAlignment(SwingConstants.RIGHT);
		}

		public Component getTableCellRendererComponent(JTable table, Object val, boolean isSelected, boolean hasFocus, int row, int column)
		{
			if (val != null && val.toString() != null)
				d_lable.setText(val.toString());
			else
				d_lable.setText("          ");

			// A non-blank value is parsed as a Double and then reformatted, e.g. 1234.5 shows as
			// 1,234.5; a null value stays blank and is not parsed.
			if (d_lable.getText().toString().trim().length() != 0)
				d_lable.setText(nf.format(Double.valueOf(d_lable.getText())));

			if (isSelected)
			{
				rowno = row;

				if (hasFocus)
				{
					colno = column;
					d_lable.setForeground(Color.white);
					d_lable.setBackground(Color.orange.darker());
				} else
				{
					d_lable.setForeground(Color.white);
					d_lable.setBackground(pub_var.abi_brith);
				}
			} else
			{
				d_lable.setForeground(Color.white);
				d_lable.setBackground(abi);

			}
			return d_lable;
		}
	}

}
