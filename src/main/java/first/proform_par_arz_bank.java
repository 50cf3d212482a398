/*
 * Shows the proform_bank rows for one kol/factno pair in a JdbTable inside a dialog, lets the user
 * edit them from the keyboard, and on close writes totals from them back into the parent dataset
 * passed to the constructor. The constructor stores the parent QueryDataSet and the two keys, then
 * jbInit loads the rows, maps eleven visible columns to renderers and yellow text-field editors,
 * and wires the key and window listeners. Editing runs as a chain: each editor's Enter arms the
 * shared send_f2 flag and selects the next column to the left, and the table's key listener turns
 * the next key into F2 so the editor opens there, going from column 10 down to 0 and back to 10.
 * Four date columns use a staged day, month, year entry that builds the text by typing each part
 * in front of the part before. exit_proc removes rows with a blank nameh_bank_date, totals
 * mab_arz, writes the totals into every parent row, saves and disposes the dialog.
 */
package first;

import com.borland.dbswing.CustomColumnsDescriptor;
import com.borland.dbswing.JdbTable;
import com.borland.dbswing.TableScrollPane;
import com.borland.dx.sql.dataset.QueryDataSet;

import date_tools.code_pars;
import date_tools.if_chap;
import date_tools.peigam;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.ComponentOrientation;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.math.BigDecimal;
import java.text.NumberFormat;

import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ScrollPaneConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import variables.pub_var;

/**
 * Editing dialog for the bank rows of one kol/factno pair; the layout uses jpanel1 at the top, the
 * table's scroll pane in the centre and a key-help label at the bottom.
 */
public class proform_par_arz_bank extends JDialog {
    JPanel      jpanel1 = new  JPanel ();
    TableScrollPane   scrollPane1 = new TableScrollPane();
    JPanel      jPanel2 = new  JPanel ();

    BorderLayout   borderLayout1 = new  BorderLayout();
    /**
     * Holds the rows of proform_bank selected by tkol and tfactno; the table, every key listener
     * and exit_proc all move and edit through this dataset's current row.
     */
    QueryDataSet    qds_list     = new QueryDataSet();

    
    JdbTable        jtable = new JdbTable();
    JDialog         inee = this;
    /**
     * Default-locale number format used by MablaghRender to add grouping to amounts.
     */
    NumberFormat    nf = NumberFormat.getInstance();
    /**
     * Bottom label listing the Insert, Delete and Enter keys; it only shows text and has no
     * listener.
     */
    JLabel          tot_ted = new JLabel("");

    code_pars    cod_pars = new code_pars();

    /**
     * tkol and tfactno are the row keys: they filter the query and are written into every row
     * inserted by add_end or windowActivated.
     */
    int             tkol=0,tfactno=0,wi=0,he=0;
    /**
     * line_per_page is the number of rows Page Up and Page Down move the dataset cursor.
     */
    int             item_no = 1,rowno=0,colno=0,line_per_page=10;
    /**
     * Armed by every cell editor on Enter, by add_end and by windowActivated; the table's key
     * listener clears it after turning the next key into Enter and then F2.
     */
    boolean          send_f2=false;
    /**
     * Sum of mab_arz over the rows kept by exit_proc; it starts at zero and exit_proc adds onto
     * it.
     */
    BigDecimal      tot_mab_arz = new BigDecimal("0");
    /**
     * Parent dataset given to the constructor; exit_proc writes tot_pay, tot_mandeh and
     * namebank_nameh_bank_date into each of its rows.
     */
    QueryDataSet        qds_dada;

    /**
     * col_1 to col_11 show dataset ordinals 0 to 10 in order, one per selected column from
     * karmozd_saraf to part_no.
     */
    TableColumn col_1;
    TableColumn col_2;
    TableColumn col_3;
    TableColumn col_4;
    TableColumn col_5;
    TableColumn col_6;
    TableColumn col_7;
    TableColumn col_8;
    TableColumn col_9;
    TableColumn col_10;
    TableColumn col_11;


Color abi=new Color(0,0,160);
/**
 * Background used by every renderer for a selected cell that does not have focus.
 */
Color abi_brith=new Color(205 ,205 ,255);
    int x=0,y=0;
    /**
     * Stores the parent dataset and the two keys before jbInit runs, because jbInit's query and
     * the rows it inserts need tkol and tfactno; any exception from building the dialog is printed
     * and the dialog is still packed only if jbInit finished.
     */
    public proform_par_arz_bank(Frame owner, String title, boolean modal,int kol_cod,int tmoin,QueryDataSet qdss ) {
        super(owner, title, modal);
        qds_dada=qdss;
        tkol=kol_cod;
        tfactno=tmoin;
        try {
            jbInit();
            this.pack();
        } catch(Exception ex) {
            ex.printStackTrace();
        }
    }
    /**
     * Builds the whole dialog: loads the rows, sets up columns, renderers and editors, and
     * registers the table, editor and window listeners whose behaviour the rest of the file
     * depends on.
     */
    private void jbInit() throws Exception {
        scrollPane1.setBackground(pub_var.jigari.brighter());
        scrollPane1.getViewport().setBackground(pub_var.jigari);
        jtable.setBackground(pub_var.abi);


        jpanel1.setLayout(borderLayout1);
        this.getContentPane().add(jpanel1);


        // Closes the dataset first so the query can be replaced and the dataset opened again.
        qds_list.close();
        String sx="";
        // The fourteen selected columns fix the ordinals the rest of the code uses: 0 to 10 are
        // shown, while kol, factno and row_id land at 11, 12 and 13 and are hidden below.
        sx=" select  karmozd_saraf ,date_ersal_be_saraf, karmozd_arz , karmozd_riyal , date_mab, mab_riyal , noe_arz , mab_arz , masdod_date , nameh_bank_date , part_no     "
            +" ,kol ,factno ,row_id  FROM proform_bank   where kol="+tkol+" and factno="+tfactno;

        pub_var.query(qds_list,sx);
        qds_list.open();
        // Marks row_id as the column that identifies each row when changes are saved back by
        // saveChanges in exit_proc.
        qds_list.setRowId("row_id", true);
        jtable.setDataSet(qds_list);


    jtable.getTableHeader().setFont(pub_var.times_plain20);

    jtable.getTableHeader().setBackground(Color.gray.brighter());
    jtable.setFont(pub_var.times_bold16);

    jtable.setGridColor(Color.white.darker());
    jtable.setBorder(BorderFactory.createLineBorder(Color.cyan,1));

    jtable.setRowHeight(30);
    jtable.setIntercellSpacing(new Dimension(3,3));
    jtable.setPopupMenuEnabled(false);
    jtable.setColumnSortEnabled(true);
    jtable.setForeground(Color.white);
    // Removes any editor left open, so the table starts in navigation mode; editors open only
    // through the F2 chain.
    jtable.removeEditor();

    // Each TableColumn is bound to a model index by its constructor argument, so col_1 is index 0
    // and col_11 is index 10.
    col_1=new TableColumn(0);
    col_1.setHeaderValue("کارمزد صرافی");
    col_1.setPreferredWidth(200);

    col_2=new TableColumn(1);
    col_2.setHeaderValue("تاریخ ارسال به صرافی");
    col_2.setPreferredWidth(180);

    col_3=new TableColumn(2);
    col_3.setHeaderValue("کارمزد ارزی ");
    col_3.setPreferredWidth(200);

    col_4=new TableColumn(3);
    col_4.setHeaderValue("کارمزد ریالی ");
    col_4.setPreferredWidth(200);


    col_5=new TableColumn(4);
    col_5.setHeaderValue("تاریخ برداشت");
    col_5.setPreferredWidth(120);

    col_6=new TableColumn(5);
    col_6.setHeaderValue("مبلغ ریالی ");
    col_6.setPreferredWidth(200);

    col_7=new TableColumn(6);
    col_7.setHeaderValue("نوع ارز ");
    col_7.setPreferredWidth(70);


    col_8=new TableColumn(7);
    col_8.setHeaderValue("مبلغ ارزی");
    col_8.setPreferredWidth(150);

    col_9=new TableColumn(8);
    col_9.setHeaderValue("تاریخ مسدود نمودن");
    col_9.setPreferredWidth(130);

    col_10=new TableColumn(9);
    col_10.setHeaderValue("تاریخ نامه بانک");
    col_10.setPreferredWidth(120);

    col_11=new TableColumn(10);
    col_11.setHeaderValue("Part No");
    col_11.setPreferredWidth(70);


    // Replaces the table's default columns with the eleven configured ones, in the same order as
    // the dataset ordinals.
    jtable.setCustomColumns(new CustomColumnsDescriptor(
                            new int[]{0,1,2,3,4,5,6,7,8,9,10},
                            new TableColumn[]{col_1,col_2,col_3,col_4,col_5,col_6,col_7,col_8,col_9,col_10,col_11}));


    // Hides kol, factno and row_id; they stay in the dataset because exit_proc and the inserts
    // still read or set them.
    jtable.setHiddenColumns(new int[]{11,12,13});

    scrollPane1.getViewport().add(jtable);

    // Both scroll bars are always shown so the eleven wide columns, about 1640 pixels of preferred
    // width together, can be scrolled sideways.
    scrollPane1.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
    scrollPane1.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);

