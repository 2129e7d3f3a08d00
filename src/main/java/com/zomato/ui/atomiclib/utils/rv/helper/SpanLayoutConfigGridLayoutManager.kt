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
