package com.zomato.reviewsFeed.feed.snippets.models

import com.zomato.ui.atomiclib.uitracking.TrackingData

/**
 * A row of a feed post: it carries the ids of the post it belongs to, which the curation copies
 * onto it, so that a click on the row can act on the post.
 */
interface FeedPostItem {
    var postId: String?
    var reviewId: String?
    var resId: String?
    var experienceId: String?
    var feedPostTrackingDataList: List<TrackingData>?
}
