package com.zomato.ui.lib.organisms.snippets.imagetext.multiCarouselTypes

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import com.zomato.ui.atomiclib.data.overflowindicator.OverflowPagerIndicatorV2
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.EnhancedViewPager
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.indicator.OverflowPagerIndicator

/**
 * A paged carousel of mixed items with a page indicator. When the data asks for it, it moves on
 * to the next page every [AUTO_SCROLL_INTERVAL_MS], going back to the first after the last; a tap
 * on a page reaches the interaction with that item.
 */
class ZMultiScrollViewRv @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), DataBindable<ZMultiScrollViewRvData> {

    interface InteractionListener {
        fun onItemClicked(item: ZMultiScrollViewRvDataItem)
    }

    val viewPager = EnhancedViewPager(context)
    val pagerIndicator: OverflowPagerIndicatorV2? = OverflowPagerIndicatorV2(context)

    /** The page the next automatic move goes to. */
    var currentIndex: Int = 0

    private var interaction: InteractionListener? = null
    private var data: ZMultiScrollViewRvData? = null
    private val autoScroll = object : Runnable {
        override fun run() {
            val items = data?.data ?: return
            // The merged MultiActionRunnable's and CarouselActionRunnable's case 0, run here.
            viewPager.post { showNextPage(items.size) }
            postDelayed(this, AUTO_SCROLL_INTERVAL_MS)
        }
    }

    init {
        addView(viewPager, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(pagerIndicator, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL))
    }

    fun setInteraction(interaction: InteractionListener?) {
        this.interaction = interaction
    }

    override fun setData(data: ZMultiScrollViewRvData?) {
        this.data = data
        removeCallbacks(autoScroll)
        currentIndex = 0
        viewPager.adapter = ZMultiScrollViewRvAdapter(data?.data.orEmpty(), interaction)
        OverflowPagerIndicator.attachToViewPager(pagerIndicator, viewPager)
        if (data?.shouldAutoScroll == true && (data.data?.size ?: 0) > 1) {
            currentIndex = 1
            postDelayed(autoScroll, AUTO_SCROLL_INTERVAL_MS)
        }
    }

    /** The next page, or back to the first (indicator restarted) after the last. */
    private fun showNextPage(count: Int) {
        if (viewPager.currentItem == count - 1) {
            currentIndex = 1
            pagerIndicator?.detachListeners()
            OverflowPagerIndicator.attachToViewPager(pagerIndicator, viewPager)
            viewPager.setCurrentItem(0, true)
        } else {
            viewPager.setCurrentItem(currentIndex++, true)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val current = data
        if (current?.shouldAutoScroll == true && (current.data?.size ?: 0) > 1) {
            removeCallbacks(autoScroll)
            postDelayed(autoScroll, AUTO_SCROLL_INTERVAL_MS)
        }
    }

    override fun onDetachedFromWindow() {
        removeCallbacks(autoScroll)
        super.onDetachedFromWindow()
    }

    companion object {
        const val AUTO_SCROLL_INTERVAL_MS = 3000L
    }
}
