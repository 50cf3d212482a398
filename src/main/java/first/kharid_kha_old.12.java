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

public class kharid_kha_old extends JDialog {
    JDialog jde_lp;
    int roze;
    code_pars cp = new code_pars();

    // Computes the amount-weighted average date ("rase") of the rows and logs them to the text file.
    private String Eval_Ras(QueryDataSet ras_query, String kodomee, String ja_gozin) {
        String ras_javab = "";
        tole tol_tol = null;
        pub_var.temp_str = "";
        int ii=1;
        String sx="";
         try {
                 try{
                 ras_query.first();

                            os.write(new StringBuffer().append("=======")
                                                       .append(kodomee)
                                                       .append("=======").toString().getBytes("UTF-8"));
                            os.write("\n".getBytes("UTF-8"));

                 while( ras_query.inBounds() ){
                         if(kodomee.indexOf("forosh")!=-1){
                            sx= new StringBuffer().append(ii<10 ? new StringBuffer().append("0").append(ii).toString():new StringBuffer().append("").append(ii).toString())
                                                        .append("-fact-no = ")
                                                        .append(ras_query.getInt("radif"))
                                                        .append("    ")
                                                        .append(ras_query.getString("sodor"))
                                                        .append("   ")
                                                        .append(ras_query.getString("sarresid"))
                                                        .append("    mablagh = ")
                                                        .append(nf.format(new BigDecimal(pub_var.remove_ashar(
                                                                 ras_query.getBigDecimal("mablagh").toString()) ))).toString();
                             ii++;

                         }else if(kodomee.indexOf("Rase kharid")!=-1){
                           sx= new StringBuffer().append("taf_cod = ")
                                                        .append(ras_query.getInt("radif"))
                                                        .append("    ")
                                                        .append(ras_query.getString("sodor"))
                                                        .append("   ")
                                                        .append(ras_query.getString("sarresid"))
                                                        .append("    mablagh = ")
                                                        .append(nf.format(new BigDecimal(pub_var.remove_ashar(
                                                                 ras_query.getBigDecimal("mablagh").toString()) ))).toString();

                         }else if(kodomee.indexOf("Rase kharid")!=-1){
                            sx= new StringBuffer().append("taf_cod = ")
                                                        .append(ras_query.getInt("radif"))
                                                        .append("    ")
                                                        .append(ras_query.getString("sodor"))
                                                        .append("   ")
                                                        .append(ras_query.getString("sarresid"))
                                                        .append("    mablagh = ")
                                                        .append(nf.format(new BigDecimal(pub_var.remove_ashar(
                                                                 ras_query.getBigDecimal("mablagh").toString()) ))).toString();
                         }else{

                             sx= new StringBuffer().append(ras_query.getString("sodor"))
                                                        .append("   ")
                                                        .append(ras_query.getString("sarresid"))
                                                        .append("    mablagh = ")
                                                        .append(nf.format(new BigDecimal(pub_var.remove_ashar(
                                                                 ras_query.getBigDecimal("mablagh").toString()) ))).toString();
                         }
                                    os.write(sx.getBytes("UTF-8"));
                                    os.write("\n".getBytes("UTF-8"));
                             ras_query.next();
                        }
                 } catch(IOException ex1){

                 }
                        String lowest_rcvd="";
                        ras_query.first();
                        lowest_rcvd=ras_query.getString("sodor");

                        while (ras_query.next()){
                               if(ras_query.getString("sodor").trim().compareToIgnoreCase(lowest_rcvd.trim()) <0 ){
                                     lowest_rcvd=ras_query.getString("sodor");
                               }
                         }
                         ras_query.first();
                         ras_query.setString("sodor",lowest_rcvd);
                         while(ras_query.next()){
                              ras_query.setString("sodor",lowest_rcvd);
                         }

                         tol_tol = new tole(0,0,0,0,0,0);
                         ras_query.first();
                         String t_rcvd=ras_query.getString("sodor");
                         String t_wrtd=ras_query.getString("sarresid");
                         int ss1=Integer.valueOf(pub_var.substr(t_rcvd,1,4)).intValue();
                         int mm1=Integer.valueOf(pub_var.substr(t_rcvd,6,2)).intValue();
                         int rr1=Integer.valueOf(pub_var.substr(t_rcvd,9,2)).intValue();
                         int ss2=Integer.valueOf(pub_var.substr(t_wrtd,1,4)).intValue();
                         int mm2=Integer.valueOf(pub_var.substr(t_wrtd,6,2)).intValue();
                         int rr2=Integer.valueOf(pub_var.substr(t_wrtd,9,2)).intValue();
                         ras_query.setInt("roz",tol_tol.tole_shamsi(ss1, mm1, rr1, ss2, mm2, rr2));
                         while (ras_query.next()){
                               t_rcvd=ras_query.getString("sodor");
                               t_wrtd=ras_query.getString("sarresid");
                               ss1=Integer.valueOf(pub_var.substr(t_rcvd,1,4)).intValue();
                               mm1=Integer.valueOf(pub_var.substr(t_rcvd,6,2)).intValue();
                               rr1=Integer.valueOf(pub_var.substr(t_rcvd,9,2)).intValue();
                               ss2=Integer.valueOf(pub_var.substr(t_wrtd,1,4)).intValue();
                               mm2=Integer.valueOf(pub_var.substr(t_wrtd,6,2)).intValue();
                               rr2=Integer.valueOf(pub_var.substr(t_wrtd,9,2)).intValue();
                                ras_query.setInt("roz",tol_tol.tole_shamsi(ss1, mm1, rr1, ss2, mm2, rr2));
                         }
                         BigDecimal t_mab=new BigDecimal(0);
                         BigDecimal vazn=new BigDecimal(0);
                         ras_query.first();
                         t_mab=t_mab.add(ras_query.getBigDecimal("mablagh"));
                         vazn=vazn.add(ras_query.getBigDecimal("mablagh").multiply(BigDecimal.valueOf(ras_query.getInt("roz"))));
                         while (ras_query.next()){
                            t_mab=t_mab.add(ras_query.getBigDecimal("mablagh"));
                            vazn=vazn.add(ras_query.getBigDecimal("mablagh").multiply(BigDecimal.valueOf(ras_query.getInt("roz"))));

                         }
                        if(t_mab.intValue()==0)
                            try{
                                 os.write("Mandeh Hesab bala = 0 ast  leza rase asnad be avalin tarykhe pardakht Migardad".getBytes("UTF-8"));
                                 os.write("\n".getBytes("UTF-8"));
                            }catch(Exception exx){}


                         if(t_mab.intValue()==0 && vazn.intValue()==0 || t_mab.intValue()==0)
                               ras_javab=lowest_rcvd;
                         else{
                                int tole_kol=(int)vazn.divide(t_mab,2).doubleValue();
                                ss1=Integer.valueOf(pub_var.substr(lowest_rcvd,1,4)).intValue();
                                mm1=Integer.valueOf(pub_var.substr(lowest_rcvd,6,2)).intValue();
                                rr1=Integer.valueOf(pub_var.substr(lowest_rcvd,9,2)).intValue();
                                tol_tol=new tole(0,0,0,0,0,0);
                               ras_javab= tol_tol.add_shamsi(ss1,mm1 ,rr1 ,tole_kol );
                          }





            }catch(NumberFormatException ex){
                     JOptionPane.showMessageDialog(null,new StringBuffer()
                                                             .append(ex.getMessage())
                                                             .append("بروز اشکال در محاسبه راس").toString());
            }
                    tol_tol=null;
                    ras_query.first();
             if(kodomee.indexOf("forosh")!=-1){
                        try{
                              os.write(" --------------------------------------------------------  ".getBytes("UTF-8"));
                              os.write("\n".getBytes("UTF-8"));
                      } catch(Exception exx){}

                         try{
                              os.write(new StringBuffer().append("# = ").append(ii-1)
                                                       .append("           ")
                                                       .append("mablagh = ").append(nf.format(tmb)).toString().getBytes("UTF-8"));
                              os.write("\n".getBytes("UTF-8"));
                         }catch(Exception exx){}

                         try{
                              os.write("        ".getBytes("UTF-8"));
                              os.write("\n".getBytes("UTF-8"));
                         }catch(Exception exx){}
               }




                    if(ja_gozin.trim().length()!=0){
                         try{
                                os.write("        ".getBytes("UTF-8"));
                                os.write("\n".getBytes("UTF-8"));
                        }catch(Exception exx){}

                        try{
                             os.write(new StringBuffer().append("rase =  ").append(ras_javab).append("   <====  rase tarkhiskar : ").append(ja_gozin).toString().getBytes("UTF-8"));
                             os.write("\n".getBytes("UTF-8"));
                        }catch(Exception exx){}

                        try{
                              os.write("        ".getBytes("UTF-8"));
                              os.write("\n".getBytes("UTF-8"));
                        }catch(Exception exx){}

                    }else{

                        try{
                               os.write("        ".getBytes("UTF-8"));
                               os.write("\n".getBytes("UTF-8"));
                        }catch(Exception exx){}

                       try{
                                os.write(new StringBuffer().append("rase =  ").append(ras_javab).toString().getBytes("UTF-8"));
                                os.write("\n".getBytes("UTF-8"));
                       }catch(Exception exx){}
                       try{
                               os.write("        ".getBytes("UTF-8"));
                               os.write("\n".getBytes("UTF-8"));
                       }catch(Exception exx){}
                    }





            return ras_javab;
        }
        BigDecimal a1 =BigDecimal.ZERO;
        NumberFormat nf =NumberFormat.getInstance();
        public BigDecimal get_1_5_darsad(){
                 BigDecimal javab =BigDecimal.ZERO;
                 String sx="";
                 new QueryDataSet();
                 QueryDataSet qds_forosh_35 =new QueryDataSet();
                 String rcvd="";
                 String wrtd="";
                 BigDecimal adad =BigDecimal.ZERO;
                 rcvd=txt_nameh.getText();
                 if(rcvd.trim().length() >=8){
                         int s1 = Integer.valueOf(pub_var.substr(rcvd,1,4).trim()).intValue();
        			 int m1=Integer.valueOf(pub_var.substr(rcvd,6,2).trim()).intValue();
        			 int r1= Integer.valueOf(pub_var.substr(rcvd,9,2).trim()).intValue();

			         String eb= get_enteghal_be_code(pub_var.substr(vgood_cod.getText(),1,10));
			         if(eb.trim().length()!=0){
			             sx=new StringBuffer()

                                                   							.append(" select  factno,factdate from forosh where substring(kala_hes from 1 for 10) ='")
                                                                                                                        .append(pub_var.substr(vgood_cod.getText(),1,10))
                                                                                                                        .append("'  OR ")
			                                                                      .append(get_enteghal_be_code(pub_var.substr(vgood_cod.getText(),1,10)))
			                                                                      .append(" order by factdate").toString();
			        }else{

                                 	 sx=new StringBuffer()
                                                   							.append(" select  factno,factdate from forosh where substring(kala_hes from 1 for 10) ='")
                                                                                                                        .append(pub_var.substr(vgood_cod.getText(),1,10))
                                                                                                                        .append("'   order by factdate").toString();

			        }

			        pub_var.query(qds_forosh_35,sx);
			        qds_forosh_35.open();
        		qds_forosh_35.setRowId("factdate", true);

        		qds_forosh_35.first();
		 	adad=BigDecimal.ZERO;
		 	if(qds_forosh_35.rowCount()!=0)
		 		wrtd= qds_forosh_35.getString("factdate");
		    else{

		         wrtd=pub_var.substr(pub_var.date_roz,1,10);
			      JOptionPane.showMessageDialog(null, "از انجایکه تاریخ فروش مشخص نمیباشد لذا به جای آن تاریخ امروز ملاک محاسبه میباشد ");
		    }

         		int s2 = Integer.valueOf(pub_var.substr(wrtd,1,4).trim()).intValue();
        			int m2=Integer.valueOf(pub_var.substr(wrtd,6,2).trim()).intValue();
        			int r2= Integer.valueOf(pub_var.substr(wrtd,9,2).trim()).intValue();

        			 if(wrtd.compareToIgnoreCase(rcvd)<0   ){
			            JOptionPane.showMessageDialog(null,new StringBuffer().append("خطا : تاریخ نامه بانک از تاریخ اولین فروش بزرگتر است")
			                                                              .append("   ")
			                                                              .append("تاریخ اولین فروش=(")
                        								      .append(qds_forosh_35.getInt("factno"))
                                    								      .append(")")
			                                                              .append(pub_var.substr(wrtd,9,2))
			                                                              .append("/").append(pub_var.substr(wrtd,6,2))
			                                                              .append("/").append(pub_var.substr(wrtd,1,4))
			                                                              .append("  ")
                                                                                          .append("و تاریخ نامه بانک")
                                                                                          .append(pub_var.substr(rcvd,9,2)).append("/").append(pub_var.substr(rcvd,6,2))
                                                                                          .append("/").append(pub_var.substr(rcvd,1,4)).toString() );

			         }else{

		    	 	 	 tole ttol= new tole(s1,m1,r1,s2,m2,r2);
				         int roze = ttol.tole_shamsi(s1,m1,r1,s2,m2,r2);
			       		 roze=((roze/30)*30) + ((roze % 30) >0 ? 30:0);
			       		 roze_1_5_darsad=roze;
                                         jlb_15.setText(new StringBuffer().append(jlb_15.getText()).append(" (").append(roze_1_5_darsad/30).append(" ").append("ماه").append(")").toString());
			       		 adad=a1;
		    	 	 	 adad=adad.multiply(new BigDecimal(18));
		    	 	 	 adad=adad.divide(new BigDecimal(100));
		    	 	 	 adad=adad.divide(new BigDecimal(360));
		    	 	 	 adad=adad.multiply(new BigDecimal(roze));



		    	 	 }
                 }else{
                           JOptionPane.showMessageDialog(null,"تاریخ نامه باک وجود ندارد");
                 }

                 return adad;


        }


