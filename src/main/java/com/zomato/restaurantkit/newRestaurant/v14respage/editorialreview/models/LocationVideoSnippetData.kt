/*
 * Gson model for a horizontal restaurant list item of type 1014. It pairs a restaurant with its
 * editorial review and a video, and supplies video tracking values with screen type 1.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.editorialreview.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.android.mvvm.data.BaseHRVRestaurantData
import com.zomato.ui.lib.data.video.NetworkVideoData
import com.zomato.ui.lib.organisms.snippets.video.tracking.VideoTrackingData
import com.zomato.zdatakit.restaurantModals.RestaurantCompact

class LocationVideoSnippetData :
    BaseHRVRestaurantData<LocationVideoSnippetData>(1014),
    VideoTrackingData {

    @SerializedName("editorial_review")
    @Expose
    var editorialReview: EditorialReview? = null

    @SerializedName("restaurant")
    @Expose
    var restaurant: RestaurantCompact? = null

    @SerializedName("media")
    @Expose
    var videoData: NetworkVideoData? = null

    /**
     * Not read from JSON; it stays -1 until assigned, and getVideoItemIndex reports it as a
     * string.
     */
    var itemIndex: Int = -1

    override fun getVideoItemIndex(): String? {
        return itemIndex.toString()
    }

    override fun getVideoResID(): String? {
        // When restaurant or its id is null, Kotlin's toString on the null value returns the
        // string "null", not a null result.
        return restaurant?.id.toString()
    }

    override fun getVideoScreenType(): Int {
        return 1
    }

    override fun getVideoUrl(): String? {
        return videoData?.url ?: ""
    }

    /**
     * Runs the base impression tracking first, then tracks the video for the same impression.
     */
    override fun trackImpression(position: Int) {
        super.trackImpression(position)
        trackVideo()
    }
}
