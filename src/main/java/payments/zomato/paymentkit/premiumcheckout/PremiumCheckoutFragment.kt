/*
 * Shows a post-payment animation screen. It reads a PremiumCheckoutConfig from the fragment
 * arguments and picks the animation state that matches animationState. It then binds that state's
 * texts, a center Lottie or a static image, and an optional overlay animation. setData starts a
 * Lottie load from a URL and posts a PremiumCheckoutTimeoutTask for 3000 ms on the main-thread
 * handler; the load listeners and the task share two Ref.BooleanRef flags. Load failures, view
 * failures and timeouts all end in handleFailure, which sends a tracking event and then runs the
 * caller's onFailure. Pending handler work is dropped before each new timer and in onDestroyView.
 */
package payments.zomato.paymentkit.premiumcheckout

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieTask
import com.application.zomato.partner.dining.R
import com.library.zomato.jumbo2.tables.PremiumCheckoutTracking
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.reviewsFeed.utils.ReviewsFeedUtils
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.lib.utils.LayoutUtils
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt

class PremiumCheckoutFragment : Fragment() {

    var centerImage: ZRoundedImageView? = null
    var centerLottie: ZLottieAnimationView? = null
    var centerTitle: ZTextView? = null
    var centerSubtitle1: ZTextView? = null
    var centerSubtitle2: ZTextView? = null
    var overlayAnimationView: ZLottieAnimationView? = null
    var config: PremiumCheckoutConfig? = null
    /**
     * Chooses which entry of config.animationStates is shown, which tracking event name is used,
     * and how handleFailure behaves.
     */
    var animationState: String? = null
    /**
     * Pixel height of the last center Lottie that setData sized. The overlay offset reads it, so
     * it keeps an earlier call's value when a later call falls back to the static image.
     */
    private var lottieHeight: Int? = null
    var lottieCompleted = false
    /**
     * Last URL load started by setData; the timeout task removes its listeners from this task.
     */
    var compositionRequest: LottieTask<LottieComposition>? = null
    /**
     * Bound to the main looper, so the posted timeout and fallback runnables touch views on the UI
     * thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    init {
        ResourceUtils.getDimensionPixelSize(R.dimen.size_220)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.payments_fragment_premium_checkout, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops any pending timeout task or static-image fallback, so neither reaches
        // handleFailure or onFailure after the views are gone.
        handler?.removeCallbacksAndMessages(null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val topTitle = view.findViewById<ZTextView>(R.id.top_title)
        val topImage = view.findViewById<ZRoundedImageView>(R.id.top_image)

        overlayAnimationView = view.findViewById(R.id.overlay_animation_view)
        centerTitle = view.findViewById(R.id.center_title)
        centerImage = view.findViewById(R.id.center_image)
        centerLottie = view.findViewById(R.id.center_lottie)
        centerSubtitle1 = view.findViewById(R.id.center_subtitle1)
        centerSubtitle2 = view.findViewById(R.id.center_subtitle2)
        val confirmationTitle = view.findViewById<ZTextView>(R.id.confirmation_data_title)
        val confirmationSubtitle = view.findViewById<ZTextView>(R.id.confirmation_data_subtitle)
        val cancelButton = view.findViewById<ZButton>(R.id.cancel_button)

        // A missing argument, or one that is not a PremiumCheckoutConfig, gives null here. setData
        // then gets null data: the texts are bound from null text data and the static-image branch
        // runs.
        config = arguments?.getSerializable("init_data") as? PremiumCheckoutConfig
        animationState = "order_success_state"

        // Takes the first state whose type equals animationState; its data is used only if it is a
        // PremiumCheckoutAnimationStateData.
        val animationStateData = config?.animationStates?.firstOrNull {
            it.type == animationState
        }?.data as? PremiumCheckoutAnimationStateData

        // The success state passes a no-op onFailure and the polling state passes null, so in
        // neither state does a failure start further caller action.
        if (animationState == "order_success_state") {
            setData(animationStateData) {
            }
        } else if (animationState == "crystal_polling_state") {
            setData(animationStateData, null)
        }
    }

    /**
     * Sends an ANIMATION_STATE_UNSPECIFIED event for the current state. Its data text carries
     * lottieCompleted and a polling-completed flag that is written as false here.
     */
    fun trackStateEvent() {
        ReviewsFeedUtils.trackPremiumCheckout(
            eventName = getEventName(),
            status = PremiumCheckoutTracking.AnimationStateStatus.ANIMATION_STATE_UNSPECIFIED,
            orderId = config?.orderId,
            resId = config?.resId,
            amount = config?.amount,
            shouldFireAppsFlyer = true,
            data = "isPostOrderLottieCompleted = $lottieCompleted\t" +
                "isPostOrderPollingApiCompleted = false"
        )
    }

