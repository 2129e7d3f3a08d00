package com.zomato.ui.android.snippets.network.observable

/** Where a review event published on [ReviewUserActionObservable] comes from. */
enum class ObservableSourceType {
    REVIEW_DETAILS,
    FAILURE
}
