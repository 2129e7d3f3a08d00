/*
 * Routes the retry sheet's cart-button taps to the fragment's view model. Checkout runs the right
 * button's click action and payment runs the left button's, each followed by its matching tap
 * notification.
 */
package payments.zomato.paymentkit.retryv2.ui

import com.zomato.ui.lib.snippets.GenericCartButton
import payments.zomato.paymentkit.common.PaymentsSdk
import payments.zomato.paymentkit.retryv2.data.CheckoutButtonData

class RetryCartButtonListener(
    val fragment: RetryV2BottomSheetFragment,
    val checkoutData: CheckoutButtonData?
) : GenericCartButton.CartActionListener {

    override fun onCheckoutClick() {
        // Fallback consent is sent before the right button's action is handled.
        fragment.viewModel?.sendFallbackPaymentConsent()
        
        fragment.viewModel?.handleClickAction(checkoutData?.rightButtonData?.clickAction)
        fragment.viewModel?.onRightButtonTapped()
        // Checkout clears the SDK-wide session id after all the view model calls.
        PaymentsSdk.sessionId = null
    }

    override fun onPaymentClick() {
        fragment.viewModel?.handleClickAction(checkoutData?.leftButtonData?.clickAction)
        fragment.viewModel?.onLeftButtonTapped()
    }

    override fun onLeftIconClick() {}
}