    /**
     * Maps animationState to a tracking event name; any other value, null included, gives
     * EVENT_NAME_UNSPECIFIED.
     */
    private fun getEventName(): PremiumCheckoutTracking.EventName {
        return when (animationState) {
            "order_success_state" -> PremiumCheckoutTracking.EventName.ORDER_SUCCESS_ANIMATION_STATE
            "crystal_polling_state" -> PremiumCheckoutTracking.EventName.CRYSTAL_POLLING_ANIMATION_STATE
            else -> PremiumCheckoutTracking.EventName.EVENT_NAME_UNSPECIFIED
        }
    }

    /**
     * Common end point for load failures, view failures and timeouts. It sends an
     * ANIMATION_STATE_FAILED event with the error's message, stack trace and class name, then runs
     * onFailure. A null error is still tracked, with a null message and category.
     */
    fun handleFailure(lottieError: Throwable?, onFailure: (() -> Unit)?) {
        ReviewsFeedUtils.trackPremiumCheckout(
            eventName = getEventName(),
            status = PremiumCheckoutTracking.AnimationStateStatus.ANIMATION_STATE_FAILED,
            orderId = config?.orderId,
            resId = config?.resId,
            amount = config?.amount,
            shouldFireAppsFlyer = true,
            data = lottieError?.message,
            stackTrace = Log.getStackTraceString(lottieError),
            errorCategory = lottieError?.javaClass?.canonicalName,
        )
        // In the polling state a failure also counts as the animation finishing, so a second state
        // event is sent with lottieCompleted set to true.
        if (animationState == "crystal_polling_state") {
            lottieCompleted = true
            trackStateEvent()
        }
        onFailure?.invoke()
    }

