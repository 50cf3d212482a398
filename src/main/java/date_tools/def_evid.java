/*
 * Shows the rows returned by the caller's query in a data-aware table and lets the user pick, add,
 * edit, delete and search them, and attach scanned files to them. The constructor stores the keys
 * and queries, then jbInit opens qds_list, lays out ten visible columns and wires mouse, key and
 * window listeners that all act on qds_list's current row. Enter passes the chosen row's name and
 * scan_nom back through pub_var.temp_str and pub_var.temp_int before exit_proc closes the dialog;
 * Escape clears them. Pressing in the W column runs def_aks_evid to upload a scan into
 * proform_photo, and pressing in the R column runs show_aks to write it back to disk. The cell
 * renderers write the shared fields rowno and colno.
 */
package date_tools;

import com.borland.dbswing.CustomColumnsDescriptor;
import com.borland.dbswing.JdbTable;
import com.borland.dbswing.TableScrollPane;
import com.borland.dx.sql.dataset.QueryDataSet;

import first.def_evid_new;
import first.def_evid_upd;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.ComponentOrientation;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.sql.Blob;
import java.sql.ResultSet;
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

/**
 * A JDialog whose actions all work on qds_list and on the keys tkol, tfact and kharej_dakhel,
 * which are fixed when it is constructed.
 */
public class def_evid  extends JDialog
{

/**
 * Number of rows that one PageUp or PageDown press moves the data set cursor.
 */
int line_per_page=15;
/**
 * SQL given to the constructor and run into qds_list by jbInit. Its first ten columns fill the
 * visible table columns in order.
 */
String query_string="";

 JPanel jpanel1 = new JPanel();
 TableScrollPane scrollPane1 = new TableScrollPane();
 JPanel jPanel2 = new JPanel();
 BorderLayout borderLayout1 = new BorderLayout();

 /**
  * Data set behind jtable. Every key and mouse action reads or changes its current row, and
  * saveChanges writes each change straight back to the database.
  */
 QueryDataSet qds_list=new QueryDataSet();
 JdbTable jtable=new JdbTable();
 QueryDataSet testx=new QueryDataSet();
/**
 * The dialog itself, which lets exit_proc clear its content pane.
 */
JDialog  inee=this;
    
   /**
    * Default-locale number format that MablaghRender uses to group the digits of the part column.
    */
   NumberFormat nf = NumberFormat.getInstance();

JLabel ins_label=new JLabel("");
JLabel del_label=new JLabel("");
JLabel oth_label=new JLabel("");
JLabel read_from_riz_vazayef=new JLabel("");

 /**
  * Kept as fields so the header click listener can apply the same columns again. jbInit gives them
  * model indexes 0 to 9.
  */
 TableColumn c_read;
 TableColumn c_write;
 TableColumn c_sharh;
 TableColumn c_modat;
 TableColumn c_end;
 TableColumn c_beg;
 TableColumn c_saheb_nam;
 TableColumn c_saheb_cod;
 TableColumn c_name;
 TableColumn c_part;

 Color abi=new Color(0,0,160);
 Color abi_brith=new Color(205,205,255);

/**
 * Scratch values. x first holds the screen width while the column widths are set, and later x and
 * y hold 60 and 90 percent of pub_var.Scr_Size.
 */
int x=0;
int y=0;

/**
 * kol and factno keys, passed unchanged to every query, child dialog and new row.
 */
int tkol=0;
int tfact=0;
code_pars cod_pars=new code_pars();
/**
 * Written by the renderers whenever they paint a selected cell: the last selected row painted, and
 * the column holding the focus.
 */
int rowno=0;
int colno=0;
/**
 * Passed to def_evid_upd and def_evid_new, and written into each row read_template adds.
 */
int kharej_dakhel=0;

/**
 * Query that read_template runs to get the rows it copies. Its kala_name column becomes each new
 * row's name.
 */
String sql_template="";

        /**
         * Fields are set before jbInit, because jbInit runs query_string and the listeners it
         * creates read tkol, tfact and kharej_dakhel. If jbInit throws, the trace is printed and
         * the dialog is left partly built.
         */
        public def_evid(Frame frame, String title,boolean modal,String q_s,int tk,int tf,int khareji_dakheli,String sql_templat )
                                   {
                                 super(frame, title, modal);
                                 query_string=q_s;
                                 tkol=tk;
                                 tfact=tf;
                                 kharej_dakhel=khareji_dakheli;
                                 sql_template=sql_templat;

                                 try
                                  {
                                  // pack must come after jbInit so that the preferred sizes set
                                  // there are the ones used.
                                  jbInit();
                                  pack();
                                  }
                                 catch(Exception exception)
                                  {
                                 exception.printStackTrace();
                                  }

                                   }

