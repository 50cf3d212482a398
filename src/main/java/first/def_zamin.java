/*
 * Shows the hesab accounts at one level of the kol/moin/taf hierarchy in a read-only grid, with
 * footer totals and an F2 filter by barname or hazine. jbInit first runs read_bedehkar, whose
 * modal picker leaves its choice in pub_var.takhfif_kh. The kol and moin codes parsed from that
 * string choose the query and the level shown. Cell renderers draw the ten visible columns,
 * turning codes into names through the noe_kesht and kala_kesht datasets. Modal dialogs return
 * results through static pub_var fields such as temp_int and temp_str, and exit_proc saves pending
 * edits only when pub_var.new_upd_del is non-zero.
 */
package first;

import com.borland.dbswing.CustomColumnsDescriptor;
import com.borland.dbswing.JdbTable;
import com.borland.dbswing.TableScrollPane;
import com.borland.dx.sql.dataset.QueryDataSet;
import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import date_tools.code_pars;
import date_tools.def_bongah_liste;
import date_tools.get_string;
import date_tools.please_wait;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.ComponentOrientation;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.IOException;
import java.math.BigDecimal;
import java.text.NumberFormat;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import office.word_excell;

import variables.pub_var;

public class def_zamin extends JDialog
{
    /**
     * Starts false and is set true by the first fil_ter call; from then on fil_ter narrows the
     * rows already loaded instead of running a new query.
     */
    boolean f2_zade=false;
    /**
     * Column index that changeSelection moves focus to after a delete, a search or a filter.
     */
    int col_count=3;
    /**
     * Row position remembered by the edit, delete, search and filter methods; fil_ter and serch
     * select it again.
     */
    int rec_no=0;
    /**
     * Uses the default locale's grouping, shared by MablaghRender and tah_jam.
     */
    NumberFormat nf = NumberFormat.getInstance();
    Double  double_class=new Double(0);
    BorderLayout borderLayout1 = new BorderLayout();
    /**
     * Always this dialog; exit_proc empties its content pane before disposing.
     */
    JDialog last_frm=this;
    JPanel jPanel1 = new JPanel();
    TableScrollPane tableScrollPane1 = new TableScrollPane();
    JPanel jPanel2 = new JPanel();
    JdbTable jdbTable1 = new JdbTable();
    QueryDataSet queryDataSet1 = new QueryDataSet();
    /**
     * Lookup rows opened in jbInit; noe_kesht_Render scans them to turn a code into a name, and
     * exit_proc closes them.
     */
    QueryDataSet  noe_kesht=new QueryDataSet();
    QueryDataSet  kala_kesht=new QueryDataSet();
    /**
     * Running totals written by tah_jam; the footer shows the double sums rather than these
     * floats.
     */
    float   tot_mas_zam=0;
    float   tot_mas_kesh=0;
    float   tot_mas_ab=0;
    /**
     * Renderers store the last selected row and focused column here as they paint; serch also sets
     * rowno.
     */
    int  rowno=0;
    int  colno=0;
    int  line_per_page=17;
    /**
     * kol and moin codes parsed from pub_var.takhfif_kh; 0 means that part was blank. They choose
     * the query level, go to the new and edit dialogs, and fix the kol that show_excell lists.
     */
    int  tkol_cod=0;
    int  tmoi_cod=0;
    /**
     * 5 filters on barname, 6 on hazine, 0 when the picker returned nothing; fil_ter switches on
     * it.
     */
    int item_no=0;
    /**
     * Last search text after pub_var.dorost and the character swap in serch.
     */
    String serc="";
    TableColumn col_code;
    TableColumn col_name;
    TableColumn col_mas_kesht;
    TableColumn col_mas_zamin;
    TableColumn col_gor_kesht;
    TableColumn col_noe_kesht;
     TableColumn col_chah;
     TableColumn col_feshar;
    TableColumn col_masraf_ab;
    TableColumn col_mojry;
    /**
     * abi is the unselected cell background used by most renderers; abi_brith is the selected-row
     * background.
     */
    Color abi=new Color(0, 0, 160);
    Color abi_brith=new Color(205, 205, 255);
    JLabel jbl0;
    JLabel jbl1;
    JLabel jbl3;
    JLabel jbl6;
    /**
     * jbl7 to jbl9 are text fields that tah_jam fills with the three column totals.
     */
    JTextField jbl7;
    JTextField jbl8;
    JTextField jbl9;
  /**
   * Colors used only by tik_render, one pair each for selected, focused and unselected cells.
   */
  Color hilight_Select_Forground=Color.black;
   Color hilight_Select_background=Color.cyan;
   Color hilight_Fucuse_forground=Color.black;
   Color hilight_Fucuse_background=Color.cyan;
   Color hilight_Unselect_Forground=Color.black;
   Color hilight_Unselect_background=pub_var.tosi;
    /**
     * Builds the whole dialog in jbInit, then packs it. An exception during setup is shown only as
     * a message, so the dialog can open partly built.
     */
    public def_zamin(Frame frame, String title, boolean modal)
    {
        super(frame, title, modal);
        try
        {
            jbInit();
            pack();
        }
        catch (Exception ex)
        {
            JOptionPane.showMessageDialog(null, ex.getMessage());
        }
    }

