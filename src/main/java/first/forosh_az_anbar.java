/*
 * Shows the forosh sale rows for the goods code held in pub_var.kol_cod, moin_cod and taf_cod
 * between pub_var.rcvd and pub_var.wrtd, limited to store pub_var.temp_int when that is set.
 * jbInit creates the shared dataset qds_kardex, read_all fills it, kholase collapses it to one row
 * per kala_hes and bon_code, and calcul_mandeh fills the summary fields. The key listener moves
 * the dataset cursor, and show_tah_jam keeps tot_ted and tot_mab as the signed sum from the first
 * row to the current one. F8 prints through read_kharid, and F9 and F11 reorder the list through
 * sort_lastic and insert_to.
 */
package first;

import com.borland.dbswing.CustomColumnsDescriptor;
import com.borland.dbswing.JdbTable;
import com.borland.dbswing.TableScrollPane;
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
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.math.BigDecimal;
import java.text.NumberFormat;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import variables.pub_var;

/**
 * this class shows kardex for any code
 *
 **/

public class forosh_az_anbar extends JDialog
{ int line_per_page=17;
   /**
    * Number format of the default locale; every total, summary field and NumberRender cell is
    * formatted through this one instance.
    */
   NumberFormat nf = NumberFormat.getInstance();
   Double double_class=new Double(0);
  BorderLayout borderLayout1 = new BorderLayout();
  /**
   * Alias of this dialog; exit_proc clears the content pane through it.
   */
  JDialog last_frm=this;
  JPanel jPanel1 = new JPanel();
  TableScrollPane tableScrollPane1 = new TableScrollPane();
  JPanel jPanel2 = new JPanel();
  JdbTable jdbTable1=new JdbTable();
  /**
   * The list shown in the table and the single cursor that all key handling, totals and sorting
   * move. Its columns follow the kharid select in jbInit, in the order that the custom columns 0
   * to 11 rely on.
   */
  QueryDataSet qds_kardex =new QueryDataSet();
  /**
   * Scratch dataset shared by read_all, read_kharid and sort_lastic; each of them closes and
   * requeries it before use, so their calls must not overlap.
   */
  QueryDataSet qds_temp =new QueryDataSet();
   /**
    * Written by every cell renderer with the row and column of the selected cell being painted.
    */
   int rowno=0;
   int colno=0;
 /**
  * Goods code built in jbInit from the three pub_var parts; read_all matches kala_hes against
  * slices of it.
  */
 String cod;
/**
 * Running sums from the first row to the cursor row, signed with outgoing rows negative and
 * incoming rows positive, and shown as absolute values. show_tah_jam and the End key update them,
 * and they stay correct only if they move in step with every cursor change.
 */
BigDecimal tot_ted=new BigDecimal(0);
BigDecimal tot_mab=new BigDecimal(0);
    JLabel lbl_vorod = new JLabel("جمع ورود");
    JTextField txt_vorod = new JTextField();
    JLabel lbl_khoroj = new JLabel("جمع خروج");
    JTextField txt_khoroj = new JTextField();
    JLabel lbl_mandeh = new JLabel("مانده");
    JTextField txt_mandeh = new JTextField(" ");
    JLabel lbl_jam_mab = new JLabel("");
    JLabel lbl_jam_ted = new JLabel("");
    JLabel lbl_name_bongah = new JLabel("");
     JLabel lbl_name = new JLabel(" نام انبار ");
    code_pars c_p = new code_pars();

