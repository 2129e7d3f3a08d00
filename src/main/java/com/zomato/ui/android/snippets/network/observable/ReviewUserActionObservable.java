/*
 * Shared java.util.Observable that broadcasts review events to registered observers: likes, review
 * start and finish, review updates and translation feedback. Each method calls setChanged first
 * because Observable delivers only while its changed flag is set and clears the flag afterward.
 * Observers tell events apart by the payload class and its type value. Delivery runs synchronously
 * on the caller's thread.
 */
package com.zomato.ui.android.snippets.network.observable;

import com.zomato.ui.android.observables.response.ResponseEvent;
import com.zomato.ui.android.observables.response.ReviewResponse;
import com.zomato.ui.android.observables.response.ReviewTranslationFeedbackSource;
import com.zomato.zdatakit.restaurantModals.Review;
import com.zomato.zdatakit.userModals.ReviewTranslationFeedbackResponse;

import java.util.Observable;

public class ReviewUserActionObservable extends Observable {

    public static ReviewUserActionObservable instance;

    /**
     * Created lazily on the first call and reused after that.
     */
    public static ReviewUserActionObservable getInstance() {
        if (instance == null)
            instance = new ReviewUserActionObservable();
        return instance;
    }

    public final void notifyUserAction(final int reviewId, final boolean isLiked, final ObservableSourceType type) {
        setChanged();
        // The event carries the review id, the new liked state and the source that raised it.
        notifyObservers(new ResponseEvent(reviewId, isLiked, type));
    }

    public final void notifyReviewStarted(final ObservableSourceType type) {
        setChanged();
        notifyObservers(new ReviewResponse(null, type, ReviewResponse.Type.STARTED));
    }

    public final void notifyReviewFinished(final ObservableSourceType type) {
        setChanged();
        notifyObservers(new ReviewResponse(null, type, ReviewResponse.Type.FINISHED));
    }

    public final void notifyReviewUpdated(final Review review, final ObservableSourceType type) {
        setChanged();
        // Uses the same FINISHED type as notifyReviewFinished, but attaches the review instead of
        // null.
        notifyObservers(new ReviewResponse(review, type, ReviewResponse.Type.FINISHED));
    }

    public final void onTranslationFeedbackSubmitted(final Review review, final ReviewTranslationFeedbackResponse data) {
        setChanged();
        // The source type is always REVIEW_DETAILS, and review must be non-null because its id is
        // read.
        notifyObservers(new ReviewTranslationFeedbackSource(review.getReviewId(), ObservableSourceType.REVIEW_DETAILS, data));
    }
}
