package first;
import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;
import date_tools.please_wait;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Toolkit;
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
 * Dialog that turns the a-fields and the pub_var percentages into a two-column cost and profit
 * sheet. The result is shown in a separate modal dialog built in show_javab. The a-fields are
 * reassigned on every call.
 */
public class kharid_kha_old extends JDialog {

    /**
     * Default-locale format: grouping is on, at most three fraction digits are kept, and rounding
     * is half-even. Displayed amounts can therefore differ slightly from the BigDecimal values
     * behind them.
     */
    NumberFormat nf=NumberFormat.getInstance();
    int tsanad_mix=0;
    BigDecimal khadamate_bade_forosh=BigDecimal.ZERO;
    BigDecimal a1=BigDecimal.ZERO;
    BigDecimal a2=BigDecimal.ZERO;
    BigDecimal a3=BigDecimal.ZERO;
    BigDecimal a4=BigDecimal.ZERO;
    BigDecimal a5=BigDecimal.ZERO;
    BigDecimal a6=BigDecimal.ZERO;
    BigDecimal a7=BigDecimal.ZERO;
    BigDecimal a8=BigDecimal.ZERO;
    BigDecimal a9=BigDecimal.ZERO;
    BigDecimal a10=BigDecimal.ZERO;
    BigDecimal a11=BigDecimal.ZERO;
    BigDecimal a12=BigDecimal.ZERO;
    BigDecimal a13=BigDecimal.ZERO;
    BigDecimal a14=BigDecimal.ZERO;
    BigDecimal a15=BigDecimal.ZERO;
    BigDecimal a16=BigDecimal.ZERO;
    BigDecimal a18=BigDecimal.ZERO;
    BigDecimal a19=BigDecimal.ZERO;
    BigDecimal a20=BigDecimal.ZERO;
    BigDecimal a21=BigDecimal.ZERO;
    BigDecimal a22=BigDecimal.ZERO;
    BigDecimal a35=BigDecimal.ZERO;
    /**
     * The code text is captured once, when the field is initialised. Later changes to
     * pub_var.kala_varedat do not reach this label.
     */
    JLabel vgood_cod=new JLabel(pub_var.kala_varedat.trim());
    JLabel txt_meghdar=new JLabel(" ");
    JLabel txt_vahed=new JLabel(" ");
    BigDecimal kharid_big=BigDecimal.ZERO;
    BigDecimal pardakht_ghanoni=BigDecimal.ZERO;
    JButton jtf_1=new JButton(""),jtf_2=new JButton(""),jtf_3=new JButton("");
    JButton jtf_4=new JButton(""),jtf_5=new JButton(""),jtf_6=new JButton("");
    JButton jtf_7=new JButton(""),jtf_8=new JButton(""),jtf_9=new JButton("");
    JButton jtf_10=new JButton(""),jtf_11=new JButton(""),jtf_12=new JButton("");
    JButton jtf_13=new JButton(""),jtf_14=new JButton(""),jtf_15=new JButton("");
    JButton jtf_16=new JButton(""),jtf_17=new JButton(""),jtf_18=new JButton("");
    JButton jtf_19=new JButton(""),jtf_20=new JButton(""),jtf_21=new JButton("");
    JButton jtf_22=new JButton(""),jtf_23=new JButton(""),jtf_24=new JButton("");
    JButton jtf_25=new JButton(""),jtf_26=new JButton(""),jtf_27=new JButton("");
    JButton jtf_28=new JButton(""),jtf_29=new JButton(""),jtf_30=new JButton("");
    JButton jtf_31=new JButton(""),jtf_32=new JButton(""),jtf_33=new JButton("");
    JButton jtf_34=new JButton(""),jtf_35=new JButton(""),jtf_36=new JButton("");
    JButton jtf_ghabel_forosh=new JButton(""),jtf_jam_for_va_avarez=new JButton("");
    JButton jtf_jam_khar=new JButton(""),jtf_par_ghanon=new JButton("");
    JButton jtf_sod_ziyan_n=new JButton(""),jtf_sod_ziyan_nx=new JButton(""),jtf_sod_ziyan_v=new JButton("");
    JButton jtf_sod_ziyan_kol=new JButton("");
    JButton jtf_amalkard=new JButton("");
    JButton jtf_sod_n=new JButton("");
    JButton jtf_goroh=new JButton(""),jtf_moaven=new JButton(""),jtf_saham=new JButton("");
    JButton jtf_fi_forosh=new JButton("");
    JButton jtf_komision=new JButton("");
    JLabel san_mix=new JLabel("");