    /**
     * Current wait dialog; jbInit, F9, F11 and read_kharid each replace it with a new one and
     * dispose it when their work ends.
     */
    JDialog pw=null;
    TableColumn col_mablagh;
    TableColumn col_fi;
    TableColumn col_tedad;
    TableColumn col_tasv;
    TableColumn col_noe;
    TableColumn col_factno;
    TableColumn col_saheb_nam;
    TableColumn col_tarykh;
    /**
     * Background of the table and of every unselected cell in all renderers.
     */
    Color abi=new Color(0,0,120);
    int sn_no=0;
    /**
     * Loop flag for Page Up and Page Down; it turns false once prior or next reports that the
     * cursor did not move.
     */
    boolean sww=false;
  /**
   * Builds and sizes the dialog. Any exception thrown while loading or laying out is only printed,
   * so the dialog can still appear partly built.
   */
  public forosh_az_anbar(Frame owner, String title, boolean modal)
  {super(owner, title, modal);
   try
   { jbInit();     pack();  }
   catch(Exception exception)
   {exception.printStackTrace();}
 }
  /**
   * Does the whole setup in order: it loads and summarises the data, then configures the table,
   * key handling, summary panels and listeners. The table is bound to qds_kardex only after
   * kholase has produced the final rows.
   */
  private void jbInit() throws Exception
  { getContentPane().add(jPanel1,"West");
    this.setCursor(pub_var.hand_cursor);
        // With kol_cod 12, moin_cod 3 and taf_cod 0 this gives "12-3-0" before c_p.standard
        // reshapes it. read_all later slices the result at characters 1-4 and 6-9, so it expects
        // parts four characters long with one separator between them.
        cod=Integer.toString(pub_var.kol_cod).toString().trim()+"-"+
            Integer.toString(pub_var.moin_cod).toString().trim()+"-"+
            Integer.toString(pub_var.taf_cod).toString().trim();
        cod=c_p.standard(cod);
        // Gives qds_kardex the kharid column layout; the twelve columns in this order are the
        // indexes 0 to 11 that the custom and hidden column settings below refer to. The rows are
        // then inserted by read_all.
        pub_var.query(qds_kardex,
"select   mablagh ,fi ,tedad ,tik ,saheb_nam ,factdate ,noe_factor ,factno ,saheb_hes ,kala_hes ,bon_code ,bon_name    from kharid where factno=-1");
        qds_kardex.open();
        qds_kardex.setRowId("factno",true);

 // update paints the wait dialog synchronously, so its text shows before the blocking load that
 // follows.
 pw=new please_wait(null,"خواندن اطلاعات",false);
 pw.setVisible(true);
 pw.update(pw.getGraphics());

        read_all();

        // kholase merges only adjacent rows with equal kala_hes and bon_code, so this ascending
        // sort must be in place before it runs.
        qds_kardex.setSort(new com.borland.dx.dataset.SortDescriptor("", new String[] {"kala_hes","bon_code"}, new boolean[] {false,false}, null, 0));
        qds_kardex.first();
        kholase();
        // Once the sort is removed, the rows stay in the grouped order in which kholase inserted
        // them, and the list opens in that order.
        qds_kardex.setSort(null);

 pw.dispose();
        jdbTable1.setDataSet(qds_kardex);
       // show_tah_jam and the bon_name read need a current row, so an empty result skips them and
       // leaves the running-total labels blank. calcul_mandeh moves the cursor while it sums,
       // which is why first() is called again.
       if (qds_kardex.getRowCount()>=1)
       {qds_kardex.first();
       calcul_mandeh();
       qds_kardex.first();
        show_tah_jam(0);
       lbl_name_bongah.setText(qds_kardex.getString("bon_name"));
       }

       jdbTable1.requestFocus(true);
//------------ TABLE PROPERTIES --------------
       jdbTable1.getTableHeader().setFont(pub_var.times_bold16);
         jdbTable1.setFont(pub_var.times_bold16);
      jdbTable1.setGridColor(Color.white.darker());
         jdbTable1.setBorder(BorderFactory.createLineBorder(Color.cyan, 1));
         jdbTable1.setRowHeight(35);
         jdbTable1.setIntercellSpacing(new Dimension(3,3));
         jdbTable1.setPopupMenuEnabled(false);
         jdbTable1.setColumnSortEnabled(true);
         jdbTable1.setForeground(Color.LIGHT_GRAY);
         jdbTable1.setBackground(abi);
         jdbTable1.setEditable(false);
          // The shared ToolTipManager is application-wide, so the 1 ms initial delay applies to
          // every tooltip in the program, including the legend on the noe column.
          javax.swing.ToolTipManager.sharedInstance().setEnabled(true);
          javax.swing.ToolTipManager.sharedInstance().setInitialDelay(1);
//------------ TABLE SIZE PROPERTIES --------------

          int x=java.awt.Toolkit.getDefaultToolkit().getScreenSize().width;
          // Widths are fractions of the screen width. On a 1280-pixel screen mablagh gets 213, fi
          // 160, tedad 118, saheb_nam 396, the date 128 and factno 88, while the tik column is
          // capped at 30 and noe is fixed at 60.
          int y=java.awt.Toolkit.getDefaultToolkit().getScreenSize().height;
          col_mablagh = new TableColumn(0);
          col_mablagh.setPreferredWidth(x/6);
          col_mablagh.setHeaderValue("مبلغ");
          col_fi = new TableColumn(1);
          col_fi.setPreferredWidth(x/8);
          col_fi.setHeaderValue("\u0641\u06cc");
          col_tedad = new TableColumn(2);
          col_tedad.setPreferredWidth((x/10)-10);
          col_tedad.setHeaderValue("تعداد");
          col_tasv = new TableColumn(3);
          col_tasv.setMaxWidth(30);
          col_tasv.setHeaderValue("\u062a\u06cc\u06a9");
          col_saheb_nam = new TableColumn(4);
          col_saheb_nam.setPreferredWidth((x/3)-30);
          col_saheb_nam.setHeaderValue("نام شخص");
          col_tarykh = new TableColumn(5);
          col_tarykh.setPreferredWidth(x/10);
          col_tarykh.setHeaderValue("\u062a\u0627\u0631\u06cc\u062e");
          col_noe = new TableColumn(6);
          col_noe.setPreferredWidth(60);
          col_noe.setHeaderValue("نوع");
          col_factno = new TableColumn(7);
          col_factno.setPreferredWidth((x/13)-10);
          col_factno.setHeaderValue("\u0641\u0627\u06a9\u062a\u0648\u0631");
          int z= x-(((x/6)+(x/8)+(x/10)+(x/3)+10+(x/10)+30+(x/13)+(x/15)));
          jdbTable1.setCustomColumns(new CustomColumnsDescriptor(
            new int[] { 0, 1,2,3,4,5,6,7 },
            new TableColumn[] { col_mablagh , col_fi , col_tedad, col_tasv , col_saheb_nam , col_tarykh , col_noe , col_factno}));
          // Select columns 8 to 11 (saheb_hes, kala_hes, bon_code, bon_name) stay in the dataset
          // for key handling and summaries but are not displayed; bon_name appears in
          // lbl_name_bongah instead.
          jdbTable1.setHiddenColumns(new int[] {8,9,10,11});
          jdbTable1.removeEditor();
          JLabel tarykh_lable = new JLabel(" ");
          // Each renderer gets its own label and reuses it for every cell of its column.
          col_tarykh.setCellRenderer(new english_render(tarykh_lable));

          JLabel factno_lable = new JLabel(" ");
          col_factno.setCellRenderer(new sanRender(factno_lable));

          JLabel noe_lable = new JLabel(" ");
          noe_lable.setToolTipText("\u062e = \u062e\u0631\u06cc\u062f / \u0641 = \u0641\u0631\u0648\u0634 / \u0628 \u0641 = \u0628\u0631\u06af\u0634\u062a \u0627\u0632 \u0641\u0631\u0648\u0634 /  \u0628 \u062e = \u0628\u0631\u06af\u0634\u062a \u0627\u0632 \u062e\u0631\u06cc\u062f");
          col_noe.setCellRenderer(new tik_render(noe_lable));

          JLabel tas_lable = new JLabel(" ");
          col_tasv.setCellRenderer(new tik_render(tas_lable));

          JTextField saheb_lable = new JTextField(" ");
          col_saheb_nam.setCellRenderer(new PersianRender(saheb_lable));

          JLabel tedad_lable = new JLabel(" ");
          col_tedad.setCellRenderer(new NumberRender(tedad_lable));

          JLabel fi_lable = new JLabel(" ");
          col_fi.setCellRenderer(new NumberRender(fi_lable));

          JLabel mablagh_lable = new JLabel(" ");
          col_mablagh.setCellRenderer(new NumberRender(mablagh_lable));


//----------- END TABLE --------------------------
     jdbTable1.addKeyListener(new java.awt.event.KeyAdapter()
      { public void keyTyped(KeyEvent e)
       {}
    public void keyPressed(KeyEvent e)
    { switch(e.getKeyCode())
      {case KeyEvent.VK_DOWN:  //40 سطر پايين
            {  e.consume();
               // getRow is zero-based, so the last row is rowCount-1, and Down does nothing there.
               // next() runs before show_tah_jam(1) so that the row being entered is the one
               // added.
               if(qds_kardex.getRow()!=qds_kardex.getRowCount()-1 && qds_kardex.rowCount() !=0)
               {
                 qds_kardex.next();
                 lbl_name_bongah.setText(qds_kardex.getString("bon_name"));
                 show_tah_jam(1);
               }
              else e.consume();
           break;
           }
      case KeyEvent.VK_UP:    //38  يک سطر بالا رفتن
            { e.consume();
              if (qds_kardex.getRow()!=0 && qds_kardex.rowCount()!=0)
               { show_tah_jam(-1);
                 qds_kardex.prior();
                 lbl_name_bongah.setText(qds_kardex.getString("bon_name"));
               }
              else e.consume();
        break;
      }

        case KeyEvent.VK_INSERT:
                    { e.consume();
                      // Insert sets the tik mark in the dataset only; unlike Delete it issues no
                      // database update. It then advances one row and adds that row to the totals,
                      // except on the last row.
                      qds_kardex.setString("tik", "\u221a");

                       if(qds_kardex.getRow()==qds_kardex.getRowCount()-1)
                      {  e.consume();
                         break;
                      }
                      else
                      { qds_kardex.next();
                        show_tah_jam(1);
                        break;
                      }
            }
//********************************************************************
        case KeyEvent.VK_DELETE:
             { e.consume();
                qds_kardex.setString("tik", " ");
                try
                {   if (qds_kardex.getString("noe_factor").compareToIgnoreCase(" خ ")==0)
                           pub_var.stmt_data.execute("update kharid set tik=' '  where factno="+qds_kardex.getInt("factno")+" AND kala_hes='"+sql_str(qds_kardex.getString("kala_hes"))+"' AND  tedad="+qds_kardex.getBigDecimal("tedad")+(pub_var.multy_anbar ? " AND bon_code="+qds_kardex.getInt("bon_code") : " "));
                    if (qds_kardex.getString("noe_factor").compareToIgnoreCase(" ف ")==0)
                           pub_var.stmt_data.execute("update forosh set tik=' '  where factno="+qds_kardex.getInt("factno")+" AND kala_hes='"+sql_str(qds_kardex.getString("kala_hes"))+"' AND  tedad="+qds_kardex.getBigDecimal("tedad")+(pub_var.multy_anbar ? " AND bon_code="+qds_kardex.getInt("bon_code") : " "));
                    if (qds_kardex.getString("noe_factor").compareToIgnoreCase("ب خ")==0)
                           pub_var.stmt_data.execute("update bkharid set tik=' '  where factno="+qds_kardex.getInt("factno")+" AND kala_hes='"+sql_str(qds_kardex.getString("kala_hes"))+"' AND  tedad="+qds_kardex.getBigDecimal("tedad")+(pub_var.multy_anbar ? " AND bon_code="+qds_kardex.getInt("bon_code") : " "));
                    if (qds_kardex.getString("noe_factor").compareToIgnoreCase("ب ف")==0)
                           pub_var.stmt_data.execute("update bforosh set tik=' '  where factno="+qds_kardex.getInt("factno")+" AND kala_hes='"+sql_str(qds_kardex.getString("kala_hes"))+"' AND  tedad="+qds_kardex.getBigDecimal("tedad")+(pub_var.multy_anbar ? " AND bon_code="+qds_kardex.getInt("bon_code") : " "));
                    if (qds_kardex.getString("noe_factor").compareToIgnoreCase("\u06a9\u0633\u0631")==0)
                           pub_var.stmt_data.execute("update enteghal set tik=' '  where factno="+qds_kardex.getInt("factno")+" AND az_hes='"+sql_str(qds_kardex.getString("kala_hes"))+"' AND  tedad="+qds_kardex.getBigDecimal("tedad")+(pub_var.multy_anbar ? " AND az_bon_code="+qds_kardex.getInt("bon_code") : " "));
                    if (qds_kardex.getString("noe_factor").compareToIgnoreCase("جمع")==0)
                           pub_var.stmt_data.execute("update enteghal set tik=' '  where factno="+qds_kardex.getInt("factno")+" AND be_hes='"+sql_str(qds_kardex.getString("kala_hes"))+"' AND  tedad="+qds_kardex.getBigDecimal("tedad")+(pub_var.multy_anbar ? " AND be_bon_code="+qds_kardex.getInt("bon_code") : " "));
                }
                catch(Exception er){}
                  // As with Insert, the cursor then moves to the next row and adds it to the
                  // totals, unless it is already on the last row.
                  if(qds_kardex.getRow()==qds_kardex.getRowCount()-1)
                  {
                    e.consume();
                    break;
                  }
                  else
                  { qds_kardex.next();
                    show_tah_jam(1);
                    break;
                  }

        }
        case KeyEvent.VK_PAGE_UP: //33
             { e.consume();
               sww=true;
               // Page Up steps back at most line_per_page (17) rows, taking each row out of the
               // totals before leaving it. It stops at row 0 or when prior() reports no move.
               for (int j=1;j<=line_per_page && sww && qds_kardex.row()>0;j++)
               { show_tah_jam(-1);
                 sww=qds_kardex.prior();
               }
               lbl_name_bongah.setText(qds_kardex.getString("bon_name"));
        break;}
        case KeyEvent.VK_PAGE_DOWN: //34
              { e.consume();
                sww=true;
                // Page Down mirrors Page Up: at most 17 steps, each adding the row just entered,
                // stopping at the last row.
                for (int j=1;j<=line_per_page && sww && qds_kardex.row()<(qds_kardex.rowCount()-1);j++)
               { sww=qds_kardex.next();
                 show_tah_jam(1);
               }
                lbl_name_bongah.setText(qds_kardex.getString("bon_name"));
        break;}
                case KeyEvent.VK_SPACE:
        {  e.consume();
        break;}
                case KeyEvent.VK_HOME:   //36
        {   e.consume();

            // Home restarts the totals from the first row alone.
            if (qds_kardex.getRowCount()>=1)
               { qds_kardex.first();
                 show_tah_jam(0);
               }
                 lbl_name_bongah.setText(qds_kardex.getString("bon_name"));
        break;}
       case KeyEvent.VK_END: //35        //*******************  پايان ليست
                { e.consume();
                  // End reaches the last row without calling show_tah_jam at each step. It resets
                  // the totals on row 0 and then adds every later row with the same sign rule, so
                  // the labels show the totals of the whole list.
                  if (qds_kardex.getRowCount()>=1)
                  { qds_kardex.first();
                    show_tah_jam(0);
                    qds_kardex.next();
                    while(qds_kardex.inBounds())
                    { if (qds_kardex.getString("noe_factor").trim().compareToIgnoreCase("خ")!=0 && qds_kardex.getString("noe_factor").compareToIgnoreCase("ب ف")!=0 && qds_kardex.getString("noe_factor").compareToIgnoreCase("جمع")!=0 && qds_kardex.getString("noe_factor").compareToIgnoreCase("ب مصرف")!=0)
                      {
                        tot_ted =tot_ted. add( qds_kardex.getBigDecimal("tedad").negate());
                        tot_mab =tot_mab.add( qds_kardex.getBigDecimal("mablagh").negate());
                      }
                      else
                      { tot_ted =tot_ted.add( qds_kardex.getBigDecimal("tedad"));
                        tot_mab =tot_mab.add( qds_kardex.getBigDecimal("mablagh"));
                      }
                      qds_kardex.next();
                    }
                  lbl_jam_ted.setText(nf.format(tot_ted.abs()));
                  lbl_jam_mab.setText(nf.format(tot_mab.abs()));
                  lbl_name_bongah.setText(qds_kardex.getString("bon_name"));
                  // The loop ends with inBounds false; last() makes the final row, which the
                  // totals now include, the current row again.
                  qds_kardex.last(); //رد شمارنده روي  رکورد آخر
                 jdbTable1.requestFocus(true);
                 }
                break;}
                  case KeyEvent.VK_ESCAPE:
         {  exit_proc();
           break;
         }
                  case KeyEvent.VK_ENTER:
         {  e.consume();
           break;
         }

       case KeyEvent.VK_F8:
       {
        // F8 builds a separate print dataset with read_kharid and passes it to the print dialog,
        // titled with the date range. pub_var.temp_int is cleared only after read_kharid has
        // applied it as the store filter, so any later reader sees 0. The print dataset is
        // cancelled and closed after the call.
        QueryDataSet qds_chp=new QueryDataSet();
        read_kharid(qds_chp);

        pub_var.temp_int=0;
        new teltevia.kardex_forosh_chap(null, "From "+pub_var.rcvd+"  To  "+pub_var.wrtd , true, qds_chp,"Kardex");
        qds_chp.cancel(); qds_chp.close();
       break;}

        case KeyEvent.VK_F9:  // F9 sort
               {
                 pw=new please_wait(null,"خواندن اطلاعات",false);
                 pw.setVisible(true);
                 pw.update(pw.getGraphics());

                  // F9 reorders the list by the mode 2 key, repaints the table and selects its
                  // first cell.
                  sort_lastic(2);

                  jdbTable1.update(jdbTable1.getGraphics());
                  jdbTable1.changeSelection(0,0, true,true);
                   pw.dispose();
                  break;
               }
               case KeyEvent.VK_F11:  // F11 sort بر اساس اخر نام شخص
               {
                 pw=new please_wait(null,"خواندن اطلاعات",false);
                 pw.setVisible(true);
                 pw.update(pw.getGraphics());
                  // F11 reorders the list by the mode 3 key, which is the last two characters of
                  // the trimmed name.
                  sort_lastic(3);
                  pw.dispose();
                  break;
               }
        case KeyEvent.VK_F12:    // F12 zeroes fi and mablagh of all rows
               {

                // F12 sets fi and mablagh to zero in every row of the dataset only. It then
                // rebinds the table, reapplies the custom and hidden columns and restarts the
                // totals from the first row, so tot_mab shows zero.
                qds_kardex.first();
                while(qds_kardex.inBounds())
               {
                qds_kardex.setBigDecimal("fi", BigDecimal.ZERO);
                qds_kardex.setBigDecimal("mablagh", BigDecimal.ZERO);
                qds_kardex.next();}
                jdbTable1.setDataSet(qds_kardex);
               jdbTable1.setCustomColumns(new CustomColumnsDescriptor(
            new int[] { 0, 1,2,3,4,5,6,7 },
            new TableColumn[] { col_mablagh , col_fi , col_tedad, col_tasv , col_saheb_nam , col_tarykh , col_noe , col_factno}));
              jdbTable1.setHiddenColumns(new int[] {8,9,10,11});

                qds_kardex.first();
                if (qds_kardex.getRowCount()>=1) show_tah_jam(0);
                break;
               }
    }
  }
  public void keyReleased(KeyEvent e)
  {}
});

    // txt_vorod and txt_khoroj receive the incoming and outgoing quantity sums from calcul_mandeh,
    // and txt_mandeh receives their difference.
    txt_vorod.setPreferredSize(new Dimension(300,23));
    txt_vorod.setHorizontalAlignment(SwingConstants.RIGHT);
    txt_vorod.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED,Color.black,Color.black,Color.black,Color.black));
    txt_vorod.setFont(pub_var.farsi21);
    txt_vorod.setOpaque(true);
    txt_vorod.applyComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
    txt_vorod.setForeground(Color.black);
    txt_vorod.setBackground(Color.white);

    txt_khoroj.setPreferredSize(new Dimension(300,23));
    txt_khoroj.setHorizontalAlignment(SwingConstants.RIGHT);
    txt_khoroj.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED,Color.black,Color.black,Color.black,Color.black));
    txt_khoroj.setFont(pub_var.farsi21);
    txt_khoroj.setOpaque(true);
    txt_khoroj.applyComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
    txt_khoroj.setForeground(Color.black);
    txt_khoroj.setBackground(Color.white);

    lbl_vorod.setPreferredSize(new Dimension(100,23));
    lbl_vorod.setHorizontalAlignment(SwingConstants.RIGHT);
    lbl_vorod.setFont(pub_var.times_bold16);

    lbl_khoroj.setPreferredSize(new Dimension(100,23));
    lbl_khoroj.setHorizontalAlignment(SwingConstants.RIGHT);
    lbl_khoroj.setFont(pub_var.times_bold16);

    txt_mandeh.setCaretPosition(1);
    txt_mandeh.applyComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
    txt_mandeh.setCursor(pub_var.felesh_cursor);
    txt_mandeh.setPreferredSize(new Dimension(200,28));
    txt_mandeh.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED,Color.black,Color.black,Color.black,Color.black));
    txt_mandeh.setFont(pub_var.farsi21);
    txt_mandeh.setBackground(Color.orange);

    lbl_mandeh.setFont(pub_var.times_bold16);
    lbl_mandeh.setPreferredSize(new Dimension(100,23));
    lbl_mandeh.setHorizontalAlignment(SwingConstants.RIGHT);

     x=java.awt.Toolkit.getDefaultToolkit().getScreenSize().width;
     y=java.awt.Toolkit.getDefaultToolkit().getScreenSize().height;
    // XYLayout positions are fractions of the screen size. On a 1280 by 1024 screen, jPanel1 is
    // 1280 by 141 and lbl_vorod sits at x 879, y 19.
    jPanel1.setLayout(new XYLayout(x,(y/7)-5));
    jPanel1.add(lbl_vorod,new XYConstraints(((x*41)/60)+5,(y/50)-1,x/9,-1));
    jPanel1.add(lbl_khoroj,new XYConstraints(((x*41)/60)+5,(y/20)+5,x/9,-1));
   jPanel1.add(txt_vorod,new XYConstraints((x*35)/70,(y/50)-5,x/5,30));
    jPanel1.add(txt_khoroj,new XYConstraints((x*35)/70,(y/20)+8,x/5,30));

   jPanel1.add(lbl_mandeh,new XYConstraints((x*35)/40,(y/35)-1,x/10,-1));
    jPanel1.add(txt_mandeh,new XYConstraints((x*66)/80,(y/35)-1,x/9,-1));

   tableScrollPane1.getViewport().add(jdbTable1);
    tableScrollPane1.setVerticalScrollBarPolicy( javax.swing.JScrollPane.VERTICAL_SCROLLBAR_ALWAYS );
    tableScrollPane1.getViewport().setBackground(Color.BLUE.darker().darker());
    jPanel1.setBackground(Color.LIGHT_GRAY);

    jPanel2.setBackground(Color.LIGHT_GRAY);
    lbl_jam_mab.setOpaque(true);
    lbl_jam_mab.setFont(pub_var.adad25.deriveFont((float)23));
    lbl_jam_mab.setPreferredSize(new Dimension(400,30));
    lbl_jam_mab.setForeground(Color.BLACK);
    lbl_jam_mab.setBackground(Color.ORANGE.darker());
    lbl_jam_mab.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
    lbl_jam_mab.setHorizontalAlignment(SwingConstants.RIGHT);

    lbl_jam_ted.setOpaque(true);
    lbl_jam_ted.setFont(pub_var.adad25.deriveFont((float)23));
    lbl_jam_ted.setPreferredSize(new Dimension(400,30));
    lbl_jam_ted.setForeground(Color.BLACK);
    lbl_jam_ted.setBackground(Color.orange.darker());
    lbl_jam_ted.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
    lbl_jam_ted.setHorizontalAlignment(SwingConstants.RIGHT);

    lbl_name_bongah.setOpaque(true);
    lbl_name_bongah.setFont(pub_var.adad25.deriveFont((float)21));
    lbl_name_bongah.setPreferredSize(new Dimension(400,30));
    lbl_name_bongah.setForeground(Color.BLACK);
    lbl_name_bongah.setBackground(Color.orange.darker());
    lbl_name_bongah.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
    lbl_name_bongah.setHorizontalAlignment(SwingConstants.RIGHT);

    lbl_name.setFont(pub_var.farsi20);
    lbl_name.setPreferredSize(new Dimension(400,30));
    lbl_name.setForeground(Color.BLACK);
    lbl_name.setBackground(Color.white.darker());
    lbl_name.setHorizontalAlignment(SwingConstants.RIGHT);

     JLabel jbl1=new JLabel(" Esc = بازگشت ");
     JLabel jbl2=new JLabel(" Insert = \u062a\u06cc\u06a9 ");

    jbl1.setFont(pub_var.times_bold16);
    jbl2.setFont(pub_var.times_bold16);

    jbl1.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
    jbl2.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));

 x=java.awt.Toolkit.getDefaultToolkit().getScreenSize().width;
 y=java.awt.Toolkit.getDefaultToolkit().getScreenSize().height;
      jPanel2.setLayout(new XYLayout(x,(y/20)+9));

   // The two running-total labels are always added. The store name and its caption are added only
   // when pub_var.multy_anbar is set, although lbl_name_bongah is updated in both cases.
   jPanel2.add(lbl_jam_mab,new XYConstraints(((x)*3)/100-2,(y/90)-5,(x/6)-2,-1));
   jPanel2.add(lbl_jam_ted,new XYConstraints(((x)*30)/100+2,(y/90)-5,(x/8),-1));
  if (pub_var.multy_anbar)
     {jPanel2.add(lbl_name_bongah,new XYConstraints(((x)*74)/100,(y/90)-5,(x/6),-1));
      jPanel2.add(lbl_name,new XYConstraints(((x)*91)/100,(y/90)-5,x/16,-1));
      }

    getContentPane().add(jPanel1, "North");
    getContentPane().add(tableScrollPane1, "Center");
    getContentPane().add(jPanel2, "South");

  // Every activation jumps back to the first row, restarts the totals there and reselects the
  // first cell, so the cursor position is not kept when the dialog regains focus.
  this.addWindowListener(new WindowAdapter()
  { public void windowClosing(WindowEvent e)
    {exit_proc();
    }
    public void windowActivated(WindowEvent e)
    {
      jdbTable1.requestFocus(true);
      jdbTable1.update(jdbTable1.getGraphics());
      qds_kardex.first();
      if (qds_kardex.getRowCount()>=1) show_tah_jam(0);
      jdbTable1.changeSelection(0,0, true,true);
    }
  });
 //*** sort************
 jdbTable1.getTableHeader().addMouseListener(new MouseAdapter(){
  // Column sorting is enabled, so header clicks can reorder the table; each click reapplies the
  // column set built above.
  public void mouseClicked(MouseEvent e)
  {
    jdbTable1.setCustomColumns(new CustomColumnsDescriptor(
            new int[] { 0, 1,2,3,4,5,6,7 },
            new TableColumn[] { col_mablagh , col_fi , col_tedad, col_tasv , col_saheb_nam , col_tarykh , col_noe , col_factno}));
  }
 });

  }
