package first;

import java.math.BigInteger;

import variables.pub_var;

/**
 * The IR (sheba) form of a paid cheque's id, as baravat_par_new fills txt_ir: "IR", two check
 * digits and 22 digits made of the digits of the bank's code, zeros, then the cheque number (the
 * bank's digits are cut at the right when both do not fit). The check digits are those of ISO
 * 13616 (mod 97), so the id passes the sheba check: bank "13  -1   -0   " and cheque 100001 give
 * IR281310000000000000100001.
 */
public class create_ir {

    public String get_bank_ir(String bank, String sh_cheq) {
        String n = pub_var.remove_ashar(pub_var.remove_kama(sh_cheq)).replaceAll("[^0-9]", "");
        String bban = (bank.replaceAll("[^0-9]", "") + "0".repeat(22)).substring(0, 22 - n.length()) + n;
        // I = 18, R = 27; bban + "1827" + "00" mod 97 gives 98 - the check digits
        int check = 98 - new BigInteger(bban + "182700").mod(BigInteger.valueOf(97)).intValue();
        return "IR" + (check < 10 ? "0" : "") + check + bban;
    }
}
