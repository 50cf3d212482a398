/*
 * Shows a modal dialog for browsing and editing rows of the hesab table on three levels (kol, moin
 * and taf), chosen by vaziat. Each level's rows are held in the flat data Vector at nine slots per
 * row, and MyModel exposes them to a JTable. read_data picks the level's stored sort order, and
 * sort_size_kodom loads the rows, ordered either in SQL or by an insertion sort on part of the
 * name. Table edits, insertions, deletions and code changes are recorded in each row's flag slot
 * and in old_cod/new_cod, and write_data applies them to the database when a level is left or the
 * dialog closes; in tick mode it writes the flag slot to sod_zian instead. exit_proc copies the
 * current codes, names and prices into pub_var fields before writing and disposing, so callers
 * read the result from there. Adapter classes at the end route table keys, label clicks,
 * text-field typing and picture buttons to these methods.
 */
package first;

import com.borland.dx.sql.dataset.QueryDataSet;
import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import date_tools.code_pars;
import date_tools.def_ajza;
import date_tools.get_bon;
import date_tools.peigam;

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
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.math.BigDecimal;
import java.sql.Blob;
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
import javax.swing.SwingUtilities;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableCellRenderer;

import variables.pub_var;

public class def_kala_old extends JDialog 
{
  /**
   * Reference to this dialog kept in a field so that MyModel, which is static and reaches the
   * dialog through its parent field, and the listeners can pass it as the owner of their message
   * dialogs.
   */
  JDialog inee=this  ;
  JTable      tb;
  /**
   * Scratch list used only by the size sorts in sort_size_kodom. Rows are insertion-sorted into
   * it, copied back into data, and then it is emptied with setSize(0), so it is empty again when
   * the next size sort starts.
   */
  Vector tdata=new Vector();
  // table rows, 9 elements per row
  Vector data=new Vector();
  /**
   * Seven column titles in slot order 0 to 6: forosh, kharid, vahed, mojodi, name, code, flag.
   * MyModel takes its column count from this list, so slots 7 (dolar) and 8 (fani_code) of each
   * row never become table columns; show_price shows them in the two text fields instead.
   */
  Vector heder=new Vector();
  /**
   * Parallel rename lists filled by MyModel.setValueAt when a saved row's code changes. Index i of
   * old_cod holds the code before the change and index i of new_cod the code after it. save_data
   * replays the pairs in insertion order, so the two lists must always grow together.
   */
  Vector old_cod=new Vector();
  Vector new_cod=new Vector();
  
  AbstractTableModel my_model;
  JScrollPane scrollPane;
  JPanel south_pan=new JPanel(new XYLayout(650,200));
  JPanel fi_pan=new JPanel(new XYLayout(650,35));
  JPanel cod_pan=new JPanel(new XYLayout(650,35));
  JPanel south_pan1=new JPanel(new XYLayout(650,35));
  JPanel south_pan2=new JPanel(new XYLayout(650,35));
  JTextField tf_dolar =new JTextField(10);
  JLabel lb_kharid=new JLabel("دلار خرید");
  JButton butt_add_aks=new JButton("+ Picture");
  JButton butt_show_aks=new JButton("Show Picture");

  
  JTextField tf_fani_code =new JTextField(100);
  JLabel lb_fani_code=new JLabel("کد فنی");
  JTextField tf_name =new JTextField(25);
  JTextField tf_code=new JTextField(5);
  JLabel lb_code=new JLabel("کد حساب");
  JLabel lb_name=new JLabel("نام حساب");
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
   * Codes of the kol row and the moin row currently opened, and 0 while the dialog is at a level
   * above them. They are concatenated into every SQL filter for levels 2 and 3, and exit_proc
   * publishes them together with ttaf_cod.
   */
  int tkol_cod=0;
  int tmoin_cod=0;
  int ttaf_cod=0;
  /**
   * Row indexes of the kol and moin rows selected when descending; moin_row is used to reselect a
   * row after going back up.
   */
  int kol_row=0;
  int moin_row=0;
  /**
   * Current level. At 1 the dialog lists rows with moin=0 and taf=0, at 2 the moin rows under
   * tkol_cod, and at 3 the taf rows under tkol_cod and tmoin_cod. Every read, write, search and
   * picture query switches on this value.
   */
  int vaziat=1;
  /**
   * Row last painted as selected. Every renderer sets it before calling show_price, which reads
   * slots 7 and 8 of that row.
   */
  int satr_no=0;
  float tmojodi=0 ;
  String tkol_nam="";
  String tmoin_nam="";
  String ttaf_nam="";
  String tvahed="";
  BigDecimal tkharid = new BigDecimal (0);
  BigDecimal tforosh = new BigDecimal (0);
  BigDecimal tdolar = new BigDecimal (0);
  BigDecimal thazine = new BigDecimal (0);
  /**
   * When true the dialog is used to pick a row. load_taf then calls exit_proc at once when there
   * is no moin row to enter, or when the moin row it enters has no taf rows.
   */
  boolean select_or_define=false;
  /**
   * Tick-mode switch. At 0 (define mode) editing, sorting and search keys work. Any other value
   * swaps the help labels, makes every cell read-only in MyModel, fills slot 6 from the sod_zian
   * column, and makes write_data store slot 6 into sod_zian instead of calling save_data.
   */
  int  sod_zia=0;
  /**
   * Set when some row carries a non-blank flag in slot 6. write_data and save_data recompute it by
   * scanning the rows, and add_art sets it directly.
   */
  boolean shavad=false;
  java.text.NumberFormat nf = java.text.NumberFormat.getInstance();
  code_pars cp=new code_pars();
  /**
   * Last accepted text of the forosh and kharid cell editors. Both key adapters share it and use
   * it to rewrite the editor when a character other than a digit or a comma ends the text.
   */
  String tt="";
  String last_title="";
  /**
   * Sort order: 0 is by name, 1 by code, and 2 and 3 by pieces of the name. sort_size_kodom stores
   * the value in the goroh column of every row of the level, so read_data can restore it the next
   * time the level is opened.
   */
  int sort_type=0;
  /**
   * When non-zero, the level 3 queries add o_mojodi<>0 and so hide taf rows whose o_mojodi is
   * zero. The value is also passed on to get_bon in show_anbar.
   */
  int ba_mande_sefr=0;
  int noe_chp=0;
  int g1=0 ;
  int g2=0 ;
  /**
   * Delegates with mande_sefr 0, so level 3 lists every taf row.
   */
  public def_kala_old(Frame owner, String title, boolean modal,boolean noe,String in_kol,String in_moin,int sod_zian )
    {this(owner, title, modal,noe,in_kol,in_moin,sod_zian,0);}
  
  /**
   * noe becomes select_or_define, and sod_zian chooses between define mode and tick mode. in_kol
   * and in_moin, when not blank, are codes to open directly at level 2 and then level 3. jbInit
   * builds everything, and any exception it throws is only printed, which leaves a partly built
   * dialog.
   */
  public def_kala_old(Frame owner, String title, boolean modal, boolean noe,String in_kol,String in_moin,int sod_zian ,int mande_sefr )
    {
      super(owner, title, modal);
      last_frm=owner;
      ba_mande_sefr=mande_sefr;
      select_or_define=noe;
      sod_zia=sod_zian;
      data.trimToSize();
      tdata.trimToSize();
      // Define-mode labels describe the insert, delete, change, search and sort keys. Tick-mode
      // labels describe the tick and sub-level keys and use a smaller 11-point font. Only b_ins
      // and b_del get click handlers below.
      if( sod_zia==0 )
      {
	  b_ins=new  JLabel(" Ins = اضافه ");
	  b_del=new  JLabel("Del=حذف/بازگردانی");
	  b_ent=new  JLabel(" F2=تغییر / F8=چاپ");
	  b_bla=new  JLabel(" Blank = جستجو ");
	  b_f2=new  JLabel(" F9 ,F10 ,F11 ,F12 = Sort");
	  b_esc=new  JLabel(" Esc = بازگشت ");
	   b_ins.setFont(pub_var.tahoma.deriveFont(15f));
	   b_del.setFont(pub_var.tahoma.deriveFont(15f));
	   b_ent.setFont(pub_var.tahoma.deriveFont(15f));
	   b_f2.setFont(pub_var.tahoma.deriveFont(12f));
	   b_bla.setFont(pub_var.tahoma.deriveFont(15f));
	   b_esc.setFont(pub_var.tahoma.deriveFont(15f));
      }
      else
      {
	   b_ins=new  JLabel(" Ins  ثبت تیک همین سطح");
	   b_del=new  JLabel(" Del  حذف تیک همین سطح");
	   b_ent=new  JLabel(" Enter = زیر حساب ");
	   b_bla=new  JLabel(" Blank = جستجو ");
	   b_f2= new  JLabel(" F2  ثبت تیک اخرین سطح");
	   b_esc=new  JLabel(" F3  حذف تیک اخرین سطح");
		  b_ins.setFont(pub_var.tahoma.deriveFont(11f));
		  b_del.setFont(pub_var.tahoma.deriveFont(11f));
		  b_ent.setFont(pub_var.tahoma.deriveFont(11f));
		  b_f2.setFont(pub_var.tahoma.deriveFont(11f));
		  b_bla.setFont(pub_var.tahoma.deriveFont(11f));
		  b_esc.setFont(pub_var.tahoma.deriveFont(11f));
      }
	          b_ins.addMouseListener( new def_kala_old_b_ins_adapter(this) );
	          butt_add_aks.addMouseListener( new def_kala_old_butt_add_aks_adapter(this) );
	          butt_show_aks.addMouseListener( new def_kala_old_butt_show_aks_adapter(this) );
	          b_del.addMouseListener( new def_kala_old_b_del_adapter(this) );
         // Titles are added in slot order 0 to 6, and the column widths, editors and renderers in
         // jbInit use the same indexes.
         heder.addElement("فروش");
         heder.addElement("خرید");
         heder.addElement("واحد");
         heder.addElement("موجودی");
         heder.addElement(" نام حساب                        ");
         heder.addElement("کد");
         heder.addElement("");

         // pack runs only when jbInit finishes; on failure it is skipped and the stack trace is
         // printed.
         try {jbInit(in_kol,in_moin);
              pack();
         } catch( Exception e) {e.printStackTrace();}
         
    }
 ///////////////////////////////////////////////////////////////////////////////
  private void jbInit(String in_kol,String in_moin) throws Exception 
  {
       // Reads level 1 into data before the model and table exist, so the table shows those rows
       // through getRowCount as soon as it is created.
       load_kol();
  getContentPane().setLayout(new XYLayout(650, 630));
  
  my_model= new MyModel(this);
  tb=new JTable(my_model);
  tb.getTableHeader().setReorderingAllowed( true );
  tb.getTableHeader().setResizingAllowed( true );
  tb.getTableHeader().setFont(pub_var.times_bold16);
  // The widths add up to 130+130+90+80+500+65+30 = 1025 pixels, wider than the 650-pixel scroll
  // pane, so the horizontal scroll bar set below is needed to reach every column.
  tb.getColumnModel().getColumn( 0).setPreferredWidth(130);
  tb.getColumnModel().getColumn( 1).setPreferredWidth(130);
  tb.getColumnModel().getColumn( 2).setPreferredWidth(90);
  tb.getColumnModel().getColumn( 3).setPreferredWidth(80);
  tb.getColumnModel().getColumn( 4).setPreferredWidth(500);
  tb.getColumnModel().getColumn( 5).setPreferredWidth(65);
  tb.getColumnModel().getColumn( 6).setPreferredWidth(30);
  tb.setRowHeight(25);
  tb.setOpaque(true);
  tb.setGridColor(Color.gray);
  tb.setBackground(pub_var.sefid);
  tb.getColumnModel().setColumnSelectionAllowed(true);
  
// Selects row 0, column 4 (name) so keys act on a row at once; on an empty level there is no row
// to select.
tb.changeSelection(0,4,false,false );

  tb.addKeyListener(new def_kala_old_tb_keyAdapter(this));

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
  butt_show_aks.setHorizontalAlignment(SwingUtilities.CENTER);
   butt_add_aks.setFont(pub_var.times_plain20);
  butt_add_aks.setHorizontalAlignment(SwingUtilities.LEFT);
  butt_add_aks.setFont(pub_var.times_bold13);
  tf_code.setFont(pub_var.adad18);
  tf_code.setHorizontalAlignment(SwingConstants.RIGHT);
  tf_code.addKeyListener(new def_kala_old_tf_code_keyAdapter(this));
  tf_name.setOpaque(true);
  tf_name.setFont(pub_var.times_bold16);
  tf_name.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
  tf_name.addKeyListener(new def_kala_old_tf_name_keyAdapter(this));
  tf_fani_code.addKeyListener(new def_kala_old_tf_fani_code_keyAdapter(this));
  tf_dolar.addKeyListener(new def_kala_old_tf_dolar_keyAdapter(this));

// Editor for the forosh column. Its key adapter keeps the text to digits and commas and shares the
// tt field with the kharid editor below.
JTextField tf_for = new JTextField(10);
tf_for.setBackground(Color.cyan);
tf_for.setFont(pub_var.adad18);
tf_for.addKeyListener( new def_kala_old_for_keyAdapter(this,tf_for));
    DefaultCellEditor dce1_for = new DefaultCellEditor(tf_for);
    tb.getColumnModel().getColumn( 0).setCellEditor(dce1_for);

JTextField tf_kha = new JTextField(10);
tf_kha.setBackground(Color.cyan);
tf_kha.setFont(pub_var.adad18);
tf_kha.addKeyListener( new def_kala_old_kha_keyAdapter(this,tf_kha));
    DefaultCellEditor dce1_kha = new DefaultCellEditor(tf_kha);
    tb.getColumnModel().getColumn( 1).setCellEditor(dce1_kha);

    // Name editor. On Enter, if the trimmed text is over 50 characters, a message appears and the
    // untrimmed text is cut to its last 50 characters; a 60-character text gives substr(text, 11,
    // 50), which is characters 11 to 60.
    final JTextField tf2 = new JTextField("  ");
    tf2.setCaretPosition(1);
    tf2.setBackground(Color.cyan);
    tf2.setFont(pub_var.times_bold16);
tf2.applyComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
tf2.addActionListener(new  ActionListener ()
                              {
                                public void actionPerformed (ActionEvent e)
                                  {
                                     if(tf2.getText().trim().length()>50)
                                     {
                                       JOptionPane.showMessageDialog(null,"طول نام حساب بیش از پنجاه کاراکتر میباشد");
                                       tf2.setText(substr(tf2.getText(),(tf2.getText().length()-50)+1,50));
                                     }
                                  }
                              });
    DefaultCellEditor dce2 = new DefaultCellEditor(tf2);
    tb.getColumnModel().getColumn( 4).setCellEditor(dce2);

    // Code editor with no key filter. MyModel.setValueAt rejects a code that another row already
    // uses.
    JTextField tf1 = new JTextField(4);
    tf1.setBackground(Color.cyan);
    tf1.setFont(pub_var.adad18);
    DefaultCellEditor dce1 = new DefaultCellEditor(tf1);
    tb.getColumnModel().getColumn( 5).setCellEditor(dce1);

    // Each column gets its own renderer and label, because a renderer returns the same component
    // for every cell it paints.
    JLabel for_lb =new JLabel("");
    tb.getColumnModel().getColumn( 0).setCellRenderer(new MojodiRender(for_lb));
    
    JLabel kha_lb =new JLabel("");
    tb.getColumnModel().getColumn( 1).setCellRenderer(new MojodiRender(kha_lb));

    JLabel vah_lb =new JLabel("");
    tb.getColumnModel().getColumn( 2).setCellRenderer(new VahedRenderer(vah_lb));

    JLabel moj_lb =new JLabel("");
    tb.getColumnModel().getColumn( 3).setCellRenderer(new MojodiRender(moj_lb));

    JTextField nam_lb =new JTextField(" ");
    tb.getColumnModel().getColumn( 4).setCellRenderer(new NameRenderer(nam_lb));

    JLabel cod_lb =new JLabel("");
    tb.getColumnModel().getColumn( 5).setCellRenderer(new CodRenderer(cod_lb));
    JLabel sign_lb =new JLabel("");
    tb.getColumnModel().getColumn( 6).setCellRenderer(new AlamatRenderer(sign_lb));

  scrollPane = new JScrollPane(tb,JScrollPane.VERTICAL_SCROLLBAR_ALWAYS, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED );
  scrollPane.setOpaque(true);
  scrollPane.setViewportBorder(BorderFactory.createMatteBorder(1, 1, 1, 1, Color.GREEN));
  scrollPane.getViewport().setBackground(Color.LIGHT_GRAY);

  // The table takes the top 450 of the 630 pixels. The 170-pixel panel below holds the dollar and
  // fani_code fields, the picture buttons, the search fields and the help labels.
  getContentPane().add(scrollPane, new XYConstraints(0, 0, 650, 450));
  b_ins.setForeground(Color.black);
  b_ins.setBorder(BorderFactory.createRaisedBevelBorder());
  b_ins.setHorizontalAlignment(SwingUtilities.CENTER);
  b_del.setForeground(Color.black);
  b_del.setBorder(BorderFactory.createRaisedBevelBorder());
  b_del.setHorizontalAlignment(SwingUtilities.CENTER);
  b_ent.setForeground(Color.black);
  b_ent.setBorder(BorderFactory.createRaisedBevelBorder());
  b_ent.setHorizontalAlignment(SwingUtilities.CENTER);
  b_f2.setForeground(Color.black);
  b_f2.setBorder(BorderFactory.createRaisedBevelBorder());
  b_f2.setHorizontalAlignment(SwingUtilities.CENTER);
  b_bla.setForeground(Color.black);
  b_bla.setBorder(BorderFactory.createRaisedBevelBorder());
  b_bla.setHorizontalAlignment(SwingUtilities.CENTER);
  b_esc.setForeground(Color.black);
  b_esc.setBorder(BorderFactory.createRaisedBevelBorder());
  b_esc.setHorizontalAlignment(SwingUtilities.CENTER);
  south_pan.setBackground(pub_var.tosi);
  south_pan1.setBackground(pub_var.tosi);
  south_pan2.setBackground(pub_var.tosi);
  cod_pan.setBackground(pub_var.tosi);
  fi_pan.setBackground(pub_var.tosi);
  south_pan1.setForeground(Color.red.darker());
  south_pan2.setForeground(Color.red.darker());
  // fi_pan holds the two fields that show_price fills from slots 8 and 7 of the selected row, plus
  // the buttons that call def_aks and show_aks.
  fi_pan.add(tf_fani_code,       new XYConstraints(390, 5, 200, 30));
  fi_pan.add(lb_fani_code,       new XYConstraints(560, 5, 70, 25));
  fi_pan.add(tf_dolar,       new XYConstraints(260, 5, 50, 30));
  fi_pan.add(lb_kharid,      new XYConstraints(295, 5,  70, 25));
  fi_pan.add(butt_add_aks,      new XYConstraints(5, 5,  -1, 30));
  fi_pan.add(butt_show_aks,      new XYConstraints(100, 5,  140, 30));
  
  fi_pan.setBorder(BorderFactory.createLoweredBevelBorder());
  south_pan.add(fi_pan, new XYConstraints(0, 0, 650, 40));
  cod_pan.add(tf_code,       new XYConstraints(70, 5, 50, 25));
  cod_pan.add(lb_code,       new XYConstraints(130, 5, 50, 25));
  cod_pan.add(tf_name,       new XYConstraints(250, 5, 270, 25));
  cod_pan.add(lb_name,       new XYConstraints(500, 5, 80, 25));
  cod_pan.setBorder(BorderFactory.createLoweredBevelBorder());
  south_pan.add(cod_pan, new XYConstraints(0, 40, 650, 40));
  south_pan1.add(b_ins,  new XYConstraints(90, 10, 150, 30));
  south_pan1.add(b_del,  new XYConstraints(250, 10, 150, 30));
  south_pan1.add(b_ent,  new XYConstraints(410, 10, 150, 30));
  south_pan2.add(b_bla,new XYConstraints(90, 5, 150, 30));
  south_pan2.add(b_f2,new XYConstraints(250, 5, 150, 30));
  south_pan2.add(b_esc,new XYConstraints(410, 5, 150, 30));
  south_pan.add(south_pan1, new XYConstraints(0, 80, 650, 50));
  south_pan.add(south_pan2, new XYConstraints(0, 125, 650, 50));
  getContentPane().add(south_pan, new XYConstraints(0, 450, 650, 170));

     // Opening a given kol: searches the level 1 rows for a slot-5 code equal to in_kol after
     // trimming, ignoring case. It then descends like load_moin but without write_data, since
     // nothing has been edited yet.
     if (in_kol.trim().length()!=0)
     {
      boolean sw=false;
      int satr=0;
      int rows=data.size()/9;
       for (satr=0 ;satr<rows;satr++)
       {
        if( data.elementAt(satr*9+5).toString().trim().equalsIgnoreCase(in_kol.trim()))
        {
         sw=true;
         break;
        }
       }
       if( sw ){
this.setTitle("                              "+data.elementAt(satr*9+4).toString().trim());
last_title=this.getTitle();
this.setLocation(300,70);
 kol_row=satr;
 tkol_cod=new Integer(data.elementAt(satr*9+5).toString()).intValue();
tkol_nam=data.elementAt(satr*9+4).toString();
 // data must be emptied and vaziat raised before read_data, because read_data chooses its queries
 // by vaziat.
 data.removeAllElements();
 vaziat++;
 read_data();

tb.changeSelection(0,4,false,false );

     } else { JOptionPane.showMessageDialog(null,"سرفصل حساب کل با کد  " + in_kol + " " + "موجود نمیباشد"); }
     }

     // Searches the rows currently loaded. These are the level 2 rows under in_kol when the step
     // above found it, and still the level 1 rows otherwise. A match descends to level 3 under
     // that code.
     if(in_moin.trim().length()!=0 ){
     boolean sw=false;
      int satr=0;
      int rows=data.size()/9;
       for (satr=0 ;satr<rows;satr++) {
        if( data.elementAt(satr*9+5).toString().trim().equalsIgnoreCase(in_moin.trim()) ) {
         sw=true;
         break;
        }
       }
		        if( sw ){
		this.setTitle("سرفصل معین = " + data.elementAt(satr*9+4).toString().trim());
		last_title=this.getTitle();
		this.setLocation(100,70);
				moin_row=satr;
				    tmoin_cod=new Integer(data.elementAt(satr*9+5).toString()).intValue();
		tmoin_nam=data.elementAt(satr*9+4).toString();
				 data.removeAllElements();
				 vaziat++;
				 read_data();

		tb.changeSelection(0,4,false,false );

		     } else {
		       JOptionPane.showMessageDialog(null,"زیر سرفصل حساب کل " + in_kol + " " + "سرفصل حساب معین با کد"+" "+ in_moin +" "+ " موجود نمیباشد ");
		     }

		     }
     requestFocus(true);
    // Closing the window runs exit_proc, so pending edits are written and the pub_var fields are
    // set even when the dialog is closed without choosing a row.
    addWindowListener(new def_kala_old_This_windowAdapter(this));


  }
///////////////////////////////////////////////////////////////////////////////

