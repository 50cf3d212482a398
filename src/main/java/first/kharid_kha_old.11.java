package first;
import com.borland.dx.sql.dataset.QueryDataSet;
import date_tools.please_wait;
import java.math.BigDecimal;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;

import variables.pub_var;

/*
 * Reads the sales invoices (forosh) of the current good, runs the query and
 * copies one row per invoice number into ras_query.
 */
public class kharid_kha_old extends JDialog {

    QueryDataSet queryDataSet1 = new QueryDataSet();
    QueryDataSet ras_query = new QueryDataSet();
    JLabel vgood_cod = new JLabel(pub_var.kala_varedat.trim());
    JLabel txt_nameh = new JLabel(" ");
    BigDecimal tmb = new BigDecimal(0);

    JDialog jde_lp;
    String last_for = "";
    boolean vaz_forosh = true;

    private void read_forosh() {
        String sx = "";
        String new_cond = "";
        try {
            jde_lp = new please_wait(null, "لطفا صبر کنید", false, 1);
            jde_lp.setVisible(true);
            jde_lp.update(jde_lp.getGraphics());

            QueryDataSet queryDataSet1 = new QueryDataSet();
            new_cond = "";
            for (int con = 35; con <= 95; con++) {
                jde_lp.update(jde_lp.getGraphics());
                if (get_taf_ent_inja(pub_var.substr(vgood_cod.getText(), 1, 10) + (con) + "  ").trim().length() > 2) {
                    if (new_cond.trim().length() == 0) {
                        new_cond = get_taf_ent_inja(pub_var.substr(vgood_cod.getText(), 1, 10) + (con) + "  ");
                    } else {
                        new_cond += "  OR  " + get_taf_ent_inja(pub_var.substr(vgood_cod.getText(), 1, 10) + (con) + "  ");
                    }
                }
            }
            if (new_cond.trim().length() != 0) {
                sx = "select  factno, mohlat , tot_mab ,avarez ,factdate from  forosh  where  ( trim(mohlat)<>'' ) AND "
                        + " (kala_hes ='" + (pub_var.substr(vgood_cod.getText(), 1, 10))
                        + "35  ' " + "  OR  " +
                        " kala_hes ='" + (pub_var.substr(vgood_cod.getText(), 1, 10))
                        + "36  ' " + "  OR  " +
                        " kala_hes ='" + (pub_var.substr(vgood_cod.getText(), 1, 10))
                        + "37  ' " + "  OR  " +
                        " kala_hes ='" + (pub_var.substr(vgood_cod.getText(), 1, 10))
                        + "38  ' " + "  OR  " +
                        " kala_hes ='" + (pub_var.substr(vgood_cod.getText(), 1, 10))
                        + "39  ' " + "  OR  " +
                        " kala_hes ='" + (pub_var.substr(vgood_cod.getText(), 1, 10))
                        + "40  ' " + "  OR  " +
                        " kala_hes ='" + (pub_var.substr(vgood_cod.getText(), 1, 10))
                        + "41  ' " + "  OR  " +
                        " kala_hes ='" + (pub_var.substr(vgood_cod.getText(), 1, 10))
                        + "42  ' " + "  OR  " +
                        " kala_hes ='" + (pub_var.substr(vgood_cod.getText(), 1, 10))
                        + "43  ' " + "  OR  " +
                        " kala_hes ='" + (pub_var.substr(vgood_cod.getText(), 1, 10))
                        + "44  ' " + "  OR  " +
                        " kala_hes ='" + (pub_var.substr(vgood_cod.getText(), 1, 10))
                        + "45  ' " + "  OR  " +
                        " kala_hes ='" + (pub_var.substr(vgood_cod.getText(), 1, 10))
                        + "46  ' " + "  OR  " +
                        " kala_hes ='" + (pub_var.substr(vgood_cod.getText(), 1, 10))
                        + "47  ' " + "  OR  " +
                        " kala_hes ='" + (pub_var.substr(vgood_cod.getText(), 1, 10))
                        + "48  ' " + "  OR  " +
                        " kala_hes ='" + (pub_var.substr(vgood_cod.getText(), 1, 10))
                        + "49  ' " + "  OR  " +
                        " kala_hes ='" + (pub_var.substr(vgood_cod.getText(), 1, 10))
                        + "50  ' " + "  OR  " +
                        " kala_hes ='" + (pub_var.substr(vgood_cod.getText(), 1, 10))
                        + "51  ' " + "  OR  " +
                        " kala_hes ='" + (pub_var.substr(vgood_cod.getText(), 1, 10))
                        + "52  ' " + "  OR  " +
                        " kala_hes ='" + (pub_var.substr(vgood_cod.getText(), 1, 10))
                        + "53  ' " + "  OR  " +
                        " kala_hes ='" + (pub_var.substr(vgood_cod.getText(), 1, 10))
                        + "54  ' " + "  OR  " +
                        " kala_hes ='" + (pub_var.substr(vgood_cod.getText(), 1, 10))
                        + "55  ' " + "  OR  " +
                        " kala_hes ='" + (pub_var.substr(vgood_cod.getText(), 1, 10))
                        + "56  ' " + "  OR  " +
                        " kala_hes ='" + (pub_var.substr(vgood_cod.getText(), 1, 10))
                        + "57  ' " + "  OR  " +
                        " kala_hes ='" + (pub_var.substr(vgood_cod.getText(), 1, 10))
                        + "58  ' " + "  OR  " +
                        " kala_hes ='" + (pub_var.substr(vgood_cod.getText(), 1, 10))
                        + "59  ' " + "  OR  " +
                        " kala_hes ='" + (pub_var.substr(vgood_cod.getText(), 1, 10))
                        + "60  ' " + "  OR  " +
                        " kala_hes ='" + (pub_var.substr(vgood_cod.getText(), 1, 10))
                        + "61  ' " + "  OR  " +
                        " kala_hes ='" + (pub_var.substr(vgood_cod.getText(), 1, 10))
                        + "62  ' " + "  OR  " +
                        " kala_hes ='" + (pub_var.substr(vgood_cod.getText(), 1, 10))
                        + "63  ' " + "  OR  " +
                        " kala_hes ='" + (pub_var.substr(vgood_cod.getText(), 1, 10))
                        + "64  ' " + "  OR  " +
                        " kala_hes ='" + (pub_var.substr(vgood_cod.getText(), 1, 10))
                        + "65  ' " + "  OR  " +
                        " kala_hes ='" + (pub_var.substr(vgood_cod.getText(), 1, 10))
                        + "66  ' " + "  OR  " +
                        " kala_hes ='" + (pub_var.substr(vgood_cod.getText(), 1, 10))
                        + "67  ' " + "  OR  " +
                        " kala_hes ='" + (pub_var.substr(vgood_cod.getText(), 1, 10))
                        + "68  ' " + "  OR  " +
                        " kala_hes ='" + (pub_var.substr(vgood_cod.getText(), 1, 10))
                        + "69  ' " + "  OR  " +
                        " kala_hes ='" + (pub_var.substr(vgood_cod.getText(), 1, 10))
                        + "70  ' " + "  OR  " +
                        " kala_hes ='" + (pub_var.substr(vgood_cod.getText(), 1, 10))
                        + "71  ' " + "  OR  " +
                        " kala_hes ='" + (pub_var.substr(vgood_cod.getText(), 1, 10))
                        + "72  ' " + "  OR  " +
                        " kala_hes ='" + (pub_var.substr(vgood_cod.getText(), 1, 10))
                        + "73  ' " + "  OR  " +
                        " kala_hes ='" + (pub_var.substr(vgood_cod.getText(), 1, 10))
                        + "74  ' " + "  OR  " +
                        " kala_hes ='" + (pub_var.substr(vgood_cod.getText(), 1, 10))
                        + "75  ' " + "  OR  " +
                        " kala_hes ='" + (pub_var.substr(vgood_cod.getText(), 1, 10))
                        + "76  ' " + "  OR  " +
                        " kala_hes ='" + (pub_var.substr(vgood_cod.getText(), 1, 10))
                        + "77  ' " + "  OR  " +
                        " kala_hes ='" + (pub_var.substr(vgood_cod.getText(), 1, 10))
                        + "78  ' " + "  OR  " +
                        " kala_hes ='" + (pub_var.substr(vgood_cod.getText(), 1, 10))
                        + "79  ' " + "  OR  " +
                        " kala_hes ='" + (pub_var.substr(vgood_cod.getText(), 1, 10))
                        + "80  ' " + "  OR  " +
                        " kala_hes ='" + (pub_var.substr(vgood_cod.getText(), 1, 10))
                        + "81  ' " + "  OR  " +
                        " kala_hes ='" + (pub_var.substr(vgood_cod.getText(), 1, 10))
                        + "82  ' " + "  OR  " +
                        " kala_hes ='" + (pub_var.substr(vgood_cod.getText(), 1, 10))
                        + "83  ' " + "  OR  " +
                        " kala_hes ='" + (pub_var.substr(vgood_cod.getText(), 1, 10))
                        + "84  ' " + "  OR  " +
                        " kala_hes ='" + (pub_var.substr(vgood_cod.getText(), 1, 10))
                        + "85  ' " + "  OR  " +
                        " kala_hes ='" + (pub_var.substr(vgood_cod.getText(), 1, 10))
                        + "86  ' " + "  OR  " +
                        " kala_hes ='" + (pub_var.substr(vgood_cod.getText(), 1, 10))
                        + "87  ' " + "  OR  " +
                        " kala_hes ='" + (pub_var.substr(vgood_cod.getText(), 1, 10))
                        + "88  ' " + "  OR  " +
                        " kala_hes ='" + (pub_var.substr(vgood_cod.getText(), 1, 10))
                        + "89  ' " + "  OR  " +
                        " kala_hes ='" + (pub_var.substr(vgood_cod.getText(), 1, 10))
                        + "90  ' " + "  OR  " +
                        " kala_hes ='" + (pub_var.substr(vgood_cod.getText(), 1, 10))
                        + "91  ' " + "  OR  " +
                        " kala_hes ='" + (pub_var.substr(vgood_cod.getText(), 1, 10))
                        + "92  ' " + "  OR  " +
                        " kala_hes ='" + (pub_var.substr(vgood_cod.getText(), 1, 10))
                        + "93  ' " + "  OR  " +
                        " kala_hes ='" + (pub_var.substr(vgood_cod.getText(), 1, 10))
                        + "94  ' " + "  OR  " +
                        " kala_hes ='" + (pub_var.substr(vgood_cod.getText(), 1, 10))
                        + "95  ' " + "  OR  " +
                        new_cond + ")"
                        + "  order by factno";
            } else {
                sx = "select  factno, mohlat , tot_mab ,avarez ,factdate from  forosh  where  ( trim(mohlat)<>'' ) AND "
                        + " (kala_hes ='" + (pub_var.substr(vgood_cod.getText(), 1, 10))
                        + "35  ' " + "  OR  " +
                        " kala_hes ='" + (pub_var.substr(vgood_cod.getText(), 1, 10))
                        + "36  ' " + "  OR  " +
                        " kala_hes ='" + (pub_var.substr(vgood_cod.getText(), 1, 10))
                        + "37  ' " + "  OR  " +
                        " kala_hes ='" + (pub_var.substr(vgood_cod.getText(), 1, 10))
                        + "38  ' " + "  OR  " +
                        " kala_hes ='" + (pub_var.substr(vgood_cod.getText(), 1, 10))
                        + "39  ' " + "  OR  " +
                        " kala_hes ='" + (pub_var.substr(vgood_cod.getText(), 1, 10))
                        + "40  ' " + "  OR  " +
                        " kala_hes ='" + (pub_var.substr(vgood_cod.getText(), 1, 10))
                        + "41  ' " + "  OR  " +
                        " kala_hes ='" + (pub_var.substr(vgood_cod.getText(), 1, 10))
                        + "42  ' " + "  OR  " +
                        " kala_hes ='" + (pub_var.substr(vgood_cod.getText(), 1, 10))
                        + "43  ' " + "  OR  " +
                        " kala_hes ='" + (pub_var.substr(vgood_cod.getText(), 1, 10))
                        + "44  ' " + "  OR  " +
                        " kala_hes ='" + (pub_var.substr(vgood_cod.getText(), 1, 10))
                        + "45  ' " + "  OR  " +
                        " kala_hes ='" + (pub_var.substr(vgood_cod.getText(), 1, 10))
                        + "46  ' " + "  OR  " +
                        " kala_hes ='" + (pub_var.substr(vgood_cod.getText(), 1, 10))
                        + "47  ' " + "  OR  " +
                        " kala_hes ='" + (pub_var.substr(vgood_cod.getText(), 1, 10))
                        + "48  ' " + "  OR  " +
                        " kala_hes ='" + (pub_var.substr(vgood_cod.getText(), 1, 10))
                        + "49  ' " + "  OR  " +
                        " kala_hes ='" + (pub_var.substr(vgood_cod.getText(), 1, 10))
                        + "50  ' " + "  OR  " +
                        " kala_hes ='" + (pub_var.substr(vgood_cod.getText(), 1, 10))
                        + "51  ' " + "  OR  " +
                        " kala_hes ='" + (pub_var.substr(vgood_cod.getText(), 1, 10))
                        + "52  ' " + "  OR  " +
                        " kala_hes ='" + (pub_var.substr(vgood_cod.getText(), 1, 10))
                        + "53  ' " + "  OR  " +
                        " kala_hes ='" + (pub_var.substr(vgood_cod.getText(), 1, 10))
                        + "54  ' " + "  OR  " +
                        " kala_hes ='" + (pub_var.substr(vgood_cod.getText(), 1, 10))
                        + "55  ' " + "  OR  " +
                        " kala_hes ='" + (pub_var.substr(vgood_cod.getText(), 1, 10))
                        + "56  ' " + "  OR  " +
                        " kala_hes ='" + (pub_var.substr(vgood_cod.getText(), 1, 10))
                        + "57  ' " + "  OR  " +
                        " kala_hes ='" + (pub_var.substr(vgood_cod.getText(), 1, 10))
                        + "58  ' " + "  OR  " +
                        " kala_hes ='" + (pub_var.substr(vgood_cod.getText(), 1, 10))
                        + "59  ' " + "  OR  " +
                        " kala_hes ='" + (pub_var.substr(vgood_cod.getText(), 1, 10))
                        + "60  ' " + "  OR  " +
                        " kala_hes ='" + (pub_var.substr(vgood_cod.getText(), 1, 10))
                        + "61  ' " + "  OR  " +
                        " kala_hes ='" + (pub_var.substr(vgood_cod.getText(), 1, 10))
                        + "62  ' " + "  OR  " +
                        " kala_hes ='" + (pub_var.substr(vgood_cod.getText(), 1, 10))
                        + "63  ' " + "  OR  " +
                        " kala_hes ='" + (pub_var.substr(vgood_cod.getText(), 1, 10))
                        + "64  ' " + "  OR  " +
                        " kala_hes ='" + (pub_var.substr(vgood_cod.getText(), 1, 10))
                        + "65  ' " + "  OR  " +
                        " kala_hes ='" + (pub_var.substr(vgood_cod.getText(), 1, 10))
                        + "66  ' " + "  OR  " +
                        " kala_hes ='" + (pub_var.substr(vgood_cod.getText(), 1, 10))
                        + "67  ' " + "  OR  " +
                        " kala_hes ='" + (pub_var.substr(vgood_cod.getText(), 1, 10))
                        + "68  ' " + "  OR  " +
                        " kala_hes ='" + (pub_var.substr(vgood_cod.getText(), 1, 10))
                        + "69  ' " + "  OR  " +
                        " kala_hes ='" + (pub_var.substr(vgood_cod.getText(), 1, 10))
                        + "70  ' " + "  OR  " +
                        " kala_hes ='" + (pub_var.substr(vgood_cod.getText(), 1, 10))
                        + "71  ' " + "  OR  " +
                        " kala_hes ='" + (pub_var.substr(vgood_cod.getText(), 1, 10))
                        + "72  ' " + "  OR  " +
                        " kala_hes ='" + (pub_var.substr(vgood_cod.getText(), 1, 10))
                        + "73  ' " + "  OR  " +
                        " kala_hes ='" + (pub_var.substr(vgood_cod.getText(), 1, 10))
                        + "74  ' " + "  OR  " +
                        " kala_hes ='" + (pub_var.substr(vgood_cod.getText(), 1, 10))
                        + "75  ' " + "  OR  " +
                        " kala_hes ='" + (pub_var.substr(vgood_cod.getText(), 1, 10))
                        + "76  ' " + "  OR  " +
                        " kala_hes ='" + (pub_var.substr(vgood_cod.getText(), 1, 10))
                        + "77  ' " + "  OR  " +
                        " kala_hes ='" + (pub_var.substr(vgood_cod.getText(), 1, 10))
                        + "78  ' " + "  OR  " +
                        " kala_hes ='" + (pub_var.substr(vgood_cod.getText(), 1, 10))
                        + "79  ' " + "  OR  " +
                        " kala_hes ='" + (pub_var.substr(vgood_cod.getText(), 1, 10))
                        + "80  ' " + "  OR  " +
                        " kala_hes ='" + (pub_var.substr(vgood_cod.getText(), 1, 10))
                        + "81  ' " + "  OR  " +
                        " kala_hes ='" + (pub_var.substr(vgood_cod.getText(), 1, 10))
                        + "82  ' " + "  OR  " +
                        " kala_hes ='" + (pub_var.substr(vgood_cod.getText(), 1, 10))
                        + "83  ' " + "  OR  " +
                        " kala_hes ='" + (pub_var.substr(vgood_cod.getText(), 1, 10))
                        + "84  ' " + "  OR  " +
                        " kala_hes ='" + (pub_var.substr(vgood_cod.getText(), 1, 10))
                        + "85  ' " + "  OR  " +
                        " kala_hes ='" + (pub_var.substr(vgood_cod.getText(), 1, 10))
                        + "86  ' " + "  OR  " +
                        " kala_hes ='" + (pub_var.substr(vgood_cod.getText(), 1, 10))
                        + "87  ' " + "  OR  " +
                        " kala_hes ='" + (pub_var.substr(vgood_cod.getText(), 1, 10))
                        + "88  ' " + "  OR  " +
                        " kala_hes ='" + (pub_var.substr(vgood_cod.getText(), 1, 10))
                        + "89  ' " + "  OR  " +
                        " kala_hes ='" + (pub_var.substr(vgood_cod.getText(), 1, 10))
                        + "90  ' " + "  OR  " +
                        " kala_hes ='" + (pub_var.substr(vgood_cod.getText(), 1, 10))
                        + "91  ' " + "  OR  " +
                        " kala_hes ='" + (pub_var.substr(vgood_cod.getText(), 1, 10))
                        + "92  ' " + "  OR  " +
                        " kala_hes ='" + (pub_var.substr(vgood_cod.getText(), 1, 10))
                        + "93  ' " + "  OR  " +
                        " kala_hes ='" + (pub_var.substr(vgood_cod.getText(), 1, 10))
                        + "94  ' " + "  OR  " +
                        " kala_hes ='" + (pub_var.substr(vgood_cod.getText(), 1, 10))
                        + "95  '" + ""
                        + ")" + "  order by factno";
            }
            jde_lp.update(jde_lp.getGraphics());
            pub_var.query(queryDataSet1, sx);
            queryDataSet1.open();
            queryDataSet1.setRowId("factno", true);

            if (queryDataSet1.getRowCount() == 0) {
                JOptionPane.showMessageDialog(null, "اشکال اول :  فاکتور فروش معادل یافت نمیگردد");
                vaz_forosh = false;
            }
            last_for = queryDataSet1.getString("factdate");
            if (queryDataSet1.getRowCount() != 0) {
                queryDataSet1.first();
                BigDecimal tavareze = BigDecimal.ZERO;
                BigDecimal mab_har_fact = BigDecimal.ZERO;
                int tf = 0;
                tmb = BigDecimal.ZERO;
                while (queryDataSet1.inBounds()) {
                    tf = queryDataSet1.getInt("factno");
                    jde_lp.setTitle("No=" + tf);

                    jde_lp.update(jde_lp.getGraphics());
                    ras_query.insertRow(false);
                    ras_query.setInt("radif", queryDataSet1.getInt("factno"));
                    ras_query.setBigDecimal("mablagh", queryDataSet1.getBigDecimal("tot_mab").add(queryDataSet1.getBigDecimal("avarez")));
                    ras_query.setString("sodor", txt_nameh.getText().trim());
                    ras_query.setString("sarresid", queryDataSet1.getString("mohlat"));
                    tmb = tmb.add(ras_query.getBigDecimal("mablagh"));

                    // Keep the earlier of the issue date and the due date
                    if (ras_query.getString("sodor").compareToIgnoreCase(ras_query.getString("sarresid")) > 0) {
                        ras_query.setString("sodor", ras_query.getString("sarresid"));
                    }
                    // Skip the remaining rows of the same invoice
                    while (queryDataSet1.inBounds()) {
                        if (tf != queryDataSet1.getInt("factno")) {
                            break;
                        }
                        {
                            queryDataSet1.next();
                        }

                    }
                }
            }
            queryDataSet1.cancel();
            queryDataSet1.close();

            jde_lp.dispose();
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(null, ex.getMessage());
        }
    }



}
