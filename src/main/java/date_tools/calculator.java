/*
 * Evaluates a typed arithmetic sum in a small modal dialog. Each Enter runs calc, a
 * recursive-descent parser: sum handles + and -, product handles * and /, and factor handles unary
 * minus, brackets and plain numbers. The three share the expr string and the pos cursor, so each
 * call reads on from where the last one stopped, and the operators of product bind tighter than
 * those of sum.
 */
package date_tools;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.BorderLayout;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.math.BigDecimal;
import java.math.MathContext;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import variables.pub_var;

/**
 * The F8 calculator of the voucher and invoice screens. The user types a sum such as 1,200*3+50;
 * Enter shows the result and a second Enter closes the dialog leaving it in pub_var.temp_str (Esc
 * closes it leaving temp_str as the caller set it).
 */
public class calculator extends JDialog {

    JPanel panel1 = new JPanel();
    JTextField jTextField1 = new JTextField();
    JLabel lbl_result = new JLabel();
    /**
     * The last result shown, or null after a failed sum; the next Enter compares its value against
     * this.
     */
    String result = null;
    String expr;
    /**
     * Index of the next unread character of expr; calc resets it to 0 before each parse.
     */
    int pos;

    public calculator() {
        super((java.awt.Frame) null, "ماشین حساب", true);
        try {
            this.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
            jbInit();
            setSize(320, 110);
            setLocationRelativeTo(null);
        }
        catch(Exception ex) {
            ex.printStackTrace();
        }
    }

    private void jbInit() throws Exception {
        panel1.setLayout(new XYLayout(320,110));
        panel1.setBackground(pub_var.tosi);
        jTextField1.setFont(pub_var.farsi20);
        lbl_result.setFont(pub_var.times_bold16);
        panel1.add(jTextField1, new XYConstraints(15, 10, 280, -1));
        panel1.add(lbl_result, new XYConstraints(15, 45, 280, -1));
        this.getContentPane().add(panel1, BorderLayout.CENTER);

        jTextField1.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent e) {
                if (e.getKeyCode() == KeyEvent.VK_ENTER) {
                    String r;
                    try {
                        r = calc(jTextField1.getText()).toPlainString();
                    } catch (RuntimeException ex) {
                        lbl_result.setText("?");
                        result = null;
                        return;
                    }
                    // A second Enter on the same sum returns it.
                    if (r.equals(result)) {
                        pub_var.temp_str = result;
                        dispose();
                    }
                    result = r;
                    lbl_result.setText(r);
                }
                if (e.getKeyCode() == KeyEvent.VK_ESCAPE) dispose();
            }
        });
    }

    /** Evaluates + - * / and brackets over numbers with or without thousands commas. */
    public BigDecimal calc(String in) {
        expr = pub_var.remove_kama(in).replace(" ", "");
        pos = 0;
        BigDecimal v = sum();
        // Text the parser could not consume, such as the bracket in "5)", makes the whole sum
        // invalid.
        if (pos != expr.length()) throw new NumberFormatException(in);
        // For example "1,200*3+50" runs as 1200*3 = 3600, then +50 = 3650. A result such as 3600
        // strips to 3.6E+3 with scale -2, and setScale(0) brings it back so toPlainString gives
        // 3600 rather than an exponent.
        BigDecimal r = v.stripTrailingZeros();
        return r.scale() < 0 ? r.setScale(0) : r;
    }

    BigDecimal sum() {
        BigDecimal v = product();
        while (pos < expr.length() && (expr.charAt(pos) == '+' || expr.charAt(pos) == '-'))
            v = expr.charAt(pos++) == '+' ? v.add(product()) : v.subtract(product());
        return v;
    }

    BigDecimal product() {
        BigDecimal v = factor();
        while (pos < expr.length() && (expr.charAt(pos) == '*' || expr.charAt(pos) == '/'))
            v = expr.charAt(pos++) == '*' ? v.multiply(factor()) : v.divide(factor(), MathContext.DECIMAL64);
        return v;
    }

    BigDecimal factor() {
        // Unary minus recurses, so "--5" is 5 and "-(2+3)" is -5.
        if (pos < expr.length() && expr.charAt(pos) == '-') { pos++; return factor().negate(); }
        if (pos < expr.length() && expr.charAt(pos) == '(') {
            pos++;
            BigDecimal v = sum();
            if (pos >= expr.length() || expr.charAt(pos++) != ')') throw new NumberFormatException(expr);
            return v;
        }
        // A number is the run of digits and dots from here; if the run is empty, as at a stray
        // operator, BigDecimal throws NumberFormatException.
        int b = pos;
        while (pos < expr.length() && (Character.isDigit(expr.charAt(pos)) || expr.charAt(pos) == '.')) pos++;
        return new BigDecimal(expr.substring(b, pos));
    }
}
