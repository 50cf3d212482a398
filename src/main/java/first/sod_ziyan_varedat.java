/*
 * Builds a dialog that lists invoice rows from kharid_kha (only those with a nonzero sanad_mix),
 * computes each row's gross profit plus column totals, and writes recomputed figures back when it
 * closes. jbInit asks two yes/no questions through peigam and loads the rows. It then either
 * recomputes purchase, sale, tax and difference sums for every row with taki, or rereads only the
 * tax with read_maliyat. Both methods leave their results in the fields maliate, khar, foro and
 * tafavot, which the caller copies into the current row straight away. Names come from proform
 * through get_name and voucher dates from asnad; the popup menu and combo box narrow the list by
 * deleting rows that don't match. The inner renderers share one colour scheme and record the
 * selected cell in rowno and colno, and exit_proc saves the remaining rows when pub_var.answer is
 * true, then closes the datasets and disposes the dialog.
 */
package first;

import com.borland.dbswing.CustomColumnsDescriptor;
import com.borland.dbswing.JdbTable;
import com.borland.dbswing.JdbTextField;
import com.borland.dbswing.TableScrollPane;
import com.borland.dx.sql.dataset.QueryDataSet;
import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import date_tools.code_pars;
import date_tools.get_mandeh;
import date_tools.peigam;
import date_tools.please_wait;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.ComponentOrientation;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.math.BigDecimal;
import java.text.NumberFormat;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.ToolTipManager;
import javax.swing.border.BevelBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import variables.pub_var;

public class sod_ziyan_varedat extends JDialog {



      int col_count = 4;
      
      /**
       * Row number that tagir_art stores just before it opens the edit dialog.
       */
      int rec_no=0;
        code_pars cp = new code_pars();
      BigDecimal kha_mab = BigDecimal.ZERO;
      BigDecimal for_mab = BigDecimal.ZERO;
      
      /**
       * Shared by the three total labels and by MablaghRender, so any change to its settings
       * changes every amount shown in the dialog; it uses the default locale's number format.
       */
      NumberFormat nf=NumberFormat.getInstance();
      Double double_class = new Double(0.00) ;

    BorderLayout borderLayout1 = new BorderLayout();
    
    JDialog last_frm=this;
    JPanel jPanel1 = new JPanel();
    TableScrollPane tableScrollPane1 = new TableScrollPane();
    JPanel jPanel2 = new JPanel();
    JdbTable jdbTable1 = new JdbTable();
    QueryDataSet queryDataSet1 = new QueryDataSet();
      
    int tkol_cod = 0;
    
    JPopupMenu ppp = new JPopupMenu();
    
    /**
     * Written by every renderer below while it paints: rowno gets the row of any selected cell,
     * and colno gets the column of the selected cell that also has focus.
     */
    int rowno=0;
    int colno=0;
    int line_per_page = 15;

    JButton butt_excel;
    TableColumn col_fno,col_rasmi,col_maliyat,col_haz,col_sod,col_noe_arz,col_arz,col_date,col_sef,col_name,col_g,col_sal,col_for,col_kha,col_tafav;
    JLabel jbl0;
    JLabel jbl1;
    JLabel jbl3;
    JTextField jbl6;
    JButton btn_sod_ziyan = new JButton("");
    JTextField tf_hazin = new JdbTextField("  ");
    JTextField tf_s_z = new JdbTextField("  ");
    JLabel jbl7;
    JLabel jbl8;
      
     /**
      * Picks the column that the combo-box filter compares against. 2, set by ppp2, means
      * good_nam; any other value, including the initial 0 and the 3 set by ppp3, means noe_arz.
      */
     int noe_goz=0;
      /**
       * abi is the background of unselected cells and abi_brith the background of selected ones in
       * every renderer; the focused cell turns orange instead.
       */
      Color abi = new Color(0, 0, 160);
       Color abi_brith = new Color(205, 205 ,255);
       /**
        * Year codes read once, at class load, from the first four characters of three pub_var
        * strings. They are compared with the first four characters of a standardized good_hes to
        * choose mohlat, and salRender uses them as well. A non-numeric prefix makes
        * Integer.valueOf throw while the class initializes, so no instance can be created.
        */
       static int varedat_sal_jari=Integer.valueOf(pub_var.substr(pub_var.kala_varedat,1,4).trim());
       static int varedat_sal_last=Integer.valueOf(pub_var.substr(pub_var.takhfif_kh,1,4).trim());
       static int varedat_sal_2_last=Integer.valueOf(pub_var.substr(pub_var.kala_varedat_2_last,1,4).trim());
       /**
        * Output slots of the last taki call (all four) or read_maliyat call (maliate only). jbInit
        * copies them into the current row right after each call, so they only hold one row's
        * values until the next row is processed.
        */
       BigDecimal  maliate=BigDecimal.ZERO;
       BigDecimal  khar=BigDecimal.ZERO;
       BigDecimal  foro=BigDecimal.ZERO;
       BigDecimal  tafavot=BigDecimal.ZERO;
       /**
        * Load-time totals; the combo handler declares locals with the same names, so these fields
        * keep the figures computed in jbInit.
        */
       BigDecimal  tsod_zian=BigDecimal.ZERO;
       BigDecimal  tarzi=BigDecimal.ZERO;
        
        
       /**
        * Voucher numbers and dates from asnad. It is opened only when recalculation is chosen and
        * is searched linearly for each row's sanad_mix.
        */
       QueryDataSet qds_sanad = new QueryDataSet();

    JComboBox jComboBox1 = new JComboBox();
    JMenuItem  ppp2;
    JMenuItem  ppp3;
  JMenuItem  ppp4;
    
 /**
  * The whole proform table stays open for the life of the dialog, so get_name can also be used
  * after each edit in tagir_art; exit_proc closes it.
  */
 QueryDataSet qds_prof = new QueryDataSet();
 QueryDataSet qds_cpy = new QueryDataSet();

  /**
   * One progress dialog shared by all rows on the tax-only path: it is shown before each
   * read_maliyat call and disposed once, after the loading loop.
   */
  JDialog  jde_lp_all=new  please_wait(null,"خواندن مالیات",false,1);
      public sod_ziyan_varedat(Frame owner, String title, boolean modal) {
    super(owner ,"اسامی کالاهای وارداتی از کل" , modal);
    // Any exception from jbInit, including failures while loading data, ends up in a message box
    // instead of reaching the caller.
    try {
      this.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
      jbInit();
      pack();
    }
    catch(Exception ex) {
      JOptionPane.showMessageDialog(null,ex.getMessage());
    }
  }
  private void jbInit() throws Exception  {
     
        // Shared mode flag: it is 0 while the list is built, and tagir_art sets it to 1 before it
        // opens the edit dialog.
        pub_var.new_upd_del=0; 
      // jPanel1 is added again, at NORTH, near the end of this method; adding a component a second
      // time moves it, so it ends up in the north region.
      getContentPane().add(jPanel1, BorderLayout.WEST);
this.setCursor(pub_var.hand_cursor) ;
   Image im2 = Toolkit.getDefaultToolkit().getImage(pub_var.source_path+"/images/print.png");
   butt_excel= new JButton(" خروجی Excell ");
    butt_excel.setFont(pub_var.curier.deriveFont(20f));
    butt_excel.setForeground(Color.black);
    butt_excel.setHorizontalAlignment(SwingConstants.CENTER);
    butt_excel.setBorder(javax.swing.BorderFactory.createRaisedBevelBorder());
    butt_excel.setIcon(new ImageIcon(im2));

    
      tf_s_z.setPreferredSize(new Dimension(50,40));
    tf_s_z.setHorizontalAlignment(SwingConstants.CENTER);
    tf_s_z.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED, Color.black,Color.black, Color.black, Color.black));
    tf_s_z.setFont(pub_var.adad21);
    tf_s_z.setOpaque(true);
    tf_s_z.setForeground(Color.black);
    tf_s_z.setBackground(Color.cyan);

     btn_sod_ziyan=new JButton("انتخاب سرفصل هزینه");
    btn_sod_ziyan.setFont(pub_var.farsi20);
    btn_sod_ziyan.setForeground(Color.black);
    btn_sod_ziyan.setHorizontalAlignment(SwingConstants.CENTER);
    btn_sod_ziyan.setBorder(javax.swing.BorderFactory.createRaisedBevelBorder());
    
    tf_hazin.setPreferredSize(new Dimension(50,40));
    tf_hazin.setHorizontalAlignment(SwingConstants.CENTER);
    tf_hazin.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED, Color.black,Color.black, Color.black, Color.black));
    tf_hazin.setFont(pub_var.adad21);
    tf_hazin.setOpaque(true);
    tf_hazin.setForeground(Color.black);
    tf_hazin.setBackground(Color.cyan);
    
    
    
    // Clicks on the cost-heading button are handled by a separate listener class that receives
    // this dialog.
    btn_sod_ziyan.addMouseListener(new sod_ziyan_varedat_mandeh(this));
 
    
  jComboBox1.setFont(pub_var.times_bold16);
  jComboBox1.setBackground(Color.white);
  jComboBox1.setForeground(Color.black);
  jComboBox1.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
  jComboBox1.setComponentOrientation(ComponentOrientation.UNKNOWN);
  
  jbl0= new JLabel(" Ctrl + Enter = تغییر ") ;
  jbl1= new JLabel(" Ins = اضافه") ;
  jbl3= new JLabel(" ") ;
  jbl6= new JTextField(" فیلتر ") ;
  jbl7= new JLabel("  ") ;
  jbl8= new JLabel("  ") ;
  