  public void exit_proc()
  {
        // Publishes the current selection into pub_var, then calls write_data so the flagged rows
        // of the current level reach the database, and finally empties and disposes the dialog.
        // The published values come from the fields set while navigating, not from the database,
        // and they are set before the write runs.
        pub_var.kol_cod=tkol_cod;
        pub_var.moin_cod=tmoin_cod;
        pub_var.taf_cod=ttaf_cod;
        pub_var.kol_nam=tkol_nam;
        pub_var.moin_nam=tmoin_nam;
        pub_var.taf_nam=ttaf_nam;
        pub_var.vahed=tvahed;
        pub_var.mojodi= tmojodi;
	pub_var.kharid= tkharid;
	pub_var.forosh= tforosh;
        pub_var.dolar= tdolar;
	pub_var.hazine=thazine;
	// name_hesab takes the deepest level with a non-zero code: with taf_cod 0 and moin_cod 5 it
	// becomes moin_nam, and with both at 0 it becomes kol_nam.
	if(pub_var.taf_cod!=0) pub_var.name_hesab=pub_var.taf_nam; else if(pub_var.moin_cod!=0) pub_var.name_hesab=pub_var.moin_nam; else pub_var.name_hesab=pub_var.kol_nam;
        write_data();
        getContentPane().removeAll();
        dispose();
        System.gc();
  }

  /**
   * Clears data and repaints. It then reads the goroh of the level's first row in name order as
   * the level's sort type and lets sort_size_kodom load the rows. An empty level leaves sort type
   * 0 (by name). Any exception here shows a confirm dialog and ends the program with status 1.
   */
  void read_data()
  { data.setSize(0);
    update(getGraphics() );
     try {
       ResultSet rst=null ;
        switch(vaziat)
	{
	       case 1:{
	         rst=pub_var.stmt_data. executeQuery( "select goroh from hesab  where moin=0 and taf=0 order by name");
	             break;       }
	       case 2:{
	         rst=pub_var.stmt_data .executeQuery( "select goroh from hesab  where kol=" + tkol_cod+" and moin<>0 and taf=0 order by name" );
	             break;         }
	       case 3:{
	         rst=pub_var.stmt_data .executeQuery( "select goroh from hesab  where kol=" + tkol_cod + " and moin=" + tmoin_cod +" and taf<>0 order by name" );
	             break;    }
	     }
          boolean ss=rst.next();
          if(ss)sort_type=rst.getInt("goroh"); else sort_type=0;
       rst.close();
     } catch (Exception e) {
     JOptionPane.showConfirmDialog(inee , "فایل سرفصل حساب قابل خواندن نیست (Read Data)", e.getMessage(),JOptionPane.YES_NO_OPTION);
     System.exit(1);
     }
      sort_size_kodom(sort_type);
  }


