/*
 * A card view that shows either a swipeable media carousel or a single fallback image, and keeps a
 * top-left media overlay in step with the page being dragged toward. setData stores the card data,
 * then setMediaCarouselData picks carousel or image and attaches pageChangeListener to the
 * gallery. During a drag, onPageScrolled tracks a tentative target in nextSelectedPage and fades
 * the overlay through applyMediaFade. onPageSelected commits the page, preloads neighbouring
 * images once and sends one impression per media item. Scroll state, selected pages and tracked
 * flags live on the shared data object, while isScrollReversed and pendingDeliveryFlag live on the
 * view; attach and detach toggle auto-scroll and the listener.
 */
package com.zomato.ui.lib.organisms.snippets.rescards.v2type3

import android.animation.AnimatorInflater
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.viewpager.widget.ViewPager
import com.application.zomato.partner.dining.R
import com.jalmevel.mxdiningv2.helpers.RequestHeaders
import com.jalmevel.mxdiningv2.jumbo.TrackingDispatcher
import com.zomato.ui.lib.organisms.snippets.helper.ValueRangeMapper
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.staticviews.StaticIconView
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.rv.data.Payload
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.ViewRenderer
import com.zomato.ui.lib.molecules.AnimationPauser
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.CarouselGalleryView
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.EnhancedViewPager
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.PageTransformer
import com.zomato.ui.lib.utils.ImageLoadUtils
import com.zomato.zimageloader.ZImageLoader
import org.json.JSONObject
import java.lang.ref.WeakReference

class ResCardCarouselView @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : V2Type3ResCardView(ctx, attrs, defStyleAttr), DataBindable<ZV2ResCardCarouselData3>, ViewRenderer {

    /**
     * Main-thread handler used only for the delayed neighbour preload. Its callbacks are cleared
     * in setData and onDetachedFromWindow, so a pending post cannot write into data bound later.
     */
    private val handler = Handler(Looper.getMainLooper())
    lateinit var mediaContainerViewStub: ViewStub
    lateinit var mediaContainerView: FrameLayout
    lateinit var media: CarouselGalleryView
    /**
     * Set once a backward drag has stepped the target back one page, and cleared in onPageSelected
     * so the next drag starts fresh.
     */
    private var isScrollReversed: Boolean = false
    lateinit var viewPager: EnhancedViewPager
    /**
     * The bound data. The listener writes its pagerScrollState, currentSelectedPage,
     * nextSelectedPage and isPreloadProcessCompleted, so the pager position travels with the data
     * item across rebinding.
     */
    var currentCarouselData: ZV2ResCardCarouselData3? = null
    lateinit var leftSwipeButton: StaticIconView
    lateinit var rightSwipeButton: StaticIconView
    lateinit var image: ZRoundedImageView
    /**
     * Reset to 0 in setMediaCarouselData. If it is non-zero at detach, a carousel swipe is
     * reported and it is reset again, so each value is reported at most once.
     */
    internal var pendingDeliveryFlag: Int = 0
    override fun getLayoutId(): Int = R.layout.layout_v2_res_cart_type_3

    override fun getAnimationPauserListener(): AnimationPauser? = super.getAnimationPauserListener()

