package payments.zomato.paymentkit.premiumcheckout

import com.airbnb.lottie.LottieListener
import kotlin.jvm.internal.Ref

/** The center lottie's composition could not be loaded: the fragment reports the failure, unless it already loaded. */
class LottieFailureListener(
    private val lottieLoaded: Ref.BooleanRef,
    private val parent: PremiumCheckoutFragment,
    private val onFailure: (() -> Unit)?,
) : LottieListener<Throwable> {
    override fun onResult(result: Throwable?) {
        if (lottieLoaded.element) return
        parent.handleFailure(result, onFailure)
    }
}