	private String get_rase_tarkhiskar(){

		String javab="";
		int i_i=1;
		String ttar="";
		String first_date_tar="";
		boolean sw=true;
		BigDecimal tmab=BigDecimal.ZERO;
		new get_mandeh();
	    	String min_date="";


	    	QueryDataSet tmpo = new QueryDataSet();
	    	QueryDataSet list_tar_khis =new QueryDataSet();
	    	new QueryDataSet();
	    	QueryDataSet rs_query = new QueryDataSet();

		pub_var.query(rs_query, "select  radif, sodor, sarresid, mablagh, roz, datef  from ras  where radif>=1 ");
		rs_query.open();
	    	rs_query.setRowId("radif", true);
         	pub_var.query(list_tar_khis,new StringBuffer().append("select  arzi ,tarkhis_hes ,factno ,row_id   from  kharid_kh_parts  where  factno=")
                                                                                                .append(Integer.valueOf(vfactno.getText().trim()).intValue())
                                                                                                .toString());
		list_tar_khis.open();
		list_tar_khis.setRowId("factno", true);
		list_tar_khis.first();
			while(list_tar_khis.inBounds()){
				               ttar=cp.standard(list_tar_khis.getString("tarkhis_hes"));
					         first_date_tar="";
					         if(pub_var.noe_tarkhis==0){
						                      QueryDataSet tempo = new QueryDataSet();
	        	 			              pub_var.query(tempo, new StringBuffer().append("select sanadno ,tarykh ,hesabno  from  asnad  where   hesabno ='")
						                                                         .append(ttar)
						                                                         .append("'  order by tarykh "  ).toString());
				         	 	      tempo.open();
							 	      tempo.setRowId("sanadno", true);
							 	      tempo.first();
							 	      if(tempo.rowCount()!=0)
							 		       first_date_tar=tempo.getString("tarykh");
							 	      tmpo.close();
					                  }else{
                                                              QueryDataSet tempo = new QueryDataSet();
                                                              pub_var.query(tempo, new StringBuffer().append("select sanadno ,tarykh ,hesabno ,mab_bes ,mab_bed  from  asnad  where mab_bed<>0 AND  hesabno ='")
                                                                                                    .append(ttar)
                                                                                                    .append("'  order by tarykh ").toString());
                                                              tempo.open();
                                                              tempo.setRowId("sanadno", true);
                                                              pub_var.temp_tot_mab_for=BigDecimal.ZERO;
                                                              first_date_tar=get_ras_asnad(tempo,new StringBuffer().append(" rase asnade tarkhiskar = ")
                                                                                                                   .append(ttar).toString(),"");
                                                              tmab=pub_var.temp_tot_mab_for;
                                                    }
					
					if(first_date_tar.trim().length()==0) {
						sw=false;
						String t=cp.standard(ttar);
						jde_lp.dispose();
						JOptionPane.showMessageDialog(null, new StringBuffer().append("ترخیص کار با کد   ")
						                                                      .append(pub_var.substr(t,11,4)).append("-")
						                                                      .append(pub_var.substr(t,6,4)).append("-")
						                                                      .append(pub_var.substr(t,1,4)).append("   ")
						                                                      .append(" دارای اطلاعات نمیباشد").toString());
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
		if(rs_query.rowCount() >0){  
                  
                         min_date=rs_query.getString("sarresid");
                         
                         rs_query.first();
                         while( rs_query.inBounds()){
                         	if(rs_query.getString("sarresid").compareToIgnoreCase(min_date) <0)
                                   	min_date=rs_query.getString("sarresid");
                                
                                   rs_query.next();
                         }
                           
                         rs_query.first();

                         while( rs_query.inBounds() ){
                            rs_query.setString("sodor",min_date);

                            rs_query.next();
                           }

                }else{
							 javab="";
			}
			
			javab=Eval_Ras(rs_query," Rase tarkhiskar ","");
			return javab;
	}


    	private String get_ras_asnad(QueryDataSet tmp,String code,String ja_gozin){

           String javab="";
           int i =1;
	   QueryDataSet rs_query  =new QueryDataSet();
	   pub_var.query(rs_query, "select  radif, sodor, sarresid, mablagh, roz, datef  from ras  where radif>=1 ");
           rs_query.open();
	   rs_query.setRowId("radif", true);
	   tmp.first();
	   while( tmp.inBounds()){
	   	rs_query.insertRow(false);
	   	rs_query.setInt("radif",i++);
	   	rs_query.setString("sodor",tmp.getString("tarykh"));
	   	rs_query.setString("sarresid",tmp.getString("tarykh"));
	   	rs_query.setBigDecimal("mablagh", tmp.getBigDecimal("mab_bed").abs().add(tmp.getBigDecimal("mab_bes").abs().negate()));

	   	pub_var.temp_tot_mab_for=pub_var.temp_tot_mab_for.add(rs_query.getBigDecimal("mablagh"));
                tmp.next();
           }
           if(rs_query.rowCount()!=0)
           	   javab=Eval_Ras(rs_query,code,ja_gozin);
           rs_query.cancel();
           rs_query.close();
           return javab ;

         }

        String txt_file="";
        File out_put;
        FileOutputStream os;
        final void  amade_txt(){

           try{
		txt_file=new StringBuffer().append( vfactno.getText().trim()).append(".txt").toString();
		out_put = new File(txt_file);
		out_put.createNewFile();
		os = new FileOutputStream(out_put);

	    }catch(Exception ex){
		System.out.println(ex.getMessage());
		}

        }

	JTextField vfactno =new JTextField(" ");
	JLabel vgood_cod =new JLabel(pub_var.kala_varedat.trim());
	JLabel txt_nameh=new JLabel(" ");
	class ImageChange implements Transferable{
	       private BufferedImage theImage;
	       public ImageChange(BufferedImage image) {
	            theImage = image;
	        }
	        public DataFlavor[] getTransferDataFlavors() {
	            return new DataFlavor[] { DataFlavor.imageFlavor };
	        }
	        public boolean isDataFlavorSupported(DataFlavor flavor) {
	            return flavor.equals(DataFlavor.imageFlavor);
	        }
	        public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException {
	            if (flavor.equals(DataFlavor.imageFlavor)) {
	                return theImage;
	            }
	            throw new UnsupportedFlavorException(flavor);
	        }
	}

	
	private Rectangle getNormalRect() {
        Rectangle smallRect = new Rectangle();
        Rectangle nor = (Rectangle)smallRect.clone();
        int range = 5;
        nor.x -= range;
        nor.y -= range;
        nor.height += 2*range;
        nor.width += 2*range;
        return nor;
    }
    




BigDecimal tmb=new BigDecimal(0);
JLabel jlb_15=new JLabel("");
int roze_1_5_darsad=0;
}