    jpanel1.setBackground(Color.LIGHT_GRAY);
    
    jPanel2.setBackground(Color.LIGHT_GRAY);

    tot_ted.setOpaque(true);
    tot_ted.setText("Ins اضافه / Del حذف / Enter تغییر ");
    tot_ted.setFont(pub_var.times_plain18);                                                                    
    tot_ted.setSize(new Dimension(150, 30));

    tot_ted.setForeground(Color.BLACK);
    tot_ted.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
    tot_ted.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));

    jPanel2.setLayout(new BorderLayout(10, 20));

    jPanel2.add(tot_ted, java.awt.BorderLayout.CENTER);

        // jpanel1 was added once without a constraint above; adding it again with NORTH moves it
        // into that region, since a component has only one parent.
        this.getContentPane().add(jpanel1, BorderLayout.NORTH);
        this.getContentPane().add(scrollPane1, BorderLayout.CENTER);
        this.getContentPane().add(jPanel2, BorderLayout.SOUTH);


  jtable.setOpaque(true);
  scrollPane1.setOpaque(true);
  jpanel1.setOpaque(true);
  jPanel2.setOpaque(true);


  // A header click can sort the table when column sorting is on; the column set and hidden columns
  // are applied again after each click so the table keeps the configured headers, widths,
  // renderers and hidden columns.
  jtable.getTableHeader().addMouseListener(new java.awt.event.MouseAdapter() {
    public void mouseClicked(MouseEvent e) {
        jtable.setCustomColumns(new CustomColumnsDescriptor(
                           new int[]{0,1,2,3,4,5,6,7,8,9,10},
                           new TableColumn[]{col_1,col_2,col_3,col_4,col_5,col_6,col_7,col_8,col_9,col_10,col_11}));
        jtable.setHiddenColumns(new int[]{11,12,13});
    }
  });
  // Table-level keys: navigation is done on the dataset cursor, Escape closes through exit_proc,
  // Delete asks before removing the current row, and Insert appends a row through add_end.
  jtable.addKeyListener(new java.awt.event.KeyAdapter() {
    public void keyPressed(KeyEvent e) {
        // send_f2 is set when a cell editor commits with Enter. The next key the table gets is
        // then turned into Enter, and so into F2, which opens the editor in the column just
        // selected. Escape, Insert and Delete are left alone so they keep their own
        // meaning while the chain is armed.
        if (send_f2 && e.getKeyCode()!=KeyEvent.VK_ESCAPE && e.getKeyCode()!=KeyEvent.VK_INSERT && e.getKeyCode()!=KeyEvent.VK_DELETE ) {
            send_f2=false;
            e.setKeyCode(KeyEvent.VK_ENTER);
        }
        switch (e.getKeyCode()) {
            case KeyEvent.VK_ENTER :
                // Enter on the table is relabelled F2, so it opens the editor of the selected cell
                // instead of moving the selection down.
                e.setKeyCode(KeyEvent.VK_F2);
                break;

            case KeyEvent.VK_ESCAPE :
                // Closes the dialog through exit_proc, so blank rows are dropped and the totals
                // are written even when leaving by Escape.
                exit_proc(0);
                break;

            case KeyEvent.VK_UP :
                break;

            case KeyEvent.VK_DOWN :
                // On the last row the Down key is consumed so the table's own handling never runs
                // there; rows are added with Insert instead.
                if (qds_list.getRow()==(qds_list.getRowCount()-1)) e.consume();
                break;

            case KeyEvent.VK_PAGE_UP:
                    e.consume();
                    // The event is consumed and the dataset cursor is stepped back line_per_page
                    // rows, 10 by default, one prior() call at a time.
                    for (int i=1;i<=line_per_page;i++) qds_list.prior();

                    break;

            case KeyEvent.VK_PAGE_DOWN:
                    e.consume();
                    // Same as Page Up, stepping forward ten rows with next().
                    for (int i=1;i<=line_per_page;i++) qds_list.next();
                    break;

            case KeyEvent.VK_HOME:
                    e.consume();
                    // Home and End jump only when there is at least one row.
                    if (qds_list.getRowCount()>=1) qds_list.first();
                    break;

            case KeyEvent.VK_END:
                    e.consume();
                    if (qds_list.getRowCount()>=1) qds_list.last();
                    break;

            case KeyEvent.VK_DELETE :
                    // Opens a modal yes/no dialog; setVisible blocks until it closes, and the
                    // answer is then read from pub_var.answer.
                    JDialog Conf_dlg = new if_chap(null,"Invalid",
                                   "ایا مایل به حذف این سطر میباشید ؟"
                                   ,true,(pub_var.Scr_Size.width-300)/2,230);
                    Conf_dlg.setVisible(true);

                    if (pub_var.answer) {
                        qds_list.deleteRow();
                        // After deleteRow the dataset's current row has changed, so the selection
                        // is moved to that row at column 0.
                        jtable.changeSelection(qds_list.row(), 0,false, true);
                    }
                    Conf_dlg.dispose();
                    break;

            case KeyEvent.VK_INSERT:
                    // add_end appends a row and turns this Insert event into F2 so the new row's
                    // Part No cell opens for editing at once.
                    add_end(e);
                    break;

        }
    }
    public void keyReleased(KeyEvent e) {
    }

  });

