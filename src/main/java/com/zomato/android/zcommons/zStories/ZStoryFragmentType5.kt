/*
 * Shows one story page: a background image or Lottie, a top image, a bottom button and text
 * containers that slide in one after another. onRefresh calls startStory, which reports the total
 * duration to the parent through resumeDefault and shows container 0. The slide-in animator's
 * ChainAnimatorListener then slides that container out and passes the next index to
 * StoryTextAnimationListener, and these listeners share the animator, setAnimator and cancelled
 * fields. If onRefresh arrives before the view exists, startPending defers the start to
 * onViewCreated. Lifecycle and touch pause or resume both animators and the Lottie view together.
 */
package com.zomato.android.zcommons.zStories

import android.animation.Animator
import android.animation.AnimatorSet
import android.content.Context
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.application.zomato.partner.dining.R
import com.jalmevel.mxdiningv2.helpers.RequestHeaders
import com.jalmevel.mxdiningv2.jumbo.TrackingDispatcher
import com.zomato.android.zcommons.baseinterface.BaseCommonsKitFragment
import com.zomato.android.zcommons.baseinterface.CommonsKitTagHolder
import com.zomato.android.zcommons.utils.NetworkActionUtils
import com.zomato.android.zcommons.utils.ui.BaseCommonsSnippetInteraction
import com.zomato.android.zcommons.zStories.data.TextContainerData
import com.zomato.android.zcommons.zStories.data.ZStoryType5Data
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.AnimatorUtil

class ZStoryFragmentType5 : BaseCommonsKitFragment(), ZStoriesCallback {

    companion object {
        const val ZERO = 0
    }

    // Views
    var textContainer: LinearLayout? = null
    var leftTapView: View? = null
    var rightTapView: View? = null
    var bgImage: ZRoundedImageView? = null
    var topImage: ZRoundedImageView? = null
    var bgLottieView: ZLottieAnimationView? = null
    var bottomButton: ZButton? = null

    // Data Sources
    var storyListener: ZStoriesFragmentCallbacks? = null
    var storyData: ZStoryType5Data? = null

    // Miscellaneous Params
    var startPending = false
    /**
     * This is the slide-out animator built by ChainAnimatorListener, and it is kept here so
     * startStory can cancel it and the pause and resume methods can reach it.
     */
    var setAnimator: AnimatorSet? = null
    /**
     * This is the slide-in animator from showTextContainer, and it is replaced for each container.
     */
    var animator: Animator? = null
    /**
     * Only this file clears the flag, and touchListener resumes animations on finger lift only
     * while it is true.
     */
    var touchPaused = false
    var isReady = false
    /**
     * CancelAnimatorListener sets this flag and ChainAnimatorListener clears it, so a cancelled
     * slide-in does not chain to the next container.
     */
    var cancelled = false
    /**
     * This is the time each container spends sliding in and out, and each slide takes half of it,
     * which is 500 ms.
     */
    val containerDurationMs: Long = 1000

    val longClickListener = StoryLongPressListener(this)

    val touchListener = object : View.OnTouchListener {
        override fun onTouch(v: View?, event: MotionEvent): Boolean {
            // The event goes to the view first so its own click and long-click detection still run
            // with this listener attached.
            v?.onTouchEvent(event)

            // A lift with no prior pause returns true and consumes the event. After a pause, the
            // lift calls the parent's pauseDefault, resumes the local animations and clears the
            // flag.
            if (event.action == MotionEvent.ACTION_UP) {
                if (!touchPaused) {
                    return true
                }

                storyListener?.pauseDefault()
                resumeAnimations()
                touchPaused = false
            }
            return false
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The callbacks come from the parent fragment. The value is null when there is no parent
        // or the parent is another type, and every use is null-safe.
        storyListener = parentFragment as? ZStoriesFragmentCallbacks
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val storyGiftContainer = arguments?.getSerializable(
            "zstory_type_data") as? ZStoryTypePiggybackData
        // Only the first story's page is read. A missing argument, an empty list or a page of
        // another type leaves storyData null, and then onViewCreated and startStory skip their
        // data work.
        storyData = ListUtils2.getSafely(0, storyGiftContainer?.stories)?.storyPageData as? ZStoryType5Data
    }

    override fun getTagHolder(): CommonsKitTagHolder? {
        return null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_z_stories_type_5, container, false)
    }

