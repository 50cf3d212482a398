/*
 * Handles keys in the form's vfactno field. Escape exits through exit_proc(-1), and F1 opens the
 * help_kha dialog and copies back a number left in pub_var.temp_int. Enter loads the kharid_kha
 * rows whose factno equals the typed number into queryDataSet1 and jdbTable1, copies the first row
 * into the form's fields and into shared pub_var values, and then picks the next focus from the
 * goods code. An empty field loads nothing and only prefills vfactdate from pub_var.date_roz.
 */
package first;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.math.BigDecimal;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

import variables.pub_var;

class kharid_kha_old_vfactno_keyAdapter extends KeyAdapter {
  kharid_kha_old_vfactno_keyAdapter(kharid_kha_old form) {
    this.form= form;
  }

  public void keyTyped(KeyEvent e) {
  }

  public void keyPressed(KeyEvent e) {
    if (e.getKeyCode()==KeyEvent.VK_ESCAPE)
      form.exit_proc(-1);
    if (e.getKeyCode() == KeyEvent.VK_F1) {
      // temp_int is cleared first so that an earlier value is not taken as a new pick; only a
      // nonzero value after the dialog returns is copied into vfactno.
      pub_var.temp_int = 0;
      Dimension scr_dim = Toolkit.getDefaultToolkit().getScreenSize();
      // The help dialog is full width and 95.5% of screen height; for example, 1080 pixels gives
      // 1031.
      int height = scr_dim.height * 955 / 1000;
      int width = scr_dim.width;
      JDialog jd = new help_kha(null, "inee", true);
      jd.setSize(width, height);
      jd.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
      jd.setTitle("");
      jd.setVisible(true);
      if (pub_var.temp_int != 0) {
        form.vfactno.setText(String.valueOf(pub_var.temp_int));
        form.vfactno.requestFocus(true);
      }
    }
    if (e.getKeyCode()==KeyEvent.VK_ENTER) {
        int fnno;
        // A blank field sets fnno to 0, which skips all copying below.
        if (form.vfactno.getText().trim().length()==0) {
            fnno=0;
            form.vfactdate.setText(pub_var.substr(pub_var.date_roz,1,10));
        }
        else {
            // Text that is not an integer throws NumberFormatException here, outside the try, so
            // it leaves the handler.
            fnno = (new Integer(form.vfactno.getText().trim()));
            try {
                // queryDataSet1 is closed and reopened for each lookup, and the window title then
                // shows user_nam and user_date from the first row.
                form.queryDataSet1.close();
                pub_var.query(form.queryDataSet1,"select tedad ,bon_name ,row_id_parts ,kala_nam ,kala_hes ," +
                        "                       factno ,sanadno ,factdate ,saheb_hes ,saheb_nam ,good_hes ,good_nam ,tarkhis_cod ,tarkhis_nam ,meghdar ,  vahed ,arzi ,noe_arz ,riyal ,par_date ,Country ,City ,nameh_date ,arrival ," +
                        "      be_bandar ,fact_no ,Contin ,tarkhis ,seltetor ,bon_code ,fi_tarkhis ,sanad_mix ,sanad_eslahe_enteghal ,user_nam ,user_date ,  goroh_hes ,moavenat_hes ,sahamdar_hes  " +
                        "from kharid_kha  where factno="+fnno);
                form.queryDataSet1.open();
                form.queryDataSet1.setRowId("factno",true);
                form.queryDataSet1.first();
                form.last_frm.setTitle(form.queryDataSet1.getString("user_date") + " مورخه " + form.queryDataSet1.getString("user_nam") + " اخرین اصلاح توسط");
            }
            catch (Exception eee) {
                // Any failure while querying sets fnno to 0 so no fields are copied, blanks
                // vfactno and shows a message.
                fnno=0;
                form.vfactno.setText(" ");
                JOptionPane.showMessageDialog(null,"این شماره در نظر گرفته نمیشود و شماره سریال ماشین بجای ان در نظر گرفته میشود");
            }
        }
        String tt;
        try {
            // The table is bound even when fnno is 0, so it shows whatever queryDataSet1 holds at
            // that moment.
            form.jdbTable1.setDataSet(form.queryDataSet1);
            form.queryDataSet1.first();
            if (fnno!=0) {
                form.add_aglam();
                // The loaded codes and date are also kept in the form's last_* fields, apart from
                // the text fields the user may edit.
                form.last_saheb_cod=form.queryDataSet1.getString("saheb_hes");
                form.last_good_cod=form.queryDataSet1.getString("good_hes");
                form.last_date=form.queryDataSet1.getString("factdate");
                form.vfactdate.setText(form.queryDataSet1.getString("factdate").trim());
                form.vsaheb_cod.setText(form.queryDataSet1.getString("saheb_hes").trim());
                form.vsaheb_nam.setText(" "+form.queryDataSet1.getString("saheb_nam").trim());
                form.vgood_cod.setText(form.queryDataSet1.getString("good_hes"));
                // The first ten characters of good_hes plus "0   " form the code passed to
                // cod_to_name, and vgood_nam is read from pub_var.name_hesab right after, so this
                // order must be kept.
                tt=pub_var.substr(form.queryDataSet1.getString("good_hes"),1,10)+"0   ";
                form.cp.cod_to_name(tt);
                form.vgood_nam.setText(" "+ pub_var.name_hesab);
                form.txt_goroh_ejra_hes.setText(form.queryDataSet1.getString("goroh_hes"));
                form.txt_moavenat_hes.setText(form.queryDataSet1.getString("moavenat_hes"));
                form.txt_sahamdar_hes.setText(form.queryDataSet1.getString("sahamdar_hes"));
                // The three code columns are also normalised by cp.standard into pub_var fields,
                // which outlive this handler.
                pub_var.sar_goroh_ejra=form.cp.standard(form.queryDataSet1.getString("goroh_hes"));
                pub_var.sar_moanenat=form.cp.standard(form.queryDataSet1.getString("moavenat_hes"));
                pub_var.sar_sahamdar=form.cp.standard(form.queryDataSet1.getString("sahamdar_hes"));

                form.vtarkhis_cod.setText(form.queryDataSet1.getString("tarkhis_cod"));
                form.vtarkhis_nam.setText(form.queryDataSet1.getString("tarkhis_nam").trim());
                // Amount text passes through pub_var.remove_kama before BigDecimal parsing and is
                // then formatted with nf; an empty amount shows a single space.
                if (form.queryDataSet1.getString("meghdar").trim().length()!=0)
                    form.txt_meghdar.setText(form.nf.format(new BigDecimal(pub_var.remove_kama(form.queryDataSet1.getString("meghdar").trim()))));
                else
                    form.txt_meghdar.setText(" ");
                form.txt_vahed.setText(" "+form.queryDataSet1.getString("vahed").trim());
                // Zero arzi or riyal amounts are shown as empty text rather than a formatted 0.
                if (form.queryDataSet1.getBigDecimal("arzi").floatValue()!=0)
                    form.txt_arzi.setText(form.nf.format(new BigDecimal(pub_var.remove_kama(form.queryDataSet1.getBigDecimal("arzi").toString()).trim())));
                else
                    form.txt_arzi.setText("");
                form.txt_noe_arzi.setText(" "+form.queryDataSet1.getString("noe_arz").trim());
                if (form.queryDataSet1.getBigDecimal("riyal").floatValue()!=0)
                    form.txt_riyal.setText(form.nf.format(form.queryDataSet1.getBigDecimal("riyal")));
                else
                    form.txt_riyal.setText("");
                form.txt_par_date.setText(form.queryDataSet1.getString("par_date").trim());
                form.txt_Country.setText(form.queryDataSet1.getString("Country").trim());
                form.txt_City.setText(form.queryDataSet1.getString("City").trim());
                form.txt_nameh.setText(form.queryDataSet1.getString("nameh_date").trim());
                form.txt_be_bandar.setText(form.queryDataSet1.getString("be_bandar").trim());
                form.txt_fact_no.setText(form.queryDataSet1.getString("fact_no").trim());
                form.txt_Contin.setText(form.queryDataSet1.getString("Contin").trim());
                form.txt_seltetor.setText(form.queryDataSet1.getString("seltetor").trim());
                form.tsanad_mix=form.queryDataSet1.getInt("sanad_mix");
                form.tsanad_eslahe_enteghal=form.queryDataSet1.getInt("sanad_eslahe_enteghal");
                form.current_snno= form.queryDataSet1.getInt("sanadno");
                form.lbl_current_snno.setText(" سند حسابداری = " +form.current_snno );

                // set_tah_jam and get_forosh_adi_and_ghanoni run only after every field has been
                // filled.
                form.set_tah_jam();
                form.get_forosh_adi_and_ghanoni();

            }
        }
        catch (Exception e1) {
            // Any error while loading shows its message, and the handler still goes on to the
            // focus decision below.
            JOptionPane.showMessageDialog(null,e1.getMessage());
        }
        int y=0;
        // A goods code of at least ten characters is checked with test_goroh, while shorter or
        // blank text, as after an empty vfactno, moves focus to vfactdate with san_date_table 2.
        if (form.vgood_cod.getText().length()>=10)
            switch (form.test_goroh(form.cp.standard(form.vgood_cod.getText()))) {
                // Results 1 to 3 show a definitions message and keep focus on vfactno with
                // san_date_table 1, result 4 moves to jb_proform with 3, and any other value
                // leaves focus unchanged.
                case 1 :

                    JOptionPane.showMessageDialog(null," در منوی تعاریف -  در بخش تعریف اسامی کالاهای وارداتی  -  گروه کالا مشخص نشده ");
                    form.san_date_table=1;
                    form.vfactno.setBackground(Color.orange);
                    form.vfactno.requestFocus(true);
                    break;
                case 2 :

                    JOptionPane.showMessageDialog(null," در منوی تعاریف -  در بخش  تعریف اسامی گروه ها  -  کد گروه تعریف نشده ");
                    form.san_date_table=1;
                    form.vfactno.setBackground(Color.orange);
                    form.vfactno.requestFocus(true);
                    break;
                case 3 :
                    JOptionPane.showMessageDialog(null," در منوی تعاریف -  در بخش  تعریف اسامی گروه ها  -  مشخصات گروه  مشکل دارد ");
                    form.san_date_table=1;
                    form.vfactno.setBackground(Color.orange);
                    form.vfactno.requestFocus(true);
                    break;
                case 4 :
                    form.san_date_table=3;
                    form.vfactno.setBackground(Color.white);
                    form.jb_proform.setBackground(Color.orange);
                    form.jb_proform.requestFocus(true);

                    break;
            }
        else {
            form.san_date_table=2;
            form.vfactno.setBackground(Color.white);
            form.vfactdate.setBackground(Color.orange);
            form.vfactdate.requestFocus(true);
        }
    }
  }

  public void keyReleased(KeyEvent e) {
  }
    private final kharid_kha_old form;
}
