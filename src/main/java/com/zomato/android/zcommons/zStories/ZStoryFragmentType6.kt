/*
 * Shows one story page built from stacked parallax images, a top image and a bottom button, and
 * turns taps and long presses into story navigation and pause calls on the parent fragment.
 * onCreate picks the page data and onViewCreated runs setupViews, which inflates one image view
 * per parallax entry and counts load results until every image has reported. onRefresh marks the
 * page as started: it resumes the story timer, fires tracking and starts the parallax animation.
 * Two flags hand work across the ordering: pendingStart carries an early onRefresh into
 * setupViews, and hasPendingAnimation carries a start made before the images loaded into
 * showContent.
 */
package com.zomato.android.zcommons.zStories

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import com.application.zomato.partner.dining.R
import com.jalmevel.mxdiningv2.helpers.RequestHeaders
import com.jalmevel.mxdiningv2.jumbo.TrackingDispatcher
import com.zomato.android.zcommons.baseinterface.BaseCommonsKitFragment
import com.zomato.android.zcommons.baseinterface.CommonsKitTagHolder
import com.zomato.android.zcommons.utils.NetworkActionUtils
import com.zomato.android.zcommons.zStories.data.ZStoryType6Data
import com.zomato.commons.helpers.NullSafeUtils
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import com.zomato.ui.atomiclib.snippets.ZParallaxImageView
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.atomiclib.utils.ImageLoadingCallback
import com.zomato.ui.atomiclib.utils.dpToPxInt
import com.zomato.ui.atomiclib.utils.getScreenWidth
import com.zomato.ui.atomiclib.utils.loadImage
import com.zomato.ui.atomiclib.utils.loadUrl
import com.zomato.ui.atomiclib.utils.rv.helper.AnimatorUtil
import com.zomato.ui.atomiclib.utils.setMargins
import com.zomato.ui.atomiclib.utils.setPaddingFromResources

class ZStoryFragmentType6 : BaseCommonsKitFragment(), ZStoriesCallback {

    /**
     * Set by a long press and cleared on the following ACTION_UP, so that only a release after a
     * long press resumes the story.
     */
    var isTouchHeld = false
    /**
     * Becomes true only in showContent, after every parallax image has loaded; it decides whether
     * a start can animate at once or must wait.
     */
    var isImageLoaded: Boolean = false
    var imageContainer: FrameLayout? = null
    var bottomButton: ZButton? = null
    var topImage: ZRoundedImageView? = null
    var errorText: ZTextView? = null
    var retryButton: ZButton? = null
    var progressBar: ProgressBar? = null
    var retryContainer: LinearLayout? = null
    private var leftTapView: View? = null
    private var rightTapView: View? = null
    /**
     * Records that the page was started before its images finished loading; showContent runs the
     * animation and clears it.
     */
    var hasPendingAnimation: Boolean = false

    override fun getTagHolder(): CommonsKitTagHolder? = null

    private val parallaxViews = ArrayList<ZParallaxImageView?>()
    var storyData: ZStoryType6Data? = null
    var listener: ZStoriesFragmentCallbacks? = null
    /**
     * Set when onRefresh arrives while the fragment is not added; setupViews then performs the
     * start and resets it.
     */
    var pendingStart: Boolean = false
    /**
     * Used both as the negative margin that oversizes each image and as the base of the per-layer
     * parallax scaling factor.
     */
    private val tapOffset = dpToPxInt(80)
    private val touchListener: View.OnTouchListener = object : View.OnTouchListener {
        override fun onTouch(v: View?, event: MotionEvent): Boolean {
            // The event goes to the view's own handler first so its click and long-click detection
            // still see the touch.
            v?.onTouchEvent(event)
            if (event.action == MotionEvent.ACTION_UP) {
                if (!isTouchHeld) {
                    // A release without a preceding long press is not a pause gesture, so only the
                    // normal click handling applies.
                    return true
                }
                // Releasing a long press resumes the story
                listener?.setPausedState(false)
                isTouchHeld = false
            }
            return false
        }
    }

