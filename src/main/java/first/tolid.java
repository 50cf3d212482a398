/*
 * Builds and runs a modal dialog for entering one tolid document. It has a header with factno and
 * factdate fields, a JdbTable bound to queryDataSet1 whose five visible columns (mablagh, fi,
 * tedad, kala_nam, kala_hes) use yellow text-field editors and custom renderers, and a footer with
 * totals. Pressing Enter on an accepted date appends a first empty row through add_end, and F5 in
 * any cell editor posts the edit and calls end_sabt. end_sabt recomputes each mablagh as tedad
 * times fi, drops zero rows and stamps factno, sanadno, factdate and the footer totals onto every
 * row; it then calls balance_mojodi to move mojodi in hesab and, when pub_var.sodor_sanad is set,
 * issu_sanad to write asnad articles, before saving and disposing.
 */
package first;

import com.borland.dbswing.CustomColumnsDescriptor;
import com.borland.dbswing.JdbTable;
import com.borland.dbswing.TableScrollPane;
import com.borland.dx.sql.dataset.QueryDataSet;
import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import date_tools.code_pars;
import date_tools.def_sanad_fact_check_no;
import date_tools.help_key_factor;
import date_tools.peigam;
import date_tools.please_wait;
import date_tools.tole;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.ComponentOrientation;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.math.BigDecimal;
import java.text.NumberFormat;

import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.ToolTipManager;
import javax.swing.border.BevelBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.table.TableColumn;

import variables.pub_var;

public class tolid extends JDialog {
	/**
	 * Default-locale formatter used for the footer totals and NumberRender; the grouped text it
	 * produces is passed through pub_var.remove_kama before end_sabt and is_changed parse it back
	 * into BigDecimal.
	 */
	NumberFormat nf=NumberFormat.getInstance();
	     Double double_class = new Double(0.0);
	     tole tol = new tole(0,0,0,0,0,0);
        BorderLayout borderLayout1 = new BorderLayout();
        /**
         * last_frm is this dialog itself; every closing path clears its content pane before
         * dispose().
         */
        JDialog last_frm=this,hes1;
    /**
     * last_date is what is_changed compares the factdate text against; any difference counts as a
     * change.
     */
    String cod="",last_saheb_cod="",last_visit_cod="", last_date="",tbon_nam="" ;
    BigDecimal last_takhfif=new BigDecimal(0),last_avarez=new BigDecimal(0);
    /**
     * send_f2 is set true when a row is appended (Enter on the date field, add_end) and reset to
     * false when F5 or an arrow key is handled in a cell editor.
     */
    int tbon_cod=0;  boolean send_f2=false;
    JPanel jPanel1 = new JPanel();
    TableScrollPane tableScrollPane1 = new TableScrollPane();
    JPanel jPanel2 = new JPanel();

    JdbTable jdbTable1 = new JdbTable();
    QueryDataSet queryDataSet1 = new QueryDataSet();

    /**
     * rowno and colno hold the last selected table cell; the renderers and the table focus
     * listener write them while painting or on focus, and the header click handler reads them to
     * restore the selection. san_date_table is set to 8 when the user chooses to keep editing in
     * exit_proc.
     */
    int san_date_table=0,rowno=0,colno=0;

    /**
     * Number of table rows that fit on screen, computed in jbInit from the screen height minus the
     * header and footer panel heights.
     */
    int line_per_page=0;


    JLabel lbl_factno = new JLabel("شماره فاکتور");
    JTextField vfactno = new JTextField(" ");
    JLabel lbl_factdate = new JLabel("تاریخ فاکتور");
    JTextField vfactdate = new JTextField(" ");

    JLabel lbl_ted=new JLabel("جمع تعداد");
    JLabel tot_ted=new JLabel("0");
    JLabel lbl_mab=new JLabel("جمع مبلغ");
    JLabel tot_mab =new JLabel("0");
    JButton butt_help=new JButton( "Help راهنمای کلیدها");
    /**
     * current_snno is shown in lbl_current_snno, but jbInit replaces this label with a new one
     * whose text embeds the value current at that moment.
     */
    JLabel lbl_current_snno=new JLabel(" ") ;int current_snno=0;
    JLabel lbl_last_factno=new JLabel(" ");JCheckBox check_box_tasv=new JCheckBox();
    boolean vamani=false;
    int vmount_chk=0;String vmohlat="";
    int vofactno=0;
    String vhavale="";
    TableColumn col_mablagh,col_fi,col_tedad,col_bon_name,col_kala_nam,col_kala_hes;
    Color abi = new Color(0,0,120);
    int sn_no=0;
    /**
     * Shared parser; issu_sanad calls cod_to_name on it and then reads the name and price fields
     * it leaves in pub_var.
     */
    code_pars cod_pars=new code_pars();
    JDialog jde_lp;

    /**
     * Shows a non-modal please_wait dialog while jbInit builds the form, then closes it and packs;
     * any exception from jbInit is only reported in a message box, so the dialog object is still
     * returned to the caller.
     */
    public tolid(Frame owner, String title, boolean modal) {
        super(owner, title, modal);
        try {
          jde_lp = new please_wait(null,"لطفا صبر کنید",false,1);
          // update(getGraphics()) paints the wait dialog at once, because the event thread stays
          // busy in jbInit and would not repaint it otherwise.
          jde_lp.setVisible(true); jde_lp.update(jde_lp.getGraphics());

            jbInit();

          jde_lp.dispose();
          pack();
        }
        catch(Exception ex) {
            JOptionPane.showMessageDialog(null,ex.getMessage());
        }
    }

