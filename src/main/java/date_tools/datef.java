/*
 * Converts today's Gregorian date, read from pub_var.get_dt, into a solar date written as
 * year/month/day plus a weekday name. datef() fills cor1, and get_dat reads it to find the March
 * day on which the solar year starts, so datef() must run first on the same object. get_dat
 * handles three cases: the start day itself, a later date, or an earlier date in the same
 * Gregorian year. It turns the count from tole into 31-day months for the first six months and
 * 30-day months after that.
 */
package date_tools;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Locale;

import variables.pub_var;

public class datef {
    Calendar calend=Calendar.getInstance();
    DateFormat dformater_s=DateFormat.getDateInstance(DateFormat.SHORT,Locale.JAPAN);
    DateFormat dformater_l=DateFormat.getDateInstance(DateFormat.LONG,Locale.JAPAN);
     /**
      * Indexed by Gregorian year minus 1924 (or minus 1925 for the previous year). Entry plus 20
      * gives the March start day, so years outside about 1925 to 2054 go out of bounds.
      */
     int[] cor1=new int[131];
     String[] roze=new String[8];
     int cc_date;  // روز هفته مثل 1 يك شنبه
     int ye;        // سال ميلادي
     int me;        // ماه ميلادي
     int de;       //  روز ميلادي
     /**
      * dt holds tol()'s count and later the offset into the 30-day months. yf, mf and df receive
      * the converted year, month and day.
      */
     int dt;
     int yx;
     int mf;
     int df;
     int yf;
     String datee;
     tole tol;
     String abc = "";

