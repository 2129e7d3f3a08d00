/*
 * Stacks a ViewPager2OverflowIndicator with an "n / total" label in a vertical layout. The color
 * and config setters forward to the inner indicator, while count and currentCount drive only the
 * label. For RecyclerView use, callers supply recyclerView and a CountScrollListener, which this
 * view adds on attach and removes on detach.
 */
package com.zomato.ui.lib.organisms.snippets.viewpager2.indicator

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.overflowindicator.IndicatorConfig
import com.zomato.ui.atomiclib.init.AtomicLibInit

class ViewPager2OverflowIndicatorWithCount @JvmOverloads constructor(
    context: Context,
    aset: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, aset, defStyle) {

    /**
     * The last adapter position seen by CountScrollListener. It stays null until the first scroll.
     */
    var lastPosition: Int? = null
    private val countText: ZTextView
    val indicator: ViewPager2OverflowIndicator
    var scrollListener: CountScrollListener? = null
    var recyclerView: RecyclerView? = null
    private var showCountText = true

    init {
        inflate(context, R.layout.overflow_indicator_with_count, this)
        countText = findViewById(R.id.indicator_count)
        indicator = findViewById(R.id.dotsBottomIndicatorWithCount)
        orientation = VERTICAL
    }

    /**
     * Set Current Count for RecyclerView Snippets
     */
    var currentCount = 0
        set(value) {
            field = value
            updateCountText()
        }

    /**
     * Set total count for text.
     */
    var count = 0
        set(value) {
            field = value
            updateCountText()
        }

    private fun updateCountText() {
        countText.apply {
            // The label is hidden when count is 0 or currentCount is negative. The modulo wraps
            // larger positions; for example, currentCount 7 with count 5 shows "3 / 5".
            if (currentCount >= 0 && count > 0 && showCountText) {
                visibility = VISIBLE
                text =
                        String.format("%s / %s", (currentCount % count) + 1, count)
            } else {
                visibility = GONE
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The listener is added only if both it and recyclerView are set before attach. Setting
        // them while attached does not register the listener.
        scrollListener?.let { recyclerView?.addOnScrollListener(it) }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        scrollListener?.let { recyclerView?.removeOnScrollListener(it) }
    }

    fun setDefaultIndicatorColor(color: Int?) {
        indicator.setDefaultIndicatorColor(color)
    }

    fun setSelectedIndicatorColor(color: Int?) {
        indicator.setSelectedIndicatorColor(color)
    }

    fun setIndicatorTextColor(color: Int?) {
        // A null color falls back to sushi black.
        countText.setTextColor(color ?: AtomicLibInit.getColor(R.color.sushi_color_black))
    }

    fun setIndicatorConfig(indicatorConfig: IndicatorConfig) {
        indicator.apply {
            setIndicatorConfig(indicatorConfig)
        }
    }

    /**
     * Sets the label's visibility directly. A later count or currentCount change reapplies the
     * same rule through updateCountText.
     */
    fun setShowCountText(value: Boolean) {
        showCountText = value
        val visibility = if (value) {
            VISIBLE
        } else {
            GONE
        }
        countText.visibility = visibility
    }
}
