/*
 * Builds a date in txt_valid_date over several Enter presses, day first, then month, then year.
 * Each piece is checked and placed behind a slash at the front of the text. The part field holds
 * the step between presses. When the text is 10 characters long or empty, or a year is accepted,
 * part goes back to 1, item_no becomes 11, and the highlight and focus pass to radio_pan.
 */
package first;

import date_tools.peigam;

import java.awt.Color;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JDialog;

import variables.pub_var;

class proforma_txt_valid_date_keyAdapter extends KeyAdapter {

  /**
   * part is the step reached and is kept between key presses: 1 for day, 2 for month, 3 for year.
   * It starts at 1 and goes back to 1 once a date is done, so a date typed again is built from the
   * day again.
   */
  int sal=0,mah=0,roz=0,part = 1,temp = 0,str_len=0;
  /**
   * Holds message text, and in the month and year steps also the trimmed field text.
   */
  String m="";
  
  private final proforma form;

  proforma_txt_valid_date_keyAdapter(proforma adaptee) {
    this.form = adaptee;
  }

  public void keyPressed(KeyEvent e) {

    if (e.getKeyCode() == KeyEvent.VK_ESCAPE)//escape
    {
        form.exit_proc(-1);
    }

    if (e.getKeyCode() == KeyEvent.VK_ENTER) //enter
    {
        // Exactly 10 characters, such as 1399/03/05, or an empty field is taken as done, and the
        // digits are not checked.
        if ((form.txt_valid_date.getText().trim().length()==10) ||
            (form.txt_valid_date.getText().trim().length()==0))
        {
            part = 1;

            form.item_no = 11;
            form.txt_valid_date.setBackground(Color.white);
            form.radio_pan.setBackground(Color.orange);
            form.radio_pan.requestFocus(true);
            return;
        }

        switch(part)
        {
            case 1: //roz
            {
                // Text that is not a number is cleared, and the day is asked for again.
                try
                {
                    // The parsed value goes to temp only for the range check; roz is parsed again
                    // once the check passes.
                    temp = Integer.valueOf(form.txt_valid_date.getText().trim()).intValue();
                }
                catch (NumberFormatException ex)
                {
                    form.txt_valid_date.setText("");
                    break;
                }
                // Only values above 31 are refused. The field is cleared, a message is shown, and
                // part stays 1.
                if (temp > 31)
                {
                    form.txt_valid_date.setText("");

                    m = "بیشتر از";
                    m = m+" 31 ";
                    m = m+ "روز مورد قبول نمیباشد";
                    JDialog Conf_dlg= new peigam(null,"Invalid",m,true,295,230) ;
                    Conf_dlg.setVisible(true);
                    break;
                }
                roz = Integer.valueOf(form.txt_valid_date.getText().trim()).intValue();
                part = 2;
                // A single digit is padded: "7" becomes "/07", while "21" or "07" just gain the
                // slash, as "/21" and "/07".
                if ((roz < 10) && (form.txt_valid_date.getText().trim().length()==1))
                    form.txt_valid_date.setText("/0"+form.txt_valid_date.getText().trim());
                else
                    form.txt_valid_date.setText("/"+form.txt_valid_date.getText().trim());
                // Rewriting the key as Home lets the field's own key handling put the caret at the
                // start, so the month is typed ahead of the slash.
                e.setKeyCode(KeyEvent.VK_HOME);
                return;
            }
            case 2: //mah
            {
                m = form.txt_valid_date.getText().trim();
                // Counts characters typed before the three-character day tail: "4/07" gives 1 and
                // "10/07" gives 2. A count of 0 means nothing new, so Enter has no effect.
                str_len = m.length()-3;
                mah = 0;
                switch (str_len)
                {
                    case 0:{break;} //empty string = ""
                    case 1://single digit month
                    {
                        mah = Integer.valueOf(pub_var.substr(m,1,1)).intValue();
                        part = 3;
                        // A one-digit month gets a leading 0 and slash, so "4/07" becomes
                        // "/04/07".
                        form.txt_valid_date.setText("/0"+form.txt_valid_date.getText().trim());
                        e.setKeyCode(KeyEvent.VK_HOME);
                        break;
                    }
                    case 2://12
                    {
                        mah = Integer.valueOf(pub_var.substr(m,1,2)).intValue();
                        // A month above 12 shows a message and leaves both the text and part 2
                        // unchanged, so the user can correct it and press Enter again.
                        if ( mah > 12 )
                        {
                            m = "تعداد ماه در سال بیشتر از";
                            m = m+" 12 ";
                            m = m+ "اشتباه میباشد";
                            JDialog Conf_dlg= new peigam(null,"Invalid",m,true,295,230) ;
                            Conf_dlg.setVisible(true);
                            break;
                        }
                        part = 3;
                        form.txt_valid_date.setText("/"+form.txt_valid_date.getText().trim());
                        e.setKeyCode(KeyEvent.VK_HOME);
                        break;
                    }
                    default:
                    {
                        m = "تعداد ماه در سال بیشتر از";
                        m = m+" 12 ";
                        m = m+ "اشتباه میباشد";
                        JDialog Conf_dlg= new peigam(null,"Invalid",m,true,295,230) ;
                        Conf_dlg.setVisible(true);
                        break;
                    }
                }
            }
              break;
            case 3: //sal
            {
                
                m = form.txt_valid_date.getText().trim();
                // Counts characters typed before the six-character "/mm/dd" tail; "99/04/07" gives
                // 2.
                str_len = m.length()-6;
                sal = 0;
                switch (str_len)
                {
                    case 0:{break;} //empty string = ""
                    // A year of one or three characters is refused with a message, and part stays
                    // 3.
                    case 1://invalid year length
                    case 3://invalid year length
                    {
                        m = "سال اشتباه میباشد";
                        JDialog Conf_dlg= new peigam(null,"Invalid",m,true,295,230) ;
                        Conf_dlg.setVisible(true);
                        break;
                    }
                    // Accepts the year: sal comes from pub_var.substr(m,1,2), part resets to 1,
                    // and radio_pan gets the orange highlight and the focus, as on the
                    // 10-character path.
                    case 4://1399
                    case 2://99
                    {
                        
                        sal = Integer.valueOf(pub_var.substr(m,1,2)).intValue();
                        part = 1;
                        form.item_no = 11;
                        form.txt_valid_date.setBackground(Color.white);
                        form.radio_pan.setBackground(Color.orange);
                        form.radio_pan.requestFocus(true);
                        e.setKeyCode(KeyEvent.VK_HOME);
                        break;
                    }
                    
                    // Any other count, including a negative one when the text is shorter than the
                    // tail, shows the year message.
                    default:
                    {
                        JDialog Con_dlg= new peigam(null,"Invalid","سال اشتباه میباشد",true,295,230) ;
                        Con_dlg.setVisible(true);
                        break;
                    }
                }
            }
            case 4:
            {
                break;
            }
        }
    }
  }

  public void keyReleased(KeyEvent e)
  {
  }
  public void keyTyped(KeyEvent e)
  {
  }

}
