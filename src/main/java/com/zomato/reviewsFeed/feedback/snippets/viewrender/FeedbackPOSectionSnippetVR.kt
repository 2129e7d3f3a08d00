/*
 * Renders expandable section header rows. bindItem stores the data on the holder and then sizes
 * the row: full width and a fixed height when visible, zero size when hidden. It also fills the
 * title and subtitle, picks a down or up triangle from the expanded state, routes a row click to
 * the holder's interaction, and applies padding taken from the layout config.
 */
package com.zomato.reviewsFeed.feedback.snippets.viewrender

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.partner.dining.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.reviewsFeed.feedback.snippets.data.FeedbackPOSectionSnippetData
import com.zomato.reviewsFeed.feedback.snippets.viewholder.FeedbackPOSectionViewHolder
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.getPixelOffset
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer2

class FeedbackPOSectionSnippetVR(val listener: FeedbackPOSectionViewHolder.FeedbackPOSectionInteraction? = null) : BaseViewRenderer2<FeedbackPOSectionSnippetData, FeedbackPOSectionViewHolder>(FeedbackPOSectionSnippetData::class.java) {
    override fun bindItem(data: FeedbackPOSectionSnippetData, viewHolder: FeedbackPOSectionViewHolder?) {
        super.bindItem(data, viewHolder)
        viewHolder?.sectionData = data
        if (viewHolder != null) {
            // The safe cast yields null if the params are of another type, and then no size change
            // is made.
            val params: RecyclerView.LayoutParams? = viewHolder.itemView.layoutParams as? RecyclerView.LayoutParams
            if (data.isVisible) {
                // The height comes from the size_72 dimension. Hidden rows also get zero height
                // and width, so they take no space in the list, not just no drawing.
                params?.height = ResourceUtils.getDimensionPixelOffset(R.dimen.size_72)
                params?.width = RecyclerView.LayoutParams.MATCH_PARENT
                viewHolder.itemView.setVisibility(View.VISIBLE)
            } else {
                viewHolder.itemView.setVisibility(View.GONE)
                params?.height = 0
                params?.width = 0
            }
            // Assigning the params back makes the view lay itself out again with the new size.
            params?.also { viewHolder.itemView.layoutParams = it }
            AtomicViewUtils.applyTextDataHidden(viewHolder.title, data.title)
            AtomicViewUtils.applyTextDataHidden(viewHolder.subtitle, data.subtitle)
            viewHolder.sectionData?.also {
                // The down triangle shows only when isExpanded == false. Any other value gives the
                // up triangle.
                viewHolder.rightIcon?.setText(ResourceUtils.getString(R.string.icon_font_down_triangle).takeIf { data.isExpanded == false }
                    ?: ResourceUtils.getString(R.string.icon_font_up_triangle))
            }
            // The listener is re-set on every bind and given the holder, so a click acts on the
            // holder's current sectionData.
            // A click is reported only when the holder has data.
            viewHolder.rootView?.setOnClickListener {
                viewHolder.sectionData?.let { section -> viewHolder.interaction?.onSectionClicked(section) }
            }
            data.layoutConfigData.also { data ->
                val paddingStart = getPixelOffset(data.paddingStart, viewHolder.rootView.context)
                val paddingTop = getPixelOffset(data.paddingTop, viewHolder.rootView.context)
                val paddingEnd = getPixelOffset(data.paddingEnd, viewHolder.rootView.context)
                val paddingBottom = getPixelOffset(data.paddingBottom, viewHolder.rootView.context)
                viewHolder.rootView.setPaddingRelative(paddingStart, paddingTop, paddingEnd, paddingBottom)
            }
        }
    }

    override fun createViewHolder(parent: ViewGroup): FeedbackPOSectionViewHolder {
        return FeedbackPOSectionViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.feedback_posection_snippet, parent, false), listener)
    }

}
