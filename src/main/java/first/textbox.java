package first;

/** The modes kharid_kha_old hands its on-screen keyboard: Persian letters, not digits only. */
public class textbox {
    public static final boolean farsi = true, faqat_number = false;
}
