package date_tools;

import variables.pub_var;

public class tole {
  int sd1,md1,rd1,sd2,md2,rd2;
  public tole(int sd1, int md1, int rd1,int sd2, int md2, int rd2) {
    this.sd1=sd1;
    this.md1=md1;
    this.rd1=rd1;
    this.sd2=sd2;
    this.md2=md2;
    this.rd2=rd2;

  }

  /** Days in month 12 of Shamsi year sal: 30 in a leap year of the 33-year rule, else 29. */
  static int akhar_esfand(int sal) {
    return (25*sal+11)%33<8?30:29;
  }

  /**
   * Counts days from the first date to the second using Gregorian month lengths, with February
   * 29 in a leap year and 28 otherwise. The second date must be a real day not before the first,
   * since the loop stops only on an exact match. Works on the fields, so a second call starts at
   * the end date and returns 0.
   */
  public int tol() {
    int toltol=0;

    while (true) {
      if (sd1==sd2 && md1==md2 && rd1==rd2) break;
      rd1++;
      toltol++;
      switch (md1) {
        case 1:
        case 3:
        case 5:
        case 7:
        case 8:
        case 10:
        case 12:
          if (rd1>31) {
            md1++;
            rd1=1;
            if (md1>12) {
              md1=1;
              sd1++;
            }
          }
          break;
        case 4:
        case 6:
        case 9:
        case 11:
          if (rd1>30) {
            md1++;
            rd1=1;
            if (md1>12) {
              md1=1;
              sd1++;
            }
          }
          break;
        case 2:
          if (rd1>(java.time.Year.isLeap(sd1)?29:28)) {
            md1++;
            rd1=1;
            if (md1>12) {
              md1=1;
              sd1++;
            }
          }
          break;

      }
    }
    return (toltol);
  }
    /**
     * Shamsi day count. Months 1–6 have 31 days, 7–11 have 30 and 12 has 29, or 30 in a leap year
     * of the 33-year rule ((25 * year + 11) % 33 < 8, so 1403/12/30 exists). For example,
     * 1402/06/31 to 1402/07/01 is 1. The parameters shadow the fields and the loop uses the
     * parameters.
     */
    public int tole_shamsi(int sd1, int md1, int rd1,int sd2, int md2, int rd2) {
    int toltol=0;
    this.sd1=sd1;
    this.md1=md1;
    this.rd1=rd1;
    this.sd2=sd2;
    this.md2=md2;
    this.rd2=rd2;

    while (true) {
      if (sd1==sd2 && md1==md2 && rd1==rd2) break;
      rd1++;
      toltol++;
      switch (md1) {
        case 1:
        case 2:
        case 3:
        case 4:
        case 5:
        case 6:
          if (rd1>31) {
            md1++;
            rd1=1;
            if (md1>12) {
              md1=1;
              sd1++;
            }
          }
          break;
        case 7:
        case 8:
        case 9:
        case 10:
        case 11:
          if (rd1>30) {
            md1++;
            rd1=1;
            if (md1>12) {
              md1=1;
              sd1++;
            }
          }
          break;
        case 12:
          if (rd1>akhar_esfand(sd1)) {
            md1++;
            rd1=1;
            if (md1>12) {
              md1=1;
              sd1++;
            }
          }
          break;

      }
    }
    return (toltol);
  }

  /**
   * Adds tole1 Shamsi days and returns "yyyy/mm/dd". A zero or negative tole1 returns the start
   * date. For example, 1402/12/28 plus 3 gives 1403/01/02.
   */
  public String add_shamsi(int sd1, int md1, int rd1,int tole1) {
    int toltol=0;
    this.sd1=sd1;
    this.md1=md1;
    this.rd1=rd1;
    String tmp="";

    while (true) {
      if (toltol>=tole1) break;
      rd1++;
      toltol++;
      switch (md1) {
        case 1:
        case 2:
        case 3:
        case 4:
        case 5:
        case 6:
          if (rd1>31) {
            md1++;
            rd1=1;
            if (md1>12) {
              md1=1;
              sd1++;
            }
          }
          break;
        case 7:
        case 8:
        case 9:
        case 10:
        case 11:
          if (rd1>30) {
            md1++;
            rd1=1;
            if (md1>12) {
              md1=1;
              sd1++;
            }
          }
          break;
        case 12:
          if (rd1>akhar_esfand(sd1)) {
            md1++;
            rd1=1;
            if (md1>12) {
              md1=1;
              sd1++;
            }
          }
          break;

      }
    } //while
    // A one-digit year gets "140" in front, so 3 becomes 1403. Four-digit years pass through
    // unchanged.
    if (String.valueOf(sd1).trim().length()==1) {
      tmp=tmp+"140"+String.valueOf(sd1).trim();
    }
    else  {
      if (sd1<100) tmp=tmp+pub_var.substr(String.valueOf(sd1).trim(),1,4);
      if (sd1>=1000) tmp=tmp+pub_var.substr(String.valueOf(sd1).trim(),1,4);
    }
    // Month and day are padded to two digits.
    if (String.valueOf(md1).trim().length()==1) {
      tmp=tmp+"/"+"0"+String.valueOf(md1).trim();
    }
    else {tmp=tmp+"/"+pub_var.substr(String.valueOf(md1).trim(),1,2);
    }
    if (String.valueOf(rd1).trim().length()==1) {
      tmp=tmp+"/"+"0"+String.valueOf(rd1).trim();
    }
    else {tmp=tmp+"/"+pub_var.substr(String.valueOf(rd1).trim(),1,2);
    }
    return (tmp);
  }