    override fun onPause() {
        super.onPause()
        pauseAnimations()
    }

    override fun onResume() {
        super.onResume()
        resumeAnimations()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bgImage = view.findViewById(R.id.bgImage)
        topImage = view.findViewById(R.id.topImage)
        bgLottieView = view.findViewById(R.id.bg_lottie_view)
        bottomButton = view.findViewById(R.id.bottomButton)
        leftTapView = view.findViewById(R.id.leftTapView)
        rightTapView = view.findViewById(R.id.rightTapView)
        textContainer = view.findViewById(R.id.textContainer)
        storyData?.also {data ->
            bottomButton?.setOnClickListener {
                onBottomButtonClick()
            }
            // Lottie is used only when the animation data has a non-empty url.
            val lottieUrl = data.bgImage?.animationData?.takeIf {
                !it.url.isNullOrEmpty()
            }


            topImage?.let { AtomicViewUtils.bindImageOrHide(it, storyData?.topImage, null) }

            // The static background is shown first, and the block below swaps it for Lottie when a
            // url exists.
            bgLottieView?.visibility = View.GONE
            bgImage?.visibility = View.VISIBLE
            AtomicViewUtils.loadImageWithCallback(bgImage,
                data.bgImage ?: storyData?.bgImage?.animationData?.fallbackImage)

            lottieUrl?.let {
                bgImage?.visibility = View.GONE
                bgLottieView?.visibility = View.VISIBLE
                bgLottieView?.setRepeatCount(it.repeatCount ?: 0)
                bgLottieView?.setAnimationFromUrl(it.url)
                // The Lottie animation stays paused until startStory plays it.
                bgLottieView?.pauseAnimation()
            }

            leftTapView?.setOnTouchListener (touchListener)
            leftTapView?.setOnLongClickListener (longClickListener)
            // A left tap reports trackView, and a right tap reports trackSwipe.
            leftTapView?.setOnClickListener { storyListener?.trackView(storyData) }

            rightTapView?.setOnTouchListener (touchListener)
            rightTapView?.setOnLongClickListener (longClickListener)
            rightTapView?.setOnClickListener { storyListener?.trackSwipe(storyData) }

            bottomButton?.apply {
                setButtonData(storyData?.bottomButton, R.dimen.sushi_spacing_macro)
                setButtonType(0)
                setButtonColorData(ColorData("white", "500", null, null, 0.88))
                AtomicViewUtils.setPaddingFromResources(this, R.dimen.size24,
                    R.dimen.dimen_14, R.dimen.size24, R.dimen.dimen_14)
                setCornerRadius(this@ZStoryFragmentType5.resources.getDimensionPixelSize(R.dimen.size_48))
            }
            bottomButton?.setOnClickListener {
                onBottomButtonClick()
            }
        }

        // This finishes a start that onRefresh requested before the view existed.
        if (startPending) {
            startStory()
            startPending = false
        }
    }

    fun startStory() {
        storyData?.also {data ->
            var duration = 0L
            // The total runs each container's seconds in ms, 3000 when missing, plus
            // containerDurationMs. For example, durations 2 and null give (2000+1000)+(3000+1000)
            // = 7000 ms.
            data.textContainers?.forEach { item ->
                duration += (item.duration?.let { (it * 1000).toLong() } ?: 3000L) + containerDurationMs
            }

            storyListener?.resumeDefault(duration, storyData)
            bgLottieView?.playAnimation()
            // Cancelling a running slide-in sets cancelled, and its end callback clears the flag
            // without queuing the next container, so the restart at index 0 is the only chain
            // left.
            animator?.cancel()
            setAnimator?.cancel()
            storyData?.textContainers?.let { ListUtils2.getSafely(0, it) }?.also {
                showTextContainer(it, 0)
            }

            // Only an ApiCallActionData triggers a network call, and other action types are
            // ignored.
            data.indexTrackingData?.actionData?.also { action ->
                if (action is ApiCallActionData) {
                    NetworkActionUtils.performApiCall(commonsKitTag, action, null)
                }
            }

            val currentActivity = activity
            // The impression is tracked only for a live activity and only when a provider is set.
            if (currentActivity != null && !currentActivity.isFinishing && !currentActivity.isDestroyed) {
                RequestHeaders.provider?.let { provider ->
                    provider.getTracker()
                    TrackingDispatcher.trackEvent(
                        BaseTrackingData.getBaseTrackingDataObject(storyData?.trackingDataList),
                        "impression", null, null, null)
                }
            }
        }
    }

