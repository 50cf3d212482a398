/*
 * Handles Enter and Escape in the vtasv_date field of a bforosh form. It checks a date typed in
 * parts and then hands focus to jdbTable1. The instance fields keep the parse state between key
 * presses, and part names the step: 1 day, 2 month, 3 year, 4 done. A full 8- or 10-character
 * entry skips the steps at once.
 */
package first;

import date_tools.peigam;

import java.awt.Color;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JDialog;

import variables.pub_var;

class VtasvDateKeyHandler extends KeyAdapter
{
  int sal,mah,roz,part,temp,str_len;
  String m;
  private final bforosh owner;

  VtasvDateKeyHandler(bforosh owner)
  {
    this.owner = owner;
    sal=0;mah=0;roz=0;part=1;temp=0;str_len=0;m="";
  }

  // The date is entered part by part: day, then month, then year; each Enter prefixes the next part.
  public void keyPressed(KeyEvent e) {
  if (e.getKeyCode()==KeyEvent.VK_ESCAPE) owner.exit_proc(-1);

  if (e.getKeyCode()==KeyEvent.VK_ENTER) {
    // A complete date such as "1402/03/05" (10 characters) ends entry here. part becomes 4, and no
    // case below handles 4.
    if ((owner.vtasv_date.getText().trim().length()==8)||(owner.vtasv_date.getText().trim().length()==10)) {
      part=4;owner.san_date_table=5;owner.vtasv_date.setBackground(Color.white);
		// Column 5 with multy_anbar, else 4. In the column layout of TableHeaderMouseHandler, both are
		// col_kala_hes.
		owner.jdbTable1.changeSelection(owner.queryDataSet1.row(),pub_var.multy_anbar?5:4,true,false);
      owner.jdbTable1.requestFocus(true);
    }

    switch (part)
    {
      case 1:
        try {
          // Day text that is not a number is cleared, and part stays 1.
          temp=Integer.valueOf(owner.vtasv_date.getText().trim()).intValue();
        } catch (NumberFormatException ex) {
          owner.vtasv_date.setText("");
          break;
        }
        if (temp>31) {
          owner.vtasv_date.setText("");
          m="بیشتر از";m+=" 31 ";m+="روز مورد قبول نمیباشد";
          JDialog Conf_dlg = new peigam(null,
            "Invalid",m,
            true,295,230);
          Conf_dlg.setVisible(true);
          break;}
        roz=Integer.valueOf(owner.vtasv_date.getText().trim()).intValue();
        part=2;
        // A one-digit day is zero-padded: "5" becomes "/05", and "12" becomes "/12".
        if ((roz<10)&&(owner.vtasv_date.getText().trim().length()==1))
			owner.vtasv_date.setText("/0"+owner.vtasv_date.getText().trim());
        else
			owner.vtasv_date.setText("/"+owner.vtasv_date.getText().trim());
        // The key is rewritten to Home, so the field puts the caret at the start, where the month
        // is typed in front of the slash.
        e.setKeyCode(KeyEvent.VK_HOME);
        break;
      case 2:
        m=owner.vtasv_date.getText().trim();
        // The day takes 3 characters ("/05"), so str_len is the month's length. "3/05" gives 1 and
        // is padded to "/03/05"; "11/05" gives 2. A month above 12, or longer than two digits,
        // shows a dialog and keeps part at 2.
        str_len=m.length()-3;mah=0;
        switch (str_len)
        {
          case 0   :break;
          case 1   :mah=Integer.valueOf(pub_var.substr(m,1,1)).intValue();
                    part=3;
                    owner.vtasv_date.setText("/0"+owner.vtasv_date.getText().trim());
                    e.setKeyCode(KeyEvent.VK_HOME);
                    break;
          case 2   :mah=Integer.valueOf(pub_var.substr(m,1,2)).intValue();
                    if (mah>12) {
                      m="تعداد ماه در سال بیشتر از";m+=" 12 ";m+="اشتباه میباشد";
                      JDialog Conf_dlg = new peigam(null,
                      "Invalid",m,true,295,230);
                      Conf_dlg.setVisible(true);
                      break;
                    }
                    part=3;
                    owner.vtasv_date.setText("/"+owner.vtasv_date.getText().trim());
                    e.setKeyCode(KeyEvent.VK_HOME);
                    break;
          default :m="تعداد ماه در سال بیشتر از";m+=" 12 ";m+="اشتباه میباشد";
                    JDialog Conf_dlg = new peigam(null,
                      "Invalid",m,true,295,230);
                    Conf_dlg.setVisible(true);
                    break;
        }
        break;
      // Case 2 ends with a break, so this year check runs only in the year step.
      case 3  :
        m=owner.vtasv_date.getText().trim();
        // The "/MM/DD" tail takes 6 characters, so str_len is the year's length. An odd length
        // shows an error and keeps part at 3; an empty year does nothing.
        str_len=m.length()-6;sal=0;
        switch (str_len)
        {
          case 0   :
            break;
          case 2   :
          case 4   :
            if (str_len==8)
              sal=Integer.valueOf(pub_var.substr(m,1,2)).intValue();
            else
              sal=Integer.valueOf(pub_var.substr(m,1,4)).intValue();
            part=4;
            e.setKeyCode(KeyEvent.VK_HOME);
		      owner.san_date_table=5;owner.vtasv_date.setBackground(Color.white);
          owner.jdbTable1.changeSelection(owner.queryDataSet1.row(),pub_var.multy_anbar?5:4,true,false);
		      owner.jdbTable1.requestFocus(true);
            break;
          case 1   :
          case 3   :
            m="سال اشتباه میباشد";
            JDialog Conf_dlg = new peigam(null,
              "Invalid",m,true,295,230);
            Conf_dlg.setVisible(true);
            break;
          default  :
            JDialog Con_dlg = new peigam(null,
              "Invalid","سال اشتباه میباشد",true,295,230);
            Con_dlg.setVisible(true);
        }
    }
  }

  }

  public void keyTyped(KeyEvent e) {}

  public void keyReleased(KeyEvent e) {}
}
