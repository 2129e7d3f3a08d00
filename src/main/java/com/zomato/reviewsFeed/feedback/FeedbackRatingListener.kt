/*
 * Forwards rating changes from the overlay rating bar to the fragment's view model, after a
 * VIRTUAL_KEY haptic pulse on the bar. If the view model is null, only the haptic feedback
 * happens.
 */
package com.zomato.reviewsFeed.feedback

import android.view.HapticFeedbackConstants
import com.zomato.ui.atomiclib.snippets.FeedbackRatingBar

class FeedbackRatingListener(val mFragment: FeedbackFragment) : FeedbackRatingBar.OnRatingChangeListener {

    override fun onRatingChanged(rating: Int) {
        mFragment.overlayRatingbar.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
        val viewModel = mFragment.viewModel
        if (viewModel != null) {
            viewModel.onOverlayRatingChanged(rating)
        }
    }
}
