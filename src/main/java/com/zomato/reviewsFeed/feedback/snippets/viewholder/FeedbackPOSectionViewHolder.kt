/*
 * Holds the views of a feedback section row: a title, a subtitle and a right icon inside a
 * container drawn with a white fill and a grey 300 stroke of small width. Nothing in this class
 * sets text or calls the interaction; sectionData, the views and rootView are public so that
 * whoever binds the holder can fill them and attach clicks.
 */
package com.zomato.reviewsFeed.feedback.snippets.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.partner.dining.R
import com.zomato.reviewsFeed.feedback.snippets.data.FeedbackPOSectionSnippetData
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.utils.AtomicViewUtils

class FeedbackPOSectionViewHolder(
        view: View,
        val interaction: FeedbackPOSectionInteraction?,
) : RecyclerView.ViewHolder(view) {
    companion object{
        const val DEFAULT_VALUE = 0
    }

    interface FeedbackPOSectionInteraction {
        fun onSectionClicked(sectionData: FeedbackPOSectionSnippetData)
    }

    var sectionData: FeedbackPOSectionSnippetData? = null
    val title: ZTextView?
    val subtitle: ZTextView?
    val rightIcon: ZIconFontTextView?
    val rootView: View = view

    init {
        title = view.findViewById(R.id.title)
        subtitle = view.findViewById(R.id.subtitle)
        val iconContainer = view.findViewById<View>(R.id.icon_container)
        rightIcon = view.findViewById(R.id.right_icon)
        // The icon container lookup may return null, so the stroked background is applied only
        // when the container exists in the layout.
        iconContainer?.let {
            AtomicViewUtils.setStrokedBackground(
                iconContainer,
                view.resources.getColor(R.color.sushi_white),
                view.resources.getColor(R.color.sushi_grey_300),
                view.resources.getDimensionPixelOffset(R.dimen.sushi_stoke_width_small)
            )
        }
    }
}