jbl0.setFont(pub_var.adad21);
jbl1.setFont(pub_var.adad21);
jbl3.setFont(pub_var.adad25);
jbl6.setFont(pub_var.times_plain18);
jbl7.setFont(pub_var.adad25);
jbl8.setFont(pub_var.adad25);

jbl0.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
jbl1.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
jbl3.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
jbl6.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
jbl7.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
jbl8.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));

jbl6.setHorizontalAlignment(JLabel.CENTER);  
jbl3.setHorizontalAlignment(JLabel.CENTER);  
jbl7.setHorizontalAlignment(JLabel.CENTER);  
jbl8.setHorizontalAlignment(JLabel.CENTER);  

jbl6.setBackground(Color.white);



 ppp2 = new JMenuItem("انتخاب گروه کالا");
 ppp3 = new JMenuItem("نوع ارز");
 ppp4 = new JMenuItem("تاریخ محاسبه");
 
 ppp2.setFont(pub_var.times_plain23);
 ppp3.setFont(pub_var.times_plain23);
 ppp4.setFont(pub_var.times_plain23);
 
 ppp2.setBackground(pub_var.tosi);
 ppp3.setBackground(pub_var.tosi);
 ppp4.setBackground(pub_var.tosi);
 
  ppp2.applyComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT) ;
  ppp3.applyComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT) ;
  ppp4.applyComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT) ;
  
  // The three separators between items only add vertical space between the three menu entries.
  ppp.add(ppp2);
  ppp.addSeparator();  ppp.addSeparator();  ppp.addSeparator();
  ppp.add(ppp3);
  ppp.addSeparator();  ppp.addSeparator();  ppp.addSeparator();
  ppp.add(ppp4);
  

    
// Fills the combo box with the distinct first words of good_nam, case-insensitively, over the rows
// still in queryDataSet1, keeping at most 30 of them. For example, rows named "Steel pipe", "steel
// sheet" and "Valve" give "Steel" and "Valve". Distinct words after the 30th are dropped. An empty
// first word is never added, because it equals the empty slots of arr.
ppp2.addActionListener(new ActionListener() {

    public void actionPerformed(ActionEvent e) {
     
        noe_goz=2;
    
  Dimension scr_dim=Toolkit.getDefaultToolkit().getScreenSize();
        int width=scr_dim.width*75/100  ;
        int height=scr_dim.height*83/100 ;
        

        pub_var.temp_int=0;
        String word="";
        String[] arr=new String[]{"", "", "", "", "","", "", "", "", "","", "", "", "", "","", "", "", "", "","", "", "", "", "","", "", "", "", ""};
        int i=0;
                int fill=0;
               boolean hast=false;
               // This scan leaves the cursor past the last row; the combo handler rewinds with
               // first() before it reads any rows.
               queryDataSet1.first();
               while(queryDataSet1.inBounds())
               {
                 word=get_word(queryDataSet1.getString("good_nam").trim());
                 hast=false;
                
        for (int j = 0; j < 30; j++) {
           
            if (arr[j].compareToIgnoreCase(word) == 0) {
                hast=true;

            }

        }
          if(!hast && fill < 30)  arr[fill++] = word;

        queryDataSet1.next();
               }
               
            // The box is cleared first so that entries from an earlier menu choice don't stay in
            // the list.
            if (jComboBox1.getItemCount() >= (1)) {
            jComboBox1.removeAllItems();
        }
    int j=0;
      // Stops at the first blank slot, which is where fill stopped, so j ends equal to the number
      // of words added and the blank entry goes last.
      for ( j = 0; j < 30 && arr[j].trim().length()!=0; j++) {
        jComboBox1.insertItemAt(arr[j], j);
    }
      // A final entry of two non-breaking spaces. The combo handler strips it to an empty string,
      // and every value contains the empty string, so choosing it keeps all rows and only
      // recomputes the totals.
      jComboBox1.insertItemAt("\u00a0\u00a0", j);

    }
    
    });

        
        
        
// Builds the list the same way as ppp2, but from whole trimmed noe_arz values rather than first
// words, and sets noe_goz to 3 so the combo box filters on noe_arz.
ppp3.addActionListener( new ActionListener() {

    public void actionPerformed(ActionEvent e) {
      noe_goz=3;
    
  Dimension scr_dim=Toolkit.getDefaultToolkit().getScreenSize();
        int width=scr_dim.width*75/100  ;
        int height=scr_dim.height*83/100 ;
        

        pub_var.temp_int=0;
        String word="";
        String[] arr=new String[]{"", "", "", "", "","", "", "", "", "","", "", "", "", "","", "", "", "", "","", "", "", "", "","", "", "", "", ""};
        int i=0;
                int fill=0;
               boolean hast=false;
               queryDataSet1.first();
               while(queryDataSet1.inBounds())
               {
                 word=queryDataSet1.getString("noe_arz").trim();
                 hast=false;
                
        for (int j = 0; j < 30; j++) {
           
            if (arr[j].compareToIgnoreCase(word) == 0) {
                hast=true;

            }

        }
          if(!hast && fill < 30)  arr[fill++] = word;

        queryDataSet1.next();
               }
               
            if (jComboBox1.getItemCount() >= (1)) {
            jComboBox1.removeAllItems();
        }
    int j=0;
      for ( j = 0; j < 30 && arr[j].trim().length()!=0; j++) {
        jComboBox1.insertItemAt(arr[j], j);
    }
      jComboBox1.insertItemAt("\u00a0\u00a0", j);

    }
    
    });



jbl6.addMouseListener( new MouseAdapter() {

    public void mouseClicked(MouseEvent e) {
        // double left click opens the filter menu
        if(e.getClickCount()==2)
        {
        switch (e.getButton()) {
            case MouseEvent.BUTTON1:
            {
        ppp.show(e.getComponent(), e.getX(), e.getY());
        break;
            }
        }

        }
      }
      
    });
// A second listener on the same field; it receives every click as well, including the double
// clicks handled above.
jbl6.addMouseListener(new sod_ziyan_varedat_popup(this));

