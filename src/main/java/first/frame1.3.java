package first;

import com.borland.dx.dataset.ParameterRow;
import com.borland.dx.dataset.Variant;
import com.borland.dx.sql.dataset.QueryDataSet;
import com.borland.dx.sql.dataset.QueryDescriptor;
import date_tools.get_2_date;
import date_tools.get_code;
import date_tools.please_wait;

import java.awt.BorderLayout;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.awt.event.WindowEvent;
import java.io.FileInputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.sql.DriverManager;
import java.sql.ResultSet;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuBar;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import variables.pub_var;

public class frame1 extends JFrame {
    JFrame inee = this;

    String imgx = "";

    JMenuBar jmb = new JMenuBar();

    JPanel main_pan = new JPanel(new BorderLayout());

    final JLabel matn = new JLabel();

    protected void processWindowEvent(WindowEvent e) {
        super.processWindowEvent(e);

        switch (e.getID()) {
        // super runs first and then exit_proc ends the JVM, so nothing after this case runs on
        // closing.
        case WindowEvent.WINDOW_CLOSING:
            exit_proc();
            break;

        case WindowEvent.WINDOW_ACTIVATED:
            // Focus moves to the menu bar whenever the frame is activated.
            jmb.requestFocus(true);
        }
    }

    /**
     * The start index is 1-based and tol is a length. For example substr("ABCDEFG", 2, 3) gives
     * "BCD". It throws when beg < 1 or beg + tol - 1 exceeds the length.
     */
    static String substr(String in, int beg, int tol) {
        return (in.substring(beg - 1, beg + tol - 1));
    }

    public void paint(Graphics g) {
        super.paint(g);
        Graphics2D grr = (Graphics2D) g;
        grr.setFont(new Font("Curier", Font.PLAIN, 17));
        grr.setColor(Color.white);

        // The logo and the labels are drawn only when no background image name is set.
        if (imgx.trim().length() == 0) {
            Image im2 = Toolkit.getDefaultToolkit().getImage(pub_var.source_path + "/images/javalogo.gif");
            Canvas canvas = new Canvas();

            MediaTracker mt = new MediaTracker(canvas);

            // The frame waits until the image has loaded, so drawImage does not paint a partial or
            // empty image.
            mt.addImage(im2, 0);
            try {
                mt.waitForID(0);
            } catch (InterruptedException e) {
                JOptionPane.showMessageDialog(null, e.getMessage());
            }

            // With a screen height of 768 the image top is 768 - 200 - 3 + 55 - 40 = 580, and the
            // labels sit at 660.
            grr.drawImage(im2, 20, pub_var.Scr_Size.height - 200 - 3 + 55 - 40, pub_var.piaz, canvas);
            grr.setColor(Color.yellow);
            grr.setFont(pub_var.curier.deriveFont(10));
            grr.drawString("Rev 1403  ", 80, pub_var.Scr_Size.height - 200 - 3 + 120 - 25);

            grr.setColor(Color.green);
            grr.setFont(pub_var.curier.deriveFont(15));
            grr.drawString("Original ", 10, pub_var.Scr_Size.height - 200 - 3 + 120 - 25);

        }

    }

