/*
 * Rewrites the description of one article in each bank voucher tied to a pardakht row with
 * vaziat_cod 3. For each such row it loads the voucher named by sanad_bank and looks for the first
 * article whose account starts with "2   -3   -" and whose sharh contains the row's sh_check text.
 * That description is replaced with fixed text, the number and the payment's own sharh.
 */
package variables;

import com.borland.dx.sql.dataset.QueryDataSet;

import java.math.BigDecimal;

public class eslah
 
	{
	
    public eslah()
    {
        QueryDataSet chk = new QueryDataSet();
        QueryDataSet asn = new QueryDataSet();
        pub_var.query(chk, "select * from pardakht"  );
        chk.open();
        int tsan=0;
        BigDecimal shom=BigDecimal.ZERO;
        String shar="";
        String s="";
        while(chk.inBounds())
            {
            if ( chk.getInt("vaziat_cod")==3)
                {
                    shom=chk.getBigDecimal("sh_check");
                    // The sh_check value as text, passed through remove_kama and then
                    // remove_ashar. This text is both searched for and written into the new
                    // description.
                    s=pub_var.remove_ashar(pub_var.remove_kama(shom.toString()));
                    shar=chk.getString("sharh");
                    
                    pub_var.query(asn, "select * from asnad where sanadno="+chk.getInt("sanad_bank"));
                    asn.open();
                    System.out.println(asn.getInt("sanadno"));
                    while (asn.inBounds())
                        {
                        
                        // Only the first matching article is changed, because the loop breaks
                        // after it; saveChanges then writes that edit.
                        if ( pub_var.substr(asn.getString("hesabno"),1,10).compareToIgnoreCase("2   -3   -")==0  
                                 &&  (asn.getString("sharh").contains(s) ) )
                             {
                             asn.setString("sharh","\u0648\u0635\u0648\u0644 \u0686\u06a9 \u0634\u0645\u0627\u0631\u0647  "+s.trim()+"  "+"\u0628\u0627\u0628\u062a"+" "+shar); 
                                 break;
                             }
                        asn.next();
                        }
                        
                        asn.saveChanges();
                        asn.close();

                        
                }
                chk.next();
            }
         }

    // Mends file 27, the file the program opens first, on the install/ server.
    public static void main(String[] s) throws Exception {
        pub_var.read_install();
        pub_var.open_data("27");
        new eslah();
        System.exit(0);
    }
	}
