package first;

import com.borland.dx.sql.dataset.QueryDataSet;
import com.borland.dx.sql.dataset.QueryDescriptor;
import date_tools.tole;
import java.math.BigDecimal;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;

import variables.pub_var;

/**
 * Dialog that builds the purchase rows in the ras table from voucher dates, takes a purchase and a
 * sale date from them, and turns the days between the two into a profit on the purchase amount.
 */
public class kharid_kha extends JDialog {
    QueryDataSet ras_query = new QueryDataSet();

    BigDecimal a1=BigDecimal.ZERO;
    BigDecimal a2=BigDecimal.ZERO;
    BigDecimal a3=BigDecimal.ZERO;
    BigDecimal a7=BigDecimal.ZERO;
    BigDecimal a10=BigDecimal.ZERO;
    BigDecimal a11=BigDecimal.ZERO;
    BigDecimal a12=BigDecimal.ZERO;
    BigDecimal a13=BigDecimal.ZERO;
    BigDecimal a18=BigDecimal.ZERO;
    BigDecimal a35=BigDecimal.ZERO;
    JLabel vgood_cod=new JLabel(pub_var.kala_varedat.trim());

    JLabel txt_nameh =new JLabel(" ");
    BigDecimal kharid_plus_arzesh_kharid=BigDecimal.ZERO ;

