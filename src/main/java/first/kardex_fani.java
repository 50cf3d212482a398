/*
 * Loads rows of the forosh table for each account in hesab whose fani_code contains
 * pub_var.kol_nam, limited by pub_var.kol_cod, a date range and optionally one warehouse, and
 * shows them in a keyboard-driven table. jbInit first builds the account list in tmp with
 * read_moin, then fills the in-memory dataset qds_kardex with read_all, sets overall in/out totals
 * with calcul_mandeh and seeds a running total. From then on tot_ted and tot_mab hold the signed
 * sum of every row from the first through the cursor row, and each key handler keeps them in step
 * through show_tah_jam. Insert marks a row in memory only and Delete clears a mark in the database
 * at once; write_ticks writes the marks on exit and before the summary button collapses the rows
 * in make_kholas. The nested renderer classes draw the columns and record the selected cell in the
 * shared rowno and colno fields.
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
import java.net.InetAddress;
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
import javax.swing.border.BevelBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import teltevia.kardex_kala_chap;

import variables.pub_var;

public class kardex_fani extends JDialog {

    /**
     * Number of rows Page Up and Page Down move per key press; every row passed also goes through
     * show_tah_jam so the running total stays in step with the cursor.
     */
    int line_per_page = 17;
    /**
     * Default-locale formatter shared by the total fields and by NumberRender, so grouping and
     * decimal separators follow the JVM locale.
     */
    NumberFormat nf = NumberFormat.getInstance();
    Double double_class = new Double(0);
    BorderLayout borderLayout1 = new BorderLayout();
    /**
     * Refers to this dialog itself; exit_proc uses it to empty the content pane before disposing.
     */
    JDialog last_frm = this;
    JPanel jPanel1 = new JPanel();
    TableScrollPane tableScrollPane1 = new TableScrollPane();
    JPanel jPanel2 = new JPanel();
    JdbTable jdbTable1 = new JdbTable();
    /**
     * Working dataset behind the table: its columns come from the kharid query in jbInit, its rows
     * from read_all, and make_kholas can later replace those rows with summary rows.
     */
    QueryDataSet qds_kardex = new QueryDataSet();
    /**
     * Reused by read_all for each account: a new forosh query is set on it, read, and closed
     * before the next account.
     */
    QueryDataSet qds_temp = new QueryDataSet();
    /**
     * Row and column of the last selected or focused cell, written by every renderer while it
     * paints.
     */
    int rowno = 0;
    int colno = 0;
    String cod;
    /**
     * Running signed sums of tedad and mablagh from the first row through the cursor row: incoming
     * type codes add, every other code subtracts.
     */
    BigDecimal tot_ted = new BigDecimal(0);
    BigDecimal tot_mab = new BigDecimal(0);
    JTextField lbl_goz = new JTextField(" ");
    JLabel lbl_vorod = new JLabel("جمع ورود");
    JTextField txt_vorod = new JTextField();
    JLabel lbl_khoroj = new JLabel("جمع خروج");
    JTextField txt_khoroj = new JTextField();
    JLabel lbl_mandeh = new JLabel("مانده");
    JTextField txt_mandeh = new JTextField(" ");
    JLabel lbl_mab = new JLabel("مبلغ");
    JTextField txt_mab = new JTextField(" ");
    JLabel lbl_jam_mab = new JLabel("");
    JLabel lbl_jam_ted = new JLabel("");
    JLabel lbl_name_bongah = new JLabel("");
    JLabel lbl_name = new JLabel(" نام انبار ");
    code_pars c_p = new code_pars();
    JDialog pw = null;
    TableColumn col_mablagh;
    TableColumn col_fi;
    TableColumn col_tedad;
    TableColumn col_tasv;
    TableColumn col_noe;
    TableColumn col_factno;
    TableColumn col_saheb_nam;
    TableColumn col_tarykh;
    JButton butt_kholase;
    Color abi = new Color(0, 0, 120);
    int sn_no = 0;
    /**
     * Holds the result of the last prior() or next() inside the Page Up and Page Down loops; a
     * false result ends the loop early.
     */
    boolean sww = false;
    /**
     * Filter text for the hesab lookup, copied from pub_var.kol_nam in jbInit.
     */
    String esm = "";
    /**
     * Account rows read by read_moin; they are copied into tmp and then dropped.
     */
    QueryDataSet qds_sarfasl;
    /**
     * One row per matching account, built by read_moin and walked by read_all, so read_moin has to
     * run first.
     */
    QueryDataSet tmp;

    //Construct the dialog
    public kardex_fani(Frame owner, String title, boolean modal) {
        super(owner, title, modal);
        // Any exception during setup is only printed, so the dialog can still be shown with
        // whatever part of the layout was built.
        try {
            jbInit();
            pack();

        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    //Component initialization
    private void jbInit() throws Exception {
        this.getContentPane().add(jPanel1, BorderLayout.WEST);
        this.setCursor(pub_var.hand_cursor);
        pub_var.strx = pub_var.moin_nam;
        // The account names from pub_var are appended to the title the caller passed in.
        this.setTitle(this.getTitle() + "    /   moin =  " + pub_var.moin_nam + "    /   tafsili = " + pub_var.taf_nam);
        // Joins the three pub_var codes with dashes, e.g. kol 3, moin 1, taf 1 gives "3-1-1",
        // before c_p.standard reformats it.
        cod = Integer.toString(pub_var.kol_cod).toString().trim() + "-" + Integer.toString(pub_var.moin_cod).toString().trim() + "-" + Integer.toString(pub_var.taf_cod).toString().trim();
        cod = c_p.standard(cod);

        // This query gives qds_kardex its twelve columns in this order, and the indexes below
        // depend on it: 0 mablagh through 7 factno are shown, 8 saheb_hes through 11 bon_name are
        // hidden. Rows are added afterwards by read_all.
        pub_var.query(qds_kardex, "select   mablagh ,fi ,tedad ,tik ,saheb_nam ," + "factdate ,noe_factor ,factno ,saheb_hes ,kala_hes ,bon_code ,bon_name  " + "  from kharid where factno=-1");
        qds_kardex.open();
        qds_kardex.setRowId("factno", true);
       
        // The wait dialog is non-modal so loading continues; update(getGraphics()) paints it at
        // once instead of waiting for a queued repaint, and the loading loops repeat that call.
        pw = new please_wait(null, "خواندن اطلاعات", false);
        pw.setVisible(true);
        pw.update(pw.getGraphics());
        esm = pub_var.kol_nam;
        // With a null or blank kol_nam nothing is loaded and the table stays empty; read_moin must
        // come before read_all because read_all reads the tmp rows it builds.
        if (esm != null && esm.trim().length() != 0) {
            read_moin(esm);
            read_all();
        }
        // read_all reports its own exceptions, so the wait dialog is closed here even after a
        // failed load.
        pw.dispose();
        // Ascending sort by saheb_nam, which read_all fills with the item name.
        qds_kardex.setSort(new SortDescriptor("", new String[]{"saheb_nam"}, new boolean[]{false}, null, 0));

        jdbTable1.setDataSet(qds_kardex);
        // Totals are computed only when rows exist; calcul_mandeh moves the cursor, so first() is
        // called again before show_tah_jam(0) seeds the running total with the first row.
        if (qds_kardex.getRowCount() >= 1) {
             qds_kardex.first();
             calcul_mandeh();
             qds_kardex.first();
             show_tah_jam(0);
        }        
        // Shows the warehouse name of the current row; the key handlers refresh it after each
        // move.
        lbl_name_bongah.setText(qds_kardex.getString("bon_name"));       
        jdbTable1.requestFocus(true);

         // table format
        jdbTable1.getTableHeader().setFont(pub_var.times_bold16);
        jdbTable1.setFont(pub_var.times_bold16);
        jdbTable1.setGridColor(Color.white.darker());
        jdbTable1.setBorder(BorderFactory.createLineBorder(Color.cyan, 1));
        jdbTable1.setRowHeight(35);
        jdbTable1.setIntercellSpacing(new Dimension(3, 3));
        jdbTable1.setPopupMenuEnabled(false);
        // Header clicks sort the column; the header mouse listener below reapplies the column
        // mapping after each click.
        jdbTable1.setColumnSortEnabled(true);
        jdbTable1.setForeground(Color.LIGHT_GRAY);
        jdbTable1.setBackground(abi);
        // Cells are not editable; marks change only through the Insert and Delete keys.
        jdbTable1.setEditable(false);
        // These ToolTipManager settings are global, so the 1 ms delay applies to every component
        // in the application, not just the type column legend.
        ToolTipManager.sharedInstance().setEnabled(true);
        ToolTipManager.sharedInstance().setInitialDelay(1);

          // make columns
        int x = Toolkit.getDefaultToolkit().getScreenSize().width;
        int y = Toolkit.getDefaultToolkit().getScreenSize().height;

        col_mablagh = new TableColumn(0);
        col_mablagh.setPreferredWidth(x / 6);
        col_mablagh.setHeaderValue("مبلغ");

        col_fi = new TableColumn(1);
        col_fi.setPreferredWidth(x / 8);
        col_fi.setHeaderValue("فی");

        col_tedad = new TableColumn(2);
        col_tedad.setPreferredWidth((x / 10) - 10);
        col_tedad.setHeaderValue("تعداد");

        col_tasv = new TableColumn(3);
        col_tasv.setMaxWidth(30);
        col_tasv.setHeaderValue("تیک");

        col_saheb_nam = new TableColumn(4);
        col_saheb_nam.setPreferredWidth((x / 3) - 20);
        col_saheb_nam.setHeaderValue("نام ");

        col_tarykh = new TableColumn(5);
        col_tarykh.setPreferredWidth(x / 10);
        col_tarykh.setHeaderValue("تاریخ");

        col_noe = new TableColumn(6);
        col_noe.setPreferredWidth(50);
        col_noe.setHeaderValue("نوع");

        col_factno= new TableColumn(7);
        col_factno.setPreferredWidth((x / 13) - 10);
        col_factno.setHeaderValue("فاکتور");
        
        int s1=  x / 6;
        int s2 = x / 8;
        int s3 = x / 10;
        int s4 = x / 3;
        int s5 = 10;
        int s6= x / 10;
        int s7=30;
        int s8=x / 13;
               
         
        int z=x - ( s1+s2+s3+s4+s5+s6+s7+s8+x/15);

        // Maps dataset columns 0 to 7 onto the prepared TableColumn objects so their headers,
        // widths and renderers are used; the same call is repeated after F12, after a header click
        // and after the summary button.
        jdbTable1.setCustomColumns(new CustomColumnsDescriptor(new int[]{0, 1, 2, 3, 4, 5, 6,7},
                                   new TableColumn[]{col_mablagh, col_fi, col_tedad, col_tasv,
                                   col_saheb_nam, col_tarykh, col_noe,col_factno}));

        // saheb_hes, kala_hes, bon_code and bon_name stay in the dataset for grouping and for the
        // mark updates but are not displayed.
        jdbTable1.setHiddenColumns(new int[]{8, 9, 10,11});
        jdbTable1.removeEditor();
        
         // cell renderers
        final JLabel tarykh_lable = new JLabel(" ");
        final english_render susan_engrend = new english_render(tarykh_lable);
        col_tarykh.setCellRenderer(susan_engrend);
        
        final JLabel factno_lable = new JLabel(" ");
        final sanRender susan_rend = new sanRender(factno_lable);
        col_factno.setCellRenderer(susan_rend);
        
        final JLabel noe_lable = new JLabel(" ");
        // The tooltip lists the type codes; tik_render draws both this column and the mark column.
        noe_lable.setToolTipText("خ = خرید / ف = فروش / ب ف = برگشت از فروش /  ب خ = برگشت از خرید");
        final tik_render noe_rend = new tik_render(noe_lable);
        col_noe.setCellRenderer(noe_rend);

        final JLabel tas_lable = new JLabel(" ");
        final tik_render tas = new tik_render(tas_lable);
        col_tasv.setCellRenderer(tas);

        final JTextField saheb_lable = new JTextField(" ");
        final PersianRender saheb_rend = new PersianRender(saheb_lable);
        col_saheb_nam.setCellRenderer(saheb_rend);

        final JLabel tedad_lable = new JLabel(" ");
        final NumberRender lab_rend = new NumberRender(tedad_lable);
        col_tedad.setCellRenderer(lab_rend);

        final JLabel fi_lable = new JLabel(" ");
        final NumberRender fi_rend = new NumberRender(fi_lable);
         col_fi.setCellRenderer(fi_rend);

        final JLabel mablagh_lable = new JLabel(" ");
        final NumberRender mab_rend = new NumberRender(mablagh_lable);
        col_mablagh.setCellRenderer(mab_rend);
        

        //////////////// key listener of table ///////////

        jdbTable1.addKeyListener(new KeyAdapter() {
            // Navigation keys move the dataset cursor directly and adjust the running total
            // through show_tah_jam, so the order of the move and the total update in each case
            // matters.
            public void keyPressed(KeyEvent e) {

                switch (e.getKeyCode()) {
                    case KeyEvent.VK_ESCAPE:
                        // Escape saves the marks and closes the dialog through exit_proc.
                        exit_proc();
                        break;

                    case KeyEvent.VK_SPACE:
                        // Space and Enter are consumed and do nothing else.
                        e.consume();
                        break;


                    case KeyEvent.VK_ENTER:
                        e.consume();
                        break;

                    case KeyEvent.VK_PAGE_UP:
                        e.consume();
                        sww = true;
                        // Each step subtracts the current row before prior() moves off it, so the
                        // total keeps covering the first row through the cursor. The loop ends
                        // after 17 rows, at the first row, or when prior() returns false.
                        for (int j = 1; j <= line_per_page && sww && qds_kardex.row() > 0; j++) {
                            show_tah_jam(-1);
                            sww = qds_kardex.prior();
                        }
                        // The warehouse label follows the row the cursor ends on.
                        lbl_name_bongah.setText(qds_kardex.getString("bon_name"));
                        break;


                    case KeyEvent.VK_PAGE_DOWN:
                        e.consume();
                        sww = true;
                        // Mirror of Page Up: next() moves first and the row it lands on is then
                        // added, stopping after 17 rows or at the last row.
                        for (int j = 1; j <= line_per_page && sww && qds_kardex.row() < (qds_kardex.rowCount() - 1); j++) {
                            sww = qds_kardex.next();
                            show_tah_jam(1);
                        }
                        lbl_name_bongah.setText(qds_kardex.getString("bon_name"));
                        break;

                    case KeyEvent.VK_END:
                        e.consume();
                        // Instead of stepping row by row, the running total is rebuilt over the
                        // whole dataset: the first row seeds it and every later row adds or
                        // subtracts, then the cursor goes to the last row so total and cursor
                        // agree. For rows خ 10, ف 4, ف 3 the quantity total becomes 10 - 4 - 3 =
                        // 3.
                        if (qds_kardex.getRowCount() >= 1) {
                            qds_kardex.first();
                            show_tah_jam(0);
                            qds_kardex.next();
                            while (qds_kardex.inBounds()) {
                                if (qds_kardex.getString("noe_factor").trim().compareToIgnoreCase("خ") == 0 || qds_kardex.getString("noe_factor").compareToIgnoreCase("ب ف") == 0 || qds_kardex.getString("noe_factor").compareToIgnoreCase("جمع") == 0 || qds_kardex.getString("noe_factor").compareToIgnoreCase("ب مصرف") == 0) {
                                    tot_ted = tot_ted.add(qds_kardex.getBigDecimal("tedad"));
                                    tot_mab = tot_mab.add(qds_kardex.getBigDecimal("mablagh"));
                                } else {
                                    tot_ted = tot_ted.add(qds_kardex.getBigDecimal("tedad").negate());
                                    tot_mab = tot_mab.add(qds_kardex.getBigDecimal("mablagh").negate());
                                }
                                qds_kardex.next();
                            }
                            lbl_jam_ted.setText(nf.format(tot_ted));
                            lbl_jam_mab.setText(nf.format(tot_mab));
                            lbl_name_bongah.setText(qds_kardex.getString("bon_name"));
                            qds_kardex.last();                            
                            jdbTable1.requestFocus(true);
                            
                        }
                        break;

                    case KeyEvent.VK_HOME:
                        e.consume();
                        // Home restarts the running total from the first row alone.
                        if (qds_kardex.getRowCount() >= 1) {
                            qds_kardex.first();
                            show_tah_jam(0);
                        }
                        lbl_name_bongah.setText(qds_kardex.getString("bon_name"));
                        break;

                    case KeyEvent.VK_UP:
                        e.consume();
                        // Nothing happens on the first row or with no rows. Otherwise the current
                        // row is removed before moving: on the third of خ 10, ف 4, ف 3 with total
                        // 3, removing the outgoing 3 adds it back and gives 6, the sum through the
                        // second row.
                        if ((qds_kardex.getRow() != 0) && qds_kardex.rowCount() != 0) {
                            show_tah_jam(-1);                            
                            qds_kardex.prior();                           
                            lbl_name_bongah.setText(qds_kardex.getString("bon_name"));
                        }
                        else
                            e.consume();
                        break;

                    case KeyEvent.VK_INSERT:   // tik
                        e.consume();
                        // The mark is set in the dataset only; it reaches the database when
                        // write_ticks runs at exit or before summarizing. The cursor then moves
                        // down and the new row is added, except on the last row.
                        qds_kardex.setString("tik", "√");
                        if (qds_kardex.getRow() != qds_kardex.getRowCount() - 1) {
                            qds_kardex.next();
                            show_tah_jam(1);
                        } else
                            e.consume();
                        break;


                    case KeyEvent.VK_DOWN:
                        e.consume();
                        if (!(qds_kardex.getRow() == qds_kardex.getRowCount() - 1) && qds_kardex.rowCount() != 0) {
                            qds_kardex.next();
                            lbl_name_bongah.setText(qds_kardex.getString("bon_name"));
                            show_tah_jam(1);
                        } else
                            e.consume();
                        break;

                    case KeyEvent.VK_DELETE:   // untik
                        e.consume();
                       
                        // Unlike Insert, clearing is written to the database at once. The row is
                        // found by factno, item code and quantity, plus warehouse code when
                        // multy_anbar is set. Every line with the same invoice, item and quantity
                        // is therefore cleared together. For transfers, کسر matches the source
                        // side (az_ columns) and جمع the destination side (be_ columns). The
                        // in-memory mark is cleared only after the update succeeds.
                        try {                                                       
                            // The type codes are compared untrimmed, so " خ " and " ف " must carry
                            // the same surrounding spaces that read_all stores.
                            if (qds_kardex.getString("noe_factor").compareToIgnoreCase(" خ ") == 0)
                                pub_var.stmt_data.execute("update kharid set tik=' '  where factno=" + qds_kardex.getInt("factno") + " AND kala_hes='" + sql_text(qds_kardex.getString("kala_hes")) + "' AND " + " tedad=" + qds_kardex.getBigDecimal("tedad") + ((pub_var.multy_anbar) ? " AND bon_code=" + qds_kardex.getInt("bon_code") : " "));
                            if (qds_kardex.getString("noe_factor").compareToIgnoreCase(" ف ") == 0)
                                pub_var.stmt_data.execute("update forosh set tik=' '  where factno=" + qds_kardex.getInt("factno") + " AND kala_hes='" + sql_text(qds_kardex.getString("kala_hes")) + "' AND " + " tedad=" + qds_kardex.getBigDecimal("tedad") + ((pub_var.multy_anbar) ? " AND bon_code=" + qds_kardex.getInt("bon_code") : " "));
                            if (qds_kardex.getString("noe_factor").compareToIgnoreCase("ب خ") == 0)
                                pub_var.stmt_data.execute("update bkharid set tik=' '  where factno=" + qds_kardex.getInt("factno") + " AND kala_hes='" + sql_text(qds_kardex.getString("kala_hes")) + "' AND " + " tedad=" + qds_kardex.getBigDecimal("tedad") + ((pub_var.multy_anbar) ? " AND bon_code=" + qds_kardex.getInt("bon_code") : " "));
                            if (qds_kardex.getString("noe_factor").compareToIgnoreCase("ب ف") == 0)
                                pub_var.stmt_data.execute("update bforosh set tik=' '  where factno=" + qds_kardex.getInt("factno") + " AND kala_hes='" + sql_text(qds_kardex.getString("kala_hes")) + "' AND " + " tedad=" + qds_kardex.getBigDecimal("tedad") + ((pub_var.multy_anbar) ? " AND bon_code=" + qds_kardex.getInt("bon_code") : " "));
                            if (qds_kardex.getString("noe_factor").compareToIgnoreCase("کسر") == 0)
                                pub_var.stmt_data.execute("update enteghal set tik=' '  where factno=" + qds_kardex.getInt("factno") + " AND az_hes='" + sql_text(qds_kardex.getString("kala_hes")) + "' AND " + " tedad=" + qds_kardex.getBigDecimal("tedad") + ((pub_var.multy_anbar) ? " AND az_bon_code=" + qds_kardex.getInt("bon_code") : " "));
                            if (qds_kardex.getString("noe_factor").compareToIgnoreCase("جمع") == 0)
                                pub_var.stmt_data.execute("update enteghal set tik=' '  where factno=" + qds_kardex.getInt("factno") + " AND be_hes='" + sql_text(qds_kardex.getString("kala_hes")) + "' AND " + " tedad=" + qds_kardex.getBigDecimal("tedad") + ((pub_var.multy_anbar) ? " AND be_bon_code=" + qds_kardex.getInt("bon_code") : " "));
                            qds_kardex.setString("tik", " ");
                        } catch (Exception er) {
                            // On a failed update the message is shown and the row keeps its mark
                            // in the dataset.
                            JOptionPane.showMessageDialog(null, " delete : " + er.getMessage());
                          
                        }
                        // As with Insert, the cursor advances and the next row is added to the
                        // running total; on the last row it stays where it is.
                        if (qds_kardex.getRow() != qds_kardex.getRowCount() - 1) {
                            qds_kardex.next();
                            show_tah_jam(1);
                        } else
                            e.consume();

                        break;

                    case KeyEvent.VK_F12:
                        qds_kardex.first(); 
                        while (qds_kardex.inBounds()) {
                            // F12 sets fi and mablagh to zero in every dataset row, so the amount
                            // totals shown afterwards are zero.
                            qds_kardex.setBigDecimal("fi", BigDecimal.ZERO);
                            qds_kardex.setBigDecimal("mablagh", BigDecimal.ZERO);
                            qds_kardex.next();
                        }
                       
                        // After the edits the table is rebound and the column mapping and hidden
                        // columns are applied again, then the running total restarts from the
                        // first row.
                        jdbTable1.setDataSet(qds_kardex);
                        jdbTable1.setCustomColumns(new CustomColumnsDescriptor(new int[]{0, 1, 2, 3, 4, 5, 6,7},
                                new TableColumn[]{col_mablagh, col_fi,col_tedad, col_tasv, col_saheb_nam, col_tarykh, col_noe,col_factno}));

                        jdbTable1.setHiddenColumns(new int[]{8, 9, 10,11});
                        if (qds_kardex.getRowCount() >= 1) {
                            qds_kardex.first();
                            show_tah_jam(0);
                        }
                        qds_kardex.first();						
                        break;
                
                    case KeyEvent.VK_F8:
                        // The dataset with its current rows is passed to kardex_kala_chap;
                        // afterwards the cursor and running total are reset to the first row.
                        new kardex_kala_chap(null, "", true, qds_kardex, 1);
                        if (qds_kardex.getRowCount() >= 1) {
                            qds_kardex.first();
                            show_tah_jam(0);                           
                        }
                        break;
                }
            }

            public void keyTyped(KeyEvent e) {
            }

            public void keyReleased(KeyEvent e) {
            }
        }); // table

        lbl_goz.setPreferredSize(new Dimension(100, 23));
        lbl_goz.setHorizontalAlignment(SwingConstants.RIGHT);
        lbl_goz.setFont(pub_var.tahoma.deriveFont(30f));
        // Shows kol_nam followed by one label when kol_cod is 0 and another for any other value;
        // kol_cod also filters read_all through the amany column.
        lbl_goz.setText(" " + pub_var.kol_nam + "  -  " + ((pub_var.kol_cod == 0) ? "عادی" : "قانونی"));
        lbl_goz.setBorder(BorderFactory.createLineBorder(Color.red));
        lbl_goz.setBackground(Color.white);
        // The icon path is built from pub_var.source_path, which main sets to the working
        // directory.
        Image im1 = Toolkit.getDefaultToolkit().getImage(pub_var.source_path + "/images/print.png");
        butt_kholase = new JButton("گزارش خلاصه");
        butt_kholase.setFont(new Font("times", Font.PLAIN, 20));
        butt_kholase.setForeground(Color.blue);
        butt_kholase.setHorizontalAlignment(SwingConstants.CENTER);
        butt_kholase.setBorder(BorderFactory.createRaisedBevelBorder());
        butt_kholase.setIcon(new ImageIcon(im1));
        txt_vorod.setPreferredSize(new Dimension(300, 23));
        txt_vorod.setHorizontalAlignment(SwingConstants.RIGHT);       
        txt_vorod.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED, Color.black, Color.black, Color.black, Color.black));
        txt_vorod.setFont(pub_var.farsi21);
        txt_vorod.setOpaque(true);
        txt_vorod.applyComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
        txt_vorod.setForeground(Color.black);
        txt_vorod.setBackground(Color.white);

        txt_khoroj.setPreferredSize(new Dimension(300, 23));
        txt_khoroj.setHorizontalAlignment(SwingConstants.RIGHT);
        txt_khoroj.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED, Color.black, Color.black, Color.black, Color.black));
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

        txt_mandeh.setCaretPosition(1);
        txt_mandeh.applyComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
        txt_mandeh.setCursor(pub_var.felesh_cursor);
        txt_mandeh.setPreferredSize(new Dimension(200, 28));
        txt_mandeh.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED, Color.black, Color.black, Color.black, Color.black));
        txt_mandeh.setFont(pub_var.farsi21);
        txt_mandeh.setBackground(Color.orange);
        lbl_mandeh.setFont(pub_var.times_bold16);
        lbl_mandeh.setPreferredSize(new Dimension(100, 23));
        lbl_mandeh.setHorizontalAlignment(SwingConstants.RIGHT);


        txt_mab.setCaretPosition(1);
        txt_mab.applyComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
        txt_mab.setCursor(pub_var.felesh_cursor);
        txt_mab.setPreferredSize(new Dimension(200, 28));
        txt_mab.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED, Color.black, Color.black, Color.black, Color.black));
        txt_mab.setFont(pub_var.farsi21);
        txt_mab.setBackground(Color.orange);
        lbl_mab.setFont(pub_var.times_bold16);
        lbl_mab.setPreferredSize(new Dimension(100, 23));
        lbl_mab.setHorizontalAlignment(SwingConstants.RIGHT);
        
        x = Toolkit.getDefaultToolkit().getScreenSize().width;
        y = Toolkit.getDefaultToolkit().getScreenSize().height;
        // Panel positions are fractions of the screen size: on a 1366 by 768 screen the panel is
        // 104 pixels high, the mandeh label starts at x 1195, y 20, and the amount row at y 63.
        jPanel1.setLayout(new XYLayout(x, (y / 7) - 5));
        jPanel1.add(lbl_mandeh, new XYConstraints(x * 35 / 40, y / 35 - 1, (x) / 10, -1));
        jPanel1.add(txt_mandeh, new XYConstraints((x * 66) / 80, y / 35 - 1, x / 9, -1));
        jPanel1.add(lbl_mab, new XYConstraints(x * 35 / 40, y / 12 - 1, x / 10, -1));
        jPanel1.add(txt_mab, new XYConstraints(x * 63 / 80, y / 12 - 1, x / 9 + 50, -1));        
        jPanel1.add(butt_kholase, new XYConstraints(50, y / 30, 180, -1));
        jPanel1.add(lbl_goz, new XYConstraints(250, y / 30, 300, 40));
        // The table sits inside the scroll pane, with the vertical scroll bar always shown.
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
        JLabel jbl1 = new JLabel(" Esc = بازگشت ");
        JLabel jbl2 = new JLabel(" Insert = تیک ");
        jbl1.setFont(pub_var.times_bold16);
        jbl2.setFont(pub_var.times_bold16);
        jbl1.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
        jbl2.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
        x = Toolkit.getDefaultToolkit().getScreenSize().width;
        y = Toolkit.getDefaultToolkit().getScreenSize().height;
        // Bottom panel: lbl_jam_mab and lbl_jam_ted show the running totals; on a 768-pixel-high
        // screen the panel is 47 pixels high.
        jPanel2.setLayout(new XYLayout(x, (y / 20) + 9));
        jPanel2.add(lbl_jam_mab, new XYConstraints((x * 3) / 100 - 2, y / 90 - 5, x / 6 - 2, -1));
        jPanel2.add(lbl_jam_ted, new XYConstraints((x * 30) / 100 + 2, y / 90 - 5, x / 8, -1));
        // The warehouse name and its caption are added only when multy_anbar is set.
        if (pub_var.multy_anbar)
        {
            jPanel2.add(lbl_name_bongah, new XYConstraints((x * 74) / 100, y / 90 - 5, x / 6, -1));
            jPanel2.add(lbl_name, new XYConstraints((x * 91) / 100, y / 90 - 5, (x / 16), -1));
        }
        // Adding jPanel1 again at NORTH places it in the north area of the content pane.
        this.getContentPane().add(jPanel1, BorderLayout.NORTH);
        this.getContentPane().add(tableScrollPane1, BorderLayout.CENTER);
        this.getContentPane().add(jPanel2, BorderLayout.SOUTH);

        this.addWindowListener(new WindowAdapter() {
            // Closing the window goes through exit_proc so marks are saved; activation returns
            // focus to the table so key presses reach the listener above.
            public void windowClosing(WindowEvent e) {
                exit_proc();
            }
            public void windowActivated(WindowEvent e) {
                jdbTable1.requestFocus(true);               
            }
        });

        jdbTable1.getTableHeader().addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                // Reapplies the column mapping after a header click, which also sorts because
                // column sorting is enabled.
                jdbTable1.setCustomColumns(new CustomColumnsDescriptor(new int[]{0, 1, 2, 3, 4, 5, 6,7},
                        new TableColumn[]{col_mablagh, col_fi, col_tedad, col_tasv, col_saheb_nam, col_tarykh, col_noe,col_factno}));

            }
        });


        butt_kholase.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {

                int x = (pub_var.Scr_Size.width - 900) / 2;


                // make_kholas saves the marks and replaces the detail rows with summary rows; they
                // are then sorted by name and a synthetic Home key press runs the Home branch,
                // which resets the cursor and the running total.
                make_kholas();
                pub_var.sort_table(qds_kardex, "saheb_nam");
                qds_kardex.first();
                KeyEvent key = new KeyEvent(jdbTable1, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_HOME, ' ');
                jdbTable1.dispatchEvent(key);

                // The mapping is reapplied after the rows were replaced so the custom headers,
                // widths and renderers are used again.
                jdbTable1.setCustomColumns(new CustomColumnsDescriptor(new int[]{0, 1, 2, 3, 4, 5, 6,7},
                        new TableColumn[]{col_mablagh, col_fi, col_tedad, col_tasv, col_saheb_nam, col_tarykh, col_noe,col_factno}));
                jdbTable1.requestFocus(true);


            }
        });

        jdbTable1.setOpaque(true);
        tableScrollPane1.setOpaque(true);
        jPanel1.setOpaque(true);
        jPanel2.setOpaque(true);
        txt_mandeh.setOpaque(true);
    }

    /**
     * Fills tmp with one row per hesab account whose fani_code contains esm and whose kol and moin
     * are non-zero and taf is zero. Each row gets a running code from 1 and, as name, the
     * account's kol-moin-taf text after c_p.standard; read_all matches the first 10 characters of
     * that name against kala_hes. With no matching accounts tmp stays empty and read_all loads
     * nothing.
     */
    private void read_moin(String esm) {
        int ar = 1;
        tmp = new QueryDataSet();
        // The template_bon query only supplies the name and code columns; every tmp row is
        // inserted below.
        pub_var.query(tmp, "select  name , code  from  template_bon where code=-1");
        tmp.open();
        tmp.setRowId(tmp.getColumn(0).getColumnName(), true);
        pw.update(pw.getGraphics());
        qds_sarfasl = new QueryDataSet();
        // The percent signs on both sides make this a contains match; quotes in esm are doubled
        // for the SQL literal, while % and _ in it still act as LIKE wildcards.
        pub_var.query(qds_sarfasl,"select * from hesab where fani_code like '%" + esm.replace("'", "''") + "%' and kol<>0 And moin<>0 AND taf=0");
        qds_sarfasl.open();
        qds_sarfasl.setRowId("row_id", true);       
        qds_sarfasl.first();
        while (qds_sarfasl.inBounds()) {
            pw.update(pw.getGraphics());
            tmp.insertRow(false);
            tmp.setInt("code", ar++);
            // For kol 3, moin 1, taf 0 the text "3-1-0" is stored after c_p.standard reformats it.
            tmp.setString("name", c_p.standard(qds_sarfasl.getInt("kol") + "-" + qds_sarfasl.getInt("moin") + "-" + qds_sarfasl.getInt("taf")));
            qds_sarfasl.next();
        }
        // The account dataset is not kept once tmp has been filled.
        qds_sarfasl.cancel();
        qds_sarfasl.close();
    }

    /**
     * Collapses qds_kardex into one row per run of consecutive rows that share noe_factor and the
     * first 10 characters of saheb_hes, summing tedad and mablagh. For example (P, ف, 5, 100), (P,
     * ف, 3, 60), (Q, ف, 2, 40), with P and Q two different 10-character prefixes, become (P, ف, 8,
     * 160) and (Q, ف, 2, 40).
     */
    private void make_kholas() {
        pw = new please_wait(null, "خلاصه سازی ", false);
        pw.setVisible(true);
        pw.update(pw.getGraphics());
        String thes = "";
        String tnam = "";
        String tnoe = "";
        String tkhes = "";
        String tknam = "";
        BigDecimal tted = BigDecimal.ZERO;
        BigDecimal tmab = BigDecimal.ZERO;

        QueryDataSet temp = new QueryDataSet();

        // temp collects the summary rows and has the same column layout as qds_kardex.
        pub_var.query(temp, "select   mablagh,fi,tedad ,tik ,saheb_nam,factdate,noe_factor,factno " +
                ",saheb_hes ,kala_hes ,bon_code ,bon_name  " + "  from kharid where factno=-1");
        temp.open();
        temp.setRowId("factno", true);

        // Sorting by saheb_hes and then noe_factor brings rows of one group together; only
        // consecutive rows are merged.
        qds_kardex.setSort(new SortDescriptor("", new String[]{"saheb_hes", "noe_factor"}, new boolean[]{false, false}, null, 0));
        qds_kardex.first();
        thes = qds_kardex.getString("saheb_hes");
        tnoe = qds_kardex.getString("noe_factor");
        while (qds_kardex.inBounds()) {
            pw.update(pw.getGraphics());
            // The sums restart for each group, which takes its name, code and type from its first
            // row.
            tted = BigDecimal.ZERO;
            tmab = BigDecimal.ZERO;
            tkhes = qds_kardex.getString("kala_hes");
            tnam = qds_kardex.getString("saheb_nam");
            thes = qds_kardex.getString("saheb_hes");
            tnoe = qds_kardex.getString("noe_factor");
            // Sums while the type and 10-character prefix match the group's first row; it stops on
            // the first row of the next group, so the outer loop reads each row once.
            while (qds_kardex.inBounds() && qds_kardex.getString("noe_factor").compareToIgnoreCase(tnoe) == 0 &&
                    pub_var.substr(qds_kardex.getString("saheb_hes"), 1, 10).compareToIgnoreCase(pub_var.substr(thes, 1, 10)) == 0) {
                tted = tted.add(qds_kardex.getBigDecimal("tedad"));
                tmab = tmab.add(qds_kardex.getBigDecimal("mablagh"));
                qds_kardex.next();
            }
            // Summary rows carry factno 0, no date or warehouse, fi 0 and a blank mark; kala_hes
            // comes from the group's first row.
            temp.insertRow(false);
            temp.setInt("factno", 0);
            temp.setString("bon_name", "");
            temp.setInt("bon_code", 0);
            temp.setString("factdate", "");
            // The summary code is the 10-character prefix followed by "0" and three spaces; the
            // name column takes pub_var.name_hesab as it stands after cod_to_name runs on that
            // code.
            thes = pub_var.substr(thes, 1, 10) + "0   ";
            c_p.cod_to_name(thes);
            temp.setString("saheb_nam", pub_var.name_hesab);
            temp.setString("saheb_hes", thes);
            temp.setString("kala_hes", tkhes);
            temp.setString("noe_factor", tnoe);
            temp.setBigDecimal("tedad", tted);
            temp.setBigDecimal("mablagh", tmab);
            temp.setBigDecimal("fi", BigDecimal.ZERO);  // fi
            temp.setString("tik", " ");
        }
        // Marks are written before deleteAllRows, because the summary rows all start unmarked and
        // the detail rows that carry the marks are gone afterwards.
        write_ticks();
        qds_kardex.deleteAllRows();
        temp.first();
        while (temp.inBounds()) {
            pw.update(pw.getGraphics());
            // Copies each summary row back into qds_kardex field by field.
            qds_kardex.insertRow(false);
            qds_kardex.setInt("factno", temp.getInt("factno"));
            qds_kardex.setString("factdate", temp.getString("factdate"));
            qds_kardex.setString("bon_name", temp.getString("bon_name"));
            qds_kardex.setInt("bon_code", temp.getInt("bon_code"));
            qds_kardex.setString("factdate", temp.getString("factdate"));
            qds_kardex.setString("saheb_nam", temp.getString("saheb_nam"));
            qds_kardex.setString("saheb_hes", temp.getString("saheb_hes"));
            qds_kardex.setString("kala_hes", temp.getString("kala_hes"));
            qds_kardex.setString("noe_factor", temp.getString("noe_factor"));
            qds_kardex.setBigDecimal("tedad", temp.getBigDecimal("tedad"));
            qds_kardex.setBigDecimal("fi", temp.getBigDecimal("fi"));              
            qds_kardex.setBigDecimal("mablagh", temp.getBigDecimal("mablagh"));
            qds_kardex.setString("tik", temp.getString("tik"));
            temp.next();
        }
        temp.cancel();
        temp.close();
        qds_kardex.first();
        pw.dispose();
    }

    /**
     * Sums the whole dataset in one pass: tedad of rows with an incoming code (خ, م خ, ب ف, جمع, ب
     * مصرف) goes to kol_vorod, tedad of all other rows to kol_khoroj, and mablagh is summed for
     * the outgoing rows only. mandeh is vorod minus khoroj: خ 10, ف 4 at 50, ف 3 at 30 gives 10,
     * 7, 3 and an amount of 80. The cursor is left moved, so callers reposition it.
     */
    void calcul_mandeh() {
        BigDecimal kol_vorod = new BigDecimal(0);
        BigDecimal kol_khoroj = new BigDecimal(0);
        BigDecimal kol_mab = new BigDecimal(0);
        boolean sw;
        qds_kardex.first();
        sw = true;
        // With no rows the loop is skipped and every field shows zero.
        if (qds_kardex.rowCount() == 0)
            sw = false;
        while (sw) {
            if (qds_kardex.getString("noe_factor").trim().compareToIgnoreCase("خ") == 0 || qds_kardex.getString("noe_factor").trim().compareToIgnoreCase("م خ") == 0 || qds_kardex.getString("noe_factor").compareToIgnoreCase("ب ف") == 0 || qds_kardex.getString("noe_factor").compareToIgnoreCase("جمع") == 0 || qds_kardex.getString("noe_factor").compareToIgnoreCase("ب مصرف") == 0) {
                kol_vorod = kol_vorod.add(qds_kardex.getBigDecimal("tedad"));
            } else {
                kol_khoroj = kol_khoroj.add(qds_kardex.getBigDecimal("tedad"));
                kol_mab = kol_mab.add(qds_kardex.getBigDecimal("mablagh"));
            }
            sw = qds_kardex.next();
        }
        txt_vorod.setText(nf.format(kol_vorod));
        txt_khoroj.setText(nf.format(kol_khoroj));
        txt_mandeh.setText(nf.format(kol_vorod.add(kol_khoroj.negate())));
        txt_mab.setText(nf.format(kol_mab));
        jdbTable1.requestFocus(true);
    }

    /**
     * Adjusts the running totals for the current row by kodom: -1 removes its signed value before
     * the caller moves up, 0 restarts from this row alone, and 1 adds it after the caller has
     * moved down. Incoming codes count positive and all others negative, so removing an outgoing
     * row adds its quantity back. Any other kodom leaves the totals unchanged but still refreshes
     * the labels; for -1, 0 and 1 the cursor must be on a row.
     */
    public void show_tah_jam(int kodom) {
        switch (kodom) {
            case -1:
                if (qds_kardex.getString("noe_factor").trim().compareToIgnoreCase("خ") == 0 || qds_kardex.getString("noe_factor").trim().compareToIgnoreCase("م خ") == 0 || qds_kardex.getString("noe_factor").compareToIgnoreCase("ب ف") == 0 || qds_kardex.getString("noe_factor").compareToIgnoreCase("جمع") == 0 || qds_kardex.getString("noe_factor").compareToIgnoreCase("ب مصرف") == 0) {
                    tot_ted = tot_ted.add(qds_kardex.getBigDecimal("tedad").negate());
                    tot_mab = tot_mab.add(qds_kardex.getBigDecimal("mablagh").negate());
                } else {
                    tot_ted = tot_ted.add(qds_kardex.getBigDecimal("tedad"));
                    tot_mab = tot_mab.add(qds_kardex.getBigDecimal("mablagh"));
                }
                break;

            case 0:
                tot_ted = new BigDecimal(0);
                tot_mab = new BigDecimal(0);
                if (qds_kardex.getString("noe_factor").trim().compareToIgnoreCase("خ") == 0 || qds_kardex.getString("noe_factor").trim().compareToIgnoreCase("م خ") == 0 || qds_kardex.getString("noe_factor").compareToIgnoreCase("ب ف") == 0 || qds_kardex.getString("noe_factor").compareToIgnoreCase("جمع") == 0 || qds_kardex.getString("noe_factor").compareToIgnoreCase("ب مصرف") == 0) {  //vorod
                    tot_ted = tot_ted.add(qds_kardex.getBigDecimal("tedad"));
                    tot_mab = tot_mab.add(qds_kardex.getBigDecimal("mablagh"));
                } else       // khoroj
                {                  
                    tot_ted = tot_ted.add(qds_kardex.getBigDecimal("tedad").negate());
                    tot_mab = tot_mab.add(qds_kardex.getBigDecimal("mablagh").negate());
                }
                break;
                
            case 1:
                if (qds_kardex.getString("noe_factor").trim().compareToIgnoreCase("خ") == 0 || qds_kardex.getString("noe_factor").trim().compareToIgnoreCase("م خ") == 0 || qds_kardex.getString("noe_factor").compareToIgnoreCase("ب ف") == 0 || qds_kardex.getString("noe_factor").compareToIgnoreCase("جمع") == 0 || qds_kardex.getString("noe_factor").compareToIgnoreCase("ب مصرف") == 0) {
                    tot_ted = tot_ted.add(qds_kardex.getBigDecimal("tedad"));
                    tot_mab = tot_mab.add(qds_kardex.getBigDecimal("mablagh"));
                } else {
                    tot_ted = tot_ted.add(qds_kardex.getBigDecimal("tedad").negate());
                    tot_mab = tot_mab.add(qds_kardex.getBigDecimal("mablagh").negate());
                }
                break;
        }
        lbl_jam_ted.setText(nf.format(tot_ted));
        lbl_jam_mab.setText(nf.format(tot_mab));
        jdbTable1.requestFocus(true);
    }

    /**
     * 1-based substring of length tol: substr("ABCDEFGHIJKL", 1, 10) returns "ABCDEFGHIJ"; a
     * string with fewer than beg + tol - 1 characters throws StringIndexOutOfBoundsException.
     */
    static String substr(String in, int beg, int tol) {
        return in.substring(beg - 1, beg + tol - 1);
    }

    /**
     * Doubles every single quote so the value can sit inside a quoted SQL literal, e.g. O'N
     * becomes O''N. A null stays null, and string concatenation then puts the text null into the
     * statement.
     */
    private static String sql_text(String in) {
        return (in == null) ? null : in.replace("'", "''");
    }

    /**
     * Writes pub_var.tick for every ticked row of the dataset, matching rows as exit_proc does.
     */
    private void write_ticks() {
        // Only rows with a non-blank mark are written; unmarked rows are not cleared here, which
        // Delete does. The table is chosen by the untrimmed type code, and the first failing
        // statement is printed and skips all remaining rows. The cursor is left at the end of the
        // dataset.
        try {
            qds_kardex.first();
            while (qds_kardex.inBounds()) {
                if (qds_kardex.getString("tik").trim().length() != 0) {
                    if (qds_kardex.getString("noe_factor").compareToIgnoreCase(" خ ") == 0)
                        pub_var.stmt_data.execute("update kharid set tik='" + sql_text(pub_var.tick) + "'  where factno=" + qds_kardex.getInt("factno") + " AND kala_hes='" + sql_text(qds_kardex.getString("kala_hes")) + "' AND " + " tedad=" + qds_kardex.getBigDecimal("tedad") + ((pub_var.multy_anbar) ? " AND bon_code=" + qds_kardex.getInt("bon_code") : " "));
                    if (qds_kardex.getString("noe_factor").compareToIgnoreCase(" ف ") == 0)
                        pub_var.stmt_data.execute("update forosh set tik='" + sql_text(pub_var.tick) + "'  where factno=" + qds_kardex.getInt("factno") + " AND kala_hes='" + sql_text(qds_kardex.getString("kala_hes")) + "' AND " + " tedad=" + qds_kardex.getBigDecimal("tedad") + ((pub_var.multy_anbar) ? " AND bon_code=" + qds_kardex.getInt("bon_code") : " "));
                    if (qds_kardex.getString("noe_factor").compareToIgnoreCase("ب خ") == 0)
                        pub_var.stmt_data.execute("update bkharid set tik='" + sql_text(pub_var.tick) + "'  where factno=" + qds_kardex.getInt("factno") + " AND kala_hes='" + sql_text(qds_kardex.getString("kala_hes")) + "' AND " + " tedad=" + qds_kardex.getBigDecimal("tedad") + ((pub_var.multy_anbar) ? " AND bon_code=" + qds_kardex.getInt("bon_code") : " "));
                    if (qds_kardex.getString("noe_factor").compareToIgnoreCase("ب ف") == 0)
                        pub_var.stmt_data.execute("update bforosh set tik='" + sql_text(pub_var.tick) + "'  where factno=" + qds_kardex.getInt("factno") + " AND kala_hes='" + sql_text(qds_kardex.getString("kala_hes")) + "' AND " + " tedad=" + qds_kardex.getBigDecimal("tedad") + ((pub_var.multy_anbar) ? " AND bon_code=" + qds_kardex.getInt("bon_code") : " "));
                    if (qds_kardex.getString("noe_factor").compareToIgnoreCase("کسر") == 0)
                        pub_var.stmt_data.execute("update enteghal set tik='" + sql_text(pub_var.tick) + "'  where factno=" + qds_kardex.getInt("factno") + " AND az_hes='" + sql_text(qds_kardex.getString("kala_hes")) + "' AND " + " tedad=" + qds_kardex.getBigDecimal("tedad") + ((pub_var.multy_anbar) ? " AND az_bon_code=" + qds_kardex.getInt("bon_code") : " "));
                    if (qds_kardex.getString("noe_factor").compareToIgnoreCase("جمع") == 0)
                        pub_var.stmt_data.execute("update enteghal set tik='" + sql_text(pub_var.tick) + "'  where factno=" + qds_kardex.getInt("factno") + " AND be_hes='" + sql_text(qds_kardex.getString("kala_hes")) + "' AND " + " tedad=" + qds_kardex.getBigDecimal("tedad") + ((pub_var.multy_anbar) ? " AND be_bon_code=" + qds_kardex.getInt("bon_code") : " "));
                }
                qds_kardex.next();
            }
        } catch (Exception ee) {
            ee.printStackTrace();
        }
    }

    public void exit_proc() {
        // Marks are written while the dataset is still open, before it is closed, the content pane
        // emptied and the dialog disposed; Escape and window closing both come through here.
        write_ticks();

        qds_kardex.cancel();
        qds_kardex.close();
        last_frm.getContentPane().removeAll();
        this.dispose();
        System.gc();
    }

    /**
     * Draws the name column in a right-to-left text field, with a larger font on screens wider
     * than 1024 pixels and blank spaces for null values. Selected rows are white on
     * pub_var.abi_brith, others white on abi; the focused cell differs only in also recording
     * colno.
     */
    public class PersianRender implements TableCellRenderer {
        JTextField n_lable;

        public PersianRender(JTextField in_lable) {
            n_lable = in_lable;
            if (pub_var.Scr_Size.width > 1024) {
                n_lable.setFont(pub_var.farsi21.deriveFont(23f));
            }             else {
                n_lable.setFont(pub_var.times_plain18);
            }
            n_lable.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
            n_lable.setBorder(BorderFactory.createBevelBorder(-1, pub_var.sefid, pub_var.sefid, pub_var.sefid, pub_var.sefid));
        }

        public Component getTableCellRendererComponent(JTable table, Object val,
                                                       boolean isSelected, boolean hasFocus, int row, int column) {
            if (val != null && val.toString() != null) {
                n_lable.setText(val.toString());

            }
            else {
                n_lable.setText("          ");
            }
            if (isSelected) {
                rowno = row;
                if (hasFocus) {
                    colno = column;
                    n_lable.setForeground(Color.white);
                    n_lable.setBackground(pub_var.abi_brith);
                }
                else {
                    n_lable.setForeground(Color.white);
                    n_lable.setBackground(pub_var.abi_brith);
                }
            } else {
                n_lable.setForeground(Color.WHITE);
                n_lable.setBackground(abi);
            }
            return n_lable;
        }
    }


    /**
     * Centered date renderer that shows the placeholder "  /  /  " for a null date; colours and
     * the rowno and colno updates match PersianRender.
     */
    public class english_render implements TableCellRenderer {
        JLabel e_lable;

        public english_render(JLabel en_lable) {
            e_lable = en_lable;
            e_lable.setOpaque(true);
            e_lable.setFont(pub_var.adad25);
            e_lable.setHorizontalAlignment(SwingConstants.CENTER);
        }

        public Component getTableCellRendererComponent(JTable table, Object val,
                                                       boolean isSelected, boolean hasFocus, int row, int column) {
            if (val != null && val.toString() != null) {
                e_lable.setText(val.toString());
            }
            else {
                e_lable.setText("  /  /  ");
            }
            if (isSelected) {
                rowno = row;
                if (hasFocus) {
                    colno = column;
                    e_lable.setForeground(Color.white);
                    e_lable.setBackground(pub_var.abi_brith);
                }
                else {
                    e_lable.setForeground(Color.white);
                    e_lable.setBackground(pub_var.abi_brith);
                }
            } else {
                e_lable.setForeground(Color.white);
                e_lable.setBackground(abi);
            }
            return e_lable;
        }
    }



 /**
  * Centered renderer shared by the type and mark columns; a null value shows as one space.
  */
 public class tik_render implements TableCellRenderer {
        JLabel t_lable;

        public tik_render(JLabel en_lable) {
            t_lable = en_lable;
            t_lable.setOpaque(true);
            t_lable.setFont(pub_var.times_bold16);
            t_lable.setHorizontalAlignment(SwingConstants.CENTER);
        }

        public Component getTableCellRendererComponent(JTable table, Object val,
                                                       boolean isSelected, boolean hasFocus, int row, int column) {
            if (val != null && val.toString() != null) {
                t_lable.setText(val.toString());
            }
            else {
                t_lable.setText(" ");
            }
            if (isSelected) {
                rowno = row;
                if (hasFocus) {
                    colno = column;
                    t_lable.setForeground(Color.white);
                    t_lable.setBackground(pub_var.abi_brith);
                }
                else {
                    t_lable.setForeground(Color.white);
                    t_lable.setBackground(pub_var.abi_brith);
                }
            } else {
                t_lable.setForeground(Color.white);
                t_lable.setBackground(abi);
            }
            return t_lable;
        }
    }


    /**
     * Right-aligned number renderer: the cell text is parsed with Double.valueOf and reformatted
     * with nf, so in a locale that groups with commas 1234567.5 is shown as 1,234,567.5.
     */
    public class NumberRender implements TableCellRenderer {
         JLabel d_lable;
         public NumberRender(JLabel in_lable) {
              d_lable = in_lable;
              d_lable.setOpaque(true);
              d_lable.setFont(pub_var.adad25);
              d_lable.setHorizontalAlignment(SwingConstants.RIGHT);
          }
          public Component getTableCellRendererComponent(JTable table, Object val,
                                                         boolean isSelected, boolean hasFocus, int row, int column) {
              if (val != null && val.toString() != null) {
                  d_lable.setText(val.toString());
              }
              else {
                  d_lable.setText("          ");
              }
              // Blank text, including the null placeholder, skips the parse; non-numeric text
              // would make Double.valueOf throw NumberFormatException.
              if (d_lable.getText().toString().trim().length() != 0) {
                 d_lable.setText(nf.format(Double.valueOf(d_lable.getText())));
              }
              if (isSelected) {
                  rowno = row;
                  if (hasFocus) {
                      colno = column;
                      d_lable.setForeground(Color.white);
                      d_lable.setBackground(pub_var.abi_brith);
                  }
                  else {
                      d_lable.setForeground(Color.white);
                      d_lable.setBackground(pub_var.abi_brith);
                  }
              } else {
                  d_lable.setForeground(Color.white);
                  d_lable.setBackground(abi);
              }
              return d_lable;
          }
      }

 /**
  * Right-aligned renderer for the factno column in pub_var.adad23; the value is shown as its plain
  * text.
  */
 public class sanRender implements TableCellRenderer {
        JLabel s_lable;
        public sanRender(JLabel in_lable) {
             s_lable = in_lable;
             s_lable.setOpaque(true);
             s_lable.setFont(pub_var.adad23);
             s_lable.setHorizontalAlignment(SwingConstants.RIGHT);
         }

         public Component getTableCellRendererComponent(JTable table, Object val,
                                                        boolean isSelected, boolean hasFocus, int row, int column) {
             if (val != null && val.toString() != null) {
                 s_lable.setText(val.toString());
             }
             else {
                 s_lable.setText("          ");
             }
             if (s_lable.getText().toString().trim().length() != 0) {
                s_lable.setText(s_lable.getText());
             }
             if (isSelected) {
                 rowno = row;
                 if (hasFocus) {
                     colno = column;
                     s_lable.setForeground(Color.white);
                     s_lable.setBackground(pub_var.abi_brith);
                 }
                 else {
                     s_lable.setForeground(Color.white);
                     s_lable.setBackground(pub_var.abi_brith);
                 }
             } else {
                 s_lable.setForeground(Color.white);
                 s_lable.setBackground(abi);
             }
             return s_lable;
         }
     }

  /**
   * For each tmp row, queries forosh for lines whose first 10 characters of kala_hes equal the
   * first 10 characters of the tmp name, with amany equal to kol_cod and factdate from rcvd
   * through wrtd inclusive, and appends them to qds_kardex. The dates are compared as text, so
   * rcvd and wrtd must use the stored format; with zero-padded year/month/day text the string
   * order matches the date order.
   */
  void read_all(){
    String cond ="";
    boolean sw = true;  
    String cond_anb = " ";
    // The warehouse filter applies only when multy_anbar is on and pub_var.temp_int is non-zero,
    // so 0 means every warehouse.
    if (pub_var.multy_anbar && pub_var.temp_int != 0)  
         cond_anb = " AND BON_CODE=" + pub_var.temp_int+" ";
    pw.update(pw.getGraphics());
        try{
           tmp.first();
            while (tmp.inBounds()){
                pw.setTitle("خواندن فاکتورهای فروش ");
                pw.update(pw.getGraphics());
                cond = "select  factno,factdate,saheb_nam,noe_factor,tedad,fi,mablagh "+
                       " ,saheb_hes,kala_hes,kala_nam,bon_code,bon_name ,tik "+
                       "  from forosh " +
                       " where substring(kala_hes from 1 for 10)='" +sql_text(pub_var.substr(tmp.getString("name"),1,10))+ "'  "+
                       " AND amany=" + pub_var.kol_cod + " AND  FACTDATE>= '" + sql_text(pub_var.rcvd) + "' AND FACTDATE<= '" +sql_text(pub_var.wrtd)+"'  "+ cond_anb ;
                pub_var.query(qds_temp, cond);
                qds_temp.open();
                qds_temp.setRowId(qds_temp.getColumn(0).getColumnName(), true);
                qds_temp.first();
                while (qds_temp.inBounds()) {
                    pw.update(pw.getGraphics());
                    qds_kardex.insertRow(false);
                    qds_kardex.setInt("factno", qds_temp.getInt("factno"));
                    qds_kardex.setString("bon_name", qds_temp.getString("bon_name"));
                    qds_kardex.setInt("bon_code", qds_temp.getInt("bon_code"));
                    qds_kardex.setString("factdate", qds_temp.getString("factdate"));
                    // The name column gets the item name, and saheb_hes and kala_hes both get the
                    // item code, so make_kholas groups by item-code prefix.
                    qds_kardex.setString("saheb_nam", qds_temp.getString("kala_nam"));
                    qds_kardex.setString("saheb_hes", qds_temp.getString("kala_hes"));
                    qds_kardex.setString("kala_hes", qds_temp.getString("kala_hes"));
                    // Every loaded row gets the code " ف " with its surrounding spaces; the mark
                    // updates compare against exactly this text, and the total routines treat it
                    // as outgoing.
                    qds_kardex.setString("noe_factor", " ف ");
                    qds_kardex.setBigDecimal("tedad", qds_temp.getBigDecimal("tedad"));
                    qds_kardex.setBigDecimal("fi", qds_temp.getBigDecimal("fi"));
                    qds_kardex.setBigDecimal("mablagh", qds_temp.getBigDecimal("mablagh"));
                    qds_kardex.setString("tik", qds_temp.getString("tik"));
                    qds_temp.next();
                }
                // qds_temp is closed before the next account's query is set on it.
                qds_temp.close();
                tmp.next();
            }
        }
     catch(Exception e1){
          // A failure stops loading the remaining accounts; rows already appended stay in
          // qds_kardex.
          JOptionPane.showMessageDialog(null, " read_all : "+ e1.getMessage());
    }
}

    /**
     * Standalone launcher: sets the pub_var globals for the database URLs, fonts, warehouse mode,
     * account codes and date range, then opens the dialog at full screen width and 90 percent of
     * screen height, 1366 by 691 on a 1366 by 768 screen. main does not set kol_nam, so rows load
     * only if pub_var already holds a non-blank value for it.
     */
    public static void main(String[] s) {
         Dimension scr_dim =Toolkit.getDefaultToolkit().getScreenSize();
         int height= scr_dim.height*90/100;
         int width =   scr_dim.width;
        pub_var.table_no="1";
        pub_var.Db_Server_name="java-server";
        pub_var.Db_path="d:/data" ;
        // Both URLs are built from the server name, path and table_no; table_no "1" selects the
        // data file D1.jds.
        pub_var.data_base_url ="jdbc:borland:dsremote://"+pub_var.Db_Server_name+"/"+pub_var.Db_path+"/D"+pub_var.table_no+".jds";
        pub_var.parvande_url="jdbc:borland:dsremote://"+pub_var.Db_Server_name+"/"+pub_var.Db_path+"/parvandeh.jds";
        pub_var.date_roz="1391/12/28";
        pub_var.source_path=System.getProperties().getProperty("user.dir").trim();
        pub_var.DRIVER="com.borland.datastore.jdbc.DataStoreDriver";
        try {
            pub_var.user_name = InetAddress.getLocalHost().getHostName().trim();
            // Fonts are read from the working directory; a missing file ends this try block and
            // skips the settings after it, but the dialog is still opened.
            pub_var.roya=pub_var.load_font(pub_var.source_path + "/Persian_Fonts/royab.TTF").deriveFont(14f);
            pub_var.roya_big=pub_var.load_font(pub_var.source_path + "/Persian_Fonts/royab.TTF").deriveFont(19f);
            pub_var.farsi20=pub_var.load_font(pub_var.source_path + "/Persian_Fonts/ARIALF.TTF").deriveFont(20.9f);
            pub_var.farsi21=pub_var.load_font(pub_var.source_path + "/Persian_Fonts/ARIALF.TTF").deriveFont(21.9f);
            pub_var.farsi15=pub_var.load_font(pub_var.source_path + "/persian_fonts/titrb.ttf").deriveFont(15f);
            pub_var.adad18=pub_var.load_font(pub_var.source_path + "/persian_fonts/badrb.ttf").deriveFont(18f);
            pub_var.adad21=pub_var.load_font(pub_var.source_path + "/persian_fonts/badrb.ttf").deriveFont(21f);
            pub_var.adad23=pub_var.load_font(pub_var.source_path + "/persian_fonts/badrb.ttf").deriveFont(23f);
            pub_var.adad25=pub_var.load_font(pub_var.source_path + "/persian_fonts/badrb.ttf").deriveFont(25f);
            pub_var.nazanin=pub_var.load_font(pub_var.source_path + "/persian_fonts/BNazanin.ttf");
            pub_var.btitr=pub_var.load_font(pub_var.source_path + "/persian_fonts/BTitrBd.ttf");
            pub_var.user_name = InetAddress.getLocalHost().getHostName().trim();   
            pub_var.multy_anbar =true; 
          
             pub_var.kala = "3   -0  -0   ";
             pub_var.kol_cod=3;pub_var.moin_cod=1;pub_var.taf_cod=1;     

            pub_var.rcvd="92/01/01";
            pub_var.wrtd="92/12/30";



        }catch( Exception ee){ee.printStackTrace();}
        JDialog.setDefaultLookAndFeelDecorated(true);
        // The dialog is modal, so setVisible blocks until it is closed.
        JDialog jd = new kardex_fani(null, "inee", true);
        jd.setSize(width, height);
        jd.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        jd.setTitle("");        
        jd.setVisible(true);
    }

}
