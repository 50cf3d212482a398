/*
 * Shows a modal table of the rows of the passed-in data set whose tike field is not blank,
 * together with a weighted due date worked out from them. jbInit opens ras_query, and
 * read_tiked_data appends the selected rows of origin_query to it and totals mablagh into tot_mab.
 * Eval_Ras then gives every row the smallest sodor, fills roz for each row with tole_shamsi, and
 * writes the amount-weighted average of roz to tol_kol and that many days after the smallest sodor
 * to tot_ras. Keys move the ras_query cursor, the print button passes ras_query and the three
 * label texts to chape_ras, and exit_proc leaves the tot_ras text in pub_var.temp_str.
 */
package first;

import com.borland.dbswing.CustomColumnsDescriptor;
import com.borland.dbswing.JdbTable;
import com.borland.dbswing.TableScrollPane;
import com.borland.dx.sql.dataset.QueryDataSet;
import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import date_tools.tole;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.math.BigDecimal;
import java.text.NumberFormat;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.ScrollPaneConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import teltevia.chape_ras;

import variables.pub_var;

public class ras_giri extends JDialog {

              /**
               * Number of rows PAGE_DOWN and PAGE_UP move the ras_query cursor.
               */
              int line_per_page=10;
              /**
               * Both renderers write the row of a selected cell into rowno, and its column into
               * colno when that cell also has focus.
               */
              int rowno=0,colno=0;

        JPanel  jpanel1 = new JPanel();
        TableScrollPane  scrollPane1 = new TableScrollPane ();
         JPanel jPanel2 = new JPanel();
         BorderLayout borderLayout1 = new BorderLayout();
         JdbTable ras_table =new JdbTable();
         QueryDataSet ras_query=new QueryDataSet();
         QueryDataSet origin_query  =  new QueryDataSet();
         /**
          * Kept so that exit_proc can clear the dialog's content pane.
          */
         JDialog inee = this;
        /**
         * Default-locale format shared by read_tiked_data and MablaghRender to group the digits of
         * amounts.
         */
        NumberFormat nf=NumberFormat.getInstance();

     javax.swing.JLabel  tot_mab   = new javax.swing.JLabel ("");
     javax.swing.JLabel  tot_ras   = new javax.swing.JLabel ("");
	 javax.swing.JLabel  tol_kol   = new javax.swing.JLabel ("");
          javax.swing.JButton jbl1 = new JButton(" چاپ ");

            /**
             * Model indices 0 to 5 follow the order of the select in jbInit: radif, sodor,
             * sarresid, mablagh, roz, datef. The seventh field, tike, gets no column.
             */
            TableColumn c_radif ;
            TableColumn c_sodor ;
            TableColumn c_sarresid;
            TableColumn c_mablagh;
            TableColumn c_roze;
            TableColumn c_datef;

             Color    abi=new Color( 0,0,160);
             /**
              * Background of selected cells in both renderers.
              */
             Color    abi_brith=new Color( 205,205,255);

  /**
   * origin_query is set before jbInit because read_tiked_data reads it during jbInit. An exception
   * in jbInit is only printed, and the dialog is still built. The constructor does not show the
   * dialog.
   */
  public ras_giri(java.awt.Frame owner, String title, boolean modal,QueryDataSet nqs) {
    super(owner, title, modal);
    origin_query=nqs;
    try {jbInit();pack();}
    catch (Exception exception) {exception.printStackTrace();}
 }


