/*
 * Builds the invoice date from a series of Enter presses in the date field, one stage per press.
 * The day is entered first, then the month, then the year, and each later stage reads its new
 * digits from the front of the '/'-prefixed text already in the field. The stage and the parsed
 * parts are kept in the handler, so one instance must stay attached to one field for the stages to
 * line up. A date of 8 or 10 characters on Enter skips the stages, fills a blank settlement date
 * and moves focus to the customer code field.
 */
package first;

import date_tools.peigam;

import java.awt.Color;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JDialog;

import variables.pub_var;

/**
 * Key handler for the invoice date field (vfactdate): the day/month/year digit assembly, range
 * validation with the Persian messages, and the move to the customer field.
 *
 * <p>{@code part} holds the assembly stage (day, month, year, done) across keystrokes, so the
 * counters are instance fields rather than locals.
 */
class DateKeyHandler extends KeyAdapter {

    private final forosh owner;

    int sal;
    int mah;
    int roz;
    /**
     * Stage counter: 1 is the day, 2 the month and 3 the year. At 4 the date is complete, and
     * later Enter presses match no case in the switch.
     */
    int part;

    /**
     * Scratch values shared by the stages; m holds the field text at one point and the dialog
     * message at another.
     */
    int temp;
    int str_len;
    String m;

    DateKeyHandler(forosh owner) {
        this.owner = owner;
		sal = 0;
		mah = 0;
		roz = 0;
		part = 1;
		temp = 0;
		str_len = 0;
		m = "";
    }

