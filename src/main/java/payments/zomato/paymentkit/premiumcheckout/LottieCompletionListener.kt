package payments.zomato.paymentkit.premiumcheckout

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.zomato.ui.lib.organisms.snippets.imagetext.multiCarouselTypes.MultiActionRunnable

/**
 * The center lottie played through: the state's completion runs on the view's queue
 * (MultiActionRunnable case 3: the polling state is marked complete and tracked, then [onFailure]
 * moves the checkout on).
 */
class LottieCompletionListener(
    private val parent: PremiumCheckoutFragment,
    private val onFailure: (() -> Unit)?,
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        parent.centerLottie?.post(MultiActionRunnable(3, parent, onFailure))
    }
}
