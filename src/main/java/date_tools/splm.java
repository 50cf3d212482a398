/*
 * Spells a BigDecimal amount in Persian words. be_horof turns the value into text, passes it
 * through pub_var.remove_ashar and remove_kama, left-pads it with spaces to fifteen characters and
 * cuts five three-character groups, from thousand-billions down to units. spell3 spells one group,
 * and be_horof adds each group's scale word and joins the groups with " و ".
 */
package date_tools;

import java.math.BigDecimal;

import variables.pub_var;

public class splm {

  public String be_horof(BigDecimal value) {
  String spl="",payyz2="";
  String ashar1="",ashar2="",ashar3="",ashar4="",ashar5="";
    // Zero gets its own word here, because the group logic below would pass "  0" to spell3 and
    // fail on the blank hundreds place. Any amount below one, at any scale, has a whole part of
    // zero and takes this path.
    if (value.abs().compareTo(BigDecimal.ONE)<0) return "صفر";

    payyz2=value.toString();
    payyz2=pub_var.remove_kama(pub_var.remove_ashar(payyz2));
    // Padding from the left lines the last digit up with the units group: 1250000 becomes eight
    // spaces then the digits, giving the groups "   ", "   ", "  1", "250" and "000".
    for (int i=payyz2.length();i<15;i++) {
      payyz2=" "+payyz2;
    }
    ashar1=pub_var.substr(payyz2,1,3);
    ashar2=pub_var.substr(payyz2,4,3);
    ashar3=pub_var.substr(payyz2,7,3);
    ashar4=pub_var.substr(payyz2,10,3);
    ashar5=pub_var.substr(payyz2,13,3);

    spl="";
    String cn="";
    spl=(ashar1.trim().length()!=0)?spl+spell3(ashar1)+" هزار میلیارد ":spl;
    // cn is recomputed before each group, so " و " goes only between groups and never before the
    // first one written.
    cn=(spl.trim().length()!=0)?" و ":"";

    // An all-zero group is skipped, because spell3 would then read sadgan[0], which is never set.
    if (ashar2.compareToIgnoreCase("000")!=0) {
      spl=(ashar2.trim().length()!=0)?spl+cn+spell3(ashar2)+" میلیارد ":spl;
    }
    cn=(spl.trim().length()!=0)?" و ":"";
    if (ashar3.compareToIgnoreCase("000")!=0) {
      spl=(ashar3.trim().length()!=0)?spl+cn+spell3(ashar3)+" میلیون ":spl;
    }
    cn=(spl.trim().length()!=0)?" و ":"";
    if (ashar4.compareToIgnoreCase("000")!=0) {
      spl=(ashar4.trim().length()!=0)?spl+cn+spell3(ashar4)+" هزار ":spl;
    }
    cn=(spl.trim().length()!=0)?" و ":"";
    if (ashar5.compareToIgnoreCase("000")!=0) {
      spl=spl+cn+spell3(ashar5);
    }

    return(spl);
  }

  private String spell3(String ashar) {
    String rst="";
    String[] yek=new String[20];
    String[] dahgan=new String[9];
    String[] sadgan=new String[10];
    yek[1]="یک";
    yek[2]="دو";
    yek[3]="سه";
    yek[4]="چهار";
    yek[5]="پنج";
    yek[6]="شش";
    yek[7]="هفت";
    yek[8]="هشت";
    yek[9]="نه";
    yek[10]="ده";
    yek[11]="یازده";
    yek[12]="دوازده";
    yek[13]="سیزده";
    yek[14]="چهارده";
    yek[15]="پانزده";
    yek[16]="شانزده";
    yek[17]="هفده";
    yek[18]="هجده";
    yek[19]="نوزده";
    dahgan[1]="بیست";
    dahgan[2]="سی";
    dahgan[3]="چهل";
    dahgan[4]="پنجاه";
    dahgan[5]="شصت";
    dahgan[6]="هفتاد";
    dahgan[7]="هشتاد";
    dahgan[8]="نود";
    sadgan[1]="یکصد";
    sadgan[2]="دویست";
    sadgan[3]="سیصد";
    sadgan[4]="چهارصد";
    sadgan[5]="پانصد";
    sadgan[6]="ششصد";
    sadgan[7]="هفتصد";
    sadgan[8]="هشتصد";
    sadgan[9]="نه صد";
    // dah is the value of the last two characters. They are trimmed first because a leading group
    // can start with padding, so "  5" gives 5 and "105" also gives 5.
    int dah=new Integer(pub_var.substr(ashar,2,2).trim()).intValue();
    String yekan=pub_var.substr(ashar,1,1),dahgn=pub_var.substr(ashar,2,1),sd=pub_var.substr(ashar,3,1);
    if (dah==0) {
      rst=sadgan[new Integer(yekan).intValue()];
      return(rst);
    }
    if (dah>=1 && dah<=19) {
      rst=yek[dah];
      rst=(yekan.compareToIgnoreCase(" ")!=0 && yekan.compareToIgnoreCase("0")!=0)?sadgan[new Integer(yekan).intValue()]+" و "+rst:rst;
      return(rst);
    }
    if (dah>19) {
      // dahgan[1] holds twenty, so the tens digit is shifted down by one. "250" has dahgn 5 and
      // takes dahgan[4] (fifty), and the next line puts sadgan[2] (two hundred) ahead of it.
      rst=(sd.compareToIgnoreCase("0")==0)?dahgan[new Integer(dahgn).intValue()-1]:(dahgan[new Integer(dahgn).intValue()-1]+" و "+yek[new Integer(sd).intValue()]);
      rst=(yekan.compareToIgnoreCase(" ")!=0 && yekan.compareToIgnoreCase("0")!=0)?sadgan[new Integer(yekan).intValue()]+" و "+rst:rst;
      return(rst);
    }
    return "";
  }

}
