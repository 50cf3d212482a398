/*
 * Turns key presses on a sabt_sanad_dar form's row list into marking, unmarking and movement over
 * its queryDataSet1. Insert or F6 marks the current row: it writes pub_var.tick into the row's
 * tike field, adds the row's mablagh to the form's BigDecimal tot_mablagh, increments ted_chk and
 * refreshes the tot_mab and tot_ted labels. Delete undoes the same three steps. The form's
 * noe_sanad decides which account columns the mark also fills. The account code and name chosen
 * for the first marked row stay in the form's ins_code and ins_name and are reused for later rows.
 * After a mark or unmark, the cursor steps down one row, so repeated presses work down the list.
 */
package first;

import date_tools.get_code;

import java.awt.Toolkit;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

import variables.pub_var;

/**
 * Keeps no state of its own. Every counter, total and chosen account is read from and written to
 * the adaptee, so these values persist across key presses and are shared with the rest of the
 * form.
 */
class sabt_sanad_dar_key_adapter extends KeyAdapter {
    /**
     * The form whose dataset, labels and totals each key acts on. Only the constructor sets it.
     */
    sabt_sanad_dar adaptee;

    sabt_sanad_dar_key_adapter(sabt_sanad_dar adaptee) {
        this.adaptee = adaptee;
    }

