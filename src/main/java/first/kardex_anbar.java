/*
 * Builds a dialog that lists every movement for one warehouse code in a single in-memory dataset.
 * read_all copies rows from kharid_kha, kharid, forosh, bkharid, bforosh and both sides of
 * enteghal into qds_kardex, and tags each row with a noe_factor code. read_ras_chk_forosh then
 * fills tasv_date for rows whose code contains "ف". Only after that is the dataset sorted, bound
 * to jdbTable1 and totalled: calcul_mandeh fills the three summary fields, and show_tah_jam keeps
 * a running quantity and amount total in tot_ted and tot_mab. The keyboard handlers must call
 * show_tah_jam in step with every cursor move, or the running total stops matching the current
 * row.
 */
package first;

import com.borland.dbswing.CustomColumnsDescriptor;
import com.borland.dbswing.JdbTable;
import com.borland.dbswing.TableScrollPane;
import com.borland.dx.dataset.SortDescriptor;
import com.borland.dx.sql.dataset.QueryDataSet;
import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import date_tools.code_pars;
import date_tools.please_wait;
import date_tools.tole;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.ComponentOrientation;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.math.BigDecimal;
import java.text.NumberFormat;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.ToolTipManager;
import javax.swing.border.EtchedBorder;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import variables.pub_var;

/**
 * The dialog owns both datasets and the totals. Every interaction goes through the key listener on
 * jdbTable1, so most methods hand focus back to that table when they finish.
 */
public class kardex_anbar extends JDialog {
  /**
   * Sets the maximum number of rows one Page Up or Page Down moves. Each of those rows also passes
   * through show_tah_jam.
   */
  int line_per_page=17;
  NumberFormat nf=NumberFormat.getInstance();
  Double double_class=new Double(0);

  BorderLayout borderLayout1 = new BorderLayout();
  JDialog last_frm=this;
  JPanel jPanel1 = new JPanel();
  TableScrollPane tableScrollPane1 = new TableScrollPane();
  JPanel jPanel2 = new JPanel();
  JdbTable jdbTable1 = new JdbTable();
  /**
   * Starts empty with the column layout of kharid and receives every row built by read_all. Column
   * positions 0 to 7 are shown and 8 to 11 are hidden, so the select list order in jbInit must not
   * change.
   */
  QueryDataSet qds_kardex = new QueryDataSet();
  /**
   * Scratch dataset that read_all reopens for each source table in turn. It is closed after each
   * one, so only one source is open at a time.
   */
  QueryDataSet qds_temp=new QueryDataSet();
  /**
   * Written by the cell renderers whenever they paint a selected cell, so these always hold the
   * last painted selection, not a value the key handlers compute.
   */
  int rowno=0;int colno=0;
  String cod;
  /**
   * Running totals of tedad and mablagh from the first row down to the current one. A row counts
   * as positive for خ (after trimming), "ب ف", "جمع" and "ب مصرف", and as negative for every other
   * code.
   */
  BigDecimal tot_ted=new BigDecimal(0);
  BigDecimal tot_mab=new BigDecimal(0);
  JLabel lbl_vorod = new JLabel("جمع ورود");
  JTextField txt_vorod = new JTextField();
  JLabel lbl_khoroj = new JLabel("جمع خروج");
  JTextField txt_khoroj = new JTextField();
  JLabel lbl_mandeh = new JLabel("مانده");
  JTextField txt_mandeh = new JTextField(" ");
  JLabel lbl_jam_mab= new JLabel("");
  JLabel lbl_jam_ted= new JLabel("");
  JLabel lbl_name_bongah= new JLabel("");
  JLabel lbl_name= new JLabel(" نام انبار ");
  code_pars c_p=new code_pars();
  /**
   * Progress dialog shared by jbInit, read_all and read_ras_chk_forosh, which retitle it as they
   * go. It must exist before read_all runs and is disposed right after both reads.
   */
  JDialog pw = null;
  TableColumn col_mablagh;
  TableColumn col_fi;
  TableColumn col_tedad;
  TableColumn col_tasv;
  TableColumn col_noe;
  TableColumn col_factno;
  TableColumn col_saheb_nam;
  TableColumn col_tarykh;
  Color abi = new Color(0, 0, 120);
  int sn_no=0;
  /**
   * Loop flag for Page Up and Page Down. It turns false as soon as prior() or next() reports it
   * could not move.
   */
  boolean sww=false;
  /**
   * Warehouse code that is concatenated into every source query in read_all. It must be set before
   * jbInit runs.
   */
  int tbon_cod=0;
 JButton butt_kholase;
 String tbon_nam="";
  /**
   * Stores the warehouse name and code before jbInit, because jbInit reads the data right away. An
   * exception during setup is only printed, so the dialog can still appear half built.
   */
  public kardex_anbar(Frame frame, String title, boolean modal, String b_n,int tboncod) {
    super(frame, title, modal);
     tbon_cod=tboncod;tbon_nam=b_n;
    try {
      jbInit();
      this.pack();
    } catch (Exception exception) {
      exception.printStackTrace();
    }
  }