//*****************************************************************************
void calcul_mandeh()
{BigDecimal kol_vorod=new BigDecimal(0);
 BigDecimal kol_khoroj=new BigDecimal(0);
 qds_kardex.first();
 boolean sw=true;
 // For an empty dataset the loop is skipped and all three fields show 0.
 if (qds_kardex.rowCount()==0) sw=false;
 for(;sw ;sw=qds_kardex.next())
 { if (qds_kardex.getString("noe_factor").trim().compareToIgnoreCase("خ")!=0 && qds_kardex.getString("noe_factor").compareToIgnoreCase("ب ف")!=0 && qds_kardex.getString("noe_factor").compareToIgnoreCase("جمع")!=0 && qds_kardex.getString("noe_factor").compareToIgnoreCase("ب مصرف")!=0)
   {kol_khoroj=kol_khoroj.add(qds_kardex.getBigDecimal("tedad"));}
   else
   {kol_vorod=kol_vorod.add(qds_kardex.getBigDecimal("tedad"));}
 }
 txt_vorod.setText(nf.format(kol_vorod.abs()));
 txt_khoroj.setText(nf.format(kol_khoroj.abs()));
 txt_mandeh.setText(nf.format(kol_vorod.add(kol_khoroj.negate()).abs()));
 jdbTable1.requestFocus(true);
}
/**
 * Keeps tot_ted and tot_mab equal to the signed sum from the first row to the current one, with
 * outgoing rows negative. kodom 0 restarts from the current row, 1 adds the current row after a
 * next(), and -1 takes it back out before a prior(). For outgoing rows of 3 and then 2, kodom 0 on
 * the first row gives -3 and kodom 1 then gives -5, shown as 3 and 5.
 */
