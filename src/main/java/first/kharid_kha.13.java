package first;
import com.borland.dbswing.JdbLabel;
import com.borland.dx.sql.dataset.QueryDataSet;
import com.borland.jbcl.layout.XYConstraints;

import date_tools.code_pars;
import java.awt.Toolkit;
import java.math.BigDecimal;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

import variables.pub_var;

/**
 * Dialog that shows seller, goods, currency and invoice-count fields on jPanel1, each placed at a
 * fraction of the screen size.
 */
public class kharid_kha extends JDialog {
    JDialog inee = this;
    JPanel jPanel1 = new JPanel();
    QueryDataSet queryDataSet1 = new QueryDataSet();
    JButton form_chp = new JButton(new ImageIcon(pub_var.source_path +
                                       "/images/print.png"));
	JLabel lbl_goroh_ejra_hes =new JLabel(" ");
	JTextField txt_goroh_ejra_hes =new JTextField(" ");

	JLabel lbl_moavenat_hes =new JLabel(" ");
	JTextField txt_moavenat_hes =new JTextField(" ");

	JLabel lbl_sahamdar_hes =new JLabel(" ");
	JTextField txt_sahamdar_hes =new JTextField(" ");
    JLabel vsaheb_lbl = new JdbLabel("فروشنده");
    JLabel vsaheb_cod = new JLabel(" ");
    JLabel vsaheb_nam = new JLabel(" ");
    JLabel vgood_lbl = new JdbLabel("کد کالا ");
    /**
     * Starts from pub_var.kala_varedat when the dialog is built; fill_form later replaces it with
     * the standardized pub_var.good_cod.
     */
    JLabel vgood_cod = new JLabel(pub_var.kala_varedat.trim());
    JLabel vgood_nam = new JLabel(" ");
    JLabel lbl_vgoroh = new JLabel("گروه کالا");
    JLabel vgoroh_nam =new JLabel(" ");
    JLabel lbl_meghdar = new JLabel("مقدار");
    JLabel txt_meghdar = new JLabel(" ");
    JLabel txt_vahed = new JLabel(" ");
    JLabel lbl_part = new JLabel("لیست پارتی ها");
    JButton jb_part = new JButton(new ImageIcon(pub_var.source_path +
                                   "/images/kardex.jpg"));
    JLabel lbl_arzi = new JLabel("مبلغ ارزی");
    JLabel txt_arzi = new JLabel(" ");
    JLabel lbl_noe_arzi = new JLabel("نوع ارز");
    JLabel txt_noe_arzi = new JLabel(" ");
    JLabel lbl_riyal = new JLabel("ریالی");
    JLabel txt_riyal = new JLabel(" ");
    JLabel lbl_nameh = new JLabel("نامه بانک");
    JLabel txt_nameh = new JLabel(" ");
    JLabel txt_Country = new JLabel(" ");
    JLabel txt_be_bandar = new JLabel(" ");
    JButton jb_amar;
    JLabel lbl_ava = new JLabel("ارزش افزوده ");
    JLabel lbl_mab = new JLabel("مبلغ(بدون تخفیف )");
    JLabel lbl_teb = new JLabel("تعداد");
    JLabel lbl_ted_adi = new JLabel("عادی");
        JLabel txt_ted_adi = new JLabel(" ");
        JLabel txt_mab_adi = new JLabel(" ");
        JLabel txt_ava_adi = new JLabel(" ");
        JButton butt_adi = new JButton("شماره فاکتورها ");

    JLabel lbl_ted_ghan = new JLabel("قانونی");
        JLabel txt_ted_ghan = new JLabel(" ");
        JLabel txt_mab_ghan = new JLabel(" ");
        JLabel txt_ava_ghan = new JLabel(" ");
        JButton butt_ghan = new JButton("شماره فاکتورها ");

    JTextField txt_ted_jam = new JTextField(" ");
    JTextField txt_ted_mand = new JTextField(" ");
    code_pars cp = new code_pars();

