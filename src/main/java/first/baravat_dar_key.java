/*
 * Maps keystrokes on the form's table to actions: cursor movement over queryDataSet1, row edits
 * and marks, and opening report, export and grouping dialogs. Handlers exchange data with other
 * dialogs through pub_var statics: jari_bank and temp_str are cleared, filled by a dialog, then
 * read once it closes. pub_var.limit below 3 is required for most edits, and pub_var.new_upd_del,
 * set to 1 by F1 and F12, blocks F2, Tab and Space while it stays 1. Several cases end in return
 * or fall into the next case, so each case's end matters when editing the switch.
 */
package first;

import date_tools.get_string;

import velralia.koli_chk;
import velralia.make_ecxel;

import java.awt.Toolkit;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

import teltevia.baravat_chap;

import variables.pub_var;

class baravat_dar_key extends KeyAdapter{
private baravat_dar form;
    baravat_dar_key(baravat_dar adaptee) {
    form = adaptee;
  }

    public void keyPressed(KeyEvent e) {
// noe_bank holds the bank code chosen for F7 and F5; 0 means no usable account was picked, and
// then no dialog is opened.
int noe_bank=0;
  switch (e.getKeyCode())
       {
         case KeyEvent.VK_ESCAPE:
               form.exit_proc();
               break;
         case  KeyEvent.VK_F7 :
             // Only users with pub_var.limit below 3 get the check report; at other levels F7 does
             // nothing.
             if (pub_var.limit<3) {
               // jari_bank is cleared first so that a dialog closed without a choice leaves it
               // blank, which gives code 0 and skips koli_chk.
               pub_var.jari_bank="";
               def_hes_jary jary_dlg=new def_hes_jary(null,"انتخاب حساب جاری مورد نظر",true,1);
               jary_dlg.setSize(pub_var.Scr_Size.width-50, 500);
               jary_dlg.setLocation(25, 100);
               // The chosen account is read from pub_var.jari_bank only after setVisible returns.
               jary_dlg.setVisible(true);
               jary_dlg.dispose();
               jary_dlg=null;
               noe_bank=0;
               // First match wins, so a name with two bank words gets the earlier code. Any non-blank
               // name matching none of the listed words gets 11.
               if (pub_var.jari_bank.contains("ملی")) noe_bank=1;
               else if (pub_var.jari_bank.contains("صادرات")) noe_bank=2;
               else if (pub_var.jari_bank.contains("پارسیان")) noe_bank=3;
               else if (pub_var.jari_bank.contains("سپه")) noe_bank=4;
               else if (pub_var.jari_bank.contains("کشاورزی")) noe_bank=5;
               else if (pub_var.jari_bank.contains("تجارت")) noe_bank=6;
               else if (pub_var.jari_bank.contains("رفاه")) noe_bank=7;
               else if (pub_var.jari_bank.contains("سینا")) noe_bank=8;
               else if (pub_var.jari_bank.contains("پاسارگاد")) noe_bank=9;
               else if (pub_var.jari_bank.contains("سامان")) noe_bank=10;
               else if (pub_var.jari_bank.trim().length()!=0) noe_bank=11;
               if (noe_bank!=0) new koli_chk(null,"",true,form.queryDataSet1,noe_bank);
           }
           break;
         // Same account selection and bank codes as F7, but the dataset and code go to make_ecxel
         // instead of koli_chk.
         case  KeyEvent.VK_F5 :
             if (pub_var.limit < 3 ){
               pub_var.jari_bank="";
               def_hes_jary jary_dlg=new def_hes_jary(null,"انتخاب حساب جاری مورد نظر",true,1);
               jary_dlg.setSize(pub_var.Scr_Size.width-50, 500);
               jary_dlg.setLocation(25, 100);
               jary_dlg.setVisible(true);
               jary_dlg.dispose();
               jary_dlg=null;
               noe_bank=0;
               if (pub_var.jari_bank.contains("ملی")) noe_bank=1;
               else if (pub_var.jari_bank.contains("صادرات")) noe_bank=2;
               else if (pub_var.jari_bank.contains("پارسیان")) noe_bank=3;
               else if (pub_var.jari_bank.contains("سپه")) noe_bank=4;
               else if (pub_var.jari_bank.contains("کشاورزی")) noe_bank=5;
               else if (pub_var.jari_bank.contains("تجارت")) noe_bank=6;
               else if (pub_var.jari_bank.contains("رفاه")) noe_bank=7;
               else if (pub_var.jari_bank.contains("سینا")) noe_bank=8;
               else if (pub_var.jari_bank.contains("پاسارگاد")) noe_bank=9;
               else if (pub_var.jari_bank.contains("سامان")) noe_bank=10;
               else if (pub_var.jari_bank.trim().length()!=0) noe_bank=11;
               if (noe_bank!=0) new make_ecxel(null,"",true,form.queryDataSet1,noe_bank);
           }
           break;
         case  KeyEvent.VK_F8 :
             // Opens baravat_chap in mode 1 on the current dataset, with no pub_var.limit check,
             // unlike F5, F7 and F9.
             new baravat_chap(null,"",true,form.queryDataSet1,1);
             break;
         case KeyEvent.VK_F9 :
               if (pub_var.limit<3){
                 // nradif is 1 when the count dialog returns blank text and is capped at 6
                 // otherwise: entering 9 gives 6, entering 3 gives 3.
                 int nradif=1;
                 // temp_str is cleared so that a value left from an earlier dialog is not taken as
                 // this one's answer.
                 pub_var.temp_str="";
                 JDialog jd = new get_string(null,"چند چک در برگ",true);
                 jd.setSize(300, 100);
                 // Centres the 300 by 100 dialog: on a screen 1920 wide, x is (1920 - 300) / 2 =
                 // 810.
                 int x = (Toolkit.getDefaultToolkit().getScreenSize().width - 300) / 2;
                 int y = (Toolkit.getDefaultToolkit().getScreenSize().height - 100) / 2;
                 jd.setLocation(x, y);
                 jd.setVisible(true);
                 if (pub_var.temp_str.trim().length()!=0){
                   nradif=Integer.valueOf(pub_var.temp_str.trim());
                   nradif=(nradif>6 ? 6:nradif);
                 }
                 pub_var.jari_bank="";
                 def_hes_jary jary_dlg=new def_hes_jary(null,"انتخاب حساب جاری مورد نظر",true,1);
                 jary_dlg.setSize(pub_var.Scr_Size.width-50, 500);
                 jary_dlg.setLocation(25, 100);
                 jary_dlg.setVisible(true);
                 jary_dlg.dispose();
                 jary_dlg=null;
                 // Unlike F5 and F7 there is no catch-all code here: only a name containing one of
                 // these bank words calls bank_grp, with a further word mapped to 11, and any
                 // other or blank choice does nothing.
                 if (pub_var.jari_bank.contains("ملی")) form.bank_grp(1,nradif);
                 else if (pub_var.jari_bank.contains("صادرات")) form.bank_grp(2,nradif);
                 else if (pub_var.jari_bank.contains("پارسیان")) form.bank_grp(3,nradif);
                 else if (pub_var.jari_bank.contains("سپه")) form.bank_grp(4,nradif);
                 else if (pub_var.jari_bank.contains("کشاورزی")) form.bank_grp(5,nradif);
                 else if (pub_var.jari_bank.contains("تجارت")) form.bank_grp(6,nradif);
                 else if (pub_var.jari_bank.contains("رفاه")) form.bank_grp(7,nradif);
                 else if (pub_var.jari_bank.contains("سینا")) form.bank_grp(8,nradif);
                 else if (pub_var.jari_bank.contains("پاسارگاد")) form.bank_grp(9,nradif);
                 else if (pub_var.jari_bank.contains("سامان")) form.bank_grp(10,nradif);
                 else if (pub_var.jari_bank.contains("ملت")) form.bank_grp(11,nradif);
}
           break;
         case KeyEvent.VK_F2 :
           // F1 and F12 set new_upd_del to 1, so the report stays blocked until it is back to 0.
           if (pub_var.new_upd_del==0){
             form.get_f2();
           }
           else {
             JDialog.setDefaultLookAndFeelDecorated(false);
             JOptionPane.showMessageDialog(null, "ابتدا با خروج از بروات تغییرات را ثبت نموده , سپس وارد گزارش گیری شوید");
             JDialog.setDefaultLookAndFeelDecorated(true);
           }
           break;
           case KeyEvent.VK_TAB:
             e.consume();
             if (pub_var.new_upd_del==0)
               form.go_check_no();
             else {
               JDialog.setDefaultLookAndFeelDecorated(false);
               JOptionPane.showMessageDialog(null, "ابتدا با خروج از بروات تغییرات را ثبت نموده , سپس از این قسمت استفاده نمائید");
               JDialog.setDefaultLookAndFeelDecorated(true);
             }
             break;
           case KeyEvent.VK_DELETE :
                // limit 2 with sub_limit 5 is barred from this key; limit 2 with sub_limit 4 is
                // barred from adding and editing in the cases below.
                if (pub_var.limit==2 && pub_var.sub_limit==5){
                  JOptionPane.showMessageDialog(null, "امکان پذیر نیست");
                }
                else if (e.getModifiersEx() !=0) {
                  // Only rows with vaziat_cod above 1 can step back, and only at limit 1; other
                  // limits get a message and the selection is put back. The final else pairs with
                  // the vaziat_cod test, not the limit test.
                  if (form.queryDataSet1.getInt("vaziat_cod")>1)
                    if (pub_var.limit ==1){
                      // rec_no is saved before go_back_state so the selection can return to the
                      // same row after the repaint.
                      form.rec_no=form.queryDataSet1.getRow();
                      form.go_back_state();
                      form.tableScrollPane1.repaint();
                      form.jdbTable1.changeSelection(form.rec_no, 0, false, true);
                      return;
                    }
                    else {
                      form.rec_no=form.queryDataSet1.getRow();
                      JOptionPane.showMessageDialog(null, "لطفا جهت انجام این مورد با مسئول مالی هماهنگ نمایید");
                      form.jdbTable1.changeSelection(form.rec_no, 0, false, true);
                    }
                  else {
                    JOptionPane.showMessageDialog(null, "از این عقب تر نمیشه رفت دوست عزیز");
                  }
                }
                else {
                  // Plain Delete removes the current row through del_art, then recomputes totals
                  // with set_tah_jam(1).
                  e.consume();
                  if (pub_var.limit<3){
                    form.del_art(e);
                    form.set_tah_jam(1);
                  }
                }
              break;
           case KeyEvent.VK_F6 :
           case KeyEvent.VK_INSERT:
             // When barred, the next line to run is the Enter case, whose identical check shows
             // the message a second time and edits nothing.
             if (pub_var.limit==2 && pub_var.sub_limit==4){
               JOptionPane.showMessageDialog(null, "امکان پذیر نیست");
               // continues into the enter handling
             }
             else {
               if (pub_var.limit<3){
                     // check_box_ras chooses the plain variant: new_chk_sade when checked, new_chk
                     // otherwise; Enter uses the same box to choose tagir_art_sade or tagir_art.
                     if (form.check_box_ras.isSelected())
                       form.new_chk_sade();
                     else
                       form.new_chk();
                     form.set_tah_jam(1);
               }
               // The break sits inside the else, so only the barred path goes on to Enter.
               break;
             }
           case KeyEvent.VK_ENTER:
             e.consume();
             if (pub_var.limit==2 && pub_var.sub_limit==4){
               JOptionPane.showMessageDialog(null, "امکان پذیر نیست");
             }
             else if (pub_var.limit<3){
               // Editing is skipped on an empty dataset, but totals are still refreshed.
               if (form.queryDataSet1.rowCount()!=0){
                 if (form.check_box_ras.isSelected())
                   form.tagir_art_sade();
                 else
                   form.tagir_art(e);
               }
               form.set_tah_jam(1);
             }
             break;
           case KeyEvent.VK_F12 :
               // F12 clears chap, flags the row with tagir "*", and moves down unless on the last
               // row; the resulting new_upd_del of 1 then blocks F2, Tab and Space.
               form.queryDataSet1.setString("chap"," ");
               form.queryDataSet1.setString("tagir","*");
               if (form.queryDataSet1.getRow()<form.queryDataSet1.rowCount()-1) form.queryDataSet1.next();
               form.jdbTable1.changeSelection(form.queryDataSet1.row(), form.col_count, false, true);
               form.tableScrollPane1.repaint();
               pub_var.new_upd_del=1;
               break;
           case KeyEvent.VK_F11 :
             e.consume();
             // With any modifier held, F11 writes pub_var.tick into tike on every row, opens
             // ras_giri_marjo on the whole dataset, then returns to the saved row.
             if (e.getModifiers() !=0) {
               form.rec_no=form.queryDataSet1.getRow();
               form.queryDataSet1.first();
               // first() followed by next() while inBounds() visits each row once; rec_no keeps
               // the row to come back to.
               while (form.queryDataSet1.inBounds()) {
                 form.queryDataSet1.setString("tike",pub_var.tick);
                 form.queryDataSet1.next();
               }
               form.tableScrollPane1.repaint();
               form.jdbTable1.changeSelection(0, 0, false, true);
               JDialog ras =new ras_giri_marjo(null,"راس گیری",true,form.queryDataSet1);
               ras.setVisible(true);
               ras=null;
               form.tableScrollPane1.repaint();
               form.jdbTable1.changeSelection(form.rec_no, 0, false, true);
               return;
             }
             // without modifiers it is handled like space
           case KeyEvent.VK_SPACE:
             e.consume();
             if (pub_var.new_upd_del==0)
               form.go_radif_no();
             else {
               JDialog.setDefaultLookAndFeelDecorated(false);
               JOptionPane.showMessageDialog(null, "ابتدا با خروج از بروات تغییرات را ثبت نموده , سپس از این قسمت استفاده نمائید");
               JDialog.setDefaultLookAndFeelDecorated(true);
             }
             break;
           case KeyEvent.VK_F10 :
             e.consume();
             // With a modifier held, F10 opens ras_giri without marking anything; the return skips
             // the mark toggle and the shared repaint below.
             if (e.getModifiers() !=0) {
               form.rec_no=form.queryDataSet1.getRow();
               JDialog ras =new ras_giri(null,"راس گیری",true,form.queryDataSet1);
               ras.setVisible(true);
               ras=null;
               form.tableScrollPane1.repaint();
               form.jdbTable1.changeSelection(form.rec_no, 0, false, true);
               return;
             }
             // Without a modifier, F10 toggles the row's tike mark only when tagir is blank, that
             // is when the row has no pending edit: a non-blank tike becomes a space and a blank
             // one becomes pub_var.tick.
             if (form.queryDataSet1.getString("tagir").trim().length()==0){
               if (form.queryDataSet1.getString("tike").trim().length()!=0) 
                 form.queryDataSet1.setString("tike"," ");
               else
                 form.queryDataSet1.setString("tike",pub_var.tick);
               // On the last row the cursor stays put; otherwise it advances, so pressing F10
               // repeatedly marks consecutive rows.
               if (form.queryDataSet1.getRow()==form.queryDataSet1.getRowCount() -1)
                 e.consume();
               else
                 form.queryDataSet1.next();
             }
             else 
               JOptionPane.showMessageDialog(null,"ابتدا با خروج از این صفحه عمل ثبت اطلاعات را کامل نموده سپس اقدام به این انتخاب نمائید");
             // The repaint and reselect run whether or not the mark changed, including after the
             // message.
             form.tableScrollPane1.repaint();
               form.jdbTable1.changeSelection(form.queryDataSet1.row(), form.col_count, false, true);
             break;
           case KeyEvent.VK_UP:
             e.consume();
             // Up on row 0 does nothing, which keeps the cursor at the first row.
             if (form.queryDataSet1.getRow()==0) {
               e.consume();
               break;
             }
             form.queryDataSet1.prior();
             break;
           case KeyEvent.VK_DOWN:
             e.consume();
             // Down does nothing on the last row or when the dataset has no rows.
             if (form.queryDataSet1.getRow()==form.queryDataSet1.getRowCount() -1 || form.queryDataSet1.rowCount()==0 ){
               e.consume();
               break;
             }
             form.queryDataSet1.next();
             break;
           case KeyEvent.VK_PAGE_DOWN:
             e.consume();
             // Page keys call next or prior line_per_page times, one row per call.
             for (int j=1;j<=form.line_per_page;j++){
               form.queryDataSet1.next();
             }
             break;
           case KeyEvent.VK_PAGE_UP:
             e.consume();
             for (int j=1;j<=form.line_per_page;j++)
               form.queryDataSet1.prior();
             break;
           case KeyEvent.VK_HOME:
             e.consume();
             // Home and End move only when at least one row exists.
             if (form.queryDataSet1.getRowCount()>=1) form.queryDataSet1.first();
             break;
           case KeyEvent.VK_END:
             e.consume();
             if (form.queryDataSet1.getRowCount()>=1) form.queryDataSet1.last();
             break;
           case KeyEvent.VK_F1 :
             // On a row whose factno is 0, F1 fills in the remembered tfact, flags the row as
             // changed and moves on; on any other row it only stores that row's factno in tfact.
             // Pressing F1 on a row holding 57 and then on a row holding 0 writes 57 into the
             // second row.
             if (form.queryDataSet1.getInt("factno")==0){
               form.queryDataSet1.setInt("factno",form.tfact);
               form.queryDataSet1.setString("tagir","*");
               form.queryDataSet1.next();
                 // The selection lands one column right of col_count, unlike F10 and F12, which
                 // select col_count.
                 form.jdbTable1.changeSelection(form.queryDataSet1.row(), form.col_count+1, false, true);
               pub_var.new_upd_del=1;
             }
             else {
               form.tfact=form.queryDataSet1.getInt("factno");
             }
             break;  
 }
}
    /**
     * Empty override; all handling happens on key press.
     */
    public void keyReleased(KeyEvent e){
    }
}
