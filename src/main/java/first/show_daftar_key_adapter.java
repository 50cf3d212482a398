/*
 * Interprets key presses on the show_daftar table against the frame's queryDataSet1 cursor:
 * navigation, totals, tike marks, dialogs and repeated searches. Row moves go through show_tah_jam
 * with a step of -1, 0 or 1. The marking keys write tike and then step down a row. Most keys that
 * change data act only while pub_var.limit is below 5. The END case rebuilds the bes and bed
 * totals and their labels, and the F2, F3 and F4 dialogs finish by refreshing the data set and
 * dispatching an END press to jdbTable1.
 */
package first;

import date_tools.code_pars;
import date_tools.get_code;
import date_tools.get_ras_daftar;
import date_tools.get_ras_mix;
import date_tools.if_chap;
import date_tools.tole;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.math.BigDecimal;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

import variables.pub_var;

class show_daftar_key_adapter extends KeyAdapter {
  private final  show_daftar daftar ;
  show_daftar_key_adapter( show_daftar xdaftar ) { daftar = xdaftar ;}

   public void keyTyped( KeyEvent e) {
   }


 /**
  * Modifiers matter only for Enter, F1 and F12, where any nonzero mask picks the other branch.
  * Consuming the event keeps the table's own key bindings from also acting; Escape, F5, Enter and
  * F1 leave it unconsumed.
  */
 public void keyPressed( KeyEvent e) {

  JDialog jd;
  int  s1,m1,r1,s2,m2,r2;

  switch (e.getKeyCode()) {


   case KeyEvent.VK_PAGE_UP :
     e.consume();

    // Moves up at most line_per_page times, one show_tah_jam(-1) per step, stopping early once the
    // cursor is on row 0; with line_per_page 20 on row 5 that is five steps if each call moves one
    // row.
    for (int j=1 ; ((j<=daftar.line_per_page) && (daftar.queryDataSet1.getRow() > 0)) ; j++) {
       if (daftar.queryDataSet1.getRow()!=0) {
           daftar.show_tah_jam(-1) ; }
    }
   break ;

   case KeyEvent.VK_PAGE_DOWN :
         e.consume();

       // Mirror of PAGE_UP, stopping at line_per_page steps or on the last row, index
       // getRowCount()-1, which is row 29 for 30 rows.
       for (int j=1 ; ((j<=daftar.line_per_page) && (daftar.queryDataSet1.getRow() < (daftar.queryDataSet1.getRowCount()-1) )) ; j++) {
          if (daftar.queryDataSet1.getRow()!=(daftar.queryDataSet1.getRowCount()-1)) {
             daftar.show_tah_jam(1 ) ;
             }
       }
      break;

   case KeyEvent.VK_HOME  :
       e.consume();


      // Skipped on an empty data set; otherwise goes to row 0 and calls show_tah_jam(0) with no
      // step.
      if (daftar.queryDataSet1.getRowCount()>=1) {
        daftar.queryDataSet1.first();
        daftar.show_tah_jam(0) ; }

     break ;
   case KeyEvent.VK_END  :
            e.consume();

      // The totals are rebuilt from zero by a full scan, so rows changed by a dialog or refresh
      // are counted.
      if (daftar.queryDataSet1.getRowCount()>=1) {
       daftar.bes=new BigDecimal(0);  daftar.bed=new BigDecimal(0);
       daftar.queryDataSet1.first() ;
       // The first row is added before the loop because next() moves past it; rows with mab_bes
       // 100, 0 and 50 give bes 150.
       daftar.bes=daftar.bes.add(daftar.queryDataSet1.getBigDecimal("mab_bes")) ;
       daftar.bed=daftar.bed.add(daftar.queryDataSet1.getBigDecimal("mab_bed")) ;
       while (daftar.queryDataSet1.next()) {
         daftar.bes=daftar.bes.add(daftar.queryDataSet1.getBigDecimal("mab_bes")) ;
         daftar.bed=daftar.bed.add(daftar.queryDataSet1.getBigDecimal("mab_bed")) ;
       }
      }
     // The BigDecimal passes to nf through its string form as a Double, and every '.' in nf's
     // output becomes '/'.
     daftar.jblbed.setText(daftar.nf.format(Double.valueOf(daftar.bed.toString())).replace('.','/')) ;
     daftar.jblbes.setText(daftar.nf.format(Double.valueOf(daftar.bes.toString())).replace('.','/')) ;
     // bed minus bes below zero picks the first label text, zero or above the second; bed 150 and
     // bes 200 give -50, so the first text, with 50 in jblman.
     if (Double.valueOf((daftar.bed.add(daftar.bes.negate())).toString())<0) {
      daftar.jbljam.setText(" بس") ;
       } else {
      daftar.jbljam.setText(" بد") ; }
     daftar.jblman.setText(daftar.nf.format(Double.valueOf((daftar.bed.add(daftar.bes.negate())).abs().toString())).replace('.','/')) ;
      break ;

   case KeyEvent.VK_UP    :
      e.consume();

            if (daftar.queryDataSet1.getRow()==0) {
                 e.consume();
                break ; }


            daftar.show_tah_jam(-1 ) ;
     break ;

     case KeyEvent.VK_DOWN  :
       e.consume();

            if (daftar.queryDataSet1.getRow()==(daftar.queryDataSet1.getRowCount()-1)) {
                  e.consume();
                break ; }


            daftar.show_tah_jam(1) ;
    break ;

   case KeyEvent.VK_ESCAPE:
         daftar.exit_proc(0 ) ;

         break;

   case KeyEvent.VK_F6 :
   case KeyEvent.VK_INSERT :
         e.consume();

            // Refused for a row whose tike is non-blank after trimming, so a mark must be cleared
            // with Delete before a new one is set.
            if (pub_var.limit<5) {
             if (daftar.queryDataSet1.getString("tike").trim().length()!=0) {
               JOptionPane.showMessageDialog(null,
                "این ارتیکل دارای علامت تیک  میباشد , لذا جهت تغییر علامت , ابتدا علامت تیک را پاک نمائید") ;
               break ;
             }
             // The trimmed txt_tik text becomes the mark, upd takes pub_var.tick and sabt_shavad
             // flags the change.
             daftar.queryDataSet1.setString("tike",daftar.txt_tik.getText().trim()) ;
             daftar.queryDataSet1.setString("upd",pub_var.tick) ;
             daftar.sabt_shavad = true  ;
             // Stays on the last row; elsewhere advances one row so repeated presses mark
             // consecutive rows.
             if (daftar.queryDataSet1.getRow()==(daftar.queryDataSet1.getRowCount()-1)) {
              e.consume() ;
               break; }
              daftar.show_tah_jam(1) ;
            }
      break ;

  case KeyEvent.VK_F4 :

        e.consume();

            if (pub_var.limit<5) {

           // Centres the dialog at 60% of screen width and 70% of height; a 1920x1080 screen gives
           // 1152x756 at (384,162).
           Dimension  scr_dim= Toolkit.getDefaultToolkit().getScreenSize() ;
              int width=scr_dim.width*60/100 ; int height = scr_dim.height*70/100 ;
             jd=new pop_new(null,"" ,true);
             jd.setSize(width, height);
             jd.setLocation((scr_dim.width-width)/2 ,(scr_dim.height-height)/2);
             jd.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
             jd.setBackground(Color.blue.darker().darker());
             jd.setVisible(true);  jd.dispose(); jd = null;

             // Reloads rows changed by the dialog. The synthetic event
             // then makes the table handle an END press, which recomputes the
             // totals.
             daftar.queryDataSet1.refresh() ;
             KeyEvent key = new KeyEvent(daftar.jdbTable1, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_END, ' ');
             daftar.jdbTable1.dispatchEvent(key);


           }
      break ;

  case KeyEvent.VK_F3 :

       e.consume();

       if (pub_var.limit<5) {
         // Opens sabt_sanad_par with 2 and ab_2 at the full pub_var.Scr_Size; DISPOSE_ON_CLOSE
         // releases it when closed.
         jd=new sabt_sanad_par(null,"" ,true,2,daftar.ab_2);
         jd.setSize((int)pub_var.Scr_Size.getWidth(),(int) pub_var.Scr_Size.getHeight());
         jd. setLocation(0,0);
         jd.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
         jd.setTitle("          صدور اسناد چکهای پرداختی") ;
         jd.setVisible(true);
          daftar.queryDataSet1.refresh() ;
          KeyEvent key = new KeyEvent(daftar.jdbTable1, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_END, ' ');
          daftar.jdbTable1.dispatchEvent(key);
       }
     break ;

 case KeyEvent.VK_F2 :
        e.consume();

             if (pub_var.limit<5) {
               // Same flow as F3, with sabt_sanad_dar and 3.
               jd=new sabt_sanad_dar(null,"" ,true,3,daftar.ab_2);
               jd.setSize((int)pub_var.Scr_Size.getWidth(),(int) pub_var.Scr_Size.getHeight());
               jd. setLocation(0,0);
               jd.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
               jd.setTitle("        صدور اسناد چکهای دریافتی") ;
               jd.setVisible(true);
               daftar.queryDataSet1.refresh() ;
               KeyEvent key = new KeyEvent(daftar.jdbTable1, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_END, ' ');
               daftar.jdbTable1.dispatchEvent(key);
            }

     break ;

  case KeyEvent.VK_F5 :
            // Runs for any limit and leaves the event unconsumed.
            daftar.daftar_to_baravat () ;
     break ;

   case KeyEvent.VK_DELETE :
        e.consume();

            if (pub_var.limit<5) {
             // Two spaces rather than an empty string; the Insert check trims, so the row counts
             // as unmarked again.
             daftar.queryDataSet1.setString("tike","  ") ;
             daftar.queryDataSet1.setString("upd",pub_var.tick) ;
             daftar.sabt_shavad = true  ;
             if (daftar.queryDataSet1.getRow()==(daftar.queryDataSet1.getRowCount()-1)) {
              e.consume() ;
               break; }
              daftar.show_tah_jam(1) ;
           }
     break;
   // With any modifier held, jumps via find_wath to the current row's sanadno instead of opening
   // its view.
   case KeyEvent.VK_ENTER :
         if (e.getModifiers()!=0) {
               daftar.find_wath(daftar.queryDataSet1.getInt("sanadno")) ;
         }
         else {
         // temp_int is reset before pop opens the current sanadno with EDIT, at full screen width
         // and three quarters of the height.
         pub_var.temp_int=0 ;
         jd=new pop(null,"مشاهده سند" ,true,daftar.queryDataSet1.getInt("sanadno"),"EDIT");
         jd.setSize(pub_var.Scr_Size.width, pub_var.Scr_Size.height*3/4);
         jd.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
         jd.setVisible(true);
         jd=null;
         }
      break;

    case KeyEvent.VK_SPACE  :
        e.consume();
         daftar.serch(0);
         break;


    case KeyEvent.VK_F9  :
            e.consume();
            if (pub_var.limit<5) {
              int mony = daftar.mab_kala.intValue() ;
              // intValue drops the fraction, so mab_kala 0.4 with moj_kala 0 counts as nothing to
              // transfer and stops with a message.
              if ((mony== 0) && (daftar.moj_kala==0)) {
                JOptionPane.showMessageDialog(null,
                 "موردي جهت انتقال وجود ندارد") ;
                break ;
              }
              BigDecimal last_fi = daftar.get_last_fi()  ;
              // Cleared first so that a blank temp_str after get_code closes means no code was
              // given, which ends the case.
              pub_var.kol_cod=0 ;
              pub_var.temp_str="" ;
              int x,y ;
              // Centres the 400x100 dialog; a 1920x1080 screen gives (760,490).
              x=(pub_var.Scr_Size.width-400)/2 ;
              y=(pub_var.Scr_Size.height-100)/2 ;
              JDialog get_para = new get_code(null ,"كد طرف دوم حساب",true) ;
              get_para. setLocation(x,y) ;  get_para. setSize(400,100) ;
              get_para.setVisible(true) ;
              get_para = null ;
              if (pub_var.temp_str.trim().length()==0) {
                 break ; }


              // Records the entry with last_fi and the entered code, then returns to the first row
              // if any remain.
              daftar.sabt_sod_zian(last_fi, pub_var.temp_str)  ;

              if (daftar.queryDataSet1.getRowCount()>=1) {
                daftar.queryDataSet1.first();
                daftar.show_tah_jam(0) ; }
           }
      break ;


   case KeyEvent.VK_F10 :
         e.consume() ;

         // Prefixes the trimmed tike with B when mab_bed's integer part is nonzero, else S; ' X '
         // becomes 'BX' and a second press gives 'BBX'. There is no limit check, and upd and
         // sabt_shavad are left unchanged.
         if (daftar.queryDataSet1.getBigDecimal("mab_bed").intValue()!= 0) {
             daftar.queryDataSet1.setString("tike","B"+daftar.queryDataSet1.getString("tike").trim() ) ;  }
         else { daftar.queryDataSet1.setString("tike","S"+daftar.queryDataSet1.getString("tike").trim() ) ;  }
          if (daftar.queryDataSet1.getRow()==(daftar.queryDataSet1.getRowCount()-1)) {
              e.consume() ;
              break ; }

          daftar.show_tah_jam(1) ;
          break ;
    case KeyEvent.VK_F1  :

             s1=0 ; m1=0 ;  r1=0 ;
             s2=0 ; m2=0 ;  r2=0 ;

         // With a modifier, get_ras_mix runs and a message shows the bed figures only when either
         // rase string is blank; the case then ends.
         if (e.getModifiers()!=0) {
                 JOptionPane.showMessageDialog(null, "omad") ;
                 new get_ras_mix(daftar.queryDataSet1) ;

                 if ((pub_var.rase_bed.trim().length() == 0) || (pub_var.rase_bes.trim().length()  == 0)) {
                    JOptionPane.showMessageDialog(null,
                    "all-->>   "+pub_var.tole_bed+"  roz      rase="+pub_var.rase_bed+"   mab = "+daftar.nf.format(pub_var.tmab_bed)+ "\n") ;
                 }
                 break ;
         }

                 daftar.sabt_shavad = false  ;
                     new get_ras_daftar(daftar.queryDataSet1) ;


                  // Both strings must be non-blank; otherwise a message shows both sides' figures
                  // and the handler returns.
                  if ((pub_var.rase_bed.trim().length() != 0) && (pub_var.rase_bes.trim().length()  != 0)) {

                  // The string that sorts lower ignoring case fills s1, m1 and r1 and the other
                  // fills s2, m2 and r2, equal strings putting rase_bed first; the parts come from
                  // positions 1 (length 4), 6 and 9 (length 2), and a non-numeric part throws
                  // NumberFormatException.
                  if (pub_var.rase_bed.compareToIgnoreCase(pub_var.rase_bes)<=0) {
                       s1= Integer.valueOf(pub_var.substr(pub_var.rase_bed , 1,  4 ).trim()).intValue() ;
                       m1= Integer.valueOf(pub_var.substr(pub_var.rase_bed , 6,  2).trim()).intValue() ;
                       r1= Integer.valueOf(pub_var.substr(pub_var.rase_bed , 9,  2).trim()).intValue() ;
                       s2= Integer.valueOf(pub_var.substr(pub_var.rase_bes ,1,  4 ).trim()).intValue() ;
                       m2= Integer.valueOf(pub_var.substr(pub_var.rase_bes , 6,  2 ).trim()).intValue() ;
                       r2= Integer.valueOf(pub_var.substr(pub_var.rase_bes , 9,  2 ).trim()).intValue() ;
                  }
                  else {
                       s1= Integer.valueOf(pub_var.substr(pub_var.rase_bes , 1,  4 ).trim()).intValue() ;
                       m1= Integer.valueOf(pub_var.substr(pub_var.rase_bes , 6,  2).trim()).intValue() ;
                       r1= Integer.valueOf(pub_var.substr(pub_var.rase_bes , 9,  2).trim()).intValue() ;
                       s2= Integer.valueOf(pub_var.substr(pub_var.rase_bed , 1,  4 ).trim()).intValue() ;
                       m2= Integer.valueOf(pub_var.substr(pub_var.rase_bed , 6,  2 ).trim()).intValue() ;
                       r2= Integer.valueOf(pub_var.substr(pub_var.rase_bed , 9,  2 ).trim()).intValue() ;
                  }

                    // tol_ras feeds both the message and the dialog.
                    tole tol_tol  = new tole(0,0,0,0,0,0) ;   int tol_ras=tol_tol.tole_shamsi(s1,m1,r1,s2,m2,r2) ;

                       JOptionPane.showMessageDialog(null,
                       "beD >>>   "+pub_var.tole_bed+"  roz      rase="+pub_var.rase_bed+"   mab = "+daftar.nf.format(pub_var.tmab_bed)+ "\n"
                      +"beS >>>   "+pub_var.tole_bes+"  roz      rase="+pub_var.rase_bes+"   mab = "+daftar.nf.format(pub_var.tmab_bes)+ "\n"
                       +" tole_rase = "+tol_ras
                       ) ;

                       // Runs before the dialog is built, which also receives pub_var.name_hesab,
                       // the absolute tmab_bed and tol_ras.
                       new code_pars().cod_to_name(daftar.ab_2) ;

                     Dimension  scr_dim= Toolkit.getDefaultToolkit().getScreenSize();
                     // 80% by 70% of the screen, centred; a 1920x1080 screen gives 1536x756 at
                     // (192,162).
                     int width=scr_dim.width*80/100 ; int height = scr_dim.height*70/100 ;
                     jd=new sabt_sanad_eskont(null,"" ,true,pub_var.tmab_bed.abs(), tol_ras, daftar.ab_2, pub_var.name_hesab) ;
                    jd.setSize(width, height);
                     jd.setLocation((scr_dim.width-width)/2 ,(scr_dim.height-height)/2);
                     jd.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
                     jd.setBackground(Color.blue.darker().darker());
                     jd.setVisible(true); jd.dispose(); jd = null;

                         daftar.queryDataSet1.refresh() ;
                     if (daftar.queryDataSet1.getRowCount()>=1) {
                     daftar.queryDataSet1.first();
                     daftar.show_tah_jam(0) ; }

                }
                else {
                       JOptionPane.showMessageDialog(null,
                       "beD >>>   "+pub_var.tole_bed+"  roz      rase="+pub_var.rase_bed+"   mab = "+daftar.nf.format(pub_var.tmab_bed)+ "\n"
                      +"beS >>>   "+pub_var.tole_bes+"  roz      rase="+pub_var.rase_bes+"   mab = "+daftar.nf.format(pub_var.tmab_bes)+ "\n"
                       ) ;
                   return;
                }

         break ;

   case KeyEvent.VK_ADD :
         e.consume();

         // Keypad plus repeats the last search: last_serch_opt 1, 2 and 3 call serch_nam,
         // serch_mab_bed and serch_mab_bes with 1, and any other value does nothing.
         switch (daftar.last_serch_opt) {
           case 1 :
             daftar.serch_nam(1) ;
             return ;
           case 2 :
             daftar.serch_mab_bed(1) ;
             return ;
           case 3 :
             daftar.serch_mab_bes(1) ;
             return ;
           default :
             return ;
         }

   case KeyEvent.VK_F11 :
         e.consume();

         if (pub_var.limit<5) {
            // The answer is read from pub_var.answer after setVisible returns, and the frame is
            // repainted first so the dialog's area is redrawn.
            jd=new if_chap(null,"Invalid","ايا مايل به حذف تيكها ميباشيد ؟",true,(pub_var.Scr_Size.width-300)/2,230) ;
            jd.setVisible(true);
            daftar.last_frm.update(daftar.last_frm.getGraphics()) ;
            if (pub_var.answer) {
               daftar.delete_all_tike(daftar.queryDataSet1.getString("hesabno")) ;
               daftar.sabt_shavad = true  ;
            }
         }
     break ;

   case KeyEvent.VK_F12 :
         e.consume();

         if (pub_var.limit<5) {
            // With a modifier the same prompt leads to tik_all_joft_sh_check, and the break skips
            // the plain branch, which runs tik_all_joft_radif.
            if (e.getModifiers()!=0) {
               jd=new if_chap(null,"Invalid","ايا مايل به ثبت تيكهاي جفت ميباشيد ؟",true,(pub_var.Scr_Size.width-300)/2,240) ;
               jd.setVisible(true);
               daftar.last_frm.update(daftar.last_frm.getGraphics()) ;
               if (pub_var.answer) {
                  daftar.tik_all_joft_sh_check() ;
               }
               break ;
            }
            jd=new if_chap(null,"Invalid","ايا مايل به ثبت تيكهاي جفت ميباشيد ؟",true,(pub_var.Scr_Size.width-300)/2,240) ;
            jd.setVisible(true);
            daftar.last_frm.update(daftar.last_frm.getGraphics()) ;
            if (pub_var.answer) {
               daftar.tik_all_joft_radif() ;
            }
         }
     break ;

   default :
     break ;
      }
 }

   public void keyReleased( KeyEvent e) {
   }
}
