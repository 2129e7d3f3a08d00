/*
 * Handles actions from expandable payment rows in MultipleEligibleFragment, choosing by the
 * option's action string. For "add_vpa" it logs an event and sends the typed VPA through the
 * fragment's view-model repository to fetch UPI collect details. For "link_wallet" it posts a
 * LINK_WALLET ActionEvent carrying the option and its input text on the view model's actionEvent.
 * Any other action value does nothing.
 */
package payments.zomato.paymentkit.promoforward.views

import com.zomato.reviewsFeed.utils.ReviewsFeedUtils
import okhttp3.FormBody
import com.zomato.commons.common.Event
import payments.zomato.paymentkit.paymentmethodsv2.Utils.ActionEvent
import payments.zomato.paymentkit.paymentmethodsv2.Utils.Actions
import payments.zomato.paymentkit.paymentszomato.utils.HandlerRegistry
import payments.zomato.paymentkit.recyclerviewcomponents.expandablepayments.ExpandablePaymentOption
import payments.zomato.paymentkit.recyclerviewcomponents.expandablepayments.ExpandablePaymentViewHolder
import java.util.Locale

class ExpandableOptionListener(private val fragment: MultipleEligibleFragment) : ExpandablePaymentViewHolder.ExpandablePaymentListener {
    override fun onAction(paymentOption: ExpandablePaymentOption) {
        val action = paymentOption.action
        if (action == "add_vpa") {
            ReviewsFeedUtils.trackEventWithDefaults(
                "SDKPaymentOptionsOpenVPAAddition"
            )
            // If no text was typed, nothing is sent. The value is lowercased with a fixed English
            // locale, so "Name@Bank" becomes "name@bank" whatever the device locale is.
            val value = paymentOption.inputText ?: return
            FormBody.Builder().run {
                HandlerRegistry.addFormFieldIfPresent(this, "vpa", value.lowercase(Locale.ENGLISH))
                fragment.viewModel.repository.fetchUpiCollectDetails(build())
            }
        } else if (action == "link_wallet") {
            fragment.viewModel.actionEvent.setValue(Event(ActionEvent(Actions.LINK_WALLET, paymentOption, paymentOption.inputText)))
        }
    }
}
