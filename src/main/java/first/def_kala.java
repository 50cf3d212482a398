/*
 * Edits a three-level account tree stored in the hesab table inside a modal dialog: one JTable
 * reads a flat Vector that holds nine slots per row (sale price, buy price, unit, stock, name,
 * code, a status marker, a dollar value and a code text). The field vaziat selects the level: 1
 * shows top rows with moin=0 and taf=0, 2 shows rows under tkol_cod, and 3 shows rows under
 * tkol_cod and tmoin_cod. read_data and sort_size_kodom fill data for a level, and load_moin and
 * load_taf move between levels, calling write_data first so pending edits reach the database.
 * Table edits, add_art, del_art and the side text fields only set the marker slot ('*', '#', '+',
 * '-', '/'); save_data later turns each marker into SQL, and code renames are also carried into
 * asnad.hesabno. When sod_zia is nonzero the same slot holds sod_zian tick values instead, written
 * by write_data, set_tik and clear_tik, and exit_proc copies the chosen codes, names and prices
 * into pub_var fields before the dialog disposes itself.
 */
package first;

import com.borland.dx.sql.dataset.QueryDataSet;
import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import date_tools.code_pars;
import date_tools.def_ajza;
import date_tools.def_anva_kala;
import date_tools.get_bon;
import date_tools.peigam;
import date_tools.please_wait;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.ComponentOrientation;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.sql.Blob;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.text.NumberFormat;
import java.util.Vector;

import javax.imageio.ImageIO;
import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableCellRenderer;

import office.word_excell;

import variables.pub_var;

/**
 * Each row occupies positions row*9 to row*9+8 of data, and MyModel exposes only the first seven
 * as columns. The dollar value in slot 7 and the code text in slot 8 therefore appear only in
 * tf_dolar and tf_fani_code, filled by show_price for the selected row.
 */
public class def_kala extends JDialog {
  /**
   * Gives inner listener classes a handle on the dialog itself, used as the parent of message
   * boxes where this would name the listener.
   */
  JDialog inee=this;
  JTable tb;
  /**
   * Scratch list used only by the name-key sorts (sort types 2 and 3) to build the sorted rows;
   * that branch empties it again before returning.
   */
  Vector tdata=  new Vector();
  /**
   * Nine slots per row in fixed order: 0 forosh, 1 kharid, 2 vahed, 3 mojodi, 4 name, 5 code at
   * the current level, 6 marker, 7 dolar, 8 fani_code or sabt_seltetor. Every index in this class
   * is computed as row*9+slot, so any code that adds or removes elements must do it in whole
   * groups of nine.
   */
  Vector data=  new Vector();
  /**
   * Seven column titles. Its size sets MyModel.getColumnCount, so slots 7 and 8 never become
   * visible columns.
   */
  Vector heder=  new Vector();
  /**
   * Parallel to new_cod: entry l holds a row's code before a code edit, and new_cod entry l holds
   * the code typed in. save_data applies each pair to hesab and asnad and clears both lists only
   * after every statement succeeded.
   */
  Vector old_cod=  new Vector();
  Vector new_cod=  new Vector();
  AbstractTableModel my_model;
  JScrollPane scrollPane;
  /**
   * XYLayout places children at absolute pixel positions. Each XYConstraints below gives x, y,
   * width and height inside these fixed-size panels.
   */
  JPanel south_pan = new JPanel(new XYLayout(650,200));
  JPanel fi_pan = new JPanel(new XYLayout(650,35));
  JPanel cod_pan = new JPanel(new XYLayout(650,35));
  JPanel south_pan1 = new JPanel(new XYLayout(650,35));
  JPanel south_pan2 = new JPanel(new XYLayout(650,35));
  /**
   * Shows slot 7 of the selected row through show_price; Enter writes the text back into that slot
   * of row satr_no.
   */
  JTextField tf_dolar=new JTextField(10);
  JLabel lb_kharid=new JLabel("دلار خرید");
  JButton butt_add_aks= new JButton("+ Picture");
  JButton butt_show_aks= new JButton("Show Picture");
  /**
   * Shows slot 8 of the selected row; Enter writes it back and marks the row for saving.
   */
  JTextField tf_fani_code=new JTextField(100);
  JLabel lb_fani_code=new JLabel("کد ثبت");
  /**
   * tf_name and tf_code are the search inputs that serch_art prepares and that serch_nam and
   * serch_cod read and clear.
   */
  JTextField tf_name=new JTextField(25);
  JTextField tf_code=new JTextField(5);
  JLabel lb_code=new JLabel("کد حساب");
  JLabel lb_name=new JLabel("نام حساب");

  /**
   * These labels act as clickable buttons. Their text depends on sod_zia, and the constructor
   * attaches a mouse adapter to each.
   */
  JLabel b_ins;
  JLabel b_del;
  JLabel b_ent;
  JLabel b_bla;
  JLabel b_f2;
  JLabel b_esc;

  String temp_var;
  String s,t;
  Frame last_frm;
  /**
   * Codes of the top and middle rows the user has entered; 0 means that level has not been
   * entered. exit_proc copies them and the matching names into pub_var.
   */
  int tkol_cod=0,tmoin_cod=0,ttaf_cod=0;
  /**
   * kol_row and moin_row keep the table row that was opened so that going back can reselect it.
   * vaziat is the current level, 1 to 3. satr_no is the row last painted as selected, and the side
   * fields use it as their target row.
   */
  int kol_row=0,moin_row=0,vaziat=1,satr_no=0;
  /**
   * Stock, unit and prices of the middle-level row captured in load_taf and handed out through
   * exit_proc.
   */
  float tmojodi=0;
  String tkol_nam="",tmoin_nam="",ttaf_nam="",tvahed="";
  BigDecimal tkharid=new BigDecimal(0);
  BigDecimal tforosh=new BigDecimal(0);
  BigDecimal tdolar=new BigDecimal(0);
  BigDecimal thazine=new BigDecimal(0);
  /**
   * True when the dialog is used to pick an account. load_taf then ends the dialog through
   * exit_proc once it reaches a level with no lower rows.
   */
  boolean select_or_define=false;
  /**
   * Zero selects definition mode, where slot 6 is an edit marker and cells may be edited. Nonzero
   * selects tick mode, where slot 6 carries the sod_zian value and MyModel makes every cell read
   * only.
   */
  int sod_zia=0;
  /**
   * Set when at least one row carries a non-blank slot 6. write_data and save_data use it to skip
   * all writes when nothing is marked.
   */
  boolean shavad=false;
  /**
   * Default-locale number format that show_price and MojodiRender use to display numbers with
   * grouping.
   */
  NumberFormat nf= NumberFormat.getInstance();
  code_pars cp = new code_pars();
  String tt="";
  String last_title="";
  /**
   * Stored in hesab.goroh for every row of a level. 0 orders by name, 1 by code, and 2 and 3 by
   * keys cut from the name.
   */
  int sort_type=0;
  /**
   * When nonzero, level 3 reads only rows whose o_mojodi is not zero.
   */
  int ba_mande_sefr=0;
  int noe_chp=0;
  int g1=0;
  int g2=0;
  boolean khoroj=false;

  /**
   * Delegates with mande_sefr 0 and then only stores kj in khoroj.
   */
  public def_kala(Frame owner, String title, boolean modal, boolean noe,String in_kol,String in_moin,int sod_zian,boolean kj)    {
    this(owner, title, modal,noe,in_kol,in_moin,sod_zian,0);
    khoroj=kj;
  }

  /**
   * Same as the main constructor with mande_sefr set to 0.
   */
  public def_kala(Frame owner, String title, boolean modal, boolean noe,String in_kol,String in_moin,int sod_zian)    {
    this(owner, title, modal,noe,in_kol,in_moin,sod_zian,0);
  }

