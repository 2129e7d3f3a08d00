package payments.zomato.paymentkit.premiumcheckout

import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieListener
import com.zomato.ui.atomiclib.data.image.AnimationData
import kotlin.jvm.internal.Ref

/**
 * The premium checkout's center lottie loaded: unless the load already timed out, the composition
 * plays on the center lottie (the failure listener is dropped, since loading is over).
 */
class AddCardView(
    private val lottieTimeout: Ref.BooleanRef,
    private val parent: PremiumCheckoutFragment,
    private val lottieData: AnimationData,
    private val onFailure: (() -> Unit)?,
    private val lottieLoaded: Ref.BooleanRef,
    private val failureListener: LottieFailureListener,
) : LottieListener<LottieComposition> {
    override fun onResult(result: LottieComposition?) {
        if (lottieTimeout.element || result == null) return
        lottieLoaded.element = true
        parent.compositionRequest?.removeFailureListener(failureListener)
        parent.centerLottie?.run {
            setComposition(result)
            repeatCount = lottieData.repeatCount ?: -1
            playAnimation()
        }
    }
}
