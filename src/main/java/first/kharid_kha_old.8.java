package first;
import com.borland.dx.sql.dataset.QueryDataSet;
import com.borland.dx.sql.dataset.QueryDescriptor;
import date_tools.tole;
import java.math.BigDecimal;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;

import variables.pub_var;

/**
 * Dialog code that works out investment profit over the days between the purchase ras date and the
 * sale ras date.
 */
public class kharid_kha_old extends JDialog {

    QueryDataSet ras_query = new QueryDataSet();
    BigDecimal a1 = new BigDecimal(0);
    BigDecimal a2 = new BigDecimal(0);
    BigDecimal a3 = new BigDecimal(0);
    BigDecimal a7 = new BigDecimal(0);
    BigDecimal a10 = new BigDecimal(0);
    BigDecimal a11 = new BigDecimal(0);
    BigDecimal a12 = new BigDecimal(0);
    BigDecimal a13 = new BigDecimal(0);
    BigDecimal a18 = new BigDecimal(0);
    BigDecimal a35 = new BigDecimal(0);
    JLabel vgood_cod = new JLabel(pub_var.kala_varedat.trim());
    JLabel txt_nameh = new JLabel(" ");
    BigDecimal pardakht_ghanoni = new BigDecimal(0);
    String date_rase_kharid;
    BigDecimal tot_kharid;
    String date_rase_forosh = "";
    int roze;
    boolean vaz_forosh = true;
//--------------------------------------------------------------------------