    /**
     * Returning true consumes the long press, so the view's click handler does not also fire when
     * the finger lifts.
     */
    private val longClickListener: View.OnLongClickListener = View.OnLongClickListener {
        isTouchHeld = true
        listener?.setPausedState(true)
        true
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The callbacks come from the parent fragment by safe cast; if the parent does not
        // implement them, listener stays null and every listener call is skipped.
        listener = parentFragment as? ZStoriesFragmentCallbacks
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        imageContainer = view.findViewById(R.id.imageContainer)
        bottomButton = view.findViewById(R.id.bottomButton)
        topImage = view.findViewById(R.id.topImage)
        errorText = view.findViewById(R.id.errorText)
        retryButton = view.findViewById(R.id.retryButton)
        retryContainer = view.findViewById(R.id.retryContainer)
        leftTapView = view.findViewById(R.id.leftTapView)
        rightTapView = view.findViewById(R.id.rightTapView)
        progressBar = view.findViewById(R.id.progress_bar)

        setupViews()
    }

    private fun setupViews() {
        // The factor grows with each layer. For example, with tapOffset at 240 px on a 1080 px
        // wide screen it is 240 / 2 / 1080 ≈ 0.111, so layer 0 gets 0.111 and layer 1 gets 0.222.
        val heightFactor = (tapOffset / 2f / getScreenWidth())
        // The container and the list are emptied first so that running setup again does not stack
        // duplicate layers.
        imageContainer?.removeAllViews()
        parallaxViews.clear()
        imageContainer?.visibility = View.INVISIBLE
        progressBar?.visibility = View.VISIBLE
        topImage?.loadUrl(storyData?.topImage, null)
        leftTapView?.setOnTouchListener(touchListener)
        leftTapView?.setOnLongClickListener(longClickListener)
        leftTapView?.setOnClickListener { listener?.onPreviousTapped() }
        rightTapView?.setOnTouchListener(touchListener)
        rightTapView?.setOnLongClickListener(longClickListener)
        rightTapView?.setOnClickListener { listener?.onNextTapped() }

        bottomButton?.apply {
            setButtonData(
                storyData?.buttonData,
                R.dimen.sushi_spacing_macro
            )
            setButtonType(0)
            setButtonColorData(ColorData("white", "500", transparency = 0.88))
            setPaddingFromResources(R.dimen.size24, R.dimen.dimen_14, R.dimen.size24, R.dimen.dimen_14)
            setCornerRadius(dpToPxInt(48))
            setOnClickListener {
                this@ZStoryFragmentType6.listener?.onStoryButtonClicked(this@ZStoryFragmentType6.storyData?.buttonData)
            }
        }

        // These counters are shared by every image's load callback. Once failures plus successes
        // equal the number of images, all loads have reported.
        var errorsFound = 0
        var imagesLoaded = 0
        storyData?.parallaxImage?.forEachIndexed { idx, parallaxData ->
            val v = layoutInflater.inflate(
                R.layout.z_full_page_image_view,
                imageContainer,
                false
            )
            val imageView = v.findViewById<ZParallaxImageView>(R.id.image)
            val params = imageView?.layoutParams
            params?.height = ViewGroup.LayoutParams.MATCH_PARENT
            params?.width = ViewGroup.LayoutParams.MATCH_PARENT
            imageView?.layoutParams = params
            imageView.loadImage(parallaxData.image, loadingCallback = object : ImageLoadingCallback {
                override fun onImageLoadingFailed(url: String?) {
                    errorsFound++
                    if (errorsFound + imagesLoaded == storyData?.parallaxImage?.size) {
                        progressBar?.visibility = View.GONE
                        retryContainer?.visibility = View.VISIBLE
                    }
                }

                override fun onImageLoadingCompleted(url: String?) {
                    imagesLoaded++
                    if (isAdded && imagesLoaded == storyData?.parallaxImage?.size) {
                        showContent()
                    }
                }
            })

            // Oversize the image on every side so the parallax scaling never exposes the edges
            imageView.setMargins(tapOffset * -1, tapOffset * -1, tapOffset * -1, tapOffset * -1)
            // A layer flagged to ignore parallax keeps its default scale here and is also skipped
            // in startParallaxAnimations.
            val shouldIgnoreParallax = run {
                storyData?.parallaxImage?.let {
                    NullSafeUtils.getOrNull(idx, it)?.shouldIgnoreParallax == true
                } ?: false
            }
            if (!shouldIgnoreParallax)
                imageView?.setScalingFactor((idx + 1) * heightFactor)
            imageContainer?.addView(v)
            parallaxViews.add(v as? ZParallaxImageView)
        }

        // Completes an onRefresh that arrived before the view existed, with the same steps
        // onRefresh takes.
        if (pendingStart) {
            // The duration is multiplied by 1000 before it is passed (5 becomes 5000). A null
            // duration stays null.
            listener?.onStoryResumed(storyData?.duration?.let { it * 1000 }, true, storyData)
            if (isImageLoaded) {
                startParallaxAnimations()
                hasPendingAnimation = false
            } else {
                hasPendingAnimation = true
            }
            pendingStart = false
        }
    }

