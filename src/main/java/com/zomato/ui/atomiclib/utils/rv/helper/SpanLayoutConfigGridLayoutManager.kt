package com.zomato.ui.atomiclib.utils.rv.helper

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * A grid layout manager whose items say how much of a row they take: an item that is a
 * SpanLayoutProvider takes its own share of the span count, any other item the whole row.
 */
open class SpanLayoutConfigGridLayoutManager(
    context: Context,
    spanCount: Int = DEFAULT_SPAN_COUNT,
    orientation: Int = RecyclerView.VERTICAL,
    reverseLayout: Boolean = false,
    private val spanLayoutConfigProvider: SpanItemProvider? = null,
) : GridLayoutManager(context, spanCount, orientation, reverseLayout) {

    /** Gives the item at a position. */
    interface SpanItemProvider {
        fun getItemAt(position: Int): Any?
    }

    /** The same provider, for the callers that name its getter getItem or getItemAtPosition. */
    interface ItemProvider : SpanItemProvider {
        fun getItem(position: Int): Any? = null
        fun getItemAtPosition(position: Int): Any? = getItem(position)
        override fun getItemAt(position: Int): Any? = getItemAtPosition(position)
    }

    interface SpanProvider : ItemProvider

    interface SpanSizeProvider : ItemProvider

    interface SpanLayoutConfigProvider : ItemProvider

    /** The same provider, for the callers that name its getter getDataAtPosition. */
    interface DataProvider : SpanItemProvider {
        fun getDataAtPosition(position: Int): Any?
        override fun getItemAt(position: Int): Any? = getDataAtPosition(position)
    }

    /** False stops the list from scrolling by touch (the horizontal rails' scroll payload sets it). */
    var scrollEnabled: Boolean = true

    override fun canScrollHorizontally(): Boolean = scrollEnabled && super.canScrollHorizontally()

    override fun canScrollVertically(): Boolean = scrollEnabled && super.canScrollVertically()

    init {
        spanSizeLookup = object : SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                val item = spanLayoutConfigProvider?.getItemAt(position)
                return ((item as? SpanLayoutProvider)?.getItemSpan(this@SpanLayoutConfigGridLayoutManager.spanCount)
                    ?: this@SpanLayoutConfigGridLayoutManager.spanCount).coerceIn(1, this@SpanLayoutConfigGridLayoutManager.spanCount)
            }
        }
    }

    companion object {
        const val DEFAULT_SPAN_COUNT = 12
    }
}