  /**
   * sod_zia, select_or_define and ba_mande_sefr are set before jbInit because jbInit loads the
   * first level at once and the loading code reads them.
   */
  public def_kala(java.awt.Frame owner, String title, boolean modal, boolean noe,String in_kol,String in_moin,int sod_ziann,int mande_sefr)  {
    super(owner, title, modal);
    last_frm=owner;
    ba_mande_sefr=mande_sefr;
    select_or_define=noe;
    sod_zia=sod_ziann;
    //////////////////
    data.trimToSize();
    tdata.trimToSize();
    // In definition mode the labels only carry key hints. The else branch gives b_f2 and b_esc
    // their own tick actions.
    if (sod_zia==0){
      b_ins = new JLabel(" Ins = اضافه " );
      b_del = new JLabel("Del=حذف/بازگردانی");
      b_ent = new JLabel(" F2=تغییر / F8=چاپ");
      b_bla = new JLabel(" Blank = جستجو ");
      b_f2 = new JLabel(" F9 ,F10 ,F11 ,F12 = Sort");
      b_esc = new JLabel(" F1 = تعریف انواع ");
      b_ins.setFont(pub_var.tahoma.deriveFont(15f));
      b_del.setFont(pub_var.tahoma.deriveFont(15f));
      b_ent.setFont(pub_var.tahoma.deriveFont(15f));
      b_f2.setFont(pub_var.tahoma.deriveFont(12f));
      b_bla.setFont(pub_var.tahoma.deriveFont(15f));
      b_esc.setFont(pub_var.tahoma.deriveFont(15f));

    }  else {
      b_ins = new JLabel(" Ins  ثبت تیک همین سطح" );
      b_del = new JLabel(" Del  حذف تیک همین سطح");
      b_ent = new JLabel(" Enter = زیر حساب ");
      b_bla = new JLabel(" Blank = جستجو ");
      b_f2 = new JLabel(" F2  ثبت تیک اخرین سطح");
      b_esc = new JLabel(" F3  حذف تیک اخرین سطح");
      b_ins.setFont(pub_var.tahoma.deriveFont(11f));
      b_del.setFont(pub_var.tahoma.deriveFont(11f));
      b_ent.setFont(pub_var.tahoma.deriveFont(11f));
      b_f2.setFont(pub_var.tahoma.deriveFont(11f));
      b_bla.setFont(pub_var.tahoma.deriveFont(11f));
      b_esc.setFont(pub_var.tahoma.deriveFont(11f));
      // Reads the code in slot 5 of the selected row. At level 1 it ticks that top row and
      // everything under it; at deeper levels it passes tkol_cod as parent and the row code as
      // middle code. The model is refreshed so the new slot 6 value is painted, and focus returns
      // to the table.
      b_f2.addMouseListener(new java.awt.event.MouseAdapter() {public void mousePressed(MouseEvent e) {
        int cod=Integer.valueOf(data.elementAt(tb.getSelectedRow()*9+5).toString().trim()).intValue();
        if (vaziat==1) set_tik(cod,0);
        else set_tik(tkol_cod,cod);
        my_model.fireTableDataChanged();
        tb.requestFocus();}});
      // Mirror of the b_f2 action: clears the tick of the selected row, with the same choice of
      // arguments by level.
      b_esc.addMouseListener(new java.awt.event.MouseAdapter() {public void mousePressed(MouseEvent e) {
        int cod=Integer.valueOf(data.elementAt(tb.getSelectedRow()*9+5).toString().trim()).intValue();
        if (vaziat==1) clear_tik(cod,0);
        else clear_tik(tkol_cod,cod);
        my_model.fireTableDataChanged();
        tb.requestFocus();}});
    }

    b_ins.addMouseListener(new def_kala_b_ins_mouseAdapter(this));
    butt_add_aks.addMouseListener(new def_kala_butt_add_aks_mouseAdapter(this));
    butt_show_aks.addMouseListener(new def_kala_butt_show_aks_mouseAdapter(this));
    b_del.addMouseListener(new def_kala_b_del_mouseAdapter(this));
    b_f2.addMouseListener(new def_kala_b_f2_mouseAdapter(this));
    b_esc.addMouseListener(new def_kala_b_esc_mouseAdapter(this));

    // The order here must match slots 0 to 6 of each data row, because getValueAt reads row*9+col
    // directly.
    heder.addElement("فروش");
    heder.addElement("خرید");
    heder.addElement("واحد");
    heder.addElement("موجودی");
    heder.addElement(" نام حساب                        ");
    heder.addElement("کد" );
    heder.addElement("");
    ////////////
    try  {
      jbInit(in_kol,in_moin);
      pack();
    } catch (Exception exception) {
      exception.printStackTrace();
    }
  }
  /**
   * Builds the table, the side fields and the hint panels. When in_kol or in_moin are given, it
   * then opens those rows as if the user had entered them.
   */
  private void jbInit(String in_kol,String in_moin)throws Exception  {
    boolean sw;
    // Loads level 1 before my_model exists. sort_size_kodom checks my_model for null on this first
    // load.
    load_kol();
    getContentPane().setLayout(new XYLayout(650,630));
    //////////////////////////////////////////////////////ساخت جدول
    my_model=new MyModel();
    tb=new JTable(my_model);
    tb.getTableHeader().setReorderingAllowed(true);
    tb.getTableHeader().setResizingAllowed(true);
    tb.getTableHeader().setFont(pub_var.times_bold16);
    ////////////////
    tb.getColumnModel().getColumn(0).setPreferredWidth(120);
    tb.getColumnModel().getColumn(1).setPreferredWidth(120);
    tb.getColumnModel().getColumn(2).setPreferredWidth(60);
    tb.getColumnModel().getColumn(3).setPreferredWidth(140);
    tb.getColumnModel().getColumn(4).setPreferredWidth(530);
    tb.getColumnModel().getColumn(5).setPreferredWidth(60);
    tb.getColumnModel().getColumn(6).setPreferredWidth(30);
    /////////////
    tb.setRowHeight(30);
    tb.setOpaque(true);
    tb.setGridColor(Color.gray);
    tb.setBackground(pub_var.sefid);
    // Cell selection lets the renderers tell which single cell is selected. changeSelection(0,4)
    // starts on the name column of the first row.
    tb.getColumnModel().setColumnSelectionAllowed(true);
    tb.changeSelection(0,4,false,false);
    tb.addKeyListener(new def_kala_main_key_listener(this));
    //////////////////////////تعریف تکست فیلد نام حساب
    lb_name.setFont(pub_var.times_bold16);
    lb_name.setHorizontalAlignment(SwingConstants.RIGHT);
    lb_code.setFont(pub_var.times_bold16);
    lb_code.setHorizontalAlignment(SwingConstants.RIGHT);
    lb_kharid.setFont(pub_var.times_bold16);
    lb_kharid.setHorizontalAlignment(SwingConstants.RIGHT);

    tf_dolar.setFont(pub_var.adad25);
    tf_dolar.setBackground(Color.cyan);
    tf_dolar.setHorizontalAlignment(SwingConstants.RIGHT);
    lb_fani_code.setFont(pub_var.times_bold16);
    lb_fani_code.setHorizontalAlignment(SwingConstants.RIGHT);
    tf_fani_code.setFont(pub_var.times_plain18);
    tf_fani_code.setBackground(Color.cyan);
    tf_fani_code.setHorizontalAlignment(SwingConstants.RIGHT);

    butt_show_aks.setFont(pub_var.times_plain18.deriveFont(18f));
    butt_show_aks.setHorizontalAlignment(SwingConstants.CENTER);
    butt_add_aks.setFont(pub_var.times_plain20);
    butt_add_aks.setHorizontalAlignment(SwingConstants.LEFT);
    butt_add_aks.setFont(pub_var.times_bold13);

    tf_code.setFont(pub_var.adad18);
    tf_code.setHorizontalAlignment(SwingConstants.RIGHT);
    tf_code.addKeyListener(new def_kala_code_key_listener(this));

    tf_name.setOpaque(true);
    tf_name.setFont(pub_var.times_plain20);
    tf_name.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
    tf_name.addKeyListener(new def_kala_name_key_listener(this));
    tf_fani_code.addKeyListener(new def_kala_tf_fani_code_keyAdapter(this));
    // Escape returns focus to the table without saving. Enter first stops any open table editor so
    // its pending value is committed, then stores the text in slot 8 of row satr_no. It marks the
    // row '#' only when slot 6 is blank, so a '*', '+', '-' or '/' already there is kept. Focus
    // then moves to column 1 of that row.
    tf_fani_code.addKeyListener(new java.awt.event.KeyAdapter(){public void keyPressed(KeyEvent e){
      if (e.getKeyCode()==(KeyEvent.VK_ESCAPE))tb.requestFocus();
      if (e.getKeyCode()==(KeyEvent.VK_ENTER)) {
        if (tb.getCellEditor()!=null) tb.getCellEditor().stopCellEditing();
        data.setElementAt(tf_fani_code.getText().trim(),satr_no*9+8);
        if (data.elementAt(satr_no*9+6).toString().trim().length()==0) data.setElementAt("#",satr_no*9+6);
        tb.changeSelection(satr_no, 1, false, false);
      }
    }/*Action*/});/*KeyListener*/
////////////////////////قمست تکست فیلد دلار

    tf_dolar.addKeyListener(new java.awt.event.KeyAdapter(){public void keyPressed(KeyEvent e){
      if (e.getKeyCode()==(KeyEvent.VK_ESCAPE))tb.requestFocus();
      if (e.getKeyCode()==(KeyEvent.VK_ENTER)){
        if (tb.getCellEditor()!=null) tb.getCellEditor().stopCellEditing();
        data.setElementAt	(tf_dolar.getText().trim(),satr_no*9+7);
        if (data.elementAt(satr_no*9+6).toString().trim().length()==0) data.setElementAt("#",satr_no*9+6);
        tb.changeSelection(satr_no,1,false,false);
      }/*if*/
    }/*Action*/});/*KeyListener*/
    tf_dolar.addKeyListener(new def_kala_tf_dolar_keyAdapter(this));
    ////////////////////////فروش
    JTextField tf_for= new JTextField(10);
    tf_for.setBackground(Color.cyan);
    tf_for.setFont(pub_var.adad18);

    tf_for.addKeyListener(new def_kala_tf_for_keyAdapter(this,tf_for));
    // On Enter, the value computed by pub_var.calc_numeric goes through tb.setValueAt and so
    // through MyModel.setValueAt, which may set the '*' marker. The raw trimmed text then
    // overwrites slot 0. '#' is added only when slot 6 is still blank, for example when the value
    // did not change and setValueAt did nothing.
    tf_for.addKeyListener(new java.awt.event.KeyAdapter(){public void keyPressed(KeyEvent e){
      if (e.getKeyCode()==(KeyEvent.VK_ESCAPE))tb.requestFocus();
      if (e.getKeyCode()==(KeyEvent.VK_ENTER)){
        tb.setValueAt(String.valueOf(pub_var.calc_numeric(tf_for.getText())),satr_no,0);
        if (tb.getCellEditor()!=null) tb.getCellEditor().stopCellEditing();
        data.setElementAt(tf_for.getText().trim(),satr_no*9+0);
        if (data.elementAt(satr_no*9+6).toString().trim().length()==0) data.setElementAt("#",satr_no*9+6);
        tb.changeSelection(satr_no,1,false,false);
      }/*if*/
    }/*Action*/});/*KeyListener*/

    // Column 0 edits with tf_for, so the Enter listener above runs while a sale price is being
    // edited.
    DefaultCellEditor dce1_for=new DefaultCellEditor(tf_for);
    tb.getColumnModel().getColumn(0).setCellEditor(dce1_for);
    ///////////////////////////////////////////////////////////////خرید
    JTextField tf_kha= new JTextField(10);
    tf_kha.setBackground(Color.cyan);
    tf_kha.setFont(pub_var.adad18);

    tf_kha.addKeyListener(new def_kala_tf_kha_keyAdapter(this,tf_kha));
    // Same flow as tf_for but for the buy price in column and slot 1.
    tf_kha.addKeyListener(new java.awt.event.KeyAdapter(){public void keyPressed(KeyEvent e){
      if (e.getKeyCode()==(KeyEvent.VK_ESCAPE))tb.requestFocus();
      if (e.getKeyCode()==(KeyEvent.VK_ENTER)){
        tb.setValueAt(String.valueOf(pub_var.calc_numeric(tf_kha.getText())),satr_no,1);
        if (tb.getCellEditor()!=null) tb.getCellEditor().stopCellEditing();
        data.setElementAt(tf_kha.getText().trim(),satr_no*9+1);
        if (data.elementAt(satr_no*9+6).toString().trim().length()==0) data.setElementAt("#",satr_no*9+6);
        tb.changeSelection(satr_no,1,false,false);
      }/*if*/
    }/*Action*/});/*KeyListener*/

    DefaultCellEditor dce1_kha=new DefaultCellEditor(tf_kha);
    tb.getColumnModel().getColumn(1).setCellEditor(dce1_kha);
    /////////////////////////////////////////////////////////////نام حساب
    JTextField tf2= new JTextField("  ");
    tf2.setCaretPosition(1);
    tf2.setBackground(Color.cyan);
    tf2.setFont(pub_var.times_plain22);
    tf2.applyComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
    // On Enter, a name longer than 50 characters after trimming is cut to its last 50 characters.
    // For a 60-character text, substr starts at 60-50+1 = 11 and takes 50, that is characters 11
    // to 60.
    tf2.addActionListener(new ActionListener(){public void actionPerformed(ActionEvent e){
      if (tf2.getText().trim().length()>50){
        JOptionPane.showMessageDialog(null,"طول نام حساب بیش از پنجاه کاراکتر میباشد") ;
        tf2.setText(substr(tf2.getText(),tf2.getText().length()-50+1,50));
      }/*if*/
    } /*action*/});/*action*/
    DefaultCellEditor dce2= new DefaultCellEditor(tf2);
    tb.getColumnModel().getColumn(4).setCellEditor(dce2);
    ///////////////////////////////////////////////////کد حساب
    JTextField tf1= new JTextField(4);
    tf1.setBackground(Color.cyan);
    tf1.setFont(pub_var.adad18);
    DefaultCellEditor dce1= new DefaultCellEditor(tf1);
    tb.getColumnModel().getColumn(5).setCellEditor(dce1);
    //////////////////////////////////////////////
    JLabel for_lb= new JLabel("");
    // Columns 0, 1 and 3 share the MojodiRender class, but each gets its own label because a
    // renderer returns the same component for every cell it paints.
    tb.getColumnModel().getColumn(0).setCellRenderer(new MojodiRender(for_lb));
    JLabel kha_lb= new JLabel("");
    tb.getColumnModel().getColumn(1).setCellRenderer(new MojodiRender(kha_lb));
    JLabel vah_lb= new JLabel("");
    tb.getColumnModel().getColumn(2).setCellRenderer(new VahedRenderer(vah_lb));

    JLabel moj_lb= new JLabel("");
    tb.getColumnModel().getColumn(3).setCellRenderer(new MojodiRender(moj_lb));
    /////////////
    JTextField nam_lb= new JTextField(" ");
    tb.getColumnModel().getColumn(4).setCellRenderer(new NameRenderer(nam_lb));
    JLabel cod_lb= new JLabel("");
    tb.getColumnModel().getColumn(5).setCellRenderer(new CodRenderer(cod_lb));
    JLabel sign_lb= new JLabel("");
    tb.getColumnModel().getColumn(6).setCellRenderer(new AlamatRenderer(sign_lb));


    // The vertical scrollbar is always shown; the horizontal one appears only when the preferred
    // column widths exceed the viewport.
    scrollPane = new JScrollPane(tb,JScrollPane.VERTICAL_SCROLLBAR_ALWAYS ,JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED );
    scrollPane.setOpaque(true);
    scrollPane.setViewportBorder(BorderFactory.createMatteBorder (1, 1, 1, 1, Color.GREEN));
    scrollPane.getViewport().setBackground(Color.LIGHT_GRAY);
    getContentPane().add(scrollPane,new XYConstraints(0, 0,650,450));
    /////////////////////////
    b_ins.setForeground(Color.black);
    b_ins.setBorder(BorderFactory.createRaisedBevelBorder());
    b_ins.setHorizontalAlignment(SwingConstants.CENTER);

    b_del.setForeground(Color.black);
    b_del.setBorder(BorderFactory.createRaisedBevelBorder());
    b_del.setHorizontalAlignment(SwingConstants.CENTER);

    b_ent.setForeground(Color.black);
    b_ent.setBorder(BorderFactory.createRaisedBevelBorder());
    b_ent.setHorizontalAlignment(SwingConstants.CENTER);

    b_f2.setForeground(Color.black);
    b_f2.setBorder(BorderFactory.createRaisedBevelBorder());
    b_f2.setHorizontalAlignment(SwingConstants.CENTER);

    b_bla.setForeground(Color.black);
    b_bla.setBorder(BorderFactory.createRaisedBevelBorder());
    b_bla.setHorizontalAlignment(SwingConstants.CENTER);

    b_esc.setForeground(Color.black);
    b_esc.setBorder(BorderFactory.createRaisedBevelBorder());
    b_esc.setHorizontalAlignment(SwingConstants.CENTER);

    south_pan.setBackground(pub_var.tosi);
    south_pan1.setBackground(pub_var.tosi);
    south_pan2.setBackground(pub_var.tosi);
    cod_pan.setBackground(pub_var.tosi);
    fi_pan.setBackground(pub_var.tosi);

    south_pan1.setForeground(Color.red.darker());
    south_pan2.setForeground(Color.red.darker());
   
    // Top strip of the south panel: code text, dollar value and the two picture buttons.
    fi_pan.add(tf_fani_code, new XYConstraints(390, 5, 200, 30));
    fi_pan.add(lb_fani_code, new XYConstraints(560, 5, 70, 25));

    fi_pan.add(tf_dolar, new XYConstraints(260, 5, 50, 30));
    fi_pan.add(lb_kharid, new XYConstraints(295, 5, 70, 25));

    fi_pan.add(butt_add_aks, new XYConstraints(5, 5, -1, 30));
    fi_pan.add(butt_show_aks, new XYConstraints(100, 5, 140, 30));

    fi_pan.setBorder(BorderFactory.createLoweredBevelBorder());
    south_pan.add(fi_pan, new XYConstraints(0, 0, 650,40));
    /////////////////////
    cod_pan.add(tf_code, new XYConstraints(70, 5, 50, 25));
    cod_pan.add(lb_code, new XYConstraints(130, 5, 50, 25));
    cod_pan.add(tf_name, new XYConstraints(250, 5, 270, 25));
    cod_pan.add(lb_name, new XYConstraints(500, 5, 80, 25));
    cod_pan.setBorder(BorderFactory.createLoweredBevelBorder());
    south_pan.add(cod_pan, new XYConstraints(0, 40, 650, 40));
    /////////////
    south_pan1.add(b_ins, new XYConstraints(90, 10, 150, 30));
    south_pan1.add(b_del, new XYConstraints(250, 10, 150, 30));
    south_pan1.add(b_ent, new XYConstraints(410, 10, 150, 30));

    south_pan2.add(b_bla, new XYConstraints(90, 5, 150, 30));
    south_pan2.add(b_f2,  new XYConstraints(250,5, 150, 30));
    south_pan2.add(b_esc, new XYConstraints(410,5, 150, 30));

   
    south_pan.add(south_pan1, new XYConstraints(0, 80, 650, 50));
    south_pan.add(south_pan2, new XYConstraints(0, 125, 650,50));
   
    // The table takes the top 450 pixels of the 630-pixel content pane, and the south panel takes
    // the next 170.
    getContentPane().add(south_pan, new XYConstraints(0, 450, 650,170));
 
////////////////////////////////////////


    if (in_kol.trim().length()!=0){

      sw=false;int satr=0;
      int rows=data.size()/9;
      for (satr=0;satr<rows;satr++){
        if(data.elementAt(satr*9+5).toString().trim().equalsIgnoreCase(in_kol.trim())){
          sw=true;
          break;
        }/*if*/
      }/*for*/
      if (sw){
        setTitle("                              "+data.elementAt(satr*9+4).toString().trim());
        last_title=getTitle();
        ////////////////////////////////
        setLocation(300,  70);
        kol_row=satr;
        tkol_cod=new Integer(data.elementAt(satr*9+5).toString()).intValue();
        tkol_nam=data.elementAt(satr*9+4).toString();
        data.removeAllElements();
        vaziat=vaziat+1;
        read_data();
        tb.changeSelection(0,4,false,false);
      }else{
        // When in_kol is not found, the dialog stays on the top level and only the message is
        // shown.
        JOptionPane.showMessageDialog(null,"سرفصل حساب کل با کد  "+in_kol+" "+"موجود نمیباشد") ;
      }/*if*/
    }/*if*/

    // The search runs over whatever level is loaded now, which is level 2 only when the in_kol
    // step above succeeded.
    if (in_moin.trim().length()!=0){

      sw=false;int satr=0;
      int rows=data.size()/9;
      for (satr=0;satr<rows;satr++){
        if(data.elementAt(satr*9+5).toString().trim().equalsIgnoreCase(in_moin.trim())){
          sw=true;
          break;
        }/*if*/
      }/*for*/
      if (sw){
        setTitle("سرفصل معین = "+data.elementAt(satr*9+4).toString().trim());
        last_title=getTitle();
        ////////////////////////////////
        setLocation(100,  70);
        moin_row=satr;
        tmoin_cod=new Integer(data.elementAt(satr*9+5).toString()).intValue();
        tmoin_nam=data.elementAt(satr*9+4).toString();
        data.removeAllElements();
        vaziat=vaziat+1;
        read_data();
        tb.changeSelection(0,4,false,false);
      }else{
        JOptionPane.showMessageDialog(null,"زیر سرفصل حساب کل "+in_kol+" "+"سرفصل حساب معین با کد"+" "+in_moin+" "+" موجود نمیباشد ") ;
      }/*if*/
    }/*if*/

    // Two window listeners are registered: this one only asks for a garbage collection on closing,
    // and def_kala_this_windowAdapter is added next to it.
    requestFocus(true);
    addWindowListener(new java.awt.event.WindowAdapter() {public void windowClosing(WindowEvent e){
      System.gc();
    }});
    addWindowListener(new def_kala_this_windowAdapter(this));
  }
  /////////////////////////////////////////////////////////Exit Procedure
  public void exit_proc(){
    pub_var.kol_cod=tkol_cod;
    pub_var.moin_cod=tmoin_cod;
    pub_var.taf_cod=ttaf_cod;
    pub_var.kol_nam=tkol_nam;
    pub_var.moin_nam=tmoin_nam;
    pub_var.taf_nam=ttaf_nam;
    pub_var.vahed=tvahed;
    pub_var.mojodi=tmojodi;
    pub_var.kharid=tkharid;
    pub_var.forosh=tforosh;
    pub_var.dolar=tdolar;
    pub_var.hazine=thazine;
    if (pub_var.taf_cod!=0)pub_var.name_hesab=pub_var.taf_nam;
    else if (pub_var.moin_cod!=0)pub_var.name_hesab=pub_var.moin_nam;
    else pub_var.name_hesab=pub_var.kol_nam;
    write_data();
    getContentPane().removeAll();
    dispose();
    System.gc();
  }
  /**
   * Clears the rows and repaints at once so the empty table shows while the query runs. It then
   * reads goroh from the first row of the level in name order to learn the stored sort type (0
   * when the level is empty) and lets sort_size_kodom load the rows in that order.
   */
  void read_data(){

    data.setSize(0);
    update(getGraphics());
    try{
      ResultSet rst=null;
      switch (vaziat) {
        case 1:rst=pub_var.stmt_data.executeQuery("select goroh from hesab "+
          " where moin=0 and taf=0 order by name");
        break;
        case 2:rst=pub_var.stmt_data.executeQuery("select goroh from hesab "+
     " where kol="+tkol_cod+" and moin<>0 and taf=0 order by name");
        break;
        case 3:rst=pub_var.stmt_data.executeQuery("select goroh from hesab "+
     " where kol="+tkol_cod+" and moin="+tmoin_cod+" and taf<>0 order by name");
        break;
      }
      boolean ss=rst.next();
      if (ss)sort_type=rst.getInt("goroh");
      else sort_type=0;
      rst.close();

    }catch(Exception e){
      // A failed read ends the whole program after the message.
      JOptionPane.showConfirmDialog(inee,"فایل سرفصل حساب قابل خواندن نیست (Read Data)",e.getMessage(),JOptionPane.YES_NO_OPTION);
      System.exit(1);
    }
    sort_size_kodom(sort_type);
  }
  /**
   * Stores kodom as the level's sort type in hesab.goroh, reloads the level's rows into data in
   * that order and appends the sort name to the title. Types 0 and 1 let SQL order by name or by
   * the level's code column. Types 2 and 3 read the rows unordered and sort them in memory by a
   * key taken from the name. Any other value reloads nothing and leaves the title unchanged.
   */
  final void sort_size_kodom(int kodom){
    String sx="";
    sort_type=kodom;
    String tmp1,tmp4,tmp8="";
    Integer tmp2=null;
    Float tmp3,tmp7=null;
    Long tmp5=null,tmp6=null;
    // Columns read for every row. Both sabt_seltetor and fani_code are read so that slot 8 can
    // come from either.
    String cols=" name ,kol ,moin , taf , mojodi , vahed ,kharid ,forosh ,goroh ,dolar "+
    ",fani_code ,goroh_kala ,sod_zian ,sabt_seltetor";
    // The update runs before the select so that the next read_data finds this sort type on the
    // level's first row.
    if (sort_type==0 ||sort_type==1){
      data.removeAllElements();
      data.setSize(0);
      ResultSet rst=null;

      try{
        switch (vaziat) {
          case 1:
            pub_var.stmt_data.execute("update hesab set goroh="+sort_type+
            " where moin=0 and taf=0 ");
            break;
          case 2:
            pub_var.stmt_data.execute("update hesab set goroh="+sort_type+" "+
            " where kol="+tkol_cod+" and moin<>0 and taf=0 ");
            break;
          case 3:
            pub_var.stmt_data.execute("update hesab set goroh="+sort_type+" "+
            " where kol="+tkol_cod+" and moin="+tmoin_cod+" and taf<>0 ");
            break;
        }
        switch (vaziat) {
          case 1:
            sx="select "+cols+" from hesab "+
               " where moin=0 and taf=0 "+" order by "+(sort_type==0?"name":"kol");
            break;
          case 2:
            sx="select "+cols+" from hesab "+
               " where kol="+tkol_cod+" and moin<>0 and taf=0 "+(" ")+" order by "+(sort_type==0?"name":"moin");
            break;
          case 3:
            sx="select "+cols+" from hesab "+
              " where kol="+tkol_cod+" and moin="+tmoin_cod+" and taf<>0  "+
              (ba_mande_sefr==0?" ":" AND o_mojodi<>0 ")+" order by "+(sort_type==0?"name":"taf");
            break;
          }

        rst=pub_var.stmt_data.executeQuery(sx);

      }catch(Exception eee){
        JOptionPane.showMessageDialog(null,"sort_size_kodom(a) ==> "+eee.getMessage());
      }

      try{
        tmp1="";
        while(rst.next()){
          tmp1=rst.getString("name").trim();

        // Slot 5 takes the code column of the current level: kol, moin or taf.
        switch (vaziat) {
          case 1: tmp2=new Integer(rst.getInt("kol"));break;
          case 2: tmp2=new Integer(rst.getInt("moin"));break;
          case 3: tmp2=new Integer(rst.getInt("taf"));break;
        }

        tmp3=new Float(rst.getFloat("mojodi"));
        tmp4=rst.getString("vahed").trim();
        tmp5=new Long(rst.getLong("kharid"));
        tmp6=new Long (rst.getLong("forosh"));
        tmp7=new Float(rst.getFloat("dolar"));

        // For a level-2 list under a top code that is_in_goshayesh accepts, slot 8 shows
        // sabt_seltetor; otherwise it shows fani_code. A null becomes two spaces so later toString
        // calls on the slot work.
        if (vaziat==2 && is_in_goshayesh(tkol_cod)) tmp8=rst.getString("sabt_seltetor")==null?"  ":rst.getString("sabt_seltetor");
        else tmp8=rst.getString("fani_code")==null?"  ":rst.getString("fani_code");
        // Added in slot order 0 to 8: forosh, kharid, vahed, mojodi, name, code, marker, dolar,
        // slot 8 text. MyModel and every row*9+n index rely on this exact order.
        data.addElement(tmp6);
        data.addElement(tmp5);
        data.addElement(tmp4);
        data.addElement(tmp3);
        data.addElement(tmp1);
        data.addElement(tmp2);
        // In definition mode the marker starts blank. In tick mode it holds the stored sod_zian
        // value, or a blank when that is null.
        if (sod_zia==0)data.addElement(" ");
        else{
          if (rst.getString("sod_zian")==null)data.addElement(" ");
          else data.addElement(rst.getString("sod_zian"));
        }
        data.addElement(tmp7);
        data.addElement(tmp8);
        }/*while(rst.next)*/
        rst.close();
        data.trimToSize();
        // the first load runs in jbInit before the table model exists
        if (my_model!=null) my_model.fireTableRowsInserted(0, data.size()/9);
       }catch(Exception eeee){
         JOptionPane.showMessageDialog(null,"sort_size_kodom(c) ==> "+eeee.getMessage());
       }/*try*/
     }/*if*/
    if (sort_type==2 ||sort_type==3){
     /////////////////////////////////////////
      data.removeAllElements();
      data.setSize(0);
      ResultSet rst=null;
      try{
        switch (vaziat) {
          case 1:
            pub_var.stmt_data.execute("update hesab set goroh="+sort_type+
            " where moin=0 and taf=0 ");
            break;
          case 2:
            pub_var.stmt_data.execute("update hesab set goroh="+sort_type+" "+
                  " where kol="+tkol_cod+" and moin<>0 and taf=0 ");
            break;
          case 3:
            pub_var.stmt_data.execute("update hesab set goroh="+sort_type+" "+
            " where kol="+tkol_cod+" and moin="+tmoin_cod+" and taf<>0 ");
            break;
        }
        switch (vaziat) {
          // No ORDER BY here, because the order comes from the in-memory insertion sort below.
          case 1: rst=pub_var.stmt_data.executeQuery("select "+cols+" from hesab "+
          " where moin=0 and taf=0 ");break;
          case 2: rst=pub_var.stmt_data.executeQuery("select "+cols+" from hesab "+
          " where kol="+tkol_cod+" and moin<>0 and taf=0 ");break;
          case 3: rst=pub_var.stmt_data.executeQuery("select "+cols+" from hesab "+
          " where kol="+tkol_cod+" and moin="+tmoin_cod+" and taf<>0 "+(ba_mande_sefr==0?" ":" AND o_mojodi<>0 "));break;

        }
        tmp1="";
        while(rst.next()){

          tmp1=rst.getString("name").trim();

          switch (vaziat) {
            case 1: tmp2=new Integer(rst.getInt("kol"));break;
            case 2: tmp2=new Integer(rst.getInt("moin"));break;
            case 3: tmp2=new Integer(rst.getInt("taf"));break;
          }
          tmp3=new Float(rst.getFloat("mojodi"));
          tmp4=rst.getString("vahed").trim();
          tmp5=new Long(rst.getLong("kharid"));
          tmp6=new Long (rst.getLong("forosh"));
          tmp7=new Float(rst.getFloat("dolar"));

          if (vaziat==2 && is_in_goshayesh(tkol_cod)) tmp8=rst.getString("sabt_seltetor")==null?"  ":rst.getString("sabt_seltetor");
          else tmp8=rst.getString("fani_code")==null?"  ":rst.getString("fani_code");

          data.addElement(tmp6);
          data.addElement(tmp5);
          data.addElement(tmp4);
          data.addElement(tmp3);
          data.addElement(tmp1);
          data.addElement(tmp2);
          if (sod_zia==0)data.addElement(" ");
          else{
            if (rst.getString("sod_zian")==null)data.addElement(" ");
            else data.addElement(rst.getString("sod_zian"));
          }
          data.addElement(tmp7);
          data.addElement(tmp8);
        }/*while*/
        rst.close();
        int size_data,size_tdata;
        String tmp_data="",tmp_size="",tmp_tdata="",tmp_tsize="";

        size_data=data.size();
        size_tdata=tdata.size();
        boolean sw=false;
        // insertion sort of the rows into tdata by the size part of the name
        for (int i=0;i<size_data/9;i++){
          // Each loaded row's key is compared with the keys of the rows already in tdata. The row
          // is inserted before the first row whose key is greater, ignoring case, and appended
          // when no key is greater. Equal keys go after existing ones, so rows with equal keys
          // keep the order in which they were read.
          sw=false;
          tmp_data=data.elementAt(i*9+4).toString().trim();
          // Type 2 key: rev_lastic(pub_var.last_n(name,10),1), which reorders fixed character
          // positions as described at rev_lastic.
          if (kodom==2) tmp_size=rev_lastic(pub_var.last_n(tmp_data,10),1);
          // Type 3 key: pub_var.first_n of 15 characters, trimmed, reversed, first_n of 2, then
          // reversed back. If first_n keeps the leading characters, this yields the last two
          // characters of the trimmed first fifteen, for example '40' from 'AB 40'.
          if (kodom==3){
            tmp_size=pub_var.first_n(tmp_data,15).trim();
            tmp_size=rev(tmp_size);
            tmp_size=pub_var.first_n(tmp_size,2);
            tmp_size=rev(tmp_size);
          }

          size_tdata=tdata.size();
          // j counts rows from 1, so row j starts at index (j-1)*9 in tdata.
          for (int j=1;j<=size_tdata/9;j++){
            tmp_tdata=tdata.elementAt((j-1)*9+4).toString().trim();
            if (kodom==2) tmp_tsize=rev_lastic(pub_var.last_n(tmp_tdata,10),1);
            if (kodom==3){
              tmp_tsize=pub_var.first_n(tmp_tdata,15).trim();
              tmp_tsize=rev(tmp_tsize);
              tmp_tsize=pub_var.first_n(tmp_tsize,2);
              tmp_tsize=rev(tmp_tsize);
            }
            if ((tmp_size.compareToIgnoreCase(tmp_tsize)>=0)){
              continue;
            }/*if*/
            sw=true;
            // Inserting each slot at (j-1)*9+k in ascending k places all nine slots, in order, in
            // front of row j. Null slots are replaced by '0' or ' ' so later toString calls on
            // them work.
            tdata.insertElementAt(data.elementAt(i*9+0)==null?"0":data.elementAt(i*9+0),(j-1)*9+0);
            tdata.insertElementAt(data.elementAt(i*9+1)==null?"0":data.elementAt(i*9+1),(j-1)*9+1);
            tdata.insertElementAt(data.elementAt(i*9+2)==null?" ":data.elementAt(i*9+2),(j-1)*9+2);
            tdata.insertElementAt(data.elementAt(i*9+3)==null?"0":data.elementAt(i*9+3),(j-1)*9+3);
            tdata.insertElementAt(data.elementAt(i*9+4)==null?" ":data.elementAt(i*9+4),(j-1)*9+4);
            tdata.insertElementAt(data.elementAt(i*9+5)==null?"0":data.elementAt(i*9+5),(j-1)*9+5);
            tdata.insertElementAt(data.elementAt(i*9+6)==null?" ":data.elementAt(i*9+6),(j-1)*9+6);
            tdata.insertElementAt(data.elementAt(i*9+7)==null?"0":data.elementAt(i*9+7),(j-1)*9+7);
            tdata.insertElementAt(data.elementAt(i*9+8)==null?" ":data.elementAt(i*9+8),(j-1)*9+8);
            break;
          }/*for j*/
          // No greater key was found, so the row goes to the end of tdata.
          if (!sw){
            tdata.addElement(data.elementAt(i*9+0));
            tdata.addElement(data.elementAt(i*9+1));
            tdata.addElement(data.elementAt(i*9+2));
            tdata.addElement(data.elementAt(i*9+3));
            tdata.addElement(data.elementAt(i*9+4));
            tdata.addElement(data.elementAt(i*9+5));
            tdata.addElement(data.elementAt(i*9+6));
            tdata.addElement(data.elementAt(i*9+7));
            tdata.addElement(data.elementAt(i*9+8));
          }/*if*/
        }/*for i*/
        // Copies the sorted rows back into data and empties tdata so the next sort starts from an
        // empty list.
        data.setSize(0);
        size_tdata=tdata.size();
        for (int ii=0;ii<size_tdata/9;ii++){
          data.addElement(tdata.elementAt(ii*9+0));
          data.addElement(tdata.elementAt(ii*9+1));
          data.addElement(tdata.elementAt(ii*9+2));
          data.addElement(tdata.elementAt(ii*9+3));
          data.addElement(tdata.elementAt(ii*9+4));
          data.addElement(tdata.elementAt(ii*9+5));
          data.addElement(tdata.elementAt(ii*9+6));
          data.addElement(tdata.elementAt(ii*9+7));
          data.addElement(tdata.elementAt(ii*9+8));
        }/*for ii*/
        tdata.setSize(0);

        // Unlike the type 0 and 1 path, this branch notifies my_model without a null check and
        // ends with the last row selected in column 3.
        my_model.fireTableRowsInserted(0, data.size()/9);
        my_model.fireTableDataChanged();
        tb.changeSelection(data.size()/9-1,3,false,false);

       }catch(Exception eee){JOptionPane.showMessageDialog(null,"sort_size_kodom(b) ==> "+eee.getMessage());}/*catch */
    }/*if*/
    // last_title keeps the title without the suffix, so a repeated sort replaces the suffix
    // instead of stacking it.
    switch (sort_type) {
      case 0:setTitle(last_title+"                sort : name");break;
      case 1:setTitle(last_title+"                sort : code");break;
      case 2:setTitle(last_title+"                sort : lastic");break;
      case 3:setTitle(last_title+"                sort : tube");break;
    }
  }
  /**
   * In definition mode it only delegates to save_data. In tick mode it writes slot 6 of each row
   * into hesab.sod_zian at the current level. When every row's slot 6 is blank, it instead blanks
   * sod_zian for all rows of the level and for their parent row (the top row at level 2, the
   * middle row at level 3).
   */
  void write_data(){
    if (sod_zia!=0){
      int row=0;
      int no_row=data.size()/9;
      shavad=false;
      for (row=0;row<no_row;row++){
        if (data.elementAt(row*9+6).toString().trim().length()!=0){
          shavad=true;
          break;
        }/*if*/
      }/*for*/
      if (!shavad){
        try{
          switch (vaziat) {
            case 1:pub_var.stmt_data.execute("update hesab  set sod_zian=' ' "+" where kol<>0 "+" and moin=0 and taf=0");break;
            case 2:pub_var.stmt_data.execute("update hesab  set sod_zian=' ' "+" where kol="+tkol_cod+" and moin<>0 and taf=0");
                   pub_var.stmt_data.execute("update hesab  set sod_zian=' ' "+" where kol="+tkol_cod+" and moin=0 and taf=0");
                   break;
            case 3:pub_var.stmt_data.execute("update hesab  set sod_zian=' ' "+" where kol="+tkol_cod+" and moin="+tmoin_cod+" and taf<>0")    ;
                   pub_var.stmt_data.execute("update hesab  set sod_zian=' ' "+" where kol="+tkol_cod+" and moin="+tmoin_cod+" and taf=0")    ;
                   break;
          }
        }catch(Exception ex){JOptionPane.showMessageDialog(this,ex.getMessage());}/*catch*/
        return;
      }/*if*/
      try{
        for (row=0;row<no_row;row++){
          switch (vaziat) {
            // Each row's code from slot 5 is bound as the last parameter, while parent codes are
            // written into the SQL text.
            case 1:execute_update("update hesab  set sod_zian=? "+
                   " where kol=? and moin=0 and taf=0",
                   data.elementAt(row*9+6).toString().trim(),cod_of(data.elementAt(row*9+5)));break;
            case 2:execute_update("update hesab  set sod_zian=? "+
                   " where kol="+tkol_cod+" and moin=? and taf=0",
                   data.elementAt(row*9+6).toString().trim(),cod_of(data.elementAt(row*9+5)));break;
            case 3:execute_update("update hesab  set sod_zian=? "+
                   " where kol="+tkol_cod+" and moin="+tmoin_cod+" and taf=?",
                   data.elementAt(row*9+6).toString().trim(),cod_of(data.elementAt(row*9+5)));break;
          }
        }/*for*/
      }catch(Exception ex){JOptionPane.showMessageDialog(this,ex.getMessage());}/*catch*/
      return;
    }/*if*/
    save_data();
  }
  /**
   * Walks the rows once and turns each marker in slot 6 into SQL: '*' rewrites the editable
   * fields, '#' updates only prices, dollar value and slot 8 text, '+' inserts a new row and '-'
   * deletes. Each handled row's marker is reset to blank before the next check, so a row triggers
   * at most one of these blocks. Recorded code changes are applied afterwards. The first exception
   * stops the remaining work and is shown in a message; statements already run stay applied.
   */
  void save_data(){
    int row=0;
    int no_row=data.size()/9;
    String temp="";
    shavad=false;
    for (row=0;row<no_row;row++){
      if (data.elementAt(row*9+6).toString().trim().length()!=0){
        shavad=true;
        break;
      }/*if*/
    }/*for*/
    // When no row is marked, nothing is written.
    if (!shavad) {
      return;
    }/*if*/
    try{
      for (row=0;row<no_row;row++){
        // The name is passed through pub_var.dorost before it is stored, and numbers go through
        // adad_of. Slots 0, 1 and 7 must therefore hold text that BigDecimal can parse; a value
        // such as '1,200' throws and ends the save at the catch.
        if (data.elementAt(row*9+6).toString().trim().equals("*")){
          switch (vaziat) {
            case 1:execute_update("update hesab  set goroh="+sort_type+
                   " ,forosh=? ,kharid=? ,vahed=? ,name=? ,dolar=? ,fani_code=?"+
                   " where kol=? and moin=0 and taf=0",
                   adad_of(data.elementAt(row*9+0)),adad_of(data.elementAt(row*9+1)),
                   data.elementAt(row*9+2).toString().trim(),
                   pub_var.dorost(data.elementAt(row*9+4).toString().trim()),
                   adad_of(data.elementAt(row*9+7)),data.elementAt(row*9+8).toString().trim(),
                   cod_of(data.elementAt(row*9+5)));
                   break;
            case 2:execute_update("update hesab  set goroh="+sort_type+
                   " ,forosh=? ,kharid=? ,vahed=? ,name=? ,dolar=? ,"+
                   (vaziat==2 && is_in_goshayesh(tkol_cod)?"sabt_seltetor":"fani_code")+"=?"+
                   " where kol="+tkol_cod+" and moin=? and taf=0",
                   adad_of(data.elementAt(row*9+0)),adad_of(data.elementAt(row*9+1)),
                   data.elementAt(row*9+2).toString().trim(),
                   pub_var.dorost(data.elementAt(row*9+4).toString().trim()),
                   adad_of(data.elementAt(row*9+7)),data.elementAt(row*9+8).toString().trim(),
                   cod_of(data.elementAt(row*9+5)));
                   break;
            case 3:execute_update("update hesab  set goroh="+sort_type+
                   " ,forosh=? ,kharid=? ,vahed=? ,name=? ,dolar=? ,fani_code=?"+
                   " where kol="+tkol_cod+" and moin="+tmoin_cod+" and taf=?",
                   adad_of(data.elementAt(row*9+0)),adad_of(data.elementAt(row*9+1)),
                   data.elementAt(row*9+2).toString().trim(),
                   pub_var.dorost(data.elementAt(row*9+4).toString().trim()),
                   adad_of(data.elementAt(row*9+7)),data.elementAt(row*9+8).toString().trim(),
                   cod_of(data.elementAt(row*9+5)));
                   break;
          }

          data.setElementAt(" ",row*9+6);

          // After the hesab row is updated, the matching moj_bon rows get the new name. They are
          // found by kala_hes equal to the three codes joined with '-' and passed through
          // cp.standard.
          temp=tkol_cod+"-"+tmoin_cod+"-"+data.elementAt(row*9+5).toString().trim();
          temp=cp.standard(temp);
          execute_update("update moj_bon "+" set  kala_name=? "+
                   " where kala_hes=?",data.elementAt(row*9+4).toString().trim(),temp);

        }/*if*/
        // '#' rows update forosh, kharid, dolar and the slot 8 text as separate statements,
        // leaving name, unit and sort type untouched.
        if (data.elementAt(row*9+6).toString().trim().equals("#")){
          switch (vaziat) {
            case 1:execute_update("update hesab  set forosh=?"
                   +" where kol=? and moin=0 and taf=0",
                   adad_of(data.elementAt(row*9+0)),cod_of(data.elementAt(row*9+5)));
                   execute_update("update hesab  set kharid=?"
                   +" where kol=? and moin=0 and taf=0",
                   adad_of(data.elementAt(row*9+1)),cod_of(data.elementAt(row*9+5)));
                   execute_update("update hesab  set dolar =?"
                   +" where kol=? and moin=0 and taf=0",
                   adad_of(data.elementAt(row*9+7)),cod_of(data.elementAt(row*9+5)));

                   if (vaziat==2 && is_in_goshayesh(tkol_cod)) execute_update("update hesab  set sabt_seltetor=?"
                   +" where kol=? and moin=0 and taf=0",
                   data.elementAt(row*9+8).toString().trim(),cod_of(data.elementAt(row*9+5)));
                   else execute_update("update hesab  set fani_code=?"
                   +" where kol=? and moin=0 and taf=0",
                   data.elementAt(row*9+8).toString().trim(),cod_of(data.elementAt(row*9+5)));
                   break;
            case 2:execute_update("update hesab  set forosh=?"
                   +" where kol="+tkol_cod+" and moin=? and taf=0",
                   adad_of(data.elementAt(row*9+0)),cod_of(data.elementAt(row*9+5)));
                   execute_update("update hesab  set kharid=?"
                   +" where kol="+tkol_cod+" and moin=? and taf=0",
                   adad_of(data.elementAt(row*9+1)),cod_of(data.elementAt(row*9+5)));
                   execute_update("update hesab  set dolar =?"
                   +" where kol="+tkol_cod+" and moin=? and taf=0",
                   adad_of(data.elementAt(row*9+7)),cod_of(data.elementAt(row*9+5)));
                   if (vaziat==2 && is_in_goshayesh(tkol_cod)) execute_update("update hesab  set sabt_seltetor=?"
                  +" where kol="+tkol_cod+" and moin=? and taf=0",
                  data.elementAt(row*9+8).toString().trim(),cod_of(data.elementAt(row*9+5)));
                  else execute_update("update hesab  set fani_code=?"
                  +" where kol="+tkol_cod+" and moin=? and taf=0",
                  data.elementAt(row*9+8).toString().trim(),cod_of(data.elementAt(row*9+5)));
                   break;
            case 3:execute_update("update hesab  set forosh=?"
                   +" where kol="+tkol_cod+" and moin="+tmoin_cod+" and taf=?",
                   adad_of(data.elementAt(row*9+0)),cod_of(data.elementAt(row*9+5)));
                   execute_update("update hesab  set kharid=?"
                   +" where kol="+tkol_cod+" and moin="+tmoin_cod+" and taf=?",
                   adad_of(data.elementAt(row*9+1)),cod_of(data.elementAt(row*9+5)));
                   execute_update("update hesab  set dolar =?"
                   +" where kol="+tkol_cod+" and moin="+tmoin_cod+" and taf=?",
                   adad_of(data.elementAt(row*9+7)),cod_of(data.elementAt(row*9+5)));
                   if (vaziat==2 && is_in_goshayesh(tkol_cod))execute_update("update hesab  set sabt_seltetor=?"
                  +" where kol="+tkol_cod+" and moin="+tmoin_cod+" and taf=?",
                  data.elementAt(row*9+8).toString().trim(),cod_of(data.elementAt(row*9+5)));
                  else execute_update("update hesab  set fani_code=?"
                  +" where kol="+tkol_cod+" and moin="+tmoin_cod+" and taf=?",
                  data.elementAt(row*9+8).toString().trim(),cod_of(data.elementAt(row*9+5)));
                   break;
          }

          data.setElementAt(" ",row*9+6);
        }/*if*/
        // For a level-2 list under a top code that is_in_goshayesh accepts, the insert fills
        // sabt_seltetor; otherwise it fills fani_code. mojodi starts at 0 and goroh takes the
        // current sort_type. matn_of turns the Integer 0 that add_art puts in slot 8 into an empty
        // string.
        if (data.elementAt(row*9+6).toString().trim().equals("+")){
          if (vaziat==2 && is_in_goshayesh(tkol_cod)){
            switch (vaziat) {
              case 1:execute_update("insert into hesab "+
                     " (name,kol,moin,taf,mojodi,vahed,goroh,forosh,kharid,dolar,sabt_seltetor)"+
                     " values( ?,?,0,0,0,?,"+sort_type+" , ? , ?,0,'')",
                     pub_var.dorost(data.elementAt(row*9+4).toString().trim()),
                     cod_of(data.elementAt(row*9+5)),
                     data.elementAt(row*9+2).toString().trim(),
                     adad_of(data.elementAt(row*9+0)),adad_of(data.elementAt(row*9+1))) ;   break;
              case 2:execute_update("insert into hesab "+
             " (name,kol,moin,taf,mojodi,vahed,goroh,forosh,kharid,dolar,sabt_seltetor)"+
             " values( ?,"+tkol_cod+",?,0,0,?,"+sort_type+" , ? , ?,?,?)",
                     pub_var.dorost(data.elementAt(row*9+4).toString().trim()),
                     cod_of(data.elementAt(row*9+5)),
                     data.elementAt(row*9+2).toString().trim(),
                     adad_of(data.elementAt(row*9+0)),adad_of(data.elementAt(row*9+1)),
                     adad_of(data.elementAt(row*9+7)),matn_of(data.elementAt(row*9+8)))    ;break;
              case 3:execute_update("insert into hesab "+
             " (name,kol,moin,taf,mojodi,vahed,goroh,forosh,kharid,dolar,sabt_seltetor)"
             +" values( ?,"+tkol_cod+","+tmoin_cod+",?,0,?,"+sort_type+" , ? , ?,0,'')",
                     pub_var.dorost(data.elementAt(row*9+4).toString().trim()),
                     cod_of(data.elementAt(row*9+5)),
                     data.elementAt(row*9+2).toString().trim(),
                     adad_of(data.elementAt(row*9+0)),adad_of(data.elementAt(row*9+1)))    ;break;
            }/*switch*/
          }else{
            switch (vaziat) {
              case 1:execute_update("insert into hesab "+
             " (name,kol,moin,taf,mojodi,vahed,goroh,forosh,kharid,dolar,fani_code)"+
             " values( ?,?,0,0,0,?,"+sort_type+" , ? , ?,?,?)",
                     pub_var.dorost(data.elementAt(row*9+4).toString().trim()),
                     cod_of(data.elementAt(row*9+5)),
                     data.elementAt(row*9+2).toString().trim(),
                     adad_of(data.elementAt(row*9+0)),adad_of(data.elementAt(row*9+1)),
                     adad_of(data.elementAt(row*9+7)),matn_of(data.elementAt(row*9+8))) ;   break;
              case 2:execute_update("insert into hesab "+
             " (name,kol,moin,taf,mojodi,vahed,goroh,forosh,kharid,dolar,fani_code)"+
             " values( ?,"+tkol_cod+",?,0,0,?,"+sort_type+" , ? , ?,?,?)",
                     pub_var.dorost(data.elementAt(row*9+4).toString().trim()),
                     cod_of(data.elementAt(row*9+5)),
                     data.elementAt(row*9+2).toString().trim(),
                     adad_of(data.elementAt(row*9+0)),adad_of(data.elementAt(row*9+1)),
                     adad_of(data.elementAt(row*9+7)),matn_of(data.elementAt(row*9+8)))    ;break;
              case 3:execute_update("insert into hesab "+
             " (name,kol,moin,taf,mojodi,vahed,goroh,forosh,kharid,dolar,fani_code)"
             +" values( ?,"+tkol_cod+","+tmoin_cod+",?,0,?,"+sort_type+" , ? , ?,?,?)",
                     pub_var.dorost(data.elementAt(row*9+4).toString().trim()),
                     cod_of(data.elementAt(row*9+5)),
                     data.elementAt(row*9+2).toString().trim(),
                     adad_of(data.elementAt(row*9+0)),adad_of(data.elementAt(row*9+1)),
                     adad_of(data.elementAt(row*9+7)),matn_of(data.elementAt(row*9+8)))    ;break;
            }/*switch*/
          }/*if*/
          data.setElementAt(" ",row*9+6);
        }/*if*/
        // The delete matches only the code columns of the current level and the levels above. At
        // level 1 it therefore removes the top row together with every row under it, and at level
        // 2 the middle row together with its level-3 rows.
        if (data.elementAt(row*9+6).toString().trim().equals("-")){
          switch (vaziat) {
            case 1:execute_update("delete from  hesab "+
                   " where kol=?",cod_of(data.elementAt(row*9+5)));break;
            case 2:execute_update("delete from  hesab "+
                   " where kol="+tkol_cod+" and "+" moin=?",cod_of(data.elementAt(row*9+5)));break;
            case 3:execute_update("delete from  hesab "+
                   " where kol="+tkol_cod+" and "+" moin="+tmoin_cod+" and taf=?",cod_of(data.elementAt(row*9+5)));break;
          }/*switch*/
          data.setElementAt(" ",row*9+6);
        }/*if*/
      }/*for int row*/
      // Both codes are padded with trailing spaces to four characters because asnad.hesabno keeps
      // each level's code in a fixed field: characters 1-4 top code, 6-9 middle code, 11-14 lowest
      // code, with characters 5 and 10 carried over as they are. Example: old code 7 and new code
      // 15 at level 1 turn a leading '7   ' into '15  ' and keep characters 5 to 14.
      String told="",tnew="";
      for (int l=0;l< old_cod.size() ;l++){
        tnew=new_cod.elementAt(l).toString().trim();
        told=old_cod.elementAt(l).toString().trim();
        for (;tnew.length()<4;)tnew=tnew+" ";
        for (;told.length()<4;)told=told+" ";
        switch (vaziat) {
          // Changing kol for every row with the old kol also moves all middle and lowest rows
          // under it to the new code.
          case 1:execute_update("update hesab "+
                 " set kol=? where kol=?",cod_of(new_cod.elementAt(l)),cod_of(old_cod.elementAt(l)));
                 execute_update("update asnad "+
                 " set hesabno=concat(?,substring(hesabno from 5 for 10))"+
                 "  where substring(hesabno from 1 for 4)=?",tnew,told);
                 break;
          case 2:execute_update("update hesab "+
                 " set moin=? where kol="+tkol_cod
                 +" and moin=?",cod_of(new_cod.elementAt(l)),cod_of(old_cod.elementAt(l)));
                 // Only hesabno values whose first five characters equal the first five of
                 // cp.standard(tkol_cod+"-0-0") are changed, so the rename stays within the open
                 // top row.
                 execute_update("update asnad "+
                 " set hesabno = concat(substring(hesabno from 1 for 5),?,substring(hesabno from 10 for 5))"+
                 "  where substring(hesabno from 1 for 5)=? and substring(hesabno from 6 for 4)=?",
                 tnew,cp.standard(tkol_cod+"-0-0").substring(0,5),told);
                 break;
          case 3:execute_update("update hesab "+
                 " set taf=? where kol="+tkol_cod
                 +" and moin="+tmoin_cod+" and taf=?",cod_of(new_cod.elementAt(l)),cod_of(old_cod.elementAt(l)));
                 // At level 3 the first ten characters must match those of the standardized
                 // kol-moin-0 string, and characters 11-14 are replaced.
                 execute_update("update asnad "+
                 " set hesabno = concat(substring(hesabno from 1 for 10),?)"+
                 "  where substring(hesabno from 1 for 10)=? and substring(hesabno from 11 for 4)=?",
                 tnew,cp.standard(tkol_cod+"-"+tmoin_cod+"-0").substring(0,10),told);
                 break;
        }/*switch*/
      }/*for*/
      // The pairs are cleared only when every statement succeeded. After an exception they stay
      // and are replayed on the next save.
      old_cod.removeAllElements();
      new_cod.removeAllElements();
    }catch(Exception ex){
      JOptionPane.showMessageDialog(this,"--> "+ex.getMessage());
    }/*catch*/
  }
  /**
   * Prepares sql on the connection behind pub_var.stmt_data, binds params in order to placeholders
   * 1 to n with setObject, and runs the update. The statement is closed in finally even when the
   * update throws. The number of params must equal the number of '?' in sql.
   */
  private void execute_update(String sql,Object... params) throws Exception{
    PreparedStatement ps=pub_var.stmt_data.getConnection().prepareStatement(sql);
    try{
      for (int i=0;i<params.length;i++)ps.setObject(i+1,params[i]);
      ps.executeUpdate();
    }finally{
      ps.close();
    }
  }
  /**
   * Parses the trimmed text of a slot as BigDecimal. A Float 12.5 gives 12.5, and text that is not
   * a plain decimal number throws NumberFormatException.
   */
  private static BigDecimal adad_of(Object val){
    return new BigDecimal(val.toString().trim());
  }
  /**
   * Parses the trimmed text as Integer, so an Integer slot and a typed string such as ' 15 ' both
   * give 15; anything but an optionally signed integer throws.
   */
  private static Integer cod_of(Object val){
    return Integer.valueOf(val.toString().trim());
  }
  /**
   * Only a String is kept (trimmed); any other object, such as the Integer 0 placed in new rows,
   * becomes an empty string.
   */
  private static String matn_of(Object val){
    return val instanceof String?val.toString().trim():"";
  }
  /**
   * Asks the database for the highest code at the current level, appends a blank row with the next
   * code and a '+' marker, and selects its name cell. The row exists only in data until save_data
   * inserts it. MAX returns a row even when nothing matches, and a null maximum reads as 0, so the
   * first code of an empty level is 1. Example: a highest code of 12 gives 13.
   */
  public void add_art(){
    int last_cod=0,siz=0,temp=0;
    try{
      ResultSet rst=null;
      switch (vaziat) {
        case 1:rst=pub_var.stmt_data.executeQuery("select max(kol) from hesab "+" where kol<>0 AND moin=0 AND taf=0");break;
        case 2:rst=pub_var.stmt_data.executeQuery("select max(moin) from hesab "+" where kol="+tkol_cod);break;
        case 3:rst=pub_var.stmt_data.executeQuery("select max(taf) from hesab "+" where kol="+tkol_cod+" and moin="+tmoin_cod);break;
      }

      boolean ss=rst.next();
      if(ss) last_cod= rst.getInt(1);
      else last_cod=1;
      last_cod=last_cod+1;
      rst.close();
    } catch (Exception e) {
      // A failed read closes pub_var's resources and ends the program.
      JOptionPane.showConfirmDialog(inee,"فایل سرفصل حساب قابل خواندن نیست (Read Data)",e.getMessage(),JOptionPane.YES_NO_OPTION);
      pub_var.close_all();
      System.exit(1);
    }
    // The nine slots follow the standard order; the name stays blank for the user to type in
    // column 4.
    data.addElement(new Float(0));
    data.addElement(new Float(0));
    data.addElement(" ");
    data.addElement(new Float(0));
    data.addElement(" ");
    data.addElement(new Integer(last_cod));
    data.addElement("+");
    data.addElement(new Float(0));
    data.addElement(new Integer(0));
    my_model.fireTableRowsInserted(0, data.size()/9);
    tb.changeSelection(data.size()/9-1,4,false,false);
    shavad=true;
  }
  /**
   * Builds a sort key from fixed 1-based positions. kodom 1 joins characters 9-10, 6-7 and 1-4, so
   * 'ABCD-EF-GH' gives 'GHEFABCD'. kodom 2 swaps the first two characters. For kodom 1 the input
   * needs at least 10 characters, or substr throws.
   */
  private String rev_lastic (String inn,int kodom){
    String jav="";
    if (kodom==1){
        jav=substr(inn,9,2)+
               substr(inn,6,2)+substr(inn,1,4);
    }/*if*/
    if (kodom==2){
        jav=substr(inn,2,1)+substr(inn,1,1);
    }/*if*/
    return jav;
  }
  /**
   * Reverses a string one character at a time, so 'abc' gives 'cba' and an empty string stays
   * empty.
   */
  private String rev(String inn){
    String jav="";
    for(int j=1;j<=inn.length();j++){
       jav=substr(inn,j,1)+jav;
    }/*for*/
    return jav;
  }
/**
 * Acts on the selected row according to its marker, always asking first through a modal peigam
 * dialog and reading the reply from pub_var.answer after the dialog closes. A row already marked
 * '-' has its mark removed. A '+' row, which exists only in memory, is taken out of data. Any
 * other row is marked '-' so that save_data deletes it later.
 */
public void del_art(){
  if (data.size()>0){
    tb.getSelectedColumn();
    int r=tb.getSelectedRow();
    if (data.elementAt(r*9+6).toString().trim().compareToIgnoreCase("-")==0){
      JDialog mess =new peigam(null,"Question","ایا بازگردانی گردد",true,350,230);
      mess.setVisible(true);
      mess.dispose();
      if (pub_var.answer){
        data.setElementAt(" ",r*9+6);
        my_model.fireTableCellUpdated(r,6);
      }/*if*/
    }else if (data.elementAt(r*9+6).toString().trim().compareTo("+")==0){
      JDialog mess =new peigam(null,"Question","ایا حذف گردد",true,350,230);
      mess.setVisible(true);
      mess.dispose();
      if (pub_var.answer){
        // The nine slots are removed from the highest index down, so the indexes of the slots
        // still to be removed do not shift.
        data.removeElementAt(r*9+8);
        data.removeElementAt(r*9+7);
        data.removeElementAt(r*9+6);
        data.removeElementAt(r*9+5);
        data.removeElementAt(r*9+4);
        data.removeElementAt(r*9+3);
        data.removeElementAt(r*9+2);
        data.removeElementAt(r*9+1);
        data.removeElementAt(r*9+0);
        my_model.fireTableDataChanged();
        tb.changeSelection(0,3,false,false);
      }/*if*/
    }else{
      JDialog mess =new peigam(null,"Question","مایل به حذف این مورد میباشید",true,350,230);
      mess.setVisible(true);
      mess.dispose();
      if (pub_var.answer){
        data.setElementAt("-",r*9+6);
        my_model.fireTableCellUpdated(r,6);
      }/*if*/
    }/*if else*/
  }/*if*/
}
  /**
   * Shows the top level: sets the title, places the dialog 680 pixels left of the screen's right
   * edge, forgets any chosen top row and reloads with the current vaziat.
   */
  public void load_kol(){
    setTitle("حسابهای کل");
    last_title=getTitle();
    int x=pub_var.Scr_Size.width-680;
    setLocation(x,  70);
    tkol_cod=0;tkol_nam="";
    read_data();
  }
  /**
   * With go_back > 0 it opens the selected top row: it saves the row index, code and name, writes
   * the current level's pending edits, loads level 2 and selects its last row. Otherwise it writes
   * pending edits and goes back one level. write_data must run before data is cleared, because it
   * reads the markers from data.
   */
  public void load_moin(int go_back){
    if (go_back>0){
      setTitle(data.elementAt(tb.getSelectedRow()*9+4).toString().trim());
      last_title=getTitle();
      int x=pub_var.Scr_Size.width-850;
      setLocation(x,  70);
      kol_row=tb.getSelectedRow();
      tkol_cod=new Integer(data.elementAt(tb.getSelectedRow()*9+5).toString()).intValue();
      tkol_nam=data.elementAt(tb.getSelectedRow()*9+4).toString();
      write_data();
      data.removeAllElements();
      vaziat=vaziat+1;
      read_data();
      tb.changeSelection(data.size()/9-1,3,false,false);
    }else{
      setTitle(tkol_nam.trim());
      last_title=getTitle();
      int x=pub_var.Scr_Size.width-850;
      setLocation(x,  70);
      write_data();
      data.removeAllElements();
      vaziat=vaziat-1;
      read_data();
      tb.changeSelection(moin_row,3,false,false);
    }/*if*/
  }/*sub*/
  /**
   * With go_back > 0 it opens the selected middle row and keeps its code, name, unit, stock and
   * prices for exit_proc; pub_var.remove_kama is applied to the price text before BigDecimal
   * parses it. Otherwise it writes pending edits, goes back one level and reselects moin_row.
   */
  public void load_taf(int go_back) {
    if (go_back>0){
      if (data.size()>0){
        setTitle(data.elementAt(tb.getSelectedRow()*9+4).toString().trim());
        last_title=getTitle();
        int x=pub_var.Scr_Size.width-1000;
        setLocation(x,  70);
        moin_row=tb.getSelectedRow();
        tmoin_cod=new Integer(data.elementAt(tb.getSelectedRow()*9+5).toString()).intValue();
        tmoin_nam=data.elementAt(tb.getSelectedRow()*9+4).toString();
        tvahed=data.elementAt(tb.getSelectedRow()*9+2).toString();
        tmojodi= new Float(data.elementAt(tb.getSelectedRow()*9+3).toString()).floatValue();
        tforosh=new BigDecimal(pub_var.remove_kama(data.elementAt(tb.getSelectedRow()*9+0).toString()));
        tkharid=new BigDecimal(pub_var.remove_kama(data.elementAt(tb.getSelectedRow()*9+1).toString()));
        write_data();data.removeAllElements();
        vaziat=vaziat+1;read_data();
        int mm=tmoin_cod;
          my_model.fireTableDataChanged();
          tb.changeSelection(data.size()/9-1,3,false,false);
          // In selection mode, a middle row with no lower rows is itself the chosen account: taf
          // is set to 0 and the dialog ends.
          if (data.size()==0 && select_or_define){
            ttaf_nam="";
            ttaf_cod=0;
            exit_proc();
          }/*if*/
      }else{
         // In selection mode, pressing on an empty list also ends the dialog with the current
         // selection.
         if (select_or_define)exit_proc();
       }/*if*/
    }else{
      setTitle(tmoin_nam.trim());
      last_title=getTitle();
      int x=pub_var.Scr_Size.width-1000;
      setLocation(x,  70);
      write_data();data.removeAllElements();
      vaziat=vaziat-1;read_data();
      tb.changeSelection(moin_row,3,false,false);
    }/*if*/
  }/*sub*/
  /**
   * Starts a search: tf_name turns orange, both search fields get three spaces with the caret at
   * position 2, and focus moves to tf_name.
   */
  public void serch_art(){
    tf_name.setForeground(Color.black);
    tf_name.setBackground(Color.orange);
    tf_name.setText("   ");
    tf_name.setCaretPosition(2);

    tf_code.setText("   ");
    tf_code.setCaretPosition(2);
    tf_name.requestFocus();

  }
  /**
   * Selects the name cell of the first row whose code text equals tcod, ignoring case. The code
   * slot is compared without trimming, so tcod must have no surrounding spaces. tf_code is cleared
   * and focus returns to the table, or a not-found message is shown.
   */
  public void serch_cod(String tcod){
    int i=0;
    int len=data.size()/9;
    for (i=0;i<len;i++){
      if(data.elementAt(i*9+5).toString().compareToIgnoreCase(tcod)==0)break;
    }/*for*/
    tf_code.setText("");
    tb.requestFocus();
    if (i>=len){
      JOptionPane.showMessageDialog(this,"Not Found(موجود نیست)","",JOptionPane.ERROR_MESSAGE);
    }else{
      tb.changeSelection(i,4,false,false);
    }/*if*/
  }
  /**
   * Finds the first row whose trimmed name starts with the typed text, ignoring case. The text is
   * read from tf_name rather than tnam and passed through pub_var.dorost. Example: typing 'ab'
   * selects the first row named 'Abc...'. A name shorter than the text cannot match.
   */
  public void serch_nam(String tnam){
    int i=0;
    int len=data.size()/9;
    tnam.trim().length();
    int name_tol=0;
    int serch_tol=0;
    int minimum=0;
    char yex=(char)(1740);
    char yey=(char)(1610);
    String tmp_vector="";
    String tmp_serch=pub_var.dorost(tf_name.getText().trim());
    // Every character with code 1740 in the search text is replaced by the one with code 1610
    // before comparing; stored names are compared as they are.
    tmp_serch=tmp_serch.replace(yex, yey);
    tmp_serch=tmp_serch.trim();
    for (i=0;i<len;i++){
     name_tol=data.elementAt(i*9+4).toString().trim().length();
     serch_tol=tmp_serch.trim().length();
      if (name_tol>=serch_tol && pub_var.substr(data.elementAt(i*9+4).toString().trim(),1,serch_tol).compareToIgnoreCase(tmp_serch)==0)break;
    }/*for*/
    tf_name.setText("");
    tb.requestFocus();
    if (i>=len) {
      JOptionPane.showMessageDialog(this,"Not Found(موجود نیست)","",JOptionPane.ERROR_MESSAGE);
    }else{tb.changeSelection(i,4,false,false);
    }/*if*/
  }/*sub*/
  /////////////////////////////////////////////////		////                        static substr
  static String substr(String in,int beg,int tol){
    return in.substring(beg-1,beg+tol-1);
  }