  private void jbInit() throws Exception {

   scrollPane1.setBackground(pub_var.jigari.brighter());
   scrollPane1.getViewport().setBackground(pub_var.jigari);
   ras_table.setBackground(pub_var.abi);
   jpanel1.setLayout(borderLayout1);
   getContentPane().add(jpanel1);
   // The fields in this select fix the model indices used by the TableColumns below, so a change
   // to its field order has to be matched there.
   pub_var.query(ras_query,"select  radif ,sodor ,sarresid ,mablagh ,roz ,datef ,tike  from ras  where radif>=1 ");
   ras_table.setDataSet(ras_query);
   ras_query.open();
   ras_query.setRowId("radif",true);
   // The tike rows must be copied in before Eval_Ras runs, because Eval_Ras rewrites and sums
   // whatever rows ras_query then holds.
   read_tiked_data();

          Eval_Ras();

   ras_table.getTableHeader().setFont(pub_var.times_plain20 );
   ras_table.getTableHeader().setBackground(Color.gray.brighter());
    ras_table.setFont(pub_var.times_bold16);
    ras_table.setGridColor( Color.white.darker());
   ras_table.setBorder(BorderFactory.createLineBorder(Color.cyan,1));
   ras_table.setRowHeight(30);
 ras_table.setIntercellSpacing(new Dimension(3,3));
 ras_table.setPopupMenuEnabled(false);
 // Sorting by header click goes with the header mouse listener below, which puts the custom
 // columns back and reselects the first cell.
 ras_table.setColumnSortEnabled(true);
 ras_table.setForeground(Color.white);



       c_radif=  new TableColumn(0);
       c_radif.setHeaderValue("ردیف");
       c_radif.setPreferredWidth(80);

 c_sodor=  new TableColumn(1);
c_sodor.setHeaderValue("صدور");
c_sodor.setPreferredWidth(140);

c_sarresid=  new TableColumn(2);
c_sarresid.setHeaderValue("سررسید");
c_sarresid.setPreferredWidth(140);

c_mablagh=  new TableColumn(3);
c_mablagh.setHeaderValue("مبلغ چک");
c_mablagh.setPreferredWidth(230);

c_roze=  new TableColumn(4);
c_roze.setHeaderValue("روز");
c_roze.setPreferredWidth(85);

c_datef=  new TableColumn(5);
c_datef.setHeaderValue("Ras");
c_datef.setPreferredWidth(90);

ras_table.setCustomColumns(new CustomColumnsDescriptor(new int[] {0, 1,2,3,4,5},
       new TableColumn[] { c_radif, c_sodor, c_sarresid,c_mablagh,c_roze,c_datef}));


// Hides model index 5 (datef), so the table shows five columns.
ras_table.setHiddenColumns(new int[] {5});


         scrollPane1.getViewport().add(ras_table);
         scrollPane1.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS );
	 scrollPane1.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);


         jpanel1.setBackground(Color.LIGHT_GRAY);
         jPanel2.setBackground(Color.LIGHT_GRAY);

         tot_mab.setOpaque(true);
         tot_mab.setFont(pub_var.adad25);
         tot_mab.setPreferredSize(new Dimension(400,30));
         tot_mab.setForeground(Color.BLACK);
         tot_mab.setBackground(Color.orange.darker());
         tot_mab.setHorizontalAlignment(JLabel.RIGHT);
         tot_mab.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED ));


	 tot_ras.setOpaque(true);
         tot_ras.setFont(pub_var.adad25);
         tot_ras.setPreferredSize(new Dimension(150,30));
         tot_ras.setForeground(Color.BLACK);
         tot_ras.setBackground(Color.orange.darker());
         tot_ras.setHorizontalAlignment(JLabel.CENTER);
         tot_ras.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED ));



	 tol_kol.setOpaque(true);
         tol_kol.setFont(pub_var.adad25);
         tol_kol.setPreferredSize(new Dimension(150,30));
         tol_kol.setForeground(Color.BLACK);
         tol_kol.setBackground(Color.orange.darker());
         tol_kol.setHorizontalAlignment(JLabel.CENTER);
         tol_kol.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED ));


         // Sizes are derived from the screen. For 1920x1080, x = 1152 and y = 972, so the panel is
         // 1152 by 74 and the labels sit at top 27. tot_ras is at 288 with width 220, tot_mab at
         // 576 with width 384, tol_kol at 979 with width 220, and the button at 10 with width 220.
         int x=pub_var.Scr_Size.width;
        int y=pub_var.Scr_Size.height;
        x=x*(600)/1000;
        y=y*(900)/1000;

         jPanel2.setLayout(new XYLayout(x,y/13));

	jPanel2.add(tot_ras    , new XYConstraints((x*25)/100,y/30 -5, x/5 -10 ,-1));
        jPanel2.add(tot_mab    , new XYConstraints((x*50)/100,y/30 -5, x/3 ,-1));
	jPanel2.add(tol_kol    , new XYConstraints((x*85)/100,y/30 -5, x/5 -10,-1));



 jbl1.setBorder(BorderFactory.createRaisedBevelBorder());
 jbl1.setFont(pub_var.times_plain20);
 jbl1.setHorizontalAlignment(JLabel.CENTER);
 jPanel2.add(jbl1   , new XYConstraints(10,y/30 -5,x/5 -10,-1));


        // jpanel1 was already added to the content pane in jbInit. Container.add removes a
        // component from its parent before adding it, so this moves jpanel1 to NORTH.
        getContentPane().add(jpanel1, java.awt.BorderLayout.NORTH);
        getContentPane().add(scrollPane1, java.awt.BorderLayout.CENTER);
	getContentPane().add(jPanel2, java.awt.BorderLayout.SOUTH);

        ras_table.setOpaque(true);
	scrollPane1.setOpaque(true);
	jpanel1.setOpaque(true);
        jPanel2.setOpaque(true);


   ras_table.getTableHeader().addMouseListener(new java.awt.event.MouseAdapter() {
   public void mouseClicked(MouseEvent e) {

       // This descriptor must stay identical to the one set earlier in jbInit. Both need the same
       // update when a column is added.
       ras_table.setCustomColumns(new CustomColumnsDescriptor(new int[] {0, 1,2,3,4,5},
	       new TableColumn[] { c_radif, c_sodor, c_sarresid,c_mablagh,c_roze,c_datef}));

       ras_table.changeSelection(0, 0, false, true);

      }
  });


       jbl1.addMouseListener(new java.awt.event.MouseAdapter() {
          public void mouseClicked(MouseEvent e) {

              // The print dialog receives the live ras_query and the label texts as they are at
              // the moment of the click.
              new chape_ras (null,"",true,ras_query,tot_mab.getText().toString(),tot_ras.getText().toString(),tol_kol.getText().toString());

          }});

        ras_table.setEditable(false);

      // Every navigation key is consumed and moves the ras_query cursor directly, in place of the
      // table's own key handling.
      ras_table.addKeyListener(new KeyAdapter(){
        public void keyReleased(KeyEvent e) {  }

          public void keyPressed(KeyEvent e) {

              switch (e.getKeyCode()) {

                 case KeyEvent.VK_PAGE_DOWN :
                   e.consume();
                   // Steps ten times. Extra next() or prior() calls at either end of the data set
                   // leave the cursor where it is.
                   for (int j=1;j<=line_per_page ;j++)   ras_query.next();

                   break;

                 case KeyEvent.VK_PAGE_UP :
                   e.consume();
                   for ( int j=1;j<=line_per_page ;j++)  ras_query.prior();
                   break;

                case KeyEvent.VK_UP :
	                 e.consume();
                         // The cursor does not move up when getRow() is 0.
                         if ( ras_query.getRow()==0) { e.consume(); } else   ras_query.prior();
                         break;
                case KeyEvent.VK_DOWN :
	                 e.consume();
	                 // getRow is zero-based, so with 5 rows the cursor stops at row 4.
	                 if (ras_query.getRow()==ras_query.getRowCount()-1){e.consume();} else ras_query.next();
	             	     break;

                 case KeyEvent.VK_HOME:
                    e.consume();
                    // Skipped on an empty data set.
                    if( ras_query.getRowCount()>=1)  ras_query.first();
                    break;

                 case KeyEvent.VK_END:
                    e.consume();
                    if( ras_query.getRowCount()>=1)  ras_query.last();
                    break;

	        // Escape is not consumed and closes the dialog through exit_proc.
	        case KeyEvent.VK_ESCAPE :
                    exit_proc();
                    break;


               }}  });

 // Each column gets its own label, since a renderer overwrites the text and colours of its single
 // label for every cell it paints.
 JLabel    mab_lable =new JLabel (" ");
  c_mablagh.setCellRenderer(new MablaghRender(mab_lable));

 JLabel    radif_lable =new JLabel (" ");
  c_radif.setCellRenderer(new AdadRender (radif_lable));

 JLabel    sodor_lable =new JLabel (" ");
  c_sodor.setCellRenderer(new AdadRender (sodor_lable));

 JLabel    sarres_lable =new JLabel (" ");
  c_sarresid.setCellRenderer(new AdadRender (sarres_lable));

 JLabel    roz_lable =new JLabel (" ");
  c_roze.setCellRenderer(new AdadRender (roz_lable));

 JLabel    datef_lable =new JLabel (" ");
  c_datef.setCellRenderer(new AdadRender (datef_lable));

          this.addWindowListener(new java.awt.event.WindowAdapter() {
          public void windowClosing(WindowEvent e) {  exit_proc();   }
          public void windowActivated(WindowEvent e) {
                                                       ras_table.requestFocus(true);
                                                       ras_table.changeSelection(0,0,false, true);
                                                      }
         });

           }  //jbinit

     /**
      * Renders amounts right-aligned with digit grouping. Selected cells are black on abi_brith,
      * and other cells yellow on pub_var.jigari.
      */
     public class MablaghRender extends Object implements TableCellRenderer {
            JLabel d_lable;

         public MablaghRender( JLabel in_lable ){
	      d_lable =in_lable;

		d_lable.setOpaque(true);
	        d_lable.setFont(pub_var.adad25);
	        d_lable.setHorizontalAlignment(JLabel.RIGHT);
          }

                public Component getTableCellRendererComponent(JTable table, Object val, boolean isSelected,
		                                               boolean hasFocus, int row, int column) {

                           // A null value becomes ten spaces, which trim to empty, so the numeric
                           // formatting below is skipped for it.
                           if(val==null || val.toString() ==null) d_lable.setText( "          ");
                           else  d_lable.setText(val.toString());

                           // Any non-blank text must parse as a double. For example, 1500000 is
                           // shown as "1,500,000 " under an English locale.
                           if (d_lable.getText().toString().trim().length()!=0)
                               d_lable.setText(nf.format(Double.valueOf (d_lable.getText()))+" ");

                           if (isSelected){
                              d_lable.setForeground( Color.black);
                              d_lable.setBackground(abi_brith);
			      rowno =row;
			      if (hasFocus) colno =column;
	                   }else{ d_lable.setForeground( Color.yellow);
                                  d_lable.setBackground(pub_var.jigari);
                           }
                   return d_lable;
         }
    }

     /**
      * Works like MablaghRender but centres the raw toString text without number formatting.
      */
     public class AdadRender extends Object implements TableCellRenderer {
            JLabel a_lable;

         public AdadRender( JLabel in_lable ){
	      a_lable =in_lable;

		a_lable.setOpaque(true);
	        a_lable.setFont(pub_var.adad23);
	        a_lable.setHorizontalAlignment(JLabel.CENTER);
          }

                public Component getTableCellRendererComponent(JTable table, Object val, boolean isSelected,
		                                               boolean hasFocus, int row, int column) {

                          if(val==null || val.toString() ==null) a_lable.setText( "          ");
                          else  a_lable.setText( val.toString());

                           if (isSelected){a_lable.setForeground( Color.black);
                                                   a_lable.setBackground(abi_brith);
			                           rowno =row;
			                           if (hasFocus) colno =column;
	                               }else{  a_lable.setForeground( Color.yellow);
                                               a_lable.setBackground(pub_var.jigari);
                                      }
                   return a_lable;
         }
    }

    /**
     * Copies radif, mablagh, sodor and sarresid from each origin_query row whose trimmed tike is
     * not empty, and shows the sum of mablagh in tot_mab. For example, tike values "x", "", "x"
     * with amounts 100, 200, 300 copy rows 1 and 3 and show 400. An empty origin_query returns
     * with tot_mab unchanged. Any exception is shown in a dialog with its message.
     */
    private void read_tiked_data(){
     BigDecimal tmab=new BigDecimal(0);

     try{
         if (origin_query.getRowCount()==0) return;

         // The first row is handled before the loop because next() moves before each read. Its
         // amount sets tmab rather than adding to it.
         origin_query.first();
         if (origin_query.getString("tike").trim().length()!=0) {
             ras_query.insertRow(false);
             ras_query.setInt("radif",origin_query.getInt("radif"));
             ras_query.setBigDecimal("mablagh",origin_query.getBigDecimal("mablagh"));
             ras_query.setString("sodor",origin_query.getString("sodor"));
             ras_query.setString("sarresid",origin_query.getString("sarresid"));
             tmab=ras_query.getBigDecimal("mablagh");
          }

         while( origin_query.next()) {
          if (origin_query.getString("tike").trim().length()!=0){
            ras_query.insertRow(false);
            ras_query.setInt("radif",origin_query.getInt("radif"));
            ras_query.setBigDecimal("mablagh",origin_query.getBigDecimal("mablagh"));
            ras_query.setString("sodor",origin_query.getString("sodor"));
            ras_query.setString("sarresid",origin_query.getString("sarresid"));
            tmab=tmab.add(ras_query.getBigDecimal("mablagh"));
          }
         }
          // The sum is formatted through a double so that nf can group its digits.
          tot_mab.setText(nf.format(Double.valueOf(tmab.toString().trim())));
          }
          catch (Exception ex){ JOptionPane.showMessageDialog(null,ex.getMessage());}

    }

     /**
      * Sets tot_ras to the earliest sodor plus the amount-weighted average of roz, and tol_kol to
      * that average in days. A date that does not parse, an empty set or a zero total is reported
      * in a dialog.
      */
     private void Eval_Ras(){
     tole tol_tol=null;
          int ss1,mm1,rr1,ss2,mm2,rr2;
          String lowest_rcvd="";
       try{

          // Finds the smallest sodor by case-insensitive comparison of the trimmed strings. This
          // follows date order only while all dates use the same zero-padded layout.
          ras_query.first();
          lowest_rcvd=ras_query.getString("sodor");
          while(ras_query.next()){
               if (ras_query.getString("sodor").trim().compareToIgnoreCase(lowest_rcvd.trim())<0)
                  lowest_rcvd=ras_query.getString("sodor");
               }
          // Every row's sodor is overwritten with that smallest value, so each roz below counts
          // from the common start to the row's own sarresid.
          ras_query.first();
          ras_query.setString("sodor",lowest_rcvd);
          while(ras_query.next()){
               ras_query.setString("sodor",lowest_rcvd);
               }
          // The zero-argument tole instance is used only for its tole_shamsi day counts.
          tol_tol=new tole(0,0,0,0,0,0);
          ras_query.first();
          String t_rcvd=ras_query.getString("sodor");
          String t_wrtd=ras_query.getString("sarresid");

          // 8-character dates read year, month and day at substr positions 1, 5 and 7; other
          // dates read them at positions 1, 6 and 9.
          if (t_rcvd.length()==8 && t_wrtd.length()==8){
                  ss1=Integer.valueOf(pub_var.substr( t_rcvd,1,4));
                  mm1=Integer.valueOf(pub_var.substr( t_rcvd,5,2));
                  rr1=Integer.valueOf(pub_var.substr( t_rcvd,7,2));

                  ss2=Integer.valueOf(pub_var.substr( t_wrtd,1,4));
                  mm2=Integer.valueOf(pub_var.substr( t_wrtd,5,2));
                  rr2=Integer.valueOf(pub_var.substr( t_wrtd,7,2));
          }else{
                 ss1=Integer.valueOf(pub_var.substr( t_rcvd,1,4));
                 mm1=Integer.valueOf(pub_var.substr( t_rcvd,6,2));
                 rr1=Integer.valueOf(pub_var.substr( t_rcvd,9,2));

                 ss2=Integer.valueOf(pub_var.substr( t_wrtd,1,4));
                 mm2=Integer.valueOf(pub_var.substr( t_wrtd,6,2));
                 rr2=Integer.valueOf(pub_var.substr( t_wrtd,9,2));
                 }

          // Stores the day count for the first row, and the loop repeats the same parsing for the
          // remaining rows.
          ras_query.setInt("roz",tol_tol.tole_shamsi( ss1, mm1, rr1, ss2, mm2, rr2));
           while(ras_query.next()){

           t_rcvd=ras_query.getString("sodor");
           t_wrtd=ras_query.getString("sarresid");

          if (t_rcvd.length()==8 && t_wrtd.length()==8){
                  ss1=Integer.valueOf(pub_var.substr( t_rcvd,1,4));
                  mm1=Integer.valueOf(pub_var.substr( t_rcvd,5,2));
                  rr1=Integer.valueOf(pub_var.substr( t_rcvd,7,2));

                  ss2=Integer.valueOf(pub_var.substr( t_wrtd,1,4));
                  mm2=Integer.valueOf(pub_var.substr( t_wrtd,5,2));
                  rr2=Integer.valueOf(pub_var.substr( t_wrtd,7,2));
          }else{
                 ss1=Integer.valueOf(pub_var.substr( t_rcvd,1,4));
                 mm1=Integer.valueOf(pub_var.substr( t_rcvd,6,2));
                 rr1=Integer.valueOf(pub_var.substr( t_rcvd,9,2));

                 ss2=Integer.valueOf(pub_var.substr( t_wrtd,1,4));
                 mm2=Integer.valueOf(pub_var.substr( t_wrtd,6,2));
                 rr2=Integer.valueOf(pub_var.substr( t_wrtd,9,2));
                 }
           ras_query.setInt("roz",tol_tol.tole_shamsi( ss1, mm1, rr1, ss2, mm2, rr2));

          }
          // t_mab sums the amounts and vazn sums amount times roz. For 100 at 31 days and 300 at
          // 10 days, vazn = 6100 and t_mab = 400, and 6100/400 = 15.25. With whole-number amounts,
          // CEILING at vazn's scale gives 16. A zero total makes the division throw, which ends in
          // the error dialog.
          BigDecimal t_mab=new BigDecimal(0);
          BigDecimal vazn=new BigDecimal(0);
          ras_query.first();
          t_mab=t_mab.add( ras_query.getBigDecimal("mablagh"));
          vazn=vazn.add( ras_query.getBigDecimal("mablagh").
                         multiply(BigDecimal.valueOf((ras_query.getInt("roz")))));

          while(ras_query.next()){
          t_mab=t_mab.add( ras_query.getBigDecimal("mablagh"));
          vazn=vazn.add( ras_query.getBigDecimal("mablagh").
                         multiply(BigDecimal.valueOf((ras_query.getInt("roz")))));
          }

          // days weighted by amount, averaged over the total amount
          int tole_kol=(int)vazn.divide(t_mab,BigDecimal.ROUND_CEILING).doubleValue();


         // Only the start date is parsed here, so only lowest_rcvd's length picks the substr
         // positions.
         if ( lowest_rcvd.length()==8) {
                  ss1=Integer.valueOf(pub_var.substr( lowest_rcvd,1,4));
                  mm1=Integer.valueOf(pub_var.substr( lowest_rcvd,5,2));
                  rr1=Integer.valueOf(pub_var.substr( lowest_rcvd,7,2));
 }else{  ss1=Integer.valueOf(pub_var.substr( lowest_rcvd,1,4));
                 mm1=Integer.valueOf(pub_var.substr( lowest_rcvd,6,2));
                 rr1=Integer.valueOf(pub_var.substr( lowest_rcvd,9,2));
                 }

           // tot_ras shows the smallest sodor advanced by tole_kol days, and tol_kol shows the day
           // count itself.
           tot_ras.setText(new tole(0,0,0,0,0,0).add_shamsi( ss1, mm1, rr1, tole_kol));
           tol_kol.setText(tole_kol+"");

       }catch(Exception ex){JOptionPane.showMessageDialog(null,"بروز اشکال در محاسبه راس");}
         // Runs after success or failure alike, leaving the cursor on the first row for the
         // display.
         tol_tol=null;
         ras_query.first();
    }

 /**
  * Reached from Escape and from windowClosing. The tot_ras text is read into the shared
  * pub_var.temp_str before the data set is closed and the dialog disposed.
  */
 public void exit_proc(){
   pub_var.temp_str=tot_ras.getText();
   ras_query.close();
   inee.getContentPane().removeAll();
   dispose();
   System.gc();
  }

}