    /**
     * Steps back tole1 days, moving to the previous month when the day reaches 0. Month 1 wraps to
     * 12/29 of the year before, or 12/30 when that is a leap year, so 1403/01/01 minus 1 gives
     * 1402/12/29 and 1404/01/01 minus 1 gives 1403/12/30.
     */
    public String sub_shamsi(int sd1, int md1, int rd1,int tole1) {
    int toltol=tole1;
    this.sd1=sd1;
    this.md1=md1;
    this.rd1=rd1;
    String tmp="";

    while (true) {
      if (toltol<=0) break;
      rd1--;
      toltol--;
      if (rd1<=0) {
      switch (md1) {
        case 1:  {
          rd1=akhar_esfand(sd1-1);md1=12;
          sd1--;
          break;
        }
        case 2:
        case 3:
        case 4:
        case 5:
        case 6:
        case 7:
          rd1=31;
          md1--;
          break;

        case 8:
        case 9:
        case 10:
        case 11:
        case 12:
         rd1=30;
         md1--;
      }
    }
    }
    if (String.valueOf(sd1).trim().length()==1) {
      tmp=tmp+"140"+String.valueOf(sd1).trim();
    }
    else
      tmp=tmp+pub_var.substr(String.valueOf(sd1).trim(),1,4);

    if (String.valueOf(md1).trim().length()==1) {
      tmp=tmp+"/"+"0"+String.valueOf(md1).trim();
    }
    else {tmp=tmp+"/"+pub_var.substr(String.valueOf(md1).trim(),1,2);
    }
    if (String.valueOf(rd1).trim().length()==1) {
      tmp=tmp+"/"+"0"+String.valueOf(rd1).trim();
    }
    else {tmp=tmp+"/"+pub_var.substr(String.valueOf(rd1).trim(),1,2);
    }
    return (tmp);
  }

    /**
     * Gregorian version returning "yyyy-mm-dd", with February 29 in a leap year and 28 otherwise
     * and a one-digit year prefixed "202". For example, 2024-01-31 plus 1 gives 2024-02-01.
     */
    public String add_miladi(int sd1, int md1, int rd1,int tole1) {
    int toltol=0;
    this.sd1=sd1;
    this.md1=md1;
    this.rd1=rd1;
    String tmp="";

    while (true) {
      if (toltol>=tole1) break;
      rd1++;
      toltol++;
      switch (md1) {
        case 1:
        case 3:
        case 5:
        case 7:
        case 8:
        case 10:
        case 12:
          if (rd1>31) {
            md1++;
            rd1=1;
            if (md1>12) {
              md1=1;
              sd1++;
            }
          }
          break;
        case 4:
        case 6:
        case 9:
        case 11:
          if (rd1>30) {
            md1++;
            rd1=1;
            if (md1>12) {
              md1=1;
              sd1++;
            }
          }
          break;
        case 2:
          if (rd1>(java.time.Year.isLeap(sd1)?29:28)) {
            md1++;
            rd1=1;
            if (md1>12) {
              md1=1;
              sd1++;
            }
          }
          break;

      }
    } //while
    if (String.valueOf(sd1).trim().length()==1) {
      tmp=tmp+"202"+String.valueOf(sd1).trim();
    }
    else  {
      if (sd1<100) tmp=tmp+pub_var.substr(String.valueOf(sd1).trim(),1,4);
      if (sd1>=1000) tmp=tmp+pub_var.substr(String.valueOf(sd1).trim(),1,4);
    }
    if (String.valueOf(md1).trim().length()==1) {
      tmp=tmp+"-"+"0"+String.valueOf(md1).trim();
    }
    else {tmp=tmp+"-"+pub_var.substr(String.valueOf(md1).trim(),1,2);
    }
    if (String.valueOf(rd1).trim().length()==1) {
      tmp=tmp+"-"+"0"+String.valueOf(rd1).trim();
    }
    else {tmp=tmp+"-"+pub_var.substr(String.valueOf(rd1).trim(),1,2);
    }
    return (tmp);
  }

}
