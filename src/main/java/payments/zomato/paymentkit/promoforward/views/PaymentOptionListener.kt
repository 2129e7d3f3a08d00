/*
 * Forwards payment-row clicks from the multiple-eligible list to the fragment's view model. Action
 * clicks and tokenisation clicks both call onOptionClicked with the clicked option, and container
 * clicks do nothing.
 */
package payments.zomato.paymentkit.promoforward.views

import android.view.View
import payments.zomato.paymentkit.recyclerviewcomponents.paymentmethodoption.PaymentOption
import payments.zomato.paymentkit.recyclerviewcomponents.paymentmethodoption.PaymentOptionViewHolder

class PaymentOptionListener(private val fragment: MultipleEligibleFragment) : PaymentOptionViewHolder.OptionClickListener {
    override fun onContainerClick(view: View, paymentOption: PaymentOption) {}
    override fun onActionClick(view: View, paymentOption: PaymentOption) {
        fragment.viewModel.onOptionClicked(paymentOption)
    }

    override fun onTokenisationClick(paymentOption: PaymentOption) {
        fragment.viewModel.onOptionClicked(paymentOption)
    }

}