    /**
     * Binds one animation state into the views. Calling it again replaces the previous Lottie
     * listeners and the pending timer.
     */
    fun setData(data: PremiumCheckoutAnimationStateData?, onFailure: (() -> Unit)?) {
        centerTitle?.let { title ->
            AtomicViewUtils.applyMarkdownText(
              title,
              ZTextData.Companion.create(
                  58,
                  textData = data?.centerContainerData?.titleData,
                  colorId = R.color.sushi_grey_900
              )
            )
        }
        centerSubtitle1?.let {
            AtomicViewUtils.applyMarkdownText(
                it,
                ZTextData.Companion.create(
                    4,
                    textData = data?.centerContainerData?.subtitle1Data,
                    colorId = R.color.sushi_grey_600
                )
            )
        }
        centerSubtitle2?.let {
            AtomicViewUtils.applyMarkdownText(
                it,
                ZTextData.Companion.create(
                    23,
                    textData = data?.centerContainerData?.subtitle2Data,
                    colorId = R.color.sushi_grey_700
                )
            )
        }

        // Stays false when the data has no animation URL or centerLottie is null; both cases lead
        // to the static image below.
        var isLottieShown = false
        val lottieData = data?.centerContainerData?.imageData?.animationData?.takeIf {
            !it.url.isNullOrEmpty()
        }
        if (lottieData != null) {
            // lottieLoaded is read by the timeout task to decide whether to report a failure, and
            // lottieTimeout is set by that task when it fires. Both flags are also handed to the
            // load listeners.
            val lottieLoaded = Ref.BooleanRef()
            val lottieTimeout = Ref.BooleanRef()

            val failureListener = LottieFailureListener(lottieLoaded, this, onFailure)
            val successListener = AddCardView(lottieTimeout, this, lottieData, onFailure, lottieLoaded, failureListener)

            // Width in pixels is the given dp width converted to pixels, or else the screen width
            // minus twice the loose spacing. For example, a 1080 px screen with 24 px spacing
            // gives 1032 px.
            val lottieWidth = data?.centerContainerData?.imageData?.animationData?.width?.toInt()?.let {
                AtomicViewUtils.dpToPxInt(it)
            } ?: (AtomicViewUtils.getScreenWidth() - (ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_loose) * 2))
            // Height is the width divided by heightRatio, and a missing ratio gives a square. For
            // example, a width of 300 px with a ratio of 1.5 gives 200 px.
            val lottieHeight = (lottieWidth.toFloat() / (data?.centerContainerData?.imageData?.animationData?.heightRatio ?: 1f)).roundToInt()
            this.lottieHeight = lottieHeight
            centerLottie?.let { lottieView ->
                AtomicViewUtils.setSize(lottieView, lottieWidth, lottieHeight)
                // -1 is Lottie's infinite repeat count and is used when no count is given.
                lottieView.setRepeatCount(lottieData.repeatCount ?: -1)
                // Clears listeners and playback left by an earlier setData call, so old completion
                // callbacks do not fire for the new animation.
                lottieView.removeAllAnimatorListeners()
                lottieView.cancelAnimation()
                // Starts the network load. The success and failure listeners go on the returned
                // task, so the timeout task can detach them later.
                compositionRequest =
                    LottieCompositionFactory.fromUrl(lottieView.context, lottieData.url).also { request ->
                        request.addListener(successListener)
                        request.addFailureListener(failureListener)
                    }
                // Errors raised by the view itself also go through handleFailure.
                lottieView.setFailureListener(
                    PremiumCheckoutFailureListener(this, onFailure)
                )
                lottieView.addAnimatorListener(LottieCompletionListener(this, onFailure))

                centerImage?.visibility = View.GONE
                // Cancels any earlier timer, so only the timeout for this load is pending.
                handler?.removeCallbacksAndMessages(null)
                // After 3000 ms the task detaches the load listeners and cancels playback. It
                // reports a TimeoutException unless lottieLoaded was set.
                handler?.postDelayed(
                    PremiumCheckoutTimeoutTask(
                        lottieTimeout,
                        this,
                        successListener,
                        failureListener,
                        lottieView,
                        lottieLoaded,
                        lottieData,
                        onFailure,
                    ),
                    3000
                )
                isLottieShown = true
            }
        }

        if (!isLottieShown) {
            /* Show the static image when no lottie can be played */
            centerImage?.visibility = View.VISIBLE
            val imageData = data?.centerContainerData?.imageData
            LayoutUtils.setImageDimensions(centerImage, imageData, R.dimen.size_100, R.dimen.size_100)
            AtomicViewUtils.bindImageOrHide(centerImage, data?.centerContainerData?.imageData, null)
            centerLottie?.visibility = View.GONE
            handler?.removeCallbacksAndMessages(null)
            // Without a Lottie, onFailure runs after the same 3000 ms delay if it was given; with
            // a null callback the runnable does nothing.
            handler?.postDelayed({
                onFailure ?: return@postDelayed
                onFailure.invoke()
            }, 3000)
        }

        // The overlay is shifted relative to the screen height and half the center lottie's height
        val overlayTranslationY = AtomicViewUtils.getScreenHeight() * 0.05f -
            ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_loose) - (lottieHeight ?: 0) / 2
        // Example for the offset above: a 2000 px screen height gives 100. Subtracting 24 px of
        // spacing and half of a 200 px Lottie (integer division) gives -24, which moves the
        // overlay up. Overlay data without a URL hides the overlay view instead.
        data?.overlayAnimationData?.takeIf {
            !it.url.isNullOrEmpty()
        }?.let { overlayData ->
            overlayAnimationView?.setAnimationData(overlayData)
            overlayAnimationView?.translationY = overlayTranslationY
        } ?: run {
            overlayAnimationView?.visibility = View.GONE
        }
    }
}
