/*
 * Handles a star tap on the rating bar of OrderHistorySnippetType2View. It stores the rating on
 * the rating container's action, clears the bar, passes the data, action and rating to the view's
 * interaction, and sends a tap tracking event.
 */
package com.zomato.ui.lib.organisms.snippets.orderhistory.type2

import com.jalmevel.mxdiningv2.helpers.RequestHeaders
import com.jalmevel.mxdiningv2.jumbo.TrackingDispatcher
import com.zomato.ui.atomiclib.snippets.FeedbackRatingBar
import com.zomato.ui.lib.data.action.PostOrderReviewActionData

/**
 * Handles rating changes from the rating bar of OrderHistorySnippetType2View.
 *
 * @property view
 * An instance of {@link OrderHistorySnippetType2View}
 *
 * @see OrderHistorySnippetType2View
 */

class OrderHistoryType2RatingListener(private val view: OrderHistorySnippetType2View) :
    FeedbackRatingBar.OnRatingChangeListener {
    override fun onRatingChanged(rating: Int) {

        // The rating is written into the action object itself, so the clickAction passed to the
        // interaction below already carries it. Actions of other types are left as they are.
        view.data?.bottomContainer?.ratingContainer?.clickAction?.actionData?.let { action ->
            (action as? PostOrderReviewActionData)?.rating = rating
        }

        // The bar goes back to zero stars. After this, the chosen value exists only in the action
        // and the rating argument.
        view.ratingStarBar.rating = 0
        view.interaction?.onOrderHistoryType2RatingChanged(
            view.data,
            view.data?.bottomContainer?.ratingContainer?.clickAction,
            rating
        )
        // Tracking runs only when a provider is set.
        RequestHeaders.provider?.let {
            it.getTracker()
            TrackingDispatcher.trackEvent(
                view.data?.bottomContainer?.ratingContainer,
                "tap",
                null,
                null,
                null
            )
        }
    }
}
