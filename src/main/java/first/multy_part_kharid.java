/*
 * A modal dialog for editing the rows of table kharid_kh_parts that belong to one factno, working
 * almost entirely from the keyboard. The JdbTable is bound to qds_list. Its own key listener turns
 * Enter into F2 and, through the send_f2 flag, opens the editor of whichever cell the previous
 * editor moved to, so each row is entered in the column order meghdar, saheb, tarkhis, arzi,
 * riyal, nameh_date. Closing the dialog runs exit_proc. It totals the rows into pub_var and, when
 * every row has a nameh_date, builds rows in ras and sets pub_var.rcvd from Eval_Ras. It then
 * saves qds_list and disposes the dialog.
 */
package first;

import com.borland.dbswing.CustomColumnsDescriptor;
import com.borland.dbswing.JdbTable;
import com.borland.dbswing.TableScrollPane;
import com.borland.dx.sql.dataset.QueryDataSet;

import date_tools.code_pars;
import date_tools.if_chap;
import date_tools.peigam;
import date_tools.tole;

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
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import variables.pub_var;

public class multy_part_kharid extends JDialog {
   /**
    * Number of rows Page Up and Page Down move through the dataset, one prior()/next() call per
    * row.
    */
   int line_per_page=15;
   JPanel jpanel1 = new JPanel();
   TableScrollPane scrollPane1 = new TableScrollPane();
   JPanel jPanel2 = new JPanel();
   BorderLayout borderLayout1 = new BorderLayout();
   QueryDataSet qds_list=new QueryDataSet();
   JdbTable jtable = new   JdbTable();
   JDialog inee=this;
   NumberFormat nf = NumberFormat.getInstance();
   JLabel tot_ted=new JLabel("");
   code_pars cod_pars=new code_pars();
   /**
    * Set by a cell editor after it picks the next column, and read by the table's keyPressed. The
    * next key the table receives, other than Esc, Insert or Delete, is rewritten to Enter and then
    * to F2, so editing continues without the user pressing F2.
    */
   boolean send_f2=false;
   TableColumn c_nameh_bank;
   TableColumn c_riyal;
   TableColumn c_arzi;
   TableColumn c_tarkhis;
   TableColumn c_saheb;
   TableColumn c_meghdar;
   TableColumn c_factno;
   TableColumn c_row_id;
   Color       abi=new Color(0,0,160);
   Color       abi_brith=new Color(205,205,255);
   /**
    * Screen width in jbInit, used to size the columns, then recomputed later in the same method.
    */
   int x = 0;
   int y = 0;
   /**
    * Every Insert, Delete, F2 and Enter branch in the table listener acts only while this is 0.
    */
   int def_sel=0;
   /**
    * The factno whose rows are loaded, and which add_end stamps on new rows.
    */
   int vfactno=0;
   /**
    * Totals that exit_proc builds and copies into pub_var.forosh, pub_var.kharid and
    * pub_var.hazine.
    */
   BigDecimal v_riyal=BigDecimal.ZERO;
   BigDecimal v_arz=BigDecimal.ZERO;
   BigDecimal v_meghdar=BigDecimal.ZERO;
   String v_nameh_bank="";
   /**
    * Seller code passed in by the caller; a code typed into the saheb column must match it in its
    * first 10 characters.
    */
   String saheb_moin="";

  /**
   * fnno selects the rows and sah_cod becomes saheb_moin. An exception from jbInit is only
   * printed, so the dialog is still returned, possibly half built.
   */
  public multy_part_kharid  (Frame frame, String title, boolean modal,int fnno,String sah_cod) {
    super (frame, title, modal);
    vfactno=fnno;
    saheb_moin=sah_cod;
    try  {
      jbInit();
      pack();
    }
    catch( Exception exception)  {
      exception.printStackTrace();
    }
  }