    /**
     * Consuming them only stops the table from using them; they still reach the
     * switch below.
     */
    public void keyPressed(KeyEvent e) {
        // the table is read-only: swallow every key that could edit a cell
        if (((e.getKeyCode() >= KeyEvent.VK_0) && (e.getKeyCode() <= KeyEvent.VK_9)) ||
           ((e.getKeyCode() >= KeyEvent.VK_NUMPAD0) && (e.getKeyCode() <= KeyEvent.VK_NUMPAD9)) ||
           ((e.getKeyCode() >= KeyEvent.VK_A) && (e.getKeyCode() <= KeyEvent.VK_Z)) ||
           ((e.getKeyCode() >= KeyEvent.VK_F1 && e.getKeyCode() <= KeyEvent.VK_F12)) ||
           e.getKeyCode() == (KeyEvent.VK_ENTER) ||
           e.getKeyCode() == (KeyEvent.VK_BACK_QUOTE) ||
           e.getKeyCode() == (KeyEvent.VK_MINUS) ||
           e.getKeyCode() == (KeyEvent.VK_EQUALS) ||
           e.getKeyCode() == (KeyEvent.VK_BACK_SLASH) ||
           e.getKeyCode() == (KeyEvent.VK_CLOSE_BRACKET) ||
           e.getKeyCode() == (KeyEvent.VK_OPEN_BRACKET) ||
           e.getKeyCode() == (KeyEvent.VK_QUOTE) ||
           e.getKeyCode() == (KeyEvent.VK_SEMICOLON) ||
           e.getKeyCode() == (KeyEvent.VK_COMMA) ||
           e.getKeyCode() == (KeyEvent.VK_PERIOD) ||
           e.getKeyCode() == (KeyEvent.VK_SLASH) ||
           e.getKeyCode() == (KeyEvent.VK_BACK_SPACE) ||
           e.getKeyCode() == (KeyEvent.VK_SCROLL_LOCK) ||
           e.getKeyCode() == (KeyEvent.VK_DIVIDE) ||
           e.getKeyCode() == (KeyEvent.VK_MULTIPLY) ||
           e.getKeyCode() == (KeyEvent.VK_SUBTRACT) ||
           e.getKeyCode() == (KeyEvent.VK_ADD) ||
           e.getKeyCode() == (KeyEvent.VK_DECIMAL) ||
           e.getKeyCode() == (KeyEvent.VK_DELETE) ||
           e.getKeyCode() == (KeyEvent.VK_NUM_LOCK) ||
           e.getKeyCode() == (KeyEvent.VK_PAUSE) ||
           e.getKeyCode() == (KeyEvent.VK_DELETE)
           )
            e.consume();

        // Keys that have no case here and are not in the list above, such as Up, Left and Right,
        // keep their default behaviour.
        switch (e.getKeyCode()) {
        case KeyEvent.VK_ENTER:
            e.consume(); break;
        case KeyEvent.VK_TAB:
            e.consume();
            // Tab is consumed and handed to the form's go_check_no, and Space below to
            // go_radif_no; neither changes marks or totals.
            adaptee.go_check_no();
            break;
        case KeyEvent.VK_ESCAPE:
            // Escape is not consumed. It closes through the same exit_proc(0) call that the window
            // close button uses.
            adaptee.exit_proc(0);
            break;
        case KeyEvent.VK_SPACE:
            e.consume();
            adaptee.go_radif_no();
            break;
        case KeyEvent.VK_PAGE_UP:
            e.consume();
            // Moves by calling prior() line_per_page times, one row per call. For example, a value
            // of 20 makes 20 calls, and a value of zero or less leaves the cursor where it is.
            for (int j=1;j<=adaptee.line_per_page;j++)
            adaptee.queryDataSet1.prior();
            break;
        case KeyEvent.VK_PAGE_DOWN:
            e.consume();
            // Mirrors Page Up, calling next() line_per_page times.
            for (int j=1;j<=adaptee.line_per_page;j++)
            adaptee.queryDataSet1.next();
            break;
        case KeyEvent.VK_END:
            e.consume();
            // The row count guard means last() and first() are only called on a non-empty set.
            // With no rows, End and Home are consumed and do nothing else.
            if (adaptee.queryDataSet1.getRowCount()>=1)
            adaptee.queryDataSet1.last();
             break;
        case KeyEvent.VK_HOME:
            e.consume();
            if (adaptee.queryDataSet1.getRowCount()>=1)
            adaptee.queryDataSet1.first();
            break;
        case KeyEvent.VK_F6:
        // F6 falls through to Insert, so both keys mark the current row.
        case KeyEvent.VK_INSERT :
            e.consume();
            // With an empty set the case stops here, so neither the mark nor the cursor step below
            // runs.
            if (adaptee.queryDataSet1.rowCount() == 0) break;
            // mark an unmarked row, add it to the totals and store the chosen account on it
            if (adaptee.queryDataSet1.getString("tike").trim().length() == 0) {
                 // A row that already holds a tick is not added again: pressing Insert on it only
                 // moves the cursor on. All values 1 to 9 have a case, and any other noe_sanad
                 // falls to default and never marks a row.
                 switch (adaptee.noe_sanad) {
                     case 1 :
                          // The first row marked fixes tik_code to that row's sader_code. Every
                          // later row must share that code.
                          if (adaptee.tik_code.trim().length()==0)
                          adaptee.tik_code=adaptee.queryDataSet1.getString("sader_code");
                          // Both codes are trimmed and compared ignoring case, so " ab1" and "AB1"
                          // match. On a mismatch only the message appears: the row stays unmarked
                          // and the totals are unchanged.
                          if (adaptee.tik_code.trim().compareToIgnoreCase(adaptee.queryDataSet1.getString("sader_code").trim())==0){
                              // Worked example: a total of 1500000 plus a row of 250000 gives
                              // 1750000. The BigDecimal keeps the exact sum, but the label formats
                              // it through a double, so only the displayed value can lose
                              // precision on very large or long-fraction amounts.
                              adaptee.tot_mablagh=adaptee.tot_mablagh.add(adaptee.queryDataSet1.getBigDecimal("mablagh"));
                              adaptee.tot_mab.setText(adaptee.nf.format(Double.valueOf(adaptee.tot_mablagh.toString().trim()).doubleValue()));
                              // ted_chk is incremented before it is shown, so the first marked row
                              // displays 1.
                              adaptee.tot_ted.setText(++adaptee.ted_chk+"");
                              adaptee.queryDataSet1.setString("tike",pub_var.tick);
                          }
                          else
                          JOptionPane.showMessageDialog(null,"هنگام انتخاب چک , صادر کننده چک , میبایست فقط یک نفر باشد");
                          break;
                     case 2 :
                         // An empty ins_code means no account has been chosen yet, so the user is
                         // asked. Once ins_code is set, the else branch reuses it for every later
                         // row without asking again.
                         if (adaptee.ins_code.trim().length()==0){
                             // Centres a 400-pixel-wide dialog horizontally at a fixed top of 300.
                             // On a 1280-wide screen, x is (1280-400)/2 = 440.
                             int x=(Toolkit.getDefaultToolkit().getScreenSize().width-400)/2;
                             // Cleared before the dialog opens, so a value that is still empty
                             // afterwards means nothing was picked.
                             pub_var.temp_str="";
                             final JDialog jd = new get_code(pub_var.nazd_bank, "کد نزد بانک");
                             jd.setSize(400, 100);
                             jd.setLocation(x, 300);
                             jd.setVisible(true);
                             // If nothing was picked, the row stays unmarked, the totals are
                             // untouched and ins_code stays empty, so the next Insert opens the
                             // dialog again.
                             if (pub_var.temp_str.trim().length()!=0){
                                 adaptee.ins_code=pub_var.temp_str;
                                 adaptee.ins_name=pub_var.name_hesab;
                                 adaptee.tot_mablagh=adaptee.tot_mablagh.add(adaptee.queryDataSet1.getBigDecimal("mablagh"));
                                 adaptee.tot_mab.setText(adaptee.nf.format(Double.valueOf(adaptee.tot_mablagh.toString().trim()).doubleValue()));
                                 adaptee.tot_ted.setText(++adaptee.ted_chk+"");
                                 // The chosen account goes into nazd_code and nazd_name before the
                                 // tick is written.
                                 adaptee.queryDataSet1.setString("nazd_code",adaptee.ins_code);
                                 adaptee.queryDataSet1.setString("nazd_name",adaptee.ins_name);
                                 adaptee.queryDataSet1.setString("tike",pub_var.tick);
                             }

                         }
                         else {
                            adaptee.tot_mablagh = adaptee.tot_mablagh.add(adaptee.queryDataSet1.getBigDecimal("mablagh"));
                            adaptee.tot_mab.setText(adaptee.nf.format(Double.valueOf(adaptee.tot_mablagh.toString().trim()).doubleValue()));
                            adaptee.tot_ted.setText(++adaptee.ted_chk + "");
                            adaptee.queryDataSet1.setString("nazd_code",adaptee.ins_code);
                            adaptee.queryDataSet1.setString("nazd_name",adaptee.ins_name);
                            adaptee.queryDataSet1.setString("tike",pub_var.tick);
                        }
                        break;
                     case 3 :
                     case 9 :
                         // If the row already names a bank, its own bank_code and bank_name
                         // replace ins_code and ins_name. That bank then becomes the default for
                         // later rows that have none. For example, marking a row with a bank and
                         // then a row without one writes the first row's bank onto the second,
                         // with no dialog.
                         if (adaptee.queryDataSet1.getString("bank_name").trim().length() != 0){
                             adaptee.ins_code = adaptee.queryDataSet1.getString("bank_code");
                             adaptee.ins_name = adaptee.queryDataSet1.getString("bank_name");
                         }
                        // The user is asked only when neither the row nor an earlier choice
                        // supplies a bank.
                        if (adaptee.ins_code.trim().length() == 0) {
                            int x=(Toolkit.getDefaultToolkit().getScreenSize().width-400)/2;
                            pub_var.temp_str="";
                            // Uses the same pub_var.bank list as noe_sanad 8, but stores the
                            // result in bank_code and bank_name.
                            final JDialog jd = new get_code(pub_var.bank, "کد بانک");
                            jd.setSize(400, 100);
                            jd.setLocation(x, 300);
                            jd.setVisible(true);
                            if (pub_var.temp_str.trim().length()!=0){
                                adaptee.ins_code=pub_var.temp_str;
                                adaptee.ins_name=pub_var.name_hesab;
                                adaptee.tot_mablagh = adaptee.tot_mablagh.add(adaptee.queryDataSet1.getBigDecimal("mablagh"));
                                adaptee.tot_mab.setText(adaptee.nf.format(Double.valueOf(adaptee.tot_mablagh.toString().trim()).doubleValue()));
                                adaptee.tot_ted.setText(++adaptee.ted_chk + "");
                                adaptee.queryDataSet1.setString("bank_code", adaptee.ins_code);
                                adaptee.queryDataSet1.setString("bank_name", adaptee.ins_name);
                                adaptee.queryDataSet1.setString("tike", pub_var.tick);

                            }
                            }
                        else {
                                adaptee.tot_mablagh = adaptee.tot_mablagh.add(adaptee.queryDataSet1.getBigDecimal("mablagh"));
                                adaptee.tot_mab.setText(adaptee.nf.format(Double.valueOf(adaptee.tot_mablagh.toString().trim()).doubleValue()));
                                adaptee.tot_ted.setText(++adaptee.ted_chk + "");
                                // For a row that arrived with a bank, ins_code and ins_name were
                                // just read from these same fields, so writing them back leaves
                                // the values as they were.
                                adaptee.queryDataSet1.setString("bank_code", adaptee.ins_code);
                                adaptee.queryDataSet1.setString("bank_name", adaptee.ins_name);
                                adaptee.queryDataSet1.setString("tike", pub_var.tick);
                            }
                            break;
                     case 4 :
                     case 7 :
                        // Picks from pub_var.chk_bar and stores the choice in barg_code and
                        // barg_name. noe_sanad 4 and 7 share this path.
                        if (adaptee.ins_code.trim().length()==0){
                            int x=(Toolkit.getDefaultToolkit().getScreenSize().width-400)/2;
                            pub_var.temp_str="";
                            final JDialog jd = new get_code(pub_var.chk_bar, "چکهای برگشتی");
                            jd.setSize(400, 100);
                            jd.setLocation(x, 300);
                            jd.setVisible(true);
                            if (pub_var.temp_str.trim().length()!=0){
                                adaptee.ins_code=pub_var.temp_str;
                                adaptee.ins_name=pub_var.name_hesab;
                                adaptee.tot_mablagh=adaptee.tot_mablagh.add(adaptee.queryDataSet1.getBigDecimal("mablagh"));
                                adaptee.tot_mab.setText(adaptee.nf.format(Double.valueOf(adaptee.tot_mablagh.toString().trim()).doubleValue()));
                                adaptee.tot_ted.setText(++adaptee.ted_chk+"");
                                adaptee.queryDataSet1.setString("barg_code",adaptee.ins_code);
                                adaptee.queryDataSet1.setString("barg_name",adaptee.ins_name);
                                adaptee.queryDataSet1.setString("tike",pub_var.tick);
                            }

                        }
                        else {
                           adaptee.tot_mablagh = adaptee.tot_mablagh.add(adaptee.queryDataSet1.getBigDecimal("mablagh"));
                           adaptee.tot_mab.setText(adaptee.nf.format(Double.valueOf(adaptee.tot_mablagh.toString().trim()).doubleValue()));
                           adaptee.tot_ted.setText(++adaptee.ted_chk + "");
                           adaptee.queryDataSet1.setString("barg_code",adaptee.ins_code);
                           adaptee.queryDataSet1.setString("barg_name",adaptee.ins_name);
                           adaptee.queryDataSet1.setString("tike", pub_var.tick);
                       }
                     break;
                     case 5 :
                         // noe_sanad 5 fills no account: the row is ticked and counted directly.
                         adaptee.tot_mablagh = adaptee.tot_mablagh.add(adaptee.queryDataSet1.getBigDecimal("mablagh"));
                         adaptee.tot_mab.setText(adaptee.nf.format(Double.valueOf(adaptee.tot_mablagh.toString().trim()).doubleValue()));
                         adaptee.tot_ted.setText(++adaptee.ted_chk + "");
                         adaptee.queryDataSet1.setString("tike", pub_var.tick);
                         break;
                     case 6 :
                        if (adaptee.ins_code.trim().length()==0){
                            int x=(Toolkit.getDefaultToolkit().getScreenSize().width-400)/2;
                            pub_var.temp_str="";
                            // Unlike the other prompts, this one passes null instead of a pub_var
                            // list, plus a third argument of true. Its result fills kharj_code and
                            // kharj_name.
                            final JDialog jd = new get_code(null, "گیرنده چک", true);
                            jd.setSize(400, 100);
                            jd.setLocation(x, 300);
                            jd.setVisible(true);
                            if (pub_var.temp_str.trim().length()!=0){
                                adaptee.ins_code=pub_var.temp_str;
                                adaptee.ins_name=pub_var.name_hesab;
                                adaptee.tot_mablagh=adaptee.tot_mablagh.add(adaptee.queryDataSet1.getBigDecimal("mablagh"));
                                adaptee.tot_mab.setText(adaptee.nf.format(Double.valueOf(adaptee.tot_mablagh.toString().trim()).doubleValue()));
                                adaptee.tot_ted.setText(++adaptee.ted_chk+"");
                                adaptee.queryDataSet1.setString("kharj_code",adaptee.ins_code);
                                adaptee.queryDataSet1.setString("kharj_name",adaptee.ins_name);
                                adaptee.queryDataSet1.setString("tike",pub_var.tick);
                            }

                        }
                        else {
                           adaptee.tot_mablagh = adaptee.tot_mablagh.add(adaptee.queryDataSet1.getBigDecimal("mablagh"));
                           adaptee.tot_mab.setText(adaptee.nf.format(Double.valueOf(adaptee.tot_mablagh.toString().trim()).doubleValue()));
                           adaptee.tot_ted.setText(++adaptee.ted_chk + "");
                           adaptee.queryDataSet1.setString("kharj_code",adaptee.ins_code);
                           adaptee.queryDataSet1.setString("kharj_name",adaptee.ins_name);
                           adaptee.queryDataSet1.setString("tike", pub_var.tick);
                       }
                     break;
                     case 8 :
                        if (adaptee.ins_code.trim().length()==0){
                            int x=(Toolkit.getDefaultToolkit().getScreenSize().width-400)/2;
                            pub_var.temp_str="";
                            // Picks from the same pub_var.bank list as noe_sanad 3 and 9, but
                            // stores the result in sandogh_code and sandogh_name.
                            final JDialog jd = new get_code(pub_var.bank, "کد حساب مقصد");
                            jd.setSize(400, 100);
                            jd.setLocation(x, 300);
                            jd.setVisible(true);
                            if (pub_var.temp_str.trim().length()!=0){
                                adaptee.ins_code=pub_var.temp_str;
                                adaptee.ins_name=pub_var.name_hesab;
                                adaptee.tot_mablagh=adaptee.tot_mablagh.add(adaptee.queryDataSet1.getBigDecimal("mablagh"));
                                adaptee.tot_mab.setText(adaptee.nf.format(Double.valueOf(adaptee.tot_mablagh.toString().trim()).doubleValue()));
                                adaptee.tot_ted.setText(++adaptee.ted_chk+"");
                                adaptee.queryDataSet1.setString("sandogh_code",adaptee.ins_code);
                                adaptee.queryDataSet1.setString("sandogh_name",adaptee.ins_name);
                                adaptee.queryDataSet1.setString("tike",pub_var.tick);
                            }

                        }
                        else {
                           adaptee.tot_mablagh = adaptee.tot_mablagh.add(adaptee.queryDataSet1.getBigDecimal("mablagh"));
                           adaptee.tot_mab.setText(adaptee.nf.format(Double.valueOf(adaptee.tot_mablagh.toString().trim()).doubleValue()));
                           adaptee.tot_ted.setText(++adaptee.ted_chk + "");
                           adaptee.queryDataSet1.setString("sandogh_code",adaptee.ins_code);
                           adaptee.queryDataSet1.setString("sandogh_name",adaptee.ins_name);
                           adaptee.queryDataSet1.setString("tike", pub_var.tick);
                       }
                     break;
                     default:
                         break;
                 }
            }
                 // Runs whether or not the row was marked. getRow is zero-based, so the cursor
                 // stays put on the last row (index rowCount-1) and moves down one row elsewhere.
                 // With 5 rows, Insert on index 4 stays put, and Insert on index 2 steps to index
                 // 3.
                 if (adaptee.queryDataSet1.getRow() == adaptee.queryDataSet1.
                     getRowCount() - 1) {
                 e.consume();
             } else
                 adaptee.queryDataSet1.next();
             // Repaints so the new tick and the new cursor position show at once.
             adaptee.tableScrollPane1.repaint();
             break;
        case KeyEvent.VK_DELETE :
            e.consume();
            // Same empty-set guard as Insert: nothing is changed and the cursor does not move.
            if (adaptee.queryDataSet1.rowCount() == 0) break;
            // unmark the row and take it out of the totals
            if (adaptee.queryDataSet1.getString("tike").trim().length() != 0) {
                // Adding the negated amount subtracts it: 1750000 minus a 250000 row gives
                // 1500000. ted_chk drops by one before it is displayed.
                adaptee.tot_mablagh = adaptee.tot_mablagh.add(adaptee.queryDataSet1.getBigDecimal("mablagh").negate());
                adaptee.tot_ted.setText(--adaptee.ted_chk + "");
            }
            // The label refresh and the tike reset also run for a row that was never marked. There
            // the total stays the same and the field becomes a single space, which every trim
            // check treats as unmarked.
            adaptee.tot_mab.setText(adaptee.nf.format(Double.valueOf(adaptee.tot_mablagh.toString().trim()).doubleValue()));
             adaptee.queryDataSet1.setString("tike", " ");
             // Uses the same step-down rule as Insert, so repeated Delete presses clear rows
             // downward.
             if (adaptee.queryDataSet1.getRow() == adaptee.queryDataSet1.getRowCount() - 1) {
                 e.consume();
             } else
                 adaptee.queryDataSet1.next();
             adaptee.tableScrollPane1.repaint();
             break;
        // F2 and F10 are only consumed, with no form action.
        case KeyEvent.VK_F2:
            e.consume();
            break;
        case KeyEvent.VK_F10:
            e.consume();
            break;
        case KeyEvent.VK_DOWN :
            // stop the table from appending a new row after the last one
            if (adaptee.queryDataSet1.getRow() == adaptee.queryDataSet1.getRowCount() - 1 || adaptee.queryDataSet1.rowCount() == 0) {
                e.consume();
            }
            break;

        default:
            break;
}

    }

}
