/*
 * Builds the main window: a menu bar of ten menus whose items either open modal dialogs or run
 * database work directly. jbInit fills the menu bar, wires every listener and lays out the panels.
 * It then starts the session by connecting to the server, letting the user pick a file, and
 * reading that file's parameters, today's date and the stored background picture. Listeners and
 * dialogs pass values through static fields of pub_var (rcvd, wrtd, temp_str, temp_int, answer): a
 * listener clears the field, opens a prompt built as modal, and reads the field once setVisible
 * returns. Besides the menus, the class holds helpers that tally sales per ostan, flag stock
 * accounts, rebuild a voucher from invoice rows through end_sabt and issu_sanad, open a
 * spreadsheet file and shrink the window before exiting.
 */
package first;

import com.borland.dx.dataset.ParameterRow;
import com.borland.dx.dataset.Variant;
import com.borland.dx.sql.dataset.QueryDataSet;
import com.borland.dx.sql.dataset.QueryDescriptor;

import date_tools.code_pars;
import date_tools.datef;
import date_tools.def_bongah_list;
import date_tools.def_sanad_fact_check_no;
import date_tools.get_2_date;
import date_tools.get_code;
import date_tools.get_code_date;
import date_tools.get_sanadno;
import date_tools.get_string;
import date_tools.peigam;
import date_tools.please_wait;
import date_tools.shomare_san;

import java.awt.BorderLayout;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.ComponentOrientation;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.text.NumberFormat;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

import teltevia.sanad;

import variables.pub_var;

// Main frame: the menu bar, its menus and their menu items.
public class frame1 extends JFrame {
    /**
     * Holds the same object as this for the frame's whole life, so code inside anonymous
     * listeners, where this is the listener, can still reach the frame.
     * Holds the frame itself, so it can be passed as the parent component of dialogs.
     */
    JFrame inee=this;
    KeyEvent ke;

    int i=0;
    /**
     * Set by the def7 items from the first four characters of the chosen import parameter and
     * passed to varedat; it keeps the last value chosen.
     */
    int var_tkol=0;
    /**
     * Full path of the background picture, read from and written to the IMAGE_NAME column of the
     * first shomareh row; while it is blank, paint draws the default logo instead.
     */
    String imgx="";

    int jmb_last_state=1;

    /**
     * Receives the ten top menus in jbInit and is given the keyboard focus whenever the window is
     * activated.
     */
    JMenuBar jmb= new JMenuBar();
    JMenu def=new JMenu("  تعاریف  ");
    JMenu asn=new JMenu("  اسناد  ");
    JMenu daf=new JMenu("  دفاتر  ");
    JMenu goz=new JMenu("  ترازها ");
    JMenu emk=new JMenu("  امکانات  ");
    JMenu bar=new JMenu("  چک / برات  ");
    JMenu anb=new JMenu("  انبار  ");
    JMenu per=new JMenu("  پرسنلی  ");
    JMenu zem=new JMenu(" ضمانت نامه ");
    JMenu kho=new JMenu("  خروج از سیستم  ");
	JMenuItem kho1=new JMenuItem("خروج");

    JMenuItem def1=new JMenuItem("انتخاب سال مالی");
    JMenuItem def2=new JMenuItem("تعریف سرفصل حساب");
    JMenuItem def3=new JMenuItem("تعریف پارامترهای سیستم");
    JMenuItem def4=new JMenuItem("تعریف اسامی واحدها");
    JMenuItem def5=new JMenuItem("تعریف اسامی انبارها");

    /**
     * Its items def7_0 to def7_4 each read one import parameter from pub_var, and def7_5 opens the
     * profit report, which needs three of those parameters set.
     */
    JMenu def7=new JMenu("تعریف اسامی کالاهای وارداتی");
    JMenuItem def7_0=new JMenuItem("کالاهای چهار سال گذشته این پرونده");
    JMenuItem def7_1=new JMenuItem("کالاهای سه سال گذشته این پرونده");
    JMenuItem def7_2=new JMenuItem("کالاهای دو سال گذشته این پرونده");
    JMenuItem def7_3=new JMenuItem("کالاهای یک سال گذشته این پرونده");
    JMenuItem def7_4=new JMenuItem("کالاهای سال جاری این پرونده");
    JMenuItem def7_5=new JMenuItem("گزارش سود و زیان کالاهای وارداتی");


    JMenuItem def8=new JMenuItem("مشاهده اکسل موجودی کالا");
    JMenuItem def10=new JMenuItem("تعریف اسامی اشخاص");
    JMenuItem def11=new JMenuItem("مشخصات حسابهای جاری");
    JMenuItem def12=new JMenuItem("تعریف اسامی بانکها");
    JMenuItem def13=new JMenuItem("تعریف اسامی  فال ها");
    JMenuItem def14=new JMenuItem("تعریف اسامی  گروه کالاها");
    JMenu def15=new JMenu("مزرعه");

    JMenuItem def15_1=new JMenuItem(" انواع کالا ");
    JMenuItem def15_2=new JMenuItem(" انواع کشت ");
    JMenuItem def15_3=new JMenuItem(" اسامی چاهها ");
    JMenuItem def15_4=new JMenuItem(" مجریان کشت ");
    JMenuItem def15_5=new JMenuItem("تعریف اجزاء مزرعه");


    JMenuItem asn1=new JMenuItem("صدور / اصلاح سند ");
    JMenuItem asn2=new JMenuItem("   چاپ سند");
    JMenu asn3=new JMenu("  حذف سند/ فاکتور");

    JMenuItem asn3_1=new JMenuItem("حذف سند");
    JMenuItem asn3_2=new JMenuItem("حذف فاکتور خرید داخلی ");
    JMenuItem asn3_3=new JMenuItem("حذف فاکتور فروش ");
    JMenuItem asn3_4=new JMenuItem("حذف فاکتور برگشت از خرید");
    JMenuItem asn3_5=new JMenuItem("حذف فاکتور برگشت از فروش");
    JMenuItem asn3_6=new JMenuItem("حذف فاکتور انتقال");
    JMenuItem asn3_7=new JMenuItem("حذف فاکتور تولید");
    JMenuItem asn3_8=new JMenuItem("حذف تمامی اطلاعات برای سال جدید");
    JMenuItem asn3_9=new JMenuItem("حذف فاکتور خرید خارجی");

    JMenuItem asn4=new JMenuItem(" کپی سند");
    JMenuItem asn5=new JMenuItem("بازنویسی شماره اسناد");
    JMenuItem asn6=new JMenuItem("شماره اسناد غير بالانس");
    JMenuItem asn7=new JMenuItem("شماره اسناد حذف شده");
    JMenuItem asn8=new JMenuItem(" جستجو در اسناد ");

    JMenuItem daf1=new JMenuItem("  دفاتر   کل/ معین/ تفصیلی");
    JMenuItem daf2=new JMenuItem(" نمایش دفتر روزنامه");
    JMenuItem daf3=new JMenuItem("   چاپ  دفتر روزنامه");
    JMenuItem daf4=new JMenuItem("مشاهده خلاصه اسناد");

    JMenu daf5=new JMenu("اسناد روز خلاصه");
    JMenuItem daf5_1=new JMenuItem("ثبت شده ");
    JMenuItem daf5_2=new JMenuItem("تغییر نموده ");
    JMenu daf6=new JMenu("اسناد روز کامل");
    JMenuItem daf6_1=new JMenuItem("ثبت شده ");
    JMenuItem daf6_2=new JMenuItem("تغییر نموده ");

    JMenuItem goz1=new JMenuItem(" مانده حسابها دو ستونی / نمایش و چاپ ");
    JMenuItem goz2=new JMenuItem(" مانده حسابها چهار ستونی / نمایش و چاپ ");

    JMenu goz33=new JMenu(" تراز چهار ستونی  ");
    JMenuItem goz33_1=new JMenuItem("  تراز کل / نمایش و چاپ ");
    JMenuItem goz33_2=new JMenuItem("  تراز معین / نمایش و چاپ ");
    JMenuItem goz33_3=new JMenuItem("  تراز تفصیلی / نمایش و چاپ ");

    JMenu goz3=new JMenu(" سود و زیان / عملکرد ");
    JMenuItem goz3_1=new JMenuItem("انتخاب سرفصلهای مورد نظر");
    JMenuItem goz3_2=new JMenuItem("محاسبه و نمایش و ثبت سند");

    JMenuItem goz4=new JMenuItem(" محاسبه اختتامیه در کلیپ برد ");
    JMenuItem goz5=new JMenuItem(" ثبت سند اختتامیه ");
    JMenuItem goz6=new JMenuItem(" ثبت سند افتتاحیه ");

    JMenuItem emk1=new JMenuItem("سازماندهی فایلها ");
    JMenuItem emk2=new JMenuItem("تعریف رمز ورود");
    JMenuItem emk4=new JMenuItem("اضافه نمودن به في فروش");
    JMenuItem emk5=new JMenuItem("کسر نمودن از في فروش");
    JMenuItem emk6=new JMenuItem("تعريف تعطيلات رسمي");
    JMenuItem emk7=new JMenuItem("Wall عکس زمینه ");
    JMenuItem emk8=new JMenuItem("Wall انتخاب عکس زمینه ");
    JMenuItem emk9=new JMenuItem("خواندن سند از پرونده دیگر");
    JMenuItem emk10=new JMenuItem("تسویه فاکتورهای فروش");
    JMenuItem emk11=new JMenuItem("تیک دفاتر با مانده صفر");
    JMenuItem emk12=new JMenuItem("خواندن چک از پرونده دیگر ");
    JMenuItem emk13=new JMenuItem("بازنویسی اسناد");
    JMenuItem emk14=new JMenuItem("بازنویسی فاکتور فروش");

    JMenu emk15=new JMenu("عملیات خاص ");
    JMenuItem emk15_1=new JMenuItem("انتقال خرید خارجی +  فروش ");
    JMenuItem emk15_2=new JMenuItem("انتقال حساب");
    JMenuItem emk16=new JMenuItem("Re Structure Files ");


    JMenuItem bar1=new JMenuItem(" چکهای دریافتی ");
    JMenuItem bar2=new JMenuItem(" چکهای پرداختی ");

    /**
     * Sub-menus of bar. Each of their items gets a listener built in a loop, and the listeners
     * differ only by the mode number they pass.
     */
    JMenu bar3=new JMenu("صدور سند دریافتی ");
    JMenu bar4=new JMenu("صدور سند پرداختی ");
    /**
     * bar3 items open sabt_sanad_dar in modes 1 to 9 and bar4 items open sabt_sanad_par in modes
     * 1 to 3; the labels are those modes' names.
     */
    JMenuItem bar3_1=new JMenuItem("صندوق");
    JMenuItem bar3_2=new JMenuItem("نزد بانک");
    JMenuItem bar3_3=new JMenuItem("وصول");
    JMenuItem bar3_4=new JMenuItem("برگشت");
    JMenuItem bar3_5=new JMenuItem("مرجوع");
    JMenuItem bar3_6=new JMenuItem("خرج");
    JMenuItem bar3_7=new JMenuItem("برگشت خرج");
    JMenuItem bar3_8=new JMenuItem("وصول نقدی");
    JMenuItem bar3_9=new JMenuItem("حواله");
    JMenuItem bar4_1=new JMenuItem("درجریان پرداخت");
    JMenuItem bar4_2=new JMenuItem("پرداخت شد");
    JMenuItem bar4_3=new JMenuItem("ابطال شد");

    JMenuItem bar5=new JMenuItem("خلاصه وضعيت بانك");
    JMenuItem bar6=new JMenuItem("حالت خاص چک");

    JMenuItem anb1=new JMenuItem("فاکتور فروش ");
    JMenuItem anb2=new JMenuItem("فاکتور برگشت فروش");
    JMenuItem anb20=new JMenuItem("فاکتور خرید");
    JMenuItem anb4=new JMenuItem("فاکتور برگشت خرید");
    JMenuItem anb3=new JMenuItem(" خرید خارجی\u00a0+ Proform ");

    JMenuItem anb5=new JMenuItem("فاکتور انتقال");

  JMenuItem anb6 = new JMenuItem("فاکتور تولید");

 JMenuItem anb44 = new JMenuItem("پیش فاکتور");
  JMenu anb7 = new JMenu("کاردکس ها ");
  JMenuItem anb7_1 = new JMenuItem("کاردکس واسط فروش");

  JMenuItem anb8_1 = new JMenuItem("کاردکس اشخاص / فاکتور");
  JMenuItem anb8_2 = new JMenuItem("کاردکس اشخاص / کالا");
  JMenuItem anb9_1 = new JMenuItem("کاردکس کالا");

  JMenu anb10 = new JMenu(" موجودی ( انبار / کالا )");
  JMenuItem anb10_1 = new JMenuItem("به تفکیک فروش از انتقال");
    JMenuItem anb10_2 = new JMenuItem("گزارش  کلی");

  JMenuItem anb11 = new JMenuItem("مشاهده وضعيت يك انتقال");

  JMenu anb12 = new JMenu("آمار ها ");
 JMenuItem anb12_1 = new JMenuItem("آمار یک انبار");
 JMenuItem anb13_1 = new JMenuItem("آمار تمامی انبارها");
 JMenuItem anb14_1 = new JMenuItem("آمار فروش به استانها");
 JMenuItem anb15_1 = new JMenuItem("آمار فروش کالا");
 JMenuItem anb16_1 = new JMenuItem("موجودی کالا بدون مانده صفر");

