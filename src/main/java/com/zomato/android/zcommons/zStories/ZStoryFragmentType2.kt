/*
 * Shows one story page and moves the viewer through a set of pages. In onViewCreated the views are
 * found; then setUpView picks the page at the active index from the piggyback data, and
 * bindStoryData fills text, images, Lottie, the snippet list, the bottom button and an optional
 * video. A progress ObjectAnimator on one child of progressContainer acts as the page timer, and
 * its natural end calls storyListener.onNextStory. When isFromCommonStoryFragment is true, the
 * parent listener runs the timer instead. Touch, long press, buffering, onPause and
 * onNavigationRequested pause, resume or cancel that animator. Because setUpView needs the view
 * lifecycle owner, onRefresh defers it until the view exists.
 */
package com.zomato.android.zcommons.zStories

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.view.animation.LayoutAnimationController
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.doOnLayout
import androidx.recyclerview.widget.RecyclerView

import com.application.zomato.partner.dining.R
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerView
import com.zomato.android.zcommons.baseinterface.BaseCommonsKitFragment
import com.zomato.android.zcommons.baseinterface.CommonsKitTagHolder
import com.zomato.android.zcommons.utils.CommonsHomeSpacingConfigurationProvider
import com.zomato.android.zcommons.utils.NetworkActionUtils
import com.zomato.android.zcommons.utils.ui.BaseCommonsSnippetInteraction
import com.zomato.android.zcommons.zStories.data.ZStoryType2Data
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZSeparator
import com.zomato.ui.atomiclib.atom.ZTag
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import com.zomato.ui.atomiclib.data.image.AnimationData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager
import com.zomato.ui.atomiclib.utils.rv.helper.SpacingItemDecoration
import com.zomato.ui.atomiclib.utils.video.toro.media.PlaybackInfo
import com.zomato.ui.lib.data.video.NetworkVideoData
import com.zomato.ui.lib.organisms.snippets.video.baseViewModels.NonContainerVideoAllControlsType1VM
import com.zomato.ui.lib.organisms.snippets.video.data.VideoAllControlsType1Data
import com.zomato.ui.lib.organisms.snippets.video.utils.VideoPreferences
import com.zomato.ui.lib.utils.SnippetRendererUtils

import kotlinx.coroutines.Job
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import androidx.lifecycle.lifecycleScope

import com.jalmevel.mxdiningv2.helpers.RequestHeaders
import com.jalmevel.mxdiningv2.jumbo.TrackingDispatcher
import com.zomato.reviewsFeed.utils.ReviewsFeedUtils

class ZStoryFragmentType2() : BaseCommonsKitFragment(), StoryFragmentListener, ZStoriesCallback {

    /**
     * This is constant true, so startStoryTimer always posts the animator start to the progress
     * view instead of starting it inline.
     */
    private val shouldRunOnUi: Boolean = true

    /**
     * This job is cancelled in onDestroy, which ends coroutineScope with it.
     */
    private val job: Job = ReviewsFeedUtils.createJob()
    private val coroutineScope = CoroutineScope(Dispatchers.Main + job)

    /**
     * Read from the arguments in onCreate and overwritten by setUpView. It supplies the story
     * list, the active index and the parent story id that saveWatchedStory stores.
     */
    private var piggybackData: ZStoryTypePiggybackData? = null

    var topImage: ImageView? = null
    var titleView: ZTextView? = null
    var subtitle1View: ZTextView? = null
    private var subtitle2View: ZTextView? = null
    private var closeIcon: ZIconFontTextView? = null

