/*
 * Builds a ViewPager of pages from ZCarouselGalleryRvData. setData drops null items, hands the
 * rest to the inner GalleryAdapter, picks the start page and starts auto scroll when the data asks
 * for it. Auto scroll is a java.util.Timer running a WeakTimerTask, and each tick moves the pager
 * through performScheduledAction on the main looper. A touch, a lifecycle state below RESUMED,
 * detaching from the window or a new setData stops the timer. The listener is held weakly and read
 * again at each callback, so setInteraction should come before setData.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type19

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.uitracking.UiTrackingData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.button.ToggleButtonData
import com.zomato.ui.lib.organisms.snippets.crystal.headerbannertype1.CrystalHeaderBannerDataType1
import com.zomato.ui.lib.organisms.snippets.crystal.headerbannertype1.CrystalHeaderBannerSnippetType1
import com.zomato.ui.lib.organisms.snippets.crystal.type9.CrystalSnippetDataType9
import com.zomato.ui.lib.organisms.snippets.crystal.type9.CrystalSnippetType9
import com.zomato.ui.lib.organisms.snippets.imagetext.type12.ImageTextSnippetDataType12
import com.zomato.ui.lib.organisms.snippets.imagetext.type12.ImageTextType12Snippet
import com.zomato.ui.lib.organisms.snippets.imagetext.type16.ImageTextSnippetDataType16
import com.zomato.ui.lib.organisms.snippets.imagetext.type16.ImageTextType16Snippet
import com.zomato.ui.lib.organisms.snippets.imagetext.type48.ImageTextSnippetDataType48
import com.zomato.ui.lib.organisms.snippets.imagetext.type48.ImageTextSnippetType48
import com.zomato.ui.lib.organisms.snippets.inforail.type8.InfoRailType8Data
import com.zomato.ui.lib.organisms.snippets.inforail.type8.InfoRailType8View
import com.zomato.ui.lib.organisms.snippets.interactions.SnippetInteraction
import java.lang.ref.WeakReference
import java.util.Timer

/**
 * A paged gallery of snippets and pictures. Each page shows one [ZCarouselGalleryRvDataItem]: a
 * snippet of a kind the gallery knows, or the picture of a media item. Pages can move on their
 * own (auto scroll) until the user touches the gallery; taps on a page go to the listener.
 */
class CarouselGalleryView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), TimerListener {

    /** Everything a gallery page or the gallery itself reports. */
    interface CarouselGalleryListener : SnippetInteraction {
        /**
         * The only member here without a default body; the adapter calls it for a tap on any page,
         * and openGallery calls it for the current page.
         */
        fun onCarouselGalleryItemClicked(item: ZCarouselGalleryRvDataItem)

        fun onCarouselGalleryItemActionButtonClicked(actionItem: ActionItemData?, carouselGalleryItem: UniversalRvData?) {}

        fun onCarouselBottomRightTagClicked(actionItem: ActionItemData?, carouselData: ZCarouselGalleryRvData?, uiTrackingData: UiTrackingData?) {}

        fun onCarouselCloseIconClicked(actionItem: ActionItemData?, carouselData: ZCarouselGalleryRvData?) {}

        fun onCarouselGalleryViewed(carouselData: ZCarouselGalleryRvData?) {}

        fun onCarouselItemButtonClicked(actionItem: ActionItemData?) {}

        fun onCarouselType9ItemRatingClicked(ratingProgress: Int, actionItem: ActionItemData?) {}

        fun onVideoCarouselPositionChange(itemId: String?, isAutoPlaying: Boolean, position: Long) {}

        fun onVideoPlaybackEnded(itemId: String?) {}

        fun updateCarousalGalleryCurrentItemId(itemId: String?, shouldChangeSelection: Boolean?) {}

        fun toggleCarouselAutoScroll(actionItem: ActionItemData?) {}

        fun pushTrackingEvent(eventName: String, tags: List<String>?) {}

