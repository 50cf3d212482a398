/*
 * Exports purchase records to spreadsheet files and opens them in a locally installed spreadsheet
 * program. The constructor picks one of two reports by its argument. Option 1 reads the kharid_kha
 * table and passes it to show_excell_1, option 2 reads the proform table and passes it to
 * show_excell_1_2, and any other value does nothing. Each report method copies the query rows as
 * text into a scratch database table whose columns d1, d2 and so on each hold one cell, with a
 * first row of column titles. It then hands the resulting dataset to a workbook writer, launches
 * the file through show_file and drops the scratch table. All database work goes through the
 * shared pub_var statement and query helper, and a please_wait dialog whose title counts the rows
 * shows progress.
 */
package date_tools;

import com.borland.dx.sql.dataset.QueryDataSet;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.text.NumberFormat;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

import variables.pub_var;

public class goz_kharid_kha_proform {

    /**
     * Rows of kharid_kha loaded by option 1; only the constructor reads this field, and it passes
     * it straight to show_excell_1.
     */
    QueryDataSet qds_kha = new QueryDataSet();
    /**
     * Proform rows loaded by option 2; show_excell_1_2 closes this field itself once both sheets
     * are built, whichever dataset it was handed as its argument.
     */
    QueryDataSet qds_proform = new QueryDataSet();

    /**
     * kodom selects the report, and everything runs synchronously: the constructor returns only
     * after the query, the workbook writing, the viewer launch and the drop of the scratch tables
     * have all finished.
     */
    public goz_kharid_kha_proform(int kodom) {
        if (kodom == 1) {
            // The dialog is created non-modal, so setVisible returns at once and the query can
            // run; update with its own Graphics paints it immediately, because the work that
            // follows keeps this thread busy until the dialog is disposed.
            JDialog jde = new please_wait(null, "Read Data From DataBase", false);
            jde.setVisible(true);
            jde.update(jde.getGraphics());

            // prime_key is the trimmed first nine characters of good_hes and becomes the
            // goods-code column of the sheet. Rows are kept only when the trimmed first four
            // characters compare as at least 26. Ordering by good_hes fixes the row order of the
            // output.
            pub_var.query(qds_kha, " select  trim(substring(good_hes from 1 for 9)) prime_key ,good_nam   ,kala_nam   , tedad ,bon_name ,row_id_parts ,"
                    + "                       factno  ,factdate ,saheb_hes ,saheb_nam ,tarkhis_cod ,tarkhis_nam ,meghdar ,          vahed ,arzi ,noe_arz ,riyal ,par_date ,Country ,City ,nameh_date ,arrival ,              be_bandar ,fact_no ,Contin ,tarkhis ,fi_tarkhis ,seltetor ,bon_code , sanad_mix ,sanad_eslahe_enteghal ,user_nam ,user_date ,         goroh_hes ,moavenat_hes ,sahamdar_hes  from kharid_kha  where trim(substring(good_hes from 1 for 4))>=26  order by good_hes "
            );
            qds_kha.open();
            // Marks factno as the row-identifying column of this dataset before it is read row by
            // row.
            qds_kha.setRowId("factno", true);

            // This dialog is closed before show_excell_1 opens its own wait dialog, so at most one
            // is shown at a time.
            jde.dispose();

            show_excell_1(qds_kha, 1);
        }

        if (kodom == 2) {
            JDialog jd = new please_wait(null, "Read Data From DataBase", false);
            jd.setVisible(true);
            jd.update(jd.getGraphics());

            QueryDataSet qds_body = new QueryDataSet();

            pub_var.query(qds_body, "select * from proform where kol=-1 "
                    + " order by   kol ,factno");
            qds_body.open();
            qds_body.setRowId("row_id", true);
            // Every column that show_excell_1_2 reads by name must appear in this list, because a
            // lookup of a column that is not selected fails. Ordering by kol and then factno puts
            // all rows of one invoice next to each other, and the grouping loop in show_excell_1_2
            // depends on that.
            pub_var.query(qds_proform,
                    " select kol,factno ,moin_name  ,name  ,pattern,gross,vazn,tedad,fi,mablagh  ,vaz ,factdate  ,inv_no ,inv_date ,mabda ,vaset ,maghsad ,noe_pol ,saheb_nam ,gor_bank ,vahed ,gor_nam ,noe_bank ,commer_id ,parvandeh_no,tot_mab ,tot_pay,         sabtsefaresh_seltetor_no ,sabtsefaresh_bank_name ,sabtsefaresh_shobe ,sabtsefaresh_karmozd ,sabtsefaresh_eftet_date ,sabtsefaresh_enghez_date ,sabtsefaresh_karmozd_all ,sabtsefaresh_haz_dampez ,sabtsefaresh_haz_haml ,         namebank_mablagh ,namebank_noe_pol , namebank_nameh_bank_date ,         takhsisarz_date ,takhsisarz_mablagh ,takhsisarz_noe_pol ,takhsisarz_karmozd_mab ,takhsisarz_karmozd_date ,takhsisarz_engheza_date     from proform where kol>=26  order by kol , factno "
            );
            qds_proform.open();
            // Marks moin_name as the row-identifying column before the export reads the rows.
            qds_proform.setRowId("moin_name", true);

            jd.dispose();

            show_excell_1_2(qds_proform);
        }

    }