  /**
   * Loads the rows of the current level into data in the order given by kodom, stores kodom in
   * goroh for every row of the level, and adds the sort name to the title. Orders 0 and 1 are done
   * by SQL; 2 and 3 are read unordered and insertion-sorted by a key cut from the name. Any other
   * value leaves data as it was and only sets sort_type.
   */
  final void sort_size_kodom(int kodom)
  {
    String sx="";
     sort_type=kodom;
     // Both branches use this column list. Its order does not matter, because each value is read
     // by column name.
     String cols= " name ,kol ,moin , taf , mojodi , vahed ,kharid ,forosh ,goroh ,dolar ,fani_code ,goroh_kala ,sod_zian";
     // The goroh update runs before the select, so the level's stored sort type matches the order
     // just shown.
     if (sort_type==0 || sort_type==1 ) { //name or code
       data.removeAllElements();
       data.setSize(0);
       ResultSet rst=null;
	try {
	  switch (vaziat)
	  {
	    case 1:{
	     pub_var.stmt_data.execute(  "update hesab set goroh="+sort_type +" where moin=0 and taf=0 "  );
	      break;}
	    case 2:{
	     pub_var .stmt_data.execute(  "update hesab set goroh="+sort_type +"  where kol="+tkol_cod+" and moin<>0 and taf=0 "  );
	      break;}
	   case 3:{
	      pub_var .stmt_data.execute( "update hesab set goroh="+sort_type +"  where kol="+tkol_cod+" and moin="+tmoin_cod + " and taf<>0 "  );
	      break;}
	 }
	    switch (vaziat)
	      { case 1:{
	        // Code order uses the level's own code column: kol at level 1, moin at level 2 and taf
	        // at level 3.
	        sx ="select "+cols+" from hesab  where moin=0 and taf=0  order by "+ (sort_type == 0 ? "name" : "kol")  ;
	      break;}
	      case 2:{
	        sx ="select "+cols+" from hesab  where kol="+tkol_cod+" and moin<>0 and taf=0   order by "+ (sort_type == 0 ? "name" : "moin" );
	      break;}
	      case 3:{
	        sx = "select "+cols+" from hesab  where kol="+tkol_cod+" and moin="+tmoin_cod   + " and taf<>0  " + ( ba_mande_sefr==0 ? " " : " AND o_mojodi<>0 " ) +" order by "+ (sort_type == 0 ? "name" : "taf");
	      break;}
	    }
              rst=pub_var.stmt_data .executeQuery(sx);
	  } catch (Exception eee)
	  {JOptionPane.showMessageDialog(null,"sort_size_kodom(a) ==> "+eee.getMessage()); }
	try {
	     String tmp1="";
	     Integer tmp2;
	     Float tmp3;
	     String tmp4;
	     Long tmp5;
	     Long tmp6;
             Float tmp7;
             String tmp8;
	    // Each result row becomes nine slots in data: forosh, kharid, vahed, mojodi, name, level
	    // code, flag, dolar and fani_code. In define mode the flag starts as a single space; in
	    // tick mode it is the sod_zian value, or a space when that is NULL.
	    while( rst.next() )
	       {
		      tmp1=rst.getString("name").trim();
		      tmp2=null;
		      switch(vaziat)
		      {
			case 1: tmp2=new Integer (rst.getInt("kol"));
				     break;
			case 2: tmp2=new Integer (rst.getInt("moin"));
				    break;
			case 3: tmp2=new Integer (rst.getInt("taf"));
				    break;
		      }
		      tmp3=new Float(rst.getFloat("mojodi"));
		      tmp4=rst.getString("vahed").trim();
		      tmp5=new Long(rst.getLong("kharid"));
		      tmp6=new Long(rst.getLong("forosh"));
                      tmp7=new Float(rst.getFloat("dolar"));
                      // A NULL fani_code is stored as a single space, so later toString calls on
                      // slot 8 have a value to work on.
                      tmp8=rst.getString("fani_code")==null ? " " : rst.getString("fani_code") ;
				      data.addElement(tmp6);
				      data.addElement(tmp5);
				      data.addElement(tmp4);
				      data.addElement(tmp3);
				      data.addElement(tmp1);
				      data.addElement(tmp2);
				      if( sod_zia==0 ){data.addElement(" ");  }
				      else if (rst.getString("sod_zian")==null) data.addElement(" ");
				      else data.addElement(rst.getString("sod_zian"));
		      data.addElement(tmp7);
		      data.addElement(tmp8);
	       }
        rst.close();
        data.trimToSize();
        my_model. fireTableRowsInserted(0,data.size()/9);
      } catch( Exception eeee){
      }
     }
   // Size sorts read the level without ORDER BY and sort in memory, because the key is built from
   // pieces of the name.
   if  (sort_type == 2  || sort_type == 3 ) {
      data.removeAllElements();
      data.setSize(0);
       ResultSet rst=null;
	try {
	    switch (vaziat)
	   {
	    case 1:{
	     pub_var.stmt_data.execute(  "update hesab set goroh="+sort_type +" where moin=0 and taf=0 "  );
	    break;}
	    case 2:{
	     pub_var .stmt_data.execute(  "update hesab set goroh="+sort_type +"  where kol="+tkol_cod+" and moin<>0 and taf=0 "  );
	    break;}
	    case 3:{
	      pub_var .stmt_data.execute( "update hesab set goroh="+sort_type +"  where kol="+tkol_cod+" and moin="+tmoin_cod + " and taf<>0 "  );
	     break; }
	    }

	    switch (vaziat)
	    {
	    case 1:{
	    rst=pub_var.stmt_data . executeQuery ( "select "+cols+" from hesab  where moin=0 and taf=0 " );
		       break;
		       }
	    case 2:{
	    rst= pub_var.stmt_data . executeQuery( "select "+cols+" from hesab  where kol="+tkol_cod+" and moin<>0 and taf=0 " );
		       break;
		       }
	    case 3:{
	    rst= pub_var.stmt_data.executeQuery( "select "+cols+" from hesab  where kol="+tkol_cod+" and moin="+tmoin_cod+ " and taf<>0 " + ( ba_mande_sefr==0 ? " " : " AND o_mojodi<>0 " )) ;
		       break;    }
	    }
		     String tmp1="";
		     Integer tmp2;
		     Float tmp3;
		     String tmp4;
		     Long tmp5;
		     Long tmp6;
                     Float tmp7;
                     String tmp8;
		    while( rst.next() )
		      {
			      tmp1=rst.getString("name").trim();
			      tmp2=null;
			      switch(vaziat)
			      {
				case 1: tmp2=new Integer (rst.getInt("kol"));
					     break;
				case 2: tmp2=new Integer (rst.getInt("moin"));
					    break;
				case 3: tmp2=new Integer (rst.getInt("taf"));
					    break;
			      }
			      tmp3=new Float(rst.getFloat("mojodi"));
			      tmp4=rst.getString("vahed").trim();
			      tmp5=new Long(rst.getLong("kharid"));
			      tmp6=new Long(rst.getLong("forosh"));
                              tmp7=new Float(rst.getFloat("dolar"));
                              tmp8=rst.getString("fani_code")==null ? " " : rst.getString("fani_code") ;
				      data.addElement(tmp6);
				      data.addElement(tmp5);
				      data.addElement(tmp4);
				      data.addElement(tmp3);
				      data.addElement(tmp1);
				      data.addElement(tmp2);
				      if( sod_zia==0 ) { data.addElement(" ");  }
				      else if (rst.getString("sod_zian")==null) data.addElement(" ");
				      else data.addElement(rst.getString("sod_zian"));
                                data.addElement(tmp7);
                                data.addElement(tmp8);

			}
			rst.close();
			 int size_data=data.size();
			 int size_tdata =   tdata.size();
			int i=0;
			int ii=0;
			int j=0;
			String tmp_data="";
			String tmp_size="";
			String tmp_tdata="";
			String tmp_tsize="";
			 boolean sw=false;
			// insertion sort of the rows into tdata by the size part of the name
			for (i=0 ; i<size_data/9;i++)
			      {
				sw=false;
			   tmp_data=data.elementAt( i*9+4).toString().trim();
			   // kodom 2 key: rev_lastic with mode 1 rearranges the text returned by
			   // pub_var.last_n(name, 10); for ABCDEFGHIJ it gives IJFGABCD.
			   if (kodom==2)
			   { tmp_size=rev_lastic( pub_var.last_n(tmp_data,10) , 1 );      }
			   // kodom 3 key: the trimmed pub_var.first_n(name, 15) text is reversed, passed to
			   // pub_var.first_n with 2, and reversed back.
			   if (kodom==3)
			   { tmp_size= pub_var.first_n(tmp_data,15).trim();
			     tmp_size=rev(tmp_size);
			     tmp_size=   pub_var.first_n(tmp_size,2);
			    tmp_size=rev(tmp_size);
			   }
			   size_tdata=tdata.size();
			   // Existing rows whose key is less than or equal to the new key, ignoring case, are
			   // skipped. The new row is inserted before the first row with a greater key, or
			   // appended when none is greater. Equal keys therefore keep their read order: keys
			   // B, A, B give A, B, B, with the two Bs in their original order.
			   for (j=1;j<=size_tdata /9 ;j++)
			      {
				 tmp_tdata=tdata.elementAt( (j-1)*9+4).toString().trim();
				if (kodom==2)
				    tmp_tsize= rev_lastic( pub_var.last_n(tmp_tdata,10), 1);
				if (kodom==3)
				{  tmp_tsize= pub_var.first_n(tmp_tdata,15).trim();
				   tmp_tsize=rev(tmp_tsize);
				   tmp_tsize=   pub_var.first_n(tmp_tsize,2);
				  tmp_tsize=rev(tmp_tsize);
				}
			       if (   ( tmp_size.compareToIgnoreCase(tmp_tsize) ) >= 0)
			       {
				   continue;
			       }
			       if( ( tmp_size.compareToIgnoreCase(tmp_tsize) ) < 0)
			       {
				 sw=true;
				       // Rows inserted in the middle get placeholders for null slots: "0" for
				       // numeric slots and a space for text slots. Appended rows below are copied
				       // as they are.
				       tdata.insertElementAt( data.elementAt(i*9+0)==null ? "0" : data.elementAt(i*9+0)  , (j-1)*9+0 );
				       tdata.insertElementAt( data.elementAt(i*9+1)==null ? "0" : data.elementAt(i*9+1) , (j-1)*9+1 );
				       tdata.insertElementAt( data.elementAt(i*9+2)==null ? " " : data.elementAt(i*9+2)  , (j-1)*9+2 );
				       tdata.insertElementAt( data.elementAt(i*9+3)==null ? "0" : data.elementAt(i*9+3)  , (j-1)*9+3 );
				       tdata.insertElementAt( data.elementAt(i*9+4)==null ? " " : data.elementAt(i*9+4)  , (j-1)*9+4 );
				       tdata.insertElementAt( data.elementAt(i*9+5)==null ? "0" : data.elementAt(i*9+5)  , (j-1)*9+5 );
				       tdata.insertElementAt( data.elementAt(i*9+6)==null ? " " : data.elementAt(i*9+6)  , (j-1)*9+6 );
                                    tdata.insertElementAt( data.elementAt(i*9+7)==null ? "0" : data.elementAt(i*9+7)  , (j-1)*9+7 );
                                    tdata.insertElementAt( data.elementAt(i*9+8)==null ? " " : data.elementAt(i*9+8)  , (j-1)*9+8 );
				break;
			       }
			      }
			 if ( ! sw )
			 {
			   tdata.addElement( data.elementAt(i*9+0)  );
			   tdata.addElement( data.elementAt(i*9+1) );
			   tdata.addElement( data.elementAt(i*9+2)  );
			   tdata.addElement( data.elementAt(i*9+3)  );
			   tdata.addElement( data.elementAt(i*9+4)  );
			   tdata.addElement( data.elementAt(i*9+5)  );
			   tdata.addElement( data.elementAt(i*9+6)  );
                           tdata.addElement( data.elementAt(i*9+7)  );
                           tdata.addElement( data.elementAt(i*9+8)  );

			 }
		     }
		      // The sorted rows are copied back into data and tdata is emptied, so the next size
		      // sort starts from an empty list.
		      data.setSize(0);
		     size_tdata=tdata.size();
		      for(ii=0 ;ii<size_tdata/9 ;ii++)
		      { data.addElement( tdata.elementAt(ii*9+0) );
			 data.addElement( tdata.elementAt(ii*9+1) );
			 data.addElement( tdata.elementAt(ii*9+2)  );
			 data.addElement( tdata.elementAt(ii*9+3)  );
			 data.addElement( tdata.elementAt(ii*9+4)  );
			 data.addElement( tdata.elementAt(ii*9+5)  );
			 data.addElement( tdata.elementAt(ii*9+6)  );
                   data.addElement( tdata.elementAt(ii*9+7)  );
                   data.addElement( tdata.elementAt(ii*9+8)  );

		   }
		     tdata.setSize(0);
		     my_model.fireTableRowsInserted(0,data.size()/9);
		     my_model.fireTableDataChanged();
   // Selects the last row, column 3, after the size sort.
   tb.changeSelection( (data.size()/9)-1,3,false,false);

	  } catch( Exception eee){ JOptionPane.showMessageDialog(null,"sort_size_kodom(b) ==> "+eee.getMessage()); }
      }
  // The suffix is added to last_title, the base title saved by the load code, so repeated sorts
  // replace the suffix instead of stacking it.
  switch (sort_type)
  {
    case 0:{//by name
     this.setTitle(last_title+"                sort : name");
    break;
	}
    case 1:{//by code
     this.setTitle(last_title+"                sort : code");
    break;
	}

    case 2:{//by lastic
     this.setTitle(last_title+"                sort : lastic");
    break;
	}
    case 3:{//by tube
     this.setTitle(last_title+"                sort : tube");
    break;
	}

  }

     }

//////////////////////////////////////////////////////////////////////////////////////////////