 /**
  * Builds the whole window and must run once, before the dialog is shown. It opens qds_list,
  * defines the columns, editors and renderers, and attaches every listener. The order matters in
  * places: the custom columns are set before their editors and renderers, and the data set is
  * opened before the table is bound to it.
  */
 private void jbInit() throws Exception
   {

    scrollPane1.setBackground(pub_var.tosi.brighter());
    scrollPane1.getViewport().setBackground(pub_var.tosi);
     jtable.setBackground(pub_var.abi);
    jpanel1.setLayout(borderLayout1);
    getContentPane().add(jpanel1);

   // Closing first lets the data set be opened again with the query handed to pub_var.query.
   qds_list.close();

    pub_var.query(qds_list,query_string);
     qds_list.open();
     // row_id, the table's key, which the query selects last, is the row id that saveChanges uses
     // to locate edited and deleted rows.
     qds_list.setRowId("row_id",true);
     jtable.setDataSet(qds_list);
     jtable.getTableHeader().setFont(pub_var.times_plain20);
     jtable.getTableHeader().setBackground(Color.gray.brighter());

     jtable.setFont(pub_var.times_bold16);
     jtable.setGridColor(Color.white.darker());
     jtable.setBorder(BorderFactory.createLineBorder(Color.black,1));
     jtable.setRowHeight(35);

     jtable.setIntercellSpacing(new Dimension(2, 2));
     jtable.setPopupMenuEnabled(false);

     jtable.setColumnSortEnabled(true);
     jtable.setForeground(Color.white);


   // Widths are fractions of the screen width. For a width of 1280: sharh 320, modat 64, end and
   // beg 106 each, saheb_nam 160, saheb_cod 128, name 182+30=212, part 64.
   x=Toolkit.getDefaultToolkit().getScreenSize().width;
   c_read=new TableColumn(0);
   c_read.setHeaderValue("R");c_read.setPreferredWidth(30);
   c_write=new TableColumn(1);
   c_write.setHeaderValue("W");c_write.setPreferredWidth(30);

   c_sharh=new TableColumn(2);
   c_sharh.setHeaderValue("شرح");c_sharh.setPreferredWidth(x/4);
   c_modat=new TableColumn(3);
   c_modat.setHeaderValue("مدت");c_modat.setPreferredWidth(x/20);
   c_end=new TableColumn(4);
   c_end.setHeaderValue("پایان");c_end.setPreferredWidth(x/12);
   c_beg=new TableColumn(5);
   c_beg.setHeaderValue("شروع");c_beg.setPreferredWidth(x/12);
   c_saheb_nam=new TableColumn(6);
   c_saheb_nam.setHeaderValue("نام متصدی");c_saheb_nam.setPreferredWidth(x/8);
   c_saheb_cod=new TableColumn(7);
   c_saheb_cod.setHeaderValue("کد متصدی");c_saheb_cod.setPreferredWidth(x/10);
   c_name=new TableColumn(8);
   c_name.setHeaderValue("نام");c_name.setPreferredWidth(x/7+30);
   c_part=new TableColumn(9);
   c_part.setHeaderValue("پارت");c_part.setPreferredWidth(x/20);

   // The query's first ten columns are shown in this order under these headers, so the query must
   // select them in the same order.
   jtable.setCustomColumns(new CustomColumnsDescriptor(
 new int[]{0,1,2,3,4,5,6,7,8,9}, new TableColumn[]{c_read,c_write,c_sharh,c_modat,c_end,c_beg,c_saheb_nam,c_saheb_cod,c_name,c_part}));
 // Columns 10 to 14 stay in the data set for getString and getInt by name but are never shown.
 jtable.setHiddenColumns(new int[]{10,11,12,13,14});

      scrollPane1.getViewport().add(jtable);
      scrollPane1.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
      scrollPane1.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS );

    jpanel1.setBackground(Color.LIGHT_GRAY);
    jPanel2.setBackground(Color.LIGHT_GRAY);

          read_from_riz_vazayef.setOpaque(true);
          read_from_riz_vazayef.setText( "خواندن وظایف");
          read_from_riz_vazayef.setFont(pub_var.times_plain18);
          read_from_riz_vazayef.setPreferredSize(new Dimension(150,30));
          read_from_riz_vazayef.setForeground(Color.BLACK);
          read_from_riz_vazayef.setHorizontalAlignment(SwingConstants.CENTER);
          read_from_riz_vazayef.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
        // Copies the template rows into qds_list for the dialog's own keys.
        read_from_riz_vazayef.addMouseListener(new java.awt.event.MouseAdapter()
                                          {
                                     public void mouseClicked(MouseEvent e)
                                           {
                                      read_template(qds_list,tkol,tfact,kharej_dakhel);
                                           }
                                          });