    String date_rase_kharid;
    BigDecimal tot_kharid;
    String date_rase_forosh="";
    int roze;
    boolean vaz_forosh=true;

/**
 * Returns (kharid_plus_arzesh_kharid - |a18|) * dar_sod_sarmaye / 100 / 30 * roze. For example,
 * 1,000,000 at 18 for 45 days gives 18,000,000, then 180,000, then 6,000, then 270,000.
 */
private BigDecimal calcul_sod16( BigDecimal amount)
{
BigDecimal javab=BigDecimal.ZERO;
boolean vaz_kha=true;
// An empty bank-letter date only shows a message. The formula below still runs with whatever roze
// already holds.
if (txt_nameh.getText().trim().length()==0){
JOptionPane.showMessageDialog(null,"جهت محاسبه سود سرمایه گذاری حتما تاریخ نامه بانک را تعریف نمائید");
}
else {
date_rase_kharid="";
tot_kharid=BigDecimal.ZERO;
tot_kharid=this.get_rase_kharid();
// get_rase_kharid returns zero when any of its checks fail. A real total of zero is treated the
// same way and also skips the sale lookup.
if (tot_kharid.floatValue()==0)
{
this.vaz_forosh=false;
vaz_kha=false;
}
pub_var.query(ras_query,"select  radif, sodor, sarresid, mablagh, roz, datef   from ras  where radif>=1 ");
 ras_query.open();
 ras_query.setRowId("radif",true);
this.read_forosh();
if (vaz_forosh && vaz_kha)
{
date_rase_forosh=Eval_Ras(ras_query,"forosh","");

BigDecimal tot_forosh=a35;
ras_query.cancel();ras_query.close();
// Dates are fixed-width year, month and day strings, so reading fixed positions and comparing them
// as text both follow calendar order.
int s1=Integer.valueOf(pub_var.substr(date_rase_kharid,1,4).trim()).intValue();
int m1=Integer.valueOf(pub_var.substr(date_rase_kharid,6,2).trim()).intValue();
int r1=Integer.valueOf(pub_var.substr(date_rase_kharid,9,2).trim()).intValue();
int s2=Integer.valueOf(pub_var.substr(date_rase_forosh,1,4).trim()).intValue();
int m2=Integer.valueOf(pub_var.substr(date_rase_forosh,6,2).trim()).intValue();
int r2=Integer.valueOf(pub_var.substr(date_rase_forosh,9,2).trim()).intValue();
tole ttol=new tole(s1,m1,r1,s2,m2,r2);
// The sale date is shifted by add_shamsi and parsed again. The day count below uses the shifted
// date, not the one read just above.
date_rase_forosh=ttol.add_shamsi(s2,m2,r2,1);
s2=Integer.valueOf(pub_var.substr(date_rase_forosh,1,4).trim()).intValue();
m2=Integer.valueOf(pub_var.substr(date_rase_forosh,6,2).trim()).intValue();
r2=Integer.valueOf(pub_var.substr(date_rase_forosh,9,2).trim()).intValue();
// When the sale date falls before the purchase date, roze is not recomputed and keeps its last
// value (0 before the first successful run).
if (date_rase_forosh.compareToIgnoreCase(date_rase_kharid)<0)
 {
      JOptionPane.showMessageDialog(null,"راس فروش کوچکتر از راس خرید میباشد"+" :  لذا راس خرید برابر راس فروش در نظر گرفته میشود");
      date_rase_kharid=date_rase_forosh;
 }
else
 {
 roze=ttol.tole_shamsi(s1,m1,r1,s2,m2,r2);
}
}
else
{JOptionPane.showMessageDialog(null,"فاکتور فروش مربوطه دارای مشکل کد کالا یا مشکل عدم تسویه صحیح  "+"فاکتور  "+"میباشد");
}
}
 // abs().negate() always subtracts the size of a18, whatever its sign.
 BigDecimal t=kharid_plus_arzesh_kharid.add(a18.abs().negate());
 //t=t*darsod_sarmaie
   t=t.multiply(new BigDecimal(pub_var.dar_sod_sarmaye+""));
 //t=t/100
    t=t.divide(new BigDecimal(100),2);
 //t=t/30
 t=t.divide(new BigDecimal(30),2);
 //t=t*roze
     t=t.multiply(new BigDecimal(roze));
 javab=t;
 return javab;
}

/* rase kharid ra dar date_rase_kharid mineviсad va majmoe mablagh ha ra barmigardanad */
private BigDecimal get_rase_kharid()
{
String d1="";String d2="";String d3="";String d7="";
String d10="";String d11="";String d12="";String d13="";
String d18="";
BigDecimal m1=BigDecimal.ZERO; BigDecimal m2=BigDecimal.ZERO; BigDecimal m3=BigDecimal.ZERO;
BigDecimal m7=BigDecimal.ZERO;
BigDecimal m10=BigDecimal.ZERO; BigDecimal m11=BigDecimal.ZERO;BigDecimal m12=BigDecimal.ZERO; BigDecimal m13=BigDecimal.ZERO;
BigDecimal m18=BigDecimal.ZERO;
// Amounts come from the a-fields. The asnad queries only supply dates.
String sx;
boolean sw=true;
QueryDataSet tempo=new QueryDataSet();
d1=txt_nameh.getText().trim();
m1=a1;
if (d1.trim().length()==0) {
JOptionPane.showMessageDialog(null,"تاریخ نامه بانک وجود ندارد");sw=false;}
 pub_var.rcvdd="";
 pub_var.temp_tot_mab_for=BigDecimal.ZERO;
d2=this.get_rase_tarkhiskar();
m2=a2;
if (d2.trim().length()==0) {
JOptionPane.showMessageDialog(null,"تاریخ ا.لین  پرداخت به ترخیص کار وجود ندارد");sw=false;}

tempo=new QueryDataSet();
 // hesabno is the first 10 characters of the goods code plus a space-padded suffix ("3   ", "7
 // ", "10  "). Keep the padding or nothing will match.
 sx="select sanadno ,tarykh ,hesabno ,mab_bes ,mab_bed  from  asnad  where   hesabno ='"+sql_literal(pub_var.substr(vgood_cod.getText(),1,10))+"3   '"+"  order by tarykh ";
pub_var.query(tempo,sx);
 tempo.open();
 tempo.setRowId("sanadno",true);
 tempo.first();
// Rows are ordered by tarykh, so the first row holds the earliest order-registration date.
if (tempo.rowCount()!=0) { d3=tempo.getString("tarykh");}
tempo.close();
m3=a3;
if (d3.trim().length()==0) {
JOptionPane.showMessageDialog(null,"کمترین تاریخ ثبت سفارش وجود ندارد");sw=false;}
/*               arzeshefzodekharid     */
if (a7.intValue()!=0 )
 {
  pub_var.query(tempo,"select sanadno ,tarykh ,hesabno ,mab_bes ,mab_bed  from  asnad  where   hesabno ='"+sql_literal(pub_var.substr(vgood_cod.getText(),1,10))+"7   '"+"  order by tarykh ");
  tempo.open();
  tempo.setRowId("sanadno",true);
  if (tempo.rowCount()>0)
  {
   d7 = get_ras_asnad(tempo," Arzesh afzode kharid -  tafsili = 7 ",d2);
   d7 = d2;

   m7=a7;
  }
  else {d7="";m7=BigDecimal.ZERO;}
  tempo.close();
 }
 else
 {d7="";m7=BigDecimal.ZERO;}
 if (d7.trim().length()==0) {
 }
/*               bimebarbari */
tempo=new QueryDataSet();
pub_var.query(tempo,"select sanadno ,tarykh ,hesabno ,mab_bes ,mab_bed  from  asnad  where   hesabno ='"+sql_literal(pub_var.substr(vgood_cod.getText(),1,10))+"10  '"+"  order by tarykh ");
 tempo.open();
 tempo.setRowId("sanadno",true);
if (tempo.rowCount()>0)
 {
d10 = get_ras_asnad(tempo," Bime Barbari -  tafsili = 10","");
m10=a10;
 }
 else
{d10="";m10=BigDecimal.ZERO;}
tempo.close();

/*                    bazresi */
tempo=new QueryDataSet();
pub_var.query(tempo,"select sanadno ,tarykh ,hesabno ,mab_bes ,mab_bed  from  asnad  where   hesabno ='"+sql_literal(pub_var.substr(vgood_cod.getText(),1,10))+"11  '"+"  order by tarykh ");
tempo.open();
tempo.setRowId("sanadno",true);
if (tempo.rowCount()>0)
 {
d11 = get_ras_asnad(tempo," Bazresi -  tafsili = 11","");
m11=a11;
 }
else {d11="";m11=BigDecimal.ZERO;}
tempo.close();

/*                            hazine haml */
tempo=new QueryDataSet();
pub_var.query(tempo,"select sanadno ,tarykh ,hesabno ,mab_bes ,mab_bed  from  asnad  where   hesabno ='"+sql_literal(pub_var.substr(vgood_cod.getText(),1,10))+"12  '"+"  order by tarykh ");
 tempo.open();
 tempo.setRowId("sanadno",true);
if (tempo.rowCount()>0)
 {
d12 = get_ras_asnad(tempo," Hazine Haml -  tafsili = 12","");
m12=a12;
 }
else {d12="";m12=BigDecimal.ZERO;}
tempo.close();


/*                             hazine estandrad  */
tempo=new QueryDataSet();
pub_var.query(tempo,"select sanadno ,tarykh ,hesabno ,mab_bes ,mab_bed   from  asnad  where   hesabno ='"+sql_literal(pub_var.substr(vgood_cod.getText(),1,10))+"13  '"+"  order by tarykh ");
     tempo.open();
tempo.setRowId("sanadno",true);
    if (tempo.rowCount()>0)
       {
        d13 = get_ras_asnad(tempo," Hazine Estandard -  tafsili = 13","");
        m13=a13;
       }
else {d13="";m13=BigDecimal.ZERO;}
tempo.close();

d18="";    m18=BigDecimal.ZERO;
// This sum is returned only if every check passes. Otherwise it is replaced by zero, which the
// caller treats as failure.
BigDecimal tot_m=m1.add(m2).add(m3).add(m7).add(m10).add(m11).add(m12).add(m13).add(m18);

pub_var.query(ras_query,"select  radif, sodor, sarresid, mablagh, roz, datef   from ras  where radif>=1 ");
ras_query.open();
ras_query.setRowId("radif",true);
try
 {
/************************** radif 1 : tarykh nameh bank ***************************/
if (d1.trim().length()!=0)
   {ras_query.insertRow(false);
   ras_query.setInt("radif",1);
     ras_query.setString("sodor",d3);
      ras_query.setString("sarresid",d1);

     ras_query.setBigDecimal("mablagh",m1);

   if (ras_query.getString("sodor").compareToIgnoreCase(ras_query.getString("sarresid"))>0)
     { sw=false;
JOptionPane.showMessageDialog(null,"tarykh sabte seltetor = "+d3+"   tarykh nameh bank  = "+d1);
 }
   }

/************************** radif 2 : pardakht be tarkhis kar ***************************/

if (d2.trim().length()!=0)
 {ras_query.insertRow(false);
   ras_query.setInt("radif",2);
     ras_query.setString("sodor",d3);
      ras_query.setString("sarresid",d2);

     ras_query.setBigDecimal("mablagh",m2);
 if (ras_query.getString("sodor").compareToIgnoreCase(ras_query.getString("sarresid"))>0 )
   {
     JOptionPane.showMessageDialog(null,"tarykh sabte seltetor = "+d3+" >  tarykhe pardakht be tarkhis kar  = "+d2);
      ras_query.setString("sodor",ras_query.getString("sarresid"));
d3=d2;
   }
 }



/************************** radif 3 : sabte seltetor ***************************/

if (d3.trim().length()!=0)
 {
   ras_query.insertRow(false);
   ras_query.setInt("radif",3);
     ras_query.setString("sodor",d3);
      ras_query.setString("sarresid",d3);

     ras_query.setBigDecimal("mablagh",m3);
     if (ras_query.getString("sodor").compareToIgnoreCase(ras_query.getString("sarresid"))>0)
      {
         sw=false;
         JOptionPane.showMessageDialog(null,"tarykh sabte seltetor = "+d3+"    tarykh sabte seltetor  = "+d3);
       }
 }




/************************** radif 7 : arzesh afzode kharid ***************************/

if (d7.trim().length()!=0)
   {ras_query.insertRow(false);
   ras_query.setInt("radif",7);
     ras_query.setString("sodor",d3);
      ras_query.setString("sarresid",d7);

     ras_query.setBigDecimal("mablagh",m7);

     if (ras_query.getString("sodor").compareToIgnoreCase(ras_query.getString("sarresid"))>0)
      {
         sw=false;
         JOptionPane.showMessageDialog(null,"tarykh sabte seltetor = "+d3+"   tarykh arzesh afzode kharid (code=7)  = "+d7);
       }
    }

/************************** radif 10 : bime barbari ***************************/

if (d10.trim().length()!=0)
 {
    ras_query.insertRow(false);
    ras_query.setInt("radif",10);
     ras_query.setString("sodor",d3);
      ras_query.setString("sarresid",d10);

     ras_query.setBigDecimal("mablagh",m10);
     if (ras_query.getString("sodor").compareToIgnoreCase(ras_query.getString("sarresid"))>0 )
      {
         JOptionPane.showMessageDialog(null,"tarykh sabte seltetor = "+d3+" >  tarykh bime barbari  (code=10)  = "+d10);
       ras_query.setString("sodor",ras_query.getString("sarresid"));
       d3=d10;
       }
 }

/************************** radif 11 : bazresi ***************************/

if (d11.trim().length()!=0)
 {
  ras_query.insertRow(false);
 ras_query.setInt("radif",11);
     ras_query.setString("sodor",d3);
      ras_query.setString("sarresid",d11);
     ras_query.setBigDecimal("mablagh",m11);
 if (ras_query.getString("sodor").compareToIgnoreCase(ras_query.getString("sarresid"))>0)
  { sw=false;
  JOptionPane.showMessageDialog(null,"tarykh sabte seltetor = "+d3+"   tarykh bazresi (code=11)  = "+d11);
 }
 }

/************************** radif 12 : hazine haml ***************************/

if (d12.trim().length()!=0)
  { ras_query.insertRow(false);
 ras_query.setInt("radif",12);
     ras_query.setString("sodor",d3);
      ras_query.setString("sarresid",d12);
     ras_query.setBigDecimal("mablagh",m12);

     if (ras_query.getString("sodor").compareToIgnoreCase(ras_query.getString("sarresid"))>0)
      {sw=false;
         JOptionPane.showMessageDialog(null,"tarykh sabte seltetor = "+d3+"   hazine haml (code=12)  = "+d12);
       }
  }

/************************** radif 13 : hazine estandard ***************************/
if (d13.trim().length()!=0)
   {ras_query.insertRow(false);
   ras_query.setInt("radif",13);
     ras_query.setString("sodor",d3);
      ras_query.setString("sarresid",d13);
     ras_query.setBigDecimal("mablagh",m13);

     if (ras_query.getString("sodor").compareToIgnoreCase(ras_query.getString("sarresid"))>0)
 {
         sw=false;
         JOptionPane.showMessageDialog(null,"tarykh sabte seltetor = "+d3+"   hazine estandard (code=13)  = "+d13);
       }
    }

/************************** radif 18 : bedehi arzi ***************************/
if (d18.trim().length()!=0){
  ras_query.insertRow(false);
  ras_query.setInt("radif",18);
             ras_query.setString("sodor",d3);
              ras_query.setString("sarresid",d18);
    ras_query.setBigDecimal("mablagh",m18);

     if (ras_query.getString("sodor").compareToIgnoreCase(ras_query.getString("sarresid"))>0) {
         sw=false;
         JOptionPane.showMessageDialog(null,"tarykh sabte seltetor = "+d3+"   bedehi arzi  (code=18)  = "+d18);
       }
    }
}
catch (Exception ex){
JOptionPane.showMessageDialog(null,ex.getMessage());
        }

 // No inserted row means no usable voucher date at all.
 if (ras_query.rowCount()==0){sw=false; JOptionPane.showMessageDialog(null,"اسناد مربوط به خرید پیدا نشد"); }
 if (sw)
{
date_rase_kharid=Eval_Ras(ras_query," Rase kharid ","");
}
 else
    {tot_m=BigDecimal.ZERO;}
// ras_query is reopened by calcul_sod16, so it is closed here rather than left open.
ras_query.cancel();ras_query.close();
return tot_m;
}
/* در این تابع بر حسب کد کالا(کد یاب) لیست به کد های دیگری که با آن یکی هستند را   به صورت long where ارائه میدهد   */
    private String get_enteghal_be_code(String in_cod){
QueryDataSet qds_ent = new QueryDataSet();
String javab="";
String sx="";
sx="select   factno ,az_hes ,be_hes  from  enteghal where  substring( az_hes  from 1 for 10) = '"+sql_literal(pub_var.substr(in_cod,1,10))+"'";
pub_var.query(qds_ent,sx);
qds_ent.open();
qds_ent.setRowId("factno",true);
qds_ent.first();
while (qds_ent.inBounds()){
if (javab.trim().length()==0){javab=" kala_hes='"+sql_literal(qds_ent.getString("be_hes"))+"'";}
else{javab=javab+" OR  kala_hes='"+sql_literal(qds_ent.getString("be_hes"))+"'";}
qds_ent.next();
}
if (javab.trim().length()!=0){javab="("+javab+")";}
qds_ent.close();
return javab;
    }

/* در این تابع لیست کد های متصل به یک کد (in_cod) را در جدول enteghal (همین جا) استخراج میکند */
    private String get_taf_ent_inja(String in_cod){
QueryDataSet qds_ent = new QueryDataSet();
String javab="";
String sx="";
sx="select   factno ,az_hes ,be_hes  from  enteghal where  az_hes = '"+sql_literal(in_cod) +"'";
pub_var.query(qds_ent,sx);
qds_ent.open();
qds_ent.setRowId("factno",true);
qds_ent.first();
while (qds_ent.inBounds()){
if (javab.trim().length()==0){javab=" kala_hes='"+sql_literal(qds_ent.getString("be_hes"))+"'";}
else{javab=javab+" OR  kala_hes='"+sql_literal(qds_ent.getString("be_hes"))+"'";}
qds_ent.next();
}
javab="("+javab+")";
qds_ent.close();
return javab;
    }

/* در این تابع لیست کد های متصل به یک کد (in_cod) را  در جدول enteghal در صورت وجود در آمار غیر   استخراج میکند */
    private String get_taf_ent_other(String in_cod){
QueryDataSet qds_ent = new QueryDataSet();
String javab="";
String sx="";
sx="select   factno ,az_hes ,be_hes  from  enteghal where  az_hes = '"+sql_literal(in_cod) +"'";
// The true flag makes the query run when open() is called.
qds_ent.setQuery(new QueryDescriptor(pub_var.other_db, sx, true));

qds_ent.open();
qds_ent.setRowId("factno",true);
qds_ent.first();
while (qds_ent.inBounds()){
if (javab.trim().length()==0){javab=" kala_hes='"+sql_literal(qds_ent.getString("be_hes"))+"'";}
else{javab=javab+" OR  kala_hes='"+sql_literal(qds_ent.getString("be_hes"))+"'";}
qds_ent.next();
}
javab="("+javab+")";
qds_ent.close();
return javab;
    }

    /**
     * Doubles single quotes for use inside a quoted SQL literal. String.valueOf turns null into
     * the text "null".
     */
    private static String sql_literal(String value){
return String.valueOf(value).replace("'", "''");
    }

}
