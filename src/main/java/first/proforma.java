/*
 * Edits one proforma in a modal dialog. A table of item lines is bound to queryDataSet1, which
 * holds the proform rows of one kol and factno; header fields sit above the table and column sums
 * below it. The constructor picks the number: either the next free moin of kol_cod in hesab, or
 * the one passed in. jbInit loads the rows, copies the first row's header columns into the fields,
 * and wires the editors, renderers and keys. set_tah_jam keeps the sums and remainders current.
 * Saving through exit_proc(0) writes the header into every row, saves the rows, sets the status
 * column and rewrites the item's hesab accounts; cancel and window closing skip every database
 * write.
 */
package first;

import com.borland.dbswing.CustomColumnsDescriptor;
import com.borland.dbswing.JdbTable;
import com.borland.dbswing.TableScrollPane;
import com.borland.dx.sql.dataset.QueryDataSet;
import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import date_tools.code_pars;
import date_tools.def_evid;
import date_tools.def_sanad_fact_check_no;
import date_tools.please_wait;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.ComponentOrientation;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.sql.Blob;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.NumberFormat;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultCellEditor;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import variables.pub_var;

/**
 * Fields are package-private, so the anonymous listeners, the inner renderer classes and the
 * proforma_* adapter classes that receive this dialog can all reach the same components and
 * dataset.
 */
public class proforma extends JDialog {

    Double double_class = new Double(0);
    /**
     * Running sums that set_tah_jam rebuilds from all rows: v_ted from tedad, v_mab from mablagh,
     * v_vaz from vazn, v_tar from tarkhis_mab and v_ham from haml_mab. kol_ted, kol_vaz and
     * kol_mab hold the parsed header totals. exit_proc stores v_ted, v_vaz and v_mab into tot_ted,
     * tot_vazn and tot_mab without summing again, so those columns get whatever the last
     * set_tah_jam call left.
     */
    BigDecimal v_ted = BigDecimal.ZERO,
            v_mab = BigDecimal.ZERO,
            v_vaz = BigDecimal.ZERO,
            v_tar = BigDecimal.ZERO,
            v_ham = BigDecimal.ZERO,
            kol_ted = BigDecimal.ZERO,
            kol_mab = BigDecimal.ZERO,
            kol_vaz = BigDecimal.ZERO;
    BorderLayout borderLayout1 = new BorderLayout();
    /**
     * Default-locale number format shared by the total fields and the number renderers. Text it
     * produces is parsed back only after pub_var.remove_kama, as set_tah_jam and exit_proc do,
     * because grouping separators would stop new BigDecimal from parsing it.
     */
    NumberFormat nf = NumberFormat.getInstance();
    /**
     * Result of test_aghlam: it is set to true at the start and any blank required field turns it
     * false. The save button reads it to choose between exit_proc(0) and staying open.
     */
    boolean sw = false;
    /**
     * This dialog under a field name, so exit_proc and the window listener can hide and dispose it
     * and attach listeners to it.
     */
    JDialog inee = this;
    code_pars cod_pars = new code_pars();
    /**
     * The twelve visible table columns, built in jbInit with model indexes 0 to 11. These follow
     * the first twelve columns of the select in order: name, pattern, gross, vazn, tedad, fi,
     * mablagh, bl_no, bl_place, bl_date, tarkhis_mab and haml_mab.
     */
    TableColumn col_name,
            col_pattern,
            col_gross,
            col_vazn,
            col_tedad,
            col_fi,
            col_mablagh,
            col_bl_nom,
            col_bl_place,
            col_bl_date,
            col_tarkhis_mab,
            col_haml_mab;
    JPanel jPanel1 = new JPanel();
    TableScrollPane tableScrollPane1 = new TableScrollPane();
    JPanel jPanel2 = new JPanel();
    /**
     * Grid of the item lines. jbInit binds it to queryDataSet1, so cell edits go straight into the
     * dataset rows and reach the database only when saveChanges runs.
     */
    JdbTable jdbTable1 = new JdbTable();
    /**
     * Holds every proform row of kol_cod and vfactno. The header values are repeated on each row,
     * and jbInit reads them from the first row.
     */
    QueryDataSet queryDataSet1 = new QueryDataSet();
    /**
     * Dark blue used as the background of unselected cells by all five renderers.
     */
    Color abi = new Color(0, 0, 120);
    /**
     * Set to true by add_befo and add_end after they insert a row.
     */
    boolean send_f2 = false;
    /**
     * 0 for Shift+F2 and 1 for Shift+F3 in the table; it is passed to sabt_barname as its first
     * argument.
     */
    int javab = 0;
    /**
     * Bottom-panel labels that set_tah_jam fills with the formatted sums of quantity, amount, net
     * weight, tarkhis_mab and haml_mab.
     */
    JLabel in_ted = new JLabel(""),
            in_mab = new JLabel(""),
            in_vaz = new JLabel(""),
            in_tar = new JLabel(""),
            in_ham = new JLabel("");

    /**
     * Add+ and Show button pairs for stored images. Each Add+ handler set up in jbInit opens
     * get_aks_nam and each Show handler opens show_aks, both keyed by kol_cod and vfactno.
     * butt_excell is wired to its own adapter class.
     */
    JButton butt_add_aks_proform = new JButton(""),
            butt_show_aks_proform = new JButton(""),
            butt_add_aks_sabt_sef = new JButton(""),
            butt_show_aks_sabt_sef = new JButton(""),
            butt_add_aks_nameh = new JButton(""),
            butt_show_aks_nameh = new JButton(""),
            butt_add_aks_arz = new JButton(""),
            butt_show_aks_arz = new JButton(""),
            butt_add_aks_other_kharj = new JButton(""),
            butt_show_aks_other_kharj = new JButton(""),
            butt_add_aks_other_dakhel = new JButton(""),
            butt_show_aks_other_dakhel = new JButton(""),
            butt_add_aks_tarkhis = new JButton(""),
            butt_show_aks_tarkhis = new JButton(""),
            butt_add_aks_barname = new JButton(""),
            butt_show_aks_barname = new JButton(""),
            butt_excell = new JButton("خواندن اقلام از فایل Excell ");

    /**
     * FlowLayout rows: kol_pan holds the entered totals, mandeh_pan the remainders and radio_pan
     * the transfer kind.
     */
    JPanel kol_pan = new JPanel(new FlowLayout()),
            mandeh_pan = new JPanel(new FlowLayout()),
            radio_pan = new JPanel(new FlowLayout());
    JLabel lbl_kol_vazn = new JLabel(""),
            lbl_kol_ted = new JLabel(""),
            lbl_kol_mab = new JLabel("");

    /**
     * Totals typed for the whole proforma. set_tah_jam and exit_proc parse them with new
     * BigDecimal after pub_var.remove_kama and trim, so each must hold a number. jbInit loads them
     * from kol_ted, kol_vazn and kol_mab, or puts a single space when the column is null.
     */
    JTextField txt_kol_vazn = new JTextField(" "),
            txt_kol_ted = new JTextField(" "),
            txt_kol_mab = new JTextField(" ");

    JLabel lbl_mandeh_vazn = new JLabel(""),
            lbl_mandeh_ted = new JLabel(""),
            lbl_mandeh_mab = new JLabel("");

    /**
     * Remainders that set_tah_jam writes as entered total minus column sum. For example, a total
     * quantity of 100 against lines of 30 and 45 leaves 25. exit_proc parses them back into
     * remain_ted, remain_vazn and remain_mab.
     */
    JTextField txt_mandeh_vazn = new JTextField(" "),
            txt_mandeh_ted = new JTextField(" "),
            txt_mandeh_mab = new JTextField(" ");

    JLabel lbl_bank_detail = new JLabel("Bank Detail : ");

    /**
     * The three choices map to noe_bank 1, 2 and 3 when exit_proc saves. jbInit puts them in
     * bank_butt, so selecting one clears the others.
     */
    JRadioButton banki = new JRadioButton("بانکی", true),
            nimai = new JRadioButton("نیمائی"),
            azad = new JRadioButton("آزاد");

    ButtonGroup bank_butt = new ButtonGroup();

    JTextField txt_pole_bank = new JTextField("یوان"),
            txt_pole_nima = new JTextField("درهم");

    JLabel jLabel12 = new JLabel();
    /**
     * Header fields of the middle column. Each is copied to and from one column of every row:
     * invoice number to inv_no, invoice date to inv_date and validity date to factdate.
     */
    JTextField txt_inv_no = new JTextField(" ");
    JLabel jLabel_inv_date = new JLabel();
    JTextField txt_inv_date = new JTextField(" ");
    JLabel jLabel_valid_date = new JLabel();
    JTextField txt_valid_date = new JTextField(" ");

    JLabel jLabel9 = new JLabel();
    /**
     * Copied to mabda on every row; txt_vaset and txt_mag map to vaset and maghsad the same way.
     */
    JTextField txt_mabda = new JTextField(" ");
    JLabel jLabel10 = new JLabel();
    JTextField txt_vaset = new JTextField(" ");
    JLabel jLabel_mag = new JLabel();
    JTextField txt_mag = new JTextField(" ");

    JLabel jLabel2 = new JLabel();
    /**
     * Goods name. exit_proc stores it as moin_name on every row and as the name of the item's
     * hesab account. The order and document buttons treat an empty moin_name as a form not yet
     * saved.
     */
    JTextField txt_nam = new JTextField(" ");

    // bank documents
    JLabel jLabel_evid_kharj = new JLabel(),
            jLabel_evid_dakhel = new JLabel();
    int txt_evid_scan_nom_khareji = 0,
            txt_evid_scan_nom_dakheli = 0;

    JLabel jLabel3 = new JLabel();
    /**
     * Stored as vahed on every row and bound as the vahed of each hesab row that exit_proc writes.
     * test_aghlam refuses a blank value.
     */
    JTextField txt_vahed = new JTextField(" ");

    JLabel jLabel4 = new JLabel();
    /**
     * Starts at 0 and must stay an integer. exit_proc parses it with Integer.valueOf for gor_cod,
     * for the hesab goroh_kala column and for pub_var.goroh_cod.
     */
    JTextField txt_goroh = new JTextField("0");
    JLabel lbl_goroh = new JLabel("");

    JLabel jLabel_sar = new JLabel();
    /**
     * txt_sar_goroh feeds sar_gor_cod through Integer.valueOf. lbl_sar_goroh, a text field despite
     * its name, feeds sar_gor_nam. jbInit loads both from the first row.
     */
    JTextField txt_sar_goroh = new JTextField("0"),
            lbl_sar_goroh = new JTextField("");

    JLabel jLabel5 = new JLabel();
    /**
     * Parsed with Integer.valueOf into gor_bank on save, so it must hold an integer; jbInit fills
     * it from gor_bank.
     */
    JTextField txt_goroh_bank = new JTextField(" ");
    JLabel lbl_goroh_bank = new JLabel("");

    /**
     * These open the foreign document dialog, evid(1), and the domestic one, evid(2), when
     * pub_var.sabt_madarek_khareji and pub_var.sabt_madarek_dakheli allow it.
     */
    JButton butt_sabt_khareji = new JButton("\u00a0\u00a0 ثبت مدارک خارجی \u00a0\u00a0\u00a0"),
            butt_sabt_dakheli = new JButton("\u00a0\u00a0 ثبت مدارک\u00a0 داخلی \u00a0\u00a0\u00a0\u00a0");

    JLabel jLabel_parva = new JLabel();
    JTextField txt_parvan_no = new JTextField(" ");
    /**
     * Order-step buttons. Enter on each moves focus along a chain, and the mouse handlers are
     * added only when pub_var.bala_jadval_item is true.
     */
    JButton butt_sabt_sef = new JButton(" ثبت سفارش "),
            butt_sodor_name = new JButton(" نامه بانک "),
            butt_takhsis_arz = new JButton(" تخصیص ارز "),
            butt_arz_bank = new JButton(" پرداخت ارز توسط بانک "),
            butt_arz_saraf = new JButton(" پرداخت ارز توسط صرافی ");

    JLabel jLabel8 = new JLabel();
    JTextField txt_saheb_hes = new JTextField(" ");
    /**
     * Seller name shown in a label; jbInit sets it from saheb_nam and exit_proc writes it back to
     * every row.
     */
    JLabel txt_saheb_nam = new JLabel(" ");

    JLabel jLabel11 = new JLabel();
    JTextField txt_noe_pol = new JTextField(" ");

    /**
     * Cancel calls exit_proc(-1). Save first runs test_aghlam and calls exit_proc(0) only when the
     * check passes.
     */
    JButton butt_enseraf = new JButton("   Cancel "),
            butt_sabt = new JButton("  ثبت Save ");

    QueryDataSet qs_new;
    /**
     * exit_proc passes the values it puts into pub_var.saheb_hes and pub_var.good_cod through its
     * standard method.
     */
    code_pars cp = new code_pars();
    /**
     * One-based row hint kept by the table's focus and key handlers. add_end, del_art and the
     * Ctrl+Shift+Home and End keys set it to 10, a failed save sets 20, and each key release sets
     * -1.
     */
    int item_no = 1;
    int min_cod = 0,
            code_taf = 0;
    /**
     * line_per_page caps Down moves in the quantity editor at row index 10. rowno and colno are
     * set by the renderers from the last selected cell they paint. tmoin is the moin passed in, or
     * 0 for a new proforma.
     */
    int line_per_page = 10,
            rowno = 0,
            colno = 0,
            tmoin = 0;
    /**
     * Proforma number used in every proform and proform_photo filter. The constructor makes it
     * equal to last_cod, so it is also the moin of the item's hesab account.
     */
    int vfactno = 0;
    int javab_goroh = 0;

    /**
     * Its def_proform call supplies the row_id of each proform row this dialog inserts.
     */
    def_sanad_fact_check_no def = new def_sanad_fact_check_no();
    /**
     * kol_cod is the kol of the item's hesab account and of the proform rows. last_cod is the
     * moin: either the next free one or the one passed in.
     */
    int last_cod = 0,
            kol_cod = 0;

    /**
     * tkol is the kol; tmoi is an existing moin, or 0 to create a new proforma; QS is kept in
     * qs_new. The number is fixed here before jbInit runs, because jbInit's select filters on
     * vfactno.
     */
    public proforma(Frame Owner, String Title, boolean Modal, QueryDataSet QS, int tkol, int tmoi) {
        super(Owner, Title, Modal);

        kol_cod = tkol;
        qs_new = QS;
        tmoin = tmoi;

        // Parses pub_var.substr of pub_var.takhfif_kh with 1 and 4, trimmed, as an integer. This
        // happens outside the try below, so a value that is not an integer makes the constructor
        // itself throw NumberFormatException. The result only chooses between the two title texts.
        int last_goshayes = Integer.valueOf(pub_var.substr(pub_var.takhfif_kh, 1, 4).trim());

        // New proforma: the number becomes one more than the highest moin already used under
        // kol_cod.
        if (tmoin == 0) {

            QueryDataSet qs_neweee = new QueryDataSet();

            // Only moin-level rows count: taf=0 rows of this kol whose moin is not zero.
            pub_var.query(qs_neweee, "select row_id,kol,moin"
                    + " from hesab where kol=" + kol_cod + " AND moin<>0 AND taf=0");
            qs_neweee.open();
            qs_neweee.setRowId("row_id", true);
            qs_neweee.first();

            // Keeps the largest moin seen. With moins 3, 7 and 5 it ends at 7; with no rows it
            // stays 0.
            while (qs_neweee.inBounds()) {
                last_cod = qs_neweee.getInt("moin") > last_cod ? qs_neweee.getInt("moin") : last_cod;
                qs_neweee.next();
            }
            // Next number: 8 in the example above, or 1 for a kol with no moin rows. The hesab row
            // for it is inserted only when exit_proc saves.
            last_cod++;
            qs_neweee.close();
            // From here on the proforma number and the moin are the same value.
            vfactno = this.last_cod;

            // The title shows G plus the number and one of two fixed texts, chosen by whether
            // kol_cod equals last_goshayes.
            setTitle("                                     Proforma Invoice    :     G" + this.last_cod + "      "
                    + (kol_cod == last_goshayes ? "گشایش سال قبل" : "گشایش سال جاری  ") + "                  ");

        } else {
            // Existing proforma: tmoi serves as both the proform factno and the hesab moin.
            vfactno = tmoi;
            last_cod = tmoi;
            setTitle("                                    Proforma Invoice    :     G" + last_cod + "      "
                    + (kol_cod == last_goshayes ? "گشایش سال قبل" : "گشایش سال جاری  ") + "                 ");
        }

        // Any exception from jbInit or pack, including a failed parse in set_tah_jam, is shown as
        // a message. The dialog is then returned as far as it was built.
        try {
            this.setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
            jbInit();
            pack();
        } catch (Exception exception) {
            JOptionPane.showMessageDialog(null, exception.getMessage());
        }
    }