// Narrows queryDataSet1 to the rows whose good_nam or noe_arz, after dorost, contains the selected
// text, and deletes all the others from the dataset. Deleted rows don't come back on a later
// selection, so successive choices only narrow the list further, and exit_proc writes back only
// the rows that remain.
jComboBox1.addActionListener(new ActionListener() {

    public void actionPerformed(ActionEvent e) {
        
     
      // Skips events that arrive while the box is empty, when getSelectedItem has no item to
      // return.
      if(jComboBox1.getItemCount()>=(1))
      {
      String javab="";
       String tt="";
      // Only non-breaking spaces at either end are stripped here; ordinary spaces are removed
      // afterwards by the trim inside dorost.
      javab=dorost(jComboBox1.getSelectedItem().toString().replaceAll("^\u00a0+|\u00a0+$", ""));
      int i=0;
      queryDataSet1.first();
     // The loop advances only when a row is kept, relying on deleteRow to leave the cursor on the
     // following row; advancing after a delete as well would pass over a row unchecked.
     while(queryDataSet1.inBounds())
      {
         tt=(noe_goz==2 ? dorost(queryDataSet1.getString("good_nam")) : dorost(queryDataSet1.getString("noe_arz")));
          if (!tt.contains(javab))
        queryDataSet1.deleteRow();
        else
            queryDataSet1.next();
      }
      
        // The totals are rebuilt over the surviving rows in locals and shown in the same labels
        // and formats as at load.
        BigDecimal   tsod_zian=BigDecimal.ZERO;
        BigDecimal  tarzi=BigDecimal.ZERO;
        BigDecimal  tmaliyat=BigDecimal.ZERO;
        queryDataSet1.first();
       while (queryDataSet1.inBounds())
       {
        tsod_zian=tsod_zian.add(queryDataSet1.getBigDecimal("sod_zian"));
        tarzi=tarzi.add(queryDataSet1.getBigDecimal("arzi"));
        tmaliyat=tmaliyat.add(queryDataSet1.getBigDecimal("jam_maliyat"));
        
        queryDataSet1.next();
       }

    jbl3.setText(nf.format(tsod_zian));
    jbl7.setText(pub_var.remove_ashar(nf.format(tarzi)));
    jbl8.setText(nf.format(tmaliyat));
    queryDataSet1.first();
     jdbTable1.repaint();
     jdbTable1.requestFocus(true);
        }
    }
    });



 

        // Loaded once. get_name matches its kol and factno columns against the first and second
        // four-character parts of good_hes.
        String pf_str = "select  moin_name ,kol ,factno ,sabtsefaresh_seltetor_no  from proform ";
        pub_var.query(qds_prof, pf_str);
        qds_prof.open();
         qds_prof.setRowId("factno", true);
        

          // pub_var.answer holds the reply of the modal peigam dialog once it closes. A yes adds a
          // condition that keeps only rows whose trimmed rasmi_norasmi is non-empty; a no leaves
          // cond_filter as a single space.
          String cond_filter=" ";
         // Centers the 350 by 230 question box: with Scr_Size 1920 by 1080, xx is (1920-350)/2 =
         // 785 and yy is (1080-230)/2 = 425.
         int xx=(pub_var.Scr_Size.width-350)/2;
         int yy=(pub_var.Scr_Size.height-230)/2;
        JDialog messs=new peigam(null,"Question","  فقط  موارد قانونی مشاهده گردد ؟",true,xx,yy,2);
        messs.setVisible(true);
        messs.dispose();
        if(pub_var.answer) cond_filter=" AND length(trim(rasmi_norasmi))<>0";
        String sx="";
        // The order of this select list fixes the dataset column indexes used below. Indexes 0
        // (factno) to 13 (jam_kharid) are shown, and good_hes (14) and sanad_mix (15) are hidden.
        // Changing the list means changing the TableColumn indexes and hidden columns too.
        sx=" SELECT  distinct factno ,jam_maliyat ,sod_zian  ,tafavot_arzesh_afzode ,noe_arz ,arzi  ,sanad_mix_date ,seltetor ,good_nam ,contin  ,rasmi_norasmi ,mohlat   ,jam_forosh  ,jam_kharid ,good_hes ,sanad_mix    FROM kharid_kha   where  sanad_mix<>0  "+ cond_filter;
        pub_var.query(queryDataSet1,sx );
        queryDataSet1.open();
        queryDataSet1.setRowId("good_hes", true);
        
        
         xx=(pub_var.Scr_Size.width-350)/2;
         yy=(pub_var.Scr_Size.height-230)/2;
         
         
        sx="";
        int san=0;
         String tdate="";
    
      
        tsod_zian=BigDecimal.ZERO;
        BigDecimal  ts=BigDecimal.ZERO;
        tarzi=BigDecimal.ZERO;
        BigDecimal  tmaliyat=BigDecimal.ZERO;
        int sal=Integer.valueOf(pub_var.substr(pub_var.date_roz, 1, 4).trim());
        // The reply picks the per-row path below. Yes recomputes every sum with taki and loads
        // voucher dates; no only rereads the tax with read_maliyat. The same shared pub_var.answer
        // is tested again on every pass of the loop and later in exit_proc.
        JDialog mess=new peigam(null,"Question","ایا جمع خرید / فروش مجددا محاسبه گردد ؟",true,xx,yy,2);
        mess.setVisible(true);
        mess.dispose();
        if(pub_var.answer)
        {
       
       // update with the dialog's own Graphics paints it at once; the loading that follows holds
       // the current thread, so a normal repaint request would wait until loading ends.
       JDialog  jde_lp=new  please_wait(null,"لطفا صبر کنید",false,1);
       jde_lp.setVisible(true);
       jde_lp.update(jde_lp.getGraphics());
       // Distinct voucher numbers with their dates, ordered by number; the row id is set on the
       // first column, sanadno, which the lookup below also reads by index.
       sx=" SELECT  distinct sanadno , tarykh   FROM  asnad   order by  sanadno ";
        pub_var.query(qds_sanad,sx );
        qds_sanad.open();
        qds_sanad.setRowId(qds_sanad.getColumn(0).getColumnName(), true);
           jde_lp.dispose(); 
            
        }
        
      
      int tkol_cod=0;
      int tmoin_cod=0;
       
        // Each pass fills the computed columns of one row and adds its profit, currency amount and
        // tax to the three totals.
        while (queryDataSet1.inBounds()) {
            if (pub_var.answer) {
                // taki recomputes the row's account balances; its results are copied from the four
                // fields into the row immediately, before the next call overwrites them.
                taki(queryDataSet1.getString("good_hes"), queryDataSet1.getRow(), queryDataSet1.rowCount());
                queryDataSet1.setBigDecimal("jam_maliyat", maliate);
                queryDataSet1.setBigDecimal("jam_kharid", khar);
                queryDataSet1.setBigDecimal("jam_forosh", foro);
                queryDataSet1.setBigDecimal("tafavot_arzesh_afzode", tafavot);
                sx = queryDataSet1.getString("good_hes");
                sx = cp.standard(sx);
                // contin becomes G followed by the trimmed characters at positions 6 to 9 of the
                // standardized good_hes; the G column shows this value.
                queryDataSet1.setString("contin", "G" + pub_var.substr(sx, 6, 4).trim());
                
                
                // The first four characters of the standardized good_hes are compared with the
                // three year codes. With Y being the year at the start of pub_var.date_roz, a
                // match with the current, last or second-last code writes Y, Y-1 or Y-2. A row
                // that matches none keeps its stored mohlat.
                if(Integer.valueOf(pub_var.substr(sx,1,4).trim()).intValue()==varedat_sal_jari) queryDataSet1.setString("mohlat", sal+"");
                if(Integer.valueOf(pub_var.substr(sx,1,4).trim()).intValue()==varedat_sal_last) queryDataSet1.setString("mohlat", (sal-1)+"");
                if(Integer.valueOf(pub_var.substr(sx,1,4).trim()).intValue()==varedat_sal_2_last) queryDataSet1.setString("mohlat", (sal-2)+"");
                
                // Linear search of qds_sanad for this row's sanad_mix. The first voucher with the
                // same number supplies tarykh; with no match, an empty date is written.
                san=queryDataSet1.getInt("sanad_mix");
                tdate="";
                qds_sanad.first();
              while (qds_sanad.inBounds())
              {
                if (qds_sanad.getInt(qds_sanad.getColumn(0).getColumnName()) == (san)) {
                    tdate = qds_sanad.getString("tarykh"); 
                break;
                }
               qds_sanad.next();
              }
        queryDataSet1.setString("sanad_mix_date",tdate);        
            }
                
            else {

                // Tax-only path: the shared progress dialog is shown and repainted for every row,
                // and only jam_maliyat is replaced.
                jde_lp_all.setVisible(true);
                jde_lp_all.update(jde_lp_all.getGraphics());

                read_maliyat(queryDataSet1.getString("good_hes"),queryDataSet1.getRow(), queryDataSet1.rowCount());
                queryDataSet1.setBigDecimal("jam_maliyat", maliate);

            }

            // Gross profit is the negated sum of |jam_kharid| and jam_forosh, computed on both
            // paths. For jam_kharid -1000 and jam_forosh -1500: 1000 + (-1500) = -500, negated to
            // 500. A positive jam_forosh of 1500 would give -2500.
            ts = queryDataSet1.getBigDecimal("jam_kharid").abs().add(queryDataSet1.getBigDecimal("jam_forosh"));
            ts = ts.multiply(new BigDecimal("-1"));
            queryDataSet1.setBigDecimal("sod_zian", ts);

            tsod_zian = tsod_zian.add(queryDataSet1.getBigDecimal("sod_zian"));
            tarzi = tarzi.add(queryDataSet1.getBigDecimal("arzi"));
            tmaliyat = tmaliyat.add(queryDataSet1.getBigDecimal("jam_maliyat"));

            queryDataSet1.next();
        }
          jde_lp_all.dispose();
          
         pub_var.sort_table(queryDataSet1, "factno");
         
         queryDataSet1.first();
         
          // Every row's good_hes is split into kol (characters 1 to 4) and moin (characters 6 to
          // 9). get_name looks the pair up in proform, and the result overwrites good_nam and
          // seltetor.
          while(queryDataSet1.inBounds()) {
              tkol_cod=Integer.valueOf(pub_var.substr(queryDataSet1.getString("good_hes"), 1, 4).trim());
              tmoin_cod=Integer.valueOf(pub_var.substr(queryDataSet1.getString("good_hes"), 6, 4).trim());
              
              // Names are cleared first, so a row with no matching proform entry gets empty
              // good_nam and seltetor instead of the previous row's values.
              pub_var.kol_nam="";
              pub_var.moin_nam="";
              get_name(qds_prof,tkol_cod,tmoin_cod);
              queryDataSet1.setString("good_nam",pub_var.kol_nam );
              queryDataSet1.setString("seltetor",pub_var.moin_nam );

            
              queryDataSet1.next();
          }
          
          pub_var.sort_table(queryDataSet1, "good_nam");
           queryDataSet1.first();
           
             // When recalculation was declined, qds_sanad was never opened; any exception from
             // cancel or close is ignored.
             try {
                 qds_sanad.cancel();
                 qds_sanad.close();
             } catch (Exception ee) {
             }
        jbl3.setText(nf.format(tsod_zian));
        jbl7.setText(pub_var.remove_ashar(nf.format(tarzi)));
        jbl8.setText(nf.format(tmaliyat));
          // The table opens in contin order, the last of the three sorts applied in this method.
          pub_var.sort_table(queryDataSet1, "contin");
          queryDataSet1.first();
          
       // The grid is bound directly to queryDataSet1, so the filter's deleteRow calls and the
       // recomputed values show up in it.
       jdbTable1.setDataSet(queryDataSet1);
       jdbTable1.getTableHeader().setFont(pub_var.times_plain20);
       jdbTable1.getTableHeader().setBackground(java.awt.Color.gray.brighter());
       jdbTable1.setFont(pub_var.times_bold16);
       jdbTable1.setGridColor(Color.white.darker());
       jdbTable1.setBorder(BorderFactory.createLineBorder(Color.cyan, 1));
       jdbTable1.setRowHeight(30);
       jdbTable1.setIntercellSpacing(new java.awt.Dimension(3, 3));
       // The table's own popup menu is off and sorting by column header stays on.
       jdbTable1.setPopupMenuEnabled(false);
       jdbTable1.setColumnSortEnabled(true);
       jdbTable1.setForeground(java.awt.Color.white);
       jdbTable1.setBackground(abi);
       
         int  x=Toolkit.getDefaultToolkit().getScreenSize().width  ;
         int  y=Toolkit.getDefaultToolkit().getScreenSize().height  ;


       
       
    // Each TableColumn's model index is its position in the select list, so col_fno shows factno,
    // col_maliyat shows jam_maliyat, and so on down to col_kha, which shows jam_kharid.
    col_fno = new TableColumn(0);col_fno.setHeaderValue("ش فاکتور");col_fno.setPreferredWidth(80);
   
    col_maliyat = new TableColumn(1); col_maliyat.setHeaderValue("مالیات"); col_maliyat.setPreferredWidth(170);
   
    col_sod = new TableColumn(2);col_sod.setHeaderValue("سود/زیان ناخالص"); col_sod.setPreferredWidth(150);
      
    col_tafav = new TableColumn(3);col_tafav.setHeaderValue("تفاوت ارزش افزوده"); col_tafav.setPreferredWidth(150);


    col_noe_arz = new TableColumn(4);col_noe_arz.setHeaderValue("نوع ارز "); col_noe_arz.setPreferredWidth(50);
      
    col_arz = new TableColumn(5);col_arz.setHeaderValue("مبلغ ارز");col_arz.setPreferredWidth(140);   

    col_date = new TableColumn(6); col_date.setHeaderValue("تاریخ محاسبه"); col_date.setPreferredWidth(120);



   // Column 7 is seltetor, which the naming pass fills from proform's sabtsefaresh_seltetor_no.
   col_sef = new TableColumn(7); col_sef.setHeaderValue("ثبت سفارش"); col_sef.setPreferredWidth(110);
   
 col_name = new TableColumn( 8); col_name.setHeaderValue("نام کالا"); col_name.setPreferredWidth(170);
 
  col_g = new TableColumn(  9);col_g.setHeaderValue("G"); col_g.setPreferredWidth(70);
  
   col_rasmi = new TableColumn( 10); col_rasmi.setHeaderValue("رسمی"); col_rasmi.setPreferredWidth(50);
   
  col_sal = new TableColumn(11);col_sal.setHeaderValue("سال"); col_sal.setPreferredWidth(80);
   
 col_for = new TableColumn(12);col_for.setHeaderValue("جمع فروش"); col_for.setPreferredWidth(200);
   
 col_kha = new TableColumn(13);col_kha.setHeaderValue("جمع خرید");  col_kha.setPreferredWidth(200);
 

 
 // Maps the fourteen visible indexes, in order, to the columns defined above; tagir_art repeats
 // this call after its edit dialog closes.
 this.jdbTable1.setCustomColumns(new CustomColumnsDescriptor( new int[]{0, 1, 2, 3, 4, 5, 6, 7, 8 , 9, 10,  11, 12, 13},
       new TableColumn[]{col_fno, col_maliyat,col_sod, col_tafav, col_noe_arz, col_arz, col_date, col_sef, col_name,  col_g,  col_rasmi, col_sal, col_for, col_kha })) ;    
       
 // good_hes and sanad_mix stay in the dataset for the calculations but are not displayed.
 jdbTable1.setHiddenColumns(new int[] {14,15});
 
 
  // Every renderer gets its own JLabel and reuses it for each cell in its column.
  JLabel lable_fno = new JLabel (" ");
    // The invoice number goes through MablaghRender, so it appears in nf's grouped number format
    // like the amounts do.
    this.col_fno. setCellRenderer(new MablaghRender(lable_fno));

    JLabel lable_sod = new JLabel (" ");
    this.col_sod. setCellRenderer(new MablaghRender(lable_sod));
    
   JLabel lable_mal = new JLabel (" ");
    this.col_maliyat. setCellRenderer(new MablaghRender(lable_mal));


   JLabel lable_noe = new JLabel (" ");
   this.col_noe_arz. setCellRenderer(new PersianRender(lable_noe));

   JLabel lable_arz = new JLabel (" ");
   this.col_arz. setCellRenderer(new MablaghRender(lable_arz));

  JLabel lable_date = new JLabel (" ");
   this.col_date. setCellRenderer(new AdadRender(lable_date));

   JLabel lable_name = new JLabel (" ");
    this.col_name. setCellRenderer(new PersianRender(lable_name));

    JLabel lable_sef = new JLabel (" ");
    this.col_sef. setCellRenderer(new AdadRender(lable_sef));

  JLabel lable_g = new JLabel (" ");
   this.col_g. setCellRenderer(new english_render(lable_g));

 JLabel lable_sal = new JLabel (" ");
    this.col_sal. setCellRenderer(new AdadRender(lable_sal));
   
      JLabel lable_tafav = new JLabel (" ");
    this.col_tafav. setCellRenderer(new MablaghRender(lable_tafav));


    JLabel lable_for = new JLabel (" ");
    this.col_for. setCellRenderer(new MablaghRender(lable_for));
    
     JLabel lable_kha = new JLabel (" ");
    this.col_kha. setCellRenderer(new MablaghRender(lable_kha));
    
    
 // Enter edits the current row.
 jdbTable1.addKeyListener(new sod_ziyan_varedat_key(this));
 x=Toolkit.getDefaultToolkit().getScreenSize().width;
  y=Toolkit.getDefaultToolkit().getScreenSize().height;