        fun onVideoSoundToggled(isSoundMuted: Boolean) {}

        /**
         * onGalleryTouched calls it for every touch event the pager gets, so one swipe reports it
         * several times.
         */
        fun onCarouselTouch() {}

        fun incrementMediaRequestCount() {}

        override fun onToggleInteracted(data: ToggleButtonData?, sourceId: String) {}
    }

    /**
     * The generated id lets the ViewPager save and restore its state, which Android does only for
     * views that have an id.
     */
    val viewPager: EnhancedViewPager = EnhancedViewPager(context).apply { id = View.generateViewId() }
    /**
     * Added after the pager, so it is drawn above it; setData only ever shows it, and only
     * setGradientVisibility hides it again.
     */
    private val gradientView = View(context)

    /**
     * onPageSelected writes the selected page back into it, so binding the same object again
     * reopens that page.
     */
    private var data: ZCarouselGalleryRvData? = null
    /**
     * Weak, so the caller must keep the listener alive elsewhere; once the listener is collected,
     * every callback is dropped.
     */
    private var listenerRef: WeakReference<CarouselGalleryListener>? = null
    private var pageChangeListener: ViewPager.OnPageChangeListener? = null
    private var timer: Timer? = null
    private val handler = Handler(Looper.getMainLooper())
    /**
     * The last known page, used as the fallback start page in setData and as the target of
     * runScheduledUpdate.
     */
    private var currentPage = 0

    /** Whether the user's touch stopped the automatic paging. */
    var isScrollCancelledByTouch = false
        /**
         * Set only by onGalleryTouched and cleared only by setData, so after a touch neither
         * setUpAutoScroll nor a resume restarts paging until the next bind.
         */
        private set

    /**
     * The setter is renamed for the JVM so it does not clash with setDotsIndicatorVisibility,
     * which writes the same property.
     */
    @set:JvmName("assignDotsIndicatorVisibility")
    var dotsIndicatorVisibility: Int = View.GONE

    private val adapter = GalleryAdapter()