  void write_data()
  {
    // Applies the pending work of the current level. In define mode (sod_zia 0) it only calls
    // save_data. In tick mode it copies slot 6 of every row into sod_zian and returns without
    // save_data. If no row has a mark, it instead blanks sod_zian for the whole level and, at
    // levels 2 and 3, for the parent row too.
    if (sod_zia!=0)
    {
        int row=0;
        int no_row=data.size()/9;
        shavad=false;
        for (row =0;row<no_row;row++)
        { if ( data.elementAt(row*9+6).toString().trim().length()!=0 ) {shavad=true; break;}  }
        if ( !shavad )
        { try
          {
	    switch(vaziat)
	    {
				case 1: {
		    // Level 1 has no parent row, so only the level's own rows are blanked. Levels 2 and 3
		    // also blank the row with moin=0 or taf=0 that heads the list.
		    pub_var.stmt_data.execute("update hesab  set sod_zian=' '  where kol<>0  and moin=0 and taf=0");
				   return;
				    }
				case 2: {
		    pub_var.stmt_data.execute("update hesab  set sod_zian=' '  where kol="+tkol_cod+" and moin<>0 and taf=0");
		    pub_var.stmt_data.execute("update hesab  set sod_zian=' '  where kol="+tkol_cod+" and moin=0 and taf=0");
				   return;
				    }
				case 3:	{
		    pub_var.stmt_data.execute("update hesab  set sod_zian=' '  where kol="+tkol_cod+" and moin="+tmoin_cod+" and taf<>0");
		    pub_var.stmt_data.execute("update hesab  set sod_zian=' '  where kol="+tkol_cod+" and moin="+tmoin_cod+" and taf=0");
		    return;
		       }
				default:
		    return;
	    }
	   } catch  (Exception ex){ JOptionPane.showMessageDialog(this,ex.getMessage());  return; }
        }
        try
        {
        for (row =0;row<no_row;row++)
        {
	 switch(vaziat)
		      {
			case 1:{
      // Each row's trimmed mark is written, so a blank slot stores an empty string. The row is
      // found by its code from slot 5.
      exec_sql("update hesab  set sod_zian=?  where kol=? and moin=0 and taf=0", data.elementAt(row*9+6).toString().trim(), cod_of(data.elementAt(row*9+5)));
			    break;
			      }
			case 2:{
       exec_sql("update hesab  set sod_zian=?  where kol="+tkol_cod+" and moin=? and taf=0", data.elementAt(row*9+6).toString().trim(), cod_of(data.elementAt(row*9+5)));
			    break;
			      }
			case 3:{
exec_sql("update hesab  set sod_zian=?  where kol="+tkol_cod+" and moin="+tmoin_cod+" and taf=?", data.elementAt(row*9+6).toString().trim(), cod_of(data.elementAt(row*9+5)));
			    break;
		       }
       }
      }
           return;
        } catch  (Exception ex){ JOptionPane.showMessageDialog(this,ex.getMessage());  return; }
     }

     save_data();

  }

////////////////////////////////////////////////////////////////////////////////////////////
  void save_data()
  {
    // Walks every row and applies the flag in slot 6 to hesab: * updates name, unit and prices, #
    // updates prices, dolar and fani_code, + inserts and - deletes. Each applied flag is reset to
    // a space so a later call does not repeat it; rows flagged / are left to the rename loop at
    // the end. The first failing statement ends the method with a message, leaving the later rows
    // and renames unapplied.
    int row=0;
    int no_row=data.size()/9;
    String temp="";
    shavad=false;
    for (row =0;row<no_row;row++)
    { if ( data.elementAt(row*9+6).toString().trim().length()!=0 ) {shavad=true; break;}  }
       // With every flag blank nothing is written, not even the rename pairs. A code change leaves
       // / in its row, so it passes this check.
       if ( !shavad )  return;
    try {
      for (row =0;row<no_row;row++) {
        if( data.elementAt(row*9+6).toString().trim().equals("*") ) {
	       switch(vaziat)
		      {
				case 1: {
	     String s1="update hesab"+
		       "  set goroh="+sort_type+
		       " ,forosh=?"+
		       " ,kharid=?"+
		       " ,vahed=?"+
		       ",name=?";
	s1=s1+ " where kol=? and moin=0 and taf=0";
	     // num_of parses the slot text as a BigDecimal, so a price typed with grouping commas
	     // throws NumberFormatException and the save stops at this row.
	     exec_sql( s1, num_of(data.elementAt(row*9+0)), num_of(data.elementAt(row*9+1)), data.elementAt(row*9+2).toString().trim(), pub_var.dorost(data.elementAt(row*9+4).toString().trim()), cod_of(data.elementAt(row*9+5)));
			         break;
				}
				case 2: {
	     String s1="update hesab"+
		       "  set goroh="+sort_type+
		       " ,forosh=?"+
		       " ,kharid=?"+
		       " ,vahed=?"+
		       " ,name=?";
	s1=s1+ " where kol="+tkol_cod+" and moin=? and taf=0";
	      exec_sql( s1, num_of(data.elementAt(row*9+0)), num_of(data.elementAt(row*9+1)), data.elementAt(row*9+2).toString().trim(), pub_var.dorost(data.elementAt(row*9+4).toString().trim()), cod_of(data.elementAt(row*9+5)));
				 break;
				    }
				case 3: {
	     String s1="update hesab"+
		       "  set goroh="+sort_type+
		       " ,forosh=?"+
		       " ,kharid=?"+
		       " ,vahed=?"+
		       " ,name=?";
	s1=s1+ " where kol="+tkol_cod+" and moin="+tmoin_cod+" and taf=?";
		     exec_sql( s1, num_of(data.elementAt(row*9+0)), num_of(data.elementAt(row*9+1)), data.elementAt(row*9+2).toString().trim(), pub_var.dorost(data.elementAt(row*9+4).toString().trim()), cod_of(data.elementAt(row*9+5)));
		      break;
		       }
       }
	  data.setElementAt(" ",row*9+6);
            // The kol, moin and row code joined by hyphens (12-3-45 at level 3 with tkol_cod 12
            // and tmoin_cod 3), after cp.standard, selects the moj_bon rows whose kala_name is
            // updated to the new name.
            temp=tkol_cod+"-"+tmoin_cod+"-"+data.elementAt(row*9+5).toString().trim();
            temp=cp.standard(temp);
            exec_sql("update moj_bon  set  "+
                                        "kala_name=?"+
                                         "  where kala_hes=?", data.elementAt(row*9+4).toString().trim(), temp);
            }
     // # rows get four separate updates. This branch writes dolar and fani_code, which the *
     // branch does not.
     if( data.elementAt(row*9+6).toString().trim().equals("#") )
     {
	       switch(vaziat)
	      {
				case 1: {
				   exec_sql("update hesab"+
					 "  set forosh=?"+
					 " where kol=? and moin=0 and taf=0", num_of(data.elementAt(row*9+0)), cod_of(data.elementAt(row*9+5)));

				   exec_sql("update hesab"+
					 "  set kharid=?"+
					 " where kol=? and moin=0 and taf=0", num_of(data.elementAt(row*9+1)), cod_of(data.elementAt(row*9+5)));

                                   exec_sql("update hesab"+
					 "  set dolar =?"+
					 " where kol=? and moin=0 and taf=0", num_of(data.elementAt(row*9+7)), cod_of(data.elementAt(row*9+5)));

                                   exec_sql("update hesab"+
					 "  set fani_code=?"+
					 " where kol=? and moin=0 and taf=0", data.elementAt(row*9+8).toString().trim(), cod_of(data.elementAt(row*9+5)));

                                   break;
				}
				case 2: {
				   exec_sql("update hesab"+
					 "  set forosh=?"+
					 " where kol="+tkol_cod+" and moin=? and taf=0", num_of(data.elementAt(row*9+0)), cod_of(data.elementAt(row*9+5)));

				   exec_sql("update hesab"+
					 "  set kharid=?"+
					 " where kol="+tkol_cod+" and moin=? and taf=0", num_of(data.elementAt(row*9+1)), cod_of(data.elementAt(row*9+5)));

                                   exec_sql("update hesab"+
					 "  set dolar =?"+
					 " where kol="+tkol_cod+" and moin=? and taf=0", num_of(data.elementAt(row*9+7)), cod_of(data.elementAt(row*9+5)));

                                   exec_sql("update hesab"+
					 "  set fani_code=?"+
					 " where kol="+tkol_cod+" and moin=? and taf=0", data.elementAt(row*9+8).toString().trim(), cod_of(data.elementAt(row*9+5)));

                                   break;
				    }
				case 3:	{
				   exec_sql("update hesab"+
					 "  set forosh=?"+
					 " where kol="+tkol_cod+" and moin="+tmoin_cod+" and taf=?", num_of(data.elementAt(row*9+0)), cod_of(data.elementAt(row*9+5)));

				 exec_sql("update hesab"+
					 "  set kharid=?"+
					 " where kol="+tkol_cod+" and moin="+tmoin_cod+" and taf=?", num_of(data.elementAt(row*9+1)), cod_of(data.elementAt(row*9+5)));

                                 exec_sql("update hesab"+
				    "  set dolar =?"+
				    " where kol="+tkol_cod+" and moin="+tmoin_cod+" and taf=?", num_of(data.elementAt(row*9+7)), cod_of(data.elementAt(row*9+5)));

                                  exec_sql("update hesab"+
					 "  set fani_code=?"+
					 " where kol="+tkol_cod+" and moin="+tmoin_cod+" and taf=?", data.elementAt(row*9+8).toString().trim(), cod_of(data.elementAt(row*9+5)));

                                   break;
		       }
       }

	data.setElementAt(" ",row*9+6);
     }
     if(data.elementAt(row*9+6).toString().trim().equals("+"))
     {
	       switch(vaziat)
	      {
				case 1: {
		// A new row is inserted with its level columns taken from tkol_cod, tmoin_cod and the row
		// code. It gets mojodi 0, dolar 0, an empty fani_code and the current sort_type as goroh.
		exec_sql("insert into hesab "+
			   " (name,kol,moin,taf,mojodi,vahed,goroh,forosh,kharid,dolar,fani_code)"+
			   " values("+
			   " ?,?,0,0,0,?,"+
                           sort_type+
			   " , ? , ?"+
                           ",0,''"+
                           ")",
			   pub_var.dorost(data.elementAt(row*9+4).toString().trim()), cod_of(data.elementAt(row*9+5)), data.elementAt(row*9+2).toString().trim(), num_of(data.elementAt(row*9+0)), num_of(data.elementAt(row*9+1)));
				    break;
				    }
				case 2: {
         exec_sql("insert into hesab "+
		   " (name,kol,moin,taf,mojodi,vahed,goroh,forosh,kharid,dolar,fani_code)"+
		   " values("+
		   " ?,"+
		   tkol_cod + ",?,0,0,?,"+
                          sort_type+
		   " , ? , ?"+
                   ",0,''"+
                   ")",
		   pub_var.dorost(data.elementAt(row*9+4).toString().trim()), cod_of(data.elementAt(row*9+5)), data.elementAt(row*9+2).toString().trim(), num_of(data.elementAt(row*9+0)), num_of(data.elementAt(row*9+1)));
				    break;
				    }
				case 3: {
        exec_sql("insert into hesab "+
		   " (name,kol,moin,taf,mojodi,vahed,goroh,forosh,kharid,dolar,fani_code)"+
		   " values("+
		   " ?,"+
		   tkol_cod + "," + tmoin_cod + ",?,0,?,"+
		   sort_type+
		   " , ? , ?"+
                   ",0,''"+
                   ")",
		   pub_var.dorost(data.elementAt(row*9+4).toString().trim()), cod_of(data.elementAt(row*9+5)), data.elementAt(row*9+2).toString().trim(), num_of(data.elementAt(row*9+0)), num_of(data.elementAt(row*9+1)));
				    break;
				       }
       }
       data.setElementAt(" ",row*9+6);
     }
     if(data.elementAt(row*9+6).toString().trim().equals("-"))
     {
	 switch(vaziat)
	      {
				case 1: {
	     // Deletion depends on the level: at level 1 every row with that kol goes, including its
	     // moin and taf rows; at level 2 the moin row and its taf rows go; at level 3 only the
	     // single taf row goes.
	     exec_sql("delete from  hesab "+
		   " where kol=?", cod_of(data.elementAt(row*9+5)));
				    break;
				    }
				case 2: {
         exec_sql("delete from  hesab "+
		   " where kol="+tkol_cod + " and  moin=?", cod_of(data.elementAt(row*9+5)));
				  break;
				    }
				case 3: {
         exec_sql("delete from  hesab "+
		   " where kol="+tkol_cod + " and  moin=" + tmoin_cod+" and taf=?", cod_of(data.elementAt(row*9+5)));
				  break;
				       }
       }
  data.setElementAt(" ",row*9+6);
     }
      }
	       String told="";
	       String tnew="";

	      // Renames are replayed in the order they were made. Both codes are padded with trailing
	      // spaces to four characters to match the four-character slices of asnad.hesabno: old 12
	      // and new 15 become "12  " and "15  ".
	      for (int l=0; l<old_cod.size();l++)
	      {
		  tnew=new_cod.elementAt(l).toString().trim();
		  told=old_cod.elementAt(l).toString().trim();
		while(tnew.length()<4) tnew=tnew+" ";
		while(told.length()<4) told=told+" ";
		switch(vaziat)
	      {
			case 1:{
			 exec_sql( "update hesab  set kol=? where kol=?", cod_of(new_cod.elementAt(l)), cod_of(old_cod.elementAt(l)) );
					     // Level 1 sets the new kol in every hesab row that has the old one. It
					     // rewrites characters 1 to 4 of matching hesabno values and keeps
					     // characters 5 to 14.
					     exec_sql( "update asnad  set hesabno=concat(?,substring(hesabno from 5 for 10))"+"  where substring(hesabno from 1 for 4)=?", tnew, told );
					     break;
			    }
			case 2:{
			    exec_sql( "update hesab  set moin=? where kol="+tkol_cod+" and moin=?", cod_of(new_cod.elementAt(l)), cod_of(old_cod.elementAt(l)) );
					       // Level 2 applies to hesabno values whose first five characters equal
					       // those of the cp.standard form of kol-0-0 and whose characters 6 to 9
					       // equal the old code. It keeps characters 1 to 5 and 10 to 14 and puts
					       // the new code in 6 to 9.
					       exec_sql( "update asnad  set hesabno = concat(substring(hesabno from 1 for 5),?,substring(hesabno from 10 for 5))"+"  where substring(hesabno from 1 for 5)=? and substring(hesabno from 6 for 4)=?", tnew, cp.standard(tkol_cod+"-0-0").substring(0,5), told );
					      break;  }
			case 3:{
			 exec_sql( "update hesab  set taf=? where kol="+tkol_cod+" and moin="+tmoin_cod+" and taf=?", cod_of(new_cod.elementAt(l)), cod_of(old_cod.elementAt(l)) );
					    // Level 3 matches on the first ten characters of the cp.standard form of
					    // kol-moin-0, keeps characters 1 to 10 and replaces 11 to 14.
					    exec_sql( "update asnad  set hesabno = concat(substring(hesabno from 1 for 10),?)"+"  where substring(hesabno from 1 for 10)=? and substring(hesabno from 11 for 4)=?", tnew, cp.standard(tkol_cod+"-"+tmoin_cod+"-0").substring(0,10), told );
					    break; }
		 }
	      }
  } catch(Exception ex){ JOptionPane.showMessageDialog(this,"--> "+ex.getMessage());}
  }
//////////////////////////////////////////////////////////////////////////////////////////
public void add_art()
{
// Appends a new unsaved row flagged + with the next free code of the level and selects its name
// cell for typing. The code is one more than the largest code at the level: a largest code of 37
// gives 38. An empty level makes MAX return NULL or 0, both read by getInt as 0, so the first code
// is 1. A read failure shows a dialog, closes the pub_var connections and exits.
int last_cod=0;
int siz = 0   ;
int temp=0;
 ResultSet rst=null;
        try {
	   switch(vaziat)
		      {
			case 1: rst=pub_var.stmt_data.executeQuery( "select max(kol) from hesab  where kol<>0 AND moin=0 AND taf=0");
				     break;
			case 2: rst=pub_var.stmt_data.executeQuery( "select max(moin) from hesab  where kol="+tkol_cod);
				    break;
			case 3: rst=pub_var.stmt_data.executeQuery( "select max(taf) from hesab  where kol="+tkol_cod+" and moin="+tmoin_cod);
				    break;
		      }
	   boolean ss=rst.next();
	   if (ss) last_cod=rst.getInt(1);
	      else  last_cod=1;

last_cod++;
rst.close();
      } catch (Exception e)
	{   JOptionPane.showConfirmDialog(inee , "فایل سرفصل حساب قابل خواندن نیست (Read Data)", e.getMessage(),JOptionPane.YES_NO_OPTION);
      pub_var.close_all();
	    System.exit(1);
	}
  // The nine slots follow the layout of sort_size_kodom: forosh, kharid and mojodi start at 0, and
  // name and unit start as a space.
  data.addElement(new Float(0));
  data.addElement(new Float(0));
  data.addElement(" ");
  data.addElement(new Float(0));
  data.addElement(" ");
  data.addElement(new Integer( last_cod ));
  data.addElement("+");
  data.addElement(new Float(0));
  data.addElement(new Integer (0));

  my_model.fireTableRowsInserted(0,data.size()/9);
  tb.changeSelection( (data.size()/9)-1,4,false,false);
  shavad=true;

}
//////////////////////////////////////////////////////////////////////////////////////////
 private String rev_lastic  (String inn ,int kodom )
 {
     // Builds a sort key using 1-based substr. Mode 1 needs at least ten characters and joins
     // characters 9-10, 6-7 and 1-4, so ABCDEFGHIJ gives IJFGABCD. Mode 2 swaps the first two
     // characters, so AB gives BA. Shorter input makes substr throw, and any other mode returns an
     // empty string.
     String jav="";
     if(kodom==1)
     jav=substr(inn,9,2)+substr(inn,6,2)+substr(inn,1,4);
 if(kodom==2)
     jav=substr(inn,2,1)+substr(inn,1,1);
 return jav;
 }
//////////////////////////////////////////////////////////////////////////////////////////
 private String rev  (String inn  )
 {
     // Reverses a string by putting each character in front of those already taken: abc gives cba,
     // and an empty string stays empty.
     String jav="";
     for(int j=1;j<=inn.length();j++)
         jav=substr(inn,j,1)+jav;
 return jav;
 }
//////////////////////////////////////////////////////////////////////////////////////////
public void del_art(){
  if (data.size()>0)
  { int c=tb.getSelectedColumn();
    int r=tb.getSelectedRow();
  if(data.elementAt(r*9+6).toString().trim().compareToIgnoreCase("-")==0){
		  JDialog mess = new peigam(null, "Question","ایا بازگردانی گردد", true,350,230 );
		  mess.setVisible(true);
		  mess.dispose();
		  if ( pub_var.answer )
		  {
		    data.setElementAt(" ",r*9+6);
		    my_model.fireTableCellUpdated(r, 6);
		  }
		  }else  if(data.elementAt(r*9+6).toString().trim().compareTo("+")==0){
		JDialog mess = new peigam(null, "Question","ایا حذف گردد", true,350,230 );
		mess.setVisible(true);
		mess.dispose();
		  if ( pub_var.answer )
		  { data.removeElementAt(r*9+8);
		    data.removeElementAt(r*9+7);
		    data.removeElementAt(r*9+6);
		    data.removeElementAt(r*9+5);
		    data.removeElementAt(r*9+4);
		    data.removeElementAt(r*9+3);
		    data.removeElementAt(r*9+2);
		    data.removeElementAt(r*9+1);
		    data.removeElementAt(r*9+0);
		    my_model.fireTableDataChanged();
		    tb.changeSelection( 0,3,false,false);
		  }
     }
     else{
		 JDialog mess= new peigam(null, "Question","مایل به حذف این مورد میباشید", true,350,230 );
		  mess.setVisible(true);
		  mess.dispose();
		  if ( pub_var.answer )
		  {
		    data.setElementAt("-",r*9+6);
		    my_model.fireTableCellUpdated(r, 6);
		  }
	 }
  }
 }
//////////////////////////////////////////////////////////////////////////////////////////

public void load_kol()
{    this.setTitle("حسابهای کل");
     // Sets the level 1 title and position, clears the kol code and name, and reloads the rows for
     // the current vaziat.
     last_title=this.getTitle();
// Places the dialog 680 pixels left of the right screen edge; on a 1920-pixel Scr_Size, x is 1240.
int x=pub_var.Scr_Size.width-680;
      this.setLocation(x,70);
      tkol_cod=0;
      tkol_nam="";
      read_data();
}
//////////////////////////////////////////////////////////////////////////////////////////

public void load_moin(int go_back)
{
    // With go_back above 0, descends from the selected level 1 row to its moin rows and moves the
    // dialog to width-850; otherwise it returns from level 2 to level 1. Both paths call
    // write_data before clearing data, because write_data reads the flags and codes from data, and
    // clearing first would drop the level's pending edits.
    if ( go_back>0 )
    {
     this.setTitle(data.elementAt( tb.getSelectedRow()*9+4).toString().trim());
     last_title=this.getTitle();
	int x=pub_var.Scr_Size.width-850;
     this.setLocation(x,70);
     kol_row=tb.getSelectedRow();
    // The selected row's slot-5 code becomes tkol_cod, which the level 2 queries filter on.
    tkol_cod=new Integer (data.elementAt( tb.getSelectedRow()*9+5).toString()).intValue();
    tkol_nam=data.elementAt( tb.getSelectedRow()*9+4).toString();
 write_data();
    data.removeAllElements();
    vaziat++;
    read_data();
tb.changeSelection( (data.size()/9)-1,3,false,false);
   }
   else
   { this.setTitle(tkol_nam.trim());
     last_title=this.getTitle();
	int x=pub_var.Scr_Size.width-850;
	this.setLocation(x,70);
 write_data();
      data.removeAllElements();
   vaziat--;
   read_data();
// Going up reselects moin_row, column 3.
tb.changeSelection( moin_row,3,false,false);  }

}
//////////////////////////////////////////////////////////////////////////////////////////

public void load_taf(int go_back)
{
   // With go_back above 0, descends from the selected moin row to its taf rows. It keeps that
   // row's unit, mojodi and prices for exit_proc to publish and moves the dialog to width-1000;
   // otherwise it returns from level 3 to level 2. In pick mode the dialog closes at once when
   // there is no row to descend from, or when the moin row has no taf rows, in which case ttaf_cod
   // is 0.
   if ( go_back>0 )
   {
     if(  data.size()>0)
     { this.setTitle(data.elementAt( tb.getSelectedRow()*9+4).toString().trim());
       last_title=this.getTitle();
	int x=pub_var.Scr_Size.width-1000;
       this.setLocation(x,70);
       moin_row=tb.getSelectedRow();
      tmoin_cod=new Integer (data.elementAt( tb.getSelectedRow()*9+5).toString()).intValue();
      tmoin_nam=data.elementAt( tb.getSelectedRow()*9+4).toString();
      tvahed=data.elementAt( tb.getSelectedRow()*9+2).toString();
      // Slot 3 text is parsed as a float. The price slots go through pub_var.remove_kama before
      // BigDecimal parses them.
      tmojodi= new Float (data.elementAt( tb.getSelectedRow()*9+3).toString()).floatValue();
      tforosh = new BigDecimal( pub_var.remove_kama(data.elementAt( tb.getSelectedRow()*9+0).toString()));
      tkharid = new BigDecimal( pub_var.remove_kama(data.elementAt( tb.getSelectedRow()*9+1).toString()));
   write_data();
      data.removeAllElements();
      vaziat++;
      read_data();
      int mm=tmoin_cod;
my_model.fireTableDataChanged();
 tb.changeSelection( (data.size()/9)-1,3,false,false);
 if((data.size() ==0 ) && (select_or_define))
  {   ttaf_nam="";
      ttaf_cod=0;
      exit_proc();
   }

     }else
     { if(select_or_define )
       {
	 exit_proc();
       }
     }
   }
   else
   { this.setTitle(tmoin_nam.trim());
     last_title=this.getTitle();
	int x=pub_var.Scr_Size.width-1000;
   this.setLocation(x,70);
   write_data() ;
      data.removeAllElements();
   vaziat--;
   read_data();
   tb.changeSelection(moin_row,3,false,false );
    }

}

//////////////////////////////////////////////////////////////////////////////////////////

public void serch_art()
{
     // Prepares the name search field and moves focus to it.
     tf_name.setForeground(Color.black);
     tf_name.setBackground(Color.white);
     tf_name.requestFocus();
}
//////////////////////////////////////////////////////////////////////////////////////////
public void serch_cod(String tcod)
{
   // Selects the first row whose slot-5 text equals tcod, ignoring case, or shows a not-found
   // message. The slot text is not trimmed here, while the caller trims tcod. In both cases the
   // code field is cleared and focus returns to the table.
   int i=0;
    int len=data.size()/9;
     for (i=0; i<len   &&   data.elementAt(i*9+5).toString().compareToIgnoreCase( tcod )    !=0; i++);
     tf_code.setText("");
     tb.requestFocus();
     if(i>=len) JOptionPane.showMessageDialog(this , "Not Found(موجود نیست)", ""    ,JOptionPane.ERROR_MESSAGE    );
     else tb.changeSelection( i,4,false,false);
}
//////////////////////////////////////////////////////////////////////////////////////////
public void  serch_nam(String tnam)
   {
   int i=0;
    int len=data.size()/9;
    int variable_tol=tnam.trim().length();
    int name_tol=0;
    int minimum=0;
    char yex='\u06cc';
    char yey='\u064a';
    String tmp_vector="";
     String tmp_serch=pub_var.dorost(tf_name.getText().trim());
     tmp_serch=tmp_serch.replace(yex,yey);
     for (i=0; i< len   ;i++)
     {
           name_tol=data.elementAt(i*9+4).toString().trim().length();
           minimum=variable_tol <name_tol ? variable_tol : name_tol;
           if(vaziat==3) tmp_vector=data.elementAt(i*9+4).toString().trim() ;
            else {tmp_vector=pub_var.substr(data.elementAt(i*9+4).toString().trim(),1,minimum);
                     tmp_vector=tmp_vector.replace(yex,yey);
                  }
            if (vaziat==3 ? tmp_vector.contains(tmp_serch) :  tmp_vector.compareToIgnoreCase( tmp_serch    )    ==0  ) break;
     }
     tf_name.setText("");
     tb.requestFocus();
     if(i>=len) JOptionPane.showMessageDialog(this , "Not Found(موجود نیست)", ""    ,JOptionPane.ERROR_MESSAGE    );
     else tb.changeSelection( i,4,false,false);
   }
//////////////////////////////////////////////////////////////////////////////////////////
static String substr(String in,int beg,int tol)
{
// Returns the 1-based substring of tol characters starting at beg: substr("abcdef", 2, 3) is
// "bcd". It throws StringIndexOutOfBoundsException when beg is below 1 or the range runs past the
// end.
return in.substring(beg-1,beg+tol-1);
}

/**
 * Runs one parameterised statement on the connection of pub_var.stmt_data, binding args to the ?
 * markers in order from 1 with setObject. The statement is closed in finally even when execution
 * fails, and the SQLException goes to the caller.
 */
private void exec_sql(String sql, Object... args) throws java.sql.SQLException
{
  java.sql.PreparedStatement ps = pub_var.stmt_data.getConnection().prepareStatement(sql);
  try
  {
    for (int i=0; i<args.length; i++) ps.setObject(i+1, args[i]);
    ps.execute();
  }
  finally
  {
    ps.close();
  }
}

/**
 * Trims the slot's text and parses it as an Integer; a blank or non-numeric slot throws
 * NumberFormatException.
 */
private static Integer cod_of(Object o)
{
return Integer.valueOf(o.toString().trim());
}

/**
 * Parses the trimmed text as a BigDecimal, so Long values, Float values and plain digit strings
 * all work; text with a grouping comma throws NumberFormatException.
 */
private static BigDecimal num_of(Object o)
{
return new BigDecimal(o.toString().trim());
}

//////////////////////////////////////////////////////////////////////////////////////////
// cell renderers
//////////////////////////////////////////////////////////////////////////////////////////
     public class MojodiRender implements TableCellRenderer
     {
        /**
         * Renders the numeric columns 0, 1 and 3. The value's text is parsed as a Float and
         * formatted by nf. Float keeps about seven significant digits, so 16777217 is shown as
         * 16,777,216 in a comma-grouping locale. A selected cell also records its row in satr_no
         * and refreshes the dollar and fani_code fields through show_price.
         */
        JLabel m_lable;

