package com.application.zomato.partner.dining;

/**
 * The app's bindable property ids, as data binding generates them: the write-review view model
 * announces its changes by them. The ids that the write-review binding already listens for
 * (draft, loading, submitEnabled, subtitle, title) carry that binding's numbers; the rest follow
 * after the view model's own id (471).
 */
public class BR {
    public static final int _all = 0;
    public static final int draft = 339;
    public static final int hasEmptyReviewsSection = 472;
    public static final int hasMedia = 473;
    public static final int hasReviewText = 474;
    public static final int hasTags = 475;
    public static final int hasTapToRate = 476;
    public static final int loading = 112;
    public static final int mediaSubtitle = 477;
    public static final int mediaTitle = 478;
    public static final int mediaVisibility = 479;
    public static final int photoToastSnippet = 480;
    public static final int photoToastVisibility = 481;
    public static final int ratingColor = 482;
    public static final int ratingLabel = 483;
    public static final int reviewText = 484;
    public static final int reviewTextHint = 485;
    public static final int reviewTextPlaceholder = 486;
    public static final int reviewTextVisibility = 487;
    public static final int reviewToastSnippet = 488;
    public static final int reviewToastVisibility = 489;
    public static final int selectedRating = 490;
    public static final int showEmptyReviews = 491;
    public static final int submitButtonColor = 492;
    public static final int submitEnabled = 407;
    public static final int submitMaxCount = 493;
    public static final int submitText = 494;
    public static final int submitting = 495;
    public static final int subtitle = 311;
    public static final int title = 331;
}
