package com.zomato.reviewsFeed.reviewv2.views

import android.view.View
import com.zomato.reviewsFeed.review.display.listeners.ReviewActionListener

/**
 * A tap on the review list's disabled search bar: the page opens the review search with the tags
 * selected so far.
 */
class ReviewDisplayTagClickListener(private val fragment: ReviewDisplayFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        val tags = fragment.viewModel?.searchableTags ?: ArrayList()
        (fragment.activity as? ReviewActionListener)?.onTagsSelected(tags)
    }
}
