package first;
import com.borland.dx.sql.dataset.QueryDataSet;

import date_tools.code_pars;
import date_tools.get_mandeh;
import date_tools.tole;
import java.awt.Rectangle;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.text.NumberFormat;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

import variables.pub_var;


public class kharid_kha extends JDialog {

  NumberFormat nf=NumberFormat.getInstance();
  int roze_1_5_darsad=0;
  String txt_file = "" ;
  File out_put ;
  FileOutputStream os ; 

  BigDecimal a1 = BigDecimal.ZERO;
  JTextField vfactno = new JTextField(" ");
  JLabel vgood_cod = new JLabel(pub_var.kala_varedat.trim());
  JLabel txt_nameh = new JLabel(" ");
  BigDecimal tmb = new BigDecimal(0) ;
  JLabel jlb_15=new JLabel("");
  JDialog jde_lp;
  int roze ;

  code_pars cp =new code_pars();

    private String Eval_Ras(QueryDataSet ras_query,String kodomee,String ja_gozin)
	{
      String ras_javab="",sx="" ;
	  tole tol_tol=null;
	  pub_var.temp_str="";
	  int ii=1 ;
	  String lowest_rcvd="" ;
	  try{
	  try{
	  ras_query.first();
	  os.write(("=======" + kodomee + "=======").getBytes("UTF-8"));
	  os.write(("\n").getBytes("UTF-8"));
	  while(ras_query.inBounds()) {

	    if(kodomee.contains("forosh")) {
			   sx =        (  (ii<10) ? ("0"+ii) : (""+ii) ) + "-fact-no = " + ras_query.getInt("radif") + "    "
			       + ras_query.getString("sodor")+"   "
			        + ras_query.getString("sarresid")+ "    mablagh = "
					+nf.format(new BigDecimal(pub_var.remove_ashar(ras_query.getBigDecimal("mablagh").toString())));
		ii++;
		}
		else {

	    if(kodomee.contains("Rase kharid")) {
		  sx = "taf_cod = " + ras_query.getInt("radif") + "    "
			       + ras_query.getString("sodor")+"   "
			        + ras_query.getString("sarresid")+ "    mablagh = "
					+nf.format(new BigDecimal(pub_var.remove_ashar(ras_query.getBigDecimal("mablagh").toString())));

		}
		else
	    if(kodomee.contains("Rase kharid")) {
		  sx = "taf_cod = " + ras_query.getInt("radif") + "    "
			       + ras_query.getString("sodor")+"   "
			        + ras_query.getString("sarresid")+ "    mablagh = "
					+nf.format(new BigDecimal(pub_var.remove_ashar(ras_query.getBigDecimal("mablagh").toString())));

		}
		else {
		  sx =        ras_query.getString("sodor")+"   "
			        + ras_query.getString("sarresid")+ "    mablagh = "
					+nf.format(new BigDecimal(pub_var.remove_ashar(ras_query.getBigDecimal("mablagh").toString())));
		}
		}

		os.write((sx).getBytes("UTF-8"));
		os.write(("\n").getBytes("UTF-8"));

	   ras_query.next();
	  }
	  }catch (IOException ex1) {

			}

	  lowest_rcvd = "";
	  ras_query.first();
	  lowest_rcvd = ras_query.getString("sodor");
	  {
	   // kam tarin tar_vo tar_w ra peida mikonim
	    while (ras_query.next()) {

	     if (ras_query.getString("sodor").trim().compareToIgnoreCase(lowest_rcvd.trim())< 0)
		   lowest_rcvd = ras_query.getString("sodor");
	    }
	  ras_query.first();
	  ras_query.setString("sodor",lowest_rcvd);
	  while(ras_query.next())
	   {
	    ras_query.setString("sodor",lowest_rcvd);
	   }
	   /// hala tafazole ruz ra hesab mikonim
	  }
      tol_tol=new tole(0,0,0,0,0,0);
	   ras_query.first();
	   String t_rcvd = ras_query.getString("sodor");
	   String t_wrtd = ras_query.getString("sarresid");

	   int ss1 = Integer.valueOf(pub_var.substr(t_rcvd,1,4));
	   int mm1 = Integer.valueOf(pub_var.substr(t_rcvd,6,2));
	   int rr1 = Integer.valueOf(pub_var.substr(t_rcvd,9,2));

	   int ss2 = Integer.valueOf(pub_var.substr(t_wrtd,1,4));
	   int mm2 = Integer.valueOf(pub_var.substr(t_wrtd,6,2));
	   int rr2 = Integer.valueOf(pub_var.substr(t_wrtd,9,2));

	   ras_query.setInt("roz",tol_tol.tole_shamsi(ss1,mm1,rr1,ss2,mm2,rr2));

	  while(ras_query.next())
	   {
	   t_rcvd = ras_query.getString("sodor");
	   t_wrtd = ras_query.getString("sarresid");

	   ss1 = Integer.valueOf(pub_var.substr(t_rcvd,1,4)).intValue();
	   mm1 = Integer.valueOf(pub_var.substr(t_rcvd,6,2)).intValue();
	   rr1 = Integer.valueOf(pub_var.substr(t_rcvd,9,2)).intValue();

	   ss2 = Integer.valueOf(pub_var.substr(t_wrtd,1,4)).intValue();
	   mm2 = Integer.valueOf(pub_var.substr(t_wrtd,6,2)).intValue();
	   rr2 = Integer.valueOf(pub_var.substr(t_wrtd,9,2)).intValue();

	   ras_query.setInt("roz",tol_tol.tole_shamsi(ss1,mm1,rr1,ss2,mm2,rr2));
		}
	/////////////////// hesab kardan rase
	  BigDecimal t_mab = new BigDecimal(0) ;
	  BigDecimal vazn = new BigDecimal(0) ;
	  ras_query.first();
	  t_mab=t_mab.add(ras_query.getBigDecimal("mablagh"));
	  vazn=vazn.add(ras_query.getBigDecimal("mablagh").multiply(BigDecimal.valueOf(ras_query.getInt("roz"))));
	  while(ras_query.next())
	   {
		t_mab=t_mab.add(ras_query.getBigDecimal("mablagh"));
	    vazn=vazn.add(ras_query.getBigDecimal("mablagh").multiply(BigDecimal.valueOf(ras_query.getInt("roz"))));
	   }
	  if(t_mab.intValue() == 0) {
	   try {   os.write(("Mandeh Hesab bala = 0 ast " + " leza rase asnad be avalin tarykhe pardakht Migardad").getBytes("UTF-8") );
	       os.write(("\n").getBytes("UTF-8"));
	      } catch (Exception exx) {}
	   }
	  if((t_mab.intValue()==0 && vazn.intValue()==0) || t_mab.intValue()==0) {
	    ras_javab=lowest_rcvd;
	  }
	  else {
		// weighted average of the day counts, added to the earliest date
		int tole_kol = (int)(vazn.divide(t_mab,2)).doubleValue() ;
		ss1 = Integer.valueOf(pub_var.substr(lowest_rcvd,1,4));
		mm1 = Integer.valueOf(pub_var.substr(lowest_rcvd,6,2));
		rr1 = Integer.valueOf(pub_var.substr(lowest_rcvd,9,2));
		ras_javab=( new tole(0,0,0,0,0,0).add_shamsi(ss1,mm1,rr1,tole_kol ) ) ;
	  }
	  }catch(NumberFormatException ex)

	  {
	      JOptionPane.showMessageDialog(null,
				      ex.getMessage()+"بروز اشکال در محاسبه راس");
	  }
	  tol_tol=null ;
	  ras_query.first();
	 if( kodomee.contains("forosh") ) {
		try {  os.write((" --------------------------------------------------------  ").getBytes("UTF-8")) ;
				os.write(("\n").getBytes("UTF-8"));
		} catch (Exception exx) {
		}
	    try {  os.write(("# = " + (ii-1) + "           mablagh = "+nf.format(tmb)).getBytes("UTF-8"));
	            os.write(("\n").getBytes("UTF-8"));
	    } catch (Exception exx) {}
		try {  os.write(("        ").getBytes("UTF-8")) ;
				os.write(("\n").getBytes("UTF-8"));
				} catch (Exception exx) {}
	   }

		if(ja_gozin.trim().length()!=0) {
		 try {  os.write(("        ").getBytes("UTF-8")) ;
				os.write(("\n").getBytes("UTF-8"));
				} catch (Exception exx) {}
		 try {  os.write(("rase = " + " " + ras_javab + "   <====  rase tarkhiskar : " + ja_gozin).getBytes("UTF-8")) ;
				os.write(("\n").getBytes("UTF-8"));
				} catch (Exception exx) {}
		 try {  os.write(("        ").getBytes("UTF-8")) ;
				os.write(("\n").getBytes("UTF-8"));
				} catch (Exception exx) {}
		}
		else
		 { try {  os.write(("        ").getBytes("UTF-8")) ;
				os.write(("\n").getBytes("UTF-8"));
				} catch (Exception exx) {}
		  try {  os.write(("rase = " + " " + ras_javab).getBytes("UTF-8")) ;
				os.write(("\n").getBytes("UTF-8"));
				} catch (Exception exx) {}
		 try {  os.write(("        ").getBytes("UTF-8")) ;
				os.write(("\n").getBytes("UTF-8"));
				} catch (Exception exx) {}
		}

	  return ras_javab ;
	}

public	BigDecimal get_1_5_darsad()
 {
	BigDecimal javab=BigDecimal.ZERO ;
	String sx="";
    QueryDataSet qdsd=new QueryDataSet();
    QueryDataSet qds_forosh_35 = new QueryDataSet();

	String rcvd = "";
	String wrtd = "";
	BigDecimal adad =BigDecimal.ZERO;
	rcvd=txt_nameh.getText();
    if(rcvd.trim().length()>=8)  {
     int s1 = Integer.valueOf(pub_var.substr(rcvd,1,4).trim()).intValue();
     int m1 = Integer.valueOf(pub_var.substr(rcvd,6,2).trim()).intValue();
     int r1 = Integer.valueOf(pub_var.substr(rcvd,9,2).trim()).intValue();
     String eb=get_enteghal_be_code(pub_var.substr(vgood_cod.getText(),1,10)) ;
     if(eb.trim().length()!=0) {
     sx =" select  factno,factdate from forosh where substring(kala_hes from 1 for 10) ='"+
                             pub_var.substr(vgood_cod.getText(),1,10)+"'  OR "+get_enteghal_be_code(pub_var.substr(vgood_cod.getText(),1,10))+
                             " order by factdate";
     } else
     sx =" select  factno,factdate from forosh where substring(kala_hes from 1 for 10) ='"+
                             pub_var.substr(vgood_cod.getText(),1,10)+"'   order by factdate";
	 pub_var.query(qds_forosh_35,sx);
	 qds_forosh_35.open();
     qds_forosh_35.setRowId("factdate",true);
    	qds_forosh_35.first();
	  adad= BigDecimal.ZERO;
      if(qds_forosh_35.rowCount()!=0)
       wrtd = qds_forosh_35.getString("factdate");
	   else
       { wrtd=pub_var.substr(pub_var.date_roz,1,10);
         JOptionPane.showMessageDialog(null,"از انجایکه تاریخ فروش مشخص نمیباشد لذا به جای آن تاریخ امروز ملاک محاسبه میباشد "
                                           );
       }
	  int s2 = Integer.valueOf(pub_var.substr(wrtd,1,4).trim()).intValue();
      int m2 = Integer.valueOf(pub_var.substr(wrtd,6,2).trim()).intValue();
      int r2 = Integer.valueOf(pub_var.substr(wrtd,9,2).trim()).intValue();

	 if(wrtd.compareToIgnoreCase(rcvd)<0 )
      JOptionPane.showMessageDialog(null,
		  "خطا : تاریخ نامه بانک از تاریخ اولین فروش بزرگتر است   "
		   +"تاریخ اولین فروش="+"("+qds_forosh_35.getInt("factno")+")"+
		   pub_var.substr(wrtd,9,2) + "/" + pub_var.substr(wrtd,6,2) + "/"
		   + pub_var.substr(wrtd,1,4)+"  "+"و تاریخ نامه بانک"+
		   pub_var.substr(rcvd,9,2) + "/" + pub_var.substr(rcvd,6,2) + "/"
		   + pub_var.substr(rcvd,1,4));
	 else {
      tole ttol=new tole(s1,m1,r1,s2,m2,r2);
      int roze = ttol.tole_shamsi(s1,m1,r1,s2,m2,r2);
       roze = roze/30 *30 + ((roze % 30 >0 )?30:0 );
       roze_1_5_darsad =roze ;
       jlb_15.setText(jlb_15.getText()+" (" +(roze_1_5_darsad/30) +" "+"ماه"+")");

       // adad = a1 * 18 / 100 / 360 * roze
       adad =a1 ;
       adad =adad.multiply(new BigDecimal(18));
       adad =adad.divide(new BigDecimal(100));
       adad =adad.divide(new BigDecimal(360));
       adad =adad.multiply(new BigDecimal(roze));

     }

    }
    else
      JOptionPane.showMessageDialog(null,"تاریخ نامه باک وجود ندارد");

   javab=adad;
   return javab;
 }