    /**
     *
     * @param qds_forosh QueryDataSet  in khorouji
     * @return boolean
     */
    private boolean read_from_forosh(QueryDataSet qds_forosh) {
        boolean yaft = false;
        boolean javab = true;
        int all = 0;
        int cur = 0;

        int x = (((Toolkit.getDefaultToolkit().getScreenSize().width) - 400) / 2);

        JDialog jd = new get_code(inee, "کد معین کالا", true);

        jd.setSize(400, 100);
        jd.setLocation(x, 300);
        jd.setVisible(true);
        // The code is read from pub_var.temp_str after the modal dialog returns.
        String j = pub_var.temp_str;

        // The suggested date is characters 3-8 of date_roz followed by "01". The chosen range is
        // read back from pub_var.rcvd and pub_var.wrtd.
        JDialog jdx = new get_2_date(inee, "", true, pub_var.substr(pub_var.date_roz, 3, 6) + "01");
        jdx.setSize(400, 100);
        jdx.setLocation((pub_var.Scr_Size.width - 400) / 2, (pub_var.Scr_Size.height - 100) / 2);
        jdx.setVisible(true);
        inee.update(inee.getGraphics());

        JDialog jde = new please_wait(inee, "لطفا صبر کنید", false);
        jde.setVisible(true);
        jde.update(jde.getGraphics());

        // The code must be longer than 10 characters after trim, and only its first 10 are
        // compared with the first 10 of kala_hes. Shorter input returns false without any query.
        if (j.trim().length() > 10) {
            j = pub_var.substr(j, 1, 10);
            QueryDataSet qds_hes = new QueryDataSet();
            QueryDataSet qds_ostanha = new QueryDataSet();
            pub_var.query(qds_ostanha, "select *  from ostan");
            qds_ostanha.open();
            // Every province row is reset to zero before the sales are added, so totals from an
            // earlier run never carry over.
            qds_ostanha.setRowId(qds_ostanha.getColumn(0).getColumnName(), true);
            while (qds_ostanha.inBounds()) {
                qds_ostanha.setBigDecimal("tedad", BigDecimal.ZERO);
                qds_ostanha.setBigDecimal("mablagh", BigDecimal.ZERO);
                qds_ostanha.next();
            }
            ParameterRow prm_forosh = new ParameterRow();
            prm_forosh.addColumn("kala", Variant.STRING);
            prm_forosh.addColumn("az", Variant.STRING);
            prm_forosh.addColumn("ta", Variant.STRING);
            prm_forosh.setString("kala", j);
            prm_forosh.setString("az", pub_var.rcvd);
            prm_forosh.setString("ta", pub_var.wrtd);
            qds_forosh.setQuery(new QueryDescriptor(pub_var.database_data, "select  saheb_hes ,tedad ,mablagh ," +
                          "maghsad ,visit_hes ,visit_nam ,saheb_hes ,saheb_nam ,factno " +
                          "from forosh  where  substring(kala_hes from 1 for 10)=?" +
                          " AND (factdate>=? AND factdate<=?)", prm_forosh, true));
            qds_forosh.open();

            qds_forosh.setRowId("factno", true);

            all = qds_forosh.rowCount();
            int kol = 0;
            int moi = 0;
            BigDecimal ted = BigDecimal.ZERO;
            BigDecimal mab = BigDecimal.ZERO;
            String ostan = "";
            while (qds_forosh.inBounds()) {
                jde.setTitle(++cur + " From " + all);
                jde.update(jde.getGraphics());
                // saheb_hes holds kol in characters 1-4 and moin in 6-9, with character 5 skipped.
                // For example "1000 6201" gives kol 1000 and moin 6201. A non-numeric part throws
                // NumberFormatException, which is not caught here.
                kol = Integer.valueOf(pub_var.substr(qds_forosh.getString("saheb_hes"), 1, 4).trim()).intValue();
                moi = Integer.valueOf(pub_var.substr(qds_forosh.getString("saheb_hes"), 6, 4).trim()).intValue();
                ted = qds_forosh.getBigDecimal("tedad");
                mab = qds_forosh.getBigDecimal("mablagh");

                pub_var.query(qds_hes, "select ostan from hesab where kol=" + kol + " AND moin=" + moi +
                              " AND taf=0");
                qds_hes.open();

                qds_hes.setRowId(qds_hes.getColumn(0).getColumnName(), true);
                // A sale whose account has no taf=0 row in hesab is neither counted nor given a
                // maghsad.
                if (qds_hes.rowCount() != 0) {
                    ostan = qds_hes.getString("ostan").trim();
                    qds_forosh.setString("maghsad", ostan);

                    yaft = false;
                    qds_ostanha.first();

                    while (qds_ostanha.inBounds()) {
                        if (qds_ostanha.getString("name").trim().compareToIgnoreCase(ostan) == 0) {
                            qds_ostanha.setBigDecimal("tedad", qds_ostanha.getBigDecimal("tedad").add(ted));
                            qds_ostanha.setBigDecimal("mablagh", qds_ostanha.getBigDecimal("mablagh").add(mab));
                            yaft = true;
                            break;
                        }
                        else {
                            qds_ostanha.next();
                        }

                    }

                    // A province name with no match in ostan is added to the first row of ostan,
                    // so no counted sale is dropped.
                    if (! yaft) {
                        qds_ostanha.first();
                        qds_ostanha.setBigDecimal("tedad", qds_ostanha.getBigDecimal("tedad").add(ted));
                        qds_ostanha.setBigDecimal("mablagh", qds_ostanha.getBigDecimal("mablagh").add(mab));

                    }
                }
                // cancel then close lets the next pass set new query text on the same data set.
                qds_hes.cancel();
                qds_hes.close();
                qds_forosh.next();
            } //while (qds_forosh.inBounds())
            qds_ostanha.first();
            while (qds_ostanha.inBounds()) {
                // kasri = barname - tedad. For example barname 100 and tedad 30 give 70.
                qds_ostanha.setBigDecimal("kasri", qds_ostanha.getBigDecimal("barname").add(qds_ostanha.getBigDecimal(
                        "tedad").negate()));
                qds_ostanha.next();
            }

            // Only ostan is saved here. qds_forosh stays open with its maghsad values for the
            // caller.
            qds_ostanha.saveChanges();
            qds_ostanha.close();
        }
        else {
            javab = false;
        }
        jde.dispose();
        return javab;
    }

