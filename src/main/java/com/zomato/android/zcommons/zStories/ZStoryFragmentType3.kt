/*
 * Shows one group of full-screen story pages, one at a time, where each page is an image or a
 * network video with a header, stickers, share and bookmark controls and a bottom call to action.
 * onViewCreated reads the group from the fragment arguments, adds one progress bar per page and
 * calls setupStory, which binds the page; for videos, setupVideo builds a fresh player view model.
 * startProgressAnimation fills the active bar, and when that animator ends, moveToNextStory
 * advances currentIndex and rebinds, or reports the end of the group to the callback. Touches on
 * the center view go through touchListener, and the shared flags isLongPressCanceled, isTapNext
 * and isNextRequested tell the animator's end handler whether to advance.
 */
package com.zomato.android.zcommons.zStories

import android.animation.Animator
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.PorterDuff
import android.graphics.drawable.LayerDrawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import com.application.zomato.partner.dining.R
import com.jalmevel.mxdiningv2.helpers.RequestHeaders
import com.jalmevel.mxdiningv2.home.ui.MultiClickListener as HomeClickListener
import com.jalmevel.mxdiningv2.tr.home.ui.DispatchingClickListener as TrHomeClickListener
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector
import com.google.android.exoplayer2.util.Clock
import com.google.android.exoplayer2.ui.PlayerView
import com.zomato.android.zcommons.baseinterface.BaseCommonsKitFragment
import com.zomato.android.zcommons.baseinterface.CommonsKitTagHolder
import com.zomato.android.zcommons.utils.NetworkActionUtils
import com.zomato.android.zcommons.utils.StoryCompletedEvent
import com.zomato.android.zcommons.utils.StorySeenEvent
import com.zomato.android.zcommons.zStories.data.ZStoryType3Data
import com.zomato.commons.events.Event
import com.zomato.commons.events.EventBusImpl
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.helpers.StringHelper
import com.zomato.reviewsFeed.feed.models.FeedCommunicatorHolder as CommunicatorHolder
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.snippets.RATING_DIMEN_TYPES
import com.zomato.ui.atomiclib.snippets.RatingSnippetItem
import com.zomato.ui.atomiclib.utils.getDisplayWidth
import com.zomato.ui.atomiclib.utils.getItemSafely
import com.zomato.ui.atomiclib.utils.getScreenWidth
import com.zomato.ui.atomiclib.utils.loadImage
import com.zomato.ui.atomiclib.utils.loadImageWithCallback
import com.zomato.ui.atomiclib.utils.resolveColor
import com.zomato.ui.atomiclib.utils.setIconData
import com.zomato.ui.atomiclib.utils.setImageScaleType
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.applyTextData as setTextDataAndVisibility
import com.zomato.ui.atomiclib.utils.video.toro.media.PlaybackInfo
import com.zomato.ui.atomiclib.utils.video.toro.widget.Common
import com.zomato.ui.lib.data.action.DeeplinkActionData
import com.zomato.ui.lib.data.button.ToggleButtonData
import com.zomato.ui.lib.data.video.NetworkVideoData
import com.zomato.ui.lib.organisms.snippets.helper.ToggleButtonHelper
import com.zomato.ui.lib.organisms.snippets.interactions.ToggleInteractionListener
import com.zomato.ui.lib.organisms.snippets.video.baseViewModels.NonContainerVideoAllControlsType1VM
import com.zomato.ui.lib.organisms.snippets.video.data.VideoAllControlsType1Data
import com.zomato.ui.lib.organisms.snippets.video.toro.exoplayer.MediaSourceBuilder
import com.zomato.ui.lib.organisms.snippets.video.utils.VideoPreferences
import com.zomato.ui.lib.organisms.snippets.video.ztorohelper.ZExoPlayerViewHelper
import com.zomato.ui.lib.organisms.snippets.video.ztorohelper.ZToroExo
import com.zomato.ui.lib.utils.VideoCacheHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.UUID
import kotlin.math.abs

/**
 * The StoryFragmentListener overrides onProgressPaused, onNavigationRequested and onDismiss are
 * the entry points for whatever drives this fragment from outside. Results go back through
 * callback.
 */
