/*
 * Rewrites stored date text in place. The constructor runs one UPDATE per date column of asnad,
 * forosh, bforosh, kharid, bkharid, kharid_kha, daryaft, pardakht and enteghal, prefixing "13" to
 * each value that is exactly eight characters long, then reports "Ok". Converted values become ten
 * characters, so running it again leaves them unchanged.
 */
package date_tools;

import java.sql.SQLException;

import javax.swing.JOptionPane;

import variables.pub_var;

public class tagire_structure {

  public tagire_structure() {
    try {
      //asnad
      pub_var.stmt_data.execute("update asnad   set tarykh= CONCAT('13',tarykh) where CHAR_LENGTH(tarykh)=8");
      //forosh
      pub_var.stmt_data.execute("update forosh  set factdate= CONCAT('13',factdate) where CHAR_LENGTH(factdate)=8");
      pub_var.stmt_data.execute("update bforosh  set factdate=CONCAT('13',factdate) where CHAR_LENGTH(factdate)=8");
      //kharid
      pub_var.stmt_data.execute("update kharid  set factdate=CONCAT('13',factdate) where CHAR_LENGTH(factdate)=8");
      pub_var.stmt_data.execute("update bkharid  set factdate=CONCAT('13',factdate) where CHAR_LENGTH(factdate)=8");
      pub_var.stmt_data.execute("update kharid_kha  set factdate=CONCAT('13',factdate) where CHAR_LENGTH(factdate)=8");
      //daryaft
      pub_var.stmt_data.execute("update daryaft  set sodor=CONCAT('13',sodor)  where CHAR_LENGTH(sodor)=8");
      pub_var.stmt_data.execute("update daryaft  set sarresid=CONCAT('13',sarresid)  where CHAR_LENGTH(sarresid)=8");
      //pardakht

      pub_var.stmt_data.execute("update pardakht  set sodor=CONCAT('13',sodor)        where CHAR_LENGTH(sodor)=8");
      pub_var.stmt_data.execute("update pardakht  set sarresid=CONCAT('13',sarresid)  where CHAR_LENGTH(sarresid)=8");
      //enteghal
      pub_var.stmt_data.execute("update enteghal  set factdate=CONCAT('13',factdate) where CHAR_LENGTH(factdate)=8");

 // Reached only when every statement succeeded. An SQLException stops the sequence and its message
 // is shown instead; tables before the failing statement stay converted and later ones are
 // untouched.
 JOptionPane.showMessageDialog(null,"Ok");

    } catch (SQLException ex) {JOptionPane.showMessageDialog(null,ex.getMessage());
    }
  }
}