     	    public MojodiRender(JLabel in_lable)
	    {
	      	m_lable=in_lable;

	      	m_lable.setOpaque(true);
		m_lable.setFont(pub_var.adad25.deriveFont(20f));
		m_lable.setHorizontalAlignment(SwingUtilities.LEFT);
	    }

     	   public Component getTableCellRendererComponent(JTable table, Object val, boolean isSelected, boolean hasFocus,    int row,int column)
	   {
	       if (val==null || val.toString()==null)  m_lable.setText(" ");
		      else
	     		m_lable.setText(val.toString());
		// Blank text, including a null value turned into a space, is left unformatted; any other
		// text must parse as a Float.
		if(m_lable.getText().toString().trim().length()!=0) m_lable.setText(nf.format(Float.valueOf(m_lable.getText())));
		if(isSelected)
             {
                  satr_no=row;
                 show_price();
	      	  m_lable.setForeground(Color.white);
	      	  m_lable.setBackground(pub_var.abi_brith);
             }else{
	      	m_lable.setForeground(Color.black);
	      	m_lable.setBackground(pub_var.sefid);
		}
	     	return m_lable;
	   }
     }

//////////////////////////////////////////////////////////////////////////////////////////
 public class NameRenderer implements TableCellRenderer
     {
         /**
          * Paints the name column in a right-to-left text field, using the same selection colours
          * and show_price call as the other renderers.
          */
         JTextField n_lable;
         public NameRenderer(JTextField new_lb)
         {
           n_lable=new_lb;
           n_lable.setFont(pub_var.times_bold16);
           n_lable.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
           n_lable.setBorder(BorderFactory.createBevelBorder(-1,pub_var.sefid,pub_var.sefid,pub_var.sefid,pub_var.sefid));
         }
        public Component getTableCellRendererComponent(JTable table, Object val, boolean isSelected, boolean hasFocus, int row, int column)
        {
          n_lable.setText(val.toString() );
            if(isSelected)
            {
                satr_no=row;
                 show_price();
                n_lable.setForeground(Color.white);
                n_lable.setBackground(pub_var.abi_brith);
            }
          else
            {
              n_lable.setForeground(Color.black);
              n_lable.setBackground(pub_var.sefid);
            }
          return n_lable;
         }

     }
///////////////////////////////////////////////////////////////////////////////////////////


  public class CodRenderer implements TableCellRenderer
  {
    /**
     * Paints the code column right-aligned. Selection sets satr_no and calls show_price like the
     * other renderers.
     */
    JLabel c_lable;
    public CodRenderer(JLabel new_lb)
    {
      c_lable=new_lb;
      c_lable.setFont(pub_var.adad21);
      c_lable.setOpaque(true);
      c_lable.setHorizontalAlignment(SwingUtilities.RIGHT);
    }

    public Component getTableCellRendererComponent(JTable table, Object val, boolean isSelected, boolean hasFocus,   int row, int column)
    {
        c_lable.setText(val.toString());

      if(isSelected)
      {
      satr_no=row;
      show_price();
       c_lable.setForeground(Color.white);
       c_lable.setBackground(pub_var.abi_brith);
      }
      else
      {
        c_lable.setForeground(Color.black);
        c_lable.setBackground(pub_var.sefid);
      }
         return c_lable;
       }
   }
////////////////////////////////////////////////////////////////////////////////////////////////
 public class AlamatRenderer implements TableCellRenderer
  {
    /**
     * Paints the flag slot centred, showing the stored mark as it is: +, *, #, -, / or the tick
     * strings written by set_tik.
     */
    JLabel a_lable;
    public AlamatRenderer(JLabel new_lb)
    {
      a_lable=new_lb;
      a_lable.setFont(new Font("times",Font.PLAIN,15));
      a_lable.setOpaque(true);
      a_lable.setHorizontalAlignment(SwingUtilities.CENTER);
   }

    public Component getTableCellRendererComponent(JTable table, Object val, boolean isSelected, boolean hasFocus,   int row, int column)
    {
        a_lable.setText(val.toString() );

      if(isSelected)
      {
      satr_no=row;
      show_price();
       a_lable.setForeground(Color.white);
       a_lable.setBackground(pub_var.abi_brith);
      }
      else
      {
        a_lable.setForeground(Color.black);
        a_lable.setBackground(pub_var.sefid);
      }
    return a_lable;
   }
}
//////////////////////////////////////////////////////////////////////////////////////////
   public class VahedRenderer implements TableCellRenderer
  {
    /**
     * Paints the unit column centred in the tahoma font.
     */
    JLabel s_lable;
    public VahedRenderer(JLabel new_lb)
    {
      s_lable=new_lb;
      s_lable.setFont(pub_var.tahoma);
      s_lable.setOpaque(true);
      s_lable.setHorizontalAlignment(SwingUtilities.CENTER);
    }

    public Component getTableCellRendererComponent(JTable table, Object val, boolean isSelected, boolean hasFocus,   int row, int column)
    {
        s_lable.setText(val.toString() );

      if(isSelected)
      {
      satr_no=row;
      show_price();
       s_lable.setForeground(Color.white);
       s_lable.setBackground(pub_var.abi_brith);
      }
      else
      {
        s_lable.setForeground(Color.black);
        s_lable.setBackground(pub_var.sefid);
      }
         return s_lable;
       }
   }

//////////////////////////////////////////////////////////////////////////////////////////
// table model
//////////////////////////////////////////////////////////////////////////////////////////
   static class MyModel extends AbstractTableModel
     {
      /**
       * MyModel maps its parent's flat data Vector onto the table: row r, column c is slot r*9+c,
       * the row count is the slot count divided by nine, and the column count is the size of
       * heder. These four fields cache Class objects that getColumnClass loads lazily through
       * classLiteral.
       */
      static Class classFloat;
      static Class classObject;
      static Class classString;
      static Class classInteger;

      private final def_kala_old parent;

      MyModel(def_kala_old parent)
      {
        this.parent = parent;
      }

	  public int getColumnCount()
	  {
		return parent.heder.size();
	  }
	  public int getRowCount()
	  {
		return parent.data.size() /9;
	  }
	  public String getColumnName(int col)
	  {
		return parent.heder.elementAt(col).toString();
	  }
	  public Object getValueAt(int row,int col)
	  {
	       return parent.data.elementAt(   row* 9 +col   );
	  }

	 /**
	  * Reports Float for the prices, mojodi and dolar, String for the unit, name and flag, and
	  * Integer for the code and slot 8. The table asks only for columns 0 to 6, since the model
	  * reports seven columns.
	  */
	 public Class getColumnClass(int c)
	 {
		switch (c)
		{
	     case 0:
	     return (classFloat == null ? classFloat = classLiteral("java.lang.Float") : classFloat);
	     case 1:
	     return (classFloat == null ? classFloat = classLiteral("java.lang.Float") : classFloat);
	     case 2:
	     return (classString == null ? classString = classLiteral("java.lang.String") : classString);
	     case 3:
	     return (classFloat == null ? classFloat = classLiteral("java.lang.Float") : classFloat);
	     case 4:
	     return (classString == null ? classString = classLiteral("java.lang.String") : classString);
               case 5:
	     return (classInteger == null ? classInteger = classLiteral("java.lang.Integer") : classInteger);
	     case 6:
	     return (classString == null ? classString = classLiteral("java.lang.String") : classString);

	     case 7:
	     return (classFloat == null ? classFloat = classLiteral("java.lang.Float") : classFloat);
	     case 8:
	     return (classInteger == null ? classInteger = classLiteral("java.lang.Integer") : classInteger);

	     default:
	     return (classObject == null ? classObject = classLiteral("java.lang.Object") : classObject);
		}
	 }

     /**
      * Cells are editable only in define mode, with pub_var.limit at most 2 and pub_var.cond true.
      * Then columns 0, 1, 2, 4 and 5 can be edited, and mojodi (3) and the flag (6) cannot.
      */
     public boolean isCellEditable(int row, int col)
	 {
	  if(parent.sod_zia==0)
		   {
            if(pub_var.limit<=2 && pub_var.cond)
            {
		     if(col>2 && col!=4 && col!=5) return false; else return true;
	    }
	   else return false;
	   }
	  else return false;
      }

