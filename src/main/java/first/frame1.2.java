package first;

import java.awt.BorderLayout;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class frame1 extends javax.swing.JFrame {
  /**
   * Holds the frame itself, so it can be passed as the parent component of dialogs.
   */
  JFrame inee=this;

  /**
   * Field initializers run before the constructor body, so all of these menus, items and panels
   * already exist when jbInit is called.
   */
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




  JTextField txt_date = new JTextField();
  JTextField txt_moaref = new JTextField(" J.Sample ( 0900-0000000 )");
  JPanel arm_pan = new JPanel(new BorderLayout());

  JPanel main_pan = new JPanel(new BorderLayout());
  /**
   * Leaves a 100 pixel horizontal gap between the border regions and no vertical gap.
   */
  JPanel sout_pan = new JPanel(new BorderLayout(100, 0));
  final JLabel matn = new JLabel();

  public frame1() {
    try {
      jbInit();
    }
    catch (Exception ekol) {
      // Any exception from jbInit is shown only by its message in a dialog parented to this frame.
      // Construction still completes, so the frame can end up partly set up.
      JOptionPane.showMessageDialog(inee,ekol.getMessage());
    }
  }

 

}