// XYLayout is sized to the screen width and one eighteenth of the screen height. The two controls
// on the right are placed from the right edge: with a Scr_Size width of 1920, the button starts at
// 1410 and the field at 1620.
jPanel1.setLayout(new XYLayout(x,y/18))   ; 
    jPanel1.add(butt_excel, new XYConstraints(10, 5, -1, 30));
    
    jPanel1.add(btn_sod_ziyan, new XYConstraints(pub_var.Scr_Size.width - 510, 5, 200, 30)); 
    jPanel1.add(tf_hazin, new XYConstraints(pub_var.Scr_Size.width - 300, 5, 250, 30));
     
this.tableScrollPane1.getViewport().add(jdbTable1) ;

this.tableScrollPane1.getViewport().setBackground(java.awt.Color.blue.darker().darker()) ;

this.tableScrollPane1.setVerticalScrollBarPolicy(javax.swing.JScrollPane.VERTICAL_SCROLLBAR_ALWAYS) ;
this.tableScrollPane1.setHorizontalScrollBarPolicy(javax.swing.JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS) ;

      
      
      
      
      
       jPanel1.setBackground(Color.LIGHT_GRAY);
       jPanel2.setBackground(Color.LIGHT_GRAY);
    
     x=Toolkit.getDefaultToolkit().getScreenSize().width;
     y=Toolkit.getDefaultToolkit().getScreenSize().height;
     // Footer labels sit at y/100 + 10 from the top, which is 20 pixels on a 1080-pixel-high
     // screen.
     jPanel2.setLayout(new XYLayout(x,y/13));
     jPanel2.add(jbl3, new XYConstraints(285 , (y/100)+10, 220  , 30));
     jPanel2.add(jbl7, new XYConstraints(660 , (y/100)+10, 200  , 30));
     jPanel2.add(jbl8, new XYConstraints(85 , (y/100)+10, 200  , 30));

        jPanel2.add(tf_s_z, new XYConstraints(pub_var.Scr_Size.width - 300, (y/100)+10, 220, 30));


 