    /**
     * Order matters here: read_bedehkar must run first because its choice fills takhfif_kh, the
     * lookups must be open before any renderer paints, and tah_jam can only run after jbl7 to jbl9
     * exist.
     */
    private void jbInit() throws Exception
    {
        // Clears the shared results so stale values from an earlier dialog are not read;
        // new_upd_del of 0 means exit_proc will not save.
        pub_var.temp_str="";
        pub_var.new_upd_del=0;
        this.getContentPane().add(jPanel1, BorderLayout.WEST);
        this.setCursor(pub_var.hand_cursor);
        read_bedehkar();
        pub_var.query(noe_kesht,"select * from table_noe_kesht");
        noe_kesht.open();
        // Marks code as the row identifier of the lookup dataset, as the other datasets do with
        // their own key columns.
        noe_kesht.setRowId("code",true);

        pub_var.query(kala_kesht,"select * from table_kala_kesht");
        kala_kesht.open();
        kala_kesht.setRowId("code",true);

        // No account was chosen. The kol=-1 query keeps the same column list, so the custom
        // columns and hidden indexes below still match.
        if (pub_var.takhfif_kh.trim().length()==0) {
            tkol_cod=0;
            tmoi_cod=0;
            pub_var.new_upd_del=0;
            pub_var.query(queryDataSet1,"select  feshar ,masraf_ab ,mojry_name ,for_name, barname ,hazine ,kharid ,forosh ,name ,kol       ,row_id  ,adr ,tel ,fax ,moin ,taf ,vahed ,mojodi ,kharid ,forosh ,sod_zian ,goroh ,mab_bes ,mab_bed ,mand_bes ,mand_bed ,ostan ,shahr ,for_code   ,mojry_code   from hesab  where kol=-1 order by kol");
        }else
        {
            // Reads the kol code from pub_var.substr(takhfif_kh,1,4) and the moin code from
            // pub_var.substr(takhfif_kh,6,4); a blank part gives 0 and a non-numeric part throws
            // NumberFormatException.
            tkol_cod= pub_var.substr(pub_var.takhfif_kh,1,4).trim().length()!=0 ? Integer.valueOf(pub_var.substr(pub_var.takhfif_kh,1,4).trim()).intValue():0;
            tmoi_cod= pub_var.substr(pub_var.takhfif_kh,6,4).trim().length()!=0 ? Integer.valueOf(pub_var.substr(pub_var.takhfif_kh,6,4).trim()).intValue():0;
        // Both codes 0 lists the top-level kol rows, kol only lists the moin rows under it, and
        // kol with moin lists its taf rows. The tenth selected column is swapped to kol, moin or
        // taf, so visible column 9 always shows the code of the listed level.
        if (tkol_cod==0 & tmoi_cod==0) {
            pub_var.query(queryDataSet1,"select   feshar ,masraf_ab ,mojry_name ,for_name ,barname ,hazine ,kharid ,forosh ,name ,kol        ,row_id ,adr ,tel   ,fax ,moin ,taf ,vahed ,mojodi ,kharid ,forosh ,sod_zian ,goroh ,mab_bes ,mab_bed ,mand_bes ,mand_bed ,ostan ,shahr ,for_code  ,mojry_code      from hesab  where kol<>0 AND moin=0 AND taf=0 order by kol");
        }
        if (tkol_cod!=0 & tmoi_cod==0) {
            pub_var.query(queryDataSet1,"select   feshar ,masraf_ab ,mojry_name ,for_name ,barname ,hazine ,kharid ,forosh ,name ,moin       ,row_id ,adr ,tel  ,fax ,kol ,taf ,vahed ,mojodi ,kharid ,forosh ,sod_zian ,goroh ,mab_bes ,mab_bed ,mand_bes ,mand_bed ,ostan ,shahr ,for_code  ,mojry_code   from hesab  where kol="+tkol_cod+" and moin<>0 and taf=0 order by moin");
        }
        if (tkol_cod!=0 & tmoi_cod!=0) {
            pub_var.query(queryDataSet1,"select   feshar ,masraf_ab ,mojry_name ,for_name ,barname ,hazine ,kharid ,forosh ,name ,taf       ,row_id ,adr ,tel   ,fax ,kol ,moin ,vahed ,mojodi ,kharid ,forosh ,sod_zian ,goroh ,mab_bes ,mab_bed ,mand_bes ,mand_bed ,ostan ,shahr ,for_code ,mojry_code    from hesab  where kol="+tkol_cod+" and moin="+tmoi_cod+" AND  taf<>0 order by taf");
        }
	}
      // The 30 selected columns, indexed 0 to 29, are what setCustomColumns and setHiddenColumns
      // below refer to by position.
      queryDataSet1.open();
     queryDataSet1.setRowId("row_id",true);
     jdbTable1.setDataSet(queryDataSet1);
     jbl0=new JLabel(" F8 = چاپ");
     jbl1=new JLabel(" Enter = تفصیلی");
     jbl3=new JLabel(" C+Enter = تغییر ");
     jbl6=new JLabel(" Space = جستجو ");
     // Text fields rather than labels, so the totals can be selected and copied.
     jbl7=new JTextField(" ");
     jbl8=new JTextField(" ");
     jbl9=new JTextField(" ");
     jbl0.setFont(pub_var.times_bold16);
     jbl1.setFont(pub_var.times_bold16);
     jbl3.setFont(pub_var.times_bold16);
     jbl6.setFont(pub_var.times_bold16);

     jbl7.setFont(pub_var.farsi22);
     jbl8.setFont(pub_var.farsi22);
     jbl9.setFont(pub_var.farsi22);
     jbl0.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
     jbl1.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
     jbl3.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
     jbl6.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
     jbl7.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
     jbl8.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
     jbl9.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
     jbl7.setBackground(Color.orange.darker());
     jbl8.setBackground(Color.orange.darker());
     jbl9.setBackground(Color.orange.darker());
     jbl7.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
     jbl8.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
     jbl9.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
     tah_jam();
     // A click on the Enter hint builds a synthetic VK_ENTER KeyEvent and hands it to
     // jdbTable1.keyPressed, so the mouse follows the same path as the key.
     jbl1.addMouseListener(new MouseAdapter() {
      public void mouseClicked(MouseEvent e) {
            pub_var.new_upd_del=0;
           KeyEvent kk=new KeyEvent(jbl1,1,1,1,KeyEvent.VK_ENTER,' ');
            jdbTable1.keyPressed(kk);
       }
     });

    jdbTable1.getTableHeader().setFont(pub_var.times_plain20);
    jdbTable1.getTableHeader().setBackground(Color.gray.brighter());

    jdbTable1.setFont(pub_var.times_bold16);
    jdbTable1.setGridColor(Color.white.darker());
    jdbTable1.setBorder(BorderFactory.createLineBorder(Color.cyan,1));
    jdbTable1.setRowHeight(30);
    jdbTable1.setIntercellSpacing(new Dimension(3, 3));
    // The grid is read-only and sortable by header; changes go through the new and edit dialogs or
    // deleteRow.
    jdbTable1.setPopupMenuEnabled(false);
    jdbTable1.setColumnSortEnabled(true);
    jdbTable1.setForeground(Color.white);
    jdbTable1.setBackground(abi);
    jdbTable1.setEditable(false);
      // Column widths scale with screen width; at 1920 pixels col_mojry gets 192, col_noe_kesht
      // 1920/13+5 = 152, col_mas_zamin 137 and col_name 1920/3-50 = 590.
      int x=Toolkit.getDefaultToolkit().getScreenSize().width;
   int y=Toolkit.getDefaultToolkit().getScreenSize().height;

    // The index passed to each TableColumn is a position in the select list: 0 feshar, 1
    // masraf_ab, 2 mojry_name, 3 for_name, 4 barname, 5 hazine, 6 kharid, 7 forosh, 8 name, 9 the
    // level code.
    col_feshar = new TableColumn(0);
    col_feshar.setHeaderValue("فشار") ;
    col_feshar.setPreferredWidth(50);

    col_masraf_ab = new TableColumn(1);
    col_masraf_ab.setHeaderValue("مصرف آب") ;
    col_masraf_ab.setPreferredWidth(100);

    col_mojry = new TableColumn(2);
    col_mojry.setHeaderValue("نام مجری") ;
    col_mojry.setPreferredWidth(x/10);

     col_chah=new TableColumn(3);
    col_chah.setHeaderValue("نام چاه") ;
    col_chah.setPreferredWidth(x/10);

 col_noe_kesht=new TableColumn(4);
    col_noe_kesht.setHeaderValue("نوع کشت") ;
    col_noe_kesht.setPreferredWidth((x/13)+5);

   col_gor_kesht=new TableColumn(5);
    col_gor_kesht.setHeaderValue("نوع کالا") ;
    col_gor_kesht.setPreferredWidth(x/13);

    col_mas_zamin=new TableColumn(6);
    col_mas_zamin.setHeaderValue("مساحت زمین") ;
    col_mas_zamin.setPreferredWidth(x/14);

    col_mas_kesht=new TableColumn(7);
    col_mas_kesht.setHeaderValue("مساحت کشت") ;
    col_mas_kesht.setPreferredWidth(x/14);

    col_name=new TableColumn(8);
    col_name.setHeaderValue("نام") ;
    col_name.setPreferredWidth((x/3)-50);

    col_code = new TableColumn(9);
    col_code.setHeaderValue("کد") ;
    col_code.setPreferredWidth(50);



		this.jdbTable1.setCustomColumns(new CustomColumnsDescriptor(new int[] {0,1,2,3,4,5,6,7,8,9} ,
                                 new TableColumn[] {col_feshar,col_masraf_ab, col_mojry, col_chah, col_noe_kesht, col_gor_kesht ,col_mas_zamin,col_mas_kesht,col_name,col_code}  ));
		// Columns 10 to 29 stay loaded for saving, searching and eslah but are not drawn.
		this.jdbTable1.setHiddenColumns(new int[] {10,11,12,13,14,15,16,17,18,19,20,21,22,23,24,25,26,27,28,29});

		 // Each column gets its own JLabel, because a renderer rewrites its label on every paint
		 // and a shared label would mix the settings of two columns.
		 JLabel  lbl_feshar = new JLabel(" ");
		 col_feshar.setCellRenderer(new tik_render(lbl_feshar));

          JLabel  mas_ab= new JLabel(" ");
		 col_masraf_ab.setCellRenderer(new MablaghRender(mas_ab));

		 JLabel  moj_lable= new JLabel(" ");
		 col_mojry.setCellRenderer(new PersianRender(moj_lable));

		 JLabel  chah_lable= new JLabel(" ");
		 col_chah.setCellRenderer(new PersianRender(chah_lable));

		 JLabel  noe_kesht_lable= new JLabel(" ");
		 col_noe_kesht.setCellRenderer(new noe_kesht_Render(noe_kesht_lable));

		 JLabel  noe_kala_lable= new JLabel(" ");
		 col_gor_kesht.setCellRenderer(new noe_kala_Render(noe_kala_lable));

		 JLabel  mas_zam_lable= new JLabel(" ");
		 col_mas_zamin.setCellRenderer(new MablaghRender(mas_zam_lable));

 		 JLabel  mas_kesh_lable= new JLabel(" ");
		 col_mas_kesht.setCellRenderer(new MablaghRender(mas_kesh_lable));

         JLabel  nam_lable= new JLabel(" ");
		 col_name.setCellRenderer(new  PersianRender(nam_lable));

		 JLabel  code_lable= new JLabel(" ");
		 col_code.setCellRenderer(new  AdadRender(code_lable));

          // Keyboard handling for the grid is done by def_zamin_jdbTable1_keyAdapter, which
          // receives this dialog.
          jdbTable1.addKeyListener(new def_zamin_jdbTable1_keyAdapter(this));

		x=Toolkit.getDefaultToolkit().getScreenSize().width;
		y=Toolkit.getDefaultToolkit().getScreenSize().height;
      // Top strip as wide as the screen and a fifteenth of its height, holding only the F2 button.
      jPanel1.setLayout(new XYLayout(x,y/15));

        JTextField jbl10=new JTextField(" F2 = فیلتر / گزارشات ");
        jbl10.setFont(pub_var.times_plain20);
        jbl10.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
        jbl10.setBackground(Color.yellow.darker());

        jbl10.addMouseListener(new MouseAdapter() {
                public void mouseClicked(MouseEvent e) {
                    get_f2();
                }
          });
          // Placed 5 pixels from the left, a sixtieth of the screen height down, 180 pixels wide.
          jPanel1.add(jbl10, new XYConstraints(5,y/60,180,-1));

      tableScrollPane1.getViewport().add(jdbTable1, null);
      tableScrollPane1.getViewport().setBackground(Color.blue.darker().darker());
      tableScrollPane1.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
      tableScrollPane1.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
     jPanel1.setBackground(Color.LIGHT_GRAY);

      jPanel2.setBackground(Color.LIGHT_GRAY);
       x=Toolkit.getDefaultToolkit().getScreenSize().width;
      y=Toolkit.getDefaultToolkit().getScreenSize().height;
      jPanel2.setLayout(new XYLayout(x,((y/13)+5)));
      // The hints are laid out from the right edge; at 1920 pixels they start at 1470, 1570, 1670
      // and 1770. The jbl7 and jbl8 totals sit at 950 and 1052, jbl9 at 90.
      jPanel2.add(jbl0, new XYConstraints(x-450,(y/100)+10,100,-1));
      jPanel2.add(jbl1, new XYConstraints(x-350,(y/100)+10,100,-1));
      jPanel2.add(jbl3, new XYConstraints(x-250,(y/100)+10,100,-1));
      jPanel2.add(jbl6, new XYConstraints(x-150,(y/100)+10,120,-1));
     jPanel2.add(jbl7, new XYConstraints((x/2)-10,(y/100)+10,100,-1));
     jPanel2.add(jbl8, new XYConstraints((x/2)+92,(y/100)+10,100,-1));
     jPanel2.add(jbl9, new XYConstraints(90,(y/100)+10,100,-1));

      // jPanel1 was added at WEST earlier; adding it again takes it out of that slot and places it
      // at NORTH.
      this.getContentPane().add(jPanel1, BorderLayout.NORTH);
      this.getContentPane().add(tableScrollPane1, BorderLayout.CENTER);
      this.getContentPane().add(jPanel2, BorderLayout.SOUTH);
      jdbTable1.setOpaque(true);
      tableScrollPane1.setOpaque(true);
      jPanel1.setOpaque(true);
      jPanel2.setOpaque(true);

         // Closing the window runs exit_proc, which saves and disposes;
         // def_zamin_this_windowAdapter also receives the window events.
         this.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
              exit_proc();
            }});
         this.addWindowListener(new def_zamin_this_windowAdapter(this));

 // Turns off tooltips through the shared ToolTipManager, which affects every component in the
 // application, not only this grid.
 javax.swing.ToolTipManager.sharedInstance().setEnabled(false);
  // On each header press every header text is reset to its getColumnName value, then the pressed
  // column is wrapped in angle brackets, marking it as the one just used for sorting.
  jdbTable1.getTableHeader().addMouseListener(new MouseAdapter() {
        @Override
        public void mousePressed(MouseEvent e) {
            for(int i=0;i<jdbTable1.getColumnCount();i++)
                jdbTable1.getColumn(jdbTable1.getColumnName(i)).setHeaderValue(jdbTable1.getColumnName(i));
            int ii=jdbTable1.columnAtPoint(e.getPoint());
            jdbTable1.getColumn(jdbTable1.getColumnName(ii)).setHeaderValue("<"+jdbTable1.getColumnName(ii)+">");
            jdbTable1.getTableHeader().repaint();
        }

    });
  // A second header listener, def_zamin_jdbTable1_header_mouseAdapter, gets the same presses after
  // the marking one above.
  jdbTable1.getTableHeader().addMouseListener(new def_zamin_jdbTable1_header_mouseAdapter(this));

};
/**
 * Uses a 1-based start and a length: substr("ABCDEF",2,3) gives "BCD". A range past the end throws
 * StringIndexOutOfBoundsException.
 */