    /**
     * Loads the rows, fills the header, and builds the table, editors, renderers, panels and
     * listeners. It ends with set_tah_jam, so the total fields must hold numbers by then.
     */
    private void jbInit() throws Exception {

        // Selects 74 columns. Indexes 0 to 11 feed the visible table columns; 12 to 73, from vaz
        // to row_id, are hidden in jdbTable1 but read and written by name. Column order matters
        // here, because setCustomColumns and setHiddenColumns refer to these positions.
        String sq_str = "select  name,pattern,gross,vazn,tedad,fi,mablagh "
                + " ,bl_no "
                + ",bl_place "
                + ",bl_date "
                + ",tarkhis_mab "
                + ",haml_mab "
                + ",vaz "
                + ",kol"
                + ",factno "
                + ",factdate "
                + ",moin_name "
                + ",inv_no "
                + ",inv_date "
                + ",mabda "
                + ",vaset "
                + ",maghsad "
                + ",noe_pol "
                + ",saheb_hes "
                + ",saheb_nam "
                + ",gor_bank "
                + ",vahed "
                + ",gor_cod "
                + ",gor_nam   "
                + ",kol_ted "
                + ",kol_vazn "
                + ",kol_mab   "
                + ",tot_ted "
                + ",tot_vazn "
                + ",tot_mab     "
                + ",remain_ted "
                + ",remain_vazn "
                + ",remain_mab    "
                + ",noe_bank "
                + ",commer_id "
                + ",parvandeh_no"
                + ",tot_pay,tot_mandeh "
                // sabt seltetor
                + " , sabtsefaresh_seltetor_no "
                + " ,sabtsefaresh_bank_name "
                + " ,sabtsefaresh_shobe "
                + " ,sabtsefaresh_karmozd "
                + " ,sabtsefaresh_eftet_date "
                + " ,sabtsefaresh_enghez_date "
                + ",sabtsefaresh_karmozd_all "
                + " ,sabtsefaresh_haz_dampez "
                + " ,sabtsefaresh_haz_haml "
                // nameh bank
                + ",  namebank_mablagh "
                + " ,namebank_noe_pol "
                + " , namebank_nameh_bank_date "
                // takhsis arz
                + ",  takhsisarz_date "
                + " ,takhsisarz_mablagh "
                + " ,takhsisarz_noe_pol "
                + " ,takhsisarz_karmozd_mab "
                + " ,takhsisarz_karmozd_date "
                + " ,takhsisarz_engheza_date "
                + ",   sar_gor_cod "
                + " , sar_gor_nam "

                + " ,   tarkhis_factno "
                + " ,tarkhis_hes "
                + " ,tarkhis_date "
                + " ,tarkhis_kala_hes "
                + " , tarkhis_sanad "

                + " ,   haml_factno "
                + " ,haml_hes "
                + " ,haml_date "
                + " ,haml_kala_hes "
                + " , haml_sanad "

                + " ,    row_id  "
                + "        from proform "
                + " where kol=" + kol_cod + "  AND  factno=" + vfactno
                + " order by kol";

        // pub_var.query sets the statement on the dataset and open runs it. setRowId names row_id
        // as the column that identifies each row when changes are resolved back to the table.
        pub_var.query(queryDataSet1, sq_str);
        queryDataSet1.open();
        queryDataSet1.setRowId("row_id", true);

        // A lone line whose quantity truncates to 0, such as the placeholder a save keeps, has its
        // weight, quantity, unit price and amount set to 0 as pending edits. intValue drops the
        // fraction, so a quantity of 0.4 also counts here.
        if (queryDataSet1.getRowCount() == 1 && queryDataSet1.getBigDecimal("tedad").intValue() == 0) {
            queryDataSet1.setBigDecimal("vazn", new BigDecimal(0));
            queryDataSet1.setBigDecimal("tedad", new BigDecimal(0));
            queryDataSet1.setBigDecimal("fi", new BigDecimal(0));
            queryDataSet1.setBigDecimal("mablagh", new BigDecimal(0));
        }

        // No rows yet: insert one placeholder line with a fresh row_id and zero numbers, save it,
        // then reopen the query so the dataset reflects the stored row. The seller fields still
        // hold their initial text at this point, so the row gets that text.
        if (queryDataSet1.rowCount() == 0) {
            queryDataSet1.insertRow(false);
            queryDataSet1.setInt("row_id", def.def_proform());
            queryDataSet1.setInt("kol", kol_cod);
            queryDataSet1.setInt("factno", vfactno);
            queryDataSet1.setString("saheb_hes", txt_saheb_hes.getText());
            queryDataSet1.setString("saheb_nam", txt_saheb_nam.getText().trim());
            queryDataSet1.setBigDecimal("vazn", BigDecimal.ZERO);
            queryDataSet1.setBigDecimal("tedad", BigDecimal.ZERO);
            queryDataSet1.setBigDecimal("fi", BigDecimal.ZERO);
            queryDataSet1.setBigDecimal("mablagh", BigDecimal.ZERO);
            queryDataSet1.setBigDecimal("tarkhis_mab", BigDecimal.ZERO);
            queryDataSet1.saveChanges();

            queryDataSet1.close();
            pub_var.query(queryDataSet1, sq_str);
            queryDataSet1.open();
            queryDataSet1.setRowId("row_id", true);
        }

        // Binding after the placeholder insert gives the table a row to show even for a brand-new
        // proforma.
        jdbTable1.setDataSet(queryDataSet1);

        // Copies the header from the first row. exit_proc writes the same header into every row,
        // so the first row stands for all of them.
        if (queryDataSet1.rowCount() != 0) {
            // noe_bank 2 selects nimai and 3 selects azad; 1 and any other value select banki.
            switch (queryDataSet1.getInt("noe_bank")) {
                case 1:
                    banki.setSelected(true);
                    nimai.setSelected(false);
                    azad.setSelected(false);
                    break;
                case 2:
                    banki.setSelected(false);
                    nimai.setSelected(true);
                    azad.setSelected(false);
                    break;
                case 3:
                    banki.setSelected(false);
                    nimai.setSelected(false);
                    azad.setSelected(true);
                    break;
                default:
                    banki.setSelected(true);
                    nimai.setSelected(false);
                    azad.setSelected(false);
                    break;
            }

            // Invoice number and date fill the middle column. The validity date field takes
            // factdate, which exit_proc writes back from the same field.
            txt_inv_no.setText(queryDataSet1.getString("inv_no"));
            txt_inv_date.setText(queryDataSet1.getString("inv_date"));
            txt_valid_date.setText(queryDataSet1.getString("factdate"));
            txt_nam.setText(queryDataSet1.getString("moin_name"));

            // Unit, bank group, goods group and group name. exit_proc parses the two codes back
            // with Integer.valueOf, so what is loaded here must already be an integer.
            txt_vahed.setText(queryDataSet1.getString("vahed"));
            txt_goroh_bank.setText(queryDataSet1.getInt("gor_bank") + "");
            txt_goroh.setText(queryDataSet1.getInt("gor_cod") + "");
            lbl_goroh.setText(queryDataSet1.getString("gor_nam"));

            txt_sar_goroh.setText(queryDataSet1.getInt("sar_gor_cod") + "");
            lbl_sar_goroh.setText(queryDataSet1.getString("sar_gor_nam"));

            // Origin, beneficiary and destination countries and the transaction currency, shown
            // and stored as plain text.
            txt_mabda.setText(queryDataSet1.getString("mabda"));
            txt_vaset.setText(queryDataSet1.getString("vaset"));
            txt_mag.setText(queryDataSet1.getString("maghsad"));
            txt_noe_pol.setText(queryDataSet1.getString("noe_pol"));

            // Seller account and name. add_befo, add_end and the placeholder inserts also copy
            // these into new rows.
            txt_saheb_hes.setText(queryDataSet1.getString("saheb_hes"));
            txt_saheb_nam.setText(queryDataSet1.getString("saheb_nam"));

            txt_parvan_no.setText(queryDataSet1.getString("parvandeh_no"));

            // Non-null totals are formatted with nf, for example 12500 as 12,500 under a
            // comma-grouping locale; a null shows as a single space.
            txt_kol_ted.setText(queryDataSet1.getBigDecimal("kol_ted") != null ? nf.format(queryDataSet1.getBigDecimal("kol_ted")) : " ");
            txt_kol_vazn.setText(queryDataSet1.getBigDecimal("kol_vazn") != null ? nf.format(queryDataSet1.getBigDecimal("kol_vazn")) : " ");
            txt_kol_mab.setText(queryDataSet1.getBigDecimal("kol_mab") != null ? nf.format(queryDataSet1.getBigDecimal("kol_mab")) : " ");

            // Remainders saved by the last exit_proc. set_tah_jam at the end of jbInit overwrites
            // them from the current sums.
            txt_mandeh_ted.setText(queryDataSet1.getBigDecimal("remain_ted") != null ? nf.format(queryDataSet1.getBigDecimal("remain_ted")) : " ");
            txt_mandeh_vazn.setText(queryDataSet1.getBigDecimal("remain_vazn") != null ? nf.format(queryDataSet1.getBigDecimal("remain_vazn")) : " ");
            txt_mandeh_mab.setText(queryDataSet1.getBigDecimal("remain_mab") != null ? nf.format(queryDataSet1.getBigDecimal("remain_mab")) : " ");
        }
        // Table colours: white text on abi, 38-pixel rows and 3-pixel cell spacing. The renderers
        // repaint each cell with their own colours on top of this.
        jdbTable1.getTableHeader().setFont(pub_var.times_plain20);
        jdbTable1.setFont(pub_var.times_bold16);

        jdbTable1.setGridColor(Color.white.darker());
        jdbTable1.setBorder(BorderFactory.createLineBorder(Color.cyan, 1));
        jdbTable1.setIntercellSpacing(new Dimension(3, 3));
        jdbTable1.setPopupMenuEnabled(false);
        jdbTable1.setForeground(Color.white);
        jdbTable1.setBackground(abi);
        jdbTable1.setRowHeight(38);

        // Screen size drives the column widths. On a 1920-pixel-wide screen col_name gets 1920/9-5
        // = 208, the x/15 columns 128, col_fi 123, col_mablagh 1920/12+20 = 180 and the two cost
        // columns 1920/13+5 = 152.
        int x = (int) java.awt.Toolkit.getDefaultToolkit().getScreenSize().getWidth();
        int y = (int) java.awt.Toolkit.getDefaultToolkit().getScreenSize().getHeight();

        col_name = new TableColumn(0);
        col_name.setPreferredWidth(x / 9 - 5);
        col_name.setHeaderValue("Description/Size");

        col_pattern = new TableColumn(1);
        col_pattern.setPreferredWidth(x / 10);
        col_pattern.setHeaderValue("Pattern");

        col_gross = new TableColumn(2);
        col_gross.setPreferredWidth(x / 15);
        col_gross.setHeaderValue("Gross Wt");

        col_vazn = new TableColumn(3);
        col_vazn.setPreferredWidth(x / 15);
        col_vazn.setHeaderValue("Net wt");

        col_tedad = new TableColumn(4);
        col_tedad.setPreferredWidth(x / 15);
        col_tedad.setHeaderValue("Qty");

        col_fi = new TableColumn(5);
        col_fi.setPreferredWidth(x / 15 - 5);
        col_fi.setHeaderValue("Unit Price");

        col_mablagh = new TableColumn(6);
        col_mablagh.setPreferredWidth(x / 12 + 20);
        col_mablagh.setHeaderValue("Amount");

        col_bl_nom = new TableColumn(7);
        col_bl_nom.setPreferredWidth(x / 10);
        col_bl_nom.setHeaderValue("BL #");

        col_bl_place = new TableColumn(8);
        col_bl_place.setPreferredWidth(x / 15);
        col_bl_place.setHeaderValue("BL Place");

        col_bl_date = new TableColumn(9);
        col_bl_date.setPreferredWidth(x / 15);
        col_bl_date.setHeaderValue("BL Date");

        col_tarkhis_mab = new TableColumn(10);
        col_tarkhis_mab.setPreferredWidth(x / 13 + 5);
        col_tarkhis_mab.setHeaderValue("مبلغ ترخیصکار");

        col_haml_mab = new TableColumn(11);
        col_haml_mab.setPreferredWidth(x / 13 + 5);
        col_haml_mab.setHeaderValue("مبلغ حمل");

        // Maps model columns 0 to 11 to the TableColumn objects above, so their editors,
        // renderers, widths and headers take effect.
        jdbTable1.setCustomColumns(new CustomColumnsDescriptor(new int[]{0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11},
                new TableColumn[]{col_name, col_pattern, col_gross, col_vazn, col_tedad, col_fi, col_mablagh,
            col_bl_nom, col_bl_place, col_bl_date, col_tarkhis_mab, col_haml_mab}));

        // Hides the other 62 columns, 12 through 73, which include every header and order-step
        // column and row_id.
        jdbTable1.setHiddenColumns(new int[]{
                    12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26, 27, 28, 29, 30, 31, 32, 33, 34, 35,
                    36, 37, 38, 39, 40, 41, 42, 43, 44, 45, 46, 47, 48, 49, 50, 51, 52, 53, 54, 55, 56, 57, 58,
                    59, 60, 61, 62, 63, 64, 65, 66, 67, 68, 69, 70, 71, 72, 73
                });
        jdbTable1.removeEditor();

        // Records the one-based number of the current dataset row whenever the table gains focus.
        jdbTable1.addFocusListener(
                new java.awt.event.FocusAdapter() {

                    public void focusGained(FocusEvent fe) {
                        item_no = queryDataSet1.row() + 1;
                    }
                });
        // A second focus listener from a separate class; both run on the same focus events.
        jdbTable1.addFocusListener(new proforma_jdbTable1_focusAdapter(this));

        // Added before proforma_jdbTable1_keyAdapter, so that adapter is registered after this
        // one.
        jdbTable1.addKeyListener(
                new java.awt.event.KeyAdapter() {

                    public void keyPressed(KeyEvent e) {

                        // item_no starts from the selected row and is adjusted to the one-based
                        // row the key will land on. At row index 4, Up gives 4 and Down gives 6,
                        // while Left, Right, Page Up and Page Down keep 5.
                        item_no = jdbTable1.getSelectedRow() + 1;
                        switch (e.getKeyCode()) {
                            case KeyEvent.VK_RIGHT:
                                item_no = queryDataSet1.row() + 1;
                                break;
                            case KeyEvent.VK_LEFT:
                                item_no = queryDataSet1.row() + 1;
                                break;
                            case KeyEvent.VK_UP:
                                item_no = queryDataSet1.row();
                                break;
                            case KeyEvent.VK_DOWN:
                                item_no = queryDataSet1.row() + 2;
                                break;

                            case KeyEvent.VK_PAGE_UP:
                                item_no = queryDataSet1.row() + 1;
                                break;
                            case KeyEvent.VK_PAGE_DOWN:
                                item_no = queryDataSet1.row() + 1;
                                break;

                            // Ctrl+Shift+End and Ctrl+Shift+Home move the dataset to its last or
                            // first row and set item_no to 10; without both modifiers these keys
                            // only set the hint.
                            case KeyEvent.VK_END:
                                if (e.isControlDown() && e.isShiftDown()) {
                                    queryDataSet1.last();
                                    item_no = 10;
                                }
                                break;
                            case KeyEvent.VK_HOME:
                                if (e.isControlDown() && e.isShiftDown()) {
                                    queryDataSet1.first();
                                    item_no = 10;
                                }
                                break;

                            // Row edits need Ctrl+Shift. Insert adds one before the current row,
                            // and Space appends one at the end, but only while internalRow() is
                            // -1; Delete is proforma_jdbTable1_keyAdapter's. Changes stay in the
                            // dataset until a save.
                            case KeyEvent.VK_INSERT:
                                if (e.isControlDown() && e.isShiftDown()) {
                                    add_befo(e);
                                }
                                break;

                            case KeyEvent.VK_SPACE:
                                if (e.isControlDown() && e.isShiftDown() && queryDataSet1.internalRow() == -1) {
                                    add_end(e);
                                }
                                break;

                            // Shift+F2 and Shift+F3 call sabt_barname for the current row. The row
                            // is identified by its row_id read as text, trimmed and parsed as an
                            // integer.
                            case KeyEvent.VK_F2:
                                if (e.isShiftDown()) {
                                    javab = 0;
                                    sabt_barname(javab, vfactno, Integer.valueOf(queryDataSet1.getString("row_id").trim()).intValue());
                                }
                                break;
                            case KeyEvent.VK_F3:
                                if (e.isShiftDown()) {
                                    javab = 1;
                                    sabt_barname(javab, vfactno, Integer.valueOf(queryDataSet1.getString("row_id").trim()).intValue());
                                }
                                break;
                        }

                    }

                    // Any key release resets the hint to -1.
                    public void keyReleased(KeyEvent e) {
                        item_no = -1;
                    }

                });
        jdbTable1.addKeyListener(new proforma_jdbTable1_keyAdapter(this));

        // Editor of the name column: yellow field with left-to-right text.
        JTextField tf_kala = new JTextField();
        tf_kala.setBackground(Color.yellow);
        tf_kala.setForeground(Color.black);
        tf_kala.applyComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
        tf_kala.setFont(pub_var.times_plain20);
        tf_kala.setOpaque(true);
        tf_kala.addKeyListener(
                new java.awt.event.KeyAdapter() {

                    public void keyPressed(KeyEvent e) {

                        switch (e.getKeyCode()) {

                            case KeyEvent.VK_F2:
                                // Only a plain F2, with neither Shift nor Ctrl, opens sabt_barname
                                // from inside the editor, so Shift+F2 is left to the table's own
                                // handler.
                                if (!e.isShiftDown() && !e.isControlDown()) {
                                    sabt_barname(0, vfactno, Integer.valueOf(queryDataSet1.getString("row_id").trim()).intValue());
                                }
                                break;
                        }
                    }
                });

        // A second key adapter on the same editor, added after the F2 handler.
        tf_kala.addKeyListener(new proforma_tf_kala_keyAdapter(this));
        DefaultCellEditor dce_kala = new DefaultCellEditor(tf_kala);
        col_name.setCellEditor(dce_kala);

        // Editor of the pattern column. Enter selects model column 3, the net weight.
        JTextField tf_pkala = new JTextField();
        tf_pkala.setBackground(Color.yellow);
        tf_pkala.setForeground(Color.black);
        tf_pkala.applyComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
        tf_pkala.setFont(pub_var.times_plain20);
        tf_pkala.setOpaque(true);
        tf_pkala.addKeyListener(
                new java.awt.event.KeyAdapter() {

                    public void keyPressed(KeyEvent e) {
                        switch (e.getKeyCode()) {
                            case KeyEvent.VK_ENTER:
                                jdbTable1.setColumnSelectionInterval(3, 3);
                                break;
                        }
                    }
                });

        DefaultCellEditor dce_pkala = new DefaultCellEditor(tf_pkala);
        col_pattern.setCellEditor(dce_pkala);

        // Gross weight editor. Enter selects column 6, the amount.
        JTextField tf_gkala = new JTextField();
        tf_gkala.setBackground(Color.yellow);
        tf_gkala.setForeground(Color.black);
        tf_gkala.applyComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
        tf_gkala.setFont(pub_var.adad21);
        tf_gkala.setOpaque(true);
        tf_gkala.addKeyListener(
                new java.awt.event.KeyAdapter() {

                    public void keyPressed(KeyEvent e) {
                        switch (e.getKeyCode()) {

                            case KeyEvent.VK_ENTER:
                                jdbTable1.setColumnSelectionInterval(6, 6);
                                break;
                        }
                        // After every key press, select(0,0) puts the caret at the start with
                        // nothing selected.
                        tf_gkala.select(0, 0);
                    }
                });
        DefaultCellEditor dce_gkala = new DefaultCellEditor(tf_gkala);
        col_gross.setCellEditor(dce_gkala);

        // Net weight editor. Enter selects column 2, the gross weight.
        JTextField tf_vkala = new JTextField();
        tf_vkala.setBackground(Color.yellow);
        tf_vkala.setForeground(Color.black);
        tf_vkala.applyComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
        tf_vkala.setFont(pub_var.adad21);
        tf_vkala.setOpaque(true);
        tf_vkala.addKeyListener(
                new java.awt.event.KeyAdapter() {

                    public void keyPressed(KeyEvent e) {
                        switch (e.getKeyCode()) {

                            case KeyEvent.VK_ENTER:
                                jdbTable1.setColumnSelectionInterval(2, 2);
                                break;
                        }
                    }
                });
        DefaultCellEditor dce_vkala = new DefaultCellEditor(tf_vkala);
        col_vazn.setCellEditor(dce_vkala);

        // Quantity editor. Enter selects column 5, the unit price.
        JTextField tf_tkala = new JTextField();
        tf_tkala.setBackground(Color.yellow);
        tf_tkala.setForeground(Color.black);
        tf_tkala.applyComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
        tf_tkala.setFont(pub_var.adad21);
        tf_tkala.setOpaque(true);
        tf_tkala.addKeyListener(
                new java.awt.event.KeyAdapter() {

                    public void keyPressed(KeyEvent e) {
                        switch (e.getKeyCode()) {

                            case KeyEvent.VK_ENTER:
                                jdbTable1.setColumnSelectionInterval(5, 5);
                                break;
                            case KeyEvent.VK_UP:
                                // Up moves the selection to the row above in column 4, unless the
                                // current row index is 0.
                                if (queryDataSet1.row() >= 1) {
                                    jdbTable1.changeSelection(queryDataSet1.row() - 1, 4, false, true);
                                }
                                break;
                            case KeyEvent.VK_DOWN:
                                // Down moves one row lower while the dataset is in bounds and the
                                // row index is not line_per_page, so from index 10 Down does
                                // nothing here.
                                if (queryDataSet1.inBounds() && queryDataSet1.row() != line_per_page) {
                                    jdbTable1.changeSelection(queryDataSet1.row() + 1, 4, false, true);
                                }
                                break;
                        }
                    }
                });
        DefaultCellEditor dce_tkala = new DefaultCellEditor(tf_tkala);
        col_tedad.setCellEditor(dce_tkala);

        // Unit price editor. Enter goes back to column 4, the quantity.
        JTextField tf_fikala = new JTextField();
        tf_fikala.setBackground(Color.yellow);
        tf_fikala.setForeground(Color.black);
        tf_fikala.applyComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
        tf_fikala.setFont(pub_var.adad21);
        tf_fikala.setOpaque(true);
        tf_fikala.addKeyListener(
                new java.awt.event.KeyAdapter() {

                    public void keyPressed(KeyEvent e) {
                        switch (e.getKeyCode()) {

                            case KeyEvent.VK_ENTER:
                                jdbTable1.setColumnSelectionInterval(4, 4);
                                break;

                            case KeyEvent.VK_DELETE:
                                // Delete replaces the whole text with 0.00 rather than removing
                                // one character.
                                tf_fikala.setText("0.00");
                                break;
                        }
                    }
                });
        DefaultCellEditor dce_fikala = new DefaultCellEditor(tf_fikala);
        col_fi.setCellEditor(dce_fikala);

        // Editor of the bl_no column, left-to-right, in a 16-point font.
        JTextField tf_bl_nom = new JTextField();
        tf_bl_nom.setBackground(Color.yellow);
        tf_bl_nom.setForeground(Color.black);
        tf_bl_nom.applyComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
        tf_bl_nom.setFont(pub_var.times_plain18.deriveFont(16f));
        tf_bl_nom.addKeyListener(new java.awt.event.KeyAdapter() {
        });
        DefaultCellEditor dce_tf_bl_nom = new DefaultCellEditor(tf_bl_nom);
        col_bl_nom.setCellEditor(dce_tf_bl_nom);

        // Editor of bl_place, with right-to-left text and its own key adapter.
        JTextField tf_bl_pl = new JTextField();
        tf_bl_pl.setBackground(Color.yellow);
        tf_bl_pl.setForeground(Color.black);
        tf_bl_pl.applyComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
        tf_bl_pl.setFont(pub_var.times_Bold20);
        tf_bl_pl.setOpaque(true);
        tf_bl_pl.addKeyListener(new proforma_tf_bl_pl_keyAdapter(this));
        DefaultCellEditor dce_tf_bl_pl = new DefaultCellEditor(tf_bl_pl);
        col_bl_place.setCellEditor(dce_tf_bl_pl);

        // Editor of bl_date, centred, with its own key adapter.
        JTextField tf_bl_dt = new JTextField();
        tf_bl_dt.setBackground(Color.yellow);
        tf_bl_dt.setForeground(Color.black);
        tf_bl_dt.setHorizontalAlignment(SwingConstants.CENTER);
        tf_bl_dt.setFont(pub_var.times_plain18.deriveFont(16f));
        tf_bl_dt.setOpaque(true);
        tf_bl_dt.addKeyListener(new proforma_tf_bl_dt_keyAdapter(this));
        DefaultCellEditor dce_tf_bl_dt = new DefaultCellEditor(tf_bl_dt);
        col_bl_date.setCellEditor(dce_tf_bl_dt);

        // The amount column uses a non-editable field as its editor, so an amount cannot be typed
        // into the table.
        JTextField tf_mab = new JTextField();
        tf_mab.setEditable(false);
        tf_mab.setHorizontalAlignment(SwingConstants.CENTER);
        tf_mab.setFont(pub_var.times_bold16);
        tf_mab.setForeground(Color.white);
        tf_mab.setBackground(Color.cyan.darker());

        DefaultCellEditor dce_mab = new DefaultCellEditor(tf_mab);
        col_mablagh.setCellEditor(dce_mab);

        // The tarkhis_mab cell cannot be typed into. When pub_var.right_of_below_jadval is true, a
        // click opens Tar_gomrok for the current internal row and then closes the cell editor.
        JTextField tf_tarkhis = new JTextField();
        tf_tarkhis.setEditable(false);
        tf_tarkhis.setHorizontalAlignment(SwingConstants.CENTER);
        tf_tarkhis.setFont(pub_var.times_bold16);
        tf_tarkhis.setForeground(Color.white);
        tf_tarkhis.setBackground(Color.cyan.darker());
        if (pub_var.right_of_below_jadval) {

            tf_tarkhis.addMouseListener(
                    new java.awt.event.MouseAdapter() {

                        public void mouseClicked(MouseEvent e) {

                            (new Tar_gomrok(queryDataSet1, kol_cod, vfactno, queryDataSet1.internalRow(), 0, 0, true)).setVisible(true);
                            jdbTable1.removeEditor();
                        }
                    });
        }
        // This adapter is added whatever the flag is.
        tf_tarkhis.addMouseListener(new proforma_tf_tarkhis_mouseAdapter(this));
        DefaultCellEditor dce_tarkhis = new DefaultCellEditor(tf_tarkhis);
        col_tarkhis_mab.setCellEditor(dce_tarkhis);

        // Same arrangement for haml_mab, where a click opens ham_kala.
        JTextField tf_haml = new JTextField();
        tf_haml.setEditable(false);
        tf_haml.setHorizontalAlignment(SwingConstants.CENTER);
        tf_haml.setFont(pub_var.times_bold16);
        tf_haml.setForeground(Color.white);
        tf_haml.setBackground(Color.cyan.darker());
        if (pub_var.right_of_below_jadval) {
            tf_haml.addMouseListener(
                    new java.awt.event.MouseAdapter() {

                        public void mouseClicked(MouseEvent e) {
                            (new ham_kala(queryDataSet1, kol_cod, vfactno, queryDataSet1.internalRow(), 0, 0, true)).setVisible(true);
                            jdbTable1.removeEditor();
                        }
                    });
        }

        tf_haml.addMouseListener(new proforma_tf_haml_mouseAdapter(this, tf_haml));
        DefaultCellEditor dce_haml = new DefaultCellEditor(tf_haml);
        col_haml_mab.setCellEditor(dce_haml);

        // cell renderers
        {
            // Each column gets a renderer with its own component, because a renderer restyles and
            // returns the one component it holds for every cell it paints.
            JTextField kala_nam_lable = new JTextField(" ");
            col_name.setCellRenderer(new PersianRender(kala_nam_lable));
        }
        {
            JTextField kala_patt = new JTextField(" ");

            col_pattern.setCellRenderer(new PersianRender(kala_patt));
        }
        {
            JLabel gross_lable = new JLabel(" ");
            col_gross.setCellRenderer(new NumberRender(gross_lable));
        }
        {
            JLabel vazn_lable = new JLabel(" ");
            col_vazn.setCellRenderer(new NumberRender(vazn_lable));
        }
        {
            JLabel tedad_lable = new JLabel(" ");
            col_tedad.setCellRenderer(new NumberRender(tedad_lable));
        }
        {
            JLabel fi_lable = new JLabel(" ");
            col_fi.setCellRenderer(new NumberRender(fi_lable));
        }
        {
            JLabel mab_lable = new JLabel(" ");
            col_mablagh.setCellRenderer(new NumberRender_riz(mab_lable));
        }
        {
            JLabel bl_num_lable = new JLabel(" ");
            col_bl_nom.setCellRenderer(new english_render(bl_num_lable));
        }
        {
            JTextField bl_place_lable = new JTextField(" ");

            col_bl_place.setCellRenderer(new PersianRender(bl_place_lable));
        }
        {
            JLabel bl_date_lable = new JLabel(" ");
            col_bl_date.setCellRenderer(new english_render(bl_date_lable));
        }
        {
            // The two cost columns paint as raised buttons through icon_render.
            JButton tarkhis_mab_lable = new JButton(" ");
            col_tarkhis_mab.setCellRenderer(new icon_render(tarkhis_mab_lable));
        }

        {
            JButton haml_lable = new JButton(" ");
            col_haml_mab.setCellRenderer(new icon_render(haml_lable));
        }

        getContentPane().setBackground(pub_var.abi_brith);

        // The labels and fields below get only fonts, colours, borders, orientation and sizes
        // here; their screen positions come from the XYConstraints further down.
        lbl_kol_ted.setText("Total Qty ");
        lbl_kol_ted.setForeground(Color.black);
        lbl_kol_ted.setFont(pub_var.times_plain18);
        lbl_kol_ted.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);

