/*
 * Moves records from the database named by pub_var.other_db into the one that pub_var.query reads,
 * giving them new numbers and writing asnad voucher rows for them, then deletes the source rows.
 * All work runs in the constructor, which calls move_kharid for one kharid_kha factor number and
 * then move_forosh for each forosh invoice listed in the supplied dataset. The kharid and forosh
 * copies keep their new numbers in the fields fnno and current_snno and their amounts in
 * BigDecimal fields, which later methods read, so the call order inside each phase matters. A
 * please_wait dialog in pw shows progress, and most steps report failures in message dialogs and
 * continue.
 */
package first;

import com.borland.dx.sql.dataset.QueryDataSet;
import com.borland.dx.sql.dataset.QueryDescriptor;

import date_tools.code_pars;
import date_tools.def_sanad_fact_check_no;
import date_tools.get_code;
import date_tools.please_wait;

import java.awt.ComponentOrientation;
import java.awt.Toolkit;
import java.math.BigDecimal;
import java.sql.Statement;
import java.text.NumberFormat;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

import variables.pub_var;

public class move_G {

    /**
     * Progress dialog created by the constructor before any other method runs; the steps retitle
     * it and repaint it at once with update(getGraphics()), so it must exist before move_kharid or
     * move_forosh is called.
     */
    JDialog pw = null;

    /**
     * Shared cursor on pub_var.other_db. Each step gives it a new query, opens it, reads or
     * writes, and closes it, so steps cannot overlap on it; move_other_factno_inja expects
     * move_forosh to leave it open on the first source row.
     */
    QueryDataSet other_qds = new QueryDataSet();
    /**
     * Insert buffer for target forosh rows, used by move_forosh and move_other_factno_inja. The
     * kharid and enteghal copy methods declare locals with the same name, so apart from the close
     * at the start of copy_enteghal_other_and_sabte_sanad they do not touch this field.
     */
    QueryDataSet inja = new QueryDataSet();
    /**
     * Reads the source forosh row whose kala_nam, tedad, fi and factdate fill the customer article
     * of the settlement voucher written to pub_var.other_db.
     */
    QueryDataSet other_forosh = new QueryDataSet();

    int other_factno = 0;
    int o_par;
    /**
     * o_fac and o_sanad hold the factor number and voucher number of the source invoice
     * move_forosh is handling; o_sanad is read before the copy so delete__o_factno__o_sanad_no can
     * remove that voucher afterwards.
     */
    int o_fac;
    int o_sanad;
    BigDecimal tot_bes = BigDecimal.ZERO;
    BigDecimal tot_bed = BigDecimal.ZERO;
    float ar = 1;
    /**
     * Assigned only in move_forosh, so move_other_factno_inja, issu_sanad_factor_inja and the two
     * settlement methods, which all call it, depend on move_forosh having run first.
     */
    code_pars cp;
    /**
     * Account code entered once per run through get_sarfasl_eftetahiye; both settlement methods
     * use it as the counter-account to the customer.
     */
    String eftetahie_hes = "";
    /**
     * az_hes of the first target enteghal row whose be_hes matches the kala_hes of the invoice's
     * first row, or empty; it decides which four-digit prefix chooses the avarez account in
     * issu_sanad_factor_inja.
     */
    String kala_kharej_from_enteghal = "";
    /**
     * Copy of pub_var.G_name taken when move_forosh starts; appended to the description of both
     * articles in the target settlement voucher.
     */
    String name_g;
    /**
     * Voucher number for the target settlement voucher, drawn fresh for each settled invoice; it
     * is also stored as radif of the matching tasvieh row.
     */
    int bes_snno = 0;
    Statement oth_stmt_data;
    /**
     * Reset to true for each invoice; other___sabt_sanad__bed__saheb_hes clears it when writing to
     * pub_var.other_db throws, and move_forosh then skips deleting that source invoice.
     */
    boolean enteghal_ok = true;
    /**
     * Target factor number. Zeroed and then drawn on the first copied row by
     * copy_factor_kharid_other_and_sabte_sanad and by move_other_factno_inja, and read afterwards
     * by the parts copy, the copied voucher descriptions and move_forosh.
     */
    int fnno = 0;
    /**
     * Target voucher number, drawn together with fnno and stamped on the copied rows and on the
     * articles of the voucher built for them.
     */
    int current_snno = 0;
    /**
     * Default-locale formatter for tedad and fi in article descriptions.
     */
    NumberFormat nf = NumberFormat.getInstance();
    /**
     * tot_mab, tot_ted, kasri, takhfif, avarez and ojrat are filled by move_forosh from the first
     * row of each copied invoice and read by issu_sanad_factor_inja for the takhfif, ojrat, kasri
     * and avarez articles.
     */
    BigDecimal tot_mab = BigDecimal.ZERO;
    BigDecimal tot_ted = BigDecimal.ZERO;
    BigDecimal kasri = BigDecimal.ZERO;
    BigDecimal takhfif = BigDecimal.ZERO;
    BigDecimal avarez = BigDecimal.ZERO;
    BigDecimal ojrat = BigDecimal.ZERO;
    BigDecimal mablagh = BigDecimal.ZERO;


    String eftet_hes = "";
    /**
     * The kharid_kha factor number handed to the constructor for move_kharid.
     */
    int kharid_kh_no = 0;
    /**
     * Caller's dataset listing the source forosh factor numbers to move; move_forosh walks it from
     * its first row and so moves the caller's cursor.
     */
    QueryDataSet qds_forosh;
    /**
     * Separate code_pars used by issu_sanad_enteghal. That method runs during move_kharid, before
     * move_forosh assigns cp, so it cannot rely on cp.
     */
    code_pars cod_pars = new code_pars();

    /**
     * Does all the work at construction: the non-modal progress dialog is shown and painted at
     * once, then both phases run on the calling thread.
     */
    public move_G(int kharid_kh_nom, QueryDataSet qds_for) {
        pw = new please_wait(null, " لطفا صبر کنید ", false);
        pw.setVisible(true);
        pw.update(pw.getGraphics());
        kharid_kh_no = kharid_kh_nom;
        qds_forosh = qds_for;
        // An exception escaping move_kharid skips move_forosh and the success message; the catch
        // only shows the message, so the dialog is disposed on both paths. Steps that catch their
        // own exceptions let the success message appear even after they reported an error.
        try {
            move_kharid();

            move_forosh();
            JOptionPane.showMessageDialog(null, "عمل انتقال فروش و تسویه فروش انجام شد");
        } catch (Exception exception) {
            JOptionPane.showMessageDialog(null, exception.getMessage());
        }
        pw.dispose();
    }

    /**
     * Copies come before the delete because delet_kharid_other_and_sanad removes the rows and
     * voucher the kharid copy reads; the enteghal copy uses nothing produced by the kharid copy.
     */
    public void move_kharid() {
        copy_factor_kharid_other_and_sabte_sanad(kharid_kh_no);
        copy_enteghal_other_and_sabte_sanad(kharid_kh_no);
        delet_kharid_other_and_sanad(kharid_kh_no);
    }