    /**
     * Order matters here: the dataset must be opened before the custom columns and hidden ordinals
     * are applied, and the editors and renderers are attached to the TableColumn objects that
     * setCustomColumns then installs.
     */
    private void jbInit() throws Exception {
                   jde_lp.update(jde_lp.getGraphics());
        // Fills lbl_last_factno from the shomareh table before the footer lays it out.
        get_last_snd() ;

        // jPanel1 is added again at NORTH further down; re-adding a component to the same
        // container first removes it, so NORTH is its final place.
        getContentPane().add(jPanel1, BorderLayout.WEST);
        setCursor(pub_var.hand_cursor);

             // The factno=-1 filter opens the tolid columns with no existing rows (unless a row
             // has factno -1), giving an empty grid into which new rows are inserted.
             pub_var.query(queryDataSet1,"select mablagh ,fi ,tedad ,kala_nam ,"+
                  "kala_hes ,factno ,factdate ,sanadno ,ofactno ,new_san  ,"+
                  "cash  ,tot_mab ,tot_ted  ,user_nam ,user_date from tolid  where factno=-1") ;
        jdbTable1.setDataSet(queryDataSet1);
        queryDataSet1.open();
        // Marks factno as the row identifier that saveChanges uses when it resolves this dataset's
        // changes back to tolid.
        queryDataSet1.setRowId("factno",true);
        jdbTable1.getTableHeader().setFont(pub_var.times_plain20);
        jdbTable1.setFont(pub_var.times_bold16);
             jdbTable1.setGridColor(Color.white.darker());
        jdbTable1.setBorder(BorderFactory.createLineBorder(Color.cyan, 1));
        // Intercell spacing of 3 also sets the row margin to 3, which feeds the line_per_page
        // formula below.
        jdbTable1.setIntercellSpacing(new Dimension(3,3));
        jdbTable1.setPopupMenuEnabled(false);
        jdbTable1.setForeground(Color.white);
        jdbTable1.setBackground(abi );
        jdbTable1.setRowHeight(38);
        int h=pub_var.Scr_Size.height;
        // Example with a 768-pixel-high screen: 768/6=128, 768/13=59, 128+59+62=249, 768-249=519;
        // each row takes 3*2+38=44 pixels, 519/44=11, minus 2 gives 9 lines per page.
        line_per_page=((h-(h/6+h/13+62)))/(jdbTable1.getRowMargin()*2+38)-2;

        check_box_tasv.setText("تسویه شد ");
  	     check_box_tasv.setFont(pub_var.times_plain18);
  	     check_box_tasv.setBackground(Color.white);
        check_box_tasv.setBorderPainted(true);
        check_box_tasv.setMargin(new Insets(1,1,1,1));
  	     check_box_tasv.setIcon(new ImageIcon(pub_var.source_path+"/images/untik.png"));
  	     check_box_tasv.setSelectedIcon(new ImageIcon(pub_var.source_path+"/images/tik.png"));
//=========================  تنظیم عرض ستون ها
       int x=Toolkit.getDefaultToolkit().getScreenSize().width;
       int y=Toolkit.getDefaultToolkit().getScreenSize().height;
  // Column widths are fractions of the screen width; in both branches kala_nam receives whatever
  // width the other columns leave, as long as the sum of the fractions is below the full width.
  if(pub_var.multy_anbar)
  {
         col_mablagh=new TableColumn(0); col_mablagh.setPreferredWidth(x/6-10); col_mablagh.setHeaderValue("مبلغ");
         col_fi=new TableColumn(1); col_fi.setPreferredWidth(x/8); col_fi.setHeaderValue("فی");
         col_tedad=new TableColumn(2); col_tedad.setPreferredWidth(x/10); col_tedad.setHeaderValue("تعداد");
         col_bon_name=new TableColumn(3); col_bon_name.setPreferredWidth(x/8); col_bon_name.setHeaderValue("انبار");

         col_kala_nam=new TableColumn(3); col_kala_nam.setPreferredWidth(x/5); col_kala_nam.setHeaderValue("نام کالا ");
         col_kala_hes=new TableColumn(4); col_kala_hes.setPreferredWidth(x/8); col_kala_hes.setHeaderValue("کد کالا ");
         // Example with x=1280: 213+160+160+128+160+256-10=1067 is below 1280, so kala_nam gets
         // 1280-(213+160+160+128+160-10)-60=409 pixels.
         if((x-(x/6+x/8+x/8+x/10+x/8+x/5-10))>0)
           {int yy=(x-(x/6+x/8+x/8+x/10+x/8-10)-60);    col_kala_nam.setPreferredWidth(yy);}
    }
    else
    {
          col_mablagh=new TableColumn(0); col_mablagh.setPreferredWidth(x/6); col_mablagh.setHeaderValue("مبلغ");
          col_fi=new TableColumn(1); col_fi.setPreferredWidth(x/7); col_fi.setHeaderValue("فی");
          col_tedad=new TableColumn(2); col_tedad.setPreferredWidth(x/9); col_tedad.setHeaderValue("تعداد");

          col_kala_nam=new TableColumn(3); col_kala_nam.setPreferredWidth(x/5); col_kala_nam.setHeaderValue("نام کالا ");
          col_kala_hes=new TableColumn(4); col_kala_hes.setPreferredWidth(x/8); col_kala_hes.setHeaderValue("کد کالا ");
          col_bon_name=new TableColumn(5);
          // Example with x=1280: 213+182+160+142+256=953 is below 1280, so kala_nam gets
          // 1280-(213+182+160+142)-50=533 pixels.
          if((x-(x/6+x/7+x/8+x/9+x/5))>0)
            {int yy=(x-(x/6+x/7+x/8+x/9)-50);    col_kala_nam.setPreferredWidth(yy);}
    }
    // Binds dataset ordinals 0 to 4 to these TableColumn objects, so the view shows mablagh, fi,
    // tedad, kala_nam and kala_hes in that order and view column 4 is kala_hes, the column the key
    // handlers select.
    jdbTable1.setCustomColumns(new CustomColumnsDescriptor(new int[]{0,1,2,3,4},
                                     new TableColumn[]{col_mablagh,col_fi,col_tedad,col_kala_nam,col_kala_hes}));

         // Ordinals 5 to 14 (factno through user_date) stay in the dataset and are written by
         // end_sabt, but are not shown.
         jdbTable1.setHiddenColumns(new int[]{5,6,7,8,9,10,11,12,13,14});
        jdbTable1.removeEditor();
        // On focus, the table records the dataset's current row in rowno; the listener added next
        // runs as well.
        jdbTable1.addFocusListener(new java.awt.event.FocusAdapter() {
             public void focusGained(FocusEvent e) {
                 rowno=queryDataSet1.row();
             }
           });
        jdbTable1.addFocusListener(new tolid_jdbTable1_focusAdapter(this));

        jdbTable1.addKeyListener(new tolid_jdbTable1_keyAdapter(this));

        // Editor for kala_hes. The anonymous key listener is registered before
        // tolid_tf_hes_keyAdapter, so it sees each key first; setting VK_UNDEFINED on a handled
        // key means the later listener no longer sees F5 or the arrow.
        final JTextField tf_hes=new JTextField();
        tf_hes.setBackground(Color.yellow); tf_hes.setForeground(Color.black);
        tf_hes.setHorizontalAlignment(SwingConstants.LEFT);
        tf_hes.setFont(pub_var.adad23);
        tf_hes.setOpaque(true);
        tf_hes.addKeyListener(new KeyAdapter()
        { public void keyPressed(final KeyEvent e)
        { //========================= پایان
          if (e.getKeyCode() == KeyEvent.VK_F5)
          {
              e.setKeyCode(KeyEvent.VK_UNDEFINED);
              send_f2=false;
                // While a cell is being edited the editor field's parent is the JTable, so
                // stopCellEditing posts the typed value into the dataset before end_sabt reads it.
                JTable table = (JTable)tf_hes.getParent();
                table.getCellEditor().stopCellEditing();
           end_sabt(); return;
          }
          //=======================  بالا
          if(e.getKeyCode()== KeyEvent.VK_UP)
          {
              // Up arrow discards the pending edits of the current row with cancel() and moves to
              // the kala_hes cell of the row above; on the first row (r is 0) the selection stays
              // put.
              int r=queryDataSet1.row();
              queryDataSet1.cancel();
                   if(r>=1)
                    jdbTable1.changeSelection(r-1,4, false, false);
              send_f2=false;
              e.setKeyCode(KeyEvent.VK_UNDEFINED);
          return;
          }
          //=======================  پایین
          if(e.getKeyCode()== KeyEvent.VK_DOWN)
          {
              queryDataSet1.cancel();
              send_f2=false;
                   // Down arrow also cancels pending edits, then moves to the next row's kala_hes
                   // cell only if such a row exists.
                   if((queryDataSet1.row()+1)<queryDataSet1.rowCount())
                    jdbTable1.changeSelection(queryDataSet1.row()+1,4, false, true);
             e.setKeyCode(KeyEvent.VK_UNDEFINED);
          return;
        }

         }   // public void keyPressed(KeyEvent e)
      });
        tf_hes.addKeyListener(new tolid_tf_hes_keyAdapter(this, tf_hes));

        DefaultCellEditor dce_hes=new DefaultCellEditor(tf_hes );
        col_kala_hes.setCellEditor(dce_hes);

        final JTextField tf_tedad=new JTextField();
        tf_tedad.setBackground(Color.yellow); tf_tedad.setForeground(Color.black);
        tf_tedad.setHorizontalAlignment(SwingConstants.LEFT);
        tf_tedad.setFont(pub_var.adad25.deriveFont(29.0F));
        tf_tedad.setOpaque(true);
        tf_tedad.addKeyListener(new KeyAdapter()
        { public void keyPressed(final KeyEvent e)
        {
          // F5 in the tedad editor: post the edit, then save the whole document through end_sabt.
          if(e.getKeyCode()== KeyEvent.VK_F5)
          { send_f2=false;
            e.setKeyCode(KeyEvent.VK_UNDEFINED);
            JTable table = (JTable)tf_tedad.getParent();
            table.getCellEditor().stopCellEditing();
            end_sabt() ;return;
          }
        }   // public void keyPressed(KeyEvent e)
      });
        tf_tedad.addKeyListener(new tolid_tf_tedad_keyAdapter(this, tf_tedad));

        DefaultCellEditor dce_tedad=new DefaultCellEditor(tf_tedad );
        col_tedad.setCellEditor(dce_tedad);

        final JTextField tf_fi=new JTextField();
        tf_fi.setBackground(Color.yellow); tf_fi.setForeground(Color.black);
        tf_fi.setHorizontalAlignment(SwingConstants.LEFT);
        tf_fi.setFont(pub_var.adad25.deriveFont(29.0F));
        tf_fi.setOpaque(true);
        tf_fi.addKeyListener(new KeyAdapter()
        { public void keyPressed(final KeyEvent e)
        {
          // F5 in the fi editor, handled the same way as in the other editors.
          if(e.getKeyCode()== KeyEvent.VK_F5)
          {
            e.setKeyCode(KeyEvent.VK_UNDEFINED);
            send_f2=false;
            JTable table = (JTable)tf_fi.getParent();
            table.getCellEditor().stopCellEditing();
            end_sabt(); return;
          }
        }   // public void keyPressed(KeyEvent e)
      });
        tf_fi.addKeyListener(new tolid_tf_fi_keyAdapter(this, tf_fi));

        DefaultCellEditor dce_fi=new DefaultCellEditor(tf_fi );
        col_fi.setCellEditor(dce_fi);

        JTextField tf_mab=new JTextField();
        tf_mab.setBackground(Color.yellow); tf_mab.setForeground(Color.black);
        tf_mab.setHorizontalAlignment(SwingConstants.LEFT);
        tf_mab.setFont(pub_var.adad25.deriveFont(29.0F) ) ;
        tf_mab.setOpaque(true);
        tf_mab.addKeyListener(new KeyAdapter()
        {
        public void keyPressed(final KeyEvent e)
        {
          if(e.getKeyCode()== KeyEvent.VK_F5)
          {
             send_f2=false;e.setKeyCode(KeyEvent.VK_UNDEFINED);
             // This editor is not final, so the table is reached through the event source instead
             // of the local variable.
             JTable table = (JTable)((JTextField)e.getSource()).getParent();
             table.getCellEditor().stopCellEditing();
             end_sabt(); return;
          }

        }   // public void keyPressed(KeyEvent e)
      });
        tf_mab.addKeyListener(new tolid_tf_mab_keyAdapter(this));

        DefaultCellEditor dce_mab=new DefaultCellEditor(tf_mab );
        col_mablagh.setCellEditor( dce_mab);

        JTextField tf_kala=new JTextField();
        tf_kala.setBackground(Color.yellow); tf_kala.setForeground(Color.black);
        // The kala_nam editor is right-to-left for Persian text, unlike the numeric editors, which
        // are left-aligned.
        tf_kala.applyComponentOrientation(ComponentOrientation. RIGHT_TO_LEFT);
        tf_kala.setFont(pub_var.times_plain20);
        tf_kala.setOpaque(true);
        tf_kala.addKeyListener(new KeyAdapter()
        {

        public void keyPressed(final KeyEvent e)
        {     // f5
         // F5 here does not reset send_f2, unlike the other editors.
         if ((e.getKeyCode() ==KeyEvent.VK_F5))
         { e.setKeyCode(KeyEvent.VK_UNDEFINED);
           JTable table = (JTable)((JTextField)e.getSource()).getParent();
           table.getCellEditor().stopCellEditing();
           end_sabt(); return;
         }
        }   // public void keyPressed(KeyEvent e)
      });
        tf_kala.addKeyListener(new tolid_tf_kala_keyAdapter(this));

        DefaultCellEditor dce_kala=new DefaultCellEditor(tf_kala );
        col_kala_nam.setCellEditor(dce_kala);

        // Each renderer wraps one component that it reuses for every cell in its column, setting
        // text and colours on every call.
        JLabel kala_hes_lable =new JLabel(" ") ;
        col_kala_hes.setCellRenderer(new english_render(kala_hes_lable)) ;

        JTextField kala_nam_lable =new JTextField(" ") ;
        col_kala_nam.setCellRenderer(new PersianRender(kala_nam_lable)) ;

        JTextField bon_nam_lable =new JTextField(" ");
        col_bon_name.setCellRenderer(new PersianRender(bon_nam_lable)) ;

        JLabel tedad_lable =new JLabel(" ") ;
        col_tedad.setCellRenderer(new NumberRender(tedad_lable)) ;

        JLabel fi_lable =new JLabel(" ") ;
        col_fi.setCellRenderer(new NumberRender(fi_lable)) ;

        JLabel mablagh_lable =new JLabel(" ") ;
        col_mablagh.setCellRenderer(new NumberRender( mablagh_lable)) ;
//==========================================================
         lbl_last_factno.setPreferredSize(new Dimension(100, 30));
         lbl_last_factno.setHorizontalAlignment(SwingConstants.RIGHT);
         lbl_last_factno.setFont(pub_var.nazanin.deriveFont(21.0F));
         lbl_last_factno.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED)   );
         lbl_last_factno.setOpaque(true);
         lbl_last_factno.setForeground(Color.white);
         lbl_last_factno.setBackground(Color.orange.darker());