  /**
   * Copies slots 7 and 8 of row satr_no into tf_dolar and tf_fani_code. A numeric slot 7 is
   * formatted with nf, while text typed earlier is shown as it is. Each renderer calls this
   * whenever it paints a selected cell.
   */
  private void show_price(){
    Object dolar=data.elementAt(satr_no*9+7);
    tf_dolar.setText(dolar instanceof Number?nf.format(dolar):dolar.toString());
    tf_fani_code.setText(data.elementAt(satr_no*9+8).toString());
  }
  /////////////////////////////////////////////////		////                        show_anbar
  final void show_anbar(){
    if (vaziat>=2){
      final Dimension scr_dim=Toolkit.getDefaultToolkit().getScreenSize();
      int width=scr_dim.width;
      int height=scr_dim.height*40/100;
      String hes="";
      if(vaziat==3){
        hes= new Integer(tkol_cod).toString().trim()+"-"+new Integer(tmoin_cod).toString().trim()+
        "-"+data.elementAt(tb.getSelectedRow()*9+5).toString();
      }else{
        hes= new Integer(tkol_cod).toString().trim()+"-"+data.elementAt(tb.getSelectedRow()*9+5).toString()+"-0";
      }
      hes=cp.standard(hes);
      JDialog bongaha= new get_bon(null,"inee", true, hes,"",0,"",ba_mande_sefr,1);
      bongaha.setSize(width/7+width/4+60, height+2);
      bongaha.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
      bongaha.setTitle("");
      bongaha.setLocation((pub_var.Scr_Size.width-400-(width/7+width/4+50))/2,200);
      bongaha.setVisible(true);
      bongaha=null;
    }
   System.gc();
  }
/////////////////////////////////////////////////		////                        def_ajzaye_kala
  final void def_ajzaye_kala(){
    if(vaziat>=2){
      final Dimension scr_dim=Toolkit.getDefaultToolkit().getScreenSize();
      int width=scr_dim.width;
      int height=scr_dim.height*40/100;
      String hes="";
      if(vaziat==3){
        hes= new Integer(tkol_cod).toString().trim()+"-"+new Integer(tmoin_cod).toString().trim()+
        "-"+data.elementAt(tb.getSelectedRow()*9+5).toString();
      }else{
        hes= new Integer(tkol_cod).toString().trim()+"-"+data.elementAt(tb.getSelectedRow()*9+5).toString()+"-0";
      }
      hes=cp.standard(hes);
      JDialog ajza= new def_ajza(null,"تعریف اجزاء تشکیل دهنده کالای نهایی" ,true,hes);
      ajza.setSize(width/7+width/4+width/4+60, height+2);
      ajza.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
      ajza.setLocation((pub_var.Scr_Size.width-400-(width/7+width/4+50))/2,200);
      ajza.setVisible(true);
      ajza=null;
    }
    System.gc();
  }/*sub*/
/////////////////////////////////////////////////		////                         def_anva
  final void def_anva(){
    if(vaziat>=2){
      final Dimension scr_dim=Toolkit.getDefaultToolkit().getScreenSize();
      int width=scr_dim.width;
      int height=scr_dim.height*40/100;
      String hes="";
      if(vaziat==3){
        hes= new Integer(tkol_cod).toString().trim()+"-"+new Integer(tmoin_cod).toString().trim()+
        "-"+data.elementAt(tb.getSelectedRow()*9+5).toString();
      }else{
        hes= new Integer(tkol_cod).toString().trim()+"-"+data.elementAt(tb.getSelectedRow()*9+5).toString()+"-0";
      }
      hes=cp.standard(hes);
      JDialog ajza= new def_anva_kala(null,"تعریف انواع این کالا" ,true,tkol_cod,tmoin_cod,Integer.valueOf(pub_var.substr(hes,11,4).trim()));
      ajza.setSize(width/2,height);
      // exit_proc disposes it once the rows are saved
      ajza.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
      ajza.setLocation(70,200);
      ajza.setVisible(true);
      ajza=null;
    }
    System.gc();
  }
/////////////////////////////////////////////////////////////////
  void set_tik(int tkol,int tmoi){
    QueryDataSet qds_tik1=new QueryDataSet();
    QueryDataSet qds_tik2=new QueryDataSet();
    if (vaziat==1){
      int k=0,m=0;
      pub_var.query(qds_tik1,
      "select * from hesab where kol="+tkol+"  AND  moin<>0  "+
      "AND taf<>0");
      pub_var.query(qds_tik2,
      "select * from hesab where kol="+tkol+
      "  AND  moin<>0  AND taf=0");
      qds_tik1.open();
      qds_tik1.setRowId("kol",true);
      qds_tik2.open();
      qds_tik2.setRowId("kol",true);
      qds_tik2.first();
      while(qds_tik2.inBounds()){
        qds_tik2.setString("sod_zian",pub_var.tick);
        qds_tik2.next();
      }/*while*/
      qds_tik2.saveChanges();

      qds_tik1.first();
      while (qds_tik1.inBounds()){
        qds_tik1.setString("sod_zian",pub_var.tick);
        qds_tik1.next();
      }/*while*/
      qds_tik1.saveChanges();

      // mark the moin rows that have tafsili rows under them
      qds_tik1.first();
      while(qds_tik1.inBounds()){
        k=qds_tik1.getInt("kol");
        m=qds_tik1.getInt("moin");

        qds_tik2.first();
        while(qds_tik2.inBounds()){
          if (qds_tik2.getInt("kol")==k && qds_tik2.getInt("moin")==m){
            qds_tik2.setString("sod_zian",pub_var.tree_ang);
          }/*if*/
          qds_tik2.next();
        }/*while*/
        qds_tik2.saveChanges();
        qds_tik1.next();
      }/*while*/
      qds_tik1.close();qds_tik2.close();
      data.setElementAt(pub_var.tree_ang,tb.getSelectedRow()*9+6);
    }/*if*/

    if (vaziat==2){

      pub_var.query(qds_tik1,
      "select * from hesab where kol="+tkol+"  AND  moin="+tmoi+" AND taf<>0");

      qds_tik1.open();
      qds_tik1.setRowId("kol",true);
      qds_tik1.first();
      if (qds_tik1.rowCount()!=0){
        while (qds_tik1.inBounds()){
          qds_tik1.setString("sod_zian",pub_var.tick);
          qds_tik1.next();
        }/*while*/
        qds_tik1.saveChanges();
        qds_tik1.close();
        data.setElementAt(pub_var.tree_ang,tb.getSelectedRow()*9+6);
      }else{
        qds_tik1.close();
        data.setElementAt(pub_var.tick,tb.getSelectedRow()*9+6);
      }/*if*/
    }/*if*/
  }
/////////////////////////////////////////////////		////                        def_3_ta
  void def_3_ta(){
    int akhar=0;
    if (data.size()==0){
      akhar=0;
    }else{
      // The code of the last row in data, not the largest code, decides where the run starts.
      akhar=Integer.valueOf(data.elementAt((data.size()/9-1)*9+5).toString().trim()).intValue();
    }/*if*/
    sort_type=1;
    if (akhar==0){
      data.addElement(new Float(0));
      data.addElement(new Float(0));
      data.addElement(" ");
      data.addElement(new Float(0));
      data.addElement("کاشت (بذر)");
      data.addElement(new Integer(++akhar));
      data.addElement("+");
      data.addElement(new Float(0));
      data.addElement(new Integer(0));
    }
    if (akhar==1){
      data.addElement(new Float(0));
      data.addElement(new Float(0));
      data.addElement(" ");
      data.addElement(new Float(0));
      data.addElement("داشت (نگهداری)");
      data.addElement(new Integer(++akhar));
      data.addElement("+");
      data.addElement(new Float(0));
      data.addElement(new Integer(0));
    }
    if (akhar==2){
      data.addElement(new Float(0));
      data.addElement(new Float(0));
      data.addElement("");
      data.addElement(new Float(0));
      data.addElement("برداشت (مکانیزاسیون)");
      data.addElement(new Integer(++akhar));
      data.addElement("+");
      data.addElement(new Float(0));
      data.addElement(new Integer(0));
    }
    if (akhar==3){
      data.addElement(new Float(0));
      data.addElement(new Float(0));
      data.addElement("");
      data.addElement(new Float(0));
      data.addElement("فروش بقایا( کاه)");
      data.addElement(new Integer(++akhar));
      data.addElement("+");
      data.addElement(new Float(0));
      data.addElement(new Integer(0));
    }
    if (akhar==4){
      data.addElement(new Float(0));
      data.addElement(new Float(0));
      data.addElement("");
      data.addElement(new Float(0));
      data.addElement("فروش محصول");
      data.addElement(new Integer(++akhar));
      data.addElement("+");
      data.addElement(new Float(0));
      data.addElement(new Integer(0));
    }
    if (akhar==5){
      data.addElement(new Float(0));
      data.addElement(new Float(0));
      data.addElement("");
      data.addElement(new Float(0));
      data.addElement("اجاره موقوفه");
      data.addElement(new Integer(++akhar));
      data.addElement("+");
      data.addElement(new Float(0));
      data.addElement(new Integer(0));
    }
    if (akhar==6){
      data.addElement(new Float(0));
      data.addElement(new Float(0));
      data.addElement("");
      data.addElement(new Float(0));
      data.addElement("سرباز");
      data.addElement(new Integer(++akhar));
      data.addElement("+");
      data.addElement(new Float(0));
      data.addElement(new Integer(0));
    }
    if (akhar==7){
      data.addElement(new Float(0));
      data.addElement(new Float(0));
      data.addElement("");
      data.addElement(new Float(0));
      data.addElement("چرای دام");
      data.addElement(new Integer(++akhar));
      data.addElement("+");
      data.addElement(new Float(0));
      data.addElement(new Integer(0));
    }
    if (akhar==8){
      data.addElement(new Float(0));
      data.addElement(new Float(0));
      data.addElement("");
      data.addElement(new Float(0));
      data.addElement("فروش محصول فرعی");
      data.addElement(new Integer(++akhar));
      data.addElement("+");
      data.addElement(new Float(0));
      data.addElement(new Integer(0));
    }
    data.trimToSize();
    my_model.fireTableRowsInserted(0, data.size()/9);
    tb.changeSelection(data.size()/9-1,4,false,false);
  }
  /////////////////////////////////////////////////////////////////

