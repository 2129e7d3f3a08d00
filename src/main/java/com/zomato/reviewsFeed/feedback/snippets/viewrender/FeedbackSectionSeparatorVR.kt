/*
 * Supplies a bare View, wrapped in a SeparatorViewHolder, as a separator row. There is no bindItem
 * override, so only the base class bind runs for it.
 */
package com.zomato.reviewsFeed.feedback.snippets.viewrender

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.reviewsFeed.feedback.snippets.data.FeedbackSectionSeparatorData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer2

class FeedbackSectionSeparatorVR : BaseViewRenderer2<FeedbackSectionSeparatorData, RecyclerView.ViewHolder>(
    FeedbackSectionSeparatorData::class.java
) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // The view is created in code, and no layout, size or content is set on it here.
        val view = View(parent.context)
        return SeparatorViewHolder(view)
    }
}