static String substr(String in,int beg,int tol) { return in.substring(beg-1,beg-1+tol); }
/**
 * Sets new_upd_del to 1 so exit_proc will call saveChanges, then opens the modal def_zamin_new on
 * the same dataset and level codes. Centering uses 560 for the height: on 1920 by 1080 the dialog
 * lands at 730, 260.
 */
protected void new_art()
{
    rec_no=queryDataSet1.getRow();
    pub_var.new_upd_del=1;
    JDialog jd = new def_zamin_new(null,"جدید",true,queryDataSet1,tkol_cod,tmoi_cod);
    jd.setSize(460,600);
    int x = (Toolkit.getDefaultToolkit().getScreenSize().width-460)/2;
    int y = Toolkit.getDefaultToolkit().getScreenSize().height;
    jd.setLocation(x,(y-560)/2);
    jd.setVisible(true);
    tableScrollPane1.repaint();
    jd=null;
}
/**
 * Same flow as new_art, with def_zamin_upd editing the current row of queryDataSet1.
 */
protected void tagir_art()
{
    rec_no=queryDataSet1.getRow();
    pub_var.new_upd_del=1;
    JDialog jd = new def_zamin_upd(null,"جدید",true,queryDataSet1,tkol_cod,tmoi_cod);
    jd.setSize(460,600);
    int x = (Toolkit.getDefaultToolkit().getScreenSize().width-460)/2;
    int y = Toolkit.getDefaultToolkit().getScreenSize().height;
    jd.setLocation(x,(y-560)/2);
    jd.setVisible(true);
    tableScrollPane1.repaint();
    jd=null;
}
/**
 * Deletes the current row only when is_in_sanad finds no document line using its kol and moin; the
 * delete stays pending until exit_proc saves it, because new_upd_del is set to 1.
 */
protected void del_art(KeyEvent e)
{
 int row=0;
    row=queryDataSet1.row();
    rec_no=queryDataSet1.getRow();
     if  (!is_in_sanad(queryDataSet1.getInt("kol"),queryDataSet1.getInt("moin")))
     {
            // Selects the row before deleting, and afterwards selects the row the cursor moved to,
            // at column col_count.
            jdbTable1.changeSelection(queryDataSet1.row(),0,true,true);
            queryDataSet1.deleteRow();
            pub_var.new_upd_del=1;
            row=queryDataSet1.row();
            jdbTable1.changeSelection(queryDataSet1.row(),col_count,false,true);
    }else
           JOptionPane.showMessageDialog(null,"ابتدا این کد را از سندهای حسابداری مربوطه حذف نموده , سپس اقدام به این عمل نمائید");
    tableScrollPane1.repaint();
}
/**
 * Lookups close first; pending inserts, edits and deletes are written only when new_upd_del is
 * non-zero. A failed save shows the message and the dataset is closed without the changes, then
 * the dialog is emptied and disposed.
 */
public void exit_proc() {
    noe_kesht.close();
    kala_kesht.close();
  if (pub_var.new_upd_del!=0)
    {
        try
        {
            queryDataSet1.saveChanges();
        }
        catch (Exception ex)
        {
            JOptionPane.showMessageDialog(null,ex.getMessage());
            queryDataSet1.close();
        }
    }
	queryDataSet1.close();
       last_frm.getContentPane().removeAll();
       this.dispose();
       // Only asks the JVM to collect garbage; it has no effect on what was saved.
       System.gc();
	}



/**
 * Shows pub_var.tick for any non-blank value and a blank for null or whitespace, used for the
 * feshar column.
 */
public class tik_render implements TableCellRenderer {
 JLabel t_lable;
 public tik_render(JLabel en_lable) {
                         t_lable=en_lable;
                         t_lable.setOpaque(true);
                         t_lable.setFont(pub_var.times_bold16);
                         t_lable.setHorizontalAlignment(JLabel.CENTER);
     }
   /**
    * Swing paints many cells with the one returned label, so text and both colors are set on every
    * call; skipping a branch would carry the previous cell's look over.
    */
   public Component getTableCellRendererComponent(JTable table,Object val,boolean isSelected,boolean hasFocus,int row,int column) {
       if(val==null || val.toString()==null) t_lable.setText(" ");
         else
       {
           if(val.toString().trim().length()==0)
                t_lable.setText(" ");
           else
              t_lable.setText(pub_var.tick);
     }
       // Selected cells also record the painted row in rowno, and the focused cell its column in
       // colno.
       if(isSelected)
       {
               t_lable.setForeground(hilight_Select_Forground);
               t_lable.setBackground(hilight_Select_background);
               rowno=row;
               if(hasFocus)
                      { colno=column;
                      t_lable.setForeground(hilight_Fucuse_forground);
                      t_lable.setBackground(hilight_Fucuse_background);
                }
       }else
       {
          t_lable.setForeground(hilight_Unselect_Forground);
          t_lable.setBackground(hilight_Unselect_background);
       }
     return t_lable;
 }
};



/**
 * Right-aligned, right-to-left text with one leading space; null shows ten spaces, which keeps the
 * cell from collapsing.
 */