  public void show_excell(String query_str) {
    final JDialog jde = new please_wait(null, "لطفا صبر کنید", false);
    jde.setVisible(true);
    jde.update(jde.getGraphics());
    NumberFormat.getInstance();

    QueryDataSet qds=new QueryDataSet();
    pub_var.query(qds,query_str);
    qds.open();
    qds.setRowId("kol", true);
    try
    {
      // Dropping first removes a table left by an earlier run; the error raised when it does not
      // exist is ignored.
      pub_var.stmt_data.execute("drop table tempx");
    }
    catch (Exception ex) {
    }
    /*drop*/
    try
    {
      pub_var.stmt_data.
          execute("create table tempx("+
         "d1 VARCHAR(200) , d2  VARCHAR(200) ,"+
         "d3 VARCHAR(200) , d4 VARCHAR(200) ,"+
         "d5 VARCHAR(200) ,d6 VARCHAR(200) ,"+
         "d7 VARCHAR(200) ,d8 VARCHAR(200) ,"+
         "d9 VARCHAR(200) ,d10 VARCHAR(200) ,"+
         "d11 VARCHAR(200),d12 VARCHAR(200),"+
         "d13 VARCHAR(200),d14 VARCHAR(200),"+
         "d15 VARCHAR(200),d16 VARCHAR(200) )");
    }
    catch (Exception ex)
    {
      JOptionPane.showMessageDialog(null,ex.getMessage());
    }
    QueryDataSet qds_new = new QueryDataSet();
    pub_var.query(qds_new, "select  *  from tempx ");
    qds_new.open();
    qds_new.setRowId("d1", true);
    // The first inserted row holds the column titles, so the data rows follow it in the file.
    qds_new.insertRow(false);
    qds_new.setString("d1", "سطح سبز");
    qds_new.setString("d2", "سطح قراراداد");
    qds_new.setString("d3", "تن در هکتار");
    qds_new.setString("d4", "تعهد");
    qds_new.setString("d5", "نام");
    qds_new.setString("d6", "تفصیلی");
    qds_new.setString("d7", "معین");
    qds_new.setString("d8", "کل");
    qds_new.setString("d9", "شماره کارت");
    qds_new.setString("d10", "شماره شبا");
    qds_new.setString("d11", "آدرس");
    qds_new.setString("d12", "تلفن");
    qds_new.setString("d13", "کد ملی");
    qds_new.setString("d14", "ضامن");
    qds_new.setString("d15", "ضامن");
    qds_new.setString("d16", "ردیف");

    int trad = 1;
    qds.first();
    while (qds.inBounds())
    {
      // The wait dialog is repainted on every row because the loop runs on the event thread and
      // would otherwise leave it unpainted.
      jde.update(jde.getGraphics());
      qds_new.insertRow(false);
      // Each value is concatenated with an empty string, so a null text column is written as the
      // text null and a float such as 12 as 12.0.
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
      // d16 numbers the data rows from 1 in the order the query returned them.
      qds_new.setString("d16",(trad++)+"");
      qds.next();
    }
    qds.close();
    qds_new.first();
    jde.dispose();
    word_excell word_excell = new word_excell();
    word_excell.createExclFile(pub_var.source_path
                                          +"/hesab.xlsx",
                                          qds_new, "لیست حسابها", 11,
                                          "/images/1.png",0);
    qds_new.close();
    show_file(pub_var.source_path
     +"/hesab.xlsx");
    try
    {
      pub_var.
          stmt_data.execute("drop table tempx");
    }
    catch (Exception ex)
    {
    }
    /*drop*/
  }
  /**
   * Picks a spreadsheet executable from six fixed install paths and starts it with fileName as its
   * argument, without waiting for it. The first three paths form an else-if chain, but the last
   * three are separate ifs, so any of them that exists replaces an earlier choice and the last
   * existing one wins. A failure to start is ignored.
   */
  private void show_file(String fileName)
  {
    String wordPadExecutable
        = "";
    File storeFile1a = new File(
        "C:/Program Files (x86)/Microsoft Office/Office14/EXCEL.EXE");
    File storeFile1b = new File(
        "C:/Program Files (x86)/Microsoft Office/root/Office16/EXCEL.EXE");
    File storeFile1c = new File(
        "C:/Program Files (x86)/Microsoft Office/root/Office19/EXCEL.EXE");
    File storeFile1d = new File(
        "C:/Program Files/Microsoft Office/Office16/EXCEL.EXE");
    File storeFile1e = new File(
        "C:/Program Files/Microsoft Office/Office19/EXCEL.EXE");
    File storeFile1f = new File(
        "C:/Program Files/Microsoft Office/root/Office16/EXCEL.EXE");
    if (storeFile1a.exists())
    {
      wordPadExecutable
          = "C:/Program Files (x86)/Microsoft Office/Office14/EXCEL.EXE";
    }
    else if (storeFile1b.exists())
    {
      wordPadExecutable
          = "C:/Program Files (x86)/Microsoft Office/root/Office16/EXCEL.EXE";
    }
    else if (storeFile1c.exists())
    {
      wordPadExecutable
          = "C:/Program Files (x86)/Microsoft Office/root/Office19/EXCEL.EXE";
    }
    if (storeFile1d.exists())
    {
      wordPadExecutable
          = "C:/Program Files/Microsoft Office/Office16/EXCEL.EXE";
    }
    if (storeFile1e.exists())
    {
      wordPadExecutable
          = "C:/Program Files/Microsoft Office/Office19/EXCEL.EXE";
    }
    if (storeFile1f.exists())
    {
      wordPadExecutable
          =
          "C:/Program Files/Microsoft Office/root/Office16/EXCEL.EXE";
    }
    ProcessBuilder pb
        = new ProcessBuilder(wordPadExecutable,
                             fileName);
    try
    {
      pb.start();
    }
    catch (IOException ex)
    {
    }
  }
/////////////////////////////////////////////////		////                        def_100_ta
void def_100_ta(){
    int akhar=0;
    if (data.size()==0){
      akhar=0;
    }else{
      akhar=Integer.valueOf(data.elementAt((data.size()/9-1)*9+5).toString().trim()).intValue();
      // Rounds the last code down to its hundred and adds 100: a last code of 137 gives 200, so
      // the new rows get codes 201 to 234. An empty list keeps akhar at 0 and uses codes 1 to 34.
      akhar=((akhar/100)+1)*100;
    }/*if*/
    sort_type=1;
    data.addElement( new Float(0));
    data.addElement( new Float(0));
    data.addElement(" ");
    data.addElement( new Float(0));
    data.addElement("هزینه خرید ارز به همراه کارمزد بانکی");
    data.addElement(new Integer(akhar+1));
    data.addElement("+");
    data.addElement( new Float(0));
    data.addElement(new Integer(0));

    data.addElement( new Float(0));
    data.addElement( new Float(0));
    data.addElement(" ");
    data.addElement( new Float(0));
    data.addElement("هزینه ترخیص");
    data.addElement(new Integer(akhar+2));
    data.addElement("+");
    data.addElement( new Float(0));
    data.addElement(new Integer(0));


    data.addElement( new Float(0));
    data.addElement( new Float(0));
    data.addElement("");
    data.addElement( new Float(0));
    data.addElement("هزینه ثبت سفارش");
    data.addElement(new Integer(akhar+3));
    data.addElement("+");
    data.addElement( new Float(0));
    data.addElement(new Integer(0));


    data.addElement( new Float(0));
    data.addElement( new Float(0));
    data.addElement(" ");
    data.addElement( new Float(0));
    data.addElement("\u00a0%4علی الحساب مالیات");
    data.addElement(new Integer(akhar+4));
    data.addElement("+");
    data.addElement( new Float(0));
    data.addElement(new Integer(0));


    data.addElement( new Float(0));
    data.addElement( new Float(0));
    data.addElement("");
    data.addElement( new Float(0));
    data.addElement("مالیات متعلقه");
    data.addElement(new Integer(akhar+5));
    data.addElement("+");
    data.addElement( new Float(0));
    data.addElement(new Integer(0));


    data.addElement( new Float(0));
    data.addElement( new Float(0));
    data.addElement(" ");
    data.addElement( new Float(0));
    data.addElement("\u00a0%9ارزش افزوده  فروش");
    data.addElement(new Integer(akhar+6));
    data.addElement("+");
    data.addElement( new Float(0));
    data.addElement(new Integer(0));

    data.addElement( new Float(0));
    data.addElement( new Float(0));
    data.addElement(" ");
    data.addElement( new Float(0));
    data.addElement("ارزش افزوده خرید");
    data.addElement(new Integer(akhar+7));
    data.addElement("+");
    data.addElement( new Float(0));
    data.addElement(new Integer(0));


    data.addElement( new Float(0));
    data.addElement( new Float(0));
    data.addElement(" ");
    data.addElement( new Float(0));
    data.addElement("تفاوت ارزش افزوده");
    data.addElement(new Integer(akhar+8));
    data.addElement("+");
    data.addElement( new Float(0));
    data.addElement(new Integer(0));



    data.addElement( new Float(0));
    data.addElement( new Float(0));
    data.addElement("");
    data.addElement( new Float(0));
    data.addElement("کارمزد بازرگانی");
    data.addElement(new Integer(akhar+9));
    data.addElement("+");
    data.addElement( new Float(0));
    data.addElement(new Integer(0));


    data.addElement( new Float(0));
    data.addElement( new Float(0));
    data.addElement("");
    data.addElement( new Float(0));
    data.addElement("بیمه باربری");
    data.addElement(new Integer(akhar+10));
    data.addElement("+");
    data.addElement( new Float(0));
    data.addElement(new Integer(0));

    data.addElement( new Float(0));
    data.addElement( new Float(0));
    data.addElement("");
    data.addElement( new Float(0));
    data.addElement("هزینه بازرسی");
    data.addElement(new Integer(akhar+11));
    data.addElement("+");
    data.addElement( new Float(0));
    data.addElement(new Integer(0));


    data.addElement( new Float(0));
    data.addElement( new Float(0));
    data.addElement("");
    data.addElement( new Float(0));
    data.addElement("هزینه حمل کالا به انبار");
    data.addElement(new Integer(akhar+12));
    data.addElement("+");
    data.addElement( new Float(0));
    data.addElement(new Integer(0));


    data.addElement( new Float(0));
    data.addElement( new Float(0));
    data.addElement("");
    data.addElement( new Float(0));
    data.addElement("هزینه ارسال کالا به استاندارد");
    data.addElement(new Integer(akhar+13));
    data.addElement("+");
    data.addElement( new Float(0));
    data.addElement(new Integer(0));


    data.addElement( new Float(0));
    data.addElement( new Float(0));
    data.addElement("");
    data.addElement( new Float(0));
    data.addElement("\u00a0%3خدمات پس از فروش");
    data.addElement(new Integer(akhar+14));
    data.addElement("+");
    data.addElement( new Float(0));
    data.addElement(new Integer(0));


    data.addElement( new Float(0));
    data.addElement( new Float(0));
    data.addElement("");
    data.addElement( new Float(0));
    data.addElement("\u00a0%1.5سود مشارکت سرمایه گذار");
    data.addElement(new Integer(akhar+15));
    data.addElement("+");
    data.addElement( new Float(0));
    data.addElement(new Integer(0));


    data.addElement( new Float(0));
    data.addElement( new Float(0));
    data.addElement(" ");
    data.addElement( new Float(0));
    data.addElement("\u00a0%3.5سود سرمایه گذار");
    data.addElement(new Integer(akhar+16));
    data.addElement("+");
    data.addElement( new Float(0));
    data.addElement(new Integer(0));

    data.addElement( new Float(0));
    data.addElement( new Float(0));
    data.addElement("");
    data.addElement( new Float(0));
    data.addElement("\u00a0%18سود عملکرد");
    data.addElement(new Integer(akhar+17));
    data.addElement("+");
    data.addElement( new Float(0));
    data.addElement(new Integer(0));


    data.addElement( new Float(0));
    data.addElement( new Float(0));
    data.addElement("");
    data.addElement( new Float(0));
    data.addElement("بدهی ارزی بابت کارمزد انتقال ارز");
    data.addElement(new Integer(akhar+18));
    data.addElement("+");
    data.addElement( new Float(0));
    data.addElement(new Integer(0));

    data.addElement( new Float(0));
    data.addElement( new Float(0));
    data.addElement("");
    data.addElement( new Float(0));
    data.addElement("هزینه کارپردازی و غیره");
    data.addElement(new Integer(akhar+19));
    data.addElement("+");
    data.addElement( new Float(0));
    data.addElement(new Integer(0));


    data.addElement( new Float(0));
    data.addElement( new Float(0));
    data.addElement("");
    data.addElement( new Float(0));
    data.addElement("\u00a0%3اندوخته خدمات پس از فروش");
    data.addElement(new Integer(akhar+20));
    data.addElement("+");
    data.addElement( new Float(0));
    data.addElement(new Integer(0));


    data.addElement( new Float(0));
    data.addElement( new Float(0));
    data.addElement("");
    data.addElement( new Float(0));
    data.addElement("\u00a0%3مخارج شرکت");
    data.addElement(new Integer(akhar+21));
    data.addElement("+");
    data.addElement( new Float(0));
    data.addElement(new Integer(0));


    data.addElement( new Float(0));
    data.addElement( new Float(0));
    data.addElement("");
    data.addElement( new Float(0));
    data.addElement("رزرو");
    data.addElement(new Integer(akhar+22));
    data.addElement("+");
    data.addElement( new Float(0));
    data.addElement(new Integer(0));


    data.addElement( new Float(0));
    data.addElement( new Float(0));
    data.addElement("");
    data.addElement( new Float(0));
    data.addElement("رزرو");
    data.addElement(new Integer(akhar+23));
    data.addElement("+");
    data.addElement( new Float(0));
    data.addElement(new Integer(0));

    data.addElement( new Float(0));
    data.addElement( new Float(0));
    data.addElement("");
    data.addElement( new Float(0));
    data.addElement("رزرو");
    data.addElement(new Integer(akhar+24));
    data.addElement("+");
    data.addElement( new Float(0));
    data.addElement(new Integer(0));


    data.addElement( new Float(0));
    data.addElement( new Float(0));
    data.addElement("");
    data.addElement( new Float(0));
    data.addElement("رزرو");
    data.addElement(new Integer(akhar+25));
    data.addElement("+");
    data.addElement( new Float(0));
    data.addElement(new Integer(0));

    data.addElement( new Float(0));
    data.addElement( new Float(0));
    data.addElement("");
    data.addElement( new Float(0));
    data.addElement("رزرو");
    data.addElement(new Integer(akhar+26));
    data.addElement("+");
    data.addElement( new Float(0));
    data.addElement(new Integer(0));

    data.addElement( new Float(0));
    data.addElement( new Float(0));
    data.addElement("");
    data.addElement( new Float(0));
    data.addElement("رزرو");
    data.addElement(new Integer(akhar+27));
    data.addElement("+");
    data.addElement( new Float(0));
    data.addElement(new Integer(0));

    data.addElement( new Float(0));
    data.addElement( new Float(0));
    data.addElement("");
    data.addElement( new Float(0));
    data.addElement("رزرو");
    data.addElement(new Integer(akhar+28));
    data.addElement("+");
    data.addElement( new Float(0));
    data.addElement(new Integer(0));

    data.addElement( new Float(0));
    data.addElement( new Float(0));
    data.addElement("");
    data.addElement( new Float(0));
    data.addElement("رزرو");
    data.addElement(new Integer(akhar+29));
    data.addElement("+");
    data.addElement( new Float(0));
    data.addElement(new Integer(0));


    data.addElement( new Float(0));
    data.addElement( new Float(0));
    data.addElement("");
    data.addElement( new Float(0));
    data.addElement("رزرو");
    data.addElement(new Integer(akhar+30));
    data.addElement("+");
    data.addElement( new Float(0));
    data.addElement(new Integer(0));

data.addElement( new Float(0));
    data.addElement( new Float(0));
    data.addElement("");
    data.addElement( new Float(0));
    data.addElement("سود و زیان");
    data.addElement(new Integer(akhar+31));
    data.addElement("+");
    data.addElement( new Float(0));
    data.addElement(new Integer(0));


data.addElement( new Float(0));
    data.addElement( new Float(0));
    data.addElement("");
    data.addElement( new Float(0));
    data.addElement("سود مشارکت گروه اجرایی");
    data.addElement(new Integer(akhar+32));
    data.addElement("+");
    data.addElement( new Float(0));
    data.addElement(new Integer(0));

    data.addElement( new Float(0));
    data.addElement( new Float(0));
    data.addElement("");
    data.addElement( new Float(0));
    data.addElement("سود مشارکت معاونت خرید و فروش");
    data.addElement(new Integer(akhar+33));
    data.addElement("+");
    data.addElement( new Float(0));
    data.addElement(new Integer(0));


    data.addElement( new Float(0));
    data.addElement( new Float(0));
    data.addElement("");
    data.addElement( new Float(0));
    data.addElement("سود سهام داران");
    data.addElement(new Integer(akhar+34));
    data.addElement("+");
    data.addElement( new Float(0));
    data.addElement(new Integer(0));
    data.trimToSize();
    my_model.fireTableRowsInserted(0, data.size()/9);
    tb.changeSelection(data.size()/9-1,4,false,false);

    // The extra row is written at once rather than through the markers. Its kol is the code from
    // the first four characters of pub_var.kala_goshaye when tkol_cod equals the code read from
    // pub_var.takhfif_kh, and otherwise the code from pub_var.avarez. moin is tmoin_cod and taf is
    // (akhar+100)/100, for example 3 when akhar is 200.
    try{
      int last_goshayes=Integer.valueOf(pub_var.substr(pub_var.takhfif_kh,1,4).trim()).intValue();
      Integer.valueOf(pub_var.substr(pub_var.kala_varedat,1,4).trim()).intValue();
      int last_avarez=Integer.valueOf(pub_var.substr(pub_var.kala_goshaye,1,4).trim()).intValue();
      int new_avarez=Integer.valueOf(pub_var.substr(pub_var.avarez,1,4).trim()).intValue();
      String sx="";
      if (tkol_cod==last_goshayes){  
	 // The name joins a fixed prefix, tmoin_nam cut to its first 44 characters, and the same taf
	 // number; all amounts start at zero and goroh at 1.
	 sx="insert into hesab(kol,moin,taf ,name,vahed,mojodi"+
	    ",kharid,forosh,adr,tel,sod_zian"+
	    ",goroh,mab_bes,mab_bed,mand_bes,mand_bed)"+
	    "  values("+last_avarez+","+tmoin_cod+","+((akhar+100)/100)+","+
	    "'"+" ارزش افزوده  "+(tmoin_nam.trim().length()>=44?
               pub_var.substr(tmoin_nam.trim(),1,44):
               tmoin_nam.trim())+"  "+"پارت "+(((akhar+100)/100))+"'"+","+"' '"+",0,0,0,' ',' ',' ',1,"+
	    (new BigDecimal(0))+","+(new BigDecimal(0))+","+(new BigDecimal(0))+","+(new BigDecimal(0))+")";
       }else{
	 sx="insert into hesab(kol,moin,taf ,name,vahed,mojodi"+
	    ",kharid,forosh,adr,tel,sod_zian"+
	    ",goroh,mab_bes,mab_bed,mand_bes,mand_bed)"+
	    "  values("+new_avarez+","+tmoin_cod+","+((akhar+100)/100)+","+
	    "'"+" ارزش افزوده  "+(tmoin_nam.trim().length()>=44?
               pub_var.substr(tmoin_nam.trim(),1,44):
               tmoin_nam.trim())+"  "+"پارت "+(((akhar+100)/100))+"'"+","+"' '"+",0,0,0,' ',' ',' ',1,"+
	    (new BigDecimal(0))+","+(new BigDecimal(0))+","+(new BigDecimal(0))+","+(new BigDecimal(0))+")";
       }/*if*/
      pub_var.stmt_data.execute(sx);
    }catch(Exception ex){
      JOptionPane.showMessageDialog(null,ex.getMessage());
    }/*catch*/

}/*sub*/
  /**
   * Reads the photo column for the selected row's account at the current level, from the hesab
   * table qualified by pub_var.Db_path and pub_var.table_no. Each image found is shown in a modal
   * dialog, and Escape closes that dialog. The result set and statement are closed in finally, and
   * errors appear in a message.
   */
  void show_aks(){
    String INSERT_PICTURE="";
    int row=tb.getSelectedRow();
    switch (vaziat) {
      case 1:INSERT_PICTURE="select photo from "+(pub_var.Db_path+pub_var.table_no)+".hesab    where kol=? and moin=0 and taf=0";break;
      case 2:INSERT_PICTURE="select photo from "+(pub_var.Db_path+pub_var.table_no)+".hesab    where kol="+tkol_cod+" and moin=? and taf=0";break;
      case 3:INSERT_PICTURE="select photo from "+(pub_var.Db_path+pub_var.table_no)+".hesab    where kol="+tkol_cod+" and moin="+tmoin_cod+" and taf=?";break;
    }
    try{
      PreparedStatement ps = pub_var.stmt_data.getConnection().prepareStatement(INSERT_PICTURE);
      ResultSet rs = null;
      try{
      // The selected row's code fills the one placeholder, whose column (kol, moin or taf) depends
      // on the level.
      ps.setObject(1,cod_of(data.elementAt(row*9+5)));
      rs = ps.executeQuery();
      while (rs.next()) {
        Blob blob = rs.getBlob("photo");
        InputStream in = blob.getBinaryStream();
        BufferedImage image = ImageIO.read(in);
        JDialog photo_box = new JDialog(pub_var.main_frm,"",true);
        photo_box.addKeyListener((new java.awt.event.KeyAdapter() {public void keyPressed(KeyEvent e){
          switch (e.getKeyCode()) {
            case KeyEvent.VK_ESCAPE:photo_box.dispose();break;
          }/*switch*/
        }/*Action*/}));/*Key listener*/
        JLabel matn = new JLabel();
        ImageIcon ii = new ImageIcon(image);
        matn.setIcon(ii);
        matn.setSize(pub_var.Scr_Size.width/2,pub_var.Scr_Size.height/2);
        matn.setHorizontalAlignment(SwingConstants.CENTER);
        matn.setVerticalAlignment(SwingConstants.CENTER);
        photo_box.getContentPane().add(matn, BorderLayout.CENTER);
        photo_box.setSize(pub_var.Scr_Size.width/2,pub_var.Scr_Size.height/2);
        photo_box.setLocation((pub_var.Scr_Size.width-ii.getIconWidth())/2,(pub_var.Scr_Size.height-ii.getIconHeight())/2);
        photo_box.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE );
        photo_box.pack();
        // setVisible blocks here because the dialog is modal; the table gets focus back after the
        // dialog closes.
        photo_box.setVisible(true);
        tb.requestFocus(true);
      }
      }finally{
        if (rs!=null) rs.close();
        ps.close();
      }
    }catch(Exception ex){
      JOptionPane.showMessageDialog(null,ex.getMessage());
    }/*catch*/
  }/*sub*/
  ///////////////////////////////////////////////
  void def_aks(){
    String INSERT_PICTURE="";
    int row=tb.getSelectedRow();
    switch (vaziat) {
      case 1:INSERT_PICTURE="update "+(pub_var.Db_path+pub_var.table_no)+".hesab set photo=?    where kol=? and moin=0 and taf=0";break;
      case 2:INSERT_PICTURE="update "+(pub_var.Db_path+pub_var.table_no)+".hesab set photo=?    where kol="+tkol_cod+" and moin=? and taf=0";break;
      case 3:INSERT_PICTURE="update "+(pub_var.Db_path+pub_var.table_no)+".hesab set photo=?    where kol="+tkol_cod+" and moin="+tmoin_cod+" and taf=?";break;
    }

    JFileChooser fileChooser = new JFileChooser();
    fileChooser.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
    fileChooser.showOpenDialog(null);
    File selectedFile = fileChooser.getSelectedFile();

    try {
      FileInputStream fis = new FileInputStream(selectedFile);
      try {
      pub_var.ps = pub_var.conn_data.prepareStatement(INSERT_PICTURE);
      pub_var.ps.setBinaryStream(1, fis,(int)selectedFile.length());
      pub_var.ps.setObject(2, cod_of(data.elementAt(row*9+5)));
      pub_var.ps.executeUpdate();
      pub_var.ps.close();
      } finally {
      // The file stream is closed in finally whether or not the update succeeded.
      fis.close();
      }
    }catch (Exception ex){
      JOptionPane.showMessageDialog(null,"امکان خواندن تصویر نمیباشد");
    }/*catch*/
  }

  /////
  final boolean is_in_bedehkaran(int in){
   boolean javab=false;
   // One slot per parsed code, with room for at least 15 codes or as many as the text has
   // characters.
   int[] kol=new int[Math.max(15,pub_var.kol_ha_bed.length())];
   for (int i=0;i<kol.length;i++)kol[i]=0;
   if (pub_var.kol_ha_bed.trim().length()!=0){
     int tol=pub_var.kol_ha_bed.length();
     String adad="";
     int item=0;
     for (int i=0;i<tol;i++){
       while (i<tol &&(pub_var.substr(pub_var.kol_ha_bed,i+1,1).compareToIgnoreCase(" ")==0 ||
                  pub_var.substr(pub_var.kol_ha_bed,i+1,1).compareToIgnoreCase("/")==0 ||
                  pub_var.substr(pub_var.kol_ha_bed,i+1,1).compareToIgnoreCase(",")==0)){
         i++;
       }
       adad="";
       while (i<tol && (pub_var.substr(pub_var.kol_ha_bed,i+1,1).compareToIgnoreCase("0")==0 ||
             pub_var.substr(pub_var.kol_ha_bed,i+1,1).compareToIgnoreCase("1")==0 ||
             pub_var.substr(pub_var.kol_ha_bed,i+1,1).compareToIgnoreCase("2")==0 ||
             pub_var.substr(pub_var.kol_ha_bed,i+1,1).compareToIgnoreCase("3")==0 ||
             pub_var.substr(pub_var.kol_ha_bed,i+1,1).compareToIgnoreCase("4")==0 ||
             pub_var.substr(pub_var.kol_ha_bed,i+1,1).compareToIgnoreCase("5")==0 ||
             pub_var.substr(pub_var.kol_ha_bed,i+1,1).compareToIgnoreCase("6")==0 ||
             pub_var.substr(pub_var.kol_ha_bed,i+1,1).compareToIgnoreCase("7")==0 ||
             pub_var.substr(pub_var.kol_ha_bed,i+1,1).compareToIgnoreCase("8")==0 ||
             pub_var.substr(pub_var.kol_ha_bed,i+1,1).compareToIgnoreCase("9")==0 ||
             pub_var.substr(pub_var.kol_ha_bed,i+1,1).compareToIgnoreCase("-")==0)){
         // A digit extends the current code. A '-' skips the range's upper digits and leaves the
         // loop with i on the character after them; the outer for then steps past that character.
         if (pub_var.substr(pub_var.kol_ha_bed,i+1,1).compareToIgnoreCase("-")!=0){
           adad=adad+(pub_var.substr(pub_var.kol_ha_bed,i+1,1));
           i++;
         }else if (pub_var.substr(pub_var.kol_ha_bed,i+1,1).compareToIgnoreCase("-")==0){
           // skip the upper bound of a range
           i++;
           while (i<tol && (pub_var.substr(pub_var.kol_ha_bed,i+1,1).compareToIgnoreCase("0")==0 ||
             pub_var.substr(pub_var.kol_ha_bed,i+1,1).compareToIgnoreCase("1")==0 ||
             pub_var.substr(pub_var.kol_ha_bed,i+1,1).compareToIgnoreCase("2")==0 ||
             pub_var.substr(pub_var.kol_ha_bed,i+1,1).compareToIgnoreCase("3")==0 ||
             pub_var.substr(pub_var.kol_ha_bed,i+1,1).compareToIgnoreCase("4")==0 ||
             pub_var.substr(pub_var.kol_ha_bed,i+1,1).compareToIgnoreCase("5")==0 ||
             pub_var.substr(pub_var.kol_ha_bed,i+1,1).compareToIgnoreCase("6")==0 ||
             pub_var.substr(pub_var.kol_ha_bed,i+1,1).compareToIgnoreCase("7")==0 ||
             pub_var.substr(pub_var.kol_ha_bed,i+1,1).compareToIgnoreCase("8")==0 ||
             pub_var.substr(pub_var.kol_ha_bed,i+1,1).compareToIgnoreCase("9")==0 ))i++;
           break;
         }/*if*/
       }/*while*/
       // Stores the code just read; the outer loop's i++ then skips the separator that ended it.
       kol[item]=Integer.valueOf(adad.trim()).intValue();
       item++;
     }
     for (int i=0;i<kol.length;i++){

       if (kol[i]==in) javab=true;
     }/*for*/
   }/*if*/
   return javab;
  }/*sub*/
  ///
  final boolean is_in_goshayesh(int in){
   boolean javab=false;
   int[] kol=new int[2];
   if (pub_var.kala_varedat.trim().length()!=0){
     kol[0]=Integer.valueOf(pub_var.substr(pub_var.kala_varedat,1,4).trim()).intValue();
     kol[1]=Integer.valueOf(pub_var.substr(pub_var.takhfif_kh,1,4).trim()).intValue();
     if (kol[0]==in || kol[1]==in)javab=true;
   }/*if*/
   return javab;

  }/*sub*/
  ///
  void clear_tik(int tkol,int tmoi){
    if (vaziat==3){
      data.setElementAt(" ",tb.getSelectedRow()*9+6);
      return;
    }/*if*/
    QueryDataSet qds_tik1=new QueryDataSet();
    if (vaziat==1){
      pub_var.query(qds_tik1,"select * from hesab where kol="+tkol);
    }
    else{
      pub_var.query(qds_tik1,"select * from hesab where kol="+tkol+" AND moin="+tmoi);
    }/*if*/
    qds_tik1.open();
    qds_tik1.setRowId("kol",true);
    qds_tik1.first();
    while(qds_tik1.inBounds()){
      qds_tik1.setString("sod_zian"," ");
      qds_tik1.next();
    }/*while*/
    qds_tik1.saveChanges();
    qds_tik1.close();
    data.setElementAt(" ",tb.getSelectedRow()*9+6);
  }/*sub*/
  ///
  static final Class floatClass = Float.class;
  static final Class integerClass = Integer.class;
  static final Class objectClass = Object.class;
  static final Class stringClass = String.class;

  /**
   * Table model that reads straight from data: cell (row, col) is element row*9+col, the row count
   * is data.size()/9, and the column count is the seven headers.
   */
  class MyModel extends AbstractTableModel {
    public int getColumnCount() {
      return heder.size();
    }
    public int getRowCount() {
      return data.size() /9;
    }
    public String getColumnName(int col) {
      return heder.elementAt(col).toString();
    }
    public Object getValueAt(int row, int col) {
      return data.elementAt(row * 9 + col);
    }
    /**
     * Declares classes for slots 0 to 8, but JTable only asks for 0 to 6 because getColumnCount is
     * 7. After an edit a slot holds trimmed text whatever class is declared here.
     */
    public Class getColumnClass(int c) {
      switch(c){
        case 0:return floatClass;
        case 1:return floatClass;
        case 2:return stringClass;
        case 3:return floatClass;
        case 4:return stringClass;
        case 5:return integerClass;
        case 6:return stringClass;
        case 7:return floatClass;
        case 8:return integerClass;
      }
      return objectClass;
    }
    /**
     * Cells are editable only in definition mode, and only when pub_var.limit is at most 2 and
     * pub_var.cond is true. Then columns 0, 1, 2, 4 and 5 may be edited, while stock (3) and the
     * marker (6) may not.
     */
    public boolean isCellEditable(int row, int col) {
      if (sod_zia==0){
        if (pub_var.limit<=2 && pub_var.cond){
         if(col>2 && col!=4 && col!=5){
            return false;
          } else {
            return true;
          }/*if*/

        }else{
           return false;
        }/*if*/
      }/*if*/
      return false;
    }
    /**
     * Rejects a code (column 5) or name (column 4) equal, ignoring case and spaces, to the same
     * column of another row. A changed value is then handled by the row's marker: '/' and '-' rows
     * refuse changes, '*' rows accept only columns 0, 1, 2 and 4, and '+' rows accept anything.
     * Any other row is marked '/' for a code change, with the old and new codes recorded, or '*'
     * for other columns, before the value is stored as trimmed text.
     */
    public void setValueAt(Object value, int row, int col) {
      if (col==5){
        int siz=data.size();
        // i walks slot 5 of every row (5, 14, 23, ...) and i/9 is that row's index, so 14/9 = 1
        // and the edited row itself is skipped.
        for (int i=5;i<=siz-1;i=i+9){
           if (value.toString().trim().compareToIgnoreCase(data.elementAt(i).toString().trim())==0 && i/9!=row){
            JOptionPane.showMessageDialog(inee,"این کد تکراری میباشد");
            return;
          }
        }
      }/*if*/
      if (col==4){
        int siz=data.size();
        for (int i=4;i<=siz-1;i=i+9){
           if (value.toString().trim().compareToIgnoreCase(data.elementAt(i).toString().trim())==0 && i/9!=row){
            JOptionPane.showMessageDialog(inee,"این نام تکراری میباشد");
            return;
          }/*if*/
        }
      }/*if*/
      // An unchanged value, ignoring case and spaces, is ignored, so leaving an editor without
      // typing marks nothing.
      if (data.elementAt(row * 9 + col).toString().trim().compareToIgnoreCase(value.toString().trim())!=0){
        if (data.elementAt(row * 9 + 6).toString().trim().compareToIgnoreCase("/")==0){
          JOptionPane.showMessageDialog(inee,"این کد حساب قبلا تغییر نموده");
        }else if (data.elementAt(row * 9 + 6).toString().trim().compareToIgnoreCase("*")==0){
          if (col==0||col==1||col==2||col==4){
            data.setElementAt(value.toString().trim(), row * 9 + col);
            my_model.fireTableCellUpdated(row,col);
          }else{
            JOptionPane.showMessageDialog(inee,"این نام حساب قبلا تغییر نموده");
          }/*if*/
        }else if (data.elementAt(row * 9 + 6).toString().trim().compareToIgnoreCase("+")==0){
          data.setElementAt(value.toString().trim(), row * 9 + col);
          my_model.fireTableCellUpdated(row,col);
        }else if (data.elementAt(row * 9 + 6).toString().trim().compareToIgnoreCase("-")==0){
          JOptionPane.showMessageDialog(inee,"این سرفصل قبلا حذف گردیده");
        }else{
          if (col==5){
            old_cod.add(data.elementAt(row*9+5).toString().trim());
            new_cod.add(value.toString().trim());
            data.setElementAt("/",row*9+6);
            my_model.fireTableCellUpdated(row,6);
          }else{
            data.setElementAt("*",row*9+6);
            my_model.fireTableCellUpdated(row,6);
          }/*if*/
          data.setElementAt(value.toString().trim(), row * 9 + col);
          my_model.fireTableCellUpdated(row,col);
        }
      }/*if*/
    }/*sub*/
  }/*class*/
  /**
   * Paints the name column. Like every renderer here, painting a selected cell records its row in
   * satr_no and calls show_price, and this is how the side fields follow the selection.
   */
  public class NameRenderer implements TableCellRenderer {
    JTextField n_lable;
    public NameRenderer(JTextField new_lb) {
       n_lable = new_lb;
       n_lable.setFont(pub_var.times_bold17);
       n_lable.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
       n_lable.setBorder(BorderFactory.createBevelBorder (
                                 -1,
                                 pub_var.sefid, pub_var.sefid,
                                 pub_var.sefid, pub_var.sefid));

    }/*sub*/
    public Component getTableCellRendererComponent(JTable table, Object val, boolean isSelected, boolean hasFocus, int row,int column) {
      n_lable.setText(val.toString());
      if (isSelected) {
             satr_no=row;
             show_price();
           n_lable.setForeground(Color.white);
           n_lable.setBackground(pub_var.abi_brith);
         }else{
           n_lable.setForeground(Color.black);
           n_lable.setBackground(pub_var.sefid);
         }
         return n_lable;
    }/*sub*/
  }
  /**
   * Paints codes right-aligned; the label is opaque so the selection background shows.
   */
  public class CodRenderer implements TableCellRenderer {
    JLabel c_lable;
    public CodRenderer(JLabel new_lb) {
       c_lable = new_lb;
       c_lable.setFont(pub_var.adad21);
       c_lable.setOpaque(true);
       c_lable.setHorizontalAlignment(SwingConstants.RIGHT);

    }/*sub*/
    public Component getTableCellRendererComponent(JTable table, Object val, boolean isSelected, boolean hasFocus, int row,int column) {
      c_lable.setText(val.toString());
      if (isSelected) {
             satr_no=row;
             show_price();
           c_lable.setForeground(Color.white);
           c_lable.setBackground(pub_var.abi_brith);
         }else{
           c_lable.setForeground(Color.black);
           c_lable.setBackground(pub_var.sefid);
         }
         return c_lable;
    }/*sub*/
  }
