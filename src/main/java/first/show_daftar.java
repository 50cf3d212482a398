/*
 * Shows the ledger of one account in a dialog: the asnad rows for a date range, with an
 * opening-balance row, debit and credit totals at the bottom, and a tick mark on each row. The
 * constructor runs jbInit. jbInit builds the account code from pub_var, loads the rows through
 * read_data, and drops the rows listed in the passed data set when it has any. It then sets up the
 * table, renderers, editors and listeners. Selection and key events call show_tah_jam, which keeps
 * the bes and bed totals and their labels current. Marks set by hand, by the pairing methods or by
 * daftar_to_baravat stay in queryDataSet1 with upd equal to pub_var.tick, and reach asnad when the
 * filter combo changes or a save in exit_proc(0) is confirmed.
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
import date_tools.def_sanad_fact_check_no;
import date_tools.def_tavarom;
import date_tools.get_string;
import date_tools.help_hes;
import date_tools.help_key_daftar;
import date_tools.if_chap;
import date_tools.peigam;
import date_tools.please_wait;
import date_tools.tole;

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
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.math.BigDecimal;
import java.text.NumberFormat;

import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.ToolTipManager;
import javax.swing.border.BevelBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import teltevia.chap_daftar;

import variables.pub_var;

/**
 * All ledger state lives in fields that the listeners and methods below share. The cursor of
 * queryDataSet1 is the "current row" that show_tah_jam, the searches, the tagging methods and the
 * rescaling methods read and move. Any method that walks the data set therefore changes what the
 * next handler sees, and most of these methods return the cursor to the first row or to a saved
 * ordinal when they finish.
 */
public class show_daftar  extends JDialog {

    int line_per_page=14;
    /**
     * Uses the default locale. Every amount shown in the labels and the amount columns goes
     * through it, and then each '.' is replaced by '/'.
     */
    NumberFormat nf=NumberFormat.getInstance();
    /**
     * Used only to reach Double.valueOf(String), which turns BigDecimal text into a Double that nf
     * can format.
     */
    Double double_class=new Double(0);
    /**
     * Running credit (bes) and debit (bed) totals for the bottom labels. Only show_tah_jam changes
     * them; read_data uses locals of the same names.
     */
    BigDecimal bes=new BigDecimal(0);
    BigDecimal bed=new BigDecimal(0);
    code_pars cp=new code_pars();

    BorderLayout borderLayout1 = new BorderLayout();
    /**
     * Refers to this same dialog. exit_proc empties its content pane, and the setVisible override
     * checks for that empty pane.
     */
    JDialog last_frm=this;
    /**
     * Holds the argument of the last serch call. The window-closing handler passes it to
     * exit_proc, so the save question appears on close only while it is 0.
     */
    int kodome=0;
    /**
     * Counts the rows tagged by the automatic pairing methods. Each pair that is found adds two,
     * one for each row.
     */
    int count_upd=0;
    /**
     * Starts true. Within this class only find_all_forosh assigns it, and only to false, so after
     * one unsettled invoice it stays false for the rest of this dialog's life.
     */
    boolean all_for=true;

    JPanel jPanel1 = new JPanel();
    TableScrollPane tableScrollPane1 = new TableScrollPane();

    JPanel jPanel2 = new JPanel();
    JdbTable jdbTable1 = new JdbTable();
    /**
     * Holds the ledger rows in the column order of the read_data queries. Indices 0–5 are the
     * shown columns; 6–12 (hes_name, hesabno, kol_name, moin_name, taf_name, articlno, upd) are
     * hidden but still read by name.
     */
    QueryDataSet queryDataSet1 = new QueryDataSet();
    /**
     * Chooses which rows read_data loads: index 0 loads all rows, 1 untagged rows, 2 tagged rows.
     * The chosen index is kept in pub_var.tik_no_tik.
     */
    JComboBox jComboBox1 = new JComboBox();
    JButton butt_chap_ghabz, butt_excel;
    /**
     * The mark to write on the selected row when Enter is pressed. It starts as pub_var.tick
     * followed by a space.
     */
    JTextField txt_tik = new JTextField(pub_var.tick+" ");
    JLabel lbl_tik = new JLabel("علامت تیک");

    JDialog pw;
    /**
     * rowno and colno are written in several ways. The table listeners store one-based positions,
     * the renderers store the zero-based row and column of the selected cell while painting, and
     * the searches store queryDataSet1.row().
     */
    int rowno = 0;
    int colno = 0;
    JButton butt_help = new JButton("Help راهنمای کلیدها");
    JTextField sath_kol = new JTextField();
    JTextField sath_moin = new JTextField();
    JTextField sath_taf = new JTextField();
    JLabel sath_kol_nam = new JLabel("سرفصل کل");
    JLabel sath_moin_nam = new JLabel("سرفصل معین");
    JLabel sath_taf_nam = new JLabel("سرفصل تفصیلی");
    JLabel vhesab_nam = new JLabel("کد حساب");
    JTextField vhesabno = new JTextField(" ");
    JButton but_derham = new JButton(" تبدیل به ارز ");
    JButton but_tadil = new JButton(" تعدیل مبالغ به تاریخ منتخب ");
    /**
     * Set to true by tadil_all_data and tadil_all_data_to_arzi when they change an amount in
     * memory.
     */
    boolean tadil=false, arzi=false;

    JLabel jblbes = new JLabel("");
    JLabel jblbed = new JLabel("");
    JLabel jblman = new JLabel("");
    JLabel jbljam = new JLabel("");

    /**
     * Created once in jbInit. The combo-box handler reuses them when it reattaches the data set,
     * so the layout stays the same after a reload.
     */
    TableColumn col_mab_bes, col_mab_bed, col_sharh,
            col_tike, col_tarykh, col_sanadno;

    Color abi = new Color(0, 0, 120);

    int sn_no = 0;
    /**
     * Target account code that Select_hes builds from the chosen moin. move_hes posts its second
     * article here, so Select_hes must run before move_hes.
     */
    String other_hes = "";
    /**
     * The last search texts. serc serves the two amount searches and serc1/serc2 the description
     * search; F3 repeats a search with these stored values.
     */
    String serc = "", serc1 = "", serc2 = "";
    /**
     * Which search F3 repeats: 0 none, 1 description, 2 debit, 3 credit. The popup items set it
     * and serch reads it.
     */
    int last_serch_opt = 0;
    /**
     * Standard form of this ledger's account code, set once in jbInit. Printing, get_last_fi and
     * sabt_sod_zian look names up by it.
     */
    String ab_2 = "";
    /**
     * Copy of pub_var.mojodi taken in jbInit. sabt_sod_zian multiplies it by the last sale price.
     */
    float moj_kala =0;
    /**
     * Net amount (debit minus credit) over all rows that read_data loaded, the opening-balance row
     * included. sabt_sod_zian subtracts it.
     */
    BigDecimal mab_kala=BigDecimal.ZERO;
    String cod="";
    /**
     * When true, exit_proc(0) asks whether to write the marks to asnad. The automatic tagging
     * methods set it.
     */
    boolean first_time=true, sabt_shavad=false;

    /**
     * Rows whose hesabno values hazf_art removes from the loaded ledger. It may be null or empty,
     * and then nothing is removed.
     */
    QueryDataSet qds_hazf;

    /**
     * Stores the removal list before jbInit runs, because jbInit calls hazf_art, which reads it.
     * An exception while building is printed, and the dialog is left as far as it got.
     */
    public  show_daftar(Frame frame, String title, boolean modal
            , QueryDataSet qds_hast) {
        super(frame, title, modal);

        qds_hazf=qds_hast;
        try {

            jbInit();
            pack();
        } catch(Exception ex) {
            ex.printStackTrace();
        }
    }

    /** A ledger whose load failed was emptied by exit_proc, and is not shown. */
    public void setVisible(boolean b) {
        super.setVisible(b && getContentPane().getComponentCount() != 0);
    }