    /**
     * Builds a two-sheet workbook: a header sheet with one row per invoice and a body sheet with
     * one row per item line, linked through the same "kol-factno" code in column d2. qds must be
     * sorted by kol then factno and carry the proform column set selected in the constructor.
     */
    public void show_excell_1_2(QueryDataSet qds) {
        JDialog jdd = new please_wait(null, "لطفا صبر کنید", false);
        jdd.setVisible(true);
        jdd.update(jdd.getGraphics());
        NumberFormat nf = NumberFormat.getInstance();

        //drop old temp table
        try {
            // The drop may fail because the table does not exist on a first run or after a
            // previous export already removed it, so its error is ignored.
            pub_var.stmt_data.execute("drop table temp_h");
        } catch (Exception ex) {
        }
        //create table 
        try {
            // Every cell is stored as VARCHAR text, so numbers are converted to strings before
            // they are written. If creation fails the message is shown but the method carries on,
            // and the select below then runs against whatever table named temp_h exists.
            pub_var.stmt_data.execute("create table temp_h("
                    + "d1 VARCHAR(200) , d2  VARCHAR(200) ,d3 VARCHAR(200) , d4 VARCHAR(200) ,d5 VARCHAR(200) ,d6 VARCHAR(200) ,d7 VARCHAR(200) ,d8 VARCHAR(200) ,d9 VARCHAR(200) ,"
                    + "d10 VARCHAR(200) ,d11 VARCHAR(200),d12 VARCHAR(200)  "
                    + ",d13 VARCHAR(200),d14 VARCHAR(200),d15 VARCHAR(200),d16 VARCHAR(200),d17 VARCHAR(200),d18 VARCHAR(200),d19 VARCHAR(200),d20 VARCHAR(200),d21 VARCHAR(200),d22 VARCHAR(200),d23 VARCHAR(200),d24 VARCHAR(200),"
                    + "d25 VARCHAR(200),d26 VARCHAR(200),d27 VARCHAR(200),d28 VARCHAR(200),d29 VARCHAR(200),d30 VARCHAR(200),d31 VARCHAR(200),d32 VARCHAR(200),d33 VARCHAR(200),d34 VARCHAR(200),d35 VARCHAR(200),d36 VARCHAR(200)"
                    + " ,d37 VARCHAR(200) ,d38 VARCHAR(200) )");
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(null, ex.getMessage());
        }

        // The dataset is opened on the freshly created, empty table only to get its d1..d38 column
        // structure; the export rows are inserted into this dataset.
        QueryDataSet qds_h = new QueryDataSet();
        pub_var.query(qds_h, "select  *  from temp_h ");
        qds_h.open();
        qds_h.setRowId("d1", true);

        // The first inserted row holds the column titles, so it becomes the top row of the sheet.
        // Its d1..d38 titles must stay in step with the data assignments inside the loop.
        qds_h.insertRow(false);

        qds_h.setString("d1", "ردیف");
        qds_h.setString("d2", " کد کالا ");
        qds_h.setString("d3", "نام کالا /  کل  ");
        qds_h.setString("d4", "وضعیت");
        qds_h.setString("d5", "تاریخ ثبت");
        qds_h.setString("d6", "شماره Invoice");
        qds_h.setString("d7", "تاریخ Invoice");
        qds_h.setString("d8", "مبدا");
        qds_h.setString("d9", "واسط");
        qds_h.setString("d10", "مقصدا");
        qds_h.setString("d11", "نوع ارز ");
        qds_h.setString("d12", "فروشنده");
        qds_h.setString("d13", "بانکی / نیما / آزاد");
        qds_h.setString("d14", "واحد");
        qds_h.setString("d15", "گروه کالا");
        qds_h.setString("d16", " نوع بانک  ");
        qds_h.setString("d17", "Commertial id");
        qds_h.setString("d18", "شماره پرونده");
        qds_h.setString("d19", "کل مبلغ");
        qds_h.setString("d20", "جمع پرداختی");
        qds_h.setString("d21", "شماره ثبت سفارش");
        qds_h.setString("d22", "نام بانک");
        qds_h.setString("d23", "نام شعبه");
        qds_h.setString("d24", "کارمزد ثبت سفارش");
        qds_h.setString("d25", "تاریخ افتتاح");
        qds_h.setString("d26", "تاریخ انقضاء ");
        qds_h.setString("d27", "کل کارمزد");
        qds_h.setString("d28", "هزینه دامپزشکی");
        qds_h.setString("d29", "هزینه حمل");
        qds_h.setString("d30", "مبلغ نامه بانک");
        qds_h.setString("d31", "نوع ارز نامه باک");
        qds_h.setString("d32", "تاریخ نامه بانک");
        qds_h.setString("d33", "تاریخ تخصیص ارز");
        qds_h.setString("d34", "مبلغ تخصیص ارز");
        qds_h.setString("d35", "نوع ارز تخصیصی");
        qds_h.setString("d36", "مبلغ کارمزد");
        qds_h.setString("d37", "تاریخ کارمزد");
        qds_h.setString("d38", "تاریخ انقضاء ");

        // trad numbers the data rows from 1 and the title row gets no number; tk and tf hold the
        // kol and factno of the invoice being written.
        int tk = 0, tf = 0;
        int trad = 1;
        BigDecimal tted = BigDecimal.ZERO;
        qds.first();
        while (qds.inBounds()) {
            // The dialog title shows the running row number and is repainted on every pass,
            // because the loop never yields to normal painting.
            jdd.update(jdd.getGraphics());
            jdd.setTitle(trad + "");
            jdd.update(jdd.getGraphics());
            // The key is saved before writing so the inner loop below can tell where this
            // invoice's rows end.
            tk = qds.getInt("kol");
            tf = qds.getInt("factno");

            qds_h.insertRow(false);

            qds_h.setString("d1", (trad++) + "");
            // The goods code joins the two key parts with a dash, for example kol 26 and factno
            // 105 give "26-105".
            qds_h.setString("d2", qds.getInt("kol") + "-" + qds.getInt("factno"));
            qds_h.setString("d3", qds.getString("moin_name"));
            qds_h.setString("d4", qds.getInt("vaz") + "");
            qds_h.setString("d5", qds.getString("factdate"));
            qds_h.setString("d6", qds.getString("inv_no"));
            qds_h.setString("d7", qds.getString("inv_date"));
            qds_h.setString("d8", qds.getString("mabda"));
            qds_h.setString("d9", qds.getString("vaset"));
            qds_h.setString("d10", qds.getString("maghsad"));
            qds_h.setString("d11", qds.getString("noe_pol"));
            qds_h.setString("d12", qds.getString("saheb_nam"));
            // gor_bank and noe_bank are integer columns and are written as their decimal digits.
            qds_h.setString("d13", qds.getInt("gor_bank") + "");
            qds_h.setString("d14", qds.getString("vahed"));
            qds_h.setString("d15", qds.getString("gor_nam"));
            qds_h.setString("d16", qds.getInt("noe_bank") + "");
            qds_h.setString("d17", qds.getString("commer_id"));
            qds_h.setString("d18", qds.getString("parvandeh_no"));
            // BigDecimal.toString writes the amount with no grouping separators, unlike
            // show_excell_1, which formats its money columns through NumberFormat.
            qds_h.setString("d19", qds.getBigDecimal("tot_mab").toString());
            qds_h.setString("d20", qds.getBigDecimal("tot_pay").toString());
            qds_h.setString("d21", qds.getString("sabtsefaresh_seltetor_no"));
            qds_h.setString("d22", qds.getString("sabtsefaresh_bank_name"));
            qds_h.setString("d23", qds.getString("sabtsefaresh_shobe"));
            qds_h.setString("d24", qds.getBigDecimal("sabtsefaresh_karmozd").toString());
            qds_h.setString("d25", qds.getString("sabtsefaresh_eftet_date"));
            qds_h.setString("d26", qds.getString("sabtsefaresh_enghez_date"));
            qds_h.setString("d27", qds.getString("sabtsefaresh_karmozd_all"));
            qds_h.setString("d28", qds.getBigDecimal("sabtsefaresh_haz_dampez").toString());
            qds_h.setString("d29", qds.getBigDecimal("sabtsefaresh_haz_haml").toString());
            qds_h.setString("d30", qds.getBigDecimal("namebank_mablagh").toString());
            qds_h.setString("d31", qds.getString("namebank_noe_pol"));
            qds_h.setString("d32", qds.getString("namebank_nameh_bank_date"));
            qds_h.setString("d33", qds.getString("takhsisarz_date"));
            qds_h.setString("d34", qds.getBigDecimal("takhsisarz_mablagh").toString());
            qds_h.setString("d35", qds.getString("takhsisarz_noe_pol"));
            qds_h.setString("d36", qds.getBigDecimal("takhsisarz_karmozd_mab").toString());
            qds_h.setString("d37", qds.getString("takhsisarz_karmozd_date"));
            qds_h.setString("d38", qds.getString("takhsisarz_engheza_date"));

            // skip the remaining rows of the same invoice
            while (qds.inBounds() && tk == qds.getInt("kol") && tf == qds.getInt("factno")) {
                // On entry the current row always matches tk and tf, so this loop advances at
                // least once and the outer loop always progresses. For rows keyed (26,1), (26,1),
                // (26,2) it writes header rows 1 and 2, each taking its fields from the first row
                // of its group.
                qds.next();
            }

        }
        // Leaves the cursor on the title row before the dataset is handed to the writer.
        qds_h.first();

        //drop old temp table for body
        try {
            // Same drop-then-create sequence for the body table, again ignoring the error when the
            // table is absent.
            pub_var.stmt_data.execute("drop table temp_body");
        } catch (Exception ex) {
        }
        //create table 
        try {
            // Nine text columns, matching the nine body titles set below.
            pub_var.stmt_data.execute("create table temp_body("
                    + " d1 VARCHAR(200) , d2  VARCHAR(200) ,d3 VARCHAR(200) , d4 VARCHAR(200) ,d5 VARCHAR(200) ,d6 VARCHAR(200) ,d7 VARCHAR(200) ,d8 VARCHAR(200) ,d9 VARCHAR(200)  )");
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(null, ex.getMessage());
        }

        QueryDataSet qds_b = new QueryDataSet();
        pub_var.query(qds_b, "select  *  from temp_body ");
        qds_b.open();
        qds_b.setRowId("d1", true);

        // Title row of the body sheet; d1..d9 here must match the nine assignments in the loop.
        qds_b.insertRow(false);

        qds_b.setString("d1", "ردیف");
        qds_b.setString("d2", " کد کالا ");
        qds_b.setString("d3", "نام کالا /  معین  ");
        qds_b.setString("d4", "Pattern");
        qds_b.setString("d5", "Gross");
        qds_b.setString("d6", "وزن");
        qds_b.setString("d7", "تعداد");
        qds_b.setString("d8", "فی");
        qds_b.setString("d9", "مبلع");

        // Numbering restarts at 1 for the body sheet, and the source is rewound because the header
        // loop left its cursor past the last row.
        trad = 1;
        tted = BigDecimal.ZERO;
        qds.first();
        // Unlike the header loop, every source row produces exactly one body line and the cursor
        // moves with a plain next().
        while (qds.inBounds()) {
            jdd.update(jdd.getGraphics());
            jdd.setTitle(trad + "");
            jdd.update(jdd.getGraphics());
            qds_b.insertRow(false);

            qds_b.setString("d1", (trad++) + "");
            // Same "kol-factno" code as column d2 of the header sheet, so each item line can be
            // matched to its invoice row.
            qds_b.setString("d2", qds.getInt("kol") + "-" + qds.getInt("factno"));
            qds_b.setString("d3", qds.getString("name"));
            qds_b.setString("d4", qds.getString("pattern"));
            qds_b.setString("d5", qds.getBigDecimal("Gross").toString());
            qds_b.setString("d6", qds.getBigDecimal("vazn").toString());
            qds_b.setString("d7", qds.getBigDecimal("tedad").toString());
            qds_b.setString("d8", qds.getBigDecimal("fi").toString());
            qds_b.setString("d9", qds.getBigDecimal("mablagh").toString());

            qds.next();
        }
        qds_b.first();
        // Closes the field, not the parameter; when called from the constructor both refer to the
        // same dataset.
        qds_proform.close();

        jdd.dispose();

        // Writes the header dataset and the body dataset into proform.xlsx under
        // pub_var.source_path, each starting with its title row.
        new word_excell_seyyed();
        word_excell_seyyed.createExclFile(pub_var.source_path + "/proform.xlsx", qds_h, qds_b, "sh", 11, "/images/1.png", 0);
        qds_h.close();
        qds_b.close();

        // show_file only starts the viewer and does not wait for it, so the drops below run while
        // the file may still be open.
        show_file(pub_var.source_path + "/proform.xlsx");

        // The scratch tables are removed so the next export starts from a fresh create; errors
        // here are ignored.
        try {
            pub_var.stmt_data.execute("drop table temp_body");
        } catch (Exception ex) {
        }
        try {
            pub_var.stmt_data.execute("drop table temp_h");
        } catch (Exception ex) {
        }
    }