    /**
     * Attached in setMediaCarouselData when accessibility is off and in onAttachToWindow, and
     * removed in onDetachFromWindow.
     */
    private val pageChangeListener = object : ViewPager.OnPageChangeListener {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            var currentPageIndex = position
            // While the pager is settling, the target-page logic is skipped and the block at the
            // end resets the overlay instead.
            if (this@ResCardCarouselView.currentCarouselData?.pagerScrollState != ViewPager.SCROLL_STATE_SETTLING) {
                ResCardCarouselView.applyMediaFade(this@ResCardCarouselView, positionOffset)
                // A raw position equal to the committed page means the drag moves forward. For
                // example, with current page 3, position 3 and offset 0.6, the target becomes 4;
                // if the offset drops back to 0.4, the target returns to 3.
                if (currentPageIndex == (this@ResCardCarouselView.currentCarouselData?.currentSelectedPage ?: ResCardCarouselView.DEFAULT_SELECTED_INDEX)) {
                    if (positionOffset > 0.5f) {
                        if (currentPageIndex + 1 != this@ResCardCarouselView.currentCarouselData?.nextSelectedPage) {
                            this@ResCardCarouselView.currentCarouselData?.nextSelectedPage = currentPageIndex + 1
                            // The inequality checks make updateTopLeftMedia run only when the
                            // target actually changes, not on every scroll frame.
                            updateTopLeftMedia(this@ResCardCarouselView.currentCarouselData?.nextSelectedPage, false)
                        }
                    } else if (currentPageIndex != this@ResCardCarouselView.currentCarouselData?.nextSelectedPage) {
                        this@ResCardCarouselView.currentCarouselData?.nextSelectedPage = currentPageIndex
                        updateTopLeftMedia(this@ResCardCarouselView.currentCarouselData?.nextSelectedPage, false)
                    }
                } else {
                    // Dragging back from the current page. Until the target has stepped back once,
                    // nextSelectedPage is the base. After that, isScrollReversed keeps the page
                    // after the raw position as the base, so the target does not step back again
                    // on every update.
                    if (!this@ResCardCarouselView.isScrollReversed) {
                        currentPageIndex = this@ResCardCarouselView.currentCarouselData?.nextSelectedPage ?: 0
                    } else {
                        currentPageIndex = position + 1
                    }
                    // Example: current page 3, dragging back gives position 2. With offset below
                    // 0.5 and base 3, the target becomes 2 and the drag is marked reversed. Later
                    // frames use position + 1 = 3 as the base, so the target stays at 2 and does
                    // not fall to 1.
                    if (positionOffset < 0.5f) {
                        if (currentPageIndex - 1 != this@ResCardCarouselView.currentCarouselData?.nextSelectedPage) {
                            this@ResCardCarouselView.currentCarouselData?.nextSelectedPage = currentPageIndex - 1
                            updateTopLeftMedia(this@ResCardCarouselView.currentCarouselData?.nextSelectedPage, false)
                            this@ResCardCarouselView.isScrollReversed = true
                        }
                    } else if (currentPageIndex != this@ResCardCarouselView.currentCarouselData?.nextSelectedPage) {
                        this@ResCardCarouselView.currentCarouselData?.nextSelectedPage = currentPageIndex
                        updateTopLeftMedia(this@ResCardCarouselView.currentCarouselData?.nextSelectedPage, false)
                    } else {
                        // The target already equals the base, so the overlay shows the committed
                        // page's media.
                        updateTopLeftMedia(this@ResCardCarouselView.currentCarouselData?.currentSelectedPage, false)
                    }
                }
            }
            // Once the pager is settling or idle, the overlay is forced fully opaque on the
            // committed page's media, undoing any partial fade left by the drag.
            if (listOf(ViewPager.SCROLL_STATE_SETTLING, ViewPager.SCROLL_STATE_IDLE).contains(this@ResCardCarouselView.currentCarouselData?.pagerScrollState)) {
                this@ResCardCarouselView.topLeftMediaContainer.alpha = 1.0f
                updateTopLeftMedia(this@ResCardCarouselView.currentCarouselData?.currentSelectedPage, false)
            }
        }

        override fun onPageScrollStateChanged(state: Int) {
            // Stored on the data so that onPageScrolled can tell a finger drag from a settle.
            this@ResCardCarouselView.currentCarouselData?.pagerScrollState = state
        }