    /**
     * synchronized makes a second close request wait until the first one is done, and the first
     * one exits.
     */
    synchronized void exit_proc() {
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        int i = screenSize.width;
        int j = screenSize.height;
        // The window shrinks by 30 pixels per step, pausing 1 ms each time, until either side
        // drops below zero.
        while ((i >= 0) && (j >= 0)) {
            try {
                java.lang.Thread.sleep(1); //This method will suspend the application for the given milliseconds.
            } catch (InterruptedException ex) {}
            this.setSize(i, j);
            i -= 30;
            j -= 30;
        }
        // This runs only when the height went negative first. It keeps shrinking the width by 30
        // until it also drops below zero.
        for (; i >= 0; i -= 30)this.setSize(i, j);
        pub_var.close_all();
        System.gc();
        System.exit(0);
    }

    void write_last_imgx() {
        QueryDataSet queryDataSet1 = new QueryDataSet();
        query(queryDataSet1, "select * from shomareh");
        queryDataSet1.open();
        // Every edit goes to the first row of shomareh.
        queryDataSet1.setRowId(queryDataSet1.getColumn(0).getColumnName(), true);
        queryDataSet1.first();

        queryDataSet1.setString("IMAGE_NAME", imgx.trim());

        queryDataSet1.saveChanges();
        queryDataSet1.close();
        queryDataSet1 = null;
    }

    void query(QueryDataSet queryDataSet1, String qu) {
        // The true flag runs the query when the data set is opened.
        queryDataSet1.setQuery(new QueryDescriptor(pub_var.database_data, qu, true));
    }

