/*
 * Turns keystrokes on the kardex table into cursor moves, tick marking, printing and export on the
 * owner's qds_kardex dataset. Every cursor move is paired with a show_tah_jam call that keeps the
 * running totals in step: 1 after next(), -1 before prior(), 0 after first(). Delete clears the
 * tick in the dataset and, through clearTik, in the source table chosen by noe_factor. All shared
 * state lives in the owner: the dataset, totals, sww flag, line_per_page, table and labels.
 */
package first;

import com.borland.dbswing.CustomColumnsDescriptor;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.math.BigDecimal;
import java.sql.PreparedStatement;
import java.sql.SQLException;

import javax.swing.JOptionPane;
import javax.swing.table.TableColumn;

import teltevia.kardex_kala_chap;

import variables.pub_var;

class KardexKalaKeyHandler extends KeyAdapter {
    private final kardex_kala owner;

    KardexKalaKeyHandler(kardex_kala owner) {
        this.owner = owner;
    }

     public void keyTyped(KeyEvent e) {    }

    public void keyReleased(KeyEvent e) {    }

    // Clears the tik mark of the current kardex row in the given source table.
    private void clearTik(String table, String hesColumn, String bonColumn) throws SQLException {
        // Matches the row by invoice number, account column and quantity; the store-code condition
        // is added only when multy_anbar is set, so parameter 4 is bound only in that case.
        String sql = "update " + table + " set tik=' '  where factno=? AND " + hesColumn + "=? AND  tedad=?"
                + ((pub_var.multy_anbar) ? " AND " + bonColumn + "=?" : " ");
        // The statement is closed in finally even when execute throws; the exception then reaches
        // the catch in keyPressed.
        PreparedStatement ps = pub_var.stmt_data.getConnection().prepareStatement(sql);
        try {
            // All values come from the dataset's current row, so the cursor must still be on the
            // row being cleared.
            ps.setInt(1, owner.qds_kardex.getInt("factno"));
            ps.setString(2, owner.qds_kardex.getString("kala_hes"));
            ps.setBigDecimal(3, owner.qds_kardex.getBigDecimal("tedad"));
            if (pub_var.multy_anbar) {
                ps.setInt(4, owner.qds_kardex.getInt("bon_code"));
            }
            ps.execute();
        } finally {
            ps.close();
        }
    }

