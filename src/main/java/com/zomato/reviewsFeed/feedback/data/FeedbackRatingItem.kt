package com.zomato.reviewsFeed.feedback.data

/** The page's rating row's post item; its value is the page's rating. */
class FeedbackRatingItem(postId: String? = null, postbackParams: String? = null) : FeedbackPostItem(postId, postbackParams)