public void show_tah_jam(int kodom)
{
  switch (kodom)
  { case 0: // reset totals to the current row
          { tot_ted=new BigDecimal(0);
            tot_mab=new BigDecimal(0);

             // Only the first test trims noe_factor; the other three values must match exactly,
             // spaces included.
             if (qds_kardex.getString("noe_factor").trim().compareToIgnoreCase("خ")!=0 && qds_kardex.getString("noe_factor").compareToIgnoreCase("ب ف")!=0 && qds_kardex.getString("noe_factor").compareToIgnoreCase("جمع")!=0 && qds_kardex.getString("noe_factor").compareToIgnoreCase("ب مصرف")!=0)
             {tot_ted =tot_ted. add( qds_kardex.getBigDecimal("tedad").negate());
              tot_mab =tot_mab.add( qds_kardex.getBigDecimal("mablagh").negate());
             }
            else
             {tot_ted =tot_ted.add( qds_kardex.getBigDecimal("tedad"));
              tot_mab =tot_mab.add( qds_kardex.getBigDecimal("mablagh"));
             }
           break;
          }
    case 1:      // بعدي
          {if (qds_kardex.getString("noe_factor").trim().compareToIgnoreCase("خ")!=0 && qds_kardex.getString("noe_factor").compareToIgnoreCase("ب ف")!=0 && qds_kardex.getString("noe_factor").compareToIgnoreCase("جمع")!=0 && qds_kardex.getString("noe_factor").compareToIgnoreCase("ب مصرف")!=0)
             {tot_ted =tot_ted. add( qds_kardex.getBigDecimal("tedad").negate());
              tot_mab =tot_mab.add( qds_kardex.getBigDecimal("mablagh").negate());
             }
            else
             {tot_ted =tot_ted.add( qds_kardex.getBigDecimal("tedad"));
              tot_mab =tot_mab.add( qds_kardex.getBigDecimal("mablagh"));
             }
           break;
          }
    case -1:  // قبلي
          { if (qds_kardex.getString("noe_factor").trim().compareToIgnoreCase("خ")!=0 && qds_kardex.getString("noe_factor").compareToIgnoreCase("ب ف")!=0 && qds_kardex.getString("noe_factor").compareToIgnoreCase("جمع")!=0 && qds_kardex.getString("noe_factor").compareToIgnoreCase("ب مصرف")!=0)
             {tot_ted =tot_ted.add( qds_kardex.getBigDecimal("tedad"));
              tot_mab =tot_mab.add( qds_kardex.getBigDecimal("mablagh"));
             }
            else
             {tot_ted =tot_ted.add( qds_kardex.getBigDecimal("tedad").negate());
              tot_mab =tot_mab.add( qds_kardex.getBigDecimal("mablagh").negate());
             }
           break;
          }
  }
  lbl_jam_ted.setText(nf.format(tot_ted.abs()));
  lbl_jam_mab.setText(nf.format(tot_mab.abs()));
  jdbTable1.requestFocus(true);
}
//******************************************************************************************
static String substr(String in,int beg,int tol)
{ return in.substring(beg-1,beg+tol-1);
}
//******************************************************************************************
private static String sql_str(Object in)
{ return String.valueOf(in).replace("'", "''");
}
//******************************************************************************************
public void exit_proc()
{ qds_kardex.cancel();
  // Cancels and closes the list dataset, empties the content pane through last_frm and disposes
  // the dialog. Both Escape and the window's close button come here.
  qds_kardex.close();
  last_frm.getContentPane().removeAll();
  this.dispose();
   System.gc();
}
//=*=*=*************************************************************************
public class PersianRender implements TableCellRenderer
{JTextField n_lable;
 /**
  * Renders the name column in one text field shared by all its cells, right to left, with a larger
  * font when pub_var.Scr_Size is wider than 1024 pixels.
  */
 public PersianRender(JTextField in_lable)
 { n_lable=in_lable;
  if (pub_var.Scr_Size.width >1024)
               n_lable.setFont(pub_var.farsi21.deriveFont((float)23));
               else
               n_lable.setFont(pub_var.times_plain18);
  n_lable.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
  n_lable.setBorder(BorderFactory.createBevelBorder(-1,pub_var.sefid,pub_var.sefid,pub_var.sefid,pub_var.sefid));
 }