    // 1: no goods group on the account, 2: group not defined, 3/4: result of test_aghlam
    final int test_goroh(String cod_e) {
        int vaz = 0;
        // Integer.valueOf throws NumberFormatException if either trimmed piece of the code is
        // empty or not numeric.
        int k = Integer.valueOf(pub_var.substr(cod_e, 1, 4).trim()).intValue();
        int m = Integer.valueOf(pub_var.substr(cod_e, 6, 4).trim()).intValue();
        int gor = 0;
        QueryDataSet qds_test = new QueryDataSet();
        pub_var.query(qds_test,
                      "select  kol, moin, taf, goroh_kala  from hesab where  kol=" +
                      k + " AND moin=" + m + " AND taf=0 ");
        qds_test.open();
        // getInt below reads the current row, which is the first matching account row.
        qds_test.setRowId("kol", true);
        gor = qds_test.getInt("goroh_kala");

        if (gor == 0) {
            vaz = 1;
        }
        // The same dataset is closed here and reused for the goroh_kala lookup.
        qds_test.close();
        if (gor != 0) {
            pub_var.query(qds_test,
                          "select  * from goroh_kala where code=" + gor);
            qds_test.open();
            qds_test.setRowId("code", true);
            if (qds_test.rowCount() == 0) {
                vaz = 2;
            }
            else {
                // test_aghlam also copies every rate and account head of this group into pub_var
                // fields, so anything that reads them must run after this call.
                vaz = test_aghlam(qds_test) ? 4 : 3;
            }
            // The name is read before close, and only for result 4.
            if (vaz==4)  vgoroh_nam.setText(" "+qds_test.getString("name"));
            qds_test.close();
        }
            return vaz;

    }

    /**
     * Each condition assigns a goroh_kala column of the current row to its pub_var field before
     * testing it, so the copying happens whatever the tests decide.
     */
    private boolean test_aghlam(QueryDataSet qs) {
        boolean sw = true;
        if ( (pub_var.dar_khadamat = qs.getFloat("dar_khadamat")) == 0) {
            sw = true;
        }

   if ( (pub_var.dar_sod_mosharekat = qs.getFloat("dar_sod_mosharekat")) == 0) {
			  sw =true;
		  }

   if ( (pub_var.dar_sod_amal = qs.getFloat("dar_sod_amal")) == 0) {
			  sw =true;
		  }

   if ( (pub_var.dar_sod_sarmaye = qs.getFloat("dar_sod_sarmaye")) == 0) {
			  sw =true;
		  }

   if ( (pub_var.dar_makharej = qs.getFloat("dar_makharej")) == 0) {
			  sw =true;
		  }

   if ( (pub_var.dar_maliyat_motealeg = qs.getFloat("dar_maliyat_motealeg")) == 0) {
			  sw =true;
		  }

   if ( (pub_var.dar_maliyat_alal = qs.getFloat("dar_maliyat_alal")) == 0) {
			  sw =true;
		  }

   if ( (pub_var.dar_goroh_ejra = qs.getFloat("dar_goroh_ejra")) == 0) {
			  sw =true;
		  }

   if ( (pub_var.dar_moanenat = qs.getFloat("dar_moanenat")) == 0) {
			  sw =true;
		  }

   if ( (pub_var.dar_sahamdar = qs.getFloat("dar_sahamdar")) == 0) {
			  sw =true;
		  }

   if ( (pub_var.dar_komision = qs.getFloat("dar_komision")) == 0) {
			  sw =true;
		  }

   if ( (pub_var.gor_name = qs.getString("name")).trim().length() == 0) {
			  sw =true;
		  }

		  if ( (pub_var.sarfal_khadamat = qs.getString("sarfal_khadamat")).trim().length() == 0) {
		    sw = true;
		  }

  if ( (pub_var.sarfal_andokhte = qs.getString("sarfal_andokhte")).trim().length() == 0) {
		    sw = true;
		  }

   if ( (pub_var.sarfasl_sod_mosharekat = qs.getString("sarfasl_sod_mosharekat")).trim().length() == 0) {
		    sw = true;
		  }

     if ( (pub_var.sarfasl_sod_amal = qs.getString("sarfasl_sod_amal")).trim().length() ==0) {
		    sw = true;
		  }

   if ( (pub_var.sarfasl_sod_sarmaye = qs.getString("sarfasl_sod_sarmaye")).trim().length() == 0) {
			  sw =true;
		  }

  if ( (pub_var.sarfasl__makharej = qs.getString("sarfasl__makharej")).trim().length() == 0) {
			  sw =true;
		  }

   if ( (pub_var.sar_maliyat_motealeg = qs.getString("sar_maliyat_motealeg")).trim().length() == 0) {
			  sw =true;
		  }

    if ( (pub_var.sar_maliyat_alal = qs.getString("sar_maliyat_alal")).trim().length() == 0) {
			  sw =true;
		  }

      if ( (pub_var.sar_sod_ziyan = qs.getString("sar_sod_ziyan")).trim().length()  == 0) {
			  sw =true;
		  }

    if ( (pub_var.sar_komision = qs.getString("sar_komision")).trim().length()  == 0) {
			  sw =true;
		  }

      return sw;
    }

