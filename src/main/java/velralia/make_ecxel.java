package velralia;

import com.borland.dx.sql.dataset.QueryDataSet;

import java.awt.Frame;
import java.text.NumberFormat;

import javax.swing.JDialog;

import office.word_excell;

import variables.pub_var;

/**
 * The ticked cheques of the list to the Excel file bank.xlsx in the program folder, under the
 * current account just picked (pub_var.jari_*), written with POI through word_excell as
 * date_tools.cr_excell writes its sheet.
 */
public class make_ecxel extends JDialog {
    public make_ecxel(Frame frame, String title, boolean modal, QueryDataSet qds_in, int noe_bank) {
        super(frame, title, modal);
        NumberFormat nf = NumberFormat.getInstance();
        // seven text columns and no rows: the sheet's lines are inserted here and never saved
        QueryDataSet qds_new = new QueryDataSet();
        pub_var.query(qds_new, "select '' d1, '' d2, '' d3, '' d4, '' d5, '' d6, '' d7 from daryaft where radif=-1 ");
        qds_new.open();
        qds_new.insertRow(false);
        String[] head = {"ردیف", "شماره چک", "بانک", "سررسید", "مبلغ", "صادرکننده", "تاریخ صدور"};
        for (int i = 0; i < head.length; i++) qds_new.setString("d" + (i + 1), head[i]);
        int r = qds_in.row();
        for (qds_in.first(); qds_in.inBounds(); qds_in.next()) {
            if (qds_in.getString("tike").trim().length() == 0) continue;
            qds_new.insertRow(false);
            qds_new.setString("d1", qds_in.getInt("radif") + "");
            qds_new.setString("d2", pub_var.remove_ashar(qds_in.getBigDecimal("sh_check").toString()));
            qds_new.setString("d3", qds_in.getString("name_bank").trim());
            qds_new.setString("d4", qds_in.getString("sarresid").trim());
            qds_new.setString("d5", nf.format(qds_in.getBigDecimal("mablagh")));
            qds_new.setString("d6", qds_in.getString("sader_name").trim());
            qds_new.setString("d7", qds_in.getString("sodor").trim());
        }
        qds_in.goToRow(r);
        word_excell.createExclFile(pub_var.source_path + "/bank.xlsx", qds_new,
            pub_var.jari_bank.trim() + " شعبه " + pub_var.jari_shobe_nam.trim() + " حساب " + pub_var.jari_sh_hesab.trim(),
            11, "/images/1.png", 0);
        qds_new.close();
    }
}
