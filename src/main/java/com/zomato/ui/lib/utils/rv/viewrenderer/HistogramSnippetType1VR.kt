/*
 * Renders HistogramSnippetType1Data rows. createViewHolder builds a full-width
 * HistogramSnippetType1View, and bindItem runs the superclass bind and then stores the item on the
 * holder.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.DelegatingViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.SnippetViewRenderer
import com.zomato.ui.lib.organisms.snippets.ratingBar.histogramsnippet.type1.HistogramSnippetType1Data
import com.zomato.ui.lib.organisms.snippets.ratingBar.histogramsnippet.type1.HistogramSnippetType1View

class HistogramSnippetType1VR(spanCount: Int= 1) :
    SnippetViewRenderer<HistogramSnippetType1Data>(
        HistogramSnippetType1Data::class.java, spanCount) {
    override fun createViewHolder(parent: ViewGroup): DelegatingViewHolder<HistogramSnippetType1Data> {
        return HistogramSnippetType1View(parent.context)
            .apply {
                // Plain ViewGroup.LayoutParams fill the row width and let the histogram choose its
                // own height.
                layoutParams = ViewGroup.LayoutParams(
                    MATCH_PARENT,
                    WRAP_CONTENT
                )
            }
            .run { DelegatingViewHolder(this, this) }
    }

    override fun bindItem(item: HistogramSnippetType1Data, dataHolder: DelegatingViewHolder<HistogramSnippetType1Data>?) {
        super.bindItem(item, dataHolder)
        // Runs after super.bindItem, so the holder's data holds the item just bound; with a null
        // holder nothing is stored.
        dataHolder?.data = item
    }
}
