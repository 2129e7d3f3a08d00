/*
 * Reports a tap on one child of a horizontal-buttons row to the holder's listener, passing that
 * child's position.
 */
package com.zomato.reviewsFeed.feed.snippets.viewholder

import android.view.View
import com.zomato.ui.atomiclib.utils.DebouncedOnClickListener
import com.zomato.ui.atomiclib.utils.ListUtils2

internal class HorizontalButtonClickListener(val holder: HorizontalButtonsViewHolder, val index: Int) :
    DebouncedOnClickListener() {
    override fun onDebouncedClick(view: View?) {
        // The holder is read when the tap happens, so nothing is reported until a view model with
        // data is bound.
        holder.viewModel?.data?.let {
            holder.listener?.onHorizontalButtonClicked(it, index, it.horizontalButtons?.let { buttons -> ListUtils2.getSafely(index, buttons) })
        }
    }
}