  /**
   * First rejects a name or code that another row already has, comparing the untrimmed input with
   * the trimmed slot text and ignoring case. An unchanged value does nothing. Otherwise the flag
   * decides: / and - rows refuse with a message, * rows accept only columns 0, 1, 2 and 4, and +
   * rows accept anything without recording a rename. Other rows get / for a code change or * for
   * any other change before the value is stored.
   */
  public void setValueAt(Object value,int row,int col)
  {
      if(col==5)
      {int siz = parent.data.size()   ;
       // Slot 5 of row k is at index 5 + 9k, so stepping i by 9 visits each row's code and i/9
       // gives its row; i=23 is row 2.
       for (int i=5;i<=siz-1;i+=9)
       if((value.toString().compareToIgnoreCase(parent.data.elementAt(i).toString().trim())==0)&& (i/9!=row))
      {
	JOptionPane.showMessageDialog(parent.inee ,"این کد تکراری میباشد");
	return;
      }
     }
     if(col==4)
      {int siz = parent.data.size()   ;
	for (int i=4;i<=siz-1;i+=9)
       if((value.toString().compareToIgnoreCase(parent.data.elementAt(i).toString().trim())==0)&& (i/9!=row))
      {
	JOptionPane.showMessageDialog(parent.inee ,"این نام تکراری میباشد");
	return;
      }
     }

   if( parent.data.elementAt(    row* 9 +col   ).toString().trim().compareToIgnoreCase(value.toString().trim()  ) !=0)
   {
     if
       (parent.data.elementAt(    row* 9 +6   ).toString().trim().compareToIgnoreCase("/")==0)
   	 {
         JOptionPane.showMessageDialog(parent.inee , "این کد حساب قبلا تغییر نموده");
	 }
	else
	 if(parent.data.elementAt(    row* 9 +6   ).toString().trim().compareToIgnoreCase("*")==0)
		{
		  if(col!=0 && col!=1 && col!=4 && col!=2) JOptionPane.showMessageDialog(parent.inee , "این نام حساب قبلا تغییر نموده"); else
		  {
		   parent.data.setElementAt( value.toString().trim() , row*9+col);
		   fireTableCellUpdated(row, col);
		  }
		}
		   else if
					 (parent.data.elementAt(    row* 9 +6   ).toString().trim().compareToIgnoreCase("+")==0)
					 {
				 parent.data.setElementAt( value.toString().trim() , row*9+col);
						fireTableCellUpdated(row, col);
					 }
	 else
	     if(parent.data.elementAt(    row* 9 +6   ).toString().trim().compareToIgnoreCase("-")==0)
		{
		  JOptionPane.showMessageDialog(parent.inee , "این سرفصل قبلا حذف گردیده");
		}

	     else
       {
       // A code change on a saved row appends the old and new codes to the rename lists that
       // save_data replays. Changing 12 to 15 adds 12 to old_cod and 15 to new_cod and sets the
       // flag to /.
       if (col == 5)
      {
	 parent.old_cod.add(parent.data.elementAt( row*9 +5 ).toString().trim());
	 parent.new_cod.add( value.toString().trim());
	 parent.data.setElementAt("/",row*9+6);
	 fireTableCellUpdated(row, 6);
	}
      else
      {
        parent.data.setElementAt("*",row*9+6);fireTableCellUpdated(row, 6);
      }
	 parent.data.setElementAt( value.toString().trim() ,row*9+col);
	 fireTableCellUpdated(row, col);
      }
   }
  }
 }
//////////////////////////////////////////////////////////////////////////////////////////
 private void show_price()
{        tf_dolar.setText(nf.format( data.elementAt(satr_no*9+7) ));
         // Fills tf_dolar with slot 7 of row satr_no, formatted by nf, and tf_fani_code with slot
         // 8. It runs from the renderers whenever a selected cell is painted.
         tf_fani_code.setText(data.elementAt(satr_no*9+8).toString());
}

/**
 * At levels 2 and 3, opens a modal get_bon dialog for the selected row's full code, after
 * cp.standard: kol-code-0 at level 2 and kol-moin-code at level 3. The dialog is width/7 + width/4
 * + 60 wide and 40% of screen height plus 2 high, so on a 1920x1080 screen it is 274 + 480 + 60 =
 * 814 by 432 + 2 = 434. At level 1 nothing opens.
 */
final void show_anbar()
  {
   if (this.vaziat >=2 )
   {
	    Dimension scr_dim=Toolkit.getDefaultToolkit().getScreenSize();
	    int width= scr_dim.width;
	    int height= (scr_dim.height)*40/100;
           String  hes="";
            if (this.vaziat==3) {
                 hes=(new Integer(this.tkol_cod)).toString().trim()+"-"+(new Integer(this.tmoin_cod)).toString().trim()+"-"+data.elementAt( this.tb.getSelectedRow()*9+5).toString() ;
                  }
            else  hes=(new Integer(this.tkol_cod)).toString().trim()+"-"+(data.elementAt( this.tb.getSelectedRow()*9+5).toString( ))+"-0";
             hes=cp.standard(hes);

	  JDialog bongaha = new get_bon(null, "inee", true,hes,"",0,"",ba_mande_sefr);
	  bongaha.setSize((width/7)+(width/4)+60, height+2);
	  bongaha.setDefaultCloseOperation(javax.swing.JDialog.
							     DISPOSE_ON_CLOSE);
	  bongaha.setTitle("");
	  // x centres the dialog in the screen width minus 400: (1920 - 400 - 804) / 2 = 358 for a
	  // 1920-pixel Scr_Size.
	  bongaha.setLocation((pub_var.Scr_Size.width-400-((width/7)+(width/4)+50))/2,200);
	  bongaha.setVisible(true);
	  bongaha=null;
   }
     System.gc();
  }
/**
 * Builds and places the code the same way as show_anbar but opens def_ajza, one width/4 wider: 274
 * + 480 + 480 + 60 = 1294 pixels on a 1920-pixel screen.
 */
final void def_ajzaye_kala()
  {
   if (this.vaziat >=2 )
   {
	    Dimension scr_dim=Toolkit.getDefaultToolkit().getScreenSize();
	    int width= scr_dim.width;
	    int height= (scr_dim.height)*40/100;
           String  hes="";
            if (this.vaziat==3) {
                 hes=(new Integer(this.tkol_cod)).toString().trim()+"-"+(new Integer(this.tmoin_cod)).toString().trim()+"-"+data.elementAt( this.tb.getSelectedRow()*9+5).toString() ;
                  }
            else  hes=(new Integer(this.tkol_cod)).toString().trim()+"-"+(data.elementAt( this.tb.getSelectedRow()*9+5).toString( ))+"-0";
             hes=cp.standard(hes);

	  JDialog ajza = new def_ajza(null, "تعریف اجزاء تشکیل دهنده کالای نهایی", true,hes);
	  ajza.setSize((width/7)+(width/4)+(width/4)+60, height+2);
	  ajza.setDefaultCloseOperation(javax.swing.JDialog.
							     DISPOSE_ON_CLOSE);
	  ajza.setLocation((pub_var.Scr_Size.width-400-((width/7)+(width/4)+50))/2,200);
	  ajza.setVisible(true);
	  ajza=null;
   }
     System.gc();
  }
///////////////////////////////////////////////////////////////////////////////////////////////////
void set_tik(int tkol,int tmoi)
{

// Writes tick marks to sod_zian straight to the database through two QueryDataSets. At level 1
// every moin and taf row under tkol gets pub_var.tick, each moin row with at least one taf row is
// then changed to pub_var.tree_ang, and the selected row's flag slot becomes tree_ang. At level 2
// the taf rows under tkol and tmoi get tick, and the selected row gets tree_ang if such rows exist
// and tick if none do.
QueryDataSet qds_tik1=new QueryDataSet();
QueryDataSet qds_tik2=new QueryDataSet();

if(this.vaziat==1)
 {  int k=0;
     int m=0;
  pub_var.query(qds_tik1,"select * from hesab where kol="+tkol+"  AND  moin<>0  AND taf<>0");
  pub_var.query(qds_tik2,"select * from hesab where kol="+tkol+"  AND  moin<>0  AND taf=0");
  qds_tik1.open();
  // setRowId marks kol as a row-identifying column for saveChanges when it resolves the edits back
  // to hesab.
  qds_tik1.setRowId("kol",true);
  qds_tik2.open();
  qds_tik2.setRowId("kol",true);
  qds_tik2.first();
  while(qds_tik2.inBounds())
  {
       qds_tik2.setString("sod_zian",pub_var.tick);
       qds_tik2.next();
  }
  qds_tik2.saveChanges();
  qds_tik1.first();
  while(qds_tik1.inBounds())
  { qds_tik1.setString("sod_zian",pub_var.tick);
    qds_tik1.next();
  }
  qds_tik1.saveChanges();
  // The nested pass compares every taf row with every moin row, so its cost grows with the product
  // of the two counts, and saveChanges on the moin set runs once per taf row.
  qds_tik1.first();
  while(qds_tik1.inBounds())
  { k=qds_tik1.getInt("kol");
    m=qds_tik1.getInt("moin");
    qds_tik2.first();
    while(qds_tik2.inBounds())
    {
       if(qds_tik2.getInt("kol")==k && qds_tik2.getInt("moin")==m )
        {
           qds_tik2.setString("sod_zian",pub_var.tree_ang);
       }
       qds_tik2.next();
    }
    qds_tik2.saveChanges();
    qds_tik1.next();
  }
  qds_tik1.close();
  qds_tik2.close();
  data.setElementAt(pub_var.tree_ang ,tb.getSelectedRow()*9+6);
 }
 if(this.vaziat==2)
 {
   pub_var.query(qds_tik1,"select * from hesab where kol="+tkol+"  AND  moin="+tmoi+" AND taf<>0");
   qds_tik1.open();
   qds_tik1.setRowId("kol",true);
   qds_tik1.first();
   if(qds_tik1.rowCount()!=0)
   {while(qds_tik1.inBounds())
    { qds_tik1.setString ("sod_zian",pub_var.tick);
      qds_tik1.next();
    }
    qds_tik1.saveChanges();
    qds_tik1.close();
    data.setElementAt (pub_var.tree_ang ,tb.getSelectedRow()*9+6);
   }
   else { qds_tik1.close(); data.setElementAt (pub_var.tick ,tb.getSelectedRow()*9+6); }
   }

}
/**
 * Appends 35 unsaved + rows with fixed names and consecutive codes, then inserts one extra hesab
 * row directly. akhar is the last row's code rounded up to the next multiple of 100: 237 gives 300
 * and 300 gives 400, and an empty level gives 0, so codes start at 1. Codes akhar+1 to akhar+30
 * get individual names, and akhar+31 to akhar+35 share one. sort_type becomes 1, so save_data
 * stores code order in goroh.
 */
void def_100_ta()
{    int akhar=0;
     if (this.data.size()==0 ) akhar=0;else
{
 akhar= Integer.valueOf(  this.data.elementAt(     ((this.data.size()/9)-1)*9+5).toString().trim()        );
akhar=(akhar/100 +1)*100;
}
sort_type=1;
  data.addElement(new Float(0));
  data.addElement(new Float(0));
  data.addElement(" ");
  data.addElement(new Float(0));
  data.addElement("خرید");
  data.addElement(new Integer( akhar+1 ));
  data.addElement("+");
  data.addElement(new Float(0));
  data.addElement(new Integer (0));
  data.addElement(new Float(0));
  data.addElement(new Float(0));
  data.addElement(" ");
  data.addElement(new Float(0));
  data.addElement("ترخیص");
  data.addElement(new Integer( akhar+2 ));
  data.addElement("+");
  data.addElement(new Float(0));
  data.addElement(new Integer (0));

  data.addElement(new Float(0));
  data.addElement(new Float(0));
  data.addElement(" ");
  data.addElement(new Float(0));
  data.addElement("\u00a0%3.5سود مشارکت سرمایه گذار");
  data.addElement(new Integer( akhar+3 ));
  data.addElement("+");
  data.addElement(new Float(0));
  data.addElement(new Integer (0));

  data.addElement(new Float(0));
  data.addElement(new Float(0));
  data.addElement(" ");
  data.addElement(new Float(0));
  data.addElement("\u00a0%4علی الحساب مالیات");
  data.addElement(new Integer( akhar+4 ));
  data.addElement("+");
  data.addElement(new Float(0));
  data.addElement(new Integer (0));

  data.addElement(new Float(0));
  data.addElement(new Float(0));
  data.addElement(" ");
  data.addElement(new Float(0));
  data.addElement("کمیسیون");
  data.addElement(new Integer( akhar+5 ));
  data.addElement("+");
  data.addElement(new Float(0));
  data.addElement(new Integer (0));

  data.addElement(new Float(0));
  data.addElement(new Float(0));
  data.addElement(" ");
  data.addElement(new Float(0));
  data.addElement("\u00a0%9ارزش افزوده  فروش");
  data.addElement(new Integer( akhar+6 ));
  data.addElement("+");
  data.addElement(new Float(0));
  data.addElement(new Integer (0));

  data.addElement(new Float(0));
  data.addElement(new Float(0));
  data.addElement(" ");
  data.addElement(new Float(0));
  data.addElement("سود و زیان");
  data.addElement(new Integer( akhar+7 ));
  data.addElement("+");
  data.addElement(new Float(0));
  data.addElement(new Integer (0));

  data.addElement(new Float(0));
  data.addElement(new Float(0));
  data.addElement("");
  data.addElement(new Float(0));
  data.addElement("کارمزد بازرگانی");
  data.addElement(new Integer( akhar+8 ));
  data.addElement("+");
  data.addElement(new Float(0));
  data.addElement(new Integer (0));

  data.addElement(new Float(0));
  data.addElement(new Float(0));
  data.addElement("");
  data.addElement(new Float(0));
  data.addElement("بیمه");
  data.addElement(new Integer( akhar+9 ));
  data.addElement("+");
  data.addElement(new Float(0));
  data.addElement(new Integer (0));

  data.addElement(new Float(0));
  data.addElement(new Float(0));
  data.addElement("");
  data.addElement(new Float(0));
  data.addElement("هزینه بازرسی ");
  data.addElement(new Integer( akhar+10 ));
  data.addElement("+");
  data.addElement(new Float(0));
  data.addElement(new Integer (0));

  data.addElement(new Float(0));
  data.addElement(new Float(0));
  data.addElement("");
  data.addElement(new Float(0));
  data.addElement("هزینه حمل و انبارداری از بندر تا تهران");
  data.addElement(new Integer( akhar+11 ));
  data.addElement("+");
  data.addElement(new Float(0));
  data.addElement(new Integer (0));

  data.addElement(new Float(0));
  data.addElement(new Float(0));
  data.addElement("");
  data.addElement(new Float(0));
  data.addElement("هزینه ارسال کالا به استاندارد");
  data.addElement(new Integer( akhar+12 ));
  data.addElement("+");
  data.addElement(new Float(0));
  data.addElement(new Integer (0));

  data.addElement(new Float(0));
  data.addElement(new Float(0));
  data.addElement("");
  data.addElement(new Float(0));
  data.addElement("\u00a0%3حق العمل شرکت");
  data.addElement(new Integer( akhar+13 ));
  data.addElement("+");
  data.addElement(new Float(0));
  data.addElement(new Integer (0));

  data.addElement(new Float(0));
  data.addElement(new Float(0));
  data.addElement("");
  data.addElement(new Float(0));
  data.addElement("\u00a0%3خدمات پس از فروش");
  data.addElement(new Integer( akhar+14 ));
  data.addElement("+");
  data.addElement(new Float(0));
  data.addElement(new Integer (0));

  data.addElement(new Float(0));
  data.addElement(new Float(0));
  data.addElement("");
  data.addElement(new Float(0));
  data.addElement("\u00a0%1.5سود سرمایه گذار");
  data.addElement(new Integer( akhar+15 ));
  data.addElement("+");
  data.addElement(new Float(0));
  data.addElement(new Integer (0));

  data.addElement(new Float(0));
  data.addElement(new Float(0));
  data.addElement("");
  data.addElement(new Float(0));
  data.addElement("\u00a0%18سود عملکرد");
  data.addElement(new Integer( akhar+16 ));
  data.addElement("+");
  data.addElement(new Float(0));
  data.addElement(new Integer (0));

  data.addElement(new Float(0));
  data.addElement(new Float(0));
  data.addElement("");
  data.addElement(new Float(0));
  data.addElement("ارزش افزوده خرید");
  data.addElement(new Integer( akhar+17 ));
  data.addElement("+");
  data.addElement(new Float(0));
  data.addElement(new Integer (0));

  data.addElement(new Float(0));
  data.addElement(new Float(0));
  data.addElement("");
  data.addElement(new Float(0));
  data.addElement("تفاوت ارزش افزوده");
  data.addElement(new Integer( akhar+18 ));
  data.addElement("+");
  data.addElement(new Float(0));
  data.addElement(new Integer (0));

  data.addElement(new Float(0));
  data.addElement(new Float(0));
  data.addElement("");
  data.addElement(new Float(0));
  data.addElement("بدهی ارزی بابت کارمزد انتقال ارز");
  data.addElement(new Integer( akhar+19 ));
  data.addElement("+");
  data.addElement(new Float(0));
  data.addElement(new Integer (0));

  data.addElement(new Float(0));
  data.addElement(new Float(0));
  data.addElement("");
  data.addElement(new Float(0));
  data.addElement("مالیات متعلقه");
  data.addElement(new Integer( akhar+20 ));
  data.addElement("+");
  data.addElement(new Float(0));
  data.addElement(new Integer (0));

  data.addElement(new Float(0));
  data.addElement(new Float(0));
  data.addElement("");
  data.addElement(new Float(0));
  data.addElement("مخارج شرکت");
  data.addElement(new Integer( akhar+21 ));
  data.addElement("+");
  data.addElement(new Float(0));
  data.addElement(new Integer (0));

  data.addElement(new Float(0));
  data.addElement(new Float(0));
  data.addElement("");
  data.addElement(new Float(0));
  data.addElement("هزینه ثبت سفارش");
  data.addElement(new Integer( akhar+22 ));
  data.addElement("+");
  data.addElement(new Float(0));
  data.addElement(new Integer (0));

  data.addElement(new Float(0));
  data.addElement(new Float(0));
  data.addElement("");
  data.addElement(new Float(0));
  data.addElement("هزینه کارپردازی و غیره");
  data.addElement(new Integer( akhar+23 ));
  data.addElement("+");
  data.addElement(new Float(0));
  data.addElement(new Integer (0));

  data.addElement(new Float(0));
  data.addElement(new Float(0));
  data.addElement("");
  data.addElement(new Float(0));
  data.addElement("رزرو");
  data.addElement(new Integer( akhar+24 ));
  data.addElement("+");
  data.addElement(new Float(0));
  data.addElement(new Integer (0));

  data.addElement(new Float(0));
  data.addElement(new Float(0));
  data.addElement("");
  data.addElement(new Float(0));
  data.addElement("رزرو");
  data.addElement(new Integer( akhar+25 ));
  data.addElement("+");
  data.addElement(new Float(0));
  data.addElement(new Integer (0));

  data.addElement(new Float(0));
  data.addElement(new Float(0));
  data.addElement("");
  data.addElement(new Float(0));
  data.addElement("رزرو");
  data.addElement(new Integer( akhar+26 ));
  data.addElement("+");
  data.addElement(new Float(0));
  data.addElement(new Integer (0));

  data.addElement(new Float(0));
  data.addElement(new Float(0));
  data.addElement("");
  data.addElement(new Float(0));
  data.addElement("رزرو");
  data.addElement(new Integer( akhar+27 ));
  data.addElement("+");
  data.addElement(new Float(0));
  data.addElement(new Integer (0));

  data.addElement(new Float(0));
  data.addElement(new Float(0));
  data.addElement("");
  data.addElement(new Float(0));
  data.addElement("رزرو");
  data.addElement(new Integer( akhar+28 ));
  data.addElement("+");
  data.addElement(new Float(0));
  data.addElement(new Integer (0));

  data.addElement(new Float(0));
  data.addElement(new Float(0));
  data.addElement("");
  data.addElement(new Float(0));
  data.addElement("رزرو");
  data.addElement(new Integer( akhar+29 ));
  data.addElement("+");
  data.addElement(new Float(0));
  data.addElement(new Integer (0));

  data.addElement(new Float(0));
  data.addElement(new Float(0));
  data.addElement("");
  data.addElement(new Float(0));
  data.addElement("رزرو");
  data.addElement(new Integer( akhar+30 ));
  data.addElement("+");
  data.addElement(new Float(0));
  data.addElement(new Integer (0));

for(int i=akhar+31;i<=akhar+35;i++){
  data.addElement(new Float(0));
  data.addElement(new Float(0));
  data.addElement(" ");
  data.addElement(new Float(0));
  data.addElement("فروش");
  data.addElement(new Integer( i ));
  data.addElement("+");
  data.addElement(new Float(0));
  data.addElement(new Integer (0));
}

  data.trimToSize();
  my_model.fireTableRowsInserted(0,data.size()/9);
  tb.changeSelection( (data.size()/9)-1,4,false,false);
  try
  {
         // The first four characters of four pub_var settings are read as kol codes and parsed as
         // integers; a failure here ends in the message dialog of the catch.
         int last_goshayes=Integer.valueOf(pub_var.substr(pub_var.takhfif_kh,1,4).trim()).intValue();
         int last_maliat=Integer.valueOf(pub_var.substr(pub_var.kala_varedat,1,4).trim()).intValue();
         int last_avarez=Integer.valueOf(pub_var.substr(pub_var.kala_goshaye,1,4).trim()).intValue();
	 int new_avarez=Integer.valueOf(pub_var.substr(pub_var.avarez,1,4).trim()).intValue();
           String sx="";
        // The extra row goes under the kala_goshaye kol when the current kol equals the takhfif_kh
        // code, and under the avarez kol otherwise. Its moin is tmoin_cod and its taf is
        // (akhar+100)/100, which is 4 for akhar 300. Its name adds the moin name, cut to 44
        // characters, and that part number. Unlike the 35 rows, it is written immediately and not
        // by save_data.
        if(tkol_cod==last_goshayes)  sx="insert into hesab(kol,moin,taf ,name,vahed,mojodi,kharid,forosh,adr,tel,sod_zian,goroh,mab_bes,mab_bed,mand_bes,mand_bed)  values("+last_avarez+","+tmoin_cod+","+((akhar+100)/100)+","+
         "'"+" ارزش افزوده  "+(tmoin_nam.trim().  length()>=44  ?  pub_var.substr(tmoin_nam.trim(),1,44)    :          tmoin_nam.trim()   )   +"  "+"پارت "+((akhar+100)/100)   +"'"+","+"' '"+",0,0,0,' ',' ',' ',1,"+new BigDecimal (0)+","+new BigDecimal (0)+","+new BigDecimal (0)+","+new BigDecimal (0)+")";
        else  sx="insert into hesab(kol,moin,taf ,name,vahed,mojodi,kharid,forosh,adr,tel,sod_zian,goroh,mab_bes,mab_bed,mand_bes,mand_bed)  values("+new_avarez+","+tmoin_cod+","+((akhar+100)/100)+","+
         "'"+" ارزش افزوده  "+(tmoin_nam.trim().  length()>=44  ?  pub_var.substr(tmoin_nam.trim(),1,44)    :          tmoin_nam.trim()   )   +"  "+"پارت "+((akhar+100)/100)   +"'"+","+"' '"+",0,0,0,' ',' ',' ',1,"+new BigDecimal (0)+","+new BigDecimal (0)+","+new BigDecimal (0)+","+new BigDecimal (0)+")";
	pub_var.stmt_data.execute(sx);
  }
	 catch (Exception ex)
	{JOptionPane.showMessageDialog(null,ex.getMessage());}

  }
/**
 * Reads the photo blob of the selected row from hesab, qualified by pub_var.Db_path and table_no,
 * and shows each image found in its own modal dialog that any key closes. pack sizes each dialog
 * to the image label, replacing the half-screen size set before it. A NULL photo makes getBlob
 * return null, and the failure that follows ends in a message dialog.
 */
void show_aks()
{       String INSERT_PICTURE ="";
        int row=tb.getSelectedRow();
           switch(vaziat)
		      {
			case 1: INSERT_PICTURE ="select photo from "+pub_var.Db_path+pub_var.table_no+".hesab    where kol=? and moin=0 and taf=0";
				     break;
			case 2: INSERT_PICTURE ="select photo from "+pub_var.Db_path+pub_var.table_no+".hesab    where kol="+tkol_cod+" and moin=? and taf=0";
				    break;
			case 3: INSERT_PICTURE ="select photo from "+pub_var.Db_path+pub_var.table_no+".hesab    where kol="+tkol_cod+" and moin="+tmoin_cod+ " and taf=?" ;
				    break;
		      }
    try
    {

        java.sql.PreparedStatement ps = pub_var.stmt_data.getConnection().prepareStatement(INSERT_PICTURE);
        try
        {
        ps.setObject(1, cod_of(data.elementAt((row)*9+5)));
        java.sql.ResultSet rs = ps.executeQuery();
        while (rs.next())
        {
            Blob blob = rs.getBlob("photo");
            InputStream in =   blob.getBinaryStream();
            BufferedImage image;
            // The stream is closed in finally even when ImageIO.read fails.
            try { image = ImageIO.read(in); } finally { in.close(); }
               JDialog  photo_box=new  JDialog (pub_var.main_frm,"",true);
	      photo_box.addKeyListener(new def_kala_old_add_keyAdapter(this,photo_box));
		JLabel matn=new JLabel();
		ImageIcon ii=new ImageIcon(image);
		matn.setIcon( ii);
		 matn.setSize(pub_var.Scr_Size.width/2 ,pub_var.Scr_Size.height/2);
		matn.setHorizontalAlignment(JTextField.CENTER);
		matn.setVerticalAlignment(JTextField.CENTER);
		photo_box.getContentPane().add(matn,"Center");
		photo_box.setSize (pub_var.Scr_Size.width/2,pub_var.Scr_Size.height/2);
		// Centres the dialog on the image size: an 800x600 image on a 1920x1080 screen gives (560,
		// 240).
		photo_box.setLocation((pub_var.Scr_Size.width-ii.getIconWidth())/2,(pub_var.Scr_Size.height-ii.getIconHeight())/2);
		photo_box.setDefaultCloseOperation(javax.swing.JDialog.DISPOSE_ON_CLOSE);
		photo_box.pack();
		photo_box.setVisible(true);
        tb.requestFocus( true);                }
        rs.close();
        }
        finally
        {
        ps.close();
        }
       }
      catch( Exception ex )
	{ JOptionPane.showMessageDialog(null, ex.getMessage());}
   }
/**
 * Lets the user pick a file and stores its bytes as the photo of the selected row through
 * pub_var.ps on pub_var.conn_data. Cancelling leaves no file, and that, a folder choice, or any
 * read or SQL failure all end in the same fixed message.
 */
void def_aks()
{
	String INSERT_PICTURE ="";
        int row=tb.getSelectedRow();
           switch(vaziat)
		      {
			case 1: INSERT_PICTURE ="update "+pub_var.Db_path+pub_var.table_no+".hesab set photo=?    where kol=? and moin=0 and taf=0";
				     break;
			case 2: INSERT_PICTURE ="update "+pub_var.Db_path+pub_var.table_no+".hesab set photo=?    where kol="+tkol_cod+" and moin=? and taf=0";
				    break;
			case 3: INSERT_PICTURE ="update "+pub_var.Db_path+pub_var.table_no+".hesab set photo=?    where kol="+tkol_cod+" and moin="+tmoin_cod+ " and taf=?" ;
				    break;
		      }


 JFileChooser fileChooser = new JFileChooser();
         fileChooser.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
         fileChooser.showOpenDialog(null);
         File selectedFile = fileChooser.getSelectedFile();

  try
    {
            FileInputStream fis = new FileInputStream(selectedFile);
            try {
            pub_var.ps = pub_var.conn_data.prepareStatement(INSERT_PICTURE);
            // The file length is cast to int for setBinaryStream, and the file stream is closed in
            // finally after the update.
            pub_var.ps.setBinaryStream(1, fis, (int) (selectedFile.length()));
            pub_var.ps.setObject(2, cod_of(data.elementAt((row)*9+5)));
            pub_var.ps.executeUpdate();
            pub_var.ps.close();
            } finally {
	    fis.close();
            }
	  }
      catch( Exception ex )
	{ JOptionPane.showMessageDialog(null,"امکان خواندن تصویر نمیباشد");}
}
/////////////////////////////////////////////////////////////////////////////////////
   // parses the list of debtor ledger codes (separated by space, '/' or ',') and checks for in
   final  boolean is_in_bedehkaran(int in){
   boolean javab=false;
   // The array has at least 15 zero-filled slots, one per number found, and the result is whether
   // any slot equals in.
   int [] kol=new int[Math.max(15,pub_var.kol_ha_bed.length())];
   for(int i=0;i<kol.length;i++) kol[i]=0;
      int tol=pub_var.kol_ha_bed.length();
      String adad="";
      int i=0;
      int item=0;
    // A hyphen ends the current number and skips the digits that follow it, so "10-19 25" yields
    // 10 and 25. A character that is not a separator, digit or hyphen leaves adad empty, and
    // Integer.valueOf throws.
    for(i=0;i<tol ;i++){
      while( (i<tol) && (pub_var.substr(pub_var.kol_ha_bed,i+1,1).compareToIgnoreCase(" ")==0 || pub_var.substr(pub_var.kol_ha_bed,i+1,1).compareToIgnoreCase("/")==0 || pub_var.substr(pub_var.kol_ha_bed,i+1,1).compareToIgnoreCase(",")==0   ))
        i++;
    adad="";
    while((i<tol) && (pub_var.substr(pub_var.kol_ha_bed,i+1,1).compareToIgnoreCase("0")==0                                           ||
    pub_var.substr(pub_var.kol_ha_bed,i+1,1).compareToIgnoreCase("1")==0 ||
    pub_var.substr(pub_var.kol_ha_bed,i+1,1).compareToIgnoreCase("2")==0 ||
    pub_var.substr(pub_var.kol_ha_bed,i+1,1).compareToIgnoreCase("3")==0 ||
    pub_var.substr(pub_var.kol_ha_bed,i+1,1).compareToIgnoreCase("4")==0 ||
    pub_var.substr(pub_var.kol_ha_bed,i+1,1).compareToIgnoreCase("5")==0 ||
    pub_var.substr(pub_var.kol_ha_bed,i+1,1).compareToIgnoreCase("6")==0 ||
    pub_var.substr(pub_var.kol_ha_bed,i+1,1).compareToIgnoreCase("7")==0 ||
    pub_var.substr(pub_var.kol_ha_bed,i+1,1).compareToIgnoreCase("8")==0 ||
    pub_var.substr(pub_var.kol_ha_bed,i+1,1).compareToIgnoreCase("9")==0||
    pub_var.substr(pub_var.kol_ha_bed,i+1,1).compareToIgnoreCase("-")==0
    ))
    {
    if(pub_var.substr(pub_var.kol_ha_bed,i+1,1).compareToIgnoreCase("-")!=0)
    {adad=adad+pub_var.substr(pub_var.kol_ha_bed,i+1,1);
     i++;
    }
    else
    { i++;
      while((i<tol)&&(pub_var.substr(pub_var.kol_ha_bed,i+1,1).compareToIgnoreCase("0")==0  ||
    pub_var.substr(pub_var.kol_ha_bed,i+1,1).compareToIgnoreCase("1")==0 ||
    pub_var.substr(pub_var.kol_ha_bed,i+1,1).compareToIgnoreCase("2")==0 ||
    pub_var.substr(pub_var.kol_ha_bed,i+1,1).compareToIgnoreCase("3")==0 ||
    pub_var.substr(pub_var.kol_ha_bed,i+1,1).compareToIgnoreCase("4")==0 ||
    pub_var.substr(pub_var.kol_ha_bed,i+1,1).compareToIgnoreCase("5")==0 ||
    pub_var.substr(pub_var.kol_ha_bed,i+1,1).compareToIgnoreCase("6")==0 ||
    pub_var.substr(pub_var.kol_ha_bed,i+1,1).compareToIgnoreCase("7")==0 ||
    pub_var.substr(pub_var.kol_ha_bed,i+1,1).compareToIgnoreCase("8")==0 ||
    pub_var.substr(pub_var.kol_ha_bed,i+1,1).compareToIgnoreCase("9")==0))
       i++;
        break;
    }
    }
  kol[item]=Integer.valueOf(adad.trim()).intValue();
  item++;
  }
   for(i=0;i<kol.length;i++) if(kol[i]==in ) javab=true;
return javab ;
}
/**
 * True when in equals the kol code in the first four characters of pub_var.kala_varedat or of
 * pub_var.takhfif_kh.
 */
final  boolean is_in_goshayesh(int in){
boolean javab=false;
int [] kol=new int[2];
   kol[0]=Integer.valueOf(pub_var.substr(pub_var.kala_varedat,1,4).trim()).intValue();
  kol[1]=Integer.valueOf(pub_var.substr(pub_var.takhfif_kh,1,4).trim()).intValue();
if(kol[0]==in || kol[1]==in ) javab=true;
return javab;
}
/**
 * Removes tick marks. At level 3 it only blanks the selected row's flag slot in memory. At level 1
 * it blanks sod_zian in the database for every hesab row with kol tkol, and at level 2 for every
 * row with that kol and moin; then it blanks the selected flag slot.
 */
void  clear_tik(int tkol,int tmoi)
{
   if(this.vaziat==3) {data.setElementAt(" ",tb.getSelectedRow()*9+6); return;}

QueryDataSet qds_tik1=new QueryDataSet();
 if(this.vaziat==1)pub_var.query(qds_tik1,"select * from hesab where kol="+tkol);
else pub_var.query(qds_tik1,"select * from hesab where kol="+tkol+" AND moin="+tmoi);
  qds_tik1.open();
  qds_tik1.setRowId("kol",true);
  qds_tik1.first();
  while(qds_tik1.inBounds())
  { qds_tik1.setString("sod_zian"," ");
    qds_tik1.next();
  }
  qds_tik1.saveChanges();
  qds_tik1.close();
  data.setElementAt(" " ,tb.getSelectedRow()*9+6);

}
/**
 * Loads a class by name for getColumnClass, turning ClassNotFoundException into
 * NoClassDefFoundError.
 */
static Class classLiteral(String className)
{
    try
    {
	return Class.forName(className);
    } catch ( ClassNotFoundException e )
    {
	throw new NoClassDefFoundError(e.getMessage());
    }
}
}

