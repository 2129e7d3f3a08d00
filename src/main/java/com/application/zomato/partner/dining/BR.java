package com.application.zomato.partner.dining;

/**
 * The app's bindable property ids, as data binding generates them: the write-review view model
 * announces its changes by them. The ids that the write-review binding listens for carry that
 * binding's numbers, under the view model's names for what it binds; the rest follow after the
 * view model's own id (471).
 */
public class BR {
    public static final int _all = 0;
    public static final int charCount = 69;
    public static final int draft = 339;
    public static final int hasEmptyReviewsSection = 319;
    public static final int hasMedia = 352;
    public static final int hasReviewText = 350;
    public static final int hasTags = 475;
    public static final int hasTapToRate = 353;
    public static final int loading = 112;
    public static final int mediaSubtitle = 208;
    public static final int mediaTitle = 207;
    public static final int mediaVisibility = 209;
    public static final int photoToastSnippet = 323;
    public static final int photoToastVisibility = 324;
    public static final int ratingColor = 279;
    public static final int ratingLabel = 284;
    public static final int reviewText = 79;
    public static final int reviewTextHint = 77;
    public static final int reviewTextPlaceholder = 78;
    public static final int reviewTextVisibility = 80;
    public static final int reviewToastSnippet = 260;
    public static final int reviewToastVisibility = 261;
    public static final int selectedRating = 92;
    public static final int selectedUserTag = 343;
    public static final int showEmptyReviews = 491;
    public static final int submitButtonColor = 402;
    public static final int submitEnabled = 407;
    public static final int submitMaxCount = 493;
    public static final int submitText = 401;
    public static final int submitting = 495;
    public static final int subtitle = 311;
    public static final int title = 331;
}
