/*
 * Stacks a ViewPager and a cross icon in one frame. setData builds a new adapter through the
 * subclass's createAdapter, then shows the cross and starts the auto-scroll timer as the data
 * asks. The autoScroll runnable reposts itself on the view's handler. setData and
 * onAttachedToWindow remove it before posting it again, and onDetachedFromWindow removes it, so at
 * most one turn is ever pending.
 */
package com.zomato.ui.lib.organisms.snippets.viewpager.base

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import androidx.viewpager.widget.ViewPager
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

/**
 * A pager snippet: its pages (built by the subclass's adapter), turned every
 * [AUTO_SCROLL_INTERVAL_MS] when the data asks, and a dismiss cross when it asks for one.
 */
abstract class BaseViewPagerView @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(ctx, attrs, defStyle), DataBindable<BaseViewPagerData> {

    /**
     * The generated id lets the pager save and restore its state with the view hierarchy.
     */
    val viewPager = ViewPager(ctx).apply { id = View.generateViewId() }
    private val crossView = ZIconFontTextView(ctx)
    var data: BaseViewPagerData? = null
        private set

    private val autoScroll = object : Runnable {
        override fun run() {
            // With 0 or 1 page the runnable only reschedules itself. With 3 pages the index goes
            // 0, 1, 2 and then (2 + 1) % 3 = 0, so it wraps to the first page with a smooth
            // scroll.
            val count = viewPager.adapter?.count ?: 0
            if (count > 1) viewPager.setCurrentItem((viewPager.currentItem + 1) % count, true)
            // Reposts even when no page was turned, so the timer keeps running every 4000 ms until
            // removeCallbacks stops it.
            postDelayed(this, AUTO_SCROLL_INTERVAL_MS)
        }
    }

    init {
        addView(viewPager, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(crossView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP or Gravity.END))
        crossView.setOnClickListener { onDismissClick(it) }
    }

    abstract fun createAdapter(data: List<BaseViewPagerItemData>): BaseViewPagerAdapter

    open fun onDismissClick(view: View) {}

    override fun setData(data: BaseViewPagerData?) {
        this.data = data
        // Cancels any turn still pending from the previous data before deciding again.
        removeCallbacks(autoScroll)
        // Null data or null pages give an empty adapter, so the pager shows nothing.
        viewPager.adapter = createAdapter(data?.pages.orEmpty())
        crossView.visibility = if (data?.shouldShowCross == true) VISIBLE else GONE
        if (data?.shouldAutoScroll == true) postDelayed(autoScroll, AUTO_SCROLL_INTERVAL_MS)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Removing first means that a reattach, or a setData just before attaching, cannot leave
        // two timers running.
        removeCallbacks(autoScroll)
        if (data?.shouldAutoScroll == true) postDelayed(autoScroll, AUTO_SCROLL_INTERVAL_MS)
    }

    override fun onDetachedFromWindow() {
        // Stops the timer so it does not keep turning pages while the view is detached.
        removeCallbacks(autoScroll)
        super.onDetachedFromWindow()
    }

    companion object {
        const val AUTO_SCROLL_INTERVAL_MS = 4000L
    }
}