class ZStoryFragmentType3 :
    BaseCommonsKitFragment(),
    StoryFragmentListener {
    private var playerView: PlayerView? = null
    var topContainer: View? = null
    private var clickContainer: View? = null
    private var containerImage: ZRoundedImageView? = null
    private var containerTitle: ZTextView? = null
    private var containerSubtitle: ZTextView? = null
    private var containerSubtitle2: ZTextView? = null
    private var subtitleDivider: View? = null
    private var subtitleDivider2: View? = null
    private var ratingSnippetItem: RatingSnippetItem? = null
    private var topRightCloseIcon: ZIconFontTextView? = null
    var shareIcon: ZIconFontTextView? = null
    private var bookmarkButton: ZButton? = null
    var bookmarkContainer: FrameLayout? = null
    private var bgImage: ZRoundedImageView? = null
    private var volumeIcon: ZIconFontTextView? = null
    var bottomButton: ZTextView? = null
    private var bottomContainer: LinearLayout? = null
    private var bottomIcon: ZIconFontTextView? = null
    var progressContainer: LinearLayout? = null
    private var progressBar: ProgressBar? = null
    private var stickerContainer: FrameLayout? = null
    /**
     * While true, the video state handler keeps the bar paused even when playback becomes ready.
     * An ACTION_UP in touchListener clears it.
     */
    var isHolding: Boolean = false
    /**
     * Y positions of the last ACTION_DOWN and ACTION_UP. Their difference decides between a tap
     * and a vertical swipe.
     */
    private var touchDownY: Float = 0.toFloat()
    private var touchUpY: Float = 0.toFloat()
    /**
     * Animator for the active page's bar. Each startProgressAnimation call replaces it, and its
     * end is what advances pages automatically.
     */
    var progressAnimator: ObjectAnimator? = null

    /**
     * storyStartTime is stamped per page in setupStory. videoStartTime is reset in setupVideo and
     * onResume, and onRenderedFirstFrame subtracts it to report time to first frame.
     */
    var storyStartTime: Long = 0L
    var videoStartTime: Long = 0L
    /**
     * Regenerated for every page in setupStory and sent with the first-frame event and
     * onStoryRendered, so each page view gets its own id.
     */
    var storyId: String = ""

    var currentStoryData: ZStoryType3Data? = null
    var callback: StoryFragmentCallbacks? = null
    /**
     * When true, the next animator cancel resets the bar to 0 and the end handler returns without
     * advancing. onNavigationRequested sets it; the end handler and a right tap clear it.
     */
    private var isLongPressCanceled = false
    var piggybackData: ZStoryTypePiggybackData? = null
    /**
     * Index of the visible page in piggybackData.stories. It is -1 until onViewCreated runs, and
     * both navigation paths treat -1 as having no page to move from.
     */
    private var currentIndex = -1
    /**
     * Makes moveToNextStory send "tap1" for the page being left; it is set only by a right tap and
     * cleared once used.
     */
    private var isTapNext = false
    private var isNextRequested = false
    private var centerView: View? = null
    private var container: ConstraintLayout? = null
    /**
     * Target alpha for the per-page fade-in of bgImage.
     */
    private val imageAlpha = 1f
    /**
     * Counts player errors so onPlayerError can retry. It is reset only when the view model
     * reports the error state cleared, so a count can carry over from one page's video to the
     * next.
     */
    private var errorCount = 0
    var videoViewModel: NonContainerVideoAllControlsType1VM? = null
    /**
     * Whether pages start playback and progress. It is set from the "show_video" argument and
     * later mirrors the visibility passed to onProgressPaused.
     */
    private var showVideo = false
    /**
     * One PlaybackInfo instance, passed to every setupPlayer call on every page.
     */
    private val playbackInfo: PlaybackInfo = PlaybackInfo()

    /**
     * When false, startProgressAnimation still builds the animator but does not start it.
     */
    private var isVisibleToUser = true
    /**
     * Set in setupStory from the page media: false for an image and true for a network video. Any
     * other media type leaves the previous value.
     */
    var isVideoMedia: Boolean = true

    /**
     * Handles every gesture on the center view. ACTION_DOWN only records the Y. ACTION_UP chooses
     * between releasing a hold, a left, right or middle tap, a swipe up and a swipe down. Every
     * path returns true, so the event is consumed.
     */
    var touchListener: View.OnTouchListener? = object : View.OnTouchListener {
        @SuppressLint("ClickableViewAccessibility")
        override fun onTouch(view: View?, event: MotionEvent): Boolean {
            // Because this listener consumes the event, the view's own onTouchEvent is called by
            // hand so its long-press detection still fires longClickListener.
            view?.onTouchEvent(event)
            val action = event.action
            if (action == MotionEvent.ACTION_UP) {
                touchUpY = event.y
                if (isHolding) {
                    // Long press released: restore the UI and resume playback
                    isHolding = false
                    bookmarkContainer?.visibility = View.VISIBLE
                    progressContainer?.visibility = View.VISIBLE
                    topContainer?.visibility = View.VISIBLE
                    shareIcon?.visibility = View.VISIBLE
                    // The bottom button text is set back to the page title, since holding may have
                    // changed it.
                    bottomButton?.text = currentStoryData?.bottomContainer?.title?.text
                    // The host is told the progress is running again before the bar animator and
                    // the video resume.
                    callback?.setProgressPaused(false)
                    if (progressAnimator?.isPaused == true) {
                        progressAnimator?.resume()
                    }
                    videoViewModel?.resumeVideo()
                } else if (abs(touchDownY - touchUpY) <= ResourceUtils.getDimension(R.dimen.size_32)) {
                    // The zones are fractions of the screen width: on a 1000 px screen, x below
                    // 300 goes back, x above 700 goes forward, and 300 to 700 toggles sound.
                    if (event.x < getScreenWidth() * 0.3) {
                        // Tap on the left part goes to the previous story
                        onNavigationRequested()
                        // The onNavigationRequested call above flags the cancel as navigation, so
                        // the bar of the page being left drops to 0 and the end handler does not
                        // advance. Nothing else happens if the activity is gone or finishing.
                        if (activity != null && activity?.isFinishing != true) {
                            videoViewModel?.onPause()
                            // "tap3" reports how far the current video got (0 when there is no
                            // player) and its duration as text, before the player is destroyed.
                            RequestHeaders.provider
                                ?.getTracker()
                                ?.trackClick(
                                    currentStoryData,
                                    "tap3",
                                    mapOf(
                                        "var3" to (videoViewModel?.playerHelper?.latestPlaybackInfo?.resumePosition ?: 0L),
                                        "var7" to videoViewModel?.getVideoDuration().toString()
                                    ),
                                    null,
                                    null
                                )
                            // The player is destroyed and its lifecycle observer removed before
                            // switching, because setupVideo creates a new view model for the next
                            // video page.
                            videoViewModel?.onDestroy()
                            videoViewModel?.let {
                                lifecycle.removeObserver(it)
                            }
                            callback?.onStorySwitched()
                            (piggybackData?.stories?.let { getItemSafely(currentIndex, it) }?.storyPageData as? ZStoryType3Data)?.let {
                                RequestHeaders.provider
                                    ?.getTracker()
                                    ?.trackClick(it, "tap2", null, null, null)
                            }
                            val index = currentIndex
                            // Goes back only when an earlier page exists. For example,
                            // currentIndex 2 becomes 1, and setupStory runs with isFromPrevious
                            // true, so that page's index API action is not fired again. Its
                            // closing loop then empties bar 1 and every later bar.
                            if (index != -1 && index - 1 >= 0) {
                                currentIndex = index - 1
                                currentStoryData =
                                    (piggybackData?.stories?.let { getItemSafely(currentIndex, it) }?.storyPageData as? ZStoryType3Data)
                                if (context != null) {
                                    setupStory(
                                        piggybackData?.stories?.let { getItemSafely(currentIndex, it) }?.storyPageData as? ZStoryType3Data,
                                        true,
                                        true
                                    )
                                }
                            } else {
                                // On the first page with disableAutoDismiss set, the same page's
                                // bar restarts from 0 instead of closing. The duration is the page
                                // duration times 1000 as animator milliseconds, so 6 becomes 6000
                                // ms.
                                if (index == 0 && piggybackData?.disableAutoDismiss == true) {
                                    startProgressAnimation(
                                        currentIndex,
                                        currentStoryData?.duration?.times(1000L),
                                        true
                                    )
                                    return true
                                }
                                // Otherwise the host is told the group finished, passing false
                                // here; the natural end in moveToNextStory passes true.
                                callback?.onStoriesFinished(false)
                            }
                        }
                    } else if (event.x > getScreenWidth() * 0.7) {
                        // Tap on the right part goes to the next story
                        isTapNext = true
                        isNextRequested = true
                        // Clearing the flag makes the cancel below fill the bar and lets the end
                        // handler call moveToNextStory.
                        isLongPressCanceled = false
                        val animator = progressAnimator
                        // With an animator, cancel leads to onAnimationCancel, which fills the
                        // bar, and then onAnimationEnd, which advances. Without one, the page is
                        // advanced directly.
                        if (animator != null) {
                            animator.cancel()
                        } else {
                            moveToNextStory()
                        }
                    } else {
                        // Tap in the middle toggles the video sound
                        val storyData =
                            (piggybackData?.stories?.let { getItemSafely(currentIndex, it) }?.storyPageData as? ZStoryType3Data)
                        // Only video pages toggle sound. The icon shows the new state: muting
                        // passes false, which shows centerOffIcon.
                        if (storyData?.media?.mediaData is NetworkVideoData) {
                            if (!VideoPreferences.mutedEnabled) {
                                updateVolumeIcon(false)
                                // The mute choice is stored in VideoPreferences, and the current
                                // player is muted or unmuted to match.
                                VideoPreferences.setMutedEnabled(true)
                                videoViewModel?.playerHelper?.mute()
                            } else {
                                updateVolumeIcon(true)
                                VideoPreferences.setMutedEnabled(false)
                                videoViewModel?.playerHelper?.unmute()
                            }
                        }
                    }
                } else if (touchDownY > touchUpY) {
                    // Swipe up
                    context?.let { context ->
                        currentStoryData?.let {
                            // A swipe up means the finger rose, so the down Y is larger than the
                            // up Y. It sends "tap" for the page and then runs the bottom
                            // container's click action.
                            RequestHeaders.provider
                                ?.getTracker()
                                ?.trackClick(it, "tap", null, null, null)
                        }
                        // When that action is a deeplink, its transitionStyle is set to 1 before
                        // the provider interprets it.
                        RequestHeaders.provider?.let { provider ->
                            (currentStoryData?.bottomContainer?.clickAction?.actionData as? DeeplinkActionData)
                                ?.transitionStyle = 1
                            provider.interpretAction(context, currentStoryData?.bottomContainer?.clickAction)
                        }
                    }
                } else {
                    // Swipe down
                    closeStory()
                }
            } else if (action == MotionEvent.ACTION_DOWN) {
                // Only the start Y is needed on down; all decisions wait for ACTION_UP.
                touchDownY = event.y
            }
            return true
        }
    }

    /**
     * Receives this fragment. onViewCreated attaches it to centerView together with touchListener,
     * and onDestroy clears both references.
     */
    var longClickListener: View.OnLongClickListener? = ZStoryType3LongClickListener(this)

    /**
     * Callbacks come from the parent fragment when the fragment is nested, otherwise from the host
     * context. If that object doesn't implement StoryFragmentCallbacks, callback stays null and
     * every callback call is skipped.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        val presenter = if (parentFragment != null) parentFragment else context
        callback = presenter as? StoryFragmentCallbacks
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = inflater.inflate(R.layout.fragment_story_type3, container, false)

    override fun getTagHolder(): CommonsKitTagHolder? = null

    private val job = Job()
    /**
     * Main-thread scope tied to job. onDestroy cancels job, which also drops any pending delayed
     * hide of the volume icon.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.Main + job)

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling the job first stops coroutines that would touch views after destruction. The
        // video observer is then removed.
        job.cancel()
        videoViewModel?.let {
            lifecycle.removeObserver(it)
        }
        longClickListener = null
        touchListener = null
    }

    /**
     * Sends "tap4", then "tap3" with the resume position (0 without a player) and the video
     * duration as text. closeStory calls this right before finishing the activity.
     */
    override fun onDismiss() {
        RequestHeaders.provider
            ?.getTracker()
            ?.trackClick(currentStoryData, "tap4", null, null, null)
        RequestHeaders.provider
            ?.getTracker()
            ?.trackClick(
                currentStoryData,
                "tap3",
                mapOf(
                    "var3" to (videoViewModel?.playerHelper?.latestPlaybackInfo?.resumePosition ?: 0L),
                    "var7" to videoViewModel?.getVideoDuration().toString()
                ),
                null,
                null
            )
    }

    override fun onPause() {
        super.onPause()
        // Pausing keeps the bar's fraction, so resume continues from the same point instead of
        // restarting.
        progressAnimator?.pause()

        videoViewModel?.pauseVideo()
    }

    override fun onResume() {
        super.onResume()

        // Resetting the timer here means time to first frame is measured from the last resume.
        videoStartTime = System.currentTimeMillis()

        progressAnimator?.resume()
        videoViewModel?.resumeVideo()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        bgImage = view.findViewById(R.id.bgImage)
        bookmarkContainer = view.findViewById(R.id.bookmark_container)
        bottomButton = view.findViewById(R.id.bottomButton)
        bottomContainer = view.findViewById(R.id.bottomContainer)
        bottomIcon = view.findViewById(R.id.bottomIcon)
        bookmarkButton = view.findViewById(R.id.bottom_right_bookmark)
        shareIcon = view.findViewById(R.id.bottom_right_share)
        centerView = view.findViewById(R.id.centerView)
        container = view.findViewById(R.id.container)
        playerView = view.findViewById(R.id.playerView)
        progressContainer = view.findViewById(R.id.progressContainer)
        progressBar = view.findViewById(R.id.progress_bar)
        stickerContainer = view.findViewById(R.id.stickerContainer)
        topContainer = view.findViewById(R.id.topContainer)
        volumeIcon = view.findViewById(R.id.volumeIcon)
        // The header views are looked up inside topContainer, so they stay null if that container
        // is missing.
        clickContainer = topContainer?.findViewById(R.id.click_container)
        containerImage = topContainer?.findViewById(R.id.container_image)
        containerSubtitle = topContainer?.findViewById(R.id.container_subtitle)
        containerSubtitle2 = topContainer?.findViewById(R.id.container_subtitle2)
        subtitleDivider = topContainer?.findViewById(R.id.container_subtitle_divider)
        subtitleDivider2 = topContainer?.findViewById(R.id.container_subtitle_divider_2)
        containerTitle = topContainer?.findViewById(R.id.container_title)
        ratingSnippetItem = topContainer?.findViewById(R.id.rating_snippet_item)
        topRightCloseIcon = topContainer?.findViewById(R.id.top_right_close_icon)

        // Starts from the "position" argument; if group data is present, it is replaced below by
        // the group's activeIndex.
        currentIndex = arguments?.getInt("position") ?: DEFAULT_INDEX
        val storyTypeData = arguments?.getSerializable("zstory_type_3_data")
        val piggybackData = storyTypeData as? ZStoryTypePiggybackData
        // A missing "show_video" argument means false.
        val showVideoBundle = arguments?.getBoolean("show_video")
        centerView?.setOnLongClickListener(longClickListener)
        // The long-click and touch listeners share centerView; touchListener forwards each event
        // to the view so the long click still works.
        centerView?.setOnTouchListener(touchListener)
        topRightCloseIcon?.setOnClickListener {
            closeStory()
        }
        // The field is only switched on here; a false argument leaves it at its default.
        if (showVideoBundle == true) {
            this.showVideo = true
        }
        val showVideo = showVideoBundle ?: false
        piggybackData?.let {
            this.piggybackData = it
            // activeIndex defaults to 0 when absent.
            currentIndex = it.activeIndex?.toInt() ?: 0
            val currentStoryData =
                (it.stories?.get(currentIndex)?.storyPageData as? ZStoryType3Data)
            currentStoryData?.let { data ->
                this.currentStoryData = data
                progressContainer?.removeAllViews()
                // One bar per page, whatever the page type, so bar i always matches page i.
                it.stories?.forEachIndexed { index, _ ->
                    val progressGap = ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_femto)
                    val progressView =
                        layoutInflater.inflate(R.layout.zstory_progress_view, progressContainer, false) as? ProgressBar
                    // The filled layer (index 1) takes progressColor and the track layer (index 0)
                    // takes progressBgColor. Both fall back to translucent white without a
                    // context.
                    val progressLayerColor = context?.let { ctx ->
                        resolveColor(ctx, it.progressColor)
                    } ?: ResourceUtils.getColor(R.color.color_white_trans_eighty)
                    val progressLayerTintColor = context?.let { ctx ->
                        resolveColor(ctx, it.progressBgColor)
                    } ?: ResourceUtils.getColor(R.color.white_trans_twenty)

                    (progressView?.progressDrawable as? LayerDrawable)?.getDrawable(1)
                        ?.setColorFilter(progressLayerColor, PorterDuff.Mode.SRC_IN)

                    (progressView?.progressDrawable as? LayerDrawable)?.getDrawable(0)
                        ?.setColorFilter(progressLayerTintColor, PorterDuff.Mode.SRC_IN)
                    // Every bar gets the same base width and weight 1, so the bars share the
                    // container width equally; with 5 pages, each takes a fifth of the space left
                    // after margins.
                    val params = LinearLayout.LayoutParams(
                        progressGap,
                        ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_nano),
                        1.00f
                    )
                    params.setMargins(
                        progressGap,
                        progressGap,
                        ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_nano),
                        progressGap
                    )
                    progressView?.layoutParams = params
                    // Pages before the active one start full. For example, activeIndex 2 fills
                    // bars 0 and 1, using the same 1000000 value the animator ends at.
                    if (index < currentIndex) {
                        progressView?.progress = 1000000
                    }
                    progressContainer?.addView(progressView)
                }
                // The group impression is sent only when playback is enabled.
                it.trackingDataProvider?.takeIf { showVideo }?.let { trackingData ->
                    RequestHeaders.provider
                        ?.getTracker()
                        ?.trackEvent(trackingData, "impression")
                }
                setupStory(data, false, showVideo)
            }
        }
    }

    /**
     * Binds one page to every view: background, media, stickers, header, share, bookmark, bottom
     * bar and bar fill. It is called from onViewCreated and moveToNextStory with isFromPrevious
     * false, and from a left tap with true. showVideo decides whether progress and video start
     * now.
     */
    private fun setupStory(
        data: ZStoryType3Data?,
        isFromPrevious: Boolean,
        showVideo: Boolean
    ) {
        // A null page leaves every view as it was.
        data ?: return
        storyStartTime = System.currentTimeMillis()
        // A random UUID followed by the current epoch seconds.
        storyId = UUID.randomUUID().toString() + System.currentTimeMillis() / 1000
        if (activity?.isFinishing == true) return
        // Reaching the last page with playback on marks the group watched immediately and posts
        // StoryCompletedEvent. With 4 pages, that happens when currentIndex is 3.
        if (currentIndex == (piggybackData?.stories?.size ?: 0) - 1 && this.showVideo) {
            markStoryWatched()
            StoriesHelper.viewedStoryIds.add(piggybackData?.parentStoryId ?: "")
            EventBusImpl.post(Event(StoryCompletedEvent))
        }
        // Uses the field, which callers set to the new page before calling in.
        EventBusImpl.post(Event(StorySeenEvent, currentStoryData?.id))
        container?.apply {
            // Black is used when there is no context.
            val color = (context?.let { context ->
                resolveColor(
                    context,
                    data.bgColorData
                )
            } ?: ResourceUtils.getColor(android.R.color.black))
            this.setBackgroundColor(color)
        }

        // The background shows the image itself or the video's thumbnail; any other media leaves
        // it empty.
        val imageData: ImageData? = when (data.media?.mediaData) {
            is ImageData -> {
                isVideoMedia = false
                data.media?.mediaData as ImageData
            }

            is NetworkVideoData -> {
                isVideoMedia = true
                (data.media?.mediaData as NetworkVideoData).thumbnail
            }

            else -> {
                null
            }
        }

        // The alpha is set to 0 and then animated back to 1, so each page fades in over the
        // previous image.
        bgImage?.alpha = 0f
        bgImage?.setImageScaleType(imageData?.scaleType, ImageView.ScaleType.FIT_CENTER)
        bgImage?.let { it.loadImageWithCallback(imageData, null, ImageCallback(data, this)) }
        bgImage?.clearAnimation()
        bgImage?.animate()?.alpha(imageAlpha)?.start()

        // Image pages fire the index API action here and video pages fire it in setupVideo. Both
        // skip it when the page is reached by going back.
        if (data.media?.mediaData is ImageData && !isFromPrevious) {
            performApiAction(data.indexTrackingData)
        }

        if (showVideo) {
            // Image bars start at once with the page duration. Video bars wait for
            // onRenderedFirstFrame, which uses the video length.
            if (data.media?.mediaData is ImageData) {
                startProgressAnimation(currentIndex, currentStoryData?.duration?.times(1000), true)
            }
            // Called for image pages too, with null, which hides playerView and stops the previous
            // view model.
            setupVideo(data.media?.mediaData as? NetworkVideoData, data.indexTrackingData, isFromPrevious)
            RequestHeaders.provider
                ?.getTracker()?.trackEvent(data, "impression")
        }

        // Stickers are rebuilt from scratch for every page.
        stickerContainer?.removeAllViews()
        data.stickerData?.forEach { bitmojiStickerData ->
            bitmojiStickerData ?: return@forEach
            val stickerLayoutData = bitmojiStickerData.stickerLayoutData
            var view: ZRoundedImageView?
            context?.let { context ->
                val screenWidth = getDisplayWidth(context)
                // Height is derived from the display width by a fixed factor, so a width of 1080
                // gives a height of 1920.
                val screenHeight = (screenWidth * 1.7777778f).toInt()
                // Sticker sizes are percentages of width and height with integer division. For
                // example, stickerWidth 33 on 1080 gives 33*1080/100 = 356 px.
                val viewWidth = FrameLayout.LayoutParams(
                    ((stickerLayoutData.stickerWidth?.toInt() ?: 0) * screenWidth / 100),
                    (stickerLayoutData.stickerHeight?.toInt() ?: 0) * screenHeight / 100
                )
                // Only image stickers get a view; other sticker data is skipped.
                when (bitmojiStickerData.data) {
                    is ImageData -> {
                        val imageData = bitmojiStickerData.data as ImageData
                        view = stickerContainer?.context?.let { ZRoundedImageView(it) }
                        view?.loadImage(imageData, null)
                        view?.rotation =
                            (bitmojiStickerData.stickerLayoutData.rotation?.toFloat() ?: 0f)
                        view?.scaleType = ImageView.ScaleType.FIT_XY
                    }

                    else -> {
                        view = null
                    }
                }

                view?.let {
                    // Margins are percentages too. A topMarginPercentage of 10 on a height of 1920
                    // gives 192 px from the top.
                    viewWidth.setMargins(
                        (stickerLayoutData.leftMarginPercentage?.toInt()
                            ?: 0) * screenWidth / 100,
                        (stickerLayoutData.topMarginPercentage?.toInt()
                            ?: 0) * screenHeight / 100,
                        0, 0
                    )
                    stickerContainer?.addView(it, viewWidth)
                }
            }
        }

        // Without header data the whole header is hidden and none of its views are rebound.
        if (data.topContainer == null) {
            topContainer?.visibility = View.GONE
        } else {
            topContainer?.visibility = View.VISIBLE
            containerImage?.loadImage(data.topContainer?.imageData, null)
            containerTitle?.setTextDataAndVisibility(
                ZTextData.create(
                    44,
                    data.topContainer?.titleData,
                    colorResId = R.color.sushi_white
                )
            )
            clickContainer?.setOnClickListener(HomeClickListener(4, this, data))
            containerSubtitle?.setTextDataAndVisibility(
                ZTextData.create(
                    14,
                    data.topContainer?.subtitleData,
                    colorResId = R.color.sushi_white
                )
            )
            val subtitle2Data = data.topContainer?.subtitle2Data
            val topcontainerdata = data.topContainer
            // The first divider is shown only together with the second subtitle.
            if (topcontainerdata != null && subtitle2Data != null) {
                containerSubtitle2?.compoundDrawablePadding =
                    ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_micro)

                containerSubtitle2?.setTextDataAndVisibility(
                    ZTextData.create(
                        14,
                        subtitle2Data,
                        colorResId = R.color.sushi_white
                    )
                )
                subtitleDivider?.visibility = View.VISIBLE
            } else {
                containerSubtitle2?.visibility = View.GONE
                subtitleDivider?.visibility = View.GONE
            }
            val ratingSnippet = data.topContainer?.ratingSnippet
            // The second divider is shown only when rating data exists and the rating view was
            // found.
            if (topcontainerdata != null && ratingSnippet != null) {
                subtitleDivider2?.visibility = View.VISIBLE

                ratingSnippetItem?.also {
                    it.setRatingData(RATING_DIMEN_TYPES.STORY_TOP_CONTAINER, ratingSnippet)
                } ?: run {
                    subtitleDivider2?.visibility = View.GONE
                }
            } else {
                subtitleDivider2?.visibility = View.GONE
            }
        }

        // The share icon is bound when the page has icon data and the view exists, otherwise
        // hidden. Its listener and background are still set either way.
        data.shareIcon?.takeIf { shareIcon != null }?.let {
            shareIcon?.setIconData(it)
        } ?: run {
            shareIcon?.visibility = View.GONE
        }
        shareIcon?.setOnClickListener(TrHomeClickListener(8, data, this))
        AtomicViewUtils.setViewBackground(shareIcon, ResourceUtils.getColorWithAlpha(0.32f), null, null)
        AtomicViewUtils.setViewBackground(bookmarkContainer, ResourceUtils.getColorWithAlpha(0.32f), null, null)

        // The bookmark toggle is bound with red for selected and white for unselected, matching
        // the colors the toggle handler re-applies.
        ToggleButtonHelper.bindToggleButton(
            bookmarkButton,
            data.rightToggleButton,
            object : ToggleInteractionListener {
                override fun onToggleInteracted(
                    item: ToggleButtonData?,
                    sourceId: String
                ) {
                    item?.let {
                        RequestHeaders.provider?.getTracker()?.trackClick(it, "tap", null, null, null)
                        ToggleButtonHelper.bindBookmarkState(
                            bookmarkButton,
                            it.isSelected,
                            "bookmark",
                            selectedColor = ResourceUtils.getColor(R.color.sushi_red_600),
                            unSelectedColor = ResourceUtils.getColor(R.color.sushi_white)
                        )
                        // After the state is redrawn, the feed communicator is told a bookmark
                        // changed.
                        CommunicatorHolder.communicator.onBookmarkToggled()
                        // Mark all instances of the bookmark toggle button in all stories
                        piggybackData?.stories?.forEach { storyPageDataItem ->
                            if (storyPageDataItem.storyPageData is ZStoryType3Data) {
                                // Every page in the group whose toggle has the same id takes the
                                // new selection, so revisiting a page of the same item shows the
                                // same state.
                                if ((storyPageDataItem.storyPageData as ZStoryType3Data).rightToggleButton?.id == StringHelper.nonNull(
                                        it.id
                                    )
                                ) {
                                    (storyPageDataItem.storyPageData as ZStoryType3Data).rightToggleButton?.isSelected =
                                        it.isSelected
                                }
                            }
                        }
                    }
                }
            },
            selectedColor = ResourceUtils.getColor(R.color.sushi_red_600),
            unSelectedColor = ResourceUtils.getColor(R.color.sushi_white)
        )
        // The bookmark container is shown only when the page has a toggle.
        bookmarkContainer?.visibility =
            data.rightToggleButton?.let { View.VISIBLE } ?: run { View.GONE }

        // A page with both a title and an icon whose code is empty hides the whole bottom bar.
        if (data.bottomContainer?.title != null && data.bottomContainer?.icon != null &&
            data.bottomContainer?.icon?.code?.isEmpty() == true
        ) {
            bottomButton?.visibility = View.GONE
            bottomIcon?.visibility = View.GONE
            bottomContainer?.visibility = View.GONE
        } else if (data.bottomContainer?.title != null) {
            // With a title, the bar is shown and its touch is handled by ZStoryTouchListener.
            bottomContainer?.visibility = View.VISIBLE
            bottomButton?.visibility = View.VISIBLE
            bottomIcon?.visibility = View.VISIBLE
            bottomButton.setTextDataAndVisibility(
                ZTextData.create(
                    23,
                    data.bottomContainer?.title,
                    colorResId = R.color.sushi_white
                )
            )
            // An icon whose code is non-empty or null is used as given; otherwise the default
            // up-arrow glyph is shown.
            if (data.bottomContainer?.icon != null && (data.bottomContainer?.icon?.code?.isEmpty() != true)) {
                bottomIcon.setIconData(data.bottomContainer?.icon)
            } else {
                bottomIcon?.text = ResourceUtils.getString(R.string.icon_font_up_arrow_circle_fill)
            }
            bottomContainer?.setOnTouchListener(
                ZStoryTouchListener(
                    0,
                    this,
                    data
                )
            )
        } else {
            // Without a title, the bottom bar is hidden.
            bottomButton?.visibility = View.GONE
            bottomIcon?.visibility = View.GONE
            bottomContainer?.visibility = View.GONE
        }
        // Bars are resynced after every bind: earlier bars full, the current and later bars empty.
        // Going back from page 3 to page 2 empties bars 2 and 3.
        this.piggybackData?.stories?.forEachIndexed { index, _ ->
            val progressBar = progressContainer?.getChildAt(index) as? ProgressBar
            progressBar?.progress = if (index < currentIndex) {
                1000000
            } else {
                0
            }
        }
    }

    /**
     * With video data, builds a new player view model for playerView, wires its events to the bar,
     * callbacks and tracking, and fires the index API action unless coming back. With null, it
     * hides the player and stops the existing model.
     */
    private fun setupVideo(
        mediaData: NetworkVideoData?,
        indexTrackingData: ActionItemData?,
        isFromPrevious: Boolean
    ) {
        if (mediaData != null) {
            videoStartTime = System.currentTimeMillis()
            // Locals captured by the overrides below, so each page's view model keeps its own
            // buffering state.
            var bufferingStartTime = System.currentTimeMillis()
            var isBuffering = false
            var hasBeenReady = false
            videoViewModel = object : NonContainerVideoAllControlsType1VM(null) {
                override fun onErrorStateChanged(hasError: Boolean) {
                    super.onErrorStateChanged(hasError)
                    if (hasError) {
                        // Errors are forwarded to the host; when they clear, the retry count
                        // resets.
                        callback?.onStoryError()
                    } else {
                        errorCount = 0
                        callback?.onStoryErrorResolved()
                    }
                }

                override fun createPlayerHelper(view: PlayerView?): ZExoPlayerViewHelper {
                    val context = view?.context
                    // Starts from the default ZToroExo config and swaps in the default media
                    // source builder, the shared video cache, an analytics collector and a custom
                    // load control.
                    val defaultConfig = ZToroExo.with(context).getDefaultConfig()
                    val analyticsCollector =
                        DefaultAnalyticsCollector(Clock.DEFAULT)
                    analyticsCollector.addListener(object : AnalyticsListener {})
                    val configBuilder = defaultConfig.newBuilder()
                    configBuilder.setMediaSourceBuilder(MediaSourceBuilder.DEFAULT)
                    configBuilder.cache = VideoCacheHelper.cache
                    configBuilder.analyticsCollector = analyticsCollector
                    val loadControlBuilder = DefaultLoadControl.Builder()
                    // DefaultLoadControl is told to target 3000 bytes of buffer.
                    loadControlBuilder.setTargetBufferBytes(3000)
                    configBuilder.loadControl = loadControlBuilder.build()
                    val config = configBuilder.build()
                    val exoCreator = ZToroExo.with(context).getCreator(config)
                    val helperBuilder = ZExoPlayerViewHelper.Builder()
                    // toroPlayer and videoData belong to the view model; the helper plays
                    // videoData's url with its snippet config.
                    helperBuilder.player = toroPlayer
                    helperBuilder.uri = Uri.parse(videoData?.url)
                    helperBuilder.videoConfig = videoData?.snippetVideoConfig
                    return helperBuilder.useHardwareDecoder(exoCreator)
                }

                override fun onPlayerError(error: ExoPlaybackException): Boolean {
                    // Retry playback at most three times
                    if (++errorCount > 3) {
                        return false
                    }
                    toroPlayer?.takeIf { Common.allowsToPlay(it) }?.let {
                        attachToroPlayer(it)
                    }
                    return true
                }

                override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                    super.onPlayerStateChanged(playWhenReady, playbackState)
                    // 2 is buffering, 3 is ready
                    if (playbackState != 2) {
                        // States other than buffering and ready pause the bar and clear the
                        // buffering flag.
                        if (playbackState != 3) {
                            progressAnimator?.pause()
                            isBuffering = false
                        } else {
                            // Rebuffering is reported only after the first ready state, so initial
                            // loading is not counted. Buffering at 10000 ms and ready at 10800 ms
                            // sends var3 "800".
                            if (isBuffering && hasBeenReady) {
                                currentStoryData?.let {
                                    RequestHeaders.provider
                                        ?.getTracker()
                                        ?.trackEvent(
                                            it,
                                            "event3",
                                            mapOf("var3" to (System.currentTimeMillis() - bufferingStartTime).toString())
                                        )
                                }
                                isBuffering = false
                            }
                            hasBeenReady = true
                            // On ready, the bar resumes unless a hold is active, and the player
                            // view is shown.
                            if (isHolding) {
                                progressAnimator?.pause()
                            } else {
                                progressAnimator?.resume()
                            }
                            this@ZStoryFragmentType3.playerView?.visibility = View.VISIBLE
                        }
                    } else {
                        // Buffering records its start time and pauses the bar until playback is
                        // ready again.
                        bufferingStartTime = System.currentTimeMillis()
                        isBuffering = true
                        progressAnimator?.pause()
                    }
                }

                override fun onRenderedFirstFrame() {
                    super.onRenderedFirstFrame()
                    // The host hears of the rendered page with its storyId, and "event1" reports
                    // milliseconds since videoStartTime.
                    callback?.onStoryRendered(currentStoryData, storyId)
                    val timeTaken = System.currentTimeMillis() - videoStartTime
                    RequestHeaders.provider
                        ?.getTracker()
                        ?.trackClick(
                            currentStoryData,
                            "event1",
                            mapOf("var4" to timeTaken, "var8" to storyId),
                            null,
                            null
                        )
                    // The bar starts only now, lasting as long as the video, and shouldCancel is
                    // false because no image animator was started for this page.
                    startProgressAnimation(currentIndex, videoViewModel?.getVideoDuration(), false)
                    // The volume icon is hidden 700 ms later, and only while the fragment is
                    // resumed.
                    this@ZStoryFragmentType3.lifecycleScope.launchWhenResumed {
                        updateVolumeIconVisibilityDelayed()
                    }
                }

                override fun onBufferingChanged(show: Boolean) {
                    super.onBufferingChanged(show)
                    // The buffering spinner follows the player's buffering state.
                    this@ZStoryFragmentType3.progressBar?.visibility = if (show) View.VISIBLE else View.GONE
                }
            }
            // Observing the lifecycle lets the view model follow the fragment's pauses and
            // destruction until it is removed on navigation.
            videoViewModel?.let { lifecycle.addObserver(it) }

            if (!VideoPreferences.mutedEnabled) {
                VideoPreferences.setMutedEnabled(false)
            } else {
                VideoPreferences.setMutedEnabled(true)
            }

            // The player is set up only if playerView was found, using the page's video data and
            // the shared playbackInfo.
            playerView?.let { playerView ->
                videoViewModel?.setupPlayer(
                    playerView,
                    VideoAllControlsType1Data().apply { setFrom(mediaData) },
                    playbackInfo
                )
            }

            if (!isFromPrevious) performApiAction(indexTrackingData)
        } else {
            playerView?.visibility = View.GONE
            videoViewModel?.stopVideo()
        }
    }

    /**
     * Appends the parent story id to a '#'-joined list in preferences. For example, "a#b" plus "c"
     * becomes "a#b#c", and an id already in the list leaves the list unchanged.
     */
    private fun markStoryWatched() {
        val WATCHED_CACHE = "watched_stories_catch"
        var storyId = BasePreferencesManager.getString(WATCHED_CACHE, "")!!
        storyId = if (storyId.isEmpty()) {
            piggybackData?.parentStoryId!!
        } else {
            if (storyId.split("#").contains(piggybackData?.parentStoryId!!)) return
            "$storyId#${piggybackData?.parentStoryId!!}"
        }
        BasePreferencesManager.putString(WATCHED_CACHE, storyId)
    }

    /**
     * Starts or stops this fragment from outside. When visible, it restarts the current page: the
     * image bar starts at once and setupVideo rebinds the video, or hides the player for images.
     * When hidden, it cancels the bar as navigation and tears down the player. Either way,
     * showVideo then follows the new visibility.
     */
    override fun onProgressPaused(isVisibleToUser: Boolean) {
        this.isVisibleToUser = isVisibleToUser

        if (isVisibleToUser) {
            val activeIndex = currentIndex
            val currentStoryData =
                (piggybackData?.stories?.let { getItemSafely(activeIndex, it) }?.storyPageData as? ZStoryType3Data)
            if (currentStoryData?.media?.mediaData is ImageData) {
                startProgressAnimation(
                    currentIndex,
                    currentStoryData.duration?.times(1000),
                    true
                )
            }
            setupVideo(
                currentStoryData?.media?.mediaData as? NetworkVideoData,
                currentStoryData?.indexTrackingData,
                false
            )
            piggybackData?.trackingDataProvider?.let {
                RequestHeaders.provider
                    ?.getTracker()?.trackEvent(it, "impression")
            }
        } else {
            // Cancelling as navigation resets the bar to 0 without advancing.
            onNavigationRequested()
            videoViewModel?.onPause()
            videoViewModel?.onDestroy()
            playerView?.visibility = View.GONE
            videoViewModel?.let {
                lifecycle.removeObserver(it)
            }
        }
        bgImage?.visibility = View.VISIBLE
        showVideo = isVisibleToUser
    }

    /**
     * Cancels the bar only while it runs, and flags the cancel so onAnimationCancel empties the
     * bar and onAnimationEnd returns without advancing.
     */
    override fun onNavigationRequested() {
        if (progressAnimator?.isRunning == true) {
            isLongPressCanceled = true
            progressAnimator?.cancel()
        }
    }

    /**
     * Fills bar activeIndex from 0 to 1000000 over the given milliseconds; the end handler then
     * advances. shouldCancel stops the previous animator first. A null duration becomes 0, so the
     * bar ends at once.
     */
    private fun startProgressAnimation(
        activeIndex: Int,
        duration: Long?,
        shouldCancel: Boolean
    ) {
        // The method does nothing when no bar exists at that index.
        val progressBar = progressContainer?.getChildAt(activeIndex) ?: return
        if (shouldCancel) progressAnimator?.cancel()
        // A negative duration reports a story error, logs "StoryDurationError" with the duration
        // and the ids that are non-null, and builds no animator.
        if ((duration ?: 0L) < 0L) {
            callback?.onStoryError()
            val list = listOfNotNull(
                duration.toString(),
                currentStoryData?.id,
                piggybackData?.parentStoryId
            )
            RequestHeaders.provider?.logEvent("StoryDurationError", list)
            return
        }
        progressAnimator = ObjectAnimator.ofInt(progressBar, "progress", 0, 1000000)
        progressAnimator?.duration = duration ?: 0L
        // AccelerateInterpolator fills the bar slowly at first and faster toward the end.
        progressAnimator?.interpolator = AccelerateInterpolator()
        progressAnimator?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                // Skipped while the activity is gone or finishing, so no page change runs during
                // teardown.
                if (activity == null || activity?.isFinishing == true) return
                // Listeners are removed so this animator cannot trigger a second advance.
                progressAnimator?.removeAllListeners()
                // A navigation cancel consumes the flag and stops here. Every other end, natural
                // or after a right tap, advances.
                if (isLongPressCanceled) {
                    isLongPressCanceled = false
                    return
                } else if (isNextRequested) {
                    moveToNextStory()
                } else {
                    moveToNextStory()
                }
            }

            // A plain cancel, such as a right tap, shows the bar full. A navigation cancel shows
            // it empty.
            override fun onAnimationCancel(animation: Animator) {
                if (!isLongPressCanceled) {
                    (progressBar as? ProgressBar)?.progress = 1000000
                } else {
                    (progressBar as? ProgressBar)?.progress = 0
                }
            }

            override fun onAnimationRepeat(animation: Animator) {}
        })

        // Posting to the bar defers the start until the bar's queued work, such as layout, has
        // run. Nothing starts while the fragment is hidden.
        if (isVisibleToUser) progressBar.post {
            progressAnimator?.start()
        }
    }

    /**
     * Leaves the current page: it reports the "tap3" position, destroys the player, pauses the bar
     * and tells the host. It then shows the next page, or marks the group watched when there is
     * none.
     */
    private fun moveToNextStory() {
        videoViewModel?.onPause()
        RequestHeaders.provider
            ?.getTracker()
            ?.trackClick(
                currentStoryData,
                "tap3",
                mapOf(
                    "var3" to (videoViewModel?.playerHelper?.latestPlaybackInfo?.resumePosition ?: 0L),
                    "var7" to videoViewModel?.getVideoDuration().toString()
                ),
                null,
                null
            )
        videoViewModel?.onDestroy()
        progressAnimator?.pause()

        videoViewModel?.let {
            lifecycle.removeObserver(it)
        }
        callback?.onStorySwitched()
        // Only a right tap sends "tap1", and for the page being left.
        if (isTapNext) {
            isTapNext = false
            (piggybackData?.stories?.let { getItemSafely(currentIndex, it) }?.storyPageData as? ZStoryType3Data)?.let {
                RequestHeaders.provider
                    ?.getTracker()
                    ?.trackClick(it, "tap1", null, null, null)
            }
        }
        // Move to the next story if one exists
        if (currentIndex != -1 && (currentIndex + 1) < (piggybackData?.stories?.size ?: 0)) {
            currentIndex++
            currentStoryData =
                (piggybackData?.stories?.let { getItemSafely(currentIndex, it) }?.storyPageData as? ZStoryType3Data)
            if (context != null) {
                setupStory(
                    piggybackData?.stories?.let { getItemSafely(currentIndex, it) }?.storyPageData as? ZStoryType3Data,
                    false,
                    true
                )
            }
        } else {
            // The group is marked watched, and the host is told it finished with true unless
            // disableAutoDismiss is set.
            markStoryWatched()
            StoriesHelper.viewedStoryIds.add(piggybackData?.parentStoryId ?: "")
            if (piggybackData?.disableAutoDismiss != true) {
                callback?.onStoriesFinished(true)
            }
        }
    }

    /**
     * Only ApiCallActionData actions are sent, under this fragment's commons kit tag; any other
     * action type is ignored.
     */
    private fun performApiAction(actionItemData: ActionItemData?) {
        actionItemData?.actionData?.let {
            if (it is ApiCallActionData) {
                NetworkActionUtils.performApiCall(commonsKitTag, it, null, false)
            }
        }
    }

    fun closeStory() {
        val activity = activity
        // Returns early unless the fragment is added and its activity is present, not finishing
        // and not destroyed.
        isAdded && activity != null && !activity.isFinishing && !activity.isDestroyed || return
        onDismiss()
        activity.finish()
        // The closing activity uses a fade-in and slide-out-to-bottom transition.
        activity.overridePendingTransition(R.anim.fade_in, R.anim.slide_out_bottom)
    }

    /**
     * Shows centerOnIcon when sound is on and centerOffIcon when it is off, on a translucent black
     * background. The icon hides itself after the delay below.
     */
    fun updateVolumeIcon(isVolumeOn: Boolean) {
        if (!isVolumeOn) {
            volumeIcon.setIconData(currentStoryData?.centerOffIcon)
        } else {
            volumeIcon.setIconData(currentStoryData?.centerOnIcon)
        }
        volumeIcon?.visibility = View.VISIBLE
        AtomicViewUtils.setViewBackground(volumeIcon, ResourceUtils.getColor(R.color.color_black_trans_fifty), null, null)
        // Launched in coroutineScope so that onDestroy can cancel a pending hide.
        coroutineScope.launch(Dispatchers.Default) {
            updateVolumeIconVisibilityDelayed()
        }
    }

    private suspend fun updateVolumeIconVisibilityDelayed() {
        // After 700 ms, the hide itself switches to the main thread because it touches a view.
        delay(700L)
        withContext(Dispatchers.Main) {
            volumeIcon?.visibility = View.GONE
        }
    }

    companion object {
        /**
         * Used when the "position" argument is missing.
         */
        const val DEFAULT_INDEX = 0
    }
}