    /**
     * Runs three blocks, each catching its own exception: the kharid_kha rows, then
     * kharid_kh_parts, then the source asnad voucher. The second and third reuse fnno and
     * current_snno from the first, and the third uses the source voucher number read here, so the
     * blocks must keep this order.
     */
    private void copy_factor_kharid_other_and_sabte_sanad(int kharid_kh_no) {
        int other_sanad_no = 0;

        try {
            other_qds.setQuery(new QueryDescriptor(pub_var.other_db,
                    "select * from kharid_kha where factno=" + kharid_kh_no, true));
            other_qds.open();
            other_qds.setRowId("factno", true);
            other_qds.first();
            // Source voucher number from the first row, kept for the voucher copy in the third
            // block.
            other_sanad_no = other_qds.getInt("sanadno");

            // Filtering on factno -1 opens kharid_kha with its columns as the buffer the copied
            // rows are inserted into.
            QueryDataSet inja = new QueryDataSet();
            pub_var.query(inja, "select * from kharid_kha  where factno=-1");
            inja.open();
            inja.setRowId("factno", true);

            fnno = 0;
            current_snno = 0;
            other_qds.first();
            while (other_qds.inBounds()) {
                // Numbers are drawn only on the first row, so all rows of the source factor share
                // one fnno and current_snno; a factor with no rows draws none.
                if (fnno == 0 && current_snno == 0) {
                    fnno = new def_sanad_fact_check_no().def_fact_var();
                    current_snno = new def_sanad_fact_check_no().def_sanadno();
                }
                pw.setTitle("ثبت شماره  = " + fnno);
                pw.update(pw.getGraphics());

                // Columns are copied unchanged except factno and sanadno, which take the new
                // numbers.
                inja.insertRow(false);
                inja.setInt("factno", fnno);
                inja.setInt("sanadno", current_snno);
                inja.setString("factdate", other_qds.getString("factdate"));
                inja.setString("saheb_hes", other_qds.getString("saheb_hes"));
                inja.setString("saheb_nam", other_qds.getString("saheb_nam"));
                inja.setString("good_hes", other_qds.getString("good_hes"));
                inja.setString("good_nam", other_qds.getString("good_nam"));
                inja.setString("tarkhis_cod", other_qds.getString("tarkhis_cod"));
                inja.setString("tarkhis_nam", other_qds.getString("tarkhis_nam"));
                inja.setString("meghdar", other_qds.getString("meghdar"));
                inja.setString("vahed", other_qds.getString("vahed"));
                inja.setString("noe_arz", other_qds.getString("noe_arz"));
                inja.setString("par_date", other_qds.getString("par_date"));
                inja.setString("Country", other_qds.getString("Country"));
                inja.setString("City", other_qds.getString("City"));
                inja.setString("nameh_date", other_qds.getString("nameh_date"));
                inja.setString("goroh_hes", other_qds.getString("goroh_hes"));
                inja.setString("moavenat_hes", other_qds.getString("moavenat_hes"));
                inja.setString("sahamdar_hes", other_qds.getString("sahamdar_hes"));
                inja.setString("be_bandar", other_qds.getString("be_bandar"));
                inja.setString("fact_no", other_qds.getString("fact_no"));
                inja.setString("Contin", other_qds.getString("Contin"));
                inja.setString("seltetor", other_qds.getString("seltetor"));
                inja.setString("user_nam", other_qds.getString("user_nam"));
                inja.setString("user_date", other_qds.getString("user_date"));
                inja.setBigDecimal("arzi", other_qds.getBigDecimal("arzi"));

                inja.setBigDecimal("riyal", other_qds.getBigDecimal("riyal"));
                inja.setBigDecimal("fi_tarkhis", other_qds.getBigDecimal("fi_tarkhis"));
                inja.setBigDecimal("tarkhis", other_qds.getBigDecimal("tarkhis"));
                inja.setString("kala_hes", other_qds.getString("kala_hes"));
                inja.setString("kala_nam", other_qds.getString("kala_nam"));
                inja.setInt("row_id_parts", other_qds.getInt("row_id_parts"));
                inja.setBigDecimal("tedad", other_qds.getBigDecimal("tedad"));
                inja.setString("bon_name", other_qds.getString("bon_name"));
                inja.setInt("bon_code", other_qds.getInt("bon_code"));
                inja.setBigDecimal("jam_kharid", other_qds.getBigDecimal("jam_kharid"));
                inja.setBigDecimal("jam_forosh", other_qds.getBigDecimal("jam_forosh"));
                inja.setBigDecimal("tafavot_arzesh_afzode",
                        other_qds.getBigDecimal("tafavot_arzesh_afzode"));
                inja.setString("sanad_mix_date", other_qds.getString("sanad_mix_date"));
                inja.setBigDecimal("jam_hazine", other_qds.getBigDecimal("jam_hazine"));
                inja.setBigDecimal("sod_zian", other_qds.getBigDecimal("sod_zian"));
                inja.setString("mohlat", other_qds.getString("mohlat"));

                other_qds.next();
            }
            // saveChanges writes the buffered inserts to the target in one resolve after the loop.
            inja.saveChanges();
            inja.close();
            other_qds.close();
        } catch (Exception expa) {
            JOptionPane.showMessageDialog(null, expa.getMessage());
        }

        // ارتباط پارتهای خرید
        try {
            // Part rows get no number of their own; each takes the fnno drawn in the block above,
            // which is why this block must follow it.
            other_qds.setQuery(new QueryDescriptor(pub_var.other_db,
                    "select  *   from  kharid_kh_parts  where  factno=" + kharid_kh_no, true));
            other_qds.open();
            other_qds.setRowId("factno", true);
            other_qds.first();
            inja = new QueryDataSet();
            pub_var.query(inja, "select  *   from  kharid_kh_parts  where  factno=-1");
            inja.open();
            inja.setRowId("factno", true);
            other_qds.first();
            while (other_qds.inBounds()) {
                pw.setTitle("ثبت شماره  = " + fnno);
                pw.update(pw.getGraphics());
                inja.insertRow(false);
                inja.setInt("factno", fnno);
                inja.setString("nameh_date", other_qds.getString("nameh_date"));
                inja.setString("meghdar", other_qds.getString("meghdar"));
                inja.setBigDecimal("riyal", other_qds.getBigDecimal("riyal"));
                inja.setBigDecimal("arzi", other_qds.getBigDecimal("arzi"));
                inja.setString("tarkhis_hes", other_qds.getString("tarkhis_hes"));
                inja.setString("tarkhis_nam", other_qds.getString("tarkhis_nam"));
                inja.setString("saheb_hes", other_qds.getString("saheb_hes"));
                inja.setString("saheb_nam", other_qds.getString("saheb_nam"));
                other_qds.next();
            }
            inja.saveChanges();
            inja.close();
            other_qds.close();
        } catch (Exception expb) {
            JOptionPane.showMessageDialog(null, expb.getMessage());
        }

        //  ارتباط  سند فاکتور خرید
        try {
            String sx = "";
            // Copies the articles of the source voucher found in the first block; sanadno becomes
            // current_snno while articlno and the amounts are kept.
            other_qds.setQuery(new QueryDescriptor(pub_var.other_db,
                    "select mab_bes ,mab_bed ,sharh ,hesabno ,hes_name ,kol_name ," +
                    "moin_name ,taf_name ,sanadno ,tarykh ,articlno ,user_nam ,user_date  " +
                    "from asnad  where sanadno=" + other_sanad_no, true));
            other_qds.open();
            other_qds.setRowId("sanadno", true);
            other_qds.first();
            inja = new QueryDataSet();
            pub_var.query(inja, "select mab_bes ,mab_bed ,sharh ,hesabno ,hes_name ," +
                    "kol_name ,moin_name ,taf_name ,sanadno ,tarykh ," +
                    "articlno ,user_nam ,user_date  from asnad  where sanadno=-1");
            inja.open();
            inja.setRowId("sanadno", true);
            other_qds.first();
            while (other_qds.inBounds()) {
                pw.setTitle("ثبت شماره  = " + fnno);
                pw.update(pw.getGraphics());
                inja.insertRow(false);
                inja.setInt("sanadno", current_snno);
                inja.setFloat("articlno", other_qds.getFloat("articlno"));
                inja.setBigDecimal("mab_bes", other_qds.getBigDecimal("mab_bes"));
                inja.setBigDecimal("mab_bed", other_qds.getBigDecimal("mab_bed"));
                inja.setString("hesabno", other_qds.getString("hesabno"));
                inja.setString("hes_name", other_qds.getString("hes_name"));
                inja.setString("kol_name", other_qds.getString("kol_name"));
                inja.setString("moin_name", other_qds.getString("moin_name"));
                inja.setString("taf_name", other_qds.getString("taf_name"));
                // Keeps the description up to and including its first '=' and appends the new
                // factor number. Example: sharh F=57 has '=' at index 1, so 2 characters F= are
                // kept and fnno 120 gives F=120.
                sx = pub_var.substr(other_qds.getString("sharh"), 1,
                        other_qds.getString("sharh").indexOf("=") + 1) + fnno;
                inja.setString("sharh", sx);
                inja.setString("tarykh", other_qds.getString("tarykh"));
                inja.setString("user_nam", other_qds.getString("user_nam"));
                inja.setString("user_date", other_qds.getString("user_date"));
                other_qds.next();
            }
            inja.saveChanges();
            inja.close();
            other_qds.close();
        } catch (Exception expc) {
            JOptionPane.showMessageDialog(null, expc.getMessage());
        }
    }

    /**
     * Reads the source voucher number again, because the copy method keeps it only in a local,
     * then removes the source factor, its parts and that voucher in one transaction on
     * pub_var.other_conn_data.
     */
    private void delet_kharid_other_and_sanad(int kharid_kh_no) {
        pw.setTitle(" Please Wait . . .");
        pw.update(pw.getGraphics());
        try {
            other_qds.setQuery(new QueryDescriptor(pub_var.other_db,
                    "select * from kharid_kha where factno=" + kharid_kh_no, true));
            other_qds.open();
            other_qds.setRowId("factno", true);
            other_qds.first();
            int other_sanad_no = other_qds.getInt("sanadno");
            other_qds.close();
            // The three deletes commit together, so a failure in a later one undoes the earlier.
            pub_var.in_transaction(pub_var.other_conn_data, () -> {
                pub_var.other_stmt_data.execute("delete  from kharid_kha       where factno=" + kharid_kh_no);
                pub_var.other_stmt_data.execute("delete  from kharid_kh_parts  where factno=" + kharid_kh_no);
                pub_var.other_stmt_data.execute("delete  from asnad            where sanadno=" + other_sanad_no);
                return true;
            });
        } catch (Exception expd) {
            JOptionPane.showMessageDialog(null, expd.getMessage());
        }
    }