   private String get_rase_tarkhiskar() {
   String javab = "";
   int i_i=1;
   String ttar="";
   String first_date_tar="";
   boolean sw= true;
   BigDecimal tmab=BigDecimal.ZERO;
   get_mandeh obj_mandeh=new get_mandeh() ;
   String min_date = "";
   QueryDataSet tmpo = new QueryDataSet();
   QueryDataSet  list_tar_khis = new  QueryDataSet();
   QueryDataSet tmp=new QueryDataSet();
   QueryDataSet rs_query = new  QueryDataSet();

   pub_var.query(rs_query,
	  "select  radif, sodor, sarresid, mablagh, roz, datef  from ras  where radif>=1 ");
     rs_query.open();
   rs_query.setRowId("radif",true);

   pub_var.query(list_tar_khis,
       "select  arzi ,tarkhis_hes ,factno ,row_id " +
	   "  from  kharid_kh_parts  where  factno=" + Integer.valueOf(vfactno.getText().trim()).intValue());
   list_tar_khis.open();
   list_tar_khis.setRowId("factno",true);
   list_tar_khis.first();
	 while(list_tar_khis.inBounds())
    {
    ttar = cp.standard(list_tar_khis.getString("tarkhis_hes"));
    first_date_tar="";
    if(pub_var.noe_tarkhis==0) {
		{
		QueryDataSet tempo = new  QueryDataSet();
		pub_var.query(tempo, "select sanadno ,tarykh ,hesabno  " +
				     "from  asnad  where   hesabno ='" + ttar +"'  order by tarykh ");
			 tempo.open();
		tempo.setRowId("sanadno",true);
		tempo.first();
		if(tempo.rowCount()!=0){
			first_date_tar =  tempo.getString("tarykh");
			}
		tmpo.close(); }
     }

   else {
	  {
	   QueryDataSet tempo = new  QueryDataSet();
	   pub_var.query(tempo, "select sanadno ,tarykh ,hesabno ,mab_bes ,mab_bed  "+
				"from  asnad  where mab_bed<>0 AND  hesabno ='"+
				ttar +"'  order by tarykh ");
	   tempo.open();
	   tempo.setRowId("sanadno",true);

   pub_var.temp_tot_mab_for=BigDecimal.ZERO;
    first_date_tar = get_ras_asnad(tempo," rase asnade tarkhiskar = " + ttar ,"");

	   tmab=pub_var.temp_tot_mab_for;
	   }
    }
   if(first_date_tar.trim().length()==0)
    {
    sw=false;
    String t=cp.standard(ttar);

       jde_lp.dispose();

       JOptionPane.showMessageDialog(null,
			    "ترخیص کار با کد   "+
			      pub_var.substr(t,11,4) + "-"+
			      pub_var.substr(t,6,4) + "-"+
			      pub_var.substr(t,1,4)+"   "+
			    " دارای اطلاعات نمیباشد");

     }
    if(sw) {
     rs_query.insertRow(false);
     rs_query.setInt("radif",i_i++);
     rs_query.setString("sodor","");
     rs_query.setString("sarresid",first_date_tar);
     rs_query.setBigDecimal("mablagh",tmab);
    }
   list_tar_khis.next();
   }
   if(rs_query.rowCount() > 0) {
   min_date = rs_query.getString("sarresid");
    rs_query.first();
     while(rs_query.inBounds()) {
      if (rs_query.getString("sarresid").compareToIgnoreCase( min_date ) < 0)
         min_date = rs_query.getString("sarresid") ;
     rs_query.next();
    }
    rs_query.first();
     while(rs_query.inBounds()) {
     rs_query.setString("sodor", min_date );
    rs_query.next();
    }

 }
 else
  javab="";
 javab = Eval_Ras(rs_query," Rase tarkhiskar " , "");

  return javab;
}

private String get_ras_asnad(QueryDataSet tmp,String code,String ja_gozin){
String javab="" ;
int i=1 ;

QueryDataSet rs_query = new  QueryDataSet();

pub_var.query(rs_query,
	  "select  radif, sodor, sarresid, mablagh, roz, datef  from ras  where radif>=1 ");
   rs_query.open();
   rs_query.setRowId("radif",true);
  tmp.first();
  while(tmp.inBounds()) {
   rs_query.insertRow(false);
   rs_query.setInt("radif",i++);
   rs_query.setString("sodor",tmp.getString("tarykh"));
   rs_query.setString("sarresid",tmp.getString("tarykh"));
   rs_query.setBigDecimal("mablagh",tmp.getBigDecimal("mab_bed").abs().add(tmp.getBigDecimal("mab_bes").abs().negate()));
    pub_var.temp_tot_mab_for=pub_var.temp_tot_mab_for.add(rs_query.getBigDecimal("mablagh"));
  tmp.next();
  }
   if(rs_query.rowCount()!=0)
   javab = Eval_Ras(rs_query,code , ja_gozin);
  rs_query.cancel();
  rs_query.close();

return javab ;
}
final void amade_txt() {
 try {
 txt_file = vfactno.getText().trim()+".txt" ;
 out_put = new File(txt_file) ;
 {
 out_put.createNewFile();
 }
 os=new FileOutputStream(out_put);
 }

 catch(Exception ex) {
  System.out.println(ex.getMessage());

 }

}
private Rectangle getNormalRect()  {
    Rectangle smallRect = new Rectangle();
    Rectangle nor = (Rectangle) smallRect.clone();
    int range = 5;
    nor.x -= range;
    nor.y -= range;
    nor.height += 2 * range;
    nor.width += 2 * range;
    return nor;
}
    class ImageChange implements Transferable {
    private BufferedImage theImage;

  public ImageChange(BufferedImage image) {          theImage = image; }

  public DataFlavor[] getTransferDataFlavors() {
    return new DataFlavor[] { DataFlavor.imageFlavor };  }

  public boolean isDataFlavorSupported(DataFlavor flavor) {
              return flavor.equals(DataFlavor.imageFlavor);}
  public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException {
	    if (flavor.equals(DataFlavor.imageFlavor)) {
                        return theImage;
        } else {
                        throw new UnsupportedFlavorException(flavor); }  }
    }


}