  /**
   * Loads and computes the data first, then builds the table, the key handling and the two panels.
   * The sort and the totals depend on the rows that read_all and read_ras_chk_forosh have
   * produced.
   */
  private void jbInit() throws Exception {

 // jPanel1 is added again at NORTH further down. Adding the same component a second time moves it,
 // so it ends up above the table.
 this.getContentPane().add(jPanel1, BorderLayout.WEST);
   this.setCursor(pub_var.hand_cursor);
   // The condition factno=-1 is meant to return no rows, which leaves an empty dataset carrying
   // kharid's twelve columns in this exact order for read_all to fill.
   pub_var.query(qds_kardex, "select   mablagh ,fi ,tedad ,tasv_date ," +
                                 "saheb_nam ,factdate ,noe_factor ,factno ," +
                                 "saheb_hes ,kala_hes ,bon_code ,bon_name  " +
                                 "  from kharid where factno=-1");
   qds_kardex.open();
   qds_kardex.setRowId("factno",true);
   // Non-modal, so construction goes on while it is visible. The forced repaint is needed because
   // the reading runs on the same thread and would otherwise block painting.
   pw = new please_wait(null,
      "خواندن اطلاعات", false);
   pw.setVisible(true);
   pw.update(pw.getGraphics());
   try {
   read_all();

   read_ras_chk_forosh();
   } finally {
   // Inside finally, so the wait dialog closes even when reading throws.
   pw.dispose();
   }

   // Both flags mean not descending. Rows end up grouped by noe_factor and ordered by factdate
   // within each group. This runs after read_ras_chk_forosh, which relies on the insertion order
   // instead.
   qds_kardex.setSort(new SortDescriptor("", new String[]{"noe_factor","factdate"},
                                            new boolean[] {false, false}, null,
                                             0));
   jdbTable1.setDataSet(qds_kardex);
   // On an empty dataset the summary fields keep their initial text and no running total is shown.
   if (qds_kardex.getRowCount()>=1)
      {
       qds_kardex.first();
       calcul_mandeh();
       // calcul_mandeh leaves the cursor at the end of the data, so it is moved back to the first
       // row before the running total starts from that row.
       qds_kardex.first();
       show_tah_jam(0);
       lbl_name_bongah.setText(qds_kardex.getString("bon_name"));
      }
     // The key listener is attached to jdbTable1, so the table must hold focus for any shortcut to
     // work.
     jdbTable1.requestFocus(true);
    jdbTable1.getTableHeader().setFont(pub_var.times_bold16);
    jdbTable1.setFont(pub_var.times_bold16);
    jdbTable1.setGridColor(java.awt.Color.white.darker());
    jdbTable1.setBorder(BorderFactory.createLineBorder(Color.cyan,1));
    jdbTable1.setRowHeight(35);
    jdbTable1.setIntercellSpacing(new Dimension(3,3));
    jdbTable1.setPopupMenuEnabled(false);
    jdbTable1.setColumnSortEnabled(true);
    jdbTable1.setForeground(Color.LIGHT_GRAY);
    jdbTable1.setBackground(abi);
    jdbTable1.setEditable(false);
    ToolTipManager.sharedInstance().setEnabled(true);
    ToolTipManager.sharedInstance().setInitialDelay(1);

  // Column widths are fractions of the screen width. For example, at x=1280 they are 213, 160,
  // 118, 142, 300, 128, a fixed 60, and 88 pixels.
  int  x = Toolkit.getDefaultToolkit().getScreenSize().width;
  int  y = Toolkit.getDefaultToolkit().getScreenSize().height;
    col_mablagh = new TableColumn(0);
    col_mablagh.setPreferredWidth(x / 6);
    col_mablagh.setHeaderValue("مبلغ");
    col_fi = new TableColumn(1);
    col_fi.setPreferredWidth(x / 8);
    col_fi.setHeaderValue("\u0641\u06cc");
    col_tedad = new TableColumn(2);
    col_tedad.setPreferredWidth(x / 10-10);
    col_tedad.setHeaderValue("تعداد");
    col_tasv = new TableColumn(3);
    col_tasv.setPreferredWidth(x / 9);
    col_tasv.setHeaderValue("راس چک");
    col_saheb_nam = new TableColumn(4);
    col_saheb_nam.setPreferredWidth((x / 4)-20);
    col_saheb_nam.setHeaderValue("نام");
    col_tarykh = new TableColumn(5);
    col_tarykh.setPreferredWidth(x / 10);
    col_tarykh.setHeaderValue("\u062a\u0627\u0631\u06cc\u062e");
    col_noe = new TableColumn(6);
    col_noe.setPreferredWidth(60);
    col_noe.setHeaderValue("نوع");
    col_factno = new TableColumn(7);
    col_factno.setPreferredWidth(x / 13-10);
    col_factno.setHeaderValue("فاکتور");

  int z=x-((x/6)+(x/8)+(x/10)+(x/3)+10+(x/10)+30+(x/13)+(x/15));
    // Maps dataset columns 0 to 7 onto the prepared TableColumns. Columns 8 to 11 (saheb_hes,
    // kala_hes, bon_code, bon_name) are hidden but still read by the Delete handler and the name
    // label.
    jdbTable1.setCustomColumns(new CustomColumnsDescriptor(new int[]{0, 1,2,3,4,5,6,7},
                                                          new TableColumn[]{col_mablagh, col_fi,col_tedad,col_tasv,col_saheb_nam,col_tarykh,
                                                          col_noe,col_factno}));
   jdbTable1.setHiddenColumns(new int[]{8,9,10,11});
    jdbTable1.removeEditor();

  JLabel tarykh_lable = new JLabel(" ");
 // Each renderer gets its own single label and reuses it for every cell in its column, changing
 // only its text and colours.
 col_tarykh.setCellRenderer(new english_render(tarykh_lable));

  JLabel factno_lable = new JLabel(" ");
 col_factno.setCellRenderer(new sanRender(factno_lable));

  JLabel noe_lable = new JLabel(" ");
 // The legend is attached to the label that tik_render returns, so it shows when the pointer rests
 // on a noe cell. The tooltip manager is set to a 1 ms initial delay above.
 noe_lable.setToolTipText("\u062e = \u062e\u0631\u06cc\u062f / \u0641 = \u0641\u0631\u0648\u0634 / \u0628 \u0641 = \u0628\u0631\u06af\u0634\u062a \u0627\u0632 \u0641\u0631\u0648\u0634 /  \u0628 \u062e = \u0628\u0631\u06af\u0634\u062a \u0627\u0632 \u062e\u0631\u06cc\u062f / \u06a9\u0633\u0631= \u0627\u0646\u062a\u0642\u0627\u0644/ \u062c\u0645\u0639= \u0627\u0646\u062a\u0642\u0627\u0644 ");
 col_noe.setCellRenderer(new tik_render(noe_lable));

  JLabel tas_lable = new JLabel(" ");
 col_tasv.setCellRenderer(new sanRender(tas_lable));

 JTextField  saheb_lable=new  JTextField(" ");
  col_saheb_nam.setCellRenderer(new PersianRender(saheb_lable));

  JLabel tedad_lable = new JLabel(" ");
  col_tedad.setCellRenderer(new NumberRender(tedad_lable));

  JLabel fi_lable = new JLabel(" ");
 col_fi.setCellRenderer(new NumberRender(fi_lable));

  JLabel mablagh_lable = new JLabel(" ");
  col_mablagh.setCellRenderer(new NumberRender(mablagh_lable));

// Moves handled here call next() or prior() on qds_kardex directly, so each one pairs the move
// with show_tah_jam. Delete, Enter, Space and the arrow and page keys are consumed, which stops
// the table's own key bindings from running.
jdbTable1.addKeyListener(new KeyAdapter()
      {
      public void keyTyped(KeyEvent e) {

      }

      public void keyPressed(KeyEvent e) {
       switch(e.getKeyCode()) {
          // Clears tik on the source row in the table matching this row's type. The row is matched
          // by factno, the item column and tedad, plus the bon code when pub_var.multy_anbar is
          // set. Any SQL error is shown in a message. Afterwards the cursor steps down one row unless it is
          // on the last.
          case KeyEvent.VK_DELETE:{
              e.consume();
              try {
                // The match is exact apart from letter case, so the spaces around خ and ف must be
                // the same as the text read_all writes. Rows from kharid_kha also carry " خ " and
                // therefore update kharid too.
                if (qds_kardex.getString("noe_factor").compareToIgnoreCase(" خ ")==0)  {
                 pub_var.stmt_data.execute( "update kharid set tik=' ' "+" where factno="+
                                            qds_kardex.getInt("factno")+" AND kala_hes="+"'"+
                                            String.valueOf(qds_kardex.getString("kala_hes")).replace("'","''")+"' AND  tedad="+qds_kardex.getBigDecimal("tedad")+
                                (pub_var.multy_anbar ? " AND bon_code="+qds_kardex.getInt("bon_code"):" "));
               }
                if (qds_kardex.getString("noe_factor").compareToIgnoreCase(" ف ")==0)  {
                 pub_var.stmt_data.execute( "update forosh set tik=' ' "+" where factno="+
                                            qds_kardex.getInt("factno")+" AND kala_hes="+"'"+
                                            String.valueOf(qds_kardex.getString("kala_hes")).replace("'","''")+"' AND  tedad="+qds_kardex.getBigDecimal("tedad")+
                                (pub_var.multy_anbar ? " AND bon_code="+qds_kardex.getInt("bon_code"):" "));
               }
                if (qds_kardex.getString("noe_factor").compareToIgnoreCase("ب خ")==0)  {
                 pub_var.stmt_data.execute( "update bkharid set tik=' ' "+" where factno="+
                                            qds_kardex.getInt("factno")+" AND kala_hes="+"'"+
                                            String.valueOf(qds_kardex.getString("kala_hes")).replace("'","''")+"' AND  tedad="+qds_kardex.getBigDecimal("tedad")+
                                 (pub_var.multy_anbar ? " AND bon_code="+qds_kardex.getInt("bon_code"):" "));
               }
                if (qds_kardex.getString("noe_factor").compareToIgnoreCase("ب ف")==0)  {
                 pub_var.stmt_data.execute( "update bforosh set tik=' ' "+" where factno="+
                                            qds_kardex.getInt("factno")+" AND kala_hes="+"'"+
                                            String.valueOf(qds_kardex.getString("kala_hes")).replace("'","''")+"' AND  tedad="+qds_kardex.getBigDecimal("tedad")+
                                 (pub_var.multy_anbar ? " AND bon_code="+qds_kardex.getInt("bon_code"):" "));
               }
                if (qds_kardex.getString("noe_factor").compareToIgnoreCase("کسر")==0)  {
                 pub_var.stmt_data.execute( "update enteghal set tik=' ' "+" where factno="+
                                            qds_kardex.getInt("factno")+" AND az_hes="+"'"+
                                            String.valueOf(qds_kardex.getString("kala_hes")).replace("'","''")+"' AND  tedad="+qds_kardex.getBigDecimal("tedad")+
                                 (pub_var.multy_anbar ? " AND az_bon_code="+qds_kardex.getInt("bon_code"):" "));

                }
                if (qds_kardex.getString("noe_factor").compareToIgnoreCase("جمع")==0)  {
                 pub_var.stmt_data.execute( "update enteghal set tik=' ' "+" where factno="+
                                            qds_kardex.getInt("factno")+" AND be_hes="+"'"+
                                            String.valueOf(qds_kardex.getString("kala_hes")).replace("'","''")+"' AND  tedad="+qds_kardex.getBigDecimal("tedad")+
                                 (pub_var.multy_anbar ? " AND be_bon_code="+qds_kardex.getInt("bon_code"):" "));

                }
          }catch(Exception er) {JOptionPane.showMessageDialog(null,er.getMessage());}
              // Only the database row is changed. qds_kardex, the summary fields and the running
              // total are left as they were.
              if (qds_kardex.getRow()==qds_kardex.getRowCount()-1) {e.consume();break;}
              qds_kardex.next(); show_tah_jam(1); break;
            }

          // Besides the message, it returns to the first row and restarts the running total from
          // that row alone.
          case KeyEvent.VK_F8:{JOptionPane.showMessageDialog(null,"چاپ این قسمت آماده نشده");
              if (qds_kardex.getRowCount()>=1){qds_kardex.first();show_tah_jam(0);}
              break;}

          case KeyEvent.VK_UP:
                  {e.consume();
              // show_tah_jam(-1) runs before prior() so that it removes the contribution of the
              // row being left. The total then covers rows 0 to the new current row.
              if (qds_kardex.getRow()!=0&&qds_kardex.rowCount()!=0){show_tah_jam(-1);
              qds_kardex.prior();
              lbl_name_bongah.setText(qds_kardex.getString("bon_name"));
              break;}
              else{e.consume();break;}

           }

          case KeyEvent.VK_DOWN:
           { e.consume();
              // Here next() runs first, and show_tah_jam(1) then adds the newly current row. This
              // is the mirror of the up-arrow order.
              if ((qds_kardex.getRow()!=qds_kardex.getRowCount()-1)&&qds_kardex.rowCount()!=0)
                    {qds_kardex.next();
                       lbl_name_bongah.setText(qds_kardex.getString("bon_name"));
                    show_tah_jam(1);
                  break;}
              else{e.consume();break;}
          }

          case KeyEvent.VK_PAGE_UP:
          { e.consume();sww=true;
              // Moves up to 17 rows and stops at row 0. For example, from row 5 it takes five
              // steps and removes rows 5 down to 1, leaving only row 0 in the total.
              for (int j=1;j<=line_per_page && sww && qds_kardex.row()>0 ;j++) {
              show_tah_jam(-1); sww =qds_kardex.prior();}
              lbl_name_bongah.setText(qds_kardex.getString("bon_name"));
            break;}

          case KeyEvent.VK_PAGE_DOWN:
          { e.consume();sww=true;
              // Stops one row before the last, so at most 17 rows are added. Each step adds the
              // row it lands on.
              for (int j=1;j<=line_per_page && sww && qds_kardex.row()<qds_kardex.rowCount()-1  ;j++)
              {sww =qds_kardex.next();show_tah_jam(1);}
              lbl_name_bongah.setText(qds_kardex.getString("bon_name"));
             break;
          }
          case KeyEvent.VK_HOME:
          { e.consume();if (qds_kardex.getRowCount()>=1){qds_kardex.first();show_tah_jam(0); } lbl_name_bongah.setText(qds_kardex.getString("bon_name"));
             break;
          }
         case KeyEvent.VK_END:
          { e.consume();if (qds_kardex.getRowCount()>=1){qds_kardex.first(); show_tah_jam(0);
                                                         // The loop runs while inBounds() holds, and last()
                                                         // afterwards puts the cursor on the final row, whose
                                                         // contribution is already counted.
                                                         qds_kardex.next(); while(qds_kardex.inBounds()){
                                                            if ((qds_kardex.getString("noe_factor").trim().compareToIgnoreCase("خ")!=0)&&
                                                            (qds_kardex.getString("noe_factor").compareToIgnoreCase("ب ف")!=0)&&
                                                            (qds_kardex.getString("noe_factor").compareToIgnoreCase("جمع")!=0)&&
                                                           (qds_kardex.getString("noe_factor").compareToIgnoreCase("ب مصرف")!=0)
                                                             )
                                                            {tot_ted=tot_ted.add(qds_kardex.getBigDecimal("tedad").negate()); tot_mab=tot_mab.add(qds_kardex.getBigDecimal("mablagh").negate());}
                                                          else
                                                           {tot_ted=tot_ted.add(qds_kardex.getBigDecimal("tedad")); tot_mab=tot_mab.add(qds_kardex.getBigDecimal("mablagh"));
                                                            }

                                                          qds_kardex.next(); }
                                                         lbl_jam_ted.setText(nf.format(tot_ted)); lbl_jam_mab.setText(nf.format(tot_mab));
                                                            lbl_name_bongah.setText(qds_kardex.getString("bon_name"));
                                                       qds_kardex.last(); jdbTable1.requestFocus(true);   }          break;
          }

          case KeyEvent.VK_F12:
           {
           {qds_kardex.first();
             while(qds_kardex.inBounds())
             {
                 qds_kardex.setBigDecimal("fi",BigDecimal.ZERO);
                 qds_kardex.setBigDecimal("mablagh",BigDecimal.ZERO);
                 qds_kardex.next();
             }

             // After the table is rebound to the dataset, the same eight visible columns and four
             // hidden columns are applied again.
             jdbTable1.setDataSet(qds_kardex);
             jdbTable1.setCustomColumns(new CustomColumnsDescriptor(new int[]{0, 1,2,3,4,5,6,7},
                                                          new TableColumn[]{col_mablagh, col_fi,col_tedad,col_tasv,col_saheb_nam,col_tarykh,
                                                          col_noe,col_factno}));
             jdbTable1.setHiddenColumns(new int[]{8,9,10,11});
             qds_kardex.first();
           } break; }
          case KeyEvent.VK_ESCAPE:
          {exit_proc();
                  break;
          }
     // Consumed so that the table's own Enter and Space bindings, such as moving the selection, do
     // not run.
     case KeyEvent.VK_ENTER:
			     {
                   e.consume();
				   break;
             }
      case KeyEvent.VK_SPACE:
			     {
                   e.consume();
				   break;
             }
             default:break;
        }
      }
      public void keyReleased(KeyEvent e) {
      }
    });


    // The icon is loaded from the images folder under pub_var.source_path, and the button is
    // placed in jPanel1 below.
    Image im1=Toolkit.getDefaultToolkit().getImage(pub_var.source_path+"/images/print.png");   butt_kholase= new JButton("گزارش خلاصه");
    butt_kholase.setFont(new Font("times", Font.PLAIN, 20));
    butt_kholase.setForeground(Color.blue);
    butt_kholase.setHorizontalAlignment(SwingConstants.CENTER);
    butt_kholase.setBorder(BorderFactory.createRaisedBevelBorder());
    butt_kholase.setIcon( new ImageIcon(im1));




    txt_vorod.setPreferredSize(new Dimension(300, 23));
    txt_vorod.setHorizontalAlignment(SwingConstants.RIGHT);
    txt_vorod.setBorder(BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.LOWERED,Color.black,Color.black,Color.black,Color.black));
    txt_vorod.setFont(pub_var.farsi21);
    txt_vorod.setOpaque(true);
    txt_vorod.applyComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
    txt_vorod.setForeground(Color.black);
    txt_vorod.setBackground(Color.white);

