/*
 * Supplies the payment option listener for the tokenisation screen. Only tokenisation taps do
 * anything. When the tapped option wraps a ZCard and has a tokenisation action, the listener
 * stores the card on the fragment and opens the payments container activity for a result. It then
 * logs an analytics event.
 */
package payments.zomato.paymentkit.tokenisation

import android.view.View
import payments.zomato.paymentkit.cards.ZCard
import payments.zomato.paymentkit.common.PaymentsFragmentContainerActivity
import payments.zomato.paymentkit.recyclerviewcomponents.paymentmethodoption.PaymentOption
import payments.zomato.paymentkit.recyclerviewcomponents.paymentmethodoption.PaymentOptionViewHolder
import com.zomato.reviewsFeed.utils.ReviewsFeedUtils

class CardTokenisationClickEvent(fragment: CardTokenisationFragment) : ClickEvent {

    /**
     * One listener is created per click event and handed out on every getListener call.
     */
    private val optionListener = VerifyNowOptionListener(fragment)

    override fun getListener(): PaymentOptionViewHolder.OptionClickListener = optionListener

    class VerifyNowOptionListener(private val fragment: CardTokenisationFragment) :
        PaymentOptionViewHolder.OptionClickListener {
        /**
         * Container and action taps are deliberately empty; only onTokenisationClick reacts.
         */
        override fun onContainerClick(view: View, option: PaymentOption) {}

        override fun onActionClick(view: View, option: PaymentOption) {}

        /**
         * Both checks must pass before anything happens: the option object must be a ZCard, and
         * extras, tokenisationInfoData and action must all be non-null.
         */
        override fun onTokenisationClick(option: PaymentOption) {
            (option.optionObject as? ZCard)?.let { card ->
                option.extras?.tokenisationInfoData?.action?.let {
                    // The card is stored on the fragment before the activity starts; the result
                    // comes back to the fragment with request code 10.
                    fragment.cardData = card
                    fragment.startActivityForResult(
                        PaymentsFragmentContainerActivity.newIntent(
                            fragment.activity, card, "deeplink",
                            "deeplink"
                        ), 10
                    )
                    // The event is tracked after launch, with the card id as a string.
                    ReviewsFeedUtils.trackEventWithDefaults(
                        "SDKVerifyNowTapped",
                        card.cardId.toString(),
                        "deeplink"
                    )
                }
            }
        }
    }
}
