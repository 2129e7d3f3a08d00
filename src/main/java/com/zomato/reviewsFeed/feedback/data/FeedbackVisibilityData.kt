package com.zomato.reviewsFeed.feedback.data

/** A row that a collapsed section hides. */
interface FeedbackVisibilityData {
    var isVisible: Boolean
}
