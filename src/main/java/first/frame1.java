package first;
import java.awt.event.KeyEvent;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;

// Main frame: the menu bar, its menus and their menu items.
public class frame1 extends JFrame {
    /**
     * Holds the same object as this for the frame's whole life, so code inside anonymous
     * listeners, where this is the listener, can still reach the frame.
     */
    JFrame inee=this;
    KeyEvent ke;

    int i=0;
    int var_tkol=0;
    String imgx="";

    /**
     * Starts at 1, unlike the counters above, which start at 0.
     */
    int jmb_last_state=1;

    /**
     * Field initializers run before the constructor body, so every menu and item below already
     * exists when the constructor starts.
     */
    JMenuBar jmb= new JMenuBar();
    /**
     * The leading and trailing spaces in menu titles widen each entry on the bar, and changing
     * them changes the spacing.
     */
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
     * Declared as JMenu, not JMenuItem, so it opens a cascading submenu. The same holds for def15,
     * asn3, daf5, daf6, goz33, goz3, emk15, bar3 and bar4.
     */
    JMenu def7=new JMenu("تعریف اسامی کالاهای وارداتی");
    /**
     * Suffixes _0 to _4 run from the file's items of four years ago down to the current year.
     */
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
    /**
     * This label matches daf5_1's text exactly, and a menu item's action command defaults to its
     * text, so the two can only be told apart by object reference.
     */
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

    JMenu bar3=new JMenu("صدور سند دریافتی ");
    JMenu bar4=new JMenu("صدور سند پرداختی ");

    JMenuItem bar5=new JMenuItem("خلاصه وضعيت بانك");
    JMenuItem bar6=new JMenuItem("حالت خاص چک");

    JMenuItem anb1=new JMenuItem("فاکتور فروش ");
    JMenuItem anb2=new JMenuItem("فاکتور برگشت فروش");
    JMenuItem anb20=new JMenuItem("فاکتور خرید");
    JMenuItem anb4=new JMenuItem("فاکتور برگشت خرید");
    /**
     * The gap before Proform is a non-breaking space (U+00A0); String.trim and split on \s leave
     * it in place, so text matches must include it.
     */
    JMenuItem anb3=new JMenuItem(" خرید خارجی\u00a0+ Proform ");

    JMenuItem anb5=new JMenuItem("فاکتور انتقال");

}