    txt_khoroj.setPreferredSize(new Dimension(300, 23));
    txt_khoroj.setHorizontalAlignment(SwingConstants.RIGHT);
    txt_khoroj.setBorder(BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.LOWERED,Color.black,Color.black,Color.black,Color.black));
    txt_khoroj.setFont(pub_var.farsi21);
    txt_khoroj.setOpaque(true);
    txt_khoroj.applyComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
    txt_khoroj.setForeground(Color.black);
    txt_khoroj.setBackground(Color.white);

    lbl_vorod.setPreferredSize(new Dimension(100, 23));
    lbl_vorod.setHorizontalAlignment(SwingConstants.RIGHT);
    lbl_vorod.setFont(pub_var.times_bold16);

    lbl_khoroj.setPreferredSize(new Dimension(100, 23));
    lbl_khoroj.setHorizontalAlignment(SwingConstants.RIGHT);
    lbl_khoroj.setFont(pub_var.times_bold16);

    // txt_mandeh starts with a single space, so caret position 1 is valid at this point.
    txt_mandeh.setCaretPosition(1);
   txt_mandeh.applyComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
   txt_mandeh.setCursor(pub_var.felesh_cursor);
    txt_mandeh.setPreferredSize(new Dimension(200, 28));
    txt_mandeh.setBorder(BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.LOWERED,Color.black,Color.black,Color.black,Color.black));
    txt_mandeh.setFont(pub_var.farsi21);
    txt_mandeh.setBackground(Color.orange);

    lbl_mandeh.setFont(pub_var.times_bold16);
    lbl_mandeh.setPreferredSize(new Dimension(100, 23));
    lbl_mandeh.setHorizontalAlignment(SwingConstants.RIGHT);

     x = Toolkit.getDefaultToolkit().getScreenSize().width;
     y = Toolkit.getDefaultToolkit().getScreenSize().height;
    // Panel height scales with the screen. For example, y=1024 gives a height of 141 here and 60
    // for jPanel2 below.
    jPanel1.setLayout(new XYLayout(x,(y / 7)-5));
   jPanel1.add(butt_kholase, new XYConstraints( 50, y / 30, 180, -1));

    jPanel1.add(lbl_vorod,       new XYConstraints(x*41/60+5,y/50-1,x/9,-1));
    jPanel1.add(lbl_khoroj,       new XYConstraints(x*41/60+5,y/20+5,x/9,-1));
   jPanel1.add(txt_vorod,       new XYConstraints(x*35/70,y/50-5,x/5,30));
   jPanel1.add(txt_khoroj,       new XYConstraints(x*35/70,(y / 20)+8,x/5,30));
   jPanel1.add(lbl_mandeh,       new XYConstraints(x*35/40,y/35-1,x/10,-1));
   jPanel1.add(txt_mandeh,       new XYConstraints(x*66/80,y/35-1,x/9,-1));

    tableScrollPane1.getViewport().add(jdbTable1);
  tableScrollPane1.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
