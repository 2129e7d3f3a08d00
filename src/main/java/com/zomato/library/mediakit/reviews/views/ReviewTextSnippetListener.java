/*
 * Relays tag actions from a review text snippet to the snippet's tagInteractionListener, read at
 * the moment of each call. Nothing is done while that listener is null.
 */
package com.zomato.library.mediakit.reviews.views;

import com.zomato.library.mediakit.reviews.display.listener.ReviewActionListener;
import com.zomato.library.mediakit.reviews.display.viewmodel.ReviewTagViewModel;
import com.zomato.zdatakit.restaurantModals.Review;
import com.zomato.zdatakit.restaurantModals.ReviewTag;

public final class ReviewTextSnippetListener implements ReviewActionListener {

    public final ReviewTextSnippetForList snippet;

    public ReviewTextSnippetListener(ReviewTextSnippetForList snippet) {
        this.snippet = snippet;
    }

    @Override
    public final void onTagClick(ReviewTag tag) {
        // Reading the field on each call means a listener set after construction is still used.
        ReviewTagViewModel.ReviewTagClickListener reviewTagInteractionListener = snippet.tagInteractionListener;
        if (reviewTagInteractionListener != null) {
            reviewTagInteractionListener.onTagClick(tag);
        }
    }

    @Override
    public final void onReviewTagSelected(Review review, String comment) {
        ReviewTextSnippetForList reviewSnippet = snippet;
        ReviewActionListener reviewActionListener = reviewSnippet.tagInteractionListener;
        if (reviewActionListener != null) {
            reviewActionListener.onReviewTagSelected(reviewSnippet.getOriginalReview(), comment);
        }
    }
}