        /**
         * Returns the name on the first goroh_kala row whose code equals tc.
         */
        private String get_gor_name(int tc){
          String javab="";
          String sx="";
          QueryDataSet tgor = new QueryDataSet();
          sx="select  code,name  from  goroh_kala  where code="+ tc;
          pub_var.query(tgor, sx);
          tgor.open();
          tgor.setRowId("code", true);
          javab = tgor.getString("name");
          tgor.close();

          return javab;
        }

    /**
     * Needs a non-empty pub_var.saheb_hes. Without one it shows an error and disposes the dialog.
     * kodome 1 also copies proforma lines into queryDataSet1.
     */
    final void fill_form(int kodome) {
        if (pub_var.saheb_hes.trim().length() != 0) {
            add_aglam();
            vgoroh_nam.setText(" "+get_gor_name(pub_var.goroh_cod));
            txt_vahed.setText(" "+pub_var.vahed);
            txt_Country.setText(" "+pub_var.rcvd);
            txt_be_bandar.setText(" "+pub_var.wrtd);
            txt_noe_arzi.setText(" "+pub_var.noe_arz);
            vgood_cod.setText(cp.standard_check_name(pub_var.good_cod));
            vgood_nam.setText(pub_var.moin_nam);
            // The seller code is the first ten characters of saheb_hes with "0" appended, passed
            // through cp.standard.
            vsaheb_cod.setText(
                    cp.standard(pub_var.substr(pub_var.saheb_hes, 1, 10) +
                                "0"));

            // vsaheb_nam reads pub_var.name_hesab right after this call, so the call must come
            // first.
            cp.cod_to_name(vsaheb_cod.getText());
            vsaheb_nam.setText("\u00a0" + pub_var.name_hesab);
            // fill the item rows from the proforma lines
            if (kodome == 1) {
                QueryDataSet qds_proform = new QueryDataSet();
                // kol and factno come from the goods code just shown. A non-numeric piece throws
                // NumberFormatException, as in test_goroh.
                int tk = Integer.valueOf(pub_var.substr(vgood_cod.getText(), 1, 4).trim()).intValue();
                int tm = Integer.valueOf(pub_var.substr(vgood_cod.getText(), 6, 4).trim()).intValue();


                pub_var.query(qds_proform,
                              "select * from proform where kol="+tk+" AND factno="+tm);

                qds_proform.open();
                qds_proform.setRowId("row_id", true);

                // Lines are copied only when the proforma has at least as many rows as
                // queryDataSet1. Otherwise the item rows are left untouched.
                if (qds_proform.rowCount()>=queryDataSet1.rowCount()) {

                  // Named lines get consecutive suffixes starting at 35. Example: lines "A", "",
                  // "B" give suffixes 35 and 36, and the blank line takes no number.
                  int c=35;
                  qds_proform.first();
                  queryDataSet1.first();

                  // Both cursors advance together, so a blank-named proforma line still moves
                  // queryDataSet1 on by one row and leaves that row as it was.
                  while (qds_proform.inBounds()) {

                    // Extra proforma lines add new rows that start with the placeholder account
                    // code. Blank-named lines keep that placeholder.
                    if (!queryDataSet1.inBounds()) {
                        queryDataSet1.insertRow(false);
                        queryDataSet1.setString("kala_hes", "    -    -    ");
                    }

                    if (qds_proform.getString("name").trim().length()!=0) {
                      queryDataSet1.setString("kala_hes", cp.standard(pub_var.substr(vgood_cod.getText(), 1, 10) +
                                                                   c));
                      queryDataSet1.setString("kala_nam", qds_proform.getString("name"));
                      // Every named proforma line gets a count of one.
                      queryDataSet1.setBigDecimal("tedad", BigDecimal.ONE);
                      c=c+1;
                    }
                  qds_proform.next();
                  queryDataSet1.next();

                  }


                }
            }
        }
        else {
            JOptionPane.showMessageDialog(null,
                                          "خطا : فروشنده تعریف نشده");
            inee.dispose();
        }
    }