/**
 * Filters the forosh editor after each key. An empty field clears tt, and text ending in a digit
 * or comma is stored in tt. Any other last character makes the field take tt without its last
 * character, or become empty when tt is empty. Enter returns focus to the table.
 */
class def_kala_old_for_keyAdapter extends java.awt.event.KeyAdapter {
  def_kala_old adaptee;
  JTextField temp;

  def_kala_old_for_keyAdapter(def_kala_old adaptee,JTextField in) {
    this.adaptee = adaptee;
    this.temp=in;
  }
  public void keyReleased(KeyEvent e) {
  if ( temp.getText().length()==0 ) adaptee.tt="";
  else if ( !Character.isDigit(temp.getText().charAt( temp.getText().length()-1   )) && temp.getText().charAt( temp.getText().length()-1   )!=',' ) temp.setText (adaptee.tt.length()==0 ? "" : adaptee.substr(adaptee.tt,1, adaptee.tt.length()-1) );
else adaptee.tt=temp.getText();
    if(e.getKeyCode()==e.VK_ENTER) adaptee.tb.requestFocus();
  }

}

//////////////////////////////////
class def_kala_old_kha_keyAdapter extends java.awt.event.KeyAdapter {
  /**
   * Applies the same filter to the kharid editor, sharing adaptee.tt with the forosh editor.
   */
  def_kala_old adaptee;
  JTextField temp;

  def_kala_old_kha_keyAdapter(def_kala_old adaptee,JTextField in) {
    this.adaptee = adaptee;
    this.temp=in;
  }
  public void keyReleased(KeyEvent e) {
  if ( temp.getText().length()==0 ) adaptee.tt="";
  else if ( !Character.isDigit(temp.getText().charAt( temp.getText().length()-1   )) && temp.getText().charAt( temp.getText().length()-1   )!=',' ) temp.setText (adaptee.tt.length()==0 ? "" : adaptee.substr(adaptee.tt,1, adaptee.tt.length()-1) );
else adaptee.tt=temp.getText();
    if(e.getKeyCode()==e.VK_ENTER) adaptee.tb.requestFocus();
  }

}
//////////////////////////////////
class def_kala_old_This_windowAdapter extends WindowAdapter
{
  def_kala_old adaptee;

  def_kala_old_This_windowAdapter(def_kala_old adaptee)
  {
    this.adaptee = adaptee;
  }
  public void windowClosing(WindowEvent e)
  {
     adaptee.exit_proc();

  }
}

//////////////////////////////////////////////////////////////////
class def_kala_old_tb_keyAdapter extends java.awt.event.KeyAdapter {
  /**
   * Main key handler of the table. Delete with rows present goes to del_art. In define mode, F9,
   * F10 and F11 sort by code, by name and by the first size key at levels 1 and 2, F12 sorts by
   * the second size key at level 1, and Space or a digit jumps to the name search field. Insert
   * sets ticks through set_tik, and Enter ends the dialog through exit_proc when pub_var.limit and
   * the level allow it.
   */
  def_kala_old adaptee;