  private void jbInit() throws java.lang.Exception  {
    scrollPane1.setBackground(pub_var.tosi);
    scrollPane1.getViewport().setBackground(pub_var.tosi);
    jtable.setBackground(pub_var.abi);
    jpanel1.setLayout(borderLayout1);
        this.getContentPane().add(jpanel1);

        // Closing before pub_var.query lets the dataset take the new SQL. Dataset columns 0 to 7
        // become visible table columns, and tarkhis_nam and saheb_nam (8 and 9) are kept hidden
        // and filled by the code editors.
        qds_list.close();
        pub_var.query(qds_list,"select  nameh_date ,riyal ,arzi ,tarkhis_hes ,saheb_hes ,meghdar ,factno ,row_id ,tarkhis_nam ,saheb_nam   from  kharid_kh_parts "+
                      " where factno="+vfactno);
        qds_list.open();
        // Marks row_id as the row identifier column of qds_list when changes are saved.
        qds_list.setRowId("row_id", true);

    jtable.setDataSet(qds_list);
    // Starts on row 0, column 5 (meghdar), the first column of each row's edit cycle.
    jtable.changeSelection(0,5,false,true);
    jtable.getTableHeader().setFont(pub_var.times_plain20);
    jtable.getTableHeader().setBackground(Color.gray.brighter());
    jtable.setFont(pub_var.times_bold16);
    jtable.setGridColor(Color.white.darker());
    jtable.setBorder(BorderFactory.createLineBorder(Color.cyan,1));
    jtable.setRowHeight(30);
    jtable.setIntercellSpacing ( new Dimension (3,3));
    jtable.setPopupMenuEnabled(false);
    jtable.setColumnSortEnabled(true);
    jtable.setForeground(Color.white);

    // Clears any active cell editor before the custom columns and editors are installed.
    jtable.removeEditor();

    x=Toolkit.getDefaultToolkit().getScreenSize().width;
    y=pub_var.Scr_Size.height;

    // Widths are fractions of the screen width; on a 1600-pixel screen, for example, nameh 160,
    // riyal 228, arzi 266, tarkhis and saheb 228, meghdar 200, factno 123 and Id 100.
    c_nameh_bank =new TableColumn(0);
    c_nameh_bank .setHeaderValue("نامه بانک");
    c_nameh_bank .setPreferredWidth(x/10);
    c_riyal =new TableColumn(1);
    c_riyal .setHeaderValue("مبلغ ریالی");
    c_riyal .setPreferredWidth(x/7);
    c_arzi =new TableColumn(2);
    c_arzi .setHeaderValue("مبلغ ارزی");
    c_arzi .setPreferredWidth(x/6);
    c_tarkhis =new TableColumn(3);
    c_tarkhis .setHeaderValue("کد ترخیصکار ");
    c_tarkhis .setPreferredWidth(x/7);
    c_saheb =new TableColumn(4);
    c_saheb .setHeaderValue("کد فروشنده");
    c_saheb .setPreferredWidth(x/7);
    c_meghdar=new TableColumn(5);
    c_meghdar .setHeaderValue("مقدار");
    c_meghdar .setPreferredWidth(x/8);
    c_factno=new TableColumn(6);
    c_factno.setHeaderValue("فاکتور");
    c_factno.setPreferredWidth(x/13);
    c_row_id=new TableColumn(7);
    c_row_id.setHeaderValue("Id");
    c_row_id.setPreferredWidth(x/16);

    // Each model index 0 to 7 is mapped to its TableColumn so the renderers and editors set below
    // apply to those columns.
    jtable.setCustomColumns  (new  CustomColumnsDescriptor (new int[]{0,1,2,3,4,5,6,7},
                                                            new TableColumn [] {c_nameh_bank,c_riyal,c_arzi,c_tarkhis,c_saheb,c_meghdar,c_factno,
                                                              c_row_id}));
    jtable.setHiddenColumns (new int[]{8 ,9});
    scrollPane1.getViewport().add(jtable);
    scrollPane1.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
    scrollPane1.setHorizontalScrollBarPolicy( ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
    jpanel1.setBackground(Color.LIGHT_GRAY);
    jPanel2.setBackground(Color.LIGHT_GRAY);
       tot_ted.setOpaque(true);
       tot_ted.setText("Ins اضافه / Del حذف / Enter تغییر / Space,Blank تیک");
       tot_ted.setFont(pub_var.times_plain18);
       tot_ted.setSize(new Dimension(150,30));
       tot_ted.setForeground(Color.BLACK);
       tot_ted.setHorizontalAlignment(SwingConstants.CENTER);
       tot_ted.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));

       // Recomputed as 60% of the screen width and 90% of pub_var.Scr_Size height; a width of 1600
       // gives 960.
       x=Toolkit.getDefaultToolkit().getScreenSize().width;
       y=pub_var.Scr_Size.height;
       x=(x*600)/1000;
       y=(y*900)/1000;
       jPanel2.setLayout(new BorderLayout(10,20));
       jPanel2.add(tot_ted, BorderLayout.CENTER);
       this.getContentPane().add(jpanel1, BorderLayout.NORTH);
       this.getContentPane().add(scrollPane1,BorderLayout.CENTER );
       this.getContentPane().add(jPanel2, BorderLayout.SOUTH);
       jtable.setOpaque(true);scrollPane1.setOpaque(true);
       jpanel1.setOpaque(true);jPanel2.setOpaque(true);

    // Column sorting is enabled, so after any header click the custom columns and hidden columns 8
    // and 9 are applied again, and the selection returns to row 0, column 5.
    jtable.getTableHeader().addMouseListener(new java.awt.event.MouseAdapter() {

       public void mouseClicked(MouseEvent e)
       {  jtable.setCustomColumns  (new  CustomColumnsDescriptor (new int[]{0,1,2,3,4,5,6,7},
                                                            new TableColumn [] {c_nameh_bank,c_riyal,c_arzi,c_tarkhis,c_saheb,c_meghdar,c_factno,
                                                              c_row_id}));
          jtable.setHiddenColumns (new int[]{8,9});
          jtable.changeSelection(0,5,false,true);
        }


    });
    // After an edit, the next key is turned into Enter/F2 so the table opens the editor of the newly selected cell
    jtable.addKeyListener(new java.awt.event.KeyAdapter() {
      public void keyReleased(KeyEvent e){
      }

      public void keyPressed(KeyEvent e){
        // Rewriting to Enter here makes the Enter case below turn it into F2, which starts editing
        // in the JTable. Esc, Insert and Delete are excluded so they keep their meaning even while
        // send_f2 is set.
        if(def_sel==0&&send_f2&&e.getKeyCode()!=KeyEvent.VK_ESCAPE&&e.getKeyCode()!=KeyEvent.VK_INSERT
           &&e.getKeyCode()!=KeyEvent.VK_DELETE)
          {send_f2=false;e.setKeyCode(KeyEvent.VK_ENTER);}
        switch(e.getKeyCode()){
          case KeyEvent.VK_ESCAPE:
            // Escape leaves through exit_proc, which saves and closes the dialog.
            exit_proc();break;
          case KeyEvent.VK_INSERT:
            if(def_sel==0) add_end(e); else e.consume(); break;
          case KeyEvent.VK_DELETE:
               if(def_sel==0) {
                 // Modal confirmation dialog centred horizontally for a 300-pixel width; its
                 // answer is read from pub_var.answer once setVisible returns.
                 JDialog Conf_dlg=new if_chap(null,"Invalid","ایا مایل به حذف این سطر میباشید ؟",true,(pub_var.Scr_Size.width-300)/2,230);
                 Conf_dlg.setVisible(true);

                 if(pub_var.answer){
                   qds_list.deleteRow();
                   // Reselects the row the dataset cursor lands on after the delete, at column 5.
                   jtable.changeSelection(qds_list.row(),5,false,true);
                 }
                 Conf_dlg.dispose();
               }else e.consume(); break;
          case KeyEvent.VK_SPACE:
               // Space is consumed so it never reaches the table's own handling.
               e.consume();
           break;
          case KeyEvent.VK_F2:
             if(def_sel==0) def_sel=def_sel; else e.consume();
             break;
          case KeyEvent.VK_ENTER:
             // Plain Enter on the table becomes F2 and opens the editor of the selected cell
             // rather than moving down a row.
             if(def_sel==0)  e.setKeyCode(KeyEvent.VK_F2);
             break;
          case KeyEvent.VK_END:
             e.consume();
             if (qds_list.getRowCount()>=1) qds_list.last(); break;
          case KeyEvent.VK_HOME:
             e.consume();
             if (qds_list.getRowCount()>=1) qds_list.first(); break;
          case KeyEvent.VK_PAGE_UP:
             e.consume();
             // Moves the dataset cursor line_per_page rows; the key is consumed so the table does
             // not page as well.
             for(int j=1;j<=line_per_page;j++) qds_list.prior(); break;
          case KeyEvent.VK_PAGE_DOWN:
             e.consume();
             for(int j=1;j<=line_per_page;j++) qds_list.next(); break;
          case KeyEvent.VK_DOWN:
             // Down is consumed on the last row, so the table's own handling of that key never
             // runs there.
             if((qds_list.getRow()==qds_list.getRowCount()-1)) e.consume();
             break;

          }

          }
    });
       // Each renderer gets its own JLabel, which it reuses and restyles for every cell it paints
       // in that column.
       JLabel l_tik=new JLabel(" ");
       c_nameh_bank.setCellRenderer(new english_render(l_tik));
       JLabel l_current_no=new JLabel(" ");
       c_riyal.setCellRenderer(new MablaghRender(l_current_no));
       JLabel l_last_no=new JLabel(" ");
       c_arzi.setCellRenderer(new MablaghRender(l_last_no));
       JLabel l_first_no=new JLabel(" ");
       c_tarkhis.setCellRenderer(new AdadRender(l_first_no));
       JLabel l_bank_nam=new JLabel(" ");
       c_saheb.setCellRenderer(new AdadRender(l_bank_nam));
       JLabel l_bank_cod=new JLabel(" ");
       c_meghdar.setCellRenderer(new MablaghRender(l_bank_cod));
       JLabel l_hesabno=new JLabel(" ");
       c_factno.setCellRenderer(new AdadRender(l_hesabno));
       JLabel l_id=new JLabel(" ");
       c_row_id.setCellRenderer(new AdadRender(l_id));
       JTextField
       tf_meghdar       =  new JTextField(); tf_meghdar.setBackground(Color.yellow);tf_meghdar.setForeground(Color.black);
       tf_meghdar.applyComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
       tf_meghdar.setFont(pub_var.adad25);tf_meghdar.setOpaque(true);