    /**
     * Copies the source enteghal rows whose az_hes starts with the first 10 characters of
     * pub_var.good_cod into one new target enteghal factor with one voucher number, remembering
     * the distinct source factor numbers. It then writes a voucher for the copy and hands the list
     * of source factors to re_write_sanad_other_parvandeh_entaghal.
     */
    private void copy_enteghal_other_and_sabte_sanad(int kharid_kh_no) {
        String sx = "";

        try {
            // Any exception from closing the shared field is ignored; the method works with its
            // own local datasets below.
            inja.close();
        } catch (Exception exx) {
        }

        QueryDataSet inja = new QueryDataSet();
        // Empty buffer with the target enteghal columns, filled with the copies.
        pub_var.query(inja, "select  *  from  enteghal where  factno=-1");
        inja.open();
        inja.setRowId("factno", true);

        // In-memory list of distinct source factor numbers. Rows are inserted but this class does
        // not save it; it is only read back by re_write_sanad_other_parvandeh_entaghal.
        QueryDataSet qds_shom_ent = new QueryDataSet();
        pub_var.query(qds_shom_ent, "select factno from enteghal where factno=-1");
        qds_shom_ent.open();
        qds_shom_ent.setRowId("factno", true);


        QueryDataSet qds_ent_other = new QueryDataSet();
        // sql_literal doubles single quotes in the prefix before it is placed between quotes.
        // Ordering by factno keeps rows of one source factor together, which the change test below
        // relies on.
        sx = "select  *  from  enteghal where  substring(az_hes from 1 for 10)= '" +
                sql_literal(pub_var.substr(pub_var.good_cod, 1, 10)) + "' order by factno";
        qds_ent_other.setQuery(new QueryDescriptor(pub_var.other_db, sx, true));
        qds_ent_other.open();
        qds_ent_other.setRowId("factno", true);
        int temp_fact = 0;
        int fnno_ent = 0;
        int san_no = 0;
        BigDecimal tted = BigDecimal.ZERO;
        BigDecimal tmab = BigDecimal.ZERO;
        qds_ent_other.first();
        temp_fact = 0;
        boolean sw = true;
        String last_date = "";
        while (qds_ent_other.inBounds()) {
            // Numbers are drawn on the first row only, so the copied rows of however many source
            // factors share fnno_ent and san_no. With no matching rows nothing is drawn.
            if (fnno_ent == 0) {
                fnno_ent = new def_sanad_fact_check_no().def_fact_enteghal();
                san_no = new def_sanad_fact_check_no().def_sanadno();
            }

            pw.setTitle("ثبت شماره  = " + fnno_ent);
            pw.update(pw.getGraphics());

            sw = true;
            // Runs when the source factor number changes. Example: source rows with factno 5, 5, 8
            // enter this branch for the first 5 and for 8, and the scan below adds 5 and 8 to
            // qds_shom_ent once each.
            if (temp_fact != qds_ent_other.getInt("factno")) {
                temp_fact = qds_ent_other.getInt("factno");

                // The first non-blank factdate seen at a factor change becomes the date of the
                // copied rows; once set it is not replaced.
                if (last_date.trim().length() == 0) {
                    last_date = qds_ent_other.getString("factdate");
                }
                // write in qds _ shom_ent
                qds_shom_ent.first();
                while (qds_shom_ent.inBounds()) {
                    if (qds_shom_ent.getInt("factno") == temp_fact) {
                        sw = false;
                        break;
                    }
                    qds_shom_ent.next();
                }
                if (sw) {
                    qds_shom_ent.insertRow(false);
                    qds_shom_ent.setInt("factno", temp_fact);
                }
            }

            // If no source date was found yet, the first 10 characters of pub_var.date_roz are
            // used instead.
            if (last_date.trim().length() == 0) {
                last_date = pub_var.substr(pub_var.date_roz, 1, 10);
            }
            inja.insertRow(false);
            inja.setInt("factno", fnno_ent);
            inja.setString("factdate", last_date);
            inja.setInt("sanad_kala", san_no);
            inja.setBigDecimal("tedad", qds_ent_other.getBigDecimal("tedad"));
            inja.setBigDecimal("fi", qds_ent_other.getBigDecimal("fi"));
            inja.setBigDecimal("mablagh", qds_ent_other.getBigDecimal("mablagh"));
            inja.setString("az_hes", qds_ent_other.getString("az_hes"));
            inja.setString("az_nam", qds_ent_other.getString("az_nam"));
            inja.setInt("az_bon_code", qds_ent_other.getInt("az_bon_code"));
            inja.setString("az_bon_name", qds_ent_other.getString("az_bon_name"));
            inja.setString("be_hes", qds_ent_other.getString("be_hes"));
            inja.setString("be_nam", qds_ent_other.getString("be_nam"));
            inja.setInt("be_bon_code", qds_ent_other.getInt("be_bon_code"));
            inja.setString("be_bon_name", qds_ent_other.getString("be_bon_name"));
            inja.setString("user_nam", qds_ent_other.getString("user_nam"));
            inja.setString("user_date", qds_ent_other.getString("user_date"));

            // Running totals of tedad and mablagh over the copied rows.
            tted = tted.add(qds_ent_other.getBigDecimal("tedad"));
            tmab = tmab.add(qds_ent_other.getBigDecimal("mablagh"));
            qds_ent_other.next();
        }
        // The totals are known only after the loop, so a second pass writes the same values into
        // each row. Example: rows with tedad 2 and 3 and mablagh 100 and 150 all get tot_ted 5 and
        // tot_mab 250.
        inja.first();
        while (inja.inBounds()) {
            inja.setBigDecimal("tot_ted", tted);
            inja.setBigDecimal("tot_mab", tmab);
            inja.next();
        }

        inja.saveChanges();

        // save sanad for inja
        if (inja.rowCount() >= 1) {
            issu_sanad_enteghal(inja);
        }
        inja.close();
        qds_ent_other.close();
        // Runs after the copy is saved and both cursors are closed; it needs only the list of
        // source factor numbers.
        re_write_sanad_other_parvandeh_entaghal(qds_shom_ent);
        qds_shom_ent.close();
    }

    /**
     * Works in three passes over the source database: deletes the asnad voucher named by
     * sanad_kala of each listed source factor, then deletes the source enteghal rows with the
     * good_cod prefix, then reopens each listed factor and, if rows of it remain, passes them to
     * issu_sanad_enteghal.
     */
    private void re_write_sanad_other_parvandeh_entaghal(QueryDataSet qds_shom_ent) {

        String sx = "";
        int o_fn = 0;
        int o_san = 0;
        QueryDataSet qds_ent_other = new QueryDataSet();
        qds_shom_ent.first();
        while (qds_shom_ent.inBounds()) {
            o_fn = qds_shom_ent.getInt("factno");
            pw.setTitle(" Please Wait . . ." + o_fn);
            pw.update(pw.getGraphics());
            // qds_ent_other is reused for each factor; it is closed before setQuery takes the new
            // query, and any exception from that close is ignored.
            try {
                qds_ent_other.close();
            } catch (Exception expp) {
            }

            sx = "select  *  from  enteghal where  factno=" + o_fn;
            qds_ent_other.setQuery(new QueryDescriptor(pub_var.other_db, sx, true));
            qds_ent_other.open();
            qds_ent_other.setRowId("factno", true);
            try {
                qds_ent_other.first();
                // sanad_kala is read from the first row of the source factor; a factor with no
                // rows deletes nothing.
                if (qds_ent_other.rowCount() >= 1) {
                    o_san = qds_ent_other.getInt("sanad_kala");
                    pub_var.other_stmt_data.execute("delete  from asnad     where sanadno=" + o_san);
                    pub_var.other_stmt_data.execute("delete  from enteghal  where sanad_kala='' ");
                }
            } catch (Exception exp) {
                JOptionPane.showMessageDialog(null, exp.getMessage());
            }
            qds_shom_ent.next();
        }



        // Removes the source enteghal rows with the same 10-character prefix the copy selected.
        try {
            pub_var.other_stmt_data.execute("delete  from enteghal   where substring(az_hes from 1 for 10)= '" +
                    sql_literal(pub_var.substr(pub_var.good_cod, 1, 10)) + "' ");
        } catch (Exception exp) {
            JOptionPane.showMessageDialog(null, exp.getMessage());
        }

        qds_shom_ent.first();
        while (qds_shom_ent.inBounds()) {
            o_fn = qds_shom_ent.getInt("factno");
            pw.setTitle(" Please Wait . . ." + o_fn);
            pw.update(pw.getGraphics());

            try {
                qds_ent_other.close();
            } catch (Exception expp) {
            }
            sx = "select  *  from  enteghal where  factno=" + o_fn;
            qds_ent_other.setQuery(new QueryDescriptor(pub_var.other_db, sx, true));
            qds_ent_other.open();
            qds_ent_other.setRowId("factno", true);
            // Only factors that still have rows after the prefix delete get a voucher rebuilt.
            if (qds_ent_other.rowCount() >= 1) {
                issu_sanad_enteghal(qds_ent_other);
            }
            qds_shom_ent.next();
        }
        try {
            qds_ent_other.close();
        } catch (Exception expp) {
        }
    }

    /**
     * Asks once for the counter-account, then for each listed source invoice copies it under a new
     * number, writes its voucher from the copy, optionally writes settlement vouchers in both
     * databases and a tasvieh row, and deletes the source. An exception not caught by a called
     * method leaves this loop for the constructor's catch, so the remaining invoices are not
     * moved.
     */
    private void move_forosh() {
        QueryDataSet tts;

        tts = new QueryDataSet();
        eftetahie_hes = get_sarfasl_eftetahiye();
        name_g = pub_var.G_name;
        cp = new code_pars();
        String ttas = "";
        boolean is_tiked = false;
        qds_forosh.first();
        while (qds_forosh.inBounds()) {
            enteghal_ok = true;
            o_fac = qds_forosh.getInt("factno");
            pw.setTitle("انتقال فروش شماره = " + o_fac);
            pw.update(pw.getGraphics());
            other_qds.setQuery(new QueryDescriptor(pub_var.other_db,
                    "select * from forosh where factno=" + o_fac, true));
            other_qds.open();
            other_qds.setRowId("factno", true);
            other_qds.first();

            // tasv and sanadno come from the first source row; reading them does not move the
            // cursor, so move_other_factno_inja still starts copying from that row.
            ttas = other_qds.getString("tasv");

            o_sanad = other_qds.getInt("sanadno");

            move_other_factno_inja();
            // read factor inja
            inja = new QueryDataSet();
            pub_var.query(inja, "select * from forosh where factno=" + fnno);
            inja.open();
            inja.setRowId("factno", true);
            inja.first();
            kasri = inja.getBigDecimal("kasri");
            takhfif = inja.getBigDecimal("takhfif");
            avarez = inja.getBigDecimal("avarez");
            ojrat = inja.getBigDecimal("ojrat");
            tot_ted = inja.getBigDecimal("tot_ted");
            tot_mab = inja.getBigDecimal("tot_mab");
            // Settlement amount is tot_mab + kasri − takhfif + avarez. Example: tot_mab 1000,
            // kasri 50, takhfif 30 and avarez 90 give 1110.
            BigDecimal mab_tas = tot_mab.add(kasri).add(takhfif.negate()).add(avarez);
            // mohlat was set by move_other_factno_inja: empty when tasv is blank, otherwise the
            // source mohlat or, if that is blank, the factdate; it dates the target settlement
            // voucher and the tasvieh row.
            String ras_tas_date = inja.getString("mohlat");
            String shakhs = inja.getString("saheb_hes");
            inja.close();

            // Must follow the reads above, since it uses fnno, current_snno and the amounts just
            // stored in fields.
            issu_sanad_factor_inja();
            // A non-blank tasv triggers settlement: a new target voucher bes_snno crediting the
            // customer, a voucher in pub_var.other_db debiting the customer and dated with the
            // first 10 characters of pub_var.date_roz, and a tasvieh row under radif bes_snno.
            if (ttas.trim().length() != 0) {
                bes_snno = new def_sanad_fact_check_no().def_sanadno();
                inja_sabt_sanad_bes_saheb_hes(mab_tas, ras_tas_date, shakhs, eftetahie_hes);
                other___sabt_sanad__bed__saheb_hes(mab_tas, pub_var.substr(pub_var.date_roz, 1, 10),
                        shakhs, eftetahie_hes, o_fac);
                inja_sabt_to_tasvieh_file(fnno, bes_snno, ras_tas_date,
                        "مبلغ سند " + bes_snno, mab_tas);
            }


            // The source invoice and its voucher are deleted whether or not a settlement was
            // issued, but not when its settlement voucher in the other file failed; a failed
            // delete only shows a message.
            if (enteghal_ok) delete__o_factno__o_sanad_no(pub_var.o_parvandeh_code, o_fac, o_sanad);
            qds_forosh.next();
        }
        inja.close();
        other_qds.close();
    }