    /**
     * This is a void method, not a constructor. Until it is called, every cor1 entry is 0, and
     * each year is taken to start on March 20.
     */
    public void datef() {


     cor1[1] = 1;
      cor1[2] = 2;
      cor1[3] = 2;
      cor1[4] = 1;
      cor1[5] = 1;
      cor1[6] = 1;
      cor1[7] = 2;
      cor1[8] = 1;
      cor1[9] = 1;
      cor1[10] = 1;
      cor1[11] = 2;
      cor1[12] = 1;
      cor1[13] = 1;
      cor1[14] = 1;
      cor1[15] = 2;
      cor1[16] = 1;
      cor1[17] = 1;
      cor1[18] = 1;
      cor1[19] = 2;
      cor1[20] = 1;
      cor1[21] = 1;
      cor1[22] = 1;
      cor1[23] = 2;
      cor1[24] = 1;
      cor1[25] = 1;
      cor1[26] = 1;
      cor1[27] = 2;
      cor1[28] = 1;
      cor1[29] = 1;
      cor1[30] = 1;
      cor1[31] = 2;
      cor1[32] = 1;
      cor1[33] = 1;
      cor1[34] = 1;
      cor1[35] = 2;
      cor1[36] = 1;
      cor1[37] = 1;
      cor1[38] = 1;
      cor1[39] = 1;
      cor1[40] = 1;
      cor1[41] = 1;
      cor1[42] = 1;
      cor1[43] = 1;
      cor1[44] = 1;
      cor1[45] = 1;
      cor1[46] = 1;
      cor1[47] = 1;
      cor1[48] = 1;
      cor1[49] = 1;
      cor1[50] = 1;
      cor1[51] = 1;
      cor1[52] = 1;
      cor1[53] = 1;
      cor1[54] = 1;
      cor1[55] = 1;
      cor1[56] = 1;
      cor1[57] = 1;
      cor1[58] = 1;
      cor1[59] = 1;
      cor1[60] = 1;
      cor1[61] = 1;
      cor1[62] = 1;
      cor1[63] = 1;
      cor1[64] = 1;
      cor1[65] = 1;
      cor1[66] = 1;
      cor1[67] = 1;
      cor1[68] = 1;
      cor1[69] = 1;
      cor1[70] = 1;
      cor1[71] = 1;
      cor1[72] = 0;
      cor1[73] = 1;
      cor1[74] = 1;
      cor1[75] = 1;
      cor1[76] = 0;
      cor1[77] = 1;
      cor1[78] = 1;
      cor1[79] = 1;
      cor1[80] = 0;
      cor1[81] = 1;
      cor1[82] = 1;
      cor1[83] = 1;
      cor1[84] = 0;
      cor1[85] = 1;
      cor1[86] = 1;
      cor1[87] = 1;
      cor1[88] = 0;
      cor1[89] = 1;
      cor1[90] = 1;
      cor1[91] = 1;
      cor1[92] = 0;
      cor1[93] = 1;
      cor1[94] = 1;
      cor1[95] = 1;
      cor1[96] = 0;
      cor1[97] = 1;
      cor1[98] = 1;
      cor1[99] = 1;
      cor1[100] = 1;
      cor1[101] = 1;
      cor1[102] = 1;
      cor1[103] = 1;
      cor1[104] = 1;
      cor1[105] = 1;
      cor1[106] = 1;
      cor1[107] = 1;
      cor1[108] = 1;
      cor1[109] = 1;
      cor1[110] = 1;
      cor1[111] = 1;
      cor1[112] = 1;
      cor1[113] = 1;
      cor1[114] = 1;
      cor1[115] = 1;
      cor1[116] = 1;
      cor1[117] = 1;
      cor1[118] = 1;
      cor1[119] = 1;
      cor1[120] = 1;
      cor1[121] = 1;
      cor1[122] = 1;
      cor1[123] = 1;
      cor1[124] = 1;
      cor1[125] = 1;
      cor1[126] = 1;
      cor1[127] = 1;
      cor1[128] = 1;
      cor1[129] = 1;
      cor1[130] = 1;


    }
    public String get_dat() {

     
        // Index 0 is left unset, so pub_var.day_of_week is expected to be 1 to 7.
        roze[1] = "يكشنبه";
        roze[2] = "دوشنبه";
        roze[3] = "سه شنبه";
        roze[4] = "چهار شنبه";
        roze[5] = "پنجشنبه";
        roze[6] = "ادينه";
        roze[7] = "شنبه";


        String unix_dat=pub_var.get_dt();
        abc = pub_var.substr(unix_dat, 1, 10);
        datee = pub_var.substr(pub_var.get_dt(), 12, 8);

       

        // Characters 1-4, 6-7 and 9-10 of the first ten characters from get_dt are read as year,
        // month and day.
        ye = Integer.valueOf(pub_var.substr(abc, 1, 4).trim()).intValue();
        me = Integer.valueOf(pub_var.substr(abc, 6, 2).trim()).intValue();
        de =Integer.valueOf( pub_var.substr(abc, 9, 2).trim()).intValue();
     
        // With cor1 entry 1 the start day is March 21, and that date returns month 01, day 01
        // directly.
        if (me == 3 && (de == (cor1[ye - 1924] + 20))) {
            yf = ye - 621;
            return yf+"/01/01"+" -"+roze[pub_var.day_of_week];
        } else if ((me == 3 && de > ((cor1[ye - 1924] + 20))) || me > 3) {
            yf = ye - 621;
            tol = new tole(ye, 3, ((cor1[ye - 1924] + 20)), ye, me, de);

            dt = tol.tol();
            if (dt >= 0 && dt <= 186) {
                // This compares the real and integer quotients to round up unless dt is a multiple
                // of 31. For example, dt 40 gives month 2, day 9, and dt 62 gives month 2, day 31.
                mf = dt / 31.00 - dt / 31 != 0.00 ? dt / 31 + 1 : dt / 31;
                df = dt % 31 == 0 ? 31 : dt % 31;
            } else {
                // Past the six 31-day months (186 days), counting goes on in 30-day months. For
                // example, dt 200 leaves 14, which gives month 7, day 14.
                dt = dt - 186;
                mf = dt / 30.00 - dt / 30 != 0.00 ? dt / 30 + 1 : dt / 30;
                mf += 6;
                df = dt % 30 == 0 ? 30 : dt % 30;
            }
        } else {
            // A date before the start day belongs to the solar year that began the previous March.
            // The count runs from that start and always passes 186, so only the 30-day branch
            // applies.
            yf = ye - 622;
            int s = ye - 1;
            int m = 3;
            int r = cor1[ye - 1925] + 20;
            tol = new tole(s, m, r, ye, me, de);
            dt = tol.tol();
            dt = dt - 186;
            mf = dt / 30.00 - dt / 30 != 0.00 ? dt / 30 + 1 : dt / 30;
            mf+=6;
            df = dt % 30 == 0 ? 30 : dt % 30;
        }



        // Month and day are padded to two digits, as in "1403/02/09 - " followed by the weekday
        // name.
        String mah= new Integer( mf).toString();
        if(mah.length()==1)
            mah="0"+mah;
        String roz= new Integer( df).toString();
          if(roz.length()==1)
            roz="0"+roz;
return new Integer(yf).toString()+"/"+mah+"/"+roz+" - "+roze[pub_var.day_of_week];
    }

}