jbl0.addMouseListener(new sod_ziyan_varedat_tagir(this));
    
          butt_excel.addMouseListener(new sod_ziyan_varedat_excel(this));
           
            getContentPane().add(jPanel1, BorderLayout.NORTH);
              getContentPane().add(tableScrollPane1, BorderLayout.CENTER);
              getContentPane().add(jPanel2, BorderLayout.SOUTH);


      jdbTable1.setOpaque(true);
      tableScrollPane1.setOpaque(true);
       jPanel1.setOpaque(true);
        jPanel2.setOpaque(true);

  // Closing the window runs exit_proc, which may write every row back before it disposes the
  // dialog. A second window listener, a separate class, is added next.
  this.addWindowListener(new java.awt.event.WindowAdapter() {

      public void windowClosing(WindowEvent e) {
        exit_proc(2);
      }
    });
  this.addWindowListener(new sod_ziyan_varedat_window(this));
    
    // ToolTipManager is shared, so this switches tooltips off in every window of the application,
    // not only in this dialog.
    ToolTipManager.sharedInstance().setEnabled(false);  
    
    this.jdbTable1.getTableHeader().addMouseListener(new sod_ziyan_varedat_columns(this));}
    
    

    /**
     * Returns the characters before the first space, trimmed. "Steel pipe" gives "Steel", a text
     * without spaces comes back whole, and a text that starts with a space gives an empty string.
     */
    private String get_word(String inn) {
      
        String in=inn;
        String temp="";
        String javab="";
        for (int i = 1; i <= in.length(); i++) {
        temp=pub_var.substr(in, i, 1);

        if(temp.compareToIgnoreCase(" ")==0) break;
        else
        {
        javab=javab+pub_var.substr(in, i, 1);
        }

        }

        
        
        
        return javab.trim();
        
    }
    
     /**
      * Opens the proforma edit dialog for the current row; afterwards it rebuilds names and gross
      * profit for every row. proforma receives the dataset together with the kol and moin parts of
      * good_hes. The refresh after setVisible relies on that call returning only once the user has
      * closed the modal dialog.
      */
     protected void tagir_art() {   

        rec_no=queryDataSet1.getRow();
        int rr=queryDataSet1.row();
     
      int tm=0;
      int tk=0;
     BigDecimal  ts=BigDecimal.ZERO;
     
        pub_var.new_upd_del=1;
      JDialog.setDefaultLookAndFeelDecorated(true);
        JDialog jd = new proforma(null, "تغییر", true, queryDataSet1, Integer.valueOf(pub_var.substr(queryDataSet1.getString("good_hes"), 1, 4).trim()), Integer.valueOf(pub_var.substr(queryDataSet1.getString("good_hes"), 6, 4).trim()));
 

      
       // Sets the font of the layered pane's second component; decorated mode is on only for this
       // construction and is switched off right after, so dialogs created later are undecorated.
       jd.getLayeredPane().getComponent(1).setFont(pub_var.farsi24); 
        JDialog.setDefaultLookAndFeelDecorated(false);
         // Full screen width and screen height minus 130, placed 80 pixels from the top.
         int x=Toolkit.getDefaultToolkit().getScreenSize().width   ;
         int y=Toolkit.getDefaultToolkit().getScreenSize().height-130   ;
        jd.setSize(x,y);
        jd.setLocation(0, 80);
        jd.setVisible(true);
      
      
      
        pub_var.sort_table(queryDataSet1,"factno");

        
     
        queryDataSet1.first();
         
          // Same naming pass as in jbInit, plus the same gross-profit formula, so an edited
          // jam_kharid or jam_forosh is reflected in sod_zian.
          while(queryDataSet1.inBounds()) {
              tk=Integer.valueOf(pub_var.substr(queryDataSet1.getString("good_hes"), 1, 4).trim());
              tm=Integer.valueOf(pub_var.substr(queryDataSet1.getString("good_hes"), 6, 4).trim());
              
              pub_var.kol_nam="";
              pub_var.moin_nam="";
              get_name(qds_prof,tk,tm);
              queryDataSet1.setString("good_nam",pub_var.kol_nam );
              queryDataSet1.setString("seltetor",pub_var.moin_nam );
                 ts=queryDataSet1.getBigDecimal("jam_kharid").abs().add(queryDataSet1.getBigDecimal("jam_forosh"));
 
             ts=ts.multiply(new BigDecimal("-1"));
             queryDataSet1.setBigDecimal("sod_zian", ts);
              queryDataSet1.next();
          }
          
          pub_var.sort_table(queryDataSet1, "good_nam");
          tableScrollPane1.repaint();
         
         // Returns to the row index saved before the edit, now counted in good_nam order.
         queryDataSet1.goToRow(rr); 
 


 jd=null;
        // The fourteen-column mapping and the two hidden columns are set again after the edit
        // dialog, using the same arrays as jbInit.
        this.jdbTable1.setCustomColumns(new CustomColumnsDescriptor( new int[]{0, 1, 2, 3, 4, 5, 6, 7, 8 , 9, 10,  11, 12, 13},
        new TableColumn[]{col_fno, col_maliyat,col_sod, col_tafav, col_noe_arz, col_arz, col_date, col_sef, col_name,  col_g,  col_rasmi, col_sal, col_for, col_kha })) ;
        
         jdbTable1.setHiddenColumns(new int[] {14,15});
    
    }
     
     
/**
 * Linear scan of the proform rows: the first row with kol equal to tk and factno equal to tm wins.
 * It sets pub_var.kol_nam from moin_name and pub_var.moin_nam from sabtsefaresh_seltetor_no. With
 * no match, both keep whatever the caller left there, which both callers clear to empty first.
 */
private void get_name(QueryDataSet qds_prof,int tk , int tm) {
          
         qds_prof.first();
         
      while(qds_prof.inBounds()) {
          
        
         if(qds_prof.getInt("kol")== tk  && qds_prof.getInt("factno")==tm )
         {
     
             pub_var.kol_nam=qds_prof.getString("moin_name");
             pub_var.moin_nam=qds_prof.getString("sabtsefaresh_seltetor_no");
             break;
         }
    qds_prof.next();
     }
    }
    
 /**
  * 1-based substring of tol characters: substr("abcdef", 2, 3) is "bcd"; a range past the end
  * throws StringIndexOutOfBoundsException.
  */
 static  String   substr(String in,int beg,int tol) {
   return (in.substring(beg - 1,beg + tol - 1)) ;
} 

/**
 * When pub_var.answer is true, writes the recomputed columns of each row still in queryDataSet1
 * back to kharid_kha, matched by factno, using one prepared statement per row. jam_maliyat and
 * sod_zian are not among the columns written. pub_var.answer is shared state, so saving depends on
 * the reply stored there most recently.
 */
