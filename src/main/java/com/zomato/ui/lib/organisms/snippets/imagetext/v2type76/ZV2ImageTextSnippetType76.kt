/*
 * Renders a card that shows either an auto-scrolling horizontal strip of images or a network
 * video, along with titles, optional top images on blurred badges, a right button and a bottom
 * banner, and reports taps through Interaction. setData stores the data in currentData, binds
 * text, images and background, then setMediaData picks a branch by media type: the image branch
 * fills the adapter and schedules a Timer, and the video branch builds a fresh
 * MediaSnippetType1VideoVM. currentData is shared by the click listeners, setMediaData, setVideo
 * and onStateChanged. Window attach and detach, plus lifecycle events from lifecycleOwner, start
 * or cancel the timer and show or reset the video's play state.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type76

import android.animation.AnimatorInflater
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Paint
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.atom.DotView
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.init.AtomicLibInit
import com.zomato.ui.atomiclib.utils.ListUtils
import com.zomato.ui.atomiclib.utils.applyBackgroundBorder
import com.zomato.ui.atomiclib.utils.applyOutlineRadiusWithBottom
import com.zomato.ui.atomiclib.utils.bindImageOrHide
import com.zomato.ui.atomiclib.utils.dpToPxInt
import com.zomato.ui.atomiclib.utils.getPixelOffset
import com.zomato.ui.atomiclib.utils.getScreenWidth
import com.zomato.ui.atomiclib.utils.resolveColorWithAlpha
import com.zomato.ui.atomiclib.utils.setTextData
import com.zomato.ui.atomiclib.utils.setupBlur
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.lib.data.video.NetworkVideoData
import com.zomato.ui.lib.organisms.snippets.imagetext.type12.ImageTextSnippetDataType12
import com.zomato.ui.lib.organisms.snippets.media.MediaSnippetType1VideoData
import com.zomato.ui.lib.organisms.snippets.media.MediaSnippetType1VideoVM
import com.zomato.ui.lib.organisms.snippets.media.MediaSnippetType1VideoView
import com.zomato.ui.lib.utils.applyImageSize
import com.zomato.ui.lib.utils.rv.viewrenderer.ImageTextViewRendererType12

import eightbitlab.com.blurview.BlurView

import java.util.Timer

/**
 * The constructor's interaction argument is copied into the mutable interaction field, so a host
 * can also assign or replace it later; the click listeners read the field at tap time.
 */
