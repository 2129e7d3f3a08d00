/*
 * Handles the two buttons of a confirmation dialog for one review. The negative button only
 * dismisses the dialog. The positive button dismisses it, notifies upload observers of the
 * deletion, and then asks the review API to delete the review.
 */
package com.zomato.reviewsFeed.feed.util

import com.zomato.android.zcommons.dialogs.ZCustomAlertDialog
import com.zomato.library.mediakit.reviews.display.common.ReviewDeleteCallback
import com.zomato.library.mediakit.reviews.display.network.ReviewDeleteCallback as NetworkReviewDeleteCallback
import com.zomato.library.mediakit.reviews.display.network.ReviewNetworkHelper
import com.zomato.ui.android.snippets.network.observable.UploadEvent2
import com.zomato.ui.android.snippets.network.observable.UploadManagerObservable

class ReviewDialogListener(val reviewId: Int) : ZCustomAlertDialog.Listener {
    override fun onPositiveClick(dialog: ZCustomAlertDialog) {
        dialog.dismiss()

        val reviewCallback =
            ReviewDeleteCallback(reviewId)

        // The event is posted before the delete request is sent, so observers hear of it without
        // waiting for the network result.
        val uploadEvent =
            UploadEvent2(102, reviewId, "", null)

        UploadManagerObservable.notifyObservers(uploadEvent)

        // The network callback wraps the local ReviewDeleteCallback, and both are keyed by the
        // same reviewId.
        ReviewNetworkHelper.getReviewApi()
            .deleteReview(
                reviewId.toString(),
                NetworkReviewDeleteCallback(reviewId, reviewCallback)
            )
    }

    override fun onNegativeClick(dialog: ZCustomAlertDialog) {
        dialog.dismiss()
    }
}
