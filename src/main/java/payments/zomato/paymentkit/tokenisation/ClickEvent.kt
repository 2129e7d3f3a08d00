/*
 * Gives the adapter a payment option click listener for each bind.
 */
package payments.zomato.paymentkit.tokenisation

import payments.zomato.paymentkit.recyclerviewcomponents.paymentmethodoption.PaymentOptionViewHolder

interface ClickEvent {
    fun getListener(): PaymentOptionViewHolder.OptionClickListener
}