      /**
       * A null value shows as blanks. Selected cells get pub_var.abi_brith behind white text
       * whether or not they have focus; the only difference is that a focused cell also records
       * its column in colno. Unselected cells use abi.
       */
      public Component getTableCellRendererComponent(JTable table, Object val, boolean isSelected, boolean hasFocus, int row, int column)
      { if (val!=null && val.toString()!=null) n_lable.setText(val.toString());
        else                     n_lable.setText("          ");
        if (isSelected) { rowno=row;
                          if (hasFocus) { colno=column;
                                          n_lable.setForeground(Color.white);
                                          n_lable.setBackground(pub_var.abi_brith);
                                        }
                          else {n_lable.setForeground(Color.white);
                                n_lable.setBackground(pub_var.abi_brith);
                               }
                        }
         else { n_lable.setForeground(Color.WHITE);
                n_lable.setBackground(abi);
               }
    return n_lable;
    }
}
//=*=*=**************************************
public class english_render implements TableCellRenderer
{ JLabel e_lable;
 /**
  * Date column renderer: centred text in pub_var.adad25. A null date shows the same "  /  /  "
  * text that kholase writes into factdate.
  */
 public english_render(JLabel en_lable)
 { e_lable=en_lable;
   e_lable.setOpaque(true);
   e_lable.setFont(pub_var.adad25);
   e_lable.setHorizontalAlignment(SwingConstants.CENTER);
 }

      /**
       * Uses the same selection colouring and the same rowno and colno bookkeeping as
       * PersianRender.
       */
      public Component getTableCellRendererComponent(JTable table, Object val, boolean isSelected, boolean hasFocus, int row, int column)
      { if (val!=null && val.toString()!=null) e_lable.setText(val.toString());
        else                     e_lable.setText("  /  /  ");
        if (isSelected) { rowno=row;
                          if (hasFocus) { colno=column;
                                          e_lable.setForeground(Color.white);
                                          e_lable.setBackground(pub_var.abi_brith);
                                        }
                          else {e_lable.setForeground(Color.white);
                                e_lable.setBackground(pub_var.abi_brith);
                               }
                        }
         else { e_lable.setForeground(Color.white);
                e_lable.setBackground(abi);
               }
    return e_lable;
    }
}
//=*=*=**************************************
public class tik_render implements TableCellRenderer
{ JLabel t_lable;
 /**
  * Used for both the tik and noe columns; it shows the value centred, or a single space when the
  * value is null.
  */
 public tik_render(JLabel en_lable)
 { t_lable=en_lable;
   t_lable.setOpaque(true);
   t_lable.setFont(pub_var.times_bold16);
   t_lable.setHorizontalAlignment(SwingConstants.CENTER);
 }

      public Component getTableCellRendererComponent(JTable table, Object val, boolean isSelected, boolean hasFocus, int row, int column)
      { if (val!=null && val.toString()!=null) t_lable.setText(val.toString());
        else                     t_lable.setText(" ");
        if (isSelected) { rowno=row;
                          if (hasFocus) { colno=column;
                                          t_lable.setForeground(Color.white);
                                          t_lable.setBackground(pub_var.abi_brith);
                                        }
                          else {t_lable.setForeground(Color.white);
                                t_lable.setBackground(pub_var.abi_brith);
                               }
                        }
         else { t_lable.setForeground(Color.white);
                t_lable.setBackground(abi);
               }
    return t_lable;
    }
}
//=*=*=**************************************
public class NumberRender implements TableCellRenderer
{ JLabel d_lable;
 /**
  * Used for the mablagh, fi and tedad columns; the text is right-aligned in pub_var.adad25.
  */
 public NumberRender(JLabel in_lable)
 { d_lable=in_lable;
   d_lable.setOpaque(true);
   d_lable.setFont(pub_var.adad25);
   d_lable.setHorizontalAlignment(SwingConstants.RIGHT);
 }

     public Component getTableCellRendererComponent(JTable table, Object val, boolean isSelected, boolean hasFocus, int row, int column)
      { if (val!=null && val.toString()!=null) d_lable.setText(val.toString());
        else                     d_lable.setText("          ");
        // Non-blank text is parsed with Double.valueOf and regrouped by nf, so 12345.5 shows as
        // 12,345.5 in an English locale; the cell text must therefore parse as a double.
        if (d_lable.getText().toString().trim().length()!=0)
          d_lable.setText(nf.format(Double.valueOf(d_lable.getText())));
        if (isSelected) { rowno=row;
                          if (hasFocus) { colno=column;
                                          d_lable.setForeground(Color.white);
                                          d_lable.setBackground(pub_var.abi_brith);
                                        }
                          else {d_lable.setForeground(Color.white);
                                d_lable.setBackground(pub_var.abi_brith);
                               }
                        }
         else { d_lable.setForeground(Color.white);
                d_lable.setBackground(abi);
               }
    return d_lable;
    }

}
//=*=*=**************************************
public class sanRender implements TableCellRenderer
{ JLabel s_lable;
 /**
  * Renders factno right-aligned in pub_var.adad23 as plain text, without number grouping.
  */
 public sanRender(JLabel in_lable)
 { s_lable=in_lable;
   s_lable.setOpaque(true);
   s_lable.setFont(pub_var.adad23);
   s_lable.setHorizontalAlignment(SwingConstants.RIGHT);
 }