    private fun startParallaxAnimations() {
        // Only animate while this page is the one currently shown
        if ("f${listener?.getCurrentPosition()}" == tag) {
            if (storyData?.isAnimationEffectDisabled != true) {
                parallaxViews.forEachIndexed { idx, it ->
                    val shouldIgnoreParallax = run {
                        storyData?.parallaxImage?.let {
                            NullSafeUtils.getOrNull(idx, it)?.shouldIgnoreParallax == true
                        } ?: false
                    }

                    if (!shouldIgnoreParallax)
                        it?.let {
                            // Any running animator is cancelled before a new one replaces it, so
                            // repeated starts do not overlap. Each layer scales from its initial
                            // scale to 1 over 1500 ms.
                            it.scaleAnimator?.cancel()
                            it.scaleAnimator =
                                AnimatorUtil.scaleXY(it, 1500L, it.initialScale, 1f)
                                    .apply { start() }
                        }
                }
            }
            // Called for the current page even when animation effects are disabled.
            listener?.pauseDefault()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_story_type6, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast is unchecked. A missing argument under this key, or one of another type, throws
        // here.
        val piggyBackData = (arguments?.getSerializable("zstory_type_data")
            as ZStoryTypePiggybackData)
        // Only the story at initialPage is read. If its page data is not ZStoryType6Data,
        // storyData is null and setup draws no images or button data.
        storyData = (NullSafeUtils.getOrNull(initialPage, piggyBackData.stories)?.storyPageData
                as? ZStoryType6Data)
    }

    override fun onRefresh() {
        if (isAdded) {
            listener?.onStoryResumed(storyData?.duration?.let { it * 1000 }, true, storyData)
            if (isImageLoaded) {
                startParallaxAnimations()
                hasPendingAnimation = false
            } else {
                hasPendingAnimation = true
            }
            val indexTrackingData = storyData?.indexTrackingData
            if (indexTrackingData != null) {
                val actionData = indexTrackingData.actionData
                if (actionData is ApiCallActionData) {
                    // The index tracking call is made only when its action is an API call action;
                    // other action types are ignored.
                    NetworkActionUtils.performApiCall(commonsKitTag, actionData, null)
                }
            }

            activity?.let {
                // The impression is sent only while the activity is neither finishing nor
                // destroyed and a request header provider is set.
                if (!it.isFinishing && !it.isDestroyed) {
                    val provider = RequestHeaders.provider
                    if (provider != null) {
                        provider.getTracker()
                        TrackingDispatcher.trackEvent(
                            BaseTrackingData.mergeTrackingData(storyData?.trackingDataList),
                            "impression",
                            null,
                            null,
                            null
                        )
                    }
                }
            }
        } else {
            // The view is not ready yet, so setupViews performs this start later.
            pendingStart = true
        }
    }

    fun showContent() {
        imageContainer?.visibility = View.VISIBLE
        progressBar?.visibility = View.GONE
        retryContainer?.visibility = View.GONE
        bottomButton?.visibility = View.VISIBLE
        topImage?.visibility = View.VISIBLE
        // Setting the flag before the pending check means any later start can animate at once
        // instead of deferring.
        isImageLoaded = true
        if (hasPendingAnimation) {
            startParallaxAnimations()
            hasPendingAnimation = false
        }
    }

    /** The retry of a page whose images all failed closes the stories. */
    fun handleCloseClick() {
        listener?.onClose()
    }

    override fun onDetach() {
        super.onDetach()
        // Dropping the parent reference means callbacks that arrive after detach do nothing.
        listener = null
    }

    companion object {
        /**
         * Index of the story entry that onCreate reads from the piggyback data.
         */
        const val initialPage = 0
    }
}