    /**
     * The order matters here. Data is loaded before the columns and listeners are set. If the load
     * fails, the method returns early with the content pane already emptied by exit_proc, so the
     * setVisible override keeps the dialog hidden.
     */
    private void jbInit() throws Exception {

        // read_data and hazf_art repaint this wait dialog while they work, so it must exist before
        // either of them runs.
        pw = new please_wait(null, "Please Wait", false);
        pw.setVisible(true);
        pw.update(pw.getGraphics());

        // Cleared before cod_to_name. The title test below can then only see a balance or phone
        // number set after this point, not one left over from an earlier account.
        pub_var.mojodi=0;
        pub_var.tel="";

        getContentPane().add(jPanel1, BorderLayout.WEST);
        setCursor(pub_var.hand_cursor);

        // Joins the three code parts with '-'; for example, kol 12, moin 3 and taf 0 give "12-3-0"
        // before code_pars.standard reshapes it. The substr calls elsewhere read kol at characters
        // 1–4, moin at 6–9 and taf at 11–14 of the standard form.
        cod= Integer.toString(pub_var.kol_cod).toString().trim()+"-"
                + Integer.toString(pub_var.moin_cod).toString().trim()+"-"
                + Integer.toString(pub_var.taf_cod).toString().trim() ;

        cod=new code_pars().standard(cod);
        ab_2 = cod;

        // Called only for what it leaves in pub_var. The title and the three sath_* fields below
        // read pub_var values after this call.
        new code_pars().cod_to_name(cod);
        //  ---------------------      Title      --------------------------------------------


        if (pub_var.mojodi!=0) {


            // A negative balance is formatted from its absolute value and given a " - " prefix.
            // For example, -1500 is shown as the formatted 1500 after a minus sign.
            if (pub_var.mojodi<0)
                this.setTitle("   - "+"موجودي  :  "+nf.format(new BigDecimal (-1*pub_var.mojodi +"")));
            else
                this.setTitle("     "+"موجودي  :  "+nf.format(new BigDecimal(pub_var.mojodi+"")));
        }
        else
            if (pub_var.tel!=null && !pub_var.tel.trim().isEmpty())
                this.setTitle("  فروشنده "+pub_var.visit_n+
                        "            "+"تلفن"+"  :  "+pub_var.tel);
            else
                this.setTitle("");
        //  ---------------------      Title      --------------------------------------------
        moj_kala=pub_var.mojodi;

        vhesabno.setText(cod);
        sath_kol.setText(" "+pub_var.kol_nam);
        sath_moin.setText(" "+pub_var.moin_nam);
        sath_taf.setText(" "+pub_var.taf_nam);


        but_tadil.setFont(pub_var.times_bold17);
        but_derham.setFont(pub_var.times_bold17);

        jdbTable1.getTableHeader().setFont(pub_var.times_plain20);
        jdbTable1.setFont(pub_var.times_bold16);
        jdbTable1.setGridColor(Color.white.darker());
        jdbTable1.setBorder(BorderFactory.createLineBorder(Color.cyan, 1));
        jdbTable1.setRowHeight(35);
        jdbTable1.setIntercellSpacing(new Dimension(3, 3));
        jdbTable1.setPopupMenuEnabled(false);
        jdbTable1.setColumnSortEnabled(true);
        jdbTable1.setForeground(Color.LIGHT_GRAY);
        jdbTable1.setBackground(abi);
        jdbTable1.setEditable(false);
        jdbTable1.setDataSet(queryDataSet1);
        // read_data calls exit_proc(1) on any exception, and that closes queryDataSet1. The isOpen
        // test that follows detects this case.
        read_data();
        if (!queryDataSet1.isOpen()) {
            pw.dispose();
            return;
        }

        // Removes, in memory only, every loaded row whose hesabno appears in qds_hazf, before the
        // wait dialog closes.
        if (qds_hazf!=null && qds_hazf.rowCount()>=1)
            hazf_art();

        pw.dispose();


        // Column widths scale with the screen width. At 1920 pixels the two amount columns are 310
        // each, the tick 33, the description 829, the date 192 and the voucher number 105.
        int x = Toolkit.getDefaultToolkit().getScreenSize().width;
        int y = Toolkit.getDefaultToolkit().getScreenSize().height;


        col_mab_bes = new TableColumn(0);
        col_mab_bes.setPreferredWidth(x / 6 - 10);
        col_mab_bes.setHeaderValue("بستانکار");
        col_mab_bed = new TableColumn(1);
        col_mab_bed.setPreferredWidth(x / 6 - 10);
        col_mab_bed.setHeaderValue("بدهکار");
        col_tike = new TableColumn(2);
        col_tike.setPreferredWidth(33);
        col_tike.setHeaderValue("تیک");
        col_sharh = new TableColumn(3);
        col_sharh.setPreferredWidth(x * 108 / 250);
        col_sharh.setHeaderValue("شرح");
        col_tarykh = new TableColumn(4);
        col_tarykh.setPreferredWidth(x / 10);
        col_tarykh.setHeaderValue("تاریخ");
        col_sanadno = new TableColumn(5);
        col_sanadno.setPreferredWidth(x / 16 - 15);
        col_sanadno.setHeaderValue("سند");



        // Maps the six view columns to data set columns 0–5 in query order: mab_bes, mab_bed,
        // tike, sharh, tarykh, sanadno.
        jdbTable1.setCustomColumns(
                new CustomColumnsDescriptor(new int[]{
                        0, 1, 2, 3, 4, 5}, new TableColumn[]{col_mab_bes, col_mab_bed,
                        col_tike, col_sharh, col_tarykh, col_sanadno}));

        // Hides hes_name, hesabno, kol_name, moin_name, taf_name, articlno and upd. The code still
        // reads them from the data set by name.
        jdbTable1.setHiddenColumns(new int[] { 6,7,8, 9 ,10,11,12});

        jdbTable1.removeEditor();

        // Editor for the tick column. Its key handler carries the neighbouring row's mark text
        // into the field when Up or Down is pressed.
        JTextField tf_tik = new JTextField(10);
        tf_tik.setBackground(Color.yellow);
        tf_tik.setForeground(Color.black);
        tf_tik.setHorizontalAlignment(SwingConstants.LEFT);
        tf_tik.setFont(pub_var.times_bold16);

        DefaultCellEditor dce_tik = new DefaultCellEditor(tf_tik);
        col_tike.setCellEditor(dce_tik);
        tf_tik.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent e) {

                // F3 calls serch(2). A nonzero argument repeats the last chosen search, starting
                // from the row after the cursor.
                if (e.getKeyCode()==e.VK_F3)
                {
                    serch(2);
                }

                // The guard keeps the next row inside the table. That row's mark text is put in
                // the field and selected, so typing replaces it.
                if (e.getKeyCode() == KeyEvent.VK_DOWN

                        && jdbTable1.getSelectedRow()+1<jdbTable1.getRowCount()) {
                    Object t=jdbTable1.getValueAt(rowno+1, 2);
                    tf_tik.setText(t.toString().trim());
                    tf_tik.selectAll();


                }

                // Mirror of the Down case for the previous row. On the first row the guard fails
                // and nothing changes.
                if (e.getKeyCode() == KeyEvent.VK_UP

                        && jdbTable1.getSelectedRow()>0)
                {
                    Object t=jdbTable1.getValueAt(rowno-1, 2);
                    tf_tik.setText(t.toString().trim());
                    tf_tik.selectAll();

                }
                if (e.getKeyCode() == KeyEvent.VK_F3)

                    tf_tik.selectAll();


            }
        });
        tf_tik.addKeyListener(new show_daftar_tf_tik_listener(this, tf_tik));

        // Right-to-left editor for the description column. F3 repeats the last search from inside
        // it too.
        JTextField tf_sh = new JTextField(70);
        tf_sh.setBackground(Color.yellow);
        tf_sh.setForeground(Color.black);
        tf_sh.setHorizontalAlignment(SwingConstants.RIGHT);
        tf_sh.setFont(pub_var.times_bold16);
        tf_sh.applyComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);

        DefaultCellEditor dce_sh = new DefaultCellEditor(tf_sh);
        col_sharh.setCellEditor(dce_sh);
        tf_sh.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent e) {

                if (e.getKeyCode()==e.VK_F3)
                {
                    serch(2);
                }

            }
        });
        // Each of the six columns gets its own renderer. Each renderer reuses one component for
        // every cell, so it must set the text and the colours on every call.
        JLabel sanad_lable = new JLabel(" ");
        col_sanadno.setCellRenderer(new sanRender(sanad_lable));
        JLabel tarykh_lable = new JLabel(" ");
        col_tarykh.setCellRenderer(new english_render(tarykh_lable));
        JLabel tik_lable = new JLabel(" ");
        col_tike.setCellRenderer(new tik_render(tik_lable));

        JTextField sha_lable = new JTextField(" ");
        col_sharh.setCellRenderer(new PersianRender(sha_lable));
        JLabel bes_lable = new JLabel(" ");
        col_mab_bes.setCellRenderer(new NumberRender(bes_lable));
        JLabel bed_lable = new JLabel(" ");
        col_mab_bed.setCellRenderer(new NumberRender(bed_lable));

        jdbTable1.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                // rowno and colno are one-based here. Both arms of the outer test make the same
                // choice: with exactly two rows selected, the current row is subtracted from the
                // totals; otherwise the totals restart at the current row.
                rowno = jdbTable1.getSelectedRow()+1;
                colno = jdbTable1.getSelectedColumn()+1;
                if (queryDataSet1.getString("tarykh").trim().length()!=0
                        && pub_var.tick.equals(queryDataSet1.getString("upd")))
                    if (jdbTable1.getSelectedRowCount()==2)
                        show_tah_jam(-1);
                    else
                        show_tah_jam(0);
                else
                if (jdbTable1.getSelectedRowCount()==2)
                    show_tah_jam(-1);
                else
                    show_tah_jam(0);

                // Only rows whose upd equals pub_var.tick open an editor. Clicking the debit or
                // tick column (one-based 2 or 3) edits the tick cell, and clicking the description
                // (4) edits the description.
                if (colno == 2) {
                    if (pub_var.tick.equals(queryDataSet1.getString("upd"))) {
                        jdbTable1.editCellAt(rowno - 1, 2);
                    }
                } else if (colno == 4) {
                    if (pub_var.tick.equals(queryDataSet1.getString("upd")))
                        jdbTable1.editCellAt(rowno - 1, 3);
                } else if (colno == 3) {
                    if (pub_var.tick.equals(queryDataSet1.getString("upd")))
                        jdbTable1.editCellAt(rowno - 1, 2);
                }

            }
        });

        jdbTable1.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent e) {

                // On Down, rowno is the one-based index of the row below the selection, capped at
                // the row count. On Up it is getSelectedRow() without the added one. Other keys
                // store the one-based selection.
                if (e.getKeyCode() == KeyEvent.VK_DOWN) {
                    rowno = jdbTable1.getSelectedRow()+2;
                    if(rowno>queryDataSet1.rowCount())
                        rowno=queryDataSet1.rowCount();
                    colno = jdbTable1.getSelectedColumn()+1;

                }
                else
                    if (e.getKeyCode() == KeyEvent.VK_UP) {
                        rowno = jdbTable1.getSelectedRow();
                        colno = jdbTable1.getSelectedColumn()+1;
                    }
                    else
                    {
                        rowno = jdbTable1.getSelectedRow()+1;
                        colno = jdbTable1.getSelectedColumn()+1;
                    }

                // The totals are subtracted (-1) only when the current row's upd equals
                // pub_var.tick and two rows are selected. Every other case restarts them at the
                // current row.
                if (pub_var.tick.equals(queryDataSet1.getString("upd")) && jdbTable1.getSelectedRowCount()==1)

                    show_tah_jam(0);

                else
                if (pub_var.tick.equals(queryDataSet1.getString("upd")) && jdbTable1.getSelectedRowCount()==2)

                    show_tah_jam(-1);

                else
                    show_tah_jam(0);



            }


        });
        jdbTable1.addKeyListener(new show_daftar_key_adapter(this));

        butt_help.setHorizontalAlignment(SwingConstants.CENTER);
        butt_help.setFont(pub_var.times_bold16);
        butt_help.setOpaque(true);
        butt_help.setForeground(Color.black);
        butt_help.setBackground(pub_var.sefid);
        butt_help.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {

                // The key-help dialog is modal, so setVisible(true) returns only after it is
                // closed. It is centred horizontally and placed 30 pixels from the top of the
                // screen.
                int x = (pub_var.Scr_Size.width - 370) / 2;
                int y = (pub_var.Scr_Size.height - 500) / 2;
                JDialog jd = new help_key_daftar(null, "", true);
                jd.setSize(370, 500);
                jd.setLocation(x, 30);
                jd.setVisible(true);
                jd.setVisible(false);
                jd = null;
            }
        });

        // Both buttons use the same print icon, loaded from the images folder under
        // pub_var.source_path.
        Image im2 = java.awt.Toolkit.getDefaultToolkit().getImage(pub_var.source_path
                + "/images/print.png");


        butt_excel = new JButton(" خروجی Excell ");
        butt_excel.setFont(pub_var.curier.deriveFont((float)20));
        butt_excel.setForeground(Color.black);
        butt_excel.setHorizontalAlignment(SwingConstants.CENTER);
        butt_excel.setBorder(BorderFactory.createRaisedBevelBorder());
        butt_excel.setIcon(new ImageIcon(im2));


        Image im1 = java.awt.Toolkit.getDefaultToolkit().getImage(pub_var.source_path
                + "/images/print.png");

       
        butt_chap_ghabz=new JButton("چاپ دفتر");
        butt_chap_ghabz.setFont(new java.awt.Font("times", java.awt.Font.PLAIN, 20));
        butt_chap_ghabz.setForeground(Color.blue);
        butt_chap_ghabz.setHorizontalAlignment(SwingConstants.CENTER);
        butt_chap_ghabz.setBorder(BorderFactory.createRaisedBevelBorder());
        butt_chap_ghabz.setIcon(new ImageIcon(im1));

       
        jComboBox1.setFont(pub_var.times_bold16);
        jComboBox1.setBackground(Color.white);
        jComboBox1.setForeground(Color.blue);
        jComboBox1.setBorder(BorderFactory.createLineBorder(Color.black, 1));
        jComboBox1.setComponentOrientation(ComponentOrientation.UNKNOWN);
        // The item order must match the tik_no_tik cases in read_data: 0 all rows, 1 untagged, 2
        // tagged.
        jComboBox1.insertItemAt("کل موارد ", 0);
        jComboBox1.insertItemAt("تیک نخورده ها", 1);
        jComboBox1.insertItemAt("تیک خورده ها", 2);

        // The action listener is added further down, so selecting the stored index here calls no
        // handler and does not reload the data.
        jComboBox1.setSelectedIndex(pub_var.tik_no_tik);

        lbl_tik.setFont(pub_var.times_plain18);

        txt_tik.setPreferredSize(new Dimension(50, 40));
        txt_tik.setHorizontalAlignment(SwingConstants.RIGHT);
        txt_tik.setBorder(BorderFactory.createBevelBorder(
                BevelBorder.LOWERED, Color.black, Color.black, Color.black, Color.black));
        txt_tik.setFont(pub_var.times_Bold20);
        txt_tik.setOpaque(true);
        txt_tik.applyComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
        txt_tik.setForeground(Color.black);
        txt_tik.setBackground(Color.white);


        sath_kol.setPreferredSize(new Dimension(300, 23));
        sath_kol.setHorizontalAlignment(SwingConstants.RIGHT);
        sath_kol.setBorder(BorderFactory.createBevelBorder(
                BevelBorder.LOWERED, Color.black, Color.black, Color.black, Color.black));
        sath_kol.setFont(pub_var.times_bold16);
        sath_kol.setOpaque(true);
        sath_kol.applyComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
        sath_kol.setForeground(Color.black);
        sath_kol.setBackground(Color.white);


        sath_moin.setPreferredSize(new Dimension(300, 23));
        sath_moin.setHorizontalAlignment(SwingConstants.RIGHT);
        sath_moin.setBorder(BorderFactory.createBevelBorder(
                BevelBorder.LOWERED, Color.black, Color.black, Color.black, Color.black));
        sath_moin.setFont(pub_var.times_bold16);
        sath_moin.setOpaque(true);
        sath_moin.applyComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
        sath_moin.setForeground(Color.black);
        sath_moin.setBackground(Color.white);




        sath_taf.setPreferredSize(new Dimension(300, 23));
        sath_taf.setHorizontalAlignment(SwingConstants.RIGHT);
        sath_taf.setBorder(BorderFactory.createBevelBorder(
                BevelBorder.LOWERED, Color.black, Color.black, Color.black, Color.black));
        sath_taf.setFont(pub_var.times_bold16);
        sath_taf.setOpaque(true);
        sath_taf.applyComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
        sath_taf.setForeground(Color.black);
        sath_taf.setBackground(Color.white);


        sath_kol_nam.setPreferredSize(new Dimension(100, 23));
        sath_kol_nam.setHorizontalAlignment(SwingConstants.RIGHT);
        sath_kol_nam.setFont(pub_var.times_bold16);

        sath_moin_nam.setPreferredSize(new Dimension(100, 23));
        sath_moin_nam.setHorizontalAlignment(SwingConstants.RIGHT);
        sath_moin_nam.setFont(pub_var.times_bold16);

        sath_taf_nam.setPreferredSize(new Dimension(100, 23));
        sath_taf_nam.setHorizontalAlignment(SwingConstants.RIGHT);
        sath_taf_nam.setFont(pub_var.times_bold16);

        // vhesabno already holds cod, set above, so caret position 1 is inside its text.
        vhesabno.setCaretPosition(1);
        vhesabno.setCursor(pub_var.felesh_cursor);
        vhesabno.setPreferredSize(new Dimension(200, 28));
        vhesabno.setHorizontalAlignment(SwingConstants.LEFT);
        vhesabno.setBorder(BorderFactory.createBevelBorder(
                BevelBorder.LOWERED, Color.black, Color.black, Color.black, Color.black));
        vhesabno.setFont(pub_var.nazanin.deriveFont((float)19));
        vhesabno.setBackground(Color.orange);

        vhesab_nam.setFont(pub_var.times_bold16);
        vhesab_nam.setPreferredSize(new Dimension(100, 23));
        vhesab_nam.setHorizontalAlignment(SwingConstants.RIGHT);

       
        x = Toolkit.getDefaultToolkit().getScreenSize().width;
        y = Toolkit.getDefaultToolkit().getScreenSize().height;

        // jPanel1 is as wide as the screen and a seventh of its height less 5, which is 149 pixels
        // on a 1080-high screen. Every control is placed at fixed fractions of those sizes.
        jPanel1.setLayout(new XYLayout(x, y / 7 - 5));

        jPanel1.add(but_derham, new XYConstraints(-50 + x / 5 - 25 + 5, y / 15 - 1, -1, 30));
        jPanel1.add(but_tadil, new XYConstraints(-20 + x / 4 + 30 + 5, y / 15 - 1, -1, 30));


        jPanel1.add(jComboBox1, new XYConstraints(10, y / 50 - 1, 110, 25));
        jPanel1.add(txt_tik, new XYConstraints(10, y / 15, 50, 30));
        jPanel1.add(lbl_tik, new XYConstraints(70, y / 15, 80, 28));

        jPanel1.add(butt_chap_ghabz, new XYConstraints(200, y / 50 - 8, 110, -1));
        jPanel1.add(butt_excel, new XYConstraints(370, y / 50 - 8, -1, -1));

        jPanel1.add(sath_kol_nam, new XYConstraints(x * 41 / 60 + 5, y / 50 - 1, x / 9, -1));
        jPanel1.add(sath_moin_nam, new XYConstraints(x * 41 / 60 + 5, y / 20 + 5, x / 9, -1));
        jPanel1.add(sath_taf_nam, new XYConstraints(x * 41 / 60 + 5, y / 10 - 1, x / 9, -1));

        jPanel1.add(sath_kol, new XYConstraints(x * 34 / 70, y / 50 - 1, x * 0, -1));
        jPanel1.add(sath_moin, new XYConstraints(x * 34 / 70, y / 20 + 6, x * 0, -1));
        jPanel1.add(sath_taf, new XYConstraints(x * 34 / 70, y / 10 - 1, x * 0, -1));


        jPanel1.add(vhesab_nam, new XYConstraints(x * 35 / 40, y / 50 - 1, x / 10, -1));
        jPanel1.add(vhesabno, new XYConstraints(x * 66 / 80, y / 50 - 1, x / 10, -1));

        tableScrollPane1.getViewport().add(jdbTable1, null);

        tableScrollPane1.setVerticalScrollBarPolicy(
                ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
        tableScrollPane1.getViewport().setBackground(Color.BLUE.darker().darker());
        jPanel1.setBackground(java.awt.Color.LIGHT_GRAY);
        jPanel2.setBackground(java.awt.Color.LIGHT_GRAY);

        but_tadil.addMouseListener(new show_daftar_tadil_mouse(this));
        but_derham.addMouseListener(new show_daftar_arzi_mouse(this));


        // jblbes and jblbed show the credit and debit totals. jblman shows their absolute
        // difference and jbljam which side it falls on. All four are filled only by show_tah_jam.
        jblbes.setOpaque(true);
        jblbes.setFont(pub_var.adad25.deriveFont((float)21));
        jblbes.setPreferredSize(new Dimension(400, 30));
        jblbes.setForeground(Color.BLACK);
        jblbes.setBackground(Color.ORANGE.darker());
        jblbes.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
        jblbes.setHorizontalAlignment(SwingConstants.RIGHT);

        jblbed.setOpaque(true);
        jblbed.setFont(pub_var.adad25.deriveFont((float)21));
        jblbed.setPreferredSize(new Dimension(400, 30));
        jblbed.setForeground(Color.BLACK);
        jblbed.setBackground(Color.orange.darker());
        jblbed.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
        jblbed.setHorizontalAlignment(SwingConstants.RIGHT);

        jblman.setOpaque(true);
        jblman.setFont(pub_var.adad25.deriveFont((float)21));
        jblman.setPreferredSize(new Dimension(400, 30));
        jblman.setForeground(Color.BLACK);
        jblman.setBackground(Color.orange.darker());
        jblman.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
        jblman.setHorizontalAlignment(SwingConstants.RIGHT);

        jbljam.setOpaque(true);
        jbljam.setFont(pub_var.adad25.deriveFont((float)29));
        jbljam.setPreferredSize(new Dimension(50, 30));
        jbljam.setForeground(Color.BLACK);
        jbljam.setBackground(Color.orange.darker());
        jbljam.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
        jbljam.setHorizontalAlignment(SwingConstants.RIGHT);


        x = Toolkit.getDefaultToolkit().getScreenSize().width;
        y = Toolkit.getDefaultToolkit().getScreenSize().height;

        // jPanel2 is y/20+5 high, which is 59 pixels on a 1080-high screen.
        jPanel2.setLayout(new XYLayout(x, y / 20 + 5));

        jPanel2.add(jblbes, new XYConstraints(x * 3 / 100 - 2, y / 90 - 5, x / 7 + 25, -1));
        jPanel2.add(jblbed, new XYConstraints(x * 19 / 100 + 2, y / 90 - 5, x / 7 + 15, -1));
        jPanel2.add(jblman, new XYConstraints(x * 50 / 100, y / 90 - 5, x / 6, -1));
        jPanel2.add(jbljam, new XYConstraints(x * 44 / 100, y / 90 - 5, x / 20, -1));

        jPanel2.add(butt_help, new XYConstraints(x * 83 / 100, y / 90 + 5, -1, -1));

        // Adding jPanel1 again, now at NORTH, moves it from the WEST slot it took at the start. A
        // failed load has already returned before this point.
        getContentPane().add(jPanel1, BorderLayout.NORTH);
        getContentPane().add(tableScrollPane1, BorderLayout.CENTER);
        this.getContentPane().add(jPanel2, BorderLayout.SOUTH);


        // Closing the window runs exit_proc with kodome. Whether the save question appears
        // therefore depends on the last serch call.
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                exit_proc(kodome);
            }
        });
        addWindowListener(new show_daftar_window_adapter(this));

        // ToolTipManager is shared by the whole application, so this turns tooltips off
        // everywhere, not only in this dialog.
        ToolTipManager.sharedInstance().setEnabled(false);

        jdbTable1.getTableHeader().addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(MouseEvent e) {

                rowno = jdbTable1.getSelectedRow()+1;
                colno = jdbTable1.getSelectedColumn()+1;

            }


        });

        jdbTable1.getTableHeader().addMouseListener(new show_daftar_columns_mouse(this));
        jPanel2.addMouseListener(new show_daftar_totals_listener(this));
        for (JTextField f : new JTextField[] {sath_kol, sath_moin, sath_taf, vhesabno}) f.addKeyListener(new show_daftar_escape_filter(this));


        // Runs before the one below, so a mark of more than two letters is blanked before it is set.
        txt_tik.addKeyListener(new show_daftar_tik_listener(this));
        txt_tik.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent e) {



                // Enter with non-empty text writes that text as the selected row's mark and sets
                // upd to pub_var.tick so the row will be saved. It then moves the cursor to
                // ordinal selected+1, so repeated Enter presses tag successive rows.
                if (e.getKeyCode() == KeyEvent.VK_ENTER && txt_tik.getText().trim().length() !=0) {
                    queryDataSet1.setString("tike", txt_tik.getText());
                    queryDataSet1.setString("upd", pub_var.tick);
                    rowno = jdbTable1.getSelectedRow()+1;
                    queryDataSet1.goToRow(rowno);
                }
                if (e.getKeyCode() == KeyEvent.VK_ESCAPE)
                    txt_tik.setText("");

            }
        });


        // Changing the filter first writes every row with a non-empty upd and a nonzero voucher
        // number to asnad, without asking. read_data reloads from asnad, so marks held only in
        // memory would otherwise not survive the reload. Opening-balance rows have sanadno 0 and
        // are skipped.
        jComboBox1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {


                pub_var.tik_no_tik = jComboBox1.getSelectedIndex();
                // The table is detached while the cursor walks every row, then reattached after
                // the reload.
                jdbTable1.setDataSet(null);
                String ttik ="";
                int tsan=0;
                float tart=0;
                boolean sww=false;
                queryDataSet1.first();
                while (queryDataSet1.inBounds()) {

                    pw.update(pw.getGraphics());


                    ttik = queryDataSet1.getString("tike");

                    tart = queryDataSet1.getFloat("articlno");
                    tsan = queryDataSet1.getInt("sanadno");
                    if (queryDataSet1.getString("upd").trim().length()!=0 && tsan!=0) {
                        sww=true;
                        try {
                            // Single quotes in the mark are doubled, so the SQL string literal
                            // stays closed.
                            pub_var.stmt_data.execute("update asnad set tike='"
                                    +String.valueOf(ttik).replace("'", "''")
                                    +"' where sanadno="+tsan+" AND articlno="+tart);


                        } catch (Exception err) {
                            JOptionPane.showMessageDialog(null, "Execute = " + err.getMessage());
                        }
                    }

                    queryDataSet1.next();
                }
                // read_data picks its filter from pub_var.tik_no_tik, which was set at the top of
                // this handler.
                queryDataSet1.close();
                read_data();

                // After reattaching, the same column mapping and hidden list as in jbInit are
                // applied again.
                jdbTable1.setDataSet(queryDataSet1);

                jdbTable1.setCustomColumns(
                        new CustomColumnsDescriptor(new int[]{
                                0, 1, 2, 3, 4, 5},
                                new TableColumn[]{col_mab_bes, col_mab_bed,
                                col_tike, col_sharh, col_tarykh, col_sanadno}));

                jdbTable1.setHiddenColumns(new int[] { 6,7,8, 9 ,10,11,12});

            }
        });
        butt_chap_ghabz.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {

                // Looks up ab_2 first, so the pub_var names describe this ledger's account even if
                // other actions have looked up different codes since.
                cp.cod_to_name(ab_2);

                JDialog Conf_dlg = new if_chap
                        (null, "Invalid",
                                "ايا مايل به حذف سربرگ ميباشيد ؟"
                                , true, (pub_var.Scr_Size.width - 300) / 2, 230);

                Conf_dlg.setVisible(true);



                // A yes to the question passes false as the last chap_daftar argument and a no
                // passes true. The created dialog is not kept afterwards.
                if (pub_var.answer) {

                    JDialog jd = new chap_daftar(null, "inee", true, false);
                    jd = null;


                }
                else {
                    JDialog jd = new chap_daftar(null, "inee", true, true);
                    jd = null;
                }

            }



        });

        butt_excel.addMouseListener(new show_daftar_excel_listener(this));
        jdbTable1.setOpaque(true);
        tableScrollPane1.setOpaque(true);
        jPanel1.setOpaque(true);
        jPanel2.setOpaque(true);
        vhesabno.setOpaque(true);

    }

    /**
     * For every ledger row whose description contains فروش and whose credit is not written as "0",
     * finds the forosh invoice with the same voucher number and collects its number, mohlat and
     * absolute amount. It then passes them to show_rase. An invoice with a short mohlat is
     * reported, and that stops the calculation.
     */
    private void find_all_forosh() {

        QueryDataSet qds_for = new QueryDataSet();
        // A forosh query filtered on sanadno -1 serves as the container; the collected rows are
        // inserted into it locally.
        pub_var.query
                (qds_for,"select factno ,mohlat ,mablagh  from forosh where sanadno=-1");
        qds_for.open();
        qds_for.setRowId("factno", true);

        QueryDataSet qds_temp = new QueryDataSet();

        int fn=0, sn=0;
        String moh="";
        boolean sw=false;
        BigDecimal mab=BigDecimal.ZERO;

        queryDataSet1.first();

        while (queryDataSet1.inBounds()) {
            if (queryDataSet1.getString("sharh").contains("فروش") && queryDataSet1.
                    getBigDecimal("mab_bes").toString().trim().compareToIgnoreCase("0")!=0) {

                sn = queryDataSet1.getInt("sanadno");
                mab =   queryDataSet1.getBigDecimal("mab_bes").abs();


                pub_var.query
                        (qds_temp,"select factno,mohlat from forosh where sanadno="+sn);
                qds_temp.open();
                qds_temp.setRowId("factno", true);

                if (qds_temp.rowCount()!=0 ) {
                    fn = qds_temp.getInt("factno");
                    moh = qds_temp.getString("mohlat");

                    qds_for.insertRow(false);
                    qds_for.setInt("factno", fn);
                    qds_for.setString("mohlat",moh);
                    qds_for.setBigDecimal("mablagh",mab);

                    // A mohlat shorter than 8 characters, a blank one for example, counts as
                    // unsettled and sets all_for to false.
                    if (moh.trim().length() < 8) {

                        JOptionPane.showMessageDialog(null,"فاکتور شماره   "
                                +fn+"  " +"تسویه نشده ");
                        all_for=false;
                    }
                }
            }
            qds_temp.close();
            queryDataSet1.next();
        }
        qds_for.first();
        if (all_for)
            show_rase(qds_for);
        else
            JOptionPane.showMessageDialog(null
                    , "به دلیل تسویه نشدن یک یا چند فاکتور راس قابل مشاهده نمیباشد");


        qds_for.close();

        // Puts the cursor back on the first row and restarts the totals there.
        queryDataSet1.first();

        show_tah_jam(0);
    }

    /**
     * Copies each collected invoice into a data set shaped like the ras table. radif counts from
     * 1, sarresid takes the invoice's mohlat and mablagh its amount. The amounts are summed into
     * pub_var.temp_tot_mab_for before Eval_Ras works out the weighted date.
     */
    private void show_rase(QueryDataSet qds) {

        pub_var.temp_tot_mab_for=BigDecimal.ZERO;
        QueryDataSet ras_query = new QueryDataSet();
        pub_var.query
                (ras_query
                        , "select  radif, sodor, sarresid, mablagh, roz, datef"
                        + "  from ras  where radif=-1 ");

        ras_query.open();
        ras_query.setRowId("radif", true);
        //store to local query
        int i=1;
        qds.first();
        while (qds.inBounds()) {
            ras_query.insertRow(false);
            ras_query.setInt("radif",i++);
            ras_query.setString("sarresid",qds.getString("mohlat"));
            ras_query.setBigDecimal("mablagh",qds.getBigDecimal("mablagh"));
            pub_var.temp_tot_mab_for=pub_var.
                    temp_tot_mab_for.add(qds.getBigDecimal("mablagh"));

            qds.next();
        }
        ras_query.first();

        Eval_Ras(ras_query," Rase Forosh Daftar", "");

    }

    /**
     * Computes an amount-weighted average due date. Every row's sodor is set to the earliest
     * sarresid, and roz becomes the days from it to that row's sarresid. The result is the
     * earliest date plus Σ(mablagh·roz)/Σmablagh days, rounded up. Dates are read with the year at
     * characters 1–4, the month at 6–7 and the day at 9–10.
     */
    private String Eval_Ras(QueryDataSet ras_query, String kodomee, String ja_gozin) {

        String ras_javab = "";
        tole tol_tol = null;
        pub_var.temp_str = "";

        try {


            //find least
            String lowest_rcvd = "";
            // Finds the earliest date by plain string comparison. That gives the right order while
            // all dates share the same fixed-width form.
            ras_query.first();
            lowest_rcvd = ras_query.getString("sarresid");
            while (ras_query.next()) {
                if (ras_query.getString("sarresid").trim().compareToIgnoreCase(lowest_rcvd.trim()) < 0)
                    lowest_rcvd = ras_query.getString("sarresid");
            }

            ras_query.first();
            ras_query.setString("sodor", lowest_rcvd);
            while (ras_query.next())
                ras_query.setString("sodor", lowest_rcvd);

            tol_tol = new tole(0, 0, 0, 0, 0, 0);

            ras_query.first();
            String t_rcvd = ras_query.getString("sodor");
            String t_wrtd = ras_query.getString("sarresid");
            int ss1 = Integer.valueOf(pub_var.substr(t_rcvd, 1, 4));
            int mm1 = Integer.valueOf(pub_var.substr(t_rcvd, 6, 2));
            int rr1 = Integer.valueOf(pub_var.substr(t_rcvd, 9, 2));
            int ss2 = Integer.valueOf(pub_var.substr(t_wrtd, 1, 4));
            int mm2 = Integer.valueOf(pub_var.substr(t_wrtd, 6, 2));
            int rr2 = Integer.valueOf(pub_var.substr(t_wrtd, 9, 2));


            ras_query.setInt("roz", tol_tol.tole_shamsi(ss1, mm1, rr1, ss2, mm2, rr2));

            while (ras_query.next()) {
                t_rcvd = ras_query.getString("sodor");
                t_wrtd = ras_query.getString("sarresid");
                ss1 = Integer.valueOf(pub_var.substr(t_rcvd, 1, 4));
                mm1 = Integer.valueOf(pub_var.substr(t_rcvd, 6, 2));
                rr1 = Integer.valueOf(pub_var.substr(t_rcvd, 9, 2));
                ss2 = Integer.valueOf(pub_var.substr(t_wrtd, 1, 4));
                mm2 = Integer.valueOf(pub_var.substr(t_wrtd, 6, 2));
                rr2 = Integer.valueOf(pub_var.substr(t_wrtd, 9, 2));

                ras_query.setInt("roz", tol_tol.tole_shamsi(ss1, mm1, rr1, ss2, mm2, rr2));
            }


            // Example: 1000 at roz 0 and 2000 at roz 10 give vazn 20000 and t_mab 3000. With
            // amounts of scale 0, the ceiling division gives 7, so the answer is the earliest date
            // plus 7 days.
            BigDecimal t_mab = new BigDecimal(0);
            BigDecimal vazn = new BigDecimal(0);
            ras_query.first();
            t_mab = t_mab.add(ras_query.getBigDecimal("mablagh"));
            vazn = vazn.add(ras_query.getBigDecimal("mablagh").multiply(BigDecimal.valueOf(ras_query.getInt("roz"))));

            while (ras_query.next()) {
                t_mab = t_mab.add(ras_query.getBigDecimal("mablagh"));
                vazn = vazn.add(ras_query.getBigDecimal("mablagh").multiply(BigDecimal.valueOf(ras_query.getInt("roz"))));
            }

            // When the total truncates to 0, the earliest date is returned instead of dividing.
            if ((t_mab.intValue() == 0 && vazn.intValue() == 0)
                    || t_mab.intValue() == 0)
                ras_javab = lowest_rcvd;

            else {

                int tole_kol = (int) vazn.divide(t_mab, BigDecimal.ROUND_CEILING).doubleValue();

                ss1 = Integer.valueOf(pub_var.substr(lowest_rcvd, 1, 4));
                mm1 = Integer.valueOf(pub_var.substr(lowest_rcvd, 6, 2));
                rr1 = Integer.valueOf(pub_var.substr(lowest_rcvd, 9, 2));

                ras_javab = new tole(0, 0, 0, 0, 0, 0).add_shamsi(ss1, mm1, rr1, tole_kol);

            }
        }
        catch (NumberFormatException ex) {
            // A date part that is not a number ends the calculation with a message. ras_javab
            // keeps its initial empty string in that case.
            JOptionPane.showMessageDialog(null,
                    "بروز اشکال در محاسبه راس");
        }

        tol_tol = null;
        ras_query.first();
        return ras_javab;
    }

    /**
     * Looks the voucher number up in forosh, bforosh, kharid and bkharid, in that order, and stops
     * at the first table with a match. A forosh match opens that invoice in a dialog, and a
     * bforosh match opens the return dialog. A kharid or bkharid match only ends the search.
     */
    final void find_wath(int san) {


        QueryDataSet qds_temp = new QueryDataSet();

        boolean edame=true;
        int fn=0;

        if (edame) {
            pub_var.query
                    (qds_temp,"select factno from forosh where sanadno="+san);
            qds_temp.open();
            qds_temp.setRowId("factno", true);

            if (qds_temp.rowCount()!=0) {
                fn = qds_temp.getInt("factno");
                edame = false;
                Dimension scr_dim = Toolkit.getDefaultToolkit().getScreenSize();
                // The dialog takes the full screen width and 96% of its height, which is 1036
                // pixels on a 1080-high screen.
                int height=(scr_dim.height*96)/100;
                int width = scr_dim.width;
                pub_var.temp_int = 0;
                JDialog jd = new forosh(null, "inee", true, qds_temp.getInt("factno"));
                jd.setSize(width, height);
                jd.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
                jd.setTitle("فاکتور فروش ");
                jd.setVisible(true);

            }
            qds_temp.close();

        }

        if (edame) {

            pub_var.query
                    (qds_temp
                            , "select factno from bforosh where  sanadno="+san);
            qds_temp.open();
            qds_temp.setRowId("factno", true);

            if (qds_temp.rowCount()!=0) {
                fn = qds_temp.getInt("factno");
                edame = false;
                Dimension scr_dim = Toolkit.getDefaultToolkit().getScreenSize();
                int height=(scr_dim.height*96)/100;
                int width = scr_dim.width;
                pub_var.temp_int = 0;
                JDialog jd = new bforosh(null, "inee", true);
                jd.setSize(width, height);
                jd.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
                jd.setTitle("فاکتور برگشت از فروش");
                jd.setVisible(true);

            }
            qds_temp.close();

        }

        if (edame) {

            pub_var.query
                    (qds_temp
                            , "select factno from kharid where  sanadno="+san);
            qds_temp.open();
            qds_temp.setRowId("factno", true);

            if (qds_temp.rowCount()!=0) {
                fn = qds_temp.getInt("factno");
                edame = false;
            }
            qds_temp.close();

        }


        if (edame) {

            pub_var.query
                    (qds_temp
                            , "select factno from bkharid where  sanadno="+san);
            qds_temp.open();
            qds_temp.setRowId("factno", true);

            if (qds_temp.rowCount()!=0) {
                fn = qds_temp.getInt("factno");
                edame = false;
            }
            qds_temp.close();

        }

    }

    /**
     * down_up -1 subtracts the current row from the totals and then steps the cursor back. 0
     * restarts the totals at the current row, and 1 steps forward and adds the new row. Any other
     * value only refreshes the labels. Example: totals of bed 3000 and bes 500 with a current
     * debit of 1000 become bed 2000 after -1.
     */
    public void show_tah_jam(int down_up) {

        switch (down_up) {
            case -1:
                bed = bed.add(queryDataSet1.getBigDecimal("mab_bed").negate());
                bes = bes.add(queryDataSet1.getBigDecimal("mab_bes").negate());
                queryDataSet1.prior();
                break;
            case 0:
                bes = new BigDecimal(0);
                bed = new BigDecimal(0);
                bes = bes.add(queryDataSet1.getBigDecimal("mab_bes"));
                bed = bed.add(queryDataSet1.getBigDecimal("mab_bed"));
                break;

            case 1:
                queryDataSet1.next();
                bed = bed.add(queryDataSet1.getBigDecimal("mab_bed"));
                bes = bes.add(queryDataSet1.getBigDecimal("mab_bes"));
                break;
        }

        jblbed.setText(nf.format(double_class.valueOf(bed.toString()))
                .replace(".", "/"));
        jblbes.setText(nf.format(double_class.valueOf(bes.toString()))
                .replace(".", "/"));
        // The side label shows بس when debit minus credit is negative and بد otherwise, zero
        // included. jblman shows the absolute difference, so bed 1000 and bes 2500 give بس and a
        // formatted 1500.
        if (double_class.valueOf(bed.add(bes.negate()).toString())<0)
            jbljam.setText(" بس");
        else
            jbljam.setText(" بد");

        jblman.setText(nf.format(double_class.valueOf(bed.add
                (bes.negate()).abs().toString()))
                .replace(".", "/"));
        jdbTable1.requestFocus(true);
    }



    /**
     * Takes a one-based start and a length: substr("1234-5678", 6, 4) is "5678". A range past the
     * end of the string throws StringIndexOutOfBoundsException.
     */
    static String substr(String in, int beg, int tol) {

        return in.substring(beg - 1, beg + tol - 1);
    }

    /**
     * With kodom 0, loaded rows and sabt_shavad set, asks whether to save. A yes writes the mark
     * of every row with a non-empty upd and a nonzero voucher number to asnad, matched by sanadno
     * and articlno. Every path then closes queryDataSet1, empties the content pane and disposes
     * the dialog. read_data calls it with 1 after a failed load.
     */
    final void exit_proc(int kodom) {

        int counter = 0;

        if (kodom == 0) {
            if (queryDataSet1.rowCount() >= 1 && sabt_shavad) {

                JDialog mess = new peigam(null, "Question",
                        "ایا تغییرات ثبت گردد", true, 350, 230);
                mess.setVisible(true);
                mess.dispose();

                if (pub_var.answer) {

                    pw = new please_wait(null, "Please Wait", false);
                    pw.setVisible(true);
                    pw.update(pw.getGraphics());

                    String ttik = "";
                    int tsan = 0;
                    float tart = 0;
                    counter = 0;
                    boolean sww = false;
                    String sx = "";

                    // The walk starts from the first row, so rows above the cursor are saved too.
                    queryDataSet1.first();
                    while (queryDataSet1.inBounds()) {
                        pw.setTitle("جستجو برای اقلام تیک خورده");
                        pw.update(pw.getGraphics());

                        ttik = queryDataSet1.getString("tike");
                        tart = queryDataSet1.getFloat("articlno");
                        tsan = queryDataSet1.getInt("sanadno");

                        // Rows with sanadno 0 are the balance rows that read_data inserted, so
                        // they are never written.
                        if (queryDataSet1.getString("upd").trim().length() != 0 && tsan != 0) {
                            // The title shows the count before it is increased, so it starts at 0.
                            pw.setTitle("تعداد اقللام مورد ثبت  = " + (counter++));
                            pw.update(pw.getGraphics());
                            sww = true;
                            try {
                                sx = "update asnad set tike='" + String.valueOf(ttik).replace("'", "''")
                                        + "' where sanadno=" + tsan + " AND articlno=" + tart;
                                pub_var.stmt_data.execute(sx);
                            } catch (Exception err) {
                                JOptionPane.showMessageDialog(null, "Execute = " + err.getMessage());
                            }
                        }
                        queryDataSet1.next();
                    }

                    if (sww)
                        queryDataSet1.cancel();

                    queryDataSet1.close();
                    pw.dispose();
                }
                else {
                    queryDataSet1.cancel();
                    queryDataSet1.close();
                }
            }
            else {
                queryDataSet1.cancel();
                queryDataSet1.close();
            }
        }
        else {
            queryDataSet1.cancel();
            queryDataSet1.close();
        }

        // An empty content pane is what the setVisible override checks, so a dialog closed here
        // cannot be shown again.
        last_frm.getContentPane().removeAll();
        setVisible(false);
        dispose();
        System.gc();
    }

    /**
     * Renders descriptions in a right-to-left text field. Like the other renderers, it records the
     * selected cell's row in rowno, and its column in colno when the cell has focus, as a side
     * effect of painting.
     */
    public class PersianRender implements TableCellRenderer
    {
        JTextField n_lable;
        public PersianRender(JTextField in_lable) {
            n_lable = in_lable;
            n_lable.setFont(pub_var.times_plain22);
            n_lable.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);

            n_lable.setBorder(BorderFactory.createBevelBorder(
                    -1, pub_var.sefid, pub_var.sefid
                    , pub_var.sefid, pub_var.sefid));

        }

        public Component getTableCellRendererComponent(
                JTable table, Object val,
                boolean isSelected, boolean hasFocus,
                int row, int column) {

            // A null value shows as blanks, so the reused field does not keep the previous cell's
            // text.
            if (val != null && val.toString() != null)
                n_lable.setText(val.toString());
            else
                n_lable.setText("          ");

            // Selected cells get white text on pub_var.abi_brith whether or not they have focus.
            // All other cells get white text on the dark blue abi.
            if (isSelected)
            {
                rowno = row;
                if (hasFocus)
                {
                    colno = column;
                    n_lable.setForeground(Color.white);
                    n_lable.setBackground(pub_var.abi_brith);
                } else
                {
                    n_lable.setForeground(Color.white);
                    n_lable.setBackground(pub_var.abi_brith);
                }
            } else
            {
                n_lable.setForeground(Color.WHITE);
                n_lable.setBackground(abi);
            }
            return n_lable;
        }
    }

    /**
     * Date column renderer: centred text in pub_var.adad23, with the same colours and the same
     * rowno/colno side effects as PersianRender.
     */
    public class english_render implements TableCellRenderer

    {
        JLabel e_lable;

        public english_render(JLabel en_lable) {
            e_lable = en_lable;
            e_lable.setOpaque(true);
            e_lable.setFont(pub_var.adad23);
            e_lable.setHorizontalAlignment(SwingConstants.CENTER);


        }

        public Component getTableCellRendererComponent(
                JTable table, Object val,
                boolean isSelected, boolean hasFocus,
                int row, int column) {

            if (val != null && val.toString() != null)
                e_lable.setText(val.toString());
            else
                e_lable.setText("              ");

            if (isSelected)
            {
                rowno = row;
                if (hasFocus)
                {
                    colno = column;
                    e_lable.setForeground(Color.white);
                    e_lable.setBackground(pub_var.abi_brith);
                } else
                {
                    e_lable.setForeground(Color.white);
                    e_lable.setBackground(pub_var.abi_brith);
                }
            } else
            {
                e_lable.setForeground(Color.white);
                e_lable.setBackground(abi);
            }
            return e_lable;
        }

    }

    /**
     * Tick column renderer: right-aligned text in pub_var.times_bold16, otherwise the same as the
     * other renderers.
     */
    public class tik_render implements TableCellRenderer
    {
        JLabel t_lable;

        public tik_render(JLabel en_lable) {
            t_lable = en_lable;
            t_lable.setOpaque(true);
            t_lable.setFont(pub_var.times_bold16);
            t_lable.setHorizontalAlignment(SwingConstants.RIGHT);

        }

        public Component getTableCellRendererComponent(
                JTable table, Object val,
                boolean isSelected, boolean hasFocus,
                int row, int column) {

            if (val != null && val.toString() != null)
                t_lable.setText(val.toString());
            else
                t_lable.setText("  ");

            if (isSelected)
            {
                rowno = row;
                if (hasFocus)
                {
                    colno = column;
                    t_lable.setForeground(Color.white);
                    t_lable.setBackground(pub_var.abi_brith);
                } else
                {
                    t_lable.setForeground(Color.white);
                    t_lable.setBackground(pub_var.abi_brith);
                }
            } else
            {
                t_lable.setForeground(Color.white);
                t_lable.setBackground(abi);
            }
            return t_lable;
        }

    }

    /**
     * Amount renderer. Non-blank text is parsed as a Double, formatted with nf, and '.' is changed
     * to '/'. For example, 1234.5 shows as 1,234/5 where nf groups with commas.
     */
    public class NumberRender implements TableCellRenderer
    {
        JLabel d_lable;

        public NumberRender(JLabel in_lable) {
            d_lable = in_lable;
            d_lable.setOpaque(true);
            d_lable.setFont(pub_var.adad25);
            d_lable.setHorizontalAlignment(SwingConstants.RIGHT);

        }

        public Component getTableCellRendererComponent(
                JTable table, Object val,
                boolean isSelected, boolean hasFocus,
                int row, int column) {

            if (val != null && val.toString() != null)
                d_lable.setText(val.toString());
            else
                d_lable.setText("  ");

            if (d_lable.getText().toString().trim().length() != 0)
                d_lable.setText(nf.format(double_class.valueOf
                        (d_lable.getText().toString())).replace(".", "/"));

            if (isSelected)
            {
                rowno = row;
                if (hasFocus)
                {
                    colno = column;
                    d_lable.setForeground(Color.white);
                    d_lable.setBackground(pub_var.abi_brith);
                } else
                {
                    d_lable.setForeground(Color.white);
                    d_lable.setBackground(pub_var.abi_brith);
                }
            } else
            {
                d_lable.setForeground(Color.white);
                d_lable.setBackground(abi);
            }
            return d_lable;
        }

    }

    /**
     * Voucher number renderer: centred text in a 19-point font derived from pub_var.nazanin, with
     * blanks when the value is null.
     */
    public class sanRender implements TableCellRenderer
    {
        JLabel s_lable;


        public sanRender(JLabel in_lable) {
            s_lable = in_lable;
            s_lable.setOpaque(true);
            s_lable.setFont(pub_var.nazanin.deriveFont((float)19));
            s_lable.setHorizontalAlignment(SwingConstants.CENTER);


        }

        public Component getTableCellRendererComponent(
                JTable table, Object val,
                boolean isSelected, boolean hasFocus,
                int row, int column) {

            if (val != null && val.toString() != null)
            {
                s_lable.setText(val.toString());
            }
            else
                s_lable.setText("          ");

            if (s_lable.getText().toString().trim().length() != 0)
                s_lable.setText(s_lable.getText());

            if (isSelected)
            {
                rowno = row;
                if (hasFocus)
                {
                    colno = column;
                    s_lable.setForeground(Color.white);
                    s_lable.setBackground(pub_var.abi_brith);
                } else
                {
                    s_lable.setForeground(Color.white);
                    s_lable.setBackground(pub_var.abi_brith);
                }
            } else
            {
                s_lable.setForeground(Color.white);
                s_lable.setBackground(abi);
            }
            return s_lable;
        }
    }

    /**
     * Lets the user pick a moin account under kol_cod from a modal list, and takes the chosen moin
     * from pub_var.temp_int. It builds other_hes from kol, that moin and the taf part (characters
     * 11–14) of vhesabno. It adds a hesab row with zeroed totals when no row under that kol and
     * moin has taf equal to pub_var.taf_cod. It returns 0 in every case.
     */
    private int Select_hes(int kol_cod) {
        //   choose next Accounting

        int t = 0;

        Dimension scr_dim = Toolkit.getDefaultToolkit().getScreenSize();
        int width = scr_dim.width;
        int height=(scr_dim.height*90)/100;
        JDialog jd = new help_hes(null, "inee", true, 2
                , "select name ,moin from hesab where kol="+kol_cod+" AND moin<>0 AND taf=0");
        // The list dialog takes 40% of the screen width and 90% of its height.
        jd.setSize(width * 40 / 100, height);
        jd.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        jd.setTitle("");
        jd.setLocation(100, 20);
        jd.setVisible(true);
        jd = null;

        boolean found = false;
        QueryDataSet qds = new QueryDataSet();


        pub_var.query(qds, "select * from hesab where kol="+kol_cod
                +" AND moin="+pub_var.temp_int+" AND taf<>0");
        qds.open();
        qds.setRowId("kol", true);


        other_hes = String.valueOf(kol_cod).trim()+"-"
                + String.valueOf(pub_var.temp_int).trim() +"-"
                + substr(vhesabno.getText(), 11, 4).trim();

        other_hes = cp.standard(other_hes);


        // found becomes true if any row under the chosen kol and moin has taf equal to
        // pub_var.taf_cod.
        while (qds.inBounds()) {


            if (qds.getInt("taf") == pub_var.taf_cod) {
                found = true;
            }

            qds.next();

        }

        if (!found) {
            qds.last();
            qds.insertRow(false);
            // The new account takes the taf name text, or the moin name text when the taf text is
            // blank.
            if (sath_taf.getText().trim().length()!=0 )
                qds.setString("name", sath_taf.getText().trim());
            else
                qds.setString("name", sath_moin.getText().trim());

            qds.setInt("kol", kol_cod);
            qds.setInt("moin", pub_var.temp_int);

            // If characters 11–14 of vhesabno are not a number, Integer.valueOf throws
            // NumberFormatException here, before anything is saved.
            qds.setInt("taf", Integer.valueOf(substr(vhesabno.getText(), 11, 4).trim()));
            qds.setFloat("mojodi", 0);
            qds.setString("vahed", " ");
            qds.setFloat("kharid", 0);
            qds.setFloat("forosh", 0);
            qds.setString("adr", " ");
            qds.setString("tel", " ");
            qds.setString("fax", " ");
            qds.setString("sod_zian", " ");
            qds.setInt("goroh", 0);
            qds.setString("ostan", " ");
            qds.setString("shahr", " ");
            qds.setBigDecimal("mab_bes", BigDecimal.ZERO);
            qds.setBigDecimal("mab_bed", BigDecimal.ZERO);
            qds.setBigDecimal("mand_bes", BigDecimal.ZERO);
            qds.setBigDecimal("mand_bed", BigDecimal.ZERO);
            qds.setInt("for_code", 0);
            qds.setString("for_name", " ");
            qds.setString("fani_code", " ");
            qds.saveChanges();
        }

        qds.close();
        return t;

    }

    /**
     * A nonzero kodom repeats the last search type from the row after the cursor (the F3 path); it
     * does nothing if no type has been chosen yet. A kodom of 0 clears the choice and shows a
     * popup whose items each run a fresh search that asks for text.
     */
    final void serch(int kodom) {

        kodome=kodom;
        if (kodom != 0) {
            if (last_serch_opt == 1)
                serch_nam(kodom);
            else if (last_serch_opt == 2)
                serch_mab_bed(kodom);
            else if (last_serch_opt == 3)
                serch_mab_bes(kodom);
            return;
        }
        // Reset so that F3 pressed before any popup item is chosen repeats nothing.
        last_serch_opt=0;
        JPopupMenu pp = new JPopupMenu();
        JMenuItem pp1 =
                new JMenuItem("جستجوی در شرح") ;
        JMenuItem pp2 =
                new JMenuItem("جستجو در مبلغ بدهکار") ;
        JMenuItem pp3 =
                new JMenuItem("جستجو در مبلغ بستانکار") ;

        pp1.setFont(pub_var.times_plain20);
        pp2.setFont(pub_var.times_plain20);
        pp3.setFont(pub_var.times_plain20);
        pp1.setBackground(pub_var.tosi);
        pp2.setBackground(pub_var.tosi);
        pp3.setBackground(pub_var.tosi);

        pp1.applyComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
        pp2.applyComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
        pp3.applyComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);

        pp.add(pp1);
        pp.addSeparator();
        pp.add(pp2);
        pp.addSeparator();
        pp.add(pp3);
        pp.addSeparator();

        if (kodom == 0) {
            pp.requestFocus(true);
            pp.show(jPanel1, 10, 50);

        }


        // The items pass kodome, the value stored at the top of this call.
        pp1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {

                last_serch_opt=1;
                serch_nam(kodome);

            }
        });

        pp2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {

                last_serch_opt=2;
                serch_mab_bed(kodome);

            }
        });

        pp3.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {

                last_serch_opt=3;
                serch_mab_bes(kodome);

            }
        });



    }

    /**
     * With kodom 0, the user types an amount and the scan starts at the first row. Otherwise it
     * starts one row past the cursor, using the stored serc. A match leaves the cursor on that row
     * and stores its ordinal in rowno. No match shows a message.
     */
    final void serch_mab_bed(int kodom) {

        boolean sw = false;
        // Cleared first, so if the dialog leaves pub_var.temp_str unset, serc is empty and the
        // method returns without a message.
        pub_var.temp_str = "";

        if (kodom == 0) {
            JDialog jd = new get_string(null, " مورد جستجو ", true);
            jd.setSize(300, 100);
            int x = (Toolkit.getDefaultToolkit().getScreenSize().width - 300) / 2;
            int y = (Toolkit.getDefaultToolkit().getScreenSize().height - 100) / 2;
            jd.setLocation(x, y);
            jd.setVisible(true);
            jd = null;
            serc = pub_var.temp_str.trim();
        } else
            queryDataSet1.next();


        if (serc.length() == 0)
            return;
        else {
            BigDecimal serc_mab;
            // Text that is not a number gives null. That skips the scan and ends in the not-found
            // message.
            try {
                serc_mab = new BigDecimal(serc);
            } catch (NumberFormatException nfe) {
                serc_mab = null;
            }
            if (kodom == 0) {
                queryDataSet1.first();
            }
            while (serc_mab != null && queryDataSet1.inBounds())
            {


                // Both sides compare through intValue, so a search for 1500 matches 1500.75, and a
                // search for 1500.9 matches 1500.
                if (queryDataSet1.getBigDecimal("mab_bed").intValue() == serc_mab.intValue() )
                {
                    sw = true;
                    rowno = queryDataSet1.row();
                    break;
                }
                else
                    queryDataSet1.next();
            }
        }

        if (!sw) {
            JOptionPane.showMessageDialog(null, "چنين موردي يافت نشد");
        }


    }

    /**
     * Same as serch_mab_bed, but on the credit column. It shares the serc field with
     * serch_mab_bed, so a new amount typed in either search replaces the text the other would
     * repeat.
     */
    final void serch_mab_bes(int kodom) {

        boolean sw = false;
        pub_var.temp_str = "";

        if (kodom == 0) {
            JDialog jd = new get_string(null, " مورد جستجو ", true);
            jd.setSize(300, 100);
            int x = (Toolkit.getDefaultToolkit().getScreenSize().width - 300) / 2;
            int y = (Toolkit.getDefaultToolkit().getScreenSize().height - 100) / 2;
            jd.setLocation(x, y);
            jd.setVisible(true);
            jd = null;
            serc = pub_var.temp_str.trim();
        } else
            queryDataSet1.next();


        if (serc.length() == 0)
            return;
        else {
            BigDecimal serc_mab;
            try {
                serc_mab = new BigDecimal(serc);
            } catch (NumberFormatException nfe) {
                serc_mab = null;
            }
            if (kodom == 0) {
                queryDataSet1.first();
            }
            while (serc_mab != null && queryDataSet1.inBounds())
            {


                if (queryDataSet1.getBigDecimal("mab_bes").intValue() == serc_mab.intValue() )
                {
                    sw = true;
                    rowno = queryDataSet1.row();
                    break;
                }
                else
                    queryDataSet1.next();
            }
        }

        if (!sw) {
            JOptionPane.showMessageDialog(null, "چنين موردي يافت نشد");
        }


    }

    /**
     * Description search. A row matches if its sharh contains serc1 or serc2. An empty serc1
     * returns without a message.
     */
    final void serch_nam(int kodom) {

        boolean sw = false;
        pub_var.temp_str = "";

        char yex = 'ی';
        char yey = 'ي';


        if (kodom == 0) {
            JDialog jd = new get_string(null, " مورد جستجو ", true);
            jd.setSize(300, 100);
            int x = (Toolkit.getDefaultToolkit().getScreenSize().width - 300) / 2;
            int y = (Toolkit.getDefaultToolkit().getScreenSize().height - 100) / 2;
            jd.setLocation(x, y);
            jd.setVisible(true);
            jd = null;
            // serc1 is the typed text after pub_var.dorost. serc2 is the same text with the
            // Persian yeh (ی) changed to the Arabic yeh (ي), so descriptions stored with either
            // letter are found.
            serc1 = pub_var.dorost(pub_var.temp_str.trim());
            serc2 = serc1.replace(yex,yey).trim();
        } else
            queryDataSet1.next();


        if (serc1.length() == 0)
            return;
        else {
            if (kodom == 0) {
                queryDataSet1.first();
            }
            while (queryDataSet1.inBounds())
            {
                if (queryDataSet1.getString("sharh").contains(serc1)
                        || queryDataSet1.getString("sharh").contains(serc2))
                {
                    sw = true;
                    rowno = queryDataSet1.row();
                    break;
                }
                else
                    queryDataSet1.next();
            }
        }

        if (!sw) {
            JOptionPane.showMessageDialog(null, "چنين موردي يافت نشد");
        }

    }

    /**
     * Posts a two-article voucher numbered by def_sanadno and dated with the first 10 characters
     * of pub_var.date_roz. Article 1 reverses the current row on its own hesabno, and article 2
     * puts the same amount on the same side of other_hes, so Select_hes must have set other_hes
     * first. Example: a row with credit 500 gives a 500 debit on its own account and a 500 credit
     * on other_hes.
     */
    private void move_hes() {

        QueryDataSet qds_asnad = new QueryDataSet();
        pub_var.query(qds_asnad
                , "select mab_bes ,mab_bed ,sharh ,hesabno ,hes_name ,kol_name ,moin_name "
                + " ,taf_name ,sanadno ,tarykh ,articlno "
                + " from asnad  where sanadno=99999 ");


        qds_asnad.open();
        qds_asnad.setRowId("sanadno", true);

        float ar = 1;
        int no_of_tik = 0;
        String tsh = "";
        int snno = new def_sanad_fact_check_no().def_sanadno();
        boolean sw = true;

        String s = "";

        no_of_tik++;
        tsh = "انتقال به سيستم بانكي";
        qds_asnad.last();
        qds_asnad.insertRow(false);


        // The side is chosen by intValue, so a credit whose whole part is 0 takes the debit
        // branch.
        if (queryDataSet1.getBigDecimal("mab_bes").intValue() != 0) {
            qds_asnad.setBigDecimal("mab_bed", queryDataSet1.getBigDecimal("mab_bes"));
            qds_asnad.setBigDecimal("mab_bes", BigDecimal.valueOf(0));
        } else {
            qds_asnad.setBigDecimal("mab_bes", queryDataSet1.getBigDecimal("mab_bed"));
            qds_asnad.setBigDecimal("mab_bed", BigDecimal.valueOf(0));
        }


        // Each article's names are read from pub_var right after cod_to_name runs for that
        // article's code, so the names match the account written beside them.
        cp.cod_to_name(queryDataSet1.getString("hesabno"));
        qds_asnad.setString("hesabno", queryDataSet1.getString("hesabno"));

        qds_asnad.setString("hes_name", pub_var.name_hesab);
        qds_asnad.setString("kol_name", pub_var.kol_nam);
        qds_asnad.setString("moin_name", pub_var.moin_nam);
        qds_asnad.setString("taf_name", pub_var.taf_nam);
        qds_asnad.setInt("sanadno", snno);
        qds_asnad.setFloat("articlno", ar);
        qds_asnad.setString("tarykh", substr(pub_var.date_roz, 1, 10));
        qds_asnad.setString("sharh", tsh);

        ar++;

        String ss="";
        if (sath_taf.getText().trim().length()!=0 )
            ss= sath_taf.getText().trim();
        else
            ss= sath_moin.getText().trim();

        tsh = "نقل از "+ss.trim();
        qds_asnad.last();
        qds_asnad.insertRow(false);

        if (queryDataSet1.getBigDecimal("mab_bes").intValue() != 0) {
            qds_asnad.setBigDecimal("mab_bes", queryDataSet1.getBigDecimal("mab_bes"));
            qds_asnad.setBigDecimal("mab_bed", BigDecimal.valueOf(0));
            } else {
            qds_asnad.setBigDecimal("mab_bed", queryDataSet1.getBigDecimal("mab_bed"));
            qds_asnad.setBigDecimal("mab_bes", BigDecimal.valueOf(0));
            }

        // The names for the second article come from other_hes, looked up the same way.
        cp.cod_to_name(other_hes);

        qds_asnad.setString("hesabno", other_hes);
        qds_asnad.setString("hes_name", pub_var.name_hesab);
        qds_asnad.setString("kol_name", pub_var.kol_nam);
        qds_asnad.setString("moin_name", pub_var.moin_nam);
        qds_asnad.setString("taf_name", pub_var.taf_nam);
        qds_asnad.setInt("sanadno", snno);
        qds_asnad.setFloat("articlno", ar);
        qds_asnad.setString("tarykh", substr(pub_var.date_roz, 1, 10));
        qds_asnad.setString("sharh", tsh);
        ar++;

        qds_asnad.saveChanges();
        JOptionPane.showMessageDialog(null
        ,  "سند شماره(" + snno + ")" +"ثبت گردید");
        qds_asnad.close();
        queryDataSet1.refresh();
    }

    /**
     * Posts the difference between the stock value at the last price and the ledger's net amount:
     * mab = last_fi × moj_kala − mab_kala. A positive mab debits ab_2 and credits other_hes. A
     * negative mab credits ab_2 and debits other_hes by its absolute value. A zero mab writes two
     * zero articles. Example: last_fi 200, moj_kala 10 and mab_kala 1500 give a debit of 500 on
     * ab_2.
     */
    final void sabt_sod_zian(BigDecimal last_fi, String other_hes) {

        // moj_kala goes through String.valueOf, so the float's printed decimal text, not its
        // binary value, becomes the BigDecimal.
        BigDecimal mab= last_fi.multiply(new BigDecimal(String.valueOf(moj_kala))).add(mab_kala.negate());
        QueryDataSet qds_asnad = new QueryDataSet();
        pub_var.query(qds_asnad
                , "select mab_bes ,mab_bed ,sharh ,hesabno ,hes_name ,kol_name ,moin_name "
                + " ,taf_name ,sanadno ,tarykh ,articlno "
                + " from asnad  where sanadno=99999 ");


        qds_asnad.open();
        qds_asnad.setRowId("sanadno", true);

        float ar = 1;
        int no_of_tik = 0;
        String tsh = "";
        int snno = new def_sanad_fact_check_no().def_sanadno();
        boolean sw = true;

        String s = "";

        no_of_tik++;
            tsh = "انتقال به سود و زيان / عملكرد";
            qds_asnad.last();
            qds_asnad.insertRow(false);
            if (mab.signum()==1 ) {
                qds_asnad.setBigDecimal("mab_bed", mab);
                qds_asnad.setBigDecimal("mab_bes", BigDecimal.valueOf(0));
                } else {
                qds_asnad.setBigDecimal("mab_bes", mab.abs());
                qds_asnad.setBigDecimal("mab_bed", BigDecimal.valueOf(0));
                }

            cp.cod_to_name(ab_2);
            qds_asnad.setString("hesabno", ab_2);

            qds_asnad.setString("hes_name", pub_var.name_hesab);
            qds_asnad.setString("kol_name", pub_var.kol_nam);
            qds_asnad.setString("moin_name", pub_var.moin_nam);
            qds_asnad.setString("taf_name", pub_var.taf_nam);
            qds_asnad.setInt("sanadno", snno);
            qds_asnad.setFloat("articlno", ar);
            qds_asnad.setString("tarykh", substr(pub_var.date_roz, 1, 10));
            qds_asnad.setString("sharh", tsh);

            ar++;


        // The first 9 characters of ab_2 plus "-0   " give the code with its taf part set to 0.
        // That account's name, then ab_2's own name, make up the second article's description.
        cp.cod_to_name(new StringBuffer().append
                (pub_var.substr(ab_2, 1, 9)).append("-0   ").toString());

        tsh = "نقل از " + pub_var.name_hesab+" - ";


        cp.cod_to_name(ab_2);
        tsh+= pub_var.name_hesab;

            qds_asnad.last();
            qds_asnad.insertRow(false);
            if (mab.signum()==1 ) {
                qds_asnad.setBigDecimal("mab_bes", mab);
                qds_asnad.setBigDecimal("mab_bed", BigDecimal.valueOf(0));
            } else {
                qds_asnad.setBigDecimal("mab_bed", mab.abs());
                qds_asnad.setBigDecimal("mab_bes", BigDecimal.valueOf(0));
            }

            cp.cod_to_name(other_hes);
            qds_asnad.setString("hesabno", other_hes);
            qds_asnad.setString("hes_name", pub_var.name_hesab);
            qds_asnad.setString("kol_name", pub_var.kol_nam);
            qds_asnad.setString("moin_name", pub_var.moin_nam);
            qds_asnad.setString("taf_name", pub_var.taf_nam);
            qds_asnad.setInt("sanadno", snno);
            qds_asnad.setFloat("articlno", ar);
            qds_asnad.setString("tarykh", substr(pub_var.date_roz, 1, 10));
            qds_asnad.setString("sharh", tsh);
            ar++;

        qds_asnad.saveChanges();
        JOptionPane.showMessageDialog(null
                ,  "سند شماره(" + snno + ")" +"ثبت گردید");
        qds_asnad.close();
        queryDataSet1.refresh();
    }

    /**
     * Pairs rows automatically by check number. For each untagged row whose description holds a
     * check number, find_joft_and_tik_sh_check looks further down for an untagged row on the
     * opposite side with the same whole amount and check number. When one is found, both rows get
     * the current two-character mark and upd, and the mark advances. sabt_shavad is set, so
     * closing asks whether to save.
     */
    final void tik_all_joft_sh_check() {
        pw = new please_wait(null, "Please Wait", false);
        pw.setVisible(true);
        pw.update(pw.getGraphics());

        int kol_rec = queryDataSet1.rowCount();
        boolean sw = false;
        String pattern = "";
        // The table is detached from the data set while the cursor walks it.
        jdbTable1.setDataSet(null);


        // The mark starts as two characters of code 65. After each pair, the second code rises by
        // one, skipping 92, up to 255. Past 255 the first code rises, also skipping 92, and the
        // second restarts at 65.
        int al1=65,al2=65;
        String alamat=new StringBuffer().append((char)al1).append("").append((char)al2).append("").toString();

        if (queryDataSet1.getRowCount() >= 1)
            queryDataSet1.first();

        while (queryDataSet1.inBounds()) {
            // Rows that are already tagged are skipped, including partners tagged earlier in this
            // same scan.
            if (queryDataSet1.getString("tike").trim().length() == 0) {
                pattern = get_shomare_chk(queryDataSet1.getString("sharh"));
                if (pattern.trim().length() != 0) {
                    sw = find_joft_and_tik_sh_check(queryDataSet1.getBigDecimal("mab_bes")
                            , queryDataSet1.getBigDecimal("mab_bed"), pattern, queryDataSet1.row(), kol_rec,alamat);
                    // The partner was tagged inside the search; this row gets the same mark here
                    // before the mark advances.
                    if (sw) {
                        sw = false;

                        queryDataSet1.setString("upd", pub_var.tick);
                        queryDataSet1.setString("tike",alamat);
                        count_upd++;

                        // alamat
                        if(al2>254) {
                            al1++;
                            if(al1==92 ) {
                                al1++;
                            }
                            al2=65;

                        }
                        else al2++;
                        if(al2==92 ) {
                            al2++;
                        }

                        alamat=new StringBuffer().append((char)al1).append("").append((char)al2).append("").toString();

                    }
                }
            }
            queryDataSet1.next();
        }
        pw.dispose();
        queryDataSet1.first();

        sabt_shavad=true;
    }

    /**
     * Same pairing as tik_all_joft_sh_check, keyed on the row number that get_radif_chk finds in
     * the description.
     */
    final void tik_all_joft_radif() {

        pw = new please_wait(null, "Please Wait", false);
        pw.setVisible(true);
        pw.update(pw.getGraphics());

        int kol_rec = queryDataSet1.rowCount();
        boolean sw = false;
        String pattern = "";
        jdbTable1.setDataSet(null);


        int al1=65,al2=65;
        String alamat=new StringBuffer().append((char)al1).append("").append((char)al2).append("").toString();

        if (queryDataSet1.getRowCount() >= 1)
            queryDataSet1.first();

        while (queryDataSet1.inBounds()) {
            if (queryDataSet1.getString("tike").trim().length() == 0) {
                pattern = get_radif_chk(queryDataSet1.getString("sharh"));
                if (pattern.trim().length() != 0) {
                    sw = find_joft_and_tik_radif(queryDataSet1.getBigDecimal("mab_bes")
                            , queryDataSet1.getBigDecimal("mab_bed"), pattern, queryDataSet1.row(), kol_rec,alamat);
                    if (sw) {
                        sw = false;

                        queryDataSet1.setString("upd", pub_var.tick);
                        queryDataSet1.setString("tike",alamat);
                        count_upd++;

                        // alamat
                        if(al2>254) {
                            al1++;
                            if(al1==92 ) {
                                al1++;
                            }
                            al2=65;

                        }
                        else al2++;
                        if(al2==92 ) {
                            al2++;
                        }

                        alamat=new StringBuffer().append((char)al1).append("").append((char)al2).append("").toString();

                    }
                }
            }
            queryDataSet1.next();
        }
        pw.dispose();
        queryDataSet1.first();
        sabt_shavad=true;
    }

    /**
     * Returns the first run of ASCII digits after the last occurrence of the check-number phrase.
     * It returns an empty string when the phrase is missing or no digit follows it. For example,
     * text ending "شماره چك 4521" gives "4521".
     */
    private String get_shomare_chk(String tsharh) {

        String javab = "";
        int i=0;
        i=tsharh.lastIndexOf("شماره چك");

        if (i != -1) {
            // The phrase is 8 characters long, so its zero-based index plus 9 is the one-based
            // position just after it.
            i += 9;
            while (i <= tsharh.length() && (pub_var.substr(tsharh, i, 1).compareToIgnoreCase("0") < 0
                    || pub_var.substr(tsharh, i, 1).compareToIgnoreCase("9") > 0))
                i++;

            // Digits are collected until a non-digit or the end of the text. The early return
            // covers a number that ends the text.
            while (i <= tsharh.length() && pub_var.substr(tsharh, i, 1).compareToIgnoreCase("0") >= 0 &&
                    pub_var.substr(tsharh, i, 1).compareToIgnoreCase("9") <= 0) {
                javab += pub_var.substr(tsharh, i, 1);
                i++;
                if (i > tsharh.length())
                    return javab;
            }
        }
        return javab;
    }

    /**
     * Same digit extraction, after the last occurrence of the row-number word.
     */
    private String get_radif_chk(String tsharh) {

        String javab = "";
        int i=0;
        i=tsharh.lastIndexOf("ردیف");
        // The word is tried first with the Persian yeh, then with the Arabic yeh. It is 4
        // characters long, hence the +5 below.
        if(i==-1)  i=tsharh.lastIndexOf("رديف");

        if (i != -1) {
            i += 5;
            while (i <= tsharh.length() && (pub_var.substr(tsharh, i, 1).compareToIgnoreCase("0") < 0
                    || pub_var.substr(tsharh, i, 1).compareToIgnoreCase("9") > 0))
                i++;

            while (i <= tsharh.length() && pub_var.substr(tsharh, i, 1).compareToIgnoreCase("0") >= 0 &&
                    pub_var.substr(tsharh, i, 1).compareToIgnoreCase("9") <= 0) {
                javab += pub_var.substr(tsharh, i, 1);
                i++;
                if (i > tsharh.length())
                    return javab;
            }
        }
        return javab;
    }

    /**
     * Searches for an untagged partner row below feli. A row with a whole-number credit needs a
     * debit whose absolute whole amount is the same; otherwise a nonzero debit needs such a
     * credit. The partner must also carry the same check number. On a match the partner gets
     * alamat and upd, and the method returns true.
     */
    private boolean find_joft_and_tik_sh_check(BigDecimal mab_bes, BigDecimal mab_bed, String tpatt, int feli, int ted_kol,String alamat) {

        boolean javab = false;
        String trad = "";

        pw.setTitle("Radif = " + feli + "   From " + ted_kol);
        pw.update(pw.getGraphics());

        try {


            // Starts one past the current row, so only rows below it can become partners.
            queryDataSet1.next();

            while (queryDataSet1.inBounds()) {

                if (queryDataSet1.getString("tike").trim().length() == 0) {
                    // The amounts match when their difference truncates to 0, so 1000 and 1000.4
                    // pair. A row whose credit and debit both have whole part 0 finds no partner.
                    if (mab_bes.intValue() != 0) {

                        if (queryDataSet1.getBigDecimal("mab_bed").abs().add
                                (mab_bes.abs().negate()).intValue() == 0) {

                            trad = get_shomare_chk(queryDataSet1.getString("sharh"));
                            if (trad.compareToIgnoreCase(tpatt) == 0) {
                                queryDataSet1.setString("upd", pub_var.tick);
                                queryDataSet1.setString("tike",alamat);
                                count_upd++;
                                javab = true;
                                break;
                            }
                        }
                    } else
                    {
                        if (mab_bed.intValue() != 0) {
                            if (queryDataSet1.getBigDecimal("mab_bes").abs().add
                                    (mab_bed.abs().negate()).intValue() == 0) {

                                trad = get_shomare_chk(queryDataSet1.getString("sharh"));
                                if (trad.compareToIgnoreCase(tpatt) == 0) {
                                    queryDataSet1.setString("upd", pub_var.tick);
                                    queryDataSet1.setString("tike",alamat);
                                    count_upd++;
                                    javab = true;
                                    break;
                                }
                            }

                        }
                    }
                }
                queryDataSet1.next();
            }

        } catch (Exception ee) {
            JOptionPane.showMessageDialog(null, ee.getMessage());
        }
        // The cursor always returns to feli, so the caller's loop continues from the row it was
        // on.
        queryDataSet1.goToRow(feli);

        return javab;
    }

    /**
     * Same search as find_joft_and_tik_sh_check, with get_radif_chk providing the key.
     */
    private boolean find_joft_and_tik_radif(BigDecimal mab_bes, BigDecimal mab_bed, String tpatt, int feli, int ted_kol, String alamat) {

        boolean javab = false;
        String trad = "";

        pw.setTitle("Radif = " + feli + "   From " + ted_kol);
        pw.update(pw.getGraphics());

        try {


            queryDataSet1.next();

            while (queryDataSet1.inBounds()) {

                if (queryDataSet1.getString("tike").trim().length() == 0) {
                    if (mab_bes.intValue() != 0) {
                        if (queryDataSet1.getBigDecimal("mab_bed").abs().add
                                (mab_bes.abs().negate()).intValue() == 0) {
                            trad = get_radif_chk(queryDataSet1.getString("sharh"));
                            if (trad.compareToIgnoreCase(tpatt) == 0) {
                                queryDataSet1.setString("upd", pub_var.tick);
                                queryDataSet1.setString("tike",alamat);

                                count_upd++;
                                javab = true;
                                break;
                            }
                        }
                    } else
                    {
                        if (mab_bed.intValue() != 0) {
                            if (queryDataSet1.getBigDecimal("mab_bes").abs().add
                                    (mab_bed.abs().negate()).intValue() == 0) {
                                trad = get_radif_chk(queryDataSet1.getString("sharh"));
                                if (trad.compareToIgnoreCase(tpatt) == 0) {
                                    queryDataSet1.setString("upd", pub_var.tick);
                                    queryDataSet1.setString("tike",alamat);

                                    count_upd++;
                                    javab = true;
                                    break;
                                }
                            }
                        }
                    }
                }
                queryDataSet1.next();
            }

        } catch (Exception ee) {
            JOptionPane.showMessageDialog(null, ee.getMessage());
        }
        queryDataSet1.goToRow(feli);

        return javab;
    }

    /**
     * Sets tike to two spaces on every asnad row of thes, directly in the database, then
     * refreshes. A mark that is blank after trimming counts as untagged for the tik_no_tik filter
     * and for the pairing methods.
     */
    final void delete_all_tike(String thes) {
        try {

            pub_var.stmt_data.execute
                    ("update asnad SET tike='  ' where hesabno='"+thes+"'");
            queryDataSet1.refresh();
        } catch (Exception ee) {
            JOptionPane.showMessageDialog(null
                    , ee.getMessage());
        }
    }

    /**
     * Returns fi from the last forosh row of this account, ordered by factdate, or 1 when there is
     * none. For example, rows priced 180 and then 200 give 200.
     */
    final BigDecimal get_last_fi() {

        BigDecimal last_fi=BigDecimal.ONE;

        QueryDataSet serc = new QueryDataSet();
        pub_var.query
                (serc
                        , "select fi  from forosh where kala_hes='"+ab_2+"'"
                        + "  order by factdate ");
        serc.open();
        serc.setRowId("fi", true);

        if (serc.rowCount() >0) {
            serc.last();
            last_fi=serc.getBigDecimal("fi");

        }
        serc.close();
        return last_fi;
    }

    /**
     * Loads the ledger with two queries at the account's level: kol only, kol and moin, or the
     * full code. Rows before pub_var.rcvd are summed into an opening balance. Rows from rcvd
     * through wrtd are then loaded with the tick filter, the balance is inserted as a row with
     * sanadno 0, and the rows are sorted by tarykh and sanadno.
     */
    private void read_data() {

        pw.update(pw.getGraphics());
        String cond = "";

        BigDecimal mandeh_az_ghabl=new BigDecimal(0);
        // These locals hide the bes and bed fields, so the sums here leave the bottom-label totals
        // alone.
        BigDecimal bes=BigDecimal.ZERO, bed=BigDecimal.ZERO,
                mandeh_last=BigDecimal.ZERO;

        cp.cod_to_name(cod);



        try {
            boolean dakheli_maliyati=false;
            // "kol" codes of the special accounts that ask for the display type
            int kol_y_last, kol_x_last, kol_2_last, kol_takhfif, kol_varedat;

            // Each special code's first four characters give a kol number, or 0 when they are
            // blank. Only for these kols is the user asked how to display. A yes adds
            // pub_var.cond_daftar to both kol-and-moin queries.
            kol_y_last = pub_var.substr(pub_var.kala_varedat_y_last, 1, 4)
                            .trim().length() != 0 ?
                    Integer.valueOf(pub_var.substr(pub_var.kala_varedat_y_last, 1, 4)
                            .trim()) : 0;
            kol_x_last = pub_var.substr(pub_var.kala_varedat_x_last, 1, 4)
                            .trim().length() != 0 ?
                    Integer.valueOf(pub_var.substr(pub_var.kala_varedat_x_last, 1, 4)
                            .trim()) : 0;
            kol_2_last = pub_var.substr(pub_var.kala_varedat_2_last, 1, 4)
                            .trim().length() != 0 ?
                    Integer.valueOf(pub_var.substr(pub_var.kala_varedat_2_last, 1, 4)
                            .trim()) : 0;

            kol_takhfif = pub_var.substr(pub_var.takhfif_kh, 1, 4).trim().length() != 0 ? Integer.valueOf(pub_var.substr(pub_var.takhfif_kh, 1, 4).trim()) : 0;
            kol_varedat = pub_var.substr(pub_var.kala_varedat, 1, 4).trim().length() != 0 ? Integer.valueOf(pub_var.substr(pub_var.kala_varedat, 1, 4).trim()) : 0;

            if (pub_var.kol_cod == kol_varedat || pub_var.kol_cod == kol_takhfif
                    || pub_var.kol_cod == kol_2_last
                    || pub_var.kol_cod == kol_x_last
                    || pub_var.kol_cod == kol_y_last) {


                JDialog Conf_dlg = new noe_namayesh
                        (null, "Invalid", "لطفا نوع نمایش را انتخاب نماید "
                                , true, (pub_var.Scr_Size.width - 300) / 2, 230);

                Conf_dlg.setVisible(true);
                last_frm.update(last_frm.getGraphics());

                
                dakheli_maliyati=pub_var.answer;
            }

            cond = "";

            // Which of the three queries is used depends on which code parts are nonzero.
            if (pub_var.kol_cod != 0 && pub_var.moin_cod == 0 && pub_var.taf_cod == 0)
                    cond = "select  mab_bes ,mab_bed ,tike , sharh ,tarykh ,sanadno "
                    + " ,hes_name ,hesabno ,kol_name ,moin_name ,taf_name ,articlno ,upd "
                    + " from asnad where substring(hesabno FROM 1  FOR 4)='"
                    + substr(cod, 1, 4) + "' AND "
                    + "      TARYKH< '" + pub_var.rcvd + "'";

            if (pub_var.kol_cod != 0 && pub_var.moin_cod != 0 && pub_var.taf_cod == 0)
            {

                if (dakheli_maliyati && (pub_var.kol_cod == kol_varedat || pub_var.kol_cod == kol_takhfif
                        || pub_var.kol_cod == kol_2_last
                        || pub_var.kol_cod == kol_x_last
                        || pub_var.kol_cod == kol_y_last)) {

                    cond = "select  mab_bes ,mab_bed ,tike , sharh ,tarykh ,sanadno "
                            + " ,hes_name ,hesabno ,kol_name ,moin_name ,taf_name ,articlno ,upd "
                            + " from asnad where substring(hesabno FROM 1  FOR 4)='"
                            + substr(cod, 1, 4) + "' AND "
                            + "      substring(hesabno FROM 6  FOR 4)='" + substr(cod, 6, 4) + "'"
                            + " AND "
                            + "      TARYKH< '" + pub_var.rcvd + "'"
                            +  (pub_var.cond_daftar.trim().length() != 0 ? " " + pub_var
                            .cond_daftar.trim() : "")   ;
                }
                else {

                    cond = "select  mab_bes ,mab_bed ,tike , sharh ,tarykh ,sanadno "
                            + " ,hes_name ,hesabno ,kol_name ,moin_name ,taf_name ,articlno ,upd "
                            + " from asnad where substring(hesabno FROM 1  FOR 4)='"
                            + substr(cod, 1, 4) + "' AND "
                            + "      substring(hesabno FROM 6  FOR 4)='" + substr(cod, 6, 4) + "'"
                            + " AND "
                            + "      TARYKH< '" + pub_var.rcvd + "'";


                }
            }


            if (pub_var.kol_cod != 0 && pub_var.moin_cod != 0 && pub_var.taf_cod != 0)
                cond = "select  mab_bes ,mab_bed ,tike , sharh ,tarykh ,sanadno "
                        + " ,hes_name ,hesabno ,kol_name ,moin_name ,taf_name ,articlno ,upd "
                        + " from asnad where hesabno = '" + cod.toString()
                        + "' AND TARYKH< '" + pub_var.rcvd + "'";


            pub_var.query(queryDataSet1, cond);
            queryDataSet1.open();
            queryDataSet1.setRowId("sanadno", true);


            // find mandae

            if (queryDataSet1.getRowCount() >= 1) {
                queryDataSet1.first();

                bes = BigDecimal.ZERO;
                bed = BigDecimal.ZERO;

                bes = queryDataSet1.getBigDecimal("mab_bes");
                bed = queryDataSet1.getBigDecimal("mab_bed");

                while (queryDataSet1.next()) {
                    pw.update(pw.getGraphics());
                    bes = bes.add(queryDataSet1.getBigDecimal("mab_bes"));
                    bed = bed.add(queryDataSet1.getBigDecimal("mab_bed"));
                }

                // The opening balance is debit minus credit of the earlier rows. For example,
                // debits of 5000 and credits of 3200 give 1800.
                mandeh_az_ghabl = bed.add(bes.negate());

            }

            // The first query only feeds the balance. Its data set is closed and reused for the
            // rows of the period.
            queryDataSet1.close();

            String condition="";

            // 0 loads all rows, 1 rows whose tike is blank after trimming or null, 2 rows whose
            // tike is non-blank.
            switch (pub_var.tik_no_tik) {
                case 0:
                    condition = "";
                    break;
                case 1:
                    condition = " AND (trim(tike)='' OR tike is null)";
                    break;
                case 2:
                    condition=" AND trim(tike)<>'' ";
                    break;
            }

            cond = "";

                    if (pub_var.kol_cod != 0 && pub_var.moin_cod == 0 &&
                    pub_var.taf_cod == 0)
                            cond = "select  mab_bes ,mab_bed ,tike , sharh ,tarykh ,sanadno "
                            + " ,hes_name ,hesabno ,kol_name ,moin_name ,taf_name ,articlno ,upd "
                            + " from asnad where substring(hesabno FROM 1  FOR 4)='"
                            + substr(cod, 1, 4) + "' AND "
                            + "      TARYKH>= '" + pub_var.rcvd + "' AND TARYKH<= '"
                            + pub_var.wrtd + "'"
                            +  condition;

            if (pub_var.kol_cod != 0 && pub_var.moin_cod != 0 && pub_var.taf_cod == 0) {

                if (dakheli_maliyati && (pub_var.kol_cod == kol_varedat || pub_var.kol_cod == kol_takhfif
                        || pub_var.kol_cod == kol_2_last
                        || pub_var.kol_cod == kol_x_last
                        || pub_var.kol_cod == kol_y_last)) {

                    cond = "select  mab_bes ,mab_bed ,tike , sharh ,tarykh ,sanadno "
                            + " ,hes_name ,hesabno ,kol_name ,moin_name ,taf_name ,articlno ,upd "
                            + " from asnad where substring(hesabno FROM 1  FOR 4)='"
                            + substr(cod, 1, 4) + "' AND "
                            + "      substring(hesabno FROM 6  FOR 4)='" + substr(cod, 6, 4) + "'"
                            + " AND "
                            + "      TARYKH>= '" + pub_var.rcvd + "' AND TARYKH<= '" + pub_var.wrtd + "'"
                            + condition
                            +  (pub_var.cond_daftar.trim().length() != 0 ? " " + pub_var
                            .cond_daftar.trim(): "") ;

                            
                }
                else {
                    cond = "select  mab_bes ,mab_bed ,tike , sharh ,tarykh ,sanadno "
                            + " ,hes_name ,hesabno ,kol_name ,moin_name ,taf_name ,articlno ,upd "
                            + " from asnad where substring(hesabno FROM 1  FOR 4)='"
                            + substr(cod, 1, 4) + "' AND "
                            + "      substring(hesabno FROM 6  FOR 4)='" + substr(cod, 6, 4) + "'"
                            + " AND "
                            + "      TARYKH>= '" + pub_var.rcvd + "' AND TARYKH<= '" + pub_var.wrtd + "'"
                            + condition;

                }
            }

            if (pub_var.kol_cod != 0 && pub_var.moin_cod != 0 && pub_var.taf_cod != 0)
                cond = "select  mab_bes ,mab_bed ,tike , sharh ,tarykh ,sanadno "
                        + " ,hes_name ,hesabno ,kol_name ,moin_name ,taf_name ,articlno ,upd "
                        + " from asnad where hesabno = '" + cod.toString() + "' AND "
                        + "      TARYKH>= '" + pub_var.rcvd + "' AND TARYKH<= '" + pub_var.wrtd + "'" + condition;

            pub_var.query(queryDataSet1, cond);
            queryDataSet1.open();
            queryDataSet1.setRowId("sanadno", true);


            // insert first

           
            if (mandeh_last.doubleValue() !=0) {
                queryDataSet1.first();
                queryDataSet1.insertRow(false);
                queryDataSet1.setInt("sanadno", 0);
                queryDataSet1.setString("tarykh", "        ");
                queryDataSet1.setString("sharh", "مانده سال قبل");
                if (mandeh_last.signum()==-1) {
                    queryDataSet1.setBigDecimal("mab_bes", mandeh_last.abs());
                } else {

                    queryDataSet1.setBigDecimal("mab_bed", mandeh_last);

                }
            }


            // A positive balance goes in mab_bed, and a negative one in mab_bes as its absolute
            // value. sanadno 0 keeps this row out of the writes in exit_proc and the combo
            // handler. Its blank tarykh makes tadil_all_data skip it.
            if (mandeh_az_ghabl.doubleValue() !=0) {
                queryDataSet1.first();
                queryDataSet1.insertRow(false);
                queryDataSet1.setInt("sanadno", 0);
                queryDataSet1.setString("tarykh", "        ");
                queryDataSet1.setString("sharh", "مانده قبل");
                if (mandeh_az_ghabl.signum()==-1) {
                    queryDataSet1.setBigDecimal("mab_bes", mandeh_az_ghabl.abs());
                } else {

                    queryDataSet1.setBigDecimal("mab_bed", mandeh_az_ghabl);

                }
            }

            // Sorts on tarykh, then sanadno, with both descending flags off.
            queryDataSet1.setSort(new SortDescriptor("", new String[]{"tarykh", "sanadno"}
            , new boolean[]{false, false}, null, 0));
            // Sums debit minus credit over all loaded rows, the balance row included. For example,
            // an opening 1800 plus a debit of 1000 and a credit of 400 give 2400.
            mab_kala=BigDecimal.ZERO;
            queryDataSet1.first();

            while (queryDataSet1.inBounds()) {
                pw.update(pw.getGraphics());
                mab_kala=mab_kala.add(queryDataSet1.getBigDecimal("mab_bed")
                        .add(queryDataSet1.getBigDecimal("mab_bes").negate()));
                queryDataSet1.next();
            }
            queryDataSet1.first();
            if (queryDataSet1.getRowCount() >= 1) {
                queryDataSet1.first();
                show_tah_jam(0);
            }

        } catch (Exception e1) {
            // Any failure ends here. exit_proc(1) closes without saving and empties the dialog,
            // which jbInit then detects.
            JOptionPane.showMessageDialog
                    (null, e1.getMessage() + "موردی جهت گزارش وجود ندارد");
            exit_proc(1);
        }
    }

    /**
     * For every row with a row number in its description, finds the daryaft row with that radif.
     * It sets that row's chap to ♥ and saves it, and tags the ledger row with ♥♥ and upd. Rows
     * whose number matches zero or several daryaft rows are left alone. It then sets sabt_shavad
     * and calls exit_proc(0), which asks about saving the ledger marks and closes the dialog.
     */
    final void daftar_to_baravat() {

        pw = new please_wait(null, "Please Wait", false);
        pw.setVisible(true);
        pw.update(pw.getGraphics());

        int cont=0;
        QueryDataSet qds_bar = new QueryDataSet();
        int kol_rec = queryDataSet1.rowCount();
        boolean sw = false;
        String pattern = "";
        jdbTable1.setDataSet(null);

        int al1=65,al2=65;
        String alamat=new StringBuffer().append((char)al1).append("").append((char)al2).append("").toString();

        if (queryDataSet1.getRowCount() >= 1)
            queryDataSet1.first();

        while (queryDataSet1.inBounds()) {
            // Every row is checked, whether or not it already has a mark.
            pattern = get_radif_chk(queryDataSet1.getString("sharh"));
            if (pattern.trim().length() != 0) {
                pw.setTitle((++cont) +  "اقلام");
                pw.update(pw.getGraphics());


                pub_var.query
                        (qds_bar,"select * from daryaft where radif ="+pattern.trim());
                qds_bar.open();
                qds_bar.setRowId("radif",true);
                // daryaft is saved right away, before the question about the ledger marks is
                // asked.
                if (qds_bar.rowCount()==1){
                    qds_bar.setString("chap","♥");
                    qds_bar.saveChanges();
                    qds_bar.close();
                    queryDataSet1.setString("upd",pub_var.tick);
                    queryDataSet1.setString("tike","♥♥");
                }
            }
            queryDataSet1.next();
        }
        pw.dispose();

        queryDataSet1.first();

        sabt_shavad=true;
        exit_proc(0);

    }

    /**
     * For each hesabno in qds_hazf, removes every ledger row with that hesabno, compared ignoring
     * case.
     */
    private void hazf_art() {

        String thes="";

        qds_hazf.first();

        while (qds_hazf.inBounds()) {
            pw.update(pw.getGraphics());

            thes=qds_hazf.getString("hesabno");
            queryDataSet1.first();

            while (queryDataSet1.inBounds()) {
                pw.update(pw.getGraphics());
                // The inner loop advances only on rows it keeps. After a delete, it tests whatever
                // row the cursor is now on.
                if (queryDataSet1.getString("hesabno").compareToIgnoreCase(thes)==0)
                    queryDataSet1.deleteRow();
                else
                    queryDataSet1.next();
            }

            qds_hazf.next();
        }
        queryDataSet1.first();


    }

    /**
     * Rescales amounts to a chosen rate, in memory only. The values that def_tavarom leaves in
     * pub_var.temp_str and pub_var.dolar are read as the chosen date and rate. Each dated row uses
     * the tavarom rate of its month (the first 7 characters of tarykh): amount × chosen rate /
     * month rate, truncated to a whole number. Example: chosen rate 500, month rate 400 and a
     * debit of 1000 give 1250.
     */
    final void tadil_all_data() {

        pub_var.temp_str="";

        pub_var.dolar = BigDecimal.ZERO;
        Dimension scr_dim = Toolkit.getDefaultToolkit().getScreenSize();
        int width = scr_dim.width;
        

        int height=(scr_dim.height*90)/100;
        JDialog bon_templat = new def_tavarom
                (null, "inee", true
                        , "select nerkh,tarykh "
                        + " from tavarom order by tarykh ");
        bon_templat.setLocation(width*12/100, height*12/100);
        bon_templat.setSize(width * 40 / 100, height*90/100);
        bon_templat.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        bon_templat.setTitle("");
        bon_templat.setVisible(true);
        bon_templat = null;

        // Both values were cleared above, so they hold only what the dialog set.
        String last_tarykh=pub_var.temp_str;

        BigDecimal last_nerkh=pub_var.dolar;
        QueryDataSet qds_tavarom=new QueryDataSet();
        pub_var.query(qds_tavarom,
                "select *  from tavarom order by tarykh");
        qds_tavarom.open();
        qds_tavarom.setRowId("row_id",true);

        String cur_date="";
        BigDecimal cur_nerkh=BigDecimal.ZERO,t0=BigDecimal.ZERO
                ,t1=BigDecimal.ZERO,t2=BigDecimal.ZERO,t3=BigDecimal.ZERO;

        JOptionPane.showMessageDialog(null,"با توجه به مقدار نرخ   " + last_nerkh.toString()
                + "  " + " اعلام شده در تاریخ" + "  "
                + pub_var.substr(last_tarykh, 6, 2) + "/" +
                pub_var.substr(last_tarykh, 1, 4) + "  " + "محاسبات صورت میپذیرد");

        queryDataSet1.first();
        while (queryDataSet1.inBounds()) {
            // Rows without a date get a message and keep their amounts. Rows whose month has no
            // tavarom entry also stay as they are.
            cur_date=pub_var.substr(queryDataSet1.getString("tarykh"),1,7);
            if (cur_date.trim().length()!=0) {

                tadil = true; //flag
                qds_tavarom.first();
                while (qds_tavarom.inBounds()) {
                    if (qds_tavarom.getString("tarykh").trim().
                            compareToIgnoreCase(cur_date)==0) {
                        t0 = qds_tavarom.getBigDecimal("nerkh");
                        t1 = last_nerkh;
                        if (queryDataSet1.getBigDecimal("mab_bed").floatValue()!=0)
                            t2 = queryDataSet1.getBigDecimal("mab_bed");
                        else
                            t2 = queryDataSet1.getBigDecimal("mab_bes");

                        // The ratio is computed as a double, and longValue drops any fraction of
                        // the scaled amount.
                        t3 = new BigDecimal(t1.doubleValue() / t0.doubleValue());
                        t3 = t2.multiply(t3);
                        if (queryDataSet1.getBigDecimal("mab_bed").floatValue() != 0)
                            queryDataSet1.setBigDecimal("mab_bed",new BigDecimal(t3.longValue()));
                        else
                            queryDataSet1.setBigDecimal("mab_bes",new BigDecimal(t3.longValue()));
                        break;

                    }
                    qds_tavarom.next();
                }

            }
            else
                JOptionPane.showMessageDialog(null, " خطا : سند با شماره  "
                        +queryDataSet1.getInt("sanadno")+"  "+" دارای تاریخ نمیباشد  لذا عمل تعدیل روی این مبلغ صورت نمیپذیرد ");
            queryDataSet1.next();
        }
    }

    /**
     * Multiplies each row's debit by a rate the user types, or its credit when the debit is 0, in
     * memory only. Cancelling or entering nothing changes nothing. Non-numeric input shows the
     * parser's message and returns.
     */
    final void tadil_all_data_to_arzi() {

        pub_var.temp_str="";
        pub_var.dolar = BigDecimal.ZERO;
        BigDecimal last_nerkh=pub_var.dolar;
        BigDecimal t1=BigDecimal.ZERO;
        String nerkh = JOptionPane.showInputDialog(null,
                "لطفا نرخ تبدیل را وارد نمائید","", JOptionPane.ERROR_MESSAGE);
        // Example: rate 0.5 turns a debit of 1000 into 500.0. The scale of the product comes from
        // both factors.
        if (nerkh != null && nerkh.trim().length()!=0) {

            try {
                t1 = new BigDecimal
                        (nerkh.trim());
            } catch (NumberFormatException ex) {
                JOptionPane.showMessageDialog(null, ex.getMessage());
                return;
            }
            queryDataSet1.first();

            while (queryDataSet1.inBounds()) {

                arzi = true; //flag

                if (queryDataSet1.getBigDecimal("mab_bed").floatValue() != 0)

                    queryDataSet1.setBigDecimal("mab_bed", queryDataSet1.getBigDecimal("mab_bed").multiply(t1));
                else
                    queryDataSet1.setBigDecimal("mab_bes", queryDataSet1.getBigDecimal("mab_bes").multiply(t1)); ;
                queryDataSet1.next();
            }
        }
    }

}
