/*
 * Drives the running desktop program through its main window's definition menu items, pressing
 * keys and filling fields in the windows they open, then checks the rows those windows wrote by
 * querying the database over a separate JDBC connection. A static setup starts the program once,
 * seeds the chart-of-accounts rows that the group lists read, and sets the two group settings in
 * pub_var; every test then reuses that one program and database. The tests run by their Order
 * values and build on earlier rows: later tests look up, count or edit the first person, bank
 * account, fal, goods group, well and farm part, so reordering or removing one changes what later
 * assertions see. Small helpers wrap the waits for windows and message boxes so each step goes on
 * only once the window it needs has opened or closed.
 */
package first;

import static first.Program.*;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Window;
import java.awt.event.KeyEvent;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.Timeout;

import variables.pub_var;

/**
 * Definitions, part 2, from the main window's menu: persons, bank accounts, the name lists, the
 * fal goods, goods groups, wells and farm parts.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
@Timeout(value = 90, threadMode = Timeout.ThreadMode.SEPARATE_THREAD)
class Definitions2Test {

    /**
     * The program's main window, as returned by Program.start; the tests click its menu items
     * def10 through def15_5 to open each definition window.
     */
    static frame1 main;
    /**
     * A connection apart from the windows, so rows can be seeded before a window opens and read
     * after it closes.
     */
    static Connection db;

    /**
     * Runs once before all tests: the program must be started before anything is clicked, and the
     * seed rows must exist before the first group list loads.
     */
    @BeforeAll
    static void start() throws Exception {
        main = Program.start();
        db = DriverManager.getConnection("jdbc:mysql://localhost:3306/" + PREFIX + "27", user, pass);
        // the account groups the persons and farm pickers list (set in the system parameters)
        sql("insert into hesab (kol,moin,taf,name) values (30,0,0,'اشخاص'),(40,0,0,'مزرعه'),(20,0,0,'کالا'),(20,1,0,'برنج')");
        // Points the persons list at kol 30 and the farm parts at kol 40, matching the seed rows;
        // the Order 15 test blanks both and the Order 16 test restores only kol_ha_bed.
        pub_var.kol_ha_bed = "30";
        pub_var.prevent_kol = "40";
    }

    /**
     * Runs a statement with no result on a new Statement, to seed or alter rows outside the
     * program's windows.
     */
    static void sql(String s) throws Exception {
        db.createStatement().execute(s);
    }

    /** The rows of a query, each as its columns joined by "|". */
    static List<String> rows(String s) throws Exception {
        List<String> out = new ArrayList<>();
        ResultSet r = db.createStatement().executeQuery(s);
        while (r.next()) {
            StringBuilder b = new StringBuilder();
            // Columns are numbered from 1. A SQL NULL is appended as the text null, and numbers
            // come back in the database's own text, so a decimal 700 with scale 3 reads as
            // 700.000.
            for (int i = 1; i <= r.getMetaData().getColumnCount(); i++) b.append(i > 1 ? "|" : "").append(r.getString(i));
            out.add(b.toString());
        }
        return out;
    }

    /** Waits for a message or question box, answers it with value (0: OK / Yes) and returns its text. */
    static String answer(int value) throws Exception {
        // The dialog is picked out because it holds a JOptionPane, so other dialogs open at the
        // same time are passed over.
        JDialog d = (JDialog) waitFor(w -> w instanceof JDialog && find((JDialog) w, JOptionPane.class) != null);
        JOptionPane p = find(d, JOptionPane.class);
        // Setting the value, as a button click would, makes a dialog built by JOptionPane hide
        // itself; waiting for it to go means the next key lands on the form underneath.
        edt(() -> p.setValue(value));
        waitGone(w -> w == d);
        // getMessage returns an Object; toString turns a plain string message back into its text
        // for comparison.
        return p.getMessage().toString();
    }

    /** Waits until w is the active window (its windowActivated has run). */
    static <W extends Window> W active(W w) throws Exception {
        // Polls at most 50 times at 100 ms, about five seconds, and returns even if the window
        // never became active, so any failure shows up in later steps.
        for (int i = 0; i < 50 && !w.isActive(); i++) Thread.sleep(100);
        // The empty edt call comes after activation so that handling queued while the window
        // activated is done before the caller goes on.
        edt(() -> {});
        return w;
    }

    static void type(JTextField f, String s) throws Exception {
        // setText replaces the whole text and sends no key events, so any handling tied to
        // keystrokes in the field is left to the key sent afterwards.
        edt(() -> f.setText(s));
    }

    /** Insert on a name list, the name typed in the cell editor that opens, Esc saves and closes. */
    static void addName(Window list, String name) throws Exception {
        active(list);
        JTable t = find(list, JTable.class);
        // Insert starts a new row and opens its cell editor; the loop waits up to about five
        // seconds for the editor.
        key(t, KeyEvent.VK_INSERT);
        for (int i = 0; i < 50 && !t.isEditing(); i++) Thread.sleep(100);
        // stopCellEditing commits the typed name to the table model before Esc, so Esc saves a
        // committed name rather than meeting an open edit.
        edt(() -> {
            ((JTextField) t.getEditorComponent()).setText(name);
            t.getCellEditor().stopCellEditing();
        });
        key(t, KeyEvent.VK_ESCAPE);
        waitGone(w -> w == list);
    }

    /** F2 on the farm parts, the filter item named item of the menu it opens, then the first row of its list. */
    static void filter(def_zamin farm, String item) throws Exception {
        // F2 opens a popup menu. The loop searches up to 50 times for a showing JMenuItem whose
        // text contains item, and a later match in the same pass replaces an earlier one.
        key(farm.jdbTable1, KeyEvent.VK_F2);
        // A one-element array, because the lambda below can change an effectively final local only
        // through its contents.
        JMenuItem[] m = new JMenuItem[1];
        for (int i = 0; i < 50 && m[0] == null; i++) {
            edt(() -> { for (JMenuItem x : all(farm, JMenuItem.class)) if (x.isShowing() && x.getText().contains(item)) m[0] = x; });
            Thread.sleep(100);
        }
        edt(() -> m[0].getParent().setVisible(false));
        click(m[0]);
        // The item opens a def_bongah_liste, and Enter on its table takes the first row, as the
        // method comment states.
        Window list = waitFor(w -> w instanceof date_tools.def_bongah_liste);
        key(find(list, JTable.class), KeyEvent.VK_ENTER);
        waitGone(w -> w == list);
    }

    /**
     * Needs the seed row for kol 30 as the first group. Adds person 1 (moin 1 under kol 30, since
     * none exists yet) and then finds it again by part of its name; later tests edit, count and
     * try to delete this person.
     */
    @Test
    @Order(1)
    void def10_adds_a_person_under_the_chosen_group_and_finds_it_again() throws Exception {
        click(main.def10);
        def_bed_liste groups = (def_bed_liste) waitFor(w -> w instanceof def_bed_liste);
        assertEquals("اشخاص", groups.jtable.getValueAt(0, 0));
        key(groups.jtable, KeyEvent.VK_ENTER);
        def_bedehkar persons = (def_bedehkar) waitFor(w -> w instanceof def_bedehkar);
        key(persons.jdbTable1, KeyEvent.VK_INSERT);
        def_bedehkar_new nw = (def_bedehkar_new) waitFor(w -> w instanceof def_bedehkar_new);
        // The new form proposes the next free moin under kol 30, which is 1 on an empty group.
        assertEquals("1", nw.txt_cod.getText().trim());
        type(nw.txt_nam, "علی رضایی");
        type(nw.txt_tel, "02155512345");
        type(nw.txt_fax, "0012345678");
        type(nw.txt_ostan, "6037991234567890");
        // The seller code is given as 0 here; the Order 11 test leaves it blank and checks that it
        // is stored as 0 too.
        type(nw.txt_for_code, "0");
        // F2 saves and closes the form, and the row is read from the database only after the form
        // is gone.
        key(nw.txt_nam, KeyEvent.VK_F2);
        waitGone(w -> w == nw);
        assertEquals(List.of("علی رضایی|02155512345|0012345678"),
                rows("select name,tel,fax from hesab where kol=30 and moin=1 and taf=0"));
        // a new moin gets its seven detail accounts
        assertEquals(7, rows("select taf from hesab where kol=30 and moin=1 and taf<>0").size());
        // Space opens the search box. The text typed is a prefix of the saved name, and Enter
        // moves the persons list's cursor onto the match, which is read back through
        // queryDataSet1.
        key(persons.jdbTable1, KeyEvent.VK_SPACE);
        date_tools.get_string ask = (date_tools.get_string) waitFor(w -> w instanceof date_tools.get_string);
        JTextField f = find(ask, JTextField.class);
        type(f, "علی");
        key(f, KeyEvent.VK_ENTER);
        waitGone(w -> w == ask);
        // The empty edt call gives the search time to move the cursor before the name is read.
        edt(() -> {});
        assertEquals("علی رضایی", persons.queryDataSet1.getString("name"));
        key(persons.jdbTable1, KeyEvent.VK_ESCAPE);
        waitGone(w -> w == persons);
    }

    /**
     * Adds the only jary row and edits it in place. A single row carrying the new branch name
     * shows that the edit updated the row rather than inserting one; the Order 10 pick-mode test
     * reads this account later.
     */
    @Test
    @Order(2)
    void def11_adds_a_bank_account_and_edits_it() throws Exception {
        click(main.def11);
        def_hes_jary list = (def_hes_jary) waitFor(w -> w instanceof def_hes_jary);
        key(list.jdbTable1, KeyEvent.VK_INSERT);
        def_hes_jary_new nw = (def_hes_jary_new) waitFor(w -> w instanceof def_hes_jary_new);
        type(nw.txt_bank, "ملی");
        type(nw.txt_noe, "جاری");
        type(nw.txt_nam_saheb, "شرکت نمونه");
        type(nw.txt_shobe_nam, "مرکزی");
        type(nw.txt_shobe_cod, "101");
        type(nw.txt_hesabno, "0101234567");
        type(nw.txt_cod_nazd, "11-1-0");
        type(nw.txt_cod_bank, "11-2-0");
        type(nw.txt_tel, "021777");
        key(nw.txt_tel, KeyEvent.VK_F2);
        waitGone(w -> w == nw);
        assertEquals(List.of("ملی|جاری|0101234567|021777"), rows("select bank,noe,sh_hesab,tel from jary"));
        // Row 0 is selected so that Enter opens the edit form on the account just added.
        edt(() -> list.jdbTable1.changeSelection(0, 0, false, false));
        key(list.jdbTable1, KeyEvent.VK_ENTER);
        def_hes_jary_upd upd = (def_hes_jary_upd) waitFor(w -> w instanceof def_hes_jary_upd);
        assertEquals("0101234567", upd.txt_hesabno.getText());
        type(upd.txt_shobe_nam, "ونک");
        key(upd.txt_shobe_nam, KeyEvent.VK_F2);
        waitGone(w -> w == upd);
        assertEquals(List.of("ونک|0101234567"), rows("select shobe_nam,sh_hesab from jary"));
        key(list.jdbTable1, KeyEvent.VK_ESCAPE);
        waitGone(w -> w == list);
    }

    /**
     * The bank table is seeded with code 4, so the name added there takes 5, one past the seed,
     * while the other three tables start empty and give code 1.
     */
    @Test
    @Order(3)
    void def12_def15_1_def15_2_def15_4_each_list_takes_a_name_under_the_next_code() throws Exception {
        sql("insert into bank (code,name) values (4,'صادرات')");
        Object[][] lists = {{main.def12, "bank", "ملت"}, {main.def15_1, "table_kala_kesht", "گندم"},
                {main.def15_2, "table_noe_kesht", "آبی"}, {main.def15_4, "mojry", "حسینی"}};
        for (Object[] l : lists) {
            // Each menu item opens a def_bongah_liste name list; addName inserts, commits and
            // closes it before the next item is clicked.
            click((javax.swing.JMenuItem) l[0]);
            Window list = waitFor(w -> w instanceof date_tools.def_bongah_liste);
            addName(list, (String) l[2]);
            // For example, bank expects ملت|5, and table_noe_kesht expects آبی|1.
            String next = l[1].equals("bank") ? "5" : "1";
            // The table name serves as the failure message, so a failing assertion names its list.
            assertTrue(rows("select name,code from " + l[1]).contains(l[2] + "|" + next), (String) l[1]);
        }
        // The bank table ends with exactly the seeded row and the new one, so the list added no
        // other rows.
        assertEquals(List.of("صادرات|4", "ملت|5"), rows("select name,code from bank order by code"));
    }

    @Test
    @Order(4)
    void def13_opens_the_chosen_fal_and_saves_its_goods_under_its_code() throws Exception {
        // Two visits to def13: the first adds the fal name (code 1 on an empty list), and the
        // second opens that fal with Enter on the first row and adds one goods row under it.
        click(main.def13);
        addName(waitFor(w -> w instanceof date_tools.def_bongah_liste), "فال عید");
        click(main.def13);
        Window list = waitFor(w -> w instanceof date_tools.def_bongah_liste);
        key(find(list, JTable.class), KeyEvent.VK_ENTER);
        Window goods = active(waitFor(w -> w instanceof date_tools.fal_riz));
        JTable t = find(goods, JTable.class);
        key(t, KeyEvent.VK_INSERT);
        for (int i = 0; i < 50 && !t.isEditing(); i++) Thread.sleep(100);
        JTextField code = (JTextField) t.getEditorComponent();
        // 20-1-0 is the seeded goods account named برنج; Enter makes the grid look it up.
        type(code, "20-1-0");
        key(code, KeyEvent.VK_ENTER);
        // Column 2 of row 0 filling with the seeded name shows that the lookup has run; the loop
        // waits up to about five seconds.
        for (int i = 0; i < 50 && !"برنج".equals(t.getValueAt(0, 2)); i++) Thread.sleep(100);
        // Any editor still open is cancelled so that the Esc after it reaches the table rather
        // than an edit.
        edt(() -> { if (t.isEditing()) t.getCellEditor().cancelCellEditing(); });
        key(t, KeyEvent.VK_ESCAPE);
        waitGone(w -> w == goods);
        // The code is stored padded: 20 gets two spaces, and -1 and -0 each get three, so every
        // part after a dash is four characters wide. The leading 1 is the fal's code.
        assertEquals(List.of("1|20  -1   -0   |برنج"), rows("select code,kala_hes,kala_name from fal_riz"));
    }

    @Test
    @Order(5)
    void def14_adds_a_goods_group_through_def_gorohe_kala_new_and_edits_it() throws Exception {
        // Fills all eleven dar fields with 2 and all twelve account fields with 20-1-0, then edits
        // the commission of the saved group; the Order 9 test expects this to stay the only group.
        click(main.def14);
        def_gorohe_kala list = (def_gorohe_kala) waitFor(w -> w instanceof def_gorohe_kala);
        key(list.jdbTable1, KeyEvent.VK_INSERT);
        def_gorohe_kala_new nw = (def_gorohe_kala_new) waitFor(w -> w instanceof def_gorohe_kala_new);
        type(nw.txt_name, "لوازم خانگی");
        for (JTextField f : new JTextField[] {nw.dar_khadamat, nw.dar_sod_mosharekat, nw.dar_sod_amal, nw.dar_sod_sarmaye,
                nw.dar_makharej, nw.dar_maliyat_motealeg, nw.dar_maliyat_alal, nw.dar_komision, nw.dar_goroh_ejra,
                nw.dar_moanenat, nw.dar_sahamdar}) type(f, "2");
        for (JTextField f : new JTextField[] {nw.sarfal_khadamat, nw.sarfal_andokhte, nw.sarfasl_sod_mosharekat,
                nw.sarfasl_sod_amal, nw.sarfasl_sod_sarmaye, nw.sarfasl_makharej, nw.sar_maliyat_motealeg,
                nw.sar_maliyat_alal, nw.sar_komision, nw.sar_goroh_ejra, nw.sar_moanenat, nw.sar_sahamdar}) type(f, "20-1-0");
        // F2 is sent from the last field, and the form saves and closes.
        key(nw.sar_sahamdar, KeyEvent.VK_F2);
        waitGone(w -> w == nw);
        // dar_khadamat reads back as 2.0, and sar_sahamdar is padded as in fal_riz.
        assertEquals(List.of("1|لوازم خانگی|2.0|20  -1   -0   "),
                rows("select code,name,dar_khadamat,sar_sahamdar from goroh_kala"));
        edt(() -> list.jdbTable1.changeSelection(0, 0, false, false));
        key(list.jdbTable1, KeyEvent.VK_ENTER);
        def_gorohe_kala_upd upd = (def_gorohe_kala_upd) waitFor(w -> w instanceof def_gorohe_kala_upd);
        assertEquals("لوازم خانگی", upd.txt_name.getText());
        // 3.5 checks that the commission keeps its fraction through the edit form.
        type(upd.dar_komision, "3.5");
        key(upd.dar_komision, KeyEvent.VK_F2);
        waitGone(w -> w == upd);
        assertEquals(List.of("1|لوازم خانگی|3.5"), rows("select code,name,dar_komision from goroh_kala"));
        key(list.jdbTable1, KeyEvent.VK_ESCAPE);
        waitGone(w -> w == list);
    }

    @Test
    @Order(6)
    void def15_3_adds_a_well() throws Exception {
        // Adds well 1 by editing the new row's cells directly: column 0 takes the permit text and
        // column 2 the name, while the code comes from the window itself.
        click(main.def15_3);
        def_chah wells = (def_chah) waitFor(w -> w instanceof def_chah);
        key(wells.jtable, KeyEvent.VK_INSERT);
        // Both cells are edited in one block; each stopCellEditing commits its cell, and
        // changeSelection moves to column 2 before that cell is edited.
        edt(() -> {
            wells.jtable.editCellAt(0, 0);
            ((JTextField) wells.jtable.getEditorComponent()).setText("12/345");
            wells.jtable.getCellEditor().stopCellEditing();
            wells.jtable.changeSelection(0, 2, false, false);
            wells.jtable.editCellAt(0, 2);
            ((JTextField) wells.jtable.getEditorComponent()).setText("چاه یک");
            wells.jtable.getCellEditor().stopCellEditing();
        });
        // Esc saves the new row and closes the window.
        key(wells.jtable, KeyEvent.VK_ESCAPE);
        waitGone(w -> w == wells);
        assertEquals(List.of("1|چاه یک|12/345"), rows("select code,name,mojavez from chah"));
    }

    @Test
    @Order(7)
    void def15_5_adds_a_farm_part_under_the_chosen_account() throws Exception {
        // Enter on the first kol in the list opens the farm parts under it; with prevent_kol at 40
        // that kol is 40, checked through tkol_cod.
        click(main.def15_5);
        Window kols = waitFor(w -> w instanceof date_tools.def_bongah_liste);
        key(find(kols, JTable.class), KeyEvent.VK_ENTER);
        def_zamin farm = (def_zamin) waitFor(w -> w instanceof def_zamin);
        assertEquals(40, farm.tkol_cod);
        key(farm.jdbTable1, KeyEvent.VK_INSERT);
        def_zamin_new nw = (def_zamin_new) waitFor(w -> w instanceof def_zamin_new);
        type(nw.txt_nam, "قطعه شمالی");
        // The area 12 is stored in the kharid column and reads back as 12.0.
        type(nw.txt_mas_zamin, "12");
        key(nw.txt_nam, KeyEvent.VK_F2);
        waitGone(w -> w == nw);
        assertEquals(List.of("1|قطعه شمالی|12.0"), rows("select moin,name,kharid from hesab where kol=40 and moin<>0"));
        key(farm.jdbTable1, KeyEvent.VK_ESCAPE);
        waitGone(w -> w == farm);
    }
    @Test
    @Order(8)
    void a_person_needs_name_phone_national_id_and_card_and_is_deleted_only_in_the_chart_of_accounts() throws Exception {
        // An empty person form, apart from seller code 0, is refused with one message per missing
        // field and a closing summary, and it stays open. Delete in the persons list is also
        // refused, so only the person from the first test remains.
        click(main.def10);
        key(((def_bed_liste) waitFor(w -> w instanceof def_bed_liste)).jtable, KeyEvent.VK_ENTER);
        def_bedehkar persons = active((def_bedehkar) waitFor(w -> w instanceof def_bedehkar));
        key(persons.jdbTable1, KeyEvent.VK_INSERT);
        def_bedehkar_new nw = (def_bedehkar_new) waitFor(w -> w instanceof def_bedehkar_new);
        type(nw.txt_for_code, "0");
        key(nw.txt_nam, KeyEvent.VK_F2);
        List<String> said = new ArrayList<>();
        while (said.isEmpty() || !said.get(said.size() - 1).equals("تمامی اقلام پر نمیباشند")) said.add(answer(0).trim());
        assertEquals(List.of("نام تعریف نشده", "تلفن تعریف نشده", "کد ملی تعریف نشده", "شماره کارت تعریف نشده",
                "تمامی اقلام پر نمیباشند"), said);
        // The refusal leaves the form open, so Esc is needed to close it unsaved.
        assertTrue(nw.isShowing());
        key(nw.txt_nam, KeyEvent.VK_ESCAPE);
        waitGone(w -> w == nw);
        key(persons.jdbTable1, KeyEvent.VK_DELETE);
        assertEquals("امكان حذف فقط در بخش تعريف سرفصل حسابها ميباشد", answer(0));
        key(persons.jdbTable1, KeyEvent.VK_ESCAPE);
        waitGone(w -> w == persons);
        assertEquals(List.of("علی رضایی"), rows("select name from hesab where kol=30 and moin<>0 and taf=0"));
    }

    @Test
    @Order(9)
    void a_goods_group_without_a_name_a_farm_part_under_a_code_in_use_and_a_well_without_a_name_are_not_saved() throws Exception {
        // Three refusals in turn, each checked by the database staying as earlier tests left it:
        // one goods group, one farm part and one well.
        click(main.def14);
        def_gorohe_kala groups = active((def_gorohe_kala) waitFor(w -> w instanceof def_gorohe_kala));
        key(groups.jdbTable1, KeyEvent.VK_INSERT);
        def_gorohe_kala_new nw = (def_gorohe_kala_new) waitFor(w -> w instanceof def_gorohe_kala_new);
        // Only one field is filled and the name is left empty, so the group is refused with the
        // summary message.
        type(nw.dar_khadamat, "1");
        key(nw.dar_khadamat, KeyEvent.VK_F2);
        assertEquals("تمامی اقلام پر نمیباشند", answer(0));
        assertTrue(nw.isShowing());
        key(nw.dar_khadamat, KeyEvent.VK_ESCAPE);
        waitGone(w -> w == nw);
        key(groups.jdbTable1, KeyEvent.VK_ESCAPE);
        waitGone(w -> w == groups);
        assertEquals(1, rows("select code from goroh_kala").size());

        click(main.def15_5);
        key(find(waitFor(w -> w instanceof date_tools.def_bongah_liste), JTable.class), KeyEvent.VK_ENTER);
        def_zamin farm = active((def_zamin) waitFor(w -> w instanceof def_zamin));
        key(farm.jdbTable1, KeyEvent.VK_INSERT);
        def_zamin_new part = (def_zamin_new) waitFor(w -> w instanceof def_zamin_new);
        // The form proposes moin 2, after the Order 7 part; typing 1 reuses that part's code and
        // is refused as a duplicate.
        assertEquals("2", part.txt_cod.getText().trim());
        type(part.txt_cod, "1");
        type(part.txt_nam, "قطعه جنوبی");
        key(part.txt_nam, KeyEvent.VK_F2);
        assertEquals("این مورد تکراری میباشد", answer(0));
        // The duplicate box leaves the form open, and Esc closes it unsaved.
        key(part.txt_nam, KeyEvent.VK_ESCAPE);
        waitGone(w -> w == part);
        key(farm.jdbTable1, KeyEvent.VK_ESCAPE);
        waitGone(w -> w == farm);
        assertEquals(List.of("قطعه شمالی"), rows("select name from hesab where kol=40 and moin<>0"));

        click(main.def15_3);
        def_chah wells = active((def_chah) waitFor(w -> w instanceof def_chah));
        // Insert and then Esc with no cell typed: the blank row is not saved.
        key(wells.jtable, KeyEvent.VK_INSERT);
        key(wells.jtable, KeyEvent.VK_ESCAPE);
        waitGone(w -> w == wells);
        assertEquals(List.of("چاه یک"), rows("select name from chah"));
    }

    /**
     * Shares Order 10 with the next two tests. None of the three asserts rows another writes, so
     * their order among themselves does not matter.
     */
    @Test
    @Order(10)
    void def15_5_a_part_the_second_filter_hides_is_kept_when_a_part_is_added() throws Exception {
        // Part 1 gets barname=1,hazine=1, and part 2 is inserted with barname=1,hazine=0, so the
        // two filters below leave one of them in the list, as the rowCount check confirms.
        sql("update hesab set barname=1,hazine=1 where kol=40 and moin=1");
        sql("insert into hesab (kol,moin,taf,name,barname,hazine) values (40,2,0,'قطعه غربی',1,0)");
        click(main.def15_5);
        key(find(waitFor(w -> w instanceof date_tools.def_bongah_liste), JTable.class), KeyEvent.VK_ENTER);
        def_zamin farm = active((def_zamin) waitFor(w -> w instanceof def_zamin));
        // Each filter call picks the first row of the list that its menu item opens.
        filter(farm, "نوع کشت");
        filter(farm, "نوع کالا");
        assertEquals(1, farm.queryDataSet1.rowCount());
        key(farm.jdbTable1, KeyEvent.VK_INSERT);
        def_zamin_new part = (def_zamin_new) waitFor(w -> w instanceof def_zamin_new);
        // Code 3 is typed so that the new part does not collide with part 2, which is in hesab but
        // filtered out of the list.
        type(part.txt_cod, "3");
        type(part.txt_nam, "قطعه شرقی");
        key(part.txt_nam, KeyEvent.VK_F2);
        waitGone(w -> w == part);
        key(farm.jdbTable1, KeyEvent.VK_ESCAPE);
        waitGone(w -> w == farm);
        // All three parts remain, in moin order, so saving while a filter was on left the hidden
        // part in place.
        assertEquals(List.of("قطعه شمالی", "قطعه غربی", "قطعه شرقی"), rows("select name from hesab where kol=40 and moin<>0 order by moin"));
    }

    @Test
    @Order(10)
    void def15_5_a_farm_part_whose_area_is_no_number_is_not_saved() throws Exception {
        // An area written as 12/5 is not a number, so a message appears; after OK the form closes
        // without saving.
        click(main.def15_5);
        key(find(waitFor(w -> w instanceof date_tools.def_bongah_liste), JTable.class), KeyEvent.VK_ENTER);
        def_zamin farm = active((def_zamin) waitFor(w -> w instanceof def_zamin));
        key(farm.jdbTable1, KeyEvent.VK_INSERT);
        def_zamin_new part = (def_zamin_new) waitFor(w -> w instanceof def_zamin_new);
        type(part.txt_nam, "قطعه نو");
        type(part.txt_mas_zamin, "12/5");
        key(part.txt_nam, KeyEvent.VK_F2);
        answer(0);
        waitGone(w -> w == part);
        key(farm.jdbTable1, KeyEvent.VK_ESCAPE);
        waitGone(w -> w == farm);
        // Looked up by name, because the code this part would have taken depends on whether the
        // other Order 10 tests ran first.
        assertEquals(List.of(), rows("select name from hesab where name='قطعه نو'"));
    }

    @Test
    @Order(10)
    void def_hes_jary_in_pick_mode_hands_back_the_chosen_account() throws Exception {
        // Builds a def_hes_jary in pick mode directly rather than through a menu. It is created
        // inside edt and shown from a separate thread, so a setVisible that blocks, as a modal
        // dialog's does, does not hold up the test thread.
        def_hes_jary[] pick = new def_hes_jary[1];
        edt(() -> pick[0] = new def_hes_jary(null, "انتخاب حساب جاری مورد نظر", true, 1));
        new Thread(() -> pick[0].setVisible(true)).start();
        active((Window) waitFor(w -> w == pick[0]));
        // Enter takes the current row, the one account from the Order 2 test; the pick comes back
        // through pub_var's jari fields, not as a return value.
        key(pick[0].jdbTable1, KeyEvent.VK_ENTER);
        waitGone(w -> w == pick[0]);
        assertEquals("0101234567", pub_var.jari_sh_hesab);
        assertEquals("ملی", pub_var.jari_bank);
    }

    @Test
    @Order(11)
    void def10_a_person_with_a_blank_seller_gets_seller_0_and_its_seven_detail_accounts() throws Exception {
        // The seller code is never typed, yet it is stored as 0; the new person takes moin 2,
        // after the first test's person, and like it gets seven detail accounts.
        click(main.def10);
        key(((def_bed_liste) waitFor(w -> w instanceof def_bed_liste)).jtable, KeyEvent.VK_ENTER);
        def_bedehkar persons = active((def_bedehkar) waitFor(w -> w instanceof def_bedehkar));
        key(persons.jdbTable1, KeyEvent.VK_INSERT);
        def_bedehkar_new nw = (def_bedehkar_new) waitFor(w -> w instanceof def_bedehkar_new);
        type(nw.txt_nam, "حسن کریمی");
        type(nw.txt_tel, "021888");
        type(nw.txt_fax, "0098765432");
        type(nw.txt_ostan, "6037990000000000");
        key(nw.txt_nam, KeyEvent.VK_F2);
        waitGone(w -> w == nw);
        assertEquals(List.of("حسن کریمی|0"), rows("select name,for_code from hesab where kol=30 and moin=2 and taf=0"));
        assertEquals(7, rows("select taf from hesab where kol=30 and moin=2 and taf<>0").size());
        key(persons.jdbTable1, KeyEvent.VK_ESCAPE);
        waitGone(w -> w == persons);
    }

    @Test
    @Order(12)
    void def13_a_code_typed_after_ins_is_stored_standard() throws Exception {
        // Enter on the first fal reopens the one from the Order 4 test, whose goods row sits at
        // row 0, so the new row is row 1.
        click(main.def13);
        key(find(waitFor(w -> w instanceof date_tools.def_bongah_liste), JTable.class), KeyEvent.VK_ENTER);
        Window goods = active(waitFor(w -> w instanceof date_tools.fal_riz));
        JTable t = find(goods, JTable.class);
        key(t, KeyEvent.VK_INSERT);
        for (int i = 0; i < 50 && !t.isEditing(); i++) Thread.sleep(100);
        // The code goes in through replaceSelection, which inserts at the caret and replaces only
        // selected text, as typed keys would, rather than setting the whole field.
        JTextField code = (JTextField) t.getEditorComponent();
        edt(() -> code.replaceSelection("20-1-0"));                 // typed after the new row's blank
        key(code, KeyEvent.VK_ENTER);
        for (int i = 0; i < 50 && !"برنج".equals(t.getValueAt(1, 2)); i++) Thread.sleep(100);
        edt(() -> { if (t.isEditing()) t.getCellEditor().cancelCellEditing(); });
        key(t, KeyEvent.VK_ESCAPE);
        waitGone(w -> w == goods);
        // Both rows must read the same padded text, so a code typed after the new row's blank is
        // stored as if typed alone.
        assertEquals(List.of("20  -1   -0   ", "20  -1   -0   "), rows("select kala_hes from fal_riz"));
    }

    @Test
    @Order(13)
    void a_goods_group_without_a_commission_is_refused_and_the_form_stays_open() throws Exception {
        // Every field except the commission is filled; the group is refused with the summary
        // message, the form stays open and the group count does not change. The count is taken
        // before Insert, so the check does not depend on how many groups earlier tests left.
        click(main.def14);
        def_gorohe_kala groups = active((def_gorohe_kala) waitFor(w -> w instanceof def_gorohe_kala));
        int before = rows("select code from goroh_kala").size();
        key(groups.jdbTable1, KeyEvent.VK_INSERT);
        def_gorohe_kala_new nw = (def_gorohe_kala_new) waitFor(w -> w instanceof def_gorohe_kala_new);
        type(nw.txt_name, "پوشاک");
        for (JTextField f : new JTextField[] {nw.dar_khadamat, nw.dar_sod_mosharekat, nw.dar_sod_amal, nw.dar_sod_sarmaye,
                nw.dar_makharej, nw.dar_maliyat_motealeg, nw.dar_maliyat_alal, nw.dar_goroh_ejra,
                nw.dar_moanenat, nw.dar_sahamdar}) type(f, "2");
        // dar_komision is cleared explicitly rather than left untouched, so it is blank whatever
        // the new form put there.
        type(nw.dar_komision, "");
        for (JTextField f : new JTextField[] {nw.sarfal_khadamat, nw.sarfal_andokhte, nw.sarfasl_sod_mosharekat,
                nw.sarfasl_sod_amal, nw.sarfasl_sod_sarmaye, nw.sarfasl_makharej, nw.sar_maliyat_motealeg,
                nw.sar_maliyat_alal, nw.sar_komision, nw.sar_goroh_ejra, nw.sar_moanenat, nw.sar_sahamdar}) type(f, "20-1-0");
        key(nw.sar_sahamdar, KeyEvent.VK_F2);
        assertEquals("تمامی اقلام پر نمیباشند", answer(0));
        assertTrue(nw.isShowing());
        key(nw.sar_sahamdar, KeyEvent.VK_ESCAPE);
        waitGone(w -> w == nw);
        key(groups.jdbTable1, KeyEvent.VK_ESCAPE);
        waitGone(w -> w == groups);
        assertEquals(before, rows("select code from goroh_kala").size());
    }

    @Test
    @Order(14)
    void def10_an_edited_person_keeps_its_stock_sort_group_and_balances() throws Exception {
        // Sets values on person 1 directly that this test never types into the edit form; after
        // only the phone is changed through that form, they must come back unchanged.
        sql("update hesab set mojodi=5,goroh=2,mab_bes=700,mand_bed=300 where kol=30 and moin=1 and taf=0");
        click(main.def10);
        key(((def_bed_liste) waitFor(w -> w instanceof def_bed_liste)).jtable, KeyEvent.VK_ENTER);
        def_bedehkar persons = active((def_bedehkar) waitFor(w -> w instanceof def_bedehkar));
        // Space and the search text position the persons list on person 1 again.
        key(persons.jdbTable1, KeyEvent.VK_SPACE);
        date_tools.get_string ask = (date_tools.get_string) waitFor(w -> w instanceof date_tools.get_string);
        type(find(ask, JTextField.class), "علی");
        key(find(ask, JTextField.class), KeyEvent.VK_ENTER);
        waitGone(w -> w == ask);
        // Waits for the list to be active again after the search box closes, before Enter opens
        // the edit form on the found person.
        active(persons);
        key(persons.jdbTable1, KeyEvent.VK_ENTER);
        def_bedehkar_upd upd = (def_bedehkar_upd) waitFor(w -> w instanceof def_bedehkar_upd);
        type(upd.txt_tel, "02166600000");
        key(upd.txt_nam, KeyEvent.VK_F2);
        waitGone(w -> w == upd);
        key(persons.jdbTable1, KeyEvent.VK_ESCAPE);
        waitGone(w -> w == persons);
        assertEquals(List.of("02166600000|5.0|2|700.000|300.000"),
                rows("select tel,mojodi,goroh,mab_bes,mand_bed from hesab where kol=30 and moin=1 and taf=0"));
    }

    @Test
    @Order(15)
    void with_the_group_settings_blank_as_in_a_new_file_def10_and_def15_5_list_no_group_and_Esc_leaves() throws Exception {
        // Blank group settings, as in a newly created file, leave both group lists empty; Esc on
        // each still opens the persons and farm windows, which are then closed with Esc.
        pub_var.kol_ha_bed = "";
        pub_var.prevent_kol = "";
        click(main.def10);
        def_bed_liste groups = active((def_bed_liste) waitFor(w -> w instanceof def_bed_liste));
        assertEquals(0, groups.jtable.getRowCount());
        key(groups.jtable, KeyEvent.VK_ESCAPE);
        waitGone(w -> w == groups);
        // After Esc on the empty group list the persons window still opens, so it is waited for
        // and closed here.
        def_bedehkar persons = active((def_bedehkar) waitFor(w -> w instanceof def_bedehkar));
        key(persons.jdbTable1, KeyEvent.VK_ESCAPE);
        waitGone(w -> w == persons);
        click(main.def15_5);
        Window kols = active(waitFor(w -> w instanceof date_tools.def_bongah_liste));
        assertEquals(0, find(kols, JTable.class).getRowCount());
        key(find(kols, JTable.class), KeyEvent.VK_ESCAPE);
        waitGone(w -> w == kols);
        def_zamin farm = active((def_zamin) waitFor(w -> w instanceof def_zamin));
        key(farm.jdbTable1, KeyEvent.VK_ESCAPE);
        waitGone(w -> w == farm);
    }

    @Test
    @Order(16)
    void f1_on_the_seller_code_of_an_edited_person_opens_a_lookup_that_fits_on_the_screen() throws Exception {
        // kol_ha_bed is restored so the persons list has rows again; prevent_kol stays blank
        // because the farm parts are not opened again.
        pub_var.kol_ha_bed = "30";
        click(main.def10);
        key(((def_bed_liste) waitFor(w -> w instanceof def_bed_liste)).jtable, KeyEvent.VK_ENTER);
        def_bedehkar persons = active((def_bedehkar) waitFor(w -> w instanceof def_bedehkar));
        key(persons.jdbTable1, KeyEvent.VK_ENTER);
        def_bedehkar_upd upd = (def_bedehkar_upd) waitFor(w -> w instanceof def_bedehkar_upd);
        // F1 on the seller code opens a def_kala lookup, and its right edge, x plus width, must
        // lie within pub_var.Scr_Size.width.
        key(upd.txt_for_code, KeyEvent.VK_F1);
        def_kala lookup = (def_kala) waitFor(w -> w instanceof def_kala);
        assertTrue(lookup.getX() + lookup.getWidth() <= pub_var.Scr_Size.width, "lookup ends at " + (lookup.getX() + lookup.getWidth()));
        // DefKalaTest's helper closes the lookup so that the next Esc reaches the edit form.
        DefKalaTest.close(lookup);
        key(upd.txt_for_code, KeyEvent.VK_ESCAPE);
        waitGone(w -> w == upd);
        key(persons.jdbTable1, KeyEvent.VK_ESCAPE);
        waitGone(w -> w == persons);
    }
}