        // meghdar is edited as free text in a right-to-left yellow field.
        DefaultCellEditor dce_megh=new DefaultCellEditor(tf_meghdar);
        c_meghdar.setCellEditor(dce_megh);

       tf_meghdar.addKeyListener(new KeyAdapter() {
         public void keyPressed(KeyEvent e){
           if (e.getKeyCode() == KeyEvent.VK_ENTER) {
             // Enter in meghdar moves to column 4 (saheb), sets send_f2 and rewrites the key to F2
             // for the table.
             jtable.changeSelection(qds_list.row(),4,false,true);
             send_f2=true;e.setKeyCode(KeyEvent.VK_F2);
          }
         }
       });

       JTextField
       tf_saheb       =  new JTextField(100); tf_saheb.setBackground(Color.yellow);tf_saheb.setForeground(Color.black);
       tf_saheb.setHorizontalAlignment(SwingConstants.LEFT);
       tf_saheb.setFont(pub_var.adad25);
        DefaultCellEditor dce_saheb=new DefaultCellEditor(tf_saheb);
        c_saheb.setCellEditor(dce_saheb);

       tf_saheb.addKeyListener(new KeyAdapter() {
         public void keyPressed(KeyEvent e){
           String cod = "";
           switch (e.getKeyCode()) {
             case KeyEvent.VK_ENTER:
               // The typed code is standardized, and cod_to_name loads the matching account into
               // pub_var (kol_cod, name_hesab, taf_cod, moin_nam, taf_nam). A kol_cod of 0 is the
               // not-found case.
               cod = cod_pars.standard(tf_saheb.getText().trim());
                 cod_pars.cod_to_name(cod);
                 tf_saheb.setText(cod);
                 if (pub_var.kol_cod != 0) {
                   String n=pub_var.name_hesab;
                   // Found but with a blank name_hesab, the field is cleared and focus goes back
                   // to the table without setting send_f2.
                   if (n.trim().length() == 0) {
                     jtable.requestFocus();
                     tf_saheb.setText("");
                     break;
                   }
                   // The first 10 characters of the code must equal those of saheb_moin; otherwise
                   // a message shows and editing reopens on column 4.
                   if(pub_var.substr(saheb_moin,1,10).compareToIgnoreCase(pub_var.substr(cod,1,10))!=0)  {
          JOptionPane.showMessageDialog(null,"کد فروشنده در فرم خرید و فرم جاری باید یکسان باشد");
           jtable.changeSelection(qds_list.row(),4,false,true);send_f2=true;e.setKeyCode(KeyEvent.VK_F2);
             break;
           }
                   tf_saheb.setText(cod);
                   qds_list.setString("saheb_hes",cod);
                   // The stored name is moin_nam when taf_cod is 0 and taf_nam otherwise, then
                   // editing moves on to column 3 (tarkhis).
                   if (pub_var.taf_cod == 0) qds_list.setString("saheb_nam",pub_var.moin_nam.trim());
                   else qds_list.setString("saheb_nam",pub_var.taf_nam.trim());
                   jtable.changeSelection(qds_list.row(),3,false,true);send_f2=true;e.setKeyCode(KeyEvent.VK_F2);
                 }
                 else
                    {JOptionPane.showMessageDialog(null,"کد حساب اشتباه میباشد");
                   jtable.changeSelection(qds_list.row(),4,false,true);send_f2=true;e.setKeyCode(KeyEvent.VK_F2);
                     break;
                   }
                 break;

       // F1 opens the def_kala picker, seeded with the characters at pub_var.substr positions
       // (1,4) and (6,4) of the current code. A part that parses to 0 is passed as blank.
       case KeyEvent.VK_F1:
          String k="";String m="";
          if (tf_saheb.getText().trim().length() != 0) {
            cod= cod_pars.standard(tf_saheb.getText());
            k = pub_var.substr(cod, 1, 4);
            m = pub_var.substr(cod, 6, 4);
            if (Integer.valueOf(k.trim()).intValue() == 0)  k="";
            if (Integer.valueOf(m.trim()).intValue() == 0) m="";
          }

          JDialog hes1 = new def_kala(null,"Voucher",true,true,k,m,0);
          hes1.setFont( pub_var.times_bold16);
          int x=0;

          // The picker sits further left the more parts were passed: screen width minus 680 with
          // none, minus 850 with only k, minus 1000 with both.
          x = pub_var.Scr_Size.width -680;
          if (k.length()!=0 && m.length()==0)   x = pub_var.Scr_Size.width -850;
          if (k.length()!=0 && m.length()!=0)  x = pub_var.Scr_Size.width -1000;
          hes1.setLocation(x,70);
          hes1.setVisible(true);
          hes1 = null;
          if (pub_var.kol_cod != 0) {
           // The picked account is rebuilt as kol-moin-taf from pub_var and standardized. It then
           // goes through the same saheb_moin check and name choice as Enter.
           String code=new StringBuffer().append(Integer.toString(pub_var.kol_cod).toString().trim()).append("-").append(Integer.toString(pub_var.moin_cod).toString().trim()).append("-").
          append(Integer.toString(pub_var.taf_cod).toString().trim()).toString();
          cod="";cod = cod_pars.standard(code);
           tf_saheb.setText(cod);
           if(pub_var.substr(saheb_moin,1,10).compareToIgnoreCase(pub_var.substr(cod,1,10))!=0)  {
          JOptionPane.showMessageDialog(null,"کد فروشنده در فرم خرید و فرم جاری باید یکسان باشد");
           jtable.changeSelection(qds_list.row(),4,false,true);send_f2=true;e.setKeyCode(KeyEvent.VK_F2);
             break;
           }
           tf_saheb.setText(cod);
           qds_list.setString("saheb_hes",cod);
           if (pub_var.taf_cod == 0) qds_list.setString("saheb_nam",pub_var.moin_nam.trim());
           else qds_list.setString("saheb_nam",pub_var.taf_nam.trim());
           jtable.changeSelection(qds_list.row(),3,false,true);send_f2=true;e.setKeyCode(KeyEvent.VK_F2);
             break;
          }
          else
            {jtable.changeSelection(qds_list.row(),4,false,true);send_f2=true;e.setKeyCode(KeyEvent.VK_F2);
              break;
            }
        }
      }
       });
       JTextField
       tf_tarkhis       =  new JTextField(100); tf_tarkhis.setBackground(Color.yellow);tf_tarkhis.setForeground(Color.black);
       tf_tarkhis.setHorizontalAlignment(SwingConstants.LEFT);
       tf_tarkhis.setFont(pub_var.adad25);
        DefaultCellEditor tar_cod=new DefaultCellEditor(tf_tarkhis);
        c_tarkhis.setCellEditor(tar_cod);