    /**
     * Opens the get_code dialog modally, 400 by 100 pixels, centred horizontally at y 300;
     * setVisible blocks until it closes, after which the answer is read from pub_var.temp_str.
     * Example: a screen 1366 wide gives x = (1366 − 400) / 2 = 483.
     */
    private String get_sarfasl_eftetahiye() {
        String javab = "";
        int x = (Toolkit.getDefaultToolkit().getScreenSize().width - 400) / 2;
        JDialog jd = new get_code(null, "کد سرفصل افتتاحیه", true);
        jd.setSize(400, 100);
        jd.setLocation(x, 300);
        jd.setVisible(true);
        javab = pub_var.temp_str;
        return javab;
    }

    /**
     * Copies the rows of other_qds, which the caller left open on the first row of one source
     * forosh invoice, into the target under a new factor and voucher number, then closes
     * other_qds.
     */
    private void move_other_factno_inja() {
        pub_var.query(inja, "select * from forosh where factno=-1");
        inja.open();
        inja.setRowId("factno", true);
        String tm = "";
        tot_bes = BigDecimal.ZERO;
        tot_bed = BigDecimal.ZERO;
        // Zeroing both numbers makes the first row draw new ones, so each invoice gets its own
        // fnno and current_snno.
        fnno = 0;
        current_snno = 0;

        while (other_qds.inBounds()) {

            // read factno sanadno to write
            if (fnno == 0 && current_snno == 0) {
                fnno = new def_sanad_fact_check_no().def_fact_for();
                current_snno = new def_sanad_fact_check_no().def_sanadno();
            }
            pw.update(pw.getGraphics());
            inja.insertRow(false);
            inja.setInt("factno", fnno);
            inja.setInt("sanadno", current_snno);
            inja.setString("factdate", other_qds.getString("factdate"));
            inja.setBoolean("amany", other_qds.getBoolean("amany"));
            inja.setInt("bon_code", other_qds.getInt("bon_code"));
            inja.setString("bon_name", other_qds.getString("bon_name"));
            // Codes go through cp before being written; saheb_hes and visit_hes are stored as
            // read, while kala_hes is stored in the form returned by cp.standard and its name is
            // taken from pub_var.name_hesab after the check rather than from the source row.
            cp.standard_check_name(other_qds.getString("saheb_hes"));
            inja.setString("saheb_hes", other_qds.getString("saheb_hes"));
            inja.setString("saheb_nam", other_qds.getString("saheb_nam"));

            cp.standard_check_name(other_qds.getString("visit_hes"));
            inja.setString("visit_hes", other_qds.getString("visit_hes"));
            inja.setString("visit_nam", other_qds.getString("visit_nam"));
            tm = cp.standard(other_qds.getString("kala_hes"));
            cp.standard_check_name(tm);
            inja.setString("kala_hes", tm);
            inja.setString("kala_nam", pub_var.name_hesab);
            inja.setBigDecimal("tedad", other_qds.getBigDecimal("tedad"));
            inja.setBigDecimal("fi", other_qds.getBigDecimal("fi"));
            inja.setBigDecimal("ojrat", other_qds.getBigDecimal("ojrat"));
            inja.setBigDecimal("mablagh", other_qds.getBigDecimal("mablagh"));
            inja.setBigDecimal("takhfif", other_qds.getBigDecimal("takhfif"));



            inja.setBigDecimal("tot_mab", other_qds.getBigDecimal("tot_mab"));
            inja.setBigDecimal("tot_ted", other_qds.getBigDecimal("tot_ted"));
            inja.setInt("dar_avarez", other_qds.getInt("dar_avarez"));
            inja.setBigDecimal("avarez", other_qds.getBigDecimal("avarez"));
            inja.setInt("dar_takhfif", other_qds.getInt("dar_takhfif"));
            inja.setBigDecimal("takhfif", other_qds.getBigDecimal("takhfif"));
            inja.setBigDecimal("kasri", other_qds.getBigDecimal("kasri"));
            inja.setBigDecimal("mab_kasri", other_qds.getBigDecimal("mab_kasri"));

            inja.setString("tasv", other_qds.getString("tasv"));

            // A blank tasv stores an empty mohlat; otherwise the source mohlat is kept, or
            // factdate when mohlat is blank, so a settled invoice has a date for move_forosh to
            // use.
            if (other_qds.getString("tasv").trim().length() == 0) {
                inja.setString("mohlat", "");
            } else {

                inja.setString("mohlat", other_qds.getString("mohlat").trim().length() == 0 ?
                        other_qds.getString("factdate") : other_qds.getString("mohlat"));
            }
            other_qds.next();
        }
        inja.saveChanges();
        inja.close();
        // cancel drops any pending edit on the current row before the cursor is closed.
        other_qds.cancel();
        other_qds.close();
    }

    /**
     * Called by move_forosh only while enteghal_ok is true for the current invoice.
     */
    private void delete__o_factno__o_sanad_no(int parvand, int oth_fac, int oth_san) {
        try {
            // Both deletes commit together, so a failure in the second statement undoes the first.
            pub_var.in_transaction(pub_var.other_conn_data, () -> {
                pub_var.other_stmt_data.execute("delete from forosh where factno  =" + oth_fac);
                pub_var.other_stmt_data.execute("delete from asnad  where sanadno =" + oth_san);
                return true;
            });
        } catch (Exception exc) {
            JOptionPane.showMessageDialog(null, exc.getMessage());
        }
    }