tableScrollPane1.getViewport().setBackground(Color.BLUE.darker().darker());
     jPanel1.setBackground(Color.LIGHT_GRAY);
     jPanel2.setBackground(Color.LIGHT_GRAY);

   lbl_jam_mab.setOpaque(true);
  lbl_jam_mab.setFont(pub_var.adad25.deriveFont(23f));
  lbl_jam_mab.setPreferredSize(new Dimension(400, 30));
  lbl_jam_mab.setForeground(Color.BLACK);
  lbl_jam_mab.setBackground(Color.ORANGE.darker());
  lbl_jam_mab.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
  lbl_jam_mab.setHorizontalAlignment(SwingConstants.RIGHT);

  lbl_jam_ted.setOpaque(true);
  lbl_jam_ted.setFont(pub_var.adad25.deriveFont(23f));
  lbl_jam_ted.setPreferredSize(new Dimension(400, 30));
  lbl_jam_ted.setForeground(Color.BLACK);
  lbl_jam_ted.setBackground(Color.orange.darker());
  lbl_jam_ted.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
  lbl_jam_ted.setHorizontalAlignment(SwingConstants.RIGHT);

   lbl_name_bongah.setOpaque(true);
  lbl_name_bongah.setFont(pub_var.adad25.deriveFont(21f));
  lbl_name_bongah.setPreferredSize(new Dimension(400, 30));
  lbl_name_bongah.setForeground(Color.BLACK);
  lbl_name_bongah.setBackground(Color.orange.darker());
  lbl_name_bongah.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
  lbl_name_bongah.setHorizontalAlignment(SwingConstants.RIGHT);

  lbl_name.setFont(pub_var.farsi20);
  lbl_name.setPreferredSize(new Dimension(400, 30));
  lbl_name.setForeground(Color.BLACK);
  lbl_name.setBackground(Color.white.darker());
  lbl_name.setHorizontalAlignment(SwingConstants.RIGHT);

   JLabel jbl1=new JLabel(" Esc = بازگشت ");
   JLabel jbl2=new JLabel("     =     ");

    jbl1.setFont(pub_var.times_bold16);
        jbl2.setFont(pub_var.times_bold16);

        jbl1.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
         jbl2.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
   x = Toolkit.getDefaultToolkit().getScreenSize().width;
     y = Toolkit.getDefaultToolkit().getScreenSize().height;
  jPanel2.setLayout(new XYLayout(x,(y/20)+9));

   jPanel2.add(lbl_jam_mab,       new XYConstraints(x*3/100-2,y/90-5,x/6-2,-1));
   jPanel2.add(lbl_jam_ted,       new XYConstraints(x*30/100+2,y/90-5,x/8,-1));
   // The warehouse name label and its caption are added only when pub_var.multy_anbar is set.
   // Without it, lbl_name_bongah is still updated but never shown.
   if (pub_var.multy_anbar)
   {
   jPanel2.add(lbl_name_bongah,       new XYConstraints(x*74/100,y/90-5,x/6,-1));
   jPanel2.add(lbl_name,       new XYConstraints(x*91/100,y/90-5,x/16,-1));
   }

     // BorderLayout gives the summary panel the top, the table the centre and the totals the
     // bottom.
     this.getContentPane().add(jPanel1, BorderLayout.NORTH);
    this.getContentPane().add(tableScrollPane1, BorderLayout.CENTER);
    this.getContentPane().add(jPanel2, BorderLayout.SOUTH);

    addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent e) {
        exit_proc();
      }

      // Every time the window becomes active, focus returns to the table so the key listener keeps
      // receiving keys.
      public void windowActivated(WindowEvent e) {
        jdbTable1.requestFocus(true);
         }
    });
    // Column sorting is enabled on the header, and each click on it reapplies the eight custom
    // columns.
    jdbTable1.getTableHeader().addMouseListener(new MouseAdapter() {
      public void mouseClicked(MouseEvent e) {
    jdbTable1.setCustomColumns(new CustomColumnsDescriptor(new int[]{0, 1,2,3,4,5,6,7},
                                                          new TableColumn[]{col_mablagh, col_fi,col_tedad,col_tasv,col_saheb_nam,col_tarykh,
                                                          col_noe,col_factno}));

          }
    });
     // Opens show_daste with the same qds_kardex reference and the warehouse name. The title
     // carries the F8 hint for that dialog.
     butt_kholase.addActionListener(new ActionListener() {
    public void actionPerformed(ActionEvent e) {
        int x = (pub_var.Scr_Size.width - 600) / 2;
        int y = (pub_var.Scr_Size.height - 400) / 2;
        // show_daste receives the live dataset, so any cursor movement it makes also moves the
        // cursor in this table.
        JDialog jd = new show_daste(kardex_anbar.this.qds_kardex,tbon_nam);
        jd.setSize(600,550);jd.setTitle(" انبار "+tbon_nam+"               "+"F8=چاپ");
        jd.setLocation(x + 50, 30);
        jd.setVisible(true);
        jd.setVisible(false);
        jd = null;
    }
    });
    jdbTable1.setOpaque(true);
       tableScrollPane1.setOpaque(true);
    jPanel1.setOpaque(true);
    jPanel2.setOpaque(true);
    txt_mandeh.setOpaque(true);

  }

   /**
    * Sums tedad over all rows into inbound and outbound totals. The remainder shown is inbound
    * minus outbound. For example, the rows خ 10, ب خ 2, ف 3 and ب ف 1 give inbound 8, outbound 2
    * and a remainder of 6.
    */
   void     calcul_mandeh()
         {BigDecimal kol_vorod=new BigDecimal(0);
          BigDecimal kol_khoroj=new BigDecimal(0);
         qds_kardex.first();boolean sw=true;  if (qds_kardex.rowCount()==0) sw=false;
         while(sw) {
              // Only خ and ف are trimmed before comparing. The other codes must match exactly
              // apart from letter case.
              if (qds_kardex.getString("noe_factor").trim().compareToIgnoreCase("خ")==0||
                  qds_kardex.getString("noe_factor").compareToIgnoreCase("جمع")==0||
                  qds_kardex.getString("noe_factor").compareToIgnoreCase("ب مصرف")==0
                   )
                 kol_vorod=kol_vorod.add(qds_kardex.getBigDecimal("tedad"));
              // "مصرف" is matched here and again in the outbound test below, so one such row
              // lowers inbound and raises outbound by the same tedad.
              if (qds_kardex.getString("noe_factor").compareToIgnoreCase("ب خ")==0||
                  qds_kardex.getString("noe_factor").compareToIgnoreCase("مصرف")==0
                  )
                 kol_vorod=kol_vorod.add(qds_kardex.getBigDecimal("tedad").negate());
               if (qds_kardex.getString("noe_factor").trim().compareToIgnoreCase("ف")==0||
                  qds_kardex.getString("noe_factor").compareToIgnoreCase("کسر")==0||
                  qds_kardex.getString("noe_factor").compareToIgnoreCase("مصرف")==0
                 )
                kol_khoroj=kol_khoroj.add(qds_kardex.getBigDecimal("tedad"));
             // "ب ف" and "ب مصرف" rows reduce outbound, and "ب مصرف" has also raised inbound
             // above.
             if (qds_kardex.getString("noe_factor").trim().compareToIgnoreCase("ب ف")==0||
                qds_kardex.getString("noe_factor").compareToIgnoreCase("ب مصرف")==0
               )
                  kol_khoroj=kol_khoroj.add(qds_kardex.getBigDecimal("tedad").negate());
            sw=qds_kardex.next();
               }
              txt_vorod.setText(nf.format(kol_vorod));
             txt_khoroj.setText(nf.format(kol_khoroj));
             // Each total is formatted with nf, a NumberFormat for the default locale, so grouping
             // separators follow that locale.
             txt_mandeh.setText(nf.format(kol_vorod.add(kol_khoroj.negate())));
           jdbTable1.requestFocus(true);
            }


   /**
    * Keeps tot_ted and tot_mab equal to the signed sum from the first row through the current one.
    * 0 restarts from the current row, 1 adds the current row after a forward move, and -1 removes
    * the current row before a backward move.
    */
   public void show_tah_jam(int kodom)
       {
         switch(kodom)
         {
          // The signs here are the reverse of case 1, so calling this and then prior() cancels
          // what case 1 added for that row.
          case -1:{
                   if ((qds_kardex.getString("noe_factor").trim().compareToIgnoreCase("خ")!=0)&&
                       (qds_kardex.getString("noe_factor").compareToIgnoreCase("ب ف")!=0)&&
                       (qds_kardex.getString("noe_factor").compareToIgnoreCase("جمع")!=0)&&
                       (qds_kardex.getString("noe_factor").compareToIgnoreCase("ب مصرف")!=0)
                       )
                  {tot_ted=tot_ted.add(qds_kardex.getBigDecimal("tedad")); tot_mab=tot_mab.add(qds_kardex.getBigDecimal("mablagh"));}
                  else
                 {tot_ted=tot_ted.add(qds_kardex.getBigDecimal("tedad").negate());tot_mab=tot_mab.add(qds_kardex.getBigDecimal("mablagh").negate());
                 }  break;
                 }
          // Both totals are replaced with the current row's own signed tedad and mablagh. For
          // example, a ف row with tedad 3 starts the total at -3.
          case 0:{tot_ted=new BigDecimal(0);
                   tot_mab=new BigDecimal(0);
                   if ((qds_kardex.getString("noe_factor").trim().compareToIgnoreCase("خ")!=0)&&
                       (qds_kardex.getString("noe_factor").compareToIgnoreCase("ب ف")!=0)&&
                       (qds_kardex.getString("noe_factor").compareToIgnoreCase("جمع")!=0)&&
                       (qds_kardex.getString("noe_factor").compareToIgnoreCase("ب مصرف")!=0)
                    )
                {tot_ted=tot_ted.add(qds_kardex.getBigDecimal("tedad").negate());
                 tot_mab=tot_mab.add(qds_kardex.getBigDecimal("mablagh").negate());break;}
                else{
                     tot_ted=tot_ted.add(qds_kardex.getBigDecimal("tedad")); tot_mab=tot_mab.add(qds_kardex.getBigDecimal("mablagh"));break;
                        }
                  }
           // Uses the same code test as case 0, but adds to the existing totals. For example, -3
           // followed by a خ row of 10 gives 7.
           case 1:{ if ((qds_kardex.getString("noe_factor").trim().compareToIgnoreCase("خ")!=0)&&
                        (qds_kardex.getString("noe_factor").compareToIgnoreCase("ب ف")!=0)&&
                        (qds_kardex.getString("noe_factor").compareToIgnoreCase("جمع")!=0)&&
                        (qds_kardex.getString("noe_factor").compareToIgnoreCase("ب مصرف")!=0)
                      )
                   {
                            tot_ted=tot_ted.add(qds_kardex.getBigDecimal("tedad").negate());
                            tot_mab=tot_mab.add(qds_kardex.getBigDecimal("mablagh").negate());break;
                    }
                    else{
                         tot_ted=tot_ted.add(qds_kardex.getBigDecimal("tedad"));
                        tot_mab=tot_mab.add(qds_kardex.getBigDecimal("mablagh"));break;
                 }
                }

           }

              // Both labels are refreshed after every call, whichever case ran.
              lbl_jam_ted.setText(nf.format(tot_ted)); lbl_jam_mab.setText(nf.format(tot_mab));
                               jdbTable1.requestFocus(true);
          }


  /**
   * Takes a 1-based start position and a length. For example, substr("1402/05/17",6,2) returns
   * "05". A string too short for beg+tol-1 throws StringIndexOutOfBoundsException.
   */
  static String substr(String in,int beg,int tol){return in.substring(beg-1,beg+tol-1);}

  /**
   * Shared by the Escape key and the window close button. Unposted edits are cancelled, the
   * dataset is closed, and the dialog is disposed.
   */
  public void exit_proc()
    {
    // The dataset must be closed before the dialog is disposed, because the table is still bound
    // to it until removeAll.
    qds_kardex.cancel();qds_kardex.close();
    last_frm.getContentPane().removeAll();
    dispose() ;
    java.lang.System.gc();
    }

 /**
  * All five renderers are inner classes, so each one writes the dialog's rowno and colno whenever
  * it paints a selected cell.
  */
 public class PersianRender implements TableCellRenderer {
 JTextField n_lable;
 public PersianRender(JTextField in_lable){ n_lable=in_lable;
  // The font depends on pub_var.Scr_Size: a larger derived font is used above 1024 pixels wide,
  // and times_plain18 otherwise.
  if (pub_var.Scr_Size.width>1024) n_lable.setFont(pub_var.farsi21.deriveFont(23f)); else  n_lable.setFont(pub_var.times_plain18);
   n_lable.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
    n_lable.setBorder(BorderFactory.createBevelBorder( -1,pub_var.sefid,pub_var.sefid,pub_var.sefid,pub_var.sefid));
    }
 public Component getTableCellRendererComponent(JTable table, Object val, boolean isSelected,
                                                boolean hasFocus, int row, int column) {
    // Null becomes ten spaces, so the cell is cleared without falling back to the text from the
    // previous row.
    if ((val==null)||(val.toString()==null)) {n_lable.setText("          "); } else {n_lable.setText(val.toString());}
    if (isSelected)
     {
     // Selected cells are drawn white on pub_var.abi_brith whether or not they have focus, and the
     // only difference is that colno is updated. Other cells are white on abi.
     rowno = row ;
       if (hasFocus) { colno=column;
        n_lable.setForeground(java.awt.Color.white);
        n_lable.setBackground(pub_var.abi_brith);}
        else {n_lable.setForeground(java.awt.Color.white);
              n_lable.setBackground(pub_var.abi_brith);}
    }
    else  {
         n_lable.setForeground(Color.WHITE);
          n_lable.setBackground(abi);
    }
     return n_lable;
    }
}

 /**
  * Centres the factdate text in adad25. A null value is shown as the fixed placeholder "  /  /  ".
  */
 public class english_render implements TableCellRenderer {
 JLabel e_lable;
 public english_render(JLabel en_lable){
 e_lable=en_lable;e_lable.setOpaque(true);e_lable.setFont(pub_var.adad25);e_lable.setHorizontalAlignment(SwingConstants.CENTER);
    }
 public Component getTableCellRendererComponent(JTable table, Object val, boolean isSelected,
                                                boolean hasFocus, int row, int column) {
    // The stored date string is shown as it is, with no parsing or reformatting.
    if ((val==null)||(val.toString()==null)) {e_lable.setText("  /  /  "); } else {e_lable.setText(val.toString());}
    if (isSelected)
     {
     rowno = row ;
       if (hasFocus) { colno=column;
        e_lable.setForeground(java.awt.Color.white);
        e_lable.setBackground(pub_var.abi_brith);}
        else {e_lable.setForeground(java.awt.Color.white);
              e_lable.setBackground(pub_var.abi_brith);}
    }
    else  {
          e_lable.setForeground(Color.white);
          e_lable.setBackground(abi);
    }
     return e_lable;
    }
}
 /**
  * Renders noe_factor centred in bold and shows a single space for null. This is the label that
  * carries the legend tooltip.
  */
 public class tik_render implements TableCellRenderer {
 JLabel t_lable;
 public tik_render(JLabel en_lable){
       t_lable=en_lable;t_lable.setOpaque(true);t_lable.setFont(pub_var.times_bold16);t_lable.setHorizontalAlignment(SwingConstants.CENTER);
   }
 public Component getTableCellRendererComponent(JTable table, Object val, boolean isSelected,
                                                boolean hasFocus, int row, int column) {
    // The code is shown with its padding, so " خ " and " ف " appear as they were written by
    // read_all.
    if ((val==null)||(val.toString()==null)) {t_lable.setText(" "); } else {t_lable.setText(val.toString());}
    if (isSelected)
     {
     rowno = row ;
       if (hasFocus) { colno=column;
        t_lable.setForeground(java.awt.Color.white);
        t_lable.setBackground(pub_var.abi_brith);}
        else {t_lable.setForeground(java.awt.Color.white);
              t_lable.setBackground(pub_var.abi_brith);}
    }
    else  {
          t_lable.setForeground(Color.white);
          t_lable.setBackground(abi);
    }
     return t_lable;
    }
}
/**
 * Used for tedad, fi and mablagh. The raw value is parsed as a double and reformatted with nf. For
 * example, 1234567 becomes 1,234,567 under an English locale.
 */