      /**
       * A null value shows as blanks; selection colouring matches the other renderers.
       */
      public Component getTableCellRendererComponent(JTable table, Object val, boolean isSelected, boolean hasFocus, int row, int column)
      { if (val!=null && val.toString()!=null) s_lable.setText(val.toString());
        else                     s_lable.setText("          ");
        if (s_lable.getText().toString().trim().length()!=0)    
        s_lable.setText(s_lable.getText());   
        if (isSelected) { rowno=row;
                          if (hasFocus) { colno=column;
                                          s_lable.setForeground(Color.white);
                                          s_lable.setBackground(pub_var.abi_brith);
                                        }
                          else {s_lable.setForeground(Color.white);
                                s_lable.setBackground(pub_var.abi_brith);
                               }
                        }
         else { s_lable.setForeground(Color.white);
                s_lable.setBackground(abi);
               }
    return s_lable;
    }

}
//=*=*=**********************************************************************************************************************
void read_kharid(QueryDataSet qds_chp)
{
 // Builds the print copy in qds_chp with one row per list row and the same fields, then overwrites
 // mablagh with a unit purchase price for that row's goods. The price is the truncated average
 // sum(mablagh)/sum(tedad) of kharid rows in the date range and store. When that quantity sum is
 // zero, it is taken from the kharid column of the hesab row for the code's three parts. A failure
 // on one row shows a message and the loop moves to the next row.
 pw=new please_wait(null," \u0645\u062d\u0627\u0633\u0628\u0647 \u0645\u06cc\u0627\u0646\u06af\u06cc\u0646 \u062e\u0631\u06cc\u062f  ",false);
 pw.setVisible(true);
 pw.update(pw.getGraphics());
 code_pars cp=new code_pars();
 pub_var.query(qds_chp,"select   mablagh,fi,tedad ,tik ,saheb_nam,factdate,noe_factor,factno ,saheb_hes ,kala_hes ,bon_code ,bon_name    from kharid where factno=-1");
   qds_chp.open();
   qds_chp.setRowId("factno",true);
   //******************************
   qds_kardex.first();
   while (qds_kardex.inBounds())
   {qds_chp.insertRow(false);
    qds_chp.setInt("factno",qds_kardex.getInt("factno"));
    qds_chp.setString("bon_name", qds_kardex.getString("bon_name"));
    qds_chp.setInt("bon_code", qds_kardex.getInt("bon_code"));
    qds_chp.setString("factdate",qds_kardex.getString("factdate"));
    qds_chp.setString("saheb_nam",qds_kardex.getString("saheb_nam"));
    qds_chp.setString("saheb_hes",qds_kardex.getString("saheb_hes"));
    qds_chp.setString("kala_hes",qds_kardex.getString("kala_hes"));
    qds_chp.setString("noe_factor",qds_kardex.getString("noe_factor"));
    qds_chp.setBigDecimal("tedad",qds_kardex.getBigDecimal("tedad"));
    qds_chp.setBigDecimal("fi",qds_kardex.getBigDecimal("fi"));
    // Set to zero here; the pricing loop below replaces it.
    qds_chp.setBigDecimal("mablagh", new BigDecimal(0));
    qds_chp.setString("tik",qds_kardex.getString("tik"));
    qds_kardex.next();
   }

   //**************************************
      String cond="";
      boolean sw=true;
      float ted=0,mab=0;
      String cond_anb=" ";
      QueryDataSet tmp=new QueryDataSet();

      //****************** for multy anbar
      int k=0,m=0,t=0;
      // The store filter is added only in multi-store mode with a nonzero pub_var.temp_int;
      // otherwise all stores are summed.
      if (pub_var.multy_anbar && pub_var.temp_int != 0 ) cond_anb=" AND BON_CODE="+pub_var.temp_int+" ";
   qds_chp.first();
   while (qds_chp.inBounds())
   {pw.update(pw.getGraphics());
    cp.cod_to_name(qds_chp.getString("kala_hes"));
    try
     { if ((pub_var.kol_cod!=0) & (pub_var.moin_cod==0) & (pub_var.taf_cod==0))
       { cond="select  sum(tedad),sum(mablagh)  "+
              "from kharid where substring(kala_hes FROM 1  FOR 4)='"+sql_str(substr(qds_chp.getString("kala_hes"),1,4))+"' AND "+
              "      FACTDATE>= '"+sql_str(pub_var.rcvd)+"' AND FACTDATE<= '"+sql_str(pub_var.wrtd)+"'"+cond_anb;
       }
      if ((pub_var.kol_cod!=0) & (pub_var.moin_cod!=0) & (pub_var.taf_cod==0))
       { cond="select  sum(tedad),sum(mablagh)  "+
              "from kharid where substring(kala_hes FROM 1  FOR 4)='"+sql_str(substr(qds_chp.getString("kala_hes"),1,4))+"' AND "+
              "      substring(kala_hes FROM 6  FOR 4)='"+sql_str(substr(qds_chp.getString("kala_hes"),6,4))+"' AND "+
               "      FACTDATE>= '"+sql_str(pub_var.rcvd)+"' AND FACTDATE<= '"+sql_str(pub_var.wrtd)+"'"+cond_anb;
       }
       if ((pub_var.kol_cod!=0) & (pub_var.moin_cod!=0) & (pub_var.taf_cod!=0) )
       { cond="select  sum(tedad),sum(mablagh)  "+
                "from kharid where kala_hes = '"+sql_str(qds_chp.getString("kala_hes").toString())+"' AND "+
                "      FACTDATE>= '"+sql_str(pub_var.rcvd)+"' AND FACTDATE<= '"+sql_str(pub_var.wrtd)+"'"+cond_anb;
         }
       qds_temp.close();
       pub_var.query(qds_temp,cond);
       qds_temp.open();
       qds_temp.setRowId(qds_temp.getColumn(0).getColumnName(),true);
          // pub_var.substr extracts the three code parts, which are trimmed and parsed as integers
          // for the hesab lookup; a non-numeric part throws and is reported by the catch below.
          k=Integer.valueOf(pub_var.substr(qds_chp.getString("kala_hes"),1,4).trim()).intValue();
          m=Integer.valueOf(pub_var.substr(qds_chp.getString("kala_hes"),6,4).trim()).intValue();
          t=Integer.valueOf(pub_var.substr(qds_chp.getString("kala_hes"),11,4).trim()).intValue();
       // A quantity sum whose integer part is 0 takes the hesab fallback. For example, 10 units
       // costing 1234 in total give |(int)(1234/10)| = 123, with the fraction dropped.
       if (qds_temp.getBigDecimal(0).intValue()!=0)
       {ted=qds_temp.getBigDecimal(0).floatValue();
        mab=qds_temp.getBigDecimal(1).floatValue();
        qds_chp.setBigDecimal("mablagh",new BigDecimal((int)(mab/ted)).abs());

       }
       else
       {  pub_var.query(tmp,"select kharid from hesab where kol="+k+" AND moin="+m+" AND taf="+t);
          tmp.open();
          tmp.setRowId(tmp.getColumn(0).getColumnName(),true);
          mab=tmp.getFloat("kharid");
          tmp.close();
          qds_chp.setBigDecimal("mablagh", new BigDecimal(mab));
       }
       qds_temp.close();
     }
    catch(Exception e1)
    {JOptionPane.showMessageDialog(null,"in read_kharid ->"+e1.getMessage());}
    qds_chp.next();
   }
 pw.dispose();
}
//=*=*=*=*****************************************************************
void read_all()
{ String cond="";
      // Loads the forosh rows for cod in the date range, and for the store when one is set, into
      // qds_kardex. Each becomes a list row with kala_nam in the saheb_nam column, noe_factor " ف
      // ", fi 0, and mablagh net of its share of the invoice discount. Any exception ends the load
      // with a message and keeps the rows inserted so far.
      boolean sw=true;
      String cond_anb=" ";
      BigDecimal kol_ted=new BigDecimal(0);
      BigDecimal takhfife=new BigDecimal(0);
      BigDecimal tmp=new BigDecimal(0);

      if (pub_var.multy_anbar && pub_var.temp_int != 0 ) cond_anb=" AND BON_CODE="+pub_var.temp_int+" ";
 try
 {pw.setTitle("\u062e\u0648\u0627\u0646\u062f\u0646 \u0641\u0627\u06a9\u062a\u0648\u0631\u0647\u0627\u06cc \u0641\u0631\u0648\u0634 ");
  pw.update(pw.getGraphics());

   // Same match depth as in read_kharid, but against cod. substr is 1-based with a length, so
   // substr(cod,6,4) of "0012-0034-0056" is "0034".
   if ((pub_var.kol_cod!=0) & (pub_var.moin_cod==0) & (pub_var.taf_cod==0))
    {cond="select  factno,factdate,saheb_nam,noe_factor,tedad,fi,mablagh  ,saheb_hes,kala_hes,kala_nam,bon_code,bon_name ,tik,takhfif,tot_ted  "+
              "from forosh where substring(kala_hes FROM 1  FOR 4)='"+sql_str(substr(cod,1,4))+"' AND "+
              "      FACTDATE>= '"+sql_str(pub_var.rcvd)+"' AND FACTDATE<= '"+sql_str(pub_var.wrtd)+"'"+cond_anb;
    }
    if ((pub_var.kol_cod!=0) & (pub_var.moin_cod!=0) & (pub_var.taf_cod==0))
    {cond="select  factno,factdate,saheb_nam,noe_factor,tedad,fi,mablagh  ,saheb_hes,kala_hes,kala_nam,bon_code,bon_name,tik,takhfif,tot_ted  "+
              "from forosh where substring(kala_hes FROM 1  FOR 4)='"+sql_str(substr(cod,1,4))+"' AND "+
              "      substring(kala_hes FROM 6  FOR 4)='"+sql_str(substr(cod,6,4))+"' AND "+
               "      FACTDATE>= '"+sql_str(pub_var.rcvd)+"' AND FACTDATE<= '"+sql_str(pub_var.wrtd)+"'"+cond_anb;
     }
    if ((pub_var.kol_cod!=0) & (pub_var.moin_cod!=0) & (pub_var.taf_cod!=0))
    {cond="select  factno,factdate,saheb_nam,noe_factor,tedad,fi,mablagh  ,saheb_hes,kala_hes,kala_nam,bon_code,bon_name ,tik,takhfif,tot_ted"+
                " from forosh where kala_hes = '"+sql_str(cod.toString())+"' AND "+
                "      FACTDATE>= '"+sql_str(pub_var.rcvd)+"' AND FACTDATE<= '"+sql_str(pub_var.wrtd)+"'"+cond_anb;
     }
    pub_var.query(qds_temp,cond);
    qds_temp.open();
    qds_temp.setRowId(qds_temp.getColumn(0).getColumnName(),true);

    sw=true;
    // An empty result leaves qds_kardex empty; otherwise the loop runs once per row, because
    // next() returns false after the last one.
    if (qds_temp.rowCount() == 0) sw=false;
    for (; sw;sw = qds_temp.next())
    { qds_kardex.insertRow(false);
      qds_kardex.setInt("factno",qds_temp.getInt("factno"));
      qds_kardex.setString("bon_name", qds_temp.getString("bon_name"));
      qds_kardex.setInt("bon_code", qds_temp.getInt("bon_code"));
      qds_kardex.setString("factdate",qds_temp.getString("factdate"));
      // kala_nam, not saheb_nam, fills the saheb_nam column.
      qds_kardex.setString("saheb_nam",qds_temp.getString("kala_nam"));
      qds_kardex.setString("saheb_hes",qds_temp.getString("saheb_hes"));
      qds_kardex.setString("kala_hes",qds_temp.getString("kala_hes"));
      qds_kardex.setString("noe_factor"," ف ");
      qds_kardex.setBigDecimal("tedad",qds_temp.getBigDecimal("tedad"));
      takhfife=qds_temp.getBigDecimal("takhfif");
      kol_ted=qds_temp.getBigDecimal("tot_ted");
      tmp=BigDecimal.ZERO;
      // takhfif is spread over the invoice's tot_ted units, computed in float. takhfif 100,
      // tot_ted 20 and tedad 5 give 100/20*5 = 25, so a mablagh of 500 is stored as 475. When
      // either value has integer part 0, no discount is taken.
      if (takhfife.intValue()!=0 & kol_ted.intValue()!=0)
      {tmp=new BigDecimal(takhfife.floatValue()/kol_ted.floatValue());
       tmp=tmp.multiply(qds_temp.getBigDecimal("tedad"));
      }
      qds_kardex.setBigDecimal("mablagh",qds_temp.getBigDecimal("mablagh").add(tmp.negate()));
      qds_kardex.setBigDecimal("fi",new BigDecimal(0));
      qds_kardex.setString("tik",qds_temp.getString("tik"));
    }
   qds_temp.close();
}
catch(Exception e1)
{JOptionPane.showMessageDialog(null," read_all : "+e1.getMessage());
}
}
//*******************************************************************
private void kholase()
{ QueryDataSet tem=new QueryDataSet();
  // Collapses qds_kardex into one row per run of equal kala_hes (ignoring case) and bon_code,
  // which needs the sort set before it is called. Each group keeps the text fields of the run's
  // last row, totals tedad and mablagh, and takes fi as their quotient; rows with tedad 2, 3, 5
  // and mablagh 200, 300, 500 become tedad 10, mablagh 1000, fi 100. Groups are built in tem and
  // copied back over the emptied qds_kardex.
  pub_var.query(tem,"select   mablagh,fi,tedad ,tik ,saheb_nam,factdate,noe_factor,factno ,saheb_hes ,kala_hes ,bon_code ,bon_name    from kharid where factno=-1");

  tem.open();
  tem.setRowId("factno",true);

  //***********************************
  String t="";
  int last_factno=0;
  int last_bon_code=0;
  int bon_code_value=0;
  BigDecimal group_ted=BigDecimal.ZERO;
  BigDecimal group_mab=BigDecimal.ZERO;
  String bon_name_value="";
  String factdate_value="";
  String saheb_nam_value="";
  String saheb_hes_value="";
  String kala_hes_value="";

  qds_kardex.first();
  while (qds_kardex.inBounds())
  {t=qds_kardex.getString("kala_hes"); bon_code_value=qds_kardex.getInt("bon_code");
   // The inner loop consumes one run, and the outer loop restarts at the first row of the next
   // run, so every row lands in exactly one group.
   while(qds_kardex.inBounds() && t.compareToIgnoreCase(qds_kardex.getString("kala_hes"))==0 && qds_kardex.getInt("bon_code")==bon_code_value)
   {  last_factno= qds_kardex.getInt("factno");
   bon_name_value= qds_kardex.getString("bon_name");
   last_bon_code= qds_kardex.getInt("bon_code");
   factdate_value= qds_kardex.getString("factdate");
   saheb_nam_value= qds_kardex.getString("saheb_nam");
   saheb_hes_value= qds_kardex.getString("saheb_hes");
   kala_hes_value=qds_kardex.getString("kala_hes");
   group_ted=group_ted.add(qds_kardex.getBigDecimal("tedad"));
   group_mab=group_mab.add(qds_kardex.getBigDecimal("mablagh"));
   qds_kardex.next();
   }
   tem.insertRow(false);
   tem.setInt("factno",last_factno);
   tem.setString("bon_name",bon_name_value);
   tem.setInt("bon_code",last_bon_code);
   tem.setString("factdate",factdate_value);
   tem.setString("saheb_nam",saheb_nam_value);
   tem.setString("saheb_hes",saheb_hes_value);
   tem.setString("kala_hes",kala_hes_value);
   tem.setString("noe_factor"," ف ");
   tem.setBigDecimal("tedad",group_ted);
   // fi is 0 when the group's quantity has integer part 0, which also avoids dividing by zero.
   tem.setBigDecimal("fi",group_ted.intValue()!=0 ? new BigDecimal(group_mab.doubleValue()/group_ted.doubleValue()) : BigDecimal.ZERO );
   tem.setBigDecimal("mablagh",group_mab);
   tem.setString("tik"," ");
   group_ted=BigDecimal.ZERO;
   group_mab=BigDecimal.ZERO;

  }
  //********************************
  qds_kardex.deleteAllRows();
  int a=0;
  tem.first();
  while(tem.inBounds())
  {qds_kardex.insertRow(false);
   // Copied rows get factno 0 and a blank date pattern rather than the run's values. fi and
   // mablagh pass through pub_var.remove_kama and remove_ashar as text before becoming BigDecimal
   // again.
   qds_kardex.setInt("factno",0);
   qds_kardex.setString("bon_name",tem.getString("bon_name"));
   qds_kardex.setInt("bon_code",tem.getInt("bon_code"));
   qds_kardex.setString("factdate","  /  /  ");
   qds_kardex.setString("saheb_nam",tem.getString("saheb_nam"));
   qds_kardex.setString("saheb_hes",tem.getString("saheb_hes"));
   qds_kardex.setString("kala_hes",tem.getString("kala_hes"));
   qds_kardex.setString("noe_factor",tem.getString("noe_factor"));
   qds_kardex.setBigDecimal("tedad",tem.getBigDecimal("tedad"));
   //******** after removing kama and ashars
   qds_kardex.setBigDecimal("fi",new BigDecimal(pub_var.remove_ashar(pub_var.remove_kama(tem.getBigDecimal("fi").toString()))));
   qds_kardex.setBigDecimal("mablagh",new BigDecimal(pub_var.remove_ashar(pub_var.remove_kama(tem.getBigDecimal("mablagh").toString()))));
   tem.next();
  }
  //***********************************
  tem.cancel();
  tem.close();
  qds_kardex.first();
}
//***********************************************
     final void sort_lastic(int kodom)
     { //******************************
        // Insertion sort of qds_kardex by a key taken from saheb_nam; rows are collected in
        // qds_temp and then copied back. Each row goes before the first qds_temp row whose key
        // compares greater ignoring case, or at the end, so rows with equal keys keep their list
        // order. Because insert_to rebuilds qds_temp on every insertion, n rows cost on the order
        // of n squared row copies.
        String tmp_data="",tmp_size="",tmp_tdata="",tmp_tsize="";
       boolean sw=false;

       qds_temp.close();
       pub_var.query(qds_temp,"select   mablagh,fi,tedad ,tik ,saheb_nam,factdate,noe_factor,factno ,saheb_hes ,kala_hes ,bon_code ,bon_name    from kharid where factno=-1");
       qds_temp.open();
       qds_temp.setRowId("factno",true);
       //******************************
       qds_kardex.first();
       while (qds_kardex.inBounds())
       { sw=false;
         // tmp_size holds the key of the row being placed, and tmp_tsize holds the key of each
         // qds_temp row it is compared with.
         tmp_data= qds_kardex.getString("saheb_nam");
         // Mode 2 uses the last nine characters of saheb_nam on both sides of the comparison;
         // shorter values are padded with leading spaces to nine characters. For "ABC-DE-FG" the
         // key is "FGDEABC".
         if (kodom==2) tmp_size=rev_lastic(pub_var.last_n(tmp_data,9),1);
         // Mode 3 uses the last two characters of the trimmed first 15 characters. For example,
         // "ABCDEFGHIJKL   " gives "KL". Shorter values use as many characters as they have.
         if (kodom==3) {tmp_size= pub_var.first_n(tmp_data,15).trim(); tmp_size=rev(tmp_size);
                       tmp_size=pub_var.first_n(tmp_size,2);
                       tmp_size=rev(tmp_size);
                      }
         qds_temp.first();
         while(qds_temp.inBounds())
         {   tmp_tdata=qds_temp.getString("saheb_nam");
             if (kodom==2) tmp_tsize=rev_lastic(pub_var.last_n(tmp_tdata,9),1);
             if (kodom==3) { tmp_tsize= pub_var.first_n(tmp_tdata,15).trim(); tmp_tsize=rev(tmp_tsize);
                             tmp_tsize=pub_var.first_n(tmp_tsize,2);
                             tmp_tsize=rev(tmp_tsize);
                          }
             // The test is strictly less, so a row never goes ahead of an existing equal key.
             if (tmp_size.compareToIgnoreCase(tmp_tsize)<0)
             {sw=true;
              insert_to(qds_temp, qds_temp.getRow(), qds_kardex,qds_kardex.getRow());
              break;
             }
           qds_temp.next();
         }//***********************************
          if(!sw)
          { qds_temp.insertRow(false);
            qds_temp.setInt("factno",qds_kardex.getInt("factno"));
            qds_temp.setString("bon_name", qds_kardex.getString("bon_name"));
            qds_temp.setInt("bon_code", qds_kardex.getInt("bon_code"));
            qds_temp.setString("factdate",qds_kardex.getString("factdate"));
            qds_temp.setString("saheb_nam",qds_kardex.getString("saheb_nam"));
            qds_temp.setString("saheb_hes",qds_kardex.getString("saheb_hes"));
            qds_temp.setString("kala_hes",qds_kardex.getString("kala_hes"));
            qds_temp.setString("noe_factor",qds_kardex.getString("noe_factor"));
            qds_temp.setBigDecimal("tedad",qds_kardex.getBigDecimal("tedad"));
            qds_temp.setBigDecimal("fi",qds_kardex.getBigDecimal("fi"));
            qds_temp.setBigDecimal("mablagh", qds_kardex.getBigDecimal("mablagh"));
            qds_temp.setString("tik",qds_kardex.getString("tik"));
          }
         qds_kardex.next();
       }
       //'*******************************
       qds_kardex.deleteAllRows();
       qds_temp.first();
       while (qds_temp.inBounds())
       {qds_kardex.insertRow(false);
        qds_kardex.setInt("factno",qds_temp.getInt("factno"));
        qds_kardex.setString("bon_name", qds_temp.getString("bon_name"));
        qds_kardex.setInt("bon_code", qds_temp.getInt("bon_code"));
        qds_kardex.setString("factdate",qds_temp.getString("factdate"));
        qds_kardex.setString("saheb_nam",qds_temp.getString("saheb_nam"));
        qds_kardex.setString("saheb_hes",qds_temp.getString("saheb_hes"));
        qds_kardex.setString("kala_hes",qds_temp.getString("kala_hes"));
        qds_kardex.setString("noe_factor",qds_temp.getString("noe_factor"));
        qds_kardex.setBigDecimal("tedad",qds_temp.getBigDecimal("tedad"));
        qds_kardex.setBigDecimal("fi",qds_temp.getBigDecimal("fi"));
        qds_kardex.setBigDecimal("mablagh", qds_temp.getBigDecimal("mablagh"));
        qds_kardex.setString("tik",qds_temp.getString("tik"));
        qds_temp.next();
      }
       qds_kardex.first();
   }