    /**
     * Builds the target voucher current_snno from the copied forosh rows of fnno: a credit to
     * kala_hes and a debit to saheb_hes for each row's mablagh, then optional takhfif, ojrat,
     * kasri and avarez sections, and saves it. articlno counts up from 1 in insertion order.
     */
    private void issu_sanad_factor_inja() {

        QueryDataSet queryDataSet1 = new QueryDataSet();
        pub_var.query(queryDataSet1, "select * from forosh where factno=" + fnno);
        queryDataSet1.open();
        queryDataSet1.setRowId("factno", true);

        QueryDataSet qds_asnad = new QueryDataSet();
        // Filtering on sanadno 99999 opens asnad with these columns as the buffer new articles are
        // appended to; last() before each insertRow keeps them in order.
        pub_var.query(qds_asnad, "select mab_bes ,mab_bed ,sharh ,hesabno ,hes_name ,kol_name ," +
            "moin_name ,taf_name ,sanadno ,tarykh ,articlno ,user_nam ,user_date  " +
            "from asnad  where sanadno=99999 ");
        qds_asnad.open();
        qds_asnad.setRowId("sanadno", true);

        String sx = "";
        float ar = 1;
        JTextField tsh = new JTextField();
        tsh.applyComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
        queryDataSet1.first();
        String tx = "";
        // First pass: one credit article per row to its kala_hes account. Example: rows with
        // mablagh 400 and 600 become articles 1 and 2 crediting 400 and 600.
        while (queryDataSet1.inBounds()) {
            qds_asnad.last();
            qds_asnad.insertRow(false);
            pw.setTitle("صدور سند  = " + queryDataSet1.getString("kala_hes"));
            pw.update(pw.getGraphics());

            qds_asnad.setBigDecimal("mab_bed", BigDecimal.valueOf(0));


            qds_asnad.setBigDecimal("mab_bes", queryDataSet1.
                    getBigDecimal("mablagh"));


            qds_asnad.setString("hesabno", queryDataSet1.getString("kala_hes"));
            qds_asnad.setString("hes_name", queryDataSet1.getString("kala_nam"));
            // The kol, moin and taf names are read from pub_var right after cod_to_name for this
            // code, so no other lookup may run in between.
            cp.cod_to_name(queryDataSet1.getString("kala_hes"));
            qds_asnad.setString("kol_name", pub_var.kol_nam);
            qds_asnad.setString("moin_name", pub_var.moin_nam);
            qds_asnad.setString("taf_name", pub_var.taf_nam);
            qds_asnad.setInt("sanadno", current_snno);

            qds_asnad.setFloat("articlno", ar);
            qds_asnad.setString("tarykh", queryDataSet1.getString("factdate"));


            tsh.setText(
                    "فروش به " + pub_var.rdjst(queryDataSet1.getString("saheb_nam")) + " " +
                    " مقدار " + nf.format(queryDataSet1.getBigDecimal("tedad")).trim() +
                    " " + pub_var.vahed + " " + "فی" + " " + nf.format(queryDataSet1.getBigDecimal("fi")).trim() +
                    " " + "ف" + "=" + queryDataSet1.getInt("factno"));
            tsh.setText(pub_var.rdjst(tsh.getText()));


            qds_asnad.setString("sharh", pub_var.fit_to_100( tsh.getText().toString()));
            
            qds_asnad.setString("user_nam", pub_var.user_name);
            qds_asnad.setString("user_date", pub_var.substr(pub_var.date_roz, 1, 10));
            ar = (float) (ar + 1.0);
            queryDataSet1.next();
        }


        // Second pass over the same rows: matching debit articles to saheb_hes, so in the example
        // above articles 3 and 4 debit 400 and 600 and the two passes balance.
        queryDataSet1.first();
        while (queryDataSet1.inBounds()) {
            qds_asnad.last();
            qds_asnad.insertRow(false);
            pw.setTitle("صدور سند  = " + queryDataSet1.getString("saheb_hes"));
            pw.update(pw.getGraphics());

            qds_asnad.setBigDecimal("mab_bed", queryDataSet1.
                    getBigDecimal("mablagh"));

            qds_asnad.setBigDecimal("mab_bes", BigDecimal.valueOf(0));

            qds_asnad.setString("hesabno", queryDataSet1.getString("saheb_hes"));
            qds_asnad.setString("hes_name", queryDataSet1.getString("saheb_nam"));


            cp.cod_to_name(queryDataSet1.getString("saheb_hes"));
            qds_asnad.setString("kol_name", pub_var.kol_nam);
            qds_asnad.setString("moin_name", pub_var.moin_nam);
            qds_asnad.setString("taf_name", pub_var.taf_nam);
            qds_asnad.setInt("sanadno", current_snno);

            qds_asnad.setFloat("articlno", ar);
            qds_asnad.setString("tarykh", queryDataSet1.getString("factdate"));


            cp.cod_to_name(queryDataSet1.getString("kala_hes"));


            tsh.setText(
                    "خرید " + pub_var.rdjst(queryDataSet1.getString("kala_nam")) +
                    " مقدار " + nf.format(queryDataSet1.getBigDecimal("tedad")).trim() +
                    " " + pub_var.vahed + " " + "فی" + " " + nf.format(queryDataSet1.getBigDecimal("fi")).trim()+
                    " " + "ف" + "=" + queryDataSet1.getInt("factno"));


            tsh.setText(pub_var.rdjst(tsh.getText()));

            qds_asnad.setString("sharh", pub_var.fit_to_100(tsh.getText().toString()));
            qds_asnad.setString("user_nam", pub_var.user_name);

            qds_asnad.setString("user_date", pub_var.substr(pub_var.date_roz, 1, 10));


            ar = (float) (ar + 1.0);

            queryDataSet1.next();
        }

        //   دیدن تخفیف
        ar = (float) (ar + 1.0);
        float tt = 0;
        // Runs only when takhfif has a nonzero integer part and the invoice has rows: one credit
        // of takhfif to saheb_hes, then debits spread over the rows by tedad.
        if ((takhfif.intValue() != 0) && (takhfif.intValue() != 0) && (queryDataSet1.rowCount() >= 1)) {
            tsh.setText("تخفیف فاکتور فروش شماره " +
                        queryDataSet1.getInt("factno"));
            qds_asnad.last();
            qds_asnad.insertRow(false);

            qds_asnad.setBigDecimal("mab_bed", BigDecimal.valueOf(0));
            qds_asnad.setBigDecimal("mab_bes", queryDataSet1.
                                    getBigDecimal("takhfif"));
            qds_asnad.setString("hesabno", queryDataSet1.getString("saheb_hes"));
            qds_asnad.setString("hes_name", queryDataSet1.getString("saheb_nam"));

            cp.cod_to_name(queryDataSet1.getString("saheb_hes"));
            qds_asnad.setString("kol_name", pub_var.kol_nam);
            qds_asnad.setString("moin_name", pub_var.moin_nam);
            qds_asnad.setString("taf_name", pub_var.taf_nam);
            qds_asnad.setInt("sanadno", current_snno);

            qds_asnad.setFloat("articlno", ar);
            qds_asnad.setString("tarykh", queryDataSet1.getString("factdate"));


            qds_asnad.setString("sharh", pub_var.fit_to_100(tsh.getText().toString()));
            qds_asnad.setString("user_nam", pub_var.user_name);

            qds_asnad.setString("user_date", pub_var.substr(pub_var.date_roz, 1, 10));
            ar = (float) (ar + 1.0);


            BigDecimal tafazol = new BigDecimal(0);

            queryDataSet1.first();
            // Per-unit discount as a float; each row's share is truncated to a whole number.
            // Example: takhfif 100 and tot_ted 3 give 33.33; rows with tedad 1 and 2 get 33 and
            // 66, totalling 99.
            tt = takhfif.floatValue() / tot_ted.floatValue();
            while (queryDataSet1.inBounds()) {

                tsh.setText("تخفیف فاکتور فروش شماره " + queryDataSet1.getInt("factno"));
                qds_asnad.last();
                qds_asnad.insertRow(false);
                qds_asnad.setBigDecimal("mab_bed", new BigDecimal(
                        (long) (queryDataSet1.getBigDecimal("tedad").floatValue() * tt)));
                qds_asnad.setBigDecimal("mab_bes", BigDecimal.valueOf(0));
                tafazol = tafazol.add(qds_asnad.getBigDecimal("mab_bed"));

                cp.cod_to_name(queryDataSet1.getString("kala_hes"));
                qds_asnad.setString("hesabno", queryDataSet1.getString("kala_hes"));
                qds_asnad.setString("hes_name", queryDataSet1.getString("kala_nam"));
                qds_asnad.setString("kol_name", pub_var.kol_nam);
                qds_asnad.setString("moin_name", pub_var.moin_nam);
                qds_asnad.setString("taf_name", pub_var.taf_nam);
                qds_asnad.setInt("sanadno", current_snno);

                qds_asnad.setFloat("articlno", ar);
                qds_asnad.setString("tarykh",
                                    queryDataSet1.getString("factdate"));

                qds_asnad.setString("sharh", pub_var.fit_to_100(tsh.getText().toString()));
                qds_asnad.setString("user_nam", pub_var.user_name);

                qds_asnad.setString("user_date", pub_var.substr(pub_var.date_roz, 1, 10));
                ar = (float) (ar + 1.0);
                queryDataSet1.next();
            }


            // What truncation lost is added to the last article so the shares add up to takhfif;
            // in the example 100 − 99 = 1 raises the last share to 67.
            tafazol = takhfif.add(tafazol.negate());
            if (tafazol.longValue() != 0) {
                qds_asnad.last();
                qds_asnad.setBigDecimal("mab_bed", qds_asnad.getBigDecimal("mab_bed").
                                        add(tafazol));
            }

        }

        // دیدن اجرت حمل
        if ((ojrat.intValue() != 0) && (ojrat.intValue() != 0) &&(queryDataSet1.rowCount() >= 1)) {
            tsh.setText("اجرت حمل فاکتور فروش شماره " +
                        queryDataSet1.getInt("factno"));

            qds_asnad.last();
            qds_asnad.insertRow(false);

            qds_asnad.setBigDecimal("mab_bed", BigDecimal.valueOf(0));
            qds_asnad.setBigDecimal("mab_bes", queryDataSet1.
                                    getBigDecimal("ojrat"));

            qds_asnad.setString("hesabno", queryDataSet1.getString("saheb_hes"));
            qds_asnad.setString("hes_name", queryDataSet1.getString("saheb_nam"));

            cp.cod_to_name(queryDataSet1.getString("saheb_hes"));

            qds_asnad.setString("kol_name", pub_var.kol_nam);
            qds_asnad.setString("moin_name", pub_var.moin_nam);
            qds_asnad.setString("taf_name", pub_var.taf_nam);
            qds_asnad.setInt("sanadno", current_snno);

            qds_asnad.setFloat("articlno", ar);

            qds_asnad.setString("tarykh", queryDataSet1.getString("factdate"));


            qds_asnad.setString("sharh", pub_var.fit_to_100(tsh.getText().toString()));
            qds_asnad.setString("user_nam", pub_var.user_name);

            qds_asnad.setString("user_date", pub_var.substr(pub_var.date_roz, 1, 10));

            ar = ar + 1;
            queryDataSet1.first();
            BigDecimal tafazol = new BigDecimal(0);

            boolean sww = true;
            tt = (int) (ojrat.floatValue() / tot_ted.floatValue());
            // The body handles the current row first and stops when next() reports no further row;
            // the rowCount check above guarantees a first row.
            while (sww) {

                tsh.setText("اجرت حمل فاکتور فروش شماره " +
                            queryDataSet1.getInt("factno"));
                qds_asnad.last();
                qds_asnad.insertRow(false);

                qds_asnad.setBigDecimal("mab_bes", BigDecimal.valueOf(0));

                qds_asnad.setBigDecimal("mab_bed", queryDataSet1.
                                        getBigDecimal("tedad").
                                        multiply(new BigDecimal(tt)));
                tafazol = tafazol.add(qds_asnad.getBigDecimal("mab_bed"));

                cp.cod_to_name(queryDataSet1.getString("kala_hes"));
                qds_asnad.setString("hesabno", queryDataSet1.getString("kala_hes"));
                qds_asnad.setString("hes_name", queryDataSet1.getString("kala_nam"));
                qds_asnad.setString("kol_name", pub_var.kol_nam);
                qds_asnad.setString("moin_name", pub_var.moin_nam);
                qds_asnad.setString("taf_name", pub_var.taf_nam);
                qds_asnad.setInt("sanadno", current_snno);

                qds_asnad.setFloat("articlno", ar);
                qds_asnad.setString("tarykh",
                                    queryDataSet1.getString("factdate"));

                qds_asnad.setString("sharh", pub_var.fit_to_100( tsh.getText().toString()));
                qds_asnad.setString("user_nam", pub_var.user_name);
                qds_asnad.setString("user_date", pub_var.substr(pub_var.date_roz, 1, 10));
                ar = (float) (ar + 1.0);
                sww = queryDataSet1.next();
            }

            tafazol = ojrat.add(tafazol.negate());

            if (tafazol.longValue() != 0) {
                qds_asnad.last();
                qds_asnad.setBigDecimal("mab_bed", qds_asnad.
                        getBigDecimal("mab_bed").add(tafazol));
            }
        }

        //     دیدن کسری

        tt = 0;

        // Same pattern for kasri: the customer-side article credits mab_kasri, and the spread uses
        // a whole per-unit amount. Example: kasri 50 and tot_ted 4 give 12; rows with tedad 1 and
        // 3 get 12 and 36, and the remaining 2 goes to the last article, making it 38.
        if ((kasri.intValue()!= 0) && (kasri.intValue() != 0) && (queryDataSet1.rowCount() >= 1)) {
            tsh.setText("بابت کسری فاکتور فروش شماره " +
                        queryDataSet1.getInt("factno"));

            qds_asnad.last();
            qds_asnad.insertRow(false);

            qds_asnad.setBigDecimal("mab_bed", BigDecimal.valueOf(0));
            qds_asnad.setBigDecimal("mab_bes", queryDataSet1.
                                    getBigDecimal("mab_kasri"));

            qds_asnad.setString("hesabno", queryDataSet1.getString("saheb_hes"));
            qds_asnad.setString("hes_name", queryDataSet1.getString("saheb_nam"));

            cp.cod_to_name(queryDataSet1.getString("saheb_hes"));

            qds_asnad.setString("kol_name", pub_var.kol_nam);
            qds_asnad.setString("moin_name", pub_var.moin_nam);
            qds_asnad.setString("taf_name", pub_var.taf_nam);
            qds_asnad.setInt("sanadno", current_snno);

            qds_asnad.setFloat("articlno", ar);

            qds_asnad.setString("tarykh", queryDataSet1.getString("factdate"));


            qds_asnad.setString("sharh", pub_var.fit_to_100(tsh.getText().toString()));
            qds_asnad.setString("user_nam", pub_var.user_name);

            qds_asnad.setString("user_date", pub_var.substr(pub_var.date_roz, 1, 10));

            ar = ar + 1;
            queryDataSet1.first();
            BigDecimal tafazol = new BigDecimal(0);

            boolean sww = true;
            tt = (int) (kasri.floatValue() / tot_ted.floatValue());
            while (sww) {

                tsh.setText("بابت کسری فاکتور فروش شماره " +
                            queryDataSet1.getInt("factno"));
                qds_asnad.last();
                qds_asnad.insertRow(false);

                qds_asnad.setBigDecimal("mab_bed", queryDataSet1.
                                        getBigDecimal("tedad").multiply(new BigDecimal(tt)));
                qds_asnad.setBigDecimal("mab_bes", BigDecimal.valueOf(0));
                tafazol = tafazol.add(qds_asnad.getBigDecimal("mab_bed"));

                cp.cod_to_name(queryDataSet1.getString("kala_hes"));
                qds_asnad.setString("hesabno", queryDataSet1.getString("kala_hes"));
                qds_asnad.setString("hes_name", queryDataSet1.getString("kala_nam"));
                qds_asnad.setString("kol_name", pub_var.kol_nam);
                qds_asnad.setString("moin_name", pub_var.moin_nam);
                qds_asnad.setString("taf_name", pub_var.taf_nam);
                qds_asnad.setInt("sanadno", current_snno);

                qds_asnad.setFloat("articlno", ar);

                qds_asnad.setString("tarykh", queryDataSet1.getString("factdate"));

                qds_asnad.setString("sharh", pub_var.fit_to_100(tsh.getText().toString()));
                qds_asnad.setString("user_nam", pub_var.user_name);
                qds_asnad.setString("user_date", pub_var.substr(pub_var.date_roz, 1, 10));
                ar = (float) (ar + 1.0);
                sww = queryDataSet1.next();
            }

            tafazol = kasri.add(tafazol.negate());

            if (tafazol.longValue() != 0) {
                qds_asnad.last();
                qds_asnad.setBigDecimal("mab_bed", qds_asnad.
                        getBigDecimal("mab_bed").add(tafazol));
            }
        }

// آعوارض  دیده میشود
        if (avarez.intValue()!= 0) {
            if ((pub_var.avarez.trim().length() == 0) && (avarez.intValue() > 0)) {
                JOptionPane.showMessageDialog(null,
                                              "در منوی تعاریف بخش پارامترها سرفصل حساب عوارض Set نشده");
            } else {
                if ((avarez.intValue() > 0)&& (queryDataSet1.rowCount() >= 1)) {

                    // part is the number in characters 11 to 14 of the first row's kala_hes,
                    // divided by 100 with truncation, plus 1. Example: kala_hes 1234-5678-0250
                    // gives 250 / 100 + 1 = 3. A non-numeric segment throws NumberFormatException
                    // out of this method.
                    int part = (Integer.valueOf(pub_var.substr(queryDataSet1.getString("kala_hes"),
                            11, 4).trim())).intValue() / 100 + 1;

                    String sxx = "";
                    BigDecimal tafazol = new BigDecimal(0);
                    int ttt = 0;
                    int av = 0;

                    BigDecimal tem = BigDecimal.ZERO;
                    tafazol = BigDecimal.ZERO;

                    queryDataSet1.first();
                    while (queryDataSet1.inBounds()) {

                        tsh.setText("پرداخت ارزش افزوده فاکتور فروش شماره " +
                                    queryDataSet1.getInt("factno") + " کالای کد  " +
                        rev(queryDataSet1.getString("kala_hes")));

                        qds_asnad.last();
                        qds_asnad.insertRow(false);

                        // Each row's amount is mablagh × dar_avarez / 100 rounded down. Example:
                        // mablagh 1234 and dar_avarez 9 give 11106 / 100 = 111.
                        av = queryDataSet1.getInt("dar_avarez");
                        tem = queryDataSet1.getBigDecimal("mablagh").
                              multiply(new BigDecimal(av)).divide(new BigDecimal(100), 0, BigDecimal.ROUND_FLOOR);

                        qds_asnad.setBigDecimal("mab_bes", tem);
                        qds_asnad.setBigDecimal("mab_bed", BigDecimal.valueOf(0));
                        tafazol = tafazol.add(tem);
                        // The credit account is the first 10 characters of pub_var.good_cod with
                        // the fixed suffix appended; a shorter good_cod makes the user type a code
                        // for every row.
                        if (pub_var.good_cod.length() >= 10) {
                            sxx = pub_var.substr(pub_var.good_cod, 1, 10) + "6   ";
                        } else {
                            sxx = JOptionPane.showInputDialog(null, "کد ");
                        }

                        sxx = cp.standard_check_name(sxx);
                        qds_asnad.setString("hesabno", sxx);
                        qds_asnad.setString("hes_name", pub_var.name_hesab);
                        qds_asnad.setString("kol_name", pub_var.kol_nam);
                        qds_asnad.setString("moin_name", pub_var.moin_nam);
                        qds_asnad.setString("taf_name", pub_var.taf_nam);
                        qds_asnad.setInt("sanadno", current_snno);
                        qds_asnad.setFloat("articlno", ar);
                        qds_asnad.setString("tarykh", queryDataSet1.getString("factdate"));
                        qds_asnad.setString("sharh", pub_var.fit_to_100( tsh.getText().toString()));
                        qds_asnad.setString("user_nam", pub_var.user_name);
                        qds_asnad.setString("user_date", pub_var.substr(pub_var.date_roz, 1, 10));
                        ar = (float) (ar + 1.0);

                        queryDataSet1.next();
                    }
                    // Rounding differences go to the last credit so the credits sum to avarez.
                    // Example: credits 111 and 222 against avarez 340 add 7 to the last one,
                    // making 229.
                    tafazol = avarez.add(tafazol.negate());

                    if (tafazol.longValue() != 0) {
                        qds_asnad.last();
                        qds_asnad.setBigDecimal("mab_bes",
                                                qds_asnad.getBigDecimal("mab_bes").add(tafazol));
                    }

                    // One debit of the full avarez to saheb_hes balances the credits above.
                    tsh.setText("ارزش افزوده فاکتور  " +
                                queryDataSet1.getInt("factno"));

                    qds_asnad.last();
                    qds_asnad.insertRow(false);

                    qds_asnad.setBigDecimal("mab_bed", avarez);
                    qds_asnad.setBigDecimal("mab_bes", BigDecimal.valueOf(0));

                    qds_asnad.setString("hesabno", queryDataSet1.getString("saheb_hes"));
                    qds_asnad.setString("hes_name", queryDataSet1.getString("saheb_nam"));

                    cp.cod_to_name(queryDataSet1.getString("saheb_hes"));

                    qds_asnad.setString("kol_name", pub_var.kol_nam);
                    qds_asnad.setString("moin_name", pub_var.moin_nam);
                    qds_asnad.setString("taf_name", pub_var.taf_nam);
                    qds_asnad.setInt("sanadno", current_snno);

                    qds_asnad.setFloat("articlno", ar);

                    qds_asnad.setString("tarykh", queryDataSet1.getString("factdate"));

                    qds_asnad.setString("sharh", pub_var.fit_to_100( tsh.getText().toString()));
                    qds_asnad.setString("user_nam", pub_var.user_name);
                    qds_asnad.setString("user_date", pub_var.substr(pub_var.date_roz, 1, 10));
                    ar = ar + 1;

                    tafazol = new BigDecimal(0);
                    queryDataSet1.first();
                    ttt = 0;
                    queryDataSet1.first();
                    // Four 4-character prefixes are read from pub_var settings as integers; a
                    // blank or non-numeric one throws NumberFormatException out of this method,
                    // which move_forosh does not catch.
                    int last_goshayes = Integer.valueOf(pub_var.substr(pub_var.takhfif_kh, 1, 4).trim()).intValue();
                    int new_goshayes = Integer.valueOf(pub_var.substr(pub_var.kala_varedat, 1, 4).trim()).intValue();
                    int last_avarez = Integer.valueOf(pub_var.substr(pub_var.kala_goshaye, 1, 4).trim()).intValue();
                    int new_avarez = Integer.valueOf(pub_var.substr(pub_var.avarez, 1, 4).trim()).intValue();
                    int kala = 0;
                    kala = new Integer(pub_var.substr(queryDataSet1.getString("kala_hes"), 1, 4).trim()).intValue();
                    int ent_kala = 0;
                    sxx = "";
                    // If the first row's kala_hes appears as be_hes of a target enteghal row, that
                    // row's az_hes decides the account; otherwise kala_hes itself does.
                    kala_kharej_from_enteghal = get_hesabno_kharid_kharej_from_enteghal(queryDataSet1.
                            getString("kala_hes"));
                    if (kala_kharej_from_enteghal.trim().length() != 0) {
                        ent_kala = new Integer(pub_var.substr(kala_kharej_from_enteghal, 1, 4).trim()).intValue();
                        // The prefix picks the account: a match with last_goshayes uses
                        // last_avarez, a match with new_goshayes uses new_avarez, and any other
                        // prefix leaves sxx empty so no further articles are written. Example:
                        // prefix 1234 equal to last_goshayes, last_avarez 5678, middle segment
                        // 0012 and part 3 give 5678-0012-3.
                        if ((ent_kala == last_goshayes) || (ent_kala == new_goshayes)) {
                            if (ent_kala == last_goshayes) {
                                sxx = last_avarez + "-" + pub_var.substr(kala_kharej_from_enteghal, 6, 4).trim() +
                                      "-" + part;

                            } else {
                                sxx = new_avarez + "-" + pub_var.substr(kala_kharej_from_enteghal, 6, 4).trim() +
                                      "-" + part;
                            }
                        } else {
                            sxx = "";
                        }
                    } else {
                        kala = new Integer(pub_var.substr(queryDataSet1.getString("kala_hes"), 1, 4).trim()).intValue();
                        if ((kala == last_goshayes) || (kala == new_goshayes)) {
                            if (kala == last_goshayes) {
                                sxx = last_avarez + "-" + pub_var.substr(queryDataSet1.getString("kala_hes"), 6, 4).
                                      trim() +
                                      "-" + part;

                            } else {
                                sxx = new_avarez + "-" + pub_var.substr(queryDataSet1.getString("kala_hes"), 6, 4).
                                      trim() +
                                      "-" + part;
                            }
                        } else {
                            sxx = "";
                        }
                    }

                    // When an account was chosen, a credit and then a debit of the first row's
                    // avarez are written to it, so these two articles offset each other in the
                    // voucher.
                    if (sxx.trim().length() != 0) {
                        tsh.setText(" ارزش افزوده فاکتور " +
                                    queryDataSet1.getInt("factno") + " کالای کد  " +
                        rev(queryDataSet1.getString("kala_hes")));

                        qds_asnad.last();
                        qds_asnad.insertRow(false);

                        qds_asnad.setBigDecimal("mab_bes", queryDataSet1.
                                getBigDecimal("avarez"));
                        qds_asnad.setBigDecimal("mab_bed", BigDecimal.valueOf(0));

                        sxx = cp.standard_check_name(sxx);
                        qds_asnad.setString("hesabno", sxx);
                        qds_asnad.setString("hes_name", pub_var.name_hesab);
                        qds_asnad.setString("kol_name", pub_var.kol_nam);
                        qds_asnad.setString("moin_name", pub_var.moin_nam);
                        qds_asnad.setString("taf_name", pub_var.taf_nam);
                        qds_asnad.setInt("sanadno", current_snno);
                        qds_asnad.setFloat("articlno", ar);
                        qds_asnad.setString("tarykh", queryDataSet1.getString("factdate"));
                        qds_asnad.setString("sharh", pub_var.fit_to_100( tsh.getText().toString()));
                        qds_asnad.setString("user_nam", pub_var.user_name);
                        qds_asnad.setString("user_date", pub_var.substr(pub_var.date_roz, 1, 10));
                        ar = (float) (ar + 1.0);
                        tafazol = new BigDecimal(0);



                        ttt = 0;
                        tsh.setText(" ارزش افزوده فاکتور " +
                                    queryDataSet1.getInt("factno") + " کالای کد  " +
                        rev(queryDataSet1.getString("kala_hes")));
                        qds_asnad.last();
                        qds_asnad.insertRow(false);

                        qds_asnad.setBigDecimal("mab_bed", queryDataSet1.
                                getBigDecimal("avarez"));
                        qds_asnad.setBigDecimal("mab_bes", BigDecimal.valueOf(0));

                        sxx = cp.standard_check_name(sxx);
                        qds_asnad.setString("hesabno", sxx);
                        qds_asnad.setString("hes_name", pub_var.name_hesab);
                        qds_asnad.setString("kol_name", pub_var.kol_nam);
                        qds_asnad.setString("moin_name", pub_var.moin_nam);
                        qds_asnad.setString("taf_name", pub_var.taf_nam);
                        qds_asnad.setInt("sanadno", current_snno);
                        qds_asnad.setFloat("articlno", ar);
                        qds_asnad.setString("tarykh", queryDataSet1.getString("factdate"));
                        qds_asnad.setString("sharh", pub_var.fit_to_100( tsh.getText().toString()));
                        qds_asnad.setString("user_nam", pub_var.user_name);
                        qds_asnad.setString("user_date", pub_var.substr(pub_var.date_roz, 1, 10));
                        ar = (float) (ar + 1.0);
                    }
                }
            }
        }

        // The confirmation is shown once the voucher is saved.
        qds_asnad.saveChanges();
        if (!pub_var.test_http()) {
            JOptionPane.showMessageDialog(null,
                                          "سند شماره(" + current_snno + ")" +
                                          "ثبت گردید");
        }

        qds_asnad.close();
    }