        tf_tarkhis.addKeyListener(new KeyAdapter() {
          public void keyPressed(KeyEvent e){
            String cod = "";
            switch (e.getKeyCode()) {
              case KeyEvent.VK_ENTER:
                // Enter in tarkhis follows the same lookup as saheb but with no match against
                // saheb_moin. Success moves to column 2 (arzi); an unknown code reopens column 3.
                cod = cod_pars.standard(tf_tarkhis.getText().trim());
                  cod_pars.cod_to_name(cod);
                  if (pub_var.kol_cod != 0) {
                    String n=pub_var.name_hesab;
                    if (n.trim().length() == 0) {
                      jtable.requestFocus();
                      tf_tarkhis.setText("");
                      break;
                    }
                    tf_tarkhis.setText(cod);

                    qds_list.setString("tarkhis_hes",cod);
                  if (pub_var.taf_cod == 0) qds_list.setString("tarkhis_nam",pub_var.moin_nam.trim());
                   else qds_list.setString("tarkhis_nam",pub_var.taf_nam.trim());
                    // send_f2 and the F2 rewrite are set before changeSelection, the reverse of
                    // the saheb editor; both orders end with the flag set once the selection
                    // moves.
                    send_f2=true;e.setKeyCode(KeyEvent.VK_F2);
                    jtable.changeSelection(qds_list.row(), 2, false, true);
                  }
                  else
                     {JOptionPane.showMessageDialog(null,"کد حساب اشتباه میباشد");
                    send_f2=true;e.setKeyCode(KeyEvent.VK_F2);
                    jtable.changeSelection(qds_list.row(), 3, false, true);
                      break;
                    }
                  break;

        case KeyEvent.VK_F1:
           // Same seeding and placement of def_kala as the saheb F1 branch.
           String k="";String m="";
           if (tf_tarkhis.getText().trim().length() != 0) {
             cod= cod_pars.standard(tf_tarkhis.getText());
             k = pub_var.substr(cod, 1, 4);
             m = pub_var.substr(cod, 6, 4);
             if (Integer.valueOf(k.trim()).intValue() == 0)  k="";
             if (Integer.valueOf(m.trim()).intValue() == 0) m="";
           }

           JDialog hes1 = new def_kala(null,"Voucher",true,true,k,m,0);
           hes1.setFont( pub_var.times_bold16);
           int x=0;

           x = pub_var.Scr_Size.width -680;
           if (k.length()!=0 && m.length()==0)   x = pub_var.Scr_Size.width -850;
           if (k.length()!=0 && m.length()!=0)  x = pub_var.Scr_Size.width -1000;
           hes1.setLocation(x,70);
           hes1.setVisible(true);
           hes1 = null;
           if (pub_var.kol_cod != 0) {
            String code=new StringBuffer().append(Integer.toString(pub_var.kol_cod).toString().trim()).append("-").append(Integer.toString(pub_var.moin_cod).toString().trim()).append("-").
           append(Integer.toString(pub_var.taf_cod).toString().trim()).toString();
           cod="";cod = cod_pars.standard(code);
            tf_tarkhis.setText(cod);

            qds_list.setString("tarkhis_hes",cod);
          // def_kala sets name_hesab to the deepest picked level's name.
          qds_list.setString("tarkhis_nam",pub_var.name_hesab.trim());
            send_f2=true;e.setKeyCode(KeyEvent.VK_F2);
                    jtable.changeSelection(qds_list.row(), 2, false, true);
              break;
           }
           else
             {
               // With no pick, editing still moves on to column 2, unlike the saheb branch, which
               // stays on its own column.
               send_f2=true;e.setKeyCode(KeyEvent.VK_F2);
               jtable.changeSelection(qds_list.row(), 2, false, true);
               break;
             }
         }
       }
        });

