/*
 * Shows a modal lookup dialog listing the rows of a query, with a name and a code column, where
 * the user picks, adds or deletes entries by keyboard. The constructor stores the query text and a
 * level, and jbInit runs the query into qds_list, binds it to jtable, installs the renderers and
 * the cell editor, and wires the key and window listeners. Enter or Escape ends the dialog through
 * exit_proc, which saves pending changes to the data set. The picked values go back through
 * pub_var.temp_int and pub_var.temp_str instead of a return value, so the caller reads them after
 * the dialog closes.
 */
package date_tools;

import com.borland.dbswing.CustomColumnsDescriptor;
import com.borland.dbswing.JdbTable;
import com.borland.dbswing.TableScrollPane;
import com.borland.dx.sql.dataset.QueryDataSet;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.ComponentOrientation;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.FileInputStream;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.text.NumberFormat;

import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import variables.pub_var;

public class help_hes extends JDialog {
	/**
	 * Number of rows that Page Up and Page Down move the data-set cursor.
	 */
	int line_per_page = 15;
	String table_name = "";
	JPanel jpanel1 = new JPanel();
	TableScrollPane scrollPane1 = new TableScrollPane();
	JPanel jPanel2 = new JPanel();
	BorderLayout borderLayout1 = new BorderLayout();
	QueryDataSet qds_list = new QueryDataSet();
	JdbTable jtable = new JdbTable();
	QueryDataSet testx = new QueryDataSet();
	/**
	 * Alias of this dialog, used by exit_proc to clear the content pane.
	 */
	JDialog inee = this;
	NumberFormat nf = NumberFormat.getInstance();
	JLabel tot_ted = new JLabel("");
	TableColumn c_name, c_code;
	Color abi = new Color(0, 0, 160);
	Color abi_brith = new Color(205, 205, 255);
	int x = 0, y = 0;
	/**
	 * Level passed to the constructor; Enter uses it to pick which integer column (kol, moin or
	 * taf) is copied out.
	 */
	int noe = 0;