    private void server_connection() {
        JDialog pw=null;
        pw = new please_wait(null, " Read Connection Data ", false);
        pw.setVisible(true);
        pw.update(pw.getGraphics());

        try {
            // Any missing file lands in the catch below, which shows a message and exits.
            FileInputStream servernam = new FileInputStream(pub_var.source_path+"/install/server_name.txt");
            FileInputStream dbpath = new FileInputStream(pub_var.source_path+"/install/server_db_path.txt");
            FileInputStream dbuser = new FileInputStream(pub_var.source_path+"/install/server_user_name.txt");
            FileInputStream dbpass = new FileInputStream(pub_var.source_path+"/install/server_password.txt");
            FileInputStream dbport = new FileInputStream(pub_var.source_path+"/install/server_port.txt");

            int temp = 0;
            String res = "";
            while (true) {
                temp = servernam.read();
                if (temp == -1) {
                    servernam.close();
                    pub_var.Db_Server_name = res;
                    break;
                }

                else {
                    // Each byte becomes one char, so only single-byte text reads correctly. A
                    // trailing newline in a file stays in the value.
                    res += (char) temp;
                }
            }

            temp = 0;
            res = "";
            while (true) {
                temp = dbpath.read();
                if (temp == -1) {
                    dbpath.close();
                    pub_var.Db_path = res;
                    break;
                }

                else {
                    res += (char) temp;
                }
            }

            temp = 0;
            res = "";
            while (true) {
                temp = dbuser.read();
                if (temp == -1) {
                    dbuser.close();
                    pub_var.Db_username = res;
                    break;
                }

                else {
                    res += (char) temp;
                }
            }

            temp = 0;
            res = "";
            while (true) {
                temp = dbpass.read();
                if (temp == -1) {
                    dbpass.close();
                    pub_var.Db_password = res;
                    break;
                }

                else {
                    res += (char) temp;
                }
            }

            temp = 0;
            res = "";
            while (true) {
                temp = dbport.read();
                if (temp == -1) {
                    dbport.close();
                    pub_var.Db_port_no = res;
                    break;
                }

                else {
                    res += (char) temp;
                }
            }

        }
        catch (Exception ex) {
            JOptionPane.showMessageDialog(null, "فولدر Install   را از سی دی نصب مجددا کپی نمائید");
            pub_var.close_all();
            System.exit(0);
        }

        // A server name containing a dot is treated as a remote server; any other name is treated
        // as local.
        if (pub_var.Db_Server_name.contains(".")) {
            pub_var.localhost = false; //Server
        }

        else {
            pub_var.localhost = true; //Local
        }
        pw.setTitle("  Conn_root with Server  ");

        try {
            Class.forName(pub_var.DRIVER);
            pub_var.parvande_url = "jdbc:mysql://" + pub_var.Db_Server_name + ":" + pub_var.Db_port_no +
                "/parvandeh";
            pub_var.conn_root = DriverManager.getConnection(pub_var.parvande_url,
                    pub_var.Db_username, pub_var.Db_password);

            pub_var.stmt_root = pub_var.conn_root.createStatement(ResultSet.TYPE_FORWARD_ONLY,
                    ResultSet.CONCUR_UPDATABLE);

            // Auto-commit is on, so each statement on conn_root takes effect at once.
            pub_var.conn_root.setAutoCommit(true);
        }
        catch (Exception ex) {
            JOptionPane.showMessageDialog(null, "server_conn  " + ex.getMessage());
            pub_var.close_all();
            System.exit(0);
        }

        pw.dispose();
    } //server_connection()

    void select_parvandeh() {
        // The dialog is centred. For example a screen width of 1024 gives x = (1024 - 400) / 2 =
        // 312.
        int x = ((pub_var.Scr_Size.width) - 400) / 2;
        int y = ((pub_var.Scr_Size.height) - 550) / 2;

        JDialog jd = new sherk_nam(inee, " ", true, false);
        jd.setTitle("تعریف و انتخاب پرونده");
        jd.setSize(new Dimension(400, 550));
        jd.setLocation(x, y);
        jd.setVisible(true);
        jmb.doLayout();
    }

