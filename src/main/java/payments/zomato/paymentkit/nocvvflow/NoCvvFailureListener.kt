package payments.zomato.paymentkit.nocvvflow

import com.airbnb.lottie.LottieListener
import com.zomato.reviewsFeed.utils.ReviewsFeedUtils

/**
 * An animation that fails to load is only recorded (Lottie's own failure listener would throw);
 * the texts below it still show.
 */
class NoCvvFailureListener : LottieListener<Throwable> {
    override fun onResult(result: Throwable?) {
        ReviewsFeedUtils.trackEventWithDefaults("SdkNoCVVAnimation", "Failed")
    }
}