    /**
     * Exports the kharid_kha rows as one sheet with one line per row, followed by an empty spacer
     * row and a totals row that sums the tedad quantity.
     */
    public void show_excell_1(QueryDataSet qds, int sheet_no) {
        JDialog jde = new please_wait(null, "لطفا صبر کنید", false);
        jde.setVisible(true);
        jde.update(jde.getGraphics());
        // Formatter in the default locale, used for the money columns and the total; in an English
        // locale 1234567.5 becomes "1,234,567.5".
        NumberFormat nf = NumberFormat.getInstance();

        //drop old temp table
        try {
            // temp_kar is shared with show_excell_2, which drops and recreates it the same way, so
            // the two exports must not run at the same time.
            pub_var.stmt_data.execute("drop table temp_kar");
        } catch (Exception ex) {
        }
        //create table 
        try {
            // Thirty text columns, one per title in the header row below.
            pub_var.stmt_data.execute("create table temp_kar("
                    + "d1 VARCHAR(200) , d2  VARCHAR(200) ,d3 VARCHAR(200) , d4 VARCHAR(200) ,d5 VARCHAR(200) ,d6 VARCHAR(200) ,d7 VARCHAR(200) ,d8 VARCHAR(200) ,d9 VARCHAR(200) ,"
                    + "d10 VARCHAR(200) ,d11 VARCHAR(200),d12 VARCHAR(200)  "
                    + ",d13 VARCHAR(200),d14 VARCHAR(200),d15 VARCHAR(200),d16 VARCHAR(200),d17 VARCHAR(200),d18 VARCHAR(200),d19 VARCHAR(200),d20 VARCHAR(200),d21 VARCHAR(200),d22 VARCHAR(200),d23 VARCHAR(200),d24 VARCHAR(200),"
                    + "d25 VARCHAR(200),d26 VARCHAR(200),d27 VARCHAR(200),d28 VARCHAR(200),d29 VARCHAR(200),d30 VARCHAR(200) )");
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(null, ex.getMessage());
        }

        // Opened on the empty table to obtain its column layout; rows are then inserted into this
        // dataset.
        QueryDataSet qds_new = new QueryDataSet();
        pub_var.query(qds_new, "select  *  from temp_kar ");
        qds_new.open();
        qds_new.setRowId("d1", true);

        // Title row, which becomes the first line of the sheet.
        qds_new.insertRow(false);

        qds_new.setString("d1", "ردیف");
        qds_new.setString("d2", " کد کالا ");
        qds_new.setString("d3", "نام کالا /  کل  ");
        qds_new.setString("d4", "نام کالا /  معین  ");
        qds_new.setString("d5", "تعداد");
        qds_new.setString("d6", "نام بنگاه ");
        qds_new.setString("d7", "ردیف قطعه ");
        qds_new.setString("d8", "شماره فاکتور ");
        qds_new.setString("d9", "تاریخ قاکتور ");
        qds_new.setString("d10", "کد خریدار ");
        qds_new.setString("d11", "نام خریدار ");
        qds_new.setString("d12", "کد ترخیصکار ");
        qds_new.setString("d13", "نام ترخیصکار ");
        qds_new.setString("d14", "مقدار");
        qds_new.setString("d15", "واحد");
        qds_new.setString("d16", "مبلغ ارزی ");
        qds_new.setString("d17", "نوع ارز ");
        qds_new.setString("d18", "مبلغ ریالی ");
        qds_new.setString("d19", "تاریخ پرداخت  ");
        qds_new.setString("d20", "کشور");
        qds_new.setString("d21", "شهر");
        qds_new.setString("d22", "تاریخ نامه ");
        qds_new.setString("d23", "تاریخ رسیدن ");
        qds_new.setString("d24", "به مقصد ");
        qds_new.setString("d25", "فاکتور ترخیصکار ");
        qds_new.setString("d26", "تعداد کانتینر ");
        qds_new.setString("d27", "مبلغ ترخیص");
        qds_new.setString("d28", "فی ترخیص ");
        qds_new.setString("d29", "تاریخ سفارش ");
        qds_new.setString("d30", "کد بنگاه ");

        // trad numbers the data rows from 1; tted accumulates the tedad column at full precision
        // for the totals row.
        int trad = 1;
        BigDecimal tted = BigDecimal.ZERO;
        qds.first();
        while (qds.inBounds()) {
            jde.update(jde.getGraphics());
            jde.setTitle(trad + "");
            jde.update(jde.getGraphics());
            qds_new.insertRow(false);

            qds_new.setString("d1", (trad++) + "");
            qds_new.setString("d2", qds.getString("prime_key"));
            qds_new.setString("d3", qds.getString("good_nam"));
            qds_new.setString("d4", qds.getString("kala_nam"));
            // The quantity cell is truncated by intValue, so 2.75 is shown as "2", while the total
            // below keeps the fraction.
            qds_new.setString("d5", qds.getBigDecimal("tedad").intValue() + "");
            qds_new.setString("d6", qds.getString("bon_name"));
            qds_new.setString("d7", qds.getInt("row_id_parts") + "");
            qds_new.setString("d8", qds.getInt("factno") + "");
            qds_new.setString("d9", qds.getString("factdate"));
            qds_new.setString("d10", qds.getString("saheb_hes"));
            qds_new.setString("d11", qds.getString("saheb_nam"));
            qds_new.setString("d12", qds.getString("tarkhis_cod"));
            qds_new.setString("d13", qds.getString("tarkhis_nam"));
            qds_new.setString("d14", qds.getString("meghdar"));
            qds_new.setString("d15", qds.getString("vahed"));
            // Only arzi, riyal, tarkhis and fi_tarkhis pass through nf and get grouping
            // separators; the other columns are copied as stored strings or integer digits.
            qds_new.setString("d16", nf.format(qds.getBigDecimal("arzi")));
            qds_new.setString("d17", qds.getString("noe_arz"));
            qds_new.setString("d18", nf.format(qds.getBigDecimal("riyal")));
            qds_new.setString("d19", qds.getString("par_date"));
            qds_new.setString("d20", qds.getString("Country"));
            qds_new.setString("d21", qds.getString("City"));
            qds_new.setString("d22", qds.getString("nameh_date"));
            qds_new.setString("d23", qds.getString("arrival"));
            qds_new.setString("d24", qds.getString("be_bandar"));
            qds_new.setString("d25", qds.getString("fact_no") + "");
            qds_new.setString("d26", qds.getString("Contin"));
            qds_new.setString("d27", nf.format(qds.getBigDecimal("tarkhis")));
            qds_new.setString("d28", nf.format(qds.getBigDecimal("fi_tarkhis")));
            qds_new.setString("d29", qds.getString("seltetor"));
            qds_new.setString("d30", qds.getInt("bon_code") + "");
            // Adds the unrounded quantity, for example 2.75 plus 3 gives 5.75, so the total reads
            // "5.75" even though the rows show "2" and "3".
            tted = tted.add(qds.getBigDecimal("tedad"));
            qds.next();
        }
        // The first of the two inserts is left without values and appears as a spacer line; the
        // assignments below go into the second row, the totals row.
        qds_new.insertRow(false);
        qds_new.insertRow(false);

        // Cells of the totals row get a single space; d30 is never set here, so it keeps the value
        // a fresh row starts with.
        qds_new.setString("d1", " ");
        qds_new.setString("d2", " ");
        qds_new.setString("d3", " ");
        // The total goes under the d5 label, which is the tedad column.
        qds_new.setString("d4", " ");
        qds_new.setString("d5", nf.format(tted));
        qds_new.setString("d6", " ");
        qds_new.setString("d7", " ");
        qds_new.setString("d8", " ");
        qds_new.setString("d9", " ");
        qds_new.setString("d10", " ");
        qds_new.setString("d11", " ");
        qds_new.setString("d12", " ");
        qds_new.setString("d13", " ");
        qds_new.setString("d14", " ");
        qds_new.setString("d15", " ");
        qds_new.setString("d16", " ");
        qds_new.setString("d17", " ");
        qds_new.setString("d18", " ");
        qds_new.setString("d19", " ");
        qds_new.setString("d20", " ");
        qds_new.setString("d21", " ");
        qds_new.setString("d22", " ");
        qds_new.setString("d23", " ");
        qds_new.setString("d24", " ");
        qds_new.setString("d25", " ");
        qds_new.setString("d26", " ");
        qds_new.setString("d27", " ");
        qds_new.setString("d28", " ");
        qds_new.setString("d29", " ");
        // Puts the cursor back on the title row before the dataset is passed to the writer.
        qds_new.first();

        jde.dispose();

        new word_excell_tak();
        // Writes the single sheet to khard_kha.xlsx under pub_var.source_path.
        word_excell_tak.createExclFile(pub_var.source_path + "/khard_kha.xlsx", qds_new, "sh", 11, "/images/1.png", 0);
        qds_new.close();

        // Starts the viewer without waiting, so temp_kar is dropped while the file may still be
        // open.
        show_file(pub_var.source_path + "/khard_kha.xlsx");

        // Removes the scratch table; an error is ignored, matching the drop at the start.
        try {
            pub_var.stmt_data.execute("drop table temp_kar");
        } catch (Exception ex) {
        }

    }

