package first;
import com.borland.dx.sql.dataset.ConnectionDescriptor;
import com.borland.dx.sql.dataset.QueryDataSet;

import date_tools.code_pars;
import date_tools.def_sanad_fact_check_no;
import date_tools.get_mandeh;
import date_tools.please_wait;
import java.math.BigDecimal;
import java.sql.SQLException;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

import variables.pub_var;

public class kharid_kha extends JDialog {
    int tsanad_eslahe_enteghal = 0;
    float arx = 1;
    String ttarx = "";
    String shx = "";
    QueryDataSet qds_asnadx;
    QueryDataSet queryDataSet1 = new QueryDataSet();
    JTextField vfactno = new JTextField(" ");
    JButton jb_amar;
    JLabel jlb_amalkard = new JLabel("");
    JLabel jlb_1 = new JLabel("");
    JLabel jlb_2 = new JLabel("");
    JLabel jlb_3 = new JLabel("");
    JLabel jlb_4 = new JLabel("");
    JLabel jlb_5 = new JLabel("");
    JLabel jlb_7 = new JLabel("");
    JLabel jlb_10 = new JLabel("");
    JLabel jlb_11 = new JLabel("");
    JLabel jlb_12 = new JLabel("");
    JLabel jlb_13 = new JLabel("");
    JLabel jlb_14 = new JLabel("");
    JLabel jlb_15 = new JLabel("");
    JLabel jlb_16 = new JLabel("");
    JLabel jlb_18 = new JLabel("");
    JLabel jlb_20 = new JLabel("");
    JLabel jlb_21 = new JLabel("");
    JLabel jlb_35 = new JLabel("");
    JLabel jlb_36 = new JLabel("");
    JLabel lbl_ghabel_forosh = new JLabel("");
    JLabel lbl_jam_khar = new JLabel("");
    JLabel lbl_par_ghanon = new JLabel("");
    JLabel lbl_sod_ziyan_v = new JLabel("");
    JLabel jlb_sod_n = new JLabel("");
    JLabel lbl_komision = new JLabel("");

    code_pars cod_pars = new code_pars();