    /**
     * Most branches consume the event, which keeps the JTable's own key bindings from also moving
     * the selection.
     */
    public void keyPressed(KeyEvent e) {
        int j;
        switch (e.getKeyCode()) {
            case KeyEvent.VK_F3:
                // After the export the cursor goes back to the first row and the totals restart
                // there, but only when rows exist.
                owner.show_excell(owner.qds_kardex);
                if (owner.qds_kardex.getRowCount() >= 1) {
                    owner.qds_kardex.first();
                    owner.show_tah_jam(0);
                }
                break;

            case KeyEvent.VK_F12:
                // Zeroes unit price and amount on every row, then rebinds the table with the
                // eight-column layout and hides columns 8 to 11. The totals restart at the first row.
                owner.qds_kardex.first();
                while (owner.qds_kardex.inBounds()) {
                    owner.qds_kardex.setBigDecimal("fi", BigDecimal.ZERO);
                    owner.qds_kardex.setBigDecimal("mablagh", BigDecimal.ZERO);
                    owner.qds_kardex.next();
                }
                owner.jdbTable1.setDataSet(owner.qds_kardex);
                owner.jdbTable1.setCustomColumns(new CustomColumnsDescriptor(
                        new int[]{0, 1, 2, 3, 4, 5, 6, 7}
                        , new TableColumn[]{owner.col_mablagh, owner.col_fi,
                        owner.col_tedad, owner.col_tasv, owner.col_saheb_nam, owner.col_tarykh
                        , owner.col_noe, owner.col_factno}));
                owner.jdbTable1.setHiddenColumns(new int[]{8, 9, 10, 11});
                owner.qds_kardex.first();
                if (owner.qds_kardex.getRowCount() >= 1) owner.show_tah_jam(0);
                break;



            case KeyEvent.VK_PAGE_UP:
                e.consume();
                // sww holds the result of prior(). The loop stops after line_per_page moves, at
                // row 0, or when prior() fails. For example, from row 5 with 20 lines per page it
                // runs 5 times and ends on row 0.
                owner.sww = true;
                for (j = 1; j <= owner.line_per_page && owner.sww && owner.qds_kardex.row() > 0; j++) {
                    owner.show_tah_jam(-1);
                    owner.sww = owner.qds_kardex.prior();
                }
                owner.lbl_name_bongah.setText(owner.qds_kardex.getString("bon_name"));
                break;
            case KeyEvent.VK_PAGE_DOWN:
                e.consume();
                owner.sww = true;
                // Mirrors Page Up, but next() comes before show_tah_jam(1). For example, with 10
                // rows and the cursor on row 7 it moves twice and stops on row 9.
                for (j = 1; j <= owner.line_per_page && owner.sww && owner.qds_kardex.row() < owner.qds_kardex.rowCount() - 1; j++) {
                    owner.sww = owner.qds_kardex.next();
                    owner.show_tah_jam(1);
                }
                owner.lbl_name_bongah.setText(owner.qds_kardex.getString("bon_name"));
                break;

            case KeyEvent.VK_F8:
                // The print dialog receives the dataset and mode 1, and afterwards the cursor and
                // totals reset to the first row.
                new kardex_kala_chap(null, "", true, owner.qds_kardex, 1);
                if (owner.qds_kardex.getRowCount() >= 1) {
                    owner.qds_kardex.first();
                    owner.show_tah_jam(0);
                }
                break;

            // Space and Enter are swallowed so they cause no table action.
            case KeyEvent.VK_SPACE:
                e.consume();
                break;
            case KeyEvent.VK_ENTER:
                e.consume();
                break;
            case KeyEvent.VK_ESCAPE:
                owner.exit_proc();
                break;
            case KeyEvent.VK_DELETE:
                e.consume();
                // The previous tick is kept so the catch can put it back when the table update
                // fails.
                String oldTik = owner.qds_kardex.getString("tik");
                owner.qds_kardex.setString("tik", " ");
                try {
                    // Each noe_factor label selects a source table and its column names. The first
                    // two labels carry surrounding spaces and must match exactly. If no label
                    // matches, only the dataset is changed.
                    if (owner.qds_kardex.getString("noe_factor").compareToIgnoreCase(" خ ") == 0) {
                        clearTik("kharid", "kala_hes", "bon_code");
                    }
                    if (owner.qds_kardex.getString("noe_factor").compareToIgnoreCase(" ف ") == 0) {
                        clearTik("forosh", "kala_hes", "bon_code");
                    }
                    if (owner.qds_kardex.getString("noe_factor").compareToIgnoreCase("ب خ") == 0) {
                        clearTik("bkharid", "kala_hes", "bon_code");
                    }
                    if (owner.qds_kardex.getString("noe_factor").compareToIgnoreCase("ب ف") == 0) {
                        clearTik("bforosh", "kala_hes", "bon_code");
                    }
                    if (owner.qds_kardex.getString("noe_factor").compareToIgnoreCase("کسر") == 0) {
                        // Transfer rows use the source-side or destination-side columns of
                        // enteghal, depending on the label.
                        clearTik("enteghal", "az_hes", "az_bon_code");
                    }
                    if (owner.qds_kardex.getString("noe_factor").compareToIgnoreCase("جمع") == 0) {
                        clearTik("enteghal", "be_hes", "be_bon_code");
                    }

                } catch (Exception er) {
                    owner.qds_kardex.setString("tik", oldTik);
                    JOptionPane.showMessageDialog(null, er.getMessage());
                }
                // On the last row the cursor stays put. Otherwise it advances with a +1 total
                // update, so repeated Delete presses walk down the list.
                if (owner.qds_kardex.getRow() == owner.qds_kardex.getRowCount() - 1) {
                    e.consume();
                    break;
                }
                owner.qds_kardex.next();
                owner.show_tah_jam(1);
                break;

            case KeyEvent.VK_INSERT:
                e.consume();
                // Insert sets the tick only in the dataset; unlike Delete, no table is updated
                // here.
                owner.qds_kardex.setString("tik", "√");
                if (owner.qds_kardex.getRow() == owner.qds_kardex.getRowCount() - 1) {
                    e.consume();
                    break;
                }
                owner.qds_kardex.next();
                owner.show_tah_jam(1);

                break;

            case KeyEvent.VK_DOWN:
                e.consume();
                // Stops on the last row and also when the dataset is empty.
                if (owner.qds_kardex.getRow() == owner.qds_kardex.getRowCount() - 1 || owner.qds_kardex.rowCount() == 0) {
                    e.consume();
                    break;
                }
                owner.qds_kardex.next();
                owner.lbl_name_bongah.setText(owner.qds_kardex.getString("bon_name"));
                owner.show_tah_jam(1);
                break;

            case KeyEvent.VK_UP:
                e.consume();
                if (owner.qds_kardex.getRow() == 0 || owner.qds_kardex.rowCount() == 0) {
                    e.consume();
                    break;
                }
                // The total update runs before prior(), the same order as Page Up.
                owner.show_tah_jam(-1);
                owner.qds_kardex.prior();
                owner.lbl_name_bongah.setText(owner.qds_kardex.getString("bon_name"));
                break;

            case KeyEvent.VK_HOME:
                e.consume();
                if (owner.qds_kardex.getRowCount() >= 1) {
                    owner.qds_kardex.first();
                    owner.show_tah_jam(0);
                }
                owner.lbl_name_bongah.setText(owner.qds_kardex.getString("bon_name"));

                break;
            case KeyEvent.VK_END:
                e.consume();
                // The totals are rebuilt from scratch: show_tah_jam(0) sets the base at the first
                // row, then each later row's tedad and mablagh are added for four labels and
                // subtracted for any other. For example, a 5-unit row with an added label and a
                // 3-unit row with another label raise tot_ted by 2.
                if (owner.qds_kardex.getRowCount() >= 1) {
                    owner.qds_kardex.first();
                    owner.show_tah_jam(0);
                    owner.qds_kardex.next();
                    while (owner.qds_kardex.inBounds()) {
                        // Only this first comparison trims, so this label matches with or without
                        // padding, while the other three must match exactly.
                        if (owner.qds_kardex.getString("noe_factor").trim().compareToIgnoreCase("خ") == 0
                                || owner.qds_kardex.getString("noe_factor").compareToIgnoreCase("ب ف") == 0
                                || owner.qds_kardex.getString("noe_factor").compareToIgnoreCase("جمع") == 0
                                || owner.qds_kardex.getString("noe_factor").compareToIgnoreCase("ب مصرف") == 0
                                ) {
                            owner.tot_ted = owner.tot_ted.add(owner.qds_kardex.getBigDecimal("tedad"));
                            owner.tot_mab = owner.tot_mab.add(owner.qds_kardex.getBigDecimal("mablagh"));
                        } else {
                            owner.tot_ted = owner.tot_ted.add(owner.qds_kardex.getBigDecimal("tedad").negate());
                            owner.tot_mab = owner.tot_mab.add(owner.qds_kardex.getBigDecimal("mablagh").negate());
                        }

                        owner.qds_kardex.next();
                    }
                    owner.lbl_jam_ted.setText(owner.nf.format(owner.tot_ted));
                    owner.lbl_jam_mab.setText(owner.nf.format(owner.tot_mab));
                    owner.lbl_name_bongah.setText(owner.qds_kardex.getString("bon_name"));
                    // The loop ends once inBounds is false, so last() puts the cursor back on the
                    // final row before focus returns to the table.
                    owner.qds_kardex.last();
                    owner.jdbTable1.requestFocus(true);
                }

                break;
        }
    }
}