public class NumberRender implements TableCellRenderer {
 JLabel d_lable;
 public NumberRender(JLabel in_lable){ d_lable=in_lable;
                                         d_lable.setOpaque(true);d_lable.setFont(pub_var.adad25);
                                       d_lable.setHorizontalAlignment(SwingConstants.RIGHT);
    }
public Component getTableCellRendererComponent(JTable table, Object val, boolean isSelected,
                                                boolean hasFocus, int row, int column) {
             if ((val==null)||(val.toString()==null)) {
               d_lable.setText("          "); }
             else {d_lable.setText(val.toString());
             }
   // The null placeholder is all spaces, so the trim check skips parsing for empty cells.
   if (d_lable.getText().toString().trim().length()!=0)
       {
       d_lable.setText(nf.format(Double.valueOf(d_lable.getText())));
     }
     if (isSelected)
     {
     rowno = row ;
       if (hasFocus) { colno=column;
        d_lable.setForeground(java.awt.Color.white);
        d_lable.setBackground(pub_var.abi_brith);}
        else {d_lable.setForeground(java.awt.Color.white);
              d_lable.setBackground(pub_var.abi_brith);}
    }
    else  {
         d_lable.setForeground(Color.WHITE);
         d_lable.setBackground(abi);
    }

     return d_lable;
    }
}
  /**
   * Shows factno and tasv_date right-aligned in adad23, with no number formatting. Dates therefore
   * keep their separators and invoice numbers get no grouping.
   */
  public class sanRender implements TableCellRenderer {
JLabel s_lable;
public sanRender(JLabel in_lable){ s_lable=in_lable;
    s_lable.setOpaque(true);s_lable.setFont(pub_var.adad23);s_lable.setHorizontalAlignment(SwingConstants.RIGHT);
   }
public Component getTableCellRendererComponent(JTable table, Object val, boolean isSelected,
                                                boolean hasFocus, int row, int column) {
              if ((val==null)||(val.toString()==null)) {
              s_lable.setText("          "); }else {s_lable.setText(val.toString());}
        if (s_lable.getText().toString().trim().length()!=0) { s_lable.setText(s_lable.getText());}

     if (isSelected)
     {
     rowno = row ;
       if (hasFocus) { colno=column;
        s_lable.setForeground(java.awt.Color.white);
        s_lable.setBackground(pub_var.abi_brith);}
        else {s_lable.setForeground(java.awt.Color.white);
              s_lable.setBackground(pub_var.abi_brith);}
   }
    else  {
         s_lable.setForeground(Color.white);
         s_lable.setBackground(abi);
    }

     return s_lable;}
}

     /**
      * Copies every source table into qds_kardex for the warehouse in tbon_cod. Each row gets a
      * noe_factor code: " خ " from kharid_kha and kharid, " ف " from forosh, "ب خ" from bkharid,
      * "ب ف" from bforosh, and "کسر" and "جمع" from the two sides of enteghal. Any exception stops
      * the remaining sources, but keeps the rows already inserted and shows a message.
      */
     void read_all()
{  String cond="";
boolean sw=true; String cond_anb=" ";
   try {
         pw.setTitle("خواندن فاکتورهای خرید خارجی ");
         pw.update(pw.getGraphics());
        // kharid_kha has no fi or mablagh in its select list, so those rows get zero for both and
        // add nothing to the amount totals.
        cond="select  factno,factdate,saheb_nam,tedad  ,saheb_hes,kala_hes,bon_code,bon_name  "+
                    "from kharid_kha "+
                     " where  BON_CODE="+tbon_cod;
              pub_var.query(qds_temp,cond); qds_temp.open();
             qds_temp.setRowId("factno",true);
                 sw=true;
                 // rowCount() is checked before the loop because the loop reads the current row
                 // before it calls next(). An empty result would otherwise be read.
                 if (qds_temp.rowCount()==0) sw=false;
                  while(sw)
                  {qds_kardex.insertRow(false);
                   qds_kardex.setInt("factno",qds_temp.getInt("factno"));
                   qds_kardex.setString("bon_name",qds_temp.getString("bon_name"));
                   qds_kardex.setInt("bon_code",qds_temp.getInt("bon_code"));
                   qds_kardex.setString("factdate",qds_temp.getString("factdate"));
                   qds_kardex.setString("saheb_nam",qds_temp.getString("saheb_nam"));
                   qds_kardex.setString("saheb_hes",qds_temp.getString("saheb_hes"));
                   qds_kardex.setString("kala_hes",qds_temp.getString("kala_hes"));
                   qds_kardex.setString("noe_factor"," خ ");
                   qds_kardex.setBigDecimal("tedad",qds_temp.getBigDecimal("tedad"));
                   qds_kardex.setBigDecimal("fi",BigDecimal.ZERO);
                   qds_kardex.setBigDecimal("mablagh",BigDecimal.ZERO);
                   sw=qds_temp.next();
                  }
                  qds_temp.close();

                   pw.setTitle("خواندن فاکتورهای خرید داخلی");pw.update(pw.getGraphics());
                   // The remaining sources are read with select *, so they must contain every
                   // column named in the copy below.
                   cond="select  *  "+
                    "from kharid "+
                     " where  BON_CODE="+tbon_cod;
              pub_var.query(qds_temp,cond); qds_temp.open();
             qds_temp.setRowId("factno",true);
                 sw=true;
                 if (qds_temp.rowCount()==0) sw=false;
                  while(sw)
                  {qds_kardex.insertRow(false);
                   qds_kardex.setInt("factno",qds_temp.getInt("factno"));
                   qds_kardex.setString("bon_name",qds_temp.getString("bon_name"));
                   qds_kardex.setInt("bon_code",qds_temp.getInt("bon_code"));
                   qds_kardex.setString("factdate",qds_temp.getString("factdate"));
                   qds_kardex.setString("saheb_nam",qds_temp.getString("saheb_nam"));
                   qds_kardex.setString("saheb_hes",qds_temp.getString("saheb_hes"));
                   qds_kardex.setString("kala_hes",qds_temp.getString("kala_hes"));
                   qds_kardex.setString("noe_factor"," خ ");
                   qds_kardex.setBigDecimal("tedad",qds_temp.getBigDecimal("tedad"));
                   qds_kardex.setBigDecimal("fi",qds_temp.getBigDecimal("fi"));
                   qds_kardex.setBigDecimal("mablagh",qds_temp.getBigDecimal("mablagh"));
                   sw=qds_temp.next();
                  }
                  qds_temp.close();

             pw.setTitle("خواندن فاکتورهای فروش ");pw.update(pw.getGraphics());
             cond="select  *  "+
                    "from forosh "+
                     " where  BON_CODE="+tbon_cod;
              pub_var.query(qds_temp,cond); qds_temp.open();
             qds_temp.setRowId("factno",true);
                 sw=true;
                 if (qds_temp.rowCount()==0) sw=false;
                  while(sw)
                  {qds_kardex.insertRow(false);
                   qds_kardex.setInt("factno",qds_temp.getInt("factno"));
                   qds_kardex.setString("bon_name",qds_temp.getString("bon_name"));
                   qds_kardex.setInt("bon_code",qds_temp.getInt("bon_code"));
                   qds_kardex.setString("factdate",qds_temp.getString("factdate"));
                   qds_kardex.setString("saheb_nam",qds_temp.getString("saheb_nam"));
                   qds_kardex.setString("saheb_hes",qds_temp.getString("saheb_hes"));
                   qds_kardex.setString("kala_hes",qds_temp.getString("kala_hes"));
                   qds_kardex.setString("noe_factor"," ف ");
                   qds_kardex.setBigDecimal("tedad",qds_temp.getBigDecimal("tedad"));
                   qds_kardex.setBigDecimal("fi",qds_temp.getBigDecimal("fi"));
                   qds_kardex.setBigDecimal("mablagh",qds_temp.getBigDecimal("mablagh"));
                   sw=qds_temp.next();
                  }
                  qds_temp.close();

               pw.setTitle("خواندن فاکتورهای برگشت از خرید ");pw.update(pw.getGraphics());
             cond="select  *  "+
                    "from bkharid "+
                     " where  BON_CODE="+tbon_cod;
              pub_var.query(qds_temp,cond); qds_temp.open();
             qds_temp.setRowId("factno",true);
                 sw=true;
                 if (qds_temp.rowCount()==0) sw=false;
                  while(sw)
                  {qds_kardex.insertRow(false);
                   qds_kardex.setInt("factno",qds_temp.getInt("factno"));
                   qds_kardex.setString("bon_name",qds_temp.getString("bon_name"));
                   qds_kardex.setInt("bon_code",qds_temp.getInt("bon_code"));
                   qds_kardex.setString("factdate",qds_temp.getString("factdate"));
                   qds_kardex.setString("saheb_nam",qds_temp.getString("saheb_nam"));
                   qds_kardex.setString("saheb_hes",qds_temp.getString("saheb_hes"));
                   qds_kardex.setString("kala_hes",qds_temp.getString("kala_hes"));
                   qds_kardex.setString("noe_factor","ب خ");
                   qds_kardex.setBigDecimal("tedad",qds_temp.getBigDecimal("tedad"));
                   qds_kardex.setBigDecimal("fi",qds_temp.getBigDecimal("fi"));
                   qds_kardex.setBigDecimal("mablagh",qds_temp.getBigDecimal("mablagh"));
                   sw=qds_temp.next();
                  }
                  qds_temp.close();

             pw.setTitle("خواندن فاکتورهای  برگشت از فروش ");pw.update(pw.getGraphics());
             cond="select  *  "+
                    "from bforosh "+
                     " where  BON_CODE="+tbon_cod;
              pub_var.query(qds_temp,cond); qds_temp.open();
             qds_temp.setRowId("factno",true);
                 sw=true;
                 if (qds_temp.rowCount()==0) sw=false;
                  while(sw)
                  {qds_kardex.insertRow(false);
                   qds_kardex.setInt("factno",qds_temp.getInt("factno"));
                   qds_kardex.setString("bon_name",qds_temp.getString("bon_name"));
                   qds_kardex.setInt("bon_code",qds_temp.getInt("bon_code"));
                   qds_kardex.setString("factdate",qds_temp.getString("factdate"));
                   qds_kardex.setString("saheb_nam",qds_temp.getString("saheb_nam"));
                   qds_kardex.setString("saheb_hes",qds_temp.getString("saheb_hes"));
                   qds_kardex.setString("kala_hes",qds_temp.getString("kala_hes"));
                   qds_kardex.setString("noe_factor","ب ف");
                   qds_kardex.setBigDecimal("tedad",qds_temp.getBigDecimal("tedad"));
                   qds_kardex.setBigDecimal("fi",qds_temp.getBigDecimal("fi"));
                   qds_kardex.setBigDecimal("mablagh",qds_temp.getBigDecimal("mablagh"));
                   sw=qds_temp.next();
                  }
                  qds_temp.close();

                   pw.setTitle("خواندن فاکتورهای  انتقال");pw.update(pw.getGraphics());
             // Rows leaving this warehouse take az_bon_code, az_bon_name and az_hes. saheb_nam and
             // saheb_hes are filled with fixed text because enteghal does not supply them here.
             cond="select  *  "+
                    "from enteghal "+
                     " where  az_bon_code="+tbon_cod;
              pub_var.query(qds_temp,cond); qds_temp.open();
             qds_temp.setRowId("factno",true);
                 sw=true;
                 if (qds_temp.rowCount()==0) sw=false;
                  while(sw)
                  {qds_kardex.insertRow(false);
                   qds_kardex.setInt("factno",qds_temp.getInt("factno"));
                   qds_kardex.setString("bon_name",qds_temp.getString("az_bon_name"));
                   qds_kardex.setInt("bon_code",qds_temp.getInt("az_bon_code"));
                   qds_kardex.setString("factdate",qds_temp.getString("factdate"));
                   qds_kardex.setString("saheb_nam","انتقال");
                   qds_kardex.setString("saheb_hes","0-0-0");
                   qds_kardex.setString("kala_hes",qds_temp.getString("az_hes"));
                   qds_kardex.setString("noe_factor","کسر");
                   qds_kardex.setBigDecimal("tedad",qds_temp.getBigDecimal("tedad"));
                   qds_kardex.setBigDecimal("fi",qds_temp.getBigDecimal("fi"));
                   qds_kardex.setBigDecimal("mablagh",qds_temp.getBigDecimal("mablagh"));
                   sw=qds_temp.next();
                  }
             qds_temp.close();

            // Rows arriving at this warehouse take the be_ columns. A transfer whose az_bon_code
            // and be_bon_code both equal tbon_cod appears twice, once as کسر and once as جمع.
            cond="select  *  "+
                    "from enteghal "+
                     " where  be_bon_code="+tbon_cod;
              pub_var.query(qds_temp,cond); qds_temp.open();
             qds_temp.setRowId("factno",true);
                 sw=true;
                 if (qds_temp.rowCount()==0) sw=false;
                  while(sw)
                  {qds_kardex.insertRow(false);
                   qds_kardex.setInt("factno",qds_temp.getInt("factno"));
                   qds_kardex.setString("bon_name",qds_temp.getString("be_bon_name"));
                   qds_kardex.setInt("bon_code",qds_temp.getInt("be_bon_code"));
                   qds_kardex.setString("factdate",qds_temp.getString("factdate"));
                   qds_kardex.setString("saheb_nam","انتقال");
                   qds_kardex.setString("saheb_hes","0-0-0");
                   qds_kardex.setString("kala_hes",qds_temp.getString("be_hes"));
                   qds_kardex.setString("noe_factor","جمع");
                   qds_kardex.setBigDecimal("tedad",qds_temp.getBigDecimal("tedad"));
                   qds_kardex.setBigDecimal("fi",qds_temp.getBigDecimal("fi"));
                   qds_kardex.setBigDecimal("mablagh",qds_temp.getBigDecimal("mablagh"));
                   sw=qds_temp.next();
                  }
             qds_temp.close();

               }
            catch(Exception e1)
            {JOptionPane.showMessageDialog(null," read_all : "+e1.getMessage());}
     }

