/*
 * Renders a single expand/collapse button for a feedback section. The bind stores the data on the
 * FeedbackSectionButtonViewHolder. It shows the button only when isVisible is true and picks its
 * content from the two button data sets according to showExpandSection.
 */
package com.zomato.reviewsFeed.feedback.snippets.viewrender

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.partner.dining.R
import com.zomato.reviewsFeed.feedback.snippets.data.FeedbackSectionButtonSnippetData
import com.zomato.reviewsFeed.feedback.snippets.viewholder.FeedbackSectionButtonViewHolder
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer2

class FeedbackSectionButtonVR(
    @JvmField val callback: FeedbackSectionButtonViewHolder.SectionButtonListener? = null
) : BaseViewRenderer2<FeedbackSectionButtonSnippetData, RecyclerView.ViewHolder>(
    FeedbackSectionButtonSnippetData::class.java
) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.feedback_section_button_snippet, parent, false)
        return FeedbackSectionButtonViewHolder(view, callback)
    }

    override fun bindItem(data: FeedbackSectionButtonSnippetData, holder: RecyclerView.ViewHolder?) {
        val concreteHolder = holder as FeedbackSectionButtonViewHolder?
        super.bindItem(data, holder)

        concreteHolder ?: return

        // The holder keeps the data from the latest bind.
        concreteHolder.data = data
        // GONE, so a hidden button takes no space in the list.
        concreteHolder.button?.visibility = if (data.isVisible) View.VISIBLE else View.GONE
        // If true, expandButtonData is applied; otherwise collapseButtonData is. One of them is
        // set on every bind, so a recycled button never keeps the other set's content.
        if (data.showExpandSection) {
            concreteHolder.button?.let { ZButton.setButtonData(it, data.expandButtonData) }
        } else {
            concreteHolder.button?.let { ZButton.setButtonData(it, data.collapseButtonData) }
        }
    }
}