//**********************************************************
private String rev_lastic(String inn,int kodom)
{String jav="";
 // Mode 1 needs at least nine characters, or substr throws. Mode 2 swaps the first two characters,
 // so "AB" becomes "BA". Any other mode returns an empty string.
 if (kodom==1)
 jav= substr(inn,8,2)+substr(inn,5,2)+substr(inn,1,3);
 if (kodom==2)
 jav= substr(inn,2,1)+substr(inn,1,1);
 return jav;
}
//***********************************************************
//***********************************************************
private String rev(String inn)
{String jav="";
 // Prepends each character in turn, which reverses the string: "abc" gives "cba", and an empty
 // string stays empty.
 for (int j=1;j<=inn.length();j++)
  jav=substr(inn,j,1)+jav;
 return jav;
}
//'************************************************************
private void insert_to(QueryDataSet qdss_tmp,int row_tmp, QueryDataSet qdss_kardex,int row_kardex)
{
 // Rebuilds qdss_tmp with the row of qdss_kardex at row_kardex placed before position row_tmp.
 // Rows 0 to row_tmp-1 are copied to a fresh dataset, then that row, then the rest, and the result
 // replaces qdss_tmp's contents. With qdss_tmp holding A and C, row_tmp 1 and new row B, it ends
 // as A, B, C. qdss_kardex is left on row_kardex.
 QueryDataSet tmp=new QueryDataSet();
 pub_var.query(tmp,"select   mablagh,fi,tedad ,tik ,saheb_nam,factdate,noe_factor,factno ,saheb_hes ,kala_hes ,bon_code ,bon_name    from kharid where factno=-1");
 tmp.open();
 tmp.setRowId("factno",true);
 qdss_tmp.first();
 while (qdss_tmp.getRow() < row_tmp & qdss_tmp.inBounds())
 { tmp.insertRow(false);
   tmp.setInt("factno",qdss_tmp.getInt("factno"));
   tmp.setString("bon_name", qdss_tmp.getString("bon_name"));
   tmp.setInt("bon_code", qdss_tmp.getInt("bon_code"));
   tmp.setString("factdate",qdss_tmp.getString("factdate"));
   tmp.setString("saheb_nam",qdss_tmp.getString("saheb_nam"));
   tmp.setString("saheb_hes",qdss_tmp.getString("saheb_hes"));
   tmp.setString("kala_hes",qdss_tmp.getString("kala_hes"));
   tmp.setString("noe_factor",qdss_tmp.getString("noe_factor"));
   tmp.setBigDecimal("tedad",qdss_tmp.getBigDecimal("tedad"));
   tmp.setBigDecimal("fi",qdss_tmp.getBigDecimal("fi"));
   tmp.setBigDecimal("mablagh",qdss_tmp.getBigDecimal("mablagh"));
   tmp.setString("tik",qdss_tmp.getString("tik"));
   qdss_tmp.next();
 }
  qdss_kardex.goToRow(row_kardex);
  // ...then add the value of the Record at  row_kardex (parameter)
  tmp.insertRow(false);
  tmp.setInt("factno",qdss_kardex.getInt("factno"));
  tmp.setString("bon_name", qdss_kardex.getString("bon_name"));
  tmp.setInt("bon_code", qdss_kardex.getInt("bon_code"));
  tmp.setString("factdate",qdss_kardex.getString("factdate"));
  tmp.setString("saheb_nam",qdss_kardex.getString("saheb_nam"));
  tmp.setString("saheb_hes",qdss_kardex.getString("saheb_hes"));
  tmp.setString("kala_hes",qdss_kardex.getString("kala_hes"));
  tmp.setString("noe_factor",qdss_kardex.getString("noe_factor"));
  tmp.setBigDecimal("tedad",qdss_kardex.getBigDecimal("tedad"));
  tmp.setBigDecimal("fi",qdss_kardex.getBigDecimal("fi"));
  tmp.setBigDecimal("mablagh", qdss_kardex.getBigDecimal("mablagh"));
  tmp.setString("tik",qdss_kardex.getString("tik"));

  // The first loop stopped with the cursor on row_tmp, so this loop continues from there with the
  // remaining rows.
  while (qdss_tmp.inBounds())
  { tmp.insertRow(false);
    tmp.setInt("factno",qdss_tmp.getInt("factno"));
    tmp.setString("bon_name", qdss_tmp.getString("bon_name"));
    tmp.setInt("bon_code", qdss_tmp.getInt("bon_code"));
    tmp.setString("factdate",qdss_tmp.getString("factdate"));
    tmp.setString("saheb_nam",qdss_tmp.getString("saheb_nam"));
    tmp.setString("saheb_hes",qdss_tmp.getString("saheb_hes"));
    tmp.setString("kala_hes",qdss_tmp.getString("kala_hes"));
    tmp.setString("noe_factor",qdss_tmp.getString("noe_factor"));
    tmp.setBigDecimal("tedad",qdss_tmp.getBigDecimal("tedad"));
    tmp.setBigDecimal("fi",qdss_tmp.getBigDecimal("fi"));
    tmp.setBigDecimal("mablagh",qdss_tmp.getBigDecimal("mablagh"));
    tmp.setString("tik",qdss_tmp.getString("tik"));
    qdss_tmp.next();
   }
 //DeleteAll
  qdss_tmp.deleteAllRows();
  tmp.first();
  while (tmp.inBounds())  //*********************************
  { qdss_tmp.insertRow(false);
    qdss_tmp.setInt("factno",tmp.getInt("factno"));
    qdss_tmp.setString("bon_name", tmp.getString("bon_name"));
    qdss_tmp.setInt("bon_code", tmp.getInt("bon_code"));
    qdss_tmp.setString("factdate",tmp.getString("factdate"));
    qdss_tmp.setString("saheb_nam",tmp.getString("saheb_nam"));
    qdss_tmp.setString("saheb_hes",tmp.getString("saheb_hes"));
    qdss_tmp.setString("kala_hes",tmp.getString("kala_hes"));
    qdss_tmp.setString("noe_factor",tmp.getString("noe_factor"));
    qdss_tmp.setBigDecimal("tedad",tmp.getBigDecimal("tedad"));
    qdss_tmp.setBigDecimal("fi",tmp.getBigDecimal("fi"));
    qdss_tmp.setBigDecimal("mablagh",tmp.getBigDecimal("mablagh"));
    qdss_tmp.setString("tik",tmp.getString("tik"));
    tmp.next();
  }
  tmp.cancel();
  tmp.close();
}
//****************************************************************************************************



}// Class
