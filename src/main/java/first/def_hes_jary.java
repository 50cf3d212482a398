/*
 * Shows the rows of the jary table in a read-only grid dialog and routes keyboard commands to add,
 * change, delete or pick a row. jbInit loads and sorts queryDataSet1, builds eight visible columns
 * and four hidden ones, and installs the key, window and header listeners. new_art and tagir_art
 * open modal child dialogs that work on the same queryDataSet1, while del_art deletes in place.
 * Each of the three sets pub_var.new_upd_del, and exit_proc then writes the pending changes back
 * before closing. With def_sel equal to 1, Enter copies the current row into the pub_var.jari_*
 * fields and closes the dialog instead of editing.
 */
package first;

import com.borland.dbswing.CustomColumnsDescriptor;
import com.borland.dbswing.JdbTable;
import com.borland.dbswing.TableScrollPane;
import com.borland.dx.dataset.SortDescriptor;
import com.borland.dx.sql.dataset.QueryDataSet;
import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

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
import java.text.NumberFormat;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.ToolTipManager;
import javax.swing.border.EtchedBorder;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import variables.pub_var;

public class def_hes_jary extends JDialog {
  /**
   * Equals the number of columns in the select list. It is passed as the column index whenever the
   * selection is moved.
   */
  int col_count =12;
  int rec_no=0;
	NumberFormat nf = NumberFormat.getInstance();
	Double double_class=new Double(0);
  BorderLayout borderLayout1 = new BorderLayout();
  /**
   * Reference to the dialog itself, used by exit_proc to empty the content pane.
   */
  JDialog last_frm=this;
  JPanel jPanel1 = new JPanel();
  TableScrollPane tableScrollPane1 = new TableScrollPane();
  JPanel jPanel2 = new JPanel();
  JdbTable jdbTable1 = new JdbTable();
  QueryDataSet queryDataSet1 = new QueryDataSet();
  int rowno = 0;
  int colno = 0;

	/**
	 * Number of rows moved by a single Page Up or Page Down press.
	 */
	int line_per_page=15;

  String serc = "";
  TableColumn col_bank ;
  TableColumn col_saheb_nam ;
  TableColumn col_sh_hesab ;
  TableColumn col_shobe_nam ;
  TableColumn col_tel ;
  TableColumn col_adr ;
  TableColumn col_nazd_name ;
  TableColumn col_bank_name ;
  /**
   * Dark blue background for unselected cells; abi_brith is the light blue background for selected
   * ones.
   */
  Color abi=new Color(0,0,160);
  Color abi_brith=new Color(205,205,255);
  /**
   * Mode flag: 1 makes Enter return the current row through pub_var and close the dialog; any
   * other value makes Enter open the edit dialog.
   */
  int def_sel=0;
  /**
   * Any exception from jbInit is shown in a message box, and the dialog object still exists but is
   * only partly built.
   */
  public def_hes_jary(Frame owner, String title, boolean modal,int sel_def) {
    super(owner, title, modal);
		def_sel=sel_def;
    try {
      jbInit();
      pack();
    }
    catch(Exception exception) {JOptionPane.showMessageDialog(null,exception.getMessage()); }
  }

