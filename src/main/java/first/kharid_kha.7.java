package first;
import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;
import date_tools.please_wait;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Toolkit;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.math.BigDecimal;
import java.text.NumberFormat;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.ToolTipManager;
import javax.swing.border.LineBorder;

import variables.pub_var;

/**
 * Dialog that lays out one item's purchase costs, sale amounts and the profit-and-loss split as
 * rows of value buttons beside their labels. The amount fields a1 to a35 start at zero, and
 * show_javab reads them as inputs, so they must be filled before it is called.
 */
public class kharid_kha
    extends JDialog {

  NumberFormat nf = NumberFormat.getInstance();
  int tsanad_sod = 0, tsanad_mix_mohasebat = 0;
  BigDecimal khadamate_bade_forosh = new BigDecimal(0);

  BigDecimal a1 = new BigDecimal(0), a2 = new BigDecimal(0), a3 = new BigDecimal(0),
      a4 = new BigDecimal(0), a5 = new BigDecimal(0), a6 = new BigDecimal(0),
      a7 = new BigDecimal(0), a8 = new BigDecimal(0), a9 = new BigDecimal(0),
      a10 = new BigDecimal(0), a11 = new BigDecimal(0), a12 = new BigDecimal(0),
      a13 = new BigDecimal(0), a14 = new BigDecimal(0), a15 = new BigDecimal(0),
      a16 = new BigDecimal(0), a18 = new BigDecimal(0), a19 = new BigDecimal(0),
      a20 = new BigDecimal(0), a21 = new BigDecimal(0), a22 = new BigDecimal(0),
      a35 = new BigDecimal(0);

  JLabel vgood_cod = new JLabel(pub_var.kala_varedat.trim());
  JLabel txt_meghdar = new JLabel(" ");
  JLabel txt_vahed = new JLabel(" ");

  BigDecimal kharid_big = new BigDecimal(0);

  BigDecimal kharid_plus_arzesh_kharid = new BigDecimal(0);

  JButton jtf_1 = new JButton("");
  JButton jtf_2 = new JButton("");
  JButton jtf_3 = new JButton("");
  JButton jtf_4 = new JButton("");
  JButton jtf_5 = new JButton("");
  JButton jtf_6 = new JButton("");
  JButton jtf_7 = new JButton("");
  JButton jtf_8 = new JButton("");
  JButton jtf_9 = new JButton("");
  JButton jtf_10 = new JButton("");
  JButton jtf_11 = new JButton("");
  JButton jtf_12 = new JButton("");
  JButton jtf_13 = new JButton("");
  JButton jtf_14 = new JButton("");
  JButton jtf_15 = new JButton("");
  JButton jtf_16 = new JButton("");
  JButton jtf_17 = new JButton("");
  JButton jtf_18 = new JButton("");
  JButton jtf_19 = new JButton("");
  JButton jtf_20 = new JButton("");
  JButton jtf_21 = new JButton("");
  JButton jtf_22 = new JButton("");
  JButton jtf_23 = new JButton("");
  JButton jtf_24 = new JButton("");
  JButton jtf_25 = new JButton("");
  JButton jtf_26 = new JButton("");
  JButton jtf_27 = new JButton("");
  JButton jtf_28 = new JButton("");
  JButton jtf_29 = new JButton("");
  JButton jtf_30 = new JButton("");
  JButton jtf_31 = new JButton("");
  JButton jtf_32 = new JButton("");
  JButton jtf_33 = new JButton("");
  JButton jtf_34 = new JButton("");
  JButton jtf_35 = new JButton("");
  JButton jtf_36 = new JButton("");
  JButton jtf_ghabel_forosh = new JButton("");
  JButton jtf_jam_for_va_avarez = new JButton("");
  JButton jtf_jam_khar = new JButton("");
  JButton jtf_par_ghanon = new JButton("");
  JButton jtf_sod_ziyan_n = new JButton("");
  JButton jtf_sod_ziyan_nx = new JButton("");
  JButton jtf_sod_ziyan_v = new JButton("");
  JButton jtf_sod_ziyan_kol = new JButton("");

  JButton jtf_amalkard = new JButton("");
  JButton jtf_sod_n = new JButton("");
  JButton jtf_goroh = new JButton("");
  JButton jtf_moaven = new JButton("");
  JButton jtf_saham = new JButton("");
  JButton jtf_fi_forosh = new JButton("");
  JButton jtf_komision = new JButton("");

  JLabel san_mix = new JLabel("");
  JLabel san_mix_mohasebe = new JLabel("");

  JButton chap = new JButton("چاپ  Print");
  JButton issu_sanad_mohasebat = new
      JButton("سند محاسباتی",
              new ImageIcon(pub_var.source_path + "/images/save.png"));

  JLabel jlb_amalkard = new JLabel("");
  JLabel jlb_1 = new JLabel("");
  JLabel jlb_2 = new JLabel("");
  JDialog jde_lp;

  /**
   * Builds the whole result screen and opens it as a modal dialog. padd is appended to most label
   * texts. noe == 1 turns on the after-sales service charge (a14); any other value sets it to
   * zero. The call returns only after the user closes the result dialog.
   */
  private void show_javab(String padd, int noe) {
   
     jde_lp = new please_wait(null, "لطفا صبر کنید", false, 1);
     jde_lp.setVisible(true);
     // Paints the wait dialog at once, because the work below runs on the same thread and would
     // otherwise keep it from being drawn.
     jde_lp.update(jde_lp.getGraphics());

    // Total quantity, used later as the divisor for the unit sale price. If the cleaned text is
    // not a number, the BigDecimal constructor throws NumberFormatException before anything is
    // laid out.
    BigDecimal ted_kol = new BigDecimal(pub_var.remove_kama(pub_var.remove_ashar(txt_meghdar.getText().trim())));

    jtf_1.setFont(pub_var.farsi20);
    jtf_2.setFont(pub_var.farsi20);
    jtf_3.setFont(pub_var.farsi20);
    jtf_4.setFont(pub_var.farsi20);
    jtf_5.setFont(pub_var.farsi20);
    jtf_6.setFont(pub_var.farsi20);
    jtf_7.setFont(pub_var.farsi20);
    jtf_8.setFont(pub_var.farsi20);
    jtf_9.setFont(pub_var.farsi20);
    jtf_10.setFont(pub_var.farsi20);
    jtf_11.setFont(pub_var.farsi20);
    jtf_12.setFont(pub_var.farsi20);
    jtf_13.setFont(pub_var.farsi20);
    jtf_14.setFont(pub_var.farsi20);
    jtf_15.setFont(pub_var.farsi20);
    jtf_16.setFont(pub_var.farsi20);
    jtf_17.setFont(pub_var.farsi20);
    jtf_18.setFont(pub_var.farsi20);
    jtf_19.setFont(pub_var.farsi20);
    jtf_20.setFont(pub_var.farsi20);
    jtf_21.setFont(pub_var.farsi20);
    jtf_22.setFont(pub_var.farsi20);
    jtf_23.setFont(pub_var.farsi20);
    jtf_24.setFont(pub_var.farsi20);
    jtf_25.setFont(pub_var.farsi20);
    jtf_26.setFont(pub_var.farsi20);
    jtf_27.setFont(pub_var.farsi20);
    jtf_28.setFont(pub_var.farsi20);
    jtf_29.setFont(pub_var.farsi20);
    jtf_30.setFont(pub_var.farsi20);
    jtf_31.setFont(pub_var.farsi20);
    jtf_32.setFont(pub_var.farsi20);
    jtf_33.setFont(pub_var.farsi20);
    jtf_34.setFont(pub_var.farsi20);
    jtf_35.setFont(pub_var.farsi20);
    jtf_ghabel_forosh.setFont(pub_var.farsi20);
    jtf_jam_for_va_avarez.setFont(pub_var.farsi20);
    jtf_jam_khar.setFont(pub_var.farsi20);
    jtf_par_ghanon.setFont(pub_var.farsi20);
    jtf_sod_ziyan_n.setFont(pub_var.farsi20);
    jtf_sod_ziyan_nx.setFont(pub_var.farsi20);
    jtf_sod_ziyan_v.setFont(pub_var.farsi20);
    jtf_sod_ziyan_kol.setFont(pub_var.farsi20);
    jtf_ghabel_forosh.setFont(pub_var.farsi20);
    jtf_sod_n.setFont(pub_var.farsi20);
    jtf_komision.setFont(pub_var.farsi20);
    jtf_goroh.setFont(pub_var.farsi20);
    jtf_moaven.setFont(pub_var.farsi20);
    jtf_saham.setFont(pub_var.farsi20); 
    jlb_1.setFont(pub_var.farsi20);
    jlb_2.setFont(pub_var.farsi20);
    jlb_3.setFont(pub_var.farsi20);
    jlb_4.setFont(pub_var.farsi20);    
    jlb_5.setFont(pub_var.farsi20);
    jlb_6.setFont(pub_var.farsi20);
    jlb_7.setFont(pub_var.farsi20);
    jlb_8.setFont(pub_var.farsi20);
    jlb_9.setFont(pub_var.farsi20);
    jlb_10.setFont(pub_var.farsi20);
    jlb_11.setFont(pub_var.farsi20);
    jlb_12.setFont(pub_var.farsi20);
    jlb_13.setFont(pub_var.farsi20);
    jlb_14.setFont(pub_var.farsi20);
    jlb_15.setFont(pub_var.farsi20);
    jlb_16.setFont(pub_var.farsi20);
    jlb_17.setFont(pub_var.farsi20);
    jlb_18.setFont(pub_var.farsi20);
    jlb_19.setFont(pub_var.farsi20);
    jlb_20.setFont(pub_var.farsi20);
    jlb_21.setFont(pub_var.farsi20);
    jlb_22.setFont(pub_var.farsi20);
    jlb_23.setFont(pub_var.farsi20);
    jlb_24.setFont(pub_var.farsi20);
    jlb_25.setFont(pub_var.farsi20);
    jlb_26.setFont(pub_var.farsi20);
    jlb_27.setFont(pub_var.farsi20);
    jlb_28.setFont(pub_var.farsi20);
    jlb_29.setFont(pub_var.farsi20);
    jlb_30.setFont(pub_var.farsi20);
    jlb_31.setFont(pub_var.farsi20);    
    jlb_32.setFont(pub_var.farsi20);
    jlb_33.setFont(pub_var.farsi20);
    jlb_34.setFont(pub_var.farsi20);
    jlb_35.setFont(pub_var.farsi20);
    jlb_36.setFont(pub_var.farsi20);
    
    lbl_ghabel_forosh.setFont(pub_var.farsi20);
    lbl_jam_for_va_avarez.setFont(pub_var.farsi20);
    lbl_jam_khar.setFont(pub_var.farsi20);
    lbl_par_ghanon.setFont(pub_var.farsi20);
    lbl_sod_ziyan_n.setFont(pub_var.farsi20);
    lbl_sod_ziyan_nx.setFont(pub_var.farsi20);
    lbl_sod_ziyan_v.setFont(pub_var.farsi20);
    lbl_sod_ziyan_kol.setFont(pub_var.farsi20);
    jtf_ghabel_forosh.setFont(pub_var.farsi20);
    jtf_sod_n.setFont(pub_var.farsi20);
    jtf_jam_khar.setFont(pub_var.farsi20);
    jtf_par_ghanon.setFont(pub_var.farsi20);   
    lbl_jam_khar.setFont(pub_var.farsi20);
    lbl_par_ghanon.setFont(pub_var.farsi20); 
    lbl_goroh.setFont(pub_var.farsi20);
    lbl_moaven.setFont(pub_var.farsi20);
    lbl_saham.setFont(pub_var.farsi20);
    lbl_fi_forosh.setFont(pub_var.farsi20);
    lbl_komision.setFont(pub_var.farsi20);    


    int x = Toolkit.getDefaultToolkit().getScreenSize().width;
    int y = Toolkit.getDefaultToolkit().getScreenSize().height;

    JPanel jp = new JPanel();
    jp.setLayout(new XYLayout(x, y));

    // These settings change the shared ToolTipManager, so the zero delay applies to every
    // component in the application from here on.
    ToolTipManager.sharedInstance().setEnabled(true);
    ToolTipManager.sharedInstance().setInitialDelay(0);
    set_tool_tip();

    jlb_3.setText("هزینه ثبت سفارش  " + padd);
    jlb_10.setText("بیمه باربری  " + padd);    
    jlb_1.setText("هزینه خرید ارز بهمراه کارمزد بانکی  " + padd);
    jlb_11.setText("هزینه بازرسی  " + padd);
    jlb_13.setText("هزینه ارسال کالا به استاندارد  " + padd);
    jlb_2.setText("هزینه ترخیص  " + padd);
    jlb_12.setText("هزینه حمل کالا و خرج انبار  " + padd);
    jlb_18.setText("بدهی ارزی بابت کارمزد انتقال ارز  " + padd);
    lbl_jam_khar.setText("جمع خرید  " + padd);
    lbl_par_ghanon.setText("جمع خرید قانونی  " + padd);    
    jlb_14.setText(get_darsad(pub_var.dar_khadamat) + "\u00a0% " +
                   "خدمات پس از فروش" + "  " +  padd  );    
    jlb_15.setText(get_darsad(pub_var.dar_sod_mosharekat) + "\u00a0% " +
                   "سود مشارکت سرمایه گذار" );
    jlb_amalkard.setText(get_darsad(pub_var.dar_sod_amal) + "\u00a0% " +
                   "سود عملکرد" + "  "+  padd);
    lbl_ghabel_forosh.setText("جمع مبلغ قابل فروش  " + padd);
    jlb_7.setText("ارزش افزوده خرید  " + padd);

    jlb_35.setText("فروش  " + padd);
    jlb_6.setText("\u00a0%9ارزش افزوده  فروش" + "  " +  padd);
    lbl_jam_for_va_avarez.setText("جمع فروش  +  ارزش افزوده  " + padd);
    lbl_sod_ziyan_n.setText("تفاوت قیمت قابل فروش و فروش واقعی  " + padd);
    lbl_sod_ziyan_nx.setText("تفاوت قیمت قابل فروش و فروش واقعی  " + padd);

    jtf_1.setText(pub_var.remove_ashar(nf.format(a1)));
    jtf_2.setText(pub_var.remove_ashar(nf.format(a2)));
    jtf_3.setText(pub_var.remove_ashar(nf.format(a3)));
    jtf_6.setText(pub_var.remove_ashar(nf.format(a6)));
    // A negative purchase VAT is stored back as its absolute value and only the red background
    // keeps the sign. Every later use of a7 sees a positive number.
    if (a7.signum() < 0) {
      a7 = a7.abs();
      jtf_7.setText(pub_var.remove_ashar(nf.format(a7.abs())));
      jtf_7.setBackground(Color.red);
    }
    else {
      jtf_7.setText(pub_var.remove_ashar(nf.format(a7)));
    }
    jtf_9.setText(pub_var.remove_ashar(nf.format(a9)));
    jtf_10.setText(pub_var.remove_ashar(nf.format(a10)));
    jtf_11.setText(pub_var.remove_ashar(nf.format(a11)));
    jtf_12.setText(pub_var.remove_ashar(nf.format(a12)));
             jtf_13.setText(pub_var.remove_ashar(nf.format(a13)));  

    jtf_18.setText(pub_var.remove_ashar(nf.format(a18)));
    jtf_19.setText(pub_var.remove_ashar(nf.format(a19)));
     if (noe == 1) {
       // After-sales service = (a1 + a18) * dar_khadamat / 100, e.g. (1,000,000 + 200,000) * 2 /
       // 100 = 24,000. The rate goes through a String so a fractional rate keeps its decimal
       // value. divide without a scale is fine only because 100 always gives a terminating result;
       // a divisor such as 3 would throw ArithmeticException.
       khadamate_bade_forosh = a1.add(a18).multiply(new BigDecimal(pub_var.
           dar_khadamat + "").divide(new BigDecimal(100)));
       a14 = khadamate_bade_forosh;
     }
     else {
       a14 = new BigDecimal(0);
   }
    jtf_14.setText(pub_var.remove_ashar(nf.format(a14)));

    jde_lp.update(jde_lp.getGraphics());
    // The branch is chosen by dar_komision, while the rate applied in it is dar_sod_mosharekat.
    // Example: (1,000,000 + 50,000 + 30,000) * 3 / 100 = 32,400. When dar_komision is zero, a zero
    // dar_sod_mosharekat gives zero, and otherwise get_1_5_darsad() supplies the value.
    if (pub_var.dar_komision != 0){
      a15 = a1.abs().add(a3.abs()).add(a10.abs());
      a15 = a15.multiply(new BigDecimal(pub_var.dar_sod_mosharekat + ""));
      a15 = a15.divide(new BigDecimal(100));
    }
    else if (pub_var.dar_sod_mosharekat == 0) {
      a15 = new BigDecimal(0);
    }
    else {
      a15 = get_1_5_darsad();
    }

    BigDecimal amal = new BigDecimal(0);
    // Performance profit keeps the sign of a1 + a18, unlike a15, which is built from absolute
    // values.
    amal = a1.add(a18).multiply(new BigDecimal(pub_var.dar_sod_amal + ""));
    amal = amal.divide(new BigDecimal(100));
    jtf_amalkard.setText(pub_var.remove_ashar(nf.format(amal)));
    
    // Purchase total is a sum of absolute values, so it is never negative and input signs are
    // ignored. Purchase VAT (a7) is left out here and added on the next step.
    kharid_big = a3.abs().add(a10.abs()).add(a1.abs()).add(a11.abs()).add(a13.abs() ).add(a2.abs()).add(a12.abs()).add(a18.abs()).abs();
    jtf_jam_khar.setText(pub_var.remove_ashar(nf.format(kharid_big)));
     

    kharid_plus_arzesh_kharid = kharid_big.add(a7);
    jtf_par_ghanon.setText(pub_var.remove_ashar(nf.format(kharid_plus_arzesh_kharid)));
    

    a35 = a35;
    jtf_35.setText(pub_var.remove_ashar(nf.format(a35.abs())));

    // Sellable amount = purchases + a15 + a14 + amal, e.g. 1,280,000 + 32,400 + 24,000 + 12,000 =
    // 1,348,400.
    BigDecimal ghabel_forosh = kharid_big.add(a15).add(a14).add(amal);
    jtf_ghabel_forosh.setText(pub_var.remove_ashar(nf.format(ghabel_forosh)));

    jtf_6.setText(pub_var.remove_ashar(nf.format(a6.abs())));
    jtf_jam_for_va_avarez.setText(pub_var.remove_ashar(nf.format(a6.add(a35).abs())));

    // Commission = (purchases + |a6|) * dar_komision / 100.
    a22 = kharid_big.abs().add(a6.abs());
    a22 = a22.multiply(new BigDecimal(pub_var.dar_komision + ""));
    a22 = a22.divide(new BigDecimal(100));
    jtf_komision.setText(pub_var.remove_ashar(nf.format(a22)));
     
    // Sale minus sellable amount. The value keeps its sign (negative means loss) because the
    // totals at 539 and 567 add it as signed. The fields show only its magnitude, and the colour
    // and label carry the sign.
    BigDecimal tafazole_ghabel_forosh_va_forosh = a35.abs().add(ghabel_forosh.abs().negate());
    jtf_sod_ziyan_n.setText(pub_var.remove_ashar(nf.format(tafazole_ghabel_forosh_va_forosh.abs())));
    jtf_sod_ziyan_nx.setText(pub_var.remove_ashar(nf.format(tafazole_ghabel_forosh_va_forosh.abs())));
    String noe_pad = "(سود)";
    if (tafazole_ghabel_forosh_va_forosh.signum() < 0) {
      jtf_sod_ziyan_n.setBackground(Color.red);
      jtf_sod_ziyan_nx.setBackground(Color.red);
      noe_pad = "(زیان)";
      lbl_sod_ziyan_n.setText("تفاوت قیمت قابل فروش و فروش واقعی  " + noe_pad);
      lbl_sod_ziyan_nx.setText("تفاوت قیمت قابل فروش و فروش واقعی  " + noe_pad);
      tafazole_ghabel_forosh_va_forosh = tafazole_ghabel_forosh_va_forosh.abs().negate();
    }
    else {
      jtf_sod_ziyan_n.setBackground(Color.green);
      jtf_sod_ziyan_nx.setBackground(Color.green);
      noe_pad = "(سود)";
      lbl_sod_ziyan_n.setText("تفاوت قیمت قابل فروش و فروش واقعی  " + noe_pad);
      lbl_sod_ziyan_nx.setText("تفاوت قیمت قابل فروش و فروش واقعی  " + noe_pad);      
      tafazole_ghabel_forosh_va_forosh = tafazole_ghabel_forosh_va_forosh.abs();
    }

    // Gross profit is the sum of the three markups as absolute values.
    BigDecimal sod_n = a14.abs().add(a15.abs()).add(amal.abs()).abs();
    jtf_sod_n.setText(pub_var.remove_ashar(nf.format(sod_n )));

    // Float division: a zero quantity gives Infinity or NaN rather than an exception. Amounts
    // above 16,777,216 are rounded to float precision.
    jtf_fi_forosh.setText(pub_var.remove_ashar(nf.format( ghabel_forosh.floatValue() / ted_kol.floatValue())));

    // The wait dialog is only repainted here when a15 is non-zero. It is disposed unconditionally
    // before the result dialog opens.
    if (a15.intValue() == 0) {
      jde_lp.dispose();
    }
    else {
         
      jde_lp.update(jde_lp.getGraphics());
    }

    jtf_jam_khar.setForeground(Color.white);
    jtf_jam_khar.setBackground(Color.blue);
    jtf_par_ghanon.setForeground(Color.white);
    jtf_par_ghanon.setBackground(Color.blue);
    jtf_ghabel_forosh.setForeground(Color.black);
    jtf_jam_for_va_avarez.setForeground(Color.black);
    jtf_sod_ziyan_n.setForeground(Color.black);
    jtf_sod_ziyan_nx.setForeground(Color.white);
    jtf_ghabel_forosh.setBackground(Color.yellow);
    jtf_35.setBackground(Color.yellow);

    jtf_14.setBackground(Color.GREEN);

    a35.abs().floatValue();

    jtf_sod_n.setBackground(Color.green);

    jtf_amalkard.setBackground(Color.green);
    jtf_15.setBackground(Color.green);

    // Right column: values at disp+20, labels at disp+300, rows 33 px apart. The value's
    // constraint advances i and the label reuses i - 1, so each value must be added before its
    // label to share a row.
    int i = 0;
    int disp = 650;
    jp.add(jtf_3, new XYConstraints(disp + 20, 10 + i++ * 33, 220, 30));
    jp.add(jlb_3, new XYConstraints(disp + 300, 10 + (i - 1) * 33, 350, 30));

    jp.add(jtf_10, new XYConstraints(disp + 20, 10 + i++ * 33, 220, 30));
    jp.add(jlb_10, new XYConstraints(disp + 300, 10 + (i - 1) * 33, 350, 30));
 
    jp.add(jtf_1, new XYConstraints(disp + 20, 10 + i++ * 33, 220, 30));
    jp.add(jlb_1, new XYConstraints(disp + 300, 10 + (i - 1) * 33, 350, 30));

    jp.add(jtf_11, new XYConstraints(disp + 20, 10 + i++ * 33, 220, 30));
    jp.add(jlb_11, new XYConstraints(disp + 300, 10 + (i - 1) * 33, 350, 30));    

    jp.add(jtf_13, new XYConstraints(disp + 20, 10 + i++ * 33, 220, 30));
    jp.add(jlb_13, new XYConstraints(disp + 300, 10 + (i - 1) * 33, 350, 30));        

    jp.add(jtf_2, new XYConstraints(disp + 20, 10 + i++ * 33, 220, 30));
    jp.add(jlb_2, new XYConstraints(disp + 300, 10 + (i - 1) * 33, 350, 30));      

    jp.add(jtf_12, new XYConstraints(disp + 20, 10 + i++ * 33, 220, 30));
    jp.add(jlb_12, new XYConstraints(disp + 300, 10+ (i - 1) * 33, 350, 30));  

    jp.add(jtf_18, new XYConstraints(disp + 20, 10 + i++ * 33, 220, 30));
    jp.add(jlb_18, new XYConstraints(disp + 300, 10 + (i - 1) * 33, 350, 30));      
    
    jp.add(jtf_jam_khar, new XYConstraints(disp + 20, 10 + i++ * 33, 220, 30));
    jp.add(lbl_jam_khar, new XYConstraints(disp + 300, 10 + (i - 1) * 33, 350, 30));    
    
    jp.add(jtf_14, new XYConstraints(disp + 20, 10 + i++ * 33, 220, 30));
    jp.add(jlb_14, new XYConstraints(disp + 300, 10 + (i - 1) * 33, 350, 30));

    jp.add(jtf_15, new XYConstraints(disp + 20, 10 + i++ * 33, 220, 30));
    jp.add(jlb_15, new XYConstraints(disp + 300, 10 + (i - 1) * 33, 350, 30));    

    jp.add(jtf_amalkard, new XYConstraints(disp + 20, 10 + i++ * 33, 220, 30));
    jp.add(jlb_amalkard, new XYConstraints(disp + 300, 10 + (i - 1) * 33, 350, 30));          
    
    jp.add(jtf_ghabel_forosh, new XYConstraints(disp + 20, 10 + i++ * 33, 220, 30));
    jp.add(lbl_ghabel_forosh, new XYConstraints(disp + 300, 10 + (i - 1) * 33, 350, 30));    
    
    jp.add(jtf_7, new XYConstraints(disp + 20, 10 + i++ * 33, 220, 30));
    jp.add(jlb_7, new XYConstraints(disp + 300, 10 + (i - 1) * 33, 350, 30));    
    
    jp.add(jtf_par_ghanon, new XYConstraints(disp + 20, 10 + i++ * 33, 220, 30));
    jp.add(lbl_par_ghanon, new XYConstraints(disp + 300, 10 + (i - 1) * 33, 350, 30));  

    jp.add(jtf_35, new XYConstraints(disp + 20, 10 + i++ * 33, 220, 30));
    jp.add(jlb_35, new XYConstraints(disp + 300, 10 + (i - 1) * 33, 350, 30));

    jp.add(jtf_6, new XYConstraints(disp + 20, 10 + i++ * 33, 220, 30));
    jp.add(jlb_6, new XYConstraints(disp + 300, 10 + (i - 1) * 33, 350, 30));        

    jp.add(jtf_jam_for_va_avarez, new XYConstraints(disp + 20, 10 + i++ * 33, 220, 30));
    jp.add(lbl_jam_for_va_avarez, new XYConstraints(disp + 300, 10 + (i - 1) * 33, 350, 30));
    
    // A y offset of 12 instead of 10 leaves an extra 2 px gap above this row.
    jp.add(jtf_sod_ziyan_n, new XYConstraints(disp + 20, 12 + i++ * 33, 220, 30));
    jp.add(lbl_sod_ziyan_n, new XYConstraints(disp + 300, 12 + (i - 1) * 33, 350, 30));    
    
    chap.setBackground(Color.GRAY);
    chap.setForeground(Color.white);
    chap.setFont(pub_var.farsi21);
    jp.add(chap, new XYConstraints(disp + 20, 15 + i++ * 33, 220, 30)); 

    jtf_8.setText(pub_var.remove_ashar(nf.format(a8)));
    jtf_15.setText(pub_var.remove_ashar(nf.format(a15)));
    jtf_18.setText(pub_var.remove_ashar(nf.format(a18)));

    jlb_8.setText("تفاوت ارزش افزوده  " + padd);
    jlb_sod_n.setText("سود نا خالص" + padd);
    jlb_16.setText(get_darsad(pub_var.dar_sod_sarmaye) + "\u00a0% " +
                   "سود سرمایه گذار" + "  " +  padd);
    jlb_21.setText(get_darsad(pub_var.dar_makharej) + "\u00a0% " +
                   "مخارج شرکت" + "  " +  padd);
    lbl_komision.setText( get_darsad(pub_var.dar_komision) + "\u00a0% " +
                   "کمیسیون شرکت " + "  " +  padd);

    jlb_5.setText (get_darsad(pub_var.dar_maliyat_motealeg) + "\u00a0% " +
                   "مالیات متعلقه" + "  " +  padd);
    jlb_4.setText ( get_darsad(pub_var.dar_maliyat_alal) + "\u00a0% " +
                   "علی الحساب مالیات" + "  " +  padd);
    jlb_19.setText("هزینه کارپردازی و سایر" + "  " +  padd);

    jlb_20.setText(get_darsad(pub_var.dar_khadamat) + "\u00a0% " +
                   "اندوخته خدمات پس از فروش" + "  " +  padd);
    jlb_36.setText("جمع" + "  " + padd);

    lbl_sod_ziyan_v.setText("سود و زیان ویژه" + "  " + padd);
    lbl_sod_ziyan_kol.setText("سود و زیان کل" + "   " + padd);

    lbl_goroh.setText(get_darsad(pub_var.dar_goroh_ejra) + "\u00a0% " +
                   " گروه اجرایی " + "  " +  padd);
    lbl_moaven.setText( get_darsad(pub_var.dar_moanenat) + "\u00a0% " +
                   " معاونت خرید فروش " + "  " +  padd);
    lbl_saham.setText( get_darsad(pub_var.dar_sahamdar) + "\u00a0% " +
                   " سهام داران " + "  " +  padd);
    lbl_fi_forosh.setText("فی فروش  1  " + txt_vahed.getText().trim());

    // VAT difference = sale VAT minus purchase VAT. a7 is already non-negative from the sign
    // handling above.
    a8 = a6.abs().add(a7.abs().negate());
    jtf_8.setText(pub_var.remove_ashar(nf.format(a8)));

    a16 = calcul_sod16(a16);
    jtf_16.setText(pub_var.remove_ashar(nf.format(a16)));
    

    if (a15.intValue() == 0) {
      jde_lp.dispose();
    }
    else {
      jde_lp.update(jde_lp.getGraphics());
    }

    // Company expenses = (|a6| + |a35|) * dar_makharej / 100.
    a21 = a6.abs().add(a35.abs());
    BigDecimal ta = a21.multiply(new BigDecimal(pub_var.dar_makharej + ""));
    ta = ta.divide(new BigDecimal(100));
    a21 = ta;
    jtf_21.setText(pub_var.remove_ashar(nf.format(a21)));

    // When the sale is below total purchases, no tax is due (a5 = 0) and a prepayment a4 = (|a6| +
    // |a35|) * dar_maliyat_alal / 100 applies. Otherwise a4 = 0 and a5 = (|a35| - (purchases +
    // a22)) * dar_maliyat_motealeg / 100. For example, (2,000,000 - (1,280,000 + 20,000)) * 10 /
    // 100 = 70,000.
    if ( (a35.abs().add(kharid_big.abs().negate())).signum() < 0) {
      a5 = new BigDecimal(0);
      jtf_5.setText(pub_var.remove_ashar(nf.format(a5)));
      
      BigDecimal ta4 = new BigDecimal(0);
      ta4 = a6.abs().add(a35.abs());
      ta4 = ta4.multiply(new BigDecimal(pub_var.dar_maliyat_alal + ""));
      ta4 = ta4.divide(new BigDecimal(100));
      a4 = ta4;
      jtf_4.setText(pub_var.remove_ashar(nf.format(ta4)));
    }
    else {
      a4 = new BigDecimal(0);
      jtf_4.setText(pub_var.remove_ashar(nf.format( new BigDecimal(0))));
      
      BigDecimal ts = a35.abs().add (kharid_big.abs().add(a22).negate());
      ts = ts.multiply(new BigDecimal(pub_var.dar_maliyat_motealeg + ""));
      ts = ts.divide(new BigDecimal(100));
      a5 = ts;
      // a5 keeps its sign and only its magnitude is shown. The total at 530 takes its absolute
      // value in any case.
      jtf_5.setText(pub_var.remove_ashar(nf.format( ts.abs())));
    }

    // The after-sales reserve row repeats the after-sales service amount.
    a20 = a14;

    // Total deductions, all as absolute values. a19 is displayed but does not enter this total.
    BigDecimal jam_fog = a16.abs().add(a21.abs()).add(a5.abs()).add(a4.abs()).
        add(a20.abs()).add(a22.abs()).abs();
    jtf_36.setText(pub_var.remove_ashar(nf.format(jam_fog)));

    jtf_20.setText(pub_var.remove_ashar(nf.format(a14) ));

    // Net result = gross profit minus deductions, signed.
    BigDecimal sod_or_ziane =  sod_n.abs().add(jam_fog.negate());
    jtf_sod_ziyan_v.setText(pub_var.remove_ashar(nf.format(sod_or_ziane.abs())));

    // Overall result = sale difference + net result. Zero is shown in the loss colour because only
    // a strictly positive value turns green.
    BigDecimal sod_kol = tafazole_ghabel_forosh_va_forosh.add( sod_or_ziane);
    jtf_sod_ziyan_kol.setText(pub_var.remove_ashar(nf.format(sod_kol)));
    if (sod_kol.signum() > 0) {
      jtf_sod_ziyan_kol.setForeground(Color.white);
      jtf_sod_ziyan_kol.setBackground(Color.green.darker());
    }
    else {
      jtf_sod_ziyan_kol.setForeground(Color.white);
      jtf_sod_ziyan_kol.setBackground(Color.red);
    }

    String paddd = "(سود)";
    // The sign is taken from the formatted texts of jtf_sod_n and jtf_36, not from sod_or_ziane.
    // It therefore depends on remove_kama turning nf output back into a plain number, and it
    // compares values already rounded by NumberFormat, which keeps at most three fraction digits
    // by default. Zero counts as loss.
    if (new BigDecimal(pub_var.remove_kama(jtf_sod_n.getText())).add(new BigDecimal(pub_var.remove_kama(jtf_36.getText())).negate()).signum() > 0) {
      jtf_sod_ziyan_v.setForeground(Color.white);

      jtf_sod_ziyan_v.setBackground(Color.green.darker());

      paddd = "(سود)";
      lbl_sod_ziyan_v.setText("سود و زیان ویژه" + "  " + paddd);
    }
    else {
      jtf_sod_ziyan_v.setForeground(Color.white);
      jtf_sod_ziyan_v.setBackground(Color.red);

      paddd = "(زیان)";
      lbl_sod_ziyan_v.setText("سود و زیان ویژه" + "  " + paddd);
    }

    // kol_mab is the same sum as sod_kol. Each rate goes float to String to BigDecimal, e.g. 15 /
    // 100.0F gives "0.15" and then exactly 0.15. A negative kol_mab yields negative shares.
    BigDecimal kol_mab = sod_or_ziane.add(tafazole_ghabel_forosh_va_forosh);
    jtf_goroh.setText(pub_var.remove_ashar(nf.format( kol_mab.multiply(new BigDecimal(pub_var.dar_goroh_ejra/100.0F  + "")) )));
    jtf_moaven.setText(pub_var.remove_ashar(nf.format( kol_mab.multiply(new BigDecimal(pub_var.dar_moanenat/100.0F  + "")))));
    jtf_saham.setText(pub_var.remove_ashar(nf.format( kol_mab.multiply(new BigDecimal(pub_var.dar_sahamdar/100.0F + "")) )));

    jtf_goroh.setBackground(Color.pink);
    jtf_moaven.setBackground(Color.pink);
    jtf_saham.setBackground(Color.pink);

    //write moin nam
    String esm = pub_var.substr(vgood_cod.getText(), 1, 10) + "0   ";
    esm = cp.cod_to_name(esm);

    JButton n_t = new JButton(pub_var.moin_nam);
    n_t.setFont(pub_var.times_plain20);

    // Clicking the name button hands focus back to this dialog.
    n_t.addMouseListener(new MouseAdapter() {
      public void mouseClicked(MouseEvent e) {
        kharid_kha.this.requestFocus();
      }
    });
    jp.add(n_t, new XYConstraints(20, 5, 450, 30));

    // Left column: rows 35 px apart at x 20 and 300. Starting at i = 1 and then jumping to i = 3
    // leaves row 2 empty.
    i=1;
    jp.add(jtf_8, new XYConstraints(20, 10 + i++ * 35, 220, 30));
    jp.add(jlb_8, new XYConstraints(300, 10 + (i - 1) *35, 350, 30));

    i=3;
    jp.add(jtf_sod_n, new XYConstraints(20, 10 + i++ * 35, 220, 30));
    jp.add(jlb_sod_n, new XYConstraints(300, 10 + (i - 1) * 35, 350, 30));

    jp.add(jtf_16, new XYConstraints(20, 10 + i++ * 35, 220, 30));
    jp.add(jlb_16, new XYConstraints(300, 10 + (i - 1) * 35, 350, 30));

    jp.add(jtf_21, new XYConstraints(20, 10 + i++ * 35, 220, 30));
    jp.add(jlb_21, new XYConstraints(300, 10 + (i - 1) * 35, 350, 30));
    
    jp.add(jtf_komision, new XYConstraints(20, 10 + i++ * 35, 220, 30));
    jp.add(lbl_komision, new XYConstraints(300, 10 + (i - 1) * 35, 350, 30));    

    jp.add(jtf_5, new XYConstraints(20, 10 + i++ * 35, 220, 30));
    jp.add(jlb_5, new XYConstraints(300, 10 + (i - 1) * 35, 350, 30));

    jp.add(jtf_4, new XYConstraints(20, 10 + i++ * 35, 220, 30));
    jp.add(jlb_4, new XYConstraints(300, 10 + (i - 1) * 35, 350, 30));

    jp.add(jtf_19, new XYConstraints(20, 10 + i++ * 35, 220, 30));
    jp.add(jlb_19, new XYConstraints(300, 10 + (i - 1) * 35, 350, 30));

    jp.add(jtf_20, new XYConstraints(20, 10 + i++ * 35, 220, 30));
    jp.add(jlb_20, new XYConstraints(300, 10 + (i - 1) * 35, 350, 30));

    jp.add(jtf_36, new XYConstraints(20, 10 + i++ * 35, 220, 30));
    jp.add(jlb_36, new XYConstraints(300, 10 + (i - 1) * 35, 350, 30));

    jp.add(jtf_sod_ziyan_v, new XYConstraints(20, 10 + i++ * 35, 220, 30));
    jp.add(lbl_sod_ziyan_v, new XYConstraints(300, 10 + (i - 1) * 35, 350, 30));

    jp.add(jtf_sod_ziyan_nx, new XYConstraints(20, 10 + i++ * 35, 220, 30));
    jp.add(lbl_sod_ziyan_nx, new XYConstraints(300, 10 + (i - 1) * 35, 350, 30));    

     jp.add(jtf_sod_ziyan_kol, new XYConstraints(20, 10 + i++ * 35, 220, 30));
     jp.add(lbl_sod_ziyan_kol, new XYConstraints(300, 10 + (i - 1) * 35, 350, 30));


    jp.add(jtf_goroh, new XYConstraints(20, 10 + i++ * 35, 220, 30));
    jp.add(lbl_goroh, new XYConstraints(300, 10 + (i - 1) * 35, 350, 30));

    jp.add(jtf_moaven, new XYConstraints(20, 10 + i++ * 35, 220, 30));
    jp.add(lbl_moaven, new XYConstraints(300, 10 + (i - 1) * 35, 350, 30));

    jp.add(jtf_saham, new XYConstraints(20, 10 + i++ * 35, 220, 30));
    jp.add(lbl_saham, new XYConstraints(300, 10 + (i - 1) * 35, 350, 30));

    i++;

    san_mix.setBorder(new LineBorder(Color.black));
    san_mix.setText("\u00a0" + "سند سود و زیان  = " + tsanad_sod + " ");

    san_mix.setForeground(Color.black);
    san_mix.setFont(pub_var.farsi20);
    // Width -1 lets XYLayout use the preferred width. This label sits 30 px below the row the
    // following label and buttons use, since they all compute from i - 1 after this increment.
    jp.add(san_mix, new XYConstraints(300, 11 + i++ * 33 + 30, -1, 24));

    san_mix_mohasebe.setBorder(new LineBorder(Color.black));
    san_mix_mohasebe.setText("\u00a0" + "سند محاسباتی = " + tsanad_mix_mohasebat + " ");
    san_mix_mohasebe.setForeground(Color.black);
    san_mix_mohasebe.setFont(pub_var.farsi20);
    jp.add(san_mix_mohasebe, new XYConstraints(300, 11 + (i - 1) * 33, -1, 24));

 

    issu_sanad_mohasebat.setForeground(Color.black);
    issu_sanad_mohasebat.setFont(pub_var.farsi21);
    jp.add(issu_sanad_mohasebat, new XYConstraints(20, 11 + (i - 1) * 33, -1, 24));

       
    issu_sanad_ziyan.setForeground(Color.black);
    issu_sanad_ziyan.setFont(pub_var.farsi21);
    jp.add(issu_sanad_ziyan, new XYConstraints(20, 11 + (i - 1) * 33+30, -1, 24));

 
    // The wait dialog must be gone before setVisible on the modal dialog, which blocks until that
    // dialog is closed.
    jde_lp.dispose();


    String vaz_tar = "";
    if (pub_var.noe_tarkhis == 0){
      vaz_tar = "Tarkhis = Avalin Pardakht";
    }
    else{
      vaz_tar = "Tarkhis = Rase Pardakht";
    }

    // The title shows purchases with VAT, minus |a18|, and their difference.
    JDialog jd = new JDialog(this, vaz_tar +"        kharid = "  + pub_var.remove_ashar(nf.format(kharid_plus_arzesh_kharid)) +
        "  -  "  + pub_var.remove_ashar(nf.format(a18.abs()))+ "   -->  "  + pub_var.remove_ashar(nf.format(kharid_plus_arzesh_kharid.add(a18.abs().negate())))
              + "                     "+"Ras kharid = " + date_rase_kharid
                  +"         Ras Forosh = " + date_rase_forosh + "         roz = " + roze
                  , true);
    jd.setLayout(new BorderLayout());
    jd.getContentPane().add(jp);

    // The dialog takes the full width and 94% of the height of pub_var.Scr_Size.
    jd.setSize(pub_var.Scr_Size.width * 100 / 100, pub_var.Scr_Size.height * 94 / 100);
    jd.setLocation(0, 1);
    jd.setVisible(true);
    // This runs only after the modal dialog has been closed.
    jd.requestFocus();


  }

}