//==========================================================
        vfactno.setCaretPosition(1);
        vfactno.setCursor(pub_var.felesh_cursor);
        vfactno.setHorizontalAlignment(SwingConstants.LEFT);
        vfactno.setBorder(BorderFactory.createBevelBorder
                    ( BevelBorder.LOWERED, Color.black, Color.black, Color.black, Color.black));

        vfactno.setFont(pub_var.adad25);
        vfactno.setBackground(Color.white);
        lbl_factno.setFont(pub_var.times_bold16.deriveFont(17.0F));
        lbl_factno.setHorizontalAlignment(SwingConstants.RIGHT);
        vfactno.addKeyListener(new tolid_vfactno_keyAdapter(this));
       //***************************************************************
        vfactdate.addKeyListener(new KeyAdapter() {
               public void keyPressed(final KeyEvent e) {
                if (e.getKeyCode()== KeyEvent.VK_ENTER) {
                    // A non-zero result from pub_var.dateformat keeps focus on the date field with
                    // its text selected; zero moves focus to the table and appends the first empty
                    // row.
                    if(pub_var.dateformat(vfactdate.getText()) !=0)
                         vfactdate.selectAll();
                     else
                     {
                        send_f2=true;
                        jdbTable1.requestFocus(true);
                        // add_end rewrites this event's key code to F2, so TolidDateKeyHandler,
                        // registered next, sees F2 instead of Enter.
                        add_end(e) ;
                     }
                }
               }
         });
        vfactdate.addKeyListener(new TolidDateKeyHandler(this));
       //*****************************************************************
        lbl_factdate.setFont(pub_var.times_bold16.deriveFont(20.0F));
        lbl_factdate.setSize(new Dimension(100, 23));
        lbl_factdate.setHorizontalAlignment(SwingConstants.RIGHT);
        vfactdate.setCursor(pub_var.felesh_cursor);
        vfactdate.setCaretPosition(1);

        vfactdate.setHorizontalAlignment(SwingConstants.LEFT);
        vfactdate.setBorder(BorderFactory.createBevelBorder
                    ( BevelBorder.LOWERED, Color.black, Color.black, Color.black, Color.black));
        vfactdate.setFont(pub_var.adad25);
        vfactdate.setBackground(Color.white);
