/*
 * Binds a HorizontalRvData into a horizontally scrolling row: a header with title, subtitle and
 * prefix image, edge gradients, a background, an optional scroll indicator, and a video-capable
 * RecyclerView that hosts a UniversalAdapter. bind stores the data and picks a layout manager
 * (staggered grid, flexbox or the span-config grid), reusing the current one when it still fits.
 * It then hands the layout manager, adapter, items and spacing decoration to the list.
 * onDetachFromWindow saves the list's scroll state into the data's scroll config, and
 * onAttachToWindow restores it once, so the data object carries the position across recycling.
 * Touches are only watched to report interactions to the listener, and video playback is paused
 * and resumed through the Container.
 */
package com.zomato.ui.atomiclib.utils.rv.viewrenderer.viewholder

import android.annotation.SuppressLint
import android.graphics.drawable.GradientDrawable
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.application.zomato.partner.dining.R
import com.facebook.shimmer.Shimmer
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.zomato.android.zcommons.utils.indicatorTypeToInt
import com.zomato.sushilib.utils.theme.ThemeUtils
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.staticviews.StaticTextView
import com.zomato.ui.atomiclib.atom.staticviews.setTextData
import com.zomato.ui.atomiclib.data.ShimmerData
import com.zomato.ui.atomiclib.data.SnippetBorderGradientConfigData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.init.AtomicLibInit
import com.zomato.ui.atomiclib.molecules.HorizontalScrollIndicator
import com.zomato.ui.atomiclib.utils.applyLayoutMargins
import com.zomato.ui.atomiclib.utils.applyPaddingData
import com.zomato.ui.atomiclib.utils.bindImageOrHide
import com.zomato.ui.atomiclib.utils.dpToPxInt
import com.zomato.ui.atomiclib.utils.getPixelOffset
import com.zomato.ui.atomiclib.utils.getWhiteTransparentGradient
import com.zomato.ui.atomiclib.utils.parseColorOrDefault
import com.zomato.ui.atomiclib.utils.resizeImageView
import com.zomato.ui.atomiclib.utils.AtomicViewUtils.resolveColor
import com.zomato.ui.atomiclib.utils.setMargins2
import com.zomato.ui.atomiclib.utils.setMarginsFromConfig
import com.zomato.ui.atomiclib.utils.setMarginsOptional
import com.zomato.ui.atomiclib.utils.setRoundedBackground
import com.zomato.ui.atomiclib.utils.setViewWidth
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalRvData
import com.zomato.ui.atomiclib.utils.rv.data.RvItemData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.BaseSpacingConfigurationProvider
import com.zomato.ui.atomiclib.utils.rv.helper.SpacingItemDecoration
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager
import com.zomato.ui.atomiclib.utils.rv.itemAnimator.SqueezeItemAnimator
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.ViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer2
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.HorizontalListVR
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ItemProvider
import com.zomato.ui.atomiclib.utils.video.toro.PlayerSelector
import com.zomato.ui.atomiclib.utils.video.toro.VideoCacheManager
import com.zomato.ui.atomiclib.utils.video.toro.widget.Container
import kotlin.math.abs

