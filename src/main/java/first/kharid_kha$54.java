package first;

/**
 * The form behind the five varedat items of the popup kharid_kha_codeClick shows; its items'
 * listeners kharid_kha$54$1..10 reach the form through this$0.
 */
class kharid_kha$54
{
    final kharid_kha this$0;

    kharid_kha$54(kharid_kha form)
    {
        this$0 = form;
    }
}