    var storyImage: ImageView? = null
    private var bgImage: ZRoundedImageView? = null
    var bgLottieView: ZLottieAnimationView? = null
    private var leftTapView: View? = null
    private var rightTapView: View? = null
    private var progressContainer: LinearLayout? = null
    private var storyTag: ZTag? = null
    var container: ConstraintLayout? = null
    /**
     * There is at most one timer at a time: startStoryTimer cancels the current one before
     * replacing it. Buffering, touch and onPause pause it, and onNavigationRequested cancels it.
     */
    var storyAnimator: ObjectAnimator? = null
    var bottomContainer: View? = null
    private var bottomButton: ZTextView? = null
    private var bottomIcon: ZIconFontTextView? = null
    private var bottomSeparator: ZSeparator? = null
    private var snippetRecyclerView: RecyclerView? = null
    /**
     * This is the last page passed to bindStoryData. getStoryDuration and the video branch read
     * it.
     */
    var storyData: ZStoryType2Data? = null

    private var playerView: PlayerView? = null
    private var progressBarVideo: ProgressBar? = null

    /**
     * The same PlaybackInfo instance is handed to setupPlayer on every bind of a video page.
     */
    private val playbackInfo = PlaybackInfo()
    private var videoStartTime: Long = 0L
    var videoViewModel: NonContainerVideoAllControlsType1VM? = null
    var hasPendingStart = false

    var isStoryFinished: Boolean = false
    var storyListener: StoryFragmentCallbacks? = null

    /**
     * Set by onRefresh when the view is not ready yet. onViewCreated consumes it by calling
     * setUpView and clearing it.
     */
    private var pendingStoryStart: Boolean = false
    /**
     * When true, the parent runs the timer, the close icon is hidden, page_success is not tracked,
     * onProgressPaused does nothing and onActivityCreated skips setUpView.
     */
    var isFromCommonStoryFragment: Boolean = false
    var parentStoryListener: ZStoriesFragmentCallbacks? = null
    var rightIconButton: IconData? = null
    private var storyIndex: Int = 0
    /**
     * This stays -1 until onActivityCreated or setUpView sets it. It selects the progress bar
     * child to animate and is compared with the last story index to mark the set as watched.
     */
    private var currentStoryIndex: Int = -1
    /**
     * Set by onNavigationRequested just before it cancels the animator. The cancel listener then
     * resets that bar to 0 and clears the flag, while a cancel from startStoryTimer leaves the old
     * bar's progress where it stopped.
     */
    private var isTimerCancelled: Boolean = false

    private val defaultTag: String = ""