    /**
     * Returns true, and shows the first matching sanadno, when any asnad row uses this account.
     * Single quotes are doubled for the SQL literal, and a null test_cod is searched as the text
     * "null".
     */
    final boolean test_sanad(String test_cod) {
        boolean javab = false;
        QueryDataSet qds_test = new QueryDataSet();
        pub_var.query(qds_test,
                      "select sanadno from asnad where hesabno='" + String.valueOf(test_cod).replace("'", "''") +
                      "'");
        qds_test.open();
        qds_test.setRowId("sanadno", true);
        if (qds_test.rowCount()!=0) {
            javab = true;
            JOptionPane.showMessageDialog(null, " سند "+qds_test.getInt("sanadno")+"  "+
                                          "را باید حذف نمائید");

        }
        qds_test.close();

        return javab;
    }

    /**
     * Positions are integer fractions of the screen size. With a 1280x1024 screen, x*36/80 is 576
     * and y*10/85 is 120. A width or height of -1 leaves the component at its preferred size.
     */
    final void add_aglam() {
        int x = Toolkit.getDefaultToolkit().getScreenSize().width;
        int y = Toolkit.getDefaultToolkit().getScreenSize().height;

	jPanel1.add(vsaheb_lbl,  new XYConstraints(x*36/80, (y*10/85), x/10, -1));
	jPanel1.add(vsaheb_cod,  new XYConstraints(x*30/80, (y*10/85), x/8, -1));
	jPanel1.add(vsaheb_nam,  new XYConstraints(x*5/80, (y*10/85), x/4+60, -1));

	jPanel1.add(vgood_lbl, new XYConstraints(x*36/80, (y*10/150), x/10, -1));
	jPanel1.add(vgood_cod, new XYConstraints(x*30/80, (y*10/150), x/8, -1));
	jPanel1.add(vgood_nam, new XYConstraints(x*5/80, (y*10/150), x/4+60, 30));


	jPanel1.add(lbl_vgoroh, new XYConstraints(x*52/80+5, (y*10/150), x/10, -1));
	jPanel1.add(vgoroh_nam, new XYConstraints(x*45/80, (y*10/150), x/7, -1));

	jPanel1.add(lbl_noe_arzi, new XYConstraints(x*52/80+5, (y*10/85), x/10, -1));
	jPanel1.add(txt_noe_arzi, new XYConstraints(x*45/80, (y*10/85), x/7, -1));
	jPanel1.add(lbl_meghdar , new XYConstraints(x*51/80, (y*9/43), x/10, -1));
	jPanel1.add(txt_meghdar , new XYConstraints(x*45/80, (y*9/43), x/7, -1));
	jPanel1.add(lbl_arzi , new XYConstraints(x*36/80, (y*9/43), x/10, -1));
	jPanel1.add(txt_arzi , new XYConstraints(x*32/80, (y*9/43), x/10, -1));

	jPanel1.add(lbl_riyal , new XYConstraints(x*21/80, (y*9/43), x/10, -1));
	jPanel1.add(txt_riyal , new XYConstraints(x*15/80, (y*9/43), x/7, -1));

	jPanel1.add(lbl_nameh , new XYConstraints(x*5/80, (y*9/43), x/10, -1));
	jPanel1.add(txt_nameh , new XYConstraints(x*1/80, (y*9/43), x/10, -1));
	// The account-head fields sit in a column at the far side, with rows at 15/43, 17/43 and 19/43
	// of the screen height.
	jPanel1.add( lbl_goroh_ejra_hes , new XYConstraints(x*70/80+5,y*15/43 , x/10, 31));
	jPanel1.add( txt_goroh_ejra_hes , new XYConstraints(x*61/80, y*15/43, x/8, 31));
	jPanel1.add( lbl_moavenat_hes , new XYConstraints(x*70/80+5,y*17/43 , x/10, 31));
	jPanel1.add( txt_moavenat_hes , new XYConstraints(x*61/80, y*17/43, x/8, 31));
	jPanel1.add( lbl_sahamdar_hes , new XYConstraints(x*70/80+5,y*19/43 , x/10, 31));
	jPanel1.add( txt_sahamdar_hes , new XYConstraints(x*61/80, y*19/43, x/8, 31));

    jPanel1.add(lbl_part, new XYConstraints((x*70/80+5), y*10/48, x/10, -1));
    jPanel1.add(jb_part, new XYConstraints((x*61/80), y*10/55, x/7, 65));

    jPanel1.add(lbl_ava, new XYConstraints(x*10/80, (y*13/43+5), x/9, -1));
    jPanel1.add(lbl_mab, new XYConstraints(x*20/80, (y*13/43+5), x/9, -1));
    jPanel1.add(lbl_teb, new XYConstraints(x*30/80, (y*13/43+5), x/9, -1));

    // The ordinary row shares the vertical position 15/43 with the first account-head field. The
    // legal row below is offset by 5 pixels.
    jPanel1.add(butt_adi, new XYConstraints(x*1/80, y*15/43, x/10, -1));
        jPanel1.add(txt_ava_adi,
                    new XYConstraints(x*10/80, y*15/43, x/9, -1));
        jPanel1.add(txt_mab_adi,
                   new XYConstraints(x*20/80, y*15/43, x/9, -1));
        jPanel1.add(txt_ted_adi, new XYConstraints(x*30/80, y*15/43, x/9, -1));

        jPanel1.add(lbl_ted_adi, new XYConstraints(x*35/80, y*15/43, x/9, -1));

    jPanel1.add(butt_ghan, new XYConstraints(x*1/80, y*17/43, x/10, -1));
        jPanel1.add(txt_ava_ghan,
                    new XYConstraints(x*10/80, (y*17/43+5), x/9, -1));
        jPanel1.add(txt_mab_ghan, new XYConstraints(x*20/80, (y*17/43+5), x/9, -1));
        jPanel1.add(txt_ted_ghan, new XYConstraints(x*30/80, (y*17/43+5), x/9, -1));
    jPanel1.add(lbl_ted_ghan, new XYConstraints(x*35/80, (y*17/43+5), x/9, -1));

        jPanel1.add(txt_ted_jam, new XYConstraints(x*30/80, (y*19/43+5), x/9, -1));

        jPanel1.add(txt_ted_mand, new XYConstraints(x*1/80, (y*19/43+5), x/10, -1));
    jPanel1.add(jb_amar, new XYConstraints(x*52/80, y*53/150, -1, -1));
        jPanel1.add(form_chp, new XYConstraints(5, 15, -1, -1));
    }

}