JLabel  lable_1 = new JLabel(" ");
// Each renderer owns one JLabel and reconfigures it for every cell it paints; amounts use
// MablaghRender, dates and part_no AdadRender, and noe_arz PersianRender.
col_1.setCellRenderer(new MablaghRender(lable_1));

JLabel  lable_2 = new JLabel(" ");
col_2.setCellRenderer(new AdadRender(lable_2));

JLabel  lable_3 = new JLabel(" ");
col_3.setCellRenderer(new MablaghRender(lable_3));

JLabel  lable_4 = new JLabel(" ");
col_4.setCellRenderer(new MablaghRender(lable_4));

JLabel  lable_5 = new JLabel(" ");
col_5.setCellRenderer(new AdadRender(lable_5));

JLabel  lable_6 = new JLabel(" ");
col_6.setCellRenderer(new MablaghRender(lable_6));

JLabel  lable_7 = new JLabel(" ");
col_7.setCellRenderer(new PersianRender(lable_7));

JLabel  lable_8 = new JLabel(" ");
col_8.setCellRenderer(new MablaghRender(lable_8));

JLabel  lable_9 = new JLabel(" ");
col_9.setCellRenderer(new AdadRender(lable_9));

JLabel  lable_10 = new JLabel(" ");
col_10.setCellRenderer(new AdadRender(lable_10));

