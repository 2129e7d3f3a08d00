/*
 * Wraps network video data as a recycler item with view type 1004. It also supplies video tracking
 * values: the URL, the item index, the restaurant id as a string and screen type 2.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.editorialreview.models

import com.zomato.android.zcommons.recyclerview.RecyclerItem
import com.zomato.ui.lib.data.video.NetworkVideoData
import com.zomato.ui.lib.organisms.snippets.video.data.VideoSelectiveControlsType1Data
import com.zomato.ui.lib.organisms.snippets.video.tracking.VideoTrackingData

class EditorialReviewVideo(
    val videoData: NetworkVideoData,
    resID: Int
) : VideoSelectiveControlsType1Data(videoData), RecyclerItem, VideoTrackingData {

    /**
     * A mutable copy of the constructor's resID, read by getVideoResID.
     */
    var resId: Int = resID

    /** The video's place in its list; -1 until the list sets it. */
    var itemIndex: Int = -1

    override fun getType(): Int = 1004

    override fun getVideoUrl(): String {
        // A null URL is reported as an empty string.
        return videoData.url ?: ""
    }

    /**
     * This returns "-1" while itemIndex is unset.
     */
    override fun getVideoItemIndex(): String? {
        return itemIndex.toString()
    }

    override fun getVideoResID(): String? {
        return resId.toString()
    }

    override fun getVideoScreenType(): Int {
        return 2
    }
}
