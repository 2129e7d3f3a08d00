/*
 * Turns the delete-review network result into one user-action notification on the shared
 * ReviewUserActionObservable. Network errors, an empty body, or a body without a review report the
 * id this callback was built with as FAILURE; a confirmed delete reports the id the server
 * returned, under REVIEW_DETAILS.
 */
package com.zomato.library.mediakit.reviews.display.common

import com.zomato.library.mediakit.MediaKitCallback
import com.zomato.ui.android.snippets.network.observable.ObservableSourceType
import com.zomato.ui.android.snippets.network.observable.ReviewUserActionObservable
import com.zomato.zdatakit.userModals.ReviewDeleteResponse

class ReviewDeleteCallback(
    val reviewId: Int
) : MediaKitCallback<ReviewDeleteResponse.Container> {

    override fun onFailure(t: Throwable?) {
        ReviewUserActionObservable.getInstance().notifyUserAction(reviewId, false, ObservableSourceType.FAILURE)
    }

    override fun onSuccess(response: ReviewDeleteResponse.Container?) {
        // If the response, the inner response or the review is null, the locally held id is reported as FAILURE.
        if (response?.response?.review == null) {
            ReviewUserActionObservable.getInstance().notifyUserAction(reviewId, false, ObservableSourceType.FAILURE)
            return
        }
        response?.response?.let {
            it.review?.let {
                val status = response.response?.status ?: ""
                val success = response.response?.message ?: ""
                val deletedReviewId = it.reviewId

                // Both checks ignore case, so status "SUCCESS" with message "review deleted"
                // counts as deleted; status "success" with any other message falls to FAILURE yet
                // still carries true as its flag.
                if(status.equals("success", true) && success.equals("Review deleted", true)) {
                    ReviewUserActionObservable.getInstance().notifyUserAction(deletedReviewId, status.equals("success", true), ObservableSourceType.REVIEW_DETAILS)
                } else {
                    ReviewUserActionObservable.getInstance().notifyUserAction(reviewId, status.equals("success", true), ObservableSourceType.FAILURE)
                }
            }
        }
    }

}
