/*
 * Holds the title, subtitle and image views of a type 13 feed snippet and forwards whole-item
 * clicks. The bound data comes from the data field, which the binder must set. Clicks made while
 * it is null do nothing. Tracking data is always sent as null.
 */
package com.zomato.reviewsFeed.feed.snippets.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.partner.dining.R
import com.zomato.reviewsFeed.feed.snippets.models.FeedPostItem
import com.zomato.reviewsFeed.feed.snippets.models.FeedSnippetType13Data
import com.zomato.ui.atomiclib.atom.ZCircularImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.uitracking.TrackingData

class FeedSnippetType13ViewHolder(
    itemView: View,
    val listener: FeedSnippetType13Listener?
) : RecyclerView.ViewHolder(itemView) {
    companion object {
        const val DEFAULT_VALUE = 0
    }

    val title = itemView.findViewById<ZTextView>(R.id.title)
    val subtitle = itemView.findViewById<ZTextView>(R.id.subtitle)
    val image = itemView.findViewById<ZCircularImageView>(R.id.image)

    var data: FeedSnippetType13Data? = null

    interface FeedSnippetType13Listener {
        fun onFeedSnippetType13LayoutClicked(
            feedSnippetType13Data: FeedPostItem,
            trackingData: List<TrackingData>?
        )
    }

    init {
        // Reads data when clicked, and relies on type 13 data being a FeedPostItem subtype for the
        // call to compile.
        itemView.setOnClickListener { data?.let { listener?.onFeedSnippetType13LayoutClicked(it, null) } }
    }
}
