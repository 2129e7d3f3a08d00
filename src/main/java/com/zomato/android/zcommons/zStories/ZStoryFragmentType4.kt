/*
 * Shows one story page built from the first entry of a serialized ZVibesList argument: image or
 * video media, an optional sticker, a bottom info container with title, subtitles, labels and
 * rating, share and more icons, a toggle button and a progress bar. onAttach finds the callback,
 * onCreateView inflates the binding, and onViewCreated binds every view once. Each onResume then
 * starts either a timed progress animation for images or a lifecycle-bound video player, and sends
 * the impression once. onPause tracks and pauses, and a long press holds the page. When the
 * progress finishes, the page advances through the callback or the story loops.
 */
package com.zomato.android.zcommons.zStories

import android.animation.Animator
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.PorterDuff
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.camera.core.j1
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.application.zomato.partner.dining.R
import com.clevertap.android.sdk.inbox.DispatchingClickListener
import com.zomato.android.zcommons.baseinterface.BaseCommonsKitFragment
import com.zomato.android.zcommons.baseinterface.CommonsKitTagHolder
import com.zomato.android.zcommons.databinding.VideoPlayerSnippetBinding
import com.zomato.android.zcommons.utils.NetworkActionUtils
import com.zomato.android.zcommons.utils.StoryTouchListener
import com.zomato.android.zcommons.zStories.data.ZStoryType4Data
import com.zomato.android.zcommons.zStories.data.ZVibesList
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.commons.helpers.NullSafeUtils
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.data.togglebutton.ToggleTextAnimationData
import com.zomato.ui.atomiclib.snippets.RATING_DIMEN_TYPES
import com.zomato.ui.atomiclib.snippets.RatingSnippetItem
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.loadImage
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector
import com.zomato.ui.atomiclib.utils.video.toro.media.PlaybackInfo
import com.zomato.ui.lib.data.video.NetworkVideoData
import com.zomato.ui.lib.organisms.snippets.helper.ToggleButtonHelper
import com.zomato.ui.lib.organisms.snippets.video.baseViewModels.NonContainerVideoAllControlsType1VM
import com.zomato.ui.lib.organisms.snippets.video.data.VideoAllControlsType1Data
import com.zomato.ui.lib.organisms.snippets.video.utils.VideoPreferences
import com.jalmevel.mxdiningv2.helpers.RequestHeaders
import com.jalmevel.mxdiningv2.home.ui.ActionClickListener
import com.jalmevel.mxdiningv2.jumbo.TrackingDispatcher
import com.jalmevel.mxdiningv2.tr.home.ui.FooterClickListener
import com.zomato.reviewsFeed.feed.models.FeedCommunicatorHolder
import com.zomato.reviewsFeed.utils.ReviewsFeedUtils
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The page shares binding, storyData, videoObserver, progressAnimator and sessionId across its
 * lifecycle methods. The many binding!! calls assume onCreateView has already run and the view has
 * not been destroyed.
 */