public class PersianRender implements TableCellRenderer {
    JLabel n_lable;
    public PersianRender(JLabel in_lable) {
     n_lable=in_lable;
     n_lable.setOpaque(true);
     n_lable.setFont(pub_var.times_plain18);
    n_lable.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
    n_lable.setHorizontalAlignment(JLabel.RIGHT);
    }
   public Component getTableCellRendererComponent(JTable table,Object val,boolean isSelected,boolean hasFocus,int row,int column) {
         if(val==null || val.toString()==null) n_lable.setText("          ");
         else
             n_lable.setText(" "+val.toString());
       if(isSelected)
       {
           n_lable.setForeground(Color.black);
           n_lable.setBackground(abi_brith);
         rowno=row;
         if(hasFocus)
                { colno=column;
              n_lable.setForeground(Color.black);
                n_lable.setBackground(Color.orange);
          }
       }else
       { n_lable.setForeground(Color.white);
         n_lable.setBackground(abi);
       }
       return n_lable;
   }
 };


/**
 * Turns the barname code into its name from table_noe_kesht. The value is parsed with
 * Integer.valueOf, so a non-numeric cell throws NumberFormatException.
 */
public class noe_kesht_Render implements TableCellRenderer {
    JLabel noe_kesht_lable;
    public noe_kesht_Render(JLabel en_lable) {
     noe_kesht_lable=en_lable;
     noe_kesht_lable.setOpaque(true);
     noe_kesht_lable.setFont(pub_var.farsi21);
    noe_kesht_lable.setHorizontalAlignment(JLabel.CENTER);
    }
   public Component getTableCellRendererComponent(JTable table,Object val,boolean isSelected,boolean hasFocus,int row,int column) {
         if(val==null || val.toString()==null) noe_kesht_lable.setText("   ");
         else
             { int cod=Integer.valueOf(val.toString().trim());
                 String sx="";
                  // Linear scan from the first row on every paint, which moves the shared
                  // noe_kesht cursor; a code with no match shows an empty cell.
                  noe_kesht.first();
                  while (noe_kesht.inBounds())
                  {
                      if (noe_kesht.getInt("code")==cod)
                      {
                           sx=noe_kesht.getString("name");
                           break;
                      }
                      noe_kesht.next();
                  }
                  noe_kesht_lable.setText(sx);
         }
       if(isSelected)
       {
           noe_kesht_lable.setForeground(Color.black);
           noe_kesht_lable.setBackground(abi_brith);
           rowno=row;
           if(hasFocus)
              {
                 colno=column;
                  noe_kesht_lable.setForeground(Color.black);
                  noe_kesht_lable.setBackground(Color.orange);
            }
       }else
       {
           noe_kesht_lable.setForeground(Color.white);
           noe_kesht_lable.setBackground(abi);
       }
       return noe_kesht_lable;
   }
 };



/**
 * Same lookup as noe_kesht_Render, for the hazine column against table_kala_kesht.
 */
public class noe_kala_Render implements TableCellRenderer {
    JLabel gor_kesht_lable;
    public noe_kala_Render(JLabel en_lable) {
     gor_kesht_lable=en_lable;
     gor_kesht_lable.setOpaque(true);
     gor_kesht_lable.setFont(pub_var.farsi21);
    gor_kesht_lable.setHorizontalAlignment(JLabel.CENTER);
    }
   public Component getTableCellRendererComponent(JTable table,Object val,boolean isSelected,boolean hasFocus,int row,int column) {
         if(val==null || val.toString()==null) gor_kesht_lable.setText("    ");
         else
            { int cod=Integer.valueOf(val.toString().trim());
                 String sx="";
                  kala_kesht.first();
                  while (kala_kesht.inBounds())
                  {
                      if (kala_kesht.getInt("code")==cod)
                      {
                           sx=kala_kesht.getString("name");
                           break;
                      }
                      kala_kesht.next();
                  }
                  gor_kesht_lable.setText(sx);
         }
       if(isSelected)
       {
        gor_kesht_lable.setForeground(Color.black);
        gor_kesht_lable.setBackground(abi_brith);
         rowno=row;
         if(hasFocus)
                { colno=column;
                    gor_kesht_lable.setForeground(Color.black);
                    gor_kesht_lable.setBackground(Color.orange);
                 }
       }else
       { gor_kesht_lable.setForeground(Color.white);
                 gor_kesht_lable.setBackground(abi);
       }
       return gor_kesht_lable;
   }
 };

/**
 * Right-aligned number cells: the text is parsed back to a Double and formatted with nf, so
 * 12345.5 shows as 12,345.5 plus a trailing space under comma grouping.
 */
public class MablaghRender implements TableCellRenderer {
    JLabel d_lable;
    public MablaghRender(JLabel in_lable) {
     d_lable=in_lable;
     d_lable.setOpaque(true);
     d_lable.setFont(pub_var.adad25);
    d_lable.setHorizontalAlignment(JLabel.RIGHT);
    }
   public Component getTableCellRendererComponent(JTable table,Object val,boolean isSelected,boolean hasFocus,int row,int column) {
         if(val==null || val.toString()==null) d_lable.setText("          ");
         else
            d_lable.setText(val.toString());
       // A null value leaves only spaces, which trim to empty, so no parse is tried; any other
       // non-numeric text throws NumberFormatException.
       if (d_lable.getText().toString().trim().length()!=0)
           d_lable.setText(nf.format(Double.valueOf(d_lable.getText()))+" ");
       if(isSelected)
       {
           d_lable.setForeground(Color.black);
           d_lable.setBackground(abi_brith);
         rowno=row;
         if(hasFocus)
                { colno=column;
                d_lable.setForeground(Color.black);
                d_lable.setBackground(Color.orange);
          }
       } else
       {
        d_lable.setForeground(Color.white);
               d_lable.setBackground(abi);
       }
       return d_lable;
    }
 };


/**
 * Centered code column; the text goes through pub_var.remove_ashar before display.
 */
public class AdadRender implements TableCellRenderer {
    JLabel a_lable;
    public AdadRender(JLabel in_lable) {
     a_lable=in_lable;
     a_lable.setOpaque(true);
     a_lable.setFont(pub_var.adad23);
    a_lable.setHorizontalAlignment(JLabel.CENTER);
    }
   public Component getTableCellRendererComponent(JTable table,Object val,boolean isSelected,boolean hasFocus,int row,int column) {
         if(val==null || val.toString()==null) a_lable.setText("          ");
         else
             a_lable.setText(pub_var.remove_ashar(val.toString()));
       if(isSelected)
       {
           a_lable.setForeground(Color.black);
           a_lable.setBackground(abi_brith);
         rowno=row;
         if(hasFocus)
                { colno=column;
                  a_lable.setForeground(Color.black);
                  a_lable.setBackground(Color.orange);
          }
       } else
       {  a_lable.setForeground(Color.white);
               a_lable.setBackground(abi);
       }
      return a_lable;
   }
 }







/**
 * Resets temp_str and temp_int before the picker, so a value left from an earlier dialog cannot
 * look like a choice.
 */
private void read_bedehkar()
    {
        pub_var.temp_str="";
        pub_var.temp_int=0;
      // The picker sits at 12 percent of width and of the reduced height, sized 40 percent by 90
      // percent of it: on 1920 by 1080 height becomes 972, location 230, 116 and size 768 by 874.
      Dimension scr_dim = Toolkit.getDefaultToolkit().getScreenSize();
      int   width=scr_dim.width;
      int   height=(scr_dim.height*90)/100;
      String cond=make_query();
      // The where clause comes entirely from make_query; a blank pub_var.prevent_kol gives kol=-1,
      // an empty list. The picker is modal and reports its choice through pub_var.temp_int. A
      // value of 0 after it closes means nothing was chosen, and takhfif_kh is cleared.
      JDialog bon_templat= new  def_bongah_liste(null,"inee",true,"select  name , kol  from  hesab where "+cond,3);
	  bon_templat.setLocation(width*12/100, height*12/100);
	  bon_templat.setSize(width*40/100, height*90/100);
      bon_templat.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
	  bon_templat.setTitle("");
	  bon_templat.setVisible(true);
	  bon_templat=null;
        if (pub_var.temp_int!=0)
        {
              // The chosen code is brought to standard form and kept in takhfif_kh, which jbInit
              // and fil_ter parse; the title then shows pub_var.name_hesab after cod_to_name has
              // run.
              code_pars cp=new code_pars();
              pub_var.takhfif_kh=cp.standard(pub_var.temp_int+"");
              cp.cod_to_name(pub_var.takhfif_kh);
              setTitle("حساب  : "+pub_var.name_hesab);
        }else
        {
            pub_var.takhfif_kh="";
        }
    }

/**
 * Builds k-m-0, for example 12-3-0, standardizes it with code_pars, and reports true when any
 * asnad row's hesabno has the same first 10 characters.
 */
private boolean  is_in_sanad(int k,int m)
{
   boolean ansr=false;
   String thes=k+"-"+m+"-0";
   code_pars cp=new code_pars();
   thes=cp.standard(thes);
   QueryDataSet qdss=new QueryDataSet();
   // The row id is set only to open the set; the answer comes from rowCount alone, and the query
   // is closed before returning.
   pub_var.query(qdss,"select sanadno ,hesabno from asnad where substring(hesabno FROM 1 FOR 10)='"+pub_var.substr(thes,1,10)+"'");
   qdss.open();
   qdss.setRowId("sanadno",true);
   if  (qdss.rowCount()==0)        ansr=false;
       else     ansr=true;
   qdss.close();
   return ansr;
}

