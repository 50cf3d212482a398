package first;

/**
 * The form behind the five varedat items of the popup kharid_kha_codeClick shows; its items'
 * listeners reach the form through this$0.
 */
class kharid_kha_jb_proform_click_popup_items
{
    final kharid_kha this$0;

    kharid_kha_jb_proform_click_popup_items(kharid_kha form)
    {
        this$0 = form;
    }
}