    /**
     * این متد برای ویرایش مجموعه حساب هایی است که عملیات انتقال روی آن ها انجام گرفته
     */
    final void eslahe_sanad_enteghal() {
        JDialog j_lp = new please_wait(null, "لطفا صبر کنید", false,
                1);
        j_lp.setVisible(true);
        j_lp.update(j_lp.getGraphics());

        String sx = "";
        String az = "";
        String be = "";
        int rc = 0;
        QueryDataSet qds_read = new QueryDataSet();
        QueryDataSet qds_ent = new QueryDataSet();
        j_lp.update(j_lp.getGraphics());

        if (this.tsanad_eslahe_enteghal != 0) {
            delet_sanadno(this.tsanad_eslahe_enteghal);


        } else {
            this.tsanad_eslahe_enteghal = new def_sanad_fact_check_no().
                    def_sanadno();
        }

        // تهیه فایل داده های انتقال که متوازن باشد
        pub_var.query(qds_read,
                "select   factno ,az_hes ,be_hes ,mablagh  from  enteghal where  factno=-1 ");
        qds_read.open();
        qds_read.setRowId("az_hes", true);
        qds_read.first();
        queryDataSet1.first();
        while (queryDataSet1.inBounds()) { // بررسی حساب مبادی
            j_lp.update(j_lp.getGraphics());
            pub_var.query(qds_ent,
                          "select   factno ,az_hes ,be_hes  from  enteghal where  az_hes = '"
                          + queryDataSet1.getString("kala_hes") + "'");
            qds_ent.open();
            qds_ent.setRowId("factno", true);
            qds_ent.first();
            while (qds_ent.inBounds()) { // بررسی حساب مقصد
                j_lp.update(j_lp.getGraphics());
                az = qds_ent.getString("az_hes");
                be = qds_ent.getString("be_hes");
                if (this.chek_exist(qds_read, az, be)) { // اگر در جدول اینسرت نشده باشد ، اینسرت کن
                    qds_read.insertRow(false);
                    qds_read.setString("az_hes", az);
                    qds_read.setString("be_hes", be);
                    qds_read.setBigDecimal("mablagh", BigDecimal.ZERO);
                }
                qds_ent.next();
            } // while (qds_ent.inBounds()) { // بررسی حساب مقصد

            qds_ent.close();

            queryDataSet1.next();
        } // while (queryDataSet1.inBounds()) { // بررسی حساب مبادی
        BigDecimal tmab = BigDecimal.ZERO;
        get_mandeh gm = new get_mandeh();
        qds_read.first();
        while (qds_read.inBounds()) { // محاسبه مبلغ انتقالی بین حسابها
            j_lp.update(j_lp.getGraphics());
            az = qds_read.getString("az_hes");
            be = qds_read.getString("be_hes");
            qds_read.setBigDecimal("mablagh", gm.get_mandeh_koli(be));
            qds_read.next();
        }



        if (qds_read.rowCount() > 0) {
            j_lp.update(j_lp.getGraphics());
            ttarx = pub_var.substr(pub_var.date_roz, 1, 10);
            arx = 1;
            qds_asnadx = new QueryDataSet();
            pub_var.query(qds_asnadx,
                          "select  *  from asnad  where sanadno = -1 ");
            qds_asnadx.open();
            qds_asnadx.setRowId("sanadno", true);

            qds_read.first();
            while (qds_read.inBounds()) { // حساب هایی که انتقال داشته اند
                rc++;
                j_lp.update(j_lp.getGraphics());
                az = qds_read.getString("az_hes");
                be = qds_read.getString("be_hes");
                if (qds_read.getBigDecimal("mablagh").intValue() != 0) {
                    qds_asnadx.last();
                    qds_asnadx.insertRow(false);
                    if (qds_read.getBigDecimal("mablagh").signum() < 0) {
                        qds_asnadx.setBigDecimal("mab_bes",
                                qds_read.getBigDecimal("mablagh").abs());
                        qds_asnadx.setBigDecimal("mab_bed",
                                BigDecimal.valueOf(0));
                    } else {
                        qds_asnadx.setBigDecimal("mab_bed",
                                qds_read.getBigDecimal("mablagh").abs());
                        qds_asnadx.setBigDecimal("mab_bes",
                                BigDecimal.valueOf(0));
                    }

                    cod_pars.cod_to_name(az);
                    qds_asnadx.setString("hesabno", az);
                    qds_asnadx.setString("hes_name", pub_var.name_hesab);
                    qds_asnadx.setString("kol_name", pub_var.kol_nam);
                    qds_asnadx.setString("moin_name", pub_var.moin_nam);
                    qds_asnadx.setString("taf_name", pub_var.taf_nam);
                    qds_asnadx.setInt("sanadno", this.tsanad_eslahe_enteghal);
                    qds_asnadx.setFloat("articlno", arx);
                    qds_asnadx.setString("tarykh", this.ttarx);
                    shx = "اصلاح مبلغ انتقال از " + az + " " + "به" + " " + be;
                    qds_asnadx.setString("sharh", pub_var.fit_to_100(shx.trim()));
                    qds_asnadx.setString("user_nam", pub_var.user_name);
                    qds_asnadx.setString("user_date",
                                         pub_var.substr(pub_var.date_roz, 1,
                            10));

                    arx++;
                    qds_asnadx.last();
                    qds_asnadx.insertRow(false);
                    if (qds_read.getBigDecimal("mablagh").signum() < 0) {
                        qds_asnadx.setBigDecimal("mab_bed",
                                qds_read.getBigDecimal("mablagh").abs());
                        qds_asnadx.setBigDecimal("mab_bes",
                                BigDecimal.valueOf(0));
                    } else {
                        qds_asnadx.setBigDecimal("mab_bes",
                                qds_read.getBigDecimal("mablagh").abs());
                        qds_asnadx.setBigDecimal("mab_bed",
                                BigDecimal.valueOf(0));
                    }

                    cod_pars.cod_to_name(be);
                    qds_asnadx.setString("hesabno", be);
                    qds_asnadx.setString("hes_name", pub_var.name_hesab);
                    qds_asnadx.setString("kol_name", pub_var.kol_nam);
                    qds_asnadx.setString("moin_name", pub_var.moin_nam);
                    qds_asnadx.setString("taf_name", pub_var.taf_nam);
                    qds_asnadx.setInt("sanadno", this.tsanad_eslahe_enteghal);
                    qds_asnadx.setFloat("articlno", arx);
                    qds_asnadx.setString("tarykh", this.ttarx);
                    shx = "اصلاح مبلغ انتقال از " + az + " " + "به" + " " + be;
                    qds_asnadx.setString("sharh", pub_var.fit_to_100(shx.trim()));
                    qds_asnadx.setString("user_nam", pub_var.user_name);
                    qds_asnadx.setString("user_date",
                                         pub_var.substr(pub_var.date_roz, 1,
                            10));
                    arx++;
                }
                qds_read.next();
            } // while (qds_read.inBounds()) { // حساب هایی که انتقال داشته اند
            j_lp.dispose();
            try {
                qds_asnadx.first();
                while (qds_asnadx.inBounds()) {
                    System.out.println("hesab=" +
                                       qds_asnadx.getString("hesabno").
                                       toString() + "      bed=" +
                                       qds_asnadx.getBigDecimal("mab_bed").
                                       toString() + "    bed=" +
                                       qds_asnadx.getBigDecimal("mab_bes").
                                       toString());
                    qds_asnadx.next();
                }
                qds_asnadx.saveChanges(); // ثبت سند جدید انتقال
                qds_asnadx.close();
                pub_var.stmt_data.execute(
                        "update kharid_kha set  sanad_eslahe_enteghal=" +
                        this.tsanad_eslahe_enteghal + " where factno=" +
                        vfactno.getText().trim());
                if (rc > 0) {
                    String m = "";
                    m = "سند اصلاح انتقال شماره   ";
                    m += "  " + this.tsanad_eslahe_enteghal + "  ";
                    m += "ثبت گردید";
                    JOptionPane.showMessageDialog(null, m);
                }
            } catch (SQLException ex) {
                JOptionPane.showMessageDialog(null, ex.getMessage());
            }

        } else {
            j_lp.dispose();
        }

        qds_read.cancel();
        qds_read.close();
        queryDataSet1.first();

    }