    /**
     * Escapes a value for a quoted SQL literal by doubling each single quote; null becomes an
     * empty string. Example: ab'c becomes ab''c.
     */
    private String sql_literal(String in) {
        return in == null ? "" : in.replace("'", "''");
    }

    /**
     * Swaps the first and third 4-character segments of a code, keeping the middle one. Example:
     * 1111-2222-3333 becomes 3333-2222-1111.
     */
    private String rev(String in) {
        String javab = "";
        javab = pub_var.substr(in, 11, 4) + "-" + pub_var.substr(in, 6, 4) + "-" +
                pub_var.substr(in, 1, 4);
        return javab;
    }

    /**
     * Looks up target enteghal rows whose be_hes equals in_cod and returns the az_hes of the first
     * row the loop finds with a case-insensitive match, or an empty string when there is none.
     */
    private String get_hesabno_kharid_kharej_from_enteghal(String in_cod) {
        QueryDataSet qds_ent = new QueryDataSet();
        String javab = "";
        String sx = "";
        sx = "select   factno ,az_hes ,be_hes  from  enteghal where  be_hes = '" +
             sql_literal(in_cod) + "'";

        pub_var.query(qds_ent, sx);
        qds_ent.open();
        qds_ent.setRowId("factno", true);

        qds_ent.first();

        while (qds_ent.inBounds()) {
            if (qds_ent.getString("be_hes").compareToIgnoreCase(in_cod) == 0) {
                javab = qds_ent.getString("az_hes");
                break;
            }
            qds_ent.next();
        }
        qds_ent.close();
        return javab;
    }
    /**
     * Writes the two-article target voucher bes_snno dated ras_tas_date: a credit of mab_tas to
     * the customer and a debit of mab_tas to eftetahie_hes, so it balances. Example: mab_tas 1110
     * gives a credit of 1110 and a debit of 1110.
     */
    private void inja_sabt_sanad_bes_saheb_hes(BigDecimal mab_tas,
                                               String ras_tas_date,
                                               String shakhs, String eftetahie_hes) {


        QueryDataSet qds_asnad = new QueryDataSet();
        pub_var.query(qds_asnad, "select mab_bes ,mab_bed ,sharh ,hesabno ,hes_name ,kol_name ," +
                           "moin_name ,taf_name ,sanadno ,tarykh ,articlno ,user_nam ,user_date  " +
                           "from asnad  where sanadno=99999 ");
        qds_asnad.open();
        qds_asnad.setRowId("sanadno", true);

        String sx = "";
        float ar = 1;
        JTextField tsh = new JTextField();
        tsh.applyComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
        String shakhs_code = "";
        String shakhs_name = "";

        String tx = "";

        qds_asnad.last();
        qds_asnad.insertRow(false);

        pw.setTitle("صدور سند  = " + shakhs);
        pw.update(pw.getGraphics());



        qds_asnad.setBigDecimal("mab_bed", BigDecimal.valueOf(0));

        qds_asnad.setBigDecimal("mab_bes", mab_tas);

        // The code is normalised by cp.standard, and the name, kol, moin and taf fields are read
        // from pub_var after cod_to_name on that code.
        shakhs = cp.standard(shakhs);
        cp.cod_to_name(shakhs);
        qds_asnad.setString("hesabno", shakhs);
        qds_asnad.setString("hes_name", pub_var.name_hesab);
        qds_asnad.setString("kol_name", pub_var.kol_nam);
        qds_asnad.setString("moin_name", pub_var.moin_nam);
        qds_asnad.setString("taf_name", pub_var.taf_nam);
        qds_asnad.setInt("sanadno", bes_snno);

        qds_asnad.setFloat("articlno", ar);

        qds_asnad.setString("tarykh", ras_tas_date);
        tsh.setText("پرداخت وجه تسویه " + name_g);
        tsh.setText(pub_var.rdjst(tsh.getText()));
        qds_asnad.setString("sharh", pub_var.fit_to_100(tsh.getText().toString()));
        qds_asnad.setString("user_nam", pub_var.user_name);
        qds_asnad.setString("user_date", pub_var.substr(pub_var.date_roz, 1, 10));


        ar = (float) (ar + 1.0);
        String temp = "";


        qds_asnad.last();
        qds_asnad.insertRow(false);

        pw.setTitle("صدور سند  = " + eftetahie_hes);
        pw.update(pw.getGraphics());

        qds_asnad.setBigDecimal("mab_bes", BigDecimal.valueOf(0));
        qds_asnad.setBigDecimal("mab_bed", mab_tas);


        temp = cp.standard(eftetahie_hes);

        cp.cod_to_name(temp);
        qds_asnad.setString("hesabno", temp);
        qds_asnad.setString("hes_name", pub_var.name_hesab);

        qds_asnad.setString("kol_name", pub_var.kol_nam);
        qds_asnad.setString("moin_name", pub_var.moin_nam);
        qds_asnad.setString("taf_name", pub_var.taf_nam);
        qds_asnad.setInt("sanadno", bes_snno);

        qds_asnad.setFloat("articlno", ar);

        qds_asnad.setString("tarykh", ras_tas_date);
        tsh.setText("پرداخت وجه تسویه " + name_g);
        tsh.setText(pub_var.rdjst(tsh.getText()));
        qds_asnad.setString("sharh", pub_var.fit_to_100(tsh.getText().toString()));
        qds_asnad.setString("user_nam", pub_var.user_name);
        qds_asnad.setString("user_date", 
                        pub_var.substr(pub_var.date_roz, 1, 10));

        qds_asnad.saveChanges();
        qds_asnad.close();
    }