/**
 * Fills tasv_date on every row whose noe_factor contains ف, which covers both " ف " and "ب ف".
 * ras_chk_1_factor runs once for each run of consecutive rows with the same factno, and the other
 * rows in that run reuse pub_var.temp_str. This runs before the sort, so runs follow insertion
 * order.
 */
private void read_ras_chk_forosh() {
   int t=0;qds_kardex.first();
       while (qds_kardex.inBounds()) {
       // A row without ف resets t to 0, so a later row with the same factno is computed again.
       if (qds_kardex.getString("noe_factor").contains("ف")){
           // Because t starts at 0, a first ف row with factno 0 skips the computation and takes
           // whatever pub_var.temp_str already holds.
           if (t!=qds_kardex.getInt("factno")){
                pw.setTitle("محاسبه راس چک فاکتور  "+qds_kardex.getInt("factno"));pw.update(pw.getGraphics());
           ras_chk_1_factor(qds_kardex.getInt("factno"));qds_kardex.setString("tasv_date",pub_var.temp_str); t=qds_kardex.getInt("factno");}
           else
             qds_kardex.setString("tasv_date",pub_var.temp_str);
           }
       else
           t=0;
         qds_kardex.next();
       }
 }
/**
 * Returns its result through pub_var.temp_str, and through pub_var.temp_int for the day count.
 * temp_str is "" when factno has no tasvieh rows or a date fails to parse.
 */
