/*
 * Records a tracking event named SdkNoCVVAnimation with value Shown each time the animation
 * starts; the end, cancel and repeat callbacks do nothing.
 */
package payments.zomato.paymentkit.nocvvflow

import android.animation.Animator
import com.zomato.reviewsFeed.utils.ReviewsFeedUtils

class NoCvvAnimationListener : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
        ReviewsFeedUtils.trackEventWithDefaults("SdkNoCVVAnimation",
            "Shown")
    }

    override fun onAnimationEnd(animation: Animator) {

    }

    override fun onAnimationCancel(animation: Animator) {

    }

    override fun onAnimationRepeat(animation: Animator) {

    }

}