/**
 * Paints the unit column centred, with the same selection handling as the other renderers.
 */
public class VahedRenderer implements TableCellRenderer {
    JLabel s_lable;
    public VahedRenderer(JLabel new_lb) {
       s_lable = new_lb;
       s_lable.setFont(pub_var.tahoma);
       s_lable.setOpaque(true);
       s_lable.setHorizontalAlignment(SwingConstants.CENTER);
    }/*sub*/
    public Component getTableCellRendererComponent(JTable table, Object val, boolean isSelected, boolean hasFocus, int row,int column) {
      s_lable.setText(val.toString());
      if (isSelected) {
             satr_no=row;
             show_price();

           s_lable.setForeground(Color.white);
           s_lable.setBackground(pub_var.abi_brith);
         }else{
           s_lable.setForeground(Color.black);
           s_lable.setBackground(pub_var.sefid);
         }
         return s_lable;
    }/*sub*/
  }
/**
 * Paints slot 6, the marker or tick value, centred.
 */
public class AlamatRenderer implements TableCellRenderer {
    JLabel a_lable;
    public AlamatRenderer(JLabel new_lb) {
       a_lable = new_lb;
       a_lable.setFont(new Font("times", Font.PLAIN, 15));
       a_lable.setOpaque(true);
       a_lable.setHorizontalAlignment(SwingConstants.CENTER);
    }/*sub*/
    public Component getTableCellRendererComponent(JTable table, Object val, boolean isSelected, boolean hasFocus, int row,int column) {
      a_lable.setText(val.toString());
      if (isSelected) {
             satr_no=row;
           show_price();

           a_lable.setForeground(Color.white);
           a_lable.setBackground(pub_var.abi_brith);
         }else{
           a_lable.setForeground(Color.black);
           a_lable.setBackground(pub_var.sefid);
         }
         return a_lable;
    }/*sub*/
  }
//////////////////////////////////////////////////////////////////
  public class MojodiRender  implements TableCellRenderer {
    JLabel m_lable;
    public MojodiRender(JLabel in_lable) {
           m_lable = in_lable;
           m_lable.setOpaque(true);
           m_lable.setFont(pub_var.adad25.deriveFont(20f));
           m_lable.setHorizontalAlignment(SwingConstants.LEFT);
    }/*sub*/
    public Component getTableCellRendererComponent(JTable table, Object val, boolean isSelected, boolean hasFocus, int row,int column) {
       if (val!=null && val.toString()!=null)m_lable.setText(val.toString());
       else m_lable.setText(" ");


      if (m_lable.getText().toString().trim().length()!=0)
      m_lable.setText(nf.format(Float.valueOf(m_lable.getText()).floatValue()));

      if (isSelected) {
        satr_no=row;
           show_price();
           m_lable.setForeground(Color.white);
           m_lable.setBackground(pub_var.abi_brith);
      }else{
           m_lable.setForeground(Color.black);
           m_lable.setBackground(pub_var.sefid);
      }
      return m_lable;
    }/*sub*/
  }
 /////////////////////////////////
} /*class*/
