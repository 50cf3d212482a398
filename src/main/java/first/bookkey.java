package first;

import com.borland.dbswing.JdbTable;
import com.borland.dbswing.TableScrollPane;
import com.borland.dx.sql.dataset.QueryDataSet;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

import variables.pub_var;

/**
 * The goods card up to a year, in the style of kardex_kala: the foreign purchases of this file
 * whose condition holds, shown at once in a modal list that Escape closes. The condition names
 * kala, the goods' kol (characters 1-4 of kala_hes), and san_num, the year of the invoice date.
 */
public class bookkey extends JDialog {
    TableScrollPane tableScrollPane1 = new TableScrollPane();
    JdbTable jdbTable1 = new JdbTable();
    QueryDataSet qds_kardex = new QueryDataSet();

    public bookkey(String cond) {
        super((java.awt.Frame) null, cond, true);
        try {
            pub_var.query(qds_kardex, "select factno ,factdate ,saheb_nam ,kala_hes ,kala_nam ,tedad ,bon_name from "
                + "(select k.*, cast(substring(kala_hes,1,4) as signed) kala, cast(substring(factdate,1,4) as signed) san_num from kharid_kha k) b where "
                + cond + " order by factdate");
            qds_kardex.open();
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(null, ex.getMessage());
            return;
        }
        jdbTable1.setDataSet(qds_kardex);
        jdbTable1.setFont(pub_var.times_plain20);
        jdbTable1.setRowHeight(27);
        tableScrollPane1.getViewport().add(jdbTable1);
        getContentPane().add(tableScrollPane1, BorderLayout.CENTER);
        jdbTable1.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent e) {
                if (e.getKeyCode() == KeyEvent.VK_ESCAPE) dispose();
            }
        });
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        Dimension scr_dim = Toolkit.getDefaultToolkit().getScreenSize();
        setSize(scr_dim.width, scr_dim.height * 92 / 100);
        setVisible(true);
        qds_kardex.close();
    }
}