    private BigDecimal calcul_sod16(BigDecimal x) {
        BigDecimal javab = new BigDecimal(0);

        if (txt_nameh.getText().trim().length() != 0) {
            date_rase_kharid = "";
            tot_kharid = new BigDecimal(0);
            // get_rase_kharid returns zero when a required date is missing, a date is out of
            // order, or no rows were built. That zero clears vaz_forosh, so the sale side is
            // skipped.
            tot_kharid = get_rase_kharid();
            if (tot_kharid.floatValue() == 0) {
                vaz_forosh = false;

            }

            pub_var.query(ras_query,
                    "select  radif, sodor, sarresid, mablagh, roz, datef   "
                    + "from ras  where radif>=1 ");
            ras_query.open();
            ras_query.setRowId("radif", true);

            read_forosh();
            if (vaz_forosh) {
                date_rase_forosh = Eval_Ras(ras_query, "forosh", "");
                BigDecimal tot_forosh = a35;
                ras_query.cancel();
                ras_query.close();
                // Dates are read from fixed 1-based positions: year at 1-4, month at 6-7, day at
                // 9-10. For example, "1399/05/12" gives 1399, 5, 12. A non-numeric part throws
                // NumberFormatException here.
                int year1 = Integer.valueOf(pub_var.substr(date_rase_kharid, 1, 4).trim()).intValue();
                int month1 = Integer.valueOf(pub_var.substr(date_rase_kharid, 6, 2).trim()).intValue();
                int day1 = Integer.valueOf(pub_var.substr(date_rase_kharid, 9, 2).trim()).intValue();

                int year2 = Integer.valueOf(pub_var.substr(date_rase_forosh, 1, 4).trim()).intValue();
                int month2 = Integer.valueOf(pub_var.substr(date_rase_forosh, 6, 2).trim()).intValue();
                int day2 = Integer.valueOf(pub_var.substr(date_rase_forosh, 9, 2).trim()).intValue();
                tole ttol = new tole(year1, month1, day1, year2, month2, day2);
                // The sale ras date is moved forward one day with add_shamsi. The moved date is
                // parsed again, so both the order check and the day count use it.
                date_rase_forosh = ttol.add_shamsi(year2, month2, day2, 1);
                year2 = Integer.valueOf(pub_var.substr(date_rase_forosh, 1, 4).trim()).intValue();
                month2 = Integer.valueOf(pub_var.substr(date_rase_forosh, 6, 2).trim()).intValue();
                day2 = Integer.valueOf(pub_var.substr(date_rase_forosh, 9, 2).trim()).intValue();
                // Plain string order matches date order only because both dates have the
                // fixed-width, zero-padded yyyy/mm/dd form read above.
                if (date_rase_forosh.compareToIgnoreCase(date_rase_kharid) < 0) {
                    JOptionPane.showMessageDialog(null, "راس فروش کوچکتر از راس خرید میباشد");
                } else {
                    // If the sale date is earlier, roze keeps its previous value and the formula
                    // below still runs with it.
                    roze = ttol.tole_shamsi(year1, month1, day1, year2, month2, day2);

                }

            } else {
                JOptionPane.showMessageDialog(null, "فاکتور فروش مربوطه "
                        + "دارای مشکل کد کالا یا مشکل عدم تسویه صحیح  "
                        + "فاکتور  میباشد");
            }

        } else {
            JOptionPane.showMessageDialog(null,
                    "جهت محاسبه سود سرمایه گذاری حتما تاریخ نامه بانک "
                    + "را تعریف نمائید");
        }
        // abs().negate() makes a18 always reduce the amount, whatever its sign. With
        // pardakht_ghanoni 500000, a18 of 20000 or -20000 both give 480000.
        BigDecimal t = pardakht_ghanoni.add(a18.abs().negate());

       // The rate goes through a string, so the BigDecimal is built from its printed form.
       t = t.multiply(new BigDecimal(pub_var.dar_sod_sarmaye + ""));
       // The second argument of divide is a rounding mode, not a scale: 2 rounds toward positive
       // infinity and the result keeps the scale of t. With a whole amount and a rate printed as
       // 18: 100000 * 18 = 1800000, / 100 = 18000, / 30 = 600, and 10 days give 6000. With 100001,
       // the step / 100 gives 18000.18, which is rounded up to 18001.
       t = t.divide(new BigDecimal(100),2);
       t = t.divide(new BigDecimal(30),2);
       t = t.multiply(new BigDecimal(roze));
       javab=t;
         //سود سرمایه گذاری = تعداد روز * ((مبلغ پرداخت قانونی - بدهی ارزی) * درصد / 100 / 30)
        return javab;
    }

//----------------------------------------------------------------
    private BigDecimal get_rase_kharid() {
        // Collects a date and an amount for each purchase component: the bank letter, tarkhis,
        // order registration, and tafsili codes 7, 10, 11, 12, 13 and 18. It writes one ras row
        // per non-empty date, keyed by the code in radif. It returns the sum of the amounts, or
        // zero if any check failed.
        String bank_date = "";
        String tarkhis_date = "";
        String sabt_date = "";
        String arzesh_date = "";
        String bime_date = "";
        String bazresi_date = "";
        String haml_date = "";
        String estandard_date = "";
        String bedehi_date = "";
        BigDecimal bank_mab = new BigDecimal(0);
        BigDecimal tarkhis_mab = new BigDecimal(0);
        BigDecimal sabt_mab = new BigDecimal(0);
        BigDecimal arzesh_mab = new BigDecimal(0);
        BigDecimal bime_mab = new BigDecimal(0);
        BigDecimal bazresi_mab = new BigDecimal(0);
        BigDecimal haml_mab = new BigDecimal(0);
        BigDecimal estandard_mab = new BigDecimal(0);
        BigDecimal bedehi_mab = new BigDecimal(0);
        boolean sw = true;
        QueryDataSet tempo = new QueryDataSet();

        bank_date = txt_nameh.getText().trim();
        bank_mab = a1;
        if (bank_date.trim().length() == 0) {
            JOptionPane.showMessageDialog(null, "تاریخ نامه بانک وجود ندارد");
            sw = false;
        }

        // Both shared values are cleared immediately before get_rase_tarkhiskar runs.
        pub_var.rcvdd = "";
        pub_var.temp_tot_mab_for = new BigDecimal(0);
        tarkhis_date = get_rase_tarkhiskar();
        tarkhis_mab = a2;
        if (tarkhis_date.trim().length() == 0) {
            JOptionPane.showMessageDialog(null,
                    "تاریخ ا.لین  پرداخت به ترخیص کار وجود ندارد");
            sw = false;
        }
        tempo = new QueryDataSet();
        // The account number is the first 10 characters of the goods code plus the tafsili code
        // padded with spaces. For example, "1234567890" and 3 give "12345678903   ". Ordering by
        // tarykh makes the first row the earliest date.
        String sx = "select sanadno ,tarykh ,hesabno ,mab_bes ,mab_bed  "
                + "from  asnad  where   hesabno ='"
                + sql_str(pub_var.substr(vgood_cod.getText(), 1, 10))
                + "3   '  " + "order by tarykh ";
        pub_var.query(tempo, sx);
        tempo.open();
        tempo.setRowId("sanadno", true);
        tempo.first();
        if (tempo.rowCount() != 0) {
            sabt_date = tempo.getString("tarykh");
        }
        tempo.close();
        sabt_mab = a3;
        if (sabt_date.trim().length() == 0) {
            JOptionPane.showMessageDialog(null,
                    "کمترین تاریخ ثبت سفارش وجود ندارد");
            sw = false;
        }
        // The code-7 lookup runs only when the integer part of a7 is nonzero. intValue truncates,
        // so 0.5 counts as zero.
        if (a7.intValue() != 0) {
            pub_var.query(tempo, "select sanadno ,tarykh ,hesabno ,mab_bes ,mab_bed  "
                    + "from  asnad  where   hesabno ='"
                    + sql_str(pub_var.substr(vgood_cod.getText(), 1, 10)) + "7   '  "
                    + "order by tarykh ");
            tempo.open();
            tempo.setRowId("sanadno", true);
            if (tempo.rowCount() > 0) {
                arzesh_date = get_ras_asnad(tempo,
                        " Arzesh afzode kharid -  tafsili = 7 ",
                        tarkhis_date);
                        arzesh_date = tarkhis_date;
                arzesh_mab = a7;
            } else {
                arzesh_date = "";
                arzesh_mab = new BigDecimal(0);
            }
            tempo.close();
        } else {
            arzesh_date = "";
            arzesh_mab = new BigDecimal(0);
        }
        if (arzesh_date.trim().length() == 0) {
        }
        //---------------bime barbari tafsili 10--------------------
        tempo = new QueryDataSet();
        pub_var.query(tempo, "select sanadno ,tarykh ,hesabno ,mab_bes ,mab_bed  "
                + "from  asnad  where   hesabno ='"
                + sql_str(pub_var.substr(vgood_cod.getText(), 1, 10)) + "10  '  "
                + "order by tarykh ");
        tempo.open();
        tempo.setRowId("sanadno", true);
        if (tempo.rowCount() > 0) {
            bime_date = get_ras_asnad(tempo, " Bime Barbari -  tafsili = 10", "");

            bime_mab = a10;
        } else {
            bime_date = "";
            bime_mab = new BigDecimal(0);
        }
        tempo.close();
        //---------------Bazresi tafsili 11--------------------
        tempo = new QueryDataSet();
        pub_var.query(tempo, "select sanadno ,tarykh ,hesabno ,mab_bes ,mab_bed  "
                + "from  asnad  where   hesabno ='"
                + sql_str(pub_var.substr(vgood_cod.getText(), 1, 10)) + "11  '  "
                + "order by tarykh ");
        tempo.open();
        tempo.setRowId("sanadno", true);
        if (tempo.rowCount() > 0) {

            bazresi_date = get_ras_asnad(tempo, " Bazresi -  tafsili = 11", "");
            bazresi_mab = a11;
        } else {
            bazresi_date = "";
            bazresi_mab = new BigDecimal(0);
        }
        tempo.close();
        //---------------Hazine haml tafsili 12--------------------
        tempo = new QueryDataSet();
        pub_var.query(tempo, "select sanadno ,tarykh ,hesabno ,mab_bes ,mab_bed  "
                + "from  asnad  where   hesabno ='"
                + sql_str(pub_var.substr(vgood_cod.getText(), 1, 10)) + "12  '  "
                + "order by tarykh ");
        tempo.open();
        tempo.setRowId("sanadno", true);
        if (tempo.rowCount() > 0) {
            haml_date = get_ras_asnad(tempo, " Hazine Haml -  tafsili = 12", "");
            haml_mab = a12;
        } else {
            haml_date = "";
            haml_mab = new BigDecimal(0);
        }
        tempo.close();
        //---------------Hazine Estandard tafsili 13--------------------
        tempo = new QueryDataSet();
        pub_var.query(tempo, "select sanadno ,tarykh ,hesabno ,mab_bes ,mab_bed "
                + "  from  asnad  where   hesabno ='"
                + sql_str(pub_var.substr(vgood_cod.getText(), 1, 10)) + "13  '  "
                + "order by tarykh ");
        tempo.open();
        tempo.setRowId("sanadno", true);
        if (tempo.rowCount() > 0) {
            estandard_date = get_ras_asnad(tempo, " Hazine Estandard -  tafsili = 13", "");
            estandard_mab = a13;
        } else {
            estandard_date = "";
            estandard_mab = new BigDecimal(0);
        }
        tempo.close();
        // The code-18 date and amount are always empty here. The radif 18 row is therefore never
        // added, and this component adds nothing to tot_m.
        bedehi_date = "";
        bedehi_mab = new BigDecimal(0);
        BigDecimal tot_m = bank_mab.add(tarkhis_mab).add(sabt_mab).add(
                arzesh_mab).add(bime_mab).add(bazresi_mab).add(haml_mab).add(
                estandard_mab).add(bedehi_mab);
        pub_var.query(ras_query, "select  radif, sodor, sarresid, mablagh, roz, datef   "
                + "from ras  where radif>=1 ");
        ras_query.open();
        ras_query.setRowId("radif", true);
        try {

            // Every row takes sabt_date as sodor. A sarresid that sorts before it clears sw, which
            // later turns the returned total into zero. Row 3 compares sabt_date with itself and
            // cannot fail.
            if (bank_date.trim().length() != 0) {
                ras_query.insertRow(false);
                ras_query.setInt("radif", 1);
                ras_query.setString("sodor", sabt_date);
                ras_query.setString("sarresid", bank_date);
                ras_query.setBigDecimal("mablagh", bank_mab);
                if (ras_query.getString("sodor").compareToIgnoreCase(ras_query.getString("sarresid")) > 0) {
                    sw = false;
                    JOptionPane.showMessageDialog(null,
                            "tarykh sabte seltetor = " + sabt_date +
                            "   tarykh nameh bank  = " + bank_date);
                }
            }

            if (tarkhis_date.trim().length() != 0) {
                ras_query.insertRow(false);
                ras_query.setInt("radif", 2);
                ras_query.setString("sodor", sabt_date);
                ras_query.setString("sarresid", tarkhis_date);
                ras_query.setBigDecimal("mablagh", tarkhis_mab);
                if (ras_query.getString("sodor").compareToIgnoreCase(ras_query.getString("sarresid")) > 0) {
                    sw = false;
                    JOptionPane.showMessageDialog(null,
                            "tarykh sabte seltetor = " + sabt_date +
                            "   tarykhe pardakht be tarkhis kar  = " +
                            tarkhis_date);
                }
            }

            if (sabt_date.trim().length() != 0) {
                ras_query.insertRow(false);
                ras_query.setInt("radif", 3);
                ras_query.setString("sodor", sabt_date);
                ras_query.setString("sarresid", sabt_date);
                ras_query.setBigDecimal("mablagh", sabt_mab);
                if (ras_query.getString("sodor").compareToIgnoreCase(ras_query.getString("sarresid")) > 0) {
                    sw = false;
                    JOptionPane.showMessageDialog(null,
                            "tarykh sabte seltetor = " + sabt_date +
                            "    tarykh sabte seltetor  = " +
                            sabt_date);
                }
            }

            if (arzesh_date.trim().length() != 0) {
                ras_query.insertRow(false);
                ras_query.setInt("radif", 7);
                ras_query.setString("sodor", sabt_date);
                ras_query.setString("sarresid", arzesh_date);
                ras_query.setBigDecimal("mablagh", arzesh_mab);
                if (ras_query.getString("sodor").compareToIgnoreCase(ras_query.getString("sarresid")) > 0) {
                    sw = false;
                    JOptionPane.showMessageDialog(null,
                            "tarykh sabte seltetor = " + sabt_date +
                            "   tarykh arzesh afzode kharid (code=7)  = " +
                            arzesh_date);
                }
            }

            if (bime_date.trim().length() != 0) {
                ras_query.insertRow(false);
                ras_query.setInt("radif", 10);
                ras_query.setString("sodor", sabt_date);
                ras_query.setString("sarresid", bime_date);
                ras_query.setBigDecimal("mablagh", bime_mab);
                if (ras_query.getString("sodor").compareToIgnoreCase(ras_query.getString("sarresid")) > 0) {
                    sw = false;
                    JOptionPane.showMessageDialog(null,
                            "tarykh sabte seltetor = " + sabt_date +
                            "   tarykh bime barbari  (code=10)  = " +
                            bime_date);
                }
            }

            if (bazresi_date.trim().length() != 0) {
                ras_query.insertRow(false);
                ras_query.setInt("radif", 11);
                ras_query.setString("sodor", sabt_date);
                ras_query.setString("sarresid", bazresi_date);
                ras_query.setBigDecimal("mablagh", bazresi_mab);
                if (ras_query.getString("sodor").compareToIgnoreCase(ras_query.getString("sarresid")) > 0) {
                    sw = false;
                    JOptionPane.showMessageDialog(null,
                            "tarykh sabte seltetor = " + sabt_date +
                            "   tarykh bazresi (code=11)  = " +
                            bazresi_date);
                }
            }

            if (haml_date.trim().length() != 0) {
                ras_query.insertRow(false);
                ras_query.setInt("radif", 12);
                ras_query.setString("sodor", sabt_date);
                ras_query.setString("sarresid", haml_date);
                ras_query.setBigDecimal("mablagh", haml_mab);
                if (ras_query.getString("sodor").compareToIgnoreCase(ras_query.getString("sarresid")) > 0) {
                    sw = false;
                    JOptionPane.showMessageDialog(null,
                            "tarykh sabte seltetor = " + sabt_date +
                            "   hazine haml (code=12)  = " + haml_date);
                }
            }

            if (estandard_date.trim().length() != 0) {
                ras_query.insertRow(false);
                ras_query.setInt("radif", 13);
                ras_query.setString("sodor", sabt_date);
                ras_query.setString("sarresid", estandard_date);
                ras_query.setBigDecimal("mablagh", estandard_mab);
                if (ras_query.getString("sodor").compareToIgnoreCase(ras_query.getString("sarresid")) > 0) {
                    sw = false;
                    JOptionPane.showMessageDialog(null,
                            "tarykh sabte seltetor = " + sabt_date +
                            "   hazine estandard (code=13)  = " +
                            estandard_date);
                }
            }

            if (bedehi_date.trim().length() != 0) {
                ras_query.insertRow(false);
                ras_query.setInt("radif", 18);
                ras_query.setString("sodor", sabt_date);
                ras_query.setString("sarresid", bedehi_date);
                ras_query.setBigDecimal("mablagh", bedehi_mab);
                if (ras_query.getString("sodor").compareToIgnoreCase(ras_query.getString("sarresid")) > 0) {
                    sw = false;
                    JOptionPane.showMessageDialog(null,
                            "tarykh sabte seltetor = " + sabt_date +
                            "   bedehi arzi  (code=18)  = " + bedehi_date);
                }
            }

        } catch (Exception ex) {
            JOptionPane.showMessageDialog(null, ex.getMessage());
        }

        // No rows are inserted when every date is empty.
        if (ras_query.rowCount() == 0) {
            sw = false;
            JOptionPane.showMessageDialog(null,
                    "اسناد مربوط به خرید پیدا نشد");
        }
        // date_rase_kharid is set only when all checks pass. Otherwise it keeps the empty value
        // that calcul_sod16 set before the call.
        if (sw) {
            date_rase_kharid = Eval_Ras(ras_query, " Rase kharid ", "");
        } else {
            tot_m = new BigDecimal(0);
        }
        ras_query.cancel();
        ras_query.close();
        return tot_m;

    }
//--------------------------------------------------------------------------