	public help_hes(Frame owner, String title, boolean modal, int level,
			String table_name) {
		super(owner, title, modal);
		// Despite its name, this value is the query text handed to pub_var.query; main passes a
		// select statement here.
		this.table_name = table_name;
		noe = level;

		try {
			jbInit();
			pack();
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}// construct

	// ___________________________________________jbinit______________________________//
	private void jbInit() throws Exception {
		scrollPane1.setBackground(pub_var.jigari.brighter());
		scrollPane1.getViewport().setBackground(pub_var.jigari);
		jtable.setBackground(pub_var.abi);
		jpanel1.setLayout(borderLayout1);
		this.getContentPane().add(jpanel1);
		// The data set is closed, given its query, bound to the table and only then opened, so the
		// table sees the new query's columns.
		qds_list.close();
		pub_var.query(qds_list, this.table_name);
		jtable.setDataSet(qds_list);
		qds_list.open();

		jtable.getTableHeader().setFont(pub_var.times_plain20);
		jtable.getTableHeader().setBackground(Color.gray.brighter());
		jtable.setFont(pub_var.times_bold16);
		jtable.setGridColor(Color.white.darker());
		jtable.setBorder(BorderFactory.createLineBorder(Color.cyan, 1));
		jtable.setRowHeight(35);
		jtable.setIntercellSpacing(new Dimension(3, 3));
		jtable.setPopupMenuEnabled(false);
		jtable.setColumnSortEnabled(true);

		jtable.setForeground(Color.white);

		// Column widths come from the screen width; for example, a screen 1920 pixels wide gives
		// the name column 480 and the code column 192.
		x = Toolkit.getDefaultToolkit().getScreenSize().width;
		// tiitel render
		c_name = new TableColumn(0);
		c_name.setHeaderValue("نام");
		c_name.setPreferredWidth(x / 4);
		c_code = new TableColumn(1);
		c_code.setHeaderValue("کد");
		c_code.setPreferredWidth(x / 10);

		// Maps data-set columns 0 and 1 onto the custom name and code columns, so any further
		// columns in the query are not shown.
		jtable.setCustomColumns(new CustomColumnsDescriptor(new int[] { 0, 1 },
				new TableColumn[] { c_name, c_code }));

		scrollPane1.getViewport().add(jtable);
		scrollPane1.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
		scrollPane1.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
		jpanel1.setBackground(Color.LIGHT_GRAY);
		jPanel2.setBackground(Color.LIGHT_GRAY);
		tot_ted.setOpaque(true);
		tot_ted.setText("Ins اضافه / Del حذف / F2 تغییر / Enter انتخاب");
		tot_ted.setFont(pub_var.times_plain18);
		tot_ted.setPreferredSize(new Dimension(150, 30));
		tot_ted.setForeground(Color.BLACK);
		tot_ted.setHorizontalAlignment(SwingConstants.CENTER);
		tot_ted.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
		x = pub_var.Scr_Size.width;
		y = pub_var.Scr_Size.height;
		x = x * 600 / 1000;
		y = y * 900 / 1000;

		jPanel2.setLayout(new BorderLayout(10, 20));
		jPanel2.add(tot_ted, java.awt.BorderLayout.CENTER);

		getContentPane().add(jpanel1, BorderLayout.NORTH);
		getContentPane().add(scrollPane1, BorderLayout.CENTER);
		getContentPane().add(jPanel2, BorderLayout.SOUTH);

		jtable.setOpaque(true);
		scrollPane1.setOpaque(true);
		jpanel1.setOpaque(true);
		jPanel2.setOpaque(true);

		// A header click reapplies the same column layout and moves the selection back to the
		// first row.
		jtable.getTableHeader().addMouseListener(new MouseAdapter() {
			public void mouseClicked(final MouseEvent e) {
				jtable.setCustomColumns(new CustomColumnsDescriptor(
						new int[] { 0, 1 }, new TableColumn[] { c_name, c_code }));
				jtable.changeSelection(0, 0, false, true);
			}

		});
		jtable.removeEditor();
		jtable.addKeyListener(new KeyAdapter() {
			/**
			 * Invoked when a key has been pressed.
			 */
			public void keyPressed(final KeyEvent e) {
				switch (e.getKeyCode()) {
				case KeyEvent.VK_F2:
					// Selects the first column of the data set's current row.
					jtable.changeSelection(qds_list.row(), 0, false,	true);
					break;
				case KeyEvent.VK_ENTER:
					// With an empty list Enter does nothing. With a level other than 1, 2 or 3
					// temp_int keeps its previous value and only the name is copied.
					if (qds_list.rowCount() != 0) {
						switch (noe) {
						case 1:pub_var.temp_int = qds_list.getInt("kol");	break;
						case 2:pub_var.temp_int = qds_list.getInt("moin");	break;
						case 3:pub_var.temp_int = qds_list.getInt("taf");	break;
						}
						pub_var.temp_str = qds_list.getString("name");
						exit_proc();
					}

					break;
				case KeyEvent.VK_INSERT:
					// Appends a row with the next free code; see add_end.
					add_end(e);

					break;
				case KeyEvent.VK_ESCAPE:
					// Escape clears both result values, so the caller sees 0 and an empty name
					// when nothing was picked.
					pub_var.temp_int = 0;
					pub_var.temp_str = "";
					exit_proc();

					break;

				case KeyEvent.VK_DOWN:
					// On the last row the key is consumed, so the table does not act on Down
					// there.
					if (qds_list.getRow() == qds_list.getRowCount() - 1) {
						e.consume();
						return;
					}
					break;
				case KeyEvent.VK_PAGE_UP:
					// Each event is consumed so the table's own paging does not also move the
					// selection; the cursor steps one row at a time, line_per_page times.
					e.consume();

					for (int j = 1; j <= line_per_page; j++)
						qds_list.prior();
					break;

				case KeyEvent.VK_PAGE_DOWN:
					e.consume();
					for (int j = 1; j <= line_per_page; j++)
						qds_list.next();
					break;

				case KeyEvent.VK_HOME:
					e.consume();
					// The row-count guard keeps first() and last() from being called on an empty
					// list.
					if (qds_list.getRowCount() >= 1)
						qds_list.first();
					break;
				case KeyEvent.VK_END:
					e.consume();
					if (qds_list.getRowCount() >= 1)
						qds_list.last();
					break;
				case KeyEvent.VK_DELETE:
					e.consume();
					if (qds_list.rowCount() == 0)
						break;
					// A row is deleted only if its code has no matching bon_code in moj_bon;
					// otherwise a message is shown and the row stays.
					if (!is_in_moj_bon(qds_list.getInt("code"))) {
						qds_list.deleteRow();
						jtable.changeSelection(qds_list.row(), 0, false, true);
					} else
						JOptionPane.showMessageDialog(null,
								"این بنگاه در فاکتورها استفاده شده لذا قابل حذف نمیباشد");

					break;
				}

			}

			/**
			 * Invoked when a key has been released.
			 */
			public void keyReleased(final KeyEvent e) {
			}
		});

		// ***************************************************************************
		// ********************************************************************************************************************
		JLabel code_lable = new JLabel(" ");
		// Each renderer gets its own label, which it reuses for every cell of its column.
		c_code.setCellRenderer(new MablaghRender(code_lable));

		JLabel nam_lable = new JLabel(" ");
		c_name.setCellRenderer(new PersianRender(nam_lable));

		// ///////////////////////////////////////////////////////////////////////////
		// ****************************************************************************************************************
		JTextField tf_bon = new JTextField();
		tf_bon.setBackground(Color.yellow);
		tf_bon.setForeground(Color.black);
		tf_bon.applyComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		tf_bon.setFont(pub_var.times_plain18);
		tf_bon.setOpaque(true);

		DefaultCellEditor dce_bon = new DefaultCellEditor(tf_bon);
		// Name cells are edited in a yellow right-to-left text field.
		c_name.setCellEditor(dce_bon);

		// ///////////////////////////////////////////////////////////////////////////
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				// Closing the window goes through exit_proc, so pending changes are saved here as
				// well.
				exit_proc();
			}

			@Override
			public void windowActivated(WindowEvent e) {
				// On each activation focus returns to the table with the first row selected, so
				// the keys work at once.
				jtable.requestFocus(true);
				jtable.changeSelection(0, 0, false, true);
			}
		});

	}

	/**
	 * Renders name cells right-aligned and right-to-left, with a leading space; null values become
	 * blank padding. Selected rows are black on abi_brith, others yellow on pub_var.jigari.
	 */
	public class PersianRender implements TableCellRenderer {
		JLabel n_lable;

		public PersianRender(final JLabel in_lable) {
			n_lable = in_lable;
			n_lable.setOpaque(true);
			n_lable.setFont(pub_var.times_plain18);
			n_lable.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
			n_lable.setHorizontalAlignment(SwingConstants.RIGHT);
		}

		public Component getTableCellRendererComponent(final JTable table,
				final Object val, final boolean isSelected,
				final boolean hasFocus, final int row, final int column) {
			if (val != null && val.toString() != null)
				n_lable.setText(" " + val.toString());
			else
				n_lable.setText("          ");

			if (isSelected) {
				n_lable.setForeground(Color.black);
				n_lable.setBackground(abi_brith);
			} else {
				n_lable.setForeground(Color.yellow);
				n_lable.setBackground(pub_var.jigari);
			}

			return n_lable;
		}// getRendererComponent
	}

	// /////////***********************************************************************************************
	public class english_render implements TableCellRenderer {
		JLabel e_lable;

		public english_render(final JLabel en_lable) {
			e_lable = en_lable;
			e_lable.setOpaque(true);
			e_lable.setFont(pub_var.farsi21);
			e_lable.setHorizontalAlignment(SwingConstants.CENTER);
		}

		public Component getTableCellRendererComponent(final JTable table,
				final Object val, final boolean isSelected,
				final boolean hasFocus, final int row, final int column) {
			if (val != null && val.toString() != null)
				e_lable.setText(val.toString());
			else
				e_lable.setText("              ");

			if (isSelected) {
				e_lable.setForeground(Color.black);
				e_lable.setBackground(abi_brith);
			} else {
				e_lable.setForeground(Color.yellow);
				e_lable.setBackground(pub_var.jigari);
			}

			return e_lable;
		}// getRendererComponent
	}

	// /////////////////////////**********************************************************************************************
	public class MablaghRender implements TableCellRenderer {
		JLabel d_lable;

		public MablaghRender(final JLabel in_lable) {
			d_lable = in_lable;
			d_lable.setOpaque(true);
			d_lable.setFont(pub_var.adad25);
			d_lable.setHorizontalAlignment(SwingConstants.RIGHT);
		}

		public Component getTableCellRendererComponent(final JTable table,
				final Object val, final boolean isSelected,
				final boolean hasFocus, final int row, final int column) {
			if (val != null && val.toString() != null)
				d_lable.setText(val.toString());
			else
				d_lable.setText("          ");
			// Blank text, including the padding set for null, skips formatting, since
			// Double.valueOf would throw on it.
			if (d_lable.getText().toString().trim().length() != 0)
				d_lable.setText(nf.format(Double.valueOf(d_lable.getText()))
						+ " ");

			if (isSelected) {
				d_lable.setForeground(Color.black);
				d_lable.setBackground(abi_brith);
			} else {
				d_lable.setForeground(Color.yellow);
				d_lable.setBackground(pub_var.jigari);
			}

			return d_lable;
		}// getRendererComponent
	}// rend

	// /////////////////////////**********************************************************************************************
	public class AdadRender implements TableCellRenderer {
		JLabel a_lable;

		public AdadRender(final JLabel in_lable) {
			a_lable = in_lable;
			a_lable.setOpaque(true);
			a_lable.setFont(pub_var.adad23);
			a_lable.setHorizontalAlignment(SwingConstants.CENTER);
		}

		public Component getTableCellRendererComponent(final JTable table,
				final Object val, final boolean isSelected,
				final boolean hasFocus, final int row, final int column) {
			if (val != null && val.toString() != null)
				a_lable.setText(val.toString());
			else
				a_lable.setText("          ");

			if (isSelected) {
				a_lable.setForeground(Color.black);
				a_lable.setBackground(abi_brith);
			} else {
				a_lable.setForeground(Color.yellow);
				a_lable.setBackground(pub_var.jigari);
			}

			return a_lable;
		}// getRendererComponent
	}

	// /////////*******************************Close
	// Proc**************************/
	public void exit_proc() {
		qds_list.saveChanges();
		qds_list.close();
		inee.getContentPane().removeAll();
		dispose();
		System.gc();
	}

	/**
	 * Scans every row for the largest code and inserts a new row with that value plus one. For
	 * codes 3, 7 and 5 the new code is 8; an empty list, or one with only negative codes, gives 1.
	 */
	final void add_end(final KeyEvent e) {
		boolean sw;
		int last_cod = 0;
		sw = true;
		qds_list.first();
		if (qds_list.rowCount() == 0)
			sw = false;
		while (sw) {
			last_cod = qds_list.getInt("code") > last_cod ? qds_list
					.getInt("code") : last_cod;
			sw = qds_list.next();
		}

		last_cod++;
		qds_list.insertRow(false);
		qds_list.setInt("code", last_cod);
		// Rewrites the event's key code to F2, so any later handler of the same event sees F2
		// rather than Insert.
		e.setKeyCode(KeyEvent.VK_F2);

	}// add end

	/**
	 * Returns true when moj_bon has at least one row whose bon_code equals the given code. The
	 * scratch data set testx is opened and closed on each call.
	 */
	final boolean is_in_moj_bon(final int kodom) {
		boolean vojod;
		pub_var.query(testx,
				"select  kala_name  from moj_bon where bon_code=" + kodom);
		testx.open();
		if (testx.rowCount() == 0)
			vojod = false;
		else
			vojod = true;
		testx.close();

		return vojod;
	}// is in moj bon

	/**
	 * Adds up the tedad column over every row, shows the total in tot_ted and leaves the cursor on
	 * the first row; an empty list shows zero.
	 */
	private void calcul_jam() {
		// declare _________________________________
		BigDecimal tted = new BigDecimal(0);
		boolean sw = true;
		// do code_____________________________________________________
		if (qds_list.getRowCount() == 0)
			sw = false;
		qds_list.first();
		while (sw) {
			tted = tted.add(qds_list.getBigDecimal("tedad"));
			sw = qds_list.next();
		}
		tot_ted.setText(nf.format(tted));
		qds_list.first();
	}

	/**
	 * The stream is closed in finally, even when createFont throws.
	 */
	private static Font create_font(final int type, final FileInputStream in)
			throws Exception {
		try {
			return Font.createFont(type, in);
		} finally {
			in.close();
		}
	}

	// ********************************************main
	// ************************************************************
	public static void main(final String[] s) {
		// Sets the connection and path settings in pub_var that pub_var.query and the font loading
		// rely on.
		pub_var.table_no = "1";
		pub_var.Db_Server_name = "java-server";
		pub_var.Db_path = "d:/data";
		pub_var.data_base_url = "jdbc:borland:dsremote://"
				+ pub_var.Db_Server_name + "/" + pub_var.Db_path + "/D"
				+ pub_var.table_no + ".jds"; // local_url

		pub_var.parvande_url = "jdbc:borland:dsremote://"
				+ pub_var.Db_Server_name + "/" + pub_var.Db_path
				+ "/parvandeh.jds";
		pub_var.date_roz = "1391/12/28";
		pub_var.source_path = System.getProperties().getProperty("user.dir")
				.trim();
		pub_var.DRIVER = "com.borland.datastore.jdbc.DataStoreDriver";

		// If any font fails to load, the exception is printed, the remaining fonts in this block
		// are skipped and the dialog still opens.
		try {
			pub_var.user_name = InetAddress.getLocalHost()
					.getHostName().trim();

			pub_var.roya = create_font(
					Font.TRUETYPE_FONT,
					new FileInputStream(pub_var.source_path
							+ "/Persian_Fonts/royab.TTF")).deriveFont(
									(float) (14.0));

			pub_var.roya_big = create_font(
					Font.TRUETYPE_FONT,
					new FileInputStream(pub_var.source_path
							+ "/Persian_Fonts/royab.TTF")).deriveFont(
									(float) (19.0));

			pub_var.farsi20 = create_font(
					Font.TRUETYPE_FONT,
					new FileInputStream(pub_var.source_path
							+ "/Persian_Fonts/ARIALF.TTF")).deriveFont(
									(float) (20.9));

			pub_var.farsi21 = create_font(
					Font.TRUETYPE_FONT,
					new FileInputStream(pub_var.source_path
							+ "/Persian_Fonts/ARIALF.TTF")).deriveFont(
									(float) (21.9));

			pub_var.farsi15 = create_font(
					Font.TRUETYPE_FONT,
					new FileInputStream(pub_var.source_path
							+ "/persian_fonts/titrb.ttf")).deriveFont(
									(float) (15.0));

			pub_var.adad18 = help_hes
					.create_font(
							Font.TRUETYPE_FONT,
							new FileInputStream(pub_var.source_path
									+ "/persian_fonts/badrb.ttf"))
									.deriveFont((float) (18.0));

			pub_var.adad21 = help_hes
					.create_font(
							Font.TRUETYPE_FONT,
							new FileInputStream(pub_var.source_path
									+ "/persian_fonts/badrb.ttf"))
									.deriveFont((float) (21.0));

			pub_var.adad23 = help_hes
					.create_font(
							Font.TRUETYPE_FONT,
							new FileInputStream(pub_var.source_path
									+ "/persian_fonts/badrb.ttf"))
									.deriveFont((float) (23.0));

			pub_var.adad25 = help_hes
					.create_font(
							Font.TRUETYPE_FONT,
							new FileInputStream(pub_var.source_path
									+ "/persian_fonts/badrb.ttf"))
									.deriveFont((float) (25.0));

			pub_var.nazanin = create_font(
					Font.TRUETYPE_FONT,
					new FileInputStream(pub_var.source_path
							+ "/persian_fonts/BNazanin.ttf"));

			pub_var.btitr = create_font(
					Font.TRUETYPE_FONT,
					new FileInputStream(pub_var.source_path
							+ "/persian_fonts/BTitrBd.ttf"));

		} catch (Exception e) {
			e.printStackTrace();
		}
		JDialog.setDefaultLookAndFeelDecorated(true);

		Dimension scr_dim = Toolkit.getDefaultToolkit().getScreenSize();

		int wd = scr_dim.width;
		// The dialog gets 40 percent of the screen width and 90 percent of its height; for
		// example, a 1920 by 1080 screen gives 768 by 972.
		int hg = scr_dim.height * 90 / 100;

		JDialog jd = new help_hes(null, "inee", true, 2,
				"select name , moin  from hesab where .....");
		jd.setSize(wd * 40 / 100, hg);
		jd.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		jd.setTitle("");
		jd.setLocation(100, 20);
		jd.setVisible(true);

	}// main
}// ****************************************end of formr
