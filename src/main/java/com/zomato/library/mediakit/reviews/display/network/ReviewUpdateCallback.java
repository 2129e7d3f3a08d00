/*
 * Wraps a review-update callback so each outcome is also published as an UploadEvent with code 802
 * for the review. Failure tells the delegate before publishing, while success publishes before the
 * delegate.
 */
package com.zomato.library.mediakit.reviews.display.network;

import com.zomato.commons.helpers.BasePreferencesManager;
import com.zomato.library.mediakit.MediaKitCallback;
import com.zomato.reviewsFeed.feed.models.ReviewFeedUpdateCallback;
import com.zomato.ui.android.snippets.network.observable.UploadEvent;
import com.zomato.ui.android.snippets.network.observable.UploadManagerObservable;
import com.zomato.zdatakit.userModals.BaseResponse;

public final class ReviewUpdateCallback implements MediaKitCallback {

    public final MediaKitCallback delegate;
    /**
     * Kept as a String and parsed to int on every publish.
     */
    public final String reviewId;
    public final int entityId;

    public ReviewUpdateCallback(int entityId, ReviewFeedUpdateCallback delegate, String revId) {
        this.delegate = delegate;
        this.reviewId = revId;
        this.entityId = entityId;
    }

    /**
     * Integer.parseInt throws NumberFormatException when reviewId is null or not numeric. entityId
     * travels as its decimal string, e.g. 42 becomes "42".
     */
    public final void postUpload(Object data, boolean status) {
        UploadEvent uploadEvent = new UploadEvent(802, BasePreferencesManager.getUserId(),
                Integer.parseInt(reviewId), data, -1, status, entityId + "", data);
        UploadManagerObservable.INSTANCE.publish(uploadEvent);
    }

    @Override public final void onFailure(Throwable throwable) {
        delegate.onFailure(throwable);
        postUpload(null, false);
    }

    @Override public final void onSuccess(Object data) {
        // Status is true only when the container holds a non-null resp; a null container publishes
        // null with status false.
        BaseResponse.Container container = (BaseResponse.Container) data;
        BaseResponse baseResponse = null;
        if (container != null) {
            baseResponse = container.getResp();
        }
        postUpload(baseResponse, baseResponse != null);
        delegate.onSuccess(container);
    }
}