         ins_label.setOpaque(true);
         ins_label.setText(" Ins اضافه");
         ins_label.setFont(pub_var.times_plain18);
         ins_label.setPreferredSize(new Dimension(150,30));
         ins_label.setForeground(Color.BLACK);
         ins_label.setHorizontalAlignment(SwingConstants.CENTER);
         ins_label.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
         del_label.setOpaque(true);
         del_label.setText(" Del حذف ");
         del_label.setFont(pub_var.times_plain18);
         del_label.setPreferredSize(new Dimension(150,30));
         del_label.setForeground(Color.BLACK);
         del_label.setHorizontalAlignment(SwingConstants.CENTER);
         del_label.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
         oth_label.setOpaque(true);
         oth_label.setText(" Ctrl+Enter تغییر   /   Enter انتخاب ");
         oth_label.setFont(pub_var.times_bold16);
         oth_label.setPreferredSize(new Dimension(250,30));
         oth_label.setForeground(Color.BLACK);
         oth_label.setHorizontalAlignment(SwingConstants.CENTER);
         oth_label.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));


        // When pub_var.limit is 2 and sub_limit is 5, adding is refused with a message. The Insert
        // key makes the same check.
        ins_label.addMouseListener(new java.awt.event.MouseAdapter()
                                      {
                              public void mouseClicked(MouseEvent e)
                                         {
                             if (pub_var.limit==2&&pub_var.sub_limit==5)
                             { JOptionPane.showMessageDialog(null,"امکان پذیر نیست");return;}
                             add_end();
                                         }
                                      }
);


          del_label.addMouseListener(new java.awt.event.MouseAdapter()
                                      {
                              public void mouseClicked(MouseEvent e)
                                         {
                                          // The answer is read from pub_var.answer after
                                          // setVisible returns.
                                          JDialog Conf_dlg=new if_chap(null,"Invalid","ایا مایل به حذف میباشید ؟",true,(pub_var.Scr_Size.width-300)/2, 230);
                                         Conf_dlg.setVisible(true);
                                         if (pub_var.answer==true)
                                            {
                                        // The deletion is saved at once. Before that, the table is
                                        // reselected on the row the cursor moved to, with column 2
                                        // (sharh) focused.
                                        qds_list.deleteRow();
                                        jtable.changeSelection(qds_list.row(),2,false,true);
                                        qds_list.saveChanges();

                                            }
                                         }
                                      }
    );


      // For a 1280 by 1024 screen: x = 1280*600/1000 = 768 and y = 1024*900/1000 = 921.
      x=pub_var.Scr_Size.width;
      y=pub_var.Scr_Size.height;
      x=x*600/1000;
      y=y*900/1000;


   jPanel2.setLayout(new FlowLayout());
   jPanel2.add(read_from_riz_vazayef);
   jPanel2.add(ins_label);
   jPanel2.add(del_label);
   jPanel2.add(oth_label);


  // jpanel1 was already added without a constraint. Adding it again moves it into the north
  // region, with the table in the center and the buttons in the south.
  getContentPane().add(jpanel1, BorderLayout.NORTH);
  getContentPane().add(scrollPane1, BorderLayout.CENTER);
  getContentPane().add(jPanel2, BorderLayout.SOUTH);


  jtable.setOpaque(true);
  scrollPane1.setOpaque(true);
  jpanel1.setOpaque(true);
  jPanel2.setOpaque(true);

  // After any header click, the ten custom columns and the hidden columns are set again, and then
  // the data set's current row is reselected in column 2.
  jtable.getTableHeader().addMouseListener(new java.awt.event.MouseAdapter()
                                            {
                                              public void mouseClicked(MouseEvent e)
                                               {
                                                jtable.setCustomColumns(new CustomColumnsDescriptor(
 new int[]{0,1,2,3,4,5,6,7,8,9}, new TableColumn[]{c_read,c_write,c_sharh,c_modat,c_end,c_beg,c_saheb_nam,c_saheb_cod,c_name,c_part}));
  jtable.setHiddenColumns(new int[]{10,11,12,13,14});
                                       jtable.changeSelection(qds_list.row(),2,false,true);

                                               }
                                            });

     // Stops any edit in progress before the editors are replaced.
     jtable.removeEditor();

     // One read-only yellow field edits all eight text columns. Starting an edit shows the value
     // but cannot change it.
     JTextField tf1=new JTextField(100);
     tf1.setBackground(Color.yellow);
      tf1.setForeground(Color.black);
      tf1.setHorizontalAlignment(JTextField.LEFT);
      tf1.setFont(pub_var.adad23);
      tf1.setEditable(false);
      DefaultCellEditor dce_cod=new DefaultCellEditor(tf1);
         c_saheb_cod.setCellEditor(dce_cod);
         c_saheb_nam.setCellEditor(dce_cod);
         c_sharh.setCellEditor(dce_cod);
         c_modat.setCellEditor(dce_cod);
         c_end.setCellEditor(dce_cod);
         c_beg.setCellEditor(dce_cod);
         c_name.setCellEditor(dce_cod);
         c_part.setCellEditor(dce_cod);

       // The R column's editor does its work in mousePressed. It opens the stored scan for the
       // current row's scan_nom; clicks, releases and enter/exit events do nothing.
       JTextField tf_read=new JTextField(100);
      tf_read.setHorizontalAlignment(JTextField.CENTER);
      tf_read.setEditable(false);
        tf_read.addMouseListener(new java.awt.event.MouseAdapter()
                                     {
                            public void mouseClicked(MouseEvent e)
                             {
                             }
                             public void mousePressed(MouseEvent e)
                            {
                            show_aks(tkol,tfact,qds_list.getInt("scan_nom"));
                            }
                           public void mouseReleased(MouseEvent e)
                            {
                            }
                            public void mouseEntered(MouseEvent e)
                            {

                            }

                            public void mouseExited(MouseEvent e)
                            {

                            }


                                  });

       DefaultCellEditor dce_read=new DefaultCellEditor(tf_read);
        c_read.setCellEditor(dce_read);


       // The W column's editor. Pressing it runs the upload for the current row's name and
       // scan_nom.
       JTextField tf_write=new JTextField(100);
      tf_write.setHorizontalAlignment(JTextField.CENTER);
      tf_write.setEditable(false);
      tf_write.addMouseListener(new java.awt.event.MouseAdapter()
                                     {
                            public void mouseClicked(MouseEvent e)
                             {
                             }
                             public void mousePressed(MouseEvent e)
                            {
                           boolean jav=def_aks_evid(qds_list.getString("name"),tkol,tfact,qds_list.getInt("scan_nom"));

                            // After a successful upload, read_photo is marked "R" and saved, so
                            // the R column shows the scan exists. On failure the cursor steps back
                            // one row and forward again.
                            if (jav==true)
                                  {
                                  qds_list.setString("read_photo","R");
                                  qds_list.saveChanges();
                                  }
                            else
                                  {
                                  qds_list.prior();qds_list.next();
                                  }
                            }

                                  });
       DefaultCellEditor dce_write=new DefaultCellEditor(tf_write);
       c_write.setCellEditor(dce_write);

    jtable.addKeyListener(new KeyAdapter()
      {

         public void keyReleased(KeyEvent e)

                          {
                          }


     // Keys not handled here fall through to JTable's normal handling. Enter, Delete, End, Home,
     // PageUp and PageDown are consumed first, so the table does not also act on them.
     public void keyPressed(KeyEvent e)

                          {

                          switch (e.getKeyCode())
                          {

                    case KeyEvent.VK_ENTER : //enter
                                          // getModifiersEx is non-zero when any modifier is held,
                                          // so Shift+Enter also opens the edit dialog.
                                          e.consume();
                                          // with a modifier (Ctrl+Enter) the selected row is edited
                                          if (e.getModifiersEx()!=0)
                                             {
                                              Dimension scr_dim=Toolkit.getDefaultToolkit().getScreenSize();
                                              int width=scr_dim.width ;
                                              int height=scr_dim.height*90/100;
                                              // Geometry uses 90 percent of the screen height. For
                                              // 1280 by 1024, height is 921, so the location is
                                              // (384,174) and the size is 512 by 672. add_end uses
                                              // the same numbers.
                                              JDialog bon_templat=new def_evid_upd(null, " تغییر ",true,qds_list,tkol,tfact,kharej_dakhel);
                                              bon_templat.setLocation(width*30/100,height*19/100);
                                              bon_templat.setSize(width*40/100,height*73/100);
                                              bon_templat.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
                                              bon_templat.setVisible(true);
                                              bon_templat=null;
                                              break;
                                             }
                                          // A plain Enter returns the current row only if the list
                                          // has rows. On an empty list temp_str stays "", temp_int
                                          // keeps its old value, and the dialog stays open.
                                          pub_var.temp_str="";
                                          if (qds_list.rowCount()!=0)
                                             {
                                              pub_var.temp_str=qds_list.getString("name");
                                              pub_var.temp_int=qds_list.getInt("scan_nom");
                                              exit_proc();
                                             }
                                          break;

                    case KeyEvent.VK_INSERT : //INSERT
                                              // Same limit check as the Ins label.
                                              if (pub_var.limit==2&&pub_var.sub_limit==5)
                                              { JOptionPane.showMessageDialog(null,"امکان پذیر نیست");break;}
                                               add_end();

                                              break;


                    case KeyEvent.VK_ESCAPE : //esc
                                          // Zero and "" tell the caller that nothing was chosen.
                                          pub_var.temp_int=0;
                                          pub_var.temp_str="";
                                          exit_proc();

                                          break;

                    case KeyEvent.VK_DELETE : //DEL

                                           e.consume();
                                              // Same confirmation, delete and save sequence as the
                                              // Del label.
                                              JDialog Conf_dlg=new if_chap(null,"Invalid","ایا مایل به حذف میباشید ؟",true,(pub_var.Scr_Size.width-300)/2, 230);
                                              Conf_dlg.setVisible(true);
                                              if (pub_var.answer==true)
                                                 {
                                              qds_list.deleteRow();
                                              jtable.changeSelection(qds_list.row(),2,false,true);
                                              qds_list.saveChanges();
                                                 }
                                              break;


                    case KeyEvent.VK_SPACE:
                    {
                    pub_var.temp_str="";
                    // The search text is read back from pub_var.temp_str after setVisible returns.
                    JDialog jd=new get_string(null,"نام مورد جستجو",true);

                    jd.setSize(300,100);
                    // These locals shadow the fields x and y. The search dialog sits 15 percent
                    // across and 50 percent down the screen.
                    int x=pub_var.Scr_Size.width;
                    int y=pub_var.Scr_Size.height;
                    jd.setLocation(x*15/100,y*50/100);
                    jd.setVisible(true);
                     // Linear search from the first row. It stops at the first row whose name
                     // matches the typed text case-insensitively over the shorter of the two
                     // trimmed lengths.
                     qds_list.first();
                    int len=0;
                    while (qds_list.inBounds())
                        {
                       // Example: with search "ab" and name "Abcd", len is min(4,2) = 2, the
                       // prefixes "Ab" and "ab" compare equal, and the loop stops on that row.
                       len=qds_list.getString("name").trim().length()<pub_var.temp_str.trim().length()?qds_list.getString("name").trim().length():pub_var.temp_str.trim().length();
                       if (pub_var.substr(qds_list.getString("name"),1,len).compareToIgnoreCase(pub_var.substr(pub_var.temp_str.trim(),1,len))==0)
                           {break;}
                       qds_list.next();

                       }
                    // The loop ran off the end without a match, so the cursor returns to the first
                    // row and row 0, column 2 is selected.
                    if (qds_list.inBounds()==false )
                        {
                        JOptionPane.showMessageDialog(null,"این مورد وجود ندارد");
                        qds_list.first();
                        jtable.changeSelection(0,2,true,false);
                        }
                    break;
                     }


                    // Each is consumed so only the data set moves the cursor.
                    case KeyEvent.VK_END: //end  of page

                 e.consume();
                // The row count check keeps last and first from being called on an empty data set.
                if (qds_list.getRowCount()>=1) qds_list.last();
                                              break;

                    case KeyEvent.VK_HOME: //first of page
                 e.consume();
                if (qds_list.getRowCount()>=1) qds_list.first();
                                              break;

                    case KeyEvent.VK_PAGE_UP:
                                        e.consume();
                          // Moves the data set cursor up line_per_page rows, 15 by default.
                          // PageDown moves it down the same way.
                          for (int j=1; j<=line_per_page;j++)
                              qds_list.prior();


                                              break;


                    case KeyEvent.VK_PAGE_DOWN:
                      e.consume();
                 for (int j=1; j<=line_per_page;j++)
                    qds_list.next();

                                              break;

                    case KeyEvent.VK_DOWN:

                       // getRow is zero-based, so this is true on the last row. Consuming the key
                       // there keeps the selection from moving past the last row.
                       if (qds_list.getRow()==qds_list.getRowCount()-1)
                         {e.consume();break;}
                       break;

                    default:  break;
                     }// swich
                  }//key pressed
       }//key listen



     );