//==========================================================
         x=Toolkit.getDefaultToolkit().getScreenSize().width;
         y=Toolkit.getDefaultToolkit().getScreenSize().height;

        // XYLayout uses absolute positions scaled to the screen: the factno label and field are
        // placed near the right edge and the factdate pair near the left, matching a right-to-left
        // form.
        jPanel1.setLayout(new XYLayout(x,y/6));
        jPanel1.add(lbl_factno, new XYConstraints(x*35/40, y/50-1, x/9, -1));
        jPanel1.add(vfactno, new XYConstraints(x*61/80, y/50-1, x/10, -1));

        jPanel1.add(lbl_factdate, new XYConstraints(100, y/50-1, x/10, -1));
        jPanel1.add(vfactdate, new XYConstraints(10, y/50-1, x/10, -1));
//-------------------------

       tableScrollPane1.getViewport().add(jdbTable1);
       tableScrollPane1.getViewport().setBackground(Color.blue.darker().darker());

        // -------------------
        jPanel1.setBackground(Color.LIGHT_GRAY);
        jPanel2.setBackground(Color.LIGHT_GRAY);

         lbl_ted.setOpaque(true);
         lbl_ted.setFont(pub_var.nazanin.deriveFont(20.0F));
         lbl_ted.setForeground( Color.black );
         lbl_ted.setBackground(Color.lightGray);

        lbl_ted.setHorizontalAlignment(SwingConstants.RIGHT);
         lbl_mab.setOpaque(true);
         lbl_mab.setFont(pub_var.nazanin.deriveFont(20.0F));
         lbl_mab.setForeground( Color.black );
         lbl_mab.setBackground(Color.lightGray);
        lbl_mab.setHorizontalAlignment(SwingConstants.RIGHT);
        tot_ted.setOpaque(true);
        tot_ted.setFont( pub_var.nazanin.deriveFont(27.0F));
        tot_ted.setPreferredSize(new Dimension(300, 30));
        tot_ted.setForeground( Color.black );
        tot_ted.setBackground(Color.orange.darker());
        tot_ted.setHorizontalAlignment(SwingConstants.RIGHT);
        tot_ted.setBorder( BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
        tot_mab.setOpaque(true);
        tot_mab.setFont( pub_var.nazanin.deriveFont(27.0F));
        tot_mab.setPreferredSize(new Dimension(300, 30));
        tot_mab.setForeground( Color.black );
        tot_mab.setBackground(Color.orange.darker());
        tot_mab.setHorizontalAlignment(SwingConstants.RIGHT);
        tot_mab.setBorder( BorderFactory.createEtchedBorder(EtchedBorder.RAISED));

        butt_help.setHorizontalAlignment(SwingConstants.LEFT);

        butt_help.setFont(pub_var.times_bold16);
        butt_help.setOpaque(true);
        butt_help.setForeground(Color.black);
        butt_help.setBackground(pub_var.sefid );

        // Replaces the label created at declaration, so the text shows current_snno as it is when
        // jbInit runs.
        lbl_current_snno=new JLabel(" سند حسابداری = "+current_snno) ;
        lbl_current_snno.setPreferredSize( new Dimension(100, 30));
        lbl_current_snno.setHorizontalAlignment(SwingConstants.RIGHT);
        lbl_current_snno.setFont(pub_var.nazanin.deriveFont(20.0F));
        lbl_current_snno.setOpaque(true);
        lbl_current_snno.setForeground(Color.white);
        lbl_current_snno.setBackground(Color.orange.darker());
        lbl_current_snno.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED) );
       //-----------------------------------
         x=Toolkit.getDefaultToolkit().getScreenSize().width;
         y=Toolkit.getDefaultToolkit().getScreenSize().height;
         // The footer height y/13+62 and the header height y/6 are the amounts subtracted from the
         // screen height in the line_per_page formula.
         jPanel2.setLayout(new XYLayout(x,y/13+62));

        jPanel2.add(lbl_mab, new XYConstraints(x*185/1000, y/80, x/15, -1));
        jPanel2.add(tot_mab, new XYConstraints(x*15/1000, y/80, x/6, -1));
        jPanel2.add(lbl_ted, new XYConstraints(x*445/1000, y/80, x/15, -1));
        jPanel2.add(tot_ted, new XYConstraints(x*310/1000, y/80, x/8, -1));
        jPanel2.add(lbl_current_snno, new XYConstraints(x*673/1000+5, y/80, x*15/100, -1));

        jPanel2.add(lbl_last_factno, new XYConstraints(x*835/1000, y/80, x*14/100+5, -1));
        jPanel2.add(butt_help, new XYConstraints(x*835/1000, y/15, -1, -1));
        jPanel2.add(check_box_tasv, new XYConstraints(x*835/1000, y/9, x/10, -1));
     //---------------------------------------------
        getContentPane().add(jPanel1, BorderLayout.NORTH);
        getContentPane().add(tableScrollPane1, BorderLayout.CENTER);
        getContentPane().add(jPanel2, BorderLayout.SOUTH);
      //-----------------
      this.addWindowListener(new tolid_this_windowAdapter(this));
     // help_key---------------------
     butt_help.addActionListener(new java.awt.event.ActionListener() {
         // The help dialog is modal, so setVisible(true) blocks until it is closed; only x is used
         // for placement, and the top is fixed at 30.
         public void actionPerformed(ActionEvent e) {
             int x=(pub_var.Scr_Size.width-370)/2;
             int y=(pub_var.Scr_Size.height-370)/2;
             JDialog jd = new help_key_factor(null,"",true);
             jd.setSize(370, 460); jd.setLocation(x, 30);
             jd.setVisible(true); jd.setVisible(false);jd=null;

         }});
    //----------------------
    ToolTipManager.sharedInstance().setEnabled(false);
    //-------------------
       jdbTable1.getTableHeader().addMouseListener(new MouseAdapter() {
            // Clicking a header cancels any edit and reselects the last recorded cell, so the
            // selection is not lost when the header is clicked.
            public void mouseClicked(MouseEvent e) {
                jdbTable1.removeEditor();
                jdbTable1.requestFocus(true);
                jdbTable1.changeSelection(rowno, colno, false, true);
             }
         });
       jdbTable1.getTableHeader().addMouseListener(new tolid_jdbTable1_header_mouseAdapter(this));
        tableScrollPane1.setVerticalScrollBarPolicy(tableScrollPane1.VERTICAL_SCROLLBAR_ALWAYS);
         jdbTable1.setOpaque(true);
         tableScrollPane1.setOpaque(true);
         jPanel1.setOpaque(true);
         jPanel2.setOpaque(true);
         tableScrollPane1.setOpaque(true);
         vfactno.setOpaque(true);
         vfactdate.setOpaque(true);
        vfactno.requestFocus(true);
    }
   //----------------------------------
   void get_last_snd()    {
        QueryDataSet queryDataSet1=new QueryDataSet();
        pub_var.query(queryDataSet1,"select * from shomareh");
        queryDataSet1.open();
        queryDataSet1.setRowId(queryDataSet1.getColumn(0).getColumnName(),true);
        queryDataSet1.first();
        lbl_last_factno.setText(" اخرین فاکتور =  "+ queryDataSet1.getInt("tolid"));
        queryDataSet1.close();
  }
    /**
     * Sums mablagh and tedad over every row into the footer labels, then returns to the row that
     * was current. Example: two rows with mablagh 100 and 150 and tedad 2 and 3 show 250 and 5.
     * Only the rows after the first are checked for null or empty values before adding; nothing is
     * done when the grid is empty.
     */
    public void set_tah_jam() {
     if(queryDataSet1.getRowCount()!=0)
     {
     int r=queryDataSet1.row();
      queryDataSet1.first();
      BigDecimal v_mab=(queryDataSet1.getBigDecimal("mablagh"));
      BigDecimal v_ted=(queryDataSet1.getBigDecimal("tedad"));

      while(queryDataSet1.next())
       {
        if( queryDataSet1.getBigDecimal("mablagh")!=null &&
                     queryDataSet1.getBigDecimal("mablagh").toString().length()!=0 )
        v_mab= v_mab.add(queryDataSet1.getBigDecimal("mablagh"));
        if(queryDataSet1.getBigDecimal("tedad")!=null &&
                  queryDataSet1.getBigDecimal("tedad").toString().length()!=0)
        v_ted= v_ted.add(queryDataSet1.getBigDecimal("tedad"));
       }
       tot_ted.setText(nf.format(v_ted  )); tot_mab.setText(nf.format(v_mab));
       queryDataSet1.goToRow(r);
       jdbTable1.requestFocus(true);
       jdbTable1.repaint();
      }
   }
      /**
       * One-based substring of length tol: substr("abcdef",2,3) takes indices 1 to 3 and returns
       * "bcd".
       */
      static String substr(String in,int beg,int tol) {
      return in.substring(beg-1,beg+tol-1);
     };

    /**
     * Doubles each single quote so a value can sit inside a quoted SQL literal, for example ab'c
     * becomes ab''c; null is returned unchanged.
     */
    private static String sql_text(String in) {
      return in==null ? in : in.replace("'", "''");
    }

    /**
     * Moves to the last row and inserts a new row after it (insertRow(false)), then selects its
     * kala_hes cell; on an empty dataset this creates the first row.
     */
    protected void add_end(KeyEvent e){
       queryDataSet1.last();
       queryDataSet1.insertRow(false);
       send_f2=true;
       jdbTable1.changeSelection(queryDataSet1.row(),4, false, true);
       e.setKeyCode(KeyEvent.VK_F2);
       }
    /**
     * Deletes the current row and then selects the kala_hes cell of whichever row the dataset
     * makes current after the delete.
     */
    protected void del_art(KeyEvent e)   {
       int  row=0;
       row=queryDataSet1.row();
       jdbTable1.changeSelection(queryDataSet1.row(),0, false, true);
       queryDataSet1.deleteRow();
       row=queryDataSet1.row();
       jdbTable1.changeSelection(queryDataSet1.row(),4, false, true);
    }

  /**
   * kodom of -1 discards all pending edits and closes without asking. Any other value asks first,
   * but only when at least one row exists: a yes answer (pub_var.answer) keeps the form open with
   * focus on the table, a no discards and closes, and with no rows nothing happens.
   */
  public void exit_proc(int kodom) {
    if(kodom==(-1)) {
      queryDataSet1.cancel();
      last_frm.getContentPane().removeAll();
      dispose();
      System.gc();
    } else {
      if(queryDataSet1.rowCount()>=1) {
          JDialog mess=new peigam(null,"Question",
                                      "ایا مایل به ادامه ویرایش این فرم میباشید ؟",true,350,230);
          mess.setVisible(true); mess.dispose();
          if(pub_var.answer) {
              san_date_table=8;
              jdbTable1.requestFocus(true);
              return;
          }
          else
          {
            queryDataSet1.cancel();
            last_frm.getContentPane().removeAll();
            dispose();
            System.gc();
          }
       }
    }
  }

    /**
     * Saves the document. The recalculation, numbering, stock and accounting steps run only when
     * test is true, either because the factno field is blank or because is_changed finds a
     * difference; saveChanges, close and dispose run in every case.
     */
    void end_sabt() {
       JDialog pw=null;
        if(pub_var.test_http())
         {
           pw=new please_wait(null,"( در حال ثبت اطلاعات )" ,false);
           pw.setVisible(true);pw.update(pw.getGraphics());
         }
      //==================================================
      boolean test=true;
      // For an existing factno, an unchanged document skips every step down to the save, so mojodi
      // and asnad are not touched twice.
      if(vfactno.getText().trim().length()!=0) test=is_changed();
               // پاک کردن ردیف هایی که جمع آنها 0 هست
      if(test)
      {
      queryDataSet1.first();

      boolean sw=true;
       if( queryDataSet1.rowCount()==0)  sw=false;
       // Recomputes mablagh as tedad times fi and deletes rows whose result is zero, for example
       // tedad 2 with fi 0. After deleteRow a neighbouring row becomes current, so continue skips
       // next() to avoid passing over that row.
       while(sw)
       {
         queryDataSet1.setBigDecimal("mablagh",queryDataSet1.getBigDecimal("tedad").multiply(queryDataSet1.getBigDecimal("fi")));
         if(queryDataSet1.getBigDecimal("mablagh").doubleValue()==0) {queryDataSet1.deleteRow(); sw=queryDataSet1.rowCount()!=0; continue;}
         if( queryDataSet1.rowCount()==0) { sw=false;continue;}
         sw=queryDataSet1.next();
       }
       //=================================
      queryDataSet1.first();

      // Any asnad rows already issued under this document's sanadno are deleted here so that
      // issu_sanad can write them again.
      if(queryDataSet1.getInt("sanadno")!=0)
      delet_sanadno(queryDataSet1.getInt("sanadno"));
//--------------------------------------------
      queryDataSet1.first();
      // A factno of 0 on the first row marks a new document: def_fact_tolid supplies a number,
      // which is also shown in vfactno; otherwise the number typed in vfactno is used.
      int fnno=queryDataSet1.getInt("factno");
      if(fnno==0) { fnno=new def_sanad_fact_check_no().def_fact_tolid();
      vfactno.setText(fnno+"");}
       else fnno=Integer.valueOf(vfactno.getText().trim()).intValue();
      //----------------------------------------------------------------
      queryDataSet1.first();
      sw=true;
       if( queryDataSet1.rowCount()==0) sw=false ;
      while(sw) {
         queryDataSet1.setInt("factno",fnno);
         sw=queryDataSet1.next();
       }//while(sw) {
//------------------------------------------------
      queryDataSet1.first();
      // Must run before saveChanges, because balance_mojodi reads the rows still stored under this
      // factno as the old version of the document.
      balance_mojodi(queryDataSet1.getInt("factno"));

      queryDataSet1.first();
      // An existing sanadno is kept. A new one is drawn only when it is 0 and pub_var.sodor_sanad
      // is set; otherwise the rows carry 0.
      int snno=queryDataSet1.getInt("sanadno");
      //------------------------------------------
      if(snno==0 && pub_var.sodor_sanad)
            { snno= new def_sanad_fact_check_no().def_sanadno() ;}
      queryDataSet1.first(); sw=true;if( queryDataSet1.rowCount()==0) sw=false ;
      while(sw)
      {queryDataSet1.setInt("sanadno",snno);sw=queryDataSet1.next(); }
      //-----------------------------------------------
      queryDataSet1.first(); sw=true;
      if( queryDataSet1.rowCount()==0) {sw=false;}
      while(sw) {
        // tot_mab and tot_ted are taken from the footer labels as last displayed by set_tah_jam,
        // not from the mablagh values recomputed above.
        queryDataSet1.setString("factdate",vfactdate.getText().trim() );
        queryDataSet1.setBigDecimal("tot_mab",
                new BigDecimal(pub_var.remove_kama(tot_mab.getText())));
         queryDataSet1.setBigDecimal("tot_ted",
                new BigDecimal(pub_var.remove_kama(tot_ted.getText())));
       sw=queryDataSet1.next();
         }//while(sw) {
             if(pub_var.sodor_sanad)
                 issu_sanad() ;
     }
//-------------------
   if(pub_var.test_http())
   {
    pw.setVisible(false);pw.dispose();
   }
//-------------------------
      queryDataSet1.saveChanges();
      queryDataSet1.close();
      last_frm.getContentPane().removeAll();
      dispose();System.gc();
    }

    //=======================================================
     public class PersianRender implements javax.swing.table.TableCellRenderer
         {  JTextField n_lable;

        public PersianRender(JTextField in_lable) {
          n_lable = in_lable;
          n_lable.setFont(pub_var.times_plain20);
              n_lable.setComponentOrientation(ComponentOrientation. RIGHT_TO_LEFT);
          n_lable.setBorder( BorderFactory.createBevelBorder(-1
                                    , pub_var.sefid , pub_var.sefid , pub_var.sefid , pub_var.sefid ));
         }

         public Component getTableCellRendererComponent
                 (JTable table, Object val, boolean isSelected, boolean hasFocus, int row, int column) {
              // A null value is shown as blank spaces so the cell still paints its background.
              if(val!= null  && val.toString()!=null ) n_lable.setText(val.toString()); else
                              n_lable.setText( "          "  );
             if (isSelected) {
                rowno=row;
               if(hasFocus) {
                   colno=column;
                     n_lable.setForeground(Color.white);
                     n_lable.setBackground(Color.orange.darker());}
               else   {
                   n_lable.setForeground(Color.white);
                   n_lable.setBackground(pub_var.abi_brith);
                  }
               }
             else {  n_lable.setForeground(Color.white); n_lable.setBackground(abi );}
             return n_lable;
              }
                }
   /**
    * Renderer for kala_hes: a left-aligned opaque label, using the same selection colours and
    * rowno and colno updates as PersianRender.
    */
   public class english_render implements javax.swing.table.TableCellRenderer
    {  JLabel e_lable;
       public english_render(JLabel en_lable)  {
          e_lable = en_lable;
          e_lable.setOpaque(true);
           e_lable.setFont(pub_var.nazanin.deriveFont(25.0F));
          e_lable.setHorizontalAlignment(SwingConstants.LEFT );
      }
      public Component getTableCellRendererComponent(JTable table,
            Object val, boolean isSelected, boolean hasFocus, int row, int column)
       {
         if (val != null && val.toString() != null ) e_lable.setText(val.toString());
         else e_lable.setText( "              ");
        if (isSelected) {
           rowno=row;
           if(hasFocus)  {
                 colno=column;
                 e_lable.setForeground( Color.white);
                 e_lable.setBackground(Color.orange.darker()); }
           else  {
                 e_lable.setForeground( Color.white);
                 e_lable.setBackground(pub_var.abi_brith);}
           }
           else { e_lable.setForeground( Color.white); e_lable.setBackground(abi ); }
                   return e_lable;
         }
    }
    //-------------------------------------
    public class NumberRender implements javax.swing.table.TableCellRenderer {

        JLabel d_lable;
        public NumberRender(JLabel in_lable) {
           d_lable = in_lable;
           d_lable.setOpaque(true);
           d_lable.setFont(pub_var.nazanin.deriveFont(27.0F));
           d_lable.setHorizontalAlignment(SwingConstants.RIGHT);
        }
        public Component getTableCellRendererComponent
              (JTable table, Object val, boolean isSelected, boolean hasFocus, int row, int column)
        {
         if (val != null && val.toString() != null ) d_lable.setText(val.toString());
         else d_lable.setText( "          "  );
         if( d_lable.getText().toString().trim().length()!=0)
         d_lable.setText(nf.format(Double.valueOf(d_lable.getText())));

         if (isSelected) {
           rowno=row;
           if(hasFocus) {
                 colno=column;
            d_lable.setForeground(Color.white);
            d_lable.setBackground(Color.orange.darker());
           }
        else    {
            d_lable.setForeground(Color.white);
            d_lable.setBackground(pub_var.abi_brith);
                    }
            }
            else  {  d_lable.setForeground(Color.white);
                       d_lable.setBackground(abi );
             }
         return d_lable;
           }
       }

  /**
   * Returns true when the stored sums of mablagh and tedad for the factno in vfactno differ from
   * the footer totals, or when the date text differs from last_date. Example: a stored sum of 500
   * against a tot_mab of 500 gives a difference of 0, and if tedad also matches and the date is
   * unchanged the result is false. A factno of 0 always returns false.
   */
  private boolean is_changed()  {
    boolean sw=false;
    int fnno=Integer.valueOf(vfactno.getText().trim()).intValue();
    QueryDataSet qds_last=new QueryDataSet();
    if(fnno!=0)
    {
      pub_var.query(qds_last,"select sum(mablagh) ,sum(tedad) "+
           "from tolid  where factno="+fnno);
      qds_last.open();
      qds_last.setRowId(qds_last.getColumn(0).getColumnName(),true);
      if (qds_last.getBigDecimal(0).add(
             new BigDecimal(pub_var.remove_kama(tot_mab.getText())).negate()).doubleValue() == 0 &&
          qds_last.getBigDecimal(1).add(
             new BigDecimal(pub_var.remove_kama(tot_ted.getText())).negate()).doubleValue() == 0  )
          { sw= false;  }
         else   sw=true;
       //----------------------------------------------
         if(vfactdate.getText().compareToIgnoreCase(last_date)!=0 )
            sw=true;
      }
   return sw;
}
//---------------------------------------
private void balance_mojodi(int fnno) {
     QueryDataSet qds_last=new QueryDataSet();
     QueryDataSet qds_tolid=new QueryDataSet();

     pub_var.query(qds_last,"select * from tolid  where factno="+fnno);
     qds_last.open();
     qds_last.setRowId("factno",true);
     qds_last.first(); String tmoj="";String moj="";
     int k=0,m=0,t=0;
     String kala_cod="";
     qds_last.first();
     //-------------------------------------
      while(qds_last.inBounds())
      {
        kala_cod=qds_last.getString("kala_hes");
    //-------------------
    tmoj=pub_var.remove_kama( qds_last.getBigDecimal("tedad").toString().trim());
    // kala_hes is cut into three four-character fields at positions 1, 6 and 11 (the characters at
    // 5 and 10 are skipped), parsed as kol, moin and taf; for example 0012x0034x0005 gives 12, 34
    // and 5.
    k=Integer.valueOf(pub_var.substr(kala_cod,1,4).trim()).intValue();
    m=Integer.valueOf(pub_var.substr(kala_cod,6,4).trim()).intValue();
    t=Integer.valueOf(pub_var.substr(kala_cod,11,4).trim()).intValue();
    //----------------------------------------------
    try {
     // A non-zero taf updates both that taf row and the taf=0 row of the same kol and moin, so the
     // taf=0 row moves by the same total. Each failed update shows a message and the loop goes on,
     // leaving the updates already executed in place.
     if(t==0)
     {
     pub_var.stmt_data.execute("update hesab   set mojodi=mojodi-"+
                tmoj+" where kol="+k+" AND moin="+m+" AND taf="+0) ;
     }
     else
     {
     pub_var.stmt_data.execute("update hesab   set mojodi=mojodi-"+
                tmoj+" where kol="+k+" AND moin="+m+" AND taf="+t) ;
     pub_var.stmt_data.execute("update hesab   set mojodi=mojodi-"+
                tmoj+" where kol="+k+" AND moin="+m+" AND taf="+0) ;
     }
    } catch(Exception e) {JOptionPane.showMessageDialog( null ,"موجودی کالاها اصلاح نشد لطفا سازماندهی فایلها را انتخاب نمائید");}

   //=================================================
        pub_var.query(qds_tolid,"select * from ajza where kala_hes='"+sql_text(kala_cod)+"'");
        qds_tolid.open();
        qds_tolid.setRowId(qds_tolid.getColumn(0).getColumnName(),true);
        qds_tolid.first();
        while(qds_tolid.inBounds())
          {
          kala_cod=qds_tolid.getString("az_hes");
          moj=qds_tolid.getBigDecimal("tedad").toString().trim();
          k=Integer.valueOf(pub_var.substr(kala_cod,1,4).trim()).intValue();
          m=Integer.valueOf(pub_var.substr(kala_cod,6,4).trim()).intValue();
          t=Integer.valueOf(pub_var.substr(kala_cod,11,4).trim()).intValue();

     try {
     if(t==0)
     {
     // Components are added back by the stored product tedad times the ajza tedad, reversing what
     // the earlier save subtracted.
     pub_var.stmt_data.execute("update hesab   set mojodi=mojodi+"+
                (qds_last.getBigDecimal("tedad").multiply
                (qds_tolid.getBigDecimal("tedad"))).toString().trim()+" where kol="+k+" AND moin="+m+" AND taf="+0) ;
     }
     else
     {
     pub_var.stmt_data.execute("update hesab   set mojodi=mojodi+"+
                (qds_last.getBigDecimal("tedad").multiply
                (qds_tolid.getBigDecimal("tedad"))).toString().trim()+" where kol="+k+" AND moin="+m+" AND taf="+t) ;
     pub_var.stmt_data.execute("update hesab   set mojodi=mojodi+"+
                (qds_last.getBigDecimal("tedad").multiply
                (qds_tolid.getBigDecimal("tedad"))).toString().trim()+" where kol="+k+" AND moin="+m+" AND taf="+0) ;
     }
    } catch(Exception e) {JOptionPane.showMessageDialog( null ,"موجودی کالاها اصلاح نشد لطفا سازماندهی فایلها را انتخاب نمائید");}

                qds_tolid.next();
          }

      // qds_tolid is reused for each product row, so it is cancelled and closed before the next
      // ajza query opens it again.
      qds_tolid.cancel();
      qds_tolid.close();

      qds_last.next();
      }//  while(qds_last.inBounds())
     //=========================================
     tmoj="";moj="";  k=0;m=0;t=0; tbon_cod=0;kala_cod="";
     queryDataSet1.first();
      while(queryDataSet1.inBounds())
      {
        kala_cod=queryDataSet1.getString("kala_hes");
    //-------------------
    tmoj=pub_var.remove_kama( queryDataSet1.getBigDecimal("tedad").toString().trim());
    k=Integer.valueOf(pub_var.substr(kala_cod,1,4).trim()).intValue();
    m=Integer.valueOf(pub_var.substr(kala_cod,6,4).trim()).intValue();
    t=Integer.valueOf(pub_var.substr(kala_cod,11,4).trim()).intValue();
    //----------------------------------------------
    try {
     if(t==0)
     {
     // Second pass: the product's mojodi rises by its new tedad, taken from the unsaved grid rows.
     pub_var.stmt_data.execute("update hesab   set mojodi=mojodi+"+
                tmoj+" where kol="+k+" AND moin="+m+" AND taf="+0) ;
     }
     else
     {
     pub_var.stmt_data.execute("update hesab   set mojodi=mojodi+"+
                tmoj+" where kol="+k+" AND moin="+m+" AND taf="+t) ;
     pub_var.stmt_data.execute("update hesab   set mojodi=mojodi+"+
                tmoj+" where kol="+k+" AND moin="+m+" AND taf="+0) ;
     }
    } catch(Exception e) {JOptionPane.showMessageDialog( null ,"موجودی کالاها اصلاح نشد لطفا سازماندهی فایلها را انتخاب نمائید");}

   //=================================================
        pub_var.query(qds_tolid,"select * from ajza where kala_hes='"+sql_text(kala_cod)+"'");
        qds_tolid.open();
        qds_tolid.setRowId(qds_tolid.getColumn(0).getColumnName(),true);
        qds_tolid.first();
        while(qds_tolid.inBounds())
          {
          kala_cod=qds_tolid.getString("az_hes");
          moj=qds_tolid.getBigDecimal("tedad").toString().trim();
          k=Integer.valueOf(pub_var.substr(kala_cod,1,4).trim()).intValue();
          m=Integer.valueOf(pub_var.substr(kala_cod,6,4).trim()).intValue();
          t=Integer.valueOf(pub_var.substr(kala_cod,11,4).trim()).intValue();

     try {
     if(t==0)
     {
     // Each component's mojodi falls by the new product tedad times its ajza tedad.
     pub_var.stmt_data.execute("update hesab   set mojodi=mojodi-"+
                (queryDataSet1.getBigDecimal("tedad").multiply
                (qds_tolid.getBigDecimal("tedad"))).toString().trim()+" where kol="+k+" AND moin="+m+" AND taf="+0) ;
     }
     else
     {
     pub_var.stmt_data.execute("update hesab   set mojodi=mojodi-"+
                (queryDataSet1.getBigDecimal("tedad").multiply
                (qds_tolid.getBigDecimal("tedad"))).toString().trim()+" where kol="+k+" AND moin="+m+" AND taf="+t) ;
     pub_var.stmt_data.execute("update hesab   set mojodi=mojodi-"+
                (queryDataSet1.getBigDecimal("tedad").multiply
                (qds_tolid.getBigDecimal("tedad"))).toString().trim()+" where kol="+k+" AND moin="+m+" AND taf="+0) ;
     }
    } catch(Exception e) {JOptionPane.showMessageDialog( null ,"موجودی کالاها اصلاح نشد لطفا سازماندهی فایلها را انتخاب نمائید");}

                qds_tolid.next();
          }

      qds_tolid.cancel();
      qds_tolid.close();

      queryDataSet1.next();
      }//  while(queryDataSet1.inBounds())


    try { qds_last.close(); } catch(Exception e) { }
   }

