/*
 * A key listener tied to one kharid_kha_old form, which it reads and updates through the owner
 * reference. On Enter it branches on the length of the owner's vgood_cod text. With ten or more
 * characters it parses two numeric pieces of that text, loads matching hesab rows into a
 * QueryDataSet, hands them to a proforma dialog and saves the dataset once the dialog returns.
 * With fewer it builds a five-item right-to-left popup, where each item opens a varedat dialog for
 * a kol number parsed from its own pub_var setting, then refreshes the owner and, when both the
 * vsaheb_cod and vgood_cod fields hold text, moves the form on to jb_part. Shared state lives in
 * the owner's fields and in static pub_var values.
 */
package first;

import com.borland.dx.sql.dataset.QueryDataSet;

import java.awt.ComponentOrientation;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import javax.swing.JDialog;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;

import variables.pub_var;

// Esc leaves the form; Enter opens the proforma dialog for a full goods code,
// otherwise a menu of the goods of past years of this file.
class kharid_kha_old_jb_proform_keyAdapter extends java.awt.event.KeyAdapter { 
    /**
     * The form whose fields, buttons and methods every handler here reads and changes; it is set
     * once in the constructor and never replaced.
     */
    final kharid_kha_old owner;

    /**
     * Needs a non-null form, since every key branch dereferences owner without a check.
     */
    kharid_kha_old_jb_proform_keyAdapter(kharid_kha_old kharid_kha) {
        owner = kharid_kha;
         
    }
	/**
	 * Only Escape and Enter are acted on; every other key fails both tests and does nothing.
	 */
	public void keyPressed(KeyEvent e)
	{
	      // Escape ends the form through exit_proc(0); the Enter test that follows is false for
	      // this key, so nothing else runs.
	      if (e.getKeyCode() == KeyEvent.VK_ESCAPE) owner.exit_proc(0);
	      
 	      if(e.getKeyCode() == KeyEvent.VK_ENTER)
 	      {
 	      // Ten characters is the threshold between the two paths: a 9-character or empty text
 	      // goes to the popup menu, while 10 or more goes straight to the proforma dialog.
 	      if((owner.vgood_cod.getText().length())>=10)
	         {
 			  			  
			  // The piece returned by pub_var.substr is trimmed and parsed; if it is not a whole
			  // number Integer.valueOf throws NumberFormatException, nothing in this branch
			  // catches it, and no dialog opens.
			  int tkol_cod = Integer.valueOf( pub_var.substr(owner.vgood_cod.getText(),1,4).trim().toString()).intValue();
			  // A second piece, taken with arguments 6 and 4, becomes the moin code passed to the
			  // proforma dialog alongside tkol_cod.
			  int tmoin_cod = Integer.valueOf( pub_var.substr(owner.vgood_cod.getText(),6,4).trim().toString()).intValue();
 			   
			  // The same piece as tkol_cod is stored on the owner as well, so the query below and
			  // later owner code read the same kol value.
			  owner.tkol = Integer.valueOf( pub_var.substr(owner.vgood_cod.getText(),1,4).trim().toString()).intValue();
										
			   
			  // A fresh dataset is made for each Enter press and is saved and closed below once
			  // the dialog returns, so none is kept between presses.
			  QueryDataSet qd=new QueryDataSet();
		      
		      // Selects the hesab rows of this kol that have a nonzero moin and zero taf, ordered
		      // by moin; the kol value is concatenated into the SQL text as an int.
		      pub_var.query( qd,"select    *  from hesab  where kol="+owner.tkol+" and moin<>0 and taf=0 order by moin" );
			  qd.open();
			  // Marks moin as a row identifier column, which the DataExpress dataset uses to
			  // locate rows when saveChanges writes edits back.
			  qd.setRowId("moin",true);
			  
			  // This static flag applies to dialogs created while it is set, so it is switched on
			  // just before the proforma is constructed and off again right after, leaving later
			  // dialogs undecorated.
			  JDialog.setDefaultLookAndFeelDecorated(true);
			  // Passes the open dataset and both parsed codes to the proforma dialog, with null as
			  // its owner window.
			  JDialog jd = new proforma(null,"\u062c\u062f\u06cc\u062f",true,qd,tkol_cod,tmoin_cod);
      	  	  // With a decorated dialog the layered pane holds the look-and-feel title bar; the
      	  	  // font is set on the layered pane's component at index 1, and getComponent throws if
      	  	  // fewer than two components are there.
      	  	  jd.getLayeredPane().getComponent(1).setFont(pub_var.farsi24); 
  			  JDialog.setDefaultLookAndFeelDecorated(false);
		      // The dialog takes the width stored in pub_var.Scr_Size and its height less 50, so
		      // 1024 by 768 gives 1024 by 718; it is then placed at the top-left corner.
		      jd.setSize(pub_var.Scr_Size.width,pub_var.Scr_Size.height -50);
		      
 			  int x   =  (Toolkit.getDefaultToolkit().getScreenSize().width - (pub_var.Scr_Size.width-100))/2;
		      int y   =   Toolkit.getDefaultToolkit().getScreenSize().height ;
 
  		      jd.setLocation(0,0);
		      // When the dialog is modal, setVisible blocks until it closes, so the save and close
		      // below run after the user's edits.
		      jd.setVisible(true);
		      // Writes edits made to qd's rows back to hesab before the dataset is closed and
		      // released.
		      qd.saveChanges(); 
		      qd.close();jd=null;
 
		      // Reloads the owner form with -1 after the proforma work; the popup items below pass
		      // 1 instead.
		      owner.fill_form(-1);
 		  		
		      }

		  else
			 {
 			  JDialog hes1=null;
			  int x = 0 ;
			   
 			  // A blank kala_varedat means the system setting is not filled in; the form shows a
 			  // message over owner.inee and closes with -1 instead of offering the menu.
 			  if(pub_var.kala_varedat.trim().length()==0)
 			  {
 			   JOptionPane.showMessageDialog(owner.inee,"\u0628\u062e\u0634 \u062a\u0639\u0627\u0631\u06cc\u0641 -  \u067e\u0627\u0631\u0627\u0645\u062a\u0631\u0647\u0627\u06cc \u0633\u06cc\u0633\u062a\u0645 \u067e\u0631 \u0646\u0634\u062f\u0647");
 			   owner.exit_proc(-1);
 			  }
			  else
			  {
				   // Each of the five items is tied to its own static pub_var text: vaz1 to
				   // kala_varedat_y_last, vaz2 to kala_varedat_x_last, vaz3 to
				   // kala_varedat_2_last, vaz4 to takhfif_kh and vaz5 to kala_varedat.
				   JPopupMenu vaz = new JPopupMenu();
			       JMenuItem vaz1 = new JMenuItem("\u06a9\u0627\u0644\u0627\u0647\u0627\u06cc \u0686\u0647\u0627\u0631 \u0633\u0627\u0644 \u06af\u0630\u0634\u062a\u0647 \u0627\u06cc\u0646 \u067e\u0631\u0648\u0646\u062f\u0647");
			       JMenuItem vaz2 = new JMenuItem("\u06a9\u0627\u0644\u0627\u0647\u0627\u06cc \u0633\u0647 \u0633\u0627\u0644 \u06af\u0630\u0634\u062a\u0647 \u0627\u06cc\u0646 \u067e\u0631\u0648\u0646\u062f\u0647");
			       JMenuItem vaz3 = new JMenuItem("\u06a9\u0627\u0644\u0627\u0647\u0627\u06cc \u062f\u0648 \u0633\u0627\u0644 \u06af\u0630\u0634\u062a\u0647 \u0627\u06cc\u0646 \u067e\u0631\u0648\u0646\u062f\u0647");
                   JMenuItem vaz4 = new JMenuItem("\u06a9\u0627\u0644\u0627\u0647\u0627\u06cc \u06cc\u06a9 \u0633\u0627\u0644 \u06af\u0630\u0634\u062a\u0647 \u0627\u06cc\u0646 \u067e\u0631\u0648\u0646\u062f\u0647");
                   JMenuItem vaz5 = new JMenuItem("\u06a9\u0627\u0644\u0627\u0647\u0627\u06cc \u0633\u0627\u0644 \u062c\u0627\u0631\u06cc \u0627\u06cc\u0646 \u067e\u0631\u0648\u0646\u062f\u0647");
 		           
                   
                  
                    // All items share one font from pub_var so the menu entries render alike.
                    vaz1.setFont(pub_var.times_plain20);
                    vaz2.setFont(pub_var.times_plain20);
                    vaz3.setFont(pub_var.times_plain20);

                    vaz4.setFont(pub_var.times_plain20);
                    vaz4.setFont(pub_var.times_plain20);

                    vaz5.setFont(pub_var.times_plain20);
                   
                    
                    // One shared background colour, pub_var.tosi, for every item.
                    vaz1.setBackground(pub_var.tosi);
                    vaz2.setBackground(pub_var.tosi);
                    vaz3.setBackground(pub_var.tosi);
                    vaz4.setBackground(pub_var.tosi);
                    vaz5.setBackground(pub_var.tosi);
                    
                    // Right-to-left orientation lays out each item's text from the right edge.
                    vaz1.applyComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
                    vaz2.applyComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
                    vaz3.applyComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
                    vaz4.applyComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
                    vaz5.applyComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
                     
        	       // Items are added top to bottom from vaz1 to vaz5 with a separator between each
        	       // pair, giving five items and four separators.
        	       vaz.add(vaz1);
        	       vaz.addSeparator();
 
        	       vaz.add(vaz2);
        	       vaz.addSeparator();

        	       vaz.add(vaz3);
        	       vaz.addSeparator();

        	       vaz.add(vaz4);
        	       vaz.addSeparator();
 
        	       vaz.add(vaz5);
         	         	       
         	       vaz.requestFocus(true);
         	      
         	       // The popup is placed relative to owner.jPanel1 at x = Scr_Size.width - 335 and
         	       // y = 130; a width of 1024 puts its corner at x = 689.
         	       vaz.show(owner.jPanel1,pub_var.Scr_Size.width-350+15,130);
         	       
         	       
         	       // Listeners are attached after show, which still works because none fires until
         	       // the user picks an item; each item gets a mouse listener and an action
         	       // listener running the same steps.
         	       vaz1.addMouseListener(new java.awt.event.MouseAdapter() {

                   	public void mouseClicked(final MouseEvent e)
                   	{

                        // Any exception in this handler, such as a parse failure of the setting,
                        // is caught and dropped, so fill_form and the step change after it are
                        // skipped.
                        try{
                          
                            
                             // The screen size is read from the toolkit on each click, not from
                             // pub_var.Scr_Size used by the Enter path.
                             Dimension scr_dim = Toolkit.getDefaultToolkit().getScreenSize();
                             int width=scr_dim.width;
                             // Multiplying before dividing keeps the integer result meaningful: a
                             // 768-pixel screen gives 768 * 92 / 100 = 706, whereas 92 / 100 alone
                             // would be 0.
                             int height=scr_dim.height * 92/100;
                             	
		 	                JDialog hes1=null; 
			                int x = 0 ;
                            
                             // A blank setting only shows the message here; unlike the Enter path,
                             // the form stays open and the refresh below still runs.
                             if(pub_var.kala_varedat_y_last.trim().length()==0)  JOptionPane.showMessageDialog(owner.inee,"\u0628\u062e\u0634 \u062a\u0639\u0627\u0631\u06cc\u0641 -  \u067e\u0627\u0631\u0627\u0645\u062a\u0631\u0647\u0627\u06cc \u0633\u06cc\u0633\u062a\u0645 \u067e\u0631 \u0646\u0634\u062f\u0647");
			                 else{
                                  // The kol for the varedat dialog comes from the setting text,
                                  // not from the form, using the same substr arguments as tkol_cod
                                  // above.
                                  int var_tkol = Integer.valueOf( pub_var.substr(pub_var.kala_varedat_y_last,1,4).trim().toString()).intValue();
                                      
                             	  // Decoration is not switched on here, so this dialog uses the
                             	  // default frame style; it takes the full screen width and 92
                             	  // percent of its height, 25 pixels from the top.
                             	  hes1 = new varedat(null,"",true,var_tkol);
                	              hes1.setSize(new Dimension(width,height));
            	                  hes1.setLocation(0,25);
  				                  hes1.setVisible( true );
                                  // Disposing right after setVisible returns releases the dialog's
                                  // native resources once it has been dismissed.
                                  hes1.dispose();hes1=null;
                             }

                               // The refresh runs whether or not the dialog opened, so a blank
                               // setting still reloads the form.
                               owner.fill_form(1); 
                                   // Only when both vsaheb_cod and vgood_cod hold non-blank text
                                   // does the form advance: san_date_table becomes 4, jb_proform
                                   // is reset to white, jb_part is highlighted orange and receives
                                   // focus.
                                   if((owner.vsaheb_cod.getText().trim().length()!=0) &&(owner.vgood_cod.getText().trim().length()!=0))
                	   		           {

                        		        owner.san_date_table = 4 ;
                        		        owner.jb_proform.setBackground(Color.white);
                         	            owner.jb_part.setBackground(Color.orange);
                    		            owner.jb_part.requestFocus(true);
                	                   }

                    	     }
                    	    catch(Exception ex){}
                    	}

                    	// An empty mouseReleased has the same effect as the MouseAdapter default;
                    	// releases do nothing.
                    	public void mouseReleased(MouseEvent e)
                    	{
                    		
                    	}
                    	
                	});

                    // Keyboard path for vaz1 with the same steps as its mouse handler; it has no
                    // try, so a parse failure propagates out of the handler to the event dispatch
                    // thread.
                    vaz1.addActionListener(new java.awt.event.ActionListener() {

                    	public void actionPerformed(ActionEvent e)
                    	{
                                Dimension scr_dim = Toolkit.getDefaultToolkit().getScreenSize();
                                int width=scr_dim.width;
                                int height=scr_dim.height * 92/100; 
	 	                        JDialog hes1=null; 
			                    int x = 0 ;
                                
                             if(pub_var.kala_varedat_y_last.trim().length()==0)  JOptionPane.showMessageDialog(owner.inee,"\u0628\u062e\u0634 \u062a\u0639\u0627\u0631\u06cc\u0641 -  \u067e\u0627\u0631\u0627\u0645\u062a\u0631\u0647\u0627\u06cc \u0633\u06cc\u0633\u062a\u0645 \u067e\u0631 \u0646\u0634\u062f\u0647");
			                 else{
                                  int var_tkol = Integer.valueOf( pub_var.substr(pub_var.kala_varedat_y_last,1,4).trim().toString()).intValue();
                                        
                             	     hes1 = new varedat(null,"",true,var_tkol);
                	                 hes1.setSize(new Dimension(width,height));
            	          
            	                     hes1.setLocation(0,25);
  				                     hes1.setVisible( true );
                                     hes1.dispose();hes1=null;		
                             }
  
                		      owner.fill_form(1);		

                    	     if((owner.vsaheb_cod.getText().trim().length()!=0) &&(owner.vgood_cod.getText().trim().length()!=0))
                	   		 {

                    		  owner.san_date_table = 4 ;
                    		  owner.jb_proform.setBackground(Color.white);
                             owner.jb_part.setBackground(Color.orange);
                		     owner.jb_part.requestFocus(true);
                	         }
                    	}
                    	
                	});

                   // vaz2 repeats the vaz1 steps but reads kala_varedat_x_last for its kol; with
                   // no try here, a bad value throws out of the handler.
                   vaz2.addMouseListener(new java.awt.event.MouseAdapter() {

                    	public void mouseClicked(MouseEvent e)
                    	{
                            Dimension scr_dim = Toolkit.getDefaultToolkit().getScreenSize();
                            int width=scr_dim.width;
                            int height=scr_dim.height * 92/100; 
                        	
	 	                    JDialog hes1=null; 
			                int x = 0 ;
                            
                             if(pub_var.kala_varedat_x_last.trim().length()==0)  JOptionPane.showMessageDialog(owner.inee,"\u0628\u062e\u0634 \u062a\u0639\u0627\u0631\u06cc\u0641 -  \u067e\u0627\u0631\u0627\u0645\u062a\u0631\u0647\u0627\u06cc \u0633\u06cc\u0633\u062a\u0645 \u067e\u0631 \u0646\u0634\u062f\u0647");
			                 else{
                                  int var_tkol = Integer.valueOf( pub_var.substr(pub_var.kala_varedat_x_last,1,4).trim().toString()).intValue();
                              
                             	   hes1 = new varedat(null,"",true,var_tkol);
                	               hes1.setSize(new Dimension(width,height));
            	                 hes1.setLocation(0,25);
  				                 hes1.setVisible( true );
                                 hes1.dispose();hes1=null;
                             }

                               owner.fill_form(1); 
                                   if((owner.vsaheb_cod.getText().trim().length()!=0) &&(owner.vgood_cod.getText().trim().length()!=0))
                	   		           {

                        		        owner.san_date_table = 4 ;
                        		        owner.jb_proform.setBackground(Color.white);
                         	            owner.jb_part.setBackground(Color.orange);
                    		            owner.jb_part.requestFocus(true);
                	                   }
                    	}
                    	
                	});
                    

					// Keyboard path for vaz2, doing the same steps as its mouse handler above.
					vaz2.addActionListener(new java.awt.event.ActionListener() {

                    	public void actionPerformed(ActionEvent e)
                    	{
                                Dimension scr_dim = Toolkit.getDefaultToolkit().getScreenSize();
                                int width=scr_dim.width;
                                int height=scr_dim.height * 92/100; 
                            	
	 	                        JDialog hes1=null; 
			                    int x = 0 ;
                                
                                 if(pub_var.kala_varedat_x_last.trim().length()==0)  JOptionPane.showMessageDialog(owner.inee,"\u0628\u062e\u0634 \u062a\u0639\u0627\u0631\u06cc\u0641 -  \u067e\u0627\u0631\u0627\u0645\u062a\u0631\u0647\u0627\u06cc \u0633\u06cc\u0633\u062a\u0645 \u067e\u0631 \u0646\u0634\u062f\u0647");
			                     else{
                                      int var_tkol = Integer.valueOf( pub_var.substr(pub_var.kala_varedat_x_last,1,4).trim().toString()).intValue();
                                            
                                 	 hes1 = new varedat(null,"",true,var_tkol);
                	                 hes1.setSize(new Dimension(width,height));
            	          
            	                     hes1.setLocation(0,25);
  				                     hes1.setVisible( true );
                                     hes1.dispose();hes1=null;		 
                                 }

                               owner.fill_form(1);		

                    	     if((owner.vsaheb_cod.getText().trim().length()!=0) &&(owner.vgood_cod.getText().trim().length()!=0))
                	   		 {
                            owner.san_date_table = 4 ;
                    		owner.jb_proform.setBackground(Color.white);
                            owner.jb_part.setBackground(Color.orange);
                    		owner.jb_part.requestFocus(true);
                	        }
                    	}
                    	   
                	});
                    
                    // vaz3 follows the same pattern with kala_varedat_2_last as its setting.
                    vaz3.addMouseListener(new java.awt.event.MouseAdapter() {

                    	public void mouseClicked(MouseEvent e)
                    	{
                            Dimension scr_dim = Toolkit.getDefaultToolkit().getScreenSize();
                            int width=scr_dim.width;
                            int height=scr_dim.height * 92/100; 
                            	
				             JDialog hes1=null; 
			                int x = 0 ;
                            
                             if(pub_var.kala_varedat_2_last.trim().length()==0)  JOptionPane.showMessageDialog(owner.inee,"\u0628\u062e\u0634 \u062a\u0639\u0627\u0631\u06cc\u0641 -  \u067e\u0627\u0631\u0627\u0645\u062a\u0631\u0647\u0627\u06cc \u0633\u06cc\u0633\u062a\u0645 \u067e\u0631 \u0646\u0634\u062f\u0647");
			                 else{
                                  int var_tkol = Integer.valueOf( pub_var.substr(pub_var.kala_varedat_2_last,1,4).trim().toString()).intValue();
                                         
                             	   hes1 = new varedat(null,"",true,var_tkol);
                	               hes1.setSize(new Dimension(width,height));
            	          
            	                  hes1.setLocation(0,25);
  				                  hes1.setVisible( true );
                                  hes1.dispose();hes1=null;		 
                             }

                               owner.fill_form(1); 
                                   if((owner.vsaheb_cod.getText().trim().length()!=0) &&(owner.vgood_cod.getText().trim().length()!=0))
                	   		           {

                        		        owner.san_date_table = 4 ;
                        		        owner.jb_proform.setBackground(Color.white);
                         	            owner.jb_part.setBackground(Color.orange);
                    		            owner.jb_part.requestFocus(true);
                	                   }
                    	}
                    	
                	});

                    // Keyboard path for vaz3, matching its mouse handler step for step.
                    vaz3.addActionListener(new java.awt.event.ActionListener() {

                    	public void actionPerformed(ActionEvent e)
                    	{
		                    Dimension scr_dim = Toolkit.getDefaultToolkit().getScreenSize();
                            int width=scr_dim.width;
                            int height=scr_dim.height * 92/100; 
                            	
			 	            JDialog hes1=null; 
			                int x = 0 ;
                             if(pub_var.kala_varedat_2_last.trim().length()==0)  JOptionPane.showMessageDialog(owner.inee,"\u0628\u062e\u0634 \u062a\u0639\u0627\u0631\u06cc\u0641 -  \u067e\u0627\u0631\u0627\u0645\u062a\u0631\u0647\u0627\u06cc \u0633\u06cc\u0633\u062a\u0645 \u067e\u0631 \u0646\u0634\u062f\u0647");
			                 else{ 
                                      int var_tkol = Integer.valueOf( pub_var.substr(pub_var.kala_varedat_2_last,1,4).trim().toString()).intValue();
                                    
                             	      hes1 = new varedat(null,"",true,var_tkol);
                	                  hes1.setSize(new Dimension(width,height));
            	          
            	                      hes1.setLocation(0,25);
  				                      hes1.setVisible( true );
                                      hes1.dispose();hes1=null;		 
                                 }

                		      owner.fill_form(1);		

                    	     if((owner.vsaheb_cod.getText().trim().length()!=0) &&(owner.vgood_cod.getText().trim().length()!=0))
                	   		 {

                    		  owner.san_date_table = 4 ;
                    		  owner.jb_proform.setBackground(Color.white);
                             owner.jb_part.setBackground(Color.orange);
                		     owner.jb_part.requestFocus(true);
                	         }
                    	}
                    	
                	});

                	 // vaz4 reads takhfif_kh, a different static setting from the other items, but
                	 // otherwise does the same steps.
                	 vaz4.addMouseListener(new java.awt.event.MouseAdapter() {

                    	public void mouseClicked(MouseEvent e)
                    	{
		                    Dimension scr_dim = Toolkit.getDefaultToolkit().getScreenSize();
                            int width=scr_dim.width;
                            int height=scr_dim.height * 92/100; 
                            	
			 	            JDialog hes1=null; 
			                int x = 0 ;
                             if(pub_var.takhfif_kh.trim().length()==0)  JOptionPane.showMessageDialog(owner.inee,"\u0628\u062e\u0634 \u062a\u0639\u0627\u0631\u06cc\u0641 -  \u067e\u0627\u0631\u0627\u0645\u062a\u0631\u0647\u0627\u06cc \u0633\u06cc\u0633\u062a\u0645 \u067e\u0631 \u0646\u0634\u062f\u0647");
			                 else{ 
                                      int var_tkol = Integer.valueOf( pub_var.substr(pub_var.takhfif_kh,1,4).trim().toString()).intValue();
                                    
                             	   hes1 = new varedat(null,"",true,var_tkol);
                	               hes1.setSize(new Dimension(width,height));
            	          
            	                  hes1.setLocation(0,25);
  				                  hes1.setVisible( true );
                                  hes1.dispose();hes1=null;
                             }

                      owner.fill_form(1);		

                    	     if((owner.vsaheb_cod.getText().trim().length()!=0) &&(owner.vgood_cod.getText().trim().length()!=0))
                	   		 {
                              owner.san_date_table = 4 ;
                    		  owner.jb_proform.setBackground(Color.white);
                              owner.jb_part.setBackground(Color.orange);
                		      owner.jb_part.requestFocus(true);
                	           }
                    	}
                    	
                	});

                    // Keyboard path for vaz4, again reading takhfif_kh.
                    vaz4.addActionListener(new java.awt.event.ActionListener() {

                    	public void actionPerformed(ActionEvent e)
                    	{
                                Dimension scr_dim = Toolkit.getDefaultToolkit().getScreenSize();
                                int width=scr_dim.width;
                                int height=scr_dim.height * 92/100; 
                            	
			 	                JDialog hes1=null; 
			                    int x = 0 ;
                             if(pub_var.takhfif_kh.trim().length()==0)  JOptionPane.showMessageDialog(owner.inee,"\u0628\u062e\u0634 \u062a\u0639\u0627\u0631\u06cc\u0641 -  \u067e\u0627\u0631\u0627\u0645\u062a\u0631\u0647\u0627\u06cc \u0633\u06cc\u0633\u062a\u0645 \u067e\u0631 \u0646\u0634\u062f\u0647");
			                 else {
                                        int var_tkol = Integer.valueOf( pub_var.substr(pub_var.takhfif_kh,1,4).trim().toString()).intValue();
                                        
                             	       hes1 = new varedat(null,"",true,var_tkol);
                	                   hes1.setSize(new Dimension(width,height));
            	          
            	                       hes1.setLocation(0,25);
  				                       hes1.setVisible( true );
                                       hes1.dispose();hes1=null;		 
                                 }

                		      owner.fill_form(1);		

                    	     if((owner.vsaheb_cod.getText().trim().length()!=0) &&(owner.vgood_cod.getText().trim().length()!=0))
                	   		 {

                    		  owner.san_date_table = 4 ;
                    		  owner.jb_proform.setBackground(Color.white);
                             owner.jb_part.setBackground(Color.orange);
                		     owner.jb_part.requestFocus(true);
                	         }
                    	}
                    	
                	});

                    // vaz5 uses kala_varedat, the setting already checked for blankness before the
                    // menu was built, so its message branch is reached only if that static value
                    // changes while the menu is open.
                    vaz5.addActionListener(new java.awt.event.ActionListener() {

                    	public void actionPerformed(ActionEvent e)
                    	{
		                Dimension scr_dim = Toolkit.getDefaultToolkit().getScreenSize();
                        int width=scr_dim.width;
                        int height=scr_dim.height * 92/100; 
                            	
			 	           JDialog hes1=null; 
			               int x = 0 ;
                           if(pub_var.kala_varedat.trim().length()==0)  JOptionPane.showMessageDialog(owner.inee,"\u0628\u062e\u0634 \u062a\u0639\u0627\u0631\u06cc\u0641 -  \u067e\u0627\u0631\u0627\u0645\u062a\u0631\u0647\u0627\u06cc \u0633\u06cc\u0633\u062a\u0645 \u067e\u0631 \u0646\u0634\u062f\u0647");
			               else {
                                     int var_tkol = Integer.valueOf( pub_var.substr(pub_var.kala_varedat,1,4).trim().toString()).intValue();
                                                                   
                             	    hes1 = new varedat(null,"",true,var_tkol);
                	              hes1.setSize(new Dimension(width,height));
            	          
            	                 hes1.setLocation(0,25);
  				                 hes1.setVisible( true );
                                 hes1.dispose();hes1=null;		 
                                 }

                		      owner.fill_form(1);		

                    	     if((owner.vsaheb_cod.getText().trim().length()!=0) &&(owner.vgood_cod.getText().trim().length()!=0))
                	   		 {

                    		  owner.san_date_table = 4 ;
                    		  owner.jb_proform.setBackground(Color.white);
                             owner.jb_part.setBackground(Color.orange);
                		     owner.jb_part.requestFocus(true);
                	         }
                    	}
                    	
                	});

                    // The mouse handler for vaz5 differs from its action handler: it sizes the
                    // dialog to 90 percent of both screen width and height instead of full width
                    // and 92 percent height, and it wraps its steps in a try.
                    vaz5.addMouseListener(new java.awt.event.MouseAdapter() {

                    	public void mouseClicked(MouseEvent e)
                    	{

                        try{
                          
                            
                     Dimension scr_dim = Toolkit.getDefaultToolkit().getScreenSize();
                     // For a 1280 by 1024 screen this gives 1280 * 90 / 100 = 1152 by 1024 * 90 /
                     // 100 = 921.
                     int width=scr_dim.width * 90 /100 ;
                     int height=scr_dim.height * 90/100; 
                            	
		 	        JDialog hes1=null; 
			      	int x = 0 ;
                     if( pub_var.kala_varedat.trim().length()==0)  JOptionPane.showMessageDialog(owner.inee,"\u0628\u062e\u0634 \u062a\u0639\u0627\u0631\u06cc\u0641 -  \u067e\u0627\u0631\u0627\u0645\u062a\u0631\u0647\u0627\u06cc \u0633\u06cc\u0633\u062a\u0645 \u067e\u0631 \u0646\u0634\u062f\u0647");
			        else {
                           int var_tkol = Integer.valueOf( pub_var.substr(pub_var.kala_varedat,1,4).trim().toString()).intValue();
                           hes1 = new varedat(null,"",true,var_tkol);
                	      
                		  hes1.setSize(new Dimension(width,height));
            	          hes1.setLocation(0,25);
  				          hes1.setVisible( true );
                          hes1.dispose();hes1=null;
                        }

                          // Same refresh and step change as the other items; skipped if the try
                          // caught an exception earlier.
                          owner.fill_form(1); 
                             	     if((owner.vsaheb_cod.getText().trim().length()!=0) &&(owner.vgood_cod.getText().trim().length()!=0))
                		   		   {

                    			    owner.san_date_table = 4 ;
                    			    owner.jb_proform.setBackground(Color.white);
                                 owner.jb_part.setBackground(Color.orange);
                			     owner.jb_part.requestFocus(true);
                		           }

                    	     }
                    	    catch(Exception ex){}
                    	}

                    	// Empty body, matching the vaz1 handler, so releasing the button does
                    	// nothing.
                    	public void mouseReleased(MouseEvent e)
                    	{
                    		
                    	}
                    	
                	});

		     }

	         }
 	      }
	     }	
	
}