    JButton chap=new JButton("چاپ  Print");
    JButton issu_sanad=new JButton("\u00a0\u00a0صدور سند \u00a0\u00a0",new ImageIcon(pub_var.source_path+"/images/save.png"));
    JLabel jlb_amalkard=new JLabel(""),jlb_1=new JLabel(""),jlb_2=new JLabel("");
    JLabel jlb_3=new JLabel(""),jlb_4=new JLabel(""),jlb_5=new JLabel("");

    /**
     * noe==1 turns on the a14 charge; any other value sets it to zero. padd is appended to most
     * label texts. Steps run in dependency order: a14, a15, amal and kharid_big must exist before
     * ghabel_forosh, and a4, a5, a16 and a21 must exist before jtf_36 and sod_or_ziane.
     */
    private void show_javab(String padd,int noe) {
        int x;
        int y;
        JPanel jp;
        // Painting through getGraphics() draws the wait window at once. If this runs on the event
        // thread, a queued repaint would not run until the method returns.
        jde_lp=new please_wait(null,"لطفا صبر کنید",false,1);
        jde_lp.setVisible(true);
        jde_lp.update(jde_lp.getGraphics());
        // Quantity used only as the divisor of the unit price.
        BigDecimal ted_kol=new BigDecimal(pub_var.remove_kama(pub_var.remove_ashar(txt_meghdar.getText().trim())));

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

        
        x = Toolkit.getDefaultToolkit().getScreenSize().width;
        y = Toolkit.getDefaultToolkit().getScreenSize().height;
        jp = new JPanel();
        jp.setLayout(new XYLayout(x, y));
        // The shared ToolTipManager is global, so the zero delay applies to every component in the
        // application, not only this dialog.
        ToolTipManager.sharedInstance().setEnabled(true);
        ToolTipManager.sharedInstance().setInitialDelay(0);
        set_tool_tip();
        jlb_3.setText("هزینه ثبت سفارش" + "  " + padd);
        jlb_10.setText("بیمه باربری" + "  " + padd);
        jlb_1.setText("هزینه خرید ارز بهمراه کارمزد بانکی" + "  " + padd);
        jlb_11.setText("هزینه بازرسی" + "  " + padd);
        jlb_13.setText("هزینه ارسال کالا به استاندارد" + "  " + padd);
        jlb_2.setText("هزینه ترخیص" + "  " + padd);
        jlb_12.setText("هزینه حمل کالا و خرج انبار" + "  " + padd);
        jlb_18.setText("بدهی ارزی بابت کارمزد انتقال ارز" + "  " + padd);
        lbl_jam_khar.setText("جمع خرید" + "  " + padd);
        lbl_par_ghanon.setText("جمع خرید قانونی" + "  " + padd);
        jlb_14.setText(get_darsad(pub_var.dar_khadamat) + "\u00a0% " + "خدمات پس از فروش" + "  " + padd);
        jlb_15.setText(get_darsad(pub_var.dar_sod_mosharekat) + "\u00a0% " + "سود مشارکت سرمایه گذار");
        jlb_amalkard.setText(get_darsad(pub_var.dar_sod_amal) + "\u00a0% " + "سود عملکرد" + "  " + padd);
        lbl_ghabel_forosh.setText("جمع مبلغ قابل فروش" + "  " + padd);
        jlb_7.setText("ارزش افزوده خرید" + "  " + padd);
        jlb_35.setText("فروش" + "  " + padd);
        jlb_6.setText("\u00a0%9ارزش افزوده " + " فروش  " + padd);
        lbl_jam_for_va_avarez.setText("جمع فروش " + " + " + " ارزش افزوده  " + padd);
        lbl_sod_ziyan_n.setText("تفاوت قیمت قابل فروش و فروش واقعی  " + padd);
        lbl_sod_ziyan_nx.setText("تفاوت قیمت قابل فروش و فروش واقعی  " + padd);


        jtf_1.setText(pub_var.remove_ashar(nf.format(a1)));
        jtf_2.setText(pub_var.remove_ashar(nf.format(a2)));
        jtf_3.setText(pub_var.remove_ashar(nf.format(a3)));
        jtf_6.setText(pub_var.remove_ashar(nf.format(a6)));
        jtf_7.setText(pub_var.remove_ashar(nf.format(a7)));
        jtf_9.setText(pub_var.remove_ashar(nf.format(a9)));
        jtf_10.setText(pub_var.remove_ashar(nf.format(a10)));
        jtf_11.setText(pub_var.remove_ashar(nf.format(a11)));
        jtf_12.setText(pub_var.remove_ashar(nf.format(a12)));
        jtf_13.setText(pub_var.remove_ashar(nf.format(a13)));
        jtf_18.setText(pub_var.remove_ashar(nf.format(a18)));
        jtf_19.setText(pub_var.remove_ashar(nf.format(a19)));
        if(noe==1)
        {


            // a14 = (a1 + a18) * dar_khadamat / 100. Example: a1=1,000,000, a18=200,000,
            // dar_khadamat=2 gives 24,000. Division by 100 always terminates, so the plain
            // BigDecimal divide cannot throw here.
            khadamate_bade_forosh=a1.add(a18);
            // The percentage goes through a String so BigDecimal gets its decimal text, not a
            // binary expansion.
            khadamate_bade_forosh=khadamate_bade_forosh.multiply(new BigDecimal(("" + pub_var.dar_khadamat).trim()));
            khadamate_bade_forosh=khadamate_bade_forosh.divide(new BigDecimal(100));
            a14= khadamate_bade_forosh;

        }else{
            a14 = BigDecimal.ZERO;
        }

        jtf_14.setText(pub_var.remove_ashar(nf.format(a14)));

        jde_lp.update(jde_lp.getGraphics());

        // With dar_komision zero, a15 comes from get_1_5_darsad(), or is zero when
        // dar_sod_mosharekat is zero. Otherwise a15 = (|a1|+|a3|+|a10|) * dar_sod_mosharekat /
        // 100. Example: 500,000 total at 3 gives 15,000.
        if (pub_var.dar_komision==0)
        {
            if (pub_var.dar_sod_mosharekat==0)
                a15=BigDecimal.ZERO;
            else
                a15= get_1_5_darsad();
        }else{
            a15= a1.abs().add(a3.abs()).add(a10.abs());
            a15=a15.multiply(new BigDecimal(pub_var.dar_sod_mosharekat+""));
            a15=a15.divide(new BigDecimal(100));
        }

        BigDecimal amal=BigDecimal.ZERO;
        // Unlike a14, amal is computed for every noe. Example: (1,000,000 + 200,000) at 5 gives
        // 60,000.
        amal=a1.add(a18).multiply(new BigDecimal((pub_var.dar_sod_amal+"").trim()));
        amal=amal.divide(new BigDecimal(100));
        jtf_amalkard.setText(pub_var.remove_ashar(nf.format(amal)));


        // Only absolute values are summed, so the sign of any input is ignored in kharid_big.
        kharid_big=(a3.abs()).add(a10.abs()).add(a1.abs()).add(a11.abs()).add(a13.abs()).add(a2.abs()).add(a12.abs()).add(a18.abs()).abs();

        jtf_jam_khar.setText(pub_var.remove_ashar(nf.format(kharid_big)));

        // a7 is added with its sign, unlike the terms of kharid_big.
        pardakht_ghanoni=kharid_big.add(a7);

        jtf_par_ghanon.setText(pub_var.remove_ashar(nf.format(pardakht_ghanoni)));


                a35=a35;

        jtf_35.setText(pub_var.remove_ashar(nf.format(a35.abs())));
        // ghabel_forosh adds the signed a15, a14 and amal to kharid_big.
        BigDecimal ghabel_forosh=kharid_big.add(a15).add(a14).add(amal);
        jtf_ghabel_forosh.setText(pub_var.remove_ashar(nf.format(ghabel_forosh)));
        jtf_6.setText(pub_var.remove_ashar(nf.format(a6.abs())));
        jtf_jam_for_va_avarez.setText(pub_var.remove_ashar(nf.format((a6.add(a35).abs()))));

        // a22 = (|kharid_big| + |a6|) * dar_komision / 100. It is zero when dar_komision is zero.
        a22=kharid_big.abs().add(a6.abs());
        a22=a22.multiply(new BigDecimal(pub_var.dar_komision+""));
        a22=a22.divide(new BigDecimal(100));

        jtf_komision.setText(pub_var.remove_ashar(nf.format(a22)));
        // tafazole = |a35| - |ghabel_forosh|. Example: a35=1,000 and ghabel_forosh=1,200 give
        // -200. The fields show 200; the sign lives only in the colour and the label.
        BigDecimal tafazole_ghabel_forosh_va_forosh=a35.abs().add(ghabel_forosh.abs().negate());
        jtf_sod_ziyan_n.setText(pub_var.remove_ashar(nf.format(tafazole_ghabel_forosh_va_forosh.abs())));
        jtf_sod_ziyan_nx.setText(pub_var.remove_ashar(nf.format(tafazole_ghabel_forosh_va_forosh.abs())));

        String noe_pad="(سود)";
        // Zero counts as profit here (green). The signed value is kept for sod_kol below.
        if (tafazole_ghabel_forosh_va_forosh.signum()<0)
        {
                jtf_sod_ziyan_n.setBackground(Color.red);
                jtf_sod_ziyan_nx.setBackground(Color.red);
                noe_pad="(زیان)";
                lbl_sod_ziyan_n.setText("تفاوت قیمت قابل فروش و فروش واقعی  " + noe_pad);
                lbl_sod_ziyan_nx.setText("تفاوت قیمت قابل فروش و فروش واقعی  " + noe_pad);
                tafazole_ghabel_forosh_va_forosh=tafazole_ghabel_forosh_va_forosh.abs().negate();
        }
        else
        {
                jtf_sod_ziyan_n.setBackground(Color.green);
                jtf_sod_ziyan_nx.setBackground(Color.green);
                noe_pad="(سود)";
                lbl_sod_ziyan_n.setText("تفاوت قیمت قابل فروش و فروش واقعی  " + noe_pad);
                lbl_sod_ziyan_nx.setText("تفاوت قیمت قابل فروش و فروش واقعی  " + noe_pad);
                tafazole_ghabel_forosh_va_forosh=tafazole_ghabel_forosh_va_forosh.abs();
        }

            // sod_n = |a14| + |a15| + |amal|.
            BigDecimal sod_n=a14.abs().add(a15.abs()).add(amal.abs()).abs();
            jtf_sod_n.setText(pub_var.remove_ashar(nf.format(sod_n)));

            // This is float arithmetic. Float keeps about seven significant digits, so large
            // totals are rounded in the unit price. A zero quantity gives Infinity or NaN here
            // rather than an exception.
            jtf_fi_forosh.setText(pub_var.remove_ashar(nf.format((float) (ghabel_forosh.floatValue() / ted_kol.floatValue()) )));

        // intValue() truncates, so an a15 below 1 in magnitude also closes the wait window at this
        // point.
        if (a15.intValue()==0)
            jde_lp.dispose();
        else
            jde_lp.update(jde_lp.getGraphics());

        jtf_jam_khar.setForeground(Color.white);
        jtf_jam_khar.setBackground(Color.blue);

        jtf_par_ghanon.setForeground(Color.white);
        jtf_par_ghanon.setBackground(Color.blue);

        jtf_ghabel_forosh.setForeground(Color.black);
        jtf_jam_for_va_avarez.setForeground(Color.black);
        jtf_sod_ziyan_n.setForeground(Color.black);
        jtf_sod_ziyan_nx.setForeground(Color.white);

        jtf_ghabel_forosh.setBackground(new java.awt.Color(255, 255, 0));
        jtf_35.setBackground(new java.awt.Color(255, 255, 0));
        jtf_14.setBackground(Color.GREEN);
        float a35f;
        a35f=a35.abs().floatValue();
        jtf_sod_n.setBackground(Color.green);
        jtf_amalkard.setBackground(Color.green);
        jtf_15.setBackground(Color.green);

        // Right column: x is offset by disp, and rows sit 33 px apart starting at y=10. After the
        // 19 rows (i=0..18), chap lands at 15+19*33=642.
        int i=0,disp=650;
        jp.add(jtf_3, new XYConstraints(disp+20,10+i*33, 220, 30));
        jp.add(jlb_3, new XYConstraints(disp+300,10+i*33, 350, 30));i++;
        jp.add(jtf_10, new XYConstraints(disp+20,10+i*33, 220, 30));
        jp.add(jlb_10, new XYConstraints(disp+300,10+i*33, 350, 30));i++;
        jp.add(jtf_1, new XYConstraints(disp+20,10+i*33, 220, 30));
        jp.add(jlb_1, new XYConstraints(disp+300,10+i*33, 350, 30));i++;
        jp.add(jtf_11, new XYConstraints(disp+20,10+i*33, 220, 30));
        jp.add(jlb_11, new XYConstraints(disp+300,10+i*33, 350, 30));i++;
        jp.add(jtf_13, new XYConstraints(disp+20,10+i*33, 220, 30));
        jp.add(jlb_13, new XYConstraints(disp+300,10+i*33, 350, 30));i++;
        jp.add(jtf_2, new XYConstraints(disp+20,10+i*33, 220, 30));
        jp.add(jlb_2, new XYConstraints(disp+300,10+i*33, 350, 30));i++;
        jp.add(jtf_12, new XYConstraints(disp+20,10+i*33, 220, 30));
        jp.add(jlb_12, new XYConstraints(disp+300,10+i*33, 350, 30));i++;
        jp.add(jtf_18, new XYConstraints(disp+20,10+i*33, 220, 30));
        jp.add(jlb_18, new XYConstraints(disp+300,10+i*33, 350, 30));i++;
        jp.add(jtf_jam_khar, new XYConstraints(disp+20,10+i*33, 220, 30));
        jp.add(lbl_jam_khar, new XYConstraints(disp+300,10+i*33, 350, 30));i++;
        jp.add(jtf_14, new XYConstraints(disp+20,10+i*33, 220, 30));
        jp.add(jlb_14, new XYConstraints(disp+300,10+i*33, 350, 30));i++;
        jp.add(jtf_15, new XYConstraints(disp+20,10+i*33, 220, 30));
        jp.add(jlb_15, new XYConstraints(disp+300,10+i*33, 350, 30));i++;
        jp.add(jtf_amalkard, new XYConstraints(disp+20,10+i*33, 220, 30));
        jp.add(jlb_amalkard, new XYConstraints(disp+300,10+i*33, 350, 30));i++;
        jp.add(jtf_ghabel_forosh, new XYConstraints(disp+20,10+i*33, 220, 30));
        jp.add(lbl_ghabel_forosh, new XYConstraints(disp+300,10+i*33, 350, 30));i++;
        jp.add(jtf_7, new XYConstraints(disp+20,10+i*33,220,30));
        jp.add(jlb_7, new XYConstraints(disp+300,10+i*33,350,30));i++;
        jp.add(jtf_par_ghanon, new XYConstraints(disp+20,10+i*33, 220, 30));
        jp.add(lbl_par_ghanon, new XYConstraints(disp+300,10+i*33, 350, 30));i++;
        jp.add(jtf_35, new XYConstraints(disp+20,10+i*33, 220, 30));
        jp.add(jlb_35, new XYConstraints(disp+300,10+i*33, 350, 30));i++;
        jp.add(jtf_6, new XYConstraints(disp+20,10+i*33, 220, 30));
        jp.add(jlb_6, new XYConstraints(disp+300,10+i*33, 350, 30));i++;
        jp.add(jtf_jam_for_va_avarez, new XYConstraints(disp+20,10+i*33, 220, 30));
        jp.add(lbl_jam_for_va_avarez, new XYConstraints(disp+300,10+i*33, 350, 30));i++;
        jp.add(jtf_sod_ziyan_n, new XYConstraints(disp+20,12+i*33, 220, 30));
        jp.add(lbl_sod_ziyan_n, new XYConstraints(disp+300,12+i*33, 350, 30));i++;
        chap.setBackground(Color.GRAY);
        chap.setForeground(Color.white);
        chap.setFont(pub_var.farsi21);
        jp.add(chap, new XYConstraints(disp+20,15+i*33, 220, 30));
            jtf_8.setText(pub_var.remove_ashar(nf.format(a8)));
            jtf_15.setText(pub_var.remove_ashar(nf.format(a15)));
            jtf_18.setText(pub_var.remove_ashar(nf.format(a18)));
            jlb_8.setText("تفاوت ارزش افزوده" + "  " + padd);
            jlb_sod_n.setText("سود نا خالص" + padd);
            jlb_16.setText(get_darsad(pub_var.dar_sod_sarmaye) + "\u00a0% " + "سود سرمایه گذار" + "  " + padd);
            jlb_21.setText(get_darsad(pub_var.dar_makharej) + "\u00a0% " + "مخارج شرکت" + "  " + padd);
            lbl_komision.setText(get_darsad(pub_var.dar_komision) + "\u00a0% " + "کمیسیون شرکت " + "  " + padd);
            jlb_5.setText(get_darsad(pub_var.dar_maliyat_motealeg) + "\u00a0% " + "مالیات متعلقه" + "  " + padd);
            jlb_4.setText(get_darsad(pub_var.dar_maliyat_alal) + "\u00a0% " + "علی الحساب مالیات" + "  " + padd);
            jlb_19.setText("هزینه کارپردازی و سایر" + "  " + padd);
            jlb_20.setText(get_darsad(pub_var.dar_khadamat) + "\u00a0% " + "اندوخته خدمات پس از فروش" + "  " + padd);
            jlb_36.setText("جمع" + "  " + padd);
            lbl_sod_ziyan_v.setText("سود و زیان ویژه" + "  " + padd);
            lbl_sod_ziyan_kol.setText("سود و زیان کل" + "   " + padd);
            lbl_goroh.setText(get_darsad(pub_var.dar_goroh_ejra) + "\u00a0% " + " گروه اجرایی " + "  " + padd);
            lbl_moaven.setText(get_darsad(pub_var.dar_moanenat) + "\u00a0% " + " معاونت خرید فروش " + "  " + padd);
            lbl_saham.setText(get_darsad(pub_var.dar_sahamdar) + "\u00a0% " + " سهام داران " + "  " + padd);
            lbl_fi_forosh.setText("فی فروش  1  " + txt_vahed.getText().trim());

            // a8 = |a6| - |a7|; it can be negative.
            a8=a6.abs().add((a7.abs().negate()));
            jtf_8.setText(pub_var.remove_ashar(nf.format(a8)));

            // a16 must be set before jtf_36 and sod_or_ziane use it.
            a16 = calcul_sod16(a16);

            jtf_16.setText(pub_var.remove_ashar(nf.format(a16)));

            if (a15.intValue()==0)
                jde_lp.dispose();
            else
                jde_lp.update(jde_lp.getGraphics());

                // a21 = (|a6| + |a35|) * dar_makharej / 100.
                a21 = a6.abs().add(a35.abs());
                BigDecimal temp = a21.multiply(new BigDecimal(pub_var.dar_makharej + ""));
                temp = temp.divide(new BigDecimal(100));
                a21 = temp;
                jtf_21.setText(pub_var.remove_ashar(nf.format(a21)));

            // At most one of a4 and a5 is nonzero. Every branch assigns both, so no value from an
            // earlier call survives.
            if (pub_var.dar_komision!=0){
                a5=BigDecimal.ZERO;
                jtf_5.setText(pub_var.remove_ashar(nf.format(a5)));
                BigDecimal ta4= (kharid_big.abs().add(a6.abs()));
                ta4 = ta4.multiply(new BigDecimal(pub_var.dar_maliyat_alal + ""));
                ta4 = ta4.divide(new BigDecimal(100));
                a4=ta4;
                jtf_4.setText(pub_var.remove_ashar(nf.format(ta4)));
            } else {

            // Here |a35| is below |kharid_big|. Equal values take the else branch, where a5 = 0 *
            // dar_maliyat_motealeg / 100 = 0.
            if (( a35.abs().add( kharid_big.abs().negate())).signum()<0)
            {
                a5=BigDecimal.ZERO;
                jtf_5.setText(pub_var.remove_ashar(nf.format(a5)));
                BigDecimal ta4= ( a6.abs().add(a35.abs()) ) ;
                ta4 = ta4.multiply(new BigDecimal(pub_var.dar_maliyat_alal + ""));
                ta4 = ta4.divide(new BigDecimal(100));
                a4=ta4;
                jtf_4.setText(pub_var.remove_ashar(nf.format(ta4)));
            }else{
                // a5 = (|a35| - |kharid_big|) * dar_maliyat_motealeg / 100. Example: 1,500,000 -
                // 1,000,000 at 10 gives 50,000.
                BigDecimal ts= ( a35.abs().add( kharid_big.abs().negate()  ) ) ;
                ts = ts.multiply(new BigDecimal(pub_var.dar_maliyat_motealeg + ""));
                ts = ts.divide(new BigDecimal(100));
                a5=ts;
                jtf_5.setText(pub_var.remove_ashar(nf.format(ts.abs())));
                a4=BigDecimal.ZERO;
                jtf_4.setText(pub_var.remove_ashar(nf.format(BigDecimal.ZERO)));
            }


            }

            // a20 equals a14. Because a14 is also part of sod_n, the two cancel in sod_or_ziane.
            a20=a14;
            // jtf_36 is the sum of the same deduction terms that sod_or_ziane subtracts.
            jtf_36.setText(pub_var.remove_ashar(nf.format((a16.abs().add(a21.abs()).add(a5.abs()).add(a4.abs()).add(a20.abs()) .add(a19.abs()).add(a22.abs())).abs()) ));
            jtf_20.setText(pub_var.remove_ashar(nf.format(a14)));

            // sod_or_ziane = sod_n minus the sum of |a16|, |a21|, |a22|, |a5|, |a4|, |a20| and
            // |a19|.
            BigDecimal sod_or_ziane=sod_n.abs().add(a16.abs().add(a21.abs()).add(a22.abs()).add(a5.abs()).add(a4.abs()).add(a20.abs()).add(a19.abs()).negate());

            jtf_sod_ziyan_v.setText(pub_var.remove_ashar(nf.format(sod_or_ziane.abs())));
            BigDecimal sod_kol;
            sod_kol=tafazole_ghabel_forosh_va_forosh.add(sod_or_ziane);
            jtf_sod_ziyan_kol.setText(pub_var.remove_ashar(nf.format(sod_kol)));

            // Unlike the check above, zero is shown red here: only a positive sod_kol turns green.
            if (sod_kol.signum()>0)
            {
                jtf_sod_ziyan_kol.setForeground(Color.white);
                jtf_sod_ziyan_kol.setBackground(Color.green.darker());
            }else{
                jtf_sod_ziyan_kol.setForeground(Color.white);
                jtf_sod_ziyan_kol.setBackground(Color.red);
            }

            String paddd="(سود)";
            // The sign is read back from the formatted texts of jtf_sod_n and jtf_36, not from
            // sod_or_ziane. Both come from the same terms, so they agree except where formatting
            // drops digits.
            if ((new BigDecimal(pub_var.remove_kama(jtf_sod_n.getText())).add(new BigDecimal(pub_var.remove_kama(jtf_36.getText())).negate())).signum()>0)
            {
                jtf_sod_ziyan_v.setForeground(Color.white);
                jtf_sod_ziyan_v.setBackground(Color.green.darker());
                paddd="(سود)";
                lbl_sod_ziyan_v.setText("سود و زیان ویژه  "+paddd);
            }else{
                jtf_sod_ziyan_v.setForeground(Color.white);
                jtf_sod_ziyan_v.setBackground(Color.red);
                paddd="(زیان)";
                lbl_sod_ziyan_v.setText("سود و زیان ویژه  "+paddd);
            }

        // kol_mab holds the same sum as sod_kol. When it is negative, the three shares below are
        // negative as well.
        BigDecimal kol_mab=sod_or_ziane.add(tafazole_ghabel_forosh_va_forosh);
        // Each percentage is divided as a float and passed to BigDecimal as text. Example: 30 /
        // 100.0F prints as "0.3", giving kol_mab * 0.3.
        jtf_goroh.setText(pub_var.remove_ashar(nf.format(kol_mab.multiply(new BigDecimal(pub_var.dar_goroh_ejra / 100.0F + "")))));
        jtf_moaven.setText(pub_var.remove_ashar(nf.format(kol_mab.multiply(new BigDecimal(pub_var.dar_moanenat / 100.0F + "")))));
        jtf_saham.setText(pub_var.remove_ashar(nf.format(kol_mab.multiply(new BigDecimal(pub_var.dar_sahamdar / 100.0F + "")))));
        
        jtf_goroh.setBackground(Color.pink);
        jtf_moaven.setBackground(Color.pink);
        jtf_saham.setBackground(Color.pink);

            String esm;
            esm=pub_var.substr(vgood_cod.getText(), 1,10)+"0   "  ;
            esm=cp.cod_to_name(esm);
            JButton n_t=new JButton(pub_var.moin_nam);
            n_t.setFont(pub_var.times_plain20);
            // Exactly three clicks open the dialog; a fourth click in the same run does not reopen
            // it.
            n_t.addMouseListener(new java.awt.event.MouseAdapter() {
                public void mouseClicked(java.awt.event.MouseEvent e) {
                    if (e.getClickCount()==3)
                    {
                        Administerd ed=new Administerd(null,"",true);
                        // The static login_mode is set after construction, so the constructor does
                        // not see the new value. show() blocks because the dialog is modal, so
                        // ed.good is read only after the dialog closes.
                        Administerd.login_mode=false;
                        ed.pack();
                        ed.show();
                        if (ed.good)
                        {
                            istvrp.setText(pub_var.moin_nam);
                            istvlp.setText(pub_var.moin_nam);
                        }
                    }
                }
            });

            jp.add(n_t, new XYConstraints(20, 5, 450, 30));
            // Left column: rows are 35 px apart and x starts at 20. Jumping from i=1 to i=3 leaves
            // one empty row.
            i=1;
            jp.add(jtf_8, new XYConstraints(20, 10+i*35, 220, 30));
            jp.add(jlb_8, new XYConstraints(300, 10+i*35, 350, 30));i++;
            i=3;
            jp.add(jtf_sod_n, new XYConstraints(20, 10+i*35, 220, 30));
            jp.add(jlb_sod_n, new XYConstraints(300, 10+i*35, 350, 30));i++;
            jp.add(jtf_16, new XYConstraints(20, 10+i*35, 220, 30));
            jp.add(jlb_16, new XYConstraints(300, 10+i*35, 350, 30));i++;
            jp.add(jtf_21, new XYConstraints(20, 10+i*35, 220, 30));
            jp.add(jlb_21, new XYConstraints(300, 10+i*35, 350, 30));i++;
            jp.add(jtf_komision, new XYConstraints(20, 10+i*35, 220, 30));
            jp.add(lbl_komision, new XYConstraints(300, 10+i*35, 350, 30));i++;
            jp.add(jtf_5, new XYConstraints(20, 10+i*35, 220, 30));
            jp.add(jlb_5, new XYConstraints(300, 10+i*35, 350, 30));i++;
            jp.add(jtf_4, new XYConstraints(20, 10+i*35, 220, 30));
            jp.add(jlb_4, new XYConstraints(300, 10+i*35, 350, 30));i++;
            jp.add(jtf_19, new XYConstraints(20, 10+i*35, 220, 30));
            jp.add(jlb_19, new XYConstraints(300, 10+i*35, 350, 30));i++;
            jp.add(jtf_20, new XYConstraints(20, 10+i*35, 220, 30));
            jp.add(jlb_20, new XYConstraints(300, 10+i*35, 350, 30));i++;
            jp.add(jtf_36, new XYConstraints(20, 10+i*35, 220, 30));
            jp.add(jlb_36, new XYConstraints(300, 10+i*35, 350, 30));i++;
            jp.add(jtf_sod_ziyan_v, new XYConstraints(20, 10+i*35, 220, 30));
            jp.add(lbl_sod_ziyan_v, new XYConstraints(300, 10+i*35, 350, 30));i++;
            jp.add(jtf_sod_ziyan_nx, new XYConstraints(20, 10+i*35, 220, 30));
            jp.add(lbl_sod_ziyan_nx, new XYConstraints(300, 10+i*35, 350, 30));i++;
            jp.add(jtf_sod_ziyan_kol, new XYConstraints(20, 10+i*35, 220, 30));
            jp.add(lbl_sod_ziyan_kol, new XYConstraints(300, 10+i*35, 350, 30));i++;
            jp.add(jtf_goroh, new XYConstraints(20, 10+i*35, 220, 30));
            jp.add(lbl_goroh, new XYConstraints(300, 10+i*35, 350, 30));i++;
            jp.add(jtf_moaven, new XYConstraints(20, 10+i*35, 220, 30));
            jp.add(lbl_moaven, new XYConstraints(300, 10+i*35, 350, 30));i++;
            jp.add(jtf_saham, new XYConstraints(20, 10+i*35, 220, 30));
            jp.add(lbl_saham, new XYConstraints(300, 10+i*35, 350, 30));i++;
            
            
            // i becomes 19 here and the y formula switches to 33 px spacing. 11+19*33=638 sits 3
            // px under the last row (10+17*35=605, 30 high). Using 35 here would open a gap.
            i++; 
            
            san_mix.setBorder(new LineBorder(Color.black));
            san_mix.setText("\u00a0سند سود و زیان  = "+tsanad_mix+" ");
            san_mix.setForeground(Color.black);
            san_mix.setFont(pub_var.farsi20);
            jp.add(san_mix, new XYConstraints(300, 11+i*33, -1, 30));
            
            
            issu_sanad.setForeground(Color.black);
            issu_sanad.setFont(pub_var.farsi21);
            jp.add(issu_sanad, new XYConstraints(20, 11+i*33, -1, 35));
            
            // The wait window must be closed before setVisible below, which blocks because jd is
            // modal.
            jde_lp.dispose();
            String vaz_tar="";
            if (pub_var.noe_tarkhis==0)
                vaz_tar="Tarkhis = Avalin Pardakht";
            else
                vaz_tar="Tarkhis = Rase Pardakht";
                // The title shows pardakht_ghanoni, |a18|, and their difference pardakht_ghanoni -
                // |a18|.
                JDialog jd=new JDialog(this,vaz_tar+"        kharid = " +pub_var.remove_ashar(nf.format(pardakht_ghanoni))+"  -  "+pub_var.remove_ashar(nf.format(a18.abs()))+"   -->  "+pub_var.remove_ashar(nf.format(pardakht_ghanoni.add(a18.abs().negate())))+
                     "                     Ras kharid = "+date_rase_kharid+
                     "         Ras Forosh = "+date_rase_forosh+
                     "         roz = "+roze
                     , true);

            jd.setLayout(new BorderLayout());
            jd.getContentPane().add(jp);
            // The dialog spans the full width and 94% of the height stored in pub_var.Scr_Size.
            jd.setSize( pub_var.Scr_Size.width*100/100,  pub_var.Scr_Size.height*94/100 );
            jd.setLocation(0,1);
            jd.setVisible(true);
            jd.requestFocus();
    }

}