    private String get_enteghal_be_code(String in_cod) {

        QueryDataSet qds_ent = new QueryDataSet();
        String javab = "";
        String sx = "";
        sx = "select   factno ,az_hes ,be_hes  from  enteghal where  "
                + "substring( az_hes  from 1 for 10) = '"
                + sql_str(pub_var.substr(in_cod, 1, 10)) + "'";
        pub_var.query(qds_ent, sx);
        qds_ent.open();
        qds_ent.setRowId("factno", true);
        qds_ent.first();
        while (qds_ent.inBounds()) {
            if (javab.trim().length() == 0) {
                javab = " kala_hes='" + sql_str(qds_ent.getString("be_hes")) + "'";
            } else {
                javab = javab + " OR  kala_hes='" +
                        sql_str(qds_ent.getString("be_hes")) + "'";
            }
            qds_ent.next();
        }
        if (javab.trim().length() != 0) {
            javab = "(" + javab + ")";
        }
        qds_ent.close();
        return javab;
    }

//---------------------------------------------------------------------------
    private String get_taf_ent_inja(String in_cod) {
        QueryDataSet qds_ent = new QueryDataSet();
        String javab = "";
        String sx = "";
        sx = "select   factno ,az_hes ,be_hes  from  enteghal where "
                + " az_hes = '" + sql_str(in_cod) + "'";
        pub_var.query(qds_ent, sx);
        qds_ent.open();
        qds_ent.setRowId("factno", true);
        qds_ent.first();
        while (qds_ent.inBounds()) {
            if (javab.trim().length() == 0) {
                javab = " kala_hes='" + sql_str(qds_ent.getString("be_hes")) + "'";
            } else {
                javab = javab + " OR  kala_hes='" +
                        sql_str(qds_ent.getString("be_hes")) + "'";
            }
            qds_ent.next();
        }
        // The filter is wrapped even when no row matched, giving "()" rather than an empty string.
        javab = "(" + javab + ")";
        qds_ent.close();
        return javab;
    }

//---------------------------------------------------------------------------
    private String get_taf_ent_other(String in_cod) {
        QueryDataSet qds_ent = new QueryDataSet();
        String javab = "";
        String sx = "";
        sx = "select   factno ,az_hes ,be_hes  from  enteghal where "
                + " az_hes = '" + sql_str(in_cod) + "'";
        qds_ent.setQuery(new QueryDescriptor(pub_var.other_db,sx,true));
        qds_ent.open();
        qds_ent.setRowId("factno", true);
        qds_ent.first();
        while (qds_ent.inBounds()) {
            if (javab.trim().length() == 0) {
                javab = " kala_hes='" + sql_str(qds_ent.getString("be_hes")) + "'";
            } else {
                javab = javab + " OR  kala_hes='" +
                        sql_str(qds_ent.getString("be_hes")) + "'";
            }
            qds_ent.next();
        }
        javab = "(" + javab + ")";
        qds_ent.close();
        return javab;
    }
//---------------------------------------------------------------------------

    private static String sql_str(String s) {
        // Doubles each single quote for use inside a SQL string literal. A null input becomes an
        // empty string.
        return s == null ? "" : s.replace("'", "''");
    }
//---------------------------------------------------------------------------

}