/**
 * Copies address, phone, names, for_code, province and city from a hesab row into the current row
 * and saves at once. That row has the kol read from the first 4 characters of parameters.ashkhas
 * and the current moin and taf.
 */
private  void eslah()
{
    QueryDataSet qds_eslah=new QueryDataSet();
    pub_var.query(qds_eslah,"select ashkhas from parameters");
    qds_eslah.open();
    qds_eslah.setRowId("ashkhas",true);
    String shakhs=qds_eslah.getString("ashkhas");
    qds_eslah.close();
    // A blank or non-numeric kol part in ashkhas throws NumberFormatException; the lookup also
    // expects at least one parameters row and a matching hesab row.
    int k=Integer.valueOf(pub_var.substr(shakhs,1,4).trim());
    int m=queryDataSet1.getInt("moin");
    int t=queryDataSet1.getInt("taf");
    pub_var.query(qds_eslah,"select * from hesab where kol="+k+" and moin="+m+" and taf="+t);
    qds_eslah.open();
    qds_eslah.setRowId("kol",true);
    queryDataSet1.setString("adr",qds_eslah.getString("adr"));
    queryDataSet1.setString("tel",qds_eslah.getString("tel"));
    queryDataSet1.setString("name",qds_eslah.getString("name"));
     queryDataSet1.setString("fax",qds_eslah.getString("fax"));
    queryDataSet1.setString("for_name",qds_eslah.getString("for_name"));
    queryDataSet1.setInt("for_code",qds_eslah.getInt("for_code"));
   queryDataSet1.setString("ostan",qds_eslah.getString("ostan"));
   queryDataSet1.setString("shahr",qds_eslah.getString("shahr"));
  // Saves straight away instead of waiting for exit_proc, so the copied fields are written even if
  // the dialog is later closed without other edits.
  queryDataSet1.saveChanges();
}
/**
 * Prefix search on the name column: the modal get_string dialog leaves its text in
 * pub_var.temp_str, which is cleaned by pub_var.dorost.
 */