    public void read_parameter() {

        QueryDataSet qds_para = new QueryDataSet();
        query(qds_para, "select * from parameters");
        qds_para.open();
        qds_para.setRowId(qds_para.getColumn(0).getColumnName(), true);
        qds_para.first();
        // If a column is missing, the error is shown and every field after it keeps its earlier
        // value.
        try {
            pub_var.daramad_arzesh = qds_para.getString("ashkhas");
            // Each four-character code takes the first four characters when the trimmed value has
            // at least four. Otherwise it becomes four spaces.
            pub_var.kala_goshaye = qds_para.getString("kala_goshayesh").trim().length() >= 4 ?
                substr(qds_para.getString("kala_goshayesh"), 1, 4) : "    ";
            pub_var.avarez = qds_para.getString("avarez");
            pub_var.kala_varedat = qds_para.getString("kala_varedat").trim().length() >= 4 ?
                substr(qds_para.getString("kala_varedat"), 1, 4) : "    ";
            pub_var.takhfif_kh = qds_para.getString("takhfif_kh").trim().length() >= 4 ? substr(qds_para.getString(
                    "takhfif_kh"), 1, 4) : "    ";
            pub_var.kala_varedat_2_last = qds_para.getString("kala_varedat_2_last").trim().length() >= 4 ?
                substr(qds_para.getString("kala_varedat_2_last"), 1, 4) : "    ";
            pub_var.kala_varedat_x_last = qds_para.getString("kala_varedat_x_last").trim().length() >= 4 ?
                substr(qds_para.getString("kala_varedat_x_last"), 1, 4) : "    ";
            pub_var.kala_varedat_y_last = qds_para.getString("kala_varedat_y_last").trim().length() >= 4 ?
                substr(qds_para.getString("kala_varedat_y_last"), 1, 4) : "    ";
            pub_var.kala = qds_para.getString("kalaha").trim().length() >= 4 ? substr(
                    qds_para.getString("kalaha"), 1, 4) : "    ";
            pub_var.vaseteh = qds_para.getString("vasete").trim().length() >= 4 ? substr(qds_para.getString(
                    "vasete"), 1, 4) : "    ";
            pub_var.asnad_dar = qds_para.getString("asnad_dar");
            pub_var.asnad_par = qds_para.getString("asnad_par");
            pub_var.nazd_bank = qds_para.getString("nazd_bank");
            pub_var.bank = qds_para.getString("bank");
            pub_var.chk_bar = qds_para.getString("chk_bar");
            pub_var.sandogh = qds_para.getString("sandogh");
            pub_var.takhfif_fo = qds_para.getString("takhfif_fo");
            pub_var.dar_sod = qds_para.getString("dar_sod");
            pub_var.sodor_sanad = qds_para.getBoolean("sodor_sanad");
            pub_var.multy_anbar = qds_para.getBoolean("multy_anbar");
            pub_var.tolid_sanaty = qds_para.getBoolean("tolid_sanaty");
            pub_var.multy_sanad = qds_para.getBoolean("form_sanad");
            pub_var.noe_fi_kharid = qds_para.getInt("noe_fi");
            pub_var.format_forosh = qds_para.getInt("format_forosh");

            pub_var.dar_avarez = qds_para.getString("dar_avarez");
            pub_var.hazine_hogog = qds_para.getString("hazine_hogog");
            pub_var.mojodi_aval = qds_para.getString("aval_dore");
            pub_var.kol_ha_bed = qds_para.getString("kol_ha");
            pub_var.prevent_kol = qds_para.getString("prevent_kol");
            pub_var.show_ine_kolha = qds_para.getString("show_ine_kolha");

            // persian is true only when noe_tarykh is 0.
            pub_var.persian = qds_para.getInt("noe_tarykh") == 0;
            pub_var.noe_printer = qds_para.getInt("noe_printer");
            pub_var.mazrae = qds_para.getInt("mazrae"); //گزینه های بزراعت،اموال،غیره

            pub_var.test_of_pardakht_cheq_no = qds_para.getInt("baravat_par_chk_no"); // 0 Mean No Test
            pub_var.cond_daftar = qds_para.getString("cond_daftar");
            pub_var.file_explorer_path = qds_para.getString("file_explorer_path");

            pub_var.noe_tarkhis = qds_para.getInt("noe_tarkhis");

        }
        catch (Exception ex) {
            JOptionPane.showMessageDialog(null, ex.getMessage());
        }

        qds_para.close();

    }

    void read_last_imgx() {
        QueryDataSet queryDataSet1 = new QueryDataSet();
        query(queryDataSet1, "select * from shomareh");
        queryDataSet1.open();
        queryDataSet1.setRowId(queryDataSet1.getColumn(0).getColumnName(), true);
        queryDataSet1.first();

        imgx = queryDataSet1.getString("IMAGE_NAME");
        queryDataSet1.close();
        queryDataSet1 = null;
    }

    void sel_aks() {
        JFileChooser chooser = new JFileChooser(pub_var.source_path + "/Background");
        main_pan.add(chooser, "Center");
        chooser.setFileHidingEnabled(true);

        int returnVal = chooser.showOpenDialog(matn);

        if (returnVal == JFileChooser.APPROVE_OPTION) {

            try {
                // If the path cannot be resolved, imgx keeps its earlier value and that value is
                // written.
                imgx = chooser.getSelectedFile().getCanonicalPath();
            } catch (IOException ex) {}
            write_last_imgx();

        }

        else {
            // A cancelled choice clears imgx only in memory, so paint shows the logo again. The
            // stored name is left unchanged.
            imgx = "";
        }

    }

    private void alter_table() {
    }