@SuppressLint("ClickableViewAccessibility")
class HorizontalListViewHolder(
    view: View,
    private val items: List<BaseViewRenderer2<UniversalRvData, RecyclerView.ViewHolder>>,
    itemProvider: ItemProvider<RvItemData>? = null,
    private val listener: HorizontalListVR.OnHorizontalItemInteractionListener? = null
) : RecyclerView.ViewHolder(view), ViewRenderer {

    /**
     * Data from the most recent bind call. The touch listener and the attach and detach hooks read
     * it, so it stays null until the first bind.
     */
    private var horizontalData: HorizontalRvData? = null
    /**
     * Spacing decoration taken from the last bound data. It is kept so the next bind can remove it
     * from the list before it is replaced.
     */
    private var internalSpacingDecoration: SpacingItemDecoration? = null
    /**
     * Created on first use from a copy of the constructor's renderer list. bind later replaces
     * only its items, so one adapter instance serves every bind.
     */
    val adapter: UniversalAdapter by lazy { UniversalAdapter(items.toMutableList()) }
    /**
     * Each view lookup below uses !!, so the inflated layout must contain every one of these ids
     * or construction throws.
     */
    internal val recyclerView = view.findViewById<RecyclerView>(R.id.recyclerView)!!
    private val titleView = view.findViewById<StaticTextView>(R.id.title)!!
    private val titleShimmer = view.findViewById<ShimmerFrameLayout>(R.id.title_shimmer)!!
    private val prefixImage = view.findViewById<ZRoundedImageView>(R.id.prefix_image)!!
    private val subtitleView = view.findViewById<StaticTextView>(R.id.subtitle)!!
    private val bgImage = view.findViewById<ZRoundedImageView>(R.id.bg_image)!!
    private val bgLottie = view.findViewById<ZLottieAnimationView>(R.id.bg_lottie)!!
    private val leftGradient = view.findViewById<View>(R.id.left_gradient)!!
    private val rightGradient = view.findViewById<View>(R.id.right_gradient)!!
    private val scrollIndicator = view.findViewById<HorizontalScrollIndicator>(R.id.scroll_indicator)!!
    private val rootView = view.findViewById<View>(R.id.root)!!
    val footerTitle = view.findViewById<StaticTextView>(R.id.footer_title)!!
    private val spacingExtra = AtomicLibInit.getDimensionPixelOffset(R.dimen.sushi_spacing_extra)
    /**
     * Turns the list's horizontal scroll position into a percentage for the indicator. Example:
     * range 1000, extent 400 and offset 300 give a scrollable span of 600, so progress is 300 /
     * 600 × 100 = 50.
     */
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            val horizontalScrollRange = recyclerView.computeHorizontalScrollRange()
            val horizontalScrollExtent = recyclerView.computeHorizontalScrollExtent()
            val horizontalScrollOffset = recyclerView.computeHorizontalScrollOffset()
            val scrollRange = horizontalScrollRange - horizontalScrollExtent
            val progress = (horizontalScrollOffset.toFloat() / scrollRange * 100).toInt()
            scrollIndicator.setProgress(progress)
        }
    }
    /**
     * Fallback spacing used when the bound data has no internal decoration. The provider ignores
     * its argument and always returns the base spacing dimension.
     */
    private val defaultDecoration = SpacingItemDecoration(
        BaseSpacingConfigurationProvider(
            { value -> recyclerView.resources.getDimensionPixelSize(R.dimen.sushi_spacing_base) })
    )
    /**
     * Layout manager that bind reuses or replaces. It is applied to the list only when bind calls
     * setLayoutManager.
     */
    private var layoutManager: RecyclerView.LayoutManager? = null

    init {
        (recyclerView as Container).apply {
            this@HorizontalListViewHolder.layoutManager = HorizontalLayoutManager(
                itemView.context,
                HorizontalListItemProvider(this@HorizontalListViewHolder)
            ).apply {
                // Lets the manager recycle its children when the list detaches from the window.
                recycleChildrenOnDetach = true
            }
            setLayoutManager(this@HorizontalListViewHolder.layoutManager)
            addItemDecoration(defaultDecoration)
            setCacheManager(VideoCacheManager.DEFAULT)
            setPlayerSelector(PlayerSelector.DEFAULT)
        }
        // Tracks where each gesture starts so that its end can be classified. It never takes over
        // the touch stream.
        recyclerView.addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {
            var startX = 0f
            var startY = 0f
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                when (e.action) {
                    MotionEvent.ACTION_DOWN -> {
                        startX = e.x
                        startY = e.y
                    }

                    MotionEvent.ACTION_UP -> {
                        val dX = abs((e.x - startX))
                        val dY = abs((e.y - startY))
                        // Report mostly horizontal gestures and taps as an interaction
                        if (dX >= dY || dX < 2f && dY < 2f) {
                            listener?.onHorizontalRVItemInteraction(
                                horizontalData?.id,
                                horizontalData
                            )
                        }
                    }
                }
                // Returning false lets the RecyclerView keep handling scrolls and item clicks
                // itself. This listener only observes.
                return false
            }

            override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}
            override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}

        })
    }

    /**
     * Does the same Container resume and pause as onVisibilityChanged, driven by an explicit play
     * flag.
     */
    fun toggleVideoPlayback(play: Boolean) {
        if (play) {
            (recyclerView as? Container)?.resumePlayback()
        } else {
            (recyclerView as? Container)?.pausePlayback()
        }
    }

    private fun applyGradientBorderConfig(view: View, data: SnippetBorderGradientConfigData) {
        // gradientWidth is given in dp and converted to pixels. Without it, the edge gradient is
        // spacingExtra pixels wide.
        data.gradientWidth?.let {
            setViewWidth(view, dpToPxInt(it))
        } ?: kotlin.run {
            setViewWidth(view, spacingExtra)
        }
        setMarginsFromConfig(view, data.marginConfigData)
    }

    override fun onAttachToWindow() {
        // Only runs when the data asks for its scroll state to be saved. A pending reset discards
        // any saved state instead of restoring it.
        horizontalData?.scrollData?.takeIf { it.shouldSaveScrollState }?.let {
            if (it.shouldResetScroll) {
                it.shouldResetScroll = false
                it.scrollState = null
            } else {
                // The saved state is applied and then cleared, so one detach–attach cycle restores
                // the position only once.
                it.scrollState?.let { state ->
                    recyclerView?.layoutManager?.onRestoreInstanceState(state)
                    it.scrollState = null
                }
            }
        }

        bgLottie?.playAnimation()
        // forEach returns Unit, so this comparison with null holds only when the title data, its
        // animation list is null, or the list is empty. In that case any visible shimmer is
        // stopped. The shimmer is started only when it is not already showing.
        if (horizontalData?.titleData?.containerAnimation?.takeIf { it.isNotEmpty() }
                ?.forEach { containerAnimation ->
                    if (containerAnimation.containerAnimationType == "shimmer" && !titleShimmer.isShimmerVisible) {
                        titleShimmer.showShimmer(true)
                    }
                } == null) {
            // Hide the shimmer if it is showing
            if (titleShimmer.isShimmerVisible) {
                titleShimmer.hideShimmer()
                titleShimmer.invalidate()
            }
        }
    }

    /** A list that goes out of sight pauses its videos; back in sight they play again. */
    fun onVisibilityChanged(visible: Boolean) {
        (recyclerView as? Container)?.let { if (visible) it.resumePlayback() else it.pausePlayback() }
    }

    override fun onDetachFromWindow() {
        horizontalData?.scrollData?.apply {
            if (shouldSaveScrollState) {
                // Stores the current layout manager state in the data, so the next
                // onAttachToWindow can restore it even if this holder is reused for other data.
                scrollState = recyclerView?.layoutManager?.onSaveInstanceState()
            }
        }
        bgLottie?.pauseAnimation()
        if (titleShimmer.isShimmerVisible) {
            titleShimmer.hideShimmer()
            titleShimmer.invalidate()
        }

    }

    @SuppressLint("ResourceAsColor")
    fun bind(data: HorizontalRvData) {
        horizontalData = data

        // A null flag counts as false.
        adapter.useRecyclerViewWidth = data.shouldUseContainerWidthForVisibleCards ?: false
        adapter.lastLoadMoreRequestState = data.lastRequestLoadMoreRequestState
        // Removes the previous bind's decoration before the new one replaces the field. Otherwise
        // it would stay attached once the reference is lost.
        internalSpacingDecoration?.let {
            recyclerView.removeItemDecoration(it)
        }
        // The new decoration is not added here. It is added further down only when
        // shouldAddDecoration is true.
        internalSpacingDecoration = data.internalSpacingDecoration

        // With a border gradient config, both edges show a gradient, using the configured colors
        // or a white-to-transparent fade toward the list. Without one, both edges are hidden.
        data.snippetBorderGradientConfigData?.let { config ->
            leftGradient.background =
                config.leftGradient?.getLinearGradientColorDrawable(
                    leftGradient.context
                )
                    ?: getWhiteTransparentGradient(GradientDrawable.Orientation.LEFT_RIGHT)
            applyGradientBorderConfig(leftGradient, config)
            leftGradient.visibility = View.VISIBLE

            rightGradient.background =
                config.rightGradient?.getLinearGradientColorDrawable(
                    rightGradient.context
                )
                    ?: getWhiteTransparentGradient(GradientDrawable.Orientation.RIGHT_LEFT)
            applyGradientBorderConfig(rightGradient, config)
            rightGradient.visibility = View.VISIBLE
        } ?: run {
            leftGradient.visibility = View.GONE
            rightGradient.visibility = View.GONE
        }

        // A new staggered manager is built only when the current one is another type or has a
        // different span count. Example: rebinding from 2 spans to 3 replaces it, and rebinding
        // with 2 again keeps it.
        if (data.shouldUseStaggeredGridLayoutManager) {
            val existingStaggeredGridLayoutManager = (layoutManager as? StaggeredGridLayoutManager)
            if (layoutManager !is StaggeredGridLayoutManager ||
                (existingStaggeredGridLayoutManager?.spanCount != data.totalStaggeredGridLayoutManagerSpan)
            ) {
                layoutManager = StaggeredGridLayoutManager(
                    data.totalStaggeredGridLayoutManagerSpan,
                    StaggeredGridLayoutManager.HORIZONTAL
                )
            }
        } else if (data.shouldUseFlexBoxLayoutManager) {
            // Flexbox lays items in rows that wrap. The current instance is kept when it is
            // already a flexbox manager.
            if (layoutManager !is FlexboxLayoutManager) {
                layoutManager = FlexboxLayoutManager(
                    itemView.context,
                    FlexDirection.ROW,
                    FlexWrap.WRAP
                )
            }
        } else {
            // Any SpanLayoutConfigGridLayoutManager already in place is kept. Otherwise a fresh
            // horizontal manager is built that takes its span layout from this holder.
            if (layoutManager !is SpanLayoutConfigGridLayoutManager) {
                layoutManager = HorizontalLayoutManager(
                    itemView.context,
                    HorizontalListItemProvider(
                        this@HorizontalListViewHolder
                    )
                ).apply {
                    recycleChildrenOnDetach = true
                }
            }
        }

        // Background precedence: the gradient comes first, then the snippet background config,
        // then the hex color, and with none of them the background is cleared. Clearing it stops a
        // recycled holder from keeping the previous data's background.
        data.bgGradient?.let {
            rootView.background = it.getLinearGradientColorDrawable(
                itemView.context,
                orientation = GradientDrawable.Orientation.TOP_BOTTOM
            )
        } ?: kotlin.run {
            data.snippetBackgroundConfigData?.apply {
                // Both top corners share topRadius and both bottom corners share bottomRadius. A
                // missing radius gives a square corner. Each corner takes an x/y pair, which is
                // why every value appears twice.
                val radiusTopLeft = topRadius ?: 0f
                val radiusTopRight = topRadius ?: 0f
                val radiusBottomRight = bottomRadius ?: 0f
                val radiusBottomLeft = bottomRadius ?: 0f
                setRoundedBackground(
                    resolveColor(rootView.context, bgColor)
                        ?: AtomicLibInit.getColor(R.color.sushi_white),
                    rootView,
                    floatArrayOf(
                        radiusTopLeft, radiusTopLeft,
                        radiusTopRight, radiusTopRight,
                        radiusBottomRight, radiusBottomRight,
                        radiusBottomLeft, radiusBottomLeft
                    )
                )
            } ?: kotlin.run {
                data.bgColorHex?.let {
                    rootView.setBackgroundColor(
                        parseColorOrDefault(AtomicLibInit.getColor(R.color.sushi_white), it)
                    )
                } ?: kotlin.run {
                    rootView.background = null
                }
            }
        }

        (recyclerView as Container).apply {
            // Puts the manager chosen above onto the list. Until this call, a replaced manager is
            // only held in the field.
            setLayoutManager(this@HorizontalListViewHolder.layoutManager)
            setAdapter(this@HorizontalListViewHolder.adapter)
            setClipToPadding(data.shouldClipToPadding)
            // A null item list binds as empty, so items from the previous data are cleared.
            this@HorizontalListViewHolder.adapter.setItems(data.horizontalListItems ?: mutableListOf())
            // Remove the spacing decoration before adding it again, or remove it when not wanted
            if (data.shouldAddDecoration == true) {
                // Removing before adding keeps the decoration from stacking up when the same
                // holder is bound again. When shouldAddDecoration is null, the decorations are
                // left as they are.
                removeItemDecoration(internalSpacingDecoration ?: defaultDecoration)
                addItemDecoration(internalSpacingDecoration ?: defaultDecoration)
                data.isDecorationAdded = true
            } else if (data.shouldAddDecoration == false) {
                removeItemDecoration(internalSpacingDecoration ?: defaultDecoration)
                data.isDecorationAdded = false
            }

            if (!data.isOverScrollModeEnabled) {
                overScrollMode = View.OVER_SCROLL_NEVER
            } else {
                overScrollMode = View.OVER_SCROLL_ALWAYS
            }

            // Posted to the view's message queue, so it runs after the items and layout manager
            // set above have been handed to the list.
            itemView.post(HorizontalListScrollRunnable(data, this@HorizontalListViewHolder, this))
            // Passed to the Container, which decides from it whether scrolling stops playing
            // videos.
            shouldStopVideosOnScroll = data.shouldStopVideosOnScroll
        }
        rootView.applyPaddingData(data.layoutConfigData)
        rootView.applyLayoutMargins(data.layoutConfigData)

        // Only the "squeeze_add_remove" type gives a custom animator. Every other value, or none,
        // falls back to a DefaultItemAnimator.
        val itemAnimator = data.itemAnimatorType?.takeIf {
            it == "squeeze_add_remove"
        }?.let {
            return@let SqueezeItemAnimator()
        }
        if(itemAnimator != null) {
            (recyclerView as? Container)?.itemAnimator = itemAnimator
        } else {
            // An existing DefaultItemAnimator is kept rather than replaced, and anything else,
            // including an earlier squeeze animator, is swapped out.
            if(recyclerView.itemAnimator !is DefaultItemAnimator) {
                recyclerView.itemAnimator = DefaultItemAnimator()
            }
        }


        val scrollIndicatorType = data.pageConfig?.let {
            return@let indicatorTypeToInt(it)
        }
        // Only indicator type 3 shows the scroll indicator, with theme-colored thumb and
        // translucent black track.
        if (scrollIndicatorType == 3) {
            scrollIndicator.setIndicatorColor(ThemeUtils.getColorFromAttr(R.attr.themeColor500, itemView.context))
            scrollIndicator.setTrackColor(
                ContextCompat.getColor(
                    itemView.context,
                    R.color.color_black_alpha_ten
                )
            )
            val size16 = getPixelOffset(R.dimen.dimen_16, AtomicLibInit.context)
            val size5 = getPixelOffset(R.dimen.size_5, AtomicLibInit.context)
            scrollIndicator.setThumbSize(
                size16,
                size5
            )
            // Removing before adding keeps a single scroll listener attached across repeated
            // binds. The else branch detaches it so a hidden indicator gets no updates.
            recyclerView.removeOnScrollListener(scrollListener)
            recyclerView.addOnScrollListener(scrollListener)
            scrollIndicator.visibility = View.VISIBLE
        } else {
            recyclerView.removeOnScrollListener(scrollListener)
            scrollIndicator.visibility = View.GONE
        }
        // Only an explicit true shows the header; null is treated like false.
        if(data.showAsSingleSnippet == true) {
            bindImageOrHide(prefixImage, data.titleData?.prefixImage,null)
            resizeImageView(
                imageView = prefixImage,
                imageData = data.titleData?.prefixImage,
                widthResource = R.dimen.dimen_18,
                heightResource = R.dimen.dimen_18
            )

            titleView.setTextData(
                ZTextData.create(
                    15,
                    data.titleData,
                    textColorResId = R.color.sushi_grey_700
                )
            )
            subtitleView.setTextData(
                ZTextData.create(
                    14,
                    data.subtitleData,
                    textColorResId = R.color.sushi_grey_400
                )
            )

            // Same null check as in onAttachToWindow: the shimmer is configured only for a
            // non-empty animation list, and otherwise a visible shimmer is stopped. Only entries
            // of type "shimmer" build a shimmer here; showing it is left to onAttachToWindow.
            if (data.titleData?.containerAnimation?.takeIf { it.isNotEmpty() }?.forEach { containerAnimation ->
                    if (containerAnimation.containerAnimationType == "shimmer") {
                        val shimmerBuilder = Shimmer.ColorHighlightBuilder().apply {
                            // Duration is given in seconds and converted to milliseconds. Example:
                            // 1.5 gives 1500 ms, and a missing value gives 3500 ms.
                            setDuration(containerAnimation.containerAnimationConfig?.duration?.let {
                                (it * 1000f).toLong()
                            } ?: 3500L)
                            // A missing repeat count means 3 repeats.
                            containerAnimation.containerAnimationConfig?.repeatCount?.let {
                                setRepeatCount(it)
                            } ?: kotlin.run {
                                setRepeatCount(3)
                            }
                            // The repeat interval is also given in seconds. A missing value gives
                            // a 2000 ms delay between repeats.
                            containerAnimation.containerAnimationConfig?.repeatInterval?.let {
                                setRepeatDelay((it * 1000f).toLong())
                            } ?: kotlin.run {
                                setRepeatDelay(2000L)
                            }
                            setFixedWidth(getPixelOffset(R.dimen.size_330, AtomicLibInit.context))
                            setDirection(Shimmer.Direction.LEFT_TO_RIGHT)
                            setBaseAlpha(1f)
                            // The highlight uses the title's own color, falling back to indigo,
                            // while the base color comes from the animation's ShimmerData, falling
                            // back to purple.
                            setHighlightColor(
                                resolveColor(
                                    AtomicLibInit.context,
                                    horizontalData?.titleData?.color
                                ) ?: ContextCompat.getColor(AtomicLibInit.context, R.color.sushi_indigo_700)
                            )
                            setHighlightAlpha(1f)
                            setBaseColor(resolveColor(
                                AtomicLibInit.context,
                                containerAnimation.containerAnimationData?.let { it as? ShimmerData }?.color
                            ) ?: ContextCompat.getColor(AtomicLibInit.context, R.color.sushi_purple_400))
                        }
                        titleShimmer.setShimmer(shimmerBuilder.build())
                    }
                } == null) {
                if (titleShimmer.isShimmerVisible) {
                    titleShimmer.hideShimmer()
                    titleShimmer.invalidate()
                }
            }

            // With a header shown, the second margin uses the extra spacing so the list sits clear
            // of the title. All other margins are the femto size.
            setMargins2(recyclerView,
                R.dimen.sushi_spacing_femto,
                R.dimen.sushi_spacing_extra,
                R.dimen.sushi_spacing_femto,
                R.dimen.sushi_spacing_femto)
        } else {
            // Without a header, the title views are hidden and the list gets femto margins on all
            // sides.
            prefixImage.visibility = View.GONE
            titleView.visibility = View.GONE
            subtitleView.visibility = View.GONE
            setMargins2(recyclerView,
                R.dimen.sushi_spacing_femto,
                R.dimen.sushi_spacing_femto,
                R.dimen.sushi_spacing_femto,
                R.dimen.sushi_spacing_femto)
        }

        bindImageOrHide(bgImage, data.imageData, null)
        ZLottieAnimationView.bindAnimationData(
            zLottieAnimationView = bgLottie,
            animData = data.imageData?.animationData
        )

        // Depends on the scroll indicator visibility set earlier in bind, so this block must stay
        // after that step. With the indicator visible, the background image and animation extend
        // further below the list.
        if (scrollIndicator.visibility == View.VISIBLE) {
            bgImage.setMarginsOptional(bottom = getPixelOffset(R.dimen.negative_dimen_18, AtomicLibInit.context))
            bgLottie.setMarginsOptional(bottom = getPixelOffset(R.dimen.negative_dimen_18, AtomicLibInit.context))
        } else {
            bgImage.setMarginsOptional(bottom = getPixelOffset(R.dimen.sushi_spacing_macro_negative, AtomicLibInit.context))
            bgLottie.setMarginsOptional(bottom = getPixelOffset(R.dimen.sushi_spacing_macro_negative, AtomicLibInit.context))
        }
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
