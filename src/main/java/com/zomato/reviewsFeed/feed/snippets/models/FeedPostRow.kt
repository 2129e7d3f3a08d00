package com.zomato.reviewsFeed.feed.snippets.models

import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.atomiclib.uitracking.TrackingData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * What the rows of a feed post share: the post's ids (the curation copies them on) and whether an
 * event about a post concerns this row.
 */
abstract class FeedPostRow : BaseTrackingData(), UniversalRvData, FeedPostItem {
    override var postId: String? = null
    override var reviewId: String? = null
    override var resId: String? = null
    override var experienceId: String? = null
    override var feedPostTrackingDataList: List<TrackingData>? = null

    /** An event names a post by its post id or by its review id. */
    fun arePostsSame(id: String?): Boolean = id != null && (id == postId || id == reviewId)
}