    /**
     * Exports a proform-style dataset as one sheet with one line per item row, repeating the
     * invoice fields on each line, then a spacer and a tedad total. It uses the same temp_kar
     * table and khard_kha.xlsx file as show_excell_1, so each run replaces the other's output.
     */
    public void show_excell_2(QueryDataSet qds, int sheet_no) {
        JDialog jde = new please_wait(null, "لطفا صبر کنید", false);
        jde.setVisible(true);
        jde.update(jde.getGraphics());
        // Default-locale formatter, used here only for the quantity total.
        NumberFormat nf = NumberFormat.getInstance();

        //drop old temp table
        try {
            pub_var.stmt_data.execute("drop table temp_kar");
        } catch (Exception ex) {
        }
        //create table 
        try {
            // Forty-five text columns: ten item fields followed by the invoice fields in the same
            // order as the header sheet of show_excell_1_2.
            pub_var.stmt_data.execute("create table temp_kar("
                    + "d1 VARCHAR(200) , d2  VARCHAR(200) ,d3 VARCHAR(200) , d4 VARCHAR(200) ,d5 VARCHAR(200) ,d6 VARCHAR(200) ,d7 VARCHAR(200) ,d8 VARCHAR(200) ,d9 VARCHAR(200) ,"
                    + "d10 VARCHAR(200) ,d11 VARCHAR(200),d12 VARCHAR(200)  "
                    + ",d13 VARCHAR(200),d14 VARCHAR(200),d15 VARCHAR(200),d16 VARCHAR(200),d17 VARCHAR(200),d18 VARCHAR(200),d19 VARCHAR(200),d20 VARCHAR(200),"
                    + "d21 VARCHAR(200),d22 VARCHAR(200),d23 VARCHAR(200),d24 VARCHAR(200),d25 VARCHAR(200),d26 VARCHAR(200),d27 VARCHAR(200),d28 VARCHAR(200),"
                    + "d29 VARCHAR(200),d30 VARCHAR(200),d31 VARCHAR(200),d32 VARCHAR(200),d33 VARCHAR(200),d34 VARCHAR(200),d35 VARCHAR(200),d36 VARCHAR(200),"
                    + "d37 VARCHAR(200),d38 VARCHAR(200),d39 VARCHAR(200),d40 VARCHAR(200),d41 VARCHAR(200),d42 VARCHAR(200),d43 VARCHAR(200),d44 VARCHAR(200),"
                    + "d45 VARCHAR(200) )");
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(null, ex.getMessage());
        }

        QueryDataSet qds_new = new QueryDataSet();
        pub_var.query(qds_new, "select  *  from temp_kar ");
        qds_new.open();
        qds_new.setRowId("d1", true);

        // Title row; its d1..d45 labels must stay aligned with the assignments in the loop.
        qds_new.insertRow(false);

        qds_new.setString("d1", "ردیف");
        qds_new.setString("d2", " کد کالا ");
        qds_new.setString("d3", "نام کالا /  کل  ");
        qds_new.setString("d4", "نام کالا /  معین  ");
        qds_new.setString("d5", "Pattern");
        qds_new.setString("d6", "Gross");
        qds_new.setString("d7", "وزن");
        qds_new.setString("d8", "تعداد");
        qds_new.setString("d9", "فی");
        qds_new.setString("d10", "مبلع");
        qds_new.setString("d11", "وضعیت");
        qds_new.setString("d12", "تاریخ ثبت");
        qds_new.setString("d13", "شماره Invoice");
        qds_new.setString("d14", "تاریخ Invoice");
        qds_new.setString("d15", "مبدا");
        qds_new.setString("d16", "واسط");
        qds_new.setString("d17", "مقصدا");
        qds_new.setString("d18", "نوع ارز ");
        qds_new.setString("d19", "فروشنده");
        qds_new.setString("d20", "بانکی / نیما / آزاد");
        qds_new.setString("d21", "واحد");
        qds_new.setString("d22", "گروه کالا");
        qds_new.setString("d23", " نوع بانک  ");
        qds_new.setString("d24", "Commertial id");
        qds_new.setString("d25", "شماره پرونده");
        qds_new.setString("d26", "کل مبلغ");
        qds_new.setString("d27", "جمع پرداختی");
        qds_new.setString("d28", "شماره ثبت سفارش");
        qds_new.setString("d29", "نام بانک");
        qds_new.setString("d30", "نام شعبه");
        qds_new.setString("d31", "کارمزد ثبت سفارش");
        qds_new.setString("d32", "تاریخ افتتاح");
        qds_new.setString("d33", "تاریخ انقضاء ");
        qds_new.setString("d34", "کل کارمزد");
        qds_new.setString("d35", "هزینه دامپزشکی");
        qds_new.setString("d36", "هزینه حمل");
        qds_new.setString("d37", "مبلغ نامه بانک");
        qds_new.setString("d38", "نوع ارز نامه باک");
        qds_new.setString("d39", "تاریخ نامه بانک");
        qds_new.setString("d40", "تاریخ تخصیص ارز");
        qds_new.setString("d41", "مبلغ تخصیص ارز");
        qds_new.setString("d42", "نوع ارز تخصیصی");
        qds_new.setString("d43", "مبلغ کارمزد");
        qds_new.setString("d44", "تاریخ کارمزد");
        qds_new.setString("d45", "تاریخ انقضاء ");

        int trad = 1;
        BigDecimal tted = BigDecimal.ZERO;
        qds.first();
        while (qds.inBounds()) {
            jde.update(jde.getGraphics());
            jde.setTitle(trad + "");
            jde.update(jde.getGraphics());
            qds_new.insertRow(false);

            // d3 takes moin_name and d4 takes name, and d2 again joins kol and factno with a dash.
            qds_new.setString("d1", (trad++) + "");
            qds_new.setString("d2", qds.getInt("kol") + "-" + qds.getInt("factno"));
            qds_new.setString("d3", qds.getString("moin_name"));
            qds_new.setString("d4", qds.getString("name"));
            qds_new.setString("d5", qds.getString("pattern"));
            // Item amounts are written with BigDecimal.toString, without grouping separators.
            qds_new.setString("d6", qds.getBigDecimal("Gross").toString());
            qds_new.setString("d7", qds.getBigDecimal("vazn").toString());
            qds_new.setString("d8", qds.getBigDecimal("tedad").toString());
            qds_new.setString("d9", qds.getBigDecimal("fi").toString());
            qds_new.setString("d10", qds.getBigDecimal("mablagh").toString());
            qds_new.setString("d11", qds.getInt("vaz") + "");
            qds_new.setString("d12", qds.getString("factdate"));
            qds_new.setString("d13", qds.getString("inv_no"));
            qds_new.setString("d14", qds.getString("inv_date"));
            qds_new.setString("d15", qds.getString("mabda"));
            qds_new.setString("d16", qds.getString("vaset"));
            qds_new.setString("d17", qds.getString("maghsad"));
            qds_new.setString("d18", qds.getString("noe_pol"));
            qds_new.setString("d19", qds.getString("saheb_nam"));
            qds_new.setString("d20", qds.getInt("gor_bank") + "");
            qds_new.setString("d21", qds.getString("vahed"));
            qds_new.setString("d22", qds.getString("gor_nam"));
            qds_new.setString("d23", qds.getInt("noe_bank") + "");
            qds_new.setString("d24", qds.getString("commer_id"));
            qds_new.setString("d25", qds.getString("parvandeh_no"));
            qds_new.setString("d26", qds.getBigDecimal("tot_mab").toString());
            qds_new.setString("d27", qds.getBigDecimal("tot_pay").toString());
            qds_new.setString("d28", qds.getString("sabtsefaresh_seltetor_no"));
            qds_new.setString("d29", qds.getString("sabtsefaresh_bank_name"));
            qds_new.setString("d30", qds.getString("sabtsefaresh_shobe"));
            qds_new.setString("d31", qds.getBigDecimal("sabtsefaresh_karmozd").toString());
            qds_new.setString("d32", qds.getString("sabtsefaresh_eftet_date"));
            qds_new.setString("d33", qds.getString("sabtsefaresh_enghez_date"));
            qds_new.setString("d34", qds.getString("sabtsefaresh_karmozd_all"));
            qds_new.setString("d35", qds.getBigDecimal("sabtsefaresh_haz_dampez").toString());
            qds_new.setString("d36", qds.getBigDecimal("sabtsefaresh_haz_haml").toString());
            qds_new.setString("d37", qds.getBigDecimal("namebank_mablagh").toString());
            qds_new.setString("d38", qds.getString("namebank_noe_pol"));
            qds_new.setString("d39", qds.getString("namebank_nameh_bank_date"));
            qds_new.setString("d40", qds.getString("takhsisarz_date"));
            qds_new.setString("d41", qds.getBigDecimal("takhsisarz_mablagh").toString());
            qds_new.setString("d42", qds.getString("takhsisarz_noe_pol"));
            qds_new.setString("d43", qds.getBigDecimal("takhsisarz_karmozd_mab").toString());
            qds_new.setString("d44", qds.getString("takhsisarz_karmozd_date"));
            qds_new.setString("d45", qds.getString("takhsisarz_engheza_date"));

            // The tedad sum keeps full precision; the per-row cell above shows the same value as
            // plain text.
            tted = tted.add(qds.getBigDecimal("tedad"));

            qds.next();
        }
        // The first inserted row stays empty as a spacer and the second receives the total, placed
        // in d8 under the quantity title; only d1..d10 are set, so d11..d45 keep their initial
        // values.
        qds_new.insertRow(false);
        qds_new.insertRow(false);

        qds_new.setString("d1", " ");
        qds_new.setString("d2", " ");
        qds_new.setString("d3", " ");
        qds_new.setString("d4", " ");
        qds_new.setString("d5", " ");
        qds_new.setString("d6", " ");
        qds_new.setString("d7", " ");
        qds_new.setString("d8", nf.format(tted));
        qds_new.setString("d9", " ");
        qds_new.setString("d10", " ");
        qds_new.first();

        jde.dispose();

        new word_excell_tak();
        // Writes to the same khard_kha.xlsx file as show_excell_1.
        word_excell_tak.createExclFile(pub_var.source_path + "/khard_kha.xlsx", qds_new, "sh", 11, "/images/1.png", 0);
        qds_new.close();

        show_file(pub_var.source_path + "/khard_kha.xlsx");

        try {
            pub_var.stmt_data.execute("drop table temp_kar");
        } catch (Exception ex) {
        }

    }