  def_kala_old_tb_keyAdapter(def_kala_old adaptee) {
    this.adaptee = adaptee;
  }
  public void keyPressed(KeyEvent e) {
    if(   (adaptee.data.size()/9)>0  )
    if(e.getKeyCode()==e.VK_DELETE       ) {
       adaptee.del_art();
       return;
    }

     if ( adaptee.sod_zia==0 && ( adaptee.vaziat==1 || adaptee.vaziat==2 ) && ( (e.getKeyCode()==e.VK_F9  )|| (e.getKeyCode()==e.VK_F10 ) ||
											       (e.getKeyCode()==e.VK_F11 ) )       )
       { if((e.getKeyCode()==e.VK_F9))adaptee.sort_size_kodom(1);
	 if((e.getKeyCode()==e.VK_F10))adaptee.sort_size_kodom(0);
	 if((e.getKeyCode()==e.VK_F11))adaptee.sort_size_kodom(2);
	 return;
       }
	if ( adaptee.sod_zia==0 &&  adaptee.vaziat==1  &&   (e.getKeyCode()==e.VK_F12 )        )
       { adaptee.sort_size_kodom(3);
       return;
       }
         if( adaptee.sod_zia==0 && ( (e.getKeyCode()==e.VK_SPACE ) || (e.getKeyCode()==e.VK_1 )  || (e.getKeyCode()==e.VK_2 )   || (e.getKeyCode()==e.VK_3 )  ||
	    (e.getKeyCode()==e.VK_4 )  || (e.getKeyCode()==e.VK_5 )  || (e.getKeyCode()==e.VK_6 ) || (e.getKeyCode()==e.VK_7 )  ||
	    (e.getKeyCode()==e.VK_8 )  || (e.getKeyCode()==e.VK_9 )  || (e.getKeyCode()==e.VK_0 )
	   )  )
             { adaptee.serch_art();
	        return;
             }
         if ( (adaptee.sod_zia==0) && (e.getKeyCode()==e.VK_INSERT    ))//insert ==>thik
        {
          // Ticks are set only when pub_var.limit is 2 or more and the level is 1 or 2: level 1
          // ticks the selected kol, and level 2 the selected moin under tkol_cod.
          if(pub_var.limit<2 || adaptee.vaziat==3) return;
       	     int tkol=0;
	     int tmoi=0;
	     if(adaptee.vaziat==1) {tkol=new Integer (adaptee.data.elementAt( adaptee.tb.getSelectedRow()*9+5).toString()).intValue(); }
	     if(adaptee.vaziat==2) {tkol=adaptee.tkol_cod; tmoi=new Integer (adaptee.data.elementAt( adaptee.tb.getSelectedRow()*9+5).toString()).intValue();  }
	     if(adaptee.vaziat==1 || adaptee.vaziat==2)adaptee.set_tik(tkol,tmoi);
        }
         if    ((adaptee.sod_zia==0) && (e.getKeyCode()==e.VK_DELETE))// DEL <=> bazgashat az thik
        {
       	     int tkol=0;
	     int tmoi=0;
	     if(adaptee.vaziat==1) {tkol=new Integer (adaptee.data.elementAt( adaptee.tb.getSelectedRow()*9+5).toString()).intValue(); }
	     if(adaptee.vaziat==2) {tkol=adaptee.tkol_cod; tmoi=new Integer (adaptee.data.elementAt( adaptee.tb.getSelectedRow()*9+5).toString()).intValue();  }
	     adaptee.clear_tik(tkol,tmoi);
        }
         if (e.getKeyCode()==e.VK_ENTER )
          {
            // Enter is accepted at level 3, at level 2 when pub_var.limit is 2, or in define mode
            // when pub_var.limit is below 2; otherwise it is ignored.
            if  ((pub_var.limit<2 && adaptee.sod_zia==0)  ||    adaptee.vaziat==3  ||(adaptee.vaziat==2 && pub_var.limit==2))
              {
		  // Unless pub_var.tmp_mojodi_file is set, a level 3 row with mojodi 0 cannot be chosen
		  // when pub_var.rep_nam is worksheet.
		  if((pub_var.tmp_mojodi_file==false) )
		   {
			double m_temp=0;
			if (adaptee.vaziat==3)
			{
			  if(adaptee.data.size()>0) m_temp=Double.parseDouble(adaptee.data.elementAt( (adaptee.tb.getSelectedRow()*9+3) ).toString());
			  if(pub_var.rep_nam.equals("worksheet") && m_temp==0) return;
			}
		  }
                 int len=pub_var.form_no.length()  ;
                 pub_var.ostad=0;
                 // For a form_no such as worksheet12345 (length 14), the first 9 characters are
                 // compared with worksheet, and the selected code at level 2 or 3 goes into
                 // pub_var.ostad; otherwise ostad stays 0.
                 if( pub_var.form_no.length()>5 && adaptee.substr(pub_var.form_no,1,len-5).compareToIgnoreCase("worksheet") == 0  )
                   { if (adaptee.vaziat ==2) pub_var.ostad=Integer.valueOf( adaptee.data.elementAt(   (  (adaptee.tb.getSelectedRow()) )*9 +5   ).toString().trim()).intValue();
                     if (adaptee.vaziat ==3) pub_var.ostad=Integer.valueOf( adaptee.data.elementAt(   (  (adaptee.tb.getSelectedRow()) )*9 +5   ).toString().trim()).intValue();
                   }
                    pub_var.kala_hes_all="";
                    adaptee.exit_proc();}
          }
           else
                   return;

          }

}
//////////////////////////////////////////////////////////////////
class def_kala_old_b_ins_adapter extends java.awt.event.MouseAdapter {
  /**
   * A click on the Ins help label adds a new row through add_art.
   */
  def_kala_old adaptee;

  def_kala_old_b_ins_adapter(def_kala_old adaptee) {
    this.adaptee = adaptee;
  }
  public void mouseClicked(MouseEvent e) {

    adaptee.add_art();
  }
}

//////////////////////////////////////////////////////////////////
class def_kala_old_b_del_adapter extends java.awt.event.MouseAdapter {
  /**
   * A click on the Del help label runs del_art on the selected row.
   */
  def_kala_old adaptee;

  def_kala_old_b_del_adapter(def_kala_old adaptee) {
    this.adaptee = adaptee;
  }
  public void mouseClicked(MouseEvent e) {
      adaptee.del_art();
  }
}

/////////////////////////////////////////////////////////////////////////
class def_kala_old_tf_name_keyAdapter extends java.awt.event.KeyAdapter
{
  /**
   * Enter in the name search field moves focus to the code field, and F2 refocuses the name field
   * through serch_art.
   */
  def_kala_old adaptee;

  def_kala_old_tf_name_keyAdapter(def_kala_old adaptee)
  {
    this.adaptee = adaptee;
  }
  public void keyPressed(KeyEvent e)
  {
      if(e.getKeyCode()==e.VK_ENTER           ) adaptee.tf_code.requestFocus();
      if(e.getKeyCode()==e.VK_F2           ) adaptee.serch_art();
      return;
  }

}
/////////////////////////////////////////////////////////////////////////
class def_kala_old_tf_fani_code_keyAdapter extends java.awt.event.KeyAdapter
{
  /**
   * The fani_code field uses the same keys: Enter moves to the code field and F2 to the name
   * search field. This handler stores nothing typed here.
   */
  def_kala_old adaptee;

  def_kala_old_tf_fani_code_keyAdapter(def_kala_old adaptee)
  {
    this.adaptee = adaptee;
  }
  public void keyPressed(KeyEvent e)
  {
      if(e.getKeyCode()==e.VK_ENTER           ) adaptee.tf_code.requestFocus();
      if(e.getKeyCode()==e.VK_F2           ) adaptee.serch_art();
      return;
  }

}
///////////////////////////////////////////////////////////////
class def_kala_old_tf_dolar_keyAdapter extends java.awt.event.KeyAdapter
{
  /**
   * Filters typing in the dollar field and, on Enter, stores the value in slot 7 of the selected
   * row.
   */
  def_kala_old adaptee;

  def_kala_old_tf_dolar_keyAdapter(def_kala_old adaptee)
  {
    this.adaptee = adaptee;
  }
 /**
  * Rejects typed characters that break the number format: a point after a point or after a
  * non-digit, and a digit with no point yet that makes the integer part exceed 99999 (1234 then 5
  * is accepted, 99999 then 1 is rejected). Also rejected are a digit that gives precision 7 with
  * scale 5 (12.3456 then 7), any character other than a digit, point or minus, any key once the
  * text has 13 characters, and the minus sign always.
  */
 public void keyTyped(KeyEvent e)
  {
 String temp_var= String.valueOf(e.getKeyChar());
                        int leng = adaptee.tf_dolar.getText().length();
                        if (temp_var.compareTo(".")==0  && (adaptee.tf_dolar.getText().endsWith(".") || !((adaptee.tf_dolar.getText().substring( leng-1,leng)).compareTo(".")==0 || Character.isDigit(((adaptee.tf_dolar.getText().substring(leng-1,leng)).charAt(0)))))    ) e.consume();
    if ((temp_var.compareTo("0")==0  || temp_var.compareTo("1")==0 || temp_var.compareTo("2")==0 || temp_var.compareTo("3")==0 || temp_var.compareTo("4")==0 || temp_var.compareTo("5")==0 || temp_var.compareTo("6")==0 || temp_var.compareTo("7")==0 || temp_var.compareTo("8")==0 || temp_var.compareTo("9")==0) && adaptee.tf_dolar.getText().indexOf(".")<0 && (Long.parseLong(adaptee.tf_dolar.getText()+temp_var ) >99999)) {e.consume();return;}

    if ((temp_var.compareTo("0")==0  || temp_var.compareTo("1")==0 || temp_var.compareTo("2")==0 || temp_var.compareTo("3")==0 || temp_var.compareTo("4")==0 || temp_var.compareTo("5")==0 || temp_var.compareTo("6")==0 || temp_var.compareTo("7")==0 || temp_var.compareTo("8")==0 || temp_var.compareTo("9")==0 || temp_var.compareTo("-")==0) && adaptee.tf_dolar.getText().indexOf(".")>=0 && (new BigDecimal(adaptee.tf_dolar.getText()+temp_var ).precision()==7 && new BigDecimal(adaptee.tf_dolar.getText()+temp_var ).scale()==5    )) {e.consume();   return;}
       if (!(Character.isDigit(temp_var.charAt(0)) || temp_var.compareTo(".")==0 || temp_var.compareTo("-")==0 ) || ((adaptee.tf_dolar.getText().length())>=13)) {e.consume();    return;}
    if (temp_var.compareTo("-")==0  ) {e.consume();  return;}

  }
      public void keyReleased(KeyEvent e)
  {

    if(e.getKeyCode()==e.VK_F2) adaptee.serch_art();
      if(e.getKeyCode()==e.VK_ENTER  )
       {  int row=adaptee.tb.getSelectedRow();
          // The boxed Float in slot 7 is unboxed for ==, so the comparison is numeric; an
          // unchanged value only returns focus to the table.
          if((Float)adaptee.data.elementAt( row*9+7)==Float.parseFloat(adaptee.tf_dolar.getText()))
	   {
	    adaptee.tb.requestFocus ();
	    return;
	   }
	  // The new value is stored; a blank flag becomes *, and a flag already set, including #, is
	  // kept.
	  adaptee.data.setElementAt( Float.valueOf(adaptee.tf_dolar.getText()) , row*9+7);

	 { if(adaptee.data.elementAt(  row*9+6).toString().trim().compareTo("#")!=0)

	    {
	      if  (adaptee.data.elementAt(    row* 9 +6   ).toString().trim().compareToIgnoreCase(" ")==0)
		  {
		  adaptee.data.setElementAt( "*",row*9+6);
		  adaptee.my_model.fireTableCellUpdated( row,6);
		  }
	    }
	 }
       adaptee.my_model.fireTableCellUpdated( row,7);
       adaptee.tb.requestFocus ();
       return;
       }
      // Up or Left pads the text to five decimals: 12 becomes 12.00000, and a text of nine or more
      // characters without a point is cut to its first eight before .00000 is added. The caret
      // goes four characters from the end.
      if(e.getKeyCode()==e.VK_UP ||e.getKeyCode()==e.VK_LEFT) {
       int tmp_size=adaptee.tf_dolar.getText().indexOf(".");
	if ( tmp_size<0) if(adaptee.tf_dolar.getText().length()<9) adaptee.tf_dolar.setText (adaptee.tf_dolar.getText()+".00000");
else adaptee.tf_dolar.setText(adaptee.substr(adaptee.tf_dolar.getText(),1,8)+".00000");
	else{
       int s=adaptee.tf_dolar.getText().length();
       adaptee.tf_dolar.setText(adaptee.tf_dolar.getText()+"00000");
       adaptee.tf_dolar.setText(adaptee.substr(adaptee.tf_dolar.getText(),1,s-5)+(adaptee.substr(adaptee.tf_dolar.getText(),tmp_size+2,5)));
	}
       adaptee.tf_dolar.setCaretPosition(adaptee.tf_dolar.getText().length()-4);
	 }
      // Down or Right acts only on texts of eight or more characters whose point is past position
      // 1. It rebuilds the text around the point and puts the caret four characters from the end.
      if(e.getKeyCode()==e.VK_DOWN  ||e.getKeyCode()==e.VK_RIGHT     )
       {   if(adaptee.tf_dolar.getText().length()<8) return;
    int tmp_size=adaptee.tf_dolar.getText().indexOf(".");
       if(tmp_size<=1 )return;
       adaptee.tf_dolar.setText(adaptee.tf_dolar.getText()+".00000");
       int s=adaptee.tf_dolar.getText().length();
       adaptee.tf_dolar.setText(adaptee.substr(adaptee.tf_dolar.getText(),1,tmp_size-2)+".00"+(adaptee.substr(adaptee.tf_dolar.getText(),tmp_size+5,s-tmp_size)));
       adaptee.tf_dolar.setCaretPosition(adaptee.tf_dolar.getText().length()-4);
       }
  }
 }
/*******************************************************************************************************************************************/
class def_kala_old_tf_code_keyAdapter extends java.awt.event.KeyAdapter
{
  /**
   * Enter with a non-blank code searches for it with serch_cod, and F2 moves to the name search
   * field.
   */
  def_kala_old adaptee;

  def_kala_old_tf_code_keyAdapter(def_kala_old adaptee)
  {
    this.adaptee = adaptee;
  }
  public void keyPressed(KeyEvent e)
  {
    if(e.getKeyCode()==e.VK_ENTER   && adaptee.tf_code.getText().trim().compareToIgnoreCase("")!=0) adaptee.serch_cod(adaptee.tf_code.getText().trim());
    if(e.getKeyCode()==e.VK_F2           ) adaptee.serch_art();
      return;
  }

}
/********************************************************************************************************************************************/
class def_kala_old_butt_add_aks_adapter extends java.awt.event.MouseAdapter {
  /**
   * A click on + Picture stores a chosen file as the selected row's photo through def_aks.
   */
  def_kala_old adaptee;

  def_kala_old_butt_add_aks_adapter(def_kala_old adaptee) {
    this.adaptee = adaptee;
  }
  public void mouseClicked(java.awt.event.MouseEvent e) {
        adaptee. def_aks();
  }
}
/********************************************************************************************************************************************/
class def_kala_old_butt_show_aks_adapter extends java.awt.event.MouseAdapter {
  /**
   * A click on Show Picture shows the selected row's stored photo through show_aks.
   */
  def_kala_old adaptee;

  def_kala_old_butt_show_aks_adapter(def_kala_old adaptee) {
    this.adaptee = adaptee;
  }
  public void mouseClicked(java.awt.event.MouseEvent e) {
       adaptee.show_aks();
  }
}
/********************************************************************************************************************************************/
class def_kala_old_add_keyAdapter extends java.awt.event.KeyAdapter
{
  /**
   * Closes the photo dialog from show_aks on any key pressed or typed.
   */
  def_kala_old adaptee;
  JDialog temp;

  def_kala_old_add_keyAdapter(def_kala_old adaptee,JDialog tm)
  {
    this.adaptee = adaptee;
this.temp=tm;
  }
  public void keyTyped(KeyEvent e)
  {
  temp.dispose();
  }
  public void keyPressed(KeyEvent e)
  {
   temp.dispose(); return;
  }
}
