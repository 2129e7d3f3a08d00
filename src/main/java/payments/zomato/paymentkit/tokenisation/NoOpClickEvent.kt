/*
 * Supplies a listener that ignores container, action and tokenisation taps, for lists whose
 * payment options must not react. The single listener instance is reused on every getListener
 * call.
 */
package payments.zomato.paymentkit.tokenisation

import android.view.View
import payments.zomato.paymentkit.recyclerviewcomponents.paymentmethodoption.PaymentOption
import payments.zomato.paymentkit.recyclerviewcomponents.paymentmethodoption.PaymentOptionViewHolder

class NoOpClickEvent : ClickEvent {
    private val optionListener = NoOpOptionListener()

    override fun getListener(): PaymentOptionViewHolder.OptionClickListener = optionListener

    class NoOpOptionListener : PaymentOptionViewHolder.OptionClickListener {
        override fun onContainerClick(view: View, option: PaymentOption) {}

        override fun onActionClick(view: View, option: PaymentOption) {}

        override fun onTokenisationClick(option: PaymentOption) {}
    }
}