    /**
     * Draws the next voucher number from shomareh in pub_var.other_db, then writes a voucher there
     * debiting the customer and crediting eftetahie_hes by mab_tas. Any exception clears
     * enteghal_ok, which keeps move_forosh from deleting the source invoice.
     */
    private void other___sabt_sanad__bed__saheb_hes(BigDecimal mab_tas,
                                                    String ras_tas_date,
                                                    String shakhs,
                                                    String eftetahie_hes,
                                                    int oth_fac) {
        int other_snno = 0;
        try {
            other_qds.setQuery(new QueryDescriptor(pub_var.other_db, "select sanadno from shomareh", true));
            other_qds.open();
            other_qds.setRowId("sanadno", true);
            other_qds.first();
            // Reads the counter's first row, adds 1 and saves it before the voucher is written.
            // Example: 41 becomes 42 and the voucher is numbered 42; the counter stays advanced
            // even if a later step throws.
            other_snno = other_qds.getInt("sanadno");
            other_snno++;
            other_qds.setInt("sanadno", other_snno);
            other_qds.saveChanges();
            other_qds.close();

            other_qds.setQuery(new QueryDescriptor(pub_var.other_db, "select mab_bes ,mab_bed ,sharh ,hesabno ,hes_name ,kol_name ," +
                               "moin_name ,taf_name ,sanadno ,tarykh ,articlno ,user_nam ,user_date  " +
                               "from asnad  where sanadno=99999 ", true));
            other_qds.open();
            other_qds.setRowId("sanadno", true);

            String sx = "";
            float ar = 1;
            JTextField tsh = new JTextField();
            tsh.applyComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);



            other_forosh.setQuery(new QueryDescriptor(pub_var.other_db, "select * from forosh where factno=" + oth_fac,
                    true));
            other_forosh.open();
            other_forosh.setRowId("sanadno", true);
            other_forosh.first();

            // سند بدهکار مشتری در فایل فروش
            if (other_forosh.inBounds()) {
                // The first source row alone feeds one debit article dated with the source
                // factdate and described with its kala_nam, tedad and fi.
                other_qds.last();
                other_qds.insertRow(false);

                pw.setTitle("صدور سند  = " + shakhs);
                pw.update(pw.getGraphics());

                other_qds.setBigDecimal("mab_bes", BigDecimal.valueOf(0));

                other_qds.setBigDecimal("mab_bed", mab_tas);

                shakhs = cp.standard(shakhs);
                cp.cod_to_name(shakhs);
                other_qds.setString("hesabno", shakhs);
                other_qds.setString("hes_name", pub_var.name_hesab);
                other_qds.setString("kol_name", pub_var.kol_nam);
                other_qds.setString("moin_name", pub_var.moin_nam);
                other_qds.setString("taf_name", pub_var.taf_nam);
                other_qds.setInt("sanadno", other_snno);

                other_qds.setFloat("articlno", ar);

                other_qds.setString("tarykh", other_forosh.getString("factdate"));


                tsh.setText(
                        "خرید " + pub_var.rdjst(other_forosh.getString("kala_nam")) +
                        " مقدار " + nf.format(other_forosh.getBigDecimal("tedad")).trim() +
                        " " + pub_var.vahed + " " + "فی" + " " + nf.format(other_forosh.getBigDecimal("fi")).trim() +
                        " " + "ف" + "=" + other_forosh.getInt("factno") + " " +
                        "(با احتساب کسورات و اضافات)");
                tsh.setText(pub_var.rdjst(tsh.getText()));
                other_qds.setString("sharh", pub_var.fit_to_100(tsh.getText().toString()));
                other_qds.setString("user_nam", pub_var.user_name);
                other_qds.setString("user_date", pub_var.substr(pub_var.date_roz, 1, 10));
                ar = (float) (ar + 1.0);

                other_forosh.next();
            }

            other_forosh.close();
            // سند واریزی  ظاهر میشود
            String temp = "";


            // The credit article to eftetahie_hes is dated ras_tas_date and its description
            // carries the source factor number oth_fac.
            other_qds.last();
            other_qds.insertRow(false);

            pw.setTitle("صدور سند  = " + eftetahie_hes);
            pw.update(pw.getGraphics());

            other_qds.setBigDecimal("mab_bed", BigDecimal.valueOf(0));
            other_qds.setBigDecimal("mab_bes", mab_tas);


            temp = cp.standard(eftetahie_hes);
            cp.cod_to_name(temp);
            other_qds.setString("hesabno", temp);
            other_qds.setString("hes_name", pub_var.name_hesab);
            other_qds.setString("kol_name", pub_var.kol_nam);
            other_qds.setString("moin_name", pub_var.moin_nam);
            other_qds.setString("taf_name", pub_var.taf_nam);
            other_qds.setInt("sanadno", other_snno);
            other_qds.setFloat("articlno", ar);
            other_qds.setString("tarykh", ras_tas_date);
            tsh.setText(
                    "انتقال واریزی جهت تسویه فاکتور فروش مبدا به شماره " + oth_fac);

            tsh.setText(pub_var.rdjst(tsh.getText()));
            other_qds.setString("sharh", pub_var.fit_to_100(tsh.getText().toString()));
            other_qds.setString("user_nam", pub_var.user_name);
            other_qds.setString("user_date", pub_var.substr(pub_var.date_roz, 1, 10));

            other_qds.saveChanges();
            other_qds.close();
        } catch (Exception exp) {
            enteghal_ok = false;
            JOptionPane.showMessageDialog(null, exp.getMessage());
        }
    }

    /**
     * Adds one tasvieh row for the target factor: radif is the settlement voucher number, sarresid
     * the settlement date and sh_check zero, with the given description and amount; sodor and
     * vosol are not set here.
     */
    private void inja_sabt_to_tasvieh_file(int fnno, int bes_snno,
                                           String ras_tas_date, String sharh,
                                           BigDecimal mab_tas) {
        QueryDataSet qds_tas = new QueryDataSet();
        // Loads the factor's existing rows; the row inserted below is the only new one when saved.
        pub_var.query(qds_tas, "select  mablagh ,sharh ,sh_check ,sarresid ,radif ,factno,sodor,vosol  " +
                           "from tasvieh  where factno=" + fnno);
        qds_tas.open();
        qds_tas.setRowId("radif", true);
        qds_tas.insertRow(false);
        qds_tas.setInt("factno", fnno);
        qds_tas.setInt("radif", bes_snno);
        qds_tas.setString("sarresid", ras_tas_date);
        qds_tas.setBigDecimal("sh_check", BigDecimal.ZERO);
        qds_tas.setString("sharh", sharh);
        qds_tas.setBigDecimal("mablagh", mab_tas);

        qds_tas.saveChanges();
        qds_tas.close();
    }

    /**
     * Writes one voucher for an enteghal factor: for each row a credit of mablagh to az_hes and a
     * debit of the same amount to be_hes, so the voucher balances. The voucher number comes from
     * sanad_kala and the number in the description from factno of the first row. Example: two rows
     * give articles 1 to 4.
     */
    private void issu_sanad_enteghal(QueryDataSet queryDataSet1) {

        QueryDataSet qds_asnad = new QueryDataSet();
        pub_var.query(qds_asnad, "select mab_bes ,mab_bed ,sharh ,hesabno ,hes_name ,kol_name ,moin_name ,taf_name ,sanadno ,tarykh ," +
                           "articlno ,user_nam ,user_date  " +
                           "from asnad  where sanadno=-1 ");
        qds_asnad.open();
        qds_asnad.setRowId("sanadno", true);


        float ar = 1;
        String temp_vahed = "";
        JTextField tsh = new JTextField();
        tsh.applyComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
        queryDataSet1.first();

        int snno = queryDataSet1.getInt("sanad_kala");
        int fnno = queryDataSet1.getInt("factno");
        queryDataSet1.first();

        while (queryDataSet1.inBounds()) {
            qds_asnad.last();
            qds_asnad.insertRow(false);

            qds_asnad.setBigDecimal("mab_bed", BigDecimal.valueOf(0));

            qds_asnad.setBigDecimal("mab_bes",  queryDataSet1.getBigDecimal("mablagh"));

            qds_asnad.setString("hesabno", queryDataSet1.getString("az_hes"));
            qds_asnad.setString("hes_name", queryDataSet1.getString("az_nam"));
            // The unit text is captured from pub_var.vahed right after the lookup on the first 10
            // characters of az_hes with the fixed suffix, before the next cod_to_name call whose
            // results the lines below read from pub_var.
            cod_pars.cod_to_name(pub_var.substr(queryDataSet1.getString("az_hes"), 1, 10) + "0   ");
            // پیدا کردن واحد شمارش کالا

            temp_vahed = pub_var.vahed;
            cod_pars.cod_to_name(queryDataSet1.getString("az_hes"));
            tsh.setText("انتقال" +
                        nf.format(
                                queryDataSet1.getBigDecimal("tedad")) +
                        " " + temp_vahed + " " + pub_var.moin_nam.trim() +
                        " از " + queryDataSet1.getString("az_bon_name").trim());

            tsh.setText(tsh.getText().trim() + " " + "به" + " " +
                        queryDataSet1.getString("be_bon_name").trim() + " " +
                        "انتقال=" + fnno);

            qds_asnad.setString("kol_name", pub_var.kol_nam);
            qds_asnad.setString("moin_name", pub_var.moin_nam);
            qds_asnad.setString("taf_name", pub_var.taf_nam);
            qds_asnad.setInt("sanadno", snno);


            qds_asnad.setFloat("articlno", ar);

            qds_asnad.setString("tarykh", queryDataSet1.getString("factdate"));


            qds_asnad.setString("sharh", pub_var.fit_to_100( tsh.getText().toString()));
            qds_asnad.setString("user_nam", pub_var.user_name);

            qds_asnad.setString("user_date", pub_var.substr(pub_var.date_roz, 1, 10));
            ar = (float) (ar + 1.0);
            qds_asnad.last();
            qds_asnad.insertRow(false);

            qds_asnad.setBigDecimal("mab_bed", queryDataSet1.
            getBigDecimal("mablagh"));
            qds_asnad.setBigDecimal("mab_bes", BigDecimal.valueOf(0));
            // The debit side reads its kol, moin and taf names after cod_to_name on be_hes, and
            // its description uses pub_var.name_hesab from that same lookup.
            qds_asnad.setString("hesabno", queryDataSet1.getString("be_hes"));
            qds_asnad.setString("hes_name", queryDataSet1.getString("be_nam"));
            cod_pars.cod_to_name(queryDataSet1.getString("be_hes"));
            tsh.setText("انتقال" + nf.format(queryDataSet1.
            getBigDecimal("tedad")) + " " + temp_vahed + " " +
            pub_var.name_hesab + " از " + queryDataSet1.getString("az_bon_name").
            trim() + "  " + "انتقال = " + fnno);
            qds_asnad.setString("kol_name", pub_var.kol_nam);
            qds_asnad.setString("moin_name", pub_var.moin_nam);
            qds_asnad.setString("taf_name", pub_var.taf_nam);
            qds_asnad.setInt("sanadno", snno);
            qds_asnad.setFloat("articlno", ar);
            qds_asnad.setString("tarykh", queryDataSet1.getString("factdate"));


            qds_asnad.setString("sharh", pub_var.fit_to_100(tsh.getText().toString()));
            qds_asnad.setString("user_nam", pub_var.user_name);

            qds_asnad.setString("user_date", pub_var.substr(pub_var.date_roz, 1, 10));
            ar = (float) (ar + 1.0);

            queryDataSet1.next();
        }

        qds_asnad.saveChanges();
        qds_asnad.close();


    }
}