       JTextField
       tf_arzi      =  new JTextField(); tf_arzi.setBackground(Color.yellow);tf_arzi.setForeground(Color.black);
       tf_arzi.applyComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
       tf_arzi.setFont(pub_var.adad25);
       // Caret starts at position 0 of the right-to-left amount field.
       tf_arzi.setCaretPosition(0);

        DefaultCellEditor dce_arzi=new DefaultCellEditor(tf_arzi);
        c_arzi.setCellEditor(dce_arzi);

       tf_arzi.addKeyListener(new KeyAdapter() {
         public void keyPressed(KeyEvent e){
           if (e.getKeyCode() == KeyEvent.VK_ENTER) {
             // Enter in arzi moves to column 1 (riyal).
             send_f2=true;e.setKeyCode(KeyEvent.VK_F2);
             jtable.changeSelection(qds_list.row(), 1, false, true);
          }
         }
       });
       JTextField
       tf_riyal      =  new JTextField(); tf_riyal.setBackground(Color.yellow);tf_riyal.setForeground(Color.black);
       tf_riyal.applyComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
       tf_riyal.setFont(pub_var.adad25);
       tf_riyal.setOpaque(true);
       DefaultCellEditor dce_riyal=new DefaultCellEditor(tf_riyal);
       c_riyal.setCellEditor(dce_riyal);

       tf_riyal.addKeyListener(new KeyAdapter() {
         public void keyPressed(KeyEvent e){
           if (e.getKeyCode() == KeyEvent.VK_ENTER) {
             // Enter in riyal moves to column 0, the nameh date, the last field before the cycle
             // returns to meghdar.
             jtable.changeSelection(qds_list.row(),0,false,true);
             send_f2=true;e.setKeyCode(KeyEvent.VK_F2);
           }
         }
       });

       JTextField
       tf_nameh      =  new JTextField(); tf_nameh.setBackground(Color.yellow);tf_nameh.setForeground(Color.black);
       tf_nameh.applyComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
       tf_nameh.setFont(pub_var.adad25);
       tf_nameh.setOpaque(true);
       DefaultCellEditor dce_nameh=new DefaultCellEditor(tf_nameh);
       c_nameh_bank.setCellEditor(dce_nameh);

