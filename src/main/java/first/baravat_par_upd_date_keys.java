package first;

import date_tools.peigam;

import java.awt.Color;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

import variables.pub_var;

/**
 * Key handler for wrtd_field. A partial date is typed in parts: day first, then month and year,
 * each in front of what is already there. part tracks the step: 1 day, 2 month, 3 year, 4 done.
 * For example, "5" becomes "/05", then "3/05" becomes "/03/05", then "1402/03/05".
 */
class baravat_par_upd_date_keys extends KeyAdapter
{
   int sal,mah,roz,part,temp,str_len;
   String m;
private final baravat_par_upd owner;
   baravat_par_upd_date_keys(baravat_par_upd owner)
   {
      this.owner = owner;
      sal=0;
      mah=0;
      roz=0;
      part=1;
      temp=0;
      str_len=0;
      m="";
   }

   @Override
   public void keyPressed(KeyEvent e)
   {
      // sw is cleared first so that only test_aghlam can set it. When it is
      // not set, item 7 (this field) stays current.
      if (e.getKeyCode()==KeyEvent.VK_F2)
      {
         owner.sw=false;
         owner.test_aghlam();
         if (owner.sw)
         {
            owner.exit_proc(0);
         }
         else
         {
            //تمامی اقلام پر نمیباشند
            JOptionPane.showMessageDialog(null,"تمامی اقلام پر نمیباشند");
            owner.item_no=7;
         }
      }
      if (e.getKeyCode()==KeyEvent.VK_ESCAPE)
      {
         owner.exit_proc(1);
      }
      if (e.getKeyCode()==KeyEvent.VK_ENTER)
      {
         // An empty field is accepted. The date is stored as an empty string and focus moves on to
         // txt_sharh (item 8).
         if (owner.wrtd_field.getText().trim().length()==0)
         {
            part=4;
            pub_var.rcvd=owner.rcvd_field.getText();
            pub_var.wrtd="";
            owner.wrtd_field.setBackground(pub_var.tosi);
            owner.txt_sharh.setBackground(Color.yellow.darker());
            owner.item_no=8;
            owner.txt_sharh.requestFocus();
         }
         // A full date of 8 or 10 characters, such as "02/03/05" or "1402/03/05", is checked as a
         // whole. The comparison is on strings, so both fields need the same layout for the order
         // to hold.
         if (owner.wrtd_field.getText().trim().length()==8 || owner.wrtd_field.getText().trim().length()==10)
            if (owner.rcvd_field.getText().trim().compareTo(owner.wrtd_field.getText().trim())>0 ||
                    !pub_var.chek_date(owner.wrtd_field))
            {
               JOptionPane.showMessageDialog(null,
                       "تاریخ صدور بزرگتر از تاریخ سررسید میباشد و یا تاریخ سررسید غلط است");
               owner.item_no=7;
               return;
            }
            // اقدام به مقدار دادی متغییر هایی که برای کوئری استفاده خواهند شد
            // در صورتی که کاربر تاریخ را تصعیح نکند
            // سطر بعدی
            else
            {
               // part 4 has no case in the switch below, so a complete date skips the piecewise
               // steps.
               part=4;
               pub_var.rcvd=owner.rcvd_field.getText().trim();
               pub_var.wrtd=owner.wrtd_field.getText().trim();
               owner.wrtd_field.setBackground(pub_var.tosi);
               owner.txt_sharh.setBackground(Color.yellow.darker());
               owner.item_no=8;
               owner.txt_sharh.requestFocus();
            }
         switch (part)
         {
            case 1: // برای بخش روز
               temp=Integer.valueOf(owner.wrtd_field.getText().trim());
               // A day above 31 clears the field and keeps focus on item 7.
               if (temp>31)
               {
                  owner.wrtd_field.setText("");
                  m="بیشتر از";
                  m+=" 31 ";
                  m+="روز مورد قبول نمیباشد";
                  JDialog Conf_dlg=new peigam(null,"Invalid",m,true,295,230);
                  Conf_dlg.setVisible(true);
                  owner.item_no=7;
                  return;
               }
               else // روز مورد نظر درست است.
                  // مقدار دهی روز
                  roz=Integer.valueOf(owner.wrtd_field.getText().trim());
               //سطر بعدی
               part=2;
               //تصعیح فرمت تاریخ صدور
               if (roz<10 && owner.wrtd_field.getText().trim().length()==1){
                  // Day 5 becomes "/05" and day 12 becomes "/12", so the text always ends in a
                  // three-character "/dd".
                  owner.wrtd_field.setText("/0"+owner.wrtd_field.getText().trim());
               }
               else
                  owner.wrtd_field.setText("/"+owner.wrtd_field.getText().trim());
               // جهت تغییر قالب به ماه جاری کلید Home ساختگی فرستاده میشود
               e.setKeyCode(KeyEvent.VK_HOME);
               break;
            case 2: //برای بخش ماه
               //وضعیت طول متن فیلد تاریخ صدور کنونی
               m=owner.wrtd_field.getText().trim();
               // The trailing "/dd" is 3 characters, so str_len is the number of month digits
               // typed in front. "3/05" gives 1.
               str_len=m.length()-3;

                mah=0;
               switch (str_len)
               {
                  case 0:
                     break;
                  case 1: //مقدار وارد شده یک رقم است
                     mah=Integer.valueOf(baravat_par_upd.substr(m,1,1));
                     part=3;
                     // "3/05" becomes "/03/05", six characters ending in "/mm/dd".
                     owner.wrtd_field.setText("/0"+owner.wrtd_field.getText().trim());
                     // Changing the key code makes the field handle this press as Home rather than
                     // Enter, so the caret goes to the front where the next part is typed.
                     e.setKeyCode(KeyEvent.VK_HOME);
                     break;

                  case 2: //مقدار وارد شده دو رقم است
                     mah=Integer.valueOf(baravat_par_upd.substr(m,1,2));
                     if (mah>12)
                     {
                        m="تعداد ماه در سال بیشتر از";
                        m+=" 12 ";
                        m+="اشتباه میباشد";
                        JDialog Conf_dlg=new peigam(null,"Invalid",m,true,295,230);
                        Conf_dlg.setVisible(true);
                        owner.item_no=7;
                        break;

                     }
                     else
                     {
                        // مقدار صفحه فعال بخش سال میباشد
                        part=3;
                        owner.wrtd_field.setText("/"+owner.wrtd_field.getText().trim());
                        // جهت فعال شدن کلید فلشی برای
                        // فلش رفتن داخل فیلد که مقداروارد شده برای سال
                        // میباشد
                        e.setKeyCode(KeyEvent.VK_HOME);
                     }
                     break;
                  default:
                     m="تعداد ماه در سال بیشتر از";
                     m+=" 12 ";
                     m+="اشتباه میباشد";
                     JDialog Conf_dlg=new peigam(null,"Invalid",m,true,295,230);
                     Conf_dlg.setVisible(true);
                     owner.item_no=7;
                     break;

               }
               break;
            // Case 2 ends with its own break, so the year step runs only on a later Enter.
            case 3:// بخش سال
               //وضعیت طول متن سال در حال حاضر
               m=owner.wrtd_field.getText().trim();
               // The "/mm/dd" tail is 6 characters, so str_len counts the year digits.
               // "1402/03/05" gives 4.
               str_len=m.length()-6;
               sal=0;

               switch (str_len)
               {
                  case 0: // هیچ متنی وجود ندارد
                     break;
                  case 1: // یک عدد است
                  case 3: // سه رقم است
                     m="سال اشتباه میباشد";
                     JDialog Conf_dlg=new peigam(null,"Invalid",m,true,295,230);
                     Conf_dlg.setVisible(true);
                     owner.item_no=7;
                     return;
                  case 2:  //عدد دورقمی میباشد
                  case 4: //عدد چهار رقمی
                     // Equal dates pass. Only rcvd_field sorting after wrtd_field is refused.
                     if (owner.rcvd_field.getText().trim().compareTo(owner.wrtd_field.getText().trim())<=0)
                     {
                        // تصعیح رشته سال
                        if (str_len==2) // سال دورقمی وارد شده است
                           sal=Integer.valueOf(baravat_par_upd.substr(m,1,2));
                        else // میبایست عدد چهار رقمی وارد شده باشد
                           sal=Integer.valueOf(baravat_par_upd.substr(m,1,4));
                        // تمامی تصعیح ها انجام شده است
                        // سطر بعدی
                        part=4;
                        // برای حلوگیری از افتادن فوکوس در فیلد های بعدی کلید
                        // ساختگی فشار داده میشود
                        e.setKeyCode(KeyEvent.VK_HOME);
                        // These are the same values the full-date path stores.
                        pub_var.rcvd=owner.rcvd_field.getText().trim();
                        pub_var.wrtd=owner.wrtd_field.getText().trim();
                        owner.wrtd_field.setBackground(pub_var.tosi);
                        owner.txt_sharh.setBackground(Color.yellow.darker());
                        owner.item_no=8;
                        owner.txt_sharh.requestFocus();

                     }
                     else // تاریخ صدور از تاریخ سررسید بزرگتر است
                     {
                        JOptionPane.showMessageDialog(null,
                                "تاریخ صدور بزرگتر از تاریخ سررسید میباشد");
                        owner.item_no=7;
                        return;
                     }
                     break;
                  default: // مقدار متن بیشتر از چهار عدد میباشد
                     JDialog Con_dlg=new peigam(null,"Invalid","سال اشتباه میباشد",true,295,230);
                     Con_dlg.setVisible(true);
                     owner.item_no=7;
                     break;
               }
         }
      }
   }

}