    fun pauseAnimations() {
        // Only started animators are paused, because resumeAnimations checks isPaused before
        // resuming.
        if (animator?.isStarted == true) {
            animator?.pause()
        }
        if (setAnimator?.isStarted == true) {
            setAnimator?.pause()
        }
        bgLottieView?.pauseAnimation()
    }

    fun resumeAnimations() {
        // Resuming acts only on paused animators, so it does nothing before the first start or
        // after an animation ends.
        if (animator?.isPaused == true) {
            animator?.resume()
        }
        if (setAnimator?.isPaused == true) {
            setAnimator?.resume()
        }
        bgLottieView?.resumeAnimation()
    }

    override fun onRefresh() {
        // If the fragment is not added or its view is not created yet, the start waits for
        // onViewCreated.
        if (isAdded && view != null) {
            startStory()
        } else {
            startPending = true
        }
    }

    /**
     * Rebuilds the text views for one container and slides it in. The attached
     * ChainAnimatorListener carries currentIndex forward so the chain can advance.
     */
    fun showTextContainer(container: TextContainerData?, currentIndex: Int) {
        val currentActivity = activity
        // Inflating and animating are skipped once the fragment is detached or the activity is
        // going away.
        if (isAdded && currentActivity != null && !currentActivity.isFinishing && !currentActivity.isDestroyed) {
            // The previous container's views are removed and it is made transparent before the
            // slide-in.
            textContainer?.removeAllViews()
            textContainer?.alpha = 0f

            container?.content?.forEach { content ->
                val v = layoutInflater.inflate(R.layout.single_text_view_layout, textContainer, false)
                val textView:ZTextView = v.findViewById(R.id.title)

                AtomicViewUtils.setTextData(textView,
                    ZTextData.Companion.create(49, content.title, textColorRes = R.color.sushi_white))
                // The fixed 38sp size applies only when the title data sets no font.
                if (content.title?.font == null) {
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.text_size_38sp))
                }
                // The bottom padding comes from the data in dp, or 8 dp when it is absent.
                v.setPadding(0, 0, 0, content.bottomPadding?.let { AtomicViewUtils.dpToPx(it) }
                    ?: AtomicViewUtils.dpToPxInt(8))
                textContainer?.addView(v)
            }

            // Posting runs the animation after the new children are added and laid out. The lambda
            // is queued only when textContainer is non-null, which is why the !! below holds.
            textContainer?.post {
                animator = AnimatorUtil.slideIn(textContainer!!, containerDurationMs/2, 0f)
                animator?.addListener(ChainAnimatorListener(this, currentIndex, container))
                animator?.addListener(CancelAnimatorListener(this))
                animator?.start()
            }
        }
    }

    fun onBottomButtonClick() {
        val currentActivity = activity
        // A click during activity teardown is ignored before any tracking or navigation.
        if (currentActivity == null || currentActivity.isFinishing || currentActivity.isDestroyed) {
            return
        }
        RequestHeaders.provider?.let { provider ->
            provider.getTracker()
            TrackingDispatcher.trackEvent(storyData?.bottomButton, "tap", null, null, null)
        }

        // The interaction object is built for each click so it uses the current activity.
        val interaction = BaseCommonsSnippetInteraction(commonsKitTag,
            requireActivity(), "key_interaction_source_story_type_5"
        )

        // A missing button or click action leaves the click with only the tap tracking done.
        storyData?.bottomButton?.clickAction?.let { interaction.handleClickAction(it) }
    }
}
