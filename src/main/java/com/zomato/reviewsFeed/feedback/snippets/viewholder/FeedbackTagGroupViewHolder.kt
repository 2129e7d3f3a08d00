/*
 * Holds the header and tag grid views of a tag group row, plus an optional listener that
 * FeedbackTagClickListener calls to report each tag selection change with its tracking data.
 */
package com.zomato.reviewsFeed.feedback.snippets.viewholder

import android.view.View
import android.widget.GridLayout
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.uitracking.UiTrackingData

class FeedbackTagGroupViewHolder(val rootView: View, val listener: TagSelectionListener? = null) :
    RecyclerView.ViewHolder(rootView) {

    interface TagSelectionListener {
        fun onTagSelectionChanged(isSelected: Boolean, trackingData: UiTrackingData)
    }

    val headerTitle: ZTextView? = rootView.findViewById(R.id.header_title)
    /**
     * findViewById gives null when the layout has no view with this id.
     */
    val tagGrid: GridLayout? = rootView.findViewById(R.id.grid)
}
