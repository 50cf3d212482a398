/*
 * For each pardakht row with vaziat_cod 3, the constructor opens that row's sanad_bank voucher in
 * asnad and rewrites the description of a matching line. Each voucher is saved before the scan
 * moves on.
 */
package first;

import com.borland.dx.sql.dataset.QueryDataSet;

import java.math.BigDecimal;

import variables.pub_var;

public class eslah {
	// For every payment with status 3, rewrites the description of the matching voucher line under account "2   -3   -"
	public eslah() {
		QueryDataSet chk=new QueryDataSet();
		QueryDataSet asn=new QueryDataSet();
		pub_var.query(chk,"select * from pardakht"); chk.open();
		try {
		chk.setRowId("radif",true);
		int tsan=0;
		BigDecimal shom=BigDecimal.ZERO;String shar="",s="";
		while(chk.inBounds()){
			if(chk.getInt("vaziat_cod")==3){
				shom=chk.getBigDecimal("sh_check");
				// s is the cheque number as text after remove_kama and remove_ashar. A line
				// matches when its sharh contains it.
				s=pub_var.remove_ashar(pub_var.remove_kama(shom.toString() ));
				shar=chk.getString("sharh");
				pub_var.query(asn,"select * from asnad where sanadno="+chk.getInt("sanad_bank"));
				asn.open(); asn.setRowId("sanadno",true);
				System.out.println(asn.getInt("sanadno"));
				while(asn.inBounds()){
					// break stops at the first matching line, so each voucher gets at most one
					// rewrite.
					if(pub_var.substr(asn.getString("hesabno"),1,10).compareToIgnoreCase("2   -3   -")==0 && asn.getString("sharh").contains(s)){
						asn.setString("sharh","\u0648\u0635\u0648\u0644 \u0686\u06a9 \u0634\u0645\u0627\u0631\u0647  "+s.trim()+"  "+"\u0628\u0627\u0628\u062a"+" "+shar);
						break;
					}
					else asn.next();
				}
				asn.saveChanges();
				asn.close();
			}
			chk.next();
		}
		} finally { chk.close(); }
	}
}