class ZStoryFragmentType4 : BaseCommonsKitFragment(),
    StoryFragmentListener, ZStoriesCallback {

    companion object {
        const val START_INDEX = 0
    }

    /**
     * Set in onCreateView. Most code dereferences it with !!, while the delayed icon hide and the
     * launchWhenResumed reset read it null-safely.
     */
    var binding: VideoPlayerSnippetBinding? = null
    var progressAnimator: ObjectAnimator? = null
    var analyticsCollector: DefaultAnalyticsCollector? = null
    var analyticsListener: AnalyticsListener? = null

    /**
     * The scope runs on Main under this job, and onDestroy cancels the job, so a pending
     * volume-icon hide from showVolumeIcon is dropped once the fragment is gone.
     */
    val scopeJob = ReviewsFeedUtils.createJob()
    val coroutineScope = CoroutineScope(Dispatchers.Main + scopeJob)

    var currentIndex = START_INDEX

    /**
     * The lambda returns onStoryLongPressed's true, so the long press is consumed and the touch
     * container gets no click after it.
     */
    var longClickListener: View.OnLongClickListener? = View.OnLongClickListener { onStoryLongPressed() }
    @SuppressLint("ClickableViewAccessibility")
    var touchListener: StoryTouchListener? = StoryTouchListener(this)
    var swipeThreshold = -400f
    var downX: Float = 0.toFloat()
    var downY: Float = 0.toFloat()

    var storyData: ZStoryType4Data? = null
    var vibesList: ZVibesList? = null
    /**
     * Replaced in onViewCreated when a left_to_right_text_animation is configured: a Float
     * duration in seconds becomes milliseconds, and any other value becomes 1000.
     */
    var autoAdvanceDuration = 500L // milliseconds

    var clickContainer: View? = null
    var containerImage: ZRoundedImageView? = null
    var subtitleView: ZTextView? = null
    var subtitle2View: ZTextView? = null
    var subtitleDivider: View? = null
    var bottomLeftView: ZTextView? = null
    var bottomRightView: ZTextView? = null
    var titleView: ZTextView? = null
    var ratingView: RatingSnippetItem? = null
    var closeIcon: ZIconFontTextView? = null
    var callback: StoryFragmentCallbacks? = null
    var isTextAnimating: Boolean = false
    /**
     * Read by fadeOutHighlight, which makes the two fades 50 ms and 100 ms shorter than this
     * value.
     */
    var animationDuration = 0L
    /** Set by a long press (the controls hide); the next lift shows them again. */
    var isFirstLoad: Boolean = false
    /** Where the toggle's animated label ends: the spacing plus the label's width. */
    var labelOffset: Float = 0f
    /** The toggle label's icon and background colour when its data gives none. */
    val colorRes: Int = R.color.sushi_red_600
    /**
     * Passed as the alpha to getColorWithAlpha for the backgrounds of the right icon, left icon
     * and action button.
     */
    val cornerRadiusRatio: Float = 0.32f


    /**
     * A parent fragment is preferred over the host context. When neither implements
     * StoryFragmentCallbacks, callback stays null and every callback?. call in this class does
     * nothing.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        val parent = parentFragment ?: context
        callback = parent as? StoryFragmentCallbacks
    }

    override fun onDismiss() {
        // no-op
    }

    /**
     * attachToRoot is false because the fragment framework adds the returned root to the container
     * itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = VideoPlayerSnippetBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        clickContainer = binding!!.topGradient.findViewById(R.id.click_container)
        containerImage = binding!!.topGradient.findViewById(R.id.container_image)
        subtitleView = binding!!.topGradient.findViewById(R.id.container_subtitle)
        subtitle2View = binding!!.topGradient.findViewById(R.id.container_subtitle2)
        subtitleDivider = binding!!.topGradient.findViewById(R.id.container_subtitle_divider)
        binding!!.topGradient.findViewById<View>(R.id.container_subtitle_divider_2)
        titleView = binding!!.topGradient.findViewById(R.id.container_title)
        ratingView = binding!!.topGradient.findViewById(R.id.rating_snippet_item)
        closeIcon = binding!!.topGradient.findViewById(R.id.top_right_close_icon)
        bottomLeftView = binding!!.topGradient.findViewById(R.id.bottom_left_text)
        bottomRightView = binding!!.topGradient.findViewById(R.id.bottom_right_text)
        // The list arrives as a Serializable under "z_story_type_4_data". A missing or different
        // type gives null, and onViewCreated then stops below.
        vibesList =
            arguments?.getSerializable("z_story_type_4_data") as? ZVibesList
        // Only the first vibe's page data is used. If the list exists but is empty, get(0) throws,
        // so a non-null list must hold at least one entry.
        storyData = vibesList?.vibesList?.get(0)?.storyPageData as? ZStoryType4Data
        // This returns before the touch and long-press listeners are attached, so a page without
        // data receives no touch handling at all.
        if (vibesList == null || storyData == null) return
        binding!!.touchContainer.apply {
            setOnLongClickListener(longClickListener)
            setOnTouchListener(touchListener)
        }
        closeIcon?.visibility = View.GONE
        // The condition is true when activity is null, so the body is skipped only while the host
        // activity is finishing.
        storyData?.let { storyData ->
            if (activity?.isFinishing != true) {
                val startTimestamp = System.currentTimeMillis()

                binding!!.imageView.clearAnimation()
                // Clearing bufferFrame first keeps a rebind from stacking a second sticker on top
                // of an old one.
                binding!!.bufferFrame.removeAllViews()
                // The controls background takes bgColorData. It falls back to black when there is
                // no context or no colour resolves.
                binding!!.controlsLayout.setBackgroundColor(binding!!.controlsLayout.context?.let {
                    AtomicViewUtils.getColor(
                        it,
                        storyData.bgColorData
                    )
                } ?: ResourceUtils.getColor(android.R.color.black))

                val mediaData = storyData.media?.mediaData
                // The media type decides isVideoMedia, which onResume recomputes the same way. A
                // video shows its thumbnail here as a still. Any other media type loads no image
                // and leaves isVideoMedia at its current value, true by default.
                val imageData: ImageData? = when (mediaData) {
                    is ImageData -> {
                        isVideoMedia = false
                        mediaData
                    }
                    is NetworkVideoData -> {
                        isVideoMedia = true
                        mediaData.thumbnail
                    }
                    else -> null
                }

                imageData?.let { imageData ->
                    binding!!.imageView.alpha = 0f
                    loadImage(binding!!.imageView, imageData, listener = ImageLoadCallback(this))
                    binding!!.imageView.animate()?.alpha(1f)?.start()
                }

                // Only the first sticker is placed. Its size and margins are percentages of a 16:9
                // frame based on the screen width.
                storyData.stickerData?.firstOrNull()?.let { stickerData ->
                    val stickerLayoutData = stickerData.stickerLayoutData

                    context?.let { context ->
                        val screenWidth = AtomicViewUtils.getScreenWidth()
                        // For example, a 1080 px wide screen gives a 1920 px frame height.
                        val screenHeight = (screenWidth * (16f / 9f)).toInt()

                        // The percentage is truncated by toInt before the multiply, and the
                        // product is divided by 100 in integers. A width of 30.7 on a 1080 px
                        // screen gives 1080 * 30 / 100 = 324 px. A missing value gives 0.
                        val widthPx = screenWidth * (stickerLayoutData.stickerWidth?.toInt() ?: 0) / 100
                        val heightPx =
                            screenHeight * (stickerLayoutData.stickerHeight?.toInt() ?: 0) / 100

                        val layoutParams = FrameLayout.LayoutParams(widthPx, heightPx)

                        // Only ImageData stickers produce a view. For any other data type, view is
                        // null and nothing is added.
                        val view = when (val data = stickerData.data) {
                            is ImageData -> {
                                val imageView = binding!!.bufferFrame.context?.let { ZRoundedImageView(it) }
                                AtomicViewUtils.setImageData(imageView, data)
                                imageView?.rotation =
                                    stickerData.stickerLayoutData.rotation ?: 0f
                                imageView?.scaleType = ImageView.ScaleType.FIT_XY
                                imageView
                            }
                            else -> null
                        }

                        view?.let {
                            // The margins use the same percentage arithmetic. A top of 10 and a
                            // left of 5 on a 1080 × 1920 frame give margins of 192 px and 54 px.
                            val topMargin =
                                screenHeight * (stickerLayoutData.topMarginPercentage?.toInt()
                                    ?: 0) / 100
                            val startMargin =
                                screenWidth * (stickerLayoutData.leftMarginPercentage?.toInt()
                                    ?: 0) / 100
                            layoutParams.setMargins(startMargin, topMargin, 0, 0)
                            binding!!.bufferFrame.addView(it, layoutParams)
                        }
                    }
                }

                val containerData = storyData.bottomContainer

                // topGradient holds the bottom container's content, and the whole group is hidden
                // when the page has no bottomContainer.
                if (containerData != null) {
                    binding!!.topGradient.visibility = View.VISIBLE
                    containerImage?.let {
                        AtomicViewUtils.setImageData(it, containerData.imageData)
                    }
                    containerImage?.setCornerRadius(
                        ResourceUtils.getDimensionPixelSize(R.dimen.size_40)
                    )
                    titleView?.let {
                        AtomicViewUtils.setTextData(
                            it,
                            ZTextData.Companion.create(44, containerData.titleData, bg = R.color.sushi_white)
                        )
                    }

                    subtitleView?.let {
                        AtomicViewUtils.setTextData(
                            it,
                            ZTextData.Companion.create(14, containerData.subtitleData, bg = R.color.sushi_white)
                        )
                    }
                    (binding!!.topGradient as? ConstraintLayout)?.let {
                        ConstraintSet().apply {
                            clone(it)
                            connect(
                                R.id.container_title,
                                ConstraintSet.END,
                                R.id.rating_snippet_item,
                                ConstraintSet.START
                            )
                            applyTo(it)
                        }
                    } ?: run {
                        titleView?.visibility = View.GONE
                    }

                    clickContainer?.setOnClickListener(ActionClickListener(2, this, containerData))

                    val subtitle2Data = containerData.subtitle2Data
                    // The divider between the two subtitles is shown only when a second subtitle
                    // exists. Otherwise it is hidden and subtitle2View keeps its layout state.
                    if (subtitle2Data != null) {
                        subtitle2View?.compoundDrawablePadding =
                            ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_micro)

                        subtitle2View?.let {
                            AtomicViewUtils.setTextData(
                                it,
                                ZTextData.Companion.create(14, subtitle2Data, bg = R.color.sushi_white)
                            )
                        }

                        subtitle2View?.let {
                            AtomicViewUtils.setMargins(
                                it,
                                endMargin = R.dimen.dimen_16
                            )
                        }
                        subtitleDivider?.visibility = View.VISIBLE
                        subtitleDivider?.let {
                            AtomicViewUtils.setPaddingRes(it,
                                R.dimen.size_4,
                                R.dimen.size_4,
                                R.dimen.size_4,
                                R.dimen.size_4
                            )
                        }
                    } else {
                        subtitleDivider?.visibility = View.GONE
                    }

                    val bottomLeftLabel = containerData.bottomLeftLabel
                    // The bottom-left label is hidden when either its data or its view is missing.
                    if (bottomLeftLabel != null && bottomLeftView != null) {
                        bottomLeftView?.let {
                            AtomicViewUtils.setTextData(
                                it,
                                ZTextData.Companion.create(49, bottomLeftLabel, bg = R.color.sushi_white)
                            )
                        }
                    } else {
                        bottomLeftView?.visibility = View.GONE
                    }

                    // When bottomRightLabel is present, the right label gets its text and the
                    // gravity derived from that label's alignment. Otherwise the view is hidden.
                    containerData.bottomRightLabel?.also { bottomRightLabel ->
                        bottomRightView?.let {
                            AtomicViewUtils.setTextData(
                                it,
                                ZTextData.Companion.create(49, bottomRightLabel, bg = R.color.sushi_white)
                            )
                        }
                        bottomRightView?.gravity = AtomicViewUtils.getGravity(bottomRightLabel.alignment)
                    } ?: run {
                        bottomRightView?.visibility = View.GONE
                    }

                    // This rating layout runs after the title connection above. Its start is
                    // cleared so it no longer leans left, it is centred vertically on
                    // click_container, and it is pinned to the parent's end.
                    val rootView = binding!!.topGradient as? ConstraintLayout
                    containerData.ratingSnippet?.let {
                        ratingView?.setRatingSnippetData(
                            RATING_DIMEN_TYPES.DIMEN_SMALL,
                            it
                        )

                        ConstraintSet().apply {
                            clone(rootView)

                            clear(
                                R.id.rating_snippet_item,
                                ConstraintSet.START
                            )

                            connect(
                                R.id.rating_snippet_item,
                                ConstraintSet.TOP,
                                R.id.click_container,
                                ConstraintSet.TOP
                            )

                            connect(
                                R.id.rating_snippet_item,
                                ConstraintSet.BOTTOM,
                                R.id.click_container,
                                ConstraintSet.BOTTOM
                            )
                            connect(R.id.rating_snippet_item,
                                ConstraintSet.END,
                                ConstraintSet.PARENT_ID,
                                ConstraintSet.END)

                            applyTo(rootView)
                        }
                    } ?: run {
                        ratingView?.visibility = View.GONE
                    }

                    val gradient = containerData.bottomGradient
                    // The bottom gradient is shown only when both the gradient data and a context
                    // exist. In every other case it is hidden.
                    if (gradient != null) {
                        binding!!.bottomGradient.visibility = View.VISIBLE
                        val ctx = context
                        if (ctx != null) {
                            binding!!.bottomGradient.background =
                                gradient.getLinearGradientColorDrawable(ctx)
                        } else {
                            binding!!.bottomGradient.visibility = View.GONE
                        }
                    } else {
                        binding!!.bottomGradient.visibility = View.GONE
                    }
                } else {
                    binding!!.topGradient.visibility = View.GONE
                }

                // The share icon fills rightIcon and the more icon fills leftIcon. Each view is
                // hidden when its icon is absent, but both click listeners below are set either
                // way.
                storyData.rightIconsContainer?.shareIcon?.let { iconData ->
                    AtomicViewUtils.setIconData(binding!!.rightIcon, iconData)
                } ?: run {
                    binding!!.rightIcon.visibility = View.GONE
                }

                storyData.rightIconsContainer?.moreIcon?.let { moreIcon ->
                    AtomicViewUtils.setIconData(binding!!.leftIcon, moreIcon)
                } ?: run {
                    binding!!.leftIcon.visibility = View.GONE
                }
                binding!!.rightIcon.setOnClickListener(
                    FooterClickListener(5, this, storyData)
                )
                binding!!.leftIcon.setOnClickListener(
                    DispatchingClickListener(3, this, storyData)
                )

                AtomicViewUtils.setViewBackground(
                    binding!!.rightIcon, ResourceUtils.getColorWithAlpha(
                        cornerRadiusRatio
                    ), null, null
                )
                AtomicViewUtils.setViewBackground(
                    binding!!.leftIcon, ResourceUtils.getColorWithAlpha(
                        cornerRadiusRatio
                    ), null, null
                )

                // The action button is shown only when the data has a toggle button.
                // ToggleButtonHelper is called even when that button is null.
                binding!!.actionButton.visibility =
                    if (storyData.rightIconsContainer?.toggleButtonContainer?.toggleButton != null) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }

                AtomicViewUtils.setViewBackground(
                    binding!!.actionButton, ResourceUtils.getColorWithAlpha(
                        cornerRadiusRatio
                    ), null, null
                )

                ToggleButtonHelper.bindToggleButton(
                    binding!!.toggleButton,
                    storyData.rightIconsContainer?.toggleButtonContainer?.toggleButton,
                    StoryToggleListener(this),
                    selectedColor = ResourceUtils.getColor(R.color.sushi_red_600),
                    unSelectedColor = ResourceUtils.getColor(R.color.sushi_white)
                )

                // Tints layer 1 of the progress LayerDrawable with the first progress color using
                // SRC_IN, and layer 0 with bgColorData using SRC_IN too. The white fallbacks apply
                // when no context or no color resolves.
                if (!storyData.shouldShowProgressBar) {
                    binding!!.progressBar.visibility = View.GONE
                } else {
                    binding!!.progressBar.visibility = View.VISIBLE
                    // Fallback colors
                    val defaultColorFilter = ResourceUtils.getColor(
                        R.color.color_white_trans_eighty
                    )
                    val defaultColorBG = ResourceUtils.getColor(
                        R.color.white_trans_twenty
                    )

                    // An empty or missing progressColors list gives null here, so the layer-1 tint
                    // falls back to the default colour.
                    val colorDataForFilter: ColorData? =
                        storyData.progressBarData?.progressColors?.let { NullSafeUtils.getOrNull(0, it) }
                    val colorDataForBG =
                        storyData.progressBarData?.bgColorData
                    context?.let { AtomicViewUtils.getColor(it, colorDataForFilter) }?.let { color ->
                        (binding!!.progressBar.progressDrawable as? LayerDrawable)
                            ?.getDrawable(1)
                            ?.setColorFilter(color, PorterDuff.Mode.SRC_IN)
                    } ?: run {
                        (binding!!.progressBar.progressDrawable as? LayerDrawable)
                            ?.getDrawable(1)
                            ?.setColorFilter(defaultColorFilter, PorterDuff.Mode.SRC_IN)
                    }

                    // Apply color for background
                    context?.let { AtomicViewUtils.getColor(it, colorDataForBG) }?.let { color ->
                        (binding!!.progressBar.progressDrawable as? LayerDrawable)
                            ?.getDrawable(0)
                            ?.setColorFilter(color, PorterDuff.Mode.SRC_IN)
                    } ?: run {
                        (binding!!.progressBar.progressDrawable as? LayerDrawable)
                            ?.getDrawable(0)
                            ?.setColorFilter(defaultColorBG, PorterDuff.Mode.SRC_IN)
                    }
                }
                // The bar always starts at zero after binding, whether or not it is shown.
                binding!!.progressBar.setProgress(0)
            }

            storyData.let{ story ->
                val container = story.rightIconsContainer?.toggleButtonContainer
                container?.animation?.let { animation ->
                    if (animation.containerAnimationType.equals("left_to_right_text_animation", false)) {
                        // The fallback 0 is an Int, so a missing config falls to the 1000 ms
                        // branch below, just like a Double or Int duration. Only a Float counts as
                        // seconds: 1.5f gives 1500 ms.
                        val duration: Number = animation.containerAnimationConfig?.duration ?: 0
                        val animationData = animation.containerAnimationData as? ToggleTextAnimationData
                        val colorText = animationData?.colorData
                        val textData = animationData?.message
                        if (textData != null) {
                            AtomicViewUtils.setTextData(
                                binding!!.titleView,
                                ZTextData.Companion.create(14, textData, bg = R.color.sushi_white)
                            )
                            val animatedTitle = binding!!.titleView
                            // The call is posted so showToggleTextAnimation reads the width of the
                            // text view after layout, not the zero width it has before layout.
                            animatedTitle.post { showToggleTextAnimation(animatedTitle, colorText) }

                            isTextAnimating = true
                        } else {
                            binding!!.toggleTextContainer.visibility = View.INVISIBLE
                            binding!!.titleView.visibility = View.GONE
                            isTextAnimating = false
                        }
                        autoAdvanceDuration = when (duration) {
                            is Float -> {
                                (duration * 1000).toLong()
                            } else -> 1000L
                        }
                    } else {
                        isTextAnimating = false
                    }
                } ?: run {
                    binding!!.toggleTextContainer.visibility = View.INVISIBLE
                    binding!!.titleView.visibility = View.GONE
                    isTextAnimating = false
                }
            }

        }

    }

    /**
     * The toggle's label container takes the icon, the spacing and
     * the laid-out [textView]'s width; its icon and background take [colorData], else [colorRes].
     */
    fun showToggleTextAnimation(textView: ZTextView, colorData: ColorData?) {
        // The label container's width is the spacing plus the icon size plus the text width. With
        // a 200 px label, a 38 px icon size and 10 px spacing, the container is 248 px wide and
        // labelOffset is 210 px.
        val binding = binding ?: return
        val flAnimationContainer = binding.flAnimationContainer
        val widthWithIcon = ResourceUtils.getDimension(R.dimen.size_38) + textView.width
        AtomicViewUtils.setViewWidth(flAnimationContainer, (ResourceUtils.getDimension(R.dimen.dimen_10) + widthWithIcon).toInt())
        binding.placeholderView.visibility = View.INVISIBLE
        labelOffset = ResourceUtils.getDimension(R.dimen.dimen_10) + textView.width
        binding.flAnimationContainer.visibility = View.VISIBLE
        // The icon's text colour always comes from colorRes, even when colorData supplies the
        // background.
        binding.iconView.setTextColor(ResourceUtils.getColor(colorRes))
        // Use the color from the data when it resolves, else fall back to the default color
        val color = if (colorData != null) {
            // A non-null colorData still falls back to colorRes when there is no context or the
            // colour does not resolve.
            context?.let { AtomicViewUtils.getColor(it, colorData) }
        } else {
            null
        }
        if (color != null) {
            AtomicViewUtils.setViewBackground(
                binding.backgroundView, color, ResourceUtils.getDimension(R.dimen.size_38), color
            )
        } else {
            val fallbackColor = ResourceUtils.getColor(colorRes)
            AtomicViewUtils.setViewBackground(
                binding.backgroundView, fallbackColor, ResourceUtils.getDimension(R.dimen.size_38), ResourceUtils.getColor(colorRes)
            )
        }
    }

    /**
     * A long press holds the page: the controls hide, the progress and the video pause and the
     * hold is tracked; the next lift shows them again.
     */
    fun onStoryLongPressed(): Boolean {
        // Each step uses a null-safe call or a binding view, so pressing before a video observer
        // or progress animator exists only hides the controls and records the event.
        isFirstLoad = true
        callback?.setProgressPaused(true)
        progressAnimator?.pause()
        videoObserver?.pausePlayback2()
        binding!!.imageContainer.visibility = View.GONE
        binding!!.topGradient.visibility = View.GONE
        binding!!.progressBar.visibility = View.GONE
        binding!!.rightIcon.visibility = View.GONE
        binding!!.leftIcon.visibility = View.GONE
        // The hold is tracked as tap6 with the callback's current page index, or 0 when there is
        // no callback.
        RequestHeaders.provider?.let {
            it.getTracker()
            TrackingDispatcher.trackEvent(
                BaseTrackingData.getBaseTrackingDataObject(storyData?.trackingDataList),
                "tap6", mapOf(
                    "var3" to (callback?.getCurrentPageIndex() ?: 0)
                ), null, null
            )
        }
        // Tells the host that stories are not loading, so no loading state stays visible over the
        // held page.
        callback?.setStoriesLoading(false)
        return true
    }

    /**
     * Set to the current time each time the video path starts in onResume.
     */
    var lastStartTime = 0L
    /**
     * Gates the tap3 event sent in onPause. It starts false.
     */
    var isTrackingEnabled = false

    /**
     * The video observer is removed from the lifecycle before it is released, so lifecycle events
     * do not reach a released player. The analytics listener is removed only when both the
     * listener and the collector exist.
     */
    override fun onDestroy() {
        super.onDestroy()
        scopeJob.cancel(null)
        storyData = null
        progressAnimator = null
        longClickListener = null
        touchListener = null
        clickContainer = null
        containerImage = null
        subtitle2View = null
        subtitleView = null
        bottomLeftView = null
        bottomRightView = null
        subtitleDivider = null
        callback = null
        titleView = null
        ratingView = null
        closeIcon = null
        scopeJob.cancel(null)
        analyticsListener?.let { listener ->
            analyticsCollector?.let { it.removeListener(listener) }
            analyticsListener = null
        }
        videoObserver?.let { lifecycle.removeObserver(it) }
        videoObserver?.release()
        videoObserver = null
    }

    override fun onPause() {
        super.onPause()
        // tap3 reports the video's resume position, its duration (both 0 when there is no player)
        // and the session id created in onResume.
        val sessionId = this.sessionId
        if (isTrackingEnabled && sessionId != null) {
            val tracking = RequestHeaders.provider
            if (tracking != null) {
                tracking.getTracker()
                TrackingDispatcher.trackEvent(BaseTrackingData.getBaseTrackingDataObject(storyData?.trackingDataList),
                    "tap3",
                     mapOf(
                        "var3" to (videoObserver?.playable?.playbackInfo?.resumePosition ?: 0L),
                        "var4" to (videoObserver?.getDuration() ?: 0L),
                        "var6" to sessionId
                    ),
                     null, null)
            }
        }

        // The bar is reset now, and again on the next resume through launchWhenResumed, so a
        // returning page does not show the old progress before the new run starts.
        binding!!.progressBar.progress = 0
        lifecycleScope.launchWhenResumed {
            binding?.progressBar?.progress = 0
        }
        // Clearing these fields does not detach the listeners already set on touchContainer in
        // onViewCreated, because the view keeps its own references to them.
        touchListener = null
        longClickListener = null
        videoObserver?.pause()
        progressAnimator?.pause()
    }

    override fun onResume() {
        super.onResume()
        val timestamp = System.currentTimeMillis()
        // Session id: random UUID followed by the current time in seconds
        val sessionId = UUID.randomUUID().toString() + (timestamp / 1000)
        this.sessionId = sessionId
        storyData?.let { story ->
            when (story.media?.mediaData) {
                is ImageData -> {
                    isVideoMedia = false
                }
                is NetworkVideoData -> {
                    isVideoMedia = true
                }
                else -> {}
            }
        }
        binding!!.progressBar.progress = 0
        // Image pages with a pending duration get a timer. The duration is in seconds here, so 5
        // becomes 5000 ms, and a missing duration passes null, which startProgressAnimation treats
        // as 0 ms. Video pages, or image pages without a pending duration, take the else path.
        if (!isVideoMedia && isDurationPending) {
            val duration = storyData?.duration?.let { it * 1000 }
            startProgressAnimation(duration)
        } else {
            if (storyData != null) {
                lastStartTime = System.currentTimeMillis()
                val storyVideoData = storyData?.media?.mediaData as? NetworkVideoData
                // A video without a url hides the player and releases any existing observer
                // instead of building a new one.
                storyVideoData?.takeIf { it.url != null }?.let { videoData ->
                    videoObserver?.let { previous ->
                        lifecycle.removeObserver(previous)
                        previous.release()
                    }
                    val observer = object : NonContainerVideoAllControlsType1VM() {}
                    videoObserver = observer
                    lifecycle.addObserver(observer)

                    if(VideoPreferences.mutedEnabled) {
                        VideoPreferences.setMutedEnabled(true)
                    }else{
                        VideoPreferences.setMutedEnabled(false)
                    }

                    val viewBinding = binding!!
                    videoObserver?.let { vm ->
                        val playerData = VideoAllControlsType1Data()
                        playerData.setFrom(storyVideoData)
                        // The same playbackInfo instance is passed to the player on every resume.
                        vm.setupPlayer(viewBinding.playerView, playerData, playbackInfo)
                    }
                } ?: run {
                    binding!!.playerView.visibility = View.GONE
                    videoObserver?.release()
                }
            }
            // Whenever the image-timer branch is not taken, the loading bar is shown and
            // isProgressRunning is cleared, including when storyData is null.
            binding!!.loadingBar.visibility = View.VISIBLE
            isProgressRunning = false
        }
        storyData?.indexTrackingData?.let {
            // Only an ApiCallActionData fires a request, and it fires on every resume. Other
            // action types are ignored.
            when (val action = it.actionData) {
                is ApiCallActionData -> {
                    NetworkActionUtils.performApiCall(commonsKitTag, action, null, false)
                }
            }
        }
        // The impression is sent once per story data object, because isTracked is set on storyData
        // itself. The flag is set even when no tracking provider exists.
        if (storyData?.isTracked != true) {
            val currentSessionId = this.sessionId
            if (currentSessionId != null) {
                val tracking = RequestHeaders.provider
                if (tracking != null) {
                    tracking.getTracker()
                    TrackingDispatcher.trackEvent(BaseTrackingData.getBaseTrackingDataObject(storyData?.trackingDataList),
                        "impression",
                        mapOf(
                            "var3" to (callback?.getCurrentPageIndex() ?: START_INDEX),
                            "var6" to currentSessionId
                        ),
                        null, null)
                }
                storyData?.isTracked = true
            }
        }
    }

    val playbackInfo = PlaybackInfo()
    var isDurationPending = false
    var isVideoMedia: Boolean = true
    var isVideoLoaded = false
    var isAnimating = false

    /**
     * The reveal's follow-up: reverses the width spring and fades the highlight out. Nothing runs
     * unless the fragment is added and its activity is neither finishing nor destroyed.
     */
    fun fadeOutHighlight(widthGrowingSpringAnim: ObjectAnimator) {
        // The activity is checked only when the fragment is added. If it is finishing or
        // destroyed, activity is null and nothing runs, including the isAnimating reset.
        val activity = if (isAdded) {
            activity?.takeIf { !it.isFinishing && !it.isDestroyed }
        } else null
        activity?.let {
            binding!!
            widthGrowingSpringAnim.reverse()
            binding!!.highlightView.let { view ->
                view.alpha = 1f
                // With an animationDuration of 400, the highlight fades over 350 ms and its
                // background over 300 ms.
                view.animate().alpha(0f).setDuration(animationDuration - 50.toLong()).setListener(null)
            }
            binding!!.highlightBackground.let { view ->
                view.alpha = 1f
                view.animate().alpha(0f).setDuration(animationDuration - 100.toLong()).setListener(null)
            }
            isAnimating = false
        }
    }
    var isPrepared = false
    var isVideoCompleted = false
    var isProgressRunning = false
    var sessionId: String? = null
    var videoObserver: NonContainerVideoAllControlsType1VM? = null

    fun startProgressAnimation(duration: Long?) {
        // The animator runs the progress property from 0 to 1,000,000 in a straight line. Over
        // 5000 ms that is 200 units per millisecond. A null duration gives a 0 ms run.
        progressAnimator = ObjectAnimator.ofInt(
            binding!!.progressBar, "progress", 0, 1000000)
        // A negative duration returns after the animator is created, so progressAnimator holds an
        // animator with no duration, interpolator or listener.
        if (duration != null && duration < 0L) {
            return
        }
        progressAnimator?.apply {
            setDuration(duration ?: 0L)
            // The animator runs once. Looping is done by calling startProgressAnimation again from
            // onAnimationEnd.
            repeatCount = 0
            interpolator = LinearInterpolator()
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                // Android calls onAnimationEnd after onAnimationCancel as well, so a cancel while
                // resumed also reaches the branches below. Both branches need the fragment to be
                // at least RESUMED, so an end reached while paused does nothing.
                override fun onAnimationEnd(animation: Animator) {
                    if (activity == null) return
                    if (activity?.isFinishing == true) return
                    if (lifecycle.currentState >= Lifecycle.State.RESUMED && shouldAutoScroll()
                    ) {
                        RequestHeaders.provider?.let { tracking ->
                            tracking.getTracker()
                            TrackingDispatcher.trackEvent(BaseTrackingData.getBaseTrackingDataObject(storyData?.trackingDataList),
                                "tap7",
                                 mapOf("var3" to (callback?.getCurrentPageIndex() ?: START_INDEX)),
                                 null, null)
                        }
                        // An auto-scrolling story records tap7 and asks the host for the next
                        // page, the current index plus one. Without a callback, the page does not
                        // advance.
                        callback?.getCurrentPageIndex()?.let { index ->
                            callback?.onPageChanged(index + 1)
                        }
                    } else if (lifecycle.currentState >= Lifecycle.State.RESUMED && !shouldAutoScroll()) {
                        // A story that does not auto-scroll loops: an image restarts the timer
                        // with the same duration, and a video first seeks to 0 and plays.
                        if (!isVideoMedia) {
                            startProgressAnimation(duration)
                        } else {
                            videoObserver?.seekTo(0L)
                            videoObserver?.play()
                            startProgressAnimation(duration)
                        }
                    }
                }
                override fun onAnimationCancel(animation: Animator) {
                    // Resetting here empties the bar as soon as the animation is cancelled.
                    binding!!.progressBar.progress = 0
                }
                override fun onAnimationRepeat(animation: Animator) {}
            })
        }
        binding!!.progressBar.post(j1(this, 23))
    }

    fun showVolumeIcon(isVolumeOn: Boolean) {
        // false shows centerOffIcon and true shows centerOnIcon. The icon then sits on the
        // translucent black background until volumeIconVisibility hides it.
        if (!isVolumeOn) {
            AtomicViewUtils.setIconData(binding!!.closeIcon, storyData?.centerOffIcon)
        } else {
            AtomicViewUtils.setIconData(binding!!.closeIcon, storyData?.centerOnIcon)
        }
        binding!!.closeIcon.visibility = View.VISIBLE
        AtomicViewUtils.setViewBackground(binding!!.closeIcon,
            ResourceUtils.getColor(R.color.color_black_trans_fifty), null, null
        )
        // The wait runs off the main thread, and the hide is switched back to Main. Calls made
        // close together each schedule their own hide, 700 ms after each call.
        coroutineScope.launch(Dispatchers.Default) {
            volumeIconVisibility()
        }
    }

    // Hides the volume icon after a short delay
    suspend fun volumeIconVisibility() {
        // binding is read null-safely after the delay because the view may be gone by then.
        delay(700L)
        withContext(Dispatchers.Main) {
            binding?.closeIcon?.visibility = View.GONE
        }
    }

    fun shouldShowSwipeUpAnimation(): Boolean {
        // Only the y_axis_translate type can show. It needs the stored lifetime count to be below
        // lifetimeShowCount and no active overlay. With a count of 2 and a limit of 3, the
        // animation shows. A missing limit gives 0, so it never shows.
        storyData?.swipeUpAnimationData?.let {
            it.animationData?.let { animation ->
                if (animation.containerAnimationType == "y_axis_translate") {
                    val hasActiveOverlay = FeedCommunicatorHolder.communicator.getActiveOverlay() != null
                    return BasePreferencesManager.getInt("lifetime_animation_count", 0) < (animation.containerAnimationConfig?.lifetimeShowCount
                        ?: 0) && !hasActiveOverlay
                }
            }
        }
        return false
    }

    fun shouldAutoScroll(): Boolean {
        // Only an explicit true auto-scrolls. A null story or a null flag loops the page instead.
        return storyData?.shouldAutoScroll == true
    }
    override fun onProgressPaused(isPaused: Boolean) {}

    override fun onNavigationRequested() {}

    override fun onRefresh() {}

    override fun getTagHolder(): CommonsKitTagHolder? {
        return null
    }
}