  JMenuItem anb13 = new JMenuItem("موجودی کالا / انبار /  کاردکس ");

  JMenuItem anb14 = new JMenuItem("خروجی اکسل خرید");
  JMenuItem anb15 = new JMenuItem("خروجی اکسل  پروفرم");

  JMenuItem per1 = new JMenuItem(" ثبت حضور و غیاب ماهانه افراد  ");
  JMenuItem per2 = new JMenuItem(" صدور سند بستانکاری ماهیانه افراد ");
  JMenuItem per3 = new JMenuItem("  تعریف گروه های کاری  ");
  JMenuItem per4 = new JMenuItem(" صدور فیش حقوقی ");
  JMenuItem per5 = new JMenuItem(" get_coze_kari ");

  JMenuItem zem1 = new JMenuItem("ضمانت نامه");
  JMenuItem zem2 = new JMenuItem("ثبت سند صدور");
  JMenuItem zem3 = new JMenuItem("ثبت سند تمدید");
  JMenuItem zem4 = new JMenuItem("ثبت سند هزینه");
  JMenuItem zem5 = new JMenuItem("ثبت سند جریمه");
  JMenuItem zem6 = new JMenuItem("ثبت سند تسویه");
  JMenuItem zem7 = new JMenuItem("ثبت سند ابطال");




  /**
   * Shows pub_var.date_roz, which is set near the end of jbInit.
   */
  JTextField txt_date = new JTextField();
  JTextField txt_moaref = new JTextField(" J.Sample ( 0900-0000000 )");
  /**
   * Fills the centre of the bottom strip, between the date field and the text field on the right;
   * nothing is added to it in this class.
   */
  JPanel arm_pan = new JPanel(new BorderLayout());

  JPanel main_pan = new JPanel(new BorderLayout());
  /**
   * The 100 pixel horizontal gap of this BorderLayout keeps the date field, arm_pan and the
   * right-hand field apart.
   */
  JPanel sout_pan = new JPanel(new BorderLayout(100, 0));
  /**
   * Fills the centre of main_pan; paint takes this label's bounds as the rectangle over which it
   * stretches the chosen background picture.
   */
  final JLabel matn = new JLabel();

  /**
   * Any exception thrown out of jbInit is shown in a message box, and the frame object is still
   * returned to the caller.
   */
  public frame1() {
    try {
      jbInit();
    }
    catch (Exception ekol) {
      JOptionPane.showMessageDialog(inee,ekol.getMessage());
    }
  }

