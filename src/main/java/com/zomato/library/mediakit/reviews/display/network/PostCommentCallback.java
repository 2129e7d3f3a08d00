/*
 * Wraps a comment-posting callback so that every outcome is also published as an UploadEvent with
 * code 800, carrying the user id, comment id, restaurant id and a success flag. The wrapped
 * callback still receives the failure or the parsed response.
 */
package com.zomato.library.mediakit.reviews.display.network;

import com.zomato.commons.helpers.BasePreferencesManager;
import com.zomato.library.mediakit.MediaKitCallback;
import com.zomato.reviewsFeed.feed.models.ReviewFeedCallback;
import com.zomato.ui.android.snippets.network.data.Comment;
import com.zomato.ui.android.snippets.network.data.PostCommentResponse;
import com.zomato.ui.android.snippets.network.observable.UploadEvent;
import com.zomato.ui.android.snippets.network.observable.UploadManagerObservable;

public final class PostCommentCallback implements MediaKitCallback {

    /**
     * The constructor takes a ReviewFeedCallback and stores it here as a MediaKitCallback.
     */
    public final MediaKitCallback delegate;
    public final int resId;

    public PostCommentCallback(int resId, ReviewFeedCallback delegate) {
        this.delegate = delegate;
        this.resId = resId;
    }

    /**
     * On failure the delegate is told first, then an event with comment id -1, no payload and
     * status false is published.
     */
    @Override public final void onFailure(Throwable throwable) {
        delegate.onFailure(throwable);
        UploadEvent uploadEvent = new UploadEvent(800, BasePreferencesManager.getUserId(), -1, null, resId, false, "",null);
        UploadManagerObservable.INSTANCE.publish(uploadEvent);
    }

    @Override public final void onSuccess(Object data) {

        PostCommentResponse postCommentResponse = (PostCommentResponse) data;
        // A null response, or one without an inner response, counts as no comment.
        Comment comment= postCommentResponse != null && postCommentResponse.getResponse() != null ? postCommentResponse.getResponse().getComment() : null;

        // A missing comment gives id -1 and status false; the long id is narrowed to int for the
        // event.
        long id = comment == null ? -1 : comment.getId().longValue();
        boolean status = comment != null;
        // On success the event is published before the delegate sees the response.
        UploadEvent uploadEvent = new UploadEvent(800, BasePreferencesManager.getUserId(), (int)id,
                comment, resId, status, "", comment);
        UploadManagerObservable.INSTANCE.publish(uploadEvent);
        delegate.onSuccess(postCommentResponse);
    }
}
