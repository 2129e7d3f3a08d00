/*
 * Sends the bound person's right-button click action and the toggle button view to the holder's
 * listener. The action is null when no data or button is bound.
 */
package com.zomato.reviewsFeed.feed.snippets.viewholder

import android.view.View
import com.zomato.ui.atomiclib.utils.DebouncedOnClickListener

internal class RightButtonClickListener(val holder: PersonSnippetViewHolder) : DebouncedOnClickListener() {
    override fun onDebouncedClick(view: View?) {
        holder.listener?.onFeedSnippetType3RightButtonClicked(holder.viewModel?.data?.rightButton?.clickAction, holder.toggleButton)
    }
}
