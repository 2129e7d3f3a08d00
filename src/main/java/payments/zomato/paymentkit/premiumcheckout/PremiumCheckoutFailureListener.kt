/*
 * Passes a Lottie failure result on to PremiumCheckoutFragment.handleFailure, together with the
 * caller's optional onFailure callback.
 */
package payments.zomato.paymentkit.premiumcheckout

import com.airbnb.lottie.LottieListener

class PremiumCheckoutFailureListener(
    private val parent: PremiumCheckoutFragment,
    private val onFailure: (() -> Unit)?
) : LottieListener<Throwable> {
    override fun onResult(result: Throwable?) {
        parent.handleFailure(result, onFailure)
    }
}
