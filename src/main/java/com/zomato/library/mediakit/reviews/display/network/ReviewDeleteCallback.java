/*
 * Wraps a review-delete callback so that each outcome is also published as an UploadEvent with
 * code 102 for the review id. The published status is true only when the response carries a
 * review. The wrapped callback is told last on both paths.
 */
package com.zomato.library.mediakit.reviews.display.network;

import com.zomato.commons.helpers.BasePreferencesManager;
import com.zomato.library.mediakit.MediaKitCallback;
import com.zomato.ui.android.snippets.network.observable.UploadEvent;
import com.zomato.ui.android.snippets.network.observable.UploadManagerObservable;
import com.zomato.zdatakit.restaurantModals.Review;
import com.zomato.zdatakit.userModals.ReviewDeleteResponse;

public final class ReviewDeleteCallback implements MediaKitCallback {

    public final MediaKitCallback delegate;
    public final int reviewId;

    /**
     * The parameter is a different ReviewDeleteCallback type from the common package, so it is
     * written fully qualified to avoid clashing with this class.
     */
    public ReviewDeleteCallback(int reviewId, com.zomato.library.mediakit.reviews.display.common.ReviewDeleteCallback delegate) {
        this.delegate = delegate;
        this.reviewId = reviewId;
    }

    @Override
    public final void onFailure(Throwable throwable) {
        // The restaurant-id slot is always 0 here, and failure publishes status false with no
        // payload.
        UploadEvent uploadEvent = new UploadEvent(102, BasePreferencesManager.getUserId(), reviewId, null, 0, false, "", null);
        UploadManagerObservable.INSTANCE.publish(uploadEvent);
        delegate.onFailure(throwable);
    }

    @Override
    public final void onSuccess(Object data) {

        ReviewDeleteResponse.Container container = (ReviewDeleteResponse.Container) data;
        Review review = null;

        // A null container or inner response leaves review null, which makes the published status
        // false.
        if (container != null && container.getResponse() != null) {
            review = container.getResponse().getReview();
        }

        boolean status = null != review;
        UploadEvent uploadEvent = new UploadEvent(102, BasePreferencesManager.getUserId(), reviewId,
                review, 0, status, "", review);
        UploadManagerObservable.INSTANCE.publish(uploadEvent);
        delegate.onSuccess(container);
    }
}