// Each column gets its own label, so each renderer stamps a separate component.
JLabel R_lable=new JLabel(" ");
c_read.setCellRenderer(new tasvir_render(R_lable));

JLabel W_lable=new JLabel(" ");
c_write.setCellRenderer(new tasvir_render(W_lable));

JLabel nam_lable=new JLabel(" ");
c_name.setCellRenderer(new PersianRender(nam_lable));

JLabel saheb_nam_lable=new JLabel(" ");
c_saheb_nam.setCellRenderer(new PersianRender(saheb_nam_lable));

JLabel saheb_cod_lable=new JLabel(" ");
c_saheb_cod.setCellRenderer(new PersianRender(saheb_cod_lable));

JLabel sha_lable=new JLabel(" ");
c_sharh.setCellRenderer(new PersianRender(sha_lable));

JLabel mod_lable=new JLabel(" ");
c_modat.setCellRenderer(new PersianRender(mod_lable));

JLabel beg_lable=new JLabel(" ");
c_beg.setCellRenderer(new PersianRender(beg_lable));

JLabel end_lable=new JLabel(" ");
c_end.setCellRenderer(new PersianRender(end_lable));

JLabel fact_lable=new JLabel(" ");
c_part.setCellRenderer(new MablaghRender(fact_lable));


  // Closing through the window frame runs the same cleanup as Enter and Escape. Activation gives
  // focus to jtable so its key listener receives keystrokes.
  addWindowListener(new WindowAdapter()
                    {
                     public void windowClosing(WindowEvent e)
                     {
                     exit_proc();
                     }

                     public void windowActivated(WindowEvent e)
                       {
                     jtable.requestFocus(true);
                      
                       }
                    });

       }

   /**
    * Renders text columns right-to-left in times_plain18. One label is returned for every cell, so
    * it is reconfigured on each call. Selected cells get pub_var.abi_brith, others pub_var.tosi.
    */
   public class PersianRender implements TableCellRenderer
   {

       JLabel n_lable;
       public PersianRender( JLabel in_lable)
       {
        n_lable=in_lable;
        n_lable.setOpaque(true);
        n_lable.setFont(pub_var.times_plain18);
        n_lable.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
        n_lable.setHorizontalAlignment(com.borland.dbswing.JdbLabel.RIGHT);
       }


         public Component getTableCellRendererComponent
        (JTable table,  Object val,  boolean isSelected,  boolean hasFocus,
         int row,  int column)
       {
            
             // Non-null values are shown with one leading space; null shows as blanks.
             if(val != null && val.toString()!=null)
             n_lable.setText(" " +val.toString());
             else n_lable.setText("          ") ;

        if (isSelected==true)
         {
          n_lable.setForeground(Color.black);
           n_lable.setBackground(pub_var.abi_brith);
            // Tracks the selected row, and the focused column when the cell has focus, in the
            // dialog's shared fields.
            rowno=row;
            if (hasFocus==true)colno=column;
         }
        else
          {
            n_lable.setForeground(Color.black);
            n_lable.setBackground(pub_var.tosi);
          }


        return n_lable;
   } }

  /**
   * Renders the R and W flag columns centered in farsi21. Selected cells get an orange background,
   * others pub_var.tosi.
   */
  public class tasvir_render implements TableCellRenderer
   {

       JLabel e_lable;
       public tasvir_render( JLabel en_lable)
       {
        e_lable=en_lable;
        e_lable.setOpaque(true);
         e_lable.setFont(pub_var.farsi21);
           e_lable.setHorizontalAlignment(com.borland.dbswing.JdbLabel.CENTER);
       }

         public Component getTableCellRendererComponent
        (JTable table,  Object val,  boolean isSelected,  boolean hasFocus,
         int row,  int column)
       {
       // Null or blank values show a space. Otherwise the trimmed value shows "R" if it equals "R"
       // ignoring case and "W" for anything else, so "r " shows "R" and "x" shows "W".
       if(val != null && val.toString()!=null)
              if(val.toString().trim().length()==0)
                      e_lable.setText(" ");
               else
              e_lable.setText((val.toString().trim().compareToIgnoreCase("R")==0)?"R":"W");
             else
              e_lable.setText(" ");;

        if (isSelected==true)
         {
          e_lable.setForeground(Color.black);
           e_lable.setBackground(Color.yellow.orange);
            rowno=row;
            if (hasFocus==true)colno=column;
         }
        else
          {
            e_lable.setForeground(Color.black);
            e_lable.setBackground(pub_var.tosi);
          }


        return e_lable;
   } }

   /**
    * Centered text renderer in farsi21 that shows the value as it is, or blanks for null, and
    * follows the same selection colors as PersianRender.
    */
   public class english_render  implements TableCellRenderer
   {

       JLabel e_lable;
       public english_render( JLabel en_lable)
       {
        e_lable=en_lable;
        e_lable.setOpaque(true);
         e_lable.setFont(pub_var.farsi21);
           e_lable.setHorizontalAlignment(com.borland.dbswing.JdbLabel.CENTER);
       }

         public Component getTableCellRendererComponent
        (JTable table,  Object val,  boolean isSelected,  boolean hasFocus,
         int row,  int column)
       {

             if(val != null && val.toString()!=null)
             e_lable.setText(val.toString());
             else e_lable.setText("              ") ;

        if (isSelected==true)
         {
          e_lable.setForeground(Color.black);
           e_lable.setBackground(pub_var.abi_brith);
            rowno=row;
            if (hasFocus==true)colno=column;
         }
        else
          {
            e_lable.setForeground(Color.black);
            e_lable.setBackground(pub_var.tosi);
          }


        return e_lable;
   } }

   /**
    * Right-aligned numeric renderer in adad25, used for the part column.
    */
   public class MablaghRender implements TableCellRenderer
   {

       JLabel d_lable;
       public MablaghRender( JLabel in_lable)
       {
        d_lable=in_lable;
        d_lable.setOpaque(true);
        d_lable.setFont(pub_var.adad25);
        d_lable.setHorizontalAlignment(com.borland.dbswing.JdbLabel.RIGHT);
       }


         public Component getTableCellRendererComponent
        (JTable table,  Object val,  boolean isSelected,  boolean hasFocus,
         int row,  int column)
       {
             // Null becomes blanks, which trim to empty and so skip the formatting below.
             if(val != null && val.toString()!=null)
           d_lable.setText(val.toString());
          else
            d_lable.setText("          ");

            if (d_lable.getText().toString().trim().length()!=0)
            {
             // Parses the text as a double and formats it with nf. In a locale with comma
             // grouping, "1234567" shows as "1,234,567 ". Text that is not a number makes
             // Double.valueOf throw NumberFormatException.
             d_lable.setText(nf.format(Double.valueOf(d_lable.getText()))+" ");
            }

        if (isSelected==true)
         {
          d_lable.setForeground(Color.black);
           d_lable.setBackground(pub_var.abi_brith);
            rowno=row;
            if (hasFocus==true)colno=column;
         }
        else
          {
            d_lable.setForeground(Color.black);
            d_lable.setBackground(pub_var.tosi);
          }


        return d_lable;
   } }

   /**
    * Centered renderer in adad23 that shows the value as it is, with the same selection colors and
    * rowno/colno tracking as the others.
    */
   public class AdadRender implements TableCellRenderer
   {

       JLabel a_lable;
       public AdadRender( JLabel in_lable)
       {
        a_lable=in_lable;
        a_lable.setOpaque(true);
        a_lable.setFont(pub_var.adad23);
        a_lable.setHorizontalAlignment(com.borland.dbswing.JdbLabel.CENTER);
       }


         public Component getTableCellRendererComponent
        (JTable table,  Object val,  boolean isSelected,  boolean hasFocus,
         int row,  int column)
       {
             if(val != null && val.toString()!=null)
             a_lable.setText( val.toString());
            else a_lable.setText("          ");

        if (isSelected==true)
         {
          a_lable.setForeground(Color.black);
           a_lable.setBackground(pub_var.abi_brith);
            rowno=row;
            if (hasFocus==true)colno=column;
         }
        else
          {
            a_lable.setForeground(Color.black);
            a_lable.setBackground(pub_var.tosi);
          }


        return a_lable;
   } }


 /**
  * Shared close path for Enter, Escape and window closing. Callers set pub_var.temp_str and
  * pub_var.temp_int before calling it, because the dialog and its data set are gone afterwards.
  */
 public void exit_proc()

                {  qds_list.close();
                inee.getContentPane().removeAll();
                dispose();
                // Only asks the JVM to collect garbage; it does not wait for collection.
                System.gc();
                }

  /**
   * Finds the next free scan_nom and opens def_evid_new for a new row with it. Every row is
   * visited to find the largest scan_nom, and the cursor is left on the last row.
   */
  final void add_end()
                                            {
  
                            int last_cod=0;
                            boolean sw=true;

                           int n=0;
                           qds_list.first();
                           while (qds_list.inBounds())
                              {
                               if (qds_list.getInt("scan_nom")>n) n=qds_list.getInt("scan_nom");
                               qds_list.next();
                              }
                           qds_list.last() ;
                           // Numbers below 4 are never handed out; def_aks_evid gives scan_nom 1
                           // to 3 fixed names. Examples: an empty list or a maximum of 2 gives 4,
                           // and a maximum of 7 gives 8.
                           if (n<4) n=4;else n++;;
                           Dimension scr_dim=Toolkit.getDefaultToolkit().getScreenSize();
                            int width=scr_dim.width ;
                            int height=scr_dim.height*90/100;
                             JDialog bon_templat=new def_evid_new(null, " جدید ",true,qds_list,tkol,tfact,n,kharej_dakhel);
                                 bon_templat.setLocation(width*30/100,height*19/100);
                                 bon_templat.setSize(width*40/100,height*73/100);
                                 bon_templat.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
                                 bon_templat.setVisible(true);

                             bon_templat=null;

                                   }

 /**
  * Appends one new row to qs_new for each row of sql_template. The new rows continue the scan_nom
  * sequence of the kol/factno pair in proform_photo and all share the next part_no. The parameters
  * shadow the fields of the same names.
  */
 final void read_template(QueryDataSet qs_new,int tkol,int tfact,int kharej_dakhel)
                                            {

                           // The wait dialog is modeless and is repainted by hand at each step,
                           // because this runs on the event thread, which cannot paint while it is
                           // busy.
                           JDialog jde=new please_wait(null,"لطفا صبر کنید",false);
                           jde.setVisible(true);
                           jde.update(jde.getGraphics());
                           QueryDataSet qds_temp=new QueryDataSet();
                           QueryDataSet qds_scan=new QueryDataSet();
                           jde.update(jde.getGraphics());
                           // Ordered by scan_nom, so the last row holds the highest number, which
                           // feeds the same "at least 4, else one more" rule as add_end.
                           pub_var.query(qds_scan,"select factno ,kol ,scan_nom ,part_no  from  proform_photo where  kol=" +tkol + " AND factno=" + tfact +" order by scan_nom");
                           qds_scan.open();
                           qds_scan.setRowId("scan_nom",true);
                           qds_scan.last() ;
                           int n=qds_scan.getInt("scan_nom");
                           if (n<4) n=4;else n++;;
                           // After sorting by part_no, the last row holds the highest part_no, and
                           // the new rows get one more than that.
                           pub_var.sort_table(qds_scan,"part_no");
                           qds_scan.first();
                           qds_scan.last();
                           // Example: if the highest scan_nom is 6 and the highest part_no is 2, a
                           // three-row template adds scan_nom 7, 8 and 9, all with part_no 3.
                           int p=qds_scan.getInt("part_no");
                           p++;

                             qds_scan.close();
                             jde.update(jde.getGraphics());
                             pub_var.query( qds_temp,sql_template);
                             qds_temp.open();
                             qds_temp.setRowId("row_id",true);
                             qds_temp.first();

                          // Each inserted row is saved on its own, so rows already saved stay in
                          // the database if a later step fails.
                          while(qds_temp.inBounds())
                             {
                              jde.update(jde.getGraphics());

                             qs_new.last();

                             // Inserting after moving to the last row puts each new row at the end
                             // of the list.
                             qs_new.insertRow(false);

                            qs_new.setInt("kol",tkol);
                            qs_new.setInt("factno",tfact);
                            qs_new.setInt("scan_nom",n++);
                            qs_new.setInt("part_no",p);
                            qs_new.setString("name",qds_temp.getString("kala_name"));
                            qs_new.setInt("kharej_dakhel",kharej_dakhel);
                            qs_new.setString("read_photo", " ");
                            qs_new.setString("write_photo", "W");
                            // Writes only this new row's fields. The photo stays unset until an
                            // upload, and write_photo is set to "W".
                            qs_new.saveChanges();
                            qds_temp.next();
                             }
                            qds_temp.close();
                            // Leaves the cursor on the first row once the template is copied.
                            qs_new.first();
                            jde.dispose();

                          }