/**
 * Removes every asnad row with this sanadno; any failure is ignored without a message.
 */
private void delet_sanadno(int snno) {
    try {   pub_var.stmt_data.execute("delete from asnad where sanadno="+snno); }
               catch(Exception E){}
}
//=============================================================
  private void issu_sanad(){
    QueryDataSet qds_asnad=new QueryDataSet();
    // The sanadno=99999 filter opens asnad's columns with no existing rows (unless that sanadno
    // exists), so only new articles are inserted.
    pub_var.query(qds_asnad,"select mab_bes ,mab_bed ,sharh ,hesabno ,"+
            "hes_name ,kol_name ,moin_name ,taf_name ,sanadno ,tarykh ,"+
            "articlno ,user_nam ,user_date  from asnad  where sanadno=99999 ");
            qds_asnad.open();
            qds_asnad.setRowId("sanadno",true);
    float ar=1;
     JTextField tsh=new JTextField();
     tsh.applyComponentOrientation(ComponentOrientation. RIGHT_TO_LEFT);
     //----------------------
     queryDataSet1.first();
     // Every grid row already carries the same sanadno, stamped by end_sabt, so the first row's
     // value is used for all articles.
     int snno=queryDataSet1.getInt("sanadno");
     //=====================================================
     boolean sw=true;
     queryDataSet1.first();
     while(sw) {
       QueryDataSet qds_tolid=new QueryDataSet();
       pub_var.query(qds_tolid,"select * from ajza where kala_hes='"
                                 +sql_text(queryDataSet1.getString("kala_hes"))+"'");
       qds_tolid.open();
       qds_tolid.setRowId(qds_tolid.getColumn(0).getColumnName(),true);
       qds_tolid.first(); String kala_cod="";
       int k=0,m=0,t=0;BigDecimal mab_avalieh=new BigDecimal(0),t_mb=new BigDecimal(0),tfi=new BigDecimal(0);
  while(qds_tolid.inBounds())
          {
          kala_cod=qds_tolid.getString("az_hes");
          // After cod_to_name, pub_var.kharid is read as the component's fi; mab_avalieh is the
          // cost of one product unit's share of this component.
          cod_pars.cod_to_name(kala_cod); tfi=pub_var.kharid;
          mab_avalieh=(qds_tolid.getBigDecimal("tedad").multiply(tfi));
          //====================================
           if(mab_avalieh.doubleValue()==0)
           { JOptionPane.showMessageDialog(null,"در تعریف مواد اولیه کالای با کد"+kala_cod+"فاقد فی میباشد لذا سند حسابداری ناقص ثبت گردید");
             }
      else
           { //----------------------
             qds_asnad.last();
             qds_asnad.insertRow(false);
             // Example: product tedad 5, component A with tedad 2 and fi 300 gives 600 per unit
             // and a credit of 3000; component B with tedad 1 and fi 1000 gives a credit of 5000;
             // t_mb becomes 8000.
             t_mb=t_mb.add(queryDataSet1.getBigDecimal("tedad").multiply
                           ( mab_avalieh));
             qds_asnad.setBigDecimal("mab_bed",BigDecimal.valueOf(0));
             qds_asnad.setBigDecimal("mab_bes",(queryDataSet1.getBigDecimal("tedad").multiply
                                          (mab_avalieh)));
             //------------------------------
             cod_pars.cod_to_name(kala_cod);
             qds_asnad.setString("hesabno",kala_cod);
             qds_asnad.setString("hes_name",pub_var.name_hesab);
             qds_asnad.setString("kol_name",pub_var.kol_nam);
             qds_asnad.setString("moin_name", pub_var.moin_nam )  ;
             qds_asnad.setString("taf_name",pub_var.taf_nam)  ;
             qds_asnad.setInt("sanadno",snno)  ;
             qds_asnad.setFloat("articlno",ar)  ;
             qds_asnad.setString("tarykh",queryDataSet1.getString("factdate"))  ;
             tsh.setText( "مصرف "+pub_var.name_hesab.trim()+ " مقدار " +
                        nf.format(queryDataSet1.getBigDecimal("tedad").multiply(qds_tolid.getBigDecimal("tedad"))) +" "+pub_var.vahed+" "+
                        "فی"+" "+
                         nf.format(tfi)+" "+
                        "ف"+"="+queryDataSet1.getInt("factno"));
             qds_asnad.setString("sharh",tsh.getText().toString() ) ;
             qds_asnad.setString("user_nam",pub_var.user_name)  ;
             // Credit articles store characters 3 to 10 of pub_var.date_roz as user_date, while
             // the debit article below stores characters 1 to 10.
             qds_asnad.setString("user_date",substr(pub_var.date_roz,3,8))  ;

             ar++;

           }
       qds_tolid.next();
       }  ///   while(qds_tolid.inBounds())
      //------------------------------
      {
   // The debit article is written only when at least one component produced a credit, so rows with
   // no costed components add nothing to the voucher.
   if(t_mb.doubleValue()!=0)
    { qds_asnad.last();
      qds_asnad.insertRow(false);
      qds_asnad.setBigDecimal("mab_bed",t_mb);
      qds_asnad.setBigDecimal("mab_bes",BigDecimal.valueOf(0));

      qds_asnad.setString("hesabno",queryDataSet1.getString("kala_hes") );
      qds_asnad.setString("hes_name", queryDataSet1.getString("kala_nam") );

      // cod_to_name on the product code fills kol_nam, moin_nam and taf_nam, but hes_name above
      // comes from the row's kala_nam.
      cod_pars.cod_to_name( queryDataSet1.getString("kala_hes") );
      qds_asnad.setString("kol_name", pub_var.kol_nam );
      qds_asnad.setString("moin_name", pub_var.moin_nam )  ;
      qds_asnad.setString("taf_name",pub_var.taf_nam)  ;
      qds_asnad.setInt("sanadno",snno)  ;
      qds_asnad.setFloat("articlno",ar)  ;
      qds_asnad.setString("tarykh",queryDataSet1.getString("factdate"))  ;
      // The sharh text joins the product name, its formatted tedad, pub_var.vahed and the factno.
      tsh.setText( "تولید "+queryDataSet1.getString("kala_nam").trim()+
                   " مقدار "+ nf.format( queryDataSet1.getBigDecimal("tedad") )+
                   " "+pub_var.vahed+"ف"+"="+queryDataSet1.getInt("factno"));
      qds_asnad.setString("sharh",tsh.getText().toString() ) ;
      qds_asnad.setString("user_nam",pub_var.user_name)  ;
      qds_asnad.setString("user_date",substr(pub_var.date_roz,1,10))  ;
      ar++;
       }
      //===============
       }
       qds_tolid.cancel();
       qds_tolid.close();
       sw=queryDataSet1.next();
     }
     //===========================================================
     qds_asnad.saveChanges();
     // The confirmation showing the voucher number appears only when pub_var.test_http() is false.
     if( !pub_var.test_http())
     JOptionPane.showMessageDialog( null ,"سند شماره("+snno+")"+"ثبت گردید" );
     qds_asnad.close();
   }
 }