       // Date is typed part by part (day, month, year), each part prefixed and the caret sent Home
       tf_nameh.addKeyListener(new KeyAdapter() {
         // These fields belong to the one listener on the shared editor field, so they persist
         // from cell to cell and row to row; part tracks the stage reached: 1 day, 2 month, 3
         // year, 4 done.
         int sal=0;
         int   mah = 0;
         int   roz = 0;
         int   part = 1;int temp=0;
         int   str_len = 0;
         String m = "";

         public void keyPressed(KeyEvent e){

           if (e.getKeyCode() == KeyEvent.VK_ENTER) {
             // A finished entry (part 4) resets the state, so the next date edited starts again at
             // the day.
             if (part==4){
               sal=0;mah = 0;roz = 0;part = 1;temp=0;str_len = 0;m = "";
             }
             // Total lengths 8 and 10 are the "/mm/dd" text of 6 characters plus a two- or
             // four-digit year. Like an empty field, they finish the date at once and move to
             // column 5.
             if (tf_nameh.getText().trim().length() == 8 || tf_nameh.getText().trim().length() == 0 ||
                 tf_nameh.getText().trim().length() == 10) {
               part = 4;
               jtable.changeSelection(qds_list.row(),5,false,true);send_f2=true;e.setKeyCode(KeyEvent.VK_F2);
             }
             switch (part) {
               case 4:break;
               // Day stage: a value over 31 clears the field, shows a message and returns without
               // changing the key.
               case 1: temp=Integer.valueOf(tf_nameh.getText().trim());

                 if (temp>31) {
                   tf_nameh.setText("");
                   m="بیشتر از"; m=new StringBuffer().append(m).append(" 31 ").toString();
                   m=new StringBuffer().append(m).append("روز مورد قبول نمیباشد").toString();
                   JDialog Conf_dlg=new peigam(null,"Invalid",m,true,295,230);
                   Conf_dlg.setVisible(true);
                   return;

                 }
                 roz = Integer.valueOf(tf_nameh.getText().trim());
                 part = 2;

                 // A one-digit day is padded, so "5" becomes "/05". The key then becomes Home,
                 // which puts the caret at the start, where the month is typed next.
                 if (roz < 10 && tf_nameh.getText().trim().length() == 1) {
                   tf_nameh.setText(new StringBuffer().append("/0") .append(tf_nameh.getText().trim()).toString());
                 }
                 else
                 tf_nameh.setText(new StringBuffer().append("/") .append(tf_nameh.getText().trim()).toString());

                     e.setKeyCode(KeyEvent.VK_HOME);

                break;

              // Month stage: the digits typed before the 3-character "/dd" suffix are counted. For
              // example, "3/05" gives 1, so mah is 3 and the text becomes "/03/05".
              case 2: m = tf_nameh.getText().trim();
                      str_len = m.length() -3;
                      mah = 0;
                   switch (str_len) {
                     case 0: break;
                     case 1: mah = Integer.valueOf(pub_var.substr(m, 1, 1));part = 3;
                       tf_nameh.setText(new StringBuffer().append("/0") .append(tf_nameh.getText().trim()).toString());
                       e.setKeyCode(KeyEvent.VK_HOME);
                   break;

                       // A two-digit month over 12 shows a message and leaves the stage at 2, so
                       // the month can be retyped.
                       case 2: mah = Integer.valueOf(pub_var.substr(m, 1, 2));
                         if (mah > 12) {
                           m="تعداد ماه در سال بیشتر از";m=new StringBuffer().append(m).append(" 12 ").toString();
                           m=new StringBuffer().append(m).append("اشتباه میباشد").toString();

                   JDialog Conf_dlg=new peigam(null,"Invalid",m,true,295,230);
                   Conf_dlg.setVisible(true);
                 }
                 else {
                   part = 3;
                   tf_nameh.setText(new StringBuffer().append("/") .append(tf_nameh.getText().trim()).toString());
                   e.setKeyCode(KeyEvent.VK_HOME);
                 }
                 break;
               // Three or more month digits are rejected with the same message.
               default:
                   m="تعداد ماه در سال بیشتر از";
                   m=new StringBuffer().append(m).append(" 12 ").toString();
                   m=new StringBuffer().append(m).append("اشتباه میباشد").toString();
                   JDialog Conf_dlg=new peigam(null,"Invalid",m,true,295,230);
                   Conf_dlg.setVisible(true);
                 break;
             }
           break;
         // Year stage: the digits typed before the 6-character "/mm/dd" suffix are counted. Two or
         // four digits give a year, text such as yyyy/mm/dd, and a move to column 5.
         case 3: m = tf_nameh.getText().trim();
         str_len = m.length() - 6;
         sal = 0;
         switch (str_len) {
           case 0:
             break;

           case 2:
           case 4:

          if (str_len == 8)
             sal = Integer.valueOf(pub_var.substr(m, 1, 2));
           else sal = Integer.valueOf(pub_var.substr(m, 1, 4));
           part = 4;
           e.setKeyCode(KeyEvent.VK_HOME);jtable.changeSelection(qds_list.row(),5,false,true);send_f2=true;e.setKeyCode(KeyEvent.VK_F2);
           break;

           // One or three year digits are rejected with a message and the stage stays at 3.
           case 1:
           case 3:
             m="سال اشتباه میباشد";
             JDialog Conf_dlg=new peigam(null,"Invalid",m,true,295,230);
                 Conf_dlg.setVisible(true);
                 break;

           default:
             JDialog Con_dlg=new peigam(null,"Invalid","سال اشتباه میباشد",true,295,230);
             Con_dlg.setVisible(true);
             break;
         }
       }
             }
     }
   });
   // Closing the window goes through exit_proc, so rows are saved and totals published in the same
   // way as with Escape. Activation puts focus back on the table.
   this.addWindowListener(new WindowAdapter() {
                          public void windowClosing(WindowEvent e) {
                            exit_proc();
                          }
                          public void windowActivated(WindowEvent e) {
                            jtable.requestFocus(true);
                          }

                        });

  }

/**
 * Right-to-left renderer with the same selection and focus colours as the renderers in use:
 * selected cells get abi_brith, the focused cell orange with white text.
 */
public class PersianRender  implements TableCellRenderer  {
  JLabel n_lable;

  public PersianRender (JLabel in_lable) {
    super();
    n_lable = in_lable;n_lable.setOpaque(true);
    n_lable.setFont(pub_var.times_plain18);
    n_lable.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
    n_lable.setHorizontalAlignment(SwingConstants.RIGHT);
  }

  public Component getTableCellRendererComponent(JTable table,
                                                 Object val,
                                                 boolean isSelected,
                                                 boolean hasFocus,
                                                 int row,
                                                 int column) {
    // A leading space keeps text off the right edge; a null value shows as blanks so the reused
    // label never keeps the text of a previous cell.
    if (val!=null && val.toString()!=null)
      n_lable.setText(new StringBuffer().append(" ").append(val.toString()).toString());
    else n_lable.setText("          ");

    if (isSelected) {

      n_lable.setForeground(Color.black);
      n_lable.setBackground(abi_brith);
      if (hasFocus) {
        n_lable.setForeground(Color.white);
        n_lable.setBackground(Color.orange.darker());
      }
    }
    else {
      n_lable.setForeground(Color.black);
      n_lable.setBackground(pub_var.tosi);
    }
    return n_lable;
  }
}

/**
 * Centred renderer in pub_var.farsi21, set on the nameh_date column.
 */
public class english_render implements TableCellRenderer {
  JLabel e_lable;

  public english_render(JLabel en_lable) {
    super();
    e_lable = en_lable;e_lable.setOpaque(true);
    e_lable.setFont(pub_var.farsi21);
    e_lable.setHorizontalAlignment(SwingConstants.CENTER);
  }

  /**
   * Colours are reset on every call because the single label is shared by all cells of the column.
   */
  public Component getTableCellRendererComponent(
      JTable table, Object val, boolean isSelected, boolean hasFocus, int row,
      int column) {
       if (val != null && val.toString() != null) {
      e_lable.setText(val.toString());
    }
    else e_lable.setText("              ");
    if (isSelected) {
      e_lable.setForeground(Color.black);
      e_lable.setBackground(abi_brith);
      if (hasFocus) {
        e_lable.setForeground(Color.white);
        e_lable.setBackground(Color.orange.darker());
      }
    }
    else {
      e_lable.setForeground(Color.black);
      e_lable.setBackground(pub_var.tosi);
    }
    return e_lable;
  }
}

