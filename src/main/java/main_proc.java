/*
 * Starts the application: main picks a query clause from pub_var.koja, installs the Metal look and
 * feel with option-pane and tool-tip defaults, then loads the Persian fonts and the sound clips
 * from files under pub_var.source_path into fields of pub_var. It builds the main window, then
 * blocks on a modal password dialog whose outcome comes back through pub_var.limit. That value
 * decides whether the program exits or sets the proforma rights and shows the main window
 * maximized. main reads source_path and koja as they stand when it starts, and all its results go
 * into static fields of pub_var.
 */
import first.frame1;
import first.ramz_vorod;

import java.applet.Applet;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Toolkit;
import java.io.File;
import java.net.InetAddress;
import java.net.URL;
import java.util.Locale;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.UIManager;
import javax.swing.border.BevelBorder;
import javax.swing.plaf.BorderUIResource;
import javax.swing.plaf.ColorUIResource;
import javax.swing.plaf.FontUIResource;
import javax.swing.plaf.metal.MetalLookAndFeel;

import variables.pub_var;

public class main_proc {

	static String[] kol = new String[15];

	public static void main(String[] args) {
	
		// Each koja from -1 to 15 gets its own fixed clause, and every clause begins with a space
		// and the word where. The tests are separate ifs, but koja does not change between them,
		// so at most one applies, and any other value leaves sherk_n_qs as it was.
		if (pub_var.koja == -1) {
			pub_var.sherk_n_qs = " where  code>0 ";
		}

		if (pub_var.koja == 0) {
			pub_var.sherk_n_qs = " where  code=16 or code=410 or code=18 or code=118 or code=26 ";
		}

		if (pub_var.koja == 1) {
			pub_var.sherk_n_qs = " where code=1   or  code=3 or code=4 or code=5 or code=6 or code=7 or code=8 or code= 10 or code= 13 or code= 15 or code=16 or code=22 or code=23 or code= 24 or code= 26 or code= 28 or code= 29 or code= 30 or code= 32 or code= 132 or code=100 or code=101";
		}

		if (pub_var.koja == 2) {
			pub_var.sherk_n_qs = " where code=60 OR code=61 OR code=62 OR code=63";
		}

		if (pub_var.koja == 3) {
			pub_var.sherk_n_qs = " where code=300";
		}

		if (pub_var.koja == 4) {
			pub_var.sherk_n_qs = " where code=5";
		}

		if (pub_var.koja == 5) {
			pub_var.sherk_n_qs = " where code=17";
		}

		if (pub_var.koja == 6) {
			pub_var.sherk_n_qs = " where code=18 OR  code=118  or  code=410 ";
		}

		if (pub_var.koja == 7) {
		   pub_var.sherk_n_qs= " where code=18 OR code=118 ";			
		}
		
		if (pub_var.koja == 8) {
			pub_var.sherk_n_qs=" where code=18 or code=118  or code=19  or code=21";
		}

	
		if (pub_var.koja == 9) {
			pub_var.sherk_n_qs=" where  code=13 OR code=16 OR code=26 OR code=28";
		}
		if (pub_var.koja == 10) {
			pub_var.sherk_n_qs=" where  code=16 OR code=26 OR code=23";
		}  
		if (pub_var.koja == 11) {
			pub_var.sherk_n_qs=" where  code=27";
		} 
		if (pub_var.koja == 12) {
			pub_var.sherk_n_qs=" where  code=420";
		}  
		if (pub_var.koja == 13) {
			pub_var.sherk_n_qs=" where  code=19 OR code=21 ";
		}
        if (pub_var.koja == 14) {
	         pub_var.sherk_n_qs=" where code=28 OR  code=29 OR  code=30";
        }
        if (pub_var.koja == 15) {
	         pub_var.sherk_n_qs=" where  code=31 or code=33 or code=34";
        }
		
	
		// The look and feel and the fonts share one try, so the first failure skips every font
		// after it. Only the stack trace reports it.
		try {

			// The keys put below go into UIManager's defaults once Metal is installed, so option
			// panes, tool tips and internal frame titles created afterwards use these fonts,
			// borders and colour.
			UIManager.setLookAndFeel(new MetalLookAndFeel());

			UIManager.put("OptionPane.messageFont",
					new FontUIResource(pub_var.times_plain18));
			UIManager.put("OptionPane.font",
					new FontUIResource(pub_var.times_plain23));
			UIManager.put("OptionPane.border", new BorderUIResource(
					BorderFactory.createBevelBorder(BevelBorder.RAISED)));
			UIManager.put("OptionPane.messageAreaBorder",
					new BorderUIResource(BorderFactory
							.createBevelBorder(BevelBorder.LOWERED)));
			UIManager.put("OptionPane.foreground",
					new ColorUIResource(Color.black));
			UIManager.put("ToolTip.font",
					new FontUIResource(pub_var.times_plain23));
			UIManager.put("InternalFrame.titleFont", new FontUIResource(
					pub_var.times_plain18));

			try {
				// The local host name, trimmed, becomes user_name. Any failure is swallowed here,
				// so user_name keeps its earlier value and the fonts below still load.
				pub_var.user_name = (InetAddress.getLocalHost())
						.getHostName().trim();
			} catch (Exception ee) {
			}

			// Each font is read from a TrueType file under source_path. createFont yields a
			// 1-point font, so an entry with no deriveFont, like nas here, keeps that size until a
			// caller derives one.
			pub_var.nas = Font
					.createFont(
							Font.PLAIN,
							new File(pub_var.source_path
									+ "/Persian_Fonts/roya.ttf"));

			// The same royab file is read again for each size: 14 points here and 19 for roya_big.
			pub_var.roya = Font
					.createFont(
							Font.PLAIN,
							new File(pub_var.source_path
									+ "/Persian_Fonts/royab.TTF")).deriveFont(
							14f);

			pub_var.roya_big = Font
					.createFont(
							Font.PLAIN,
							new File(pub_var.source_path
									+ "/Persian_Fonts/royab.TTF")).deriveFont(
							19f);

			// The ARIALF sizes step by one, from 20.9 through 21.9 to 22.9. farsi24 instead
			// derives Font.BOLD at 30 points.
			pub_var.farsi20 = Font
					.createFont(
							Font.PLAIN,
							new File(pub_var.source_path
									+ "/Persian_Fonts/ARIALF.TTF"))
					.deriveFont(20.9f);

			pub_var.farsi21 = Font
					.createFont(
							Font.PLAIN,
							new File(pub_var.source_path
									+ "/Persian_Fonts/ARIALF.TTF"))
					.deriveFont(21.9f);

			pub_var.farsi22 = Font
					.createFont(
							Font.PLAIN,
							new File(pub_var.source_path
									+ "/Persian_Fonts/ARIALF.TTF"))
					.deriveFont(22.9f);

			pub_var.farsi24 = Font
					.createFont(
							Font.PLAIN,
							new File(pub_var.source_path
									+ "/Persian_Fonts/ARIALF.TTF"))
					.deriveFont(Font.BOLD, 30f);

			// titrb gives 15 and 18 points, and badrb below gives 18, 21, 23 and 25 points.
			pub_var.farsi15 = Font
					.createFont(
							Font.PLAIN,
							new File(pub_var.source_path
									+ "/persian_fonts/titrb.ttf"))
					.deriveFont(15f);

			pub_var.farsi18 = Font
					.createFont(
							Font.PLAIN,
							new File(pub_var.source_path
									+ "/persian_fonts/titrb.ttf"))
					.deriveFont(18f);

			pub_var.adad18 = Font
					.createFont(
							Font.PLAIN,
							new File(pub_var.source_path
									+ "/persian_fonts/badrb.ttf"))
					.deriveFont(18f);

			pub_var.adad21 = Font
					.createFont(
							Font.PLAIN,
							new File(pub_var.source_path
									+ "/persian_fonts/badrb.ttf"))
					.deriveFont(21f);

			pub_var.adad23 = Font
					.createFont(
							Font.PLAIN,
							new File(pub_var.source_path
									+ "/persian_fonts/badrb.ttf"))
					.deriveFont(23f);

			pub_var.adad25 = Font
					.createFont(
							Font.PLAIN,
							new File(pub_var.source_path
									+ "/persian_fonts/badrb.ttf"))
					.deriveFont(25f);

			// nazanin, btitr and nast are stored at the base 1-point size as well.
			pub_var.nazanin = Font.createFont(Font.PLAIN,
					new File(pub_var.source_path
							+ "/persian_fonts/BNazanin.ttf"));

			pub_var.btitr = Font.createFont(Font.PLAIN,
					new File(pub_var.source_path
							+ "/persian_fonts/BTitrBd.ttf"));

			pub_var.nast = Font.createFont(Font.PLAIN,
					new File(pub_var.source_path
							+ "/Persian_fonts/shekas.ttf"));
			
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The sounds have a try of their own, so a failed font does not leave them null: the
		// password step below plays sound_not_found.
		try {
			pub_var.sound_clic = Applet.newAudioClip(new URL("file:///"+pub_var.source_path+"/sound/clic.wav")); 
		    pub_var.sound_not_found= Applet.newAudioClip(new URL("file:///"+pub_var.source_path+"/sound/not_found.wav")); 
			pub_var.sound_done= Applet.newAudioClip(new URL("file:///"+pub_var.source_path+"/sound/done.wav")); 
			pub_var.sound_end= Applet.newAudioClip(new URL("file:///"+pub_var.source_path+"/sound/end.wav")); 
			pub_var.sound_start= Applet.newAudioClip(new URL("file:///"+pub_var.source_path+"/sound/start.wav")); 

		} catch (Exception e) {
			e.printStackTrace();
		}

		JFrame frm1;
		// The main window is built before the password is asked for, but it stays hidden until the
		// check below passes.
		frm1 = new frame1();

		JDialog dl1 = new ramz_vorod(new Frame(), "password", true);
		dl1.setModal(true);
		dl1.setSize(400, 200);

		// Centres the 400 by 200 dialog: on a 1920 by 1080 screen, x is (1920-400)/2 = 760 and y
		// is (1080-200)/2 = 440.
		int x = (Toolkit.getDefaultToolkit().getScreenSize().width - 400) / 2;
		int y = (Toolkit.getDefaultToolkit().getScreenSize().height - 200) / 2;
		dl1.setLocation(x, y);
		dl1.setResizable(false);
		
		
		pub_var.sound_not_found.play();
		// Because the dialog is modal, this call blocks until it closes, so limit is read only
		// after the password has been handled.
		dl1.setVisible(true);
		dl1=null;
		// A password that matches none leaves limit 0 and ends the program.
		if (pub_var.limit == 0) {
			// close_all runs before the exit, which ends the program with status 0.
			pub_var.close_all();
			System.exit(0);
		}
		// The rights over a proforma's header, lines, bill of lading and cost cells and its
		// documents, which nothing else grants: the main user has them all.
		pub_var.bala_jadval_item = pub_var.left_of_below_jadval = pub_var.right_of_below_jadval =
				pub_var.sabt_madarek_khareji = pub_var.sabt_madarek_dakheli = pub_var.limit == 1;

		Toolkit setup = Toolkit.getDefaultToolkit();
		Dimension screen = setup.getScreenSize();

		frm1.setLocation(0, 0);
		// Sets an Arabic locale for the UAE on the frame. MAXIMIZED_BOTH below then fills the
		// screen, so the 0,0 location only matters once the frame is restored.
		frm1.setLocale(new Locale("ar", "AE", ""));
		frm1.setResizable(true);
		frm1.setExtendedState(Frame.MAXIMIZED_BOTH);
		frm1.setBackground(pub_var.piaz);
		
		// Closing the main window disposes it rather than calling System.exit.
		frm1.setDefaultCloseOperation(frm1.DISPOSE_ON_CLOSE);
		pub_var.sound_start.play();
		// The frame is shown last, so it only appears once every resource and right above has been
		// set.
		frm1.setVisible(true);

	}

}
