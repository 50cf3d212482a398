package first;
import com.borland.dx.sql.dataset.QueryDataSet;
import com.borland.dx.sql.dataset.QueryDescriptor;
import date_tools.please_wait;
import java.math.BigDecimal;
import java.text.NumberFormat;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

import variables.pub_var;

/*
 * Loads the other-database sales records for a goods code, builds the query for them,
 * and totals the amounts and quantities into the dialog's fields.
 */
public class kharid_kha_old extends JDialog {

  NumberFormat nf = NumberFormat.getInstance();

  BigDecimal v_ted;

  QueryDataSet qds_adi;
  QueryDataSet qds_ghan;

  QueryDataSet  qds_riz_other;

  QueryDataSet qds_adi_other;
  QueryDataSet qds_ghan_other;

  JLabel vgood_cod = new JLabel(pub_var.kala_varedat.trim());

  JDialog jde_lp;

  float afz_a = 0.0F;
  float afz_g = 0.0F;
  float afz_a_other = 0.0F;
  float afz_g_other = 0.0F;

  BigDecimal ted_adi = BigDecimal.ZERO;
  BigDecimal mab_adi = BigDecimal.ZERO;
  BigDecimal ted_ghan = BigDecimal.ZERO;
  BigDecimal mab_ghan = BigDecimal.ZERO;

  BigDecimal ted_adi_other = BigDecimal.ZERO;
  BigDecimal mab_adi_other = BigDecimal.ZERO;
  BigDecimal ted_ghan_other = BigDecimal.ZERO;
  BigDecimal mab_ghan_other = BigDecimal.ZERO;

  JLabel txt_ted_adi = new JLabel(" ");
  JLabel txt_mab_adi = new JLabel(" ");
  JLabel txt_ava_adi = new JLabel(" ");
  JLabel txt_ted_ghan = new JLabel(" ");
  JLabel txt_mab_ghan = new JLabel(" ");
  JLabel txt_ava_ghan = new JLabel(" ");
  JTextField txt_ted_jam = new JTextField(" ");
  JTextField txt_ted_mand = new JTextField(" ");

  int ar_adi=1;
  int ar_ghan=1;

