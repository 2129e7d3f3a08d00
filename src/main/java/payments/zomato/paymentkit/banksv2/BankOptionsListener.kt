/*
 * Supplies the click handlers that the bank list adapter passes to its rows: one for bank rows,
 * one for headers, and one for image rows.
 */
package payments.zomato.paymentkit.banksv2

import payments.zomato.paymentkit.recyclerviewcomponents.imagewithdescription.ImageWithDescriptionActions
import payments.zomato.paymentkit.recyclerviewcomponents.paymentmethodoption.PaymentOptionViewHolder
import payments.zomato.paymentkit.recyclerviewcomponents.textheader.TextHeaderViewHolder

interface BankOptionsListener {
    val bankOptionClickHandler: PaymentOptionViewHolder.OptionClickListener
    val headerClickHandler: TextHeaderViewHolder.TextHeaderListener
    /**
     * Nullable, so image rows can be shown with no handler, and tapping them then does nothing.
     */
    val imageOptionClickHandler: ImageWithDescriptionActions.ItemClickListener?
}