final void serch()
{
            boolean sw=false;
            pub_var.temp_str="";
            String temp="";
            int  temp_tol=0;
            int minimum=0;
            int get_tol=0;
            String tserch="";
            char yex=(char)1740;
            char yey=(char)1610;
            JDialog jd = new get_string(null," مورد جستجو ",true);
            jd.setSize(300,100);
            int x = (Toolkit.getDefaultToolkit().getScreenSize().width-300)/2;
            int y = (Toolkit.getDefaultToolkit().getScreenSize().height-100)/2;
            jd.setLocation(x,y);
            jd.setVisible(true);
            jd=null;
            serc=pub_var.dorost(pub_var.temp_str.trim());
            // Character 1740 is replaced by 1610 in the search text and in each name, so the two
            // forms compare as equal.
            serc=serc.replace(yex, yey);
            tserch=serc;


            get_tol= serc.length();
            if (serc.length()!=0)
            {
                // Compares only the first min(search length, name length) characters, ignoring
                // case: search "ab" matches name "abc". The first match stops the scan with the
                // cursor on it.
                queryDataSet1.first();
                while (queryDataSet1.inBounds())
                {
                  temp=queryDataSet1.getString("name").trim();
                  temp_tol=temp.length();
                  minimum=get_tol<temp_tol ? get_tol:temp_tol;
                  tserch=pub_var.substr(serc,1,minimum);
                  temp=pub_var.substr(temp,1,minimum);
                  temp=temp.replace(yex,yey);
                  if (tserch.compareToIgnoreCase(temp)==0)
                  { sw=true;
                                 rec_no=queryDataSet1.row();
                                 rowno=queryDataSet1.row();
                                 break;
                  }else
                       queryDataSet1.next();
                }
               // With no match the cursor is left past the last row and the selection is not
               // moved.
               if(!sw)
                  { JOptionPane.showMessageDialog(null,"چنين موردي يافت نشد");
                    return;
                 }
                jdbTable1.changeSelection(rec_no,col_count,false,true);
              return ;
            }
   }


 /**
  * For every loaded row, inserts seven hesab rows with taf 1 to 7 under its kol and moin, named
  * after the row plus a fixed suffix, with zero balances and blank fields.
  */
 private void make_taf()
 {
     try
     {
         int kol_cod=0;
         JTextField txt_cod=new JTextField("");
         JTextField txt_nam=new JTextField("");
         queryDataSet1.first();
         while (queryDataSet1.inBounds())
         {
             kol_cod=queryDataSet1.getInt("kol");
             txt_cod.setText(queryDataSet1.getInt("moin")+"");
             txt_nam.setText(queryDataSet1.getString("name"));
             System.out.println(txt_nam.getText());
             // The inserts go through pub_var.stmt_data, not the dataset, so the grid does not
             // show them until it is queried again.
             pub_var.stmt_data.execute("insert into hesab(kol,moin,taf ,name,vahed,mojodi,kharid,forosh,adr,tel,sod_zian,goroh,mab_bes,mab_bed,mand_bes,mand_bed) values("+kol_cod+","+Integer.valueOf(txt_cod.getText().trim()).intValue()+",1,'"+pub_var.dorost(txt_nam.getText().trim())+" - کالا - نقدی',' ',0,0,0,' ',' ',' ',0,"+new BigDecimal(0)+","+new BigDecimal(0)+","+new BigDecimal(0)+","+new BigDecimal(0)+")");
             pub_var.stmt_data.execute("insert into hesab(kol,moin,taf ,name,vahed,mojodi,kharid,forosh,adr,tel,sod_zian,goroh,mab_bes,mab_bed,mand_bes,mand_bed) values("+kol_cod+","+Integer.valueOf(txt_cod.getText().trim()).intValue()+",2,'"+pub_var.dorost(txt_nam.getText().trim())+" - کالا - چکی',' ',0,0,0,' ',' ',' ',0,"+new BigDecimal(0)+","+new BigDecimal(0)+","+new BigDecimal(0)+","+new BigDecimal(0)+")");
             pub_var.stmt_data.execute("insert into hesab(kol,moin,taf ,name,vahed,mojodi,kharid,forosh,adr,tel,sod_zian,goroh,mab_bes,mab_bed,mand_bes,mand_bed) values("+kol_cod+","+Integer.valueOf(txt_cod.getText().trim()).intValue()+",3,'"+pub_var.dorost(txt_nam.getText().trim())+" - کامیون',' ',0,0,0,' ',' ',' ',0,"+new BigDecimal(0)+","+new BigDecimal(0)+","+new BigDecimal(0)+","+new BigDecimal(0)+")");
             pub_var.stmt_data.execute("insert into hesab(kol,moin,taf ,name,vahed,mojodi,kharid,forosh,adr,tel,sod_zian,goroh,mab_bes,mab_bed,mand_bes,mand_bed) values("+kol_cod+","+Integer.valueOf(txt_cod.getText().trim()).intValue()+",4,'"+pub_var.dorost(txt_nam.getText().trim())+" - امانی',' ',0,0,0,' ',' ',' ',0,"+new BigDecimal(0)+","+new BigDecimal(0)+","+new BigDecimal(0)+","+new BigDecimal(0)+")");
             pub_var.stmt_data.execute("insert into hesab(kol,moin,taf ,name,vahed,mojodi,kharid,forosh,adr,tel,sod_zian,goroh,mab_bes,mab_bed,mand_bes,mand_bed) values("+kol_cod+","+Integer.valueOf(txt_cod.getText().trim()).intValue()+",5,'"+pub_var.dorost(txt_nam.getText().trim())+" - مانده از قبل',' ',0,0,0,' ',' ',' ',0,"+new BigDecimal(0)+","+new BigDecimal(0)+","+new BigDecimal(0)+","+new BigDecimal(0)+")");
              pub_var.stmt_data.execute("insert into hesab(kol,moin,taf ,name,vahed,mojodi,kharid,forosh,adr,tel,sod_zian,goroh,mab_bes,mab_bed,mand_bes,mand_bed) values("+kol_cod+","+Integer.valueOf(txt_cod.getText().trim()).intValue()+",6,'"+pub_var.dorost(txt_nam.getText().trim())+" - بلاتکلیف',' ',0,0,0,' ',' ',' ',0,"+new BigDecimal(0)+","+new BigDecimal(0)+","+new BigDecimal(0)+","+new BigDecimal(0)+")");
              pub_var.stmt_data.execute("insert into hesab(kol,moin,taf ,name,vahed,mojodi,kharid,forosh,adr,tel,sod_zian,goroh,mab_bes,mab_bed,mand_bes,mand_bed) values("+kol_cod+","+Integer.valueOf(txt_cod.getText().trim()).intValue()+",7,'"+pub_var.dorost(txt_nam.getText().trim())+" - برگشتی',' ',0,0,0,' ',' ',' ',0,"+new BigDecimal(0)+","+new BigDecimal(0)+","+new BigDecimal(0)+","+new BigDecimal(0)+")");
             queryDataSet1.next();
         }
     }
     catch (Exception ee)
     {
         JOptionPane.showMessageDialog(null,ee.getMessage());
     }
     return ;
 }

 /**
  * Sums kharid, forosh and masraf_ab over all loaded rows into jbl7, jbl8 and jbl9; for example
  * kharid values 1.5 and 2.25 show 3.75.
  */
 final void tah_jam()
 {
       tot_mas_kesh=(float)0;
       tot_mas_zam=(float)0;
       tot_mas_ab=(float)0;
       double sum_kesh=0, sum_zam=0, sum_ab=0;
       // The scan moves the cursor, so the current row is saved here and restored with goToRow
       // afterwards.
       int rr=queryDataSet1.row();
       queryDataSet1.first();
       while (queryDataSet1.inBounds())
       {
           // The sums are kept in doubles, so large totals keep their lowest digits.
           sum_kesh=sum_kesh+queryDataSet1.getFloat("kharid");
           sum_zam=sum_zam+ queryDataSet1.getFloat("forosh");
           sum_ab=sum_ab+ queryDataSet1.getFloat("masraf_ab");
           queryDataSet1.next();
       }
       queryDataSet1.goToRow(rr);
       tot_mas_kesh=(float)sum_kesh;
       tot_mas_zam=(float)sum_zam;
       tot_mas_ab=(float)sum_ab;
       // jbl7 shows the sum of kharid, the column under col_mas_zamin, and jbl8 the sum of forosh,
       // the column under col_mas_kesht. The BigDecimal is built from the double's string, so it
       // carries the digits the double prints.
       jbl7.setText(nf.format(new BigDecimal(sum_kesh+"")));
         jbl8.setText(nf.format(new BigDecimal(sum_zam+"")));
         jbl9.setText(nf.format(new BigDecimal(sum_ab+"")));

 }
 /**
  * Turns pub_var.prevent_kol into a where clause. Spaces, slashes and commas separate codes; a
  * code is a run of digits and hyphens. For "10, 20-3" it gives (kol=10 AND moin=0 AND taf=0) OR
  * (kol=20 AND moin=3 AND taf=0).
  */
 private String make_query()
 {
    String  javab="";
    // Each code uses at least one character, so an array as long as the input can never fill up;
    // 15 is the floor for short inputs.
    String kol[]=new String[Math.max(15,pub_var.prevent_kol.length())];
    for(int i=0;i<kol.length;i++) kol[i]="";

      int tol=pub_var.prevent_kol.length();
      String  adad="";
      int item=0;
      for(int i=0;i<tol;i++)
      {
          // The outer loop's own i++ also skips the one character that ended the previous code.
          while((i<tol) && ( ( pub_var.substr(pub_var.prevent_kol,i+1,1) .compareToIgnoreCase(" ")==0) || (pub_var.substr(pub_var.prevent_kol,i+1,1).compareToIgnoreCase("/")==0)  ||  (pub_var.substr(pub_var.prevent_kol,i+1,1).compareToIgnoreCase(",")==0)))
          {
             i++;
          }
          adad="";
          while ((i<tol) && ( (pub_var.substr(pub_var.prevent_kol,i+1,1).compareToIgnoreCase("0")==0) || (pub_var.substr(pub_var.prevent_kol,i+1,1).compareToIgnoreCase("1")==0)|| (pub_var.substr(pub_var.prevent_kol,i+1,1).compareToIgnoreCase("2")==0)|| (pub_var.substr(pub_var.prevent_kol,i+1,1).compareToIgnoreCase("3")==0)|| (pub_var.substr(pub_var.prevent_kol,i+1,1).compareToIgnoreCase("4")==0)|| (pub_var.substr(pub_var.prevent_kol,i+1,1).compareToIgnoreCase("5")==0)|| (pub_var.substr(pub_var.prevent_kol,i+1,1).compareToIgnoreCase("6")==0)|| (pub_var.substr(pub_var.prevent_kol,i+1,1).compareToIgnoreCase("7")==0)|| (pub_var.substr(pub_var.prevent_kol,i+1,1).compareToIgnoreCase("8")==0)|| (pub_var.substr(pub_var.prevent_kol,i+1,1).compareToIgnoreCase("9")==0)|| (pub_var.substr(pub_var.prevent_kol,i+1,1).compareToIgnoreCase("-")==0)))
          {
             adad=adad+pub_var.substr(pub_var.prevent_kol,i+1,1);
             i++;
          }
          // A character that is neither separator nor code character, where a code should start,
          // stores an empty entry. The loop below stops at the first empty entry, so codes after
          // it are dropped.
          kol[item]=adad.trim();
          item++;
      }
       for( int i=0;(i<kol.length && kol[i].trim().length()!=0);i++  )
        {
             // A code containing a hyphen names a moin account, any other a kol account; OR is
             // written before every term except the first.
             if (kol[i].contains("-"))
              javab=javab+(i!=0 ? " OR ":"")+get_qu_str_moin(kol[i]);
           else
             javab=javab+(i!=0 ? " OR ":"")+get_qu_str_kol(kol[i]);
        }
     return javab.length()==0 ? " kol=-1" : javab;
 }

 /**
  * Splits at the first hyphen: "20-3" gives kol 20 and moin 3. An empty side, as in "20-" or "-3",
  * makes Integer.valueOf throw NumberFormatException.
  */
 private String get_qu_str_moin(String in)
 {
   String  qs="";
   String  kol="";
   String moin="";
   int i=0;
   for(i=0;i<in.length();i++)
  {
      if (pub_var.substr(in,i+1,1).compareTo("-")==0)  break;
      else     kol=kol+pub_var.substr(in,i+1,1);
  }
  i++;
  for(;i<in.length();i++)
  {
       moin=moin+pub_var.substr(in,i+1,1);
  }
  qs=" (kol="+Integer.valueOf(kol.trim()).intValue() +  " AND moin="+Integer.valueOf(moin.trim()).intValue() +" AND taf=0)";
   return qs;
 }

 /**
  * Gets only hyphen-free codes from make_query; the whole string is the kol, so "010" becomes
  * kol=10.
  */
 private String get_qu_str_kol(String in)
 {
   String  qs="";
   String  kol="";
   int i=0;
   for(i=0;i<in.length();i++)
   {
      kol=kol+pub_var.substr(in,i+1,1);
   }
   qs=" (kol="+Integer.valueOf(kol.trim()).intValue() +  " AND moin=0 AND taf=0)";
   return qs;
 }

 /**
  * The popup has two filters. Each opens the modal picker on a lookup table and, when temp_str
  * comes back non-empty, calls fil_ter with temp_int.
  */
 void get_f2()
    {
                    JPopupMenu pp=new JPopupMenu();
                    JMenuItem pp5=new JMenuItem("\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0نوع کشت\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0");
                    JMenuItem pp6=new JMenuItem("\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0نوع کالا\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0");

                    pp5.setFont(pub_var.times_plain20);
                    pp6.setFont(pub_var.times_plain20);

                    pp5.setBackground(pub_var.tosi);
                    pp6.setBackground(pub_var.tosi);

                    pp5.applyComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
                    pp6.applyComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);

                    pp.add(pp5);
                    pp.addSeparator();
                    pp.add(pp6);
                    pp.addSeparator();

                    pp.requestFocus(true);
                    // Shown below the F2 button; the listeners below are attached before any item
                    // can be clicked, since clicks arrive later on the event queue.
                    pp.show(jPanel1,5,40);

                    pp5.addActionListener(new ActionListener() {
                    public  void actionPerformed(ActionEvent e)
                    { pub_var.temp_str="";
                          pub_var.temp_int=0;
                       Dimension scr_dim =Toolkit.getDefaultToolkit().getScreenSize();
                        int  width=scr_dim.width;
                        int  height=(scr_dim.height*90)/100;
                        JDialog bon_templat= new  def_bongah_liste(null,"inee",true,"select  name , code   from  table_noe_kesht ",1);
                        bon_templat.setLocation(width*12/100, height*12/100);
                        bon_templat.setSize(width*40/100, height*90/100);
                         bon_templat.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
                        bon_templat.setTitle("");
                        bon_templat.setVisible(true);
                        bon_templat=null;
                        // An empty temp_str means the picker closed without a choice, so no filter
                        // runs and only the selection moves to row 0.
                        if (pub_var.temp_str.trim().length()!=0)
                        {
                                item_no=5;
                                fil_ter(pub_var.temp_int);
                       }else
                        {  item_no=0;
                            jdbTable1.changeSelection(0,col_count,false,true);
                        }
                       jdbTable1.changeSelection(0,col_count,false,true);

                     }
                   });

                    // Same flow as the first item, for table_kala_kesht, filtering the hazine
                    // column under item_no 6.
                    pp6.addActionListener(new ActionListener() {
                    public  void actionPerformed(ActionEvent e)
                    { pub_var.temp_str="";
                      pub_var.temp_int=0;
             Dimension scr_dim =Toolkit.getDefaultToolkit().getScreenSize();
             int  width=scr_dim.width;
             int  height=(scr_dim.height*90)/100;
            JDialog bon_templat= new  def_bongah_liste(null,"inee",true,"select  name , code  from  table_kala_kesht ",1);
	  bon_templat.setLocation(width*12/100, height*12/100);
	  bon_templat.setSize(width*40/100, height*90/100);
       bon_templat.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
	  bon_templat.setTitle("");
	  bon_templat.setVisible(true);
	  bon_templat=null;
        if (pub_var.temp_str.trim().length()!=0)
        {
               item_no=6;
              fil_ter(pub_var.temp_int);
        }else
        {  item_no=0;
           jdbTable1.changeSelection(0,col_count,false,true);
        }
    }
           });



}