    init {
        addView(viewPager, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(gradientView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        gradientView.visibility = View.GONE
        viewPager.adapter = adapter
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                currentPage = position
                data?.currentSelectedPage = position
            }
        })
        // Returning false leaves the event to the ViewPager, so swiping still works; every event,
        // not just the first, goes to onGalleryTouched.
        viewPager.setOnTouchListener { _, _ ->
            onGalleryTouched(this)
            false
        }
    }

    /**
     * Call it before setData, since setData reports onCarouselGalleryViewed through this
     * reference.
     */
    fun setInteraction(listener: WeakReference<CarouselGalleryListener>?) {
        listenerRef = listener
    }

    /** Shows the pages of this gallery data, starting on its selected page. */
    fun setData(data: ZCarouselGalleryRvData?) {
        this.data = data
        killTimer()
        // A new bind lifts a stop that an earlier touch caused.
        isScrollCancelledByTouch = false
        adapter.items = data?.items?.filterNotNull() ?: emptyList()
        // Takes currentSelectedPage, else selectedIndex, else currentPage, clamped to the pages
        // that exist. The upper bound is kept at 0 or more, so an empty list gives 0 instead of an
        // invalid range. Example: 3 pages, currentSelectedPage null and selectedIndex 7 give 2.
        val start = (data?.currentSelectedPage ?: data?.selectedIndex ?: currentPage).coerceIn(0, (adapter.count - 1).coerceAtLeast(0))
        viewPager.setCurrentItem(start, false)
        // Set here too, since onPageSelected fires only when the pager's item actually changes.
        currentPage = start
        data?.gradientColorOverlay?.let {
            gradientView.background = it.getLinearGradientColorDrawable(context)
            gradientView.visibility = View.VISIBLE
        }
        listenerRef?.get()?.onCarouselGalleryViewed(data)
        if (data?.shouldAutoScroll == true) setUpAutoScroll()
    }

    /**
     * Only stores the page; the pager moves there when runScheduledUpdate runs, and no page
     * listener is told.
     */
    fun setCurrentPageValue(page: Int) {
        currentPage = page
    }

    /**
     * Removes the earlier external listener before adding the new one, so at most one is attached;
     * null just removes it.
     */
    fun setOnPageChangeListener(listener: ViewPager.OnPageChangeListener?) {
        pageChangeListener?.let { viewPager.removeOnPageChangeListener(it) }
        pageChangeListener = listener
        listener?.let { viewPager.addOnPageChangeListener(it) }
    }

    fun setGradientVisibility(visibility: Int) {
        gradientView.visibility = visibility
    }

    fun setDotsIndicatorVisibility(visibility: Int) {
        dotsIndicatorVisibility = visibility
    }

    fun setCustomScrollDuration(duration: Int) = viewPager.setCustomScrollDuration(duration)

    /** Starts moving to the next page every few seconds, until [killTimer] or a touch. */
    fun setUpAutoScroll() {
        // Cancels any running timer first, so calls from setData and from a later resume do not
        // stack two timers.
        killTimer()
        if (adapter.count < 2 || isScrollCancelledByTouch) return
        // In milliseconds, as Timer.schedule takes them: autoScrollDuration, else slideInterval,
        // else 5000. Timer.schedule throws unless the delay is zero or more and the period is
        // above zero.
        val interval = data?.autoScrollDuration ?: data?.slideInterval ?: DEFAULT_INTERVAL
        // Example: initialAutoScrollDelay 1000 and autoScrollDuration 3000 move the page after 1 s
        // and then every 3 s; with no initial delay, the first move waits a full interval.
        val delay = data?.initialAutoScrollDelay ?: interval
        // The task gets only a weak reference to the view, so the timer's thread does not keep a
        // discarded view in memory.
        timer = Timer().apply { schedule(WeakTimerTask(WeakReference(this@CarouselGalleryView)), delay, interval) }
    }

    fun killTimer() {
        timer?.cancel()
        timer = null
    }

    /**
     * Posted to the main looper because a Timer runs its tasks on its own background thread, and
     * views may only be touched on the main thread.
     */
    override fun onTimerExecute() {
        // The merged ViewGroupActionRunnable's case 0, run here.
        handler.post { performScheduledAction(this) }
    }

    /** Pages stop moving while the host is not in front, and move again once it is. */
    fun onLifecycleEvent(state: Lifecycle.State) {
        // Only RESUMED or above restarts paging, and setUpAutoScroll still refuses after a touch;
        // every lower state, such as STARTED, stops it.
        if (state.isAtLeast(Lifecycle.State.RESUMED)) {
            if (data?.shouldAutoScroll == true) setUpAutoScroll()
        } else {
            killTimer()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Reattaching does not restart paging; only setData, setUpAutoScroll or a RESUMED
        // lifecycle event does.
        killTimer()
    }

    private inner class GalleryAdapter : PagerAdapter(), CarouselGalleryHost<ZCarouselGalleryRvDataItem> {
        var items: List<UniversalRvData> = emptyList()
            set(value) {
                field = value
                notifyDataSetChanged()
            }

        override val listener: CarouselGalleryListener? get() = listenerRef?.get()

        override fun getCount(): Int = items.size

        override fun isViewFromObject(view: View, `object`: Any): Boolean = view === `object`

        /**
         * Makes notifyDataSetChanged destroy and rebuild every page, so new items never show on
         * old pages.
         */
        override fun getItemPosition(`object`: Any): Int = POSITION_NONE

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val item = items[position]
            // Items of another type become the data of a new ZCarouselGalleryRvDataItem, so
            // pageFor always switches on item.data.
            val galleryItem = item as? ZCarouselGalleryRvDataItem ?: ZCarouselGalleryRvDataItem(data = item)
            val page = pageFor(galleryItem)
            // Replaces any click listener the snippet set on itself and, coming after its setData,
            // makes the page clickable again. A tap outside children with their own listeners
            // therefore reports onCarouselGalleryItemClicked, whatever clickAction holds.
            page.setOnClickListener { listener?.onCarouselGalleryItemClicked(galleryItem) }
            container.addView(page, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            return page
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(`object` as View)
        }

        /** The page for an item: its snippet's own view when the gallery knows the kind. */
        private fun pageFor(item: ZCarouselGalleryRvDataItem): View {
            val host = this
            return when (val snippet = item.data) {
                is ImageTextSnippetDataType12 -> ImageTextType12Snippet(context, interaction = CarouselType12ClickListener(host, item)).apply { setData(snippet) }
                is ImageTextSnippetDataType16 -> ImageTextType16Snippet(context, interaction = CarouselType16ClickListener(host, item)).apply { setData(snippet) }
                is ImageTextSnippetDataType48 -> ImageTextSnippetType48(context, interaction = CarouselType48ClickListener(host, item)).apply { setData(snippet) }
                is CrystalSnippetDataType9 -> CrystalSnippetType9(context, interaction = CarouselCrystalType9Listener(snippet, host, item)).apply { setData(snippet) }
                is CrystalHeaderBannerDataType1 -> CrystalHeaderBannerSnippetType1(context, interaction = CarouselHeaderBannerListener(host, item)).apply { setData(snippet) }
                is InfoRailType8Data -> InfoRailType8View(context, interaction = CarouselInfoRailType8Listener(host, item)).apply { setData(snippet) }
                else -> ZRoundedImageView(context).apply {
                    // Any other item shows as a picture; when the media content is absent or is
                    // not ImageData, null goes to bindImageOrHide.
                    val image = item.mediaData?.mediaContent?.mediaData as? ImageData
                    AtomicViewUtils.bindImageOrHide(this, image, null)
                }
            }
        }
    }

    companion object {
        private const val DEFAULT_INTERVAL = 5000L

        /** Moves to the next page (to the first after the last) as the auto-scroll timer fires. */
        @JvmStatic
        fun performScheduledAction(view: CarouselGalleryView) {
            val count = view.adapter.count
            if (count < 2) return
            // Wraps past the last page. Example: with 4 pages, page 3 gives 0 and page 1 gives 2.
            val next = (view.viewPager.currentItem + 1) % count
            // At the wrap, shouldStopOnExtremes stops paging and leaves the last page showing.
            if (next == 0 && view.data?.shouldStopOnExtremes == true) {
                view.killTimer()
                return
            }
            // Forward moves animate; the jump back to page 0 animates only when loopItems is true.
            view.viewPager.setCurrentItem(next, next != 0 || view.data?.loopItems == true)
        }

        @JvmStatic
        fun performQueuedAction(view: CarouselGalleryView) = performScheduledAction(view)

        @JvmStatic
        fun runScheduledUpdate(view: CarouselGalleryView) {
            // Moves without animation to the page last stored by setCurrentPageValue,
            // onPageSelected or setData.
            view.viewPager.setCurrentItem(view.currentPage, false)
        }

        /** Opens the page on show as if it was tapped. */
        @JvmStatic
        fun openGallery(view: CarouselGalleryView) {
            // Does nothing when there are no pages or the pager's item is out of range.
            val item = view.adapter.items.getOrNull(view.viewPager.currentItem) ?: return
            val galleryItem = item as? ZCarouselGalleryRvDataItem ?: ZCarouselGalleryRvDataItem(data = item)
            view.listenerRef?.get()?.onCarouselGalleryItemClicked(galleryItem)
        }

        /** A touch stops the automatic paging for good and tells the listener. */
        @JvmStatic
        fun onGalleryTouched(view: CarouselGalleryView) {
            view.isScrollCancelledByTouch = true
            view.killTimer()
            view.listenerRef?.get()?.onCarouselTouch()
        }
    }
}