/**
 * Renderer for amount columns; it formats the value with the dialog's NumberFormat instance and
 * adds a trailing space.
 */
public class MablaghRender implements TableCellRenderer {
  JLabel d_lable;

  public MablaghRender(JLabel in_lable) {
    super();
    d_lable = in_lable;
    d_lable.setOpaque(true);
    d_lable.setFont(pub_var.adad25);
    d_lable.setHorizontalAlignment(SwingConstants.RIGHT);
  }

     public Component getTableCellRendererComponent(JTable table, Object val, boolean isSelected, boolean hasFocus, int row, int column) {
      // The value is placed in the label first and then read back, so the blank placeholder trims
      // to empty and is not formatted. Other text is parsed as a Double before formatting.
      if(val != null && val.toString()!=null) d_lable.setText(val.toString());
      else d_lable.setText("          ");

      if(d_lable.getText().toString().trim().length()!=0)
    d_lable.setText( new StringBuffer().append(nf.format(Double.valueOf(d_lable .getText()))).append(" ").toString());

      if (isSelected) {
    d_lable.setForeground(Color.black);
    d_lable.setBackground(abi_brith);
    if (hasFocus) {
        d_lable.setForeground(Color.white);
        d_lable.setBackground(Color.orange.darker());
    }
      }
      else {
    d_lable.setForeground(Color.black);
    d_lable.setBackground(pub_var.tosi);

      }
     return d_lable;
     }
}

/**
 * Centred renderer for code and number columns; it passes the value through pub_var.remove_ashar
 * and then pub_var.remove_kama before display.
 */
public class AdadRender implements TableCellRenderer {
  JLabel a_lable;

  public AdadRender(JLabel in_lable) {
    super();
    a_lable = in_lable;
    a_lable .setOpaque(true);
    a_lable .setFont(pub_var.adad23);
    a_lable .setHorizontalAlignment(SwingConstants.CENTER);
  }