    companion object {
        const val DEFAULT_INDEX = 0

        @JvmStatic
        fun startStoryTimer(fragment: ZStoryFragmentType2, index: Int, duration: Long?) {
            // ViewGroup.getChildAt returns null for an index out of range, such as -1, and in that
            // case no timer is touched.
            val progressView = fragment.progressContainer?.getChildAt(index) ?: return
            fragment.storyAnimator?.cancel()
            // A negative duration reports onInvalidStoryDuration and tracks an error with the
            // duration, story id and parent id. No new animator starts, and the old one has
            // already been cancelled. A null duration instead gives an animator of 0 ms.
            if (duration != null && duration < 0L) {
                fragment.storyListener?.onInvalidStoryDuration()
                val vars = listOf(
                    duration.toString(),
                    fragment.storyData?.getId(),
                    fragment.piggybackData?.getParentStoryId()
                )
                RequestHeaders.provider?.trackError("StoryDurationError", vars)
            } else {
                // The bar's progress value runs linearly from 0 to 1000000 over the duration in
                // milliseconds. For example, 8000 ms fills it in 8 seconds.
                fragment.storyAnimator = ObjectAnimator.ofInt(progressView, "progress", 0, 1000000)
                fragment.storyAnimator?.duration = duration ?: 0L
                fragment.storyAnimator?.interpolator = LinearInterpolator()
                fragment.storyAnimator?.addListener(object : AnimatorListenerAdapter() {
                    // Each animator gets its own flag, so a cancel of one timer never affects the
                    // next.
                    private var isCancelled = false

                    override fun onAnimationCancel(animation: Animator) {
                        isCancelled = true
                        if (fragment.isTimerCancelled) {
                            (progressView as? ProgressBar)?.progress = 0
                            fragment.isTimerCancelled = false
                        }
                    }

                    // Android calls onAnimationEnd after onAnimationCancel as well. The flag makes
                    // sure that only an uncancelled run advances to the next story.
                    override fun onAnimationEnd(animation: Animator) {
                        if (!isCancelled) {
                            fragment.storyListener?.onNextStory()
                        }
                    }
                })
                // Posting runs the start on the main thread after the progress view's pending
                // work.
                if (fragment.shouldRunOnUi) {
                    progressView.post { fragment.storyAnimator?.start() }
                }
            }
        }

        @JvmStatic
        fun bindStoryData(fragment: ZStoryFragmentType2, data: ZStoryType2Data?) {
            if (data == null) return
            if (fragment.activity?.isFinishing == true) return
            fragment.storyData = data
            // The last story of the set marks the parent story as watched
            if (fragment.currentStoryIndex == (fragment.piggybackData?.getStories()?.size ?: 0) - 1) {
                fragment.saveWatchedStory()
            }
            // A standalone page shows the top container's right icon. Inside the common story
            // fragment, the icon is hidden.
            if (!fragment.isFromCommonStoryFragment) {
                fragment.closeIcon?.let {
                    AtomicViewUtils.setIconData(it, data.getTopContainer()?.getRightIconButton())
                }
            } else {
                fragment.closeIcon?.visibility = View.GONE
            }
            // A null gradient leaves the container with no background.
            fragment.container?.let { containerView ->
                containerView.background = data.getGradient()?.getLinearGradientColorDrawable(containerView.context)
            }

            val snippetResponseData = data.getSnippetResponseData()
            // The snippet list is built only while the fragment is added and its activity is
            // neither finishing nor destroyed.
            fragment.takeIf { it.isAdded }?.activity?.takeIf { !it.isFinishing and !it.isDestroyed }?.let { activity ->
                fragment.snippetRecyclerView?.let { rv ->
                    rv.visibility = View.INVISIBLE
                    if (snippetResponseData == null) {
                        rv.visibility = View.GONE
                    } else {
                        (fragment.snippetRecyclerView?.layoutParams as? ConstraintLayout.LayoutParams)?.let {
                            // In a ConstraintLayout, 0 width and height mean the size follows the
                            // view's constraints.
                            it.width = 0
                            it.height = 0
                        }
                        val adapter = UniversalAdapter(
                            SnippetRendererUtils.getRendererList(
                                BaseCommonsSnippetInteraction(fragment.commonsKitTag, fragment.requireActivity())
                            )
                        )
                        val animation = AnimationUtils.loadAnimation(rv.context, R.anim.fade_in_slow)
                        // Each child fades in with a delay of 0.1 of the animation length after
                        // the previous one.
                        rv.layoutAnimation = LayoutAnimationController(animation, 0.1f)
                        rv.adapter = adapter
                        rv.layoutManager = SpanLayoutConfigGridLayoutManager(
                            activity,
                            spanLayoutConfigProvider = ZStoryType2SpanConfigGetter(adapter)
                        )
                        val spacingConfigProvider = CommonsHomeSpacingConfigurationProvider(
                            ResourceUtils.getDimensionPixelOffset(R.dimen.dimen_0),
                            adapter
                        )
                        val itemDecoration = SpacingItemDecoration(spacingConfigProvider)
                        for (i in 0 until rv.itemDecorationCount) {
                            rv.removeItemDecorationAt(i)
                        }
                        rv.addItemDecoration(itemDecoration)
                        // If the provider is null or converts nothing, the adapter stays empty and
                        // the list never becomes visible.
                        val snippetItems = RequestHeaders.provider?.convertSnippets(arrayListOf(snippetResponseData))
                        adapter.clearItems()
                        if (snippetItems != null) {
                            adapter.addItems(snippetItems)
                        }
                        rv.doOnLayout {
                            if (!snippetItems.isNullOrEmpty()) {
                                fragment.snippetRecyclerView?.visibility = View.VISIBLE
                            }
                        }
                    }
                }
            }

            // The Lottie source is the ImageData's animationData first. Failing that, the media
            // itself is used if it is AnimationData.
            val animationData = (data.getMedia()?.mediaData as? ImageData)?.animationData
                ?: (data.getMedia()?.mediaData as? AnimationData)
            // This is non-null only when a non-empty url was found. A null repeatCount becomes -1,
            // which makes Lottie repeat without end.
            val isLottieShown = animationData?.takeIf { !it.url.isNullOrEmpty() }?.let {
                fragment.bgLottieView?.visibility = View.VISIBLE
                fragment.bgLottieView?.repeatCount = it.repeatCount ?: -1
                fragment.bgLottieView?.setAnimationFromUrl(it.url)
                fragment.bgLottieView?.let { lottieView -> lottieView.playAnimation() }
            }
            if (isLottieShown == null) {
                fragment.bgLottieView?.visibility = View.GONE
            }
            // The background image is set on every bind. Media that is not ImageData passes null.
            AtomicViewUtils.setImageData(fragment.bgImage, data.getMedia()?.mediaData as? ImageData)
            fragment.rightIconButton = data.getTopContainer()?.getRightIconButton()
            AtomicViewUtils.setImageOrHide(fragment.storyImage, data.getImage(), 0.95f)
            AtomicViewUtils.setImageOrHide(fragment.topImage, data.getTopImage(), 2.6f)
            AtomicViewUtils.setTextData(
                fragment.titleView,
                ZTextData.create(26, data.getTitle(), color = R.color.sushi_white)
            )
            AtomicViewUtils.setTextData(
                fragment.subtitle1View,
                ZTextData.create(25, data.getSubtitle1(), color = R.color.sushi_grey_200)
            )
            AtomicViewUtils.setTextData(
                fragment.subtitle2View,
                ZTextData.create(23, data.getSubtitle2(), color = R.color.sushi_grey_300)
            )
            fragment.storyTag?.setTagData(data.getTagData())

            // The bottom button shows when there is a title and the icon code is not empty. A null
            // icon or null code passes, while an icon with code "" hides the whole row.
            if (data.getBottomContainer()?.getTitle() != null &&
                data.getBottomContainer()?.getIcon()?.code?.isEmpty() != true
            ) {
                fragment.bottomButton?.visibility = View.VISIBLE
                fragment.bottomSeparator?.visibility = View.VISIBLE
                fragment.bottomIcon?.visibility = View.VISIBLE
                AtomicViewUtils.setTextData(
                    fragment.bottomButton,
                    ZTextData.create(25, data.getBottomContainer()?.getTitle(), color = R.color.sushi_white)
                )
                // An icon with a non-empty code is used as given. Otherwise the share glyph from
                // the icon font is shown.
                if (data.getBottomContainer()?.getIcon() != null &&
                    data.getBottomContainer()?.getIcon()?.code?.isEmpty() != true
                ) {
                    AtomicViewUtils.setIconData(fragment.bottomIcon, data.getBottomContainer()?.getIcon())
                } else {
                    fragment.bottomIcon?.text = ResourceUtils.getString(R.string.icon_font_share_droid)
                }
                fragment.bottomContainer?.setOnClickListener {
                    fragment.storyListener?.onBottomContainerClicked(data)
                }
            } else {
                fragment.bottomButton?.visibility = View.GONE
                fragment.bottomSeparator?.visibility = View.GONE
                fragment.bottomIcon?.visibility = View.GONE
            }

            val videoData = fragment.storyData?.getMedia()?.mediaData as? NetworkVideoData
            // isVideoSetUp is non-null only when the media is NetworkVideoData and playerView
            // exists. Without playerView, the view model is still created and observed, but the
            // fallback below starts the timer and releases its player.
            val isVideoSetUp = videoData?.let { networkVideoData ->
                fragment.videoStartTime = System.currentTimeMillis()
                // These are local to this bind, so each view model tracks its own buffering state.
                var lastStateChangeTime = System.currentTimeMillis()
                var isBuffering = false
                var isTimerStarted = false
                val videoVM = object : NonContainerVideoAllControlsType1VM() {
                    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                        super.onPlayerStateChanged(playWhenReady, playbackState)
                        // BUFFERING shows the spinner and pauses the timer. The first READY starts
                        // the timer, so a video page's countdown begins only once playback is
                        // ready, and each later READY resumes a paused timer.
                        when (playbackState) {
                            Player.STATE_BUFFERING -> {
                                isBuffering = true
                                lastStateChangeTime = System.currentTimeMillis()
                                fragment.progressBarVideo?.visibility = View.VISIBLE
                                fragment.storyAnimator?.pause()
                            }
                            Player.STATE_READY -> {
                                isBuffering = false
                                lastStateChangeTime = System.currentTimeMillis()
                                fragment.progressBarVideo?.visibility = View.GONE
                                if (!isTimerStarted) {
                                    isTimerStarted = true
                                    if (!fragment.isFromCommonStoryFragment) {
                                        // At this point getStoryDuration returns the player
                                        // position if it is above 0, or else the page's duration.
                                        startStoryTimer(fragment, fragment.currentStoryIndex, fragment.getStoryDuration())
                                    } else {
                                        fragment.parentStoryListener?.startStoryTimer(
                                            fragment.getStoryDuration(),
                                            fragment.storyData
                                        )
                                    }
                                } else if (fragment.storyAnimator?.isPaused == true) {
                                    fragment.storyAnimator?.resume()
                                }
                            }
                        }
                    }
                }
                // The previous player is released and its view model stops observing the lifecycle
                // before the new one replaces it.
                fragment.videoViewModel?.let { oldVM ->
                    oldVM.releasePlayer()
                    fragment.lifecycle.removeObserver(oldVM)
                }
                fragment.videoViewModel = videoVM
                // The view model is a lifecycle observer from here until a later bind or onDestroy
                // removes it.
                fragment.lifecycle.addObserver(videoVM)
                if (VideoPreferences.mutedEnabled) {
                    VideoPreferences.setMutedEnabled(true)
                } else {
                    VideoPreferences.setMutedEnabled(false)
                }
                fragment.playerView?.let { playerView ->
                    fragment.videoViewModel?.let { videoViewModel ->
                        videoViewModel.setupPlayer(
                            playerView,
                            VideoAllControlsType1Data().apply { setFrom(networkVideoData) },
                            fragment.playbackInfo
                        )
                        // Returning Unit makes the let non-null, which marks the video as set up.
                        Unit
                    }
                }
            }
            // For a page without a usable video, the player is hidden and the timer starts right
            // away. Any player from an earlier page is released.
            if (isVideoSetUp == null) {
                fragment.playerView?.visibility = View.GONE
                if (!fragment.isFromCommonStoryFragment) {
                    startStoryTimer(fragment, fragment.currentStoryIndex, fragment.getStoryDuration())
                } else {
                    fragment.parentStoryListener?.startStoryTimer(fragment.getStoryDuration(), fragment.storyData)
                }
                fragment.videoViewModel?.releasePlayer()
            }

            // Taps call the listener directly. Only onNavigationRequested resets the current bar
            // to 0.
            fragment.leftTapView?.setOnClickListener { fragment.storyListener?.onPreviousStory() }
            fragment.rightTapView?.setOnClickListener { fragment.storyListener?.onNextStory() }

            (data.getIndexTrackingData()?.actionData as? ApiCallActionData)?.let {
                NetworkActionUtils.performApiCall(fragment.commonsKitTag, it, null)
            }
            // Page load and the page_success event are sent only for a standalone page and only
            // when a provider exists.
            if (!fragment.isFromCommonStoryFragment) {
                RequestHeaders.provider?.let { provider ->
                    provider.onPageLoad()
                    TrackingDispatcher.trackEvent(data, "page_success", emptyMap(), emptyMap(), emptyMap())
                }
            }
        }
    }

    /**
     * While a video is playing, its current position is returned. Otherwise the data duration in
     * seconds is scaled, so 5 becomes 5000. With neither, the value is 8000 (8 seconds).
     */
    fun getStoryDuration(): Long = if (videoViewModel?.getCurrentPosition() != null && videoViewModel?.getCurrentPosition()!! > 0) {
        videoViewModel?.getCurrentPosition() ?: 8L
    } else {
        storyData?.getDuration()?.let { it * 1000L } ?: 8000L
    }

    /**
     * Attached to both tap views in onActivityCreated.
     */
    private val longPressListener = ZStoryType2LongClickListener(this)

    @SuppressLint("ClickableViewAccessibility")
    private val touchListener = View.OnTouchListener { v, event ->
        v?.onTouchEvent(event)
        when (event.action) {
            MotionEvent.ACTION_UP -> {
                if (!isPausedByTouch) {
                    return@OnTouchListener true
                }
                if (isFromCommonStoryFragment) {
                    parentStoryListener?.let { it.resumeDefault() }
                    bgLottieView?.resumeAnimation()
                } else {
                    if (storyAnimator?.isPaused == true) storyAnimator?.resume()
                }
                isPausedByTouch = false
            }
        }
        return@OnTouchListener false
    }


    /**
     * This flag gates the resume on ACTION_UP. onResume clears it after resuming a paused timer.
     */
    var isPausedByTouch: Boolean = false

    /**
     * viewLifecycleOwner throws before the view exists, which is why onRefresh checks view first.
     * The story is picked on the IO dispatcher, and the views are bound on Main. A null active
     * index becomes 0.
     */
    fun setUpView(data: ZStoryTypePiggybackData?, shouldStartTimer: Boolean) {

        data ?: return
        piggybackData = data

        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            currentStoryIndex = data.getActiveIndex() ?: DEFAULT_INDEX
            // The page bound is the story at the active index, which also sets
            // currentStoryIndex.
            data.getStories()?.let { ListUtils2.getItemSafely(
                currentStoryIndex,
                it
            ) }?.getStoryPageData().let {
                // An index out of range or page data of another type binds nothing.
                if (it !is ZStoryType2Data) return@launch
                withContext(Dispatchers.Main) {
                    bindStoryData(this@ZStoryFragmentType2, it)
                }
            }
        }

    }

    /**
     * Watched parent ids are kept in one preference string joined by "#". For example, "a#b" plus
     * "c" becomes "a#b#c", and adding "b" again leaves it unchanged. A null parent id throws at
     * the "!!".
     */
    fun saveWatchedStory() {
        val watchedStoriesCache =
            BasePreferencesManager.getString("watched_stories_catch", "")!!

        if (watchedStoriesCache.isEmpty()) {
            BasePreferencesManager.putString(
                "watched_stories_catch",
                piggybackData?.getParentStoryId()!!
            )
        } else {
            if (watchedStoriesCache.split("#").contains(piggybackData?.getParentStoryId()!!)) return
            BasePreferencesManager.putString(
                "watched_stories_catch",
                StringBuilder(watchedStoriesCache)
                    .append("#")
                    .append(piggybackData?.getParentStoryId()!!).toString()
            )
        }
    }

    /**
     * Only a standalone page reacts. Becoming visible rebinds the active story, which restarts its
     * timer, and becoming hidden cancels a running timer through onNavigationRequested.
     */
    override fun onProgressPaused(isVisible: Boolean) {
        if (!isFromCommonStoryFragment) {
            if (isVisible) {
                setUpView(piggybackData, true)
            } else {
                onNavigationRequested()
            }
        }
    }

    override fun onRefresh() {
        // Before attach or before the view is created, the start is deferred and picked up in
        // onViewCreated once the views are found.
        if (isAdded && view != null) setUpView(piggybackData, false) else pendingStoryStart = true
    }

    /**
     * getInt returns 0 for a missing key, so DEFAULT_INDEX applies only when arguments are null.
     * For a standalone page, setUpView later replaces this index with the data's active index. The
     * close icon finishes the activity.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        currentStoryIndex = arguments?.getInt("position").takeIf { it != null } ?: DEFAULT_INDEX
        val shouldStartTimer: Boolean = arguments?.getBoolean("should_start_timer") ?: false
        leftTapView?.setOnLongClickListener(longPressListener)
        leftTapView?.setOnTouchListener(touchListener)
        rightTapView?.setOnLongClickListener(longPressListener)
        rightTapView?.setOnTouchListener(touchListener)
        if (isFromCommonStoryFragment.not()) {
            closeIcon?.setOnClickListener {
                activity?.finish() }
            setUpView(
                piggybackData,
                shouldStartTimer
            )
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // If a parent fragment exists but does not implement StoryFragmentCallbacks, storyListener
        // is null and the context is not tried.
        storyListener = (parentFragment ?: context) as? StoryFragmentCallbacks
        parentStoryListener = parentFragment as? ZStoriesFragmentCallbacks
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // These argument keys must match those used by whoever creates the fragment. Missing
        // values give null data and a standalone page.
        piggybackData =
            (arguments?.getSerializable("zstory_type_2_data") as? ZStoryTypePiggybackData)
        isFromCommonStoryFragment =
            arguments?.getBoolean("is_from_common_story_fragment") ?: false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_story_type2, container, false)
    }

    /**
     * The current video view model stops observing the lifecycle, and the coroutine job ends. The
     * player itself is not released here.
     */
    override fun onDestroy() {
        super.onDestroy()
        videoViewModel?.let { lifecycle.removeObserver(it) }
        job.cancel()
    }

    /**
     * Clearing the listeners turns later callbacks from the timer or taps into no-ops through the
     * safe calls.
     */
    override fun onDetach() {
        super.onDetach()
        storyListener = null
        parentStoryListener = null
    }

    override fun onDismiss() {

    }

    /**
     * A running timer is paused while the fragment is paused, so the story does not advance in the
     * background.
     */
    override fun onPause() {
        super.onPause()
        if (storyAnimator?.isRunning == true) {
            storyAnimator?.pause()
        }
    }

    override fun onResume() {
        super.onResume()
        // Resuming here also clears a touch pause, so a later ACTION_UP does not resume again.
        if (storyAnimator?.isPaused == true) {
            storyAnimator?.resume()
            isPausedByTouch = false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        closeIcon = view.findViewById(R.id.top_right_close_icon)
        bgImage = view.findViewById(R.id.bgImage)
        bgLottieView = view.findViewById(R.id.bg_lottie_view)
        bottomButton = view.findViewById(R.id.bottomButton)
        bottomContainer = view.findViewById(R.id.bottomContainer)
        bottomIcon = view.findViewById(R.id.bottomIcon)
        bottomSeparator = view.findViewById(R.id.bottomSeparator)
        container = view.findViewById(R.id.container)
        storyImage = view.findViewById(R.id.image)
        snippetRecyclerView = view.findViewById(R.id.rv_snippet)
        leftTapView = view.findViewById(R.id.leftTapView)
        progressContainer = view.findViewById(R.id.progressContainer)
        rightTapView = view.findViewById(R.id.rightTapView)
        subtitle1View = view.findViewById(R.id.subtitle1)
        subtitle2View = view.findViewById(R.id.subtitle2)
        titleView = view.findViewById(R.id.title)
        topImage = view.findViewById(R.id.topImage)
        storyTag = view.findViewById(com.application.zomato.partner.dining.R.id.tag_story)
        playerView = view.findViewById(R.id.playerView)
        progressBarVideo = view.findViewById(R.id.progress_bar_video)

        // This runs a start deferred by onRefresh now that the views are found.
        if (pendingStoryStart) {
            setUpView(piggybackData, true)
            pendingStoryStart = false
        }
    }


    override fun onNavigationRequested() {
        // The flag makes the cancel listener reset this bar to 0, and since the cancelled run
        // never reaches onNextStory, the caller decides where to go next.
        if (storyAnimator?.isRunning == true) {
            isTimerCancelled = true
            storyAnimator?.cancel()
        }
    }

    override fun getTagHolder(): CommonsKitTagHolder? = null

}
