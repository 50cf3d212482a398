/*
 * Maps a date string within the current month to its day number, and sets pub_var.noe_roz to 1 for
 * a day marked ADI or 0 otherwise. get_roze_adi rebuilds the saate table from pub_var.date_roz on
 * each call and then scans it.
 */
package date_tools;

import variables.pub_var;

public class get_roze_hozor{
    String [][] saate=new String[31][3];
    int roz_jari=0;
    int mah_jari=0;
    int sal_jari=0;
    public void get_roze_shift(String tar,String saat){
    }
    public int get_roze_adi(String tar,String saat){
int javab=0;
sal_jari=Integer.valueOf(pub_var.substr(pub_var.date_roz,1,4).trim()).intValue();
mah_jari=Integer.valueOf(pub_var.substr(pub_var.date_roz,6,2).trim()).intValue();
roz_jari=Integer.valueOf(pub_var.substr(pub_var.date_roz,9,2).trim()).intValue();
int max_roz=0;
// Months 1-6 get 31 days, 7-11 get 30, and month 12 takes its length from tole.akhar_esfand.
if (mah_jari<=6) max_roz=31;
if ( mah_jari>=7 && mah_jari<=11) max_roz=30;
if (mah_jari==12) max_roz=tole.akhar_esfand(sal_jari);
    for (int i=0;i<max_roz;i++){
        saate[i][0]=pub_var.substr(pub_var.date_roz,1,4)+"-"+
            pub_var.substr(pub_var.date_roz,6,2)+"-"+ 
            (i<9?"0"+(i+1):""+(i+1));
        saate[i][1]=pub_var.substr(pub_var.date_roz,1,4)+"-"+
            pub_var.substr(pub_var.date_roz,6,2)+"-"+
            (i<9?"0"+(i+1):""+(i+1));  
        switch(i+1){
            case 1: case 8: case 15: case 22: case 29: case 26:
          saate[i][2]="Tatil";
                  break;
            default:
	      saate[i][2]="ADI";
        }  
    }
    int i=0;
    for (i=0;i<max_roz;i++){
        // Both bounds are the same string, so tar must equal one of them exactly, with hyphen
        // separators and a two-digit day. For example, day 8 matches at i=7, returns 8, and sets
        // noe_roz to 0 because 8 is in the Tatil list. No match returns 0 and leaves noe_roz
        // unchanged.
        if ( tar.compareToIgnoreCase(saate[i][0])>=0&&
        tar.compareToIgnoreCase(saate[i][1])<=0){
          javab=i+1;
	  if (saate[i][2].compareToIgnoreCase("ADI")==0)
              pub_var.noe_roz=1;
          else
              pub_var.noe_roz=0;
          break;
        }   
    }
    return javab;
    }
}