  public Component getTableCellRendererComponent(JTable table,
      Object val, boolean isSelected, boolean hasFocus, int row, int column) {
    if (val != null && val.toString()!=null) {
     a_lable .setText(pub_var.remove_kama(pub_var.remove_ashar(val.toString())));
    }
    else a_lable .setText("          ");

    if (isSelected) {
      a_lable .setForeground(Color.black);
      a_lable .setBackground(abi_brith);
      if (hasFocus) {
    a_lable .setForeground(Color.white);
    a_lable .setBackground(Color.orange.darker());
      }
    }
    else {
      a_lable .setForeground(Color.black);
      a_lable .setBackground(pub_var.tosi);
    }
    return a_lable;
  }
}

   /**
    * Runs on Escape and window closing. It publishes the totals, builds the ras rows when every
    * row has a date, saves and closes qds_list, and disposes the dialog. sw stays true unless a
    * row has a blank nameh_date.
    */
   public void exit_proc(){
          boolean sw = true;

          if(qds_list.rowCount()>0){
            v_arz=BigDecimal.ZERO;v_riyal=BigDecimal.ZERO;
            qds_list.first();
            while(qds_list.inBounds()){
              // Any row with a blank nameh_date sets sw false; summing still goes on for every
              // row.
              if(qds_list.getString("nameh_date").trim().length()==0){sw=false;};
              v_arz=v_arz.add(qds_list.getBigDecimal("arzi"));
              v_riyal=v_riyal.add(qds_list.getBigDecimal("riyal"));
              // meghdar is text, so it is passed through pub_var.remove_kama and trimmed; blank
              // values, such as the single space add_end stores, are skipped.
              String v_m=pub_var.remove_kama(qds_list.getString("meghdar")).trim();
              if(v_m.length()!=0) v_meghdar=v_meghdar.add(new BigDecimal(v_m));
              qds_list.next();
            }
          }

    pub_var.hazine=v_meghdar;
    pub_var.kharid=v_arz;
    pub_var.forosh=v_riyal;
    // rcvd is cleared first, so it stays empty unless the ras calculation below runs.
    pub_var.rcvd="";
    if(!sw){JOptionPane.showMessageDialog(null,"تاریخ نامه بانک تمامی سطر ها کامل نمیباشد لذا راس مربوطه قابل محاسبه نمیباشد");}

          // The ras step runs only when every row has a date and at least one row exists.
          if (sw&&qds_list.rowCount() > 0) {
            sw = true;int i=1;
            QueryDataSet ras_query = new QueryDataSet();
            pub_var.query(ras_query,"select  radif, sodor, sarresid, mablagh, roz, datef  from ras "+
                                    " where radif>=1 ");
            ras_query.open();
            ras_query.setRowId("radif",true);
            String min_date=qds_list.getString("nameh_date");
            qds_list.first();
            while(qds_list.inBounds()){
              // One ras row per part row, with radif numbered from 1. sarresid takes the nameh
              // date and mablagh takes the arzi amount.
              ras_query.insertRow(false);
              ras_query.setInt("radif",i++);
              ras_query.setString("sodor","");
              ras_query.setString("sarresid",qds_list.getString("nameh_date"));
              ras_query.setBigDecimal("mablagh",qds_list.getBigDecimal("arzi"));
              // Dates compare as strings, which orders them correctly while they share the fixed
              // yyyy/mm/dd layout built by the nameh editor.
              if(qds_list.getString("nameh_date").compareToIgnoreCase(min_date)<0)  min_date=qds_list.getString("nameh_date");
              qds_list.next();
            }
            // Every ras row is given the smallest date as its sodor before Eval_Ras runs.
            ras_query.first();
            while(ras_query.inBounds()){
              ras_query.setString("sodor",min_date);
              ras_query.next();
            }
            pub_var.rcvd=Eval_Ras(ras_query);

          }

          // Only qds_list is saved here, after the calculation, so edits persist whether or not
          // the date check passed.
          qds_list.saveChanges();
          qds_list.close();
      inee.getContentPane().removeAll();
      this.dispose();
         System.gc();
  }

 // Amount-weighted average due date, counted from the earliest issue date
 private   String Eval_Ras(QueryDataSet ras_query) {
    // Returns an empty string if a date fails to parse or the amounts sum to zero, after showing a
    // message.
    String ras_javab = "";
    tole tol_tol = null;
    pub_var.temp_str = "";
    try {

      // Finds the smallest sodor again and writes it to every row, so all roz values below count
      // from the same starting date.
      String lowest_rcvd = "";
      ras_query.first();
      lowest_rcvd = ras_query.getString("sodor");
      while (ras_query.next()) {
        if (ras_query .getString("sodor").trim().compareToIgnoreCase(lowest_rcvd.trim()) < 0) {
          lowest_rcvd = ras_query.getString("sodor");
        }
      }

      ras_query.first();
      ras_query.setString("sodor",lowest_rcvd);
      while (ras_query.next()) {
        ras_query.setString("sodor",lowest_rcvd);
      }

            // For each row, tole_shamsi receives year, month and day from pub_var.substr positions
            // (1,4), (6,2) and (9,2) of sodor and sarresid. Its result is stored in roz.
            tol_tol = new tole(0, 0, 0, 0, 0,0);
            ras_query.first();
            String t_rcvd = ras_query.getString("sodor");
            String t_wrtd = ras_query.getString("sarresid");
            int ss1 = Integer.valueOf(pub_var.substr(t_rcvd, 1, 4));
            int mm1 = Integer.valueOf(pub_var.substr(t_rcvd, 6, 2));
            int rr1 = Integer.valueOf(pub_var.substr(t_rcvd, 9, 2));
            int ss2 = Integer.valueOf(pub_var.substr(t_wrtd, 1, 4));
            int mm2 = Integer.valueOf(pub_var.substr(t_wrtd, 6, 2));
            int rr2 = Integer.valueOf(pub_var.substr(t_wrtd, 9, 2));
            ras_query.setInt("roz",tol_tol.tole_shamsi(ss1, mm1, rr1, ss2, mm2, rr2));

            while (ras_query.next()) {
              t_rcvd = ras_query.getString("sodor");
              t_wrtd = ras_query.getString("sarresid");
              ss1 = Integer.valueOf(pub_var.substr(t_rcvd, 1, 4));
              mm1 = Integer.valueOf(pub_var.substr(t_rcvd, 6, 2));
              rr1 = Integer.valueOf(pub_var.substr(t_rcvd, 9, 2));

              ss2 = Integer.valueOf(pub_var.substr(t_wrtd, 1, 4));
              mm2 = Integer.valueOf(pub_var.substr(t_wrtd, 6, 2));
              rr2 = Integer.valueOf(pub_var.substr(t_wrtd, 9, 2));
              ras_query.setInt("roz",tol_tol.tole_shamsi(ss1, mm1, rr1, ss2, mm2, rr2));
            }

            // vazn sums mablagh times roz and t_mab sums mablagh. For example, 100 with roz 10 and
            // 300 with roz 30 give 10000 / 400, so tole_kol is 25.
            BigDecimal t_mab = new BigDecimal(0);
            BigDecimal vazn=new BigDecimal(0);
            ras_query.first();
            t_mab = t_mab.add(ras_query.getBigDecimal("mablagh"));
            vazn = vazn.add( ras_query.getBigDecimal("mablagh").multiply(BigDecimal.valueOf(ras_query.getInt("roz"))));
            while (ras_query.next()) {
              t_mab = t_mab.add(ras_query.getBigDecimal("mablagh"));
              vazn = vazn.add( ras_query.getBigDecimal("mablagh").multiply(BigDecimal.valueOf(ras_query.getInt("roz"))));
            }

            // divide(t_mab, 2) passes rounding mode 2 (ceiling) and keeps the scale of vazn. The
            // int cast then drops any fraction. A zero t_mab throws ArithmeticException, which the
            // catch below reports.
            int tole_kol = (int)vazn.divide(t_mab,BigDecimal.ROUND_CEILING).doubleValue();
            // tole_kol is passed to add_shamsi with the year, month and day of the smallest sodor,
            // and its result is returned.
            ss1 = Integer.valueOf(pub_var.substr(lowest_rcvd, 1, 4));
            mm1 = Integer.valueOf(pub_var.substr(lowest_rcvd, 6, 2));
            rr1 = Integer.valueOf(pub_var.substr(lowest_rcvd, 9, 2));
        ras_javab = new tole(0,0,0,0,0,0).add_shamsi(ss1, mm1, rr1,
            tole_kol);
      }
      catch (NumberFormatException ex) {
        JOptionPane.showMessageDialog(null,"بروز اشکال در محاسبه راس");
      }
      catch (ArithmeticException ex) {
        JOptionPane.showMessageDialog(null,"بروز اشکال در محاسبه راس");
      }


  tol_tol = null;
  // The ras cursor is left on its first row for the caller.
  ras_query.first();
  return ras_javab;
  }

 /**
  * Called by Insert. It adds a row after the current last row and stamps it with vfactno so it
  * belongs to this invoice. Codes and meghdar get a single space and both amounts get zero.
  */
 final void add_end(KeyEvent e) {
   qds_list.last();
   qds_list.insertRow(false);
   qds_list.setInt("factno", vfactno);
   qds_list.setString("saheb_hes"," ");
   qds_list.setString("tarkhis_hes"," ");
   qds_list.setString("meghdar"," ");
   qds_list.setBigDecimal("arzi",new BigDecimal(0));
   qds_list.setBigDecimal("riyal",new BigDecimal(0));
   // Selects column 5 of the new row and rewrites Insert into F2 with send_f2 set, so meghdar
   // editing begins at once.
   jtable.changeSelection(qds_list.row(),5,false,true);send_f2=true;e.setKeyCode(KeyEvent.VK_F2);
 }
}