        txt_kol_ted.setBackground(Color.white);
        txt_kol_ted.setFont(pub_var.adad23);
        txt_kol_ted.setCaretPosition(0);
        txt_kol_ted.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
        txt_kol_ted.setBorder(BorderFactory.createLineBorder(Color.black, 1));
        // Fixed preferred sizes keep the FlowLayout rows of totals and remainders aligned: 105 for
        // weight, 100 for quantity, 120 for amount.
        txt_kol_ted.setPreferredSize(new Dimension(100, 31));

        lbl_kol_vazn.setText("Total Net-W ");
        lbl_kol_vazn.setForeground(Color.black);
        lbl_kol_vazn.setFont(pub_var.times_bold16);
        lbl_kol_vazn.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);

        txt_kol_vazn.setBackground(Color.white);
        txt_kol_vazn.setFont(pub_var.adad23);
        txt_kol_vazn.setCaretPosition(0);
        txt_kol_vazn.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
        txt_kol_vazn.setBorder(BorderFactory.createLineBorder(Color.black, 1));
        txt_kol_vazn.setPreferredSize(new Dimension(105, 31));

        lbl_kol_mab.setText("Total Amount ");
        lbl_kol_mab.setForeground(Color.black);
        lbl_kol_mab.setFont(pub_var.times_plain18);
        lbl_kol_mab.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);

        txt_kol_mab.setBackground(Color.white);
        txt_kol_mab.setFont(pub_var.adad23);
        txt_kol_mab.setCaretPosition(0);
        txt_kol_mab.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
        txt_kol_mab.setBorder(BorderFactory.createLineBorder(Color.black, 1));
        txt_kol_mab.setPreferredSize(new Dimension(120, 31));

        // kol_pan holds net weight, quantity and amount in that order, with spacer labels between
        // them.
        kol_pan.setBorder(BorderFactory.createLineBorder(Color.red, 2));

        kol_pan.add(lbl_kol_vazn);
        kol_pan.add(txt_kol_vazn);
        kol_pan.add(new JLabel(" "));
        kol_pan.add(lbl_kol_ted);
        kol_pan.add(txt_kol_ted);
        kol_pan.add(new JLabel(" "));
        kol_pan.add(lbl_kol_mab);
        kol_pan.add(txt_kol_mab);

        lbl_mandeh_ted.setText("Qty مانده\u00a0\u00a0\u00a0");
        lbl_mandeh_ted.setForeground(Color.black);
        lbl_mandeh_ted.setFont(pub_var.times_plain18);
        lbl_mandeh_ted.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);

        txt_mandeh_ted.setBackground(Color.white);
        txt_mandeh_ted.setFont(pub_var.adad23);
        txt_mandeh_ted.setCaretPosition(0);
        txt_mandeh_ted.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
        txt_mandeh_ted.setBorder(BorderFactory.createLineBorder(Color.black, 1));
        txt_mandeh_ted.setPreferredSize(new Dimension(100, 31));

        lbl_mandeh_vazn.setText("Net-W مانده");
        lbl_mandeh_vazn.setForeground(Color.black);
        lbl_mandeh_vazn.setFont(pub_var.times_bold16);
        lbl_mandeh_vazn.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);

        txt_mandeh_vazn.setBackground(Color.white);
        txt_mandeh_vazn.setFont(pub_var.adad23);
        txt_mandeh_vazn.setCaretPosition(0);
        txt_mandeh_vazn.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
        txt_mandeh_vazn.setBorder(BorderFactory.createLineBorder(Color.black, 1));
        txt_mandeh_vazn.setPreferredSize(new Dimension(105, 31));

        lbl_mandeh_mab.setText("\u00a0 Amount مانده\u00a0\u00a0");
        lbl_mandeh_mab.setForeground(Color.black);
        lbl_mandeh_mab.setFont(pub_var.times_plain18);
        lbl_mandeh_mab.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);

        txt_mandeh_mab.setBackground(Color.white);
        txt_mandeh_mab.setFont(pub_var.adad23);
        txt_mandeh_mab.setCaretPosition(0);
        txt_mandeh_mab.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
        txt_mandeh_mab.setBorder(BorderFactory.createLineBorder(Color.black, 1));
        txt_mandeh_mab.setPreferredSize(new Dimension(120, 31));

        // mandeh_pan follows the same order as kol_pan, so each remainder sits under its total.
        mandeh_pan.setBorder(BorderFactory.createLineBorder(Color.red, 2));

        mandeh_pan.add(lbl_mandeh_vazn);
        mandeh_pan.add(new JLabel("\u00a0\u00a0\u00a0"));
        mandeh_pan.add(txt_mandeh_vazn);
        mandeh_pan.add(new JLabel("\u00a0\u00a0"));
        mandeh_pan.add(lbl_mandeh_ted);
        mandeh_pan.add(txt_mandeh_ted);
        mandeh_pan.add(new JLabel(""));
        mandeh_pan.add(lbl_mandeh_mab);
        mandeh_pan.add(txt_mandeh_mab);

        jLabel12.setText("Proforma Invoice No ");
        jLabel12.setForeground(Color.black);
        jLabel12.setFont(pub_var.times_plain18);
        jLabel12.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);

        txt_inv_no.setBackground(Color.white);
        txt_inv_no.setFont(pub_var.times_plain18);
        txt_inv_no.setCaretPosition(0);
        txt_inv_no.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
        txt_inv_no.setBorder(BorderFactory.createLineBorder(Color.black, 1));

        jLabel_inv_date.setText("Proforma Invoice Date ");
        jLabel_inv_date.setForeground(Color.black);
        jLabel_inv_date.setFont(pub_var.times_plain18);
        jLabel_inv_date.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);

        txt_inv_date.setFont(pub_var.times_plain18);
        txt_inv_date.setCaretPosition(0);
        // The invoice date field has its own background colour from pub_var.tosi, unlike the white
        // fields around it.
        txt_inv_date.setBackground(pub_var.tosi);
        txt_inv_date.setBorder(BorderFactory.createLineBorder(Color.black, 1));
        txt_inv_date.applyComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);

        jLabel_valid_date.setText("Validity Date ");
        jLabel_valid_date.setForeground(Color.black);
        jLabel_valid_date.setFont(pub_var.times_plain18);
        jLabel_valid_date.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);

        txt_valid_date.setFont(pub_var.times_plain18);
        txt_valid_date.setCaretPosition(0);
        txt_valid_date.setBackground(Color.white);
        txt_valid_date.setBorder(BorderFactory.createLineBorder(Color.black, 1));
        txt_valid_date.applyComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);

        // kind of bank transfer
        radio_pan.add(lbl_bank_detail);

        lbl_bank_detail.setFont(pub_var.times_plain20);

        // Grouping makes the three radio buttons exclusive.
        bank_butt.add(banki);
        bank_butt.add(nimai);
        bank_butt.add(azad);

        radio_pan.add(new JLabel("       "));
        radio_pan.add(banki);
        radio_pan.add(new JLabel("        "));
        radio_pan.add(nimai);
        radio_pan.add(new JLabel("        "));
        radio_pan.add(azad);

        banki.setFont(pub_var.times_plain23);
        nimai.setFont(pub_var.times_plain23);
        azad.setFont(pub_var.times_plain23);

        jLabel2.setText("(نام کالا) Good's Name");
        jLabel2.setForeground(Color.black);
        jLabel2.setFont(pub_var.times_plain20);
        jLabel2.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);

        txt_nam.setBackground(Color.white);
        txt_nam.setFont(pub_var.times_plain20);
        txt_nam.setCaretPosition(txt_nam.getText().length());
        txt_nam.applyComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
        txt_nam.setBorder(BorderFactory.createLineBorder(Color.black, 1));

        jLabel_evid_kharj.setText(" % ");
        jLabel_evid_kharj.setForeground(Color.black);
        jLabel_evid_kharj.setFont(pub_var.times_plain18);
        jLabel_evid_kharj.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);

        butt_sabt_khareji.setFont(pub_var.times_bold16.deriveFont(16f));
        butt_sabt_khareji.setBorder(BorderFactory.createRaisedBevelBorder());

        jLabel_evid_dakhel.setText(" % ");
        jLabel_evid_dakhel.setForeground(Color.black);
        jLabel_evid_dakhel.setFont(pub_var.times_plain18);
        jLabel_evid_dakhel.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);

        butt_sabt_dakheli.setFont(pub_var.times_bold16.deriveFont(16f));
        butt_sabt_dakheli.setBorder(BorderFactory.createRaisedBevelBorder());

        jLabel3.setText("Net-W / Qty");
        jLabel3.setForeground(Color.black);
        jLabel3.setFont(pub_var.times_plain20);
        jLabel3.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);

        txt_vahed.setBackground(Color.white);
        txt_vahed.setFont(pub_var.times_plain20);
        txt_vahed.setCaretPosition(0);
        txt_vahed.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
        txt_vahed.setBorder(BorderFactory.createLineBorder(Color.black, 1));

        jLabel5.setText("گروه کالایی");
        jLabel5.setForeground(Color.black);
        jLabel5.setFont(pub_var.times_plain20);
        jLabel5.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);

        txt_goroh_bank.setBackground(Color.white);
        txt_goroh_bank.setFont(pub_var.farsi20);
        txt_goroh_bank.setCaretPosition(txt_goroh_bank.getText().length());
        txt_goroh_bank.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
        txt_goroh_bank.setBorder(BorderFactory.createLineBorder(Color.black, 1));

        lbl_goroh_bank.setHorizontalAlignment(SwingConstants.RIGHT);
        lbl_goroh_bank.setFont(pub_var.farsi20);
        lbl_goroh_bank.setBorder(BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.LOWERED, Color.black, Color.black, Color.black, Color.black));

        jLabel_sar.setText("سر گروه (F1)");
        jLabel_sar.setForeground(Color.black);
        jLabel_sar.setFont(pub_var.times_plain20);
        jLabel_sar.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);

        txt_sar_goroh.setBackground(Color.white);
        txt_sar_goroh.setFont(pub_var.farsi20);
        txt_sar_goroh.setCaretPosition(0);
        txt_sar_goroh.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
        txt_sar_goroh.setBorder(BorderFactory.createLineBorder(Color.black, 1));

        // lbl_sar_goroh is styled like the other name labels but stays an editable text field
        // unless pub_var.bala_jadval_item is false.
        lbl_sar_goroh.setHorizontalAlignment(SwingConstants.RIGHT);
        lbl_sar_goroh.setFont(pub_var.farsi20);
        lbl_sar_goroh.setBorder(BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.LOWERED, Color.black, Color.black, Color.black, Color.black));
        lbl_sar_goroh.setForeground(Color.black);
        lbl_sar_goroh.setBackground(Color.white);

        jLabel4.setText("نوع کالا (F1)");
        jLabel4.setForeground(Color.black);
        jLabel4.setFont(pub_var.times_plain20);
        jLabel4.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);

        txt_goroh.setBackground(Color.white);
        txt_goroh.setFont(pub_var.farsi20);
        txt_goroh.setCaretPosition(0);
        txt_goroh.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
        txt_goroh.setBorder(BorderFactory.createLineBorder(Color.black, 1));

        lbl_goroh.setHorizontalAlignment(SwingConstants.RIGHT);
        lbl_goroh.setFont(pub_var.farsi20);
        lbl_goroh.setBorder(BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.LOWERED, Color.black, Color.black, Color.black, Color.black));

        jLabel8.setText("Seller (فروشنده) F1 -> ");
        jLabel8.setForeground(Color.black);
        jLabel8.setFont(pub_var.times_plain20);
        jLabel8.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);

        // The seller account is left-aligned and the seller name label below it right-aligned.
        txt_saheb_hes.setHorizontalAlignment(SwingConstants.LEFT);
        txt_saheb_hes.setFont(pub_var.farsi20);
        txt_saheb_hes.setBorder(BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.LOWERED, Color.black, Color.black, Color.black, Color.black));
        txt_saheb_hes.setCaretPosition(0);

        txt_saheb_nam.setHorizontalAlignment(SwingConstants.RIGHT);
        txt_saheb_nam.setFont(pub_var.farsi20);
        txt_saheb_nam.setBorder(BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.LOWERED, Color.black, Color.black, Color.black, Color.black));

        jLabel9.setText("Country Of Origin ");
        jLabel9.setForeground(Color.black);
        jLabel9.setFont(pub_var.times_plain20);
        jLabel9.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);

        txt_mabda.setBackground(Color.white);
        txt_mabda.setFont(pub_var.times_plain20);
        txt_mabda.setCaretPosition(0);
        txt_mabda.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
        txt_mabda.setBorder(BorderFactory.createLineBorder(Color.black, 1));

        jLabel10.setText("Country Of Beneficiary ");
        jLabel10.setForeground(Color.black);
        jLabel10.setFont(pub_var.times_plain20);
        jLabel10.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);

        txt_vaset.setBackground(Color.white);
        txt_vaset.setFont(pub_var.times_plain20);
        txt_vaset.setCaretPosition(0);
        txt_vaset.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
        txt_vaset.setBorder(BorderFactory.createLineBorder(Color.black, 1));

        jLabel_mag.setText("Country Of Destination ");
        jLabel_mag.setForeground(Color.black);
        jLabel_mag.setFont(pub_var.times_plain20);
        jLabel_mag.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);

        txt_mag.setBackground(Color.white);
        txt_mag.setFont(pub_var.times_plain20);
        txt_mag.setCaretPosition(0);
        txt_mag.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
        txt_mag.setBorder(BorderFactory.createLineBorder(Color.black, 1));

        jLabel11.setText("Transaction Currency ");
        jLabel11.setForeground(Color.black);
        jLabel11.setFont(pub_var.times_plain20);
        jLabel11.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);

        txt_noe_pol.setBackground(Color.white);
        txt_noe_pol.setFont(pub_var.times_plain20);
        txt_noe_pol.setCaretPosition(0);
        txt_noe_pol.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
        txt_noe_pol.setBorder(BorderFactory.createLineBorder(Color.black, 1));

        jLabel_parva.setText("شماره پرونده سامانه تجارت");
        jLabel_parva.setForeground(Color.black);
        jLabel_parva.setFont(pub_var.times_plain18);
        jLabel_parva.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);

        txt_parvan_no.setBackground(Color.white);
        txt_parvan_no.setFont(pub_var.farsi20);
        txt_parvan_no.setCaretPosition(0);
        txt_parvan_no.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
        txt_parvan_no.setBorder(BorderFactory.createLineBorder(Color.black, 1));

        butt_sabt_sef.setFont(pub_var.times_plain20);
        butt_sabt_sef.setBorder(BorderFactory.createRaisedBevelBorder());

        butt_sodor_name.setFont(pub_var.times_plain20);
        butt_sodor_name.setBorder(BorderFactory.createRaisedBevelBorder());

        butt_takhsis_arz.setFont(pub_var.times_plain20);
        butt_takhsis_arz.setBorder(BorderFactory.createRaisedBevelBorder());

        butt_arz_bank.setFont(pub_var.times_bold16.deriveFont(16f));
        butt_arz_bank.setBorder(BorderFactory.createRaisedBevelBorder());

        butt_arz_saraf.setFont(pub_var.times_bold16.deriveFont(16f));
        butt_arz_saraf.setBorder(BorderFactory.createRaisedBevelBorder());

        // Icons load from the images folder under pub_var.source_path; ImageIcon does not throw
        // for a missing file, so the button just shows no image.
        butt_enseraf.setIcon(new ImageIcon(pub_var.source_path + "/images/undo.png"));
        butt_enseraf.setFont(pub_var.times_plain20);
        butt_enseraf.setBorder(BorderFactory.createRaisedBevelBorder());

        butt_sabt.setIcon(new ImageIcon(pub_var.source_path + "/images/sabt.png"));
        butt_sabt.setBorder(BorderFactory.createRaisedBevelBorder());
        butt_sabt.setFont(pub_var.times_plain20);

        // proforma images
        butt_add_aks_proform.setBorderPainted(true);
        // Zero margins and a 9-point font keep the Add+ and Show buttons small enough to stack at
        // y 15 and 34 beside a 31-pixel field.
        butt_add_aks_proform.setMargin(new Insets(0, 0, 0, 0));
        butt_add_aks_proform.setText("Add+");
        butt_add_aks_proform.setFont(pub_var.times_bold12.deriveFont(9f));

        butt_show_aks_proform.setBorderPainted(true);
        butt_show_aks_proform.setMargin(new Insets(0, 0, 0, 0));
        butt_show_aks_proform.setText("Show");
        butt_show_aks_proform.setFont(pub_var.times_bold12.deriveFont(9f));

        butt_add_aks_proform.addMouseListener(
                new java.awt.event.MouseAdapter() {

                    public void mouseClicked(MouseEvent e) {

                        Dimension scr_dim = Toolkit.getDefaultToolkit().getScreenSize();
                        // Add+ opens get_aks_nam in a strip 85% of the screen wide and 80 pixels
                        // high, centred horizontally at y 4. On a 1920-pixel screen it is 1632
                        // wide at x 144.
                        int width = scr_dim.width * 17 / 20;

                        JDialog jd_get_aks_nam = new get_aks_nam(null, "شماره پروفورما", true, "proform_photo", kol_cod, vfactno, queryDataSet1);
                        jd_get_aks_nam.setSize(width, 80);
                        jd_get_aks_nam.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
                        // The title given to the constructor is cleared again right after
                        // construction.
                        jd_get_aks_nam.setTitle("");
                        jd_get_aks_nam.setLocation((scr_dim.width - width) / 2, 4);
                        jd_get_aks_nam.setVisible(true);

                    }
                });

        butt_show_aks_proform.addMouseListener(
                new java.awt.event.MouseAdapter() {

                    public void mouseClicked(MouseEvent e) {
                        Dimension scr_dim = Toolkit.getDefaultToolkit().getScreenSize();
                        int width = scr_dim.width * 17 / 20;
                        // Show opens show_aks at 85% of the screen in both directions, 1632 by 918
                        // on a 1920 by 1080 screen, at the same place as Add+.
                        int height = scr_dim.height * 85 / 100;

                        JDialog jd_show_aks = new show_aks(null, "شماره پروفورما", true, "proform_photo", kol_cod, vfactno, queryDataSet1);
                        jd_show_aks.setSize(width, height);
                        jd_show_aks.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
                        jd_show_aks.setTitle("");
                        jd_show_aks.setLocation((scr_dim.width - width) / 2, 4);
                        jd_show_aks.setVisible(true);
                    }
                });

        // sabt seltetor images
        butt_add_aks_sabt_sef.setBorderPainted(true);
        butt_add_aks_sabt_sef.setMargin(new Insets(0, 0, 0, 0));
        butt_add_aks_sabt_sef.setText("Add+");
        butt_add_aks_sabt_sef.setFont(pub_var.times_bold12.deriveFont(9f));

        butt_show_aks_sabt_sef.setBorderPainted(true);
        butt_show_aks_sabt_sef.setMargin(new Insets(0, 0, 0, 0));
        butt_show_aks_sabt_sef.setText("Show");
        butt_show_aks_sabt_sef.setFont(pub_var.times_bold12.deriveFont(9f));

        // These handlers pass the same arguments as the proforma pair: the proform_photo name,
        // kol_cod, vfactno and queryDataSet1.
        butt_add_aks_sabt_sef.addMouseListener(
                new java.awt.event.MouseAdapter() {

                    public void mouseClicked(MouseEvent e) {

                        Dimension scr_dim = Toolkit.getDefaultToolkit().getScreenSize();
                        int width = scr_dim.width * 17 / 20;

                        JDialog jd_get_aks_nam = new get_aks_nam(null, "شماره پروفورما", true, "proform_photo", kol_cod, vfactno, queryDataSet1);
                        jd_get_aks_nam.setSize(width, 80);
                        jd_get_aks_nam.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
                        jd_get_aks_nam.setTitle("");
                        jd_get_aks_nam.setLocation((scr_dim.width - width) / 2, 4);
                        jd_get_aks_nam.setVisible(true);

                    }
                });

        butt_show_aks_sabt_sef.addMouseListener(
                new java.awt.event.MouseAdapter() {

                    public void mouseClicked(MouseEvent e) {
                        Dimension scr_dim = Toolkit.getDefaultToolkit().getScreenSize();
                        int width = scr_dim.width * 17 / 20;
                        int height = scr_dim.height * 85 / 100;

                        JDialog jd_show_aks = new show_aks(null, "شماره پروفورما", true, "proform_photo", kol_cod, vfactno, queryDataSet1);
                        jd_show_aks.setSize(width, height);
                        jd_show_aks.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
                        jd_show_aks.setTitle("");
                        jd_show_aks.setLocation((scr_dim.width - width) / 2, 4);
                        jd_show_aks.setVisible(true);
                    }
                });

        // tarkhis images
        butt_add_aks_tarkhis.setBorderPainted(true);
        butt_add_aks_tarkhis.setMargin(new Insets(0, 0, 0, 0));
        butt_add_aks_tarkhis.setText("Add+");
        butt_add_aks_tarkhis.setFont(pub_var.times_bold12.deriveFont(9f));

        butt_show_aks_tarkhis.setBorderPainted(true);
        butt_show_aks_tarkhis.setMargin(new Insets(0, 0, 0, 0));
        butt_show_aks_tarkhis.setText("Show");
        butt_show_aks_tarkhis.setFont(pub_var.times_bold12.deriveFont(9f));

        // Same two dialogs and arguments again for this pair.
        butt_add_aks_tarkhis.addMouseListener(
                new java.awt.event.MouseAdapter() {

                    public void mouseClicked(MouseEvent e) {

                        Dimension scr_dim = Toolkit.getDefaultToolkit().getScreenSize();
                        int width = scr_dim.width * 17 / 20;

                        JDialog jd_get_aks_nam = new get_aks_nam(null, "شماره پروفورما", true, "proform_photo", kol_cod, vfactno, queryDataSet1);
                        jd_get_aks_nam.setSize(width, 80);
                        jd_get_aks_nam.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
                        jd_get_aks_nam.setTitle("");
                        jd_get_aks_nam.setLocation((scr_dim.width - width) / 2, 4);
                        jd_get_aks_nam.setVisible(true);

                    }
                });

        butt_show_aks_tarkhis.addMouseListener(
                new java.awt.event.MouseAdapter() {

                    public void mouseClicked(MouseEvent e) {
                        Dimension scr_dim = Toolkit.getDefaultToolkit().getScreenSize();
                        int width = scr_dim.width * 17 / 20;
                        int height = scr_dim.height * 85 / 100;

                        JDialog jd_show_aks = new show_aks(null, "شماره پروفورما", true, "proform_photo", kol_cod, vfactno, queryDataSet1);
                        jd_show_aks.setSize(width, height);
                        jd_show_aks.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
                        jd_show_aks.setTitle("");
                        jd_show_aks.setLocation((scr_dim.width - width) / 2, 4);
                        jd_show_aks.setVisible(true);
                    }
                });

        // barname images
        butt_add_aks_barname.setBorderPainted(true);
        butt_add_aks_barname.setMargin(new Insets(0, 0, 0, 0));
        butt_add_aks_barname.setText("Add+");
        butt_add_aks_barname.setFont(pub_var.times_bold12.deriveFont(9f));

        butt_show_aks_barname.setBorderPainted(true);
        butt_show_aks_barname.setMargin(new Insets(0, 0, 0, 0));
        butt_show_aks_barname.setText("Show");
        butt_show_aks_barname.setFont(pub_var.times_bold12.deriveFont(9f));

        // And once more for this pair.
        butt_add_aks_barname.addMouseListener(
                new java.awt.event.MouseAdapter() {

                    public void mouseClicked(MouseEvent e) {

                        Dimension scr_dim = Toolkit.getDefaultToolkit().getScreenSize();
                        int width = scr_dim.width * 17 / 20;

                        JDialog jd_get_aks_nam = new get_aks_nam(null, "شماره پروفورما", true, "proform_photo", kol_cod, vfactno, queryDataSet1);
                        jd_get_aks_nam.setSize(width, 80);
                        jd_get_aks_nam.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
                        jd_get_aks_nam.setTitle("");
                        jd_get_aks_nam.setLocation((scr_dim.width - width) / 2, 4);
                        jd_get_aks_nam.setVisible(true);

                    }
                });

        butt_show_aks_barname.addMouseListener(
                new java.awt.event.MouseAdapter() {

                    public void mouseClicked(MouseEvent e) {
                        Dimension scr_dim = Toolkit.getDefaultToolkit().getScreenSize();
                        int width = scr_dim.width * 17 / 20;
                        int height = scr_dim.height * 85 / 100;

                        JDialog jd_show_aks = new show_aks(null, "شماره پروفورما", true, "proform_photo", kol_cod, vfactno, queryDataSet1);
                        jd_show_aks.setSize(width, height);
                        jd_show_aks.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
                        jd_show_aks.setTitle("");
                        jd_show_aks.setLocation((scr_dim.width - width) / 2, 4);
                        jd_show_aks.setVisible(true);
                    }
                });

        butt_excell.setBorderPainted(true);
        butt_excell.setFont(pub_var.times_plain18);
        butt_excell.setMargin(new Insets(0, 0, 0, 0));
        // The Excel button's behaviour comes from proforma_butt_excell_mouseAdapter alone.
        butt_excell.addMouseListener(new proforma_butt_excell_mouseAdapter(this));

        // jPanel1 is sized to the screen width and half the screen height plus 10, for example
        // 1920 by 550 on a 1080-pixel-high screen. Its children sit at absolute XYConstraints,
        // where -1 keeps the preferred size.
        jPanel1.setLayout(new XYLayout(x, y / 2 + 10));
        jPanel1.setBackground(Color.LIGHT_GRAY);

        // j shifts the left column: labels at x 10 and fields at x 210, then the totals and
        // remainders at y 300 and 340.
        int j = 40;

        jPanel1.add(jLabel8, new XYConstraints(50 - j, 20, -1, 30));
        jPanel1.add(txt_saheb_hes, new XYConstraints(250 - j, 20, 200, 31));
        jPanel1.add(txt_saheb_nam, new XYConstraints(50 - j, 60, 400, 31));

        jPanel1.add(jLabel2, new XYConstraints(50 - j, 100, -1, 30));
        jPanel1.add(txt_nam, new XYConstraints(250 - j, 100, 200, 30));

        jPanel1.add(jLabel9, new XYConstraints(50 - j, 140, -1, 30));
        jPanel1.add(txt_mabda, new XYConstraints(250 - j, 140, 200, 31));

        jPanel1.add(jLabel10, new XYConstraints(50 - j, 180, -1, 30));
        jPanel1.add(txt_vaset, new XYConstraints(250 - j, 180, 200, 31));

        jPanel1.add(jLabel_mag, new XYConstraints(50 - j, 220, -1, 30));
        jPanel1.add(txt_mag, new XYConstraints(250 - j, 220, 200, 31));

        jPanel1.add(jLabel11, new XYConstraints(50 - j, 260, -1, 30));
        jPanel1.add(txt_noe_pol, new XYConstraints(250 - j, 260, 200, 31));

        jPanel1.add(kol_pan, new XYConstraints(50 - j, 300, -1, -1));
        jPanel1.add(mandeh_pan, new XYConstraints(50 - j, 340, -1, -1));

        // Middle column, placed from pub_var.Scr_Size.width. With j at 265 on a 1920-pixel width,
        // labels start at 1055 and fields at 1235.
        j = 265;
        jPanel1.add(jLabel12, new XYConstraints(pub_var.Scr_Size.width - 600 - j, 20, -1, 31));
        jPanel1.add(txt_inv_no, new XYConstraints(pub_var.Scr_Size.width - 420 - j, 20, 230, 31));
        // The proforma Add+ and Show buttons sit at width-450, 1470 on a 1920-pixel screen, just
        // past the 230-pixel invoice number field.
        jPanel1.add(butt_add_aks_proform, new XYConstraints(pub_var.Scr_Size.width - 600 + 150, 15, -1, -1));
        jPanel1.add(butt_show_aks_proform, new XYConstraints(pub_var.Scr_Size.width - 600 + 150, 34, -1, -1));

        jPanel1.add(jLabel_inv_date, new XYConstraints(pub_var.Scr_Size.width - 600 - j, 60, -1, 30));
        jPanel1.add(txt_inv_date, new XYConstraints(pub_var.Scr_Size.width - 420 - j, 60, 230, 31));

        jPanel1.add(jLabel_valid_date, new XYConstraints(pub_var.Scr_Size.width - 600 - j, 100, -1, 30));
        jPanel1.add(txt_valid_date, new XYConstraints(pub_var.Scr_Size.width - 420 - j, 100, 230, 31));

        jPanel1.add(radio_pan, new XYConstraints(pub_var.Scr_Size.width - 600 - j, 150, -1, -1));

        // Group rows put the label at the right and the code field left of it, matching the
        // right-to-left text.
        jPanel1.add(jLabel5, new XYConstraints(pub_var.Scr_Size.width - 320 - j, 210, 130, 30));
        jPanel1.add(txt_goroh_bank, new XYConstraints(pub_var.Scr_Size.width - 400 - j, 210, 80, 31));

        jPanel1.add(jLabel_sar, new XYConstraints(pub_var.Scr_Size.width - 545 - j, 210, 130, 30));
        jPanel1.add(lbl_sar_goroh, new XYConstraints(pub_var.Scr_Size.width - 600 - j, 210, 80, 31));

        jPanel1.add(jLabel4, new XYConstraints(pub_var.Scr_Size.width - 320 - j, 250, 130, 30));
        jPanel1.add(txt_goroh, new XYConstraints(pub_var.Scr_Size.width - 400 - j, 250, 80, 31));

        jPanel1.add(lbl_goroh, new XYConstraints(pub_var.Scr_Size.width - 600 - j, 250, 190, 31));

        jPanel1.add(jLabel3, new XYConstraints(pub_var.Scr_Size.width - 320 - j, 290, 130, 30));
        jPanel1.add(txt_vahed, new XYConstraints(pub_var.Scr_Size.width - 400 - j, 290, 80, 31));

        // bank documents
        jPanel1.add(butt_sabt_khareji, new XYConstraints(pub_var.Scr_Size.width - 600 + 170 + 280, 160, -1, 31));
        // The two percent labels sit left of their document buttons at the same heights, 160 and
        // 200.
        jPanel1.add(jLabel_evid_kharj, new XYConstraints(pub_var.Scr_Size.width - 600 + 25 + 220, 160, 200, -1));

        jPanel1.add(butt_sabt_dakheli, new XYConstraints(pub_var.Scr_Size.width - 600 + 170 + 280, 200, -1, 31));
        jPanel1.add(jLabel_evid_dakhel, new XYConstraints(pub_var.Scr_Size.width - 600 + 25 + 220, 200, 200, -1));

        // A j of -240 moves the right-hand column further right: jLabel_parva lands at width-360,
        // which is 1560 on a 1920-pixel screen.
        j = -240;

        jPanel1.add(jLabel_parva, new XYConstraints(pub_var.Scr_Size.width - 600 - j, 20, -1, 31));
        jPanel1.add(txt_parvan_no, new XYConstraints(pub_var.Scr_Size.width - 400 - j - 20, 20, 160, 31));

        jPanel1.add(butt_sabt_sef, new XYConstraints(pub_var.Scr_Size.width - 350 - j, 60, -1, 31));

        jPanel1.add(butt_add_aks_sabt_sef, new XYConstraints(pub_var.Scr_Size.width - 600 + 206 + 255, 57, -1, -1));
        jPanel1.add(butt_show_aks_sabt_sef, new XYConstraints(pub_var.Scr_Size.width - 600 + 206 + 255, 76, -1, -1));

        jPanel1.add(butt_sodor_name, new XYConstraints(pub_var.Scr_Size.width - 465 - j, 60, -1, 31));

        jPanel1.add(butt_takhsis_arz, new XYConstraints(pub_var.Scr_Size.width - 600 - j, 60, -1, 31));

        jPanel1.add(butt_arz_bank, new XYConstraints(pub_var.Scr_Size.width - 600 - j, 100, 160, 31));
        jPanel1.add(butt_arz_saraf, new XYConstraints(pub_var.Scr_Size.width - 600 - j + 180, 100, 160, 31));

        jPanel1.add(butt_excell, new XYConstraints(pub_var.Scr_Size.width - 600 - j + 160, 350, -1, -1));

        // The table goes inside the scroll pane's viewport, whose dark blue shows below the last
        // row.
        tableScrollPane1.getViewport().add(jdbTable1);
        tableScrollPane1.getViewport().setBackground(Color.blue.darker().darker());
        in_ted.setOpaque(true);
        in_ted.setFont(pub_var.adad23);
        in_ted.setPreferredSize(new Dimension(300, 30));
        in_ted.setForeground(Color.black);
        in_ted.setBackground(Color.orange.darker());
        in_ted.setHorizontalAlignment(SwingConstants.RIGHT);
        in_ted.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));

        in_mab.setOpaque(true);
        in_mab.setFont(pub_var.adad23);
        in_mab.setPreferredSize(new Dimension(300, 30));
        in_mab.setForeground(Color.black);
        in_mab.setBackground(Color.orange.darker());
        in_mab.setHorizontalAlignment(SwingConstants.RIGHT);
        in_mab.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));

        in_vaz.setOpaque(true);
        in_vaz.setFont(pub_var.adad23);
        in_vaz.setPreferredSize(new Dimension(300, 30));
        in_vaz.setForeground(Color.black);
        in_vaz.setBackground(Color.orange.darker());
        in_vaz.setHorizontalAlignment(SwingConstants.RIGHT);
        in_vaz.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));

        in_tar.setOpaque(true);
        in_tar.setFont(pub_var.adad21);
        in_tar.setPreferredSize(new Dimension(300, 30));
        in_tar.setForeground(Color.black);
        in_tar.setBackground(Color.orange.darker());
        in_tar.setHorizontalAlignment(SwingConstants.RIGHT);
        in_tar.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));

        in_ham.setOpaque(true);
        in_ham.setFont(pub_var.adad21);
        in_ham.setPreferredSize(new Dimension(300, 30));
        in_ham.setForeground(Color.black);
        in_ham.setBackground(Color.orange.darker());
        in_ham.setHorizontalAlignment(SwingConstants.RIGHT);
        in_ham.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));

        x = (int) java.awt.Toolkit.getDefaultToolkit().getScreenSize().getWidth();
        y = (int) java.awt.Toolkit.getDefaultToolkit().getScreenSize().getHeight();

        // jPanel2 is one fifteenth of the screen height, 72 pixels on a 1080 screen. Cancel and
        // Save sit at the left and the five sum labels are placed from the right edge.
        jPanel2.setLayout(new XYLayout(x, y / 15));
        jPanel2.setBackground(Color.LIGHT_GRAY);

        jPanel2.add(butt_enseraf, new XYConstraints(10, 10, -1, 32));
        jPanel2.add(butt_sabt, new XYConstraints(150, 10, -1, 32));

        jPanel2.add(in_vaz, new XYConstraints(pub_var.Scr_Size.width - 1060, 10, 110, 32));

        jPanel2.add(in_ted, new XYConstraints(pub_var.Scr_Size.width - 875, 10, 100, 32));
        jPanel2.add(in_mab, new XYConstraints(pub_var.Scr_Size.width - 700, 10, 120, 32));

        jPanel2.add(in_tar, new XYConstraints(pub_var.Scr_Size.width - 300, 10, 140, 32));

        jPanel2.add(in_ham, new XYConstraints(pub_var.Scr_Size.width - 150, 10, 110, 32));

        // Header on top, table in the centre taking the remaining height, sums and buttons at the
        // bottom.
        getContentPane().add(jPanel1, BorderLayout.NORTH);
        getContentPane().add(tableScrollPane1, BorderLayout.CENTER);
        getContentPane().add(jPanel2, BorderLayout.SOUTH);

        // Enter moves to the next input
        txt_saheb_hes.addKeyListener(
                new java.awt.event.KeyAdapter() {

                    public void keyPressed(KeyEvent e) {
                        if (e.getKeyCode() == KeyEvent.VK_ENTER) {
                            txt_nam.requestFocus();
                        }
                    }
                });
        // Each field also gets a proforma_*_keyAdapter, added after its Enter handler; fields with
        // no inline handler, such as txt_nam, rely on that adapter alone.
        txt_saheb_hes.addKeyListener(new proforma_txt_saheb_hes_keyAdapter(this));
        txt_nam.addKeyListener(new proforma_txt_nam_keyAdapter(this));
        txt_mabda.addKeyListener(
                new java.awt.event.KeyAdapter() {

                    public void keyPressed(KeyEvent e) {
                        if (e.getKeyCode() == KeyEvent.VK_ENTER) {
                            txt_vaset.requestFocus();
                        }
                    }
                });
        txt_mabda.addKeyListener(new proforma_txt_mabda_keyAdapter(this));
        txt_vaset.addKeyListener(
                new java.awt.event.KeyAdapter() {

                    public void keyPressed(KeyEvent e) {
                        if (e.getKeyCode() == KeyEvent.VK_ENTER) {
                            txt_mag.requestFocus();
                        }
                    }
                });
        txt_vaset.addKeyListener(new proforma_txt_vaset_keyAdapter(this));
        txt_mag.addKeyListener(
                new java.awt.event.KeyAdapter() {

                    public void keyPressed(KeyEvent e) {
                        if (e.getKeyCode() == KeyEvent.VK_ENTER) {
                            txt_noe_pol.requestFocus();
                        }
                    }
                });
        txt_mag.addKeyListener(new proforma_txt_mag_keyAdapter(this));
        txt_noe_pol.addKeyListener(
                new java.awt.event.KeyAdapter() {

                    public void keyPressed(KeyEvent e) {
                        if (e.getKeyCode() == KeyEvent.VK_ENTER) {
                            txt_inv_no.requestFocus();
                        }
                    }
                });
        txt_noe_pol.addKeyListener(new proforma_txt_noe_pol_keyAdapter(this));
        txt_inv_no.addKeyListener(
                new java.awt.event.KeyAdapter() {

                    public void keyPressed(KeyEvent e) {
                        if (e.getKeyCode() == KeyEvent.VK_ENTER) {
                            txt_inv_date.requestFocus();
                        }
                    }
                });
        txt_inv_no.addKeyListener(new proforma_txt_inv_no_keyAdapter(this));
        txt_inv_date.addKeyListener(new proforma_txt_inv_date_keyAdapter(this));
        txt_valid_date.addKeyListener(new proforma_txt_valid_date_keyAdapter(this));
        // Key events on the radio panel itself go to their own adapter.
        radio_pan.addKeyListener(new proforma_radio_pan_keyAdapter(this));
        // Enter on any of the three radio buttons moves to the bank group field.
        banki.addKeyListener(
                new java.awt.event.KeyAdapter() {

                    public void keyPressed(KeyEvent e) {
                        if (e.getKeyCode() == KeyEvent.VK_ENTER) {
                            txt_goroh_bank.requestFocus();
                        }
                    }
                });
        banki.addKeyListener(new proforma_banki_keyAdapter(this));
        nimai.addKeyListener(
                new java.awt.event.KeyAdapter() {

                    public void keyPressed(KeyEvent e) {
                        if (e.getKeyCode() == KeyEvent.VK_ENTER) {
                            txt_goroh_bank.requestFocus();
                        }
                    }
                });
        nimai.addKeyListener(new proforma_nimai_keyAdapter(this));
        azad.addKeyListener(
                new java.awt.event.KeyAdapter() {

                    public void keyPressed(KeyEvent e) {
                        if (e.getKeyCode() == KeyEvent.VK_ENTER) {
                            txt_goroh_bank.requestFocus();
                        }
                    }
                });
        azad.addKeyListener(new proforma_azad_keyAdapter(this));
        txt_goroh_bank.addKeyListener(
                new java.awt.event.KeyAdapter() {

                    public void keyPressed(KeyEvent e) {
                        if (e.getKeyCode() == KeyEvent.VK_ENTER) {
                            // From the bank group, Enter moves to lbl_sar_goroh, the head-group
                            // text field.
                            lbl_sar_goroh.requestFocus();
                        }
                    }
                });
        txt_goroh_bank.addKeyListener(new proforma_txt_goroh_bank_keyAdapter(this));
        lbl_sar_goroh.addKeyListener(new proforma_lbl_sar_goroh_keyAdapter(this));
        txt_goroh.addKeyListener(
                new java.awt.event.KeyAdapter() {

                    public void keyPressed(KeyEvent e) {
                        if (e.getKeyCode() == KeyEvent.VK_ENTER) {
                            txt_vahed.requestFocus();
                        }
                    }
                });
        txt_goroh.addKeyListener(new proforma_txt_goroh_keyAdapter(this));
        txt_vahed.addKeyListener(new proforma_txt_vahed_keyAdapter(this));
        txt_kol_ted.addKeyListener(new proforma_txt_kol_ted_keyAdapter(this));
        txt_kol_vazn.addKeyListener(new proforma_txt_kol_vazn_keyAdapter(this));
        txt_kol_mab.addKeyListener(
                new java.awt.event.KeyAdapter() {

                    public void keyPressed(KeyEvent e) {
                        if (e.getKeyCode() == KeyEvent.VK_ENTER) {
                            // Enter on the total amount jumps to the file number field, and from
                            // there through the five order buttons to the table.
                            txt_parvan_no.requestFocus();
                        }
                    }
                });
        txt_kol_mab.addKeyListener(new proforma_txt_kol_mab_keyAdapter(this));
        txt_parvan_no.addKeyListener(
                new java.awt.event.KeyAdapter() {

                    public void keyPressed(KeyEvent e) {
                        if (e.getKeyCode() == KeyEvent.VK_ENTER) {
                            butt_sabt_sef.requestFocus();
                        }
                    }
                });
        txt_parvan_no.addKeyListener(new proforma_txt_parvan_no_keyAdapter(this));

        // The order buttons get mouse handlers only when pub_var.bala_jadval_item is true; their
        // Enter chain is added either way.
        if (pub_var.bala_jadval_item) {
            butt_sabt_sef.addMouseListener(new proforma_butt_sabt_sef_mouseAdapter(this));
        }
        butt_sabt_sef.addKeyListener(
                new java.awt.event.KeyAdapter() {

                    public void keyPressed(KeyEvent e) {
                        if (e.getKeyCode() == KeyEvent.VK_ENTER) {
                            butt_sodor_name.requestFocus();
                        }
                    }
                });
        butt_sabt_sef.addKeyListener(new proforma_butt_sabt_sef_keyAdapter(this));
        if (pub_var.bala_jadval_item) {
            butt_sodor_name.addMouseListener(new proforma_butt_sodor_name_mouseAdapter(this));
        }
        butt_sodor_name.addKeyListener(
                new java.awt.event.KeyAdapter() {

                    public void keyPressed(KeyEvent e) {
                        if (e.getKeyCode() == KeyEvent.VK_ENTER) {
                            butt_takhsis_arz.requestFocus();
                        }
                    }
                });
        butt_sodor_name.addKeyListener(new proforma_butt_sodor_name_keyAdapter(this));
        butt_takhsis_arz.addKeyListener(
                new java.awt.event.KeyAdapter() {

                    public void keyPressed(KeyEvent e) {
                        if (e.getKeyCode() == KeyEvent.VK_ENTER) {
                            butt_arz_bank.requestFocus();
                        }
                    }
                });
        butt_takhsis_arz.addKeyListener(new proforma_butt_takhsis_arz_keyAdapter(this));
        if (pub_var.bala_jadval_item) {
            butt_takhsis_arz.addMouseListener(new proforma_butt_takhsis_arz_mouseAdapter(this));
        }
        butt_arz_bank.addKeyListener(
                new java.awt.event.KeyAdapter() {

                    public void keyPressed(KeyEvent e) {
                        if (e.getKeyCode() == KeyEvent.VK_ENTER) {
                            butt_arz_saraf.requestFocus();
                        }
                    }
                });
        butt_arz_bank.addKeyListener(new proforma_butt_arz_bank_keyAdapter(this));
        if (pub_var.bala_jadval_item) {
            butt_arz_bank.addMouseListener(new java.awt.event.MouseAdapter() {
                public void mouseClicked(MouseEvent e) {
                    // An empty moin_name on the current row marks a form not yet saved, so the
                    // bank payment dialog is refused with a message.
                    if (queryDataSet1.getString("moin_name").trim().length() == 0) {
                        JOptionPane.showMessageDialog(null, "ابتدا فرم را ثبت نموده سپس اقدام به این عمل نمائید");
                    } else {
                        // The payment dialog gets the button text plus G and tmoin as its title,
                        // along with the kol, the moin and the live dataset.
                        show_centred(new proform_par_arz_bank(null, butt_arz_bank.getText() + "  G" + tmoin, true, kol_cod, tmoin, queryDataSet1));
                    }
                }
            });
        }
        butt_arz_saraf.addKeyListener(
                new java.awt.event.KeyAdapter() {

                    public void keyPressed(KeyEvent e) {
                        if (e.getKeyCode() == KeyEvent.VK_ENTER) {
                            jdbTable1.requestFocus();
                        }
                    }
                });
        if (pub_var.bala_jadval_item) {
            butt_arz_saraf.addMouseListener(new java.awt.event.MouseAdapter() {
                public void mouseClicked(MouseEvent e) {
                    // Same saved-form guard before the exchange payment dialog.
                    if (queryDataSet1.getString("moin_name").trim().length() == 0) {
                        JOptionPane.showMessageDialog(null, "ابتدا فرم را ثبت نموده سپس اقدام به این عمل نمائید");
                    } else {
                        show_centred(new proform_par_arz_sarraf(null, butt_arz_saraf.getText() + "  G" + tmoin, true, kol_cod, tmoin, queryDataSet1));
                    }
                }
            });
        }
        // The document buttons use the same saved-form guard and open evid with 1 for foreign and
        // 2 for domestic documents.
        if (pub_var.sabt_madarek_khareji) {
            butt_sabt_khareji.addMouseListener(new java.awt.event.MouseAdapter() {
                public void mouseClicked(MouseEvent e) {
                    if (queryDataSet1.getString("moin_name").trim().length() == 0) {
                        JOptionPane.showMessageDialog(null, "ابتدا فرم را ثبت نموده سپس اقدام به این عمل نمائید");
                    } else {
                        show_centred(evid(1));
                    }
                }
            });
        }
        if (pub_var.sabt_madarek_khareji) {
            // Their Enter chain exists only under the same flags: foreign moves to domestic, and
            // domestic moves to the table.
            butt_sabt_khareji.addKeyListener(
                    new java.awt.event.KeyAdapter() {

                        public void keyPressed(KeyEvent e) {
                            if (e.getKeyCode() == KeyEvent.VK_ENTER) {
                                butt_sabt_dakheli.requestFocus();
                            }
                        }
                    });
        }
        if (pub_var.sabt_madarek_dakheli) {
            butt_sabt_dakheli.addMouseListener(new java.awt.event.MouseAdapter() {
                public void mouseClicked(MouseEvent e) {
                    if (queryDataSet1.getString("moin_name").trim().length() == 0) {
                        JOptionPane.showMessageDialog(null, "ابتدا فرم را ثبت نموده سپس اقدام به این عمل نمائید");
                    } else {
                        show_centred(evid(2));
                    }
                }
            });
        }
        if (pub_var.sabt_madarek_dakheli) {
            butt_sabt_dakheli.addKeyListener(
                    new java.awt.event.KeyAdapter() {

                        public void keyPressed(KeyEvent e) {
                            if (e.getKeyCode() == KeyEvent.VK_ENTER) {
                                jdbTable1.requestFocus();
                            }
                        }
                    });
        }

        // table editors of the item columns
        if (!pub_var.left_of_below_jadval) {
            // With the flag false, the editors of the six item columns become non-editable and
            // invisible, so typing into those cells changes nothing.
            tf_kala.setEditable(false);
            tf_kala.setVisible(false);
            tf_pkala.setEditable(false);
            tf_pkala.setVisible(false);
            tf_gkala.setEditable(false);
            tf_gkala.setVisible(false);
            tf_vkala.setEditable(false);
            tf_vkala.setVisible(false);
            tf_tkala.setEditable(false);
            tf_tkala.setVisible(false);
            tf_fikala.setEditable(false);
            tf_fikala.setVisible(false);
        }

        // table editors of the bill of lading columns
        if (!pub_var.right_of_below_jadval) {
            // The same applies to the three bill-of-lading columns under
            // pub_var.right_of_below_jadval, the flag that also decides whether the cost cells
            // open their dialogs.
            tf_bl_nom.setEditable(false);
            tf_bl_nom.setVisible(false);
            tf_bl_pl.setEditable(false);
            tf_bl_pl.setVisible(false);
            tf_bl_dt.setEditable(false);
            tf_bl_dt.setVisible(false);
        }

        // header fields above the table
        if (!pub_var.bala_jadval_item) {
            // With pub_var.bala_jadval_item false, the radio buttons are disabled and the header
            // and total fields read-only, so a save writes back the values that were loaded.
            radio_pan.setEnabled(false);

            banki.setEnabled(false);
            nimai.setEnabled(false);
            azad.setEnabled(false);
            txt_mandeh_ted.setEditable(false);
            txt_mandeh_vazn.setEditable(false);
            txt_mandeh_mab.setEditable(false);
            lbl_sar_goroh.setEditable(false);
            txt_goroh.setEditable(false);
            txt_kol_vazn.setEditable(false);
            txt_saheb_hes.setEditable(false);
            txt_nam.setEditable(false);
            txt_mabda.setEditable(false);
            txt_vaset.setEditable(false);
            txt_mag.setEditable(false);
            txt_noe_pol.setEditable(false);
            txt_inv_no.setEditable(false);
            txt_inv_date.setEditable(false);
            txt_valid_date.setEditable(false);
            txt_goroh_bank.setEditable(false);
            lbl_sar_goroh.setEditable(false);
            txt_goroh.setEditable(false);
            txt_vahed.setEditable(false);
            txt_kol_ted.setEditable(false);
            txt_kol_vazn.setEditable(false);
            txt_kol_mab.setEditable(false);
            txt_parvan_no.setEditable(false);
        }

        // Closing from the window frame goes through exit_proc(-1) like Cancel, which skips the
        // database writes but still sets the pub_var fields and disposes the dialog.
        inee.addWindowListener(
                new java.awt.event.WindowAdapter() {

                    public void windowClosing(WindowEvent e) {
                        exit_proc(-1);
                    }
                });

        butt_sabt.addActionListener(
                new ActionListener() {

                    // Save: test_aghlam sets sw, and only a passing check calls exit_proc(0);
                    // otherwise the dialog stays open with item_no set to 20.
                    public void actionPerformed(ActionEvent e) {
                        sw = false;
                        test_aghlam();
                        if (sw) {
                            exit_proc(0);
                        } else {
                            item_no = 20;
                        }
                    }
                });

        butt_enseraf.addActionListener(
                new ActionListener() {

                    public void actionPerformed(ActionEvent e) {
                        exit_proc(-1);
                    }
                });

        // Clicking a column header recomputes the sums and remainders.
        jdbTable1.getTableHeader().addMouseListener(
                new java.awt.event.MouseAdapter() {

                    public void mouseClicked(MouseEvent e) {
                        set_tah_jam();
                    }
                });

        tableScrollPane1.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);

        jdbTable1.setOpaque(true);
        tableScrollPane1.setOpaque(true);
        jPanel1.setOpaque(true);
        jPanel2.setOpaque(true);
        tableScrollPane1.setOpaque(true);

        // First fill of the sums and remainders. A total field that does not parse makes this
        // throw into the constructor's catch.
        set_tah_jam();
    }

    /**
     * One-based substring of tol characters starting at position beg. substr("ABCDEF", 2, 3) takes
     * indexes 1 to 3 and returns BCD; a range past the end throws StringIndexOutOfBoundsException.
     */
    static String substr(String in, int beg, int tol) {
        return in.substring(beg - 1, beg + tol - 1);
    }

    /**
     * Renders text columns right-to-left in a text field. The single field is restyled and
     * returned for every cell of its column.
     */
    public class PersianRender implements TableCellRenderer {

        JTextField n_lable;

        public PersianRender(JTextField in_lable) {
            n_lable = in_lable;
            n_lable.setFont(pub_var.times_plain20);
            n_lable.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
            n_lable.setBorder(BorderFactory.createBevelBorder(-1, pub_var.sefid, pub_var.sefid, pub_var.sefid, pub_var.sefid));
        }

        public Component getTableCellRendererComponent(JTable table, Object val, boolean isSelected, boolean hasFocus, int row, int column) {
            // Null values show as three spaces.
            if (val == null || val.toString() == null) {
                n_lable.setText("   ");
            } else {
                n_lable.setText(val.toString());
            }
            // Painting a selected cell records its row in rowno, and a focused cell also records
            // its column in colno, so both follow the last selected cell painted. Focused cells
            // are dark orange, other selected cells pub_var.abi_brith and the rest abi, all with
            // white text.
            if (isSelected) {
                rowno = row;
                if (hasFocus) {
                    colno = column;
                    n_lable.setForeground(Color.white);
                    n_lable.setBackground(Color.orange.darker());
                } else {
                    n_lable.setForeground(Color.white);
                    n_lable.setBackground(pub_var.abi_brith);
                }
            } else {
                n_lable.setForeground(Color.white);
                n_lable.setBackground(abi);
            }
            return n_lable;
        }
    }

    /**
     * Right-aligned numeric renderer in a 24-point font.
     */
    public class NumberRender implements TableCellRenderer {

        JLabel d_lable;

        public NumberRender(JLabel in_lable) {
            d_lable = in_lable;
            d_lable.setOpaque(true);
            d_lable.setFont(pub_var.nazanin.deriveFont(24f));
            d_lable.setHorizontalAlignment(SwingConstants.RIGHT);
        }

        public Component getTableCellRendererComponent(JTable table, Object val, boolean isSelected, boolean hasFocus, int row, int column) {
            if (val == null || val.toString() == null) {
                d_lable.setText("   ");
            } else {
                d_lable.setText(val.toString());
            }
            // Non-blank text is parsed as a double and reformatted with nf: 1234.5 becomes 1,234.5
            // under a comma-grouping locale. NumberFormat keeps at most three fraction digits by
            // default, so 0.12345 shows as 0.123. Text that is not a number throws
            // NumberFormatException.
            if (d_lable.getText().toString().trim().length() != 0) {
                d_lable.setText(nf.format(Double.valueOf(d_lable.getText())));
            }
            // Colours and the rowno and colno side effects are the same as in PersianRender.
            if (isSelected) {
                rowno = row;
                if (hasFocus) {
                    colno = column;
                    d_lable.setForeground(Color.white);
                    d_lable.setBackground(Color.orange.darker());
                } else {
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
     * Same as NumberRender but with a 22-point font; the amount column uses it.
     */
    public class NumberRender_riz implements TableCellRenderer {

        JLabel d_lable;

        public NumberRender_riz(JLabel in_lable) {
            d_lable = in_lable;
            d_lable.setOpaque(true);
            d_lable.setFont(pub_var.nazanin.deriveFont(22f));
            d_lable.setHorizontalAlignment(SwingConstants.RIGHT);
        }

        public Component getTableCellRendererComponent(JTable table, Object val, boolean isSelected, boolean hasFocus, int row, int column) {

            if (val == null || val.toString() == null) {
                d_lable.setText("   ");
            } else {
                d_lable.setText(val.toString());
            }
            if (d_lable.getText().toString().trim().length() != 0) {
                d_lable.setText(nf.format(Double.valueOf(d_lable.getText())));
            }
            if (isSelected) {
                rowno = row;
                if (hasFocus) {
                    colno = column;
                    d_lable.setForeground(Color.white);
                    d_lable.setBackground(Color.orange.darker());
                } else {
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
     * Centred plain text with no number formatting, for the bill number and date columns.
     */
    public class english_render implements TableCellRenderer {

        JLabel e_lable;

        public english_render(JLabel en_lable) {
            e_lable = en_lable;
            e_lable.setOpaque(true);
            e_lable.setFont(pub_var.times_bold16);
            e_lable.setHorizontalAlignment(SwingConstants.CENTER);
        }

        public Component getTableCellRendererComponent(JTable table, Object val, boolean isSelected, boolean hasFocus, int row, int column) {
            if (val == null || val.toString() == null) {
                e_lable.setText("    ");
            } else {
                e_lable.setText(val.toString());
            }

            if (isSelected) {
                rowno = row;
                if (hasFocus) {
                    colno = column;
                    e_lable.setForeground(Color.white);
                    e_lable.setBackground(Color.orange.darker());
                } else {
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
     * Paints the two cost columns as raised buttons showing the value formatted with nf.
     */
    public class icon_render implements TableCellRenderer {

        JButton e_lable;

        public icon_render(JButton en_lable) {
            e_lable = en_lable;
            e_lable.setOpaque(true);
            e_lable.setFont(pub_var.adad18);
            e_lable.setHorizontalAlignment(SwingConstants.CENTER);
            e_lable.setBorder(javax.swing.BorderFactory.createRaisedBevelBorder());
        }

        public Component getTableCellRendererComponent(JTable table, Object val, boolean isSelected, boolean hasFocus, int row, int column) {
            // Null shows a single space. Any other value is trimmed and parsed with new
            // BigDecimal, which throws on non-numeric text.
            if (val == null || val.toString() == null) {
                e_lable.setText(" ");
            } else {
                e_lable.setText(nf.format(new BigDecimal(val.toString().trim())));
            }
            // A selected cell without focus turns a darker cyan here, not pub_var.abi_brith.
            if (isSelected) {
                rowno = row;
                if (hasFocus) {
                    colno = column;
                    e_lable.setForeground(Color.white);
                    e_lable.setBackground(Color.orange.darker());
                } else {
                    e_lable.setForeground(Color.white);
                    e_lable.setBackground(Color.cyan.darker());
                }
            } else {
                e_lable.setForeground(Color.white);
                e_lable.setBackground(abi);

            }
            return e_lable;
        }
    }

    /**
     * Sums five columns over all rows, shows them in the bottom labels, and sets each remainder to
     * the entered total minus its sum. The dataset position is restored afterwards. It is called
     * at the end of jbInit and on a header click.
     */
    public void set_tah_jam() {
        // With no rows, the labels and remainders keep their previous text.
        if ( queryDataSet1.getRowCount()==0) return ;
        v_ted = BigDecimal.ZERO;
        v_mab = BigDecimal.ZERO;
        v_vaz = BigDecimal.ZERO;
        v_tar = BigDecimal.ZERO;
        v_ham = BigDecimal.ZERO;
        // Saves the current row index so that walking the rows does not lose the user's place.
        int r = queryDataSet1.row();
        queryDataSet1.first();
        // Walks every row from the first while in bounds, adding each column's value to its sum.
        while (queryDataSet1.inBounds()) {
            v_ted = v_ted.add(queryDataSet1.getBigDecimal("tedad"));
            v_mab = v_mab.add(queryDataSet1.getBigDecimal("mablagh"));
            v_vaz = v_vaz.add(queryDataSet1.getBigDecimal("vazn"));
            v_tar = v_tar.add(queryDataSet1.getBigDecimal("tarkhis_mab"));
            v_ham = v_ham.add(queryDataSet1.getBigDecimal("haml_mab"));

            queryDataSet1.next();
        }
        in_ted.setText(nf.format(v_ted));
        in_vaz.setText(nf.format(v_vaz));
        in_mab.setText(nf.format(v_mab));
        in_ham.setText(nf.format(v_ham));
        in_tar.setText(nf.format(v_tar));

        // Entered totals are parsed after pub_var.remove_kama. Text that does not parse throws
        // NumberFormatException to the caller.
        kol_ted = new BigDecimal(pub_var.remove_kama(txt_kol_ted.getText()).trim());
        kol_vaz = new BigDecimal(pub_var.remove_kama(txt_kol_vazn.getText()).trim());
        kol_mab = new BigDecimal(pub_var.remove_kama(txt_kol_mab.getText()).trim());
        // Remainder is total plus the negated sum. A total net weight of 1,000 with line weights
        // 400 and 250 shows 350; a negative result means the lines exceed the total.
        txt_mandeh_ted.setText(nf.format(kol_ted.add(v_ted.negate())));
        txt_mandeh_vazn.setText(nf.format(kol_vaz.add(v_vaz.negate())));
        txt_mandeh_mab.setText(nf.format(kol_mab.add(v_mab.negate())));
        jdbTable1.requestFocus(true);
        // goToRow returns to the saved index, because the loop left the dataset past its last row.
        queryDataSet1.goToRow(r);
        jdbTable1.repaint();
    }

    /**
     * Inserts a line before the current row with a new row_id, the proforma keys, the seller
     * fields and zero numbers, then selects its first column. Nothing is saved until exit_proc.
     */
    protected void add_befo(KeyEvent e) {
        queryDataSet1.insertRow(true);
        queryDataSet1.setInt("row_id", def.def_proform());
        queryDataSet1.setInt("kol", kol_cod);
        queryDataSet1.setInt("factno", vfactno);
        queryDataSet1.setString("saheb_hes", txt_saheb_hes.getText());
        queryDataSet1.setString("saheb_nam", txt_saheb_nam.getText().trim());
        queryDataSet1.setBigDecimal("vazn", BigDecimal.ZERO);
        queryDataSet1.setBigDecimal("tedad", BigDecimal.ZERO);
        queryDataSet1.setBigDecimal("fi", BigDecimal.ZERO);
        queryDataSet1.setBigDecimal("mablagh", BigDecimal.ZERO);

        jdbTable1.changeSelection(queryDataSet1.row(), 0, false, true);
        send_f2 = true;
        // Changes the key code of the event being dispatched to F2, so listeners called after this
        // one see F2 instead of Insert.
        e.setKeyCode(KeyEvent.VK_F2);

    }

    /**
     * Appends a line after the last row with the same defaults as add_befo. item_no becomes 10 and
     * the event's key code becomes F2.
     */
    protected void add_end(KeyEvent e) {
        queryDataSet1.last();
        queryDataSet1.insertRow(false);
        queryDataSet1.setInt("row_id", def.def_proform());
        queryDataSet1.setInt("kol", kol_cod);
        queryDataSet1.setInt("factno", vfactno);
        queryDataSet1.setString("saheb_hes", txt_saheb_hes.getText());
        queryDataSet1.setString("saheb_nam", txt_saheb_nam.getText().trim());

        queryDataSet1.setBigDecimal("vazn", BigDecimal.ZERO);
        queryDataSet1.setBigDecimal("tedad", BigDecimal.ZERO);
        queryDataSet1.setBigDecimal("fi", BigDecimal.ZERO);
        queryDataSet1.setBigDecimal("mablagh", BigDecimal.ZERO);

        item_no = 10;
        e.setKeyCode(KeyEvent.VK_F2);
        send_f2 = true;
        jdbTable1.changeSelection(queryDataSet1.row(), 0, false, true);
    }

    /**
     * Deletes the current row from the dataset and moves the selection to the row that becomes
     * current. The deletion reaches the database on the next saveChanges.
     */
    protected void del_art(KeyEvent e) {
        int row = 0;
        row = (queryDataSet1.row());
        jdbTable1.changeSelection(queryDataSet1.row(), 0, false, true);
        queryDataSet1.deleteRow();
        row = (queryDataSet1.row());
        item_no = 10;
        jdbTable1.changeSelection(queryDataSet1.row(), 0, false, true);
    }

    /**
     * Checks the four required header fields: currency, goods name, goods group and unit, in that
     * order. Every blank one shows its own message, so a form with two blanks shows two messages,
     * and any blank leaves sw false.
     */
    void test_aghlam() {
        sw = true;

        if (txt_noe_pol.getText().trim().length() == 0) {
            sw = false;
            JOptionPane.showMessageDialog(null, "نوع ارز تعریف نشده");
        }
        if (txt_nam.getText().trim().length() == 0) {
            JOptionPane.showMessageDialog(null, "  نام کالا تعریف نشده");
            sw = false;
        }
        if (txt_goroh.getText().trim().length() == 0) {
            JOptionPane.showMessageDialog(null, "   گروه کالا تعریف نشده");
            sw = false;
        }

        if (txt_vahed.getText().trim().length() == 0) {
            JOptionPane.showMessageDialog(null, "   واحد کالا تعریف نشده");
            sw = false;
        }

        if (queryDataSet1.rowCount() <= 1 && queryDataSet1.getBigDecimal("tedad").intValue() == 0) {
        }
    }

    // runs an update with its text values bound as parameters
    private void execute_sql(String sql, String... values) throws SQLException {
        // Values bind in order to placeholders 1, 2 and so on as strings. The statement is closed
        // in finally whether executeUpdate succeeds or throws, and any SQLException goes to the
        // caller.
        PreparedStatement ps = pub_var.conn_data.prepareStatement(sql);
        try {
            for (int i = 0; i < values.length; i++) {
                ps.setString(i + 1, values[i]);
            }
            ps.executeUpdate();
        } finally {
            ps.close();
        }
    }

    /**
     * kodom 0 saves in six parts. Each part catches its own error, shows it with a part number and
     * goes on to the next part. Any other value skips straight to the end. Both paths then copy
     * header values into pub_var fields and dispose the dialog.
     */
    final void exit_proc(int kodom) {

        int x = 0;

        if (kodom == 0) {
            // A non-modal wait dialog. update(getGraphics()) paints it at once, because the save
            // runs on the event thread without returning to the event loop.
            JDialog pw = new please_wait(null, "( در حال ثبت اطلاعات )", false);

            pw.setVisible(true);
            pw.update(pw.getGraphics());

            try {
                // Copies the order-step columns of the first row into the others before
                // zero-quantity lines are dropped.
                if (queryDataSet1.rowCount() > 1) {
                    write_first_line_to_all_line_data();
                }

                // Lines whose quantity is zero are dropped, loaded ones included; the last row
                // stays, so a proforma of one empty line keeps its row_id and fields.
                queryDataSet1.first();
                // After a delete the loop tests whichever row becomes current, so only a kept row
                // calls next. With quantities 0, 5 and 0, the first line goes, 5 stays and the
                // last zero line goes, leaving one row.
                while (queryDataSet1.inBounds()) {
                    if (queryDataSet1.rowCount() > 1 && queryDataSet1.getBigDecimal("tedad").signum() == 0) {
                        queryDataSet1.deleteRow();
                    } else {
                        queryDataSet1.next();
                    }
                }
                // Puts back a placeholder line with zero numbers if no row is left.
                if ( queryDataSet1.rowCount()==0) {
                    queryDataSet1.insertRow(false);
                    queryDataSet1.setInt("row_id", def.def_proform());
                    queryDataSet1.setInt("kol", kol_cod);
                    queryDataSet1.setInt("factno", vfactno);
                    queryDataSet1.setString("saheb_hes", txt_saheb_hes.getText());
                    queryDataSet1.setString("saheb_nam", txt_saheb_nam.getText().trim());
                    queryDataSet1.setBigDecimal("vazn", BigDecimal.ZERO);
                    queryDataSet1.setBigDecimal("tedad", BigDecimal.ZERO);
                    queryDataSet1.setBigDecimal("fi", BigDecimal.ZERO);
                    queryDataSet1.setBigDecimal("mablagh", BigDecimal.ZERO);
                }

            } catch (Exception ex1) {
                pw.dispose();
                JOptionPane.showMessageDialog(null, "part1 = " + ex1.getMessage());
            }

            try {

                // Writes the header fields into every row, so each proform row of this proforma
                // carries the same header; saveChanges then stores all inserts, edits and deletes
                // together.
                queryDataSet1.first();
                while (queryDataSet1.inBounds()) {
                    pw.update(pw.getGraphics());

                    queryDataSet1.setInt("kol", kol_cod);
                    queryDataSet1.setInt("factno", vfactno);
                    queryDataSet1.setString("factdate", txt_valid_date.getText());

                    // noe_bank takes 1, 2 or 3 from whichever radio button is selected.
                    if (banki.isSelected()) {
                        queryDataSet1.setInt("noe_bank", 1);
                    }
                    if (nimai.isSelected()) {
                        queryDataSet1.setInt("noe_bank", 2);
                    }
                    if (azad.isSelected()) {
                        queryDataSet1.setInt("noe_bank", 3);
                    }

                    queryDataSet1.setString("moin_name", txt_nam.getText());
                    queryDataSet1.setString("vahed", txt_vahed.getText());

                    // Integer.valueOf on these three fields throws if any of them is not an
                    // integer, which ends part2 before saveChanges runs.
                    queryDataSet1.setInt("gor_bank", Integer.valueOf(txt_goroh_bank.getText().trim()));
                    queryDataSet1.setInt("sar_gor_cod", Integer.valueOf(txt_sar_goroh.getText().trim()));
                    queryDataSet1.setString("sar_gor_nam", lbl_sar_goroh.getText());

                    queryDataSet1.setInt("gor_cod", Integer.valueOf(txt_goroh.getText().trim()));
                    queryDataSet1.setString("gor_nam", lbl_goroh.getText());
                    queryDataSet1.setString("inv_no", txt_inv_no.getText());
                    queryDataSet1.setString("inv_date", txt_inv_date.getText());
                    queryDataSet1.setString("mabda", txt_mabda.getText());
                    queryDataSet1.setString("vaset", txt_vaset.getText());
                    queryDataSet1.setString("maghsad", txt_mag.getText());
                    queryDataSet1.setString("noe_pol", txt_noe_pol.getText());
                    queryDataSet1.setString("saheb_hes", txt_saheb_hes.getText());
                    queryDataSet1.setString("saheb_nam", txt_saheb_nam.getText());

                    queryDataSet1.setString("parvandeh_no", txt_parvan_no.getText());

                    // These sums come from the last set_tah_jam run, not from a fresh walk of the
                    // rows.
                    queryDataSet1.setBigDecimal("tot_ted", v_ted);
                    queryDataSet1.setBigDecimal("tot_vazn", v_vaz);
                    queryDataSet1.setBigDecimal("tot_mab", v_mab);

                    // These parse the formatted text of the total and remainder fields. Text that
                    // is not a number after pub_var.remove_kama makes new BigDecimal throw, which
                    // ends this part with its message.
                    queryDataSet1.setBigDecimal("kol_ted", new BigDecimal(pub_var.remove_kama(txt_kol_ted.getText()).trim()));
                    queryDataSet1.setBigDecimal("kol_vazn", new BigDecimal(pub_var.remove_kama(txt_kol_vazn.getText()).trim()));
                    queryDataSet1.setBigDecimal("kol_mab", new BigDecimal(pub_var.remove_kama(txt_kol_mab.getText()).trim()));

                    queryDataSet1.setBigDecimal("remain_ted", new BigDecimal(pub_var.remove_kama(txt_mandeh_ted.getText()).trim()));
                    queryDataSet1.setBigDecimal("remain_vazn", new BigDecimal(pub_var.remove_kama(txt_mandeh_vazn.getText()).trim()));
                    queryDataSet1.setBigDecimal("remain_mab", new BigDecimal(pub_var.remove_kama(txt_mandeh_mab.getText()).trim()));

                    queryDataSet1.next();
                }
                queryDataSet1.saveChanges();

            } catch (Exception ex2) {
                pw.dispose();
                JOptionPane.showMessageDialog(null, "part2 = " + ex2.getMessage());
            }

            try {
                int vaziat = 1;
                // status of the proforma from the furthest completed step
                queryDataSet1.first();
                // Checked in order, and the first match wins: a non-zero tot_pay gives 6, a
                // non-zero takhsisarz_mablagh 5, a non-zero namebank_mablagh 4, a non-blank
                // sabtsefaresh_seltetor_no 3, a non-blank parvandeh_no 2, and otherwise 1. A null
                // tot_pay with takhsisarz_mablagh 1500 yields 5. Amounts are compared as text
                // against 0 after pub_var.remove_kama and pub_var.remove_ashar.
                if (queryDataSet1.getBigDecimal("tot_pay") != null && pub_var.remove_ashar(pub_var.remove_kama(queryDataSet1.getBigDecimal("tot_pay").toString().trim())).compareToIgnoreCase("0") != 0) {
                    vaziat = 6;
                } else if (queryDataSet1.getBigDecimal("takhsisarz_mablagh") != null && pub_var.remove_ashar(pub_var.remove_kama(queryDataSet1.getBigDecimal("takhsisarz_mablagh").toString().trim())).compareToIgnoreCase("0") != 0) {
                    vaziat = 5;
                } else if (queryDataSet1.getBigDecimal("namebank_mablagh") != null && pub_var.remove_ashar(pub_var.remove_kama(queryDataSet1.getBigDecimal("namebank_mablagh").toString().trim())).compareToIgnoreCase("0") != 0) {
                    vaziat = 4;
                } else if (queryDataSet1.getString("sabtsefaresh_seltetor_no") != null && pub_var.remove_ashar(pub_var.remove_kama(queryDataSet1.getString("sabtsefaresh_seltetor_no").trim())).length() != 0) {
                    vaziat = 3;
                } else if (queryDataSet1.getString("parvandeh_no") != null && pub_var.remove_ashar(pub_var.remove_kama(queryDataSet1.getString("parvandeh_no").trim())).length() != 0) {
                    vaziat = 2;
                } else {
                    vaziat = 1;
                }

                // The status goes to every proform row of this kol and factno in one update.
                pub_var.stmt_data.execute("update proform set vaz=" + vaziat + " where kol=" + kol_cod + " AND factno=" + vfactno);

            } catch (Exception ex3) {
                pw.dispose();
                JOptionPane.showMessageDialog(null, "part3 = " + ex3.getMessage());
            }

            pw.update(pw.getGraphics());

            try {

                // New proforma: inserts its moin row under kol_cod with taf 0, goroh 1 and zero
                // balances. The goods name and unit are bound parameters, and the group parsed
                // from txt_goroh goes into goroh_kala. An existing proforma updates name,
                // goroh_kala and vahed of moin tmoin instead.
                if (tmoin == 0) {
                    int gor = Integer.valueOf(txt_goroh.getText().trim());
                    execute_sql("insert into hesab(kol,moin,taf ,name,vahed,mojodi,kharid,forosh,adr,tel,sod_zian,goroh"
                            + ",goroh_kala,mab_bes,mab_bed,mand_bes,mand_bed"
                            + ") values("
                            + kol_cod + "," + last_cod + ","
                            + "0," + "?,"
                            + "?,"
                            + "0,0,0,' ',' ',' '," + 1 + "," + gor + ","
                            + new BigDecimal(0) + ","
                            + new BigDecimal(0) + ","
                            + new BigDecimal(0) + ","
                            + new BigDecimal(0)
                            + ")", txt_nam.getText().trim(), txt_vahed.getText().trim());
                } else {
                    int gor = Integer.valueOf(txt_goroh.getText().trim());
                    String s = "";
                    s = "update hesab set "
                            + "name=?" + " , "
                            + "goroh_kala =" + "'" + gor + "'" + " , "
                            + "vahed=?" + " "
                            + " where  kol=" + kol_cod + " AND moin=" + tmoin;

                    execute_sql(s, txt_nam.getText().trim(), txt_vahed.getText().trim());
                }
            } catch (Exception ex4) {
                pw.dispose();
                JOptionPane.showMessageDialog(null, "part4 = " + ex4.getMessage());
            }

            try {

                // Removes the item's detail rows before writing them again, so a second save does
                // not duplicate taf 1 and up. The constructor leaves vfactno non-zero on both of
                // its paths.
                if (vfactno != 0) {
                    pub_var.stmt_data.execute("delete from hesab where kol=" + kol_cod + "  AND moin=" + last_cod + " AND taf<>0");
                }

                pw.update(pw.getGraphics());

                // fixed detail accounts 1..34 of the item
                execute_sql("insert into hesab(kol,moin,taf ,name,vahed,mojodi,kharid,forosh,adr,tel,sod_zian"
                        + ",goroh,mab_bes,mab_bed,mand_bes,mand_bed) values("
                        + kol_cod + "," + last_cod + ","
                        + "1,"
                        + "'" + "هزینه خرید ارز بهمراه کارمزد بانکی" + "'" + ","
                        + "?,"
                        + "0,0,0,' ',' ',' '," + 1 + ","
                        + new BigDecimal(0) + ","
                        + new BigDecimal(0) + ","
                        + new BigDecimal(0) + ","
                        + new BigDecimal(0)
                        + ")", txt_vahed.getText().trim());

                // Every fixed row has the same shape: kol_cod, last_cod, its taf number, a fixed
                // name in the SQL text, the unit bound as the only parameter, zero counters and
                // balances, blank address fields and goroh 1.
                execute_sql("insert into hesab(kol,moin,taf ,name,vahed,mojodi,kharid,forosh,adr,tel,sod_zian"
                        + ",goroh,mab_bes,mab_bed,mand_bes,mand_bed) values("
                        + kol_cod + "," + last_cod + ","
                        + "2,"
                        + "'" + "هزینه ترخیص " + "'" + ","
                        + "?,"
                        + "0,0,0,' ',' ',' '," + 1 + ","
                        + new BigDecimal(0) + ","
                        + new BigDecimal(0) + ","
                        + new BigDecimal(0) + ","
                        + new BigDecimal(0)
                        + ")", txt_vahed.getText().trim());

                execute_sql("insert into hesab(kol,moin,taf ,name,vahed,mojodi,kharid,forosh,adr,tel,sod_zian"
                        + ",goroh,mab_bes,mab_bed,mand_bes,mand_bed) values("
                        + kol_cod + "," + last_cod + ","
                        + "3,"
                        + "'" + "هزینه ثبت سفارش" + "'" + ","
                        + "?,"
                        + "0,0,0,' ',' ',' '," + 1 + ","
                        + new BigDecimal(0) + ","
                        + new BigDecimal(0) + ","
                        + new BigDecimal(0) + ","
                        + new BigDecimal(0)
                        + ")", txt_vahed.getText().trim());

                execute_sql("insert into hesab(kol,moin,taf ,name,vahed,mojodi,kharid,forosh,adr,tel,sod_zian"
                        + ",goroh,mab_bes,mab_bed,mand_bes,mand_bed) values("
                        + kol_cod + "," + last_cod + ","
                        + "4,"
                        + "'" + "\u00a0%4" + "علی الحساب مالیات" + "'" + ","
                        + "?,"
                        + "0,0,0,' ',' ',' '," + 1 + ","
                        + new BigDecimal(0) + ","
                        + new BigDecimal(0) + ","
                        + new BigDecimal(0) + ","
                        + new BigDecimal(0)
                        + ")", txt_vahed.getText().trim());

                execute_sql("insert into hesab(kol,moin,taf ,name,vahed,mojodi,kharid,forosh,adr,tel,sod_zian"
                        + ",goroh,mab_bes,mab_bed,mand_bes,mand_bed) values("
                        + kol_cod + "," + last_cod + ","
                        + "5,"
                        + "'" + "مالیات متعلقه" + "'" + ","
                        + "?,"
                        + "0,0,0,' ',' ',' '," + 1 + ","
                        + new BigDecimal(0) + ","
                        + new BigDecimal(0) + ","
                        + new BigDecimal(0) + ","
                        + new BigDecimal(0)
                        + ")", txt_vahed.getText().trim());

                execute_sql("insert into hesab(kol,moin,taf ,name,vahed,mojodi,kharid,forosh,adr,tel,sod_zian"
                        + ",goroh,mab_bes,mab_bed,mand_bes,mand_bed) values("
                        + kol_cod + "," + last_cod + ","
                        + "6,"
                        + "'" + "\u00a0%9" + "ارزش افزوده  فروش" + "'" + ","
                        + "?,"
                        + "0,0,0,' ',' ',' '," + 1 + ","
                        + new BigDecimal(0) + ","
                        + new BigDecimal(0) + ","
                        + new BigDecimal(0) + ","
                        + new BigDecimal(0)
                        + ")", txt_vahed.getText().trim());

                execute_sql("insert into hesab(kol,moin,taf ,name,vahed,mojodi,kharid,forosh,adr,tel,sod_zian"
                        + ",goroh,mab_bes,mab_bed,mand_bes,mand_bed) values("
                        + kol_cod + "," + last_cod + ","
                        + "7,"
                        + "'" + "ارزش افزوده خرید" + "'" + ","
                        + "?,"
                        + "0,0,0,' ',' ',' '," + 1 + ","
                        + new BigDecimal(0) + ","
                        + new BigDecimal(0) + ","
                        + new BigDecimal(0) + ","
                        + new BigDecimal(0)
                        + ")", txt_vahed.getText().trim());

                execute_sql("insert into hesab(kol,moin,taf ,name,vahed,mojodi,kharid,forosh,adr,tel,sod_zian"
                        + ",goroh,mab_bes,mab_bed,mand_bes,mand_bed) values("
                        + kol_cod + "," + last_cod + ","
                        + "8,"
                        + "'" + "تفاوت ارزش افزوده" + "'" + ","
                        + "?,"
                        + "0,0,0,' ',' ',' '," + 1 + ","
                        + new BigDecimal(0) + ","
                        + new BigDecimal(0) + ","
                        + new BigDecimal(0) + ","
                        + new BigDecimal(0)
                        + ")", txt_vahed.getText().trim());

                execute_sql("insert into hesab(kol,moin,taf ,name,vahed,mojodi,kharid,forosh,adr,tel,sod_zian"
                        + ",goroh,mab_bes,mab_bed,mand_bes,mand_bed) values("
                        + kol_cod + "," + last_cod + ","
                        + "9,"
                        + "'" + "کارمزد بازرگانی" + "'" + ","
                        + "?,"
                        + "0,0,0,' ',' ',' '," + 1 + ","
                        + new BigDecimal(0) + ","
                        + new BigDecimal(0) + ","
                        + new BigDecimal(0) + ","
                        + new BigDecimal(0)
                        + ")", txt_vahed.getText().trim());

                execute_sql("insert into hesab(kol,moin,taf ,name,vahed,mojodi,kharid,forosh,adr,tel,sod_zian"
                        + ",goroh,mab_bes,mab_bed,mand_bes,mand_bed) values("
                        + kol_cod + "," + last_cod + ","
                        + "10,"
                        + "'" + "بیمه باربری" + "'" + ","
                        + "?,"
                        + "0,0,0,' ',' ',' '," + 1 + ","
                        + new BigDecimal(0) + ","
                        + new BigDecimal(0) + ","
                        + new BigDecimal(0) + ","
                        + new BigDecimal(0)
                        + ")", txt_vahed.getText().trim());

                execute_sql("insert into hesab(kol,moin,taf ,name,vahed,mojodi,kharid,forosh,adr,tel,sod_zian"
                        + ",goroh,mab_bes,mab_bed,mand_bes,mand_bed) values("
                        + kol_cod + "," + last_cod + ","
                        + "11,"
                        + "'" + "هزینه بازرسی" + "'" + ","
                        + "?,"
                        + "0,0,0,' ',' ',' '," + 1 + ","
                        + new BigDecimal(0) + ","
                        + new BigDecimal(0) + ","
                        + new BigDecimal(0) + ","
                        + new BigDecimal(0)
                        + ")", txt_vahed.getText().trim());

                execute_sql("insert into hesab(kol,moin,taf ,name,vahed,mojodi,kharid,forosh,adr,tel,sod_zian"
                        + ",goroh,mab_bes,mab_bed,mand_bes,mand_bed) values("
                        + kol_cod + "," + last_cod + ","
                        + "12,"
                        + "'" + "هزینه حمل کالا به انبار" + "'" + ","
                        + "?,"
                        + "0,0,0,' ',' ',' '," + 1 + ","
                        + new BigDecimal(0) + ","
                        + new BigDecimal(0) + ","
                        + new BigDecimal(0) + ","
                        + new BigDecimal(0)
                        + ")", txt_vahed.getText().trim());

                execute_sql("insert into hesab(kol,moin,taf ,name,vahed,mojodi,kharid,forosh,adr,tel,sod_zian"
                        + ",goroh,mab_bes,mab_bed,mand_bes,mand_bed) values("
                        + kol_cod + "," + last_cod + ","
                        + "13,"
                        + "'" + "هزینه ارسال کالا به استاندارد" + "'" + ","
                        + "?,"
                        + "0,0,0,' ',' ',' '," + 1 + ","
                        + new BigDecimal(0) + ","
                        + new BigDecimal(0) + ","
                        + new BigDecimal(0) + ","
                        + new BigDecimal(0)
                        + ")", txt_vahed.getText().trim());

                execute_sql("insert into hesab(kol,moin,taf ,name,vahed,mojodi,kharid,forosh,adr,tel,sod_zian"
                        + ",goroh,mab_bes,mab_bed,mand_bes,mand_bed) values("
                        + kol_cod + "," + last_cod + ","
                        + "14,"
                        + "'" + "\u00a0%3" + "خدمات پس از فروش" + "'" + ","
                        + "?,"
                        + "0,0,0,' ',' ',' '," + 1 + ","
                        + new BigDecimal(0) + ","
                        + new BigDecimal(0) + ","
                        + new BigDecimal(0) + ","
                        + new BigDecimal(0)
                        + ")", txt_vahed.getText().trim());

                execute_sql("insert into hesab(kol,moin,taf ,name,vahed,mojodi,kharid,forosh,adr,tel,sod_zian"
                        + ",goroh,mab_bes,mab_bed,mand_bes,mand_bed) values("
                        + kol_cod + "," + last_cod + ","
                        + "15,"
                        + "'" + "\u00a0%1.5" + "سود مشارکت سرمایه گذار" + "'" + ","
                        + "?,"
                        + "0,0,0,' ',' ',' '," + 1 + ","
                        + new BigDecimal(0) + ","
                        + new BigDecimal(0) + ","
                        + new BigDecimal(0) + ","
                        + new BigDecimal(0)
                        + ")", txt_vahed.getText().trim());

                execute_sql("insert into hesab(kol,moin,taf ,name,vahed,mojodi,kharid,forosh,adr,tel,sod_zian"
                        + ",goroh,mab_bes,mab_bed,mand_bes,mand_bed) values("
                        + kol_cod + "," + last_cod + ","
                        + "16,"
                        + "'" + "\u00a0%3.5" + "سود سرمایه گذار" + "'" + ","
                        + "?,"
                        + "0,0,0,' ',' ',' '," + 1 + ","
                        + new BigDecimal(0) + ","
                        + new BigDecimal(0) + ","
                        + new BigDecimal(0) + ","
                        + new BigDecimal(0)
                        + ")", txt_vahed.getText().trim());

                execute_sql("insert into hesab(kol,moin,taf ,name,vahed,mojodi,kharid,forosh,adr,tel,sod_zian"
                        + ",goroh,mab_bes,mab_bed,mand_bes,mand_bed) values("
                        + kol_cod + "," + last_cod + ","
                        + "17,"
                        + "'" + "\u00a0%18" + "سود عملکرد" + "'" + ","
                        + "?,"
                        + "0,0,0,' ',' ',' '," + 1 + ","
                        + new BigDecimal(0) + ","
                        + new BigDecimal(0) + ","
                        + new BigDecimal(0) + ","
                        + new BigDecimal(0)
                        + ")", txt_vahed.getText().trim());

                execute_sql("insert into hesab(kol,moin,taf ,name,vahed,mojodi,kharid,forosh,adr,tel,sod_zian"
                        + ",goroh,mab_bes,mab_bed,mand_bes,mand_bed) values("
                        + kol_cod + "," + last_cod + ","
                        + "18,"
                        + "'" + "بدهی ارزی بابت کارمزد انتقال ارز" + "'" + ","
                        + "?,"
                        + "0,0,0,' ',' ',' '," + 1 + ","
                        + new BigDecimal(0) + ","
                        + new BigDecimal(0) + ","
                        + new BigDecimal(0) + ","
                        + new BigDecimal(0)
                        + ")", txt_vahed.getText().trim());

                execute_sql("insert into hesab(kol,moin,taf ,name,vahed,mojodi,kharid,forosh,adr,tel,sod_zian"
                        + ",goroh,mab_bes,mab_bed,mand_bes,mand_bed) values("
                        + kol_cod + "," + last_cod + ","
                        + "19,"
                        + "'" + "هزینه کارپردازی و غیره" + "'" + ","
                        + "?,"
                        + "0,0,0,' ',' ',' '," + 1 + ","
                        + new BigDecimal(0) + ","
                        + new BigDecimal(0) + ","
                        + new BigDecimal(0) + ","
                        + new BigDecimal(0)
                        + ")", txt_vahed.getText().trim());

                execute_sql("insert into hesab(kol,moin,taf ,name,vahed,mojodi,kharid,forosh,adr,tel,sod_zian"
                        + ",goroh,mab_bes,mab_bed,mand_bes,mand_bed) values("
                        + kol_cod + "," + last_cod + ","
                        + "20,"
                        + "'" + "\u00a0%3" + "اندوخته خدمات پس از فروش" + "'" + ","
                        + "?,"
                        + "0,0,0,' ',' ',' '," + 1 + ","
                        + new BigDecimal(0) + ","
                        + new BigDecimal(0) + ","
                        + new BigDecimal(0) + ","
                        + new BigDecimal(0)
                        + ")", txt_vahed.getText().trim());

                execute_sql("insert into hesab(kol,moin,taf ,name,vahed,mojodi,kharid,forosh,adr,tel,sod_zian"
                        + ",goroh,mab_bes,mab_bed,mand_bes,mand_bed) values("
                        + kol_cod + "," + last_cod + ","
                        + "21,"
                        + "'" + "\u00a0%3" + "مخارج شرکت" + "'" + ","
                        + "?,"
                        + "0,0,0,' ',' ',' '," + 1 + ","
                        + new BigDecimal(0) + ","
                        + new BigDecimal(0) + ","
                        + new BigDecimal(0) + ","
                        + new BigDecimal(0)
                        + ")", txt_vahed.getText().trim());

                execute_sql("insert into hesab(kol,moin,taf ,name,vahed,mojodi,kharid,forosh,adr,tel,sod_zian"
                        + ",goroh,mab_bes,mab_bed,mand_bes,mand_bed) values("
                        + kol_cod + "," + last_cod + ","
                        + "22,"
                        + "'" + "کمیسیون شرکت" + "'" + ","
                        + "?,"
                        + "0,0,0,' ',' ',' '," + 1 + ","
                        + new BigDecimal(0) + ","
                        + new BigDecimal(0) + ","
                        + new BigDecimal(0) + ","
                        + new BigDecimal(0)
                        + ")", txt_vahed.getText().trim());

                // Taf 23 to 30 get a single space as their name.
                execute_sql("insert into hesab(kol,moin,taf ,name,vahed,mojodi,kharid,forosh,adr,tel,sod_zian"
                        + ",goroh,mab_bes,mab_bed,mand_bes,mand_bed) values("
                        + kol_cod + "," + last_cod + ","
                        + "23,"
                        + "'" + " " + "'" + ","
                        + "?,"
                        + "0,0,0,' ',' ',' '," + 1 + ","
                        + new BigDecimal(0) + ","
                        + new BigDecimal(0) + ","
                        + new BigDecimal(0) + ","
                        + new BigDecimal(0)
                        + ")", txt_vahed.getText().trim());

                execute_sql("insert into hesab(kol,moin,taf ,name,vahed,mojodi,kharid,forosh,adr,tel,sod_zian"
                        + ",goroh,mab_bes,mab_bed,mand_bes,mand_bed) values("
                        + kol_cod + "," + last_cod + ","
                        + "24,"
                        + "'" + " " + "'" + ","
                        + "?,"
                        + "0,0,0,' ',' ',' '," + 1 + ","
                        + new BigDecimal(0) + ","
                        + new BigDecimal(0) + ","
                        + new BigDecimal(0) + ","
                        + new BigDecimal(0)
                        + ")", txt_vahed.getText().trim());

                execute_sql("insert into hesab(kol,moin,taf ,name,vahed,mojodi,kharid,forosh,adr,tel,sod_zian"
                        + ",goroh,mab_bes,mab_bed,mand_bes,mand_bed) values("
                        + kol_cod + "," + last_cod + ","
                        + "25,"
                        + "'" + " " + "'" + ","
                        + "?,"
                        + "0,0,0,' ',' ',' '," + 1 + ","
                        + new BigDecimal(0) + ","
                        + new BigDecimal(0) + ","
                        + new BigDecimal(0) + ","
                        + new BigDecimal(0)
                        + ")", txt_vahed.getText().trim());

                execute_sql("insert into hesab(kol,moin,taf ,name,vahed,mojodi,kharid,forosh,adr,tel,sod_zian"
                        + ",goroh,mab_bes,mab_bed,mand_bes,mand_bed) values("
                        + kol_cod + "," + last_cod + ","
                        + "26,"
                        + "'" + " " + "'" + ","
                        + "?,"
                        + "0,0,0,' ',' ',' '," + 1 + ","
                        + new BigDecimal(0) + ","
                        + new BigDecimal(0) + ","
                        + new BigDecimal(0) + ","
                        + new BigDecimal(0)
                        + ")", txt_vahed.getText().trim());

                execute_sql("insert into hesab(kol,moin,taf ,name,vahed,mojodi,kharid,forosh,adr,tel,sod_zian"
                        + ",goroh,mab_bes,mab_bed,mand_bes,mand_bed) values("
                        + kol_cod + "," + last_cod + ","
                        + "27,"
                        + "'" + " " + "'" + ","
                        + "?,"
                        + "0,0,0,' ',' ',' '," + 1 + ","
                        + new BigDecimal(0) + ","
                        + new BigDecimal(0) + ","
                        + new BigDecimal(0) + ","
                        + new BigDecimal(0)
                        + ")", txt_vahed.getText().trim());

                execute_sql("insert into hesab(kol,moin,taf ,name,vahed,mojodi,kharid,forosh,adr,tel,sod_zian"
                        + ",goroh,mab_bes,mab_bed,mand_bes,mand_bed) values("
                        + kol_cod + "," + last_cod + ","
                        + "28,"
                        + "'" + " " + "'" + ","
                        + "?,"
                        + "0,0,0,' ',' ',' '," + 1 + ","
                        + new BigDecimal(0) + ","
                        + new BigDecimal(0) + ","
                        + new BigDecimal(0) + ","
                        + new BigDecimal(0)
                        + ")", txt_vahed.getText().trim());

                execute_sql("insert into hesab(kol,moin,taf ,name,vahed,mojodi,kharid,forosh,adr,tel,sod_zian"
                        + ",goroh,mab_bes,mab_bed,mand_bes,mand_bed) values("
                        + kol_cod + "," + last_cod + ","
                        + "29,"
                        + "'" + " " + "'" + ","
                        + "?,"
                        + "0,0,0,' ',' ',' '," + 1 + ","
                        + new BigDecimal(0) + ","
                        + new BigDecimal(0) + ","
                        + new BigDecimal(0) + ","
                        + new BigDecimal(0)
                        + ")", txt_vahed.getText().trim());

                execute_sql("insert into hesab(kol,moin,taf ,name,vahed,mojodi,kharid,forosh,adr,tel,sod_zian"
                        + ",goroh,mab_bes,mab_bed,mand_bes,mand_bed) values("
                        + kol_cod + "," + last_cod + ","
                        + "30,"
                        + "'" + " " + "'" + ","
                        + "?,"
                        + "0,0,0,' ',' ',' '," + 1 + ","
                        + new BigDecimal(0) + ","
                        + new BigDecimal(0) + ","
                        + new BigDecimal(0) + ","
                        + new BigDecimal(0)
                        + ")", txt_vahed.getText().trim());

                // Taf 31 to 34 close the fixed list; the row-based accounts start after them at
                // 35.
                execute_sql("insert into hesab(kol,moin,taf ,name,vahed,mojodi,kharid,forosh,adr,tel,sod_zian"
                        + ",goroh,mab_bes,mab_bed,mand_bes,mand_bed) values("
                        + kol_cod + "," + last_cod + ","
                        + "31,"
                        + "'" + "سود و زیان" + "'" + ","
                        + "?,"
                        + "0,0,0,' ',' ',' '," + 1 + ","
                        + new BigDecimal(0) + ","
                        + new BigDecimal(0) + ","
                        + new BigDecimal(0) + ","
                        + new BigDecimal(0)
                        + ")", txt_vahed.getText().trim());

                execute_sql("insert into hesab(kol,moin,taf ,name,vahed,mojodi,kharid,forosh,adr,tel,sod_zian"
                        + ",goroh,mab_bes,mab_bed,mand_bes,mand_bed) values("
                        + kol_cod + "," + last_cod + ","
                        + "32,"
                        + "'" + "سود مشارکت گروه اجرایی" + "'" + ","
                        + "?,"
                        + "0,0,0,' ',' ',' '," + 1 + ","
                        + new BigDecimal(0) + ","
                        + new BigDecimal(0) + ","
                        + new BigDecimal(0) + ","
                        + new BigDecimal(0)
                        + ")", txt_vahed.getText().trim());

                execute_sql("insert into hesab(kol,moin,taf ,name,vahed,mojodi,kharid,forosh,adr,tel,sod_zian"
                        + ",goroh,mab_bes,mab_bed,mand_bes,mand_bed) values("
                        + kol_cod + "," + last_cod + ","
                        + "33,"
                        + "'" + "سود مشارکت معاونت خرید و فروش" + "'" + ","
                        + "?,"
                        + "0,0,0,' ',' ',' '," + 1 + ","
                        + new BigDecimal(0) + ","
                        + new BigDecimal(0) + ","
                        + new BigDecimal(0) + ","
                        + new BigDecimal(0)
                        + ")", txt_vahed.getText().trim());

                execute_sql("insert into hesab(kol,moin,taf ,name,vahed,mojodi,kharid,forosh,adr,tel,sod_zian"
                        + ",goroh,mab_bes,mab_bed,mand_bes,mand_bed) values("
                        + kol_cod + "," + last_cod + ","
                        + "34,"
                        + "'" + "سود سهام داران" + "'" + ","
                        + "?,"
                        + "0,0,0,' ',' ',' '," + 1 + ","
                        + new BigDecimal(0) + ","
                        + new BigDecimal(0) + ","
                        + new BigDecimal(0) + ","
                        + new BigDecimal(0)
                        + ")", txt_vahed.getText().trim());

                pw.update(pw.getGraphics());

                // one detail account per named row, from taf 35 on
                int taf_c = 35;
                String sy = "";
                queryDataSet1.first();
                while (queryDataSet1.inBounds()) {
                    sy = queryDataSet1.getString("name");
                    // Lines with a blank name get no account and use up no number. With lines A, a
                    // blank line, and B with pattern P, A becomes taf 35 and B becomes taf 36,
                    // named B (P) with a trailing space.
                    if (sy.trim().length() != 0) {
                        if (queryDataSet1.getString("pattern").trim().length() != 0) {
                            execute_sql("insert into hesab(kol,moin,taf ,name,vahed,mojodi,kharid,forosh,adr,tel,sod_zian"
                                    + ",goroh,mab_bes,mab_bed,mand_bes,mand_bed) values("
                                    + kol_cod + "," + last_cod + "," + taf_c + "," + "?,"
                                    + "?,"
                                    + "0,0,0,' ',' ',' '," + 1 + ","
                                    + new BigDecimal(0) + ","
                                    + new BigDecimal(0) + ","
                                    + new BigDecimal(0) + ","
                                    + new BigDecimal(0)
                                    + ")",
                                    queryDataSet1.getString("name") + " (" + queryDataSet1.getString("pattern") + ") ",
                                    txt_vahed.getText().trim());
                        } else {
                            execute_sql("insert into hesab(kol,moin,taf ,name,vahed,mojodi,kharid,forosh,adr,tel,sod_zian"
                                    + ",goroh,mab_bes,mab_bed,mand_bes,mand_bed) values("
                                    + kol_cod + "," + last_cod + "," + taf_c + "," + "?,"
                                    + "?,"
                                    + "0,0,0,' ',' ',' '," + 1 + ","
                                    + new BigDecimal(0) + ","
                                    + new BigDecimal(0) + ","
                                    + new BigDecimal(0) + ","
                                    + new BigDecimal(0)
                                    + ")", queryDataSet1.getString("name"), txt_vahed.getText().trim());
                        }
                        ++taf_c;
                    }

                    queryDataSet1.next();

                }
            } catch (Exception ex5) {
                pw.dispose();
                JOptionPane.showMessageDialog(null, "part5 = " + ex5.getMessage());
            }

            try {

                // kol numbers are read from pub_var.substr(…, 1, 4) of four pub_var strings. Any
                // that is not an integer throws, which ends part6 with its message.
                int last_goshayes = Integer.valueOf(pub_var.substr(pub_var.takhfif_kh, 1, 4).trim());
                Integer.valueOf(pub_var.substr(pub_var.kala_varedat, 1, 4).trim()).intValue();
                int last_avarez = Integer.valueOf(pub_var.substr(pub_var.kala_goshaye, 1, 4).trim());
                int new_avarez = Integer.valueOf(pub_var.substr(pub_var.avarez, 1, 4).trim());
                String sx = "";

                // value added accounts of the item
                if (tmoin == 0) {

                    pw.update(pw.getGraphics());
                    // The value-added accounts go under last_avarez when kol_cod equals
                    // last_goshayes and under new_avarez otherwise, both with moin last_cod and
                    // taf 0 and 1; the taf 1 name adds a fixed suffix.
                    if (kol_cod == last_goshayes) {
                        execute_sql("insert into hesab(kol,moin,taf ,name,vahed,mojodi,kharid,forosh,adr,tel,sod_zian"
                                + ",goroh,mab_bes,mab_bed,mand_bes,mand_bed) values("
                                + last_avarez + "," + last_cod + ",0,"
                                + "?,"
                                + "?,"
                                + "0,0,0,' ',' ',' '," + 1 + ","
                                + new BigDecimal(0) + ","
                                + new BigDecimal(0) + ","
                                + new BigDecimal(0) + ","
                                + new BigDecimal(0)
                                + ")", " ارزش افزوده  " + txt_nam.getText().trim(), txt_vahed.getText().trim());

                        execute_sql("insert into hesab(kol,moin,taf ,name,vahed,mojodi,kharid,forosh,adr,tel,sod_zian"
                                + ",goroh,mab_bes,mab_bed,mand_bes,mand_bed) values("
                                + last_avarez + "," + last_cod + ",1,"
                                + "?,"
                                + "?,"
                                + "0,0,0,' ',' ',' '," + 1 + ","
                                + new BigDecimal(0) + ","
                                + new BigDecimal(0) + ","
                                + new BigDecimal(0) + ","
                                + new BigDecimal(0)
                                + ")", " ارزش افزوده  " + txt_nam.getText().trim() + "  " + "پارت 1 ", txt_vahed.getText().trim());
                    } else {
                        execute_sql("insert into hesab(kol,moin,taf ,name,vahed,mojodi,kharid,forosh,adr,tel,sod_zian"
                                + ",goroh,mab_bes,mab_bed,mand_bes,mand_bed) values("
                                + new_avarez + "," + last_cod + ",0,"
                                + "?,"
                                + "?,"
                                + "0,0,0,' ',' ',' '," + 1 + ","
                                + new BigDecimal(0) + ","
                                + new BigDecimal(0) + ","
                                + new BigDecimal(0) + ","
                                + new BigDecimal(0)
                                + ")", " ارزش افزوده  " + txt_nam.getText().trim(), txt_vahed.getText().trim());

                        execute_sql("insert into hesab(kol,moin,taf ,name,vahed,mojodi,kharid,forosh,adr,tel,sod_zian"
                                + ",goroh,mab_bes,mab_bed,mand_bes,mand_bed) values("
                                + new_avarez + "," + last_cod + ",1,"
                                + "?,"
                                + "?,"
                                + "0,0,0,' ',' ',' '," + 1 + ","
                                + new BigDecimal(0) + ","
                                + new BigDecimal(0) + ","
                                + new BigDecimal(0) + ","
                                + new BigDecimal(0)
                                + ")", " ارزش افزوده  " + txt_nam.getText().trim() + "  " + "پارت 1 ", txt_vahed.getText().trim());
                    }

                } else {
                    // Existing proforma: only the names of the two rows under the matching kol and
                    // moin tmoin are changed, and both get the same text.
                    if (kol_cod == last_goshayes) {
                        execute_sql("update hesab set name=?" + " where kol=" + last_avarez + "  AND moin=" + tmoin + " AND taf=0", "ارزش افزوده  " + txt_nam.getText().trim() + " ");
                        execute_sql("update hesab set name=?" + " where kol=" + last_avarez + "  AND moin=" + tmoin + " AND taf=1", "ارزش افزوده  " + txt_nam.getText().trim() + " ");
                    } else {
                        execute_sql("update hesab set name=?" + " where kol=" + new_avarez + "  AND moin=" + tmoin + " AND taf=0", "ارزش افزوده  " + txt_nam.getText().trim() + " ");
                        execute_sql("update hesab set name=?" + " where kol=" + new_avarez + "  AND moin=" + tmoin + " AND taf=1", "ارزش افزوده  " + txt_nam.getText().trim() + " ");
                    }
                }
            } catch (Exception ex6) {
                pw.dispose();
                JOptionPane.showMessageDialog(null, "part6 = " + ex6.getMessage());
            }

            // Reached even after a part fails, since every part catches its own exception.
            pw.dispose();

        }

        // Runs on save and cancel alike. saheb_hes comes from the dataset's current row. good_cod
        // is built as kol-moin-1 with three trailing spaces, for example 1210-8-1 for kol 1210 and
        // moin 8, and is then passed through cp.standard.
        pub_var.saheb_hes = cp.standard(queryDataSet1.getString("saheb_hes"));
        pub_var.good_cod = cp.standard(kol_cod + "-" + last_cod + "-1   ");

        // Outside any try, so a goods group that is not an integer after pub_var.remove_ashar and
        // pub_var.remove_kama throws here, before the dialog is disposed.
        pub_var.goroh_cod = Integer.valueOf(pub_var.remove_kama(pub_var.remove_ashar(txt_goroh.getText().trim())));
        pub_var.vahed = txt_vahed.getText();
        pub_var.rcvd = txt_mabda.getText().trim();
        pub_var.wrtd = txt_mag.getText().trim();
        pub_var.noe_arz = txt_noe_pol.getText();

        // Hides and disposes the dialog; System.gc only requests a collection.
        inee.setVisible(false);
        inee.dispose();
        System.gc();
    }

    /**
     * Exports each stored image with scan number sc_nom for this proforma to a file named
     * sc_nom.noe_file under the scan folder of pub_var.source_path. It then opens Windows Explorer
     * with that file selected and waits for the process. No matching row gives a not-defined
     * message.
     */
    void show_aks(int sc_nom) {
        String tasvir = "";

        try {
            tasvir = "select *  from "
                    + pub_var.Db_path + pub_var.table_no + ".proform_photo  "
                    + "  where  kol=" + kol_cod + " AND factno=" + vfactno
                    + "  AND scan_nom=" + sc_nom;

            // The table name is prefixed with pub_var.Db_path and pub_var.table_no.
            ResultSet rs = pub_var.stmt_data.executeQuery(tasvir);
            try {
            boolean hast = false;

            while (rs.next()) {
                JDialog pw = new please_wait(null, "( در حال ثبت اطلاعات )", false);

                try {
                pw.setVisible(true);
                pw.update(pw.getGraphics());

                hast = true;
                Blob blob = rs.getBlob("photo");
                // A row whose photo is null shows an error message instead of writing a file.
                if (blob != null) {
                    File out_file = new File(pub_var.source_path + "/scan/" + sc_nom + "." + rs.getString("noe_file"));

                    blob.getBinaryStream();
                    OutputStream out = new FileOutputStream(out_file);
                    try {
                    // JDBC blob positions start at 1, so this reads the whole blob into one array
                    // before writing it; the stream is closed in finally.
                    byte[] buff = blob.getBytes(1, (int) blob.length());
                    out.write(buff);
                    } finally {
                    out.close();
                    }
                    try {
                        // An exception from starting or waiting for Explorer is printed and does
                        // not stop the loop.
                        Process proc = Runtime.getRuntime().exec("explorer.exe /select, " + out_file);
                        proc.waitFor();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } else {
                    JOptionPane.showMessageDialog(null, "خطا : هنوز تصویری برای این مورد تعریف نشده ");
                }

                } finally {
                pw.dispose();
                }
            }

            if (hast == false) {
                JOptionPane.showMessageDialog(null, "تصویر تعریف نشده");
            }
            } finally {
            rs.close();
            }

            jdbTable1.requestFocus(true);

        } catch (Exception ex) {
            // Errors with a null or blank message fall back to the not-defined message.
            if (ex.getMessage() != null && ex.getMessage().toString().trim().length() != 0) {
                JOptionPane.showMessageDialog(null, ex.getMessage());
            } else {
                JOptionPane.showMessageDialog(null, "تصویر تعریف نشده");
            }

        }
    }

    /**
     * Makes sure a proform_photo row exists for this proforma and scan number. It then lets the
     * user pick a file and stores the file's bytes in photo and its extension in noe_file of that
     * row.
     */
    void def_aks(String esm, int scan_nom) {
        String tasvir = "";
        esm.replace(" ", "\u00a0");
        QueryDataSet qds_test = new QueryDataSet();

        tasvir = "select row_id,kol,factno,name,scan_nom   from "
                + pub_var.Db_path + pub_var.table_no + ".proform_photo  "
                + "  where  kol=" + kol_cod + " AND factno=" + vfactno + " AND scan_nom=" + scan_nom;
        tasvir += " order by scan_nom";

        pub_var.query(qds_test, tasvir);
        qds_test.open();
        qds_test.setRowId("row_id", true);

        // New rows get a fixed name for scan numbers 1, 2 and 3, and esm for any other number; an
        // existing row keeps its name.
        if (qds_test.rowCount() == 0) {
            qds_test.insertRow(false);
            qds_test.setInt("kol", kol_cod);
            qds_test.setInt("factno", vfactno);

            qds_test.setInt("scan_nom", scan_nom);

            switch (scan_nom) {
                case 1:
                    qds_test.setString("name", "پروفرما");
                    break;
                case 2:
                    qds_test.setString("name", "ثبت سفارش");
                    break;
                case 3:
                    qds_test.setString("name", "پرداخت ارز");
                    break;
                default:
                    qds_test.setInt("kol", kol_cod);
                    qds_test.setInt("factno", vfactno);
                    qds_test.setInt("scan_nom", scan_nom);
                    qds_test.setString("name", esm);
                    break;
            }

        }

        // Saved before the file is chosen, so the row exists even if the chooser is cancelled.
        qds_test.saveChanges();

        qds_test.close();

        String new_tasvir = "";

        new_tasvir = "update proform_photo  set photo=?    "
                + "  where  kol=" + kol_cod + " ANd factno=" + vfactno
                + "  AND scan_nom=" + scan_nom;

        JFileChooser chooser = new JFileChooser();
        chooser.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);

        chooser.showOpenDialog(null);
        File selectedFile = chooser.getSelectedFile();

        // A cancelled chooser returns null and leaves the photo unchanged.
        if (selectedFile != null) {
            // pub_var.substr gets the position two past the last dot and the count of characters
            // after the dot. For scan.jpeg the dot is at index 4, giving 6 and 9-4-1 = 4; a name
            // without a dot gives 1 and its full length.
            String noe = pub_var.substr(selectedFile.getName(), selectedFile.getName().lastIndexOf(".") + 2, selectedFile.getName().length()-selectedFile.getName().lastIndexOf(".")-1);
            try {
                FileInputStream fis = new FileInputStream(selectedFile);
                try {
                pub_var.ps = pub_var.conn_data.prepareStatement(new_tasvir);
                // The file is streamed as the photo parameter with its length, and the stream is
                // closed in finally.
                pub_var.ps.setBinaryStream(1, fis, (int) selectedFile.length());
                pub_var.ps.executeUpdate();
                pub_var.ps.close();
                } finally {
                fis.close();
                }

                new_tasvir = "update proform_photo  set noe_file=?    "
                        + "  where  kol=" + kol_cod + " ANd factno=" + vfactno
                        + "  AND scan_nom=" + scan_nom;

                execute_sql(new_tasvir, noe);

                JOptionPane.showMessageDialog(null, "انتقال با موفقیت انجام شد");

            } catch (Exception ex) {
                // Any failure, including a chosen directory that FileInputStream cannot open,
                // shows one message.
                JOptionPane.showMessageDialog(null, "امکان خواندن تصویر نمیباشد");
            }
        }
    }

    /**
     * Opens get_barname modally for one table row, 93% of the screen wide and 91% high, centred
     * horizontally at y 20. On 1920 by 1080 it is 1785 by 982 at x 67. It passes 1, the factno,
     * the row_id and the live dataset.
     */
    private void sabt_barname(int noe, int factno, int row_id) {
        Dimension scr_dim = Toolkit.getDefaultToolkit().getScreenSize();
        int width = scr_dim.width;
        int height = scr_dim.height * 91 / 100;

        JDialog jd_bar = new get_barname(null, "inee", true, 1, factno, row_id, queryDataSet1);
        jd_bar.setSize(width * 93 / 100, height);
        jd_bar.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        jd_bar.setTitle("");

        jd_bar.setLocation((width - width * 93 / 100) / 2, 20);
        jd_bar.setVisible(true);
    }

    /** A dialog of the saved proforma, 60% of the screen and centred, as the order dialogs open. */
    void show_centred(JDialog jd) {
        // On a 1920 by 1080 screen this gives 1152 by 648 at (384, 216). The size comes from
        // pub_var.Scr_Size and the position from the toolkit's screen size.
        int x = (int) (pub_var.Scr_Size.width * 0.6);
        int y = (int) (pub_var.Scr_Size.height * 0.6);
        jd.setSize(x, y);
        jd.setLocation((Toolkit.getDefaultToolkit().getScreenSize().width - x) / 2, (Toolkit.getDefaultToolkit().getScreenSize().height - y) / 2);
        jd.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        jd.setVisible(true);
    }

    /**
     * The foreign (1) or domestic (2) documents of the proforma in proform_photo, whose template
     * is the riz_vazayef list of the head group.
     */
    JDialog evid(int kharej_dakhel) {
        // The title is the button's text plus G and tmoin. The first query lists the proform_photo
        // rows of kol_cod and factno tmoin for the chosen kind, with end and begin in backticks.
        // The second selects the riz_vazayef rows whose code is the current row's sar_gor_cod.
        return new def_evid(null, (kharej_dakhel == 1 ? butt_sabt_khareji : butt_sabt_dakheli).getText().trim() + "  G" + tmoin, true,
                "select read_photo ,write_photo ,sharh ,modat ,`end` ,`begin` ,saheb_nam ,saheb_cod ,name ,part_no ,kol ,factno ,scan_nom ,kharej_dakhel ,row_id"
                + " from proform_photo where kol=" + kol_cod + " AND factno=" + tmoin + " AND kharej_dakhel=" + kharej_dakhel + " order by scan_nom",
                kol_cod, tmoin, kharej_dakhel, "select row_id ,kala_name from riz_vazayef where code=" + queryDataSet1.getInt("sar_gor_cod"));
    }

    /**
     * Reverses word order by putting each space-separated piece in front: a b c gives c b a with a
     * trailing space. Consecutive spaces produce empty pieces, each of which adds one more space.
     */
    public String reverse(String in_str) {
        String javab = "";
        String[] da = in_str.split(" ");
        for (int i = 0; i < da.length; i++) {
            javab = da[i].trim() + " " + javab;
        }
        return javab;
    }

    /**
     * Copies the 18 order-step columns (nine sabtsefaresh, three namebank and six takhsisarz) from
     * the first row into every row, then saves. exit_proc calls it only when there is more than
     * one row, and it leaves the dataset past the last row.
     */
    public void write_first_line_to_all_line_data() {

        queryDataSet1.first();

        String s1, s2, s3, s5, s8, s9;
        BigDecimal s4, s6, s7;
        String n2, n3;
        BigDecimal n1;
        String t1, t5, t6;
        BigDecimal t2, t4;
        String t3;

        // Read into locals first, since the loop below also writes the first row.
        s1 = queryDataSet1.getString("sabtsefaresh_seltetor_no");
        s2 = queryDataSet1.getString("sabtsefaresh_bank_name");
        s3 = queryDataSet1.getString("sabtsefaresh_shobe");
        s4 = queryDataSet1.getBigDecimal("sabtsefaresh_karmozd");

        s5 = queryDataSet1.getString("sabtsefaresh_karmozd_all");

        s6 = queryDataSet1.getBigDecimal("sabtsefaresh_haz_dampez");
        s7 = queryDataSet1.getBigDecimal("sabtsefaresh_haz_haml");

        s8 = queryDataSet1.getString("sabtsefaresh_eftet_date");
        s9 = queryDataSet1.getString("sabtsefaresh_enghez_date");

        n1 = queryDataSet1.getBigDecimal("namebank_mablagh");
        n2 = queryDataSet1.getString("namebank_noe_pol");
        n3 = queryDataSet1.getString("namebank_nameh_bank_date");

        t1 = queryDataSet1.getString("takhsisarz_date");
        t2 = queryDataSet1.getBigDecimal("takhsisarz_mablagh");
        t3 = queryDataSet1.getString("takhsisarz_noe_pol");
        t4 = queryDataSet1.getBigDecimal("takhsisarz_karmozd_mab");
        t5 = queryDataSet1.getString("takhsisarz_karmozd_date");
        t6 = queryDataSet1.getString("takhsisarz_engheza_date");

        queryDataSet1.first();

        while (queryDataSet1.inBounds()) {
            queryDataSet1.setString("sabtsefaresh_seltetor_no", s1);
            queryDataSet1.setString("sabtsefaresh_bank_name", s2);
            queryDataSet1.setString("sabtsefaresh_shobe", s3);
            queryDataSet1.setBigDecimal("sabtsefaresh_karmozd", s4);
            queryDataSet1.setString("sabtsefaresh_karmozd_all", s5);
            queryDataSet1.setBigDecimal("sabtsefaresh_haz_dampez", s6);
            queryDataSet1.setBigDecimal("sabtsefaresh_haz_haml", s7);
            queryDataSet1.setString("sabtsefaresh_eftet_date", s8);
            queryDataSet1.setString("sabtsefaresh_enghez_date", s9);

            queryDataSet1.setBigDecimal("namebank_mablagh", n1);
            queryDataSet1.setString("namebank_noe_pol", n2);
            queryDataSet1.setString("namebank_nameh_bank_date", n3);

            queryDataSet1.setString("takhsisarz_date", t1);
            queryDataSet1.setBigDecimal("takhsisarz_mablagh", t2);
            queryDataSet1.setString("takhsisarz_noe_pol", t3);
            queryDataSet1.setString("takhsisarz_engheza_date", t6);
            queryDataSet1.setString("takhsisarz_karmozd_date", t5);
            queryDataSet1.setBigDecimal("takhsisarz_karmozd_mab", t4);

            queryDataSet1.next();
        }
        // Writes these copies to the database before exit_proc drops the empty lines and saves
        // again.
        queryDataSet1.saveChanges();

    }
}