    public void keyPressed(KeyEvent e) {
        if (e.getKeyCode() == KeyEvent.VK_ESCAPE)
        {
            owner.exit_proc(-1);
        }

        if (e.getKeyCode() == KeyEvent.VK_ENTER)
        {
		  // A complete date of 8 or 10 characters (two- or four-digit year) is accepted at once.
		  // Because part becomes 4, the switch below does nothing for this press.
		  if (owner.vfactdate.getText().trim().length()==8 || owner.vfactdate.getText().trim().length()==10 )
		  {
			  part=4;
			  if (owner.vtasv_date.getText().trim().length()==0)
			  {
				  // When the settlement date is empty, it defaults to the invoice date plus 7 via
				  // add_shamsi. The year has two or four digits, followed by "/mm/dd".
				  String f=owner.vfactdate.getText().trim();
				  // y is the year's digit count. For "1403/03/05", y = 10 - 6 = 4, so the year is
				  // read from position 1 for 4 characters, the month from position 6 and the day
				  // from position 9.
				  int y=f.length()-6;
				  String t=owner.tol.add_shamsi(Integer.valueOf(pub_var.substr(f,1,y)),
					   Integer.valueOf(pub_var.substr(f,y+2,2)),
					   Integer.valueOf(pub_var.substr(f,y+5,2)),7);

				  owner.vtasv_date.setText(t);
			  }
			  owner.san_date_table=3;
			  owner.vfactdate.setBackground(Color.white);
			  owner.vsaheb_cod.setBackground(Color.orange);
			  owner.vsaheb_cod.requestFocus(true);
		  }
            switch (part) {
            case 1:
                // Stage 1: the field holds only the day digits. A value over 31 clears the field,
                // shows a dialog and keeps part at 1 so the day is asked again. Text that is not
                // an integer makes valueOf throw NumberFormatException.
                temp = Integer.valueOf(owner.vfactdate.getText().trim()).intValue();
                if (temp > 31) {
                    owner.vfactdate.setText("");
                    m = "بیشتر از";
                    m = m + " 31 ";
                    m = m + "روز مورد قبول نمیباشد";
                    JDialog Conf_dlg = new peigam(null, "Invalid", m, true, 295, 230);
                    Conf_dlg.setVisible(true);
                    return;
                }

                roz = Integer.valueOf(owner.vfactdate.getText().trim()).intValue();
                part = 2;
                // A one-digit day gets a leading zero, so "5" becomes "/05" and "12" becomes
                // "/12". Both leave the text as '/' plus two digits, which stage 2 relies on when
                // it subtracts 3.
                if (roz < 10 && owner.vfactdate.getText().trim().length() == 1) {
                    owner.vfactdate.setText("/0" + owner.vfactdate.getText().trim());
                } else {
                    owner.vfactdate.setText("/" + owner.vfactdate.getText().trim());
                }
                // Replacing the key code with Home makes later handling of this event see Home
                // instead of Enter.
                e.setKeyCode(KeyEvent.VK_HOME);
                return;

            case 2:

                m = owner.vfactdate.getText().trim();
                // str_len counts the month digits in front of "/dd": "3/05" gives 1 and "11/05"
                // gives 2. A count of 0 means nothing new was typed, and the stage stays as it is.
                str_len = m.length() - 3;
                mah = 0;
                switch (str_len) {
                case 0:
                    break;
                case 1:
                    mah = Integer.valueOf(forosh.substr(m, 1, 1)).intValue();
                    part = 3;
                    owner.vfactdate.setText("/0" + owner.vfactdate.getText().trim());
                    e.setKeyCode(KeyEvent.VK_HOME);
                    break;
                case 2:
                    mah = Integer.valueOf(forosh.substr(m, 1, 2)).intValue();
                    // A month above 12 shows the dialog but keeps part at 2 so the month can be
                    // retyped. Unlike stage 1, the text is not cleared here.
                    if (mah > 12) {
                        m = "تعداد ماه در سال بیشتر از";
                        m = m + " 12 ";
                        m = m + "اشتباه میباشد";
                        JDialog Conf_dlg = new peigam(null, "Invalid", m, true, 295, 230);
                        Conf_dlg.setVisible(true);
                        break;
                    }
                    part = 3;
                    owner.vfactdate.setText("/" + owner.vfactdate.getText().trim());
                    e.setKeyCode(KeyEvent.VK_HOME);
                    break;
                default:
                    m = "تعداد ماه در سال بیشتر از";
                    m = m + " 12 ";
                    m = m + "اشتباه میباشد";
                    JDialog Conf_dlg = new peigam(null, "Invalid", m, true, 295, 230);
                    Conf_dlg.setVisible(true);
                    break;
                }
                break;
            case 3:
                m = owner.vfactdate.getText().trim();
                // "/mm/dd" is six characters, so str_len is the year's length: "1403/03/05" gives
                // 4 and "03/03/05" gives 2. Lengths 1 and 3, and any other nonzero count, get the
                // year error.
                str_len = m.length() - 6;
                sal = 0;
                switch (str_len) {
                case 0:
                    break;
                case 2:
                case 4:
                    if (str_len == 8) {
                        sal = Integer.valueOf(forosh.substr(m, 1, 2)).intValue();
                    } else {
                        sal = Integer.valueOf(forosh.substr(m, 1, 4)).intValue();
                    }
                    // After a valid year, the settlement date is copied unchanged from the invoice
                    // date, with no seven days added as in the Enter path above. Focus then moves
                    // to the customer code field.
                    owner.vtasv_date.setText(owner.vfactdate.getText());
                    part = 4;
                    e.setKeyCode(KeyEvent.VK_HOME);
                    owner.san_date_table=3;
                    owner.vfactdate.setBackground(Color.white);
                    owner.vsaheb_cod.setBackground(Color.orange);
					owner.vsaheb_cod.requestFocus(true);
                    break;
                case 1:
                case 3:
                    m = "سال اشتباه میباشد";
                    JDialog Conf_dlg = new peigam(null, "Invalid", m, true, 295, 230);
                    Conf_dlg.setVisible(true);
                    break;
                default:
                    JDialog Con_dlg = new peigam(null, "Invalid",
                                                 "سال اشتباه میباشد",
                                                 true, 295, 230);
                    Con_dlg.setVisible(true);
                    break;
                }

                break;

            }

        }

    }

    public void keyTyped(KeyEvent e) {}

    public void keyReleased(KeyEvent e) {}
}
