/*
 * Builds today's date as year/month/day text for the fixed GMT+3:30 zone by formatting with a US
 * short pattern and slicing the result. get_dat_b also appends a weekday abbreviation. Both
 * methods share and overwrite the calend, dformater, dat and ye fields.
 */
package date_tools;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

public class datee {
    Calendar calend=Calendar.getInstance();
    DateFormat dformater=new SimpleDateFormat("M/d/yy h:mm a", Locale.US);
    String dat;
    int ye;
    int me;
    int de;
    String ddd;

    public String get_dat_b() {
        // The zone is set on both the calendar and the formatter, so the formatted fields show
        // GMT+3:30 wall-clock time.
        calend.setTimeZone(TimeZone.getTimeZone("GMT+3:30"));
        dformater.setTimeZone(calend.getTimeZone());
        dat=dformater.format(calend.getTime());
        // The formatter gives text like "3/7/24 10:15 AM". The year is the text between the last
        // slash and the first space, prefixed with "20", giving 2024.
        ye=  Integer.valueOf("20"+dat.substring(dat.lastIndexOf("/")+1,dat.indexOf(" ")));
        // This String local hides the int field me, and de below does the same, so those fields
        // stay unset.
        String me=dat.substring(0,dat.indexOf("/"));
        // A one-digit month is padded, so "3" becomes "03".
        me=me.length()==1?"0"+me:me;
        String de=dat.substring(dat.indexOf("/")+1,dat.lastIndexOf("/"));
        de=de.length()==1?"0"+de:de;

        // The first four characters of Date.toString are the weekday abbreviation and a space,
        // giving for example "2024/03/07    -    Thu ".
        return ye + "/"+me+"/"+de+"    -    " +calend.getTime().toString().substring(0,4);
    }

    /**
     * This has a return type, so it is an ordinary method and not a constructor, and it must be
     * called explicitly. It repeats get_dat_b's steps without the weekday.
     */
    public String datee()
    {
        calend.setTimeZone(TimeZone.getTimeZone("GMT+3:30"));
        dformater.setTimeZone(calend.getTimeZone());
        dat=dformater.format(calend.getTime());
        ye=  Integer.valueOf("20"+dat.substring(dat.lastIndexOf("/")+1,dat.indexOf(" ")));
        String me=dat.substring(0,dat.indexOf("/"));
        me=me.length()==1?"0"+me:me;
        String de=dat.substring(dat.indexOf("/")+1,dat.lastIndexOf("/"));
        de=de.length()==1?"0"+de:de;

        return ye + "/"+me+"/"+de;
    }
}
