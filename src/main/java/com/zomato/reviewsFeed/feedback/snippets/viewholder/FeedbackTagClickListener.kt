/*
 * Links one tag's toggle pill to that tag and to its group holder. On each toggle it copies the
 * pill's active state into the tag, gives haptic feedback on the pill, and reports the new state
 * with the tag's tracking data through the holder's listener.
 */
package com.zomato.reviewsFeed.feedback.snippets.viewholder

import android.view.HapticFeedbackConstants
import com.zomato.reviewsFeed.feedback.snippets.FeedbackToggleView
import com.zomato.reviewsFeed.feedback.snippets.FeedbackTogglePillData
import com.zomato.reviewsFeed.feedback.snippets.data.FeedbackReviewTag

class FeedbackTagClickListener internal constructor(val tag: FeedbackReviewTag, val snippet: FeedbackToggleView, val viewHolder: FeedbackTagGroupViewHolder)


    : FeedbackToggleView.OnToggleListener {

    override fun onToggled(data: FeedbackTogglePillData) {
        val isActive: Boolean = data.isActive
        // The tag is updated before the listener is called, so a listener that reads the tag sees
        // its new state.
        tag.setSelected(isActive)
        snippet.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
        viewHolder.listener?.onTagSelectionChanged(isActive, tag.getTrackingDataProvider())
        return
    }
}