//*********************************************** show aks *

   void show_aks(int kol_cod,int vfactno,int sc_nom)
  {
   // show_aks: looks up the proform_photo row for kol, factno and scan_nom, writes its photo BLOB
   // to a file in the scan folder, and opens explorer.exe with that file selected. Every error
   // ends in a message box, and the wait dialog is disposed afterwards in every case.
   JDialog pw=new please_wait(null, "( در حالت تبادل اطلاعات )", false);
   pw.setVisible(true);
   pw.update(pw.getGraphics());
    String tasvir="";
try
   {

   // The table name is prefixed with pub_var.Db_path and pub_var.table_no.
   tasvir="select *  from " + pub_var.Db_path +pub_var.table_no+ ".proform_photo    where  kol=" +kol_cod +  " AND factno=" +vfactno +"  AND scan_nom="+ sc_nom ;
   ResultSet rs=pub_var.stmt_data.executeQuery(tasvir);
   try {
   boolean hast=false;
   // Each matching row is handled in turn. hast records whether any row was found, so that an
   // empty result gets its own message.
   while(rs.next())
   {
   hast=true;
   Blob blob = rs.getBlob("photo");
   // A row that exists but has no photo gets the not-yet-defined message.
   if(blob==null)
        {
          JOptionPane.showMessageDialog(null,"خطا : هنوز تصویری برای این مورد تعریف نشده ");
        }
        else
        {
         // the stored scan is written to the scan folder and shown in the file explorer
         File out_file=new File( pub_var.source_path +"/scan/"+ sc_nom  + "." + rs.getString("noe_file"));
         blob.getBinaryStream();
         OutputStream out=new FileOutputStream(out_file); //file name
         try {
         // JDBC Blob positions start at 1. The whole BLOB is read into memory, and its length is
         // cast to int.
         byte[] buff = blob.getBytes( 1L, (int)blob.length());
         out.write( buff );
         } finally {
         out.close();
         }
         try {
              // Example: scan_nom 5 with noe_file "pdf" writes source_path/scan/5.pdf and opens
              // explorer with it selected. waitFor blocks until that process exits.
              Process proc=Runtime.getRuntime().exec("explorer.exe /select, "+out_file);
              proc.waitFor();
            }
           catch(Exception ex){ex.printStackTrace();
            }
        }


    }//while
   // Reached only when the query returned no rows.
   if (hast==false) JOptionPane.showMessageDialog(null,"تصویر تعریف نشده");
   } finally {
   // The result set is closed even if writing the file throws; the outer catch then shows the
   // message.
   rs.close();
   }
   jtable.requestFocus(true);

   }

  catch(Exception ex)
               {

               // The exception's message is shown when it has text, otherwise a fallback message.
               if (ex.getMessage()!=null && ex.getMessage().toString().trim().length()!=0)
               JOptionPane.showMessageDialog(null,ex.getMessage());
               else JOptionPane.showMessageDialog(null,"تصویر تعریف نشده");

               }


   // Runs whether the lookup succeeded or went through the catch.
   pw.dispose();

  }//show aks proc


   /**
    * Uploads one scanned file into the proform_photo row for kol, factno and scan_nom, creating
    * that row first if it is missing. The sequence is: ensure the row exists, empty the scan
    * folder, ask the user to scan and confirm, then store the first file found there and its
    * extension. Returns true only when both updates run without an exception.
    */
   final boolean def_aks_evid(String esm,int kol_cod,int vfactno,int scan_nom)
  {
   JDialog pw=new please_wait(null, "( در حالت تبادل اطلاعات )", false);
   pw.setVisible(true);
   pw.update(pw.getGraphics());
   boolean javab=false;
   String tasvir="";
  QueryDataSet qds_test=new QueryDataSet();

   // Selecting row_id lets the data set use it as the row id for the insert below.
   tasvir="select row_id,kol,factno,name,scan_nom   from " + pub_var.Db_path +pub_var.table_no+ ".proform_photo    where  kol=" +kol_cod +  " AND factno=" +vfactno +" AND scan_nom=" + scan_nom +" order by scan_nom" ;
   pub_var.query( qds_test,tasvir);
   qds_test.open();
   qds_test.setRowId("row_id",true);

   // No row exists yet for these keys, so one is inserted. scan_nom 1, 2 and 3 get fixed names,
   // and any other number takes esm.
   if (qds_test.rowCount()==0)
        {
           qds_test.insertRow(false);
           qds_test.setInt("kol",kol_cod);
           qds_test.setInt("factno",vfactno);
           qds_test.setInt("scan_nom",scan_nom );
           switch ( scan_nom )
           {
            case  1:qds_test.setString("name","پروفرما");break;
            case  2:qds_test.setString("name","نامه بانک");break;
            case  3:qds_test.setString("name","پرداخت ارز");break;
            default:
            qds_test.setInt("kol",kol_cod);
            qds_test.setInt("factno",vfactno);
            qds_test.setInt("scan_nom",scan_nom );
            qds_test.setString("name",esm);
            break;
           }
        }


        // Writes the insert if one was made; otherwise nothing has changed.
        qds_test.saveChanges();
           qds_test.close();
   //######################################  Clear old Files

   pw.setTitle("حذف فایلهای قبلی`  ");
   pw.update(pw.getGraphics());

   // Backslashes are turned into slashes before the folder is listed.
   String sx=pub_var.file_explorer_path.replace("\\","/").trim();
   File f=new File(sx);
   File[] lf=f.listFiles();
   // Every file in the scan folder is deleted, so that after scanning the only file there should
   // be the new one.
   for(int i=0;i<lf.length;i++)
   lf[i].delete();

   //############################################
   pw.dispose();
   // The user confirms, through pub_var.answer, that the document was scanned into the folder.
   boolean shodee=false;
   JDialog Conf_dlg=new if_chap(null,"Invalid","ایا مدرک مورد نظر اسکن گردید ؟",true,(pub_var.Scr_Size.width-300)/2, 230);
                                         Conf_dlg.setVisible(true);
                                         if (pub_var.answer==true)
                                            {shodee=true;}
                                         else
                                            {shodee=false;}

   if (shodee==true)
        {
            // the first file found in the scan folder is stored as the document's photo
            File esm_file=null;
            // The folder is listed again to pick up files created since the clearing, and the
            // first existing one is taken.
            lf=f.listFiles();
            for(int i=0;i<lf.length;i++)
                { if (lf[i].exists()){esm_file=lf[i];break;}}
            if (esm_file==null)
              {JOptionPane.showMessageDialog(null,"فایلی جهت انتقال وجود ندارد");javab=false;
              return javab;
              }
       String new_tasvir="";

       // The photo goes in through a prepared statement parameter; the keys are concatenated into
       // the SQL.
       new_tasvir="update proform_photo  set photo=?    where  kol=" +kol_cod +  " ANd factno=" +vfactno +"  AND scan_nom="+ scan_nom ;

       File selectedFile =esm_file;
       // The start is one past the dot's index plus one. When substr counts from 1, as the calls
       // with start 1 suggest, this takes all the characters after the dot, so "scan.jpeg" gives
       // "jpeg".
       String noe=pub_var.substr(selectedFile.getName(),selectedFile.getName().lastIndexOf(".")+2,selectedFile.getName().length()-selectedFile.getName().lastIndexOf(".")-1);
        if (selectedFile!=null)
        {
         FileInputStream fis=null;
         try
         {
         // A new wait dialog, since the first one was disposed before the confirmation.
         pw=new please_wait(null, "( در حال ثبت مدرک )", false);
         pw.setVisible(true);
         pw.update(pw.getGraphics());
         fis=new FileInputStream(selectedFile);
         pub_var.ps = pub_var.conn_data.prepareStatement(new_tasvir);
         // Streams the file's bytes as the photo, with its length cast to int.
         pub_var.ps.setBinaryStream(1,fis,(int)selectedFile.length());
         pub_var.ps.executeUpdate();
         pub_var.ps.close();
         fis.close();
         // The extension is stored after the photo. show_aks uses noe_file to name the file it
         // writes back.
         new_tasvir="update proform_photo  set noe_file=?    where  kol=" +kol_cod +  " ANd factno=" +vfactno +"  AND scan_nom="+ scan_nom ;
         pub_var.ps = pub_var.conn_data.prepareStatement(new_tasvir);
         pub_var.ps.setString(1,noe);
         pub_var.ps.execute();
         pub_var.ps.close();
         pw.dispose();
         JOptionPane.showMessageDialog(null,"انتقال با موفقیت انجام شد");
         // Success is reported and returned only after both updates.
         javab=true;return javab;

        }
        catch(Exception ex)
        {
         // Any failure closes the input stream if it was opened, dismisses the wait dialog and
         // returns false.
         try { if (fis!=null) fis.close(); } catch(Exception ex2) {}
         pw.dispose();
         JOptionPane.showMessageDialog(null,"امکان خواندن تصویر نمیباشد");
         return javab;}
     }

        return javab;}
   else
   {JOptionPane.showMessageDialog(null,"انتقال انجام نشد");javab=false;return javab;}
   }

}