    private boolean chek_exist(QueryDataSet qds_read, String az, String be) {
        boolean javab = true;
        qds_read.first();
        while (qds_read.inBounds()) {
            if (qds_read.getString("az_hes").compareToIgnoreCase(az) == 0 &&
                qds_read.getString("be_hes").compareToIgnoreCase(be) == 0) {
                javab = false;
                break;
            }
            qds_read.next();
        }
        qds_read.first();
        return javab;
    }

    public boolean other_connect(int table_cod) {
        boolean javab = false;
        JDialog pw = null;
        pw = new please_wait(null, "اتصال به پرونده دیگر", false);

        pw.setVisible(true);
        pw.update(pw.getGraphics());
        String db_url = "jdbc:mysql://" + pub_var.Db_Server_name + ":" +
                        pub_var.Db_port_no + "/acount" + table_cod;
        try {
            pub_var.other_db.setConnection(new ConnectionDescriptor(db_url,
                    "root", "<DB_PASSWORD>", false, pub_var.DRIVER));
            pub_var.other_db.setAutoCommit(true);
            javab = true;
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(null, ex.getMessage());
        }
        pw.dispose();
        return javab;
    }

    final void set_tool_tip() {
        jlb_1.setToolTipText(
                "بر مبنای تاریخ نامه بانک");
        if (pub_var.noe_tarkhis == 0) {
            jlb_2.setToolTipText(
                    "بر اساس راس  -  اولین تاریخ پرداخت به هر ترخیصکار  ");
        } else {
            jlb_2.setToolTipText(
                    "بر اساس راس  -   راس پرداخت به هر ترخیصکار ");
        }
        jlb_3.setToolTipText(
                "بر اساس اولین پرداخت");
        jlb_7.setToolTipText(
                "بر اساس تاریخ ترخیص کار");
        jlb_10.setToolTipText(
                "بر اساس راس دفتری");
        jlb_11.setToolTipText(
                "بر اساس راس دفتری");

        jlb_13.setToolTipText(
                "بر اساس راس دفتری");
        jlb_12.setToolTipText(
                "فعلا بر اساس راس دفتری است که باید به راس پرداخت چک یا سند به انباردار شود  ");
        jlb_18.setToolTipText(
                "بر اساس راس دفتری");

        jlb_amalkard.setToolTipText("%" + pub_var.dar_sod_amal +
                                    " * (خرید ارز  + بدهی ارزی)");
        jlb_14.setToolTipText("(خرید ارز + بدهی انتقال ارز) *  %" +
                              pub_var.dar_khadamat);
        lbl_ghabel_forosh.setToolTipText(
                "جمع خرید  +  خدمات پس از فروش +  سود مشارکت +  سود عملکرد  ");
        lbl_jam_khar.setToolTipText(
                "جمع موارد فوق");
        lbl_par_ghanon.setToolTipText(
                "جمع خرید   + ارزش افزوده خرید");
        jlb_35.setToolTipText(
                "جمع فاکتورهای فروش ");
        jlb_sod_n.setToolTipText(
                " خدمات پس از فروش +  سود مشارکت +  سود عملکرد");
        jlb_20.setToolTipText("(فروش + ارزش افزوده فروش) *  %" +
                              pub_var.dar_khadamat);
        jlb_21.setToolTipText(" ( Forosh  +  Arzesh Afzode Forosh ) *  %" +
                              pub_var.dar_khadamat);

        lbl_komision.setToolTipText(" ( جمع خرید (منظور خرید قانونی نیست) + ارزش افزوده فروش      ) *  %" +
                      pub_var.dar_komision);

        jlb_4.setToolTipText(" ( Forosh + Arzesh Afzode Forosh )  *  %" +
                             pub_var.dar_maliyat_alal);
        if (pub_var.dar_komision != 0) {
            jlb_4.setToolTipText(" ( Jam kharid + Arzesh Afzode Forosh )  *  %" +
                                 pub_var.dar_maliyat_alal);
        }

        jlb_5.setToolTipText(
                " ( Forosh - (Kharid (No Ghanoni) + Komosion)  )  *  %" +
                pub_var.dar_maliyat_motealeg);

        jlb_36.setToolTipText(
                "جمع هفت موارد فوق -  سفید رنگ");

        lbl_sod_ziyan_v.setToolTipText(
                " سود نا خالص منهای جمع فوق ");

        jb_amar.setToolTipText(
                "توجه نمائید   :   تمامی محاسبات بر اساس گروه کالا صورت میپذیرد ");
        jlb_16.setToolTipText(
                "((kharid Ghanoni -  Karmozde Enteghal Arz ) * %3.5 / 30) *  Fasele Rase Kharid ta (rase tasvie forosh + 1 roz) ");

        jlb_15.setToolTipText(
                "فاصله  تاریخ  نامه  بانک  تا  تاریخ  اولین  فروش  *   365  / (خرید ارز *  18%  )");

    }

} // end kharid_kha
