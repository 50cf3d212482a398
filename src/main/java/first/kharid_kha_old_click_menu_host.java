package first;

// Holds the screen for the goods-by-year menu handlers kharid_kha_old$53$1..$10.
class kharid_kha_old_click_menu_host {
    final kharid_kha_old this$0;

    kharid_kha_old_click_menu_host(kharid_kha_old kharid_kha) {
        this$0 = kharid_kha;
    }
}
