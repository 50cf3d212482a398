package first;

/**
 * The form behind the five varedat items of the popup kharid_kha_codeClick shows; its items'
 * listeners reach the form through owner.
 */
class kharid_kha_jb_proform_click_popup_items
{
    final kharid_kha owner;

    kharid_kha_jb_proform_click_popup_items(kharid_kha form)
    {
        owner = form;
    }
}