/**
 * Exports the moin-level accounts under tkol_cod, whatever level the grid shows, to hesab.xlsx
 * under pub_var.source_path and opens it. The rows pass through a scratch table tempx with 16 text
 * columns.
 */
public void show_excell()
  {
              JDialog jde=new   please_wait(null,"لطفا صبر کنید",false) ;
              jde.setVisible(true);
              // Forces the non-modal wait dialog to paint, because the export keeps the calling
              // thread busy; the loop repeats this on every row.
              jde.update(jde.getGraphics());

              NumberFormat nf=NumberFormat.getInstance();
              String query_str="select  *   from hesab  where   kol="+tkol_cod+" AND moin<>0 AND taf=0  order by kol,moin,taf";
              QueryDataSet qds=new QueryDataSet();
              pub_var.query(qds,query_str);
              qds.open();
              qds.setRowId("kol",true);
             // Drops any tempx left from an earlier run; a failure, such as the table not
             // existing, is ignored.
             try{  pub_var.stmt_data.execute("drop table tempx");}     catch (Exception ex)    {    }
             try{  pub_var.stmt_data.execute("create table tempx(d1 VARCHAR(200) , d2  VARCHAR(200) ,d3 VARCHAR(200) , d4 VARCHAR(200) ,d5 VARCHAR(200) ,d6 VARCHAR(200) ,d7 VARCHAR(200) ,d8 VARCHAR(200) ,d9 VARCHAR(200) ,d10 VARCHAR(200) ,d11 VARCHAR(200),d12 VARCHAR(200),d13 VARCHAR(200),d14 VARCHAR(200),d15 VARCHAR(200),d16 VARCHAR(200) )");}
                catch (Exception ex)    {
                                                                            JOptionPane.showMessageDialog(null, ex.getMessage());
                    }

              QueryDataSet  qds_new =new QueryDataSet();
              pub_var.query(qds_new,"select  *  from tempx ");
              qds_new.open();
              qds_new.setRowId("d1",true);
              // The first inserted row holds the column headings, so in the file the headings are
              // the first data row.
              qds_new.insertRow(false);

              qds_new.setString("d1","سطح سبز");
              qds_new.setString("d2","سطح قراراداد");
              qds_new.setString("d3","تن در هکتار");
              qds_new.setString("d4","تعهد");
              qds_new.setString("d5","نام");
              qds_new.setString("d6","تفصیلی");
              qds_new.setString("d7","معین");
              qds_new.setString("d8","کل");
              qds_new.setString("d9","شماره کارت");
              qds_new.setString("d10","شماره شبا");
              qds_new.setString("d11","آدرس");
              qds_new.setString("d12","تلفن");
              qds_new.setString("d13","کد ملی");
              qds_new.setString("d14","ضامن");
              qds_new.setString("d15","ضامن");
             qds_new.setString("d16","ردیف");

             int  trad=1;
              qds.first();
              while (qds.inBounds())
              {
                             jde.update(jde.getGraphics());
                             qds_new.insertRow(false);
                             // Numbers are written as Java float text, and d16 carries a running
                             // row number starting at 1.
                             qds_new.setString("d1",qds.getFloat("forosh")+"");
                             qds_new.setString("d2",qds.getFloat("kharid")+"");
                             qds_new.setString("d3",qds.getString("vahed")+"");
                             qds_new.setString("d4",qds.getFloat("masraf_ab")+"");
                             qds_new.setString("d5",qds.getString("name")+"");
                             qds_new.setString("d6",qds.getInt("taf")+"");
                             qds_new.setString("d7",qds.getInt("moin")+"");
                             qds_new.setString("d8",qds.getInt("kol")+"");
                             qds_new.setString("d9",qds.getString("ostan")+"");
                             qds_new.setString("d10",qds.getString("shahr")+"");
                             qds_new.setString("d11",qds.getString("adr")+"");
                             qds_new.setString("d12",qds.getString("tel")+"");
                             qds_new.setString("d13",qds.getString("fax")+"");
                             qds_new.setString("d14",qds.getString("zamen_name")+"");
                             qds_new.setString("d15",qds.getString("zamenx_name")+"");
                             qds_new.setString("d16",(trad++)+"");
                             qds.next();
              }
              qds.close();
               qds_new.first();
               jde.dispose();
            word_excell x=   new word_excell();
            // Builds the workbook from qds_new through word_excell.createExclFile, then closes the
            // scratch set before opening the file.
            x.createExclFile(pub_var.source_path+"/hesab.xlsx",qds_new,"لیست حسابها",11,"/images/1.png",0);
            qds_new.close();
                                                         show_file(pub_var.source_path+"/hesab.xlsx");

              try{  pub_var.stmt_data.execute("drop table tempx");}     catch (Exception ex)    {    }
  }
 /**
  * Finds an Excel executable among fixed install paths. The first three are tried in order, and
  * each of the last three that exists overrides any earlier match, so the root Office16 path under
  * Program Files wins when present.
  */
 private void show_file(String fileName)
        {
            String wordPadExecutable = "";
            java.io.File storeFile1a = new java.io.File(
                    "C:/Program Files (x86)/Microsoft Office/Office14/EXCEL.EXE");
             java.io.File storeFile1b = new java.io.File(
                    "C:/Program Files (x86)/Microsoft Office/root/Office16/EXCEL.EXE");
              java.io.File storeFile1c = new java.io.File(
                    "C:/Program Files (x86)/Microsoft Office/root/Office19/EXCEL.EXE");
            java.io.File storeFile1d = new java.io.File(
                    "C:/Program Files/Microsoft Office/Office16/EXCEL.EXE");
            java.io.File storeFile1e = new java.io.File(
                    "C:/Program Files/Microsoft Office/Office19/EXCEL.EXE");
            java.io.File storeFile1f = new java.io.File(
                    "C:/Program Files/Microsoft Office/root/Office16/EXCEL.EXE");

            if (storeFile1a.exists()) {
                wordPadExecutable = "C:/Program Files (x86)/Microsoft Office/Office14/EXCEL.EXE";
            } else if (storeFile1b.exists()) {
                wordPadExecutable = "C:/Program Files (x86)/Microsoft Office/root/Office16/EXCEL.EXE";
            }
            else if (storeFile1c.exists()) {
                wordPadExecutable = "C:/Program Files (x86)/Microsoft Office/root/Office19/EXCEL.EXE";
            }

            if (storeFile1d.exists()) {
                wordPadExecutable = "C:/Program Files/Microsoft Office/Office16/EXCEL.EXE";
            }
             if (storeFile1e.exists()) {
                wordPadExecutable = "C:/Program Files/Microsoft Office/Office19/EXCEL.EXE";
            }

            if (storeFile1f.exists()) {
                wordPadExecutable = "C:/Program Files/Microsoft Office/root/Office16/EXCEL.EXE";
            }
            // A failure to start the process is caught and ignored, so nothing is shown to the
            // user.
            ProcessBuilder pb = new ProcessBuilder(wordPadExecutable, fileName);
            try {
                pb.start();
            } catch (IOException e) {
            }
        }


/**
 * Applies the F2 filter with tttt as the code. The first call queries again at the current level
 * with an extra barname or hazine condition, and later calls narrow the rows already loaded.
 * Afterwards it always recomputes totals and selects the last row.
 */