public void  exit_proc(int kodom){
 
    if (pub_var.answer) {
   
  queryDataSet1.first();
   while (queryDataSet1.inBounds()) {
        try (java.sql.PreparedStatement ps = pub_var.stmt_data.getConnection().prepareStatement("update kharid_kha  set  tafavot_arzesh_afzode = ? ,  jam_kharid = ? , jam_forosh = ? , contin=?  ,mohlat=? , sanad_mix_date=?     where factno=?")) {
       ps.setBigDecimal(1, queryDataSet1.getBigDecimal("tafavot_arzesh_afzode"));
       ps.setBigDecimal(2, queryDataSet1.getBigDecimal("jam_kharid"));
       ps.setBigDecimal(3, queryDataSet1.getBigDecimal("jam_forosh"));
       ps.setString(4, queryDataSet1.getString("contin"));
       ps.setString(5, queryDataSet1.getString("mohlat"));
       ps.setString(6, queryDataSet1.getString("sanad_mix_date"));
       ps.setInt(7, queryDataSet1.getInt("factno"));
       ps.execute();
      
        } catch (Exception exp) {
   
     // A failure on one row only shows its message; the loop goes on with the next row.
     JOptionPane.showMessageDialog(null,exp.getMessage()) ;
           
        }
           queryDataSet1.next();
    }
     
}
    

              // This cleanup runs whether or not any rows were saved; the content pane is emptied
              // and then the dialog is disposed.
              qds_prof.cancel();
              qds_prof.close();
              queryDataSet1.close();
              last_frm.getContentPane().removeAll();
              this.dispose();  
              System.gc();
}
  /**
   * Shows a numeric code as a label: 1, 2 and 3 get fixed texts and any other number gets a blank.
   * The cell text must parse as an integer after pub_var.remove_ashar and trimming, otherwise
   * Integer.valueOf throws.
   */
  public class NoebankRender implements TableCellRenderer {
    JLabel n_lable = new JLabel();
    public NoebankRender(JLabel in_lable) {
      this.n_lable = in_lable;
      this.n_lable.setOpaque(true);
      this.n_lable.setFont(pub_var.times_plain18);
      this.n_lable.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
      this.n_lable.setHorizontalAlignment(SwingConstants.RIGHT);
    }
    
    int t=0;
    
    public Component getTableCellRendererComponent(
      JTable table,Object val,boolean isSelected,boolean hasFocus,int row,int column) {
        if(val!=null && val.toString()!=null) 
        { 
          t=Integer.valueOf(pub_var.remove_ashar(val.toString().trim()));
          switch (t) {

          case 1: n_lable.setText("بانکی"); break; 
          case 2: n_lable.setText("نیمائی"); break;
          case 3: n_lable.setText("آزاد"); break; 
          default: n_lable.setText(" ");
        }
        }
        else 
        this.n_lable.setText("          ");
        // Selected cells turn black on abi_brith and record rowno; the focused cell also records
        // colno and turns orange; every other cell is white on abi. The renderers below repeat
        // this colouring.
        if (isSelected) {
          this.n_lable.setForeground(Color.black);
          this.n_lable.setBackground(abi_brith);
          rowno=row;
          if(hasFocus) {
            colno=column;
            this.n_lable.setForeground(Color.black);
            this.n_lable.setBackground(Color.orange);  
          }  
        }
        else {
          this.n_lable.setForeground(Color.white);
          this.n_lable.setBackground(abi);
        }
              
        return n_lable;
      } 
  } 
   
  /**
   * Right-aligned, right-to-left text with one leading space added; a null value shows blank
   * padding.
   */
  public class PersianRender implements TableCellRenderer {
    JLabel n_lable = new JLabel();
    public PersianRender(JLabel in_lable) {
      this.n_lable = in_lable;
      this.n_lable.setOpaque(true);
      this.n_lable.setFont(pub_var.times_plain18);
      this.n_lable.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
      this.n_lable.setHorizontalAlignment(SwingConstants.RIGHT);
    }
    public Component getTableCellRendererComponent(
      JTable table,Object val,boolean isSelected,boolean hasFocus,int row,int column) {
        if(val!=null && val.toString()!=null) this.n_lable.setText(" "+val.toString());
        else this.n_lable.setText("          ");
        if (isSelected) {
          this.n_lable.setForeground(Color.black);
          this.n_lable.setBackground(abi_brith);
          rowno=row;
          if(hasFocus) {
            colno=column;
            this.n_lable.setForeground(Color.black);
            this.n_lable.setBackground(Color.orange);  
          }  
        }
        else {
          this.n_lable.setForeground(Color.white);
          this.n_lable.setBackground(abi);
        }
              
        return n_lable;
      } 
  } 
  
  
  /**
   * Turns codes 1 to 6 into fixed status texts and any other integer into blanks. The value must
   * be an integer string, with at most surrounding spaces.
   */
  public class VazRender implements TableCellRenderer {
    JLabel v_lable = new JLabel();
    public VazRender(JLabel in_lable) {
      this.v_lable = in_lable;
      this.v_lable.setOpaque(true);
      this.v_lable.setFont(pub_var.times_plain18);
      this.v_lable.setHorizontalAlignment(SwingConstants.CENTER);
    }
    int cod=0;
    public Component getTableCellRendererComponent(
      JTable table,Object val,boolean isSelected,boolean hasFocus,int row,int column) {
        if(val!=null && val.toString()!=null) {
           cod=Integer.valueOf(val.toString().trim());
           switch (cod) {
          case 1: v_lable.setText(" ثبت در کامپیوتر "); break;
          case 2: v_lable.setText(" ثبت در سامانه تجارت "); break;
          case 3: v_lable.setText(" ثبت سفارش شد  "); break;
          case 4: v_lable.setText(" ارسال نامه بانک "); break;
          case 5: v_lable.setText(" تخصیص ارز "); break;
          case 6: v_lable.setText(" پرداخت ارز "); break;
          default: v_lable.setText("   ");
        }
        }  
        else 
        this.v_lable.setText("   ");
        if (isSelected) {
          this.v_lable.setForeground(Color.black);
          this.v_lable.setBackground(abi_brith);
          rowno=row;
          if(hasFocus) {
            colno=column;
            this.v_lable.setForeground(Color.black);
            this.v_lable.setBackground(Color.orange); 
          }  
        }  
        
        else {
          this.v_lable.setForeground(Color.white);
          this.v_lable.setBackground(abi);
        }  
              
        return v_lable;
      } 
  } 
  
    /**
     * Plain centered text in pub_var.farsi21, used for the G column that holds contin.
     */
    public class english_render implements TableCellRenderer {
    JLabel e_lable = new JLabel();
    public english_render(JLabel en_lable) {
      this.e_lable = en_lable;
      this.e_lable.setOpaque(true);
      this.e_lable.setFont(pub_var.farsi21);
     this.e_lable.setHorizontalAlignment(SwingConstants.CENTER);
    }
    
    public Component getTableCellRendererComponent(
      JTable table,Object val,boolean isSelected,boolean hasFocus,int row,int column) {
        if(val!=null && val.toString()!=null) this.e_lable.setText(val.toString());
        else this.e_lable.setText("              ");
        if (isSelected) {
          this.e_lable.setForeground(Color.black);
          this.e_lable.setBackground(abi_brith);
          rowno=row;
          if(hasFocus) {
            colno=column;
            this.e_lable.setForeground(Color.black);
            this.e_lable.setBackground(Color.orange);  
          }  
        }
        else {
          this.e_lable.setForeground(Color.white);
          this.e_lable.setBackground(abi);
        }
              
        return e_lable;
      } 
  } 




 /**
  * Reformats amounts. The cell text has its separators removed by pub_var.remove_kama, is parsed
  * as a BigDecimal and is formatted with nf, so 1234567 becomes 1,234,567 in a locale that groups
  * with commas.
  */
 public class MablaghRender implements TableCellRenderer {
    JLabel d_lable = new JLabel();
     public MablaghRender(JLabel in_lable) { 
      this.d_lable = in_lable;
      this.d_lable.setOpaque(true);
      this.d_lable.setFont(pub_var.adad21);
      this.d_lable.setHorizontalAlignment(SwingConstants.CENTER);
    }
   
    public Component getTableCellRendererComponent(
      JTable table,Object val,boolean isSelected,boolean hasFocus,int row,int column) {
      if (val!=null && val.toString()!=null) this.d_lable.setText(val.toString());
      else this.d_lable.setText("          ");
      // A null value leaves blank padding, which trims to empty and skips formatting; any other
      // text that BigDecimal can't parse makes its constructor throw.
      if (d_lable.getText().toString().trim().length()!=0) {
        d_lable.setText(nf.format(new BigDecimal(pub_var.remove_kama(d_lable.getText().trim())))) ;
             
      }
        if (isSelected) {
          this.d_lable.setForeground(Color.black);
          this.d_lable.setBackground(abi_brith);
          rowno=row;
          if(hasFocus) {
            colno=column;
            this.d_lable.setForeground(Color.black);
            this.d_lable.setBackground(Color.orange);  
          }  
        }
        else {
          this.d_lable.setForeground(Color.white);
          this.d_lable.setBackground(abi);
        }
              
        return d_lable;
      } 
    }



 /**
  * Shows the value after pub_var.remove_ashar, centered; it is used for dates, order numbers and
  * mohlat.
  */
 public class AdadRender implements TableCellRenderer {
    JLabel a_lable = new JLabel();
     public AdadRender(JLabel in_lable) {
      this.a_lable = in_lable;
      this.a_lable.setOpaque(true);
      this.a_lable.setFont(pub_var.farsi20);
      this.a_lable.setHorizontalAlignment(SwingConstants.CENTER);
    }
    
    public Component getTableCellRendererComponent(
      JTable table,Object val,boolean isSelected,boolean hasFocus,int row,int column) {
      if (val!=null && val.toString()!=null) this.a_lable.setText(pub_var.remove_ashar(val.toString()));
      else this.a_lable.setText("          ");
        if (isSelected) {
          this.a_lable.setForeground(Color.black);
          this.a_lable.setBackground(abi_brith);
          rowno=row;
          if(hasFocus) {
            colno=column;
            this.a_lable.setForeground(Color.black);
            this.a_lable.setBackground(Color.orange);  
          }  
        }
        else {
          this.a_lable.setForeground(Color.white);
          this.a_lable.setBackground(abi);
        }
              
        return a_lable;
      } 
    }
 
  /**
   * Same as AdadRender, except that a G is placed before the text.
   */
  public class GRender implements TableCellRenderer {
    JLabel a_lable = new JLabel();
     public GRender(JLabel in_lable) {
      this.a_lable = in_lable;
      this.a_lable.setOpaque(true);
      this.a_lable.setFont(pub_var.farsi20);
      this.a_lable.setHorizontalAlignment(SwingConstants.CENTER);
    }
    
    public Component getTableCellRendererComponent(
      JTable table,Object val,boolean isSelected,boolean hasFocus,int row,int column) {
      if (val!=null && val.toString()!=null) this.a_lable.setText("G"+pub_var.remove_ashar(val.toString()));
      else this.a_lable.setText("          ");
        if (isSelected) {
          this.a_lable.setForeground(Color.black);
          this.a_lable.setBackground(abi_brith);
          rowno=row;
          if(hasFocus) {
            colno=column;
            this.a_lable.setForeground(Color.black);
            this.a_lable.setBackground(Color.orange);  
          }  
        }
        else {
          this.a_lable.setForeground(Color.white);
          this.a_lable.setBackground(abi);
        }
              
        return a_lable;
      } 
    }
 
/**
 * Turns a stored year code into a year relative to pub_var.date_roz. With Y that year, the current
 * code gives Y, the last code gives Y-1 and any other value gives Y-2. The cell must hold an
 * integer once separators are removed.
 */