    /**
     * Opens fileName in a spreadsheet program found at one of eleven fixed install paths; it
     * starts the process and returns at once without waiting for it to exit.
     */
    private void show_file(String fileName) {
        String wordPadExecutable = "";
        String word14x86Path = "C:/Program Files (x86)/Microsoft Office/Office14/EXCEL.EXE";
        String word15x86Path = "C:/Program Files (x86)/Microsoft Office/Office15/EXCEL.EXE";
        String word16x86Path = "C:/Program Files (x86)/Microsoft Office/Office16/EXCEL.EXE";
        String word15x86_RTPath = "C:/Program Files (x86)/Microsoft Office/root/Office15/EXCEL.EXE";
        String word16x86_RTPath = "C:/Program Files (x86)/Microsoft Office/root/Office16/EXCEL.EXE";
        String word19x86_RTPath = "C:/Program Files (x86)/Microsoft Office/root/Office19/EXCEL.EXE";
        String word15Path = "C:/Program Files/Microsoft Office/Office15/EXCEL.EXE";
        String word16Path = "C:/Program Files/Microsoft Office/Office16/EXCEL.EXE";
        String word19Path = "C:/Program Files/Microsoft Office/Office19/EXCEL.EXE";
        String word15_RTPath = "C:/Program Files/Microsoft Office/root/Office15/EXCEL.EXE";
        String word16_RTPath = "C:/Program Files/Microsoft Office/root/Office16/EXCEL.EXE";
        File word14x86File = new File(word14x86Path);
        File word15x86File = new File(word15x86Path);
        File word16x86File = new File(word16x86Path);
        File word15x86_RTFile = new File(word15x86_RTPath);
        File word16x86_RTFile = new File(word16x86_RTPath);
        File word19x86_RTFile = new File(word19x86_RTPath);
        File word15File = new File(word15Path);
        File word16File = new File(word16Path);
        File word19File = new File(word19Path);
        File word15_RTFile = new File(word15_RTPath);
        File word16_RTFile = new File(word16_RTPath);
        // Each check that succeeds overwrites the previous choice, so the last existing path in
        // this sequence wins; if both Office16 under Program Files (x86) and root/Office16 under
        // Program Files exist, the latter is used.
        if (word14x86File.exists()) {
            wordPadExecutable = word14x86Path;
        }
        if (word15x86File.exists()) {
            wordPadExecutable = word15x86Path;
        }
        if (word16x86File.exists()) {
            wordPadExecutable = word16x86Path;
        }
        if (word15x86_RTFile.exists()) {
            wordPadExecutable = word15x86_RTPath;
        }
        if (word16x86_RTFile.exists()) {
            wordPadExecutable = word16x86_RTPath;
        }
        if (word19x86_RTFile.exists()) {
            wordPadExecutable = word19x86_RTPath;
        }
        if (word15File.exists()) {
            wordPadExecutable = word15Path;
        }
        if (word16File.exists()) {
            wordPadExecutable = word16Path;
        }
        if (word19File.exists()) {
            wordPadExecutable = word19Path;
        }
        if (word15_RTFile.exists()) {
            wordPadExecutable = word15_RTPath;
        }
        if (word16_RTFile.exists()) {
            wordPadExecutable = word16_RTPath;
        }
        // If no candidate exists the command is an empty string, the start throws an IOException,
        // and the empty catch leaves the written file unopened with no message shown.
        ProcessBuilder pb = new ProcessBuilder(wordPadExecutable, fileName);
        try {
            pb.start();
        } catch (IOException ex) {
        }
    }

}
