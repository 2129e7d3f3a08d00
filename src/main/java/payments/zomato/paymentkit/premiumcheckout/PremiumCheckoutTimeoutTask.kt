/*
 * Runnable that ends the wait for a Lottie load from a URL after the delay set in
 * PremiumCheckoutFragment.setData. It sets the timeout flag, detaches the shared load listeners
 * and stops playback. It then reports a TimeoutException through handleFailure unless the loaded
 * flag is already set.
 */
package payments.zomato.paymentkit.premiumcheckout

import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.data.image.AnimationData
import java.util.concurrent.TimeoutException
import kotlin.jvm.internal.Ref

class PremiumCheckoutTimeoutTask(
    private val lottieTimeout: Ref.BooleanRef,
    private val parent: PremiumCheckoutFragment,
    private val successListener: AddCardView,
    private val failureListener: LottieFailureListener,
    private val lottieView: ZLottieAnimationView,
    private val lottieLoaded: Ref.BooleanRef,
    private val lottieData: AnimationData,
    private val onFailure: (() -> Unit)?,
) : Runnable {
    override fun run() {
        lottieTimeout.element = true
        parent.compositionRequest?.removeListener(successListener)
        parent.compositionRequest?.removeFailureListener(failureListener)
        lottieView.cancelAnimation()

        if (lottieLoaded.element) return
        val exception = TimeoutException("Lottie timeout " + lottieData.url)
        parent.handleFailure(exception, onFailure)
    }
}
