/*
 * Long-press handler for type 11 snippets that reports the press to the holder's listener only
 * when the data has a comment id.
 */
package com.zomato.reviewsFeed.feed.snippets.viewholder

import android.view.View
import com.zomato.reviewsFeed.feed.snippets.models.FeedSnippetType11Data
import com.zomato.ui.atomiclib.data.action.ActionItemData

class FeedSnippetType11LongClickListener(
    val data: FeedSnippetType11Data,
    val holder: FeedSnippetType11ViewHolder,
    val actionItem: ActionItemData
) : View.OnLongClickListener {
    override fun onLongClick(v: View?): Boolean {
        // Returning false leaves the press unconsumed. The id check uses the data given at
        // construction, but the listener receives the holder's current data.
        if (data.commentId == null) {
            return false
        }
        holder.listener?.onFeedType11LongPress(actionItem, holder.data)
        return true
    }
}
