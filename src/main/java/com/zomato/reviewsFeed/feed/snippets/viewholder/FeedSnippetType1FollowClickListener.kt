/*
 * Debounced follow-button handler that reports the holder's current item id and toggle data. It
 * sends nothing when the toggle data is missing.
 */
package com.zomato.reviewsFeed.feed.snippets.viewholder

import android.view.View
import com.zomato.ui.atomiclib.utils.DebouncedOnClickListener

class FeedSnippetType1FollowClickListener(val holder: FeedSnippetType1ViewHolder) : DebouncedOnClickListener() {
    override fun onDebouncedClick(view: View?) {
        with(holder) {
            vm?.data?.rightToggleButton?.let {
                listener?.onFeedSnippetType1FollowClicked(
                    vm?.data?.id,
                    it
                )
            }
        }
    }
}