public class salRender implements TableCellRenderer {
    JLabel s_lable = new JLabel();
     public salRender(JLabel in_lable) {
      this.s_lable = in_lable;
      this.s_lable.setOpaque(true);
      this.s_lable.setFont(pub_var.farsi20);
      this.s_lable.setHorizontalAlignment(SwingConstants.CENTER);
    }
int s;    
    public Component getTableCellRendererComponent(
      JTable table,Object val,boolean isSelected,boolean hasFocus,int row,int column) {
      if (val!=null && val.toString()!=null) 
      {
      s=Integer.valueOf(pub_var.remove_kama(pub_var.remove_ashar(val.toString())));
     
        if(s==varedat_sal_jari) {
       s=Integer.valueOf(pub_var.substr(pub_var.date_roz, 1, 4).trim());
        }
         else
         {
            if(s==varedat_sal_last) s= (Integer.valueOf(pub_var.substr(pub_var.date_roz, 1, 4).trim())-1);
            else
           s= (Integer.valueOf(pub_var.substr(pub_var.date_roz, 1, 4).trim())-2);
         }
      this.s_lable.setText(s+"");
      }
      else this.s_lable.setText("          ");
        if (isSelected) {
          this.s_lable.setForeground(Color.black);
          this.s_lable.setBackground(abi_brith);
          rowno=row;
          if(hasFocus) {
            colno=column;
            this.s_lable.setForeground(Color.black);
            this.s_lable.setBackground(Color.orange);  
          }  
        }
        else {
          this.s_lable.setForeground(Color.white);
          this.s_lable.setBackground(abi);
        }
              
        return s_lable;
      } 
    }

 /**
  * Tax-only lookup, used when recalculation is declined. It reads the balances of sub-codes 4 and
  * 5 of account kol-moin through get_mandeh_koli and sets maliate. A sub-code is read only when
  * the current hesab row has a non-blank name, and here the first row is paired with sub-code 4
  * and the second with 5.
  */
 private void read_maliyat(String kala, int row, int row_count) {
     
        int  tkol_cod=Integer.valueOf(pub_var.substr(kala, 1, 4).trim());
    int tmoin_cod=Integer.valueOf(pub_var.substr(kala, 6, 4).trim());
     
 QueryDataSet qds_taf = new QueryDataSet();
int beg, end, party;
BigDecimal a4 = BigDecimal.ZERO;
BigDecimal a5= BigDecimal.ZERO;
BigDecimal ka4 = BigDecimal.ZERO;
BigDecimal ka5= BigDecimal.ZERO;

a4=BigDecimal.ZERO;
a5=BigDecimal.ZERO;

  get_mandeh gm=new get_mandeh();
  // "kol-moin-" is standardized by cp.standard; its first ten characters form the prefix of every
  // account code built below.
  String hes_no = tkol_cod + "-" + tmoin_cod + "-";
String sx="";
hes_no = cp.standard(hes_no);
party = 0;
String qs = "select name ,kol,moin,taf  from hesab where kol=" + tkol_cod + " AND moin=" + tmoin_cod + " AND taf>=0 AND taf<100 ";
pub_var.query(qds_taf, qs);
qds_taf.open();
qds_taf.setRowId("kol", true);
int part_y = party;
String J="";
int j=0;


    // party is 0, so j is the sub-code itself. j = 4 becomes "4   ", padded with trailing spaces
    // to four characters, and is appended to the ten-character prefix to form the code passed to
    // get_mandeh_koli.
    j = (part_y * 100) + 4;
    J = "";
    J += j;
    while (J.length() < 4) {
        J = J + " ";
    }
    sx = pub_var.substr(hes_no, 1, 10) + "" + J;
// Repaints the shared progress dialog between balance reads, while this thread is busy.
jde_lp_all.update(jde_lp_all.getGraphics());
   if (qds_taf.getString("name").trim().length()!=0)
  { 
a4=a4.add(gm.get_mandeh_koli(sx));
}
    
  qds_taf.next();
    j = (part_y * 100) + 5;
    J = "";
    J += j;
    while (J.length() < 4) {
        J = J + " ";
    }
    sx = pub_var.substr(hes_no, 1, 10) + "" + J;
jde_lp_all.update(jde_lp_all.getGraphics());
   if (qds_taf.getString("name").trim().length()!=0)
  { 
a5=a5.add(gm.get_mandeh_koli(sx));
}
    
  qds_taf.next();



// Sub-code 4 wins whenever its balance is nonzero: 0 for sub-code 4 and 250 for sub-code 5 give
// 250, while 120 and 250 give 120.
if(a4.compareTo(BigDecimal.ZERO)!=0) maliate=a4; else maliate=a5;

 qds_taf.close();
}

 /**
  * Full recomputation for one row: reads the balances of selected sub-codes under kol-moin through
  * get_mandeh_koli and leaves maliate, khar, foro and tafavot in the fields. row and row_count
  * only appear in the title of a progress dialog that this method creates and disposes on every
  * call.
  */
 private void taki(String kala, int row, int row_count) {
     
        int  tkol_cod=Integer.valueOf(pub_var.substr(kala, 1, 4).trim());
    int tmoin_cod=Integer.valueOf(pub_var.substr(kala, 6, 4).trim());
     
 QueryDataSet qds_taf = new QueryDataSet();
int beg, end, party;
// Of these accumulators, only a1 to a7, a10 to a13, a18 and a35 receive balances below.
BigDecimal a1 = new BigDecimal(0);
BigDecimal a2 = new BigDecimal(0);
BigDecimal a3 = new BigDecimal(0);
BigDecimal a4 = new BigDecimal(0) ;
BigDecimal a5= new BigDecimal(0);
BigDecimal a6 = new BigDecimal(0);
BigDecimal a7= new BigDecimal(0);
BigDecimal a8 = new BigDecimal(0);
BigDecimal a9 = new BigDecimal(0);
BigDecimal a10 = new BigDecimal(0);
BigDecimal a11 = new BigDecimal(0);
BigDecimal a12 = new BigDecimal(0);
BigDecimal a13 = new BigDecimal(0);
BigDecimal a14= new BigDecimal(0);
BigDecimal a15 = new BigDecimal(0);
BigDecimal a16 = new BigDecimal(0);
BigDecimal a17 = new BigDecimal(0);
BigDecimal a18 = new BigDecimal(0);
BigDecimal a19 = new BigDecimal(0);
BigDecimal a20 = new BigDecimal(0);
BigDecimal a21 = new BigDecimal(0);
BigDecimal a22 = new BigDecimal(0);
BigDecimal a23= new BigDecimal(0);
BigDecimal a24 = new BigDecimal(0);
BigDecimal a25 = new BigDecimal(0);
BigDecimal a26 = new BigDecimal(0);
BigDecimal a27 = new BigDecimal(0);
BigDecimal a28 = new BigDecimal(0);
BigDecimal a29 = new BigDecimal(0);
BigDecimal a30= new BigDecimal(0);
BigDecimal a31 = new BigDecimal(0);
BigDecimal a32 = new BigDecimal(0);
BigDecimal a33 = new BigDecimal(0);
BigDecimal a34 = new BigDecimal(0);
BigDecimal a35 = new BigDecimal(0);
BigDecimal a36 = new BigDecimal(0);
BigDecimal a37= new BigDecimal(0);
BigDecimal a38= new BigDecimal(0);

BigDecimal ka1 = new BigDecimal(0);
BigDecimal ka2 = new BigDecimal(0);
BigDecimal ka3 = new BigDecimal(0);
BigDecimal ka4 = new BigDecimal(0) ;
BigDecimal ka5= new BigDecimal(0);
BigDecimal ka6 = new BigDecimal(0);
BigDecimal ka7= new BigDecimal(0);
BigDecimal ka8 = new BigDecimal(0);
BigDecimal ka9 = new BigDecimal(0);
BigDecimal ka10 = new BigDecimal(0);
BigDecimal ka11 = new BigDecimal(0);
BigDecimal ka12 = new BigDecimal(0);
BigDecimal ka13 = new BigDecimal(0);
BigDecimal ka14= new BigDecimal(0);
BigDecimal ka15 = new BigDecimal(0);
BigDecimal ka16 = new BigDecimal(0);
BigDecimal ka17 = new BigDecimal(0);
BigDecimal ka18 = new BigDecimal(0);
BigDecimal ka19 = new BigDecimal(0);
BigDecimal ka20 = new BigDecimal(0);
BigDecimal ka21 = new BigDecimal(0);
BigDecimal ka22 = new BigDecimal(0);
BigDecimal ka23= new BigDecimal(0);
BigDecimal ka24 = new BigDecimal(0);
BigDecimal ka25 = new BigDecimal(0);
BigDecimal ka26 = new BigDecimal(0);
BigDecimal ka27 = new BigDecimal(0);
BigDecimal ka28 = new BigDecimal(0);
BigDecimal ka29 = new BigDecimal(0);
BigDecimal ka30= new BigDecimal(0);
BigDecimal ka31 = new BigDecimal(0);
BigDecimal ka32 = new BigDecimal(0);
BigDecimal ka33 = new BigDecimal(0);
BigDecimal ka34 = new BigDecimal(0);
BigDecimal ka35 = new BigDecimal(0);
BigDecimal ka36 = new BigDecimal(0);
BigDecimal ka37= new BigDecimal(0);
BigDecimal ka38= new BigDecimal(0);


a1=BigDecimal.ZERO;
a2=BigDecimal.ZERO;
a3=BigDecimal.ZERO;
a4=BigDecimal.ZERO;
a5=BigDecimal.ZERO;
a6=BigDecimal.ZERO;
a7=BigDecimal.ZERO;
a8=BigDecimal.ZERO;
a9=BigDecimal.ZERO;
a10=BigDecimal.ZERO;
a11=BigDecimal.ZERO;
a12=BigDecimal.ZERO;
a13=BigDecimal.ZERO;
a14=BigDecimal.ZERO;
a15=BigDecimal.ZERO;
a16=BigDecimal.ZERO;
a17=BigDecimal.ZERO;
a18=BigDecimal.ZERO;
a19=BigDecimal.ZERO;
a20=BigDecimal.ZERO;
a21=BigDecimal.ZERO;
a22=BigDecimal.ZERO;
a23=BigDecimal.ZERO;
a24=BigDecimal.ZERO;
a25=BigDecimal.ZERO;
a26=BigDecimal.ZERO;
a27=BigDecimal.ZERO;
a28=BigDecimal.ZERO;
a29=BigDecimal.ZERO;
a30=BigDecimal.ZERO;
a31=BigDecimal.ZERO;
a32=BigDecimal.ZERO;
a33=BigDecimal.ZERO;
a34=BigDecimal.ZERO;
a35=BigDecimal.ZERO;
a36=BigDecimal.ZERO;
a37=BigDecimal.ZERO;
a38=BigDecimal.ZERO;
  get_mandeh gm=new get_mandeh();
  String hes_no = tkol_cod + "-" + tmoin_cod + "-";
String sx="";
hes_no = cp.standard(hes_no);
// With party 0, the sub-code offset part_y * 100 is always 0.
party = 0;
String qs = "select name ,kol,moin,taf  from hesab where kol=" + tkol_cod + " AND moin=" + tmoin_cod + " AND taf>=0 AND taf<100 ";
pub_var.query(qds_taf, qs);
qds_taf.open();
qds_taf.setRowId("kol", true);
// A separate progress dialog for each call, so loading n rows opens and closes n of them.
JDialog  jde_lp=new  please_wait(null,"لطفا صبر کنید",false,1);
jde_lp.setVisible(true);
jde_lp.update(jde_lp.getGraphics());
int part_y = party;
String J="";
int j=0;


    // Every block builds the code for sub-code j, checks the name on the current qds_taf row and
    // adds the balance only when that name is non-blank, then calls next. Sub-code j is therefore
    // paired by position with the j-th hesab row counted from the first, and the bare next calls
    // further down keep that pairing for sub-codes that aren't read.
    j = (part_y * 100) + 1;
    J = "";
    J += j;
    while (J.length() < 4) {
        J = J + " ";
    }
    sx = pub_var.substr(hes_no, 1, 10) + "" + J;
    // The title shows the row position, the row count and the account code being read.
    jde_lp.setTitle("row ="+row+"\u00a0\u00a0\u00a0From="+row_count+"\u00a0\u00a0\u00a0("+sx+")");
jde_lp.update(jde_lp.getGraphics());
   if (qds_taf.getString("name").trim().length()!=0)
  { 
a1=a1.add(gm.get_mandeh_koli(sx));
}
    
  qds_taf.next();
    j = (part_y * 100) + 2;
    J = "";
    J += j;
    while (J.length() < 4) {
        J = J + " ";
    }
    sx = pub_var.substr(hes_no, 1, 10) + "" + J;
    jde_lp.setTitle("row ="+row+"\u00a0\u00a0\u00a0From="+row_count+"\u00a0\u00a0\u00a0("+sx+")");
jde_lp.update(jde_lp.getGraphics());
   if (qds_taf.getString("name").trim().length()!=0)
  { 
a2=a2.add(gm.get_mandeh_koli(sx));
}
    
  qds_taf.next();
    j = (part_y * 100) + 3;
    J = "";
    J += j;
    while (J.length() < 4) {
        J = J + " ";
    }
    sx = pub_var.substr(hes_no, 1, 10) + "" + J;
    jde_lp.setTitle("row ="+row+"\u00a0\u00a0\u00a0From="+row_count+"\u00a0\u00a0\u00a0("+sx+")");
jde_lp.update(jde_lp.getGraphics());
   if (qds_taf.getString("name").trim().length()!=0)
  { 
a3=a3.add(gm.get_mandeh_koli(sx));
}
    
  qds_taf.next();
    j = (part_y * 100) + 4;
    J = "";
    J += j;
    while (J.length() < 4) {
        J = J + " ";
    }
    sx = pub_var.substr(hes_no, 1, 10) + "" + J;
    jde_lp.setTitle("code = " + sx);
jde_lp.update(jde_lp.getGraphics());
   if (qds_taf.getString("name").trim().length()!=0)
  { 
a4=a4.add(gm.get_mandeh_koli(sx));
}
    
  qds_taf.next();
    j = (part_y * 100) + 5;
    J = "";
    J += j;
    while (J.length() < 4) {
        J = J + " ";
    }
    sx = pub_var.substr(hes_no, 1, 10) + "" + J;
    jde_lp.setTitle("code = " + sx);
jde_lp.update(jde_lp.getGraphics());
   if (qds_taf.getString("name").trim().length()!=0)
  { 
a5=a5.add(gm.get_mandeh_koli(sx));
}
    
  qds_taf.next();
    j = (part_y * 100) + 6;
    J = "";
    J += j;
    while (J.length() < 4) {
        J = J + " ";
    }
    sx = pub_var.substr(hes_no, 1, 10) + "" + J;
    jde_lp.setTitle("code = " + sx);
jde_lp.update(jde_lp.getGraphics());
   if (qds_taf.getString("name").trim().length()!=0)
  { 
a6=a6.add(gm.get_mandeh_koli(sx));
}
    
  qds_taf.next();
    j = (part_y * 100) + 7;
    J = "";
    J += j;
    while (J.length() < 4) {
        J = J + " ";
    }
    sx = pub_var.substr(hes_no, 1, 10) + "" + J;
    jde_lp.setTitle("code = " + sx);
jde_lp.update(jde_lp.getGraphics());
   if (qds_taf.getString("name").trim().length()!=0)
  { 
a7=a7.add(gm.get_mandeh_koli(sx));
}
    
  qds_taf.next();
  // The next that ends block 7 and the two calls below pass the rows for sub-codes 8 and 9, so
  // block 10 reads the tenth row.
  a8=BigDecimal.ZERO;

    
  qds_taf.next();
  qds_taf.next();


    j = (part_y * 100) + 10;
    J = "";
    J += j;
    while (J.length() < 4) {
        J = J + " ";
    }
    sx = pub_var.substr(hes_no, 1, 10) + "" + J;
    jde_lp.setTitle("row ="+row+"\u00a0\u00a0\u00a0From="+row_count+"\u00a0\u00a0\u00a0("+sx+")");
jde_lp.update(jde_lp.getGraphics());
   if (qds_taf.getString("name").trim().length()!=0)
  { 
a10=a10.add(gm.get_mandeh_koli(sx));
}
    
  qds_taf.next();
    j = (part_y * 100) + 11;
    J = "";
    J += j;
    while (J.length() < 4) {
        J = J + " ";
    }
    sx = pub_var.substr(hes_no, 1, 10) + "" + J;
    jde_lp.setTitle("row ="+row+"\u00a0\u00a0\u00a0From="+row_count+"\u00a0\u00a0\u00a0("+sx+")");
jde_lp.update(jde_lp.getGraphics());
   if (qds_taf.getString("name").trim().length()!=0)
  { 
a11=a11.add(gm.get_mandeh_koli(sx));
}
    
  qds_taf.next();
    j = (part_y * 100) + 12;
    J = "";
    J += j;
    while (J.length() < 4) {
        J = J + " ";
    }
    sx = pub_var.substr(hes_no, 1, 10) + "" + J;
    jde_lp.setTitle("row ="+row+"\u00a0\u00a0\u00a0From="+row_count+"\u00a0\u00a0\u00a0("+sx+")");
jde_lp.update(jde_lp.getGraphics());
   if (qds_taf.getString("name").trim().length()!=0)
  { 
a12=a12.add(gm.get_mandeh_koli(sx));
}
    
  qds_taf.next();
    j = (part_y * 100) + 13;
    J = "";
    J += j;
    while (J.length() < 4) {
        J = J + " ";
    }
    sx = pub_var.substr(hes_no, 1, 10) + "" + J;
    jde_lp.setTitle("row ="+row+"\u00a0\u00a0\u00a0From="+row_count+"\u00a0\u00a0\u00a0("+sx+")");
jde_lp.update(jde_lp.getGraphics());
   if (qds_taf.getString("name").trim().length()!=0)
  { 
a13=a13.add(gm.get_mandeh_koli(sx));
}
    
  qds_taf.next();

  // Together with the next that ends block 13, these four calls pass the rows for sub-codes 14 to
  // 17, so block 18 reads the eighteenth row.
  qds_taf.next();
  qds_taf.next();
  qds_taf.next();
  qds_taf.next();


    j = (part_y * 100) + 18;
    J = "";
    J += j;
    while (J.length() < 4) {
        J = J + " ";
    }
    sx = pub_var.substr(hes_no, 1, 10) + "" + J;
    jde_lp.setTitle("row ="+row+"\u00a0\u00a0\u00a0From="+row_count+"\u00a0\u00a0\u00a0("+sx+")");
jde_lp.update(jde_lp.getGraphics());
   if (qds_taf.getString("name").trim().length()!=0)
  { 
a18=a18.add(gm.get_mandeh_koli(sx));
}
    
  qds_taf.next();

  // After block 18 the cursor is on row 19; these sixteen calls pass rows 19 to 34, so the loop
  // below starts on row 35.
  qds_taf.next();
  qds_taf.next();

  qds_taf.next();
  qds_taf.next();
  qds_taf.next();
  qds_taf.next();
  qds_taf.next();
  qds_taf.next();
  qds_taf.next();
  qds_taf.next();
  qds_taf.next();
  qds_taf.next();
  qds_taf.next();
  qds_taf.next();
  qds_taf.next();
  qds_taf.next();

    // Sub-codes 35 to 99 are all added into a35, each one checked against its own row; for j = 35
    // the code ends in "35  ".
    for (j = (part_y * 100) + 35; j <= (part_y * 100) + 99; j++) {
        J = "";
        J += j;
        while (J.length() < 4) {
            J = J + " ";
        }
        sx = pub_var.substr(hes_no, 1, 10) + "" + J;

    jde_lp.setTitle("row ="+row+"\u00a0\u00a0\u00a0From="+row_count+"\u00a0\u00a0\u00a0("+sx+")");
    jde_lp.update(jde_lp.getGraphics());
   if (qds_taf.getString("name").trim().length()!=0)
  { 
a35=a35.add(gm.get_mandeh_koli(sx));
}
    qds_taf.next();
    }
   

// Same tax rule as read_maliyat: the sub-code 4 balance if it is nonzero, otherwise the sub-code 5
// balance.
if(a4.compareTo(BigDecimal.ZERO)!=0) maliate=a4; else maliate=a5;

// Purchase total: the absolute balances of sub-codes 1, 2, 3, 10, 11, 12, 13 and 18 added
// together, so signs never cancel. Balances of -300, 200 and 0 give 500.
khar=a3.abs().add(a10.abs()).add(a1.abs()).add(a11.abs()).add(a13.abs()).add(a2.abs()).add(a12.abs()).add(a18.abs()).abs();

// The sale total keeps the sign of the summed balances of sub-codes 35 to 99, which is why the
// gross-profit formula takes the absolute value of jam_kharid only.
foro=a35;

// tafavot is |a6| - |a7|: 400 and -150 give 250.
tafavot=a6.abs().add(a7.abs().negate());



  jde_lp.dispose();
 qds_taf.close();
}

public String dorost(String inn) {
        char yex=(char) 1740;
        char yey=(char) 1610;
        String k="\u0643";
        String javab = inn;
        
    if((inn.length()>1)&&(pub_var.substr(inn, 1, 1).contains("\u06a9"))) javab=k+pub_var.substr(javab, 2, inn.length()-1);
    javab=javab.replace(yex, yey).trim();
    return javab;
        
    }
}