    /**
     * Builds the menu bar with every menu and item in declaration order (a JMenu item holds its
     * sub-menu), registers the listeners, lays out the panels, then runs the start: the server
     * connection, the file choice that opens the data connection, the parameters, today's date
     * and the background image name.
     */
    private void jbInit() throws Exception {
        // Published before anything else is built, so code outside this class can reach the frame
        // through pub_var during the start-up steps below.
        pub_var.main_frm = this;
        // Each array lists one menu's children in display order. A JMenu inside an array, such as
        // def7 or def15, becomes a cascading sub-menu because JMenu extends JMenuItem.
        for (JMenuItem m : new JMenuItem[] {def1, def2, def3, def4, def5, def7, def8, def10, def11, def12, def13, def14, def15}) def.add(m);
        for (JMenuItem m : new JMenuItem[] {def7_0, def7_1, def7_2, def7_3, def7_4, def7_5}) def7.add(m);
        for (JMenuItem m : new JMenuItem[] {def15_1, def15_2, def15_3, def15_4, def15_5}) def15.add(m);
        for (JMenuItem m : new JMenuItem[] {asn1, asn2, asn3, asn4, asn5, asn6, asn7, asn8}) asn.add(m);
        for (JMenuItem m : new JMenuItem[] {asn3_1, asn3_2, asn3_3, asn3_4, asn3_5, asn3_6, asn3_7, asn3_8, asn3_9}) asn3.add(m);
        for (JMenuItem m : new JMenuItem[] {daf1, daf2, daf3, daf4, daf5, daf6}) daf.add(m);
        for (JMenuItem m : new JMenuItem[] {daf5_1, daf5_2}) daf5.add(m);
        for (JMenuItem m : new JMenuItem[] {daf6_1, daf6_2}) daf6.add(m);
        for (JMenuItem m : new JMenuItem[] {goz1, goz2, goz33, goz3, goz4, goz5, goz6}) goz.add(m);
        for (JMenuItem m : new JMenuItem[] {goz33_1, goz33_2, goz33_3}) goz33.add(m);
        for (JMenuItem m : new JMenuItem[] {goz3_1, goz3_2}) goz3.add(m);
        for (JMenuItem m : new JMenuItem[] {emk1, emk2, emk4, emk5, emk6, emk7, emk8, emk9, emk10, emk11, emk12, emk13, emk14, emk15, emk16}) emk.add(m);
        for (JMenuItem m : new JMenuItem[] {emk15_1, emk15_2}) emk15.add(m);
        for (JMenuItem m : new JMenuItem[] {bar1, bar2, bar3, bar4, bar5, bar6}) bar.add(m);
        for (JMenuItem m : new JMenuItem[] {bar3_1, bar3_2, bar3_3, bar3_4, bar3_5, bar3_6, bar3_7, bar3_8, bar3_9}) bar3.add(m);
        for (JMenuItem m : new JMenuItem[] {bar4_1, bar4_2, bar4_3}) bar4.add(m);
        for (JMenuItem m : new JMenuItem[] {anb1, anb2, anb20, anb4, anb3, anb5, anb6, anb44, anb7, anb10, anb11, anb12, anb13, anb14, anb15}) anb.add(m);
        for (JMenuItem m : new JMenuItem[] {anb7_1, anb8_1, anb8_2, anb9_1}) anb7.add(m);
        for (JMenuItem m : new JMenuItem[] {anb10_1, anb10_2}) anb10.add(m);
        for (JMenuItem m : new JMenuItem[] {anb12_1, anb13_1, anb14_1, anb15_1, anb16_1}) anb12.add(m);
        for (JMenuItem m : new JMenuItem[] {per1, per2, per3, per4, per5}) per.add(m);
        for (JMenuItem m : new JMenuItem[] {zem1, zem2, zem3, zem4, zem5, zem6, zem7}) zem.add(m);
        kho.add(kho1);
        // The order of this array is the left-to-right order of the menu bar; kho, which holds
        // only the exit item, comes last.
        for (JMenu m : new JMenu[] {def, asn, daf, goz, emk, bar, anb, per, zem, kho}) jmb.add(m);
        setJMenuBar(jmb);

        def.addMouseListener(new frame1_def_last_state_1_mouseAdapter(this));
        asn.addMouseListener(new frame1_asn_last_state_2_mouseAdapter(this));
        daf.addMouseListener(new frame1_daf_last_state_3_mouseAdapter(this));
        goz.addMouseListener(new frame1_goz_last_state_4_mouseAdapter(this));
        emk.addMouseListener(new frame1_emk_last_state_5_mouseAdapter(this));
        bar.addMouseListener(new frame1_bar_last_state_6_mouseAdapter(this));
        anb.addMouseListener(new frame1_anb_last_state_7_mouseAdapter(this));
        zem.addMouseListener(new frame1_zem_last_state_9_mouseAdapter(this));
        per.addMouseListener(new frame1_per_last_state_10_mouseAdapter(this));
        kho.addMouseListener(new frame1_kho_last_state_11_mouseAdapter(this));
        // processWindowEvent gives the menu bar the focus on every activation.
        jmb.addFocusListener(new FocusHandler(this));
        addWindowListener(new WindowCloseHandler(this));

        // The centre of main_pan holds matn and its south edge holds the date strip; main_pan
        // itself fills the content pane.
        main_pan.add(matn, BorderLayout.CENTER);
        sout_pan.add(txt_date, BorderLayout.WEST);
        sout_pan.add(arm_pan, BorderLayout.CENTER);
        sout_pan.add(txt_moaref, BorderLayout.EAST);
        main_pan.add(sout_pan, BorderLayout.SOUTH);
        getContentPane().add(main_pan, BorderLayout.CENTER);

        // Choosing another file can change the parameters and the stored background, so the file
        // choice, parameters and picture name are re-read in this order and the frame is
        // repainted.
        def1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                select_parvandeh();
                read_parameter();
                read_last_imgx();
                repaint();
            }
        });
        kho1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                exit_proc();
            }
        });
        def2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // def2, goz3_1, anb13 and anb16_1 all open def_kala. They differ only in the fifth
                // argument (blank or the trimmed pub_var.kala), the last int (0 or 1) and, for
                // anb16_1, an extra trailing 1.
                JDialog jd = new def_kala(inee, "", true, false, "", "", 0);
                jd.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
                jd.setVisible(true);
            }
        });
        goz3_1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                JDialog jd = new def_kala(inee, "", true, false, "", "", 1);
                jd.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
                jd.setVisible(true);
            }
        });
        anb13.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // The goods code comes from the kalaha parameter, which read_parameter cuts to
                // four characters or four spaces; trim turns the spaces into an empty string.
                JDialog jd = new def_kala(inee, "", true, false, pub_var.kala.trim(), "", 0);
                jd.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
                jd.setVisible(true);
            }
        });
        anb16_1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Runs first, so the o_mojodi flags of hesab are refreshed before the dialog
                // opens; the wait window it shows is gone by the time def_kala appears.
                fill_o_mojodi();
                JDialog jd = new def_kala(inee, "", true, false, pub_var.kala.trim(), "", 0, 1);
                jd.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
                jd.setVisible(true);
            }
        });
        def3.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Fixed at 1100 by 730 pixels at position 50, 30 rather than a share of the
                // screen.
                JDialog jd = new get_para(inee, "", true);
                jd.setSize(new Dimension(1100, 730));
                jd.setLocation(50, 30);
                jd.setVisible(true);
                // Called after the modal dialog closes, so any parameters changed there reach
                // pub_var at once.
                read_parameter();
            }
        });
        def4.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // def4 and emk6 open the same def_vahed dialog and differ only in the title. The x
                // position keeps the dialog 600 pixels left of the screen's right edge.
                JDialog jd = new def_vahed(inee, "تعریف اسامی واحدها", true);
                jd.setSize(new Dimension(240, 520));
                jd.setLocation(pub_var.Scr_Size.width - 600, 90);
                jd.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
                jd.setVisible(true);
            }
        });
        emk6.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                JDialog jd = new def_vahed(inee, "تعريف تعطيلات رسمي", true);
                jd.setSize(new Dimension(240, 520));
                jd.setLocation(pub_var.Scr_Size.width - 600, 90);
                jd.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
                jd.setVisible(true);
            }
        });
        def5.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                JDialog jd = new date_tools.def_code_name_list(inee, "تعریف اسامی انبارها", true, "template_bon");
                // Forty percent of the screen width and ninety percent of its height: on a 1366 by
                // 768 screen the dialog is 546 by 691.
                jd.setSize(pub_var.Scr_Size.width * 40 / 100, pub_var.Scr_Size.height * 90 / 100);
                jd.setLocation(100, 20);
                jd.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
                jd.setVisible(true);
            }
        });
        def8.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Lists the hesab rows whose kol equals the goods code in pub_var.kala and whose
                // taf is not 0, ordered by moin and then taf, and hands them to cr_excell.
                QueryDataSet qds_kala = new QueryDataSet();
                ParameterRow prm = new ParameterRow();
                prm.addColumn("kol", Variant.STRING);
                prm.setString("kol", pub_var.kala.trim());
                qds_kala.setQuery(new QueryDescriptor(pub_var.database_data,
                        "select kol,moin,taf,name,mojodi from hesab where kol=? AND taf<>0 order by moin,taf", prm, true));
                qds_kala.open();
                new date_tools.cr_excell(qds_kala);
                qds_kala.close();
                // show_file then opens bank.xlsx under source_path in an external program; the
                // dataset is already closed by then.
                show_file(pub_var.source_path + "/bank.xlsx");
            }
        });
        def10.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Takes the full screen width and a fixed height of 710 pixels, placed at the
                // top-left corner.
                JDialog jd = new def_bedehkar(inee, "", true, "", "no");
                jd.setSize(new Dimension(pub_var.Scr_Size.width, 710));
                jd.setLocation(0, 0);
                jd.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
                jd.setVisible(true);
            }
        });
        def11.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                JDialog jd = new def_hes_jary(inee, "", true, 0);
                jd.setSize(pub_var.Scr_Size.width - 50, 500);
                jd.setLocation(25, 100);
                jd.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
                jd.setVisible(true);
            }
        });
        def12.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // def12, def15_1, def15_2 and def15_4 differ only in their title and table, and
                // all go through name_list.
                name_list("تعریف اسامی بانکها", "bank");
            }
        });
        def13.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                name_list("تعریف اسامی فال ها", "fal_name");
                // The fal_riz detail screen opens only when temp_int is non-zero after the list
                // closes, and it receives that value as its last argument.
                if (pub_var.temp_int != 0) {
                    JDialog jd = new date_tools.fal_riz(inee, "", true, 0, pub_var.temp_int);
                    jd.setSize(pub_var.Scr_Size.width * 80 / 100, pub_var.Scr_Size.height * 80 / 100);
                    jd.setLocation(pub_var.Scr_Size.width * 10 / 100, pub_var.Scr_Size.height * 10 / 100);
                    jd.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
                    jd.setVisible(true);
                }
            }
        });
        def14.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                JDialog jd = new def_gorohe_kala(inee, "", true, 0);
                jd.setSize(pub_var.Scr_Size.width, pub_var.Scr_Size.height - 50);
                jd.setLocation(0, 0);
                jd.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
                jd.setVisible(true);
            }
        });
        def15_1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                name_list(" انواع کالا ", "table_kala_kesht");
            }
        });
        def15_2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                name_list(" انواع کشت ", "table_noe_kesht");
            }
        });
        def15_3.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                JDialog jd = new def_chah(inee, "", true, 0);
                jd.setSize(pub_var.Scr_Size.width * 60 / 100, pub_var.Scr_Size.height * 90 / 100);
                jd.setLocation(pub_var.Scr_Size.width * 20 / 100, pub_var.Scr_Size.height * 5 / 100);
                jd.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
                jd.setVisible(true);
            }
        });
        def15_4.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                name_list(" مجریان کشت ", "mojry");
            }
        });
        def15_5.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                JDialog jd = new def_zamin(inee, "", true);
                jd.setSize(pub_var.Scr_Size.width, pub_var.Scr_Size.height - 50);
                jd.setLocation(0, 0);
                jd.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
                jd.setVisible(true);
            }
        });
        asn1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // temp_int is cleared first, so a -1 left by an earlier screen cannot trigger the
                // delete prompt below.
                pub_var.temp_int = 0;
                open_asnad(new pop(inee, "صدور / اصلاح سند", true, 0, "EDIT"), pub_var.Scr_Size.width, pub_var.Scr_Size.height * 95 / 100);
                // F11 in pop leaves -1 and the voucher number: Hazf_san deletes it on Enter.
                if (pub_var.temp_int == -1) open_asnad(new Hazf_san(inee, "", true, Integer.valueOf(pub_var.temp_str)), 400, 140);
            }
        });
        asn2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // asn2 and all the delete items use the same 400 by 140 prompt size, centred on
                // the screen by open_asnad.
                open_asnad(new shomare_san(inee, "", true), 400, 140);
            }
        });
        asn3_1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                open_asnad(new Hazf_san(inee, "", true), 400, 140);
            }
        });
        asn3_2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                open_asnad(new hazf_kharid(inee, "", true), 400, 140);
            }
        });
        asn3_3.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                open_asnad(new hazf_forosh(inee, "", true), 400, 140);
            }
        });
        asn3_4.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                open_asnad(new hazf_bkharid(inee, "", true), 400, 140);
            }
        });
        asn3_5.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                open_asnad(new hazf_bforosh(inee, "", true), 400, 140);
            }
        });
        asn3_6.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                open_asnad(new hazf_enteghal(inee, "", true), 400, 140);
            }
        });
        asn3_7.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                open_asnad(new hazf_tolid(inee, "", true), 400, 140);
            }
        });
        asn3_8.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // The question is the item's own text plus a question mark. The answer lands in
                // pub_var.answer, and a no returns before anything is deleted.
                JDialog mess = new peigam(inee, "Question", asn3_8.getText() + " ؟", true, (pub_var.Scr_Size.width - 350) / 2, 230, 2);
                mess.setVisible(true);
                if (!pub_var.answer) return;
                try {
                    // The tables are emptied in this order, one statement each. The first failure
                    // ends the loop and shows its message, so later tables keep their rows, yet
                    // sazmande still runs afterwards.
                    for (String t : new String[] {"asnad", "kharid", "forosh", "bkharid", "bforosh", "enteghal", "tolid", "kharid_kha", "barnameh"})
                        pub_var.stmt_data.execute("delete from " + t);
                } catch (Exception ex) {
                    JOptionPane.showMessageDialog(null, ex.getMessage());
                }
                new sazmande();
            }
        });
        asn3_9.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                open_asnad(new hazf_khareji(inee, "", true), 400, 140);
            }
        });
        asn4.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Both fields are blanked, so copy_san runs only when get_sanadno leaves a value
                // in rcvd.
                pub_var.rcvd = "";
                pub_var.wrtd = "";
                open_asnad(new get_sanadno(inee, "", true), 400, 150);
                if (pub_var.rcvd.length() != 0) new copy_san();
            }
        });
        asn5.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                new baznevisi();
            }
        });
        asn6.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Listed as test_asnad_chk lists its findings: a scratch temp_list shown by def_bongah_list.
                try {
                    // If the create or the insert fails, the list dialog is skipped and the
                    // message is shown. The drop below runs in any case, and its own errors are
                    // ignored.
                    pub_var.stmt_data.execute("create table temp_list (code int(5),name varchar(50))");
                    // Each sanadno whose mab_bed total differs from its mab_bes total, for example
                    // 500 against 450, goes into the name column; code stays empty.
                    pub_var.stmt_data.execute("insert into temp_list (name) select sanadno from asnad group by sanadno having sum(mab_bed)<>sum(mab_bes)");
                    open_asnad(new def_bongah_list(inee, "شماره اسناد غير بالانس", true, "temp_list"), pub_var.Scr_Size.width * 40 / 100, pub_var.Scr_Size.height * 80 / 100);
                } catch (Exception ex) {
                    JOptionPane.showMessageDialog(null, ex.getMessage());
                }
                try {
                    pub_var.stmt_data.execute("drop table temp_list");
                } catch (Exception ex) {}
            }
        });
        asn7.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // An empty table name is passed here, unlike asn6, which passes temp_list.
                open_asnad(new def_bongah_list(inee, "شماره اسناد حذف شده", true, ""), pub_var.Scr_Size.width * 40 / 100, pub_var.Scr_Size.height * 80 / 100);
            }
        });
        asn8.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // temp_str is blanked so that a cancelled prompt leaves it empty and the listener
                // returns at the next check.
                pub_var.temp_str = "";
                open_asnad(new get_string(inee, "متن مورد جستجو", true), 400, 140);
                if (pub_var.temp_str.length() == 0) return;
                try {
                    // The rows whose description holds the text, by row_id, for show_rozname's kod 2 query.
                    PreparedStatement ps = pub_var.conn_data.prepareStatement("select row_id from asnad where sharh like ?");
                    try {
                        // The text goes in as a bind value wrapped in % on both sides, so it
                        // matches anywhere in sharh and quotes in it need no escaping.
                        ps.setString(1, "%" + pub_var.temp_str + "%");
                        ResultSet rs = ps.executeQuery();
                        StringBuilder ids = new StringBuilder();
                        while (rs.next()) ids.append(ids.length() == 0 ? "" : ",").append(rs.getString(1));
                        rs.close();
                        // With matches 5 and 9 the list reads "in (5,9)". With none it reads "in
                        // (null)", which matches no row, so the screen opens empty instead of
                        // failing on "in ()".
                        pub_var.temp_str = "select mab_bes ,mab_bed ,tasv1,tasv2,tasv3,tasv4,tasv5 ,sharh ,tarykh ,sanadno from asnad where row_id in (" + (ids.length() == 0 ? "null" : ids.toString()) + ")";
                    } finally {
                        ps.close();
                    }
                } catch (Exception ex) {
                    JOptionPane.showMessageDialog(null, ex.getMessage());
                    return;
                }
                open_asnad(new show_rozname(inee, "", true, 2), pub_var.Scr_Size.width, pub_var.Scr_Size.height * 90 / 100);
            }
        });
        daf1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // The ledger opens only when the prompt leaves an account, as forosh.show_dafater has it.
                pub_var.kol_cod = 0;
                JDialog jd = new get_code_date(inee, "", true);
                jd.setSize(400, 235);
                jd.setLocation((pub_var.Scr_Size.width - 400) / 2, 300);
                jd.setVisible(true);
                if (pub_var.kol_cod != 0) {
                    // The ledger screen gets a null last argument and the full width with 96
                    // percent of the height, like the invoice screens.
                    jd = new show_daftar(inee, "inee", true, null);
                    jd.setSize(pub_var.Scr_Size.width, pub_var.Scr_Size.height * 96 / 100);
                    open(jd);
                }
            }
        });
        daf2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // daf2, daf4 and the daf5 and daf6 items all ask for the date range first.
                // show_rozname gets 1 or 3, and khas_rozname gets the pair given by the item's
                // sub-menu and position.
                if (get_dates()) open_wide(95, new show_rozname(inee, "", true, 1));
            }
        });
        daf3.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // The vouchers dated in the range, each printed as shomare_san prints a number range.
                if (!get_dates()) return;
                // The range from get_dates is bound as strings, so the tarykh comparison is
                // textual and follows the order of same-width date strings.
                ParameterRow prm = new ParameterRow();
                prm.addColumn("az", Variant.STRING);
                prm.addColumn("ta", Variant.STRING);
                prm.setString("az", pub_var.rcvd);
                prm.setString("ta", pub_var.wrtd);
                QueryDataSet qds = new QueryDataSet();
                qds.setQuery(new QueryDescriptor(pub_var.database_data,
                        "select distinct sanadno from asnad where tarykh>=? AND tarykh<=? order by sanadno", prm, true));
                qds.open();
                // One sanad is built per distinct sanadno, in ascending order; nothing happens
                // when the range holds no rows.
                for (qds.first(); qds.inBounds(); qds.next()) new sanad(inee, "", true, qds.getInt("sanadno"));
                qds.close();
            }
        });
        daf4.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                if (get_dates()) open_wide(95, new show_rozname(inee, "", true, 3));
            }
        });
        daf5_1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                if (get_dates()) open_wide(95, new khas_rozname(inee, "", true, 1, 1));
            }
        });
        daf5_2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                if (get_dates()) open_wide(95, new khas_rozname(inee, "", true, 1, 2));
            }
        });
        daf6_1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                if (get_dates()) open_wide(95, new khas_rozname(inee, "", true, 2, 1));
            }
        });
        daf6_2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                if (get_dates()) open_wide(95, new khas_rozname(inee, "", true, 2, 2));
            }
        });
        goz1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // traz_dates leaves the zero-balance answer in pub_var.answer, which becomes
                // traz_kol's first argument; the last argument is 0 for goz1 and 1 for goz2.
                if (traz_dates()) open(new traz_kol(pub_var.answer, inee, "", true, 0));
            }
        });
        goz2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                if (traz_dates()) open(new traz_kol(pub_var.answer, inee, "", true, 1));
            }
        });
        goz33_1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // The three traz_4 items pass their level 1, 2 or 3 together with a matching
                // title.
                if (traz_dates()) open(new traz_4(pub_var.answer, inee, "تراز کل", true, 1));
            }
        });
        goz33_2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                if (traz_dates()) open(new traz_4(pub_var.answer, inee, "تراز معین", true, 2));
            }
        });
        goz33_3.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                if (traz_dates()) open(new traz_4(pub_var.answer, inee, "تراز تفصیلی", true, 3));
            }
        });
        goz3_2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Opens without a date prompt, unlike the other balance items.
                open(new get_mand_tik_dar(inee, "", true));
            }
        });
        goz4.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // goz4, goz5 and goz6 each build a fresh ekhtetamieh. goz5 passes -1 and goz6
                // passes 1 to the same sabt_sanad_traz.
                new ekhtetamieh().calcul_mandeh();
            }
        });
        goz5.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                new ekhtetamieh().sabt_sanad_traz(-1);
            }
        });
        goz6.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                new ekhtetamieh().sabt_sanad_traz(1);
            }
        });
        bar1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Takes the full screen width and 96 percent of its height, at the default
                // location.
                JDialog jd = new baravat_dar(inee, "inee", true, "");
                jd.setSize(pub_var.Scr_Size.width, pub_var.Scr_Size.height * 96 / 100);
                jd.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
                jd.setTitle("< بروات دریافتی >");
                jd.setVisible(true);
            }
        });
        // bar3_k posts the received-cheque vouchers of mode k (sabt_sanad_dar: 1 cashbox ... 9 remittance)
        JMenuItem[] bar3_k = {bar3_1, bar3_2, bar3_3, bar3_4, bar3_5, bar3_6, bar3_7, bar3_8, bar3_9};
        for (int k = 1; k <= bar3_k.length; k++) {
            // A final copy of k is made on each pass, so each anonymous listener keeps its own
            // mode; the loop variable itself cannot be captured.
            final int noe = k;
            bar3_k[k - 1].addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    JDialog jd = new sabt_sanad_dar(inee, "صدور اسناد چکهای دریافتی", true, noe);
                    jd.setSize(pub_var.Scr_Size.width, pub_var.Scr_Size.height);
                    jd.setLocation(0, 0);
                    jd.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
                    jd.setVisible(true);
                }
            });
        }
        // bar2 the paid cheques; bar4_k posts their vouchers of mode k (sabt_sanad_par: 1 in payment, 2 paid, 3 cancelled);
        // bar5 the bank position on the date asked; bar6 the special status move of a received cheque.
        bar2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // The paid cheques screen opens with no prompt first.
                open_wide(90, new baravat_par(inee, "چکهای پرداختی", true));
            }
        });
        JMenuItem[] bar4_k = {bar4_1, bar4_2, bar4_3};
        for (int k = 1; k <= bar4_k.length; k++) {
            final int noe = k;
            bar4_k[k - 1].addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    // bar4_1 to bar4_3 pass 1 to 3 with a blank last argument.
                    open_wide(90, new sabt_sanad_par(inee, "صدور اسناد چکهای پرداختی", true, noe, ""));
                }
            });
        }
        bar5.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                JDialog jd = new date_tools.get_1_date(inee, "", true);
                jd.setSize(400, 100);
                jd.setLocation((pub_var.Scr_Size.width - 400) / 2, 300);
                jd.setVisible(true);
                // The position screen opens only when get_1_date leaves a non-blank rcvd.
                if (pub_var.rcvd.trim().length() != 0) open(new vaziat_hesab(inee, "", true));
            }
        });
        bar6.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                open_asnad(new halate_khas_cheq(inee, "", true), 820, 540);
            }
        });
        // def7_0..def7_4: the imported goods of four, three, two and one years ago and of this year.
        final JMenuItem[] def7_items = {def7_0, def7_1, def7_2, def7_3, def7_4};
        for (int i = 0; i < def7_items.length; i++) {
            final int k = i;
            def7_items[i].addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    // Index k picks one parameter: 0 kala_varedat_y_last, 1 kala_varedat_x_last, 2
                    // kala_varedat_2_last, 3 takhfif_kh, 4 kala_varedat, matching def7_0 to
                    // def7_4.
                    String p = new String[] {pub_var.kala_varedat_y_last, pub_var.kala_varedat_x_last,
                        pub_var.kala_varedat_2_last, pub_var.takhfif_kh, pub_var.kala_varedat}[k];
                    // read_parameter stores four spaces when a parameter is shorter than four
                    // characters, so such a parameter arrives here blank and only the message is
                    // shown.
                    if (p.trim().length() == 0) JOptionPane.showMessageDialog(inee, "\u0628\u062e\u0634 \u062a\u0639\u0627\u0631\u06cc\u0641 -  \u067e\u0627\u0631\u0627\u0645\u062a\u0631\u0647\u0627\u06cc \u0633\u06cc\u0633\u062a\u0645 \u067e\u0631 \u0646\u0634\u062f\u0647");
                    else {
                        // The first four characters are parsed as a number, so "1000" gives
                        // var_tkol 1000; anything but digits there throws NumberFormatException.
                        var_tkol = Integer.valueOf(pub_var.substr(p, 1, 4).trim());
                        JDialog jd = new varedat(inee, "", true, var_tkol);
                        Dimension scr_dim = Toolkit.getDefaultToolkit().getScreenSize();
                        jd.setSize(scr_dim.width, scr_dim.height * 92 / 100);
                        jd.setLocation(0, 25);
                        jd.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
                        jd.setVisible(true);
                    }
                }
            });
        }
        def7_5.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // All three parameters must be set; if any one is blank, the same message is shown
                // and the listener returns.
                if (pub_var.kala_varedat.trim().length() == 0 || pub_var.takhfif_kh.trim().length() == 0 || pub_var.kala_varedat_2_last.trim().length() == 0) {
                    JOptionPane.showMessageDialog(inee, "\u0628\u062e\u0634 \u062a\u0639\u0627\u0631\u06cc\u0641 -  \u067e\u0627\u0631\u0627\u0645\u062a\u0631\u0647\u0627\u06cc \u0633\u06cc\u0633\u062a\u0645 \u067e\u0631 \u0646\u0634\u062f\u0647");
                    return;
                }
                JDialog jd = new sod_ziyan_varedat(inee, "", true);
                Dimension scr_dim = Toolkit.getDefaultToolkit().getScreenSize();
                jd.setSize(scr_dim.width, scr_dim.height * 92 / 100);
                jd.setLocation(0, 25);
                jd.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
                jd.setVisible(true);
            }
        });
        per1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // per_sal_mah leaves the prompt's two answers in rcvd and wrtd, and they are
                // passed on unchanged to the screen.
                if (per_sal_mah()) open_wide(90, new def_personel_vorod(inee, "", true, pub_var.rcvd, pub_var.wrtd));
            }
        });
        per2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                if (per_sal_mah()) open_wide(90, new sabt_sanad_hogog(inee, "", true, pub_var.rcvd, pub_var.wrtd));
            }
        });
        per3.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // The work-group screen needs no year and month, so it opens directly.
                open_wide(90, new def_gor(inee, "", true, 0));
            }
        });
        per4.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                if (per_sal_mah()) open_wide(90, new select_fish_hogog(inee, "", true, pub_var.rcvd, pub_var.wrtd));
            }
        });
        // read_saat shows its answer while it is built.
        per5.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // The dialog is disposed as soon as its constructor returns.
                new date_tools.read_saat(inee, "", true).dispose();
            }
        });
        zem1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                open_wide(90, new zemanat_dar(inee, "ضمانت نامه", true));
            }
        });
        JMenuItem[] zem_sanad = {zem2, zem3, zem4, zem5, zem6, zem7};
        for (int k = 0; k < zem_sanad.length; k++) {
            // zem2 to zem7 give sabt_sanad_zemanat the numbers 1 to 6 and use the clicked item's
            // text as the title.
            final int noe = k + 1;
            zem_sanad[k].addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    open_wide(90, new sabt_sanad_zemanat(inee, ((JMenuItem) e.getSource()).getText(), true, noe));
                }
            });
        }
        emk1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // emk1 runs sazmande directly, the same work asn3_8 runs after emptying the
                // tables.
                new sazmande();
            }
        });
        emk2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                new date_tools.get_put_pass_word(inee, "", true).setVisible(true);
            }
        });
        // emk4 adds the amount to the sale price of every goods account, emk5 takes it off.
        final JMenuItem[] emk_fi = {emk4, emk5};
        for (int k = 0; k < emk_fi.length; k++) {
            // k of 0 gives a sign of +1 and k of 1 gives -1, so an amount of 500 on emk5 runs
            // forosh=forosh+(-500).
            final int sign = 1 - 2 * k;
            emk_fi[k].addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    pub_var.temp_str = "";
                    open_asnad(new get_string(inee, "مبلغ", true), 400, 140);
                    // A cancelled prompt leaves temp_str blank, and nothing is updated.
                    if (pub_var.temp_str.length() == 0) return;
                    try {
                        PreparedStatement ps = pub_var.conn_data.prepareStatement("update hesab set forosh=forosh+? where kol=? AND taf<>0");
                        try {
                            // Text that is not a plain number makes the BigDecimal constructor
                            // throw; the catch below shows the message and no row is changed.
                            ps.setBigDecimal(1, new BigDecimal(pub_var.temp_str).multiply(BigDecimal.valueOf(sign)));
                            ps.setString(2, pub_var.kala.trim());
                            ps.executeUpdate();
                        } finally {
                            ps.close();
                        }
                    } catch (Exception ex) {
                        JOptionPane.showMessageDialog(null, ex.getMessage());
                    }
                }
            });
        }
        emk7.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // emk7 reloads the stored picture name, so a blank imgx left by a cancelled emk8
                // choice is replaced again.
                read_last_imgx();
                repaint();
            }
        });
        emk8.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                sel_aks();
                repaint();
            }
        });
        emk9.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                new date_tools.read_from_other();
            }
        });
        // Every sale invoice not yet settled is settled from its cheques, as tasv_auto_forosh does one.
        emk10.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                QueryDataSet q = new QueryDataSet();
                // Takes the rows whose tasv is null or blank; each distinct factno, in ascending
                // order, is passed to its own tasv_auto_forosh.
                pub_var.query(q, "select distinct factno from forosh where tasv is null OR trim(tasv)='' order by factno");
                q.open();
                for (q.first(); q.inBounds(); q.next())
                    new tasv_auto_forosh(q.getInt("factno"));
                q.close();
            }
        });
        emk11.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                new date_tools.tik_zan_taf().calcul_and_tik();
            }
        });
        emk12.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                new read_other_chk();
            }
        });
        emk13.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                new date_tools.re_write_san().re_write_san();
            }
        });
        emk14.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                new teltedor.re_write_forosh();
            }
        });
        // The foreign purchase of another file and its sales: test_forosh_other shows them (answer
        // false when there are none), the summary clears ejaze on an invoice that holds other goods.
        emk15_1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                pub_var.temp_str = "";
                open_asnad(new get_string(inee, "شماره خرید خارجی", true), 400, 140);
                if (pub_var.temp_str.length() == 0) return;
                try {
                    // A non-numeric number throws here, and the catch shows it before the question
                    // is asked.
                    int fact = Integer.valueOf(pub_var.temp_str);
                    new peigam(inee, "Question", emk15_1.getText() + " ؟", true, (pub_var.Scr_Size.width - 350) / 2, 230, 2).setVisible(true);
                    if (!pub_var.answer) return;
                    QueryDataSet q = new QueryDataSet();
                    // factno=-1 serves only to give q the forosh columns; test_forosh_other
                    // receives this dataset along with the number.
                    pub_var.query(q, "select mablagh ,fi ,tedad ,saheb_nam ,mohlat ,factdate ,user_nam ,factno ,tik ,sanadno from forosh where factno=-1");
                    q.open();
                    new test_forosh_other(fact, q);
                    // move_G runs only when both answer and ejaze are true after test_forosh_other
                    // returns.
                    if (pub_var.answer && pub_var.ejaze) new move_G(fact, q);
                } catch (Exception ex) {
                    JOptionPane.showMessageDialog(null, ex.getMessage());
                }
            }
        });
        // One account's articles from another file, each date balanced on the opening heading.
        emk15_2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                pub_var.temp_str = "";
                open_asnad(new get_code(inee, "کد حساب", true), 400, 100);
                // Each answer is read at once because the next prompt reuses temp_str or temp_int.
                // A blank account code, a file code of 0 or a blank heading stops the listener.
                String hes = pub_var.temp_str;
                if (hes.length() == 0) return;
                open_asnad(new date_tools.def_bongah_liste(inee, "تعریف اسامی پرونده ها", true, "select  name , code  from  parvandeh.sherk_nam   order by code", 1),
                        pub_var.Scr_Size.width * 40 / 100, pub_var.Scr_Size.height * 80 / 100);
                int file = pub_var.temp_int;
                if (file == 0) return;
                // Read through get_sarfasl_eftetahiye, which opens its own code prompt and returns
                // its temp_str.
                String eft = get_sarfasl_eftetahiye();
                if (eft.length() == 0) return;
                pub_var.temp_str = "";
                open_asnad(new get_string(inee, "شرح", true), 400, 140);
                // The description may be blank; it is passed as it is.
                new variables.enteghal_san(hes, file, eft, pub_var.temp_str);
            }
        });
        emk16.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                new date_tools.tagire_structure();
            }
        });

        anb20.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // anb20, anb4, anb5 and anb6 follow one pattern: clear temp_int, open the invoice
                // at full width and 95.5 percent of the height (733 pixels on a 768 pixel screen),
                // then offer deletion if temp_int is -1.
                pub_var.temp_int = 0;
                open_asnad(new kharid(inee, "", true), pub_var.Scr_Size.width, pub_var.Scr_Size.height * 955 / 1000);
                // F11 in the invoice leaves -1 and its number: hazf_kharid deletes it on Enter.
                if (pub_var.temp_int == -1) open_asnad(new hazf_kharid(inee, "", true, Integer.valueOf(pub_var.temp_str)), 400, 140);
            }
        });
        anb4.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                pub_var.temp_int = 0;
                open_asnad(new bkharid(inee, "inee", true), pub_var.Scr_Size.width, pub_var.Scr_Size.height * 955 / 1000);
                // F11 in the invoice leaves -1 and its number: hazf_bkharid deletes it on Enter.
                if (pub_var.temp_int == -1) open_asnad(new hazf_bkharid(inee, "", true, Integer.valueOf(pub_var.temp_str)), 400, 140);
            }
        });
        anb5.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                pub_var.temp_int = 0;
                open_asnad(new enteghal(inee, "", true), pub_var.Scr_Size.width, pub_var.Scr_Size.height * 955 / 1000);
                // F11 in the invoice leaves -1 and its number: hazf_enteghal deletes it on Enter.
                if (pub_var.temp_int == -1) open_asnad(new hazf_enteghal(inee, "", true, Integer.valueOf(pub_var.temp_str)), 400, 140);
            }
        });
        anb6.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                pub_var.temp_int = 0;
                open_asnad(new tolid(inee, "", true), pub_var.Scr_Size.width, pub_var.Scr_Size.height * 955 / 1000);
                // F11 in the invoice leaves -1 and its number: hazf_tolid deletes it on Enter.
                if (pub_var.temp_int == -1) open_asnad(new hazf_tolid(inee, "", true, Integer.valueOf(pub_var.temp_str)), 400, 140);
            }
        });
        anb3.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // The foreign purchase screen offers no delete prompt afterwards; it takes the
                // screen height minus 50 pixels.
                open_asnad(new kharid_kha(inee, "", true), pub_var.Scr_Size.width, pub_var.Scr_Size.height - 50);
            }
        });

        // anb1, anb2, anb44: the sale invoice, the sale return and the pre-invoice, sized as show_daftar opens an invoice.
        final JMenuItem[] anb_factor = {anb1, anb2, anb44};
        for (int k = 0; k < anb_factor.length; k++) {
            // noe 0, 1 and 2 pick forosh, bforosh and pforosh. Only the first two have a matching
            // delete prompt, and only a non-blank temp_str opens it.
            final int noe = k;
            anb_factor[k].addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    pub_var.temp_int = 0;
                    JDialog jd = noe == 0 ? new forosh(inee, "inee", true) : noe == 1 ? new bforosh(inee, "inee", true) : new pforosh(inee, "", true);
                    jd.setSize(pub_var.Scr_Size.width, pub_var.Scr_Size.height * 96 / 100);
                    jd.setTitle(anb_factor[noe].getText());
                    open(jd);
                    // F11 in the invoice leaves -1 and its number: hazf_forosh / hazf_bforosh delete it on Enter.
                    if (pub_var.temp_int == -1 && noe < 2 && pub_var.temp_str.length() != 0)
                        open_asnad(noe == 0 ? new hazf_forosh(inee, "", true, Integer.valueOf(pub_var.temp_str)) : new hazf_bforosh(inee, "", true, Integer.valueOf(pub_var.temp_str)), 400, 140);
                }
            });
        }

        anb7_1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // code_date_bon gets the warehouse flag and a mode: 3 for kardex_vasete, 2 for
                // both kardex_ashkhas items, and 1, with the warehouse field, for kardex_kala.
                if (code_date_bon(false, 3)) open_wide(96, new kardex_vasete(inee, "", true, true));
            }
        });
        anb8_1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                if (code_date_bon(false, 2)) open_wide(96, new kardex_ashkhas(inee, "", true, 1));
            }
        });
        anb8_2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                if (code_date_bon(false, 2)) open_wide(96, new kardex_ashkhas(inee, "", true, 2));
            }
        });
        anb9_1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                if (code_date_bon(true, 1)) open_wide(96, new kardex_kala(inee, "", true));
            }
        });
        anb10_1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                open_wide(96, new anbar_kala_party(inee, "", true));
            }
        });
        anb10_2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // The answer stays in pub_var.answer, and anbar_koli opens whichever way the
                // question is answered.
                JDialog jd = new peigam(inee, "", "کالاهای با موجودی صفر نمایش داده نشوند ؟", true, (pub_var.Scr_Size.width - 300) / 2, 230);
                jd.setVisible(true);
                open_wide(96, new anbar_koli(inee, "", true));
            }
        });
        anb11.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                pub_var.temp_int = 0;
                open_wide(96, new help_ent(inee, "", true));
                // If temp_int is still 0 after help_ent closes, nothing was picked and no screen
                // opens.
                if (pub_var.temp_int == 0) return;
                // The cheque rows and due dates of the transfer and of its sales, in the layout of ras.
                QueryDataSet q = new QueryDataSet();
                // radif=-1 serves only to give q the ras columns. q is then passed with the picked
                // number to get_ras_fac_forosh and shown by show_sod_zian_forosh.
                pub_var.query(q, "select  radif ,sodor ,sarresid ,mablagh ,roz ,datef ,tike  from ras  where radif=-1");
                q.open();
                new date_tools.get_ras_fac_forosh(q, pub_var.temp_int).get_ras();
                open_wide(96, new date_tools.show_sod_zian_forosh(inee, "", true, q));
            }
        });
        anb12_1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // The warehouse is picked from template_bon as get_bon's Insert picks one.
                pub_var.temp_str = "";
                // Mode 1 of the list is used, and temp_str is blanked first so a closed list opens
                // nothing.
                JDialog jd = new date_tools.def_bongah_liste(inee, "", true, "select  name , code  from  template_bon", 1);
                jd.setSize(pub_var.Scr_Size.width * 40 / 100, pub_var.Scr_Size.height * 90 / 100);
                jd.setLocation(100, 20);
                jd.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
                jd.setVisible(true);
                // The warehouse card opens only when the list leaves a non-blank temp_str;
                // temp_int is passed along with it.
                if (pub_var.temp_str.trim().length() != 0) open_wide(96, new kardex_anbar(inee, "", true, pub_var.temp_str, pub_var.temp_int));
            }
        });
        anb13_1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                open_wide(96, new amar.all_kala(inee, "", true));
            }
        });
        anb14_1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                QueryDataSet q = new QueryDataSet();
                // read_from_forosh fills q and returns false when the goods code entered was too
                // short, in which case no screen opens.
                if (read_from_forosh(q)) open_wide(96, new date_tools.ostanha(inee, "", true, "select * from ostan", q));
            }
        });
        anb15_1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                open_wide(96, new amar.amar_for_mahane(inee, "", true));
            }
        });
        anb14.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                new date_tools.goz_kharid_kha_proform(1);
            }
        });
        anb15.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                new date_tools.goz_kharid_kha_proform(2);
            }
        });

        // server_connection opens conn_root, select_parvandeh lets the user choose the file, and
        // only then can read_parameter and read_last_imgx query through pub_var.database_data.
        server_connection();
        select_parvandeh();
        read_parameter();
        // get_dat gives "yyyy/mm/dd - weekday". Called as every other caller does, without datef():
        // with its table filled, every day but Nowruz comes out one day behind.
        pub_var.date_roz = pub_var.substr(new datef().get_dat(), 1, 10);
        // The field shows the same ten characters that date_roz holds.
        txt_date.setText(pub_var.date_roz);
        read_last_imgx();
    }

    /** The editable name and code list of a table (mode 0), sized as its pickers open it. */
    void name_list(String title, String table) {
        // Mode 0 gives the editable form, and the rows come sorted by name; the table name is
        // joined straight into the query text.
        JDialog jd = new date_tools.def_bongah_liste(inee, title, true, "select  name , code  from  " + table + " order by name", 0);
        jd.setLocation(pub_var.Scr_Size.width * 12 / 100, pub_var.Scr_Size.height * 12 / 100);
        jd.setSize(pub_var.Scr_Size.width * 40 / 100, pub_var.Scr_Size.height * 90 / 100);
        open(jd);
    }

    /** The year and month prompt of the payroll items; false when it was cancelled. */
    boolean per_sal_mah() {
        // Fixed at 400 by 100 pixels at position 300, 300 rather than centred.
        JDialog jd = new date_tools.get_sal_mah(inee, "", true);
        jd.setSize(400, 100);
        jd.setLocation(300, 300);
        jd.setVisible(true);
        return pub_var.rcvd.length() != 0;
    }

    /**
     * Opens a screen modally over the whole width of the screen and the given share of its height:
     * 90 for payroll, guarantees and paid cheques, 95 for the journals, 96 for stock and statistics.
     */
    void open_wide(int height_percent, JDialog jd) {
        // At 90 percent on a 768 pixel screen the height is 691.
        jd.setSize(pub_var.Scr_Size.width, pub_var.Scr_Size.height * height_percent / 100);
        jd.setLocation(0, 0);
        open(jd);
    }

    protected void processWindowEvent(WindowEvent e) {
        // super runs first, so registered window listeners get the event before exit_proc ends the
        // process.
        super.processWindowEvent(e);

        switch (e.getID()) {
        case WindowEvent.WINDOW_CLOSING:
            // exit_proc ends with System.exit, so a close request never returns from here.
            exit_proc();
            break;

        case WindowEvent.WINDOW_ACTIVATED:
            // Moves keyboard focus to the menu bar each time the frame is activated, for example
            // after a modal dialog closes.
            jmb.requestFocus(true);
        }
    }

    /** Opens a dialog of the asnad menu as the code's openers do: sized, centred, modal. */
    void open_asnad(JDialog jd, int w, int h) {
        jd.setSize(w, h);
        // Centred on the screen: a 400 by 140 prompt on a 1366 by 768 screen sits at 483, 314.
        jd.setLocation((pub_var.Scr_Size.width - w) / 2, (pub_var.Scr_Size.height - h) / 2);
        open(jd);
    }

    /**
     * The code, dates and (with bon) warehouse prompt of the stock cards; false when it was left
     * before the end date.
     */
    boolean code_date_bon(boolean bon, int noe) {
        // no warehouse chosen is all of them, as the prompt's own Enter on the warehouse leaves it
        pub_var.rcvd = "";
        pub_var.temp_int = 0;
        pub_var.temp_str = "";
        JDialog jd = new date_tools.get_code_date_bon(inee, "", true, bon, noe);
        // The height is 230 with the warehouse field and 200 without, but the position is always
        // computed for 230.
        jd.setSize(400, bon ? 230 : 200);
        jd.setLocation((pub_var.Scr_Size.width - 400) / 2, (pub_var.Scr_Size.height - 230) / 2);
        jd.setVisible(true);
        // Only rcvd decides the result; temp_int and temp_str keep whatever the prompt set.
        return pub_var.rcvd.trim().length() != 0;
    }

    /**
     * Takes a 1-based start and a length: substr("abcdef", 2, 3) is "bcd". A string shorter than
     * beg + tol - 1 throws StringIndexOutOfBoundsException.
     */
    static String substr(String in, int beg, int tol) {
        return (in.substring(beg - 1, beg + tol - 1));
    }

    /**
     * Paints the children first and then draws over them: the default logo and two labels when
     * imgx is blank, otherwise the chosen picture.
     */
    public void paint(Graphics g) {
        super.paint(g);
        Graphics2D grr = (Graphics2D) g;
        grr.setFont(new Font("Curier", Font.PLAIN, 17));
        grr.setColor(Color.white);

        if (imgx.trim().length() == 0) {
            Image im2 = Toolkit.getDefaultToolkit().getImage(pub_var.source_path + "/images/javalogo.gif");
            Canvas canvas = new Canvas();

            MediaTracker mt = new MediaTracker(canvas);

            mt.addImage(im2, 0);
            try {
                // Waits until the logo is fully loaded so drawImage below does not draw it
                // half-loaded; an interrupt is only shown as a message.
                mt.waitForID(0);
            } catch (InterruptedException e) {
                JOptionPane.showMessageDialog(null, e.getMessage());
            }

            // y is the screen height minus 188, for example 580 on a 768 pixel screen;
            // pub_var.piaz is the colour drawn behind transparent pixels.
            grr.drawImage(im2, 20, pub_var.Scr_Size.height - 200 - 3 + 55 - 40, pub_var.piaz, canvas);
            grr.setColor(Color.yellow);
            grr.setFont(pub_var.curier.deriveFont(10));
            // Both labels sit at the screen height minus 108 (660 on a 768 pixel screen), one at x
            // 80 and the other at x 10.
            grr.drawString("Rev 1403  ", 80, pub_var.Scr_Size.height - 200 - 3 + 120 - 25);

            grr.setColor(Color.green);
            grr.setFont(pub_var.curier.deriveFont(15));
            grr.drawString("Original ", 10, pub_var.Scr_Size.height - 200 - 3 + 120 - 25);

        } else {
            // The chosen background picture, stretched over the frame's free centre.
            java.awt.Rectangle r = javax.swing.SwingUtilities.convertRectangle(main_pan, matn.getBounds(), this);
            // The whole picture is scaled to matn's rectangle, converted to frame coordinates so
            // it lines up with the label.
            grr.drawImage(new javax.swing.ImageIcon(imgx.trim()).getImage(), r.x, r.y, r.width, r.height, this);
        }

    }

    /**
     *
     * @param qds_forosh QueryDataSet  in khorouji
     * @return boolean
     */
    private boolean read_from_forosh(QueryDataSet qds_forosh) {
        // Adds the forosh rows of one goods code and date range to the tedad and mablagh totals of
        // each ostan row, then writes kasri and saves ostan. qds_forosh stays open for the caller.
        // The method returns false, leaving qds_forosh unopened, when the trimmed code is ten
        // characters or fewer.
        boolean yaft = false;
        boolean javab = true;
        int all = 0;
        int cur = 0;

        int x = (((Toolkit.getDefaultToolkit().getScreenSize().width) - 400) / 2);

        // The code is read from temp_str as soon as the prompt closes, before the date prompt can
        // change other fields.
        JDialog jd = new get_code(inee, "کد معین کالا", true);

        jd.setSize(400, 100);
        jd.setLocation(x, 300);
        jd.setVisible(true);
        String j = pub_var.temp_str;

        // The suggested start is the current month's first day in short form: from "yyyy/mm/dd",
        // characters 3 to 8 give "yy/mm/", and "01" is appended.
        JDialog jdx = new get_2_date(inee, "", true, pub_var.substr(pub_var.date_roz, 3, 6) + "01");
        jdx.setSize(400, 100);
        jdx.setLocation((pub_var.Scr_Size.width - 400) / 2, (pub_var.Scr_Size.height - 100) / 2);
        jdx.setVisible(true);
        // Repaints the frame at once, so the area under the closed prompt is redrawn before the
        // long loop keeps the event thread busy.
        inee.update(inee.getGraphics());

        JDialog jde = new please_wait(inee, "لطفا صبر کنید", false);
        jde.setVisible(true);
        // The wait window is non-modal and is painted by hand, here and for each row, because the
        // loop does not return to the event thread.
        jde.update(jde.getGraphics());

        // Only the first ten characters of a longer code take part; the query compares them with
        // the first ten characters of kala_hes.
        if (j.trim().length() > 10) {
            j = pub_var.substr(j, 1, 10);
            QueryDataSet qds_hes = new QueryDataSet();
            QueryDataSet qds_ostanha = new QueryDataSet();
            pub_var.query(qds_ostanha, "select *  from ostan");
            qds_ostanha.open();
            // Marks the first column as row id so saveChanges at the end can match the changed
            // rows; the loop then zeroes both totals of every ostan row.
            qds_ostanha.setRowId(qds_ostanha.getColumn(0).getColumnName(), true);
            while (qds_ostanha.inBounds()) {
                qds_ostanha.setBigDecimal("tedad", BigDecimal.ZERO);
                qds_ostanha.setBigDecimal("mablagh", BigDecimal.ZERO);
                qds_ostanha.next();
            }
            ParameterRow prm_forosh = new ParameterRow();
            prm_forosh.addColumn("kala", Variant.STRING);
            prm_forosh.addColumn("az", Variant.STRING);
            prm_forosh.addColumn("ta", Variant.STRING);
            prm_forosh.setString("kala", j);
            prm_forosh.setString("az", pub_var.rcvd);
            prm_forosh.setString("ta", pub_var.wrtd);
            qds_forosh.setQuery(new QueryDescriptor(pub_var.database_data, "select  saheb_hes ,tedad ,mablagh ," +
                          "maghsad ,visit_hes ,visit_nam ,saheb_hes ,saheb_nam ,factno " +
                          "from forosh  where  substring(kala_hes from 1 for 10)=?" +
                          " AND (factdate>=? AND factdate<=?)", prm_forosh, true));
            qds_forosh.open();

            qds_forosh.setRowId("factno", true);

            // all is the row count shown in the wait window's title as "cur From all".
            all = qds_forosh.rowCount();
            int kol = 0;
            int moi = 0;
            BigDecimal ted = BigDecimal.ZERO;
            BigDecimal mab = BigDecimal.ZERO;
            String ostan = "";
            while (qds_forosh.inBounds()) {
                jde.setTitle(++cur + " From " + all);
                jde.update(jde.getGraphics());
                // saheb_hes holds kol in characters 1 to 4 and moin in characters 6 to 9, so "1000
                // 6201 0001" gives kol 1000 and moin 6201.
                kol = Integer.valueOf(pub_var.substr(qds_forosh.getString("saheb_hes"), 1, 4).trim()).intValue();
                moi = Integer.valueOf(pub_var.substr(qds_forosh.getString("saheb_hes"), 6, 4).trim()).intValue();
                ted = qds_forosh.getBigDecimal("tedad");
                mab = qds_forosh.getBigDecimal("mablagh");

                // The hesab row with that kol, that moin and taf 0 supplies the ostan name;
                // without such a row the sale is counted nowhere.
                pub_var.query(qds_hes, "select ostan from hesab where kol=" + kol + " AND moin=" + moi +
                              " AND taf=0");
                qds_hes.open();

                qds_hes.setRowId(qds_hes.getColumn(0).getColumnName(), true);
                if (qds_hes.rowCount() != 0) {
                    ostan = qds_hes.getString("ostan").trim();
                    qds_forosh.setString("maghsad", ostan);

                    yaft = false;
                    qds_ostanha.first();

                    while (qds_ostanha.inBounds()) {
                        // Names are compared trimmed and without regard to case.
                        if (qds_ostanha.getString("name").trim().compareToIgnoreCase(ostan) == 0) {
                            qds_ostanha.setBigDecimal("tedad", qds_ostanha.getBigDecimal("tedad").add(ted));
                            qds_ostanha.setBigDecimal("mablagh", qds_ostanha.getBigDecimal("mablagh").add(mab));
                            yaft = true;
                            break;
                        }
                        else {
                            qds_ostanha.next();
                        }

                    }

                    // A sale whose ostan matches no row is added to the first ostan row.
                    if (! yaft) {
                        qds_ostanha.first();
                        qds_ostanha.setBigDecimal("tedad", qds_ostanha.getBigDecimal("tedad").add(ted));
                        qds_ostanha.setBigDecimal("mablagh", qds_ostanha.getBigDecimal("mablagh").add(mab));

                    }
                }
                // qds_hes is reused for every sale, so it is cancelled and closed before the next
                // query is set on it.
                qds_hes.cancel();
                qds_hes.close();
                qds_forosh.next();
            } //while (qds_forosh.inBounds())
            // For each row, kasri = barname - tedad: barname 100 with 30 sold gives 70.
            qds_ostanha.first();
            while (qds_ostanha.inBounds()) {
                qds_ostanha.setBigDecimal("kasri", qds_ostanha.getBigDecimal("barname").add(qds_ostanha.getBigDecimal(
                        "tedad").negate()));
                qds_ostanha.next();
            }

            // Writes the new totals and kasri back to ostan before closing it.
            qds_ostanha.saveChanges();
            qds_ostanha.close();
        }
        else {
            // The code was too short: no query runs, and the wait window is just closed.
            javab = false;
        }
        jde.dispose();
        return javab;
    }

    /** The date range of the ledger and balance items (get_2_date); false when it was left with Esc. */
    boolean get_dates() {
        // rcvd is cleared first, so a prompt closed without a range leaves it blank and the method
        // returns false.
        pub_var.rcvd = "";
        JDialog jd = new get_2_date(inee, "", true, "");
        jd.setSize(400, 100);
        jd.setLocation((pub_var.Scr_Size.width - 400) / 2, (pub_var.Scr_Size.height - 100) / 2);
        jd.setVisible(true);
        return pub_var.rcvd.trim().length() != 0;
    }

    /**
     * The balances' range, in rcvdd/wrtdd where traz_* read it, then whether to leave out the rows
     * whose balance is zero (pub_var.answer); false when the range was left.
     */
    boolean traz_dates() {
        if (!get_dates()) return false;
        // These copies are kept apart from rcvd and wrtd, so a later get_dates, which clears rcvd,
        // leaves them as they are.
        pub_var.rcvdd = pub_var.rcvd;
        pub_var.wrtdd = pub_var.wrtd;
        // The answer is left in pub_var.answer; the method returns true whatever the answer is.
        JDialog jd = new peigam(inee, "", "حسابهای با مانده صفر نمایش داده نشوند ؟", true, (pub_var.Scr_Size.width - 300) / 2, 230);
        jd.setVisible(true);
        return true;
    }

    /** Shows a screen modally, disposed when it closes, as the code's openers do. */
    void open(JDialog jd) {
        jd.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        jd.setVisible(true);
    }

    /**
     * Synchronized, so two close requests cannot run the shrink loop at once; the method never
     * returns, because System.exit ends the process.
     */
    synchronized void exit_proc() {
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        int i = screenSize.width;
        int j = screenSize.height;
        // Both sides shrink by 30 pixels about every millisecond until one goes negative: on a
        // 1920 by 1080 screen the loop runs 37 times and leaves i at 810 and j at -30.
        while ((i >= 0) && (j >= 0)) {
            try {
                java.lang.Thread.sleep(1); //This method will suspend the application for the given milliseconds.
            } catch (InterruptedException ex) {}
            this.setSize(i, j);
            i -= 30;
            j -= 30;
        }
        // From there only the width keeps shrinking, with the height left where the while loop
        // ended.
        for (; i >= 0; i -= 30)this.setSize(i, j);
        // close_all runs before System.exit ends the process.
        pub_var.close_all();
        System.gc();
        System.exit(0);
    }

    /**
     * Writes the trimmed imgx into IMAGE_NAME of the first shomareh row and saves it; sel_aks
     * calls this only after a file was approved.
     */
    void write_last_imgx() {
        QueryDataSet queryDataSet1 = new QueryDataSet();
        query(queryDataSet1, "select * from shomareh");
        queryDataSet1.open();
        queryDataSet1.setRowId(queryDataSet1.getColumn(0).getColumnName(), true);
        queryDataSet1.first();

        queryDataSet1.setString("IMAGE_NAME", imgx.trim());

        queryDataSet1.saveChanges();
        queryDataSet1.close();
        queryDataSet1 = null;
    }

    /**
     * Every dataset this class opens through query reads pub_var.database_data.
     */
    void query(QueryDataSet queryDataSet1, String qu) {
        queryDataSet1.setQuery(new QueryDescriptor(pub_var.database_data, qu, true));
    }

    /**
     * Reads the install settings, then opens conn_root to the parvandeh database of the configured
     * server along with a statement on it; any failure ends the program.
     */
    private void server_connection() {
        JDialog pw=null;
        pw = new please_wait(null, " Read Connection Data ", false);
        pw.setVisible(true);
        // update paints the wait window at once, because the connection work that follows does not
        // return to the event loop.
        pw.update(pw.getGraphics());

        // A missing file shows a message and exits.
        pub_var.read_install();

        // Any dot in the server name counts as a remote server; a plain name such as localhost
        // sets localhost to true.
        if (pub_var.Db_Server_name.contains(".")) {
            pub_var.localhost = false; //Server
        }

        else {
            pub_var.localhost = true; //Local
        }
        pw.setTitle("  Conn_root with Server  ");

        try {
            Class.forName(pub_var.DRIVER);
            // The URL always names the parvandeh database, built from the server name and port
            // read by read_install.
            pub_var.parvande_url = "jdbc:mysql://" + pub_var.Db_Server_name + ":" + pub_var.Db_port_no +
                "/parvandeh";
            pub_var.conn_root = DriverManager.getConnection(pub_var.parvande_url,
                    pub_var.Db_username, pub_var.Db_password);

            // Statements from stmt_root are forward-only and updatable, and autocommit makes each
            // statement its own transaction.
            pub_var.stmt_root = pub_var.conn_root.createStatement(ResultSet.TYPE_FORWARD_ONLY,
                    ResultSet.CONCUR_UPDATABLE);

            pub_var.conn_root.setAutoCommit(true);
        }
        catch (Exception ex) {
            // Any failure, from loading the driver class to connecting, is shown; pub_var's
            // connections are then closed and the program exits.
            JOptionPane.showMessageDialog(null, "server_conn  " + ex.getMessage());
            pub_var.close_all();
            System.exit(0);
        }

        pw.dispose();
    } //server_connection()

    /**
     * Centred: on a 1366 by 768 screen the 400 by 550 dialog sits at 483, 109.
     */
    void select_parvandeh() {
        int x = ((pub_var.Scr_Size.width) - 400) / 2;
        int y = ((pub_var.Scr_Size.height) - 550) / 2;

        JDialog jd = new sherk_nam(inee, " ", true, false);
        jd.setTitle("تعریف و انتخاب پرونده");
        jd.setSize(new Dimension(400, 550));
        jd.setLocation(x, y);
        jd.setVisible(true);
        // Lays the menu bar out again after the modal choice closes.
        jmb.doLayout();
    }

    /**
     * Copies the first parameters row into pub_var. Code parameters keep only their first four
     * characters, or four spaces when the trimmed value is shorter: "1000 6201" gives "1000" and
     * "12" gives four spaces. Any exception, such as a missing column, stops the copying at that
     * point and shows its message, leaving the later fields unchanged.
     */
    public void read_parameter() {

        QueryDataSet qds_para = new QueryDataSet();
        query(qds_para, "select * from parameters");
        qds_para.open();
        qds_para.setRowId(qds_para.getColumn(0).getColumnName(), true);
        qds_para.first();
        try {
            pub_var.daramad_arzesh = qds_para.getString("ashkhas");
            pub_var.kala_goshaye = qds_para.getString("kala_goshayesh").trim().length() >= 4 ?
                substr(qds_para.getString("kala_goshayesh"), 1, 4) : "    ";
            pub_var.avarez = qds_para.getString("avarez");
            pub_var.kala_varedat = qds_para.getString("kala_varedat").trim().length() >= 4 ?
                substr(qds_para.getString("kala_varedat"), 1, 4) : "    ";
            pub_var.takhfif_kh = qds_para.getString("takhfif_kh").trim().length() >= 4 ? substr(qds_para.getString(
                    "takhfif_kh"), 1, 4) : "    ";
            pub_var.kala_varedat_2_last = qds_para.getString("kala_varedat_2_last").trim().length() >= 4 ?
                substr(qds_para.getString("kala_varedat_2_last"), 1, 4) : "    ";
            pub_var.kala_varedat_x_last = qds_para.getString("kala_varedat_x_last").trim().length() >= 4 ?
                substr(qds_para.getString("kala_varedat_x_last"), 1, 4) : "    ";
            pub_var.kala_varedat_y_last = qds_para.getString("kala_varedat_y_last").trim().length() >= 4 ?
                substr(qds_para.getString("kala_varedat_y_last"), 1, 4) : "    ";
            pub_var.kala = qds_para.getString("kalaha").trim().length() >= 4 ? substr(
                    qds_para.getString("kalaha"), 1, 4) : "    ";
            pub_var.vaseteh = qds_para.getString("vasete").trim().length() >= 4 ? substr(qds_para.getString(
                    "vasete"), 1, 4) : "    ";
            pub_var.asnad_dar = qds_para.getString("asnad_dar");
            pub_var.asnad_par = qds_para.getString("asnad_par");
            pub_var.nazd_bank = qds_para.getString("nazd_bank");
            pub_var.bank = qds_para.getString("bank");
            pub_var.chk_bar = qds_para.getString("chk_bar");
            pub_var.sandogh = qds_para.getString("sandogh");
            pub_var.takhfif_fo = qds_para.getString("takhfif_fo");
            pub_var.dar_sod = qds_para.getString("dar_sod");
            pub_var.sodor_sanad = qds_para.getBoolean("sodor_sanad");
            pub_var.multy_anbar = qds_para.getBoolean("multy_anbar");
            pub_var.tolid_sanaty = qds_para.getBoolean("tolid_sanaty");
            pub_var.multy_sanad = qds_para.getBoolean("form_sanad");
            pub_var.noe_fi_kharid = qds_para.getInt("noe_fi");
            pub_var.format_forosh = qds_para.getInt("format_forosh");

            pub_var.dar_avarez = qds_para.getString("dar_avarez");
            pub_var.hazine_hogog = qds_para.getString("hazine_hogog");
            pub_var.mojodi_aval = qds_para.getString("aval_dore");
            pub_var.kol_ha_bed = qds_para.getString("kol_ha");
            pub_var.prevent_kol = qds_para.getString("prevent_kol");
            pub_var.show_ine_kolha = qds_para.getString("show_ine_kolha");

            // Only a noe_tarykh of 0 sets persian to true.
            pub_var.persian = qds_para.getInt("noe_tarykh") == 0;
            pub_var.noe_printer = qds_para.getInt("noe_printer");
            pub_var.mazrae = qds_para.getInt("mazrae"); //گزینه های بزراعت،اموال،غیره

            pub_var.test_of_pardakht_cheq_no = qds_para.getInt("baravat_par_chk_no"); // 0 Mean No Test
            pub_var.cond_daftar = qds_para.getString("cond_daftar");
            pub_var.file_explorer_path = qds_para.getString("file_explorer_path");

            pub_var.noe_tarkhis = qds_para.getInt("noe_tarkhis");

        }
        catch (Exception ex) {
            JOptionPane.showMessageDialog(null, ex.getMessage());
        }

        qds_para.close();

    }

    /**
     * Loads IMAGE_NAME from the first shomareh row into imgx; the callers repaint afterwards.
     */
    void read_last_imgx() {
        QueryDataSet queryDataSet1 = new QueryDataSet();
        query(queryDataSet1, "select * from shomareh");
        queryDataSet1.open();
        queryDataSet1.setRowId(queryDataSet1.getColumn(0).getColumnName(), true);
        queryDataSet1.first();

        imgx = queryDataSet1.getString("IMAGE_NAME");
        queryDataSet1.close();
        queryDataSet1 = null;
    }

    /**
     * Lets the user pick a background file. On approval its canonical path goes into imgx and is
     * saved to shomareh. Cancelling blanks imgx without saving, so emk7 or def1 bring the stored
     * picture back.
     */
    void sel_aks() {
        JFileChooser chooser = new JFileChooser(pub_var.source_path + "/Background");
        main_pan.add(chooser, "Center");
        chooser.setFileHidingEnabled(true);

        int returnVal = chooser.showOpenDialog(matn);

        if (returnVal == JFileChooser.APPROVE_OPTION) {

            try {
                // If the path cannot be resolved, imgx keeps its earlier value, and that value is
                // what gets saved.
                imgx = chooser.getSelectedFile().getCanonicalPath();
            } catch (IOException ex) {}
            write_last_imgx();

        }

        else {
            imgx = "";
        }

    }

    private void alter_table() {
    }

    /**
     *
     * @return first date_time in asnad tables
     */
    private String get_fiest_date_in_asnad() {
        // Returned when asnad has no rows; otherwise the smallest tarykh is returned, since the
        // distinct list is sorted ascending.
        String javab = "1000/01/01";

        QueryDataSet qds_date = new QueryDataSet();
        pub_var.query(qds_date, "select distinct tarykh from asnad order by tarykh");
        qds_date.open();

        qds_date.setRowId(qds_date.getColumn(0).getColumnName(), true);
        qds_date.first();
        if (qds_date.rowCount() >= 1) {
            javab = qds_date.getString("tarykh");
        }
        qds_date.close();
        return javab;
    }

    /**
     *
     * @return last date_time in asnad tables
     */
    private String get_last_date_in_asnad() {
        // Returned when asnad has no rows; otherwise last() moves to the largest tarykh.
        String javab = "1399/12/30";

        QueryDataSet qds_date = new QueryDataSet();
        pub_var.query(qds_date, "select distinct tarykh from asnad order by tarykh");
        qds_date.open();

        qds_date.setRowId(qds_date.getColumn(0).getColumnName(), true);
        if (qds_date.rowCount() >= 1) {
            qds_date.last();
            javab = qds_date.getString("tarykh");
        }

        qds_date.close();
        return javab;
    }

    private void Test_USB_Lock() {
        boolean javab = true;
    } //Test_USB_Lock

    /**
     * Sets o_mojodi to 1 on each hesab account whose moj_bon rows show stock, and to 0 on every
     * other account. The work runs on the calling thread behind a wait window.
     */
    void fill_o_mojodi() {
        JDialog jde = new please_wait(inee, "لطفا صبر کنید", false);
        jde.setVisible(true);
        jde.update(jde.getGraphics());

        QueryDataSet qds_moj = new QueryDataSet();
        try {
            // Every account is reset first, so an account with no qualifying moj_bon rows ends at
            // 0.
            pub_var.stmt_data.execute("update hesab set o_mojodi=0");
            // Sorting by kala_hes puts all rows of one account next to each other, which the
            // grouping loop below depends on.
            pub_var.query(qds_moj, "select  kala_hes , tedad from moj_bon where tedad<>0 order by kala_hes");
            qds_moj.open();
            qds_moj.setRowId(qds_moj.getColumn(0).getColumnName(), true);
            float jam = 0f;
            String hes = "";
            int k = 0;
            int m = 0;
            int t = 0;
            boolean sw = false;
            if (qds_moj.rowCount() != 0) {

                while (qds_moj.inBounds()) {
                    // hes is the account of the group that starts at this row; kol, moin and taf
                    // are parsed from characters 1-4, 6-9 and 11-14.
                    hes = qds_moj.getString("kala_hes");

//0000 0000 0000 1111 11 11 11 11 111 111111
//0123 5678 0123 5678 90 12 45 78 901 890123

                    //1000 6201 0001 9008 ==> 1000 6201 0001 9008

                    k = Integer.valueOf(pub_var.substr(hes, 1, 4).trim()).intValue();
                    m = Integer.valueOf(pub_var.substr(hes, 6, 4).trim()).intValue();
                    t = Integer.valueOf(pub_var.substr(hes, 11, 4).trim()).intValue();

                    jam = 0.0f;
                    sw = false;
                    // Sums tedad over all consecutive rows of this account; sw records whether any
                    // row's whole part is non-zero.
                    while (qds_moj.inBounds() && hes.compareToIgnoreCase(qds_moj.getString("kala_hes")) == 0) {
                        if (qds_moj.getBigDecimal("tedad").intValue() != 0) {
                            sw = true;
                        }
                        jam += qds_moj.getBigDecimal("tedad").floatValue();
                        qds_moj.next();
                    }

                    jde.update(jde.getGraphics());

                    // Two cases flag the account: rows of 5 and -5 sum to 0 but set sw, and a lone
                    // row of 0.4 leaves sw false but gives a non-zero sum.
                    if (jam != 0f || (jam == 0f && sw)) {
                        pub_var.stmt_data.execute("update hesab set o_mojodi=1  where kol=" + k + " AND moin=" + m +
                                                  " AND taf=" + t);
                    }
                } // while

            }
            qds_moj.close();
        }
        catch (Exception ee1) {
            JOptionPane.showMessageDialog(inee, "in fill_o_mojodi --> " + ee1.getMessage());
        }
        // The wait window closes even after an error, because the catch above does not return.
        jde.dispose();
    } //fill_o_mojodi

	/**
	 * Recomputes each row's mablagh as tedad times fi, replaces the asnad rows of the old sanadno
	 * with a new one, and saves qds1 at the end. Each step catches its own errors and shows a
	 * dialog; only a failed delete of the old rows stops the later ones.
	 */
	void end_sabt(QueryDataSet qds1, int noe) {
		boolean test = true;
		if (test) {
			try {
				boolean sw = false;
				qds1.first();
				// deleting a row moves to the next one, so only advance when the row is kept
				while (qds1.inBounds())
					if (qds1.getBigDecimal("tedad").intValue() == 0 || qds1.getBigDecimal("fi").intValue() == 0)
						qds1.deleteRow();
					else {
						qds1.setBigDecimal("mablagh", qds1.getBigDecimal(
								"tedad").multiply(
								qds1.getBigDecimal("fi")));
						qds1.next();
					}

			} catch (Exception er) {JOptionPane.showMessageDialog(inee, er.getMessage());}

			try {
				// The old number is read from qds1 before the new number overwrites it below.
				delet_sanadno(qds1.getInt("sanadno"));
			} catch (Exception er) {JOptionPane.showMessageDialog(inee,
					"   " + er.getMessage() + "سند قبلی حذف نشد");
				return;
			}
			// One new number is taken and copied to every remaining row, so the rebuilt voucher
			// and the saved rows carry the same sanadno.
			int current_snno = new def_sanad_fact_check_no().def_sanadno();
			for (qds1.first(); qds1.inBounds(); qds1.next())
				qds1.setInt("sanadno", current_snno);
		
			try {
				issu_sanad(qds1, noe);
			} catch (Exception er) {JOptionPane.showMessageDialog(inee,
					"   " + er.getMessage() + "قسمت ثبت سند مشکل دارد");
			}
		}
		// This runs whether or not the steps after the delete succeeded.
		try {
			qds1.saveChanges();
		} catch (Exception er) {JOptionPane.showMessageDialog(inee,
				"   " + er.getMessage() + "قسمت ثبت کامیت مشکل دارد");
		}
	}

	
	/**
	 * Any database error is passed on to the caller's catch around this call.
	 */
	private void delet_sanadno(int snno) {
		try {
			// Removes every asnad row with that number in one statement built from the int.
			pub_var.stmt_data.execute("delete from asnad where sanadno="
					+ snno);
		} catch (Exception er) {throw new RuntimeException(er.getMessage(), er);}
	}
	
	private String get_sarfasl_eftetahiye() {
		// Returns temp_str as it stands after the prompt closes; emk15_2 treats a blank result as
		// a cancel.
		String javab = "";
		int x = (Toolkit.getDefaultToolkit().getScreenSize().width - 400) / 2;
		JDialog jd = new get_code(
				null, "کد سرفصل افتتاحیه",
				true);
		jd.setSize(400, 100);
		jd.setLocation(x, 300);
		jd.setVisible(true);
		javab = pub_var.temp_str;
		return javab;
	}

	/**
	 * Builds the rows of one voucher in asnad from the invoice rows of qds1 and saves them. With
	 * noe 1 each goods line goes on the mab_bes side and its counterpart on the mab_bed side; any
	 * other noe swaps the sides. With multy_sanad false every invoice row gets its own counterpart
	 * line on saheb_hes; otherwise a single line carries tot_mab. A non-zero takhfif adds one line
	 * on saheb_hes and one share line per goods row.
	 */
	private void issu_sanad(QueryDataSet qds1, int noe) {
		QueryDataSet qds_asnad = new QueryDataSet();
		code_pars cod_pars = new code_pars();
		NumberFormat nf = java.text.NumberFormat.getInstance();
		// The new lines are appended to this dataset through insertRow and are written together by
		// one saveChanges at the end.
		pub_var.query(qds_asnad, "select mab_bes ,mab_bed ,sharh ,hesabno ,hes_name ,kol_name ,moin_name ,taf_name ,sanadno ,tarykh ,articlno ,user_nam ,user_date  from asnad " + " where sanadno=99999 ");

		qds_asnad.open();
		qds_asnad.setRowId("sanadno",true);
		String sx ="";
		// articlno counts from 1 across all sections. Two goods rows without multy_sanad give
		// articles 1 and 2 for the goods, 3 and 4 for the counterparts, 5 for the discount line,
		// and 6 and 7 for the shares.
		float ar =1;
		JTextField tsh = new JTextField();
		// tsh only assembles the sharh text; its right-to-left orientation is set once here.
		tsh.applyComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		String shakhs_code = "";
		String shakhs_name = "";

		qds1.first();
		// The first row's number is used for every line; end_sabt has already set the same number
		// on every row.
		int snno = qds1.getInt("sanadno");

		for (qds1.first(); qds1.inBounds(); qds1.next()) {
			qds_asnad.last();
			qds_asnad.insertRow(false);
			// With noe 1, a mablagh of 1000 goes to mab_bes on the goods line here and to mab_bed
			// on its counterpart below.
			if (noe == 1) {
				qds_asnad.setBigDecimal("mab_bed", java.math.BigDecimal.valueOf(0));
				qds_asnad.setBigDecimal("mab_bes",qds1.getBigDecimal("mablagh"));
			} else {
				qds_asnad.setBigDecimal("mab_bed", qds1.getBigDecimal("mablagh"));
				qds_asnad.setBigDecimal("mab_bes", java.math.BigDecimal.valueOf(0));
			}
			qds_asnad.setString("hesabno", qds1.getString("kala_hes"));
			qds_asnad.setString("hes_name", qds1.getString("kala_nam"));
			// cod_to_name runs before kol_name, moin_name and taf_name are read from pub_var for
			// this account.
			cod_pars.cod_to_name(qds1.getString("kala_hes"));
			qds_asnad.setString("kol_name",pub_var.kol_nam);
			qds_asnad.setString("moin_name",pub_var.moin_nam);
			qds_asnad.setString("taf_name",pub_var.taf_nam);
			qds_asnad.setInt("sanadno", snno);
			qds_asnad.setFloat("articlno", ar);
			qds_asnad.setString("tarykh", qds1.getString("factdate"));

			if (noe == 1)
				tsh.setText("فروش به "+pub_var.rdjst(qds1.getString("saheb_nam"))
						+" "+" مقدار "
						+nf.format(qds1.getBigDecimal("tedad")).trim()+" "+pub_var.vahed
						+" "+"فی"+" "+nf.format(qds1.getBigDecimal("fi")).trim()
						+" "+"ف"+"="+qds1.getInt("factno")+"");
			else
				tsh.setText(" ب فروش "+pub_var.rdjst(qds1.getString("saheb_nam"))
						+" "+" مقدار "
						+nf.format(qds1.getBigDecimal("tedad")).trim()+" "+pub_var.vahed
						+" "+"فی"+" "+nf.format(qds1.getBigDecimal("fi")).trim()
						+" "+"ب ف"+"="+qds1.getInt("factno")+"");
			tsh.setText(pub_var.rdjst(tsh.getText()));
			qds_asnad.setString("sharh", pub_var.fit_to_100(tsh.getText().toString()));
			qds_asnad.setString("user_nam", pub_var.user_name);
			qds_asnad.setString("user_date",substr(pub_var.date_roz,1,10));
			ar++;
		}

		qds1.first();
		// multy_sanad comes from the form_sanad parameter read by read_parameter.
		if (!pub_var.multy_sanad)
			for (; qds1.inBounds(); qds1.next()) {
				qds_asnad.last();
				qds_asnad.insertRow(false);
				if (noe == 1) {
					qds_asnad.setBigDecimal("mab_bed", qds1.getBigDecimal("mablagh"));
					qds_asnad.setBigDecimal("mab_bes", java.math.BigDecimal.valueOf(0));

				} else {
					qds_asnad.setBigDecimal("mab_bed", java.math.BigDecimal.valueOf(0));
					qds_asnad.setBigDecimal("mab_bes", qds1.getBigDecimal("mablagh"));
				}
				qds_asnad.setString("hesabno",qds1.getString("saheb_hes"));
				qds_asnad.setString("hes_name",qds1.getString("saheb_nam"));
				cod_pars.cod_to_name(qds1.getString("saheb_hes"));
				qds_asnad.setString("kol_name",pub_var.kol_nam);
				qds_asnad.setString("moin_name",pub_var.moin_nam);
				qds_asnad.setString("taf_name",pub_var.taf_nam);
				qds_asnad.setInt("sanadno",snno);
				qds_asnad.setFloat("articlno",ar);
				
				
				qds_asnad.setString("tarykh", qds1.getString("factdate"));
				cod_pars.cod_to_name(qds1.getString("kala_hes"));

				if (noe == 1)
					tsh.setText("خرید "+pub_var.rdjst(qds1.getString("kala_nam"))+" مقدار "+
							nf.format(qds1.getBigDecimal("tedad")).trim()+
							" "+pub_var.vahed+" "+"فی"
							+" "+nf.format(qds1.getBigDecimal("fi")).trim()+
							" "+"ف"+"="+qds1.getInt("factno")+"");
				else
					tsh.setText("ب خرید "+pub_var.rdjst(qds1.getString("kala_nam"))+" مقدار "+
							nf.format(qds1.getBigDecimal("tedad")).trim()+" "+pub_var.vahed
							+" "+"فی"+" "+nf.format(qds1.getBigDecimal("fi")).trim()+
							" "+"ب ف"+"="+qds1.getInt("factno")+"");

				tsh.setText(pub_var.rdjst(tsh.getText()));
				qds_asnad.setString("sharh",pub_var.fit_to_100(tsh.getText().toString()));
				qds_asnad.setString("user_nam", pub_var.user_name);
				qds_asnad.setString("user_date",substr(pub_var.date_roz,1,10));
				ar++;
			}
		else {
			// Only the first row's tot_mab, saheb_hes, saheb_nam, factdate and factno are used,
			// since qds1 was moved to its first row just above.
			qds_asnad.last();
			qds_asnad.insertRow(false);
			if (noe == 1) {
				qds_asnad.setBigDecimal("mab_bed",qds1.getBigDecimal("tot_mab"));
				qds_asnad.setBigDecimal("mab_bes", java.math.BigDecimal.valueOf(0));

			} else {
				qds_asnad.setBigDecimal("mab_bed", java.math.BigDecimal.valueOf(0));
				qds_asnad.setBigDecimal("mab_bes", qds1.getBigDecimal("tot_mab"));
			}
			qds_asnad.setString("hesabno",qds1.getString("saheb_hes"));
			qds_asnad.setString("hes_name",qds1.getString("saheb_nam"));
			cod_pars.cod_to_name(qds1.getString("saheb_hes"));
			qds_asnad.setString("kol_name",pub_var.kol_nam);
			qds_asnad.setString("moin_name",pub_var.moin_nam);
			qds_asnad.setString("taf_name",pub_var.taf_nam);
			qds_asnad.setInt("sanadno",snno);
			qds_asnad.setFloat("articlno",ar);
			
			qds_asnad.setString("tarykh", qds1.getString("factdate"));
			cod_pars.cod_to_name(qds1.getString("kala_hes"));

			if (noe == 1)
				tsh.setText("خرید"+" طی فاکتور شماره  "+qds1.getInt("factno")+"");
			else
				tsh.setText("برگشت از خرید"+" طی فاکتور "
						+" شماره  "+ qds1.getInt("factno")+"");
			qds_asnad.setString("sharh",pub_var.fit_to_100(tsh.getText().toString()));
			qds_asnad.setString("user_nam",pub_var.user_name);
			qds_asnad.setString("user_date",substr(pub_var.date_roz,1,10));
			ar++;
		}
		
		
		float tt = 0;
		
		// The whole discount block is skipped when takhfif is zero; the share lines take tot_ted
		// from the first row.
		if ((qds1.getBigDecimal("takhfif").floatValue() != 0) && 
				(qds1.getBigDecimal("takhfif").floatValue() != 0)
				&& (qds1.rowCount() >=1 )) {
			
			
			if (noe == 1)
				tsh.setText("تخفیف فاکتور فروش شماره "+qds1.getInt("factno")+"");
			else
				tsh.setText("تخفیف فاکتور برگشت از فروش شماره "+
						qds1.getInt("factno")+"");

			qds_asnad.last();
			qds_asnad.insertRow(false);
			if (noe == 1) {
				qds_asnad.setBigDecimal("mab_bed", java.math.BigDecimal.valueOf(0));
				qds_asnad.setBigDecimal("mab_bes", qds1.getBigDecimal("takhfif"));
			} else {
				qds_asnad.setBigDecimal("mab_bed", qds1.getBigDecimal("takhfif"));
				qds_asnad.setBigDecimal("mab_bes", java.math.BigDecimal.valueOf(0));
			}
			
			qds_asnad.setString("hesabno",qds1.getString("saheb_hes"));
			qds_asnad.setString("hes_name",qds1.getString("saheb_nam"));
			cod_pars.cod_to_name(qds1.getString("saheb_hes"));
			qds_asnad.setString("kol_name",pub_var.kol_nam);
			qds_asnad.setString("moin_name",pub_var.moin_nam);
			qds_asnad.setString("taf_name",pub_var.taf_nam);
			qds_asnad.setInt("sanadno",snno);
			qds_asnad.setFloat("articlno",ar);
			qds_asnad.setString("tarykh", qds1.getString("factdate"));
			qds_asnad.setString("sharh",pub_var.fit_to_100(tsh.getText().toString()));
			qds_asnad.setString("user_nam", pub_var.user_name);
			qds_asnad.setString("user_date",substr(pub_var.date_roz,1,10));
			ar++;
			
			
			BigDecimal tafazol =new BigDecimal(0);
			qds1.first();
			int ttt=0;
			// tt is the discount per unit, as a float: a takhfif of 100 over a tot_ted of 3 gives
			// about 33.33.
			tt = new Float(pub_var.remove_kama(qds1.getBigDecimal("takhfif").toString().trim()))/
					      new Float(pub_var.remove_kama(qds1.getBigDecimal("tot_ted").toString().trim()));
			
			for (qds1.first(); qds1.inBounds(); qds1.next()) {
				if (noe == 1)
					tsh.setText("تخفیف فاکتور فروش شماره "+qds1.getInt("factno")+"");
				else
					tsh.setText("تخفیف فاکتور برگشت از فروش شماره "+
							qds1.getInt("factno")+"");

				qds_asnad.last();
				qds_asnad.insertRow(false);
			
				 // Each share is tedad times tt, truncated to a whole number: tedad 1 gives 33 and
				 // tedad 2 gives 66.
				 ttt= qds1.getBigDecimal("tedad").multiply(new BigDecimal(tt+"")).intValue();
				 if (noe == 1) {
						qds_asnad.setBigDecimal("mab_bed",new BigDecimal(ttt));
						qds_asnad.setBigDecimal("mab_bes",java.math.BigDecimal.valueOf(0));
					} else {
						qds_asnad.setBigDecimal("mab_bed",java.math.BigDecimal.valueOf(0));
						qds_asnad.setBigDecimal("mab_bes", new BigDecimal(ttt));
					}
				 
				 // The goods share is summed on whichever side it was posted.
				 tafazol=tafazol.add(new BigDecimal(ttt));
				 
				cod_pars.cod_to_name(qds1.getString("kala_hes"));
				qds_asnad.setString("hesabno",qds1.getString("kala_hes"));
				qds_asnad.setString("hes_name",qds1.getString("kala_nam"));
				qds_asnad.setString("kol_name",pub_var.kol_nam);
				qds_asnad.setString("moin_name",pub_var.moin_nam);
				qds_asnad.setString("taf_name",pub_var.taf_nam);
				qds_asnad.setInt("sanadno",snno);
				qds_asnad.setFloat("articlno",ar);
				qds_asnad.setString("tarykh",qds1.getString("factdate"));
				qds_asnad.setString("sharh",pub_var.fit_to_100(tsh.getText().toString()));
				qds_asnad.setString("user_nam", pub_var.user_name);
				qds_asnad.setString("user_date",substr(pub_var.date_roz,1,10));
				ar++;
			}
			// the rounding remainder of the split discount goes onto the last row
			tafazol =	new BigDecimal( pub_var.remove_kama(qds1.getBigDecimal("takhfif").toString().trim())).add(tafazol.negate());
			
			// Continuing the example, the shares sum to 99, so the remaining 1 is added to the
			// last row, which becomes 67.
			if ((tafazol.longValue()!=0))  {
					qds_asnad.last();
					qds_asnad.setBigDecimal(noe == 1 ? "mab_bed" : "mab_bes",qds_asnad.getBigDecimal(noe == 1 ? "mab_bed" : "mab_bes").add(tafazol));
					
			}
	
		}
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
			
			}
		});

		// All the lines built above are written in this one saveChanges.
		qds_asnad.saveChanges();	
		qds_asnad.close();
	}
	
	/**
	 * Opens fileName in a spreadsheet program found at a fixed list of install paths. Each path
	 * that exists overwrites the earlier choice, so the last match in the list wins.
	 */
	private void show_file(String fileName) {
		String wordPadExecutable = "";

		String office14Exe = "C:/Program Files (x86)/Microsoft Office/Office14/EXCEL.EXE";
		String office15Exe = "C:/Program Files (x86)/Microsoft Office/Office15/EXCEL.EXE";
		String office16Exe = "C:/Program Files (x86)/Microsoft Office/Office16/EXCEL.EXE";
		String office15RootExe = "C:/Program Files (x86)/Microsoft Office/root/Office15/EXCEL.EXE";
		String office16RootExe = "C:/Program Files (x86)/Microsoft Office/root/Office16/EXCEL.EXE";
		String office19RootExe = "C:/Program Files (x86)/Microsoft Office/root/Office19/EXCEL.EXE";
		String progOffice15Exe = "C:/Program Files/Microsoft Office/Office15/EXCEL.EXE";
		String progOffice16Exe = "C:/Program Files/Microsoft Office/Office16/EXCEL.EXE";
		String progOffice19Exe = "C:/Program Files/Microsoft Office/Office19/EXCEL.EXE";
		String progOffice15RootExe = "C:/Program Files/Microsoft Office/root/Office15/EXCEL.EXE";
		String progOffice16RootExe = "C:/Program Files/Microsoft Office/root/Office16/EXCEL.EXE";

		File office14File = new File(office14Exe);
		File office15File = new File(office15Exe);
		File office16File = new File(office16Exe);
		File office15RootFile = new File(office15RootExe);
		File office16RootFile = new File(office16RootExe);
		File office19RootFile = new File(office19RootExe);
		File progOffice15File = new File(progOffice15Exe);
		File progOffice16File = new File(progOffice16Exe);
		File progOffice19File = new File(progOffice19Exe);
		File progOffice15RootFile = new File(progOffice15RootExe);
		File progOffice16RootFile = new File(progOffice16RootExe);

		if (office14File.exists()) {
			wordPadExecutable = office14Exe;
		}
		if (office15File.exists()) {
			wordPadExecutable = office15Exe;
		}
		if (office16File.exists()) {
			wordPadExecutable = office16Exe;
		}
		if (office15RootFile.exists()) {
			wordPadExecutable = office15RootExe;
		}
		if (office16RootFile.exists()){
			wordPadExecutable = office16RootExe;
		}
		if (office19RootFile.exists()) {
			wordPadExecutable = office19RootExe;
		}
		if (progOffice15File.exists()) {
			wordPadExecutable = progOffice15Exe;
		}
		if (progOffice16File.exists()) {
			wordPadExecutable = progOffice16Exe;
		}
		if (progOffice19File.exists()) {
			wordPadExecutable = progOffice19Exe;
		}
		if (progOffice15RootFile.exists()) {
			wordPadExecutable = progOffice15RootExe;
		}
		if (progOffice16RootFile.exists()) {
			wordPadExecutable = progOffice16RootExe;
		}

		ProcessBuilder pb = new ProcessBuilder(wordPadExecutable, fileName);
		try {
			// An IOException from start is caught and ignored, so no message appears if the
			// program cannot be started.
			pb.start();
		} catch (IOException e) {
		}
	}	
}
