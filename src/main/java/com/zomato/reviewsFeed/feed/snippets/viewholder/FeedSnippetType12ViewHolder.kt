/*
 * Holds the views of a type 12 feed snippet and sends whole-item clicks to its listener. The data
 * field must be assigned by whoever binds the holder. Until then, clicks are ignored. Tracking
 * data is always passed as null from here.
 */
package com.zomato.reviewsFeed.feed.snippets.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.partner.dining.R
import com.zomato.reviewsFeed.feed.snippets.models.FeedPostItem
import com.zomato.reviewsFeed.feed.snippets.models.FeedSnippetType12Data
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.molecules.FlowLayout
import com.zomato.ui.atomiclib.snippets.RatingSnippetItem
import com.zomato.ui.atomiclib.uitracking.TrackingData

class FeedSnippetType12ViewHolder(
    itemView: View,
    val listener: FeedSnippetType12Listener?
) : RecyclerView.ViewHolder(itemView) {
    companion object {
        const val DEFAULT_VALUE = 0
    }

    val tagsContainer = itemView.findViewById<FlowLayout>(R.id.tags_container)
    val title = itemView.findViewById<ZTextView>(R.id.title)
    val ratingView = itemView.findViewById<RatingSnippetItem>(R.id.rating_view)

    /**
     * Read when the click happens, so rebinding only needs to replace this value.
     */
    var data: FeedSnippetType12Data? = null

    interface FeedSnippetType12Listener {
        fun onFeedSnippetType12LayoutClicked(post: FeedPostItem, imageClickTrackingData: List<TrackingData>?)
    }

    init {
        // The data is passed as a FeedPostItem, so type 12 data must be a subtype of it.
        itemView.setOnClickListener { data?.let { listener?.onFeedSnippetType12LayoutClicked(it, null) } }
    }
}