        override fun onPageSelected(position: Int) {
            // Both pages are set to the new position so that the next drag measures from it.
            this@ResCardCarouselView.currentCarouselData?.currentSelectedPage = position
            this@ResCardCarouselView.currentCarouselData?.nextSelectedPage = position
            this@ResCardCarouselView.isScrollReversed = false
            // Preloading runs only while the data's preload flag is still false and lazy-load
            // optimisation is not true. The flag is set inside the delayed task, after the 700 ms
            // wait.
            if (this@ResCardCarouselView.currentCarouselData?.carouselData?.shouldUseLazyLoadOptimisation != true &&
                this@ResCardCarouselView.currentCarouselData?.isPreloadProcessCompleted == false) {
                // The merged androidx.camera.view.t's case 5, run here: the images of the
                // neighbouring media are preloaded, then the preload counts as completed.
                this@ResCardCarouselView.handler.postDelayed({
                    // Both neighbours are wrapped into the media list through wrapIndex; missing
                    // items and non-image media are skipped.
                    for (i in listOf(position - 1, position + 1)) {
                        val imageData = currentCarouselData?.mediaCarousel
                            ?.let { ListUtils2.getItemAt(wrapIndex(i), it) }?.mediaContent?.mediaData as? ImageData
                        if (imageData != null) ZImageLoader.preloadImage(imageData.url, 7, ImageView.ScaleType.FIT_CENTER, null)
                    }
                    currentCarouselData?.isPreloadProcessCompleted = true
                }, 700L)
            }
            // An offset of 0 falls in the 0 to 0.2 band of applyMediaFade, so the overlay becomes
            // fully opaque.
            ResCardCarouselView.applyMediaFade(this@ResCardCarouselView, 0f)
            updateTopLeftMedia(position, true)
            this@ResCardCarouselView.hideSwipeButtons()
            // Read before tracking: "auto" when auto-scroll is on, "swipe" when a touch cancelled
            // the scroll, otherwise null.
            val swipeType = this@ResCardCarouselView.getSwipeType()
            val mediaIndex = this@ResCardCarouselView.wrapIndex(position)
            val normalizedIndex = this@ResCardCarouselView.currentCarouselData?.mediaCarousel?.let { ListUtils2.getOrNull(mediaIndex, it) }
            // Impressions fire at most once per media item, because isTracked is kept on the item
            // itself.
            if (normalizedIndex != null && !normalizedIndex.isTracked) {
                val eventsLogTracking = normalizedIndex.trackingDataList?.firstOrNull {
                    it.tableName == "zsearch_events_log"
                }
                // The swipe type is merged into the payload's "metadata" object. Malformed JSON or
                // a missing "metadata" key throws, and the exception is logged before the
                // write-back, so the payload stays unchanged.
                if (eventsLogTracking != null && !eventsLogTracking.commonPayload.isNullOrEmpty()) {
                    try {
                        val jsonObject = JSONObject(eventsLogTracking.commonPayload)
                        val metaData = jsonObject.getJSONObject("metadata")
                        if (swipeType != null) {
                            metaData.put("swipe", swipeType)
                        }
                        eventsLogTracking.commonPayload = jsonObject.toString()
                    } catch (e: Exception) {
                        RequestHeaders.provider?.logException(e)
                    }
                }
                // The impression is sent only when a provider exists, but the item is marked
                // tracked in either case.
                RequestHeaders.provider?.let {
                    it.logImpression()
                    TrackingDispatcher.trackEvent(normalizedIndex, "impression", null, null, null)
                }
                normalizedIndex.isTracked = true
            }
        }
    }

    companion object {
        const val DEFAULT_SELECTED_INDEX = 0

        // Fades the top-left media container while the page offset passes through the transition bands.
        private fun applyMediaFade(view: ResCardCarouselView, positionOffset: Float) {
            // The bands are tested in this order and the first match wins, so a boundary value
            // such as 0.2 uses the first band. Offsets strictly between 0.45 and 0.6 match no
            // band, so alpha keeps its last value.
            val startTransitionEffect = 0.2f
            val startTransitionEffectEndPoint = 0.45f
            val endTransitionEffect = 0.6f
            val endTransitionEffectEndPoint = 0.85f

            val startInterval1 = ValueRangeMapper.map(positionOffset, startTransitionEffect, startTransitionEffectEndPoint, 0.2f, 1.0f)
            val startInterval2 = ValueRangeMapper.map(positionOffset, endTransitionEffect, endTransitionEffectEndPoint, 0.0f, 0.85f)

            when {
                positionOffset in startTransitionEffect..startTransitionEffectEndPoint -> {
                    view.topLeftMediaContainer.alpha = 1 - startInterval1
                }
                positionOffset in endTransitionEffect..endTransitionEffectEndPoint -> {
                    view.topLeftMediaContainer.alpha = startInterval2
                }
                positionOffset in 0.0f..startTransitionEffect -> {
                    view.topLeftMediaContainer.alpha = 1.0f
                }
                positionOffset in endTransitionEffectEndPoint..1.0f -> {
                    view.topLeftMediaContainer.alpha = 1.0f
                }
            }
        }
    }

    /**
     * Turns currentSelectedPage into a media index. For example, with 4 items and page 6 the
     * result is 2. With no or an empty media list the size falls back to 1, giving 0.
     */
    fun getNormalisedCurrentIndex(): Int {
        val size = this.currentCarouselData?.mediaCarousel?.size?.takeIf { it > 0 } ?: 1
        return this.currentCarouselData?.currentSelectedPage?.rem(size) ?: 0
    }

    override fun initViews(view: View) {
        super.initViews(view)
        image = findViewById(R.id.image)
        mediaContainerViewStub = findViewById(R.id.media_container_view_stub)
        (mediaContainerViewStub.inflate() as? FrameLayout)?.let {
            mediaContainerView = it
            media = it.findViewById(R.id.media)
            AtomicViewUtils.applyOutlineRadius(context.resources.getDimension(R.dimen.dimen_20), 0, mediaContainerView)
            leftSwipeButton = mediaContainerView.findViewById(R.id.left_swipe_button)
            rightSwipeButton = mediaContainerView.findViewById(R.id.right_swipe_button)
            viewPager = media.findViewById(R.id.viewPager)
            AtomicViewUtils.applyOutlineRadius(AtomicViewUtils.getPixelOffset(R.dimen.dimen_20, context).toFloat(), 0, mediaContainerViewStub)
        }
        AtomicViewUtils.applyOutlineRadius(AtomicViewUtils.getPixelOffset(R.dimen.dimen_20, context).toFloat(), 0, image)
        AtomicViewUtils.applyOutlineRadius(AtomicViewUtils.getPixelOffset(R.dimen.dimen_20, context).toFloat(), 0, media)
        media.dotsIndicatorVisibility = View.GONE
        // The state-list animator lets the card animate with its view state changes, using the
        // scale animator resource.
        stateListAnimator = AnimatorInflater.loadStateListAnimator(context, R.animator.scale_animator)
    }

    fun getWindowAwareVHImpl(): ViewRenderer = helper.viewSwitcher.getWindowAwareVHImpl()

    override fun applyPayload(payload: Payload) {
        super.applyPayload(payload)
        // A paused payload turns auto-scroll off, and an unpaused one turns it back on.
        updateAutoScroll(!payload.isPaused)
    }

    fun updateAutoScroll(shouldEnable: Boolean) {
        currentCarouselData?.let {
            // The method acts only when scrolling is enabled and the wanted value differs, so
            // repeated calls do not restart the timer. The timer is killed and set up again so it
            // reads the new flag.
            if (currentCarouselData?.enableScrolling == true && currentCarouselData?.carouselData?.shouldAutoScroll != shouldEnable) {
                currentCarouselData?.carouselData?.shouldAutoScroll = shouldEnable
                media.killTimer()
                media.setUpAutoScroll()
            }
        }
    }

    override fun onAttachToWindow() {
        // The guard is needed because media is lateinit and is set only in initViews.
        if (this::media.isInitialized) {
            this.updateAutoScroll(true)
            media.setOnPageChangeListener(pageChangeListener)
        }
    }

    override fun onDetachFromWindow() {
        super.onDetachedFromWindow()
        if (this::media.isInitialized) {
            this.updateAutoScroll(false)
            media.viewPager?.removeOnPageChangeListener(pageChangeListener)
            if (this.pendingDeliveryFlag != 0) {
                RequestHeaders.provider?.let {
                    currentData?.id
                    getSwipeType()
                    it.trackCarouselSwipe("DELIVERY")
                }
                this.pendingDeliveryFlag = 0
            }
        }
    }

    override fun onDetachedFromWindow() {
        // Cancels any pending preload before the view leaves the window.
        handler.removeCallbacksAndMessages(null)
        super.onDetachedFromWindow()
    }

    /**
     * Auto-scroll takes priority over touch. A null result means no "swipe" key is added to the
     * tracking metadata.
     */
    private fun getSwipeType(): String? = when {
        currentCarouselData?.carouselData?.shouldAutoScroll == true -> "auto"
        media.isScrollCancelledByTouch -> "swipe"
        else -> null
    }

    fun hideSwipeButtons() {
        leftSwipeButton.visibility = View.GONE
        rightSwipeButton.visibility = View.GONE
    }

    override fun setData(data: ZV2ResCardCarouselData3?) {
        // Pending preload work is dropped before the data is swapped, so it cannot mark the new
        // data as preloaded.
        handler.removeCallbacksAndMessages(null)
        currentCarouselData = data
        // With null data the views keep their old content, and the listener's writes through
        // currentCarouselData become no-ops.
        if (data == null) return
        this.setBaseData(data)
        // A missing enableScrolling defaults to true, while an explicit false is kept.
        if (currentCarouselData?.enableScrolling == null) {
            currentCarouselData?.enableScrolling = true
        }
        setMediaCarouselData(data)
        // Restores the saved page as a media index; for example, 4 items with saved page 6 opens
        // item 2.
        viewPager.setCurrentItem(getNormalisedCurrentIndex(), false)
        hideSwipeButtons()
        image.setAspectRatio(currentCarouselData?.imageData?.aspectRatio ?: 1.65f)
        if (currentCarouselData?.isInActive == true) {
            media.viewPager?.setPageTransformer(false, PageTransformer(0f))
        } else {
            media.viewPager?.setPageTransformer(false, PageTransformer(1f))
        }
    }

    private fun setMediaCarouselData(data: ZV2ResCardCarouselData3?) {
        this.pendingDeliveryFlag = 0
        // The carousel is used when at least one item is a video or an image with a non-empty URL;
        // otherwise the single image is shown.
        if (!data?.mediaCarousel.isNullOrEmpty() && data?.mediaCarousel?.any { (it.mediaContent?.type == "video") || ((it.mediaContent?.mediaData as? ImageData)?.url.orEmpty().isNotEmpty()) } == true
        ) {
            image.visibility = View.GONE
            mediaContainerViewStub.visibility = View.VISIBLE
            media.visibility = View.VISIBLE
            media.setInteraction(WeakReference(ResCardCarouselListener(this)))
            media.dotsIndicatorVisibility = View.GONE
            media.contentDescription = currentCarouselData?.contentDescription?.accessibilityTextToRead
            // The selected page is copied into the gallery's data so that media.setData starts on
            // the same page.
            currentCarouselData?.carouselData?.currentSelectedPage = currentCarouselData?.currentSelectedPage
            media.setCurrentPageValue(getNormalisedCurrentIndex())
            val accessibilityManager = accessibilityManager
            // With accessibility on, auto-scroll and scrolling are disabled and this path attaches
            // no page listener, so the overlay and impression logic is not wired here. The pager
            // is given the card's spoken description instead.
            if (accessibilityManager != null && accessibilityManager.isEnabled) {
                currentCarouselData?.carouselData?.shouldAutoScroll = false
                currentCarouselData?.enableScrolling = false
                viewPager.contentDescription = currentCarouselData?.contentDescription?.accessibilityTextToRead
            } else {
                media.setOnPageChangeListener(pageChangeListener)
            }
            // Called last, so the flags and page set above are already in place when the gallery
            // binds.
            media.setData(currentCarouselData?.carouselData)
        } else {
            mediaContainerViewStub.visibility = View.GONE
            currentCarouselData?.imageData?.let {
                // visibleCards falls back to 1.0, and the image aspect ratio falls back to 1.65,
                // the same fallback used in setData.
                ImageLoadUtils.reportMissingDimensions(it, currentCarouselData?.visibleCards ?: 1.0f, null)
                AtomicViewUtils.bindImageOrHide(image, it, 1.65f)
            }
        }
    }
}
