/*
 * Shows a full-width, read-only grid of account rows taken from the hesab table: those with a
 * non-zero kol and zero moin and taf, sorted by name. jbInit builds nine custom columns, each with
 * its own renderer. It then loads the data through read_data and installs key handlers that move
 * the dataset cursor directly or search by name. Every renderer writes the row and column of the
 * painted selected cell into the shared rowno and colno fields, and window activation uses rowno
 * to restore the selection. read_mandeh_from_asnad rewrites each row's sums and balances from the
 * asnad table for a date range and appends a totals row.
 */
package first;

import com.borland.dbswing.JdbTable;
import com.borland.dbswing.TableScrollPane;
import com.borland.dx.sql.dataset.QueryDataSet;

import date_tools.code_pars;
import date_tools.please_wait;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.ComponentOrientation;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.math.BigDecimal;
import java.text.NumberFormat;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ScrollPaneConstants;
import javax.swing.ToolTipManager;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import date_tools.get_string;

import variables.pub_var;

public class show_seven_item extends JDialog {
   /**
    * rowno is set by the renderers and by the name search; windowActivated reselects it. colno is
    * set only when a selected cell also has focus.
    */
   int rowno=0,colno=0;
   int k=0,m=0,t=0;
   String s="";
   /**
    * Default-locale formatter that NumberRender uses to format numeric cells; with comma grouping,
    * 1234567.0 is shown as "1,234,567".
    */
   NumberFormat nf =NumberFormat.getInstance();
   Double  double_class=new Double(0);
   JDialog last_frm=this;
   BorderLayout borderLayout1 = new BorderLayout();
   TableScrollPane tableScrollPane1 = new TableScrollPane();
   JdbTable jdbTable1 = new JdbTable();
   /**
    * qds_hesab_kol is the grid's dataset at level 1, and it is the one the arrow keys and search
    * move. qds_hesab_moin is loaded at level 2. queryDataSet_temp is reopened for each row's sums
    * in read_mandeh_from_asnad.
    */
   QueryDataSet qds_hesab_kol =new QueryDataSet();
   QueryDataSet qds_hesab_moin =new QueryDataSet();
   QueryDataSet queryDataSet_temp =new QueryDataSet();
   Color Grid_color=Color.black;
   /**
    * Selected, focused and unselected colour pairs, applied by every renderer on each paint.
    */
   Color hilight_Select_Forground=Color.black,hilight_Select_background=Color.cyan;
   Color hilight_Fucuse_forground=Color.black,hilight_Fucuse_background=Color.cyan;
   Color hilight_Unselect_Forground=Color.black,hilight_Unselect_background=pub_var.tosi;
   
   TableColumn col_amalkard ,col_forosh, col_komision, col_maliyat, col_mosharekat ,col_tarkhis ,col_kharid ,col_name,
   col_code;

   /**
    * When true, read_mandeh_from_asnad deletes every row whose two balances are both zero after
    * recalculation.
    */
   boolean zero_or_not=false;
   /**
    * Number of cursor steps taken by PageUp and PageDown.
    */
   int line_per_page=13;
   /**
    * Passed to read_data: 1 loads qds_hesab_kol, 2 loads qds_hesab_moin, and any other value loads
    * nothing.
    */
   int level=1;
   
   /**
    * The key hints are appended to the title. An exception from jbInit is only printed, so the
    * dialog can still be shown partly built.
    */
   public show_seven_item(Frame owner, String title, boolean modal) {
      super(owner, title+"                                                Enter = مشاهده زیر حساب    /    F8 = چاپ   ", modal);
		 try {
             jbInit();
         }
         catch(Exception exception) {exception.printStackTrace();}
      }