    /**
     *
     * @return first date_time in asnad tables
     */
    private String get_fiest_date_in_asnad() {
        // This default is returned when asnad has no rows. The order relies on tarykh sorting as
        // text, which needs zero-padded dates.
        String javab = "1000/01/01";

        QueryDataSet qds_date = new QueryDataSet();
        pub_var.query(qds_date, "select distinct tarykh from asnad order by tarykh");
        qds_date.open();

        qds_date.setRowId(qds_date.getColumn(0).getColumnName(), true);
        qds_date.first();
        if (qds_date.rowCount() >= 1) {
            javab = qds_date.getString("tarykh");
        }
        qds_date.close();
        return javab;
    }

    /**
     *
     * @return last date_time in asnad tables
     */
    private String get_last_date_in_asnad() {
        // This default is returned when asnad has no rows. The last row of the ascending order is
        // the latest date.
        String javab = "1399/12/30";

        QueryDataSet qds_date = new QueryDataSet();
        pub_var.query(qds_date, "select distinct tarykh from asnad order by tarykh");
        qds_date.open();

        qds_date.setRowId(qds_date.getColumn(0).getColumnName(), true);
        if (qds_date.rowCount() >= 1) {
            qds_date.last();
            javab = qds_date.getString("tarykh");
        }

        qds_date.close();
        return javab;
    }

    private void Test_USB_Lock() {
        boolean javab = true;
    } //Test_USB_Lock

    void fill_o_mojodi() {
        JDialog jde = new please_wait(inee, "لطفا صبر کنید", false);
        jde.setVisible(true);
        jde.update(jde.getGraphics());

        QueryDataSet qds_moj = new QueryDataSet();
        try {
            // Every account is cleared first, so only accounts with stock in moj_bon end up with
            // o_mojodi=1.
            pub_var.stmt_data.execute("update hesab set o_mojodi=0");
            pub_var.query(qds_moj, "select  kala_hes , tedad from moj_bon where tedad<>0 order by kala_hes");
            qds_moj.open();
            qds_moj.setRowId(qds_moj.getColumn(0).getColumnName(), true);
            float jam = 0f;
            String hes = "";
            int k = 0;
            int m = 0;
            int t = 0;
            boolean sw = false;
            if (qds_moj.rowCount() != 0) {

                while (qds_moj.inBounds()) {
                    hes = qds_moj.getString("kala_hes");

//0000 0000 0000 1111 11 11 11 11 111 111111
//0123 5678 0123 5678 90 12 45 78 901 890123

                    //1000 6201 0001 9008 ==> 1000 6201 0001 9008

                    k = Integer.valueOf(pub_var.substr(hes, 1, 4).trim()).intValue();
                    m = Integer.valueOf(pub_var.substr(hes, 6, 4).trim()).intValue();
                    t = Integer.valueOf(pub_var.substr(hes, 11, 4).trim()).intValue();

                    jam = 0.0f;
                    sw = false;
                    // The rows are sorted by kala_hes, so each equal code forms one run. This
                    // inner loop consumes the whole run, and the outer loop resumes at the next
                    // code.
                    while (qds_moj.inBounds() && hes.compareToIgnoreCase(qds_moj.getString("kala_hes")) == 0) {
                        if (qds_moj.getBigDecimal("tedad").intValue() != 0) {
                            sw = true;
                        }
                        jam += qds_moj.getBigDecimal("tedad").floatValue();
                        qds_moj.next();
                    }

                    jde.update(jde.getGraphics());

                    // sw keeps an account marked when its rows cancel out. For example tedad 5 and
                    // -5 give jam 0 with sw true, so o_mojodi is still set to 1. A row such as 0.5
                    // has intValue 0 and does not set sw.
                    if (jam != 0f || (jam == 0f && sw)) {
                        pub_var.stmt_data.execute("update hesab set o_mojodi=1  where kol=" + k + " AND moin=" + m +
                                                  " AND taf=" + t);
                    }
                } // while

            }
            qds_moj.close();
        }
        catch (Exception ee1) {
            // An error stops the remaining rows. Accounts already updated keep their new value.
            JOptionPane.showMessageDialog(inee, "in fill_o_mojodi --> " + ee1.getMessage());
        }
        jde.dispose();
    } //fill_o_mojodi

}
