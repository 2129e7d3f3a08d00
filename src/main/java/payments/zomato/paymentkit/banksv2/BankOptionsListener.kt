package payments.zomato.paymentkit.banksv2

import payments.zomato.paymentkit.recyclerviewcomponents.textheader.TextHeaderViewHolder

/**
 * Supplies the click handlers BankOptionsAdapter passes to each kind of view holder.
 */
interface BankOptionsListener {
    val bankOptionClickHandler: BankOptionsActivity.ClickHandlers.PaymentOptionListener
    val headerClickHandler: TextHeaderViewHolder.TextHeaderListener
    val imageOptionClickHandler: BankOptionsActivity.ClickHandlers.ImageWithDescriptionListener
}