   private void jbInit() throws Exception {
	   getContentPane().setBackground(pub_var.tosi);
  	   getContentPane().setLayout(borderLayout1);
       jdbTable1.getTableHeader().setFont(pub_var.times_plain20);
	   jdbTable1.setFont(pub_var.times_bold16);
       jdbTable1.setRowHeight(35);
       jdbTable1.setIntercellSpacing(new Dimension(1, 1));
       jdbTable1.setPopupMenuEnabled(false);
	   jdbTable1.setColumnSortEnabled(true)  ;
       jdbTable1.setGridColor(Grid_color);
	   jdbTable1.setBorder(BorderFactory.createLineBorder(Grid_color,2));
	   jdbTable1.setForeground(hilight_Unselect_Forground);
	   jdbTable1.setBackground(hilight_Unselect_background);
	   jdbTable1.setOpaque(true);
       jdbTable1.setEditable(false);
       // The dialog takes the full screen width and 72% of its height, using integer arithmetic:
       // 1080 * 72 / 100 = 777. It is then placed 80 pixels from the top.
       Dimension scr_dim=Toolkit.getDefaultToolkit().getScreenSize();
       int height =scr_dim.height*72/100;
       int width =scr_dim.width;
       // Seven columns ask for a fifth of the screen width each, the name column a quarter and the
       // code column an eighth; smartColumnWidths is enabled afterwards.
       col_amalkard =new TableColumn(0);
       col_amalkard.setPreferredWidth(width/5);
       col_amalkard.setHeaderValue("عملکرد");
       col_forosh =new TableColumn(1);
       col_forosh.setPreferredWidth(width/5);
       col_forosh.setHeaderValue("فروش");
       col_komision =new TableColumn(2);
       col_komision.setPreferredWidth(width/5);
       col_komision.setHeaderValue("کمیسیون");
       col_maliyat =new TableColumn(3);
       col_maliyat.setPreferredWidth(width/5);
       col_maliyat.setHeaderValue("مالیات");
       col_mosharekat =new TableColumn(4);
       col_mosharekat.setPreferredWidth(width/5);
       col_mosharekat.setHeaderValue("مشارکت");
       col_tarkhis =new TableColumn(5);
       col_tarkhis.setPreferredWidth(width/5);
       col_tarkhis.setHeaderValue("ترخیص");
       col_kharid =new TableColumn(6);
       col_kharid.setPreferredWidth(width/5);
       col_kharid.setHeaderValue(" خرید ");
       col_name =new TableColumn(7);
       col_name.setPreferredWidth(width/4);
       col_name.setHeaderValue("نام");
       col_code =new TableColumn(8);
       col_code.setPreferredWidth(width/8);
       col_code.setHeaderValue("کد");
       setSize(width,height);
       setLocation(0,80);
       // Binds dataset column ordinals 0 to 8 to the TableColumn objects above, which carry the
       // header texts, widths and renderers.
       jdbTable1.setCustomColumns(new com.borland.dbswing.CustomColumnsDescriptor(new int[] {0,1,2,3,4, 5,6,7,8},
       new TableColumn[] {col_amalkard,col_forosh,col_komision,col_maliyat,col_mosharekat
       ,col_tarkhis,col_kharid,col_name,col_code}));
       
       jdbTable1.setSmartColumnWidths( true);
       // clicking the header restores the original column layout
       jdbTable1.getTableHeader().addMouseListener(new MouseAdapter() {
       public void mouseClicked(MouseEvent e) {
              jdbTable1.setCustomColumns(new com.borland.dbswing.CustomColumnsDescriptor(new int[] {0,1,2,3,4, 5,6,7,8},
              new TableColumn[] {col_amalkard,col_forosh,col_komision,col_maliyat,col_mosharekat
              ,col_tarkhis,col_kharid,col_name,col_code}));
             } });
       // Each column gets its own component instance, because a renderer reuses the same component
       // for every cell it paints. Numeric columns use NumberRender, and the mosharekat and name
       // columns use PersianRender with a text field.
       JLabel amal_lable =new JLabel(" ");
       col_amalkard.setCellRenderer(new NumberRender (amal_lable));
       JLabel for_lable =new JLabel(" ");
       col_forosh.setCellRenderer(new NumberRender(for_lable));
       JLabel kom_lable =new JLabel(" ");
       col_komision.setCellRenderer(new NumberRender(kom_lable));
       JLabel mal_lable =new JLabel(" ");
       col_maliyat.setCellRenderer(new NumberRender(mal_lable));
       JTextField mosh_lable =new JTextField(" ");
       col_mosharekat.setCellRenderer(new PersianRender(mosh_lable));
       JLabel tar_lable =new JLabel(" ");
       col_tarkhis.setCellRenderer(new NumberRender(tar_lable));
       JLabel kha_lable =new JLabel(" ");
       col_kharid.setCellRenderer(new NumberRender(kha_lable));
       JTextField nam_lable =new JTextField(" ");
       col_name.setCellRenderer(new PersianRender (nam_lable));
       JLabel cod_lable =new JLabel(" ");
       col_code.setCellRenderer(new NumberRender(cod_lable));

       // Runs after the columns are defined, so the dataset is bound to a table that already has
       // its custom layout.
       read_data(level);

       // Arrow and page keys move the dataset cursor, which the bound table follows. Each handled
       // key is consumed so the table's own key handling does not act on it as well.
       jdbTable1.addKeyListener(new KeyAdapter() {
         public void keyPressed(KeyEvent e) {
           switch(e.getKeyCode()){
                   // Insert, Enter, F3, F8 and Delete are consumed, so the table's default actions
                   // for them never run. Enter only requests focus again.
                   case KeyEvent.VK_INSERT:
                  e.consume();
		          break;
	               case KeyEvent.VK_ENTER:
                  e.consume();
                  jdbTable1.requestFocus(true);
			         break;
                    case KeyEvent.VK_ESCAPE:
				        exit_proc();
				      break;
                  // Space asks for a name through get_string and reads the answer from
                  // pub_var.temp_str right after setVisible. This relies on that call blocking
                  // until the dialog closes.
                  case KeyEvent.VK_SPACE:
					  e.consume();
					  // Cleared first, so a dialog closed without input leaves an empty string and
					  // the search is skipped.
					  pub_var.temp_str="";
					  JDialog jd =new get_string(null,"نام",true);
					  jd.setSize(300,100);
					  // Centres the 300x100 input box; on a 1920x1080 screen this gives (810,
					  // 490).
					  int x=(Toolkit.getDefaultToolkit().getScreenSize().width-300)/2;
					  int y=(Toolkit.getDefaultToolkit().getScreenSize().height-100)/2;
					  jd.setLocation(x,y);
					  jd.setVisible(true);
                             pub_var.temp_str=pub_var.temp_str.trim();
					  if(pub_var.temp_str.trim().length()!=0){
						  // Prefix match: the first min(input length, name length) characters of
						  // each trimmed name are compared, ignoring case, with the whole input.
						  // For input "ali", the name "alireza" gives "ali" and matches; the name
						  // "al" gives "al" and does not.
						  int variable_tol=pub_var.temp_str.trim().length();
						  int name_tol=0;
						  int minimum=0;
						  // Persian yeh and Arabic yeh are treated as equal when matching
						  char yex=new Character((char)1740).charValue();
                          char yey=new Character((char)1610).charValue();
                          String tmp_vector="";
						  String tmp_serch=pub_var.temp_str;
                          tmp_serch=tmp_serch.replace(yex,yey);
                          // Linear scan from the first row that stops at the first match, so among
                          // duplicate prefixes the earliest row in the dataset's current order
                          // wins.
                          qds_hesab_kol.first();
						  while(qds_hesab_kol.inBounds()){
							  name_tol=qds_hesab_kol.getString("name").trim().length();
							  minimum=(variable_tol < name_tol)? variable_tol : name_tol;
							  tmp_vector=pub_var.substr(qds_hesab_kol.getString("name").trim(),1,minimum);
                              tmp_vector=tmp_vector.replace(yex,yey);
                              if (tmp_vector.compareToIgnoreCase(tmp_serch)==0){
                                  break;
                              }
							  qds_hesab_kol.next();
						  }
						  // If nothing matched, the cursor has run past the end, inBounds is false
						  // and the not-found message is shown instead of a selection change.
						  rowno =qds_hesab_kol.row();
						  jdbTable1.requestFocus();
						  if(qds_hesab_kol.inBounds()){
							  jdbTable1.changeSelection(qds_hesab_kol.row()
							  ,0,false,true);}
						  else{
							JOptionPane.showMessageDialog(null,"Not Found(موجود نیست)"
							,"" ,JOptionPane.ERROR_MESSAGE) ;}
					  }
				   break;
				   case KeyEvent.VK_UP:
				     e.consume();
				     // Up on the first row and Down on the last row do nothing, so the cursor
				     // never leaves the data.
				     if(qds_hesab_kol.getRow()==0){ 
                         e.consume(); 
                         break;
                     }
                     else{
                      qds_hesab_kol.prior();}
				   break;
				   case KeyEvent.VK_DOWN:
			         e.consume();
			         if(qds_hesab_kol.getRow()==qds_hesab_kol.getRowCount()-1){
                         e.consume(); 
                         break;
                     }
                     else{
                         qds_hesab_kol.next();
                     }
			         
			       break;
		           case KeyEvent.VK_PAGE_DOWN:
                  e.consume();
                  // PageDown and PageUp each call next or prior line_per_page (13) times, one row
                  // per call.
                  for(int j=1;j<=line_per_page;j++){
                  qds_hesab_kol.next();}
			       break;
		           case KeyEvent.VK_PAGE_UP:
                  e.consume();
                  for(int j=1;j<=line_per_page;j++){
                  qds_hesab_kol.prior(); }
		          break;
                      case KeyEvent.VK_F3:
                      case KeyEvent.VK_F8:
                      case KeyEvent.VK_DELETE:
                          e.consume();
                      break;
			       }
         }
       });
       
       tableScrollPane1.setBackground(hilight_Unselect_background);
       tableScrollPane1.getViewport().add(jdbTable1);
       tableScrollPane1.getViewport().setBackground(hilight_Unselect_background);
       tableScrollPane1.setVerticalScrollBarPolicy(
       ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
       tableScrollPane1.setOpaque(true);
       getContentPane().add(tableScrollPane1, BorderLayout.CENTER);
       // ToolTipManager is shared by the whole application, so this turns tooltips off everywhere,
       // not only in this dialog.
       ToolTipManager.sharedInstance().setEnabled(false);
      
       addWindowListener(new WindowAdapter(){
       public void windowClosing(WindowEvent e) {exit_proc();}
       // Each time the window is activated, for example after a child dialog closes, focus returns
       // to the table and the row last recorded in rowno is reselected.
       public void windowActivated(WindowEvent e) {
       jdbTable1.requestFocus(true);
       jdbTable1.changeSelection(rowno, 0, false, true);
       jdbTable1.repaint();
          }
       });
     }
   
     /**
      * Shows text right-to-left in a Farsi-font text field; a null value is shown as blanks.
      * Painting a selected cell records its row in rowno, and painting a focused one records
      * colno.
      */
     public class PersianRender implements TableCellRenderer{
         JTextField n_lable;
         public PersianRender (JTextField in_lable){
            n_lable =in_lable;
            n_lable.setOpaque(true);
            n_lable.setFont(pub_var.farsi21);
            n_lable.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
            n_lable.setBorder(BorderFactory.createBevelBorder(-1,pub_var.sefid,pub_var.sefid,pub_var.sefid,pub_var.sefid));
         }
         public java.awt.Component getTableCellRendererComponent(JTable table,
         Object val, boolean isSelected,
         boolean hasFocus, int row, int column) {
            if (val==null){
            n_lable.setText("          ");}
            else{
            if (val.toString()==null){
            n_lable.setText("          ");}
            else{
            n_lable.setText(val.toString());}
            }
            if (isSelected) {
            n_lable.setForeground(hilight_Select_Forground);
            n_lable.setBackground(hilight_Select_background);
            rowno=row;
            if(hasFocus) {
              colno=column;
              n_lable.setForeground(hilight_Fucuse_forground);
              n_lable.setBackground(hilight_Fucuse_background);}
            }
            else{
            n_lable.setForeground(hilight_Unselect_Forground);
            n_lable.setBackground(hilight_Unselect_background);}
            return n_lable;
            }
         }

     /**
      * Same colouring and rowno/colno updates as PersianRender, but it uses a right-aligned JLabel
      * in the number font and shows the value's text as is.
      */
     public class english_render implements TableCellRenderer {
         JLabel e_lable;
         public english_render(JLabel en_lable) {
            e_lable = en_lable;
            e_lable.setOpaque(true);
            e_lable.setFont(pub_var.adad25);
            e_lable.setHorizontalAlignment(JLabel.RIGHT);
            }
         public java.awt.Component getTableCellRendererComponent(JTable table,
         Object val,
         boolean isSelected,
         boolean hasFocus,
         int row, int column) {
         if (val==null){
         e_lable.setText("              ");}
         else{
         if (val.toString()==null){
         e_lable.setText("              ");}
         else{
         e_lable.setText(val.toString());}
         }
         if (isSelected) {
         e_lable.setForeground(hilight_Select_Forground);
         e_lable.setBackground(hilight_Select_background);
         rowno=row;
         if(hasFocus) {
           colno=column;
           e_lable.setForeground(hilight_Fucuse_forground);
           e_lable.setBackground(hilight_Fucuse_background);}
         }
         else{
         e_lable.setForeground(hilight_Unselect_Forground);
         e_lable.setBackground(hilight_Unselect_background);}
         return e_lable;
           }
         }

     /**
      * Right-aligns the value in the number font and reformats it through nf. Text that is not a
      * number makes Double.valueOf throw NumberFormatException.
      */
     public class NumberRender implements TableCellRenderer {
        JLabel d_lable;
        public NumberRender(JLabel in_lable) {
        d_lable =in_lable;
        d_lable.setOpaque(true);
        d_lable.setFont(pub_var.adad25);
        d_lable.setHorizontalAlignment(JLabel.RIGHT);
        }
        public java.awt.Component getTableCellRendererComponent(JTable table,
        Object val,
        boolean isSelected,
        boolean hasFocus,
        int row, int column) {
          if (val==null){
          d_lable.setText("          ");}
          else{
          if (val.toString()==null){
          d_lable.setText("          ");}
          else{
          d_lable.setText(val.toString());}
          }
          // Blank text, such as a null value rendered as spaces, skips parsing and stays blank.
          if(d_lable.getText().toString().trim().length()!=0){
          d_lable.setText(nf.format(Double.valueOf(d_lable.getText())));}
          if (isSelected) {
          d_lable.setForeground(hilight_Select_Forground);
          d_lable.setBackground(hilight_Select_background);
          rowno=row;
          if(hasFocus) {
                colno=column;
                d_lable.setForeground(hilight_Fucuse_forground);
                d_lable.setBackground(hilight_Fucuse_background);}
          }
          else{
          d_lable.setForeground(hilight_Unselect_Forground);
          d_lable.setBackground(hilight_Unselect_background);}
          return d_lable;
          }
         }
        
     /**
      * Closes the grid's dataset before disposing of the dialog, then requests garbage collection.
      */
     public void exit_proc(){
        qds_hesab_kol.close();
        dispose();
        System.gc();
     }
    
     /**
      * Both branches run the same hesab query into different datasets. setRowId marks name as the
      * row-identifying column, and the dataset opened here replaces the table's current one.
      */
     void read_data(int level){
         if(level==1){
         pub_var.query(qds_hesab_kol,"select mand_bes, mand_bed ,mab_bes, mab_bed, name ,kol,moin,taf"+
         " from hesab where kol<>0 and moin=0 and taf=0 order by name");
         qds_hesab_kol.open();
         qds_hesab_kol.setRowId("name",true);
         jdbTable1.setDataSet(qds_hesab_kol);
         }
         else if(level==2){
             pub_var.query(qds_hesab_moin,"select mand_bes, mand_bed ,mab_bes, mab_bed, name ,kol,moin,taf"+
             " from hesab where kol<>0 and moin=0 and taf=0 order by name");
             qds_hesab_moin.open();
             qds_hesab_moin.setRowId("name",true);
             jdbTable1.setDataSet(qds_hesab_moin);
             }
     }

      /**
       * Uses the first four characters of each row's standardised kol-moin-taf code to sum mab_bes
       * and mab_bed over matching asnad records in the date range. It writes those sums back to
       * the row and sets the net balance on whichever side is larger. It adds up the sums and the
       * balances, then appends a totals row.
       */
      void read_mandeh_from_asnad(QueryDataSet qds){
	   // The wait dialog is not modal. update forces an immediate repaint, because the loop below
	   // runs on the calling thread and would otherwise block normal painting.
	   JDialog pw =new please_wait(null,"لطفا صبر کنید",false);
       pw.setVisible(true);
       pw.update(pw.getGraphics());
       String temp="";
       BigDecimal m_bes=new BigDecimal(0),m_bed=new BigDecimal(0);
       BigDecimal t_bes=new BigDecimal(0),t_bed=new BigDecimal(0);
       BigDecimal tot_bes=new BigDecimal(0),tot_bed=new BigDecimal(0);
       // Date range from pub_var.rcvdd to pub_var.wrtdd. When pub_var.limit is 5, records are
       // further restricted to those whose first four hesabno characters equal the first four of
       // takhfif_kh.
       String condi=" AND tarykh>='"+pub_var.rcvdd+"' AND tarykh<='"+pub_var.wrtdd+"'";
       if(pub_var.limit==5){
        condi+=" AND substring(hesabno from 1 for 4)='"+substr(pub_var.takhfif_kh,1,4)+"'";}
       queryDataSet_temp.close();
       // With no rows, no queries are run and no totals row is added, but the wait dialog is still
       // closed below.
       if(qds.rowCount()>=1){
       // The first row is handled before the loop, because while(qds.next()) advances before each
       // pass and would otherwise skip it.
       qds.first();
       temp=qds.getInt("kol")+"-"+qds.getInt("moin")+"-"+qds.getInt("taf");
       temp=new code_pars().standard(temp);
       queryDataSet_temp.close();
       pub_var.query(queryDataSet_temp,
       "select sum(mab_bes),sum(mab_bed) from asnad "+
       "  where substring(hesabno from 1 for 4) ='"+substr(temp,1,4)+"'"+condi);
       queryDataSet_temp.open();
       queryDataSet_temp.setRowId(queryDataSet_temp.getColumn(0).getColumnName(),true);
       if(queryDataSet_temp.rowCount()>=1){
       tot_bes=queryDataSet_temp.getBigDecimal(0);
       tot_bed=queryDataSet_temp.getBigDecimal(1);
       qds.setBigDecimal("mab_bes",tot_bes);
       qds.setBigDecimal("mab_bed",tot_bed);
       // Example: bes 500 and bed 200 give mand_bes 300 and mand_bed 0. Bes 200 and bed 500 give
       // mand_bes 0 and mand_bed 300. Equal sums take the else branch and both become 0.
       if(tot_bes.doubleValue()>tot_bed.doubleValue()){
       qds.setBigDecimal("mand_bes",tot_bes.add(tot_bed.negate()));
       qds.setBigDecimal("mand_bed",new BigDecimal(0));}
       else{
       qds.setBigDecimal("mand_bes",new BigDecimal(0));
       qds.setBigDecimal("mand_bed",tot_bed.add(tot_bes.negate()));}
       // t_bes and t_bed add up the raw sums, while m_bes and m_bed add up each row's net balance
       // for the totals row.
       t_bes=t_bes.add(tot_bes);
       t_bed=t_bed.add(tot_bed);
       m_bes=m_bes.add(qds.getBigDecimal("mand_bes"));
       m_bed=m_bed.add(qds.getBigDecimal("mand_bed"));
       }
       while (qds.next()){
        // The wait dialog's title shows the name of the row currently being summed.
        pw.setTitle(qds.getString("name"));
        pw.update(pw.getGraphics());
       temp=qds.getInt("kol")+"-"+qds.getInt("moin")+"-"+qds.getInt("taf");
       temp=new code_pars().standard(temp);
       queryDataSet_temp.close();
       pub_var.query(queryDataSet_temp,
       "select sum(mab_bes),sum(mab_bed) from asnad "+
       "  where substring(hesabno from 1 for 4) ='"+substr(temp,1,4)+"'"+condi);
       queryDataSet_temp.open();
       queryDataSet_temp.setRowId(queryDataSet_temp.getColumn(0).getColumnName(),true);
       if(queryDataSet_temp.rowCount()>=1){
       tot_bes=queryDataSet_temp.getBigDecimal(0);
       tot_bed=queryDataSet_temp.getBigDecimal(1);
       qds.setBigDecimal("mab_bes",tot_bes);
       qds.setBigDecimal("mab_bed",tot_bed);
       if(tot_bes.doubleValue()>tot_bed.doubleValue()){
       qds.setBigDecimal("mand_bes",tot_bes.add(tot_bed.negate()));
       qds.setBigDecimal("mand_bed",new BigDecimal(0));}
       else{
       qds.setBigDecimal("mand_bes",new BigDecimal(0));
       qds.setBigDecimal("mand_bed",tot_bed.add(tot_bes.negate()));}
       t_bes=t_bes.add(tot_bes);
       t_bed=t_bed.add(tot_bed);
       m_bes=m_bes.add(qds.getBigDecimal("mand_bes"));
       m_bed=m_bed.add(qds.getBigDecimal("mand_bed"));
       }
       }
       // append a totals row
       qds.last();
       qds.insertRow(false);
       qds.setBigDecimal("mand_bes",m_bes);
       qds.setBigDecimal("mand_bed",m_bed);
       qds.setBigDecimal("mab_bes",t_bes);
       qds.setBigDecimal("mab_bed",t_bed);
       // kol 9999 marks the totals row, and its name is a block character padded with spaces.
       qds.setInt("kol",9999);
       qds.setInt("moin",0);
       qds.setInt("taf",0);
       qds.setString("name","■                                                 ");
       // deleteRow leaves the cursor on the following row, so next is called only when a row is
       // kept. The totals row is also removed if both of its balances are zero.
       if(zero_or_not){
        qds.first();
        while (qds.inBounds()){
           if(qds.getBigDecimal("mand_bes").floatValue()==0 &&
           qds.getBigDecimal("mand_bed").floatValue()==0 ){
           qds.deleteRow();
           }
           else{
           qds.next();
           }
        }
       }
       
       queryDataSet_temp.close();
       }
        pw.setVisible(false);
        pw.dispose();
       }
       
      /**
       * Takes a 1-based start and a length: substr("1234-5",1,4) returns "1234". A string shorter
       * than beg-1+tol makes substring throw StringIndexOutOfBoundsException.
       */
      static String substr(String in ,int beg,int tol){
      return in.substring(beg-1,(beg-1)+tol);
      }
}