private void ras_chk_1_factor(int tfact) {
       // Cleared at entry so that a factor without payments, or a NumberFormatException, leaves an
       // empty result and not the previous factor's date.
       pub_var.temp_str="";
         try {
               QueryDataSet origin_query= new QueryDataSet();
               // The tasvieh rows for one factor are copied into an empty dataset built from ras,
               // where radif=-1 is meant to return nothing, and are worked on there.
               pub_var.query(origin_query, "select  factno ,radif, sodor, sarresid, mablagh from tasvieh  where factno=" + tfact);
               origin_query.open();
               origin_query.setRowId("factno",true);
               if (origin_query.rowCount()!=0)
                {
               QueryDataSet ras_query= new QueryDataSet();
               // ras_query is only an in-memory working area, and no saveChanges call appears in
               // this method.
               pub_var.query(ras_query, "select  radif, sodor, sarresid, mablagh, roz, datef  from ras  where radif=-1 ");
               ras_query.open();
              ras_query.setRowId("radif",true);
               while (origin_query.inBounds()){
                   ras_query.insertRow(false);
                   ras_query.setInt("radif",origin_query.getInt("radif"));
                   // A blank sodor falls back to sarresid. A sodor later than sarresid is then
                   // clamped to sarresid, so sodor is never after sarresid.
                   ras_query.setString("sodor",origin_query.getString("sodor").trim().length()==0 ? origin_query.getString("sarresid") : origin_query.getString("sodor"));
                   ras_query.setString("sarresid",origin_query.getString("sarresid"));
                   ras_query.setBigDecimal("mablagh",origin_query.getBigDecimal("mablagh"));
                   // Plain string comparison orders the dates correctly only because they are
                   // fixed width, with the year in characters 1 to 4, the month in 6 to 7 and the
                   // day in 9 to 10.
                   if (ras_query.getString("sodor").compareToIgnoreCase(ras_query.getString("sarresid"))>0)
                      ras_query.setString("sodor",ras_query.getString("sarresid"));
                   origin_query.next();
               }

                origin_query.cancel();origin_query.close();
                 tole tol_tol=new tole(0, 0, 0, 0, 0,0);
                java.lang.String lowest_rcvd="";
                java.lang.String rase="";
                // Finds the earliest sodor among the rows. Every row's sodor is then replaced by
                // it, so all day counts start from the same date.
                ras_query.first(); lowest_rcvd=ras_query.getString("sodor");
                while (ras_query.next()) {if (ras_query.getString("sodor").trim().compareToIgnoreCase(lowest_rcvd.trim())<0)
                                                                            lowest_rcvd=ras_query.getString("sodor");
                              }
               ras_query.first();
                 ras_query.setString("sodor",lowest_rcvd);
               while (ras_query.next()) ras_query.setString("sodor",lowest_rcvd);
                 ras_query.first();
                 // The first row is handled outside the loop because the while(next()) loops below
                 // begin on the second row.
                 String t_rcvd=ras_query.getString("sodor");    String t_wrtd=ras_query.getString("sarresid");
                 int ss1=Integer.valueOf(pub_var.substr(t_rcvd,1,4)).intValue();
                 int mm1=Integer.valueOf(pub_var.substr(t_rcvd,6,2)).intValue();
                 int rr1=Integer.valueOf(pub_var.substr(t_rcvd,9,2)).intValue();
                 int ss2=Integer.valueOf(pub_var.substr(t_wrtd,1,4)).intValue();
                 int mm2=Integer.valueOf(pub_var.substr(t_wrtd,6,2)).intValue();
                 int rr2=Integer.valueOf(pub_var.substr(t_wrtd,9,2)).intValue();
                 // roz holds what tole_shamsi returns for the sodor and sarresid pair, and it is
                 // used as the weight's day count below.
                 ras_query.setInt("roz",tol_tol.tole_shamsi(ss1,mm1,rr1,ss2,mm2,rr2));
               while (ras_query.next()) {
               t_rcvd=ras_query.getString("sodor");    t_wrtd=ras_query.getString("sarresid");
               ss1=Integer.valueOf(pub_var.substr(t_rcvd,1,4)).intValue();
               mm1=Integer.valueOf(pub_var.substr(t_rcvd,6,2)).intValue();
               rr1=Integer.valueOf(pub_var.substr(t_rcvd,9,2)).intValue();
               ss2=Integer.valueOf(pub_var.substr(t_wrtd,1,4)).intValue();
               mm2=Integer.valueOf(pub_var.substr(t_wrtd,6,2)).intValue();
               rr2=Integer.valueOf(pub_var.substr(t_wrtd,9,2)).intValue();
               ras_query.setInt("roz",tol_tol.tole_shamsi(ss1,mm1,rr1,ss2,mm2,rr2));
                                        }
                            // average of the day counts weighted by amount
                            BigDecimal t_mab=new BigDecimal(0);
                            BigDecimal  vazn=new BigDecimal(0);
                           ras_query.first();
                           t_mab=t_mab.add(ras_query.getBigDecimal("mablagh"));
                         vazn=vazn.add(ras_query.getBigDecimal("mablagh").multiply(BigDecimal.valueOf(ras_query.getInt("roz"))));
                        while (ras_query.next() )
                          {
                           t_mab=t_mab.add(ras_query.getBigDecimal("mablagh"));
                          vazn=vazn.add(ras_query.getBigDecimal("mablagh").multiply(BigDecimal.valueOf(ras_query.getInt("roz"))));
                           };


                     // Divides at vazn's own scale with ROUND_CEILING and then truncates to int.
                     // For example, 100 at roz 10 and 200 at roz 15 give 4000/300, which is 14 for
                     // whole amounts. If t_mab is zero, divide throws ArithmeticException, which
                     // the NumberFormatException handler does not catch.
                     int tole_kol=(int)vazn.divide(t_mab,BigDecimal.ROUND_CEILING).doubleValue();
                     ss1=Integer.valueOf(pub_var.substr(lowest_rcvd,1,4)).intValue();
                     mm1=Integer.valueOf(pub_var.substr(lowest_rcvd,6,2)).intValue();
                     rr1=Integer.valueOf(pub_var.substr(lowest_rcvd,9,2)).intValue();
                     // The result date is the earliest sodor advanced by the weighted day count,
                     // as computed by add_shamsi.
                     rase=tol_tol.add_shamsi(ss1,mm1,rr1,tole_kol);
                     // Both results are passed back through pub_var for read_ras_chk_forosh to
                     // copy into tasv_date.
                     pub_var.temp_int=tole_kol;
                     pub_var.temp_str=rase;
                     tol_tol=null;
                  }
                  else  pub_var.temp_str="";
            }
                    catch (NumberFormatException ex) {JOptionPane.showMessageDialog(null,"بروز اشکال در محاسبه راس");}
   }

}