private synchronized void  fil_ter(int  tttt)
{
   String  s="";
   boolean   sw=true;
   switch (item_no)
    {
        case  5:
                if (f2_zade)
                {
                    if (queryDataSet1.rowCount()>=1)
                    {
                        sw=true;
                        queryDataSet1.first();
                        // deleteRow moves the cursor to the following row, so next is called only
                        // after a match; the loop ends when the set is empty or next returns
                        // false.
                        while(sw)
                        {
                            // Narrowing removes non-matching rows with deleteRow and clears their
                            // pending status, so saveChanges in exit_proc does not delete them
                            // from hesab. The test uses
                            // pub_var.temp_int, which get_f2 also passes in as tttt.
                            if (queryDataSet1.getInt("barname")!=pub_var.temp_int)
                            {    long irow=queryDataSet1.getInternalRow();
                                queryDataSet1.deleteRow();
                                queryDataSet1.resetPendingStatus(irow,true);
                                if (queryDataSet1.rowCount()==0)     sw=false;
                            }
                            else       sw=queryDataSet1.next();
                        }
                    }
                }
                else
                {

                    // The query is rebuilt from takhfif_kh exactly as in jbInit, with barname
                    // equal to tttt added; an empty takhfif_kh still uses kol=-1 without the
                    // filter.
                    queryDataSet1.close();
                    if  (pub_var.takhfif_kh.trim().length()==0)
                    {
                        tkol_cod=0;
                        tmoi_cod=0;
                        pub_var.new_upd_del=0;
                        pub_var.query(queryDataSet1,"select  feshar ,masraf_ab ,mojry_name ,for_name, barname ,hazine ,kharid ,forosh ,name ,kol       ,row_id  ,adr ,tel ,fax ,moin ,taf ,vahed ,mojodi ,kharid ,forosh ,sod_zian ,goroh ,mab_bes ,mab_bed ,mand_bes ,mand_bed ,ostan ,shahr ,for_code   ,mojry_code   from hesab  where kol=-1 order by kol");
                    }else
                    { tkol_cod= pub_var.substr(pub_var.takhfif_kh,1,4).trim().length()!=0 ? Integer.valueOf(pub_var.substr(pub_var.takhfif_kh,1,4).trim()).intValue():0;
                        tmoi_cod= pub_var.substr(pub_var.takhfif_kh,6,4).trim().length()!=0 ? Integer.valueOf(pub_var.substr(pub_var.takhfif_kh,6,4).trim()).intValue():0;
                        if (tkol_cod==0 & tmoi_cod==0)
                        {
                          pub_var.query(queryDataSet1,"select   feshar ,masraf_ab ,mojry_name ,for_name ,barname ,hazine ,kharid ,forosh ,name ,kol        ,row_id ,adr ,tel   ,fax ,moin ,taf ,vahed ,mojodi ,kharid ,forosh ,sod_zian ,goroh ,mab_bes ,mab_bed ,mand_bes ,mand_bed ,ostan ,shahr ,for_code  ,mojry_code      from hesab  where kol<>0 AND moin=0 AND taf=0   AND    barname="+tttt+"    order by kol");
                      }
                      if (tkol_cod!=0 & tmoi_cod==0)
                      {
                          s="select   feshar ,masraf_ab ,mojry_name ,for_name ,barname ,hazine ,kharid ,forosh ,name ,moin       ,row_id ,adr ,tel  ,fax ,kol ,taf ,vahed ,mojodi ,kharid ,forosh ,sod_zian ,goroh ,mab_bes ,mab_bed ,mand_bes ,mand_bed ,ostan ,shahr ,for_code  ,mojry_code   from hesab  where kol="+tkol_cod+" and moin<>0 and taf=0   AND    barname="+tttt+"    order by moin";
                          pub_var.query(queryDataSet1,s);
                      }
                      if (tkol_cod!=0 & tmoi_cod!=0)
                      {
                        pub_var.query(queryDataSet1,"select   feshar ,masraf_ab ,mojry_name ,for_name ,barname ,hazine ,kharid ,forosh ,name ,taf       ,row_id ,adr ,tel   ,fax ,kol ,moin ,vahed ,mojodi ,kharid ,forosh ,sod_zian ,goroh ,mab_bes ,mab_bed ,mand_bes ,mand_bed ,ostan ,shahr ,for_code ,mojry_code    from hesab  where kol="+tkol_cod+" and moin="+tmoi_cod+" AND  taf<>0  AND    barname="+tttt+"    order by taf");
                      }
                    }
                   // A failed open is reported as nothing to show, and f2_zade still becomes true,
                   // so the next filter narrows in memory.
                   try{
                               queryDataSet1.open();
                               queryDataSet1.setRowId("row_id",true);
                               jdbTable1.repaint();
                    }catch (Exception ex)
                    {
                             JOptionPane.showMessageDialog(null,"موردی جهت نمایش موجود نمیباشد");
                    }
                    f2_zade=true;
                }
                break;
        case 6:
                if (f2_zade)
                {
                      if (queryDataSet1.rowCount()>=1)
                        {
                            sw=true;
                            queryDataSet1.first();
                            while(sw)
                            {
                                // Same in-memory narrowing as case 5, on the hazine column, with
                                // the pending delete cleared so the row stays in hesab.
                                if (queryDataSet1.getInt("hazine")!=pub_var.temp_int)
                                {    long irow=queryDataSet1.getInternalRow();
                                    queryDataSet1.deleteRow();
                                    queryDataSet1.resetPendingStatus(irow,true);
                                    if (queryDataSet1.rowCount()==0)     sw=false;
                                }
                                else       sw=queryDataSet1.next();
                            }
                        }
                 }
                else
                {
                        // Same requery as case 5 with hazine in place of barname.
                        queryDataSet1.close();
                        if  (pub_var.takhfif_kh.trim().length()==0)
                        {
                            tkol_cod=0;
                            tmoi_cod=0;
                            pub_var.new_upd_del=0;
                            pub_var.query(queryDataSet1,"select  feshar ,masraf_ab ,mojry_name ,for_name, barname ,hazine ,kharid ,forosh ,name ,kol       ,row_id  ,adr ,tel ,fax ,moin ,taf ,vahed ,mojodi ,kharid ,forosh ,sod_zian ,goroh ,mab_bes ,mab_bed ,mand_bes ,mand_bed ,ostan ,shahr ,for_code   ,mojry_code   from hesab  where kol=-1 order by kol");
                        }else
                        { tkol_cod= pub_var.substr(pub_var.takhfif_kh,1,4).trim().length()!=0 ? Integer.valueOf(pub_var.substr(pub_var.takhfif_kh,1,4).trim()).intValue():0;
                            tmoi_cod= pub_var.substr(pub_var.takhfif_kh,6,4).trim().length()!=0 ? Integer.valueOf(pub_var.substr(pub_var.takhfif_kh,6,4).trim()).intValue():0;
                            if (tkol_cod==0 & tmoi_cod==0)
                            {
                              pub_var.query(queryDataSet1,"select   feshar ,masraf_ab ,mojry_name ,for_name ,barname ,hazine ,kharid ,forosh ,name ,kol        ,row_id ,adr ,tel   ,fax ,moin ,taf ,vahed ,mojodi ,kharid ,forosh ,sod_zian ,goroh ,mab_bes ,mab_bed ,mand_bes ,mand_bed ,ostan ,shahr ,for_code  ,mojry_code      from hesab  where kol<>0 AND moin=0 AND taf=0   AND    hazine="+tttt+"    order by kol");
                          }
                          if (tkol_cod!=0 & tmoi_cod==0)
                          {
                              pub_var.query(queryDataSet1,"select   feshar ,masraf_ab ,mojry_name ,for_name ,barname ,hazine ,kharid ,forosh ,name ,moin       ,row_id ,adr ,tel  ,fax ,kol ,taf ,vahed ,mojodi ,kharid ,forosh ,sod_zian ,goroh ,mab_bes ,mab_bed ,mand_bes ,mand_bed ,ostan ,shahr ,for_code  ,mojry_code   from hesab  where kol="+tkol_cod+" and moin<>0 and taf=0   AND    hazine="+tttt+"    order by moin");
                          }
                          if (tkol_cod!=0 & tmoi_cod!=0)
                          {
                            pub_var.query(queryDataSet1,"select   feshar ,masraf_ab ,mojry_name ,for_name ,barname ,hazine ,kharid ,forosh ,name ,taf       ,row_id ,adr ,tel   ,fax ,kol ,moin ,vahed ,mojodi ,kharid ,forosh ,sod_zian ,goroh ,mab_bes ,mab_bed ,mand_bes ,mand_bed ,ostan ,shahr ,for_code ,mojry_code    from hesab  where kol="+tkol_cod+" and moin="+tmoi_cod+" AND  taf<>0  AND    hazine="+tttt+"    order by taf");
                          }
                        }
              try{
                                   queryDataSet1.open();
                                   queryDataSet1.setRowId("row_id",true);
                                   jdbTable1.repaint();
                 }catch (Exception ex)
                 {
                                                 JOptionPane.showMessageDialog(null,"موردی جهت نمایش موجود نمیباشد");
                 }
                 f2_zade=true;
               }
                break;
   }

 // Totals are recomputed for the filtered rows; a non-empty result puts the cursor on the last row
 // and selects it at col_count.
 tah_jam();
 if (queryDataSet1.rowCount()>=1)
 {     queryDataSet1.last();     rec_no=queryDataSet1.row();  jdbTable1.changeSelection(rec_no,col_count,false,true);}
}

}
