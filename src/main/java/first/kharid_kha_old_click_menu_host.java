package first;

// Holds the screen for the goods-by-year menu handlers kharid_kha_old_click_menu_vaz1..vaz5_{mouse,action}Adapter.
class kharid_kha_old_click_menu_host {
    final kharid_kha_old owner;

    kharid_kha_old_click_menu_host(kharid_kha_old kharid_kha) {
        owner = kharid_kha;
    }
}