 final void  get_forosh_adi_and_ghanoni_other_parvandeh() {


    jde_lp = new please_wait(null, "مشخصات فروش", false, 1);
    jde_lp.setVisible(true);
    jde_lp.update(jde_lp.getGraphics());

    String sx = "", s_new_cond_other = "", if_cond;

    boolean vaz_forosh = true;

    qds_adi_other = new QueryDataSet();
    qds_ghan_other = new QueryDataSet();

    String o1 = "tasv";

    String o3 = "tot_ted";

    String kala5 = "kala_hes";

    try {

      s_new_cond_other = "";

      if_cond = "";

      jde_lp.update(jde_lp.getGraphics());


      // collect the extra conditions for the sub-codes 35..95 of this goods code
      for (int con=35; con<=95; con++)
      {

        jde_lp.setTitle("code = " + con + "\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0 --> 95  ");
        jde_lp.update(jde_lp.getGraphics());

        if_cond = get_taf_ent_inja(pub_var.substr(vgood_cod.getText(), 1, 10)+ con + "  ");

        if (if_cond.trim().length() > 2)
          if (s_new_cond_other.trim().length()==0)s_new_cond_other = if_cond; else
            s_new_cond_other = s_new_cond_other + "  OR  " + if_cond;

      }

      if (s_new_cond_other.trim().length() != 0) {

        sx = "select  mablagh ,fi ,tedad  ,saheb_nam ,mohlat ,factdate ,factno  ,tasv , tot_mab ,tot_ted ,avarez ,amany  ,"+kala5+"  from  forosh  where    ("+

(kala5+" ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + 35 + "  '" + "   OR  ") +
(" "+kala5+" ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + 36 + "  '" + "   OR  ") +
(" "+kala5+" ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + 37 + "  '" + "   OR  ") +
(" "+kala5+" ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + 38 + "  '" + "   OR  ") +
(" "+kala5+" ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + 39 + "  '" + "   OR  ") +
(" "+kala5+" ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + 40 + "  '" + "   OR  ") +
(" "+kala5+" ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + 41 + "  '" + "   OR  ") +
(" "+kala5+" ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + 42 + "  '" + "   OR  ") +
(" "+kala5+" ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + 43 + "  '" + "   OR  ") +
(" "+kala5+" ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + 44 + "  '" + "   OR  ") +
(" "+kala5+" ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + 45 + "  '" + "   OR  ") +
(" "+kala5+" ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + 46 + "  '" + "   OR  ") +
(" "+kala5+" ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + 47 + "  '" + "   OR  ") +
(" "+kala5+" ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + 48 + "  '" + "   OR  ") +
(" "+kala5+" ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + 49 + "  '" + "   OR  ") +
(" "+kala5+" ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + 50 + "  '" + "   OR  ") +
(" "+kala5+" ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + 51 + "  '" + "   OR  ") +
(" "+kala5+" ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + 52 + "  '" + "   OR  ") +
(" "+kala5+" ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + 53 + "  '" + "   OR  ") +
(" "+kala5+" ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + 54 + "  '" + "   OR  ") +
(" "+kala5+" ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + 55 + "  '" + "   OR  ") +
(" "+kala5+" ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + 56 + "  '" + "   OR  ") +
(" "+kala5+" ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + 57 + "  '" + "   OR  ") +
(" "+kala5+" ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + 58 + "  '" + "   OR  ") +
(" "+kala5+" ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + 59 + "  '" + "   OR  ") +
(" "+kala5+" ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + 60 + "  '" + "   OR  ") +
(" "+kala5+" ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + 61 + "  '" + "   OR  ") +
(" "+kala5+" ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + 62 + "  '" + "   OR  ") +
(" "+kala5+" ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + 63 + "  '" + "   OR  ") +
(" "+kala5+" ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + 64 + "  '" + "   OR  ") +
(" "+kala5+" ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + 65 + "  '" + "   OR  ") +
(" "+kala5+" ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + 66 + "  '" + "   OR  ") +
(" "+kala5+" ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + 67 + "  '" + "   OR  ") +
(" "+kala5+" ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + 68 + "  '" + "   OR  ") +
(" "+kala5+" ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + 69 + "  '" + "   OR  ") +
(" "+kala5+" ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + 70 + "  '" + "   OR  ") +
(" "+kala5+" ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + 71 + "  '" + "   OR  ") +
(" "+kala5+" ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + 72 + "  '" + "   OR  ") +
(" "+kala5+" ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + 73 + "  '" + "   OR  ") +
(" "+kala5+" ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + 74 + "  '" + "   OR  ") +
(" "+kala5+" ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + 75 + "  '" + "   OR  ") +
(" "+kala5+" ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + 76 + "  '" + "   OR  ") +
(" "+kala5+" ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + 77 + "  '" + "   OR  ") +
(" "+kala5+" ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + 78 + "  '" + "   OR  ") +
(" "+kala5+" ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + 79 + "  '" + "   OR  ") +
(" "+kala5+" ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + 80 + "  '" + "   OR  ") +
(" "+kala5+" ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + 81 + "  '" + "   OR  ") +
(" "+kala5+" ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + 82 + "  '" + "   OR  ") +
(" "+kala5+" ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + 83 + "  '" + "   OR  ") +
(" "+kala5+" ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + 84 + "  '" + "   OR  ") +
(" "+kala5+" ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + 85 + "  '" + "   OR  ") +
(" "+kala5+" ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + 86 + "  '" + "   OR  ") +
(" "+kala5+" ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + 87 + "  '" + "   OR  ") +
(" "+kala5+" ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + 88 + "  '" + "   OR  ") +
(" "+kala5+" ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + 89 + "  '" + "   OR  ") +
(" "+kala5+" ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + 90 + "  '" + "   OR  ") +
(" "+kala5+" ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + 91 + "  '" + "   OR  ") +
(" "+kala5+" ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + 92 + "  '" + "   OR  ") +
(" "+kala5+" ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + 93 + "  '" + "   OR  ") +
(" "+kala5+" ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + 94 + "  '" + "   OR  ") +
(" "+kala5+" ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + 95 + "  '" + "   OR  ") +

s_new_cond_other +")" + "  order by factno";
      }
      else

      {
        sx = "select  mablagh ,fi ,tedad  ,saheb_nam ,mohlat ,factdate ,factno   ,tasv , tot_mab ,tot_ted ,avarez ,amany  ,"+kala5+"    from  forosh  where    ("+

            (kala5+" ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + 35 + "  '" + "   OR  ") +
            (" "+kala5+" ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + 36 + "  '" + "   OR  ") +
            (" "+kala5+" ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + 37 + "  '" + "   OR  ") +
            (" "+kala5+" ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + 38 + "  '" + "   OR  ") +
            (" "+kala5+" ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + 39 + "  '" + "   OR  ") +
            (" "+kala5+" ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + 40 + "  '" + "   OR  ") +
            (" "+kala5+" ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + 41 + "  '" + "   OR  ") +
            (" "+kala5+" ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + 42 + "  '" + "   OR  ") +
            (" "+kala5+" ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + 43 + "  '" + "   OR  ") +
            (" "+kala5+" ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + 44 + "  '" + "   OR  ") +
            (" "+kala5+" ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + 45 + "  '" + "   OR  ") +
            (" "+kala5+" ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + 46 + "  '" + "   OR  ") +
            (" "+kala5+" ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + 47 + "  '" + "   OR  ") +
            (" "+kala5+" ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + 48 + "  '" + "   OR  ") +
            (" "+kala5+" ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + 49 + "  '" + "   OR  ") +
            (" "+kala5+" ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + 50 + "  '" + "   OR  ") +
            (" "+kala5+" ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + 51 + "  '" + "   OR  ") +
            (" "+kala5+" ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + 52 + "  '" + "   OR  ") +
            (" "+kala5+" ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + 53 + "  '" + "   OR  ") +
            (" "+kala5+" ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + 54 + "  '" + "   OR  ") +
            (" "+kala5+" ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + 55 + "  '" + "   OR  ") +
            (" "+kala5+" ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + 56 + "  '" + "   OR  ") +
            (" "+kala5+" ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + 57 + "  '" + "   OR  ") +
            (" "+kala5+" ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + 58 + "  '" + "   OR  ") +
            (" "+kala5+" ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + 59 + "  '" + "   OR  ") +
            (" "+kala5+" ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + 60 + "  '" + "   OR  ") +
            (" "+kala5+" ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + 61 + "  '" + "   OR  ") +
            (" "+kala5+" ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + 62 + "  '" + "   OR  ") +
            (" "+kala5+" ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + 63 + "  '" + "   OR  ") +
            (" "+kala5+" ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + 64 + "  '" + "   OR  ") +
            (" "+kala5+" ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + 65 + "  '" + "   OR  ") +
            (" "+kala5+" ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + 66 + "  '" + "   OR  ") +
            (" "+kala5+" ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + 67 + "  '" + "   OR  ") +
            (" "+kala5+" ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + 68 + "  '" + "   OR  ") +
            (" "+kala5+" ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + 69 + "  '" + "   OR  ") +
            (" "+kala5+" ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + 70 + "  '" + "   OR  ") +
            (" "+kala5+" ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + 71 + "  '" + "   OR  ") +
            (" "+kala5+" ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + 72 + "  '" + "   OR  ") +
            (" "+kala5+" ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + 73 + "  '" + "   OR  ") +
            (" "+kala5+" ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + 74 + "  '" + "   OR  ") +
            (" "+kala5+" ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + 75 + "  '" + "   OR  ") +
            (" "+kala5+" ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + 76 + "  '" + "   OR  ") +
            (" "+kala5+" ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + 77 + "  '" + "   OR  ") +
            (" "+kala5+" ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + 78 + "  '" + "   OR  ") +
            (" "+kala5+" ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + 79 + "  '" + "   OR  ") +
            (" "+kala5+" ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + 80 + "  '" + "   OR  ") +
            (" "+kala5+" ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + 81 + "  '" + "   OR  ") +
            (" "+kala5+" ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + 82 + "  '" + "   OR  ") +
            (" "+kala5+" ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + 83 + "  '" + "   OR  ") +
            (" "+kala5+" ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + 84 + "  '" + "   OR  ") +
            (" "+kala5+" ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + 85 + "  '" + "   OR  ") +
            (" "+kala5+" ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + 86 + "  '" + "   OR  ") +
            (" "+kala5+" ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + 87 + "  '" + "   OR  ") +
            (" "+kala5+" ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + 88 + "  '" + "   OR  ") +
            (" "+kala5+" ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + 89 + "  '" + "   OR  ") +
            (" "+kala5+" ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + 90 + "  '" + "   OR  ") +
            (" "+kala5+" ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + 91 + "  '" + "   OR  ") +
            (" "+kala5+" ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + 92 + "  '" + "   OR  ") +
            (" "+kala5+" ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + 93 + "  '" + "   OR  ") +
            (" "+kala5+" ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + 94 + "  '" + "   OR  ") +
            (" "+kala5+" ='" + pub_var.substr(vgood_cod.getText(), 1, 10) + 95 + "  ')") + "  order by factno";
      }

      jde_lp.update(jde_lp.getGraphics());

      qds_riz_other = new QueryDataSet();

      qds_riz_other.setQuery(new QueryDescriptor(pub_var.other_db, sx, true));

      qds_riz_other.open();
      qds_riz_other.setRowId("factno", true);


      if (qds_riz_other.getRowCount()==0)
      {
        JOptionPane.showMessageDialog(null,"اشکال اول :  فاکتور فروش معادل یافت نمیگردد");
        vaz_forosh = false;
      }

      if (vaz_forosh)

      {

        qds_adi_other.setQuery(new QueryDescriptor(pub_var.other_db,
            "select  name , code  from  template_bon where code=-1", true));
        qds_adi_other.open();
        qds_adi_other.setRowId(qds_adi_other.getColumn(0).getColumnName(), true);

        qds_ghan_other.setQuery(new QueryDescriptor(pub_var.other_db,
            "select  name , code  from  template_bon where code=-1", true));
        qds_ghan_other.open();
        qds_ghan_other.setRowId(qds_adi_other.getColumn(0).getColumnName(), true);


       ted_adi_other =  BigDecimal.ZERO;
       mab_adi_other =  BigDecimal.ZERO;

       afz_a_other =0;

       ted_ghan_other = BigDecimal.ZERO;
       mab_ghan_other = BigDecimal.ZERO;

       afz_g_other = 0;


        qds_riz_other.first();

        while (qds_riz_other.inBounds())
        {

        jde_lp.setTitle("Fact No = "+qds_riz_other.getInt("factno")  );
          jde_lp.update(jde_lp.getGraphics());

          if (qds_riz_other.getBigDecimal("avarez").floatValue() != 0) {

            if (qds_riz_other.getString(o1).trim().length()==0)
              JOptionPane.showMessageDialog(null," فاکتور شماره  "+qds_riz_other.getInt("factno")+ " تسویه نشده ");

            ted_ghan_other= ted_ghan_other.add(qds_riz_other.getBigDecimal("tedad"));

            mab_ghan_other = mab_ghan_other.add(qds_riz_other.getBigDecimal("mablagh") );

            afz_g_other=afz_g_other+ (qds_riz_other.getBigDecimal("avarez").floatValue() /
              qds_riz_other.getBigDecimal(o3).floatValue()) *
              qds_riz_other.getBigDecimal("tedad").floatValue();

            qds_ghan.insertRow(false);
            qds_ghan.setInt("code", ar_ghan++);
            qds_ghan.setString("name", qds_riz_other.getInt("factno") + "");

          }
          else {

            if (qds_riz_other.getString(o1).trim().length()==0)
              JOptionPane.showMessageDialog(null," فاکتور شماره  "+qds_riz_other.getInt("factno")+ " تسویه نشده ");


           ted_adi_other=  ted_adi_other.add(qds_riz_other.getBigDecimal("tedad"));
           mab_adi_other =   mab_adi_other.add(qds_riz_other.getBigDecimal("mablagh"));

             afz_a_other= afz_a_other+
              (qds_riz_other.getBigDecimal("avarez").floatValue() /
              qds_riz_other.getBigDecimal(o3).floatValue()) *
              qds_riz_other.getBigDecimal("tedad").floatValue();


            qds_adi.insertRow(false);

            qds_adi.setInt("code", ar_adi++);
            qds_adi.setString("name", qds_riz_other.getInt("factno") + "");

          }
         qds_riz_other.next();
        }

        txt_ted_adi.setText(nf.format(ted_adi.add(ted_adi_other)));
        txt_mab_adi.setText(nf.format(mab_adi.add(mab_adi_other)));
        txt_ava_adi.setText(nf.format(afz_a + afz_a_other));
        txt_ted_ghan.setText(nf.format(ted_ghan.add(ted_ghan_other)));
        txt_mab_ghan.setText(nf.format(mab_ghan.add(mab_ghan_other)));
        txt_ava_ghan.setText(nf.format(afz_g + afz_g_other));
        txt_ted_jam.setText(nf.format(ted_ghan.add(ted_adi).add(ted_ghan_other.add(ted_adi_other))));
        txt_ted_mand.setText(nf.format(v_ted.add((ted_ghan.add(ted_adi).add(ted_ghan_other.add(ted_adi_other))).negate())));
      }
    }

    catch (Exception ex) {
      JOptionPane.showMessageDialog(null,ex.getMessage());
    }

    jde_lp.dispose();

  }

}
