/*
 * Holds one button row of a RecyclerView list and turns a tap on it into a callback that carries
 * the section data. The data is assigned from outside after construction, and the click handler
 * reads it at tap time, so a tap reports whatever data was assigned last.
 */
package com.zomato.reviewsFeed.feedback.snippets.viewholder

import android.view.HapticFeedbackConstants
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.partner.dining.R
import com.zomato.reviewsFeed.feedback.snippets.data.FeedbackSectionButtonSnippetData
import com.zomato.ui.atomiclib.atom.ZButton

class FeedbackSectionButtonViewHolder(view: View, val listener: SectionButtonListener?) :
        RecyclerView.ViewHolder(view) {

    interface SectionButtonListener {
        fun onSectionButtonClicked(data: FeedbackSectionButtonSnippetData)
    }
    val button: ZButton? = itemView.findViewById(R.id.button)
    /**
     * Stays null until assigned, and while it is null a tap reports nothing to the listener.
     */
    var data: FeedbackSectionButtonSnippetData? = null

    companion object {
        const val DEFAULT_FLAGS = 0
    }

    init {
        // Feedback fires on every tap, even when the
        // data or the listener is missing.
        button?.setOnClickListener { v ->
            v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
            data?.let { listener?.onSectionButtonClicked(it) }
        }
    }

}