class ZV2ImageTextSnippetType76 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
    interaction: Interaction? = null
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes), DataBindable<V2ImageTextSnippetType76Data>, LifecycleEventObserver {

    /**
     * Used as the default corner radius in setData when the data gives none.
     */
    private val baseSpacing = getPixelOffset(R.dimen.sushi_spacing_base, context)
    /**
     * Used as the border width passed to applyBackgroundBorder.
     */
    private val picoSpacing = getPixelOffset(R.dimen.sushi_spacing_pico, context)
    /**
     * Width-to-height ratio used when the video thumbnail has no aspect ratio; with 2f, a
     * 600px-wide video gets a height of 300px.
     */
    private val defaultAspectRatio = 2f

    private val blurView: BlurView
    private val blurViewRight: BlurView
    private val bottomTitle: ZTextView
    private val recyclerTopView: View
    private val recyclerView: RecyclerView
    private val rightButton: ZButton
    private val rightTitle: ZTextView
    private val subtitle: ZTextView
    private val title: ZTextView
    private val bgImageView: ZRoundedImageView
    private val titleImageView: ZRoundedImageView
    private val titleImageContainer: FrameLayout
    private val topRightImageView: ZRoundedImageView
    private val topLeftImageView: ZRoundedImageView
    private val videoView: MediaSnippetType1VideoView
    private val infoContainer: LinearLayout
    private val adapter: UniversalAdapter
    /**
     * Holds the one pending auto-scroll timer; scheduleAutoScroll cancels the old one before
     * replacing it, and both detaching and switching to video cancel it and set it to null.
     */
    private var autoScrollTimer: Timer? = null

    /**
     * Last bound data; taps before the first setData, or after binding null, do nothing because
     * every listener goes through currentData?.let.
     */
    var currentData: V2ImageTextSnippetType76Data? = null
    /**
     * Must be assigned by the host before attach or setData, otherwise no lifecycle observer is
     * registered and onStateChanged never runs.
     */
    var lifecycleOwner: LifecycleOwner? = null
    var interaction: Interaction? = null

    init {
        this.interaction = interaction
        val pixelOffset = getPixelOffset(R.dimen.sushi_spacing_macro, context)
        // Inflates with attachToRoot true, so the layout's children become direct children of this
        // ConstraintLayout and the findViewById calls below resolve against them.
        LayoutInflater.from(getContext()).inflate(
            R.layout.layout_v2_image_text_snippet_type_76,
            (this as ViewGroup),
            true
        )

        blurView = findViewById(R.id.blur_view)
        blurViewRight = findViewById(R.id.blur_view_right)
        bottomTitle = findViewById(R.id.bottom_container_title)
        recyclerTopView = findViewById(R.id.recycler_top_view)
        recyclerView = findViewById(R.id.recycler_view)
        rightButton = findViewById(R.id.right_button)
        rightTitle = findViewById(R.id.right_title)
        subtitle = findViewById(R.id.subtitle1)
        title = findViewById(R.id.title)
        bgImageView = findViewById(R.id.bgImage)
        titleImageView = findViewById(R.id.titleImage)
        titleImageContainer = findViewById(R.id.titleImageContainer)
        topRightImageView = findViewById(R.id.topRightImage)
        val separator1 = findViewById<LinearLayout>(R.id.separator1)
        topLeftImageView = findViewById(R.id.top_left_image)
        videoView = findViewById(R.id.video_view)
        infoContainer = findViewById(R.id.info_container)

        elevation =
            context.resources.getDimensionPixelOffset(R.dimen.elevation_medium).toFloat()
        stateListAnimator = AnimatorInflater.loadStateListAnimator(
            context,
            R.animator.scale_animator
        )
        clipToPadding = false
        setOnClickListener {
            currentData?.let { this.interaction?.onV2ImageTextSnippetType76Clicked(it) }
        }
        rightButton.setOnClickListener {
            currentData?.let { this.interaction?.onV2ImageTextSnippetType76ButtonClicked(it) }
        }
        // Returning false leaves the touch unconsumed, so the click listener set next still fires
        // and taps on the overlay above the recycler count as a card click.
        recyclerTopView.setOnTouchListener { _, _ -> false }
        recyclerTopView.setOnClickListener {
            currentData?.let { this.interaction?.onV2ImageTextSnippetType76Clicked(it) }
        }

        // videoSurfaceView can be null, in which case no click handler is set on the video
        // surface.
        videoView
            .playerView
            .videoSurfaceView
            ?.setOnClickListener {
                currentData?.let { this.interaction?.onV2ImageTextSnippetType76Clicked(it) }
            }

        // Enable Blur
        setupBlur(blurView, this).blurRadius = 20F
        // A rounded-rectangle background combined with the BACKGROUND outline provider and
        // clipToOutline clips the blurred content to corners of macro spacing radius; the right
        // badge repeats the same setup.
        val drawable1 = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            cornerRadius = pixelOffset.toFloat()
        }
        blurView.background = drawable1
        blurView.outlineProvider = ViewOutlineProvider.BACKGROUND
        blurView.clipToOutline = true


        setupBlur(
            blurViewRight,
            this
        ).blurRadius = 20F
        val drawableRight = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            cornerRadius = pixelOffset.toFloat()
        }
        blurViewRight.background = drawableRight
        blurViewRight.outlineProvider = ViewOutlineProvider.BACKGROUND
        blurViewRight.clipToOutline = true

        // Recycler View
        adapter = UniversalAdapter(arrayListOf(ImageTextViewRendererType12(spanCount = 3)))

        // The custom manager makes each smooth scroll snap the target item's start edge to the
        // start of the list.
        recyclerView.layoutManager = SmoothLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        recyclerView.adapter = adapter

        // Separator dots
        val dotIconSize = resources.getDimensionPixelOffset(R.dimen.size_20)
        val dotVSpacing = resources.getDimensionPixelOffset(R.dimen.dimen_10)
        separator1.removeAllViews()
        val screenWidth = getScreenWidth()
        // Calculate how many dots need to fit in the full width
        val numberOfDotsToFillScreen = (screenWidth / (dotIconSize / 2)) + 1
        // Example: with a 1080px screen and a 40px dotIconSize, the count is 1080 / 20 + 1 = 55
        // dots, each 40px wide, so the row is wider than the screen.
        for (it in 1..numberOfDotsToFillScreen) {
            val dotView = DotView(getContext())
            dotView.layoutParams = ConstraintLayout.LayoutParams(dotIconSize, dotVSpacing)
            val color = resources.getColor(R.color.color_white_with_alpha_sixty)
            val strokeWidth = resources.getDimensionPixelOffset(R.dimen.corner_stroke_one)
            val dotPaint = Paint().apply {
                style = Paint.Style.FILL
                setColor(color)
            }
            dotView.paint = dotPaint
            // Every dot is inactive and drawn with a fill paint in the
            // color_white_with_alpha_sixty color.
            dotView.active = false
            separator1.addView(dotView)
        }
    }

    /**
     * The branch is chosen from currentData rather than from the parameter; setData assigns
     * currentData first, so both hold the same value on that path.
     */
    private fun setMediaData(data: V2ImageTextSnippetType76Data?) {
        val mediaType = currentData?.media?.type
        if ("video" != mediaType) {
            // Resets playback only when the video is visible and playing, so moving from video
            // data to image data stops the old video.
            if (videoView.visibility == View.VISIBLE && videoView.isPlayingVideo()) {
                videoView.videoVM?.resetPlayState()
            }
            videoView.visibility = View.GONE
            recyclerView.visibility = View.VISIBLE
            recyclerTopView.visibility = VISIBLE
            adapter.clearItems()
            // Example: with 3 images, entries cycle through indices 0,1,2,0,…, so i = 4 gives 4 %
            // 3 = 1. With a null or empty image list, all 100 entries get a null image.
            val imagesCount = currentData?.images?.size ?: 0
            val repetitionCount = 100
            for (i in 0 until repetitionCount) {
                val imageData = currentData?.images?.let {
                    if (imagesCount == 0) null else ListUtils.getItemAt(i % imagesCount, it)
                }
                adapter.addItem(adapter.itemCount, ImageTextSnippetDataType12(image = imageData))
            }
            // Schedules against the refilled adapter, whose item count is now 100.
            scheduleAutoScroll(recyclerView)
        } else {
            // Clear any existing timer when switching to video media.
            autoScrollTimer?.cancel()
            autoScrollTimer = null
            setVideo(data)
        }
    }

    /**
     * Replaces the default smooth scroll with TopSmoothScroller; any exception while starting the
     * scroll is logged through AtomicLibInit instead of being thrown.
     */
    class SmoothLinearLayoutManager(
        context: Context?,
        orientation: Int,
        reverseLayout: Boolean
    ) : LinearLayoutManager(context, orientation, reverseLayout) {

        override fun smoothScrollToPosition(
            recyclerView: RecyclerView,
            state: RecyclerView.State?,
            position: Int
        ) {
            try {
                val smoothScroller = TopSmoothScroller(recyclerView.context)
                smoothScroller.targetPosition = position
                startSmoothScroll(smoothScroller)
            } catch (e: Exception) {
                AtomicLibInit.logException(e)
            }
        }

        class TopSmoothScroller(context: Context?) : LinearSmoothScroller(context) {
            /**
             * SNAP_TO_START aligns the target item's left edge with the list's left edge for
             * horizontal scrolls.
             */
            override fun getHorizontalSnapPreference(): Int = SNAP_TO_START
        }
    }

    /**
     * Returns early for non-video types, and also when mediaData is not a NetworkVideoData; in
     * that second case the recycler is already hidden and videoView keeps whatever visibility it
     * had before.
     */
    private fun setVideo(data: V2ImageTextSnippetType76Data?) {
        if ("video" != currentData?.media?.type) return
        recyclerView.visibility = View.GONE
        recyclerTopView.visibility = View.GONE

        val mediaData = data?.media?.mediaData

        if (mediaData !is NetworkVideoData) return

        val aspectRatio = mediaData.thumbnail?.aspectRatio ?: defaultAspectRatio

        videoView.visibility = VISIBLE
        videoView.pausePlayRewindForward.visibility = GONE
        videoView.leftBottomControlsContainer.visibility = GONE

        videoView.applyCornerRadius()
        videoView.thumbnailView.bindImageOrHide(mediaData.thumbnail, null)

        val videoData: MediaSnippetType1VideoData =
            MediaSnippetType1VideoData()
                .apply {
                    shouldKeepScreenOn = false
                    shouldTakeAudioFocus = false
                    setFrom(mediaData)
                    // showMute is set only when setFrom has left a non-null snippetVideoConfig.
                    snippetVideoConfig?.showMute = 0
                    this.aspectRatio = aspectRatio
                }

        // Set aspect ratio.
        val params = videoView.layoutParams
        // Example: a layout width of 900px and an aspect ratio of 1.5 give a height of 600px.
        params.height = (params.width / aspectRatio).toInt()
        videoView.layoutParams = params

        (infoContainer.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
            topToBottom = videoView.id
            startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            endToStart = rightButton.id
        }
        (bottomTitle.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
            topToBottom = infoContainer.id
            startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
        }

        // Create VideoVM.
        val videoViewModel =
            MediaSnippetType1VideoVM(videoView, videoData, VideoEventListener(videoView))
        videoViewModel.setItem(videoData)
        videoViewModel.createPlayerViewHelper(videoView.playerView)
        videoView.setupVideoVMInteraction(videoViewModel)
        videoView.setData(videoData)
        videoView.playerView.resizeMode = 4 // RESIZE_MODE_ZOOM

        // Shows the pause icon when the video is visible but not playing, so a freshly bound card
        // starts paused.
        if (videoView.visibility == View.VISIBLE && !videoView.isPlayingVideo()) {
            videoView.videoVM?.showPauseIcon()
        }
    }

    /**
     * Cancels any earlier timer first, so at most one task is pending; with an empty adapter it
     * returns after that cancel without scheduling. Otherwise a single ScrollTimerTask runs once
     * after a 1000ms delay, given the item count and the list.
     */
    fun scheduleAutoScroll(recyclerView: RecyclerView) {
        autoScrollTimer?.cancel()
        val itemCount = adapter.itemCount
        if (itemCount == 0) return
        autoScrollTimer = Timer() // Initial delay of 1 second
        autoScrollTimer?.schedule(ScrollTimerTask(itemCount, recyclerView), 1000)
    }

    /**
     * Reacts only when the bound media is video: ON_RESUME shows the pause icon without starting
     * playback, ON_PAUSE resets a playing video, and every other event is ignored.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if ("video" != currentData?.media?.type) return

        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                if (videoView.visibility == View.VISIBLE && !videoView.isPlayingVideo()) {
                    videoView.videoVM?.showPauseIcon()
                }
            }
            Lifecycle.Event.ON_PAUSE -> {
                if (videoView.visibility == View.VISIBLE && videoView.isPlayingVideo()) {
                    videoView.videoVM?.resetPlayState()
                }
            }
            else -> {}
        }
    }

    /**
     * Runs on every attach, for example when a recycled card re-enters the window; videoVM stays
     * null until setVideo has run, so the pause-icon call does nothing for image cards.
     */
    override fun onAttachedToWindow() {
        // Handle Scroll
        scheduleAutoScroll(recyclerView)
        lifecycleOwner?.lifecycle?.addObserver(this)
        videoView.videoVM?.showPauseIcon()
        super.onAttachedToWindow()
    }

    /**
     * Cancels the timer, resets video playback and unregisters the observer, so a detached card
     * receives no lifecycle callbacks and has no pending scroll.
     */
    override fun onDetachedFromWindow() {
        autoScrollTimer?.cancel()
        autoScrollTimer = null
        videoView.videoVM?.resetPlayState()
        lifecycleOwner?.lifecycle?.removeObserver(this)
        super.onDetachedFromWindow()
    }

    /**
     * Animates rootView's layout width from 0 to finalWidth1, or to 400px when that is null, over
     * 3000ms with deceleration. Once the elapsed fraction passes 0.7, each update sets titleView's
     * alpha to 1.
     */
    fun startAnimation(rootView: View?, titleView: ZTextView?, finalWidth1: Int?) {
        val fullWidth = finalWidth1 ?: 400 // Determine the full container width
        val animator: ValueAnimator =
            ValueAnimator.ofInt(0, fullWidth) // Animate content width from 0 to fullWidth
        animator.setDuration(3000) // Animation duration in milliseconds
        animator.setInterpolator(DecelerateInterpolator()) // Interpolator for better visual effect
        animator.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
            override fun onAnimationUpdate(animation: ValueAnimator) {
                val animatedValue = animation.animatedValue as Int
                val lp = rootView?.getLayoutParams()
                lp?.width = animatedValue
                rootView?.setLayoutParams(lp)

                // Show the title view near the end of the animation
                if (animation.getAnimatedFraction() > 0.7) {
                    titleView?.setAlpha((1f / (0.3 / 0.3)).toFloat())
                }
            }
        })
        animator.start()
    }

    /**
     * currentData is assigned before anything else because setMediaData and setVideo read it
     * rather than their argument.
     */
    override fun setData(data: V2ImageTextSnippetType76Data?) {
        currentData = data
        subtitle.setTextData(ZTextData.create(22, data?.subtitleData, defaultTextColor = R.color.sushi_black))

        // Setup Image
        titleImageView.applyImageSize(data?.titleImage, 5.16f, R.dimen.size_30)
        titleImageView.bindImageOrHide(data?.titleImage, null)

        // The animation runs only when shouldAnimate is true and isAnimated is explicitly false; a
        // null isAnimated skips it.
        if (data?.shouldAnimate == true && data?.isAnimated == false) {
            titleImageContainer.layoutParams?.width  = 0
            subtitle.layoutParams?.width = 0
            // Example: a width of 100 converts through dpToPxInt(100f); with no width, a height of
            // 20 and an aspect ratio of 5 give dpToPxInt(100f); with neither, null is passed and
            // startAnimation falls back to 400.
            val finalWidth = if (data?.titleImage?.width != null) {
                data?.titleImage?.width?.let { dpToPxInt(it.toFloat()) }
            } else if (data?.titleImage?.aspectRatio != null && data?.titleImage?.height != null) {
                data?.titleImage?.height?.let { dpToPxInt(it.toFloat() * (data?.titleImage?.aspectRatio ?: 1f)) }
            } else {
                null
            }
            startAnimation(titleImageContainer, subtitle, finalWidth)
        }

        title.setTextData(ZTextData.create(57, data?.titleData, defaultTextColor = R.color.sushi_black))
        rightTitle.setTextData(ZTextData.create(57, data?.rightTitle, defaultTextColor = R.color.sushi_black))
        bgImageView.bindImageOrHide(data?.bgImage, null)
        topRightImageView.applyImageSize(data?.topRightImage, 2.3f, R.dimen.size24)
        topRightImageView.bindImageOrHide(data?.topRightImage, null)
        // The blurred badge behind the top-right image is shown only when that image has a
        // non-blank url.
        blurViewRight.visibility = if (data?.topRightImage?.url.isNullOrBlank()) {
            View.GONE
        } else {
            View.VISIBLE
        }
        rightButton.setData(data?.rightButton)

        setMediaData(data)

        topLeftImageView.applyImageSize(data?.topLeftImageData, 4.093f, R.dimen.dimen_17)
        topLeftImageView.bindImageOrHide(data?.topLeftImageData, null)

        blurView.visibility =
            if (data?.topLeftImageData?.url.isNullOrBlank()) {
                View.GONE
            } else {
                View.VISIBLE
            }

        bottomTitle.setTextData(ZTextData.create(33, data?.bottomContainer?.title, defaultTextColor = R.color.sushi_white))
        // Falls back to white when the banner color is missing or cannot be resolved.
        val bottomTitleBackgroundColor = resolveColorWithAlpha(context, data?.bottomContainer?.bgColor)
            ?: ContextCompat.getColor(context, R.color.sushi_white)
        bottomTitle.setBackgroundColor(bottomTitleBackgroundColor)

        // A missing cornerRadius falls back to base spacing in pixels.
        val cornerRadius = data?.cornerRadius ?: baseSpacing.toFloat()

        // Background : Color, Border, Corner Radius
        val bgColor = resolveColorWithAlpha(context, data?.bgColor) ?: ContextCompat.getColor(
            context,
            R.color.sushi_white
        )
        val borderColor = resolveColorWithAlpha(context, data?.borderColor) ?: ContextCompat.getColor(
            context,
            R.color.sushi_white
        )
        applyBackgroundBorder(
            this,
            bgColor,
            cornerRadius,
            borderColor,
            picoSpacing
        )

        // Set corner radius of Recycler View
        applyOutlineRadiusWithBottom(cornerRadius, 0, recyclerView)
        // Applies the same corner radius, with 0 as the second argument, to both the recycler and
        // the card itself.
        applyOutlineRadiusWithBottom(cornerRadius, 0, this)

        // Removing before adding keeps repeated setData calls from registering this observer more
        // than once.
        lifecycleOwner?.lifecycle?.removeObserver(this)
        lifecycleOwner?.lifecycle?.addObserver(this)
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Only the end of the video is handled, by showing the pause icon again; explicit play and
     * first-frame events are ignored.
     */
    class VideoEventListener(private val view: MediaSnippetType1VideoView) : MediaSnippetType1VideoVM.PlaybackEventListener {
        override fun handleVideoEnded() {
            view.videoVM?.showPauseIcon()
        }

        override fun handleExplicitPlay() {}

        override fun onRenderedFirstFrame() { /* ignored */
        }
    }

    /**
     * Taps on the card, on the overlay above the recycler and on the video surface go to the
     * Clicked callback, and taps on the right button go to ButtonClicked; both receive
     * currentData.
     */
    interface Interaction {
        fun onV2ImageTextSnippetType76Clicked(data: V2ImageTextSnippetType76Data)
        fun onV2ImageTextSnippetType76ButtonClicked(data: V2ImageTextSnippetType76Data)
    }
}