JLabel code_lable=new JLabel(" ");
col_11.setCellRenderer(new AdadRender(code_lable));


    // Editor for part_no (column 10), where every row's entry starts; its Enter passes control to
    // column 9.
    JTextField tf_11 = new JTextField();
    tf_11.setBackground(Color.yellow);
    tf_11.setForeground(Color.black);
    tf_11.applyComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
    tf_11.setFont(pub_var.adad21);
    tf_11.setOpaque(true);
    DefaultCellEditor dce_11 = new DefaultCellEditor(tf_11);
    col_11.setCellEditor(dce_11);

    tf_11.addKeyListener(new java.awt.event.KeyAdapter() {
        public void keyPressed(KeyEvent e) {
            // Enter is relabelled F2 and the selection moves to column 9 on the same row; send_f2
            // then makes the table open that cell's editor on the next key.
            if (e.getKeyCode()==KeyEvent.VK_ENTER)  {
                send_f2=true;
                e.setKeyCode(KeyEvent.VK_F2);
                jtable.changeSelection(qds_list.row(), 9,false, true);
            }
        }
        public void keyTyped(KeyEvent e) {
        }
        public void keyReleased(KeyEvent e) {
        }
    });

    // Editor for nameh_bank_date (column 9), a staged date entry whose Enter finally passes
    // control to column 8.
    JTextField tf_10 = new JTextField();
    tf_10.setBackground(Color.yellow);
    tf_10.setForeground(Color.black);
    tf_10.applyComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
    tf_10.setFont(pub_var.adad21);
    tf_10.setOpaque(true);
    DefaultCellEditor dce_10 = new DefaultCellEditor(tf_10);
    col_10.setCellEditor(dce_10);

    tf_10.addKeyListener(new java.awt.event.KeyAdapter() {
        // These fields live in this listener instance and persist between key presses and between
        // edits; partx is the current stage: 1 day, 2 month, 3 year, 4 done.
        int sal=0,mah=0,roz=0,partx=1,temp=0,str_len=0;
        String m = "";
        public void keyPressed(KeyEvent e) {

             // Escape inside this editor closes the whole dialog through exit_proc, not only the
             // edit.
             if (e.getKeyCode()==KeyEvent.VK_ESCAPE)  exit_proc(-1);

             if (e.getKeyCode()==KeyEvent.VK_ENTER)  {
                 // Text of two characters or fewer always restarts at the day stage, so a new date
                 // in a cell that finished earlier (partx 4) begins again.
                 if (tf_10.getText().trim().length()<=2) partx=1;

                 // A full date of 10 characters, such as 1390/03/05, or 8 characters, such as
                 // 90/03/05, skips all stages: partx becomes 4, so the switch below does nothing,
                 // and control moves to column 8.
                 if (tf_10.getText().trim().length()==10 || tf_10.getText().trim().length()==8) {
                     partx=4;
                     send_f2=true;
                     e.setKeyCode(KeyEvent.VK_F2);
                    jtable.changeSelection(qds_list.row(), 8,false, true);
                 }

                 switch (partx) {
                   case 1:
                        // Day stage: the text must be digits only, because Integer.valueOf throws
                        // NumberFormatException on empty or non-digit text.
                        temp=Integer.valueOf(tf_10.getText().trim());
                         // RÔZ
                         if (temp>31) {
                             // A day above 31 clears the field and shows a message; partx stays 1
                             // so the day is typed again.
                             tf_10.setText("");
                             m="بیشتر از" ; m+=" 31 "; m+="روز مورد قبول نمیباشد";

                            JDialog Conf_dlg = new peigam(null, "Invalid",m ,true, 295, 230);
                            Conf_dlg.setVisible(true);
                            break;
                         }
                         roz=Integer.valueOf(tf_10.getText().trim());
                         // The day is stored with a leading slash, padded to two digits when one
                         // digit was typed: 5 becomes /05 and 31 becomes /31.
                         partx=2; if (roz<10 && tf_10.getText().trim().length()==1) tf_10.setText("/0"+tf_10.getText().trim()); else tf_10.setText("/"+tf_10.getText().trim());

                         // Relabelling Enter as Home moves the caret to the start of the text, so
                         // the month is typed in front of the day.
                         e.setKeyCode( KeyEvent.VK_HOME);
                         break;

                   case 2:
                     //MÂH
                     m=tf_10.getText().trim(); str_len=m.length()-8+5; mah=0;
                     switch (str_len) {

                         // No month typed yet: Enter does nothing and the stage stays 2.
                         case 0:
                               break;


                         case 1:
                              mah=Integer.valueOf(pub_var.substr(m,1,1));
                              partx=3;
                              // A one-digit month is padded: 3/05 becomes /03/05, and the stage
                              // moves to the year.
                              tf_10.setText("/0"+tf_10.getText().trim());
                             e.setKeyCode( KeyEvent.VK_HOME);
                         		break;


                         case 2:

                            mah=Integer.valueOf(pub_var.substr(m,1,2));
                            // A two-digit month above 12 shows a message and keeps the stage at 2
                            // with the text unchanged; a valid one such as 12/05 becomes /12/05.
                            if (mah>12) {
                                m="تعداد ماه در سال بیشتر از" ; m+=" 12 "; m+="اشتباه میباشد";
                                 JDialog Conf_dlg = new peigam(null, "Invalid",m ,true, 295, 230);
                                 Conf_dlg.setVisible(true);
                                 break;
                                }
                                 partx=3;
                                 tf_10.setText("/"+tf_10.getText().trim());
                                 e.setKeyCode( KeyEvent.VK_HOME);
                         		break;

                         // Three or more month digits give the same message and leave the stage at
                         // 2.
                         default:
                           m="تعداد ماه در سال بیشتر از" ; m+=" 12 "; m+="اشتباه میباشد";
                           JDialog Conf_dlg = new peigam(null, "Invalid",m ,true, 295, 230);
                           Conf_dlg.setVisible(true);

                         		break;

                     }
                     break;
                   case 3:
                     //SAL
                     m=tf_10.getText().trim(); str_len=m.length()-6; sal=0;
                     switch (str_len) {
                         case 0:

                               break;

                         case 1:
                         case 3:
                                m="سال اشتباه میباشد";
                                JDialog Conf_dlg = new peigam(null, "Invalid",m ,true, 295, 230);
                                Conf_dlg.setVisible(true);
                              break;

                         // A two-digit or four-digit year gives text of 8 or 10 characters; typing
                         // 1390 in front of /03/05 gives 1390/03/05.
                         case 2: // 90
                         case 4: // 1390
                              sal=Integer.valueOf(pub_var.substr(m,1,2));
                              partx=4;
                              send_f2=true;
                              e.setKeyCode(KeyEvent.VK_F2);
                              jtable.changeSelection(qds_list.row(), 8,false, true);
                              e.setKeyCode( KeyEvent.VK_HOME);
                              break;
                         default:
                             JDialog Con_dlg = new peigam(null, "Invalid", "سال اشتباه میباشد",  true, 295, 230);
                             Con_dlg.setVisible(true);
                            break;
                     }

                   default:
                    break;
               }
             }

        }

        public void keyTyped(KeyEvent e) {
        }
        public void keyReleased(KeyEvent e) {
        }
    });

    // Editor for masdod_date (column 8), the same staged day, month and year entry as column 9; a
    // finished date passes control to column 7.
    JTextField tf_9 = new JTextField();
    tf_9.setBackground(Color.yellow);
    tf_9.setForeground(Color.black);
    tf_9.applyComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
    tf_9.setFont(pub_var.adad21);
    tf_9.setOpaque(true);
    DefaultCellEditor dce_9 = new DefaultCellEditor(tf_9);
    col_9.setCellEditor(dce_9);

    tf_9.addKeyListener(new java.awt.event.KeyAdapter() {
        int sal=0,mah=0,roz=0,part=1,temp=0,str_len=0;
        String m = "";
        public void keyPressed(KeyEvent e) {

             // Escape here also closes the whole dialog through exit_proc.
             if (e.getKeyCode()==KeyEvent.VK_ESCAPE)  exit_proc(-1);

             if (e.getKeyCode()==KeyEvent.VK_ENTER)  {
                 if (tf_9.getText().trim().length()<=2) part=1;

                 if (tf_9.getText().trim().length()==10 || tf_9.getText().trim().length()==8) {
                     part=4;
                     send_f2=true;
                     e.setKeyCode(KeyEvent.VK_F2);
                    jtable.changeSelection(qds_list.row(), 7,false, true);
                 }

                 switch (part) {
                   case 1:
                        temp=Integer.valueOf(tf_9.getText().trim());
                         // RÔZ
                         if (temp>31) {
                             tf_9.setText("");
                             m="بیشتر از" ; m+=" 31 "; m+="روز مورد قبول نمیباشد";

                            JDialog Conf_dlg = new peigam(null, "Invalid",m ,true, 295, 230);
                            Conf_dlg.setVisible(true);
                            break;
                         }
                         roz=Integer.valueOf(tf_9.getText().trim());
                         part=2; if (roz<10 && tf_9.getText().trim().length()==1) tf_9.setText("/0"+tf_9.getText().trim()); else tf_9.setText("/"+tf_9.getText().trim());

                         e.setKeyCode( KeyEvent.VK_HOME);
                         break;

                   case 2:
                     //MÂH
                     m=tf_9.getText().trim(); str_len=m.length()-8+5; mah=0;
                     switch (str_len) {

                         case 0:
                               break;


                         case 1:
                              mah=Integer.valueOf(pub_var.substr(m,1,1));
                              part=3;
                              tf_9.setText("/0"+tf_9.getText().trim());
                             e.setKeyCode( KeyEvent.VK_HOME);
                         		break;


                         case 2:

                            mah=Integer.valueOf(pub_var.substr(m,1,2));
                            if (mah>12) {
                                m="تعداد ماه در سال بیشتر از" ; m+=" 12 "; m+="اشتباه میباشد";
                                 JDialog Conf_dlg = new peigam(null, "Invalid",m ,true, 295, 230);
                                 Conf_dlg.setVisible(true);
                                 break;
                                }
                                 part=3;
                                 tf_9.setText("/"+tf_9.getText().trim());
                                 e.setKeyCode( KeyEvent.VK_HOME);
                         		break;

                         default:
                           m="تعداد ماه در سال بیشتر از" ; m+=" 12 "; m+="اشتباه میباشد";
                           JDialog Conf_dlg = new peigam(null, "Invalid",m ,true, 295, 230);
                           Conf_dlg.setVisible(true);

                         		break;

                     }
                     break;
                   case 3:
                     //SAL
                     m=tf_9.getText().trim(); str_len=m.length()-6; sal=0;
                     switch (str_len) {
                         case 0:

                               break;

                         case 1:
                         case 3:
                                m="سال اشتباه میباشد";
                                JDialog Conf_dlg = new peigam(null, "Invalid",m ,true, 295, 230);
                                Conf_dlg.setVisible(true);
                              break;

                         case 2: // 90
                         case 4: // 1390
                              sal=Integer.valueOf(pub_var.substr(m,1,2));
                              part=4;
                              send_f2=true;
                              e.setKeyCode(KeyEvent.VK_F2);
                              jtable.changeSelection(qds_list.row(), 7,false, true);
                              e.setKeyCode( KeyEvent.VK_HOME);
                              break;
                         default:
                             JDialog Con_dlg = new peigam(null, "Invalid", "سال اشتباه میباشد",  true, 295, 230);
                             Con_dlg.setVisible(true);
                            break;
                     }

                   default:
                    break;
               }
             }

        }

        public void keyTyped(KeyEvent e) {
        }
        public void keyReleased(KeyEvent e) {
        }
    });

    // Editor for mab_arz (column 7); Enter passes control to column 6.
    JTextField tf_8 = new JTextField();
    tf_8.setBackground(Color.yellow);
    tf_8.setForeground(Color.black);
    tf_8.applyComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
    tf_8.setFont(pub_var.adad21);
    tf_8.setOpaque(true);
    DefaultCellEditor dce_8 = new DefaultCellEditor(tf_8);
    col_8.setCellEditor(dce_8);

    tf_8.addKeyListener(new java.awt.event.KeyAdapter() {
        public void keyPressed(KeyEvent e) {
            if (e.getKeyCode()==KeyEvent.VK_ENTER)  {
                send_f2=true;
                e.setKeyCode(KeyEvent.VK_F2);
                jtable.changeSelection(qds_list.row(), 6,false, true);
            }
        }
        public void keyTyped(KeyEvent e) {
        }
        public void keyReleased(KeyEvent e) {
        }
    });

    // Editor for noe_arz (column 6), the only text column, so it uses the plain text font instead
    // of the number font; Enter passes control to column 5.
    JTextField tf_7 = new JTextField();
    tf_7.setBackground(Color.yellow);
    tf_7.setForeground(Color.black);
    tf_7.applyComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
    tf_7.setFont(pub_var.times_plain18);
    tf_7.setOpaque(true);
    DefaultCellEditor dce_7 = new DefaultCellEditor(tf_7);
    col_7.setCellEditor(dce_7);

    tf_7.addKeyListener(new java.awt.event.KeyAdapter() {
        public void keyPressed(KeyEvent e) {
            if (e.getKeyCode()==KeyEvent.VK_ENTER)  {
                send_f2=true;
                e.setKeyCode(KeyEvent.VK_F2);
                jtable.changeSelection(qds_list.row(), 5,false, true);
            }
        }
        public void keyTyped(KeyEvent e) {
        }
        public void keyReleased(KeyEvent e) {
        }
    });

    // Editor for mab_riyal (column 5); Enter passes control to column 4.
    JTextField tf_6 = new JTextField();
    tf_6.setBackground(Color.yellow);
    tf_6.setForeground(Color.black);
    tf_6.applyComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
    tf_6.setFont(pub_var.adad21);
    tf_6.setOpaque(true);
    DefaultCellEditor dce_6 = new DefaultCellEditor(tf_6);
    col_6.setCellEditor(dce_6);

    tf_6.addKeyListener(new java.awt.event.KeyAdapter() {
        public void keyPressed(KeyEvent e) {
            if (e.getKeyCode()==KeyEvent.VK_ENTER)  {
                send_f2=true;
                e.setKeyCode(KeyEvent.VK_F2);
                jtable.changeSelection(qds_list.row(), 4,false, true);

            }
        }

        public void keyTyped(KeyEvent e) {
        }
        public void keyReleased(KeyEvent e) {
        }
    });

    // Editor for date_mab (column 4), the same staged date entry as column 9; a finished date
    // passes control to column 3.
    JTextField tf_5 = new JTextField();
    tf_5.setBackground(Color.yellow);
    tf_5.setForeground(Color.black);
    tf_5.applyComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
    tf_5.setFont(pub_var.adad21);
    tf_5.setOpaque(true);
    DefaultCellEditor dce_5 = new DefaultCellEditor(tf_5);
    col_5.setCellEditor(dce_5);

    tf_5.addKeyListener(new java.awt.event.KeyAdapter() {
        int sal=0,mah=0,roz=0,part=1,temp=0,str_len=0;
        String m = "";
        public void keyPressed(KeyEvent e) {

             if (e.getKeyCode()==KeyEvent.VK_ESCAPE)  exit_proc(-1);

             if (e.getKeyCode()==KeyEvent.VK_ENTER)  {
                 if (tf_5.getText().trim().length()<=2) part=1;

                 if (tf_5.getText().trim().length()==10 || tf_5.getText().trim().length()==8) {
                     part=4;
                     send_f2=true;
                     e.setKeyCode(KeyEvent.VK_F2);
                    jtable.changeSelection(qds_list.row(), 3,false, true);
                 }

                 switch (part) {
                   case 1:
                        temp=Integer.valueOf(tf_5.getText().trim());
                         // RÔZ
                         if (temp>31) {
                             tf_5.setText("");
                             m="بیشتر از" ; m+=" 31 "; m+="روز مورد قبول نمیباشد";

                            JDialog Conf_dlg = new peigam(null, "Invalid",m ,true, 295, 230);
                            Conf_dlg.setVisible(true);
                            break;
                         }
                         roz=Integer.valueOf(tf_5.getText().trim());
                         part=2; if (roz<10 && tf_5.getText().trim().length()==1) tf_5.setText("/0"+tf_5.getText().trim()); else tf_5.setText("/"+tf_5.getText().trim());

                         e.setKeyCode( KeyEvent.VK_HOME);
                         break;

                   case 2:
                     //MÂH
                     m=tf_5.getText().trim(); str_len=m.length()-8+5; mah=0;
                     switch (str_len) {

                         case 0:
                               break;


                         case 1:
                              mah=Integer.valueOf(pub_var.substr(m,1,1));
                              part=3;
                              tf_5.setText("/0"+tf_5.getText().trim());
                             e.setKeyCode( KeyEvent.VK_HOME);
                         		break;


                         case 2:

                            mah=Integer.valueOf(pub_var.substr(m,1,2));
                            if (mah>12) {
                                m="تعداد ماه در سال بیشتر از" ; m+=" 12 "; m+="اشتباه میباشد";
                                 JDialog Conf_dlg = new peigam(null, "Invalid",m ,true, 295, 230);
                                 Conf_dlg.setVisible(true);
                                 break;
                                }
                                 part=3;
                                 tf_5.setText("/"+tf_5.getText().trim());
                                 e.setKeyCode( KeyEvent.VK_HOME);
                         		break;

                         default:
                           m="تعداد ماه در سال بیشتر از" ; m+=" 12 "; m+="اشتباه میباشد";
                           JDialog Conf_dlg = new peigam(null, "Invalid",m ,true, 295, 230);
                           Conf_dlg.setVisible(true);

                         		break;

                     }
                     break;
                   case 3:
                     //SAL
                     m=tf_5.getText().trim(); str_len=m.length()-6; sal=0;
                     switch (str_len) {
                         case 0:

                               break;

                         case 1:
                         case 3:
                                m="سال اشتباه میباشد";
                                JDialog Conf_dlg = new peigam(null, "Invalid",m ,true, 295, 230);
                                Conf_dlg.setVisible(true);
                              break;

                         case 2: // 90
                         case 4: // 1390
                              sal=Integer.valueOf(pub_var.substr(m,1,2));
                              part=4;
                              send_f2=true;
                              e.setKeyCode(KeyEvent.VK_F2);
                              jtable.changeSelection(qds_list.row(), 3,false, true);
                              e.setKeyCode( KeyEvent.VK_HOME);
                              break;
                         default:
                             JDialog Con_dlg = new peigam(null, "Invalid", "سال اشتباه میباشد",  true, 295, 230);
                             Con_dlg.setVisible(true);
                            break;
                     }

                   default:
                    break;
               }
             }

        }

        public void keyTyped(KeyEvent e) {
        }
        public void keyReleased(KeyEvent e) {
        }
    });

    // Editor for karmozd_riyal (column 3); Enter passes control to column 2.
    JTextField tf_4 = new JTextField();
    tf_4.setBackground(Color.yellow);
    tf_4.setForeground(Color.black);
    tf_4.applyComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
    tf_4.setFont(pub_var.adad21);
    tf_4.setOpaque(true);
    DefaultCellEditor dce_4 = new DefaultCellEditor(tf_4);
    col_4.setCellEditor(dce_4);

    tf_4.addKeyListener(new java.awt.event.KeyAdapter() {
        public void keyPressed(KeyEvent e) {
            if (e.getKeyCode()==KeyEvent.VK_ENTER)  {
                send_f2=true;
                e.setKeyCode(KeyEvent.VK_F2);
                jtable.changeSelection(qds_list.row(), 2,false, true);
            }
        }

        public void keyTyped(KeyEvent e) {
        }
        public void keyReleased(KeyEvent e) {
        }
    });


    // Editor for karmozd_arz (column 2); Enter passes control to column 1.
    JTextField tf_3 = new JTextField();
    tf_3.setBackground(Color.yellow);
    tf_3.setForeground(Color.black);
    tf_3.applyComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
    tf_3.setFont(pub_var.adad21);
    tf_3.setOpaque(true);
    DefaultCellEditor dce_3 = new DefaultCellEditor(tf_3);
    col_3.setCellEditor(dce_3);

    tf_3.addKeyListener(new java.awt.event.KeyAdapter() {
        public void keyPressed(KeyEvent e) {
            if (e.getKeyCode()==KeyEvent.VK_ENTER)  {
                send_f2=true;
                e.setKeyCode(KeyEvent.VK_F2);
                jtable.changeSelection(qds_list.row(), 1,false, true);
            }
        }

        public void keyTyped(KeyEvent e) {
        }
        public void keyReleased(KeyEvent e) {
        }
    });

    // Editor for date_ersal_be_saraf (column 1), the same staged date entry as column 9; a
    // finished date passes control to column 0.
    JTextField tf_2 = new JTextField();
    tf_2.setBackground(Color.yellow);
    tf_2.setForeground(Color.black);
    tf_2.applyComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
    tf_2.setFont(pub_var.adad21);
    tf_2.setOpaque(true);
    DefaultCellEditor dce_2 = new DefaultCellEditor(tf_2);
    col_2.setCellEditor(dce_2);

    tf_2.addKeyListener(new java.awt.event.KeyAdapter() {
        int sal=0,mah=0,roz=0,part=1,temp=0,str_len=0;
        String m = "";
        public void keyPressed(KeyEvent e) {

             if (e.getKeyCode()==KeyEvent.VK_ESCAPE)  exit_proc(-1);

             if (e.getKeyCode()==KeyEvent.VK_ENTER)  {
                 if (tf_2.getText().trim().length()<=2) part=1;

                 if (tf_2.getText().trim().length()==10 || tf_2.getText().trim().length()==8) {
                     part=4;
                     send_f2=true;
                     e.setKeyCode(KeyEvent.VK_F2);
                    jtable.changeSelection(qds_list.row(), 0,false, true);
                 }

                 switch (part) {
                   case 1:
                        temp=Integer.valueOf(tf_2.getText().trim());
                         // RÔZ
                         if (temp>31) {
                             tf_2.setText("");
                             m="بیشتر از" ; m+=" 31 "; m+="روز مورد قبول نمیباشد";

                            JDialog Conf_dlg = new peigam(null, "Invalid",m ,true, 295, 230);
                            Conf_dlg.setVisible(true);
                            break;
                         }
                         roz=Integer.valueOf(tf_2.getText().trim());
                         part=2; if (roz<10 && tf_2.getText().trim().length()==1) tf_2.setText("/0"+tf_2.getText().trim()); else tf_2.setText("/"+tf_2.getText().trim());

                         e.setKeyCode( KeyEvent.VK_HOME);
                         break;

                   case 2:
                     //MÂH
                     m=tf_2.getText().trim(); str_len=m.length()-8+5; mah=0;
                     switch (str_len) {

                         case 0:
                               break;


                         case 1:
                              mah=Integer.valueOf(pub_var.substr(m,1,1));
                              part=3;
                              tf_2.setText("/0"+tf_2.getText().trim());
                             e.setKeyCode( KeyEvent.VK_HOME);
                         		break;


                         case 2:

                            mah=Integer.valueOf(pub_var.substr(m,1,2));
                            if (mah>12) {
                                m="تعداد ماه در سال بیشتر از" ; m+=" 12 "; m+="اشتباه میباشد";
                                 JDialog Conf_dlg = new peigam(null, "Invalid",m ,true, 295, 230);
                                 Conf_dlg.setVisible(true);
                                 break;
                                }
                                 part=3;
                                 tf_2.setText("/"+tf_2.getText().trim());
                                 e.setKeyCode( KeyEvent.VK_HOME);
                         		break;

                         default:
                           m="تعداد ماه در سال بیشتر از" ; m+=" 12 "; m+="اشتباه میباشد";
                           JDialog Conf_dlg = new peigam(null, "Invalid",m ,true, 295, 230);
                           Conf_dlg.setVisible(true);

                         		break;

                     }
                     break;
                   case 3:
                     //SAL
                     m=tf_2.getText().trim(); str_len=m.length()-6; sal=0;
                     switch (str_len) {
                         case 0:

                               break;

                         case 1:
                         case 3:
                                m="سال اشتباه میباشد";
                                JDialog Conf_dlg = new peigam(null, "Invalid",m ,true, 295, 230);
                                Conf_dlg.setVisible(true);
                              break;

                         case 2: // 90
                         case 4: // 1390
                              sal=Integer.valueOf(pub_var.substr(m,1,2));
                              part=4;
                              send_f2=true;
                              e.setKeyCode(KeyEvent.VK_F2);
                              jtable.changeSelection(qds_list.row(), 0,false, true);
                              e.setKeyCode( KeyEvent.VK_HOME);
                              break;
                         default:
                             JDialog Con_dlg = new peigam(null, "Invalid", "سال اشتباه میباشد",  true, 295, 230);
                             Con_dlg.setVisible(true);
                            break;
                     }

                   default:
                    break;
               }
             }

        }

        public void keyTyped(KeyEvent e) {
        }
        public void keyReleased(KeyEvent e) {
        }
    });


    // Editor for karmozd_saraf (column 0), the last column of the chain.
    JTextField tf_1 = new JTextField();
    tf_1.setBackground(Color.yellow);
    tf_1.setForeground(Color.black);
    tf_1.applyComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
    tf_1.setFont(pub_var.adad21);
    tf_1.setOpaque(true);
    DefaultCellEditor dce_1 = new DefaultCellEditor(tf_1);
    col_1.setCellEditor(dce_1);

    tf_1.addKeyListener(new java.awt.event.KeyAdapter() {
        public void keyPressed(KeyEvent e) {
            if (e.getKeyCode()==KeyEvent.VK_ENTER)  {
                send_f2=true;
                e.setKeyCode(KeyEvent.VK_F2);
                // From column 0 the chain wraps back to part_no in column 10, so Enter keeps
                // cycling through the same row.
                jtable.changeSelection(qds_list.row(), 10,false, true);
            }
        }

        public void keyTyped(KeyEvent e) {
        }
        public void keyReleased(KeyEvent e) {
        }
    });



  // Closing the window goes through exit_proc like Escape, so the totals reach the parent dataset
  // whichever way the dialog is left.
  this.addWindowListener(new WindowAdapter() {
     public void windowClosing(WindowEvent e) {
         exit_proc(0);
     }

     public void windowActivated(WindowEvent e) {
         // An empty result gets one starter row with the keys set and every amount at zero, so
         // there is always a row to edit; a null amount would break the BigDecimal sum in
         // exit_proc.
         if (qds_list.rowCount()==0) {
                qds_list.insertRow(false);
                qds_list.setInt("kol",tkol);
                qds_list.setInt("factno",tfactno);
                qds_list.setBigDecimal("karmozd_saraf",new java.math.BigDecimal("0"));
                qds_list.setBigDecimal("karmozd_arz",new java.math.BigDecimal("0"));
                qds_list.setBigDecimal("karmozd_riyal",new java.math.BigDecimal("0"));
                qds_list.setBigDecimal("mab_riyal",new java.math.BigDecimal("0"));
                qds_list.setBigDecimal("mab_arz",new java.math.BigDecimal("0"));
         }
         jtable.requestFocus(true);
         // Each activation selects part_no on the current row and arms send_f2, so the first key
         // pressed opens that editor.
         jtable.changeSelection(qds_list.row(), 10,false, true);
         send_f2=true;
     }

  });

    }


      /**
       * Renderer for noe_arz: right-to-left, right-aligned text with a leading space in the plain
       * text font.
       */
      public class PersianRender implements TableCellRenderer {
          JLabel n_lable;

          public PersianRender(JLabel in_lable) {
              n_lable = in_lable;
              n_lable.setOpaque(true);
              n_lable.setFont(pub_var.times_plain18);
              n_lable.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
              n_lable.setHorizontalAlignment(JLabel.RIGHT);
          }

          public Component getTableCellRendererComponent(JTable table,
                  Object val,
                  boolean isSelected,
                  boolean hasFocus,
                  int row,
                  int column) {
              // Null shows as blank spaces, so the cell keeps its background and stays visible.
              if (val != null && val.toString() != null) n_lable.setText(" "+val.toString());
              else n_lable.setText("          ");

              // Colours used by all four renderers: black on abi_brith when selected, white on
              // dark orange for the focused cell, yellow on pub_var.jigari otherwise.
              if (isSelected) {
                  n_lable.setForeground(Color.black);
                  n_lable.setBackground(abi_brith);
                  if (hasFocus) {
                          n_lable.setForeground(Color.white);
                          n_lable.setBackground(Color.orange.darker());
                  }
              } else {
                  n_lable.setForeground(Color.yellow);
                  n_lable.setBackground(pub_var.jigari);
              }

              return n_lable;
          }

    }
      /**
       * Centered renderer in the farsi21 font; no column in this dialog is given it.
       */
      public class english_render implements TableCellRenderer {
          JLabel e_lable;

          public english_render(JLabel en_lable) {
              e_lable = en_lable;
              e_lable.setOpaque(true);
              e_lable.setFont(pub_var.farsi21);
              e_lable.setHorizontalAlignment(JLabel.CENTER);
          }

          public Component getTableCellRendererComponent(JTable table,
                  Object val,
                  boolean isSelected,
                  boolean hasFocus,
                  int row,
                  int column) {
              if (val != null && val.toString() != null) e_lable.setText(val.toString());
              else e_lable.setText("              ");

              if (isSelected) {
                  e_lable.setForeground(Color.black);
                  e_lable.setBackground(abi_brith);
                  if (hasFocus) {
                          e_lable.setForeground(Color.white);
                          e_lable.setBackground(Color.orange.darker());
                  }
              } else {
                  e_lable.setForeground(Color.yellow);
                  e_lable.setBackground(pub_var.jigari);
              }

              return e_lable;
          }

    }

      /**
       * Renderer for the five amount columns: it formats the value with grouping through nf and
       * right-aligns it in the adad25 font.
       */
      public class MablaghRender implements TableCellRenderer {
          JLabel d_lable;

          public MablaghRender(JLabel in_lable) {
              d_lable = in_lable;
              d_lable.setOpaque(true);
              d_lable.setFont(pub_var.adad25);
              d_lable.setHorizontalAlignment(JLabel.RIGHT);
          }

          public Component getTableCellRendererComponent(JTable table,
                  Object val,
                  boolean isSelected,
                  boolean hasFocus,
                  int row,
                  int column) {
              // Null gives a string of spaces, which trims to empty, so the formatting step below
              // is skipped.
              if (val != null && val.toString() != null) d_lable.setText(val.toString());
              else d_lable.setText("          ");


        // Any other value must parse as a double; in a locale that groups with commas, 1234567.5
        // is shown as 1,234,567.5 followed by a space.
        if (d_lable.getText().toString().trim().length()!=0) 
              d_lable.setText(nf.format(Double.valueOf(d_lable.getText()))+" ");

              if (isSelected) {
                  d_lable.setForeground(Color.black);
                  d_lable.setBackground(abi_brith);
                  if (hasFocus) {
                          d_lable.setForeground(Color.white);
                          d_lable.setBackground(Color.orange.darker());
                  }
              } else {
                  d_lable.setForeground(Color.yellow);
                  d_lable.setBackground(pub_var.jigari);
              }

              return d_lable;
          }

    }

      /**
       * Renderer for the date columns and part_no, centered in the adad23 font.
       */
      public class AdadRender implements TableCellRenderer {
          JLabel a_lable;

          public AdadRender(JLabel in_lable) {
              a_lable = in_lable;
              a_lable.setOpaque(true);
              a_lable.setFont(pub_var.adad23);
              a_lable.setHorizontalAlignment(JLabel.CENTER);
          }

          public Component getTableCellRendererComponent(JTable table,
                  Object val,
                  boolean isSelected,
                  boolean hasFocus,
                  int row,
                  int column) {
              // The value's text goes through pub_var.remove_ashar and then pub_var.remove_kama
              // before it is shown.
              if (val != null && val.toString() != null) a_lable.setText(pub_var.remove_kama(pub_var.remove_ashar(val.toString())));
              else a_lable.setText("          ");

              if (isSelected) {
                  a_lable.setForeground(Color.black);
                  a_lable.setBackground(abi_brith);
                  if (hasFocus) {
                          a_lable.setForeground(Color.white);
                          a_lable.setBackground(Color.orange.darker());
                  }
              } else {
                  a_lable.setForeground(Color.yellow);
                  a_lable.setBackground(pub_var.jigari);
              }

              return a_lable;
          }

    }
 /**
  * Runs on Escape and on window closing; it must finish editing the rows before they are saved,
  * because it deletes incomplete rows and then derives the totals from what remains. The argument
  * is not read.
  */
 public void exit_proc(int kodom) {
         String nb="";
          qds_list.first();
          // The bank letter date passed to the parent comes from the first row as loaded, read
          // before blank rows are removed, so a blank first row gives a blank value.
          nb = qds_list.getString("nameh_bank_date");
          while (qds_list.inBounds()) {
              // Every row whose nameh_bank_date is blank is deleted; the cursor moves forward only
              // when a row is kept, because deleteRow already leaves the cursor on the following
              // row.
              if (qds_list.getString("nameh_bank_date").trim().length()==0) qds_list.deleteRow();
              else qds_list.next();
          }
          qds_list.first();
          while (qds_list.inBounds()) {
              // Sums mab_arz over the kept rows; for rows of 100 and 200 the total is 300.
              tot_mab_arz=tot_mab_arz.add(qds_list.getBigDecimal("mab_arz"));
              qds_list.next();
          } 
          qds_dada.first();
          while (qds_dada.inBounds()) {
             qds_dada.setBigDecimal("tot_pay",tot_mab_arz);
             // Each parent row gets tot_mandeh = tot_mab + sabtsefaresh_haz_haml - total; with
             // tot_mab 1000, sabtsefaresh_haz_haml 50 and a total of 300 this gives 750.
             qds_dada.setBigDecimal("tot_mandeh",
                                qds_dada.getBigDecimal("tot_mab").add(qds_dada.getBigDecimal("sabtsefaresh_haz_haml").add(tot_mab_arz.negate()))
                                    );
             qds_dada.setString("namebank_nameh_bank_date",nb);
             qds_dada.next();
          }
          // Saves inserts, edits and deletes back through the row_id identity set in jbInit, then
          // closes the dataset before the dialog is torn down.
          qds_list.saveChanges();
          qds_list.close();
          inee.getContentPane().removeAll();
          dispose();
          System.gc();
    }

    /**
     * Appends a new row after the last one and opens its Part No editor straight away by turning
     * the calling Insert event into F2.
     */
    final void add_end(KeyEvent e) {
            qds_list.last();
            // insertRow(false) inserts after the current row, which is the last one after the call
            // above, so the new row always goes at the end.
            qds_list.insertRow(false);
            qds_list.setInt("kol",tkol);
            qds_list.setInt("factno",tfactno);
            qds_list.setInt("kol",tkol);
            qds_list.setInt("factno",tfactno);
            // Amount columns start at zero, not null, so the renderers show 0 and exit_proc can
            // add mab_arz.
            qds_list.setBigDecimal("karmozd_saraf",new java.math.BigDecimal("0"));
            qds_list.setBigDecimal("karmozd_arz",new java.math.BigDecimal("0"));
            qds_list.setBigDecimal("karmozd_riyal",new java.math.BigDecimal("0"));
            qds_list.setBigDecimal("mab_riyal",new java.math.BigDecimal("0"));
            qds_list.setBigDecimal("mab_arz",new java.math.BigDecimal("0"));

            // Selects part_no on the new row and arms send_f2, so the F2 below and the key chain
            // start editing at column 10.
            jtable.changeSelection(qds_list.row(), 10,false, true);
            send_f2=true;
            e.setKeyCode(KeyEvent.VK_F2);
    }


}
