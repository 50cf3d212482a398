package first;

// Holds the screen for the goods-by-year menu handlers kharid_kha_old_jb_proform_click_vaz1..vaz5_{mouse,action}Adapter.
class kharid_kha_old_jb_proform_click_popup_items {
    final kharid_kha_old owner;

    kharid_kha_old_jb_proform_click_popup_items(kharid_kha_old kharid_kha) {
        owner = kharid_kha;
    }
}
