/*
 * Bridges a tag click from ReviewTagViewModel to the snippet listener, held here as a
 * ReviewActionListener.
 */
package com.zomato.library.mediakit.reviews.display.common

import com.zomato.library.mediakit.reviews.display.listener.ReviewActionListener
import com.zomato.library.mediakit.reviews.display.viewmodel.ReviewTagViewModel
import com.zomato.library.mediakit.reviews.views.ReviewTextSnippetListener
import com.zomato.zdatakit.restaurantModals.Review
import com.zomato.zdatakit.restaurantModals.ReviewTag

class ReviewTagClickHandler(snippetListener: ReviewTextSnippetListener?, private val review: Review) :
    ReviewTagViewModel.ReviewTagClickListener {

    private val comment = ""
    private val listener: ReviewActionListener? = snippetListener

    /**
     * The clicked tag is not forwarded; the listener gets the review given at construction and the
     * comment field, and nothing happens when no listener was given.
     */
    override fun onTagClick(tag: ReviewTag) {
        listener?.onReviewTagSelected(review, comment)
    }

}
