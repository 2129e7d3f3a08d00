package payments.zomato.paymentkit.banksv2

/**
 * Supplies the click handlers BankOptionsAdapter passes to each kind of view holder.
 */
interface BankOptionsListener {
    val bankOptionClickHandler: BankOptionsActivity.ClickHandlers.PaymentOptionListener
    val headerClickHandler: BankOptionsActivity.ClickHandlers.TextHeaderListener
    val imageOptionClickHandler: BankOptionsActivity.ClickHandlers.ImageWithDescriptionListener
}