  private void jbInit() throws Exception {
		// Clears the shared change flag, so exit_proc saves only if one of the add, change or
		// delete paths sets it again.
		pub_var.new_upd_del=0;
    this.getContentPane().add(jPanel1, BorderLayout.WEST);
		setCursor(pub_var.hand_cursor);

		// The position of each field in this select list is the model index used by the
		// TableColumn objects below and by setHiddenColumns. Reordering the fields would put the
		// wrong data under each header.
		pub_var.query(queryDataSet1,"select  tel ,adr ,bank_name ,nazd_name ,saheb_nam "+
			",shobe_nam ,sh_hesab ,bank     ,shobe_cod ,noe ,nazd_code ,bank_code  from jary");
		jdbTable1.setDataSet(queryDataSet1);
		queryDataSet1.open();
		// Marks tel as the row identifier, so rows are told apart by telephone number when changes
		// are written back.
		queryDataSet1.setRowId("tel",true);
		// Sorting is skipped for an empty result.
		if (queryDataSet1.rowCount()!=0)sort_table();

    jdbTable1.getTableHeader().setFont(pub_var.times_plain20);
    jdbTable1.getTableHeader().setBackground(Color.gray.brighter());
    jdbTable1.setFont(pub_var.times_bold16);
    jdbTable1.setGridColor(Color.white.darker());
    jdbTable1.setBorder(BorderFactory.createLineBorder(Color.cyan, 1));
    jdbTable1.setRowHeight(30);
    jdbTable1.setIntercellSpacing(new Dimension(3,3));
    jdbTable1.setPopupMenuEnabled(false);
    jdbTable1.setColumnSortEnabled(true);

    jdbTable1.setForeground(Color.white);
    jdbTable1.setBackground(abi);
		jdbTable1.setEditable(false);

    int x = Toolkit.getDefaultToolkit ().getScreenSize ().width;    int y = Toolkit.getDefaultToolkit ().getScreenSize ().height;


    // Screen width x sets column widths. For example, at 1280 pixels the two x/8 columns get 160
    // and the six x/5 columns get 256, 1856 in total. That is wider than the screen, so the
    // horizontal scroll bar comes into play.
    col_tel = new TableColumn(0);   col_tel.setHeaderValue("تلفن");
    col_tel.setPreferredWidth(x/8);
    col_adr = new TableColumn(1);   col_adr.setHeaderValue("ادرس");
    col_adr.setPreferredWidth(x/5);
    col_bank_name = new TableColumn(2);   col_bank_name.setHeaderValue("نام بانک");
    col_bank_name.setPreferredWidth(x/5);
    col_nazd_name = new TableColumn(3);   col_nazd_name.setHeaderValue("نام نزد بانک");
    col_nazd_name.setPreferredWidth(x/5);
    col_saheb_nam = new TableColumn(4);   col_saheb_nam.setHeaderValue("نام مالک حساب");
    col_saheb_nam.setPreferredWidth(x/5);
    col_shobe_nam = new TableColumn(5);   col_shobe_nam.setHeaderValue("نام شعبه");
    col_shobe_nam.setPreferredWidth(x/5);
    col_sh_hesab = new TableColumn(6);   col_sh_hesab.setHeaderValue("شماره حساب");
    col_sh_hesab.setPreferredWidth(x/5);
    col_bank = new TableColumn(7);   col_bank.setHeaderValue("بانک");
    col_bank.setPreferredWidth(x/8);


    // Maps model indexes 0 to 7 to the configured columns, which fixes their order, headers,
    // widths and renderers.
    jdbTable1.setCustomColumns(new CustomColumnsDescriptor(new int[]{ 0,
    1,2,3,4,5,6,7},new TableColumn[] {col_tel,col_adr,col_bank_name
																			 ,col_nazd_name,col_saheb_nam,col_shobe_nam,col_sh_hesab,col_bank}));

		// Hides shobe_cod, noe, nazd_code and bank_code. They are still loaded because the Enter
		// handler reads them in selection mode.
		jdbTable1.setHiddenColumns(new int[]{8,9,10,11});

		JLabel tel_lable=new JLabel(" ");
		col_tel.setCellRenderer(new PersianRender(tel_lable));
		JLabel adr_lable=new JLabel(" ");
		col_adr.setCellRenderer(new PersianRender(adr_lable));
    JLabel ban_lable=new JLabel(" ");
    col_bank_name.setCellRenderer(new PersianRender(ban_lable));
    JLabel naz_lable=new JLabel(" ");
    col_nazd_name.setCellRenderer(new PersianRender(naz_lable));
    JLabel sah_lable=new JLabel(" ");
    col_saheb_nam.setCellRenderer(new PersianRender(sah_lable));
    JLabel sho_lable=new JLabel(" ");
    col_shobe_nam.setCellRenderer(new PersianRender(sho_lable));
		JLabel sh_lable=new JLabel(" ");
		// The account number column alone uses AdadRender, which centres the text; the other
		// columns are right-aligned by PersianRender.
		col_sh_hesab.setCellRenderer(new AdadRender(sh_lable));
		JLabel bank_lable=new JLabel(" ");
		col_bank.setCellRenderer(new PersianRender(bank_lable));


    // Every navigation case consumes the event and moves queryDataSet1 directly, so the cursor
    // position of the dataset, rather than JTable key bindings, drives the grid.
    jdbTable1.addKeyListener(new KeyAdapter() {
        public void keyPressed(KeyEvent e)  {
          switch (e.getKeyCode()) {
           case KeyEvent.VK_ESCAPE :exit_proc();return;
           case KeyEvent.VK_F12: e.consume();return;
           case KeyEvent.VK_DELETE :
						// When limit is 2 and sub_limit is 5, deleting is refused with a message.
						if (pub_var.limit==2 &&  pub_var.sub_limit==5) {
							JOptionPane.showMessageDialog(null,"امکان پذیر نیست");return;
						}
						del_art();return;
           case KeyEvent.VK_HOME :
							e.consume();if (queryDataSet1.getRowCount() >=1)	queryDataSet1.first();return;
           case KeyEvent.VK_END :
							e.consume();if (queryDataSet1.getRowCount() >=1)queryDataSet1.last();return;
	   // Page Down and Page Up call next or prior line_per_page times, 15 steps each, with no
	   // check for the ends of the data.
	   case KeyEvent.VK_PAGE_DOWN:
						e.consume();
						for (int j=1;j<=line_per_page;j++)
						{queryDataSet1.next();}		return;
	   case KeyEvent.VK_PAGE_UP:
						e.consume();
						for (int j=1;j<=line_per_page;j++)
						{queryDataSet1.prior();}		return;

	   // At row 0 or with no rows, Up does nothing. Down stops likewise at the last row,
	   // getRowCount minus 1.
	   case KeyEvent.VK_UP:
							e.consume();
							if (queryDataSet1.getRow()==0 || queryDataSet1.rowCount()==0) {e.consume();return;}
              queryDataSet1.prior();return;
						case KeyEvent.VK_DOWN:
							e.consume();
							if (queryDataSet1.getRow()==queryDataSet1.getRowCount()-1  || queryDataSet1.rowCount()==0) {e.consume();return;}
							queryDataSet1.next();return;


					 case KeyEvent.VK_INSERT:
						if (pub_var.limit==2 && pub_var.sub_limit==5) {
							// when inserting is not allowed, continues with the Enter handling
							JOptionPane.showMessageDialog(null,"امکان پذیر نیست");
						}
						else {
								e.consume();new_art(e);return;
						}
           case KeyEvent.VK_ENTER:
						 // Selection mode copies every field of the current row, including the
						 // hidden ones, into pub_var, then closes the dialog so the caller can
						 // read them.
						 if (def_sel==1) {
							 pub_var.jari_tel=queryDataSet1.getString("tel");
							 pub_var.jari_adr=queryDataSet1.getString("adr");
							 pub_var.jari_bank_name=queryDataSet1.getString("bank_name");
							 pub_var.jari_bank_code=queryDataSet1.getString("bank_code");
							 pub_var.jari_nazd_name=queryDataSet1.getString("nazd_name");
							 pub_var.jari_nazd_code=queryDataSet1.getString("nazd_code");
							 pub_var.jari_noe=queryDataSet1.getString("noe");
							 pub_var.jari_bank=queryDataSet1.getString("bank");
							 pub_var.jari_saheb_nam=queryDataSet1.getString("saheb_nam");
							 pub_var.jari_shobe_nam=queryDataSet1.getString("shobe_nam");
							 pub_var.jari_shobe_cod=queryDataSet1.getString("shobe_cod");
							 pub_var.jari_sh_hesab=queryDataSet1.getString("sh_hesab");
							 exit_proc();

						 }
						 else {e.consume();
               // Edit mode opens the change dialog only when there is at least one row.
               if (queryDataSet1.rowCount()!=0)tagir_art(e);
						 }

          }
        } public void keyReleased(KeyEvent e) {} });
x = Toolkit.getDefaultToolkit ().getScreenSize ().width;    y = Toolkit.getDefaultToolkit ().getScreenSize ().height;

	
    // The top panel is as wide as the screen and one twentieth of its height; the bottom panel
    // below uses one thirteenth.
    jPanel1.setLayout(new XYLayout(x,y/20));
    tableScrollPane1.getViewport().add(jdbTable1);
    tableScrollPane1.getViewport().setBackground(Color.blue.darker().darker());
    tableScrollPane1.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
    tableScrollPane1.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
    jPanel1.setBackground(Color.LIGHT_GRAY);
    jPanel2.setBackground(Color.LIGHT_GRAY);
    JLabel jbl0 = new JLabel("  ");
    JLabel jbl1 = new JLabel(" Ins = اضافه");
    JLabel jbl3 = new JLabel(" Enter = تغییر ");
    JLabel jbl6 = new JLabel("  ");

    jbl0.setFont(pub_var.times_bold16);jbl1.setFont(pub_var.times_bold16);
    jbl3.setFont(pub_var.times_bold16);jbl6.setFont(pub_var.times_bold16);

    jbl0.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
    jbl1.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
    jbl3.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
    jbl6.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));


    x = Toolkit.getDefaultToolkit ().getScreenSize ().width;    y = Toolkit.getDefaultToolkit ().getScreenSize ().height;
    jPanel2.setLayout(new XYLayout(x,y/13));
    // Key hint labels sit in a row at x = 15, 120, 235 and 380. Their y is y/100+10, for example
    // 20 on a 1024-pixel-high screen.
    jPanel2.add(jbl1,new XYConstraints(15,y/100+10,90,-1));
    jPanel2.add(jbl3,new XYConstraints(120,y/100+10,100,-1));
    jPanel2.add(jbl6,new XYConstraints(235,y/100+10,120,-1));
    jPanel2.add(jbl0,new XYConstraints(380,y/100+10,120,-1));

    this.getContentPane().add(jPanel1,BorderLayout.NORTH);
    this.getContentPane().add(tableScrollPane1,BorderLayout.CENTER);
    this.getContentPane().add(jPanel2,BorderLayout.SOUTH);
    jdbTable1.setOpaque(true);
    tableScrollPane1.setOpaque(true);
    jPanel1.setOpaque(true);
    jPanel2.setOpaque(true);


    // Closing the window by its frame control goes through exit_proc, the same as Escape, so
    // pending changes are saved there too.
    this.addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent e) {exit_proc();}
			// Each time the dialog regains focus, such as after a modal child dialog closes, the
			// table takes focus again and the selection returns to rec_no, the row remembered
			// before that dialog opened.
			public void windowActivated(WindowEvent e) {jdbTable1.requestFocus(true);
			jdbTable1.changeSelection(rec_no,col_count,false,true);
			tableScrollPane1.repaint();
      }
    });
    ToolTipManager.sharedInstance().setEnabled(false);
    // Header clicks can re-sort the rows, so this reinstalls the same eight TableColumn objects
    // and selects row 0.
    jdbTable1.getTableHeader().addMouseListener(new MouseAdapter(){
      public void mouseClicked(MouseEvent e){
				jdbTable1.setCustomColumns(new CustomColumnsDescriptor(new int[]{ 0,
				1,2,3,4,5,6,7},new TableColumn[] {col_tel,col_adr,col_bank_name
																					,col_nazd_name,col_saheb_nam,col_shobe_nam,col_sh_hesab,col_bank}));
				jdbTable1.changeSelection(0,col_count,false,true);
      }
    });
  }
 /**
  * Takes a 1-based start and a length. substr("abcdef",2,3) calls substring(1,4) and returns
  * "bcd". A beg below 1, or a range past the end, throws StringIndexOutOfBoundsException.
  */
 static  String substr(String in,int beg,int tol)
  {
    return in.substring(beg-1,beg+tol-1);
  }

  /**
   * Sorts the dataset on the bank column and then puts the cursor on the first row, which is the
   * row shown selected on opening.
   */
  void sort_table(){
    queryDataSet1.setSort(new SortDescriptor("", new String[] {"bank"},new boolean[] {false},null,0));
		queryDataSet1.first();
  }

	/**
	 * rec_no keeps the current row for windowActivated. The flag set to 1 makes exit_proc save
	 * whatever the child dialog adds to the shared queryDataSet1.
	 */
	protected void new_art(KeyEvent e)
  {

		rec_no=queryDataSet1.getRow();
		pub_var.new_upd_del=1;
		// The child dialog is modal, so setVisible blocks here until it closes; only then does the
		// table repaint.
		JDialog jd = new def_hes_jary_new(null, "جدید", true,queryDataSet1);
		jd.setSize(460,500);
		// Centres the 460-pixel dialog horizontally and places it at a fifth of the screen height.
		// For example, a 1280 by 1024 screen gives x = 410 and y = 204.
		int x = (Toolkit.getDefaultToolkit ().getScreenSize ().width-460)/2;
		int y = Toolkit.getDefaultToolkit ().getScreenSize ().height;
		jd.setLocation(x ,y/5);
		jd.setVisible(true);
		tableScrollPane1.repaint();
		jd=null;

  }

	/**
	 * Same flow as new_art, but opens the change dialog on the current row of queryDataSet1.
	 */
	protected void tagir_art(KeyEvent e)
  {
		rec_no=queryDataSet1.getRow();
		pub_var.new_upd_del=1;
		JDialog jd = new def_hes_jary_upd(null, "تغییر", true,queryDataSet1);
		jd.setSize(460,500);
		int x = (Toolkit.getDefaultToolkit ().getScreenSize ().width-460)/2;
		int y = Toolkit.getDefaultToolkit ().getScreenSize ().height;
		jd.setLocation(x ,y/5);
		jd.setVisible(true);
		tableScrollPane1.repaint();
		jd=null;
  }

  /**
   * Removes the current row from the dataset only. The deletion reaches the database when
   * exit_proc calls saveChanges, which the flag set here makes happen.
   */
  protected void del_art(){
    int row=0;
  	row=queryDataSet1.row();
    rec_no=queryDataSet1.getRow();
    jdbTable1.changeSelection(queryDataSet1.row(),0,true,true);
  	queryDataSet1.deleteRow();
		pub_var.new_upd_del=1;
  	row=queryDataSet1.row();
    // After deletion the dataset cursor rests on a neighbouring row, and the selection follows it.
    jdbTable1.changeSelection(queryDataSet1.row(),col_count,false,true);
		tableScrollPane1.repaint();
  }

  /**
   * Order matters: save first, then close the dataset, then clear and dispose the dialog. If
   * saveChanges throws, the message is shown and the dataset is still closed, and the dialog is
   * disposed either way.
   */
  public void exit_proc(){
		try{
			if (pub_var.new_upd_del!=0) {
        queryDataSet1.saveChanges();
			}
			queryDataSet1.close();
		}
		catch (Exception ex)
		{JOptionPane.showMessageDialog(null,ex.getMessage());
		  queryDataSet1.close();
    }
		last_frm.getContentPane().removeAll();
		dispose();
		System.gc();
  }

  /**
   * Each renderer owns a single JLabel that is reconfigured and returned for every cell of its
   * column. Text is set right to left and right-aligned, with a leading space.
   */
  public class PersianRender implements TableCellRenderer {
    JLabel n_lable ;
    public PersianRender(JLabel in_lable) {
      n_lable=in_lable;
      n_lable.setOpaque(true);
      n_lable.setFont( pub_var.times_plain18);
      n_lable.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
      n_lable.setHorizontalAlignment(SwingConstants.RIGHT);
    }

    /**
     * Three colour states: unselected cells are white on dark blue, selected cells are black on
     * light blue, and the focused selected cell is black on orange. Selection records rowno, and
     * focus also records colno, in the dialog.
     */
    public Component getTableCellRendererComponent(JTable table, Object val,boolean isSelected, boolean hasFocus, int row, int column) {
      if (val!=null && val.toString()!=null)n_lable.setText( " "+val.toString());
      else n_lable.setText( "          ");
      if (isSelected)
      {  n_lable.setForeground(Color.black);
      n_lable.setBackground(abi_brith);
      rowno=row;
      if (hasFocus)
      {colno=column;
      n_lable.setForeground(Color.black);
      n_lable.setBackground(Color.orange);
      }
      }
      else
      {
        n_lable.setForeground(Color.white);
        n_lable.setBackground(abi);
      }
      return  n_lable;
    }
  }

  /**
   * Same colour scheme as PersianRender, but the text is centred, has no padding and uses the
   * farsi21 font.
   */
  public class english_render implements TableCellRenderer {
    JLabel e_lable ;
    public english_render(JLabel en_lable) {
      e_lable=en_lable;
      e_lable.setOpaque(true);
      e_lable.setFont(pub_var.farsi21);
      e_lable.setHorizontalAlignment(SwingConstants.CENTER);
    }

    public Component getTableCellRendererComponent(JTable table, Object val,boolean isSelected, boolean hasFocus, int row, int column) {
      if (val!=null && val.toString()!=null)e_lable.setText( val.toString());
      else e_lable.setText( "              ");
      if (isSelected)
      {  e_lable.setForeground(Color.black);
        e_lable.setBackground(abi_brith);
        rowno=row;
        if (hasFocus)
        {colno=column;
          e_lable.setForeground(Color.black);
          e_lable.setBackground(Color.orange);
        }
      }
			else
      {
        e_lable.setForeground(Color.white);
        e_lable.setBackground(abi);
      }
      return  e_lable;
    }
  }

  /**
   * Formats numeric cells with the default-locale NumberFormat plus a trailing space.
   */
  public class MablaghRender implements TableCellRenderer {
    JLabel d_lable ;
    public MablaghRender(JLabel in_lable) {
      d_lable=in_lable;
      d_lable.setOpaque(true);
      d_lable.setFont(pub_var.adad25);
      d_lable.setHorizontalAlignment(d_lable.RIGHT);
    }

    public Component getTableCellRendererComponent(JTable table, Object val,boolean isSelected, boolean hasFocus, int row, int column) {
      if (val!=null && val.toString()!=null) d_lable.setText( val.toString());
      else d_lable.setText( "          ");
			// Non-blank text must parse as a Double, or Double.valueOf throws
			// NumberFormatException. For example, "1234567" becomes "1,234,567 " in a locale that
			// groups with commas.
			if (d_lable.getText().toString().trim().length()!=0)
			{d_lable.setText(""+nf.format(Double.valueOf(d_lable.getText()))+" ");}
      if (isSelected)
      {  d_lable.setForeground(Color.black);
         d_lable.setBackground(abi_brith);
         rowno=row;
        if (hasFocus)
        { colno=column;
          d_lable.setForeground(Color.black);
          d_lable.setBackground(Color.orange);
        }
      }
			else
      {
        d_lable.setForeground(Color.white);
        d_lable.setBackground(abi);
      }
      return  d_lable;
    }
  }

  /**
   * Centred renderer whose text first passes through pub_var.remove_ashar; null values show as
   * blanks.
   */
  public class AdadRender implements TableCellRenderer {
    JLabel a_lable ;
    public AdadRender(JLabel in_lable) {
      a_lable=in_lable;
      a_lable.setOpaque(true);
      a_lable.setFont(pub_var.adad23);
			a_lable.setHorizontalAlignment(SwingConstants.CENTER);
    }

    public Component getTableCellRendererComponent(JTable table, Object val,boolean isSelected, boolean hasFocus, int row, int column) {
      if (val!=null && val.toString()!=null) a_lable.setText( pub_var.remove_ashar(val.toString()));
      else a_lable.setText( "          ");
      if (isSelected)
      {  a_lable.setForeground(Color.black);
         a_lable.setBackground(abi_brith);
         rowno=row;
        if (hasFocus)
        { colno=column;
          a_lable.setForeground(Color.black);
          a_lable.setBackground(Color.orange);
        }
      }
			else
      {
        a_lable.setForeground(Color.white);
        a_lable.setBackground(abi);
      }
      return  a_lable;
    }
  }

}
