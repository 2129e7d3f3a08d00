package com.zomato.ui.lib.organisms.snippets.viewpager2

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer2
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type68.V2ImageTextSnippetType68
import com.zomato.ui.lib.utils.rv.viewrenderer.V2ImageTextSnippetType68VR

/**
 * A pager (ViewPager2) of billboard pages. When the data is infinite the pages wrap around: the
 * pager counts on past the last page and [getActualPosition] maps back to an item. It can move on
 * by itself ([startAutoScroll]) while the shown page is visible; touches are reported to the
 * intercept listener; selections and taps reach the interaction.
 */
class ZViewPagerV2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    interface InterceptTouchListener {
        fun onInterceptTouch(event: MotionEvent?)
    }

    val viewPager2 = ViewPager2(context)
    val pagerView: ViewPager2? get() = viewPager2

    var viewPagerData: ZViewPagerV2Data? = null
        private set
    var pageScrollListener: ViewPager2.OnPageChangeCallback? = null
    private var interaction: ViewPagerV2Interaction? = null
    private var interceptTouchListener: InterceptTouchListener? = null
    private val adapter = UniversalAdapter()
    // One auto-scroll tick: while auto scroll is on and the pager (or its current page) is
    // visible, moves a page on and schedules the next tick; otherwise stops.
    private val autoScroll = Runnable {
        val isAutoScrollingAllowed = viewPagerData?.enableAutoScroll ?: false
        val isPageVisible = (viewPagerData?.isPageVisible ?: false) ||
            ((viewPagerData?.items?.let { ListUtils2.getSafely(currentNormalisedPosition, it) } as? BaseViewPagerData)?.isPageVisible ?: false)
        if (!(isAutoScrollingAllowed && isPageVisible)) {
            stopAutoScroll()
        } else {
            viewPagerData?.let { it.currentPosition = if (it.isInfinite != true && it.currentPosition + 1 >= (it.items?.size ?: 0)) 0 else it.currentPosition + 1 }
            customViewPager2Methods.scrollTo(viewPagerData?.currentPosition ?: 0, viewPagerData?.enableSmoothScroll ?: false, 450L)
            scheduleAutoScroll(viewPagerData?.autoScrollDuration?.toLong())
        }
    }

    /** Moves the pager, as auto scroll does. */
    internal val customViewPager2Methods = CustomViewPager2Methods()

    inner class CustomViewPager2Methods {
        fun scrollTo(position: Int, smooth: Boolean, durationMs: Long) {
            viewPager2.setCurrentItem(position, smooth)
        }
    }

    /** The item index of the page shown. */
    val currentNormalisedPosition: Int get() = getActualPosition(viewPager2.currentItem)

    init {
        addView(viewPager2, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        viewPager2.adapter = adapter
        viewPager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                viewPagerData?.currentPosition = position
                interaction?.onBillBoardType1PageSelected(getActualPosition(position), viewPagerData)
                pageScrollListener?.onPageSelected(position)
            }
        })
    }

    fun setZViewPagerV2Interaction(interaction: ViewPagerV2Interaction?) {
        val firstTime = this.interaction == null
        this.interaction = interaction
        if (firstTime) {
            @Suppress("UNCHECKED_CAST")
            adapter.addRenderer(
                V2ImageTextSnippetType68VR(interaction as? V2ImageTextSnippetType68.Listener)
                    as BaseViewRenderer2<UniversalRvData, RecyclerView.ViewHolder>
            )
        }
    }

    fun setData(data: ZViewPagerV2Data?) {
        viewPagerData = data
        val items = data?.items.orEmpty()
        adapter.updateItems(if (data?.isInfinite == true && items.size > 1) List(items.size * LOOPS) { items[it % items.size] } else items, true)
        viewPager2.setCurrentItem(getInitialPosition(data), false)
    }

    /** The item index for a pager position (they differ when the pages wrap around). */
    fun getActualPosition(position: Int): Int {
        val size = viewPagerData?.items?.size ?: 0
        return if (size > 0) position % size else position
    }

    /** Where a pager starts: the data's position, in the middle of the loops when infinite. */
    fun getInitialPosition(data: ZViewPagerV2Data?): Int {
        val size = data?.items?.size ?: 0
        val saved = data?.currentPosition ?: 0
        return if (data?.isInfinite == true && size > 1 && saved < size) size * (LOOPS / 2) + saved else saved
    }

    fun setOffScreenPageLimit(limit: Int) {
        viewPager2.offscreenPageLimit = limit
    }

    fun setNestedScrolling(enabled: Boolean) {
        viewPager2.isNestedScrollingEnabled = enabled
    }

    fun setViewPagerOrientation(orientation: Int) {
        viewPager2.orientation = orientation
    }

    fun setPagerHeight(height: Int) {
        layoutParams = layoutParams?.apply { this.height = height }
    }

    fun setOnInterceptTouchEvent(listener: InterceptTouchListener?) {
        interceptTouchListener = listener
    }

    /** The dots follow these pages (their count). */
    fun bindIndicatorData(data: ZViewPagerV2Data?) {
        viewPagerData = data ?: viewPagerData
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        interceptTouchListener?.onInterceptTouch(ev)
        return super.onInterceptTouchEvent(ev)
    }

    fun startAutoScroll(intervalMs: Long?) {
        stopAutoScroll()
        scheduleAutoScroll(intervalMs)
    }

    fun scheduleAutoScroll(delayMs: Long?) {
        postDelayed(autoScroll, delayMs ?: DEFAULT_AUTO_SCROLL_MS)
    }

    fun stopAutoScroll() {
        removeCallbacks(autoScroll)
    }

    override fun onDetachedFromWindow() {
        stopAutoScroll()
        super.onDetachedFromWindow()
    }

    companion object {
        const val DEFAULT_AUTO_SCROLL_MS = 3000L
        /** How many times the pages repeat when infinite. */
        const val LOOPS = 100
    }
}
